package valneRen.gameHD;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.Equip;
import valneRen.data.SentenceExtraction;
import valneRen.game.Challenge.CpChallenge;
import valneRen.game.FiefManager;
import valneRen.game.Recharge;
import valneRen.game.TaskManage;
import valneRen.game.UIHandler;
import valneRen.game.activity.ShowTaskGainLog;
import valneRen.gameHD.activity.AwardProbabilityUI;
import valneRen.gameHD.activity.DrummingActivity;
import valneRen.gameHD.activity.RareTreasureSearching;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;

/**
 * Screen controller for the activity module. The field status selects which sub-screen run()
 * advances and draw() paints: 1 is the main menu, and the other values are popups or pending
 * requests that fall back to 1.
 */
public class ActivityModule {
	static String getAward_result = "";
	static int[] getAward_resultShowPos;

	static byte status;

	static long tempTaskID = 0;
	static int AvhieveListSel = 0;
	static int ActivityDetailSel = 0;
	static int finishType = 0;
	static short[] mainPanelPos;
	static short[] leftPanelPos;
	static short[] rightPanelPos;
	static short[] HelpButton;
	// 领奖时附带的活动编码
	static String activitCode = "";

	static int accumulatedRechargeIdx = 0;
	static int accumulateOffsetX;
	static int accumulateMaxX;
	static short[] accumulateChooseAwardPanelPos;
	static boolean[] accumulateChooseCheckBoxSelects;
	static int cornucopiaAwardClooseCount;

	private static String chooseCheckboxStr = "";
	private static String chooseTagName = "";
	private static int chooseTagId;
	private static int chooseTagSelect;
	private static long[] chooseEquipIds;
	private static int chooseCheckBoxNum;
	private static int chooseCheckBoxMax;
	private static boolean[] chooseCheckBoxSelect;

	static byte[][] ActivityAccumulateRechargeStates;
	static String[][][] ActivityAccumulateRechargeGetAwardKeys;
	static boolean[] ActivityIsCanRecive;
	static byte[] ActivityCanStatus;
	static long[][] ActivityId;
	private static long respTaskAwardTime_pre;

	/**
	 * Runs one frame of input for the current status. It returns -1 to stay in the module. It
	 * returns 0 only when the mall at status 10 finishes. Status 23 returns 1 on a timeout. A
	 * pending UtilAPI tip takes every frame until it is answered.
	 */
	public static int run() {
		if (UtilAPI.isTip) {
			if (UtilAPI.runComTip() >= 0) {
				UtilAPI.setIsTip(false);
			}
			return -1;
		}

		if (status == 1) {
			return runMainMenu();
		} else if (status == 2) {
			if (UIHandler.runIllu() == 0) {
				status = 1;
			}
		} else if (status == 3) {
			int ret1 = UtilAPI.runComTip();
			if (ret1 == 0) {
				status = 4;
				UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2770, "di_提示确定转服", null), 0);
				UtilAPI.setIsTip(false);
			} else if (ret1 == 1) {
				status = 1;
			}
		} else if (status == 4) {
			int ret1 = UtilAPI.runComTip();
			if (ret1 == 0) {
				UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(68, "di_提示未开放", null), 1);
			} else if (ret1 == 1) {
				status = 1;
			}
		} else if (status == 5) {
			int ret = valneRen.game.UtilAPI.runComTip();
			if (ret == 0) {
				// Confirming this tip sends a claim request. Claim status 1 sends activitCode with
				// the request. Claim status 2 opens the transfer explanation chain at status 3
				// instead. Any other status sends a null code.
				if (ActivityIsCanRecive[ActivityDetailSel]) {
					if (ActivityCanStatus[ActivityDetailSel] == 1) {
						TaskManage.setGainAward(3);
						TaskManage.reqGainAward(ActivityId[finishType][AvhieveListSel], activitCode);
						UtilAPI.initConnectTip(
								SentenceExtraction.getSentenceByTitle(1911, "di_提示领取任务", null));
					} else if (ActivityCanStatus[ActivityDetailSel] == 2) {
						status = 3;
						UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2733, "di_转入活动服说明", null),
								0);
						UtilAPI.setIsTip(false);
					} else {
						TaskManage.setGainAward(3);
						TaskManage.reqGainAward(ActivityId[finishType][AvhieveListSel], null);
						UtilAPI.initConnectTip(
								SentenceExtraction.getSentenceByTitle(1911, "di_提示领取任务", null));
					}
					// This resets the status set to 3 just above, so that branch lands on the main
					// menu too.
					status = 1;
				} else if (ActivityCanStatus[ActivityDetailSel] == 1) {
					TaskManage.setGainAward(3);
					TaskManage.reqGainAward(ActivityId[finishType][AvhieveListSel], activitCode);
					UtilAPI.initConnectTip(
							SentenceExtraction.getSentenceByTitle(1911, "di_提示领取任务", null));
					status = 1;
				}
			} else if (ret == 1) {
				status = 1;
			}
		} else if (status == 6) {
			if (Recharge.run() == 0) {
				status = 1;
			}
		} else if (status == 7) {
			if (runActivityContinueRule() == 0) {
				status = 1;
			}
		} else if (status == 8) {
			if (runActivityContinueDayAward() == 0) {
				status = 1;
			}
		} else if (status == 9) {
			if (runContinueDayAwardSingle() == 0) {
				status = 1;
			}
		} else if (status == 10) {
			if (MallNew.run() == 0)
				return 0;
		} else if (status == 11) {
			if (runCornucopiaRecordDec() == 0) {
				status = 1;
			}
		} else if (status == 12) {
			if (AwardProbabilityUI.runAwardProbabilityUI(true) == 0) {
				status = 1;
			}
		} else if (status == 13) {
			int runRet = runAccumulateChooseAwardDetail();
			if (runRet == 2) {
				status = 1;
			} else if (runRet == 5) {
				// Each scroll step is half the panel width, so a 300-wide panel moves 150 per
				// click.
				int stepCount = accumulateChooseAwardPanelPos[2] / 2;
				if (accumulateOffsetX > 0) {
					accumulateOffsetX -= stepCount;
				}
			} else if (runRet == 6) {
				int stepCount = accumulateChooseAwardPanelPos[2] / 2;
				// Scrolling right stops once less than two steps (one panel width) of content are
				// left past the offset.
				if (accumulateOffsetX < accumulateMaxX - stepCount * 2) {
					accumulateOffsetX += stepCount;
				}
			} else if (runRet == 1) {
				// Only the first ticked checkbox counts. With none ticked, confirming does nothing
				// and the popup stays open.
				int checkboxLen = accumulateChooseCheckBoxSelects == null ? 0
						: accumulateChooseCheckBoxSelects.length;
				int checkboxSel = -1;
				for (int i = 0; i < checkboxLen; i++) {
					if (accumulateChooseCheckBoxSelects[i]) {
						checkboxSel = i;
						break;
					}
				}
				if (checkboxSel >= 0) {
					int showpos = -1;
					// This maps the visible row index to the raw row index by skipping state-2
					// rows, which are not shown. For states {2,0,2,1} and accumulatedRechargeIdx
					// 1, showpos reaches 1 at m=3. If no match is found, detailpos stays 0.
					int detailpos = 0;
					int tempLen = ActivityAccumulateRechargeStates[ActivityDetailSel].length;
					for (int m = 0; m < tempLen; m++) {
						if (ActivityAccumulateRechargeStates[ActivityDetailSel][m] != 2) {
							showpos++;
						}

						if (showpos == accumulatedRechargeIdx) {
							detailpos = m;
							break;
						}
					}

					status = 15;
					long activeId = ActivityId[finishType][AvhieveListSel];
					String actCode = ActivityAccumulateRechargeGetAwardKeys[ActivityDetailSel][detailpos][checkboxSel];
					// Pending-response marker set before the request is sent. Status 15 then polls
					// CpChallenge for the result.
					respTaskAwardTime_pre = -1;
					CpChallenge.reqTakAward(activeId, actCode);
					UtilAPI.initConnectTip(
							SentenceExtraction.getSentenceByTitle(1911, "di_提示领取任务", null));
					UtilAPI.setIsTip(false);
					return -1;
				}
			}

		} else if (status == 20) {
			if (runAccumulateShowAwardDetail() == 1) {
				status = 1;
			}
		} else if (status == 14) {
			if (Recharge.run() == 0) {
				status = 1;
			}
		} else if (status == 15) { // 领取累充奖励
			// Status 15 polls the claim response. Dismissing the tip, waiting more than 20000 ms
			// after the request, or getting a response all return to the menu or the result box.
			int tmpret = UtilAPI.runComTip();
			if (tmpret >= 0) {
				status = 1;
			}

			// This timeout check still runs on the frame the tip is dismissed, so both can set
			// status 1 in the same frame.
			if (BaseUtil.getCurTime() - CpChallenge.reqActivityAward_time > 20000) {
				valneRen.game.UtilAPI.initColorArrayFontTip(
						SentenceExtraction.getSentenceByTitle(1129, "di_联网超时", null), 1);
				status = 1;
			}

			if (CpChallenge.respActivityAward_time > 0) {
				if (CpChallenge.respActivityAward_result == 0) {
					// Result box sizing. Short text gets a single line that is 22 wider than the
					// string. Text at 400 or wider wraps inside a width of 400, with 20 of padding
					// in height.
					int wsize = 400;
					int hsize = 100;
					getAward_result = CpChallenge.respActivityAward_resultStr;
					int _w = BasePaint.getStringWidth(getAward_result) + 22;
					if (_w < wsize) {
						wsize = _w;
						hsize = BasePaint.getFontHeight() + 20;
					} else {
						hsize = UtilAPI.getStringInRectHeight(getAward_result, wsize - 20) + 20;
					}
					int posX = rightPanelPos[0] + (rightPanelPos[2] - wsize) / 2;
					// The box is centred horizontally in the right panel and placed one third of
					// the way down.
					int posY = rightPanelPos[1] + (rightPanelPos[3] - hsize) / 3;
					getAward_resultShowPos = new int[] { posX, posY, wsize, hsize };
					status = 16;
					// The detail is reloaded after both success and failure, so claimed states are
					// refreshed.
					initActivityAccumulatedRechargeDetail();
				} else {
					valneRen.game.UtilAPI.initColorArrayFontTip(CpChallenge.respActivityAward_resultStr, 1);
					status = 1;
					initActivityAccumulatedRechargeDetail();
				}

			}
		} else if (status == 16) {
			// The result box closes only on a press outside its rectangle. The main menu keeps
			// running underneath it.
			if (BaseInput.isPointerAction(1, 0, 0, BaseUtil.getScreenW(),
					BaseUtil.getScreenH())) {
				if (!BaseInput.isPointerAction(1, getAward_resultShowPos[0],
						getAward_resultShowPos[1], getAward_resultShowPos[2], getAward_resultShowPos[3])) {
					status = 1;
				}
			}

			return runMainMenu();
		} else if (status == 17) {
			int ret = FiefManager.runBuy();
			if (ret == 0) {
				status = 1;
			} else if (ret == 1) {
				status = 1;
				initCornucopiaDetail();
			}
		} else if (status == 18) {
			int tmpret = UtilAPI.runComTip();
			if (tmpret >= 0) {
				status = 1;
			}

			// Same polling flow as status 15, for the cornucopia claim sent from status 19. The
			// cornucopia detail is reloaded afterwards.
			if (BaseUtil.getCurTime() - CpChallenge.reqActivityAward_time > 20000) {
				valneRen.game.UtilAPI.initColorArrayFontTip(
						SentenceExtraction.getSentenceByTitle(1129, "di_联网超时", null), 1);
				status = 1;
			}

			if (CpChallenge.respActivityAward_time > 0) {
				if (CpChallenge.respActivityAward_result == 0) {
					int wsize = 400;
					int hsize = 100;
					getAward_result = CpChallenge.respActivityAward_resultStr;
					int _w = BasePaint.getStringWidth(getAward_result) + 22;
					if (_w < wsize) {
						wsize = _w;
						hsize = BasePaint.getFontHeight() + 20;
					} else {
						hsize = UtilAPI.getStringInRectHeight(getAward_result, wsize - 20) + 20;
					}
					int srcWidth = BaseUtil.getScreenW();
					int srcHeigh = BaseUtil.getScreenH();
					int posX = rightPanelPos[0] + (rightPanelPos[2] - wsize) / 2;
					int posY = rightPanelPos[1] + (rightPanelPos[3] - hsize) / 3;
					getAward_resultShowPos = new int[] { posX, posY, wsize, hsize, };
					status = 16;
					initCornucopiaDetail();
				} else {
					valneRen.game.UtilAPI.initColorArrayFontTip(CpChallenge.respActivityAward_resultStr, 1);
					status = 1;
					initCornucopiaDetail();
				}
			}

		} else if (status == 19) {
			int tmpret = valneRen.game.UtilAPI.runComTip();
			if (tmpret == 1) {
				status = 1;
			} else if (tmpret == 0) {
				// The request code is just the chosen cornucopia count as a decimal string.
				String code = cornucopiaAwardClooseCount + "";
				long id = ActivityId[finishType][AvhieveListSel];
				respTaskAwardTime_pre = -1;
				CpChallenge.reqTakAward(id, code);

				status = 18;
				UtilAPI.initConnectTip("聚宝中。。。");
				UtilAPI.setIsTip(false);
			}

		} else if (status == 21) {
			int ret = runChooseEquip();

			if (ret == 2) {
				status = 1;
			} else if (ret == 1) {
				// Equipment exchange needs at least chooseCheckBoxMax ticks before the
				// confirmation is shown.
				if (chooseCheckBoxNum >= chooseCheckBoxMax) {
					int checkLen = chooseCheckBoxSelect == null ? 0 : chooseCheckBoxSelect.length;

					// Request payload: the tag id followed by each ticked equip id, each with a
					// trailing comma, for example "7,1001,1002,". zbStr builds the readable list
					// for the confirmation text.
					chooseCheckboxStr = chooseTagId + ",";
					String zbStr = "";

					for (int i = 0; i < checkLen; i++) {
						if (chooseCheckBoxSelect[i]) {
							long equipId = chooseEquipIds[i];
							int enhamNo = Equip.getEquipEnhancedNum(equipId);
							String enhStr = "";
							if (enhamNo > 0)
								enhStr = "+" + enhamNo;

							chooseCheckboxStr += chooseEquipIds[i] + ",";
							zbStr += Equip.getName(equipId) + "" + enhStr + "(" + Equip.getEquipQualityName(equipId)
									+ ")" + "" + ",";
						}
					}
					valneRen.game.UtilAPI.initComBigTip(
							SentenceExtraction.getSentenceByTitle(3303, "re_确定使用兑换", new String[][] {
									{ "zhuangbei", zbStr + "" }, { "zhuangbei1", chooseTagName + "" } }),
							0);
					status = 22;
				} else {
					valneRen.game.UtilAPI.initColorArrayFontTip(
							SentenceExtraction.getSentenceByTitle(3304, "di_请勾选足够的装备", null), 1);
				}
			}
		} else if (status == 23) {
			// Response wait for the exchange. Failure or cancel returns to the chooser at status
			// 21, not to the main menu.
			int ret = UtilAPI.runComTip();

			if (ret >= 0) {
				status = 21;
			}

			// 20秒超时
			if (BaseUtil.getCurTime() - CpChallenge.reqActivityAward_time > 20000) {
				valneRen.game.UtilAPI.initColorArrayFontTip(
						SentenceExtraction.getSentenceByTitle(1129, "di_联网超时", null), 1);
				status = 21;
				// Returns 1 here, unlike the other timeouts, after falling back to the chooser.
				return 1;
			}

			if (CpChallenge.respActivityAward_time > 0) {
				if (CpChallenge.respActivityAward_result == 0) {
					int wsize = 400;
					int hsize = 100;
					getAward_result = CpChallenge.respActivityAward_resultStr;
					int _w = BasePaint.getStringWidth(getAward_result) + 22;
					if (_w < wsize) {
						wsize = _w;
						hsize = BasePaint.getFontHeight() + 20;
					} else {
						hsize = UtilAPI.getStringInRectHeight(getAward_result, wsize - 20) + 20;
					}
					int srcWidth = BaseUtil.getScreenW();
					int srcHeigh = BaseUtil.getScreenH();
					int posX = rightPanelPos[0] + (rightPanelPos[2] - wsize) / 2;
					int posY = rightPanelPos[1] + (rightPanelPos[3] - hsize) / 3;
					getAward_resultShowPos = new int[] { posX, posY, wsize, hsize, };
					status = 16;
					initCornucopiaDetail();
					// On success both the cornucopia detail and the exchange data are reloaded
					// before the result box is shown.
					initEquipMentExchageData();
				} else {
					valneRen.game.UtilAPI.initColorArrayFontTip(CpChallenge.respActivityAward_resultStr, 1);
					status = 21;
					initChooseEquip(chooseTagSelect);
				}
			}
		} else if (status == 22) {
			int tmpret = valneRen.game.UtilAPI.runComTip();

			if (tmpret == 0) {
				long id = ActivityId[finishType][AvhieveListSel];
				// Sends the payload built when status 21 was confirmed. No response marker is
				// reset here, unlike at statuses 15 and 19.
				CpChallenge.reqTakAward(id, chooseCheckboxStr);
				status = 23;
				UtilAPI.initConnectTip("装备兑换中。。。");
				UtilAPI.setIsTip(false);
			} else if (tmpret == 1) {
				status = 21;
			}
		} else if (status == 24) {
			int popSub = RareTreasureSearching.runPopMenu();
			if (popSub == 0) {
				status = 1;
			} else if (popSub == 1) {
				// A popup result of 1 switches to the activity that popup names and rebuilds the
				// whole module through init().
				tempTaskID = RareTreasureSearching.getActivityId();
				init();
			}

		} else if (status == 25) {
			int popSub = DrummingActivity.runPopMenu();
			if (popSub == 0) {
				status = 1;
			} else if (popSub == 1) {
				tempTaskID = DrummingActivity.getActivityId();
				init();
			}

		} else if (status == 26) {
			if (ShowTaskGainLog.run() == 0) {
				status = 1;
			}
		}
		return -1;
	}

	/**
	 * Paints the background, then the screen for the current status. Most popups draw the main
	 * menu beneath them. A pending tip is painted last so it stays on top.
	 */
	public static void draw() {
		UIHandler.drawBakBufImage();

		if (status == 1) {
			drawMainMenu();
		} else if (status == 2) {
			UIHandler.drawIllu();
		} else if (status == 3) {
			UtilAPI.drawComTip();
		} else if (status == 4) {
			UtilAPI.drawComTip();
		} else if (status == 5) {
			drawMainMenu();
			valneRen.game.UtilAPI.drawComTip();
		} else if (status == 6) {
			drawMainMenu();
			Recharge.draw();
		} else if (status == 7) {
			drawMainMenu();
			drawActivityContinueRule();
		} else if (status == 8) {
			drawMainMenu();
			drawActivityContinueDayAward();
		} else if (status == 9) {
			drawMainMenu();
			drawContinueDayAwardSingle();
		} else if (status == 10) {
			MallNew.draw();
		} else if (status == 11) {
			drawMainMenu();
			drawCornucopiaRecordDec();
		} else if (status == 12) {
			drawMainMenu();
			AwardProbabilityUI.drawAwardProbabilityUI();
		} else if (status == 13) {
			drawMainMenu();
			drawAccumulateChooseAwardDetail();
		} else if (status == 20) {
			drawMainMenu();
			drawAccumulateShowAwardDetail();
		} else if (status == 14) {
			drawMainMenu();
			Recharge.draw();
		} else if (status == 15) {
			drawMainMenu();
			UtilAPI.drawComTip();
		} else if (status == 16) {
			drawMainMenu();
			int px = getAward_resultShowPos[0];
			int py = getAward_resultShowPos[1];
			int wsize = getAward_resultShowPos[2];
			int hsize = getAward_resultShowPos[3];

			// Outer frame with a 15 margin around the inner box. The text is inset by 10 inside
			// the box.
			UtilAPI.drawBox(12, px - 15, py - 15, wsize + 30, hsize + 30);
			UtilAPI.drawBox(26, px, py, wsize, hsize);

			BasePaint.setColor(0xffffff);
			BasePaint.drawStrRect(getAward_result, px + 10, py + 10, // 屏幕上的矩形坐标
					px + 10, py + 10, wsize - 20, hsize, 2);
		} else if (status == 17) {
			drawMainMenu();
			FiefManager.drawBuy();
		} else if (status == 18) {
			drawMainMenu();
			UtilAPI.drawComTip();
		} else if (status == 19) {
			drawMainMenu();
			valneRen.game.UtilAPI.drawComTip();
		} else if (status == 21) {
			drawMainMenu();
			drawChooseEquip();
		} else if (status == 23 || status == 22) {
			drawMainMenu();
			drawChooseEquip();
			valneRen.game.UtilAPI.drawComTip();
		} else if (status == 24) {
			drawMainMenu();
			RareTreasureSearching.drawPopMenu();
		} else if (status == 25) {
			drawMainMenu();
			DrummingActivity.drawPopMenu();
		} else if (status == 26) {
			drawMainMenu();
			ShowTaskGainLog.draw();
		}

		if (UtilAPI.isTip) {
			UtilAPI.drawComTip();
		}
	}

	/**
	 * Lays out the panels from the main background rectangle (x, y, w, h). The left panel is 160
	 * wide. The right panel fills the rest, minus margins of 50 and a gap of 3. Both panels end
	 * above the bottom button row.
	 */
	static void initMainMenu() {
		// 左面板相关
		mainPanelPos = UIHandler.NewUIMainBak();
		leftPanelPos = new short[4];
		leftPanelPos[0] = (short) (mainPanelPos[0] + 25);// x
		leftPanelPos[1] = (short) (mainPanelPos[1] + UIHandler.MainBak_DrawSY_None);// y
		leftPanelPos[2] = 160;

		// 下面按钮的高度
		int btMaxHeight = 15 + UtilAPI.getButtonHeight(17) + 10;

		leftPanelPos[3] = (short) (mainPanelPos[3] - UIHandler.MainBak_DrawSY_None - btMaxHeight);// h
		// 右面板相关
		rightPanelPos = new short[4];
		rightPanelPos[0] = (short) (leftPanelPos[0] + leftPanelPos[2] + 3);// x
		rightPanelPos[1] = leftPanelPos[1];// y
		rightPanelPos[2] = (short) (mainPanelPos[2] - 50 - 3 - leftPanelPos[2]);// w
		rightPanelPos[3] = leftPanelPos[3];// h

		{
			UIHandler.initCloseButton();
		}

		// The panel positions must be set before the activity list is built, since the list may
		// lay out against them.
		initActivityList();

		HelpButton = new short[4];
		// The x of -1 is left here for later placement. The height and width pad the help icon by
		// 20.
		HelpButton[0] = -1;
		int helpPic = 8000;
		HelpButton[1] = (short) (UtilAPI.CloseButton[1] - 10);
		HelpButton[2] = (short) (BaseRes.getResWidth(helpPic, 0) + 20);
		HelpButton[3] = (short) (BaseRes.getResHeight(helpPic, 0) + 20);

		{
			{
				// The group is destroyed first so that re-entering the module does not add
				// duplicate buttons. Return sits at the bottom right and recharge at the bottom
				// left, each 15 from the bottom edge.
				CommandList.destroy("ActivityModule_ReturnBtn", true);
				CommandList.newCmdGroup("ActivityModule_ReturnBtn");

				Command.newCmd("activitmodule_returnbtn", 17, 2547, 2547);
				CommandList.addGroupCmd("ActivityModule_ReturnBtn", "activitmodule_returnbtn",
						(mainPanelPos[0] + mainPanelPos[2] - 25 - UtilAPI.getButtonWidth(17)),
						(mainPanelPos[1] + mainPanelPos[3] - 15 - UtilAPI.getButtonHeight(17)));

				Command.newCmd("activitmodule_rechargebtn", 17, 2557, 2557);
				CommandList.addGroupCmd("ActivityModule_ReturnBtn", "activitmodule_rechargebtn",
						mainPanelPos[0] + 25, (mainPanelPos[1] + mainPanelPos[3] - 15
								- UtilAPI.getButtonHeight(17)));
			}
		}
	}
}
