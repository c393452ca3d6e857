package valneRen.gameHD;
import scriptAPI.baseAPI.BaseMath;
import valneRen.data.BattleTacticsDef;
import valneRen.data.Equip;
import valneRen.data.Item;
import valneRen.data.SentenceExtraction;
import valneRen.game.Challenge.CpChallenge;
import valneRen.game.FiefManager;
import valneRen.game.Recharge;
import valneRen.game.TaskManage;
import valneRen.game.activity.ShowTaskGainLog;
import valneRen.gameHD.activity.AwardProbabilityUI;
import valneRen.gameHD.activity.DrummingActivity;
import valneRen.gameHD.activity.RareTreasureSearching;

public class ActivityModule {
	static byte status;
	static int AvhieveListSel;
	static int ActivityDetailSel = 0;// 活动详细里面列表的选中索引
	static int finishType = 0;
	static boolean isRechargeContinueDetailFinish = false;
	static short[][] downContinueDayAwardPoss;// 每天领取按钮的坐标
	private static int continuedayAwardSelect = 0;// 天数领取选中索引
	private static int continueActivityType = 0;// 活动类型

	static String[] accumulateRechargeTitles;// 累计充值的标题
	static short[] accumulateOffXs;
	static int accumulatedRechargeIdx;
	static short[] activityListDragPos;

	static int cornucopiaAwardClooseCount;// 聚宝盆当前抽奖次数
	static int cornucopiaAwardClooseCountNeedFudai;// 聚宝盆当前抽奖需要消耗的福袋
	static String cornucopiaAwardDec;
	static int[] cornucopiaRandomAward;
	static int[][] cornucopiaAwardIds;
	static short[][] cornucopiaAwardNums;
	static int[][] cornucopiaAwardStrongLevels;

	static String[][] cornucopiaAwardLianhunDecs;// 炼魂描述
	static short[][] cornucopiaAwardRates;// 概率
	static int[] cornucopiaRandomAwardIds;
	static int[] cornucopiaRandomAwardNums;
	static int[] cornucopiaRandomAwardStrongLevels;
	static String[] cornucopiaRandomAwardLianHunDecs;
	static int[] cornucopiaRandomAwardRates;
	static short cornucopiaAwardUseItemId;// 聚宝盆道具ID
	static int[] cornucopiaAwardTimes;// 聚宝盆每次抽奖次数
	static int[] cornucopiaAwardTimeCosts;// 对应的抽奖道具的消耗
	static short cornucopiaAwardUseItemNum;// 道具数量
	static short cornucopiaAwardTotalCount;// 聚宝盆一共抽奖次数
	static short cornucopiaAwardCurFinishCount;// 已经完成抽奖次数

	static int[][][][] ActivityAccumulateRechargeChooseAwardIds;
	static byte[][] ActivityAccumulateRechargeStates;
	static String[][][] ActivityAccumulateRechargeGetAwardKeys;
	static long[][] ActivityId = null;
	private static int[][] dayRechageAwardIds;
	private static long[][] dayRechageAwardNums;

	private static long respTaskAwardTime_pre;

	/**
	 * Dispatches one event to the detail screen chosen by continueActivityType and sets status to
	 * the next screen. It always returns -1, so callers learn the outcome only through status.
	 */
	private static int runContinueDetailMain(int eventType) {

		if (continueActivityType == 0) {// 连续充值

			int result = runActivityContinueDetail(eventType);

			if (result == 1) {
				initActivityContinueRule();
				status = 7;
			} else if (result == 5) {
				// When the continuous recharge is finished, the task award is claimed. Otherwise
				// the per-day award list opens.
				if (isRechargeContinueDetailFinish) {
					TaskManage.setGainAward(3);
					TaskManage.reqGainAward(ActivityId[finishType][AvhieveListSel], null);
					UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(1911,"di_提示领取任务",null));
				} else {
					initActivityContinueDayAward();
					status = 8;
				}
			} else if (result == 3) {
				// A null position list counts as zero days, so no day can be selected.
				int downCount = (downContinueDayAwardPoss == null ? 0 : downContinueDayAwardPoss.length);
				if (continuedayAwardSelect >= 0 && continuedayAwardSelect < downCount) {
					int[] ids = dayRechageAwardIds[continuedayAwardSelect];
					long[] nums = dayRechageAwardNums[continuedayAwardSelect];
					// The popup x is the day button's x minus 77.
					initContinueDayAwardSingle(downContinueDayAwardPoss[continuedayAwardSelect][0] - 77,
							continuedayAwardSelect, ids, nums);
					status = 9;
				}
			} else if (result == 2) {
				status = 6;
				Recharge.init();
			}

		} else if (continueActivityType == 1) {// 充值豪礼

			int result = runActivityRechargeGainDetail(eventType);
			if (result == 1) {
				initActivityContinueRule();
				status = 7;
			} else if (result == 5) {
				TaskManage.setGainAward(3);
				TaskManage.reqGainAward(ActivityId[finishType][AvhieveListSel], null);
				UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(1911,"di_提示领取任务",null));
			} else if (result == 2) {
				status = 6;
				Recharge.init();
			}

		} else if (continueActivityType == 2) {// 消费豪礼

			int result = runActivityCounsonGainDetail(eventType);
			if (result == 1) {
				initActivityContinueRule();
				status = 7;
			} else if (result == 5) {
				TaskManage.setGainAward(3);
				TaskManage.reqGainAward(ActivityId[finishType][AvhieveListSel], null);
				UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(1911,"di_提示领取任务",null));
			} else if (result == 2) {
				status = 10;
				MallNew.init();
			}

		} else if (continueActivityType == 3) {// 累计充值返利
			int result = runActivityyAccumulatedRechargeDetail(eventType);
			if (result == 1) {
				initActivityContinueRule();
				status = 7;
			} else {
				if (result == 2) {// 前往充值或领取奖励
					// Turns the visible row index into a real index in the state array. Rows with
					// state 2 are not shown, so they are not counted. Example: states {2,0,1} and
					// accumulatedRechargeIdx 1 give index 2. If nothing matches, index stays 0, so
					// the first entry is used.
					int trueIdx = -1;
					int index = 0;
					int len = ActivityAccumulateRechargeStates[ActivityDetailSel].length;
					for (int i = 0; i < len; i++) {
						// State 2 rows are hidden from the list, so they take no visible index.
						if (ActivityAccumulateRechargeStates[ActivityDetailSel][i] != 2) {
							trueIdx++;
						}
						if (trueIdx == accumulatedRechargeIdx) {
							index = i;
							break;
						}
					}
					byte state = ActivityAccumulateRechargeStates[ActivityDetailSel][index];
					if (state == 0) {
						status = 14;
						Recharge.init();
					} else if (state == 1) {
						// 领取奖励
						int keyNum = (ActivityAccumulateRechargeGetAwardKeys[ActivityDetailSel][index] == null ? 0
								: ActivityAccumulateRechargeGetAwardKeys[ActivityDetailSel][index].length);
						// A single award key is claimed at once. Zero or several keys open the
						// choose-award screen instead.
						if (keyNum == 1) {
							status = 15;
							long taskid = ActivityId[finishType][AvhieveListSel];
							String key = ActivityAccumulateRechargeGetAwardKeys[ActivityDetailSel][index][0];

							// Cleared to -1 before the claim request is sent.
							respTaskAwardTime_pre = -1;
							CpChallenge.reqTakAward(taskid, key);
							UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(1911,"di_提示领取任务",null));
							// Called right after initConnectTip, on the same tip.
							UtilAPI.setIsTip(false);
						} else {
							status = 13;
							initAccumulateChooseAwardDetail();
						}
					}
				} else {// 奖品列表左右拖动
					// Each drag step moves the row by half of activityListDragPos[2].
					int dis = activityListDragPos[2] / 2;
					// Results 10 to 19 carry the row index as result - 10. A row moves only while
					// its offset is positive.
					if (result >= 10 && result < 20) {// 左往右
						int idx = result - 10;
						if (idx >= 0 && accumulateOffXs[idx] > 0)
							accumulateOffXs[idx] -= dis;
					} else if (result >= 20) {// 显示奖励详情
						// If no row matches, trueIdx keeps the visible index itself rather than
						// falling back to 0 as the loop above does.
						int trueIdx = accumulatedRechargeIdx;
						int idx = -1;
						int len = ActivityAccumulateRechargeStates[ActivityDetailSel].length;
						for (int i = 0; i < len; i++) {
							if (ActivityAccumulateRechargeStates[ActivityDetailSel][i] != 2) {
								idx++;
							}
							if (idx == accumulatedRechargeIdx) {
								trueIdx = i;
								break;
							}
						}
						String title = "";
						if (accumulateRechargeTitles != null && trueIdx >= 0 && trueIdx < accumulateRechargeTitles.length)
							title = accumulateRechargeTitles[trueIdx];

						// A null row or group counts as zero choices, so no popup opens.
						int chnum = (ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel] == null || ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel][trueIdx] == null ? 0
								: ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel][trueIdx].length);
						int maxNum = 0;
						if (chnum > 0) {
							for (int i = 0; i < chnum; i++) {
								int[] idxs = ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel][trueIdx][i];
								maxNum = BaseMath.max(maxNum, (idxs == null ? 0 : idxs.length));
							}
						}
						// The detail popup opens only when some choice group holds more than 4
						// awards. Smaller groups open nothing.
						if (maxNum > 4) {
							status = 20;
							initAccumulateShowAwardDetail(title);
						}
					}
				}
			}

		} else if (continueActivityType == 4) {// 聚宝盆

			int result = runCornucopiaDetail(eventType);
			if (result == 1) {
				initActivityContinueRule();
				status = 7;
			} else if (result == 2) {// 奖励预览

				cornucopiaAwardDec = "每次随机获取1件奖品，";
				int tblen = (cornucopiaAwardIds == null ? 0 : cornucopiaAwardIds.length);
				for (int i = 0; i < tblen; i++) {
					// Rows with a nonzero cornucopiaRandomAward are guaranteed awards after that
					// many draws. Only these rows are listed in the text here. Rows with zero form
					// the random pool built below.
					if (cornucopiaRandomAward[i] == 0) {
						continue;
					}
					int len = (cornucopiaAwardIds[i] == null ? 0 : cornucopiaAwardIds[i].length);
					for (int j = 0; j < len; j++) {
						int id = cornucopiaAwardIds[i][j];
						String award = "";
						// The sign and size of the id choose the award kind. Ids at or below
						// -100000 are book pieces, offset by 100000 (-100012 gives piece 12). Ids
						// from -99999 to -1000 are equipment, offset by 1000 (-1005 gives equip
						// 5). Ids from -999 to -1 are currencies. Ids of 0 and up are items.
						if (id <= -100000) {
							int idx = BattleTacticsDef.GetBookPieceIdx((short) (BaseMath.abs(id) - 100000));
							if (idx >= 0) {
								award = BattleTacticsDef.GetBookPieceName(idx);
							}
						} else if (id <= -1000) {// 装备
							award = Equip.getEquipDefName((short) (BaseMath.abs(id) - 1000));
						} else if (id < 0) {// 货币
							int index = BaseMath.abs(id);
							// Only currency indexes 1 to 10 have a name, read 1-based (-3 gives
							// currencyIconStrs[2]). Any other index leaves the award name empty.
							if (index <= 10) {
								award = currencyIconStrs[index - 1];
							}
						} else {// 道具
							award = Item.getName(id);
						}
						cornucopiaAwardDec += "累计" + cornucopiaRandomAward[i] + "次必得" + "【" + award + "】";
						if (i < tblen - 1)
							cornucopiaAwardDec += "，";
					}
				}

				// Reset to empty before the merges. Without this, each preview would append the
				// pool again onto the previous one.
				cornucopiaRandomAwardIds = new int[0];
				cornucopiaRandomAwardNums = new int[0];
				cornucopiaRandomAwardStrongLevels = new int[0];
				cornucopiaRandomAwardLianHunDecs = new String[0];
				cornucopiaRandomAwardRates = new int[0];
				int len = (cornucopiaRandomAward == null ? 0 : cornucopiaRandomAward.length);
				for (int i = 0; i < len; i++) {
					if (cornucopiaRandomAward[i] != 0) {
						continue;
					}
					int aslen = (cornucopiaAwardIds[i] == null ? 0 : cornucopiaAwardIds[i].length);
					for (int j = 0; j < aslen; j++) {
						int id = cornucopiaAwardIds[i][j];
						short num = cornucopiaAwardNums[i][j];
						int lv = cornucopiaAwardStrongLevels[i][j];
						String des = cornucopiaAwardLianhunDecs[i][j];
						short rate = cornucopiaAwardRates[i][j];

						// meiger is called once per award, so the five arrays grow in step. The
						// same position in each array describes one award.
						cornucopiaRandomAwardIds = valneRen.game.UtilAPI.meiger(cornucopiaRandomAwardIds, new int[] { id });
						cornucopiaRandomAwardNums = valneRen.game.UtilAPI.meiger(cornucopiaRandomAwardNums, new int[] { num });
						cornucopiaRandomAwardRates = valneRen.game.UtilAPI.meiger(cornucopiaRandomAwardRates, new int[] { rate });
						cornucopiaRandomAwardStrongLevels = valneRen.game.UtilAPI.meiger(cornucopiaRandomAwardStrongLevels, new int[] { lv });
						cornucopiaRandomAwardLianHunDecs = valneRen.game.UtilAPI.meiger(cornucopiaRandomAwardLianHunDecs, new String[] { des });
					}
				}
				AwardProbabilityUI.initAwardProbabilityUI(cornucopiaAwardDec, null, cornucopiaRandomAwardIds,
						cornucopiaRandomAwardNums, cornucopiaRandomAwardRates, null, null);
				status = 12;
			} else if (result == 3) {// 购买道具
				FiefManager.initBuy(cornucopiaAwardUseItemId);
				status = 17;
			} else if (result == 4) {// 抽奖记录
				initCornucopiaRecordDec();
				status = 11;
			} else if (result >= 5) {// 抽奖
				// Results from 5 upward carry the index of the chosen draw option; times and costs
				// are indexed alike.
				int idx = result - 5;
				int[] times = cornucopiaAwardTimes;
				int[] costs = cornucopiaAwardTimeCosts;

				if (idx >= 0 && idx < times.length) {
					int time = times[idx];
					// A draw is refused if it would go past the total allowed. Example: 95 done
					// plus 10 more against a total of 100 shows "聚宝已满".
					if ((cornucopiaAwardCurFinishCount + time) > cornucopiaAwardTotalCount) {
						valneRen.game.UtilAPI.initColorArrayFontTip("聚宝已满", 1);
					} else {
						int cost = costs[idx];
						// When there are too few draw items, a tip is shown and the buy screen
						// opens directly.
						if (cornucopiaAwardUseItemNum < cost) {
							valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(905,"di_提示道具不足",null), 1);
							FiefManager.initBuy(cornucopiaAwardUseItemId);
							status = 17;
						} else {
							// Time and cost are saved so the confirmation dialog in status 19 can
							// run the draw. The draw is not sent yet.
							cornucopiaAwardClooseCount = time;
							cornucopiaAwardClooseCountNeedFudai = cost;
							status = 19;

							String[][] items = new String[][] { { "fudainum", cornucopiaAwardClooseCountNeedFudai + "" },
									{ "jubaocishu", cornucopiaAwardClooseCount + "" } };
							valneRen.game.UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(3275,"re_是否花费福袋聚宝",items), 0);
							valneRen.game.UtilAPI.setIsTip(false);
						}
					}
				}
			}
		} else if (continueActivityType == 5) {// 装备兑换

			runEquipmentExchage(eventType);

		}else if (continueActivityType == 6) {// 寻宝
			int result = RareTreasureSearching.runMain(eventType);
			if (result == 2) {
				status = 24;
				RareTreasureSearching.initPopMenu((byte) 1);
			} else if (result == 1) {
				status = 24;
				RareTreasureSearching.initPopMenu((byte) 2);
			} else if (result == 5) {
				status = 24;
				RareTreasureSearching.initPopMenu((byte) 3);
			} else if (result == 4) {
				// Status moves to 24 only when initPopMenu returns -1.
				if (RareTreasureSearching.initPopMenu((byte) 4) == -1) {
					status = 24;
				}
			} else if (result == 6) {
				status = 24;
				RareTreasureSearching.initPopMenu((byte) 5);
			}
			
		}else if (continueActivityType == 7) {// 击鼓传递

			int result = DrummingActivity.runMain(eventType);
			if (result == 2) {
				status = 25;
				DrummingActivity.initPopMenu(3);
			} else if (result == 1) {
				status = 25;
				DrummingActivity.initPopMenu(1);
			} else if (result == 3) {
				status = 25;
				DrummingActivity.initPopMenu(2);
			}
		
		} else if (continueActivityType == 8) {// 新聚宝盆

			int result = runCornucopiaDetail(eventType);
			if (result == 1) {
				initActivityContinueRule();
				status = 7;
			} else if (result == 2) {// 奖励预览

				cornucopiaAwardDec = "每次随机获取1件奖品，";
				int tblen = (cornucopiaAwardIds == null ? 0 : cornucopiaAwardIds.length);
				for (int i = 0; i < tblen; i++) {
					if (cornucopiaRandomAward[i] == 0) {
						continue;
					}
					int len = (cornucopiaAwardIds[i] == null ? 0 : cornucopiaAwardIds[i].length);
					for (int j = 0; j < len; j++) {
						int id = cornucopiaAwardIds[i][j];
						String award = "";
						if (id <= -100000) {
							int idx = BattleTacticsDef.GetBookPieceIdx((short) (BaseMath.abs(id) - 100000));
							if (idx >= 0) {
								award = BattleTacticsDef.GetBookPieceName(idx);
							}
						} else if (id <= -1000) {// 装备
							award = Equip.getEquipDefName((short) (BaseMath.abs(id) - 1000));
						} else if (id < 0) {// 货币
							int index = BaseMath.abs(id);
							if (index <= 10) {
								award = currencyIconStrs[index - 1];
							}
						} else {// 道具
							award = Item.getName(id);
						}
						cornucopiaAwardDec += "累计" + cornucopiaRandomAward[i] + "次必得" + "【" + award + "】";
						if (i < tblen - 1)
							cornucopiaAwardDec += "，";
					}
				}

				cornucopiaRandomAwardIds = new int[0];
				cornucopiaRandomAwardNums = new int[0];
				cornucopiaRandomAwardStrongLevels = new int[0];
				cornucopiaRandomAwardLianHunDecs = new String[0];
				cornucopiaRandomAwardRates = new int[0];
				int len = (cornucopiaRandomAward == null ? 0 : cornucopiaRandomAward.length);
				for (int i = 0; i < len; i++) {
					if (cornucopiaRandomAward[i] != 0) {
						continue;
					}
					int aslen = (cornucopiaAwardIds[i] == null ? 0 : cornucopiaAwardIds[i].length);
					for (int j = 0; j < aslen; j++) {
						int id = cornucopiaAwardIds[i][j];
						short num = cornucopiaAwardNums[i][j];
						int lv = cornucopiaAwardStrongLevels[i][j];
						String des = cornucopiaAwardLianhunDecs[i][j];
						short rate = cornucopiaAwardRates[i][j];

						cornucopiaRandomAwardIds = valneRen.game.UtilAPI.meiger(cornucopiaRandomAwardIds, new int[] { id });
						cornucopiaRandomAwardNums = valneRen.game.UtilAPI.meiger(cornucopiaRandomAwardNums, new int[] { num });
						cornucopiaRandomAwardRates = valneRen.game.UtilAPI.meiger(cornucopiaRandomAwardRates, new int[] { rate });
						cornucopiaRandomAwardStrongLevels = valneRen.game.UtilAPI.meiger(cornucopiaRandomAwardStrongLevels, new int[] { lv });
						cornucopiaRandomAwardLianHunDecs = valneRen.game.UtilAPI.meiger(cornucopiaRandomAwardLianHunDecs, new String[] {
								des});
					}
				}
				// The new cornucopia passes strong levels and soul-refining descriptions to the
				// preview. Type 4 passes null for both.
				AwardProbabilityUI.initAwardProbabilityUI(cornucopiaAwardDec, null, cornucopiaRandomAwardIds,
						cornucopiaRandomAwardNums, cornucopiaRandomAwardRates, cornucopiaRandomAwardStrongLevels,
						cornucopiaRandomAwardLianHunDecs);
				status = 12;
			} else if (result == 3) {// 购买道具
				FiefManager.initBuy(cornucopiaAwardUseItemId);
				status = 17;
			} else if (result == 4) {// 抽奖记录
				initCornucopiaRecordDec();
				status = 11;
			} else if (result >= 100) {
				// 任务领取记录
				ShowTaskGainLog.init(ActivityId[finishType][AvhieveListSel]);
				status = 26;
			} else if (result >= 5) {// 抽奖
				int idx = result - 5;
				int[] times = cornucopiaAwardTimes;
				int[] costs = cornucopiaAwardTimeCosts;

				if (idx >= 0 && idx < times.length) {
					int time = times[idx];
					if ((cornucopiaAwardCurFinishCount + time) > cornucopiaAwardTotalCount) {
						valneRen.game.UtilAPI.initColorArrayFontTip("聚宝已满", 1);
					} else {
						int cost = costs[idx];
						if (cornucopiaAwardUseItemNum < cost) {
							valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(905,"di_提示道具不足",null), 1);
							FiefManager.initBuy(cornucopiaAwardUseItemId);
							status = 17;
						} else {
							cornucopiaAwardClooseCount = time;
							cornucopiaAwardClooseCountNeedFudai = cost;
							status = 19;

							String[][] items = new String[][] { { "fudainum", cornucopiaAwardClooseCountNeedFudai + "" },
									{ "jubaocishu", cornucopiaAwardClooseCount + "" } };
							valneRen.game.UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(3275,"re_是否花费福袋聚宝",items), 0);
							valneRen.game.UtilAPI.setIsTip(false);
						}
					}
				}
			}
		}
		return -1;
	}

}
