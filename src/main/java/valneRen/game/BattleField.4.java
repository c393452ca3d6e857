package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.SentenceExtraction;
import valneRen.gameHD.comUI.CommandList;

public class BattleField {
	static int[] bFontColor;
	static int colorWhite = 0;
	static short[] boxbakpos;
	static short[] mainpos;
	static int RightBlockWidth;
	static int PointContinuStatus;
	static byte ClearanceStatus;
	static byte statusPoint = 6;
	static String ChallgeStart = "challgestart";
	static int title_panel;
	static int[] PointContinubutton_return;
	static int[] button_PointContinDreanation;
	static int[] button_TodayScore;
	static int PointContinu_idx;
	static int PointContinuCount;
	static byte UseUpStatus;
	/**剩余次数*/ static byte UseUpStatusMain = 1;
	/**当日战果*/static byte UseUpStatusTodayScore = 3;
	/**规则说明*/static byte UseUpStatusDrenation = 5;
	/**查看详情*/static byte UseUpStatusCheckChallge = 7;
	/**战斗信息*/static byte UseUpStatusBattleInfo = 9;
	/**战斗过程*/static byte UseUpStatusBattleProcess = 11;
	static int TodayScoreSecond_sel;
	static int Todayidx_sel;
	static String PointDrenation = SentenceExtraction.getSentenceByTitle(101, "di_说明闯关规则", null);
	static int ChooseBigLevel_sel;
	static boolean isShowHours;
	static long continupointStartTime = 0L;
	static String startPointDrenation = SentenceExtraction.getSentenceByTitle(110, "di_闯关注意", null);
	public static byte hurdleLeftTime;
	public static byte hurdleTime;
	public static short selHurdleGuardId = -1;
	public static String[] hurdleNames;
	public static short[][] hurdleGuardsIds;
	public static String[][] hurdleGuardsNames;
	public static long[][] today_mailId;
	
	public static void drawChallgeStart () {
		// 背景
		valneRen.gameHD.UtilAPI.drawCommonBak(boxbakpos[0], boxbakpos[1], boxbakpos[2], boxbakpos[3], 214);
		UIHandler.drawSecondComBak(mainpos[0], mainpos[1], RightBlockWidth+5, mainpos[3]);
		int[] clip = BasePaint.getClip();
		int resHeight = BaseRes.getResHeight(10454, 0);
		// The header strip is drawn twice from one resource: left half as is, right half with
		// transform 2, each clipped to half the panel width, so the two halves meet in the middle.
		BasePaint.setClip(mainpos[0], mainpos[1]+2, (RightBlockWidth+5)/2, resHeight);
		BaseRes.drawPng(10454, mainpos[0]+2, mainpos[1]+2, 0);
		BasePaint.setClip(mainpos[0]+(RightBlockWidth+5)/2, mainpos[1]+2, (RightBlockWidth+5)/2, resHeight);
		BaseRes.drawPng(10454, mainpos[0]+(RightBlockWidth+5)-BaseRes.getResWidth(10454, 0)-2, mainpos[1]+2, 2);
		// The clip must be restored before the title image, or it and everything after would be
		// cut to the right half.
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		BaseRes.drawPng(10530, mainpos[0]+(RightBlockWidth+5-BaseRes.getResWidth(10530, 0))/2, mainpos[1]+(resHeight-BaseRes.getResHeight(10530, 0))/2+2, 0);
		
		// Names not yet received means the data request is still pending, so the box shows the
		// request hint instead of the level grid.
		isShowHours = (hurdleNames==null);

		short[] area = {
			(short)(mainpos[0]+5), (short)(mainpos[1]+UtilAPI.getButtonHeight(1)+5+BasePaint.getFontHeight()),
			(short)(RightBlockWidth-5), (short)(mainpos[3]-10-UtilAPI.getButtonHeight(1)-BasePaint.getFontHeight())
		};
		int margin = 5;//生成余量
		int space = 5;//间隔
		// Two columns share the width with three margins, one left, one between and one right. For
		// example, an area width of 215 gives (215-15)/2 = 100 per box.
		int bakWidth = (area[2]-3*margin)/2;
		// Five rows with six gaps give ten boxes, matching the loop count of 10 and the ten
		// entries of dytitls. The hurdleNames array must have at least ten names too.
		int bakHeight = (area[3]-6*space)/5;
		int bakX = area[0]+margin;
		int bakY = area[1]+space;
		
		for (int i=0; i<10; i++) {
			UtilAPI.drawBox(5, bakX, bakY, bakWidth, bakHeight);
			
			// Odd indexes close a row: index 0 is the left box, 1 the right box, then x resets and
			// y moves down one row.
			if (i%2 == 1) {//next row
				bakX = area[0]+margin;
				bakY += bakHeight+space;
			} else {//next column
				bakX += bakWidth+margin;
			}			
		}
		
		int startX = area[0];
		int startY = area[1];
		int clientWidth = area[2];
		int clientHeight = area[3];
		
		// remaining tries, or the "not challenged yet" hint
		if (PointContinuCount == 1 || hurdleTime > 0) {			
			UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(108, "di_剩余次数", null)+hurdleLeftTime, startX+5, area[1]-BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);
		} else if (PointContinuCount == 0 || PointContinuCount == 2) {
			UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(109, "di_未闯关", null), startX+5, area[1]-BasePaint.getFontHeight(), 0, bFontColor[colorWhite]);						
		}
		
		
		if (isShowHours) {				
			// 边框
			UtilAPI.drawBox(5, startX, startY, clientWidth, clientHeight);				

			// isShowHours is always true inside this branch, so the empty-list text is never
			// chosen here.
			UtilAPI.drawStokeText (isShowHours ? SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null) : SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null),
					startX+5, startY+10, 8321219, 0, 0);
			
		} else {		
			
			int realLen = 10;
			short[] dytitls = {3188, 3189, 3190, 3191, 3177, 3178, 3179, 3180, 3181, 3182};
			
			int realX = area[0]+margin;
			int realY = area[1]+space;
			
			for (int i=0; i<realLen; i++) {
				int iHeight = BaseRes.getResHeight(dytitls[i], 0);
				int iWidth = BaseRes.getResWidth(dytitls[i], 0);

				// The icon is vertically centered
				BaseRes.drawPng(dytitls[i], realX+5, realY+(bakHeight-iHeight)/2, 0);
				
				// The name is centered in the space to the right of the icon: the box width plus
				// the icon width plus 5 px offset, halved.
				UtilAPI.drawString(hurdleNames[i], realX+(bakWidth+iWidth+5-BasePaint.getStringWidth(hurdleNames[i]))/2, realY+(bakHeight-BasePaint.getFontHeight())/2, 0, 8321219);
				
				if(ChooseBigLevel_sel == i){
					UtilAPI.drawBox(3, realX-3, realY-3, bakWidth+6, bakHeight+6);					
				}
				if (i%2 == 1) {//next row
					realX = area[0]+margin;
					realY += bakHeight+space;
				} else {//next column
					realX += bakWidth+margin;
				}				
			}
			
		}
		
		// 第二个UI背景
		UIHandler.drawSecondComBak(mainpos[0]+mainpos[2]-RightBlockWidth, mainpos[1], RightBlockWidth, mainpos[3]);
		clip = BasePaint.getClip();
		resHeight = BaseRes.getResHeight(10454, 0);
		// Same mirrored-half header as the left panel, this time on the right block at the panel's
		// right edge.
		BasePaint.setClip(mainpos[0]+mainpos[2]-RightBlockWidth, mainpos[1]+2, RightBlockWidth/2, resHeight);
		BaseRes.drawPng(10454, mainpos[0]+mainpos[2]-RightBlockWidth+2, mainpos[1]+2, 0);
		BasePaint.setClip(mainpos[0]+mainpos[2]-RightBlockWidth/2, mainpos[1]+2, RightBlockWidth/2, resHeight);
		BaseRes.drawPng(10454, mainpos[0]+mainpos[2]-BaseRes.getResWidth(10454, 0)-2, mainpos[1]+2, 2);
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		BaseRes.drawPng(10531, mainpos[0]+mainpos[2]-(RightBlockWidth+BaseRes.getResWidth(10531, 0))/2, mainpos[1]+(resHeight-BaseRes.getResHeight(10531, 0))/2+2, 0);
		//根据关卡数绘制关卡信息

		int x = mainpos[0]+mainpos[2]-RightBlockWidth+5;
		int y = mainpos[1]+UtilAPI.getButtonHeight(1)+5;
		int w = RightBlockWidth - 10;
		int h = mainpos[3]-UtilAPI.getButtonHeight(1)-10;

		if (hurdleNames != null) {
			UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(111, "di_关卡级别", null) + hurdleNames[ChooseBigLevel_sel], x + 5, y, 0, bFontColor[colorWhite]);
		}
		// ChooseBigLevel_sel indexes both hurdleGuardsIds and hurdleGuardsNames. The names row for
		// the selected level must hold at least five entries, since the loop below reads indexes 0
		// to 4.
		if (hurdleNames != null && hurdleGuardsIds != null && hurdleGuardsIds[ChooseBigLevel_sel] != null && hurdleGuardsIds[ChooseBigLevel_sel].length > 0) {
			// 闯关单位规则提示
			UtilAPI.drawBox(5, x, y+h-title_panel*3+5, w, title_panel*3-5);
			UtilAPI.drawStokeTextRect(startPointDrenation, 
					x+5, y+h-title_panel*3+5, 
					x+5, y+h-title_panel*3+5, 
					w-10, title_panel*3-5, 8321219, 0);
			
			// The height left for the guard boxes: the panel height minus the button row, the
			// level title line, and the three-row rule box at the bottom.
			final int guardBakHeight = mainpos[3]- UtilAPI.getButtonHeight(1)-5-BasePaint.getFontHeight() -title_panel*3-5;//包括标题和间隙距离
			
			//绘制5个单位小图标背景框

			final int guardSpace = 5,guardHSpace = 5;//间隔
			final int guardRawBakNum = 3;//第一行个数
			final int guardInviteNum = 5;
			
			int bakWidth_Item1 = (w - 2*guardSpace)/guardRawBakNum;
			// The first row takes 2/5 of the usable height and the second row takes 3/5, with one
			// gap between them.
			int bakHeight_Item1 = (guardBakHeight-guardHSpace)*2/5;			
			
			// The second row holds two wider boxes. The width is halved after subtracting one gap;
			// guardHSpace and guardSpace are both 5, so either gives the same result.
			int bakWidth_Item2 = (w-guardHSpace)/2;			
			int bakHeight_Item2 = (guardBakHeight-guardHSpace)*3/5;
			
			//图片背景框ICON

			final short[] GUARD_COM_ICONS_BATTLE = new short[guardInviteNum];
			GUARD_COM_ICONS_BATTLE[0] = 3183;
			GUARD_COM_ICONS_BATTLE[1] = 3186;
			GUARD_COM_ICONS_BATTLE[2] = 3187;
			GUARD_COM_ICONS_BATTLE[3] = 3185;
			GUARD_COM_ICONS_BATTLE[4] = 3184;
			
			int curGuardIronIndex = 0, curGuardIronY=0;
			int curIconW=0, curIconH=0, curIconx=0, curIcony=0;
			int indexBig = -1;
			final String cmdNm = CommandList.getSelectCmdListName();
			
			// Boxes are only highlighted when the active command list is this screen's own list,
			// "challgestart".
			if(cmdNm!=null && cmdNm.equals(ChallgeStart)){
				indexBig = CommandList.getSelectIdx();
			}			
			
			for (int i=0; i<guardInviteNum; i++) {	
				if (i < guardRawBakNum) {
					curIconx = x + i*(bakWidth_Item1 + guardSpace);
					curIcony = y + BasePaint.getFontHeight() + guardHSpace;
					curIconW = bakWidth_Item1;
					curIconH = bakHeight_Item1;
				} else {
					// The index is rebased so guards 3 and 4 start again at x in the second row.
					curIconx = x + (i-guardRawBakNum)* (bakWidth_Item2+guardSpace);
					curIcony = y + BasePaint.getFontHeight() + guardHSpace*2 + bakHeight_Item1;
					curIconW = bakWidth_Item2;
					curIconH = bakHeight_Item2;
				}
				
				UtilAPI.drawBox(5, curIconx, curIcony, curIconW, curIconH);
				
				//Display the icon names of 5 units

				int iHeight = BaseRes.getResHeight(GUARD_COM_ICONS_BATTLE[i],0);
				int iWidth = BaseRes.getResWidth(GUARD_COM_ICONS_BATTLE[i],0);
				
				// The slack space is split into three equal parts: above the icon, between the
				// icon and the name, and below the name. This is why the name is placed at
				// curGuardIronIndex*2 past the icon's top.
				curGuardIronIndex = (curIconH - iHeight - BasePaint.getFontHeight()) / 3;
				curGuardIronY = curIcony+ curGuardIronIndex;
				
				// The icon is drawn in the center
				
				int spIconIndex = UtilAPI.getAsynchronousIcon(GUARD_COM_ICONS_BATTLE[i], 1);
				
				BaseRes.drawPng(spIconIndex, curIconx+ (curIconW-iWidth)/2, curGuardIronY, 0);				
				
				// The name of the icon is centered

				UtilAPI.drawString(hurdleGuardsNames[ChooseBigLevel_sel][i], curIconx+ (curIconW-BasePaint.getStringWidth(hurdleGuardsNames[ChooseBigLevel_sel][i]))/2, curGuardIronY + curGuardIronIndex*2 +iHeight, 0, 8321219);
				
				// getGuardIdx returns null when the selected guard is not found, and then no
				// progress marks are drawn. idxs[1] is the position of the selected guard within
				// the level.
				int[] idxs = getGuardIdx(selHurdleGuardId);
				
				if (idxs != null) {// 绘制标记图标
					int newIcons = 0;
					// Guards before the selected one get one mark, guards after it get another,
					// and the selected guard gets only a frame.
					if (i < idxs[1]) {
						newIcons = 10517;
					} else if (i == idxs[1]) {
						newIcons = -1;
						UtilAPI.drawBox(3, curIconx-3, curIcony-3, curIconW+6, curIconH+6);
					} else if (i > idxs[1]) {
						newIcons = 10519;
					}
					
					BaseRes.drawPng(newIcons, curIconx + (curIconW-BaseRes.getResWidth(newIcons, 0))/2, curIcony + (curIconH-BaseRes.getResHeight(newIcons, 0))/2, 0);
				}
				
				if(i == indexBig ){
					UtilAPI.drawBox(3, curIconx-3, curIcony-3, curIconW+6, curIconH+6);
				}
				
			}
	    } else {
			// 空列表
			UtilAPI.drawBox(5, x, y, w, h);
			
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), x+5, y,	8321219, 0,	0);
					
		}

		CommandList.draw(ChallgeStart);
	}
	
	static void setPointContinuCount(int count){
		PointContinuCount = count;
	}

	public static void initPointContinuMain() {
		if (PointContinuStatus == 0) {
			initUseUp();
		} else if (PointContinuStatus == 1) {
			initContinuPoint();
		} else if (PointContinuStatus == 2) {
			initPointBattling();
		}
		continupointStartTime = BaseUtil.getCurTime();
	}

	public static int runPointContinuMain() {
		int result = -1;
		if (PointContinuStatus == 0) {
			result = runUseUp();
			if (result == 0) {
				return 0;
			}
		} else if (PointContinuStatus == 1) {
			result = runContinuPoint();
		} else if (PointContinuStatus == 2) {
			result = runPointBattling();
		}
		return result;
	}

	public static void drawPointContinuMain() {
		if (PointContinuStatus == 0) {
			drawUseUp();
		} else if (PointContinuStatus == 1) {
			drawContinuPoint();
		} else if (PointContinuStatus == 2) {
			drawPointBattling();
		}
	}

	public static void initUseUp() {
		ClearanceStatus = statusPoint;
		UseUpStatus = UseUpStatusMain;
		initPointContinu();
	}

	public static int runUseUp() {
		int result = -1;
		if (UseUpStatus == UseUpStatusMain) {
			result = runPointContinu();
			if (result == 0) {
				return 0;
			}
			if (result == 1) {
				reqHurdleMail();
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
			} else if (result == 2) {
				UseUpStatus = UseUpStatusDrenation;
				initDrenation(PointDrenation);
			}
		} else {
			if (UseUpStatus == UseUpStatusTodayScore) {
				int listResult = runCommonList();
				// List result 1 goes back to the main view. Result 0 opens the challenge detail
				// list. Any other value except -1 is passed up to the caller.
				if (listResult == 1) {
					UseUpStatus = UseUpStatusMain;
				} else {
					if (listResult != 0) {
						return listResult;
					}
					// This resets ClearanceStatus before building list type 1, as initUseUp does.
					ClearanceStatus = statusPoint;
					UseUpStatus = UseUpStatusCheckChallge;
					initCommonList(1);
				}
				return -1;
			}
			if (UseUpStatus == UseUpStatusDrenation) {
				int drenationResult = runDrenation();
				if (drenationResult == 0) {
					UseUpStatus = UseUpStatusMain;
					return -1;
				}
				return drenationResult;
			}
			if (UseUpStatus == UseUpStatusCheckChallge) {
				result = runCommonList();
				if (result == 0) {
					UseUpStatus = UseUpStatusBattleInfo;
					initCheckBattleInfo();
					return -1;
				}
				if (result == 1) {
					UseUpStatus = UseUpStatusTodayScore;
					initCommonList(0);
				}
			} else if (UseUpStatus == UseUpStatusBattleInfo) {
				result = runCheckBattleInfo();
				if (result == 0) {
					UseUpStatus = UseUpStatusBattleProcess;
					MessageManage.initBattleProcess(1);
					// Both indexes must still point inside today_mailId; they are set by the list
					// screens and not checked here.
					reqCheckCourseOfCombat(today_mailId[Todayidx_sel][TodayScoreSecond_sel], 1);
					return -1;
				}
				if (result == 1) {
					UseUpStatus = UseUpStatusCheckChallge;
					return -1;
				}
			} else if (UseUpStatus == UseUpStatusBattleProcess) {
				result = MessageManage.runBattleProcess();
				if (result == 0) {
					UseUpStatus = UseUpStatusBattleInfo;
					return -1;
				}
			}
		}
		return result;
	}

	public static void drawUseUp() {
		if (UseUpStatus == UseUpStatusMain) {
			drawPointContinu();
		} else if (UseUpStatus == UseUpStatusTodayScore) {
			drawCommonList();
		} else if (UseUpStatus == UseUpStatusDrenation) {
			drawDrenation((short) 8282, null);
		} else if (UseUpStatus == UseUpStatusCheckChallge) {
			drawCommonList();
		} else if (UseUpStatus == UseUpStatusBattleInfo) {
			drawCheckBattleInfo();
		} else if (UseUpStatus == UseUpStatusBattleProcess) {
			MessageManage.drawBattleProcess();
		}
	}

	public static void initPointContinu() {
		int buttonWidth = UtilAPI.getButtonWidth(40);
		int buttonHeight = UtilAPI.getButtonHeight(40);
		int wideButtonWidth = UtilAPI.getButtonWidth(41);
		PointContinubutton_return = new int[]{UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2]
				- buttonWidth, UIHandler.NewBtnY, buttonWidth, buttonHeight};
		button_TodayScore = new int[]{UIHandler.NewSUIMainBakPos[0] + (UIHandler.NewSUIMainBakPos[2] - wideButtonWidth) / 2,
				UIHandler.NewBtnY, wideButtonWidth, buttonHeight};
		button_PointContinDreanation = new int[]{UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY, wideButtonWidth,
				buttonHeight};
		PointContinu_idx = 0;
	}

	public static int runPointContinu() {
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}
		int confirmed = 0;
		int buttonSelect = UtilAPI.runButtonSelect();
		if (buttonSelect == 0) {
			// The guide-button test reuses the return button's height. This is the same value,
			// since both buttons take buttonHeight.
			if (BaseInput.isPointerAction(1, PointContinubutton_return[0], PointContinubutton_return[1],
					PointContinubutton_return[2], PointContinubutton_return[3])) {
				PointContinu_idx = 0;
				UtilAPI.initButtonSelect(PointContinubutton_return[0], PointContinubutton_return[1],
						PointContinubutton_return[2], PointContinubutton_return[3]);
			} else if (BaseInput.isPointerAction(1, button_PointContinDreanation[0], button_PointContinDreanation[1],
					button_PointContinDreanation[2], PointContinubutton_return[3])) {
				PointContinu_idx = 2;
				UtilAPI.initButtonSelect(button_PointContinDreanation[0], button_PointContinDreanation[1],
						button_PointContinDreanation[2], PointContinubutton_return[3]);
			} else if (BaseInput.isPointerAction(1, button_TodayScore[0], button_TodayScore[1], button_TodayScore[2],
					button_TodayScore[3])) {
				PointContinu_idx = 1;
				UtilAPI.initButtonSelect(button_TodayScore[0], button_TodayScore[1], button_TodayScore[2],
						button_TodayScore[3]);
			} else if (BaseInput.isSingleKeyPressed(262144)) {
				PointContinu_idx = 0;
				UtilAPI.initButtonSelect();
			} else if (BaseInput.isSingleKeyPressed(131072)) {
				PointContinu_idx = 2;
				UtilAPI.initButtonSelect();
			} else if (BaseInput.isSingleKeyPressed(1)) {
				// Index 2 wraps to 0, so key 1 cycles forward through 0, 1, 2.
				if (PointContinu_idx == 2) {
					PointContinu_idx = 0;
				} else {
					PointContinu_idx++;
				}
				// The input state is cleared so that a single press moves only one step.
				BaseInput.clearState();
			} else if (BaseInput.isSingleKeyPressed(2)) {
				// Index 0 wraps to 2, the reverse of the cycle used by key 1.
				if (PointContinu_idx == 0) {
					PointContinu_idx = 2;
				} else {
					PointContinu_idx--;
				}
				BaseInput.clearState();
			} else if (BaseInput.isSingleKeyPressed(65536)) {
				confirmed = 1;
				BaseInput.clearState();
			}
		}
		// A keyboard confirm or a pointer selection with state 2 both act on the current index: 0
		// is return, 1 is today's score, 2 is the rules.
		if (confirmed != 0 || buttonSelect == 2) {
			if (PointContinu_idx == 0) {
				return 0;
			}
			if (PointContinu_idx == 1) {
				return 1;
			}
			if (PointContinu_idx == 2) {
				return 2;
			}
		}
		return -1;
	}

	public static void drawPointContinu() {
		UIHandler.drawNewSecondUI((short) 235);
		UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5,
				UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
		UtilAPI.drawStokeTextRect(SentenceExtraction.getSentenceByTitle(87, "di_次数已满1", null),
				UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 10,
				UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 10,
				UIHandler.NewSUIMainBakPos[2] - 20, UIHandler.NewSUIMainBakPos[5] - 20, bFontColor[colorWhite], 0);
		UtilAPI.drawButton(PointContinubutton_return[0], PointContinubutton_return[1], 40, PointContinubutton_return[2],
				2547, PointContinu_idx == 0);
		UtilAPI.drawButton(button_PointContinDreanation[0], button_PointContinDreanation[1], 41,
				button_PointContinDreanation[2], 3192, PointContinu_idx == 2);
		UtilAPI.drawButton(button_TodayScore[0], button_TodayScore[1], 41, button_TodayScore[2], 3214,
				PointContinu_idx == 1);
	}

}
