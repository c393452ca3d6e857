package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.PageMain;
import valneRen.data.Army;
import valneRen.data.Fief;
import valneRen.data.General;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;
import valneRen.gameHD.GeneralManager;

/**
 * 台站数据模块
 */
public class RoleManager {
	
	static int GAP_X = ( RoleManager.SCREEN_W*5 )/240;
	static int FontH = BasePaint.getFontHeight();//获得字体高度
	static int    status;//状态
	static short[] contentTabPos;//内容Tab栏位置，宽，长
	static int ItemListIDx = 0;
	
	static byte prostatus;//小页面的状态

	
	//城邑名称
		static long city_sel;
		static String CityName;
		static boolean isCityManager;
	//动态属性
	    static int role_hurts = 0;
	    static int role_amy = 0;
	    static int total_building = 0;
	    static int current_building = 0;
	    static int total_recruit = 0;
	    static int current_recruit = 0;
	    static int current_study = 0;
	    static int total_study = 0;
	    static int total_prisoner;
	    static int total_general;
	
	
	public static int runHomeDown(){
		// A return of 0 closes the dialog: back to the city main menu when opened from manage
		// status 94, otherwise back to sub page 20.
		if(UIHandler.runNewSUIReturn()==0){
			if(CityManager. ManageStatus==94){
				CityManager.status = CityManager.STATUS_MAINMENU;
			}else{
				prostatus=20;
			}
				
			
			return -1;
		}
	    
		// A non-empty text from the input box replaces the stored name; an empty one keeps the
		// previous name.
		String inputtxt = BaseInput.getText(NewCityCmdName[0]);
		if(!inputtxt.equals("")){
			CityInput[0] = inputtxt;
		}
		
		 int type = BaseExt.getCurPatForm();
		 // On platform form 4 the input box is kept on screen every frame instead of opened by the
		 // first command.
		 if (type == 4) {
		   String textstate = BaseInput.getText(NewCityCmdName[0], CityInput[0]);
		   CityInput[0] = textstate;
		   BaseInput.showText(1,NewCityCmdName[0], SentenceExtraction.getSentenceByTitle(1797,"di_标题新名字", null), CityInput[0],0,3,16, 0, false);
		 }
		
		 HomeDownList_Idx = CommandList.getSelectIdx(HomeDownList);
		// Only a result ending in "2" counts as a press; index 0 opens the name input, 2 confirms,
		// 1 cancels.
		if(CommandList.run(HomeDownList, 3).endsWith("2")){
			if(HomeDownList_Idx==0){
				if(type != 4){
					BaseInput.showText(NewCityCmdName[0],SentenceExtraction.getSentenceByTitle(1797, "di_标题新名字", null),
							CityInput[0],0, 3, 16, 0, false);
					
				}
			}else if(HomeDownList_Idx==2){
				
				if(CityManager. ManageStatus==94){
					// From manage status 94 a confirmation tip is shown with the city and new lord
					// names, and status moves to 75 to await it.
					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1821, "re_提示城池让贤", new String[][]{{"城池名",CityName},{"君主名",CityInput[0]}}),0);
					CityManager. ManageStatus = 75;
				}else{
					CityManager.reqCityYield(city_sel, CityName, 0L, inputtxt);
				}
				prostatus=20;
				prostatus=80;
				isCityManager = true;
				
			}else if(HomeDownList_Idx==1){
				if(CityManager. ManageStatus==94){
					CityManager.status = CityManager.STATUS_MAINMENU;
				}else{
					prostatus=20;
				}
				
				
			}
			 // Input state is cleared after any pressed command so the next frame starts fresh.
			 BaseInput.clearState();
		}
		
		
		
				
		return -1;
	}
	/**
	 * 给城邑命名界面
	 */
	public static void drawHomeDown(){
		UIHandler.drawNewSecondUI((short)207);
		int StartX = UIHandler.NewSUIMainBakPos[0]+5;
		UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0]+5, UIHandler.NewSUIMainBakPos[4]+5, UIHandler.NewSUIMainBakPos[2]-10, UIHandler.NewSUIMainBakPos[5]-10);
		
		UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1798, "di_标题请输入新城主名", null)+" ：", StartX+5, UIHandler.NewSUIMainBakPos[4]+5+BasePaint.getFontHeight(),8321219,0, 0);
		
		String txt= CityInput[0];
		// The input box is drawn active while its command is selected, and always on platform form
		// 4.
		boolean isInputOp=(HomeDownList_Idx==0);
		
		int type = BaseExt.getCurPatForm();
		if(type==4){
		    isInputOp=true;
		    }
		UtilAPI.drawInput(StartX+5, UIHandler.NewSUIMainBakPos[4]+5+BasePaint.getFontHeight()*3	, UIHandler.NewSUIMainBakPos[2]-30, BasePaint.getFontHeight()+6,txt,isInputOp);
		CommandList.draw(HomeDownList, true, false);
		
	}
	
	//城邑名称
	static String HomeDownList = "homdownlist";
	static int HomeDownList_Idx;
	static String[] NewCityCmdName = {"bInput1"};
	static String[] CityInput={""};
	
	//物资管理
	static int soldier;//兵力
	static int woundSoldiers;//伤兵
	
	/* 科技研究 */
	static int studyQ = 0;//排队数量
	static int studyQMAX = 0;//最大排队数量
	static int armsAllNum = 0;
	
	
	//台站动态
	static byte trendsstatus;//台站动态中的小页面的状态
	static int mainMenuIdx;//主菜单中选中项的下标
	static int[] button_CommonlistReturn;//返回按钮
	
	static long[] Fief_IDs;
	//台站动态
	static String BulidList = "bulidlist";
	static int comListPanel ;
	static int TrendsList_Idx;
	
	 static int selList;
	static boolean isHaveStudy= false;
	
	public static void initTabTrends(){
		String groupName = "trends";
		String[] checkNames = {"trendscheck1","trendscheck2","trendscheck3","trendscheck4","trendscheck5","trendscheck6","trendscheck7"};
		int buttonHeight = UtilAPI.getButtonHeight(8);
		int buttonWidth = 40+GAP_X*2;
		Command.destroy();
		CommandList.destroy();
		CommandList.newCmdGroup(groupName);
		ItemList.destroy("trends");
		// The seven rows are only built when the list is newly created (result 0), so the check
		// buttons and rows stay paired one to one by index.
		if(ItemList.newItemList("trends", new short[]{contentTabPos[0], contentTabPos[1], contentTabPos[2], contentTabPos[3]}) == 0){
			for(int i=0;i<7;i++){
				ItemList.addItem("trends", buttonHeight+6);
				Command.newCmd(checkNames[i], 8, 2545, 2545, "", buttonWidth);
				// Each check button sits at the right edge of the tab, buttonWidth plus 10 pixels
				// in from it, level with its row's top.
				CommandList.addGroupCmd(groupName, checkNames[i], contentTabPos[0]+contentTabPos[2]-10-buttonWidth,
						ItemList.getItemPos("trends", i)+contentTabPos[1]);
			}
		}
	}
	
	public static int runTabTrends(){
		int selectIdx = ItemList.runItemList("trends", 3);
		// A select index equal to the item count, with the main menu on the list, means leaving
		// the tab; 2 is returned to the caller.
		if(selectIdx==ItemList.getItemNum("trends")&&mainMenuIdx==0){
			return 2;
		}
		else if(selectIdx <= -100){
			mainMenuIdx= 0;
		}	
		else if(selectIdx >= 10000){
			choosedTabTrends();
			
		}
		String groupName = "trends";
		String[] checkNames = {"trendscheck1","trendscheck2","trendscheck3","trendscheck4","trendscheck5","trendscheck6","trendscheck7"};
		//按钮跟随列表滚动
		int scrollY = ItemList.getPosInfo("trends")[4]-3;
		int cmdX = CommandList.getGroupCmdPosX(groupName, checkNames[0]);
		for(int i=0;i<checkNames.length;i++){
			CommandList.setGroupCmdPos(groupName, checkNames[i], cmdX,
					ItemList.getItemPos("trends", i)-scrollY+contentTabPos[1]);
		}
		CommandList.setSelectIdx(groupName, ItemList.getSelectIdx("trends"));
		return -1; 
	}
	
	/**
	 * Row i opens the sub page whose trendsstatus and initCommon code are both 2*i, so rows 0..6
	 * map to 0, 2, ..., 12.
	 */
	public static void choosedTabTrends(){
		int selectIdx = ItemList.getSelectIdx("trends");
		if(selectIdx==0){
			status = 4;
			trendsstatus = 0;	
			initCommon(0);
			UIHandler.isDrawAlph = true;
		}else if(selectIdx==1){
			status = 4;
			trendsstatus = 2;	
			initCommon(2);
			UIHandler.isDrawAlph = true;
		}else if(selectIdx==2){
			status = 4;
			trendsstatus = 4;
			initCommon(4);
			UIHandler.isDrawAlph = true;
		}else if(selectIdx==3){
			status = 4;
			trendsstatus = 6;
			initCommon(6);
			UIHandler.isDrawAlph = true;
		}else if(selectIdx==4){
			status = 4;
			trendsstatus = 8;
			initCommon(8);
			UIHandler.isDrawAlph = true;
		}else if(selectIdx==5){
			status = 4;
			trendsstatus = 10;
			initCommon(10);
			UIHandler.isDrawAlph = true;
		}else if(selectIdx==6){
			status = 4;
			trendsstatus = 12;
			initCommon(12);
			UIHandler.isDrawAlph = true;
		}
	}

	public static void drawTabTrends(){
	    ItemList.drawScroll("trends", contentTabPos[0]+ contentTabPos[2]-5, contentTabPos[1], contentTabPos[3]);
	    int[] oldClip = BasePaint.getClip();
	    BasePaint.setClip(contentTabPos[0], contentTabPos[1], contentTabPos[2], contentTabPos[3]);
	    short x = contentTabPos[0];
	    short y = contentTabPos[1];
	    int itemW = contentTabPos[2] - 10 -(40+GAP_X*2);
	    // Row height is the total list height split evenly over the rows, less a 3 pixel gap; this
	    // assumes every row was added with the same height.
	    int itemH = ItemList.getPosInfo("trends")[5]/ItemList.getItemNum("trends")-3;
	    int idy = ItemList.getPosInfo("trends")[4];
	    int Idx = ItemList.getSelectIdx("trends");
	    String[] trend = {SentenceExtraction.getSentenceByTitle(712,"di_建筑队列", null)+"：",SentenceExtraction.getSentenceByTitle(1804,"di_标题征兵队列", null)+"：",
	    		SentenceExtraction.getSentenceByTitle(1799,"di_标题研究队列", null)+"：",SentenceExtraction.getSentenceByTitle(710,"di_将领", null)+"：",SentenceExtraction.getSentenceByTitle(1982,"di_标题俘虏", null)+"：",
	    		SentenceExtraction.getSentenceByTitle(1981,"di_标题兵力", null)+"：",SentenceExtraction.getSentenceByTitle(945,"di_伤兵", null)+"："};
	   
	    studyQ = 0;
	    int build  = 0;
	    int buildMAX=0;
	    
	    int recruit = 0;
	    int recruitMAX = 0;
	    int wound = 0;
	    studyQMAX=0;
	    armsAllNum = 0;
	    // Negative fief ids are skipped as empty slots before they are looked up.
	    long[] curFiefIds = Fief.getCurIds();
	    //查询所有领地
	    armsAllNum = 0;
	    for (int i = 0; i < curFiefIds.length; i++) {
	    	if(curFiefIds[i]<0){
				continue;
			}
	    	int fiefIdx = Fief.getIdx(curFiefIds[i]);
	    	  build += Fief.getBuildQueue(fiefIdx);
			  buildMAX +=Fief.getBuildQueueMax(fiefIdx);
			  recruit += Fief.getTrainNum(fiefIdx);
			  recruitMAX += Fief.getTrainMax(fiefIdx);
			  // Research counts come from Fief without a fief index, so they are assigned rather
			  // than added across fiefs.
			  studyQ = Fief.getTechResearchingNum();
			  studyQMAX = Fief.getTechResearchingMax();

		    	//受伤的兵
		    int[] hurtNumDataS =Fief.getHurtSoldierNums(fiefIdx);
		    for(int j =0; j < hurtNumDataS.length; j++){
		  	  wound+= hurtNumDataS[j];
		     }
		  	 //兵
		  	int[] SoldierNumData =Fief.getSoldierNums()[fiefIdx];
		  	// Troops held in fiefs are added to troops led by current generals; the sum is what
		  	// the troop row shows.
		  	for(int j =0; j < SoldierNumData.length; j++){
		  		armsAllNum+= SoldierNumData[j];
		    	 }
			
		  	 
	    }
	    
	    
	    int[] currentGeneralsData = General.getGenerals(0);
		int currentSoldiers = 0;
		//兵
		for (int i = 0; i < currentGeneralsData.length; i++) {
			int soldiers = Army.getSoldierNumByGeneralId(currentGeneralsData[i]);
			currentSoldiers += soldiers;
		}
		
		 soldier = currentSoldiers;
		 woundSoldiers = wound;
	    
	    
	    
	    // Order must match the trend labels: build, recruit, research, generals, prisoners,
	    // troops, wounded. Generals and prisoners are both shown against Role.getRoleNumMax().
	    String[] cur = new String[]{build+"/"+buildMAX, recruit+"/"+recruitMAX,studyQ+"/"+studyQMAX, General.getGenerals(0).length+"/"+Role.getRoleNumMax()
	    		, ""+General.getGenerals(1).length+"/"+Role.getRoleNumMax(), ""+(armsAllNum+soldier),""+wound};
	    for(int i =0;i<ItemList.getItemNum("trends");i++){
	    	int itemPos = ItemList.getItemPos("trends", i);
	    	// Only rows that overlap the visible area after scrolling are drawn, so offscreen rows
	    	// cost nothing; the clip set above trims partial rows.
	    	if(itemPos-idy<=contentTabPos[3]&&itemPos-idy+itemH>0){
	    			UtilAPI.drawBox(5,x , y+itemPos-idy, itemW, itemH);
	    				boolean isSelected = mainMenuIdx == 0 && Idx == i;
	    				// A row is highlighted only while the main menu is on this list and the
	    				// row is selected.
	    				UtilAPI.drawString(trend[i], x+5, y+itemPos-idy+((itemH-FontH)/2),0, isSelected?16383799:8321219);
	    				UtilAPI.drawString(cur[i], x+5+BasePaint.getStringWidth(trend[i]), y+itemPos-idy+((itemH-FontH)/2),0, isSelected?16383799:8321219);	
	    			}
	      }
	    CommandList.draw("trends", mainMenuIdx==0, false);
	    // The previous clip is restored so later drawing is not limited to the tab area.
	    BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
	}
	public static void initTrends(){
		
	}
	/**
	 * Even codes 0..12 are the summary lists; 14..26 jump straight to fief management; 28 is the
	 * build page, which returns to the research list (4) when runBuild gives 0.
	 */
	public static int runTrends(){
		int result = -1;
		if (trendsstatus == 0) {
			result = runCommon(0);
		}else if (trendsstatus == 2) {
			result = runCommon(2);
		}else if (trendsstatus == 4) {
			result = runCommon(4);
		}else if (trendsstatus == 6) {
			result = runCommon(6);
		}else if (trendsstatus == 8) {
			result = runCommon(8);
		}else if (trendsstatus == 10) {
			result = runCommon(10);
		}else if (trendsstatus == 12) {
			result = runCommon(12);
		}else if (trendsstatus == 14) {
			runFief(result);
		}else if (trendsstatus == 16) {
			runFief(result);
		}else if (trendsstatus == 18) {
			runFief(result);
		}else if (trendsstatus == 22) {
			runFief(result);
		}else if (trendsstatus == 24) {
			runFief(result);
		}else if (trendsstatus == 26) {
			runFief(result);
		}else if (trendsstatus == 28) {
			result = FiefManager.runBuild();
			if (result==0) {
				trendsstatus =4;
			}
		}
		return result;
	}
	
	public static void drawTrends(){
		if (trendsstatus == 0) {
			drawCommon(0);
		}else if (trendsstatus == 2) {
			drawCommon(2);
		}else if (trendsstatus == 4) {
			drawCommon(4);
		}else if (trendsstatus == 6) {
			drawCommon(6);
		}else if (trendsstatus == 8) {
			drawCommon(8);
		}else if (trendsstatus == 10) {
			drawCommon(10);
		}else if (trendsstatus == 12) {
			drawCommon(12);
		}else if (trendsstatus == 16) {
			if(Fief.getCurFiefs().length != 1){
				FiefManager.drawComListChoose();
			}
			
		}else if (trendsstatus == 28) {
			FiefManager.drawBuild();
		}
	}
	
	public static void runFief(int result){
		// With a single fief the first id is used; otherwise selList picks the id, so it must be a
		// valid index into Fief_IDs.
		if(Fief.getCurFiefs().length == 1){
			FiefManager.init();
			FiefManager.setCurFiefId(Fief_IDs[0]);
			PageMain.setStatus(12);
			// Code 16 also readies the general manager before the fief page opens.
			if (trendsstatus == 16) {
				GeneralManager.init();
			}
		}else{
			FiefManager.init();
			PageMain.setStatus(12);
			FiefManager.setCurFiefId(Fief_IDs[selList]);
			if (trendsstatus == 16) {
				GeneralManager.init();
			}
		}
	}
	
	/**
	 * The status argument hides the class field of the same name; it picks which totals below are
	 * summed.
	 */
	public static void initCommon(int status){
		int resHeight = BaseRes.getResHeight(2470, 0);
		current_building = 0;
		total_building = 0;
		current_recruit = 0;
		total_recruit = 0;
		current_study = 0;
		total_study = 0;
		total_prisoner = 0;
		total_general = 0;
		Fief_IDs = Fief.getCurFiefs();
		int Fief_Length = Fief_IDs.length;
		role_amy = 0;
		role_hurts = 0;
		for(int i = 0;i<Fief_Length;i++){
			
			int fiefIdx = Fief.getIdx(Fief_IDs[i]);
			if(status == 0){
				current_building += Fief.getBuildingQueueAmount(fiefIdx);
				total_building += Fief.getBuildQueueMax(fiefIdx);
			}else if(status == 2){
				current_recruit +=  Fief.getTrainNum(fiefIdx);	
				total_recruit += Fief.getTrainMax(fiefIdx);
			}else if(status == 4){
				// Research counts are per player, not per fief, so they are added once for each
				// fief.
				current_study +=  Fief.getTechResearchingNum();	
				total_study += Fief.getTechResearchingMax();
			}else if(status == 8){
				total_prisoner += General.getGenerals(1).length;
			}else if(status == 6){
				total_general += General.getGenerals(0).length;
			}
			
		}
		// isHaveStudy is set from studyQMAX, which drawTabTrends computes; it stays at its last
		// value until that runs.
		if (status==4) {
			if (studyQMAX<1) {
				isHaveStudy = true;
			}else {
				isHaveStudy = false;
			}
		}
		int b_width = 40+GAP_X*8;
		int buttonWidth = 40+GAP_X*2;
		int buttonHeight = UtilAPI.getButtonHeight(8);
		button_CommonlistReturn = new int[]{
					 UtilAPI.ComSecondUI_X+UtilAPI.ComSecondUI_W-buttonWidth-5,
					 UtilAPI.ComSecondUI_Y+UtilAPI.ComSecondUI_H-2-buttonHeight,
				 	 buttonWidth,
				 	 buttonHeight};
		ItemList.destroy(BulidList);

		// Each fief row is three font lines high, with 60 pixels as the minimum.
		comListPanel = 3 * BasePaint.getFontHeight();
		if(comListPanel<60){
			comListPanel = 60;
		}
		// The list area starts below a resource image of height resHeight and leaves room at the
		// bottom for the return button.
		short[] contentrect = new short[]{(short) ((UtilAPI.ComSecondUI_X)+5),
				(short) ((UtilAPI.ComSecondUI_CONTENT_Y)+resHeight+5+5),
 											(short) (UtilAPI.ComSecondUI_W-15),
 											(short) (UtilAPI.ComSecondUI_CONTENT_H-15-buttonHeight-resHeight-15)};
		// Troop and wounded totals are only summed when the list is newly created; otherwise
		// role_amy and role_hurts stay at the 0 set above.
		if(ItemList.newItemList(BulidList, contentrect) == 0){
			for(int i=0;i<Fief_Length;i++){
				ItemList.addItem(BulidList,comListPanel);
				
				int fiefIdx = Fief.getIdx(Fief_IDs[i]);
				int[] hurtNumData =Fief.getHurtSoldierNums()[fiefIdx];
				int[] armsData = Fief.getSoldierNums()[fiefIdx];
				int hurtSum = 0;
				int armsSum = 0;
				for(int j =0; j < hurtNumData.length; j++){
					int count = hurtNumData[j];
					hurtSum+= count;
				}
				for(int k =0; k < armsData.length; k++){
					int count = armsData[k];
					armsSum+= count;
				}
				role_amy+= armsSum;
				role_hurts += hurtSum;
			}
		}
		ItemList.setFocus(BulidList, 0);
		ItemListIDx = 0;
		TrendsList_Idx = 0;
	}
	
	
	
}
