package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.PageMain;
import valneRen.data.Fief;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.gameHD.GeneralManager;
import valneRen.gameHD.MallNew;

// 游戏主世界
public class World {
	public static int status;
	static int menuFocus;// 菜单焦点
	static boolean isShowPopMenu;
	static short imageFB;

	static short ExpreGameCopyer;// 副图标
	static int lineProcess1;// 完成进度条
	static short[] GameCopyerBtn;

	public static byte ForeUI_RUNTYPE;
	public static boolean ForeUI_TASK_Extend;

	// --------------------------------强制指引和快捷键----------------------------------
	static short[] FOREUI_FASTKEYFRAME;// 快捷键边框及下方底板
	static short[] FOREUI_FASTKEY_ICON;// 快捷方式图标
	static short[][] FOREUI_FASTKEY_LOC;// 侧边栏底板位置及快捷按钮位置
	static byte FOREUI_FASTKEY_SEL;// 快捷方式选择
	static byte ForeUI_GAMESET_STATUS;

	// --------------------------------提示任务界面----------------------------------
	public static void drawForeUI_TASK() {
		short panelBG = 8067;// 任务背景
		short taskIco = 7774;// 任务图标
		short bookIco = 7780;// 书本图标
		short closeIco = 7794;// 缩放图标
		short openIco = 7795;// 缩放图标
		int panelWidth = BaseRes.getResWidth(panelBG, 0);
		int ox = UIHandler.SCREEN_W - panelWidth;
		int panelXOffset = ox;
		int panelY = BaseRes.getResHeight(taskIco, 0);
		int panelHeight = 100;

		BaseRes.drawPng(panelBG, ox, panelY, 0);// 背景图
		ox += 15;
		BaseRes.drawPng(bookIco, ox, panelY + 9, 0);

		// When no forced guide is active, only the collapse icon is drawn and the task list is
		// never expanded.
		if (ForceGuide.isForceGuiding == 0) {
			BaseRes.drawPng(closeIco, panelXOffset + panelWidth - 6
					- BaseRes.getResWidth(openIco, 0), panelY + 15, 0);
		} else {
			if (ForeUI_TASK_Extend) {
				// 缩放图标
				BaseRes.drawPng(closeIco, panelXOffset + panelWidth
						- 6 - BaseRes.getResWidth(openIco, 0),
						panelY + 15, 0);
				// 任务栏背景
				panelY += BaseRes.getResHeight(panelBG, 0);
				UtilAPI.drawBox(22, panelXOffset + 5, panelY,
						panelWidth - 5, panelHeight);
				// 当前要做的任务
				int ofsetY = panelY + 5;
				int vioX = panelXOffset + 5 + 5;
				if (TaskManage.taskIds == null) {
					if (TaskManage.listReqStatus == 0) {
						UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(2017, "di_提示任务为空", (String[][]) null), vioX, ofsetY, UIHandler.SysFontColor[0], 0, 0);
					} else {
						UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(2018, "di_提示任务请求", (String[][]) null), vioX, ofsetY, UIHandler.SysFontColor[0], 0, 0);
					}
				} else {
					BasePaint.setFont(-1, UIHandler.comFontSizeFour);
					int drawTaskNumbers = 4;
					// This is the even gap between 4 lines in the 100-pixel panel, with 5 pixels
					// of padding top and bottom. For example, a font height of 16 gives (100 - 10
					// - 64) / 3 = 8.
					int TextSpaceH = (panelHeight - 10 - drawTaskNumbers * BasePaint.getFontHeight()) / (drawTaskNumbers - 1);
					int index = 0;
					// If list 0 is empty, list 1 is shown instead. taskIds is already known not to
					// be null here, and the second list is assumed to exist.
					if (TaskManage.taskIds == null
							|| TaskManage.taskIds[index].length == 0) {
						index = 1;
					}
					for (int i = 0; TaskManage.taskIds[index] != null
							&& i < TaskManage.taskIds[index].length
							&& i < drawTaskNumbers; i++) {
						String extendText = SentenceExtraction.getSentenceByTitle(2019, "di_附加未完成", (String[][]) null);
						if (TaskManage.taskStatus[index][i] == 1) {
							extendText = SentenceExtraction.getSentenceByTitle(2020, "di_附加完成", (String[][]) null);
						}
						UtilAPI.drawStokeText(TaskManage.taskTitles[index][i]
								+ extendText, vioX, ofsetY, UIHandler.SysFontColor[0], 0, 0);
						ofsetY += BasePaint.getFontHeight() + TextSpaceH;
					}
					BasePaint.resetDefaultFont();
				}
			} else {
				BaseRes.drawPng(openIco,
						panelXOffset + panelWidth - 6
								- BaseRes.getResWidth(openIco, 0), panelY + 11,
						0);
			}
		}
	}
 
	// 执行快捷键栏
	public static void runForeUI_FASTKEY() {
		// The layout is built lazily on the first run and reused. The draw method returns early
		// until then, because it reads the same arrays.
		if (FOREUI_FASTKEY_LOC == null) {
			FOREUI_FASTKEYFRAME = new short[] { 7798, 7799, 7800, 7797, 7796 };
			FOREUI_FASTKEY_ICON = new short[] { 7759, 7764, 7762, 7761, 7763,
			7760, 7765 };

			int iconsWidth = FOREUI_FASTKEY_ICON.length
					* BaseRes.getResWidth(FOREUI_FASTKEY_ICON[0], 0);
			int offsetX = 50;
			// The row width is the icon count times one icon width, plus 150 of margin. The left
			// edge sits at SCREEN_W - toShow + 50, so the icons end 100 pixels before the right
			// edge. For example, 7 icons of width 60 give 420 + 150 = 570, and with SCREEN_W 800
			// that puts the row at x = 280.
			int toShow = iconsWidth + (offsetX + 100);
			FOREUI_FASTKEY_LOC = new short[2][4];
			FOREUI_FASTKEY_LOC[0][0] = (short) (UIHandler.SCREEN_W - toShow + offsetX);
			FOREUI_FASTKEY_LOC[0][1] = (short) (UIHandler.SCREEN_H
					- BaseRes.getResHeight(FOREUI_FASTKEY_ICON[0], 0) - 5);
			FOREUI_FASTKEY_LOC[0][2] = (short) BaseRes.getResWidth(
					FOREUI_FASTKEY_ICON[0], 0);
			FOREUI_FASTKEY_LOC[0][3] = (short) BaseRes.getResHeight(
					FOREUI_FASTKEY_ICON[0], 0);

			int offsetY = 20;

			FOREUI_FASTKEY_LOC[1][2] = (short) BaseRes.getResWidth(7757, 0);
			FOREUI_FASTKEY_LOC[1][3] = (short) BaseRes.getResHeight(7757, 0);
			FOREUI_FASTKEY_LOC[1][0] = (short) (UIHandler.SCREEN_W
					- FOREUI_FASTKEY_LOC[1][2] - 5);
			// This puts two stacked buttons of 7757's height 86 pixels above the bottom, clear of
			// the mall corner. The upper one is the copy button and the lower one is the companion
			// button.
			FOREUI_FASTKEY_LOC[1][1] = (short) (UIHandler.SCREEN_H - 86 - 2
					* FOREUI_FASTKEY_LOC[1][3]);

			int btnW = BaseRes.getResWidth(7850, 0);
			// The copy hit area is tall enough to cover both the frame and the progress graphic
			// under it. ExpreGameCopyer must therefore be set before the first run.
			int btnH = BaseRes.getResHeight(7850, 0)
					+ BaseRes.getResHeight(ExpreGameCopyer, 0);
			GameCopyerBtn = new short[] { FOREUI_FASTKEY_LOC[1][0],
					FOREUI_FASTKEY_LOC[1][1], (short) btnW, (short) btnH };
			GameManager.loadisFirstFB();
		}
		// 判断触摸到 GameCopyerBtn
		if (BaseInput.isPointAction(1, GameCopyerBtn[0], GameCopyerBtn[1],
				GameCopyerBtn[2], GameCopyerBtn[3])) {
			GameCopyer.initial(4);
			BaseInput.clearState();
			return;
		}
		// The companion button is tested one button height below the stored y, which matches where
		// the draw method places it.
		if (BaseInput.isPointAction(1, FOREUI_FASTKEY_LOC[1][0],
				FOREUI_FASTKEY_LOC[1][1] + FOREUI_FASTKEY_LOC[1][3],
				FOREUI_FASTKEY_LOC[1][2], FOREUI_FASTKEY_LOC[1][3])) {
			PageMain.setTempStatus(PageMain.getStatus());
			BanYouManage.init();
			BaseInput.clearState();
			return;
		}
		int w = BaseRes.getResWidth(FOREUI_FASTKEY_ICON[0], 0);
		int h = BaseRes.getResHeight(FOREUI_FASTKEY_ICON[0], 0);
		int index;
		for (index = 0; index < FOREUI_FASTKEY_ICON.length; index++) {
			if (BaseInput.isPointAction(1,
					FOREUI_FASTKEY_LOC[0][0] + index * w,
					FOREUI_FASTKEY_LOC[0][1], w, h)) {
				// A hit is stored as -(index + 100), so a value of -100 or less marks a fresh tap.
				// Icon 0 gives -100 and icon 6 gives -106, all within byte range.
				FOREUI_FASTKEY_SEL = (byte) (-index - 100);
				BaseInput.clearState();
				break;
			}
		}

		// The mall corner is checked even after an icon hit in the same frame. A tap inside both
		// leaves the mall status set and still runs the icon action on the next call.
		if (BaseInput.isPointAction(1, UIHandler.SCREEN_W - 100,
				UIHandler.SCREEN_H - 86, 100, 86)) {
			// 进入商城
			PageMain.setTempStatus(PageMain.getStatus());
			PageMain.setStatus(28);
			MallNew.init();
			BaseInput.clearState();
		}

		// This decodes a tap made this frame back to 0..6 and leaves it to be acted on in the next
		// call, so the raised icon is drawn for one frame before the action runs. -1 means idle
		// and matches no branch.
		if (FOREUI_FASTKEY_SEL <= -100) {
			FOREUI_FASTKEY_SEL = (byte) (-FOREUI_FASTKEY_SEL - 100);
		} else if (FOREUI_FASTKEY_SEL >= 0) {
			if (FOREUI_FASTKEY_SEL == 0) {
				if (ForeUI_RUNTYPE == 0) {
					long fiefId = Expedition.getCurFiefId();
					// When the expedition has no current fief, it falls back to the first fief and
					// records it as the current one.
					if (fiefId == -1) {
						fiefId = Fief.getId(0);
						FiefManager.setCurFiefId(fiefId);
					}
					PageMain.setTempStatus(PageMain.getStatus());
					Expedition.init(fiefId);
					initPopMenu(21);

					status = 4;
				} else {
					FiefNewScene.initUI(1);
				}
			} else if (FOREUI_FASTKEY_SEL == 1) {
				if (ForeUI_RUNTYPE == 1) {
					SceneLoading.init(2);
					FiefNewScene.destroy();
					BaseInput.clearState();
				} else {
					int idx = FiefScene.getCurFiefIdx();
					long fiefId = Fief.getId(0);
					// The scene index is used only when it is in range. Otherwise the first fief
					// is used.
					if (idx >= 0 && idx < Fief.getCurFiefs().length) {
						fiefId = Fief.getId(idx);
					}
					if (enterFief(-1, fiefId) == 1) {
						FiefManager.changeTabIdx(1);
					}
				}

			} else if (FOREUI_FASTKEY_SEL == 2) {
				// 进入武将
				int idx = FiefScene.getCurFiefIdx();
				long fiefId = Fief.getId(0);
				if (idx >= 0 && idx < Fief.getCurFiefs().length) {
					fiefId = Fief.getId(idx);
				}
				FiefManager.init();
				FiefManager.setCurFiefId(fiefId);
				GeneralManager.init();
			} else if (FOREUI_FASTKEY_SEL == 3) {
				// 仓库
				valneRen.gameHD.DepotManage.init();
			} else if (FOREUI_FASTKEY_SEL == 4) {
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(60);
				BattleField.init(0, 0);

			} else if (FOREUI_FASTKEY_SEL == 5) {
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(8);
				CountryManager.init();
			} else if (FOREUI_FASTKEY_SEL == 6) {
				if (ForeUI_RUNTYPE == 0) {
					initForeUI_GAMESET();
					status = 10;
				} else {
					FiefNewScene.initUI(13);
				}
			}
			// This resets to idle after any action, so a selection fires only once.
			FOREUI_FASTKEY_SEL = -1;
		}
	}

	// 绘制快捷键栏
	public static void drawForeUI_FASTKEY() {
		int offsetY = 20;
		if (FOREUI_FASTKEY_LOC == null) {
			return;
		}
		// 绘制边框
		int x = FOREUI_FASTKEY_LOC[1][0];
		int y = FOREUI_FASTKEY_LOC[1][1] - offsetY;
		// 画角
		x = UIHandler.SCREEN_W
				- BaseRes.getResWidth(FOREUI_FASTKEYFRAME[3], 0);
		BaseRes.drawPng(FOREUI_FASTKEYFRAME[4], x, y, 0);
		// 画边
		y += BaseRes.getResHeight(FOREUI_FASTKEYFRAME[4], 0);
		// The side edge is tiled downward until it passes the bottom of the screen.
		while (y < UIHandler.SCREEN_H) {
			BaseRes.drawPng(FOREUI_FASTKEYFRAME[3], x, y, 0);
			y += BaseRes.getResHeight(FOREUI_FASTKEYFRAME[3], 0);
		}
		// 画底
		x = FOREUI_FASTKEY_LOC[0][0] - 50;
		y = UIHandler.SCREEN_H - BaseRes.getResHeight(FOREUI_FASTKEYFRAME[1], 0);
		BaseRes.drawPng(FOREUI_FASTKEYFRAME[2], x, y, 0);
		// 画中
		x += BaseRes.getResWidth(FOREUI_FASTKEYFRAME[2], 0);
		// The bottom strip is clipped so the last tile cannot overdraw the right corner. The
		// caller's clip is restored afterwards.
		int[] clip = BasePaint.getClip();
		BasePaint
				.setClip(
						x,
						y,
						UIHandler.SCREEN_W
								- BaseRes.getResWidth(FOREUI_FASTKEYFRAME[0],
										0) - x,
						BaseRes.getResHeight(FOREUI_FASTKEYFRAME[1], 0));
		while (x < UIHandler.SCREEN_W
				- BaseRes.getResWidth(FOREUI_FASTKEYFRAME[0], 0)) {
			BaseRes.drawPng(FOREUI_FASTKEYFRAME[1], x, y, 0);
			x += BaseRes.getResWidth(FOREUI_FASTKEYFRAME[1], 0);
		}
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		// 画角
		x = UIHandler.SCREEN_W - BaseRes.getResWidth(FOREUI_FASTKEYFRAME[0], 0);
		y = UIHandler.SCREEN_H
				- BaseRes.getResHeight(FOREUI_FASTKEYFRAME[0], 0);
		BaseRes.drawPng(FOREUI_FASTKEYFRAME[0], x, y, 0);
		// 绘制快捷键
		int index;
		int w = BaseRes.getResWidth(FOREUI_FASTKEY_ICON[0], 0);
		int icon;
		for (index = 0; index < FOREUI_FASTKEY_ICON.length; index++) {
			icon = FOREUI_FASTKEY_ICON[index];
			// Icon 1 shows a different image in run type 1, where its action leaves the fief scene
			// instead of entering it.
			if (index == 1 && ForeUI_RUNTYPE == 1) {
				icon = 7837;
			}

			BaseRes.drawPng(icon, FOREUI_FASTKEY_LOC[0][0] + index * w,
					FOREUI_FASTKEY_LOC[0][1]
							- (index == FOREUI_FASTKEY_SEL ? 2 : 0), 0);
		}
		BaseRes.drawPng(7775, UIHandler.SCREEN_W - 57, UIHandler.SCREEN_H - 45,
				0);

		// 绘制副本
		int gcbtnX = FOREUI_FASTKEY_LOC[1][0];
		int gcbtnY = FOREUI_FASTKEY_LOC[1][1];
		int copyerH = 60;
		BaseRes.drawPng(7757, gcbtnX, gcbtnY, 0);

		// The chapter icon is fetched again only when its id changes, and an id of 0 or less keeps
		// the previous image.
		if (GameCopyer.getFBCuiChapterIcon() > 0) {
			if (imageFB != GameCopyer.getFBCuiChapterIcon()) {
				imageFB = UtilAPI.getAsynchronousIcon(GameCopyer
						.getFBCuiChapterIcon(), 0);
			}
		}
		BaseRes.drawPng(imageFB, gcbtnX + 7, gcbtnY + 7, 0);
		int[] cache = BasePaint.getClip();
		// The clip width is a percentage of the button width, so the progress bar shows only its
		// completed part. For example, 50 percent of a width of 80 clips to 40.
		BasePaint.setClip(GameCopyerBtn[0] + 7, cache[1], GameCopyer
				.getFBCuiChapterPercent()
				* GameCopyerBtn[2] / 100, cache[3]);
		BaseRes.drawPng(lineProcess1, GameCopyerBtn[0] + 7, GameCopyerBtn[1]
				+ copyerH, 0);
		BasePaint.setClip(cache[0], cache[1], cache[2], cache[3]);
		int px0 = GameCopyerBtn[0]
				+ 7
				+ (GameCopyerBtn[2] - 3 * BaseRes.getResWidth(1670, 0) / 16) / 2 + 8;
		px0 += UtilAPI.drawNum(5, GameCopyer.getFBCuiChapterPercent(), -1, px0,
				GameCopyerBtn[1] + copyerH, true);
		UtilAPI.drawSign(10, 5, px0, GameCopyerBtn[1] + copyerH);

		// 绘制伴游按钮

		gcbtnX = FOREUI_FASTKEY_LOC[1][0];
		gcbtnY += FOREUI_FASTKEY_LOC[1][3];

		BaseRes.drawPng(7757, gcbtnX, gcbtnY, 0);
		BaseRes.drawPng(7838, gcbtnX + 7, gcbtnY + 7, 0);
		BasePaint.setFont(-1, UIHandler.comFontSize);
		UtilAPI
				.drawString(SentenceExtraction.getSentenceByTitle(2021, "di_名字小婵",
						(String[][]) null), gcbtnX
						+ (BaseRes.getResWidth(7757, 0) - BasePaint
								.getStringWidth(SentenceExtraction.getSentenceByTitle(2021,
										"di_名字小婵", (String[][]) null))) / 2,
						gcbtnY + BaseRes.getResHeight(7838, 0) + 9, 0, UIHandler.SysFontColor[0]);
		BasePaint.resetDefaultFont();

	}

	// 设置菜单
	public static void initForeUI_GAMESET() {
		ForeUI_GAMESET_STATUS = 0;
		String groupName = "ForeUI_GAMESET";
		int iconsCount = 5;
		int iconH = UtilAPI.getButtonHeight(39);
		int w = 100;
		String[] showText = {
				SentenceExtraction.getSentenceByTitle(1947, "di_标题游戏设置",
						(String[][]) null),
				SentenceExtraction.getSentenceByTitle(1950, "di_标题客户服务",
						(String[][]) null),
				SentenceExtraction.getSentenceByTitle(1951, "di_标题MM帮助",
						(String[][]) null),
				SentenceExtraction.getSentenceByTitle(1952, "di_标题角色管理",
						(String[][]) null),
				SentenceExtraction.getSentenceByTitle(167, "di_按钮返回",
						(String[][]) null) };
		short[] showTextIcon = new short[] { 7855, 7856, 7857, 7858, 7859 };
		// The menu height is five buttons plus 3-pixel gaps between them. The draw method adds 20
		// and uses a width of 110 so the box frames the 100-wide buttons.
		int h = iconH * iconsCount + 3 * (iconsCount - 1);
		int x = (UIHandler.SCREEN_W - w) / 2;
		int y = (UIHandler.SCREEN_H - h) / 2;
		// Any earlier group with this name is destroyed first, so entering again does not add
		// buttons twice.
		CommandList.destroy(groupName, true);
		if (CommandList.newCmdGroup(groupName) == 0) {
			for (int i = 0; i < showText.length; i++) {
				Command.newCmd(groupName + i, 39, showTextIcon[i], showTextIcon[i], null, w);
				CommandList.addGroupCmd(groupName, groupName + i, x, y);
				y += iconH + 3;
			}
		}
	}

	public static int runForeUI_GAMESET() {
		if (ForeUI_GAMESET_STATUS == 0) {
			String groupName = "ForeUI_GAMESET";
			// This reacts only when the run result ends in "2", taken as the click action. The
			// return value is the chosen index, 0..4.
			if (CommandList.run(groupName, 3).endsWith(2 + "")) {
				// 点击菜单动作
				byte slelIdx = CommandList.getSelectIdx(groupName);
				if (slelIdx == 0) {
					isShowPopMenu = true;
					Login.initGameSet();
					ForeUI_GAMESET_STATUS = 1;
				} else if (slelIdx == 1) {
					PageMain.setTempStatus(PageMain.getStatus());
					PageMain.setStatus(24);
					MessageManage.init();
					MessageManage.setSelectTab(2);
					MessageManage.setTabMailIdx(2);
					MessageManage.setSendMailName(SentenceExtraction.getSentenceByTitle(1659, "di_客服", (String[][]) null));
				} else if (slelIdx == 2) {
					PageMain.setTempStatus(PageMain.getStatus());
					PageMain.setStatus(62);
					MMhelp.init();
					menuFocus = -1;
				} else if (slelIdx == 3) {
					PageMain.setTempStatus(PageMain.getStatus());
					PageMain.setStatus(-3);
					PersonShiftServer.init();
				}
				// Index 4, Return, has no branch of its own here and only its index is returned to
				// the caller.
				return slelIdx;
			}
		} else if (ForeUI_GAMESET_STATUS == 1) {
			// Once the game settings screen reports a result of 0 or more, this returns 4 so the
			// caller treats it like Return.
			if (Login.runGameSet() >= 0) {
				return 4;
			}
		}
		return -1;
	}

	public static void drawForeUI_GAMESET() {
		if (ForeUI_GAMESET_STATUS == 0) {
			int iconsCount = 5;
			int iconH = UtilAPI.getButtonHeight(39);
			int w = 110;
			int h = iconH * iconsCount + 3 * (iconsCount - 1) + 20;
			int x = (UIHandler.SCREEN_W - w) / 2;
			int y = (UIHandler.SCREEN_H - h) / 2;
			UtilAPI.drawBox(22, x, y, w, h);
			CommandList.draw("ForeUI_GAMESET", true);
		} else if (ForeUI_GAMESET_STATUS == 1) {
			Login.drawGameSet();
		}
	}


}
