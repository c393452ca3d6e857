/*
 * Shows the country-goal panel. init sends a request through CpAs3, and run polls CpAs3's request
 * and response timestamps. When the data arrive, the goal arrays are copied into static fields and
 * laid out as a scrollable progress line with one node per goal, a detail box and a claim button.
 * The host calls run and draw each frame: run returns -1 while the panel stays open and 0 to close
 * it. Pointer state is kept across frames in static fields: a press inside the list starts a drag
 * that scrolls the nodes, and a release resolves the target stored in selectIdx. When a claim gets
 * a server reply, all goal data are reloaded from CpAs3 and the scroll offset is kept.
 */
package valneRen.game.Challenge.as3;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.data.BattleTacticsDef;
import valneRen.data.Equip;
import valneRen.data.Item;
import valneRen.data.SentenceExtraction;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.gameHD.ActivityModule;

/*
 * 国家目标
 */
public class As3CountryTrend {
	/**
	 * Moves from STATUS_GETINFO to STATUS_MAIN only after the response arrives with a non-empty
	 * goal list; draw picks its sub-view from this value.
	 */
	private static int status; // 状态
	private final static int STATUS_GETINFO = 0; // 获取信息
	private final static int STATUS_MAIN = 1; // 主界面

	// 背景框位置
	private static short[] bakPos;

	// 城池
	private static int curCityNum; // 国家当前拥有的城池
	/**
	 * Set in initMain to the largest condition in trendCityNums; it stays 0 until then.
	 */
	private static int cityNum; // 国家目标所需要的城池
	private static int selfCityNum; // 玩家自己拥有的城池

	// 任务列表信息
	private static String[] trendList;
	/**
	 * Holds the same array reference as CpAs3, as do the other trend arrays. All of them are
	 * parallel and indexed by goal.
	 */
	private static int[] trendCityNums; // 相应任务所需要的城池数
	private static String[] trendKeys; // 目标Key
	private static String[] trendDecs; // 任务目标描述
	// 任务状态：0-未完成 1-已完成未领取 2-已领取
	private static byte[] trendStates; // 任务状态
	/**
	 * For goal i, trendRewardIDs[i][k] and trendRewardNums[i][k] describe one reward icon, drawn
	 * and hit-tested 58 px apart.
	 */
	private static short[][] trendRewardIDs; // 每个任务的奖励
	private static int[][] trendRewardNums; // 每个任务奖励对应的数目

	// main
	private static int status_main; // 主界面状态
	// --选项
	private static int selectIdx = -1; // 选择索引
	// --当前选择的任务状态
	private static int curTrendIdx; // 现在选择的任务索引
	// --列表
	private static short[] trendListBakPos; // 任务列表背景位置
	/**
	 * Holds only x and the line's y. Node and label x values are relative to this x and are
	 * shifted left by trendOffX.
	 */
	private static short[] trendLinePos; // 进度条位置（x,y只是左边的）
	private static int trendNodeW; // trendNode之间的间隔
	/**
	 * x is relative to the line's left edge, so it is drawn at trendLinePos[0] - trendOffX + x. y,
	 * w and h are absolute.
	 */
	private static int[][] trendNamePoss; // 每个任务目标名称位置：x,y,w,h
	/**
	 * Drag scroll amount, always clamped to the range 0..trendOffX_max.
	 */
	private static int trendOffX; // 偏移量x
	private static int trendOffX_max; // 偏移量x最大值

	// --当前任务详细信息
	private static short[] trendInfoBakPos; // 任务详细信息的背景位置
	private static int trendInfo_nameX, trendInfo_nameY; // 任务名称的显示位置
	private static int trendInfo_decX, trendInfo_decY; // 任务描述的显示位置
	/**
	 * trendInfo_rewardY is the top of the icon row; the reward label is drawn one font height plus
	 * 10 px above it.
	 */
	private static int trendInfo_rewardX, trendInfo_rewardY; // 奖励位置
	// --领取按钮
	private static short[] rewardBtn_pos; // 领取按钮的位置
	// --奖励选择
	private static int curSelectRewardIdx; // 当前选择的奖励索引
	/**
	 * Records the tip box on the first tip frame and is cleared when the tip closes.
	 */
	private static short[] rewardTips_pos; // 当前选择奖励tips的位置
	// --点击点
	private static int main_pointStartX = -1, main_pointStartY = -1, // 点击点
			main_pointX = -1, main_pointY = -1;

	// 领取奖励
	private static int status_getAward; // 领取奖励的状态
	/**
	 * Server result text, shown in a box at getAward_resultShowPos (x, y, w, h).
	 */
	private static String getAward_result; // 领取奖励的结果
	private static int[] getAward_resultShowPos;

	// -----------------------------------方法-----------------------------------
	/** 初始化 */
	protected static void init() {
		// The 640x360 box is centred horizontally, and its bottom sits 120 px above the screen
		// bottom. Example: on 1280x720, bakX = 320 and bakY = 720 - 120 - 360 = 240. Screens
		// shorter than 600 instead centre a 420-px-tall block.
		int screenW = BaseUtil.getScreenW();
		int screenH = BaseUtil.getScreenH();
		// 背景框
		int bakW = 640, bakH = 360;
		int bakX = (short) (screenW - bakW) / 2;
		short bakY = (short) (screenH
				- 100 - 20 - bakH);
		if (screenH < 600) {
			bakY = (short) ((screenH - 420) / 2);
		}
		bakPos = new short[] { (short) bakX, bakY, (short) bakW, (short) bakH };

		// The data request is sent at once, so run starts polling for its answer on the first
		// frame.
		status = STATUS_GETINFO;
		initGetInfo();
	}

	/** 运行 */
	protected static int run() {
		// runGetInfo returns 1 on timeout (close), 0 on response, and -1 while waiting.
		if (status == STATUS_GETINFO) { // 获取信息
			int result = runGetInfo();
			if (result == 0) { // 获取数据成功
				// An empty goal list closes the panel, which also keeps initMain from dividing by
				// a goal count of zero.
				if (CpAs3.countryTrend_taskTitles.length == 0) { // 没有国家目标
					return 0;
				}
				status = STATUS_MAIN;
				initMain();
			} else if (result == 1) { // 获取数据失败
				return 0;
			}
		} else if (status == STATUS_MAIN) { // 主界面
			int result = runMain();
			if (result == 0) { // 结束
				return 0;
			}
		}

		return -1;
	}

	/** 绘制 */
	protected static void draw() {
		// Both frames are drawn in every state: one 10 px wider and 8 px taller on each side, then
		// the inner box.
		short bakX = bakPos[0], bakY = bakPos[1];
		short bakW = bakPos[2], bakH = bakPos[3];
		// 背景
		UtilAPI.drawBox(19, bakX - 10, bakY - 8, bakW + 20,
				bakH + 16);
		UtilAPI.drawBox(27, bakX, bakY, bakW, bakH);

		if (status == STATUS_GETINFO) { // 获取信息
			drawGetInfo();
		} else if (status == STATUS_MAIN) { // 主界面
			drawMain();
		}
	}

	// -----------------------------------获取信息-----------------------------------
	/** 初始化：获取信息 */
	private static void initGetInfo() {
		CpAs3.reqCountryTrend();
	}

	/** 运行：获取信息 */
	private static int runGetInfo() {
		// The 20-second timeout, measured from the request time, is tested before the response. A
		// reply landing after the deadline is therefore still treated as a failure.
		if (BaseUtil.getCurTime() - CpAs3.reqCountryTrendTime_pre > 20000L) {
			return 1;
		}

		// A positive response timestamp is taken to mean the answer has been stored in CpAs3.
		if (CpAs3.respCountryTrendTime_pre > 0) {
			return 0;
		}

		return -1;
	}

	/** 绘制：获取信息 */
	private static void drawGetInfo() {
		String info = SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中",
				null);
		short bakX = bakPos[0], bakY = bakPos[1];
		short bakW = bakPos[2], bakH = bakPos[3];

		// Centres the loading text in the background box.
		BasePaint.drawString(info, bakX + (bakW - BasePaint.getStringWidth(info))
				/ 2, bakY + (bakH - BasePaint.getFontHeight()) / 2, 0);
	}

	// -----------------------------------主界面-----------------------------------
	private final static int STATUS_MAIN_MAIN = 0; // 主状态
	private final static int STATUS_MAIN_GET = 1; // 领取奖励
	private final static int STATUS_MAIN_REWARDTIP = 2; // 奖励tip

	/**
	 * selectIdx encodes the pressed target: 1 is the claim button, 10 + i is goal label i, and 100
	 * + i is reward icon i. 0 matches nothing.
	 */
	private final static int SELECT_REWARDBTN = 1; // 领取奖励的按钮状态
	private final static int SELECT_TREND = 10; // 选择目标
	private final static int SELECT_TRENDREWARD = 100; // 选择下面奖励的某一个物品

	/** 初始化主界面 */
	private static void initMain() {
		// Reads the data CpAs3 received, and is called again after each claim reply to pick up the
		// new states.
		trendCityNums = CpAs3.countryTrend_taskConds;
		curCityNum = CpAs3.countryTrendCounrtyCityNum;
		selfCityNum = CpAs3.countryTrendSelfCityNum;
		cityNum = 0;
		// Takes the maximum goal condition as the overall target.
		for (int i = 0; i < trendCityNums.length; i++) {
			int num = trendCityNums[i];
			if (cityNum < num) {
				cityNum = num;
			}
		}

		trendList = CpAs3.countryTrend_taskTitles;
		trendKeys = CpAs3.countryTrend_taskKeys;
		trendDecs = CpAs3.countryTrend_taskDecs;
		trendStates = CpAs3.countryTrend_taskStates;
		trendRewardIDs = CpAs3.countryTrend_taskAwardIds;
		trendRewardNums = CpAs3.countryTrend_taskAwardNums;

		short bakX = bakPos[0], bakY = bakPos[1];
		short bakW = bakPos[2], bakH = bakPos[3];
		// 任务列表位置
		int trendListX = bakX, trendListY = bakY;
		// The list is 40 px narrower than the box and centred, sits 50 px below the box top, and
		// is 80 px tall.
		int trendListW = bakW - 40, trendListH = 80;
		trendListX += (bakW - trendListW) / 2;
		trendListY += 50;
		trendListBakPos = new short[] { (short) trendListX, (short) trendListY,
				(short) trendListW, (short) trendListH };
		// 进度条位置
		trendLinePos = new short[] { (short) trendListX,
				(short) (trendListY + trendListH - 30) };
		// 每个任务名称位置
		int labelW = 100, labelH = 30;
		int trendLength = trendList.length;
		// Each node sits at trendNodeW * (i + 1) from the line's left edge, and at most four fit
		// without scrolling. Example: list width 600 gives w = 550 and trendNodeW = 137. With 3
		// goals, spacing becomes 550 / 3 = 183 and there is no scroll. With 6 goals, trendOffX_max
		// = 137 * 6 - 137 * 4 = 274.
		int w = (trendListW - labelW / 2);
		trendNodeW = w / 4;
		if (trendLength <= 4) {
			// With four or fewer goals the nodes fill the list width and no scrolling is allowed;
			// an empty goal list closes the page in run before this is reached.
			trendNodeW = w / trendLength;
			trendOffX_max = 0;
		} else {
			int maxW = trendNodeW * trendLength;
			trendOffX_max = maxW - trendNodeW * 4;
		}
		trendNamePoss = new int[trendLength][];
		for (int i = 0; i < trendLength; i++) {
			// Each label is centred on its node and sits 10 px above the line.
			trendNamePoss[i] = new int[] {
					trendNodeW * (i + 1) - labelW / 2,
					(int) trendLinePos[1] - 10 - labelH,
					labelW,
					labelH };
		}

		// 当前任务信息的位置初始化
		int trendInfoW = trendListW, trendInfoH = bakY + bakH - (trendListY
				+ trendListH) - 10;
		// The info box fills the space below the list and ends 8 px above the box bottom. Example:
		// with bakH 360, height = 360 - 130 - 10 = 220, and top = bakY + 132, just under the list.
		int trendInfoX = trendListX, trendInfoY = bakY + bakH - 8
				- trendInfoH;
		trendInfoBakPos = new short[] { (short) trendInfoX, (short) trendInfoY,
				(short) trendInfoW, (short) trendInfoH };
		int fontH = BasePaint.getFontHeight();
		trendInfo_nameX = trendInfoX + 30;
		trendInfo_nameY = trendInfoY + 20;
		trendInfo_decX = trendInfo_nameX;
		trendInfo_decY = trendInfo_nameY + fontH + 5;
		trendInfo_rewardX = trendInfo_nameX;
		trendInfo_rewardY = trendInfo_decY + fontH + 5;
		// The extra gap leaves room for the reward label drawn above the icons.
		trendInfo_rewardY += fontH + 10;
		// 获取奖励按钮
		short buttonID = 12;
		int btnW = UtilAPI.getButtonWidth(buttonID);
		int btnH = UtilAPI.getButtonHeight(buttonID);
		// The button is pinned 120 px from the right and 50 px from the bottom of the info box.
		// The fifth entry carries the button id for drawButton.
		rewardBtn_pos = new short[] {
				(short) (trendInfoX + trendInfoW - 120),
				(short) (trendInfoY + trendInfoH - 50),
				(short) btnW,
				(short) btnH,
				buttonID };
		// 奖励tips
		selectIdx = -1;
		// Selection resets on every initMain, including the reload after a claim. The caller
		// restores only trendOffX.
		curTrendIdx = 0;
		curSelectRewardIdx = -1;
		rewardTips_pos = null;
		// 选择
		trendOffX = 0;

		status_main = STATUS_MAIN_MAIN;
	}

	/** 运行主界面 */
	private static int runMain() {
		// Each pressed frame stores a tentative target in selectIdx. The release frame confirms
		// the target only if the pointer is still over it.
		if (status_main == STATUS_MAIN_MAIN) { // 主状态
			// Pointer input is handled only when runButtonSelect reports 0.
			if (UtilAPI.runButtonSelect() == 0) { // 选择
				// A press on the claim button excludes the other tests. Otherwise a reward-icon
				// hit overrides a goal-label hit on the same frame.
				if (rewardBtn_pos != null
						&& BaseInput.isPointerAction(1,
								rewardBtn_pos[0], rewardBtn_pos[1],
								rewardBtn_pos[2], rewardBtn_pos[3])) { // 领取
					selectIdx = SELECT_REWARDBTN;
				} else {
					// 任务目标选择
					int length = trendNamePoss.length;
					short linePosX = trendLinePos[0];
					for (int i = 0; i < length; i++) {
						int[] pos = trendNamePoss[i];
						if (BaseInput.isPointerAction(1,
								linePosX - trendOffX + pos[0], pos[1], pos[2], pos[3])) {
							selectIdx = SELECT_TREND + i;
							break;
						}
					}
					// 任务详细奖励选择
					int x = trendInfo_rewardX, y = trendInfo_rewardY;
					// Only the current goal's rewards can be hit, at the same 58-px spacing used
					// when drawing.
					short[] rewardIds = trendRewardIDs[curTrendIdx];
					for (int i = 0; i < rewardIds.length; i++) { // 每个奖励占据58个像素宽度：50+8
						if (BaseInput.isPointerAction(1,
								x, y, 50, 50)) {
							selectIdx = SELECT_TRENDREWARD + i;
							break;
						}
						x += 58;
					}
				}

				// 点击点处理
				int x = BaseInput.getPointX(), y = BaseInput.getPointY();
				// A point of -1 marks the release frame, and only then is the stored selection
				// acted on.
				if (x == -1) { // 结束这次点击
					// ==处理选择信息
					if (selectIdx == SELECT_REWARDBTN) { // 领取奖励
						// 判断选择是否有效
						if (trendStates[curTrendIdx] == 1
								&& BaseUtil.inField(main_pointX, main_pointY,
										rewardBtn_pos[0], rewardBtn_pos[1],
										rewardBtn_pos[2], rewardBtn_pos[3])) {
							status_main = STATUS_MAIN_GET;
							// 请求领取奖励
							initGetAward(trendKeys[curTrendIdx]);
						}
					}
					// The reward range is tested before the goal range because every value of 100
					// or more is also at least 10.
					if (selectIdx >= SELECT_TRENDREWARD) { // 任务奖励
						int idx = selectIdx - SELECT_TRENDREWARD;
						int posX = trendInfo_rewardX + 58 * idx, posY = trendInfo_rewardY;
						if (BaseUtil.inField(main_pointX, main_pointY, posX, posY, 50, 50)) {
							curSelectRewardIdx = idx;
							status_main = STATUS_MAIN_REWARDTIP;
						}
					} else if (selectIdx >= SELECT_TREND) {
						int trendIdx = selectIdx - SELECT_TREND;
						int[] pos = trendNamePoss[trendIdx];
						int posX = (int) trendLinePos[0] - trendOffX + pos[0], posY = pos[1];
						// Goal labels are checked against the drag anchor. If the press began
						// outside the list, the anchor is -1 and no goal is chosen.
						if (BaseUtil.inField(main_pointStartX, main_pointStartY,
								posX, posY, pos[2], pos[3])) {
							curTrendIdx = trendIdx;
						}
					}
					// Resets to 0 so the same target is not confirmed again on a later release.
					selectIdx = 0;
					// 结束
					main_pointStartX = -1;
					main_pointStartY = -1;
				} else {
					// A drag starts only if the first pressed point lies inside the list
					// background.
					if (main_pointStartX == -1) { // 第一个点
						// 判断范围
						if (BaseUtil.inField(x, y, trendListBakPos[0],
								trendListBakPos[1], trendListBakPos[2],
								trendListBakPos[3])) {
							main_pointStartX = x;
							main_pointStartY = y;
						}
					} else { // 检测拖动偏移量
						// The anchor moves every frame, so dx is a per-frame delta. Moving the
						// pointer right lowers the offset. Example: offset 100 and dx 30 give 70;
						// a result below 0 or above the max is clamped.
						int dx = x - main_pointStartX;
						trendOffX -= dx;
						if (trendOffX < 0) {
							trendOffX = 0;
						} else if (trendOffX > trendOffX_max) {
							trendOffX = trendOffX_max;
						}
						main_pointStartX = x;
						main_pointStartY = y;
					}
				}

				// Stores the last held point; on the release frame these become -1.
				main_pointX = x;
				main_pointY = y;
			}
		} else if (status_main == STATUS_MAIN_GET) { // 领取奖励
			int result = runGetAward();
			if (result == 0) {
				// initMain zeroes the scroll, so the offset is saved and restored. It is clamped
				// again because trendOffX_max may change with the reloaded list.
				int off = trendOffX;
				// 重新给数据
				initMain();
				trendOffX = off;
				if (trendOffX > trendOffX_max) {
					trendOffX = trendOffX_max;
				}
				status_main = STATUS_MAIN_MAIN;
			} else if (result == 1) {
				status_main = STATUS_MAIN_MAIN;
			}
		} else if (status_main == STATUS_MAIN_REWARDTIP) { // 任务目标奖励tip
			// A press anywhere on the screen closes the reward tip.
			if (BaseInput.isPointerAction(1,
					0, 0,
					UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
				curSelectRewardIdx = -1;
				rewardTips_pos = null;
				status_main = STATUS_MAIN_MAIN;
			}
		}

		return -1;
	}

	/** 绘制主界面 */
	private static void drawMain() {
		int size = UIHandler.FontH;
		// 绘制上方的城池数量
		short trendBakX = trendListBakPos[0], trendBakY = trendListBakPos[1];
		short trendBakW = trendListBakPos[2], trendBakH = trendListBakPos[3];
		// The country and personal city counts are drawn centred above the list.
		String str = new StringBuffer().append(
				SentenceExtraction.getSentenceByTitle(3204, "di_本国当前城池数", null))
				.append(curCityNum)
				.append("  ")
				.append(
						SentenceExtraction.getSentenceByTitle(3205, "di_个人城池数",
								null)).append(selfCityNum).toString();
		int color = 16776960;
		BasePaint.setColor(color);
		BasePaint.drawString(str, trendBakX
				+ (trendBakW - BasePaint.getStringWidth(str)) / 2, trendBakY
				- 20 - size, 0);

		// 绘制任务列表背景
		UtilAPI.drawBox(5, trendBakX, trendBakY, trendBakW,
				trendBakH);
		// 绘制进度条
		int resIDs[] = { 12666, 12665, 12667, 12668 };
		int resW, resH; // 资源高度
		resW = BaseRes.getResWidth(resIDs[0], 0);
		resH = BaseRes.getResHeight(resIDs[0], 0);
		int linePosX = trendLinePos[0], linePosY = trendLinePos[1];
		// --进度条
		BaseRes.drawPng(resIDs[0], linePosX, linePosY, 0);
		// Finds the first goal not yet reached. The lit width is the full segments before it plus
		// a fraction of its segment. Example: spacing 137, conditions {5, 10, 20} and 14 cities
		// give 137 * 2 + 137 * 4 / 10 = 328. If every goal is reached, w stays -1 and the whole
		// bar is lit.
		int x = -1, w = -1;
		int length = trendList.length;
		for (int i = 0; i < length; i++) {
			int need = trendCityNums[i];
			if (curCityNum < need) {
				if (i == 0) {
					w = (trendNodeW * curCityNum / need);
				} else {
					int base = trendCityNums[i - 1];
					w = trendNodeW * i + trendNodeW
							* (curCityNum - base) / (need - base);
				}
				break;
			}
		}
		// Clips to the list box so scrolled nodes and labels are hidden outside it. The old clip
		// is restored after the loop.
		int[] bakClip = BasePaint.getClip();
		BasePaint.setClip(trendBakX, trendBakY, trendBakW, trendBakH);
		if (w == -1) {
			// 全点亮
			BaseRes.drawPng(resIDs[1], linePosX, linePosY, 0);
		} else {
			// 点亮部分绘制
			x = linePosX - trendOffX;
			// The lit image is drawn in full, but the clip narrows it to w pixels starting at the
			// scrolled line x.
			BasePaint.setClip(x, trendBakY, w, trendBakH);
			BaseRes.drawPng(resIDs[1], linePosX, linePosY, 0);
			BasePaint.setClip(trendBakX, trendBakY, trendBakW, trendBakH);
		}
		// --节点
		int resH_last = resH; // 进度条高度
		resW = BaseRes.getResWidth(resIDs[2], 0);
		resH = BaseRes.getResHeight(resIDs[2], 0);
		for (int i = 0; i < length; i++) {
			int dx = trendNodeW * (i + 1);
			x = linePosX - trendOffX + dx - resW / 2;
			// Centres each node image vertically on the line using the line image's height.
			int y = linePosY + (resH_last - resH) / 2;

			int resIdx = 2;
			// Reached goals use a different node image, and their names are drawn in the brighter
			// colour.
			if (curCityNum >= trendCityNums[i]) {
				resIdx = 3;
			}

			BaseRes.drawPng(resIDs[resIdx], x, y, 0);

			// --目标名称
			int[] pos = trendNamePoss[i];
			int posW = pos[2], posH = pos[3];
			int posX = linePosX - trendOffX + pos[0], posY = pos[1];
			UtilAPI.drawBox(7, posX, posY, posW, posH);
			if (curTrendIdx == i) {
				UtilAPI.drawBox(1, posX, posY, posW, posH);
			}
			// Goals in state 1 get a marker at the top-right corner of their label.
			if (trendStates[i] == 1) { // 可领取标志
				BaseRes.drawPng(10691,
						posX + posW - 8,
						posY - 8,
						0);
			}
			color = 16777215;
			if (resIdx == 2) {
				color = 8421504;
			}
			BasePaint.setColor(color);
			String name = trendList[i];
			BasePaint.drawString(name, posX
					+ (posW - BasePaint.getStringWidth(name)) / 2, posY
					+ (posH - size) / 2, 0);
		}
		BasePaint.setClip(bakClip[0], bakClip[1], bakClip[2], bakClip[3]);

		// 绘制当前目标信息
		UtilAPI.drawBox(31, trendInfoBakPos[0],
				trendInfoBakPos[1], trendInfoBakPos[2], trendInfoBakPos[3]);
		int trendInfoNameX = trendInfo_nameX, trendInfoNameY = trendInfo_nameY;
		// The bullet is shifted left by its own width, so the goal name starts at trendInfo_nameX.
		str = "·" + trendList[curTrendIdx];
		color = 16776960;
		BasePaint.setColor(color);
		BasePaint.drawString(str, trendInfoNameX
				- BasePaint.getStringWidth("·"), trendInfoNameY, 0);
		int trendInfoDecX = trendInfo_decX, trendInfoDecY = trendInfo_decY;
		str = new StringBuffer().append(
				SentenceExtraction.getSentenceByTitle(3206, "di_达成条件", null))
				.append(trendDecs[curTrendIdx]).toString();
		color = 16777215;
		BasePaint.setColor(color);
		BasePaint.drawString(str, trendInfoDecX, trendInfoDecY, 0);
		// --领取的奖励
		int trendInfoRewardX = trendInfo_rewardX, trendInfoRewardY = trendInfo_rewardY;
		str = SentenceExtraction.getSentenceByTitle(3207, "di_达成奖励", null);
		color = 16777215;
		BasePaint.setColor(color);
		BasePaint.drawString(str, trendInfoRewardX, trendInfoRewardY - size
				- 10, 0);

		// 奖励的显示
		short[] awardIds = trendRewardIDs[curTrendIdx];
		int[] nums = trendRewardNums[curTrendIdx];
		for (int i = 0; i < awardIds.length; i++) {
			// 奖励图标
			ActivityModule.drawAwardIcon(awardIds[i],
					nums[i], trendInfoRewardX, trendInfoRewardY);
			trendInfoRewardX += 58;
		}

		// 领取按钮
		short btnx = rewardBtn_pos[0], btny = rewardBtn_pos[1], btnw = rewardBtn_pos[2], btnh = rewardBtn_pos[3];
		// The button is drawn only for state 1. States 0 and 2 show status text in its place
		// instead.
		byte state = trendStates[curTrendIdx];
		if (state == 1) {
			UtilAPI.drawButton(btnx, btny, rewardBtn_pos[4], btnw,
					2639, selectIdx == SELECT_REWARDBTN);
		} else {
			String text = "";
			if (state == 0) {
				text = SentenceExtraction
						.getSentenceByTitle(1921, "di_标题未达成", null);
			} else if (state == 2) {
				text = SentenceExtraction
						.getSentenceByTitle(3202, "di_奖励已领取", null);
			}
			BasePaint.setColor(8421504);
			BasePaint.drawString(text, btnx
					+ (btnw - BasePaint.getStringWidth(text)) / 2, btny
					+ (btnh - size) / 2, 0);
		}

		// 领取奖励绘制
		if (status_main == STATUS_MAIN_GET) {
			drawGetAward();
		}

		// tip绘制
		if (status_main == STATUS_MAIN_REWARDTIP) {
			// The sign and range of the id pick the lookup. Ids of -100000 or less go to the
			// tactics piece table (e.g. -100003 gives piece 3). Ids of -1000 or less go to the
			// equip table (e.g. -1005 gives equip 5). Other negative ids -1 to -10 index
			// currencyIconStrs. Ids of 0 or more go to Item. Anything else leaves the tip empty.
			short id = trendRewardIDs[curTrendIdx][curSelectRewardIdx];
			str = "";
			if (id <= -100000) { // 兵符
				int index = BattleTacticsDef
						.GetBookPieceIdx((short) (BaseMath.abs(id) - 100000));
				if (index >= 0) {
					str = BattleTacticsDef.GetBookPieceName(index);
				}
			} else if (id <= -1000) { // 将领
				id = (short) (BaseMath.abs(id) - 1000);
				str = new StringBuffer().append(Equip.getEquipDefName(id))
						.append("(").append(
								Equip.getEquipDefLevel(id)).append(")")
						.toString();
			} else if (id < 0) { // 货币
				id = (short) (BaseMath.abs(id));
				if (id <= 10) {
					String[] types = UtilAPI.currencyIconStrs;
					int idx = id - 1;
					if (idx < types.length) {
						str = types[idx];
					}
				}
			} else {
				str = Item.getName(id);
			}
			// The tip is 40 px wider than its text, centred over the 50-px icon, and placed 10 px
			// above the icon row.
			int boxW = BasePaint.getStringWidth(str) + 40, boxH = size + 20;
			int boxX = trendInfo_rewardX + 58 * curSelectRewardIdx
					+ (50 - boxW) / 2, boxY = trendInfo_rewardY - boxH - 10;
			// Only the first frame's box is recorded; the drawing itself always uses the freshly
			// computed values.
			if (rewardTips_pos == null) {
				rewardTips_pos = new short[] { (short) boxX,
						(short) boxY,
						(short) boxW,
						(short) boxH };
			}
			UtilAPI.drawBox(22, boxX, boxY, boxW, boxH);
			UtilAPI.drawBox(22, boxX, boxY, boxW, boxH);
			BasePaint.setColor(16777215);
			BasePaint.drawString(str, boxX
					+ (boxW - BasePaint.getStringWidth(str)) / 2, boxY
					+ (boxH - size) / 2, 0);
		}
	}

	// -----------------------------------领取奖励-----------------------------------
	/** 初始化领取奖励 */
	private static void initGetAward(String taskKey) {
		// 显示“领取奖励中...”
		UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2416,
				"di_领取奖励中", null));
		// 关闭超时重提示和提示
		UtilAPI.setIsTimeoutRetip(false);
		// The common tip's timeout retip and tip are turned off while the claim request is
		// pending.
		UtilAPI.setIsTip(false);
		// 请求服务器获得信息
		CpAs3.reqTakAward(CpAs3.taskId_counrtyTrend, taskKey);

		// Sub-state 0 waits for the reply, and 1 shows the result.
		status_getAward = 0;
	}

	/** 运行领取奖励 */
	private static int runGetAward() {
		// 状态控制，0-显示“领取奖励中...” 1-领取结果展示
		if (status_getAward == 0) {
			// 是否为等待框
			int result = UtilAPI.runComTip();
			// A non-negative result from runComTip ends the wait with 1, so the main view resumes
			// without reloading.
			if (result >= 0) {
				return 1;
			}

			// Times out 20 seconds after the claim request, showing a tip and returning 1.
			if (BaseUtil.getCurTime() - CpAs3.reqTaskAwardTime_pre > 20000L) { // 联网超时
				UtilAPI.initColorArrayFontTip(
						SentenceExtraction.getSentenceByTitle(1129, "di_联网超时",
								null), 1);
				return 1;
			}

			if (CpAs3.respTaskAwardTime_pre > 0) { // 收到respTaskAward
				// 检测领取结果
				if (CpAs3.respTaskAward_result != 0) { // 领取出错
					UtilAPI.initColorArrayFontTip(
							CpAs3.respTaskAward_resultInfo, 1);
					return 0;
				}
				// 初始化显示信息
				int maxW = 400, maxH = 100;
				// --文本信息
				getAward_result = CpAs3.respTaskAward_resultInfo;
				// Short text gets a one-line box 22 px wider than the text. Example: text width
				// 300 gives w = 322, below 400. Longer text wraps inside a 400-px box. The box is
				// centred horizontally and placed at one third of the spare height.
				int w = BasePaint.getStringWidth(getAward_result) + 22, h;
				if (w < maxW) {
					maxW = w;
					h = BasePaint.getFontHeight() + 20;
				} else {
					h = UtilAPI.getStringInRectHeight(getAward_result, maxW - 20) + 20;
				}
				int scrW = BaseUtil.getScreenW();
				int scrH = BaseUtil.getScreenH();
				int dx = (scrW - maxW) / 2;
				int dy = (scrH - h) / 3;
				getAward_resultShowPos = new int[] { dx, dy, maxW, h };

				status_getAward = 1;
			}
		} else if (status_getAward == 1) { // 结果展示
			// 单击结束
			if (BaseInput.isPointerAction(1,
					0, 0,
					BaseUtil.getScreenW(), BaseUtil.getScreenH())
					&& !BaseInput.isPointerAction(1,
							getAward_resultShowPos[0], getAward_resultShowPos[1],
							getAward_resultShowPos[2], getAward_resultShowPos[3])) {
				BaseInput.clearState();
				return 0;
			}
		}

		return -1;
	}

	/** 绘制领取奖励 */
	private static void drawGetAward() {
		// Sub-state 0 draws the waiting tip; sub-state 1 draws the result box over a larger frame.
		if (status_getAward == 0) { // 显示“领取奖励中...”
			UtilAPI.drawComTip();
		} else if (status_getAward == 1) { // 领取奖励结果信息展示
			int dx = getAward_resultShowPos[0], dy = getAward_resultShowPos[1], w = getAward_resultShowPos[2], h = getAward_resultShowPos[3];

			UtilAPI.drawBox(12, dx - 15, dy - 15, w + 30,
					h + 30);
			UtilAPI.drawBox(26, dx, dy, w, h);

			BasePaint.setColor(16777215);
			// The text is inset 10 px from the box's left and top edges.
			BasePaint.drawStrRect(getAward_result, dx + 10, dy + 10, dx + 10, dy + 10, w - 20, h, 2);
		}
	}
}
