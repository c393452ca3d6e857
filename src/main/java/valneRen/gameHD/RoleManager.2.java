package valneRen.gameHD;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.CountryManager;
import valneRen.game.Expedition;
import valneRen.game.GameManager;
import valneRen.game.TopListView;
import valneRen.game.UIHandler;
import valneRen.game.channel.Share;
import valneRen.game.commander.CommanderMansionManager;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;
import valneRen.gameHD.comUI.LablePanel;

/**
 * Role screen controller: a tab panel whose selected index (mainLableIdx) picks which
 * init/run/draw trio is active. Tab 2 has no init in initMainMenu; it is only set up by
 * initRoleState when switched to.
 */
public class RoleManager {
	//状态
	static byte STATUS;
	//标签面板ID
	static String roleLablePanel = "roleMainlablepanel";
	static short[] RoleMainTab;
	//标签按钮索引
	static int mainLableIdx = 0;
	//标签栏高
	static int LableTab_H ;
	//行间距
	static int MainLineSpace;
	//主面板高
	static int MainPanel_H = 400;
	//主面板宽
	static int MainPanel_W = 480;
	public static boolean isMainMenu;
	
	//按钮高
	static int mainTabButtonH ;
	
	public static byte statusInfo;
	static byte statusSelfCity = 4;
	
	static byte statusChooseHead = 5;
	//切换头像的状态
	private static int changeHead_status = 0;
	private static int changeHead_statusMain = 0;
	private static int changeHead_statusReq;
	//切换头像
	private static short[][] changeHeadBtnPoss;
	//切换头像区域 材质
	private static short[] changeHeadIcons;
	//切换头像区域 索引号
	private static byte[] changeHeadIdxs;
	//切换头像区域 宽
	private static int changeHeadW;
	//切换头像区域 高
	private static int changeHeadH;
	//切换头像区域 选中状态
	private static int changeHeadSelect;
	//切换头像区域 选中索引
	private static int changeHeadMainIdx;
	//返回按钮区域
	private static short[] changeHeadReturn;
	//是否已经请求过
	static boolean isReqSalay = false;
	//是否已满足条件
	static boolean isCanGainSalay;
	//左边距
	static int AchieveSpace_X;
	//输入条的宽
	static int AchieveInput_W;
	//输入条的高
	static int AchieveInput_H;
	
	//成就Tab显示状态
	public static boolean[] TabSprite = {true,true};
	//当称号点击状态改变时
	static boolean isCallTabChange = false;
	//成就状态
	static byte AchieveStatus;
	
	static byte callStatus;
	
	//正在使用的称号
	public static String USING_NICKNAMES = "";
	public static String[] NICKNAME_TILE;
	public static String[] NICKNAME_CONT;
	public static String[] NICKNAME_DRENATION;
	
	static byte ReChangeHeadResult = -1;
	static long ReChangeHeadRespTime = -1;
	
	public static void initMainMenu()
	{
		UtilAPI.BH = UtilAPI.getButtonHeight(2);
		UtilAPI.BW = UtilAPI.getButtonWidth(2);
		if(UIHandler.SCREEN_H < 400)
			MainPanel_H = 320;
		//主面板区域
		short[] mainBak = UIHandler.NewUIMainBak();
		int bakX = mainBak[0], bakY = mainBak[1], bakW = mainBak[2], bakH = mainBak[3];
		MainPanel_W = bakW;
		MainPanel_H = bakH;
		// 设置输入条的宽
		AchieveInput_W= BaseRes.getResWidth(7997, 0);
		// 设置输入条的高
		AchieveInput_H= BaseRes.getResHeight(7997, 0);
		// 设置左边距
		AchieveSpace_X = 10;
		//设置行间距
		MainLineSpace = 10;
		mainTabButtonH = UtilAPI.getButtonHeight(0);
		LableTab_H = BaseRes.getResHeight(7970, 0);
		short[][] tabIcons = {{8115,8115},{8008,8008},{8467,8467},{8103,8103},{8102,8102},{12302,12302}};
		// The seventh tab (index 6, commander) is only added when getShuaifuOpen is true; with it
		// closed, index 6 has no tab and the panel holds six.
		if(Role.getShuaifuOpen()){
			tabIcons = new short[][]{{8115,8115},{8008,8008},{8467,8467},{8103,8103},{8102,8102},{12302,12302},{12673,12673}};
		}
		// Tab area inside the main background: 25 px inset on each side, and the height leaves
		// room for the bottom button row (15 margin + button height of type 17 + 10, less 2) so
		// tabs never overlap the return button.
		RoleMainTab = new short[]{
				(short)(bakX + 25),
				(short)(bakY + UIHandler.MainBak_DrawSY_None),
				(short)(bakW - 50),
				(short)(bakH - UIHandler.MainBak_DrawSY_None - (15 + UtilAPI.getButtonHeight(17) + 10 - 2 ))
		};
		// Destroy before create so re-entering the menu does not leave a stale panel under the
		// same id.
		LablePanel.destory(roleLablePanel);
		LablePanel.newLablePanel(roleLablePanel, RoleMainTab);
		LablePanel.setTabType(roleLablePanel, 2, 10);
		for (int i = 0; i < tabIcons.length; i++) {
			LablePanel.addTab(roleLablePanel, tabIcons[i], null);
		}
		CommandList.destroy();
		if(mainLableIdx == 0){
			initRoleInfoMain();
		}else if(mainLableIdx == 3){
			initAchieveMain();
		}else if(mainLableIdx == 4){
			initCallMain();
		}else if(mainLableIdx == 2){
			
		}else if(mainLableIdx == 1){
			initTabTrends();
		}else if(mainLableIdx == 5){
			initTabInternal();
		}else if(mainLableIdx == 6){
			initTabCommander();
		}
		initNewBaseUICmd();
		UtilAPI.destroyCloseButton();
		isMainMenu = true;
	}
	
	static void initNewBaseUICmd(){
		short[] area = UIHandler.NewUIMainBak();
		String groupName = "Role_Base_Cmd";
		CommandList.destroy(groupName, true);
		CommandList.newCmdGroup(groupName);
		Command.newCmd(groupName + "return", 17, 2547, 2547);
		Command.newCmd(groupName + "paihang", 18, 10360, 10360);
		CommandList.addGroupCmd(groupName, groupName + "return", 
				area[0] + area[2] - UtilAPI.getButtonWidth(17) - 25,
				area[1] + area[3] - 15 - UtilAPI.getButtonHeight(17));
		CommandList.addGroupCmd(groupName, groupName + "paihang", 
				area[0] + 25,
				area[1] + area[3] - 15 - UtilAPI.getButtonHeight(17));
	}
	
	static int runMainMenu(){
		// Early exit on the close button only when the active tab is on its top-level page (role
		// info at status 1, title at 0, achievement at 1, or tab 2), and never from the self-city
		// sub-page.
		if(!(mainLableIdx == 0 && statusInfo == statusSelfCity)
			&& UtilAPI.runCloseButton() == 0
			&& ((mainLableIdx == 0 && statusInfo == 1) || (mainLableIdx == 4 && callStatus == 0) || (mainLableIdx == 3 && AchieveStatus == 1) || (mainLableIdx == 2))
		){
			if(isCallTabChange){
				isCallTabChange = false;
			}
			return 0;
		}
		// Tab switching via LablePanel.run is blocked while a tab is inside a sub-page, so the
		// selection read after run differs from mainLableIdx only on a real tab change.
		mainLableIdx = LablePanel.getSelectIdx(roleLablePanel);
		if(mainLableIdx == 0){
			if(statusInfo == 1)
				LablePanel.run(roleLablePanel);
		}else if(mainLableIdx == 3){
			if(AchieveStatus == 1)
				LablePanel.run(roleLablePanel);
		}else if(mainLableIdx == 4){
			if(callStatus == 0)
				LablePanel.run(roleLablePanel);
		}else if(mainLableIdx == 6){
			if(CommanderMansionManager.getIsMain()){
				LablePanel.run(roleLablePanel);
			}
		}else{
			LablePanel.run(roleLablePanel);
		}
		int selectIdx = LablePanel.getSelectIdx(roleLablePanel);
		
		// On a tab change, the new tab is initialised this frame and run starts next frame; the
		// old tab's run is skipped.
		if(mainLableIdx != selectIdx){
			mainLableIdx = selectIdx;
			if(mainLableIdx == 0){
				CommandList.destroy();
				Command.destroy();
				initRoleInfoMain();
				isMainMenu = true;
			}else if(mainLableIdx == 3){//成就系统
				CommandList.destroy();
				Command.destroy();
				initAchieveMain();
				isMainMenu = true;
			}else if(mainLableIdx == 4){//称号系统
				CommandList.destroy();
				Command.destroy();
				initCallMain();
				isMainMenu = true;
			}else if (mainLableIdx == 2){
				initRoleState();
				isMainMenu = true;
			}else if(mainLableIdx == 1){
				initTabTrends();
				isMainMenu = true;
			}else if(mainLableIdx == 5){
				initTabInternal();
				isMainMenu = true;
			}else if(mainLableIdx == 6){
				initTabCommander();
				isMainMenu = true;
			}if(isCallTabChange && selectIdx != 4){
				isCallTabChange = false;
			}
		}else{
			if(mainLableIdx == 0){
				// A 0 from the role info page reinitialises it and sets STATUS to 1.
				if(runRoleInfoMain() == 0){
					STATUS = 1;
					initRoleInfoMain();
				}
			}else if(mainLableIdx == 3){
				return runAchieveMain();
			}else if(mainLableIdx == 4){
				return runCallMain();
			}else if(mainLableIdx == 2){
				return runRoleState();
			}else if(mainLableIdx == 1){
				return runTabTrends();
			}else if(mainLableIdx == 5){
				// Returns 10 when the internal or commander tab reports 1; the commander tab's 0
				// is passed through as 0.
				if(runTabInternal() == 1){
					return 10;
				}
			}else if(mainLableIdx == 6){
				int r_t = runTabCommander();
				if(r_t == 1){
					return 10;
				}else if(r_t == 0){
					return 0;
				}
			}
		}
		return -1;
	}
	
	
	/**
	 * The guard tests the current index, not idx, so any idx is accepted as long as the current
	 * one is 0..5. Only tabs 0, 3 and 4 are reinitialised here.
	 */
	public static void setMainLableIdx(int idx){
		if(mainLableIdx<0
				||mainLableIdx>=6)return;
		mainLableIdx = idx;
		LablePanel.setSelectIdx(roleLablePanel, mainLableIdx);
		if(mainLableIdx == 0){
			CommandList.destroy();
			Command.destroy();
			initRoleInfoMain();
		}else if(mainLableIdx == 3){//成就系统
			CommandList.destroy();
			Command.destroy();
			initAchieveMain();
		}else if(mainLableIdx == 4){//称号系统
			CommandList.destroy();
			Command.destroy();
			initCallMain();
		}
	}
	
	static int chooseRoleMainMenu(){
		return -1;
	}
	
	static void drawMainMenu(){
		UIHandler.drawBakBufImage();
		int panelW = MainPanel_W, panelH = MainPanel_H;
		UtilAPI.drawCommonBak((UIHandler.SCREEN_W - panelW)/2, (UIHandler.SCREEN_H - panelH)/2, panelW, panelH, 8099);
		LablePanel.draw(roleLablePanel);
		if(GameManager.getAchieveShow()){
			if(TabSprite[0] && isMainMenu){
			// Animated marker drawn centred on tab 3 (and on tab 4 below), offset 5 px up, only
			// while on a top-level page. The sprite is created every frame under a fixed name.
			BaseRes.newSprite("chengjiutab", 1151, LablePanel.getSelTabPoss(roleLablePanel, 3)[0]+BaseRes.getResWidth(10254, 0)/2,LablePanel.getSelTabPoss(roleLablePanel, 3)[1]+BaseRes.getResHeight(10254, 0)/2-5);
			BaseRes.playSprite("chengjiutab", 0, -1);
			BaseRes.runSprite("chengjiutab");
			BaseRes.drawSprite("chengjiutab", 0);
			}
		}
		if(GameManager.getCallShow()){
			if(TabSprite[1] && isMainMenu){
			BaseRes.newSprite("chenhaotab", 1151, LablePanel.getSelTabPoss(roleLablePanel, 4)[0]+BaseRes.getResWidth(10254, 0)/2,LablePanel.getSelTabPoss(roleLablePanel, 4)[1]+BaseRes.getResHeight(10254, 0)/2-5);
			BaseRes.playSprite("chenhaotab", 0, -1);
			BaseRes.runSprite("chenhaotab");
			BaseRes.drawSprite("chenhaotab", 0);

			}
		}
		CommandList.draw("Role_Base_Cmd");
		if(mainLableIdx == 0){
			drawRoleInfoMain();
		}else if(mainLableIdx == 3){
			drawAchieveMain();
		}else if(mainLableIdx == 4){
			drawCallMain();
		}else if(mainLableIdx == 2){
			drawRoleState();
		}else if(mainLableIdx == 1){
			drawTabTrends();
		}else if(mainLableIdx == 5){
			drawTabInternal();
		}else if(mainLableIdx == 6){
			drawTabCommander();
		}
	}
	
	static void initRoleInfoMain()
	{
		statusInfo = 1;
		initInfoPanel();
		initNewBaseUICmd();
		BaseRes.clearSprite("chenhaozhuanhuan", true);
		if(valneRen.game.GameManager.roleHead)
			valneRen.game.GameManager.roleHead = false;
		// The level share button is offered only at level 99 and above; otherwise it is cleared
		// with an empty key.
		if(Role.getLevel() >= 99) {
			Share.initShareBtn(Share.di_等级);
		} else {
			Share.initShareBtn("");
		}
		
	}
	
	static int runRoleInfoMain()
	{
		if(statusInfo == 1){
			int cmdResult = CommandList.run("Role_Base_Cmd");
			if(cmdResult == 0){
				PageMain.invokeReturn();
				return -1;
			}else if(cmdResult == 1){
				PageMain.setStatus(34);
				TopListView.init();
				return -1;
			}
			int infoOpt = runInfoPanel();
			if (infoOpt == 0) {
				// An empty USING_NICKNAMES means no title is in use, so nothing is shown. If no
				// title matches, nickIdx stays 0 and the first entry's text is shown.
				if(!RoleManager.USING_NICKNAMES.equals("")) {
					int nickIdx = 0;
					// The loop bound reads NICKNAME_CONT.length before NICKNAME_TILE is
					// null-checked, so NICKNAME_CONT must be non-null whenever a title is in use.
					for(int k=0;k<RoleManager.NICKNAME_CONT.length;k++) {
						if(RoleManager.NICKNAME_TILE != null && RoleManager.USING_NICKNAMES.equals(RoleManager.NICKNAME_TILE[k]))
							nickIdx = k;
					}
					if(RoleManager.NICKNAME_TILE == null) {
						valneRen.game.UtilAPI.initColorArrayFontTip(
								SentenceExtraction.getSentenceByTitle(1646, "di_更新中", (String[][]) null),
								1);
					} else {
						UtilAPI.initNormalTip(RoleManager.NICKNAME_DRENATION[nickIdx] + "\n" + RoleManager.NICKNAME_CONT[nickIdx],
								1);
					}
				}
			} else if (infoOpt == 1) {
				// Duty type 4 and above shows the office explanation fetched from the server;
				// lower types open the country member list as sub-page 3. Run and draw branch on
				// the same test.
				if(Role.getCountryDutytype()>=4){
					UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(2283, "di_官职说明", (String[][]) null));
					UIHandler.reqDrenationInfo((byte) 5);
					CountryManager.setOfficeDenation((byte) 1);
				}else{
					statusInfo = 3;
					CountryManager.initPerson();
					CountryManager.setMemberRankTab(0);
				}
				Share.initShareBtn("");
			} else if (infoOpt == 2) {
				// Entering a sub-page clears pending pointer and key state and button selection,
				// so the tap that opened it does not also act inside it.
				statusInfo = statusSelfCity;
				Share.initShareBtn("");
				valneRen.game.RoleManager.initCityDetail();
				UtilAPI.clearPointReleaseState();
				BaseInput.clearState();
				valneRen.game.UtilAPI.releaseButtonSelect();
			} else if(infoOpt == 3){
				statusInfo = 2;
				Share.initShareBtn("");
				Expedition.initSource();
				UtilAPI.clearPointReleaseState();
				BaseInput.clearState();
				valneRen.game.UtilAPI.releaseButtonSelect();
			} else if(infoOpt == 4){
				// isReqSalay marks a salary request already in flight; a second tap only shows the
				// waiting tip instead of sending again.
				if(isCanGainSalay){
					if(isReqSalay){
						UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(55, "di_联网获取信息", (String[][]) null));
					}else{
						reqCountryGetSubsidy(1);
						UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(2417, "di_领取俸禄中", (String[][]) null));
					}
				}else{
					valneRen.game.UtilAPI.initColorArrayFontTip(
							SentenceExtraction.getSentenceByTitle(2611, "di_当前不能领取俸禄", (String[][]) null),
							1);
				}
				if(isCanGainSalay){
					GameManager.choseIsEveryDay(Role.getId(), BaseUtil.getCurTime(), GameManager.roleHead, false);
				}
			} else if (infoOpt == 5){
				statusInfo = statusChooseHead;
				initChangeHeadMain();
			}
			isMainMenu = true;
		}else if(statusInfo == 2){
			isMainMenu = false;
			return Expedition.runSource();
		}else if(statusInfo == 3){
			isMainMenu = false;
			if(Role.getCountryDutytype()>=4){
				return UIHandler.runIllu();
			}else{
				return CountryManager.runPerson();
			}
		}else if(statusInfo == statusSelfCity){
			isMainMenu = false;
			return valneRen.game.RoleManager.runCityDetail();
		}else if(statusInfo == statusChooseHead){
			isMainMenu = false;
			int	cgHeadRst = runChangeHeadMain();
			if(cgHeadRst == 0){
				return cgHeadRst;
			}
		}
		
		return -1;
	}
	
	static void drawRoleInfoMain()
	{
		drawInfoPanel();
		if(statusInfo == 1) {
			
		} else if(statusInfo == 2) {
			Expedition.drawSource();
		} else if(statusInfo == 3) {
			if(Role.getCountryDutytype()>=4)
				UIHandler.drawIllu();
			else
				CountryManager.drawPerson();
		} else if(statusInfo == statusSelfCity){
			valneRen.game.RoleManager.drawCityDetail();
		} else if (statusInfo == statusChooseHead){
			drawChangeHeadMain();
		}
		Share.drawShareBtn(UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2], 
				UIHandler.NewSUIMainBakPos[4] - 36);
	}
	
	private static void initChangeHeadMain(){
		changeHead_status = changeHead_statusMain;
		initRoleChangeHead();
	}

	/**
	 * Two states: picking (statusMain = 0) and waiting for the server. changeHead_statusReq is
	 * never assigned and stays 0, so both states hold the same value and the picking branch always
	 * wins.
	 */
	private static int runChangeHeadMain(){
		if(changeHead_status == changeHead_statusMain){
			int changeHeadRst = runRoleChangeHead();
			if(changeHeadRst == 0){
				return changeHeadRst;
			}else if(changeHeadRst>=100){
				byte id = changeHeadIdxs[changeHeadRst-100];
				reqRoleReChangeHead(id);
				valneRen.game.UtilAPI.setIsTip(false);
				valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2, "di_联网同步中", (String[][]) null));
				changeHead_status = changeHead_statusReq;
			}
		}else if(changeHead_status == changeHead_statusReq){
			if(valneRen.game.UtilAPI.runComTip() ==0 ){
				changeHead_status = changeHead_statusMain;
			}
			// A positive response time marks a reply not yet handled; it is reset to -1 so the
			// reply is used once. Result 0 means success and leaves the picker.
			if(ReChangeHeadRespTime>0){
				ReChangeHeadRespTime = -1;
				if(ReChangeHeadResult == 0){
					return 0;
				}else{
					changeHead_status = changeHead_statusMain;
				}
			}
		}
		return -1;
	}

	private static void drawChangeHeadMain(){
		if(changeHead_status == changeHead_statusMain){
			drawRoleChangeHead();
		}else if(changeHead_status == changeHead_statusReq){
			valneRen.game.UtilAPI.drawComTip();
		}
	}
	
	/**
	 * Eight heads per sex: ids 4-11 by default and 0-3 plus 12-15 when sex is 1. changeHeadIcons
	 * and changeHeadIdxs must stay the same length and order.
	 */
	static void initRoleChangeHead(){
		int sex = Role.getSex();
		changeHeadIcons = new short[] {
				7846, 7849, 7848, 7847, 
				12996, 12997, 12998, 12999};
		changeHeadIdxs = new byte[] {
			(byte)4,(byte) 5, (byte)6, (byte)7,
			(byte)8,(byte) 9, (byte)10, (byte)11};
		if(sex == 1){
			changeHeadIcons = new short[]{
				7845, 7844, 7843, 7842,
				12992, 12993, 12994, 12995	
			};
			changeHeadIdxs = new byte[] {
				(byte)0,(byte) 1, (byte)2, (byte)3,
				(byte)12,(byte) 13, (byte)14, (byte)15};
		}
		
		short[] panel = UIHandler.NewSUIMainBakPos;
		changeHeadW = 90;
		changeHeadH = 90;
		// Four 90 px buttons per row with five equal gaps. For a 480 px wide panel: (480-360)/5 =
		// 24 px gap.
		int SPACE_X = (panel[2] - 4 * changeHeadW)/5, SPACE_Y = 15;
		int startX = panel[0] + SPACE_X;
		int len = changeHeadIcons.length;
		changeHeadBtnPoss = new short[len][];
		int w = valneRen.game.UtilAPI.getButtonWidth(40);
		int h = valneRen.game.UtilAPI.getButtonHeight(40);
		short x = (short) (panel[0]+panel[2] - w - 20);
		short y = (short) (panel[1] + panel[3] - h - 15);
		changeHeadReturn = new short[]{x, y , (short)w, (short)h};
		// 头像按钮坐标，每行4个
		int px = startX, py = panel[4] + changeHeadH;
		for(int i = 0; i < len; i++) {
			if (i > 0 && i%4 == 0) {
				px = startX;
				py += changeHeadH + SPACE_Y;
			}
			changeHeadBtnPoss[i] = new short[] { (short) px, (short) py, (short) changeHeadW, (short) changeHeadH };
			px += changeHeadW + SPACE_X;
		}
		// -1 means no head is selected yet.
		changeHeadSelect = -1;
		changeHeadMainIdx = -1;
	}
}
