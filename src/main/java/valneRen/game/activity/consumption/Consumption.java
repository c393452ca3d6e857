/*
 * Drives a screen that lists spending-reward activities, as a two-stage state machine. It first
 * requests the activity list from CpConsumption and waits behind a connection tip. It then takes
 * the received arrays and builds a scrolling left list with return and rule buttons. Each frame
 * the caller runs run() then draw(); run returns 0 when the screen should close and -1 while it
 * stays open. The selected entry's type string picks one of nine task classes, which take input,
 * draw the right panel and may open their own popup menu.
 */
package valneRen.game.activity.consumption;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.data.SentenceExtraction;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.activity.ShowTaskRule;
import valneRen.game.comUI.ItemList;

//花费有礼主界面
public class Consumption {

	/**
	 * Fixed size of the right-side task panel passed to each task's initMain; resetRightPanel
	 * centres it in the space right of the left list.
	 */
	public static final int PANEL_W = 750;
	public static final int PANEL_H = 500;
	
	/**
	 * Top-level stage: STATUS_GETINFO waits for the list response, STATUS_MAIN runs the list and
	 * the task panel.
	 */
	private static int status = 0;//0->获取信息 1->主系统
	private final static int STATUS_GETINFO = 0;
	private final static int STATUS_MAIN = 1;

	/**
	 * Parallel arrays indexed by list position, filled in initMain from CpConsumption, so index i
	 * refers to the same activity in each of them.
	 */
	private static String[] consumptionList_name;
	private static long[] consumptionList_id;//consumption ID
	private static String[] consumptionList_type;
	private static long[] consumptionTimeBegin;
	private static long[] consumptionTimeEnd;
	private static boolean[] consumption_hongdian;//任务红点
	private static int[] consumption_subject;//任务页签

	/**
	 * Per-activity message; when non-empty it replaces the task panel and that task's initMain is
	 * skipped.
	 */
	public static String[] consumption_errorTip;
	
	/**
	 * Sub-stage inside STATUS_MAIN; 2 means a task-owned popup menu is running.
	 */
	private static int status_main;//0->主界面 1->规则 2->弹出菜单
	/**
	 * Right edge of the left list area: list left margin plus 136, used to place the right panel,
	 * the error text and decorations.
	 */
	protected static int leftPanelW;
	
	private final static String consumption_LIST = "consumption_LIST";
	/**
	 * Index of the activity whose panel is shown; run and draw index every parallel array with it
	 * without bounds checks.
	 */
	private static int curSelectconsumptionIdx;

	/**
	 * Button layouts stored as {x, y, width, height, image id}.
	 */
	private static int[] ruleBtn;
	private static int[] returnBtn;
	/**
	 * Target recorded on press and acted on at release: -1 none, 0 empty press, 1 return, 2 rule,
	 * 10 plus n for list item n.
	 */
	private static int main_selectIdx;
	
	/**
	 * Must be called before the first run: it resets the shared data, sends the list request and
	 * enters the waiting stage.
	 */
	public static void init(){
		CpConsumption.clearAllData();
		initGetInfo();
		status = STATUS_GETINFO;
	}
	
	/**
	 * Returns 0 when the screen closes (failed wait, timeout, empty list or return button) and -1
	 * otherwise; initMain runs once, at the switch to STATUS_MAIN.
	 */
	public static int run(){

		if(status == STATUS_GETINFO){
			int res = runGetInfo();
			if(res == 1){//关闭界面
				return 0;
			} else if(res == 0){
				status = STATUS_MAIN;
				initMain();
				status = STATUS_MAIN;
			}
		} else if(status == STATUS_MAIN){
			if(runMain() == 0){
				CpConsumption.clearAllData();
				return 0;
			}
		}
		
		return -1;
	}

	public static void draw(){
		if(status == STATUS_GETINFO){
			drawGetInfo();
		} else {
			drawMain();
		}
	}
	
	//STATUS_GETINFO
	private static void initGetInfo(){
		// Shows a network-wait tip with tip mode off, then sends the list request that runGetInfo
		// polls for.
		UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
		UtilAPI.setIsTip(false);
		CpConsumption.reqConsumptionList();
	}
	
	/**
	 * Returns 1 to close, 0 when data is ready, -1 to keep waiting; a reply with no activities
	 * shows a not-open tip before closing.
	 */
	private static int runGetInfo(){
		if(UtilAPI.runComTip() >= 0){
			return 1;
		}
		
		// 20000 ms timeout from the recorded request time; a request at t=1000 checked at t=21001
		// gives 20001 and closes.
		if(BaseUtil.getCurTime() - CpConsumption.reqListInfoTime_pre > 20000){
			return 1;
		}
		
		// A positive response time marks the reply as received.
		if(CpConsumption.respListInfoTime_pre > 0){
			if(CpConsumption.consumptionList_name.length <= 0){
				UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2602, "di_暂未开放", null), 1);
				return 1;
			} else {
				return 0;
			}
		}

		return -1;
	}
	
	private static void drawGetInfo(){
		UtilAPI.drawComTip();
	}
	
	private static void initMain(){
		consumptionList_name = CpConsumption.consumptionList_name;
		consumptionList_id = CpConsumption.consumptionList_id;
		consumptionList_type = CpConsumption.consumptionList_type;
		consumptionTimeBegin = CpConsumption.consumptionTimeBegin;
		consumptionTimeEnd = CpConsumption.consumptionTimeEnd;
		consumption_hongdian = CpConsumption.consumption_hongdian;
		consumption_subject = CpConsumption.consumption_subject;
		consumption_errorTip = CpConsumption.consumption_errorTip;
		
		int w = BaseUtil.getScreenW();
		int h = BaseUtil.getScreenH();

		int left = 20;
		int top = 0;
		int[] listInfo = new int[]{12957, 68, 48};
		int[] returnInfo = new int[]{ 12959, 20, 5 };
		int[] titleIcon = new int[]{ 12958, returnInfo[1], 0 };
		int[] rule = new int[] { 12961, 22, 12961 };
		
		// Moves the list right past a screen notch, then forces at least a 50 px margin on screens
		// 1120 px wide or wider.
		if(BaseExt.notchLength() > 0){
			left = 5 + BaseExt.notchLength();
		}
		if(w >= 1120 && left < 50){
			left = 50;
		}
		
		// With no notch on a 1280-wide screen, left becomes 50, so leftPanelW is 186.
		leftPanelW = left + 136;
		
		//list
		top += BaseRes.getResHeight(titleIcon[0], 0);		
		// The list starts below the title image and runs to the screen bottom; its width is the
		// list background image width minus 68 and 48.
		short[] rect = new short[]{(short) left, (short) top,
				(short) (BaseRes.getResWidth(listInfo[0], 0) - listInfo[1] - listInfo[2]), (short) (h - top)};
		// Destroying the list first means re-entering the screen rebuilds it with the current item
		// count.
		ItemList.destroy(consumption_LIST);
		ItemList.newItemList(consumption_LIST, rect);
		int size = consumptionList_name.length;
		for(int i = 0; i < size; i++){
			ItemList.addItem(consumption_LIST, 60);
		}
		
		int ruleW = BaseRes.getResWidth(rule[2], 0);
		int ruleH = BaseRes.getResHeight(rule[2], 0);
		ruleBtn = new int[]{ w - 180, rule[1], ruleW, ruleH, rule[2] };
		
		int returnW = BaseRes.getResWidth(returnInfo[0], 0);
		int returnH = BaseRes.getResHeight(returnInfo[0], 0);
		returnBtn = new int[]{ w - returnW - returnInfo[1], returnInfo[2], returnW, returnH, returnInfo[0] };
		
		main_selectIdx = -1;
		status_main = 0;
		
		// Default selection is the first activity with a red dot, else index 0.
		curSelectconsumptionIdx = 0;
		boolean isTaskHongDian = false;
		if(isTaskHongDian == false){
			for(int i = 0; i < consumption_hongdian.length; i++){
				if(consumption_hongdian[i]){
					curSelectconsumptionIdx = i;
					isTaskHongDian = true;
					break;
				}
			}
		}
		ItemList.setFocus(consumption_LIST, curSelectconsumptionIdx);//默认选中第一个有红点的项
		
		//currentList
		resetRightPanel();
	}
	
	// STATUS_MAIN
	private static int runMain(){
		if(status_main == 0){
			// Input state read once per frame and passed to the task's runMain, so the task and
			// this screen see the same press or release.
			int res = UtilAPI.runButtonSelect();
			String type = consumptionList_type[curSelectconsumptionIdx];
			
			// 活动界面
			int ret = 0;
			// The type string picks the task class for this frame; an unknown type leaves ret at
			// 0.
			if(type.equals("TogetherDrawV164")) {
				ret = TogetherDrawTask.runMain(res);
			}
			else if(type.equals("EquipStrongTaskV164")) {
				ret = EquipStrongTask.runMain(res);
			}
			else if(type.equals("ConsmeGoldOrSilverMultipleTaskV164")) {
				ret = ConsmeGoldOrSilverMultipleTask.runMain(res);
			}
			else if(type.equals("ConsmeGoldOrSilverSingleTaskV164")) {
				ret = ConsmeGoldOrSilverSingleTask.runMain(res);
			}
			else if(type.equals("JiBaoPenTaskV164")) {
				ret = JuBaoPenTask.runMain(res);
			}
			else if(type.equals("EquipRecycleV164")) {
				ret = EquipExchangeTask.runMain(res);
			}
			else if(type.equals("DeterministicExchangeTaskV164")) {
				ret = DeterministicExchangeTask.runMain(res);
			}
			else if(type.equals("RandomExchangeTaskV164")) {
				ret = RandomExchangeTask.runMain(res);
			}
			else if(type.equals("JifenExchangeTaskV164")) {
				ret = JifenExchangeTask.runMain(res);
			}
			
			// A task returning 1 hands control to its popup menu, and this frame's list and button
			// input is skipped.
			if(ret == 1){
				status_main = 2;
			}
			
			else if(res == 0){
				// On press, only the target is recorded; list taps come back as -100 minus the
				// index, so -103 gives idx 3 and main_selectIdx 13.
				main_selectIdx = 0;
				if(BaseInput.isPointerAction(1, returnBtn[0], returnBtn[1], returnBtn[2], returnBtn[3])){
					UtilAPI.initButtonSelect(returnBtn[0], returnBtn[1], returnBtn[2], returnBtn[3]);
					main_selectIdx = 1;
				}
				else if(BaseInput.isPointerAction(1, ruleBtn[0] - 10, ruleBtn[1] - 10, ruleBtn[2] + 20, ruleBtn[3] + 20)){
					UtilAPI.initButtonSelect(ruleBtn[0] - 10, ruleBtn[1] - 10, ruleBtn[2] + 20, ruleBtn[3] + 20);
					main_selectIdx = 2;
				}
				
				int itemListId = ItemList.runItemList(consumption_LIST, 2);
				if(itemListId <= -100){
					int idx = -itemListId - 100;
					main_selectIdx = idx + 10;
				}
				
			} else if(res == 2){				
				// On release, act on the recorded target, then reset it and clear input state so
				// the same press is not handled twice.
				if(main_selectIdx == 1){
					return 0;//返回上级界面
				} else if(main_selectIdx == 2){
					// Finds the rules by activity id in the shared id list; if the id is absent,
					// three empty strings are shown.
					long consumptionId = consumptionList_id[curSelectconsumptionIdx];
					String[][] rules = null;
					int tempIdx = BaseMath.isContains(consumptionId, CpConsumption.consumptionList_id);
					String rules1 = "";
					String rules2 = "";
					String rules3 = "";
					if(tempIdx >= 0){
						rules1 = CpConsumption.consumption_rules[tempIdx][0];
						rules2 = CpConsumption.consumption_rules[tempIdx][1];
						rules3 = CpConsumption.consumption_rules[tempIdx][2];
					}
					ShowTaskRule.init(rules1, rules2, rules3);
					status_main = 1;
				} else {
					// Switching activity rebuilds the right panel for the new selection.
					if(main_selectIdx >= 10){
						curSelectconsumptionIdx = main_selectIdx - 10;
						resetRightPanel();
					}
				}
				main_selectIdx = -1;
				BaseInput.clearState();
			} 
			
			// 检查红点
			if(consumptionList_id != null) {
				// Red-dot flags are refreshed every frame by id match, so they follow
				// CpConsumption even if its order differs; ids not found keep their old flag.
				for(int i = 0; i < consumptionList_id.length; i++) {
					int idx = BaseMath.isContains(consumptionList_id[i], CpConsumption.consumptionList_id);
					if(idx >= 0) {
						boolean hongDian = CpConsumption.consumption_hongdian[idx];
						consumption_hongdian[i] = hongDian;
					}
				}
			}
		} else if(status_main == 1){
			// The rule view returns to the main sub-stage when ShowTaskRule.run reports 0.
			int res = ShowTaskRule.run();
			if(res == 0){
				status_main = 0;//返回主界面
			}
		} else if(status_main == 2) {
			// Forwards to the task's own popup; a result of 0 closes it, and an unknown type
			// yields 0, so the popup closes at once.
			String type = consumptionList_type[curSelectconsumptionIdx];
			int res = 0;
			if(type.equals("TogetherDrawV164")) {
				res = TogetherDrawTask.runPopMenu();
			}
			else if(type.equals("EquipStrongTaskV164")) {
				res = EquipStrongTask.runPopMenu();
			}
			else if(type.equals("ConsmeGoldOrSilverMultipleTaskV164")) {
				res = ConsmeGoldOrSilverMultipleTask.runPopMenu();
			}
			else if(type.equals("ConsmeGoldOrSilverSingleTaskV164")) {
				res = ConsmeGoldOrSilverSingleTask.runPopMenu();
			}
			else if(type.equals("JiBaoPenTaskV164")) {
				res = JuBaoPenTask.runPopMenu();
			}
			else if(type.equals("EquipRecycleV164")) {
				res = EquipExchangeTask.runPopMenu();
			}
			else if(type.equals("DeterministicExchangeTaskV164")) {
				res = DeterministicExchangeTask.runPopMenu();
			}
			else if(type.equals("RandomExchangeTaskV164")) {
				res = RandomExchangeTask.runPopMenu();
			}
			else if(type.equals("JifenExchangeTaskV164")) {
				res = JifenExchangeTask.runPopMenu();
			}
			if(res == 0) {
				status_main = 0;
			}
		}
		
		return -1;
	}
	
	/**
	 * Draws back to front: background, date range, rule button, error tip or task panel, clipped
	 * list, left frame and title, return button, then any rule view or popup on top.
	 */
	private static void drawMain(){
		int w = BaseUtil.getScreenW();
		int h = BaseUtil.getScreenH();
		int fontH = UIHandler.FontH;
		int subject = consumption_subject[curSelectconsumptionIdx];
		String type = consumptionList_type[curSelectconsumptionIdx];

		// bg
		int PIC_notOpen = 13061;
		if(type.equals("TogetherDrawV164")){
			if(subject == 0){
				PIC_notOpen = 13062;
			}
		} else if(type.equals("JiBaoPenTaskV164")){
			if(subject == 0){
				PIC_notOpen = 13075;
			}
		}
		BaseRes.drawPng( PIC_notOpen, (w - BaseRes.getResWidth(PIC_notOpen, 0)) / 2,
				(h - BaseRes.getResHeight(PIC_notOpen, 0)) / 2, 0);

		if (type.equals("JiBaoPenTaskV164")) {
			int jibaoPenId = 13077;
			BaseRes.drawPng(jibaoPenId, leftPanelW - 30, -10, 0);
			// Second copy placed against the right edge, drawn with transform 2.
			BaseRes.drawPng(jibaoPenId, w + 20 - BaseRes.getResWidth(jibaoPenId, 0), 0, 2);
		}
		
		// title
		long beginTime = consumptionTimeBegin[curSelectconsumptionIdx];
		long endTime = consumptionTimeEnd[curSelectconsumptionIdx];
		int tipId = 12960;
		int tipX = w - 640;
		int tipY = 0;
		// The date range appears only when the begin time is positive; the text is centred in a
		// 400 by 34 box offset 50, 20 inside the banner.
		if(beginTime > 0){
			BaseRes.drawPng(tipId, tipX, tipY, 0);
			String time = UtilAPI.getDataStringMin(beginTime) + " - " + UtilAPI.getDataStringMin(endTime);
			int tipLeft = 50;
			int tipTop = 20;
			int tipW = 400;
			int tipH = 34;
			BasePaint.setColor(0xffffff);
			BasePaint.drawString(time, tipX + tipLeft + (tipW - BasePaint.getStringWidth(time)) / 2, 
					tipY + tipTop + (tipH - fontH) / 2, 0);
		}
		
		// rule
		int x = ruleBtn[0];
		int y = ruleBtn[1];
		BaseRes.drawPng(ruleBtn[4], x, y, 0);
		int ruleIcon = 13009;
		BaseRes.drawPng(ruleIcon, x + (ruleBtn[2] - BaseRes.getResWidth(ruleIcon, 0)) / 2,
		        y + (ruleBtn[3] - BaseRes.getResHeight(ruleIcon, 0)) / 2, 0);
		
		// An error tip replaces the task panel: one line is centred right of leftPanelW, and
		// longer text wraps to that width and is centred vertically.
		String str = consumption_errorTip[curSelectconsumptionIdx];
		boolean isError = (str != null && !str.equals(""));
		int rightTipW = w - leftPanelW;
		if(isError){
			int tipStrW = BasePaint.getStringWidth(str);
			int tipStrX = leftPanelW;
			if(tipStrW < rightTipW){
				tipStrX += (rightTipW - tipStrW) / 2;
			}
			
			if(tipStrW < rightTipW){
				BasePaint.drawString(str, tipStrX, (h - fontH) / 2, 0);
			} else {
				int tipStrH = UtilAPI.getStringInRectHeight(str, rightTipW);
				int drawTop = (h - tipStrH) / 2;
				BasePaint.drawStringRect(str, tipStrX, drawTop, tipStrX, drawTop, rightTipW, tipStrH);
			}
		} else {
			if(type.equals("TogetherDrawV164")) {
				TogetherDrawTask.drawMain();
			}
			else if(type.equals("EquipStrongTaskV164")) {
				EquipStrongTask.drawMain();
			}
			else if(type.equals("ConsmeGoldOrSilverMultipleTaskV164")) {
				ConsmeGoldOrSilverMultipleTask.drawMain();
			}
			else if(type.equals("ConsmeGoldOrSilverSingleTaskV164")) {
				ConsmeGoldOrSilverSingleTask.drawMain();
			}
			else if(type.equals("JiBaoPenTaskV164")) {
				JuBaoPenTask.drawMain();
			}
			else if(type.equals("EquipRecycleV164")) {
				EquipExchangeTask.drawMain();
			}
			else if(type.equals("DeterministicExchangeTaskV164")) {
				DeterministicExchangeTask.drawMain();
			}
			else if(type.equals("RandomExchangeTaskV164")) {
				RandomExchangeTask.drawMain();
			}
			else if(type.equals("JifenExchangeTaskV164")) {
				JifenExchangeTask.drawMain();
			}
		}
		
		//list
		int size = consumptionList_name.length;
		int[] posInfo = ItemList.getPosInfo(consumption_LIST);
		int left = posInfo[0];
		int top = posInfo[1];
		int width = posInfo[2];
		int bottom = top + posInfo[3];
		int viewPos = posInfo[4];
		int listIcon = 12957;
		int listIconW = BaseRes.getResWidth(listIcon, 0);
		int listIconH = BaseRes.getResHeight(listIcon, 0);
		int listIconX = left - 68;
		int listIconY = -100;
		// Draws the list header image under a temporary clip starting at y 60, then restores the
		// caller's clip.
		int[] clip = BasePaint.getClip();
		BasePaint.setClip(0, 60, listIconW, listIconH);
		BaseRes.drawPng(listIcon, listIconX, listIconY, 0);
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		clip = BasePaint.getClip();
		// The list clip extends 5 px left, 15 px up and 30 px wider, so the selection icon and red
		// dot that hang outside the rect stay visible.
		BasePaint.setClip(left - 5, top - 15, width + 15 * 2, bottom - top + 15);
		// Row height is posInfo[5] over the item count minus 3; size is at least 1 here because
		// runGetInfo closes on an empty list.
		int itemH = posInfo[5] / size - 3;
		int itemBg = 13014;
		int itemBgW = BaseRes.getResWidth(itemBg, 0);
		int itemBgH = BaseRes.getResHeight(itemBg, 0);
		boolean hasLowItem = false;
		for(int i = 0; i < size; i++){
			int curItemPos= ItemList.getItemPos(consumption_LIST, i) - viewPos;
			// Any row ending more than 10 px below the list bottom turns on the down arrow, even
			// if that row is skipped as off-screen.
			if(top + curItemPos + itemH > bottom + 10){
				hasLowItem = true;
			}
			// Rows wholly above or below the visible window are not drawn.
			if(curItemPos >= bottom - top || curItemPos + itemH <= 0){
				continue;
			}
			int curItemTop = top + curItemPos;
			
			BaseRes.drawPng(itemBg, left + (width - itemBgW) / 2, curItemTop + itemH, 0);
			if(curSelectconsumptionIdx == i) {
				int pic_selIcon = 12964;
				BaseRes.drawPng(pic_selIcon, left - 5, curItemTop + (itemH - BaseRes.getResHeight(pic_selIcon, 0)) / 2, 0);
			}
			
			String consumptionName = consumptionList_name[i];
			int textW = BasePaint.getStringWidth(consumptionName);
			int nameColor = 0xa0a0a0;
			if(curSelectconsumptionIdx == i){
				nameColor = 0xffffff;
			}
			BasePaint.setColor(nameColor);
			if(textW < width){
				BasePaint.drawString(consumptionName, left, curItemTop + (itemH - fontH) / 2, 0);
			} else {
				// Wrapped names starting above the list top are drawn from top with the overlap
				// cut off, and nothing is drawn if no height remains; top1 = top - 10 with strH 40
				// draws 30 px.
				int strH = UtilAPI.getStringInRectHeight(consumptionName, width);
				int top1 = curItemTop + (itemH - strH) / 2;
				int top2 = top1;
				int height2 = strH;
				if(top1 < top){
					height2 -= (top - top1);
					top2 = top;
				}
				if(height2 > 0){
					BasePaint.drawStringRect(consumptionName, left, top1, left, top2, width, height2);
				}
			}
			
			if(consumption_hongdian[i]){
				int hongDianPic = 10691;
				int hongDianPicW = BaseRes.getResWidth(hongDianPic, 0);
				int hongDianPicH = BaseRes.getResHeight(hongDianPic, 0);
				BaseRes.drawPng(hongDianPic, left + width - hongDianPicW + 13, curItemTop, 0);
			}
		}
		// 上下滚动箭头
		int arrowPic = 7948;
		int arrowW = BaseRes.getResWidth(arrowPic, 0);
		int arrowH = BaseRes.getResHeight(arrowPic, 0);
		// The up arrow appears once the list has scrolled more than 30 px and uses transform 1 of
		// the same image.
		if(viewPos > 30){
			BaseRes.drawPng(arrowPic, left + (width - arrowW) / 2, top - 5, 1);
		}
		if(hasLowItem){
			BaseRes.drawPng(arrowPic, left + (width - arrowW) / 2, bottom - arrowH - 10, 0);
		}
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		
		// left 
		int pic_leftListBg = 12958;
		int leftBgX = listIconX + 20;
		int leftBgY = 0;
		BaseRes.drawPng(pic_leftListBg, leftBgX, leftBgY, 0);
		int titleIcon = 13089;
		BaseRes.drawPng(titleIcon, leftBgX + 70, leftBgY - 3, 0);
		
		// return
		BaseRes.drawPng(returnBtn[4], returnBtn[0], returnBtn[1], 0);
		
		//popMenu
		if(status_main == 1){
			ShowTaskRule.draw();
		} else if(status_main == 2) {
			String type2 = consumptionList_type[curSelectconsumptionIdx];
			if(type2.equals("TogetherDrawV164")) {
				TogetherDrawTask.drawPopMenu();
			}
			else if(type2.equals("EquipStrongTaskV164")) {
				EquipStrongTask.drawPopMenu();
			}
			else if(type2.equals("ConsmeGoldOrSilverMultipleTaskV164")) {
				ConsmeGoldOrSilverMultipleTask.drawPopMenu();
			}
			else if(type2.equals("ConsmeGoldOrSilverSingleTaskV164")) {
				ConsmeGoldOrSilverSingleTask.drawPopMenu();
			}
			else if(type2.equals("JiBaoPenTaskV164")) {
				JuBaoPenTask.drawPopMenu();
			}
			else if(type2.equals("EquipRecycleV164")) {
				EquipExchangeTask.drawPopMenu();
			}
			else if(type2.equals("DeterministicExchangeTaskV164")) {
				DeterministicExchangeTask.drawPopMenu();
			}
			else if(type2.equals("RandomExchangeTaskV164")) {
				RandomExchangeTask.drawPopMenu();
			}
			else if(type.equals("JifenExchangeTaskV164")) {
				JifenExchangeTask.drawPopMenu();
			}
		}
	}

	/**
	 * Centres the task panel right of the left list and vertically, then calls the type's
	 * initMain; w 1280, h 720, leftPanelW 186 give showX 358 and showY 110.
	 */
	private static void resetRightPanel(){
		String str = consumption_errorTip[curSelectconsumptionIdx];
		boolean isError = (str != null && !str.equals(""));
		if(isError){
			return;
		}
		
		int w = BaseUtil.getScreenW();
		int h = BaseUtil.getScreenH();
		String type = consumptionList_type[curSelectconsumptionIdx];
		long consumptionId = consumptionList_id[curSelectconsumptionIdx];
		
		int showX = leftPanelW + (w - leftPanelW - PANEL_W) / 2;
		int showY = (h - PANEL_H) / 2;
		// JuBaoPenTask receives h - PANEL_H as its y instead of showY, 220 for a 720-high screen.
		int showXExceptBriliance = h - PANEL_H;

		if(type.equals("TogetherDrawV164")){
			TogetherDrawTask.initMain(consumptionId, showX, showY, PANEL_W, PANEL_H);
		} else if(type.equals("EquipStrongTaskV164")){
			EquipStrongTask.initMain(consumptionId, showX, showY, PANEL_W, PANEL_H);
		} else if(type.equals("ConsmeGoldOrSilverMultipleTaskV164")){
			ConsmeGoldOrSilverMultipleTask.initMain(consumptionId, showX, showY, PANEL_W, PANEL_H);
		} else if(type.equals("ConsmeGoldOrSilverSingleTaskV164")){
			ConsmeGoldOrSilverSingleTask.initMain(consumptionId, showX, showY, PANEL_W, PANEL_H);
		} else if(type.equals("JiBaoPenTaskV164")){
			JuBaoPenTask.initMain(consumptionId, showX, showXExceptBriliance, PANEL_W, PANEL_H);
		} else if(type.equals("EquipRecycleV164")){
			EquipExchangeTask.initMain(consumptionId, showX, showY, PANEL_W, PANEL_H);
		} else if(type.equals("DeterministicExchangeTaskV164")){
			DeterministicExchangeTask.initMain(consumptionId, showX, showY, PANEL_W, PANEL_H);
		} else if(type.equals("RandomExchangeTaskV164")){
			RandomExchangeTask.initMain(consumptionId, showX, showY, PANEL_W, PANEL_H);
		} else if(type.equals("JifenExchangeTaskV164")){
			JifenExchangeTask.initMain(consumptionId, showX, showY, PANEL_W, PANEL_H);
		}
		
	}
}
