package valneRen.game;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import valneRen.PageMain;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.InfoPanel;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;

public class BattleField {
    static int BW = 40 + 2 * BattleField.GAP_X;
    static int BH = UtilAPI.getButtonHeight(8);
    static int[] bFontColor;
    static int ClearanceResultStatus;
    static int PointContinuStatus;
    static int ChooseNoRead_sel;
    static int ChooseSmall_sel;
    public static byte hurdleState = -1;
    public static long selHurdId;
    public static short selHurdleGuardId = -1;
    public static byte isOpenVipHurdLingFunc = 0;
    public static long mailId;
    public static String title;
    public static String adword;
    public static String roleInfo;

    /** Runs the current clearance sub-screen. */
    public static int runClearance() {
        int ret = -1;
        if (ClearanceStatus == statusRead) {
        	ret = runClearanceRead();
			if (ret == 0) {
				// When this screen was reached from a fight, returning 0 leaves the clearance flow
				// entirely instead of moving on to the point screen.
				if (IsFromFight) {
					IsFromFight = false;
					return 0;
				}
				// The read screen hands over to the point screen, and PointContinuStatus picks
				// which of its three sub-screens is set up; drawClearance uses the same three
				// values.
				ClearanceStatus = statusPoint;
				if (PointContinuStatus == 0) {
					initUseUp();
				} else if (PointContinuStatus == 1) {
					initContinuPoint();
				} else if (PointContinuStatus == 2) {
					initPointBattling();
				}
				// ret is reset so the caller keeps this page open after the switch.
				ret = -1;
			} else if (ret == 1) {// view the battle process
				ClearanceStatus = statusBattleProcess;
				MessageManage.initBattleProcess(1);
				reqCheckCourseOfCombat(mailId, 1);
			} else if (ret == 2) {// continue
				if (hurdleState == 4) {
					UtilAPI.initComTip(SentenceExtraction
                                  .getSentenceByTitle(
                                                     80,
                                                      "di_\u63d0\u793a\u6b21\u6570\u5df2\u6ee1",
                                                     (String[][]) null));
				} else {
					// While the VIP auto-clear function is on, "continue" only shows a tip and
					// leaves the state unchanged.
					if(isOpenVipHurdLingFunc==1){
						UtilAPI.initColorArrayFontTip(SentenceExtraction
                               .getSentenceByTitle(
                                                  2772,
                                                   "di_\u5df2\u5f00\u542f\u81ea\u52a8\u95ef\u5173",
                                                  (String[][]) null),1);
						return -1;
					}
					// A result status of 2 goes straight back to the point screen; any other value
					// requests the levels from the server and waits behind a connecting tip. The
					// status is reset to -1 in both branches.
					if (ClearanceResultStatus == 2) {
						ClearanceStatus = statusPoint;
						initPointContinuMain();
						SetClearanceResultStatus(-1);
					}else{
						SetClearanceResultStatus(-1);
						reqHurdleLevels();
						UtilAPI.initComConnectTip(SentenceExtraction
				                  .getSentenceByTitle(
				                                     53,
				                                      "di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42",
				                                     (String[][]) null));	
					}
				}
			}
        } else if (ClearanceStatus == statusChallge) {
        	ret = runChallgeStart();
        	if(ret==0){
        		// Leaving the challenge screen returns to the previous page and reports -1, so the
        		// caller does nothing further.
        		PageMain.invokeReturn();
				return -1;
        	}else if (ret ==1){
        		// getGuardIdx returns an array and only element 1 is read here; it is compared
        		// with the cell index chosen in runChallgeStart.
        		int[] gID = getGuardIdx(selHurdleGuardId);
        		// Row indices below the guard's position get one tip, the guard's own row requests
        		// level detail, and rows above it get a different tip.
        		if (ChooseNoRead_sel<gID[1]) {
        			UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(103,
                            "di_\u63d0\u793a\u5b88\u536b\u6d88\u706d",
                           (String[][]) null) , 1);
				}else if(ChooseNoRead_sel==gID[1]) {
					reqHurdleLevelsDetail();
					ChooseSmall_sel = ChooseNoRead_sel;
					UtilAPI.initComConnectTip(SentenceExtraction
		                  .getSentenceByTitle(
		                                     53,
		                                      "di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42",
		                                     (String[][]) null));
				}else if(ChooseNoRead_sel>gID[1]) {
					UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(112,
                            "di_\u4e0d\u80fd\u6311\u6218",
                           (String[][]) null) , 1);
				}

        	}
        } else if (ClearanceStatus == statusPoint) {
        	// The point screen's own return value is passed on unchanged.
        	return runPointContinuMain();
        } else if (ClearanceStatus == statusBattleProcess) {

			// Closing the battle replay with 0 returns to the result screen rather than leaving
			// it.
			ret = MessageManage.runBattleProcess();
			if (ret == 0) {
				ClearanceStatus = statusRead;
				return -1;
			}
        }
		return ret;
    }

    public static void drawClearance() {
        if (ClearanceStatus == statusRead) {
            drawClearanceRead();
        } else if (ClearanceStatus == statusChallge) {
            drawChallgeStart();
        } else if (ClearanceStatus == statusPoint) {
            if (PointContinuStatus == 0) {
                drawUseUp();
            } else if (PointContinuStatus == 1) {
                drawContinuPoint();
            } else if (PointContinuStatus == 2) {
                drawPointBattling();
            }
        } else if (ClearanceStatus == statusBattleProcess) {
        	MessageManage.drawBattleProcess();
        }
    }

    /**
     * The state values are spaced by two; runClearance and drawClearance compare against these
     * fields, so a new state needs an entry in both.
     */
    static byte ClearanceStatus;
    static byte statusRead = 2;
    static byte statusChallge = 4;
    static byte statusPoint = 6;
    static byte statusBattleProcess = 8;

    static boolean IsFromFight = false;
    // buttons of the battle result screen
    static int[] BattleResultRead, BattleProcess, BattleContinu;
    static String BattleResultDec;
    static String Infopanel_BattleResult = "Infopanel_BattleResult";
    static int BattleResult_idx;
    static int BattleMain_idx;

    /**
     * Builds the three result buttons along the bottom of the main box and the scrolling text
     * panel. title, adword and roleInfo must be set before this call, because they are joined into
     * BattleResultDec here and only here.
     */
    public static void initClearanceRead() {
        int b = UtilAPI.getButtonHeight(40);
        // Right-aligned "read" button; continue sits at the left edge and the battle-process
        // button is centred between them, all 15 px above the box bottom.
        BattleResultRead = new int[] {
                UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2]
                        - UtilAPI.getButtonWidth(40),
                UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3]
                        - 15 - b, UtilAPI.getButtonWidth(41), b };

        BattleContinu = new int[] {
                UIHandler.NewSUIMainBakPos[0],
                UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3]
                        - 15 - b, UtilAPI.getButtonWidth(41), b };

        BattleProcess = new int[] {
                UIHandler.NewSUIMainBakPos[0]
                        + (UIHandler.NewSUIMainBakPos[2] - UtilAPI.getButtonWidth(41)) / 2,
                UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3]
                        - 15 - b, UtilAPI.getButtonWidth(41), b };

        // Destroying the panel first lets this method run again without the name clashing with a
        // panel that still exists.
        InfoPanel.destroy(Infopanel_BattleResult);
        short x = UIHandler.NewSUIMainBakPos[4];
        short y = UIHandler.NewSUIMainBakPos[5];
        BattleResultDec = title
                + "\n"
                + SentenceExtraction.getSentenceByTitle(82, "di_\u5956\u52b1\u4fe1\u606f", (String[][]) null)
                + "\n"
                + adword
                + "\n"
                + SentenceExtraction.getSentenceByTitle(81, "di_\u5c06\u9886\u4fe1\u606f",
                        (String[][]) null) + roleInfo;
        short[] shl = new short[] { (short) (UIHandler.NewSUIMainBakPos[0] + 5),
                (short) (x + 5),
                (short) (UIHandler.NewSUIMainBakPos[2] - 30), (short) (y - 10) };
        InfoPanel.newInfoPanel(Infopanel_BattleResult, shl);

        // The panel height is taken from the wrapped text height, so the panel can scroll through
        // the whole description.
        b = UtilAPI.getStringInRectHeight(BattleResultDec, shl[2]);
        InfoPanel.setSize(Infopanel_BattleResult, shl[2], b);

        // Focus starts on the continue button (index 2) with the buttons row active.
        BattleResult_idx = 2;
        BattleMain_idx = 0;
    }

    /**
     * Returns 0 for read or back, 1 for the battle process, 2 for continue, and -1 while no choice
     * has been made.
     */
    public static int runClearanceRead() {
        if (UIHandler.runNewSUIReturn() == 0) {
            return 0;
        }
        boolean isReturn = false;
        int buttonSelect = UtilAPI.runButtonSelect();
        if (buttonSelect == 0) {
            if (BaseInput.isPointerAction(1,
                    BattleResultRead[0], BattleResultRead[1],
                    BattleResultRead[2], BattleResultRead[3])) {
                BattleResult_idx = 0;
                BattleMain_idx = 0;
                UtilAPI.initButtonSelect(BattleResultRead[0],
                        BattleResultRead[1], BattleResultRead[2],
                        BattleResultRead[3]);
            } else if (BaseInput.isPointerAction(1,
                    BattleProcess[0], BattleProcess[1], BattleProcess[2],
                    BattleProcess[3])) {
                BattleResult_idx = 1;
                BattleMain_idx = 0;
                UtilAPI.initButtonSelect(BattleProcess[0], BattleProcess[1],
                        BattleProcess[2], BattleProcess[3]);
            } else if (BaseInput.isPointerAction(1,
                    BattleContinu[0], BattleContinu[1], BattleContinu[2],
                    BattleContinu[3])) {
                BattleResult_idx = 2;
                BattleMain_idx = 0;
                UtilAPI.initButtonSelect(BattleContinu[0], BattleContinu[1],
                        BattleContinu[2], BattleContinu[3]);
            } else if (BaseInput.isSingleKeyPressed(262144)) {
                BattleResult_idx = 0;
                BattleMain_idx = 0;
                UtilAPI.initButtonSelect(BattleResultRead[0],
                        BattleResultRead[1], BattleResultRead[2],
                        BattleResultRead[3]);
            } else if (BaseInput.isSingleKeyPressed(131072)) {
                BattleResult_idx = 2;
                BattleMain_idx = 0;
                UtilAPI.initButtonSelect(BattleContinu[0], BattleContinu[1],
                        BattleContinu[2], BattleContinu[3]);
            } else {
                int v = InfoPanel.run(Infopanel_BattleResult,
                        BattleMain_idx == 1 ? 3 : 2);
                if (BattleMain_idx == 0) {// focus on the buttons
                    // Moving past the last button in either direction hands focus to the info
                    // panel.
                    if (BaseInput.isSingleKeyPressed(1)) {
                        if (BattleResult_idx == 2) {
                            BattleMain_idx = 1;
                        } else {
                            BattleResult_idx++;
                        }
                        BaseInput.clearState();
                    } else if (BaseInput.isSingleKeyPressed(2)) {
                        if (BattleResult_idx == 0) {
                            BattleMain_idx = 1;
                        } else {
                            BattleResult_idx--;
                        }
                        BaseInput.clearState();
                    } else if (BaseInput.isSingleKeyPressed(65536)) {
                        isReturn = true;
                        BaseInput.clearState();
                    }
                } else if (BattleMain_idx == 1) {// focus on the info panel
                    // Focus comes back from the panel when the panel reports 2 or its height
                    // reaches the scroll limit, meaning nothing is left to scroll.
                    if (v == 2 || InfoPanel.getPosInfo(Infopanel_BattleResult)[3]>=InfoPanel.getPosInfo(Infopanel_BattleResult)[7]) {
                        BattleMain_idx = 0;
                        BattleResult_idx = 2;
                    }
                }
            }
        }
        // Input that set isReturn and a confirmed button selection (2) both act on whichever
        // button is focused.
        if (isReturn || buttonSelect == 2) {
            if (BattleResult_idx == 0) {
                return 0;
            } else if (BattleResult_idx == 1) {
                return 1;
            } else if (BattleResult_idx == 2) {
                return 2;
            }
        }
        return -1;
    }

    public static void drawClearanceRead() {
        UIHandler.drawNewSecondUI((short) 234);
        int x0 = UIHandler.NewSUIMainBakPos[0] + 5;

        short x = UIHandler.NewSUIMainBakPos[4];
        short y = UIHandler.NewSUIMainBakPos[5];
        UtilAPI.drawBox(5, x0, x, UIHandler.NewSUIMainBakPos[2] - 10, y);

        short[] shl = InfoPanel.getPosInfo(Infopanel_BattleResult);
        short origialY = shl[5];
        short titleX = shl[0];
        short titleY = shl[1];
        short titleW = shl[2];
        short titleH = shl[3];

        // When no scrollbar is drawn, the text gets the 20 px the bar would have used.
        int scrWidth = InfoPanel.drawScroll(Infopanel_BattleResult,
                titleX + titleW, titleY + 5, titleH - 10) ? 0
                : 20;
        // The text's y is offset by the panel's scroll position, shl[5].
        UtilAPI.drawStokeTextRect(BattleResultDec, titleX + 5, titleY + 5
                - origialY, titleX + 5, titleY + 5,
                titleW + scrWidth - 10, titleH - 10, bFontColor[colorWhite], 0);
        UtilAPI.drawButton(BattleResultRead[0], BattleResultRead[1], 40,
                BattleResultRead[2],
                2547, BattleResult_idx == 0
                        && BattleResult_idx == 0);
        UtilAPI.drawButton(BattleProcess[0], BattleProcess[1], 41,
                BattleProcess[2],
                10525, BattleResult_idx == 1
                        && BattleResult_idx == 1);
        UtilAPI.drawButton(BattleContinu[0], BattleContinu[1], 41,
                BattleContinu[2],
                3205,
                BattleResult_idx == 2 && BattleResult_idx == 2);

    }


    static int colorWhite = 0;
    static short[] boxbakpos;
    static int RightBlockWidth;
    static short[] mainpos;

    static String ChallgeStart = "challgestart";
    static int ChallgeStart_idx;
    static int title_panel;
    static int[] buttonChallge_return;
    public static void initChallgeStart() {
    	// With an unknown or negative hurdle id the challenge screen cannot be built, so the point
    	// screen is shown instead.
    	if(getHurdleIdx(selHurdId) <0||selHurdId<0){
    		ClearanceStatus = statusPoint;
			initPointContinuMain();
    		return;
    	}
    	buttonChallge_return = new int[]{
				UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - BW
						- 5,
						UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H
						- 2 - BH, BW ,BH };
		title_panel = 30;
		// The space reserved under the grid is a 10 px margin plus four title_panel heights, 10 +
		// 30 + 90 = 130.
		int top = 10 + title_panel + title_panel * 3;
		int[] ClRect = {
				mainpos[0] + mainpos[2] - RightBlockWidth + 5,
				mainpos[1]+ UtilAPI.getButtonHeight(1)+ 5
				+ BasePaint.getFontHeight(),
				RightBlockWidth - 10,
				mainpos[3] - UtilAPI.getButtonHeight(1) - top

						};

		int br1 = 5;
		// three cells in the first row, two in the second
		int Cw = (ClRect[2] - 2 * br1) / 3;
		// Each row's height is a share of the space left after one gap: 2/5 for the top row, 3/5
		// for the bottom. For example, a height of 205 gives 80 and 120.
		int Ch = (ClRect[3] - br1) * 2 / 5;
		int Jw = (ClRect[2] - br1) / 2;
		int Jh = (ClRect[3] - br1) * 3 / 5;

		// Destroying the group first keeps a repeated call from adding commands to an existing
		// group; the commands are only built when newCmdGroup returns 0.
		CommandList.destroy(ChallgeStart, true);

		if (CommandList.newCmdGroup(ChallgeStart) == 0) {

			Command.newCmd(ChallgeStart + 0, Cw, Ch);
			Command.newCmd(ChallgeStart + 1, Cw, Ch);
			Command.newCmd(ChallgeStart + 2, Cw, Ch);
			Command.newCmd(ChallgeStart + 3, Jw, Jh);
			Command.newCmd(ChallgeStart + 4, Jw, Jh);

			CommandList.addGroupCmd(ChallgeStart, ChallgeStart + 0,
					ClRect[0], ClRect[1]);
			CommandList.addGroupCmd(ChallgeStart, ChallgeStart + 1, ClRect[0] + Cw
					+ br1, ClRect[1]);
			CommandList.addGroupCmd(ChallgeStart, ChallgeStart + 2, ClRect[0]
					+ Cw * 2 + br1 * 2, ClRect[1]);
			CommandList.addGroupCmd(ChallgeStart, ChallgeStart + 3, ClRect[0],
					ClRect[1] + Ch + br1);
			CommandList.addGroupCmd(ChallgeStart, ChallgeStart + 4, ClRect[0] + Jw
					+ br1, ClRect[1] + Ch + br1);

			// return button
			Command.newCmd(ChallgeStart + 5, 17, 2547, 2547);
			CommandList.addGroupCmd(ChallgeStart, ChallgeStart + 5, boxbakpos[0]
					+ boxbakpos[2] - 25 - UtilAPI.getButtonWidth(40),
					boxbakpos[1] + boxbakpos[3] - 15
							- UtilAPI.getButtonHeight(40));

		}
		// Focus starts on the middle cell of the top row.
		ChallgeStart_idx = 1;
	}



	/**
	 * Returns 0 to leave, 1 once a cell was picked (its index is stored in ChooseNoRead_sel), and
	 * -1 otherwise. The hurdle check repeats the one in initChallgeStart because the selection can
	 * change while this screen is open.
	 */
	public static int runChallgeStart() {
		if(getHurdleIdx(selHurdId) <0||selHurdId<0){
			return 0;
		}
		if (valneRen.gameHD.UtilAPI.runCloseButton() == 0) {
			return 0;
		}
		int run = CommandList.run(ChallgeStart);
		// Command 5 is the return button; indices 0 to 4 are the grid cells.
		if (run == 5) {// return button
			return 0;
		} else if (run >= 0) {
			ChooseNoRead_sel = run;
			return 1;
		}
		return -1;
	}


}
