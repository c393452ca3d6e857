/*
 * Runs the fief map screen as one static controller, driven by a per-frame run() and draw() pair.
 * run() picks map input, the action menu, a sub-UI screen, the right-hand quick panel or task
 * detail from status, and draw() paints the map first and then the matching overlay inside a
 * back-buffer capture. All state is shared in static fields: the map offset, the selected plot
 * (curRow/curCol, with row -1 meaning the hall), and per-plot lock, status and level grids. init
 * must run first, because initMap builds those grids and sprites. Each frame the cached statuses
 * are compared with live Fief data, which is how finished upgrades and teardowns trigger their end
 * effects.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.Army;
import valneRen.data.Fief;
import valneRen.data.General;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.data.Soldier;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.gameHD.GeneralManager;

/**
 * Everything is static, so only one fief scene exists at a time and entering another fief
 * overwrites the same fields.
 */
public class FiefScene {

	/**
	 * Values of status; run() and draw() both branch on it, and any value not listed runs and
	 * draws nothing.
	 */
	final static int STATUS_MAP = 0;
	final static int STATUS_ACTMENU = 1;
	final static int STATUS_TIP = 2;
	final static int STATUS_MAINMENU = 3;
	final static int STATUS_UI_MENU = 4;
	final static int STATUS_RIGHTMENU = 5;
	final static int STATUS_ONLINEPACKAGE = 7;

	/**
	 * Read once at class load; SCREEN_W and SCREEN_H below are read again by init(long) in case
	 * the screen size changed.
	 */
	final static int FONTHEIGHT = BasePaint.getFontHeight();
	static int SCREEN_W = BaseUtil.getScreenW();
	static int SCREEN_H = BaseUtil.getScreenH();

	/**
	 * curFiefIdx is the index of curFiefId in Fief's tables; init(long) and setCurFief keep the
	 * two in step.
	 */
	public static long curFiefId;
	static int curFiefIdx;
	static int status;

	// 地图参数
	static int mapId = 1;
	/**
	 * Key under which BaseRes stores this map; every map, layer and offset call below passes it.
	 */
	static String mapName = "fiefMap";
	static int mapOffX;
	static int mapOffY;

	/**
	 * Resource ids for plot bases; the unlocked image's frame 0 size sets buttomW/buttomH, which
	 * all hit tests and label offsets use for every plot, locked or not.
	 */
	final static short BUILDBUTTOM_UNLOCK = 189;
	final static short BUILDBUTTOM_LOCK = 194;

	static int buttomW;
	static int buttomH;

	// 建筑显示，操作
	final static short BUILD_SHOW_SPRITE = 428;
	/**
	 * Prefix for work and research overlay sprites, followed by a build id and a suffix or frame
	 * number.
	 */
	final static String buildShowSprName = "buildShowSpr";

	// 建筑名称显示
	final static short BUILD_NAME_SHOW_BAK = 466;
	final static short BUILD_LEVEL_SHOW_BAK = 467;
	static int nameBakW;
	static int nameBakH;
	static int lvBakW;
	static int lvBakH;

	// 选择框
	final static short BUILD_SELECT = 155;
	/**
	 * Two selection sprites made from the same resource: buildSelect sits on the plot and
	 * buildSelect1 is drawn 20 px above it, except at quality 2.
	 */
	final static String buildSelect = "bSelect";
	final static String buildSelect1 = "bSelect1";

	// 建筑移动速度
	final static int MOVE_DELAY = 100;
	/**
	 * Stamped by move() when a selection step succeeds.
	 */
	static long moveTimeCount;

	// 建筑拖动
	static int tempPointX = -1;
	static int tempPointY = -1;
	static long dragTime;
	/**
	 * A pointer hold counts as a tap only if it is released within this many ms and stays within
	 * 50 px of where it started.
	 */
	final static int DRAG_ACT_DELAY = 200;
	static int startPointX = -1;
	static int startPointY = -1;
	/**
	 * Set to 1 in any frame where the map scrolls by held key or pointer drag; runMap then skips
	 * auto-selection and hides scene UI for that frame.
	 */
	static int dragDir = 0;
	/**
	 * Plot under the current press; tempPointCol = -1 means no tap is pending, so a release will
	 * not open the building UI.
	 */
	static int tempPointRow = -1;
	static int tempPointCol = -1;

	// 建筑坐标
	final static int KETSTEADY_DELAY = 100;
	/**
	 * Time the current held-key scroll began; single key presses reset it to -1 so the next held
	 * key waits KETSTEADY_DELAY again.
	 */
	static long tempKeySteadyTime;
	/**
	 * Prefix of each plot's building sprite, followed by the plot's stored position number.
	 */
	static String buildShow = "buildShow";
	static int curRow = -1;
	static int curCol;
	/**
	 * Plot ids laid out as 4 rows of 6 columns; the hall is id 0 and is handled separately at
	 * hallPosX/hallPosY. Row order is not id order, because row 0 holds ids 13–18.
	 */
	static byte build_idxs[][] = { { 13, 14, 15, 16, 17, 18 },
			{ 1, 2, 3, 4, 5, 6 }, { 7, 8, 9, 10, 11, 12 },
			{ 19, 20, 21, 22, 23, 24 } };
	/**
	 * Map position of column 0 in each row; column j lies xAdd*j left and yAdd*j down, so row 1
	 * column 2 is at (750-124, 240+66) = (626, 306).
	 */
	static short build_Poss[][] = { { 685, 207 }, { 750, 240 }, { 880, 306 },
			{ 945, 339 } };
	/**
	 * Last status and level seen for each plot, filled by initMap; drawBuildEnd compares them with
	 * live data to spot a change and play an effect.
	 */
	static byte[][] tempBuildStatus;
	static byte[][] tempBuildLevel;
	/**
	 * Same cache as tempBuildStatus, kept for the hall (build index 0).
	 */
	static int tempHallStatus;
	/**
	 * Hall anchor in map coordinates; its label, progress bar and selection point sit 110 px above
	 * this y.
	 */
	final static short hallPosX = 812;
	final static short hallPosY = 258;
	/**
	 * A locked plot draws the lock base, is skipped by auto-selection and taps, and is refused by
	 * move().
	 */
	static boolean[][] isLock;
	/**
	 * Per-column step of the diagonal plot layout; see build_Poss.
	 */
	static short xAdd = 62;
	static short yAdd = 33;

	// ui显示状态
	static boolean isDrawScene = false;
	static boolean isPlaySoundBig = true;
	static boolean isPlaySoundFief = false;
	/**
	 * Set true only by drawMap and cleared at the start of draw(), so isDrawMap() tells callers
	 * whether the map was painted this frame.
	 */
	static boolean isDrawMap = false;

	/**
	 * Copies of game settings 6 and 2, refreshed at the top of every run(); quality 2 hides most
	 * decorations and forces fallback building sprites.
	 */
	static int fiefShowSet;
	static int quality;
	static boolean isShowMiniMap = false;
	static boolean isShowHead = false;
	static boolean isShowLeftKey = false;
	static boolean isShowRightKey = false;

	// 建筑显示
	static short[] defaultBuildShowSprResIds = { 1268, 1270, 1273, 1269, 1271,
			1272, 1275, 1274 };
	/**
	 * Parallel to defaultBuildShowSprResIds: the fallback sprite for build type buildTypes[i] is
	 * defaultBuildShowSprResIds[i], e.g. type 8 maps to 1274.
	 */
	static byte[] buildTypes = { 0, 1, 2, 3, 4, 5, 6, 8 };

	/**
	 * 21 means expedition, 22 means the fief picker, and any other value means the building
	 * screen; runUIMenu and drawUIMenu branch on it.
	 */
	static int uiMenuType = 0;

	// 菜单
	static int menuType;
	/**
	 * Indexed by action id 0–7, which matches menuDecs; curMenus lists the ids offered for the
	 * current selection.
	 */
	static short menuRess[] = { 2950, 2946, 2931, 2933, 2945, 2951, 2937, 2938 };
	static short menuRessSel[] = { 2950, 2946, 2931, 2933, 2945, 2951, 2937, 2938 };
	static String[] menuDecs = { "解锁", "建造", "升级", "查看", "加速", "加速取消",
			"拆除取消", "返回" };

	static int[] curMenus = null;
	static String menuListName = "fiefMenuList";

	// 右键
	static int rightKeyFocusType = 0;
	/**
	 * -1 means collapsed bar with icon list, 0 means category dropdown open, and -2 means folded
	 * to just an arrow.
	 */
	static int rightKeyStatus = -1;
	/**
	 * Category labels in the order rightKeySelIdx uses: 0 and 3 list generals (General side 0 and
	 * 1), 1 lists Fief.getSoldierTypes, and 2 lists Fief.getHurtSoldierTypes.
	 */
	static String[] keyTypes = { SentenceExtraction
			.getSentenceByTitle(710, "di_将领", null), SentenceExtraction
			.getSentenceByTitle(711, "di_闲兵", null), SentenceExtraction
			.getSentenceByTitle(945, "di_伤兵", null), SentenceExtraction
			.getSentenceByTitle(1982, "di_标题俘虏", null) };
	static String keyListName = "keyList";

	/**
	 * rightKeyX/Y/W/H stay 0 until the first runRightKeyMenu call lays the bar out.
	 */
	static int rightKeySelIdx = 0;
	static int rightKeyX;
	static int rightKeyY;
	static int rightKeyW;
	static int rightKeyH;
	/**
	 * Written by drawRightKeyMenu and read by the next frame's runRightKeyMenu, which uses them to
	 * hit-test icon rows; this makes the hit test one frame behind the drawing.
	 */
	static int selTypeIconNum = 0;
	static int selTypeIconW;
	static int selTypeIconH;

	/**
	 * Time of the last interaction with the quick panel; once SHOWTIME_DELAY passes and the
	 * selected category is not 0, the panel folds to -2.
	 */
	static long showTime;
	final static int RIGHTKEY_SHOWTIME_DELAY1 = 3000;
	final static int RIGHTKEY_SHOWTIME_DELAY2 = 30000;
	static long SHOWTIME_DELAY = RIGHTKEY_SHOWTIME_DELAY1;

	/**
	 * Enters the scene for a given fief: refreshes the screen size, records the id and index,
	 * tells FiefManager, then rebuilds the map and grids. It also restarts the quick-panel timer
	 * and resets shared world UI, which is why it must come before run() or draw().
	 */
	static public void init(long curFiefId) {
		SCREEN_W = BaseUtil.getScreenW();
		SCREEN_H = BaseUtil.getScreenH();

		FiefScene.curFiefId = curFiefId;
		FiefScene.curFiefIdx = Fief.getIdx(FiefScene.curFiefId);
		FiefManager.setCurFiefId(FiefScene.curFiefId);

		initMap();

		resetRightShowTime(RIGHTKEY_SHOWTIME_DELAY1);

		World.switchFlicker(4, false);
		World.initOnLineBag();

		World.initHeadCommon();
		UIHandler.clearFiefCapture();
		UIHandler.setSecondUIIsAlpha(false);

	}
	
	/**
	 * Rebuilds the map and grids for the fief already recorded, without changing curFiefId or the
	 * quick-panel timer.
	 */
	static public void init() {
		initMap();
		
		World.initHeadCommon();
		UIHandler.clearFiefCapture();
		UIHandler.setSecondUIIsAlpha(false);
	}
	
	/**
	 * Changes only the id and index; the plot grids and sprites still describe the old fief until
	 * initMap runs.
	 */
	static public void setCurFief(long fiefId) {
		curFiefId = fiefId;
		curFiefIdx = Fief.getIdx(curFiefId);
	}
	
	static public int getCurFiefIdx() {
		return curFiefIdx;
	}

	/**
	 * One logic frame. A shared tip, while shown, takes all input and the status handlers are
	 * skipped until runComTip returns 0. The guide checks run last, every frame: guide 2 always,
	 * guide 6 at levels 5–9 and guide 7 at levels 10–15; if one starts, status is forced back to
	 * the map.
	 */
	static public void run() {
		// Must run before any handler, because they read isShowRightKey and the other flags it
		// sets.
		flushUIShow();

		if (UtilAPI.isTip == true) {
			if (UtilAPI.runComTip() == 0) {
				UtilAPI.isTip = false;
			}
		}

		else if (status == STATUS_MAP) {
			runMap();
		} else if (status == STATUS_ACTMENU) {
			runMenu();
		} else if (status == STATUS_TIP) {
			runTip();
		} else if (status == STATUS_MAINMENU) {
			if (World.runMenu() == -1) {
				status = STATUS_MAP;
			}
		} else if (status == STATUS_UI_MENU) {
			runUIMenu();
		} else if (status == STATUS_RIGHTMENU) {
			// The quick panel owns input until it returns -1; runMap moved here when it returned 0
			// or more.
			if (runRightKeyMenu() == -1) {
				status = STATUS_MAP;
			}
		} else if (status == STATUS_ONLINEPACKAGE) {
			TaskManage.runTaskDetail();
		}
		
		if(Guide.setGuideStart((byte) 2) == true){
			status = STATUS_MAP;
			return;
		}
		
		if(Role.getLevel() >=5 && Role.getLevel() <10){
			if(Guide.setGuideStart((byte) 6) == true){
				status = STATUS_MAP;
				return;
			}
		}else if(Role.getLevel() >=10 && Role.getLevel() <16){
			if(Guide.setGuideStart((byte) 7) == true){
				status = STATUS_MAP;
				return;
			}
		}
	}

	/**
	 * One paint frame. The map is the base of every status, with that status's overlay painted
	 * over it, all between capture and end of the back buffer; the shared tip is drawn after the
	 * buffer ends so it stays on top.
	 */
	static public void draw() {
		isDrawMap = false;
		UIHandler.captureBakBufImage();

		if (status == STATUS_MAP) {
			drawMap();
		} else if (status == STATUS_ACTMENU) {
			drawMap();

			drawMenu();
		} else if (status == STATUS_TIP) {
			drawMap();

			drawTip();
		} else if (status == STATUS_MAINMENU) {
			drawMap();

			World.drawMenu();
		} else if (status == STATUS_UI_MENU) {
			drawMap();

			drawUIMenu();
		} else if (status == STATUS_RIGHTMENU) {
			drawMap();
		} else if (status == STATUS_ONLINEPACKAGE) {
			drawMap();
			TaskManage.drawTaskDetail();
		}
		
		UIHandler.endBakBufImage(1);
		
		if (UtilAPI.isTip == true) {
			UtilAPI.drawComTip();
		}
	}

	static public void destroy() {
	}

	// ///////////////////////////////////////////////////////地图////////////////////////////////////////////////////
	// //////////////////////////////////////////////////////初始化地图////////////////////////////////////////////////////
	static void initMap() {
		// Builds the scene for curFiefIdx. It loads sizes and the map, clamps the offset, places
		// the selection sprites, computes lock/status/level per plot, and creates building
		// sprites. It starts from status MAP with isDrawScene on.
		status = STATUS_MAP;

		// 建筑资源图片
		buttomW = BaseRes.getResWidth(BUILDBUTTOM_UNLOCK, 0);
		buttomH = BaseRes.getResHeight(BUILDBUTTOM_UNLOCK, 0);

		// 初始化建筑名字背景
		nameBakW = BaseRes.getResWidth(BUILD_NAME_SHOW_BAK, 0);
		nameBakH = BaseRes.getResHeight(BUILD_NAME_SHOW_BAK, 0);

		lvBakW = BaseRes.getResWidth(BUILD_LEVEL_SHOW_BAK, 0);
		lvBakH = BaseRes.getResHeight(BUILD_LEVEL_SHOW_BAK, 0);

		// 地图
		BaseRes.newMap(mapName, mapId, 540, 100);
		// The offset is clamped so the screen never shows past the map edge; for example, with map
		// width 1600 and screen 800, an offset of 900 becomes 800 and -20 becomes 0.
		mapOffX = BaseRes.getMapOffX(mapName);
		mapOffY = BaseRes.getMapOffY(mapName);
		int mapW = BaseRes.getMapW(mapName);
		int mapH = BaseRes.getMapH(mapName);

		// 检测地图坐标边界
		if (mapOffX < 0)
			mapOffX = 0;
		if (mapOffX + SCREEN_W > mapW)
			mapOffX = mapW - SCREEN_W;
		if (mapOffY < 0)
			mapOffY = 0;
		if (mapOffY + SCREEN_H > mapH)
			mapOffY = mapH - SCREEN_H;
		BaseRes.setMapOffX(mapName, mapOffX);
		BaseRes.setMapOffY(mapName, mapOffY);
		// Redraws the cached map image at the corrected offset.
		BaseRes.resetBufferImage(mapName);

		// 建筑选择框
		BaseRes.newSprite(buildSelect, BUILD_SELECT, build_Poss[1][0] - mapOffX,
				build_Poss[1][1] + buttomH / 2 - mapOffY);
		// Selection sprite starts under row 1, column 0 and plays animation 3.
		BaseRes.playSprite(buildSelect, 3, -1);
		BaseRes.newSprite(buildSelect1, BUILD_SELECT, 0, 0);
		BaseRes.playSprite(buildSelect1, 0, -1);

		// 建筑
		isLock = new boolean[build_idxs.length][build_idxs[0].length];
		tempBuildStatus = new byte[build_idxs.length][build_idxs[0].length];
		tempBuildLevel = new byte[build_idxs.length][build_idxs[0].length];
		for (int i = 0; i < build_idxs.length; i++) {
			for (int j = 0; j < build_idxs[i].length; j++) {
				// Drops any building sprite left from a previous fief so the next lookup recreates
				// it with this fief's type and level.
				BaseRes.clearSprite(buildShow + build_idxs[i][j], false);
				int idx = Fief.getBuildIdx(curFiefIdx, build_idxs[i][j]);
				isLock[i][j] = (build_idxs[i][j] >= Fief.getBuildMaxNum())
						|| Fief.getBuildLockStatus(curFiefIdx, idx) == 1;
				if (isLock[i][j] == false) {
					tempBuildStatus[i][j] = (byte) Fief.getBuildStatus(
							curFiefIdx, idx);
					tempBuildLevel[i][j] = Fief.getBuildLevels(curFiefIdx, idx);
				}
			}
		}
		// The hall's cache uses build index 0.
		tempHallStatus = Fief.getBuildStatus(curFiefIdx, 0);

		// 初始化建筑数据
		for (int i = 0; i < Fief.FIEF_BUILD_MAX; i++) {
			// Creates a building sprite for every build id from 0 to FIEF_BUILD_MAX-1, including
			// the hall.
			newBuildShowSpr(i);
		}

		// 初始化建筑名字背景
		nameBakW = BaseRes.getResWidth(BUILD_NAME_SHOW_BAK, 0);
		nameBakH = BaseRes.getResHeight(BUILD_NAME_SHOW_BAK, 0);

		// 左右软键
		World.initLeftRightSoftKey();

		isDrawScene = true;
	}

	// //////////////////////////////////////////////////////运行地图////////////////////////////////////////////////////
	static void runMap() {
		// One frame of map input: shared widgets, nearest-plot auto-selection, scrolling and
		// selecting by keys, dragging and tapping by pointer. It finishes by clamping and applying
		// the map offset.
		long curTime = PageMain.getCurTime();
		isDrawScene = true;

		BaseRes.resetLayer(mapName);

		int mapW = BaseRes.getMapW(mapName);
		int mapH = BaseRes.getMapH(mapName);

		// Screen position of the selection before this frame's input; the recentre key below
		// builds on it.
		int selectBuildX = getSelectBuildX(curRow, curCol);
		int selectBuildY = getSelectBuildY(curRow, curCol);

		int[] leftRightKey = World.getLeftRightSoftKey();

		boolean isPlay = true;

		// Widgets and auto-selection are skipped while the map is being dragged or scrolled, and
		// the widgets run only when Chat.run() returns 0.
		if (dragDir == 0) {
			if (Chat.run() == 0) {
				// The online gift entry only reacts while TaskManage reports a remaining time
				// other than -1.
				if (TaskManage.getOnlineRemainTime() != -1L
						&& World.runOnLineBag() == 1) {
					TaskManage.setTaskEntrance((byte) 2);
					TaskManage.reqFlushTaskList();
					UtilAPI
							.initComConnectTip(SentenceExtraction
									.getSentenceByTitle(55, "di_联网获取信息",
											null));
				}

				// When the head widget takes the input, the frame ends here, so this frame's
				// offset clamp and sprite updates are skipped.
				if (World.runHead() == 1) {
					return;
				}

				World.runLeftKey();
				World.runMiniMap(1);
				World.runForeUI_TackCom();

				// A result of 0 or more means the dropdown opened; from then run() drives the
				// panel until it returns -1.
				if (FiefScene.runRightKeyMenu() >= 0) {
					status = STATUS_RIGHTMENU;
				}

				// 运行底部按键
				int kuang = World.runButtomKey();
				// Bottom bar buttons come back as 100+n: 0 expedition, 1 fief picker, 2 country, 3
				// depot, 4 battlefield. Storing the temp status first lets those pages return
				// here.
				if (kuang >= 100) {
					kuang -= 100;
					if (kuang == 0) {
						PageMain.setTempStatus(PageMain.getStatus());
						Expedition.init(curFiefId);
						initUIMenu(21);
					} else if (kuang == 1) {
						FiefManager.initComListChoose(0, 0);
						initUIMenu(22);
					} else if (kuang == 2) {
						PageMain.setTempStatus(PageMain.getStatus());
						PageMain.setStatus(PageMain.STATUS_COUNTRY);
						CountryManager.init();
					} else if (kuang == 3) {
						valneRen.gameHD.DepotManage.init();
					} else if (kuang == 4) {
						PageMain.setTempStatus(PageMain.getStatus());
						PageMain.setStatus(PageMain.STATUS_BATTLEFIELD);
						BattleField.init(0, 0);
					}
				}
			}

			// When inField returns 1 for the selection against the screen less a 30 px margin, the
			// selection jumps to the candidate nearest the screen centre by Manhattan distance.
			// Candidates are the hall and unlocked plots for which inField returns 2; len starts
			// at 2000, so a candidate 2000 px or more away never wins.
			int x = SCREEN_W / 2;
			int y = SCREEN_H / 2;

			int len = 2000;

			if (BaseUtil.inField(selectBuildX, selectBuildY + buttomH / 2, 5,5, 30, 30, SCREEN_W - 60, SCREEN_H - 60) == 1) {
				int xx = getSelectBuildX(-1, 0);
				int yy = getSelectBuildY(-1, 0);

				if (BaseUtil.inField(xx - buttomW / 2, yy, buttomW, buttomH, 30, 30, SCREEN_W - 60, SCREEN_H - 60) == 2) {
					len = BaseMath.abs(xx - x) + BaseMath.abs(yy - y);
					curRow = -1;
				}

				for (int i = 0; i < build_idxs.length; i++) {
					for (int j = 0; j < build_idxs[i].length; j++) {
						xx = getSelectBuildX(i, j);
						yy = getSelectBuildY(i, j);
						if (isLock[i][j])
							continue;
						if (BaseUtil.inField(xx - buttomW / 2, yy, buttomW, buttomH, 30, 30, SCREEN_W - 60, SCREEN_H - 60) == 2) {
							int dis = BaseMath.abs(xx - x)
									+ BaseMath.abs(yy - y);
							if (dis < len) {
								len = dis;
								curRow = i;
								curCol = j;
							}
						}
					}
				}
			}
		}

		if (Chat.isChatShowLaunched() == 0) {
			// 长按键盘移动
			if (BaseInput.isSteadyKeyPressed(4)) {
				// Held keys 4, 8, 1 and 2 scroll the map 20 px per frame once KETSTEADY_DELAY has
				// passed, and set dragDir so scene UI hides while scrolling.
				if (tempKeySteadyTime == -1) {
					tempKeySteadyTime = curTime;
				} else {
					if (curTime - tempKeySteadyTime > KETSTEADY_DELAY) {
						mapOffX -= 20;
						dragDir = 1;
					}
				}
			} else if (BaseInput.isSteadyKeyPressed(8)) {
				if (tempKeySteadyTime == -1) {
					tempKeySteadyTime = curTime;
				} else {
					if (curTime - tempKeySteadyTime > KETSTEADY_DELAY) {
						mapOffX += 20;
						dragDir = 1;
					}
				}
			} else if (BaseInput.isSteadyKeyPressed(1)) {
				if (tempKeySteadyTime == -1) {
					tempKeySteadyTime = curTime;
				} else {
					if (curTime - tempKeySteadyTime > KETSTEADY_DELAY) {
						mapOffY -= 20;
						dragDir = 1;
					}
				}
			} else if (BaseInput.isSteadyKeyPressed(2)) {
				if (tempKeySteadyTime == -1) {
					tempKeySteadyTime = curTime;
				} else {
					if (curTime - tempKeySteadyTime > KETSTEADY_DELAY) {
						mapOffY += 20;
						dragDir = 1;
					}
				}
			}
			// 单键操作
			else if (BaseInput.isSingleKeyPressed(4) == true) {
				// Single presses step the selection. move() leaves it unchanged for a locked plot
				// or one not reported as 2 on screen, and a chime plays whenever the plot now
				// selected has status 2.
				tempKeySteadyTime = -1;
				// Requires row 1 or more, so this key never moves from row 0 to the hall.
				if (curRow > 0) {
					move(curRow - 1, curCol);
					int idx = Fief.getBuildIdx(curFiefIdx, build_idxs[curRow][curCol]);
					if (Fief.getBuildStatus(curFiefIdx, idx) == 2 && isPlay) {
						MusicUseList.MusicPlayUtil(1, 1, "menu.mid", 1);
					}
				}
			} else if (BaseInput.isSingleKeyPressed(8) == true) {
				tempKeySteadyTime = -1;
				if (curRow < build_idxs.length - 1) {
					move(curRow + 1, curCol);
					// From the hall, move(0, curCol) may be refused and leave curRow at -1, so the
					// status lookup then falls back to build index 0.
					int idx = curRow >= 0 ? Fief.getBuildIdx(curFiefIdx, build_idxs[curRow][curCol]) : 0;
					if (Fief.getBuildStatus(curFiefIdx, idx) == 2 && isPlay) {
						MusicUseList.MusicPlayUtil(1, 1, "menu.mid", 1);
					}
				}
			} else if (BaseInput.isSingleKeyPressed(1) == true) {
				tempKeySteadyTime = -1;
				// Key 1 at column 0, or while on the hall, selects the hall.
				if (curCol == 0 || curRow == -1) {
					curRow = -1;
					if (Fief.getBuildStatus(curFiefIdx, 0) == 2 && isPlay) {
						MusicUseList.MusicPlayUtil(1, 1, "menu.mid", 1);
					}
				} else if (curCol > 0) {
					move(curRow, curCol - 1);
					int idx = Fief.getBuildIdx(curFiefIdx, build_idxs[curRow][curCol]);
					if (Fief.getBuildStatus(curFiefIdx, idx) == 2 && isPlay) {
						MusicUseList.MusicPlayUtil(1, 1, "menu.mid", 1);
					}
				}
			} else if (BaseInput.isSingleKeyPressed(2) == true) {
				tempKeySteadyTime = -1;
				// Key 2 from the hall jumps to row 1 directly, keeping the previous curCol and
				// skipping move()'s lock and visibility checks.
				if (curRow == -1) {
					curRow = 1;
					if (Fief.getBuildStatus(curFiefIdx, 0) == 2 && isPlay) {
						MusicUseList.MusicPlayUtil(1, 1, "menu.mid", 1);
					}
				} else if (curCol < build_idxs[curRow].length - 1) {
					move(curRow, curCol + 1);
					int idx = Fief.getBuildIdx(curFiefIdx, build_idxs[curRow][curCol]);
					if (Fief.getBuildStatus(curFiefIdx, idx) == 2 && isPlay) {
						MusicUseList.MusicPlayUtil(1, 1, "menu.mid", 1);
					}
				}
			}
			else if (BaseInput.isSingleKeyPressed(65536) == true) {
				// Centres the map on the selection, adding half a base height vertically, then
				// clamps. The building UI opens only if inField does not return 1 for the
				// pre-centring screen position.
				int toMapOffX = selectBuildX + mapOffX;
				int toMapOffY = selectBuildY + mapOffY;
				mapOffX = toMapOffX - SCREEN_W / 2;
				mapOffY = toMapOffY + buttomH / 2 - SCREEN_H / 2;

				// 检测地图坐标边界
				if (mapOffX < 0)
					mapOffX = 0;
				if (mapOffX + SCREEN_W > mapW)
					mapOffX = mapW - SCREEN_W;
				if (mapOffY < 0)
					mapOffY = 0;
				if (mapOffY + SCREEN_H > mapH)
					mapOffY = mapH - SCREEN_H;

				if (BaseUtil.inField(selectBuildX - buttomW, selectBuildY,
						buttomW * 2, buttomH, 0, 0, SCREEN_W, SCREEN_H) != 1)
					initUIMenu(0);
			} else if (dragDir == 0
					&& (BaseInput.isSingleKeyPressed(131072) || BaseInput
							.isPointerAction(1, leftRightKey[0],
									leftRightKey[1], leftRightKey[2],
									leftRightKey[3]))) {
				// Key 131072, or a tap inside the left soft-key rectangle from World, opens the
				// main menu; this is ignored while dragging.
				World.setLeftRightSoftSelectStatus(0);
				status = STATUS_MAINMENU;
				World.initMainMenu();
			} else if (dragDir == 0
					&& (BaseInput.isSingleKeyPressed(262144) || BaseInput
							.isPointerAction(1, leftRightKey[4],
									leftRightKey[1], leftRightKey[2],
									leftRightKey[3]))) {
				// Key 262144, or a tap on the right soft key (same y, width and height, x from
				// leftRightKey[4]), starts SceneLoading(2), but only while the page status is
				// STATUS_FIEF_MAP.
				if (PageMain.getStatus() == PageMain.STATUS_FIEF_MAP) {
					SceneLoading.init(2);
				}
			} else if (dragDir == 0
					&& BaseInput.isSingleKeyPressed(8192)) {
				// Cycles setting 6 through 0, 1, 2 and back to 0, which flushUIShow turns into
				// which overlays show.
				int i = GameManager.getGameSet(6);
				i++;
				if (i > 2) {
					i = 0;
				}
				GameManager.setGameSet(6, i);
			}
			// 指针操作
			else {
				// dragDir clears every frame and is set again only while the pointer is held
				// (action 8), so releasing ends the drag at once.
				dragDir = 0;
				int x = BaseInput.getPointX();
				int y = BaseInput.getPointY();

				if (BaseInput.isPointerAction(8, 0, 0, SCREEN_W, SCREEN_H)) {
					dragDir = 1;
					// First frame of a hold: records the start point and time, and picks as the
					// tap candidate the first unlocked plot in each row for which inField does not
					// return 1. The break leaves only the inner loop, so a later row can replace
					// it.
					if (tempPointX == -1) {
						tempPointX = x;
						tempPointY = y;
						startPointX = x;
						startPointY = y;
						dragTime = curTime;
						for (int i = 0; i < build_idxs.length; i++) {
							for (int j = 0; j < build_idxs[i].length; j++) {
								if (BaseUtil.inField(getSelectBuildX(i, j)
										- buttomW / 2, getSelectBuildY(i, j)
										+ buttomH / 4, buttomW, buttomH / 2,
										startPointX, startPointY, 1, 1) == 1
										|| isLock[i][j]) {
									continue;
								}
								tempPointRow = i;
								tempPointCol = j;
								curRow = i;
								curCol = j;
								break;
							}
						}
					} else {
						// Later frames move the offset against the pointer, so content follows the
						// finger: moving the pointer 10 px right lowers mapOffX by 10.
						mapOffX = mapOffX + (tempPointX - x);
						mapOffY = mapOffY + (tempPointY - y);

						tempPointX = x;
						tempPointY = y;
					}
					// A hold of 200 ms or more, or a move over 50 px from the start on either
					// axis, cancels the pending tap.
					if (curTime - dragTime >= DRAG_ACT_DELAY) {
						tempPointCol = -1;
					}
					if (BaseMath.abs(x - startPointX) > 50
							|| BaseMath.abs(y - startPointY) > 50) {
						tempPointCol = -1;
					}
				} else {
					// Clearing the last point makes the next hold start fresh instead of jumping
					// by the old delta.
					tempPointX = -1;
					tempPointY = -1;
					// A pending tap whose release leaves getPointX at -1 opens the building UI for
					// the plot chosen when the hold began.
					if (tempPointCol != -1 && x == -1) {
						initUIMenu(0);
						tempPointCol = -1;
					} else if (BaseInput.isPointerAction(
							1, getSelectBuildX(-1, 0)
									- buttomW, getSelectBuildY(-1, 0),
							buttomW * 2, 110)) {
						tempPointRow = -1;
						tempPointCol = 0;
						curRow = -1;
						curCol = 0;
						int st = Fief.getBuildStatus(curFiefIdx, 0);
						if (st == 2 && isPlay) {
							MusicUseList.MusicPlayUtil(1, 1, "menu.mid",
									1);
						}
					} else {
						// A tap on the lower half of an unlocked plot's base selects it and
						// records it as the tap candidate.
						for (int i = 0; i < build_idxs.length; i++) {
							for (int j = 0; j < build_idxs[i].length; j++) {
								if (isLock[i][j])
									continue;
								if (BaseInput.isPointAction(
										1,
										getSelectBuildX(i, j) - buttomW / 2,
										getSelectBuildY(i, j) + buttomH / 4,
										buttomW, buttomH / 2)) {
									startPointX = x;
									startPointY = y;
									tempPointRow = i;
									tempPointCol = j;
									curRow = i;
									curCol = j;
									int idx = Fief.getBuildIdx(curFiefIdx,
											build_idxs[curRow][curCol]);
									if (Fief.getBuildStatus(curFiefIdx, idx) == 2
											&& isPlay == true) {
										MusicUseList.MusicPlayUtil(1, 1,
												"menu.mid", 1);
									}
									break;
								}
							}
						}
					}
				}
			}
		}
		// Names, progress bars and overlays hide while the map moves.
		if (dragDir == 1) {
			isDrawScene = false;
		}

		// Clamp again after all movement so drags and held keys cannot push past the map edge.
		if (mapOffX < 0)
			mapOffX = 0;
		if (mapOffX + SCREEN_W > mapW)
			mapOffX = mapW - SCREEN_W;
		if (mapOffY < 0)
			mapOffY = 0;
		if (mapOffY + SCREEN_H > mapH)
			mapOffY = mapH - SCREEN_H;

		BaseRes.setMapOffX(mapName, mapOffX);
		BaseRes.setMapOffY(mapName, mapOffY);

		BaseRes.runActLayer(mapName);

		BaseRes.runSprite(buildSelect);
		BaseRes.runSprite(buildSelect1);

		// With no stored fief capture, the back buffer is prepared here so draw() has one to
		// capture into.
		if (UIHandler.isFiefCapture() == false) {
			UIHandler.initBakBufImage(true);
		}
	}

	// //////////////////////////////////////////////////////画地图////////////////////////////////////////////////////
	static void drawMap() {
		// Draws the map layers, then the hall (row -1) with its name, level, progress and effects,
		// then the 24 plots in row order so later rows overlap earlier ones. Widgets are added
		// last, and only while isDrawScene is set.
		isDrawMap = true;
		BaseRes.drawMap(mapName);
		BaseRes.drawActLayer(mapName, SCREEN_W, SCREEN_H);

		boolean isSelect = (curRow == -1);

		int x = hallPosX - mapOffX;
		int y = hallPosY - mapOffY;

		// 绘制名字，等级
		drawBuildSpr(0, x, y);
		// The hall name sits 110+32 px above the hall anchor plus the bar's own height; its level
		// badge sits 7 px above the anchor.
		drawBuildName(0, x - nameBakW / 2, y - 110 - 32 - nameBakH, isSelect);
		drawLv(x - lvBakW / 2, y - lvBakH - 7, Fief.getBuildLevels(curFiefIdx,
				0), isSelect);

		// 绘制升级，拆除进度条
		int idx = Fief.getBuildStatus(curFiefIdx, 0);
		// Status 2 or 3 shows a progress bar; see drawBuildLevelUpOrDesttoyState for how the two
		// differ.
		if (idx == 2 || idx == 3) {
			drawBuildLevelUpOrDesttoyState(-1, -1);
		}

		// 特效
		drawBuildEnd(-1, -1);

		if (isSelect == true) {
			// The hall uses selection animation 6 and plots use 4, so the highlight differs
			// between them.
			BaseRes.moveSprite(buildSelect, x, y - 55 + 7);
			BaseRes.playSprite(buildSelect, 6, -1);
			BaseRes.drawSprite(buildSelect, 0);
			BaseRes.moveSprite(buildSelect1, x, y - 55 - 20);
			if (quality != 2) {
				BaseRes.drawSprite(buildSelect1, 0);
			}
		}

		// 绘制土地
		for (int i = 0; i < build_idxs.length; i++) {
			for (int j = 0; j < build_idxs[i].length; j++) {
				drawBuild(i, j);
			}
		}

		// 绘制ui
		if (isDrawScene == true) {
			// 聊天
			if (Chat.isChatShowLaunched() == 1) {
				
			}
			// 正常显示
			else {
				// While the chat panel is launched, only Chat.draw() runs; otherwise the shared
				// widgets draw in this order, with the bottom bar over the map and the quick panel
				// over the bottom bar.
				World.drawMiniMap(1);

				if (isShowHead == true) {
					World.drawHead();
					if (TaskManage.getOnlineRemainTime() != -1L) {
						World.drawOnLineBag();
					}
				}

				// 坐标
				World.drawTop();

				// 左软键
				if(isShowLeftKey == true){
					World.drawLeftKey();
				}
				
				int idx3 = 3001;

				// The bottom bar's second image switches from 3001 to 1762 whenever an overlay
				// status is active.
				if (status != STATUS_MAP)
					idx3 = 1762;

				// 底背景
				World.drawButtom(2998, idx3, true);

				if (isShowRightKey == true) {
					FiefScene.drawRightKeyMenu();
				}

				World.drawForeUI_TackCom();
			}

			Chat.draw();
		}
	}

	// 获得地图绘制状态
	public static boolean isDrawMap() {
		// True only if drawMap ran since the current draw() began.
		return isDrawMap;
	}

	// //////////////////////////////////////////////////////ui展示辅助////////////////////////////////////////////////////
	static void flushUIShow() {
		// Recomputes the overlay flags each frame. Setting 6 = 0 shows minimap, head, left key and
		// quick panel; 1 shows minimap and head; 2 shows none. Quality 2 hides all four, and in
		// the main menu all stay off unless quality is 0.
		fiefShowSet = GameManager.getGameSet(6);
		quality = GameManager.getGameSet(2);

		isShowMiniMap = false;
		isShowHead = false;
		isShowLeftKey = false;
		isShowRightKey = false;
		
		if(status == STATUS_MAINMENU && quality != 0){
			return;
		}

		// 是否显示坐标小地图
		if (fiefShowSet != 2
				&& quality != 2) {
			isShowMiniMap = true;
		} else {
			isShowMiniMap = false;
		}

		// 是否显示头像
		if (fiefShowSet != 2
				&& quality != 2) {
			isShowHead = true;
		} else {
			isShowHead = false;
		}

		// 是否显示左软键
		if (fiefShowSet == 0
				&& quality != 2) {
			isShowLeftKey = true;
		} else {
			isShowLeftKey = false;
		}

		// 是否显示右快捷键
		if (fiefShowSet == 0
				&& quality != 2) {
			isShowRightKey = true;
		} else {
			isShowRightKey = false;
		}
	}

	// 是否显示坐标小地图
	static boolean isShowMiniMap() {
		// Reports the flag flushUIShow set this frame.
		return isShowMiniMap;
	}

	// //////////////////////////////////////////////////////绘制建筑////////////////////////////////////////////////////
	static void drawBuild(int row, int col) {
		// Draws one plot at its diagonal screen position, skipping it when selectBuildFieldType
		// returns 1. Unlocked plots add their building by status (0 shows base only, 1 the
		// building, 2 and 3 the building plus progress), labels, end effects and recruit/research
		// overlays; the selection is drawn last so it sits on top.
		boolean isSelect = row == curRow && col == curCol;

		int x = build_Poss[row][0] - xAdd * col - mapOffX;
		int y = build_Poss[row][1] + yAdd * col - mapOffY;

		if (selectBuildFieldType(row, col) != 1) {
			// 底
			if (isLock[row][col] == true) {
				// The base is drawn twice: frame 0 at x and a copy with draw flag 2 at x -
				// buttomW.
				BaseRes.drawPng(BUILDBUTTOM_LOCK, x, y, 0);
				BaseRes.drawPng(BUILDBUTTOM_LOCK, x - buttomW, y, 2);
			} else {
				BaseRes.drawPng(BUILDBUTTOM_UNLOCK, x, y, 0);
				BaseRes.drawPng(BUILDBUTTOM_UNLOCK, x - buttomW, y, 2);

				// 建筑
				int idx = Fief.getBuildIdx(curFiefIdx, build_idxs[row][col]);
				byte buildType = Fief.getBuildType(curFiefIdx, idx);
				byte buildlv = Fief.getBuildLevels(curFiefIdx, idx);
				int buildStatus = Fief.getBuildStatus(curFiefIdx, idx);

				// 绘制名字，等级
				int x1 = x - nameBakW / 2;
				int y1 = y - 20 - nameBakH;

				if (buildStatus != 0) {
					if (buildStatus == 1) {
						drawBuildSpr(build_idxs[row][col], x, y + buttomH - 5);
					} else if (buildStatus == 2 || buildStatus == 3) {
						drawBuildSpr(build_idxs[row][col], x, y + buttomH - 5);
						drawBuildLevelUpOrDesttoyState(row, col);
					}
				}

				// Name and level labels hide while the map moves or the action menu is open.
				if (buildStatus != 0 && isDrawScene == true) {
					drawBuildName(buildType, x1, y1, isSelect);
					drawLv(x - lvBakW / 2, y + buttomH - lvBakH - 7, buildlv,
							isSelect);
				}

				drawBuildEnd(row, col);

				// 征兵贴图
				String name = "buildShowSpr" + "recruite" + idx;
				// The recruit overlay sprite is created per build index only while
				// getBarrackStatus returns non-null, and cleared otherwise. Its animation starts
				// only when newSprite returns 0.
				if (Fief.getBarrackStatus(curFiefIdx, idx) != null) {
					if (BaseRes.newSprite(name, 3031, 0, 0, false) == 0) {
						BaseRes.playSprite(name, 0, -1);
					}
					BaseRes.runSprite(name);
					BaseRes.moveSprite(name, x, y + buttomH / 2);
					BaseRes.drawSprite(name, 0);
				} else {
					BaseRes.clearSprite(name, false);
				}

				name = buildShowSprName + "research" + idx;
				// The research overlay works the same way, keyed by Fief.isResearching on the
				// build id.
				if (Fief.isResearching(Fief.getBuildId(curFiefIdx, idx))) {
					if (BaseRes.newSprite(name, 3032, 0, 0, false) == 0) {
						BaseRes.playSprite(name, 0, -1);
					}
					BaseRes.runSprite(name);
					BaseRes.moveSprite(name, x, y + buttomH / 2);
					BaseRes.drawSprite(name, 0);
				} else {
					BaseRes.clearSprite(name, false);
				}
			}
			if (isSelect) {
				BaseRes.playSprite(buildSelect, 4, -1);
				// The selection point is nudged 5 px right and 3 px up from the base centre, with
				// the second sprite 20 px above it.
				x = getSelectBuildX(curRow, curCol) + 5;
				y = getSelectBuildY(curRow, curCol) + buttomH / 2 - 3;

				BaseRes.moveSprite(buildSelect, x, y);
				BaseRes.moveSprite(buildSelect1, x, y - 20);

				BaseRes.drawSprite(buildSelect, 0);
				if (quality != 2) {
					BaseRes.drawSprite(buildSelect1, 0);
				}
			}
		}
	}

	// 升级，拆除
	static void drawBuildLevelUpOrDesttoyState(int row, int col) {
		// Draws the work animation and progress bar of a building in status 2 or 3; row -1 means
		// the hall (build index 0, id 0, cached tempHallStatus). Nothing is drawn while scene UI
		// is hidden.
		if (isDrawScene == false) {
			return;
		}

		int tempStatus = tempHallStatus;
		int tempLv = 0;

		int x = hallPosX - mapOffX;
		int y = hallPosY - mapOffY - 110;
		int y1 = y - 32 - nameBakH;

		int idx = 0;
		byte buildId = 0;
		if (row != -1) {
			x = build_Poss[row][0] - xAdd * col - mapOffX;
			y = build_Poss[row][1] + yAdd * col - mapOffY;
			y1 = y - 20 - nameBakH;

			idx = Fief.getBuildIdx(curFiefIdx, build_idxs[row][col]);
			buildId = build_idxs[row][col];

			tempStatus = tempBuildStatus[row][col];
			tempLv = tempBuildLevel[row][col];
		}

		int buildStatus = Fief.getBuildStatus(curFiefIdx, idx);
		byte buildType = Fief.getBuildType(curFiefIdx, idx);
		byte buildLv = Fief.getBuildLevels(curFiefIdx, idx);

		// Two work sprites per building; when isPlaying returns 1, sprite 0 restarts with
		// animation 1 if the cached status is 0, or 2 otherwise, and sprite 1 with animation 0.
		for (int k = 0; k < 2; k++) {
			String name = buildShowSprName + buildId + k;
			BaseRes.newSprite(name, BUILD_SHOW_SPRITE, 0, 0);
			if (BaseRes.isPlaying(name) == 1) {
				if (tempStatus == 0) {
					BaseRes.playSprite(name, k == 0 ? 1 : 0, -1);
				} else {
					BaseRes.playSprite(name, k == 0 ? 2 : 0, -1);
				}
			}
			BaseRes.moveSprite(name, x, y + buttomH);
			BaseRes.runSprite(name);
			BaseRes.drawSprite(name, 0);
		}

		// 绘制进度条
		int timeSum = Fief.getBuildUpgradeNeed_time(buildType, buildLv
				+ (buildStatus == 3 ? 0 : 1));
		// Remaining time comes in ms and becomes whole seconds here.
		int timeLeft = Fief.getBuildRemainTime(curFiefIdx, idx) / 1000;
		if (buildStatus == 3) {
			timeSum /= 2;
		}
		UtilAPI.drawLoading2(x - buttomW / 2, y1 + nameBakH + 2, buttomW, 
				(buildStatus == 2 ? (timeSum - timeLeft) * 100 : timeLeft * 100) / timeSum, 3);
		// The time readout is centred as if 8 digits wide.
		UtilAPI
				.drawTime(timeLeft, 6,
						x - UtilAPI.getNumW(6) * 8 / 2, y1 + nameBakH + 2 + 4);
	}

	// 升级，拆除特效
	static void drawBuildEnd(int row, int col) {
		// Detects a status change against the cache and plays end effects; names are
		// "endSpr"+row+col plus 0 or 1, so the hall uses "endSpr-1-1". A change from cached status
		// 2 with a new level plays a chime and level-up effect (sprite 1, animation 4) and
		// rebuilds the building sprite. Every change plays effect sprite 0 (animation 3) and
		// stores the new status.
		String name = "endSpr" + row + col;

		int x = hallPosX - mapOffX;
		int y = hallPosY - mapOffY - 110;
		int tempStatus = tempHallStatus;
		// For the hall tempLv stays 0, so the level test passes whenever the hall's level is not
		// 0.
		int tempLv = 0;

		int idx = 0;
		byte buildId = 0;

		int buildStatus = Fief.getBuildStatus(curFiefIdx, 0);
		if (row != -1) {
			x = build_Poss[row][0] - xAdd * col - mapOffX;
			y = build_Poss[row][1] + yAdd * col - mapOffY;

			tempStatus = tempBuildStatus[row][col];
			tempLv = tempBuildLevel[row][col];

			idx = Fief.getBuildIdx(curFiefIdx, build_idxs[row][col]);
			buildId = build_idxs[row][col];
			buildStatus = Fief.getBuildStatus(curFiefIdx, idx);
		}

		if (tempStatus != buildStatus) {
			if (tempStatus == 2
					&& tempLv != Fief.getBuildLevels(curFiefIdx, idx)) {
				MusicUseList.MusicPlayUtil(1, 1, "choose.mp3", 1);
				BaseRes.newSprite(name + 1, BUILD_SHOW_SPRITE, 0, 0);
				BaseRes.playSprite(name + 1, 4, 0);

				byte buildType = Fief.getBuildType(curFiefIdx, idx);

				BaseRes.newSprite(buildShow + buildId,
						getBuildShowSprRes(buildType), 0, 0);

				byte level = Fief.getBuildLevels(curFiefIdx, idx);
				// Building sprite animations go up to 4, so levels above 4 reuse the level-4 look.
				if (level >= 4)
					level = 4;
				BaseRes.playSprite(buildShow + buildId, level, -1);
			}
			BaseRes.newSprite(name + 0, BUILD_SHOW_SPRITE, 0, 0);
			BaseRes.playSprite(name + 0, 3, 0);

			if (row != -1) {
				// Only the status cache is updated here; tempBuildLevel keeps the level from
				// initMap.
				tempBuildStatus[row][col] = (byte) buildStatus;
			} else {
				tempHallStatus = buildStatus;
			}
		}

		// An effect sprite is drawn and advanced while isPlaying returns 0, and cleared in the
		// frame it first returns 1.
		for (int k = 0; k < 2; k++) {
			if (BaseRes.isPlaying(name + k) == 0) {
				BaseRes.moveSprite(name + k, x, y + buttomH);
				BaseRes.drawSprite(name + k, 0);
				BaseRes.runSprite(name + k);

				if (BaseRes.isPlaying(name + k) == 1) {
					BaseRes.clearSprite(name + k, false);
				}
			}
		}
	}

	// 绘制名字
	static void drawBuildName(int buildType, int xx, int yy, boolean isSelect) {
		// 绘制方式
		if (quality == 0 || isSelect == true) {
			// Shown at quality 0 or for the selected building; the name image is centred on the
			// backing, so a 60 px name on a 100 px bar starts 20 px in.
			BaseRes.drawPng(BUILD_NAME_SHOW_BAK, xx, yy, 0);
			int res = Fief.getBuildNameShowResId(buildType);
			BaseRes.drawPng(res, xx + (nameBakW - BaseRes.getResWidth(res, 0))
					/ 2, yy + (nameBakH - BaseRes.getResHeight(res, 0)) / 2, 0);
		}
	}

	// 加载进来时，初始化建筑动画
	static boolean newBuildShowSpr(int buildId) {
		// Makes sure the building sprite for a build id exists and shows the right growth stage,
		// returning whether it can be drawn. It returns true when newSprite gives 0 or 2, which
		// restarts animation getBuildStage(level)-1. It returns false when newSprite gives 1 or
		// Fief reports a negative build id (no building).
		int idx = -1;
		byte pos = 0;
		int isInit = -1;
		int buildType;
		int level;
		int res;
		int stage;
		// The sprite name uses the build's stored position (pos).

		idx = Fief.getBuildIdx(curFiefIdx, buildId);
		if (Fief.getBuildId(curFiefIdx, idx) >= 0) {
			pos = Fief.getBuildPos(curFiefIdx, idx);
			buildType = Fief.getBuildType(curFiefIdx, idx);
			level = Fief.getBuildLevels(curFiefIdx, idx);

			// The name uses the stored position while drawBuildSpr moves the name built from the
			// id it passed, so the two agree when that position equals the id.
			String name = buildShow + pos;
			res = getBuildShowSprRes(buildType);
			idx = BaseRes.newSprite(name, res, 0, 0, true);
			BaseRes.setSpriteInfo(name, res);

			stage = Fief.getBuildStage(level) - 1;
			if (idx == 0) {
				BaseRes.playSprite(name, stage, -1);
				isInit = idx;
			} else if (idx == 1) {
				BaseUtil.print("");
			} else if (idx == 2) {
				BaseRes.playSprite(name, stage, -1);
				isInit = idx;
			}
		}
		return isInit == 0 || isInit == 2;
	}

	// 获得建筑资源id
	static int getBuildShowSprRes(int buildType) {
		// Uses Fief's resource for the type unless it is absent or quality is 2; then the default
		// for that type is taken from the parallel arrays. The loop does not stop at a match, so
		// the last match wins, and a type missing from buildTypes keeps Fief's resource.
		int res = Fief.getBuildShowResId(buildType);
		if (BaseRes.isResExist(res) == false || quality == 2) {
			for (int i = 0; i < buildTypes.length; i++) {
				if (buildTypes[i] == buildType) {
					res = defaultBuildShowSprResIds[i];
				}
			}
		}
		return res;
	}

	// 绘制建筑
	static void drawBuildSpr(int row, int x, int y) {
		// The parameter is a build id, not a grid row: 0 for the hall, and build_idxs values for
		// plots.
		String name = buildShow + row;

		if (newBuildShowSpr(row) == true) {
			BaseRes.moveSprite(name, x, y);
			BaseRes.runSprite(name);
			BaseRes.drawSprite(name, 0);
		}
	}

	// 绘制等级
	static void drawLv(int xx, int yy, int lv, boolean isSelect) {

		// Like the name, the level badge shows only at quality 0 or when selected, with the number
		// centred on the badge.
		if (quality == 0 || isSelect == true) {
			BaseRes.drawPng(BUILD_LEVEL_SHOW_BAK, xx, yy, 0);
			// 等级
			int numH = UtilAPI.getNumH(6);
			int numW = UtilAPI.getNumW(6, lv);
			UtilAPI.drawNum(6, lv, -1, xx
					+ (lvBakW - numW) / 2, yy + (lvBakH - numH) / 2, true);
		}
	}

	// //////////////////////////////////////////////////////ui菜单////////////////////////////////////////////////////
	static void initUIMenu(int type) {
		// Switches to STATUS_UI_MENU. Types 21 and 22 rely on the caller having prepared their
		// screen first (Expedition.init, initComListChoose). Any other type opens the building
		// screen for the selection (hall = index 0) with the temp page set to the fief map, or
		// stays on the map if the plot is locked.
		FiefScene.uiMenuType = type;
		status = STATUS_UI_MENU;

		if (FiefScene.uiMenuType == 21) {
		} else if (FiefScene.uiMenuType == 22) {
		} else {
			int idx = 0;
			if (curRow >= 0) {
				idx = Fief.getBuildIdx(curFiefIdx, build_idxs[curRow][curCol]);
			}

			if (curRow >= 0 && isLock[curRow][curCol] == true) {
				status = STATUS_MAP;
			}

			else {
				FiefManager.initBuild();
				FiefManager.buildStatusJump(curFiefId, idx);
				PageMain.setTempStatus(PageMain.STATUS_FIEF_MAP);
			}
		}
	}

	/**
	 * Runs whichever screen initUIMenu chose and returns to the map when it reports 0.
	 * Expedition's 1 jumps to FiefManager tab 2, and the picker's 1 switches fief.
	 */
	static void runUIMenu() {
		if (uiMenuType == 21) {
			int a = Expedition.run();
			if (a == 0) {
				status = STATUS_MAP;
			} else if (a == 1) {
				status = STATUS_MAP;
				PageMain.setTempStatus(PageMain.getStatus());
				FiefManager.init();

				FiefManager.setCurFiefId(curFiefId);
				PageMain.setStatus(PageMain.STATUS_FIEF);
				FiefManager.changeTabIdx(2);
			}
		} else if (uiMenuType == 22) {
			int a = FiefManager.runComListChoose();
			if (a == 0) {
				status = STATUS_MAP;
			} else if (a == 1) {
				status = STATUS_MAP;
				// An out-of-range picker index falls back to the first fief; init runs only when
				// the choice differs from the current fief, so re-picking the same fief keeps the
				// map as it is.
				long id = Fief.getId(0);
				if (FiefManager.getComListSelIdx() < Fief.getCurFiefs().length) {
					id = Fief.getId(FiefManager.getComListSelIdx());
				}
				if (id != curFiefId)
					init(id);
			}
		} else {
			if(FiefManager.runBuild() == 0){
				status = STATUS_MAP;
			}
		}
	}

	/**
	 * Draws the screen chosen by uiMenuType over the map.
	 */
	static void drawUIMenu() {
		if (uiMenuType == 21) {
			Expedition.draw();
		} else if (uiMenuType == 22) {
			FiefManager.drawComListChoose();
		} else
			FiefManager.drawBuild();
	}

	// //////////////////////////////////////////////////////移动建筑////////////////////////////////////////////////////
	static int getSelectBuildX(int row, int col) {
		// Screen x of a selection point: row -1 gives the hall; otherwise row 0, column 5 gives
		// 685-310 = 375 in map coordinates, minus mapOffX.
		if (row == -1) {
			return hallPosX - mapOffX;
		}
		return build_Poss[row][0] - xAdd * col - mapOffX;
	}

	/**
	 * The hall's y is 110 px above hallPosY so it matches where its labels and progress bar are
	 * drawn.
	 */
	static int getSelectBuildY(int row, int col) {
		if (row == -1) {
			return hallPosY - 110 - mapOffY;
		}
		return build_Poss[row][1] + yAdd * col - mapOffY;
	}

	/**
	 * Selects (row, col) only if the plot is unlocked and inField returns 2 for the lower half of
	 * its base against the whole screen. It returns false when the selection changed and true when
	 * it refused. Row must be 0–3 and col 0–5, which callers check before calling.
	 */
	static boolean move(int row, int col) {
		long curTime = PageMain.getCurTime();
		int x = getSelectBuildX(row, col);
		int y = getSelectBuildY(row, col);
		if (isLock[row][col] == false
				&& BaseUtil.inField(x - buttomW / 2, y + buttomH / 2, buttomW,
						buttomH / 2, 0, 0, SCREEN_W, SCREEN_H) == 2) {
			curRow = row;
			curCol = col;

			moveTimeCount = curTime;
			return false;
		}
		return true;
	}

	/**
	 * Tests a 2*buttomW-wide base box, centred on the plot, against the screen; drawBuild skips
	 * plots for which this returns 1.
	 */
	static int selectBuildFieldType(int row, int col) {
		int x = build_Poss[row][0] - xAdd * col - mapOffX;
		int y = build_Poss[row][1] + yAdd * col - mapOffY;
		return BaseUtil.inField(x - buttomW, y, buttomW * 2, buttomH, 0, 0,
				SCREEN_W, SCREEN_H);
	}

	// //////////////////////////////////////////////////////行动菜单////////////////////////////////////////////////////
	static void initMenu() {
		// Opens the action list for the selection and hides scene UI. The hall offers view/back; a
		// locked plot unlock/back; status 0 build/back; 1 view/upgrade/back; 2 view/speed
		// up/cancel speed-up/back; 3 view/cancel teardown/back.
		status = STATUS_ACTMENU;

		isDrawScene = false;
		curMenus = new int[] { 7 };
		if (curRow == -1) {
			curMenus = new int[] { 3, 7 };
		} else {
			if (isLock[curRow][curCol] == true) {
				curMenus = new int[] { 0, 7 };
			} else {
				int idx = Fief.getBuildIdx(curFiefIdx, build_idxs[curRow][curCol]);
				int buildStatus = Fief.getBuildStatus(curFiefIdx, idx);
				if (buildStatus == 0) {
					curMenus = new int[] { 1, 7 };
				} else if (buildStatus == 1) {
					curMenus = new int[] { 3, 2, 7 };
				} else if (buildStatus == 2) {
					curMenus = new int[] { 3, 4, 5, 7 };
				} else if (buildStatus == 3) {
					curMenus = new int[] { 3, 6, 7 };
				}
			}
		}

		CommandList.destroy(menuListName, false);
		int x = (SCREEN_W - (FONTHEIGHT * 4 + 40)) / 2;
		// The list is centred: each button adds its height plus 2 px, plus 10 px overall, so three
		// 30 px buttons give 3*32+10 = 106 px.
		int y = (SCREEN_H - (curMenus.length * (UtilAPI.getButtonHeight(7) + 2) + 10)) / 2;
		int w = FONTHEIGHT * 4 + 40;
		int h = curMenus.length * (UtilAPI.getButtonHeight(7) + 2) + 10;
		CommandList.newCmdList(menuListName, x, y, w, h);

		// Commands for all eight labels are created first; those offered are then recreated at
		// list width w and added in curMenus order.
		for (int i = 0; i < menuDecs.length; i++) {
			Command.newCmd(menuDecs[i], 7, menuRess[i], menuRessSel[i],
					menuDecs[i], FONTHEIGHT * 4 + 40);
		}

		for (int i = 0; i < curMenus.length; i++) {
			int f = curMenus[i];
			Command.newCmd(menuDecs[f], 7, menuRess[f], menuRessSel[f],
					menuDecs[f], w);
			CommandList.addCmd(menuListName, menuDecs[f]);
		}
	}

	static void runMenu() {
		// A returned id ending in "2" is treated as a confirm; the selected row maps back to an
		// action id through curMenus.
		String actinId = CommandList.run(menuListName, 3);
		// 使用
		if (actinId.endsWith("2")) {
			int actId = curMenus[(CommandList.getSelectIdx(menuListName))];
			// 解锁
			if (actId == 0) {
			}
			// 建造
			else if (actId == 1) {
			}
			// 升级
			else if (actId == 2) {
			}
			// 查看
			else if (actId == 3) {
			}
			// 加速
			else if (actId == 4) {
			}
			// 加速取消
			else if (actId == 5) {
			}
			// 拆除取消
			else if (actId == 6) {
			}

			// 返回
			else if (actId == 7) {
				// Back is the only action that changes state here, returning to the map with scene
				// UI restored.
				status = STATUS_MAP;
				isDrawScene = true;
			}
			// Input is cleared after any confirm so the same press does not also act on the map.
			BaseInput.clearState();
		}
	}

	static void drawMenu() {
		drawMap();

		short s[] = CommandList.getPosInfo(menuListName);
		// The frame box extends 5 px beyond the list on every side.
		UtilAPI.drawBox(4, s[0] - 5, s[1] - 5, s[2] + 10, s[3] + 10);
		CommandList.draw(menuListName, true);

	}

	// //////////////////////////////////////////////////////右键////////////////////////////////////////////////////
	static void resetRightShowTime(int delay) {
		// Only restamps showTime; the folding delay stays SHOWTIME_DELAY.
		showTime = PageMain.getCurTime();
	}

	/**
	 * Runs the quick panel and returns its state (-1, 0 or -2), which runMap and run() use to
	 * enter and leave STATUS_RIGHTMENU. A tap on the header opens the category list from -1, and
	 * from 0 or -2 returns to -1. Key 32768 cycles categories while not open. Tapping an icon row
	 * opens the matching fief page.
	 */
	static int runRightKeyMenu() {
		long curTime = PageMain.getCurTime();
		
		// Lays out the bar on first use: 60 px wide, as tall as image 1919, against the right
		// edge, a third of the way down.
		if (rightKeyW == 0) {
			rightKeyW = 60;
			rightKeyH = BaseRes.getResHeight(1919, 0);
			rightKeyX = SCREEN_W - rightKeyW;
			rightKeyY = SCREEN_H / 3;
		}
		boolean selTypeIconDown = false;
		
		if (isShowRightKey == true
				&& BaseInput.isPointerAction(1, rightKeyX, rightKeyY, rightKeyW, rightKeyH)) {
			if (rightKeyStatus == -1) {
				rightKeyStatus = 0;
				CommandList.destroy(keyListName, true);
				CommandList.newCmdList(keyListName, rightKeyX + rightKeyW - 80, rightKeyY
						+ rightKeyH, 80, UtilAPI
						.getButtonHeight(17)
						* keyTypes.length);
				for (int i = 0; i < keyTypes.length; i++) {
					String s = keyTypes[i];
					Command.newCmd(s, 0, -1, -1, s, 80);
					CommandList.addCmd(keyListName, s);
				}
				CommandList.setSelectIdx(keyListName, rightKeySelIdx);
			} else {
				rightKeyStatus = -1;
				showTime = curTime;
			}
			BaseInput.clearState();
		} else if(rightKeyStatus == -1 || rightKeyStatus == -2) {
			// Cycling wraps past the last category back to 0: with 4 categories, index 3 goes to
			// 0.
			if(BaseInput.isSingleKeyPressed(32768)) {
				rightKeySelIdx++;
				if(rightKeySelIdx>=keyTypes.length){
					rightKeySelIdx = 0;
				}

				rightKeyStatus = -1;
				showTime = curTime;
			}
			else if(rightKeyStatus == -1) {
				long[] gens = General.getFiefGenerals(curFiefId, rightKeySelIdx == 0 ? 0 : 1);

				// 无将领时点击打开将领管理
				if(rightKeySelIdx == 0 && gens.length == 0) {
					// With no generals, a tap on the placeholder image (last frame's selTypeIcon
					// size) opens the general manager instead of the icon rows.
					if(isShowRightKey == true && BaseInput.isPointerAction(1,
							SCREEN_W - selTypeIconW,
							rightKeyY + rightKeyH,
							selTypeIconW,
							selTypeIconH)) {
						FiefManager.init();

						if (GameManager.getClientUiLevel() == 1) {
							FiefManager.setCurFiefId(FiefNewScene.getCurFiefId());
						} else {
							FiefManager.setCurFiefId(curFiefId);
						}
						
						GeneralManager.init();
						
						rightKeyStatus = -1;
						BaseInput.clearState();
						
						return rightKeyStatus;
					}
				} else {
					if(isShowRightKey == true) {
						// Icon rows stack down from the bar bottom at selTypeIconH each, one row
						// per icon counted in the last draw.
						for(int i=0; i < selTypeIconNum; i++) {
							if(BaseInput.isPointerAction(1,
									SCREEN_W - selTypeIconW,
									rightKeyY + rightKeyH + selTypeIconH * i,
									selTypeIconW,
									selTypeIconH)) {
								selTypeIconDown = true;
								BaseInput.clearState();
								break;
							}
						}
					}
				}
			}
		}
		
		if (rightKeyStatus == 0) {
			if (BaseInput.isSingleKeyPressed(8)) {
				rightKeyStatus = -1;
				BaseInput.clearState();
				showTime = curTime;
			} else {
				// While the list is open, the chosen row becomes the category; a confirm closes
				// it, and so does any tap anywhere on screen after the list has handled it.
				String a = CommandList.run(keyListName, 3);
				rightKeySelIdx = CommandList.getSelectIdx(keyListName);
				if (a.endsWith("2")) {
					rightKeyStatus = -1;
					showTime = curTime;
				}

				if (BaseInput.isPointerAction(1, 0, 0,
						SCREEN_W, SCREEN_H)) {
					rightKeyStatus = -1;
					BaseInput.clearState();
				}
			}
		} else {
			// The generals category (index 0) never folds; the others fold to -2 once
			// SHOWTIME_DELAY passes without interaction.
			if(curTime - showTime >= SHOWTIME_DELAY && rightKeySelIdx != 0) {
				rightKeyStatus = -2;
			}
		}

		// An icon tap opens the fief page: category 0 goes to the general manager, and 1, 2 and 3
		// go to tabs 3, 4 and 5.
		if (selTypeIconDown == true) {
			{
				rightKeyStatus = -1;
				showTime = curTime;
				
				PageMain.setTempStatus(PageMain.getStatus());
				
				FiefManager.init();
				
				if (GameManager.getClientUiLevel() == 1) {
					FiefManager.setCurFiefId(FiefNewScene.getCurFiefId());
				} else {
					FiefManager.setCurFiefId(curFiefId);
				}
				
				PageMain.setStatus(PageMain.STATUS_FIEF);

				if(rightKeySelIdx == 0){
					GeneralManager.init();
				} else if(rightKeySelIdx == 1) {
					FiefManager.changeTabIdx(3);
				} else if(rightKeySelIdx == 2) {
					FiefManager.changeTabIdx(4);
				} else if(rightKeySelIdx == 3) {
					FiefManager.changeTabIdx(5);
				}
			}
		}
		
		return rightKeyStatus;
	}

	/**
	 * Draws the quick panel for its state: folded shows only the arrow 450 near the right edge;
	 * otherwise the bar with arrow 449 and the category label. When open, each label is centred
	 * and the selected one is boxed; when collapsed, the category's icons are listed.
	 */
	static void drawRightKeyMenu() {
		int arrowW = (BaseRes.getResWidth(449, 0));
		int arrowH = (BaseRes.getResHeight(449, 0));
		int xx = 0;
		int iconY = rightKeyY + rightKeyH;

		xx = rightKeyX;
		// 收起状态
		if (rightKeyStatus == -2) {
			int selIconX = SCREEN_W - arrowW - 5;
			xx = selIconX;
			World.drawCoorBak(selIconX, rightKeyY, rightKeyW);
			BaseRes.drawPng(450, SCREEN_W - arrowW - 5, rightKeyY
					+ (rightKeyH - arrowH) / 2, 0);
		} else {
			int selIconX = rightKeyX + 3;
			World.drawCoorBak(rightKeyX, rightKeyY, rightKeyW);
			BaseRes.drawPng(449, selIconX, rightKeyY + (rightKeyH - arrowH) / 2, 0);
	
			UtilAPI.drawStokeText(keyTypes[rightKeySelIdx], selIconX + arrowW + 5, rightKeyY + (rightKeyH - FONTHEIGHT) / 2,
					0x00b0ffdd, 0, 0);
			
			if (rightKeyStatus == 0) {
				short s[] = CommandList.getPosInfo(keyListName);
				UtilAPI.drawBox(9, s[0], s[1], s[2], s[3]);
				int h = UtilAPI.getButtonHeight(17);
				int yy = s[1];
				for (int i = 0; i < keyTypes.length; i++) {
					String str = keyTypes[i];
					int len = BasePaint.getStringWidth(str);
					UtilAPI.drawStokeText(str, s[0] + (s[2] - len) / 2, yy
							+ (h - FONTHEIGHT) / 2, 0x00f0dc81, 0x331700, 0);
					if (i == rightKeySelIdx) {
						UtilAPI.drawBox(3, s[0] - 1, yy - 3, s[2] + 2,
								h + 6);
					}
					yy += h;
				}
			} else if(rightKeyStatus == -1){
				// Rebuilds selTypeIconNum and the icon size for next frame's hit tests.
				selTypeIconNum = 0;
				int xx1 = 0;
				int yy = 0;
				int iconW = UtilAPI.getNumW(9);
				int iconH = UtilAPI.getNumH(9);
				int drawNumH = UtilAPI.getNumH(6);
				// 判断显示样式
				if(rightKeySelIdx == 0 || rightKeySelIdx == 3){
					xx1 = 0;
					yy = 0;
					
					long[] gens = General.getFiefGenerals(curFiefId, rightKeySelIdx == 0 ? 0 : 1);
					
					// 将领列表
					if (gens.length != 0) {
						for(int i=0; i < gens.length; i++) {
							// The icon is resolved from the general at this position in gens, on the
							// side gens was taken from.
							int idx = General.getIdx(rightKeySelIdx == 0 ? 0 : 1, (int) gens[i]);
							// The head icon is resolved from the general at this position in gens,
							// on the same side gens was taken from.
							short iconId = UtilAPI.getAsynchronousIcon(General.getHead(rightKeySelIdx == 0 ? 0 : 1, idx), 0);
							
							iconY = rightKeyY + rightKeyH + selTypeIconH * i;
							selTypeIconNum = i + 1;
							
							selTypeIconW = BaseRes.getResWidth(iconId, 0);
							selTypeIconH = BaseRes.getResHeight(iconId, 0);
							int drawIconX = SCREEN_W - selTypeIconW;
							
							// Lists show at most two icons; the third slot draws image 1966 and
							// stops, leaving selTypeIconNum at 3.
							if(i>1) {
								BaseRes.drawPng(1966, drawIconX + (selTypeIconW - BaseRes.getResWidth(1966, 0)) / 2, iconY, 0);
								break;
							}
							BaseRes.drawPng(iconId, drawIconX, iconY, 0);
							
							// Soldier counts are overlaid only for the generals category, not for
							// category 3.
							if (rightKeySelIdx == 0) {
								UtilAPI.drawNum(6,
										Army.getSoldierNumByGeneralId(gens[i]),
										-1, drawIconX + 2, iconY + selTypeIconH - drawNumH, true);
							}
								
							xx1 = drawIconX + (selTypeIconW - 2 * iconW) / 2;
							yy = iconY + selTypeIconH;
						}
					} else {
						// An empty general list shows placeholder 1967 for category 0 and 1965 for
						// category 3, and its size becomes the tap area runRightKeyMenu tests.
						int resId = 0;
						if (rightKeySelIdx == 0) {
							resId = 1967;
						} else {
							resId = 1965;
						}
						
						int drawIconX = rightKeyX + (rightKeyW - BaseRes.getResWidth(resId, 0)) / 2;
						iconY = rightKeyY + rightKeyH;
						
						selTypeIconW = BaseRes.getResWidth(resId, 0);
						selTypeIconH = BaseRes.getResHeight(resId, 0);
						
						BaseRes.drawPng(resId, drawIconX, iconY, 0);
						
						xx1 = drawIconX + (BaseRes.getResWidth(resId, 0) - iconW * 2) / 2;
						yy = iconY + BaseRes.getResHeight(resId, 0);
					}
				} else if(rightKeySelIdx == 1 || rightKeySelIdx == 2){
					// Category 1 lists idle soldier types and 2 wounded ones, each with its count;
					// an empty list draws placeholder 1965.
					byte[] at = rightKeySelIdx == 1 ? Fief.getSoldierTypes(curFiefIdx) : Fief.getHurtSoldierTypes(curFiefIdx);
					iconY = rightKeyY + rightKeyH;
					
					if(at.length == 0) {
						int resId = 1965;
						int drawIconX = rightKeyX + (rightKeyW - BaseRes.getResWidth(resId, 0)) / 2;
						BaseRes.drawPng(resId, drawIconX, iconY, 0);
					} else {
						for(int i=0; i < at.length; i++) {
							selTypeIconNum = i+1;
							
							int drawIconX = SCREEN_W - selTypeIconW;
							
							if(i>1) {
								BaseRes.drawPng(1966, drawIconX + (selTypeIconW - BaseRes.getResWidth(1966, 0)) / 2, iconY, 0);
								break;
							}
							
							short iconId = UtilAPI.getAsynchronousIcon(
										Soldier.getIcon_self(at[i]), 0);
							
							int num = 0;
							if (rightKeySelIdx == 1) {
								num = Fief.getSoldierNumBySoldierType(curFiefIdx, at[i]);
							} else {
								num = Fief.getHurtSoldierNumBySoldierType(curFiefIdx, at[i]);
							}
							
							selTypeIconW = BaseRes.getResWidth(iconId, 0);
							selTypeIconH = BaseRes.getResHeight(iconId, 0);

							BaseRes.drawPng(iconId, drawIconX, iconY, 0);
							
							UtilAPI.drawNum(6,
									num,
									-1, drawIconX + 2, iconY + selTypeIconH - drawNumH, true);
							
							iconY += selTypeIconH;
						}
					}
				}
			}
		}

		// At client UI level 0 a sign is drawn 8 px left of the bar, or of the arrow when folded.
		if (GameManager.getClientUiLevel() == 0) {
			UtilAPI.drawSign(11, 9, xx - 8, rightKeyY - 1);
		}
	}

	// //////////////////////////////////////////////////////提示////////////////////////////////////////////////////
	static void initTip() {
	}

	static void runTip() {

	}

	static void drawTip() {
	}
}
