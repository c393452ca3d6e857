package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.ArmyAction;
import valneRen.data.Mansion;
import valneRen.data.SentenceExtraction;
import valneRen.game.commander.CommanderMansionManager;

public class Fight {

	public static int status;// 状态 0正常 1提示 2弹出菜单 3战斗调整 4出征 5聊天 6兑换 7阵法介绍弹出菜单

	static int SCREEN_W = BaseUtil.getScreenW();
	static int SCREEN_H = BaseUtil.getScreenH();

	static int mapId = 656;// 地图Id
	static int mapOffX = 0;// 地图偏移值
	static int mapOffY = 0;// 地图偏移值
	static int mapMiniOffY;// 地图Y偏移下限
	static int mapMaxOffY;// 地图Y偏移上限
	static int mapW;// 地图大小
	static int mapH;// 地图大小
	static int[] offW;// 地图左右两侧不可滚动的宽度
	static int battleAreaPos;

	static int tempPointX;// 按键和上次点 中间值
	static int tempPointY;// 按键和上次点 中间值
	static int startPointX;// 按下起始点
	static int startPointY;// 按下起始点
	static int dragDir;// 0没拖动 1拖动
	static long dragTime;// 按下时间
	static long tempKeySteadyTime;// 方向键持续按下开始时间

	static boolean isDrawScene;// 是否显示底图

	public static long trackGeneral;
	static boolean isShowChatDetail;// 是否显示聊天详情

	// mini地图参数
	static int miniX;
	static int miniY;
	static int miniW;
	static int miniH;

	// 战斗区域
	static int curBattleSelectCamp;
	static int curBattleSelectGeneralRow;
	static int curBattleSelectGeneralCol;
	static int tempBattleSelectGeneralRow;// 按下时选中的武将
	static int tempBattleSelectGeneralCol;

	// 战斗逻辑
	static boolean isSelectAttAiming;// 选择攻击目标
	public static byte curFightType;

	// 当前战斗人员信息
	static long[] allGeneralIds;// 战斗武将id
	static String[] allGeneralNames;// 战斗武将的sprite名
	static short[] allSoldierNums;// 战斗武将的兵力
	static byte[] battleGeneralStatus;// 战斗武将状态标志
	static String[][] allGeneralZhanfaSpr;// 武将战法sprite

	static long[][] moveGeneralIds;// 移动区域

	static long[][][] readyGeneralIds;// 准备区域武将id
	static int[][][] readyGeneralIds_idx;

	static long[][][] battleGeneralIds;// 战斗区域武将id
	static long battleStartTime;

	static boolean isNeedReqNextBattleInfo;
	static long reqBattleInfoTime;
	static long curBattleId;// 当前BattleId
	static long curCorpsId;// 当前军团Id
	public static int loadStyle;
	public static long loadStartTime;
	public static long battleWholeTime;// 本场战斗时间

	static long[] LeaveFightCmd_generals;
	public static short[] FAST_KEY_LOC;

	private static int curSP;
	private static int curSPMax;
	private static long updateTime_SP;

	private static String[] zhanfaTexts;
	private static int zhanfaText_curShowStartIdx;

	private static boolean isFightPause;
	private static int fightPauseTime;

	public static void run() {

		try {
			BaseRes.clearPngData();

			long curTime = PageMain.getCurTime();
			if (isNeedReqNextBattleInfo == true) {
				// While a follow-up battle info request is pending, it is resent at most once
				// every 2000 ms, measured from the last request time.
				if ((curTime - reqBattleInfoTime) >= 2000) {
					reqBattleInfo(curBattleId, loadStyle);
					reqBattleInfoTime = curTime;
				}
			}

			// The corps id and attack-aim state are refreshed every frame before any status
			// handler runs, so the handlers read current values.
			setCorpId();
			flushSelectAttAim();

			// A common tip takes over input. While it shows, no status handler runs, though
			// runBattle still advances the fight below.
			if (UtilAPI.isTip() == true) {
				int result = UtilAPI.runComTip();
				if (result == 0) {
					UtilAPI.setIsTip(false);
				}
			} else if (status == 0) {
				runCommon();
			} else if (status == 1) {
				int result = runTip();
				if (result == 0) {
					status = 0;
					isDrawScene = true;
				} else if (result == 2) {
					// A tip result of 2 returns without calling runBattle, so the battle freezes
					// for that frame.
					return;
				}
			} else if (status == 2) {
				int result = runPopMenu();
				if (result == 0) {
					status = 0;
					isDrawScene = true;
				}
			} else if (status == 3) {
				int result = runBattleAdjust();
				if (result == 4) {
					status = 0;
					isDrawScene = true;
				}
			} else if (status == 4) {
				int result = Expedition.runExped();
				if (result == 0 || result == -100) {
					status = 0;
				}
			} else if (status == 5) {
				int result = Chat.run();
				if (result == 100) {
					status = 0;
				}
			} else if (status == 6) {
				int result = CommanderMansionManager.runExchangeMain(false);

				long zhanfaUpdateTime = Mansion.getZhanfaUpdateTime();
				// The exchange screen may change the zhanfa SP, so the local copy is pulled in
				// only when Mansion's update time is newer. runCommon pushes the other way when
				// the local copy is newer.
				if (updateTime_SP < zhanfaUpdateTime) {
					curSP = Mansion.getZhanfaSP();
					curSPMax = Mansion.getZhanfaSPMax();
					updateTime_SP = zhanfaUpdateTime;
				}

				if (result == 0) {
					status = 0;
				}
			} else if (status == 7) {
				int result = runShowZhanfaTextPopMenu();

				if (result == 0) {
					setZhanfaTextScrollButtom();

					status = 0;
					isDrawScene = true;
				}
			}
			runBattle();

		} catch (Exception e) {
			e.printStackTrace();
			Fight.destroy();
			SceneLoading.init(2);
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(946, "di_\u63d0\u793a\u6218\u6597\u5f02\u5e38", null));
			return;
		}
	}

	public static void draw() {

		try {
			// Every non-normal status draws the battlefield first, then its own layer on top.
			// Status 0 draws it only once, through the branch below.
			if (status != 0) {
				drawCommon();
			}

			if (status == 0) {
				drawCommon();
			} else if (status == 1) {
				drawTip();
			} else if (status == 2) {
				drawPopMenu();
			} else if (status == 3) {
				drawBattleAdjust();
			} else if (status == 4) {
				Expedition.drawExped();
			} else if (status == 5) {
				Chat.draw();
			} else if (status == 6) {
				CommanderMansionManager.drawExchangeMain();
			} else if (status == 7) {
				drawShowZhanfaTextPopMenu();
			}

			if (UtilAPI.isTip() == true) {
				UtilAPI.drawComTip();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Fight.destroy();
			SceneLoading.init(2);
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(946, "di_\u63d0\u793a\u6218\u6597\u5f02\u5e38", null));
			return;
		}

	}

	// end run draw

	static void setCorpId() {
		// 先找战斗区域（跳过带0x10或0x20标志的武将）
		if (battleGeneralIds != null) {
			// Searches the battle area, then the move area, then the ready area. The first general
			// whose status has neither flag 0x10 nor 0x20 and who belongs to a corps sets
			// curCorpsId, and the method returns at once. If no general qualifies, curCorpsId ends
			// as -1.
			for (int i = 0; i < battleGeneralIds.length; i++) {
				long[][] battleGeneralIds_ = battleGeneralIds[i];
				if (battleGeneralIds_ != null) {
					for (int j = 0; j < battleGeneralIds_.length; j++) {
						long[] battleGeneralIds__ = battleGeneralIds_[j];
						for (int k = 0; k < battleGeneralIds__.length; k++) {
							long generalId = battleGeneralIds__[k];
							if (generalId >= 0) {
								int idx = getIdx(generalId);
								if (idx >= 0) {
									byte trackFlags = battleGeneralStatus[idx];
									if ((trackFlags & 0x10) == 0x10 || (trackFlags & 0x20) == 0x20) {
										continue;
									}
									long corpsId = getCorpsByGeneral(generalId);
									if (corpsId >= 0) {
										curCorpsId = corpsId;
										return;
									}
								}
							}
						}
					}
				}
			}
		}
		// 再找移动区域
		if (moveGeneralIds != null) {
			for (int i = 0; i < moveGeneralIds.length; i++) {
				long[] moveGeneralIds_ = moveGeneralIds[i];
				for (int j = 0; j < moveGeneralIds_.length; j++) {
					long generalId = moveGeneralIds_[j];
					if (generalId >= 0) {
						int idx = getIdx(generalId);
						if (idx >= 0) {
							byte trackFlags = battleGeneralStatus[idx];
							if ((trackFlags & 0x10) == 0x10 || (trackFlags & 0x20) == 0x20) {
								continue;
							}
							long corpsId = getCorpsByGeneral(generalId);
							if (corpsId >= 0) {
								curCorpsId = corpsId;
								return;
							}
						}
					}
				}
			}
		}
		// 再找准备区域
		if (readyGeneralIds != null) {
			for (int i = 0; i < readyGeneralIds.length; i++) {
				long[][] readyGeneralIds_ = readyGeneralIds[i];
				int[][] readyGeneralIds_idx_ = readyGeneralIds_idx[i];
				if (readyGeneralIds_ != null) {
					for (int j = 0; j < readyGeneralIds_.length; j++) {
						long[] readyGeneralIds__ = readyGeneralIds_[j];
						int[] readyGeneralIds_idx__ = readyGeneralIds_idx_[j];
						for (int k = 0; k < readyGeneralIds__.length; k++) {
							long generalId = readyGeneralIds__[k];
							if (generalId >= 0) {
								// The ready area caches each general's index in
								// readyGeneralIds_idx, and a negative entry means not yet looked
								// up. This index is used unchecked, so a general that getIdx
								// cannot find gives -1 and indexing battleGeneralStatus throws.
								// run() then catches that and tears the fight down.
								int idx = readyGeneralIds_idx__[k];
								if (idx < 0) {
									idx = getIdx(generalId);
									readyGeneralIds_idx__[k] = idx;
								}
								byte trackFlags = battleGeneralStatus[idx];
								if ((trackFlags & 0x10) == 0x10 || (trackFlags & 0x20) == 0x20) {
									continue;
								}
								long corpsId = getCorpsByGeneral(generalId);
								if (corpsId >= 0) {
									curCorpsId = corpsId;
									return;
								}
							}
						}
					}
				}
			}
		}

		curCorpsId = -1;
	}

	/**
	 * Expedition membership is checked before garrison membership, so a general listed in both
	 * resolves to the expedition id. Returns -1 when the general is in neither.
	 */
	public static long getCorpsByGeneral(long generalId) {
		long[] expeditionId = ArmyAction.getExpeditionId();
		int idx = ArmyAction.getExpeditionIdxByGeneralId(generalId);
		if (idx >= 0) {
			return expeditionId[idx];
		}
		idx = ArmyAction.getGarrisonIdxByGeneralId(generalId);
		if (idx >= 0) {
			return ArmyAction.getGarrisonId(idx);
		}
		return -1;
	}

	public static void destroy() {
		clearBattleData();
		destoryCarton();
		FightPlay.clearAllCacheData();

		loadStartTime = 0;
		battleWholeTime = 0;
	}

	static void initCommon() {
		UIHandler.destroyBakBufImage();
		BaseRes.clearMap("newfiefmap", false);
		BaseRes.clearMap(FiefScene.mapName, false);
		BaseRes.clearAllImg();
		BaseRes.clearSprites(true);
		BaseRes.clearRes();

		status = 0;

		// 初始化
		BaseRes.clearMap("battleMap", false);
		BaseRes.newMap("battleMap", mapId, 0, 0);

		initCommonUI();
	}

	static void runCommon() {
		long curTime = PageMain.getCurTime();
		int[] r_softKey = World.getLeftRightSoftKey();

		isDrawScene = true;
		// The minimap and chat detail are handled only when no drag is in progress. A minimap tap
		// centers the view on the tapped point, scaled into the scrollable width between offW[0]
		// and offW[1]. It also stops following a general.
		if (dragDir == 0) {
			if ((BaseExt.getCurPatForm() == 4 || BaseExt.getCurPatForm() == 3) && isShowChatDetail) {
				int result = Chat.run();
				if (result != 0) {
					return;
				}
			}

			if (BaseInput.isPointerAction(1, miniX, miniY, miniW, miniH) == true) {
				mapOffX = (BaseInput.getPointX() - miniX) * (mapW - offW[0] - offW[1]) / miniW + offW[0] - SCREEN_W / 2;
				if (mapOffX < 0) {
					mapOffX = 0;
				}
				if (mapOffX + SCREEN_W > mapW) {
					mapOffX = mapW - SCREEN_W;
				}
				BaseInput.clearState();
				trackGeneral = -1;
			}
		}

		if (BaseInput.isSteadyKeyPressed(4) == true) {
			// A direction key must be held for more than 100 ms before it scrolls by 20 px per
			// frame. A short press instead moves the general selection. tempKeySteadyTime of -1
			// means no hold is being timed.
			if (tempKeySteadyTime == -1) {
				tempKeySteadyTime = curTime;
			} else if (curTime - tempKeySteadyTime > 100) {
				mapOffX -= 20;
				dragDir = 1;
				trackGeneral = -1;
			}
		} else if (BaseInput.isSteadyKeyPressed(8) == true) {
			if (tempKeySteadyTime == -1) {
				tempKeySteadyTime = curTime;
			} else if (curTime - tempKeySteadyTime > 100) {
				mapOffX += 20;
				dragDir = 1;
				trackGeneral = -1;
			}
		} else if (BaseInput.isSteadyKeyPressed(1) == true) {
			if (tempKeySteadyTime == -1) {
				tempKeySteadyTime = curTime;
			} else if (curTime - tempKeySteadyTime > 100) {
				mapOffY -= 20;
				dragDir = 1;
				trackGeneral = -1;
			}
		} else if (BaseInput.isSteadyKeyPressed(2) == true) {
			if (tempKeySteadyTime == -1) {
				tempKeySteadyTime = curTime;
			} else if (curTime - tempKeySteadyTime > 100) {
				mapOffY += 20;
				dragDir = 1;
				trackGeneral = -1;
			}
		} else if (BaseInput.isSingleKeyPressed(4) == true) {
			tempKeySteadyTime = -1;
			moveCurSelectGeneral(2);
		} else if (BaseInput.isSingleKeyPressed(8) == true) {
			tempKeySteadyTime = -1;
			moveCurSelectGeneral(3);
		} else if (BaseInput.isSingleKeyPressed(1) == true) {
			tempKeySteadyTime = -1;
			moveCurSelectGeneral(0);
		} else if (BaseInput.isSingleKeyPressed(2) == true) {
			tempKeySteadyTime = -1;
			moveCurSelectGeneral(1);
		} else if (BaseInput.isSingleKeyPressed(65536) == true) {
			int tag = inField(curBattleSelectCamp, curBattleSelectGeneralRow, curBattleSelectGeneralCol);
			if (tag == 1) {
				// When the selection is in the battle field (tag 1), the view jumps to
				// battleAreaPos centered horizontally and to the bottom of the map.
				mapOffX = battleAreaPos - SCREEN_W / 2;
				mapOffY = mapH - SCREEN_H;
				if (mapOffX < 0) {
					mapOffX = 0;
				}
				if (mapOffX + SCREEN_W > mapW) {
					mapOffX = mapW - SCREEN_W;
				}
				if (mapOffY < 0) {
					mapOffY = 0;
				}
				if (mapOffY + SCREEN_H > mapW) {
					mapOffY = mapH - SCREEN_H;
				}
			} else {
				if (isSelectAttAiming == true) {
					showSelectAttAim();
				} else {
					showPopMenu();
				}
				BaseInput.clearState();
			}
		} else {
			if (dragDir == 0 && BaseInput.isSingleKeyPressed(131072) == false) {

				if (BaseInput.isPointerAction(1, r_softKey[4],
						r_softKey[1] - BaseRes.getResHeight(21, 0) - 5 - 2 * r_softKey[3],
						r_softKey[2], r_softKey[3]) == true) {
				}

			}

			if (dragDir == 0 && BaseInput.isSingleKeyPressed(262144) == false) {

				if (BaseInput.isPointerAction(1, r_softKey[4],
						r_softKey[1] - BaseRes.getResHeight(21, 0) - 5, r_softKey[2],
						r_softKey[3]) == true) {

				}
			}

			if (dragDir == 0 && curFightType == 8
					&& BaseInput.isSingleKeyPressed(32) == false) {

				if (BaseInput.isPointerAction(1, r_softKey[5],
						r_softKey[1] - BaseRes.getResHeight(21, 0) - 5, r_softKey[2],
						r_softKey[3]) == true) {

				}
			}

			// dragDir is cleared here, so the pointer handling below sets it again only while the
			// pointer is held down on this frame.
			dragDir = 0;

			int tag = 0;
			if (dragDir == 0) {
				tag = runFastKey();
			}

			if (tag == 0) {
				int x = BaseInput.getPointX();
				int y = BaseInput.getPointY();

				if (BaseInput.isPointerAction(8, 0, 0, SCREEN_W, SCREEN_H) == true) {
					trackGeneral = -1;
					dragDir = 1;

					// tempPointX of -1 marks the first frame of a press. That frame records the
					// start point and time. Later frames scroll the map by how far the pointer
					// moved.
					if (tempPointX == -1) {
						dragTime = curTime;

						tempPointX = x;
						tempPointY = y;

						startPointX = x;
						startPointY = y;

						if (setCurBattleSelectGeneral(x, y) == true) {
							// Presses in the fast-key corner do not record a tapped general. The
							// corner begins 58 px further right unless curFightType is 8.
							if (x > FAST_KEY_LOC[0] + (curFightType != 8 ? 58 : 0)
									&& y > FAST_KEY_LOC[1]) {
							} else {
								// 记录按下的武将
								tempBattleSelectGeneralRow = curBattleSelectGeneralRow;
								tempBattleSelectGeneralCol = curBattleSelectGeneralCol;
							}
						}

					} else {
						mapOffX += tempPointX - x;
						mapOffY += tempPointY - y;

						tempPointX = x;
						tempPointY = y;
					}

					// A press counts as a tap on a general only if it is released within 200 ms
					// and moves no more than 50 px in either axis. Otherwise the recorded row is
					// reset to -1, and release opens no menu.
					if (curTime - dragTime >= 200) {
						tempBattleSelectGeneralRow = -1;
					}
					if (BaseMath.abs(x - startPointX) > 50 || BaseMath.abs(y - startPointY) > 50) {
						tempBattleSelectGeneralRow = -1;
					}

				} else {
					tempPointX = -1;
					tempPointY = -1;
					// Release shows the pointer x as -1. A still-pending tapped general then opens
					// the aim selection or the popup menu.
					if (tempBattleSelectGeneralRow != -1 && x == -1) {
						tempBattleSelectGeneralRow = -1;

						if (isSelectAttAiming == true) {
							showSelectAttAim();
						} else {
							showPopMenu();
						}
					} else if (battleGeneralIds != null
							&& BaseInput.isPointerAction(1, 0, 0, SCREEN_W, SCREEN_H) == true) {
						if (setCurBattleSelectGeneral(x, y) == true) {
							if (x > FAST_KEY_LOC[0] + (curFightType != 8 ? 58 : 0)
									&& y > FAST_KEY_LOC[1]) {

							} else {
								// 记录按下的武将
								startPointX = x;
								startPointY = y;
								tempBattleSelectGeneralRow = curBattleSelectGeneralRow;
								tempBattleSelectGeneralCol = curBattleSelectGeneralCol;
								trackGeneral = -1;
							}
						}
					}
				}

			}

			// 战法
			if (dragDir == 0) {
				tag = runSP();
				if (tag == 1) {
					long zhanfaUpdateTime = Mansion.getZhanfaUpdateTime();
					// Before opening the exchange screen, the local SP values are written back to
					// Mansion only if they are newer, so the exchange screen starts from the
					// latest values.
					if (updateTime_SP > zhanfaUpdateTime) {
						Mansion.SetZhanfaSP(curSP);
						Mansion.SetZhanfaSPMax(curSPMax);
						Mansion.setZhanfaUpdateTime(updateTime_SP);
					}
					CommanderMansionManager.initExchangeMain(0);
					status = 6;
				}

				// 阵法介绍
				tag = runZhanfaText();
				if (tag == 1) {
					initShowZhanfaTextPopMenu(zhanfaTexts, zhanfaText_curShowStartIdx);
					status = 7;
					isDrawScene = false;
				}
			}

		}

		// Following a general overrides the scroll, but only while that general is still in the
		// fight list.
		if (trackGeneral != -1 && getIdx(trackGeneral) >= 0) {
			mapOffX = getGeneralX(trackGeneral) - SCREEN_W / 2;
		}

		if (dragDir == 1) {
			isDrawScene = false;
		}

		// 修正屏幕
		if (offW == null) {
			offW = new int[2];
		}
		if (mapOffX < offW[0]) {
			mapOffX = offW[0];
		}
		if (mapOffX + SCREEN_W > mapW - offW[1]) {
			mapOffX = mapW - offW[1] - SCREEN_W;
		}
		if (mapOffY < mapMiniOffY) {
			mapOffY = mapMiniOffY;
		}
		if (mapOffY + SCREEN_H > mapMaxOffY) {
			mapOffY = mapMaxOffY - SCREEN_H;
		}

		BaseRes.setMapOffX("battleMap", mapOffX);
		BaseRes.setMapOffY("battleMap", mapOffY);
	}

	static void drawCommon() {
		BaseRes.drawMap("battleMap");

		drawFence();
		drawMoveArea();
		drawReadyArea();
		drawBattleArea();

		drawBattle();

		// base部分：最后显示
		drawCommonUI();

		drawCarton();

		if ((BaseExt.getCurPatForm() == 4 || BaseExt.getCurPatForm() == 3)
				&& isShowChatDetail) {
			Chat.draw();
		}
	}

	// ---------------------------------------------------------------------------------------------------------------------

	public static void runBattle() {
		// While paused, battleStartTime is moved forward each frame so that elapsed battle time
		// stays at fightPauseTime, and nothing advances.
		if (isFightPause == true) {
			battleStartTime = PageMain.getCurTime() - fightPauseTime;
			return;
		}

		runAction();
		runMoveArea();
		runReadyArea();
		runBattleArea();
		runCarton();
		for (int i = 0; i < allGeneralNames.length; i++) {
			String spriteName = allGeneralNames[i];
			if (spriteName != null) {
				long generalId = allGeneralIds[i];
				// A general with no soldiers whose sprite reports playing state 1 is removed from
				// every list, unless it appears in LeaveFightCmd_generals. Nothing is removed
				// while that list is null.
				if (allSoldierNums[i] == 0 && BaseRes.isPlaying(spriteName) == 1) {
					if (LeaveFightCmd_generals != null) {
						boolean gameOver = true;
						if (BaseMath.isContains(generalId, LeaveFightCmd_generals) >= 0) {
							gameOver = false;
						}

						if (gameOver == true) {
							delFromAllGeneralList(generalId);
							delFromMoveArea(generalId);
							delFromReadyArea(generalId);
							delFromBattleArea(generalId);
						}
					}
				} else {
					BaseRes.runSprite(spriteName);
					BaseRes.runSprite(spriteName + "effect");

					String zhanfaSpriteName = "zhanfa_a_" + generalId;
					BaseRes.runSprite(zhanfaSpriteName);

					// 阵法sprite
					String[] zhanfaSpr = allGeneralZhanfaSpr[i];
					if (zhanfaSpr != null) {
						for (int j = 0; j < zhanfaSpr.length; j++) {
							String spr = zhanfaSpr[j];
							if (spr != null) {
								BaseRes.runSprite(spr);
								// A formation sprite is cleared and its slot set to null as soon
								// as it stops reporting state 0, so each one plays through once.
								if (BaseRes.isPlaying(spr) != 0) {
									zhanfaSpr[j] = null;
									BaseRes.clearSprite(spr, false);
								}
							}
						}
					}
				}
			}
		}
	}

}
