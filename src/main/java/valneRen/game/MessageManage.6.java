package valneRen.game;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;
import valneRen.game.comUI.RollField;

public class MessageManage {
    final static int FONT_H = BasePaint.getFontHeight();
    static int statusUI;
    static int STATUS_ALLOPER = 7;
    static short[] boxBakPos;

    static short[] contentTabPos;
    static short[] readButtonPos;
    static short[] delButtonPos;
    static byte OperType;
    static byte OperCont;
    static byte mainMenuIdx;
    static short mainTabPanel;
    //全部Lable的状态索引
    static byte Taball_MainIdx;


    static long[] MesId;
    static int EventLable_Sel_Idx;
    static int EventMain_Sel_idx;
    static short[] event_Unread_Pos;
    static short[] event_Garrison_Pos;
    static short[] event_Event_Pos;
    static short[] event_Other_Pos;

//service
    static int Lable_Sel_Idx;
    static short[] Service_Conn_Pos;
    static short[] Service_Auto_Pos;
//    客服菜单
    static short[] AddNewFAQ_pos;
    static short[] NEWFAQ_send_pos;
    static short[] NEWFAQ_agree_pos;

    private static int isShowAccountDelete;
    private static int isShowRealNameDelete;
    private static String isShowRealNameDeleteTitles = "";
    static byte now_csconns_status;

    static String[] faq_title;
    static String[][] faq_detail;
    static int faqtitle_sel_idx;
    static int faqdetail_sel_idx;
    static String faqdetail_ownerauto;
    static boolean IsShowEvaluate;
    static boolean shownotice_detail;

    static byte[][] types;
    static String[][] titles;
    public static long[][] sendTimes;
    static byte[][] status;


    //=========================事件TAB=========================
    static int runTabEvent() {
        int tempEventLable_Sel_Idx = EventLable_Sel_Idx;
        if (BaseInput.isPointerAction(1, readButtonPos[0], readButtonPos[1], readButtonPos[2], readButtonPos[3])) {
            EventMain_Sel_idx = 1;
            mainMenuIdx = 0;
            UtilAPI.initButtonSelect(readButtonPos[0], readButtonPos[1], readButtonPos[2], readButtonPos[3]);
        } else if (BaseInput.isPointerAction(1, delButtonPos[0], delButtonPos[1], delButtonPos[2], delButtonPos[3])) {
                EventMain_Sel_idx = 2;
                mainMenuIdx = 0;
                UtilAPI.initButtonSelect(delButtonPos[0], delButtonPos[1], delButtonPos[2], delButtonPos[3]);
        }
        if (BaseInput.isPointerAction(1, event_Unread_Pos[0], event_Unread_Pos[1], event_Unread_Pos[2], event_Unread_Pos[3])) {
            EventLable_Sel_Idx = 0;
            BaseInput.clearState();

        } else if (BaseInput.isPointerAction(1, event_Garrison_Pos[0], event_Garrison_Pos[1], event_Garrison_Pos[2], event_Garrison_Pos[3])) {
            EventLable_Sel_Idx = 1;
            BaseInput.clearState();

        } else if (BaseInput.isPointerAction(1, event_Event_Pos[0], event_Event_Pos[1], event_Event_Pos[2], event_Event_Pos[3])) {
            EventLable_Sel_Idx = 2;
            BaseInput.clearState();

        } else if (BaseInput.isPointerAction(1, event_Other_Pos[0], event_Other_Pos[1], event_Other_Pos[2], event_Other_Pos[3])) {
            EventLable_Sel_Idx = 3;
            BaseInput.clearState();
        }

        // Reaching here means the tab did not change this frame and a tab is selected; otherwise
        // the else branch rebuilds the list for the new tab. -1 is treated as "nothing chosen yet"
        // and falls back to the unread tab.
        if (tempEventLable_Sel_Idx == EventLable_Sel_Idx && EventLable_Sel_Idx != -1) {
            int menusize = 2;
            // The list gets a third slot only while focus is on the list itself and no read or
            // delete button is armed; once either button is pressed the list runs with two slots.
            if (mainMenuIdx == 0 && EventMain_Sel_idx == 0) {
                menusize = 3;
            }
            int ret = ItemList.runItemList("message_event_itemlist", menusize);
            // ItemList packs its result into bands: 10000 and above carries an index offset by
            // 10000, and -100 and below signals leaving the list, with -ret - 100 giving the exit
            // index. On -100 and below, focus and the armed button are reset to the list.
            if (ret >= 10000) {
                ret -= 10000;
            } else if (ret <= -100) {
                int m = -ret - 100;
                mainMenuIdx = 0;
                EventMain_Sel_idx = 0;
            }
        } else {

            // -1 is grouped with the unread tab, so the first entry into the event tab always
            // builds the unread list.
            if (EventLable_Sel_Idx == 0 || EventLable_Sel_Idx == -1) {
                EventLable_Sel_Idx = 0;
                initTabEventUnread();

            } else if (EventLable_Sel_Idx == 1) {
                initTabDocWarn();

            } else if (EventLable_Sel_Idx == 2) {
                initTabDocEvent();

            } else if (EventLable_Sel_Idx == 3) {
                initTabDocElse();
            }
            // Titles scroll through RollField keyed by "sysmail" + row index. Those keys would
            // point at the previous tab's rows after a rebuild, so they are cleared here.
            RollField.destroy();
            EventMain_Sel_idx = 0;
            mainMenuIdx = 0;

        }
        return -1;
    }


    /**
     * EventMain_Sel_idx chooses the action: 0 opens the selected message, 1 marks the whole
     * current tab, and 2 deletes it. Modes 1 and 2 only set up a confirmation in STATUS_ALLOPER;
     * the work runs after the tip is confirmed.
     */
    static void choosedTabEvent() {
        if (EventMain_Sel_idx == 0) {
            int chooseIdx = ItemList.getSelectIdx("message_event_itemlist");
            // ItemList rows follow MesId order. The id is then mapped back through getIdx to its
            // slot in the row-0 arrays, because the list order and the storage order are not the
            // same.
            long chooseMesId = MesId[chooseIdx];
            int java_List_Mes_Ty = getIdx(0, chooseMesId);
            byte chooseMesType = types[0][java_List_Mes_Ty];
            statusJump(chooseMesId, chooseMesType);
        } else if (EventMain_Sel_idx == 2) {
            //删除当前公文
            statusUI = STATUS_ALLOPER;
            OperType = 0;
            // OperCont is paired with EventLable_Sel_Idx (0 to 12, 1 to 3, 2 to 10, 3 to 5) and
            // must stay in step with the tab mapping used elsewhere. If the index is outside 0..3,
            // the previous OperCont is left in place.
            if (EventLable_Sel_Idx == 0) {
                OperCont = 12;
            } else if (EventLable_Sel_Idx == 1) {
                OperCont = 3;
            } else if (EventLable_Sel_Idx == 2) {
                OperCont = 10;
            } else if (EventLable_Sel_Idx == 3) {
                OperCont = 5;
            }
            UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1707, "di_提示删此公文", null), 0);
        } else if (EventMain_Sel_idx == 1) {
            //标记当前公文
            statusUI = STATUS_ALLOPER;
            OperType = 1;
            if (EventLable_Sel_Idx == 0) {
                OperCont = 12;
            } else if (EventLable_Sel_Idx == 1) {
                OperCont = 3;
            } else if (EventLable_Sel_Idx == 2) {
                OperCont = 10;
            } else if (EventLable_Sel_Idx == 3) {
                OperCont = 5;
            }
            UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1708, "di_提示标此公文", null), 0);
        }
    }


    static void drawTabEvent() {
        int buttonHeight = UtilAPI.getButtonHeight(12);
        // When the list is empty, a framed placeholder text is drawn in place of the rows.
        if (ItemList.getItemNum("message_event_itemlist") <= 0) {
            UtilAPI.drawBox(5, contentTabPos[0], contentTabPos[1] + buttonHeight + 5, contentTabPos[2], contentTabPos[3] - buttonHeight - 10);
            UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), contentTabPos[0] + 5, contentTabPos[1] + buttonHeight + 10, 8321219, 0, 0);
        } else {
            int[] pos = ItemList.getPosInfo("message_event_itemlist");
            int X = pos[0];
            int Y = pos[1];
            int W = pos[2];
            int H = pos[3];
            int p = 20;
            // If no scrollbar is drawn, the rows are widened by p (20 px) to fill the gutter the
            // scrollbar would use. The list itself was created 20 px narrower than
            // contentTabPos[2] to leave room for it.
            W += ItemList.drawScroll("message_event_itemlist", X + W, Y + 5, H - 10) ? 0 : p;
            int[] bupClip = BasePaint.getClip();
            BasePaint.setClip(X, Y, W, H);
            int itemY = pos[4];
            for (int idx = 0; idx < ItemList.getItemNum("message_event_itemlist"); idx++) {
                int curY = ItemList.getItemPos("message_event_itemlist", idx);
                // Rows are culled against the viewport. itemY is the scroll offset, so a row is
                // drawn only if its bottom (curY + mainTabPanel) is below the top and its top is
                // within contentTabPos[3]. For example, with itemY = 100 and mainTabPanel = 60, a
                // row at curY = 50 is drawn, because 50 + 60 - 100 = 10 > 0.
                if (curY + mainTabPanel - itemY > 0 && curY - itemY <= contentTabPos[3]) {
                    boolean isSelect = mainMenuIdx == 0 && Taball_MainIdx == 0 && ItemList.getSelectIdx("message_event_itemlist") == idx;
                    UtilAPI.drawBox(5, X, Y + curY - itemY, W, mainTabPanel);
                    int java_List_Mes_Ty = getIdx(0, MesId[idx]);
                    byte Status = status[0][java_List_Mes_Ty];
                    byte Types = types[0][java_List_Mes_Ty];
                    String Titles = titles[0][java_List_Mes_Ty];
                    long sendTimesi = sendTimes[0][java_List_Mes_Ty];
                    // Status 0 uses image 1993 and any other status uses 1994. The icon is centred
                    // vertically within one line of text, (FONT_H - imgH) / 2.
                    int imgId = Status == 0 ? 1993 : 1994;
                    int imgH = BaseRes.getResHeight(imgId, 0);
                    int imgW = BaseRes.getResWidth(imgId, 0);
                    BaseRes.drawPng(imgId, X + 5, Y + curY - itemY + (FONT_H - imgH) / 2, 0);
                    UtilAPI.drawString(UtilAPI.getDataString(sendTimesi), X + 10 + imgW, Y + curY - itemY, 0, UIHandler.SysFontColor[2]);
                    // The title scrolls only when its row is selected and the title is wider than
                    // the row text area (contentTabPos[2] - 16).
                    RollField.draw("sysmail" + idx, Titles, X + 5, Y + curY - itemY + FONT_H, contentTabPos[2] - 16, isSelect && (contentTabPos[2] - 16) < BasePaint.getStringWidth(Titles), 6280918);
                    if (isSelect) {
                        UtilAPI.drawBox(3, X - 3, Y + curY - 3 - itemY, W + 6, mainTabPanel + 6);
                    }
                }
            }
            // The clip is restored so that the tab and action buttons drawn next are not cut to
            // the list area.
            BasePaint.setClip(bupClip[0], bupClip[1], bupClip[2], bupClip[3]);
        }

        UtilAPI.drawButton(event_Unread_Pos[0], event_Unread_Pos[1], 5, event_Unread_Pos[2], 10205, EventLable_Sel_Idx == 0);
        UtilAPI.drawButton(event_Garrison_Pos[0], event_Garrison_Pos[1], 5, event_Garrison_Pos[2], 10206, EventLable_Sel_Idx == 1);
        UtilAPI.drawButton(event_Event_Pos[0], event_Event_Pos[1], 5, event_Event_Pos[2], 10213, EventLable_Sel_Idx == 2);
        UtilAPI.drawButton(event_Other_Pos[0], event_Other_Pos[1], 5, event_Other_Pos[2], 10208, EventLable_Sel_Idx == 3);


        // Read and delete are highlighted from Taball_MainIdx 1 and 2, while the list row uses 0.
        UtilAPI.drawButton(readButtonPos[0], readButtonPos[1], 41, readButtonPos[2], 2641, mainMenuIdx == 0 && Taball_MainIdx == 1);
        UtilAPI.drawButton(delButtonPos[0], delButtonPos[1], 41, delButtonPos[2], 2640, mainMenuIdx == 0 && Taball_MainIdx == 2);
    }


    static void initTabEventUnread() {
        ItemList.destroy("message_event_itemlist");
        int buttonHeight = UtilAPI.getButtonHeight(12);
        ItemList.newItemList("message_event_itemlist", new short[]{contentTabPos[0], (short) (contentTabPos[1] + buttonHeight + 10), (short) (contentTabPos[2] - 20), (short) (contentTabPos[3] - buttonHeight - 15)});


        // Each tab loads its own id set through getMsgs with its own argument pair. One ItemList
        // row of height mainTabPanel is added per id, which keeps row idx aligned with MesId[idx].
        MesId = getMsgs(128, 0);
        for (int idx = 0; idx < MesId.length; idx++) {
            ItemList.addItem("message_event_itemlist", mainTabPanel);
        }
    }

    //战争
    static void initTabDocWarn() {
        ItemList.destroy("message_event_itemlist");
        int buttonHeight = UtilAPI.getButtonHeight(12);
        ItemList.newItemList("message_event_itemlist", new short[]{contentTabPos[0], (short) (contentTabPos[1] + buttonHeight + 10), (short) (contentTabPos[2] - 20), (short) (contentTabPos[3] - buttonHeight - 10)});
        ItemList.delAllItem("message_event_itemlist");
        MesId = getMsgs(17, 2);
        for (int idx = 0; idx < MesId.length; idx++) {
            ItemList.addItem("message_event_itemlist", mainTabPanel);
        }
        
    }

    //其它
    static void initTabDocElse() {
        ItemList.destroy("message_event_itemlist");
        int buttonHeight = UtilAPI.getButtonHeight(12);
        ItemList.newItemList("message_event_itemlist", new short[]{contentTabPos[0], (short) (contentTabPos[1] + buttonHeight + 10), (short) (contentTabPos[2] - 20), (short) (contentTabPos[3] - buttonHeight - 10)});
        MesId = getMsgs(18, 2);
        for (int idx = 0; idx < MesId.length; idx++) {
            ItemList.addItem("message_event_itemlist", mainTabPanel);
        }

    }

    static void initTabDocEvent() {
        ItemList.destroy("message_event_itemlist");
        int buttonHeight = UtilAPI.getButtonHeight(12);
        ItemList.newItemList("message_event_itemlist", new short[]{contentTabPos[0], (short) (contentTabPos[1] + buttonHeight + 10), (short) (contentTabPos[2] - 20), (short) (contentTabPos[3] - buttonHeight - 15)});
        MesId = getMsgs(49, 2);
        for (int idx = 0; idx < MesId.length; idx++) {
            ItemList.addItem("message_event_itemlist", mainTabPanel);
        }

    }

//=========================服务TAB=========================
    static void initCS() {
        int itemW = UtilAPI.getButtonWidth(12);
        int itemH = UtilAPI.getButtonHeight(12);
        Service_Conn_Pos = new short[]{(short) (contentTabPos[0] + 5), contentTabPos[1], (short) itemW, (short) itemH};
        // Indices 0-3 are the auto-reply tab button. Indices 4-7 are a smaller type-5 button
        // placed at the right edge of the content area and centred vertically on the tab row.
        Service_Auto_Pos = new short[]{(short) (contentTabPos[0] + 10 + itemW + 5), contentTabPos[1], (short) itemW, (short) itemH, (short) (contentTabPos[0] + contentTabPos[2] - 5 - UtilAPI.getButtonWidth(5)), (short) (contentTabPos[1] + (itemH - UtilAPI.getButtonHeight(5)) / 2), (short) UtilAPI.getButtonWidth(5), (short) UtilAPI.getButtonHeight(5)};

        AddNewFAQ_pos = new short[]{(short) (boxBakPos[0] + 25), (short) (boxBakPos[1] + boxBakPos[3] - 15 - UtilAPI.getButtonHeight(40)), (short) UtilAPI.getButtonWidth(41), (short) UtilAPI.getButtonHeight(41)};
        NEWFAQ_send_pos = new short[]{(short) (boxBakPos[0] + 25), (short) (boxBakPos[1] + boxBakPos[3] - 15 - UtilAPI.getButtonHeight(40)), (short) UtilAPI.getButtonWidth(41), (short) UtilAPI.getButtonHeight(41)};
        String CS_AgreeFAQ = SentenceExtraction.getSentenceByTitle(3054, "di_请仔细阅读并勾选同意", null);
        String CS_MoniGame = SentenceExtraction.getSentenceByTitle(3059, "di_游戏账号注销协议", null);
        int CS_AgreeFAQW = BasePaint.getStringWidth(CS_AgreeFAQ);
        int CS_MoniGameW = BasePaint.getStringWidth(CS_MoniGame);
        BasePaint.getFontHeight();
        int CS_ButtonUnCheck = 8551;
        int CS_ButtonCheck = 8552;
        int CS_ButtonW = BaseRes.getResWidth(CS_ButtonUnCheck, 0);
        int CS_ButtonH = BaseRes.getResHeight(CS_ButtonUnCheck, 0);
        int CS_AgreeX = contentTabPos[0] + 25;
        int CS_AgreeY = contentTabPos[1] + contentTabPos[3] - itemH - 15;
        // Layout: [0..3] is the checkbox rectangle, [4] and [5] are its unchecked and checked
        // image ids, and [6..9] is the agreement link area. The link starts after the checkbox and
        // the prompt text, so its x is CS_AgreeX + CS_ButtonW + CS_AgreeFAQW.
        NEWFAQ_agree_pos = new short[]{(short) CS_AgreeX, (short) (CS_AgreeY), (short) CS_ButtonW, (short) CS_ButtonH, (short) CS_ButtonUnCheck, (short) CS_ButtonCheck, (short) (CS_AgreeX + CS_ButtonW + CS_AgreeFAQW), (short) (CS_AgreeY), (short) CS_MoniGameW, (short) CS_ButtonH};
        shownotice_detail = false;
        initCS_conns();
        IsShowEvaluate = false;
    }


    static int runCS() {
        int tempLable_Sel_Idx = Lable_Sel_Idx;
        if (BaseInput.isPointerAction(1, Service_Conn_Pos[0], Service_Conn_Pos[1], Service_Conn_Pos[2], Service_Conn_Pos[3])) {
            Lable_Sel_Idx = 0;
            UtilAPI.initButtonSelect(Service_Conn_Pos[0], Service_Conn_Pos[1], Service_Conn_Pos[2], Service_Conn_Pos[3]);

        } else if (BaseInput.isPointerAction(1, Service_Auto_Pos[0], Service_Auto_Pos[1], Service_Auto_Pos[2], Service_Auto_Pos[3])) {
            Lable_Sel_Idx = 1;
            UtilAPI.initButtonSelect(Service_Auto_Pos[0], Service_Auto_Pos[1], Service_Auto_Pos[2], Service_Auto_Pos[3]);

        }

        // Key 8 moves right and key 4 moves left across the two service tabs. Moving left from the
        // first tab exits to menu slot 3 and returns 1 so the caller leaves this page.
        if (BaseInput.isSingleKeyPressed(8)) {

            if (Lable_Sel_Idx == 0) {
                Lable_Sel_Idx++;
            }
        } else if (BaseInput.isSingleKeyPressed(4)) {

            if (Lable_Sel_Idx == 0) {
                LablePanel.setSelectIdx("menu", 3);
                BaseInput.clearState();
                return 1;
            } else {
                Lable_Sel_Idx--;
            }
        }
        if (BaseInput.isSingleKeyPressed(1)) {
            mainMenuIdx = 0;
            BaseInput.clearState();
        } else if (BaseInput.isSingleKeyPressed(2)) {
            mainMenuIdx = 1;
            BaseInput.clearState();
            return -1;
        } else if (BaseInput.isSingleKeyPressed(65536)) {
            chooseCS();
        }

        // A tab change only rebuilds the tab this frame; its run logic starts on the next frame.
        // This avoids acting on input aimed at the old tab.
        if (tempLable_Sel_Idx != Lable_Sel_Idx && Lable_Sel_Idx != -1) {
            if (Lable_Sel_Idx == 0) {
                initCS_conns();
            } else if (Lable_Sel_Idx == 1) {
                initCS_autos();
            }
        } else {
            if (Lable_Sel_Idx == 0) {
                runCS_conns();
            } else if (Lable_Sel_Idx == 1) {
                runCS_autos();
            }
        }
        // Account deletion runs in two stages. Stage 1 opens the new-question form, and stage 2
        // waits over frames until faq_title has been loaded. It then preselects the entry whose
        // title matches the deletion sentence.
        if (isShowAccountDelete == 1) {
            isShowAccountDelete = 2;
            mainMenuIdx = 0;
            now_csconns_status = 1;
            initCS_conns_sendNEWFAQ();
        }
        if (isShowAccountDelete == 2 && faq_title != null) {
            isShowAccountDelete = 0;
            //激活选中
            String str = SentenceExtraction.getSentenceByTitle(3056, "di_账号注销申请", null);
            for (int i = 0; i < faq_title.length; i++) {
                String tempStr = faq_title[i];
                if (tempStr.equals(str)) {
                    // Selection indices are 1-based here; 0 means no match. When faq_title has no
                    // match, faqtitle_sel_idx keeps its earlier value and is used as is.
                    faqtitle_sel_idx = i + 1;
                    break;
                }
            }
            if (faqtitle_sel_idx > 0) {
                String[] faqs = faq_detail[faqtitle_sel_idx - 1];
                for (int i = 0; i < faqs.length; i++) {
                    String faq = faqs[i];
                    if (faq.equals(str)) {
                        faqdetail_sel_idx = i + 1;
                        faqdetail_ownerauto = faq;
                        break;
                    }
                }
            }
        }
        // Value 1 requests the real-name release form and value 3 requests the
        // personal-information withdrawal form. Both enter the same stage 2 matching below, using
        // the title saved in isShowRealNameDeleteTitles.
        if (isShowRealNameDelete == 1 || isShowRealNameDelete == 3) {
            int type = isShowRealNameDelete;
            isShowRealNameDelete = 2;
            mainMenuIdx = 0;
            now_csconns_status = 1;
            initCS_conns_sendNEWFAQ();
            if (type == 1) {
                isShowRealNameDeleteTitles = SentenceExtraction.getSentenceByTitle(3057, "di_实名认证解除申请", null);
            } else if (type == 3) {
                isShowRealNameDeleteTitles = SentenceExtraction.getSentenceByTitle(3135, "di_个人信息撤回", null);
            }
        }
        if (isShowRealNameDelete == 2 && faq_title != null) {
            isShowRealNameDelete = 0;
            //激活选中
            for (int i = 0; i < faq_title.length; i++) {
                String tempStr = faq_title[i];
                if (tempStr.equals(isShowRealNameDeleteTitles)) {
                    faqtitle_sel_idx = i + 1;
                    break;
                }
            }
            if (faqtitle_sel_idx > 0) {
                String[] faqs = faq_detail[faqtitle_sel_idx - 1];
                for (int i = 0; i < faqs.length; i++) {
                    String faq = faqs[i];
                    if (faq.equals(isShowRealNameDeleteTitles)) {
                        faqdetail_sel_idx = i + 1;
                        faqdetail_ownerauto = faq;
                        break;
                    }
                }
            }
        }
        return -1;
    }


}
