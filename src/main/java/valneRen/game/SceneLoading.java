/*
 * Runs the transition screen shown while the game switches scenes, as a small state machine kept
 * in static fields. init saves the current page status, moves the page to the scene-loading
 * status, and picks one of two paths. If the fief or fight scene still lacks resources, it shows a
 * download confirmation panel. Otherwise it goes straight to loading. run and draw dispatch on
 * status across the confirm, downloading, storage-full and loading states. needResIds holds each
 * scene's missing resource ids, with -1 marking ids already present; the foreground progress and
 * runDownloadBackstage both consume it. Loading clears caches, starts the fief, world, fight, copy
 * or guide scene, and drawLoading paints the progress screen.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;

import valneRen.PageMain;
import valneRen.data.Fief;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.gameHD.FrontUI;

public class SceneLoading {

	final static int SCREEN_W = BaseUtil.getScreenW();

	final static int SCREEN_H = BaseUtil.getScreenH();

	/**
	 * Current state, one of the STATUS_ constants; run and draw branch on it.
	 */
	static int status;

	final static int STATUS_DOWNLOAD_CONFIRM_TIP = 1;

	final static int STATUS_DOWNLOADING = 2;

	final static int STATUS_DOWNLOAD_FAIL_TIP = 3;

	final static int STATUS_LOADING = 4;

	/**
	 * Scene being loaded; for the fief (0) and fight (1) types it also indexes needResIds and
	 * downloadStatus.
	 */
	static int sceneType;

	public final static int SCENETYPE_FIEF = 0;

	public final static int SCENETYPE_FIGHT = 1;

	public final static int SCENETYPE_WORLD_MAP = 2;

	public final static int SCENETYPE_GAMECOPYER = 3;

	public final static int SCENETYPE_FORCEGUID = 4;

	/**
	 * One row per downloadable scene type (only 0 and 1, the array has two rows), listing resource
	 * ids; an entry becomes -1 once that resource is present, and any negative entry counts as
	 * done.
	 */
	static short[][] needResIds;

	/**
	 * Page status saved by init; initLoading restores it for a fight on the direct path, and
	 * runLoading compares it with 71.
	 */
	static int tempStatus;

	final static String confirmTipCmdListName = "dlConfirm";

	static int confirmTipW = 235;

	static int confirmTipH = 150;

	/**
	 * Centres the confirmation panel, e.g. on a 480x320 screen x = (480 - 235) / 2 = 122 and y =
	 * (320 - 150) / 2 = 85.
	 */
	static int confirmTipX = (SCREEN_W - confirmTipW) / 2;

	static int confirmTipY = (SCREEN_H - confirmTipH) / 2;

	static int button8H = UtilAPI.getButtonHeight(8);

	static boolean isDrawAlph = false;

	/**
	 * Scene types whose download is running (1) or paused (2), in index order; entry k matches the
	 * k-th "dl" button, because those buttons are added to the group first.
	 */
	static byte[] curDownloadTypes;

	/**
	 * Scene type of the last runLoading (or of a fight started directly), -1 after clearLoadtype;
	 * reloading the same type lets the cache clearing be skipped.
	 */
	public static int temploadtype = -1;

	/**
	 * Fief id last loaded, compared with fiefId to tell a switch between fiefs from a reload of
	 * the same one.
	 */
	static long tempfield = -1;

	static boolean isSwithcField = false;

	static long fiefId = -1;

	static long fightId = 0;

	static int reqFightType;

	static int gameCopyerState;

	static int backstageType = -1;

	/**
	 * Per scene type: 0 not requested, 1 running (pause button, "downloading" label), 2 paused
	 * (start button), 3 set by runDownloadBackstage once every id is present.
	 */
	static byte[] downloadStatus;

	private static String resLoadBack = "loading1/back";
	private static String resLoadBack1 = "loading1/back1";

	private static String resLoadProgress = "loading1/progress";
	private static String resLoadProgress1 = "loading1/progress1";

	private static String resLoadSpr = "loading1/spr";

	private static String resLoadText_data = "loading2/data";
	private static String resLoadText_scene = "loading2/scene";
	private static String resLoadText_login = "loading2/login";
	private static String resLoadText_dian = "loading2/dian";

	private static String resLoadText_num = "loading2/num";

	/**
	 * Dot animation frame, 0 to 3, advanced every DIAN_FRAME_DELAY milliseconds.
	 */
	private static int dian_frame_idx = 0;
	private final static int DIAN_FRAME_DELAY = 200;
	private static long dian_frame_time = 0;

	/**
	 * A tip stays still for 10000 ms, then scrolls; loadNames and isFirstTips cache, for up to ten
	 * scene names, whether this was the first time that scene's loading screen appeared.
	 */
	private static int TIPSHOW_TIME_DELAY = 10000;
	private static long tipShowTime = 0;
	private static int curShowTipIdx = 0;
	private static int curShowTipOffY = 0;
	private static String[] loadNames = new String[10];
	private static boolean[] isFirstTips = new boolean[10];

	public static void init(int t) {
		// Saved before the page status changes so the loading flow can go back to it later.
		tempStatus = PageMain.getStatus();
		PageMain.setStatus(PageMain.STATUS_SCENELOADING);
		sceneType = t;
		// isNeedLoad also reads the scene's resource list into needResIds, which the confirm panel
		// needs.
		if (isNeedLoad(sceneType)) {
			initDownloadConfirmTip();
		} else {
			initLoading(0);
		}
		UtilAPI.setTipIsAlph(true);
	}

	/**
	 * Dispatches one frame of logic for the current state; the result is always 0.
	 */
	public static int run() {
		if (status == STATUS_DOWNLOAD_CONFIRM_TIP) {
			runDownloadConfirmTip();
		} else if (status == STATUS_DOWNLOADING) {
			runDownloading();
		} else if (status == STATUS_DOWNLOAD_FAIL_TIP) {
			runDownloadFailTip();
		} else if (status == STATUS_LOADING) {
			runLoading();
		}
		return 0;
	}

	/**
	 * On platform 4 the loading progress comes from the engine's scene-load state string, "a,b",
	 * passed as type and percent; a null string means the scene is loaded and no progress is
	 * drawn. On other platforms the common tip is drawn when the scene type differs from the last
	 * load, a tip is active, or a fief switch was flagged.
	 */
	public static void draw() {
		if (status == STATUS_DOWNLOADING) {
			drawDownloading();
		} else if (status == STATUS_DOWNLOAD_CONFIRM_TIP) {
			drawDownloadConfirmTip();
		} else if (BaseExt.getCurPatForm() == 4) {
			if (status == STATUS_LOADING) {
				if (PageMain.getTempStatus() == PageMain.STATUS_NEWFIEF_MAP) {
					FiefNewScene.drawBakBufImage();
				} else {
					UIHandler.drawBakBufImage();
				}
				String sceneName = "worldScene";
				if (sceneType == SCENETYPE_FIGHT
						|| sceneType == SCENETYPE_GAMECOPYER
						|| sceneType == SCENETYPE_FORCEGUID) {
					sceneName = "battleScene";
				}
				String s = BaseExt.getResLoadState("sc/" + sceneName + ".sc");
				boolean isLoadilasd = s == null;
				if (!isLoadilasd) {
					String[] ss = ExtAPI.split(s, ",");

					drawLoading(sceneName, BaseUtil.intValue(ss[0]),
							BaseUtil.intValue(ss[1]), UtilAPI.AllTip);
				}
			}
		}else{
			if (temploadtype != sceneType || UtilAPI.isTip() || isSwithcField) {
				UtilAPI.drawComTip();
			}
		}
	}

	static void initDownloadConfirmTip() {
		status = STATUS_DOWNLOAD_CONFIRM_TIP;
		isDrawAlph = true;
		initDownLoadState(sceneType);
	}

	static int runDownloadConfirmTip() {
		runDownloadState();
		return 0;
	}

	static void drawDownloadConfirmTip() {
		drawDownloadState();
	}

	/**
	 * Rebuilds the confirm panel's command group. Each scene type in state 1 or 2 gets a pause or
	 * start button on the right, stacked two text lines apart; with a 16 px font lineH is 17, so
	 * the first button sits at confirmTipY + 10 + 34 - button8H. If the current scene was already
	 * requested, only a centred return button follows; otherwise confirm goes left and return goes
	 * right.
	 */
	static void initDownLoadState(int curShowIdx) {
		int spaceH = 1;
		int textH = BasePaint.getFontHeight();
		int lineH = spaceH + textH;

		// Created once with three slots and kept across inits, so requested downloads persist
		// between visits.
		if (downloadStatus == null) {
			downloadStatus = new byte[3];
		}

		String str;

		int cmdX = confirmTipX + confirmTipW - 50 - 10;
		int cmdY = confirmTipY + 10;
		// Destroying first keeps repeated rebuilds from stacking duplicate commands.
		CommandList.destroy(confirmTipCmdListName, true);
		CommandList.newCmdGroup(confirmTipCmdListName);
		int j = 0;
		for (int i = 0; i < downloadStatus.length; i++) {
			str = "dl" + i + "_";
			byte b = downloadStatus[i];
			if (b == 1 || b == 2) {
				int res = b == 1 ? 3196 : 3193;
				Command.newCmd(str, 8, res, res, b == 1 ? "暂停" : "启动", 50);

				CommandList.addGroupCmd(confirmTipCmdListName, str, cmdX, cmdY
						+ lineH * 2 * (j + 1) - button8H);
				j++;
			}
		}
		// Second pass fills curDownloadTypes in the same order the buttons were added.
		curDownloadTypes = new byte[j];
		int m = 0;
		for (int i = 0; i < downloadStatus.length; i++) {
			if (downloadStatus[i] == 1 || downloadStatus[i] == 2) {
				curDownloadTypes[m++] = (byte) i;
			}
		}

		int cmdMarge = 5;
		int buttonY = confirmTipY + confirmTipH - button8H - cmdMarge;
		Command.newCmd("dlReturn", 8, 2547, 2547, "返回", 50);
		if (downloadStatus[curShowIdx] != 0) {
			CommandList.addGroupCmd(confirmTipCmdListName, "dlReturn",
					confirmTipX + (confirmTipW - 50) / 2, buttonY);
		} else {
			Command.newCmd("dlSure", 8, 2570, 2570, "确定", 50);
			CommandList.addGroupCmd(confirmTipCmdListName, "dlSure",
					confirmTipX + cmdMarge, buttonY);
			CommandList.addGroupCmd(confirmTipCmdListName, "dlReturn",
					confirmTipX + confirmTipW - cmdMarge - 50, buttonY);
		}
		// Return is preselected, so activating without moving leaves the panel.
		CommandList.setSelectIdx(confirmTipCmdListName, "dlReturn");
	}

	/**
	 * When storage is full, switches to the failure tip. If any listed download has reached 3, the
	 * panel is rebuilt so its button disappears, and input is cleared so the same press isn't
	 * reused. Only a command result ending in "2" is acted on.
	 */
	static void runDownloadState() {
		if (BaseRes.isRmsChannelSpaceFull()) {
			initDownloadFailTip();
		} else {
			for (int i = 0; i < curDownloadTypes.length; i++) {
				if (downloadStatus[curDownloadTypes[i]] == 3) {
					initDownLoadState(sceneType);
					BaseInput.clearState();
					return;
				}
			}
			String cmd = CommandList.run(confirmTipCmdListName, 3);
			if (cmd.endsWith("2")) {
				if (cmd.indexOf("dlReturn") >= 0) {
					PageMain.invokeReturn();
				} else if (cmd.indexOf("dlSure") >= 0) {
					// Marks the current scene as downloading, then rebuilds so its pause button
					// appears and the confirm button is dropped.
					downloadStatus[sceneType] = 1;
					initDownLoadState(sceneType);
				} else {
					// The selection index maps into curDownloadTypes because the "dl" buttons
					// occupy the first slots of the group.
					byte k = CommandList.getSelectIdx(confirmTipCmdListName);
					byte b1 = curDownloadTypes[k];
					String str = "dl" + b1 + "_";
					byte b = downloadStatus[b1];
					if (b == 1) {
						downloadStatus[b1] = 2;
						Command.resetDec(str, "启动");
						Command.resetShowRes(str, 3193, 3193);
					} else {
						downloadStatus[b1] = 1;
						Command.resetDec(str, "暂停");
						Command.resetShowRes(str, 3196, 3196);
					}
				}
				BaseInput.clearState();
			}
		}
	}

	/**
	 * Draws the panel: a dim overlay on the first frame only, then one line of text and a bar per
	 * listed download.
	 */
	static void drawDownloadState() {
		String str;
		int spaceH = 1;
		int textH = BasePaint.getFontHeight();
		int lineH = spaceH + textH;

		// isDrawAlph is set by initDownloadConfirmTip and cleared here, so the translucent fill is
		// applied once, not darkened every frame.
		if (isDrawAlph) {
			isDrawAlph = false;
			UIHandler.fillAlphaRect(0x1A2A02, 80, 0, 0, BaseUtil.getScreenW(),
					BaseUtil.getScreenH());
		}

		UtilAPI.drawBox(4, confirmTipX, confirmTipY, confirmTipW, confirmTipH);

		int cmdMarge = 5;
		int infoBoxX = confirmTipX + cmdMarge;
		int infoBoxY = confirmTipY + cmdMarge;
		int infoBoxW = confirmTipW - cmdMarge * 2;
		int infoBoxH = confirmTipH - cmdMarge * 2 - button8H;
		UtilAPI.drawBox(5, infoBoxX, infoBoxY, infoBoxW, infoBoxH);

		int y = infoBoxY + 5;
		for (int i = 0; i < curDownloadTypes.length; i++) {
			byte type = curDownloadTypes[i];
			int curCount = 0;
			int count = needResIds[type].length;
			if (count == 0) {
				count = 1;
			}
			for (int j = 0; j < count; j++) {
				if (needResIds[type][j] < 0) {
					curCount++;
				}
			}

			// Integer percentage of negative (present) ids, e.g. 3 of 8 gives 3 * 100 / 8 = 37.
			int loadingValue = curCount * 100 / count;
			BasePaint.setColor(0x7EF8C3);
			str = SentenceExtraction
					.getSentenceByTitle(
							1943,
							"re_提示下载进度",
							new String[][] {
									{
											"场景名",
											type == 0 ? SentenceExtraction
													.getSentenceByTitle(1984,
															"di_标题封地", null)
													: SentenceExtraction
															.getSentenceByTitle(
																	118,
																	"di_战斗",
																	null) },
									{ "下载进度", curCount + "/" + count } });
			BasePaint.drawString(str, infoBoxX + 5, y, 0);

			y += lineH * 2;

			int border = 70;
			int loadingW = infoBoxW - border;

			// The bar leaves 70 px on the right; the percent and state label is centred over the
			// bar, one text height above it.
			UtilAPI.drawLoading2(infoBoxX + 5, y, loadingW, loadingValue, 1);
			str = loadingValue
					+ "%"
					+ (downloadStatus[type] == 1 ? "【"
							+ SentenceExtraction.getSentenceByTitle(1933,
									"di_标题下载中", null) + "...】" : "【"
							+ SentenceExtraction.getSentenceByTitle(1934,
									"di_标题暂停中", null) + "】");

			BasePaint.drawString(str, infoBoxX + 5
					+ (infoBoxW - border - BasePaint.getStringWidth(str)) / 2,
					y - textH, 0);

			y += 5;
		}

		str = "";
		BasePaint.setColor(0x7EF8C3);
		// An unrequested scene gets the download prompt, moved just above the buttons when bars
		// occupy the box. A requested scene with no bars left gets the finished text. Otherwise an
		// empty string is drawn.
		if (downloadStatus[sceneType] == 0) {
			str = SentenceExtraction
					.getSentenceByTitle(
							1945,
							"re_提示场景提示下载",
							new String[][] { {
									"场景名",
									sceneType == 0 ? SentenceExtraction
											.getSentenceByTitle(1984,
													"di_标题封地", null)
											: SentenceExtraction
													.getSentenceByTitle(118,
															"di_战斗", null) } });
			if (curDownloadTypes.length > 0) {
				y = confirmTipY + confirmTipH - button8H - cmdMarge - textH * 2
						- cmdMarge;
			}
		} else if (curDownloadTypes.length == 0) {
			str = SentenceExtraction.getSentenceByTitle(1935,
					"di_提示资源下完", null);
		}

		BasePaint.drawStrRect(str, confirmTipX + cmdMarge * 2, y, confirmTipX
				+ cmdMarge * 2, y, confirmTipW - cmdMarge * 4, 100, 1);

		CommandList.draw(confirmTipCmdListName, true);
	}

	/**
	 * Enters the downloading state with a big tip whose text runDownloading refreshes each frame.
	 */
	static void initDownloading() {
		status = STATUS_DOWNLOADING;
		UtilAPI.initComBigTip(getDownloadingTip(), 2);
	}

	/**
	 * Full storage leads to the failure tip, and all ids present leads to initLoading(1). If the
	 * tip is dismissed instead, the loading list is closed and the page returns. The saved temp
	 * status is forced to the world page unless it is 6 or 13. The local status shadows the field.
	 */
	static int runDownloading() {
		UtilAPI.setTipString(getDownloadingTip());
		if (BaseRes.isRmsChannelSpaceFull()) {
			initDownloadFailTip();
		} else if (isEndLoad()) {
			initLoading(1);
		} else {
			if (UtilAPI.runComTip() == 0) {
				BaseRes.closeLoadingList();
				UtilAPI.setIsTip(false);
				int status = PageMain.getTempStatus();
				if ((status != 6) && (status != 13)) {
					PageMain.setTempStatus(PageMain.STATUS_WORLD);
				}
				PageMain.invokeReturn();
				BaseInput.clearState();
			}
		}
		return 0;
	}

	private static String getDownloadingTip() {
		// Also consumes any newly present ids, since getCurLoadSize rewrites needResIds.
		int curCount = getCurLoadSize();
		return SentenceExtraction
				.getSentenceByTitle(
						1944,
						"re_提示资源加载进度",
						new String[][] {
								{
										"场景名",
										sceneType == 0 ? SentenceExtraction
												.getSentenceByTitle(1984,
														"di_标题封地", null)
												: SentenceExtraction
														.getSentenceByTitle(
																118, "di_战斗",
																null) },
								{ "进度",
										curCount + "/"
												+ needResIds[sceneType].length } });
	}

	/**
	 * Counts present resources for the current scene. Walking in order, each present id is cleared
	 * from the cache and set to -1. After the first missing id, no further ids are checked, but
	 * entries already -1 still count. E.g. [-1, 5 present, 7 missing, 9 present] gives 2, and 9
	 * stays pending. Drawing calls this too, so painting also advances the list.
	 */
	static int getCurLoadSize() {
		int curCount = 0;
		boolean re = true;
		for (int cur = 0; cur < needResIds[sceneType].length; cur++) {
			short id = needResIds[sceneType][cur];
			if (id >= 0) {
				if (re && BaseRes.isResExist(id)) {
					BaseRes.clearRes(id);
					needResIds[sceneType][cur] = -1;
					curCount++;
				} else {
					re = false;
				}
			} else {
				curCount++;
			}
		}
		return curCount;
	}

	static void drawDownloading() {
		int textH = BasePaint.getFontHeight();
		UtilAPI.drawComTip();

		int curCount = getCurLoadSize();

		// Percentage over the list length; the text shows 1% when some are present but the integer
		// result is 0, e.g. 1 of 150.
		int loadingValue = curCount * 100 / needResIds[sceneType].length;
		int x = UtilAPI.tipBakX + 20;
		int y = UtilAPI.tipBakY + UtilAPI.tipBakH - 40;
		int w = UtilAPI.tipBakW - 40;
		UtilAPI.drawLoading2(x, y, w, loadingValue, 1);
		BasePaint.setColor(0x7EF8C3);
		String str = (loadingValue == 0 && curCount > 0 ? 1 : loadingValue)
				+ "%";
		BasePaint.drawString(str, x + (w - BasePaint.getStringWidth(str)) / 2, y
				- textH - 2, 0);
	}

	/**
	 * Storage is full; dismissing this tip in runDownloadFailTip closes the loading list and
	 * returns to the previous page.
	 */
	static void initDownloadFailTip() {
		status = STATUS_DOWNLOAD_FAIL_TIP;
		UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1936,
				"di_提示缓存不足", null));
	}

	static int runDownloadFailTip() {
		if (UtilAPI.runComTip() == 0) {
			BaseRes.closeLoadingList();
			PageMain.invokeReturn();
		}
		return 0;
	}

	public static void clearLoadtype() {
		temploadtype = -1;
	}

	/**
	 * runType is 0 when called from init and 1 from runDownloading. A fight off platform 4 is
	 * started here directly: it records the type, clears maps and images, requests battle info,
	 * then restores the saved page status (0) or returns (1), leaving the loading page at once.
	 */
	static void initLoading(int runType) {
		status = STATUS_LOADING;
		if (sceneType == SCENETYPE_FIGHT) {
			if (BaseExt.getCurPatForm() == 4) {
				UtilAPI.initComConnectTip(SentenceExtraction
						.getSentenceByTitle(1937, "di_提示战斗载入", null));
				UtilAPI.setIsTip(false);
			} else {
				temploadtype = sceneType;
				BaseRes.clearMap("newfiefmap", false);
				BaseRes.clearMap(FiefScene.mapName, false);
				BaseRes.checkClearAllImg();// 加载时清理地图和多余的图片。
				// The extra resource check is skipped when the OS macro is "j2me".
				if (!Properties.getMacrosOs().equals("j2me")) {
					BaseRes.checkClearRes();
				}
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
						1938, "di_提示进入战斗", null));
				UtilAPI.SetDrawAlph(false);

				Fight.reqBattleInfo(fightId, reqFightType);
				UtilAPI.setIsTip(true);
				if (runType == 0) {
					PageMain.setStatus(tempStatus);
					PageMain.setTempStatus(tempStatus);
				} else {
					PageMain.invokeReturn();
				}
			}
		} else {
			// For other scenes the entering tip is opened only if no tip is already up.
			if (!UtilAPI.isTip()) {
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
						1939, "di_提示进入场景", null));
				UtilAPI.setIsTip(false);
			}
			isSwithcField = false;
			if (sceneType == SCENETYPE_FIEF) {
				// A negative fiefId means none was set: the current fief index is used when it is
				// in range, else the fief at index 0.
				if (fiefId < 0) {
					int curFiefIdx = FiefScene.getCurFiefIdx();
					fiefId = Fief.getId(0);
					if (curFiefIdx >= 0 && curFiefIdx < Fief.getCurFiefs().length) {
						fiefId = Fief.getId(curFiefIdx);
					}
				}
				// A switch is flagged only when the last load was also a fief but a different one;
				// draw then keeps showing the tip.
				if (temploadtype == 0) {
					if (tempfield != fiefId) {
						isSwithcField = true;
					}
				}
			}
		}
	}

	/**
	 * Does the scene-specific work once the loading state is reached; it may run over several
	 * frames while the engine is still loading a scene.
	 */
	static int runLoading() {
		if (sceneType == SCENETYPE_FIEF) {
			if (fiefId < 0) {
				int curFiefIdx = FiefScene.getCurFiefIdx();
				fiefId = Fief.getId(0);
				if (curFiefIdx >= 0 && curFiefIdx < Fief.getCurFiefs().length) {
					fiefId = Fief.getId(curFiefIdx);
				}
			}
			// Caches are cleared when coming from another scene type or when the fief changed,
			// unless the saved status is 71 and resources were preloaded.
			if (temploadtype != 0) {
				if (tempStatus != 71
						|| !PageMain.isResAdvanceLoad) {
					BaseRes.checkClearAllImg();
					BaseRes.clearSprites(true);
					if (!Properties.getMacrosOs().equals("j2me")) {
						BaseRes.checkClearRes();
					}					
					if (GameManager.getClientUiLevel() == 1) {
						FiefNewScene.setDestroyBuild(true);
					}
				}
				tempfield = fiefId;
			} else {
				if (tempfield != fiefId) {
					if (tempStatus != 71
							|| !PageMain.isResAdvanceLoad) {
						BaseRes.checkClearAllImg();
						BaseRes.clearSprites(true);
						if (!Properties.getMacrosOs().equals("j2me")) {
							BaseRes.checkClearRes();
						}						
						if (GameManager.getClientUiLevel() == 1) {
							FiefNewScene.setDestroyBuild(true);
						}
					}
					tempfield = fiefId;
				}
			}
			if (GameManager.getClientUiLevel() == 1) {
				PageMain.setStatus(PageMain.STATUS_NEWFIEF_MAP);
				FiefNewScene.init(fiefId);
			} else {
				FiefScene.init(fiefId);
				PageMain.setStatus(PageMain.STATUS_FIEF_MAP);
			}
			UtilAPI.setIsTip(false);
			// Reset so the next fief load derives its id again unless setFiefId is called first.
			fiefId = -1;

		} else if (sceneType == SCENETYPE_WORLD_MAP) {
			boolean isLoad = true;
			// On platform 4 the world is only built once the engine reports the world scene loaded
			// (null state); each frame checks again.
			if (BaseExt.getCurPatForm() == 4) {
				String s = BaseExt.getResLoadState("sc/worldScene.sc");
				isLoad = s == null;
				UtilAPI.resetTipShowTimeCount();
				UtilAPI.setIsTip(false);
			}
			if (isLoad) {
				// Maps and caches are kept when the previous load was also the world.
				if (temploadtype != 2) {//如果上一次加载时世界则忽略后面的加载。
					BaseRes.clearMap("newfiefmap", false);
					BaseRes.clearMap(FiefScene.mapName, false);
					BaseRes.clearMap("battleMap", false);
					BaseRes.checkClearAllImg();// 加载时清理地图和多余的图片。
					BaseRes.clearSprites(true);
					if (!Properties.getMacrosOs().equals("j2me")) {
						BaseRes.checkClearRes();
					}
				}

				PageMain.setTempStatus(PageMain.STATUS_WORLD);
				PageMain.setStatus(PageMain.STATUS_WORLD);
				FrontUI.destroy();
				World.init();
				BaseInput.clearState();
			}
		} else if (sceneType == SCENETYPE_FIGHT) {
			// Images and sprites are cleared on every frame of fight loading. Off platform 4
			// nothing else happens here, since initLoading already started the fight.
			BaseRes.checkClearAllImg();
			BaseRes.clearSprites(true);
			if (!Properties.getMacrosOs().equals("j2me")) {
				BaseRes.checkClearRes();
			}
			if (BaseExt.getCurPatForm() == 4) {
				boolean isLoad = true;

				String s = BaseExt.getResLoadState("sc/battleScene.sc");
				isLoad = s == null;
				// While the battle scene loads, the engine's state string is shown as the tip
				// text.
				UtilAPI.setTipString(s == null ? SentenceExtraction
						.getSentenceByTitle(1940, "di_提示场景加载", null) : s);
				UtilAPI.resetTipShowTimeCount();
				UtilAPI.setIsTip(false);

				if (isLoad) {
					UtilAPI.initComConnectTip(SentenceExtraction
							.getSentenceByTitle(1938, "di_提示进入战斗", null));
					Fight.reqBattleInfo(fightId, reqFightType);
					UtilAPI.setIsTip(true);
					PageMain.invokeReturn();
					FiefNewScene.isFightLoading = true;
				}
			}

		} else if (sceneType == SCENETYPE_GAMECOPYER
				|| sceneType == SCENETYPE_FORCEGUID) {
			// Copy and guide scenes are initialised only on platform 4, once the battle scene is
			// loaded.
			if (BaseExt.getCurPatForm() == 4) {
				boolean isLoad = true;
				String s = BaseExt.getResLoadState("sc/battleScene.sc");
				isLoad = s == null;
				UtilAPI.setTipString(s == null ? SentenceExtraction
						.getSentenceByTitle(1940, "di_提示场景加载", null) : s);
				UtilAPI.resetTipShowTimeCount();
				UtilAPI.setIsTip(false);

				if (isLoad) {
					if (sceneType == SCENETYPE_GAMECOPYER) {
						GameCopyer.initial(gameCopyerState);
					} else {
						ForceGuide.initStep1();
					}
				}
			}
		}

		// Set on every frame, even while still waiting, so later frames see the current type as
		// the last one.
		temploadtype = sceneType;
		return 0;
	}

	public static void setFiefId(long id) {
		fiefId = id;
	}

	public static void setFightId(long id, int type) {
		fightId = id;
		reqFightType = type;
	}

	public static void setGameCopyerState(int s) {
		gameCopyerState = s;
	}

	/**
	 * True when there is no list or every id is negative; a missing list counts as finished.
	 */
	static boolean isEndLoad() {
		if (needResIds != null && needResIds[sceneType] != null) {
			for (int i = 0; i < needResIds[sceneType].length; i++) {
				if (needResIds[sceneType][i] >= 0)
					return false;
			}
		}
		return true;
	}

	/**
	 * True only for a downloadable scene that still has at least one id not yet present.
	 */
	public static boolean isNeedLoad(int type) {
		// Resource modes 1 and 7 never download scene data, and only fief and fight scenes have
		// data to download. For the others, loadResInfo is skipped and needResIds may stay null.
		boolean isNeed = Properties.getMacrosResNum() != 1
				&& Properties.getMacrosResNum() != 7
				&& (type == SCENETYPE_FIEF || type == SCENETYPE_FIGHT);
		if (isNeed) {
			loadResInfo(type);
			if (needResIds != null && needResIds[type] != null) {
				for (int i = 0; i < needResIds[type].length; i++) {
					if (needResIds[type][i] >= 0) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Reads a scene's list once; later calls reuse it. The data file holds a short count followed
	 * by that many ids; only types 0 and 1 have file names. Record 1 of the "res_Rms" store lists
	 * ids already saved (count, then id and unused short pairs), and each one marks the first
	 * matching list entry -1.
	 */
	static void loadResInfo(int type) {
		if (needResIds == null) {
			needResIds = new short[2][];
		}
		if (needResIds[type] == null) {
			String[] names = new String[] { "/data/fief.dat",
					"/data/fight.dat" };
			String tag = "loadInfo";
			BaseIO.openDis(names[type], tag);
			short len = BaseIO.readShort(tag);
			needResIds[type] = new short[len];
			for (int i = 0; i < len; i++) {
				needResIds[type][i] = BaseIO.readShort(tag);
			}
			BaseIO.closeDis(tag);

			tag = "res_Rms";// 获取相关的rms
			if (BaseIO.isRmsExist(tag)) {
				BaseIO.openRms(tag);
				if (BaseIO.isRecordExist(tag, 1)) {
					String tag2 = "resRms";
					byte[] data = BaseIO.getRecord(tag, 1);
					BaseIO.openDis(data, tag2);
					short size = BaseIO.readShort(tag2);
					for (int i = 0; i < size; i++) {
						short id = BaseIO.readShort(tag2);
						BaseIO.readShort(tag2);// 跳过未用的字段
						for (int j = 0; j < needResIds[type].length; j++) {
							if (needResIds[type][j] != -1
									&& needResIds[type][j] == id) {
								needResIds[type][j] = -1;
								break;
							}
						}
					}
					BaseIO.closeDis(tag2);
				}
			}
			BaseIO.closeRms(tag);
		}
	}

	/**
	 * Advances every download in state 1: present ids are cleared from the cache and set to -1,
	 * stopping at the first missing one. When none are missing the state becomes 3, which
	 * runDownloadState then picks up. Paused downloads are skipped, and i stays below
	 * needResIds.length because downloadStatus has one more slot.
	 */
	public static void runDownloadBackstage() {
		if (downloadStatus != null && needResIds != null) {
			for (int i = 0; i < downloadStatus.length; i++) {
				if (i < needResIds.length && needResIds[i] != null) {
					boolean isFinish = true;
					if (downloadStatus[i] == 1) {
						for (int j = 0; j < needResIds[i].length; j++) {
							short id = needResIds[i][j];
							if (id >= 0) {
								if (BaseRes.isResExist(id)) {
									BaseRes.clearRes(id);
									needResIds[i][j] = -1;
								} else {
									isFinish = false;
									break;
								}
							}
						}
						if (isFinish) {
							downloadStatus[i] = 3;
						}
					}
				}
			}
		}
	}

	/**
	 * Decides whether this is the first loading screen for a name. On the first sight in this run,
	 * a missing RMS store of that name means first time, and the store is created with a one-byte
	 * record so later runs see it. Results are cached in ten slots; with all slots taken by other
	 * names, the flag stays true and nothing is stored.
	 */
	public static void drawLoading(String name, int t, int percent, String[] ss) {
		boolean isFirstTip = true;
		for (int i = 0; i < loadNames.length; i++) {
			if (loadNames[i] == null) {
				loadNames[i] = name;
				if (BaseIO.isRmsExist(name)) {
					isFirstTip = false;
				} else {
					BaseIO.openRms(name);
					BaseIO.setRecord(name, 1, new byte[] { 0 });
					BaseIO.closeRms(name);
				}
				isFirstTips[i] = isFirstTip;
				break;
			}
			if (loadNames[i].equals(name)) {
				isFirstTip = isFirstTips[i];
				break;
			}
		}
		drawLoading(t, percent, ss, isFirstTip);
	}

	/**
	 * Image sets differ between the scene-loading page and other pages. Drawing stops while the
	 * back or bar image width is still 0. The bar is clipped to percent of its width, capped at
	 * 100, e.g. 300 px at 45% shows 135 px.
	 */
	public static void drawLoading(int t, int percent, String[] ss,
			boolean isFirstTip) {
		int textY = 0, disX = 0, disY = 0;
		int textH = BasePaint.getFontHeight();
		BasePaint.setClip(0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
		int backW, backH, loadW, loadH;
		
		if (PageMain.getStatus() == PageMain.STATUS_SCENELOADING) {
			BasePaint.newImage(resLoadBack);
			BasePaint.newImage(resLoadProgress);
			backW = BasePaint.getImageWidth(resLoadBack);
			backH = BasePaint.getImageHeight(resLoadBack);
			loadW = BasePaint.getImageWidth(resLoadProgress);
			loadH = BasePaint.getImageHeight(resLoadProgress);		

		} else {
			BasePaint.newImage(resLoadBack1);
			BasePaint.newImage(resLoadProgress1);
			backW = BasePaint.getImageWidth(resLoadBack1);
			backH = BasePaint.getImageHeight(resLoadBack1);
			loadW = BasePaint.getImageWidth(resLoadProgress1);
			loadH = BasePaint.getImageHeight(resLoadProgress1);
		}
		BasePaint.newImage(resLoadText_data);
		BasePaint.newImage(resLoadText_scene);
		BasePaint.newImage(resLoadText_login);
		BasePaint.newImage(resLoadText_dian);
		BasePaint.newImage(resLoadText_num);
		if (backW == 0 || loadW == 0) {
			return;
		}
		
		int resH = BaseRes.getResHeight(5523, 0);
		int sceneTopHeight =  resH / 2;
		int backY = (BaseUtil.getScreenH() - resH) / 2;
		sceneTopHeight = 0;
		int backX = (BaseUtil.getScreenW() - backW) / 2;
		// Background is centred horizontally and sits 35 px above the bottom edge.
		backY = BaseUtil.getScreenH() - backH - 25 - 10;
		backY = backY + sceneTopHeight;
		
		 int loadX = 0, loadY = 0;
		 int offX = 0, offY = 0;
		
		if (PageMain.getStatus() == PageMain.STATUS_SCENELOADING) {
			BasePaint.drawImage(resLoadBack, backX, backY, 0, 0);

			offX = 40;
			offY = 18;
			loadX = backX + offX;
			loadY = backY + offY;
			if (percent > 100)
				percent = 100;

			BasePaint.setClip(loadX, loadY, loadW * percent / 100, loadH);
			BasePaint.drawImage(resLoadProgress, loadX, loadY, 0, 0);
			
		}else{
			BasePaint.drawImage(resLoadBack1, backX, backY, 0, 0);

			offX = 40;
			offY = 18;
			loadX = backX + offX - 42;
			loadY = backY + offY - 17;
			if (percent > 100)
				percent = 100;
			
			
			BasePaint.setClip(loadX, loadY, loadW * percent / 100, loadH);
			BasePaint.drawImage(resLoadProgress1, loadX, loadY, 0, 0);
		}
		BasePaint.setClip(loadX, loadY, loadW, loadH);
		
		// 加载百分比，在图片上写数字。数字可绘制。
		int numW = BasePaint.getImageWidth(resLoadText_num) / 11;
		// The number strip is eleven equal cells; a digit is drawn by clipping to one cell and
		// shifting the strip left by digit * numW.
		int numH = BasePaint.getImageHeight(resLoadText_num);
		int cur = BaseMath.abs(percent);
		String loaDingvalue = cur + "";
		int len = loaDingvalue.length();
		// Centres len + 2 cells, e.g. "45" with numW 20 takes 80 px; digits then step numW - 5 so
		// they overlap slightly.
		int numloadx = loadX + (loadW - numW * (len + 2)) / 2;
		int numloady = loadY + 26 + (16 - numH) / 2;

		numloadx -=5;//调整位置。
		numloady += 10;
		for (int i = 0; i < len; i++) {
			int cur2 = BaseUtil.intValue(loaDingvalue.substring(i, i + 1));

			BasePaint.setClip(numloadx, numloady, numW, numH);
			BasePaint.drawImage(resLoadText_num, numloadx - cur2 * numW,
					numloady, 0, 0);
			numloadx += numW - 5;

		}
		numloadx += 5;
		// After the digits, strip cell 10 is drawn in the same way.
		BasePaint.setClip(numloadx, numloady, numW, numH);
		BasePaint.drawImage(resLoadText_num, numloadx - 10 * numW, numloady, 0,
				0);

		BasePaint.setClip(0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
		// 加载提示语，画图。
		String sceneName = resLoadText_data;
		// Label image: fief uses data, fight uses scene, every other type uses login.
		if (t == SCENETYPE_FIEF) {
			sceneName = resLoadText_data;
		} else if (t == SCENETYPE_FIGHT) {
			sceneName = resLoadText_scene;
		} else {
			sceneName = resLoadText_login;
		}

		int sceneW = BasePaint.getImageWidth(sceneName);
		int sceneH = BasePaint.getImageHeight(sceneName);

		int scaneX = backX + (backW - sceneW) / 2;
		int scaneY = backY + (60 - sceneH) / 2;
		scaneX -=15;
		
		BasePaint.drawImage(sceneName, scaneX, scaneY, 0, 0);
		
		// 加载小点。作动画。
		int diangFram_x = scaneX + (sceneW + 2);

		long now = PageMain.getCurTime();
		// Dots advance every 200 ms through 0 to 3, drawing that many dots after the label,
		// bottom-aligned with it.
		if (now - dian_frame_time >= DIAN_FRAME_DELAY) {
			dian_frame_time = now;
			dian_frame_idx++;
			if (dian_frame_idx > 3) {
				dian_frame_idx = 0;
			}
		}
		for (int i = 0; i < dian_frame_idx; i++) {
			BasePaint.drawImage(resLoadText_dian, diangFram_x + i
					* BasePaint.getImageWidth(resLoadText_dian),
					scaneY + BasePaint.getImageHeight(sceneName)
							- BasePaint.getImageHeight(resLoadText_dian), 0,
					0);
		}
		// First-time text is placed on the bottom line of the background, to the right of the tip
		// title's width.
		if (isFirstTip) {
			// 首次加载提示。
			String str = SentenceExtraction.getSentenceByTitle(1941,
					"di_提示加载等待", null);
			UtilAPI.drawStokeText(str, loadX + 60
					+ BasePaint.getStringWidth(SentenceExtraction
							.getSentenceByTitle(1942, "di_标题提示", null)
							+ "："), backY + backH - textH - 5, UIHandler.SysFontColor[0], 0, 0);
		}

		if (ss != null) {
			BasePaint.setColor(0x00ff00);
			int[] oldclip = BasePaint.getClip();
			int xx = loadX + 80;
			int yy = backY + backH - textH - 10 - textH+35;

			if (PageMain.getStatus() == PageMain.STATUS_SCENELOADING ) {//加载图片
				yy -= 45;
			}
			
			int ww = loadW;
			int hh = textH + 2;
			BasePaint.setClip(xx, yy, ww, hh);
			now = PageMain.getCurTime();
			// After 10 s the tip scrolls up by textH over 2000 ms, e.g. 1000 ms past the delay
			// with textH 16 gives an offset of 8. At a full line the timer resets and the index
			// advances, wrapping to 0. The next tip is drawn one line lower so it scrolls in, with
			// ss[0] after the last.
			if (now - tipShowTime >= TIPSHOW_TIME_DELAY) {
				curShowTipOffY = (int) ((now - tipShowTime - TIPSHOW_TIME_DELAY)
						* textH / 2000);
				if (curShowTipOffY < 0 || curShowTipOffY >= textH) {
					tipShowTime = now;
					curShowTipOffY = 0;
					curShowTipIdx++;
					if (curShowTipIdx > ss.length - 1) {
						curShowTipIdx = 0;
					}
				}
			}
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1942,
					"di_标题提示", null)
					+ "：", xx, yy + (hh - textH) / 2, 0xDBFF, 0, 0);
			int xxx = xx + BasePaint.getStringWidth(SentenceExtraction
					.getSentenceByTitle(1942, "di_标题提示", null)
					+ "：");

			UtilAPI.drawStokeText(ss[curShowTipIdx], xxx, yy + (hh - textH) / 2
					- curShowTipOffY, 0xDBFF, 0, 0);
			UtilAPI.drawStokeText(curShowTipIdx < ss.length - 1 ? ss[curShowTipIdx + 1]
					: ss[0], xxx, yy + (hh - textH) / 2 + textH
					- curShowTipOffY, 0xDBFF, 0, 0);
			// Restores the clip saved before the one-line tip window.
			BasePaint.setClip(oldclip[0], oldclip[1], oldclip[2], oldclip[3]);
		}
	}
}
