package valneRen.gameHD;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.SentenceExtraction;
import valneRen.gameHD.activity.ActivityAwardShowTip;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;
import valneRen.gameHD.cpData.CpActivity;

public class ActivityModule {
// 每日累充（左侧列表）
static boolean accumulateRechargeisDayReset;// 每一天刷新
static short[] rightPanelPos;

static int AvhieveListSel;// 活动选中
static int ActivityDetailSel = 0;
static int finishType = 0;

static long accumulatedRechargeInitTime;

static long[][] ActivityId;

static int accumulatedRechargeSel;// 累充
static int accumulatedRechargeIdx;// 选中

static int main_pointStartX ;
static int main_pointStartY ;
private static int main_pointY = -1;

static short[] accumulateRechargeTitleBoxPos;
static short[] accumulateRechargeTitlePos;
static short[][] accumulateRechargeChooseAwardPos;
static String[] accumulateRechargeChooseCommandList;
static String[] accumulateRechargeChooseArrowCommands;
static short[][] accumulateRechargeArrowRightPos;
static short[] accumulateOffXs;
static short[] accumulateMaxOffests;

static short[] accumulateAwardRuleBtnPos;

static int activityListOffY;
static int activityListOffY_Max;
static short[] activityListDragPos;


static int[][][][] ActivityAccumulateRechargeChooseAwardIds;
static byte[][] ActivityAccumulateRechargeStates;
static short[][] accumulateAwardGainBtnPos;// 领取按钮
static byte[] accumulateAwardGainStates;// 领取按钮状态

	
	
	
///活动小页面
	
	static void initActivityAccumulatedRechargeDetail() {
		initAccumulateRechargeData();// 每次重新加载数据
		
		
		int buttonId = 8;
		int buttonW = valneRen.game.UtilAPI.getButtonWidth(buttonId);
		int buttonH = valneRen.game.UtilAPI.getButtonHeight(buttonId);

		
		int titletemp = BaseRes.getResHeight(12839, 0);

		int boxWidth = rightPanelPos[2] - 4;
		int boxHeight = titletemp;

		accumulateRechargeTitleBoxPos = new short[] {
				(short) (rightPanelPos[0]+(rightPanelPos[2]-boxWidth)/2),
				(short) (rightPanelPos[1] + 2),
				(short) boxWidth,
				(short) boxHeight};
				
		int TitleHeight = buttonH + 10;
		accumulateRechargeTitlePos = new short[] {
				(short) (accumulateRechargeTitleBoxPos[0]),
				(short) (accumulateRechargeTitleBoxPos[1]+2+boxHeight-TitleHeight),
				(short) accumulateRechargeTitleBoxPos[2],
				(short) TitleHeight };

		

		accumulateAwardRuleBtnPos = new short[] {
				
				(short) (accumulateRechargeTitlePos[0] + accumulateRechargeTitlePos[2]
				   - buttonW - 5),
				(short) (accumulateRechargeTitlePos[1]
				   + (TitleHeight-buttonH) / 2),
				(short) buttonW, (short) buttonH };
		
		// 累充 --> 奖励项
		int itemX = accumulateRechargeTitleBoxPos[0]+5;
		int itemY = accumulateRechargeTitleBoxPos[1]+accumulateRechargeTitleBoxPos[3]+2;
		int itemW = boxWidth - 24;
		int itemH = 215;
		int listTopY = itemY;

		int arrowMoveH = 35;

		int bottomH = 65;
		accumulateRechargeArrowRightPos = new short[][] {};

		// A null award table for the selected activity is treated as zero reward rows, so every
		// later loop runs zero times instead of failing.
		int choosePosNum = ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel] == null ? 0
				: ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel].length;
		accumulateRechargeChooseAwardPos = new short[choosePosNum][];
		for (int i = 0; i < choosePosNum; i++) {
			// Each reward row grows with its number of award groups: 65 per group, plus 35 of
			// arrow space, minus 5. For example, two groups give 65*2+35-5 = 160.
			itemH = bottomH
					* (ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel][i] == null ? 0
							: ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel][i].length)
					+ arrowMoveH - 5;
			accumulateRechargeChooseAwardPos[i] = new short[] { (short) itemX, (short) itemY,
					(short) itemW, (short) itemH };
			// Rows are stacked with a 5-pixel gap, so each row's Y depends on the heights of all
			// rows before it.
			itemY += itemH+5;
		}

		// With no rows, an all-zero placeholder rectangle is kept so the code that reads index 0
		// here and in the run method still finds an entry.
		if (choosePosNum <= 0) {
			accumulateRechargeChooseAwardPos = new short[1][];
			accumulateRechargeChooseAwardPos[0] = new short[] { (short) 0, (short) 0,
					(short) 0, (short) 0 };
		}

		int gainG = 100;
		int gainBtnHeight = valneRen.game.UtilAPI.getButtonHeight(41);
		int gainBtnX = itemX + itemW - gainG - 10;
		int gainBtnY = listTopY + (itemH - gainBtnHeight) / 2;
		
		// Only states 0 and 1 get a claim button, so the button arrays are sized by this count and
		// not by the row count.
		int gainCount = 0;
		for (int i = 0; i < choosePosNum; i++) {
			byte state = ActivityAccumulateRechargeStates[ActivityDetailSel][i];
			if (state==0 || state==1) {
				gainCount++;
			}
		}
		
		accumulateAwardGainBtnPos = new short[gainCount][];
		accumulateAwardGainStates = new byte[gainCount];

		int l = 0;
		for (int i = 0; i < choosePosNum; i++) {
			byte state = ActivityAccumulateRechargeStates[ActivityDetailSel][i];
			short accH = accumulateRechargeChooseAwardPos[i][3];
			int mBtnY = accumulateRechargeChooseAwardPos[i][1] + (accH-gainBtnHeight)/2;
			// The index l is packed, so accumulateAwardGainStates[l] and
			// accumulateAwardGainBtnPos[l] do not line up with reward row i once any row is
			// skipped.
			if (state==0 || state==1) {
				accumulateAwardGainBtnPos[l] = new short[] { (short) gainBtnX,
						(short) mBtnY, (short) gainG, (short) gainBtnHeight };
				accumulateAwardGainStates[l] = (byte) state;
				l++;
			}
			int mBtnBottom = mBtnY + accH;
		}
		
		
	

		
		

		int BtnX = accumulateRechargeChooseAwardPos[0][0]+10;
		int BtnY = accumulateRechargeChooseAwardPos[0][1]+30;
		int BtnW = accumulateRechargeChooseAwardPos[0][2] - 80-60;
		int BtnH = accumulateRechargeChooseAwardPos[0][3] - 40;

		int move = 0;

		accumulateRechargeChooseArrowCommands = new String[choosePosNum];
		accumulateOffXs = new short[choosePosNum];
		accumulateMaxOffests = new short[choosePosNum];
		int BtnY2=BtnY;
		for (int i = 0; i < choosePosNum; i++) {
			itemH = accumulateRechargeChooseAwardPos[i][3] - 40;
			String arrow_command = "accumulateRechargeChooseArrowCommand_" + i;
			accumulateRechargeChooseArrowCommands[i] = arrow_command;
			// The old group is destroyed before a new one is created, so calling this init again
			// builds the same command names fresh instead of on top of old ones.
			CommandList.destroy(arrow_command, true);
			CommandList.newCmdGroup(arrow_command);

			// 添加 左移按钮
			String leftButton = "accumulateRechargeChooseArrowCommand_leftArrow";
			int lArrowResId = 449;
			int lArrowW = BaseRes.getResWidth(lArrowResId, 0);
			int lArrowH = BaseRes.getResHeight(lArrowResId, 0);
			int lArrowX = BtnX - 8;
			int lArrowY = BtnY + 40 + (itemH - lArrowH) / 2;
			Command.newCmd(leftButton, lArrowW, lArrowH);
			CommandList.addGroupCmd(arrow_command, leftButton, lArrowX, lArrowY);
			
			// 添加 右移按钮
			String rightButton = "accumulateRechargeChooseArrowCommand_rightArrow";
			int rArrowX = BtnX + BtnW - 20;
			int rArrowY = lArrowY;
			Command.newCmd(rightButton, lArrowW, lArrowH);
			CommandList.addGroupCmd(arrow_command, rightButton, rArrowX, rArrowY);

			int awardsNum = ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel][i] == null ? 0
					: ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel][i].length;

			accumulateRechargeChooseCommandList = new String[awardsNum];

			int candidateW = 55;
			int candidateH = 55;
			int canX = BtnX;
			int canY = BtnY;

			for (int j = 0; j < awardsNum; j++) {
                String arrow_command2 = "accumulateRechargeChooseCommandList_" + i + "_" + j;
                accumulateRechargeChooseCommandList[j] = arrow_command2;
                CommandList.destroy(arrow_command2, true);
                CommandList.newCmdGroup(arrow_command2);
				
				int idNum = ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel][i][j] == null ? 0
						: ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel][i][j].length;
				for (int k = 0; k < idNum; k++) {
					String innerCommand = "accumulateChooseAward_"+i+"_"+j+"_"+k;
					Command.newCmd(innerCommand, candidateW, candidateH);
					CommandList.addGroupCmd(arrow_command2, innerCommand, canX, canY);
					canX += candidateW + 2;
				}

				move = canX - BtnX;

				// Keeps the widest award line per row. Each candidate adds 57 (55 wide plus a 2
				// gap), so three candidates give 171.
				accumulateMaxOffests[i] = (short) BaseMath.max(accumulateMaxOffests[i], (short) move);
				canX = BtnX;
				canY += candidateH+5;
				BtnY2+=candidateH+5;
			}
			int nextCanY = canY + (candidateH + 5 + 10 + 35);
			
			BtnY2 += candidateH+5+10;
		}

		// Total content height is measured from the first row's button area and compared with the
		// visible height below it. The difference is how far the list can scroll.
		int max = BtnY2 - BtnY;
		
		int h = rightPanelPos[1]+rightPanelPos[3] - BtnY;
		activityListOffY_Max = max  - h ;
		
		activityListDragPos = new short[]{
				rightPanelPos[0], (short) listTopY, 
				rightPanelPos[2], (short) h
		};
		// The drag rectangle is rebuilt 20 pixels taller than the visible list height.
		activityListDragPos = new short[]{
				activityListDragPos[0], activityListDragPos[1], 
				activityListDragPos[2], (short)(activityListDragPos[3]+20)
		};
		
		
		ActivityAwardShowTip.clearAwardShowDecPos();
		
		accumulatedRechargeInitTime = PageMain.getCurTime();

		// When the content fits on screen the limit is held at 0, which also turns off scrollbar
		// dragging in the run method.
		if (activityListOffY_Max<0) {
			activityListOffY_Max = 0;
		}
	}
	
	
	
	/**
	 * State 0 hit-tests the buttons and records a selection. State 2 returns that selection. Every
	 * other path returns -1.
	 */
	static int runActivityyAccumulatedRechargeDetail(int state) {
		if (state == 0) {
			accumulatedRechargeSel = -1;
			
			int accumulateRechargeOffset = activityListOffY;
			
			if(BaseInput.isPointAction(1,accumulateAwardRuleBtnPos[0],accumulateAwardRuleBtnPos[1],
							accumulateAwardRuleBtnPos[2],accumulateAwardRuleBtnPos[3])){
				accumulatedRechargeSel = 1;
				valneRen.game.UtilAPI.initButtonSelect(accumulateAwardRuleBtnPos[0],accumulateAwardRuleBtnPos[1],
						accumulateAwardRuleBtnPos[2],accumulateAwardRuleBtnPos[3]);
				return -1;
			}
				
			int idx = 0;
			int length = accumulateRechargeArrowRightPos == null ? 0 : accumulateRechargeArrowRightPos.length;
			for (int i = 0; i < length; i++,idx++) {
				if (BaseInput.isPointAction(1, accumulateRechargeArrowRightPos[i][0],
						accumulateRechargeArrowRightPos[i][1], accumulateRechargeArrowRightPos[i][2],
						accumulateRechargeArrowRightPos[i][3])) {
					accumulatedRechargeIdx = i;
					// Arrow selections are encoded as 20 plus the arrow index, to keep them apart
					// from the rule button (1) and claim buttons (2).
					accumulatedRechargeSel = 20 + idx;
					valneRen.game.UtilAPI.initButtonSelect(accumulateRechargeArrowRightPos[i][0],
							accumulateRechargeArrowRightPos[i][1], accumulateRechargeArrowRightPos[i][2],
							accumulateRechargeArrowRightPos[i][3]);
					return -1;
				}

			}
			
			length = accumulateAwardGainBtnPos == null ? 0 : accumulateAwardGainBtnPos.length;
			for (int i = 0; i < length; i++) {
				short x = accumulateAwardGainBtnPos[i][0];
				// Claim buttons were placed in unscrolled list coordinates, so the current scroll
				// offset is subtracted before hit-testing.
				int y = accumulateAwardGainBtnPos[i][1]-accumulateRechargeOffset;
				short w = accumulateAwardGainBtnPos[i][2];
				short h = accumulateAwardGainBtnPos[i][3];
				if (BaseInput.isPointAction(1, x,y,w,h)) {
					accumulatedRechargeSel = 2;
					accumulatedRechargeIdx = i;
					valneRen.game.UtilAPI.initButtonSelect(x,y, w, h);
					return -1;
				}
			}

		}
		

		// 领取框 拖动区域---init
		short dragX = accumulateRechargeChooseAwardPos[0][0];
		short dragW = accumulateRechargeChooseAwardPos[0][2];
		
		
		
		short dragY = accumulateRechargeChooseAwardPos[0][1];
		dragX = accumulateRechargeChooseAwardPos[0][0];
		dragY = (short) dragY;
		dragW = accumulateRechargeChooseAwardPos[0][2];
		
		int h = rightPanelPos[1]+rightPanelPos[3] - dragY;
		
		int barX = dragX+dragW;
		int barY = dragY-20;
		int barW = 20;
		int barH = h+40;
		
		int pointerX = BaseInput.getPointX();
		int pointerY = BaseInput.getPointY();

		// A pointer X of -1 means there is no touch, which ends any drag in progress.
		if (pointerX == -1) {
			// 未点击输入
			
			main_pointStartX = -1;
			main_pointStartY = -1;
		} else {
			
			short x = activityListDragPos[0];
			short y = activityListDragPos[1];
			int w = activityListDragPos[2]-20;
			short p = activityListDragPos[3];
			
			// 未按下
			if (main_pointStartX == -1) {
				// 筛选框 拖动区域-----说明：点击后记录点击点，仅当在该区域才会范围，否则无效
				if (BaseUtil.inField(pointerX, pointerY, x, y, w, p)) {
					main_pointStartX = pointerX;
					main_pointStartY = pointerY;
				}
				if (activityListOffY_Max>0 &&BaseUtil.inField(pointerX, pointerY, barX, barY, barW, barH)) {
					main_pointStartX = pointerX;
					main_pointStartY = pointerY;
				}
			} else {
				// 筛选框------说明：如果点击过某一位置，移动过程可以不在该区域，但是有效
				// 前面标记触摸记录点与当前位置，得到等比位移
				int dis = pointerY - main_pointY;
				
				// Dragging the list moves content opposite to the finger, then clamps the offset
				// to [0, activityListOffY_Max].
				if (BaseUtil.inField(main_pointStartX, main_pointStartY, x, y, w, p)) {
					activityListOffY -= dis;
					if (activityListOffY <0) {
						activityListOffY = 0;
					}else if (activityListOffY>activityListOffY_Max) {
						activityListOffY = activityListOffY_Max;
					}
				}else if (activityListOffY_Max>0 &&BaseUtil.inField(main_pointStartX, main_pointStartY, barX, barY, barW, barH)) {
					// Scrollbar drags are scaled up to content distance. With barH 400 and max
					// 100: 400*100/500 = 80, so a drag of 8 scrolls 100*8/80 = 10. The
					// greater-than-zero check avoids dividing by zero.
					int maxRealLength = barH*activityListOffY_Max/(barH+activityListOffY_Max);
					if (maxRealLength > 0) {
						activityListOffY += (activityListOffY_Max*dis/maxRealLength);
					}
					if (activityListOffY <0) {
						activityListOffY = 0;
					}else if (activityListOffY>activityListOffY_Max) {
						activityListOffY = activityListOffY_Max;
					}
				}
				
				
				
			}
			main_pointY = pointerY;
		}

		// An open award tip is closed when the pointer falls outside the narrowed list area.
		if(ActivityAwardShowTip.runShowItemTipWithInfo(0) == 1){
			if(!BaseUtil.inField(pointerX, pointerY, 
					activityListDragPos[0]+38, 
					activityListDragPos[1], 
					activityListDragPos[2]-200, 
					activityListDragPos[3])){
				ActivityAwardShowTip.clearShowItemPress();
				ActivityAwardShowTip.clearAwardShowDecPos();
			}
		}
		// 响应command的 OK 信号(2)
		if (state == 2 && accumulatedRechargeSel > 0) {
			return accumulatedRechargeSel;
		}
		
		
		// For daily-reset activities, field 5 of the saved and current times is compared. When it
		// differs, the detail is requested again and a notice is shown, and the saved time is
		// updated first so this fires only once per change.
		if (accumulateRechargeisDayReset && accumulatedRechargeInitTime>0) {
			long curTime = PageMain.getCurTime();
			int saveD = BaseUtil.getField(accumulatedRechargeInitTime,5);
			int curD = BaseUtil.getField(curTime,5);
			if (curD != saveD) {
				accumulatedRechargeInitTime = curTime;
				CpActivity.reqActivityDetail(ActivityId[finishType][AvhieveListSel], ActivityDetailSel);// 每日累计充值
				
				valneRen.game.UtilAPI.initColorArrayFontTip(
					SentenceExtraction.getSentenceByTitle(3281,"di_活动已更新",(String[][]) null), 1);
			}
		}
		
		return -1;
	}

	
}
