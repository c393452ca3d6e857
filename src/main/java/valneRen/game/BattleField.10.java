package valneRen.game;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.conn.PacketBuffer;
import valneRen.data.ResIdMapping;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.ItemList;
import valneRen.gameHD.comUI.CommandList;

public class BattleField {
    public static byte status;
    public static byte statusIndiana = 5;
    static int FontH = BasePaint.getFontHeight();
    static int[] bFontColor;
    static int colorWhite = 0;
    static int title_panel;
    static int TodayScoreSecond_sel;
    static int Todayidx_sel;
    static String BattleInfoList = "battleinfolist";
    static int BattleInfo_idx;
    static byte InDianaStatus;
    static byte InDianaStatusMain = 1;
    static byte InDianaStatusNoOpen = 3;
    static byte InDianaStatusOpen = 5;
    static byte InDianaStatusDrenation = 7;
    static byte InDianaStatusLastResult = 9;
    static boolean isOpen;
    static boolean isBattle;
    static String InDianaDrenation = "";
    static String LastResultStr;
    static byte preaskid;
    static boolean asktype;
    static int CleanTimeStatus;
    static String InDianaList = "indianalist";
    static int CityLength;
    static int indiana_idx;
    static int CityFlag;
    static int ChooseCityindiana_sel;
    static final short[] typeicons = { 68, 67, 63, 56, 60 };
    static String NoOpenList = "noopenlist";
    static int page;
    static byte IndianaOpenStatus;
    public static String[][] today_title;
    public static String[][] today_adword;
    public static String[][][] today_roleInfo;
    static long[] grab_id;
    static String[] grab_name;
    static byte[][] grab_lvLimit;
    static byte[] grab_state;
    static long[] grab_remainTime;
    static byte[] grab_icon_idx;
    public static short[][] gene_Page;

    static void drawCheckBattleInfo() {
        UIHandler.drawNewSecondUI((short)308);
        boolean isLoading = false;
        valneRen.game.comUI.CommandList.draw(BattleInfoList,BattleInfo_idx == 1,false);
        int startY = UIHandler.NewSUIMainBakPos[4] + 5;
        String drawStr = today_title[Todayidx_sel][TodayScoreSecond_sel] + "\n" + today_adword[Todayidx_sel][TodayScoreSecond_sel];
        UtilAPI.drawBox(5,UIHandler.NewSUIMainBakPos[0] + 5,startY,UIHandler.NewSUIMainBakPos[2] - 10,title_panel);
        startY += 5;
        UtilAPI.drawStokeTextRect(drawStr, UIHandler.NewSUIMainBakPos[0] + 10, startY, UIHandler.NewSUIMainBakPos[0] + 10, startY, UIHandler.NewSUIMainBakPos[2] - 20, title_panel ,8321219,0);
        startY += title_panel;
        UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(81,"di_将领信息",null),UIHandler.NewSUIMainBakPos[0] + 5,startY,0,10092339);
        startY += 5;
        if (ItemList.getItemNum(BattleInfoList) <= 0) {
            UtilAPI.drawBox(5,UIHandler.NewSUIMainBakPos[0] + 5,startY,UIHandler.NewSUIMainBakPos[2] - 10,UIHandler.NewSUIMainBakPos[4] + UIHandler.NewSUIMainBakPos[5] - 5 - startY);
            UtilAPI.drawStokeText(isLoading ? SentenceExtraction.getSentenceByTitle(53,"di_联网数据请求",null) :SentenceExtraction.getSentenceByTitle(5,"di_列表为空",null),UIHandler.NewSUIMainBakPos[0] + 10,startY + 5, 8321219,0,0);
        } else{
            int[] tmpAttr = ItemList.getPosInfo(BattleInfoList);
            int x = tmpAttr[0];
            int y = tmpAttr[1];
            int w = tmpAttr[2];
            int h = tmpAttr[3];
            w += ItemList.drawScroll(BattleInfoList,x + w,y,h) ? 0 : 20;
            // Row height comes from the total content height spread across the rows, minus a
            // 3-pixel gap between rows.
            int itemh = tmpAttr[5] / ItemList.getItemNum(BattleInfoList) - 3;
            int tY = tmpAttr[4];
            int[] old_clip = BasePaint.getClip();
            BasePaint.setClip(x,y,w,h);
            for (int i = 0;i < ItemList.getItemNum(BattleInfoList);i ++) {
                int ty = ItemList.getItemPos(BattleInfoList,i);
                if (ty + itemh - tY <= 0 || ty - tY > h) {
                    continue;
                }
                boolean sel = ItemList.getSelectIdx(BattleInfoList) == i && BattleInfo_idx == 0;
                UtilAPI.drawBox(5,x,y + ty - tY,w,itemh);
                int tmpTop = y + ty - tY;
                int ht = itemh;
                // The text rectangle is clamped to the visible list area, so partly scrolled rows
                // clip their text at the list edge.
                if(tmpTop < y) {
                    tmpTop = y;
                }
                if (tmpTop + ht > y + h) {
                    ht = y + h - tmpTop;
                }
                // The text is centred for two lines inside the row, and one roleInfo entry is
                // drawn per list item index.
                UtilAPI.drawStokeTextRect(today_roleInfo[Todayidx_sel][TodayScoreSecond_sel][i] + "", x + 5, y + ty - tY + (itemh - 2 * FontH) / 2, x + 5, tmpTop, w - 10, ht, 8321219, 0);
                if (sel) {
                    // The selection frame extends 2 to 3 pixels beyond the row box on every side.
                    UtilAPI.drawBox(3,x - 2,y + ty - 3 - tY,w + 4,itemh + 6);
                }
            }
            BasePaint.setClip(old_clip[0], old_clip[1], old_clip[2], old_clip[3]);
        }
    }

    static void ReqInDianaDrenation(byte id,boolean type) {
        BaseIO.openDos("ReqInDiaNaDrenation");
        byte[] senddata = BaseIO.dos2DataArray("ReqInDiaNaDrenation");
        BaseIO.closeDis("ReqInDiaNaDrenation");
        PacketBuffer.addSendPacket((short)6424,senddata);
        // The requested state is kept until the response arrives, because the packet itself
        // carries no payload for it.
        preaskid = id;
        asktype = type;
        UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(55,"di_联网获取信息",null));
    }

    public static void RespInDianaDrenation(String str) {
        // Reads the description text from the packet before the tip is closed and the state is
        // switched, so initDrenation receives the new text.
        InDianaDrenation = BaseIO.readUTF(str);
        UtilAPI.setIsTip(false);
        // asktype records which state field the earlier request targeted. True means
        // InDianaStatus; false means IndianaOpenStatus.
        if (asktype) {
            InDianaStatus = preaskid;
        } else {
            IndianaOpenStatus = preaskid;
        }
        initDrenation(InDianaDrenation);
    }

    static void setIsOpen(boolean open) {
        isOpen = open;
    }

    static void setIsBattle(boolean battle) {
        isBattle = battle;
    }

    public static void initIndiana() {
        status = statusIndiana;
        InDianaStatus = InDianaStatusMain;
        initInDianaMain();
    }

    static void setCleanTime(int clean) {
        CleanTimeStatus = clean;
    }

    /**
     * Drives the Indiana screens. A return of 0xFFFFFFFF (-1) keeps the caller on this page, 0
     * from the main state leaves it, and any other value is passed through from the active
     * sub-state.
     */
    public static int runIndiana() {
        int ret = 0XFFFFFFFF;
        if (InDianaStatus == InDianaStatusMain) {
            ret = runInDianaMain();
            if (ret == 0) {
                // A city counts as open only when remaining-time data exists, the selected entry's
                // time is not negative and its state is 1. This branch expects grab_state and
                // grab_id to be filled alongside grab_remainTime.
                if ((grab_remainTime != null && grab_remainTime[ChooseCityindiana_sel] >= 0 && grab_state[ChooseCityindiana_sel] == 0x01)) {
                    setIsOpen(true);
                } else {
                    setIsOpen(false);
                }
                if (isOpen) {
                    // Open cities start from detail page 1 and wait for the server reply; the
                    // state change happens in the response path, not here.
                    page = 1;
                    reqGrabCityDetail(grab_id[ChooseCityindiana_sel],1);
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53,"di_联网数据请求",null));
                } else {
                    InDianaStatus = InDianaStatusOpen;
                    initInDianaOpen();
                }
                return 0xFFFFFFFF;
            } else if (ret == 1) {
                // An empty description means it has not been fetched yet. The request records the
                // Drenation state so the response can switch to it, so the state is not changed
                // here.
                if(InDianaDrenation.equals("")){
                    ReqInDianaDrenation(InDianaStatusDrenation,true);
                    return ret;
                }
                InDianaStatus = InDianaStatusDrenation;
                initDrenation(InDianaDrenation);
            } else if (ret == 2) {
                // The previous report text is cleared before requesting a new one, so stale text
                // is not shown while the reply is pending.
                LastResultStr = "";
                reqGrabReport();
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53,"di_联网数据请求",null));
                return ret;
            } else if (ret == 3) {
                return 0;
            }
        } else if (InDianaStatus == InDianaStatusDrenation) {
            ret = runDrenation();
            if (ret == 0) {
                InDianaStatus = InDianaStatusMain;
                return 0xFFFFFFFF;
            }
        } else if (InDianaStatus == InDianaStatusNoOpen) {
            ret = runInDianaNoOpen();
            if(ret == 0) {
                return 0xFFFFFFFF;
            }
            switch (ret) {
                case 1: {
                    // Pages are 1-based. Paging back stops at 1 and paging forward stops at
                    // gene_Page[sel][1], so no request is sent past either end. The list is
                    // emptied before the request so the new page does not append to the old rows.
                    if (page != 1) {
                        page--;
                        valneRen.gameHD.comUI.ItemList.delAllItem(NoOpenList);
                        reqGrabCityDetail(grab_id[ChooseCityindiana_sel],page);
                    }
                    break;
                }
                case 2: {
                    if (page != gene_Page[ChooseCityindiana_sel][1]) {
                        page++;
                        valneRen.gameHD.comUI.ItemList.delAllItem(NoOpenList);
                        reqGrabCityDetail(grab_id[ChooseCityindiana_sel],page);
                    }
                    break;
                }
                case 3: {
                    // Opens text input with the current page as the default value; the entered
                    // page is handled outside this method.
                    BaseInput.showText("compage",SentenceExtraction.getSentenceByTitle(115,"di_标题输入页码",null),page + "",0,1,5,1,false);
                    return 0xFFFFFFFF;
                }
                case 4: {
                    InDianaStatus = InDianaStatusMain;
                    break;
                }
            }
        } else if(InDianaStatus == InDianaStatusOpen) {
            ret = runInDianaOpen();
        } else if(InDianaStatus == InDianaStatusLastResult) {
            ret = runDrenation();
            if (ret == 0) {
                InDianaStatus = InDianaStatusMain;
                return 0xFFFFFFFF;
            }
        }
        return ret;
    }

    public static void drawIndiana() {
        if (InDianaStatus == InDianaStatusMain) {
            drawInDianaMain();
        } else if (InDianaStatus == InDianaStatusDrenation) {
            drawDrenation((short)8309,null);
        } else if (InDianaStatus == InDianaStatusNoOpen) {
            drawInDianaNoOpen();
        } else if (InDianaStatus == InDianaStatusOpen) {
            drawInDianaOpen();
        } else if (InDianaStatus == InDianaStatusLastResult) {
            drawDrenation((short)8311,null);
        }
    }

    static void initInDianaMain() {
        // Clearing grab_name forces CityFlag to 0, and that makes runInDianaMain request the city
        // list again on its next frame.
        grab_name = null;
        if (grab_name == null) {
           CityFlag = 0;
        }
        String commandGroupName = "InDianaCmdList";
        int w = valneRen.gameHD.UtilAPI.getButtonWidth(17);
        int tmpW = valneRen.gameHD.UtilAPI.getButtonWidth(18);
        int h = valneRen.gameHD.UtilAPI.getButtonHeight(17);
        // The old group is destroyed first so that newCmdGroup returns 0 and the three buttons are
        // rebuilt at the current panel coordinates.
        CommandList.destroy(commandGroupName, true);
        if (CommandList.newCmdGroup(commandGroupName) == 0) {
            valneRen.gameHD.comUI.Command.newCmd(commandGroupName + 0, 17, 2547, 2547);
            valneRen.gameHD.comUI.Command.newCmd(commandGroupName + 1, 17, 2659, 2659);
            valneRen.gameHD.comUI.Command.newCmd(commandGroupName + 2, 18, 3208, 3208);
            CommandList.addGroupCmd(commandGroupName, commandGroupName + 0, UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - w, UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3] - 15 - h);
            CommandList.addGroupCmd(commandGroupName, commandGroupName + 1, UIHandler.NewSUIMainBakPos[0], UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3] - 15 - h);
            CommandList.addGroupCmd(commandGroupName, commandGroupName + 2, UIHandler.NewSUIMainBakPos[0] + (UIHandler.NewSUIMainBakPos[2] - tmpW) / 2, UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3] - 15 - h);
        }
        // The city list is destroyed here and rebuilt lazily by flushIndiana once city data
        // exists.
        ItemList.destroy(InDianaList);
        indiana_idx = 0;
    }

    static void flushIndiana() {
        short[] tmpAttr = {(short) (UIHandler.NewSUIMainBakPos[0] + 5), (short) (UIHandler.NewSUIMainBakPos[4] + 5), (short) (UIHandler.NewSUIMainBakPos[2] - 10), (short) (UIHandler.NewSUIMainBakPos[5] - 10)};
        // Each row is three text lines high but never less than 56 pixels, so it can fit the icon.
        // For example, a 16-pixel font gives 48, which is raised to 56.
        int ah = 3 * FontH;
        ah = ah < 56 ? 56 : ah;
        // Items are added only when newItemList reports a new list (0), so calling this every
        // frame does not duplicate rows.
        if (ItemList.newItemList(InDianaList,tmpAttr) == 0) {
            for (int i = 0;i < CityLength;i++)  {
                ItemList.addItem(InDianaList,ah);
            }
        }
    }

    static int runInDianaMain() {
        int ret;
        boolean isdo = false;
        // The back action is checked before anything else, so it works even while data is still
        // loading.
        if (UIHandler.runNewSUIReturn() == 0) {
            return 3;
        }
        // When the server marks grab states as changed, the city info is requested again; CityFlag
        // is set so the empty-list branch below does not send a second request.
        if (grab_name != null && isGrabStateUpdate()) {
            setCleanTime(0);
            setGrabIdxExport((byte)0);
            reqGrabCityInfo();
            CityFlag = CityLength;
        }
        if (grab_name == null && CityFlag == 0) {
            setCleanTime(0);
            setGrabIdxExport((byte)0);
            reqGrabCityInfo();
            CityFlag = CityLength;
        } else {
            flushIndiana();
        }
        // Command indices map to results: 0 goes back (3), 1 goes to the description, and 2 goes
        // to the report.
        ret = CommandList.run("InDianaCmdList");
        if (ret == 0) {
            return 3;
        } else if (ret == 1) {
            return 1;
        } else if (ret == 2) {
            return 2;
        }
        // The selection is read before runItemList moves it, so a confirm acts on the row that was
        // highlighted.
        ChooseCityindiana_sel = ItemList.getSelectIdx(InDianaList);
        ret = ItemList.runItemList(InDianaList,3);
        if (ItemList.getItemNum(InDianaList) != 0) {
            if (ret == ItemList.getItemNum(InDianaList)) {
                if (ItemList.getItemNum(InDianaList) - 1 == ItemList.getItemNum(InDianaList) - 1) {
                    indiana_idx = 1;
                    isdo = false;
                }
            } else if (ret <= -100) {
                indiana_idx = 0;
                isdo = false;
            } else if (ret >= 10000) {
                indiana_idx = 0;
                isdo = true;
            }
        }
        if (grab_name == null) {
            UtilAPI.showHourGlass();
        }
        if (isdo && indiana_idx == 0) {
            return 0;
        }
        return  -1;
    }

    static void drawInDianaMain() {
        int startY;
        boolean isNoCity = true;
        if (grab_name == null) {
            isNoCity = true;
        } else {
            isNoCity = false;
        }
        UIHandler.drawNewSecondUI((short)8318);
        int x = UIHandler.NewSUIMainBakPos[0] + 5;
        int y = UIHandler.NewSUIMainBakPos[4] + 5;
        int w = UIHandler.NewSUIMainBakPos[2] - 30;
        int h = UIHandler.NewSUIMainBakPos[5] - 10;
        if (ItemList.getItemNum(InDianaList) > 0 && !isNoCity) {
            // When no scrollbar is drawn, the list gains the 20 pixels reserved for it.
            w += ItemList.drawScroll(InDianaList,x + w,y,h) ? 0 : 20;
            // The row height is the list's total content height divided by the row count, minus a
            // 3-pixel gap. For example, 4 rows in 236 pixels gives 56.
            int tmpH = ItemList.getPosInfo(InDianaList)[5] / ItemList.getItemNum(InDianaList) - 3;
            int tmpY = ItemList.getPosInfo(InDianaList)[4];
            int[] old_clip = BasePaint.getClip();
            BasePaint.setClip(x,y - 3,w,h);
            for (int i = 0;i < ItemList.getItemNum(InDianaList);i ++) {
                startY = ItemList.getItemPos(InDianaList,i);
                // Rows that lie fully above or below the visible window are skipped; the clip
                // handles rows that are only partly visible.
                if (startY + tmpH - tmpY <= 0 || startY - tmpY > h) {
                    continue;
                }
                boolean sel = ItemList.getSelectIdx(InDianaList) == i && indiana_idx == 0;
                UtilAPI.drawBox(5,x,y + startY - tmpY,w,tmpH);
                drawInDianaDetail(i,x - 2,y + startY - tmpY,w,tmpH);
                if (sel) {
                    UtilAPI.drawBox(3,x - 2,y + startY - 3 - tmpY,w + 4,tmpH + 6);
                }
            }
            BasePaint.setClip(old_clip[0], old_clip[1], old_clip[2], old_clip[3]);
        } else {
            // A null grab_name means the data is still loading, so the loading text is shown
            // instead of the empty-list text.
            UtilAPI.drawBox(5,x,y,UIHandler.NewSUIMainBakPos[2] - 10,h);
            UtilAPI.drawStokeText(isNoCity?SentenceExtraction.getSentenceByTitle(53,"di_联网数据请求",null):SentenceExtraction.getSentenceByTitle(5,"di_列表为空",null),x + 5,y + 10, 8321219,0,0);
        }
        CommandList.draw("InDianaCmdList");
    }

    static void drawInDianaDetail(int idx,int x,int y,int w,int h) {
        // The index matches grab_state values 0 to 4, and state 0 shows no label.
        String[] state = {"",SentenceExtraction.getSentenceByTitle(116,"di_开始",null),SentenceExtraction.getSentenceByTitle(117,"di_派兵",null),
            SentenceExtraction.getSentenceByTitle(118,"di_战斗",null),SentenceExtraction.getSentenceByTitle(119,"di_结束",null)};
        short resCode = ResIdMapping.getMappingId(typeicons[grab_icon_idx[idx]]);
        int ttmpH = BaseRes.getResHeight(resCode, 0);
        int ttmpW = BaseRes.getResWidth(resCode, 0);
        BaseRes.drawPng(UtilAPI.getAsynchronousIcon(resCode,0),x + 5,y + (h - ttmpH) / 2,0);
        UtilAPI.drawString(grab_name[idx],x + ttmpW + 5 + 5,y + (h - 3 * BasePaint.getFontHeight()) / 2,0,3381657);
        UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(120,"di_进场级别",null) + grab_lvLimit[idx][0] + "-" + grab_lvLimit[idx][1] + SentenceExtraction.getSentenceByTitle(223,"di_等级",null),x + ttmpW + 5 + 5, y + (h - 3 * BasePaint.getFontHeight()) / 2 + FontH, 0, 8321219);
        int tmpColor = bFontColor[colorWhite];
        switch (grab_state[idx]) {
            case 0:
            case 0X01 : {
                tmpColor = bFontColor[colorWhite];
                break;
            }
            case 0X02 : {
                tmpColor = 0X00ff00;
                break;
            }
            case 0X03 : {
                tmpColor = 0Xff0000;
                break;
            }
            case 0X04 : {
                tmpColor = 0Xff0000;
                break;
            }
        }
        // Remaining time is held in milliseconds and shown in seconds. For example, 90000 is shown
        // as 90 seconds.
        UtilAPI.drawString(state[grab_state[idx]] + SentenceExtraction.getSentenceByTitle(1438,"di_时间",null) + ":" +UtilAPI.secondToClockType(grab_remainTime[idx] / 1000), x + ttmpW + 5 + 5, y + (h - 3 * BasePaint.getFontHeight()) / 2 + 2 * FontH, 0, tmpColor);
    }

}
