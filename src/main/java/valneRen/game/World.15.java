package valneRen.game;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.PageMain;
import valneRen.data.Country;
import valneRen.data.Fief;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.gameHD.TaskMainModule;

public class World {

	/************** 小地图尺寸**************/
	static int miniMapW;
	static int miniMapH;
	static int miniMapX;
	static int miniMapY;
	/**************小地图尺寸**************/
	
	/************** UI **************/
	
	//显示模式
	public static byte ForeUI_RUNTYPE;
	
	//头部
	static short[] FOREUI_HEADFRAME;			//0背景 1背景阴影 2中 3右 
	static short[] FOREUI_HEAD_FASTKEY_RES; 	//快捷方式图标id
	static short[] FOREUI_HEAD_FASTKEY_LOC;		//快捷方式位置
	static byte FOREUI_HEAD_FASTKEY_SEL;
	static short[] FOREUI_HEAD_FIEF_LOC;		//领地位置
	static byte FOREUI_HEAD_FIEF_SEL;
	static String[] FOREUI_HEAD_FASTKEY_FLASH;	//快捷方式闪烁动画
	
	/* 小地图 */
	//快捷方式
	public static short[][] ForeUI_MINIMAP_FASTKEY;//id
	public static short[][] ForeUI_MINIMAP_FASTKEY_LOC;//位置
	public static byte ForeUI_MINIMAP_FASTKEY_SEL; 
	
	//任务信息
	public static boolean ForeUI_TASK_Extend;
	
	public static void drawForeUI_HEAD() {
		// Drawing is skipped until the fast-key positions have been set up.
		if (FOREUI_HEAD_FASTKEY_LOC == null) {
			return;
		}
		int x = 0;
		int y = 0;
		BaseRes.drawPng(FOREUI_HEADFRAME[0], x, y, 0);
		BaseRes.drawPng(FOREUI_HEADFRAME[1], x, y
				+ BaseRes.getResHeight(FOREUI_HEADFRAME[0], 0), 0);
		
		x = 7;
		y = 4;
		
		short[] headFrame = new short[]{7845,7844,7843,7842,7846,7849,7848,7847};
		short[] headIdx = new short[]{128,129,130,131,132,717,718,719};
		short headId = 7842;
		// The head image stays 7842 when the role's head index matches none of the listed ones.
		for (int i = 0; i < headIdx.length; i++) {
			if (Role.getHeadIdx() == headIdx[i]) {
				headId = headFrame[i];
				break;
			}
			
		}
		BaseRes.drawPng(headId, x, y, 0);

		BasePaint.setFont(-1, UIHandler.comFontSizeFour);
		String name = SentenceExtraction.getSentenceByTitle(332, "di_排名",
				null)
				+ Role.getHonorRank();
		UtilAPI.drawStokeText(name, 92, 30
				+ (20 - BasePaint.getFontHeight()) / 2,
				UIHandler.SysFontColor[0] , 0, 0);
		
		BasePaint.resetDefaultFont();

		UtilAPI.drawNum(5, Role.getLevel(), 2, 192, 34, true);

		drawCountryFlag(Country.getFlagTitle(), 1, 4, 22, 14);

		//经验进度
		x = 88;
		y = 54;
		int[] clip = BasePaint.getClip();

		long level = Role.getCurLvHonorPoint();
		long sub = Role.getHonorPoint() - level;
		// This keeps the clip width from going negative when honor is below the level start.
		if (sub < 0) {
			sub = 0;
		}
		long next = Role.getNextLvlHonorPoint() - level;
		// If the level span is zero, the full next-level value is used instead, so the division
		// below does not divide by that zero span. For example, with current level 100, honor 150
		// and next level 200, sub is 50 and next is 100, so half the bar image is revealed.
		if (next == 0) {
			next = Role.getNextLvlHonorPoint();
		}
		BasePaint.setClip(x, y,
				(int) (sub * BaseRes.getResWidth(5957, 0) / next), 20);
		BaseRes.drawPng(7806, x, y, 0);
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);

		// 货币
		int rankNumSize = 5;

		short[] coinRes = new short[] { 7768, 7767, 7766 };
		String[] coinNum = new String[] { Role.getCoin() + "",
				Role.getFood() + "", Role.getPopulation() + "" };
		// This array has one more entry than coinRes. The extra maximum-population value is read
		// as coins[coinRes.length] and drawn after the last icon.
		long[] coins = new long[] { Role.getCoin(), Role.getFood(),
				Role.getPopulation(),Role.getPopulationMax() };

		//动态界面宽度效果
		int resWidth = 0;
		for (int i = 0; i < coinRes.length; i++) {
			resWidth += 5;
			resWidth += 5 + BaseRes.getResWidth(coinRes[i], 0);
			// Values of 100000 or more are drawn as whole ten-thousands followed by one sign
			// glyph. The width is that digit count plus one glyph. For example, 1234567 is drawn
			// as 123 plus the sign, which is 4 glyph widths. This must match the drawing loop
			// below, or the frame and the numbers drift apart.
			if (coins[i] >= 100000) {
				resWidth += (new StringBuffer().append((int) (coins[i] / 10000))
						.append("").toString().length() + 1)
						* UtilAPI.getNumW(rankNumSize);
			} else {
				resWidth += coinNum[i].length() * UtilAPI.getNumW(rankNumSize);
			}
			resWidth += 30;
		}
		resWidth += 104;

		int drawToX = BaseRes.getResWidth(FOREUI_HEADFRAME[0], 0);
		int m = BaseRes.getResWidth(FOREUI_HEADFRAME[2], 0);
		// The middle frame piece is tiled until it passes the width needed for the currency row.
		// The end position becomes the header width and the spot for the right cap.
		for (; drawToX < resWidth; drawToX += m) {
			BaseRes.drawPng(FOREUI_HEADFRAME[2], drawToX, 0, 0);
		}
		FloatInfoFrame.HEAD_W = (short) drawToX;
		BaseRes.drawPng(FOREUI_HEADFRAME[3], drawToX, 0, 0);

		x = 104;
		y = 5;
		int h = 17;
		for (int i = 0; i < coinRes.length && ForceGuide.isForceGuiding != 0; i++) {
			x += 5;

			BaseRes.drawPng(coinRes[i], x, y + (h - BaseRes.getResHeight(coinRes[i], 0)) / 2, 0);
			x += 5 + BaseRes.getResWidth(coinRes[i], 0);
			if (coins[i] >= 100000) {
				UtilAPI.drawNum(5, (int) (coins[i] / 10000), -1, x, y
						+ (h - UtilAPI.getNumH(rankNumSize)) / 2, true);
				UtilAPI.drawSign(19, rankNumSize, x
						+ new StringBuffer().append((int) (coins[i] / 10000))
								.append("").toString().length()
						* UtilAPI.getNumW(rankNumSize), y
						+ (h - UtilAPI.getNumH(rankNumSize)) / 2);

				x += (new StringBuffer().append((int) (coins[i] / 10000))
						.append("").toString().length() + 1)
						* UtilAPI.getNumW(rankNumSize);
			} else {
				UtilAPI.drawNum(5, coins[i], -1, x,
						(y + (h - UtilAPI.getNumH(rankNumSize)) / 2), true);

				x += coinNum[i].length() * UtilAPI.getNumW(rankNumSize);
			}
			if (i == coinRes.length - 1) {
				UtilAPI.drawSign(11, rankNumSize, x, y + (h - UtilAPI.getNumH(rankNumSize)) / 2);
				UtilAPI.drawNum(
						5,
						coins[coinRes.length],
						-1,
						x + UtilAPI.getNumW(rankNumSize),
						(y + (h - UtilAPI
								.getNumH(rankNumSize)) / 2),
						true);
			}
			x += 30;
		}

		//快捷方式
		for (int i = 0; i < FOREUI_HEAD_FASTKEY_RES.length; i++) {
			BaseRes.drawPng(FOREUI_HEAD_FASTKEY_RES[i], FOREUI_HEAD_FASTKEY_LOC[0] + 5 +
					(FOREUI_HEAD_FASTKEY_SEL == i ? 2 : 0), FOREUI_HEAD_FASTKEY_LOC[1] 
					+ i * FOREUI_HEAD_FASTKEY_LOC[3] + 5, 0);
			if(((i == 1 && getFlickerState(2)) || (i == 2 && getFlickerState(1)) || 
					(i == 0 && ((getFlickerState(8)) || getFlickerState(0)))))
				BaseRes.drawSprite(FOREUI_HEAD_FASTKEY_FLASH[i], 0);
		}

		//领地
		long[] own = Fief.getIds();
		for (int i = 0; i < own.length; i++) {
			boolean isSelect = false;
			if ((isSelect = (i == FOREUI_HEAD_FIEF_SEL)) == true);
			// Fief slots are laid out 5 per row, with i % 5 as the column and i / 5 as the row.
			// The selected slot is shifted by 1 pixel.
			int dx = FOREUI_HEAD_FIEF_LOC[0] + (isSelect ? 1 : 0)
					+ i % 5 * FOREUI_HEAD_FIEF_LOC[2];
			int dy = FOREUI_HEAD_FIEF_LOC[1] + (isSelect ? 1 : 0) + i / 5
					* FOREUI_HEAD_FIEF_LOC[3];
			// The first slot always gets its own image. Later slots are drawn only for ids of 0 or
			// more, and the current fief gets an extra overlay.
			if (i == 0) {
				BaseRes.drawPng(7839, dx, dy, 0);
			} else if (own[i] >= 0) {
				BaseRes.drawPng(7840, dx, dy, 0);
			}
			if (own[i] >= 0 && own[i] == FiefNewScene.getCurFiefId()) {
				BaseRes.drawPng(7841, dx, dy, 0);
			}
		}

	}

	public static void runForeUI_MINIMAP() {
		int index ;
		
		// Positions are built lazily on the first run. The draw method returns early until this
		// has happened.
		if (ForeUI_MINIMAP_FASTKEY_LOC == null) {
			ForeUI_MINIMAP_FASTKEY_LOC = new short[][] {
					new short[] {
							(short) (UIHandler.SCREEN_W
									- BaseRes.getResWidth(7774, 0) + 15), 32 },
					new short[] {
							(short) (UIHandler.SCREEN_W -69),
									108 } };
			ForeUI_MINIMAP_FASTKEY = new short[][]{
					new short[]{7773,7772},
					new short[]{7771,7770,7769}};
		}
		runMiniMap(ForeUI_RUNTYPE);
		for (index = 0; index < ForeUI_MINIMAP_FASTKEY[0].length; index++) {
			if (BaseInput.isPointAction(1, ForeUI_MINIMAP_FASTKEY_LOC[0][0],
					ForeUI_MINIMAP_FASTKEY_LOC[0][1] + index * 23, 23, 23)) {
				ForeUI_MINIMAP_FASTKEY_SEL = (byte) (-index - 100);
				BaseInput.clearState();
				break;
			}
		}
		for (index = 0; index < ForeUI_MINIMAP_FASTKEY[1].length; index++) {
			if (BaseInput.isPointAction(1, ForeUI_MINIMAP_FASTKEY_LOC[1][0]
					+ index * 23, ForeUI_MINIMAP_FASTKEY_LOC[1][1], 23, 23)) {
				// Second-row buttons keep counting after the first row. With 2 first-row keys,
				// second-row index 0 is selection 2 and is stored as -102.
				ForeUI_MINIMAP_FASTKEY_SEL = (byte) (-(index + ForeUI_MINIMAP_FASTKEY[0].length) - 100);
				BaseInput.clearState();
				break;
			}
		}
		// 按下时先记录选中项，下一帧再执行
		if (ForeUI_MINIMAP_FASTKEY_SEL <= -100) {
			ForeUI_MINIMAP_FASTKEY_SEL = (byte) (-ForeUI_MINIMAP_FASTKEY_SEL
					- 100);
		} else if (ForeUI_MINIMAP_FASTKEY_SEL >= 0) {
			if (ForeUI_MINIMAP_FASTKEY_SEL == 0) {
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(34);
				TopListView.init();
			} else if (ForeUI_MINIMAP_FASTKEY_SEL == 1) {
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(62);
				MMhelp.init();
			}else if (ForeUI_MINIMAP_FASTKEY_SEL == 2) {
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(20);
				FriendManage.init();
				FriendManage.setLableIdx(3);
			} else if (ForeUI_MINIMAP_FASTKEY_SEL == 3) {
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(8);
				CountryManager.init();
				CountryManager.setMainMenuIdx(3);
			} else if (ForeUI_MINIMAP_FASTKEY_SEL == 4) {
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(20);
				FriendManage.init();
				FriendManage.setLableIdx(0);
			}
			ForeUI_MINIMAP_FASTKEY_SEL = -1;
		}
		
	}

	public static void drawForeUI_MINIMAP() {
		if (ForeUI_MINIMAP_FASTKEY_LOC == null) {
			return;
		}
		BaseRes.drawPng(7774, UIHandler.SCREEN_W
				- BaseRes.getResWidth(7774, 0), 0, 0);

		short x = ForeUI_MINIMAP_FASTKEY_LOC[0][0];
		short y = ForeUI_MINIMAP_FASTKEY_LOC[0][1];
		for (int i = 0; i < ForeUI_MINIMAP_FASTKEY[0].length; i++) {
			BaseRes.drawPng(ForeUI_MINIMAP_FASTKEY[0][i], x
					+ (23 - BaseRes.getResWidth(ForeUI_MINIMAP_FASTKEY[0][i], 0)) / 2, y
					+ i * 23
					+ (23 - BaseRes.getResHeight(ForeUI_MINIMAP_FASTKEY[0][i], 0)) / 2
					+ (ForeUI_MINIMAP_FASTKEY_SEL == i ? 2 : 0), 0);
		}

		x = ForeUI_MINIMAP_FASTKEY_LOC[1][0];
		y = ForeUI_MINIMAP_FASTKEY_LOC[1][1];
		for (int i = 0; i < ForeUI_MINIMAP_FASTKEY[1].length; i++) {
			BaseRes.drawPng(ForeUI_MINIMAP_FASTKEY[1][i], x
					+ (23 - BaseRes.getResWidth(ForeUI_MINIMAP_FASTKEY[1][i], 0)) / 2 + i * 23
					+ ((ForeUI_MINIMAP_FASTKEY_SEL - ForeUI_MINIMAP_FASTKEY[0].length) == i ? 2 : 0), y
					+ (23 - BaseRes.getResHeight(ForeUI_MINIMAP_FASTKEY[1][i], 0)) / 2, 0);
		}
		drawMiniMap(ForeUI_RUNTYPE);
	}
	public static void runForeUI_TASK() {
		int width = BaseRes.getResWidth(8067, 0);
		int height = BaseRes.getResHeight(8067, 0);
		int x = UIHandler.SCREEN_W - width;
		int y = BaseRes.getResHeight(7774, 0);
		
		// Tapping the header toggles the panel. When the panel is expanded, a tap in the 100-pixel
		// area below it opens the task screen, with the current status saved as the temp status.
		if (BaseInput.isPointAction(1, x, y, width, height)) {
			ForeUI_TASK_Extend = !ForeUI_TASK_Extend;
			BaseInput.clearState();
		} else if (ForeUI_TASK_Extend && BaseInput.isPointAction(1, x, y + BaseRes.getResHeight(8067, 0), width, 100)) {
			PageMain.setTempStatus(PageMain.getStatus());
			TaskMainModule.init();
			PageMain.setStatus(80);
			BaseInput.clearState();
		}
		
		// The list is requested only while expanded, with no list held and request status 0. This
		// avoids sending a request every frame.
		if (ForeUI_TASK_Extend && TaskManage.taskIds == null && TaskManage.listReqStatus == 0) {
			TaskManage.reqFlushTaskList();
		}
	}

	public static short Tack_COM_X,Tack_COM_Y,Tack_COM_W,Tack_COM_H; 
	public static void runForeUI_TackCom() {
		if(GameManager.getClientUiLevel()!=1)return;
		Tack_COM_W = (short) miniMapW;
		int height = BaseRes.getResHeight(1919, 0);
		
		Tack_COM_X = (short)miniMapX;
		Tack_COM_Y = (short)(miniMapY + miniMapH + 3);
		Tack_COM_H = 100;
		// This shifts the shared miniMapY down by the panel strip height plus 3. Anything placed
		// from miniMapY after this call sees the moved value.
		miniMapY += (height + 3);
		
		if (BaseInput.isPointAction(1, Tack_COM_X, Tack_COM_Y, Tack_COM_W, height+10)) {
			ForeUI_TASK_Extend = !ForeUI_TASK_Extend;
			BaseInput.clearState();
		} else if (ForeUI_TASK_Extend && BaseInput.isPointAction(1, Tack_COM_X, Tack_COM_Y + height,
				Tack_COM_W, 100)) {
			PageMain.setTempStatus(PageMain.getStatus());
			TaskMainModule.init();
			PageMain.setStatus(80);
			BaseInput.clearState();
		}
		
		if (ForeUI_TASK_Extend && TaskManage.taskIds == null && TaskManage.listReqStatus == 0) {
			TaskManage.reqFlushTaskList();
		}
	}
	
	public static void drawForeUI_TackCom() {
		if(GameManager.getClientUiLevel()!=1)return;
		
		// Bounds are recomputed from the minimap fields at draw time, not taken from the run step.
		Tack_COM_W = (short) miniMapW;
		Tack_COM_X = (short)miniMapX;
		Tack_COM_Y = (short)(miniMapY + miniMapH + 3);
		Tack_COM_H = 100;
		short x = Tack_COM_X;
		short y = Tack_COM_Y;
		short w = Tack_COM_W;
		short h = Tack_COM_H;
		
		drawCoorBak(x, y, w);
		
		if(ForceGuide.isForceGuiding == 0){
			BaseRes.drawPng(7780, x + 5, y + 3, 0);
			BaseRes.drawPng(7947, x + w - 20, y + 7, 0);
			return;
		}
		
		if (ForeUI_TASK_Extend) {
			BaseRes.drawPng(7780, x + 5, y + 3, 0);
			BaseRes.drawPng(7947, x + w - 20, y + 7, 0);
			y = (short) (y + BaseRes.getResHeight(1919, 0));
			UtilAPI.drawBox(22, x - 5, y, w +5, h);

			y += 5;
			if (TaskManage.taskIds == null) {
				if (TaskManage.listReqStatus == 0) {
					UtilAPI.drawStokeText(SentenceExtraction
							.getSentenceByTitle(2017, "di_提示任务为空", null), x, y,
							UIHandler.SysFontColor[0], 0, 0);
				} else {
					UtilAPI.drawStokeText(SentenceExtraction
							.getSentenceByTitle(2018, "di_提示任务请求", null), x, y,
							UIHandler.SysFontColor[0], 0, 0);
				}
			} else {
				BasePaint.setFont(-1, UIHandler.comFontSize);
				// The height left after 4 text lines and 10 pixels of padding is split over the 3
				// gaps between lines.
				int space = (h - 10 - (4 * BasePaint.getFontHeight())) / 3;
				int index = 0;
				// When list 0 has no entries, list 1 is shown instead. At most 4 entries are
				// drawn.
				if (TaskManage.taskIds == null
						|| TaskManage.taskIds[0].length == 0) {
					index = 1;
				}
				for (int i = 0; TaskManage.taskIds[index] != null
						&& i < TaskManage.taskIds[index].length && i < 4; i++) {
					String temp = SentenceExtraction
							.getSentenceByTitle(2019, "di_附加未完成", null);
					// A status of 1 picks the completed suffix. Any other value shows the
					// unfinished one.
					if (TaskManage.taskStatus[index][i] == 1) {
						temp = SentenceExtraction
								.getSentenceByTitle(2020, "di_附加完成", null);
					}
					UtilAPI.drawStokeText(new StringBuffer().append(
							TaskManage.taskTitles[index][i]).append(temp)
							.toString(), x, y,
							UIHandler.SysFontColor[0], 0, 0);
					y += (BasePaint.getFontHeight() + space);
				}
				BasePaint.resetDefaultFont();
			}
		} else {
			BaseRes.drawPng(7780, x + 5, y + 3, 0);
			BaseRes.drawPng(7948, x + w - 20, y + 7, 0);
		}
	}
}
