package valneRen.game;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.PageMain;
import valneRen.data.ArmyAction;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.CommandList;

public class ArmyActionManage {
	public static int status;
	public static int tempstatus;

	static short[] boxBakPos;
	static short[] mainTabPos;
	static short[] contentTabPos;
	static byte mainTabIdx;
	static short mainTabPanel;

	static byte choosepagebtn = -1;
	static short[] prepage_btnpos;
	static short[] postpage_btnpos;
	static short[] pageinput_btnpos;
	
	
	static int catalogTotalpage;
	static int catalogfinalpagenum;
	static int catalogPagemaxnum;
	static int box_h_space;
	static int font_h_space= 3;
	
	private static int warnlableTab_Idx;
	
	static byte ArmyPopupType;
	static short inArmyIdx;
	static long inArmyId;
	public static byte catalog_type = 0;
	public static int catalog_idx = 0;
	public static byte catalog_mainidx = 0;

	public static short[] catalog_ids;
	public static int catalog_curpage;
	
	public static byte  isUpPage;
	public static int catalogreqnum;
	
	static byte statusExped;

	static int statusWarn;

	static boolean IsReqArmyAction = false;
	static short ReqArmyActionType = -1;
	

	public static int runCatalog() {
		if (UtilAPI.isTip) {
			int selectIdx = UtilAPI.runComTip();
			if (selectIdx >= 0) {
				UtilAPI.setIsTip(false);
			}
			return -1;
		}
		final String comListName = "catalog";

		int cancheck = 0;
		int comopt = UtilAPI.runButtonSelect();
		if (comopt == 0) {
			if (valneRen.gameHD.UtilAPI.runCloseButton() == 0) {
				return 0;
			} else if (catalog_mainidx == 1 && CommandList.getSelectIdx(comListName) == 0
					&& (BaseInput.isSingleKeyPressed(1) || BaseInput.isSteadyKeyPressed(1))) {
				catalog_mainidx = 0;
				BaseInput.clearState();
				return -1;
			}

			String result = CommandList.run(comListName, catalog_mainidx == 1 ? 3 : 2);
			if (result.endsWith("2")) {
				cancheck = 1;
				catalog_mainidx = 1;
				BaseInput.clearState();
			} else if (result.endsWith("1")) {
				catalog_mainidx = 1;
				return -1;
			}

			// pages are fetched from the server in blocks of ten
			if (valneRen.gameHD.UtilAPI.isActionInfield(prepage_btnpos[0], prepage_btnpos[1], prepage_btnpos[2], prepage_btnpos[3])) {
				isUpPage = 0;
				if (catalog_curpage <= 0) {
					catalog_curpage = 0;
				}
				else if(IsNeedReqArmyAction(catalog_curpage-1)){
					// On the warning tab with a label tab above zero, the filtered request
					// replaces the plain catalog request.
					if(mainTabIdx==2	&&	warnlableTab_Idx>0)
					{
						REQ_FILTERARMY(warnlableTab_Idx, (catalog_curpage-1)/10, catalogreqnum);
					}
					else{
						reqArmyAction(-1, ArmyAction.Catalog_MsgID[0][catalog_idx], (catalog_curpage-1)/10, catalogreqnum);
					}
					// ReqArmyActionType records the pending move: 0 for back, 1 for forward, and
					// page+100 for a typed jump.
					ReqArmyActionType = 0;
				}else{
					catalog_curpage--;
				}
				
			} else if (valneRen.gameHD.UtilAPI.isActionInfield(postpage_btnpos[0], postpage_btnpos[1], postpage_btnpos[2], postpage_btnpos[3])) {
				isUpPage = 1;
				// Going past the last page clamps to catalogTotalpage-1 rather than wrapping round
				// to the first page.
				if (catalog_curpage+1 >= catalogTotalpage) {
					catalog_curpage = catalogTotalpage-1;
				}
				else if(IsNeedReqArmyAction(catalog_curpage+1)){
					if(mainTabIdx==2	&&	warnlableTab_Idx>0)
					{
						REQ_FILTERARMY(warnlableTab_Idx, (catalog_curpage+1)/10, catalogreqnum);
					}
					else{
						reqArmyAction(-1, ArmyAction.Catalog_MsgID[0][catalog_idx], (catalog_curpage+1)/10, catalogreqnum);
					}
					ReqArmyActionType = 1;
				}else{
					catalog_curpage++;
				}
			} else if (valneRen.gameHD.UtilAPI.isActionInfield(pageinput_btnpos[0], pageinput_btnpos[1], pageinput_btnpos[2], pageinput_btnpos[3])) {
				isUpPage = 2;
				BaseInput.showText("catalogpage", 
						SentenceExtraction.getSentenceByTitle(115, "di_\u6807\u9898\u8f93\u5165\u9875\u7801", null), 
						(catalog_curpage+1)+"", 0, 1, 3 , 1, false);
			}

			String pagestr = BaseInput.getText("catalogpage");
			// Typed input is used only when it is non-empty, all digits, and differs from the page
			// already shown, which is displayed one-based.
			if (!pagestr.equals("") && BaseUtil.isDigital(pagestr)) {
				if(!pagestr.equals(((catalog_curpage+1)+""))
						)
				{
					// Input is one-based; any value of 1 or less clamps to page 0, and anything
					// past the end clamps to the last page.
					int temppage = BaseUtil.intValue(pagestr)-1;
					if(temppage<=0){
						temppage = 0;
					}
					else if(temppage+1>=catalogTotalpage){
						temppage = catalogTotalpage -1 ;
					}
					if(temppage!= catalog_curpage){
						if(IsNeedReqArmyAction(temppage)){
							if(mainTabIdx==2	&&	warnlableTab_Idx>0)
							{
								// Only the filtered branch moves catalog_curpage before its
								// request; the plain branch leaves the current page unchanged
								// here.
								catalog_curpage=temppage;
								REQ_FILTERARMY(warnlableTab_Idx, temppage/10, catalogreqnum);
							}
							else{
								reqArmyAction(-1, ArmyAction.Catalog_MsgID[0][catalog_idx], (temppage)/10, catalogreqnum);
							}
							ReqArmyActionType = (short)(temppage+100);
							
						}
						else{
							catalog_curpage=temppage;
						}
					}
					
					// The text is cleared only after it differs from the shown page, so
					// re-entering the current page number leaves the input pending.
					BaseInput.clearText("catalogpage");
				}
			}
			
			
			
			// choosepagebtn records which page button is held down so that drawCatalog can paint
			// its pressed image.
			if(valneRen.gameHD.UtilAPI.isPressingInfield(prepage_btnpos[0], prepage_btnpos[1], prepage_btnpos[2], prepage_btnpos[3])) {
				choosepagebtn = 0;
			} else if (valneRen.gameHD.UtilAPI.isPressingInfield(postpage_btnpos[0], postpage_btnpos[1], postpage_btnpos[2], postpage_btnpos[3])) {
				choosepagebtn = 1;
			} else if (valneRen.gameHD.UtilAPI.isPressingInfield(pageinput_btnpos[0], pageinput_btnpos[1], pageinput_btnpos[2], pageinput_btnpos[3])) {
				choosepagebtn = 2;
			} else {
				choosepagebtn = -1;
			}
			// Only the last page, or a single page, holds catalogfinalpagenum rows; every other
			// page holds catalogPagemaxnum rows.
			int finalPageMaxNum = 0;
			if(catalogTotalpage == 1)
				finalPageMaxNum = catalogfinalpagenum;
			else if(catalog_curpage+1 == catalogTotalpage)
				finalPageMaxNum = catalogfinalpagenum;
			else
				finalPageMaxNum = catalogPagemaxnum;

			for (int i = 0; i < finalPageMaxNum; i++) {
				if(valneRen.gameHD.UtilAPI.isActionInfield(contentTabPos[0],
						contentTabPos[1] + box_h_space + i * (box_h_space + mainTabPanel), contentTabPos[2] - 10, mainTabPanel)){
					catalog_mainidx = 0;
					// Row i on page p maps to catalog_ids[i + p*catalogPagemaxnum]; with 5 rows
					// per page, row 2 on page 3 is entry 17.
					inArmyIdx = catalog_ids[i + catalog_curpage	* 	catalogPagemaxnum];
					if(catalog_type == 1){
						inArmyId = ArmyAction.getExpeditionId()[inArmyIdx];
						int expstatus = ArmyAction.getExpeditionState(inArmyIdx);
						int expeditionActType = ArmyAction.getExpeditionActType(inArmyIdx);
						// For expeditions, state 1 selects the popup by action type, state 3 opens
						// the expedition view instead, and any other state uses popup 0.
						if(expstatus == 1){
							if(expeditionActType == 2|| expeditionActType==0) {
								// stationed or arrived: the popup type stays unchanged
							}
							else if(expeditionActType == 7)
								ArmyPopupType = 5;
							else
								ArmyPopupType = 4;
						}else if(expstatus == 3){
							// State 3 still falls through to status 5 and the army popup below,
							// after initExped has set status to 2.
							UIHandler.isDrawAlph = true;
							initExped();
						}
						else
							ArmyPopupType = 0;
					}
					else if(catalog_type == 2){
						inArmyId = ArmyAction.getGuardCorpId(0,inArmyIdx);
						if( ArmyAction.getGuardRemainTime(0,inArmyIdx)<=0){
							ArmyPopupType = 8;
						}else{
							ArmyPopupType = 1;
						}
					}
					else if(catalog_type == 3){
						inArmyId = ArmyAction.getGarrisonId(inArmyIdx);
						if( ArmyAction.getGarrisionState(inArmyIdx)== 1){
							ArmyPopupType = 6;
						}
						else{
							ArmyPopupType = 2;
						}
					}
					else if(catalog_type == 4 || catalog_type == 5){
						
						// Catalog types 4 and 5 map to guard lists 1 and 2; type 2 reads guard
						// list 0.
						int guardtype = catalog_type-3;
						inArmyId = ArmyAction.getGuardCorpId(guardtype, inArmyIdx);
						// Once no remaining time is left, the guard is in battle and gets popup 8
						// rather than the countdown popup 1.
						if( ArmyAction.getGuardRemainTime(guardtype,inArmyIdx)<=0){
							ArmyPopupType = 8;
						}else{
							ArmyPopupType = 1;
						}
					}else{
						// Any other catalog type uses catalog_type-1 as its popup type.
						ArmyPopupType = (byte) (catalog_type-1);
					}
					// tempstatus 6 records where to come back to after the popup closes.
					status = 5;
					tempstatus = 6;
					
					initArmyPopup();
					
					return 1;
				}
			}
		}

		

		// This path is taken on button 2, or when the command list returned "2" this frame, but
		// only while the command list has focus.
		if ((comopt == 2 || cancheck != 0) && catalog_mainidx != 0 && catalog_mainidx == 1) 
		{
			// The first non-negative id is the target; if none is found, index 0 is used.
			short fisrtId = 0;
			for( int i =0;i<catalog_ids.length;i++)
			if(catalog_ids[i]>=0){
				fisrtId = catalog_ids[i];
				break;
			}
			inArmyIdx = fisrtId;
			// The guard id always comes from list 0, even when guardtype below picks another list.
			inArmyId = ArmyAction.getGuardCorpId(0,inArmyIdx);
			
			int cur_idx = CommandList.getSelectIdx(comListName);
			String command = CommandList.getCmdName(comListName, cur_idx);
			String[] catalog_commands = { "catalog_reside", "catalog_return" };

			if (command.equals(catalog_commands[0])) 
			{
				int guardtype = 0;
				
				if(mainTabIdx==2	&&	warnlableTab_Idx>=0){
					guardtype = warnlableTab_Idx;
				}
				// The guard type, which must be 0, 1 or 2, selects expedition mode 5, 6 or 7.
				Expedition.initExped(null,
						(new int[]	{5, 6, 7})[ArmyAction.getGuardType(guardtype, inArmyIdx)]
						, ArmyAction.getGuardAimID(guardtype, inArmyIdx)
						, ArmyAction.getGuardAimName(guardtype, inArmyIdx));
				
				// statusWarn 1 marks an expedition started from the warning catalog, returning to
				// status 6 afterwards.
				tempstatus = 6;
				status = 3;
				statusWarn = 1;
				return 1;
				
			} else if (command.equals(catalog_commands[1])) {
				CommandList.destroy(comListName, true);
				return 0;
			}
		}
		
		return -1;
	}

	 

	
	public static void drawCatalog() {
		valneRen.gameHD.UtilAPI.drawCommonBak(boxBakPos[0], boxBakPos[1], boxBakPos[2], boxBakPos[3],8303);
		UIHandler.drawSecondComBak(mainTabPos[0], boxBakPos[1] + UIHandler.MainBak_DrawSY_OneWord, mainTabPos[2], boxBakPos[3]
				- UIHandler.MainBak_DrawSY_OneWord - (25 + UtilAPI.getButtonHeight(40)));

		// The attacked-target header appears only for catalog type 2 and names the first valid
		// entry.
		if(catalog_ids!=null && catalog_type == 2){
			
			short firstIdx = 0;
			for( int i =0;i<catalog_ids.length;i++)
			if(catalog_ids[i]>=0){
				firstIdx = catalog_ids[i];
				break;
			}

			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(21, "di_\u88ab\u88ad\u76ee\u6807", null)+ ArmyAction.getGuardAimName(0, firstIdx),
					(mainTabPos[0]+5),
					(boxBakPos[1] +UIHandler.MainBak_DrawSY_OneWord-BasePaint.getFontHeight()-10),
					0x112E28, 0x9F7F3A, 0);
		}

		

		CommandList.draw("catalog", catalog_mainidx == 1);

		int ls_block_x = contentTabPos[0] + 10;
		int ls_block_y = contentTabPos[1];
		if (catalog_ids == null || catalog_ids.length <= 0) {
			UtilAPI.drawBox(5, ls_block_x, ls_block_y, contentTabPos[2] - 20, contentTabPos[3]);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5, "di_\u5217\u8868\u4e3a\u7a7a", null), ls_block_x + 5, ls_block_y + 10, 0x7EF8C3, 0, 0);
		}
		else {
			// While a page request is pending, a loading notice replaces the list.
			if (IsReqArmyAction) {
				UtilAPI.drawBox(5, ls_block_x, ls_block_y, contentTabPos[2] - 20, contentTabPos[3]);
				UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1, "di_\u8054\u7f51\u519b\u60c5\u83b7\u53d6", null), ls_block_x + 5, ls_block_y + 10, 0x7EF8C3, 0, 0);
			} else {
				int defumping = 0;
				int finalPageMaxNum = 0;
				if(catalogTotalpage == 1)
					finalPageMaxNum = catalogfinalpagenum;
				else if(catalog_curpage+1 == catalogTotalpage)
					finalPageMaxNum = catalogfinalpagenum;
				else
					finalPageMaxNum = catalogPagemaxnum;
				
				for (defumping = 0; defumping < finalPageMaxNum; defumping++) {
					// Slots past the end of catalog_ids are skipped, so a short last page draws no
					// empty boxes.
					if(defumping+ catalog_curpage*catalogPagemaxnum	>=	catalog_ids.length)
						continue;
					String lunumber = "";
					String typestr = "";
					String aimstr = "";
					String statuswar = "";
					String statusNumber = "";
					String statusdes = "";
					// Row y = top + space + i*(space+panel), matching the hit test in runCatalog,
					// so a drawn row and its touch area coincide.
					int py = ls_block_y + box_h_space + defumping * (box_h_space + mainTabPanel)+font_h_space;
					UtilAPI.drawBox(5, ls_block_x, py-font_h_space, contentTabPos[2] - 20, mainTabPanel);
					short modenum = catalog_ids[defumping + catalog_curpage * catalogPagemaxnum];

					if (catalog_type == 1) {
						int type = ArmyAction.getExpeditionActType(modenum);
						typestr = ArmyAction.getExpeditionTypeDec(type);
						int state = ArmyAction.getExpeditionState(modenum);
						statusdes =	SentenceExtraction.getSentenceByTitle(1978, "di_\u6807\u9898\u72b6\u6001", null)
								+":"+ArmyAction.getExpeditionStateName(state);
						if (state == 1) {
							if (type == 2) {
								statuswar = "";
								statusdes = SentenceExtraction.getSentenceByTitle(7, "di_\u72b6\u6001\u9a7b\u9632" , null);
							} else if (type == 0) {
								statuswar = "";
								statusdes = SentenceExtraction.getSentenceByTitle(8, "di_\u72b6\u6001\u5230\u8fbe", null);
							}else if(type == 7){
								statuswar = SentenceExtraction.getSentenceByTitle(13, "di_\u4fa6\u67e5\u7ed3\u679c", null);
								statusdes = SentenceExtraction.getSentenceByTitle(9, "di_\u4fa6\u67e5\u7ed3\u675f", null);
							}
							else {
								statuswar = SentenceExtraction.getSentenceByTitle(10, "di_\u6307\u6325\u6218\u6597" , null);
							}
						} 
						else {
							statusNumber = 
									SentenceExtraction.getSentenceByTitle(1805, "di_\u6807\u9898\u5269\u4f59\u65f6\u95f4", null)
									+":"+ UtilAPI.secondToClockType((int)ArmyAction.getExpeditionRemainTime(modenum)/1000);
						}
						
						if(type == 7){
							lunumber = "";
						}
						else{
							lunumber =General.getName(0, General.getIdx(0, ArmyAction.getExpeditionGeneralIds(modenum)[0]));
						}
						aimstr = ArmyAction.getExpeditionaimName(modenum);
					}
					
					else if(catalog_type == 2 ){
						int type = 0;
						typestr = ArmyAction.getGuardActName(type, modenum);
						lunumber = ArmyAction.getGuardEnemyName(type, modenum);
						aimstr = ArmyAction.getGuardAimName(type, modenum);
						{
							long leavetime = ArmyAction.getGuardRemainTime(type, modenum);
							if(leavetime<=0){
								statuswar = SentenceExtraction.getSentenceByTitle(10, "di_\u6307\u6325\u6218\u6597" , null);
							}
							else{
								statusNumber = 
										SentenceExtraction.getSentenceByTitle(1805, "di_\u6807\u9898\u5269\u4f59\u65f6\u95f4", null)
										+":"+ UtilAPI.secondToClockType((int)(leavetime/1000));
							}
						}
					}
					else if (catalog_type == 4 || catalog_type == 5) {
						
						int type = catalog_type - 3;
						// Negative ids mark empty slots in guard lists 1 and 2, which are drawn
						// with blank text.
						if(modenum>=0){
							typestr = ArmyAction.getGuardActName(type, modenum);
							lunumber = ArmyAction.getGuardEnemyName(type, modenum);
							aimstr = ArmyAction.getGuardAimName(type, modenum);
							
							
							long leavetime = ArmyAction.getGuardRemainTime(type, modenum);
							if(leavetime<=0){
								statuswar = SentenceExtraction.getSentenceByTitle(10, "di_\u6307\u6325\u6218\u6597" , null);
							}
							else{
								statusNumber = 
										SentenceExtraction.getSentenceByTitle(1805, "di_\u6807\u9898\u5269\u4f59\u65f6\u95f4", null)
										+":"+ UtilAPI.secondToClockType((int)(leavetime/1000));
							}
						}
					} else if (catalog_type == 3) {
						
						typestr = SentenceExtraction.getSentenceByTitle(2196, "di_\u9a7b\u5b88", null);
						lunumber =General.getName(0, General.getIdx(0, ArmyAction.getGarrisonGeneralIds(modenum)[0]));
						aimstr = ArmyAction.getGarrisonAimName(modenum);
						
						// Garrison duration is the current time minus the start time, in
						// milliseconds.
						long passTime =   PageMain.getCurTime() - ArmyAction.getGarrisonStartTime(modenum);
						statusNumber = SentenceExtraction.getSentenceByTitle(12, "di_\u6301\u7eed\u65f6\u95f4", null)
								+ UtilAPI.secondToClockType(passTime / 1000);
						
						if( ArmyAction.getGarrisionState(modenum)== 1){
							statusdes = SentenceExtraction.getSentenceByTitle(11, "di_\u72b6\u6001\u6218\u6597", null);
							statuswar = SentenceExtraction.getSentenceByTitle(10, "di_\u6307\u6325\u6218\u6597" , null);
							// A garrison in battle shows the battle labels instead of the
							// duration.
							statusNumber = "";
						}
					}

					// The action type appears twice: once in brackets as a tag, and again inside
					// the sentence.
					String title ="\u3010"+typestr+"\u3011"+ lunumber + typestr + aimstr;
					UtilAPI.drawStokeText(title,
						ls_block_x + 5,
						py,
						0x7EF8C3, 0, 0);
					UtilAPI.drawStokeText(statusdes,
							ls_block_x + 15,
							py+font_h_space+BasePaint.getFontHeight(),
							0x32C859, 0, 0);
					
					// Status text is right-aligned: the x position subtracts the string width from
					// the right edge.
					UtilAPI.drawStokeText(statuswar,
							ls_block_x + contentTabPos[2] - 35 - (BasePaint.getStringWidth(statuswar)),
							py + font_h_space+BasePaint.getFontHeight(),
							0xFF0000, 0, 0);
					UtilAPI.drawStokeText(statusNumber,
							ls_block_x + contentTabPos[2] - 35 - (BasePaint.getStringWidth(statusNumber)),
							py+BasePaint.getFontHeight()+font_h_space,
							0x7EF8C3, 0, 0);
					
					
					// The highlight frame marks the row whose id matches the last selected army.
					if(inArmyIdx == catalog_ids[defumping + catalog_curpage	* 	catalogPagemaxnum]){
						UtilAPI.drawBox(3, ls_block_x-2, py-3-font_h_space, contentTabPos[2] - 16, mainTabPanel+6);
					}
				}
			}
		}

		BaseRes.drawPng(choosepagebtn==0?10251:10250, 
				prepage_btnpos[0], 
				prepage_btnpos[1],
				2);
		BaseRes.drawPng(choosepagebtn==1?10251:10250, 
				postpage_btnpos[0], 
				postpage_btnpos[1],
				0);
		
		UIHandler.drawPageDou(pageinput_btnpos[0] + pageinput_btnpos[2] / 2,pageinput_btnpos[1]
				, (catalog_curpage+1), 	catalogTotalpage );
	}

	static void initExped() {

		// initExped resets the expedition sub-status to 0 before building its detail.
		status = 2;

		statusExped = 0;

		initExpedDetail();
	}

}
