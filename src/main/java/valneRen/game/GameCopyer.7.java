package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;

import valneRen.PageMain;
import valneRen.data.FB;
import valneRen.data.Item;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;

public class GameCopyer {

  static int FontH = BasePaint.getFontHeight();
  static int BW = 40 + (GAP_X << 1);
  static int colorWhite = 0;
  static int[] gFontColor;
  static byte STATELESS;
  static short[] CreateQuaeaBtn_Left;
  static short[] CreateQuaeaBtn_Right;
  static String CreateSelectCom = "createselectcom";
  static String CreateCopyerList = "createcopyerlist";
  static String CreateCopyerCom = "createcopyercom";
  static String CreateCopyerJoinCom = "createcopyerjoincom";
  static int CreateMain_Idx;
  static int CreateSelCom_Sel;
  static int CreateSelItemList_Sel;
  static int CreateCopyerCom_Sel;
  static int CreateCopyerList_Sel;
  static int CreateSecondBox_h;
  static int CreateCopyerJoin_Sel;
  static boolean fromItemList = false;
  static boolean isCreateQuaeaReq = false;
  static long lastPressRefresh;
  static boolean isRefreshPress = true;
  /**
   * 副本ID
   */
  public static short[] Team_SectionIds;
  /**
   * 自定义ID
   */
  public static int[][] Team_TeamIds;
  /**
   * 队伍成员数
   */
  public static byte[][] Team_TeamSize;
  /**
   * 队伍名称
   */
  public static String[][] Team_TeamName;
  /**
   * 队伍身份限制
   */
  public static String[][] Team_TeamRestrict;

  /**
   * 组队副本入口
   *
   * @return -1,副本界面
   */
  static int runGroupCopyer() {
    if (UIHandler.runNewSUIReturn()==0)
      return 3;
    int key_end = 0;
    int key_act = UtilAPI.runButtonSelect();
    //焦点转向功能中
    if (key_act == 0) {
      if (BaseInput.isPointerAction(1, CreateQuaeaBtn_Left[0], CreateQuaeaBtn_Left[1], CreateQuaeaBtn_Left[2], CreateQuaeaBtn_Left[3])) {
        if (CreateSelCom_Sel > 0) {
          --CreateSelCom_Sel;
          // A section whose team IDs are still null has never been loaded. Its list is cleared and
          // requested from the server. A section that is already loaded is rebuilt locally, with
          // no request.
          if (Team_TeamIds == null || Team_TeamIds[CreateSelCom_Sel] == null) {
            ItemList.delAllItem(CreateCopyerList);
            reqFBGroups(Team_SectionIds[CreateSelCom_Sel]);
            isCreateQuaeaReq = true;
          } else
            initDefereHouse(CreateSelCom_Sel * 2);
        }
        BaseInput.clearState();
      } else if (BaseInput.isPointerAction(1, CreateQuaeaBtn_Right[0], CreateQuaeaBtn_Right[1], CreateQuaeaBtn_Right[2], CreateQuaeaBtn_Right[3])) {
        // CreateSelCom_Sel stops at the last section, so the right arrow does nothing at the end
        // of the list.
        if (CreateSelCom_Sel < Team_SectionIds.length - 1) {
          ++CreateSelCom_Sel;
          if (Team_TeamIds == null || Team_TeamIds[CreateSelCom_Sel] == null) {
            ItemList.delAllItem(CreateCopyerList);
            reqFBGroups(Team_SectionIds[CreateSelCom_Sel]);
            isCreateQuaeaReq = true;
          } else
            initDefereHouse(CreateSelCom_Sel * 2);
        }
        BaseInput.clearState();
      }

      //状态改变注册监听
      if (CreateMain_Idx == 2 && CreateCopyerCom_Sel == 0 && BaseInput.isSingleKeyPressed(1)) {
        // With an empty team list, moving up from the bottom row skips the join column and goes
        // straight to the section row.
        if (ItemList.getItemNum(CreateCopyerList) <= 0) {
          CreateMain_Idx = 0;
        } else {
          CreateMain_Idx = 1;
          CommandList.setSelectIdx(CreateCopyerJoinCom, CommandList.getCmdNum(CreateCopyerJoinCom) - 1);
        }
        BaseInput.clearState();
      } else if (CreateMain_Idx == 1 && CreateCopyerJoin_Sel == 0 && BaseInput.isSingleKeyPressed(1)) {
        CreateMain_Idx = 0;
        BaseInput.clearState();
      } else if (CreateMain_Idx == 1 && CreateCopyerJoin_Sel == ItemList.getItemNum(CreateCopyerList) - 1 && BaseInput.isSingleKeyPressed(2)) {
        CreateMain_Idx = 2;
        BaseInput.clearState();
      } else if (CreateMain_Idx == 0 && BaseInput.isSingleKeyPressed(2)) {
        if (ItemList.getItemNum(CreateCopyerList) <= 0) {
          CreateMain_Idx = 2;
        } else {
          CreateMain_Idx = 1;
        }
        BaseInput.clearState();
      } else if (CreateMain_Idx == 0 && BaseInput.isSingleKeyPressed(1)) {
        BaseInput.clearState();
      } else if (BaseInput.isSingleKeyPressed(131072)) {
        CreateMain_Idx = 2;
        CommandList.setSelectIdx(CreateCopyerCom, 0);
        key_end = 1;
      } else if (BaseInput.isSingleKeyPressed(262144)) {
        CreateMain_Idx = 2;
        CommandList.setSelectIdx(CreateCopyerCom, 3);
        key_end = 1;
      }

      // Focus 0 is this section-switch command row; it receives input state 3 only while focused
      // and 2 otherwise. A result ending in "1" pins focus to the row and leaves the frame early
      // with -1.
      String ret = CommandList.run(CreateSelectCom, CreateMain_Idx == 0 ? 3 : 2);
      if (ret.endsWith("2")) {
        key_act = 2;
      } else if (ret.endsWith("1")) {
        CreateMain_Idx = 0;
        return -1;
      }

      ret = CommandList.run(CreateCopyerCom, CreateMain_Idx == 2 ? 3 : 2);
      CreateCopyerCom_Sel = CommandList.getSelectIdx(CreateCopyerCom);
      if (ret.endsWith("2")) {
        key_act = 2;
      } else if (ret.endsWith("1")) {
        CreateMain_Idx = 2;
        return -1;
      }
      CreateCopyerList_Sel = CommandList.getSelectIdx(CreateCopyerList);

      ret = CommandList.run(CreateCopyerJoinCom, CreateMain_Idx == 1 ? 3 : 2);
      CreateCopyerJoin_Sel = CommandList.getSelectIdx(CreateCopyerJoinCom);
      if (ret.endsWith("2")) {
        key_act = 2;
      } else if (ret.endsWith("1")) {
        CreateMain_Idx = 1;
        return -1;
      }

      // Each frame, the join buttons are moved to track the list's scroll offset, so every "加入"
      // button stays on the same row as its team. Button i is named "createGroupJoin" + i, the
      // same name initDefereHouse gives it.
      if (ItemList.getItemNum(CreateCopyerList) > 0) {
        //重置列表框压缩子按钮的y
        int ret2 = ItemList.runItemList(CreateCopyerList, CreateMain_Idx == 1 ? 3 : 2);
        CreateSelItemList_Sel = ItemList.getSelectIdx(CreateCopyerList);
        // This divides by the item count, so it is only reached when the count is positive.
        int item_h = ItemList.getPosInfo(CreateCopyerList)[5] / ItemList.getItemNum(CreateCopyerList) - 3;
        int scroll_save = ItemList.getPosInfo(CreateCopyerList)[4];
        int second_pos;
        second_pos = UIHandler.NewSUIMainBakPos[4] + 15 + CreateSecondBox_h + BaseRes.getResHeight(3743, 0);
        String[] btnNames = new String[ItemList.getItemNum(CreateCopyerList)];
        for (int i = 0; i < ItemList.getItemNum(CreateCopyerList); ++i) {
          btnNames[i] = "createGroupJoin" + i;
          CommandList.getCmdNum(CreateCopyerJoinCom);
          int x = CommandList.getGroupCmdPosX(CreateCopyerJoinCom, btnNames[i]);
          int y = ItemList.getItemPos(CreateCopyerList, i) - scroll_save + second_pos + 3;
          CommandList.setGroupCmdPos(CreateCopyerJoinCom, btnNames[i], x, y);
        }
        if (ret2 == ItemList.getItemNum(CreateCopyerList) && CreateMain_Idx == 1) {
        } else if (ret2 <= -100) {
          CreateMain_Idx = 1;
          fromItemList = true;
          CommandList.setSelectIdx(CreateCopyerJoinCom, ItemList.getSelectIdx(CreateCopyerList));
          BaseInput.clearState();
        } else if (ret2 >= 10000) {
          BaseInput.clearState();
        } else if (ret2 == -1 && !isCreateQuaeaReq) {
          BaseInput.clearState();
        }
      }
    }
    // The hourglass stays up as long as isCreateQuaeaReq is set, and it is drawn even when a focus
    // action returned earlier this frame.
    if (isCreateQuaeaReq)
      UtilAPI.showHourGlass();
    if (key_act == 2 || key_end != 0) {
      if (CreateMain_Idx != 0) {
        if (CreateMain_Idx == 1) {
          // When focus reached the join column from a list tap, this consumes the flag, so that
          // tap does not also fire a team-detail request.
          if (fromItemList) {
            fromItemList = false;
          } else {
            STATELESS = 4;
            UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1150, "di_联网队伍详情", null));
            // CreateCopyerJoin_Sel must be a valid index into the team IDs for the current
            // section. It is the selection of the join button group, which holds one button per
            // team.
            reqFBTeamDetail(Team_SectionIds[CreateSelCom_Sel], Team_TeamIds[CreateSelCom_Sel][CreateCopyerJoin_Sel], false);
          }
        } else if (CreateMain_Idx == 2) {
          // Entry 0 refreshes the team list and is throttled to one request per 10 seconds. For
          // example, a press at 100 s sets lastPressRefresh to 100, and any press before 110 s
          // only shows the "too fast" tip.
          if (CreateCopyerCom_Sel == 0) {
            long current_time = PageMain.getCurTime() / 1000;
            // This is compared in whole seconds, because both values are the current time divided
            // by 1000.
            if (current_time - lastPressRefresh >= 10) {
              isRefreshPress = true;
            }
            if (isRefreshPress) {
              isRefreshPress = false;
              lastPressRefresh = PageMain.getCurTime() / 1000;
              ItemList.delAllItem(CreateCopyerList);
              reqFBGroups(Team_SectionIds[CreateSelCom_Sel]);
              isCreateQuaeaReq = true;
            } else {
              UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(1844, "di_提示您刷新过快", null), 1);
            }
          } else if (CreateCopyerCom_Sel == 1) {
            UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
            UIHandler.reqDrenationInfo((byte) 11);
          } else if (CreateCopyerCom_Sel == 2) {
            // A non-negative result is the item the player lacks, and the tip names it. When the
            // item has no name, a generic item word stands in. Creation continues only on a
            // negative result.
            short item = isEnoughItems(Team_SectionIds[CreateSelCom_Sel]);
            if (item >= 0) {
              String itemName = Item.getName(item);
              if (Item.getName(item).equals("")) {
                itemName = SentenceExtraction.getSentenceByTitle(2285, "di_道具", null);
              }
              UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1151, "re_提示道具不足", new String[][]{
                      new String[]{"道具名", itemName}
                    }));
            } else {
              STATELESS = 5;
              initMainCopyer((byte) 1);
            }
          } else if (CreateCopyerCom_Sel == 3) {
            // Returning 0 here is how the caller is told to leave this screen. Every other path
            // returns -1, or returns 3 when the new secondary UI reports 0.
            return 0;
          }
        }
      }
    }
    return -1;
  }

  /**
   * 绘制组队副本
   */
  static void drawGroupCopyer() {
    UIHandler.drawNewSecondUI((short) 311);
    int arrow_w, arrow_h;
    arrow_w = BaseRes.getResWidth(1644, 2);
    arrow_h = BaseRes.getResHeight(1644, 2);
    UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 10 + arrow_w, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - (arrow_w << 1) - 20, CreateSecondBox_h);
    String[] btnNames = new String[Team_SectionIds.length];
    for (int i = 0; i < Team_SectionIds.length; ++i) {
      btnNames[i] = FB.getName(Team_SectionIds[i]);
    }
    // This clamps a negative selection to 0 before it is used as an array index.
    if (CreateSelCom_Sel <= 0)
      CreateSelCom_Sel = 0;
    UtilAPI.drawString(btnNames[CreateSelCom_Sel], UIHandler.NewSUIMainBakPos[0] + (UIHandler.NewSUIMainBakPos[2] - BasePaint.getStringWidth(btnNames[CreateSelCom_Sel])) / 2, UIHandler.NewSUIMainBakPos[4] + 5 + (CreateSecondBox_h - FontH) / 2, 0, 11674146);
    BaseRes.drawPng(1644, CreateQuaeaBtn_Left[0], CreateQuaeaBtn_Left[1], 2);
    BaseRes.drawPng(1644, CreateQuaeaBtn_Right[0], CreateQuaeaBtn_Right[1], 0);

    CommandList.draw(CreateCopyerCom, CreateMain_Idx == 2, false);
    BaseRes.drawPng(3743, UIHandler.NewSUIMainBakPos[0] + (UIHandler.NewSUIMainBakPos[2] - BaseRes.getResWidth(3743, 0)) / 2, UIHandler.NewSUIMainBakPos[4] + 5 + CreateSecondBox_h + 5, 0);
    int[] pos = ItemList.getPosInfo(CreateCopyerList);
    int list_w, list_h;
    // Before the list exists, the drawing area uses the same rectangle that initDefereHouse
    // builds, so the empty-list box lines up with where the list will appear.
    if (pos == null) {
      pos = new int[]{
              (short) (UIHandler.NewSUIMainBakPos[0] + 5),
              (short) (UIHandler.NewSUIMainBakPos[4] + 15 + CreateSecondBox_h + BaseRes.getResHeight(3743, 0)),
              (short) (UIHandler.NewSUIMainBakPos[2] - 30),
              (short) (UIHandler.NewSUIMainBakPos[5] - 20 - CreateSecondBox_h - BaseRes.getResHeight(3743, 0))
      };
    }
    int list_x, list_y;

    list_x = pos[0];
    list_y = pos[1];
    list_w = pos[2];
    list_h = pos[3];

    UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, list_y, UIHandler.NewSUIMainBakPos[2] - 10, list_h);
    if (ItemList.getItemNum(CreateCopyerList) <= 0) {
      UtilAPI.drawStokeText(isCreateQuaeaReq ? SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null) : SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), list_x + 5, list_y + 5, 8321219, 0, 0);
    } else {
      boolean show_sroll = ItemList.drawScroll(CreateCopyerList, list_x + list_w, list_y + 5, list_h - 10);
      // When no scrollbar is shown, the text area is widened by the 20 pixels the scrollbar would
      // take up.
      list_w += (show_sroll ? 0 : 20);
      int item_h = pos[5] / ItemList.getItemNum(CreateCopyerList) - 3;
      int scroll_h = pos[4];
      int[] clip = BasePaint.getClip();
      BasePaint.setClip(list_x, list_y, list_w, list_h);
      for (int i = 0; i < ItemList.getItemNum(CreateCopyerList); ++i) {
        int dy = ItemList.getItemPos(CreateCopyerList, i);
        // Rows lying entirely above or below the visible window are skipped. dy is the row's
        // offset inside the list, before scrolling.
        if (dy + item_h - scroll_h <= 0 || dy - scroll_h > list_h)
          continue;
        boolean isSelect = ItemList.getSelectIdx(CreateCopyerList) == i && CreateMain_Idx == 1;
        String str0 = Team_TeamName[CreateSelCom_Sel][i];
        String str1 = Team_TeamRestrict[CreateSelCom_Sel][i].equals("") ? "" : "(" + Team_TeamRestrict[CreateSelCom_Sel][i] + ")";
        String drawStr0 = str0;

        //截断冗余的文字
        if (list_x + 5 + BasePaint.getStringWidth(str0 + str1) > list_x + list_w - 5 - 10 - BasePaint.getStringWidth("(3/3)") - BW - 5) {
          String name = Team_TeamName[CreateSelCom_Sel][i];
          drawStr0 = (name.length() > 3 ? name.substring(0, 3) : name) + "...";
        }

        int x = list_x + 5;
        int y = list_y + dy - scroll_h + (item_h - FontH) / 2;
        UtilAPI.drawString(drawStr0 + str1, x, y, 0, gFontColor[colorWhite]);
        // This shows the current member count over the section's maximum party size, taken from
        // element 1 of the join number range.
        String str2 = "(" + Team_TeamSize[CreateSelCom_Sel][i] + "/" + FB.getJoinNumRange(Team_SectionIds[CreateSelCom_Sel])[1] + ")";
        x = list_x + list_w - 5 - 10 - BasePaint.getStringWidth("(3/3)") - BW - 5;
        y = list_y + dy - scroll_h + (item_h - FontH) / 2;
        UtilAPI.drawString(str2, x, y, 0, gFontColor[colorWhite]);
      }
      CommandList.draw(CreateCopyerJoinCom, CreateMain_Idx == 1, false);
      // The clip saved before the list was drawn is restored here. The join buttons are drawn
      // inside the list clip so that scrolled-out buttons stay hidden.
      BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
    }

  }

  /**
   * 初始化组队副本房间信息
   */
  static void initDefereHouse(int sel) {
    int list_x, list_y, list_w, list_h, item_h;
    list_x = UIHandler.NewSUIMainBakPos[0] + 5;
    list_y = UIHandler.NewSUIMainBakPos[4] + 15 + CreateSecondBox_h + BaseRes.getResHeight(3743, 0);
    list_w = UIHandler.NewSUIMainBakPos[2] - 30;
    list_h = UIHandler.NewSUIMainBakPos[5] - 20 - CreateSecondBox_h - BaseRes.getResHeight(3743, 0);
    ItemList.destroy(CreateCopyerList);
    item_h = UtilAPI.getButtonHeight(8) + 6;
    short[] pos = new short[]{
            (short) list_x, (short) list_y,
            (short) list_w, (short) list_h
    };
    // A null table, or a section that has not been loaded, gives zero rows. In that case the list
    // and the button group are created empty.
    int number = Team_TeamIds == null || Team_TeamIds[CreateSelCom_Sel] == null ? 0 : Team_TeamIds[CreateSelCom_Sel].length;
    if (ItemList.newItemList(CreateCopyerList, pos) == 0) {
      for (int i = 0; i < number; ++i) {
        ItemList.addItem(CreateCopyerList, item_h);
      }
    }
    CommandList.destroy(CreateCopyerJoinCom, true);
    String[] btnNames = new String[Team_TeamIds == null || Team_TeamIds[CreateSelCom_Sel] == null ? 0 : Team_TeamIds[CreateSelCom_Sel].length];
    int btn_with = UtilAPI.getButtonWidth(40);
    UtilAPI.getButtonHeight(8);
    for (int i = 0; i < (Team_TeamIds == null || Team_TeamIds[CreateSelCom_Sel] == null ? 0 : Team_TeamIds[CreateSelCom_Sel].length); ++i) {
      btnNames[i] = "createGroupJoin" + i;
      Command.newCmd(btnNames[i], 8, 2545, 2545, "加入", btn_with);
    }

    // The scrollbar check decides whether the join buttons sit 20 pixels further left, so they do
    // not overlap the scrollbar.
    boolean show_sroll = ItemList.drawScroll(CreateCopyerList, pos[0] + pos[2], pos[1], pos[3]);
    if (CommandList.newCmdGroup(CreateCopyerJoinCom) == 0) {
      for (int i = 0; i < number; ++i) {
        if (i == 0) {

          // Rows start at their unscrolled list offset plus 3. runGroupCopyer adds the list's
          // screen origin and the scroll offset every frame.
          CommandList.addGroupCmd(CreateCopyerJoinCom, btnNames[i], UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - btn_with - 10 - (show_sroll ? 20 : 0), ItemList.getItemPos(CreateCopyerList, i) + 3);
        } else {
          CommandList.addGroupCmd(CreateCopyerJoinCom, btnNames[i], UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - btn_with - 10 - (show_sroll ? 20 : 0), ItemList.getItemPos(CreateCopyerList, i) + 3);
        }
      }
    }
  }

}
