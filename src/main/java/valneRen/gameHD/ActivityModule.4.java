package valneRen.gameHD;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.extAPI.ExtAPI;
import valneRen.data.SentenceExtraction;
import valneRen.game.TaskManage;
import valneRen.game.UIHandler;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;
import valneRen.gameHD.comUI.InfoPanel;

/**
 * Holds the activity detail pane: per-activity arrays indexed by ActivityDetailSel, plus
 * ActivityId and ActivityTitle, which are indexed by finishType and AvhieveListSel. All arrays
 * must be filled before initActivityDetail runs, since most are read without a null check.
 */
public class ActivityModule
{

	static byte[][] ActivityBigIcon;
	static long[][] ActivityId;
	static long[][] ActivityTime;// 活动时间
	static String[][] ActivityTitle;
	static String[] ActivitySimpleCont;// 活动简要说明
	static String[] ActivityDetailGuide;// 活动指引
	static String[] ActivityDetailAward;// 活动奖励
	static String[] ActivityDetailImageName;// 活动图片名
	static String[] ActivityDetailStatusStr;

	static boolean[] ActivityDetailIsShowProbability;// 是否显示概率
	static String[] ActivitySecondSure;
	static byte[] ActivityRechargeQuest;
	static int finishSize;
	static short[]	ActivityDetailLogPos;
	static short[]	ActivityDetailGailvPos;
	static int				finishType			= 0;
	static boolean[]		ActivityIsCanRecive;	//是否可领取
	static byte[]			ActivityCanStatus;
	static String			commandlistRecive	= "commandlistrecive";
	static String	infopanelDetail		= "infopaneldetail";

	static int		ActivityDetailSel	= 0;
	static int		AvhieveListSel;
	static byte		status;

	static int		tipInputTime	= 0;
	static int		titleFontH		= 18;
	static short[]	downBoxPos;
	static short[]	rightPanelPos;						// i0 x i1 y i2w i3h
	static String	activitCode	= "";
	/**
	 * 充值活动模板类名
	 */
	private static String[] 充值活动模板类名 = { "DailyContinuousChargeTask", "ChargeTogetherTask", "ConsumeTogetherTask", "ChargeMultilevelTask", "JiBaoPenTask", "EquipRecycleV2", "NewTogetherDrawV163", "WarDrumV163","JiBaoPenTaskV163" };
	/**
	 * 初始化右边详情部分
	 */
	static void initActivityDetail()
	{
		int pad = 5;
		
		short rightX = rightPanelPos[0];
		short rightY = rightPanelPos[1];
		
		int tipY = 0;
		int tipX = rightX + 2 * pad;
		
		int fontH = 18;
		
		// The lower info box starts 7 lines of 18 px (126 px) below the panel top. On platforms 3
		// and 4 it uses 9 lines of 12 px (108 px).
		short downInfoY = (short) (rightPanelPos[1] + 7 * fontH);
		
		if (BaseExt.getCurPatForm() == 4 || BaseExt.getCurPatForm() == 3)
		{
			fontH = 12;
			titleFontH = fontH;
			downInfoY = (short) (rightPanelPos[1] + 9 * fontH);
		}
		
		int strWdith = 150 + 20;
		
		tipY = rightY + pad + titleFontH + pad;
		BasePaint.setFont(-1, fontH);
		if(ActivityTime != null &&(ActivityTime[ActivityDetailSel][0] != 0 || ActivityTime[ActivityDetailSel][1] != 0))
			tipY += UtilAPI.getStringInRectHeight("活动时间：" + UtilAPI.getDataString(ActivityTime[ActivityDetailSel][0]) + "  —  " + UtilAPI.getDataString(ActivityTime[ActivityDetailSel][1]),
				rightPanelPos[2] - strWdith - 5 * pad);
		else tipY += pad;
		tipY += titleFontH + pad;
		// The previous group is destroyed first so that switching activities never leaves old
		// buttons behind. The group is recreated only in the branches that add commands.
		CommandList.destroy(commandlistRecive, true);
		int cmdY = tipY;
		// Status 3 means a plain claim, 1 means an activation code is needed, and 2 means a
		// server-transfer activity. When the item is not claimable, only status 1 still gets
		// buttons, so a code can be entered.
		if (ActivityIsCanRecive[ActivityDetailSel])// 是否可领取
		{
			CommandList.newCmdGroup(commandlistRecive);
			
			if (ActivityCanStatus[ActivityDetailSel] == 3)
			{
				String[] cmdName = null;
				String[] cmdString = null;
				short[] cmdIconId = null;
				short[] cmdpressIconId = null;
				
				cmdName = new String[] { "lingqu" };
				cmdString = new String[] { "领取奖励" };
				cmdIconId = new short[] { 2639 };
				cmdpressIconId = new short[] { 2639 };
				
				{
					Command.newCmd(cmdName[0], 18, cmdIconId[0], cmdpressIconId[0]);
					// This claim button is placed on downInfoY, just above the lower info box, not
					// on cmdY. Its y uses button height 15, while its x and the cmdY step use size
					// 18.
					CommandList.addGroupCmd(commandlistRecive, cmdName[0], rightX + rightPanelPos[2] - 10 - UtilAPI.getButtonWidth(18), downInfoY - UtilAPI.getButtonHeight(15) - 2 * pad);
					cmdY += UtilAPI.getButtonHeight(18) + pad;
				}
			}
			else if (ActivityCanStatus[ActivityDetailSel] == 1)//需要输入激活码
			{
				String[] cmdName = null;
				String[] cmdString = null;
				short[] cmdIconId = null;
				short[] cmdpressIconId = null;
				
				cmdName = new String[] { "acitvityMa", "lingqu" };
				cmdString = new String[] { "输入激活码", "领取奖励" };
				cmdIconId = new short[] { -1, 2639 };
				cmdpressIconId = new short[] { -1, 2639 };
				int spliceY = UtilAPI.getspliceButtonHeight(2);
				
				{
					// The input box width is what is left of the panel after the 164 px label
					// offset, a 25 px gap and the claim button. For example, with a 600 px panel
					// and a 60 px button this is 351 px.
					Command.newCmd(cmdName[0], rightPanelPos[2] - 164 - 25 - UtilAPI.getButtonWidth(18), spliceY);
					CommandList.addGroupCmd(commandlistRecive, cmdName[0], tipX + 164, cmdY);
					Command.newCmd(cmdName[1], 18, cmdIconId[1], cmdpressIconId[1]);
					CommandList.addGroupCmd(commandlistRecive, cmdName[1], rightX + rightPanelPos[2] - 10 - UtilAPI.getButtonWidth(18), cmdY);
					cmdY += UtilAPI.getButtonHeight(18) + pad;
				}
			}
			else if (ActivityCanStatus[ActivityDetailSel] == 2)//转服活动
			{
				String[] cmdName = null;
				String[] cmdString = null;
				short[] cmdIconId = null;
				short[] cmdpressIconId = null;
				
				cmdName = new String[] { "changeService", };
				cmdString = new String[] { "转服活动", };
				cmdIconId = new short[] { 3606,};
				cmdpressIconId = new short[] { 3606 };
				
				{
					Command.newCmd(cmdName[0], 18, cmdIconId[0], cmdpressIconId[0]);
					CommandList.addGroupCmd(commandlistRecive, cmdName[0], rightX + rightPanelPos[2] - 10 - UtilAPI.getButtonWidth(18), cmdY);
					cmdY += UtilAPI.getButtonHeight(18) + pad;
				}
			}
		}
		else if (ActivityCanStatus[ActivityDetailSel] == 1)// 需要激活码
		{
			CommandList.newCmdGroup(commandlistRecive);
			
			String[] cmdName = null;
			String[] cmdString = null;
			short[] cmdIconId = null;
			short[] cmdpressIconId = null;
			
			cmdName = new String[] { "acitvityMa", "lingqu" };
			cmdString = new String[] { "输入激活码", "领取奖励" };
			cmdIconId = new short[] { -1, 2639 };
			cmdpressIconId = new short[] { -1, 2639 };
			int spliceY = UtilAPI.getspliceButtonHeight(2);
			
			{
				Command.newCmd(cmdName[0], rightPanelPos[2] - 164 - 25 - UtilAPI.getButtonWidth(15), spliceY);
				CommandList.addGroupCmd(commandlistRecive, cmdName[0], tipX + 164, cmdY);
				Command.newCmd(cmdName[1], 15, cmdIconId[1], cmdpressIconId[1]);
				CommandList.addGroupCmd(commandlistRecive, cmdName[1], rightX + rightPanelPos[2] - 10 - UtilAPI.getButtonWidth(15), cmdY);
				cmdY += UtilAPI.getButtonHeight(15) + pad;
				activitCode = "";
			}
		}
		tipY = cmdY;
		
		// The command area is kept at least 94 px tall below the panel top, so the lower content
		// never starts higher than rightPanelPos[1] + 94.
		if (tipY - rightPanelPos[1] < 94)
		{
			tipY = rightPanelPos[1] + 94;
		}
		int downInfoTop = tipY + pad;
		
		downBoxPos = new short[] { (short) (rightPanelPos[0] + pad), downInfoY, (short) (rightPanelPos[2] - 2 * pad), (short) (rightPanelPos[1] + rightPanelPos[3] - downInfoY) };
		
		InfoPanel.destroy(infopanelDetail);
		
		short[] infoPanelRect = new short[] { (short) tipX, downInfoY, (short) (rightPanelPos[2] - 4 * pad - 15), (short) (rightPanelPos[1] + rightPanelPos[3] - downInfoY) };
		
		InfoPanel.newInfoPanel(infopanelDetail, infoPanelRect);
		
		StringBuffer strbuff = new StringBuffer();
		strbuff.append("");
		strbuff.append(SentenceExtraction.getSentenceByTitle(1912, "di_标题任务描述", (String[][]) null));
		strbuff.append("\n");
		
		strbuff.append(ActivitySimpleCont[ActivityDetailSel]);
		
		strbuff.append("【").append(SentenceExtraction.getSentenceByTitle(1914, "di_标题任务指引", (String[][]) null)).append("】\n");
		strbuff.append(ActivityDetailGuide[ActivityDetailSel]);
		
		strbuff.append("").append("").append("【").append(SentenceExtraction.getSentenceByTitle(1915, "di_标题任务奖励", (String[][]) null)).append("】\n");
		strbuff.append(ActivityDetailAward[ActivityDetailSel]);
		// The scroll height is measured on text built like the drawn text, plus one extra line of
		// fontH as bottom slack. The description title has no 【】 here, unlike the drawn version,
		// so the measured height can differ slightly.
		int allH = valneRen.game.UtilAPI.getStringInRectHeight(strbuff.toString(), infoPanelRect[2]);
		allH += fontH;
		
		InfoPanel.setSize(infopanelDetail, infoPanelRect[2], allH);
		
		BasePaint.resetDefaultFont();

		int gailvX = rightPanelPos[0] + rightPanelPos[2] - 60;
		int gailvY = rightPanelPos[1] + 15;
		int gailvW = BaseRes.getResWidth(12607, 0);
		int gailvH = BaseRes.getResHeight(12607, 0);
		
		// The icon rectangle is stored only when probability display is on. runActivityDetail and
		// drawActivityDetail treat null as "no icon".
		if (ActivityDetailIsShowProbability[ActivityDetailSel])
		{
			ActivityDetailGailvPos = new short[] { (short) gailvX, (short) gailvY, (short) gailvW, (short) gailvH };
		}
		else
		{
			ActivityDetailGailvPos = null;
		}
	}
	/**
	 * 选择激活码 输入 领取
	 * @return 点中概率图标返回100，否则返回-1
	 */
	static int runActivityDetail()
	{

		int code = -1;
		
		if ( ActivityCanStatus[ActivityDetailSel] == 1)
		{
			String text = BaseInput.getText("codeInput");
			// An empty input is ignored, so a code typed earlier is kept rather than cleared when
			// the field comes back blank.
			if (!text.equals("") && !text.equals(activitCode))
			{
				activitCode = text;
			}
		}
		
		InfoPanel.run(infopanelDetail);
		
		int cmdCode = CommandList.run(commandlistRecive);

			if (cmdCode >= 0)
			{
				//领取
				if (ActivityIsCanRecive[ActivityDetailSel] && ActivityCanStatus[ActivityDetailSel] != 1)
				{
					// A non-empty ActivitySecondSure text sets status 5 and shows the confirmation
					// tip instead of claiming, so the claim request is never sent from this pass.
					// Returning -1 also skips the probability-icon hit test for this frame.
					if(ActivitySecondSure != null && ActivitySecondSure[ActivityDetailSel] != null && !ActivitySecondSure[ActivityDetailSel].equals(""))//要二次确认
					{
						status = 5;
						valneRen.game.UtilAPI.initComBigTip(ActivitySecondSure[ActivityDetailSel], 0);
						return -1;
					}
					if(ActivityCanStatus[ActivityDetailSel] == 2)//转入服务
					{
						status = 3;
						UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2733, "di_转入活动服说明", (String[][]) null), 0);
						UtilAPI.setIsTip(false);
					}
					else
					{
						TaskManage.setGainAward(3);
						// The claim request uses ActivityId[finishType][AvhieveListSel], not
						// ActivityDetailSel. The two selections must point at the same activity or
						// the wrong award is requested.
						TaskManage.reqGainAward(ActivityId[finishType][AvhieveListSel], null);
						UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(1911, "di_提示领取任务", (String[][]) null));
					}

				}
				//激活码
				else if (ActivityCanStatus[ActivityDetailSel] == 1)
				{
					// Command index 0 is "acitvityMa" and index 1 is "lingqu", matching the order
					// they were added to the group in initActivityDetail.
					if (cmdCode == 0)
					{
						BaseInput.showText("codeInput", SentenceExtraction.getSentenceByTitle(1541, "di_标题激活码", (String[][]) null), activitCode, 0, 0, 100, 0, false);
					}
					else if (cmdCode == 1)
					{
						if(ActivitySecondSure != null && ActivitySecondSure[ActivityDetailSel] != null && !ActivitySecondSure[ActivityDetailSel].equals(""))//要二次确认
						{
							status = 5;
							UtilAPI.initNormalTip(ActivitySecondSure[ActivityDetailSel], 0);
							return -1;
						}
						TaskManage.setGainAward(3);
						TaskManage.reqGainAward(ActivityId[finishType][AvhieveListSel], activitCode);
						UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(1911, "di_提示领取任务", (String[][]) null));
					}
				}
			}
		
		if (ActivityDetailGailvPos != null)
		{
			if (BaseInput.isPointAction(1, ActivityDetailGailvPos[0], ActivityDetailGailvPos[1], ActivityDetailGailvPos[2], ActivityDetailGailvPos[3]))
			{
				BaseInput.clearState();
				code = 100;
				return code;
			}
		}
		
		return -1;
	}
	/**
	 * 画右边详情
	 */
	static void drawActivityDetail()
	{
		int fontH = UIHandler.FontH;
		int pad = 5;
		
		String temp;
		//大icon
		int bW = 155;
		int bH = 100;
		
		int bigIconH = bH;
		// When the image is not cached yet, it is loaded from "dir,name,ext" in
		// ActivityDetailImageName, registered, and drawn from the next frame on. Until then
		// placeholder 2126 is shown.
		if (ActivityBigIcon != null && ActivityBigIcon[ActivityDetailSel] != null)
		{
			BasePaint.drawImage(ActivityDetailImageName[ActivityDetailSel], rightPanelPos[0] + 2 * pad, ((int) downBoxPos[1] - rightPanelPos[1] - bigIconH) / 2 + rightPanelPos[1], 0, 0);
		}
		else
		{
			byte[] img = null;
			if (ActivityDetailImageName[ActivityDetailSel] != null && !ActivityDetailImageName[ActivityDetailSel].equals(""))
			{
				String[] temps = ExtAPI.split(ActivityDetailImageName[ActivityDetailSel], ",");
				// At least three comma-separated parts are required, otherwise no image is loaded.
				if (temps != null && temps.length > 2)
				{
					img = BaseRes.getData(temps[0] + "/", temps[1], temps[2], false);
				}
			}
			
			if (img != null)
			{
				ActivityBigIcon[ActivityDetailSel] = img;
				BasePaint.createImage(ActivityDetailImageName[ActivityDetailSel], ActivityBigIcon[ActivityDetailSel]);
			}
			BaseRes.drawPng(2126, rightPanelPos[0] + 2 * pad, rightPanelPos[1] + pad, 0);
		}
		//细节
		if (BaseExt.getCurPatForm() == 4 || BaseExt.getCurPatForm() == 3)
		{
			BasePaint.setFont(-1, 12);
		}
		else
		{
			BasePaint.setFont(-1, 18);
		}
		
		// title
		int tipY = rightPanelPos[1];
		int tipX = rightPanelPos[0] + 2 * pad + (bW + 2 * pad);
		BasePaint.setColor(0xEEEE00);
		//画标题
		BasePaint.drawStringRect(ActivityTitle[finishType][AvhieveListSel], tipX, tipY, tipX, tipY, rightPanelPos[2] + rightPanelPos[0] - tipX, BasePaint.getFontHeight() * 3);
		// 状态
		BasePaint.drawString("("+ActivityDetailStatusStr[ActivityDetailSel]+")", tipX, tipY + BasePaint.getFontHeight() * 2 + pad * 2, 0);
		if (ActivityDetailGailvPos != null)
		{
			BaseRes.drawPng(12607, ActivityDetailGailvPos[0], ActivityDetailGailvPos[1], 0);
		}
		//奖励记录
		if (ActivityDetailLogPos != null)
		{
			short x = (short) ActivityDetailLogPos[0];
			short y = (short) ActivityDetailLogPos[1];
			short w = (short) ActivityDetailLogPos[2];
			short h = (short) ActivityDetailLogPos[3];
			UtilAPI.drawBox(12, x, y, w, h);
			temp = "奖励记录";
			BasePaint.setColor(0xFFFFFF);
			BasePaint.drawString(temp, x + (w - BasePaint.getStringWidth(temp)) / 2, y + (h - fontH) / 2, 0);
		}
		tipY += titleFontH + pad;
		String[] strs = null;
		
		BasePaint.setColor(0xF0FFFF);
		BasePaint.resetDefaultFont();
		tipX = rightPanelPos[0] + 2 * pad;
		
		//画框
		valneRen.game.UtilAPI.drawButton(tipX, downBoxPos[1], 10, rightPanelPos[2] - 4 * pad, false);
		tipY = (int) downBoxPos[1] + pad;
		UtilAPI.drawBox(2, tipX - pad, tipY, rightPanelPos[2] - 2 * pad, rightPanelPos[1] + rightPanelPos[3] - tipY);
		
		int scrollX = rightPanelPos[0] + rightPanelPos[2] - 15 - 2 * pad;
		int scrollY = tipY;
		int scrollH = rightPanelPos[1] + rightPanelPos[3] - tipY;
		
		InfoPanel.drawScroll(infopanelDetail, scrollX, scrollY, scrollH);
		
		//描述
		strs = new String[] {
		"【" + SentenceExtraction.getSentenceByTitle(1912, "di_标题任务描述", (String[][]) null) + "】\n",
				ActivitySimpleCont[ActivityDetailSel],
				"【" + SentenceExtraction.getSentenceByTitle(1914, "di_标题任务指引", (String[][]) null) + "】\n",
				ActivityDetailGuide[ActivityDetailSel],
				"","","【" + SentenceExtraction.getSentenceByTitle(1915, "di_标题任务奖励", (String[][]) null) + "】\n",
				ActivityDetailAward[ActivityDetailSel]
			};
		
		int color[];
		int[] cs;
		int[] fs;
		
		color = new int[] { 0x31D100, 0xffffff, 0x31D100, 0xffffff, 0x31D100, 0xffffff, 0x31D100, 0xffffff, };
		cs = new int[] { 18, 18, 18, 18, 18, 18, 18, 18, };
		
		if (BaseExt.getCurPatForm() == 4 || BaseExt.getCurPatForm() == 3)
		{
			fs = new int[] { 12, 12, 12, 12, 12, 12, 12, 12 };
		}
		else
		{
			fs = new int[] { 18, 18, 18, 18, 18, 18, 18, 18 };
		}
		
		int allH = rightPanelPos[1] + rightPanelPos[3] - tipY - 2 * pad;
		// The text is shifted up by the panel's scroll offset (index 5) and clipped to the box
		// starting at tipY.
		UtilAPI.drawColorStrRect(strs, color, fs, new boolean[] { false, false, false, false, false, false, false, false }, tipX, tipY - InfoPanel.getPosInfo(infopanelDetail)[5], tipX, tipY, rightPanelPos[2] - 4 * pad - 15, allH);
		
		if (ActivityCanStatus[ActivityDetailSel] == 1)//画一下激活码
		{
			
			BasePaint.setColor(0xdd5566);
			BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2734, "di_请输入激活码", (String[][]) null), CommandList.getGroupCmdPosX(commandlistRecive, "acitvityMa"), CommandList.getGroupCmdPosY(commandlistRecive, "acitvityMa") - UIHandler.FontH - 2, 0);
			UtilAPI.drawSpliceButton(2, CommandList.getGroupCmdPosX(commandlistRecive, "acitvityMa"), CommandList.getGroupCmdPosY(commandlistRecive, "acitvityMa"), rightPanelPos[2] - 164 - 25 - UtilAPI.getButtonWidth(15));
			int xx = BasePaint.getStringWidth(activitCode + "");
			int yy = UIHandler.FontH;
			int slX = CommandList.getGroupCmdPosX(commandlistRecive, "acitvityMa");
			int slY = CommandList.getGroupCmdPosY(commandlistRecive, "acitvityMa");
			int slW = rightPanelPos[2] - 164 - 25 - UtilAPI.getButtonWidth(15);
			int slH = UtilAPI.getspliceButtonHeight(2);
			BasePaint.setColor(0xffffff);
			valneRen.game.UtilAPI.drawStringInLine(activitCode, slX + 5, slY + (slH - yy) / 2, slW - 10, 0xffffff);
			// The caret blinks on a 50-frame cycle: it is visible for counts 1 to 25 and hidden
			// for 26 to 49, and the count resets at 50.
			tipInputTime++;
			if (tipInputTime >= 50)
			{
				tipInputTime = 0;
			}
			else if (tipInputTime <= 25)
			{
				BasePaint.drawString("|", slX + 5 + xx, slY + (slH - yy) / 2, 0);
			}
			
		}

		CommandList.draw(commandlistRecive);
		
		//充值按钮
		if (ActivityRechargeQuest != null && ActivityDetailSel < ActivityRechargeQuest.length && ActivityRechargeQuest[ActivityDetailSel] == 1)
			CommandList.drawCmd("ActivityModule_ReturnBtn", "activitmodule_rechargebtn");
		
		// The claim animation is anchored to the "lingqu" command, so it assumes entries below
		// finishSize always have that command in the group.
		if (ActivityDetailSel < finishSize)
		{
			String[] cmdName = { "lingqu", };
			BaseRes.newSprite("lingquTeskAward", 1114, 0, 0);
			BaseRes.moveSprite("lingquTeskAward", CommandList.getGroupCmdPosX(commandlistRecive, cmdName[0]) + Command.getCmdWidth(cmdName[0]) / 2 - 3, CommandList.getGroupCmdPosY(commandlistRecive, cmdName[0])
					+ Command.getCmdHeight(cmdName[0]) / 2 - 6);
			BaseRes.playSprite("lingquTeskAward", 0, -1);
			BaseRes.runSprite("lingquTeskAward");
			BaseRes.drawSprite("lingquTeskAward", 0);
		}

	}
	/**
	 * 查找充值模板
	 * @param taskTemplateClassName 任务模板类名
	 * @return 在充值活动模板类名中的下标，找不到返回-1
	 */
	public static int isContinueRechargeActivity(String taskTemplateClassName)
	{
		int cnt = 充值活动模板类名.length;
		for (int i = 0; i < cnt; i++)
		{
			if (充值活动模板类名[i].equals(taskTemplateClassName))
			{
				return i;
			}
		}
		return -1;
	}

}
