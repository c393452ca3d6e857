package valneRen.gameHD;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;

import valneRen.PageMain;
import valneRen.data.SentenceExtraction;
import valneRen.game.UIHandler;
import valneRen.game.comUI.InfoPanel;
import valneRen.gameHD.comUI.CommandList;

public class RoleManager {
    static int lableTab_Idx = 0;               // index of the currently selected achievement category tab
    // 标题颜色，按成就分类或称号品质取用
    static int FontColor[] = new int[]{28864, 45136, 16760832, 10486015, 14408667};
    
    static int AchieveDetailStatus = 0;        // 详情面板的显示状态：0、1 为成就详情，2 为称号详情
    static int AchieveBox_h;
    static String ReceiveReturn = "achirecivereturn";
    static String ReceiveCom = "AchireceiveCom";
    static String AchieveInfoPanel = "achieveInfoPanel"; 
    static String CallConditionInfoPanel = "CallConditionInfoPanel";
    static int BW = UIHandler.OBW;
    static int AchieveChooseSel;               // 选中的成就项
    static int MainCallList_idx;               // 主页的称号项
    static int[] callDetailConditionPos;       // 称号途径框的位置信息
    
    public static String[][] ACHIEVEMENT_NAME;
    public static long[][] ACHIEVEMENT_PROGRESS;
    public static long[][] ACHIEVEMENT_MAXPROGRESS;
    public static String[][] ACHIEVEMENT_CONT;
    public static String[][] ACHIEVEMENT_ARMCONT;
    public static String[][] ACHIEVEMENT_AWORD;
    public static String[][] ACHIEVEMENT_TITLE;
    
    public static byte[] NICKNAME_QUANLITY;
    public static String[] NICKNAME_TILE;
    public static String[] NICKNAME_CONT;
    public static String[] NICKNAME_DRENATION;
    public static long[] NICKNAME_REMAINTM;
    public static boolean[] NICKNAME_ISNEEDACT;
    public static String[] OTHERNICKNAME_GAINWAYS;//称号的获得途径
    
    /**
     * Draws the achievement detail panel, choosing the layout by the current detail status.
     */
    static void drawAchieveDetail() {
        UIHandler.drawNewSecondUI((short) 237); // 绘制中等ui
        int DBX = UIHandler.NewSUIMainBakPos[0] + 5;    // 绘制详情ui的边框的X坐标
        // The detail frame starts below the achievement box, with a 10-pixel margin above and
        // below that box.
        int DBY = UIHandler.NewSUIMainBakPos[4] + 10 + AchieveBox_h + 10;	 // 绘制详情ui的边框的Y坐标
        int DBRH = UIHandler.NewSUIMainBakPos[2] - 10;   // 绘制详情ui的边框的宽度
        int DBRW = UIHandler.NewSUIMainBakPos[4] + UIHandler.NewSUIMainBakPos[5] - DBY - 5;	 // 绘制详情ui的边框的高度
        // The title bar is drawn 10 pixels above the frame, and the centred title text is placed
        // in it.
        valneRen.game.UtilAPI.drawButton(DBX, DBY - 10, 10, DBRH, "", false);	 // 绘制详情ui的标题栏
        //标题文字
        if (AchieveDetailStatus == 1 || AchieveDetailStatus == 0) {		// 成就标题
            // The category tab index doubles as the colour index, so it must stay within the five
            // FontColor entries.
            BasePaint.setColor(FontColor[lableTab_Idx]);
            BasePaint.drawString(ACHIEVEMENT_NAME[lableTab_Idx][AchieveChooseSel], DBX + (DBRH - BasePaint.getStringWidth(ACHIEVEMENT_NAME[lableTab_Idx][AchieveChooseSel])) / 2, UIHandler.NewSUIMainBakPos[4] + 10, 0);
        } else if (AchieveDetailStatus == 2) {	// 称号标题
            // Quality values are 1-based here: a quality of 1 picks FontColor[0], so every quality
            // must be 1 to 5 or the lookup goes out of range.
            BasePaint.setColor(FontColor[NICKNAME_QUANLITY[MainCallList_idx] - 1]);
            BasePaint.drawString(NICKNAME_TILE[MainCallList_idx], DBX + (DBRH - BasePaint.getStringWidth(NICKNAME_TILE[MainCallList_idx])) / 2, UIHandler.NewSUIMainBakPos[4] + 10, 0);
        }
        
        //绘制资源
        int CIconH = BaseRes.getResHeight(3551, 0);
        int CIconW = BaseRes.getResWidth(3551, 0);
        // Statuses 0 and 1 read the same per-category arrays, so lableTab_Idx and AchieveChooseSel
        // must index a valid entry in each of them.
        if (AchieveDetailStatus == 0) {		//显示进度
            int hpace = valneRen.game.UtilAPI.getStringInRectHeight(ACHIEVEMENT_CONT[lableTab_Idx][AchieveChooseSel], DBRH - 15);
            int hpace1 = valneRen.game.UtilAPI.getStringInRectHeight("(" + ACHIEVEMENT_ARMCONT[lableTab_Idx][AchieveChooseSel] + ")", DBRH - 15);
            // Text narrower than the panel is centred on one line; otherwise it is wrapped inside
            // the rectangle starting at the left margin.
            if (DBRH - BasePaint.getStringWidth(ACHIEVEMENT_CONT[lableTab_Idx][AchieveChooseSel]) > 0) {
                valneRen.game.UtilAPI.drawString(ACHIEVEMENT_CONT[lableTab_Idx][AchieveChooseSel], DBX + DBRH / 2 - BasePaint.getStringWidth(ACHIEVEMENT_CONT[lableTab_Idx][AchieveChooseSel]) / 2, DBY + 5, 0, UIHandler.SysFontColor[0]);
            } else {
                valneRen.game.UtilAPI.drawStokeTextRect(ACHIEVEMENT_CONT[lableTab_Idx][AchieveChooseSel], DBX + 5, DBY + 5, DBX + 5, DBY + 5, DBRH - 15, DBRW - 15, UIHandler.SysFontColor[0], 0);
            }

            if (DBRH - BasePaint.getStringWidth("(" + ACHIEVEMENT_ARMCONT[lableTab_Idx][AchieveChooseSel] + ")") > 0) {
                valneRen.game.UtilAPI.drawString("(" + ACHIEVEMENT_ARMCONT[lableTab_Idx][AchieveChooseSel] + ")",
                        DBX + (DBRH - BasePaint.getStringWidth("\n(" + ACHIEVEMENT_ARMCONT[lableTab_Idx][AchieveChooseSel] + ")")) / 2,
                        DBY + 5 + hpace,
                        0, UIHandler.SysFontColor[0]);
            } else {
                valneRen.game.UtilAPI.drawStokeTextRect(ACHIEVEMENT_ARMCONT[lableTab_Idx][AchieveChooseSel], DBX + 5, DBY + 5 + hpace, DBX + 5, DBY + 5 + hpace, DBRH - 15, DBRW - 15, UIHandler.SysFontColor[0], 0);
            }

            // The progress line sits one font height below the two measured text blocks, for
            // example as "(3/10)".
            valneRen.game.UtilAPI.drawString("(" + ACHIEVEMENT_PROGRESS[lableTab_Idx][AchieveChooseSel] + "/" + ACHIEVEMENT_MAXPROGRESS[lableTab_Idx][AchieveChooseSel] + ")", DBX + (DBRH - BasePaint.getStringWidth("\n(" + ACHIEVEMENT_PROGRESS[lableTab_Idx][AchieveChooseSel] + "/" + ACHIEVEMENT_MAXPROGRESS[lableTab_Idx][AchieveChooseSel] + ")")) / 2, DBY + 5 + UIHandler.FontH + hpace1 + hpace, 0, UIHandler.SysFontColor[0]);

            String SB = "";
            String STRING_NULL = SentenceExtraction.getSentenceByTitle(2043, "di_标题无", null);
            String STRING_NICKNAME = SentenceExtraction.getSentenceByTitle(2032, "di_标题获得称号", null);
            //titles
            if (ACHIEVEMENT_AWORD[lableTab_Idx][AchieveChooseSel].equals("")) {
                SB = STRING_NULL;
            } else {
                SB = ACHIEVEMENT_AWORD[lableTab_Idx][AchieveChooseSel];
            }
            String AwordJoined = SentenceExtraction.getSentenceByTitle(2035, "di_标题奖励", null);
            BasePaint.drawStringRect(AwordJoined + "\n" + SB,
                    DBX + 5,
                    DBY + 5 + 4 * UIHandler.FontH + hpace,
                    DBX + 5,
                    DBY + 5,
                    DBRH - 10,
                    DBRW - 10);
            // The icon is centred vertically within one font line, next to the progress row.
            BaseRes.drawPng(3551, DBX + (DBRH - CIconW) / 2, DBY + hpace1 + hpace + 5 + (UIHandler.FontH - CIconH) / 2, 0);

        } else if (AchieveDetailStatus == 1) {		//显示称号
            //引导性文字
            int hpace = valneRen.game.UtilAPI.getStringInRectHeight(ACHIEVEMENT_CONT[lableTab_Idx][AchieveChooseSel], DBRH - 15);
            if (DBRH - BasePaint.getStringWidth(ACHIEVEMENT_CONT[lableTab_Idx][AchieveChooseSel]) > 0) {
                valneRen.game.UtilAPI.drawString(ACHIEVEMENT_CONT[lableTab_Idx][AchieveChooseSel], DBX + DBRH / 2 - BasePaint.getStringWidth(ACHIEVEMENT_CONT[lableTab_Idx][AchieveChooseSel]) / 2, DBY + 5, 0, UIHandler.SysFontColor[0]);
            } else {
                valneRen.game.UtilAPI.drawStokeTextRect(ACHIEVEMENT_CONT[lableTab_Idx][AchieveChooseSel], DBX + 5, DBY + 5, DBX + 5, DBY + 5, DBRH - 15, DBRW - 15, UIHandler.SysFontColor[0], 0);
            }
            if (DBRH - BasePaint.getStringWidth("(" + ACHIEVEMENT_ARMCONT[lableTab_Idx][AchieveChooseSel] + ")") > 0) {
                valneRen.game.UtilAPI.drawString("(" + ACHIEVEMENT_ARMCONT[lableTab_Idx][AchieveChooseSel] + ")",
                        DBX + (DBRH - BasePaint.getStringWidth("\n(" + ACHIEVEMENT_ARMCONT[lableTab_Idx][AchieveChooseSel] + ")")) / 2,
                        DBY + 5 + hpace,
                        0, UIHandler.SysFontColor[0]);
            } else {
                valneRen.game.UtilAPI.drawStokeTextRect("(" + ACHIEVEMENT_ARMCONT[lableTab_Idx][AchieveChooseSel] + ")", DBX + 5, DBY + 5 + hpace, DBX + 5, DBY + 5, DBRH - 15, DBRW - 15, UIHandler.SysFontColor[0], 0);
                // When the bracketed text wraps, hpace grows by its extra height beyond one line,
                // so the title and award rows move down to match.
                hpace += valneRen.game.UtilAPI.getStringInRectHeight("(" + ACHIEVEMENT_ARMCONT[lableTab_Idx][AchieveChooseSel] + ")", DBRH - 15) - UIHandler.FontH;
            }
            //titles
            String SB = "";
            String STRING_NULL = SentenceExtraction.getSentenceByTitle(2043, "di_标题无", null);
            String STRING_NICKNAME = SentenceExtraction.getSentenceByTitle(2032, "di_标题获得称号", null);
            // As with the award, every title entry must be non-null, and an empty title becomes
            // the "none" sentence.
            if (ACHIEVEMENT_TITLE[lableTab_Idx][AchieveChooseSel].equals("")) {
                SB = STRING_NULL;
            } else {
                SB = ACHIEVEMENT_TITLE[lableTab_Idx][AchieveChooseSel];
            }
            // The "obtained title" row is drawn only when the achievement has a title; an empty
            // title shows nothing here.
            if (!SB.equals(STRING_NULL)) {
                valneRen.game.UtilAPI.drawString(STRING_NICKNAME, DBX + (DBRH - BW - BasePaint.getStringWidth(STRING_NICKNAME + ACHIEVEMENT_TITLE[lableTab_Idx][AchieveChooseSel])) / 2, DBY + 5 + 2 * UIHandler.FontH + hpace, 0, UIHandler.SysFontColor[0]);
                valneRen.game.UtilAPI.drawString(SB.equals(STRING_NULL) ? SB : "<" + SB + ">",
                        DBX + (DBRH - BW - BasePaint.getStringWidth(STRING_NICKNAME + ACHIEVEMENT_TITLE[lableTab_Idx][AchieveChooseSel])) / 2 + BasePaint.getStringWidth(STRING_NICKNAME),
                        DBY + 5 + 2 * UIHandler.FontH + hpace,
                        0,
                        FontColor[SB.equals("无") ? 0 : lableTab_Idx]);
            }
            String AllJoined = "";
            if (ACHIEVEMENT_AWORD[lableTab_Idx][AchieveChooseSel].equals("")) {
                SB = STRING_NULL;
            } else {
                SB = ACHIEVEMENT_AWORD[lableTab_Idx][AchieveChooseSel];
            }
            BasePaint.setColor(UIHandler.SysFontColor[0]);
            String AwordJoined = SentenceExtraction.getSentenceByTitle(2035, "di_标题奖励", null);
            BasePaint.drawStringRect(AwordJoined + "\n" + SB, DBX + 5, DBY + 5 + 4 * UIHandler.FontH + hpace, DBX + 5, DBY + 5, DBRH - 10, DBRW - 10);
            // Status 1 draws icon 3552 but centres it with the size of icon 3551, so both images
            // are assumed to be the same size.
            BaseRes.drawPng(3552, DBX + (DBRH - CIconW) / 2, DBY + UIHandler.FontH + hpace + 5 + (UIHandler.FontH - CIconH) / 2, 0);
            
        } else if (AchieveDetailStatus == 2) {		//称号详情
            // callDetailConditionPos must already hold x, y, width and height of the gain-way box
            // before status 2 is drawn.
            int X = callDetailConditionPos[0];
            int Y = callDetailConditionPos[1];
            int W = callDetailConditionPos[2];
            int H = callDetailConditionPos[3];
            valneRen.game.UtilAPI.drawBox(7, X, Y, W, H);
            String WayS = SentenceExtraction.getSentenceByTitle(3299, "di_获得途径", null);
            WayS = "=" + WayS + "=";
            Y += 5;
            valneRen.game.UtilAPI.drawString(WayS, X + (W - BasePaint.getStringWidth(WayS)) / 2, Y, 0, 16776960);
            int size = 5;
            int sliderTop = InfoPanel.getPosInfo(CallConditionInfoPanel)[5];
            Y += BasePaint.getFontHeight();
            BasePaint.setColor(UIHandler.SysFontColor[0]);
            // The gain-way text is moved up by the slider offset of its own info panel, so it
            // scrolls inside the box.
            BasePaint.drawStringRect(OTHERNICKNAME_GAINWAYS[MainCallList_idx], X + size, Y - sliderTop, X + size, Y, W - 3 * size, H - BasePaint.getFontHeight() - 10);
            
            //称号详情，途径框以下的高度
            DBRW -= H;
            // For titles, MainCallList_idx must be a valid index into every NICKNAME_ array and
            // into OTHERNICKNAME_GAINWAYS.
            int hpace = valneRen.game.UtilAPI.getStringInRectHeight(NICKNAME_DRENATION[MainCallList_idx], DBRH - 15);
            if (DBRH - BasePaint.getStringWidth(NICKNAME_DRENATION[MainCallList_idx]) > 0) {
                valneRen.game.UtilAPI.drawString(NICKNAME_DRENATION[MainCallList_idx], DBX + DBRH / 2 - BasePaint.getStringWidth(NICKNAME_DRENATION[MainCallList_idx]) / 2, DBY + 5, 0, UIHandler.SysFontColor[0]);
            } else {
                BasePaint.setColor(UIHandler.SysFontColor[0]);
                BasePaint.drawStringRect(NICKNAME_DRENATION[MainCallList_idx], DBX + 5, DBY + 5, DBX + 5, DBY + 5, DBRH - 15, DBRW - 15);
            }

            String TitlePrize = SentenceExtraction.getSentenceByTitle(2027, "di_标题称号奖励", null);
            valneRen.game.UtilAPI.drawString(TitlePrize, DBX + (DBRH - BasePaint.getStringWidth(TitlePrize)) / 2, DBY + 5 + hpace + UIHandler.FontH, 0, UIHandler.SysFontColor[0]);
            if (DBRH - BasePaint.getStringWidth(NICKNAME_CONT[MainCallList_idx]) > 0) {
                valneRen.game.UtilAPI.drawString(NICKNAME_CONT[MainCallList_idx], DBX + (DBRH - BasePaint.getStringWidth(NICKNAME_CONT[MainCallList_idx])) / 2, DBY + 5 + 2 * UIHandler.FontH + hpace, 0, UIHandler.SysFontColor[0]);
            } else {
                // The clip is saved before narrowing it and restored afterwards. Without the
                // restore, the countdown, hint and command buttons drawn later would be cut to
                // this strip.
                int[] oldClip = BasePaint.getClip();
                int CCSH = DBY + 5 + 2 * UIHandler.FontH + hpace;
                // The scrolling award text gets half of the remaining panel height.
                int CMSH = DBRW / 2;
                BasePaint.setClip(DBX, CCSH, DBRH, CMSH);
                
                //文字
                size = 5;
                sliderTop = InfoPanel.getPosInfo(AchieveInfoPanel)[5];
                BasePaint.setColor(UIHandler.SysFontColor[0]);
                // The text is shifted up by the panel's slider offset, and the clip hides whatever
                // scrolls above CCSH.
                BasePaint.drawStringRect(NICKNAME_CONT[MainCallList_idx], DBX + size, CCSH - sliderTop, DBX + size, CCSH, DBRH - 3 * size, DBY + DBRW - CCSH);
                
                //恢复裁剪区
                BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
            }
            
            //倒计时
            if (!(NICKNAME_REMAINTM[MainCallList_idx] == Long.MAX_VALUE) && NICKNAME_REMAINTM[MainCallList_idx] > 0 && NICKNAME_REMAINTM[MainCallList_idx] > PageMain.getCurTime()) {	//不能显示0
                String RemainTime = "";
                // Times are in milliseconds, so dividing by 1000 gives whole seconds; for example,
                // 90500 ms left shows as 90 seconds.
                long remaintime = (NICKNAME_REMAINTM[MainCallList_idx] - PageMain.getCurTime()) / 1000;
                // This is the UtilAPI of this package, not the valneRen.game one used elsewhere
                // in this method.
                RemainTime = UtilAPI.secondToClockType(remaintime);
                String RTmShow = SentenceExtraction.getSentenceByTitle(12, "di_持续时间", null);
                RTmShow += RemainTime;
                valneRen.game.UtilAPI.drawString(RTmShow, DBX + (DBRH - BasePaint.getStringWidth(RTmShow)) / 2, DBY + 5 + 4 * UIHandler.FontH + hpace, 0, UIHandler.SysFontColor[0]);
            }
            // Titles that need no activation get a yellow hint two margins above the bottom of the
            // remaining area.
            if (!NICKNAME_ISNEEDACT[MainCallList_idx]) {
                String DirectAch = SentenceExtraction.getSentenceByTitle(3095, "di_无需激活称号提示", null);
                BasePaint.setColor(16776960);
                BasePaint.drawString(DirectAch, DBX + (DBRH - BasePaint.getStringWidth(DirectAch)) / 2, DBY + DBRW - 2 * 10 - UIHandler.FontH, 0);
            }
        }
        // The command buttons are drawn last so they sit on top of the panel contents.
        CommandList.draw(ReceiveCom);
        CommandList.draw(ReceiveReturn);
    }
    
}
