package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.FB;
import valneRen.data.Fief;
import valneRen.data.SentenceExtraction;

public class Fight
{

	public static int status;
	static boolean isShowChatDetail;
	static long actGeneralId; //出击武将id
	static long recallGeneralId; //撤退时的武将id 
	static boolean isSelectAttAiming; //选择进攻目标中
	public static byte curFightType; //战斗形式，8-剧情副本
	static long battleStartTime; //战斗开始时间
	static long curCorpsId; //当前军队ID
	static byte canAidTimes; //>0-可增援/0-增援已达上限/-1-本场不许增援

	static int FontH;
	static String[] dretination;

	public static final short[] FAST_KEY_RES;
	public static short[] FAST_KEY_LOC; //摆放坐标
	public static byte FAST_KEY_SEL; //当前选中一个
	public static short[] Chat_POS; //聊天显示位置
	static short[] FOREUI_FASTKEYFRAME; //快捷键底框资源，0-右 1-中 2-左

	/**
	 * Handles one frame of input for the fast-key bar, the chat button and the cancel/retreat
	 * corner. Returns 1 when something here took the touch, otherwise 0. The chat area is tested
	 * first and returns early, so a tap there never reaches the keys.
	 */
	public static int runFastKey() {
		int ret = 0;
		if (Chat_POS == null) {
			Chat_POS = new short[]{(short) (5 + BaseExt.notchLength()), (short) (UIHandler.SCREEN_H - BaseRes.getResHeight(10154, 0) - 5), (short) BaseRes.getResWidth(10154, 0), (short) BaseRes.getResHeight(10154, 0)};
		}

		if (!isShowChatDetail && valneRen.gameHD.UtilAPI.isActionInfield(Chat_POS[0] + GameManager.getNotchCtrl_left(), Chat_POS[1] - GameManager.getNotchCtrl_down(), Chat_POS[2], Chat_POS[3])) {
			Chat.initCommonShow1(0);
			// Platforms 3 and 4 open chat in place; other platforms switch the fight to status 5.
			if (BaseExt.getCurPatForm() == 4 || BaseExt.getCurPatForm() == 3) {
				isShowChatDetail = true;
			} else {
				Fight.status = 5;
			}

			FAST_KEY_SEL = -1;
			ret = 1;
			return ret;
		} else if (valneRen.gameHD.UtilAPI.isPointStartInfield(Chat_POS[0] + GameManager.getNotchCtrl_left(), Chat_POS[1], Chat_POS[2], Chat_POS[3])) {
			FAST_KEY_SEL = 4;
			ret = 1;
			return ret;
		}

		// The position is computed once, lazily, and kept for later frames. Example with 4 keys 60
		// wide on a 960 screen and no notch: 960 - (240 + 150) + 50 = 620.
		if (Fight.FAST_KEY_LOC == null) {
			/// 初始位置为图标的默认位置						
			Fight.FAST_KEY_LOC = new short[4];
			Fight.FAST_KEY_LOC[0] = (short) (UIHandler.SCREEN_W - (Fight.FAST_KEY_RES.length * BaseRes.getResWidth(Fight.FAST_KEY_RES[0], 0) + (50 + 100)) + 50 - BaseExt.notchLength());
			Fight.FAST_KEY_LOC[1] = (short) (UIHandler.SCREEN_H - BaseRes.getResHeight(Fight.FAST_KEY_RES[0], 0) - 5 - 0);
			Fight.FAST_KEY_LOC[2] = (short) BaseRes.getResWidth(Fight.FAST_KEY_RES[0], 0);
			Fight.FAST_KEY_LOC[3] = (short) BaseRes.getResHeight(Fight.FAST_KEY_RES[0], 0);
		}
		final int W = BaseRes.getResWidth(Fight.FAST_KEY_RES[0], 0);
		final int H = BaseRes.getResHeight(Fight.FAST_KEY_RES[0], 0);
		// Cleared each frame so the pressed look only lasts while a touch stays on a key.
		FAST_KEY_SEL = -1;
		for (int i = 0; i < FAST_KEY_RES.length; i++) {
			int codeX = FAST_KEY_LOC[0] + i * W - GameManager.getNotchCtrl_right();
			int codeY = FAST_KEY_LOC[1] - GameManager.getNotchCtrl_down();
			int codeW = W;
			int codeH = H;
			if (valneRen.gameHD.UtilAPI.isActionInfield(codeX, codeY, codeW, codeH)) {
				ret = 1;
				BaseInput.clearState();
				FAST_KEY_SEL = (byte) i;
				if (FAST_KEY_SEL == 0) { //增援
					// Reinforcement only works in fight type 8. Key 0 still takes the tap in other
					// fights, but nothing happens.
					if (curFightType == 8) {
						// canAidTimes above 0 allows aid, 0 means the limit is reached, and -1
						// means aid is off for this battle. Any other negative value does nothing.
						if (canAidTimes > 0) {
							GeneralManage.fiefId = Fief.getId(0);
							int fbArmyID = GameCopyer.getFBArmyID(GameCopyer.sectionId, 0, 0, GameCopyer.teamid);
							Expedition.initExped(null, 14, fbArmyID, new StringBuffer().append(SentenceExtraction.getSentenceByTitle(947, "di_副本", null)).append("\u3010").append(FB.getName(GameCopyer.sectionId)).append("\u3011").toString());
							status = 4;
						} else if (canAidTimes == 0) {
							UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(948, "di_提示增援上限", null));
						} else if (canAidTimes == -1) {
							UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(949, "di_提示不许增援", null));
						}
					}
				} else if (FAST_KEY_SEL == 1) { //撤退
					actGeneralId = -1;
					if (curCorpsId == -1) {
						UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(956, "di_提示不可操作", null));
					} else {
						recallGeneralId = actGeneralId;
						initTip(1);
					}
				} else if (FAST_KEY_SEL == 2) { //技能
					if (curCorpsId == -1) {
						UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(956, "di_提示不可操作", null));
					} else {
						actGeneralId = -1;
						initPopMenu(1);
					}
				} else if (FAST_KEY_SEL == 3) { //布阵
					Fight.status = 3;
					setBattleAdjust_idx(1);
					initBattleAdjust(dretination[1]);
				}
				// The action has fired, so the highlight is dropped and the other keys are not
				// tested.
				FAST_KEY_SEL = -1;
				break;
			} else if (valneRen.gameHD.UtilAPI.isPointStartInfield(codeX, codeY, codeW, codeH)) {
				FAST_KEY_SEL = (byte) i;
				ret = 1;
			}
		}

		// The corner button either cancels target selection or, when no selection is active, opens
		// tip 2.
		if (valneRen.gameHD.UtilAPI.isActionInfield(UIHandler.SCREEN_W - 100 - BaseExt.notchLength() - GameManager.getNotchCtrl_right(), UIHandler.SCREEN_H - 86 - GameManager.getNotchCtrl_down(), 100, 86)) { //取消选择进攻目标
			if (isSelectAttAiming) {
				selectAttAimCancel();
			} else {
				initTip(2);
			}

			BaseInput.clearState();
		}

		// runPlay and runFenceCtrl always run, even when a key already took the touch. Either can
		// still set ret to 1.
		if (runPlay() == 1) {
			ret = 1;
		}

		if (runFenceCtrl() == 1) {
			ret = 1;
		}
		return ret;
	}

	public static void drawFastKey() {
		if (FAST_KEY_LOC == null)
			return;

		// Frame pieces are indexed 0 right, 1 middle and 2 left, matching FOREUI_FASTKEYFRAME.
		if (FOREUI_FASTKEYFRAME == null) {
			FOREUI_FASTKEYFRAME = new short[] { 7798, 7799, 7800, 7797, 7796 };
		}
		final int DX = 50 + GameManager.getNotchCtrl_right();
		final int DY = 0;
		// The frame starts 50 px (plus the notch) left of the first key, so it covers the key row.
		int left = FAST_KEY_LOC[0] - DX;
		if (BaseExt.getCurPatForm() != 3 && BaseExt.getCurPatForm() != 4) {
			BaseRes.getResHeight(21, 0);
		}
		//draw
		final int NUM = FAST_KEY_RES.length;
		int cur = left;

		final int curY = UIHandler.SCREEN_H - BaseRes.getResHeight(FOREUI_FASTKEYFRAME[1], 0) - DY - GameManager.getNotchCtrl_down();
		BaseRes.drawPng(FOREUI_FASTKEYFRAME[2], cur, curY, 0);
		cur += BaseRes.getResWidth(FOREUI_FASTKEYFRAME[2], 0);
		{

			// The middle piece is tiled up to the right cap. The clip keeps the last tile from
			// drawing under the cap, and the old clip is put back afterwards.
			int[] clip = BasePaint.getClip();
			BasePaint.setClip(cur, curY, UIHandler.SCREEN_W - BaseRes.getResWidth(FOREUI_FASTKEYFRAME[0], 0) - cur - BaseExt.notchLength() - GameManager.getNotchCtrl_right(), BaseRes.getResHeight(FOREUI_FASTKEYFRAME[1], 0));
			for (; cur < UIHandler.SCREEN_W - BaseRes.getResWidth(FOREUI_FASTKEYFRAME[0], 0) - BaseExt.notchLength() - GameManager.getNotchCtrl_right(); cur += BaseRes.getResWidth(FOREUI_FASTKEYFRAME[1], 0)) {
				BaseRes.drawPng(FOREUI_FASTKEYFRAME[1], cur, curY, 0);
			}

			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}

		cur = UIHandler.SCREEN_W - BaseRes.getResWidth(FOREUI_FASTKEYFRAME[0], 0) - BaseExt.notchLength() - GameManager.getNotchCtrl_right();
		BaseRes.drawPng(FOREUI_FASTKEYFRAME[0], cur, UIHandler.SCREEN_H - BaseRes.getResHeight(FOREUI_FASTKEYFRAME[0], 0) - DY - GameManager.getNotchCtrl_down(), 0);
		final int W = BaseRes.getResWidth(FAST_KEY_RES[0], 0);
		for (int i = 0; i < NUM; i++) {
			final short code = FAST_KEY_RES[i];
			// The reinforcement icon is only shown in fight type 8, matching where runFastKey acts
			// on it.
			if (i == 0 && curFightType != 8) //副本
			{
				continue;
			}

			// The selected key is drawn 2 px higher as press feedback.
			BaseRes.drawPng(code, FAST_KEY_LOC[0] + i * W - GameManager.getNotchCtrl_right(), FAST_KEY_LOC[1] - (i == FAST_KEY_SEL ? 2 : 0) - GameManager.getNotchCtrl_down(), 0);
		}

		// On platforms 3 and 4 the chat icon is hidden while the chat detail is open.
		if (BaseExt.getCurPatForm() != 4 && BaseExt.getCurPatForm() != 3) {
			BaseRes.drawPng(10154, Chat_POS[0] + GameManager.getNotchCtrl_left(), Chat_POS[1] - (FAST_KEY_SEL == 4 ? 4 : 0) - GameManager.getNotchCtrl_down(), 0);

		} else if (!isShowChatDetail) {
			BaseRes.drawPng(10154, Chat_POS[0] + GameManager.getNotchCtrl_left(), Chat_POS[1] - (FAST_KEY_SEL == 4 ? 4 : 0) - GameManager.getNotchCtrl_down(), 0);
		}
		BaseRes.drawPng((isSelectAttAiming ? 7881 : 7879), UIHandler.SCREEN_W - 57 - BaseExt.notchLength() - GameManager.getNotchCtrl_right(), UIHandler.SCREEN_H - 45 - DY - GameManager.getNotchCtrl_down(), 0);
	}

	private static boolean isShowSP;
	private static int curSP;
	private static int curSPMax;
	private static int[] showSP_pos; //showSP框位置（x,y,w,h）

	/**
	 * Returns 1 when the tap lands on the SP box, so the tap does not reach the battlefield.
	 * Otherwise returns -1. The box is placed once: 120x20, at least 25 px from the right edge, or
	 * the notch width if that is larger.
	 */
	private static int runSP() {
		if (curCorpsId == -1)
			return -1;
		if (isShowSP) {
			if (showSP_pos == null) {
				final int w = 20 * 6;
				final int h = 20;
				final int left = BaseUtil.getScreenW() - w - (25 > GameManager.getNotchCtrl_right() ? 25 : GameManager.getNotchCtrl_right());
				final int y = 70 + GameManager.getNotchCtrl_top();
				showSP_pos = new int[] { left, y, w, h };
			}

			if (valneRen.gameHD.UtilAPI.isActionInfield(showSP_pos[0], showSP_pos[1], showSP_pos[2], showSP_pos[3])) {
				BaseInput.clearState();
				return 1;
			}
		}
		return -1;
	}

	private static void drawSP() {
		if (curCorpsId == -1)
			return;
		if (isShowSP && showSP_pos != null) {
			final short code = 12654;
			final int l = showSP_pos[0];
			final int t = showSP_pos[1];
			final int w = showSP_pos[2];
			final int h = showSP_pos[3];
			UtilAPI.drawBox(7, l, t, w, h);
			byte numType = 6;
			byte drawNum = 1;
			// Below 50 SP the numbers switch style and blink on a 1200 ms cycle. They show with a
			// highlight box for the first 600 ms and are hidden for the rest.
			if (curSP < 50) {
				numType = 8;
				if (BaseUtil.getCurTime() % 1200 < 600) {
					UtilAPI.drawBox(29, l, t, w, h);
				} else {
					drawNum = 0;
				}
			}
			BaseRes.drawPng(code, l - 3, t + (h - BaseRes.getResHeight(code, 0)) / 2, 0);
			if (drawNum != 0) {
				final int numW = UtilAPI.getNumW(numType);
				final int numH = UtilAPI.getNumH(numType);
				final int left_sp = UtilAPI.getNumW(numType, curSP);
				final int left_SPMax = UtilAPI.getNumW(numType, curSPMax);
				// "cur / max" is centred as one string: both numbers' widths plus one character
				// width for the sign.
				final int cx = l + (w - (left_sp + numW + left_SPMax)) / 2;
				final int cy = t + (h - numH) / 2;
				UtilAPI.drawNum(numType, curSP, -1, cx, cy, true);
				final int signX = cx + left_sp;
				UtilAPI.drawSign(11, numType, signX, cy);
				UtilAPI.drawNum(numType, curSPMax, -1, signX + numW, cy, true);
			}
			final short code1 = 9018;
			BaseRes.drawPng(code1, l + w - BaseRes.getResWidth(code1, 0), t + (h - BaseRes.getResHeight(code1, 0)) / 2, 0);
		}
	}

	//战法，战报
	private static String[] zhanfaTexts;
	private static int[] zhanfaTexts_h;
	private static int[] zhanfaTexts_y;

	private static int[] zhanfaTexts_showPos; //战报框位置（x,y,w,h）
	private static int[] zhanfaTexts_expendBtnPos; //x,y,w,h,res
	private static boolean zhanfaTexts_isExpend;

	private static int zhanfaText_total;
	private static int zhanfaText_h_total;
	private static int zhanfaText_offY;
	private static int zhanfaText_curShowStartIdx;

	/**
	 * Appends one battle-report line with an elapsed-time prefix. Storage is created on the first
	 * call, and the box layout is fixed then.
	 */
	private static void addZhanfa(String str) {
		if (Fight.zhanfaTexts == null) {
			int num = 100;
			Fight.zhanfaTexts = new String[num];
			Fight.zhanfaTexts_h = new int[num];
			Fight.zhanfaTexts_y = new int[num];

			Fight.zhanfaText_total = 0;
			Fight.zhanfaText_h_total = 0;
			Fight.zhanfaText_offY = 0;
			Fight.zhanfaText_curShowStartIdx = 0;

			final int w = 500;
			final int h = (3) * (BasePaint.getFontHeight() + 2) + 10;
			final int l = (BaseUtil.getScreenW() - w) / 2;
			final int t = 80;
			Fight.zhanfaTexts_showPos = new int[] { l, t, w, h };

			//展开/收起按钮
			{
				final int res = 10265;
				final int resW = BaseRes.getResWidth(res, 0);
				final int resH = BaseRes.getResHeight(res, 0);
				Fight.zhanfaTexts_expendBtnPos = new int[] { l + w + 10, t, resW, resH, res };
			}
			Fight.zhanfaTexts_isExpend = true;
		}
		// Arrays grow by 100 when full, copying the old entries, so the number of entries is never
		// capped.
		int limitLen = Fight.zhanfaTexts.length;
		if (Fight.zhanfaText_total >= limitLen) {
			String[] tmp = Fight.zhanfaTexts;
			int[] tmp_h = Fight.zhanfaTexts_h;
			int[] tmp_y = Fight.zhanfaTexts_y;

			int num = limitLen + 100;
			Fight.zhanfaTexts = new String[num];
			Fight.zhanfaTexts_h = new int[num];
			Fight.zhanfaTexts_y = new int[num];
			for (int i = 0; i < limitLen; i++) {
				Fight.zhanfaTexts[i] = tmp[i];
				Fight.zhanfaTexts_h[i] = tmp_h[i];
				Fight.zhanfaTexts_y[i] = tmp_y[i];
			}
		}
		long consistTimeSecond = (PageMain.getCurTime() - battleStartTime) / 1000;
		String showStr = new StringBuffer().append("").append(UtilAPI.secondToClockType(consistTimeSecond)).append(" ").append(str).toString();
		int strH = UtilAPI.getStringInRectHeight(showStr, 500);
		{
			int idx = Fight.zhanfaText_total;
			Fight.zhanfaTexts[idx] = showStr;
			Fight.zhanfaTexts_h[idx] = strH;
			int strY = 0;
			// Entries stack with a 2 px gap. Example: a first entry of height 20 at y 0 puts the
			// second at y 22.
			if (idx > 0) {
				strY = Fight.zhanfaTexts_y[idx - 1] + Fight.zhanfaTexts_h[idx - 1] + 2;
			}
			Fight.zhanfaTexts_y[idx] = strY;

			// The total height is the bottom of the last entry. Scrolling relies on this.
			Fight.zhanfaText_h_total = strY + strH;
			Fight.zhanfaText_total++;
		}
	}

	private static int runZhanfaText() {
		if (Fight.zhanfaTexts != null) {
			final int l = zhanfaTexts_showPos[0];
			final int t = zhanfaTexts_showPos[1];
			final int w = zhanfaTexts_showPos[2];
			final int h = zhanfaTexts_showPos[3];
			if (zhanfaTexts_isExpend && valneRen.gameHD.UtilAPI.isActionInfield(l, t, w, h)) {
				BaseInput.clearState();
				return 1;
			}
			// The toggle's hit area reaches 10 px past each side of its icon, making it easier to
			// tap.
			if (valneRen.gameHD.UtilAPI.isActionInfield(zhanfaTexts_expendBtnPos[0] - 10, zhanfaTexts_expendBtnPos[1] - 10, zhanfaTexts_expendBtnPos[2] + 10 + 10, zhanfaTexts_expendBtnPos[3] + 10 + 10)) {
				zhanfaTexts_isExpend = !zhanfaTexts_isExpend;
				BaseInput.clearState();
			}
		}
		return -1;
	}

	/**
	 * Puts the offset at least at total height - box height - 50, never below 0. It only moves the
	 * offset forward, never back.
	 */
	private static void setZhanfaTextScrollButtom() {
		final int viewH = zhanfaText_h_total - zhanfaTexts_showPos[3] - 50;
		int tmp = viewH;
		if (tmp < 0)
			tmp = 0;
		if (Fight.zhanfaText_offY < tmp) {
			Fight.zhanfaText_offY = tmp;
		}
	}

	private static void drawZhanfaText() {
		if (Fight.zhanfaTexts != null) {
			final int w = zhanfaTexts_showPos[2];
			final int h = zhanfaTexts_showPos[3];
			final int l = zhanfaTexts_showPos[0];
			final int t = zhanfaTexts_showPos[1];
			if (zhanfaTexts_isExpend) {
				UtilAPI.drawBox(5, l - 3, t - 2, w + 6, h + 4);
			}
			BasePaint.setColor(0x7ef5c3);
			int shrinkStartIdx = -1;
			int idx;
			// A height of 0 marks a slot that was never filled, so it ends the list.
			for (idx = Fight.zhanfaText_curShowStartIdx; idx < Fight.zhanfaTexts.length; idx++) {
				int textHeight = zhanfaTexts_h[idx];
				if (textHeight <= 0)
					break; //后续无文本不循环	

				int y = t + zhanfaTexts_y[idx] - Fight.zhanfaText_offY;
				if (y >= t + h)
					break; //超出可显示范围、后续文本不可显示、不循环
				if (y + textHeight <= t) //低于可显示范围、没必要显示，下一个
					continue;

				String str = Fight.zhanfaTexts[idx];
				if (zhanfaTexts_isExpend) {
					BasePaint.drawStrRect(str, l, y, l, t, w, h, 2);
				}

				//缓存首个显示位置，下次渲染会从此处开始
				if (shrinkStartIdx == -1) {
					shrinkStartIdx = idx;
				}
			}

			// Later frames start from the first entry that was visible. Entries that have scrolled
			// above the box are not tested again.
			if (shrinkStartIdx >= 0) {
				Fight.zhanfaText_curShowStartIdx = shrinkStartIdx;
			}
			//未显示完的文本逐帧向下滚动
			int finalRes = zhanfaText_h_total - Fight.zhanfaText_offY - h;
			if (finalRes > 0) {
				int updateGap = finalRes / Fight.FontH;
				if (updateGap < 2)
					updateGap = 2;
				Fight.zhanfaText_offY += updateGap;
			}
			BaseRes.drawPng(zhanfaTexts_expendBtnPos[4], zhanfaTexts_expendBtnPos[0], zhanfaTexts_expendBtnPos[1], zhanfaTexts_isExpend ? 1 : 0); //展开/收起按钮
		}
	}

}
