package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;
import valneRen.gameHD.GeneralManager;
import valneRen.gameHD.comUI.CommandList;

/*
 * 玩家战役界面：关卡选择、守关详情
 */

public class BattleField {
	//..............基础数据....................//
	static int FontH    = BasePaint.getFontHeight();
	static int BW       = 40 + 2*GAP_X;
	static int BH       = UtilAPI.getButtonHeight(8);
	//字体色
	static int bFontColor[];
	static int colorWhite = 0;
	
	/*------------------------Position-----------------------------*/
	//外框背景位置
	static short[] boxbakpos;
	//主界面一级界面位置
	static short[] mainpos;
	//左右块宽度
	static int RightBlockWidth;

	/*-------------------------Command-----------------------------*/

	//command列表常量
	static String ChallgeStart = "challgestart";

	//标题栏高度
	static int title_panel;
	//战斗信息
	static int PointContinuCount;
	//剩余次数
	public static byte hurdleLeftTime;
	public static byte hurdleTime;
	
	//定义当前战役状态
	public static byte hurdleState = -1;
	//当前关卡关系id
	public static long selHurdId;
	//当前的守关id
	public static short selHurdleGuardId = -1;
	//当前大关卡列表索引
	static int ChooseBigLevel_sel;
	//当前小关卡列表索引
	static int ChooseSmall_sel;
	//主界面命令
	static String PoBattleList = "pobattlelist";
	//备战和战报界面
	static String KillList = "killlist";
	
	static int KillGuard_idx;
	
	//.............关卡信息.................//
	//闯关注意事项
	static String startPointDrenation = SentenceExtraction.getSentenceByTitle(110, "di_闯关注意", null);
	//关卡数据
	public static short[][] hurdleGuardsIds;
	//守关详情列表条数
	static int detatilLength;
	//存储命名
	public static String[] hurdleNames;//大关卡名字
	//存储关卡中守军名字
	public static String[][] hurdleGuardsNames;
	static boolean IsShowkillmsg;	
	//守将名称
	public static String detail_GuardName;
	//武将名称
	public static String[] detail_geneNames;
	//武将头像
	public static int[] detail_geneHead;
	//士兵名称
	public static String[] detail_soldierName;
	//武将等级
	public static int[] detail_geneLevls;
	//士兵数目
	public static int[] detail_soldierNum;
	//.....................通用函数.....................//
	//画战役主界面
	static void drawPoBattlingMain(){				
		
		//第一层背景
		valneRen.gameHD.UtilAPI.drawCommonBak(boxbakpos[0], boxbakpos[1], boxbakpos[2], boxbakpos[3], 214);

		//左边界面
		//主界面背景
		UIHandler.drawSecondComBak(mainpos[0], mainpos[1], RightBlockWidth+5, mainpos[3]);
		//灰色动画头
		int bottomIdx = 1;
		{
			// The clip is saved first because both header halves are drawn under narrower clips,
			// and it has to be restored before the title image is drawn.
			int clip[] = BasePaint.getClip();
			int h = 0;
			h = BaseRes.getResHeight(10454, 0);
			// Draws the header image twice: once on the left half, and once with transform 2
			// anchored on the right half. Each clip keeps one copy from spilling into the other
			// half.
			BasePaint.setClip(mainpos[0], mainpos[1]+2, (RightBlockWidth+5)/2, h);
			BaseRes.drawPng(10454, mainpos[0]+2, mainpos[1]+2, 0);
			BasePaint.setClip(mainpos[0]+(RightBlockWidth+5)/2, mainpos[1]+2, (RightBlockWidth+5)/2, h);
			BaseRes.drawPng(10454, 
					mainpos[0]+(RightBlockWidth+5) 
					-BaseRes.getResWidth(10454, 0)-2, mainpos[1]+2, 2);
			// The clip is restored before the title is drawn, so the centred title is not cut by
			// the right-half clip.
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
			BaseRes.drawPng(10530, 
					mainpos[0]+(RightBlockWidth+5 -BaseRes.getResWidth(10530, 0))/2 , 
				    mainpos[1]+(h -BaseRes.getResHeight(10530, 0))/2+2, 0);
		}

		/*---------------------左边信息----------------------*/
		{
			// The left list counts as empty only while the guard names have not arrived. In that
			// case the network-request prompt is shown instead of the level grid.
			boolean listEmpty = (hurdleGuardsNames == null);
			short list[] = {
					(short)(mainpos[0] + 5), 
					(short)(mainpos[1] + UtilAPI.getButtonHeight(1) + 5 + BasePaint.getFontHeight()), 
					(short)(RightBlockWidth - 5),
					(short)(mainpos[3] - 10 - UtilAPI.getButtonHeight(1) - BasePaint.getFontHeight())
			};

			//关卡的spare
			int Xgap = 5, Ygap = 5;
			// The grid is two columns by five rows. For example, with list[2]=205 and list[3]=230,
			// each cell is (205-15)/2=95 wide and (230-30)/5=40 high.
			int lwidth = (list[2] - 3*Xgap)/2, lheight = (list[3] - 6*Ygap)/5;
			int x = list[0]+Xgap, y = list[1]+Ygap;
			for(int i = 0; i < 10; ++i){
				UtilAPI.drawBox(5, x, y, lwidth, lheight);
				// After the second cell of a row (odd i), x returns to the left edge and y moves
				// down one row. Even i moves right one column.
				if(i%2 == 1){
					x          = list[0]+Xgap;
					y         += lheight+Ygap;
				}else{
					x         += lwidth+Xgap;
				}
			}
			
			short listX     = list[0];
			short listY     = list[1];
			short listWidth = list[2];
			short listHeight= list[3];
			//是否解锁关卡标题
			if(PointContinuCount == 1 || hurdleTime > 0){
				UtilAPI.drawString(String.valueOf(SentenceExtraction.getSentenceByTitle(108, "di_剩余次数", null))+hurdleLeftTime
						, listX+5, list[1]-BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);
			}else if(PointContinuCount == 0 || PointContinuCount == 2){
				UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(109, "di_未闯关", null)
						, listX+5, list[1]-BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);
			}

			final int defaultBColor = 8321219;
			
			if(listEmpty){
				UtilAPI.drawBox(5, listX, listY, listWidth, listHeight);
				//联网提示
				String msg = listEmpty ? SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null): 
					SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null);
				//联网
				UtilAPI.drawStokeText(msg, listX+5, listY+10, 
					defaultBColor, 0, 0);
			}

			 else
			{
				int gripx               = list[0] + Xgap;
				int gripy               = list[1]	+ Ygap	;
				short[] gripPngIdx = {
						3188, 3189, 3190, 3191, 3177,
						3178, 3179, 3180, 3181, 3182
				};
				int gH = 0, gW = 0;
				//画出小列表
				for(int i=0;i<10;++i){
					//画出大关卡图标
					gH = BaseRes.getResHeight(gripPngIdx[i], 0);
					gW = BaseRes.getResWidth(gripPngIdx[i], 0);
					short icon = gripPngIdx[i];
					BaseRes.drawPng(icon, 
							gripx+5, 
							gripy+(lheight-gH)/2, 0);

					//名称
					UtilAPI.drawString(hurdleNames[i]
							, gripx+(lwidth+gW+5-BasePaint.getStringWidth(hurdleNames[i]))/2
							, gripy+(lheight-BasePaint.getFontHeight())/2, 0, defaultBColor);
					//选中框
					if(ChooseBigLevel_sel == i){
						UtilAPI.drawBox(3, gripx-3, gripy-3, lwidth+2*3, lheight+2*3);
					}
					//每行两个
					if(i%2 == 1){
						gripx = list[0]+Xgap;
						gripy += lheight + Ygap;
					}
					else gripx = gripx + lwidth + Xgap;
				}
			}
		}

		
		/*---------------------------右边单元-----------------------------------*/
		{
			//背景
			UIHandler.drawSecondComBak(mainpos[0] +  mainpos[2] - RightBlockWidth, mainpos[1], RightBlockWidth, mainpos[3]);
			//灰色动画头
			{
				int clip[] = BasePaint.getClip();
				int h = 0;
				h = BaseRes.getResHeight(10454, 0);
				BasePaint.setClip(mainpos[0] +  mainpos[2] - RightBlockWidth, mainpos[1]+2, 
						RightBlockWidth/2, h);
				BaseRes.drawPng(10454, 
						mainpos[0] +  mainpos[2]  - RightBlockWidth+2, 
						mainpos[1]+2, 0);
				BasePaint.setClip(mainpos[0] +  mainpos[2] - RightBlockWidth/2 , 
						mainpos[1]+2, RightBlockWidth/2, h);
				BaseRes.drawPng(10454, 
						mainpos[0]+mainpos[2] -BaseRes.getResWidth(10454, 0)-2, 
						mainpos[1]+2, 2);
				BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
				BaseRes.drawPng(10531, 
						mainpos[0]+ mainpos[2] 
								-(RightBlockWidth+BaseRes.getResWidth(10531, 0))/2 , 
					    mainpos[1]+(h -BaseRes.getResHeight(10531, 0))/2+2
					    , 0);
			}
			
			//右边信息界面
			int X_starts_menu=5;
			int lleft = mainpos[0] + mainpos[2] - RightBlockWidth +X_starts_menu;
			int ltop  = mainpos[1]+UtilAPI.getButtonHeight(bottomIdx) +X_starts_menu;
			int lWidth = RightBlockWidth-2*X_starts_menu;
			int lheight = mainpos[3] - UtilAPI.getButtonHeight(bottomIdx) -2*X_starts_menu;
			int spare = 30;
			// 当前选择守关的等级描述块
			if (hurdleNames != null) {
				// ChooseBigLevel_sel indexes hurdleNames, hurdleGuardsIds and hurdleGuardsNames
				// alike, so it must stay within all three.
				String strgradeBlock = SentenceExtraction.getSentenceByTitle(111, "di_关卡级别", null)+hurdleNames[ChooseBigLevel_sel];
				UtilAPI.drawString(strgradeBlock, lleft+5, ltop, 0, bFontColor[colorWhite]);
			}
			
			// The guard panel is drawn only when the selected level has a non-empty guard id row.
			// Otherwise an empty-list box fills the panel.
			if(hurdleGuardsIds == null || hurdleGuardsIds[ChooseBigLevel_sel] == null || hurdleGuardsIds[ChooseBigLevel_sel].length <= 0){//notdata
					UtilAPI.drawBox(5, lleft, ltop, lWidth, lheight);
					//列表为空提示
					String msg = SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null);
					UtilAPI.drawStokeText(msg, lleft+5, ltop, 
							8321219, 0, 0);
			}else{	
				//战斗规则描述
				UtilAPI.drawBox(5, lleft, ltop+lheight-3*spare + 5, lWidth, 3*spare-5);
				UtilAPI.drawStokeTextRect(startPointDrenation, lleft+5, ltop+lheight-3*spare + 5,
						lleft+5, ltop+lheight-3*spare + 5, lWidth-10, 3*spare-5,8321219, 0);
				//画出5个守卫的战斗状态
				int leadingWidth = 0, leadingheight = 0
					,lineHeight = 0, lineWidth = 0;
				//守卫区域高度
				lheight = mainpos[3]-UtilAPI.getButtonHeight(bottomIdx)-5-BasePaint.getFontHeight()-3*spare-5;
				int X_gap = 5, Y_gap = 5;
				{
					//第一排为三个cell规则块
					int m_RownSize = 3;
					// The top row has three cells taking 2/5 of the height, and the bottom row has
					// two cells taking 3/5. With lWidth=200, top cells are (200-10)/3=63 wide and
					// bottom cells are (200-5)/2=97 wide.
					leadingWidth = (lWidth - (m_RownSize-1)*X_gap)/m_RownSize;
					leadingheight = (lheight - Y_gap)*2/5;
					//第二排为两个cell规则块
					lineHeight = (lheight - Y_gap)*3/5;
					lineWidth = (lWidth-X_gap)/2;
				}

				//守关将领图标
				short heads[] = 
				{
						3183, 3186, 3187, 3185, 3184
				};
				// A guard cell is highlighted only while the selected command list is the
				// challenge-start list. Its selected index is then the guard position.
				int chooseLead = -1;
				String cellName = CommandList.getSelectCmdListName();
				if(cellName != null && cellName.equals(ChallgeStart)) chooseLead = CommandList.getSelectIdx();
				for(int i=0;i<5;++i)
				{
					int cellX, cellY, cellW, cellH;
					//读出单元格的坐标
					if(i<3)
					{
						cellX = lleft + i*(leadingWidth+X_gap);
						cellY = ltop+BasePaint.getFontHeight()+Y_gap;
						cellW = leadingWidth;
						cellH = leadingheight;
					}
					else 
					{
						cellX = lleft + (i-3)*(lineWidth+X_gap);
						cellY = ltop+BasePaint.getFontHeight()+2*Y_gap+leadingheight;
						cellW = lineWidth;
						cellH = lineHeight;
					}
					
					UtilAPI.drawBox(5, cellX, cellY, cellW, cellH);
					//单元格头像
					int headHeight = BaseRes.getResHeight(heads[i], 0);
					int headWidth = BaseRes.getResWidth(heads[i], 0);
					int cypos = (cellH-headHeight-BasePaint.getFontHeight())/3;
					BaseRes.drawPng(UtilAPI.getAsynchronousIcon(heads[i], 1), cellX+(cellW-headWidth)/2,
							cellY+cypos, 0);
					//守关将领名称
					String strking =  hurdleGuardsNames[ChooseBigLevel_sel][i];
					UtilAPI.drawString(strking,	cellX+(cellW-BasePaint.getStringWidth(strking))/2
							, cellY+2*cypos+headHeight, 0, 	8321219);
					
					int selHurdstate = 0;
					getHurdleIdx(selHurdId);
					// idx[1] is the current guard's position in the level. Guards before it show
					// won and guards after it show not started. The current guard shows
					// in-progress with a frame only when hurdleState is 3, and takes -1 otherwise.
					int[] idx=getGuardIdx(selHurdleGuardId);
					
					// A null idx means no status image is drawn for any cell.
					if(idx != null){
						
						if( i < idx[1]){
							 selHurdstate = 10517;//胜利
						}
						else if(i == idx[1]){
							 if(hurdleState == 3) {
								 selHurdstate = 10516;//正在
								 UtilAPI.drawBox(3, cellX-3, cellY-3, cellW+2*3, cellH+2*3);
							 }
							 else {
								 selHurdstate = -1;
							 }
						}
						else if(i > idx[1] ){ 
							selHurdstate = 10519;  //未开始
						}
						
						BaseRes.drawPng(selHurdstate, cellX+(cellW-BaseRes.getResWidth(selHurdstate, 0))/2,
								cellY+(cellH- BaseRes.getResHeight(selHurdstate, 0))/2, 0);
					}
						
					//被选中
					if(i==chooseLead){
						UtilAPI.drawBox(3, cellX-3, cellY-3, cellW+2*3, cellH+2*3);
					}
				}
			}
		}
		//战斗命令  
		CommandList.draw(PoBattleList);
	}
	
	
	//进入战斗
	public static void enterFight(long FId, int AppId){
		/*-----------------------资源版本过低-----------------------*/
		if(Properties.getMacrosResNum() == 3){
			// Resource number 3 only shows a tip and returns, so no fight is loaded.
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(20, "di_提示版本过低", null));
			return;
		}
		
		//初始化
		SceneLoading.setFightId(FId, AppId);
		
		// Input state is cleared after loading starts, so a key still held from the menu does not
		// carry into the scene.
		SceneLoading.init(1);
		
		
		//按键状态全部清空
		BaseInput.clearState();
		
	}
	
	//////////..........PoBattle_killguard.........................//
	//初始化
	static void initKillGuard(){
		IsShowkillmsg = false;
		title_panel  = FontH + 5;
		String cmdName = "KillListCmd";
		// The group is destroyed first so that repeated initialisation does not keep the old
		// group. Buttons are added only when creation returns 0.
		CommandList.destroy(cmdName, true);  // 先销毁
		if (CommandList.newCmdGroup(cmdName) == 0) {
			valneRen.gameHD.comUI.Command.newCmd(cmdName+0, 17, 
					2547,
					2547);
			valneRen.gameHD.comUI.Command.newCmd(cmdName+1, 17, 
					3204,
					3204);
			// Command 0 sits 25 from the right edge and command 1 sits 25 from the left edge, both
			// 15 above the frame bottom.
			CommandList.addGroupCmd(cmdName, cmdName+0, (boxbakpos[0]+boxbakpos[2]-25 - BW), (boxbakpos[1] + boxbakpos[3]-15-BH));
			CommandList.addGroupCmd(cmdName, cmdName+1, (boxbakpos[0]+25), (boxbakpos[1] + boxbakpos[3]-15-BH));						
		}

		{
			ItemList.destroy(KillList);
			int Height = 0;
			Height = 3*FontH;
			// Rows are three lines tall but never under 56. For example, FontH=16 gives 48, which
			// is raised to 56.
			int itemHeight = Height < 56 ? 56 : Height;
			short rlist[];
			{
				Height = mainpos[3]-UtilAPI.getButtonHeight(1)-5-title_panel
				-BaseRes.getResHeight(3488, 0)-5;
				short[] nlist = {
						(short)(mainpos[0] + 5),
						(short)(mainpos[1] + UtilAPI.getButtonHeight(1)+5+title_panel
								+BaseRes.getResHeight(3488, 0)),
						(short)(RightBlockWidth-30),
						(short)(Height)
				};
				rlist = nlist;
			}
			if (ItemList.newItemList(KillList, rlist) == 0) {
				// One row is added per detatilLength, so the detail_ arrays must hold at least
				// that many entries.
				for(int i=0; i<detatilLength; i++) ItemList.addItem(KillList, itemHeight);
			}	
		}
			
		KillGuard_idx = 1;
		Expedition.initRight(11, -1);
		//一开始不显示兵力设置
		Expedition.isShowSetSoldier = false;
	}
	
	//run
	static int runKillGuard(){
		// Overlays take priority. While the kill message or the soldier setting is shown, the page
		// returns -1, so the caller stays and the list below gets no input.
		if(IsShowkillmsg){
			runNewKillMsg();
			return -1;
		}
		if(Expedition.isShowSetSoldier){
			// The soldier setting closes when GeneralManager.run returns 0.
			if(GeneralManager.run() == 0){
				Expedition.isShowSetSoldier = false;
			}
			return -1;
		}
		// 关闭按钮
		if(valneRen.gameHD.UtilAPI.runCloseButton()==0)return 0;
		// 命令
		int iRet = CommandList.run("KillListCmd");		
		// Returns 0 to go back, 1 for the second command, and -1 to stay on the page.
		if (iRet == 0) return 0;  // 返回
		else if (iRet == 1){
			return 1;
		}
		
		Expedition.runRight();		
		// 内容列表
		ItemList.runItemList(KillList, 3); 
		return -1;
	}
		
	//draw
	static void drawKillGuard(){
		if(Expedition.isShowSetSoldier){
			// The background flag is set only around this draw, so other uses of GeneralManager
			// keep it false.
			GeneralManager.isShowBak = true;
			GeneralManager.draw();
			GeneralManager.isShowBak = false;
			return ;
		}
		//外框背景
		valneRen.gameHD.UtilAPI.drawCommonBak(boxbakpos[0], boxbakpos[1], boxbakpos[2], boxbakpos[3], 236);
		//横条背景
		UIHandler.drawSecondComBak(mainpos[0], mainpos[1], RightBlockWidth+5, mainpos[3]);
		////灰色动画头
		int headHeight = BaseRes.getResHeight(10454, 0);
		{
			int clip[] = BasePaint.getClip();
			BasePaint.setClip(mainpos[0], mainpos[1]+2, (RightBlockWidth+5)/2, headHeight);
			BaseRes.drawPng(10454, mainpos[0]+2, mainpos[1]+2, 0);
			BasePaint.setClip(mainpos[0]+(RightBlockWidth+5)/2, mainpos[1]+2, (RightBlockWidth+5)/2, headHeight);
			BaseRes.drawPng(10454, mainpos[0]+(RightBlockWidth+5) -BaseRes.getResWidth(10454, 0)-2, mainpos[1]+2, 2);
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
			BaseRes.drawPng(10481, 
			    mainpos[0]+(RightBlockWidth+5 -BaseRes.getResWidth(10481, 0))/2 , 
			    mainpos[1]+(headHeight -BaseRes.getResHeight(10481, 0))/2+2, 0);//主界面标签
		}
		int x, y, w, h;
		int list[] = ItemList.getPosInfo(KillList);
		x = list[0]; y = list[1]; w = list[2]; h = list[3];
		
		// No guard name means data has not arrived, so an empty list shows the network-request
		// text rather than list-empty.
		boolean listEmpty = detail_GuardName == null;
		// 守关信息
		UtilAPI.drawStokeTextRect(hurdleNames[ChooseBigLevel_sel]+hurdleGuardsNames[ChooseBigLevel_sel][ChooseSmall_sel]
		                          , x+5, mainpos[1]+headHeight+5+(title_panel-FontH)/2,
		                          x+5, mainpos[1]+headHeight+5+(title_panel-FontH)/2, w, title_panel,
		                          bFontColor[colorWhite], 0);
		BaseRes.drawPng(3488, x
      	  	, mainpos[1]+headHeight + 5
      	  	+ title_panel, 0);
		
		if (ItemList.getItemNum(KillList) <= 0) {
			UtilAPI.drawBox(5, mainpos[0]+5, y, RightBlockWidth-5, h);
			UtilAPI.drawStokeText(listEmpty ? SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null) : 
				SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), 
				x+5, y+5, 8321219, 0, 0);
		}
		else {
			// Without a scrollbar, rows widen by 20 into the space the bar would use.
			if (ItemList.drawScroll(KillList, x+w, y, h) == false) w += 20;
			// Row height is the total content height divided by the row count, less 3 as a gap.
			// The count is positive on this branch, so the division is safe from zero.
			int iHeight = list[5] / ItemList.getItemNum(KillList);
			iHeight -= 3;
			int offy = list[4];
			// The clip is narrowed to the list so that scrolled rows are cut at its edges. It is
			// restored after the loop.
			int[] cl = BasePaint.getClip(); // 备份剪切
			BasePaint.setClip(x, y-3, w, h); // 剪切
			
			for(int i=0; i<ItemList.getItemNum(KillList); ++i) {
				int iy = ItemList.getItemPos(KillList, i);
				// Rows lying wholly above or below the visible area after the offset are skipped.
				if (iy+iHeight-offy <= 0 || iy-offy > h) continue;

				boolean bSel = ItemList.getSelectIdx(KillList) == i;

				UtilAPI.drawBox(5, x, y+iy-offy, w, iHeight);
				
				//武将头像
				short usehead = UtilAPI.getAsynchronousIcon(detail_geneHead[i], 0);
				int height = BaseRes.getResHeight(usehead, 0);
				int width = BaseRes.getResWidth(usehead, 0);
				BaseRes.drawPng(usehead,x+5, y+(iHeight-height)/2+iy-offy, 0);
				//武将信息
				UtilAPI.drawString((i+1)+". "+detail_geneNames[i]+"("+detail_geneLevls[i]+SentenceExtraction.getSentenceByTitle(1586, "di_级", null)+" )"
				, x+5+width+5, y+iy-offy+(iHeight-2*FontH)/2, 0, 8321219);
				//兵力信息
				UtilAPI.drawString(String.valueOf(SentenceExtraction.getSentenceByTitle(1981, "di_标题兵力", null))+":"+detail_soldierName[i]+detail_soldierNum[i]
						, x+5+width+5, y+iy-offy+(iHeight-2*FontH)/2+FontH, 0, bFontColor[colorWhite]);

				if(bSel) UtilAPI.drawBox(3, x-2, y+iy-3-offy, w+4, iHeight+6); // 绘制选择框
			}	
			
			BasePaint.setClip(cl[0], cl[1], cl[2], cl[3]);
		}
			
		CommandList.draw("KillListCmd");
		Expedition.drawRight();
		
		// The kill message is drawn last so that it sits above the list and the right panel.
		if(IsShowkillmsg){
			drawNewKillMsg();
		}
	}
}
