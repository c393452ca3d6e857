package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.ArmyAction;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;

public class ArmyActionManage
{
    static final int FONT_H = BasePaint.getFontHeight();
    public static int status = 0;
    public static int tempstatus = 0;

    static short[] contentTabPos;
    static byte mainMenuIdx = 0;
    static byte mainTabItemIdx = 0;
    static short mainTabPanel = 0;
    static byte choosepagebtn = -1;
    static short[] prepage_btnpos, postpage_btnpos, pageinput_btnpos;
    static int totalpage = 0;
    static int curpage = -1;
    static int finalpagenum = 0;
    static int pagemaxnum = 0;
    static int box_h_space = 0;
    static int font_h_space = 3;
    static short tabArmyItemlen = 0;
    static short tabWarnItemLen = 0;
    static short tabWarnInsideH = 0;

    private static int warnlableTab_Idx = 0;
    private static int[] warnMyFocusPos = null;
    private static int warnFocusIdx = -1;

    private static int warnShowListH = 0;
    private static String warnInsideCommand = "warnInsideCommand";

    static byte ArmyPopupType;
    static short inArmyIdx;
    static long inArmyId;

    public static int catalog_curpage;
    public static byte isUpPage;
    public static int catalogreqnum;

    // 开始把行军作战的内容显示出来
    static void drawTabArmy()
    {

        int tempitem_w = contentTabPos[0] + 10;
        int tempitem_h = contentTabPos[1];

        if (tabArmyItemlen <= 0)
        {
            UtilAPI.drawBox(5, tempitem_w, tempitem_h, contentTabPos[2] - 20, contentTabPos[3]);
            UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), tempitem_w + 5, tempitem_h + 10, 8321219, 0, 0);
        }
        else
        {
            // 动态控制循环的数量
            int endpagenum = 0;
            if (totalpage == 1)
                endpagenum = finalpagenum;
            else
            {
                if (curpage + 1 == totalpage)
                    endpagenum = finalpagenum;
                else
                    endpagenum = pagemaxnum;
            }

            for (int i = 0; i < endpagenum; i++)
            {
                // Each row starts one gap below the previous one. The text baseline sits
                // font_h_space below the top edge of the box, which is why the box is drawn at
                // item_h minus font_h_space.
                int item_h = tempitem_h + box_h_space + i * (box_h_space + mainTabPanel) + font_h_space;
                UtilAPI.drawBox(5, tempitem_w, item_h - font_h_space, contentTabPos[2] - 20, mainTabPanel);

                // Items are addressed globally as i + curpage * pagemaxnum. Example: the 2nd row
                // on page 3 with 5 per page is index 11.
                int expeditionActType = ArmyAction.getExpeditionActType(i + curpage * pagemaxnum);
                String actN = ArmyAction.getExpeditionTypeDec(ArmyAction.getExpeditionActType((i + curpage * pagemaxnum)));
                int expeditionState = ArmyAction.getExpeditionState(i + curpage * pagemaxnum);
                String expstate = SentenceExtraction.getSentenceByTitle(1978, "di_标题状态", null) + ":" + ArmyAction.getExpeditionStateName(expeditionState);
                String gjn = "";
                String leftm = "";
                // State 1 replaces the status line according to the action type. Types 2, 0 and 7
                // get their own wording, and every other type shows a red "command battle" tag.
                if (expeditionState == 1)
                {
                    if (expeditionActType == 2)
                    {
                        gjn = "";
                        expstate = SentenceExtraction.getSentenceByTitle(7, "di_状态驻防", null);
                    }
                    else if (expeditionActType == 0)
                    {
                        gjn = "";
                        expstate = SentenceExtraction.getSentenceByTitle(8, "di_状态到达", null);
                    }
                    else if (expeditionActType == 7)
                    {
                        gjn = SentenceExtraction.getSentenceByTitle(13, "di_侦查结果", null);
                        expstate = SentenceExtraction.getSentenceByTitle(9, "di_侦查结束", null);
                    }
                    else
                    {
                        gjn = SentenceExtraction.getSentenceByTitle(10, "di_指挥战斗", null);
                    }
                }
                else if (expeditionState == 3)
                {
                    leftm = "";
                }
                else
                {
                    // The remaining time from ArmyAction is in milliseconds. It is divided by 1000
                    // for the clock string.
                    leftm = SentenceExtraction.getSentenceByTitle(1805, "di_标题剩余时间", null) + ":" + UtilAPI.secondToClockType((int) ArmyAction.getExpeditionRemainTime(i + curpage * pagemaxnum) / 1000);
                }

                // 开始画内容
                String gn = "";
                // Type 7 rows show no general, because the general-id lookup is skipped for them.
                if (expeditionActType != 7)
                    gn = General.getName(0, General.getIdx(0, ArmyAction.getExpeditionGeneralIds(i + curpage * pagemaxnum)[0]));
                String mName = ArmyAction.getExpeditionaimName(i + curpage * pagemaxnum);
                UtilAPI.drawStokeText("【" + actN + "】" + gn + actN + mName, tempitem_w + 5, item_h, 8321219, 0, 0);
                // 状态、描述、剩余时间
                UtilAPI.drawStokeText(expstate, tempitem_w + 15, item_h + BasePaint.getFontHeight() + font_h_space, 3328089, 0, 0);
                UtilAPI.drawStokeText(gjn, tempitem_w + contentTabPos[2] - 35 - BasePaint.getStringWidth(gjn), item_h + BasePaint.getFontHeight() + font_h_space, 16711680, 0, 0);
                UtilAPI.drawStokeText(leftm, tempitem_w + contentTabPos[2] - 35 - BasePaint.getStringWidth(leftm), item_h + BasePaint.getFontHeight() + font_h_space, 8321219, 0, 0);

                boolean isFocus = (mainMenuIdx == 0) && (mainTabItemIdx == i + curpage * pagemaxnum);
                if (isFocus)
                {
                    // The focus frame is 2 px wider than the row on each side and 3 px taller
                    // above and below.
                    UtilAPI.drawBox(3, tempitem_w - 2, item_h - 3 - font_h_space, contentTabPos[2] - 16, mainTabPanel + 6);
                }
            }
        }
        // The pressed image is used only while the matching page button is being held
        // (choosepagebtn is set in runTabWarnning).
        BaseRes.drawPng(choosepagebtn == 0 ? 10251 : 10250, prepage_btnpos[0], prepage_btnpos[1], 2);
        BaseRes.drawPng(choosepagebtn == 1 ? 10251 : 10250, postpage_btnpos[0], postpage_btnpos[1], 0);
        UIHandler.drawPageDou(pageinput_btnpos[0] + pageinput_btnpos[2] / 2, pageinput_btnpos[1], curpage + 1, totalpage);
    }

    // 改变选定label的时候
    private static void resetTabWarningType(int index, boolean reqFlag, boolean isExistCatalog)
    {
        // 筛选页需要时请求数据
        int catal_idx = 2;
        if (index > 0)
        {
            // Filtered tabs keep their catalogs at slot 3+index (tab 1 uses 4, tab 2 uses 5). The
            // "all" tab reads slot 2 and never sends a request.
            catal_idx = 3 + index;
            short[][] warnIndexList = ArmyAction.getCatalog(catal_idx);
            // A request goes out when the tab has no catalog yet, or when the caller forces one
            // through reqFlag.
            if (warnIndexList == null || reqFlag)
            {
                int catalog_fc = 0, catalog_fc_s = 20;
                if (isExistCatalog)
                {
                    // This reuses the sub-catalog's paging: the first-row value is the current
                    // catalog page divided by 10, and the count is catalogreqnum instead of the
                    // default 20.
                    catalog_fc = catalog_curpage / 10;
                    catalog_fc_s = catalogreqnum;
                }
                isUpPage = -1;
                REQ_FILTERARMY(index, catalog_fc, catalog_fc_s);
            }
        }

        short[][] warnIndexList = ArmyAction.getCatalog(catal_idx);
        tabWarnItemLen = warnIndexList == null ? 0 : (short) warnIndexList.length;
        warnShowListH = contentTabPos[3] - 50; // 上面按钮要占一行
        warnlableTab_Idx = index;

        // 这两页底部还有一个按钮
        if (warnlableTab_Idx == 0 || warnlableTab_Idx == 2)
        {
            int btn_w = 80;
            int btn_x = contentTabPos[0] + (contentTabPos[2] - btn_w) / 2;
            int btn_y = contentTabPos[1] + contentTabPos[3] - 40 + (40 - UtilAPI.getButtonHeight(8)) / 2;
            int btn_h_n = valneRen.gameHD.UtilAPI.getButtonHeight(22);
            warnMyFocusPos = new int[]{
                    btn_x, btn_y, btn_w, btn_h_n,
            };
            // The bottom button bar takes 40 px, so the list is 45 px shorter than on tabs without
            // the bar.
            warnShowListH = contentTabPos[3] - 55 - 40;
        }

        box_h_space = 5;
        // Rows per page, counted with the provisional gap of 5. If warnShowListH is smaller than
        // one row this becomes 0, and the divisions by pagemaxnum below then throw
        // ArithmeticException.
        pagemaxnum = warnShowListH / (mainTabPanel + box_h_space);
        // Re-spreads the leftover height evenly across the pagemaxnum+1 gaps, so spacing no longer
        // stays at 5. Example: list height 300, panel 49: 300/(49+5)=5 rows, then (300-5*49)/6=9
        // px per gap.
        box_h_space = (warnShowListH - pagemaxnum * mainTabPanel) / (pagemaxnum + 1);
        curpage = 0;

        if (tabWarnItemLen == 0)
            totalpage = 1;
        else
            totalpage = tabWarnItemLen / pagemaxnum + (tabWarnItemLen % pagemaxnum == 0 ? 0 : 1);
        // Number of rows on the last page. A full last page gives pagemaxnum, and an empty list
        // gives 0. Example: 12 items, 5 per page gives 2, while 10 items gives 5.
        finalpagenum = tabWarnItemLen % pagemaxnum == 0 ? (tabWarnItemLen > pagemaxnum ? pagemaxnum : tabWarnItemLen) : tabWarnItemLen % pagemaxnum;

        int tempx = contentTabPos[0] + 15;
        int tempy = contentTabPos[1] + 10;
        // The tab group is torn down and rebuilt on every tab change, so its buttons are never
        // added twice.
        valneRen.gameHD.comUI.CommandList.destroy(warnInsideCommand, true);
        if (valneRen.gameHD.comUI.CommandList.newCmdGroup(warnInsideCommand) != 2)
        {
            valneRen.gameHD.comUI.CommandList.newCmdGroup(warnInsideCommand);
            // The three arrays below are parallel and indexed by tab index. This order must match
            // tempcmdName in drawTabWarnning and the catalog slot mapping.
            String[] tempcmdName = {"warnInsideAll", "warnInsideDuishou", "warnInsideGuanzhu"};
            String[] tempstr = {"全部", "对手", "关注"};
            short[] cmdres_list = {3125, 12906, 12907};
            short[] cmdpres_list = {3125, 12906, 12907};
            for (int i = 0; i < tempcmdName.length; i++)
            {
                valneRen.gameHD.comUI.Command.newCmd(tempcmdName[i], 4, cmdpres_list[i], cmdres_list[i]);
                valneRen.gameHD.comUI.CommandList.addGroupCmd(warnInsideCommand, tempcmdName[i], tempx, tempy);
                tempx += 70;
            }
        }

    }

    private static void initTabWarningType(int index, boolean reqFlag)
    {
        resetTabWarningType(index, reqFlag, false);
    }

    public static void initMainTabWarnning(int warnt, boolean isExistCatalog)
    {
        // 必须 分页会用到
        short[][] daList = ArmyAction.getCatalog(2);
        tabWarnItemLen = daList == null ? 0 : (short) daList.length;
        // The row height is two text lines with a minimum of 40, plus padding for three text gaps.
        // It has to be set before resetTabWarningType, because rows per page are derived from it.
        mainTabPanel = (short) (2 * FONT_H);
        if (mainTabPanel < 40)
            mainTabPanel = 40;
        mainTabPanel += 3 * font_h_space;
        box_h_space = 5;
        tabWarnInsideH = 40;
        if (isExistCatalog)
        {
            resetTabWarningType(warnt, true, true);
        }
        else
        {
            initTabWarningType(warnt, true);
        }
        // daList is cleared right before the check, so the social info request and setHatePeo(1)
        // run on every init.
        daList = null;
        // Resetting to -1 marks the social request as pending. While this value is 0,
        // runTabWarnning returns early and drawTabWarnning shows the loading text.
        FriendManage.reqSocialTime = -1L;
        if (daList == null)
        {
            Expedition.setHatePeo(1);
            FriendManage.reqSocialInfo(6);
        }
    }

    public static void initTabWarnning()
    {
        initMainTabWarnning(0, false);
    }

    static int runTabWarnning(int _actionCode)
    {
        // The notice button is handled before anything else, so it keeps responding even while
        // data is still loading.
        runNoticeButton();
        // 页面关键元素（交换标签面板）
        int index = valneRen.gameHD.comUI.CommandList.run(warnInsideCommand);
        if (index >= 0)
        {
            // Tapping the tab that is already active does nothing, which avoids sending a repeated
            // request.
            if (warnlableTab_Idx != index)
            {
                initTabWarningType(index, true);
            }
        }
        if (FriendManage.reqSocialTime == 0L)
            return -1;
        else if (FriendManage.reqSocialTime > 0L)
        {
        }
        if (warnlableTab_Idx == 0 || warnlableTab_Idx == 2)
        {
            if (warnMyFocusPos != null)
            {// 有焦点信息
                if (_actionCode == 0)
                {
                    warnFocusIdx = -1;
                    if (BaseInput.isPointAction(1, warnMyFocusPos[0], warnMyFocusPos[1], warnMyFocusPos[2], warnMyFocusPos[3]))
                    {
                        mainMenuIdx = 5;
                        warnFocusIdx = 2;// 按钮焦点使用
                        UtilAPI.initButtonSelect(warnMyFocusPos[0], warnMyFocusPos[1], warnMyFocusPos[2], warnMyFocusPos[3]);
                        return -1;
                    }
                }
                // Action code 2 reports the current focus to the caller, and returns -1 when
                // nothing is focused.
                if (_actionCode == 2)
                    return warnFocusIdx;
            }
        }
        if (tabWarnItemLen == 0)
            return 1;

        // 处理左右页切换
        if (valneRen.gameHD.UtilAPI.isActionInfield(prepage_btnpos[0], prepage_btnpos[1], prepage_btnpos[2], prepage_btnpos[3]))
        {
            curpage--;
            if (curpage < 0)
                curpage = 0;
        }
        else if (valneRen.gameHD.UtilAPI.isActionInfield(postpage_btnpos[0], postpage_btnpos[1], postpage_btnpos[2], postpage_btnpos[3]))
        {
            curpage++;
            // Clamped to the last page. Like the decrement above, curpage always stays in
            // 0..totalpage-1.
            if (curpage + 1 >= totalpage)
                curpage = totalpage - 1;
        }
        else if (valneRen.gameHD.UtilAPI.isActionInfield(pageinput_btnpos[0], pageinput_btnpos[1], pageinput_btnpos[2], pageinput_btnpos[3]))
        {
            BaseInput.showText("tabwarnpage", SentenceExtraction.getSentenceByTitle(115, "di_标题输入页码", null), curpage + 1 + "", 0, 1, 3, 1, false);
        }

        String waa = BaseInput.getText("tabwarnpage");
        // Typed page numbers are 1-based and get clamped into range. The text is cleared only
        // after a successful jump, so a non-numeric entry stays in the input box.
        if (!waa.equals(""))
        {
            if (BaseUtil.isDigital(waa) && !waa.equals(curpage + 1 + ""))
            {
                curpage = BaseUtil.intValue(waa) - 1;
                if (curpage <= 0)
                {
                    curpage = 0;
                }
                else if (curpage + 1 >= totalpage)
                    curpage = totalpage - 1;
                BaseInput.clearText("tabwarnpage");
            }
        }

        if (valneRen.gameHD.UtilAPI.isPressingInfield(prepage_btnpos[0], prepage_btnpos[1], prepage_btnpos[2], prepage_btnpos[3]))
        {
            choosepagebtn = 0;
        }
        else if (valneRen.gameHD.UtilAPI.isPressingInfield(postpage_btnpos[0], postpage_btnpos[1], postpage_btnpos[2], postpage_btnpos[3]))
        {
            choosepagebtn = 1;
        }
        else if (valneRen.gameHD.UtilAPI.isPressingInfield(pageinput_btnpos[0], pageinput_btnpos[1], pageinput_btnpos[2], pageinput_btnpos[3]))
        {
            choosepagebtn = 2;
        }
        else
        {
            choosepagebtn = -1;
        }
        // 选择内容
        // 动态控制循环的数量
        int endpagenum;
        if (totalpage == 1)
            endpagenum = finalpagenum;
        else
        {
            if (curpage + 1 == totalpage)
                endpagenum = finalpagenum;
            else
                endpagenum = pagemaxnum;
        }
        for (int i = 0; i < endpagenum; i++)
        {
            // The hit test starts below the tab bar (tabWarnInsideH). It has to match the row
            // offsets used in drawTabWarnning, or taps will select the wrong row.
            if (valneRen.gameHD.UtilAPI.isActionInfield(contentTabPos[0], contentTabPos[1] + tabWarnInsideH + box_h_space + i * (box_h_space + mainTabPanel), contentTabPos[2] - 10, mainTabPanel))
            {
                // The global item index is stored as a byte, so it wraps once it goes past 127.
                mainTabItemIdx = (byte) (i + curpage * pagemaxnum);
                mainMenuIdx = 0;
                choosedTabWarnning();
                break;
            }
        }
        return -1;
    }

    static void choosedTabWarnning()
    {
        int catal_idx = 2;
        if (warnlableTab_Idx > 0)
        {
            catal_idx = 3 + warnlableTab_Idx;
        }
        // A catalog entry with one id is a single march and opens the popup directly. Entries with
        // more ids are groups and open a sub-catalog.
        if (ArmyAction.getCatalog(catal_idx)[mainTabItemIdx].length == 1)
        {// 显示一个行军作战
            inArmyIdx = ArmyAction.getCatalog(catal_idx)[mainTabItemIdx][0];
            inArmyId = ArmyAction.getGuardCorpId(warnlableTab_Idx, inArmyIdx);
            // When no time is left, the popup opens as type 8 instead of type 1, which matches the
            // "command battle" label drawn in the list.
            if (ArmyAction.getGuardRemainTime(warnlableTab_Idx, inArmyIdx) <= 0)
                ArmyPopupType = 8;
            else
                ArmyPopupType = 1;
            initArmyPopup();
            status = 5;
            tempstatus = 0;
        }
        else
        {// 打开次级页面
            // -1 marks the sub-catalog as not yet paged.
            catalog_curpage = -1;
            initCatalog(catal_idx, mainTabItemIdx);
        }
    }

    static void drawTabWarnning()
    {
        int tempitem_w = contentTabPos[0] + 10;
        int tempitem_h = contentTabPos[1] + 10;

        // 按钮在最上面
        valneRen.gameHD.comUI.CommandList.draw(warnInsideCommand);
        String[] tempcmdName = {"warnInsideAll", "warnInsideDuishou", "warnInsideGuanzhu"};
        int tempx = valneRen.gameHD.comUI.CommandList.getGroupCmdPosX(warnInsideCommand, tempcmdName[warnlableTab_Idx]);
        int tempy = valneRen.gameHD.comUI.CommandList.getGroupCmdPosY(warnInsideCommand, tempcmdName[warnlableTab_Idx]);
        valneRen.gameHD.UtilAPI.drawButton(4, tempx, tempy, valneRen.gameHD.comUI.Command.getCmdRes(tempcmdName[warnlableTab_Idx], true), 2);

        int tabitem_h = tabWarnInsideH;

        // 最底下绘制一个按钮
        if (warnlableTab_Idx == 0 || warnlableTab_Idx == 2)
        {
            if (warnMyFocusPos != null)
            {
                int tx = warnMyFocusPos[0];
                int ty = warnMyFocusPos[1];
                int thh = 40;
                int bgY = contentTabPos[1] + contentTabPos[3] - thh;
                UtilAPI.drawBox(5, contentTabPos[0], bgY, contentTabPos[2], thh);
                valneRen.gameHD.UtilAPI.drawButton(22, tx, ty, 12908, warnFocusIdx == 2 ? 2 : 0);
            }
        }
        //内容
        if (FriendManage.reqSocialTime == 0L)
        {
            UtilAPI.drawBox(5, tempitem_w, tempitem_h + tabitem_h, contentTabPos[2] - 20, warnShowListH);
            UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null), tempitem_w + 5, tempitem_h + tabitem_h + 10, 8321219, 0, 0);
            return;
        }
        if (tabWarnItemLen <= 0)
        {
            UtilAPI.drawBox(5, tempitem_w, tempitem_h + tabitem_h, contentTabPos[2] - 20, warnShowListH);
            UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), tempitem_w + 5, tempitem_h + tabitem_h + 10, 8321219, 0, 0);
        }
        else
        {
            // 动态控制循环的数量
            int endpagenum = 0;
            if (totalpage == 1)
                endpagenum = finalpagenum;
            else
            {
                if (curpage + 1 == totalpage)
                    endpagenum = finalpagenum;
                else
                    endpagenum = pagemaxnum;
            }
            int catal_idx = 2;
            if (warnlableTab_Idx > 0)
            {
                catal_idx = 3 + warnlableTab_Idx;
            }
            short[][] warnIndexList = ArmyAction.getCatalog(catal_idx);
            int len = warnIndexList == null ? 0 : warnIndexList.length;
            for (int i = 0; i < endpagenum; i++)
            {
                // The catalog may have shrunk since paging was computed (for example after a
                // refresh), so drawing stops at its real length rather than trusting finalpagenum.
                if (i + curpage * pagemaxnum >= len)
                    return;
                int item_h = tempitem_h + tabitem_h + box_h_space + i * (box_h_space + mainTabPanel) + font_h_space;
                UtilAPI.drawBox(5, tempitem_w, item_h - font_h_space, contentTabPos[2] - 20, mainTabPanel);

                if (warnIndexList[i + curpage * pagemaxnum].length == 1)
                {// 显示一个行军作战
                    short index = warnIndexList[i + curpage * pagemaxnum][0];
                    String actN = ArmyAction.getGuardActName(warnlableTab_Idx, index);
                    String gjn = ArmyAction.getGuardEnemyName(warnlableTab_Idx, index);
                    String mb = ArmyAction.getGuardAimName(warnlableTab_Idx, index);
                    long time = ArmyAction.getGuardRemainTime(warnlableTab_Idx, index);
                    // The remaining time is kept in milliseconds and shown as a clock value in
                    // seconds.
                    String leftm = SentenceExtraction.getSentenceByTitle(1805, "di_标题剩余时间", null) + "" + UtilAPI.secondToClockType((int) (time / 1000));
                    UtilAPI.drawStokeText("【" + actN + "】" + gjn + actN + mb, tempitem_w + 5, item_h, 8321219, 0, 0);
                    if (time <= 0)
                    {
                        UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(10, "di_指挥战斗", null), tempitem_w + contentTabPos[2] - BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(10, "di_指挥战斗", null)) - 35, item_h + font_h_space + BasePaint.getFontHeight(), 16711680, 0, 0);
                    }
                    else
                        UtilAPI.drawStokeText(leftm, tempitem_w + contentTabPos[2] - BasePaint.getStringWidth(leftm) - 35, item_h + BasePaint.getFontHeight() + font_h_space, 8321219, 0, 0);
                }
                else
                {
                    BasePaint.setColor(8321219);
                    BasePaint.drawStringRect(ArmyAction.getCatalogTitle(catal_idx, i + curpage * pagemaxnum), tempitem_w + 5, item_h, tempitem_w + 5, item_h, contentTabPos[2] - 16, mainTabPanel);
                    String ttt = SentenceExtraction.getSentenceByTitle(6, "di_点击查看", null);
                    UtilAPI.drawStokeText(ttt, tempitem_w + contentTabPos[2] - 35 - BasePaint.getStringWidth(ttt), item_h + BasePaint.getFontHeight() + font_h_space, 16711680, 0, 0);
                }

                boolean isFocus = (mainMenuIdx == 0) && (mainTabItemIdx == i + curpage * pagemaxnum);
                if (isFocus)
                {
                    UtilAPI.drawBox(3, tempitem_w - 2, item_h - 3 - font_h_space, contentTabPos[2] - 16, mainTabPanel + 6);
                }
            }
        }
        BaseRes.drawPng(choosepagebtn == 0 ? 10251 : 10250, prepage_btnpos[0], prepage_btnpos[1], 2);
        BaseRes.drawPng(choosepagebtn == 1 ? 10251 : 10250, postpage_btnpos[0], postpage_btnpos[1], 0);
        UIHandler.drawPageDou(pageinput_btnpos[0] + pageinput_btnpos[2] / 2, pageinput_btnpos[1], curpage + 1, totalpage);
        drawNoticeButton();
    }

}
