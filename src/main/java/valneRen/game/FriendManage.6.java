package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;


public class FriendManage {

  static int SCREEN_W = BaseUtil.getScreenW();

  static final int FontH = BasePaint.getFontHeight();
  static byte status = 0;

  static short[] boxBakPos;
  static short[] mainTabPos;
  static short[] contentTabPos;
  static int mainMenuIdx = 0;

  static byte choseMas_mainidx = 0;
  static byte choseMas_labelidx = 0;
  static boolean isReqChoseMas = false;


  static String fingKingName = "";


  // 结拜
  static byte brother_mainidx;
  static boolean isReqBrother = false;
  public static boolean isShowBrotherUpdateGuide = false;
  static String brotherCmdNm;
  public static long[] player_IDs = null;//我的结拜id数组
  static String[][] reqRoleNames = null;
  static byte[][] reqRoleSexs = null;
  static byte[][] reqRoleLevels = null;
  static String[][] reqRoleCountryFlags = null;
  static int Bother_BOX_H = 0;

  // ********************************************************
  // 师门选主火

  static void drawShimenChoseMaster() {
        final String itemListName = "chooseMaster";

        // 标题背景框
        UtilAPI.drawBox(
                24,
                UIHandler.NewSUIMainBakPos[0] - 20,
                UIHandler.NewSUIMainBakPos[1] + UIHandler.SUITHeight - 5,
                UIHandler.NewSUIMainBakPos[2] + 40,
                UIHandler.NewSUIMainBakPos[3] - UIHandler.SUITHeight + 5
                );
        // 标题框
        UtilAPI.drawButton(
                UIHandler.NewSUIMainBakPos[0] - 20,
                UIHandler.NewSUIMainBakPos[1],
                UIHandler.SUITitleByte,
                UIHandler.NewSUIMainBakPos[2] + 40,
                8871,
                false
                );

        // 返回按钮
        UIHandler.drawNewSUIReturn();

        LablePanel.draw(itemListName);

        CommandList.draw(itemListName, choseMas_mainidx == 1, false);

        // An empty list or a pending request shows a single message box instead of rows; the
        // request text wins when both apply.
        if (ItemList.getItemNum(itemListName) <= 0 || isReqChoseMas) {
            UtilAPI.drawBox(
                    5,
                    UIHandler.NewSUIMainBakPos[0] + 5,
                    UIHandler.NewSUIMainBakPos[4] + UIHandler.LableH + 5,
                    UIHandler.NewSUIMainBakPos[2] - 10,
                    UIHandler.NewSUIMainBakPos[5] - 10 - UIHandler.LableH
                    );
            UtilAPI.drawStokeText(
                    isReqChoseMas ?
                    SentenceExtraction.getSentenceByTitle(219, "di_请求中", null) :
                    SentenceExtraction.getSentenceByTitle(5,
                    "di_列表为空", null),
                    UIHandler.NewSUIMainBakPos[0] + 10,
                    UIHandler.NewSUIMainBakPos[4] + 10 +
                    UIHandler.LableH,
                    8321219, 0,
                    0);
            return;
        }

        int[] itemListPos = ItemList.getPosInfo(itemListName);

        int xStart = itemListPos[0],
                yStart = itemListPos[1],
                listW = itemListPos[2],
                listH = itemListPos[3],
                gap = itemListPos[5] / ItemList.getItemNum(itemListName) - 3,
                initY = itemListPos[4];

        // drawScroll returns false when no scroll bar is drawn; the list then widens by 20 to take
        // the bar's space.
        if (ItemList.drawScroll(itemListName, xStart + listW, yStart + 5, listH - 10)) {
        } else {
            listW += 20;
        }

        // The old clip is saved so it can be restored after the rows are clipped to the list area.
        // The early return above happens before the clip is changed, so nothing is left
        // unrestored.
        int[] clip = BasePaint.getClip();
        BasePaint.setClip(xStart, yStart, listW, listH);

        for (int i = 0; i < ItemList.getItemNum(itemListName); i++) {
            int itemY = ItemList.getItemPos(itemListName, i);
            // Rows whose bottom edge (top plus gap) lies at or above the scrolled top are fully
            // hidden above the clip and skipped.
            if (itemY + gap - initY <= 0) {
                continue;
            }

            // Rows starting below the visible height are skipped; together with the check above,
            // only rows touching the viewport are drawn.
            if (itemY - initY > listH) {
                continue;
            }

            boolean isShowBar = false;

            if (ItemList.getSelectIdx(itemListName) == i &&
                    choseMas_mainidx == 0) {
                isShowBar = true;
            }

            UtilAPI.drawBox(
                    5,
                    xStart, yStart + itemY - initY, listW, gap
                    );
            // All four reqRole arrays are indexed by the current label tab first and the row
            // second. Each must hold at least as many entries per tab as the item list has rows,
            // or this throws.
            String masName = reqRoleNames[choseMas_labelidx][i];
            String nationName = reqRoleCountryFlags[choseMas_labelidx][i];
            byte level = reqRoleLevels[choseMas_labelidx][i];
            // A stored sex of 0 shows the female text; any other value shows the male text.
            String sex = reqRoleSexs[choseMas_labelidx][i] == 0 ?
                         SentenceExtraction.getSentenceByTitle(222, "di_女", null) :
                         SentenceExtraction.getSentenceByTitle(221, "di_男", null);

            String str = "  " + sex + " (" + nationName + " " + level +
                         SentenceExtraction.getSentenceByTitle(1586, "di_级", null) +
                         ")";
            // 名处
            UtilAPI.drawStokeText(
                    masName,
                    xStart + 5,
                    yStart + itemY - initY + (30 - FontH) / 2,
                    8321219, 0, 0);
            // 详细
            UtilAPI.drawStokeText(
                    str,
                    xStart + 5 + BasePaint.getStringWidth(masName) + 5,
                    yStart + itemY - initY + (30 - FontH) / 2,
                    3381657, 0, 0);

            // The highlight box extends 2-3 px beyond the row on every side, so it is drawn after
            // the row box and text to sit on top.
            if (isShowBar) {
                UtilAPI.drawBox(3, xStart - 2,
                                yStart + itemY - 3 - initY, listW + 4, gap + 6);
            }
        }


        BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
    }


    // ********************************************************
    // Title 输入框
    public static void initFindKing() {
        String tpname = "findKing";
        String[] menu = new String[] {
                tpname + "_input", tpname + "_sure", tpname + "_return"};
        int btnW3 = UtilAPI.getButtonWidth(40);
        int cmdW2 = UIHandler.NewSUIMainBakPos[2] * 3 / 4;

        CommandList.destroy(tpname, true);
        Command.newCmd(menu[0], 11, -1, -1, "", cmdW2);
        Command.newCmd(menu[1],
                       40, 2570, 2570, "",
                       btnW3);
        Command.newCmd(menu[2],
                       40, 2547, 2547,
                       "", btnW3);
        // Buttons are placed only when newCmdGroup reports 0, which is taken to mean the group was
        // freshly created.
        if (CommandList.newCmdGroup(tpname) == 0) {
            CommandList.addGroupCmd(tpname, menu[0],
                                    UIHandler.NewSUIMainBakPos[0] + 10,
                                    UIHandler.NewSUIMainBakPos[4] + 50);
            CommandList.addGroupCmd(tpname, menu[1], UIHandler.NewSUIMainBakPos[0],
                                    UIHandler.NewBtnY);
            CommandList.addGroupCmd(tpname, menu[2],
                                    UIHandler.NewSUIMainBakPos[0] +
                                    UIHandler.NewSUIMainBakPos[2] - btnW3,
                                    UIHandler.NewBtnY);
        }

        clearFindResult();
    }

    public static int runFindKing() {
        if (UIHandler.runNewSUIReturn() == 0) {
            return 0;
        }
        String tpname = "findKing";
        String oldKingName = BaseInput.getText("findKing");
        // Only a non-empty text that differs from the cached name replaces it, so an empty read
        // never wipes a name already entered.
        if (!oldKingName.equals("") && !oldKingName.equals(fingKingName)) {
            fingKingName = oldKingName;
            UIHandler.isDrawAlph = true;
        }

        // On platform form 4 the input field stays on screen every frame and is shown inline;
        // other forms open it only when the input command is confirmed.
        if (BaseExt.getCurPatForm() == 4) {
            fingKingName = BaseInput.getText("findKing", fingKingName);
            BaseInput.showText(1, "findKing",
                               SentenceExtraction.getSentenceByTitle(1068,
                    "di_标题君主名字", null), fingKingName,
                               0, 0, 16, 0, false);
        }


        // This shortcut key jumps the selection to the confirm button (index 1). The next key
        // jumps to the last command, which is return. Clearing the state stops CommandList.run
        // from handling the same press again.
        if (BaseInput.isSingleKeyPressed(131072)) {
            UtilAPI.initButtonSelect();

            CommandList.setSelectIdx(tpname, 1);
            BaseInput.clearState();
        } else if (BaseInput.isSingleKeyPressed(262144)) {
            UtilAPI.initButtonSelect();

            CommandList.setSelectIdx(tpname, CommandList.getCmdNum(tpname) - 1);
            BaseInput.clearState();
        }

        // A result ending in "2" means the selected command was activated. Return value: 1
        // confirms the search, 0 leaves the screen, -1 stays.
        String rstStr = CommandList.run(tpname, 3);
        if (rstStr.endsWith("2")) {
            byte tpIdx = CommandList.getSelectIdx(tpname);

            if (tpIdx == 0) {
                if (BaseExt.getCurPatForm() != 4) {
                    BaseInput.showText("findKing",
                                       SentenceExtraction.getSentenceByTitle(1068,
                            "di_标题君主名字", null), fingKingName,
                                       0, 0, 16, 0, false);
                }
            } else if (tpIdx == 1) {
                return 1;
            } else if (tpIdx == 2) {
                // The command group is destroyed only on return; confirming keeps it so the caller
                // can still use the screen.
                CommandList.destroy(tpname, true);
                return 0;
            }
        }

        return -1;
    }

    public static String getFindKingName() {
        return fingKingName;
    }

    public static void drawFindKing() {
        UIHandler.drawNewSecondUI((short) 8852);

        CommandList.draw("findKing", true);

        UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1069, "di_标题输入君主", null),
                           UIHandler.NewSUIMainBakPos[0] + 10,
                           UIHandler.NewSUIMainBakPos[4] + 50 -
                           BasePaint.getFontHeight() - 10,
                           0, 3381657);
        String kingName = fingKingName;
        if (BaseExt.getCurPatForm() == 4) {
            // On form 4 the input-count suffix is added for display only; fingKingName itself
            // stays unchanged.
            kingName = kingName + valneRen.gameHD.UtilAPI.getInputCountDec();
        }
        if (!kingName.equals("")) {
            UtilAPI.drawStringInLine(kingName,
                                     UIHandler.NewSUIMainBakPos[0] + 10 + 10,
                                     UIHandler.NewSUIMainBakPos[4] + 50 +
                                     (UtilAPI.getButtonHeight(11) -
                                      BasePaint.getFontHeight()) / 2,
                                     UIHandler.NewSUIMainBakPos[2] * 3 / 4 - 20,
                                     16383799);
        }

    }

    // ********************************************************
    // 结拜
    public static void initTabBrother() {
        String itemList = "brother";
        String[] menu = new String[] {
                "bro_sendall", "bro_battle", "bro_mana", "bro_quit",
                "bro_wantbro", "bro_req", "bro_drenation"};

        int btnW3 = UtilAPI.getButtonWidth(22);
        int btnW4 = UtilAPI.getButtonWidth(48);
        int btnH4 = UtilAPI.getButtonHeight(48);

        CommandList.destroy(itemList, true);
        Command.newCmd(menu[0], 48, 3126, 3126,
                       "", btnW4);
        Command.newCmd(menu[1], 48, 3115, 3115,
                       "", btnW4);
        Command.newCmd(menu[2], 48, 2881, 2881,
                       "", btnW4);
        Command.newCmd(menu[3], 48, 3108, 3108,
                       "", btnW4);
        Command.newCmd(menu[5], 22, -1, -1, "", btnW3);
        Command.newCmd(menu[6], 22, 3680, 3680,
                       "结拜说明", btnW3);

        Command.newCmd(menu[4], 41, 3303, 3303,
                       "我要结拜",
                       UtilAPI.getButtonWidth(41));
        CommandList.newCmdGroup(itemList);

        // With no sworn brothers, only the request, description and "want to swear" buttons are
        // placed, and the list box fills the whole content height. Otherwise, three action buttons
        // are added in a row along the bottom, and the list box shrinks by their height plus 20.
        if (player_IDs == null || player_IDs.length == 0) {
            // 没结拜
            Bother_BOX_H = contentTabPos[3];
            // The vertical gap splits the top half of the box, minus two button heights, into
            // three equal spaces. Example: a box height of 300 and a button height of 40 give (150
            // - 80) / 3 = 23.
            int gap = (Bother_BOX_H / 2 - 2 * btnH4) / 3;
            UtilAPI.getNumW(5);
            CommandList.addGroupCmd(itemList, menu[5], (SCREEN_W - 10 - btnW3) / 2,
                                    mainTabPos[1] + gap + UtilAPI.getButtonHeight(4));
            CommandList.addGroupCmd(itemList, menu[6],
                                    (SCREEN_W - 10 - btnW3) / 2,
                                    mainTabPos[1] + 2 * gap +
                                    UtilAPI.getButtonHeight(4) +
                                    btnH4);

            CommandList.addGroupCmd(itemList, menu[4], boxBakPos[0] + 25,
                                    boxBakPos[1] + boxBakPos[3] - 15 -
                                    UtilAPI.getButtonHeight(40));
        } else {

            Bother_BOX_H = contentTabPos[3] - 20 - btnH4;
            // The gap spaces three buttons evenly across the width, with four gaps in total.
            // Example: width 300 and button width 80 give (300 - 240) / 4 = 15.
            int gap = (contentTabPos[2] - 3 * btnW4) / 4;
            CommandList.addGroupCmd(itemList, menu[0], contentTabPos[0] + gap,
                                    mainTabPos[1] + mainTabPos[3] - btnH4 - 5);
            CommandList.addGroupCmd(itemList, menu[2],
                                    contentTabPos[0] + gap * 2 + btnW4,
                                    mainTabPos[1] + mainTabPos[3] - btnH4 - 5);
            CommandList.addGroupCmd(itemList, menu[3],
                                    contentTabPos[0] + gap * 3 + 2 * btnW4,
                                    mainTabPos[1] + mainTabPos[3] - btnH4 - 5);
            CommandList.addGroupCmd(itemList, menu[4], boxBakPos[0] + 25,
                                    boxBakPos[1] + boxBakPos[3] - 15 -
                                    UtilAPI.getButtonHeight(40));

        }

        ItemList.destroy(itemList);
        short[] itemPos = {
                (short) (contentTabPos[0] + 5), contentTabPos[1],
                (short) (contentTabPos[2] - 30), (short) (Bother_BOX_H)};
        if (ItemList.newItemList(itemList, itemPos) == 0) {
            if (player_IDs != null) {
                // One 30-px row is added per sworn-brother id, so the row count always matches
                // player_IDs.length.
                for (int i = 0; i < player_IDs.length; i++) {
                    ItemList.addItem(itemList, 30);
                }
            }
        }

        // Focus starts on the command buttons (1); 0 means the list has focus.
        brother_mainidx = 1;
    }


    public static int runTabBrother() {
        final String itemListName = "brother";

        // On the command bar, the key with code 2 on the last command leaves the tab (returns 1).
        // The key with code 1 on the first command moves focus into the list.
        if (brother_mainidx == 1 && mainMenuIdx == 0) {
            byte oldCmdIdx = CommandList.getSelectIdx(itemListName);
            if (BaseInput.isSingleKeyPressed(2) &&
                oldCmdIdx == CommandList.getCmdNum(itemListName) - 1) {
                BaseInput.clearState();
                return 1;
            } else if (BaseInput.isSingleKeyPressed(1) &&
                       oldCmdIdx == 0) {
                brother_mainidx = 0;
                BaseInput.clearState();
            }
        }

        if (BaseInput.isSingleKeyPressed(131072)) {
            // 更换选项状态
            brotherCmdNm = "bro_wantbro";
            // Index 4 is chosen when brothers exist; with none, only three commands were added, so
            // index 2 is used instead. In that case -1 is returned before the commands run this
            // frame.
            CommandList.setSelectIdx(itemListName, 4);
            if (player_IDs == null || player_IDs.length == 0) {
                CommandList.setSelectIdx(itemListName, 2);
            }
            UtilAPI.initButtonSelect();
            BaseInput.clearState();
            brother_mainidx = 1;
            mainMenuIdx = 0;
            if (player_IDs == null || player_IDs.length == 0) {
                return -1;
            }
        }

        // Passing 3 lets the focused widget take input; 2 is used for the widget without focus.
        byte runAlph = 2;
        if (brother_mainidx == 1 && mainMenuIdx == 0) {
            runAlph = 3;
        }
        String cmdRst = CommandList.run(itemListName, runAlph);
        if (cmdRst.endsWith("2")) {
            // The trailing status digit is stripped to recover the command name compared in
            // choosedTabBrother.
            brotherCmdNm = cmdRst.substring(0,
                                            cmdRst.length() - 1);
            choosedTabBrother();
        } else if (cmdRst.endsWith("1")) {

            brotherCmdNm = cmdRst.substring(0,
                                            cmdRst.length() - 1);
            return 0;
        }

        int itemIdx = ItemList.runItemList(itemListName,
                                           (mainMenuIdx == 0 &&
                                            brother_mainidx == 0) ? 3 :
                                           2);
        // If the list has no rows, or the list reports an index one past the last row, focus is
        // sent back to the commands.
        if (ItemList.getItemNum(itemListName) <= 0 && brother_mainidx == 0 &&
            mainMenuIdx == 0) {
            brother_mainidx = 1;
        }
        else if (itemIdx == ItemList.getItemNum(itemListName) &&
                 brother_mainidx == 0 && mainMenuIdx == 0) {
            brother_mainidx = 1;
            BaseInput.clearState();
        } else if (itemIdx <= -100) {
            brother_mainidx = 0;
            return 0;
        } else if (itemIdx >= 10000) {
            choosedTabBrother();
        }

        if (isReqBrother) {
            UtilAPI.showHourGlass();
        }
        return -1;
    }

    public static void choosedTabBrother() {
        // With list focus, mode 8 opens the selected brother; each button maps to its own
        // initBrother mode, and the request button reuses the manage mode, 4.
        if (brother_mainidx == 0) {
            initBrother(8);
            status = 6;
        } else if (brother_mainidx == 1) {
            String[] menu = new String[] {
                    "bro_sendall", "bro_battle", "bro_mana", "bro_quit",
                    "bro_wantbro", "bro_req", "bro_drenation"};
            if (brotherCmdNm.equals(menu[0])) {
                initBrother(0);
                status = 6;
            } else if (brotherCmdNm.equals(menu[1])) {
                UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(68,
                        "di_提示未开放", null));
            } else if (brotherCmdNm.equals(menu[2])) {
                isShowBrotherUpdateGuide = false;
                initBrother(4);
                status = 6;
            } else if (brotherCmdNm.equals(menu[3])) {
                initBrother(6);
                status = 6;
            } else if (brotherCmdNm.equals(menu[4])) {
                initBrother(10);
                status = 6;
            } else if (brotherCmdNm.equals(menu[5])) {
                isShowBrotherUpdateGuide = false;
                initBrother(4);
                status = 6;
            } else if (brotherCmdNm.equals(menu[6])) {
                // 结拜说明
                UIHandler.isDrawAlph = true;
                // The description needs DrenationInfo slot 7. If it has not arrived yet, a request
                // is sent and the screen stays; choosing the command again after the data arrives
                // opens mode 13.
                if (UIHandler.DrenationInfo == null || UIHandler.DrenationInfo[7] == null) {
                    UtilAPI.initComConnectTip(SentenceExtraction.
                                              getSentenceByTitle(53,
                            "di_联网数据请求", null));
                    UIHandler.reqDrenationInfo((byte)7);

                } else {
                    status = 6;
                    initBrother(13);
                }
            }
        }
    }

}
