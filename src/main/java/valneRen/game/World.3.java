package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.PageMain;
import valneRen.conn.HttpConn;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.channel.FaceBookIOS;
import valneRen.game.channel.FacebookAndroid;
import valneRen.game.channel.MoZuan;
import valneRen.game.channel.Share;
import valneRen.game.channel.TencentOpenPf;
import valneRen.game.comUI.ItemList;
import valneRen.gameHD.FrontUI;
import valneRen.gameHD.FrontUI_M;
import valneRen.gameHD.MallNew;
import valneRen.gameHD.NewHandGuide;

public class World {
	static int CITY_SELECT = 155;
	static final short[] city_select_Idx = new short[] { 1, 2, 3, 4, 4 };
	static int SCREEN_W = BaseUtil.getScreenW();
	static int SCREEN_H = BaseUtil.getScreenH();
	public static String cacheMapName;
	static int wapLayerRectW;
	static int wapLayerRectH;
	public static int mapOffX;
	public static int mapOffY;
	static short[][] cityPoss;
	static byte[] cityTypes;
	static boolean isFirstLogin;
	public static int status;
	private static boolean isReadyForPingjia;
	static short[] curCity;
	static int curCityIdx;
	static long selectCityTime;
	static int leftRightSoftSelectStatus;
	static int[] leftRightKey;
	static int tempPointX;
	static int tempPointY;
	static int dragDir;
	static long dragTime;
	static int startPointX;
	static int startPointY;
	static short[] tempPointCity;
	static int tempPointCityIdx;
	static boolean isDrawScene;
	static long steadyKeyPressTimeCount;
	static int quality;
	static String collectCityListName;
	static long[] collectCityId;
	static int CollectCity_X;
	static int CollectCity_Y;
	static boolean isResetMap;
	static boolean isLoadedMap;
	static byte[] loadMapData;
	static byte[] cacheMapData;
	static boolean isRedrawBakBufImage;
	static byte[] cityFlushDatas;
	static int tipType;
	static String SpriteBanyouIcon;

	public static void init() {
		SCREEN_W = BaseUtil.getScreenW();
		SCREEN_H = BaseUtil.getScreenH();

		SceneLoading.clearLoadtype();

		if ((isLoadedMap) && (loadMapData != null)) {
			if (isResetMap) {
				tipCancle();

				UtilAPI.setIsTip(false);
				if ((cacheMapData != null)
						&& (BaseExt.getCurPatForm() == 4)) {
				} else {
					BaseRes.resetBufferMap(cacheMapName, mapOffX, mapOffY,
							loadMapData);

					BaseRes.resetBufferImage(cacheMapName);
				}

			} else {
				BaseRes.recieveBufferMapData(cacheMapName, loadMapData);
			}

			loadMapData = null;
		}

		if ((MusicUseList.getFileNow() == null)
				|| ((MusicUseList.getFileNow() != null) && (!MusicUseList
						.getFileNow().startsWith("map")))) {
			if (isFirstLogin) {
				MusicUseList.playMapMusic();
			}
		}

		initMapScene();

		BaseRes.resetBufferImage(cacheMapName);

		Chat.init();

		if ((BaseExt.getCurPatForm() != 4)
				&& (BaseExt.getCurPatForm() != 3)) {
			initBanyouSP();
			initGameCopyerIcon();

			initOnLineBag();

			initHeadCommon();
		} else {
			initForeUI();
		}
		UIHandler.initBakBufImage(UIHandler.getIsCapturing());
		UIHandler.setIsCapturing(true);
		UIHandler.setSecondUIIsAlpha(true);

		PageMain.setTempStatus(6);

		isReadyForPingjia = false;
	}

	public static void run() {
		Share.getShareIOS();

		flushUIShow();

		if (tipType != -1) {
			runTip();
			return;
		}

		int result = -1;

		BaseRes.resetLayer(cacheMapName);
		if (status == 0) {
			runMapScene();
		} else if (status == 1) {
			runCityActMenu();
		} else if (status == 2) {
			result = runMenu();
			if (result == -1)
				status = 0;
		} else if (status == 3) {
			runPointSetMenu();
		} else if (status == 6) {
			result = runForce();
			if (result == 0) {
				status = 3;
				BaseRes.resetBufferImage(cacheMapName);
			}
		} else if (status == 4) {
			if ((UtilAPI.isTip) && (UtilAPI.runComTip() == 0))
				UtilAPI.isTip = false;
			result = runPopMenu();
			if (result == 1) {
				status = 0;
				PageMain.invokeReturn();
				valneRen.gameHD.UtilAPI.clearPointReleaseState();
			} else if (result == 2) {
				status = 0;
			}
		} else if (status == 7) {
			TaskManage.runTaskDetail();
		} else if (status == 8) {
			result = runCollectPop();
			if (result == 0) {
				status = 3;
			} else if (result == 1) {
				exchangeCoor(CollectCity_X * 64, CollectCity_Y * 64);
			} else if (result == 2) {
				status = 9;
				UtilAPI.initComBigTip(SentenceExtraction
						.getSentenceByTitle(1946, "di_提示删收藏", null), 0);
			}
		} else if (status == 9) {
			result = UtilAPI.runComTip();
			if (result == 0) {
				Expedition.ReqAddFavoriteSpace(1,
						collectCityId[ItemList.getSelectIdx(collectCityListName)], 1);

				UtilAPI
						.initComConnectTip(SentenceExtraction
								.getSentenceByTitle(1955,
										"di_提示正删收藏", null));

				status = 3;
			} else if (result == 1) {
				status = 3;
			}
		} else if (status == 20) {
			result = TencentOpenPf.run();
			if (result == -1)
				status = 0;
		} else if (status == 10) {
			result = runForeUI_GAMESET();
			if (result == 4)
				status = 0;
		} else if (status == 22) {
			result = MoZuan.run();
			if (result == -1)
				status = 0;
		} else if (status == 23) {
			if ((Properties.getChannelId().startsWith("appstore"))
					&& (Properties.getChannelSecondId()
							.startsWith("gamebox"))
					|| (Properties.getChannelId().startsWith("gamebox"))
					&& (Properties.getChannelSecondId()
							.startsWith("inhouse"))) {
				result = FaceBookIOS.runTask();
			} else {
				result = FacebookAndroid.runTask();
			}
			if (result == -1) {
				status = 0;
			}
		} else if (status == 11) {
			result = UtilAPI.runComTip();
			if (result == 0)
				BaseUtil.exit();
			else if (result == 1) {
				status = 0;
			}
		}

		BaseRes.runActLayer(cacheMapName);
		reqFightingCity();
		HttpConn.run();
		if (Guide.setGuideStart((byte) 1)) {
			BaseRes.playSprite(SpriteBanyouIcon, 1, 0);
		} else if (LoginIOS.getisDemoTip()) {
			LoginIOS.initGameRetrictTip();
			draw();
		} else if ((LoginIOS.last_tip_level < Role.getLevel())
				&& (!LoginIOS.isPingJiaGuo)) {
			if (Role.getLevel() <= 15) {
				LoginIOS.last_tip_level = Role.getLevel();
			} else if (isReadyForPingjia) {
				isReadyForPingjia = false;
				LoginIOS.initGameRestrictPingjia();
			} else {
				isReadyForPingjia = true;
			}
		}
	}

	public static void draw() {
		if (status == 3) {
			UIHandler.drawBakBufImage();
			if ((UIHandler.getClientUiLimite() == 0 && GameManager
					.getClientUiLevel() == 1)) {
				UIHandler
						.fillAlphaRect(UIHandler.DrawAlphValue[2][0],
								UIHandler.DrawAlphValue[2][1], 0, 0,
								UIHandler.SCREEN_W, UIHandler.SCREEN_H);
			}

			drawPointSetMenu();
		} else if (status == 6) {
			drawForce();
		} else {
			if (isRedrawBakBufImage) {
				isRedrawBakBufImage = false;
				UIHandler.setIsCapturing(true);
				UIHandler.initBakBufImage(true);
				UIHandler.setIsCapturing(true);
				UIHandler.setSecondUIIsAlpha(true);
			}

			if ((cityPoss != null) && (isDrawScene)
					&& (Chat.isChatShowLaunched() != 1)) {
				UIHandler.captureBakBufImage();
			}

			if (SCREEN_H != BaseUtil.getScreenH()) {
				SCREEN_H = BaseUtil.getScreenH();
			}
			if ((status != 4) && (status != 6)) {
				BaseRes.drawMap(cacheMapName);

				if (quality != 2)
					BaseRes.drawActLayer(cacheMapName, BaseUtil
							.getScreenW(), BaseUtil.getScreenH());
				drawCitys();
			} else {
				BaseRes.drawMap(cacheMapName);

				if (quality != 2)
					BaseRes.drawActLayer(cacheMapName, BaseUtil
							.getScreenW(), BaseUtil.getScreenH());
				drawCitys();
			}
			if (status == 0)
				drawMapScene();
			else if (status == 1) {
				drawCityActMenu();
			} else if (status == 2) {
				drawMapScene();
				drawMenu();
			} else if (status == 4) {
				if ((UIHandler.getClientUiLimite() == 0 && GameManager
						.getClientUiLevel() == 1)) {
					UIHandler.drawBakBufImage();
					BasePaint.fillAlphaRect(UIHandler.DrawAlphValue[2][0],
							UIHandler.DrawAlphValue[2][1], 0, 0,
							UIHandler.SCREEN_W, UIHandler.SCREEN_H);
				}

				drawPopMenu();
				if (UtilAPI.isTip)
					UtilAPI.drawComTip();
			} else if (status == 7) {
				TaskManage.drawTaskDetail();
			} else if (status == 8) {
				drawPointSetMenu();

				drawCollectPop();
			} else if (status == 9) {
				drawPointSetMenu();

				UtilAPI.drawComTip();
			} else if (status == 20) {
				TencentOpenPf.draw();
			} else if (status == 22) {
				MoZuan.draw();
			} else if (status == 10) {
				drawMapScene();
				drawForeUI_GAMESET();
			} else if (status == 23) {
				if ((Properties.getChannelId().startsWith("appstore"))
						&& (Properties.getChannelSecondId()
								.startsWith("gamebox"))
						|| (Properties.getChannelId().startsWith("gamebox"))
						&& (Properties.getChannelSecondId()
								.startsWith("inhouse"))) {
					FaceBookIOS.drawTask();
				} else {
					FacebookAndroid.drawTask();
				}
			} else if (status == 11) {
				UtilAPI.drawComTip();
			}

			if ((cityPoss != null) && (isDrawScene)
					&& (Chat.isChatShowLaunched() != 1))
				UIHandler.endBakBufImage();
		}
		if (tipType != -1)
			drawTip();
	}

	public static void destroy() {
		clearTopNotice();

		clearTopWarnMsg();

		clearMapCity();
	}

	static void initMapScene() {
		status = 0;
		initLeftRightSoftKey();

		if (GameManager.getClientUiLevel() != 1) {
			BaseRes.newSprite("citySelect1", CITY_SELECT, 0, 0);
			BaseRes.newSprite("citySelect2", CITY_SELECT, 1, 0);
			BaseRes.playSprite("citySelect1", 0, -1);
			BaseRes.playSprite("citySelect2", 1, -1);
		}

		isDrawScene = true;
	}

	public static void initLeftRightSoftKey() {
		leftRightKey[2] = UtilAPI.getButtonWidth(14);
		leftRightKey[3] = UtilAPI.getButtonHeight(14);
		leftRightKey[1] = (SCREEN_H - leftRightKey[3]);
		leftRightKey[0] = 0;

		leftRightKey[4] = (SCREEN_W - leftRightKey[2]);

		leftRightKey[5] = ((SCREEN_W - leftRightKey[2]) / 2);
	}

	static int[] getLeftRightSoftKey() {
		return leftRightKey;
	}

	static void setLeftRightSoftSelectStatus(int meta) {
		leftRightSoftSelectStatus = meta;
	}

	static void runMapScene() {
		if ((cacheMapData != null)
				&& (BaseExt.getCurPatForm() == 4)) {
			BaseRes.resetBufferMap(cacheMapName, mapOffX, mapOffY, cacheMapData);

			BaseRes.resetBufferImage(cacheMapName);
			cacheMapData = null;
			isRedrawBakBufImage = true;
		}
		long nowTime = PageMain.getCurTime();

		// Remembered so that a change of selected city this frame restarts selectCityTime further
		// down.
		int oldCurCityIdx = curCityIdx;

		// bit mask of the directions the map scrolls in this frame
		int dir = 0;
		// Default step of 10 pixels per frame for key scrolling; a drag overwrites both with the
		// pointer distance moved since the last frame.
		int moveX = 10;
		int moveY = 10;

		int result = 0;

		isDrawScene = true;

		// While a drag is in progress the front UI and chat are skipped, so a drag that began on
		// the map is not taken over by overlay buttons.
		if (dragDir == 0) {
			if ((BaseExt.getCurPatForm() != 4)
					&& (BaseExt.getCurPatForm() != 3)) {
				result = FrontUI.run(0);
				// A positive result or infield state 2 means the front UI used the input this
				// frame, so the map must not scroll or pick a city.
				if ((result > 0) || (FrontUI.infieldState == 2))
					return;
			} else {
				result = Chat.run();
				if (result != 0)
				{
					return;
				}

				result = runForeUI();
				if ((result == 4) || (result == 6))
				{
					return;
				}
			}
		}

		// Map input is taken only when chat is closed and the front UI is not in infield state 2.
		if ((Chat.isChatShowLaunched() == 0)
				&& (FrontUI_M.infieldState != 2))
		{
			// Key checks are nested in the order 8, 4, 1, 2, so only the first pressed direction
			// key counts and its dir is set in the matching else branch at the end.
			if ((!BaseInput.isSingleKeyPressed(8))
					&& (!BaseInput.isSteadyKeyPressed(8)))
			{
				if ((!BaseInput.isSingleKeyPressed(4))
						&& (!BaseInput.isSteadyKeyPressed(4)))
				{
					if ((!BaseInput.isSingleKeyPressed(1))
							&& (!BaseInput.isSteadyKeyPressed(1)))
					{
						if ((!BaseInput.isSingleKeyPressed(2))
								&& (!BaseInput.isSteadyKeyPressed(2)))
						{
							if ((curCity != null)
									&& (BaseInput
											.isSingleKeyPressed(65536)))
							{
								// Fixed 64-pixel cell here, while pointer hit tests below use
								// wapLayerRectW/H; a city spans two cells wide and one cell high.
								int CELL = 64;
								// inField returning anything but 1 is taken as the selected city
								// being on screen; only then does the confirm key act on it.
								if (BaseUtil
										.inField(curCity[0]
												* CELL
												- mapOffX,
												curCity[1]
														* CELL
														- mapOffY,
												CELL * 2,
												CELL,
												0,
												0,
												BaseUtil
														.getScreenW(),
												BaseUtil
														.getScreenH()) != 1)
								{
									actPointCity();
								}
							}
							else if ((dragDir == 0)
									&& ((BaseInput
											.isSingleKeyPressed(131072)) || (BaseInput
											.isPointerAction(1,
													leftRightKey[0],
													leftRightKey[1],
													leftRightKey[2],
													leftRightKey[3]))))
							{
								if (GameManager.getClientUiLevel() != 1)
								{
									leftRightSoftSelectStatus = 0;
									status = 2;
									initMainMenu();
								}
							}
							else if ((dragDir == 0)
									&& (BaseInput.isSingleKeyPressed(262144)))
							{
								// On the level-1 client UI, outside the new-hand guide, this key
								// asks to quit and status 11 handles the answer; otherwise it
								// opens the mall and stores the current page for the return.
								if ((GameManager.getClientUiLevel() == 1)
										&& (!NewHandGuide.isNeedRunGuide()))
								{
									UtilAPI
											.initComBigTip(
													new StringBuffer()
															.append(SentenceExtraction
																	.getSentenceByTitle(
																			2166,
																			"di_是退出游戏",
																			null))
															.append("?")
															.toString(),
													0);
									status = 11;
								} else {
									leftRightSoftSelectStatus = 1;
									PageMain
											.setTempStatus(PageMain
													.getStatus());
									PageMain.setStatus(28);
									MallNew.init();
								}

								// Clears input so the same key press is not read again by the tip
								// or the mall in the next frame.
								BaseInput.clearState();
							}
							else if ((dragDir == 0)
									&& (BaseInput.isSingleKeyPressed(8192)))
							{
								if ((BaseExt.getCurPatForm() != 4)
										&& (BaseExt.getCurPatForm() != 3))
								{
									BanYouManage.init();
								}
							}
							else
							{
								dragDir = 0;

								int x = BaseInput.getPointX();
								int y = BaseInput.getPointY();
								boolean isAction = false;

								// The first check covers the whole pointer range; a press outside
								// the screen drops any pending city tap and clears input.
								if (BaseInput.isPointerAction(8, -999,
										-999, 9999, 9999))
								{
									if (BaseInput.isPointerAction(8, 0,
											0, SCREEN_W, SCREEN_H))
									{
										isAction = true;
									} else {
										tempPointCity[0] = -1;
										BaseInput.clearState();
									}

								}

								if (isAction)
								{
									dragDir = 1;
									// tempPointX of -1 marks the first frame of a press: record
									// the start point and time, and select the city under the
									// pointer.
									if (tempPointX == -1)
									{
										tempPointX = x;
										tempPointY = y;
										startPointX = x;
										startPointY = y;
										dragTime = nowTime;
										for (int i = 0; i < cityPoss.length; i++)
										{
											if (cityPoss[i] != null)
											{
												short[] temp = cityPoss[i];
												if (BaseUtil
														.inField(
																temp[0]
																		* wapLayerRectW
																		- mapOffX,
																temp[1]
																		* wapLayerRectH
																		- mapOffY,
																wapLayerRectW * 2,
																wapLayerRectH,
																startPointX,
																startPointY, 1, 1) != 1)
												{
													tempPointCity[0] = temp[0];
													tempPointCity[1] = temp[1];
													tempPointCityIdx = i;

													curCity = temp;
													curCityIdx = i;
													break;
												}
											}
										}
									} else {
										// Later frames scroll by the distance moved since the
										// previous frame, e.g. pointer moving from (100,100) to
										// (90,112) gives dir 8 + 1... no: y grows so 4, x shrinks
										// so 2, dir 6, moveX 10, moveY 12.
										int xSpace = BaseMath
												.abs(tempPointX - x);
										int ySpace = BaseMath
												.abs(tempPointY - y);

										if (tempPointY < y)
										{
											dir += 4;
										}
										else if (tempPointY > y)
										{
											dir += 8;
										}

										if (tempPointX < x)
										{
											dir++;
										}
										else if (tempPointX > x)
										{
											dir += 2;
										}

										moveX = xSpace;
										moveY = ySpace;

										tempPointY = y;
										tempPointX = x;
									}

									// A press held 500 ms or longer no longer counts as a tap on a
									// city.
									if (nowTime - dragTime >= 500L)
									{
										tempPointCity[0] = -1;
									}

									// Moving more than 50 pixels from the start on either axis
									// turns the press into a drag, so the city is not opened on
									// release.
									if ((BaseMath.abs(x - startPointX) > 50)
											|| (BaseMath
													.abs(y - startPointY) > 50))
									{
										tempPointCity[0] = -1;
									}

									isDrawScene = false;
								}
								else
								{
									// On release, reset the drag anchor so the next press is
									// treated as a new start.
									tempPointX = -1;
									tempPointY = -1;
									// A pending city with pointer x of -1, meaning the pointer was
									// released, confirms the tap: the city chosen at press time is
									// opened.
									if ((tempPointCity[0] != -1)
											&& (x == -1))
									{
										curCity = cityPoss[tempPointCityIdx];
										curCityIdx = tempPointCityIdx;
										actPointCity();
										tempPointCity[0] = -1;
										BaseInput.clearState();
									}
									else if (cityPoss != null)
									{
										for (int i = 0; i < cityPoss.length; i++)
										{
											if (cityPoss[i] != null)
											{
												short[] temp = cityPoss[i];
												if (BaseInput
														.isPointAction(
																1,
																temp[0]
																		* wapLayerRectW
																		- mapOffX,
																temp[1]
																		* wapLayerRectH
																		- mapOffY,
																wapLayerRectW * 2,
																wapLayerRectH))
												{
													startPointX = x;
													startPointY = y;
													tempPointCity[0] = temp[0];
													tempPointCity[1] = temp[1];
													tempPointCityIdx = i;

													curCity = temp;
													curCityIdx = i;
													break;
												}
											}
										}
									}
								}
							}
						} else {
							dir = 8;
						}
					} else {
						dir = 4;
					}
				} else {
					dir = 1;
				}
			} else {
				dir = 2;
			}
		}

		// Key or drag scrolling hides the scene and moves the selection; idle frames redraw the
		// scene and reset the held-key timer.
		if (dir != 0) {
			isDrawScene = false;
			flushCurCity(dir);
		} else if (dragDir == 0) {
			isDrawScene = true;
			steadyKeyPressTimeCount = 0L;
		}

		flushCityOwner();
		if (GameManager.getClientUiLevel() != 1) {
			int spriteSeries = BaseRes.getSpriteSeries("citySelect2");
			// Changes the selection sprite series only when the city type needs a different one,
			// so the running animation is not restarted each frame.
			if ((cityTypes != null)
					&& (spriteSeries != city_select_Idx[cityTypes[curCityIdx]])) {
				BaseRes.playSprite("citySelect2",
						city_select_Idx[cityTypes[curCityIdx]], -1);
			}

			BaseRes.runSprite("citySelect1");
			BaseRes.runSprite("citySelect2");
		}
		if (oldCurCityIdx != curCityIdx) {
			selectCityTime = PageMain.getCurTime();
		}
		// On client UI level 0 a frame's scroll step is capped at 20 pixels, so a fast drag cannot
		// skip across the map.
		if (GameManager.getClientUiLevel() == 0) {
			if (moveX > 20)
				moveX = 20;
			if (moveY > 20)
				moveY = 20;
		}
		int mapCenterW = BaseRes.getMapW(cacheMapName);
		int mapCenterH = BaseRes.getMapH(cacheMapName);
		// Only when the map width is a whole number of buffer rects is the left-flagged scroll
		// limited, keeping a 64-pixel margin at the far edge. Example: map 2048, screen 960,
		// offset 1000 gives a room of 2048-64-1960 = 24, so moveX is capped at 24.
		if ((mapCenterW % BaseRes.getBufferMapRectW(cacheMapName) == 0)
				&& ((dir & 0x2) == 2)) {
			if (mapOffX + SCREEN_W >= mapCenterW - 64) {
				dir -= 2;
			} else if (moveX > mapCenterW - 64
					- (mapOffX + SCREEN_W)) {
				moveX = (mapCenterW - 64 - (mapOffX + SCREEN_W));
			}
		}
		// Same limit on the vertical axis for the up flag, with the same 64-pixel margin.
		if ((mapCenterH % BaseRes.getBufferMapRectH(cacheMapName) == 0)
				&& ((dir & 0x8) == 8)) {
			if (mapOffY + SCREEN_H >= mapCenterH - 64) {
				dir -= 8;
			} else if (moveY > mapCenterH - 64
					- (mapOffY + SCREEN_H)) {
				moveY = (mapCenterH - 64 - (mapOffY + SCREEN_H));
			}
		}
		result = BaseRes.runMap(cacheMapName, dir, moveX, moveY);

		mapOffX = BaseRes.getMapOffX(cacheMapName);
		mapOffY = BaseRes.getMapOffY(cacheMapName);

		// runMap may leave the view past the map edge; clamp the offset back so the screen ends at
		// the map's right or bottom border, and write it back to the map.
		if (mapOffX + SCREEN_W > mapCenterW) {
			mapOffX = (mapCenterW - SCREEN_W);
			BaseRes.setMapOffX(cacheMapName, mapOffX);
		}

		if (mapOffY + SCREEN_H > mapCenterH) {
			mapOffY = (mapCenterH - SCREEN_H);
			BaseRes.setMapOffY(cacheMapName, mapOffY);
		}

		// Result bit 1 means new map area came into the buffer, so stored city data is placed
		// again.
		if ((result & 0x1) == 1) {
			if (cityFlushDatas != null) {
				flushCitys();
			}
		}
		// Result bit 2 opens tip type 0.
		if ((result & 0x2) == 2) {
			initTip(0);
		}

		// Requests data for any buffer areas the map still needs after this frame's scroll.
		short[][] mapDatas = BaseRes.getBufferReqDatas(cacheMapName);
		if (mapDatas != null)
			reqMapData(mapDatas);
	}

}
