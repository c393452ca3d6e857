package valneRen.gameHD;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.SentenceExtraction;
import valneRen.game.Internal.IndustryDepartmentManager;
import valneRen.game.Internal.InternalCommon;
import valneRen.game.Internal.MoneyDepartmentManager;
import valneRen.game.Internal.OfficerDepartmentManager;
import valneRen.game.Internal.PunishDepartmentManager;
import valneRen.game.Internal.RitesDepartmentManager;
import valneRen.game.Internal.SoldierDepartmentManager;
import valneRen.game.Internal.cpData.CpInternal;
import valneRen.game.Internal.data.Internal;
import valneRen.game.Internal.data.InternalScript;
import valneRen.game.TopListView;
import valneRen.game.UIHandler;
import valneRen.game.commander.CommanderMansionManager;
import valneRen.gameHD.comUI.CommandList;

public class RoleManager {

	static byte STATUS;
	
	static short[] RoleMainTab;
	
	private static short[] officeDepartment_btnpos;
	private static short[] moneyDepartment_btnpos;
	private static short[] ritesDepartment_btnpos;
	private static short[] soliderDepartment_btnpos;
	private static short[] workerDepartment_btnpos;
	private static short[] punishmentDepartment_btnpos;
	private static short[][] listBtnPos;
	private static short[] interalRuleBtn;
	private static int tabInternal_selectIndex = -1;
	
	
	private static String[] INTERNA_NAMES = {
		"户部", "吏部", "礼部", "兵部", "工部", "刑部",
	};
	private static boolean isReqInternalBaseInfo = false;
	
	private static void initTabInternal(){
		
		
		String lastInternal_Name = SentenceExtraction.getSentenceByTitle(2985, "di_吏部", null);
		String lastInternal_Food = SentenceExtraction.getSentenceByTitle(2986, "di_户部", null);
		String lastInternal_Rites = SentenceExtraction.getSentenceByTitle(2987, "di_礼部", null);
		String lastInternal_Solider = SentenceExtraction.getSentenceByTitle(2988, "di_兵部", null);
		String lastInternal_Work = SentenceExtraction.getSentenceByTitle(2989, "di_工部", null);
		String lastInternal_Punishment = SentenceExtraction.getSentenceByTitle(2990, "di_刑部", null);
		
		// Reordered so index 0 is the food department and index 1 the officer department. This
		// matches listBtnPos and the head and department arrays in drawTabInternal, and
		// drawTabInternal reads INTERNA_NAMES[1] as the officer name in lock captions.
		INTERNA_NAMES = new String[]{lastInternal_Food, lastInternal_Name, lastInternal_Rites, lastInternal_Solider, lastInternal_Work, lastInternal_Punishment };
		final int RES_INTERNALHEAD = 12337;
		int dWidth = BaseRes.getResWidth(RES_INTERNALHEAD, 0);
		int dHeight = BaseRes.getResHeight(RES_INTERNALHEAD, 0);
		
		final int heroGapX = 30;
		final int heroGapY = 40;
		
		//行数
		int lineNum = 2;
		int columNum = 3;
		// Centers a 3-by-2 grid inside RoleMainTab. For example, a 600 wide tab with 150 wide
		// heads and a 30 gap gives startX = tab x + (600 - 450 - 60) / 2 = tab x + 45.
		int startX = RoleMainTab[0] +(RoleMainTab[2] - (dWidth*columNum) - (heroGapX * (columNum - 1)))/2;
		int startY = RoleMainTab[1] + (RoleMainTab[3]  - (dHeight*lineNum) - (heroGapY * (lineNum - 1)))/2;
		
		
		moneyDepartment_btnpos  = new short[]{(short)startX, (short)startY, (short)dWidth, (short)dHeight};
		officeDepartment_btnpos = new short[]{(short)(startX + dWidth + heroGapX), (short)startY, (short)dWidth, (short)dHeight};
		ritesDepartment_btnpos  = new short[]{(short)(startX + 2*(dWidth + heroGapX)), (short)startY, (short)dWidth, (short)dHeight};


		soliderDepartment_btnpos  = new short[]{(short)startX, (short)(startY + dHeight + heroGapY), (short)dWidth, (short)dHeight};
		workerDepartment_btnpos =  new short[]{(short)(startX + dWidth + heroGapX), (short)(startY + dHeight + heroGapY), (short)dWidth, (short)dHeight};
		punishmentDepartment_btnpos = new short[]{(short)(startX + 2*(dWidth + heroGapX)), (short)(startY + dHeight + heroGapY), (short)dWidth, (short)dHeight};
		
		// Draw order is money, officer, rites, soldier, work, punishment, so drawing index i uses
		// the i-th entry of the head and department arrays in drawTabInternal.
		listBtnPos = new short[][]{moneyDepartment_btnpos, officeDepartment_btnpos, ritesDepartment_btnpos, soliderDepartment_btnpos, workerDepartment_btnpos, punishmentDepartment_btnpos};
		
		short[] bkRect = UIHandler.NewUIMainBak();
		int resId  = 41;
		int butWidth = valneRen.game.UtilAPI.getButtonWidth(resId);
		int butHeight= valneRen.game.UtilAPI.getButtonHeight(resId);
		int tempX = bkRect[0]+(bkRect[2]-butWidth)/2;
		int tempY = bkRect[1] + bkRect[3]-15 - butHeight;
		// The fifth element keeps the button resource id for drawButton.
		interalRuleBtn =  new short[]{(short)tempX, (short)tempY, (short)butWidth, (short)butHeight, (short)resId};
		
		tabInternal_selectIndex  = -1;
		// Base info is requested only when no ids are cached. While the request is pending,
		// runTabInternal blocks all input.
		if(Internal.GetInternalIds() == null){
			isReqInternalBaseInfo = true;
			CpInternal.ReqInternalInfo();
		}
	}
	
	/**
	 * Runs one frame of the department grid tab. Returns 1 when a department popup was opened this
	 * frame, -1 otherwise, including when the page was left through the command list.
	 */
	private static int runTabInternal(){
		// Return and ranking commands are handled before tips and loading, so they stay usable
		// while data is still loading.
		int cmd = CommandList.run("Role_Base_Cmd");
		if(cmd == 0){
			PageMain.invokeReturn();
			return -1;
		}else if(cmd == 1){
			PageMain.setStatus(34);
			TopListView.init();
			return -1;
		}
		
		// An open tip takes all input until runComTip returns a non-negative result.
		if(valneRen.game.UtilAPI.isTip()){
			int run = valneRen.game.UtilAPI.runComTip();
			if(run>=0){
				valneRen.game.UtilAPI.setIsTip(false);
			}
			return -1;
		}
		if(isReqInternalBaseInfo){
			// Waits at most 20 seconds or until a response time is recorded. After that the grid
			// is unlocked even if the request failed, and drawTabInternal then shows the failure
			// text.
			if(BaseUtil.getCurTime() - CpInternal.reqInternalInfoTime_pre > 20*1000){
				isReqInternalBaseInfo = false;
			}
			if(CpInternal.respInternalInfoTime_pre > 0){
				isReqInternalBaseInfo = false;
			}
			return -1;
		}
		
		int cmd_radio = valneRen.game.UtilAPI.runButtonSelect();

		// cmd_radio 0 is a fresh press: it records which hit rectangle was touched. cmd_radio 2
		// confirms that selection.
		if(cmd_radio == 0){
			if(!isReqInternalBaseInfo)
			if(CpInternal.respInternalInfo_result == 0){
			if(BaseInput.isPointerAction(1, officeDepartment_btnpos[0], officeDepartment_btnpos[1], officeDepartment_btnpos[2], officeDepartment_btnpos[3])){
				valneRen.game.UtilAPI.initButtonSelect();
				// Press indices do not follow the listBtnPos order. The officer button selects 0
				// and the money button selects 1, and the confirm branch passes these same numbers
				// to initInternalPop.
				tabInternal_selectIndex = 0;
			}else if(BaseInput.isPointerAction(1, moneyDepartment_btnpos[0], moneyDepartment_btnpos[1], moneyDepartment_btnpos[2], moneyDepartment_btnpos[3])){
				valneRen.game.UtilAPI.initButtonSelect();
				tabInternal_selectIndex = 1;
			}else if(BaseInput.isPointerAction(1, ritesDepartment_btnpos[0], ritesDepartment_btnpos[1], ritesDepartment_btnpos[2], ritesDepartment_btnpos[3])){
				valneRen.game.UtilAPI.initButtonSelect();
				tabInternal_selectIndex = 2;
			}else if(BaseInput.isPointerAction(1, soliderDepartment_btnpos[0], soliderDepartment_btnpos[1], soliderDepartment_btnpos[2], soliderDepartment_btnpos[3])){
				valneRen.game.UtilAPI.initButtonSelect();
				tabInternal_selectIndex = 3;
			}else if(BaseInput.isPointerAction(1, workerDepartment_btnpos[0], workerDepartment_btnpos[1], workerDepartment_btnpos[2], workerDepartment_btnpos[3])){
				valneRen.game.UtilAPI.initButtonSelect();
				tabInternal_selectIndex = 4;
			}else if(BaseInput.isPointerAction(1, punishmentDepartment_btnpos[0], punishmentDepartment_btnpos[1], punishmentDepartment_btnpos[2], punishmentDepartment_btnpos[3])){
				valneRen.game.UtilAPI.initButtonSelect();
				tabInternal_selectIndex = 5;
			}else if(BaseInput.isPointerAction(1, interalRuleBtn[0], interalRuleBtn[1], interalRuleBtn[2], interalRuleBtn[3])){
				valneRen.game.UtilAPI.initButtonSelect(interalRuleBtn[0], interalRuleBtn[1], interalRuleBtn[2], interalRuleBtn[3]);
				tabInternal_selectIndex = 6;
			}else{
				tabInternal_selectIndex = -1;
			}
			}
			Internal.CheckUpdate();
		}else if(cmd_radio == 2){
			if(tabInternal_selectIndex == 0){
				initInternalPop(0);
				return 1;
			}else
			if(tabInternal_selectIndex == 1){
				initInternalPop(1);
				return 1;
			}else
			if(tabInternal_selectIndex == 2){
				// A department at level 0 stays locked while its unlock level is above the officer
				// department level. In that case only a tip is shown. A nonzero level always opens
				// the popup.
				if(Internal.GetInternalLevel(InternalScript.DEPARTMENT_RAIT)!=0){
					initInternalPop(2);
					return 1;
				}else if(Internal.GetinternalLockLevel(InternalScript.DEPARTMENT_RAIT)>Internal.GetInternalLevel(InternalScript.DEPARTMENT_OFFICER)){
					String tip = SentenceExtraction.getSentenceByTitle(2995, "di_解锁升级礼部提示", null);
					valneRen.game.UtilAPI.initComTip(tip);
				}else{
					initInternalPop(2);
					return 1;
				}
			}else
			if(tabInternal_selectIndex == 3){
				if(Internal.GetInternalLevel(InternalScript.DEPARTMENT_SOLIDER)!=0){
					initInternalPop(3);
					return 1;
				}else if(Internal.GetinternalLockLevel(InternalScript.DEPARTMENT_SOLIDER)>Internal.GetInternalLevel(InternalScript.DEPARTMENT_OFFICER)){
					String tip = SentenceExtraction.getSentenceByTitle(2996, "di_解锁升级兵部提示", null);
					valneRen.game.UtilAPI.initComTip(tip);
				}else{
					initInternalPop(3);
					return 1;
				}
			}else
			if(tabInternal_selectIndex == 4){
				
				if(Internal.GetInternalLevel(InternalScript.DEPARTMENT_WORK)!=0){
					initInternalPop(4);
					return 1;
				}else if(Internal.GetinternalLockLevel(InternalScript.DEPARTMENT_WORK)>Internal.GetInternalLevel(InternalScript.DEPARTMENT_OFFICER)){
					String tip = SentenceExtraction.getSentenceByTitle(2997, "di_解锁升级工部提示", null);
					valneRen.game.UtilAPI.initComTip(tip);
				}else{
					initInternalPop(4);
					return 1;
				}
				
			}else
			if(tabInternal_selectIndex == 5){
				if(Internal.GetInternalLevel(InternalScript.DEPARTMENT_PUNISHMENT)!=0){
					initInternalPop(5);
					return 1;
				}else if(Internal.GetinternalLockLevel(InternalScript.DEPARTMENT_PUNISHMENT)>Internal.GetInternalLevel(InternalScript.DEPARTMENT_OFFICER)){
					String tip = SentenceExtraction.getSentenceByTitle(2998, "di_解锁升级刑部提示", null);
					valneRen.game.UtilAPI.initComTip(tip);
				}else{
					initInternalPop(5);
					return 1;
				}			
			}
			else
			if(tabInternal_selectIndex == 6){
				// Selection 6 is the rules button. It maps to popup type 7 because type 6 is
				// reserved for the script-loading wait.
				initInternalPop(7);
				return 1;
			}
			// This point is reached only when nothing was opened, so the selection is reset and
			// pending input is dropped.
			tabInternal_selectIndex = -1;
			BaseInput.clearState();
		}
		
		return -1;
	}
	
	
	private static void drawTabInternal(){
		
		final int fontHeight = BasePaint.getFontHeight();
		
		if(isReqInternalBaseInfo){
			String txt = SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null);
			UtilAPI.drawStokeText(txt, RoleMainTab[0] + (RoleMainTab[2]-BasePaint.getStringWidth(txt))/2, RoleMainTab[1] + RoleMainTab[3]/2,0xCCCCCC, 0, 0);
		}else if (CpInternal.respInternalInfo_result <0 ){
			String txt = CpInternal.respInternalInfo_resultInfo;
			UtilAPI.drawStokeText(txt, RoleMainTab[0] + (RoleMainTab[2]-BasePaint.getStringWidth(txt))/2, RoleMainTab[1] + RoleMainTab[3]/2,0xCCCCCC, 0, 0);
		}else{
			
			final int RES_INTERNALHEAD = 12337;
			int dWidth = BaseRes.getResWidth(RES_INTERNALHEAD, 0);
			int dHeight = BaseRes.getResHeight(RES_INTERNALHEAD, 0);
			int len = listBtnPos == null?0:listBtnPos.length;
			
			
			int[] lastInternal_Head  = {12339, 12341, 12340, 12337, 12338, 12342};
			short[] lastInternal_dep = {InternalScript.DEPARTMENT_FOOD, InternalScript.DEPARTMENT_OFFICER,InternalScript.DEPARTMENT_RAIT, InternalScript.DEPARTMENT_SOLIDER, InternalScript.DEPARTMENT_WORK, InternalScript.DEPARTMENT_PUNISHMENT};

			int barHeight = fontHeight + 4;
			String KEY_LEVEL = SentenceExtraction.getSentenceByTitle(1586, "di_级", null);
			String tempkey_lockLevel = SentenceExtraction.getSentenceByTitle(2903, "di_级解锁", null);
			
			for(int i=0; i<len; i++){
				short[] pos = listBtnPos[i];
				if(i < lastInternal_Head.length){
					int posX,posY,posW,posH;
					
					posX = pos[0];
					posY = pos[1];
					posW = pos[2];
					posH = pos[3];
					valneRen.game.UtilAPI.drawBox(0x4, posX-2, posY-2, posW+4, posH+4);
					
					final int TEMP_RES = lastInternal_Head[i];
					BaseRes.drawPng(TEMP_RES, pos[0], pos[1], 0);
					
					int TEMP_WHITE = 0xCCCCCC;
					short level = Internal.GetInternalLevel(lastInternal_dep[i]);
					String tempStr = level+KEY_LEVEL;
					// Locked departments show "<officer name><unlock level><suffix>" in place of
					// their level, using the same rule as the confirm branch in runTabInternal.
					if(level == 0&& Internal.GetinternalLockLevel(lastInternal_dep[i])>Internal.GetInternalLevel(InternalScript.DEPARTMENT_OFFICER))
					{
						tempStr = INTERNA_NAMES[1]+Internal.GetinternalLockLevel(lastInternal_dep[i])+tempkey_lockLevel;
					}
					
					int tempColor = TEMP_WHITE;
					
					valneRen.game.UtilAPI.drawBox(0x13, posX, posY + posH - barHeight, posW, barHeight);
					BasePaint.setColor(tempColor);
					BasePaint.drawString(tempStr, posX + (posW - BasePaint.getStringWidth(tempStr))/2, posY + posH - barHeight + (barHeight - fontHeight)/2, 0);
					
					String str = INTERNA_NAMES[i];
					tempColor = 0xCCCCCC;
					UtilAPI.drawStokeText(str, pos[0] + (dWidth-BasePaint.getStringWidth(str))/2, pos[1] + dHeight + 5, tempColor, 0, 0);
					
					if(Internal.GetInternalRedPoints(lastInternal_dep[i]) == 1){
						
						final int pointRes = 10691;
						int pWidth = BaseRes.getResWidth(pointRes, 0);
						BaseRes.getResHeight(pointRes, 0);
						BaseRes.drawPng(pointRes, pos[0] + pos[2] - pWidth, pos[1], 0);
						
					}
					
					
					
				}
			}
		}
		// The rules button is drawn in every state, including while loading and on failure.
		valneRen.game.UtilAPI.drawButton(interalRuleBtn[0], interalRuleBtn[1], interalRuleBtn[4], interalRuleBtn[2], 2659, tabInternal_selectIndex==6);
	}
	
	
	
	
	private static int tabCommander_selectIndex = 0;
	private static void initTabCommander(){
		
		
		int i_tabX = 10+RoleMainTab[0];
		int i_tabY = 45 + RoleMainTab[1];
		int i_tabW = RoleMainTab[2]-20;
		int i_tabH = RoleMainTab[3]-45-10;
		
		
		short[] bkRect = UIHandler.NewUIMainBak();
		int resId  = 41;
		int butWidth = valneRen.game.UtilAPI.getButtonWidth(resId);
		int butHeight= valneRen.game.UtilAPI.getButtonHeight(resId);
		int tempX = bkRect[0]+(bkRect[2]-butWidth)/2;
		int tempY = bkRect[1] + bkRect[3]-15 - butHeight;
		interalRuleBtn =  new short[]{(short)tempX, (short)tempY, (short)butWidth, (short)butHeight, (short)resId};
		
		CommanderMansionManager.init(i_tabX, i_tabY, i_tabW, i_tabH);
	}
	
	
	/**
	 * Tab buttons and commands are processed only while the mansion is on its main view. Sub-views
	 * receive cmd_radio -1, so the manager runs with no selection.
	 */
	private static int runTabCommander(){
		int cmd_radio = -1;
		if(CommanderMansionManager.getIsMain()){
			cmd_radio = valneRen.game.UtilAPI.runButtonSelect();
			int cmd = CommandList.run("Role_Base_Cmd");
			if(cmd == 0){
				PageMain.invokeReturn();
				return -1;
			}else if(cmd == 1){
				PageMain.setStatus(34);
				TopListView.init();
				return -1;
			}
			
			if(cmd_radio == 0){
				tabCommander_selectIndex = 0;
				if(BaseInput.isPointerAction(1, interalRuleBtn[0], interalRuleBtn[1], interalRuleBtn[2], interalRuleBtn[3])){
					valneRen.game.UtilAPI.initButtonSelect(interalRuleBtn[0], interalRuleBtn[1], interalRuleBtn[2], interalRuleBtn[3]);
					tabCommander_selectIndex = 1;
				}
			}
			
			
			if(cmd_radio == 2){
			if(tabCommander_selectIndex == 1){
				InternalCommon.initRule(32);
				// Switches the page to status 8. The rule screen was prepared with id 32 just
				// before.
				STATUS = 8;
				return -1;
			}
			}
		}
		
		
		
		
		// Returns 0 only when the mansion manager itself returns 0.
		cmd_radio = CommanderMansionManager.run(cmd_radio);
		if(cmd_radio == 0){
			return 0;
		}
		return -1;
	}
	
	private static void drawTabCommander(){
		
		// The highlight reads tabInternal_selectIndex, not tabCommander_selectIndex.
		valneRen.game.UtilAPI.drawButton(interalRuleBtn[0], interalRuleBtn[1], interalRuleBtn[4], interalRuleBtn[2], 2659, tabInternal_selectIndex==6);
		
		CommanderMansionManager.draw();
	}
	
	
	private static int popInternalType;
	private static int tempPopInternalType;
	/**
	 * Opens the popup for a department type, or first loads the internal script when it has not
	 * been received. The requested type is kept in tempPopInternalType so it can be reopened after
	 * loading.
	 */
	private static void initInternalPop(int type){
		
		tempPopInternalType = type;
		
		if(InternalScript.getIds() == null){
			
			
			String tip = SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null);
			valneRen.game.UtilAPI.initComConnectTip(tip);
			// Switches on a connect tip in place of the normal tip, so runTabInternal's tip check
			// does not take the input while waiting.
			valneRen.game.UtilAPI.setIsTimeoutRetip(false);
			
			valneRen.game.UtilAPI.setIsTip(false);
			CpInternal.ReqInternalScript();
			// Type 6 is the waiting state that runInternalPop polls for the script response.
			popInternalType = 6;
		}else{
			
			if(type == 0){
				OfficerDepartmentManager.Init();
			}else if(type== 1){
				MoneyDepartmentManager.init(0);
			}else if(type == 2){//礼部
				RitesDepartmentManager.Init();
			}else if(type == 3){//兵部管理器
				SoldierDepartmentManager.init();
			}else if(type == 4){//工部管理器
				IndustryDepartmentManager.init();
			}else if(type == 5){//刑部
				PunishDepartmentManager.init();
			}else if(type == 7){
				InternalCommon.initRule(28);
			}
			
			// Type 6 never reaches this branch, and type 7 opens the rules with id 28.
			popInternalType = type;
		}
		
		
		
	}
	/**
	 * Runs the active popup. Returns 0 when it closes, and -1 while it stays open or is still
	 * waiting.
	 */
	private static int runInternalPop(){
		if(popInternalType == 0){
			if(OfficerDepartmentManager.Run() == 0)return 0;
		}else if(popInternalType == 1){
			if(MoneyDepartmentManager.run()==0)return 0;
		}else if(popInternalType == 2){//礼部管理
			if(RitesDepartmentManager.Run() == 0)return 0;
		}else if(popInternalType == 3){//兵部管理
			if(SoldierDepartmentManager.run()==0)return 0;	
		}else if(popInternalType == 4){//工部管理
			if(IndustryDepartmentManager.run() == 0)return 0;
		}else if(popInternalType == 5){//刑部管理
			if(PunishDepartmentManager.run()==0)return 0;	
		}else if(popInternalType == 6){
			//监测网络读取
			if(valneRen.game.UtilAPI.runComTip() == 0){
				return 0;
			}
			
			// Once a script response time is recorded, the stored type is opened again. By then
			// getIds is expected to be non-null, so the popup moves out of type 6.
			if(CpInternal.respInternalScriptTime_pre > 0){
				initInternalPop(tempPopInternalType);
			}
			
		}else if(popInternalType == 7){//内政条例	
			if(InternalCommon.runRule() == 0){
				return 0;
			}
		}
		// Checked every frame while a popup is open, as it is for the grid.
		Internal.CheckUpdate();
		return -1;
	}
	
}
