package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.City;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;
import valneRen.game.comUI.RollField;

/**
 * 名将管理类
 */
public class GeneralManage {

	/** 空格 */
	static int GAP_X = 3 * SCREEN_W / 240;

	/** 归属封地id，-1 表示无归属 */
	static long BeLongFiefId;

	/** 归属封地名字 */
	static String BelongFiefName;

	/** 归属城池名字 */
	static String BelongCityName;

	/** 归属城池类型 */
	static byte BelongCityType;

	/** 归属城池坐标x */
	static short BelongCityCoorX;

	/** 归属城池坐标y */
	static short BelongCityCoorY;

	/** 状态描述 */
	static String StatusInfo;

	/** 名将归属的君主 */
	static String GeneralBelongRole = "";

	/** 名将的位置所属城池名字 */
	static String CityName;

	/** 名将的位置所属城池类型 */
	static byte CityType;

	/** 名将的位置所属城池coorX */
	static short CityCoorX;

	/** 名将的位置所属城池coorY */
	static short CityCoorY;

	/** 名将的位置所属的封地名字 */
	static String FiefName1;

	/** 当前名将所在空间 */
	static int CurSpaceType;

	/** 名将的名字 */
	static String Name;

	/** 名将画册按钮位置 */
	static int[] HaveGenralDrawButton;

	/** 名将画册按钮选中状态 */
	static int GenralDrawIdx;

	/** 名将画册列表id */
	static String GenralDrawList = "genraldrawlist";

	/** 列表项高度 */
	static int comListPanel;

	/** 名将画册当前选中项 */
	static int GenralDraw_Sel;

	/** 名将信息框返回按钮位置 */
	static int[] GenralInfobutton_return;

	/** 名将信息框分区高度 */
	static int CurrenPanel;

	/** 名将信息框初始选中状态 */
	static int GenralInfoIdx;

	/** 名将信息框id */
	static String generanInfo = "generanInfo";

	/** 名将信息框按钮选中状态 */
	static int FamousGenralidx;

	/** 名将信息框当前标签页 */
	static int mainTabIdx;

	/** 名将信息标签页 */
	final static short[][] FamousGeneralInfoTabs = new short[][] {
			new short[] { 3094, 3093 }, new short[] { 3106, 3105 }, new short[] { 3102, 3101 } };

	/** 拥有名将名字 */
	static String[] ownFamousNames;

	/** 拥有名将头像 */
	static short[] ownFamousHeads;

	/** 拥有名将光环 */
	static short[] ownFamousGuanhuans;

	/** 拥有名将等级 */
	static byte[] ownFamousLevels;

	/** 拥有名将失效时间 */
	static long[] ownFamousToTimes;

	/** 画名将画册列表 */
	static void drawGenralDrawList() {
		UtilAPI.drawBox(24, UIHandler.NewSUIMainBakPos[0] - 20,
				UIHandler.NewSUIMainBakPos[1] + UIHandler.SUITHeight - 5,
				UIHandler.NewSUIMainBakPos[2] + 40, UIHandler.NewSUIMainBakPos[3]
						- UIHandler.SUITHeight + 5);
		UtilAPI.drawButton(
				UIHandler.NewSUIMainBakPos[0] - 20,
				UIHandler.NewSUIMainBakPos[1],
				UIHandler.SUITitleByte,
				UIHandler.NewSUIMainBakPos[2] + 40, 8906,
				false);

		// The left column fits the list icon, plus the width of a four-character sample name, plus
		// padding.
		int leftWidth = BaseRes.getResWidth(9005, 0) + 15
				+ BasePaint.getStringWidth("六字字字") + 30;

		// 背景
		UIHandler.drawSecondComBak(UIHandler.NewSUIMainBakPos[0],
				UIHandler.NewSUIMainBakPos[4], leftWidth,
				UIHandler.NewSUIMainBakPos[5]);
		// 返回按钮
		UIHandler.drawNewSUIReturn();

		// 背景
		UIHandler.drawSecondComBak(UIHandler.NewSUIMainBakPos[0] + leftWidth + 5,
				UIHandler.NewSUIMainBakPos[4], UIHandler.NewSUIMainBakPos[2] - 5
						- leftWidth, UIHandler.NewSUIMainBakPos[5]);
		if (ItemList.getItemNum(GenralDrawList) <= 0) {
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1326,
					"di_无画册", (String[][]) null),
					UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 10,
					13421772, 0, 0);
		} else {
			// 画列表框
			int[] pos = ItemList.getPosInfo(GenralDrawList);
			int posX = pos[0];
			int posY = pos[1];
			int posW = pos[2];
			int posH = pos[3];
			int scroll_y = pos[4];
			boolean isShowScroll = ItemList.drawScroll(GenralDrawList, posX + posW, posY + 5, posH - 10);
			int list_x = posX;
			int list_y = posY;
			// With no scrollbar drawn, the rows widen by 20 px into the space the scrollbar would
			// take.
			int list_w = posW + (isShowScroll ? 0 : 20);
			int list_h = posH;
			// The clip is saved so the rows and their selection frames, drawn 3 px outside the
			// row, are cut off at the list bounds. It is restored after the loop.
			int[] clip = BasePaint.getClip();
			BasePaint.setClip(list_x, list_y, list_w, list_h);
			for (int i = 0; i < ItemList.getItemNum(GenralDrawList); i++) {
				int itemposY = ItemList.getItemPos(GenralDrawList, i);
				// Skips rows outside the visible window: rows starting at or below the list's
				// bottom edge (pos[3] past scroll), or rows scrolled above the top. pos[5] divided
				// by the item count gives a per-row height, and the 3 px margin lets a nearly
				// hidden row be skipped.
				if (itemposY - pos[4] >= pos[3]
						|| itemposY - pos[4] + pos[5]
								/ ItemList.getItemNum(GenralDrawList) - 3 <= 0) {
					// 当前item的显示区域不在列表显示区域，下面不用画直接跳过
					continue;
				}
				UtilAPI.drawBox(5, list_x, list_y + itemposY
						- scroll_y, list_w, comListPanel);
				if (GenralDraw_Sel == i) {
					UtilAPI.drawBox(3, list_x - 3, list_y - 3 + itemposY
							- scroll_y, list_w + 6, comListPanel + 6);
				}
				// 画内容
				drawGenralDrawContent(i, list_x + 5, list_y + itemposY - scroll_y, list_w - 10, comListPanel);
			}
			// Restores the caller's clip. Without this, everything drawn later (the detail panel
			// and the bottom button) would be cut to the list area.
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);

			int x = UIHandler.NewSUIMainBakPos[0] + leftWidth + 10;
			int w = UIHandler.NewSUIMainBakPos[2] - leftWidth - 15;
			int y = UIHandler.NewSUIMainBakPos[4] + 5;
			int h = UIHandler.NewSUIMainBakPos[5] - 10;

			// 画头像背景
			UtilAPI.drawBox(5, x, y, w,	60);
			// 画英雄头像
			short iconId = UtilAPI.getAsynchronousIcon(ownFamousHeads[GenralDraw_Sel], 0);
			int iconH = BaseRes.getResHeight(iconId, 0);
			int iconW = BaseRes.getResWidth(iconId, 0);
			BaseRes.drawPng(iconId, x + 5, y + (60 - iconH) / 2, 0);
			BasePaint.setColor(13421772);
			BasePaint.drawString(new StringBuffer().append(ownFamousNames[GenralDraw_Sel]).append("(")
					.append(ownFamousLevels[GenralDraw_Sel])
					.append(SentenceExtraction.getSentenceByTitle(1586, "di_级", (String[][]) null)).append(")")
					.toString(), x + 10 + iconW, y + 5, 0);

			// ownFamousToTimes holds an expiry value. The remaining time comes back in
			// milliseconds and is divided by 1000 to get seconds for the clock text.
			long CamaigoTime = getCampaignRemainTime(ownFamousToTimes[GenralDraw_Sel]);
			String troopsInfo = new StringBuffer()
					.append(SentenceExtraction.getSentenceByTitle(1327, "di_失效时间", (String[][]) null))
					.append(UtilAPI.secondToClockType(CamaigoTime / 1000L)).toString();
			// The line scrolls only when the text is wider than the room right of the icon.
			RollField.draw("GENERALDRAWLIST", troopsInfo, x + 10 + iconW, y + 5
					+ 30, w - 15 - iconW, BasePaint.getStringWidth(troopsInfo) > w - 15 - iconW ? true : false, 
							13421772);

			// 画英雄属性列表区域
			y += 65;
			h -= 65;

			UtilAPI.drawBox(5, x, y, w,	h);
			// An empty Name means the general's detail has not arrived yet, so a loading notice is
			// shown instead of the attributes.
			if (Name == null || Name.equals("")) {
				BasePaint.drawString(SentenceExtraction.getSentenceByTitle(1459,
						"di_联网信息加载", (String[][]) null),
						x + 5, y + 5, 0);
			} else {
				// 君主
				String attrNameBelongTo = new StringBuffer()
						.append(SentenceExtraction.getSentenceByTitle(1969, "di_标题君主", (String[][]) null)).append(": ")
						.toString();
				// 城池
				String attrName_CityInfo = new StringBuffer()
						.append(SentenceExtraction.getSentenceByTitle(148, "di_城池", (String[][]) null)).append(": ")
						.toString();
				// 领地
				String attrName_FriefInfo = new StringBuffer()
						.append(SentenceExtraction.getSentenceByTitle(1984, "di_标题封地", (String[][]) null)).append(": ")
						.toString();
				// 归属：
				String attrName_王国 = new StringBuffer().append("【")
						.append(SentenceExtraction.getSentenceByTitle(2092, "di_归属", (String[][]) null))
						.append("】").toString();
				// 状态：
				String attrName_状态 = new StringBuffer().append("【")
						.append(SentenceExtraction.getSentenceByTitle(2576, "di_状态", (String[][]) null))
						.append("】").toString();
				// 位置：
				String attrName_位置 = new StringBuffer().append("【")
						.append(SentenceExtraction.getSentenceByTitle(1328, "di_位置", (String[][]) null))
						.append("】").toString();

				String newStr = new StringBuffer().append("")
						.append(attrName_王国).append("\n").toString();
				// A BeLongFiefId of -1 means no owning fief, so only the "no owner" text follows
				// the header.
				if (BeLongFiefId == -1) {
					newStr = new StringBuffer()
							.append(newStr)
							.append(SentenceExtraction.getSentenceByTitle(1329,
									"di_无归属", (String[][]) null))
							.toString();
				} else {
					newStr = new StringBuffer().append(newStr)
							.append(attrName_CityInfo).append(BelongCityName)
							.append("(")
							.append(City.getTypeName(BelongCityType))
							.append(BelongCityCoorX)
							.append(",").append(BelongCityCoorY).append(")")
							.append("\n").append(attrName_FriefInfo).append(
									BelongFiefName).append("\n").append(
									attrNameBelongTo).append(GeneralBelongRole)
							.toString();

				}

				newStr = new StringBuffer().append(newStr).append("\n").append(
						attrName_状态).append("\n").toString();
				newStr = new StringBuffer().append(newStr).append(StatusInfo)
						.append("\n").toString();
				newStr = new StringBuffer().append(newStr).append(attrName_位置)
						.append("\n").toString();
				// CurSpaceType picks the location form: 0 is a city, 1 is a city plus its fief, 2
				// is a resource point. Any other value is shown as out on campaign.
				if (CurSpaceType == 0) {
					// 城池
					newStr = new StringBuffer().append(newStr)
							.append(attrName_CityInfo).append(CityName).append("(")
							.append(City.getTypeName(CityType)).append(CityCoorX)
							.append(",").append(CityCoorY).append(")")
							.toString();

				} else if (CurSpaceType == 1) {
					// 城池
					newStr = new StringBuffer().append(newStr)
							.append(attrName_CityInfo).append(CityName).append("(")
							.append(City.getTypeName(CityType)).append(CityCoorX)
							.append(",").append(CityCoorY).append(")")
							.append("\n").append(attrName_FriefInfo)
							.append(FiefName1).toString();
				} else if (CurSpaceType == 2) {
					// 资源点:
					newStr = new StringBuffer()
							.append(newStr)
							.append(SentenceExtraction.getSentenceByTitle(1784,
									"di_标题资源点", (String[][]) null)).append(": ")
							.append(CityName).append("(")
							.append(City.getTypeName(CityType)).append(CityCoorX)
							.append(",").append(CityCoorY).append(")")
							.toString();
				} else {
					// 出征中！
					newStr = new StringBuffer()
							.append(newStr)
							.append(SentenceExtraction.getSentenceByTitle(2073,
									"di_出征中", (String[][]) null)).append("！").toString();
				}
				// The text is offset upward by the scroll value of the "MINGJIANGHUACHE" info
				// panel, and it is clipped to the box less a 5 px margin on each side.
				BasePaint.drawStringRect(newStr, x + 5, y + 5
						- InfoPanel.getPosInfo("MINGJIANGHUACHE")[5], x + 5, y + 5,
						w - 10, h - 10);
			}
		}
		UtilAPI.drawButton(HaveGenralDrawButton[0], HaveGenralDrawButton[1],
				40, HaveGenralDrawButton[2], 2547, GenralDrawIdx == 1);
	}

	/** 画名将画册列表项 */
	static void drawGenralDrawContent(int index, int x, int y, int w, int h) {
		/** 当前字体颜色 */
		int fontColor = (GenralDraw_Sel == index ? 8321219 : UIHandler.SysFontColor[2]);
		// 画头像
		short iconId = UtilAPI.getAsynchronousIcon(ownFamousHeads[index], 0);
		/** 图标高度 */
		int iconH = BaseRes.getResHeight(iconId, 0);
		/** 图标宽度 */
		int iconW = BaseRes.getResWidth(iconId, 0);
		int icon_X = x;
		int icon_y = y + (h - iconH) / 2;

		BaseRes.drawPng(iconId, icon_X, icon_y, 0);

		// The result is discarded; only the detail panel uses the remaining time.
		getCampaignRemainTime(ownFamousToTimes[index]);
		x += 5;
		// 画名字
		String Name = ownFamousNames[index];
		// The name is centred horizontally in the space right of the icon and vertically in the
		// upper half of the row. The level goes in the lower half.
		UtilAPI.drawString(Name, x + iconW
				+ (w - iconW - 10 - BasePaint.getStringWidth(Name)) / 2, 
				y + ((h / 2) - BasePaint.getFontHeight()) / 2, 0, fontColor);

		// 画等级
		String Level = new StringBuffer()
				.append(ownFamousLevels[index])
				.append(SentenceExtraction
						.getSentenceByTitle(1586, "di_级", (String[][]) null)).toString();
		UtilAPI.drawString(Level, x + iconW
				+ (w - iconW - 10 - BasePaint.getStringWidth(Level)) / 2, y + (h / 2)
				+ ((h / 2) - BasePaint.getFontHeight()) / 2, 0, fontColor);

		// 附加特效：名将光环
		/** 名将光环 */
		short fr = ownFamousGuanhuans[index];
		// A halo value of zero or less means no halo, so nothing more is drawn for this row.
		if (fr <= 0) {
			return;
		}
		/** 名将光环效果 */
		int frEffect = UIHandler.GetGuanHuanUIEffects(fr);
		if (frEffect > 0) {
			/** 武将头像中心点x */
			int headCenterX = icon_X + iconW / 2;
			/** 武将头像中心点y */
			int headCenterY = icon_y + iconH / 2;
			/** 名将光环效果sprite名 */
			String grfrSpriteName = new StringBuffer().append("ownfamousGuanhuan_").append(Level).toString();
			BaseRes.newSprite(grfrSpriteName, frEffect, headCenterX, headCenterY);
			// Playback starts (looping with -1) only when isPlaying returns 1.
			if (1 == BaseRes.isPlaying(grfrSpriteName)) {
				BaseRes.playSprite(grfrSpriteName, 0, -1);
			}
			BaseRes.setSpriteX(grfrSpriteName, headCenterX);
			BaseRes.setSpriteY(grfrSpriteName, headCenterY);
			BaseRes.runSprite(grfrSpriteName);
			BaseRes.drawSprite(grfrSpriteName, 0);
		}

	}

	/** 初始化名将信息框 */
	static void initFamousGenralInfo() {
		int width = 40 + 2 * GAP_X;
		int height = UtilAPI.getButtonHeight(8);
		int FontH = BasePaint.getFontHeight();
		// 返回按钮位置初始化
		GenralInfobutton_return = new int[] {
				UtilAPI.ComSecondUI_X
						+ UtilAPI.ComSecondUI_W - width - 5,
				UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H
						- 2 - height, width, height };
		// The row height is three font lines, but never less than 60 px.
		comListPanel = 3 * BasePaint.getFontHeight();
		if (comListPanel < 3 * 20) {
			comListPanel = 3 * 20;
		}
		// 计算分区高度
		CurrenPanel = (UtilAPI.ComSecondUI_H - 20 - comListPanel - 25 - FontH * 3 - height - 15) / 2;
		// 初始化按钮焦点
		GenralInfoIdx = 0;
	}

	/** 名将信息框 */
	static int runFamousGenralInfo() {
		boolean run = false;

		// Key and pointer input is handled only while runButtonSelect reports 0. A result of 2
		// means a selected button was confirmed.
		int buttonrusl = UtilAPI.runButtonSelect();
		if (buttonrusl == 0) {
			// 判断返回按钮
			if (BaseInput.isPointerAction(1,
					GenralInfobutton_return[0], GenralInfobutton_return[1],
					GenralInfobutton_return[2], GenralInfobutton_return[3])) {
				GenralInfoIdx = 0;
				UtilAPI.initButtonSelect(GenralInfobutton_return[0],
						GenralInfobutton_return[1],
						GenralInfobutton_return[2],
						GenralInfobutton_return[3]);
			} else if (BaseInput.isSingleKeyPressed(262144)) {
				GenralInfoIdx = 0;
				UtilAPI.initButtonSelect();
			} else if (BaseInput.isSingleKeyPressed(65536)) {
				run = true;
			}
		}
		// Returns 0 to close the dialog when the return button is confirmed. Otherwise it returns
		// -1 and the dialog stays open.
		if ((run || buttonrusl == 2)
				&& GenralInfoIdx == 0) {
			// 按钮返回
			return 0;
		}
		return -1;
	}

	/** 画名将信息框 */
	static void drawFamousGenralInfo() {
		UIHandler
				.drawComSecondUI(SentenceExtraction.getSentenceByTitle(1365,
						"di_标题名将信息", (String[][]) null));

		int btn_height = UtilAPI.getButtonHeight(8);
		int w = BaseUtil.getScreenW() - 2 * UtilAPI.ComSecondUI_X - 20;
		int h = comListPanel;
		// 画名将头像
		int x = UtilAPI.ComSecondUI_X + 10;
		int y = UtilAPI.ComSecondUI_CONTENT_Y + 5;
		w = BaseUtil.getScreenW() - 2
				* UtilAPI.ComSecondUI_X - 10;
		UtilAPI.drawBox(5, x - 5, y, w, comListPanel);

		// 其他信息
		y += h + 10;
		// The lower box fills the rest of the dialog above the button row.
		h = UtilAPI.ComSecondUI_H - comListPanel - 5
				- btn_height - 10
				- 30;
		UtilAPI.drawBox(5, x - 5, y, w, h);

		// 画按钮
		UtilAPI.drawButton(GenralInfobutton_return[0],
				GenralInfobutton_return[1] - 3, 8,
				GenralInfobutton_return[2], 2547,
				GenralInfoIdx == 0);
	}

	static void initFamousGenral() {
		String[] nameArr = { "up", "page", "down", "return" };

		// 标签页初始化
		String[] tNameArr = { "归属", "状态", "位置" };
		// The old tab panel and command group are destroyed before being rebuilt, so that
		// reopening the screen does not add duplicate tabs or commands.
		LablePanel.destory(generanInfo);
		// The tab panel starts 75 px below the content top, leaving room for the 60 px head box
		// and a margin.
		short[] rect = { UIHandler.NewSUIMainBakPos[0],
				(short) (UIHandler.NewSUIMainBakPos[4] + 15 + 60),
				UIHandler.NewSUIMainBakPos[2],
				(short) (UIHandler.NewSUIMainBakPos[5] - 15 - 60) };
		LablePanel.newLablePanel(generanInfo, rect);
		for (int i = 0; i < tNameArr.length; i++) {
			// 归属，状态，位置
			LablePanel.addTab(generanInfo, FamousGeneralInfoTabs[i], null,
					false, (byte) 43);
		}
		// 命令组件初始化
		Command.destroy();
		CommandList.destroy(generanInfo, false);
		Command.newCmd(nameArr[3], 40, 2547,
				2547, "", UtilAPI.getButtonWidth(40));
		// A return of 0 from newCmdGroup is the only case in which the return command is added to
		// the group.
		if (CommandList.newCmdGroup(generanInfo) == 0) {
			CommandList.addGroupCmd(generanInfo, nameArr[3],
					UIHandler.NewSUIMainBakPos[0]
							+ UIHandler.NewSUIMainBakPos[2]
							- UtilAPI.getButtonWidth(40),
					UIHandler.NewBtnY);
		}
		// Focus starts on the command group and the first tab.
		FamousGenralidx = 1;
		mainTabIdx = 0;
	}

	/** 名将信息框 */
	static int runFamousGenral() {
		// The shared return control is checked first and closes the screen at once.
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}

		boolean run = false;

		int buttonrusl = UtilAPI.runButtonSelect();
		if (buttonrusl == 0) {
			// 判断返回按钮
			if (BaseInput.isPointerAction(1,
					HaveGenralDrawButton[0], HaveGenralDrawButton[1],
					HaveGenralDrawButton[2], HaveGenralDrawButton[3])) {
				GenralDrawIdx = 1;
				UtilAPI.initButtonSelect(HaveGenralDrawButton[0],
						HaveGenralDrawButton[1],
						HaveGenralDrawButton[2],
						HaveGenralDrawButton[3]);
			} else if (BaseInput.isSingleKeyPressed(262144)) {
				GenralDrawIdx = 1;
				UtilAPI.initButtonSelect();
			}

			// 标签页
			LablePanel.run(generanInfo, 3);
			mainTabIdx = LablePanel.getSelectIdx(generanInfo);
			// The return command is the third item of the group; a key ending in "2" or key 262144
			// triggers it.
			String keyValue = CommandList.run(generanInfo, (FamousGenralidx == 1 ? 3
					: 2));
			if (keyValue.endsWith("2")
					|| BaseInput.isSingleKeyPressed(262144)) {
				run = true;
				FamousGenralidx = 1;
			} else if (keyValue.endsWith("1")) {
				FamousGenralidx = 1;
			}
		}
		// Returns 0 when return is triggered while FamousGenralidx is 1, which every path here
		// sets. Otherwise it returns -1.
		if ((run || buttonrusl == 2)
				&& FamousGenralidx == 1) {
			// 按钮返回
			return 0;
		}
		return -1;
	}
}
