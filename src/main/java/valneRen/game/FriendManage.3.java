package valneRen.game;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.SentenceExtraction;
import valneRen.data.Social;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.RollField;
import valneRen.gameHD.TaskMainModule;

/**
 * Static screen and state for the friend/relationship screens; fields are shared by every draw and
 * init call, so callers must set them before drawing.
 */
public class FriendManage {
	// main layout infomation
	static int SCREEN_W = BaseUtil.getScreenW();
	static final int FontH = BasePaint.getFontHeight();
	/**
	 * GAP_X is a static of this class declared below, so Java's textual-order rule for forward
	 * references applies only through simple names; its value here is whatever GAP_X holds when
	 * this initializer runs.
	 */
	static int BW2 = 30 + GAP_X * 2 + 30;
	/**
	 * Holds x, y, w, h in that order; drawTabShiTu indexes 0..3 and assumes the array is set
	 * before the first draw.
	 */
	static short[] contentTabPos; // content x,y,w,h;

	static int mainMenuIdx = 0;
	static byte shitu_mainidx;
	
	static boolean isReqShitu = false;
	public static boolean isShowClanUpdateGuide;
	static byte shimenStatus;
	static boolean isReqChoseMem;

	static byte applyManaType;

	public static long[] player_IDs;
	public static boolean isRelationReq;

	/**
	 * Draws the shitu tab. While a request is pending only the waiting text is shown; otherwise
	 * the layout depends on Social.getClan() (2, 1 or 0), and only clan values 1 and 0 go on to
	 * the list below.
	 */
	public static void drawTabShiTu() {
		String tabKey = "shitu";
		if (isReqShitu) {
			UtilAPI.drawBox(5, contentTabPos[0], contentTabPos[1], contentTabPos[2], contentTabPos[3]);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1045, "di_联网师徒关系", null),
					contentTabPos[0] + 5, contentTabPos[1] + 10, 0x7EF8C3, 0, 0);
			return;
		}

		// The command list is highlighted only when the top-level focus (shitu_mainidx == 2) and
		// main menu index 0 coincide.
		CommandList.draw(tabKey, shitu_mainidx == 2 && mainMenuIdx == 0 ? true : false, false);
		if (Social.getClan() == 2) {
			short x = contentTabPos[0], w = contentTabPos[2];
			int y = contentTabPos[1] + contentTabPos[3] / 2, h = contentTabPos[3] / 2;
			UtilAPI.drawBox(5, x, y, w, h);

			BasePaint.setColor(0x339999);
			int btnH = UtilAPI.getButtonHeight(22);
			int btnX = (SCREEN_W - BW2 - 30) / 2;
			// Three buttons share the lower half with four equal gaps; e.g. a half height of 120
			// and btnH 30 gives gapY (120 - 90) / 4 = 7.
			int gapY = (contentTabPos[3] / 2 - btnH * 3) / 4;
			int type = 5;
			int numW = UtilAPI.getNumW(type), numH = UtilAPI.getNumH(type);

			int iW = BaseRes.getResWidth(2854, 0), iH = BaseRes.getResHeight(2854, 0);
			// Centres icon + 3px gap + two sign glyphs + 4px over a width of BW2 + 30; e.g. BW2
			// 110, iW 20, numW 8 gives (140 - 43) / 2 = 48.
			int offset = ((BW2 + 30) - (iW + 3 + numW * 2 + 4)) / 2;
			BaseRes.drawPng(2854, btnX + offset, contentTabPos[1] + gapY + (btnH - iH) / 2 - 4, 0);

			UtilAPI.drawSign(14, type, btnX + offset + iW + 3, contentTabPos[1] + gapY + (btnH - numH) / 2 - 4);
			UtilAPI.drawNum(type, Social.getApplyMasterReqNum(), -1, btnX + offset + iW + 3 + numW + 2,
					contentTabPos[1] + gapY + (btnH - numH) / 2 - 4, true);
			UtilAPI.drawSign(15, type, btnX + offset + iW + 3 + numW * 2 + 4,
					contentTabPos[1] + gapY + (btnH - numH) / 2 - 4);
			// The tutorial effect is recreated and advanced each frame under a fixed name, so its
			// position tracks the button it points at.
			if (isShowClanUpdateGuide && Social.getApplyMasterReqNum() > 0) { // 加教程
				String effectStr = "showClanUpdateEffect";
				BaseRes.newSprite(effectStr, 8381, 0, 0);
				BaseRes.playSprite(effectStr, 0, -1);
				BaseRes.moveSprite(effectStr, btnX + offset + iW / 2, contentTabPos[1] + gapY + (btnH - iH) / 2 - 4 + 5);
				BaseRes.runSprite(effectStr);
				BaseRes.drawSprite(effectStr, 0);
			}

			int initX = btnX + offset;
			int initY = contentTabPos[1] + gapY * 2 + btnH + (btnH - iH) / 2 - 4;
			BaseRes.drawPng(2900, initX, initY, 0);
			UtilAPI.drawSign(14, type, btnX + offset + iW + 3,
					contentTabPos[1] + gapY * 2 + btnH + (btnH - numH) / 2 - 4);
			UtilAPI.drawNum(type, Social.getApplyMemReqNum(), -1, btnX + offset + iW + 3 + numW + 2,
					contentTabPos[1] + gapY * 2 + btnH + (btnH - numH) / 2 - 4, true);
			// This row uses numW * 2 + 2 where the first row uses + 4, so the closing signs of the
			// two rows do not line up.
			UtilAPI.drawSign(15, type, btnX + offset + iW + 3 + numW * 2 + 2,
					contentTabPos[1] + gapY * 2 + btnH + (btnH - numH) / 2 - 4);
			BasePaint.drawStringRect(SentenceExtraction.getSentenceByTitle(1048, "di_未有师徒", null), x + 5, y + 5,
					x + 5, y + 5, w - 10, contentTabPos[3] / 2 - 10);
			
			if (isShowClanUpdateGuide && Social.getApplyMemReqNum() > 0) { // 加教程
				String effectStr = "showClanUpdateEffect1";
				BaseRes.newSprite(effectStr, 8381, 0, 0);
				BaseRes.playSprite(effectStr, 0, -1);
				BaseRes.moveSprite(effectStr, initX + iW / 2, initY + 5);
				BaseRes.runSprite(effectStr);
				BaseRes.drawSprite(effectStr, 0);
			}
			return;

		} else if (Social.getClan() == 1) {
			short x = contentTabPos[0], y = contentTabPos[1];

			int iW = BaseRes.getResWidth(3489, 0);
			BaseRes.drawPng(3492, x, y + (iW - 30) / 2, 0);
			y += 25;
			UtilAPI.drawBox(5, x, y, contentTabPos[2], 30);

			if (shitu_mainidx == 0) {
				UtilAPI.drawBox(3, x - 2, y - 2, contentTabPos[2] + 4, 34);
			}

			String name = Social.getMasterName();
			String country = Social.getMasterCountryFlags();
			int lv = Social.getMasterLevel();
			String sex = Social.getMasterSex() == 0
					? SentenceExtraction.getSentenceByTitle(222, "di_女", null)
					: SentenceExtraction.getSentenceByTitle(221, "di_男", null);
			String level = new StringBuffer().append("  ").append(sex).append(" (").append(country)
					.append(" ").append(lv).append(SentenceExtraction.getSentenceByTitle(1586, "di_级", null))
					.append(")").toString();

			UtilAPI.drawStokeText(name, x + 5, y + (30 - FontH) / 2, 0x7EF8C3, 0, 0);

			// Places the level text after the name; the + 10 - 5 nets a 5px gap past the name
			// width.
			UtilAPI.drawStokeText(level, x + 5 + 10 + BasePaint.getStringWidth(name) - 5, y + (30 - FontH) / 2, 0x339999, 0, 0);
			y += 30;
			int iW1 = BaseRes.getResWidth(3489, 0);
			int iH1 = BaseRes.getResHeight(1671, 0);
			int y1 = y + (30 - iH1) / 2;
			int x1 = x + iW1 + 10;

			// drawNum and drawSign return the width they drew, so x1 advances to lay out count,
			// separator and the 30 cap in one row.
			x1 = x1 + UtilAPI.drawNum(1, player_IDs == null ? 0 : player_IDs.length, -1, x1, y1, true);
			x1 = x1 + UtilAPI.drawSign(11, 1, x1, y1);
			x1 = x1 + UtilAPI.drawNum(1, 30, -1, x1, y1, true);

			BaseRes.drawPng(3489, x, y + (iW - 30) / 2, 0);
		} else if (Social.getClan() == 0) {
			// 显示师徒上限
			short x = contentTabPos[0], y = contentTabPos[1];

			// 显示上限
			int iH2 = BaseRes.getResHeight(3489, 0), iW2 = BaseRes.getResWidth(3489, 0);
			// A null ID list counts as zero members rather than failing.
			int strNum = player_IDs == null ? 0 : player_IDs.length;
			UtilAPI.drawString(new StringBuffer().append(strNum).append("/").append(30).toString(), x + iW2 + 5, y + (25 - UIHandler.FontH) / 2, 0, 0xF9FF37);

			BaseRes.drawPng(3489, x, y + (25 - iH2) / 2, 0);

			UtilAPI.drawButton(contentTabPos[0] + 10, contentTabPos[1] + contentTabPos[3] - 10 - UtilAPI.getButtonHeight(41),
					10, contentTabPos[2] - 20, false);
			
			if (isShowClanUpdateGuide && Social.getApplyMasterReqNum() > 0) { // 加教程
				int arrowX = CommandList.getGroupCmdPosX("shitu", "shitu_mana");
				int arrowY = CommandList.getGroupCmdPosY("shitu", "shitu_mana");
				String effectStr = "showBrotherUpdateEffect";
				BaseRes.newSprite(effectStr, 8822, 0, 0);
				BaseRes.playSprite(effectStr, 0, -1);
				BaseRes.moveSprite(effectStr, arrowX + 30, arrowY + 9);
				BaseRes.runSprite(effectStr);
				BaseRes.drawSprite(effectStr, 0);
			}
		}

		// The list below is drawn only once ItemList has layout for this tab; [0..3] is the box,
		// [4] the scroll offset, [5] the total content height.
		if (ItemList.getPosInfo(tabKey) == null) {
			return;
		}
		int x, y, w, h;
		x = ItemList.getPosInfo(tabKey)[0];
		y = ItemList.getPosInfo(tabKey)[1];
		w = ItemList.getPosInfo(tabKey)[2];
		h = ItemList.getPosInfo(tabKey)[3];
		if (ItemList.getItemNum(tabKey) > 0 && !isRelationReq) {
			// When drawScroll returns false, the list takes back the 20px a scroll bar would have
			// used.
			w += ItemList.drawScroll(tabKey, x + w, y, h) ? 0 : 20;

			// Row height is the content height split evenly across items, less 3px spacing; e.g.
			// 300 over 5 items gives 57.
			int itemH = ItemList.getPosInfo(tabKey)[5] / ItemList.getItemNum(tabKey) - 3;
			int scrollV = ItemList.getPosInfo(tabKey)[4];
			// The clip is saved so it can be restored after drawing rows clipped to the list box.
			int tmp[] = BasePaint.getClip();
			BasePaint.setClip(x, y - 3, w, h);
			boolean isSel;
			try {
				for (int i = 0; i < ItemList.getItemNum(tabKey); i++) {
					int itemY = ItemList.getItemPos(tabKey, i);
					// Only rows that overlap the visible window after scrolling are drawn.
					if (itemY + itemH - scrollV > 0 && itemY - scrollV <= h) {
						isSel = (ItemList.getSelectIdx(tabKey) == i) && (shitu_mainidx == 1)
								&& (mainMenuIdx == 0);
						UtilAPI.drawBox(5, x, y + itemY - scrollV, w, itemH);

						int y2 = y - scrollV + itemY;

						// Rows index player_IDs by item position, so the item count must not
						// exceed the ID array length; any exception ends the loop silently, and
						// the clip is still restored after the catch.
						String name = Social.getName(3, player_IDs[i]);
						String country = Social.getCountryFlag(3, player_IDs[i]);
						int lv = Social.getLevel(3, player_IDs[i]);
						String sex = Social.getSex(3, player_IDs[i]) == 0 ? SentenceExtraction.getSentenceByTitle(222,
								"di_女", null) : SentenceExtraction.getSentenceByTitle(221, "di_男", null);
						String level = new StringBuffer().append("  ").append(sex).append(" (").append(country)
								.append(" ").append(lv).append(SentenceExtraction.getSentenceByTitle(1586, "di_级",
										null)).append(")").toString();
						String level_1 = new StringBuffer().append(SentenceExtraction.getSentenceByTitle(1050,
								"di_入门等级", null)).append(":").append(Social.getClanMemJoinLevel(player_IDs[i])).append(" ")
								.append(SentenceExtraction.getSentenceByTitle(1586, "di_级", null)).toString();
						String exp = new StringBuffer().append("   ").append(SentenceExtraction
								.getSentenceByTitle(2613, "di_获得战功值", null))
								.append(Social.getClanMemZhangegone(player_IDs[i])).toString();
						String content = new StringBuffer().append(name).append(level).append(level_1).append(exp)
								.toString();

						RollField.draw("StudentInfo", content, x + 5, y - scrollV + itemY + (itemH - FontH) / 2,
								w - 10, w - 10 < BasePaint.getStringWidth(content), 0x7EF8C3);

						if (isSel) {
							UtilAPI.drawBox(3, x - 2, y2 - 3, w + 4, itemH + 6);
						}
					}
				}
			} catch (java.lang.Exception e) {
			}
			BasePaint.setClip(tmp[0], tmp[1], tmp[2], tmp[3]);
		} else {

			UtilAPI.drawBox(5, x, y, w + 20, h);
			UtilAPI.drawStokeText(
					isReqShitu ? SentenceExtraction.getSentenceByTitle(219, "di_请求中", null)
							: SentenceExtraction.getSentenceByTitle(1049, "di_没有徒弟", null),
					x + 5, y + 10, 0x7EF8C3, 0, 0);
		}
	}

	/**
	 * Sets the shimen sub-screen and runs its setup; section values without a branch only set the
	 * status and the alpha flag.
	 */
	static void initShiMen(int section) {
		shimenStatus = (byte) section;
		UIHandler.isDrawAlph = true;
		if (shimenStatus == 0) {
			reqClanReqList(applyManaType);
			initBrotherMana(applyManaType);
		} else if (shimenStatus == 6) {
			initShimenChoseMaster();
		} else if (shimenStatus == 8) {
			// Sets isReqChoseMem before building the choose-member view, which shows the pending
			// state until the list arrives.
			reqClanReqRoleList(2);
			isReqChoseMem = true;
			initShimenChoseMem();
		} else if (shimenStatus == 10) {
			// 退出师门
			UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1051, "di_提示退出师门", null), 0);
		} else if (shimenStatus == 11) {
			initAllMail(SentenceExtraction.getSentenceByTitle(1053, "di_师门所有", null));
		} else if (shimenStatus == 13) {
			UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(2457, "di_提示解散师门第一次确定", null), 0);
		} else if (shimenStatus == 15) {
			initArmyAct(0);
		} else if (shimenStatus == 17) {
			reqClanReqList(0);
			initShimenMana();
		} else if (shimenStatus == 18) {
			TaskMainModule.init();
			// The task module is initialised before the page switches to status 80, and its label
			// is selected afterwards.
			PageMain.setStatus(80);
			TaskMainModule.setLableSel(1);
		} else if (shimenStatus == 20) {
			UIHandler.initIllu(UIHandler.DrenationInfo[6], (short) 8867, null, 0 );
		}
	}

}
