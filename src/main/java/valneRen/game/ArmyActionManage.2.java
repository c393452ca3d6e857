package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.PageMain;
import valneRen.data.ArmyAction;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;

//主界面行动列表处理
public class ArmyActionManage {
    
    final static int FONT_H = BasePaint.getFontHeight();
    public static int status;
    public static int tempstatus = 0;
    
    //行动列表
    static short contentTabPos[];

    static  byte mainMenuIdx = 0;
    static  byte mainTabItemIdx = 0;
    static short mainTabPanel;
    
    static byte choosepagebtn = -1;
    static short[] prepage_btnpos;
    static short[] postpage_btnpos;
    static short[] pageinput_btnpos;

    static int totalpage;//总页数
    static int curpage = -1;
    static int finalpagenum;//最后一页标签数
    static int pagemaxnum;//标签数设置最大值
    static int box_h_space;
    static int font_h_space = 3;
    
    //行动列表
    static int tabAllItemlen;
    static short tabArmyItemlen;
    
    static byte ArmyPopupType;    //选中军营的类型
    static short inArmyIdx;
    static long inArmyId;
 
    public static int catalog_curpage = 0;//目录切换

    /**
     * Handles paging and row taps for the all-actions list; returns 1 when the list is empty and
     * -1 otherwise.
     */
    static int runTabAll()
    {
        if(tabAllItemlen == 0)
            return 1;
            
        if (valneRen.gameHD.UtilAPI.isActionInfield(prepage_btnpos[0], prepage_btnpos[1], prepage_btnpos[2], prepage_btnpos[3])) {
            curpage--;
            if (curpage < 0) {
                curpage = 0;
            }
        } else if (valneRen.gameHD.UtilAPI.isActionInfield(postpage_btnpos[0], postpage_btnpos[1], postpage_btnpos[2], postpage_btnpos[3])) {
            curpage++;
            // The upper clamp runs after the increment, so with totalpage 3 and curpage 1 a next
            // tap gives 2, and a further tap stays at 2.
            if ((curpage + 1) >= totalpage) {
                curpage = totalpage - 1;
            }
        } else if (valneRen.gameHD.UtilAPI.isActionInfield(pageinput_btnpos[0], pageinput_btnpos[1], pageinput_btnpos[2], pageinput_btnpos[3])) {
            BaseInput.showText("taballpage", SentenceExtraction.getSentenceByTitle(115, "di_\u6807\u9898\u8f93\u5165\u9875\u7801", (String[][]) null), curpage + 1 + "", 0, 1, 3, 1, false);
        }
        String text;
        text = BaseInput.getText("taballpage");
        // Input is only applied when it differs from the page already shown, so re-reading the
        // same text each frame does not reset the page; the text is cleared once applied.
        if ((!text.equals("")) && BaseUtil.isDigital(text) && (!text.equals(curpage + 1 + ""))) {
            curpage = BaseUtil.intValue(text) - 1;
            // Entries of 0 or below land on the first page and entries past the end on the last;
            // with totalpage 4 an entry of 9 gives curpage 3.
            if (curpage <= 0) {
                curpage = 0;
            } else if ((curpage + 1) >= totalpage) {
                curpage = totalpage - 1;
            }
            BaseInput.clearText("taballpage");
        }
        if (valneRen.gameHD.UtilAPI.isPressingInfield(prepage_btnpos[0], prepage_btnpos[1], prepage_btnpos[2], prepage_btnpos[3])) {
            choosepagebtn = 0;
        } else if (valneRen.gameHD.UtilAPI.isPressingInfield(postpage_btnpos[0], postpage_btnpos[1], postpage_btnpos[2], postpage_btnpos[3])) {
            choosepagebtn = 1;
        } else if (valneRen.gameHD.UtilAPI.isPressingInfield(pageinput_btnpos[0], pageinput_btnpos[1], pageinput_btnpos[2], pageinput_btnpos[3])) {
            choosepagebtn = 2;
        } else {
            choosepagebtn = -1;
        }

        // Only the last page may be short: every earlier page holds pagemaxnum rows, the last
        // holds finalpagenum.
        int pages = 0;
        if (totalpage == 1) {
            pages = finalpagenum;
        } else if ((curpage + 1) == totalpage) {
            pages = finalpagenum;
        } else {
            pages = pagemaxnum;
        }
        for (int i = 0; i < pages; i++) {
            // Row i's hit box starts one gap below the list top and steps by gap plus row height,
            // matching the layout that drawTabAll paints, so the two must change together.
            if (valneRen.gameHD.UtilAPI.isActionInfield(contentTabPos[0], contentTabPos[1] + box_h_space + i * (box_h_space + (mainTabPanel)), contentTabPos[2] - 10, mainTabPanel)) {
                // The index is stored as a byte, so a list longer than 127 entries wraps to a
                // negative index.
                mainTabItemIdx = (byte) (i + curpage * pagemaxnum);
                mainMenuIdx = 0;
                choosedTabAll();
                break;
            }
        }
        return -1;
    }
    
    /**
     * Opens the popup for the tapped action; a guard action holding more than one entry opens its
     * catalog instead and returns early.
     */
    static void choosedTabAll()
    {
        short actType=ArmyAction.getAllActions()[mainTabItemIdx][0];
        short actSubType=ArmyAction.getAllActions()[mainTabItemIdx][1];
        
        // 行动类型: 1 出征, 2 守城, 3 驻守
        if(actType==2 && ArmyAction.getCatalogIds(actType, actSubType).length>1)
        {
            catalog_curpage = -1;
            initCatalog(actType, actSubType);
            return;
        }
        
        // Single-entry actions use the first catalog id as their index into the per-type tables.
        inArmyIdx=ArmyAction.getCatalogIds(actType, actSubType)[0];
       
        if(actType==1) {
            inArmyId=ArmyAction.getExpeditionId()[inArmyIdx];
            int expState=ArmyAction.getExpeditionState(inArmyIdx);
            int actT=ArmyAction.getExpeditionActType(inArmyIdx);
            
            if(expState==1)
            {
                // An arrived expedition picks its popup by act type: 2 and 0 share popup 2, 7 uses
                // popup 5, the rest popup 4.
                if(actT==2 || actT==0)
                    ArmyPopupType=2;
                else if(actT==7)
                    ArmyPopupType=5;
                else
                    ArmyPopupType=4;
            }
            else if(expState==3)
            {
                UIHandler.isDrawAlph = true;
                initExped();
                return;
            }
            else
                ArmyPopupType=0;
        }
        else if(actType==2){
            inArmyId=ArmyAction.getGuardCorpId(0,inArmyIdx);
            // A guard with no remaining time gets popup 8, otherwise popup 1.
            if(ArmyAction.getGuardRemainTime(0,inArmyIdx)<=0)
                ArmyPopupType=8;
            else
                ArmyPopupType=1;
        }
        else if(actType==3)
        {
            inArmyId=ArmyAction.getGarrisonId(inArmyIdx);
            if(ArmyAction.getGarrisionState(inArmyIdx)==1)
                ArmyPopupType=6;
            else
                ArmyPopupType=2;
        }
        else
        {
            // Any other action type maps straight to popup type actType - 1.
            ArmyPopupType=(byte)(actType-1);
        }
        
        // Status 5 with tempstatus 0 is set before initArmyPopup so the popup opens on its first
        // sub-state.
        status = 5;
        tempstatus=0;
        initArmyPopup();
        
    }
    
    /**
     * Paints the all-actions list, or an empty-list box when there are no items; the page buttons
     * and page counter are drawn in both cases.
     */
    static void drawTabAll() {
        int x = contentTabPos[0] + 10;
        int y = contentTabPos[1];
        
        if(tabAllItemlen<=0)
        {
            UtilAPI.drawBox(5, x, y, contentTabPos[2] - 20, contentTabPos[3]);
            UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5, "di_\u5217\u8868\u4e3a\u7a7a", (String[][]) null), x + 5, y + 10, 0x7ef8c3, 0, 0);
        }
        else
        {
            int pages = 0;
            if (totalpage == 1) {
                pages = finalpagenum;
            } else if ((curpage + 1) == totalpage) {
                pages = finalpagenum;
            } else {
                pages = pagemaxnum;
            }
            for (int i = 0; i < pages; i++) {
                // Stops early if the computed global index runs past the action table, which can
                // happen when the table shrinks after paging was set up.
                if(i+curpage*pagemaxnum>=ArmyAction.getAllActions().length)
                    return;
                // Text sits font_h_space below the row top; the box is drawn back up by the same
                // amount so it wraps the text.
                int pacScore_pos_y = y + box_h_space + i * (box_h_space + (mainTabPanel)) + font_h_space;
                UtilAPI.drawBox(5, x, pacScore_pos_y - font_h_space, contentTabPos[2] - 20, mainTabPanel);
                String aim="";
                String type="";
                String des1="";
                String des2="";
                String des3="";
                String des4="";
                
                short actType=ArmyAction.getAllActions()[i+curpage*pagemaxnum][0];
                short actSubType=ArmyAction.getAllActions()[i+curpage*pagemaxnum][1];
                //对于多类的，如守城，只显示一个总的描述和目录
                if(actType==2 && ArmyAction.getCatalogIds(actType, actSubType).length>1)
                {
                    BasePaint.setColor(0x7ef8c3);
                    BasePaint.drawStringRect(ArmyAction.getCatalogTitle(actType, actSubType), x + 10, pacScore_pos_y, x + 10,
                            pacScore_pos_y, contentTabPos[2] - 40, mainTabPanel);
                    UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(6, "di_\u70b9\u51fb\u67e5\u770b", (String[][]) null), x + contentTabPos[2] - 35 - BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(6, "di_\u70b9\u51fb\u67e5\u770b", (String[][]) null)), pacScore_pos_y - font_h_space + mainTabPanel - BasePaint.getFontHeight(), 0xff0000, 0, 0);
                    
                    continue;
                }
                            
                short idx=ArmyAction.getCatalogIds(actType, actSubType)[0];
                if(actType==1) {
                    int actT=ArmyAction.getExpeditionActType(idx);
                    type=ArmyAction.getExpeditionTypeDec(actT);
                    
                    int expTye=ArmyAction.getExpeditionState(idx);
                    des1=SentenceExtraction.getSentenceByTitle(1978, "di_\u6807\u9898\u72b6\u6001", (String[][]) null)+":"+ArmyAction.getExpeditionStateName(expTye);
                    // For an arrived expedition des1 is replaced with a fixed status line for act
                    // types 2, 0 and 7; other act types keep the generic status text.
                    if(expTye==1) {
                        if(actT==2) {
                            des2="";
                            des1=SentenceExtraction.getSentenceByTitle(7, "di_\u72b6\u6001\u9a7b\u9632", (String[][]) null);//"状态:驻防";
                        }
                        else if(actT==0) {
                            des2="";
                            des1=SentenceExtraction.getSentenceByTitle(8, "di_\u72b6\u6001\u5230\u8fbe", (String[][]) null);//"状态:到达";
                        }
                        else if(actT==7){
                            des2=SentenceExtraction.getSentenceByTitle(13, "di_\u4fa6\u67e5\u7ed3\u679c", (String[][]) null);//"侦查结果";
                            des1=SentenceExtraction.getSentenceByTitle(9, "di_\u4fa6\u67e5\u7ed3\u675f", (String[][]) null);//"侦查结束";
                        }
                        else
                            des2=SentenceExtraction.getSentenceByTitle(10, "di_\u6307\u6325\u6218\u6597", (String[][]) null);
                    }
                    else if(expTye==3) {
                        des4="";
                    }
                    else{
                        // Remaining time is held in milliseconds and divided by 1000 before
                        // formatting, so 90000 shows as 90 seconds.
                        des4=SentenceExtraction.getSentenceByTitle(1805, "di_\u6807\u9898\u5269\u4f59\u65f6\u95f4", (String[][]) null)+":"+UtilAPI.secondToClockType((int)ArmyAction.getExpeditionRemainTime(idx)/1000);
                    }
                    
                    if(actT!=7) {
                        // With no general attached gid stays -1 and the name lookup receives the
                        // index for -1.
                        long gid=-1;
                        if(ArmyAction.getExpeditionGeneralIds(idx).length>0)
                            gid=ArmyAction.getExpeditionGeneralIds(idx)[0];
                        des3=General.getName(0, General.getIdx(0, gid));
                    }
                    aim=ArmyAction.getExpeditionaimName(idx);
                }
                else if(actType==2){
                    type=ArmyAction.getGuardActName(0,idx);
                    des3=ArmyAction.getGuardEnemyName(0,idx);
                    aim=ArmyAction.getGuardAimName(0,idx);
                    
                    long Time=ArmyAction.getGuardRemainTime(0,idx);
                    if(Time<=0)
                        des2=SentenceExtraction.getSentenceByTitle(10, "di_\u6307\u6325\u6218\u6597", (String[][]) null);
                    else
                        des4=SentenceExtraction.getSentenceByTitle(1805, "di_\u6807\u9898\u5269\u4f59\u65f6\u95f4", (String[][]) null)+":"+UtilAPI.secondToClockType((int)(Time/1000));
                }
                else if(actType==3)
                {
                    type=SentenceExtraction.getSentenceByTitle(2196, "di_\u9a7b\u5b88", (String[][]) null);
                    des3=General.getName(0, General.getIdx(0, ArmyAction.getGarrisonGeneralIds(idx)[0]));
                    aim=ArmyAction.getGarrisonAimName(idx);
                    // Garrison duration is current time minus start time in milliseconds, shown in
                    // seconds; a fighting garrison blanks it and shows the battle labels instead.
                    long time=PageMain.getCurTime()-ArmyAction.getGarrisonStartTime(idx);
                    des4=SentenceExtraction.getSentenceByTitle(12, "di_\u6301\u7eed\u65f6\u95f4", (String[][]) null)+UtilAPI.secondToClockType(time/1000);
                    if(ArmyAction.getGarrisionState(idx)==1)
                    {
                        des1=SentenceExtraction.getSentenceByTitle(11, "di_\u72b6\u6001\u6218\u6597", (String[][]) null);//"状态:战斗";
                        des2=SentenceExtraction.getSentenceByTitle(10, "di_\u6307\u6325\u6218\u6597", (String[][]) null);
                        des4="";
                    }
                }
                UtilAPI.drawStokeText("【"+type+"】"+des3+type+aim, x + 5, pacScore_pos_y, 0x7ef8c3, 0, 0);
                
                //状态 des1
                UtilAPI.drawStokeText(des1, x + 15, pacScore_pos_y + BasePaint.getFontHeight() + font_h_space, 0x32c859, 0, 0);
                //des2 右红色
                UtilAPI.drawStokeText(des2,  x + contentTabPos[2]-35 -BasePaint.getStringWidth(des2), pacScore_pos_y + BasePaint.getFontHeight() + font_h_space, 0xff0000, 0, 0);
                //des4 右侧
                UtilAPI.drawStokeText(des4,  x + contentTabPos[2]-35 -BasePaint.getStringWidth(des4), pacScore_pos_y + BasePaint.getFontHeight() + font_h_space, 0x7ef8c3, 0, 0);
                // The highlight only shows while the action list has focus and the stored global
                // index equals this row.
                boolean isSelected = (mainMenuIdx == 0 && mainTabItemIdx == i + curpage*pagemaxnum);
                if (isSelected) {
                    UtilAPI.drawBox(3, x-2, pacScore_pos_y-3 - font_h_space, contentTabPos[2] - 16, mainTabPanel+6);
                } 
            }
        }

        // Page buttons swap to the pressed image while held; the next button is drawn with a
        // different flag, which mirrors the shared image.
        BaseRes.drawPng((choosepagebtn == 0 ? 10251 : 10250), prepage_btnpos[0], prepage_btnpos[1], 2);
        BaseRes.drawPng((choosepagebtn == 1 ? 10251 : 10250), postpage_btnpos[0], postpage_btnpos[1], 0);
        UIHandler.drawPageDou(pageinput_btnpos[0] + pageinput_btnpos[2] / 2, pageinput_btnpos[1], curpage + 1, totalpage);

    }
    
    
    /**
     * Sets up row sizes and paging for the army list; contentTabPos must already be set.
     */
    public static void initTabArmy()
    {
        if(ArmyAction.getCatalog(1)==null){
            tabArmyItemlen=0;
        }
        else
            tabArmyItemlen=(short)ArmyAction.getCatalog(1).length;
        
        // Each row is at least 40 pixels tall, or two font lines if taller, plus three text gaps.
        mainTabPanel = (short)(FONT_H*2 );
        if(mainTabPanel<40)
            mainTabPanel=40;
        mainTabPanel=(short)(mainTabPanel + (font_h_space * 3));
        box_h_space = 5;
        // Rows are first counted with a 5-pixel gap, then the leftover height is spread over
        // pagemaxnum + 1 gaps; a 300-pixel area with 55-pixel rows fits 5 rows and gaps of (300 -
        // 275) / 6 = 4.
        pagemaxnum = contentTabPos[3] / (mainTabPanel + box_h_space);
        // If the area is shorter than one row plus the gap, pagemaxnum is 0 and these divisions
        // throw.
        box_h_space = (contentTabPos[3] - pagemaxnum * mainTabPanel) / (pagemaxnum + 1);

        curpage = 0;
        if (tabArmyItemlen == 0) {
            totalpage = 1;
        } else {
            // Total pages round up, so 12 items at 5 per page gives 3 pages.
            totalpage = (tabArmyItemlen / pagemaxnum) + ((tabArmyItemlen % pagemaxnum) == 0 ? 0 : 1);//总页数
        }
        // A full last page holds pagemaxnum rows, or all items when they fit on one page; 12 items
        // at 5 per page leave 2 on the last page.
        finalpagenum = (tabArmyItemlen % pagemaxnum) == 0 ? (tabArmyItemlen <= pagemaxnum ? tabArmyItemlen : pagemaxnum) : (tabArmyItemlen % pagemaxnum);//最后一页标签数
    }
    
    
    /**
     * Same paging and tap handling as runTabAll but over the army list with its own input key.
     */
    static int runTabArmy()
    {
        if(tabArmyItemlen == 0)
            return 1;
            
        if (valneRen.gameHD.UtilAPI.isActionInfield(prepage_btnpos[0], prepage_btnpos[1], prepage_btnpos[2], prepage_btnpos[3])) {
            curpage--;
            if (curpage < 0) {
                curpage = 0;
            }
        } else if (valneRen.gameHD.UtilAPI.isActionInfield(postpage_btnpos[0], postpage_btnpos[1], postpage_btnpos[2], postpage_btnpos[3])) {
            curpage++;
            if ((curpage + 1) >= totalpage) {
                curpage = totalpage - 1;
            }
        } else if (valneRen.gameHD.UtilAPI.isActionInfield(pageinput_btnpos[0], pageinput_btnpos[1], pageinput_btnpos[2], pageinput_btnpos[3])) {
            BaseInput.showText("tabarmypage", SentenceExtraction.getSentenceByTitle(115, "di_\u6807\u9898\u8f93\u5165\u9875\u7801", (String[][]) null), curpage + 1 + "", 0, 1, 3, 1, false);
        }
        String text;
        text = BaseInput.getText("tabarmypage");
        if ((!text.equals("")) && BaseUtil.isDigital(text) && (!text.equals(curpage + 1 + ""))) {
            curpage = BaseUtil.intValue(text) - 1;
            if (curpage <= 0) {
                curpage = 0;
            } else if ((curpage + 1) >= totalpage) {
                curpage = totalpage - 1;
            }
            BaseInput.clearText("tabarmypage");
        }
        if (valneRen.gameHD.UtilAPI.isPressingInfield(prepage_btnpos[0], prepage_btnpos[1], prepage_btnpos[2], prepage_btnpos[3])) {
            choosepagebtn = 0;
        } else if (valneRen.gameHD.UtilAPI.isPressingInfield(postpage_btnpos[0], postpage_btnpos[1], postpage_btnpos[2], postpage_btnpos[3])) {
            choosepagebtn = 1;
        } else if (valneRen.gameHD.UtilAPI.isPressingInfield(pageinput_btnpos[0], pageinput_btnpos[1], pageinput_btnpos[2], pageinput_btnpos[3])) {
            choosepagebtn = 2;
        } else {
            choosepagebtn = -1;
        }

        int pages = 0;
        if (totalpage == 1) {
            pages = finalpagenum;
        } else if ((curpage + 1) == totalpage) {
            pages = finalpagenum;
        } else {
            pages = pagemaxnum;
        }
        for (int i = 0; i < pages; i++) {
            if (valneRen.gameHD.UtilAPI.isActionInfield(contentTabPos[0], contentTabPos[1] + box_h_space + i * (box_h_space + (mainTabPanel)), contentTabPos[2] - 10, mainTabPanel)) {
                mainTabItemIdx = (byte) (i + curpage * pagemaxnum);
                mainMenuIdx = 0;
                choosedTabArmy();
                break;
            }
        }
        return -1;
    }
    
    /**
     * Army list rows map one to one onto expedition indexes, so the row index is used directly
     * with no catalog lookup.
     */
    static void choosedTabArmy()
    {
        inArmyIdx=(short)mainTabItemIdx;
        inArmyId=ArmyAction.getExpeditionId()[mainTabItemIdx];
                int expState=ArmyAction.getExpeditionState(inArmyIdx);
                int actT=ArmyAction.getExpeditionActType(inArmyIdx);
                
                if(expState==1)
                {
                    if(actT==2 || actT==0)
                        ArmyPopupType=2;
                    else if(actT==7)
                        ArmyPopupType=5;
                    else
                        ArmyPopupType=4;
                }
                else if(expState==3)
                {
                    UIHandler.isDrawAlph = true;
                    initExped();
                    return;
                }
                else
                    ArmyPopupType=0;
        
        status = 5;
        tempstatus=0;
        initArmyPopup();
        
    }
    

}
