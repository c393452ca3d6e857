package valneRen.game;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.PageMain;
import valneRen.data.Army;
import valneRen.data.ArmyAction;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;
import valneRen.data.Social;
import valneRen.data.Soldier;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;

public class ArmyActionManage {
    static final int FONT_H = BasePaint.getFontHeight();

    /**
     * draw相关变量
     **/
    static int GAP_X = 5 * ArmyActionManage.SCREEN_W / 240;

    public static int status;
    static byte mainTabIdx;
    private static int warnlableTab_Idx;
    static short inArmyIdx;
    static long inArmyId;
    static byte statusExped;
    static long[] ExpedGeneral_IDs;

    static String CommandName_StrongAttack = "strong";
    static String CommandName_WeakAttack = "weak";
    static String CommandName_WallAttack = "wall";
    static String CommandName_StrongProAttackPro = "strongPro";
    static String CommandName_AttackReturn = "Popreturn";
    static String StrategeAdjust_Commandlist = "adjust";
    static String StrategeAdjust_Itemlist = "adjust";
    static byte Adjust_Mainidx;
    static int Adjust_listidx;
    static boolean isAllAdjust;

    /**
     * Per-frame handler for the strategy adjust screen. Adjust_Mainidx selects the focus: 0 is the
     * general list, 1 is the command bar and 2 is the strategy popup. Returning from the
     * second-level UI sets statusExped to 0.
     */
    static void runArmyAdjust() {
        if (UIHandler.runNewSUIReturn() == 0) {
            statusExped = 0;
            return;
        }
        if (Adjust_Mainidx == 2) {
            String comPop = UIHandler.runStrComPop();
            int sendCmd = 0;
            int strategyType = -1;
            // Popup commands that were confirmed carry a trailing "2"; the name is what is left
            // after that last character is removed.
            if (comPop.endsWith("2")) {
                String cmdName = comPop.substring(0, comPop.length() - 1);
                if (cmdName.equals(CommandName_StrongAttack)) {
                    strategyType = 0;
                    sendCmd = 1;
                } else if (cmdName.equals(CommandName_WeakAttack)) {
                    strategyType = 1;
                    sendCmd = 1;
                } else if (cmdName.equals(CommandName_WallAttack)) {
                    strategyType = 2;
                    sendCmd = 1;
                } else if (cmdName.equals(CommandName_StrongProAttackPro)) {
                    // Strategy type 3 is never sent from here, although drawArmyAdjust has a fifth
                    // name slot; the value sent is also the index used into strategyNames when
                    // drawing.
                    strategyType = 4;// 要害攻击
                    sendCmd = 1;
                } else if (cmdName.equals(CommandName_AttackReturn)) {
                    Adjust_Mainidx = 1;
                    isAllAdjust = false;
                }
            }
            if (sendCmd != 0) {
                // Input is cleared before sending so the same key press is not handled again next
                // frame while the connect tip is showing.
                BaseInput.clearState();
                // With isAllAdjust set, the change covers the whole expedition (first argument 1,
                // id taken from getExpeditionId()[inArmyIdx]); otherwise it covers the single
                // general at Adjust_listidx.
                Expedition.changeStrategy(
                        isAllAdjust ? 1 : 0,
                        isAllAdjust ? ArmyAction
                                .getExpeditionId()[inArmyIdx]
                                : ExpedGeneral_IDs[Adjust_listidx],
                        strategyType);
                UtilAPI.initComConnectTip(SentenceExtraction
                        .getSentenceByTitle(35, "di_联网策略调整", null));
                Adjust_Mainidx = 1;
                isAllAdjust = false;
            }
        } else {
            // ---command操作---
            if (CommandList.getSelectIdx(StrategeAdjust_Commandlist) == 0
                    && (BaseInput.isSingleKeyPressed(1) || BaseInput
                    .isSteadyKeyPressed(1))) {
                Adjust_Mainidx = 0;
            }
            // Key 262144 moves focus to the last command in the command bar.
            if (BaseInput.isSingleKeyPressed(262144)) {
                Adjust_Mainidx = 1;
                UtilAPI.initButtonSelect();
                CommandList
                        .setSelectIdx(
                                StrategeAdjust_Commandlist,
                                CommandList
                                        .getCmdNum(StrategeAdjust_Commandlist) - 1);
                BaseInput.clearState();
            }
            int runButtonSelect = UtilAPI.runButtonSelect();
            int sendCmd = 0;
            if (runButtonSelect == 0) {
                String cmd = CommandList.run(StrategeAdjust_Commandlist,
                        Adjust_Mainidx == 1 ? 3 : 2);
                if (cmd.endsWith("2")) {
                    isAllAdjust = false;
                    Adjust_Mainidx = 1;
                    sendCmd = 1;
                } else if (cmd.endsWith("1")) {
                    Adjust_Mainidx = 1;
                }
                Adjust_listidx = ItemList.runItemList(
                        StrategeAdjust_Itemlist, Adjust_Mainidx == 0 ? 3 : 2);
                // ItemList.runItemList packs its result: values of 10000 and up mean the item at
                // (value - 10000) was confirmed, so the list index is recovered and the adjust
                // command is sent.
                if (Adjust_listidx >= 10000) {
                    Adjust_listidx -= 10000;
                    sendCmd = 1;// 带sendcmd
                } else if (Adjust_listidx <= -100) {
                    Adjust_listidx = -Adjust_listidx - 100;
                    Adjust_Mainidx = 0;// 不带sendcmd
                } else if (Adjust_listidx == ItemList
                        .getItemNum(StrategeAdjust_Itemlist)) {
                    Adjust_Mainidx = 1;
                } else if (Adjust_listidx == -1) {
                    Adjust_listidx = 0;
                }
            }

            // A confirmed button (2) or a confirmed list item both arrive here. Command 0 opens
            // the popup for every general, 1 opens the rule screen (statusExped 6) and 2 leaves
            // the screen.
            if (runButtonSelect == 2 || sendCmd != 0) {
                if (Adjust_Mainidx == 1) {
					byte selectIdx = CommandList
							.getSelectIdx(StrategeAdjust_Commandlist);
					if (selectIdx == 0) {
						isAllAdjust = true;
						Adjust_Mainidx = 2;
					} else if (selectIdx == 1) {
						statusExped = 6;
						Adjust_Mainidx = 1;
						Common.initRule(36, 0);
					} else if (selectIdx == 2) {
						statusExped = 0;
						Adjust_Mainidx = 1;
					}

                } else if (Adjust_Mainidx == 0) {
                    Adjust_Mainidx = 2;
                    isAllAdjust = false;
                }
            }
        }

    }

    /**
     * Draws one row per expedition general: portrait, name and level, troops, and the current
     * strategy. Rows are positioned by ItemList scroll offsets (posInfo[4]) and clipped to the
     * list area.
     */
    static void drawArmyAdjust() {
        UIHandler.drawNewSecondUI((short) 892);
        if (ItemList.getItemNum(StrategeAdjust_Itemlist) > 0) {
            int[] posInfo = ItemList.getPosInfo(StrategeAdjust_Itemlist);
            int areaX = posInfo[0];
            int areaY = posInfo[1];
            int areaW = posInfo[2];
            int areaH = posInfo[3];
            int scrollOffset = 0;
            // Row height is the total content height divided by the item count, minus a 3px gap.
            // The count is checked above to be above zero, so this division never divides by zero.
            int itemH = posInfo[5] / ItemList.getItemNum(StrategeAdjust_Itemlist)
                    - 3;
            // When drawScroll reports that no scrollbar was drawn, the row width grows by the 20px
            // the bar would have used.
            int clipW = areaW
                    + (ItemList.drawScroll(StrategeAdjust_Itemlist, areaX
                    + areaW, areaY, areaH) ? 0 : 20);
            int[] clip = BasePaint.getClip();
            BasePaint.setClip(areaX, areaY, clipW, areaH);
            int baseY = areaY - posInfo[4];
            for (int itemIdx = 0; itemIdx < ItemList.getItemNum(StrategeAdjust_Itemlist); itemIdx++) {
                int itemPos = ItemList.getItemPos(StrategeAdjust_Itemlist, itemIdx);
                // Only rows overlapping the visible area (with a 6px margin below) are drawn; the
                // rest are skipped.
                if (itemPos
                        - ItemList.getPosInfo(StrategeAdjust_Itemlist)[4] <= areaH
                        + 6
                        && itemPos
                        - ItemList.getPosInfo(StrategeAdjust_Itemlist)[4]
                        + itemH > 0) {
                    UtilAPI.drawBox(5, areaX, baseY + itemPos, clipW, itemH);
                    int genIdx = General.getIdx(0,
                            ExpedGeneral_IDs[itemIdx]);
                    short head = General.getHead(0, genIdx);
                    int resWidth = BaseRes.getResWidth(head, 0);
                    BaseRes.drawPng(head, areaX + 5, baseY + itemPos
                            + ((itemH - BaseRes.getResHeight(head, 0)) / 2),
                            0);
                    long armyId = General.getArmys(0,
                            genIdx);
                    UtilAPI.drawString(
                            new StringBuffer()
                                    .append(General.getName(
                                            0, genIdx))
                                    .append("(")
                                    .append(General.getLevel(
                                            0, genIdx))
                                    .append(SentenceExtraction
                                            .getSentenceByTitle(1586, "di_级",
                                                    null))
                                    .append(")").toString(), areaX + 5
                                    + resWidth + GAP_X, baseY + itemPos,
                            0, 13421772);
                    // A null soldier name is taken to mean the general's army has no troops
                    // assigned.
                    if (null == Soldier.getName(Army.getSoldierType(armyId))) {
                        UtilAPI.drawString(
                                SentenceExtraction.getSentenceByTitle(30,
                                        "di_未配兵", null), areaX + 5 + resWidth
                                + GAP_X, baseY + itemPos + 20,
                                0, 3381657);
                    } else {
                        UtilAPI.drawString(
                                new StringBuffer()
                                        .append(Soldier
                                                .getName(Army
                                                        .getSoldierType(armyId)))
                                        .append("：")
                                        .append(Army.getSoldierNum(armyId))
                                        .toString(), areaX + 5 + resWidth
                                + GAP_X, baseY + itemPos + 20,
                                0, 3381657);
                    }
                    String[] strategyNames = {
                            SentenceExtraction
                                    .getSentenceByTitle(37, "di_最优攻击", null),
                            SentenceExtraction
                                    .getSentenceByTitle(38, "di_最强攻击", null),
                            SentenceExtraction
                                    .getSentenceByTitle(39, "di_剿灭攻击", null),
                            SentenceExtraction
                                    .getSentenceByTitle(40, "di_城墙攻击", null),
                            SentenceExtraction
                                    .getSentenceByTitle(3327, "di_要害攻击", null)
                    };
                    int expeditionStrategies = ArmyAction
                            .getExpeditionStrategies(
                                    ArmyAction
                                            .getExpeditionIdx(ArmyAction
                                                    .getExpeditionId()[inArmyIdx]),
                                    ExpedGeneral_IDs[itemIdx]);
                    UtilAPI.drawString(
                            new StringBuffer()
                                    .append(SentenceExtraction
                                            .getSentenceByTitle(41,
                                                    "di_战略", null))
                                    .append(
                                            strategyNames[expeditionStrategies])
                                    .toString(), areaX + 5 + resWidth
                            + GAP_X, baseY + itemPos + 36,
                            0, 16383799);

                    if (itemIdx == Adjust_listidx && Adjust_Mainidx == 0) {
                        UtilAPI.drawBox(3, areaX - 2, baseY + itemPos - 3,
                                clipW + 4, itemH + 6);
                    }
                }
            }
            // Restores the clip saved before the list was drawn, so the popup and command bar are
            // not clipped.
            BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
        }
        if (Adjust_Mainidx == 2) {
            UIHandler.drawComPop();
        }
        CommandList.draw(StrategeAdjust_Commandlist, Adjust_Mainidx == 1);

    }

    static int statusWarn;
    static int statusLaifan;
    static int statusLaifan_req = 1;
    static int statusLaifan_tip = 2;
    static String laifanKindName = "";
    static short[] Warn_buttonAtt;
    static short[] Warn_buttonIntruder;
    static short[] Warn_buttonReturn;
    static byte Warn_Mainidx;
    static long warnAddRoleId;
    static int warnAddRoleReqType;
    static boolean warnAddRoleIsNeedUpdate = false;

    static void initWarn() {
        status = 3;
        statusWarn = 0;
        initWarnDetail();
    }

    /**
     * Returns 0 to leave the warning view and -1 to stay. If the guard entry for inArmyId is no
     * longer present (index -1), a tip is shown and the lists are rebuilt, unless the
     * focus/unfocus flow (statusWarn 2) is still running.
     */
    static int runWarn() {
        int tabIdx = 0;
        if (mainTabIdx == 2 && warnlableTab_Idx > 0) {
            tabIdx = warnlableTab_Idx;
        }
        // The guard index is looked up again every frame because the list can change under the
        // view; inArmyId is the stable key.
        inArmyIdx = (short) ArmyAction.getGuardIdx(tabIdx, inArmyId);
        if (statusWarn != 2 && inArmyIdx == -1) {
            UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(42,
                    "di_提示警情消失", null));// 提示警情消失，返回列表
            initTabWarnning();
            initTabAll();
            return 0;
        } else {
            if (statusWarn == 0) {
                return runWarnDetail();
            } else if (statusWarn == 1) {
                int runExped = Expedition.runExped();
                if (runExped == 0 || runExped == -100) {
                    return 0;
                }
            } else if (statusWarn == 2) {
                int laifanResult = runControlLaifanProcess();
                // runControlLaifanProcess adds 100 once the server request has completed. 100 plus
                // the request type 0 returns to the detail view and rebuilds it; other types go to
                // the focus list.
                if (laifanResult >= 100) {
                    if (laifanResult - 100 == 0) {
                        statusWarn = 0;
                        initWarnDetail();
                    } else {
                        status = 7;
                        initWarnGuanzhuList();
                    }
                } else if (laifanResult >= 0) {
                    if (laifanResult == 0) {// back
                        statusWarn = 0;
                    } else {
                        status = 7;// 添加关注对象界面
                    }
                }
            }
            return -1;

        }

    }

    static void drawWarn() {
        if (statusWarn == 0) {
            drawWarnDetail();
        } else if (statusWarn == 1) {
            Expedition.drawExped();
        } else if (statusWarn == 2) {
            if (warnAddRoleReqType == 0) {// 详情界面
                drawWarnDetail();
            } else if (warnAddRoleReqType == 1) {
            }
            drawControlLaifanProcess();
        }
    }

    /**
     * Decides between asking to confirm removal (the enemy is already followed, warnAddRoleId > 0)
     * and sending a follow request at once (flag 0). actRoleRelationState is reset so an earlier
     * reply is not mistaken for this request's.
     */
    static void initControlLaifanProcess(String laifanKindName) {
        ArmyActionManage.laifanKindName = laifanKindName;
        FriendManage.actRoleRelationState = 0;
        if (warnAddRoleId > 0) {
            statusLaifan = statusLaifan_tip;
            UtilAPI.initComBigTip(SentenceExtraction
                    .getSentenceByTitle(3307, "re_确定取消来犯", new String[][]{
                            {"laifan",
                                    new StringBuffer().append(laifanKindName)
                                            .append("").toString()}
                    }), 0);
        } else {
            statusLaifan = statusLaifan_req;
            int reqFlag = 0;
            UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
                    3305, "di_关注来犯中", null));
            FriendManage.reqActRoleRelation(-1L, laifanKindName, reqFlag,
                    6);
        }
    }

    /**
     * Returns -1 while busy, warnAddRoleReqType when cancelled, and 100 + warnAddRoleReqType once
     * FriendManage reports a result (state > 0). In that last case the update flag is also raised.
     */
    static int runControlLaifanProcess() {
        if (statusLaifan == statusLaifan_req) {
            if (!UtilAPI.isTip() && UtilAPI.runComTip() == 0) {
                return warnAddRoleReqType;
            }
            if (FriendManage.actRoleRelationState > 0) {
                warnAddRoleIsNeedUpdate = true;
                return 100 + warnAddRoleReqType;
            }
        } else if (statusLaifan == statusLaifan_tip) {
            int comTipResult = UtilAPI.runComTip();
            // Confirming removal moves on to the request state with flag 1; the same completion
            // check then handles the reply.
            if (comTipResult == 0) {
                statusLaifan = statusLaifan_req;
                int reqFlag = 1;
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
                        3306, "di_取消关注来犯中", null));
                FriendManage.reqActRoleRelation(-1L, laifanKindName, reqFlag,
                        6);
            } else if (comTipResult == 1) {
                return warnAddRoleReqType;
            }
        }
        return -1;

    }

    static void drawControlLaifanProcess() {
        if (statusLaifan == statusLaifan_req) {
            UtilAPI.drawComTip();
        } else if (statusLaifan == statusLaifan_tip) {
            UtilAPI.drawComTip();
        }
    }

    /**
     * Read-and-clear: the flag is returned only once per completed change, so a caller refreshes a
     * single time.
     */
    static boolean getWarnAddRoleIsNeedUpdate() {
        boolean warnAddRoleIsNeedUpdate = ArmyActionManage.warnAddRoleIsNeedUpdate;
        ArmyActionManage.warnAddRoleIsNeedUpdate = false;
        return warnAddRoleIsNeedUpdate;
    }

    /**
     * Lays out the three buttons from the second-level UI panel: attack on the left, intruder on
     * the right, 40px in from the edges, and return in the standard button row. It also records
     * whether the enemy is already followed.
     */
    static void initWarnDetail() {
        int buttonWidth = UtilAPI.getButtonWidth(40);
        int btnY = UIHandler.NewSUIMainBakPos[4]
                + UIHandler.NewSUIMainBakPos[5] - 5
                - UtilAPI.getButtonHeight(48);
        int leftX = UIHandler.NewSUIMainBakPos[0] + 40;
		int rightX = UIHandler.NewSUIMainBakPos[0]
				+ UIHandler.NewSUIMainBakPos[2] - buttonWidth - 40;
		Warn_buttonAtt = new short[]{
				(short) leftX,
				(short) btnY,
				(short) UtilAPI.getButtonWidth(48),
				(short) UtilAPI.getButtonHeight(48)
		};
		Warn_buttonIntruder = new short[]{
				(short) rightX,
				(short) btnY,
				(short) UtilAPI.getButtonWidth(48),
				(short) UtilAPI.getButtonHeight(48)
		};
        Warn_buttonReturn = new short[]{
                (short) (UIHandler.NewSUIMainBakPos[0]
                        + UIHandler.NewSUIMainBakPos[2] - buttonWidth),
                (short) UIHandler.NewBtnY, (short) buttonWidth,
                (short) UtilAPI.getButtonHeight(40)
        };
        int tabIdx = 0;
        if (mainTabIdx == 2 && warnlableTab_Idx > 0) {
            tabIdx = warnlableTab_Idx;
        }
        // -1 marks the enemy as not followed; it is replaced only when Social has the name at
        // focus type 0.
        warnAddRoleId = -1;
        String guardEnemyName = ArmyAction.getGuardEnemyName(tabIdx, inArmyIdx);
        if (Social.getFcousTypeByName(6,
                guardEnemyName) == 0) {
            warnAddRoleId = Social.getIdByName(6,
                    guardEnemyName);
        }
    }

    static int runWarnDetail() {
        if (UIHandler.runNewSUIReturn() == 0) {
            return 0;
        }
        int needOpen = 0;
        int runButtonSelect = UtilAPI.runButtonSelect();
        if (runButtonSelect == 0) {
            if (BaseInput.isPointerAction(1, Warn_buttonAtt[0],
                    Warn_buttonAtt[1], Warn_buttonAtt[2],
                    Warn_buttonAtt[3])) {
                Warn_Mainidx = 0;
                UtilAPI.initButtonSelect(Warn_buttonAtt[0],
                        Warn_buttonAtt[1], Warn_buttonAtt[2],
                        Warn_buttonAtt[3]);
            } else if (BaseInput.isPointerAction(1,
                    Warn_buttonReturn[0], Warn_buttonReturn[1],
                    Warn_buttonReturn[2], Warn_buttonReturn[3])) {
                Warn_Mainidx = 1;
                UtilAPI.initButtonSelect(Warn_buttonReturn[0],
                        Warn_buttonReturn[1], Warn_buttonReturn[2],
                        Warn_buttonReturn[3]);
            } else if (BaseInput.isPointerAction(1,
                    Warn_buttonIntruder[0], Warn_buttonIntruder[1],
                    Warn_buttonIntruder[2], Warn_buttonIntruder[3])) {
                Warn_Mainidx = 2;
                UtilAPI.initButtonSelect(Warn_buttonIntruder[0],
                        Warn_buttonIntruder[1], Warn_buttonIntruder[2],
                        Warn_buttonIntruder[3]);
            } else if (BaseInput.isSingleKeyPressed(131072)) {
                Warn_Mainidx = 0;
                UtilAPI.initButtonSelect();
            } else if (BaseInput.isSingleKeyPressed(262144)) {
                Warn_Mainidx = 1;
                UtilAPI.initButtonSelect();
            } else if (BaseInput.isSingleKeyPressed(2)) {
                Warn_Mainidx = 1;
                BaseInput.clearState();
            } else if (BaseInput.isSingleKeyPressed(1)) {
                Warn_Mainidx = 0;
                BaseInput.clearState();
            } else if (BaseInput.isSingleKeyPressed(65536)) {
                needOpen = 1;
                BaseInput.clearState();
            }
        }
        if (runButtonSelect == 2 || needOpen != 0) {
            int tabIdx = 0;
            // This check uses >= 0 while the other tab checks use > 0; the two give the same
            // result, since index 0 maps to tab 0 either way.
            if (mainTabIdx == 2 && warnlableTab_Idx >= 0) {
                tabIdx = warnlableTab_Idx;
            }
            if (Warn_Mainidx == 0) {
                statusWarn = 1;
                // A stale expedition fief is cleared before opening the expedition screen so it
                // does not start from a fief that no longer exists.
                if (!Expedition.isFiefLive(Expedition.fiefId)) {
                    Expedition.clearExpedFief();
                }
                Expedition.initExped(
                        null,
                        4,
                        ArmyAction.getGuardCorpId(tabIdx, inArmyIdx),
                        ArmyAction.getGuardEnemyName(tabIdx, inArmyIdx));
            } else if (Warn_Mainidx == 1) {
                return 0;
            } else if (Warn_Mainidx == 2) {
                statusWarn = 2;
                warnAddRoleIsNeedUpdate = false;
                warnAddRoleReqType = 0;
                initControlLaifanProcess(ArmyAction.getGuardEnemyName(tabIdx,
                        inArmyIdx));

            }
        }
        return -1;
    }

    static void drawWarnDetail() {
        UIHandler.drawNewSecondUI((short) 285);
        int panelX = UIHandler.NewSUIMainBakPos[0] + 5;
        int panelY = UIHandler.NewSUIMainBakPos[4] + 5;
        UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,
                UIHandler.NewSUIMainBakPos[4] + 5,
                UIHandler.NewSUIMainBakPos[2] - 10,
                UIHandler.NewSUIMainBakPos[5] - 15
                        - UtilAPI.getButtonHeight(48));
        String[] rowLabels = {
                SentenceExtraction.getSentenceByTitle(43, "di_来犯君主", null),
                SentenceExtraction.getSentenceByTitle(26, "di_军队目的", null),
                SentenceExtraction.getSentenceByTitle(27, "di_军队目标", null),
                new StringBuffer().append(
                        SentenceExtraction.getSentenceByTitle(44, "di_到达时间",
                                null)).append(":").toString(),
                new StringBuffer().append(
                        SentenceExtraction.getSentenceByTitle(1805,
                                "di_标题剩余时间", null)).append(":").toString()
        };
        String arrivedText = SentenceExtraction.getSentenceByTitle(2187,
                "di_已到达", null);
        String remainText = SentenceExtraction.getSentenceByTitle(2187, "di_已到达",
                null);
        int tabIdx = 0;
        if (mainTabIdx == 2 && warnlableTab_Idx > 0) {
            tabIdx = warnlableTab_Idx;
        }
		// The remaining time is in milliseconds. For example 90000 gives a 90-second countdown,
		// and adding the current time gives the arrival moment. Otherwise both rows show the
		// "arrived" text.
		if (ArmyAction.getGuardRemainTime(tabIdx, inArmyIdx) > 0) {
			remainText = UtilAPI.secondToClockType(ArmyAction.getGuardRemainTime(tabIdx, inArmyIdx) / 1000);
			arrivedText = UtilAPI.getDataString(ArmyAction.getGuardRemainTime(tabIdx, inArmyIdx) + PageMain.getCurTime());
		}
        String[] rowValues = {
                ArmyAction.getGuardEnemyName(tabIdx, inArmyIdx),
                ArmyAction.getGuardActName(tabIdx, inArmyIdx),
                ArmyAction.getGuardAimName(tabIdx, inArmyIdx),
                arrivedText, remainText
        };
        for (int row = 0; row < rowLabels.length; row++) {
            UtilAPI.drawString(rowLabels[row], panelX + 5, panelY + 5 + row
                    * FONT_H, 0, 13421772);
			UtilAPI.drawString(rowValues[row], panelX + 5 + BasePaint.getStringWidth(rowLabels[row]), panelY + 5 + row
					* FONT_H, 0,
					15204202);
        }
        UtilAPI.drawButton(Warn_buttonAtt[0],
                Warn_buttonAtt[1], 48,
                Warn_buttonAtt[2],
                2646,
                Warn_Mainidx == 0);
        // The intruder button label switches once the enemy is already followed.
        int intruderText = 12908;
        if (warnAddRoleId > 0) {
            intruderText = 12936;
        }
        UtilAPI.drawButton(Warn_buttonIntruder[0],
                Warn_buttonIntruder[1], 48,
                Warn_buttonIntruder[2],
                intruderText,
                Warn_Mainidx == 2);
        UtilAPI.drawButton(Warn_buttonReturn[0],
                Warn_buttonReturn[1], 40,
                Warn_buttonReturn[2],
                2547,
                Warn_Mainidx == 1);
    }

}
