/*
 * Runs a card-charge screen. initChargeInfo lays out a scrolling description panel and a command
 * group with two text fields (serial and PIN) and two buttons, then clears any values entered
 * before. Each frame, runChargeInfo copies the named input fields into chargeAccount and
 * chargePassword, moves focus between the panel and the commands through chargeInfo_mainidx, and
 * reports the button result; drawChargeInfo paints the same layout from these statics.
 * checkCardinfo checks both fields before showing a confirm tip, and reqCharge sends them.
 * initChargeInfo must run first, because the other methods read the panel it creates and the BOX_H
 * it computes.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.conn.PassportConn;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.Properties;
import valneRen.game.Recharge;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;

public class Yuenanmcpay
{
  public static String chargeValue = "";
  public static String chargeAccount = "";
  public static String chargePassword = "";
  public static short channelIdx;
  public static int info_Infopanle_H;
  public static int chargeValueInt;
  /**
   * Focus owner: 0 gives the info panel input (InfoPanel.run gets mode 3), 1 gives it to the
   * command list (CommandList.run gets mode 3 and draw gets true).
   */
  public static byte chargeInfo_mainidx;
  /**
   * Layout values are computed once when the class loads; BOX_W is recomputed and BOX_H is first
   * set in initChargeInfo.
   */
  static int SCREEN_W = BaseUtil.getScreenW();
  static int SCREEN_H = BaseUtil.getScreenH();
  static int BOX_W = UtilAPI.ComSecondUI_W - 10;
  static int BOX_H;
  /**
   * Gaps scale 5 px from a 240x320 reference. For example, a 480 px wide screen gives GAP_X = 10,
   * so BW = 40 + 20 = 60.
   */
  static int GAP_X = 5 * SCREEN_W / 240;
  static int GAP_Y = 5 * SCREEN_H / 320;
  static int BH = UtilAPI.getButtonHeight(8);
  static int FontH = BasePaint.getFontHeight();
  static int BW = 40 + 2 * GAP_X;
  static int BW2 = 60 + 2 * GAP_X;

  // Sends the scratch card (serial + PIN) charge request to the passport server.
  public static void reqCharge(String typeId, String typeName, int typeCode)
  {
    // Parameters are concatenated in a fixed order. Session, order, channel and role come from
    // shared game state; account and password are the values runChargeInfo captured.
    String req1 = "asset/charge/vietnammc.action?";
    String req2 = req1 + "session=" + PassportConn.getCurPassportSessionId();
    String req3 = req2 + "&" + "orderId=" + Recharge.order;
    String req4 = req3 + "&" + "channelCode=" + Properties.getChannelNum();
    String req5 = req4 + "&" + "roleId=" + Role.getId();
    String req6 = req5 + "&" + "typeId=" + typeId;
    String req7 = req6 + "&" + "typeName=" + typeName;
    String req8 = req7 + "&" + "typeCode=" + typeCode;
    String req9 = req8 + "&" + "account=" + chargeAccount;
    String req10 = req9 + "&" + "password=" + chargePassword;
    // The finished URL goes to PassportConn with code 12.
    PassportConn.addSendInfo(12, req10);
  }

  public static int runChargeInfo()
  {
    String inputName1 = "chargeaccount";
    String text1 = BaseInput.getText(inputName1);
    // Only a non-empty text that differs replaces the stored value, so an empty input field never
    // clears a serial entered earlier.
    if ((!text1.equals("")) && 
      (!text1.equals(chargeAccount))) {
      chargeAccount = text1;
    }

    String inputName2 = "chargepass";
    String text2 = BaseInput.getText(inputName2);
    if ((!text2.equals("")) && 
      (!text2.equals(chargePassword))) {
      chargePassword = text2;
    }

    String infopanle1_name = "chargeInfo";
    int state = InfoPanel.run(infopanle1_name, chargeInfo_mainidx == 0 ? 3 : 2);

    // Focus moves to the commands when the panel returns 2 or when its position info index 3
    // reaches index 7. Input state is cleared only in the state-2 case, before CommandList.run
    // later in this frame.
    if ((state == 2) || (InfoPanel.getPosInfo(infopanle1_name)[3] >= InfoPanel.getPosInfo(infopanle1_name)[7])) {
      chargeInfo_mainidx = 1;
      if (state == 2) {
        BaseInput.clearState();
      }
    }
    // Each of these two keys sends focus straight to the pay or the back command, resetting button
    // selection and clearing input.
    if (BaseInput.isSingleKeyPressed(131072)) {
      chargeInfo_mainidx = 1;
      UtilAPI.initButtonSelect();
      CommandList.setSelectIdx(infopanle1_name, "chargeInfo_charge");
      BaseInput.clearState();
    } else if (BaseInput.isSingleKeyPressed(262144)) {
      chargeInfo_mainidx = 1;
      UtilAPI.initButtonSelect();
      CommandList.setSelectIdx(infopanle1_name, "chargeInfo_game");
      BaseInput.clearState();
    }

    if (chargeInfo_mainidx == 1) {
      // With the serial field selected, a single press of key 1 gives focus back to the info
      // panel. A held key 1 only clears input and leaves focus on the commands.
      if (CommandList.getSelectIdx(infopanle1_name) == 0) {
        if (BaseInput.isSingleKeyPressed(1)) {
          chargeInfo_mainidx = 0;
          BaseInput.clearState();
        } else if (BaseInput.isSteadyKeyPressed(1)) {
          BaseInput.clearState();
        }
      }
    }

    String cmd_state = CommandList.run(infopanle1_name, chargeInfo_mainidx == 1 ? 3 : 2);

    // A state ending in "2" activates the selected command. The indexes follow the group order in
    // initChargeInfo: 0 and 1 open the serial or PIN input prefilled with the current value, 2
    // (pay) returns 2, and 3 (back) clears input text and returns 0. Every other path returns -1.
    if (cmd_state.endsWith("2")) {
      byte cmd_idx = CommandList.getSelectIdx(infopanle1_name);
      if (cmd_idx == 0) {
        BaseInput.showText(inputName1, "Seri", chargeAccount, 0, 0, 50, 0, false);
      }
      else if (cmd_idx == 1) {
        BaseInput.showText(inputName2, "Mã PIN", chargePassword, 0, 0, 50, 0, false);
      } else if (cmd_idx == 2) {
        return 2;
      }
      if (cmd_idx == 3) {
        BaseInput.clearText();
        return 0;
      }
    } else if (cmd_state.equals("1")) {
      chargeInfo_mainidx = 1;
    }

    return -1;
  }

  /**
   * data is the channel index used for Recharge.channelRes, channelDec and channelName.
   */
  public static void initChargeInfo(int data)
  {
    channelIdx = (short)data;
    BOX_W = UtilAPI.ComSecondUI_W - 10;
    BOX_H = UtilAPI.ComSecondUI_CONTENT_H - 15 - BH;

    String infopanle_name = "chargeInfo";
    String[] group = { "chargeInfo_account", "chargeInfo_password", "chargeInfo_charge", "chargeInfo_game" };

    // Every label-related width is taken from the "Mã PIN :" label so both rows line up. The field
    // commands sit 25 px plus that width in from the box's right edge.
    int pass_W = BasePaint.getStringWidth("Mã PIN :");
    int account_W = pass_W;
    int cmd_W = account_W;
    int cmd_X_tmp = BOX_W - 25 - cmd_W;

    int channelImg_rect = BasePaint.getImageHeight(Recharge.channelRes[channelIdx]);
    // Falls back to 48 when the channel image reports no height.
    if (channelImg_rect <= 0) channelImg_rect = 48;

    int info_Text_H = UtilAPI.getStringInRectHeight(Recharge.channelDec[channelIdx], BOX_W - 15);
    int info_Img_H = BaseRes.getResHeight(channelImg_rect, 0);
    info_Infopanle_H = info_Text_H + info_Img_H + 5;

    // If too little room is left for the fields, the info area shrinks so 85 px remain. For
    // example, BOX_H 200 with an info height of 160 leaves 40, which is under 60, so
    // info_Infopanle_H becomes 115.
    int infoPanel_H = BOX_H - info_Infopanle_H;
    if (infoPanel_H < 60) {
      infoPanel_H = 85;
      info_Infopanle_H = BOX_H - infoPanel_H;
    }

    // Destroying first keeps a reopened screen from reusing an older panel with the same name.
    // Content height (image + text + 10) may exceed the view height set here.
    InfoPanel.destroy(infopanle_name);
    InfoPanel.newInfoPanel(infopanle_name, new short[] { (short)(UtilAPI.ComSecondUI_X + 10), (short)(UtilAPI.ComSecondUI_CONTENT_Y + 10), (short)(BOX_W - 15), (short)(info_Infopanle_H) });
    InfoPanel.setSize(infopanle_name, BOX_W - 15, info_Img_H + info_Text_H + 10);

    // The height left after two 25 px rows and a 10 px margin is split into three gaps. For
    // example, 85 gives (85 - 60) / 3 = 8.
    int info_gap_y = (infoPanel_H - 50 - 10) / 3;
    int cmd_H = UtilAPI.getButtonHeight(11);
    CommandList.destroy(infopanle_name, true);
    Command.newCmd(group[0], 11, -1, -1, "", cmd_X_tmp);
    Command.newCmd(group[1], 11, -1, -1, "", cmd_X_tmp);
    Command.newCmd(group[2], 8, 3076, 3076, "支付", BW);
    Command.newCmd(group[3], 8, 2547, 2547, "返回", BW);
    // Positions are added only when newCmdGroup returns 0. Rows are 25 px tall, with each field
    // command centred vertically in its row.
    if (CommandList.newCmdGroup(infopanle_name) == 0)
    {
      int accountY = UtilAPI.ComSecondUI_X + 5 + 10;
      int cmd_startY = UtilAPI.ComSecondUI_CONTENT_Y + 5 + info_Infopanle_H + 5;
      cmd_startY += info_gap_y;
      CommandList.addGroupCmd(infopanle_name, group[0], accountY + account_W, cmd_startY + (25 - cmd_H) / 2);
      CommandList.addGroupCmd(infopanle_name, group[1], accountY + account_W, cmd_startY + 25 + info_gap_y + (25 - cmd_H) / 2);

      // Both buttons sit in the bottom band of the second UI: pay 5 px from the left edge, back
      // right-aligned with a 5 px margin.
      int button_startY = UtilAPI.ComSecondUI_H + UtilAPI.ComSecondUI_Y - 10 - 2 * BH;

      int button_W = 5;
      CommandList.addGroupCmd(infopanle_name, group[2], UtilAPI.ComSecondUI_X + button_W, button_startY + 5 + BH);
      CommandList.addGroupCmd(infopanle_name, group[3], UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - 5 - BW, button_startY + 5 + BH);
    }

    // Clears the previous card entry and starts with focus on the commands.
    chargeValue = "";
    chargeAccount = "";
    chargePassword = "";

    chargeValueInt = 0;

    chargeInfo_mainidx = 1;
  }

  public static void drawChargeInfo()
  {
    UIHandler.drawComSecondUI((short)3075);

    int account_gap_x = 5;
    int account_gap_y = 5;
    int img_BOX_H = BOX_H;
    UtilAPI.drawBox(account_gap_x, UtilAPI.ComSecondUI_X + account_gap_x, UtilAPI.ComSecondUI_CONTENT_Y + account_gap_y, BOX_W, img_BOX_H);

    String infopanle_name = "chargeInfo";
    CommandList.draw(infopanle_name, chargeInfo_mainidx == 1, true);

    int info_gap_x = 10;
    int info_gap_y = 5;
    int infoPanel_X = UtilAPI.ComSecondUI_X + info_gap_x;
    int infoPanel_Y = UtilAPI.ComSecondUI_CONTENT_Y + info_gap_y;
    // The scrollbar is drawn at the right edge of the info panel.
    InfoPanel.drawScroll(infopanle_name, infoPanel_X + (BOX_W - 15), infoPanel_Y + 2, info_Infopanle_H - 7);

    // The clip is narrowed to the info area while the scrolled image, name and description are
    // drawn, then restored. moveY, the panel's scroll offset, shifts all three upward.
    int[] clip = BasePaint.getClip();
    BasePaint.setClip(infoPanel_X, infoPanel_Y + 5, BOX_W - 10, info_Infopanle_H - 5);
    short moveY = InfoPanel.getPosInfo(infopanle_name)[5];
    int[] img_wh = Recharge.drawChannelImage(channelIdx, infoPanel_X, infoPanel_Y + info_gap_y - moveY);

    int channel_W = img_wh[0];
    int channel_H = img_wh[1];

    // The channel name sits right of the image, aligned to the image's bottom edge.
    UtilAPI.drawString(Recharge.channelName[channelIdx], infoPanel_X + 5 + channel_W, infoPanel_Y + info_gap_y + channel_H - FontH - moveY, 0, 8321219);

    BasePaint.setColor(3328089);
    BasePaint.drawStringRect(Recharge.channelDec[channelIdx], infoPanel_X, infoPanel_Y + info_gap_y + channel_H - moveY, infoPanel_X, infoPanel_Y + info_gap_y, BOX_W - 10, info_Infopanle_H - 5);
    BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);

    UtilAPI.drawButton(infoPanel_X, infoPanel_Y + info_Infopanle_H, 10, BOX_W - 10, "", false);

    int account_x_gap = 10;
    // Recomputes the row gap as initChargeInfo does, (BOX_H - info height - 50 - 10) / 3, with
    // info_gap_x supplying the 10, so the labels line up with the field commands.
    int last_h = BOX_H - 50 - info_Infopanle_H;

    int info_gap_tmp = (last_h - info_gap_x) / 3;

    int account_XPos = infoPanel_X;
    int account_W = Command.getCmdWidth("chargeInfo_password");
    int accountY = infoPanel_Y + info_gap_y + info_Infopanle_H + info_gap_tmp;

    CommandList.getGroupCmdPosX(infopanle_name, "chargeInfo_value");

    int account_cmd_x = CommandList.getGroupCmdPosX(infopanle_name, "chargeInfo_account");
    UtilAPI.drawString("Seri :", account_XPos + account_x_gap, accountY + (25 - FontH) / 2, 0, 13421772);
    // Entered text starts 5 px right of its field command and is drawn within the password
    // command's width.
    UtilAPI.drawStringInLine(chargeAccount, account_cmd_x + 5, accountY + (25 - FontH) / 2, account_W, 16711680);

    int pass_XPos = account_XPos;
    int pass_W = account_W;
    // The PIN row is one 25 px row plus one gap below the serial row.
    int passwordY = accountY + (25 + info_gap_tmp);
    int pass_cmd_x = CommandList.getGroupCmdPosX(infopanle_name, "chargeInfo_password");
    UtilAPI.drawString("Mã PIN :", pass_XPos + account_x_gap, passwordY + (25 - FontH) / 2, 0, 13421772);
    UtilAPI.drawStringInLine(chargePassword, pass_cmd_x + 5, passwordY + (25 - FontH) / 2, pass_W, 16711680);
  }

  public static void checkCardinfo()
  {
    // An empty serial prompts first, then an empty PIN. Only when both are set does it set
    // Recharge.status to 2 and show a confirm tip: the template sentence, with its key given an
    // empty value, followed by the serial and PIN on separate lines.
    if (chargeAccount.equals(""))
      UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1744, "di_提示输充值卡号", null));
    else if (chargePassword.equals("")) {
      UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1743, "di_提示输充值卡密", null));
    } else {
      Recharge.status = 2;
      String[][] templetKeyValue_defaultStrings = { { "钱值", "" } };
      String default_sentence = SentenceExtraction.getSentenceByTitle(1727, "re_提示充值确定", templetKeyValue_defaultStrings);
      default_sentence = default_sentence + "\n" + "Seri :" + chargeAccount + "\n" + "Mã PIN :" + chargePassword;
      UtilAPI.initComBigTip(default_sentence, 0);
    }
  }
}
