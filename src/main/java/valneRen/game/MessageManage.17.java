package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;

import valneRen.PageMain;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.channel.Share;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.RollField;

public class MessageManage
{
	static final int FONT_H = BasePaint.getFontHeight();

	static int BOX_W, BOX1_H;

	static byte mainTabIdx;
	static byte maillabel_idx;
	public static String mailer_names[];

	static byte chooseMesType;
	static int choosedMesIdx;
	static long chooseMesId;

	static byte secondUIMainIdx;
	static byte mailStatus;
	private static  long mesDetailId = -1;
	private static  long mesDetailKingId = -1;
	private static  String mesDetailKingName = "";

	static long ids[][];
	static byte types[][];
	static long acterIds[][];
	static String acterNames[][];
	static String titles[][];
	static String contents[][];
	public static long[][] sendTimes;


	static int runMail()
	{
		// mailStatus selects the sub-screen: 0 message detail, 1 recipient list, 2 sender profile
		// lookup, 3 report form. Returning -1 keeps the mail screen running; other values are
		// passed up from the detail screen.
		if(mailStatus == 0)
		{
			int result = runMesDetail();
			if(result != 1)
				return result;
			// Report was pressed on the detail screen; switch to the report form and seed it with
			// the ids captured in initMesDetail.
			mailStatus = 3;
			Chat.setReportData((byte)1,mesDetailKingId,mesDetailKingName,mesDetailId);
			Chat.initReport_main(Chat.GetReport_Status());
		}
		else if(mailStatus == 1)
		{
			int result = runToMailList();
			if(result == 0)
				return 0;
			if(result == 1)
			{
				// A recipient was chosen from the "choosemailer" list; the selected index maps
				// straight into mailer_names, so both must stay in the same order.
				setSendMailName(mailer_names[ItemList
						.getSelectIdx("choosemailer")]);
				BaseInput.clearText();
				return 0;
			}
		}
		else if(mailStatus == 2)
		{
			int result = FriendManage.getFindResult();
			if(result == 0)
				return 0;
			if(result == -1)
				FriendManage.clearFindResult();
			else if(result == 1)
			{
				// When the profile view closes, rebuild the detail screen because its command
				// group was destroyed before the lookup started.
				if(FriendManage.runKing() == 0)
				{
					mailStatus = 0;
					initMesDetail();
				}
			}

		}
		else if(mailStatus == 3)
		{
			int result = Chat.runReport_main();
			if(result == 0)
			{
				// Closing the report form rebuilds the detail command group and panel, since those
				// were left behind while the form was shown.
				mailStatus = 0;
				initMesDetail();
			}
		}
		return -1;
	}

	static void drawMail()
	{
		if(mailStatus == 0)
			drawMesDetail();
		else if(mailStatus == 1)
			drawToMailList();
		else if(mailStatus == 2)
		{
			int result = FriendManage.getFindResult();
			if(result == 0)
				return;
			if(result == -1)
				FriendManage.clearFindResult();
			else if(result == 1)
			{	
				FriendManage.drawKing();
			}
		}
		else if(mailStatus == 3)
			Chat.drawReport_main();
	}

	static void initMesDetail()
	{
		int width = UtilAPI.getButtonWidth(40);
		String cmdGroupName = "mesDetail";
		String[] cmdNames = { cmdGroupName + "_reply", //回复
				cmdGroupName + "_del", //删除
				cmdGroupName + "_king", //交互
				cmdGroupName + "_return", //返回
				cmdGroupName + "_report" }; //举报

		//举报
		int reportBtnW = UtilAPI.getButtonWidth(8);
		UtilAPI.getButtonHeight(8);
		// The report button sits at the right edge of the main panel, 10 pixels in, and 88 pixels
		// below its top, apart from the bottom button row.
		int reportBtnX = UIHandler.NewSUIMainBakPos[0]
				+ UIHandler.NewSUIMainBakPos[2] - reportBtnW-10;
		int reportBtnY = UIHandler.NewSUIMainBakPos[1]+88;
		
		CommandList.destroy(cmdGroupName, true);
		Command.newCmd(cmdNames[0], 40, 3256, 3256, "\u56de\u590d", width);
		Command.newCmd(cmdNames[1], 40, 2643, 2643, "\u5220\u9664", width);
		Command.newCmd(cmdNames[2], 40, 3260, 3260, "\u4ea4\u4e92", width);
		Command.newCmd(cmdNames[3], 40, 2547, 2547, "\u8fd4\u56de", width);
		Command.newCmd(cmdNames[4], 8, 12548, 12548, "\u4e3e\u62a5", width);
		int cmdY = UIHandler.NewBtnY;
		if(CommandList.newCmdGroup(cmdGroupName) == 0)
		{
			// Only type-32 messages get reply, interact and report; every other type shows just
			// delete and return.
			if(MessageManage.chooseMesType == 32)
			{
				// Four button widths share the panel width with three equal gaps; for example a
				// 400 wide panel and 80 wide buttons give a gap of 26. Only three of the four
				// slots are filled, and return is placed flush right.
				int spaceWidth = (UIHandler.NewSUIMainBakPos[2] - width * 4) / 3;
				CommandList.addGroupCmd(cmdGroupName, cmdNames[0],
						UIHandler.NewSUIMainBakPos[0], cmdY);
				CommandList.addGroupCmd(cmdGroupName, cmdNames[1],
						UIHandler.NewSUIMainBakPos[0] + spaceWidth + width, cmdY);
				CommandList.addGroupCmd(cmdGroupName, cmdNames[2],
						UIHandler.NewSUIMainBakPos[0] + 2
								* (spaceWidth + width), cmdY);
				
				CommandList.addGroupCmd(cmdGroupName, cmdNames[4], reportBtnX, reportBtnY);
			}
			else
				CommandList.addGroupCmd(cmdGroupName, cmdNames[1],
						UIHandler.NewSUIMainBakPos[0], cmdY);
			CommandList
					.addGroupCmd(cmdGroupName, cmdNames[3],
							UIHandler.NewSUIMainBakPos[0]
									+ UIHandler.NewSUIMainBakPos[2] - width, cmdY);
		}
		
		BOX_W = UIHandler.NewSUIMainBakPos[2] - 10;
		// The body box height is the panel height minus four 5-pixel margins, the two-line sender
		// box (2*(FONT_H+6)) and one more FONT_H, so it fits under the title and sender boxes
		// drawn in drawMesDetail.
		BOX1_H = UIHandler.NewSUIMainBakPos[5] - 4 * 5
				- (2 * (FONT_H + 6) + FONT_H);

		//info
		InfoPanel.destroy("battle");
		InfoPanel.newInfoPanel("battle", new short[] {
				(short) (UIHandler.NewSUIMainBakPos[0] + 5),
				(short) (UIHandler.NewSUIMainBakPos[4] + 3 * 5
						+ 2 * (FONT_H + 6) + FONT_H),
				(short) (UIHandler.NewSUIMainBakPos[2] - 10),
				(short) BOX1_H });		
		byte type = (byte) ((chooseMesType == 32 ? 1
				: 2) - 1);
		// Row 0 of the per-type arrays holds type-32 messages and row 1 everything else; the
		// expression gives 0 for 32 and 1 otherwise, matching the "chooseMesType == 32 ? 0 : 1"
		// used by the run and draw methods.
		if(contents[type][choosedMesIdx] != null)
		{
			// The panel's content height follows the wrapped text so it can scroll; with null
			// contents the panel keeps the box size, and drawing shows the fallback sentence.
			int infoH = UtilAPI.getStringInRectHeight(
					contents[type][choosedMesIdx],
					UIHandler.NewSUIMainBakPos[2] - 30);
			InfoPanel.setSize("battle", UIHandler.NewSUIMainBakPos[2] - 10,
					infoH);
		}
		// secondUIMainIdx 1 gives focus to the buttons and 0 to the text panel; each screen opens
		// with the buttons focused.
		secondUIMainIdx = 1;
		
		// The selected message's id, sender id and sender name are copied here because runMail
		// passes them to Chat.setReportData once the report button returns 1, after which the
		// lists may no longer be consulted.
		mesDetailId = ids[type][choosedMesIdx];		//选中当前邮件，为举报设置值
		mesDetailKingId = acterIds[type][choosedMesIdx];
		mesDetailKingName = acterNames[type][choosedMesIdx];
	}

	static int runMesDetail()
	{
		String cmdGroupName = "mesDetail";
		String[] cmdNames = { cmdGroupName + "_reply",
				cmdGroupName + "_del", cmdGroupName + "_king",
				cmdGroupName + "_return", cmdGroupName + "_report" };
		if(UIHandler.runNewSUIReturn() == 0)
		{
			CommandList.destroy(cmdGroupName, true);
			return 0;
		}
		int result = InfoPanel.run("battle", secondUIMainIdx == 0 ? 3 : 2);
		// Focus returns to the buttons when the panel reports 2, or when the panel has focus but
		// its content is no taller than the view, so there is nothing to scroll.
		if(result == 2
				|| (InfoPanel.getPosInfo("battle")[3] > InfoPanel
						.getPosInfo("battle")[7] && secondUIMainIdx == 0))
			secondUIMainIdx = 1;
		//限制光标
		if(BaseInput.isSingleKeyPressed(131072))
		{
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(cmdGroupName, 0);
			BaseInput.clearState();
		}
		else if(BaseInput.isSingleKeyPressed(262144))
		{
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(cmdGroupName, CommandList
					.getCmdNum(cmdGroupName) - 1);
			BaseInput.clearState();
		}
		// Pressing key 1 while the first button is selected moves focus up into the text panel.
		if(CommandList.getSelectIdx(cmdGroupName) == 0
				&& secondUIMainIdx == 1
				&& (BaseInput.isSingleKeyPressed(1) || BaseInput
						.isSteadyKeyPressed(1)))
		{
			secondUIMainIdx = 0;
			BaseInput.clearState();
		}

		String cmd = CommandList.run(cmdGroupName, secondUIMainIdx == 1 ? 3
				: 2);
		// CommandList.run reports a confirmed command as its name with a trailing "2"; the suffix
		// is stripped before comparing with cmdNames.
		if(cmd.endsWith("2"))
		{
			cmd = cmd.substring(0, cmd.length() - 1);
			if(cmd.equals(cmdNames[0]))
			//to reply
			{
				CommandList.destroy(cmdGroupName, true);
				int type = chooseMesType == 32 ? 0 : 1;
				String titles = acterNames[type][choosedMesIdx];
				// A sender matching the system sentence cannot be replied to, so a tip is shown
				// instead of opening the compose tab.
				if(titles
						.equals(SentenceExtraction.getSentenceByTitle(150,
								"di_\u7cfb\u7edf", (String[][]) null)))
				{
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1669,
							"di_\u4e0d\u7ed9\u7cfb\u7edf\u90ae\u4ef6", (String[][]) null));
				}
				else
				{
					setSelectTab(2);
					setTabMailIdx(2);
					setSendMailName(titles);
				}
				return 0;
			}
			else if(cmd.equals(cmdNames[1]))
			//to del
			{
				CommandList.destroy(cmdGroupName, true);
				// The delete request's second argument depends on the message type: -1 for type
				// 32, 0 for type 33, and no request is sent for other types while the connecting
				// tip is still shown.
				if(chooseMesType == 32)
					reqCtrlMsg(0, -1, MessageManage.chooseMesId);
				else if(chooseMesType == 33)
					reqCtrlMsg(0, 0, MessageManage.chooseMesId);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1686,
						"di_\u8054\u7f51\u5220\u67d0\u90ae\u4ef6", (String[][]) null));
				return 0;
			}
			else if(cmd.equals(cmdNames[2]))
			//to king
			{
				int type = chooseMesType == 32 ? 0 : 1;
				String kingName = acterNames[type][choosedMesIdx];
				// Interacting with one's own name opens the role manager instead of querying a
				// profile.
				if(kingName.equals(Role.getName()))
				{
					PageMain.setStatus(75);
					valneRen.gameHD.RoleManager.setInitIdx(0);
					valneRen.gameHD.RoleManager.init();
				}
				else
				{
					CommandList.destroy(cmdGroupName, true);
					type = chooseMesType == 32 ? 0 : 1;
					FriendManage.reqRoleInfo(-1L, acterNames[type][choosedMesIdx]);
					FriendManage.initKing(0);
					mailStatus = 2;
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1689,
							"di_\u8054\u7f51\u53d1\u4ef6\u4eba", (String[][]) null));
				}
			}
			else if(cmd.equals(cmdNames[3]))
			//to return
			{
				CommandList.destroy(cmdGroupName, true);
				return 0;
			}
			else if(cmd.equals(cmdNames[4]))
			//to 举报
			{
				// Returning 1 lets runMail move to the report form; the command group is kept so
				// the detail screen can be rebuilt afterwards.
				return 1;		
			}
		}
		return -1;
	}

	static void drawMesDetail()
	{

		UIHandler.drawNewSecondUI((short) 307);
		int type=chooseMesType==32?0:1;
		int x=UIHandler.NewSUIMainBakPos[0]+5;
		int y=UIHandler.NewSUIMainBakPos[4]+5;
		UtilAPI.drawBox(5, x, y, UIHandler.NewSUIMainBakPos[2]-10, FONT_H+6);
		String tmpTitle=SentenceExtraction.getSentenceByTitle(1661,"di_\u6807\u9898",(String[][]) null)+"："+titles[type][choosedMesIdx];
		RollField.draw("title1", tmpTitle, x+5,y+3, UIHandler.NewSUIMainBakPos[2]-70,(BOX_W-16)<BasePaint.getStringWidth(tmpTitle), 0xf9ff37);		
		y+=FONT_H+6;
		y+=5;
		UtilAPI.drawBox(5, x, y, UIHandler.NewSUIMainBakPos[2]-10, FONT_H*2+6);
		String tmpName;
		if(mainTabIdx==2&&maillabel_idx==1)
			tmpName=SentenceExtraction.getSentenceByTitle(1660,"di_\u6536\u4ef6\u4eba",(String[][]) null);
		else
			tmpName=SentenceExtraction.getSentenceByTitle(1662,"di_\u53d1\u4ef6\u4eba",(String[][]) null)+"：";
		UtilAPI.drawString(tmpName, x+5, y+3, 0, 0x339999);
		UtilAPI.drawString(acterNames[type][choosedMesIdx], x+5+BasePaint.getStringWidth(tmpName), y+3, 0, 0xe6bb76);
		UtilAPI.drawString(UtilAPI.getDataString(sendTimes[type][choosedMesIdx]), x+5, y+3+FONT_H, 0, 0xcccccc);
		//群发邮件标记
		if(!LoginNew.isVN()&& types[type][choosedMesIdx] == 32)
		{
			BaseRes.drawPng(10721, x+UIHandler.NewSUIMainBakPos[2]-115-BaseRes.getResWidth(10721,0), y+(FONT_H*2+6-BaseRes.getResHeight(10721,0))/2, 0);

		}
		y+=FONT_H*2+6+5;
		UtilAPI.drawBox(5, x, y, BOX_W, BOX1_H);
		InfoPanel.drawScroll("battle", UIHandler.NewSUIMainBakPos[0]
				+ UIHandler.NewSUIMainBakPos[2] - 10, y + 5, BOX1_H - 10);
		String strInfo = SentenceExtraction.getSentenceByTitle(1406, "di_\u5185\u5bb9\u53d6\u5931\u8d25",
				(String[][]) null);
		int offY = InfoPanel.getPosInfo("battle")[5];
		if(contents[type][choosedMesIdx] != null)
			strInfo = contents[type][choosedMesIdx];
		// Text is drawn shifted up by the panel's scroll offset (index 5) and clipped to the box
		// below the scroll bar column.
		BasePaint.drawStringRect(strInfo, x + 5, y + 5 - offY, x + 5, y + 5,
				UIHandler.NewSUIMainBakPos[2] - 20, BOX1_H - 10);		
		CommandList.draw("mesDetail", secondUIMainIdx == 1, true);
	}

	static void initSysDetail()
	{
		int width = UtilAPI.getButtonWidth(40);
		String cmdGroupName = "sysDetail";
		String[] cmdNames = { cmdGroupName + "_del", cmdGroupName + "_return" };

		CommandList.destroy(cmdGroupName, true);
		Command.newCmd(cmdNames[0], 40, 2643, 2643, "\u5220\u9664", width);
		Command.newCmd(cmdNames[1], 40, 2547, 2547, "\u8fd4\u56de", width);

		if(CommandList.newCmdGroup(cmdGroupName) == 0)
		{
			CommandList.addGroupCmd(cmdGroupName, cmdNames[0],
					UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
			CommandList
					.addGroupCmd(cmdGroupName, cmdNames[1],
							UIHandler.NewSUIMainBakPos[0]
									+ UIHandler.NewSUIMainBakPos[2] - width,
							UIHandler.NewBtnY);

		}

		// The system detail screen starts with return selected so a stray confirm does not delete.
		CommandList.setSelectIdx(cmdGroupName, 1);
		BOX_W = UIHandler.NewSUIMainBakPos[2] - 10;
		BOX1_H = UIHandler.NewSUIMainBakPos[5] - 20
				- 2 * (FONT_H + 6);

		InfoPanel.destroy("battle");
		InfoPanel.newInfoPanel("battle", new short[] {
				(short) (UIHandler.NewSUIMainBakPos[0] + 5 ),
				(short) (UIHandler.NewSUIMainBakPos[4]
						+ 2 * 5 + (FONT_H + 6) ),
				(short) (UIHandler.NewSUIMainBakPos[2] - 2 * 5),
				(short) (BOX1_H - 2 * 5) });

		// System messages are always read from row 0 of the arrays.
		if(contents[0][choosedMesIdx] != null)
		{
			int infoH = UtilAPI.getStringInRectHeight(contents[0][choosedMesIdx],
					UIHandler.NewSUIMainBakPos[2] - 2 * 5);
			InfoPanel.setSize("battle", UIHandler.NewSUIMainBakPos[2] - 2
					* 5, infoH);
		}
		if(null != titles[0][choosedMesIdx])
		{
			// The share button is chosen by matching the title text exactly; other titles get an
			// empty share key.
			if(titles[0][choosedMesIdx].equals("参与建国成功"))
			{
				Share.initShareBtn(Share.di_建国);
			}
			else if(titles[0][choosedMesIdx].equals("城主更替"))
			{
				Share.initShareBtn(Share.di_城主让贤);
			}
			else
			{
				Share.initShareBtn("");
			}
		}
		secondUIMainIdx = 1;
	}

	static int runSysDetail()
	{
		if(UIHandler.runNewSUIReturn() == 0)
			return 0;
		int result = InfoPanel.run("battle", secondUIMainIdx == 0 ? 3 : 2);
		if(result == 2
				|| (InfoPanel.getPosInfo("battle")[3] > InfoPanel
						.getPosInfo("battle")[7] && secondUIMainIdx == 0))
			secondUIMainIdx = 1;
		String cmdGroupName = "sysDetail";
		if(BaseInput.isSingleKeyPressed(131072))
		{
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(cmdGroupName, 0);
			BaseInput.clearState();
		}
		else if(BaseInput.isSingleKeyPressed(262144))
		{
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(cmdGroupName, CommandList
					.getCmdNum(cmdGroupName) - 1);
			BaseInput.clearState();
		}
		if(CommandList.getSelectIdx(cmdGroupName) == 0
				&& secondUIMainIdx == 1
				&& BaseInput.isSingleKeyPressed(1))
		{
			secondUIMainIdx = 0;
			BaseInput.clearState();
		}
		String cmd = CommandList.run(cmdGroupName, secondUIMainIdx == 1 ? 3
				: 2);
		if(cmd.endsWith("2"))
		{
			// The selection index is read before destroy, since destroying the group drops that
			// index; 0 is delete and 1 is return.
			byte tmp = CommandList.getSelectIdx(cmdGroupName);
			CommandList.destroy(cmdGroupName, true);
			if(tmp == 0)
			{
				reqCtrlMsg(0, -1, MessageManage.chooseMesId);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1685,
						"di_\u8054\u7f51\u5220\u67d0\u6d88\u606f", (String[][]) null));
				CommandList.destroy(cmdGroupName, true);
				return 0;
			}
			else if(tmp == 1)
			{
				CommandList.destroy(cmdGroupName, true);
				return 0;
			}
		}
		return -1;
	}

	static void drawSysDetail()
	{
		UIHandler.drawNewSecondUI((short) 8910);
		int x=UIHandler.NewSUIMainBakPos[0]+5;
		int y=UIHandler.NewSUIMainBakPos[4]+5;
		UtilAPI.drawBox(5, x, y, UIHandler.NewSUIMainBakPos[2]-10, FONT_H+10);
		RollField.draw("recent",titles[0][choosedMesIdx] , x+5,
				y+3, UIHandler.NewSUIMainBakPos[2]-20,
				BasePaint.getStringWidth(titles[0][choosedMesIdx])
								> UIHandler.NewSUIMainBakPos[2] - 20, 0xcccccc);
		y=UIHandler.NewSUIMainBakPos[4]+5+5+(FONT_H + 6);
		UtilAPI.drawBox(5, x, y, UIHandler.NewSUIMainBakPos[2]-10, BOX1_H);	
		InfoPanel.drawScroll("battle", UIHandler.NewSUIMainBakPos[0]
				+ UIHandler.NewSUIMainBakPos[2] - 10, y + 5, BOX1_H - 10);
		String strInfo = SentenceExtraction.getSentenceByTitle(1406, "di_\u5185\u5bb9\u53d6\u5931\u8d25",
				(String[][]) null);
		int offY = InfoPanel.getPosInfo("battle")[5];
		if(contents[0][choosedMesIdx] != null)
		{
			strInfo = contents[0][choosedMesIdx];
			//城主更替的通知只在含有本人名字时显示分享按钮
			if(!titles[0][choosedMesIdx].equals("城主更替")
					|| strInfo.indexOf(Role.getName()) >= 0)
			{
				Share.drawShareBtn(
						(UIHandler.NewSUIMainBakPos[0] + (UIHandler.NewSUIMainBakPos[2] - BaseRes
								.getResWidth(10800, 0)) / 2), UIHandler.NewSUIMainBakPos[4]+UIHandler.NewSUIMainBakPos[5]
								+ 10);
			}
		}
		BasePaint.drawStringRect(strInfo, x + 5, y + 5 - offY, x + 5, y
				+ 5, UIHandler.NewSUIMainBakPos[2] - 10,
				BOX1_H - 10);
		y=UIHandler.NewSUIMainBakPos[4]+5+5+(FONT_H + 6)+(BOX1_H+5);
		UtilAPI.drawBox(5, x, y, UIHandler.NewSUIMainBakPos[2]-10, FONT_H+10);
		UtilAPI.drawString(UtilAPI.getDataString(sendTimes[0][choosedMesIdx]), x+5, y+3, 0, 0xcccccc);
		CommandList.draw("sysDetail", secondUIMainIdx == 1, true);
	}
}
