package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.Nine1API;

import valneRen.GameDef;
import valneRen.PageMain;
import valneRen.data.ArmyAction;
import valneRen.data.Country;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.gameHD.TaskMainModule;

public class World
{
  public static String head_spirite;

  static short[] fastKey;

  static final short[] SYSTEM_COUNTRY_ICON;

  static String[] SYSTEM_COUNTRY_FLAG;
  static int system_country_flag_W;
  static int system_country_flag_H;

  static int[] leftKeys;

  static int faseKeyX;
  static int faseKeyY;
  static int keyW;
  static int keyH;
  static int keyLineSpace;

  static boolean[] flickerSwitch;
  static short[] buttomKeys;
  static short[] buttomKeys_Name;
  static final short[] buttomAct_Keys;

  static int buttomKeyX;
  static int buttomKeyY;
  static int buttomKeyW;
  static int buttomKeyH;
  static int buttomKey_SelIdx;
  static int BUTTOMKEY_SPACE;

  private static long buttonSelectTime;

  static final short[] buttomRight_Keys;

  static int buttonRight_SelIdx;

  static String[] topNotice;
  static int topY;
  static final int[] CITYCOLOR;

  static int menuFocus;
  static int SCREEN_W = BaseUtil.getScreenW();
  static int SCREEN_H = BaseUtil.getScreenH();
  static final int FONT_HEIGHT = BasePaint.getFontHeight();

  static int[] leftRightKey;
  static boolean isShowLeftKey;

  public static void drawHeadCommon()
  {
    int x = 1;
    int y = 20;
    int numW = UtilAPI.getNumW(5);
    int numH = UtilAPI.getNumH(5);
    BaseRes.drawPng(1924, x, y, 0);
    BaseRes.drawSprite(head_spirite, 0);
    String strTitle = Country.getFlagTitle();
    drawCountryFlag(strTitle, x + 5, y + 23, 22, 22);
    int level = Role.getLevel();
    int lvX = x + 6 + (22 - UtilAPI.getNumW(5, level)) / 2;
    int lvY = y + 45 + (20 - numH) / 2;
    UtilAPI.drawNum(5, level, -1, lvX, lvY, true);
    if (BaseExt.getCurPatForm() == 0) {
      int clientUiLevel = GameManager.getClientUiLevel();
      if ((clientUiLevel == 0) && (Properties.getMacrosOs().equals("j2me")))
        UtilAPI.drawSign(8, 9, x + 58, y + 43);
    }
    x += 75;
    y = 3;
    int bgH = 18;
    int titleX = 5;
    int width = BaseRes.getResWidth(1922, 0);
    int height = BaseRes.getResHeight(1922, 0);
    BaseRes.drawPng(1922, x + titleX, y + 23 + (bgH - height) / 2, 0);
    x += width;
    int rankX = 5;
    UtilAPI.drawSign(16, 5, x + rankX, y + 22 + (bgH - numH) / 2);
    x += numW;

    int rank = Role.getHonorRank();
    // Rank is capped at four digits to keep it inside the title area.
    if (rank > 9999)
      rank = 9999;
    UtilAPI.drawNum(5, rank, -1, x + rankX, y + 22 + (bgH - numH) / 2, true);
    // honor progress bar
    x = 71;
    y = 23;
    width = BaseRes.getResWidth(1926, 0);
    height = BaseRes.getResHeight(1926, 0);
    long curLvHonor = Role.getCurLvHonorPoint();
    long currentHonor = Role.getHonorPoint();
    // Honor gained inside the current level, clamped at zero so the bar never gets a negative clip
    // width.
    long value = currentHonor - curLvHonor;
    if (value < 0L)
      value = 0L;
    long nextLvHonor = Role.getNextLvlHonorPoint();
    long allValue = nextLvHonor - curLvHonor;
    // When the current and next level thresholds are equal, the full next threshold is used so the
    // divisions below do not divide by zero.
    if (allValue == 0L)
      allValue = Role.getNextLvlHonorPoint();
    // The clip reveals only the filled share of the bar image, e.g. width 100, value 30, allValue
    // 120 gives 25 pixels.
    BasePaint.setClip(x, y + 20, (int)(width * value / allValue), height);
    BaseRes.drawPng(1926, x, y + 20, 0);
    BasePaint.setClip(0, 0, SCREEN_W, SCREEN_H);
    int fontY = UtilAPI.getNumH(5);
    // The percentage is built as text and the number is parsed back out of it, e.g. 30 of 120
    // gives "25%" and then 25 for the digit drawer.
    String str = new StringBuilder().append((int)(100L * value / allValue)).append("%").toString();
    numW = UtilAPI.getNumW(5, Integer.parseInt(str.substring(0, str.length() - 1)));

    int curX = x + (width - numW) / 2;
    int curY = y + 20 + (height - fontY) / 2;
    curX += UtilAPI.drawNum(5, Integer.parseInt(str.substring(0, str.length() - 1)), -1, curX, curY, true);
    UtilAPI.drawSign(10, 5, curX, curY);
  }

  public static short getSystemCountryIcon(String countryName)
  {
    if (SYSTEM_COUNTRY_FLAG == null) {
      SYSTEM_COUNTRY_FLAG = new String[] { SentenceExtraction.getSentenceByTitle(1956, "di_\u56fd\u80e1", null), SentenceExtraction.getSentenceByTitle(1957, "di_\u56fd\u9648", null), SentenceExtraction.getSentenceByTitle(1958, "di_\u56fd\u6c49", null), SentenceExtraction.getSentenceByTitle(1959, "di_\u56fd\u5434", null), SentenceExtraction.getSentenceByTitle(1960, "di_\u56fd\u664b", null), SentenceExtraction.getSentenceByTitle(1949, "di_\u56fd\u9c81", null), SentenceExtraction.getSentenceByTitle(2074, "di_\u56fd\u695a", null), SentenceExtraction.getSentenceByTitle(1961, "di_\u56fd\u86ee", null), SentenceExtraction.getSentenceByTitle(1962, "di_\u56fd\u7f8c", null), SentenceExtraction.getSentenceByTitle(1963, "di_\u56fd\u8700", null), SentenceExtraction.getSentenceByTitle(1964, "di_\u56fd\u9b4f", null), SentenceExtraction.getSentenceByTitle(1965, "di_\u56fd\u79e6", null), SentenceExtraction.getSentenceByTitle(1966, "di_\u56fd\u71d5", null), SentenceExtraction.getSentenceByTitle(1967, "di_\u56fd\u8d75", null) };
    }

    for (int i = 0; i < SYSTEM_COUNTRY_FLAG.length; ++i) {
      if (countryName.equals(SYSTEM_COUNTRY_FLAG[i])) {
        return SYSTEM_COUNTRY_ICON[i];
      }
    }

    // Any name not in the system list, including a player-made country, gets this default icon.
    return 1429;
  }

  public static void drawCountryFlag(String countryName, int x, int y, int w, int h) {
    if (SYSTEM_COUNTRY_FLAG == null) {
      SYSTEM_COUNTRY_FLAG = new String[] { SentenceExtraction.getSentenceByTitle(1956, "di_\u56fd\u80e1", null), SentenceExtraction.getSentenceByTitle(1957, "di_\u56fd\u9648", null), SentenceExtraction.getSentenceByTitle(1958, "di_\u56fd\u6c49", null), SentenceExtraction.getSentenceByTitle(1959, "di_\u56fd\u5434", null), SentenceExtraction.getSentenceByTitle(1960, "di_\u56fd\u664b", null), SentenceExtraction.getSentenceByTitle(1949, "di_\u56fd\u9c81", null), SentenceExtraction.getSentenceByTitle(2074, "di_\u56fd\u695a", null), SentenceExtraction.getSentenceByTitle(1961, "di_\u56fd\u86ee", null), SentenceExtraction.getSentenceByTitle(1962, "di_\u56fd\u7f8c", null), SentenceExtraction.getSentenceByTitle(1963, "di_\u56fd\u8700", null), SentenceExtraction.getSentenceByTitle(1964, "di_\u56fd\u9b4f", null), SentenceExtraction.getSentenceByTitle(1965, "di_\u56fd\u79e6", null), SentenceExtraction.getSentenceByTitle(1966, "di_\u56fd\u71d5", null), SentenceExtraction.getSentenceByTitle(1967, "di_\u56fd\u8d75", null) };
    }

    // Zero means not yet measured; each flag is one equal-width column of the strip, so width
    // divides by the 14 names.
    if (system_country_flag_W == 0) {
      system_country_flag_W = BaseRes.getResWidth(1925, 0) / SYSTEM_COUNTRY_FLAG.length;
      system_country_flag_H = BaseRes.getResHeight(1925, 0);
    }
    boolean gotcha = false;
    for (int i = 0; i < SYSTEM_COUNTRY_FLAG.length; ++i) {
      if (countryName.equals(SYSTEM_COUNTRY_FLAG[i])) {
        // The source rectangle starts at column i of the strip and the flag is centred in the w by
        // h box.
        BaseRes.drawPng(1925, x + (w - system_country_flag_W) / 2, y + (h - system_country_flag_H) / 2, i * system_country_flag_W, 0, system_country_flag_W, system_country_flag_H, 0, true);

        gotcha = true;
        break;
      }
    }

    // Names without a flag are drawn as outlined text, coloured by the relationship index into
    // CITYCOLOR.
    if (!gotcha)
    {
      int countryRelationship = getCountryRelationShip(countryName);
      UtilAPI.drawStokeText(countryName, x + (w - BasePaint.getStringWidth(countryName)) / 2, y + (h - FONT_HEIGHT) / 2, CITYCOLOR[countryRelationship], 0, 0);
    }
  }

  static int runLeftKey()
  {
    // Layout is measured once, on the first call, while keyW is still zero.
    if (keyW == 0) {
      keyW = BaseRes.getResWidth(fastKey[0], 0);
      keyH = BaseRes.getResHeight(fastKey[0], 0);
      faseKeyY = (SCREEN_H - fastKey.length * (keyH + keyLineSpace)) / 2;
      // Small screens place the keys just below the head panel instead of centring them.
      if (SCREEN_H < 320)
        faseKeyY = topY + BaseRes.getResHeight(1924, 0);
      if ((SCREEN_H >= 320) && (faseKeyY + fastKey.length * (keyH + keyLineSpace) > Chat.showY))
        faseKeyY = Chat.showY - faseKeyY + fastKey.length * (keyH + keyLineSpace);
    }

    int ret = -1;

    for (int i = 0; i < leftKeys.length; ++i) {
      if (BaseInput.isSingleKeyPressed(leftKeys[i])) {
        ret = i;
        break;
      }
    }
    // Touch is tested only when no hardware key matched and the left keys are shown.
    if ((ret == -1) && (isShowLeftKey))
    {
      int spaceShowX = faseKeyX;
      int spaceShowY = faseKeyY;

      int tempSpace = 0;
      if (Properties.getMacrosType().equals("109")) {
        spaceShowY -= 10;
      } else {
        // This layout must match drawLeftKey exactly, or taps would land on keys other than the
        // ones drawn.
        spaceShowY = SCREEN_H > 320 ? SCREEN_H / 2 / 2 : SCREEN_H / 2 / 2 + 7;

        tempSpace = (SCREEN_H / 2 - 3 * BaseRes.getResHeight(fastKey[0], 0)) / 2 - 2;
        // The gap between keys is capped at 35 pixels; the column is then re-centred for three
        // keys.
        if (tempSpace > 35) {
          tempSpace = 35;
          spaceShowY = (SCREEN_H - 3 * BaseRes.getResHeight(fastKey[0], 0) - 2 * tempSpace) / 2;
        }
      }

      for (int i = 0; i < fastKey.length; ++i) {
        if (BaseInput.isPointerAction(1, spaceShowX, spaceShowY, keyW, keyH)) {
          ret = i;
          break;
        }
        spaceShowY = spaceShowY + keyLineSpace + keyH + tempSpace;
      }
    }
    // Input is cleared so the same press is not handled again by the page being opened.
    if (ret >= 0) {
      BaseInput.clearState();
      // Each choice saves the current page status first so the new page can return to it.
      if (ret == 0) {
        PageMain.setTempStatus(PageMain.getStatus());
        PageMain.setStatus(32);
        ArmyActionManage.init();
      } else if (ret == 1) {
        PageMain.setTempStatus(PageMain.getStatus());
        PageMain.setStatus(24);
        MessageManage.init();
      } else if (ret == 2) {
        PageMain.setTempStatus(PageMain.getStatus());

        TaskMainModule.init();
        PageMain.setStatus(80);
      } else if ((ret == 3) && (GameDef.getChannel() == "0000070000")) {
        Nine1API.pageIndex();
      }
    }

    return ret;
  }

  static void drawLeftKey() {
    // Flicker slot 8 marks new guard actions and is drawn on key 0, together with slot 0.
    switchFlicker(8, ArmyAction.isHaveNewGuard(0));
    switchFlicker(2, TaskManage.isHaveNewFinishTask());
    switchFlicker(1, MessageManage.getisUpdate());

    int numH = UtilAPI.getNumH(5);
    int nums = fastKey.length;
    // Badge counts for the first three keys, in key order; a null action list counts as zero.
    int[] keysRingNumCount = { ArmyAction.getAllActions() == null ? 0 : ArmyAction.getAllActions().length, MessageManage.getMSGNum(0, false), TaskManage.getTaskNum() };

    int[] signIs = { 0, 3, 6 };

    int spaceShowX = faseKeyX;
    int spaceShowY = faseKeyY;
    int tempSpace = 0;
    if (Properties.getMacrosType().equals("109")) {
      spaceShowY -= 10;
    } else {
      spaceShowY = SCREEN_H > 320 ? SCREEN_H / 2 / 2 : SCREEN_H / 2 / 2 + 7;

      tempSpace = (SCREEN_H / 2 - 3 * BaseRes.getResHeight(fastKey[0], 0)) / 2 - 2;
      if (tempSpace > 35) {
        tempSpace = 35;
        spaceShowY = (SCREEN_H - 3 * BaseRes.getResHeight(fastKey[0], 0) - 2 * tempSpace) / 2;
      }

    }

    for (int i = 0; i < nums; ++i) {
      int width = BaseRes.getResWidth(fastKey[i], 0);
      int height = BaseRes.getResHeight(fastKey[i], 0);
      BaseRes.drawPng(fastKey[i], spaceShowX + (keyW - width) / 2, spaceShowY + (keyH - height) / 2, 0);

      if ((getFlickerState(i)) || ((i == 0) && (getFlickerState(8))))
      {
        drawFlickerSpr("flickerShow" + i, spaceShowX + keyW / 2, spaceShowY + keyH / 2 - 1);
      }

      // Keys past the first three get no badge and do not advance the row position.
      if (i < signIs.length) {
        int clientUiLevel = GameManager.getClientUiLevel();
        if ((clientUiLevel == 0) && (Properties.getMacrosOs().equals("j2me")))
          UtilAPI.drawSign(signIs[i], 9, spaceShowX, spaceShowY);
        int curY = spaceShowY + keyH - numH;
        UtilAPI.drawNum(6, keysRingNumCount[i], -1, spaceShowX, curY, true);

        spaceShowY = spaceShowY + keyH + tempSpace + keyLineSpace;
      }
    }
  }

  public static void drawFlickerSpr(String name, int x, int y) {
    if (name != null) {
      int id = BaseRes.newSprite(name, 1461, 0, 0, false);
      // A return of 1 from newSprite skips playing and drawing the sprite.
      if (id != 1) {
        BaseRes.playSprite(name, 0, -1);
        BaseRes.runSprite(name);
        BaseRes.moveSprite(name, x, y);
        BaseRes.drawSprite(name, 0);
      }
    }
  }

  /**
   * Out-of-range indices are ignored so callers can pass any slot without a bounds check.
   */
  public static void switchFlicker(int index, boolean is) {
    if ((index < 0) || (index >= flickerSwitch.length)) {
      return;
    }

    flickerSwitch[index] = is;
  }

  public static boolean getFlickerState(int index) {
    if ((index < 0) || (index >= flickerSwitch.length))
    {
      return false;
    }return flickerSwitch[index];
  }

  public static void initButtonSelect() {
    buttonSelectTime = PageMain.getCurTime();
  }

  public static void releaseButtonSelect() {
    buttonSelectTime = 0L;
  }

  // 0: no selection pending, 1: selection still highlighted, 2: highlight delay elapsed
  public static int runButtonSelect() {
    if (buttonSelectTime == 0L)
    {
      return 0;
    }

    // A press stays highlighted for at least 100 ms before it is reported.
    if (PageMain.getCurTime() - buttonSelectTime >= 100L) {
      buttonSelectTime = 0L;
      return 2;
    }

    return 1;
  }

  /**
   * Returns the selected index while the highlight lasts, then index plus 100 once to signal the
   * action, then -1.
   */
  static int runRightButtonKey()
  {
    int ret = runButtonSelect();
    if (ret == 0) {
      for (int i = 0; i < buttomRight_Keys.length; ++i) {
        if (BaseInput.isRepeatedKeyPressed(buttomRight_Keys[i]))
        {
          buttonRight_SelIdx = i;
          initButtonSelect();
          break;
        }
      }
    } else {
      if (ret == 2) {
        ret = buttonRight_SelIdx + 100;
        buttonRight_SelIdx = -1;
        return ret;
      }

      // Input is swallowed during the highlight so a second press cannot change the selection.
      BaseInput.clearState();
    }

    return buttonRight_SelIdx;
  }

  static int runButtomKey()
  {
    // Name and icon of the second bottom key switch when that page is already the current one.
    buttomKeys_Name[1] = (PageMain.getStatus() == 6 ? (short)1914 : 1917);

    if (GameManager.getClientUiLevel() == 1)
      buttomKeys[1] = (PageMain.getStatus() == 9 ? (short)6277 : (short)1908);
    else {
      buttomKeys[1] = (PageMain.getStatus() == 13 ? (short)6277 : (short)1908);
    }

    buttomKeyW = BaseRes.getResWidth(buttomKeys[0], 0);
    buttomKeyH = BaseRes.getResHeight(buttomKeys[0], 0);
    buttomKeyY = SCREEN_H - buttomKeyH;

    // The number of keys that fit between the side buttons, never fewer than 2.
    int showNum = (SCREEN_W - leftRightKey[2] * 2 + 40) / (buttomKeyW + BUTTOMKEY_SPACE);
    if (showNum < 2)
      showNum = 2;
    // When fewer fit, the key array is truncated for good; later calls keep the shorter array.
    if (showNum < buttomKeys.length) {
      short[] temps = new short[showNum];
      for (int i = 0; i < showNum; ++i) {
        temps[i] = buttomKeys[i];
      }
      buttomKeys = temps;
    } else {
      // When all fit, the leftover width is shared evenly between and around the keys, capped at
      // 30 pixels.
      int tempSpace = (SCREEN_W - leftRightKey[2] * 2 - buttomKeyW * buttomKeys.length) / (buttomKeys.length + 1);

      if (tempSpace >= 30)
        tempSpace = 30;
      BUTTOMKEY_SPACE = tempSpace;
    }

    // The row is centred; one spacing is added back because the last key has none after it.
    buttomKeyX = (SCREEN_W - buttomKeys.length * (BUTTOMKEY_SPACE + buttomKeyW) + BUTTOMKEY_SPACE) / 2;
    int ret = runButtonSelect();
    if (ret == 0) {
      for (int i = 0; i < buttomAct_Keys.length; ++i) {
        // Negative entries mark keys with no hardware shortcut.
        if ((buttomAct_Keys[i] >= 0) && (BaseInput.isSingleKeyPressed(buttomAct_Keys[i])))
        {
          buttomKey_SelIdx = i;
          initButtonSelect();
          break;
        }
      }
      // Taps are tested only inside the strip between the left and right side buttons, and input
      // there is consumed even on a miss.
      if (BaseInput.isPointerAction(1, leftRightKey[0] + leftRightKey[2], buttomKeyY, leftRightKey[4] - (leftRightKey[0] + leftRightKey[2]), buttomKeyH))
      {
        for (int i = 0; i < buttomKeys.length; ++i) {
          if (BaseInput.isPointerAction(1, buttomKeyX + (buttomKeyW + BUTTOMKEY_SPACE) * i, buttomKeyY, buttomKeyW, buttomKeyH))
          {
            buttomKey_SelIdx = i;
            initButtonSelect();
            break;
          }
        }
        BaseInput.clearState();
      }
    } else {
      if (ret == 2) {
        ret = buttomKey_SelIdx + 100;
        buttomKey_SelIdx = -1;
        return ret;
      }

      BaseInput.clearState();
    }

    return buttomKey_SelIdx;
  }

  static void drawButtom(int buttonMid, int buttonRight, boolean isDrawRight) {
    if (false)
    {
      if (buttonMid == 2998) {
        buttonMid = 5647;
      }

      if (buttonRight == 2999)
        buttonRight = 5875;
      else if (buttonRight == 1762)
        buttonRight = 5837;
      else if (buttonRight == 3001) {
        buttonRight = 5649;
      }

      short[] back = { 5710, 5711 };

      int width = BaseRes.getResWidth(back[0], 0);
      int height = BaseRes.getResHeight(back[0], 0);

      BaseRes.drawPng(back[0], leftRightKey[0], leftRightKey[1], 0);

      BaseRes.drawPng(buttonMid, leftRightKey[0] + (width - BaseRes.getResWidth(buttonMid, 0)) / 2, leftRightKey[1] + (height - BaseRes.getResHeight(buttonMid, 0)) / 2, 0);

      BaseRes.drawPng(back[0], leftRightKey[4], leftRightKey[1], 0);

      BaseRes.drawPng(buttonRight, leftRightKey[4] + (width - BaseRes.getResWidth(buttonRight, 0)) / 2, leftRightKey[1] + (height - BaseRes.getResHeight(buttonRight, 0)) / 2, 0);
    }
    else
    {
      if (buttonRight == 1762)
      {
        buttonRight = 5837;
      }

      if (buttonMid >= 0) {
        UtilAPI.drawButton(leftRightKey[4], leftRightKey[1] - BaseRes.getResHeight(21, 0) - 5 - 2 * leftRightKey[3], 14, leftRightKey[2], buttonMid, menuFocus != -1);
      }

      if (buttonRight >= 0) {
        UtilAPI.drawButton(leftRightKey[4], leftRightKey[1] - BaseRes.getResHeight(21, 0) - 5, 14, leftRightKey[2], buttonRight, false);
      }

    }

    if (isDrawRight)
    {
      int i;
      // Sign indices for the key hints; this must hold at least as many entries as buttomKeys.
      int[] kindNum = { 1, 2, 4, 5, 7 };

      for (i = 0; i < buttomKeys.length; ++i) {
        int keyX = buttomKeyX + (buttomKeyW + BUTTOMKEY_SPACE) * i;
        // The selected key is raised 6 pixels to show it is pressed.
        int keyY = buttomKeyY - (buttomKey_SelIdx == i ? 6 : 0);
        BaseRes.drawPng(buttomKeys[i], keyX + (buttomKeyW - BaseRes.getResWidth(buttomKeys[i], 0)) / 2, keyY, 0);

        if ((BaseExt.getCurPatForm() == 0) && (kindNum[i] >= 0)) {
          int clientUiLevel = GameManager.getClientUiLevel();
          if ((clientUiLevel == 0) && (Properties.getMacrosOs().equals("j2me"))) {
            UtilAPI.drawSign(kindNum[i], 9, keyX, keyY + buttomKeyH - UtilAPI.getNumH(9) - 6);
          }

        }

        // Bottom keys use flicker slots from 3 upward, after the left key slots.
        if (getFlickerState(i + 3))
        {
          drawFlickerSpr("flickerShow" + (i + 3), keyX + buttomKeyW / 2, keyY + buttomKeyH / 2 - 1);
        }
      }
    }
  }

  /**
   * Empty notices are ignored; at most 10 are held and extra ones are silently dropped once all
   * slots are full.
   */
  public static void addTopNotice(String notice) {
    if (notice.equals(""))
      return;
    if (topNotice == null) {
      topNotice = new String[10];
    }
    for (int i = 0; i < 10; i++) {
      if (topNotice[i] != null) {
        continue;
      }
      topNotice[i] = notice;
      break;
    }
  }

  public static void clearTopNotice()
  {
    // Dropping the array empties all slots; the next notice allocates a new one.
    topNotice = null;
  }
}
