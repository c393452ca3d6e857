package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.PageMain;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.gameHD.MallNew;

public class World {
	static int SCREEN_W=BaseUtil.getScreenW(), SCREEN_H=BaseUtil.getScreenH();
	static final int FONT_HEIGHT = BasePaint.getFontHeight();
	
	static long[] cityIds;
	static short[][] cityPoss;
	static String[] cityName;
	static byte[] cityTypes;
	static byte[] cityTraitTypes;
	static byte[] cityTraitEffects;
	static byte[] cityTaxRates;
	static String[] cityOwnerNames;
	static byte[] cityOwnerLevels;
	static String[] cityOwnCountryNames;
	static String[] cityOwnCountryFlags;
	static int[][] fiefNums;
	static short[][] garrisons;
	static int[][] traffics;
	static int[][] defences;
	static boolean[] isFighting;
	//龙脉数据;
	private static short[] cityTotemIds;
	private static long[] cityTotemLeftTimes;
	//龙脉城池属性;
	private static int[][] turrets; 
	
	public static int status;
	
	static int curCityIdx;
	static int[] leftRightKey;
	static short[] cityActMenu;
	static short[] cityActIcon;
	static String cityActListName;
	static int cityActMenuIdx;
	static String cityActName;
	static byte[] cityActMenuIdxs;
	static long fiefId;
	
	/**
	 * Handles the city action list. The selected row is mapped through cityActMenuIdxs to an
	 * action code, so row position and action code can differ. Most actions leave the world in
	 * status 4 with a pop-up menu open.
	 */
	static void runCityActMenu(){
		String ret = CommandList.run(cityActListName, 3);
		cityActMenuIdx = CommandList.getSelectIdx(cityActListName);
		if(ret.endsWith("2")){
			byte order = cityActMenuIdxs[cityActMenuIdx];
			if(order==0){
				// Result 0 means the city detail is already loaded, so the city page opens
				// directly. Result 1 triggers a network request and shows a connecting tip
				// instead.
				int result = valneRen.data.City.isDetailLoaded(cityIds[curCityIdx]);
				PageMain.setTempStatus(6);
				if(result==0){
					CityManager.setCurCity(cityIds[curCityIdx]);
					CityManager.init();
					PageMain.setStatus(10);
				}else if(result==1){
					CityManager.reqCityInfo(0, cityIds[curCityIdx], null);
					CityManager.setReqCityInfoType((byte) 0);
					UtilAPI.initComConnectTip(SentenceExtraction
							.getSentenceByTitle(188, "di_联网城池数据", (String[][]) null));
				}
			} else if(order==7){
				enterFief(-1, fiefId);
			} else if(order==8){
				PageMain.setTempStatus(6);
				// The last argument is true when the third fief count of this city is zero or
				// more.
				CityManager.initApplyFief(cityIds[curCityIdx], cityName[curCityIdx], (byte)0, 0, 0, fiefNums[curCityIdx][2]>=0);
				initPopMenu(8);
				status = 4;
			} else if((order==1) || (order==2) || (order==3)){
				if (order == 1) {
					PageMain.setTempStatus(6);
				}
				CityManager.initCityData(cityName[curCityIdx], 
						cityOwnerNames[curCityIdx], cityOwnerLevels[curCityIdx],
						cityOwnCountryNames[curCityIdx], cityOwnCountryFlags[curCityIdx],
						cityIds[curCityIdx], traffics[curCityIdx][0], traffics[curCityIdx][1],
						defences[curCityIdx][0], defences[curCityIdx][1],
						cityPoss[curCityIdx][0], cityPoss[curCityIdx][1],
						fiefNums[curCityIdx][0], fiefNums[curCityIdx][1],
						cityTypes[curCityIdx], cityTaxRates[curCityIdx], cityTraitTypes[curCityIdx],
						cityTraitEffects[curCityIdx],garrisons[curCityIdx][0], garrisons[curCityIdx][1], 
						isFighting[curCityIdx], "", (byte) -1, null, null, fiefNums[curCityIdx][2]);
				// The totem and turret arrays are indexed by the same curCityIdx as the other city
				// arrays, so all of them must be filled together and have the same length.
				CityManager.addCityExtData(cityTotemIds[curCityIdx], cityTotemLeftTimes[curCityIdx],
						turrets[curCityIdx][0], turrets[curCityIdx][1]);
				CityManager.initCity();
				// Action 3 runs the same city setup as actions 1 and 2, then sends a favourite
				// request and shows a connecting tip while it waits.
				if (order == 3) {
					Expedition.ReqAddFavoriteSpace(1, cityIds[curCityIdx], 0);
					UtilAPI.initComConnectTip(SentenceExtraction
							.getSentenceByTitle(53, "di_联网数据请求", (String[][]) null));
				}
				initPopMenu(order);
				status = 4;
			} else if (order==4) {
				Expedition.initMainMenu();
				// A stale expedition fief is cleared before the map point is set. Action 4 passes
				// point type 0 and action 5 passes type 1; the two are otherwise identical.
				if (!Expedition.isFiefLive(Expedition.fiefId)) {
					Expedition.clearExpedFief();
				}
				FiefManager.setCurFiefId(-1L);
				Expedition.initPoint(0, cityPoss[curCityIdx][0], cityPoss[curCityIdx][1]);
				initPopMenu(4);
				status = 4;
			} else if (order==5) {
				Expedition.initMainMenu();
				if (!Expedition.isFiefLive(Expedition.fiefId)) {
					Expedition.clearExpedFief();
				}
				FiefManager.setCurFiefId(-1L);
				Expedition.initPoint(1, cityPoss[curCityIdx][0], cityPoss[curCityIdx][1]);
				initPopMenu(5);
				status = 4;
			} else if (order == 6) {
				status = 0;
			} 
		}
		// Input is cleared before the map scene runs, so the press that activated the menu is not
		// handled a second time by the map.
		BaseInput.clearState();
		runMapScene();
	}
	
	static void drawCityActMenu(){
		drawMapScene();
		int btnImgW = BaseRes.getResWidth(2060, 0);
		int btnImgH = BaseRes.getResHeight(2060, 0);
		for(int i=0; i<cityActMenuIdxs.length; ++i){
			int resID = i==cityActMenuIdx ? 2060 : 2061;
			byte idx = cityActMenuIdxs[i];
			// The command key is cityActName followed by the action code, for example cityActName
			// + "3". It must match the names the command list was built with, or the position
			// lookups will not find the command.
			String commandState = new StringBuffer().append(cityActName).append(idx).toString();
			int cmdX = CommandList.getGroupCmdPosX(cityActListName, commandState);
			int cmdY = CommandList.getGroupCmdPosY(cityActListName, commandState);
			int cmdW = Command.getCmdWidth(commandState);
			int cmdH = Command.getCmdHeight(commandState);
			int iconW = BaseRes.getResWidth(cityActIcon[idx], 0);
			int iconH = BaseRes.getResHeight(cityActIcon[idx], 0);
			UtilAPI.drawButton(cmdX, cmdY, 8, cmdW, null, i==cityActMenuIdx);
			BaseRes.drawPng(resID, cmdX, (cmdY + (cmdH - btnImgH) / 2), 0);
			BaseRes.drawPng(cityActIcon[idx], cmdX + (btnImgW - iconW) / 2, cmdY + (cmdH - iconH) / 2, 0);
			// The label is centred in the space to the right of the button image: cmdX + btnImgW +
			// (cmdW - btnImgW - labelW) / 2.
			BaseRes.drawPng(cityActMenu[idx], cmdX+btnImgW+(cmdW-btnImgW-BaseRes.getResWidth(cityActMenu[cityActMenuIdxs[i]], 0))/2, 
					cmdY+(cmdH-BaseRes.getResHeight(cityActMenu[idx], 0))/2, 0);
		}
	}
	
	/**
	 * 判断当前位置是否为自己的城池;
	 */
	static long isMineCity(int cityX, int cityY) {
		long[] ids = valneRen.data.City.getIds();
		
		for(int i=0; i<ids.length; ++i){
			if (ids[i] >= 0) {
				int x = valneRen.data.City.getCoordinateXs(ids[i]);
				int y = valneRen.data.City.getCoordinateYs(ids[i]);
				if ((x == cityX) && (y == cityY)) {
					return ids[i];
				}
			}
		}
		return -1;
	}
	
	//------------------------------------------------------------------------------------------------------
	
	static boolean isShowPopMenu;
	
	//---------------------------------------------------------------------------------------------
	static int menuTipType;
	
	static short menuItemH;
	
	static short menuItemW;
	
	static String[] menuListNames;
	
	static int menuFocus;

	static byte[][] isHaveChilds;
	
	static byte[] menuFoucIdxs;
	
	static short[][] menuPoss;
	
	static String[][] menuNames;
	
	static byte[][] menus;

	/**
	 * Returns -1 when the menu should close (the pop-up finished, the root was cancelled, or the
	 * social or system handler asked to close) and -2 while the menu stays open. A pop-up, if
	 * shown, takes all input, followed by an active tip, followed by normal menu navigation.
	 */
	static int runMenu() {
		if(isShowPopMenu){
			if(runPopMenu()==1){
				isShowPopMenu=false;
				return -1;
			}
			return -2;
		}
		if (menuTipType != -1) {
			runMenuTip();
		} else {
			boolean isSelect = false;
			boolean isCancel = false;
			int oldMenu = menuFocus;
			// A tap anywhere on screen is checked against every menu in the open chain. A tap
			// inside one moves focus to that menu; a tap outside all of them counts as a cancel.
			if (menuFocus != -1 && BaseInput.isPointerAction(1, 0, 0, SCREEN_W, SCREEN_H)) {
				boolean selectIn = false;
				byte[] curMenus = menus[menuFocus];
				for (int i = 0; i < curMenus.length; i++) {
					byte idx = curMenus[i];
					short[] menuInfo = CommandList.getPosInfo(World.menuListNames[idx]);
					if (BaseInput.isPointerAction(1, menuInfo[0], menuInfo[1], menuInfo[2], menuInfo[3])) {
						menuFocus = idx;
						selectIn = true;
						break;
					}	
				}
				if(!selectIn)
					isCancel = true;
			}
			if (BaseInput.isSingleKeyPressed(4)
					|| BaseInput.isSingleKeyPressed(262144)
					|| BaseInput.isPointerAction(1, 
							leftRightKey[4], leftRightKey[1], leftRightKey[2], leftRightKey[3])) {
				BaseInput.clearState();
				isCancel = true;
			}
			if (BaseInput.isSingleKeyPressed(8)) {
				isSelect = true;
			}
			String ret;
			if (isCancel) {
				BaseInput.clearState();
				byte[] curMenus = menus[menuFocus];
				int fatherFocus=curMenus.length;
				// A chain of length 1 means the root menu is focused, so cancelling closes the
				// whole menu and reports -1 to the caller.
				if(fatherFocus<=1){
					menuFocus=-1;
					return -1;
				}
				// Cancel steps back one level: menus[f] lists the chain of open menu indices
				// ending in f, so its second-to-last entry is the parent menu. Example: menus[2] =
				// {0, 2}, so cancelling in menu 2 returns focus to 0.
				menuFocus=curMenus[fatherFocus-2];
			} else {
				ret = CommandList.run(menuListNames[menuFocus], 3);
				byte preIdx=menuFoucIdxs[menuFocus];
				menuFoucIdxs[menuFocus] = CommandList
						.getSelectIdx(menuListNames[menuFocus]);
				// When focus has just moved to another menu level and that menu's selected row did
				// not change, the press is treated only as a focus change and does not activate an
				// item.
				if(oldMenu!=menuFocus && preIdx==menuFoucIdxs[menuFocus]){//切换到另一级菜单且选中项未变,不触发
					BaseInput.clearState();
					UtilAPI.releaseButtonSelect();
					return -2;
				}
				if (isSelect || ret.endsWith("2")) {
					if(menuFocus == 0){
						runMainMenu();
					}else if(menuFocus==2){
						runRoleMenu();
					} else if (menuFocus == 3) {
						runMilitaryMenu();
					} else if(menuFocus==4){
						runAffairsMenu();
					} else if(menuFocus==7){
						runMarketMenu();
					} else if(menuFocus==8){
						runBattleMenu();
					} else if(menuFocus==9){
						runFubenMenu();
					} else if(menuFocus==10){
						runCountryMenu();
					} else if(menuFocus==11){
						if(runSocialmenu()==-1){
							return -1;
						}
					} else if(menuFocus==12){
						runTaskmenu();
					} else if(menuFocus==13){
						if(runSystemMenu()==-1){
							return -1;
						}
					} else if(menuFocus==1){
						runShopMenu();
					} else if(menuFocus==5){
						runFiefMenu();
					} else if(menuFocus==6){
						runCityMenu();
					} 
				}
			}
		}
		return -2;
	}
	
	static void runShopMenu(){
		// The shop's selected row becomes the mall's starting panel. The current page status is
		// saved as the temporary status before status 28 is set.
		byte idx = menuFoucIdxs[menuFocus];
		MallNew.init();
		PageMain.setTempStatus(PageMain.getStatus());
		PageMain.setStatus(28);
		Mall.setMainMenuPanel(idx);
	}

	static void drawMenu(){
		if(isShowPopMenu){
			if(UIHandler.getClientUiLimite()==0 && GameManager.getClientUiLevel()==1){
				BasePaint.fillAlphaRect(UIHandler.DrawAlphValue[2][0], UIHandler.DrawAlphValue[2][1], 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H);
			}
			drawPopMenu();
			return;
		}
		if (menuTipType != -1) {
			drawMenuTip();
		} else {
			if (menuFocus < 0) {
				return;
			}
			byte[] curMenus = menus[menuFocus];
			if(GameManager.getClientUiLevel()==1){
				BaseRes.getResWidth(5708, 0);
				int tabHeight = BaseRes.getResHeight(5708, 0);
				for (int i = 0; i < curMenus.length; i++) {
					byte idx = curMenus[i];
					short[] menuInfo = menuPoss[idx];
					String[] curMenuNames = menuNames[idx];
					int orgy = menuInfo[1];
					// The clip is widened by a few pixels around each box so its border fits, and
					// the earlier clip is restored after every box.
					int[] clip = BasePaint.getClip();
					BasePaint.setClip(menuInfo[0]-2, menuInfo[1]-3, menuInfo[2]+4, menuInfo[3]+6);
					UtilAPI.drawBox(20, menuInfo[0], menuInfo[1], 
							menuInfo[2], menuInfo[3]);
					for (int j = 0; j < curMenuNames.length; j++) {
						String curName = curMenuNames[j];
						// Names wider than the box's inner width (10 px of padding removed) are
						// cut to three characters plus "..." only when they are longer than four
						// characters, so short names may still overflow.
						if(BasePaint.getStringWidth(curName)>menuInfo[2]-10 &&curName.length()>4) {
							curName=curName.substring(0, 3)+"...";
						}
						int nameLen = BasePaint.getStringWidth(curName);
						boolean isFocus = menuFoucIdxs[idx] == j;
						if (isHaveChilds[idx][j] == 0) {
							nameLen += BaseRes.getResWidth(5707, 0) - 10;
							drawArrow(menuInfo[0]+(menuInfo[2]+nameLen)/2+3, orgy
									+ (menuItemH - tabHeight) / 2, menuFoucIdxs[idx] == j);
						}
						UtilAPI.drawStokeText(curName, menuInfo[0]+(menuInfo[2] -nameLen)/2,
								orgy + (menuItemH - FONT_HEIGHT)/2, isFocus ? 0xffff00 : UIHandler.SysFontColor[0], 0, 0);
						if(j!=curMenuNames.length-1){
							BaseRes.drawPng(6298, menuInfo[0]+(menuInfo[2]-BaseRes.getResWidth(6298, 0))/2, orgy+menuItemH-1, 0);
						}
						if (menuFocus == idx && menuFoucIdxs[idx] == j) {
							BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(1948,
									"di_标题世界地图", (String[][]) null));
							BaseRes.drawPng(5706, menuInfo[0]+3, orgy + (menuItemH - BaseRes.getResHeight(5706, 0)) / 2, 0);
						}
						orgy += menuItemH;
					}
					BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
				}
			} else {
				int tabWidth = BaseRes.getResWidth(1883, 0);
				int tabHeight = BaseRes.getResHeight(1883, 0);
				for (int i = 0; i < curMenus.length; i++) {
					byte idx = curMenus[i];
					short[] menuInfo = menuPoss[idx];
					String[] curMenuNames = menuNames[idx];
					int orgy = menuInfo[1];
					UtilAPI.drawBox(9, menuInfo[0], menuInfo[1], 
							menuInfo[2], menuInfo[3]);
					for (int j = 0; j < curMenuNames.length; j++) {
						String curName = curMenuNames[j];
						if(BasePaint.getStringWidth(curName)>menuInfo[2]-10 &&curName.length()>4) {
							curName=curName.substring(0, 3)+"...";
						}
						int nameLen = BasePaint.getStringWidth(curName);
						UtilAPI.drawStokeText(curName, menuInfo[0]+(menuInfo[2] -nameLen)/2,
								orgy + (menuItemH - FONT_HEIGHT)/2, 0xf0dc81, 0x331700, 0);
						if (isHaveChilds[idx][j] == 0) {
							drawArrow(menuInfo[0]+menuInfo[2]-tabWidth-2, orgy
									+ (menuItemH - tabHeight) / 2, 
									menuFocus!=idx && menuFoucIdxs[idx] == j);
						}
						if (menuFocus == idx && menuFoucIdxs[menuFocus] == j) {
							UtilAPI.drawBox(3 , menuInfo[0]-1, orgy-3, menuInfo[2]+2, menuItemH+6);
						} 
						orgy += menuItemH;
					}
				}
			}
		}
	}
	
	static void drawArrow(int x, int y, boolean isFoucs) {
		int resID = 1883;
		if (isFoucs) {
			resID = 1882;
		}
		if(GameManager.getClientUiLevel()==1){
			resID = 5707;
			if (isFoucs) {
				resID = 5708;
			}
		}
		BaseRes.drawPng(resID, x, y, 0);
	}
	
	static void initMenuTip(int type) {
		menuTipType = type;
		String conStr = "";
		if (type == 0) {
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(68, "di_提示未开放", (String[][]) null));
			UtilAPI.setTipIsAlph(false);
		} else if (type == 1) {
			UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1755,
					"di_提示返回重登录", (String[][]) null), 0);
		} else if (type == 2) {
			UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1953,
					"di_提示退出游戏", (String[][]) null), 0);
		}
		UtilAPI.setIsTip(false);
	}

	static void runMenuTip() {
		int ret = UtilAPI.runComTip();
		if (menuTipType == 0) {
			if (ret == 0) {
				menuTipType = -1;
			}
		} else if (menuTipType == 1) {
			if (ret == 0) {
				BaseRes.clearAllImg();
				Role.destroyAllData();
				PageMain.setStatus(4);
				Login.init();
				menuTipType = -1;
			} else if (ret == 1) {
				menuTipType = -1;
			}
		} else if (menuTipType == 2) {
			if (ret == 0) {
				PageMain.setStatus(0);
				Logo.init(1);
				menuTipType = -1;
			} else if (ret == 1) {
				menuTipType = -1;
			}
		}
	}
	
	static void drawMenuTip() {
		UtilAPI.drawComTip();
	}
	
	static void initMainMenu(){
		if(GameManager.getClientUiLevel()==1){
			int height = 30;
			// In UI level 1 the item height is at least 30 and grows to the font height + 4 when
			// that is larger.
			if(UIHandler.FontH+4>30)
				height = UIHandler.FontH+4;
			menuItemH = (short)height; 
			menuItemW = (short)(BaseRes.getResWidth(5706, 0)+6);
		}
		// The per-menu arrays are allocated only once, sized by the number of menu lists. Focus
		// indices kept from earlier opens stay, except that the root's is reset to 0.
		if (menuFoucIdxs == null) {
			isHaveChilds = new byte[menuListNames.length][];
			menuFoucIdxs = new byte[menuListNames.length];
			menuPoss = new short[menuListNames.length][];
			menus = new byte[menuListNames.length][];
		}
		menuFocus=0;
		menuFoucIdxs[0] = 0;
		// The root menu sits at the left edge, with its bottom aligned above the bottom button
		// row. On screens under 320 px high no room is kept for that row.
		int menuH = menuItemH*(menuNames[0].length);
		// 小屏不预留底部按钮高度
		int btnHeight = SCREEN_H<320 ? 0 : (UtilAPI.getButtonHeight(17)+5);
		menuPoss[0] = new short[]{0, (short)(SCREEN_H-btnHeight-menuH), menuItemW, (short)menuH};
		
		initMenuList(0);
		isHaveChilds[menuFocus] = new byte[menuNames[menuFocus].length];
		menus[0] = new byte[]{0};
		BaseInput.clearState();
	}
	
	/** 主菜单响应事件*/
	static void runMainMenu(){
		byte idx = menuFoucIdxs[menuFocus];
		if(idx==0){
			initShopMenu();
		} else if(idx==1){
			initRoleMenu();
		} else if(idx==2){
			initMilitaryMenu();
		} else if(idx==3){
			initAffairsMenu();
		} else if(idx==4){
			initMarketMenu();
		} else if(idx==5){
			initBattleMenu();
		} else if(idx==6){
			initCountryMenu();
		} else if(idx==7){
			initSocialMenu();
		} else if(idx==8){
			initTaskMenu();
		} else if(idx==9){
			initSystemMenu();
		} 
	}
	
	static void initShopMenu(){
		menuFocus=1;
		menuFoucIdxs[1]=0;
		// The shop submenu opens 3 px to the right of the root menu, level with the root's top
		// row. Its items are all marked 1, meaning they have no child menu and so draw no arrow.
		menuPoss[1]=new short[]{(short) (menuPoss[0][0]+menuPoss[0][2]+3), menuPoss[0][1], menuItemW, (short)(menuItemH*menuNames[1].length)};
		
		initMenuList(1);
		isHaveChilds[menuFocus] = new byte[menuNames[menuFocus].length];
		for (int i = 0; i < isHaveChilds[menuFocus].length; i++) {
			isHaveChilds[menuFocus][i] = 1;
		}
		// The chain {0, 1} records root then shop, which is what cancel uses to step back.
		menus[1]=new byte[]{0, 1};
		BaseInput.clearState();
	}

	static void initRoleMenu(){
		menuFocus=2;
		menuFoucIdxs[2]=0;
		// The role submenu is offset one item height lower, so it lines up with its parent row
		// (row 1) in the root menu.
		menuPoss[2]=new short[]{(short) (menuPoss[0][0]+menuPoss[0][2]+3), (short) (menuPoss[0][1]+menuItemH), menuItemW, (short)(menuItemH*menuNames[2].length)};
		
		initMenuList(2);
		isHaveChilds[menuFocus] = new byte[menuNames[menuFocus].length];
		for (int i = 0; i < isHaveChilds[menuFocus].length; i++) {
			isHaveChilds[menuFocus][i] = 1;
		}
		menus[2]=new byte[]{0, 2};
		BaseInput.clearState();
	}
	
}
