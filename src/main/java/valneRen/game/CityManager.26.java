package valneRen.game;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;

import valneRen.PageMain;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;

public class CityManager {
	public static boolean isReqPoint = false;

	static int Count;
	static int AccessRoleState;

	static byte electionStatus; // 参选助选判断状态 4参选 5助选 6助选中的上阵

	// 以下是城主选举信息
	static int campaignStatus = -1;
	static int selfCampaignState; // 自身的参选信息
	static byte[] campaignSelfStatus; // 自身的助选状况 0 尚未助选 ;1正在助选
	static String[] campaignerName;
	static short[] campaignerHeadIds;
	static byte[] campaignerLevel;
	static short[] campaignerDuty;

	// 预备角色信息
	static String[] prepareRoleNames;
	static short[] prepareRoleHeadIds;
	static byte[] prepareRoleLevels;
	static short[] prepareRolesupporterNums;
	static int[] prepareCorpsSoAmounts;

	// 战场角色信息
	static String[] battleRoleNames;
	static short[] battleRoleHeadIds;
	static byte[] battleRoleLevels;
	static long[] battleFightId;
	static long[] battleScores;
	static boolean[] battleIsOvers;

	static short[] battleCorpsNums;
	static int[] battleCityDefs;
	static int[] battleCitySoNums;

	// ---------------------------------------------------------------------------------------------------------------
	// cityTotemPanel ------------------------------------------------------------------------------------------------
	private static int status_totem; // cityTotem状态
	private static long nowCheckCityId; // 当前查看的城市id
	private static int nowCheckCityScale; // 当前城市的规模
	private static String nowCheckCityKingName; // 当前的城主姓名
	private static short nowCheckCityTotemId; // 当前城堡所拥有的totemId
	private static long nowCheckTotemLeftTime; // 图腾剩余时间
	private static short[] totemItemListBoxPos; // 图片列表基本背景位置及尺寸
	private static int totemItemH; // 图腾项高度
	private static boolean totemListIsDrawScroll; // 图腾项目列表是否画了滚动轴
	private static int cityTotem_mainIdx; // cityTotem主界面控件索引
	private static int curTotemItemSelectIdx; // 当前选中图腾项索引 (注：图腾idx不等于图腾id)
	private static short[] nowActiveTotemBtnPos; // 激活当前图腾按钮，图腾已激活才有
	private static short[] cityTotemReturnBtnPos; // cityTotem返回按钮位置及尺寸
	private static short curSelectTotemId; // 当前选中准备激活的图腾id
	// --------------
	// 图腾开启------------------------------------------------------------------------------------------------------
	private static int status_totem_open; // 图腾开启状态
	private static short targetOpenToemId; // 开启的图腾id

	private static boolean isReqCityTotemInfo = false; // 是否正在请求城市图腾信息

	// ---------------------------------------------------------------------------------------------------------

	// 收到了服务器发来的角色相关信息
	public static void reqCityOwnerCampaignRoleListResult(String str) {
		// A mark of 1 means the packet carries city base info instead of election data; the
		// campaign info must be read before the role list because both consume the same stream in
		// order.
		byte mark = BaseIO.readByte(str);
		if (mark == 1) {
			valneRen.data.City.loadCityBaseInfo(str);
		} else {
			int lastStatus = campaignStatus;
			flushCampaignInfo(str);
			flushCampaignRoleList(str);
			if (lastStatus != campaignStatus) {
			}
		}
		// Both flags are cleared on every reply, whichever branch ran, so a waiting prompt never
		// stays up after the answer.
		isReqPoint = false;
		UtilAPI.isTip = false;

	}

	private static void flushCampaignRoleList(String str) {

		// The sign byte picks which list follows: 0 campaigners, 1 prepared roles, 2 battle roles.
		// Any other value reads nothing and leaves num at 0, so Count becomes 0.
		byte sign = BaseIO.readByte(str);
		int num = 0;

		// Each branch replaces its arrays with new ones of length num, so a count of 0 leaves
		// empty arrays, not null ones; the other two lists keep their previous contents.
		if (sign == 0) {
			num = BaseIO.readShort(str);
			campaignerName = new String[num];
			campaignerHeadIds = new short[num];
			campaignerLevel = new byte[num];
			campaignerDuty = new short[num];
			// Field order per entry must match the sender exactly: name, head id, level, duty.
			for (int i = 0; i < num; i++) {
				campaignerName[i] = BaseIO.readUTF(str);
				campaignerHeadIds[i] = BaseIO.readShort(str);
				campaignerLevel[i] = BaseIO.readByte(str);
				campaignerDuty[i] = BaseIO.readShort(str);
			}
		} else if (sign == 1) {
			num = BaseIO.readShort(str);
			prepareRoleNames = new String[num];
			prepareRoleHeadIds = new short[num];
			prepareRoleLevels = new byte[num];
			prepareRolesupporterNums = new short[num];
			prepareCorpsSoAmounts = new int[num];
			// Per entry: name, head id, level, supporter count, then an int troop amount.
			for (int i = 0; i < num; i++) {
				prepareRoleNames[i] = BaseIO.readUTF(str);
				prepareRoleHeadIds[i] = BaseIO.readShort(str);
				prepareRoleLevels[i] = BaseIO.readByte(str);
				prepareRolesupporterNums[i] = BaseIO.readShort(str);
				prepareCorpsSoAmounts[i] = BaseIO.readInt(str);
			}
		} else if (sign == 2) {
			num = BaseIO.readShort(str);
			battleRoleNames = new String[num];
			battleRoleHeadIds = new short[num];
			battleRoleLevels = new byte[num];
			battleFightId = new long[num];
			battleScores = new long[num];
			battleIsOvers = new boolean[num];
			battleCorpsNums = new short[num];
			battleCityDefs = new int[num];
			battleCitySoNums = new int[num];
			for (int i = 0; i < num; i++) {
				battleRoleNames[i] = BaseIO.readUTF(str);
				battleRoleHeadIds[i] = BaseIO.readShort(str);
				battleRoleLevels[i] = BaseIO.readByte(str);
				battleFightId[i] = BaseIO.readLong(str);
				battleScores[i] = BaseIO.readLong(str);
				battleIsOvers[i] = BaseIO.readBoolean(str);
				// The three castle fields are read only while a round is still running; for
				// finished rounds they stay 0 and the stream has no bytes for them, so reading
				// them unconditionally would shift every later field.
				if (!battleIsOvers[i]) { // 若该轮结束，不需接收以下（城堡）信息
					battleCorpsNums[i] = BaseIO.readShort(str);
					battleCityDefs[i] = BaseIO.readInt(str);
					battleCitySoNums[i] = BaseIO.readInt(str);
				}
			}
		}
		// Count mirrors the length of whichever list was just read, so it always refers to the
		// latest sign.
		Count = num;
		if (sign == 0) {
			// This indexes element 0, so campaignSelfStatus must already be filled with at least
			// one entry before a sign 0 list arrives, or it throws.
			if (campaignSelfStatus[0] == 0) {
				electionStatus = 4;
				CityManager.initComptionerList(num);
			} else if (campaignSelfStatus[0] == 1) { // 如果有助选的人，这里也做了处理
				// 这里我本人是助选者
				electionStatus = 6;
				CityManager.initSupportSB();
			}

		} else if (sign == 1) {
			if (selfCampaignState == 0) {
				AccessRoleState = 1;
			} else if (selfCampaignState == 1) {
				AccessRoleState = 2;
			}
		}
	}

	private static void initCityTotem(long cityId, int cityScale, short totemId, long totemCurTime, String kingName) {
		nowCheckCityId = cityId;
		nowCheckCityScale = cityScale;
		nowCheckCityKingName = kingName;
		nowCheckCityTotemId = totemId;
		nowCheckTotemLeftTime = totemCurTime;
		// The request goes out before the main panel is built; until the reply clears
		// isReqCityTotemInfo the panel shows only the frame and an hourglass.
		reqCityTotemInfo(nowCheckCityId); // 图腾信息先申请
		status_totem = 0;

		initTotemMain();
	}

	/**
	 * Returns 0 to leave the totem panel and -1 to stay; sub-panels return 0 for back and 1 for
	 * done, and only done rebuilds the main list from fresh data.
	 */
	private static int runCityTotem() {
		if (status_totem == 0) {
			int tmp = runTotemMain();
			if (tmp == 0) {
				return 0; // 返回上一级
			} else if (tmp == 1) { // 图腾扩展
				// Codes from runTotemMain: 1 extend, 2 open, 3 replace. The matching status is set
				// before the init call because initOpenTotem may reset it back to 0.
				short totemId = curSelectTotemId;
				long cost = valneRen.data.City.getTotemExtendCost(nowCheckCityScale);
				long endCurTime = nowCheckTotemLeftTime;
				status_totem = 2;
				initExtendTotem(totemId, cost, endCurTime);
			} else if (tmp == 2) { // 图腾开启
				short totemId = curSelectTotemId;
				long cost = valneRen.data.City.getTotemOpenCost(nowCheckCityScale);
				String kingName = nowCheckCityKingName;
				status_totem = 1;
				initOpenTotem(totemId, cost, kingName);
			} else if (tmp == 3) { // 图腾替换
				short fromTotemId = nowCheckCityTotemId;
				short toTotemId = curSelectTotemId;
				long endTime = nowCheckTotemLeftTime;
				status_totem = 3;
				initChangeTotem(fromTotemId, toTotemId, endTime);
			}
		} else if (status_totem == 1) {
			int runOpenResult = runOpenTotem();
			if (runOpenResult == 0) {
				status_totem = 0; // 返回上一级
			} else if (runOpenResult == 1) {
				status_totem = 0;
				initTotemMain();
			}
		} else if (status_totem == 2) {
			int runExtendResult = runExtendTotem();
			if (runExtendResult == 0) {
				status_totem = 0; // 返回上一级
			} else if (runExtendResult == 1) {
				status_totem = 0;
				initTotemMain();
			}
		} else if (status_totem == 3) {
			int runChangeResult = runChangeTotem();
			if (runChangeResult == 0) {
				status_totem = 0; // 返回上一级
			} else if (runChangeResult == 1) {
				status_totem = 0;
				initTotemMain();
			}
		}
		return -1;
	}

	private static void drawCityTotem() {
		if (status_totem == 0) {
			drawTotemMain();
		} else if (status_totem == 1) {
			drawOpenTotem();
		} else if (status_totem == 2) {
			drawExtendTotem();
		} else if (status_totem == 3) {
			drawChangeTotem();
		}
	}

	private static void initTotemMain() {
		// Rects here are laid out as y, x, w, h in that order, with the panel's fields 4 and 5 as
		// the inner origin and size; the list starts 95 below the top, e.g. an inner height of 400
		// gives a 305 high box.
		int info_valid_y = UIHandler.NewSUIMainBakPos[0];
		int info_valid_x = UIHandler.NewSUIMainBakPos[4] + 95;
		int info_valid_w = UIHandler.NewSUIMainBakPos[2];
		int info_valid_h = UIHandler.NewSUIMainBakPos[5] - 95;
		totemItemListBoxPos = new short[] { (short) info_valid_y, (short) info_valid_x, (short) info_valid_w,
				(short) info_valid_h };

		int paddingW = 10;
		int paddingY = 15;
		// The list is destroyed first so reopening the panel never appends a second set of rows to
		// an old list.
		ItemList.destroy("ITEMLIST_CITY_TOTEM");
		ItemList.newItemList("ITEMLIST_CITY_TOTEM",
				new short[] { (short) (info_valid_y + paddingW), (short) (info_valid_x + paddingY),
						(short) (info_valid_w - paddingW - 30), (short) (info_valid_h - 2 * paddingY) });

		totemItemH = 60;

		short[] totemIds = valneRen.data.City.getTotemIds();
		// A null totem id table yields an empty list rather than an exception.
		int length = totemIds == null ? 0 : totemIds.length;

		for (int i = 0; i < length; i++) {
			ItemList.addItem("ITEMLIST_CITY_TOTEM", totemItemH);
		}

		int btnW = UtilAPI.getButtonWidth(40);
		int btnH = UtilAPI.getButtonHeight(40);
		int btnY = UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - btnW;
		int btnX = UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3] - btnH - 15;
		cityTotemReturnBtnPos = new short[] { (short) btnY, (short) btnX, (short) btnW, (short) btnH };

		// The activate button only exists when the city's current totem is a known one; otherwise
		// its position is null and both input and drawing skip it.
		if (valneRen.data.City.getTotemIdx(nowCheckCityTotemId) >= 0) {
			int activeTotemBtnY = UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - btnW - 10;
			int activeTotemBtnX = info_valid_x - btnH - 20;
			nowActiveTotemBtnPos = new short[] { (short) activeTotemBtnY, (short) activeTotemBtnX, (short) btnW,
					(short) btnH };
		} else {
			nowActiveTotemBtnPos = null;
		}

		totemListIsDrawScroll = false;
		cityTotem_mainIdx = 0;
		curTotemItemSelectIdx = 0;
	}

	private static int runTotemMain() {
		// Checked on every frame so an expired totem drops back to none while the panel is open,
		// and the list is rebuilt with open buttons.
		checkTotemTimeOut(nowCheckCityId, nowCheckCityTotemId, nowCheckTotemLeftTime, true); // 每次都检查是否超过时效，并对一些UI显示
																								// 和 信息做相应处理
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0; // 返回上一级界面
		}

		boolean isSelect = false;
		int cmd = UtilAPI.runButtonSelect();
		// A press is only taken when no button is mid-selection; cmd 2 marks a finished press that
		// is acted on below.
		if (cmd == 0) { // 没有正在进行的按钮选中
			if (BaseInput.isPointerAction(1, cityTotemReturnBtnPos[0], cityTotemReturnBtnPos[1],
					cityTotemReturnBtnPos[2], cityTotemReturnBtnPos[3])) {
				cityTotem_mainIdx = 1;
				UtilAPI.initButtonSelect(cityTotemReturnBtnPos[0], cityTotemReturnBtnPos[1], cityTotemReturnBtnPos[2],
						cityTotemReturnBtnPos[3]);
			} else if (nowActiveTotemBtnPos != null && BaseInput.isPointerAction(1,
					nowActiveTotemBtnPos[0], nowActiveTotemBtnPos[1], nowActiveTotemBtnPos[2], nowActiveTotemBtnPos[3])) {
				cityTotem_mainIdx = 2;
				UtilAPI.initButtonSelect(nowActiveTotemBtnPos[0], nowActiveTotemBtnPos[1], nowActiveTotemBtnPos[2],
						nowActiveTotemBtnPos[3]);
			} else {
				// 图腾项扩展
				int itemNum = ItemList.getItemNum("ITEMLIST_CITY_TOTEM");
				int[] itemListPos = ItemList.getPosInfo("ITEMLIST_CITY_TOTEM");
				int listBoxX = itemListPos[0];
				int listBoxY = itemListPos[1];
				int listBoxW = itemListPos[2];
				int listBoxOffset = itemListPos[4];
				// Without a scroll bar the list uses the 20 pixels the bar would take, so button
				// hit areas must widen the same way drawing does or taps miss.
				if (!totemListIsDrawScroll) {
					listBoxW += 20;
				}
				for (int i = 0; i < itemNum; i++) {
					int itemY = listBoxY + ItemList.getItemPos("ITEMLIST_CITY_TOTEM", i) - listBoxOffset;
					int btnW = UtilAPI.getButtonWidth(8);
					int btnH = UtilAPI.getButtonHeight(8);
					int btnX = listBoxX + listBoxW - btnW - 15;
					int btnY = itemY + (totemItemH - btnH) / 2;
					if (BaseInput.isPointerAction(1, btnX, btnY, btnW, btnH)) {
						cityTotem_mainIdx = 4;
						curTotemItemSelectIdx = i;
						UtilAPI.initButtonSelect(btnX, btnY, btnW, btnH);
						break;
					}
				}
				int index;
				if (cityTotem_mainIdx == 0) {
					index = ItemList.runItemList("ITEMLIST_CITY_TOTEM", 3);
				} else {
					index = ItemList.runItemList("ITEMLIST_CITY_TOTEM", 2);
				}
				// Values at or above 10000 or at or below -100 are treated as a row having been
				// chosen; input is then cleared so the same touch does not fire again.
				if (index >= 10000 || index <= -100) {
					isSelect = true;
					cityTotem_mainIdx = 3;
					BaseInput.clearState();
				}
			}
		}

		if (cmd == 2 || isSelect) {
			if (cityTotem_mainIdx == 1) { // 返回按钮
				return 0;
			} else if (cityTotem_mainIdx == 2) { // 激活城堡图腾
				// Extending is allowed only when the city holds a totem, whose id is positive.
				if (nowCheckCityTotemId > 0) {
					curSelectTotemId = nowCheckCityTotemId;
					return 1;
				}
			} else if (cityTotem_mainIdx == 3) { // 选中项
				curTotemItemSelectIdx = ItemList.getSelectIdx("ITEMLIST_CITY_TOTEM");
			} else if (cityTotem_mainIdx == 4) { // 选中项的扩展（开启，扩展，替换）
				BaseInput.clearState();
				// 开启图腾
				if (nowCheckCityTotemId <= 0) {
					curSelectTotemId = valneRen.data.City.getTotemId(curTotemItemSelectIdx);
					return 2;
				} else {
					short selId = valneRen.data.City.getTotemId(curTotemItemSelectIdx);
					if (selId == nowCheckCityTotemId) { // 图腾扩展
						curSelectTotemId = nowCheckCityTotemId;
						return 1;
					} else { // 图腾替换
						curSelectTotemId = selId;
						return 3;
					}
				}
			}
		}
		if (isReqCityTotemInfo) {
			UtilAPI.showHourGlass();
		}

		return -1;
	}

	private static void drawTotemMain() {
		// 画基本背景
		UIHandler.drawNewSecondUI((short) 12042);
		UtilAPI.drawBox(24, UIHandler.NewSUIMainBakPos[0] - 20,
				UIHandler.NewSUIMainBakPos[1] + UIHandler.SUITHeight - 5, UIHandler.NewSUIMainBakPos[2] + 40,
				UIHandler.NewSUIMainBakPos[3] - UIHandler.SUITHeight + 5);
		UtilAPI.drawButton(UIHandler.NewSUIMainBakPos[0] - 20, UIHandler.NewSUIMainBakPos[1], UIHandler.SUITitleByte,
				UIHandler.NewSUIMainBakPos[2] + 40, 12042, false);
		UIHandler.drawNewSUIReturn();
		// 画已激活的图腾
		UIHandler.drawSecondComBak(totemItemListBoxPos[0], totemItemListBoxPos[1], totemItemListBoxPos[2],
				totemItemListBoxPos[3]);
		if (!isReqCityTotemInfo) {
			String activeTxt = SentenceExtraction.getSentenceByTitle(2783, "di_当前已激活的图腾", (String[][]) null);
			int beginX = UIHandler.NewSUIMainBakPos[0];
			int beginY = UIHandler.NewSUIMainBakPos[1] + UIHandler.SUITHeight;
			BasePaint.setFont(-1, 16);
			int txtX = beginX + 10;
			int txtY = beginY + 15;
			UtilAPI.drawString(activeTxt, txtX, txtY, 0, 2818816);
			int txtIconX = txtX + 3;
			int txtIconY = txtY + BasePaint.getFontHeight() + 10;
			short icon = UtilAPI.getAsynchronousIcon(valneRen.data.City.getTotemIcon(nowCheckCityTotemId), 0);
			int iconW = BaseRes.getResWidth(icon, 0);
			int iconH = BaseRes.getResHeight(icon, 0);
			BaseRes.drawPng(icon, txtIconX, txtIconY, 0);
			String totemName = valneRen.data.City.getTotemName(nowCheckCityTotemId);
			int itemB = 8;
			int nameX = txtIconX + iconW + itemB;
			int nameY = txtIconY - 1;
			UtilAPI.drawString(totemName, nameX, nameY, 0, 2818816);
			int totemIdx = valneRen.data.City.getTotemIdx(nowCheckCityTotemId);
			if (totemIdx >= 0) {
				String leftTimeTxt = SentenceExtraction.getSentenceByTitle(1805, "di_标题剩余时间", (String[][]) null);
				int leftTimeNameX = nameX;
				int leftTimeNameY = txtIconY + iconH - BasePaint.getFontHeight() - 3;
				UtilAPI.drawString(
						leftTimeTxt + "："
								+ UtilAPI.secondToClockType((nowCheckTotemLeftTime - PageMain.getCurTime()) / 1000),
						leftTimeNameX, leftTimeNameY, 0, 2818816);
			}
			BasePaint.resetDefaultFont();
			// 画图腾列表
			short[] totemIds = valneRen.data.City.getTotemIds();
			int itemNum = ItemList.getItemNum("ITEMLIST_CITY_TOTEM");
			int[] itemListPos = ItemList.getPosInfo("ITEMLIST_CITY_TOTEM");
			int listBoxX = itemListPos[0];
			int listBoxY = itemListPos[1];
			int listBoxW = itemListPos[2];
			int listBoxH = itemListPos[3];
			int listBoxOffset = itemListPos[4];
			totemListIsDrawScroll = ItemList.drawScroll("ITEMLIST_CITY_TOTEM", listBoxX + listBoxW, listBoxY - 8,
					listBoxH + 16);
			if (!totemListIsDrawScroll) {
				listBoxW += 20;
			}
			// The clip is saved and restored so rows scrolled past the box edges are cut off
			// without affecting later drawing.
			int[] clip = BasePaint.getClip();
			BasePaint.setClip(listBoxX, listBoxY, listBoxW, listBoxH);
			for (int i = 0; i < itemNum; i++) {
				int itemY = listBoxY + ItemList.getItemPos("ITEMLIST_CITY_TOTEM", i) - listBoxOffset;
				// Row i draws totemIds[i], so the list row count must equal the length of the
				// totem id table built in initTotemMain.
				drawTotemItem(listBoxX, itemY, listBoxW, totemItemH, totemIds[i], i);
				if (i == curTotemItemSelectIdx) {
					UtilAPI.drawBox(3, listBoxX, itemY, listBoxW, totemItemH);
				}
			}
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);

			if (nowActiveTotemBtnPos != null && valneRen.data.City.getTotemIdx(nowCheckCityTotemId) >= 0) {
				UtilAPI.drawButton(nowActiveTotemBtnPos[0], nowActiveTotemBtnPos[1], 40, nowActiveTotemBtnPos[2],
						2579, cityTotem_mainIdx == 2);
			}
		}
		if (cityTotemReturnBtnPos != null) {
			UtilAPI.drawButton(cityTotemReturnBtnPos[0], cityTotemReturnBtnPos[1], 40, cityTotemReturnBtnPos[2],
					2547, cityTotem_mainIdx == 1);
		}
	}

	private static void drawTotemItem(int x, int y, int w, int h, short totemId, int idx) {
		String totemName = valneRen.data.City.getTotemName(totemId);
		String totemEffect = valneRen.data.City.getTotemDesc(totemId);
		int totemIcon = valneRen.data.City.getTotemIcon(totemId);

		// 画背景框
		UtilAPI.drawBox(5, x, y, w, h);
		// 画图腾图标
		short icon = UtilAPI.getAsynchronousIcon(totemIcon, 0);
		int iconW = BaseRes.getResWidth(icon, 0);
		int iconH = BaseRes.getResHeight(icon, 0);
		int padding = 5;
		int iconX = x + padding;
		int iconY = y + (h - iconH) / 2;
		BaseRes.drawPng(icon, iconX, iconY, 0);
		// 标题
		BasePaint.setFont(-1, 16);
		int itemB = 12;
		int nameX = iconX + iconW + itemB;
		int nameY = iconY + 1;
		UtilAPI.drawString(totemName, nameX, nameY, 0, 5411725);
		// 效果
		int effectX = nameX;
		int effectY = iconY + iconH - BasePaint.getFontHeight() - 3;
		UtilAPI.drawString(totemEffect, effectX, effectY, 0, 10008946);
		BasePaint.resetDefaultFont();

		// 画按钮
		int btnW = UtilAPI.getButtonWidth(8);
		int btnH = UtilAPI.getButtonHeight(8);
		int btnX = x + w - btnW - 15;
		int btnY = y + (h - btnH) / 2;
		boolean isHighLight = (cityTotem_mainIdx == 4 && curTotemItemSelectIdx == idx);
		// The button text follows the same rule as the press handling: open, extend or replace.
		if (nowCheckCityTotemId <= 0) { // 开启图腾
			UtilAPI.drawButton(btnX, btnY, 8, btnW, 3818, isHighLight);
		} else if (nowCheckCityTotemId == totemId) { // 扩展图腾
			UtilAPI.drawButton(btnX, btnY, 8, btnW, 2579, isHighLight);
		} else { // 替换图腾
			UtilAPI.drawButton(btnX, btnY, 8, btnW, 2548, isHighLight);
		}
	}

	/**
	 * 检查图腾是否过期，过期则重置城市图腾信息
	 * 
	 * @param cityId
	 * @param totemId
	 * @param endTime
	 * @param refresh
	 *            是否刷新主界面
	 */
	private static void checkTotemTimeOut(long cityId, short totemId, long endTime, boolean refresh) {
		// An end time of 0 or less means no timer, so it never expires; otherwise it expires once
		// now reaches it.
		if (endTime > 0 && endTime - PageMain.getCurTime() <= 0) {
			int city_idx = valneRen.data.City.getIdx(cityId);
			// The cached city record is only touched if that city is loaded, but the panel state
			// is reset in every case.
			if (city_idx >= 0) {
				valneRen.data.City.setCityTotemId(cityId, (short) -1);
				valneRen.data.City.setCityTotemLeftTime(cityId, 0L);
			}
			resetAllCityTotemInfo(cityId, (short) -1, 0L);
			if (refresh) {
				initTotemMain();
			}
		}
	}

	private static void initOpenTotem(short open_totem_targetTotemId, long cost, String king) {
		targetOpenToemId = open_totem_targetTotemId;
		// Only the city's king may open a totem; anyone else, or a null king name, gets a tip and
		// is sent back to the main panel.
		if (king == null || !king.equals(Role.getName())) {
			String text = SentenceExtraction.getSentenceByTitle(2798, "di_城主激活图腾", (String[][]) null);
			UtilAPI.initComTip(text);
			status_totem = 0;
			return;
		}
		String totemName = valneRen.data.City.getTotemName(open_totem_targetTotemId);
		String text = SentenceExtraction.getSentenceByTitle(2784, "re_激活图腾说明", new String[][] { { "图腾名", totemName },
				{ "数量", cost + "" } });
		UtilAPI.initComBigTip(text, 0);
		status_totem_open = 1;
	}
}
