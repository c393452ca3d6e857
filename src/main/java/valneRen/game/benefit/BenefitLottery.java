/*
 * Runs a recharge-lottery benefit screen: the player recharges gold to earn chests, opens them for
 * random awards, and sees the guaranteed awards unlocked at set totals. All state is static and is
 * read from parallel arrays in CpBenefit at the position where benefitId appears. initMain must
 * come first and picks between building the panel at once and first loading detail from the
 * server. runMain and drawMain then dispatch on main_status. When runMain returns 1, a popup has
 * been set up, and runPopMenu and drawPopMenu drive it by popMenuType until runPopMenu returns 0.
 */
package valneRen.game.benefit;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.data.Player;
import valneRen.data.SentenceExtraction;
import valneRen.game.Common;
import valneRen.game.Recharge;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.comUI.InfoPanel;
import valneRen.gameHD.activity.AwardProbabilityUI;

public class BenefitLottery {
	/** 福利id */
	private static long benefitId;
	/** 面板x */
	private static int panel_x;
	/** 面板y */
	private static int panel_y;
	/** 面板宽度 */
	private static int panel_w;
	/** 面板高度 */
	private static int panel_h;

	/** 状态 */
	private static int main_status;
	/** 获取服务器信息 */
	private static final int MAIN_STATUS_GETINFO = 1;
	/** 主面板 */
	private static final int MAIN_STATUS_MAINPANEL = 2;
	/** 显示错误面板 */
	private static final int MAIN_STATUS_SHOWERROR = 3;
	/** 显示错误提示 */
	private static String showError;

	/** 选择索引 */
	private static int main_selectIdx;

	/** 提示框 */
	private static int[] infoBox;
	/** 充值按钮 */
	private static int[] rechargeBtn;
	/** 开启宝箱按钮 */
	private static int[] openBoxBtn;
	/** 日志按钮 */
	private static int[] logBtn;
	/** 宝箱位置 */
	private static int[] boxPos;
	/** 奖励显示面板位置 */
	private static short[] awardPanelPos;
	/** 奖励面板id */
	private static final String AWARD_PANEL = "lotteryAwardPanel";
	/** 奖励物品位置 */
	private static int[][][] awardIconPos;
	/** 是否显示奖励提示 */
	private static boolean isShowAwarTip;

	/** 需求黄金 */
	private static int needGold;
	/** 天重置(0表示否，1表示是) */
	private static int dayReset;
	/** 周期内可开启宝箱数量 */
	public static int numPerInterval;

	/** 随机奖励的描述 */
	private static String randomAwardDec;
	/** 随机奖励的物品列表id */
	private static int[] randomAwardIds;
	/** 随机奖励的物品数量 */
	private static int[] randomAwardNums;
	/** 随机奖励的物品强化等级 */
	private static int[] randomStrongLevels;
	/** 随机奖励的物品炼魂描述 */
	private static String[] randomLianhunDec;
	/** 抽奖随机奖励的概率 */
	private static int[] randomAwardProbalibiltys;
	/** 保底奖励的奖励条件 */
	private static int[] sureAwardTimes;
	/** 必定奖励的物品列表id */
	private static int[][] sureAwardIds;
	/** 必定奖励的物品数量 */
	private static int[][] sureAwardNums;
	/** 保底奖励物品的强化等级 */
	private static byte[][] lottery_sureAward_strongLevels;
	/** 保底奖励物品的炼魂描述 */
	private static String[][] lottery_sureAward_lianhunDecs;
	/** 当前已领取数量 */
	public static int openedBoxNum;
	/** 当前未领取数量 */
	public static int unopenedBoxNum;
	/** 周期内已完成宝箱数量 */
	public static int finishBoxNum;
	/** 周期内已充值黄金 */
	public static int rechargedGold;

	/** 主题类型 */
	private static int subject;
	/** 黄金 */
	private static long gold;

	/** 更新信息状态时间 */
	private static long updateInfoStateTime;

	/** 弹出框类型 */
	private static int popMenuType;

	/** 初始化主面板 */
	public static void initMain(long benefitId, int panel_x, int panel_y,
			int panel_w, int panel_h) {
		// Stores the id and panel rectangle; initMainPanel lays out everything relative to these,
		// and drawGetInfo centers its text in them.
		BenefitLottery.benefitId = benefitId;

		BenefitLottery.panel_x = panel_x;
		BenefitLottery.panel_y = panel_y;
		BenefitLottery.panel_w = panel_w;
		BenefitLottery.panel_h = panel_h;

		// isContains returns an index, or a negative value when the id is absent. If lottery data
		// for this id is already cached, the panel is built at once; otherwise a detail request is
		// made and runMain polls it.
		long[] _ids = CpBenefit.lottery_Ids;
		if (_ids != null
				&& BaseMath.isContains(benefitId, _ids) >= 0) {
			initMainPanel();
			main_status = MAIN_STATUS_MAINPANEL;
		} else {
			initGetInfo();
			main_status = MAIN_STATUS_GETINFO;
		}
	}

	/**
	 * Returns 1 when the caller should switch to the popup loop (popMenuType is set by then), and
	 * -1 otherwise. In the loading state, runGetInfo's 0 builds the panel, 1 shows a load-failure
	 * message, and -1 keeps waiting.
	 */
	public static int runMain(int command) {
		if (main_status == MAIN_STATUS_GETINFO) {
			int _ret = runGetInfo();
			if (_ret == 0) {
				initMainPanel();
				main_status = MAIN_STATUS_MAINPANEL;
			} else if (_ret == 1) {
				String _str = SentenceExtraction.getSentenceByTitle(2481,
						"di_载入失败", null);
				initShowError(_str);
				main_status = MAIN_STATUS_SHOWERROR;
			}
		} else if (main_status == MAIN_STATUS_MAINPANEL) {
			int _ret = runMainPanel(command);
			if (_ret == 1) {
				Recharge.init();
				popMenuType = 0;
				return 1;
			} else if (_ret == 2) {
				// Opening a chest shows a connecting tip with timeout re-tip and tip turned off,
				// then sends the gain request; popMenuType 1 makes runPopMenu poll for its
				// response.
				String _str = SentenceExtraction.getSentenceByTitle(219,
						"di_请求中", null);
				UtilAPI.initComConnectTip(_str);
				UtilAPI.setIsTimeoutRetip(false);
				UtilAPI.setIsTip(false);
				CpBenefit.reqGainAward(benefitId, null);
				popMenuType = 1;
				return 1;
			} else if (_ret == 3) {
				popMenuType = 2;
				// The probability popup gets the random-award arrays that initMainPanel copied
				// from CpBenefit.
				AwardProbabilityUI.initAwardProbabilityUI(randomAwardDec,
						null, randomAwardIds, randomAwardNums,
						randomAwardProbalibiltys, randomStrongLevels,
						randomLianhunDec);
				return 1;
			} else if (_ret == 4) {
				popMenuType = 5;
				ShowTaskGainLog.init(benefitId);
				return 1;
			}
		} else if (main_status == MAIN_STATUS_SHOWERROR) {
			// runShowError always returns -1, so the error state lasts until initMain is called
			// again.
			runShowError();
		}

		return -1;
	}

	/**
	 * Uses the same dispatch as runMain; a main_status other than the three states draws nothing.
	 */
	public static void drawMain() {
		if (main_status == MAIN_STATUS_GETINFO) {
			drawGetInfo();
		} else if (main_status == MAIN_STATUS_MAINPANEL) {
			drawMainPanel();
		} else if (main_status == MAIN_STATUS_SHOWERROR) {
			drawShowError();
		}
	}

	/** 初始化获取服务器信息 */
	private static void initGetInfo() {
		// 是否需要发送请求
		boolean _isReq = true;
		// A new request is suppressed only when this id was requested less than 20000 ms ago and
		// no response time has been recorded. For example, a request sent 5 s ago with no reply is
		// left alone, while one sent 25 s ago, or one that already has a reply, is sent again.
		if (CpBenefit.reqDetailIds != null) {
			int _index = BaseMath.isContains(benefitId,
					CpBenefit.reqDetailIds);
			if (_index >= 0) {
				// 上一次请求的时间
				long _reqDetailTime_pre = CpBenefit.reqDetailTime_pre[_index];
				// 已有返回
				boolean _isResp = CpBenefit.respDetailTime_pre[_index] != 0;
				if (_isResp == false
						&& BaseUtil.getCurTime() - _reqDetailTime_pre < 20000) {
					_isReq = false;
				}
			}
		}

		if (_isReq) {
			CpBenefit.reqDetail(benefitId);
		}
	}

	/**
	 * 获取服务器信息
	 * 
	 * @return {0：成功,1:失败,-1:未操作完成}
	 */
	private static int runGetInfo() {
		// Returns 1 at once if the id was never requested. Otherwise it re-sends whenever the last
		// request is more than 20000 ms old, whether or not a reply has arrived, and returns -1
		// while no reply time is recorded.
		int _index = BaseMath.isContains(benefitId,
				CpBenefit.reqDetailIds);
		if (_index >= 0) {
			// 上一次请求的时间
			long _reqDetailTime_pre = CpBenefit.reqDetailTime_pre[_index];
			// 超过20秒则重新请求
			if (BaseUtil.getCurTime() - _reqDetailTime_pre > 20000) {
				CpBenefit.reqDetail(benefitId);
			}
			// 已有返回
			long _reqDetailTime_resp = CpBenefit.respDetailTime_pre[_index];

			if (_reqDetailTime_resp > 0) {
				// 请求返回的结果
				byte _result = CpBenefit.respDetail_result[_index];
				// A result other than 0 or 1 falls through to -1, so the caller keeps waiting.
				if (_result == 0) {
					// 成功
					return 0;
				} else if (_result == 1) {
					// 失败
					return 1;
				}
			}
		} else {
			return 1;
		}

		return -1;
	}

	private static void drawGetInfo() {
		int _w = 150;
		int _h = 60;
		// Centers a 150x60 box in the panel; with panel_w 800 the box starts at panel_x + 325, and
		// the text is centered inside it.
		int _x = panel_x + (panel_w - _w) / 2;
		int _y = panel_y + (panel_h - _h) / 2;
		String _tempStr = SentenceExtraction.getSentenceByTitle(2808,
				"di_联网数据载入中", null);
		UtilAPI.drawStokeText(_tempStr, _x
				+ (_w - BasePaint.getStringWidth(_tempStr)) / 2, _y
				+ (_h - BasePaint.getFontHeight()) / 2, 0xF0F0F0, 0, 0);
	}

	/** 初始化显示错误面板 */
	private static void initShowError(String errorStr) {
		showError = errorStr;
	}

	private static int runShowError() {

		return -1;
	}

	private static void drawShowError() {
		// The text is centered on panel_w horizontally, but vertically on a fixed height of 560
		// rather than on panel_h.
		UtilAPI.drawStokeText(showError, panel_x
				+ (panel_w - BasePaint.getStringWidth(showError)) / 2, panel_y
				+ (560 - BasePaint.getFontHeight()) / 2, 0xF0F0F0, 0, 0);
	}

	/** 初始化主面板 */
	private static void initMainPanel() {
		// Requires benefitId to be in lottery_Ids; a negative _index would make the array reads
		// below throw. The award arrays are shared with CpBenefit rather than copied.
		int _index = BaseMath.isContains(benefitId,
				CpBenefit.lottery_Ids);
		// 需求黄金
		needGold = CpBenefit.lottery_needGolds[_index];
		// 天重置(0表示否，1表示是
		dayReset = CpBenefit.lottery_dayResets[_index];
		// 周期内可开启宝箱数量
		numPerInterval = CpBenefit.lottery_numPerInterval[_index];
		// 周期内已充值黄金
		rechargedGold = CpBenefit.lottery_rechargedGolds[_index];
		// 奖励描述
		randomAwardDec = SentenceExtraction.getSentenceByTitle(3342,
				"re_抽奖宝箱提示", new String[][] { {
						"awardNum",
						CpBenefit.lottery_randomAwardGainNums[_index] + "" } });
		// 随机奖励的物品列表id
		randomAwardIds = CpBenefit.lottery_randomAwardIds[_index];
		// 随机奖励的物品数量
		randomAwardNums = CpBenefit.lottery_randomAwardNums[_index];
		// 随机奖励的物品强化等级
		randomStrongLevels = CpBenefit.lottery_randomAward_strongLevels[_index];
		// 随机奖励的物品炼魂描述
		randomLianhunDec = CpBenefit.lottery_randomAward_lianhunDecs[_index];
		// 抽奖随机奖励的概率
		randomAwardProbalibiltys = CpBenefit.lottery_randomAwardProbalibiltys[_index];
		// 保底奖励的奖励条件
		sureAwardTimes = CpBenefit.lottery_sureAwardTimes[_index];
		// 必定奖励的物品列表id
		sureAwardIds = CpBenefit.lottery_sureAwardIds[_index];
		// 必定奖励的物品数量
		sureAwardNums = CpBenefit.lottery_sureAwardNums[_index];
		// 保底奖励物品的强化等级
		lottery_sureAward_strongLevels = CpBenefit.lottery_sureAward_strongLevels[_index];
		// 保底奖励物品的炼魂描述
		lottery_sureAward_lianhunDecs = CpBenefit.lottery_sureAward_lianhunDecs[_index];
		// 当前已领取数量
		openedBoxNum = CpBenefit.lottery_openedBoxNums[_index];
		// 当前未领取数量
		unopenedBoxNum = CpBenefit.lottery_unopenedBoxNums[_index];
		// 周期内已完成宝箱数量
		finishBoxNum = CpBenefit.lottery_finishBoxNums[_index];

		// 主题类型
		subject = 0;
		// subject defaults to 0 when the id is not in the benefit list; subject 1 changes the info
		// box resource here and the background in drawMainPanel.
		_index = BaseMath.isContains(benefitId,
				CpBenefit.benefitList_id);
		if (_index >= 0) {
			subject = CpBenefit.benefit_subject[_index];
		}
		// 获取黄金
		gold = Player.getGold();

		int _w;
		int _h;
		int _x;
		int _y;

		int _resId = 12976;
		if (subject == 1) {
			_resId = 13053;
		}
		_w = BaseRes.getResWidth(_resId, 0);
		_h = BaseRes.getResHeight(_resId, 0);
		_x = panel_x + 190;
		_y = panel_y + 135;
		// Layout arrays hold {x, y, w, h, resId}; the recharge, open and chest positions are
		// offsets from this info box.
		infoBox = new int[] { _x, _y, _w, _h, _resId };

		_resId = 12962;
		_w = BaseRes.getResWidth(_resId, 0);
		_h = BaseRes.getResHeight(_resId, 0);
		_x = infoBox[0] + 320;
		_y = infoBox[1] - 70;
		rechargeBtn = new int[] { _x, _y, _w, _h, _resId };

		_resId = 13008;
		_w = BaseRes.getResWidth(_resId, 0);
		_h = BaseRes.getResHeight(_resId, 0);
		_x = infoBox[0] + 203;
		_y = infoBox[1] + 315;
		openBoxBtn = new int[] { _x, _y, _w, _h, _resId };

		// The log button has no resource and only four elements; drawMainPanel draws it as a box,
		// placed relative to Benefit.leftPanelW.
		_w = 100;
		_h = 30;
		_x = Benefit.leftPanelW + 40;
		_y = 22;
		logBtn = new int[] { _x, _y, _w, _h };

		_resId = 12977;
		_w = BaseRes.getResWidth(_resId, 0);
		_h = BaseRes.getResHeight(_resId, 0);
		_x = infoBox[0] + 225;
		_y = infoBox[1] + 10;
		boxPos = new int[] { _x, _y, _w, _h, _resId };

		// The guaranteed-award list scrolls inside a 440x150 InfoPanel. Its content height is 10 +
		// 60 per row, so 4 rows give 250 and allow 100 px of scrolling.
		short _panelX = (short) (infoBox[0] + 54);
		short _panelY = (short) (infoBox[1] + 130);
		short _panelW = 440;
		short _panelH = 150;
		awardPanelPos = new short[] { _panelX, _panelY, _panelW, _panelH };
		InfoPanel.newInfoPanel(AWARD_PANEL, awardPanelPos);
		int _rowNum = sureAwardIds.length;
		InfoPanel.setSize(AWARD_PANEL, _panelW, 10 + 60 * _rowNum);

		int iconW = 54;
		int iconH = 48;
		int offsetX = 2;
		int offsetY = 1;
		int itemHeight = 60;
		// Icon positions are in unscrolled content coordinates; hit tests and drawing subtract the
		// scroll offset (getPosInfo index 5). For row i, icon j: x = panelX + 162 + 56*j and y =
		// panelY + 60*i + 6, so row 1, icon 1 lands at panelX + 218, panelY + 66.
		awardIconPos = new int[_rowNum][][];
		for (int i = 0; i < _rowNum; i++) {
			int x = _panelX + offsetX;
			int y = _panelY + itemHeight * i + offsetY;
			awardIconPos[i] = new int[sureAwardIds[i].length][];
			for (int j = 0; j < awardIconPos[i].length; j++) {
				int xx = x + 160 + (iconW + offsetX) * j;
				int yy = y + (itemHeight - offsetY * 2 - iconH) / 2;
				awardIconPos[i][j] = new int[] { xx, yy, iconW, iconH };
			}
		}

		// Clears any pending selection and hides the award tip, including when runPopMenu rebuilds
		// the panel.
		main_selectIdx = 0;
		isShowAwarTip = false;
	}

	/**
	 * 主面板指令
	 * 
	 * @param command
	 *            {0：检测点击，2：执行所选}
	 * @return {-1:未操作完成，1：充值，2：请求领取，3：显示抽奖奖励概率，4：日志}
	 */
	private static int runMainPanel(int command) {
		// 检查状态是否有变化
		checkUpdateInfo();

		// Command 0 is the per-frame input pass that records a choice in main_selectIdx; command 2
		// acts on that choice. checkUpdateInfo runs first on every call.
		if (command == 0) {
			// A value of 100 or more is an icon picked in the previous input pass: 100 plus its
			// position counted across rows. With rows of 3 and 2 icons, 104 gives count 4, which
			// is row 1, icon 1, so the tip opens one pass after the tap.
			if (main_selectIdx >= 100) {
				int index = main_selectIdx - 100;
				short _top = InfoPanel.getPosInfo(AWARD_PANEL)[5];
				int _count = 0;
				for (int i = 0; i < sureAwardIds.length; i++) {
					boolean isFind = false;
					for (int j = 0; j < awardIconPos[i].length; j++) {
						int[] pos = awardIconPos[i][j];
						if (_count == index) {
							int x = pos[0];
							int y = pos[1] - _top;
							int awardId = sureAwardIds[i][j];
							isShowAwarTip = true;
							Common.initAwardTip(awardId, sureAwardNums[i][j],
									lottery_sureAward_strongLevels[i][j],
									lottery_sureAward_lianhunDecs[i][j],
									x, y);
							BaseInput.clearState();
							isFind = true;
							break;
						}

						_count++;
					}

					if (isFind) {
						break;
					}
				}

			}
			// While the tip is shown, runAwardTip drives it; a 0 result closes it.
			if (isShowAwarTip) {
				if (Common.runAwardTip() == 0) {
					isShowAwarTip = false;
				}
			}

			// The selection is reset on each input pass, so a choice lasts only until the next
			// command 0.
			main_selectIdx = 0;
			InfoPanel.run(AWARD_PANEL, 3);
			short[] _pos = InfoPanel.getPosInfo(AWARD_PANEL);
			// 判断奖励
			if (BaseInput.isPointerAction(1, 
					_pos[0], _pos[1], _pos[2], _pos[3])) {
				int _count = 0;
				short _top = _pos[5];
				for (int i = 0; i < sureAwardIds.length; i++) {
					boolean isFind = false;
					for (int[] pos : awardIconPos[i]) {
						// An icon counts as picked only when pointer action 1 falls inside its
						// scrolled rectangle and action 8 does not.
						if (BaseInput.isPointerAction(1, pos[0],
								pos[1] - _top, pos[2], pos[3])
								&& !BaseInput.isPointerAction(8, 
										pos[0], pos[1] - _top, 
										pos[2], pos[3])) {
							main_selectIdx = 100 + _count;
							isFind = true;
							break;
						}
						++_count;
					}if(isFind){
						break;
					}
				}
			}

			// 判断充值
			if (BaseInput.isPointerAction(1, 
					rechargeBtn[0], rechargeBtn[1], rechargeBtn[2], rechargeBtn[3])) {
				UtilAPI.initButtonSelect(rechargeBtn[0], rechargeBtn[1],
						rechargeBtn[2], rechargeBtn[3]);
				main_selectIdx = 1;
				// 判断开启宝箱
			} else if (BaseInput.isPointerAction(1, 
					openBoxBtn[0], openBoxBtn[1], openBoxBtn[2], openBoxBtn[3])) {
				UtilAPI.initButtonSelect(openBoxBtn[0], openBoxBtn[1],
						openBoxBtn[2], openBoxBtn[3]);
				main_selectIdx = 2;
				// 判断显示抽奖奖励概率
			} else if (BaseInput.isPointerAction(1, 
					boxPos[0], boxPos[1], boxPos[2], boxPos[3])) {
				UtilAPI.initButtonSelect(boxPos[0], boxPos[1], boxPos[2],
						boxPos[3]);
				main_selectIdx = 3;
			} else if (BaseInput
					.isPointerAction(1, logBtn[0], logBtn[1], logBtn[2], logBtn[3])) {
				UtilAPI.initButtonSelect(logBtn[0], logBtn[1], logBtn[2],
						logBtn[3]);
				main_selectIdx = 4;
			}
		} else if (command == 2) {
			// Choice 2 reaches the caller only while unopened chests remain; otherwise a tip is
			// shown and -1 is returned.
			if (main_selectIdx == 1) {
				return 1;
			} else if (main_selectIdx == 2) {
				if (unopenedBoxNum <= 0) {
					String _str = SentenceExtraction.getSentenceByTitle(3343,
							"di_当前没有可开启的宝箱", null);
					UtilAPI.initColorArrayFontTip(_str, 1);
				} else {
					return 2;
				}
			} else if (main_selectIdx == 3) {
				return 3;
			} else if (main_selectIdx == 4) {
				return 4;
			}
		}

		return -1;
	}

	private static void drawMainPanel() {
		int _x;
		int _y;
		int _w;
		int _h;

		_x = infoBox[0];
		_y = infoBox[1];
		_w = infoBox[2];
		_h = infoBox[3];

		// One font height, used as the line spacing for the text rows below.
		final int ERROR_VALUE = UIHandler.FontH;

		// 填白条
		BaseRes.drawPng(13013, _x - 300, _y - 100, 0);
		// 填背景
		int _res = 12975;
		// Keeps the background's left part from starting too far left of the left panel. For the
		// default resource, xx is raised until xx + 170 reaches Benefit.leftPanelW; subject 1 uses
		// offset 680 and margin 400 instead. yy never goes below 50.
		int xx = _x - 450;
		int yy = _y - 200;
		if (xx + 170 < Benefit.leftPanelW) {
			xx = Benefit.leftPanelW - 170;
		}
		if (subject == 1) {
			_res = 13054;
			xx = _x - 680;
			yy = _y - 200;
			if (xx + 400 < Benefit.leftPanelW) {
				xx = Benefit.leftPanelW - 400;
			}
		}
		if (yy < 50) {
			yy = 50;
		}
		BaseRes.drawPng(_res, xx, yy, 0);
		// 画框
		_res = infoBox[4];
		BaseRes.drawPng(_res, infoBox[0], infoBox[1], 0);

		// 充值按钮
		_x = rechargeBtn[0];
		_y = rechargeBtn[1];
		_res = rechargeBtn[4];
		_w = BaseRes.getResWidth(_res, 0);
		_h = BaseRes.getResHeight(_res, 0);
		BaseRes.drawPng(_res, _x, _y, 0);
		int tempY = 10;
		_res = 13012;
		int xxx = _x + (_w - BaseRes.getResWidth(_res, 0)) / 2;
		int yyy = _y + (_h - tempY - BaseRes.getResHeight(_res, 0)) / 2;
		BaseRes.drawPng(_res, xxx, yyy, 0);

		// 显示刷新时间以及充值
		_x = infoBox[0] + 8;
		// Vertically centers the three text rows against the recharge button's height less 10.
		_y = rechargeBtn[1] + (_h - tempY - ERROR_VALUE * 3) / 2;
		String _str = SentenceExtraction.getSentenceByTitle(3344, "di_今日已完成",
				null);
		// dayReset 0 uses the "current" label; any other value keeps the "today" label, and only 1
		// adds the daily-reset note.
		if (dayReset == 0) {
			_str = SentenceExtraction.getSentenceByTitle(3345, "di_当前已完成",
					null);
		}
		BasePaint.setColor(0xFFFFFF);
		BasePaint.drawString(_str, _x, _y, 0);
		int _strX = _x + BasePaint.getStringWidth(_str) + 2;
		int remaining = numPerInterval - finishBoxNum;
		_str = finishBoxNum + "/" + numPerInterval + "次";
		BasePaint.setColor(0xFFFF00);
		BasePaint.drawString(_str, _strX, _y,
				0);

		if (dayReset == 1) {
			_strX += BasePaint.getStringWidth(_str);
			_str = "(" + SentenceExtraction.getSentenceByTitle(3329,
					"di_每日0点重置", null) + ")";
			BasePaint.setColor(0xFFFFFF);
			BasePaint.drawString(_str, _strX, _y, 0);
		}

		int wh = ERROR_VALUE;
		String _tempStr = SentenceExtraction.getSentenceByTitle(3346,
				"di_每充值", null);
		String _tempStr1 = needGold
				+ SentenceExtraction.getSentenceByTitle(1917, "di_标题黄金", null);
		String _tempStr2 = "，"
				+ SentenceExtraction.getSentenceByTitle(3347, "di_即可开启宝箱", null);
		int _tempStrW = BasePaint.getStringWidth(_tempStr);
		int _tempStrW1 = BasePaint.getStringWidth(_tempStr1);
		int _tempStrW2 = BasePaint.getStringWidth(_tempStr2);
		BasePaint.setColor(0xFFFFFF);
		BasePaint.drawString(_tempStr, _x, _y + wh, 0);
		BasePaint.setColor(0xFFFF00);
		BasePaint.drawString(_tempStr1, _x + _tempStrW, _y + wh, 0);
		BasePaint.setColor(0xFFFFFF);
		BasePaint.drawString(_tempStr2, _x + _tempStrW + _tempStrW1, _y + wh, 0);

		_tempStr = SentenceExtraction.getSentenceByTitle(3341, "di_当前已充值", null)
				+ "：";
		_tempStr1 = rechargedGold
				+ SentenceExtraction.getSentenceByTitle(1917, "di_标题黄金", null);
		int _tmpW = BasePaint.getStringWidth(_tempStr);
		BasePaint.setColor(0xFFFFFF);
		BasePaint.drawString(_tempStr, _x, _y + wh * 2, 0);
		BasePaint.setColor(0xFFFF00);
		BasePaint.drawString(_tempStr1, _x + _tmpW, _y + wh * 2, 0);

		_x = boxPos[0];
		_y = boxPos[1];
		_res = boxPos[4];
		_w = BaseRes.getResWidth(_res, 0);
		_h = BaseRes.getResHeight(_res, 0);
		
		// Resource 12607 is drawn before the chest, toward its lower right, so the chest image
		// paints over it.
		_res = 12607;
		_x += _w - 36;
		_y += _h - 48;
		BaseRes.drawPng(_res, _x, _y, 0);
		_x = boxPos[0];
		_y = boxPos[1];
		_res = boxPos[4];
		BaseRes.drawPng(_res, _x, _y, 0);
		_str = randomAwardDec;
		_x = boxPos[0] + (_w - BasePaint.getStringWidth(_str)) / 2;
		_y = boxPos[1] + _h - 10;
		BasePaint.setColor(0xFFFFFF);
		BasePaint.drawString(_str, _x, _y, 0);

		int _rowNum = sureAwardIds.length;
		short _x0 = awardPanelPos[0];
		short _y0 = awardPanelPos[1];
		short _w0 = awardPanelPos[2];
		short _h0 = awardPanelPos[3];
		// 画背景框
		_res = 13;
		// The frame reaches 50 px beyond the list on the left and right, and 10 px above and below
		// it.
		UtilAPI.drawBox(_res, _x0 - 50, _y0 - 10, _w0 + 100,
				_h0 + 20);
		short top = InfoPanel.getPosInfo(AWARD_PANEL)[5];

		// The clip is narrowed to the list inset by 2 px so scrolled rows cannot spill out; the
		// saved clip is restored after the loop.
		int[] tempClip = BasePaint.getClip();
		BasePaint.setClip(_x0 + 2, _y0 + 2, _w0 - 4, _h0 - 4);
		int itemHeight = 60;
		for (int i = 0; i < _rowNum; i++) {
			int x = _x0 + 2;
			int y = _y0 + itemHeight * i - top + 1;
			// Rows wholly outside the list are skipped. With top 100, row 0 gets y = y0 - 99, and
			// y + 60 < y0, so it is not drawn.
			if (y >= _y0 + _h0 || y + itemHeight < _y0) {
				continue;
			}
			_str = SentenceExtraction.getSentenceByTitle(3348, "re_充值抽奖开启必得提示",
					new String[][] { { "time", sureAwardTimes[i] + "" } });
			BasePaint.setColor(UIHandler.SysFontColor[0]);
			BasePaint.drawString(_str, x + 5, y + (itemHeight - 2 - wh) / 2, 0);
			for (int j = 0; j < sureAwardIds[i].length; j++) {
				xx = awardIconPos[i][j][0];
				yy = awardIconPos[i][j][1] - top;
				Common.drawAwardIcon(sureAwardIds[i][j], sureAwardNums[i][j], xx, yy);
			}
		}
		BasePaint.setClip(tempClip[0], tempClip[1], tempClip[2], tempClip[3]);
			
		_x = openBoxBtn[0];
		_y = openBoxBtn[1];
		_res = openBoxBtn[4];
		_w = BaseRes.getResWidth(_res, 0);
		_h = BaseRes.getResHeight(_res, 0);
		BaseRes.drawPng(_res, _x, _y, 0);
		int tw = BaseRes.getResWidth(13010, 0);
		int th = BaseRes.getResHeight(13010, 0);
		BaseRes.drawPng(13010, _x + (_w - tw) / 2, _y
				+ (_h - th) / 2, 0);

		String _tempStr3 = SentenceExtraction.getSentenceByTitle(3349, "di_已开启宝箱",
				null);
		String _tempStr4 = openedBoxNum + "次，";
		remaining = unopenedBoxNum;
		String _tempStr5 = SentenceExtraction.getSentenceByTitle(3350, "di_当前可开启宝箱",
				null);
		String _tempStr6 = remaining + "次";
		BasePaint.setColor(0xFFFFFF);
		// The status line is centered over the open button one line height above it, and each
		// segment is drawn in its own color by advancing _addX.
		int _addX = _x
				+ (_w - BasePaint.getStringWidth(_tempStr3 + _tempStr4 + _tempStr5 + _tempStr6)) / 2;
		int _addY = _y - ERROR_VALUE;
		BasePaint.drawString(_tempStr3, _addX, _addY, 0);
		_addX += BasePaint.getStringWidth(_tempStr3);
		BasePaint.setColor(0xFFFF00);
		BasePaint.drawString(_tempStr4, _addX, _addY, 0);
		_addX += BasePaint.getStringWidth(_tempStr4);

		BasePaint.setColor(0xFFFFFF);
		BasePaint.drawString(_tempStr5, _addX, _addY, 0);
		_addX += BasePaint.getStringWidth(_tempStr5);

		BasePaint.setColor(0x00FF00);
		BasePaint.drawString(_tempStr6, _addX, _addY, 0);

		if (remaining > 0) {
			// A marker is drawn at the open button's top right only while chests can be opened.
			BaseRes.drawPng(10691, _x + _w - 15, _y - 3, 0);
		}

		_x = logBtn[0];
		_y = logBtn[1];
		_w = logBtn[2];
		_h = logBtn[3];
		UtilAPI.drawBox(2, _x, _y, _w, _h);
		_str = SentenceExtraction.getSentenceByTitle(3336, "di_奖励记录", null);
		BasePaint.setColor(0xFFFFFF);
		BasePaint.drawString(_str, _x + (_w - BasePaint.getStringWidth(_str)) / 2, _y
				+ (_h - ERROR_VALUE) / 2, 0);

		if (isShowAwarTip) {
			// Drawn last so the tip stays above the panel.
			Common.drawAwardTip();
		}
	}

	/** 检测更新信息 */
	private static void checkUpdateInfo() {
		// A change in gold, for example after a recharge, sends a detail request and opens a 10000
		// ms polling window. gold is set in initMainPanel, so the first call does not trigger it.
		long _curTime = BaseUtil.getCurTime();
		// 检测黄金
		long _gold = Player.getGold();
		if (gold != _gold) {
			gold = _gold;
			initGetInfo();
			updateInfoStateTime = _curTime;
		}

		if (updateInfoStateTime > 0) {
			if (_curTime - updateInfoStateTime > 10000) {
				updateInfoStateTime = 0;
				return;
			}

			// Within the window, success copies only the four counters, not the award lists.
			// Failure, or the window running out, ends polling and leaves the counters as they
			// were.
			int ret = runGetInfo();
			if (ret == 0) {
				// Assumes benefitId is still in lottery_Ids after a successful reply.
				int _index = BaseMath.isContains(benefitId,
						CpBenefit.lottery_Ids);
				// 当前已领取数量
				openedBoxNum = CpBenefit.lottery_openedBoxNums[_index];
				// 当前未领取数量
				unopenedBoxNum = CpBenefit.lottery_unopenedBoxNums[_index];
				// 周期内已完成宝箱数量
				finishBoxNum = CpBenefit.lottery_finishBoxNums[_index];
				// 周期内已充值黄金
				rechargedGold = CpBenefit.lottery_rechargedGolds[_index];

				updateInfoStateTime = 0;
			} else if (ret == 1) {
				updateInfoStateTime = 0;
			}
		}
	}

	/**
	 * Returns 0 when the popup is finished and control goes back to the panel, and -1 while it
	 * continues.
	 */
	public static int runPopMenu() {
		if (popMenuType == 0) {
			if (Recharge.run(false) == 0) {
				return 0;
			}
		} else if (popMenuType == 1) {
			// A negative runComTip result means the connecting tip is still up and the response is
			// polled; any other result ends the popup. After 20000 ms from reqGainAwardTime_pre, a
			// timeout tip is shown and the popup closes.
			if (UtilAPI.runComTip() < 0) {
				if (BaseUtil.getCurTime() - CpBenefit.reqGainAwardTime_pre > 20000) {
					String _tempStr = SentenceExtraction.getSentenceByTitle(1129,
							"di_联网超时", null);
					UtilAPI.initColorArrayFontTip(_tempStr, 1);
					return 0;
				} else {
					if (CpBenefit.respGainAwardTime_pre > 0) {
						int _result = CpBenefit.reqGainAward_result;
						String _errStr = CpBenefit.reqGainAward_resultStr;
						// A non-zero result shows the server's message as an error tip. Result 0
						// shows the same message in a common tip and moves to type 3.
						if (_result != 0) {
							UtilAPI.initColorArrayFontTip(_errStr, 1);
							return 0;
						} else {
							UtilAPI.initComTip(_errStr);
							popMenuType = 3;
						}
					}
				}
			} else {
				return 0;
			}
		} else if (popMenuType == 2) {
			if (AwardProbabilityUI.runAwardProbabilityUI(false) == 0) {
				return 0;
			}
		} else if (popMenuType == 3) {
			// Once the success tip is dismissed, fresh detail is requested so that type 4 can
			// rebuild the panel with the new counts.
			if (UtilAPI.runComTip() >= 0) {
				String _str = SentenceExtraction.getSentenceByTitle(2808,
						"di_联网数据载入中", null);
				UtilAPI.initComConnectTip(_str);
				UtilAPI.setIsTimeoutRetip(false);
				UtilAPI.setIsTip(false);
				initGetInfo();
				popMenuType = 4;
			}
		} else if (popMenuType == 4) {
			int _retInt = runGetInfo();
			// The panel is fully rebuilt, which also resets the selection and the award tip. A
			// failure result (1) shows a load failure tip and returns to the panel.
			if (_retInt == 0) {
				initMainPanel();
				return 0;
			} else if (_retInt == 1) {
				String _str = SentenceExtraction.getSentenceByTitle(2481,
						"di_载入失败", null);
				UtilAPI.initColorArrayFontTip(_str, 1);
				return 0;
			}
		} else if (popMenuType == 5) {
			if (ShowTaskGainLog.run() == 0) {
				return 0;
			}
		}

		return -1;
	}

	public static void drawPopMenu() {
		// Follows runPopMenu's types; types 1, 3 and 4 all draw the shared common tip.
		if (popMenuType == 0) {
			Recharge.draw();
		} else if (popMenuType == 1) {
			UtilAPI.drawComTip();
		} else if (popMenuType == 2) {
			AwardProbabilityUI.drawAwardProbabilityUI();
		} else if (popMenuType == 3) {
			UtilAPI.drawComTip();
		} else if (popMenuType == 4) {
			UtilAPI.drawComTip();
		} else if (popMenuType == 5) {
			ShowTaskGainLog.draw();
		}
	}

}
