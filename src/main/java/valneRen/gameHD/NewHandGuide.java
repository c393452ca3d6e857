/*
 * Runs a scripted six-stage tutorial as a state machine: curStep picks the stage, and each stage
 * keeps its sub-step in its own index field. Each frame the host calls run() and then draw(), and
 * both dispatch on those indexes. An initX method sets the sub-step and prepares light_RECT or
 * highLightRect. The matching runX waits for a tap inside that rectangle (padded by
 * AddAreaTouchSpace), a finished dialog, a timer or a battle, and drawX paints the scene with a
 * dimmed overlay around the highlight. While the tutorial runs it temporarily replaces buildings,
 * tasks, soldiers, population, armies, recruitable generals and the role's level and experience
 * with locally built records, backing up many originals and restoring them at set points. Progress
 * is saved as one byte per account in an RMS record and sent through CpCommon, and needGotoGuide
 * combines that record with the server's value to pick the starting stage.
 */
package valneRen.gameHD;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;

import valneRen.PageMain;
import valneRen.data.Fief;
import valneRen.data.General;
import valneRen.data.ResIdMapping;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.CountryManager;
import valneRen.game.Expedition;
import valneRen.game.FiefManager;
import valneRen.game.FiefNewScene;
import valneRen.game.Fight;
import valneRen.game.FloatInfoFrame;
import valneRen.game.ForceGuide;
import valneRen.game.GeneralManage;
import valneRen.game.LoginNew;
import valneRen.game.SceneLoading;
import valneRen.game.TaskManage;
import valneRen.game.UIHandler;
import valneRen.game.World;
import valneRen.game.channel.ReyunAndroid;
import valneRen.game.channel.ReyunIOS;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;
import valneRen.gameHD.cpData.CpCommon;

public class NewHandGuide {

	/**
	 * Copied from DepotManage; it chooses between the FrontUI/GeneralManager paths and the
	 * FrontUI_M/GeneralManager_M paths wherever the two UIs differ.
	 */
	static final boolean IS_MOBILE_MODE = DepotManage.IS_MOBILE_MODE;

	/**
	 * Current stage, 1 to 6; needGotoGuide sets 7 when the stored progress shows the tutorial is
	 * finished. run, draw and init all dispatch on this value.
	 */
	private static int curStep = 0;
	/**
	 * Highlight rectangle as {x, y, width, height} on screen. It is shared by most sub-steps, and
	 * setLightRectInTaskList writes into whatever array it currently refers to, so it must hold
	 * four elements.
	 */
	public static short[] light_RECT = null;

	/**
	 * Extra margin, in pixels, added on every side of a highlight before hit-testing a tap.
	 * loadRes sets it to 60 on platform 1 and to 30 elsewhere. Example: rect (100, 200, 80, 40)
	 * with 30 is tested as (70, 170, 140, 100).
	 */
	private static int AddAreaTouchSpace = 30;

	/**
	 * Seven dialog lines for stage 1, read in order by sub-steps 1, 2, 3, 4, 5, 15 and 16. They
	 * are resolved once, when the class is initialised.
	 */
	public static final String[] dialog_content = {
			SentenceExtraction.getSentenceByTitle(2352, "di_新手引导1", null),
			SentenceExtraction.getSentenceByTitle(2353, "di_新手引导2", null),
			SentenceExtraction.getSentenceByTitle(2354, "di_新手引导3", null),
			SentenceExtraction.getSentenceByTitle(2355, "di_新手引导4", null),
			SentenceExtraction.getSentenceByTitle(2356, "di_新手引导5", null),
			SentenceExtraction.getSentenceByTitle(2357, "di_新手引导6", null),
			SentenceExtraction.getSentenceByTitle(2358, "di_新手引导7", null) };

	/**
	 * Returns the current tap margin so other classes can pad their hit tests the same way.
	 */
	public static int GetAddApace() {
		return AddAreaTouchSpace;
	}

	// ------- 资源句柄定义 BEGIN ----------
	public static final String guideFingerNameDown = "guideFingerName1";
	public static final String guideFingerNameRight = "guideFingerName2";
	public static final String guideMouseName = "guideMouseName";
	public static final String guideFlashRectName = "guideFlashRectName";

	/**
	 * Preloads the dialog images by drawing each at the origin, then (re)creates the looping
	 * finger, mouse and flash sprites. The image and mouse resource IDs depend on whether the
	 * platform is 4, and the tap margin depends on whether it is 1. initResource repeats the
	 * sprite setup with positions.
	 */
	public static void loadRes() {
		// 预加载底部对话框用到的图片
		BaseRes.drawPng(BaseExt.getCurPatForm() == 4 ? 7887 : 7926, 0, 0, 0);
		BaseRes.drawPng(BaseExt.getCurPatForm() == 4 ? 7888 : 7927, 0, 0, 0);
		BaseRes.drawPng(BaseExt.getCurPatForm() == 4 ? 7889 : 7928, 0, 0, 0);
		BaseRes.drawPng(BaseExt.getCurPatForm() == 4 ? 7886 : 7945, 0, 0, 0);
		BaseRes.drawPng(BaseExt.getCurPatForm() == 4 ? 7890 : 7929, 0, 0, 0);
		BaseRes.drawPng(BaseExt.getCurPatForm() == 4 ? 7891 : 7930, 0, 0, 0);
		// 手指
		BaseRes.clearSprite(guideFingerNameDown, false);
		// Each sprite is cleared before newSprite so that calling this twice does not leave a
		// stale sprite under the same name; playSprite with -1 loops it.
		BaseRes.newSprite(guideFingerNameDown, 7900, 0, 0);
		BaseRes.playSprite(guideFingerNameDown, 0, -1);

		BaseRes.clearSprite(guideFingerNameRight, false);
		BaseRes.newSprite(guideFingerNameRight, 7898, 0, 0);
		BaseRes.playSprite(guideFingerNameRight, 0, -1);

		// 鼠标
		int mouseRes = 7953;
		// Platform 4 uses a different mouse-hint animation; all other platforms keep the default.
		if (BaseExt.getCurPatForm() == 4) {
			mouseRes = 7893;
		}
		BaseRes.clearSprite(guideMouseName, false);
		BaseRes.newSprite(guideMouseName, mouseRes, 0, 0);
		BaseRes.playSprite(guideMouseName, 0, -1);
		// 闪烁的框框
		if (BaseExt.getCurPatForm() == 4) {
			BaseRes.newSprite(guideFlashRectName, 7910, 0, 0);
		} else {
			BaseRes.newSprite(guideFlashRectName, 7910, 0, 0);
		}
		BaseRes.playSprite(guideFlashRectName, 0, -1);

		// A larger tap margin on platform 1 makes small highlights easier to hit there.
		if (BaseExt.getCurPatForm() == 1) {
			AddAreaTouchSpace = 60;
		} else {
			AddAreaTouchSpace = 30;
		}

	}

	// ------- 资源句柄定义 END ----------

	public static void init() {
		// Restores building data that an earlier guide run may have changed before a new run
		// starts replacing it.
		Fief.recoverBuilds();

		// Allocates a fresh four-element highlight array, because setLightRectInTaskList writes
		// into the existing array rather than creating one.
		light_RECT = new short[4];
		isInGuide = true;
		isGuidePause = false;
		// Sprites, the flash rectangle and the role's half-length portrait must exist before any
		// sub-step draws them.
		initResource();
		// Farm and knight slot indexes must be known before setBuilding or a stage init removes
		// buildings at those slots.
		initBuildPos();
		// Fakes the role's level for the stages already completed. Example: curStep 1 passes 0,
		// which gives level 1 with 0 honor points.
		initStepExp(curStep - 1);
		if (curStep == 1) {
			initStep1();
		} else if (curStep == 2) {
			initStep2();
		} else if (curStep == 3) {
			initStep3();
		} else if (curStep == 4) {
			initStep4();
		} else if (curStep == 5) {
			initStep5();
		} else if (curStep == 6) {
			initStep6();
		}
	}

	/**
	 * Advances the current stage by one frame. Stage 1 handles its own taps first, then clears
	 * input before FiefNewScene.run, so the scene below never sees the tap the guide used. Stages
	 * 2 to 6 do the same inside their own run methods.
	 */
	public static int run() {
		if (curStep == 1) {
			runStep1();
			BaseInput.clearState();
			UtilAPI.clearPointReleaseState();
			FiefNewScene.run();
		} else if (curStep == 2) {
			runStep2();
		} else if (curStep == 3) {
			runStep3();
		} else if (curStep == 4) {
			runStep4();
		} else if (curStep == 5) {
			runStep5();
		} else if (curStep == 6) {
			runStep6();
		}
		// Reapplies the faked level and experience every frame, so the guide's values hold after
		// the frame's game logic has run.
		initStepExp(backupStep);
		FloatInfoFrame.turnDown();
		// Always returns -1.
		return -1;
	}

	/**
	 * Paints the current stage. Each draw method paints the underlying scene itself before its
	 * overlay, so callers draw nothing else.
	 */
	public static void draw() {
		if (curStep == 1) {
			drawStep1();
		} else if (curStep == 2) {
			drawStep2();
		} else if (curStep == 3) {
			drawStep3();
		} else if (curStep == 4) {
			drawStep4();
		} else if (curStep == 5) {
			drawStep5();
		} else if (curStep == 6) {
			drawStep6();
		}

	}

	/**
	 * Slot index of the first level-1 type-2 building in the current fief; it defaults to 3 when
	 * none is found. initBuildPos overwrites both slot fields on every init.
	 */
	private static byte FARM_POS_IDX = 3;
	private static byte BUILD_KNIGHT_POS_IDX = 4;
	/**
	 * Selection indexes passed to FiefNewScene are 10 plus a slot index; for example, slot 3 is
	 * selected as 13.
	 */
	static final int TARGET_BUILD_MAX = 10;
	private static boolean isEnd = false;

	/**
	 * 找出当前领地中一级农场和一级骑兵营所在的位置
	 */
	private static void initBuildPos() {
		// Scans slots 0 to 12 and keeps only the first level-1 match of each type, so later
		// duplicates are ignored.
		int fief_idx = Fief.getIdx(FiefNewScene.getCurFiefId());
		int BUILD_FARM_MIN = 2;
		int BUILD_KNIGHT_MIN = 8;
		int max_build = 13;
		int build_type;
		FARM_POS_IDX = -1;
		BUILD_KNIGHT_POS_IDX = -1;
		for (byte i = 0; i < max_build; i++) {
			build_type = Fief.getBuildType(fief_idx, i);
			if (Fief.getBuildLevels(fief_idx, i) == 1) {
				if (build_type == BUILD_FARM_MIN && FARM_POS_IDX == -1) {
					FARM_POS_IDX = i;
				}
				if (build_type == BUILD_KNIGHT_MIN && BUILD_KNIGHT_POS_IDX == -1) {
					BUILD_KNIGHT_POS_IDX = i;
				}
			}
		}
		// The fallback slots 3 and 4 are used when no matching building exists, so later code
		// always has a valid slot to clear and highlight.
		if (FARM_POS_IDX == -1) {
			FARM_POS_IDX = 3;
		}
		if (BUILD_KNIGHT_POS_IDX == -1) {
			BUILD_KNIGHT_POS_IDX = 4;
		}
	}

	/**
	 * 第一阶段开始
	 */
	private static int curStep1_idx = 0;
	/**
	 * Sub-sub-step of stage 1 sub-step 5, values 1 to 3; runStep1 and drawStep1 read it only while
	 * curStep1_idx is 5.
	 */
	private static int curStep1_5_idx;

	/**
	 * Starts stage 1. It clears both target slots before the first dialog, so the farm and knight
	 * positions are empty while the tutorial explains them.
	 */
	public static void initStep1() {
		curStep = 1;
		curStep1_idx = 1;
		setBuilding();
		initStep1_1();
	}

	/**
	 * Dispatches one frame of stage 1 on curStep1_idx. Sub-step 6 does nothing, so stage 1 would
	 * stall if it were ever set.
	 */
	private static void runStep1() {
		if (curStep1_idx == 1) {
			runStep1_1();
		} else if (curStep1_idx == 2) {
			runStep1_2();
		} else if (curStep1_idx == 3) {
			runStep1_3();
		} else if (curStep1_idx == 4) {
			runStep1_4();
		} else if (curStep1_idx == 5) {
			if (curStep1_5_idx == 1) {
				runStep1_5();
			} else if (curStep1_5_idx == 2) {
				runStep1_5_2();
			} else if (curStep1_5_idx == 3) {
				runStep1_5_3();
			}
		} else if (curStep1_idx == 6) {
		} else if (curStep1_idx == 7) {
			runStep1_7();
		} else if (curStep1_idx == 8) {
			runStep1_8();
		} else if (curStep1_idx == 9) {
			runStep1_9();
		} else if (curStep1_idx == 10) {
			runStep1_10();
		} else if (curStep1_idx == 11) {
			runStep1_11();
		} else if (curStep1_idx == 12) {
			runStep1_12();
		} else if (curStep1_idx == 13) {
			runStep1_13();
		} else if (curStep1_idx == 14) {
			runStep1_14();
		} else if (curStep1_idx == 15) {
			runStep1_15();
		} else if (curStep1_idx == 16) {
			runStep1_16();
		}
	}

	/**
	 * Draws the fief scene first, then the overlay of the active sub-step on top.
	 */
	private static void drawStep1() {
		FiefNewScene.draw();
		if (curStep1_idx == 1) {
			drawStep1_1();
		} else if (curStep1_idx == 2) {
			drawStep1_2();
		} else if (curStep1_idx == 3) {
			drawStep1_3();
		} else if (curStep1_idx == 4) {
			drawStep1_4();
		} else if (curStep1_idx == 5) {
			if (curStep1_5_idx == 1) {
				drawStep1_5();
			} else if (curStep1_5_idx == 2) {
				drawStep1_5_2();
			} else if (curStep1_5_idx == 3) {
				drawStep1_5_3();
			}
		} else if (curStep1_idx == 6) {
		} else if (curStep1_idx == 7) {
			drawStep1_7();
		} else if (curStep1_idx == 8) {
			drawStep1_8();
		} else if (curStep1_idx == 9) {
			drawStep1_9();
		} else if (curStep1_idx == 10) {
			drawStep1_10();
		} else if (curStep1_idx == 11) {
			drawStep1_11();
		} else if (curStep1_idx == 12) {
			drawStep1_12();
		} else if (curStep1_idx == 13) {
			drawStep1_13();
		} else if (curStep1_idx == 14) {
			drawStep1_14();
		} else if (curStep1_idx == 15) {
			drawStep1_15();
		} else if (curStep1_idx == 16) {
			drawStep1_16();
		}
	}

	/**
	 * The knight slot is marked with -2 and the farm slot with -3. Later code looks each slot up
	 * again through those same negative values.
	 */
	private static void setBuilding() {
		removeBuildForTask(BUILD_KNIGHT_POS_IDX, -2);
		removeBuildForTask(FARM_POS_IDX, -3);
	}

	/**
	 * Shared with other classes in the package; nothing in this class reads or writes them.
	 */
	static byte buildType;
	static long buildIds;

	private static void initStep1_1() {
		// Set when stage 1 starts so other code can tell that the base UI should keep running
		// underneath.
		isRunBaseUi = true;

		// Collapses the task panel while the opening dialog shows; forgedTaskInfo expands it again
		// later.
		if (IS_MOBILE_MODE) {
			FrontUI.setIsTaskInfoExp(false);
		} else {
			FrontUI_M.setIsTaskInfoExp(false);
		}

		// The 1 places the dialog for the helper head; headType 1 in drawBottomDialog draws the
		// helper.
		initBottomDialog(dialog_content[0], 1);

		// Destroys any leftover group first, so newCmdGroup returns 0 and the two buttons are laid
		// out fresh.
		CommandList.destroy("NewHandGuideJUMPCMD", true);
		if (CommandList.newCmdGroup("NewHandGuideJUMPCMD") == 0) {
			// The continue button sits just left of the helper's head area, 10 px away. The skip
			// button sits 20 px from the left edge plus the screen notch, and both sit 5 px above
			// the bottom edge.
			int x = getHeadBeginX(1);
			int widht = BaseRes.getResWidth(1083, 0);
			int height = BaseRes.getResHeight(1083, 0);
			Command.newCmd("NewHandGuideJUMPCMD0", widht, height);
			Command.newCmd("NewHandGuideJUMPCMD1", widht, height);
			CommandList.addGroupCmd("NewHandGuideJUMPCMD",
					"NewHandGuideJUMPCMD0", x - widht - 10,
					BaseUtil.getScreenH() - height - 5);
			CommandList.addGroupCmd("NewHandGuideJUMPCMD",
					"NewHandGuideJUMPCMD1", 20 + BaseExt.notchLength(),
					BaseUtil.getScreenH() - height - 5);
		}
	}

	/**
	 * 第一步：点击继续对话，或跳过整个引导
	 */
	private static void runStep1_1() {
		// The result is discarded. The button rectangles come from the command group, and every
		// button uses the size of resource 1083.
		getHeadBeginX(1);
		int widht = BaseRes.getResWidth(1083, 0);
		int height = BaseRes.getResHeight(1083, 0);
		int cx = CommandList.getGroupCmdPosX("NewHandGuideJUMPCMD", "NewHandGuideJUMPCMD0");
		int cy = CommandList.getGroupCmdPosY("NewHandGuideJUMPCMD", "NewHandGuideJUMPCMD0");
		int ccx = CommandList.getGroupCmdPosX("NewHandGuideJUMPCMD", "NewHandGuideJUMPCMD1");
		int ccy = CommandList.getGroupCmdPosY("NewHandGuideJUMPCMD", "NewHandGuideJUMPCMD1");

		// A tap on the continue button moves to the next dialog. Input is cleared afterwards so
		// the same tap cannot also advance the new dialog.
		if (UtilAPI.isPressingInfield(cx, cy, widht, height)) {
			initStep1_2();
			BaseInput.clearState();
		} else if (UtilAPI.isPressingInfield(ccx, ccy, widht, height)) {// 跳过引导
			initJumpStep1();
			initJumpStep2();
			initStep6();
			initStepIdx6(26);
			BaseInput.clearState();
			return;
		}

		// The dialog text still types out while the buttons wait for a tap.
		runBottomDialog();
	}

	/**
	 * Writes a level-0 type-2 building with 0 remaining time into the slot marked -3, so it counts
	 * as built, then restores it from the backup taken when the slot was cleared.
	 */
	private static void initJumpStep1() {
		curStep1_idx = 10;
		setBuildInfoForTask(-3, 2, 0, 0, 100000L, FARM_POS_IDX);
		Fief.recoverBuild(Fief.getBuildIdx(FiefManager.getCurFiefIdx(), FARM_POS_IDX));
	}

	/**
	 * Same as initJumpStep1 for the knight slot marked -2, using building type 8.
	 */
	private static void initJumpStep2() {
		curStep1_idx = 10;
		setBuildInfoForTask(-2, 8, 0, 0, 100000L, BUILD_KNIGHT_POS_IDX);
		Fief.recoverBuild(Fief.getBuildIdx(Fief.getIdx(FiefNewScene.getCurFiefId()), BUILD_KNIGHT_POS_IDX));
	}

	/**
	 * The mouse hint is hidden on this sub-step by the curStep and curStep1_idx test in
	 * drawBottomDialog; the two buttons are drawn here instead.
	 */
	private static void drawStep1_1() {
		drawBottomDialog(1, SentenceExtraction.getSentenceByTitle(2021,
				"di_名字小婵", null), true);

		// Each button is drawn in its selected image only when the HD command list reports this
		// group as selected; -1 means neither is selected.
		int seletedIdx = -1;
		String list = CommandList.getSelectCmdListName();
		if (list != null) {
			if (list.equals("NewHandGuideJUMPCMD")) {
				seletedIdx = CommandList.getSelectIdx();
			}
		}

		int cx = CommandList.getGroupCmdPosX("NewHandGuideJUMPCMD", "NewHandGuideJUMPCMD0");
		int cy = CommandList.getGroupCmdPosY("NewHandGuideJUMPCMD", "NewHandGuideJUMPCMD0");
		BaseRes.drawPng(0 == seletedIdx ? 1086 : 1085, cx, cy, 0);

		int ccx = CommandList.getGroupCmdPosX("NewHandGuideJUMPCMD", "NewHandGuideJUMPCMD1");
		int ccy = CommandList.getGroupCmdPosY("NewHandGuideJUMPCMD", "NewHandGuideJUMPCMD1");
		BaseRes.drawPng(1 == seletedIdx ? 1083 : 1084, ccx, ccy, 0);
	}

	private static void initStep1_2() {
		curStep1_idx = 2;
		initBottomDialog(dialog_content[1], 0);
	}

	/**
	 * Dialog sub-steps follow one pattern: the first tap completes the typing, and a later tap
	 * after isWordShowing turns false moves on. Clearing input stops one tap from doing both.
	 */
	private static void runStep1_2() {
		runBottomDialog();
		if (!isWordShowing) {// 当动画播完了
			if (BaseInput.isPointerAction(1, 0, 0,
					UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
				initStep1_3();
				BaseInput.clearState();
			}
		}
	}

	private static void drawStep1_2() {
		drawBottomDialog(0, null, true);
	}

	private static void initStep1_3() {
		curStep1_idx = 3;
		initBottomDialog(dialog_content[2], 1);
	}

	private static void runStep1_3() {
		runBottomDialog();
		if (!isWordShowing) {// 当动画播完了
			if (BaseInput.isPointerAction(1, 0, 0,
					UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
				initStep1_4();
				BaseInput.clearState();
			}
		}
	}

	private static void drawStep1_3() {
		drawBottomDialog(1, SentenceExtraction.getSentenceByTitle(2021,
				"di_名字小婵", null), true);
	}

	private static void initStep1_4() {
		curStep1_idx = 4;
		initBottomDialog(dialog_content[3], 0);
	}

	private static void runStep1_4() {
		runBottomDialog();
		if (!isWordShowing) {// 当动画播完了
			if (BaseInput.isPointerAction(1, 0, 0,
					UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
				initStep1_5();
				BaseInput.clearState();
			}
		}
	}

	private static void drawStep1_4() {
		drawBottomDialog(0, null, true);
	}

	private static void initStep1_5() {
		curStep1_idx = 5;
		curStep1_5_idx = 1;
		initBottomDialog(dialog_content[4], 1);
	}

	private static void runStep1_5() {
		runBottomDialog();
		if (!isWordShowing) {// 当动画播完了
			if (BaseInput.isPointerAction(1, 0, 0,
					UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
				initStep1_5_2();
				BaseInput.clearState();
			}
		}
	}

	private static void drawStep1_5() {
		drawBottomDialog(1, SentenceExtraction.getSentenceByTitle(2021,
				"di_名字小婵", null), true);
	}

	/**
	 * Puts a fake task in the task bar and then calls initStep1_8 at once, so the loop continues
	 * at sub-step 8 and the task-detail pages here are passed over.
	 */
	private static void initStep1_5_2() {
		curStep1_5_idx = 2;
		forgedTaskInfo(
				false,// 新手引导的currentIdx = 0 未完成的
				SentenceExtraction.getSentenceByTitle(2361,
						"di_建造农场", null));
		initStep1_8();
	}

	private static void runStep1_5_2() {
		if (UtilAPI.isPressingInfield(light_RECT[0], light_RECT[1],
				light_RECT[2], light_RECT[3])) {
			initStep1_5_3();
		}
	}

	private static void drawStep1_5_2() {
		drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
				light_RECT[3], 3);
	}

	/**
	 * Builds a task-detail page with three rewards as {type, amount} pairs. forgedTaskDetails
	 * writes negative types above -1000 as int amounts.
	 */
	private static void initStep1_5_3() {
		curStep1_5_idx = 3;
		int[][] loot = new int[3][2];
		loot[0][0] = -4;
		loot[0][1] = 5000;
		loot[1][0] = -3;
		loot[1][1] = 10000;
		loot[2][0] = -5;
		loot[2][1] = 200;

		forgedTaskDetails(
				SentenceExtraction.getSentenceByTitle(2362,
						"di_建造农场1", null),
				SentenceExtraction.getSentenceByTitle(2363,
						"di_建造农场2", null),
				SentenceExtraction.getSentenceByTitle(2364,
						"di_建造流程", null), loot,
				false);
	}

	/**
	 * Only a tap inside light_RECT, which forgedTaskDetails set to the cancel button, continues,
	 * and it goes on to highlighting the farm slot.
	 */
	private static void runStep1_5_3() {
		if (UtilAPI.isPressingInfield(light_RECT[0], light_RECT[1],
				light_RECT[2], light_RECT[3])) {
			initStep1_8();
		}
	}

	private static void drawStep1_5_3() {
		TaskManage.drawTaskDetail();
		drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
				light_RECT[3], 1);
	}

	/**
	 * Shows a single-button tip with an icon and title through the game-level UtilAPI; runStep1_7
	 * waits for any button result of 0 or more.
	 */
	private static void initStep1_7() {
		curStep1_idx = 7;
		String text = SentenceExtraction.getSentenceByTitle(2235,
				"di_新手兴建农场", null);
		valneRen.game.UtilAPI.initTip(text,
				new String[] { "task_guide" },
				new short[] { 7903 },
				new String[] { SentenceExtraction.getSentenceByTitle(1914,
						"di_标题任务指引", null) },
				0);
	}

	private static void runStep1_7() {
		if (valneRen.game.UtilAPI.runComTip() >= 0) {
			initStep1_8();
			valneRen.game.UtilAPI.setIsTip(false);
		}
	}

	/**
	 * Darkens the whole screen at alpha 50 behind the tip, because no highlight rectangle is used
	 * on this sub-step.
	 */
	private static void drawStep1_7() {
		BasePaint.fillAlphaRect(0, 50, 0, 0, UIHandler.SCREEN_W,
				UIHandler.SCREEN_H);
		valneRen.game.UtilAPI.drawComTip();
	}

	/**
	 * 高亮农场位置
	 */
	private static void initStep1_8() {
		// Selects and centres the farm slot (10 plus FARM_POS_IDX) and sizes the highlight to the
		// arrow image.
		curStep1_idx = 8;
		light_RECT = setBuildSelectedIdx((byte) (10 + FARM_POS_IDX), true);
	}

	private static void runStep1_8() {
		// Hit area is the highlight padded by AddAreaTouchSpace on each side, so width and height
		// grow by twice the margin.
		if (UtilAPI.isPressingInfield(light_RECT[0] - AddAreaTouchSpace,
				light_RECT[1] - AddAreaTouchSpace,
				light_RECT[2] + 2 * AddAreaTouchSpace,
				light_RECT[3] + 2 * AddAreaTouchSpace)) {
			initStep1_9();
			BaseInput.clearState();
		}
	}

	private static void drawStep1_8() {
		// Draws the arrow image at the highlight's top-left corner before the dimmed frame and the
		// downward finger.
		BaseRes.drawPng(7902, light_RECT[0], light_RECT[1], 0);
		drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
				light_RECT[3], 1);
	}

	/**
	 * 打开建造菜单并高亮建造按钮
	 */
	private static void initStep1_9() {
		// Opens fief UI 7, selects tab 1 of choosehouse and runs the build-house menu once so its
		// buttons have positions before they are read.
		curStep1_idx = 9;
		FiefNewScene.initUI(7);
		LablePanel.setSelectIdx("choosehouse", 1);
		FiefManager.runBuildHouse();
		String cmdList = "buildHouse";
		String cmdName = "buildHouse_create";

		// Position and size come from the non-HD command list, because the build-house menu
		// belongs to valneRen.game.comUI.
		int posX = valneRen.game.comUI.CommandList.getGroupCmdPosX(cmdList, cmdName);
		int posY = valneRen.game.comUI.CommandList.getGroupCmdPosY(cmdList, cmdName);
		int cols = valneRen.game.comUI.Command.getCmdWidth(cmdName);
		int rows = valneRen.game.comUI.Command.getCmdHeight(cmdName);
		light_RECT = new short[] { (short) posX, (short) posY, (short) cols,
				(short) rows };
	}

	private static void runStep1_9() {
		if (UtilAPI.isPressingInfield(light_RECT[0] - AddAreaTouchSpace,
				light_RECT[1] - AddAreaTouchSpace,
				light_RECT[2] + 2 * AddAreaTouchSpace,
				light_RECT[3] + 2 * AddAreaTouchSpace)) {
			// Setting status 0 closes the menu in FiefNewScene before the fake construction
			// begins.
			FiefNewScene.status = 0;
			BaseInput.clearState();
			initStep1_10();
		}
	}

	private static void drawStep1_9() {
		drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
				light_RECT[3], 3);
	}

	/**
	 * 设定一个正在建造农场的状态
	 */
	private static void initStep1_10() {
		// Gives the slot marked -3 a type-2, level-0 building with 5000 remaining time, starting
		// now; isBuildComplete later reads that remaining time to end the wait.
		curStep1_idx = 10;
		int fid_idx = FiefManager.getCurFiefIdx();
		// Finds the slot cleared by setBuilding through the -3 marker; the building is then placed
		// at FARM_POS_IDX.
		int buildIdx = Fief.getBuildIdx(fid_idx, -3);

		int buildType = 2;
		int remaintime = 5000;
		long now = PageMain.getCurTime();
		int lvl = 0;
		long devids = 100000L;
		Fief.setBuildType(fid_idx, buildIdx, (byte) buildType);
		Fief.setBuildRemainTime(fid_idx, buildIdx, remaintime);
		Fief.setBuildLevel(fid_idx, buildIdx, (byte) lvl);
		Fief.setBuildActionTime(fid_idx, buildIdx, now);
		Fief.setBuildPos(fid_idx, buildIdx, FARM_POS_IDX);
		Fief.setBuildId(fid_idx, buildIdx, devids);
	}

	/**
	 * 等待农场建造完成
	 */
	private static void runStep1_10() {
		// Waits until the remaining time at FARM_POS_IDX reaches 0 or less. The fief's own timer
		// is assumed to count it down.
		if (isBuildComplete(FARM_POS_IDX)) {
			// Restores the backed-up building so the player's real data replaces the fake
			// construction before the task is shown as complete.
			Fief.recoverBuild(Fief.getBuildIdx(FiefManager.getCurFiefIdx(),
					FARM_POS_IDX));// 恢复数据
			initStep1_11();
		}
	}

	private static void drawStep1_10() {

	}

	/**
	 * 任务-建造农场的完结
	 */
	private static void initStep1_11() {
		// Reloads the fake task marked complete; forgedTaskInfo moves light_RECT onto the task
		// bar.
		curStep1_idx = 11;
		forgedTaskInfo(true,// 新手引导的currentIdx = 1 已完成的
				SentenceExtraction.getSentenceByTitle(2361,
						"di_建造农场", null));
	}

	/**
	 * A padded tap on the completed task goes to saving (sub-step 12 forwards straight to 13).
	 */
	private static void runStep1_11() {
		if (UtilAPI.isPressingInfield(light_RECT[0] - AddAreaTouchSpace,
				light_RECT[1] - AddAreaTouchSpace,
				light_RECT[2] + 2 * AddAreaTouchSpace,
				light_RECT[3] + 2 * AddAreaTouchSpace)) {
			initStep1_12();
			BaseInput.clearState();
		}
	}

	private static void drawStep1_11() {
		drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
				light_RECT[3], 3);
	}

	/**
	 * Forwards to sub-step 13 without showing the task list, so the code for sub-step 12 is passed
	 * over.
	 */
	private static void initStep1_12() {
		initStep1_13();
	}

	private static void runStep1_12() {
		if (UtilAPI.isPressingInfield(light_RECT[0], light_RECT[1],
				light_RECT[2], light_RECT[3])) {
			initStep1_13();
			BaseInput.clearState();
		}
	}

	private static void drawStep1_12() {
		TaskManage.drawInNewHandGuide();
		drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
				light_RECT[3], 3);
	}

	/**
	 * 保存第一阶段进度并提示领取奖励
	 */
	private static void initStep1_13() {
		// Saves stage 1 as done. This also clears tips, restores the empty task bar and sets the
		// faked level for one completed stage.
		curStep1_idx = 13;
		connectToSaveAndWriteRmsGuideStep(1);
		String tipText = SentenceExtraction.getSentenceByTitle(2359,
				"di_新手领取奖励", null);
		// The tip is opened after saving, because saving turns every tip off.
		UtilAPI.initNormalTip(tipText, 1);
		// Highlights the tip's first button so the reward tap can be hit-tested.
		light_RECT = UtilAPI.getComTipCmdPos(0);
	}

	private static void runStep1_13() {
		if (UtilAPI.isPressingInfield(light_RECT[0] - AddAreaTouchSpace,
				light_RECT[1] - AddAreaTouchSpace,
				light_RECT[2] + 2 * AddAreaTouchSpace,
				light_RECT[3] + 2 * AddAreaTouchSpace)) {
			// Leaves task guide mode before the last dialogs, then goes to sub-step 15, bypassing
			// sub-step 14.
			TaskManage.setTaskInGuide(false);
			initStep1_15();
		}
	}

	private static void drawStep1_13() {
		UtilAPI.drawComTip();
		drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
				light_RECT[3], 3);
	}

	private static void initStep1_14() {
		curStep1_idx = 14;
		String word = SentenceExtraction.getSentenceByTitle(2360,
				"di_完成兴建农场", null);
		valneRen.game.UtilAPI.initComTip(word);
	}

	private static void runStep1_14() {
		if (valneRen.game.UtilAPI.runComTip() >= 0) {
			TaskManage.setTaskInGuide(false);
			initStep1_15();
		}
	}

	private static void drawStep1_14() {
		BasePaint.fillAlphaRect(0, 50, 0, 0, UIHandler.SCREEN_W,
				UIHandler.SCREEN_H);
		valneRen.game.UtilAPI.drawComTip();
	}

	/**
	 * The last two stage-1 dialogs alternate helper (1) and role (0) heads.
	 */
	private static void initStep1_15() {
		curStep1_idx = 15;
		initBottomDialog(dialog_content[5], 1);
	}

	private static void runStep1_15() {
		runBottomDialog();
		if (!isWordShowing) {// 当动画播完了
			if (BaseInput.isPointerAction(1, 0, 0,
					UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
				initStep1_16();
				BaseInput.clearState();
			}
		}
	}

	private static void drawStep1_15() {
		drawBottomDialog(1, SentenceExtraction.getSentenceByTitle(2021,
				"di_名字小婵", null), true);
	}

	/**
	 * 第一阶段的最后一步，之后进入第二阶段
	 */
	private static void initStep1_16() {
		// When this dialog is dismissed, initStep2 starts the next stage.
		curStep1_idx = 16;
		initBottomDialog(dialog_content[6], 0);
	}

	private static void runStep1_16() {
		runBottomDialog();
		if (!isWordShowing) {// 当动画播完了
			if (BaseInput.isPointerAction(1, 0, 0,
					UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
				// 跳转到第二步
				initStep2();
				BaseInput.clearState();
			}
		}
	}

	private static void drawStep1_16() {
		drawBottomDialog(0, null, true);
	}

	/**
	 * 根据RMS和服务器记录的进度判断是否需要进入新手引导
	 */
	public static boolean needGotoGuide() {
		// The key depends on the role name and the chosen partition, so each character has its own
		// progress record.
		String rmsName = getRmsName();
		// When the key changes (a different character), the in-guide and guide-over flags reset so
		// the record is read again.
		if (!lastRmsName.equals(rmsName)) {
			lastRmsName = rmsName;
			isInGuide = false;
			isGuideOver = false;
		}
		// Reads progress only when not already guiding and not finished, so repeated calls during
		// a run cost nothing.
		if (!isInGuide && !isGuideOver) {
			int idx = 1;
			BaseIO.openRms(rmsName);
			// Record 1 holds a single byte counting completed stages. A missing or empty record
			// means start at stage 1.
			if (BaseIO.isRecordExist(rmsName, idx)) {
				byte[] data = BaseIO.getRecord(rmsName, idx);
				if (data != null && data.length > 0) {
					// A value of 6 or more means every stage is done; curStep 7 matches no stage
					// and makes the method return false.
					if (data[0] >= 6) {
						isGuideOver = true;
						curStep = 7;
					} else {
						// Example: a stored 3 means three stages are done, so the guide resumes at
						// stage 4.
						curStep = data[0] + 1;
					}
				} else {
					curStep = 1;
				}
			} else {
				curStep = 1;
			}
			BaseIO.closeRms(rmsName);
			// The server value wins when it is further ahead. Example: local curStep 2 and
			// serverGuideStep 5 gives curStep 5. A server value of 6 or more also marks the guide
			// over.
			if (curStep < serverGuideStep) {
				curStep = serverGuideStep;
				if (serverGuideStep >= 6) {
					isGuideOver = true;
				}
			} else if (curStep != serverGuideStep) {
				// When the local value is ahead of the server, it is sent back as a completed
				// count. Example: curStep 4 sends 3.
				CpCommon.reqSetNewhandGuideInfo(curStep - 1);
			}
			// True for stages 1 to 6, the stages that init can start.
			return curStep <= 6;
		}
		return false;
	}

	/**
	 * Called by the host to decide whether the guide owns this frame. Returns false during the FCM
	 * page or the account-problem tip, in which case isInGuide is also cleared so the guide stops.
	 */
	public static boolean isNeedRunGuide() {
		if (PageMain.getStatus() == PageMain.STATUS_FCM) {
			return false;
		}
		// The tip is compared by its text, checked in both the game-level and HD UtilAPI because
		// either may show it.
		String tip = SentenceExtraction.getSentenceByTitle(2022, "di_提示账号异常", null);
		if (valneRen.game.UtilAPI.isHaveTip()
				&& GeneralManager_M.stringCmp(valneRen.game.UtilAPI.getTipString(), tip)) {
			isInGuide = false;
			return false;
		}
		if (UtilAPI.isHaveTip() && GeneralManager_M.stringCmp(UtilAPI.getTipString(), tip)) {
			isInGuide = false;
			return false;
		}
		// isGuidePause is true while stage 6 runs or draws PageMain itself and after existGuide,
		// so the host does not call back into the guide during those calls.
		return isInGuide && !isGuidePause;
	}

	public static boolean checkInGuide() {
		return isInGuide;
	}

	/**
	 * Names of the byte output and input streams reused to build every fake record. Each record is
	 * written, turned into an array, closed, then read back under the input name.
	 */
	private static final String GUIDE_DOS_NAME = "NEW_HAND_GUIDE_DOS_NAME";
	private static final String GUIDE_DIS_NAME = "NEW_HAND_GUIDE_DIS_NAME";
	/**
	 * Declared for the guide's task id; the fake records write -1 directly instead.
	 */
	private static final byte GUIDE_TASK_ID = -1;

	/**
	 * Server progress stored as completed count plus 1; setServerStep adds the 1.
	 */
	static byte serverGuideStep = 0;
	/**
	 * True from init until existGuide or an account-problem tip; needGotoGuide reads progress only
	 * when false.
	 */
	static boolean isInGuide = false;
	/**
	 * Set once every stage is done; needGotoGuide then returns false until the RMS key changes.
	 */
	static boolean isGuideOver = false;
	/**
	 * Suppresses isNeedRunGuide while the guide calls PageMain.run/draw itself.
	 */
	static boolean isGuidePause = false;
	/**
	 * RMS key used by the last needGotoGuide call, used to notice a change of character.
	 */
	static String lastRmsName = "";

	static long guideCountTime;

	static boolean isLoadRes;
	final static long GUIDE_OVER_WAIT_TIME = 50000L;

	// -------------引导期间临时修改主公等级和经验，原值做备份 BEGIN-----------

	final static boolean SKIP_DETAIL = true;
	/**
	 * Number of stages treated as done when faking level and experience; -1 means the real values
	 * are in place. run reapplies it every frame.
	 */
	static int backupStep;
	static int backupLevel;
	static long backupHonorPoint;
	static long backupCurLvHonorPoint;
	static long backupNextLvlHonorPoint;
	/**
	 * Guards the backup so only the real values from before the first faking are saved, never
	 * values the guide itself set.
	 */
	static boolean isBackupLevelAndExp = false;

	/**
	 * Sets the role's level and honor points from a table of stage rewards, or restores the backup
	 * when newStep is -1.
	 */
	private static void initStepExp(int newStep) {
		backupStep = newStep;
		if (newStep != -1) {
			if (!isBackupLevelAndExp) {
				backupLevel = Role.getLevel();
				backupHonorPoint = Role.getHonorPoint();
				backupCurLvHonorPoint = Role.getCurLvHonorPoint();
				backupNextLvlHonorPoint = Role.getNextLvlHonorPoint();
				isBackupLevelAndExp = true;
			}

			// Honor-point thresholds by level: level n spans lvl[n-1] up to lvl[n].
			long lvl[] = new long[] { 0, 262, 556, 883, 1244, 1638, 2067,
					2530 };
			// Honor points granted per completed stage; newStep must be 6 or less to stay inside
			// this table.
			long exp[] = new long[] { 200, 200, 300, 400, 400, 500 };
			long ex = 0;
			// Example: newStep 2 sums 200 + 200 = 400.
			for (int i = 0; i < newStep; i++) {
				ex += exp[i];
			}
			int n = 0;
			long o = 0;
			// Finds the first threshold above the total. For 400 that is 556 at index 2, so the
			// level is 2, the current-level base is 262 and the next threshold is 556.
			for (int i = 0; i < lvl.length; i++) {
				if (ex < lvl[i]) {
					ex = ex - (lvl[i] - lvl[i]);
					n = i;
					break;
				}
			}
			Role.setLevel(n);
			Role.setHonorPoint(ex);
			Role.setCurLvHonorPoint(lvl[n - 1]);
			Role.setNextLvlHonorPoint(lvl[n]);
		} else if (isBackupLevelAndExp) {
			Role.setLevel(backupLevel);
			Role.setHonorPoint(backupHonorPoint);
			Role.setCurLvHonorPoint(backupCurLvHonorPoint);
			Role.setNextLvlHonorPoint(backupNextLvlHonorPoint);
			isBackupLevelAndExp = false;
		}
	}

	// -------------引导期间临时修改主公等级和经验，原值做备份 END-----------

	public static void setServerStep(int step) {
		// Stored as completed count plus 1, matching curStep numbering. Example: the server
		// reports 3, so serverGuideStep becomes 4.
		serverGuideStep = (byte) (step + 1);
	}

	/**
	 * 保存当前引导进度到RMS，并同步给服务器
	 */
	private static void connectToSaveAndWriteRmsGuideStep(int guideStep) {
		// Both tip systems are switched off so no tip left from a sub-step stays over the next
		// one.
		valneRen.game.UtilAPI.setIsTip(false);
		valneRen.game.UtilAPI.setHaveTip(false);
		UtilAPI.setIsTip(false);
		UtilAPI.setHaveTip(false);
		// Replaces the fake task with an empty task list before the progress is stored.
		recoverTaskInfo();// 恢复正常的任务栏
		String rmsName = getRmsName();
		int idx = 1;
		// The whole record is a single byte: the number of completed stages.
		byte[] data = new byte[1];
		data[0] = (byte) guideStep;
		BaseIO.openRms(rmsName);
		BaseIO.setRecord(rmsName, idx, data);
		BaseIO.closeRms(rmsName);
		// The server receives the same completed count as the local record.
		CpCommon.reqSetNewhandGuideInfo(guideStep);
		// When all six stages are done the real level is restored; otherwise the faked level moves
		// forward to the new count.
		if (guideStep >= 6) {
			initStepExp(-1);
		} else {
			initStepExp(guideStep);
		}
	}

	/**
	 * 获得新手引导的rmsName
	 * 
	 * @return 新手引导的rmsName
	 */
	private static String getRmsName() {
		// A name with '/' after its first character is passed through BaseUtil.replace at that
		// index before it is used.
		String name = Role.getName();
		if (null != name) {
			int idx = name.indexOf("/");
			if (idx > 0) {
				name = BaseUtil.replace(name, idx, "");
			}
		}
		// Key format: NEW_HAND_GUIDE_, the partition key, an underscore, then the adjusted name.
		return new StringBuffer().append("NEW_HAND_GUIDE_")
				.append(LoginNew.partition_choosed_key).append("_")
				.append(name).toString();
	}

	/**
	 * Captured when stage 2 starts and used as the speaker label for role-headed dialogs in stages
	 * 2, 3 and 6.
	 */
	private static String roleName;
	private static String helperName;

	/**
	 * 第二步的状态机
	 */
	private static void initStep2() {
		// Starts stage 2. Names are captured here because the draw methods of stages 2, 3 and 6
		// label dialogs with them.
		curStep = 2;
		roleName = Role.getName();
		helperName = SentenceExtraction.getSentenceByTitle(2021,
				"di_名字小婵", null);
		// 初始化领地界面
		long fief_id = FiefNewScene.getCurFiefId();
		// Loads the fief scene only when the page is not already on the fief map.
		if (PageMain.getStatus() != PageMain.STATUS_NEWFIEF_MAP) {
			FiefNewScene.init(fief_id);
		}
		// Clears the knight slot again, in case stage 2 was entered directly from saved progress.
		removeBuildForTask(BUILD_KNIGHT_POS_IDX, -2);
		initStepIdx2(1);
	}

	/**
	 * Sub-step of stage 2. Values 1 to 10 run in order, while 1001 and 1002 are task-bar and
	 * task-detail views.
	 */
	private static int curStep2_idx;

	/**
	 * Sets the sub-step and does that sub-step's setup. Some values forward straight to another
	 * one, for example 1001 to 4 and 8 to 10.
	 */
	private static void initStepIdx2(int stepIdx) {
		curStep2_idx = stepIdx;
		if (stepIdx == 1) {
			initBottomDialog(SentenceExtraction.getSentenceByTitle(2365,
					"di_主公征兵", null), 1);
		} else if (stepIdx == 2) {
			initBottomDialog(SentenceExtraction.getSentenceByTitle(2366,
					"di_如何征兵", null), 0);
		} else if (stepIdx == 3) {
			initBottomDialog(SentenceExtraction.getSentenceByTitle(2367,
					"di_兵营说明", null), 1);
		} else if (stepIdx == 1001) {
			// Shows the uncompleted knight task, then moves on at once to highlighting the knight
			// slot.
			forgedTaskInfo(
					false,// 新手引导的currentIdx = 0 未完成的
					SentenceExtraction.getSentenceByTitle(2368,
							"di_建造骑兵营", null));
			initStepIdx2(4);
		} else if (stepIdx == 1002) {// 任务详情
			// Four rewards. The entry with type 27 is non-negative, so its amount is written as a
			// short.
			int[][] loot = new int[4][2];
			loot[0][0] = -4;
			loot[0][1] = 2000;
			loot[1][0] = -3;
			loot[1][1] = 2000;
			loot[2][0] = -5;
			loot[2][1] = 200;
			loot[3][0] = 27;
			loot[3][1] = 1;

			forgedTaskDetails(
					SentenceExtraction.getSentenceByTitle(2369,
							"di_骑兵营作用", null),
					SentenceExtraction.getSentenceByTitle(2370,
							"di_建筑骑兵营", null),
					SentenceExtraction.getSentenceByTitle(2371,
							"di_建筑骑流程", null), loot,
					false);
		} else if (stepIdx == 4) {
			// Highlights the knight slot (10 plus BUILD_KNIGHT_POS_IDX) using the arrow image
			// size.
			light_RECT = setBuildSelectedIdx(
					(byte) (10 + BUILD_KNIGHT_POS_IDX), true);
		} else if (stepIdx == 5) {
			// Opens the build menu on tab 6 and highlights its create button from the non-HD list.
			FiefNewScene.initUI(7);
			LablePanel.setSelectIdx("choosehouse", 6);
			FiefManager.runBuildHouse();
			setLightRectInComandList("buildHouse", "buildHouse_create", false);
		} else if (stepIdx == 6) {
			// Closes the menu and starts an 8000-unit construction in the slot marked -2; runStep2
			// waits for it to finish.
			FiefNewScene.status = 0;
			setBuildInfoForTask(-2, 8, 8000, 0, 100000L, BUILD_KNIGHT_POS_IDX);
		} else if (stepIdx == 7) {
			forgedTaskInfo(
					true,// 新手引导的currentIdx = 1 已完成的
					SentenceExtraction.getSentenceByTitle(2368,
							"di_建造骑兵营", null));
		} else if (stepIdx == 8) {
			initStepIdx2(10);
		} else if (stepIdx == 10) {
			// Saves two completed stages, then opens the reward tip and highlights its button.
			connectToSaveAndWriteRmsGuideStep(2);
			String tipText = SentenceExtraction.getSentenceByTitle(2372,
					"di_建筑骑兵营奖励", null);
			UtilAPI.initNormalTip(tipText, 1);
			light_RECT = UtilAPI.getComTipCmdPos(0);
		}
	}

	/**
	 * Handles one frame of stage 2, then clears input and runs the fief scene for every sub-step.
	 */
	private static void runStep2() {
		int stepIdx = curStep2_idx;
		// Sub-steps 1 to 3 are dialogs: 1 and 2 advance by one, and 3 moves to the task bar view
		// (1001).
		if (stepIdx <= 3) {
			runBottomDialog();
			if (!isWordShowing) {// 当动画播完了
				if (BaseInput.isPointerAction(1, 0,
						0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
					if (stepIdx <= 2) {
						initStepIdx2(stepIdx + 1);
					} else {
						initStepIdx2(1001);
					}
				}
			}
		} else if (stepIdx == 1001) {
			if (UtilAPI.isPressingInfield(light_RECT[0], light_RECT[1],
					light_RECT[2], light_RECT[3])) {
				initStepIdx2(stepIdx + 1);
			}
		} else if (stepIdx == 1002) {
			if (UtilAPI.isPressingInfield(light_RECT[0], light_RECT[1],
					light_RECT[2], light_RECT[3])) {
				initStepIdx2(4);
			}
		} else if (stepIdx == 4) {
			// Sub-steps 4 to 10 advance on a padded tap, apart from sub-step 6, which waits on the
			// build timer.
			if (UtilAPI.isPressingInfield(light_RECT[0] - AddAreaTouchSpace,
					light_RECT[1] - AddAreaTouchSpace,
					light_RECT[2] + 2 * AddAreaTouchSpace,
					light_RECT[3] + 2 * AddAreaTouchSpace)) {
				initStepIdx2(stepIdx + 1);
			}
		} else if (stepIdx == 5) {
			if (UtilAPI.isPressingInfield(light_RECT[0] - AddAreaTouchSpace,
					light_RECT[1] - AddAreaTouchSpace,
					light_RECT[2] + 2 * AddAreaTouchSpace,
					light_RECT[3] + 2 * AddAreaTouchSpace)) {
				FiefNewScene.status = 0;
				initStepIdx2(stepIdx + 1);
			}
		} else if (stepIdx == 6) {
			// Restores the backed-up knight building once the fake construction time runs out.
			if (isBuildComplete(BUILD_KNIGHT_POS_IDX)) {
				Fief.recoverBuild(Fief.getBuildIdx(Fief.getIdx(FiefNewScene
						.getCurFiefId()), BUILD_KNIGHT_POS_IDX));// 恢复数据
				initStepIdx2(stepIdx + 1);
			}
		} else if (stepIdx == 7) {
			if (UtilAPI.isPressingInfield(light_RECT[0] - AddAreaTouchSpace,
					light_RECT[1] - AddAreaTouchSpace,
					light_RECT[2] + 2 * AddAreaTouchSpace,
					light_RECT[3] + 2 * AddAreaTouchSpace)) {
				initStepIdx2(stepIdx + 1);
			}
		} else if (stepIdx == 8) {
			if (UtilAPI.isPressingInfield(light_RECT[0] - AddAreaTouchSpace,
					light_RECT[1] - AddAreaTouchSpace,
					light_RECT[2] + 2 * AddAreaTouchSpace,
					light_RECT[3] + 2 * AddAreaTouchSpace)) {
				initStepIdx2(10);
			}
		} else if (stepIdx == 10) {
			if (UtilAPI.isPressingInfield(light_RECT[0] - AddAreaTouchSpace,
					light_RECT[1] - AddAreaTouchSpace,
					light_RECT[2] + 2 * AddAreaTouchSpace,
					light_RECT[3] + 2 * AddAreaTouchSpace)) {
				// Leaves task guide mode before starting stage 3.
				TaskManage.setTaskInGuide(false);
				initStep3();
			}
		}
		// Clearing runs after the sub-step, so FiefNewScene.run never reacts to a tap the guide
		// handled.
		BaseInput.clearState();
		UtilAPI.clearPointReleaseState();
		FiefNewScene.run();
	}

	private static void drawStep2() {
		FiefNewScene.draw();
		int stepIdx = curStep2_idx;
		// Helper dialogs show the helper head and name, and role dialogs show the role head and
		// name.
		if (stepIdx == 1 || stepIdx == 3) {
			drawBottomDialog(1, helperName, true);
		} else if (stepIdx == 2) {
			drawBottomDialog(0, roleName, true);
		} else if (stepIdx == 1001) {
			drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
					light_RECT[3], 3);
		} else if (stepIdx == 1002) {
			TaskManage.drawInNewHandGuide();
			drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
					light_RECT[3], 1);
		} else if (stepIdx == 4) {
			BaseRes.drawPng(7902, light_RECT[0], light_RECT[1], 0);
			drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
					light_RECT[3], 1);
		} else if (stepIdx == 5) {
			drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
					light_RECT[3], 3);
		} else if (stepIdx == 6) {

		} else if (stepIdx == 7) {
			drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
					light_RECT[3], 3);
		} else if (stepIdx == 8) {
			TaskManage.draw();
			drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
							light_RECT[3], 3);
		} else if (stepIdx == 10) {
			UtilAPI.drawComTip();
			drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
					light_RECT[3], 3);
		}
	}

	/**
	 * 设置焦点建筑，并返回需要高亮的区域
	 * 
	 * @param buildIdx
	 *            建筑的选中序号
	 * @param isFix
	 *            true时使用箭头图片的大小，false时使用建筑本身的大小
	 */
	public static short[] setBuildSelectedIdx(byte buildIdx, boolean isFix) {
		// Selects the building and centres the map on it first, because the screen position is
		// read after focusMap moves the map.
		FiefNewScene.setBuildSelectedIdx(buildIdx);
		short[] pos = FiefNewScene.getBuildPos(buildIdx);
		FiefNewScene.focusMap(pos[0], pos[1]);
		// Converts map coordinates to screen coordinates; pos holds x, y, width and height in map
		// terms.
		short[] newPos = FiefNewScene.posAbsolateSreen(pos);
		// Building size, centred on the screen point. Example: point (400, 300) with a 100 by 60
		// building gives (350, 270, 100, 60).
		if (!isFix) {
			return new short[] {
					(short) (newPos[0] - pos[2] / 2),
					(short) (newPos[1] - pos[3] / 2),
					pos[2], pos[3] };
		} else {
			// Uses the arrow image size instead, raised 3 px. Example: point (400, 300) with a 60
			// by 80 image gives (370, 257, 60, 80).
			int fixH = 3;
			int res = 7902;
			int w = BaseRes.getResWidth(res, 0), h = BaseRes.getResHeight(res,
					0);
			return new short[] { (short) (newPos[0] - w / 2),
					(short) (newPos[1] - h / 2 - fixH), (short) w, (short) h };
		}
	}

	/**
	 * Tests the current pointer against the selected building's rectangle. Unlike
	 * setBuildSelectedIdx it uses the converted point as the top-left corner, not as the centre.
	 */
	public static boolean isPressSelectedBuild() {
		short[] pos = FiefNewScene
				.getBuildPos(FiefNewScene.getBuildSelectedIdx());
		int px = BaseInput.getPointX(), py = BaseInput.getPointY();
		short[] newPos = FiefNewScene.posAbsolateSreen(pos);
		return FiefNewScene.posInRect(px, py, newPos[0], newPos[1],
				pos[2], pos[3]);
	}

	/**
	 * 第三步的状态机
	 */
	private static void initStep3() {
		// Starts stage 3 and makes sure the fief map page is active, because the barracks UI below
		// is drawn over it.
		curStep = 3;
		long fief_id = FiefNewScene.getCurFiefId();
		// Unlike stage 2, this also sets the page status, because stage 3 may be entered from a
		// different page.
		if (PageMain.getStatus() != PageMain.STATUS_NEWFIEF_MAP) {
			FiefNewScene.init(fief_id);
			PageMain.setStatus(PageMain.STATUS_NEWFIEF_MAP);
		}
		initStepIdx3(1);
	}

	/**
	 * Sub-step of stage 3. Values 1 to 20 run mostly in order, 1001 and 1002 are task views, and
	 * 17 is never set.
	 */
	private static int curStep3_idx;

	private static void initStepIdx3(int stepIdx) {
		curStep3_idx = stepIdx;
		if (stepIdx == 1) {
			initBottomDialog(SentenceExtraction.getSentenceByTitle(2373,
					"di_完成建筑骑兵营", null), 1);
		} else if (stepIdx == 1001) {
			forgedTaskInfo(
					false,// 新手引导的currentIdx = 0 未完成的
					SentenceExtraction.getSentenceByTitle(2374,
							"di_招募士兵", null));
			// Shows the uncompleted recruit task, then highlights the knight building at once.
			initStepIdx3(2);
		} else if (stepIdx == 1002) {
			int[][] loot = new int[5][2];
			loot[0][0] = -4;
			loot[0][1] = 4000;
			loot[1][0] = -3;
			loot[1][1] = 4000;
			loot[2][0] = -5;
			loot[2][1] = 300;
			loot[3][0] = -8;
			loot[3][1] = 120;
			loot[4][0] = 27;
			loot[4][1] = 1;

			forgedTaskDetails(SentenceExtraction.getSentenceByTitle(2375,
					"di_道具征兵", null),
					SentenceExtraction.getSentenceByTitle(2376,
							"di_使用征兵道具", null),
					SentenceExtraction.getSentenceByTitle(2377,
							"di_征兵流程", null), loot,
					false);
		} else if (stepIdx == 2) {
			// Uses the building's own size, then grows the highlight 40 px upward so it also
			// covers the top of the building.
			light_RECT = setBuildSelectedIdx(
					(byte) (10 + BUILD_KNIGHT_POS_IDX), false);
			if (light_RECT != null) {
				int h = 40;
				light_RECT[1] = (short) (light_RECT[1] - h);
				light_RECT[3] = (short) (light_RECT[3] + h);
			}
		} else if (stepIdx == 3) {
			// Opens UI 7 and empties the first soldier-count list so the recruit flow starts from
			// 0. The old list is restored at sub-step 9.
			FiefNewScene.initUI(7);
			tempSoilderNums = Fief.getSoldierNums(0);
			Fief.setSoldierNums(0, new int[] { 0 });

			// Highlights row 0 of the militay list and puts the list on index 2.
			setLightRectInItemList("militay", 0);
			FiefManager.mili_mainidx = 2;
		} else if (stepIdx == 4) {
			// Opens the detail page for the first soldier kind and highlights its recruit button.
			FiefManager.MiliStatus = 7;
			FiefManager.initBuildSoldierDetail(FiefManager.SoldierKind_IDs[0], 0);

			setLightRectInComandList("kingIntro", "kingIntro_recruit", false);
		} else if (stepIdx == 5) {
			// Saves the population and sets it to 0 while the adjust page opens; sub-step 9
			// restores it. delayTime starts a 1000 ms pause before the next dialog.
			curPopulation = Role.getPopulation();
			Role.setPopulation(0L);
			FiefManager.MiliStatus = 6;
			FiefManager.initBuildSoldierAdjust(0,
					FiefManager.DetailSoldierId);
			delayTime = PageMain.getCurTime();
		} else if (stepIdx == 6) {
			// Highlights the input field of the adjust page while the dialog explains it.
			setLightRectInComandList("adjust", "inputadjust", false);
			initBottomDialog(SentenceExtraction.getSentenceByTitle(2378,
					"di_新手赠兵", null), 1);
		} else if (stepIdx == 7) {

		} else if (stepIdx == 8) {
			// Highlights the confirm button once the adjust value has reached 80.
			setLightRectInComandList("adjust", "adjustsure", false);
		} else if (stepIdx == 9) {

			// Restores soldiers and population before confirming, so the real values are back in
			// place when the confirmation runs.
			Fief.setSoldierNums(0, tempSoilderNums);
			Role.setPopulation(curPopulation);
			FiefManager.setPassSoldierAdjustSureBtn();
			// The next tap target is the first button of the game-level tip that the confirmation
			// opens.
			light_RECT = valneRen.game.UtilAPI.getComTipCmdPos(0);
		} else if (stepIdx == 10) {
			// 构造一份兵营数据并载入，代替服务器返回
			int fid_idx = FiefManager.getCurFiefIdx();
			// Builds a barracks record in the same field order that Fief.loadBarrackInfo reads,
			// then loads it into the knight slot.
			int buildIdx = Fief.getBuildIdx(fid_idx, BUILD_KNIGHT_POS_IDX);

			int buildType = 1;
			long buildId = Fief.getBuildId(fid_idx, buildIdx);
			short buildLvlNum = 1;
			long poyDepot = -1;
			int num2 = 0;
			int swordNum = 3;
			int hp = 80;
			int def = 80;
			int meZ = 3169760;
			int num3 = 0;
			int swordPower = 39622;
			String dosName = GUIDE_DOS_NAME;
			String disName = GUIDE_DIS_NAME;
			BaseIO.openDos(dosName);
			BaseIO.writeByte(dosName, (byte) buildType);
			BaseIO.writeLong(dosName, buildId);
			BaseIO.writeByte(dosName, (byte) buildLvlNum);
			BaseIO.writeLong(dosName, poyDepot);
			BaseIO.writeByte(dosName, (byte) num2);
			BaseIO.writeShort(dosName, (short) swordNum);
			BaseIO.writeInt(dosName, hp);
			BaseIO.writeInt(dosName, def);
			BaseIO.writeInt(dosName, meZ);
			BaseIO.writeByte(dosName, (byte) num3);
			BaseIO.writeInt(dosName, swordPower);
			// The written bytes are read back as an input stream for loadBarrackInfo.
			byte[] buf = BaseIO.dos2DataArray(dosName);
			BaseIO.closeDos(dosName);

			BaseIO.openDis(buf, disName);
			// Backs up the real building before the record overwrites it; sub-step 15 restores it.
			Fief.guide_backupBuild(fid_idx, buildIdx);// 备份原建筑，之后用于恢复
			// In-guide mode is off only around the load, so Fief applies the record like normal
			// data, then turned back on.
			Fief.setInGuide(false);
			Fief.loadBarrackInfo(disName);// 载入构造的建筑数据
			BaseIO.closeDis(GUIDE_DIS_NAME);
			Fief.setInGuide(true);

			// Switches the military page to its check view and starts a 1000 ms pause before the
			// next dialog.
			FiefManager.AdjustType = 0;
			FiefManager.initCheckMilitary();
			FiefManager.MiliStatus = 5;
			delayTime = PageMain.getCurTime();
		} else if (stepIdx == 11) {
			initBottomDialog(SentenceExtraction.getSentenceByTitle(2379,
					"di_新手使用招募令", null), 1);
		} else if (stepIdx == 12) {
			setLightRectInComandList("recruiting", "recruiting_speed", false);
		} else if (stepIdx == 13) {
			// Opens the prop chooser for item 4672 and highlights its first row. Any open
			// game-level tip is dismissed so it does not cover the chooser.
			FiefManager.initProp(6, 4672);
			FiefManager.MiliStatus = 4;
			setLightRectInItemList("chooseprop", 0);
			FiefManager.mili_mainidx = 2;
			if (valneRen.game.UtilAPI.isHaveTip()) {
				valneRen.game.UtilAPI.setHaveTip(false);
			}
		} else if (stepIdx == 14) {
			// Opens the pop-up menu for prop 0 and works out where its use button is, because the
			// menu's command positions are not read directly.
			FiefManager.Prop_MainIdx = 0;
			FiefManager.PropStatus = FiefManager.PropStatus_PropUp;
			FiefManager.initPropPopMenu();

			String name = "statecompop";
			String cmd = "prop_popup_use";

			// Total height of every button in the pop-up, used to find the even spacing between
			// them.
			int h = 0;
			int cmdNums = valneRen.game.comUI.CommandList.getCmdNum(name);
			short[] pos = valneRen.game.comUI.CommandList.getPosInfo(name);

			for (int i = 0; i < cmdNums; i++) {
				h += valneRen.game.comUI.Command.getCmdHeight(
						valneRen.game.comUI.CommandList.getCmdName(name, i));
			}
			// 弹出菜单中按钮等距排列，算出第一个按钮的位置
			int space = (pos[3] - h) / (cmdNums + 1);
			// Example: panel height 200 with three 40 px buttons gives h 120 and space (200 - 120)
			// / 4 = 20, so the first button is 20 px below the top. Space is clamped at 0 when the
			// buttons overflow the panel.
			if (space < 0) {
				space = 0;
			}
			int cx = pos[0], cy = pos[1] + space, ccw = pos[2],
					cch = valneRen.game.comUI.Command.getCmdHeight(cmd);
			light_RECT = new short[] { (short) cx, (short) cy, (short) ccw,
					(short) cch };
		} else if (stepIdx == 15) {
			// Loads a short barracks record for the same building, then restores the backed-up
			// building and closes the fief UI.
			int fid_idx = FiefManager.getCurFiefIdx();
			int buildIdx = Fief.getBuildIdx(fid_idx, BUILD_KNIGHT_POS_IDX);
			int buildType = 1;
			long buildId = Fief.getBuildId(fid_idx, buildIdx);
			int num2 = 0;
			String dosName = GUIDE_DOS_NAME;
			String disName = GUIDE_DIS_NAME;
			BaseIO.openDos(dosName);
			BaseIO.writeByte(dosName, (byte) buildType);
			BaseIO.writeLong(dosName, buildId);
			BaseIO.writeByte(dosName, (byte) num2);
			byte[] buf = BaseIO.dos2DataArray(dosName);
			BaseIO.closeDos(dosName);
			BaseIO.openDis(buf, disName);
			Fief.setInGuide(false);
			Fief.loadBarrackInfo(disName);// 载入构造的建筑数据
			Fief.setInGuide(true);
			BaseIO.closeDis(GUIDE_DIS_NAME);
			// After the record has been loaded, the real building is restored from the backup
			// taken at sub-step 10.
			Fief.recoverBuild(buildIdx);
			FiefNewScene.status = 0;
			forgedTaskInfo(
					true,// 新手引导的currentIdx = 1 已完成的
					SentenceExtraction.getSentenceByTitle(2374,
							"di_招募士兵", null));
		} else if (stepIdx == 16) {
			initStepIdx3(18);
		} else if (stepIdx == 18) {
			// Saves three completed stages, then opens the reward tip and highlights its button.
			connectToSaveAndWriteRmsGuideStep(3);
			String tipText = SentenceExtraction.getSentenceByTitle(2380,
					"di_完成征兵奖励", null);
			UtilAPI.initNormalTip(tipText, 1);
			light_RECT = UtilAPI.getComTipCmdPos(0);
		} else if (stepIdx == 19) {
			initBottomDialog(SentenceExtraction.getSentenceByTitle(2381,
					"di_拥有军队", null), 1);
		} else if (stepIdx == 20) {
			initBottomDialog(SentenceExtraction.getSentenceByTitle(2382,
					"di_谢谢", null), 0);
		}
	}

	/**
	 * Handles one frame of stage 3, then clears input and runs the fief scene.
	 */
	private static void runStep3() {
		int stepIdx = curStep3_idx;
		if (stepIdx == 1) {
			runBottomDialog();
			if (!isWordShowing) {// 当动画播完了
				if (BaseInput.isPointerAction(1, 0,
						0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
					initStepIdx3(1001);
				}
			}
		} else if (stepIdx == 1001) {
			if (UtilAPI.isPressingInfield(light_RECT[0], light_RECT[1],
					light_RECT[2], light_RECT[3])) {
				initStepIdx3(stepIdx + 1);
			}
		} else if (stepIdx == 1002) {
			if (UtilAPI.isPressingInfield(light_RECT[0], light_RECT[1],
					light_RECT[2], light_RECT[3])) {
				initStepIdx3(2);
			}
		} else if (stepIdx == 2) {
			if (UtilAPI.isPressingInfield(light_RECT[0] - AddAreaTouchSpace,
					light_RECT[1] - AddAreaTouchSpace,
					light_RECT[2] + 2 * AddAreaTouchSpace,
					light_RECT[3] + 2 * AddAreaTouchSpace)) {
				initStepIdx3(stepIdx + 1);
			}
		} else if (stepIdx == 3 || stepIdx == 4) {
			if (UtilAPI.isPressingInfield(light_RECT[0] - AddAreaTouchSpace,
					light_RECT[1] - AddAreaTouchSpace,
					light_RECT[2] + 2 * AddAreaTouchSpace,
					light_RECT[3] + 2 * AddAreaTouchSpace)) {
				initStepIdx3(stepIdx + 1);
			}
		} else if (stepIdx == 5) {
			// The timed pauses move on once more than 1000 ms have passed since delayTime was set.
			if (PageMain.getCurTime() - delayTime > 1000) {
				initStepIdx3(stepIdx + 1);
			}
		} else if (stepIdx == 6) {
			runBottomDialog();
			if (!isWordShowing) {// 当动画播完了
				if (BaseInput.isPointerAction(1, 0,
						0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
					initStepIdx3(stepIdx + 1);
				}
			}
		} else if (stepIdx == 7) {
			// 调整数值逐步靠近80，到达后进入下一步
			long adj = CountryManager.getAdjustValue();
			// Moves the adjust value 10 per frame toward 80 and clamps at 80. Example: 45 goes to
			// 55, 65, 75 and then 80, and the next frame moves on.
			int v = 10;
			if (adj == 80) {
				initStepIdx3(stepIdx + 1);
			} else if (adj > 80) {
				long vv = adj - v;
				if (vv < 80) {
					vv = 80;
				}
				CountryManager.setAdjustValue(vv);
			} else if (adj < 80) {
				long vv = adj + v;
				if (vv > 80) {
					vv = 80;
				}
				CountryManager.setAdjustValue(vv);
			}
		} else if (stepIdx == 8 || stepIdx == 9) {
			if (UtilAPI.isPressingInfield(light_RECT[0] - AddAreaTouchSpace,
					light_RECT[1] - AddAreaTouchSpace,
					light_RECT[2] + 2 * AddAreaTouchSpace,
					light_RECT[3] + 2 * AddAreaTouchSpace)) {
				initStepIdx3(stepIdx + 1);
			}
		} else if (stepIdx == 10) {
			if (PageMain.getCurTime() - delayTime > 1000) {
				initStepIdx3(stepIdx + 1);
			}
		} else if (stepIdx == 11) {
			runBottomDialog();
			if (!isWordShowing) {// 当动画播完了
				if (BaseInput.isPointerAction(1, 0,
						0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
					initStepIdx3(stepIdx + 1);
				}
			}
		} else if (stepIdx == 12) {
			if (UtilAPI.isPressingInfield(light_RECT[0] - AddAreaTouchSpace,
					light_RECT[1] - AddAreaTouchSpace,
					light_RECT[2] + 2 * AddAreaTouchSpace,
					light_RECT[3] + 2 * AddAreaTouchSpace)) {
				initStepIdx3(stepIdx + 1);
			}
		} else if (stepIdx == 13) {
			if (UtilAPI.isPressingInfield(light_RECT[0] - AddAreaTouchSpace,
					light_RECT[1] - AddAreaTouchSpace,
					light_RECT[2] + 2 * AddAreaTouchSpace,
					light_RECT[3] + 2 * AddAreaTouchSpace)) {
				initStepIdx3(stepIdx + 1);
			}
		} else if (stepIdx == 14) {
			if (UtilAPI.isPressingInfield(light_RECT[0] - AddAreaTouchSpace,
					light_RECT[1] - AddAreaTouchSpace,
					light_RECT[2] + 2 * AddAreaTouchSpace,
					light_RECT[3] + 2 * AddAreaTouchSpace)) {
				initStepIdx3(stepIdx + 1);
			}
		} else if (stepIdx == 15) {
			if (UtilAPI.isPressingInfield(light_RECT[0] - AddAreaTouchSpace,
					light_RECT[1] - AddAreaTouchSpace,
					light_RECT[2] + 2 * AddAreaTouchSpace,
					light_RECT[3] + 2 * AddAreaTouchSpace)) {
				initStepIdx3(stepIdx + 1);
			}
		} else if (stepIdx == 16) {
			if (UtilAPI.isPressingInfield(light_RECT[0], light_RECT[1],
					light_RECT[2], light_RECT[3])) {
				initStepIdx3(18);
			}
		} else if (stepIdx == 18) {
			if (UtilAPI.isPressingInfield(light_RECT[0] - AddAreaTouchSpace,
					light_RECT[1] - AddAreaTouchSpace,
					light_RECT[2] + 2 * AddAreaTouchSpace,
					light_RECT[3] + 2 * AddAreaTouchSpace)) {
				initStepIdx3(stepIdx + 1);
			}
		} else if (stepIdx == 19) {
			runBottomDialog();
			if (!isWordShowing) {// 当动画播完了
				if (BaseInput.isPointerAction(1, 0,
						0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
					initStepIdx3(stepIdx + 1);
				}
			}
		} else if (stepIdx == 20) {
			runBottomDialog();
			if (!isWordShowing) {// 当动画播完了
				if (BaseInput.isPointerAction(1, 0,
						0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
					TaskManage.setTaskInGuide(false);
					initStep4();
				}
			}
		}
		// Clearing runs after the sub-step, so the fief scene does not react to the guide's taps.
		BaseInput.clearState();
		UtilAPI.clearPointReleaseState();
		FiefNewScene.run();
	}

	/**
	 * Paints the fief scene and then the sub-step's overlay; the timed and animated sub-steps 5, 7
	 * and 10 add nothing.
	 */
	private static void drawStep3() {
		int stepIdx = curStep3_idx;
		FiefNewScene.draw();
		if (stepIdx == 1) {
			drawBottomDialog(1, helperName, true);
		} else if (stepIdx == 1001) {
			drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
					light_RECT[3], 3);
		} else if (stepIdx == 1002) {
			TaskManage.drawInNewHandGuide();
			drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
					light_RECT[3], 1);
		} else if (stepIdx == 2) {
			drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
					light_RECT[3], 1);
		} else if (stepIdx == 3) {
			drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
					light_RECT[3], 1);
		} else if (stepIdx == 4) {
			drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
					light_RECT[3], 3);
		} else if (stepIdx == 5) {

		} else if (stepIdx == 6) {
			drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
					light_RECT[3], 1);
			drawBottomDialog(1, helperName, true);
		} else if (stepIdx == 7) {

		} else if (stepIdx == 8 || stepIdx == 9) {
			drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
					light_RECT[3], 3);
		} else if (stepIdx == 10) {

		} else if (stepIdx == 11) {
			drawBottomDialog(1, helperName, true);
		} else if (stepIdx == 12) {
			drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
					light_RECT[3], 1);
		} else if (stepIdx == 13) {
			// The item list may have had no layout when sub-step 13 began, so the highlight is
			// read again while its height is 0 or less.
			if (light_RECT[3] <= 0) {
				setLightRectInItemList("chooseprop", 0);
			}
			drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
					light_RECT[3], 3);
		} else if (stepIdx == 14) {
			drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
					light_RECT[3], 1);
		} else if (stepIdx == 15) {
			// Clears the knight slot's build-state sprite every frame while the reward is shown.
			BaseRes.clearSprite(("newfief_buildstate") + BUILD_KNIGHT_POS_IDX,
					false);
			drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
					light_RECT[3], 3);
		} else if (stepIdx == 16) {
			TaskManage.draw();
			drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
					light_RECT[3], 3);
		} else if (stepIdx == 18) {
			UtilAPI.drawComTip();
			drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
					light_RECT[3], 3);
		} else if (stepIdx == 19) {
			drawBottomDialog(1, helperName, true);
		} else if (stepIdx == 20) {
			drawBottomDialog(0, roleName, true);
		}
	}

	/**
	 * Population saved at stage 3 sub-step 5 and restored at sub-step 9.
	 */
	private static long curPopulation;
	/**
	 * Start time for timed waits and dialog timeouts. During the battle, -1 means the current
	 * dialog has been closed.
	 */
	private static long delayTime;

	/** 第六步状态机 */
	private static int curStep6_idx;
	/**
	 * Minimum wait before the battle dialogs begin. It is -1 while a battle dialog is open and
	 * becomes a timestamp once the dialog closes; drawStep6 draws the dialog only while it is -1.
	 */
	private static long waitTime;
	/**
	 * Time the battle started; the dialog cues are measured from it.
	 */
	private static long warStartTime;

	/**
	 * Starts stage 6, the expedition and battle, loading the fief scene if it is not already
	 * shown.
	 */
	private static void initStep6() {
		curStep = 6;
		long fief_id = FiefNewScene.getCurFiefId();
		if (PageMain.getStatus() != PageMain.STATUS_NEWFIEF_MAP) {
			FiefNewScene.init(fief_id);
		}
		initStepIdx6(1);
	}

	/**
	 * Sets the stage 6 sub-step and does its setup. The battle dialogs use 2001 to 2003, the
	 * general choice uses 3001, and 1001 leaves the battle.
	 */
	private static void initStepIdx6(int stepIdx) {
		curStep6_idx = stepIdx;
		if (stepIdx == 1) {
			initBottomDialog(SentenceExtraction.getSentenceByTitle(2383,
					"di_新手征战", null), 1);
		} else if (stepIdx == 2) {
			initBottomDialog(SentenceExtraction.getSentenceByTitle(2384,
					"di_如此甚好", null), 0);
		} else if (stepIdx == 3) {
			// Shows the uncompleted task, then goes to sub-step 5, passing over the task-detail
			// sub-step 4.
			forgedTaskInfo(
					false,// 新手引导的currentIdx = 0 未完成的
					SentenceExtraction.getSentenceByTitle(2236,
							"di_讨伐黄巾贼", null));
			initStepIdx6(5);
		} else if (stepIdx == 4) {
			int[][] loot = new int[3][2];
			loot[0][0] = -4;
			loot[0][1] = 6000;
			loot[1][0] = -3;
			loot[1][1] = 6000;
			loot[2][0] = -5;
			loot[2][1] = 500;

			forgedTaskDetails(
					SentenceExtraction.getSentenceByTitle(2236,
							"di_讨伐黄巾贼", null),
					SentenceExtraction.getSentenceByTitle(2385,
							"di_消灭黄巾贼", null),
					SentenceExtraction.getSentenceByTitle(2386,
							"di_出征流程", null), loot,
					false);
		} else if (stepIdx == 5) {
			// Highlights the main function entry: scene info 0 on mobile, main function 0
			// otherwise.
			Object obj = null;
			if (IS_MOBILE_MODE) {
				obj = FrontUI.getSceneInfoPos(0);
			} else {
				obj = FrontUI_M.getMainFunctionPos(0);
			}
			int[] ff = (int[]) obj;
			light_RECT = new short[] { (short) ff[0], (short) ff[1],
					(short) ff[2], (short) ff[3] };
		} else if (stepIdx == 6) {
			// Uses the fief map's fief when on that page, otherwise the expedition's. If neither
			// is set (-1), it falls back to the first fief.
			long fief_id = Expedition.getCurFiefId();
			if (PageMain.getStatus() == PageMain.STATUS_NEWFIEF_MAP) {
				fief_id = FiefNewScene.getCurFiefId();
			}
			if (fief_id == -1) {
				fief_id = Fief.getId(0);
				FiefManager.setCurFiefId(fief_id);
			}
			// Stores the current page so the expedition can return to it, then opens the
			// expedition page.
			PageMain.setTempStatus(PageMain.getStatus());
			PageMain.setStatus(PageMain.STATUS_EXPEDITION);
			Expedition.init(fief_id);
			short[][] buttonPos = Expedition.getMainMenuButtonPos();
			light_RECT = new short[] { buttonPos[0][0], buttonPos[0][1],
					buttonPos[0][2], buttonPos[0][3] };
		} else if (stepIdx == 7) {
			// Sub-steps 7 to 10 reuse ForceGuide's set-up steps. light_RECT then refers to the
			// same array that ForceGuide fills.
			ForceGuide.light_RECT = new short[4];
			ForceGuide.initStep0_16();
			light_RECT = ForceGuide.light_RECT;
		} else if (stepIdx == 8) {
			ForceGuide.initStep0_17();
			light_RECT = ForceGuide.light_RECT;
		} else if (stepIdx == 9) {
			ForceGuide.initStep0_18();
			light_RECT = ForceGuide.light_RECT;
		} else if (stepIdx == 3001) {
			// Chooses general 0 for the expedition and highlights the first button of the HD
			// NewExpedionCmd group.
			Expedition.setGeneralExped(0);
			setLightRectInComandList("NewExpedionCmd", 0, true);
		} else if (stepIdx == 10) {
			ForceGuide.initStep0_19();
			light_RECT = ForceGuide.light_RECT;
		} else if (stepIdx == 11) {
			// Turns ForceGuide's own guiding off before its last set-up step; the button width
			// comes from button 41.
			ForceGuide.isForceGuiding = 0;
			ForceGuide.initStep0_20();
			light_RECT[2] = (short) valneRen.game.UtilAPI
					.getButtonWidth(41);
		} else if (stepIdx == 12) {

		} else if (stepIdx == 14) {
			// Gives the loaded battle 2000 ms before the first dialog and records when the battle
			// started.
			waitTime = 2000;
			delayTime = PageMain.getCurTime();
			warStartTime = delayTime;
		} else if (stepIdx == 15) {
			// Tears down the fief scene when the battle dialogs begin, and selects row 2, column 0
			// for the battle.
			FiefNewScene.destroy();
			waitTime = -1;
			delayTime = PageMain.getCurTime();
			initBottomDialog(SentenceExtraction.getSentenceByTitle(2387,
					"di_酝酿攻击", null), 1);
			Fight.setCurBattleSelectGeneralRowAndCol(2, 0);
		} else if (stepIdx == 2001) {
			// Each battle dialog resets waitTime to -1 so it is drawn, and restarts delayTime for
			// its 8000 ms timeout.
			waitTime = -1;
			delayTime = PageMain.getCurTime();
			initBottomDialog(SentenceExtraction.getSentenceByTitle(2388,
					"di_步骑占前", null), 1);
		} else if (stepIdx == 2002) {
			waitTime = -1;
			delayTime = PageMain.getCurTime();
			initBottomDialog(SentenceExtraction.getSentenceByTitle(2389,
					"di_解前攻后", null), 1);
		} else if (stepIdx == 2003) {
			waitTime = -1;
			delayTime = PageMain.getCurTime();
			initBottomDialog(SentenceExtraction.getSentenceByTitle(2390,
					"di_兵下攻下", null), 1);
		} else if (stepIdx == 16) {

		} else if (stepIdx == 17) {
			// Reloads the sprites after the battle and highlights the first button of the
			// game-level tip.
			initResource();
			light_RECT = valneRen.game.UtilAPI.getComTipCmdPos(0);
		} else if (stepIdx == 1001) {
			// Tells Fight to leave its guide battle; the next frame moves on to sub-step 18.
			Fight.setInGuideExist();
		} else if (stepIdx == 18) {
			initResource();
			initBottomDialog(SentenceExtraction.getSentenceByTitle(2391,
					"di_主公军事奇才", null), 1);
		} else if (stepIdx == 19) {
			initBottomDialog(SentenceExtraction.getSentenceByTitle(2392,
					"di_新手帮忙", null), 0);
		} else if (stepIdx == 22) {
			// Returns to the fief map, ends ForceGuide's guiding and shows the task as completed.
			PageMain.setStatus(PageMain.STATUS_NEWFIEF_MAP);
			ForceGuide.isForceGuiding = -1;
			forgedTaskInfo(
					true,// 新手引导的currentIdx = 1 已完成的
					SentenceExtraction.getSentenceByTitle(2236,
							"di_讨伐黄巾贼", null));
		} else if (stepIdx == 23) {
			initStepIdx6(25);
		} else if (stepIdx == 25) {
			String tipText = SentenceExtraction.getSentenceByTitle(2393,
					"di_讨伐黄巾贼奖励", null);
			UtilAPI.initNormalTip(tipText, 1);
			light_RECT = UtilAPI.getComTipCmdPos(0);
		} else if (stepIdx == 26) {
			// Final dialog, also reached directly by skipping at stage 1. Dismissing it calls
			// existGuide.
			initBottomDialog(SentenceExtraction.getSentenceByTitle(2394,
					"di_其他疑问", null), 1);
		}
	}

	/**
	 * Handles one frame of stage 6, then runs the whole page loop under isGuidePause.
	 */
	private static void runStep6() {
		int stepIdx = curStep6_idx;
		// Dialog sub-steps 1 and 2 advance by one when the dialog is done.
		if (stepIdx == 1 || stepIdx == 2) {
			runBottomDialog();

			if (!isWordShowing) {// 当动画播完了
				if (BaseInput.isPointerAction(1, 0,
						0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
					initStepIdx6(stepIdx + 1);
				}
			}
		} else if (stepIdx == 3 || stepIdx == 4 || stepIdx == 5
				|| stepIdx == 6 || stepIdx == 7 || stepIdx == 8) {
			// Sub-steps 3 to 8 advance by one on a padded tap on the highlight.
			if (UtilAPI.isPressingInfield(light_RECT[0] - AddAreaTouchSpace,
					light_RECT[1] - AddAreaTouchSpace,
					light_RECT[2] + 2 * AddAreaTouchSpace,
					light_RECT[3] + 2 * AddAreaTouchSpace)) {
				initStepIdx6(stepIdx + 1);
			}
		} else if (stepIdx == 9) {
			if (UtilAPI.isPressingInfield(light_RECT[0] - AddAreaTouchSpace,
					light_RECT[1] - AddAreaTouchSpace,
					light_RECT[2] + 2 * AddAreaTouchSpace,
					light_RECT[3] + 2 * AddAreaTouchSpace)) {
				// After sub-step 9 comes the general choice (3001), and after that sub-step 10.
				initStepIdx6(3001);
			}
		} else if (stepIdx == 3001) {
			if (UtilAPI.isPressingInfield(light_RECT[0] - AddAreaTouchSpace,
					light_RECT[1] - AddAreaTouchSpace,
					light_RECT[2] + 2 * AddAreaTouchSpace,
					light_RECT[3] + 2 * AddAreaTouchSpace)) {
				initStepIdx6(10);
			}
		} else if (stepIdx == 10) {
			if (UtilAPI.isPressingInfield(light_RECT[0] - AddAreaTouchSpace,
					light_RECT[1] - AddAreaTouchSpace,
					light_RECT[2] + 2 * AddAreaTouchSpace,
					light_RECT[3] + 2 * AddAreaTouchSpace)) {
				initStepIdx6(stepIdx + 1);
			}
		} else if (stepIdx == 11) {
			// The highlight follows Expedition's button array each frame and takes its size from
			// button 41. Frames where that array is still null are skipped.
			light_RECT = Expedition.armydetail_operBtn;
			if (light_RECT != null) {
				int buttonId = 41;
				light_RECT[2] = (short) valneRen.game.UtilAPI
						.getButtonWidth(buttonId);
				light_RECT[3] = (short) valneRen.game.UtilAPI
						.getButtonHeight(buttonId);
				if (UtilAPI.isPressingInfield(light_RECT[0]
						- AddAreaTouchSpace,
						light_RECT[1] - AddAreaTouchSpace,
						light_RECT[2] + 2 * AddAreaTouchSpace,
						light_RECT[3] + 2 * AddAreaTouchSpace)) {
					initStepIdx6(stepIdx + 1);
				}
			}
		} else if (stepIdx == 12) {
			// 平台4需等待战斗场景资源加载完成
			boolean isLoaded = true;
			// On platform 4 the battle waits until the battle-scene resource reports no load
			// state; other platforms go on at once.
			if (BaseExt.getCurPatForm() == 4) {
				isLoaded = BaseExt.getResLoadState("sc/battleScene.sc") == null;
			}
			if (isLoaded) {
				// Loads the battle data from /script/battle.rp into Fight, sets the general to
				// track, and starts the timed battle.
				String fileName = "loadBattle";
				BaseIO.openDis("/script/battle.rp", fileName);
				Fight.loadBatBattleInfo(fileName);// 加载战斗数据
				BaseIO.closeDis(fileName);
				Fight.trackGeneral = 102780476L;
				initStepIdx6(14);
			}
		} else if (stepIdx == 14) {
			// Runs the battle and waits waitTime (2000 ms) before the first dialog.
			Fight.runBattle();
			if (PageMain.getCurTime() - delayTime >= waitTime) {
				initStepIdx6(stepIdx + 1);
			}
		} else if (stepIdx == 15 || stepIdx == 2001
				|| stepIdx == 2002 || stepIdx == 2003) { // 战斗中按时间显示提示
			// While a dialog is open (delayTime not -1) the battle keeps running under it.
			Fight.runBattle();
			if (delayTime != -1) {
				runBottomDialog();
				// 超时或点击后关闭对话
				if (PageMain.getCurTime() - delayTime > 8000l
						|| (!isWordShowing && BaseInput.isPointerAction(
								1, 0, 0,
								UIHandler.SCREEN_W, UIHandler.SCREEN_H))) {
					// A dialog closes after 8000 ms or on a tap once the text has finished.
					// Setting waitTime to a time hides the dialog in drawStep6.
					delayTime = -1;
					waitTime = PageMain.getCurTime();
				}
			} else {
				// With no dialog open, the next dialog shows once the battle has run 6, 13 or 21
				// whole seconds. Example: at 14 s during sub-step 2001, sub-step 2002 begins.
				long time = (PageMain.getCurTime() - warStartTime) / 1000;
				if (stepIdx == 15) {
					if (time >= 6L) {
						initStepIdx6(2001);
					}
				} else if (stepIdx == 2001) {
					if (time >= 13L) {
						initStepIdx6(2002);
					}
				} else if (stepIdx == 2002) {
					if (time >= 21L) {
						initStepIdx6(2003);
					}
				} else if (stepIdx == 2003) {
					// After the third dialog closes, the battle simply runs until Fight reports it
					// over.
					initStepIdx6(16);
				}
			}

		} else if (stepIdx == 16) {
			Fight.runBattle();
			if (Fight.isFightOver()) {
				initStepIdx6(stepIdx + 1);
			}
		} else if (stepIdx == 17) {
			if (UtilAPI.isPressingInfield(light_RECT[0] - AddAreaTouchSpace,
					light_RECT[1] - AddAreaTouchSpace,
					light_RECT[2] + 2 * AddAreaTouchSpace,
					light_RECT[3] + 2 * AddAreaTouchSpace)) {
				initStepIdx6(1001);
			}
		} else if (stepIdx == 1001) {
			initStepIdx6(18);
		} else if (stepIdx == 18) {
			runBottomDialog();

			if (!isWordShowing) {// 当动画播完了
				if (BaseInput.isPointerAction(1, 0,
						0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
					initStepIdx6(19);
				}
			}
		} else if (stepIdx == 19) {
			runBottomDialog();

			if (!isWordShowing) {// 当动画播完了
				if (BaseInput.isPointerAction(1, 0,
						0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
					initStepIdx6(22);
				}
			}
		} else if (stepIdx == 22) {
			if (UtilAPI.isPressingInfield(light_RECT[0] - AddAreaTouchSpace,
					light_RECT[1] - AddAreaTouchSpace,
					light_RECT[2] + 2 * AddAreaTouchSpace,
					light_RECT[3] + 2 * AddAreaTouchSpace)) {
				initStepIdx6(stepIdx + 1);
			}
		} else if (stepIdx == 23) {
			if (UtilAPI.isPressingInfield(light_RECT[0], light_RECT[1],
					light_RECT[2], light_RECT[3])) {
				initStepIdx6(25);
			}
		} else if (stepIdx == 25) {
			if (UtilAPI.isPressingInfield(light_RECT[0] - AddAreaTouchSpace,
					light_RECT[1] - AddAreaTouchSpace,
					light_RECT[2] + 2 * AddAreaTouchSpace,
					light_RECT[3] + 2 * AddAreaTouchSpace)) {
				initStepIdx6(stepIdx + 1);
			}
		} else if (stepIdx == 26) {
			runBottomDialog();

			if (!isWordShowing) {// 当动画播完了
				if (BaseInput.isPointerAction(1, 0,
						0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
					existGuide();
				}
			}
		}
		BaseInput.clearState();
		UtilAPI.clearPointReleaseState();
		// PageMain.run may call isNeedRunGuide, which returns false while the pause flag is set,
		// so the guide is not run again inside itself.
		isGuidePause = true;
		PageMain.run();
		isGuidePause = false;
	}

	/**
	 * Paints the whole page through PageMain under the pause flag, then the overlay of the current
	 * sub-step.
	 */
	private static void drawStep6() {
		int stepIdx = curStep6_idx;
		isGuidePause = true;
		PageMain.draw();
		isGuidePause = false;
		if (stepIdx == 1) {
			drawBottomDialog(1, helperName, true);
		} else if (stepIdx == 2) {
			drawBottomDialog(0, roleName, true);
		} else if (stepIdx == 3) {
			drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
					light_RECT[3], 3);
		} else if (stepIdx == 4) {
			TaskManage.drawInNewHandGuide();

			drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
					light_RECT[3], 1);
		} else if (stepIdx == 5 || stepIdx == 6 || stepIdx == 7
				|| stepIdx == 8 || stepIdx == 9 || stepIdx == 10
				|| stepIdx == 3001) {
			drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
					light_RECT[3], 3);
		} else if (stepIdx == 11) {
			Expedition.draw();
			if (light_RECT != null) {
				drawRectWithoutBlack(light_RECT[0], light_RECT[1],
						light_RECT[2], light_RECT[3], 3);
			}
		} else if (stepIdx == 12) {
			// Shows a loading bar on platform 4 while the battle scene loads. The state string is
			// "percent,type".
			String state = null;
			if (BaseExt.getCurPatForm() == 4) {
				state = BaseExt.getResLoadState("sc/battleScene.sc");
			}
			if (state != null) {
				String[] ss = ExtAPI.split(state, ",");
				int percent = BaseUtil.intValue(ss[0]);
				int type = BaseUtil.intValue(ss[1]);
				SceneLoading.drawLoading("NewHandGuide", percent,
						type, valneRen.game.UtilAPI.AllTip);
			}
		} else if (stepIdx == 15 || stepIdx == 2001 || stepIdx == 2002
				|| stepIdx == 2003) {
			Fight.draw();
			// The helper dialog over the battle is drawn only while it is open; runStep6 sets
			// waitTime to a time when it closes.
			if (waitTime == -1) {
				drawBottomDialog(1, helperName, true);
			}
		} else if (stepIdx == 16) {
			Fight.draw();
		} else if (stepIdx == 17) {
			drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
					light_RECT[3], 3);
		} else if (stepIdx == 18) {
			drawBottomDialog(1, helperName, true);
		} else if (stepIdx == 19) {
			drawBottomDialog(0, roleName, true);
		} else if (stepIdx == 22) {
			drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
					light_RECT[3], 3);
		} else if (stepIdx == 23) {
			TaskManage.draw();
			drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
					light_RECT[3], 3);
		} else if (stepIdx == 25) {
			UtilAPI.drawComTip();
			drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
					light_RECT[3], 3);
		} else if (stepIdx == 26) {
			drawBottomDialog(1, helperName, true);
		}
	}

	// ------------------------------------------ 将接口包装为方便调用的新手指导函数
	/**
	 * 备份并清空指定位置的建筑，并高亮该位置
	 * 
	 * @param getBuildType
	 *            建筑位置
	 * @param stepTwoToGet
	 *            位置找不到时使用的备用位置，同时作为清空后的建筑标记
	 */
	private static void removeBuildForTask(int getBuildType, int stepTwoToGet) {
		int idx = Fief.getIdx(FiefNewScene.getCurFiefId());
		int buildIdx = Fief.getBuildIdx(idx, getBuildType);
		// When getBuildIdx returns 12 for the slot, the slot is looked up again by its marker,
		// which finds a building already cleared in an earlier run.
		if (buildIdx == 12) {
			int buildIdx2 = Fief.getBuildIdx(idx, stepTwoToGet);
			if (buildIdx != buildIdx2) {
				buildIdx = buildIdx2;
			}
		}
		// Highlights the slot before it is cleared, so the arrow is placed at the building's
		// current spot.
		light_RECT = setBuildSelectedIdx(
				(byte) (10 + getBuildType), true);
		// The slot is cleared only when a backup was taken, so building data that was not backed
		// up is never cleared.
		if (Fief.guide_backupBuild(idx, buildIdx)) {// 备份原始数据
			Fief.guide_clearBuild(idx, buildIdx, (byte) stepTwoToGet);
		}
	}

	/**
	 * 设置引导任务中建筑的数据
	 */
	private static void setBuildInfoForTask(int buildTaskType, int buildType,
			int remaintime, int level, long devids, int pos) {
		// Finds the slot by its negative marker and overwrites type, remaining time, level, start
		// time, position and id. The remaining time is what isBuildComplete checks.
		int fid_idx = FiefManager.getCurFiefIdx();
		int buildIdx = Fief.getBuildIdx(fid_idx, buildTaskType);
		long now = PageMain.getCurTime();
		Fief.setBuildType(fid_idx, buildIdx, (byte) buildType);
		Fief.setBuildRemainTime(fid_idx, buildIdx, remaintime);
		Fief.setBuildLevel(fid_idx, buildIdx, (byte) level);
		Fief.setBuildActionTime(fid_idx, buildIdx, now);
		Fief.setBuildPos(fid_idx, buildIdx, (byte) pos);
		Fief.setBuildId(fid_idx, buildIdx, devids);
	}

	/**
	 * Treats a remaining time of 0 or less as finished.
	 */
	private static boolean isBuildComplete(int buildTasktype) {
		int idx = FiefManager.getCurFiefIdx();
		int buildIdx = Fief.getBuildIdx(idx, buildTasktype);
		int remaintime = Fief.getBuildRemainTime(idx, buildIdx);
		return remaintime <= 0;
	}

	/**
	 * 构造一条引导任务并载入任务栏
	 */
	private static void forgedTaskInfo(boolean complete, String dec) {
		// Builds a one-task record and loads it into TaskManage, so the task bar shows the given
		// text as done or not done.
		int currentIdx;
		int notCompleteIdx;
		long id = -1;
		boolean isFirst = true;

		String dosName = GUIDE_DOS_NAME;
		String disName = GUIDE_DIS_NAME;
		int short_length = 0;
		// Completed tasks write 1 then 0, and uncompleted tasks 0 then 1, as the first two bytes.
		if (complete) {
			currentIdx = 1;
			notCompleteIdx = 0;
		} else {
			currentIdx = 0;
			notCompleteIdx = 1;
		}
		// Layout: two index bytes, id -1, the description, the first flag, three pairs of progress
		// bytes, and a short of 0 at the end.
		BaseIO.openDos(dosName);
		BaseIO.writeByte(dosName, (byte) currentIdx);
		BaseIO.writeByte(dosName, (byte) notCompleteIdx);
		BaseIO.writeLong(dosName, id);
		// 任务描述
		BaseIO.writeUTF(dosName, dec);
		BaseIO.writeBoolean(dosName, isFirst);
		int curNum = 0;
		int totalNum = 0;
		// The loop runs for i 1 to 3, writing three pairs of zero progress bytes.
		for (int i = 1; i < 4; i++) {
			BaseIO.writeByte(dosName, (byte) curNum);
			BaseIO.writeByte(dosName, (byte) totalNum);
		}
		BaseIO.writeShort(dosName, (short) short_length);
		byte[] buf = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);

		BaseIO.openDis(buf, disName);
		// Guide mode is off during loadTask so the record is taken as normal data, then turned
		// back on.
		TaskManage.setTaskInGuide(false);
		TaskManage.loadTask(disName);
		TaskManage.setTaskInGuide(true);
		BaseIO.closeDis(GUIDE_DIS_NAME);

		// Expands the task panel so the new task can be seen and tapped.
		if (IS_MOBILE_MODE) {
			FrontUI.setIsTaskInfoExp(true);
		} else {
			FrontUI_M.setIsTaskInfoExp(true);
		}
		// Points the highlight at the task bar by writing into the existing light_RECT array.
		setLightRectInTaskList();
	}

	/**
	 * 载入一份空的任务数据，清除引导中构造的任务
	 */
	private static void recoverTaskInfo() {
		// Loads a record holding four pairs of zero bytes and a zero short, which leaves the task
		// list empty, and collapses the task panel.
		String dosName = GUIDE_DOS_NAME;
		String disName = GUIDE_DIS_NAME;
		int currentIdx = 0;
		int notCompleteIdx = 0;

		int short_length = 0;

		BaseIO.openDos(dosName);
		for (int j = 0; j < 4; j++) {
			BaseIO.writeByte(dosName, (byte) currentIdx);
			BaseIO.writeByte(dosName, (byte) notCompleteIdx);
		}
		BaseIO.writeShort(dosName, (short) short_length);
		byte[] buf = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);

		BaseIO.openDis(buf, disName);
		// Guide mode stays off after this load; the next forgedTaskInfo turns it back on.
		TaskManage.setTaskInGuide(false);
		TaskManage.loadTask(disName);
		BaseIO.closeDis(GUIDE_DIS_NAME);
		if (IS_MOBILE_MODE) {
			FrontUI.setIsTaskInfoExp(false);
		} else {
			FrontUI_M.setIsTaskInfoExp(false);
		}
	}

	/**
	 * 构造任务详情并载入
	 * 
	 * @param name
	 *            任务名
	 * @param desc
	 *            任务描述概要
	 * @param flow
	 *            任务描述流程
	 * @param loot
	 *            [类型][数目]
	 * @param isBuilt
	 *            true时高亮详情，false时高亮取消
	 */
	private static void forgedTaskDetails(String name, String desc,
			String flow, int[][] loot, boolean isBuilt) {
		// Builds a task-detail record with name, a first flag written as 1, description, flow and
		// rewards, and opens it through reqTaskInfoResult.
		int currentIdx = 0;
		int notCompleteIdx = 0;
		long id = -1;
		boolean isFirst = true;

		String dosName = GUIDE_DOS_NAME;
		String disName = GUIDE_DIS_NAME;

		BaseIO.openDos(dosName);
		BaseIO.writeByte(dosName, (byte) currentIdx);
		BaseIO.writeByte(dosName, (byte) notCompleteIdx);
		BaseIO.writeLong(dosName, id);
		BaseIO.writeUTF(dosName, name);
		BaseIO.writeByte(dosName, (byte) ((isFirst ? 1 : 2)));
		BaseIO.writeUTF(dosName, desc);
		BaseIO.writeUTF(dosName, flow);
		// 奖励数量
		int lootCount = loot.length;
		// Reward count is one byte, so it holds up to 127 entries.
		BaseIO.writeByte(dosName, (byte) lootCount);
		for (int i = 0; i < lootCount; i++) {
			// 奖励类型
			BaseIO.writeShort(dosName, (short) loot[i][0]);
			// Amount width depends on type: types of -1000 or less use a short, other negative
			// types an int, and 0 or above a short. Example: {-4, 5000} writes an int, {27, 1} a
			// short.
			if (loot[i][0] <= -1000) {
				BaseIO.writeShort(dosName, (short) loot[i][1]);
			} else if (loot[i][0] < 0) {
				BaseIO.writeInt(dosName, loot[i][1]);
			} else {
				BaseIO.writeShort(dosName, (short) loot[i][1]);
			}
		}
		byte[] buf = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);

		BaseIO.openDis(buf, disName);
		// Entrance 0 is set before the result is read, so the detail opens as from the task bar.
		TaskManage.setTaskEntrance((byte) 0);
		TaskManage.reqTaskInfoResult(disName);
		BaseIO.closeDis(disName);

		// The highlight moves to the detail button or to the cancel button. Every call here passes
		// false, so cancel is highlighted.
		if (isBuilt) {
			light_RECT = TaskManage.setInDetail((byte) 0, 0, -1L);
		} else {
			light_RECT = TaskManage.setInCanacel((byte) 0, 0, -1L);
		}
	}

	/**
	 * Writes the task panel's bounds into light_RECT in place. Mobile uses FrontUI's task
	 * position, 5 px higher, sized to image 10155. Otherwise it uses FrontUI_M's task position,
	 * sized to image 8067 plus 40 px in height.
	 */
	private static void setLightRectInTaskList() {
		if (IS_MOBILE_MODE) {
			light_RECT[0] = (short) FrontUI.taskBakX;
			light_RECT[1] = (short) (FrontUI.taskBakY - 5);
			light_RECT[2] = (short) BaseRes.getResWidth(10155, 0);
			light_RECT[3] = (short) BaseRes.getResHeight(10155, 0);
		} else {
			int tempY = 40;
			light_RECT[0] = (short) FrontUI_M.taskInfoX;
			light_RECT[1] = (short) FrontUI_M.taskInfoY;
			light_RECT[2] = (short) BaseRes.getResWidth(8067, 0);
			light_RECT[3] = (short) (BaseRes.getResHeight(8067, 0) + tempY);
		}
	}

	/**
	 * @param table
	 *            表名
	 * @param index
	 *            行数（从0开始）
	 * @param isCmd
	 *            true使用HD版的CommandList，false使用普通版的CommandList
	 */
	private static void setLightRectInComandList(String table, int index,
			boolean isCmd) {
		// The isCmd flag selects the HD command list or the game command list. The command name is
		// looked up by its row in the group.
		if (isCmd) {
			String ccmd = CommandList.getCmdName(table, index);
			int x = CommandList.getGroupCmdPosX(table, ccmd);
			int y = CommandList.getGroupCmdPosY(table, ccmd);
			int widht = Command.getCmdWidth(ccmd);
			int height = Command.getCmdHeight(ccmd);

			light_RECT = new short[] { (short) x, (short) y, (short) widht,
					(short) height };
		} else {
			String ccmd = valneRen.game.comUI.CommandList.getCmdName(table,
					index);
			int x = valneRen.game.comUI.CommandList.getGroupCmdPosX(table,
					ccmd);
			int y = valneRen.game.comUI.CommandList.getGroupCmdPosY(table,
					ccmd);
			int widht = valneRen.game.comUI.Command.getCmdWidth(ccmd);
			int height = valneRen.game.comUI.Command.getCmdHeight(ccmd);

			light_RECT = new short[] { (short) x, (short) y, (short) widht,
					(short) height };

		}
	}

	/**
	 * @param table
	 *            表名
	 * @param cmd
	 *            命令名
	 * @param isCmd
	 *            true使用HD版的CommandList，false使用普通版的CommandList
	 */
	private static void setLightRectInComandList(String table, String cmd,
			boolean isCmd) {
		// Same as the version above, but with the command name given directly.
		if (isCmd) {
			int x = CommandList.getGroupCmdPosX(table, cmd);
			int y = CommandList.getGroupCmdPosY(table, cmd);
			int widht = Command.getCmdWidth(cmd);
			int height = Command.getCmdHeight(cmd);

			light_RECT = new short[] { (short) x, (short) y, (short) widht,
					(short) height };
		} else {
			int x = valneRen.game.comUI.CommandList.getGroupCmdPosX(table, cmd);
			int y = valneRen.game.comUI.CommandList.getGroupCmdPosY(table, cmd);
			int widht = valneRen.game.comUI.Command.getCmdWidth(cmd);
			int height = valneRen.game.comUI.Command.getCmdHeight(cmd);

			light_RECT = new short[] { (short) x, (short) y, (short) widht,
					(short) height };

		}
	}

	/**
	 * Highlights row itemIdx of a list. y is the list top plus the row offset, and the list is
	 * focused on that row.
	 */
	private static void setLightRectInItemList(String table, int itemIdx) {
		int[] rect = ItemList.getPosInfo(table);
		int x = rect[0];
		int y = rect[1]
				+ ItemList.getItemPos(table, itemIdx);
		int width = rect[2];
		// 没有滚动条时宽度加20
		width += ItemList.drawScroll(table, rect[0] + rect[2], rect[1],
				rect[3]) ? 0 : 20;
		int h = ItemList.getItemH(table, itemIdx);
		ItemList.setFocus(table, itemIdx);
		light_RECT = new short[] { (short) x, (short) y, (short) width,
				(short) h };

	}

	/**
	 * Ends the tutorial for good: clears guide modes, saves six completed stages, which restores
	 * the real level, and asks for the real task list.
	 */
	private static void existGuide() {
		isInGuide = false;
		isGuideOver = true;
		// Pause stays set, so isNeedRunGuide returns false even before isInGuide is read.
		isGuidePause = true;
		Fief.setInGuide(false);
		TaskManage.setTaskInGuide(false);
		connectToSaveAndWriteRmsGuideStep(6);
		TaskManage.reqFlushTaskList();
		if (IS_MOBILE_MODE) {
			FrontUI.setIsTaskInfoExp(true);
		} else {
			FrontUI_M.setIsTaskInfoExp(true);
		}
		// Registers the new account with both channel reporters once the tutorial is done.
		ReyunIOS.setRegister(LoginNew.accountnew);
		ReyunAndroid.setRegister(LoginNew.accountnew);
	}

	/**
	 * 第四步的第一阶段
	 */
	public static void initStep4() {
		// Starts stage 4, recruiting a general, with an opening dialog.
		curStep = 4;
		initStep4_1();
	}

	private static int curStep4_idx;

	/**
	 * Each stage 4 sub-step has its own init, run and draw method. run and draw dispatch on
	 * curStep4_idx.
	 */
	private static void runStep4() {
		if (curStep4_idx == 1) {
			runStep4_1();
		} else if (curStep4_idx == 2) {
			runStep4_2();
		} else if (curStep4_idx == 3) {
			runStep4_3();
		} else if (curStep4_idx == 4) {
			runStep4_4();
		} else if (curStep4_idx == 5) {
			runStep4_5();
		} else if (curStep4_idx == 6) {
			runStep4_6();
		} else if (curStep4_idx == 7) {
			runStep4_7();
		} else if (curStep4_idx == 8) {
			runStep4_8();
		} else if (curStep4_idx == 9) {
			runStep4_9();
		} else if (curStep4_idx == 10) {
			runStep4_10();
		} else if (curStep4_idx == 11) {
			runStep4_11();
		}
	}

	private static void drawStep4() {
		if (curStep4_idx == 1) {
			drawStep4_1();
		} else if (curStep4_idx == 2) {
			drawStep4_2();
		} else if (curStep4_idx == 3) {
			drawStep4_3();
		} else if (curStep4_idx == 4) {
			drawStep4_4();
		} else if (curStep4_idx == 5) {
			drawStep4_5();
		} else if (curStep4_idx == 6) {
			drawStep4_6();
		} else if (curStep4_idx == 7) {
			drawStep4_7();
		} else if (curStep4_idx == 8) {
			drawStep4_8();
		} else if (curStep4_idx == 9) {
			drawStep4_9();
		} else if (curStep4_idx == 10) {
			drawStep4_10();
		} else if (curStep4_idx == 11) {
			drawStep4_11();
		}
	}

	/**
	 * Sub-step 1 shows the first stage-4 line. step4DialogContents[1] is not used by this stage.
	 */
	private static void initStep4_1() {
		curStep4_idx = 1;
		initBottomDialog(step4DialogContents[0], 1);
	}

	/**
	 * Moves on only when isEndCurDialog sees a tap after the text has finished; the fief scene
	 * keeps running underneath.
	 */
	private static void runStep4_1() {
		runBottomDialog();
		if (isEndCurDialog()) {
			initStep4_2();
		}
		BaseInput.clearState();
		UtilAPI.clearPointReleaseState();
		FiefNewScene.run();
	}

	private static void drawStep4_1() {
		FiefNewScene.draw();
		drawBottomDialog(1, "", false);
	}

	/**
	 * Shows the uncompleted recruit task, then goes straight to sub-step 4, the building
	 * highlight.
	 */
	private static void initStep4_2() {
		curStep4_idx = 2;

		forgedTaskInfo(false,// 新手引导的currentIdx = 0 未完成的
				SentenceExtraction.getSentenceByTitle(2401, "di_招募将领", null));
		initStep4_4();
	}

	private static void runStep4_2() {
		if (UtilAPI.isPressingInfield(light_RECT[0], light_RECT[1],
				light_RECT[2], light_RECT[3])) {
			initStep4_3();
		}
	}

	private static void drawStep4_2() {
		FiefNewScene.draw();
		drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
				light_RECT[3], 3);
	}

	private static void initStep4_3() {
		curStep4_idx = 3;
		int[][] loot = new int[3][2];
		loot[0][0] = -3;
		loot[0][1] = 4000;
		loot[1][0] = -4;
		loot[1][1] = 4000;
		loot[2][0] = -5;
		loot[2][1] = 400;

		forgedTaskDetails(SentenceExtraction.getSentenceByTitle(2402, "di_乱世无良将", null),
				SentenceExtraction.getSentenceByTitle(2403, "di_招募将领1", null), SentenceExtraction
						.getSentenceByTitle(2404, "di_招募流程", null), loot,
				false);
	}

	private static void runStep4_3() {
		if (UtilAPI.isPressingInfield(light_RECT[0], light_RECT[1],
				light_RECT[2], light_RECT[3])) {
			initStep4_4();
		}
	}

	private static void drawStep4_3() {
		FiefNewScene.draw();
		TaskManage.drawTaskDetail();
		drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
				light_RECT[3], 1);
	}

	/**
	 * Highlight used by stages 4 and 5 in place of light_RECT, so their rectangles do not change
	 * the shared array.
	 */
	private static short[] highLightRect = new short[4];

	/**
	 * 高亮招募武将的建筑，位置太靠上时先移动地图
	 */
	private static void initStep4_4() {
		// Highlights the building at build_pos[2], sized to image 5113 plus 20 px of height and
		// raised 20 px.
		curStep4_idx = 4;

		short[] pos = FiefNewScene.posAbsolateSreen(FiefNewScene.build_pos[2]);
		int res = 5113;
		int w = BaseRes.getResWidth(res, 0);
		int h = BaseRes.getResHeight(res, 0) + 20;
		highLightRect[0] = (short) (pos[0] - w / 2);
		highLightRect[1] = (short) (pos[1] - h / 2 - 20);
		highLightRect[2] = (short) w;
		highLightRect[3] = (short) h;

		// Keeps the highlight at least 80 px below the top. Example: a top of 50 gives dy 30, so
		// the map offset drops by 30 and the rectangle is computed again.
		if (highLightRect[1] <= 80) {
			int dy = 80 - highLightRect[1];
			FiefNewScene.mapoff_y -= dy;
			BaseRes.setMapOffX("newfiefmap",
					FiefNewScene.mapoff_x);
			BaseRes.setMapOffY("newfiefmap",
					FiefNewScene.mapoff_y);
			// 更新一下
			pos = FiefNewScene.posAbsolateSreen(FiefNewScene.build_pos[2]);
			highLightRect[0] = (short) (pos[0] - w / 2);
			highLightRect[1] = (short) (pos[1] - h / 2 - 20);
			highLightRect[2] = (short) w;
			highLightRect[3] = (short) h;
		}
	}

	/**
	 * A padded tap on the building opens the fake recruit list.
	 */
	private static void runStep4_4() {
		if (UtilAPI.isPressingInfield(highLightRect[0] - AddAreaTouchSpace,
				highLightRect[1] - AddAreaTouchSpace,
				highLightRect[2] + 2 * AddAreaTouchSpace,
				highLightRect[3] + 2 * AddAreaTouchSpace)) {
			initStep4_5();
		}
		BaseInput.clearState();
		UtilAPI.clearPointReleaseState();
		FiefNewScene.run();
	}

	private static void drawStep4_4() {
		FiefNewScene.draw();
		drawRectWithoutBlack(highLightRect[0], highLightRect[1],
				highLightRect[2], highLightRect[3], 1);
	}

	/**
	 * Start time of sub-step 5, used for the 3000 ms delay and the blink in drawStep4_5.
	 */
	private static long step4_3StartTime;

	private static void initStep4_5() {
		/***
		 * 伪造可招募的武将列表
		 */
		int[] counts = new int[] { 5 };
		// Fills GeneralManage with five recruitable generals: names, heads and five attributes
		// each, ids 10000 to 10004, level 1, and a random type from {0, 1, 2, 4}.
		GeneralManage.RecruitGeneral_IDs = new long[counts[0]];
		GeneralManage.RecruitGeneral_Level = new byte[counts[0]];
		GeneralManage.RecruitGeneral_Types = new byte[counts[0]];

		GeneralManage.RecruitGeneral_Names = new String[] { "乐芙歌", "仲长问", "李兆", "司空昂", "巩非" };

		GeneralManage.recruiteGeneral_Heads = new short[] { 0x1AAA,
		0x02D6,
		0x02D4,
		0x02DA,
		0x02DB
				};
		GeneralManage.RecruitGeneral_Attribute = new short[][] {
				{ 0x4E, 0x4E, 0x4E, 0x3C, 0x50 }, { 0x46, 0x42, 0x42, 0x28, 0x50 },
				{ 0x45, 0x44, 0x3C, 0x2E, 0x50 }, { 0x42, 0x37, 0x4D, 0x2F, 0x50 },
				{ 0x3E, 0x4E, 0x4C, 0x2D, 0x50 } };

		byte[] types = new byte[] { 0, 1, 2, 4 };
		for (int loopIdx = 0; loopIdx < counts[0]; loopIdx++) {
			GeneralManage.RecruitGeneral_IDs[loopIdx] = 10000
					+ loopIdx;
			GeneralManage.RecruitGeneral_Level[loopIdx] = 1;
			GeneralManage.RecruitGeneral_Types[loopIdx] = types[BaseMath
					.getRandam(types.length)];
		}
		// 第一个位置使用玩家自己的武将
		long[] ids = General.getGenerals(0);
		// The first entry takes the player's own first general's name and attributes when the
		// player has generals.
		if (ids != null && ids.length > 0) {
			GeneralManage.RecruitGeneral_Names[0] = General.getName(0, 0);
			GeneralManage.RecruitGeneral_Attribute[0] = new short[] {
					(short) General.getForce(0, 0),
					(short) General.getMind(0, 0),
					(short) General.getLeadership(0, 0),
					(short) General.getGrowing(0, 0),
					(short) General.getEscapeAbility(0, 0) };

		}
		// The first entry's head and type always come from general 0.
		GeneralManage.recruiteGeneral_Heads[0] = General.getHead(0, 0);
		GeneralManage.RecruitGeneral_Types[0] = (byte) General
				.getProfType(0, 0);

		// The item list is rebuilt from the arrays before the recruit view opens, so it shows five
		// entries.
		GeneralManage.resetRecruitGeneralItemList();
		curStep4_idx = 5;
		GeneralManage.initGeneralRecuit();
		initBottomDialog(step4DialogContents[2], 1);

		step4_3StartTime = BaseUtil.getCurTime();
	}

	private static void runStep4_5() {
		runBottomDialog();
		if (isEndCurDialog()) {
			initStep4_6();
		}
		BaseInput.clearState();
		UtilAPI.clearPointReleaseState();
		FiefNewScene.run();
	}

	private static void drawStep4_5() {
		FiefNewScene.draw();
		GeneralManage.drawGeneralRecuit();
		boolean CanShowBtm = true;
		// After 3000 ms, or once the text is done, the dialog's dimming stops and the
		// general-count area blinks between two colours, about every 250 ms, from the elapsed time
		// modulo 500.
		if (BaseUtil.getCurTime() - step4_3StartTime >= 3000 || !isWordShowing) {
			CanShowBtm = false;
			int[] rect = GeneralManage.getDrawGeneralNumPos();
			if (rect != null) {
				drawRectWithoutBlack(rect[0], rect[1], rect[2], rect[3], 0);
				int color = (BaseUtil.getCurTime() - step4_3StartTime - 3000) % 500 <= 250 ? 0x00ff00
						: 0x00ffff00;
				BasePaint.setColor(color);
				BasePaint.drawRect(rect[0], rect[1], rect[2], rect[3]);
			}
		}

		// The dimming flag is passed on, so the page is dimmed only during the first 3 seconds of
		// typing.
		drawBottomDialog(1, "", CanShowBtm);
	}

	private static long step4_4StartTime;

	/**
	 * Sub-step 6 has the same layout, blinking the flush-time area instead.
	 */
	private static void initStep4_6() {
		curStep4_idx = 6;
		initBottomDialog(step4DialogContents[3], 1);

		step4_4StartTime = BaseUtil.getCurTime();
	}

	private static void runStep4_6() {
		runBottomDialog();
		if (isEndCurDialog()) {
			initStep4_7();
		}
		BaseInput.clearState();
		UtilAPI.clearPointReleaseState();
		FiefNewScene.run();
	}

	private static void drawStep4_6() {
		FiefNewScene.draw();
		GeneralManage.drawGeneralRecuit();
		boolean CanShowBtm = true;
		if (BaseUtil.getCurTime() - step4_4StartTime >= 3000 || !isWordShowing) {
			CanShowBtm = false;
			int[] rect = GeneralManage.getDrawFlushTimePos();
			if (rect != null) {
				drawRectWithoutBlack(rect[0], rect[1], rect[2], rect[3], 0);
				// The blink phase here is taken from step4_3StartTime.
				int color = (BaseUtil.getCurTime() - step4_3StartTime - 3000) % 500 <= 250 ? 0x00ff00
						: 0x00ffff00;
				BasePaint.setColor(color);
				BasePaint.drawRect(rect[0], rect[1], rect[2], rect[3]);
			}
		}

		drawBottomDialog(1, "", CanShowBtm);
	}

	private static void initStep4_7() {
		curStep4_idx = 7;
		initBottomDialog(step4DialogContents[4], 1);
	}

	private static void runStep4_7() {
		runBottomDialog();
		// The first general's rectangle comes from GeneralManage each frame; until it exists no
		// tap is tested.
		int[] rect = GeneralManage.getDrawFirstGeneralPos();
		if (rect != null) {
			if (UtilAPI.isPressingInfield(rect[0] - AddAreaTouchSpace, rect[1]
					- AddAreaTouchSpace, rect[2] + 2 * AddAreaTouchSpace,
					rect[3] + 2 * AddAreaTouchSpace)) {
				initStep4_8();
			}
		}
		BaseInput.clearState();
		UtilAPI.clearPointReleaseState();
		FiefNewScene.run();
	}

	private static void drawStep4_7() {
		FiefNewScene.draw();
		GeneralManage.drawGeneralRecuit();
		int[] rect = GeneralManage.getDrawFirstGeneralPos();
		if (rect != null) {
			drawRectWithoutBlack(rect[0], rect[1], rect[2], rect[3], 1);
		}
		drawBottomDialog(1, "", false);
	}

	/**
	 * Opens the detail of the first recruitable general. The attributes are passed in the order
	 * [3], [0], [1], [2], [4], which for the player's general is growing, force, mind, leadership,
	 * then escape ability.
	 */
	private static void initStep4_8() {
		GeneralManage.initComGeneralData(GeneralManage.RecruitGeneral_Names[0],
				GeneralManage.RecruitGeneral_Types[0],
				GeneralManage.RecruitGeneral_Level[0],
				false,
				new short[] { GeneralManage.RecruitGeneral_Attribute[0][3],
						GeneralManage.RecruitGeneral_Attribute[0][0],
						GeneralManage.RecruitGeneral_Attribute[0][1],
						GeneralManage.RecruitGeneral_Attribute[0][2],
						GeneralManage.RecruitGeneral_Attribute[0][4] },
				GeneralManage.recruiteGeneral_Heads[0]);
		GeneralManage.initComGeneralDetail(1);
		curStep4_idx = 8;
		initBottomDialog(step4DialogContents[5], 1);
	}

	/**
	 * A padded tap on the recruit button marks the task done; the detail page is not run here.
	 */
	private static void runStep4_8() {
		runBottomDialog();
		int[] rect = GeneralManage.getDrawGeneralRecruitPos();
		if (rect != null) {
			if (UtilAPI.isPressingInfield(rect[0] - AddAreaTouchSpace, rect[1]
					- AddAreaTouchSpace, rect[2] + 2 * AddAreaTouchSpace,
					rect[3] + 2 * AddAreaTouchSpace)) {
				initStep4_9();
			}
		}
	}

	private static void drawStep4_8() {
		FiefNewScene.draw();
		GeneralManage.drawComGeneralDetail();
		int[] rect = GeneralManage.getDrawGeneralRecruitPos();
		if (rect != null) {
			drawRectWithoutBlack(rect[0], rect[1], rect[2], rect[3], 3);
		}
	}

	/**
	 * Shows the recruit task as completed and highlights it.
	 */
	private static void initStep4_9() {
		curStep4_idx = 9;

		forgedTaskInfo(true,// 新手引导的currentIdx = 1 已完成的
				SentenceExtraction.getSentenceByTitle(2401, "di_招募将领", null));
	}

	private static void runStep4_9() {
		if (UtilAPI.isPressingInfield(light_RECT[0] - AddAreaTouchSpace,
				light_RECT[1] - AddAreaTouchSpace,
				light_RECT[2] + 2 * AddAreaTouchSpace,
				light_RECT[3] + 2 * AddAreaTouchSpace)) {
			initStep4_10();
		}
	}

	private static void drawStep4_9() {
		FiefNewScene.draw();
		drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
				light_RECT[3], 3);
		drawBottomDialog(1, "", false);
	}

	/**
	 * Forwards to the reward sub-step, so the task-detail sub-step is passed over.
	 */
	private static void initStep4_10() {
		initStep4_11();
	}

	private static void runStep4_10() {
		if (UtilAPI.isPressingInfield(light_RECT[0], light_RECT[1],
				light_RECT[2], light_RECT[3])) {
			initStep4_11();
		}
	}

	private static void drawStep4_10() {
		FiefNewScene.draw();
		TaskManage.drawTaskDetail();
		drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
				light_RECT[3], 3);
	}

	private static void initStep4_11() {
		// Saves four completed stages before the tip opens, because saving turns tips off.
		connectToSaveAndWriteRmsGuideStep(4);
		curStep4_idx = 11;
		String tipText = SentenceExtraction.getSentenceByTitle(2405, "di_领取招募奖励", null);
		UtilAPI.initNormalTip(tipText, 1);
		// The tip's own flag is turned off and its sure button is highlighted through the HD
		// command list.
		UtilAPI.setIsTip(false);
		highLightRect[0] = (short) CommandList.getGroupCmdPosX(
				UtilAPI.tipCmdListName, UtilAPI.tipCommandSure);
		highLightRect[1] = (short) CommandList.getGroupCmdPosY(
				UtilAPI.tipCmdListName, UtilAPI.tipCommandSure);
		highLightRect[2] = (short) Command.getCmdWidth(UtilAPI.tipCommandSure);
		highLightRect[3] = (short) Command.getCmdHeight(UtilAPI.tipCommandSure);
	}

	private static void runStep4_11() {
		if (UtilAPI.isPressingInfield(highLightRect[0] - AddAreaTouchSpace,
				highLightRect[1] - AddAreaTouchSpace,
				highLightRect[2] + 2 * AddAreaTouchSpace,
				highLightRect[3] + 2 * AddAreaTouchSpace)) {
			// Tapping the reward moves to stage 5.
			initStep5();
		}
	}

	private static void drawStep4_11() {
		FiefNewScene.draw();
		UtilAPI.drawComTip();
		drawRectWithoutBlack(highLightRect[0], highLightRect[1],
				highLightRect[2], highLightRect[3], 3);
	}

	/**
	 * 第五步的第一阶段
	 */
	public static void initStep5() {
		// Starts stage 5, assigning soldiers to a general; isInStep5 stays true until its reward
		// is collected.
		curStep = 5;
		isInStep5 = true;
		initStep5_1();
	}

	private static int curStep5_idx;

	/**
	 * Each stage 5 sub-step has its own init, run and draw method. run and draw dispatch on
	 * curStep5_idx.
	 */
	private static void runStep5() {
		if (curStep5_idx == 1) {
			runStep5_1();
		} else if (curStep5_idx == 2) {
			runStep5_2();
		} else if (curStep5_idx == 3) {
			runStep5_3();
		} else if (curStep5_idx == 4) {
			runStep5_4();
		} else if (curStep5_idx == 5) {
			runStep5_5();
		} else if (curStep5_idx == 6) {
			runStep5_6();
		} else if (curStep5_idx == 7) {
			runStep5_7();
		} else if (curStep5_idx == 8) {
			runStep5_8();
		} else if (curStep5_idx == 9) {
			runStep5_9();
		} else if (curStep5_idx == 10) {
			runStep5_10();
		} else if (curStep5_idx == 11) {
			runStep5_11();
		} else if (curStep5_idx == 12) {
			runStep5_12();
		} else if (curStep5_idx == 13) {
			runStep5_13();
		} else if (curStep5_idx == 14) {
			runStep5_14();
		}
	}

	private static void drawStep5() {
		if (curStep5_idx == 1) {
			drawStep5_1();
		} else if (curStep5_idx == 2) {
			drawStep5_2();
		} else if (curStep5_idx == 3) {
			drawStep5_3();
		} else if (curStep5_idx == 4) {
			drawStep5_4();
		} else if (curStep5_idx == 5) {
			drawStep5_5();
		} else if (curStep5_idx == 6) {
			drawStep5_6();
		} else if (curStep5_idx == 7) {
			drawStep5_7();
		} else if (curStep5_idx == 8) {
			drawStep5_8();
		} else if (curStep5_idx == 9) {
			drawStep5_9();
		} else if (curStep5_idx == 10) {
			drawStep5_10();
		} else if (curStep5_idx == 11) {
			drawStep5_11();
		} else if (curStep5_idx == 12) {
			drawStep5_12();
		} else if (curStep5_idx == 13) {
			drawStep5_13();
		} else if (curStep5_idx == 14) {
			drawStep5_14();
		}
	}

	/**
	 * Sub-step 1 shows the first stage-5 line; step5DialogContents[1] is not used.
	 */
	private static void initStep5_1() {
		curStep5_idx = 1;
		initBottomDialog(step5DialogContents[0], 1);
	}

	private static void runStep5_1() {
		runBottomDialog();
		if (isEndCurDialog()) {
			initStep5_2();
		}
		BaseInput.clearState();
		UtilAPI.clearPointReleaseState();
		FiefNewScene.run();
	}

	private static void drawStep5_1() {
		FiefNewScene.draw();
		drawBottomDialog(1, "", false);
	}

	/**
	 * Shows the uncompleted task, then goes straight to highlighting the general-management entry.
	 */
	private static void initStep5_2() {
		curStep5_idx = 2;

		forgedTaskInfo(false,// 新手引导的currentIdx = 0 未完成的
				SentenceExtraction.getSentenceByTitle(2411, "di_将领配兵", null));
		initStep5_4();
	}

	private static void runStep5_2() {
		if (UtilAPI.isPressingInfield(light_RECT[0], light_RECT[1],
				light_RECT[2], light_RECT[3])) {
			initStep5_3();
		}
	}

	private static void drawStep5_2() {
		FiefNewScene.draw();
		drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
				light_RECT[3], 3);
	}

	private static void initStep5_3() {
		curStep5_idx = 3;
		int[][] loot = new int[3][2];
		loot[0][0] = -3;
		loot[0][1] = 5000;
		loot[1][0] = -4;
		loot[1][1] = 5000;
		loot[2][0] = -5;
		loot[2][1] = 400;

		forgedTaskDetails(SentenceExtraction.getSentenceByTitle(2412, "di_将领配兵1", null),
				SentenceExtraction.getSentenceByTitle(2413, "di_将领配兵2", null), SentenceExtraction
						.getSentenceByTitle(2414, "di_配兵流程", null), loot,
				false);
	}

	private static void runStep5_3() {
		if (UtilAPI.isPressingInfield(light_RECT[0], light_RECT[1],
				light_RECT[2], light_RECT[3])) {
			initStep5_4();
		}
	}

	private static void drawStep5_3() {
		FiefNewScene.draw();
		TaskManage.drawTaskDetail();
		drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
				light_RECT[3], 1);
	}

	/**
	 * Mobile highlights main function 0 and the other UI main function 2.
	 */
	private static void initStep5_4() {
		curStep5_idx = 4;
		Object obj = null;
		if (IS_MOBILE_MODE) {
			obj = FrontUI.getMainFunctionPos(0);
		} else {
			obj = FrontUI_M.getMainFunctionPos(2);
		}
		int[] ff = (int[]) obj;

		highLightRect[0] = (short) ff[0];
		highLightRect[1] = (short) ff[1];
		highLightRect[2] = (short) ff[2];
		highLightRect[3] = (short) ff[3];
	}

	private static void runStep5_4() {
		if (UtilAPI.isPressingInfield(highLightRect[0] - AddAreaTouchSpace,
				highLightRect[1] - AddAreaTouchSpace,
				highLightRect[2] + 2 * AddAreaTouchSpace,
				highLightRect[3] + 2 * AddAreaTouchSpace)) {
			initStep5_5();
		}
		BaseInput.clearState();
		UtilAPI.clearPointReleaseState();
		FiefNewScene.run();
	}

	private static void drawStep5_4() {
		FiefNewScene.draw();
		drawRectWithoutBlack(highLightRect[0], highLightRect[1],
				highLightRect[2], highLightRect[3], 1);
	}

	public static long tempArmyId;
	public static byte[] tempSoildierTypes;
	public static int[] tempSoilderNums;

	/**
	 * Backs up general 0's army and the first soldier lists, then gives the player 200 soldiers of
	 * type 3 and no army, so the assignment starts from a known state.
	 */
	private static void initStep5_5() {
		curStep5_idx = 5;
		/**
		 * 备份并临时修改军队数据
		 */
		tempArmyId = General.getArmys(0, 0);
		tempSoildierTypes = Fief.getSoldierTypes(0);
		tempSoilderNums = Fief.getSoldierNums(0);

		// Runs the general manager's init so the first general's rectangle exists before it is
		// read.
		General.setArmy(0, 0, -1L);
		Fief.setSoldierTypes(0, new byte[] { 3 });
		Fief.setSoldierNums(0, new int[] { 200 });

		Object obj = null;
		if (IS_MOBILE_MODE) {
			GeneralManager.init();
			obj = GeneralManager.getDrawGeneralPos(0);
		} else {
			GeneralManager_M.init();
			obj = GeneralManager_M.getDrawGeneralPos(0);
		}
		int[] ff = (int[]) obj;
		highLightRect[0] = (short) ff[0];
		highLightRect[1] = (short) ff[1];
		highLightRect[2] = (short) ff[2];
		highLightRect[3] = (short) ff[3];
	}

	private static void runStep5_5() {
		if (UtilAPI.isPressingInfield(highLightRect[0] - AddAreaTouchSpace,
				highLightRect[1] - AddAreaTouchSpace,
				highLightRect[2] + 2 * AddAreaTouchSpace,
				highLightRect[3] + 2 * AddAreaTouchSpace)) {
			initStep5_6();
		}
	}

	/**
	 * Draws the map layers and the HD general manager directly, without running FiefNewScene.
	 */
	private static void drawStep5_5() {
		BaseRes.drawMap("newfiefmap");
		BaseRes.drawActLayer("newfiefmap", BaseUtil
				.getScreenW(), BaseUtil.getScreenH());

		// Drawing calls GeneralManager_M in both UI modes.
		GeneralManager_M.draw();
		drawRectWithoutBlack(highLightRect[0], highLightRect[1],
				highLightRect[2], highLightRect[3], 3);
	}

	/**
	 * Highlights the soldier page: command 2 of the mobile list, sized to button 43, or tab 1 of
	 * the HD label panel.
	 */
	private static void initStep5_6() {
		curStep5_idx = 6;
		Object obj = null;
		if (IS_MOBILE_MODE) {
			int widht = valneRen.game.UtilAPI.getButtonWidth(43);
			int heights = valneRen.game.UtilAPI.getButtonHeight(43);
			String cmdList = "GENERAL_MANAGER_RP_CMD_LIST_NAME";
			String cmdName = CommandList.getCmdName(cmdList, 2);
			int x = CommandList.getGroupCmdPosX(cmdList, cmdName);
			int y = CommandList.getGroupCmdPosY(cmdList, cmdName);
			obj = new int[] { x, y, widht, heights };
		} else {
			obj = valneRen.gameHD.comUI.LablePanel.getSelTabPoss(
					"GENERAL_MANAGER_M_CL_LABEL_PANEL_NAME", 1);
		}
		int[] ff = (int[]) obj;

		highLightRect[0] = (short) ff[0];
		highLightRect[1] = (short) ff[1];
		highLightRect[2] = (short) ff[2];
		highLightRect[3] = (short) ff[3];
	}

	private static void runStep5_6() {
		if (UtilAPI.isPressingInfield(highLightRect[0] - AddAreaTouchSpace,
				highLightRect[1] - AddAreaTouchSpace,
				highLightRect[2] + 2 * AddAreaTouchSpace,
				highLightRect[3] + 2 * AddAreaTouchSpace)) {
			// The page is set by the guide because the manager's own input is not run. Mobile uses
			// page 2, the other UI page 1.
			if (IS_MOBILE_MODE) {
				GeneralManager.setGeneralManagerPageIndex(2);
			} else {
				GeneralManager_M.setGeneralManagerPageIndex(1);
			}
			initStep5_7();
		}
	}

	private static void drawStep5_6() {
		BaseRes.drawMap("newfiefmap");
		BaseRes.drawActLayer("newfiefmap", BaseUtil
				.getScreenW(), BaseUtil.getScreenH());
		GeneralManager_M.draw();
		drawRectWithoutBlack(highLightRect[0], highLightRect[1],
				highLightRect[2], highLightRect[3], 1);
	}

	private static void initStep5_7() {
		curStep5_idx = 7;
		initBottomDialog(step5DialogContents[2], 1);
	}

	private static void runStep5_7() {
		runBottomDialog();
		if (isEndCurDialog()) {
			initStep5_8();
		}
	}

	private static void drawStep5_7() {
		BaseRes.drawMap("newfiefmap");
		BaseRes.drawActLayer("newfiefmap", BaseUtil
				.getScreenW(), BaseUtil.getScreenH());
		GeneralManager_M.draw();
		drawBottomDialog(1, "", true);
	}

	/**
	 * Highlights the first soldier command: index 0 of the mobile list or index 1 of the HD list.
	 */
	private static void initStep5_8() {
		curStep5_idx = 8;
		String cmdList;
		String cmdName;
		if (IS_MOBILE_MODE) {
			cmdList = "GENERAL_MANAGER__CL_SOLDIER_CMD_LIST_NAME";
			cmdName = new StringBuffer().append(cmdList).append("_INDEX_0")
					.toString();
		} else {
			cmdList = "GENERAL_MANAGER_M_CL_SOLDIER_CMD_LIST_NAME";
			cmdName = new StringBuffer().append(cmdList).append("_INDEX_1")
					.toString();
		}
		int x = CommandList.getGroupCmdPosX(cmdList, cmdName);
		int y = CommandList.getGroupCmdPosY(cmdList, cmdName);
		int widht = Command.getCmdWidth(cmdName);
		int heights = Command.getCmdHeight(cmdName);
		highLightRect[0] = (short) x;
		highLightRect[1] = (short) y;
		highLightRect[2] = (short) widht;
		highLightRect[3] = (short) heights;
	}

	private static void runStep5_8() {
		if (UtilAPI.isPressingInfield(highLightRect[0] - AddAreaTouchSpace,
				highLightRect[1] - AddAreaTouchSpace,
				highLightRect[2] + 2 * AddAreaTouchSpace,
				highLightRect[3] + 2 * AddAreaTouchSpace)) {
			// Runs the HD manager once so the soldier tap is applied, then moves on.
			GeneralManager_M.run();
			initStep5_9();
		}
	}

	private static void drawStep5_8() {
		BaseRes.drawMap("newfiefmap");
		BaseRes.drawActLayer("newfiefmap", BaseUtil
				.getScreenW(), BaseUtil.getScreenH());
		GeneralManager_M.draw();
		drawRectWithoutBlack(highLightRect[0], highLightRect[1],
				highLightRect[2], highLightRect[3], 3);
	}

	/**
	 * Forwards to the dialog sub-step 10, passing over sub-step 9.
	 */
	private static void initStep5_9() {
		initStep5_10();
	}

	private static void runStep5_9() {
		if (UtilAPI.isPressingInfield(highLightRect[0], highLightRect[1],
				highLightRect[2], highLightRect[3])) {
			initStep5_10();
		}
	}

	private static void drawStep5_9() {
		BaseRes.drawMap("newfiefmap");
		BaseRes.drawActLayer("newfiefmap", BaseUtil
				.getScreenW(), BaseUtil.getScreenH());
		GeneralManager_M.draw();
		drawRectWithoutBlack(highLightRect[0], highLightRect[1],
				highLightRect[2], highLightRect[3], 1);
	}

	private static void initStep5_10() {
		curStep5_idx = 10;
		initBottomDialog(step5DialogContents[3], 1);
	}

	private static void runStep5_10() {
		runBottomDialog();
		if (isEndCurDialog()) {
			initStep5_11();
		}
	}

	private static void drawStep5_10() {
		FiefNewScene.draw();
		drawBottomDialog(1, "", true);
	}

	/**
	 * The last stage-5 line shows the role's head (0).
	 */
	private static void initStep5_11() {
		curStep5_idx = 11;
		initBottomDialog(step5DialogContents[4], 0);
	}

	private static void runStep5_11() {
		runBottomDialog();
		if (isEndCurDialog()) {
			initStep5_12();
		}
	}

	private static void drawStep5_11() {
		FiefNewScene.draw();
		drawBottomDialog(0, "", true);
	}

	/**
	 * Shows the task as completed and highlights it.
	 */
	private static void initStep5_12() {
		curStep5_idx = 12;

		forgedTaskInfo(true,// 新手引导的currentIdx = 1 已完成的
				SentenceExtraction.getSentenceByTitle(2411, "di_将领配兵", null));
	}

	private static void runStep5_12() {
		if (UtilAPI.isPressingInfield(light_RECT[0] - AddAreaTouchSpace,
				light_RECT[1] - AddAreaTouchSpace,
				light_RECT[2] + 2 * AddAreaTouchSpace,
				light_RECT[3] + 2 * AddAreaTouchSpace)) {
			initStep5_13();
		}
	}

	private static void drawStep5_12() {
		FiefNewScene.draw();
		drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
				light_RECT[3], 3);
	}

	/**
	 * Forwards to the reward sub-step, passing over sub-step 13.
	 */
	private static void initStep5_13() {
		initStep5_14();
	}

	private static void runStep5_13() {
		if (UtilAPI.isPressingInfield(light_RECT[0], light_RECT[1],
				light_RECT[2], light_RECT[3])) {
			initStep5_14();
		}
	}

	private static void drawStep5_13() {
		FiefNewScene.draw();
		TaskManage.drawTaskDetail();
		drawRectWithoutBlack(light_RECT[0], light_RECT[1], light_RECT[2],
				light_RECT[3], 3);
	}

	private static void initStep5_14() {
		// Saves five completed stages, then opens the reward tip and highlights its sure button.
		connectToSaveAndWriteRmsGuideStep(5);
		curStep5_idx = 14;
		String tipText = SentenceExtraction.getSentenceByTitle(2415,
				"di_领取配兵奖励", null);
		UtilAPI.initNormalTip(tipText, 1);
		UtilAPI.setIsTip(false);
		highLightRect[0] = (short) CommandList.getGroupCmdPosX(
				UtilAPI.tipCmdListName, UtilAPI.tipCommandSure);
		highLightRect[1] = (short) CommandList.getGroupCmdPosY(
				UtilAPI.tipCmdListName, UtilAPI.tipCommandSure);
		highLightRect[2] = (short) Command.getCmdWidth(UtilAPI.tipCommandSure);
		highLightRect[3] = (short) Command.getCmdHeight(UtilAPI.tipCommandSure);
	}

	private static void runStep5_14() {
		if (UtilAPI.isPressingInfield(highLightRect[0] - AddAreaTouchSpace,
				highLightRect[1] - AddAreaTouchSpace,
				highLightRect[2] + 2 * AddAreaTouchSpace,
				highLightRect[3] + 2 * AddAreaTouchSpace)) {
			// 恢复备份的军队数据
			General.setArmy(0, 0, tempArmyId);
			// Restores the army and soldier lists saved at sub-step 5 before stage 6 runs its
			// battle.
			Fief.setSoldierTypes(0, tempSoildierTypes);
			Fief.setSoldierNums(0, tempSoilderNums);
			initStep6();
			// The flag is cleared after initStep6, so code checked during that call still sees
			// stage 5 as active.
			isInStep5 = false;
		}
	}

	private static void drawStep5_14() {
		FiefNewScene.draw();
		UtilAPI.drawComTip();
		drawRectWithoutBlack(highLightRect[0], highLightRect[1],
				highLightRect[2], highLightRect[3], 3);
	}

	// ------- 其它属性定义 BEGIN ----------

	/**
	 * 是否在第5步
	 */
	public static boolean isInStep5;

	/**
	 * Six stage-4 lines. Indexes 0, 2, 3, 4 and 5 are read, in order.
	 */
	private static final String[] step4DialogContents = {
			SentenceExtraction.getSentenceByTitle(2395, "di_招募将领对话1", null),
			SentenceExtraction.getSentenceByTitle(2396, "di_招募将领对话2", null),
			SentenceExtraction.getSentenceByTitle(2397, "di_招募将领对话3", null),
			SentenceExtraction.getSentenceByTitle(2398, "di_招募将领对话4", null),
			SentenceExtraction.getSentenceByTitle(2399, "di_招募将领对话5", null),
			SentenceExtraction.getSentenceByTitle(2400, "di_招募将领对话6", null) };

	/**
	 * Five stage-5 lines. Indexes 0, 2, 3 and 4 are read.
	 */
	private static final String[] step5DialogContents = {
			SentenceExtraction.getSentenceByTitle(2406, "di_将领配兵对话1", null),
			SentenceExtraction.getSentenceByTitle(2407, "di_将领配兵对话2", null),
			SentenceExtraction.getSentenceByTitle(2408, "di_将领配兵对话3", null),
			SentenceExtraction.getSentenceByTitle(2409, "di_将领配兵对话4", null),
			SentenceExtraction.getSentenceByTitle(2410, "di_将领配兵对话5", null) };

	/**
	 * Set when stage 1 starts; nothing in this class clears it.
	 */
	public static boolean isRunBaseUi = false;

	/**
	 * 主公头像的PNG的ID
	 */
	public static short headPng = -1;

	// ------- 其它属性定义 END ------------

	public static void initResource() {
		// Rebuilds the guide sprites and works out where the flash rectangle and the task area
		// are, for the current platform.
		BaseRes.clearSprite(guideFingerNameDown, false);
		BaseRes.newSprite(guideFingerNameDown, 7900, 0, 0);
		BaseRes.playSprite(guideFingerNameDown, 0, -1);

		BaseRes.clearSprite(guideFingerNameRight, false);
		BaseRes.newSprite(guideFingerNameRight, 7898, 0, 0);
		BaseRes.playSprite(guideFingerNameRight, 0, -1);

		// The mouse hint resource is chosen as in loadRes.
		int mouseRes = 7953;
		if (BaseExt.getCurPatForm() == 4) {
			mouseRes = 7893;
		}
		BaseRes.clearSprite(guideMouseName, false);
		BaseRes.newSprite(guideMouseName, mouseRes, 0, 0);
		BaseRes.playSprite(guideMouseName, 0, -1);

		// The flash rectangle is centred horizontally on an area at the right edge. Its y is
		// computed from image heights, and the sprite is 25 px lower on platform 4.
		BaseRes.clearSprite(guideFlashRectName, false);
		int res = 1919;
		int w = 136;
		int x = UIHandler.SCREEN_W - 100;
		int y = 9 + 2 * BaseRes.getResHeight(2099, 0) + 15 + 2
				* BaseRes.getResHeight(res, 0);
		// Sets World's task area to 100 by 100 at the right edge.
		World.Tack_COM_W = 100;
		World.Tack_COM_H = 100;
		World.Tack_COM_X = (short) x;
		World.Tack_COM_Y = (short) (9 + 2 * BaseRes.getResHeight(2099, 0) + BaseRes
				.getResHeight(res, 0));
		// 平台4使用不同的资源和位置
		if (BaseExt.getCurPatForm() == 4) {
			// Platform 4 uses image 8067 at the right edge, with y measured below image 7774.
			res = 8067;
			w = BaseRes.getResWidth(res, 0);
			x = UIHandler.SCREEN_W - w + 1;
			y = BaseRes.getResHeight(7774, 0) + 14 + BaseRes
					.getResHeight(res, 0);
		}
		if (BaseExt.getCurPatForm() == 4) {
			BaseRes.newSprite(guideFlashRectName, 7910, x + w / 2, y + 25);
		} else {
			BaseRes.newSprite(guideFlashRectName, 7910, x + w / 2, y);
		}
		BaseRes.playSprite(guideFlashRectName, 0, -1);
		// 根据主公头像找出对应的半身像
		short[] headBanShenRes = ResIdMapping.headBanShenRes;
		// Platform 4 uses its own list of half-length portraits.
		if (BaseExt.getCurPatForm() == 4) {
			headBanShenRes = new short[] { 7892, 7911, 7912, 7913,
					7914, 7915, 7916, 7917 };
		}
		// Default portrait when the role's head is not in ResIdMapping.heads.
		headPng = 7842;
		// Uses the half-length portrait at the head's index when the list is long enough, and
		// headRes otherwise.
		for (int i = 0; i < ResIdMapping.heads.length; i++) {
			if (Role.getHeadIdx() == ResIdMapping.heads[i]) {
				if (i < headBanShenRes.length) {
					headPng = headBanShenRes[i];
					break;
				} else {
					headPng = ResIdMapping.headRes[i];
					break;
				}
			}
		}
	}

	// ------------ 底部对话框的成员 开始 ------------
	/**
	 * 显示内容
	 */
	public static String bottomDialog_content = null;

	/**
	 * 按页拆分后的显示内容
	 */
	public static String[] bottomDialog_contents = null;

	/**
	 * 当前页码；小于等于-100时表示该页已显示完，等待点击翻页
	 */
	public static byte lastPage = -1;

	/**
	 * Not read anywhere in this class.
	 */
	public static final int dialog_W = 500;

	/**
	 * 底部对话框的Y坐标
	 */
	private static int backgroundStartY;

	/**
	 * Text area inside the bottom dialog, set by updateTextRect from the font and image sizes.
	 */
	private static int wordRect_x, wordRect_y, wordRect_w, wordRect_h;

	/**
	 * 是否在显示文字
	 */
	public static boolean isWordShowing = false;

	/**
	 * 上一次显示词语的时间
	 */
	public static long showLastTime;

	/**
	 * 间隔
	 */
	public final static int showGap = 30;

	/**
	 * Counts timer ticks; every third tick shows one more character.
	 */
	public static int lastWordType = (byte) 0;

	/**
	 * Number of characters of the current page drawn so far.
	 */
	public static int showLength = 0;

	/**
	 * 计算显示文字的区域
	 */
	private static void updateTextRect(int posType) {
		// Two lines of text high. Example: a font height of 20 gives 46. The text starts 5 px
		// after the role's portrait and ends near the helper's head.
		int padF = 5, paddingEdgeFontV = 5;
		int textH = BasePaint.getFontHeight();
		wordRect_h = 2 * (textH + 3);
		// The dialog's top edge is the screen height less the height of the side image.
		backgroundStartY = UIHandler.SCREEN_H - BaseRes.getResHeight(getBottomHeadResID(), 0);
		wordRect_y = backgroundStartY + paddingEdgeFontV;
		wordRect_x = getHeadBeginX(0) + BaseRes.getResWidth(headPng, 0) + padF;
		// Adding textH to the width lets the text run slightly into the padding before the helper
		// area.
		wordRect_w = getHeadBeginX(1) - padF - wordRect_x + textH;
	}

	/**
	 * 初始化底部对话框的一些成员
	 */
	public static void initBottomDialog(String _bottomDialog_content,
			int posType) {
		// The dialog font is set while the text is measured and split, so the page breaks match
		// how drawBottomDialog draws it.
		BasePaint.setFont(-1, UIHandler.comFontSizeFour);
		updateTextRect(posType);
		bottomDialog_content = _bottomDialog_content;
		bottomDialog_contents = splitStringByPage(_bottomDialog_content,
				wordRect_w, wordRect_h);
		BasePaint.resetDefaultFont();

		// Starts on page 0 with nothing shown. showLastTime -1 lets the first timer check pass at
		// once.
		lastPage = 0;

		isWordShowing = true;
		showLastTime = -1;
		lastWordType = (byte) 0;
		showLength = 0;

	}

	/**
	 * 把文字按显示区域的高度拆分成多页
	 */
	private static String[] splitStringByPage(String text, int width, int height) {
		// Returns null when the area is too small for one line of one character; otherwise text
		// that fits whole is one page.
		if (width >= BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(1589, "di_国", null))
				&& height >= BasePaint.getFontHeight()) {
			if (valneRen.game.UtilAPI.getStringInRectHeight(text, width) <= height) {
				return new String[] { text };
			}
			// Page height is rounded down to whole lines of font height plus 2. Example: height 46
			// with font height 20 gives lines of 22 and a page of 44.
			int lineH = 2 + BasePaint.getFontHeight();
			int pageH = height / lineH * lineH;
			int pageCount = 0;
			// Holds up to 20 page starts, so the text must fit in 19 pages.
			int[] pageStarts = new int[20];
			int start = 0;
			int length = text.length();
			pageStarts[pageCount++] = start;
			while (start < length) {
				// 二分查找一页能放下的最多字数
				int low = start;
				// Binary search for the furthest end index whose text still fits the page height;
				// low stops one past it.
				int high = length;
				while (low <= high) {
					int mid = (low + high) / 2;
					if (valneRen.game.UtilAPI.getStringInRectHeight(text.substring(start, mid), width) > pageH) {
						high = mid - 1;
						continue;
					}
					low = mid + 1;
				}
				// The found end becomes the next page's start; the loop stops once it reaches the
				// end of the text.
				start = low - 1;
				pageStarts[pageCount++] = start;
			}
			// n recorded starts give n - 1 pages, each running from one start to the next.
			String[] pages = new String[pageCount - 1];
			for (int i = 0; i < pageCount - 1; i++) {
				pages[i] = text.substring(pageStarts[i], pageStarts[i + 1]);
			}
			return pages;
		}
		return null;
	}

	/**
	 * Advances the typing of the current page and handles taps. lastPage 0 or above is a page
	 * still typing; -100 - p means page p is complete and waiting for a tap.
	 */
	public static void runBottomDialog() {
		// While a page is typing, showLength is set to one short of the page length each frame, so
		// the counter below completes the page within three ticks.
		if (isWordShowing && lastPage >= 0) {
			showLength = bottomDialog_contents[lastPage].length() - 1;
		}
		if (isWordShowing) {
			// A tap turns a page, finishes the text or completes the current page. Input is
			// cleared so the caller does not see the tap again.
			if (BaseInput.isPointerAction(1, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
				// Example: a completed page 1 is stored as -101, and a tap gives -(-101) - 100 + 1
				// = 2.
				if (lastPage <= -100) {
					// 翻到下一页
					lastPage = (byte) (-lastPage - 100 + 1);
					lastWordType = 0;
					showLength = 0;
					showLastTime = 0L;
				} else if (lastPage == bottomDialog_contents.length - 1) {
					// A tap on the last page ends the dialog and shows all its text.
					isWordShowing = false;
					showLength = bottomDialog_contents[lastPage].length();
				} else {
					// A tap on an earlier page shows the whole page and marks it complete.
					showLength = bottomDialog_contents[lastPage].length();
					lastPage = (byte) (-lastPage - 100);
					lastWordType = 0;
					showLastTime = 0L;
				}
				BaseInput.clearState();
				return;
			}
			// Ticks happen every showGap (30) ms, and only on a page still typing.
			if (PageMain.getCurTime() - showLastTime >= showGap && lastPage >= 0) {
				showLastTime = PageMain.getCurTime();
				lastWordType++;
				if (lastWordType == 3) {
					lastWordType = 0;
					showLength++;
					// A page shown in full becomes -100 - p, or ends the dialog if it is the last
					// page.
					if (bottomDialog_contents[lastPage].length() == showLength) {
						if (lastPage == bottomDialog_contents.length - 1) {
							isWordShowing = false;
						} else {
							lastPage = (byte) (-lastPage - 100);
						}
					}
				}
			}
		}
	}

	/**
	 * 画底部对话框
	 * 
	 * @param headType
	 *            0主公头像，1助手头像，小于0不画头像
	 * @param name
	 *            名字
	 * @param isBlack
	 *            是否画半透明遮罩
	 */
	public static void drawBottomDialog(int headType, String name, boolean isBlack) {
		// Dims the whole screen first, so the dialog and heads stay bright on top.
		if (isBlack) {
			BasePaint.fillAlphaRect(0, 50, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H);
		}
		// The side image is drawn at both ends, mirrored on the right, and the middle image is
		// tiled between them.
		short headRes = getBottomHeadResID();
		short middleRes = getBottomMiddleResID();
		int headW = BaseRes.getResWidth(headRes, 0);
		int headH = BaseRes.getResHeight(headRes, 0);
		// Width of the middle band between the two side images.
		int middleW = UIHandler.SCREEN_W - 2 * headW;
		// The current clip is saved, the middle tiles are drawn clipped to the band, then the clip
		// is put back.
		int[] clip = BasePaint.getClip();
		int startY = backgroundStartY;
		BasePaint.setClip(BaseRes.getResWidth(headRes, 0), startY, middleW, headH);
		int tileW = BaseRes.getResWidth(middleRes, 0);
		// Tiles are rounded up to cover the band. Example: band 500, tile 64 gives 7 + 1 = 8
		// tiles.
		int tileCount = middleW / tileW + (middleW % tileW > 0 ? 1 : 0);
		for (int i = 0; i < tileCount; i++) {
			BaseRes.drawPng(middleRes, headW + i * tileW, startY, 0);
		}
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		BaseRes.drawPng(headRes, 0, startY, 0);
		// Transform 2 mirrors the side image for the right end.
		BaseRes.drawPng(headRes, UIHandler.SCREEN_W - headW, startY, 2);
		// The page index is decoded from lastPage: p when typing, -lastPage - 100 when complete.
		String text = bottomDialog_contents[lastPage >= 0 ? (int) lastPage : -lastPage - 100].substring(0, showLength);
		BasePaint.setFont(-1, UIHandler.comFontSizeFour);
		valneRen.game.UtilAPI.drawStokeTextRect(text, wordRect_x, wordRect_y, wordRect_x, wordRect_y, wordRect_w,
				wordRect_h, 0xffdab3, 0);
		BasePaint.resetDefaultFont();
		// Head type 0 draws the role's portrait and 1 the helper's. Each head has a frame and a
		// decoration, centred on the frame.
		if (headType >= 0) {
			int frameRes = 7928;
			int helperHeadRes = 7945;
			int helperDecoRes = 7929;
			int roleDecoRes = 7930;
			if (BaseExt.getCurPatForm() == 4) {
				frameRes = 7889;
				helperHeadRes = 7886;
				helperDecoRes = 7890;
				roleDecoRes = 7891;
			}
			short[] heads = { headPng, (short) helperHeadRes };
			short[] decos = { (short) roleDecoRes, (short) helperDecoRes };
			int headResH = BaseRes.getResHeight(heads[headType], 0);
			// The head is shifted 35 px left of its start x and sits on the bottom edge.
			int headX = getHeadBeginX(headType) - 35;
			BaseRes.drawPng(heads[headType], headX, UIHandler.SCREEN_H - headResH, 0);
			// The frame is right-aligned to the head and centred vertically on it.
			int frameX = headX + (BaseRes.getResWidth(heads[headType], 0) - BaseRes.getResWidth(frameRes, 0));
			int frameY = UIHandler.SCREEN_H - headResH + (headResH - BaseRes.getResHeight(frameRes, 0)) / 2;
			BaseRes.drawPng(frameRes, frameX, frameY, 0);
			BaseRes.drawPng(decos[headType],
					frameX + (BaseRes.getResWidth(frameRes, 0) - BaseRes.getResWidth(decos[headType], 0)) / 2,
					frameY + (BaseRes.getResHeight(frameRes, 0) - BaseRes.getResHeight(decos[headType], 0)) / 2, 0);
		}
		// The mouse hint is drawn at the bottom-right on every dialog except the very first, which
		// shows the skip and continue buttons instead.
		if (curStep != 1 || curStep1_idx != 1) {
			BaseRes.moveSprite(guideMouseName, getMouseSpriteX() - 35, getMouseSpriteY());
			BaseRes.runSprite(guideMouseName);
			BaseRes.drawSprite(guideMouseName, 0);
		}
	}

	// ------------ 底部对话框的成员 结束 ------------

	private static int getHeadBeginX(int headType) {
		// The role's head starts 3 px from the left. The helper's starts 25 px plus the helper
		// image's width from the right edge.
		if (headType == 0) {
			return 3;
		}
		int res = 7945;
		if (BaseExt.getCurPatForm() == 4) {
			res = 7886;
		}
		return UIHandler.SCREEN_W - (BaseRes.getResWidth(res, 0) + 25);
	}

	/**
	 * Puts the mouse hint's x at its width from the right edge.
	 */
	private static int getMouseSpriteX() {
		return UIHandler.SCREEN_W
				- BaseRes.getSpriteW(NewHandGuide.guideMouseName);
	}

	/**
	 * 5 px above the bottom, or the sprite's height on platform 4.
	 */
	private static int getMouseSpriteY() {

		int Y = 5;
		if (BaseExt.getCurPatForm() == 4) {
			Y = BaseRes.getSpriteH(NewHandGuide.guideMouseName);
		}
		return UIHandler.SCREEN_H - Y;
	}

	/**
	 * Side image of the bottom dialog for the current platform.
	 */
	private static short getBottomHeadResID() {
		return BaseExt.getCurPatForm() == 4 ? (short) 7887 : (short) 7926;
	}

	/**
	 * Tile image for the dialog's middle band.
	 */
	private static short getBottomMiddleResID() {
		return BaseExt.getCurPatForm() == 4 ? (short) 7888 : (short) 7927;
	}

	/**
	 * 文字显示完后点击屏幕，表示当前对话结束
	 */
	private static boolean isEndCurDialog() {
		// True only for a tap after the text has finished; taps while typing go to
		// runBottomDialog.
		boolean isEnd = false;
		if (!isWordShowing && BaseInput.isPointerAction(1, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
			isEnd = true;
		}
		return isEnd;
	}

	/**
	 * Draws the highlight with the dimmed area around it.
	 */
	public static void drawRectWithoutBlack(int x, int y, int widht,
			int height, int drawtype) {
		drawRectWithoutBlack(x, y, widht, height, drawtype, true);
	}

	/**
	 * 画一个高亮框，框外为半透明遮罩
	 * 
	 * @param x
	 * @param y
	 * @param widht
	 * @param height
	 * @param drawtype
	 *            1手指在上方向下指；3手指在左侧向右指；其他不画手指
	 * @param isBlack
	 *            是否画框外的遮罩
	 */
	public static void drawRectWithoutBlack(int x, int y, int widht,
			int height, int drawtype, boolean isBlack) {
		// Dims four bands (above, left, right and below) and leaves the rectangle itself undimmed.
		if (isBlack) {
			BasePaint
					.fillAlphaRect(0x00000000, 50, 0, 0, UIHandler.SCREEN_W, y);// 上部

			// The side bands are the height of the rectangle, so the four bands do not overlap.
			BasePaint.fillAlphaRect(0x00000000, 50, 0, y, x, height);// 左侧
			BasePaint
					.fillAlphaRect(
							0x00000000,
							50,
							x + widht,
							y,
							UIHandler.SCREEN_W - (x + widht), height);// 右侧
			BasePaint.fillAlphaRect(0x00000000, 50, 0, y + height,
					UIHandler.SCREEN_W, UIHandler.SCREEN_H - (y + height));// 下部
		}

		// Type 1 puts the downward finger at the middle of the top edge; type 3 puts the
		// right-pointing finger at the middle of the left edge. Any other value draws no finger.
		if (drawtype == 1) {
			BaseRes.moveSprite(NewHandGuide.guideFingerNameDown, x + widht / 2,
					y);
			BaseRes.runSprite(NewHandGuide.guideFingerNameDown);
			BaseRes.drawSprite(NewHandGuide.guideFingerNameDown, 0);
		} else if (drawtype == 3) {
			BaseRes.moveSprite(NewHandGuide.guideFingerNameRight, x, y + height
					/ 2);
			BaseRes.runSprite(NewHandGuide.guideFingerNameRight);
			BaseRes.drawSprite(NewHandGuide.guideFingerNameRight, 0);
		}
	}

}
