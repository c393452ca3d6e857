package valneRen.gameHD;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;

import valneRen.PageMain;
import valneRen.data.Army;
import valneRen.data.Fief;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;
import valneRen.data.Soldier;
import valneRen.game.EquipLianhun;
import valneRen.game.FiefManager;
import valneRen.game.GeneralExtend;
import valneRen.game.GeneralManage;
import valneRen.game.UIHandler;
import valneRen.game.channel.Share;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;

public class GeneralManager {
	private static int managerSortIndex;
	private static int managerState;
	public static int managerDataIndex;
	private static boolean isHaveTipNow=false;
	private static boolean isHaveTipLast=false;
	private static int state=0;
	private static boolean isInLevelUpSuccessEffect=false;
	private static int lastStatus;
	
	private static long ChooseFiefId;
	
	static short[] bakpos;
	
	public static boolean isShowBak=false;
	public static boolean isShowBakBufImage=false;
	private static int SLI_Top_GroundPosX;
	private static int SLI_Top_GroundPosY;
	private static int SLI_Top_WordPosX;
	private static int SLI_Top_WordPosY;
	private static int SLI_Top_WordContentPosX;
	private static int SLI_Top_WordContentPosY;
	private static int SLI_Top_WordContentWidth;
	private static int SLI_Top_WordContentHeight;
	private static int SLI_Top_IconPosX;
	private static int SLI_Top_IconPosY;
	private static int SLI_Top_FlagPosX;
	private static int SLI_Top_FlagPosY;
	private static int SLI_Bottom_FlagPosY;
	private static int ELE_WIDTH;
	private static int ELE_HEIGHT;
	private static int ELE_DY;
	private static int SLI_Bottom_GroundBoxPosX;
	private static int SLI_Bottom_GroundBoxPosY;
	private static int SLI_Bottom_GroundBoxWidth;
	private static int SLI_Bottom_GroundBoxHeight;
	private static boolean CL_SOLDIER_isInPopMenu;
	private static int CL_SOLDIER_X_CAPACITY;
	private static int CL_SOLDIER_Y_CAPACITY;
	private static int[] CL_Soldier_Info_types;
	private static int CL_Soldier_changeSoliderType;
	private static int CL_SOLDIER_cmd_selIdx;
	private static int CL_SOLDIER_cmd_aliveNum;
	private static int ATB_Top_GroundPosX;
	private static int RP_LabelIndex;
	private static int RP_ContentPosX;
	private static int RP_ContentPosY;
	private static int RP_ContentWidth;
	private static int RP_ContentHeight;
	static boolean isBuyItem=false;
	static boolean isShowBuyItem=false;
	private static int CM_FONT_SIZE=UIHandler.comFontSize;
	public static short[] ShowFiefPos;
	public static boolean IsPressingShowFiefPos=false;
	
	public static boolean IsShowChangeFief=false;	
	public static boolean IsShowTeam=false;	
	
	public static void draw(){
		// The early returns set the priority of overlays: fief change, then desktop mode, then the
		// buy dialog, then help, then the team view. Each one replaces the whole page.
		if(IsShowChangeFief){
			drawChangeFief();
			return;
		}
		if(!GeneralManager_M.IS_MOBILE_MODE){
			GeneralManager_M.draw();
			return;
		}
		if(isBuyItem && isShowBuyItem){
			FiefManager.drawBuy();
			return ;
		}
		if(IsShowHelp){
			UIHandler.drawIllu();
			return ;
		}
		if(IsShowTeam){
			drawTeam();
			return ;
		}
		// The list and the right panel are drawn as a background while state is 0, for the one
		// frame after a tip closes, or when isShowBak is set. Sub-page states then draw on top of
		// them.
		if(state==0||(!isHaveTipNow&&isHaveTipLast)||isShowBak){
			if(isShowBakBufImage){
				UIHandler.drawBakBufImage();
			}
			UtilAPI.drawCommonBak(bakpos[0],bakpos[1],bakpos[2],bakpos[3],9232);
			BaseRes.drawPng(IsPressingShowFiefPos?874:873,ShowFiefPos[0]-BaseRes.getResWidth(873, 0)-10, ShowFiefPos[1]-(BaseRes.getResHeight(873, 0)-BasePaint.getFontHeight())/2, 0);
			UtilAPI.drawStokeText(new StringBuffer().append(SentenceExtraction.getSentenceByTitle(2603, "di_所在封地", null)).append(ChooseFiefId==-1?SentenceExtraction.getSentenceByTitle(1395, "di_全部", null):Fief.getName(Fief.getIdx(ChooseFiefId))).toString(), ShowFiefPos[0], ShowFiefPos[1], 1125928, 10452794, 0);
			BasePaint.setColor(16777215);
				// 绘制CommandSwitcherNm部分
				CM_paint();
				RP_paint();
			}
		if (state==1){
			UIHandler.isDrawAlph=false;
			GeneralManage.drawGeneralChangeName(0);
		}else if(state==2||state==3||state==4||state==5||state==7||state==6||state==8||state==9||state==10||state==11||state==16||state==14||state==15||state==17){
			UIHandler.isDrawAlph=false;
			GeneralManage.draw();
		}else if(state==12){
			UIHandler.isDrawAlph=false;
			valneRen.game.RoleManager.drawEquiement();
		}else if (state == 13) {
		}else if(state==18){
			UIHandler.isDrawAlph=false;
			EquipLianhun.draw();
		}else if(state == 19){
			UIHandler.isDrawAlph=false;
			GeneralExtend.draw();
		}
		// Remembers this frame's tip flag so that the next frame can detect a tip that has just
		// closed.
		isHaveTipLast=isHaveTipNow;
		if(UtilAPI.isHaveTip()){
				UtilAPI.drawComTip();
		}
		if(valneRen.game.UtilAPI.isHaveTip()){
			valneRen.game.UtilAPI.drawComTip();
		}
		if(isInLevelUpSuccessEffect){
			String effectName = "DEPOT_LEVEL_UP_SUCCESS_EFFECT";
			BaseRes.drawSprite(effectName, 0);
			BaseRes.runSprite(effectName);
			// The effect flag is cleared when isPlaying returns 1, so the sprite stops being drawn
			// from the next frame.
			if( 1 == BaseRes.isPlaying(effectName)){
				isInLevelUpSuccessEffect=false;
			}
		}
		Share.drawShareBtn(UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]+73, UIHandler.NewSUIMainBakPos[4]-6);
	
	}
	private static void destroy(){
		valneRen.game.RoleManager.setHDState(-1);
		CM_destroy();
		RP_destroy();
		isInLevelUpSuccessEffect=false;
		BaseRes.clearSprite("DEPOT_LEVEL_UP_SUCCESS_EFFECT", true);
		// Returns to the status that was saved on entry. This runs after the sub-parts are torn
		// down.
		PageMain.setTempStatus(lastStatus);	
		destroyChangeFief();
		
	}
	public static void setGeneralManagerPageIndex(int pageIndex){
		RP_LabelIndex=pageIndex;
		
	}
	static boolean IsShowHelp=false;
	private static void SLI_init(){
		int x=RP_ContentPosX, y=RP_ContentPosY, width=RP_ContentWidth;
		int height=RP_ContentHeight;
		int temp;
		
		int imageIndex;
		imageIndex = 9008;
		int imageWidth = BaseRes.getResWidth(imageIndex, 0);
		int imageHeight = BaseRes.getResHeight(imageIndex, 0);
		imageIndex = 9005;
		int imageWidth2 = BaseRes.getResWidth(imageIndex, 0);
		int imageHeight2 = BaseRes.getResHeight(imageIndex, 0);
		
		int pageControlWidth = GeneralManager_M.getPageControlWidth();
		int pageControlHeight = GeneralManager_M.getPageControlHeight();

		int topDisGap;
		
		// I. 上部
		topDisGap = (height - (imageHeight * 2 + pageControlHeight)) / 4;
		SLI_Top_GroundPosX = x + (width - imageWidth) / 2;
		SLI_Top_GroundPosY = y + topDisGap;		
		// 下部起始位置
		int SLI_TopLabel_Right = SLI_Top_GroundPosY + imageHeight + topDisGap;
		
		// 近卫兵旗，文字
		imageIndex = 8998;
		int bottomWidth = BaseRes.getResWidth(imageIndex, 0);
		int bottomHeight = BaseRes.getResHeight(imageIndex, 0);
		int buttonStyle = 3;
		int buttonWidth = UtilAPI.getButtonWidth(buttonStyle);
		int buttonHeight = UtilAPI.getButtonHeight(buttonStyle);
		SLI_Top_FlagPosX = SLI_Top_GroundPosX + 5;
		SLI_Top_FlagPosY = SLI_Top_GroundPosY + (imageHeight - bottomHeight) / 2;
		SLI_Top_IconPosX = SLI_Top_FlagPosX + bottomWidth + 5;
		SLI_Top_IconPosY = SLI_Top_GroundPosY + 8;
	
		temp = 25;
		int iconSpaceWidth = (imageWidth - temp - (bottomWidth + imageWidth2) - 4 * buttonWidth) / 4;
		int iconPosX, iconPosY;
		
		String prefix = "GENERAL_MANAGER_SLI_TOP_CMD_LIST_NAME";
		iconPosX = SLI_Top_GroundPosX + imageWidth - (buttonWidth+10);
		// 两个按钮上下排列时的间距
		int buttonGap = (imageHeight - buttonHeight*2) / 3;
		iconPosY = SLI_Top_GroundPosY + buttonGap*2 + buttonHeight;
		int textGap = 2;
		
		SLI_Top_WordContentPosY = SLI_Top_GroundPosY + buttonGap + (buttonHeight-BasePaint.getFontHeight())/2 - textGap;
		SLI_Top_WordContentWidth = SLI_Top_GroundPosX + imageWidth - (buttonWidth+10) - (SLI_Top_IconPosX + imageWidth2 + 20) - 20;
		SLI_Top_WordContentPosX = iconPosX - SLI_Top_WordContentWidth - 20;
		// The old top group is destroyed first so that newCmdGroup returns 0 and the buttons are
		// rebuilt at the new positions. The soldier-row group is not destroyed here, so its
		// buttons are built only if that group does not exist yet.
		CommandList.destroy(prefix, true);
		if (CommandList.newCmdGroup(prefix) == 0) {
			int[] iconList=new int[]{2564, 2551, 2558};
			String cmdName;
			// 前两个按钮自下而上排列
			for (int i = 0; i < 2; i++) {
				cmdName = new StringBuffer().append(prefix).append("_INDEX_").append(i).toString();				
				Command.newCmd(cmdName, buttonStyle,
						iconList[i], iconList[i]);
				CommandList.addGroupCmd(prefix, cmdName, iconPosX, iconPosY);
				iconPosY -= buttonGap + buttonHeight; 
			}
			cmdName = new StringBuffer().append(prefix).append("_INDEX_2").toString();	
			Command.newCmd(cmdName, buttonStyle,
					iconList[2], iconList[2]);
			int posX=SLI_Top_WordContentPosX+(SLI_Top_WordContentWidth-buttonWidth)/2;
			int posY=SLI_Top_GroundPosY + buttonGap*2 + buttonHeight;
			CommandList.addGroupCmd(prefix, cmdName, posX, posY);
			
			
		}
		
		SLI_Top_WordContentHeight = textGap*2+BasePaint.getFontHeight();
		
		BasePaint.setFont(0, CM_FONT_SIZE);
		String prefixText = SentenceExtraction.getSentenceByTitle(2343, "di_近卫兵", null);
		SLI_Top_WordPosX = SLI_Top_WordContentPosX - 5 - BasePaint.getStringWidth(prefixText);
		SLI_Top_WordPosY = SLI_Top_FlagPosY + textGap;
		BasePaint.resetDefaultFont();
		
		ELE_WIDTH = imageWidth2;
		ELE_HEIGHT = imageHeight2;
		ELE_DY = 5;
		
		// II. 下部(兵团)
		temp = SLI_Top_GroundPosX + imageWidth-5 - SLI_Top_IconPosX;
		
		CL_SOLDIER_Y_CAPACITY = 1;
		// The number of soldier icons that fit in one row. The remainder temp % imageWidth2 is
		// spread as gaps between the icons, so the capacity must be at least 2 or the gap division
		// divides by zero.
		CL_SOLDIER_X_CAPACITY = temp / imageWidth2;
		int iconGap = temp % imageWidth2 / (CL_SOLDIER_X_CAPACITY - 1);
		
		SLI_Bottom_GroundBoxPosX = ATB_Top_GroundPosX;
		SLI_Bottom_GroundBoxPosY = SLI_TopLabel_Right - topDisGap / 2;
		SLI_Bottom_GroundBoxWidth = imageWidth;
		SLI_Bottom_GroundBoxHeight =y+height-pageControlHeight-topDisGap-SLI_Bottom_GroundBoxPosY;
		
		SLI_Bottom_FlagPosY=SLI_TopLabel_Right+3;
	
		// The row is centred by using half of whatever remainder is left after the gaps.
		iconPosX=SLI_Top_IconPosX+(temp%imageWidth2-(CL_SOLDIER_X_CAPACITY - 1)*iconGap)/2;
		iconPosY=SLI_Bottom_FlagPosY;
		prefix = "GENERAL_MANAGER__CL_SOLDIER_CMD_LIST_NAME";
		if (CommandList.newCmdGroup(prefix) == 0) {
			String cmdName;
			for (int i = 0; i < CL_SOLDIER_X_CAPACITY; i++) {
				cmdName = new StringBuffer().append(prefix).append("_INDEX_").append(i).toString();			
				Command.newCmd(cmdName, ELE_WIDTH, ELE_HEIGHT);
				CommandList.addGroupCmd(prefix, cmdName, iconPosX, iconPosY);
				iconPosX += iconGap + ELE_WIDTH; 
			}
			
			
		}

		// 创建翻页控件
		prefix = "GENERAL_MANAGER__CL_SOLDIER_PRC_NAME";
		temp = x + (width - pageControlWidth) / 2;
		iconPosY = y + height - topDisGap / 2 - pageControlHeight;
		GeneralManager_M.newPageControl(prefix, -16777216, temp, iconPosY+10);

		// 初始化并更新数据
		CL_Soldier_Info_Count = 0;
		CL_Soldier_updateInfo();
	}
	
	
	private static void SLI_paint() {
		// 绘制近卫兵部分
		int generalDataIndex=GeneralManager.managerDataIndex;
		
		String prefix;
		
		int boxWidth = SLI_Bottom_GroundBoxWidth;
		int boxHeight = SLI_Bottom_GroundBoxHeight;
		
		// 上部		
		BaseRes.drawPng(9008, SLI_Top_GroundPosX, SLI_Top_GroundPosY, 0);
		BaseRes.drawPng(8998, SLI_Top_FlagPosX, SLI_Top_FlagPosY, 0);
		BaseRes.drawPng(8972,SLI_Top_FlagPosX+4, SLI_Top_FlagPosY+5, 0);
		
		CL_Soldier_paintEle(SLI_Top_IconPosX, SLI_Top_IconPosY, 0);

		// The top buttons and the count text are shown only when the general has troops, that is
		// when slot 0 is not -1.
		if(CL_Soldier_Info_types[0]!=-1){
			String prefix5="GENERAL_MANAGER_SLI_TOP_CMD_LIST_NAME";
			CommandList.draw(prefix5);
			String name2=Soldier.getName(CL_Soldier_Info_types[0]);
			//士兵的数量
			String numtext=new StringBuffer().append(CL_Soldier_Info_nums[0]).append("/").append(General.getArmyMax(0, generalDataIndex)).toString();
			// The return value is discarded. The name width is measured again below when the name
			// is centred.
			BasePaint.getStringWidth(name2);
			int long3=BasePaint.getStringWidth(numtext);
			
			BasePaint.setColor(16711368);
			BasePaint.drawString(name2, SLI_Top_IconPosX+(BaseRes.getResWidth(9005, 0)-BasePaint.getStringWidth(name2))/2, SLI_Top_IconPosY+BaseRes.getResHeight(9005, 0)+2, 0);
			
			UtilAPI.drawBox(2, SLI_Top_WordContentPosX, SLI_Top_WordContentPosY, SLI_Top_WordContentWidth, SLI_Top_WordContentHeight);
			//绘制数量
			BasePaint.drawString(numtext, SLI_Top_WordContentPosX+(SLI_Top_WordContentWidth-long3)/2, SLI_Top_WordContentPosY+2, 0);
		}
		
		
		prefix = "GENERAL_MANAGER__CL_SOLDIER_PRC_NAME";
		GeneralManager_M.paintPageControl(prefix);
		
		
		// 下部 近卫兵
		UtilAPI.drawBox(4, SLI_Bottom_GroundBoxPosX, SLI_Bottom_GroundBoxPosY, boxWidth, boxHeight+10);
		BaseRes.drawPng(8998, SLI_Top_FlagPosX, SLI_Bottom_FlagPosY, 0);
		BaseRes.drawPng(8986, SLI_Top_FlagPosX+4, SLI_Bottom_FlagPosY+5, 0);
		// 一排近卫兵
		prefix = "GENERAL_MANAGER__CL_SOLDIER_CMD_LIST_NAME";
		for(int i=0; i<CL_SOLDIER_X_CAPACITY;i++){
			String cmdName = CommandList.getCmdName(prefix, i);
			BasePaint.setColor(16711368);
			CL_Soldier_paintEle(CommandList.getGroupCmdPosX(prefix, cmdName), CommandList.getGroupCmdPosY(prefix, cmdName), i+1);
		}
		if(CL_SOLDIER_isInPopMenu){
			UtilAPI.paintPopMenu("GENERAL_MANAGER__CL_SOLDIER_POP_MENU_NAME",15204202);
		}

	}
	
	private static long[] CL_Soldier_Info_nums;
	private static int CL_Soldier_Info_Count;
	private static void SLI_run() {

		// 看上部（近卫兵）
		int cmd;
		String prefix;
		int dawrCMDer=-1;
		if(CL_Soldier_Info_types[0]!=-1){
			prefix = "GENERAL_MANAGER_SLI_TOP_CMD_LIST_NAME";
			cmd = CommandList.run(prefix);
			if (cmd >= 0) {
				
				// A general with status 9 is waiting to be dismissed. The tip is shown and the
				// method returns early, so the pop menu, paging and info refresh are skipped for
				// this frame.
				if(General.getStatus(0, managerDataIndex)==9){
					valneRen.game.UtilAPI.initComTip(SentenceExtraction
							.getSentenceByTitle(2441, "di_提示等待解雇", null));
					return ;
				}
				if(GeneralManager.managerState!=0){
					UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(1301, "di_无法配兵", null), 1);
				}else{
				switch(cmd){
				
				case 1:
		
					// 更换士兵
					GeneralManage.hd_setInCmdNmChoosedTabState(11, managerDataIndex);
					// state changes only if GeneralManage actually entered the requested tab.
					// Otherwise this page stays in its current state.
					if (GeneralManage.hd_isInCmdNmChoosedTabState()) {
						state=14;
					}
			
					break;
				case 0:

					GeneralManage.hd_setInCmdNmChoosedTabState(12, managerDataIndex);
					if (GeneralManage.hd_isInCmdNmChoosedTabState()) {
						state=15;
					}
					
		
					break;
				case 2:
					//更换外形
					GeneralManage.hd_setInCmdNmChoosedTabState(13, managerDataIndex);
					if (GeneralManage.hd_isInCmdNmChoosedTabState()) {
						state=16;
					}
			
					break;
				}
				}
			}
		}
		
		
		
		if (CL_SOLDIER_isInPopMenu) {
			dawrCMDer = UtilAPI.runPopMenu("GENERAL_MANAGER__CL_SOLDIER_POP_MENU_NAME");
			// -2 closes the menu with no choice made. A value of 0 or more picks an entry and
			// opens tab state 14, the same path as choosing a soldier from the row.
			if(dawrCMDer==-2){
				CL_Soldier_destroyPopMenu();
			}else if( dawrCMDer>=0){
				CL_Soldier_destroyPopMenu();
				GeneralManage.hd_setInCmdNmChoosedTabState(14, managerDataIndex);
				if (GeneralManage.hd_isInCmdNmChoosedTabState()) {
					state=14;
				}
			}
			// While the pop menu is open it takes all input. The paging control and the soldier
			// row do not run, and the soldier info is not refreshed.
			return;
		}

		prefix = "GENERAL_MANAGER__CL_SOLDIER_PRC_NAME";
		int page = GeneralManager_M.getPageControlInfo(prefix, 0);
		int totalPage = GeneralManager_M.getPageControlInfo(prefix, 1);
		cmd = GeneralManager_M.runPageControl(prefix);
		if (cmd != 0) {
			page += cmd;
			GeneralManager_M.setPageControlInfo(prefix, page, totalPage);
			// 需要设置命令的可用性和可见性
			CL_Soldier_setAliveNum();
		}

		// 近卫兵
		CL_SOLDIER_cmd_selIdx = -1;
		prefix = "GENERAL_MANAGER__CL_SOLDIER_CMD_LIST_NAME";
		cmd = CommandList.run(prefix);
		// Buttons at or past CL_SOLDIER_cmd_aliveNum have no soldier type behind them on this
		// page, so pressing them does nothing.
		if (cmd >= 0 && cmd < CL_SOLDIER_cmd_aliveNum) {
			if(GeneralManager.managerState!=0){
				UtilAPI.initNormalTip(
						SentenceExtraction.getSentenceByTitle(1301,"di_无法配兵",null),1);
			}else{
				int temp=CL_SOLDIER_Y_CAPACITY*CL_SOLDIER_X_CAPACITY;
				// The index is page*(Y*X) + cmd + 1. For example, with X=5 and Y=1, page 1 and
				// button 2 read types[8]. The +1 skips slot 0, which is the general's own troops.
				CL_Soldier_changeSoliderType = CL_Soldier_Info_types[page*temp+cmd+1];
				GeneralManage.hd_setInCmdNmChoosedTabState(14, managerDataIndex);
				if (GeneralManage.hd_isInCmdNmChoosedTabState()) {
					state=14;
				}
			}
		} else if (GeneralManager_M.stringCmp(CommandList.getSelectCmdListName(), prefix)) {
			CL_SOLDIER_cmd_selIdx = CommandList.getSelectIdx();
		}
		
		CL_Soldier_updateInfo();
	}
	
	private static void SLI_destroy() {
		String prefix = "GENERAL_MANAGER_SLI_TOP_CMD_LIST_NAME";
		CommandList.destroy(prefix, true);
		
		prefix = "GENERAL_MANAGER__CL_SOLDIER_PRC_NAME";
		GeneralManager_M.destroyPageControl(prefix);
		prefix = "GENERAL_MANAGER__CL_SOLDIER_CMD_LIST_NAME";
		CommandList.destroy(prefix, true);
		
		CL_Soldier_destroyPopMenu();
		
	}
	
	public static int CL_Soldier_getChangeSoliderType(){
		return CL_Soldier_changeSoliderType;
	}
	
	private static void CL_Soldier_destroyPopMenu() {
		CL_SOLDIER_isInPopMenu = false;
		UtilAPI.destroyPopMenu("GENERAL_MANAGER__CL_SOLDIER_POP_MENU_NAME");
	}
	private static void CL_Soldier_updateInfo(){
		// Returns before touching the arrays when no general is selected or the list is empty, so
		// CL_Soldier_Info_types and CL_Soldier_Info_nums keep their last contents, or stay null if
		// nothing has filled them yet.
		if((managerSortIndex<0)||(getManagerCount()<=0)){
			return;
		}
		// Slot 0 always holds the general's own troops (type -1 and count 0 when he has none), so
		// fief soldier types start at index 1. That is why the paging code reads
		// types[page*capacity+cmd+1].
		int checkK = 1;
		// Room for slot 0 plus up to 19 fief types. The soldierTypes table has 16 entries, so
		// checkK reaches at most 17.
		int[] checkSolTypes = new int[20];
		long[] checkSolNums = new long[20];
		long checkArmyId = General.getArmys(0, managerDataIndex);
		int checkFiefIdx;

		// 城主
		checkFiefIdx = Fief.getIdx(General.getOwnFiefIds(0, managerDataIndex));
		// The order of this table decides the order in which fief soldier types appear in the
		// bottom row. Types with a zero count are skipped, so the shown indices are packed with no
		// gaps.
		int[] soldierTypes={15, 7, 9, 12, 11, 8, 14, 5, 10, 6, 1, 13, 3, 0, 2, 4};				
		if (checkArmyId == -1L) {
			// 武将无士兵
			checkSolTypes[0] = -1;
			checkSolNums[0] = 0;
		} else {
			checkSolTypes[0] = Army.getSoldierType(checkArmyId);
			checkSolNums[0] = Army.getSoldierNum(checkArmyId);
		}

		int checkSolNum;
		// 封地中各兵种的数量
		for (int k = 0; k < soldierTypes.length; k++) {
			checkSolNum = Fief.getSoldierNumBySoldierType(checkFiefIdx,
					soldierTypes[k]);
			if (checkSolNum > 0) {
				checkSolTypes[checkK] = soldierTypes[k];
				checkSolNums[checkK++] = checkSolNum;
			}
		}
		// Paging and button enabling are reset only when the number of entries changes. If one
		// type is swapped for another and the count stays the same, the current page is kept.
		int oldCount=CL_Soldier_Info_Count;
		CL_Soldier_Info_Count=checkK;
		CL_Soldier_Info_types = checkSolTypes;
		CL_Soldier_Info_nums = checkSolNums;
		if(oldCount!=checkK){
			CL_Soldier_resetPageInfo();
			CL_Soldier_setAliveNum();
		}
	}
	
}
