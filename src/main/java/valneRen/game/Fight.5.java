package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.gameHD.ArenaManage;
import valneRen.gameHD.FrontUI;

public class Fight {
	public static int status;
	static int SCREEN_W = BaseUtil.getScreenW();
	static int SCREEN_H = BaseUtil.getScreenH();
	static final String mapName = "battleMap";

	static int mapOffX = 0, mapOffY = 0;
	static int rectW, rectH;
	static boolean isDrawScene;
	static int curBattleSelectCamp, curBattleSelectGeneralRow,
			curBattleSelectGeneralCol;

	static String popMenuName;
	static String[] menus;
	static short[] menuRess;
	static short[] menuRessSel;
	static byte[] curMenuIdxs;
	static int curMenuSelectIdx;
	static long actGeneralId;
	static int tipType;
	public static boolean fightPlayingOver;
	static long recallGeneralId;
	static boolean isSelectAttAiming;
	static long selectAttAim_from;
	static long selectAttAim_to;

	static byte[] showNumCount;
	static short[] showBattlePosX;
	static short[] showBattlePosY;
	static int[] showLossNum;
	static byte[] showLossType;

	static long[] attackEffect_aAttackers;

	static byte[] battleGeneralStatus;

	static long[][][] battleGeneralIds;

	static long curCorpsId;
	static String[] dretination;

	static void initPopMenu(int i) {
		// Entering the pop-up menu sets status 2; kinds 0–3 pick which menu entries appear. Each
		// index list ends with -1, which marks the trailing "return" entry and is never drawn from
		// menus.
		Fight.status = 2;
		if (i == 0) {
			curMenuIdxs = new byte[] { 0, 1, 8, 9, 2, 3, -1 };
		} else if (i == 1) {
			curMenuIdxs = new byte[] { 4, 5, 6, 7, -1 };
		} else if (i == 2) {
			curMenuIdxs = new byte[] { 1, 3, 10, 11, -1 };
		} else if (i == 3) {
			curMenuIdxs = new byte[] { 10, 11, -1 };
		}

		// Entries 2 and 3 share slots between retreat during a fight and recall outside one, so
		// their text and icons are rewritten on every open.
		if (isFighting()) {
			menus[2] = SentenceExtraction.getSentenceByTitle(955,
					"di_提示撤军", null);
			menus[3] = SentenceExtraction.getSentenceByTitle(954,
					"di_提示全部撤军", null);
			menuRess[2] = 2990;
			menuRess[3] = 2993;
			menuRessSel[2] = 2990;
			menuRessSel[3] = 2993;
		} else {
			menus[2] = SentenceExtraction.getSentenceByTitle(64,
					"di_按钮召回", null);
			menus[3] = SentenceExtraction.getSentenceByTitle(2151,
					"di_全部召回", null);
			menuRess[2] = 2961;
			menuRess[3] = 2953;
			menuRessSel[2] = 2961;
			menuRessSel[3] = 2953;
		}

		int w = UtilAPI.getButtonWidth(48);
		int space = 8;
		// Height leaves one button plus spacing per entry, counting the -1 sentinel slot for
		// "return", plus 20 pixels and one more gap of padding.
		int h = curMenuIdxs.length * (UtilAPI.getButtonHeight(48) + space)
				+ 20 + space;

		// Existing commands and lists are torn down first so the rebuilt menu starts from a clean
		// command set.
		Command.destroy();
		CommandList.destroy();
		CommandList.newCmdList(popMenuName, (SCREEN_W - w) / 2,
				(SCREEN_H - h) / 2, w + 40, h);

		// Stops one short of the end because the last slot is the -1 sentinel, added below as the
		// fixed "return" command.
		for (int i_0_ = 0; i_0_ < curMenuIdxs.length - 1; i_0_++) {
			byte b = curMenuIdxs[i_0_];
			// Indexes 10 and 11 use fixed icons 3521/3522 and their own labels rather than the
			// menuRess tables.
			if (b == 10) {
				Command.newCmd(menus[b], 48, 3521, 3521, "显示调整", w);
				CommandList.addCmd(popMenuName, menus[b]);
			} else if (b == 11) {
				Command.newCmd(menus[b], 48, 3522, 3522, "画质调节", w);
				CommandList.addCmd(popMenuName, menus[b]);
			} else {
				Command.newCmd(menus[b], 48, menuRess[b], menuRessSel[b],
						menus[b], w);
				CommandList.addCmd(popMenuName, menus[b]);
			}
		}
		{
			String strCd = "return";
			Command
					.newCmd(strCd, 48, 2938, 2938,
							"返回", w);
			CommandList.addCmd(popMenuName, strCd);
		}
	}

	static int runPopMenu() {
		// Returns 0 to close the menu and 1 to keep it open. A command ending in "2" is taken as a
		// confirmed selection.
		String cmd = CommandList.run(popMenuName, 3);
		curMenuSelectIdx = CommandList.getSelectIdx(popMenuName);
		if (cmd.endsWith("2")) {
			byte b = curMenuIdxs[curMenuSelectIdx];
			// The selected slot maps through curMenuIdxs, so -1 here is the "return" entry.
			if (b == -1) {
				return 0;
			}
			if (b == 0) {
				initPopMenu(1);
			} else if (b == 1) {
				// Acting on the whole corps needs a corps; -1 means none, so a "not allowed" tip
				// is shown instead.
				if (curCorpsId == -1) {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
							956, "di_提示不可操作", null));
					return 0;
				}
				// actGeneralId -1 makes the strategy submenu apply to the corps, not one general.
				actGeneralId = -1;
				initPopMenu(1);
			} else if (b == 2 || b == 3) {
				// Entry 3 means all, so the target becomes -1 (whole corps), and it also needs a
				// valid corps.
				if (b == 3) {
					actGeneralId = -1;
					if (curCorpsId == -1) {
						UtilAPI.initComTip(SentenceExtraction
								.getSentenceByTitle(956, "di_提示不可操作",
										null));
						return 0;
					}
				}
				recallGeneralId = actGeneralId;
				// getIdx returns -1 for the id -1 as well as for unknown ids, so an all-recall
				// that reaches here returns without a tip.
				if (getIdx(recallGeneralId) == -1) {
					return 0;
				}

				{
					// 0x20: 将领已处于撤退状态
					if (recallGeneralId >= 0
							&& (battleGeneralStatus[getIdx(recallGeneralId)] & 0x20) == 0x20) {
						UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
								957, "di_提示将已撤退", null));
						return 0;
					}

					initTip(1);
				}
			} else if (b == 4 || b == 5 || b == 6 || b == 7) {
				// Entries 4–7 map to strategies 0, 1, 2 and 4; strategy 3 is skipped. The first
				// argument to changeStrategy is 1 for the corps and 0 for a single general.
				long id = actGeneralId == -1 ? curCorpsId : actGeneralId;
				int strategy = b - 4;
				if (b == 7) {
					strategy = 4;
				}
				Expedition
						.changeStrategy(actGeneralId == -1 ? 1 : 0, id,
								strategy);
				return 0;
			} else if (b == 8) {
				isSelectAttAiming = true;
				selectAttAim_from = actGeneralId;
				{
					boolean bFind = false;
					// 对方阵营的所有将领
					int camp = (getSelfCamp() == 0 ? 1 : 0);
					// Puts the selection on the first attackable enemy, scanning column by column.
					// If none is found the previous selection stays.
					for (int col = 0; col < battleGeneralIds[camp].length; col++) {
						for (int row = 0; row < battleGeneralIds[camp][col].length; row++) {
							if (isCanAtt(battleGeneralIds[camp][col][row])) {
								curBattleSelectCamp = camp;
								curBattleSelectGeneralRow = row;
								curBattleSelectGeneralCol = col;
								bFind = true;
								break;
							}
						}
						if (bFind) {
							break;
						}
					}
				}
				return 0;
			} else if (b == 9) {
				selectAttAim_from = actGeneralId;
				// A target of -1 asks for automatic targeting; initSelectAttAimTip words the
				// prompt accordingly.
				selectAttAim_to = -1;
				initTip(3);
			} else if (b == 10) {
				status = 3;
				setBattleAdjust_idx(0);
				initBattleAdjust(dretination[0]);
			} else if (b == 11) {
				status = 3;
				setBattleAdjust_idx(1);
				initBattleAdjust(dretination[1]);
			}
		}
		return 1;
	}

	static void drawPopMenu() {
		short[] pos = CommandList.getPosInfo(popMenuName);
		// The strategy submenu always starts with index 4. It gets a taller box with a title image
		// above the list: 2894 for the corps, 2864 for a single general.
		if (curMenuIdxs != null && curMenuIdxs[0] == 4) {
			int h = BaseRes.getResHeight(2894, 0) + 5;
			int w = BaseRes.getResWidth(2894, 0);
			UtilAPI.drawBox(4, pos[0], pos[1] - h, pos[2], (pos[3] + h));
			if (actGeneralId == -1) {
				BaseRes.drawPng(2894, pos[0] + (pos[2] - w) / 2, pos[1] + 5
						- h, 0);
			} else {
				BaseRes.drawPng(2864, pos[0] + (pos[2] - w) / 2, pos[1] + 5
						- h, 0);
			}
		} else {
			int ss = 0, ls = 0, rs = 0, bs = 0;

			// With the button flag set, the box is widened by these margins on every side.
			if (UIHandler.getBtnFlag()) {
				ss = 10;
				ls = 15;
				rs = 20;
				bs = 30;
			}

			UtilAPI.drawBox(4, pos[0] - ss, pos[1] - ls, pos[2] + rs,
					pos[3] + bs);
		}
		CommandList.draw(popMenuName, true);
	}

	static void initTip(int type) {
		// Status 1 shows a tip. The scene is not redrawn behind it, and input is cleared so the
		// key press that opened it does not also answer it.
		status = 1;
		tipType = type;
		if (type == 0) {
			initOverTip();
		} else if (type == 1) {
			initRecallTip();
		} else if (type == 2) {
			initExitTip();
		} else if (type == 3) {
			initSelectAttAimTip();
		}
		isDrawScene = false;

		BaseInput.clearState();
	}

	/**
	 * Returns 2 when leaving the fight, 0 to close the tip and 1 to keep it shown.
	 */
	static int runTip() {
		if (tipType == 0) {
			return runOverTip();
		} else if (tipType == 1) {
			return runRecallTip();
		} else if (tipType == 2) {
			return runExitTip();
		} else if (tipType == 3) {
			return runSelectAttAimTip();
		}
		return 1;
	}

	static void drawTip() {
		if (tipType == 0) {
			drawOverTip();
		} else if (tipType == 1) {
			drawRecallTip();
		} else if (tipType == 2) {
			drawExitTip();
		} else if (tipType == 3) {
			drawSelectAttAimTip();
		}
	}

	public static boolean fightOver() {
		// One-shot flag: it reads true once after the end-of-fight tip, then resets.
		if (fightPlayingOver) {
			fightPlayingOver = false;
			return true;
		}
		return false;
	}

	static void initOverTip() {
		UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(65,
				"di_提示战斗结束1", null));
		UtilAPI.setIsTip(false);
		fightPlayingOver = true;
	}

	static int runOverTip() {
		// A result of 0 means the player confirmed.
		if (UtilAPI.runComTip() == 0) {
			status = 0;
			destroy();

			UIHandler.setIsCapturing(true);

			// For this kind of fight, the maps, images and resources are all dropped before going
			// back to the world or to the return page. Platform 4 returns through invokeReturn.
			if (GameCopyer.getFBFight()) {
				BaseRes.clearMap("newfiefmap", false);
				BaseRes.clearMap(FiefScene.mapName, false);

				BaseRes.clearMap(Fight.mapName, false);

				BaseRes.clearAllImg();

				BaseRes.clearRes();

				UIHandler.setIsCapturing(true);

				GameCopyer.setFBFight(false);

				if (BaseExt.getCurPatForm() == 4) {
					PageMain.invokeReturn();
				} else {
					World.init();
					PageMain.setStatus(6);
				}
				
				GameCopyer.initial(4);
				
				
				MusicUseList.playMapMusic();
				return 2;
			}

			// Temp status 60: a clearance battlefield is rebuilt but keeps its previous status.
			// Status 85 is the arena, unless the arena status is 12.
			if (PageMain.getTempStatus() == 60) {
				byte preStatus = BattleField.status;
				if (preStatus == BattleField.statusClearance) {
					BattleField.init(1, 0);
					BattleField.setBattling(2);
					BattleField.status = preStatus;
					BattleField.setIsFromFight(true);
					BattleField.initContinuPointBattling();
					PageMain.setTempStatus(PageMain.preMainStatus);
					PageMain.setStatus(60);
				} else if (preStatus == BattleField.statusIndiana) {
					PageMain.CloseReturn();
				}
			} else if (PageMain.getTempStatus() == 85
					&& ArenaManage.status != 12) {
				if (PageMain.preMainStatus == 9) {
					SceneLoading.init(0);
				} else if (PageMain.preMainStatus == 6) {
					SceneLoading.init(2);
				}

				ArenaManage.ReqArenaMainMsg();
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(55,
						"di_联网获取信息", null));
			} else if (BaseExt.getCurPatForm() == 4) {
				SceneLoading.init(PageMain.getTempStatus() == 6 ? 2
						: 0);
			} else {
				SceneLoading.init(2);
			}
			
			MusicUseList.playMapMusic();
			return 2;
		}
		return 1;
	}

	static void drawOverTip() {
		UtilAPI.drawComTip();
	}

	static void initExitTip() {
		UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(958,
				"di_提示返回世界", null));

		UtilAPI.initComBigTip(SentenceExtraction
				.getSentenceByTitle(958, "di_提示返回世界", null), 0);

		UtilAPI.setIsTip(false);

	}

	
	/**
	 * Leaves the fight the same way as the end-of-fight path, without showing a tip.
	 */
	public static void  setInGuideExist (  ) {
		status = 0;
		destroy();

		UIHandler.setIsCapturing(true);

		if (GameCopyer.getFBFight()) {
			BaseRes.clearMap("newfiefmap", false);
			BaseRes.clearMap(FiefScene.mapName, false);
			BaseRes.clearMap(Fight.mapName, false);

			BaseRes.clearAllImg();

			BaseRes.clearRes();

			UIHandler.setIsCapturing(true);

			if (BaseExt.getCurPatForm() == 4) {
				PageMain.invokeReturn();
			} else {
				World.init();
				PageMain.setStatus(6);
			}
			
			GameCopyer.initial(4);
			
		} else {
			SceneLoading.init(0);
		}

		MusicUseList.playMapMusic();
	}
	
	
	static int runExitTip() {
		// 0 confirms, 1 cancels and closes the tip, and anything else keeps it open.
		int ret = UtilAPI.runComTip();
		if (ret == 0) {
			destroy();
			UIHandler.setIsCapturing(true);
			if (PageMain.getTempStatus() == 85
					&& ArenaManage.status != 12) {
				if (PageMain.preMainStatus == 9) {
					SceneLoading.init(0);
				} else if (PageMain.preMainStatus == 6) {
					SceneLoading.init(2);
				}

				ArenaManage.ReqArenaMainMsg();
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(55,
						"di_联网获取信息", null));

			} else {
				PageMain.setTempStatus(14);
				SceneLoading.init(2);
			}
			MusicUseList.playMapMusic();
			FrontUI.state = 0;
			return 2;
		}

		else if (ret == 1) {
			return 0;
		}
		return 1;
	}

	static void drawExitTip() {
		UtilAPI.drawComTip();
	}

	static void initRecallTip() {
		String genName = getGeneralShowNameById(recallGeneralId);
		String str = SentenceExtraction.getSentenceByTitle(959,
				"di_提示撤退伤兵", null);

		// A recall id of -1 means recall the whole corps, which uses the confirm text for all.
		if (recallGeneralId == -1) {
			str += SentenceExtraction.getSentenceByTitle(2155, "di_确全召回", null);
		} else {
			str += SentenceExtraction.getSentenceByTitle(2156, "re_召回将领", new String[][]{{"将领", genName+""}});
		}

		UtilAPI.initComTip(str);

		UtilAPI.initComBigTip(str, 0);

		UtilAPI.setIsTip(false);

	}

	static int runRecallTip() {
		int ret = UtilAPI.runComTip();
		if (ret == 0) {
			if (recallGeneralId == -1) {
				// Recalling all does nothing without a corps (curCorpsId -1).
				if (curCorpsId >= 0) {
					Expedition.forceRecall(1, new long[]{curCorpsId},false);
				}
			} else {
				Expedition.forceRecall(0, new long[]{recallGeneralId},false);
			}
			return 0;
		} else if (ret == 1) {
			return 0;
		}
		return 1;
	}

	static void drawRecallTip() {
		UtilAPI.drawComTip();
	}

	static void initSelectAttAimTip() {
		String str = "";
		String fromName = getGeneralShowNameById(selectAttAim_from);
		if (selectAttAim_to == -1) {
			str = SentenceExtraction.getSentenceByTitle(960, "re_提示确定自动",
					new String[][] { { "将领名", fromName } });
		} else {
			String toName = getGeneralShowNameById(selectAttAim_to);
			str = SentenceExtraction.getSentenceByTitle(961, "re_提示单体攻击",
					new String[][] { { "将领名", fromName }, { "将领名1", toName } });
		}
		UtilAPI.initComTip(str);

		UtilAPI.initComBigTip(str, 0);

		UtilAPI.setIsTip(false);
	}

	static int runSelectAttAimTip() {
		int ret = UtilAPI.runComTip();
		if (ret == 0) {
			reqSelectAttAim(selectAttAim_from, selectAttAim_to);
			isSelectAttAiming = false;
			{
				boolean bFind = false;
				// After sending the target, the map selection moves to the centre of the attacking
				// general's cell. Note the indices are passed as camp, row k, column j.
				for (int i = 0; i < battleGeneralIds.length; i++) {
					for (int j = 0; j < battleGeneralIds[i].length; j++) {
						for (int k = 0; k < battleGeneralIds[i][j].length; k++) {
							if (selectAttAim_from == battleGeneralIds[i][j][k]) {
								setCurBattleSelectGeneral(getBattleAreaX(i, k,
										j)
										- mapOffX + rectW / 2, getBattleAreaY(
										i, k, j)
										- mapOffY + rectH / 2);
								bFind = true;
								break;
							}
						}
						if (bFind) {
							break;
						}
					}

					if (bFind) {
						break;
					}
				}
			}
			return 0;
		} else if (ret == 1) {
			selectAttAimCancel();
			return 0;
		}
		return 1;
	}

	static void drawSelectAttAimTip() {
		UtilAPI.drawComTip();
	}

	static void flushSelectAttAim() {
		// Drops a pending target choice once the attacking general is no longer in the battle.
		if (isSelectAttAiming
				&& (selectAttAim_from == -1 || getIdx(selectAttAim_from) < 0)) {
			selectAttAimCancel();
		}
	}

	static void selectAttAimCancel() {
		isSelectAttAiming = false;
		selectAttAim_from = -1;
		selectAttAim_to = -1;
	}

	static void addShowLossNum(int x, int y, int num, int v) {
		// The buffers start with 50 slots, and each full buffer grows by 50 slots with entries
		// copied over. A count of 0 marks a free slot.
		if (showNumCount != null) {
			int idx = -1;
			for (int i = 0; i < showNumCount.length; i++) {
				if (showNumCount[i] == 0) {
					idx = i;
					break;
				}
			}
			if (idx < 0) {
				byte[] tempA1 = new byte[showNumCount.length + 50];
				short[] tempA2 = new short[showNumCount.length + 50];
				short[] tempA3 = new short[showNumCount.length + 50];
				int[] tempA4 = new int[showNumCount.length + 50];
				byte[] tempA5 = new byte[showNumCount.length + 50];
				for (int i = 0; i < showNumCount.length; i++) {
					tempA1[i] = showNumCount[i];
					tempA2[i] = showBattlePosX[i];
					tempA3[i] = showBattlePosY[i];
					tempA4[i] = showLossNum[i];
					tempA5[i] = showLossType[i];
				}
				showNumCount = tempA1;
				showBattlePosX = tempA2;
				showBattlePosY = tempA3;
				showLossNum = tempA4;
				showLossType = tempA5;
			}
		} else {
			showNumCount = new byte[50];
			showBattlePosX = new short[50];
			showBattlePosY = new short[50];
			showLossNum = new int[50];
			showLossType = new byte[50];
		}

		for (int i = 0; i < showNumCount.length; i++) {
			if (showNumCount[i] == 0) {
				// Each number lives for 40 frames.
				showNumCount[i] = 40;
				showBattlePosX[i] = (short) x;
				showBattlePosY[i] = (short) y;
				showLossNum[i] = num;
				showLossType[i] = (byte) v;
				return;
			}
		}
		// Only reachable if growing the buffer left no free slot.
		BaseUtil.println("添加损兵数目溢出！");
	}

	static void drawLossNum() {
		if (showNumCount != null) {
			int t1 = 1;
			int t1_sw = UtilAPI.getNumW(t1);
			int t2 = 2;
			int t2_sw = UtilAPI.getNumW(t2);
			for (int i = 0; i < showNumCount.length; i++) {
				if (showNumCount[i] > 0) {
					int num = showLossNum[i];
					int atkX = showBattlePosX[i] - mapOffX;
					int atkY = showBattlePosY[i] - mapOffY;

					int x = atkX;
					int y = atkY;

					int t3 = t1;
					int t3_sw = t1_sw;
					// Type 1 draws with number style 2, every other type with style 1. The sign is
					// drawn just left of the centred digits.
					if (showLossType[i] == 1) {
						t3 = 2;
						t3_sw = t2_sw;
					}
					int sNumW = UtilAPI.getNumW(t3, num) + t3_sw;
					x -= sNumW / 2;
					// Rises 2 pixels per frame; after 40 frames it sits 80 pixels up. Each draw
					// counts the slot down, freeing it at 0.
					y -= 2 * (40 - showNumCount[i]);
					UtilAPI.drawNum(t3, num, 0xffffffff, x, y, true);
					UtilAPI.drawSign(13, t3, x - t3_sw, y);
					showNumCount[i]--;
				}
			}
		}
	}

	static int getAttackIdx(long id) {
		return BaseMath.isContains(id, attackEffect_aAttackers);
	}

}
