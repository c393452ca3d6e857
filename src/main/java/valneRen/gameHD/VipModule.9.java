package valneRen.gameHD;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.SentenceExtraction;
import valneRen.game.UIHandler;
import valneRen.game.comUI.ItemList;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;

public class VipModule {

    static int BH = valneRen.game.UtilAPI.getButtonHeight(40);
    static int BW = valneRen.game.UtilAPI.getButtonWidth(40);
    public static int tempopenid = 0;
    static short[] VIPBTNICON = {1020, 1021, 1022, 1024, 1023, 2566, 8846, 2547, 2570, 2572, 1053};

    private static byte[] autoHitbanditSet_ids;
    private static String[] autoHitbanditSet_decs;
    private static boolean[] lianhunAtt_SelectInfos;
    private static byte autoHitbanditSet_mailSetId;
    private static String autoHitbanditSet_mailSetDec;
    private static boolean autoHitbanditSet_mailSetInfo;
    private static int autoHitbanditSet_main_status;

    private static String AUTO_HITBANDIT_SET_LIST = "autoHitbanditSet";
    private static byte[] autoHitbanditSetListIds;
    private static String[] autoHitbanditSetListDecs;
    private static boolean[] lianhunAttLockSelectInfo;
    private static String autoHitbanditSet_title = "";
    private static short[] autoHitbanditSet_title_pos;

    private static byte autoHitbanditSet_mailSet_id;
    private static String autoHitbanditSet_mailSet_dec = "";
    private static boolean autoHitbanditSet_mailSet_SelectInfo;
    private static String autoHitbanditSet_mailSet_title = "";
    private static short[] autoHitbanditSet_mailSet_title_pos;
    private static short[] autoHitbanditSet_mailSet_pos;

    static boolean auto_help_use_coin;
    static short[] ownVipItemId;
    public static byte[] vipSwitchOpen;

    private static long respAutoHitbanditSet_getInfoTime;
    private static int respAutoHitbanditSet_getInfo_result;
    private static String respAutoHitbanditSet_getInfo_resultInfo;
    private static byte[] respAutoHitbanditSet_getInfo_ids;
    private static String[] respAutoHitbanditSet_getInfo_decs;
    private static boolean[] respAutoHitbanditSet_getInfo_infos;
    private static byte respAutoHitbanditSet_getInfo_mailSetId;
    private static String respAutoHitbanditSet_getInfo_mailSetDec;
    private static boolean respAutoHitbanditSet_getInfo_mailSetInfo;
    private static long respAutoHitbanditSetTime;
    private static String respAutoHitbanditSet_resultInfo;

    /**
     * Polls the pending "get filter info" request. Returns 1 when the response arrived with a
     * non-negative result (the staged response fields are then copied into the working set), 0
     * when the tip was closed or the server reported an error, and -1 while still waiting.
     */
    private static int runAutoHitbanditSet_getInfo() {
        if (valneRen.game.UtilAPI.runComTip() < 0) {
            // A response time above zero is the only sign that a response has arrived; until then
            // the loop keeps returning -1.
            if (respAutoHitbanditSet_getInfoTime > 0L) {
                if (respAutoHitbanditSet_getInfo_result >= 0) {
                    autoHitbanditSet_ids = respAutoHitbanditSet_getInfo_ids;
                    autoHitbanditSet_decs = respAutoHitbanditSet_getInfo_decs;
                    lianhunAtt_SelectInfos = respAutoHitbanditSet_getInfo_infos;
                    autoHitbanditSet_mailSetId = respAutoHitbanditSet_getInfo_mailSetId;
                    autoHitbanditSet_mailSetDec = respAutoHitbanditSet_getInfo_mailSetDec;
                    autoHitbanditSet_mailSetInfo = respAutoHitbanditSet_getInfo_mailSetInfo;
                    return 1;
                } else {
                    valneRen.game.UtilAPI.initColorArrayFontTip(respAutoHitbanditSet_getInfo_resultInfo, 1);
                    return 0;
                }
            }
        } else {
            return 0;
        }
        return -1;
    }
    private static void drawAutoHitbanditSet_getInfo() {
        valneRen.game.UtilAPI.drawComTip();
    }
    /**
     * Builds the filter page from the last fetched data. It must run only after
     * runAutoHitbanditSet_getInfo returned 1, otherwise the description array is null and the item
     * loop below throws.
     */
    private static void initAutoHitbanditSet_main() {
        autoHitbanditSetListIds = autoHitbanditSet_ids;
        autoHitbanditSetListDecs = autoHitbanditSet_decs;
        // The toggle array is shared with the fetched data, not copied, so toggling entries here
        // also changes lianhunAtt_SelectInfos.
        lianhunAttLockSelectInfo = lianhunAtt_SelectInfos;
        autoHitbanditSet_mailSet_id = autoHitbanditSet_mailSetId;
        autoHitbanditSet_mailSet_dec = autoHitbanditSet_mailSetDec;
        autoHitbanditSet_mailSet_SelectInfo = autoHitbanditSet_mailSetInfo;
        short[] pos = UIHandler.NewSUIMainBakPos;
        autoHitbanditSet_title = SentenceExtraction.getSentenceByTitle(2871, "di_自动山贼过滤设置_说明", (String[][]) null);
        int w = BasePaint.getStringWidth(autoHitbanditSet_title);
        // The title is centred horizontally: x = left + (panel width - text width) / 2. For a
        // 400-wide panel and 120-wide text it sits 140 px in.
        autoHitbanditSet_title_pos = new short[] { (short)(pos[0] + (pos[2] - w) / 2), (short)(pos[1] + 65) };
        int x = pos[0] + 30;
        int y = pos[1] + 90;
        int width = pos[2] - 60 - 10;
        // The list height is the panel body height minus the part above y, less 100 px kept free
        // for the mail-report row and the buttons.
        int height = pos[5] - (y - pos[4]) - 100;
        short[] rect = new short[] { (short)x, (short)y, (short)width, (short)height };
        // Destroying first means reopening the page does not keep items from an earlier visit.
        ItemList.destroy(AUTO_HITBANDIT_SET_LIST);
        ItemList.newItemList(AUTO_HITBANDIT_SET_LIST, rect);
        int contentWidth = width - 30;

        int offsetY;
        for (offsetY = 0; offsetY < autoHitbanditSetListDecs.length; ++offsetY) {
            // Only the wrapped text height is wanted here (the draw flag is false). The 15 px
            // padding gives each row its height.
            int i = UtilAPI.paintStrInLimitWidth(autoHitbanditSetListDecs[offsetY], 0, 0, contentWidth, 1, 0, false);
            i += 15;
            ItemList.addItem(AUTO_HITBANDIT_SET_LIST, i);
        }
        // offsetY is reused as a plain y coordinate for the mail-report title, which goes 10 px
        // below the list.
        y += height + 10;
        offsetY = y;
        autoHitbanditSet_mailSet_title = SentenceExtraction.getSentenceByTitle(2883, "di_自动消灭山贼过滤战报标题", (String[][]) null);
        w = BasePaint.getStringWidth(autoHitbanditSet_mailSet_title);
        autoHitbanditSet_mailSet_title_pos = new short[] { (short)(pos[0] + (pos[2] - w) / 2), (short)offsetY };
        x = pos[0] + 30;
        // The mail-report row starts 35 px below the list's bottom edge, so it clears the title
        // placed 10 px below it.
        y = pos[1] + 90 + height + 35;
        width = pos[2] - 60 - 10;
        int i = UtilAPI.paintStrInLimitWidth(autoHitbanditSet_mailSet_dec, 0, 0, contentWidth, 1, 0, false);
        i += 15;
        autoHitbanditSet_mailSet_pos = new short[] { (short)x, (short)y, (short)width, (short)i };
        String pageName = "autoHitbanditSet";
        String[] cmds = new String[] { pageName + "_sure", pageName + "_return", pageName + "_mailSet" };
        CommandList.destroy(pageName, true);
        CommandList.newCmdGroup(pageName);
        Command.newCmd(cmds[0], BW, BH);
        CommandList.addGroupCmd(pageName, cmds[0], pos[0], UIHandler.NewBtnY);
        Command.newCmd(cmds[1], BW, BH);
        CommandList.addGroupCmd(pageName, cmds[1], pos[0] + pos[2] - BW, UIHandler.NewBtnY);
        // The mail-report row is itself a command the size of its text block, so tapping anywhere
        // on it arrives as result 2 in the main loop.
        Command.newCmd(cmds[2], width, i);
        CommandList.addGroupCmd(pageName, cmds[2], x, y);
        autoHitbanditSet_main_status = 0;
    }
    /**
     * Status 0 handles input and status 1 waits for the save reply. The method only ever returns 0
     * (leave the page) or -1 (stay).
     */
    private static int runAutoHitbanditSet_main() {
        if (autoHitbanditSet_main_status == 0) {
            if (ItemList.getItemNum(AUTO_HITBANDIT_SET_LIST) > 0) {
                int itemRun = ItemList.runItemList(AUTO_HITBANDIT_SET_LIST, 2);
                // a click on an item is reported as -(100 + index)
                if (itemRun <= -100) {
                    // Turns the click code back into the row index, for example -103 becomes row
                    // 3, and flips that row's checkbox.
                    int i = -itemRun - 100;
                    lianhunAttLockSelectInfo[i] = !lianhunAttLockSelectInfo[i];
                }
            }

            int result = CommandList.run("autoHitbanditSet");
            if (result == 0) {
                // The first pass counts the selected entries so the id array is sized exactly. An
                // empty selection sends a zero-length array.
                int j = 0;

                int num;
                for (num = 0; num < lianhunAttLockSelectInfo.length; ++num) {
                    if (lianhunAttLockSelectInfo[num]) {
                        ++j;
                    }
                }

                if (autoHitbanditSet_mailSet_SelectInfo) {
                    ++j;
                }

                byte[] params = new byte[j];
                num = 0;

                for (int i = 0; i < lianhunAttLockSelectInfo.length; ++i) {
                    if (lianhunAttLockSelectInfo[i]) {
                        // The ids keep list order. The mail-report id, when checked, always goes
                        // last.
                        params[num++] = autoHitbanditSetListIds[i];
                    }
                }

                if (autoHitbanditSet_mailSet_SelectInfo) {
                    params[num] = autoHitbanditSet_mailSet_id;
                }

                reqAutoHitbanditSet(params);
                valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538, "di_联网请求数据中", (String[][]) null));
                // Switching off the generic tip and timeout re-tip leaves the result message to
                // status 1 below.
                valneRen.game.UtilAPI.setIsTip(false);
                valneRen.game.UtilAPI.setIsTimeoutRetip(false);
                autoHitbanditSet_main_status = 1;
            } else if (result == 1) {
                BaseInput.clearState();
                return 0;
            } else if (result == 2) {
                autoHitbanditSet_mailSet_SelectInfo = !autoHitbanditSet_mailSet_SelectInfo;
            }
        } else if (autoHitbanditSet_main_status == 1) {
            // A closed tip (for example on timeout) drops back to input without a message.
            // Otherwise the page waits for a response time above zero.
            if (valneRen.game.UtilAPI.runComTip() >= 0) {
                autoHitbanditSet_main_status = 0;
            } else if (respAutoHitbanditSetTime > 0L) {
                valneRen.game.UtilAPI.initColorArrayFontTip(respAutoHitbanditSet_resultInfo, 1);
                autoHitbanditSet_main_status = 0;
            }
        }
        return -1;
    }


    private static void drawAutoHitbanditSet_main() {
        UIHandler.drawNewSecondUI((short)1632);
        valneRen.game.UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
        BasePaint.setColor(65535);
        BasePaint.drawString(autoHitbanditSet_title, autoHitbanditSet_title_pos[0], autoHitbanditSet_title_pos[1], 0);
        int fontHeight = BasePaint.getFontHeight();
        int resCheckBak = 8551;
        int resCheck = 8552;
        // The widths are fetched but not used. Only the heights centre the checkboxes.
        BaseRes.getResWidth(resCheckBak, 0);
        int resCheckBakH = BaseRes.getResHeight(resCheckBak, 0);
        BaseRes.getResWidth(resCheck, 0);
        int resCheckH = BaseRes.getResHeight(resCheck, 0);

        int i;
        int x;
        int y;
        int offsetX;
        int offsetY;
        boolean selected;
        int listNum = ItemList.getItemNum(AUTO_HITBANDIT_SET_LIST);
        if (autoHitbanditSetListDecs != null && listNum > 0) {
            int[] pos = ItemList.getPosInfo(AUTO_HITBANDIT_SET_LIST);
            x = pos[0];
            y = pos[1];
            int width = pos[2];
            int height = pos[3];
            int remainY = pos[4];
            valneRen.game.UtilAPI.drawButton(x + 20, y - 3, 10, width - 30, -1, false);
            int[] clip = BasePaint.getClip();
            // When drawScroll reports that a scrollbar was drawn, the clip is 20 px narrower so
            // rows do not paint over the bar.
            BasePaint.setClip(x - 5, y - 2, width + (ItemList.drawScroll(AUTO_HITBANDIT_SET_LIST, x + width, y + 5, height - 10) ? 0 : 20) + 10, height + 4);
            // Taken as an average of the total content height across the items, which assumes rows
            // of about equal height.
            int itemHeight = pos[5] / ItemList.getItemNum(AUTO_HITBANDIT_SET_LIST);
            itemHeight -= 3;
            int contentWidth = width - 30;
            offsetX = x + 30;
            int length = autoHitbanditSetListDecs.length;

            // Bounded by both the item count and the description count, in case the two differ.
            for (i = 0; i < listNum && i < length; ++i) {
                offsetY = ItemList.getItemPos(AUTO_HITBANDIT_SET_LIST, i) - remainY;
                // Rows that are scrolled fully above or below the visible area are skipped.
                if (offsetY < height && offsetY + itemHeight > 0) {
                    int itemY = y + offsetY;
                    offsetY = itemY + (itemHeight - resCheckBakH) / 2;
                    selected = lianhunAttLockSelectInfo[i];
                    BaseRes.drawPng(resCheckBak, x, offsetY, 0);
                    if (selected) {
                        BaseRes.drawPng(resCheck, x + 1, offsetY + (resCheckBakH - resCheckH) / 2, 0);
                    }

                    UtilAPI.paintStrInLimitWidth(autoHitbanditSetListDecs[i], offsetX, offsetY + (resCheckBakH - fontHeight) / 2, contentWidth, 1, 16777215, true);
                }
            }

            BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
        }

        BasePaint.setColor(65535);
        BasePaint.drawString(autoHitbanditSet_mailSet_title, autoHitbanditSet_mailSet_title_pos[0], autoHitbanditSet_mailSet_title_pos[1], 0);
        x = autoHitbanditSet_mailSet_pos[0];
        y = autoHitbanditSet_mailSet_pos[1];
        int width = autoHitbanditSet_mailSet_pos[2];
        int height = autoHitbanditSet_mailSet_pos[3];
        valneRen.game.UtilAPI.drawButton(x + 20, y - 3, 10, width - 30, -1, false);

        boolean flag = autoHitbanditSet_mailSet_SelectInfo;
        offsetX = x;
        offsetY = y + (height - resCheckBakH) / 2;

        BaseRes.drawPng(resCheckBak, offsetX, offsetY, 0);
        if (flag) {
            BaseRes.drawPng(resCheck, offsetX + 1, offsetY + (resCheckBakH - resCheckH) / 2, 0);
        }

        UtilAPI.paintStrInLimitWidth(autoHitbanditSet_mailSet_dec, x + 30, y + (height - resCheckBakH) / 2 + (resCheckBakH - fontHeight) / 2, width - 30, 1, 16777215, true);
        String btnName = "autoHitbanditSet";
        // The button icons come from fixed VIPBTNICON slots: slot 8 for confirm and slot 7 for
        // return. The state is 2 while the button area is pressed.
        valneRen.game.UtilAPI.drawButton(40, CommandList.getCmdPoss(btnName)[0][0], CommandList.getCmdPoss(btnName)[0][1], VIPBTNICON[8], BaseInput.isPointAction(1, CommandList.getCmdPoss(btnName)[0][0], CommandList.getCmdPoss(btnName)[0][1], BW, BH) ? 2 : 0);
        valneRen.game.UtilAPI.drawButton(40, CommandList.getCmdPoss(btnName)[1][0], CommandList.getCmdPoss(btnName)[1][1], VIPBTNICON[7], BaseInput.isPointAction(1, CommandList.getCmdPoss(btnName)[1][0], CommandList.getCmdPoss(btnName)[1][1], BW, BH) ? 2 : 0);
        if (autoHitbanditSet_main_status == 1) {
            valneRen.game.UtilAPI.drawComTip();
        }
    }

    /**
     * 自动援军设置
     */

    static int TStatus;
    /**
     * Lays out open, record and return buttons on the left, centre and right of the panel's button
     * row.
     */
    static void initautohelparmy() {
        String pageName = "autohelparmy";
        String[] cmds = new String[] { "autohelp_open", "autohelp_record", "autohelp_return" };
        CommandList.destroy(pageName, true);
        CommandList.newCmdGroup(pageName);
        Command.newCmd(cmds[0], BW, BH);
        CommandList.addGroupCmd(pageName, cmds[0], UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
        Command.newCmd(cmds[1], BW, BH);
        CommandList.addGroupCmd(pageName, cmds[1], UIHandler.NewSUIMainBakPos[0] + (UIHandler.NewSUIMainBakPos[2] - BW) / 2, UIHandler.NewBtnY);
        Command.newCmd(cmds[2], BW, BH);
        CommandList.addGroupCmd(pageName, cmds[2], UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - BW, UIHandler.NewBtnY);
        TStatus = 0;
    }

    /**
     * Runs the auto-reinforcement page for VIP item 9. Returns 0 to leave the page and -1 to stay.
     */
    static int runautohelparmy() {
        int result = CommandList.run("autohelparmy");
        // The switch-state index is looked up again every frame. It is assumed to be a valid index
        // into vipSwitchOpen, which is never checked here.
        tempopenid = includePos((short) 9, ownVipItemId);
        if (result == 0) {
            // The open button toggles: state 1 requests off (0), and state 0 requests on (1). Any
            // other value sends nothing, but the page still closes.
            if (vipSwitchOpen[tempopenid] == 1) {
                reqVIPItemSwitch((short) 9, 0);
            } else if (vipSwitchOpen[tempopenid] == 0) {
                reqVIPItemSwitch((short) 9, 1);
            }

            return 0;
        } else {
            if (result == 1) {
                reqVIPRecord((short) 9);
                valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538, "di_联网请求数据中", (String[][]) null));
            } else if (result == 2) {
                return 0;
            }

            // The hit box covers the checkbox image, a 4 px gap and the label width, one font
            // height below the top inset.
            if (BaseInput.isPointAction(1, UIHandler.NewSUIMainBakPos[0] + 30, UIHandler.NewSUIMainBakPos[4] + 40 + BasePaint.getFontHeight(), BaseRes.getResWidth(8551, 0) + 4 + BasePaint.getStringWidth("使用铜钱"), BaseRes.getResHeight(8551, 0))) {
                // The payment mode is locked while the switch is on. The player gets a tip, and
                // the choice stays unchanged.
                if (vipSwitchOpen[tempopenid] == 1) {
                    valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549, "di_请先中止再修改", (String[][]) null), 1);
                    return -1;
                }

                auto_help_use_coin = true;
            }

            // The gold option's row sits three font heights below the coin row. Picking it sets
            // payment to gold (no coin).
            if (BaseInput.isPointAction(1, UIHandler.NewSUIMainBakPos[0] + 30, UIHandler.NewSUIMainBakPos[4] + 40 + BasePaint.getFontHeight() * 4, BaseRes.getResWidth(8551, 0) + 4 + BasePaint.getStringWidth("使用黄金"), BaseRes.getResHeight(8551, 0))) {
                if (vipSwitchOpen[tempopenid] == 1) {
                    valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549, "di_请先中止再修改", (String[][]) null), 1);
                    return -1;
                }

                auto_help_use_coin = false;
            }

            return -1;
        }
    }
}
