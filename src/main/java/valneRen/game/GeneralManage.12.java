package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.General;
import valneRen.data.Player;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;

/**
 * 武将管理
 */
public class GeneralManage {
     // 所需声明的常量
     static int GAP_X                              = 3 * GeneralManage.SCREEN_W / 240;

     // 所需声明的变量
     static byte         General_Property;           // 武将种类

     public static long[]         General_IDs;                // 武将ID
     static String[]     General_Names;              // 武将姓名

     static short[]      general_Heads;              // 武将小头像
     static short[]      general_guanhuans;          // 武将冠环
     static String[]     General_Types;              // 武将门派
     static short        General_ICON_HEAD         = 2126; // 武将头像

    static byte         GeneralStatus;

    public static int         generalIdx;

    // 训练界面使用
    static byte         GeneralTrain_MainIdx      = 0;
    static int          TrainTime;
    static String       trainTimeStr              = "0";
    static int[]        button_trainLeft, button_trainRight;

    static long         onehour_increaseExp;        // 武将一小时增长的经验
    static long         onehour_resumeCoin;         // 武将修炼一小时所需铜钱
    static long         onehour_resumeGold;         // 武将修炼一小时所需黄金
    /**
     * 武将训练界面
     */

    static void initGeneralTrain() {
        String cmdGroupName = "train";
        String[] cmdName = {"train_sure",
                            "train_return",
                            "train_setTime"};
        // The old train group is destroyed first, so re-entering the screen does not add duplicate
        // commands. The two base commands are added only when newCmdGroup reports 0.
        CommandList.destroy(cmdGroupName, true);
        int width = UtilAPI.getButtonWidth(40);
        int height = UtilAPI.getButtonHeight(40);
        int y = UIHandler.NewSUIMainBakPos[1]
                + UIHandler.NewSUIMainBakPos[3] - 15 - height;
        Command.newCmd(cmdName[0], 40, 2570, 2570, "", width);// nextStep 确认
        Command.newCmd(cmdName[1], 40, 2547, 2547, "", width);// return 返回
        if (CommandList.newCmdGroup(cmdGroupName) == 0) {
            CommandList.addGroupCmd(cmdGroupName,
                                    cmdName[0],
                                    UIHandler.NewSUIMainBakPos[0],
                                    y);
            CommandList.addGroupCmd(cmdGroupName,
                                    cmdName[1],
                                    UIHandler.NewSUIMainBakPos[0]
                                            + UIHandler.NewSUIMainBakPos[2]
                                            - width,
                                    y);
        }
        // This call's result is discarded. Only the placeholder string that fills the hourly help
        // text is kept.
        String data = SentenceExtraction.getSentenceByTitle(133,
                                                            "di_内容获取",
                                                            null);
        SentenceExtraction.getSentenceByTitle(1293,
                                              "re_说明修炼一时",
                                              new String[][]{{"数量",
                                                              data},
                                                             {"数量1",
                                                              data},
                                                             {"数量2",
                                                              data}});
        String title = SentenceExtraction.getSentenceByTitle(1292,
                                                             "di_修炼时间",
                                                             null);
        // Each time the screen opens, the hour count resets to 5, with the row focused.
        GeneralTrain_MainIdx = 1;
        TrainTime = 5;
        trainTimeStr = "5";
        width = BaseRes.getResWidth(1876, 0);
        height = BaseRes.getResHeight(1876, 0);
        // The left arrow's hit box is three image widths wide. It sits after the title text,
        // vertically centred on an 11-style button.
        button_trainLeft = new int[]{UIHandler.NewSUIMainBakPos[0] + 10
                                             + BasePaint.getStringWidth(title),
                                     UIHandler.NewSUIMainBakPos[4]
                                             + 10
                                             + 3
                                             * BasePaint.getFontHeight()
                                             + 3
                                             + (UtilAPI.getButtonHeight(11) - height)
                                             // 居中微调
                                             / 2,
                                     width * 3,
                                     height};
        // The right arrow is placed past the left box plus one title-width for the hour field. It
        // reuses the left box's y, width and height.
        button_trainRight = new int[]{button_trainLeft[0] + button_trainLeft[2]
                                              + BasePaint.getStringWidth(title),
                                      button_trainLeft[1],
                                      button_trainLeft[2],
                                      button_trainLeft[3]};
        Command.newCmd(cmdName[2],
                       BasePaint.getStringWidth(title),
                       button_trainRight[3]);
        // The hour field command is placed between the two arrows, at the same y. It has no
        // matching new-group check.
        CommandList.addGroupCmd(cmdGroupName,
                                cmdName[2],
                                button_trainLeft[0] + button_trainLeft[2],
                                button_trainLeft[1]);
    }

    static void runGeneralTrian() {
        // A return result of 0 from the shared second-screen handler only restores focus to the
        // command row for this frame.
        if (0 == UIHandler.runNewSUIReturn()) {
            GeneralTrain_MainIdx = 1;
            return;
        } else {
            // Typed input is accepted only when it is nonempty, all digits, at most five
            // characters, and below 32768. Anything else leaves the previous hour count unchanged.
            String tmp_str = BaseInput.getText("trainTime", trainTimeStr);
            if ((!tmp_str.equals("")) && BaseUtil.isDigital(tmp_str)) {
                // The length test runs first, so intValue is only applied to strings of at most
                // five digits.
                if (tmp_str.length() <= 5
                        && BaseUtil.intValue(tmp_str) < 32768) {
                    trainTimeStr = tmp_str;
                    TrainTime = BaseUtil.intValue(trainTimeStr);
                } 
            } 

            // On platform form 4 the input box is shown inline every frame. It echoes the current
            // text back into trainTimeStr.
            if (BaseExt.getCurPatForm() == 4) {
                tmp_str = trainTimeStr;
                trainTimeStr = BaseInput.getText("trainTime", tmp_str);
                BaseInput.showText(1,
                                   "trainTime",
                                   "",
                                   trainTimeStr,
                                   0,
                                   0,
                                   4,
                                   1,
                                   false);
            }

            if (BaseInput.isSingleKeyPressed(4)
                    || BaseInput.isPointerAction(1,
                                                 button_trainLeft[0],
                                                 button_trainLeft[1],
                                                 button_trainLeft[2],
                                                 button_trainLeft[3])) {
                if (BaseUtil.isDigital(trainTimeStr)) {
                    // The left arrow never takes the count below 1.
                    if (TrainTime > 1) {
                        --TrainTime;
                    } 
                    trainTimeStr = TrainTime + "";
                    // The text buffer is cleared after an arrow step. Otherwise the next frame's
                    // getText would return the old typed value and overwrite the stepped count.
                    BaseInput.clearText("trainTime");
                } 
            } else if (BaseInput.isSingleKeyPressed(8)
                    || BaseInput.isPointerAction(1,
                                                 button_trainRight[0],
                                                 button_trainRight[1],
                                                 button_trainRight[2],
                                                 button_trainRight[3])) {
                if (BaseUtil.isDigital(trainTimeStr)) {
                    // The right arrow is capped only when both hourly costs are positive. It
                    // divides the balances by those costs, so a zero cost would divide by zero.
                    // With no known cost, the count just grows by one.
                    if (onehour_resumeCoin > 0 && onehour_resumeGold > 0) {
                        long trainTimeC = Role.getCoin() / onehour_resumeCoin;
                        long trainTimeG = Player.getGold() / onehour_resumeGold;

                        // The cap is the larger of the coin-bound and gold-bound hour counts, so
                        // either currency alone can afford it. For example, 500 coin at 100 per
                        // hour gives 5, and 3 gold at 1 per hour gives 3, so the cap is 5.
                        int maxTime = (int) (trainTimeG > trainTimeC ? trainTimeG
                                                                     : trainTimeC);

                        // At or above the cap, the count is pulled down to the cap instead of
                        // rising. This can lower a larger value that was typed in directly.
                        if (maxTime > TrainTime) {
                            ++TrainTime;
                        } else {
                            TrainTime = maxTime;
                        }
                    } else {
                        ++TrainTime;
                    }
                    trainTimeStr = TrainTime + "";
                    BaseInput.clearText("trainTime");
                } 
            } else if (BaseInput.isSingleKeyPressed(262144)) {
                GeneralTrain_MainIdx = 1;
                CommandList.setSelectIdx("train", 1);
                UtilAPI.initButtonSelect();
                BaseInput.clearState(); // 防止连续按键刷新
            } else if (BaseInput.isSingleKeyPressed(131072)) {
                GeneralTrain_MainIdx = 1;
                CommandList.setSelectIdx("train", 0);
                UtilAPI.initButtonSelect();
                BaseInput.clearState(); // 防止连续按键刷新
            }

            // When the first command is selected, an up key or a held up key moves focus off the
            // command row (index 0). The row is then drawn unfocused.
            if (CommandList.getSelectIdx("train") == 0) {
                if (BaseInput.isSingleKeyPressed(1)
                        || BaseInput.isSteadyKeyPressed(1)) {
                    GeneralTrain_MainIdx = 0;
                } 
            } 

            // The command list runs in mode 3 while the row has focus, and in mode 2 otherwise. A
            // name ending in "2" is a confirm and one ending in "1" is a back action; this follows
            // from the checks below.
            String cmdName = CommandList.run("train",
                                             GeneralTrain_MainIdx == 1 ? 3 : 2);
            // Index 0 confirms the hours, index 1 returns, and index 2 opens the text input for
            // the hour count.
            if (cmdName.endsWith("2")) {
                byte idx = CommandList.getSelectIdx("train");
                if (idx == 0) {
                    if (BaseUtil.isDigital(trainTimeStr)) {
                        TrainTime = BaseUtil.intValue(trainTimeStr);

                        // This upper bound repeats the input check, because the text field can be
                        // set through another path. At 32768 or more, only a tip is shown and the
                        // state does not change.
                        if (TrainTime >= 32768) {
                            UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2446,
                                                                                                "re_提示修炼时间超过上限",
                                                                                                null),
                                                          1);
                        } else {
                            // State 15 is the confirm screen. Its command group is built at once,
                            // so the next frame can run it.
                            GeneralStatus = 15;
                            initGeneralTrainSure();
                        }
                    } 
                } else if (idx == 1) {
                    // Returning sets the state to 2 and destroys the train group. It is not
                    // rebuilt here.
                    GeneralStatus = 2;
                    CommandList.destroy("train", true);
                } else if (idx == 2) {
                     // The input box runs inline on platform form 4 and in the other mode
                     // elsewhere. It is seeded with the current hour text.
                     BaseInput.showText(BaseExt.getCurPatForm() == 4 ? 1 : 0,
                                        "trainTime",
                                        SentenceExtraction.getSentenceByTitle(1292,
                                                                              "di_修炼时间",
                                                                              null),
                                        trainTimeStr,
                                        0,
                                        1,
                                        8,
                                        1,
                                        false);
                } 
            } else if (cmdName.endsWith("1")) {
                GeneralTrain_MainIdx = 1;
            } 
        }
    }

    static void drawGeneralTrain() {
        UIHandler.drawNewSecondUI((short) 8870);
        // 绘制主界面外框
        UtilAPI.drawBox(5,
                        UIHandler.NewSUIMainBakPos[0] + 5,
                        UIHandler.NewSUIMainBakPos[4] + 5,
                        UIHandler.NewSUIMainBakPos[2] - 10,
                        UIHandler.NewSUIMainBakPos[5] - 10);
        CommandList.draw("train", GeneralTrain_MainIdx == 1 ? true : false);

        int x = UIHandler.NewSUIMainBakPos[0] + 10;
        int y = UIHandler.NewSUIMainBakPos[4] + 10;

        short resid = UtilAPI.getAsynchronousIcon(general_Heads[generalIdx],
                                                  0);
        BaseRes.drawPng(resid, x, y, 0);
        short gid = general_guanhuans[generalIdx];
        // The crown ring effect is drawn only when the general has a ring id and the UI has an
        // effect for it. The sprite name includes the general's name, so each general keeps its
        // own sprite.
        if (gid > 0) {
            int id;
            if ((id = UIHandler.GetGuanHuanUIEffects(gid)) > 0) {
                // 冠环特效以头像中心为坐标
                int spriteX = x + BaseRes.getResWidth(resid, 0) / 2;
                int spriteY = y + BaseRes.getResHeight(resid, 0) / 2;
                String spriteName = "TrainGeneralGuanhuan_"
                        + General_Names[generalIdx];
                BaseRes.newSprite(spriteName, id, spriteX, spriteY);
                // Playback restarts only when isPlaying reports 1. The sprite is moved every
                // frame, so it follows the head position.
                if (1 == BaseRes.isPlaying(spriteName)) {
                    BaseRes.playSprite(spriteName, 0, -1);
                }
                BaseRes.setSpriteX(spriteName, spriteX);
                BaseRes.setSpriteY(spriteName, spriteY);
                BaseRes.runSprite(spriteName);
                BaseRes.drawSprite(spriteName, 0);
            }
        }

        // 武将信息
        int idx = General.getIdx(General_Property, General_IDs[generalIdx]);

        UtilAPI.drawString(General_Names[generalIdx],
                           x + GAP_X + BaseRes.getResWidth(General_ICON_HEAD, 0),
                           y,
                           0,
                           8321219);
        UtilAPI.drawString("(" + General_Types[generalIdx]
                                   + General.getLevel(General_Property, idx)
                                   + SentenceExtraction.getSentenceByTitle(1586,
                                                                           "di_级",
                                                                           null)
                                   + ")",
                           x
                                   + GAP_X
                                   + BaseRes.getResWidth(General_ICON_HEAD, 0)
                                   + BasePaint.getStringWidth(General_Names[generalIdx]),
                           y,
                           0,
                           16383799);

        String data;

        data = SentenceExtraction.getSentenceByTitle(1236, "di_经验", null);
        String title = SentenceExtraction.getSentenceByTitle(1292,
                                                             "di_修炼时间",
                                                             null);
        y = y + BasePaint.getFontHeight();

        UtilAPI.drawString(data,
                           x + GAP_X + BaseRes.getResWidth(General_ICON_HEAD, 0),
                           y,
                           0,
                           8321219);
        UtilAPI.drawString(General.getExp(General_Property, idx) + " / "
                                   + General.getExpMax(General_Property, idx),
                           x
                                   + GAP_X
                                   + BaseRes.getResWidth(General_ICON_HEAD, 0)
                                   + BasePaint.getStringWidth(data),
                           y,
                           0,
                           16383799);

        y += BasePaint.getFontHeight();
        UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1919,
                                                                 "di_标题铜钱",
                                                                 null)
                                   + "：",
                           x + GAP_X + BaseRes.getResWidth(General_ICON_HEAD, 0),
                           y,
                           0,
                           8321219);
        // The coin value is offset by the width of the experience label, not the coin label, so
        // both value columns line up.
        UtilAPI.drawString(Role.getCoin() + "",
                           x
                                   + GAP_X
                                   + BaseRes.getResWidth(General_ICON_HEAD, 0)
                                   + BasePaint.getStringWidth(data),
                           y,
                           0,
                           16383799);
        y += BasePaint.getFontHeight();
        UtilAPI.drawString(title,
                           x + GAP_X - 8,
                           y + (UtilAPI.getButtonHeight(11) - UIHandler.FontH)
                                   / 2
                                   + 3,
                           0,
                           8321219);
        String tempStr = trainTimeStr;
        // On platform form 4 the input-count suffix is added to the shown hour text. The stored
        // value is not changed.
        if (BaseExt.getCurPatForm() == 4) {
            tempStr += valneRen.gameHD.UtilAPI.getInputCountDec();
        }
        UtilAPI.drawButton(button_trainLeft[0] + button_trainLeft[2],
                           y + 3,
                           11,
                           BasePaint.getStringWidth(title),
                           tempStr,
                           false);
        BaseRes.drawPng(1876,
                                  button_trainLeft[0] + button_trainLeft[2]
                                          / 3,
                                  button_trainLeft[1],
                                  0);
        BaseRes.drawPng(1876,
                                  button_trainRight[0] + button_trainRight[2]
                                          / 3,
                                  button_trainRight[1],
                                  2);

        y += UtilAPI.getButtonHeight(11) + 5;
        UtilAPI.drawButton(UIHandler.NewSUIMainBakPos[0] + 5,
                           y,
                           10,
                           UIHandler.NewSUIMainBakPos[2] - 10,
                           "",
                           false);
        y += BaseRes.getResHeight(1997, 0);
        BasePaint.setColor(UIHandler.SysFontColor[2]);

        // A negative hourly experience means the rates are not known yet, so the placeholder
        // string is shown in their place.
        if (onehour_increaseExp >= 0) {
            BasePaint.drawStringRect(SentenceExtraction.getSentenceByTitle(1293,
                                                                           "re_说明修炼一时",
                                                                           new String[][]{{"数量",
                                                                                           onehour_increaseExp
                                                                                                   + ""},
                                                                                          {"数量1",
                                                                                           onehour_resumeCoin
                                                                                                   + ""},
                                                                                          {"数量2",
                                                                                           onehour_resumeGold
                                                                                                   + ""}}),
                                     x,
                                     y,
                                     UIHandler.NewSUIMainBakPos[0] + 10,
                                     UIHandler.NewSUIMainBakPos[4] + 5,
                                     UIHandler.NewSUIMainBakPos[2] - 20,
                                     UIHandler.NewSUIMainBakPos[5] - 10);

        } else {
            String str_get = SentenceExtraction.getSentenceByTitle(133,
                                                                   "di_内容获取",
                                                                   null);

            BasePaint.drawStringRect(SentenceExtraction.getSentenceByTitle(1293,
                                                                           "re_说明修炼一时",
                                                                           new String[][]{{"数量",
                                                                                           str_get},
                                                                                          {"数量1",
                                                                                           str_get},
                                                                                          {"数量2",
                                                                                           str_get}}),
                                     x,
                                     y,
                                     UIHandler.NewSUIMainBakPos[0] + 10,
                                     UIHandler.NewSUIMainBakPos[4] + 5,
                                     UIHandler.NewSUIMainBakPos[2] - 20,
                                     UIHandler.NewSUIMainBakPos[5] - 10);
        }
    }

    /**
     * 武将训练界面-确定
     */
    public static void initGeneralTrainSure() {
        int wx = UtilAPI.getButtonWidth(41); // 修炼
        int wx2 = UtilAPI.getButtonWidth(40); // 返回

        int h40 = UtilAPI.getButtonHeight(40);
        String cmdGroupName = "trainsure";
        String[] cmdName = new String[] {"cointrain",
                                         "goldtrain",
                                         "trainreturn"};
        CommandList.destroy(cmdGroupName, true);

        // The buttons are coin practice on the left, gold practice in the centre, and return on
        // the right. Their order matches the selection indices 0, 1 and 2 used in
        // runGeneralTrainSure.
        Command.newCmd(cmdName[0], 41, 2661, 2661, "铜钱修炼", wx);
        Command.newCmd(cmdName[1], 41, 2654, 2654, "黄金修炼", wx);
        Command.newCmd(cmdName[2], 40, 2547, 2547, "返回", wx2);

        CommandList.newCmdGroup(cmdGroupName);
        int y = UIHandler.NewSUIMainBakPos[1]
                + UIHandler.NewSUIMainBakPos[3] - 15 - h40;

        CommandList.addGroupCmd(cmdGroupName,
                                cmdName[0],
                                UIHandler.NewSUIMainBakPos[0],
                                y);
        CommandList.addGroupCmd(cmdGroupName,
                                cmdName[1],
                                UIHandler.NewSUIMainBakPos[0]
                                        + (UIHandler.NewSUIMainBakPos[2] - wx)
                                        / 2,
                                y);
        CommandList.addGroupCmd(cmdGroupName,
                                cmdName[2],
                                UIHandler.NewSUIMainBakPos[0]
                                        + UIHandler.NewSUIMainBakPos[2]
                                        - wx2,
                                y);
        // The market tip flag is cleared each time the confirm screen is built, so a tip left from
        // before is not shown again.
        isShowMarketTip_TrainSure = false;
    }

    private static boolean isShowMarketTip_TrainSure;

    /**
     * Returns 0 once a coin or gold practice request has been sent and the connecting tip is
     * shown. Returns -1 in every other case: no choice made, market tip showing, not enough coin,
     * or going back.
     */
    public static int runGeneralTrainSure() {
        // While the market tip is showing, it takes all input. The command list does not run until
        // runMarketTip returns 0 and clears the flag. The method returns -1 every frame until
        // then.
        if (isShowMarketTip_TrainSure) {
            if (0 == FiefManager.runMarketTip()) {
                isShowMarketTip_TrainSure = false;
            }
            return -1;

        } else {
            if (BaseInput.isSingleKeyPressed(262144)) {
                UtilAPI.initButtonSelect(); // 补偿
                CommandList.setSelectIdx("trainsure", 2);
            } else if (BaseInput.isSingleKeyPressed(131072)) {
                UtilAPI.initButtonSelect(); // 补偿
                CommandList.setSelectIdx("trainsure", 0);
            }

            String cmdName = CommandList.run("trainsure", 3);
            if (cmdName.endsWith("2")) {
                byte idx = CommandList.getSelectIdx("trainsure");
                if (idx == 0) {
                    // The coin check uses the hourly coin cost times the chosen hours, in long
                    // arithmetic. A shortfall opens the market tip and returns -1 without sending
                    // the practice request.
                    long trainCost = onehour_resumeCoin * TrainTime;
                    if (Role.getCoin() < trainCost) {
                        isShowMarketTip_TrainSure = true;
                        FiefManager.initMarketTip(0);
                        return -1;
                    } else {
                        generalPractice(General_IDs[generalIdx],
                                                       TrainTime,
                                                       0);
                        UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1294,
                                                                                        "di_联网修炼请求",
                                                                                        null));
                        return 0;
                    }
                } else {
                    // The gold option sends the request without a local balance check, unlike the
                    // coin option.
                    if (idx == 1) {
                        generalPractice(General_IDs[generalIdx],
                                                       TrainTime,
                                                       1);
                        UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1294,
                                                                                        "di_联网修炼请求",
                                                                                        null));
                        return 0;
                    } else if (idx == 2) {
                        // Going back sets the state to 10 and rebuilds the train screen. Because
                        // of that rebuild, the hour count returns to its default of 5.
                        GeneralStatus = 10;
                        initGeneralTrain();
                    } 

                    // The trainsure group is destroyed only on the return path. The request paths
                    // return before reaching this line.
                    CommandList.destroy("trainsure", true);
                    return -1;
                }
            } else {
                return -1;
            }
        }
    }

    public static void drawGeneralTrainSure() {
        UIHandler.drawNewSecondUI((short) 8870);
        // 绘制主界面外框
        UtilAPI.drawBox(5,
                        UIHandler.NewSUIMainBakPos[0] + 5,
                        UIHandler.NewSUIMainBakPos[4] + 5,
                        UIHandler.NewSUIMainBakPos[2] - 10,
                        UIHandler.NewSUIMainBakPos[5] - 10);
        BasePaint.setColor(8321219);
        long gold;
        // The gold figure is the coin cost divided by 10000, rounded up, and never below 1. For
        // example, a cost of 25000 gives 2 with a remainder of 5000, so it shows 3. A cost of
        // 10000 or less shows 1.
        if ((onehour_resumeCoin * TrainTime) <= 10000) {
            gold = 1;
        } else {
            gold = (onehour_resumeCoin * TrainTime) / 10000;

            // A nonzero remainder rounds the gold figure up, so a partial unit of 10000 coins
            // still counts as one gold.
            if (((onehour_resumeCoin * TrainTime) % 10000) > 0) {
                ++gold;
            }
        }

        // This holds the expected experience gain for the whole session: the hourly gain times the
        // chosen hours. The confirm text also shows twice this value.
        long gaincoin = onehour_increaseExp * TrainTime;

        BasePaint.drawStringRect(SentenceExtraction.getSentenceByTitle(1295,
                                                                       "re_提示确定修炼",
                                                                       new String[][]{{"数量",
                                                                                       TrainTime
                                                                                               + ""},
                                                                                      {"数量1",
                                                                                       (onehour_resumeCoin
                                                                                               * TrainTime)
                                                                                               + ""},
                                                                                      {"数量2",
                                                                                       gaincoin
                                                                                               + ""},
                                                                                      {"数量3",
                                                                                       gold
                                                                                               + ""},
                                                                                      {"数量4",
                                                                                       (2 * gaincoin)
                                                                                               + ""}}),
                                 UIHandler.NewSUIMainBakPos[0] + 10,
                                 UIHandler.NewSUIMainBakPos[4] + 10,
                                 UIHandler.NewSUIMainBakPos[0] + 10,
                                 UIHandler.NewSUIMainBakPos[4] + 10,
                                 UIHandler.NewSUIMainBakPos[2] - 10,
                                 UIHandler.NewSUIMainBakPos[5] - 20);

        CommandList.draw("trainsure", true, false);

        // The market tip is drawn last, so it sits above the confirm text and the buttons.
        if (isShowMarketTip_TrainSure) {
            FiefManager.drawMarketTip();
        }
    }
}
