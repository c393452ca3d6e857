package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.GameDef;
import valneRen.PageMain;
import valneRen.data.ArmyAction;
import valneRen.data.BattleTactics;
import valneRen.data.Depot;
import valneRen.data.Equip;
import valneRen.data.Fief;
import valneRen.data.General;
import valneRen.data.Item;
import valneRen.data.Mine;
import valneRen.data.Player;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.data.Skill;
import valneRen.data.Soldier;
import valneRen.game.channel.UCZB;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.gameHD.FrontUI;

public class Login{
	private static final int SH = BaseUtil.getScreenH();
	private static final int buttonH1 = UtilAPI.getButtonHeight(1);
	private static final int fontHeight = BasePaint.getFontHeight();
	public static int status;
	
	public static int boxX;
	public static int boxY;
	public static int boxW;
	public static int boxH;
	public static int inputH;
	
	public static String account = "";
	public static String passWord = "";
	static boolean isSavePassWord = true;
	public static boolean isReqOtherBaseInfo;
	
	private static final short[] resIds_buttons = {1769, 1762};
	
	public static void invokeLoginResult(byte[] data){
		String dialog = "gameLogin";
		BaseIO.openDis(data, dialog);
		// Both leading bytes must be zero for the login to count as accepted; any other value
		// skips all reads below and only closes the stream.
		if(BaseIO.readByte(dialog) == 0 && BaseIO.readByte(dialog) == 0){
			if(GameManager.getClientUiLevel()!=1){
				// Account is saved only when the UI level is not 1; with saving off, an empty
				// string is stored in place of the password.
				Player.saveAccount(account, isSavePassWord?passWord:"", UCZB.chooseKind, isSavePassWord);
			}
			if(isReloadScript){
				GameManager.loadAllScript();
			}
			// The reads below consume the reply stream in a fixed order, so each read must stay in
			// the same position as the server writes it; moving or dropping one shifts every later
			// field.
			PageMain.setCurTime(BaseIO.readLong(dialog));
			Role.loadRoleInfoRms();
			Role.loadRoleAllBaseInfo(dialog);
			valneRen.data.City.loadCityTotemData(dialog);
			Role.setCreateTm(BaseIO.readLong(dialog));
			// Any non-empty string turns the challenge entry on; the string itself is not kept.
			FrontUI.isShowChallenge = !BaseIO.readUTF(dialog).equals("");
			
			byte hasHB = BaseIO.readByte(dialog);	// 1 有，0  没
			boolean isShuaifuOpen = BaseIO.readBoolean(dialog);
			FrontUI.isShowHongdian_challenge = hasHB==1;
			FrontUI.hongdian_challenge_updateTime = BaseUtil.getCurTime();
			Role.setIsShuaifuOpen(isShuaifuOpen);
			
			FrontUI.isShowChallengeRegedit = BaseIO.readByte(dialog) == 1;
			BattleTactics.readBTConfig(dialog);	// 读取布阵信息
			FrontUI.isShowBattleSimulator = BaseIO.readByte(dialog)>1;	// 两个或两个以上才能显示瑶池
			FrontUI.isHaveFirstRechargeBenefit = BaseIO.readBoolean(dialog);	// 第一次充值福利 是否需要有红点提示
			FrontUI.isShowBenefitHongdian = false;
			FrontUI.isShowConsumptionHongdian = false;
			//清除上次登录情况
			World.fiefdom_cityIds = null;
			World.fiefdom_nums = null;
			World.fiefdom_updateTime = 0L;
			ArmyAction.isStrongProAttOpen = BaseIO.readBoolean(dialog);
			// Sets the flag that isReqOtherBaseInfo() reports once.
			reqOtherBaseInfo();
			isReqOtherBaseInfo = true;
			BaseInput.clearState();
		}
		BaseIO.closeDis(dialog);
	}
	/**
	 * One-shot read: returns the flag and clears it, so a second call in a row returns false.
	 */
	public static boolean isReqOtherBaseInfo(){
		boolean b = isReqOtherBaseInfo;
		isReqOtherBaseInfo = false;
		return b;
	}
	public static void reqOtherBaseInfo(){
		Depot.reqFlushDepot();
		Chat.reqSetMsgRecieveStyle(GameManager.getGameSet(7));
	}
	/**
	 * Called once the follow-up requests are answered. When the intro animation still has to play,
	 * images and resources are released first to free memory, and the map request is left to the
	 * animation's return path; otherwise the city map is requested at once.
	 */
	public static void reqOtherBaseInfoResult(){
		BaseInput.clearState();
		initTip(36);
		if(GameManager.getCartonNeedPlay()){
			GameManager.closeCartonRms(Role.getName(), Role.getHeadIdx());
			BasePaint.clearImage("loginBakImage");
			BasePaint.clearImage(MainMenu.MAINMENUBAKNAME);
			BaseRes.clearAllImg();
			// Full resource release is skipped on the j2me build.
			if(!Properties.getMacrosOs().equals("j2me")){
				BaseRes.clearRes();
			}
			GameManager.isCartonNeedPlay = false;
			Carton.init(2);
			PageMain.setStatus(64);
			Carton.setCartonReturn(1);
		}else{
			reqBaseCityMapData();
		}
	}
	
	/**
	 * Centers the first map request on the first owned city, or on a default cell when the role
	 * has no city. The default uses a shift of 4 while city coordinates use a shift of 6; for
	 * example city x 20 gives 20<<6 = 1280.
	 */
	public static void reqBaseCityMapData(){
		int cityNums = valneRen.data.City.getCityNums();
		int mapX = 70<<4;
		int mapY = 70<<4;
		if(cityNums > 0){
			long cityId = valneRen.data.City.getIds()[0];
			mapX = valneRen.data.City.getCoordinateXs(cityId)<<6;
			mapY = valneRen.data.City.getCoordinateYs(cityId)<<6;
		}
		World.reqMapData(mapX, mapY);
		// The view origin is moved so that point sits in the middle of the screen. For example,
		// with screen width 240, 1280 - (240-128)/2 = 1224; results below zero are clamped to 0.
		mapX -= (BaseUtil.getScreenW()-128) / 2;
		mapY -= (BaseUtil.getScreenH()-64) / 2;
		if(mapX < 0){
			mapX = 0;
		}
		if(mapY < 0){
			mapY = 0;
		}
		World.init(mapX, mapY);
	}
	
	/**
	 * Each script file is opened under its own stream name and closed before the next one is
	 * opened. Later loaders may use tables built by earlier ones, so keep this order.
	 */
	static void loadAllScript(){
		String dialog = "build";
		BaseIO.openDis("/script/scriptBuilding.sc", dialog);
		Fief.loadBuildType(dialog);
		BaseIO.closeDis(dialog);
		
		dialog = "tech";
		BaseIO.openDis("/script/scriptTech.sc", dialog);
		Fief.loadTechType(dialog);
		BaseIO.closeDis(dialog);
		
		dialog = "techEffect";
		BaseIO.openDis("/script/scriptTechEffect.sc", dialog);
		Fief.loadTechEffect(dialog);
		BaseIO.closeDis(dialog);
		
		dialog = "soldier";
		BaseIO.openDis("/script/scriptSoldier.sc", dialog);
		Soldier.loadSoldierType(dialog);
		BaseIO.closeDis(dialog);
		
		dialog = "scriptItem";
		BaseIO.openDis("/script/scriptItem.sc", dialog);
		Item.loadItems(dialog);
		BaseIO.closeDis(dialog);
		
		dialog = "scriptItemEffect";
		BaseIO.openDis("/script/scriptItemEffect.sc", dialog);
		Item.loadItemEffect(dialog);
		BaseIO.closeDis(dialog);
		
		dialog = "scriptRoleProf";
		BaseIO.openDis("/script/scriptRoleProf.sc", dialog);
		General.loadProf(dialog);
		BaseIO.closeDis(dialog);
		
		dialog = "scriptEquip";
		BaseIO.openDis("/script/scriptEquip.sc", dialog);
		Equip.loadEquipDef(dialog);
		BaseIO.closeDis(dialog);
		
		dialog = "scriptEquipType";
		BaseIO.openDis("/script/scriptEquipType.sc", dialog);
		Equip.loadEquipType(dialog);
		BaseIO.closeDis(dialog);
		
		dialog = "scriptEquipEffect";
		BaseIO.openDis("/script/scriptEquipEffect.sc", dialog);
		Equip.loadEquipEffect(dialog);
		BaseIO.closeDis(dialog);
		
		dialog = "scriptMine";
		BaseIO.openDis("/script/scriptMine.sc", dialog);
		Mine.loadMineBaseInfo(dialog);
		BaseIO.closeDis(dialog);
		
		dialog = "scriptSkill";
		BaseIO.openDis("/script/scriptSkill.sc", dialog);
		Skill.loadSkillDef(dialog);
		BaseIO.closeDis(dialog);
		
		dialog = "scriptSkillEffect";
		BaseIO.openDis("/script/scriptSkillEffect.sc", dialog);
		Skill.loadSkillEffect(dialog);
		BaseIO.closeDis(dialog);
		
		dialog = "scriptGuide";
		BaseIO.openDis("/script/scriptGuide.sc", dialog);
		Guide.loadGuide(dialog);
		BaseIO.closeDis(dialog);
	}
	
	/**
	 * The login request body is a single long of -1.
	 */
	static byte[] getGameLoginData() {
		byte[] data = null;
		String dialog = "gameLogin";
		BaseIO.openDos(dialog);
		BaseIO.writeLong(dialog, -1L);
		data = BaseIO.dos2DataArray(dialog);
		BaseIO.closeDos(dialog);
		return data;
	}
	
	static void destroyMainMenu(){
	}
	
	static short[][][] registMenuPoss;
	static short[][][] registMenuSizes;
	static int accountBindingResW;
	static int accountBindingResH;
	static int accountResW;
	static int telResW;
	static int starResW;
	static int starResH;
	static int registInputW;
	static int registBigButtonW;
	
	static int registLineSpace;
	static String registListName = "registList";
	static String registCmdName = "registCmd";
	static String[] registInput = {"","","",""};
	static boolean agreeDeal = true;
	static int registStatus;
	public static byte REG_RESULT_SUCCESS = 0;
	public static byte REG_RESULT_FAIL_ACCOUNT_EXISTED = 1;
	public static byte REG_RESULT_FAIL_ACCOUNT_NULL = 2;
	public static byte REG_RESULT_FAIL_ERROR_SYSTEM = -100;
	static int registMenuIdx;
	
	/**
	 * Builds the registration layout: four input rows, then the agreement link and the checkbox,
	 * then two big buttons. Command indices 0 to 7 in this group are the registMenuIdx values that
	 * runRegist dispatches on.
	 */
	public static void initRegist() {
		status = 4;
		registStatus = 0;
		registMenuIdx = 0;
		boolean isSmallScreen = false;
		if(SH < 320){
			isSmallScreen = true;
		}
		String str1 = SentenceExtraction.getSentenceByTitle(1376, "di_\u540c\u610f", null); 
		String str2 = SentenceExtraction.getSentenceByTitle(1374, "di_\u7528\u6237\u534f\u8bae", null);
		accountBindingResW = BaseRes.getResWidth(1656, 0)+BasePaint.getStringWidth(str1);
		accountBindingResH = isSmallScreen?20:30;
		accountResW = BaseRes.getResWidth(1751, 0);
		telResW = BaseRes.getResWidth(1746, 0);
		starResW = BaseRes.getResWidth(1742, 0);
		starResH = BaseRes.getResHeight(1742, 0);
		inputH = BasePaint.getFontHeight()+6;
		// Fixed height taken by all rows. The space left in the box, minus 10 pixels of margin at
		// top and bottom, is shared out as eight line gaps; a box that is too small gives a
		// negative gap.
		int str = accountBindingResH + (inputH * 2)*2 + (fontHeight+2)*3 + buttonH1*(isSmallScreen?1:2); 
		registLineSpace = (boxH - str - 10*2)/(2*4);
		registMenuPoss = new short[7][][];
		registMenuSizes = new short[7][][];
		int boxMLeft = 15;
		int addH = 10;
		int x = boxX+boxMLeft;
		int y = boxY+registLineSpace+addH;
		registInputW = boxW - boxMLeft*2 - (telResW+2) - (starResW+2);
		CommandList.destroy(registListName, true);
		CommandList.newCmdGroup(registListName);
		String cmdName = null;
		for(int i=0;i<4;i++){
			cmdName = registCmdName+i;
			Command.newCmd(cmdName, registInputW, inputH);
			CommandList.addGroupCmd(registListName, cmdName, x+telResW+2, y);
			y+=inputH + registLineSpace;
		}
		int btnW = BasePaint.getStringWidth(str2);
		// The link and the checkbox are centred together across the screen, with a 10 pixel gap
		// and 4 pixels of padding.
		int xx = (BaseUtil.getScreenW() - btnW - accountBindingResW - 10 - 4)/2;
		cmdName = registCmdName+"4";
		Command.newCmd(cmdName, btnW+2, accountBindingResH);
		CommandList.addGroupCmd(registListName, cmdName, xx, y);
		
		cmdName = registCmdName+"5";
		Command.newCmd(cmdName, accountBindingResW+2, accountBindingResH);
		CommandList.addGroupCmd(registListName, cmdName, xx+2+btnW+10, y);
		
		int bigButtonH = accountBindingResH + registLineSpace + (fontHeight+2)*3 + registLineSpace;
		y += bigButtonH;
		registBigButtonW = (boxW-boxMLeft*2)/2;
		for(short i=0;i<2;i++){
			cmdName = registCmdName+(6+i);
			Command.newCmd(cmdName, isSmallScreen ? 2 : 1,
					resIds_buttons[i],
					resIds_buttons[i], null, registBigButtonW);
			int btnX;
			int btnY;
			// Small screens put the two big buttons side by side on one row; other screens stack
			// them with their own gaps.
			if(isSmallScreen){
				btnX = (i==0)? boxX+boxMLeft : boxX+boxW-boxMLeft - registBigButtonW;
				btnY = y;
			}else{
				btnX = boxX+boxMLeft+(boxW-boxMLeft*2-registBigButtonW)/2;
				btnY = y;
				y += buttonH1 + registLineSpace + 4;
			}
			CommandList.addGroupCmd(registListName, cmdName, btnX, btnY);
		}
	}
	
	/**
	 * Called every frame. Only non-empty text that has changed replaces the stored field, so an
	 * empty read never wipes what was entered before.
	 */
	static void runRegist(){
		String account = BaseInput.getText("registAccount");
		if(!account.equals("") && !account.equals(registInput[0]))
			registInput[0] = account;
		String password1 = BaseInput.getText("registPassword");
		if(!password1.equals("") && !password1.equals(registInput[1]))
			registInput[1] = password1;
		String password2 = BaseInput.getText("registPasswordSure");
		if(!password2.equals("") && !password2.equals(registInput[2]))
			registInput[2] = password2;
		
		// On platform 4 the input fields stay open and follow the selected row instead of opening
		// when the row is clicked.
		if(BaseExt.getCurPatForm()==4){
			registInput[0] = BaseInput.getText("registAccount",registInput[0]);
			registInput[1] = BaseInput.getText("registPassword",registInput[1]);
			registInput[2] = BaseInput.getText("registPasswordSure",registInput[2]);
			registInput[3] = BaseInput.getText("registTel",registInput[3]);
			if(registMenuIdx == 0){
				String str1 = SentenceExtraction.getSentenceByTitle(1366,"di_\u8d26\u53f7",null);
				BaseInput.showText(1, "registAccount", str1, registInput[0], 0, 3, 16, 3, false);
			}else if(registMenuIdx == 1){
				String str1 = SentenceExtraction.getSentenceByTitle(1367,"di_\u5bc6\u7801",null);
				BaseInput.showText(1, "registPassword", str1, registInput[1], 0, 6, 12, 3, false);
			}else if(registMenuIdx == 2){
				String str1 = SentenceExtraction.getSentenceByTitle(1540,"di_\u6807\u9898\u786e\u8ba4\u5bc6\u7801",null);
				BaseInput.showText(1, "registPasswordSure", str1, registInput[2], 0, 6, 12, 3, false);
			}else if(registMenuIdx == 3){
				String str1 = SentenceExtraction.getSentenceByTitle(1536,"di_\u6807\u9898\u624b\u673a\u53f7\u7801",null);
				BaseInput.showText(1, "registTel", str1, registInput[3], 0, 3, 11, 1, false);
			}
		}
		String tel = BaseInput.getText("registTel");
		// A phone entry is kept only if it is all digits. Keys are checked only when no new phone
		// text came in during this frame.
		if(!tel.equals("") && !tel.equals(registInput[3]) 
				&& BaseUtil.isDigital(tel)){
			registInput[3] = tel;
		}else if(BaseInput.isSingleKeyPressed(131072)){
			regist();
			BaseInput.clearState();
		} else if(BaseInput.isSingleKeyPressed(262144)){
			UtilAPI.initButtonSelect();
			// This key moves the selection to the last command, the back button.
			CommandList.setSelectIdx(registListName, CommandList.getCmdNum(registListName)-1);
			BaseInput.clearState();
		}
		int tmpMaenuDx = registMenuIdx;
		registMenuIdx = CommandList.getSelectIdx(registListName);
		if(BaseInput.isSingleKeyPressed(8192)
				|| BaseInput.isSingleKeyPressed(16)
				|| BaseInput.isSingleKeyPressed(32) 
				|| BaseInput.isSingleKeyPressed(64)
				|| BaseInput.isSingleKeyPressed(128) 
				|| BaseInput.isSingleKeyPressed(256)
				|| BaseInput.isSingleKeyPressed(512) 
				|| BaseInput.isSingleKeyPressed(1024)
				|| BaseInput.isSingleKeyPressed(2048) 
				|| BaseInput.isSingleKeyPressed(2048)
				|| BaseInput.isSingleKeyPressed(16384) 
				|| BaseInput.isSingleKeyPressed(32768)){
			// Clears input after these keys; while an input row is selected, the button highlight
			// is also reset.
			if(registMenuIdx >= 0&&registMenuIdx <= 3){
				UtilAPI.initButtonSelect();
				BaseInput.clearState();
			}else{
				BaseInput.clearState();
			}
		}
		// Row 3 is not allowed to stay selected here: the index goes back to its previous value
		// and the button highlight is released.
		if(registMenuIdx == 3){
			registMenuIdx = tmpMaenuDx;
			UtilAPI.releaseButtonSelect();
		}
		String cmdRtnStr = CommandList.run(registListName, 3);
		// A command result ending in "2" is treated as activation of the selected row.
		if (cmdRtnStr.endsWith("2")) {
			if(registMenuIdx == 0){
				String str1 = SentenceExtraction.getSentenceByTitle(1366,"di_\u8d26\u53f7",null);
				BaseInput.showText(BaseExt.getCurPatForm()==4?1:0, "registAccount", str1, registInput[0], 0, 3, 16, 3, false);
			}else if(registMenuIdx == 1){
				String str1 = SentenceExtraction.getSentenceByTitle(1367,"di_\u5bc6\u7801",null);
				BaseInput.showText(BaseExt.getCurPatForm()==4?1:0, "registPassword", str1, registInput[1], 0, 6, 12, 3, false);
			}else if(registMenuIdx == 2){
				String str1 = SentenceExtraction.getSentenceByTitle(1540,"di_\u6807\u9898\u786e\u8ba4\u5bc6\u7801",null);
				BaseInput.showText(BaseExt.getCurPatForm()==4?1:0, "registPasswordSure", str1, registInput[2], 0, 6, 12, 3, false);
			}else if(registMenuIdx == 3){
				String str1 = SentenceExtraction.getSentenceByTitle(1536,"di_\u6807\u9898\u624b\u673a\u53f7\u7801",null);
				BaseInput.showText(BaseExt.getCurPatForm()==4?1:0, "registTel", str1, registInput[3], 0, 3, 11, 1, false);
			}else if(registMenuIdx == 4){
				status = 42;
				initUserTreaty(userTreaty);
			}else if(registMenuIdx == 5){
				agreeDeal = !agreeDeal;
			}else if(registMenuIdx == 6){
				regist();
			}else if(registMenuIdx == 7){
				initMainMenuInfo();
			}
			BaseInput.clearState();
		}
	}
	/**
	 * Checks are done in order and only the first failure is shown. Passwords must match and be at
	 * least 6 characters, the account and password may use only digits or letters, and the
	 * agreement must be accepted. The phone number is never sent.
	 */
	static void regist(){
		registStatus = 1;
		
		int connType = 0;
		if(registInput[0].equals("")||registInput[1].equals("")||registInput[2].equals("")){
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1470,"di_\u63d0\u793a\u8d26\u5bc6\u4e0d\u7a7a",null));
		}else if(!BaseUtil.isDigitalOrEn(registInput[0]) || !BaseUtil.isDigitalOrEn(registInput[1])){
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1471,"di_\u63d0\u793a\u8d26\u5bc6\u4e0d\u7b26",null));
		}else if(!registInput[1].equals(registInput[2])){
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1473,"di_\u63d0\u793a\u8d26\u5bc6\u4e0d\u540c",null));
		}else if(registInput[1].length() < 6){
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1481,"di_\u63d0\u793a\u65b0\u5bc66\u4f4d",null));
		}else if(!agreeDeal){
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1373,"di_\u6ce8\u8bf7\u9605\u8bfb",null));
		}else if(BaseIO.getHttpConnStyle() == 0){
			setTempStatus(2);
			initTip(38);
		}
		else{
			reqRegist(registInput[0],registInput[1],registInput[2], "", connType);
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1375,"di_\u6ce8\u518c\u4e2d",null)
					+ "...\n"+SentenceExtraction.getSentenceByTitle(1366,"di_\u8d26\u53f7",null)+":" +
					registInput[0] + "\n"+SentenceExtraction.getSentenceByTitle(1367,"di_\u5bc6\u7801",null)+":"+registInput[1]);
			// The tip stays up for 30 s for each passport URL plus one more; for example, 2 URLs
			// give 90 000 ms.
			UtilAPI.setTipShowTime((GameDef.PASSPORT_URLS.length + 1) * 30000);
		}
	}
	
	/**
	 * On success the values that were entered become the current login, and the account is saved
	 * with no channel kind. Status 4 gives the same tip as an existing account; any status not
	 * listed shows no tip.
	 */
	public static void initRegistResult(byte[] data){
		String dialog = "reg";
		BaseIO.openDis(data, dialog);
		byte registAccountRtnStatus = BaseIO.readByte(dialog);
		if(registAccountRtnStatus == REG_RESULT_SUCCESS){
			initTip(2);
			initSystemCountry(dialog);
			account = registInput[0];
			passWord = registInput[1];
			Player.saveAccount(account, isSavePassWord?passWord:"", "", isSavePassWord);
		}else if(registAccountRtnStatus == REG_RESULT_FAIL_ACCOUNT_EXISTED){
			initTip(11);
		}else if(registAccountRtnStatus == REG_RESULT_FAIL_ACCOUNT_NULL){
			initTip(3);
		}else if(registAccountRtnStatus == 4){
			initTip(11);
		}else if(registAccountRtnStatus == REG_RESULT_FAIL_ERROR_SYSTEM){
			initTip(6);
		}
		BaseIO.closeDis(dialog);
	}
	
	public static final String[] userTreaty = new String[1];
	static{
		userTreaty[0] = SentenceExtraction.getSentenceByTitle(1543,"re_\u8bf4\u660e\u7528\u6237\u534f\u8bae",new String[][]{{"\u6e38\u620f\u540d",treatyName+""}});
	}
	public static boolean isReloadScript = false;
}
