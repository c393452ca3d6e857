package valneRen.game;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.PageMain;
import valneRen.data.Fief;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.ItemList;

public class RoleManager
{

	static byte prostatus;
	
    static int ItemListIDx = 0;
	static int comListPanel;
	
	static int sel;
	static long city_sel;
	
	static boolean RateFlag=false;
	
	static int totalUseLength;
	
	static String CitySaystr=SentenceExtraction.getSentenceByTitle(1828, "di_说明城池说明", null);
	
	/**
	 * Entry point for the city detail screens. It resets CityManager's status values to 100, then
	 * picks state 6 (owned-city list) or state 7 (description only).
	 */
	public static void initCityDetail()
	{
		isCityManager = false;
		
		CityManager.ManageStatus=100; //初始化城池状态
		CityManager.statusCity=100; //初始化公告状态
		
        int    maxLenght = 0;
        // This counts owned cities by checking getIds()[i] while looping over getCurIds().length.
        // The second loop copies getCurIds()[i] under the same test, so both loops must use
        // identical conditions for k to end at maxLenght.
        for(int i = 0 ; i <valneRen.data.City.getCurIds().length ; i++)
        {
            if(valneRen.data.City.isCityOwner(valneRen.data.City.getIds()[i]))
            {
                maxLenght++;
            }
        }
        
        // With no owned city there is no list to page through, so the city description screen
        // (state 7) is shown instead and OWERCITY_IDS is left unchanged.
        if(maxLenght == 0)
        {
            prostatus = 7;
            initCitySay();
            
            return;
        }
        
        OWERCITY_IDS = new long[maxLenght];
        int k = 0;
        for(int i = 0 ; i <valneRen.data.City.getCurIds().length ; i++)
        {
            if(valneRen.data.City.isCityOwner(valneRen.data.City.getIds()[i]))
            {
            	OWERCITY_IDS[k++] = valneRen.data.City.getCurIds()[i];
            }
        }
        
		prostatus = 6;
		curPage = 0;
		initCityPanel();
	}
	
	/**
	 * This is a per-frame dispatcher keyed on prostatus. Each branch runs one sub-screen and may
	 * move prostatus to another state. A return of 0 means leave this screen, -1 means stay, and
	 * other values pass through from sub-screens.
	 */
	public static int runCityDetail()
	{
        if(prostatus == 6)
		{
        	return runCityPanel();
		}
		else if(prostatus == 7)
		{
			return runCitySay();
		}
        else if(prostatus == 29)
        {
        	// Both paths return 0 once the examine screen finishes, whatever ManageStatus holds.
        	if(runExamCity() == 0)
        	{
        		if(CityManager.ManageStatus==93)
        		{
        			return 0;
        		}
        			return 0;
        		
        	}
        }
        else if(prostatus == 30)
        {
            return runExpelFiel();   
        }
        else if(prostatus == 31)
        {
        	// Once the destination screen finishes, control goes back to the examine screen (state
        	// 29).
        	if(CityManager.runDretination()==0)
        	{
        		prostatus=29;
        	}
        }
        else if(prostatus == 34)
        {
        	// While the tip is up its result is passed through. When it closes, a refresh tip is
        	// shown and the fief list for the selected city is requested.
        	int ret=UtilAPI.runComTip();
        	if(ret!=0)
        	{
        		return ret;
        	}
        	else
        	{
        		UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(102, "di_联网刷新中", null));
        		CityManager.reqCityFiefList(city_sel,CityName,1);
        	}
        }
        else if(prostatus == 32)
        {
        	int _ret=FiefManager.runProp();
        	// A result of 1 from the prop screen keeps this screen running (falls through to -1).
        	// Any other value is returned to the caller.
        	if(_ret==1)
        	{
        		_ret=-1;
        	}
        	else
        	{
        		return _ret;
        	}
		}
        else if(prostatus == 40)
        {
        	runTalent();
		}
        else if(prostatus == 50)
        {
        	long ret = CountryManager.runAdjust();
        	// When entered from the city management menu (ManageStatus 97), cancel (-100) or a
        	// valid rate both return to CityManager's main menu. Only a valid rate sends the tax
        	// request.
        	if(CityManager.ManageStatus==97)
        	{
        		if(ret==-100)
        		{
        			CityManager.status = CityManager.STATUS_MAINMENU;
        		}
        		else if(ret>=0)
        		{
        			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1858, "di_提示税率调整", null));
        			CityManager.reqCityResetTax(CityManager.cityId, CityManager.cityName, (int)ret);
					CityManager.status = CityManager.STATUS_MAINMENU;
        		}
        		return -1;
        	}

        	if(ret == -100)
        	{
        		prostatus=20;
			}
        	else if(ret>=0)
        	{
        		// Outside the management menu, the new rate is sent for city_sel. The screen goes
        		// back to state 20 only when RateFlag is set.
        		CityManager.reqCityResetTax(city_sel, valneRen.data.City.getNames(city_sel), (int)ret);
        		if(RateFlag){
        			prostatus = 20;
        		}
        	}
		}
        else if(prostatus == 60)
        {
        	runGarriManage();
        }
        else if(prostatus == 61)
        {
        	int chooseMenu = CityManager.runInfoAnnounce();
        	if(chooseMenu == 0)
        	{
        		if(CityManager.ManageStatus==95)
        		{
        			CityManager.status = CityManager.STATUS_MAINMENU;
        		}
        		else
        		{
        			prostatus=20;
        		}
        	}
        	else if(chooseMenu == 1)
    		{
        		// A notice request goes out only when the edited text differs from the stored
        		// notice, which avoids a round trip for an unchanged notice.
        		if(!CityManager.announce.equals(valneRen.data.City.getNotices(CityManager.cityId)))
				{
					CityManager.reqModifyNotice(CityManager.cityId, null, CityManager.announce);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1788, "di_标题修改公告", null));
				}
        		if(CityManager.ManageStatus==95)
        		{
        			CityManager.status = CityManager.STATUS_MAINMENU;
        			
        		}
        		else
        		{
        			prostatus=20;
        		}
    		}
        }
        else if(prostatus == 23)
        {
        	runGarrisonUp();
        }
        else if(prostatus == 70)
        {
        	runTaxChange();
        }
        else if(prostatus == 80)
        {
        	runHomeDown();
        }
        else if(prostatus == 53)
        {
        	runExpelUp();
        }
        else if(prostatus == 21)
        {
        	CityManager.setCurCity(city_sel);
        		PageMain.setStatus(10);
        }
        else if(prostatus == 24)
        {
        	int ret=FiefManager.runComListChoose();
        	if(ret==0){
        		return 0;
        	}else if(ret==1){
        		prostatus = 2;
        		Expedition.initExped(null,5,city_sel, CityName);
        	}
        }
        else if(prostatus == 2)
        {
        	  int exped_run=Expedition.runExped();
              if(exped_run == 0 || exped_run == -100)
              {
                  return 0;
              }
        }
        else if(prostatus == 63)	//军团从子城调兵
        {
        	// Results: 1 starts an expedition of the chosen garrison general from the selected
        	// fief, 0 goes back to garrison management (state 60), and anything else is passed
        	// through.
        	int ret=FiefManager.runComListChoose();
        	if(ret==1){
        		prostatus = 64;
        		long[] generals = new long[1]; 
        		generals[0] = FiefManager.garrisonGenerals[sel];
        		// Expedition.fiefIdx must be set before initExped, because the fief name argument
        		// is looked up from it.
        		Expedition.fiefIdx = Fief.getIdx((int)FiefManager.Fief_IDs[FiefManager.ItemListIDx]);
        		Expedition.initExped(generals, 8, FiefManager.Fief_IDs[FiefManager.ItemListIDx],
        				Fief.getName(Expedition.fiefIdx));
        	}
        	else if(ret == 0)
        	{
        		prostatus = 60;
        	}
        	else{
        		return ret;
        	}
        }
        else if(prostatus == 22)
        {
        	CityManager.run();
        }
        else if(prostatus == 64)
        {
        	int exped_run=Expedition.runExped();
            // -100 from the expedition is turned into 0 (leave). Every other result is passed
            // through unchanged.
            if(exped_run == -100)
            {
                return 0;
            }
            else
            	return exped_run;
        }
        return -1;
	}

	/**
	 * Drawing mirrors runCityDetail state for state. States 23 and 53 draw their parent screen
	 * first so the popup appears over it.
	 */
	public static void drawCityDetail()
	{
		if(prostatus == 6)
		{
			drawCityPanel();
		}
		else if(prostatus == 7)
		{
			drawCitySay();
		}
		else if(prostatus == 29)
		{
			drawExamCity();
		}
		else if(prostatus == 31)
        {
        	CityManager.drawDretination();
        }
		else if(prostatus == 30)
        {
            drawExpelFiel();
        }
		else if(prostatus == 34)
        {
        	UtilAPI.drawComTip();
        }
		else if(prostatus == 32)
        {
        	FiefManager.drawProp();
		}
		else if(prostatus == 40)
        {
        	drawTalent();
        }
		else if(prostatus == 50)
        {
        	CountryManager.drawAdjust();
		}
		else if(prostatus == 60)
        {
        	drawGarriManage();
        }
        else if(prostatus == 61)
        {
        	CityManager.drawInfoAnnounce(8289, null);
        }
        else if(prostatus == 23)
        {
        	drawGarriManage();
        	drawGarrisonUp();
        }
        else if(prostatus == 70)
        {
        	drawTaxChange();
        }
        else if(prostatus == 80)
        {
        	drawHomeDown();
        }
        else if(prostatus == 53)
        {
        	drawExpelFiel();
        	drawExpelUp();
        }
        else if(prostatus == 21)
        {
        	CityManager.drawMainMenu();
        }
        else if(prostatus == 24)
        {
        	FiefManager.drawComListChoose();
        }
        else if(prostatus == 2)
        {
        	Expedition.drawExped();
        }
        else if(prostatus == 63)	//军团从子城调兵
        {
        	FiefManager.drawComListChoose();
        }
        else if(prostatus == 22)
        {
        	CityManager.draw();
        }
        else if(prostatus == 64)
        {
        	Expedition.drawExped();
        }
	}
	
	static int[]				button_LookReturn;//返回按钮
	 
	static int                  Look_MainIDx=0;
	
	//显示城池说明
	static String Infopanel_CitySay="Infopanel_CitySay";
	public static void initCitySay()
    {
    	InfoPanel.destroy(Infopanel_CitySay);
    	
    	int btnW = UtilAPI.getButtonWidth(40);
    	int btnH = UtilAPI.getButtonHeight(40);
    	
    	// The return button is aligned to the right edge of the main background, on the shared
    	// button row.
    	button_LookReturn = new int[]{ 		UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-btnW, 
    										   UIHandler.NewBtnY, 
    										   btnW, 
    										   btnH 		  
    										 };
        Look_MainIDx=0;
        
    	short[] data=new short[4];
    	data[0]= (short) (UIHandler.NewSUIMainBakPos[0]+5);	data[1]= (short)(UIHandler.NewSUIMainBakPos[4]+5);
    	data[2]=(short)(UIHandler.NewSUIMainBakPos[2]-30);//留出滚动条的宽度
    	data[3]=(short)(UIHandler.NewSUIMainBakPos[5]-10);
    	InfoPanel.newInfoPanel(Infopanel_CitySay, data);
    	// The panel's content height comes from wrapping the description at the panel width, and
    	// this height drives scrolling.
    	int h=UtilAPI.getStringInRectHeight(CitySaystr, data[2]);
    	InfoPanel.setSize(Infopanel_CitySay, data[2], h);
    }
    
    public static int runCitySay()
    {    
        // runNewSUIReturn returning 0 closes the screen before any other input is read.
        if(UIHandler.runNewSUIReturn() == 0)
        {
            return 0;
        }
        boolean selectFlag =false;
        int buttonRet = UtilAPI.runButtonSelect();

        if (buttonRet == 0)
        {
            if(BaseInput.isPointerAction(1, button_LookReturn[0], button_LookReturn[1],button_LookReturn[2], button_LookReturn[3]))
            {  
                Look_MainIDx = 0; 
                
                UtilAPI.initButtonSelect(button_LookReturn[0], button_LookReturn[1], 
                		button_LookReturn[2], button_LookReturn[3]);
            }    
            else if(BaseInput.isSingleKeyPressed(262144))
            {
                Look_MainIDx = 0;
                
                UtilAPI.initButtonSelect();
            }
            
            if(BaseInput.isSingleKeyPressed(65536))
            {
            	selectFlag=true;
            }  
            InfoPanel.run(Infopanel_CitySay, 3);
        }
        
        // Leave only when focus is on the return button (index 0) and it was confirmed by key or
        // by button release (buttonRet 2).
        if ( ((Look_MainIDx == 0) && (selectFlag == true || buttonRet == 2)) )
        {
            return 0;
        }
        return -1;
       
    }
    
    public static void drawCitySay()
    {
    	UIHandler.drawNewSecondUI((short) 8969); 
    	
    	short[] pos = 	InfoPanel.getPosInfo(Infopanel_CitySay);
    	// pos[5] is used as the vertical scroll offset. The text origin is moved up by it, and the
    	// clip rectangle stays fixed.
    	short h=pos[5];
    	UtilAPI.drawBox(5, 
        		UIHandler.NewSUIMainBakPos[0]+5,
        		UIHandler.NewSUIMainBakPos[4]+5,
        		UIHandler.NewSUIMainBakPos[2]-10,
        		UIHandler.NewSUIMainBakPos[5]-10
        		);
        
        boolean isHaveScroll=InfoPanel.drawScroll(Infopanel_CitySay, pos[0]+pos[2], pos[1]+5, 
        		pos[3]-10);
        int textWidth = pos[2];
        // Without a scrollbar, the 20 pixels kept for it go back to the text width.
        if(!isHaveScroll){
        	textWidth+=20;
        }
        BasePaint.setColor(UIHandler.SysFontColor[0]);
        BasePaint.drawStringRect(CitySaystr, 
                                 pos[0]+5, pos[1]+5 - h,
                                 pos[0]+5, pos[1]+5,
                                 textWidth-10,pos[3]-10
                                 );
        
        
        UtilAPI.drawButton(button_LookReturn[0], button_LookReturn[1], 40,
        		button_LookReturn[2],2547, Look_MainIDx == 0);
    }	
    
		static int 				CityList_Idx=0;
		
		static String CityName,CityOwer;
		static long[] OWERCITY_IDS;
		static int[] button_CitylistReturn;//返回按钮
		static short[] but_CityUpPage;  //向上翻页按钮
		static short[] but_CityDownPage;//向下翻页按钮
		static short[] but_CityPageIdx; //输入按钮
		static int curPage = 0;
		static int everyLength;
		static int maxPage = 0; //最大页数
		static  boolean IsNoCityOwer=false;
		static boolean isCityManager=false;
		
		static void setPage(int page)
		{
			curPage = page;
			int  i;
			int length;
			// The modulus guard keeps a zero everyLength from dividing by zero. Only the last page
			// can be short. For 23 cities at 10 per page, pages 0 and 1 get 10 rows and page 2
			// gets 23 % 10 = 3.
			int pageCount = (valneRen.data.City.getCurOwnerIds()).length % (everyLength == 0 ? 1 : everyLength) ;
			if( pageCount == 0)
			{
				length = everyLength;
			}
			else if(curPage + 1 == maxPage)
			{
				// This is only reached when the count is not a multiple of everyLength and the
				// page is the last one, so the result is between 1 and everyLength-1.
				length = (valneRen.data.City.getCurOwnerIds()).length%everyLength;
			}
			else
			{
				length = everyLength;
			}
			
			ItemList.destroy("citylist");
	        // Each row is three font lines high, with a minimum of 60 pixels.
	        comListPanel = BasePaint.getFontHeight()*3;
	        if (comListPanel < 60)
	        {
	        	comListPanel = 60;
	        }
	        short[] listinfo = new short[4];
	        listinfo[0] =	(short)(UIHandler.NewSUIMainBakPos[0]+5); listinfo[1] =	(short)(UIHandler.NewSUIMainBakPos[4]+5); 
	        listinfo[2] =	(short)(UIHandler.NewSUIMainBakPos[2] - 30);listinfo[3] =	(short)(UIHandler.NewSUIMainBakPos[5] - 10);
	        int isList = ItemList.newItemList("citylist", listinfo);
	        
	        if(isList == 0)
	        {
	                for( i = 0; i < length; i++)
	                {
	                	ItemList.addItem("citylist",comListPanel);
	                }
	        }
	        ItemList.setFocus("citylist", 0);
		}
		public static void initCityPanel()
		{		    
			IsNoCityOwer=false;
			int i;
        	
	        everyLength = 10; 
	        
			// Page count is the ceiling of cities/everyLength. 20 cities give 2 pages and 21 give
			// 3. No cities give maxPage 0, which the page-number input check treats as "no pages".
			if((valneRen.data.City.getCurOwnerIds()).length % everyLength == 0)
	        {
				maxPage = (valneRen.data.City.getCurOwnerIds()).length / everyLength;
	        }
	        else
	        {
	        	maxPage = (valneRen.data.City.getCurOwnerIds()).length / everyLength + 1;
	        }
				
	        // This runs after maxPage is computed, so the page count always uses 10 per page. Only
	        // the row count shrinks when fewer than 10 cities are owned. For example, 4 cities
	        // give maxPage 1 and everyLength 4.
	        if(everyLength > (valneRen.data.City.getCurOwnerIds()).length)
	        {
	        	everyLength = (valneRen.data.City.getCurOwnerIds()).length;
	        }
	        totalUseLength= (valneRen.data.City.getCurOwnerIds()).length;
	        
	        int btnW = UtilAPI.getButtonWidth(40);
	        int btnH = UtilAPI.getButtonHeight(40);
	        // Spacing between four button-width slots across the background. The down-page button
	        // sits in the third slot and the page-number box is centered in the second.
	        int jianju = (UIHandler.NewSUIMainBakPos[2]-4*btnW)/3;
	        button_CitylistReturn = new int[]{ 		UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-btnW, 
											   UIHandler.NewBtnY, 
											   btnW, 
											   btnH 		  
											};
	        
	        but_CityUpPage  = new short[] {(short) (UIHandler.NewSUIMainBakPos[0]), (short)UIHandler.NewBtnY, (short) (btnW), (short) (btnH)};
	        int temp_2 = UIHandler.NewSUIMainBakPos[0] + btnW+btnW+jianju*2;
	        but_CityDownPage= new short[] {(short) temp_2, (short)UIHandler.NewBtnY, (short) (btnW), (short) (btnH)};
	        but_CityPageIdx = new short[] {(short) (UIHandler.NewSUIMainBakPos[0] +btnW+ jianju+(btnW-UIHandler.getPageDouW())/2), (short)(UIHandler.NewBtnY+(btnH-UIHandler.getPageH())/2),(short)(btnW),(short)(btnH)};

			ItemList.destroy("citylist");
	        comListPanel = BasePaint.getFontHeight()*3;
	        if (comListPanel < 60)
	        {
	        	comListPanel = 60;
	        }
	        short[] listinfo = new short[4];
	        listinfo[0] =	(short)(UIHandler.NewSUIMainBakPos[0]+5); listinfo[1] =	(short)(UIHandler.NewSUIMainBakPos[4]+5); 
	        listinfo[2] =	(short)(UIHandler.NewSUIMainBakPos[2] - 30);listinfo[3] =	(short)(UIHandler.NewSUIMainBakPos[5] - 10);
	        int isList = ItemList.newItemList("citylist", listinfo);
	        
	        if(isList == 0)
	        {
	                for( i = 0; i < everyLength; i++)
	                {
	                	ItemList.addItem("citylist",comListPanel);
	                }
	        }
	        ItemList.setFocus("citylist", 0);
	        
	        CityList_Idx = 0;
	        ItemListIDx = 0;
	        BaseInput.clearText("compage");
	        
		}
		public static int runCityPanel()
		{
			int ret;
			
	        if(UIHandler.runNewSUIReturn() == 0)
	        {
	            return 0;
	        }
	        
	        // A change in the owned-city count rebuilds the panel and resets to the first row.
	        // This runs before the selected index is read, so the id lookup below uses the new
	        // layout.
	        if(totalUseLength != (valneRen.data.City.getCurOwnerIds()).length)
	        {        	
	            initCityPanel();
	        }	
	        sel = (int)ItemList.getSelectIdx("citylist");
	        
	        // The list offset is curPage*everyLength plus the row index. With 23 owned cities and
	        // everyLength 10, page 2 row 2 reads index 22. OWERCITY_IDS is built in initCityDetail
	        // from getCurIds, while the page count uses getCurOwnerIds, so the two lengths must
	        // agree or this index can leave the array.
	        long cityId=OWERCITY_IDS[curPage*everyLength+sel];
	        CityName=valneRen.data.City.getNames(cityId);
	        CityOwer=valneRen.data.City.getCityOwners(cityId);
	        city_sel=cityId;
	        
	        boolean selectFlag =false;
	        int buttonRet = UtilAPI.runButtonSelect();

	        if (buttonRet == 0)
	        {
	            if(BaseInput.isPointerAction(1, button_CitylistReturn[0], button_CitylistReturn[1],button_CitylistReturn[2], button_CitylistReturn[3]))
	            {  
	                CityList_Idx = 4;
	                
	                UtilAPI.initButtonSelect(button_CitylistReturn[0], button_CitylistReturn[1], 
	                		button_CitylistReturn[2], button_CitylistReturn[3]);

	                return -1;
	            }
	            
	            // 翻页按钮
	            if (BaseInput.isPointerAction(1, but_CityUpPage[0], but_CityUpPage[1],but_CityUpPage[2],but_CityUpPage[3]))
	            {
	                CityList_Idx = 1;
	                
	                UtilAPI.initButtonSelect(but_CityUpPage[0], but_CityUpPage[1], 
	                		but_CityUpPage[2], but_CityUpPage[3]);
	                return -1;
	            }
	            if( BaseInput.isPointerAction(1, but_CityDownPage[0], but_CityDownPage[1],but_CityDownPage[2],but_CityDownPage[3]))
	            {
	                CityList_Idx = 3;
	                
	                UtilAPI.initButtonSelect(but_CityDownPage[0], but_CityDownPage[1], 
	                		but_CityDownPage[2], but_CityDownPage[3]);
	                return -1;
	            }
	            if(BaseInput.isPointerAction(1, but_CityPageIdx[0], but_CityPageIdx[1],but_CityPageIdx[2],but_CityPageIdx[3]))
	            {
	                CityList_Idx = 2;
	                	                	                
	                UtilAPI.initButtonSelect(but_CityPageIdx[0], but_CityPageIdx[1], 
	                		but_CityPageIdx[2], but_CityPageIdx[3]);
	                return -1;
	            }	            
		           
	            if(BaseInput.isSingleKeyPressed(262144))
	            {
	            	CityList_Idx = 4;
	                
	                UtilAPI.initButtonSelect();
	                 
	                return -1;
	            }
	            else if(BaseInput.isSingleKeyPressed(131072))
	            {
	            	CityList_Idx = 1;
	                
	                UtilAPI.initButtonSelect();
	                   
	                return -1;
	            }
	            // Focus index: 0 is the list, 1 is page up, 2 is the page number, 3 is page down,
	            // 4 is return. Left and right keys move focus within 0..4 while off the list, and
	            // the key event is then cleared so the list does not also react to it.
	            if(CityList_Idx != 0)
	            {
	            	if(BaseInput.isSingleKeyPressed(1))
	                {
	                    if(CityList_Idx >= 1)   
	                    {
	                    	CityList_Idx--;
	                    }
	                }
	                else if(BaseInput.isSingleKeyPressed(65536))
	                {
	                	selectFlag = true;	
	                   
	                }
	                else if(BaseInput.isSingleKeyPressed(2))
	                {
	                    if(CityList_Idx < 4)
	                    {
	                    	CityList_Idx++; 
	                    }
	                }
	                
	                BaseInput.clearKeyEvent();
	            }
	            
	            // The list gets input mode 3 only when it has focus. Results of 10000 or more mean
	            // a row was confirmed (row = value-10000). A result equal to the item count means
	            // focus moved past the last row onto the buttons. A result of -100 or less means a
	            // row was picked by pointer (row = -value-100).
	            ItemListIDx = ItemList.runItemList("citylist", CityList_Idx == 0 ? 3 : 2); 
	            if(ItemList.getItemNum("citylist") != 0)
	            {
	                if(ItemListIDx >= 10000)
	                {
	                    ItemListIDx = ItemListIDx - 10000;
	                    CityList_Idx = 0;
	                    selectFlag = true;
	                }
	                else if(ItemListIDx == ItemList.getItemNum("citylist"))
	                {
	                    ItemListIDx = ItemList.getItemNum("citylist") - 1;
	                    
	                    if(ItemListIDx == ItemList.getItemNum("citylist") - 1)
	                    {
	                    	CityList_Idx = 1;
	                    }
	                }                
	                else if(ItemListIDx <= -100)            
	                {
	                    ItemListIDx = -ItemListIDx-100; 
	                    CityList_Idx = 0;
	                }
	            }
	            else
	            {
	                if(ItemListIDx == 0)
	                {
	                	CityList_Idx = 1;
	                }
	            }            
	        }
	        String price = BaseInput.getText("compage");           
	        // Typed page numbers are applied only when they are numeric, within 1..maxPage and
	        // different from the current page. The text is cleared only after a successful jump,
	        // so an invalid entry stays in the field.
	        if(!price.equals("") && BaseUtil.isDigital(price) && maxPage != 0)
	        {
				if(price.equals(curPage+1+""))
				{
				//输入相同的页码，什么都不做
				}					
				else
				{
					int  temp = BaseUtil.intValue(price);
					if(temp>=1 && temp<=maxPage )
					{
						setPage(temp-1);//参数 是表示取第多少页里 的所有子项
						BaseInput.clearText("compage");
					}
					
					
			    }
				
			}  
	        if(selectFlag == true || buttonRet == 2)
	        {
	         	//返回
	            if(CityList_Idx == 4)
	            {
	            	BaseInput.clearState();
                   return 0 ;        	
	            }
	            //进入城池
	            else if(CityList_Idx == 0) 
	            {	            	
   	                	// If the city's detail is already loaded (0), the city manager opens
   	                	// directly. Otherwise (1) the detail is requested and a connecting tip is
   	                	// shown.
   	                	ret=valneRen.data.City.isDetailLoaded((city_sel));
   		            	
		            	if(ret == 0){
		            		prostatus = 22;
		            		CityManager.setCurCity(city_sel);
							CityManager.init();
	                	
                			// The current page status is saved so the city manager can return
                			// here.
                			PageMain.setTempStatus(PageMain.getStatus());
                    		PageMain.setStatus(10);                    		
                    		CityManager.setMainMenuPanel(4);
		            	}
		            	else if(ret==1)
		            	{
		            		PageMain.setTempStatus(PageMain.getStatus());
		            		CityManager.setReqCityInfoType(2);
		            		CityManager.reqCityInfo(0,(cityId),null);		            				            		
		            		UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(188, "di_联网城池数据", null));
		            	
		            	}
                }
	            else if(CityList_Idx == 1)
	            {
	            	// 上一页
                	if(curPage+1 > 1)
                	{       //第一页不响应
                		curPage --;
                	}
                	setPage(curPage);//参数 是表示取第多少页里 的所有子项	
	            }
	            else if(CityList_Idx == 2)
	            {	            	
	            	BaseInput.showText("compage",SentenceExtraction.getSentenceByTitle(115, "di_标题输入页码", null),curPage+1+"",0,1,5,1,false);                      
	            }
	            else if(CityList_Idx == 3)
	            {
	            	if(curPage<maxPage-1)
	            	{//最后一页不响应
		            	curPage ++;
	            	}
	            	setPage(curPage);//参数 是表示取第多少页里 的所有子项
	            }        
      	 
	        }        
	        return -1;
		}
}
