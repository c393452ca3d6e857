/*
 * Runs a full-screen benefit screen in two phases. First it waits for CpBenefit to deliver the
 * benefit list. Then it shows a scrollable list of benefits on the left and a panel on the right
 * that depends on the benefit's type. The caller calls init once, then run and draw each frame.
 * All state is static. initMain points this class's parallel arrays at CpBenefit's arrays, and
 * curSelectBenefitIdx indexes every one of them. Each type string sends init, input, drawing and
 * pop menus to one of five handler classes.
 */
package valneRen.game.activity.benefit;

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

public class Benefit {

	/**
	 * Size of the right-hand panel given to the handlers. resetRightPanel centres it in the screen
	 * area to the right of leftPanelW.
	 */
	public final static int PANEL_W = 750;
	public final static int PANEL_H = 500;

	
	/**
	 * Top-level phase. It stays STATUS_GETINFO until runGetInfo reports the list has arrived.
	 */
	private static int status = 0;
	private final static int STATUS_GETINFO = 0;
	private final static int STATUS_MAIN = 1;
	
	
	/**
	 * Parallel arrays: the same index always means the same benefit. In Java the assignments in
	 * initMain share CpBenefit's arrays, so they are not copies.
	 */
	private static String[] benefitList_name;
	private static long[] benefitList_id;
	private static String[] benefitList_type;
	private static long[] benefitTimeBegin;
	private static long[] benefitTimeEnd;
	private static boolean[] benefit_hongdian;
	private static int[] benefit_subject;
	/**
	 * A non-empty entry replaces the handler panel with this text, and resetRightPanel then skips
	 * the handler's init.
	 */
	public static String[] benefit_errorTip;

	/**
	 * Sub-state of the main phase: 0 is list and handler input, 1 is the rules dialog, 2 is the
	 * current handler's pop menu.
	 */
	private static int status_main;
	
	/**
	 * Width of the list column, which depends on the notch. The right panel, the error text and
	 * the bottom tip are all laid out relative to it.
	 */
	protected static int leftPanelW;
	
	private final static String BENEFIT_LIST = "BENEFIT_LIST";
	private static int curSelectBenefitIdx;
	private static int[] ruleBtn;
	private static int[] returnBtn;
	/**
	 * Target of a pending press: -1 none, 0 pressed elsewhere, 1 return button, 2 rule button,
	 * 10+i list item i. It is only acted on when runButtonSelect reports 2.
	 */
	private static int main_selectIdx;
	
	
	/**
	 * Must be called before the first run. It resets CpBenefit, sends the list request and enters
	 * the request phase.
	 */
	public static void init(){
		CpBenefit.clearAllData();
		initGetInfo();
		status = STATUS_GETINFO;
	}
	
	/**
	 * Returns 0 when the screen should close and -1 while it stays open. Closing from the main
	 * phase also clears CpBenefit; closing from the request phase does not.
	 */
	public static int run(){
		if(status == STATUS_GETINFO){
			int key = runGetInfo();
			if(key == 1){
				return 0;
			}
			// A key of -1 keeps the request phase running on the next frame.
			if(key == 0){
				status = STATUS_MAIN;
				initMain();
				status = STATUS_MAIN;
			}
		}else if(status == STATUS_MAIN){
			int key = runMain();
			if(key == 0){
				CpBenefit.clearAllData();
				return 0;
			}
		}
		return -1;
	}
	
	public static void draw(){
		if(status == STATUS_GETINFO){
			drawGetInfo();
		}else{
			drawMain();
		}
	}
	
	private static void initGetInfo(){
		String temp = SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null);
		UtilAPI.initComConnectTip(temp);
		UtilAPI.setIsTip(false);
		CpBenefit.reqBenefitList();
	}
	
	/**
	 * Returns 1 to abort, 0 once a non-empty list has arrived, and -1 to keep waiting.
	 */
	private static int runGetInfo(){
		int key = UtilAPI.runComTip();
		// Any result of 0 or more from the connect tip ends the wait.
		if(key >= 0){
			return 1;
		}
		long cT = BaseUtil.getCurTime();
		// Times out when the current time is more than 20000 past CpBenefit's request time.
		if(cT - CpBenefit.reqListInfoTime_pre > 20000){
			return 1;
		}
		// A positive response time marks that the reply arrived. An empty list shows a tip and
		// aborts, so initMain always gets at least one item; drawMain divides by that count.
		if(CpBenefit.respListInfoTime_pre > 0){
			if(CpBenefit.benefitList_name.length <= 0){
				String tip = SentenceExtraction.getSentenceByTitle(2602, "di_暂未开放", null);
				UtilAPI.initColorArrayFontTip(tip, 1);
				return 1;
			}
			return 0;
		}
		
		return -1;
	}
	
	private static void drawGetInfo(){
		UtilAPI.drawComTip();
	}
	
	private static void initMain(){
		benefitList_name = CpBenefit.benefitList_name;
		benefitList_id = CpBenefit.benefitList_id;
		benefitList_type = CpBenefit.benefitList_type;
		benefitTimeBegin = CpBenefit.benefitTimeBegin;
		benefitTimeEnd = CpBenefit.benefitTimeEnd;
		benefit_hongdian = CpBenefit.benefit_hongdian;
		benefit_subject = CpBenefit.benefit_subject;
		
		benefit_errorTip = CpBenefit.benefit_errorTip;
		
		int screenW = BaseUtil.getScreenW();
		int screenH = BaseUtil.getScreenH();
		
		int pageTitles_resId = 12958;
		int pageRule_resId = 12957;
		
		// Left margin: 20 by default, notch length plus 5 when there is a notch, and at least 50
		// on screens 1120 or wider. For example, with no notch and screenW 1280, noticeW becomes
		// 50 and leftPanelW 186.
		int noticeW = 20;
		if(BaseExt.notchLength() > 0){
			noticeW = BaseExt.notchLength() + 5;
		}
		if(screenW >= 1120 && noticeW < 50){
			noticeW = 50;
		}
		
		leftPanelW = noticeW + 136;
		
		int listX = noticeW;
		// The list starts below the height of the title image.
		int pageRule_h = BaseRes.getResHeight(pageTitles_resId, 0);
		int listY = 0 + pageRule_h;
		
		// The list width is the rule image width minus 68 and 48. The 68 matches the offset
		// drawMain uses to place that image left of the list.
		int resW = BaseRes.getResWidth(pageRule_resId, 0) - 68 - 48;
		short[] rect = new short[]{
					(short)listX, (short)listY,
					(short)resW, (short)(screenH-listY)
				};
		// Destroying first means a second visit does not add items to an old list of the same
		// name.
		ItemList.destroy(BENEFIT_LIST);
		ItemList.newItemList(BENEFIT_LIST, rect);
		int n = benefitList_name.length;
		int itemH = 60;
		for(int i=0; i<n; i++){
			ItemList.addItem(BENEFIT_LIST, itemH);
		}
		
		int resId = 12961;
		int w = BaseRes.getResWidth(resId, 0);
		int h = BaseRes.getResHeight(resId, 0);
		// Button layout is {x, y, w, h, resId}. runMain hit-tests entries 0 to 3, and drawMain
		// draws the image in entry 4.
		ruleBtn = new int[]{screenW-180, 22, w, h, resId};
		

		resId = 12959;
		w = BaseRes.getResWidth(resId, 0);
		h = BaseRes.getResHeight(resId, 0);
		// The return button is right-aligned, 20 from the screen edge.
		returnBtn = new int[]{screenW-w-20, 5, w, h, resId};
		
		main_selectIdx = -1;
		
		status_main = 0;
		
		// Preference: first-recharge with red dot, then any red dot, then first-recharge
		boolean isfind = false;
		// Index 0 stays selected if none of the three searches below matches.
		curSelectBenefitIdx = 0;
		for(int i=0; i<benefitList_type.length; i++){
			if(benefitList_type[i].equals("ChargeGainOnceAward")){
				if(benefit_hongdian[i]){
					curSelectBenefitIdx = i;
					isfind = true;
					break;
				}
			}
		}
		if(!isfind){
			for(int i=0; i<benefit_hongdian.length; i++){
				if(benefit_hongdian[i]){
					curSelectBenefitIdx = i;
					isfind = true;
					break;
				}
			}
		}
		if(!isfind){
			for(int i=0; i<benefitList_type.length; i++){
				if(benefitList_type[i].equals("ChargeGainOnceAward")){
					curSelectBenefitIdx = i;
					break;
				}
			}
		}
		ItemList.setFocus(BENEFIT_LIST, curSelectBenefitIdx);
		resetRightPanel();
	}
	
	private static int runMain(){
		if(status_main == 0){
			// A btnKey of 0 is treated as idle, where new presses are tested. A btnKey of 2 is
			// where the pending selection is carried out.
			int btnKey = UtilAPI.runButtonSelect();
			String type = benefitList_type[curSelectBenefitIdx];
			// An unknown type leaves key at 0, so only the shared input below runs.
			int key = 0;
				if(type.equals("ChargeGainOnceAward")){
					key = BenefitFirstRecharge.runMain(btnKey);
				}else if(type.equals("ChargeSectionAward")){
					key = BenefitAccumulate.runMain(btnKey);
				}else if(type.equals("ChargeGainRandomAward")){
					key = BenefitLottery.runMain(btnKey);
				}else if(type.equals("ChargeGainGoldAndSilver")){
					key = BenefitRebate.runMain(btnKey);
				}else if(type.equals("ChargeGainCredit")){
					key = BenefitChargeGainCredit.runMain(btnKey);
				}
			
			// A handler result of 1 opens that handler's pop menu, and the rest of this frame's
			// input is skipped.
			if(key == 1){
				status_main = 2;
			}
			else if(btnKey == 0){
				main_selectIdx = 0;
				int px, py, w, h;
				
					px = returnBtn[0];
					py = returnBtn[1];
					w = returnBtn[2];
					h = returnBtn[3];
					// The return button is tested with its exact bounds first. The rule button
					// gets a 10-pixel margin on every side.
					if(BaseInput.isPointerAction(1, px, py, w, h)){
						UtilAPI.initButtonSelect(px, py, w, h);
						main_selectIdx = 1;
					}
					else{
						px = ruleBtn[0];
						py = ruleBtn[1];
						w = ruleBtn[2];
						h = ruleBtn[3];
						if(BaseInput.isPointerAction(1, px-10, py-10, w+20, h+20)){
							UtilAPI.initButtonSelect(px-10, py-10, w+20, h+20);
							main_selectIdx = 2;
						}
					}
				
				
				// A tapped item comes back as -(100+i). For example, -103 gives lstKey 3 and
				// main_selectIdx 13. A list tap overrides a button hit made earlier in the same
				// frame.
				int lstKey = ItemList.runItemList(BENEFIT_LIST, 2);
				if(lstKey <= -100){
					lstKey = -lstKey - 100;
					main_selectIdx = lstKey + 10;
				}
			}
			else if(btnKey == 2){
				if(main_selectIdx == 1){
					return 0;
				}
				else if(main_selectIdx == 2){
                    long benefitId = benefitList_id[curSelectBenefitIdx];
                    String benefit = null;
                    
                    // Rules are looked up by id in CpBenefit's current arrays. An id that is not
                    // found leaves all three strings empty.
                    int idx = BaseMath.isContains(benefitId, CpBenefit.benefitList_id);
                    String title0 = "";
                	String content0 = "";
                	String title1 ="";
                 
				    if(idx>=0){
				    	title0 = CpBenefit.benefit_rules[idx][0];
				   	    content0 = CpBenefit.benefit_rules[idx][1];
				   		title1 = CpBenefit.benefit_rules[idx][2];
                    }
				   	
					ShowTaskRule.init(title0, content0, title1);
					status_main = 1;
				}
				else if(main_selectIdx >= 10){
					// Switching benefit reinitialises the right panel for the new type.
					curSelectBenefitIdx = main_selectIdx - 10;
					resetRightPanel();
				}
				
				// The pending target and input state are reset after every release, so the same
				// press cannot fire twice.
				main_selectIdx = -1;
				BaseInput.clearState();
			}
			// Every frame, each benefit_hongdian flag is copied from CpBenefit by matching id. Ids
			// missing there keep their old value.
			if(benefitList_id != null){
				for(int i=0; i<benefitList_id.length; i++){
					int idx = BaseMath.isContains(benefitList_id[i], CpBenefit.benefitList_id);
					if(idx >= 0){
						boolean hongdian = CpBenefit.benefit_hongdian[idx];
						benefit_hongdian[i] = hongdian;
					}
				}
			}
		}else if(status_main == 1){
			// The rules dialog returns 0 when it closes, which resumes normal input.
			int key = ShowTaskRule.run();
			if(key == 0){
				status_main = 0;
			}
		}else if(status_main == 2){
			String type = benefitList_type[curSelectBenefitIdx];
			int key = 0;
			if(type.equals("ChargeGainOnceAward")){
				key = BenefitFirstRecharge.runPopMenu();
			}else if(type.equals("ChargeSectionAward")){
				key = BenefitAccumulate.runPopMenu();
			}else if(type.equals("ChargeGainRandomAward")){
				key = BenefitLottery.runPopMenu();
			}else if(type.equals("ChargeGainGoldAndSilver")){
				key = BenefitRebate.runPopMenu();
			}else if(type.equals("ChargeGainCredit")){
				key = BenefitChargeGainCredit.runPopMenu();
			}
			if(key == 0){
				status_main = 0;
			}
		}
		
		return -1;
	}
	
	private static void drawMain(){
		int screenW = BaseUtil.getScreenW();
		int screenH = BaseUtil.getScreenH();
		
		int height = UIHandler.FontH;
		
		int pageRule_resId = 12957;
		int pageBack_resId = 12956;
		int pageTitles_resId = 12958;
		int pageTitles_resId_word = 12963;

		// The background depends on type and subject. ChargeSectionAward with
		// BenefitAccumulate.isSingle equal to 2 fills a solid colour instead, and resId -1 skips
		// the image.
		int subject = benefit_subject[curSelectBenefitIdx];
		int resId = pageBack_resId;
		String type = benefitList_type[curSelectBenefitIdx];
		if(type.equals("ChargeSectionAward")){
			if(subject == 1){
				resId = 13056;
			}
			if(BenefitAccumulate.isSingle == 2){
				BasePaint.setColor(0x2b0d0f);
				BasePaint.fillRect(0, 0, screenW, screenH);
				resId = -1;
			}
		}else if(type.equals("ChargeGainRandomAward")){
			if(subject == 1){
				resId = 13057;
			}
		}
		
		
		if(resId != -1){
			BaseRes.drawPng(resId, 0, 0, 0);
		}
		
		
		// Error text is centred in the area right of leftPanelW, or wrapped to that width if it is
		// too wide. For example, with areaW 1094 and strW 400, x = 186 + 347 = 533.
		if(benefit_errorTip[curSelectBenefitIdx] != null && !(benefit_errorTip[curSelectBenefitIdx].equals(""))){
			int areaW = screenW-leftPanelW;
			int strW = BasePaint.getStringWidth(benefit_errorTip[curSelectBenefitIdx]);
			
			int strlX = leftPanelW;
			if(strW < areaW){
				strlX = leftPanelW + (areaW - strW)/2;
			}
			
			if(strW < areaW){
				BasePaint.drawString(benefit_errorTip[curSelectBenefitIdx], strlX, (screenH - height)/2, 0);
			}else{
				int strH = UtilAPI.getStringInRectHeight(benefit_errorTip[curSelectBenefitIdx], areaW);
				int strlY = (screenH - strH)/2;
				
				BasePaint.drawStringRect(benefit_errorTip[curSelectBenefitIdx], strlX, strlY, strlX, strlY, areaW, strH);
			}

			
		}else{

		
			if(type.equals("ChargeGainOnceAward")){
				BenefitFirstRecharge.drawMain();
			}else if(type.equals("ChargeSectionAward")){
				BenefitAccumulate.drawMain();
			}else if(type.equals("ChargeGainRandomAward")){
				BenefitLottery.drawMain();
			}else if(type.equals("ChargeGainGoldAndSilver")){
				BenefitRebate.drawMain();
			}else if(type.equals("ChargeGainCredit")){
				BenefitChargeGainCredit.drawMain();
			}
		}
				
		long beginTime = benefitTimeBegin[curSelectBenefitIdx];
		long endTime = benefitTimeEnd[curSelectBenefitIdx];
		int timeBg_resId = 12960;
		int timeBgX = screenW-640;
		
		int timeBgY = 0;
		
		boolean timeBg=true;
		// These three types show no time range. For the others it is only drawn when beginTime is
		// positive, centred in a 400 by 34 box inside the time background.
		if(type.equals("ChargeGainOnceAward")||type.equals("ChargeGainGoldAndSilver")||type.equals("ChargeGainCredit"))
			timeBg = false;
		else
			timeBg = true;
		
		if(timeBg){
			if(beginTime > 0){
				BaseRes.drawPng(timeBg_resId, timeBgX, timeBgY, 0);
				
				String timeStr = UtilAPI.getDataStringMin(beginTime) + " - " + UtilAPI.getDataStringMin(endTime);
				
				int x = timeBgX + 50;
				int y = timeBgY + 20;
				int w = 400;
				int h = 34;
				
				BasePaint.setColor(0xffffff);
				
		        BasePaint.drawString(timeStr, x + (w-BasePaint.getStringWidth(timeStr))/2, y + (h-height)/2, 
		                0);
			}
		}
        
		int px = ruleBtn[0];
		int py = ruleBtn[1];
		BaseRes.drawPng(ruleBtn[4], px, py, 0);
		resId = 13009;
		// The rule icon is centred on its button background.
		BaseRes.drawPng(resId, px+(ruleBtn[2]-BaseRes.getResWidth(resId, 0))/2, py+(ruleBtn[3]-BaseRes.getResHeight(resId, 0))/2, 0);
		
		int n = benefitList_name.length;
		int[] posInfo = ItemList.getPosInfo(BENEFIT_LIST);
		int x = posInfo[0];
		int y = posInfo[1];
		int w = posInfo[2];
		int h = posInfo[3];
		int scrollY = posInfo[4];
		
		int pageRule_px = x - 68;
		{
			resId = pageRule_resId;
			int resW = BaseRes.getResWidth(resId, 0);
			int resH = BaseRes.getResHeight(resId, 0);
			py = 0;
			// If the rule image is taller than the screen, it is bottom-aligned. Its clip starts
			// at y 60.
			if(resH > screenH){
				py = screenH-resH;
			}
						
	    	int[] clip = BasePaint.getClip();
	    	BasePaint.setClip(0, 60, resW, resH);
	    	BaseRes.drawPng(pageRule_resId, pageRule_px, py, 0);
	    	BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}
		
		boolean showArr = false;
		int[] clip = BasePaint.getClip();
		// The list is clipped with small margins. The previous clip is restored after the arrows
		// are drawn.
		BasePaint.setClip(x-5, y-15, w+30, h+15);
		// Row height is posInfo[5] divided by the item count, minus 3. Runs of 60 per item give
		// 57.
		int _itemH = posInfo[5]/n - 3;
		int resId2 = 13014;
		int resItemW = BaseRes.getResWidth(resId2, 0);
		int resItemH = BaseRes.getResHeight(resId2, 0);
		for(int i=0; i<n; i++){
			int pos = ItemList.getItemPos(BENEFIT_LIST, i) - scrollY;
			// The down-arrow check runs before off-screen items are skipped, so items further down
			// still set showArr.
			if((y+pos+_itemH) > (y+h+10)){
				showArr = true;
			}
			
			if(pos >= h || (pos+_itemH) <= 0){
				continue;
			}
			px = x;
			py = y+pos;
			BaseRes.drawPng(resId2, px+(w-resItemW)/2, py+_itemH, 0);
			if(curSelectBenefitIdx == i){
				resId = 12964;
				BaseRes.drawPng(resId, px-5, py+(_itemH-BaseRes.getResHeight(resId, 0))/2, 0);
			}
			
			String str = benefitList_name[i];
			int strW = BasePaint.getStringWidth(str);
			int strX = px;
			int strColor = 0xa0a0a0;
			if(curSelectBenefitIdx == i){
				strX = px;
				strColor = 0xffffff;
			}
			BasePaint.setColor(strColor);
			if(strW < w){
				BasePaint.drawString(str, strX, py+(_itemH-height)/2, 0);
			}else{
				// Wrapped names have their clip top trimmed to the list top. For example, with y
				// 80, strY 70 and strH 40, the result is clipY 80 and clipH 30.
				int strH = UtilAPI.getStringInRectHeight(str, w);
				int strY = py + (_itemH-strH)/2;
				int clipY = strY;
				int clipH = strH;
				if(clipY < y){
					clipH -= y-clipY;
					clipY = y;
				}
				if(clipH > 0){
					BasePaint.drawStringRect(str, strX, strY, strX, clipY, w, clipH);
				}
			}
			if(benefit_hongdian[i]){ 
				resId = 10691;
				int dotW = BaseRes.getResWidth(resId, 0);
				BaseRes.getResHeight(resId, 0);
				// The flag icon sits at the right edge of the row, 13 beyond the list width.
				BaseRes.drawPng(resId, x+w-dotW+13, py, 0);
			}
		}

		
		resId = 7948;
		resItemW = BaseRes.getResWidth(resId, 0);
		resItemH = BaseRes.getResHeight(resId, 0);
		// The up arrow appears only once scrollY passes 30. It uses the same image as the down
		// arrow with draw mode 1.
		boolean showArr_top = scrollY>30?true:false;
		if(showArr_top){
			BaseRes.drawPng(resId, x+(w-resItemW)/2, y-5, 1);
		}
		if(showArr)
			BaseRes.drawPng(resId, x+(w-resItemW)/2, y+h-resItemH-10, 0);
		
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		
		resId = pageTitles_resId;
		px = pageRule_px + 20;
		py = 0;
		BaseRes.drawPng(resId, px, py, 0);
		
        BaseRes.drawPng(pageTitles_resId_word, px + 70, py, 
                0);
        
        BaseRes.drawPng(returnBtn[4], returnBtn[0], returnBtn[1], 0);
		
		// This tip is shown only when there is no error text. For two types on screens under 560
		// tall it is left-aligned at leftPanelW-5 instead of centred.
		if(benefit_errorTip[curSelectBenefitIdx] == null || benefit_errorTip[curSelectBenefitIdx].equals("")){
			String tip = SentenceExtraction.getSentenceByTitle(3330, "di_适度充值提示", null);
			int offsetX = leftPanelW + (screenW-leftPanelW-BasePaint.getStringWidth(tip))/2;
			if((type.equals("ChargeGainRandomAward")||type.equals("ChargeSectionAward"))&& screenH < 560)
				offsetX = leftPanelW-5;
			int offsetY = height + 5;
			BasePaint.setColor(0xc0c0c0);
			UtilAPI.drawStokeText(tip, offsetX, screenH-offsetY, 0xc0c0c0, 0, 0);
		}
		
		// Overlays are drawn last so they cover the screen.
		if(status_main == 1){
			ShowTaskRule.draw();
		}else if(status_main == 2){
			String type_2 = benefitList_type[curSelectBenefitIdx];
			
			if(type_2.equals("ChargeGainOnceAward")){
				BenefitFirstRecharge.drawPopMenu();
			}else if(type_2.equals("ChargeSectionAward")){
				BenefitAccumulate.drawPopMenu();
			}else if(type_2.equals("ChargeGainRandomAward")){
				BenefitLottery.drawPopMenu();
			}else if(type_2.equals("ChargeGainGoldAndSilver")){
				BenefitRebate.drawPopMenu();
			}else if(type_2.equals("ChargeGainCredit")){
				BenefitChargeGainCredit.drawPopMenu();
			}
		}
	}
	
	
	/**
	 * Does nothing when the selected benefit has error text. Otherwise it centres the panel: with
	 * screenW 1280, leftPanelW 186 and screenH 720, x is 358 and y is 110.
	 */
	private static void resetRightPanel(){
		if(benefit_errorTip[curSelectBenefitIdx] != null && !(benefit_errorTip[curSelectBenefitIdx].equals(""))){
			return;
		}
		
		int screenW = BaseUtil.getScreenW();
		int screenH = BaseUtil.getScreenH();
		String type = benefitList_type[curSelectBenefitIdx];
		long benefitId = benefitList_id[curSelectBenefitIdx];

		int x = leftPanelW + (screenW-leftPanelW-PANEL_W)/2;
		int y = (screenH-PANEL_H)/2;
		int w = PANEL_W;
		int h = PANEL_H;
		

		if(type.equals("ChargeGainOnceAward")){
			BenefitFirstRecharge.initMain(benefitId, x, y, w, h);
		}else if(type.equals("ChargeSectionAward")){
			BenefitAccumulate.initMain(benefitId, x, y, w, h);
		}else if(type.equals("ChargeGainRandomAward")){
			BenefitLottery.initMain(benefitId, x, y, w, h);
		}else if(type.equals("ChargeGainGoldAndSilver")){
			BenefitRebate.initMain(benefitId, x, y, w, h);
		}else if(type.equals("ChargeGainCredit")){
			BenefitChargeGainCredit.initMain(benefitId, x, y, w, h);
		}
	}

}
