package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.ItemList;
import valneRen.gameHD.comUI.CommandList;

public class BattleField {
	
    static short[] mainpos;
	
	static int RightBlockWidth;
	
    static String choosepointlist = "choosepointlist";
    static String startPointDrenation = SentenceExtraction.getSentenceByTitle(110, "di_闯关注意", null);
    
    static int[] NoUseUpButton_return;
    static int[] NoUseUpButtonDrenation;
    static int[] PointNowButton;
    static int[] PointTodayButton;
    static int NoUseUp_idx;

    static String BattleInfoList  = "battleinfolist";
    static int title_panel;
    static int strHeight;
    static int BattleInfo_idx; //battleinfo_sel_idx:	0-list, 1-buttons
	
    public static String[] hurdleNames;
    public static short[][] hurdleGuardsIds;
    public static String[][] hurdleGuardsNames;
	
    public static byte hurdleTime;
    public static byte hurdleLeftTime;
    public static long hurdleRemainTime = -1;
	static int colorWhite=0;
	static int[] bFontColor;
	static int ChooseBigLevel_sel;
	public static short selHurdleGuardId = -1;
	
	
	/**
	 * Draws the right-hand panel of the selected big level: a title bar built from two halves of
	 * one image, five guard slots, and the level notes at the bottom.
	 */
	static void drawContinuPointBattling(){
		UIHandler.drawSecondComBak(mainpos[0]+mainpos[2]-RightBlockWidth, mainpos[1], RightBlockWidth, mainpos[3]);					
		
		int tmpindex = 1;
		int[] cliparr  = BasePaint.getClip();
		int mainh = BaseRes.getResHeight(10454, 0);	
		// left half of the title bar
		BasePaint.setClip(mainpos[0]+mainpos[2]-RightBlockWidth, mainpos[1]+2, RightBlockWidth/2, mainh);
        // Each half is clipped to half the panel width, so the mirrored image drawn next fills the
        // right half without overlapping.
        BaseRes.drawPng(10454, mainpos[0]+mainpos[2]-RightBlockWidth+2, mainpos[1]+2, 0);
        
		// right half of the title bar, mirrored
		BasePaint.setClip(mainpos[0]+mainpos[2]-RightBlockWidth/2, mainpos[1]+2, RightBlockWidth/2, mainh);
        BaseRes.drawPng(10454, mainpos[0]+mainpos[2]-BaseRes.getResWidth(10454, 0)-2, mainpos[1]+2, 2);	
		
        // The caller's clip is restored before anything else is drawn.
        BasePaint.setClip(cliparr[0], cliparr[1], cliparr[2], cliparr[3]);	
        //standard title
        BaseRes.drawPng(10531, mainpos[0]+mainpos[2]-(RightBlockWidth+BaseRes.getResWidth(10531, 0))/2, mainpos[1]+(mainh-BaseRes.getResHeight(10531, 0))/2+2, 0);
		
        
        int startx = mainpos[0]+mainpos[2]-RightBlockWidth+5;
        int starty = mainpos[1]+UtilAPI.getButtonHeight(tmpindex)+5;   		
        int mainw = RightBlockWidth-10;	
        int mainh1 = mainpos[3]-UtilAPI.getButtonHeight(tmpindex)-10;
       
        int PartNameFontHeight = 30;

        // level description and guards
        if(hurdleNames != null && hurdleGuardsIds[ChooseBigLevel_sel] != null && hurdleGuardsIds[ChooseBigLevel_sel].length>0){		
        	UtilAPI.drawBox(5, startx, starty+mainh1-(PartNameFontHeight*3)+5, mainw, 3*PartNameFontHeight-5);
        	
             UtilAPI.drawStokeTextRect(startPointDrenation, startx+5, starty+mainh1-(PartNameFontHeight*3)+5, 
            		 startx+5, starty+mainh1-(PartNameFontHeight*3)+5, 
            		 mainw-10, 3*PartNameFontHeight-5, 8321219, 0);
        	//current big level
            UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(111, "di_关卡级别", null)+hurdleNames[ChooseBigLevel_sel], startx+5, starty, 0, bFontColor[colorWhite]);	

            // The item area takes the panel height minus the button row, its 10 px margin, one
            // font line for the level name, and the three-line notes box.
            int itemsAreaHeight = mainpos[3]-UtilAPI.getButtonHeight(1)-10-BasePaint.getFontHeight()-PartNameFontHeight*3-5;
    		int itemGapSize = 5;
            // three items in the first row, two in the second
            int itemwidth1 = (mainw-2*itemGapSize)/3;
            // The item area is split 2:3 between the rows after one gap, e.g. 205 px of area gives
            // 200*2/5 = 80 for the upper row and 200*3/5 = 120 for the lower.
            int itemheight1 = (itemsAreaHeight-itemGapSize)*2/5;
            
            int itemwidth2 = (mainw-itemGapSize)/2;
            int itemheight2 = (itemsAreaHeight-itemGapSize)*3/5;
            
            //icon
            short[] itemiconarray = {3183, 3186, 3187, 3185, 3184};

        	int iconheight;
        	int iconwidth;
        	int iconposheight;

        	int x;
        	int y;
        	int itemwidth;
        	int itemheight;
        	
        	// -1 matches no slot, so no selection frame is drawn unless the active command list is
        	// this screen's.
        	int ChooseItemList_sel = -1;
        	String selectCmdListName = CommandList.getSelectCmdListName();
			if(selectCmdListName!=null&&selectCmdListName.equals(choosepointlist)){
				ChooseItemList_sel = CommandList.getSelectIdx();
			}
        	// Five fixed slots, one per entry of itemiconarray; indices 0-2 fill the upper row and
        	// 3-4 the lower.
        	for(int tmps=0; tmps<5; tmps++){
            	
            	if(tmps<3){
            		x = startx + tmps*(itemwidth1+itemGapSize);
            		y = starty + BasePaint.getFontHeight() + itemGapSize;
            		itemwidth = itemwidth1;
            		itemheight = itemheight1;
            	}else{
            		x = startx + (tmps-3)*(itemwidth2+itemGapSize);
            		y = starty + BasePaint.getFontHeight() + itemGapSize*2 + itemheight1;
            		itemwidth = itemwidth2;
            		itemheight = itemheight2;                		
            	}
                // item frame
            	UtilAPI.drawBox(5, x, y, itemwidth, itemheight);
            	
            	// item icon and guard name
                iconheight = BaseRes.getResHeight(itemiconarray[tmps],0);
                iconwidth = BaseRes.getResWidth(itemiconarray[tmps],0);
				
				// The leftover height is cut into three equal gaps: above the icon, between icon
				// and name, and below the name.
				iconposheight = (itemheight - iconheight - BasePaint.getFontHeight())/3;
                BaseRes.drawPng(UtilAPI.getAsynchronousIcon(itemiconarray[tmps], 1), x+(itemwidth-iconwidth)/2, y+iconposheight, 0);

                UtilAPI.drawString(hurdleGuardsNames[ChooseBigLevel_sel][tmps], x+(itemwidth-BasePaint.getStringWidth(hurdleGuardsNames[ChooseBigLevel_sel][tmps]))/2, y+iconposheight*2+iconheight, 0, 8321219);
				
				// The slot this guard maps to splits the five slots: earlier slots get image
				// 10517, later ones get 10519, and the matching slot gets a highlight frame and no
				// overlay.
				int[] tmpguardarray = getGuardIdx(selHurdleGuardId);
				if(tmpguardarray!=null){
					
					int beatresid = 0;
					if(tmps<tmpguardarray[1])beatresid = 10517;
					else if(tmps==tmpguardarray[1])
					{
						// -1 marks "no overlay image" for the current guard; the drawPng call
						// below still runs with it.
						beatresid = -1;	
	                	UtilAPI.drawBox(3, x-3, y-3, itemwidth+6, itemheight+6);
					}
					else if(tmps>tmpguardarray[1])beatresid = 10519;
					
					BaseRes.drawPng(beatresid, x+(itemwidth-BaseRes.getResWidth(beatresid,0))/2, y+(itemheight-BaseRes.getResHeight(beatresid,0))/2, 0);
				}
            	if(tmps==ChooseItemList_sel){
                	UtilAPI.drawBox(3, x-3, y-3, itemwidth+6, itemheight+6);
            	}

        	}
        }else{
        	UtilAPI.drawBox(5, startx, starty, mainw, mainh1);
        	UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), startx+5, starty, 8321219, 0, 0);
        }
	   
		
	}
	
	static void initContinuPointNoUseUp(){
	      int btnwidth1 = UtilAPI.getButtonWidth(40);  	
	      int btnwidth2 = UtilAPI.getButtonWidth(41);   
	      int btnheight1 = UtilAPI.getButtonHeight(40);
	      
	      NoUseUpButton_return = new int[]{UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-btnwidth1, UIHandler.NewBtnY, btnwidth1, btnheight1};	
	      
	      NoUseUpButtonDrenation = new int[]{UIHandler.NewSUIMainBakPos[0]+(UIHandler.NewSUIMainBakPos[2]-btnwidth2)/2, UIHandler.NewBtnY, btnwidth2, btnheight1};
	      
	      PointTodayButton = new int[]{UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY, btnwidth2, btnheight1};
	      // PointNowButton sits one button height plus 10 px above PointTodayButton, in the same
	      // left column.
	      PointNowButton = new int[]{UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY-10-btnheight1, btnwidth2, btnheight1};
	      // The selection starts on PointNowButton.
	      NoUseUp_idx = 3;
	}
	
	/**
	 * Returns 0 for back, 1, 2 or 3 for the button chosen, and -1 while nothing is confirmed.
	 */
	static int runContinuPointNoUseUp(){
		// A pending hurdle update resets the clean-time status and asks the server again before
		// any input is handled, showing a connecting tip while it waits.
		if(isHurdleUpdate())
	    {
			setCleanTimeStatus(1);
	    	reqHurdleInfo();
	    	UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
	    }
	    if(UIHandler.runNewSUIReturn()==0) return 0;
        
	    boolean istouchup = false;	
	    
	    int keystate = UtilAPI.runButtonSelect();	
	    if(keystate==0){
		    if(BaseInput.isPointerAction(1, NoUseUpButton_return[0], NoUseUpButton_return[1], NoUseUpButton_return[2], NoUseUpButton_return[3])){	
		    	NoUseUp_idx = 0;	
		    	UtilAPI.initButtonSelect(NoUseUpButton_return[0], NoUseUpButton_return[1], NoUseUpButton_return[2], NoUseUpButton_return[3]);
		    }else if(BaseInput.isPointerAction(1, PointNowButton[0], PointNowButton[1], PointNowButton[2], PointNowButton[3])){
		    	NoUseUp_idx = 3;
		    	UtilAPI.initButtonSelect(PointNowButton[0], PointNowButton[1], PointNowButton[2], PointNowButton[3]);
		    }else if(BaseInput.isPointerAction(1, PointTodayButton[0], PointTodayButton[1], PointTodayButton[2], PointTodayButton[3])){
		    	NoUseUp_idx = 2;
		    	UtilAPI.initButtonSelect(PointTodayButton[0], PointTodayButton[1], PointTodayButton[2], PointTodayButton[3]);
		    }else if(BaseInput.isPointerAction(1, NoUseUpButtonDrenation[0], NoUseUpButtonDrenation[1], NoUseUpButtonDrenation[2], NoUseUpButtonDrenation[3])){
		    	NoUseUp_idx = 1;
		    	UtilAPI.initButtonSelect(NoUseUpButtonDrenation[0], NoUseUpButtonDrenation[1], NoUseUpButtonDrenation[2], NoUseUpButtonDrenation[3]);
		    }else if(BaseInput.isSingleKeyPressed(262144)){
		    	NoUseUp_idx = 0;
		    	UtilAPI.initButtonSelect();
		    }else if(BaseInput.isSingleKeyPressed(131072)){
		    	NoUseUp_idx = 3;
		    	UtilAPI.initButtonSelect();
		    }else if(BaseInput.isSingleKeyPressed(1)){
		    	// Index 3 is the top of the key order; up and down stop at 3 and 0 instead of
		    	// wrapping.
		    	if(NoUseUp_idx!=3)NoUseUp_idx++;
		    	BaseInput.clearState();
		    }else if(BaseInput.isSingleKeyPressed(2)){
		    	if(NoUseUp_idx!=0)NoUseUp_idx--;
		    	BaseInput.clearState();
		    }else if(BaseInput.isSingleKeyPressed(65536)){
		    	istouchup = true;
		    	BaseInput.clearState();
		    }
	    }
	    // keystate 2 confirms a button chosen through the button-select helper; a plain key
	    // confirm sets istouchup instead.
	    if(istouchup || keystate==2 ){
	    	if(NoUseUp_idx==0){
	    		// return
	    		return 0;
	    	}else if(NoUseUp_idx==1){
	    		return 1;
	    	}
	    	else if(NoUseUp_idx==2){
	    		//...今日
	    		return 2;
	    	}
	    	else if(NoUseUp_idx==3){
	    		//...当前
	    		return 3;
	    	}
	    }
		return -1;
	}
	
	static void drawContinuPointNoUseUp(){		
		
		//背景		
		UtilAPI.drawBox(24, UIHandler.NewSUIMainBakPos[0]-20, UIHandler.NewSUIMainBakPos[1] + UIHandler.SUITHeight - 5, 
				UIHandler.NewSUIMainBakPos[2] + 40, UIHandler.NewSUIMainBakPos[3] - UIHandler.SUITHeight + 5);
		UtilAPI.drawButton(UIHandler.NewSUIMainBakPos[0]-20, UIHandler.NewSUIMainBakPos[1], UIHandler.SUITitleByte, 
				UIHandler.NewSUIMainBakPos[2] + 40, 235, false);
		
		UIHandler.drawSecondComBak(
				UIHandler.NewSUIMainBakPos[0], UIHandler.NewSUIMainBakPos[4], 
				UIHandler.NewSUIMainBakPos[2], UIHandler.NewSUIMainBakPos[5]-10-UtilAPI.getButtonHeight(40));	
		UIHandler.drawNewSUIReturn();
			
		UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0]+5, UIHandler.NewSUIMainBakPos[4]+5, 
				UIHandler.NewSUIMainBakPos[2]-10, UIHandler.NewSUIMainBakPos[5]-10-UtilAPI.getButtonHeight(40)-10);
		
		// hurdleRemainTime is in milliseconds and is turned into seconds before formatting; its
		// initial value is -1.
		UtilAPI.drawStokeTextRect(SentenceExtraction.getSentenceByTitle(113, "re_今日闯关", 
				new String[][]{{"数量1", hurdleTime+""},{"数量2", hurdleLeftTime+""},{"时间", UtilAPI.secondToClockType(hurdleRemainTime/1000L)+""}}), 
				UIHandler.NewSUIMainBakPos[0]+10, UIHandler.NewSUIMainBakPos[4]+10, UIHandler.NewSUIMainBakPos[0]+10, UIHandler.NewSUIMainBakPos[4]+10, 
				UIHandler.NewSUIMainBakPos[2]-20, UIHandler.NewSUIMainBakPos[5]-20-10-UtilAPI.getButtonHeight(40), 
				8321219, 0);
		
		  UtilAPI.drawButton(NoUseUpButton_return[0], NoUseUpButton_return[1], 40, NoUseUpButton_return[2], 2547, NoUseUp_idx==0);
	      UtilAPI.drawButton(NoUseUpButtonDrenation[0], NoUseUpButtonDrenation[1], 41, NoUseUpButtonDrenation[2], 3192, NoUseUp_idx==1);
	      UtilAPI.drawButton(PointNowButton[0], PointNowButton[1], 41, PointNowButton[2], 3216, NoUseUp_idx==3);
	      UtilAPI.drawButton(PointTodayButton[0], PointTodayButton[1], 41, PointTodayButton[2], 3214, NoUseUp_idx==2);
		
		
	}
	
	static void initCheckBattleInfo(){
		String[] cmdnames = {"battleInfo_return", "battleInfo_deranation"};
		int btnwidth1 = UtilAPI.getButtonWidth(40);
		int btnwidth2 = UtilAPI.getButtonWidth(41);
		// Both the command group and the item list are destroyed first so a reopened screen starts
		// from fresh state.
		valneRen.game.comUI.CommandList.destroy(BattleInfoList, true);
		Command.newCmd(cmdnames[1], 41, 10525, 10525, "", btnwidth2);
		Command.newCmd(cmdnames[0], 40, 2547, 2547, "", btnwidth1);
		// Commands are added only when the group is newly created; newCmdGroup returning nonzero
		// is taken to mean it already exists.
		if(valneRen.game.comUI.CommandList.newCmdGroup(BattleInfoList)==0){
			valneRen.game.comUI.CommandList.addGroupCmd(BattleInfoList, cmdnames[1], UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
			valneRen.game.comUI.CommandList.addGroupCmd(BattleInfoList, cmdnames[0], 
					UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-btnwidth1, UIHandler.NewBtnY);
		}
		ItemList.destroy(BattleInfoList);
		// title panel height, at least 60
		int texth = UtilAPI.getStringInRectHeight(today_title[Todayidx_sel][0]+"\n"+today_adword[Todayidx_sel][TodayScoreSecond_sel], 
				UIHandler.NewSUIMainBakPos[2]-10);
		if(texth<60) texth = 60;
		title_panel = texth+10;
		strHeight = texth;
		// The list starts under the title panel and one font line, with 5 px gaps; values are cast
		// to short for ItemList.
		short[] listpos = {(short)(UIHandler.NewSUIMainBakPos[0]+5), 
				(short)(UIHandler.NewSUIMainBakPos[4]+5+title_panel+5+BasePaint.getFontHeight()+5), 
				(short)(UIHandler.NewSUIMainBakPos[2]-30), 
				(short)(UIHandler.NewSUIMainBakPos[5]-20-BasePaint.getFontHeight()-title_panel)};
		// One 60 px row is added per role entry of the selected day and tab; the rows are created
		// only when the list group is newly made.
		if(ItemList.newItemList(BattleInfoList, listpos)==0){
			for(int i=0; i<today_roleInfo[Todayidx_sel][TodayScoreSecond_sel].length; i++){
				ItemList.addItem(BattleInfoList, 60);
			}
		}
		BattleInfo_idx = 0;
	}
	
	/**
	 * Returns 1 when the shared return control fires, otherwise the chosen command index (0 or 1)
	 * once confirmed, and -1 while still running.
	 */
	static int runCheckBattleInfo(){
		if(UIHandler.runNewSUIReturn()==0) return 1;
		String listname = BattleInfoList;
		boolean istouchup = false;
		int keystate = UtilAPI.runButtonSelect();
		ItemList.getSelectIdx(listname);
		byte cmdsel = valneRen.game.comUI.CommandList.getSelectIdx(listname);
		if(keystate==0){
			// Pressing up on the first command while the buttons are focused moves focus back to
			// the list.
			if(BattleInfo_idx==1 && valneRen.game.comUI.CommandList.getSelectIdx(listname)==0 && BaseInput.isSingleKeyPressed(1)){
				BattleInfo_idx = 0;
				BaseInput.clearState();
			}
			if(BaseInput.isSingleKeyPressed(262144)){
				valneRen.game.comUI.CommandList.setSelectIdx(BattleInfoList, valneRen.game.comUI.CommandList.getCmdNum(listname)-1);
				UtilAPI.initButtonSelect();
				BaseInput.clearState();
			}
			if(BaseInput.isSingleKeyPressed(131072)){
				valneRen.game.comUI.CommandList.setSelectIdx(BattleInfoList, 0);
				BattleInfo_idx = 1;
				UtilAPI.initButtonSelect();
				BaseInput.clearState();
			}
			// The run mode depends on whether the buttons hold focus; a result ending in "2" is a
			// confirm and one ending in "1" only moves focus to the buttons.
			String cmdresult = valneRen.game.comUI.CommandList.run(listname, BattleInfo_idx==1?3:2);
			if(cmdresult.endsWith("2")){
				istouchup = true;
				BaseInput.clearState();
			}else if(cmdresult.endsWith("1")){
				BattleInfo_idx = 1;
				return -1;
			}
			// An empty list can't hold focus, so focus moves to the buttons.
			if(ItemList.getItemNum(listname)<=0 && BattleInfo_idx==0){
				BattleInfo_idx = 1;
			}else{
				int listresult = ItemList.runItemList(listname, BattleInfo_idx==0?3:2);
				// A result equal to the item count means the cursor went past the last row, so
				// focus moves down to the buttons.
				if(listresult==ItemList.getItemNum(listname) && BattleInfo_idx==0){
					BattleInfo_idx = 1;
					BaseInput.clearState();
				}else if(listresult<=-100){
					BattleInfo_idx = 0;
				}else if(listresult>=10000){
					BattleInfo_idx = 0;
					istouchup = true;
				}
			}
		}
		// Only confirms made while the buttons hold focus return a command; confirms in the list
		// fall through to -1.
		if((keystate==2 || istouchup) && BattleInfo_idx!=0 && BattleInfo_idx==1){
			if(cmdsel==1) return cmdsel;
			if(cmdsel==0) return cmdsel;
		}
		return -1;
	}
	
	static int TodayScoreSecond_sel;
	static int Todayidx_sel;
    public static String[][] today_title;
    public static String[][] today_adword;
    public static String[][][] today_roleInfo;
	
}
