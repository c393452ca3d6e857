package valneRen.gameHD;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseRes;

import valneRen.PageMain;
import valneRen.data.SentenceExtraction;
import valneRen.game.Common;
import valneRen.game.GameManager;
import valneRen.game.MineAchieve;
import valneRen.game.TopListView;
import valneRen.game.UIHandler;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;

public class RoleManager
{
	static short[] RoleMainTab;//标签
	static byte STATUS=0;//界面
	static int mainTabButtonH;
	static String comlistPopMenu="comlistpopmenu";
	static String AchieveComGroup="achievecomgroup";
	static int AchieveSpace_X;
	static String AchieveGroupWorld="achievegroupbody";
	static String Achievefamily="achievefamily";
	static String Achievecountry="achievecountry";
	static int AchieveInput_W;
	static int AchieveInput_H;
	static public boolean isMainMenu;
	public static boolean[] TabSprite={true,true};
	static boolean isCallTabChange=false;
    static short[] CallNamePos;
    static short[] CallComNamePos;
    static int pageCall;
    static int activityCall_X;
    static int activityCall_Y;
    static byte callStatus;
    static byte CallPageNum;
    static byte CurCallPage=1;
    static int PageShow;
    static int CurPageShow;
    static int RowLengh;//行数
    static int ListLengh;//列数
    static int finalPageNum;
    static int iconBakCall_W;
    static int iconBakCall_H;
    static String callComlist="callcomlist";//事件控制
    static String callComGroup="callcomgroup";
    static boolean linshiTest;
    static int linshiIdx;
    static int initCommanNum;
    static int BH = UIHandler.OBH;
    static int MainCallList_idx;
    public static short MAX_NICKNAME = 0;
    public static short MAX_SHOWNICKNAME = 0;
    public static long[] NICKNAME_ID;
    public static String[] NICKNAME_CONT;
    public static String[] NICKNAME_DRENATION;
    public static boolean[] NICKNAME_CANEFFECT;
	
	static void initCallMain(){
		callStatus = 0;

		initCallPanel();
		if (GameManager.roleHead)
		{
			GameManager.roleHead = false;
		}
		initNewBaseUICmd();
	}
	static int runCallMain()
	{
	 if(callStatus == 0){
		int retItem=CommandList.run("Role_Base_Cmd");
		// 0 closes the page and 1 opens the top list. Every other result falls through to the call
		// panel, which returns -1 as well.
		if(retItem == 0){//close
			PageMain.invokeReturn();
			return -1;
		}else if (retItem==1){
		switch (retItem)
		{
		case 1://b_title
			PageMain.setStatus(34);
			TopListView.init();
			break;
		}
		}
		else{
			
		return runCallPanel();
		}
	 } 
	else if(callStatus == 1){
		int tempRet = runAchieveDetail();
		if(tempRet == 0){// 确定
			// Confirm only sends a request when the title can be activated, and callStatus stays
			// at 1 while the request is pending. Otherwise the view just returns to the panel.
			if(NICKNAME_CANEFFECT[MainCallList_idx]){//可激活 
				UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(2034, "di_提示激活称号中", null));
				reqActivationNickname(NICKNAME_ID[MainCallList_idx]);
			}else{
				callStatus = 0;
			}
			isMainMenu=true;
		}else if(tempRet == 1){// 取消
			callStatus = 0;
			isMainMenu=true;
		}
	}else if(callStatus == 2){//规则 
		if(Common.runRule() == 0){// 返回
			callStatus = 0;
			isMainMenu=true;
		}
	}
	return -1;
}
	static void drawCallMain(){
		if(callStatus == 0){
			drawCallPanel();
		}else if(callStatus == 1){
			isMainMenu=false;
			drawCallPanel();// 界面 
			drawAchieveDetail();
		}else if(callStatus ==2){
			isMainMenu=false;
			drawCallPanel();
			Common.drawRule();
		}
	}
	static void initCallPanel(){
		// The first time titles are shown with the tab marker set, the marker is cleared and a tab
		// change is flagged.
		if ((GameManager.getCallShow())&&(TabSprite[1])){
			isCallTabChange = true;
			TabSprite[1] = false;
		}
		int callBottomButton_W = BaseRes.getResWidth(10250,0);
		int callBottomButton_H = BaseRes.getResHeight(10250,0);
		int callBottomButton_y=RoleMainTab[1]+RoleMainTab[3]-3-UtilAPI.BH;
		int callCommNpage_x = UIHandler.SCREEN_W/2-UIHandler.getPageDouW()/2-10-callBottomButton_W;
		String[] callStrGroupCmd = {"callpageUp","callpageidx","callpagedown","callRule"};//事件名称
		String[] callStrCapstion = {"上页","输入页码","下页","规则"};//事件说明
		short[] callResName_Press = {-1,-1,-1,3671};
		short[] callResName_Exit = {-1,-1,-1,3671};
		int callCommanNum = callStrGroupCmd.length;
		CommandList.destroy(callComlist, true);
        if( CommandList.newCmdGroup(callComlist) != 2 ){
//        	初始化命令列表
        	for(int i= 0;i<callCommanNum;i++){
		       // Index 0 and index 2 (page up/down) use the bottom button size, index 1 (page
		       // input) uses the input size, and index 3 (rule) uses its own resource.
		       if(i != 0&&i != 2 ){
			       if(i == 1){
				    	Command.newCmd(callStrGroupCmd[i],AchieveInput_W,AchieveInput_H );
				    	CommandList.addGroupCmd(callComlist,callStrGroupCmd[i], callCommNpage_x, callBottomButton_y+(callBottomButton_H-AchieveInput_H)/2);
			       }else if(i == 3){
			    	   Command.newCmd(callStrGroupCmd[i],3,callResName_Press[i],callResName_Exit[i]);
			    	   int ruleH= Command.getCmdHeight(callStrGroupCmd[i]);
			    	   CommandList.addGroupCmd(callComlist,callStrGroupCmd[i], RoleMainTab[0]+15 , callBottomButton_y+(callBottomButton_H-ruleH)/2 );  
			       }
			      
		       	}else{
		       		Command.newCmd(callStrGroupCmd[i],callBottomButton_W,callBottomButton_H );
			    	CommandList.addGroupCmd(callComlist,callStrGroupCmd[i],callCommNpage_x, callBottomButton_y );
		       	}
		       	// X advances only after the first two commands, so up, input and down sit side by
		       	// side, 10 px apart. The rule button is placed on its own at the tab's left edge.
		       	if(i==0){ 
		       		callCommNpage_x += callBottomButton_W+10;//横距
		       	}else if (i==1){
		       		callCommNpage_x += UIHandler.getPageDouW()+10;//横距x
		       	}
		     }
        } 
		CurPageShow  = 0;
		// Without a title list a request is sent and the grid is not built yet. One empty page is
		// assumed until the list arrives.
		if (NICKNAME_ID==null)
		{
		//称号名
		setNickNameExport(0);
		reqNicknameList(-100, null);//发送协议
		
		CallPageNum=1;//默认有一页
		CurCallPage=1;
		}else
		initCallGroup(callComGroup, RoleMainTab[0], RoleMainTab[1], RoleMainTab[2],RoleMainTab[3], (short)8087,NICKNAME_ID.length);
		BaseRes.clearSprite("chenhaozhuanhuan",true);
		
	}
	/**
	 * 控件组属性小框调用
	 * @param comGroup 控件组的名称
	 * @param shape_x 修改大框的坐标x值在调用方法中更 加方便些
	 * @param shape_y 修改大框的坐标y值在调用方法中更 加方便些
	 * @param shape_w 修改大框的长度在调用方法中更 加方便些 
	 * @param shape_H 修改大框的宽度在调用方法中更 加方便些 
	 * @param resName 控件的资源id
	 * @param commanNum 控件总数
	 */
	public static void initCallGroup(final String comGroup, final int shape_x, int shape_y, final int shape_w, final int shape_H, final short resName,int commanNum){
		// The box is inset 5 px from the top and 10 px in total height before the grid area is
		// worked out.
		shape_y += 5;
		final int shape_h = shape_H - 10;
		MAX_SHOWNICKNAME = MAX_NICKNAME;
		
		initCommanNum =  commanNum;
		iconBakCall_W = BaseRes.getResWidth(resName, 0);
		iconBakCall_H = BaseRes.getResHeight(resName, 0);
		
		int bodyW = iconBakCall_W;
		int bodyH = iconBakCall_H;
		
		// Grid area inside the box: horizontal margins of AchieveSpace_X, and vertical room left
		// for the tab buttons above and the page buttons below.
		CallNamePos = new short[]
        {
                 (short)(shape_x +  AchieveSpace_X ),//控件的位置 x
					(short)(shape_y +  mainTabButtonH + 10 + UIHandler.OBH + 10 + 5),
                (short)(shape_w - 2 * AchieveSpace_X),//控件的宽度 w
                (short) (shape_h - (mainTabButtonH + 10 + UIHandler.BH+10) - (UtilAPI.BH+20)+5),
                //控件的高度 h

        };
		//命令行坐标  状态控件组的x,y
		 CommandList.destroy(comGroup,true);
		 CommandList.newCmdGroup(comGroup);
			   pageCall = 1;//初始化查找前末页为零
			   CurCallPage = 1;//默认那为第一页
			   int Wstep=20;
			   int Hstep=5;
			   // RowLengh is how many items fit across the width, each taking bodyW plus a 20 px
			   // gap; ListLengh below is how many fit down with a 5 px gap. For example, a width
			   // of 400 and bodyW of 100 give 400/120 = 3, and RowVStep = (400-300)/4 = 25.
			   RowLengh = CallNamePos[2]/(Wstep+ bodyW );//行数
			   int RowVStep= (CallNamePos[2]-(RowLengh*bodyW))/(RowLengh+1) ;
			   ListLengh=CallNamePos[3]/ (Hstep +bodyH);//列数
			   int RowHStep= (CallNamePos[3]-(ListLengh*bodyH))/(ListLengh+1) ;
			   // Leading offset that centres the leftover space. RowVStep and RowHStep are the
			   // even gaps between cells.
			   CallComNamePos = new short[] 
			    {   //行的起点坐标x 				         
		    	   (short) ((CallNamePos[2]-RowLengh*bodyW - (RowLengh + 1) * RowVStep)/2),
					//列的起点坐标y				  
		    	   (short) ((CallNamePos[3]-ListLengh*bodyH - (ListLengh + 1) * RowHStep)/2),
		    	   (short) RowVStep, 
		    	   (short) RowHStep
		    	   
			    };
			   int NAMEINIT_X = CallNamePos[0] + RowVStep+CallComNamePos[0];
			   int NAMEINIT_Y = CallNamePos[1] + RowHStep+CallComNamePos[1];
			   // Items on the last page. For example, 7 items with 6 per page give 1 here and 2
			   // pages below. When the count divides evenly this is 0 and is replaced by a full
			   // page further down.
			   finalPageNum = initCommanNum%(RowLengh*ListLengh);//尾页有几个数据控件
			   if (initCommanNum%(RowLengh*ListLengh)==0)
			   {
				 CallPageNum = (byte)(initCommanNum/(RowLengh*ListLengh));//有几页
			   }
			   else
			   {
				 CallPageNum = (byte)(initCommanNum/(RowLengh*ListLengh)+1);
			   }
			   // With no items the division gives 0 pages, so the page count is forced to 1 to
			   // keep the page buttons within range.
			   if (CallPageNum==0)
			   {
				CallPageNum=1;
			   }
			   CurPageShow = initCommanNum<RowLengh*ListLengh?initCommanNum:RowLengh*ListLengh;
			   finalPageNum = finalPageNum==0?CurPageShow:finalPageNum;
			   PageShow = initCommanNum<RowLengh*ListLengh?initCommanNum:RowLengh*ListLengh;
			   // Only the first page is built here; later pages are rebuilt by ChoosePage with the
			   // same command names.
			   for(int i=0 ;i<(initCommanNum<RowLengh*ListLengh?initCommanNum:RowLengh*ListLengh);i++){
				   String[] StrCmdS = new String[initCommanNum<RowLengh*ListLengh?initCommanNum:RowLengh*ListLengh];
				   StrCmdS[i]= comGroup+"name"+i;
				   Command.newCmd(StrCmdS[i],iconBakCall_W,iconBakCall_H );
				   if(i<RowLengh*ListLengh){
					   // A new row starts at every multiple of RowLengh except item 0. On a new
					   // row, X snaps back to the left start and Y moves down one cell.
					   if(i==0||i%RowLengh != 0  ){
				 			CommandList.addGroupCmd(comGroup,StrCmdS[i], NAMEINIT_X, NAMEINIT_Y);
				 			NAMEINIT_X += RowVStep+bodyW;
			 			 
					}else{
						// This collapses to CallNamePos[0]+RowVStep+CallComNamePos[0], the same
						// left start used for item 0.
						NAMEINIT_X = NAMEINIT_X-(NAMEINIT_X-CallNamePos[0]-RowVStep-CallComNamePos[0]);
//			 			 Y
						NAMEINIT_Y += RowHStep+bodyH;
			 			
			 			CommandList.addGroupCmd(comGroup,StrCmdS[i], NAMEINIT_X, NAMEINIT_Y);
			 			NAMEINIT_X += RowVStep+bodyW;
					}
				   }
			   }
		        if( comGroup.equals(AchieveComGroup)||comGroup.equals(AchieveGroupWorld)||comGroup.equals(Achievefamily)||comGroup.equals(Achievecountry) ) 	
		  		{
		        	resetLableButton();
		  		}else if(comGroup.equals(callComGroup))
		        {		        	
		        	resetCallPage();
		        }

	}
		/**
	 * 重设翻页按钮的位置
	 */
	static void resetCallPage(){
		// The page buttons keep their X and are centred vertically between the grid bottom and the
		// tab bottom.
		int callCommand_y=CallNamePos[1]+CallNamePos[3]+(RoleMainTab[1]+RoleMainTab[3]-(CallNamePos[1]+CallNamePos[3])-AchieveInput_H)/2;
		String[] callStrGroupCmd = {"callpageUp","callpageidx","callpagedown"};//事件名称
		int callCommanNum = callStrGroupCmd.length;
		for(int i= 0;i < callCommanNum ;i++){
			int num_x =CommandList.getGroupCmdPosX( callComlist, callStrGroupCmd[i]);
			CommandList.setGroupCmdPos( callComlist,callStrGroupCmd[i],num_x,callCommand_y);
		}
	}
	/*
	 * 选择页数
	 */
	static void ChoosePage(int chooPage,String ChooControl){
		int NAMEINIT_X = CallNamePos[0] + CallComNamePos[2]+CallComNamePos[0];
		int NAMEINIT_Y = CallNamePos[1] + CallComNamePos[3]+CallComNamePos[1];
		CommandList.destroy(ChooControl,true);
		CommandList.newCmdGroup(ChooControl);
		// Pages before the last are always shown full (PageShow items), and the last page shows
		// finalPageNum. Any other page number leaves the group empty after the destroy above.
		if (chooPage>0&&chooPage<CallPageNum)
		{
			CurPageShow  = PageShow;
			for(int i=0; i<PageShow;i++){
		 		   String[] StrCmdS = new String[PageShow];
		 		   StrCmdS[i]= ChooControl+"name"+i;
		 	       Command.newCmd(StrCmdS[i],iconBakCall_W,iconBakCall_H );
		 	       if(i<PageShow){
		 	       if(i==0||i%RowLengh != 0  ){
		 			CommandList.addGroupCmd(ChooControl,StrCmdS[i], NAMEINIT_X, NAMEINIT_Y);
		 			NAMEINIT_X += iconBakCall_W+CallComNamePos[2];
		 			 
		 		  }else{
		 			NAMEINIT_X = NAMEINIT_X-(NAMEINIT_X-CallNamePos[0]-CallComNamePos[2]-CallComNamePos[0]);
		 			NAMEINIT_Y += iconBakCall_H+CallComNamePos[3];
		 			CommandList.addGroupCmd(ChooControl,StrCmdS[i], NAMEINIT_X, NAMEINIT_Y);
		 			NAMEINIT_X += iconBakCall_W+CallComNamePos[2];
		 			}
		 	        }
			}
	}
		else if (chooPage==CallPageNum)
		{
			CurPageShow  = finalPageNum;
			for( int i=0; i<finalPageNum;i++){
		 		   String[] StrCmdS = new String[finalPageNum];
		 		   StrCmdS[i]= ChooControl+"name"+i;
		 	       Command.newCmd(StrCmdS[i],iconBakCall_W,iconBakCall_H );
		 	       if( i<CurPageShow)
		 	       {
		 	       if(i==0||i%RowLengh != 0  )
		 	       
		 		   {
		 			CommandList.addGroupCmd(ChooControl,StrCmdS[i], NAMEINIT_X, NAMEINIT_Y);
		 			NAMEINIT_X += iconBakCall_W+CallComNamePos[2];
		 		   }
		 		else
		 		{
		 			NAMEINIT_X = NAMEINIT_X-(NAMEINIT_X-CallNamePos[0]-CallComNamePos[2]-CallComNamePos[0]);
		 			NAMEINIT_Y += iconBakCall_H+CallComNamePos[3];
		 		    CommandList.addGroupCmd(ChooControl,StrCmdS[i], NAMEINIT_X, NAMEINIT_Y);
		 			NAMEINIT_X += iconBakCall_W+CallComNamePos[2];
		 		}
		 	       }
			}
	   }
		
	}
		static int runCallPanel(){
		//控件属性页面的控件命令控件方法
		int comeang=CommandList.run(callComlist);
		// Page and rule buttons react only while the change animation is in neither state 0 nor
		// state 1, so input is ignored during that animation.
		if (BaseRes.isPlaying("chenhaozhuanhuan")!=1&&BaseRes.isPlaying("chenhaozhuanhuan")!=0)
		{
		switch(comeang){
			// Paging stops at page 1 and at CallPageNum, and the counter is clamped back instead
			// of rebuilding the grid.
			case 0:
				if(NICKNAME_CANEFFECT!=null){
					CurCallPage--;
					
					if (CurCallPage>=1)
					{
					ChoosePage(CurCallPage,callComGroup);//翻上一页
					 
					}else
					 CurCallPage=1;//翻到页首不用翻页
				}
				break;
			case 2:
				
				if(NICKNAME_CANEFFECT!=null){
					CurCallPage++;
					if (CurCallPage<=CallPageNum)
					{
					 ChoosePage(CurCallPage,callComGroup);//翻下一页
					 
					 }else
					 CurCallPage=CallPageNum;//翻到页尾不用翻页
				}
					break;
			case 3:
				Common.initRule(31, 0);
				callStatus = 2;
				break;
		}
		}
		//点击
		int temp=CommandList.run(callComGroup);
		// A slot click is taken only under the same animation condition. Platforms 3 and 4 open a
		// pop menu at the slot, and all others open the detail view.
		if(temp>=0 &&BaseRes.isPlaying("chenhaozhuanhuan")!=1&&BaseRes.isPlaying("chenhaozhuanhuan")!=0)
		{
			if(BaseExt.getCurPatForm() == 4 || BaseExt.getCurPatForm() == 3)
				chooseNickNameFlash(temp);
			else
				chooseNickNamePhone(temp);
		}
		// Sprite state 1 means the change animation has reached the point where activation is
		// sent. The sprite is restarted, and the title at the global index (page offset plus slot)
		// is requested.
		if (BaseRes.isPlaying("chenhaozhuanhuan")==1)
		{
			BaseRes.playSprite("chenhaozhuanhuan", 0, -1);
			reqActivationNickname(NICKNAME_ID[(CurCallPage-1)*PageShow+linshiIdx ]);
		}
		BaseRes.runSprite("chenhaozhuanhuan");
		return -1;
	}
	
	static void chooseNickNameFlash(int linshiTemp){
		linshiTest=true;
		linshiIdx=linshiTemp;
		// The title is found by global index, (CurCallPage-1)*PageShow plus the slot on the page.
		// No menu opens when the list is missing or that title cannot be activated.
		if(NICKNAME_CANEFFECT == null || !NICKNAME_CANEFFECT[(CurCallPage-1)*PageShow+linshiIdx]){
			return;
		}
		STATUS = 2;
		String[] popLabels;
		int[] popIconId;
		String[] StrCmdS = new String[CurPageShow];
	   for( int i=0;i<CurPageShow ;i++){
		   StrCmdS[i]= callComGroup+"name"+i;
		   // A new-title highlight is cleared once the title has been clicked, so it stops
		   // flashing.
		   for (int j = 0; j < MineAchieve.AchieveNewDoneLength; j++) {//点过的不闪
			if(MineAchieve.newDoneCallB[j]&&MineAchieve.newDoneTitle[j]==NICKNAME_ID[i]){
				MineAchieve.newDoneCallB[j] = false;
				break;
			}
		   }
	   }
		   popLabels = new String[]{
		    		SentenceExtraction.getSentenceByTitle(2428, "di_激活称号", null)
				};
		   popIconId = new int[]{
				   3553
		   };

		setPopExport(2);//2 表示称号
		UtilAPI.destroyPopMenu(comlistPopMenu);
		CommandList.destroy(comlistPopMenu, true);
		UtilAPI.newPopMenu(comlistPopMenu, 0, CommandList.getGroupCmdPosX(callComGroup, StrCmdS[linshiIdx] )+BaseRes.getResWidth(8087, 0)/2 , CommandList.getGroupCmdPosY(callComGroup, StrCmdS[linshiIdx ])+BaseRes.getResHeight(8087, 0)/4, 5, popLabels);
		activityCall_X = CommandList.getGroupCmdPosX(callComGroup, StrCmdS[linshiIdx]);
		activityCall_Y = CommandList.getGroupCmdPosY(callComGroup, StrCmdS[linshiIdx]);
	}
	
	static void chooseNickNamePhone(int linshiTemp) {
		linshiIdx=linshiTemp;
		// The same global index is kept for the detail view so that confirming in runCallMain
		// activates the matching NICKNAME_ID.
		MainCallList_idx = (CurCallPage-1)*PageShow+linshiIdx ;
		setAchieveStatus(2);
		initAchieveDetail(NICKNAME_DRENATION[MainCallList_idx] + 
				"\n "+
				"\n "+
				NICKNAME_CONT[MainCallList_idx], 0);
		callStatus = 1;
	}
}
