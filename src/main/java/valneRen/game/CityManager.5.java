package valneRen.game;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.extAPI.ExtAPI;
import valneRen.data.Fief;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;

public class CityManager
{
	
	static int BOX_W, BOX_H;
	static int FontH = BasePaint.getFontHeight();
	static long applyCityId;
	static short applyFief_bakpos[] ;
	static short applyFief_ContentPos[];
	static short applyFief_InfoPos[];
	static short applyFief_ItemlistPos[] ;
	static String applyFief_infoDec = "";
	static short applyFiefReturnBtn[];
	static short applyFiefSureBtn[];
	static short applyFiefCheckboxBtns[][];
	static int applyFief_mainIdx;
	static int applyFief_chooseIdx;
	static boolean applyFief_isHaveFiefdom;
	static int[] applyFief_fiefdomBtn;
	static boolean applyFief_isSelect;
	static int[] applyFief_ruleBtn;
	static boolean isShowFiefdomRule;
	private static boolean isShowMarketTip;
	private static void drawInfoApplyFief() {
		short[] applyFief_bakpos = CityManager.applyFief_bakpos;
		short[] applyFief_ContentPos = CityManager.applyFief_ContentPos;

		UIHandler.drawNewSecondUI((short)0x32E3);

		final int fontH = UIHandler.FontH;
		
		final int ITEMNUM = ItemList.getItemNum("applyFief_ItemListName");
		final String STR_shuyuan = SentenceExtraction.getSentenceByTitle(804, "di_书院", null); 
		final String STR_nongchang = SentenceExtraction.getSentenceByTitle(980, "di_农场", null); 
		final String STR_dating = SentenceExtraction.getSentenceByTitle(973, "di_大厅", null); 
		final String STR_shengji = SentenceExtraction.getSentenceByTitle(977, "di_提升房屋", null);
		final String STR_bi = SentenceExtraction.getSentenceByTitle(1984, "di_标题封地", null);
		final String STR_chushi = SentenceExtraction.getSentenceByTitle(3321, "di_初始封地", null); 
		final String STR_ji = SentenceExtraction.getSentenceByTitle(1586, "di_级", null); 
		final String STR_fei = "（"+STR_shuyuan+"）";
		final String[] FIEF_NAME = {
				STR_chushi,
				STR_nongchang + STR_bi,
				STR_nongchang + STR_bi,
				STR_shengji+ STR_bi,
				STR_shengji+ STR_bi,
		};
		final String[] FIEF_INFO = {
				"1个"+STR_dating+"（1"+STR_ji+"）",
				"1个"+STR_dating+"+12个"+STR_nongchang+"（皆1级）",
				"1个"+STR_dating+"+11个"+STR_nongchang+"+1个"+STR_shuyuan+"（皆1"+STR_ji+"）",
				"1个"+STR_dating+"+12个"+STR_shengji+"（皆1 "+STR_ji+"）",
				"1个 "+STR_dating+"+11个"+STR_shengji+"+1个"+STR_shuyuan+"（皆1"+STR_ji+"）"
		};
		short itemPosX = applyFief_ItemlistPos[0];
		short itemPosY = applyFief_ItemlistPos[1];
		short itemPosW = applyFief_ItemlistPos[2];
		short itemPosH = applyFief_ItemlistPos[3];
		final int BARY = ItemList.getPosInfo("applyFief_ItemListName")[4];
		for (int i = 0; i < ITEMNUM; i++)
		{
			
			int itemY = itemPosY + ItemList.getItemPos("applyFief_ItemListName", i);

			int checkboxX = applyFiefCheckboxBtns[i][0];
			// Checkbox and text y positions are shifted by the list's scroll offset BARY, so the
			// rows move with the list.
			int checkboxY = applyFiefCheckboxBtns[i][1]-BARY;
			BaseRes.drawPng((short)0x1172, checkboxX, checkboxY, 0);
			if(i == applyFief_chooseIdx){
				BaseRes.drawPng((short)0x1171, checkboxX, checkboxY, 0);
			}
			String name = FIEF_NAME[i];
			String decInfo = FIEF_INFO[i];
			int rx = 30;
			int nameX = checkboxX + rx;
			int nameY = itemY-BARY;
			int detailX = nameX;
			int detailY = nameY + BasePaint.getFontHeight()-2;
			if(i == 0 ){
				BasePaint.setColor( 0xd59b00 );
				BasePaint.drawString(name,nameX,nameY,0);
				BasePaint.setColor( UIHandler.SysFontColor[1] );
				BasePaint.drawString(decInfo,detailX,detailY,0);
			}else if(i > 0 ){
				// Below VIP level 5, every option except the first is drawn greyed out with a
				// locked marker.
				if(Role.getVipLevel()<5){
					//绘制未开启
					BaseRes.drawPng((short)0x2917, checkboxX - 35, checkboxY - 5, 0);
					BasePaint.setColor( UIHandler.SysFontColor[2] );
					BasePaint.drawString(name,nameX,nameY,0);
					BasePaint.drawString(decInfo,detailX,detailY,0);
				}else{
					BasePaint.setColor( 0xd59b00 );
					BasePaint.drawString(name,nameX,nameY,0);
					// Options 2 and 4 include a study hall, so a suffix naming it is added after
					// the title.
					if( i ==2 || i ==4){
		                int w = BasePaint.getStringWidth(name);
		                BasePaint.setColor(0xb2bf );
		                BasePaint.drawString(STR_fei,nameX+w,nameY,0);
					}
					BasePaint.setColor( UIHandler.SysFontColor[1] );
					BasePaint.drawString(decInfo,detailX,detailY,0);
				}
				
			}
			
		}
		short bakPosX = applyFief_InfoPos[0];
		short bakPosY = applyFief_InfoPos[1];
		short bakPosW = applyFief_InfoPos[2];
		short bakPosH = applyFief_InfoPos[3];
		UtilAPI.drawBox(7, bakPosX, bakPosY, bakPosW, bakPosH);
		int insColor = 0xffff00;
		BasePaint.setColor( insColor );
		int sRectW = bakPosW - 60;
		int sRectH = bakPosH - 10;
		//最大行宽
		int maxL = 0;
		//最小行宽
		int minL = 1000;
		
		// Lines are measured so the text block can be centred: the first line starts from the
		// narrowest width and the wrap origin comes from the widest. Both are capped at sRectW,
		// which is the box width minus 60.
		String[] splitString = ExtAPI.split(applyFief_infoDec, "\n");
		// With no lines, minL stays at 1000 and is then capped to sRectW.
		int rowNum = splitString == null ? 0 : splitString.length;
		int sw;
		for (int i = 0; i < rowNum; i++) {
			sw = BasePaint.getStringWidth(splitString[i]);
			if(sw > maxL){
				maxL = sw;
			}
			if(sw < minL){
				minL = sw;
			}
		}
		if(minL >= sRectW){
			minL = sRectW;
		}
		if(maxL >= sRectW){
			maxL = sRectW;
		}
		int pStaX = bakPosX + (bakPosW - minL)/2;
		int pStaY = bakPosY + (bakPosH - 2 * BasePaint.getFontHeight())/2;
		int sPaintX = bakPosX + (bakPosW - maxL)/2;
		BasePaint.drawStringRect(applyFief_infoDec,pStaX, pStaY, sPaintX, bakPosY, sRectW, bakPosH);
		//绘制确定按钮
		UtilAPI.drawButton(applyFiefSureBtn[0], applyFiefSureBtn[1], 40, applyFiefSureBtn[2], (short)0x0a0a, applyFief_mainIdx==2);
		UtilAPI.drawButton(applyFiefReturnBtn[0], applyFiefReturnBtn[1], 40, applyFiefReturnBtn[2],(short)0x09F3, applyFief_mainIdx==1);
		//开辟封邑
		int fiefX = applyFief_fiefdomBtn[0];
		int fiefY = applyFief_fiefdomBtn[1];
		int fiefW = applyFief_fiefdomBtn[2];
		int fiefH = applyFief_fiefdomBtn[3];
		UtilAPI.drawBox(2, fiefX, fiefY, fiefW + 20, fiefH);
		int boxPng = 0x1172;
		int boxPngW = BaseRes.getResWidth(boxPng, 0);
		int boxPngH = BaseRes.getResHeight(boxPng, 0);
		int boxX = fiefX + 4;
		BaseRes.drawPng(boxPng, boxX, fiefY + (fiefH - boxPngH)/2, 0);
		if(applyFief_isSelect){
			BaseRes.drawPng((short)0x1171, boxX, fiefY + (fiefH - boxPngH)/2, 0);
		}
		int strX = boxX + boxPngW;
		String fiefdomStr = "开辟封邑";
		BasePaint.setColor(0xffffff);
		BasePaint.drawString(fiefdomStr,strX + (fiefW - 4 - boxPngW - BasePaint.getStringWidth(fiefdomStr))/2, fiefY + (fiefH - fontH)/2, 0);
		// The fiefdom box gets a covering box when no fiefdom exists.
		if(!applyFief_isHaveFiefdom){
			UtilAPI.drawBox(10, fiefX, fiefY, fiefW + 20, fiefH);
		}
		UtilAPI.drawButton(applyFief_ruleBtn[0], applyFief_ruleBtn[1], 18, applyFief_ruleBtn[2], (short)0x0E57, applyFief_mainIdx==5);
		if(isShowFiefdomRule){
			Common.drawRule();
		}
		if(isShowMarketTip){
			FiefManager.drawMarketTip();
		}
	}
	public static void initApplyFiefInto() {
		long[] fiefsIds = Fief.getFiefs(applyCityId);
		// This assumes the city has at least one fief. Unlike runApplyFiefInto, it does not check
		// for a null array.
		int fiefIdx = Fief.getIdx(fiefsIds[0]);
		String[][] args = new String[][]{
				{"封地名",Fief.getName(fiefIdx)},
		};
		final int sel = 0;
		UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(203, "re_提示进入封地", args), sel);
	}
	public static int runApplyFiefInto() {
		int re = UtilAPI.runComTip();
		
		if(re == 0){
			//进入封邑
			long[] fiefids = Fief.getFiefs(applyCityId);
			long id = -1;
			if(fiefids != null){
				id = fiefids[0];
			}
			// If the fief list is null, the id stays -1.
			World.enterFief(-1, id);
		}else if(re == 1){
			return 0;
		}
		return -1;
	}

	/*********************
	 * 修城
	 *********************/
	static byte fixStatus;
	static long fix_cityid;
	static int[] fix_defends, fix_traffics;
	private static int[] fix_turrets;
	static int fix_attDefAdd;
	public static void initFix(int fix_labelidx, long fix_cityid,
			int[] fix_defends, int[] fix_traffics,int[] fix_turrets, int fix_attDefAdd) {
		CityManager.fix_cityid = fix_cityid;
		CityManager.fix_defends = fix_defends;
		CityManager.fix_traffics = fix_traffics;
		CityManager.fix_turrets = fix_turrets;
		CityManager.fix_attDefAdd = fix_attDefAdd;
		// rankType takes the initial tab index as its rank tab.
		rankType = (byte) fix_labelidx;
		
		fixStatus = 1;
		initFixInfo();
		setFixInfoLabel(fix_labelidx);
		// Sends a request with image code 4, no pay type and no amount. This is the same call used
		// for repairs.
		reqRepair(fix_cityid, null, 4, 0, 0L);
	}
	public static void resetFixAtr(int[] fix_defends, int[] fix_traffics, int[] fix_turrets, int fix_attDefAdd) {
		CityManager.fix_defends = fix_defends;
		CityManager.fix_traffics = fix_traffics;
		CityManager.fix_attDefAdd = fix_attDefAdd;
		CityManager.fix_turrets = fix_turrets;
	}
	public static int runFix(){
		// fixStatus selects the repair flow stage: 1 is the label panel, 2 the amount adjuster, 3
		// the confirm tip; any other value does nothing and returns -1.
		if (fixStatus == 1) {
			return runFixInfo();
		}else
		if (fixStatus == 2) {
			long re = CountryManager.runAdjust();
			// -100 from the adjuster means back; any other negative value keeps this stage
			// running.
			if(re == -100){
				//跳到选择修什么界面
				fixStatus = 1;
				int labelIdx = getFixInfoLabel();
				initFixInfo();
				setFixInfoLabel(labelIdx);
			}else if(re >=0){
				adjustValue = re;
				String str = "";
				// Branches on fix_labelidx, which is a tab index from the label panel; only tabs 0
				// to 2 build a confirm text, so other tabs give an empty string in the tip.
				if(fix_labelidx ==0){
					//修塔
					if(payTypes == 0){
						// Grain payment: 数量2 is re/coin and 数量3 is re/(coin*bBox), both with
						// integer division. For example, re = 6000 gives 100 and 2.
						final int coin = 60;
						final int bBox = 50;
						str = SentenceExtraction.getSentenceByTitle(2791, "re_粮食修塔收益", new String[][]{
								{"数量1",re+""},
								{"数量2",(re/coin)+""},
								{"数量3",(re/(coin*bBox))+""},
						});
					}else if(payTypes == 1){
						// Gold payment multiplies instead of dividing. For example, re = 3 gives
						// 3000 and 3000/50 = 60.
						final int coin = 1000;
						final int bBox = 50;
						str = SentenceExtraction.getSentenceByTitle(2792, "re_黄金修塔收益", new String[][]{
								{"数量1",re+""},
								{"数量2",(coin*re)+""},
								{"数量3",(coin*re/bBox)+""},
						});
					}
				}else if(fix_labelidx == 1){
					//修墙
					if(payTypes == 0){
						final int coin = 60;
						final int bBox = 50;
						str = SentenceExtraction.getSentenceByTitle(204, "re_粮食城墙", new String[][]{
								{"数量1",re+""},
								{"数量2",(re/coin)+""},
								{"数量3",(re/(coin*bBox))+""},
						});
					}else if(payTypes == 1){
						final int coin = 1000;
						final int bBox = 50;
						str = SentenceExtraction.getSentenceByTitle(205, "re_黄金城墙", new String[][]{
								{"数量1",re+""},
								{"数量2",(coin*re)+""},
								{"数量3",(coin*re/bBox)+""},
						});
					}
				}else if(fix_labelidx == 2){
					//修路
					if(payTypes == 0){
						// Roads use different rates from towers and walls. For example, re = 6000
						// with grain gives 20 and 2.
						final int coin = 300;
						final int bBox = 10;
						str = SentenceExtraction.getSentenceByTitle(206, "re_粮食道路", new String[][]{
								{"数量1",re+""},
								{"数量2",(re/coin)+""},
								{"数量3",(re/(coin*bBox))+""},
						});
					}else if(payTypes == 1){
						final int coin = 500;
						final int bBox = 10;
						str = SentenceExtraction.getSentenceByTitle(207, "re_黄金道路", new String[][]{
								{"数量1",re+""},
								{"数量2",(coin*re)+""},
								{"数量3",(coin*re/bBox)+""},
						});
					}
				}
				UtilAPI.initComBigTip(str, 0);
				// The tip text is built before the stage changes, so stage 3 always draws a tip
				// that has been set up.
				fixStatus = 3;
			}
		}else if (fixStatus == 3) {
			int re = UtilAPI.runComTip();
			if(re == 0){
				//请求服务器发包，修理城市属性
				CommandList.destroy("adjust", true);
				String str = "";
				if(fix_labelidx ==0){
					//修塔
					str = SentenceExtraction.getSentenceByTitle(2796, "di_修塔", null); 
				}else if(fix_labelidx == 1){
					//修墙
					str = SentenceExtraction.getSentenceByTitle(2186, "di_修墙", null); 
				}else if(fix_labelidx == 2){
					//修路
					str = SentenceExtraction.getSentenceByTitle(196, "di_修路", null); 
				}
				UtilAPI.initComConnectTip(str);
				byte img = 1;
				if(fix_labelidx ==0){
					//修塔
					img = 3;
				}else if(fix_labelidx == 1){
					//修墙
					img = 1;
				}else if(fix_labelidx == 2){
					//修路
					img = 2;
				}
				// The image code is 3 for a tower, 1 for a wall and 2 for a road. It defaults to 1
				// if fix_labelidx is outside 0 to 2.
				reqRepair(fix_cityid, null, img, payTypes, adjustValue);
				
				//跳到选择修什么界面
				fixStatus = 1;
				// The selected tab is read before initFixInfo rebuilds the panel and is restored
				// afterwards, so the user stays on the same tab.
				int labelIdx = getFixInfoLabel();
				initFixInfo();
				setFixInfoLabel(labelIdx);
			}else if(re == 1){
				// Cancelling the confirm goes back to the adjuster and keeps adjustValue.
				fixStatus = 2;
			}
		}
		return -1;
	}
	public static void drawFix(){
		if(fixStatus ==1){
			drawFixInfo();
		}else
		if(fixStatus ==2){
			CountryManager.drawAdjust();
		}else
		if(fixStatus ==3){
			UtilAPI.drawComTip();
		}
	}
	/*********************
	 * 修标签
	 *********************/
	public static short SecondContPos[];
	public static short fix_returnBtn[];
	public static byte fix_labelidx, fix_mainidx;
	public static byte rankType;	//排行榜标签 0:守方伤害榜，1:攻方伤害榜
	public static void initFixInfo(){
		int h = UtilAPI.getButtonHeight(40);
		int w = UtilAPI.getButtonWidth(40);
		
		String id = "fixcity";
		SecondContPos = new short[]{UIHandler.NewSUIMainBakPos[0], 
				UIHandler.NewSUIMainBakPos[4], 
				UIHandler.NewSUIMainBakPos[2],
				UIHandler.NewSUIMainBakPos[5]};
		BOX_W = UIHandler.NewSUIMainBakPos[2]-10;
		BOX_H = UIHandler.NewSUIMainBakPos[5]-10;
		short[][] labelpng = {
				{0x2F07, 0x2F07}, 
				{0x08AF, 0x08AE}, 
				{0x08AD, 0x08AC}, 
				{0x2F08, 0x2F08},
				{0x0cf1, 0x0cf0},
				{0x0cef, 0x0cee},
				};
		LablePanel.destory(id);
		LablePanel.newLablePanel(id, new short[]{UIHandler.NewSUIMainBakPos[0], 
				UIHandler.NewSUIMainBakPos[4], 
				UIHandler.NewSUIMainBakPos[2],
				UIHandler.NewSUIMainBakPos[5]});
		for (int i = 0; i < labelpng.length; i++) {
			// The first three tabs are wall, tower and road repairs and use style 43; the rest use
			// style 44.
			if(i < 3){
				LablePanel.addTab(id, labelpng[i], null, false, (byte)43);
			}else{
				LablePanel.addTab(id, labelpng[i], null, false, (byte)44);
			}
		}
		
		fix_returnBtn = new short[]{
				(short)(UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - w),
				(short)UIHandler.NewBtnY,
				(short)w, (short)h};

		// -1 never matches a panel index, so the first run always initialises the current tab.
		fix_labelidx = -1;
		fix_mainidx = 0;
	}
	public static void setFixInfoLabel(int i){
		// fix_labelidx is reset to -1 so the next runFixInfo sees a tab change and runs the init
		// for the newly selected tab.
		fix_labelidx = -1;
		if(i >= 0){
			LablePanel.setSelectIdx("fixcity", i);
		}
	}
	public static int getFixInfoLabel(){
		return LablePanel.getSelectIdx("fixcity");
	}

	public static int runFixInfo(){
		if(UIHandler.runNewSUIReturn() ==0){
			return 0;
		}
		final String id = "fixcity";
		int mainStatus = -1;
		boolean r_return = false;
		
		final int mi = UtilAPI.runButtonSelect();
		
		if(mi ==0){
			LablePanel.run(id, 2);
			int di = LablePanel.getSelectIdx(id);
			//按下返回按钮
			if(BaseInput.isPointerAction(1, fix_returnBtn[0],fix_returnBtn[1],fix_returnBtn[2],fix_returnBtn[3])){
				fix_mainidx = 1;
				UtilAPI.initButtonSelect(fix_returnBtn[0],fix_returnBtn[1],fix_returnBtn[2],fix_returnBtn[3]);
				return -1;
			}
			// This key moves focus to the return button and clears the input state so the same
			// press is not handled again.
			if(BaseInput.isSingleKeyPressed(262144) ){
				fix_mainidx = 1;
				UtilAPI.initButtonSelect();
				BaseInput.clearState();
				return -1;
			}
			if(fix_mainidx ==1){
				if(BaseInput.isSingleKeyPressed(1) ){
					fix_mainidx = 0;
					// Moving focus off the return button on a repair tab sets RepairWall_IDX to 3.
					if(fix_labelidx == 3 || fix_labelidx == 4|| fix_labelidx == 5){
						RepairWall_IDX = 3;
					}
					BaseInput.clearState();
				}else if(BaseInput.isSingleKeyPressed(65536) ){
					fix_mainidx = 1;
					r_return = true;
					BaseInput.clearState();
				}
			}
			// The tab's run logic is called only once the tab is initialised; when the selection
			// changes, this frame does only the init.
			if(di == fix_labelidx){
				mainStatus = -1;
				if(fix_labelidx == 0 || fix_labelidx == 1|| fix_labelidx == 2){
					int updateRe = runFixInfoTabWall();
					if(updateRe >=0){
						mainStatus = updateRe;
						fix_mainidx = (byte) updateRe;
					}
				}else
				if(fix_labelidx == 3 || fix_labelidx ==4 || fix_labelidx ==5){
					mainStatus = runRepair();
					if(mainStatus >=0){
						fix_mainidx = (byte) mainStatus;
					}
				}
				
			}else{
				fix_labelidx = (byte)di;
				if(fix_labelidx == 0 || fix_labelidx == 1|| fix_labelidx == 2){
					initFixInfoTabWall();
				}else
				if(fix_labelidx == 3 || fix_labelidx == 4|| fix_labelidx == 5 ){
					initRepair();
				}
			}
		}
		// A confirm from the button selector or the key path acts on the focused item: 0 means the
		// tab content and 1 means return, which tears down the panel, both command lists and the
		// fix state.
		if(mi==2 || r_return){
			if(fix_mainidx ==0){
				if(fix_labelidx == 0 || fix_labelidx ==1 || fix_labelidx ==2){
					choosedFixInfoTabWall();
				}else
				if(fix_labelidx == 3 || fix_labelidx ==4 || fix_labelidx ==5){
					choosedTabRepairWallTop();
				}
			}else
			if(fix_mainidx == 1){
				LablePanel.destory(id);
				CommandList.destroy("fixwall", true);
				CommandList.destroy("fixrank", true);
				destoryFix();
				return 0;
			}
		}
		return -1;
	}
	
	/*********************
	 * 修城
	 *********************/
	static int RepairWall_IDX;
	static byte payTypes;
	static long adjustValue;
	

}
