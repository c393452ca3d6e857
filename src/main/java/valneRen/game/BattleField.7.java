package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.gameHD.comUI.CommandList;

/**
 * ***************************************************
 * 闯关连斩经纬图
 * ***************************************************
 */
public class BattleField {

    static boolean isBattleRead;
    static byte ClearanceStatus;
    static byte statusRead = 2;
    static byte statusChallge = 4;

    static int PointContinuCount;
    static int TodayScoreSecond_sel = 0;
    static int Todayidx_sel = 0;
    static int TodayStatus;
    static String PointDrenation = SentenceExtraction.getSentenceByTitle(101, "di_说明闯关规则", null);
    static boolean IsShowkillmsg;
    static String[] newkillmsgsStrings;

    static byte ContinuPointStatus;
    /**
     * The ContinuPoint status codes are odd numbers from 1 to 27. runContinuPoint and
     * drawContinuPoint dispatch on them by equality, so each new state needs a distinct code and a
     * branch in both methods.
     */
    static byte ContinuPointNoStart = 1;//连闯－－未开始前
    static byte ContinuPointNoUseUp = 3;//连闯－－未用尽闯关次数
    static byte ContinuPointBattling = 5;//连闯－－战斗中
    static byte ContinuPointDrenation = 7;//连斩说明界面
    static byte ContinuPointTodayScore = 9;//今日闯关战绩
    static byte ContinuPointKillGuard = 11;//连闯--击杀守卫
    static byte ContinuPointScoreResult = 13;//闯关战绩
    static byte ContinuPointSureBuy = 15;//确定购买闯关次数
    static byte ContinuPointChooseLevel = 17;//选择大关
    static byte ContinuPointChooseExpel = 19;//选择驱逐将领
    static byte ContinuPointBattleInfo = 21;//战斗信息
    static byte ContinuPointBattleProcess = 23;//战斗过程
    static byte ContinuPointUseGoldBuy = 25;//消耗元宝驱逐守卫
    static byte ContinuPointGoldNotNeed = 27;//提示消耗
    static boolean isGoldEnough;

    static boolean isClick;
    static int ChooseBigLevel_sel;
    static int ChooseSmall_sel;
    //************************  连闯界面    命名v ***************************
    /**
     * *************本次连闯累计的次数**************
     */
    public static byte hurdleTime;
    /**
     * ************连闯的需要冷却的时间**************
     */
    public static long hurdleRemainTime = -1;
    /**
     * ************驱逐守卫的ID**************
     */
    public static short selHurdleGuardId = -1;
    /**
     * ************消耗元宝购买连闯的花费**************
     */
    public static int GoldNeed;
    public static byte isOpenVipHurdLingFunc = 0;

    public static byte[] hurdleLevels;
    public static String[][] hurdleGuardsNames;
    public static long[][] today_mailId;

    /**
     * Shows the new-kill message with its two command buttons. The old command group is destroyed
     * first, so calling this again does not add duplicate buttons.
     */
    static void initNewKillMsg(String[] newkillmsgsStrings) {
        IsShowkillmsg = true;
        BattleField.newkillmsgsStrings = newkillmsgsStrings;
        String strName = "NEWKILLMSGCMD";
        CommandList.destroy(strName, true);
        if (CommandList.newCmdGroup(strName) == 0) {
            String[] keyss = {"出征", "返回"};
            valneRen.gameHD.comUI.Command.newCmd(strName + 0, 17, 2570, 2570);
            valneRen.gameHD.comUI.Command.newCmd(strName + 1, 17, 2547, 2547);

            short startX = UIHandler.NewSUIMainBakPos[0];
            // The buttons sit 15 pixels above the bottom edge of the panel. They are placed at the
            // left and right edges.
            int startY = UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3] - 15 - valneRen.gameHD.UtilAPI.getButtonHeight(17);
            short width = UIHandler.NewSUIMainBakPos[2];
            CommandList.addGroupCmd(strName, strName + 0, startX, startY);
            CommandList.addGroupCmd(strName, strName + 1, startX + width - valneRen.gameHD.UtilAPI.getButtonWidth(17), startY);
        }
    }

    static int runNewKillMsg() {
        String strName = "NEWKILLMSGCMD";
        int returnv = UIHandler.runNewSUIReturn();
        // A return of 0 from the panel handler closes the message. That path and the Back button
        // clear the same state.
        if (returnv == 0) {
            IsShowkillmsg = false;
            newkillmsgsStrings = null;
            CommandList.destroy(strName, true);
            return -1;
        }
        int result = CommandList.run(strName);
        switch (result) {
            case 0:
                //连网出征
                Expedition.expedition(11, Expedition.GetExpeditonIds(), Role.getId(), (byte) 0, (byte) 0, (byte) 0, -1);
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(621, "di_联网出征", null));
                break;
            case 1:
                IsShowkillmsg = false;
                newkillmsgsStrings = null;
                CommandList.destroy(strName, true);
                break;
        }
        return -1;
    }

    static void drawNewKillMsg() {
        UIHandler.drawNewSecondUI((short) 210);
        BasePaint.setColor(0x5FD6D6);
        // newkillmsgsStrings must hold at least two entries. The second one is drawn below the
        // first, shifted down by the first one's measured height.
        BasePaint.drawStringRect(newkillmsgsStrings[0], UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 5,
                UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 20,
                UIHandler.NewSUIMainBakPos[5] - 10);
        int titleH = UtilAPI.getStringInRectHeight(newkillmsgsStrings[0], UtilAPI.ComSecondUI_W - 20);
        BasePaint.setColor(0x32C859);
        BasePaint.drawStringRect(newkillmsgsStrings[1], UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 5 + titleH,
                UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 5 + titleH, UIHandler.NewSUIMainBakPos[2] - 20,
                UIHandler.NewSUIMainBakPos[5] - 10 - titleH);
        CommandList.draw("NEWKILLMSGCMD");
    }


    static void setIsGoldEnough(boolean isEnough) {
        isGoldEnough = isEnough;
    }

    static void initContinuPoint() {
        if (PointContinuCount == 0) {
            ContinuPointStatus = ContinuPointNoStart;
            initContinuPointStart();
        } else if (PointContinuCount == 1) {
            ContinuPointStatus = ContinuPointNoUseUp;
            initContinuPointNoUseUp();
        } else if (PointContinuCount == 2) {
            reqHurdleLevels();
            UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
        }
    }

    /**
     * Advances the current sub-screen by one frame. It returns -1 to stay on this screen and 0 to
     * leave it. Any other value is passed through from the active sub-screen unchanged.
     */
    static int runContinuPoint() {
        int PointResult = -1;
        if (ContinuPointStatus == ContinuPointNoStart) {
            // The big-level selection is saved before the start screen runs. If the player is not
            // allowed to switch levels, the old choice can then be restored.
            int temp = ChooseBigLevel_sel;
            PointResult = runContinuPointStart();
            if (PointResult == 0) {
                int[] idx;
                // The server request for a big level is made only when no hurdle is in progress
                // (count 0). It is also made for count 2 when the selected guard has no position,
                // or a position of 0 or less, in the guard grid.
                if (PointContinuCount == 0) {
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(106, "di_联网选择关卡", null));
                    // hurdleLevels must be loaded and ChooseBigLevel_sel must be a valid index
                    // into it. Otherwise this line throws.
                    reqHurdleSelect(hurdleLevels[ChooseBigLevel_sel]);
                    isClick = true;
                } else if (PointContinuCount == 2) {
                    idx = getGuardIdx(selHurdleGuardId);
                    if (idx == null || idx[1] <= 0) {
                        UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(106, "di_联网选择关卡", null));
                        reqHurdleSelect(hurdleLevels[ChooseBigLevel_sel]);
                        isClick = true;
                    } else {
                        // A hurdle is still unfinished here, so the selection is rolled back to
                        // the level saved before the start screen ran.
                        if (ChooseBigLevel_sel != temp) {
                            ChooseBigLevel_sel = temp;
                        }
                        UtilAPI.initColorArrayFontTip("当前有未完成闯关", 1);
                    }
                } else if (PointContinuCount == 1 || hurdleTime > 0) {
                    if (ChooseBigLevel_sel != temp) {
                        ChooseBigLevel_sel = temp;
                        UtilAPI.initColorArrayFontTip("当前有未完成闯关", 1);
                    }
                }
                return -1;
            } else if (PointResult == 1) {
                ContinuPointStatus = ContinuPointDrenation;
                initDrenation(PointDrenation);
            } else if (PointResult == 2) {
                // Today's record is fetched only while a hurdle has been used (count 1 or
                // hurdleTime above 0). Otherwise this button closes the screen.
                if (PointContinuCount == 1 || hurdleTime > 0) {
                    setTodayScoreStatus(1);
                    reqHurdleMail();
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
                } else {
                    return 0;
                }
            } else if (PointResult == 3) {
                return 0;
            }
            // The guard grid is run on the same frame as the start screen. An input that the start
            // screen did not consume can act on the grid.
            PointResult = runContinuPointBattling();
            int[] guardIdx;
            if (PointResult == 2) {
                return 0;
            } else if (PointResult == 0) {
                guardIdx = getGuardIdx(selHurdleGuardId);
                // A null result means the selected guard is not in the loaded grid. In that case
                // the click is ignored.
                if (guardIdx == null) {
                    PointResult = -1;
                    return PointResult;
                }
                // Only the guard at the recorded position can be challenged. Lower positions have
                // already been cleared, and higher positions are still locked.
                if (ChooseSmall_sel == guardIdx[1]) {
                    // When the VIP auto-hurdle is on, manual challenges are blocked and only a
                    // notice is shown.
                    if (isOpenVipHurdLingFunc == 1) {
                        UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2772, "di_已开启自动闯关", null));
                        return -1;
                    }
                    reqHurdleLevelsDetail();
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
                } else if (ChooseSmall_sel < guardIdx[1]) {
                    UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(103, "di_提示守卫消灭", null), 1);
                } else {
                    UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(112, "di_不能挑战", null), 1);
                }
            }
            return -1;
        } else if (ContinuPointStatus == ContinuPointNoUseUp) {
            PointResult = runContinuPointNoUseUp();
            if (PointResult == 1) {
                ContinuPointStatus = ContinuPointDrenation;
                initDrenation(PointDrenation);
            } else if (PointResult == 2) {
                // This passes 0, while the start screen passes 1. TodayStatus later decides, in
                // the TodayScore state, whether going back triggers a refresh or returns to the
                // start screen.
                setTodayScoreStatus(0);
                reqHurdleMail();
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
            } else if (PointResult == 3) {
                // The confirm text has the gold cost filled in from GoldNeed. It must hold the
                // current price before this state is entered.
                String Gold = SentenceExtraction.getSentenceByTitle(107, "re_闯关花费", new String[][]{{"数量", GoldNeed + ""}});
                ContinuPointStatus = ContinuPointSureBuy;
                UtilAPI.initComBigTip(Gold, 0);
            } else if (PointResult == 0) {
                PointResult = 0;
            }
        } else if (ContinuPointStatus == ContinuPointBattling) {
            // This branch mirrors the NoStart branch. Unlike that branch, it reads idx[1] without
            // a null check, so getGuardIdx must return non-null here.
            int temp = ChooseBigLevel_sel;
            PointResult = runContinuPointStart();
            if (PointResult == 0) {
                int[] idx;
                if (PointContinuCount == 0) {
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(106, "di_联网选择关卡", null));
                    reqHurdleSelect(hurdleLevels[ChooseBigLevel_sel]);
                    isClick = true;
                } else if (PointContinuCount == 2) {
                    idx = getGuardIdx(selHurdleGuardId);
                    if (idx == null || idx[1] <= 0) {
                        UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(106, "di_联网选择关卡", null));
                        reqHurdleSelect(hurdleLevels[ChooseBigLevel_sel]);
                        isClick = true;
                    } else {
                        if (ChooseBigLevel_sel != temp) {
                            ChooseBigLevel_sel = temp;
                        }
                        UtilAPI.initColorArrayFontTip("当前有未完成闯关", 1);
                    }
                } else if (PointContinuCount == 1 || hurdleTime > 0) {
                    // Without a new request, the selection is reset to its earlier value. This
                    // stops the level from being changed while a hurdle is running.
                    ChooseBigLevel_sel = temp;
                }
                return -1;
            } else if (PointResult == 1) {
                ContinuPointStatus = ContinuPointDrenation;
                initDrenation(PointDrenation);
            } else if (PointResult == 2) {
                if (PointContinuCount == 1 || hurdleTime > 0) {
                    setTodayScoreStatus(1);
                    reqHurdleMail();
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
                } else {
                    return 0;
                }
            } else if (PointResult == 3) {
                return 0;
            }

            PointResult = runContinuPointBattling();
            if (PointResult == 2) {
                // In the NoStart branch, a grid result of 2 leaves the screen at once. Here it
                // becomes the return value 0 at the end of the method.
                PointResult = 0;
            } else if (PointResult == 0) {
                int[] idx = getGuardIdx(selHurdleGuardId);
                if (ChooseSmall_sel == idx[1]) {
                    if (isOpenVipHurdLingFunc == 1) {
                        UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2772, "di_已开启自动闯关", null));
                        return -1;
                    }
                    reqHurdleLevelsDetail();
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
                } else if (ChooseSmall_sel < idx[1]) {
                    UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(103, "di_提示守卫消灭", null));
                }
                PointResult = -1;
            }
        } else if (ContinuPointStatus == ContinuPointDrenation) {
            PointResult = runDrenation();
            if (PointResult == 0) {
                // After the rules screen closes, the flow returns to the screen that matches the
                // hurdle count. Both count 0 and count 2 go to the start screen.
                if (PointContinuCount == 1) {
                    ContinuPointStatus = ContinuPointNoUseUp;
                } else if (PointContinuCount == 0) {
                    ContinuPointStatus = ContinuPointNoStart;
                } else if (PointContinuCount == 2) {
                    ContinuPointStatus = ContinuPointNoStart;
                }
                PointResult = -1;
            }
        } else if (ContinuPointStatus == ContinuPointKillGuard) {
            PointResult = runKillGuard();
            if (PointResult == 0) {
                if (isBattleRead) {
                    // Only the second assignment takes effect, so ClearanceStatus ends up as
                    // statusChallge.
                    ClearanceStatus = statusRead;
                    ClearanceStatus = statusChallge;
                    initChallgeStart();
                } else {
                    // Only the second assignment takes effect, so the start screen is shown.
                    // drawContinuPoint also turns the Battling state into NoStart.
                    ContinuPointStatus = ContinuPointBattling;
                    ContinuPointStatus = ContinuPointNoStart;
                    initContinuPointBattling();
                }
                PointResult = -1;
            } else if (PointResult == 1) {
                // At least one general must be chosen before the expedition screen opens.
                if (Expedition.GetExpeditonNum() == 0) {
                    PointResult = -1;
                    UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(617, "di_提示选中将领", null), 1);
                } else {
                    ContinuPointStatus = ContinuPointChooseExpel;
                    // The guard name comes from the current big and small selections. Both must be
                    // valid indexes into hurdleGuardsNames.
                    Expedition.initExped(Expedition.GetExpeditonIds(), 11, Role.getId(), hurdleGuardsNames[ChooseBigLevel_sel][ChooseSmall_sel]);
                }
            }
        } else if (ContinuPointStatus == ContinuPointTodayScore) {
            PointResult = runCommonList();
            if (PointResult == 0) {
                ContinuPointStatus = ContinuPointScoreResult;
                initCommonList(1);
                PointResult = -1;
            } else if (PointResult == 1) {
                // A refresh from the server happens only when there are hurdle uses left, no
                // cooldown remains, and the record was opened from the NoUseUp screen (TodayStatus
                // 0).
                if (hurdleTime > 0 && hurdleRemainTime <= 0) {
                    if (TodayStatus == 0) {
                        setCleanTimeStatus(2);
                        reqHurdleInfo();
                        UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(102, "di_联网刷新中", null));
                    } else if (TodayStatus == 1) {
                        ContinuPointStatus = ContinuPointNoStart;
                    }
                } else {
                    ContinuPointStatus = ContinuPointNoUseUp;
                }
            }
        } else if (ContinuPointStatus == ContinuPointScoreResult) {
            PointResult = runCommonList();
            if (PointResult == 0) {
                ContinuPointStatus = ContinuPointBattleInfo;
                initCheckBattleInfo();
                PointResult = -1;
            } else if (PointResult == 1) {
                ContinuPointStatus = ContinuPointTodayScore;
                initCommonList(0);
            }
        } else if (ContinuPointStatus == ContinuPointSureBuy) {
            PointResult = UtilAPI.runComTip();
            if (PointResult == 1) {
                ContinuPointStatus = ContinuPointNoUseUp;
            } else if (PointResult == 0) {
                reqHurdleUseGold();
                PointResult = -1;
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
            }
        } else if (ContinuPointStatus == ContinuPointChooseLevel) {
            PointResult = runContinuPointStart();
            if (PointResult == 0) {
                ContinuPointStatus = ContinuPointBattling;
                ContinuPointStatus = ContinuPointNoStart;
                initContinuPointBattling();
                PointResult = -1;
            } else if (PointResult == 1) {
                ContinuPointStatus = ContinuPointDrenation;
                initDrenation(PointDrenation);
            } else if (PointResult == 3) {
                PointResult = 0;
            }
        } else if (ContinuPointStatus == ContinuPointChooseExpel) {
            PointResult = Expedition.runExped();
            // A result of -100 from the expedition screen is treated the same as a normal close.
            if (PointResult == 0 || PointResult == -100) {
                PointResult = 0;
            }
        } else if (ContinuPointStatus == ContinuPointBattleInfo) {
            PointResult = runCheckBattleInfo();
            if (PointResult == 0) {
                ContinuPointStatus = ContinuPointBattleProcess;
                MessageManage.initBattleProcess(1);
                // Todayidx_sel and TodayScoreSecond_sel must point to an existing entry in
                // today_mailId.
                reqCheckCourseOfCombat(today_mailId[Todayidx_sel][TodayScoreSecond_sel], 1);
                PointResult = -1;
            } else if (PointResult == 1) {
                ContinuPointStatus = ContinuPointScoreResult;
                PointResult = -1;
            }
        } else if (ContinuPointStatus == ContinuPointBattleProcess) {
            PointResult = MessageManage.runBattleProcess();
            if (PointResult == 0) {
                ContinuPointStatus = ContinuPointBattleInfo;
                PointResult = -1;
            }
        } else if (ContinuPointStatus == ContinuPointUseGoldBuy) {
            PointResult = UtilAPI.runComTip();
            // Both tip choices refresh the hurdle info with setCleanTimeStatus(1). Clearing the
            // input state stops the key press that closed the tip from carrying over to the next
            // screen.
            if (PointResult == 1) {
                setCleanTimeStatus(1);
                reqHurdleInfo();
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
                BaseInput.clearState();
            } else if (PointResult == 0) {
                setCleanTimeStatus(1);
                reqHurdleInfo();
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
                BaseInput.clearState();
                // Returning -1 keeps the screen open while the refresh is sent.
                return -1;
            }
        } else if (ContinuPointStatus == ContinuPointGoldNotNeed) {
            PointResult = UtilAPI.runComTip();
            // Both choices return to the NoUseUp screen. A result of 1 is returned to the caller,
            // while 0 becomes -1.
            if (PointResult == 1) {
                ContinuPointStatus = ContinuPointNoUseUp;
            } else if (PointResult == 0) {
                ContinuPointStatus = ContinuPointNoUseUp;
                return -1;
            }
        }
        return PointResult;
    }

    /**
     * Draws the sub-screen for the current state. Drawing the Battling state also switches it to
     * NoStart, so later frames take the NoStart path.
     */
    static void drawContinuPoint() {
        if (ContinuPointStatus == ContinuPointNoStart) {
            drawContinuPointStart();
        } else if (ContinuPointStatus == ContinuPointNoUseUp) {
            drawContinuPointNoUseUp();
        } else if (ContinuPointStatus == ContinuPointBattling) {
            ContinuPointStatus = ContinuPointNoStart;
            drawContinuPointStart();
        } else if (ContinuPointStatus == ContinuPointDrenation) {
            drawDrenation((short) 8282, null);
        } else if (ContinuPointStatus == ContinuPointKillGuard) {
            drawKillGuard();
        } else if (ContinuPointStatus == ContinuPointTodayScore) {
            drawCommonList();
        } else if (ContinuPointStatus == ContinuPointScoreResult) {
            drawCommonList();
        } else if (ContinuPointStatus == ContinuPointSureBuy) {
            UtilAPI.drawComTip();
        } else if (ContinuPointStatus == ContinuPointChooseLevel) {
            drawContinuPointStart();
        } else if (ContinuPointStatus == ContinuPointChooseExpel) {
            Expedition.drawExped();
        } else if (ContinuPointStatus == ContinuPointBattleInfo) {
            drawCheckBattleInfo();
        } else if (ContinuPointStatus == ContinuPointBattleProcess) {
            MessageManage.drawBattleProcess();
        } else if (ContinuPointStatus == ContinuPointUseGoldBuy) {
            UtilAPI.drawComTip();
        } else if (ContinuPointStatus == ContinuPointGoldNotNeed) {
            UtilAPI.drawComTip();
        }
    }
}
