package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;

public class CityManager {
	
	static boolean isdreation=false;
	


	static int statusCity;

	//ID及名称
	static long City_ID;
	static String City_Name;
	
	
	
	//当前城主
	static String City_king;


	public static int[] button_LookReturn;//返回、回到游戏
	static int Look_MainIDx;
	static boolean isReq;
	static long MaxCoin;
	static String CountryResultStr = "";
	
	static String Infopanel_Common = "Infopanel_Common ";
	
	//说明框
	static int[] Dretinationreturn;
	static int dretination_idx;
	static String dretination;
	
	
	//说明城主竞选
	static int CompType;
	static int[] button_SureComp;//确定竞选
	static int[] button_CompDetail;//竞选详情
	static boolean IsNoReport = false;
	public static boolean isReqPoint = false;
	static String ComDec = SentenceExtraction.getSentenceByTitle(267, "di_说明城主竞选", null);
	static int[] CompReturnButton;
	static int[] QuitCompButton;//退出竞选
	//竞选Main
	static int mainMenuIdx;
	static int mainTabIdx;
	static final short CompTabs[][]={
		{2217,2216},{2219,2218}
	};
	static byte Fix_Mainidx;

	//竞选选项
	static int Count;
	static int   comListPanel;
	static int ItemListIDx;
	static int ItemList_MainIDx;
	static int Support_sel;
	static int OtherComp_Idx;
	
	static byte electionStatus;
	public static byte stateForCom;
		
	/**
	 * Builds the single return button for the country collection view and sends the request. The
	 * result text shows once MaxCoin is nonzero.
	 */
	static void initCountryCoolectSure() {
		int marge = UtilAPI.getButtonWidth(40);
		int height = UtilAPI.getButtonHeight(40);
		// Right-aligns the button inside the main frame: x = frame x + frame width - button width.
		button_LookReturn = new int[] {
				UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-marge ,
				UIHandler.NewBtnY, marge, height };
		
		Look_MainIDx = 0;
		reqCityCountryCollect(City_ID,City_Name);
		UIHandler.isDrawAlph = true;
		}
		
		/**
		 * Returns 0 when the view should close (frame return, or confirm while the return button
		 * is focused), and -1 to stay open.
		 */
		static int runCountryCoolectSure() {

			if (UIHandler.runNewSUIReturn() == 0)
				return 0;
			boolean keyFlag = false;
			int retVal = UtilAPI.runButtonSelect();
			if (retVal == 0) {
				//返回按键处理
				if (BaseInput.isPointerAction(1,
						button_LookReturn[0], button_LookReturn[1],
						button_LookReturn[2], button_LookReturn[3])) {
					Look_MainIDx = 0;
					UtilAPI.initButtonSelect(button_LookReturn[0], button_LookReturn[1],
							button_LookReturn[2], button_LookReturn[3]);
				}
				// With a single button, up and down only toggle the focus between 0 and 1, and the
				// state is cleared so one press moves it once.
				if (BaseInput.isSingleKeyPressed(1)) {
					if (Look_MainIDx == 1) {
						Look_MainIDx = 0;
					} else if (Look_MainIDx == 0){
						Look_MainIDx = 1;
					}
					BaseInput.clearState();
				}
				if (BaseInput.isSingleKeyPressed(2)) {
					if (Look_MainIDx == 1) {
						Look_MainIDx = 0;
					} else if (Look_MainIDx == 0){
						Look_MainIDx = 1;
					}
					BaseInput.clearState();
				}
				if (BaseInput.isSingleKeyPressed(65536)) {
					keyFlag = true;
					BaseInput.clearState();
				}
			}
			if (keyFlag || retVal == 2) {
				if (Look_MainIDx == 0) {
					return 0;
					}
				}
				return -1;
		}
		
		static void drawCountryCoolectSure() {

			// Both branches draw the same title, so MaxCoin only affects the text below.
			if(MaxCoin == 0)
				UIHandler.drawNewSecondUI((short)8916);
			else
				UIHandler.drawNewSecondUI((short)8916);

			   String str = "";
			// MaxCoin stays 0 until the reply arrives, so 0 is read as "request still pending".
			if (MaxCoin == 0){
				isReq= true;
			}
			else
				isReq = false;
			if (isReq){
				str =   SentenceExtraction.getSentenceByTitle(219, "di_请求中", null)
					;
			}
			else
			{
				// A null result shows the "unknown" sentence instead of drawing a null string.
				if(CountryResultStr == null)
					str =SentenceExtraction.getSentenceByTitle(185, "di_未知", null)
						 ;
				else
					str = CountryResultStr;
			}
			UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
			UtilAPI.drawStokeTextRect(str, UIHandler.NewSUIMainBakPos[0]+10, UIHandler.NewSUIMainBakPos[4]+10, UIHandler.NewSUIMainBakPos[0]+10, UIHandler.NewSUIMainBakPos[4]+10, UIHandler.NewSUIMainBakPos[2]-20, UIHandler.NewSUIMainBakPos[5] - 20,  UIHandler.SysFontColor[0] , 0); 
			UtilAPI.drawButton(button_LookReturn[0], button_LookReturn[1],
					40, button_LookReturn[2],
					2547, Look_MainIDx == 0 );	
			
		}

		/**
		 * Sets up a scrollable text panel for str. The old panel under the same key is destroyed
		 * first, so reopening it does not keep the previous size or scroll.
		 */
		static void initDretination(String str){
	    	int marge = UtilAPI.getButtonWidth(40);
	    	short []infoRect = new short[4];
			int height = UtilAPI.getButtonHeight(40);
			Dretinationreturn = new int[] {
					UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-marge ,
					UIHandler.NewBtnY, marge, height };
			dretination_idx = 0;
			UIHandler.isDrawAlph = true;
			dretination = str;
			infoRect[0] = (short)(UIHandler.NewSUIMainBakPos[0]+5);
	    	infoRect[1] = (short)(UIHandler.NewSUIMainBakPos[4]+5);
	    	infoRect[2] = (short)(UIHandler.NewSUIMainBakPos[2] - 30);
	    	infoRect[3] = (short)(UIHandler.NewSUIMainBakPos[5] - 10 );
	    	
	    	InfoPanel.destroy(Infopanel_Common);
	    	InfoPanel.newInfoPanel(Infopanel_Common, infoRect);
	    	// The text is measured at the same width as the panel (frame width - 30), so the
	    	// scroll height matches what is drawn.
	    	int height1 = UtilAPI.getStringInRectHeight(str, UIHandler.NewSUIMainBakPos[2]-30);
	    	InfoPanel.setSize(Infopanel_Common, infoRect[2], height1);

	    	
		}

		/**
		 * Closing follows a fixed priority. A city manager returns 0. A role view sets prostatus
		 * to 20 and stays at -1. The isdreation flag returns 0. Otherwise statusCity is reset to
		 * 0. The frame return and the confirm key use the same rules.
		 */
		static int runDretination() {
			
			if (UIHandler.runNewSUIReturn() == 0 && dretination_idx == 0)
			{
				if( RoleManager.isCityManager )
					return 0;
				if(RoleManager.isROLE ){
					RoleManager.prostatus = 20;
				}
				else if(isdreation){
					return 0;
				}	
				else{
					CityManager.statusCity = 0;
				}
				}
			boolean keyFlag = false;
			int retVal = UtilAPI.runButtonSelect();

			if (retVal == 0) {
				//返回按键处理
				if (BaseInput.isPointerAction(1,
						Dretinationreturn[0], Dretinationreturn[1],
						Dretinationreturn[2], Dretinationreturn[3])) {
					dretination_idx = 0;
					UtilAPI.initButtonSelect(Dretinationreturn[0], Dretinationreturn[1],
							Dretinationreturn[2], Dretinationreturn[3]);
				} else if (BaseInput.isSingleKeyPressed(262144)) {
					dretination_idx = 0;
					UtilAPI.initButtonSelect();						
				}
				if (BaseInput.isSingleKeyPressed(65536)) {
					keyFlag = true;
				}
				// The panel only scrolls while no button selection is in progress.
				InfoPanel.run(Infopanel_Common, 3); 
			}

			if (keyFlag || retVal == 2) {
				BaseInput.clearState();
				if (dretination_idx == 0){
					if( RoleManager.isCityManager )
						return 0;
					if(RoleManager.isROLE ){
						RoleManager.prostatus = 20;
					}
					else if(isdreation){
						return 0;
					}	
					else{
						CityManager.statusCity = 0;
					}
					}
				}
			
			return -1;
		}

		static void drawDretination() {

			if(isdreation)
				UIHandler.drawNewSecondUI((short)287);
			else
				UIHandler.drawNewSecondUI((short)8313);
			short []infoRect = InfoPanel.getPosInfo(Infopanel_Common);
			int x = infoRect[0];
			int y = infoRect[1];
			int w = infoRect[2];
			int h = infoRect[3];
			// Index 5 of the panel info holds the scroll offset, which is subtracted from the text
			// y.
			int offY = infoRect[5];
			UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
			// When no scrollbar is drawn, the text gets 20 more pixels of width.
			int shifty = 20;
			if(InfoPanel.drawScroll(Infopanel_Common, x+w, y+5, h-10))
				shifty = 0; 
			UtilAPI.drawStokeTextRect(dretination, x + 5,
					 y + 5-offY,
					 x + 5,
					 y + 5, w + shifty-10, h - 0, UIHandler.SysFontColor[0],
					0);
			
			UtilAPI.drawButton(Dretinationreturn[0], Dretinationreturn[1],
					40, Dretinationreturn[2],
					2547, dretination_idx == 0);
			
		}
		
		
		//城主竞选
		static void initCityOwerComp(){
			int marge1 = UtilAPI.getButtonWidth(40);
			int marge2 =  UtilAPI.getButtonWidth(41);
			int height = UtilAPI.getButtonHeight(40);
			button_LookReturn = new int[] {
					UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-marge1 ,
					UIHandler.NewBtnY, marge1, height };
			// Centers the confirm button: x = frame x + (frame width - button width) / 2.
			button_SureComp = new int[]{
					UIHandler.NewSUIMainBakPos[0]+(UIHandler.NewSUIMainBakPos[2]-marge1)/2,
					UIHandler.NewBtnY, marge1, height};
			button_CompDetail = new int[]{
					UIHandler.NewSUIMainBakPos[0],
					UIHandler.NewBtnY, marge2, height};
			Look_MainIDx = 0;//第一个选中回游戏 
			UIHandler.isDrawAlph = true;
			Fix_Mainidx = 0;

		}
		/**
		 * Returns 4 for return, 5 for confirming the campaign, and 0, 1 or 2 for details,
		 * following the player's campaign status. Returns -1 while the view stays open.
		 */
		static int runCityOwerComp() {

			if (UIHandler.runNewSUIReturn() == 0)
				return 4;
			boolean keyFlag = false;
			int retVal = UtilAPI.runButtonSelect();
			if (retVal == 0) {
				//按键处理
				if (BaseInput.isPointerAction(1,
						button_LookReturn[0], button_LookReturn[1],
						button_LookReturn[2], button_LookReturn[3])) {
					Look_MainIDx = 0;
					UtilAPI.initButtonSelect(button_LookReturn[0], button_LookReturn[1],
							button_LookReturn[2], button_LookReturn[3]);
				}
				else if (BaseInput.isSingleKeyPressed(262144)) {
					Look_MainIDx = 0;
					UtilAPI.initButtonSelect();											
				}				
				if (BaseInput.isPointerAction(1,
						button_SureComp[0], button_SureComp[1],
						button_SureComp[2], button_SureComp[3])) {
					Look_MainIDx = 1;
					UtilAPI.initButtonSelect(button_SureComp[0], button_SureComp[1],
							button_SureComp[2], button_SureComp[3]);
				}
				if (BaseInput.isPointerAction(1,
						button_CompDetail[0], button_CompDetail[1],
						button_CompDetail[2], button_CompDetail[3])) {
					Look_MainIDx = 2;
					UtilAPI.initButtonSelect(button_CompDetail[0], button_CompDetail[1],
							button_CompDetail[2], button_CompDetail[3]);
				}else if (BaseInput.isSingleKeyPressed(131072)) {
					Look_MainIDx = 2;
					UtilAPI.initButtonSelect();
				}
				// Focus cycles backward 0 -> 2 -> 1 -> 0. The keys at 337 cycle it forward 0 -> 1
				// -> 2 -> 0.
				if (BaseInput.isSingleKeyPressed(8)
						|| BaseInput.isSingleKeyPressed(2)) {
					if (Look_MainIDx == 1) {
						Look_MainIDx = 0;
					} else if (Look_MainIDx == 0) {
						Look_MainIDx = 2;
					}
					else if (Look_MainIDx == 2) {
						Look_MainIDx = 1;
					}
					BaseInput.clearState();
				}
				if (BaseInput.isSingleKeyPressed(4)
						|| BaseInput.isSingleKeyPressed(1)) {
					if (Look_MainIDx == 1) {
						Look_MainIDx = 2;
					} else if (Look_MainIDx == 0){
						Look_MainIDx = 1;
					}
					else if (Look_MainIDx == 2) {
						Look_MainIDx = 0;
					}
					BaseInput.clearState();
				}
				if (BaseInput.isSingleKeyPressed(65536)) {
					keyFlag = true;
					BaseInput.clearState();
				}
			}
			if (keyFlag || retVal == 2) {
				if (Look_MainIDx == 0){
					return 4;
				}
				else if (Look_MainIDx == 1)
				{
					 return 5;
				}
				else if (Look_MainIDx == 2){
					// campaignSelfStatus[0] is 0 when not registered, 1 when registered, 2 when
					// campaigning. Each case sets the report state before leaving.
					if (CityManager.campaignSelfStatus[0] == 0 ){
						IsNoReport = true;
						SetReportState(0);
						isReqPoint = true; 
						return 0;
					}
					else if (CityManager.campaignSelfStatus[0] == 1){
						SetReportState(1);
						isReqPoint = true;
						IsNoReport = false;
						return 1;
					}
					else if(getReportState() == 2 ||CityManager.campaignSelfStatus[0] == 2){
						SetReportState(2);
						IsNoReport = false;
					return 2;
					}}
			}
			// When the remaining time is zero, the role list and campaign info are requested once.
			// isReqPoint blocks a new request on every frame until it is cleared elsewhere.
			if (getCampaignRemainTime() == 0 && !isReqPoint){
				reqCityOwnerCampaignRoleList(City_ID,City_Name);
				reqCityOwnerCampaignInfo(City_ID,City_Name);		
				isReqPoint = true;
			}

			if (isReqPoint)
				UtilAPI.showHourGlass();
			
			return -1;
		}

		static void drawCityOwerComp() {

			UIHandler.drawNewSecondUI((short)286);
			 String str = "";
			 String str1 = "";
			 String str2 = "";
			// A non-positive campaignTime means the data has not arrived, so a "requesting" line
			// is shown instead of the details.
			if (campaignTime <= 0) {
				isReq = true;
			}
			else
				isReq = false;
			if (isReq){
				str =  SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null);							
			}
			else
			{
				str = SentenceExtraction.getSentenceByTitle(268, "di_当前城主", null);
				// The owner name comes from City_king when reqCityInfoExport is 1 or the world
				// list is null. Otherwise it is read from the world list at the current city
				// index.
				str +=(reqCityInfoExport == 1)?City_king:((World.cityOwnerNames == null)?City_king: World.cityOwnerNames[World.curCityIdx]);
				// The remaining time is in milliseconds and is divided by 1000 before it is
				// formatted as a clock.
				str1 =SentenceExtraction.getSentenceByTitle(269, "di_报名截止", null)+UtilAPI.secondToClockType(getCampaignRemainTime()/1000)+"\n"+
						SentenceExtraction.getSentenceByTitle(270, "di_竞选人数", null)+campaignNum+"\n";
			}
			str2 = ComDec;
			
			UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
			UtilAPI.drawStokeTextRect(str, UIHandler.NewSUIMainBakPos[0]+10, UIHandler.NewSUIMainBakPos[4]+10, UIHandler.NewSUIMainBakPos[0]+10, UIHandler.NewSUIMainBakPos[4]+10, UIHandler.NewSUIMainBakPos[2]-20, UIHandler.NewSUIMainBakPos[5] - 20,  0x7EF8C3 , 0);
			UtilAPI.drawStokeTextRect(str1, UIHandler.NewSUIMainBakPos[0]+10, UIHandler.NewSUIMainBakPos[4]+10+BasePaint.getFontHeight() + 5, UIHandler.NewSUIMainBakPos[0]+10, UIHandler.NewSUIMainBakPos[4]+10+BasePaint.getFontHeight() + 5, UIHandler.NewSUIMainBakPos[2]-20, UIHandler.NewSUIMainBakPos[5] - 25-BasePaint.getFontHeight(),  UIHandler.SysFontColor[0] , 0);	

			UtilAPI.drawButton(button_LookReturn[0], button_LookReturn[1],
					40, button_LookReturn[2],
					2547, Look_MainIDx == 0 );				
			UtilAPI.drawButton(button_SureComp[0], button_SureComp[1],
						40, button_SureComp[2],
						2659, Look_MainIDx == 1 );
			UtilAPI.drawButton(button_CompDetail[0], button_CompDetail[1],
						41, button_CompDetail[2],
						2673, Look_MainIDx == 2 );

		}
		
		//竞选详情
		static void initCompDetail(){
			
			LablePanel.destory("compmenu");
			LablePanel.newLablePanel("compmenu", new short[]{UIHandler.NewSUIMainBakPos[0],UIHandler.NewSUIMainBakPos[4], UIHandler.NewSUIMainBakPos[2], UIHandler.NewSUIMainBakPos[5]});
		    for(int i = 0;i < CompTabs.length;i++){
			      LablePanel.addTab("compmenu", CompTabs[i],null , false, (byte) 52);
		    }
			mainMenuIdx = 0;
			// Starting at -1 means the first run sees a changed tab and initializes its submenu.
			mainTabIdx = -1;	

	}

		static int runCompDetail() {
			
			if (UIHandler.runNewSUIReturn() == 0){
				electionStatus = 0;
				return 0;
				}
			boolean keyFlag = false;
			int retVal = UtilAPI.runButtonSelect();
			if (retVal == 0) {				
			LablePanel.run("compmenu", 3);
			int tabIdx = LablePanel.getSelectIdx("compmenu");
			//返回
			if (BaseInput.isSingleKeyPressed(65536)) {
				BaseInput.clearState();
				keyFlag = true;					
			}
			
			// The submenu runs only while the tab stays the same. A tab change re-initializes the
			// new submenu on that frame instead.
			if (tabIdx == mainTabIdx){				
				int statue = -1;
				if (mainTabIdx ==1)
					statue = runSupport();//我的支持子菜单				
				else if (mainTabIdx ==0)
					statue = runOtherComp(); //竞选者列表子菜单
				// A submenu result of 0 brings the focus back to the detail level, so the next
				// confirm goes to the tab handler.
				if (statue == 0)//model返回竞选详情
					mainMenuIdx = 0;
			}
			else{
					mainTabIdx = tabIdx;
				if (mainTabIdx == 1 )					
					initSupport();						
				else if(mainTabIdx == 0 ){
					initOtherComp(Count);
				}
				}
			}		
			if (retVal == 2 || keyFlag)	{
					if (mainMenuIdx ==0)
					{
						if (mainTabIdx ==1){				
								ChooseTabSupport();//我的支持子菜单
						        }
						else if (mainTabIdx ==0)
								ChooseTabOtherComp(); //竞选者列表子菜单
						}
					}
			 if (CityManager.isReqPoint)
					UtilAPI.showHourGlass();

			return -1;
	     }		
		
		/**
		 * ItemList_MainIDx picks the action: 2 clears electionStatus, 1 sends the quit-campaign
		 * request, 0 requests info on the selected supporter and sets electionStatus to 65.
		 */
		static void ChooseTabSupport() {
			//我的支持
			if (ItemList_MainIDx==2)
			{
				electionStatus = 0;
			}	
			else if (ItemList_MainIDx==1){
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(271, "di_联网退出竞选", null));
				CityManager.reqCityOwnerCampaignCtrl(CityManager.City_ID,CityManager.City_Name,0,null,2);
			}
			else if (ItemList_MainIDx==0)
				{
					SetRoleInfo_return(4);
					FriendManage.setKingShowType((byte)0);
					FriendManage.reqRoleInfo(-1, CityManager.supporterNames[0][Support_sel]);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2144, "di_请求君信息", null));					
					electionStatus = 65;
				}				
		}
		static void ChooseTabOtherComp(){
			if (OtherComp_Idx ==1)
				electionStatus = 0;
			else if (OtherComp_Idx == 0){					
				// Nothing new is sent while a request is pending.
				if (!isReqPoint){	
					// CompType is 0 only when the player's name both starts and ends with the
					// selected campaigner's name, and 1 in every other case.
					if ( Role.getName().startsWith(campaignerName[Support_sel])){
						if (Role.getName().endsWith(campaignerName[Support_sel]))
							CityManager.CompType = 0;
						else
							CityManager.CompType = 1;
					}else
						CityManager.CompType = 1;
									
				// The state and flags are set before the request goes out, so the reply handler
				// finds them in place.
				stateForCom =2;
				isReqPoint = true;
				SetEnterBattleStatus(0);
				SetReqDataorRepain(0);
				reqCityOwnerRoleCampaignInfo(0, CityManager.City_Name, 0, CityManager.campaignerName[Support_sel]);
					}					
			}
			}
		static void drawCompDetail() {
			UtilAPI.drawBox(24, UIHandler.NewSUIMainBakPos[0] - 20, UIHandler.NewSUIMainBakPos[1]
							+ UIHandler.SUITHeight - 5, UIHandler.NewSUIMainBakPos[2] + 40,
					UIHandler.NewSUIMainBakPos[3] - UIHandler.SUITHeight + 5);
			UtilAPI.drawButton(UIHandler.NewSUIMainBakPos[0] - 20, UIHandler.NewSUIMainBakPos[1],
					UIHandler.SUITitleByte, UIHandler.NewSUIMainBakPos[2] + 40,
					287, false);
			UIHandler.drawNewSUIReturn();
			LablePanel.draw("compmenu");
			if (mainTabIdx == 1){				
				drawSupport();//我的支持子菜单
			        }
			else if (mainTabIdx == 0)
					drawOtherComp(); //竞选者列表子菜单

		}
		
		//我的支持
		static int SelfSupport;
		static byte reqCityInfoExport;
		static long campaignTime;
		static short campaignNum;
		/**
		 * Index 0 holds the player's status: 0 not registered, 1 registered, 2 campaigning.
		 */
		static byte[] campaignSelfStatus;//0 未报名 1报名 2竞选中
		static String[][] supporterNames;
		static String[]campaignerName;

		
		static void initSupport(){

			int marge1 = UtilAPI.getButtonWidth(40);
			int marge2 =  UtilAPI.getButtonWidth(41);
			// The height is taken from the button width call, unlike the other views, which use
			// getButtonHeight.
			int height = UtilAPI.getButtonWidth(40);
			CompReturnButton = new int[] {
					UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-marge1 ,
					UIHandler.NewBtnY, marge1, height };
			QuitCompButton = new int[] {
					UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY, marge2, height };
			
			flushSupportList();
			ItemListIDx = 0;//初始状态
			// 2 means no action is chosen yet, so a confirm before any choice only clears
			// electionStatus.
			ItemList_MainIDx = 2;//初始无状态
		}
		
		static void flushSupportList() {
				int count = SelfSupport;
				ItemList.destroy("MySupport");
				// Each row is three text lines high, with at least 60 pixels. For example, a
				// 16-pixel font gives 48, raised to 60, and a 24-pixel font gives 72.
				comListPanel = 3 * BasePaint.getFontHeight();
				if (comListPanel < 60)
					comListPanel = 60;

				// Rows are added only when the list is created successfully (result 0). The list
				// gets one row per SelfSupport, and none when that count is 0.
				if (ItemList.newItemList("MySupport", new short[] {
						(short) (UIHandler.NewSUIMainBakPos[0] + 5),
						(short) (UIHandler.NewSUIMainBakPos[4] + 5 + UIHandler.LableH),
						(short) (UIHandler.NewSUIMainBakPos[2] - 30),
						(short) (UIHandler.NewSUIMainBakPos[5] - 10 - UIHandler.LableH) }) == 0) {

					for (int i = 0; i < count; i++) {
						ItemList.addItem("MySupport", comListPanel);
					}

				}
				// Focus is reset to the first row after every rebuild.
				ItemList.setFocus("MySupport", 0);

			}
		
}
