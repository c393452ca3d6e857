/*
 * Drives an in-game help screen as a small state machine: init sets up the main menu, the caller
 * then calls run each frame for input and draw for painting, and status picks which sub-screen
 * both of them dispatch to. Help content is a tree that loadMM reads into parallel arrays sharing
 * one index, where each entry names its parent in lastCont; getNextContIds lists the children of
 * an id and getIdx maps an id to its array index. The four top buttons list the children of ids 1
 * to 4. Choosing a list entry either descends one level or opens its text in a scrolling panel,
 * and the return button climbs back to the parent. run returns 0 when the caller should leave the
 * help screen and -1 otherwise.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;

import valneRen.GameDef;
import valneRen.PageMain;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.ItemList;

public class MMhelp {
    static int SCREEN_W = BaseUtil.getScreenW();
    static int SCREEN_H = BaseUtil.getScreenH();
    static final int FONT_H = BasePaint.getFontHeight();
    static int BOX_W = 0;
    static int BOX_H = 0;
    /**
     * Horizontal gap scaled to the screen width; for example a 480-pixel-wide screen gives 5 * 480
     * / 240 = 10.
     */
    static int GAP_X = 5 * SCREEN_W / 240;
    static int BW;
    static int BH;
    /**
     * Current sub-screen, holding one of the status_ constants; run and draw both branch on it.
     */
    static byte status;
    static final byte status_mainmenu;
    static final byte status_secondMenu;
    static final byte status_htext;
    static final byte status_question;
    static final byte status_clientupdate;
    /**
     * Chooses how drawSecondMenu gets its title: 0 takes a resource id from MMhelpTip, 1 takes the
     * text of the listed node itself.
     */
    static int MMhelpPath;
    /**
     * Id of the node whose children the second menu currently lists; the return button navigates
     * to this node's parent.
     */
    public static short firstContId;
    /**
     * Child ids shown in the second menu, in file order; item i of the "secondmenu" list displays
     * the entry for secondContId[i].
     */
    public static short[] secondContId;
    /**
     * Focus in the second menu: 0 means the item list has focus, 1 means the return button has
     * focus.
     */
    public static short second_mainidx;
    public static short[] MMhelpTip;
    /**
     * Set when the chosen entry has exactly one child, so that the child's type decides whether
     * its text panel opens.
     */
    static boolean isNextCon;
    /**
     * Focus in the text panel: 0 scrolls the info panel, 1 puts focus on the return button.
     */
    static byte illu_maindix;
    static short show_id;
    /**
     * Help questions split into pages of 20 lines by loadQuestion and handed to
     * Login.initUserTreaty.
     */
    public static String[] question;
    /**
     * Parallel arrays filled by loadMM; index i of each one describes the same entry, and
     * lastCont[i] holds the id of that entry's parent.
     */
    static short[] contID;
    static byte[] contType;
    static short[] lastCont;
    static String[] content;
    static short[] upCont;
    static short[] downCont;
    final static int[] topMenuId;
    final static int[] tipMenuId;
    static String resHttpUrl;

    /**
     * Screen size is read again here so that the layout follows the current screen rather than the
     * values captured at class load.
     */
    public static void init() {
        SCREEN_W = BaseUtil.getScreenW();
        SCREEN_H = BaseUtil.getScreenH();
        initMainMenu();
        status = MMhelp.status_mainmenu;
        UIHandler.fillAlphaRect(1714690, 80, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
        UIHandler.setSecondUIIsAlpha(true);
    }

    /**
     * Compares the server version with the local one. When a newer version exists, it shows a tip
     * with an update command and a return command; otherwise it shows a single-button notice.
     * Either way run then waits in status_clientupdate for the player's answer.
     */
    public static void initUpdate() {
        if (GameDef.getHttpVersion() > GameDef.getVersion()) {
            final String[] tipCmdId = { "update", UtilAPI.tipCommandReturn };
            final short[] titleId = { 3295, 2547 };
            final String[] titleText = { "\u7248\u672c\u66f4\u65b0", "\u8fd4\u56de" };
            UtilAPI.initTip(SentenceExtraction.getSentenceByTitle(1515, "re_\u63d0\u793a\u66f4\u6700\u65b0\u7248", new String[][] { { "\u5f53\u524d\u7248\u672c", GameDef.getFullVersion() }, { "\u6700\u65b0\u7248\u672c", GameDef.getHttpVersion() + "" } }), tipCmdId, titleId, titleText, 0);
        }
        else {
            UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(2046, "re_\u63d0\u793a\u5f53\u524d\u7248\u672c\u4e0d\u66f4\u65b0", new String[][] { { "\u5f53\u524d\u7248\u672c", GameDef.getFullVersion() } }), 1);
        }
        MMhelp.status = MMhelp.status_clientupdate;
    }

    /**
     * Only one branch runs per frame. An active tip takes all input until it reports a result of 0
     * or more, and only then do the sub-screens get input again. Leaving the second menu or the
     * questions screen rebuilds the main menu, because that menu's command group is destroyed when
     * the second menu is built.
     */
    public static int run() {
        if (UtilAPI.isTip()) {
            if (UtilAPI.runComTip() >= 0) {
                UtilAPI.setIsTip(false);
            }
        }
        else if (MMhelp.status == MMhelp.status_mainmenu) {
            if (runMainMenu() == 0) {
                destroy();
                return 0;
            }
        }
        else if (MMhelp.status == MMhelp.status_secondMenu) {
            if (runSecondMenu() == 0) {
                MMhelp.status = MMhelp.status_mainmenu;
                initMainMenu();
            }
        }
        else if (MMhelp.status == MMhelp.status_htext) {
            // Closing the text panel goes back to the list it was opened from; secondContId is
            // unchanged, so that list is still valid.
            if (runIllu() == 0) {
                MMhelp.status = MMhelp.status_secondMenu;
                return -1;
            }
            return -1;
        }
        else if (MMhelp.status == MMhelp.status_question) {
            if (Login.runUserTreaty() == 0) {
                MMhelp.status = MMhelp.status_mainmenu;
                initMainMenu();
            }
        }
        else if (MMhelp.status == MMhelp.status_clientupdate) {
            final String cmd;
            // Every answer from the update tip ends the help screen; "update" first asks the login
            // module for the client update address.
            if ((cmd = UtilAPI.getNormalTipCmd(UtilAPI.runComTip())).equals("update")) {
                Login.reqClientUpdateAdr();
                return 0;
            }
            if (cmd.equals(UtilAPI.tipCommandSure)) {
                return 0;
            }
            if (cmd.equals(UtilAPI.tipCommandReturn)) {
                return 0;
            }
        }
        return -1;
    }

    /**
     * The tip is painted last so that it sits on top of whichever sub-screen is drawn.
     */
    public static void draw() {
        if (MMhelp.status == MMhelp.status_mainmenu) {
            drawMainMenu();
        }
        else if (MMhelp.status == MMhelp.status_secondMenu) {
            drawSecondMenu();
        }
        else if (MMhelp.status == MMhelp.status_htext) {
            drawIllu();
        }
        else if (MMhelp.status == MMhelp.status_question) {
            Login.drawUserTreaty((short)10511);
        }
        else if (MMhelp.status == MMhelp.status_clientupdate) {
            UtilAPI.drawComTip();
        }
        if (UtilAPI.isTip()) {
            UtilAPI.drawComTip();
        }
    }

    /**
     * Releases the shared command and list registries; run calls it when the main menu closes the
     * help screen.
     */
    public static void destroy() {
        ItemList.destroy();
        CommandList.destroy();
        Command.destroy();
    }

    /**
     * Builds the "maimenu" group: four wide buttons stacked in the middle of the panel, plus a
     * bottom row with customer service on the left, common questions centred and return flush
     * right. Group selection indexes follow the order of addGroupCmd calls, and runMainMenu
     * depends on that order.
     */
    public static void initMainMenu() {
        MMhelp.BOX_W = UtilAPI.ComSecondUI_W;
        MMhelp.BOX_H = UtilAPI.ComSecondUI_H;
        final int cmd_h = UtilAPI.getButtonHeight(22);
        // vertical gap that spreads the four big buttons evenly over the panel
        final int gap = (UIHandler.NewSUIMainBakPos[5] - cmd_h * 4) / 5;
        final int cmd_w = UtilAPI.getButtonWidth(22);
        final String mainmenu = "maimenu";
        final String[] cmdId = { "maimenu_kaituo", "maimenu_qianjun", "maimenu_qingchou", "mainmenu_growUpGudie", "maimenu_kefu", "maimenu_wenti", "maimenu_return" };
        CommandList.destroy(mainmenu, true);
        Command.newCmd(cmdId[0], 22, 3262, 3262, "\u5f00\u62d3\u7586\u571f \u8e0f\u4e0a\u5e1d\u738b\u5f81\u7a0b", cmd_w);
        Command.newCmd(cmdId[1], 22, 3266, 3266, "\u5343\u519b\u4e07\u9a6c \u5f81\u4f10\u56db\u65b9\u8bf8\u4faf", cmd_w);
        Command.newCmd(cmdId[2], 22, 3267, 3267, "\u60c5\u4ec7\u4e49\u6068 \u7ed3\u8bc6\u5929\u4e0b\u82f1\u96c4", cmd_w);
        Command.newCmd(cmdId[3], 22, 3795, 3795, "\u6210\u957f\u6307\u5f15", cmd_w);
        Command.newCmd(cmdId[4], 41, 3264, 3264, "\u8054\u7cfb\u5ba2\u670d", UtilAPI.getButtonWidth(41));
        Command.newCmd(cmdId[5], 41, 3249, 3249, "\u5e38\u89c1\u95ee\u9898", UtilAPI.getButtonWidth(41));
        Command.newCmd(cmdId[6], 40, 2547, 2547, "\u8fd4\u56de", UtilAPI.getButtonWidth(40));
        if (CommandList.newCmdGroup(mainmenu) == 0) {
            final int cmd_x = (MMhelp.SCREEN_W - cmd_w) / 2;
            // Example: with a panel height of 300 and a button height of 40, the gap is (300 -
            // 160) / 5 = 28, so the buttons start 28, 96, 164 and 232 pixels below the panel top
            // and leave 28 pixels below the last one.
            final int cmd_y = UIHandler.NewSUIMainBakPos[4] + gap;
            CommandList.addGroupCmd(mainmenu, cmdId[0], cmd_x, cmd_y);
            CommandList.addGroupCmd(mainmenu, cmdId[1], cmd_x, cmd_y + gap + cmd_h);
            CommandList.addGroupCmd(mainmenu, cmdId[2], cmd_x, cmd_y + 2 * (gap + cmd_h));
            CommandList.addGroupCmd(mainmenu, cmdId[3], cmd_x, cmd_y + 3 * (gap + cmd_h));
            CommandList.addGroupCmd(mainmenu, cmdId[4], UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
            CommandList.addGroupCmd(mainmenu, cmdId[5], UIHandler.NewSUIMainBakPos[0] + (UIHandler.NewSUIMainBakPos[2] - UtilAPI.getButtonWidth(41)) / 2, UIHandler.NewBtnY);
            CommandList.addGroupCmd(mainmenu, cmdId[6], UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - UtilAPI.getButtonWidth(40), UIHandler.NewBtnY);
        }
    }

    /**
     * Returns 0 to leave help, either when the shared return handler fires or when return (index
     * 6) is confirmed. Indexes 0 to 3 open the matching top node, 4 switches the page to messages
     * on tab 5, and 5 opens the questions.
     */
    public static int runMainMenu() {
        if (UIHandler.runNewSUIReturn() == 0) {
            return 0;
        }
        final String mainmenu = "maimenu";
        // This key jumps the selection straight to the last command, which is return; clearing the
        // state stops the same press from being handled again by CommandList.run.
        if (BaseInput.isSingleKeyPressed(262144)) {
            UtilAPI.initButtonSelect();
            CommandList.setSelectIdx(mainmenu, CommandList.getCmdNum(mainmenu) - 1);
            BaseInput.clearState();
        }
        // A command result that ends in "2" is treated as a confirmed choice.
        if (CommandList.run(mainmenu, 3).endsWith("2")) {
            int strutDx;
            if ((strutDx = CommandList.getSelectIdx(mainmenu)) >= 0 && strutDx <= 3) {
                setMMhelpPath(0);
                // topMenuId maps button index 0 to 3 to node ids 1 to 4.
                initSecondMenuData((short)MMhelp.topMenuId[strutDx]);
                MMhelp.status = MMhelp.status_secondMenu;
                initSecondMenu();
            }
            else if (strutDx == 4) {
                PageMain.setStatus(PageMain.STATUS_MESSAGE);
                MessageManage.init();
                MessageManage.setSelectTab(5);
            }
            else if (strutDx == 5) {
                Login.initUserTreaty(MMhelp.question);
                MMhelp.status = MMhelp.status_question;
            }
            else if (strutDx == 6) {
                CommandList.destroy(mainmenu, true);
                return 0;
            }
        }
        return -1;
    }

    public static void drawMainMenu() {
        UIHandler.drawNewSecondUI((short)10542);
        final String mainmenu = "maimenu";
        UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
        CommandList.draw(mainmenu, true, true);
    }

    static void setMMhelpPath(final int MMHelppath) {
        MMhelp.MMhelpPath = MMHelppath;
    }

    /**
     * Points firstContId at tipId and lists its children; an id with no children yields an empty
     * list, which drawSecondMenu shows as an empty-list message.
     */
    public static void initSecondMenuData(final short tipId) {
        final short[] contID = getNextContIds(tipId);
        if (contID != null && contID.length > 0) {
            MMhelp.secondContId = contID;
        }
        else if (contID.length == 0) {
            MMhelp.secondContId = contID;
        }
        MMhelp.firstContId = tipId;
        initSecondMenu();
    }

    /**
     * Rebuilds the return button and an item list with one 30-pixel row per entry in secondContId,
     * then gives focus to the list. The list is 20 pixels narrower than the box to leave room for
     * its scroll bar.
     */
    public static void initSecondMenu() {
        final String secondmenu = "secondmenu";
        final String[] secondcmd = { "secondmenu_return" };
        MMhelp.BOX_W = UIHandler.NewSUIMainBakPos[2] - 10;
        MMhelp.BOX_H = UIHandler.NewSUIMainBakPos[5] - 10;
        CommandList.destroy(secondmenu, true);
        Command.newCmd(secondcmd[0], 40, 2547, 2547, "", UtilAPI.getButtonWidth(40));
        if (CommandList.newCmdGroup(secondmenu) == 0) {
            CommandList.addGroupCmd(secondmenu, secondcmd[0], UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - UtilAPI.getButtonWidth(40), UIHandler.NewBtnY);
        }
        ItemList.destroy(secondmenu);
        if (ItemList.newItemList(secondmenu, new short[] { (short)(UIHandler.NewSUIMainBakPos[0] + 5), (short)(UIHandler.NewSUIMainBakPos[4] + 5), (short)(UIHandler.NewSUIMainBakPos[2] - 10 - 20), (short)(UIHandler.NewSUIMainBakPos[5] - 10) }) == 0 && MMhelp.secondContId != null) {
            for (int i = 0; i < MMhelp.secondContId.length; ++i) {
                ItemList.addItem(secondmenu, 30);
            }
        }
        MMhelp.second_mainidx = 0;
    }

    /**
     * Handles focus movement between the list and the return button, then acts on a confirmation.
     * Returns 0 only when the shared return handler fires or when return is pressed at a top-level
     * node, in which case run goes back to the main menu.
     */
    public static int runSecondMenu() {
        if (UIHandler.runNewSUIReturn() == 0) {
            return 0;
        }
        final String secondmenu = "secondmenu";
        boolean cmdRes = false;
        final int btnSelectRes = UtilAPI.runButtonSelect();
        if (btnSelectRes == 0) {
            // The key check with code 1 moves focus from the return button back to the list.
            if (MMhelp.second_mainidx == 1 && CommandList.getSelectIdx(secondmenu) == 0 && BaseInput.isSingleKeyPressed(1)) {
                MMhelp.second_mainidx = 0;
                BaseInput.clearState();
            }
            if (BaseInput.isSingleKeyPressed(262144)) {
                MMhelp.second_mainidx = 1;
                UtilAPI.initButtonSelect();
                BaseInput.clearState();
                return -1;
            }
            final String isCmdKey;
            if ((isCmdKey = CommandList.run(secondmenu, (MMhelp.second_mainidx == 1) ? 3 : 2)).endsWith("2")) {
                cmdRes = true;
                BaseInput.clearState();
            }
            else if (isCmdKey.endsWith("1")) {
                MMhelp.second_mainidx = 1;
                return -1;
            }
            if (ItemList.getItemNum(secondmenu) > 0 || MMhelp.second_mainidx != 0) {
                int getItemList;
                // When the list reports an index equal to the item count while it has focus, the
                // cursor has moved past the last item, so focus passes to the return button.
                // Results of -100 or below give the list focus, and results of 10000 or above also
                // confirm the entry.
                if ((getItemList = ItemList.runItemList(secondmenu, (MMhelp.second_mainidx == 0) ? 3 : 2)) == ItemList.getItemNum(secondmenu) && MMhelp.second_mainidx == 0) {
                    MMhelp.second_mainidx = 1;
                    BaseInput.clearState();
                }
                else if (getItemList <= -100) {
                    MMhelp.second_mainidx = 0;
                }
                else if (getItemList >= 10000) {
                    MMhelp.second_mainidx = 0;
                    cmdRes = true;
                }
            }
            else {
                // An empty list cannot hold focus, so focus goes to the return button.
                MMhelp.second_mainidx = 1;
            }
        }
        if (btnSelectRes == 2 || cmdRes) {
            if (MMhelp.second_mainidx == 0) {
                final int selectIdx;
                final int contentId = getIdx(MMhelp.secondContId[selectIdx = ItemList.getSelectIdx(secondmenu)]);
                MMhelp.isNextCon = (getNextContIds(MMhelp.secondContId[selectIdx]).length == 1);
                // Example: if the entry has a single child of type 100, that child's text opens;
                // if it has several children, it opens only when its own type is 3. Otherwise the
                // code descends and lists the entry's children.
                if (MMhelp.isNextCon ? (MMhelp.contType[getIdx(getNextContIds(MMhelp.secondContId[selectIdx])[0])] == 100) : (MMhelp.contType[contentId] == 3)) {
                    final short[] nextContIds;
                    if ((nextContIds = getNextContIds(MMhelp.secondContId[selectIdx])) != null && nextContIds.length > 0) {
                        initIllu(nextContIds[0]);
                        MMhelp.status = MMhelp.status_htext;
                    }
                }
                else {
                    setMMhelpPath(1);
                    initSecondMenuData(MMhelp.secondContId[selectIdx]);
                }
            }
            else if (MMhelp.second_mainidx == 1) {
                final int contentId2;
                // Going back stops at an unknown node or a node of type 1 and leaves the second
                // menu; otherwise it lists the parent's children. The title path is set to 0 when
                // that parent is one of the top ids.
                if ((contentId2 = getIdx(MMhelp.firstContId)) == -1 || MMhelp.contType[contentId2] == 1) {
                    return 0;
                }
                setMMhelpPath(BaseMath.isContains(MMhelp.lastCont[contentId2], MMhelp.topMenuId) >= 0 ? 0 : 1);
                initSecondMenuData(MMhelp.lastCont[contentId2]);
            }
        }
        return -1;
    }

    public static void drawSecondMenu() {
        BaseMath.isContains(MMhelp.firstContId, MMhelp.topMenuId);
        if (MMhelp.MMhelpPath == 0) {
            // Top ids run from 1 to 4, so firstContId - 1 selects the matching title resource in
            // MMhelpTip.
            UIHandler.drawNewSecondUI(MMhelp.MMhelpTip[MMhelp.firstContId - 1]);
        }
        else if (MMhelp.MMhelpPath == 1) {
            UIHandler.drawNewSecondUI(MMhelp.content[getIdx(MMhelp.firstContId)]);
        }
        final String mainmenu = "secondmenu";
        CommandList.draw(mainmenu, MMhelp.second_mainidx == 1, true);
        final int[] tagPageInfo;
        final int listX = (tagPageInfo = ItemList.getPosInfo(mainmenu))[0];
        final int listY = tagPageInfo[1];
        final int listW = tagPageInfo[2];
        final int listH = tagPageInfo[3];
        if (ItemList.getItemNum(mainmenu) <= 0) {
            UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
            UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5, "di_\u5217\u8868\u4e3a\u7a7a", null), listX + 5, listY + 10, 8321219, 0, 0);
        }
        else {
            // If drawScroll reports no scroll bar, the rows take back the 20 pixels that were
            // reserved for it.
            final int itemW = listW + (ItemList.drawScroll(mainmenu, listX + listW, listY, listH) ? 0 : 20);
            final int itemH = tagPageInfo[5] / ItemList.getItemNum(mainmenu) - 3;
            final int scrolly = tagPageInfo[4];
            final int[] getClip = BasePaint.getClip();
            // The clip keeps partly scrolled rows inside the list area; the previous clip is saved
            // so it can be restored after the loop.
            BasePaint.setClip(listX, listY, itemW, listH);
            for (int i = 0; i < ItemList.getItemNum(mainmenu); ++i) {
                final int itemy = ItemList.getItemPos(mainmenu, i);
                // Rows entirely above or below the visible window are skipped; positions are
                // list-relative and shifted by the scroll offset.
                if (itemy + itemH - scrolly > 0 && itemy - scrolly <= listH) {
                    final boolean isSel = ItemList.getSelectIdx(mainmenu) == i && MMhelp.second_mainidx == 0;
                    UtilAPI.drawBox(5, listX, listY + itemy - scrolly, itemW, itemH);
                    final int itemTextY = listY - scrolly + itemy;
                    final int contentId = getIdx(MMhelp.secondContId[i]);
                    // Text is centred in the 30-pixel row; for example a 16-pixel font gets (30 -
                    // 16) / 2 = 7 pixels of top margin.
                    UtilAPI.drawStringInLine(MMhelp.content[contentId], listX + 5, itemTextY + (30 - MMhelp.FONT_H) / 2, itemW - 10, 8321219);
                    if (isSel) {
                        // The highlight is drawn only while the list has focus, 3 pixels larger
                        // than the row on every side.
                        UtilAPI.drawBox(3, listX - 3, listY + itemy - 3 - scrolly, itemW + 6, itemH + 6);
                    }
                }
            }
            BasePaint.setClip(getClip[0], getClip[1], getClip[2], getClip[3]);
        }
    }

    /**
     * Lays out hypertext for the entry contentId in a scrolling info panel. The panel height
     * starts as the measured text height plus one font line, and drawIllu corrects it once the
     * text has really been drawn. Focus starts on the return button.
     */
    public static void initIllu(final short contentId) {
        MMhelp.show_id = contentId;
        final int contentdx = getIdx(MMhelp.show_id);
        MMhelp.BOX_W = UIHandler.NewSUIMainBakPos[2] - 10;
        MMhelp.BOX_H = UIHandler.NewSUIMainBakPos[5] - 10;
        UtilAPI.initHyperText(MMhelp.content[contentdx]);
        InfoPanel.destroy("illu");
        short[] infopos;
        final int infoH = UtilAPI.getStringInRectHeight(MMhelp.content[contentdx], (infopos = new short[] { (short)(UIHandler.NewSUIMainBakPos[0] + 5), (short)(UIHandler.NewSUIMainBakPos[4] + 5), (short)(UIHandler.NewSUIMainBakPos[2] - 10 - 20), (short)(UIHandler.NewSUIMainBakPos[5] - 10) })[2]) + MMhelp.FONT_H;
        InfoPanel.newInfoPanel("illu", infopos);
        InfoPanel.setSize("illu", infopos[2], infoH);
        CommandList.destroy("illu", true);
        if (CommandList.newCmdGroup("illu") == 0) {
            Command.newCmd("illureturn", 40, 2547, 2547, "", UtilAPI.getButtonWidth(40));
            CommandList.addGroupCmd("illu", "illureturn", UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - UtilAPI.getButtonWidth(40), UIHandler.NewBtnY);
        }
        MMhelp.illu_maindix = 1;
    }

    public static int runIllu() {
        if (UIHandler.runNewSUIReturn() == 0) {
            return 0;
        }
        final String illu = "illu";
        int getIlluR;
        // Focus moves to the return button when the panel reports result 2, or when the visible
        // height already covers the content height, since there is then nothing to scroll.
        if ((getIlluR = InfoPanel.run(illu, (MMhelp.illu_maindix == 0) ? 3 : 2)) == 2 || InfoPanel.getPosInfo(illu)[3] >= InfoPanel.getPosInfo(illu)[7]) {
            MMhelp.illu_maindix = 1;
            if (getIlluR == 2) {
                BaseInput.clearState();
            }
        }
        // The key check with code 1 hands focus from the button to the panel so that the text can
        // scroll.
        if (BaseInput.isSingleKeyPressed(1) && MMhelp.illu_maindix == 1) {
            MMhelp.illu_maindix = 0;
            BaseInput.clearState();
        }
        if (BaseInput.isSingleKeyPressed(262144)) {
            UtilAPI.initButtonSelect();
            CommandList.setSelectIdx(illu, CommandList.getCmdNum(illu) - 1);
            BaseInput.clearState();
        }
        if (CommandList.run(illu, (MMhelp.illu_maindix == 1) ? 3 : 2).endsWith("2")) {
            return 0;
        }
        return -1;
    }

    public static void drawIllu() {
        // The title is the text of the shown entry's parent, that is, the entry that was chosen in
        // the list.
        final short fatherId = MMhelp.lastCont[getIdx(MMhelp.show_id)];
        UIHandler.drawNewSecondUI(MMhelp.content[getIdx(fatherId)]);
        CommandList.draw("illu", MMhelp.illu_maindix == 1, false);
        final short[] getPoscod = InfoPanel.getPosInfo("illu");
        final short stox = getPoscod[0];
        final short stoy = getPoscod[1];
        final short stow = getPoscod[2];
        final short stoh = getPoscod[3];
        final short scrolly = getPoscod[5];
        UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
        final String illu = "illu";
        final int scroll = InfoPanel.drawScroll(illu, stox + stow, stoy + 5, stoh - 10) ? 0 : 20;
        // Returns the y coordinate where the text ended, which is used below to size the panel.
        final int strtYEnd = UtilAPI.drawHyperText(getPoscod[0] + 25, getPoscod[1] + 5 - scrolly, getPoscod[0] + 5, getPoscod[1] + 5, stow + scroll - 10, getPoscod[3] - 10);
        // Keeps the panel's content height equal to the rendered text height plus one font line,
        // so that scrolling stops at the real end of the text.
        if (strtYEnd != InfoPanel.getPosInfo(illu)[7]) {
            InfoPanel.setSize(illu, getPoscod[2], strtYEnd + BasePaint.getFontHeight());
        }
    }

    /**
     * Two passes over lastCont: the first counts the children of contID and the second copies
     * their ids in file order into an array of exactly that size. Returns null before loadMM has
     * run, and an empty array when there are no children.
     */
    public static short[] getNextContIds(final short contID) {
        short[] getids = null;
        if (MMhelp.contID != null) {
            int num = 0;
            for (int i = 0; i < MMhelp.contID.length; ++i) {
                if (MMhelp.lastCont[i] == contID) {
                    ++num;
                }
            }
            getids = new short[num];
            if (num > 0) {
                int num2 = 0;
                for (int j = 0; j < MMhelp.contID.length; ++j) {
                    if (MMhelp.lastCont[j] == contID) {
                        getids[num2] = MMhelp.contID[j];
                        ++num2;
                    }
                }
            }
        }
        return getids;
    }

    /**
     * Linear search that returns the index of the first entry with this id, or -1 when the id is
     * absent or no data is loaded.
     */
    public static int getIdx(final short contId) {
        int idx = -1;
        if (MMhelp.contID != null) {
            for (int i = 0; i < MMhelp.contID.length; ++i) {
                if (MMhelp.contID[i] == contId) {
                    idx = i;
                    break;
                }
            }
        }
        return idx;
    }

    /**
     * Reads a count and then that many records, each laid out as id short, type byte, parent
     * short, UTF text, and two more shorts. Reads happen in exactly this order, so the file must
     * match this layout field for field.
     */
    public static void loadMM(final String mmFilePath) {
        final short num = BaseIO.readShort(mmFilePath);
        MMhelp.contID = new short[num];
        MMhelp.contType = new byte[num];
        MMhelp.lastCont = new short[num];
        MMhelp.content = new String[num];
        MMhelp.upCont = new short[num];
        MMhelp.downCont = new short[num];
        for (int i = 0; i < num; ++i) {
            MMhelp.contID[i] = BaseIO.readShort(mmFilePath);
            MMhelp.contType[i] = BaseIO.readByte(mmFilePath);
            MMhelp.lastCont[i] = BaseIO.readShort(mmFilePath);
            MMhelp.content[i] = BaseIO.readUTF(mmFilePath);
            MMhelp.upCont[i] = BaseIO.readShort(mmFilePath);
            MMhelp.downCont[i] = BaseIO.readShort(mmFilePath);
        }
    }

    public static void loadQuestion(final String path) {
        final String text2 = BaseUtil.toString(BaseIO.dis2ByteArray(path));
        final String[] strarr = ExtAPI.split(text2, "\n");
        // the lines are grouped into pages of 20
        int qsize = 0;
        if (strarr != null && strarr.length > 1) {
            // Page count rounds up; for example 45 lines give 45 / 20 + 1 = 3 pages. A text of
            // zero or one line gives no pages at all.
            qsize = strarr.length / 20 + ((strarr.length % 20 == 0) ? 0 : 1);
        }
        MMhelp.question = new String[qsize];
        for (int i = 0; i < qsize; ++i) {
            int forsize = 20;
            // Only the last page can be short; with 45 lines it holds 45 % 20 = 5 lines.
            if (i == qsize - 1 && strarr.length % 20 != 0) {
                forsize = strarr.length % 20;
            }
            for (int j = 0; j < forsize; ++j) {
                if (j == 0) {
                    // Each page starts with its first line and appends every later line, each
                    // ending in a newline.
                    MMhelp.question[i] = strarr[i * 20 + j] + "\n";
                }
                else {
                    final String[] question = MMhelp.question;
                    final int n = i;
                    question[n] = question[n] + strarr[i * 20 + j] + "\n";
                }
            }
        }
    }

    static {
        BW = UIHandler.OBW;
        BH = UIHandler.OBH;
        // The status values are distinct so that run and draw can branch on them; runMainMenu
        // stores status_mainmenu as its starting value.
        status_mainmenu = 0;
        status_secondMenu = 2;
        status_htext = 3;
        status_question = 4;
        status_clientupdate = 5;
        // Title resources for the four top nodes, indexed by node id minus one in drawSecondMenu.
        MMhelpTip = new short[] { 10508, 10509, 10510, 10512 };
        MMhelp.question = null;
        // Ids of the top-level help nodes, in the order of the main menu buttons.
        topMenuId = new int[] { 1, 2, 3, 4 };
        tipMenuId = new int[] { 0, 1, 2, 3 };
    }
    
}
