package valneRen.gameHD;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.SentenceExtraction;
import valneRen.game.GameManager;
import valneRen.game.MineAchieve;
import valneRen.game.UIHandler;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;

/**
 * Holds the achievement panel state and the per-category achievement arrays; the first index of
 * every ACHIEVEMENT_ array is the category tab (lableTab_Idx) and the second is the achievement
 * within it.
 */
public class RoleManager {
    static byte    STATUS;
    static String  roleAchieveCommand = "roleachievecommand"; //成就的面板
    static String  roleAchievePage =    "roleachievepage";
    static short[] RoleMainTab; //显示的面板位置

//====================成就界面绘制相关参数
    static int LableTab_H;
    static int MainPanel_H = 400;
    static int MainPanel_W = 480;

    static int mainTabButtonH;

    static int AchieveSpace_X;

    static String AchieveComGroup = "achievecomgroup";
    static int lableTab_Idx;

    static String[] AchieveGroup;

    /**
     * One name color per category tab, indexed by lableTab_Idx, so there must be at least as many
     * entries as tabs; index 4 is also the grey used for names whose status is 0.
     */
    static int[]   FontColor =    {
                                   0x70c0, 
                                   0xb050, 
                                   0xffc000, 
                                   0xa000ff, 
                                   0xdbdbdb
    }; //成就名称颜色
    static short[] CallNamePos; //成就显示的坐标包括字
    static byte    CallPageNum; 
    /**
     * Pages are counted from 1, so every item index below is computed as (CurCallPage - 1) *
     * PageShow + slot.
     */
    static byte    CurCallPage  = 1; 
    static int     PageShow; 
    static int     CurPageShow; //这一页显示的数量

    static int iconBakCall_W; 
    static int iconBakCall_H; 

    static String SusPendStr       = ""; 
    static int    initCommanNum; 

    public static short MAX_ACHIEVEMENT; 
    public static short DONE_ACHIEVEMENT; 

    public static long[][]   ACHIEVEMENT_ID;  
    public static String[][] ACHIEVEMENT_NAME; 
    public static byte[][]   ACHIEVEMENT_STATUS; 
    public static long[][]   ACHIEVEMENT_PROGRESS;
    public static long[][]   ACHIEVEMENT_MAXPROGRESS;
    public static String[][] ACHIEVEMENT_CONT; 
    public static String[][] ACHIEVEMENT_ARMCONT; 

    public static String[][]  ACHIEVEMENT_AWORD; 
    public static short[][]   ACHIEVEMENT_ICON; 
    public static String[][]  ACHIEVEMENT_TITLES; 

    static byte isShowAchieve; 

  //=====================================成就界面
  static void drawAchievePanel() {
    // The order matters: tabs 0 to 3 are looked up by lableTab_Idx, 4 and 6 are the page arrows
    // and 7 is the show/hide toggle, so lableTab_Idx must stay within 0 to 3.
    String[] varCom = {
        "repairBody", "mathHome", "manageCountry", "battleworld", 
        "achieveleftbutton", "achieveinput", "ahieverightbutton", "showAchieve",  }; 

    CommandList.draw(roleAchieveCommand); 

    int resWidth = BaseRes.getResWidth(10248, 0); 
    int resHeight = BaseRes.getResHeight(10248, 0); 

    int groupCmdPosY = CommandList.getGroupCmdPosY(roleAchievePage, varCom[4]); 
    // A pressed arrow (pointer down inside its area) uses 10251 and an idle one uses 10250; the
    // left arrow is drawn with flag 2 and the right one with 0. The right arrow also reuses the
    // left arrow's Y and the size of resource 10248.
    BaseRes.drawPng((
      ((BaseInput.getPointX() != -1) && UtilAPI.isPointStartInfield(
      CommandList.getGroupCmdPosX(roleAchievePage, varCom[4]), groupCmdPosY, resWidth, resHeight)) ? 
      10251 : 10250), 
      CommandList.getGroupCmdPosX(roleAchievePage, varCom[4]), groupCmdPosY, 
      2); 
    BaseRes.drawPng(((
      (BaseInput.getPointX() != -1) && 
      UtilAPI.isPointStartInfield(CommandList.getGroupCmdPosX(roleAchievePage, varCom[6]), 
      CommandList.getGroupCmdPosY(roleAchievePage, varCom[6]), resWidth, resHeight)) ? 1 : 
    0) != 0 ? 
      10251 : 10250, CommandList.getGroupCmdPosX(roleAchievePage, varCom[6]), groupCmdPosY, 
      0); 

    CommandList.draw(roleAchievePage); 

    // Draws the selected tab a second time on top of the command list, so it appears highlighted.
    UtilAPI.drawButton(4, 
                    CommandList.getGroupCmdPosX(roleAchieveCommand, varCom[lableTab_Idx]), 
                    CommandList.getGroupCmdPosY(roleAchieveCommand, varCom[lableTab_Idx]), 
                    Command.getCmdRes(varCom[lableTab_Idx], true), 2); 

    BasePaint.setFont(0, UIHandler.comFontSize); 
    BasePaint.setColor(0xfcc052); 
    // The title is right-aligned against the panel by reserving the width of nine wide characters.
    int titleX = RoleMainTab[0] + RoleMainTab[2] - 
                                       BasePaint.getStringWidth("一一一一一一一一一"); 
    BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2422, "di_成就达成", (String[][])null) +": ",
                   titleX,CommandList.getGroupCmdPosY(roleAchieveCommand, varCom[0]) + 
                   (UtilAPI.getButtonHeight(4) - UIHandler.FontH) / 2, 0); 
    BasePaint.drawString(DONE_ACHIEVEMENT + "/" + MAX_ACHIEVEMENT, titleX + 
                   BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(2422, "di_成就达成", (String[][])null) +": "), 
                   CommandList.getGroupCmdPosY(roleAchieveCommand, varCom[0]) + 
                   (UtilAPI.getButtonHeight(4) - UIHandler.FontH) / 2, 0);
    // isShowAchieve is 0 while the request is pending, and 1 or 2 afterwards; each value draws a
    // different icon here and gives a different tooltip below.
    if (isShowAchieve == 0){
      BasePaint.drawString(SentenceExtraction.getSentenceByTitle(219, "di_请求中", (String[][])null), 
        CommandList.getGroupCmdPosX(roleAchievePage, varCom[7]) + 
        (UtilAPI.getButtonWidth(2) - 
             BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(219, "di_请求中", (String[][])null))) / 2, 
        CommandList.getGroupCmdPosY(roleAchievePage, varCom[7]) + 
        (UtilAPI.getButtonHeight(2) - UIHandler.FontH) / 2, 
          0);
    }
    else if (isShowAchieve == 1){
      BaseRes.drawPng(3779, 
        CommandList.getGroupCmdPosX(roleAchievePage, varCom[7]) + 
        (UtilAPI.getButtonWidth(22) - 
        BaseRes.getResWidth(3779, 0)) / 2, 
        CommandList.getGroupCmdPosY(roleAchievePage, varCom[7]) + 
        (UtilAPI.getButtonHeight(2) - 
        BaseRes.getResHeight(3779, 0)) / 2, 0);
     
    } else if (isShowAchieve == 2) {
      BaseRes.drawPng(3778, 
        CommandList.getGroupCmdPosX(roleAchievePage, varCom[7]) + 
        (UtilAPI.getButtonWidth(22) - 
        BaseRes.getResWidth(3778, 0)) / 2, 
        CommandList.getGroupCmdPosY(roleAchievePage, varCom[7]) + 
        (UtilAPI.getButtonHeight(2) - 
        BaseRes.getResHeight(3778, 0)) / 2, 0); 
    }
    // Cells are drawn only after the data for this tab has arrived; otherwise the else branch
    // shows a loading box.
    if ((lableTab_Idx >= 0) && 
      (ACHIEVEMENT_ID != null) && (ACHIEVEMENT_ID[lableTab_Idx] != null)) {
      UtilAPI.drawBox(2, CallNamePos[0], CallNamePos[1], CallNamePos[2], 
                    CallNamePos[3]); 

      BasePaint.setColor(0xffffff);
      UIHandler.drawPageDou(BaseUtil.getScreenW() / 2, groupCmdPosY, CurCallPage, CallPageNum); 

      // The cell command group is rebuilt whenever the item count of this tab differs from the
      // count it was last built with, for example after a tab switch or a data refresh.
      if (initCommanNum != ACHIEVEMENT_ID[lableTab_Idx].length) {
        initCallGroup(AchieveComGroup, RoleMainTab[0], RoleMainTab[1], RoleMainTab[2], 
                      RoleMainTab[3], (short) 8087, ACHIEVEMENT_ID[lableTab_Idx].length); 
      }
      String[] pageNames = new String[CurPageShow]; 

      for (int pageIdx = 0; pageIdx < CurPageShow; pageIdx++) {
        pageNames[pageIdx] = (AchieveGroup[lableTab_Idx] + "name" + pageIdx); 

        BasePaint.setColor(FontColor[lableTab_Idx]); 
        BaseRes.drawPng(8087, 
                   CommandList.getGroupCmdPosX(AchieveGroup[lableTab_Idx], pageNames[pageIdx]), 
                   CommandList.getGroupCmdPosY(AchieveGroup[lableTab_Idx], pageNames[pageIdx]), 
                   0); 

        // Icons that are 0 or below, and icons whose resource is missing, both fall back to the
        // default icon 8195.
        if (ACHIEVEMENT_ICON[lableTab_Idx][((CurCallPage - 1) * PageShow + pageIdx)] > 0) {
          if (BaseRes.isResExist(
            ACHIEVEMENT_ICON[lableTab_Idx][((CurCallPage - 1) * PageShow + pageIdx)])) {
            BaseRes.drawPng(
              ACHIEVEMENT_ICON[lableTab_Idx][((CurCallPage - 1) * PageShow + pageIdx)], 
              CommandList.getGroupCmdPosX(AchieveGroup[lableTab_Idx], 
              pageNames[pageIdx]) + 5, 
              CommandList.getGroupCmdPosY(AchieveGroup[lableTab_Idx], 
              pageNames[pageIdx]) + 5, 0);
          } else {
            BaseRes.drawPng(8195, 
              CommandList.getGroupCmdPosX(AchieveGroup[lableTab_Idx], 
              pageNames[pageIdx]) + 5, 
              CommandList.getGroupCmdPosY(AchieveGroup[lableTab_Idx], 
              pageNames[pageIdx]) + 5, 0);
          }
        }
        else {
          BaseRes.drawPng(8195, 
                     CommandList.getGroupCmdPosX(AchieveGroup[lableTab_Idx], pageNames[pageIdx]) + 
                     5, 
                     CommandList.getGroupCmdPosY(AchieveGroup[lableTab_Idx], pageNames[pageIdx]) + 
                     5, 0);
        }

      
        int nameYAdj = iconBakCall_H - 
          BaseRes.getResHeight(8195, 0) - 5; 

        // Achievements with status 0 get a grey name here and a dark overlay on the cell below.
        if (ACHIEVEMENT_STATUS[lableTab_Idx][((CurCallPage - 1) * PageShow + pageIdx)] == 
          0) {
          BasePaint.setColor(FontColor[4]); 
        }
        BasePaint.drawString(ACHIEVEMENT_NAME[lableTab_Idx][((CurCallPage - 1) * PageShow + pageIdx)], 
                   CommandList.getGroupCmdPosX(AchieveGroup[lableTab_Idx], 
                   pageNames[pageIdx]) + 
                   (iconBakCall_W - 
                   BasePaint.getStringWidth(ACHIEVEMENT_NAME[lableTab_Idx][((CurCallPage - 1) * PageShow + pageIdx)])) / 2, 
                   CommandList.getGroupCmdPosY(AchieveGroup[lableTab_Idx], 
                   pageNames[pageIdx]) + 
                   iconBakCall_H - nameYAdj, 
                   0);

        if (ACHIEVEMENT_STATUS[lableTab_Idx][((CurCallPage - 1) * PageShow + pageIdx)] == 
          0) {
          BasePaint.fillAlphaRect(0, 60, 
                     CommandList.getGroupCmdPosX(AchieveGroup[lableTab_Idx], 
                     pageNames[pageIdx]), 
                     CommandList.getGroupCmdPosY(AchieveGroup[lableTab_Idx], 
                     pageNames[pageIdx]), 
                     BaseRes.getResWidth(8087, 0), 
                     BaseRes.getResHeight(8087, 0)); 
        }

        
        // These digit counts size the "cur/max" text so it can be right-aligned at the icon's
        // right edge. The + 2 covers the slash and one spare slot.
        int curDigits = valneRen.game.UtilAPI.Number(
          ACHIEVEMENT_PROGRESS[lableTab_Idx][((CurCallPage - 1) * PageShow + pageIdx)]); 
        int maxDigits = valneRen.game.UtilAPI.Number(ACHIEVEMENT_MAXPROGRESS[lableTab_Idx][
          ((CurCallPage - 1) * PageShow + pageIdx)]); 
        int totalDigits = valneRen.game.UtilAPI.Number(
          ACHIEVEMENT_PROGRESS[lableTab_Idx][((CurCallPage - 1) * PageShow + pageIdx)]) + 
          valneRen.game.UtilAPI.Number(
          ACHIEVEMENT_MAXPROGRESS[lableTab_Idx][((CurCallPage - 1) * PageShow + pageIdx)]) + 2;

        int unitRes = -1;
        int bigUnitRes = 8663;
        long spareLong = 0;
        long spareLong1 = 0;

        int unitType = 0;
        long spareLong2 = 0;
        long curValue = ACHIEVEMENT_PROGRESS[lableTab_Idx][((CurCallPage - 1) * PageShow + pageIdx)];
        long maxValue = ACHIEVEMENT_MAXPROGRESS[lableTab_Idx][((CurCallPage - 1) * PageShow + pageIdx)];
        long origValue = curValue;

        // Large maximums are shown in scaled units. For 5 to 7 digits both values are divided by
        // 10^4 (unitType 1). For 8 digits max is divided by 10^7 (unitType 2). For more than 8
        // digits max is divided by 10^8 (unitType 3). Example: 35000/120000 becomes 3 and 12
        // followed by the unit image 8384.
        if ((maxDigits > 4) && (maxDigits <= 8)) {
          if (maxDigits == 8) {
            if (curValue / 10000000L > 0L) {
              // Once cur reaches 10^7, it takes the same single leading digit as max, so the
              // curDigits value before this point is discarded.
              curDigits = curDigits > 7 ? maxDigits - 7 : 1;
              curValue /= 10000000L;
            } else if (curValue / 10000L > 0L) {
              curDigits = curDigits > 4 ? curDigits - 4 : 1;
              curValue /= 10000L;
            } 

            // After dividing by 10^7, an 8-digit max always has exactly one digit left.
            maxDigits -= 7;

            totalDigits = curDigits + maxDigits + 4;
            unitRes = 8384; 

            bigUnitRes = 8663;
            maxValue /= 10000000L;
            unitType = 2; 
          } else {
            if (curValue / 10000L > 0L) {
              curDigits = curDigits > 4 ? curDigits - 4 : 1;
              curValue /= 10000L;
            }
            maxDigits -= 4;

            totalDigits = curDigits + maxDigits + 4;
            unitRes = 8384; 

            maxValue /= 10000L;
            unitType = 1; 
          }
        }
        else if (maxDigits > 8)
        {
          // cur is scaled by the largest power of ten it reaches, which can be smaller than the
          // scale used for max; the unit images drawn after cur are chosen below by checking the
          // same thresholds on origValue.
          if (curValue / 100000000L > 0L) {
            curDigits = curDigits > 8 ? maxDigits - 8 : 1;
            curValue /= 100000000L;
          } else if (curValue / 10000000L > 0L) {
            curDigits = curDigits > 7 ? curDigits - 7 : 1;
            curValue /= 10000000L;
          } else if (curValue / 10000L > 0L) {
            curDigits = curDigits > 4 ? curDigits - 4 : 1;
            curValue /= 10000L;
          }

          maxDigits -= 8;
          totalDigits = curDigits + maxDigits + 4;

          unitRes = 8385;
          maxValue /= 100000000L;
          unitType = 3; 
        } else {
          curValue = ACHIEVEMENT_PROGRESS[lableTab_Idx][((CurCallPage - 1) * PageShow + pageIdx)];
          maxValue = ACHIEVEMENT_MAXPROGRESS[lableTab_Idx][((CurCallPage - 1) * PageShow + pageIdx)];
        }

        int numIdx = 5;

        int unitWidth = BaseRes.getResWidth(8384, 0); 
        BaseRes.getResHeight(8384, 0); 

        int iconW = BaseRes.getResWidth(8195, 0); 
        int iconH = BaseRes.getResHeight(8195, 0); 

        // The digit strip image holds 30 glyphs across and 4 rows down, so a single digit is
        // width/30 by height/4.
        int digitH = BaseRes.getResHeight(UtilAPI.NUMRES[numIdx], 0) / 4; 
        int digitW = BaseRes.getResWidth(UtilAPI.NUMRES[numIdx], 0) / 30; 

        // Right-aligns the text: it starts totalDigits glyph widths (each plus 1px spacing) to the
        // left of the icon's right edge. The unit images then move it further left below.
        int digitX = CommandList.getGroupCmdPosX(AchieveGroup[lableTab_Idx], pageNames[pageIdx]) + iconW - totalDigits * (digitW + 1);
        int digitY = CommandList.getGroupCmdPosY(AchieveGroup[lableTab_Idx], pageNames[pageIdx]) + iconH - 2 * digitH; 

        // unitRes stays -1 only when max has 4 or fewer digits; that case is drawn as plain
        // numbers in the else branch.
        if (unitRes != -1) {

          // 8-digit maximums make room for an extra unit image (bigUnitRes). Together with the
          // unitType 2 shifts below, they can move the start left twice.
          if (valneRen.game.UtilAPI.Number(
            ACHIEVEMENT_MAXPROGRESS[lableTab_Idx][((CurCallPage - 1) * PageShow + pageIdx)]) == 
            8) {
            if (origValue / 10000000L > 0L)
              digitX -= 2 * (unitWidth - 5); 
            else {
              digitX -= unitWidth - 4;
            }
          }
          if (unitType == 1) {
            if (origValue / 10000L > 0L)
              digitX -= unitWidth; 
          }
          else if (unitType == 2) {
            if (origValue / 10000000L > 0L)
              digitX -= 2 * (unitWidth - 4); 
            else if (origValue / 10000L > 0L)
              digitX -= unitWidth - 4; 
          }
          else if (unitType == 3) {
            if (origValue / 100000000L > 0L)
              digitX -= unitWidth; 
            else if (origValue / 10000000L > 0L)
              digitX -= 2 * (unitWidth - 4); 
            else if (origValue / 10000L > 0L) {
              digitX -= unitWidth;
            }
          }

          else digitX -= unitWidth;
          int digitAdj = 0; 
          // Nudges 4-digit current values 1px left to allow for glyph spacing.
          if ((curValue >= 1000L) && (curValue < 10000L)) {
            digitAdj = 1; 
          }
          valneRen.game.UtilAPI.drawNum(numIdx, curValue, -1, digitX - digitAdj, digitY, true); 
          int cursorX = digitX + (curDigits * (digitW + 2) + 1);

          // When an 8-digit max has cur at or above 10^7, bigUnitRes is drawn after cur, matching
          // the left shift made earlier.
          if ((valneRen.game.UtilAPI.Number(
            ACHIEVEMENT_MAXPROGRESS[lableTab_Idx][((CurCallPage - 1) * PageShow + pageIdx)]) == 
            8) && (origValue / 10000000L > 0L)) {
            BaseRes.drawPng(bigUnitRes, cursorX, digitY, 0); 
            cursorX += unitWidth; 
          }

          if (unitType == 1) {
            if (origValue / 10000L > 0L) {
              BaseRes.drawPng(unitRes, cursorX, digitY, 0); 
              cursorX += (unitWidth - 1); 
            }
          }
          else if (unitType == 2) {
            if (origValue / 10000L > 0L) {
              BaseRes.drawPng(unitRes, cursorX, digitY, 0); 
              cursorX += (unitWidth - 1); 
            }
          }
          else if (unitType == 3) {
            if (origValue / 100000000L > 0L) {
              BaseRes.drawPng(unitRes, cursorX, digitY, 0); 
              cursorX += (unitWidth - 1); 
            } else if (origValue / 10000000L > 0L) {
              BaseRes.drawPng(bigUnitRes, cursorX, digitY, 0); 
              cursorX += unitWidth; 
              BaseRes.drawPng(8384, cursorX, digitY, 0); 
              cursorX += (unitWidth - 1); 
            } else if (origValue / 10000L > 0L) {
              BaseRes.drawPng(8384, cursorX, digitY, 0); 
              cursorX += (unitWidth - 1); 
            }
          }
          else {
            BaseRes.drawPng(unitRes, cursorX, digitY, 0); 
            cursorX += (unitWidth - 1); 
          }

          valneRen.game.UtilAPI.drawSign(11, numIdx, cursorX, digitY); 
          cursorX += digitW + 1; 
          valneRen.game.UtilAPI.drawNum(numIdx, maxValue, -1, cursorX, digitY, true); 
          // Advances past max by 3px per glyph, while cur advanced by only 2px per glyph.
          cursorX += maxDigits * (digitW + 3); 

          if (valneRen.game.UtilAPI.Number(
            ACHIEVEMENT_MAXPROGRESS[lableTab_Idx][((CurCallPage - 1) * PageShow + pageIdx)]) == 
            8) {
            BaseRes.drawPng(bigUnitRes, cursorX, digitY, 0); 
            cursorX += unitWidth;
          }

          BaseRes.drawPng(unitRes, cursorX, digitY, 0); 
        } else {
          int digitAdj = 0; 
          // Without units, 3-digit and 4-digit current values are nudged 1px and 2px left; exactly
          // 10000 also falls into the 2px case.
          if ((curValue >= 100L) && (curValue < 1000L)) {
            digitAdj = 1; 
          } else if ((curValue >= 1000L) && (curValue <= 10000L)) {
            digitAdj = 2; 
          }
          valneRen.game.UtilAPI.drawNum(numIdx, curValue, -1, digitX - digitAdj, digitY, true); 
          valneRen.game.UtilAPI.drawSign(11, numIdx, digitX + curDigits * (digitW + 2), digitY); 
          valneRen.game.UtilAPI.drawNum(numIdx, maxValue, -1, digitX + curDigits * (digitW + 2) + (digitW + 2), digitY, true); 
        }

        // Plays a highlight sprite on every visible cell whose name matches a newly completed
        // achievement not yet flagged as shown. The match is by name, so achievements with the
        // same name would all be highlighted.
        if (GameManager.getAchieveShow()) {
          for (int noticeIdx = 0; noticeIdx < MineAchieve.AchieveNewDoneLength; noticeIdx++) {
            if ((ACHIEVEMENT_NAME[lableTab_Idx][
              ((CurCallPage - 1) * PageShow + pageIdx)].equals(MineAchieve.newDoneAchieveNm[noticeIdx])) && 
              (!MineAchieve.newDoneAchieveB[noticeIdx])) 
            {
              BaseRes.newSprite("achieveshow" + noticeIdx, 8710, 
                CommandList.getGroupCmdPosX(AchieveGroup[lableTab_Idx], pageNames[pageIdx]) + BaseRes.getResWidth(8710, 0) / 2 - 8,
                CommandList.getGroupCmdPosY(AchieveGroup[lableTab_Idx], pageNames[pageIdx]) + BaseRes.getResHeight(8710, 0) / 2 - 12); 
              BaseRes.playSprite("achieveshow" + noticeIdx, 0, -1); 
              BaseRes.runSprite("achieveshow" + noticeIdx); 
              BaseRes.drawSprite("achieveshow" + noticeIdx, 0); 
            }
          }
        }
      }

      // A click inside the list while STATUS is 1 selects a cell. The description is requested
      // from the server the first time; after that it is built locally from the cached fields.
      if ((CommandList.getSelectState() == 1) && 
        (UtilAPI.isMouseInfield(CallNamePos[0], CallNamePos[1], CallNamePos[2], 
        CallNamePos[3]))&&(STATUS==1)) {
        int selectIdx = CommandList.getSelectIdx(); 
        SusPendStr = SentenceExtraction.getSentenceByTitle(253, "di_联网载入中", (String[][])null);
        if (ACHIEVEMENT_CONT[lableTab_Idx][((CurCallPage - 1) * PageShow + selectIdx)] == null) {
          // The server numbers categories from 1 and the client from 0, hence the + 1. The item
          // index is sent along so the reply can be stored in the right slot.
          reqAchievementCont((byte)(lableTab_Idx + 1),  //服务器端从1开始，本地从0开始
                          ACHIEVEMENT_ID[lableTab_Idx][((CurCallPage - 1) * PageShow + selectIdx)], 
                          (short)((CurCallPage - 1) * PageShow + selectIdx)); 
        }
        else
        {
          // An empty award or one that is just "<br/>" counts as no reward, so the title alone is
          // shown as the reward.
          boolean awardIsBreak = ACHIEVEMENT_AWORD[lableTab_Idx][((CurCallPage - 1) * PageShow + selectIdx)].equals("<br/>");
          // A title equal to the localized word for "none" adds no title prefix in front of the
          // reward.
          String titlePrefix = ACHIEVEMENT_TITLES[lableTab_Idx][((CurCallPage - 1) * PageShow + selectIdx)].equals(SentenceExtraction.getSentenceByTitle(2274, "di_无", (String[][])null)) ? 
              "" : 
              ACHIEVEMENT_TITLES[lableTab_Idx][((CurCallPage - 1) * PageShow + selectIdx)] + SentenceExtraction.getSentenceByTitle(1780, "di_标题称号", (String[][])null) +
            "\n";

          String progressLine = "\n" + SentenceExtraction.getSentenceByTitle(2423, "di_达成情况", (String[][])null) + "：" + "(" + 
            ACHIEVEMENT_PROGRESS[lableTab_Idx][((CurCallPage - 1) * PageShow + selectIdx)] + "/" + 
            ACHIEVEMENT_MAXPROGRESS[lableTab_Idx][((CurCallPage - 1) * PageShow + selectIdx)] + 
            ")";

          SusPendStr = 
            ACHIEVEMENT_CONT[lableTab_Idx][((CurCallPage - 1) * PageShow + selectIdx)] + 
            "\n" + 
            UtilAPI.getLimitWidthColorStr(SentenceExtraction.getSentenceByTitle(2424, "di_实现目标", (String[][])null) + "：" + 
            ACHIEVEMENT_ARMCONT[lableTab_Idx][((CurCallPage - 1) * PageShow + selectIdx)], 
            12433259) + 

            UtilAPI.getLimitWidthColorStr(progressLine, 
            16758465) + 
            
            UtilAPI.getLimitWidthColorStr("\n" + SentenceExtraction.getSentenceByTitle(2425, "di_奖励", (String[][])null) + "：" + (
            (ACHIEVEMENT_AWORD[lableTab_Idx][((CurCallPage - 1) * PageShow + selectIdx)]
              .equals("")) || (awardIsBreak) ? new StringBuffer().append(ACHIEVEMENT_TITLES[lableTab_Idx][((CurCallPage - 1) * PageShow + selectIdx)]).append(SentenceExtraction.getSentenceByTitle(1780, "di_标题称号", (String[][])null)).toString() : 
              new StringBuffer().append(titlePrefix).append(ACHIEVEMENT_AWORD[lableTab_Idx][((CurCallPage - 1) * PageShow + selectIdx)]).toString()), 
              65535);
        }

      }

      // Draws the tooltip box for the last built text, which stays set between frames until
      // another cell is clicked.
      drawSusPendBox(AchieveGroup[lableTab_Idx], SusPendStr); 

      // Hovering the show/hide toggle shows a tooltip that matches its current state, limited to
      // the main panel area (centered, 8px below the top).
      if (UtilAPI.isMouseInfield(
              CommandList.getGroupCmdPosX(roleAchievePage,varCom[7]), 
              CommandList.getGroupCmdPosY(roleAchievePage,varCom[7]), 
        UIHandler.OBW, UIHandler.OBH)) {
        String tipText = "";
        if (isShowAchieve == 0) {
          tipText = SentenceExtraction.getSentenceByTitle(253, "di_联网载入中", (String[][])null);
        } else if (isShowAchieve == 1) {
          tipText = SentenceExtraction.getSentenceByTitle(2426, "di_查看隐藏", (String[][])null);
        } else if (isShowAchieve == 2) {
          tipText = SentenceExtraction.getSentenceByTitle(2427, "di_查看展示", (String[][])null);
        }
        UtilAPI.paintTipStr(tipText, 
          0, 
                       CommandList.getGroupCmdPosX(roleAchievePage,varCom[7]), 
                       CommandList.getGroupCmdPosY(roleAchievePage,varCom[7]), 
                       50, 
          50, 
          (UIHandler.SCREEN_W - MainPanel_W) / 2, 
          (UIHandler.SCREEN_H - MainPanel_H) / 2 + 8, 
          MainPanel_W, 
          MainPanel_H - 8, 
          3, 
          16777215);
      }

      BasePaint.resetDefaultFont();
    }
    else {
      // The layout rectangles are computed only once, on first entry. Later frames reuse them, so
      // later changes to screen or panel sizes do not move them.
      if (CallNamePos == null) {
        short[] naviPos = UIHandler.NewUIMainBak();
        short panelX = naviPos[0];
        short panelY = naviPos[1];
        short panelW = naviPos[2];
        short panelH = naviPos[3];
      

        // The panel rectangle is x, y, w, h: 25px margins on each side, and room at the bottom for
        // a button row plus padding (15 + button height + 10 - 2).
        RoleMainTab = new short[] { 
          (short) (panelX + 25), 
          (short) (panelY + UIHandler.MainBak_DrawSY_None), 
          (short) (panelW - 50), 
          (short) (panelH - UIHandler.MainBak_DrawSY_None -  ( 15 + UtilAPI.getButtonHeight(17)
              + 10 - 2)) };


        // The list box sits below the tabs and a line of text. Its size is derived from the fixed
        // 480x400 panel, not from RoleMainTab.
        CallNamePos = new short[] { 
          (short) (RoleMainTab[0] + AchieveSpace_X), 
          (short) (RoleMainTab[1] + LableTab_H + UIHandler.FontH + 30), 
          (short) (MainPanel_W - 2 * AchieveSpace_X - 55), 
          (short) (MainPanel_H - (mainTabButtonH + 10 + UIHandler.BH + 10) - (UtilAPI.BH + 20) - 90) };
      }

      UtilAPI.drawBox(2, 
                    CallNamePos[0], 
                    CallNamePos[1], 
                    CallNamePos[2], 
                    CallNamePos[3]); 

      BasePaint.drawString(SentenceExtraction.getSentenceByTitle(253, "di_联网载入中", (String[][])null), 
                              CallNamePos[0] + 20, CallNamePos[1] + 10, 0); //显示加载中
    }
  }
}
