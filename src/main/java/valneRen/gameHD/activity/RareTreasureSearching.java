/*
 * Runs a timed prize-draw activity panel inside a right-hand screen rectangle. Server data comes
 * in through initData0, initData and initData1 and is stored in static fields, so only one panel's
 * state exists at a time. initMain lays out the buttons from rightPanelPos and reads
 * activityState, so it has to run after initData0 and initData. Each frame runMain hit-tests the
 * buttons and drawMain paints the view, and drawMain also rebuilds some hit areas that runMain
 * reads. A popup is opened with initPopMenu and one of the popStatus constants, then driven by
 * runPopMenu and drawPopMenu until runPopMenu returns 0 or 1.
 */
package valneRen.gameHD.activity;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.extAPI.ExtAPI;

import valneRen.PageMain;
import valneRen.data.Depot;
import valneRen.data.Equip;
import valneRen.data.Item;
import valneRen.data.SentenceExtraction;
import valneRen.game.Challenge.CpChallenge;
import valneRen.game.Common;
import valneRen.game.CountryManager;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.gameHD.comUI.InfoPanel;

public class RareTreasureSearching {
	/**
	 * Returns the id stored by initData0, or 0 before any call.
	 */
	public static long getActivityId()
	{
		return activityId;
	}
	/**
	 * endTime is in milliseconds: drawMain divides it by 1000 and compares it with
	 * PageMain.getCurTime. rightPanelPos is kept as the same array that was passed in, and every
	 * layout reads it as x, y, width, height.
	 */
	public static void initData0(long activityId,long tartTime,long endTime,short rightPanelPos[],String activityTitle,String activityDec,String activitySimpleInfo)
	{
		RareTreasureSearching.tartTime = tartTime;
		RareTreasureSearching.endTime = endTime;
		RareTreasureSearching.rightPanelPos = rightPanelPos;
		RareTreasureSearching.activityId = activityId;
		RareTreasureSearching.activityTitle = activityTitle;
		RareTreasureSearching.activityDec = activityDec;
		RareTreasureSearching.activitySimpleInfo = activitySimpleInfo;
	}
	/**
	 * The award ids, nums and strong levels are parallel arrays indexed by the same award
	 * position; drawMain walks them by the length of activityAwardIds. When strong levels are
	 * given, activityAwardLianHuns is read at each equipment index, so lianHunDec needs at least
	 * as many entries.
	 */
	public static void initData(int activityState,int activityBtnState,String activityStateStr,//3
			String activityDetailTitle,String activityAwardTitle,String activityAwardDetailTitle,//6
			int[] activityAwardIds,int[] activityAwardNums,int[] activityAwardStrongLevels,String lianHunDec[] //10
	)
	{
		RareTreasureSearching.activityState = activityState;
		RareTreasureSearching.activityBtnState = activityBtnState;
		RareTreasureSearching.activityStateStr = activityStateStr;
		RareTreasureSearching.activityDetailTitle = activityDetailTitle;
		RareTreasureSearching.activityAwardTitle = activityAwardTitle;
		RareTreasureSearching.activityAwardDetailTitle = activityAwardDetailTitle;
		RareTreasureSearching.activityAwardIds = activityAwardIds;
		RareTreasureSearching.activityAwardNums = activityAwardNums;
		RareTreasureSearching.activityAwardStrongLevels = activityAwardStrongLevels;
		// A null lianHunDec gives an empty array rather than null.
		int count = lianHunDec==null?0:lianHunDec.length;
		activityAwardLianHuns = new String[count];
		for(int i=0;i<count;i++) {
			String lianHun = lianHunDec[i];
			// Each description is split into lines, and from each line only the field after the
			// first "<#>" is kept, or the whole line if there is none. Every kept line gets its
			// own trailing newline, so "A<#>B\nC" becomes "B\nC\n". A line such as "A<#>B<#>C"
			// keeps only "B".
			String[] guardDecs = ExtAPI.split(lianHun,"\n");
			int len = guardDecs.length;
			// When the split yields no pieces, the original string is stored unchanged.
			if(len>0) {
				lianHun = "";
				for(int j=0;j<len;j++) {
					String[] strings = ExtAPI.split(guardDecs[j],"<#>");
					String string0 = "";
					if(strings.length>1) {
						string0 = strings[1];
					} else {
						string0 = strings[0];
					}
					lianHun += string0+"\n";
				}
			}
			activityAwardLianHuns[i] = lianHun;
		}
	}
	/**
	 * Stores the participation-reward lists and the join rules. activityJoinNeedItemIds and
	 * activityJoinNeedItemNums are parallel: initPopMenu reads the nums by the length of the ids.
	 * maxjoinCount becomes curJoinLimitCount, the cap checked before joining.
	 */
	public static void initData1(String activityJoinTitle,String activityJoinDetailTitle,int[] activityJoinIds,int[] activityJoinNums,int[] activityJoinStrongLevels,String lianHunDec[],short[] activityJoinNeedItemIds,short[] activityJoinNeedItemNums,int curjoinCount,int maxjoinCount,int activityBigAwardMember,String[] roleNames)
	{
		RareTreasureSearching.activityJoinTitle = activityJoinTitle;
		RareTreasureSearching.activityJoinDetailTitle = activityJoinDetailTitle;
		RareTreasureSearching.activityJoinIds = activityJoinIds;
		RareTreasureSearching.activityJoinNums = activityJoinNums;
		RareTreasureSearching.activityJoinStrongLevels = activityJoinStrongLevels;
		// Same description cleanup as in initData, applied to the participation rewards.
		int count = lianHunDec==null?0:lianHunDec.length;
		activityJoinLianHuns = new String[count];
		for(int i=0;i<count;i++) {
			String lianHun = lianHunDec[i];
			String[] guardDecs = ExtAPI.split(lianHun,"\n");
			int len = guardDecs.length;
			if(len>0) {
				lianHun = "";
				for(int j=0;j<len;j++) {
					String[] strings = ExtAPI.split(guardDecs[j],"<#>");
					String string0 = "";
					if(strings.length>1) {
						string0 = strings[1];
					} else {
						string0 = strings[0];
					}
					lianHun += string0+"\n";
				}
			}
			activityJoinLianHuns[i] = lianHun;
		}
		RareTreasureSearching.activityJoinNeedItemIds = activityJoinNeedItemIds;
		RareTreasureSearching.activityJoinNeedItemNums = activityJoinNeedItemNums;
		
		// Shown in drawMain as "(N名)" beneath the award title.
		RareTreasureSearching.activityBigAwardMember = activityBigAwardMember;
		RareTreasureSearching.curjoinCount = curjoinCount;
		RareTreasureSearching.curJoinLimitCount = maxjoinCount;
		// Names listed by the name-list popup; null is treated as an empty list.
		RareTreasureSearching.roleNames = roleNames;
	}
	private static long tartTime = 0;
	private static long endTime = 0;
	private static long activityId = 0;
	private static String activityTitle = "";
	private static String activityDec = "";
	private static String activitySimpleInfo = "";
	/**
	 * drawMain draws the caption green for states 2 and 4, in the system color for 3 and 5, and
	 * yellow otherwise. States 2 and 4 also add the top-right tip icon, and any state of 2 or more
	 * combined with button state 0 or 3 shows the name-list branch.
	 */
	private static int activityState;
	/**
	 * Button state 0 or 3 (with activityState of 2 or more) swaps the participate art for the
	 * name-list button, and 3 changes its caption to the claimed text. State 2 with activityState
	 * 2 or 3 makes a participate click report code 6 and draws the alternate icon with a badge.
	 */
	private static int activityBtnState;
	private static String activityStateStr;
	private static String activityDetailTitle = "";
	private static String activityAwardTitle = "";
	private static String activityAwardDetailTitle = "";
	private static int[] activityAwardIds;
	private static int[] activityAwardNums;
	private static int[] activityAwardStrongLevels;
	private static String[] activityAwardLianHuns;
	
	private static String activityJoinTitle = "";
	private static String activityJoinDetailTitle = "";
	private static int[] activityJoinIds;
	private static int[] activityJoinNums;
	private static int[] activityJoinStrongLevels;
	private static String[] activityJoinLianHuns;
	private static short[] activityJoinNeedItemIds;
	private static short[] activityJoinNeedItemNums;
	private static int activityBigAwardMember;
	private static int curjoinCount;
	private static int curJoinLimitCount;
	/**
	 * Panel rectangle as x, y, width, height. It must be set by initData0 before initMain,
	 * drawMain or any popup init, since all of them index it.
	 */
	private static short[] rightPanelPos;
	//主界面
	private static short[] mainBoxPos;
	private static short[] awardBtnPos;
	private static short[] ruleBtnPos;
	/**
	 * Current selection: -1 none, 1 rule, 2 award, 3 arrow, 4 participate, 5 name list. runMain
	 * sets it on action 0 and reports it on action 2, and drawMain uses it to draw the pressed
	 * look.
	 */
	private static int mainBtnSel;
	/**
	 * Example with rightPanelPos {100,50,440,400}: the bottom strip is {103,400,434,50}, the rule
	 * button sits at (108,410), and the award button is right-aligned 5px inside the strip's right
	 * edge.
	 */
	public static void initMain() {
		int height = 50;
		int x = rightPanelPos[0]+3;
		int y = rightPanelPos[1]+rightPanelPos[3]-height;
		int width = rightPanelPos[2]-6;
		mainBoxPos = new short[] { (short) x, (short) y,(short) width, (short) height };
		int btnSize = 8;
		int btnBgW = UtilAPI.getButtonWidth(btnSize);
		int btnBgH = UtilAPI.getButtonHeight(btnSize);
		int awardBtnSize = 48;
		int awardBtnBgW = UtilAPI.getButtonWidth(awardBtnSize);
		ruleBtnPos = new short[] { (short) (x+5), (short) (y+10),
				(short) btnBgW, (short) btnBgH };
		awardBtnPos = new short[] { (short) (x+width-btnBgW-5), (short) (y+10),
				(short) awardBtnBgW, (short) btnBgH };
		nameListBtn = null;
		// The name-list button exists only from state 2 onward in button states 0 and 3. drawMain
		// and runMain both check it for null, so in other states it is neither drawn nor clickable.
		if(activityState>=2&&(activityBtnState==0||activityBtnState==3)) {
			// Centered in the strip by its size-48 width, one pixel below the award button's top.
			nameListBtn = new short[] { (short) (x+(width-awardBtnBgW)/2), (short) (awardBtnPos[1]+1),
					(short) awardBtnBgW, (short) btnBgH };
		}
		short x0 = rightPanelPos[0];
		// The list area starts 80px plus one font height below the panel top, at a fixed 420x145
		// size.
		int y0 = rightPanelPos[1]+60+20+BasePaint.getFontHeight();
		awardListlPos = new short[] {x0,(short)y0,420,145};
		// Cleared so the next drawMain creates the arrow again only if a reward row overflows.
		arrowBtns = null;
	}
	/**
	 * Created lazily by drawMain when a reward row runs past the list area; until then runMain
	 * skips it.
	 */
	private static short[] arrowBtns;
	/**
	 * Rebuilt on every drawMain call, so it stays null, and unclickable, until the first draw.
	 */
	private static short[] rightrowParticipateBtns;
	private static short[] awardListlPos;//物品列表区域
	private static short[] nameListBtn;
	/**
	 * For action 0, the buttons are tested in the order rule, award, arrow, name list,
	 * participate. The first hit is stored and -1 is returned at once, which skips tip handling
	 * for that call. For action 2, the stored selection is returned if one is set. Example: with
	 * activityState 3 and activityBtnState 2, hitting participate stores 4 and action 2 then
	 * returns 6.
	 */
	public static int runMain(int action) {
		if (action == 0) {
			mainBtnSel = -1;
			if (ruleBtnPos != null && BaseInput.isPointAction(1, ruleBtnPos[0],
					ruleBtnPos[1], ruleBtnPos[2], ruleBtnPos[3])) {
				mainBtnSel = 1;
				UtilAPI.initButtonSelect(ruleBtnPos[0], ruleBtnPos[1], ruleBtnPos[2], ruleBtnPos[3]);
				return -1;
			}
			if (BaseInput.isPointAction(1, awardBtnPos[0],
					awardBtnPos[1], awardBtnPos[2], awardBtnPos[3])) {
				mainBtnSel = 2;
				UtilAPI.initButtonSelect(awardBtnPos[0], awardBtnPos[1], awardBtnPos[2], awardBtnPos[3]);
				return -1;
			} else if(arrowBtns!=null&&BaseInput.isPointAction(1, arrowBtns[0],
					arrowBtns[1], arrowBtns[2], arrowBtns[3])) {
				mainBtnSel = 3;
				UtilAPI.initButtonSelect(arrowBtns[0], arrowBtns[1], arrowBtns[2], arrowBtns[3]);
				return -1;
			} else if(nameListBtn!=null&&BaseInput.isPointAction(1, nameListBtn[0],
					nameListBtn[1], nameListBtn[2], nameListBtn[3])) {
				mainBtnSel = 5;
				UtilAPI.initButtonSelect(nameListBtn[0], nameListBtn[1], nameListBtn[2], nameListBtn[3]);
				return -1;
			} else if(rightrowParticipateBtns!=null&&BaseInput.isPointAction(1, rightrowParticipateBtns[0],
					rightrowParticipateBtns[1], rightrowParticipateBtns[2], rightrowParticipateBtns[3])) {
				mainBtnSel = 4;
				UtilAPI.initButtonSelect(rightrowParticipateBtns[0], rightrowParticipateBtns[1], rightrowParticipateBtns[2], rightrowParticipateBtns[3]);
				return -1;
			}
		}
		// Item tips get every action not taken by a button, with null in place of the list
		// rectangle that runAwardDetail passes.
		ActivityAwardShowTip.runShowItemTip(action,null);
		if (action == 2) {
			if(mainBtnSel>0) {
				if(mainBtnSel==3) {
					// The arrow reports the same code as the award button, so the caller cannot
					// tell the two apart.
					mainBtnSel = 2;
				}
				if(mainBtnSel==4) {
					if((activityState==2||activityState==3)&&activityBtnState==2) {
						mainBtnSel = 6;
					}
				}
				return mainBtnSel;
			}
		}
		return -1;
	}
	static String rareTreasureShowAwardPanelName = "rareTreasureShowAwardPanelName";
	/**
	 * Paints the background, countdown, buttons, summary line, the two clipped reward rows, the
	 * state caption, the participate or name-list button, the tip icon, and finally item tips. It
	 * also re-registers every icon's tip area with ActivityAwardShowTip and builds arrowBtns and
	 * rightrowParticipateBtns, so runMain sees those hit areas only after a draw.
	 */
	public static void drawMain() {
		final int fontH = UIHandler.FontH;
		// The clip saved here is restored after the header and again after the reward rows.
		int[] clips = BasePaint.getClip();
		BasePaint.setClip(rightPanelPos[0]+3, rightPanelPos[1]+3, rightPanelPos[2]-6, rightPanelPos[3]-5);
		BaseRes.drawPng(12945, rightPanelPos[0]+3, rightPanelPos[1]+3, 0);
		int w = BaseRes.getResWidth(12946, 0);
		BaseRes.getResHeight(12946, 0);
		BaseRes.drawPng(12946, rightPanelPos[0]+(rightPanelPos[2]-w)/2-8, rightPanelPos[1]+3, 0);
		
		//title
		
		BasePaint.setColor(0x00ffff00);
		int titleW = BasePaint.getStringWidth(activityTitle);
		int titleX = rightPanelPos[0]+(rightPanelPos[2]-titleW)/2;
		// titleY anchors the one-line summary drawn below the buttons.
		int titleY = rightPanelPos[1]+75;
		
		BasePaint.setClip(clips[0], clips[1], clips[2], clips[3]);

		//right top time
		BasePaint.setColor(0x00f0f0f0);
		//time
		long t1 = 0;
		{
			// Each time is truncated to whole seconds before subtracting. With endTime 10,000,500
			// and now 9,999,900 the result is 10000 - 9999 = 1 second. Past the end the value goes
			// negative and is passed to the formatter as it is.
			long curTime = PageMain.getCurTime();
			long endSec = endTime/1000;
			long startSec = curTime/1000;
			t1 = endSec - startSec;
		}
		String str = UtilAPI.secondToClockTypeTwoParam(t1)+"后"+SentenceExtraction.getSentenceByTitle(119, "di_结束", null);
		w = BasePaint.getStringWidth(str);
		// Right-aligned with a 2px margin on the panel's top edge.
		BasePaint.drawString(str, rightPanelPos[0]+rightPanelPos[2]-2-w, rightPanelPos[1]+2,0);
		
		UtilAPI.drawButton(awardBtnPos[0], awardBtnPos[1], 15, awardBtnPos[2], 12832, mainBtnSel==2);
		UtilAPI.drawButton(ruleBtnPos[0], ruleBtnPos[1], 8, ruleBtnPos[2], 3671, mainBtnSel==1);
		int infoW = BasePaint.getStringWidth(activitySimpleInfo);
		int infoX = rightPanelPos[0]+(rightPanelPos[2]-infoW)/2;
		BasePaint.drawString(activitySimpleInfo, infoX, titleY+fontH-10, 0);
		
		
		//物品列表
		BasePaint.setClip(awardListlPos[0], awardListlPos[1], awardListlPos[2], awardListlPos[3]);

		// Icons are 55px square with a 7px gap, so each one advances 62px; rows start 150px in to
		// leave room for the row titles on the left.
		int iconW = 55;
		int iconH = 55;
		
		
		int drawStartX = awardListlPos[0]+150;
		int drawStartY = awardListlPos[1]+15+9;
		int iconMaxW = iconW;
		
		int drawStartX_JiangCan = drawStartX;
		int iconSpace = 7;
		int iconPerRowCount = (awardListlPos[2]-50)/(iconMaxW+5);
		int indexInRow = 0;
		int len = activityAwardIds==null?0:activityAwardIds.length;
		int resId0 = 1876;
		int w0 = BaseRes.getResWidth(resId0, 0);
		int h0 = BaseRes.getResHeight(resId0, 0);
		//奖励
		{
			// Two tip rows are set up every frame: row 0 for awards and row 1 for participation
			// rewards.
			ActivityAwardShowTip.initAwardDenationBox(2);
			ActivityAwardShowTip.resetAwardDenationBox(0, len);
			//动态大奖
			String str0 = activityAwardTitle;
			// The title is right-aligned 5px left of the first icon, with the winner count
			// centered under it; both lines are centered against the 55px icon height.
			String str1 = "("+activityBigAwardMember+"名)";
			int strW0 = BasePaint.getStringWidth(str0);
			int strW1 = BasePaint.getStringWidth(str1);
			int x = awardListlPos[0]+150-strW0-5;
			int y0 = drawStartY+(iconH-2*BasePaint.getFontHeight())/2;
			int x1 = x+(strW0-strW1)/2;
			int y1 = y0+BasePaint.getFontHeight();
			BasePaint.drawString(str0, x, y0, 0);
			BasePaint.drawString(str1, x1, y1, 0);
			int len0 = activityJoinIds==null?0:activityJoinIds.length;
			// Description slots are sized for the longer of the two lists, so either row can index
			// them.
			ActivityAwardShowTip.initAwardDec(2,BaseMath.max(len, len0));
			for(int i=0;i<len;i++) {
				int awardId = activityAwardIds[i];
				// Nums are cast to short, so values above 32767 wrap.
				short awardNum = (short) activityAwardNums[i];
				int[] icon = Common.drawAwardIcon(awardId, awardNum, drawStartX, drawStartY);
				// Ids from -1000 down to -99999 get the equipment tip, with model id |id| - 1000,
				// so -1234 gives model 234. Other ids get the plain item tip.
				if(awardId<=-1000&&awardId>=-99999) {
					int awardStrongLevel = 0;
					int modelId = 0;
					String strongStr = "";
					String dec = "";
					// Without strong levels, the equipment tip gets an empty "+N" label and an
					// empty description.
					if(activityAwardStrongLevels!=null) {
						awardStrongLevel = activityAwardStrongLevels[i];
						strongStr = "+"+awardStrongLevel;
						modelId =BaseMath.abs(awardId)-1000;
						dec = Equip.getEffectDecByDefId((short)modelId, awardNum, awardStrongLevel)+Equip.getBaseEffectAndStrongEffect((short)modelId, awardNum, awardStrongLevel)+"\n";
						dec += activityAwardLianHuns[i];
					}
					ActivityAwardShowTip.initShowItemTipWithEquipDec(0, i ,icon, awardNum, drawStartX, drawStartY,strongStr,dec);
				} else {
					ActivityAwardShowTip.initShowItemTipInside(0, i ,icon, awardNum, drawStartX, drawStartY);
				}
				// Because the list is a fixed 420px wide and starts 150px in, the row stops after
				// the fifth icon: offsets go 150, 212, 274, 336, 398, then 460 passes 420. The
				// fifth icon is clipped to 22px, later entries are not drawn or registered, and
				// the arrow is placed 15px right of the area.
				drawStartX += iconMaxW+iconSpace;
				indexInRow++;
				if(drawStartX>awardListlPos[0]+awardListlPos[2]) {
					if(arrowBtns ==null) {
						int x0 = awardListlPos[0]+awardListlPos[2]+15;
						int arrowY = drawStartY+(iconH-h0)/2;
						arrowBtns = new short[] {(short) x0,(short) arrowY, (short)w0, (short)h0};
					}
					break;
				}
			}
		}
		
		int y2 = drawStartY + 55-2;
		//参与
		drawStartX = drawStartX_JiangCan;
		// The participation row sits 60px below the award row (a 55px icon plus 5px).
		drawStartY = awardListlPos[1]+15+9+55+5;
		iconMaxW = iconW;
		indexInRow = 0;
		{
			// Its left edge is computed from the award title's width, so both titles start at the
			// same x.
			int strW0 = BasePaint.getStringWidth(activityAwardTitle);
			int x = awardListlPos[0]+150-strW0-5;
			int y0 = drawStartY+(iconH-BasePaint.getFontHeight())/2;
			BasePaint.drawString(activityJoinTitle, x, y0, 0);
			int count1 = activityJoinIds==null?0:activityJoinIds.length;
			ActivityAwardShowTip.resetAwardDenationBox(1, count1);
			for(int i=0;i<count1;i++) {
				// Ids are cast to short before the equipment-range test, so ids outside the short
				// range wrap.
				short awardId = (short) activityJoinIds[i];
				short awardNum = (short) activityJoinNums[i];
				int[] icon = Common.drawAwardIcon(awardId, awardNum, drawStartX, drawStartY);
				if(awardId<=-1000&&awardId>=-99999) {
					int awardStrongLevel = 0;
					int modelId = 0;
					String strongStr = "";
					String dec = "";
					if(activityJoinStrongLevels!=null) {
						awardStrongLevel = activityJoinStrongLevels[i];
						strongStr = "+"+awardStrongLevel;
						modelId =BaseMath.abs(awardId)-1000;
						dec = Equip.getEffectDecByDefId((short)modelId, awardNum, awardStrongLevel)+Equip.getBaseEffectAndStrongEffect((short)modelId, awardNum, awardStrongLevel)+"\n";
						dec += activityJoinLianHuns[i];
					}
					ActivityAwardShowTip.initShowItemTipWithEquipDec(1, i ,icon, awardNum, drawStartX, drawStartY,strongStr,dec);
				} else {
					ActivityAwardShowTip.initShowItemTipInside(1, i ,icon, awardNum, drawStartX, drawStartY);
				}
				drawStartX += iconMaxW+iconSpace;
				indexInRow++;
				// The arrow is created only once per initMain, by whichever row overflows first.
				if(drawStartX>awardListlPos[0]+awardListlPos[2]) {
					if(arrowBtns ==null) {
						int x0 = awardListlPos[0]+awardListlPos[2]+15;
						int arrowY = drawStartY+(iconH-h0)/2;
						arrowBtns = new short[] {(short) x0,(short) arrowY, (short)w0, (short)h0};
					}
					break;
				}
			}
		}
		
		BasePaint.setClip(clips[0], clips[1], clips[2], clips[3]);

		//按钮
		String btnStr = activityStateStr;
		w = BasePaint.getStringWidth(btnStr);
		int btnCenterX = rightPanelPos[0] + (rightPanelPos[2] - w)/2;
		int btnCenterMaxW= 40;
		// The caption sits 246px below the panel top, centered in a 40px band.
		int btnY = rightPanelPos[1] + 246 + (btnCenterMaxW  - BasePaint.getFontHeight())/2;
		BasePaint.setColor(0x00ffff00);
		if(activityState==2||activityState==4) {
			BasePaint.setColor(0x0000ff00);
		} else if(activityState==3||activityState==5) {
			BasePaint.setColor(UIHandler.SysFontColor[0]);
		}
		BasePaint.drawString(btnStr, btnCenterX, btnY, 0);
		if(arrowBtns!=null) {
			BaseRes.drawPng(resId0, arrowBtns[0], arrowBtns[1], 2);
		}
		// The participate rectangle comes from the size of image 12944: 10px left of center and
		// 23px above the panel bottom.
		rightrowParticipateBtns = null; 
		if(rightrowParticipateBtns==null) {
			int btnBgW0 = BaseRes.getResWidth(12944, 0);
			int btnBgH0 = BaseRes.getResHeight(12944, 0);
			int x0 = rightPanelPos[0]+(rightPanelPos[2]-btnBgW0)/2-10;
			int y0 = rightPanelPos[1]+rightPanelPos[3]-btnBgH0-23;
			rightrowParticipateBtns = new short[] {(short) x0, (short) y0, (short)btnBgW0, (short)btnBgH0};
		}
		if(rightrowParticipateBtns!=null) {
			int dy = 0;
			// A selected participate button is drawn 2px higher.
			if(mainBtnSel==4) {
				dy = -2;
			}
			if(activityState>=2&&(activityBtnState==0||activityBtnState==3)) {//未领取奖励
				// Nothing is drawn here when initMain ran under a state that did not create the
				// name-list button.
				if(nameListBtn!=null) {
					BasePaint.setColor(UIHandler.SysFontColor[0]);
					String str0 = SentenceExtraction.getSentenceByTitle(3318, "di_未获得奖励", null);
					// The caption defaults to the not-won text and switches to the claimed text
					// for button state 3; it is centered in a 35px band just above the button.
					if(activityBtnState==3) {
						str0 = SentenceExtraction.getSentenceByTitle(3202, "di_奖励已领取", null);
					}
					int btnBgMaxW = 35;
					short width = rightPanelPos[2];
					short x = rightPanelPos[0];
					int y0 = nameListBtn[1] - btnBgMaxW + (btnBgMaxW - BasePaint.getFontHeight()) / 2;
					BasePaint.drawString(str0, nameListBtn[0]+(nameListBtn[2]-BasePaint.getStringWidth(str0))/2, y0, 0);
					int btnIcon = 13038;
					UtilAPI.drawButton(nameListBtn[0], nameListBtn[1], 48, nameListBtn[2], btnIcon, mainBtnSel==5);

				}
			} else {
				int btnIcon = 12944;
				BaseRes.drawPng(btnIcon,rightrowParticipateBtns[0], rightrowParticipateBtns[1]+dy, 0);
				btnIcon = 13037;
				// The alternate icon marks the same case in which runMain reports 6.
				if((activityState==2||activityState==3)&&activityBtnState==2) {
					btnIcon = 13040;
				}
				int btnImgW = BaseRes.getResWidth(btnIcon, 0);
				int btnImgH = BaseRes.getResHeight(btnIcon, 0);
				int btnBgW = BaseRes.getResWidth(12944, 0);
				BaseRes.drawPng(btnIcon, rightrowParticipateBtns[0]+(rightrowParticipateBtns[2]-btnImgW)/2, rightrowParticipateBtns[1]+(rightrowParticipateBtns[3]-btnImgH)/2+dy, 0);
				if((activityState==2||activityState==3)&&activityBtnState==2) {
					int icon = 10691;
					btnImgW = BaseRes.getResWidth(icon, 0);
					btnImgH = BaseRes.getResHeight(icon, 0);
					// The badge overlaps the button's top-right corner by a fifth of its size; a
					// 20x20 badge lands at btnBgW-16 across and 4px above.
					BaseRes.drawPng(icon, rightrowParticipateBtns[0]+btnBgW-btnImgW*4/5, rightrowParticipateBtns[1]+dy-btnImgH/5, 0);
				}
			}
		}
		// Shown for states 2 and 4, 10px from the right edge and 25px down.
		if(activityState==2||activityState==4) {
			int tipIcon = 13036;
			int tipIconW = BaseRes.getResWidth(tipIcon, 0);
			BaseRes.getResHeight(tipIcon, 0);
			BaseRes.drawPng(tipIcon, rightPanelPos[0]+rightPanelPos[2]-tipIconW-10, rightPanelPos[1]+25, 0);
		}
		// Drawn last so tips sit above everything else.
		ActivityAwardShowTip.drawShowItemTip();
	}
	static String awardShowTitle = "";
	static short[] showAwardPanelPos;
	static short[] showAwardListPos;
	/**
	 * Layout is x, y, width, height, then two image ids; only index 4 is drawn.
	 */
	private static int[] showAward_closeBtn;
	/**
	 * The popup is 330px tall and 16px narrower than the panel, centered in it. The scroll panel
	 * is destroyed and recreated so it matches the new list rectangle. Content height counts
	 * count*60/listW + 1 rows of 60px per list, plus one spare row, two font lines and 10px.
	 * Example with listW 408, 10 awards and 3 joins: 600/408 + 1 = 2 rows and 180/408 + 1 = 1 row,
	 * so 180 + 60 plus the text height.
	 */
	private static void initAwardDetail(String title) {
		ActivityAwardShowTip.clearAwardShowDecPos();
		int width = rightPanelPos[2]-16;
		int height = 330;
		int x = rightPanelPos[0] + (rightPanelPos[2] - width) / 2;
		int y = rightPanelPos[1] + (rightPanelPos[3] - height) / 2;
		awardShowTitle = title;
		showAwardPanelPos = new short[] { (short) x, (short) y, (short) width, (short) height };
		InfoPanel.destroy(rareTreasureShowAwardPanelName);
		int listX = x+3;
		int listY = y+15+2*BasePaint.getFontHeight();
		int listW = width - 26;
		int listH = height-(15+2*BasePaint.getFontHeight())-5-20-40;
		showAwardListPos = new short[] { (short) listX, (short) listY, (short) listW, (short) listH };
		InfoPanel.newInfoPanel(rareTreasureShowAwardPanelName, showAwardListPos);
		
		
		int[][] datas= new int[][] {activityAwardIds,activityJoinIds};
		int maxW = 0;
		int sumH = 0;
		int dataCount = datas==null?0:datas.length;
		int iconW = 55;
		int iconH = 55;
		int drawStartX = showAwardListPos[0]+15;
		int drawStartY = showAwardListPos[1]+10;
		int startY = drawStartY;
		int maxRowW = showAwardListPos[2];
		for(int i=0;i<dataCount;i++) {
			int count = datas[i]==null?0:datas[i].length;
			drawStartY += (count*(iconW+5)/maxRowW+1)*(iconH+5);
		}
		sumH = drawStartY-startY;
		sumH += (iconH+5);
		maxW = showAwardListPos[2]-30;
		InfoPanel.setSize(rareTreasureShowAwardPanelName, maxW, sumH+2*BasePaint.getFontHeight()+10);
		int resId = 10541;
		int resId1 = 10540;
		int w0 = BaseRes.getResWidth(resId, 0);
		int h0 = BaseRes.getResHeight(resId, 0);
		// Close button sits 2px inside the top-right corner.
		showAward_closeBtn = new int[] {x + width-w0-2, y+2, w0, h0, resId, resId1};
	}
	/**
	 * Reset to 0 whenever selection code 0 is handled; code 2 returns it only when it is positive.
	 */
	static int accumulateShowSel;
	/**
	 * Selection code 0 runs scrolling and then the close checks: a hit on the close button, or a
	 * hit anywhere on screen outside the popup, returns 2, which runPopMenu turns into 0. Every
	 * other case returns -1.
	 */
	private static int runAwardDetail() {
		int sel = UtilAPI.runButtonSelect();
		ActivityAwardShowTip.runShowItemTip(sel,showAwardListPos);
		if (sel == 0) {
			accumulateShowSel = 0;
			InfoPanel.run(rareTreasureShowAwardPanelName);
			if (BaseInput.isPointerAction(1, showAward_closeBtn[0],
					showAward_closeBtn[1], showAward_closeBtn[2], showAward_closeBtn[3])) {
				// Clears input state after the tap closes the popup.
				BaseInput.clearState();
				return 2;
			}
			if (!BaseInput.isPointerAction(1, showAwardPanelPos[0],
					showAwardPanelPos[1], showAwardPanelPos[2], showAwardPanelPos[3])) {
				// A screen-wide hit test, reached only when the hit is outside the popup box.
				if (BaseInput.isPointerAction(1, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
					BaseInput.clearState();
					return 2;
				}
			}
		} else	if (sel == 2) {
			if (accumulateShowSel > 0) {
				return accumulateShowSel;
			} 
		}
		return -1;
	}
	/**
	 * Draws a backdrop over the panel, the popup, and the list box. The wrapped title comes next,
	 * then the two reward sections in the clipped, scrolled list. Below them are the owned amounts
	 * of the required items and the join counter, then tips and the close button.
	 */
	private static void drawAwardDetail() {
		int space = 5;
		int x = showAwardPanelPos[0]+space;
		int y = showAwardPanelPos[1]+space;
		int w = showAwardPanelPos[2]-2*space;
		int h = showAwardPanelPos[3]-2*space;
		UtilAPI.drawBox(22, rightPanelPos[0], rightPanelPos[1], rightPanelPos[2], rightPanelPos[3]);

		UtilAPI.drawBox(31,showAwardPanelPos[0], showAwardPanelPos[1], showAwardPanelPos[2], showAwardPanelPos[3]);
		
		
		
		UtilAPI.drawBox(17, showAwardListPos[0], showAwardListPos[1], showAwardListPos[2]+20, showAwardListPos[3]);
	
		// Indexes 0 to 3 are the viewport rectangle and index 5 is the current scroll offset.
		short[] posInfo = InfoPanel.getPosInfo(rareTreasureShowAwardPanelName);
		int infoX = posInfo[0] + 5;
		short infoY = posInfo[1];
		short infoW = posInfo[2];
		short infoH = posInfo[3];
		short scroll = posInfo[5];
		int[] clips = BasePaint.getClip();
		BasePaint.setColor(UIHandler.SysFontColor[0]);
		BasePaint.getStringWidth(awardShowTitle);
		int titleX = infoX;
		int titleY = y+5;
		int maxLineCount = 2;
		// The title wraps within the list width minus 40px.
		BasePaint.drawStringRect(awardShowTitle, titleX, titleY, titleX, titleY, infoW-40, h);
		BasePaint.setClip(showAwardListPos[0],showAwardListPos[1]+1, showAwardListPos[2]+40,showAwardListPos[3]-3);
		
		ActivityAwardShowTip.initAwardDenationBox(maxLineCount);

		int iconW = 55;
		int iconH = 55;
		int drawStartX = showAwardListPos[0]+5;
		// Subtracting the scroll offset moves content up as the panel scrolls.
		int drawStartY = showAwardListPos[1]+15-scroll;
		int maxRowW = showAwardListPos[2]-20;
		int x2 = 0;
		int y2 = 0;
		UtilAPI.getNumW(1);
		UtilAPI.getNumH(1);
		int[][] datas= new int[][] {activityAwardIds,activityJoinIds};
		int[][] darasNum= new int[][] {activityAwardNums,activityJoinNums};
		int[][] darasStrongLevel= new int[][] {activityAwardStrongLevels,activityJoinStrongLevels};
		String[][] darasLianhun= new String[][] {activityAwardLianHuns,activityJoinLianHuns};
		String[] awardName = new String[] {activityAwardDetailTitle,activityJoinDetailTitle};
		int tipMaxAwardCount = 0;
		for(int i = 0;i<maxLineCount;i++) {
			tipMaxAwardCount = BaseMath.max(tipMaxAwardCount,datas[i]==null?0:datas[i].length);
		}
		ActivityAwardShowTip.initAwardDec(maxLineCount, tipMaxAwardCount);
		for(int i=0;i<maxLineCount;i++) {
			// With listW 408, maxRowW is 388, so 388/60 gives 6 icons per row and the seventh (j =
			// 6) starts a new row 60px lower.
			int iconMaxW = maxRowW/(iconW+5);
			int count = datas[i]==null?0:datas[i].length;
			String str = awardName[i];
			// The section box height uses the same row estimate as initAwardDetail: with maxRowW
			// 388, 6 icons give 360/388 + 1 = 1 row, and 7 give 2.
			int rowCount = count*(iconW+5)/maxRowW+1;
			x2 = drawStartX-4;
			y2 = drawStartY-8;
			int h2 = rowCount*(iconH+5)+BasePaint.getFontHeight()+6;
			int behindTitileY = drawStartY+BasePaint.getFontHeight();
			drawStartY = behindTitileY;
			UtilAPI.drawBox(5, x2, y2, showAwardListPos[2]-3, h2);
			
			BasePaint.drawString(str, drawStartX, y2+2, 0);
			ActivityAwardShowTip.resetAwardDenationBox(i, count);
			int addW = 0;
			for(int j=0;j<count;j++) {
				int awardId = datas[i][j];
				int awardNum = darasNum[i][j];
				// The iconMaxW > 0 guard keeps a list narrower than 60px from taking a modulo by
				// zero.
				if(iconMaxW>0&&j>0&&j%iconMaxW==0) {
					drawStartX = showAwardListPos[0]+5;
					drawStartY += iconH+5;
				}
				int[] icon = Common.drawAwardIcon(awardId, awardNum, drawStartX, drawStartY);
				if(awardId<=-1000&&awardId>=-99999) {
					int awardStrongLevel = 0;
					int modelId = 0;
					String str0 = "";
					String dec = "";
					if(darasStrongLevel[i]!=null) {
						awardStrongLevel = darasStrongLevel[i][j];
						str0 = "+"+awardStrongLevel;
						modelId =BaseMath.abs(awardId)-1000;
						dec = Equip.getEffectDecByDefId((short)modelId, awardNum, awardStrongLevel)+Equip.getBaseEffectAndStrongEffect((short)modelId, awardNum, awardStrongLevel)+"\n";
						dec += darasLianhun[i][j];
					}
					ActivityAwardShowTip.initShowItemTipWithEquipDec(i, j ,icon, awardNum, drawStartX, drawStartY,str0,dec);
				} else {
					ActivityAwardShowTip.initShowItemTipInside(i, j ,icon, awardNum, drawStartX, drawStartY);
				}
				drawStartX += iconW+7;
			}
			addW = count*(iconW+5);
			drawStartX = showAwardListPos[0]+5;
			// The next section starts 75px below the top of this section's last row.
			drawStartY += (iconH+20);
		}
		BasePaint.setClip(clips[0], clips[1], clips[2], clips[3]);
		InfoPanel.drawScroll(rareTreasureShowAwardPanelName, infoX+infoW-4, infoY, infoH);
		//显示剩余道具
		y = y+h-56;
		BasePaint.setColor(0x0000ff00);
		int count0 = activityJoinNeedItemIds==null?0:activityJoinNeedItemIds.length;
		String count0Str = "";
		for(int i=0;i<count0;i++) {
			// Each required item is shown as its name with the owned amount in brackets, separated
			// by "、" but with none after the last.
			count0Str +=Item.getName(activityJoinNeedItemIds[i])+"("+Depot.getAmount(activityJoinNeedItemIds[i])+")"+(i==count0-1?"":"、");
		}
		String str0 = SentenceExtraction.getSentenceByTitle(3367, "di_当前您拥有", null)+count0Str;
		BasePaint.drawString(str0, x, y, 0);
		// Placeholders curjoinCount and curJoinLimitCount are filled with the current values.
		str0 = SentenceExtraction.getSentenceByTitle(3368, "re_已参与收集", new String[][] {{"curjoinCount",""+curjoinCount},{"curJoinLimitCount",""+curJoinLimitCount}});
		BasePaint.drawString(str0, x, y+BasePaint.getFontHeight(), 0);
		
		
		ActivityAwardShowTip.drawShowItemTip();
		BaseRes.drawPng(showAward_closeBtn[4], showAward_closeBtn[0],
				showAward_closeBtn[1], 0);
		
	}
	private static int[] nameList_closeBtn;
	private static short[] nameListPanelBox;
	private static short[] nameListInfoPos;
	private static String nameList_awardName;
	private static final String nameListInfoPanel = "nameListInfoPanel";
	private static String[] roleNames;
	/**
	 * The popup is 60px narrower than the panel and 330px tall, with a 270px viewport. Scroll
	 * height is (font height + 5) per name. With a 20px font, 12 names give 300px, which exceeds
	 * the viewport and scrolls.
	 */
	private static void initNameList(String awardName) {
		nameList_awardName = awardName;
		int width = rightPanelPos[2] - 60;
		int height = 330;
		int x = rightPanelPos[0] + (rightPanelPos[2] - width) / 2;
		int y = rightPanelPos[1] + (rightPanelPos[3] - height) / 2;
		nameListPanelBox = new short[]{(short)x, (short)y, (short)width, (short)height};
		int count = roleNames==null?0:roleNames.length;
		int h = (BasePaint.getFontHeight()+5)*count;
		InfoPanel.destroy(nameListInfoPanel);
		nameListInfoPos = new short[]{(short)x, (short)(y+35), (short)width, (short)(270)};
		InfoPanel.newInfoPanel(nameListInfoPanel, nameListInfoPos);
		// An empty list still gets a content height of 1.
		if(h==0) {
			h = 1;
		}
		InfoPanel.setSize(nameListInfoPanel, width, h);
		int resId = 10541;
		int resId1 = 10540;
		int w0 = BaseRes.getResWidth(resId, 0);
		int h0 = BaseRes.getResHeight(resId, 0);
		nameList_closeBtn = new int[] {x + width-w0-2, y+2, w0, h0, resId, resId1};

	}
	/**
	 * The close checks run before scrolling; either hit returns 2 at once, otherwise it returns
	 * -1.
	 */
	private static int runNameList() {
		if (BaseInput.isPointerAction(1, nameList_closeBtn[0],
				nameList_closeBtn[1], nameList_closeBtn[2], nameList_closeBtn[3])) {
			BaseInput.clearState();
			return 2;
		}
		if (!BaseInput.isPointerAction(1, nameListPanelBox[0],
				nameListPanelBox[1], nameListPanelBox[2], nameListPanelBox[3])) {
			if (BaseInput.isPointerAction(1, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
				BaseInput.clearState();
				return 2;
			}
		}
		UtilAPI.runButtonSelect();
		InfoPanel.run(nameListInfoPanel);
		return -1;
	}
	/**
	 * Each frame the list rectangle is recomputed as the popup inset by 5px at the sides, starting
	 * 35px down and 45px shorter, and that rectangle clips the rows.
	 */
	private static void drawNameList() {
		short x = nameListPanelBox[0];
		short y = nameListPanelBox[1];
		short w = nameListPanelBox[2];
		short h = nameListPanelBox[3];
		UtilAPI.drawBox(22, x-5, y-5, w+10, h+10);
		UtilAPI.drawBox(31, x, y, w, h);
		x = (short)(x+5);
		y = (short) (y+35);
		w = (short) (w-10);
		h = (short) (h-45);
		nameListInfoPos = new short[]{x, y, w, h};
		UtilAPI.drawBox(17, x, y, w, h);
		x +=10;
		// The header line sits 10px below the popup top and 10px right of the list's left edge.
		y -=25;
		BasePaint.setColor(UIHandler.SysFontColor[0]);
		String str = SentenceExtraction.getSentenceByTitle(3369, "di_夺宝名单描述", null)+nameList_awardName+"：";
		BasePaint.drawString(str, x, y, 0);
		short scrollY = InfoPanel.getPosInfo(nameListInfoPanel)[5];
		int[] clips = BasePaint.getClip();
		x = nameListInfoPos[0];
		y = nameListInfoPos[1];
		w = nameListInfoPos[2];
		h = nameListInfoPos[3];
		BasePaint.setColor(0x0000ff00);
		BasePaint.setClip(x, y, w, h);
		int count = roleNames==null?0:roleNames.length;
		for(int i=0;i<count;i++) {
			int strX0 = x + 5 + 5;
			// Row i is drawn at i*(font height + 5) minus the scroll offset, numbered from 1, with
			// a separator bar under each name.
			int strY0 = y + i*(BasePaint.getFontHeight()+5)-scrollY;
			BasePaint.drawString((i+1)+"、"+roleNames[i], strX0, strY0, 0);
			UtilAPI.drawButton(x+5, strY0+BasePaint.getFontHeight(), 10, w-10, false);
		}
		BasePaint.setClip(clips[0], clips[1], clips[2], clips[3]);
		BaseRes.drawPng(nameList_closeBtn[4], nameList_closeBtn[0],
				nameList_closeBtn[1], 0);
	}
	/**
	 * Selects which popup runMenu and drawMenu drive; the constants below run from 1 to 7.
	 */
	static byte popStatus;
	final static byte popStatus_showRareTreasureAward = 0x01;
	final static byte popStatus_RareTreasureIllu = 0x02;
	final static byte popStatus_RareTreasureNameList = 0x03;
	final static byte popStatus_RareTreasureJoinRightrow = 0x04;
	final static byte popStatus_RareTreasureGainAward = 0x05;
	final static byte popStatus_RareTreasureJoinRightrowProcess = 0x06;
	final static byte popStatus_RareTreasureGainAwardSuccessTip = 0x07;
	/**
	 * Returns 0 only when the join cap is already reached, after showing a tip; otherwise -1.
	 * Joining checks the cap first, then every required item against the Depot amount. A shortfall
	 * shows a tip listing each need and owned amount; otherwise a confirmation tip appears. The
	 * gain and join-process states send a request through CpChallenge.reqTakAward and show a
	 * connecting tip.
	 */
	public static int initPopMenu(byte type)
	{
		popStatus = type;
		if(popStatus==popStatus_showRareTreasureAward) {
			initAwardDetail(activityDetailTitle);
		} else if(popStatus == popStatus_RareTreasureIllu) {
			CountryManager.initIllu(activityDec);
		} else if(popStatus == popStatus_RareTreasureNameList) {
			initNameList(activityAwardTitle);
		} else if(popStatus == popStatus_RareTreasureJoinRightrow) {
			// Example: curjoinCount 3 and limit 3 show the tip and return 0 while popStatus is
			// already the join state.
			if(curjoinCount>=curJoinLimitCount) {
				String tip0Str = SentenceExtraction.getSentenceByTitle(3370, "re_夺宝已参与提示", new String[][] {{"curjoinCount",""+curjoinCount}});
				UtilAPI.initColorArrayFontTip(tip0Str,1);
				return 0;
			}
			isItemNonEnough = false;
			int len = activityJoinNeedItemIds==null?0:activityJoinNeedItemIds.length;
			for(int i=0;i<len;i++) {
				short itemId = activityJoinNeedItemIds[i];
				short itemNum = activityJoinNeedItemNums[i];
				int amount = Depot.getAmount(itemId);
				// Stops at the first short item; runPopMenu reads the flag to decide whether
				// confirming proceeds.
				if(itemNum>amount) {
					isItemNonEnough = true;
					break;
				}
			}
			if(isItemNonEnough) {
				String tip0Str = SentenceExtraction.getSentenceByTitle(3371, "di_夺宝道具不足提示", null);
				for(int i=0;i<len;i++) {
					short itemId = activityJoinNeedItemIds[i];
					short itemNum = activityJoinNeedItemNums[i];
					tip0Str += Item.getName(itemId)+"*"+itemNum+"("+SentenceExtraction.getSentenceByTitle(3374, "di_拥有", null)+"："+Depot.getAmount(itemId)+")"+(i==len-1?"":"、");
				}
				UtilAPI.initComTip(tip0Str);
				return -1;
			} else {
				String tip0Str = SentenceExtraction.getSentenceByTitle(3372, "di_夺宝参与提示", null);
				for(int i=0;i<len;i++) {
					short itemId = activityJoinNeedItemIds[i];
					short itemNum = activityJoinNeedItemNums[i];
					tip0Str += Item.getName(itemId)+"*"+itemNum+"("+SentenceExtraction.getSentenceByTitle(3374, "di_拥有", null)+"："+Depot.getAmount(itemId)+")"+(i==len-1?"":"、");
				}
				tip0Str += SentenceExtraction.getSentenceByTitle(3373, "di_是否继续参与", null);
				UtilAPI.initComBigTip(tip0Str,0);
			}
		} else if(popStatus == popStatus_RareTreasureGainAward) {
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2416, "di_领取奖励中", null));
			UtilAPI.setIsTip(false);
			CpChallenge.reqTakAward(activityId,"gain");
		} else if(popStatus == popStatus_RareTreasureJoinRightrowProcess) {
			CpChallenge.reqTakAward(activityId,"join");
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null));
			UtilAPI.setIsTip(false);
		}
		return -1;
	}
	private static boolean isItemNonEnough;
	/**
	 * Returns 0 when a popup closes, 1 when the award-success tip is dismissed, and -1 while one
	 * is still open. In the join state, tip result 0 moves on only when items suffice, and result
	 * 1 closes. The two request states poll CpChallenge.respActivityAward_time and reset it to 0,
	 * so each response is handled once.
	 */
	public static int runPopMenu() {
		if(popStatus == popStatus_showRareTreasureAward) {
			if(runAwardDetail()==2) {
				return 0;
			}
		} else if(popStatus == popStatus_RareTreasureIllu) {
			if(CountryManager.runIllu()==0) {
				return 0;
			}
		} else if(popStatus == popStatus_RareTreasureNameList) {
			if(runNameList()==2) {
				return 0;
			}
		} else if(popStatus == popStatus_RareTreasureJoinRightrow) {
			int ret = UtilAPI.runComTip();
			if(ret==0) {
				if(isItemNonEnough) {
					return 0;
				}
				// Switches popStatus to the process state and sends the join request, so the next
				// calls poll for its reply.
				initPopMenu(popStatus_RareTreasureJoinRightrowProcess);
			} else if(ret==1) {
				return 0;
			}
		} else if(popStatus == popStatus_RareTreasureJoinRightrowProcess) {
			int ret2 = UtilAPI.runComTip();
			if(ret2==0) {
				return 0;
			}
			if(CpChallenge.respActivityAward_time>0){
				CpChallenge.respActivityAward_time = 0;
				if(CpChallenge.respActivityAward_result==0) {
				}
				// The reply text is shown whatever the result code.
				UtilAPI.initColorArrayFontTip(CpChallenge.respActivityAward_resultStr,1);
				return 0;
			}
		} else if(popStatus == popStatus_RareTreasureGainAward) {
			int ret2 = UtilAPI.runComTip();
			if(ret2==0) {
				return 0;
			}
			if(CpChallenge.respActivityAward_time>0){
				CpChallenge.respActivityAward_time = 0;
				// A failure shows the reply and closes. On success the reply replaces the
				// connecting tip and the state moves to 7, whose dismissal returns 1.
				if(CpChallenge.respActivityAward_result!=0) {
					UtilAPI.initColorArrayFontTip(CpChallenge.respActivityAward_resultStr,1);
					return 0;
				}
				UtilAPI.initComTip(CpChallenge.respActivityAward_resultStr);
				UtilAPI.setIsTip(false);
				popStatus = popStatus_RareTreasureGainAwardSuccessTip;
			}
		} else if(popStatus == popStatus_RareTreasureGainAwardSuccessTip) {
			int ret2 = UtilAPI.runComTip();
			if(ret2==0) {
				return 1;
			}
		}
		return -1;
	}

	/**
	 * Dispatches on popStatus; the four tip-based states all draw the shared common tip.
	 */
	public static void drawPopMenu() {
		if(popStatus == popStatus_showRareTreasureAward) {
			drawAwardDetail();
		} else if(popStatus == popStatus_RareTreasureIllu) {
			CountryManager.drawIllu(null,(short) 318);
		} else if(popStatus == popStatus_RareTreasureNameList) {
			drawNameList();
		} else if(popStatus == popStatus_RareTreasureJoinRightrow) {
			UtilAPI.drawComTip();
		} else if(popStatus == popStatus_RareTreasureGainAward) {
			UtilAPI.drawComTip();
		} else if(popStatus == popStatus_RareTreasureJoinRightrowProcess) {
			UtilAPI.drawComTip();
		} else if(popStatus == popStatus_RareTreasureGainAwardSuccessTip) {
			UtilAPI.drawComTip();
		}
	}
}
