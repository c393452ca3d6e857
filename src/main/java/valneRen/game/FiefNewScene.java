/*
 * Runs the fief map scene: it scrolls a building map, lets the player pick buildings, keeps
 * building, construction and decorative sprites in step with Fief data, and opens the sub-screens
 * those buildings and the front UI lead to. init picks a valid fief, rebuilds the building layout
 * through initScene, then switches the page status to this scene. After that, run and draw are
 * called each frame and branch on status: the live map (runScene/drawScene), a sub-UI chosen by
 * UI_status (runUI/drawUI), or the STATUS_TXOPENPF flow. All methods share static state:
 * curFiefId, mapoff_x/mapoff_y, build_pos, build_selected_idx, the hover fields and the per-slot
 * construction states. initScene must run before runMap, runBuild or drawBuild read that state.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.ArmyAction;
import valneRen.data.Country;
import valneRen.data.Fief;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.channel.FaceBookIOS;
import valneRen.game.channel.FacebookAndroid;
import valneRen.game.channel.MoZuan;
import valneRen.game.channel.Share;
import valneRen.game.channel.TencentOpenPf;
import valneRen.game.comUI.ItemList;
import valneRen.gameHD.ActiveDegree;
import valneRen.gameHD.ActivityModule;
import valneRen.gameHD.ArenaManage;
import valneRen.gameHD.FrontUI;
import valneRen.gameHD.FrontUI_M;
import valneRen.gameHD.NewHandGuide;
import valneRen.gameHD.TaskMainModule;

public class FiefNewScene {
	
	/**
	 * Starts at -1, meaning no fief chosen yet. init compares the requested id with this value to
	 * decide whether the map offset must be recentred.
	 */
	public static long curFiefId = -1;
	public static long getCurFiefId(){
		return curFiefId;
	}

	/**
	 * init sets this to false and runBuild sets it to true after its first full pass. draw only
	 * ends the back-buffer capture once it is true.
	 */
	public static boolean isAddBuildFinish;
	
	public static boolean isShowChallengeRegedit = false;
	
	/**
	 * Also forwards the id to FiefScene, so both scenes work on the same fief.
	 */
	public static void setCurFiefId(long curFiefId) {
		FiefNewScene.curFiefId = curFiefId;
		FiefScene.setCurFief(FiefNewScene.curFiefId);
	}
	
	/**
	 * A negative id, or one Fief.getIdx does not know, falls back to the first fief. For example,
	 * init(-1) uses Fief.getId(0). Only a real change of fief resets the offsets, so re-entering
	 * the same fief keeps the player's scroll position.
	 */
	public static void init(long fiefId){
		isAddBuildFinish = false;
		isNeedRedrawBakBufImage = true;
		// Keeps the caller's argument before the fallback. The page-status switch below tests it
		// against -1.
		long oldid = fiefId;
		if(fiefId < 0 || Fief.getIdx(fiefId) < 0){
			
			fiefId = Fief.getId(0);
		}
		if(fiefId != curFiefId){
			setCurFiefId(fiefId);
			// Both offsets at -1 is the value initScene checks before centring the view on the
			// hall.
			mapoff_x = -1;
			mapoff_y = -1;
		}

		FiefManager.setCurFiefId(curFiefId);
		initScene();
		status = getIsResetState() ? status_mainmenu : status;
		
		// The page status is left alone only when all three hold: the page is still at
		// STATUS_LOGO, init was called with -1, and LoginNew.isWpPlatForm returns true.
		if(PageMain.getStatus() != PageMain.STATUS_LOGO || oldid != -1 || !LoginNew.isWpPlatForm()) {
			PageMain.setTempStatus(PageMain.STATUS_NEWFIEF_MAP);
			PageMain.setStatus(PageMain.STATUS_NEWFIEF_MAP);
		}
		UIHandler.setSecondUIIsAlpha(true);
		UIHandler.initBakBufImage(true);
		// By this point fiefId has been replaced by the fallback, so it is -1 only when
		// Fief.getId(0) itself returned -1.
		if(fiefId != -1){
			// If a track whose name does not start with "map" is playing, the map music is
			// switched in. If nothing is playing, map1.mp3 is started on channel 0 at volume 100.
			// A map track that is already playing is left running.
			if(MusicUseList.getFileNow() != null && !MusicUseList.getFileNow().startsWith("map")){
				MusicUseList.playMapMusic();
			}else if (MusicUseList.getFileNow() == null){
				MusicUseList.MusicSetVolumeUtil(0, 100);
				MusicUseList.MusicPlayUtil(0, 1, "map1.mp3", 0);
			}
		}
		World.initOnLineBag();
		isFightLoading = false;	
		if(NewHandGuide.needGotoGuide() && fiefId != -1){
			NewHandGuide.init();
		}
		// Restores the default, so a later init returns to the map unless a caller clears this
		// first.
		setIsResetState(true);
		FrontUI.destroy();
	}
	
	/**
	 * Read by init to decide whether status is forced back to status_mainmenu.
	 */
	static boolean isResetState = true;
	
	public static boolean getIsResetState(){
		return isResetState;
	}
	
	public static void setIsResetState(boolean isReset){
		isResetState = isReset;
	}
	
	/**
	 * Values of status. status_mainmenu (0) is the live map; any value other than status_UI and
	 * STATUS_TXOPENPF also falls through to the map branch in run and draw.
	 */
	public static final byte status_mainmenu = 0;
	public static final byte status_UI = 1;
	public static final byte STATUS_TXOPENPF = 20;
	
	public static byte status;
	/**
	 * While true, run stops after the scene step, so no guide is started during fight loading.
	 */
	public static boolean isFightLoading;
	/**
	 * A pending common tip takes over the whole frame until runComTip returns a value of 0 or
	 * more; only FloatInfoFrame still runs. Otherwise the step matching status runs, followed by
	 * the guide checks.
	 */
	public static void run(){
		//分享
		Share.getShareIOS();
		FaceBookIOS.reqAward();
		if(UtilAPI.isTip()) {
			int result = UtilAPI.runComTip();
			if(result >= 0) {
				UtilAPI.setIsTip(false);
			}
		}else {
			BaseRes.clearPngData();
			if(status == status_UI){
				runUI();
			} else if(status == STATUS_TXOPENPF) {
				int result = TencentOpenPf.run();
				// A result of -1 from TencentOpenPf.run ends that flow and returns to the map.
				if(result == -1) {
					status = status_mainmenu;
				}
			}
			else {
				runScene();
			}
			
			// The guide checks below are skipped for this frame.
			if(isFightLoading) return;
			// A true result ends the frame before any later guide is tried, so guide 2 takes
			// priority over guides 6 and 7.
			if(Guide.setGuideStart((byte)2)) return;
			
			// Levels 5 to 9 try guide 6, and levels 10 to 15 try guide 7. Other levels start
			// neither.
			if(Role.getLevel() >= 5 && Role.getLevel() < 10){
				
				if(Guide.setGuideStart((byte)6)) return;
			}else if(Role.getLevel() >= 10 && Role.getLevel() < 16){
				
				if(Guide.setGuideStart((byte)7)) return;
			}		
			
		}
		//悬浮框
		FloatInfoFrame.run();
	}
	
	/**
	 * The map and its act layer are drawn first in every mode. In the UI and STATUS_TXOPENPF modes
	 * the scene comes from the cached back-buffer image, with the overlay drawn on top. In map
	 * mode the scene is drawn live.
	 */
	public static void draw(){
		Role.getCountryDutytype();
		UIHandler.captureBakBufImage();
		BaseRes.drawMap(FIEF_MAP);
		BaseRes.drawActLayer(FIEF_MAP, UIHandler.SCREEN_W, UIHandler.SCREEN_H);
		if(status == status_UI) {
			drawBakBufImage();
			drawUI();
		}else if(status == STATUS_TXOPENPF) {
			drawBakBufImage();
			UIHandler.drawBakBufImage();
			TencentOpenPf.draw();
		}else{
			// Marks the snapshot stale while on the map. The first UI frame after this captures a
			// fresh scene in drawBakBufImage.
			isNeedRedrawBakBufImage = true;
			drawScene();
		}
		//悬浮框
		FloatInfoFrame.draw();
		// Closes the capture opened at the top of draw, but only after runBuild has completed
		// once.
		if(isAddBuildFinish) UIHandler.endBakBufImage();

		
		if(UtilAPI.isTip()) {
			// The screen is darkened behind every tip except the one whose text equals sentence
			// 1938.
			if(!UtilAPI.getTipString().equals(SentenceExtraction.getSentenceByTitle(1938, "di_提示进入战斗", null))) {
				UIHandler.fillAlphaRect(0, 30, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
			}
			UtilAPI.setTipIsAlph(false);
			UtilAPI.drawComTip();
		}
		
	}
	public static boolean isNeedRedrawBakBufImage;
	/**
	 * When the snapshot is stale, the scene is drawn once into the back buffer with the current
	 * suspension tip hidden, then the tip is re-enabled. Every frame, including the capture frame,
	 * then draws the cached image, so drawScene is not rerun while a sub-UI is open.
	 */
	public static void drawBakBufImage() {
		if(isNeedRedrawBakBufImage){
			FrontUI_M.setIsDrawCurSusTip(false);
			isNeedRedrawBakBufImage = false;
			UIHandler.isCapturing = true;
			UIHandler.captureBakBufImage();
			drawScene();
			UIHandler.endBakBufImage();
			FrontUI_M.setIsDrawCurSusTip(true);
		}
		UIHandler.drawBakBufImage();
	}
	/**
	 * Frees the fief building sprites, the three soldier formations and the construction overlays.
	 * The fixed-building sprites, bird, patrols and SOLDIER group are not cleared here.
	 */
	public static void destroy(){
		destroyBuild(true);
		destroyMapSpirite();
		destroyBuildState();
	}
	/**
	 * Read by initScene and passed to initBuild, which clears the fief building sprites first when
	 * it is true.
	 */
	public static boolean isDestroyBuild;
	public static void setDestroyBuild(boolean isDestroyBuild){
		FiefNewScene.isDestroyBuild = isDestroyBuild;
	}
	/**
	 * build_pos is rebuilt from literals on every call and each entry is shifted by +322, +240.
	 * Shifting the old array instead would add the shift again on each init. For example, the hall
	 * {825, 396, 200, 200} becomes {1147, 636, 200, 200}. Until initScene runs, build_pos holds
	 * the unshifted values from its field initializer.
	 */
	public static void initScene(){
		
		build_pos = new short[][]{
				{710, 185, 140, 140},
				{465, 259, 140, 140},
				{614, 294, 140, 140},
				{1005, 269, 140, 140},
				{1001, 459, 140, 140},
				{1215, 458, 140, 140},
				{1060, 560, 140, 140},
				{933, 702, 140, 140},
				{1104, 802, 140, 140},
				{355, 876, 160, 180},
				{825, 396, 200, 200},
				{431, 458, 156, 78},
				{334, 510, 156, 78},
				{240, 557, 156, 78},
				{527, 506, 156, 78},
				{429, 554, 156, 78},
				{335, 603, 156, 78},
				{655, 568, 156, 78},
				{557, 617, 156, 78},
				{463, 667, 156, 78},
				{750, 615, 156, 78},
				{652, 665, 156, 78},
				{559, 713, 156, 78}
		};
		// Each row is replaced by a new array. Width and height are kept; only the centre moves.
		int build_len = build_pos.length;
		for(int i=0; i<build_len; i++){
			short[] build_posTemp = build_pos[i];
			build_pos[i] = new short[]{(short)(build_posTemp[0] + 322), (short)(build_posTemp[1] + 240), build_posTemp[2], build_posTemp[3]};
		}
		// Centres the view on the hall when init asked for a recentre. For example, on a 960 by
		// 640 screen the offsets become 1147 - 480 = 667 and 636 - 320 = 316.
		if(mapoff_x == -1 && mapoff_y == -1){
			mapoff_x = (short)(build_pos[posidx_大厅][0] - UIHandler.SCREEN_W / 2);
			mapoff_y = (short)(build_pos[posidx_大厅][1] - UIHandler.SCREEN_H / 2);
		}
		// Keypad selection always starts on the hall after an init.
		build_selected_idx = posidx_大厅;
		// The map is created with the offsets before clamping. The clamp below uses the size of
		// the map created here.
		BaseRes.newMap(FIEF_MAP, FIEF_MAP_RES, mapoff_x, mapoff_y);
		// Keeps the view inside the map: an offset past the right or bottom edge is pulled back to
		// map size minus screen size, and a negative offset becomes 0.
		if(mapoff_x + UIHandler.SCREEN_W > BaseRes.getMapW(FIEF_MAP)){
			mapoff_x = (short)(BaseRes.getMapW(FIEF_MAP) - UIHandler.SCREEN_W);
		}else if(mapoff_x < 0){
			mapoff_x = 0;
		}
		if(mapoff_y + UIHandler.SCREEN_H > BaseRes.getMapH(FIEF_MAP)){
			mapoff_y = (short)(BaseRes.getMapH(FIEF_MAP) - UIHandler.SCREEN_H);
		}else if(mapoff_y < 0){
			mapoff_y = 0;
		}
		BaseRes.setMapOffX(FIEF_MAP, mapoff_x);
		BaseRes.setMapOffY(FIEF_MAP, mapoff_y);
		BaseRes.resetBufferImage(FIEF_MAP);
		// Building sprites are created with the clamped offsets, so their first screen positions
		// match the map.
		initBuild(isDestroyBuild);
		initMapSpirite();
		World.initHeadCommon();
	}
	/**
	 * Set by runMap in any frame where the view scrolled. While it is true, runScene calls runMap
	 * directly and skips the front UI, and drawScene skips Chat.draw.
	 */
	public static boolean isPointerDrag;
	/**
	 * Input priority: during a drag only the map runs. Otherwise chat or the front UI gets the
	 * first chance at input, and the map runs only when they leave it free.
	 */
	public static void runScene(){
		
		// Only platform 4 also refreshes the world UI before FiefScene does.
		if(BaseExt.getCurPatForm() == 4){
			World.flushUIShow();
		}
		FiefScene.flushUIShow();
		if(isPointerDrag){
			runMap();
		}else{
			// On platforms 3 and 4 the front UI runs only when Chat.run returns 0. The map then
			// runs only while FrontUI_M.infieldState is not 2.
			if(BaseExt.getCurPatForm() == 4 || BaseExt.getCurPatForm() == 3){
				if(Chat.run() == 0){
					runFrontUI();
					if(FrontUI_M.infieldState != 2) runMap();
				}
			}else{
				// Elsewhere, FrontUI.run(1) returning -1 lets the map handle input, again only
				// while infieldState is not 2.
				if(FrontUI.run(1) == -1 && FrontUI.infieldState != 2) runMap();
				// On this single-press key, client UI level 1 opens the exit confirmation. Other
				// levels start scene loading mode 2 and tear down the sprites. The input state is
				// cleared so the press is not handled again.
				if(BaseInput.isSingleKeyPressed(262144)){
					if(GameManager.getClientUiLevel() == 1){
						initUI(UI_STATUS_退出);
					}else{
						SceneLoading.init(2);
						destroy();
					}
					BaseInput.clearState();	
				}
			}
		}
	}
	/**
	 * Draw order: the map, act layer, building overlays and bird come first, then chat and the
	 * front UI on top.
	 */
	public static void drawScene(){
		BaseRes.drawMap(FIEF_MAP);
		BaseRes.drawActLayer(FIEF_MAP, UIHandler.SCREEN_W, UIHandler.SCREEN_H);
		drawBuild();
		drawMapSpirite();
		// Chat is drawn here only while a forced guide is active and no drag is under way.
		if(ForceGuide.isForceGuiding != 0 && !isPointerDrag){
			Chat.draw();
		}
		// While chat reports launch state 1, the front UI is not drawn over it.
		if(Chat.isChatShowLaunched() == 1){
			return;
		}
		
		if(BaseExt.getCurPatForm() == 4 || BaseExt.getCurPatForm() == 3){
			// On platforms 3 and 4 the front UI is skipped only when all five screen states match
			// at once. In every other case it is drawn.
			if(Chat.HD_STATE == 1 && Chat.showMenuType == 23
					&& FriendManage.kingStatus == 2
						&& CityManager.statusCity == 17
							&& CountryManager.countrydetail == 4){
			}else{
				drawFrontUI();
			}
		}else{
			FrontUI.draw();
		}
	}
	
	/**
	 * Maps the state code from FrontUI_M.runFrontUI(1) to the screen it opens. Codes 4 to 6 and
	 * unknown codes do nothing. The method returns -1 on every path.
	 */
	private static int runFrontUI(){
		int state = FrontUI_M.runFrontUI(1);
		ActiveDegree.loadActiveDegreeRMS();
		// Code 2 leaves the scene the same way as the exit key: scene loading mode 2, then
		// destroy.
		if(state == 2){
			SceneLoading.init(2);
			destroy();
			UIHandler.setIsCapturing(true);
			BaseInput.clearState();	
		}else if(state == 3){
			// Codes 9 and 10 below both open the same office screen.
			initUI(UI_STATUS_势力地图);
		}else if(state == 4 || state == 5 || state == 6){
		}else if(state == 7){
			// The current page is stored as the return target, the arena request is sent, and a
			// connecting tip is shown while the reply is awaited.
			PageMain.setTempStatus(PageMain.getStatus());
			ArenaManage.ReqArenaMainMsg();
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(55, "di_联网获取信息", null));
		}else if(state == 8){
			initUI(UI_STATUS_游戏设置);
		}else if(state == 9){
			initUI(UI_STATUS_官职);
		}else if(state == 10){
			initUI(UI_STATUS_官职);
		}else if(state == 11){
			// Task details open only when the front UI has a task type of 0 or more. The detail
			// screen is set up before the task info request goes out.
			if(FrontUI_M.curActTaskType >= 0){
				initUI(UI_STATUS_任务详情);
				TaskManage.initTaskDetail(FrontUI_M.curActTaskType, FrontUI_M.curActTaskId);
				TaskManage.reqTaskInfo(FrontUI_M.curActTaskType, FrontUI_M.curActTaskId);
				TaskManage.setTaskEntrance((byte)5);
			}
		}else if(state == 12){
			// Uses the first fief's city by default, or the current fief's city when that fief is
			// known. isDetailLoaded 0 enters the city at once. 1 sends a request and shows a
			// connecting tip. Any other value does nothing.
			PageMain.setTempStatus(PageMain.getStatus());
			long fiefid = getCurFiefId();
			long cityId = Fief.getCityId(0);
			if(fiefid >= 0){
				int fiefIdx = Fief.getIdx(fiefid);
				if(fiefIdx >= 0){
					cityId = Fief.getCityId(fiefIdx);
				}
			}
			int returnCheckCityInfo = valneRen.data.City.isDetailLoaded(cityId);
			if(returnCheckCityInfo == 0){
				CityManager.setCurCity(cityId);
				CityManager.init();
				PageMain.setStatus(PageMain.STATUS_CITY);
			}else if(returnCheckCityInfo == 1){
				CityManager.setReqCityInfoType(0);
				CityManager.reqCityInfo(0, cityId, null);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(188, "di_联网城池数据", null));
			}
		}else if(state == 13){
			// Code 13 sets up the battlefield in mode 1, sets battling to 2, and waits behind an
			// updating tip.
			BattleField.init(1, 0);
			BattleField.setBattling(2);
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1646, "di_更新中", null));
		}else if(state == 14){
			initUI(UI_STATUS_抢城夺宝);
		}else if(state == 15){
			initUI(UI_STATUS_宝物使用道具购买);
		}else if(state == 16){
			initUI(UI_STATUS_宝物使用状态取消);
		}else if(state == 17){
			initUI(UI_STATUS_科技研究加速);
		}else if(state == 18){
			initUI(UI_STATUS_建筑队列加速);
		}else if(state == 19){
			initUI(UI_STATUS_建筑队列取消);
		}else if(state == 20){
			initUI(UI_STATUS_使用徭役令);
		}else if(state == 21){
			initUI(UI_STATUS_建筑状态延长);
		}else if(state == 22){
			initUI(UI_STATUS_封地状态);
		}else if(state == 23){
			initUI(UI_STATUS_充值);
		}else if(state == 24){
			PageMain.setStatus(PageMain.STATUS_ACTIVITYNEWMAIN);
			ActivityModule.gotoActivity(TaskManage.getOnlineTask_ID());
		}else if(state == 25){
			initUI(UI_STATUS_公告栏);
		}
		return -1;
	}
	private static void drawFrontUI(){
		FrontUI_M.drawFrontUI(1);
	}
	/**
	 * The last pointer position seen during a drag. Both are -1 when no drag is in progress, and
	 * the first pressed frame uses that to record the starting point.
	 */
	static int tempPointX = -1;
	static int tempPointY = -1;
	/**
	 * Delays measured in PageMain.getCurTime units. DRAG_ACT_DELAY is how long a pointer drag must
	 * last before it cancels a pending building pick. KETSTEADY_DELAY is how long a key must be
	 * held before it starts scrolling.
	 */
	static final int DRAG_ACT_DELAY = 200;
	static final int KETSTEADY_DELAY = 100;
	static final int RESPON_ACT_DELAY = 250;
	/**
	 * Start time of the current hold or pointer movement, or -1 when none is timed.
	 */
	static long dragTime;
	static long pointerPressTime;
	/**
	 * Held direction keys scroll the map. Single presses move the keypad selection through
	 * build_idxpos. Key 65536 opens the selected building. With no key input, the pointer drags
	 * the map or picks a building, and the mouse drives the hover frame. The offsets are clamped
	 * and applied afterwards, and the building and decoration sprites are refreshed.
	 */
	public static void runMap(){
		long curTime = PageMain.getCurTime();
		isPointerDrag = false;
		// A held key scrolls only after it has been held longer than KETSTEADY_DELAY. The first
		// held frame only records dragTime.
		if(BaseInput.isSteadyKeyPressed(4)){
			if(dragTime == -1){
				dragTime = curTime;
			}else if(curTime - dragTime > KETSTEADY_DELAY){
				// Scrolls 10 * 2 = 20 pixels per frame while the key is held.
				mapoff_x -= 10 * 2;
				isPointerDrag = true;
			}
		}else if(BaseInput.isSteadyKeyPressed(8)){
			if(dragTime == -1){
				dragTime = curTime;
			}else if(curTime - dragTime > KETSTEADY_DELAY){
				mapoff_x += 10 * 2;
				isPointerDrag = true;
			}
		}else if(BaseInput.isSteadyKeyPressed(1)){
			if(dragTime == -1){
				dragTime = curTime;
			}else if(curTime - dragTime > KETSTEADY_DELAY){
				mapoff_y -= 10 * 2;
				isPointerDrag = true;
			}
		}else if(BaseInput.isSteadyKeyPressed(2)){
			if(dragTime == -1){
				dragTime = curTime;
			}else if(curTime - dragTime > KETSTEADY_DELAY){
				mapoff_y += 10 * 2;
				isPointerDrag = true;
			}
		}else if(BaseInput.isSingleKeyPressed(4)){
			// A single press resets the hold timer. The first argument of moveSelectedPos moves
			// within a row of build_idxpos and the second moves between rows.
			dragTime = -1;
			moveSelectedPos(0, -1);
		}else if(BaseInput.isSingleKeyPressed(8)){
			dragTime = -1;
			moveSelectedPos(0, 1);
		}else if(BaseInput.isSingleKeyPressed(1)){
			dragTime = -1;
			moveSelectedPos(-1, 0);
		}else if(BaseInput.isSingleKeyPressed(2)){
			dragTime = -1;
			moveSelectedPos(1, 0);
		}else if(BaseInput.isSingleKeyPressed(65536)){
			// Opens the screen for build_selected_idx.
			initUI(UI_STATUS_建筑);
		}else{
			
			// Both coordinates are -1 when no pointer position is reported. The release checks
			// below rely on that.
			int pointX = BaseInput.getPointX();
			int pointY = BaseInput.getPointY();
			// Pointer action 8 anywhere on screen is handled as a drag for this frame.
			if(BaseInput.isPointerAction(8, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)){
				isPointerDrag = true;
				// On the first pressed frame the start point is recorded and the buildings are
				// hit-tested in index order. The first hit becomes a pending pick stored as -(i +
				// 1). For example, the hall at index 10 is stored as -11.
				if(tempPointX == -1 && tempPointY == -1){
					tempPointX = pointX;
					tempPointY = pointY;
					startPointX = pointX;
					startPointY = pointY;
					for(int i = 0; i < build_pos.length; i++){
						if(posInRect(pointX, pointY, posAbsolateSreen(build_pos[i])[0], posAbsolateSreen(build_pos[i])[1], build_pos[i][2], build_pos[i][3])){
							build_selected_idx = (byte)i;
							isChoosedBuild = (byte)(-(i + 1));
							break;
						}
					}
				}else{
					// The drag timer starts only when both x and y differ from the previous frame.
					if(tempPointX != -1 && tempPointY != -1 && tempPointX != pointX && tempPointY != pointY){
						if(dragTime == -1){
							dragTime = curTime;
						}
					}
					// on PC a drag cancels the building click sooner
					int delay = DRAG_ACT_DELAY;
					// With the PC macro the delay becomes 200 / 4 = 50.
					if(Properties.getMacrosOs().equals("PC")){
						delay = delay / 4;
					}
					// Once movement has lasted the delay, -100 discards the pending pick, so the
					// release does not open a building.
					if(dragTime != -1 && PageMain.getCurTime() - dragTime >= delay){
						isChoosedBuild = -100;
					}
					// The map follows the finger: moving the pointer 15 pixels right lowers
					// mapoff_x by 15.
					mapoff_x += (tempPointX - pointX);
					mapoff_y += (tempPointY - pointY);
					tempPointX = pointX;
					tempPointY = pointY;
				}
			}else{
				// Without a drag, the drag state is cleared. A valid pointer position is then
				// hit-tested as a tap, which sets the same pending pick code.
				tempPointX = -1;
				tempPointY = -1;
				dragTime = -1;
				if(pointX != -1 && pointY != -1) {
					for(int i = 0; i < build_pos.length; i++){
						if(posInRect(pointX, pointY, posAbsolateSreen(build_pos[i])[0], posAbsolateSreen(build_pos[i])[1], build_pos[i][2], build_pos[i][3])){
							build_selected_idx = (byte)i;
							isChoosedBuild = (byte)(-(i + 1));
							break;
						}
					}
				}
			}
			
			// build_float_idx is recomputed each frame and is set only while infieldState is 0 and
			// the mouse is inside FloatInfoFrame's response rectangle.
			int mouseX = BaseInput.getMouseX();
			int mouseY = BaseInput.getMouseY();
			build_float_idx = -1;
			if(FrontUI_M.infieldState == 0 && FloatInfoFrame.isMouseInRespRect(mouseX, mouseY)){
				for(int i=0; i<build_pos.length; i++){
					if(posInRect(mouseX, mouseY, posAbsolateSreen(build_pos[i])[0], posAbsolateSreen(build_pos[i])[1], build_pos[i][2], build_pos[i][3])){
						build_float_idx = (short)i;
						break;
					}
				}
			}
			// Both changes of the hover frame are delayed by build_float_gapTime. A new building
			// takes over only after the mouse has rested on it for 500 units, and leaving all
			// buildings closes the frame after another 500. For example, hovering building 3 from
			// t = 1000 switches the frame to 3 at t = 1500.
			if(build_float_idx >= 0){
				
				if(build_float_idx != build_floatFrame_idx){
					if(build_float_lastTime == -1){
						build_floatFrame_idx = -1;
						build_float_lastTime = PageMain.getCurTime();
					}else{
						
						if(PageMain.getCurTime() - build_float_lastTime >= build_float_gapTime){
							build_floatFrame_idx = build_float_idx;
							build_floatout_lastTime = -1;
							build_float_lastTime = -1;
						}
					}
				}else if(build_float_idx == build_floatFrame_idx){
					build_floatout_lastTime = -1;
					build_float_lastTime = -1;
				}
			}else{
				if(build_floatFrame_idx >= 0){
					if(build_floatout_lastTime == -1){
						build_floatout_lastTime = PageMain.getCurTime();
					}else{
						
						if(PageMain.getCurTime() - build_floatout_lastTime >= build_float_gapTime){
							build_floatout_lastTime = -1;
							build_float_lastTime = -1;
							build_floatFrame_idx = -1;
						}
					}
				}else{
					build_floatout_lastTime = -1;
					build_float_lastTime = -1;
					build_floatFrame_idx = -1;
				}
			}
			// An index of -1 closes the frame. Otherwise the frame is opened only when it is not
			// already showing.
			if(build_floatFrame_idx == -1){
				FloatInfoFrame.turnDown();
			}else if(!FloatInfoFrame.getState() && build_floatFrame_idx >= 0){
				boolean isInit = false;
				// Indices below BUILD_MAX - Fief_BUILD_MAX = 10 are fixed buildings, shown with
				// mode 1 and their index. Higher indices are fief slots (index - 10), shown with
				// mode 0, the building type and a "status`level`fiefId" string.
				if(build_floatFrame_idx < BUILD_MAX - Fief_BUILD_MAX){
					
					isInit = FloatInfoFrame.initial(1, build_floatFrame_idx , null, mouseX, mouseY);
				}else{
					int curFiefIdx = Fief.getIdx(curFiefId);
					int tempIdx = build_floatFrame_idx - 10;
					int build_idx = Fief.getBuildIdx(curFiefIdx, tempIdx);
					byte build_type = Fief.getBuildType(curFiefIdx, build_idx);
					int build_status = Fief.getBuildStatus(curFiefIdx, build_idx);
					byte build_level = Fief.getBuildLevels(curFiefIdx, build_idx);
					
					isInit = FloatInfoFrame.initial(0, build_type, build_status + "`" + build_level + "`" + curFiefId, mouseX, mouseY);
				}
				// A failed open clears the hover state, so the delay starts over.
				if(!isInit){
					build_floatout_lastTime = -1;
					build_float_lastTime = -1;
					build_floatFrame_idx = -1;
				}
			}
			// A pick is confirmed in two frames after release, when both coordinates are -1. A
			// pending -(i + 1) becomes i, and on the next released frame an index of 0 or more
			// closes the hover frame, resets to -100 and opens the building screen. For example,
			// -11 becomes 10 and then opens the hall.
			if(isChoosedBuild != -100 && isChoosedBuild < 0 && pointX == -1 && pointY == -1){
				isChoosedBuild = (byte)(-(isChoosedBuild) - 1);
			}else if(isChoosedBuild >= 0 && pointX == -1 && pointY == -1){
				FloatInfoFrame.turnDown();
				build_floatFrame_idx = -1;
				isChoosedBuild = -100;
				initUI(UI_STATUS_建筑);
				BaseInput.clearState();	
			}
		}
		// Clamps the offsets after all key, drag and focus changes, so the view never leaves the
		// map.
		if(mapoff_x < 0){
			mapoff_x = 0;
		}else if(mapoff_x > BaseRes.getMapW(FIEF_MAP) - UIHandler.SCREEN_W){
			mapoff_x = (short)(BaseRes.getMapW(FIEF_MAP) - UIHandler.SCREEN_W);
		}
		if(mapoff_y < 0){
			mapoff_y = 0;
		}else if(mapoff_y > BaseRes.getMapH(FIEF_MAP) - UIHandler.SCREEN_H){
			mapoff_y = (short)(BaseRes.getMapH(FIEF_MAP) - UIHandler.SCREEN_H);
		}
		BaseRes.setMapOffX(FIEF_MAP, mapoff_x);
		BaseRes.setMapOffY(FIEF_MAP, mapoff_y);
		// The layer is reset before runBuild and runMapSpirite add this frame's sprites with
		// addToLayer.
		BaseRes.resetLayer(FIEF_MAP);
		runBuild();
		runMapSpirite();
		BaseRes.runActLayer(FIEF_MAP);
	}
	
	/**
	 * Diamond hit test around the centre (sx, sy), with half-width sw / 2 and half-height sh / 2,
	 * matching the isometric tiles. For a 156 by 78 tile, rx = 78 and ry = 39. An offset of (39,
	 * 19) gives (78 - 39) * 39 / 78 = 19, which is at least 19, so it hits. An offset of (39, 20)
	 * misses. Points on the outer corners (x equal to rx) never hit.
	 */
	public static boolean posInRect(int pointX, int pointY, int sx, int sy, int sw, int sh){
		int rx = sw / 2;
		int ry = sh / 2;
		int x = BaseMath.abs(pointX - sx);
		int y = BaseMath.abs(pointY - sy);
		if(x < rx && y < ry){
			int ry2 = (rx - x) * ry / rx;
			if(ry2 >= y){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Finds the selected building in the build_idxpos grid, so build_selected_idx must appear
	 * there; otherwise idx_v stays -1. The new index is applied only when BaseUtil.inField does
	 * not return 1 for the target's screen position.
	 */
	public static void moveSelectedPos(int vertical, int horizon){
		int idx_v = -1, idx_h = -1;
		for(int i=0; i<build_idxpos.length; i++){
			if(idx_v != -1){break;}
			for(int j=0; j<build_idxpos[i].length; j++){
				if(build_idxpos[i][j] == build_selected_idx){
					idx_v = i;
					idx_h = j;
					break;
				}
			}
		}
		// Moving within a row is clamped to the row's ends and does not wrap.
		if(vertical != 0){
			idx_h += vertical;
			if(idx_h < 0){
				idx_h = 0;
			}else if(idx_h >= build_idxpos[idx_v].length){
				idx_h = build_idxpos[idx_v].length - 1;
			}
		}
		// Moving between rows adjusts the column because the rows have different lengths. Entering
		// the last row selects its single entry, and moving up into the row before it selects that
		// row's last entry. Going down from row 0 to row 1, column 1 becomes 2 and column 2
		// becomes the last column. Coming up into row 0, columns 0 and 1 map to 0, row 1's last
		// column maps to 2, and any other column maps to 1. Any other row change clamps the
		// column.
		if(horizon != 0){
			idx_v += horizon;
			if(idx_v < 0){
				idx_v = 0;
			}else if(idx_v >= build_idxpos.length){
				idx_v = build_idxpos.length - 1;
			}else if(idx_v == build_idxpos.length - 1){
				idx_h = 0;
			}else if(idx_v == build_idxpos.length - 2 && horizon == -1){
				idx_h = build_idxpos[idx_v].length - 1;
			}else if(idx_v == 1 && horizon == 1){
				if(idx_h == 1){
					idx_h = 2;
				}else if(idx_h == 2){
					idx_h = build_idxpos[idx_v].length - 1;
				}
			}else if(idx_v == 0){
				if(idx_h <=1 ){
					idx_h = 0;
				}else if(idx_h == build_idxpos[1].length - 1){
					idx_h = 2;
				}else{
					idx_h = 1;
				}
			}else if(build_idxpos[idx_v].length <= idx_h){
				idx_h = build_idxpos[idx_v].length - 1;
			}
		}
		// The target is the building at the new grid cell, tested with its screen position as a 1
		// by 1 field.
		if(BaseUtil.inField(0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H, 
				posAbsolateSreen(build_pos[build_idxpos[idx_v][idx_h]])[0], posAbsolateSreen(build_pos[build_idxpos[idx_v][idx_h]])[1], 
				1, 1) != 1){
			build_selected_idx = build_idxpos[idx_v][idx_h];
		}
	}
	/**
	 * Map-to-screen conversion: subtracts the current offsets and returns a new two-element array
	 * on each call.
	 */
	public static short[] posAbsolateSreen(short[] build){
		short[] absBuild = new short[2];
		absBuild[0] = (short)(build[0] - mapoff_x);
		absBuild[1] = (short)(build[1] - mapoff_y);
		return absBuild;
	}

	/**
	 * Centres the view on map point (x, y), clamped to the map. Only the offset fields change.
	 * runMap passes them to BaseRes on its next pass.
	 */
	public static void focusMap(int x, int y){
		
		int x_screen = UIHandler.SCREEN_W / 2;
		int y_screen = UIHandler.SCREEN_H / 2;
		int mapOffX_tar = x - x_screen;
		int mapOffY_tar = y - y_screen;
		mapoff_x = (short)mapOffX_tar;
		mapoff_y = (short)mapOffY_tar;
		if(mapoff_x < 0){
			mapoff_x = 0;
		}else if(mapoff_x > BaseRes.getMapW(FIEF_MAP) - UIHandler.SCREEN_W){
			mapoff_x = (short)(BaseRes.getMapW(FIEF_MAP) - UIHandler.SCREEN_W);
		}
		if(mapoff_y < 0){
			mapoff_y = 0;
		}else if(mapoff_y > BaseRes.getMapH(FIEF_MAP) - UIHandler.SCREEN_H){
			mapoff_y = (short)(BaseRes.getMapH(FIEF_MAP) - UIHandler.SCREEN_H);
		}
	}
	/**
	 * Returns the live row of build_pos. After initScene its centre includes the +322, +240 shift.
	 */
	public static short[] getBuildPos(int type){
		return build_pos[type];
	}
	
	public static final String FIEF_MAP = "newfiefmap";
	public static final short FIEF_MAP_RES = 5150;
	public static short mapoff_x = -1;
	public static short mapoff_y = -1;
	static int startPointX = -1;
	static int startPointY = -1;
	/**
	 * Index ranges in build_pos: 0 to 9 are the TARGET_BUILD_MAX fixed buildings, and 10 to 22 are
	 * the 13 fief building slots. BUILD_MAX = 23 matches the number of rows.
	 */
	static final int Fief_BUILD_MAX = 13;
	public static final int TARGET_BUILD_MAX = 10;
	public static final int BUILD_MAX = Fief_BUILD_MAX + TARGET_BUILD_MAX;
	/**
	 * Rows are {centre x, centre y, hit width, hit height} in map coordinates before initScene's
	 * shift. initScene replaces this array with shifted copies.
	 */
	public static short[][] build_pos = {
			{710, 185, 140, 140},
			{465, 259, 140, 140},
			{614, 294, 140, 140},
			{1005, 269, 140, 140},
			{1001, 459, 140, 140},
			{1215, 458, 140, 140},
			{1060, 560, 140, 140},
			{933, 702, 140, 140},
			{1104, 802, 140, 140},
			{355, 876, 160, 180},
			{825, 396, 200, 200},
			{431, 458, 156, 78},
			{334, 510, 156, 78},
			{240, 557, 156, 78},
			{527, 506, 156, 78},
			{429, 554, 156, 78},
			{335, 603, 156, 78},
			{655, 568, 156, 78},
			{557, 617, 156, 78},
			{463, 667, 156, 78},
			{750, 615, 156, 78},
			{652, 665, 156, 78},
			{559, 713, 156, 78}
	};
	
	/**
	 * 铁匠铺：6289
	 * 市场：6288
	 * 酒馆：6286
	 * 统帅营：6280
	 * 告示栏：6285
	 * 俘虏营：6284
	 * 伤兵营：6287
	 * 校场：6281
	 * 驿站：6282
	 * 烽火台：6283
	 * */
	static final short[] build_name = {
		6289,
		6288,
		6286,
		6280,
		6285,
		6284,
		6287,
		6281,
		6282,
		6283
	};
	
	/**
	 * Hover highlight images for the fixed buildings, indexed by posidx 0 to 9.
	 */
	static final short[] build_float_Png1 = {
		4286, // 铁匠铺
		4284, // 市场
		4280, // 酒馆
		4288, // 统帅营
		4278, // 告示栏
		4294, // 俘虏营
		4282, // 伤兵营
		4290, // 校场
		4292, // 驿站
		4274, // 烽火台
	};
	
	/**
	 * Offsets subtracted from a fixed building's screen centre when drawing its highlight.
	 * drawBuild reads rows 0 to 9 only.
	 */
	static final short[][] build_float_PNG1_POSOFF = {
		{59, 50}, // 铁匠铺
		{51, 52}, // 市场
		{54, 56}, // 酒馆
		{69, 56}, // 统帅营
		{56, 42}, // 告示栏
		{73, 55}, // 俘虏营
		{79, 46}, // 伤兵营
		{67, 62}, // 校场
		{84, 66}, // 驿站
		{37, 115}, // 烽火台
		{63, 54}, // 大厅
	};
	
	// rows follow buildTypes_toResIdx, columns are build stages
	static final short[][] build_float_Png2 = {
		{7832, 7833, 7834, 7835, 7836},
		{4307, 4309, 4311, 4313, 4315},
		{5879, 5880, 5881, 5882, 5883},
		{4337, 4339, 4341, 4343, 4345},
		{4327, 4329, 4331, 4333, 4335},
		{4317, 4319, 4321, 4323, 4325},
		{4357, 4359, 4361, 4363, 4365},
		{4347, 4349, 4351, 4353, 4355},
	};
	
	/**
	 * Draw offsets for build_float_Png2, laid out the same way: one row per entry of
	 * buildTypes_toResIdx and one {x, y} pair per build stage.
	 */
	static final short[][][] build_float_PNG2_POSOFF = {
		{{63, 81}, {109, 110}, {92,116}, {95,111},{114,118}},
		{{68, 54}, {66, 51}, {69, 50}, {68, 55}, {69, 68}},
		{{70, 55}, {71, 54}, {72, 55}, {69, 55}, {69, 64}},
		{{70, 49}, {69, 48}, {71, 51}, {72, 58}, {71, 72}},
		{{70, 54}, {70, 58}, {72, 67}, {75, 75}, {70, 91}},
		{{70, 68}, {71, 76}, {70, 75}, {74, 74}, {74, 75}},
		{{68, 49}, {68, 68}, {69, 76}, {71, 93}, {73, 100}},
		{{70, 76}, {72, 90}, {70, 87}, {71, 92}, {70, 104}},
	};
	
	static final short build_float_Png3 = 6766;
	
	/**
	 * Indices into build_pos. posidx_大厅 is 10, the same as TARGET_BUILD_MAX, so the hall is fief
	 * slot 0 and is handled like the other fief buildings.
	 */
	public static final byte posidx_铁匠铺 = 0;
	public static final byte posidx_市场 = 1;
	public static final byte posidx_酒馆 = 2;
	public static final byte posidx_统帅营 = 3;
	public static final byte posidx_告示栏 = 4;
	public static final byte posidx_俘虏营 = 5;
	public static final byte posidx_伤兵营 = 6;
	public static final byte posidx_校场 = 7;
	public static final byte posidx_驿站 = 8;
	public static final byte posidx_烽火台 = 9;
	public static final byte posidx_大厅 = 10;
	public static final byte posidx_封地建筑1 = 11;
	public static final byte posidx_封地建筑2 = 12;
	public static final byte posidx_封地建筑3 = 13;
	public static final byte posidx_封地建筑4 = 14;
	public static final byte posidx_封地建筑5 = 15;
	public static final byte posidx_封地建筑6 = 16;
	public static final byte posidx_封地建筑7 = 17;
	public static final byte posidx_封地建筑8 = 18;
	public static final byte posidx_封地建筑9 = 19;
	public static final byte posidx_封地建筑10 = 20;
	public static final byte posidx_封地建筑11 = 21;
	public static final byte posidx_封地建筑12 = 22;
	
	/**
	 * Keypad navigation grid. Each row lists the buildings reached by moving along it, and rows
	 * differ in length, which moveSelectedPos compensates for.
	 */
	static final byte[][] build_idxpos = {
		{posidx_铁匠铺, posidx_统帅营, posidx_俘虏营},
		{posidx_市场, posidx_酒馆, posidx_大厅, posidx_告示栏, posidx_伤兵营},
		{posidx_封地建筑1, posidx_封地建筑4, posidx_封地建筑7, posidx_封地建筑10, posidx_校场, posidx_驿站},
		{posidx_封地建筑2, posidx_封地建筑5, posidx_封地建筑8, posidx_封地建筑11},
		{posidx_封地建筑3, posidx_封地建筑6, posidx_封地建筑9, posidx_封地建筑12},
		{posidx_烽火台},
	};

	
	/**
	 * Hover state. build_float_idx is the building under the mouse this frame.
	 * build_floatFrame_idx is the building whose info frame is shown. The two time fields time the
	 * switch-in and the close, and -1 means no timer is running.
	 */
	static short build_float_idx = -1; 
	static short build_floatFrame_idx = -1;
	static short build_float_tempidx = -1;
	static long build_float_lastTime = -1;
	static long build_floatout_lastTime = -1;
	static final int build_float_gapTime = 500;
	
	
	/**
	 * Pick encoding: -100 means no pick, -(i + 1) is a pending pick of building i while the
	 * pointer is still down, and a value of 0 or more is a confirmed pick awaiting release
	 * handling.
	 */
	static byte isChoosedBuild = -100; 
	/**
	 * Set when a construction overlay animation finishes. The next runBuild clears it and sends
	 * one fief info request.
	 */
	static boolean isCompleteChange = false;
	/**
	 * Fixed buildings always get a sprite playing series 0. A fief slot gets one only when its
	 * build id is 0 or more. runBuild calls this every frame with false, so sprites cleared
	 * elsewhere are recreated.
	 */
	public static void initBuild(boolean isDestroy){
		if(isDestroy){
			destroyBuild(false);
		}
		for(int i=0; i<BUILD_MAX; i++){
			// Fief slot numbers start at 0 for build_pos index 10, the hall.
			if(i >= TARGET_BUILD_MAX){
				int tempIdx = i - TARGET_BUILD_MAX;
				int curFiefIdx = Fief.getIdx(curFiefId);
				int build_idx = Fief.getBuildIdx(curFiefIdx, tempIdx);
				String spriteName = build_SPR + i;
				long id = Fief.getBuildId(curFiefIdx, build_idx);
				if(id >= 0){
					initBuildSpr(spriteName, curFiefIdx, build_idx, build_pos[i][0] - mapoff_x, build_pos[i][1] - mapoff_y);
				}
			}else if(i < TARGET_BUILD_MAX){
				String spriteName = build_SPR + i;
				short resname = TARGETBUILD_SPIRITE_RES[i];
				BaseRes.newSprite(spriteName, resname, build_pos[i][0] - mapoff_x, build_pos[i][1] - mapoff_y, false);
				BaseRes.playSprite(spriteName, 0, -1);
				BaseRes.setSpriteInfo(spriteName, resname);
			}
		}
	}
	public static final String build_SPR = "newfief_build";
	/**
	 * The sprite resource comes from the building type and the animation series from the build
	 * stage of its level. newSprite results 0 and 2 start that series. Result 1 starts nothing.
	 */
	public static void initBuildSpr(String spriteName, int curFiefIdx, int build_idx, int x, int y){
		byte type = Fief.getBuildType(curFiefIdx, build_idx);
		byte level = Fief.getBuildLevels(curFiefIdx, build_idx);
		int res = getBuildSprByType(type);
		int buildres = BaseRes.newSprite(spriteName, res, x, y, false);
		BaseRes.setSpriteInfo(spriteName, res);
		// Stages count from 1 and sprite series from 0, so stage 1 plays series 0.
		int buildstage = Fief.getBuildStage(level) - 1;
		if(buildres == 0){
			BaseRes.playSprite(spriteName, buildstage, -1);
		}else if(buildres == 1){
			BaseUtil.print("");
		}else if(buildres == 2){
			BaseRes.playSprite(spriteName, buildstage, -1);
		}
	}
	/**
	 * Refreshes every building sprite each frame: it recreates missing ones, keeps each animation
	 * series equal to the current build stage, sets hover images, runs the construction state
	 * machine for each fief slot and adds everything to layer 0.
	 */
	public static void runBuild(){
		// Recreates any sprite that disappeared since the last frame.
		initBuild(false);
		for(int i=0; i<BUILD_MAX; i++){
			String spriteName = build_SPR + i;
			short[] absolutePos = posAbsolateSreen(build_pos[i]);
			boolean isFloat = false;
			if(build_float_idx == i){
				isFloat = true;
			}
			if(i >= TARGET_BUILD_MAX){
				int tempIdx = i - TARGET_BUILD_MAX;
				int curFiefIdx = Fief.getIdx(curFiefId);
				int build_idx = Fief.getBuildIdx(curFiefIdx, tempIdx);
				// For an occupied slot whose isPlaying result is not 2, a new series is started
				// only when the stage differs from the one playing, so a running animation is not
				// restarted each frame.
				if(Fief.getBuildId(curFiefIdx, build_idx) >= 0 && BaseRes.isPlaying(spriteName) != 2){
					byte level = Fief.getBuildLevels(curFiefIdx, build_idx);
					int buildstage = Fief.getBuildStage(level) - 1;
					if(buildstage != BaseRes.getSpriteSeries(spriteName)){
						BaseRes.playSprite(spriteName, buildstage, -1);
					}
					// The hover image is shown only for built buildings, with level above 0.
					if(isFloat && level > 0){
						BaseRes.newPngImage(spriteName, getBuildFloatPngByType(Fief.getBuildType(curFiefIdx, build_idx), buildstage), -1, 50, 50, 50);
					}
				}else if(Fief.getBuildId(curFiefIdx, build_idx) >= 0 && BaseRes.isPlaying(spriteName) == 2 && Fief.getBuildLevels(curFiefIdx, build_idx) >= 1){
					// When isPlaying reports 2 for a built building of level 1 or more, the sprite
					// is rebuilt at its screen position. Anything else is cleared, and an empty
					// slot under the mouse gets the plain image instead.
					initBuildSpr(spriteName, curFiefIdx, build_idx, absolutePos[0], absolutePos[1]);
				}else{
					BaseRes.clearSprite(spriteName, false);
					if(isFloat){
						BaseRes.newPngImage(spriteName, 6766, -1, 50, 50, 50);
					}
				}
				// Runs for each fief slot every frame, whether or not the slot holds a building.
				runBuildState(tempIdx);
			}else if(i < TARGET_BUILD_MAX){
				short resname = TARGETBUILD_SPIRITE_RES[i];
				if(BaseRes.newSprite(spriteName, resname, build_pos[i][0] - mapoff_x, build_pos[i][1] - mapoff_y, false) == 0){
					BaseRes.playSprite(spriteName, 0, -1);
					BaseRes.setSpriteInfo(spriteName, resname);
				}
				// The 烽火台 sprite plays series 0 when a guard corp exists for (0, 0) and series 1
				// when none does. It is switched only when the other series is playing.
				if(i == posidx_烽火台){
					if((ArmyAction.getGuardCorpId(0, 0) != -1 && BaseRes.getSpriteSeries(spriteName) == 1)){
						BaseRes.playSprite(spriteName, 0, -1);
					}else if((ArmyAction.getGuardCorpId(0, 0) == -1 && BaseRes.getSpriteSeries(spriteName) == 0)){
						BaseRes.playSprite(spriteName, 1, -1);
					}
				}
				if(isFloat){
					BaseRes.newPngImage(spriteName, build_float_Png1[i], -1, 50, 50, 50);
				}
			}
			// moveSprite receives map coordinates here, while the sprites were created at screen
			// coordinates.
			BaseRes.moveSprite(spriteName, build_pos[i][0], build_pos[i][1]);
			BaseRes.addToLayer(FIEF_MAP, 0, spriteName, 0);
		}
		// Lets draw end the back-buffer capture from now on.
		isAddBuildFinish = true;
		// One fief info request per completed animation, consumed here so it is not repeated.
		if(isCompleteChange){
			isCompleteChange = false;
			FiefManager.reqFiefInfo(0, curFiefId);
		}
	}
	/**
	 * Draws the overlays on top of the layer sprites. Occupied fief slots get their hover image,
	 * name plate and level plate. Empty slots get the plain image on platforms 3 and 4. Fixed
	 * buildings get their highlight and name plate. Construction progress is drawn for every fief
	 * slot.
	 */
	public static void drawBuild(){
		for(int i=0; i<BUILD_MAX; i++){
			String spriteName = build_SPR + i;
			short[] absolutePos = posAbsolateSreen(build_pos[i]);
			boolean isFloat = false;
			if(build_float_idx == i){
				isFloat = true;
			}
			if(i >= TARGET_BUILD_MAX){
				int tempIdx = i - TARGET_BUILD_MAX;
				int curFiefIdx = Fief.getIdx(curFiefId);
				int build_idx = Fief.getBuildIdx(curFiefIdx, tempIdx);
				byte type = Fief.getBuildType(curFiefIdx, build_idx);
				// A negative type marks an empty slot.
				if(type >= 0){
					byte level = Fief.getBuildLevels(curFiefIdx, build_idx);
					int nameWidth = BaseRes.getResWidth(466, 0);
					int levelWidth = BaseRes.getResWidth(467, 0);
					// The level plate and name plate share one row centred on the building. The
					// level plate starts at centre - total / 2, and the name plate starts
					// levelWidth - 5 further right, overlapping it by 5 pixels.
					int nameLevelWidth = nameWidth + levelWidth;
					if(isFloat && Fief.getBuildLevels(curFiefIdx, build_idx) > 0){
						int buildstage = Fief.getBuildStage(Fief.getBuildLevels(curFiefIdx, build_idx)) - 1;
						short[] temp1 = getBuildFloatOFFByType(type, buildstage);
						BaseRes.drawPng(getBuildFloatPngByType(type, buildstage), spriteName, absolutePos[0] - temp1[0], absolutePos[1] - temp1[1], 0, false);
					}
					// Plates sit 2/3 of the hit height above the centre. For a 140-high tile that
					// is 93 pixels, and another 21 for the name plate.
					drawBuildName(Fief.getBuildNameShowResId(type),absolutePos[0]-nameLevelWidth/2+levelWidth-5, absolutePos[1] - build_pos[i][3]*2/3 - 21, true);
					drawLv(absolutePos[0]-nameLevelWidth/2, absolutePos[1] - build_pos[i][3]*2/3  - 20, level, true);
				}else if(type < 0){
					// The plain image is drawn offset by a third of its width and two thirds of
					// its height.
					if(BaseExt.getCurPatForm() == 4 || BaseExt.getCurPatForm() == 3){
						BaseRes.drawPng(6766, absolutePos[0]-BaseRes.getResWidth(6766, 0)/3, absolutePos[1] - BaseRes.getResHeight(6766, 0)*2/3, 0);
					}
					if(isFloat){
						BaseRes.newPngImage(spriteName, 6766, -1, 50, 50, 50);
						BaseRes.drawPng(6766, spriteName, absolutePos[0] - BaseRes.getResWidth(6766, 0)/3, absolutePos[1]  - BaseRes.getResHeight(6766, 0)*2/3, 0, false);
					}
				}
				drawBuildState(tempIdx);
			}else if(i < TARGET_BUILD_MAX){
				if(isFloat){
					BaseRes.drawPng(build_float_Png1[i], spriteName, absolutePos[0] - build_float_PNG1_POSOFF[i][0], absolutePos[1] - build_float_PNG1_POSOFF[i][1], 0, false);
				}
				drawBuildName(build_name[i], absolutePos[0] - BaseRes.getResWidth(466, 0)/2, absolutePos[1] - build_pos[i][3]/2, true);
			}
		}
	}
	/**
	 * Background images for the name plate and the level plate.
	 */
	static final short BUILD_NAME_SHOW_BAK = 466;
	static final short BUILD_LEVEL_SHOW_BAK = 467;
	/**
	 * Draws the plate, then centres the name image in it. For example, a 120-wide plate with an
	 * 80-wide name puts the name at x + 20.
	 */
	static void drawBuildName(int res, int x , int y , boolean attachBak){
		BaseRes.drawPng(BUILD_NAME_SHOW_BAK, x , y , 0);
		int bakw = BaseRes.getResWidth(BUILD_NAME_SHOW_BAK, 0);
		int bakh = BaseRes.getResHeight(BUILD_NAME_SHOW_BAK, 0);
		int temp1 = BaseRes.getResWidth(res, 0);
		int temp2 = BaseRes.getResHeight(res, 0);
		int temp3 = (bakw - temp1) / 2;
		int temp4 = (bakh - temp2) / 2;
		BaseRes.drawPng(res, x + temp3, y + temp4, 0);
	}
	/**
	 * Text form of the name plate, centred using the string width and the font height and drawn
	 * with a stroke.
	 */
	static void drawBuildName(String name, int x , int y , boolean attachBak){
		BaseRes.drawPng(BUILD_NAME_SHOW_BAK, x , y , 0);
		int bakw = BaseRes.getResWidth(BUILD_NAME_SHOW_BAK, 0);
		int bakh = BaseRes.getResHeight(BUILD_NAME_SHOW_BAK, 0);
		int temp1 = BasePaint.getStringWidth(name);
		int temp2 = UIHandler.FontH;
		int temp3 = (bakw - temp1) / 2;
		int temp4 = (bakh - temp2) / 2;
		UtilAPI.drawStokeText(name, x + temp3, y + temp4, UIHandler.SysFontColor[0], 0, 0);
	}
	
	/**
	 * Centres the level number, drawn with digit style 6, inside the level plate.
	 */
	static void drawLv(int x , int y , int levelNum , boolean attachBak){
		BaseRes.drawPng(BUILD_LEVEL_SHOW_BAK, x , y , 0);
		int nums = 6;
		int temp1 = UtilAPI.getNumH(nums);
		int temp2 = UtilAPI.getNumW(nums, levelNum);
		int bakw = BaseRes.getResWidth(BUILD_LEVEL_SHOW_BAK, 0);
		int bakh = BaseRes.getResHeight(BUILD_LEVEL_SHOW_BAK, 0);
		int temp3 = (bakw - temp2) / 2;
		int temp4 = (bakh - temp1) / 2;
		UtilAPI.drawNum(nums, levelNum, -1, x + temp3, y + temp4, true);
	}

	/**
	 * Maps a building type to the row used in BUILD_SPIRITE_RES, build_float_Png2 and
	 * build_float_PNG2_POSOFF. There is no row for type 7; type 8 uses row 7.
	 */
	static byte[] buildTypes_toResIdx = {0, 1, 2, 3, 4, 5, 6, 8};
    static short[] BUILD_SPIRITE_RES = {5110, 5105, 5104, 5109, 5107, 5106, 5111, 5108};
    public static short[] TARGETBUILD_SPIRITE_RES = {5116, 5115, 5113, 5117, 5112, 5120, 5114, 5118, 5119, 5139};
	
	/**
	 * Linear search over the type map. An unmapped type falls back to row 0. For example, type 8
	 * finds i = 7 and returns BUILD_SPIRITE_RES[7].
	 */
	public static int getBuildSprByType(int type){
		
		short result = BUILD_SPIRITE_RES[0];
		for(int i=0; i<buildTypes_toResIdx.length; i++){
			if(buildTypes_toResIdx[i] == type){
				result = BUILD_SPIRITE_RES[i];
				break;
			}
		}
		return result;
		
	}
	/**
	 * Same lookup with the stage as column. buildstage must be 0 to 4; an unmapped type falls back
	 * to the first image.
	 */
	public static int getBuildFloatPngByType(int type, int buildstage){
		short result = build_float_Png2[0][0];
		for(int i=0; i<buildTypes_toResIdx.length; i++){
			if(buildTypes_toResIdx[i] == type){
				result = build_float_Png2[i][buildstage];
				break;
			}
		}
		return result;
	}
	
	/**
	 * Same lookup for the draw offsets, with the same fallback and stage range.
	 */
	public static short[] getBuildFloatOFFByType(int type, int buildstage){
		short[] result = build_float_PNG2_POSOFF[0][0];
		for(int i=0; i<buildTypes_toResIdx.length; i++){
			if(buildTypes_toResIdx[i] == type){
				result = build_float_PNG2_POSOFF[i][buildstage];
				break;
			}
		}
		return result;
	}
	
	/**
	 * Clears only the fief slot sprites (indices 10 and up). The fixed-building sprites stay until
	 * they are cleared elsewhere. isForce is passed through to clearSprite.
	 */
	public static void destroyBuild(boolean isForce){
		for(int i=0; i<BUILD_MAX; i++){
			String spriteName = build_SPR + i;
			if(i >= TARGET_BUILD_MAX){
				BaseRes.clearSprite(spriteName, isForce);
			}
		}
		destroyBuildState();
	}
	/**
	 * Per-fief-slot construction state: -100 means untracked, -1 idle, and 0 to 8 are the states
	 * whose overlay resources are in buildStateToSprRes. buildLevel holds the level seen on the
	 * previous call and is used to detect a finished upgrade.
	 */
	public static byte[] buildtempstate;
	static byte[] buildLevel;
	/**
	 * Advances slot i's state from Fief status, level, training and research, and replaces the
	 * overlay sprite only when resType is set. resType is passed as the playSprite count: -1 for
	 * the ongoing states and 0 for the one-off completion states. -100 leaves the overlay
	 * unchanged.
	 */
	public static void runBuildState(int i){
		int curFiefIdx = Fief.getIdx(curFiefId);
		int build_idx = Fief.getBuildIdx(curFiefIdx, i);
		// Both arrays are allocated lazily with 13 entries and reset to null by
		// destroyBuildState(). On that first call every level entry is filled with the level of
		// slot i.
		if(buildtempstate == null){
			buildtempstate = new byte[ BUILD_MAX - TARGET_BUILD_MAX ];
			buildLevel = new byte[ BUILD_MAX - TARGET_BUILD_MAX ];
			for(int j = 0 ;j < buildtempstate.length; j++){
				buildtempstate[j] = -100; 
				buildLevel[j] = Fief.getBuildLevels(curFiefIdx, build_idx);
			}
		}
		// Stays -100 unless a transition below selects an overlay.
		int resType = -100;
		if(Fief.getBuildId(curFiefIdx, build_idx) >= 0){
			int state = Fief.getBuildStatus(curFiefIdx, build_idx);
			byte level = Fief.getBuildLevels(curFiefIdx, build_idx);
			if(buildtempstate[i] == -100){
				buildtempstate[i] = -1;
			}
			// Status 1 after status 2 (states 0 or 6) with a changed level moves to completion
			// state 1 and requests fresh fief info. After status 3 (state 2) with a changed level
			// it moves to 3. Research (4) or training (5) returns the slot to untracked once the
			// activity stops.
			if(state == 1){
				if(( buildtempstate[ i ] == 0 || buildtempstate[ i ] == 6) && buildLevel[ i ] != level){
					buildtempstate[ i ] = 1;
					resType = 0;
					FiefManager.reqFiefInfo(0, curFiefId);
				}else if((buildtempstate[ i ] == 2 ) && buildLevel[ i ] != level){
					buildtempstate[ i ] = 3;
					resType = 0;
				}else if(buildtempstate[ i ] == 4){
					if(!Fief.isResearching(Fief.getBuildId(curFiefIdx, build_idx))){
						destroyBuildState(i);
					}
				}else if(buildtempstate[ i ] == 5 ){
					boolean isTrain = Fief.getBarrackStatus(curFiefIdx, build_idx) != null;
					if(!isTrain){
						destroyBuildState(i);
					}
				}else if(buildtempstate[i] == -1){ 
					// From idle, training takes priority over research, giving state 5 or 4. Idle
					// with neither leaves the state at -1.
					boolean isTrain = Fief.getBarrackStatus(curFiefIdx, build_idx) != null;
					boolean isResearching = Fief.isResearching(Fief.getBuildId(curFiefIdx, build_idx));
					int type = -1;
					if(isTrain){
						type = 5;
						resType = -1;
					}else if(isResearching){ 
						type = 4;
						resType = -1;
					}
					if(type != -1){
						buildtempstate[ i ] = (byte)type;
					}
				}else {
					// Returning to status 1 from 0, 6 or 2 with the level unchanged moves to state
					// 8.
					if(( buildtempstate[ i ] == 0 || buildtempstate[ i ] == 6 || buildtempstate[i] == 2) && buildLevel[i] == level){ 
						buildtempstate[ i ] = 8;
						resType = 0;
					}
				}
			}else if(state == 2){ 
				// Status 2 gives state 6 at level 0 and state 0 otherwise. Status 3 gives state 2.
				// The overlay is replaced only when the state actually changes.
				if(Fief.getBuildLevels(curFiefIdx, build_idx) == 0){
					if(buildtempstate[i] != 6){ 
						buildtempstate[ i ] = 6;
						resType = -1;
					}
				}else if(buildtempstate[i] != 0){ 
					buildtempstate[ i ] = 0;
					resType = -1;
				}
			}else if(state == 3){ 
				if(buildtempstate[i] != 2){ 
					buildtempstate[ i ] = 2;
					resType = -1;
				}
			}
			buildLevel[ i ] = (byte)level;
		}else{
			// A slot with no building moves to state 3 once, from any tracked state other than 3.
			// The level is recorded as 0.
			if(buildtempstate[i] >= -1 && (buildtempstate[i] != 3)){ 
				buildtempstate[i] = 3;
				resType = 0;
			}
			buildLevel[ i ] = (byte)0;
		}
		// The old overlay is cleared and a new one is created at the slot's screen position, with
		// its resource chosen by the new state.
		if(resType >= -1){
			BaseRes.clearSprite(build_state_spr + i, false);
			BaseRes.newSprite(build_state_spr + i, buildStateToSprRes[buildtempstate[i]], posAbsolateSreen(build_pos[i + TARGET_BUILD_MAX])[0], posAbsolateSreen(build_pos[i + TARGET_BUILD_MAX])[1]);
			BaseRes.playSprite(build_state_spr + i, 0, resType);
		}
	}
	/**
	 * Overlay resource for each state value 0 to 8, indexed by buildtempstate.
	 */
	static final short[] buildStateToSprRes = {5124, 5123, 5127, 5128, 5126, 5129, 5125, 5123, 5128};
	/**
	 * Moves, runs and draws slot i's overlay. For states 0, 2, 4 and 6 it also draws a progress
	 * bar and the remaining time. When the overlay reports isPlaying 1, the slot is reset to
	 * untracked and isCompleteChange is set, so runBuild refreshes the fief data and the state is
	 * worked out again.
	 */
	public static void drawBuildState(int i){
		name = build_state_spr + i;
		BaseRes.moveSprite(name, posAbsolateSreen(build_pos[i + TARGET_BUILD_MAX])[0], posAbsolateSreen(build_pos[i + TARGET_BUILD_MAX])[1]);
		BaseRes.runSprite(name);
		BaseRes.drawSprite(name, 0);
		// The null check covers frames drawn before runBuildState has allocated the array.
		if(buildtempstate != null && (buildtempstate[i] == 0 || buildtempstate[i] == 2 
					|| buildtempstate[i] == 4 || buildtempstate[i] == 6) ){
			int curFiefIdx = Fief.getIdx(curFiefId);
			int build_idx = Fief.getBuildIdx(curFiefIdx, i);
			byte buildType = Fief.getBuildType(curFiefIdx, build_idx);
			byte level = Fief.getBuildLevels(curFiefIdx, build_idx);
			int needTime = 0;
			int showTime = 0;
			int lastTime = 0;
			int wideTotal = 80;
			int state = Fief.getBuildStatus(curFiefIdx, build_idx);
			int x = posAbsolateSreen(build_pos[i + TARGET_BUILD_MAX])[0];
			int y = posAbsolateSreen(build_pos[i + TARGET_BUILD_MAX])[1];
			// Research progress is done / total: for example, 600 total and 150 remaining draws
			// 450 * 100 / 600 = 75 percent. Nothing is drawn when no research index is found.
			if(buildtempstate[i] == 4){
				int itemId = Fief.getTechResearchIdx(getCurFiefId());
				if(itemId < 0){
					return;
				}
				byte techId = Fief.getTechs()[itemId];
				int times = Fief.getTechtechStudyConsume_times(techId,
						Fief.getTechLevel(techId) + 1);
				needTime = Fief.getTechTrainRemainTime(techId);
				UtilAPI.drawLoading4(x - wideTotal/2, y - 100, wideTotal, 
						(times - needTime)*100 / times, 3);
			}else{
				// The remaining time is converted from milliseconds to seconds. The full duration
				// is the upgrade time of the next level, or of the current level for status 3.
				needTime = Fief.getBuildRemainTime(curFiefIdx, build_idx) / 1000;
				lastTime = Fief.getBuildUpgradeNeed_time(buildType,
						level + (state == 3 ? 0 : 1));
				showTime = needTime;
				// For status 3 the full duration is halved and the shown time is capped at it. For
				// example, a level time of 400 becomes 200, and 150 remaining draws 150 * 100 /
				// 200 = 75.
				if(state == 3){
					lastTime = lastTime / 2;
					showTime = needTime >= lastTime ? lastTime : needTime;
				}
			// Status 2 fills by elapsed time: with a duration of 300 and 120 remaining, the bar
			// shows (300 - 120) * 100 / 300 = 60. Other statuses fill by the shown remaining time.
			UtilAPI.drawLoading4(x - wideTotal / 2, y - 100, wideTotal,
					(state == 2 ? lastTime
							- showTime : showTime) * 100 / lastTime, 3);
			}
			// The timer text is centred as if it were 8 digits wide, just under the top of the
			// bar.
			UtilAPI.drawTime(needTime, 6,
					x - UtilAPI.getNumW(6) * 8 / 2,
							y - 100 + 4);
		}
		// isPlaying 1 on the overlay is the completion signal for this slot.
		if(BaseRes.isPlaying(name) == 1){
			isCompleteChange = true;
			destroyBuildState(i);
		}
	}
	/**
	 * Requires buildtempstate to be allocated. Resets slot i to untracked so the next
	 * runBuildState starts over from idle.
	 */
	public static void destroyBuildState(int i){
		buildtempstate[ i ] = -100;
		BaseRes.clearSprite(build_state_spr + i, false);
	}

	/**
	 * Clears every overlay name and drops the state array. The next runBuildState reallocates it
	 * and re-reads all slots.
	 */
	public static void destroyBuildState(){
		for(int i=0; i<BUILD_MAX; i++){
			BaseRes.clearSprite(build_state_spr + i, false);
		}
		buildtempstate = null;
	}
	/**
	 * Index into build_pos. Keypad moves and confirmed picks set it, and initUI(UI_STATUS_建筑)
	 * reads it to choose the screen to open.
	 */
	public static byte build_selected_idx = -1;
	static final String build_state_spr = "newfief_buildstate";
	/**
	 * Scratch holder for the overlay sprite name in drawBuildState.
	 */
	static String name = "";
	public static final short RES_SPIRITE_BIRD = 5135;
	public static final String bird = "newfiefbird";
	/**
	 * Current map position of the bird. bird_loc holds the two start points and bird_move the
	 * per-frame step for each path. bird_idx selects the path and also the series passed to
	 * drawSprite.
	 */
	public static short[] bird_location;
	public static byte bird_idx = 0;
	public static final short[][] bird_loc = {{322, 372, 1117, 960},{1398, 240, 220, 960}};
	public static short[][] bird_move = {{1, 1}, {-1, 1}};

	
	public static final short RES_SPIRITE_PATROL0 = 5820;
	public static final String[] PATROL_NAME = new String[] { "patrol0",
			"patrol1" };
	/**
	 * Each row is {start x, start y, end x, end y} in map coordinates. Patrol 1 swaps its ends
	 * each time it arrives.
	 */
	public static short[][] PATROL_LOCS = { { 589, 972, 1067, 683 },
			{ 488, 804, 848, 1005 } };
	public static byte[] PATROL_DIR = null;
	/**
	 * Elapsed ticks per patrol; one tick is added at most every 30 time units. PATROL_ALLTIME is
	 * the number of ticks one pass takes.
	 */
	public static int[] PATROL_LASTTIME = null;
	public static int[] PATROL_ALLTIME = new int[] { 1900, 1500 };
	public static long PATROL_TIME;

	public static final short RES_SPIRITE_SOLDIER = 5614;
	public static final String[] SOLDIER_NAME = new String[] { "SOLDIER0",
			"SOLDIER1", "SOLDIER2", "SOLDIER3", "SOLDIER4", "SOLDIER5" };
	public static final short[][] SOLDIER_LOC = { { 962, 1034 },
			{ 1015, 1064 }, { 985, 1086 }, { 934, 1061 }, { 1079, 1097 },
			{ 1045, 1110 } };
	public static final short RES_SPIRITE_SOLDIER1 = 6248;
	public static final String[] SOLDIER1_NAME = new String[] { "SOLDIERL0",
			"SOLDIERL1", "SOLDIERL2", "SOLDIERL3", "SOLDIERL4", "SOLDIERL5",
			"SOLDIERL6", "SOLDIERL7", "SOLDIERL8", "SOLDIERL9", "SOLDIERL10",
			"SOLDIERL11", "SOLDIERL12", "SOLDIERL13", "SOLDIERL14",
			"SOLDIERL15" };
	public static final short[] SOLDIER1_LOC = new short[] { 1084, 977 };
	public static final short RES_SPIRITE_SOLDIER2 = 6249;
	public static final String[] SOLDIER2_NAME = new String[] { "SOLDIERR0",
			"SOLDIERR1", "SOLDIERR2", "SOLDIERR3", "SOLDIERR4", "SOLDIERR5",
			"SOLDIERR6", "SOLDIERR7", "SOLDIERR8", "SOLDIERR9", "SOLDIERR10",
			"SOLDIERR11", "SOLDIERR12", "SOLDIERR13", "SOLDIERR14",
			"SOLDIERR15" };
	public static final short[] SOLDIER2_LOC = new short[] { 1165, 1019 };
	public static final short RES_SPIRITE_SOLDIER3 = 6250;
	public static final String[] SOLDIER3_NAME = new String[] { "SOLDIERH0",
			"SOLDIERH1", "SOLDIERH2", "SOLDIERH3", "SOLDIERH4", };
	public static final short[][] SOLDIER3_LOC = { { 1183, 994 },
			{ 1159, 979 }, { 1204, 1002 }, { 1129, 969 }, { 1232, 1019 }, };

	/**
	 * Time between cheer animations of the SOLDIER1 and SOLDIER2 formations.
	 */
	public static final int cheer_GAP = 10000;
	public static long cheer_lastTime;
	/**
	 * Creates, or recreates, the bird, patrol and soldier sprites. A sprite starts playing on init
	 * or whenever newSprite returns 0. With isInit it also resets the bird to path 0, shows the
	 * formations' fixed frames and starts the cheer timer. runMapSpirite calls it every frame with
	 * false, so cleared sprites come back.
	 */
	public static void checkMapSprite(boolean isInit){
		if(isInit) bird_idx = 0;
		int buildres = BaseRes.newSprite(bird, RES_SPIRITE_BIRD, bird_loc[bird_idx][0] - mapoff_x, bird_loc[bird_idx][1] - mapoff_y, false);
		if(isInit || buildres == 0){
			BaseRes.playSprite(bird, 0, -1);
		}
		if (bird_location == null) {
			bird_location = new short[] { bird_loc[bird_idx][0], bird_loc[bird_idx][1] };
		}
		
		if(PATROL_DIR == null){
			PATROL_DIR = new byte[2];
			PATROL_DIR[0] = 0;
			PATROL_DIR[1] = 1;
		}
		
		if(PATROL_LOCS == null){
			PATROL_LOCS = new short[][] { { 589, 972, 1067, 683 },
					{ 466, 804, 848, 1005 } };
		}
		// Patrols are created at their start points in map coordinates and face the direction
		// stored in PATROL_DIR.
		for(int i = 0; i < PATROL_NAME.length; i++){
			int result = BaseRes.newSprite(PATROL_NAME[i], RES_SPIRITE_PATROL0, PATROL_LOCS[i][0], PATROL_LOCS[i][1], false);
			if(isInit || result == 0){
				BaseRes.playSprite(PATROL_NAME[i], PATROL_DIR[i], -1);
			}
		}
		if(PATROL_LASTTIME == null){
			PATROL_LASTTIME = new int[] {0,0};
		}
		
		for(int i = 0; i < SOLDIER_NAME.length; i++){
			int result = BaseRes.newSprite(SOLDIER_NAME[i], RES_SPIRITE_SOLDIER, SOLDIER_LOC[i][0], SOLDIER_LOC[i][1], false);
			int posIdx = 0;
			if(isInit || result == 0){
				BaseRes.playSprite(SOLDIER_NAME[i], posIdx, -1);
			}
			if(isInit){
				BaseRes.showFrame(SOLDIER_NAME[i], posIdx, 10, true);
			}
		}
		for(int i = 0; i < SOLDIER1_NAME.length; i++){
			// Four soldiers per file, with files stepping right and down. For example, i = 5 gives
			// i % 4 = 1 and i / 4 = 1, so x = 1084 - 23 + 20 = 1081 and y = 977 + 15 + 10 = 1002.
			int posX = SOLDIER1_LOC[0] - i % 4 * 23 + i / 4 * 20;
			int posY = SOLDIER1_LOC[1] + i % 4 * 15 + i / 4 * 10;
			int result = BaseRes.newSprite(SOLDIER1_NAME[i], RES_SPIRITE_SOLDIER1, posX, posY, false);
			if(isInit || result == 0){
				BaseRes.playSprite(SOLDIER1_NAME[i], 0, -1);
			}
			if(isInit){
				BaseRes.showFrame(SOLDIER1_NAME[i], 0, 0, true);
			}
		}
		for(int i = 0; i < SOLDIER2_NAME.length; i++){
			int posX = SOLDIER2_LOC[0] - i % 4 * 23 + i / 4 * 20;
			int posY = SOLDIER2_LOC[1] + i % 4 * 15 + i / 4 * 10;
			int result = BaseRes.newSprite(SOLDIER2_NAME[i], RES_SPIRITE_SOLDIER2, posX, posY, false);
			if(isInit || result == 0){
				BaseRes.playSprite(SOLDIER2_NAME[i], 0, -1);
			}
			if(isInit){
				BaseRes.showFrame(SOLDIER2_NAME[i], 0, 0, true);
			}
		}
		for(int i = 0; i < SOLDIER3_NAME.length; i++){
			int result = BaseRes.newSprite(SOLDIER3_NAME[i], RES_SPIRITE_SOLDIER3, SOLDIER3_LOC[i][0], SOLDIER3_LOC[i][1], false);
			if(isInit || result == 0){
				BaseRes.playSprite(SOLDIER3_NAME[i], 0, -1);
			}
			if(isInit){
				BaseRes.showFrame(SOLDIER3_NAME[i], 0, 0, true);
			}
		}
		if(isInit){
			cheer_lastTime = PageMain.getCurTime();
		}
	}
	/**
	 * Full initialisation of the decorations, called from initScene.
	 */
	public static final void initMapSpirite(){
		checkMapSprite(true);
	}
	/**
	 * Per frame: moves the bird and patrols, works out how many soldiers to show from the fief's
	 * troop total, triggers cheers, and adds the visible sprites to layer 0.
	 */
	public static void runMapSpirite(){
		checkMapSprite(false);
		// The bird moves 1 pixel per axis each frame. Once it leaves the map it switches to the
		// other path and starts from that path's start point.
		bird_location[0] += bird_move[bird_idx][0];
		bird_location[1] += bird_move[bird_idx][1];
		
		if (bird_location[0] >= BaseRes.getMapW(FIEF_MAP)
				|| bird_location[0] < 0
				|| bird_location[1] >= BaseRes.getMapH(FIEF_MAP)
				|| bird_location[1] < 0) {
			bird_idx = bird_idx == 0 ? (byte) 1 : (byte) 0;
			bird_location = new short[] { bird_loc[bird_idx][0], bird_loc[bird_idx][1] };
		}
		BaseRes.moveSprite(bird, bird_location[0] - mapoff_x, bird_location[1] - mapoff_y);
		BaseRes.runSprite(bird);
		
		// Adds one tick to both patrols at most once every 30 time units, whatever the frame rate.
		if(PageMain.getCurTime() - PATROL_TIME >= 30){	
			PATROL_TIME = PageMain.getCurTime();
			PATROL_LASTTIME[0]++;
			PATROL_LASTTIME[1]++;
		}
		for(int i = 0; i < PATROL_NAME.length; i++){
			if(PATROL_LASTTIME[i] < PATROL_ALLTIME[i]){
				// Linear interpolation along the path. For example, patrol 0 at tick 950 of 1900
				// is at x = 589 + (1067 - 589) * 950 / 1900 = 828.
				int x = PATROL_LOCS[i][0] + (PATROL_LOCS[i][2] - PATROL_LOCS[i][0]) * PATROL_LASTTIME[i] / PATROL_ALLTIME[i];
				int y = PATROL_LOCS[i][1] + (PATROL_LOCS[i][3] - PATROL_LOCS[i][1]) * PATROL_LASTTIME[i] / PATROL_ALLTIME[i];
				BaseRes.moveSprite(PATROL_NAME[i], x, y);
				BaseRes.addToLayer(FIEF_MAP, 0, PATROL_NAME[i], 0);
			}else if(PATROL_LASTTIME[i] == PATROL_ALLTIME[i]){
				// On the exact arrival tick, patrol 1 restarts at once with its ends swapped and
				// its direction series toggled between 1 and 2. Patrol 0 only restarts its
				// animation, is left off the layer, and stays hidden until the reset below.
				if(i == 1){
					PATROL_LASTTIME[i] = 0;
					BaseRes.addToLayer(FIEF_MAP, 0, PATROL_NAME[i], 0);
					short[] temp = new short[]{PATROL_LOCS[i][2], PATROL_LOCS[i][3], PATROL_LOCS[i][0], PATROL_LOCS[i][1]};
					PATROL_LOCS[i] = temp;
					PATROL_DIR[i] = PATROL_DIR[i] == 1 ? (byte)2 : (byte)1;
				}
				BaseRes.playSprite(PATROL_NAME[i], PATROL_DIR[i], -1);
			}else if(PATROL_LASTTIME[i] >= PATROL_ALLTIME[i] + 500){
				// After 500 ticks past the end, the patrol starts again from the beginning.
				PATROL_LASTTIME[i] = 0;
			}
		}
		// An unknown fief counts as 1000 troops, which gives army level 3.
		int curFiefIdx = Fief.getIdx(curFiefId);
		int totalSoldiers = 0;
		if(curFiefIdx >= 0){
			for(int i = 0; i < Fief.getSoldierTypes()[curFiefIdx].length; i++){
				totalSoldiers = totalSoldiers + Fief.getSoldierNumBySoldierType(curFiefIdx, Fief.getSoldierTypes()[curFiefIdx][i]);
			}
		}else{
			totalSoldiers = 1000;
		}			
		int armyLevel =0;
		
		// Troop bands: 0 or fewer gives 0, 1 to 99 gives 1, 100 to 999 gives 2, 1000 to 9999 gives
		// 3, and 10000 or more gives 4.
		if(totalSoldiers<=0){
			armyLevel = 0;
		}else if (totalSoldiers > 0 && totalSoldiers < 100){
			armyLevel = 1;
		}else if (totalSoldiers >= 100 && totalSoldiers < 1000){
			armyLevel = 2;
		}else if (totalSoldiers >= 1000 && totalSoldiers < 10000){
			armyLevel = 3;
		}else{
			armyLevel = 4;
		}
		// Visible counts per army level. Row 0 is for SOLDIER3, row 1 for SOLDIER1, row 2 for
		// SOLDIER2 and row 3 for SOLDIER. For example, level 2 shows 2, 8, 8 and 4 soldiers
		// respectively.
		final short[][] SHOWNUM_BYLEVEL={
				{0,1,2,3,5},
				{0,4,8,12,16},
				{0,4,8,12,16},
				{0,2,4,6,6}};
		// The loop also stops at the group size, so row 3's value of 6 shows every SOLDIER sprite.
		for(int i = 0; i < SOLDIER_NAME.length && i < SHOWNUM_BYLEVEL[3][armyLevel]; i++){
			BaseRes.addToLayer(FIEF_MAP, 0, SOLDIER_NAME[i], 0);
		}
		boolean isCheer = false;
		// Every cheer_GAP the visible SOLDIER1 and SOLDIER2 soldiers play series 1 with count 3.
		// When that ends (isPlaying 1) they go back to looping series 0.
		if(PageMain.getCurTime() - cheer_lastTime >= cheer_GAP){
			isCheer = true;
			cheer_lastTime = PageMain.getCurTime();
		}
		for(int i = 0; i < SOLDIER1_NAME.length && i < SHOWNUM_BYLEVEL[1][armyLevel]; i++){
			if(isCheer){
				BaseRes.playSprite(SOLDIER1_NAME[i], 1, 3);
			}else if(BaseRes.isPlaying(SOLDIER1_NAME[i]) == 1){
				BaseRes.playSprite(SOLDIER1_NAME[i], 0, -1);
			}
			BaseRes.addToLayer(FIEF_MAP, 0, SOLDIER1_NAME[i], 0);
		}
		for(int i = 0; i < SOLDIER2_NAME.length  && i < SHOWNUM_BYLEVEL[2][armyLevel]; i++){
			if(isCheer){
				BaseRes.playSprite(SOLDIER2_NAME[i], 1, 3);
			}else if(BaseRes.isPlaying(SOLDIER2_NAME[i]) == 1){
				BaseRes.playSprite(SOLDIER2_NAME[i], 0, -1);
			}
			BaseRes.addToLayer(FIEF_MAP, 0, SOLDIER2_NAME[i], 0);
		}
		for(int i = 0; i < SOLDIER3_NAME.length  && i < SHOWNUM_BYLEVEL[0][armyLevel]; i++){
			if(BaseRes.isPlaying(SOLDIER3_NAME[i]) == 1){
				BaseRes.playSprite(SOLDIER3_NAME[i], 0, -1);
			}
			BaseRes.addToLayer(FIEF_MAP, 0, SOLDIER3_NAME[i], 0);
		}
	}
	/**
	 * Only the bird is drawn directly; the other decorations are drawn through the map layer.
	 */
	public static void drawMapSpirite(){
		BaseRes.drawSprite(bird, bird_idx);
	}
	/**
	 * Clears only the three formation groups. The bird, patrols and SOLDIER sprites stay, and
	 * checkMapSprite recreates the cleared ones on its next call.
	 */
	public static void destroyMapSpirite(){
		for(int i = 0; i < SOLDIER1_NAME.length; i++)BaseRes.clearSprite(SOLDIER1_NAME[i], true);
		for(int i = 0; i < SOLDIER2_NAME.length; i++)BaseRes.clearSprite(SOLDIER2_NAME[i], true);
		for(int i = 0; i < SOLDIER3_NAME.length; i++)BaseRes.clearSprite(SOLDIER3_NAME[i], true);
	}
	/**
	 * Selects the sub-UI that runUI and drawUI drive while status is status_UI.
	 */
	public static byte UI_status = 0;
	public static final byte UI_STATUS_出征 = 1;
	public static final byte UI_STATUS_切换 = 2;
	public static final byte UI_STATUS_国家 = 3;
	public static final byte UI_STATUS_宝库 = 4;
	public static final byte UI_STATUS_战场 = 5;
	public static final byte UI_STATUS_主菜单 = 6;
	public static final byte UI_STATUS_建筑 = 7;
	public static final byte UI_STATUS_升级建筑 = 8;
	public static final byte UI_STATUS_铁匠铺 = 9;
	public static final byte UI_STATUS_酒馆 = 10;
	public static final byte UI_STATUS_左侧快捷键 = 11;
	public static final byte UI_STATUS_在线礼包 = 12;
	public static final byte UI_STATUS_前景UI系统 = 13;
	public static final byte UI_STATUS_名将画册 = 14;
	public static final byte UI_STATUS_游戏设置 = 15;
	public static final byte UI_STATUS_官职说明 = 16;
	public static final byte UI_STATUS_官职 = 17;
	public static final byte UI_STATUS_势力地图 = 18;
	public static final byte UI_STATUS_任务详情 = 19;
	public static final byte UI_STATUS_无损闯关 = 20;
	public static final byte UI_STATUS_抢城夺宝 = 21;
	public static final byte UI_STATUS_宝物使用道具购买 = 22;
	public static final byte UI_STATUS_宝物使用状态取消 = 23;
	public static final byte UI_STATUS_科技研究加速 = 24;
	public static final byte UI_STATUS_建筑队列加速 = 25;
	public static final byte UI_STATUS_建筑队列取消 = 26;
	public static final byte UI_STATUS_使用徭役令 = 27;
	public static final byte UI_STATUS_建筑状态延长 = 28;
	public static final byte UI_STATUS_封地状态 = 29;
	public static final byte UI_STATUS_充值 = 30;
	public static final byte UI_STATUS_退出 = 31;
	public static final byte UI_STATUS_公告栏 = 32;
	public static final byte UI_STATUS_魔钻 = 33;
	public static final byte UI_STATUS_活跃度 = 34;
	public static final byte UI_STATUS_公告提示 = 35;
	public static final byte UI_STATUS_FACEBOOK = 36;
	public static final byte UI_STATUS_押镖 = 37;
	public static final byte UI_STATUS_寻宝 = 38;
	public static final byte UI_STATUS_积分商城 = 39;
	
	public static boolean isUI_BottomAlp = false;
	/**
	 * Some types open a separate page by changing PageMain's status and leave status untouched.
	 * The others set UI_status and status_UI so runUI and drawUI take over. isUI_BottomAlp, which
	 * dims the scene behind the sub-UI, is cleared only for the menu, the quick keys, the
	 * foreground UI and the online gift.
	 */
	public static void initUI(int type){
		isUI_BottomAlp = true;
		BaseInput.clearState();
		if(type == UI_STATUS_出征){
			
			PageMain.setTempStatus(PageMain.getStatus());
			PageMain.setStatus(PageMain.STATUS_EXPEDITION);
			Expedition.init(curFiefId);
		}else if(type == UI_STATUS_活跃度){
			// Only initialises. UI_status and status are not changed here.
			ActiveDegree.init(true);
		}else if(type == UI_STATUS_切换){
			FiefManager.initComListChoose(0, 0);
			UI_status = (byte)type;
			status = status_UI;
		}else if(type == UI_STATUS_国家){
			PageMain.setTempStatus(PageMain.getStatus());
			PageMain.setStatus(PageMain.STATUS_COUNTRY);
			CountryManager.init();
		}else if(type == UI_STATUS_宝库){
			valneRen.gameHD.DepotManage.init();
		}else if(type == UI_STATUS_战场){
			PageMain.setTempStatus(PageMain.getStatus());
			PageMain.setStatus(PageMain.STATUS_BATTLEFIELD);
			BattleField.init(0, 0);
		}else if(type == UI_STATUS_主菜单){
			World.setLeftRightSoftSelectStatus(0);
			UI_status = (byte)type;
			status = status_UI;
			World.initMainMenu();
			isUI_BottomAlp = false;
		}else if(type == UI_STATUS_左侧快捷键){
			UI_status = (byte)type;
			status = status_UI;
			isUI_BottomAlp = false;
		}else if(type == UI_STATUS_前景UI系统){
			UI_status = (byte)type;
			status = status_UI;
			isUI_BottomAlp = false;
			World.initForeUI_GAMESET();
		}else if(type == UI_STATUS_在线礼包){
			UI_status = (byte)type;
			status = status_UI;
			isUI_BottomAlp = false;
		}else if(type == UI_STATUS_名将画册){
			UI_status = (byte)type;
			status = status_UI;
			GeneralManage.initFamousGeneral();
		}else if(type == UI_STATUS_游戏设置){
			UI_status = (byte)type;
			status = status_UI;
			Login.initGameSet();
		}else if(type == UI_STATUS_官职说明){
			UI_status = (byte)type;
			status = status_UI;
			CountryManager.initPoint();
		}else if(type == UI_STATUS_官职){
			// Duty type 4 or above requests the duty info behind a connecting tip and leaves
			// status unchanged. runUI picks its handler for this UI from the same duty test.
			if(Role.getCountryDutytype() >= 4){
				
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2283, "di_官职说明", null));
				UIHandler.reqDrenationInfo((byte)5);
				CountryManager.setOfficeDenation((byte)2);
			}else{
				UI_status = (byte)type;
				status = status_UI;
				CountryManager.initPerson();
				CountryManager.setMemberRankTab(0);
			}
		}else if(type == UI_STATUS_势力地图){
			UI_status = (byte)type;
			status = status_UI;
			PageMain.setTempStatus(PageMain.getStatus());
			World.initForce(Country.getId());
		}else if(type == UI_STATUS_任务详情){
			UI_status = (byte)type;
			status = status_UI;
		}else if(type == UI_STATUS_无损闯关){
			UI_status = (byte)type;
			status = status_UI;
		}else if(type == UI_STATUS_抢城夺宝){
			UI_status = (byte)type;
			status = status_UI;
			BattleField.init(2, 0);
			BattleField.initIndiana();
		}else if(type == UI_STATUS_宝物使用道具购买){
			UI_status = (byte)type;
			status = status_UI;
			FiefManager.initBuy(FrontUI_M.curRoleStateUseItemId);
		}else if(type == UI_STATUS_宝物使用状态取消){
			UI_status = (byte)type;
			status = status_UI;
			valneRen.gameHD.UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2284, "di_提示确定取消状态", null) + "？", 0);
		}else if(type == UI_STATUS_科技研究加速){
			UI_status = (byte)type;
			status = status_UI;
			FiefManager.initProp(0, 4619);
		}else if(type == UI_STATUS_建筑队列加速){
			UI_status = (byte)type;
			status = status_UI;
			FiefManager.initProp(0, 4616);
		}else if(type == UI_STATUS_建筑队列取消){
			UI_status = (byte)type;
			status = status_UI;
			valneRen.gameHD.UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2150, "di_取消升级", null), 0);
		}else if(type == UI_STATUS_使用徭役令){
			UI_status = (byte)type;
			status = status_UI;
			FiefManager.initProp(9, 4614);
		}else if(type == UI_STATUS_建筑状态延长){
			UI_status = (byte)type;
			status = status_UI;
			// The item id selects the prop screen: 0 uses type 9. Ids 1 and 2, and any id other
			// than 3 and 4, use the coin type 1 - (itemid - 1), so 1 gives 1 and 2 gives 0. Ids 3
			// and 4 use the food type 1 - (itemid - 3), so 3 gives 1 and 4 gives 0.
			int itemid = FrontUI_M.curRoleStateUseItemId;
			if(itemid == 0){
				FiefManager.initProp(9, 4614);
			}else if(itemid != 3 && itemid != 4){
				FiefManager.initProp(Fief.getCoinPlusItemActType(1 - (itemid - 1)), 4610);
			}else{
				FiefManager.initProp(Fief.getFoodPlusItemActType(1 - (itemid - 3)), 4612);
			}
			FiefManager.initInfo(2);
		}else if(type == UI_STATUS_封地状态){
			UI_status = (byte)type;
			status = status_UI;
			FiefManager.initInfo(4);
		}else if(type == UI_STATUS_充值){
			UI_status = (byte)type;
			status = status_UI;
			Recharge.init();
		}else if(type == UI_STATUS_公告栏){
			UI_status = (byte)type;
			status = status_UI;
			
			LoginNew.reqNoticeList(0);
		}else if(type == UI_STATUS_退出){
			UI_status = (byte)type;
			status = status_UI;
			UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(2166, "di_是退出游戏", null) + "？", 0);
		}else if(type == UI_STATUS_魔钻){
			UI_status = (byte)type;
			status = status_UI;
		}else if(type == UI_STATUS_FACEBOOK){
			UI_status = (byte)type;
			status = status_UI;
		}else if(type == UI_STATUS_押镖){
			UI_status = (byte)type;
			status = status_UI;
			Escorts.init();
		}else if(type == UI_STATUS_寻宝){
			UI_status = (byte)type;
			status = status_UI;
			Treasure.init(0);
		}else if(type == UI_STATUS_积分商城){
			UI_status = (byte)type;
			status = status_UI;
			ArmyMall.init();
		}
		
		else if(type == UI_STATUS_建筑){
			// Fief slots, including the hall, open the upgrade screen for slot build_selected_idx
			// - 10. The fixed buildings each route to their own page or screen below.
			if(build_selected_idx >= TARGET_BUILD_MAX){
				FiefManager.initBuild();
				int tempIdx = build_selected_idx - TARGET_BUILD_MAX;
				int curFiefIdx = Fief.getIdx(curFiefId);
				int build_idx = Fief.getBuildIdx(curFiefIdx, tempIdx);
				FiefManager.buildStatusJump(curFiefId, build_idx);
				
				PageMain.setTempStatus(PageMain.getStatus());
				UI_status = (byte)UI_STATUS_升级建筑;
				status = status_UI;
			}else if(build_selected_idx == posidx_铁匠铺){
				
				valneRen.gameHD.DepotManage.init();
				valneRen.gameHD.DepotManage.setInEquip();
			}else if(build_selected_idx == posidx_市场){
				
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_MARKET);
				Market.init();
				Market.setMainMenuPanel(0);
			}else if(build_selected_idx == posidx_酒馆){
				
				GeneralManage.generalFlushList(0);
				GeneralManage.generalFlushReturn(1);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(51, "di_提示招募将领", null));
			}else if(build_selected_idx == posidx_统帅营){
				
				FiefManager.init();
				FiefManager.setCurFiefId(curFiefId);
				PageMain.setStatus(PageMain.STATUS_FIEF);
			}else if(build_selected_idx == posidx_告示栏){
				PageMain.setTempStatus(PageMain.getStatus());
				TaskMainModule.init();
				PageMain.setStatus(PageMain.STATUS_TASKNEWMAIN);
			}else if(build_selected_idx == posidx_俘虏营){
				
				PageMain.setTempStatus(PageMain.getStatus());
				FiefManager.init();
				FiefManager.setCurFiefId(curFiefId);
				PageMain.setStatus(PageMain.STATUS_FIEF);
				FiefManager.changeTabIdx(4);
			}else if(build_selected_idx == posidx_伤兵营){
				
				PageMain.setTempStatus(PageMain.getStatus());
				FiefManager.init();
				FiefManager.setCurFiefId(curFiefId);
				PageMain.setStatus(PageMain.STATUS_FIEF);
				FiefManager.changeTabIdx(3);
			}else if(build_selected_idx == posidx_校场){
				
				PageMain.setTempStatus(PageMain.getStatus());
				FiefManager.init();
				FiefManager.setCurFiefId(curFiefId);
				PageMain.setStatus(PageMain.STATUS_FIEF);
				FiefManager.changeTabIdx(2);
			}else if(build_selected_idx == posidx_驿站){
				
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_MESSAGE);
				MessageManage.init();
			}else if(build_selected_idx == posidx_烽火台){
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_ARMY_ACTION);
				ArmyActionManage.init();
			}
		}
	}
	/**
	 * Polls the active sub-UI. In most branches a result of 0 returns to the map and other results
	 * keep the UI open. The return value is -1 on every path.
	 */
	public static int runUI(){
		if(UI_status == UI_STATUS_出征){
			int result = Expedition.run();
			if(result == 0){
				status = status_mainmenu;
			}else if(result == 1){
				status = status_mainmenu;
				PageMain.setTempStatus(PageMain.getStatus());
				FiefManager.init();
				FiefManager.setCurFiefId(curFiefId);
				PageMain.setStatus(PageMain.STATUS_FIEF);
				FiefManager.changeTabIdx(2);
			}
		}else if(UI_status == UI_STATUS_活跃度){
			int return_value = ActiveDegree.run();
			if(return_value == 0){
				status = status_mainmenu;
			}
		}else if(UI_status == UI_STATUS_切换){
			int result = FiefManager.runComListChoose();
			if(result == 0){
				status = status_mainmenu;
			}else if(result == 1){
				status = status_mainmenu;
				int itemIdx = FiefManager.getComListSelIdx();
				long fiefId = Fief.getId(0);
				// A selection beyond the fief list falls back to the first fief. Scene loading
				// starts only when the chosen fief differs from the current one.
				if(itemIdx < Fief.getCurFiefs().length){
					fiefId = Fief.getId(itemIdx);
				}
				if(fiefId != curFiefId){
					SceneLoading.setFiefId(fiefId);
					SceneLoading.init(0);
				}
			}
		}else if(UI_status == UI_STATUS_升级建筑){
			int result = FiefManager.runBuild();
			if(result == 0){
				status = status_mainmenu;
			}
		}else if(UI_status == UI_STATUS_铁匠铺){
			int result = RoleManager.runEquiement();
			if(result == 0){
				status = status_mainmenu;
			}
		}else if(UI_status == UI_STATUS_酒馆){
			int result = GeneralManage.run();
			// On leaving the tavern while another page is active, the general tab focus is
			// restored. It is clamped to the item count when the saved index is larger.
			if(result == 0 || GeneralManage.getIsExit()){
				status = status_mainmenu;
				if(PageMain.getStatus() != PageMain.STATUS_NEWFIEF_MAP){
					if(GeneralManage.GeneralStatus != 0){
						BaseInput.clearState();
						int tab = ItemList.getSelectIdx(GeneralManage.GENERALTABNAME);
						GeneralManage.initGeneralTab(GeneralManage.General_List_Type);
						GeneralManage.generalIdx = tab;
						if(ItemList.getItemNum(GeneralManage.GENERALTABNAME) < tab){
							ItemList.setFocus(GeneralManage.GENERALTABNAME, ItemList.getItemNum(GeneralManage.GENERALTABNAME));
						}else{
							ItemList.setFocus(GeneralManage.GENERALTABNAME, tab);
						}
					}
				}
			}
		}else if(UI_status == UI_STATUS_战场){
		}else if(UI_status == UI_STATUS_主菜单){
			int result = World.runMenu();
			if(result == -1){
				status = status_mainmenu;
			}
		}else if(UI_status == UI_STATUS_左侧快捷键){
			int result = FiefScene.runRightKeyMenu();
			if(result == -1){
				status = status_mainmenu;
			}
		}else if(UI_status == UI_STATUS_任务详情){
			TaskManage.runTaskDetail();
		}else if(UI_status == UI_STATUS_前景UI系统){
			int result = World.runForeUI_GAMESET();
			if(result == 4){
				status = status_mainmenu;
			}
		}else if(UI_status == UI_STATUS_在线礼包){
			TaskManage.runTaskDetail();
		}else if(UI_status == UI_STATUS_名将画册){
			int result = GeneralManage.runGenralDraw();
			if(result == 0){
				PageMain.invokeReturn();
			}
		}else if(UI_status == UI_STATUS_游戏设置){
			int result = Login.runGameSet();
			if(result == 0){
				status = status_mainmenu;
			}else if(result == 1){
				status = status_mainmenu;
				GameManager.saveGameSet();
			}
		}else if(UI_status == UI_STATUS_官职说明){
			int result = CountryManager.runPoint();
			if(result == 0){
				status = status_mainmenu;
				UIHandler.initBakBufImage(true);
			}
		}else if(UI_status == UI_STATUS_官职){
			if(Role.getCountryDutytype() >= 4){
				int result = UIHandler.runIllu();
				if(result == 0){
					status = status_mainmenu;
					UIHandler.initBakBufImage(true);
				}
			}else{
				int result = CountryManager.runPerson();
				if(result == 0){
					status = status_mainmenu;
					UIHandler.initBakBufImage(true);
				}
			}
		}else if(UI_status == UI_STATUS_势力地图){
			int result = World.runForce();
			if(result == 0){
				status = status_mainmenu;
				
			}
		}
		else if(UI_status == UI_STATUS_无损闯关){
			int result = BattleField.run();
			// Leaving this battle screen re-inits the whole scene through init(curFiefId).
			if(result == 0 || BattleField.status == BattleField.statusMain){
				status = status_mainmenu;
				init(curFiefId);
			}
		}else if(UI_status == UI_STATUS_抢城夺宝){
			int result = BattleField.runIndiana();
			if(result == 0){
				status = status_mainmenu;
			}
		}else if(UI_status == UI_STATUS_宝物使用道具购买){
			int result = FiefManager.runBuy();
			if(result == 0 || result == 1){
				status = status_mainmenu;
			}
		}else if(UI_status == UI_STATUS_宝物使用状态取消){
			int result = valneRen.gameHD.UtilAPI.runComTip();
			if(result >= 0){
				status = status_mainmenu;
			}
		}else if(UI_status == UI_STATUS_科技研究加速){
			int result = FiefManager.runProp();
			if(result == 0){
				status = status_mainmenu;
			}
		}else if(UI_status == UI_STATUS_建筑队列加速){
			int result = FiefManager.runProp();
			if(result == 0){
				status = status_mainmenu;
			}
		}else if(UI_status == UI_STATUS_建筑队列取消){
			int result = valneRen.gameHD.UtilAPI.runComTip();
			if(result >= 0){
				status = status_mainmenu;
				// Result 0 confirms the cancel and sends a build update of type 2 for the
				// manager's current building. Other results of 0 or more only close the dialog.
				if(result == 0){
					FiefManager.buildUpdate(2, FiefManager.getCurFiefId(),
							Fief.getBuildPos(FiefManager.getCurFiefIdx(), FiefManager.buildIdx),
							Fief.getBuildType(FiefManager.getCurFiefIdx(), FiefManager.buildIdx));
				}
			}
		}else if(UI_status == UI_STATUS_使用徭役令){
			int result = FiefManager.runProp();
			if(result == 0){
				status = status_mainmenu;
			}
		}else if(UI_status == UI_STATUS_建筑状态延长){
			int result = FiefManager.runInfo();
			if(result == 0){
				status = status_mainmenu;
			}
		}else if(UI_status == UI_STATUS_封地状态){
			int result = FiefManager.runInfo();
			if(result == 0){
				status = status_mainmenu;
			}
		}else if(UI_status == UI_STATUS_充值){
			int result = Recharge.run();
			if(result == 0){
				PageMain.invokeReturn();
			}
		}else if(UI_status == UI_STATUS_公告栏){
			int result = FrontUI.runGG();
			if(result == 4){
				status = status_mainmenu;
			}else if(result == 0){
				// The notice's position in the list is (curpage - 1) * pagemaxnum + selidx. For
				// example, page 2 with 5 per page and selection 1 gives 6. Missing content is
				// requested and a waiting text shown. Either way the state switches to 公告提示, which
				// returns to 公告栏 when closed.
				int index = Login.getNoticeIdx(LoginNew.annoice_id, LoginNew.annoice_id[(FrontUI.curpage - 1) * FrontUI.pagemaxnum  + FrontUI.selidx]);
				if(LoginNew.annoice_Content[index] == null){
					
					LoginNew.reqReadNotice(LoginNew.annoice_id[(FrontUI.curpage - 1) * FrontUI.pagemaxnum  + FrontUI.selidx]);
					UI_status = UI_STATUS_公告提示;
					UIHandler.initIllu(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null), (short)8289, null, 0);
				}else{
					UIHandler.initIllu(LoginNew.annoice_Content[index], (short)8289, null, 0);
					UI_status = UI_STATUS_公告提示;
				}
			}
		}else if(UI_status == UI_STATUS_公告提示){
			int result = UIHandler.runIllu();
			if(result == 0){
				UI_status = UI_STATUS_公告栏;
			}
		}else if(UI_status == UI_STATUS_魔钻){
			int result = MoZuan.run();
			if(result == -1){
				status = status_mainmenu;
			}
		}else if(UI_status == UI_STATUS_FACEBOOK){
			// The channel ids choose which of the two task handlers runs. Either one returns to
			// the map on -1.
			if(Properties.getChannelId().startsWith("appstore") && Properties.getChannelSecondId().startsWith("gamebox") || 
					Properties.getChannelId().equals("gamebox") && Properties.getChannelSecondId().equals("inhouse")){
				int result = FaceBookIOS.runTask();
				if(result == -1){
					status = status_mainmenu;
				}
			}else{
				int result = FacebookAndroid.runTask();
				if(result == -1){
					status = status_mainmenu;
				}
			}
		}else if(UI_status == UI_STATUS_押镖){
			int result = Escorts.run();
			if(result == 0){
				status = status_mainmenu;
			}
		}else if(UI_status == UI_STATUS_寻宝){
			int result = Treasure.run();
			if(result == 0){
				status = status_mainmenu;
			}
		}else if(UI_status == UI_STATUS_积分商城){
			int result = ArmyMall.run();
			if(result == 0){
				status = status_mainmenu;
			}
		}
		else if(UI_status == UI_STATUS_退出){
			// Result 0 exits the application and 1 returns to the map; any other result keeps the
			// dialog open.
			int result = UtilAPI.runComTip();
			if(result == 0){
				BaseUtil.exit();
			}else if(result == 1){
				status = status_mainmenu;
			}
		}
		
		return -1;
	}
	/**
	 * Dims the screen behind the sub-UI when isUI_BottomAlp is set and either the client UI limit
	 * is 0 or the page has moved away from this scene. The drawer is then chosen by UI_status to
	 * match runUI.
	 */
	public static void drawUI(){
		if(isUI_BottomAlp && (UIHandler.getClientUiLimite() == 0 || PageMain.getStatus() != PageMain.STATUS_NEWFIEF_MAP)){

			BasePaint.fillAlphaRect(UIHandler.DrawAlphValue[2][0], UIHandler.DrawAlphValue[2][1], 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H);
		}
		if(UI_status == UI_STATUS_出征){
			Expedition.draw();
		}else if(UI_status == UI_STATUS_活跃度){
			ActiveDegree.draw();
		}else if(UI_status == UI_STATUS_切换){
			FiefManager.drawComListChoose();
		}else if(UI_status == UI_STATUS_升级建筑){
			FiefManager.drawBuild();
		}else if(UI_status == UI_STATUS_铁匠铺){
			RoleManager.drawEquiement();
		}else if(UI_status == UI_STATUS_酒馆){
			GeneralManage.draw();
		}else if(UI_status == UI_STATUS_战场){
		}else if(UI_status == UI_STATUS_主菜单){
			World.drawMenu();
		}else if(UI_status == UI_STATUS_左侧快捷键){
		}else if(UI_status == UI_STATUS_任务详情){
			TaskManage.drawTaskDetail();
		}else if(UI_status == UI_STATUS_前景UI系统){
			World.drawForeUI_GAMESET();
		}else if(UI_status == UI_STATUS_在线礼包){
			TaskManage.drawTaskDetail();
		}else if(UI_status == UI_STATUS_名将画册){
			GeneralManage.drawGenralDraw();
		}else if(UI_status == UI_STATUS_游戏设置){
			Login.drawGameSet();
		}else if(UI_status == UI_STATUS_官职说明){
			CountryManager.drawPoint();
		}else if(UI_status == UI_STATUS_官职){
			if(Role.getCountryDutytype() >= 4){
				UIHandler.drawIllu();
			}else{
				CountryManager.drawPerson();
			}
		}else if(UI_status == UI_STATUS_势力地图){
			World.drawForce();
		}
		else if(UI_status == UI_STATUS_无损闯关){
			BattleField.draw();
		}else if(UI_status == UI_STATUS_抢城夺宝){
			BattleField.drawIndiana();
		}else if(UI_status == UI_STATUS_宝物使用道具购买){
			FiefManager.drawBuy();
		}else if(UI_status == UI_STATUS_宝物使用状态取消){
			valneRen.gameHD.UtilAPI.drawComTip();
		}else if(UI_status == UI_STATUS_科技研究加速){
			FiefManager.drawProp();
		}else if(UI_status == UI_STATUS_建筑队列加速){
			FiefManager.drawProp();
		}else if(UI_status == UI_STATUS_建筑队列取消){
			valneRen.gameHD.UtilAPI.drawComTip();
		}else if(UI_status == UI_STATUS_使用徭役令){
			FiefManager.drawProp();
		}else if(UI_status == UI_STATUS_建筑状态延长){
			FiefManager.drawInfo();
		}else if(UI_status == UI_STATUS_封地状态){
			FiefManager.drawInfo();
		}else if(UI_status == UI_STATUS_充值){
			Recharge.draw();
		}else if(UI_status == UI_STATUS_公告栏){
			FrontUI.drawGG();
		}else if(UI_status == UI_STATUS_退出){
			UtilAPI.drawComTip();
		}else if(UI_status == UI_STATUS_魔钻){
			MoZuan.draw();
		}else if(UI_status == UI_STATUS_公告提示){
			UIHandler.drawIllu();
		}else if(UI_status == UI_STATUS_FACEBOOK){
			if(Properties.getChannelId().startsWith("appstore") && Properties.getChannelSecondId().startsWith("gamebox") || 
					Properties.getChannelId().startsWith("gamebox") && Properties.getChannelSecondId().startsWith("inhouse")){
				FaceBookIOS.drawTask();
			}else{
				FacebookAndroid.drawTask();
			}
		}else if(UI_status == UI_STATUS_押镖){
			Escorts.draw();
		}else if(UI_status == UI_STATUS_寻宝){
			Treasure.draw();
		}else if(UI_status == UI_STATUS_积分商城){
			ArmyMall.draw();
		}
	}
	/**
	 * Lets other screens move the keypad selection. The value must be an index that appears in
	 * build_idxpos, which moveSelectedPos relies on.
	 */
	public static void setBuildSelectedIdx(byte idx){
		build_selected_idx = idx;
	}
	public static byte getBuildSelectedIdx(){
		return build_selected_idx;
	}
}
