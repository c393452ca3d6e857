package valneRen.gameHD;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.SentenceExtraction;
import valneRen.game.UIHandler;
import valneRen.game.comUI.InfoPanelHorizon;
import valneRen.gameHD.activity.ActivityAwardShowTip;
import valneRen.gameHD.activity.DrummingActivity;
import valneRen.gameHD.comUI.ItemList;

public class ActivityModule {

	static long tempTaskID = 0L;
	// 右边显示的边框
	static short[] rightPanelPos;

	// 连续充值达成奖励部分
	// 底部箭头点坐标
	static short[] downContinueBoxPos;
	// 领取奖励容器的边框信息
	static short[] continueAwardPos;
	// 物品显示框的宽和高
	static int continuereciveAwardBoxW;
	static int continuereciveAwardBoxH;
	// 物品显示框信息
	static short[] continueReciveItemListPos;
	static String continueReciveItemList = "continueReciveItemList";
	// 物品显示框索引
	static int continueReciveItemListIDx;
	static int continueReciveItemListSel;
	static String[] continueReciveIInfopanelNames;

	/**
	 * Builds the scrolling list for the consecutive-recharge award popup, centred on rightPanelPos
	 * and shifted 20 px left. rightPanelPos and dayRechageAwardIds must already be set. Each day
	 * gets one list row 88 px tall and its own horizontal panel whose content width is 60 px per
	 * award, so a day with 4 awards scrolls over 240 px.
	 */
	static void initActivityContinueDayAward() {
		int boxw = 280, boxh = 320;
		int boxx = rightPanelPos[0] + (rightPanelPos[2] - boxw) / 2 - 20;
		int boxy = rightPanelPos[1] + (rightPanelPos[3] - boxh) / 2;
		continueAwardPos = new short[] { (short) boxx, (short) boxy,
				(short) boxw, (short) boxh };
		// 物品显示框的宽和高
		continuereciveAwardBoxW = 235;
		continuereciveAwardBoxH = 88;
		// 物品显示框信息
		int listx = continueAwardPos[0] + 10;
		int listy = continueAwardPos[1] + 30;
		int listw = boxw - 35;
		int listh = boxh - 40;
		continueReciveItemListPos = new short[] { (short) listx, (short) listy,
				(short) listw, (short) listh };
		// The old list and panels are destroyed first because these names are reused on every
		// open.
		ItemList.destroy(continueReciveItemList);
		ItemList.newItemList(continueReciveItemList, continueReciveItemListPos);
		int itemsize = dayRechageAwardIds == null ? 0 : dayRechageAwardIds.length;
		continueReciveIInfopanelNames=new String[itemsize];
		String name="";
		for (int i = 0; i < itemsize; i++) {
			ItemList.addItem(continueReciveItemList, continuereciveAwardBoxH);
			name="continueReciveIInfopanelName"+i;
			continueReciveIInfopanelNames[i]=name;
			InfoPanelHorizon.destroy(name);
			InfoPanelHorizon.newInfoPanel(name,continueReciveItemListPos);
			InfoPanelHorizon.setSize(name,(dayRechageAwardIds[i]==null?0:dayRechageAwardIds[i].length)*60, continuereciveAwardBoxH);
		}
		ActivityAwardShowTip.clearAwardShowDecPos();
	}

	static int runActivityContinueDayAward() {
		int keyLock = valneRen.game.UtilAPI.runButtonSelect();
		// A press outside the popup but inside the screen closes it: the input state is cleared so
		// the same tap is not handled again underneath, and 0 is returned. -1 means the popup
		// stays open.
		if (!BaseInput.isPointerAction(1, continueAwardPos[0],
				continueAwardPos[1], continueAwardPos[2], continueAwardPos[3])) {
			if (BaseInput.isPointerAction(1, 0, 0, UIHandler.SCREEN_W,
					UIHandler.SCREEN_H)) {
				BaseInput.clearState();
				return 0;
			}
		}
		continueReciveItemListIDx = ItemList.runItemList(continueReciveItemList);
		continueReciveItemListSel = ItemList.getSelectIdx(continueReciveItemList);
		// With an empty list the raw return value is kept as is, since no index would be valid.
		if (ItemList.getItemNum(continueReciveItemList) != 0) {
			// runItemList packs several outcomes into one int: values of 10000 and above carry an
			// index offset by 10000, -100 and below carry it as -(index+100), the item count means
			// past the end and is clamped to the last item, and -1 maps to the first item. For
			// example 10003 and -103 both give index 3.
			if (continueReciveItemListIDx >= 10000) {
				continueReciveItemListIDx = continueReciveItemListIDx - 10000;
			} else if (continueReciveItemListIDx == ItemList
					.getItemNum(continueReciveItemList)) {
				continueReciveItemListIDx = ItemList
						.getItemNum(continueReciveItemList) - 1;
			} else if (continueReciveItemListIDx == -1) {
				continueReciveItemListIDx = 0;
			} else if (continueReciveItemListIDx <= -100) {
				continueReciveItemListIDx = -continueReciveItemListIDx - 100;
			}
		}
		int itemsize = continueReciveIInfopanelNames==null?0:continueReciveIInfopanelNames.length;
		for (int i = 0; i < itemsize; i++) {
			InfoPanelHorizon.run(continueReciveIInfopanelNames[i], 3);
		}
		ActivityAwardShowTip.runShowItemTip(keyLock,null);
		return -1;
	}

	static void drawActivityContinueDayAward() {
		final int PAD = 10;
		int boxx = continueAwardPos[0] + PAD;
		int boxy = continueAwardPos[1] + PAD;
		int boxw = continueAwardPos[2] - 2 * PAD;
		int boxh = continueAwardPos[3] - 2 * PAD;
		// 画边框
		valneRen.game.UtilAPI.drawBox(22, continueAwardPos[0], continueAwardPos[1],
				continueAwardPos[2], continueAwardPos[3]);
		valneRen.game.UtilAPI.drawBox(22, continueAwardPos[0], continueAwardPos[1],
				continueAwardPos[2], continueAwardPos[3]);
		String str = "连续充值达成奖励";
		int strw = BasePaint.getStringWidth(str);
		int strh = BasePaint.getFontHeight();
		int strx = boxx + (boxw - strw) / 2;
		int stry = boxy - 5;
		BasePaint.setColor(0xfdf806);
		BasePaint.drawString(str, strx, stry, 0);

		// 领取弹出框
		int popupx = continueReciveItemListPos[0];
		int popupy = continueReciveItemListPos[1];
		int popupw = continueReciveItemListPos[2];
		int poppuh = continueReciveItemListPos[3];
		if (ItemList.getItemNum(continueReciveItemList) <= 0) {
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(
					5, "di_列表为空", (String[][]) null), popupx + 5,
					popupy + 5, 0x7ef8c3, 0, 0);
		} else {
			int[] posInfo = ItemList.getPosInfo(continueReciveItemList);
			// The clip is widened 15 px past the list width set in init, and the original clip is
			// restored after the rows.
			popupw += 15;
			int[] cliprect = BasePaint.getClip();
			BasePaint.setClip(popupx, popupy, popupw, poppuh);
			int posy = posInfo[4];
			int itemsize = ItemList.getItemNum(continueReciveItemList);
			ActivityAwardShowTip.initAwardDenationBox(itemsize);
			for (int i = 0; i < itemsize; i++) {
				int selectY = ItemList.getItemPos(continueReciveItemList, i);
				// 跳过不在可见区域内的项
				if (selectY + continuereciveAwardBoxH - posy <= 0
						|| selectY - posy > posInfo[3]) {
					continue;
				}
				int boxy2 = popupy + selectY - posy;
				valneRen.game.UtilAPI.drawBox(19, popupx, boxy2, popupw,
						continuereciveAwardBoxH);
				// 画标题框
				BasePaint.setColor(UIHandler.SysFontColor[0]);
				int titlex = popupx + 3, titley = boxy2 + 3;
				int titlew = popupw - 6, titleh = 25;
				valneRen.game.UtilAPI.drawBox(10, titlex, titley, titlew, titleh);
				// 第几天
				int daynumw = 80, daynumh = titleh;
				int daynumx = titlex, daynumy = titley;
				valneRen.game.UtilAPI.drawBox(17, daynumx, daynumy, daynumw, daynumh);
				str = "第" + (i + 1) + "天";
				strw = BasePaint.getStringWidth(str);
				strh = BasePaint.getFontHeight();
				strx = daynumx + (daynumw - strw) / 2;
				stry = daynumy + (daynumh - strh) / 2;
				BasePaint.drawString(str, strx, stry, 0);
				// 充值额度
				str = "充值达到" + dayRechageGolds[i] + "黄金";
				strx = titlex + daynumw
						+ (titlew - daynumw - BasePaint.getStringWidth(str))
						/ 2;
				stry = titley + (titleh - strh) / 2;
				BasePaint.drawString(str, strx, stry, 0);
				// 领取印章
				if (dayRechageHasLingquStage > i) {
					int resid = 635;
					int resw = BaseRes.getResWidth(resid, 0);
					int resx = popupx + popupw - resw;
					int resy = popupy + selectY - posy;
					BaseRes.drawPng(resid, resx, resy, 0);
				}
				// 充值达到额度图片
				int giftx = popupx + 10;
				int gifty = titley + titleh + (continuereciveAwardBoxH - titleh-3 - 48)/2;
				int gift_num=dayRechageAwardIds[i]==null?0:dayRechageAwardIds[i].length;
				ActivityAwardShowTip.resetAwardDenationBox(i,gift_num);
				// Each panel's rect follows its row's scrolled position every frame, so the
				// horizontal scroll in runActivityContinueDayAward hits the row that is drawn.
				InfoPanelHorizon.setPosRect(continueReciveIInfopanelNames[i],new short[]{(short)popupx,(short)(popupy + selectY-posy),(short)popupw,(short)continuereciveAwardBoxH});
				int offx = InfoPanelHorizon.getPosInfo(continueReciveIInfopanelNames[i])[4];
				// Icons are shifted left by the panel's horizontal scroll offset; the spacing is
				// 57 px per icon, while the panel size assumes 60.
				giftx-=offx;
				for (int j = 0; j < gift_num; j++) {
					int award_gold = (int) (dayRechageAwardNums[i][j]);
					ActivityAwardShowTip.initShowItemTip(i,j,drawAwardIcon(dayRechageAwardIds[i][j], award_gold, giftx, gifty),award_gold, giftx, gifty);
					giftx += 57;
				}
			}
			BasePaint.setClip(cliprect[0], cliprect[1], cliprect[2],
					cliprect[3]);
			//画礼包获得提示
			ActivityAwardShowTip.drawShowItemTip();
		}
	}

	private static int continueDaySelect;
	private static int[] continueDayAwardIds;
	private static long[] continueDayAwardNums;
	private static short[] dayAwardSinglePos;

	/**
	 * Shows a single day's awards in a 230x88 box placed 96 px above downContinueBoxPos[1];
	 * downContinueBoxPos must be set. ids and nums are stored by reference and must be
	 * index-aligned.
	 */
	static void initContinueDayAwardSingle(int w, int select, int[] ids,
			long[] nums) {
		dayAwardSinglePos = new short[] {
				(short) w,
				(short) (downContinueBoxPos[1] - 96),
				230,
				88 };
		continueDaySelect = select;
		continueDayAwardIds = ids;
		continueDayAwardNums = nums;
		ActivityAwardShowTip.clearAwardShowDecPos();
		InfoPanelHorizon.destroy("infopanelContinueDayAwardSingle");
		InfoPanelHorizon.newInfoPanel("infopanelContinueDayAwardSingle",dayAwardSinglePos);
		// The panel width is 59 px per award, while the icons are drawn 57 px apart.
		InfoPanelHorizon.setSize("infopanelContinueDayAwardSingle",(continueDayAwardIds==null?0:continueDayAwardIds.length)*59, dayAwardSinglePos[3]);
	}

	static int runContinueDayAwardSingle() {

		int keyLock = valneRen.game.UtilAPI.runButtonSelect();

		// Unlike runActivityContinueDayAward, this returns 0 on an outside tap without clearing
		// the input state.
		if (!BaseInput.isPointerAction(1, dayAwardSinglePos[0],
				dayAwardSinglePos[1], dayAwardSinglePos[2], dayAwardSinglePos[3])) {
			if (BaseInput.isPointerAction(1, 0, 0, UIHandler.SCREEN_W,
					UIHandler.SCREEN_H)) {
				return 0;
			}
		}
		
		InfoPanelHorizon.run("infopanelContinueDayAwardSingle",3);
		
		ActivityAwardShowTip.runShowItemTip(keyLock,null);
		return -1;
	}

	static void drawContinueDayAwardSingle() {
		short recx=dayAwardSinglePos[0],recy=dayAwardSinglePos[1],recw=dayAwardSinglePos[2],rech=dayAwardSinglePos[3];
		valneRen.game.UtilAPI.drawBox(22, recx, recy, recw, rech);
		valneRen.game.UtilAPI.drawBox(22, recx, recy, recw, rech);
		BasePaint.setColor(UIHandler.SysFontColor[0]);
		String str = "第" + (continueDaySelect + 1) + "天";
		// 标题
		int titlex = recx + 3, titley = recy + 3;
		int titlew = recw - 6, titleh = 25;
		valneRen.game.UtilAPI.drawBox(10, titlex, titley, titlew, titleh);
		// 第几天
		int daynumw = 80, daynumh = titleh;
		int daynumx = titlex, daynumy = titley;
		int strh = BasePaint.getFontHeight();
		valneRen.game.UtilAPI.drawBox(17, daynumx, daynumy, daynumw, daynumh);
		int strx = daynumx + (daynumw - BasePaint.getStringWidth(str)) / 2;
		int stry = daynumy + (daynumh - strh) / 2;
		BasePaint.drawString(str, strx, stry, 0);
		// 充值金币
		str = "充值达到" + dayRechageGolds[continueDaySelect] + "黄金";
		strx = titlex + daynumw
				+ (titlew - daynumw - BasePaint.getStringWidth(str)) / 2;
		stry = titley + (titleh - strh) / 2;
		BasePaint.drawString(str, strx, stry, 0);
		// 领取印章
		if (dayRechageHasLingquStage > continueDaySelect) {
			int resid = 635;
			int resw = BaseRes.getResWidth(resid, 0);
			int resx = titlex + titlew - resw;
			int resy = titley;
			BaseRes.drawPng(resid, resx, resy, 0);
		}
		// 充值达到额度图片
		int giftx = recx + 10;
		int gifty = recy + titleh + 3 + (rech - titleh - 5-48)/2;
		int gift_num = continueDayAwardIds == null ? 0
				: continueDayAwardIds.length;
		ActivityAwardShowTip.initAwardDenationBox(1, gift_num);
		int offx = InfoPanelHorizon.getPosInfo("infopanelContinueDayAwardSingle")[4];
		giftx-=offx;
		int gift_gold ;
		int[] cliprect = BasePaint.getClip();
		// The clip is inset by 2 px on the left and narrowed on the right so scrolled icons do not
		// spill over the box border.
		BasePaint.setClip(dayAwardSinglePos[0]+2, dayAwardSinglePos[1], dayAwardSinglePos[2]-5, dayAwardSinglePos[3]+2);
		for (int i = 0; i < gift_num; i++) {
			int itemid;
			itemid=continueDayAwardIds[i];
			gift_gold=(int)continueDayAwardNums[i];
			ActivityAwardShowTip.initShowItemTip(0,i,drawAwardIcon(itemid, gift_gold, giftx, gifty),gift_gold, giftx, gifty);
			giftx += 57;
		}
		BasePaint.setClip(cliprect[0], cliprect[1], cliprect[2], cliprect[3]);
		
		int resid=10265;
		// The image is drawn horizontally centred, one pixel below the box.
		BaseRes.drawPng(resid, recx+(recw-BaseRes.getResWidth(resid, 0))/2, recy+rech+1, 0);
		//画礼包获得提示
		ActivityAwardShowTip.drawShowItemTip();
	}

	public static String[] getActivityDetailProbabilityRules() {
		return ActivityDetailProbabilityRules;
	}

	public static String[] getActivityDetailProbabilityFootNotes() {
		return ActivityDetailProbabilityFootNotes;
	}

	public static int[][] getActivityDetailProbabilityAwardIds() {
		return ActivityDetailProbabilityAwardIds;
	}

	public static int[][] getActivityDetailProbabilityAwardNums() {
		return ActivityDetailProbabilityAwardNums;
	}

	public static int[][] getActivityDetailProbabilityAwardRates() {
		return ActivityDetailProbabilityAwardRates;
	}

	public static int[][] getActivityDetailProbabilityStrongLevels() {
		return ActivityDetailProbabilityStrongLevels;
	}

	public static String[][] getActivityDetailProbabilityLianhunDecs() {
		return ActivityDetailProbabilityLianhunDecs;
	}

	static byte[] ActivityCanStatus;// 0活动没有开启,1活动开启奖励不能领取，2活动开启奖励可以领取
	static int finishSize; // 结束的活动的数量
	static int DoingSize; // 进行中的活动的数量
	static int[] ActivitySimplepersonAim; // 充值个人的目标值
	static long[] ActivitySimpleserverAim; // 充值全服的目标值
	static int[][] ActivitySimplepersonAwardIds; // 充值个人的目标奖励物品id
	static long[][] ActivitySimplepersonAwardNums; // 充值个人的目标奖励物品数量
	static int[][] ActivitySimpleserverAwardIds; // 充值全服的目标奖励物品id
	static long[][] ActivitySimpleserverAwardNums; // 充值全服的目标奖励物品数量
	static int[] ActivitySimplepersonCur; // 充值个人当前充值的金币
	static long[] ActivitySimpleserverCur; // 充值全服的金币
	static int[] ActivitySimpleconsumeIds; // 消费全服的活动ID
	static boolean[] ActivityIsCanRecive; // boolean数组存放活动的领取状态是否可以领取
	static String ImageSmallUrl; // 活动图片小的url
	static String ImageRes; // 活动图片小的本地图片
	static long[][] ActivityId; // 活动ID 数组一维0为结束1为进行中
	static String[][] ActivityTitle; // 活动标题 数组一维0为结束1为进行中
	static String[][] ImageName; // 活动图片名称 数组一维0为结束1为进行中
	static String[] ActivitySimpleCont; // 活动大标题描述
	static String[] ActivityDetailCont1; // 活动描述
	static String[] ActivityDetailGuide; // 活动满足条件后按钮引导
	public static byte[][] ActivitySmallData; // 活动图片小的图片数据
	static byte[][] ActivityBigIcon; // 活动图片大的图片数据
	static long[][] ActivityTime;// 活动开始结束时间
	static String[] ActivityDetailAward; // 活动图片描述
	static String[] ActivityDetailImageUrl; // 活动图片大的url
	static String[] ActivityDetailImageRes; // 活动图片大的本地图片
	static String[] ActivityDetailImageName; // 活动图片大的名称
	static String[] ActivityDetailStatusStr; // 活动按钮显示
	static boolean[] ActivityDetailIsShowProbability; // 是否显示概率
	static String[] ActivityDetailProbabilityRules; // 规则说明
	static String[] ActivityDetailProbabilityFootNotes; // 奖励说明
	static int[][] ActivityDetailProbabilityAwardIds; // 随机抽取奖励物品的id
	static int[][] ActivityDetailProbabilityAwardNums; // 随机抽取奖励物品的数量
	static int[][] ActivityDetailProbabilityAwardRates; // 随机抽取奖励物品的概率
	static int[][] ActivityDetailProbabilityStrongLevels; // 随机抽取奖励物品的强化等级
	static String[][] ActivityDetailProbabilityLianhunDecs; // 随机抽取奖励物品的炼魂等级
	static boolean[] ActivityDetailIsShowGainAwardLog; // 是否显示获得奖励log
	static String[] ActivitySecondSure; // 活动领取二次确认的文本信息
	static byte[] ActivityRechargeQuest; // 充值类活动是否属于任务类
	static byte[] ActivityContinueMoban; // 连续充值活动的模板类型

	public static void initActivityData(int finishSize, int DoingSize,
			String ImageSmallUrl, String ImageRes, long[][] ActivityId,
			String[][] ActivityTitle, String[][] ImageName,
			boolean[] ActivityIsCanRecive) {
		ActivityModule.finishSize = finishSize;
		ActivityModule.DoingSize = DoingSize;
		ActivityModule.ImageSmallUrl = ImageSmallUrl;
		ActivityModule.ImageRes = ImageRes;
		ActivityModule.ActivityId = ActivityId;
		ActivityModule.ActivityTitle = ActivityTitle;
		ActivityModule.ImageName = ImageName;
		// Every per-activity array below is indexed 0..totalSize-1, covering finished and ongoing
		// activities together; for example 3 finished plus 5 ongoing gives 8 slots.
		int totalSize = ActivityModule.finishSize
				+ ActivityModule.DoingSize;
		// With zero activities nothing is allocated, and every per-activity array keeps its
		// previous contents or stays null.
		if (totalSize > 0) {
			ActivitySimpleCont = new String[totalSize];
			ActivityDetailCont1 = new String[totalSize];
			ActivityDetailGuide = new String[totalSize];
			ActivityModule.ActivityIsCanRecive = new boolean[totalSize];
			ActivityTime = new long[totalSize][2];
			ActivityCanStatus = new byte[totalSize];
			ActivityDetailAward = new String[totalSize];
			ActivityDetailImageUrl = new String[totalSize];
			ActivityDetailImageRes = new String[totalSize];
			// The small and big image arrays are reallocated only when the activity count changes;
			// with an unchanged count, image bytes already loaded for each slot survive a data
			// refresh.
			if (ActivitySmallData == null
					|| ActivitySmallData.length != totalSize) {
				ActivitySmallData = new byte[totalSize][];
			}
			if (ActivityBigIcon == null
					|| ActivityBigIcon.length != totalSize) {
				ActivityBigIcon = new byte[totalSize][];
			}
			ActivityDetailImageName = new String[totalSize];
			ActivityDetailStatusStr = new String[totalSize];
			ActivitySecondSure = new String[totalSize];
			ActivityRechargeQuest = new byte[totalSize];
			ActivityContinueMoban = new byte[totalSize];
			// The parameter array replaces the one allocated a few lines above, so the length of
			// ActivityIsCanRecive after this call is whatever the caller passed, not totalSize.
			ActivityModule.ActivityIsCanRecive = ActivityIsCanRecive;
			initDayRechageBaseData(totalSize);
			initEquipExchageBaseData(totalSize);
			initRareTreasureData(totalSize);
			DrummingActivity.initDrummingData(totalSize);
			flushActivityList(0);
			
			//任务，活动跳转
			if(tempTaskID!=0L){
				gotoActivity(tempTaskID);
				tempTaskID=0L;
				}
			
			
			// 概率
			ActivityDetailIsShowProbability = new boolean[totalSize];
			ActivityDetailProbabilityRules = new String[totalSize];
			ActivityDetailProbabilityFootNotes = new String[totalSize];
			ActivityDetailProbabilityAwardIds = new int[totalSize][];
			ActivityDetailProbabilityAwardNums = new int[totalSize][];
			ActivityDetailProbabilityAwardRates = new int[totalSize][];
			ActivityDetailProbabilityStrongLevels = new int[totalSize][];
			ActivityDetailProbabilityLianhunDecs = new String[totalSize][];
			ActivityDetailIsShowGainAwardLog = new boolean[totalSize];
		}
	}

	/**
	 * idx must be below the totalSize from the last initActivityData; if no activities were
	 * loaded, the array may be null.
	 */
	public static void initActivitySecondData(String sure, int idx) {
		ActivitySecondSure[idx] = sure;
	}

	public static void initActivityRechargeQuest(byte isQuest, int idx) {
		ActivityRechargeQuest[idx] = isQuest;
	}

	// 每日充值***********
	private static long[] ActivitySimpleStartTime;
	private static long[] ActivitySimpleEndTime;
	private static int[][] ActivitySimpleGolds; // 每日充值达标额度
	private static int[][][] ActivitySimpleAwardIds; // 每日充值达标奖励物品Ids
	private static long[][][] ActivitySimpleAwardNums; // 每日充值达标奖励物品Nums
	private static short[] ActivitySimpleCurStage; // 当前充值阶段
	private static short[] ActivitySimpleCanLingquStage; // 可领取的奖励阶段
	private static short[] ActivitySimpleHasLingquStage; // 已经领取的奖励阶段
	private static int[] ActivitySimplePersonTotalGold;

	private static int[] dayRechageGolds;
	private static int[][] dayRechageAwardIds; // 每日充值达标奖励物品Ids
	private static long[][] dayRechageAwardNums; // 每日充值达标奖励物品Nums
	private static short dayRechageHasLingquStage; // 已经领取的奖励阶段

	// 累充活动
	static int[] ActivityAccumulateRechargeProgress; // 累充活动心跳消息进度
	static int[][][][] ActivityAccumulateRechargeChooseAwardIds; // 累充活动单个奖励可选奖励ids
	static int[][][][] ActivityAccumulateRechargeChooseAwardNums; // 累充活动单个奖励可选奖励nums
	static int[][] ActivityAccumulateRechargeTargetvalues; // 累充活动每个奖励阶段所需累积充值数
	static byte[][] ActivityAccumulateRechargeStates; // 累充活动每个奖励阶段领取状态
	static byte[][] ActivityAccumulateRechargeDayResets; // 累充活动每个奖励阶段是否每天重置
	static String[][][] ActivityAccumulateRechargeGetAwardKeys; // 累充活动单个奖励选择领取的物品信息描述字段
	static int[] ActivityAccumulateRechargeGoldNum;

	static int[] ActivityAccumulateRechargeGoldMax;

	public static void initRechageBaseData(int length) {
		ActivitySimplepersonAim = new int[length];
		ActivitySimpleserverAim = new long[length];
		ActivitySimplepersonAwardIds = new int[length][];
		ActivitySimplepersonAwardNums = new long[length][];
		ActivitySimpleserverAwardIds = new int[length][];
		ActivitySimpleserverAwardNums = new long[length][];
		ActivitySimplepersonCur = new int[length];
		ActivitySimpleserverCur = new long[length];
		ActivitySimpleconsumeIds = new int[length];
	}

	/**
	 * Allocates every daily, accumulated and simple recharge array at the same length and ends by
	 * calling initRechageBaseData, so all recharge tables share one index per activity. The inner
	 * arrays stay null until filled.
	 */
	public static void initDayRechageBaseData(int length) {
		ActivitySimpleStartTime = new long[length];
		ActivitySimpleEndTime = new long[length];
		ActivitySimpleGolds = new int[length][];
		ActivitySimpleAwardIds = new int[length][][];
		ActivitySimpleAwardNums = new long[length][][];
		ActivitySimpleCurStage = new short[length];
		ActivitySimpleCanLingquStage = new short[length];
		ActivitySimpleHasLingquStage = new short[length];
		ActivitySimplePersonTotalGold = new int[length];
		ActivityAccumulateRechargeProgress = new int[length];
		ActivityAccumulateRechargeChooseAwardIds = new int[length][][][];
		ActivityAccumulateRechargeChooseAwardNums = new int[length][][][];
		ActivityAccumulateRechargeTargetvalues = new int[length][];
		ActivityAccumulateRechargeStates = new byte[length][];
		ActivityAccumulateRechargeDayResets = new byte[length][];
		ActivityAccumulateRechargeGetAwardKeys = new String[length][][];
		// 每日累充
		ActivityAccumulateRechargeGoldNum = new int[length];// 累充活动获取当前的充值个数
		ActivityAccumulateRechargeGoldMax = new int[length];// 累充活动最大值
		initRechageBaseData(length);
	}

}
