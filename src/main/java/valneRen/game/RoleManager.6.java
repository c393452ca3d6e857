package valneRen.game;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;

public class RoleManager {
  
    /**
     * This is a 5 px gap scaled to the screen width, e.g. 10 px on a 480-wide screen.
     */
    static int GAP_X = 5 * SCREEN_W / 240;
    static int FontH = BasePaint.getFontHeight();//字高度
    
    static boolean isReq = false;//请求中
    static int[]   button_LookReturn;//返回  

    static int ItemListIDx = 0;
    static int comListPanel;//列表项背景板高度
    static byte prostatus;
    static int sel;

    static String Exam_String = "";
    static int[]   button_Drenation;
        
    static String CityDec = SentenceExtraction.getSentenceByTitle(1829 , "di_说明城池征收说明" , (String[][]) null);
    
     /**
      * 城池列表状态值
 		 * 0=列表 1=上翻页按钮 3=下翻页按钮 4=返回按钮
      */
    static String CityName;
    static long city_sel;
    static int CityList_Idx;
    static int[]   button_CitylistReturn;//返回  
    static long[]  OWERCITY_IDS = null;
    static short[]   but_CityUpPage;//上翻
    static short[]   but_CityDownPage;//下翻
    static short[]   but_CityPageIdx;//页码
    static int curPage;
    static int maxPage;
    static int totalUseLength;
    static int everyLength;
    
    static boolean isExamSuccess;  
    
    /**
     * 城池下的封地点
     */
    static int FiefNum;
    static int flag;
    static int ExpelList_Idx;
    static int Expel_sel;
    static int[]   button_ExpellistReturn;//返回
    static int[]   UpPage_button;//上翻
    static int[]   DownPage_button;//下翻
    static int[]   PageIdx_button;// 页面索引
   
    static boolean isExpelFiefReq;//封地列表请求中
    static  int Look_MainIDx;
    
    public static void drawCityPanel() {
        // The owned-city list is rebuilt whenever the number of owned cities no longer matches the
        // count it was built for.
        if(totalUseLength != valneRen.data.City.getCurOwnerIds().length) {        
            initCityPanel();
        }
         
        UIHandler.drawNewSecondUI((short) 8279);           
       
        //按钮
        UtilAPI.drawButton(button_CitylistReturn[0], button_CitylistReturn[1], 40, button_CitylistReturn[2], 2547, CityList_Idx == 4);
        UtilAPI.drawButton(but_CityUpPage[0], but_CityUpPage[1], 40, but_CityUpPage[2], 2612, CityList_Idx == 1);
        UtilAPI.drawButton(but_CityDownPage[0], but_CityDownPage[1], 40, but_CityDownPage[2], 2617, CityList_Idx == 3);
        UIHandler.drawPageDou(but_CityPageIdx[0] + but_CityPageIdx[2] / 2, but_CityPageIdx[1], curPage + 1, maxPage);// 页码
        
        if(ItemList.getItemNum("citylist") == 0) {
            UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
            UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5 , "di_列表为空" , (String[][]) null), UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 10, 13421772, 0, 0);
        } else {
 
            //绘制每一个列表内容
            int[] SLpos = ItemList.getPosInfo("citylist");
            int ListX = SLpos[0];
            int ListY = SLpos[1];
            int ListW = SLpos[2];
            int ListH = SLpos[3];
            int ItemH = comListPanel;
            // drawScroll returns false when no scroll bar is drawn, so the rows widen by 20 into
            // the bar's strip.
            if(!ItemList.drawScroll("citylist", ListX + ListW, ListY, ListH))//绘制滚动条
                ListW += 20;
            
            // The clip is saved here and restored after the loop so rows scrolled past the list
            // edge are cut off without affecting later drawing.
            int[] backpclip = BasePaint.getClip();
            BasePaint.setClip(ListX, ListY, ListW, ListH);
            for (int i = 0; i < ItemList.getItemNum("citylist"); i++) {
                int Pos = ItemList.getItemPos("citylist", i);
                UtilAPI.drawBox(5, ListX, ListY + Pos - SLpos[4], ListW, ItemH);
                if (ItemListIDx == i && CityList_Idx == 0) {              
                    UtilAPI.drawBox(3, ListX - 2, ListY - 3 + Pos - SLpos[4], ListW + 4, ItemH + 6);
                }
                drawCityContent(i, ListX + 5, ListY + Pos - SLpos[4], ListW - 10, ItemH);               
            }
            BasePaint.setClip(backpclip[0], backpclip[1], backpclip[2], backpclip[3]); 
        }
    }
    
    public static void drawCityContent(int idx, int x, int y, int nBoxWidth, int nBoxHeight){
        // The city index is page * page size + row, e.g. page 2, 10 per page, row 3 gives 23. If
        // the id array is too short for that index, city details are reloaded before indexing.
        if(OWERCITY_IDS.length <= curPage * everyLength + idx)
            initCityDetail();
        long cityId = OWERCITY_IDS[curPage * everyLength + idx];
        boolean isSelect = CityList_Idx == 0 && sel == idx;
        int type = valneRen.data.City.getType(cityId);
        
        short iconSID = UtilAPI.getAsynchronousIcon(valneRen.data.City.getTypeIcon(type), 0);           
        int iconH = BaseRes.getResHeight(iconSID, 0);
        int iconW = BaseRes.getResWidth(iconSID, 0);
        BaseRes.drawPng(iconSID, x + 5, y + (nBoxHeight - iconH)/2, 0);
        
        // This is the width left for text after the icon, its 5 px margin and the gap.
        int tempW = nBoxWidth - 5 - iconW - GAP_X;
        String cityText = valneRen.data.City.getNames(cityId) + "(" + valneRen.data.City.getTypeName(type) + "  "
                + valneRen.data.City.getCoordinateXs(cityId) + "," + valneRen.data.City.getCoordinateYs(cityId) + ")";
        int size = BasePaint.getStringWidth(cityText); 
        int th = BasePaint.getFontHeight();             
        // The spare height is split into thirds around three font lines, e.g. box 60, font 16
        // gives (60 - 48) / 3 = 4.
        int off = (nBoxHeight - 3 * BasePaint.getFontHeight()) / 3;
        // This centres two text lines in the box, e.g. box 60, font 16 gives (60 - 32) / 2 = 14.
        int offTop = (nBoxHeight - 2 * FontH)/2;
        x += 5;
        // Text that fits is drawn on one line. Otherwise it wraps into a two-line rectangle
        // narrowed by one digit's width.
        if(tempW >= size) {
            UtilAPI.drawString(valneRen.data.City.getNames(cityId) + "(" + valneRen.data.City.getTypeName(type) + "  "
                    + valneRen.data.City.getCoordinateXs(cityId) + ", " + valneRen.data.City.getCoordinateYs(cityId) + ")",
                    x + iconW + GAP_X, y + off + BasePaint.getFontHeight(), 0, isSelect ? 8321219 : UIHandler.SysFontColor[2]);
        } else if (tempW < size){
            BasePaint.drawStringRect(cityText, x + iconW + GAP_X, y + offTop, x + iconW + GAP_X, y + offTop, 
                    tempW - BasePaint.getStringWidth("0"), 2 * th);              
        }        
    }
    
    static void initExamCity() {
        int Width = UtilAPI.getButtonWidth(40);
        int Height = UtilAPI.getButtonHeight(41);
        // The selected city is taken from CityManager only in these two states. Otherwise the
        // previous city_sel and CityName are kept.
        if(CityManager.ManageStatus == 93 || CityManager.statusCity == 9) {
            city_sel = CityManager.City_ID;
            CityName = CityManager.cityName;
        }
        button_LookReturn = new int[]{UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - Width, UIHandler.NewBtnY,Width,Height};    
        button_Drenation = new int[]{UIHandler.NewSUIMainBakPos[0] + (UIHandler.NewSUIMainBakPos[2]- Width)/2 , UIHandler.NewBtnY,Width,Height}; 
        Look_MainIDx = 0;
        UIHandler.isDrawAlph = true;
    }
    
    static int runExamCity() {
        if(UIHandler.runNewSUIReturn() == 0)
            return 0;
        // While no result text has arrived, the collection request is issued from this loop.
        if(Exam_String.equals(""))
            CityManager.reqCityCollection(city_sel, CityName, (byte)0);//请求中
        
        // A runRet of 2 is handled the same as the confirm key further down.
        int isRet = 0, runRet = UtilAPI.runButtonSelect();
        if (runRet == 0) {
            if (BaseInput.isPointerAction(1, button_LookReturn[0], button_LookReturn[1], button_LookReturn[2], button_LookReturn[3]))//返回
            {
                Look_MainIDx = 0;
                UtilAPI.initButtonSelect(button_LookReturn[0], button_LookReturn[1], button_LookReturn[2], button_LookReturn[3]);
            } else if (BaseInput.isPointerAction(1, button_Drenation[0], button_Drenation[1], button_Drenation[2], button_Drenation[3])) {
                Look_MainIDx = 1;
                UtilAPI.initButtonSelect(button_Drenation[0], button_Drenation[1], button_Drenation[2], button_Drenation[3]);
            } else if(BaseInput.isSingleKeyPressed(262144)){
                Look_MainIDx = 0;
                UtilAPI.initButtonSelect();
            } else {
                // Keys 1 and 2 both toggle between the two buttons, since there are only two.
                if (BaseInput.isSingleKeyPressed(1)) {
                    if (Look_MainIDx == 1) 
                        Look_MainIDx = 0;
                    else if (Look_MainIDx == 0) 
                        Look_MainIDx = 1;
                }
                if (BaseInput.isSingleKeyPressed(2)){ 
                    if (Look_MainIDx == 1) 
                        Look_MainIDx = 0;
                    else if (Look_MainIDx == 0) 
                        Look_MainIDx = 1;
                }
                if (BaseInput.isSingleKeyPressed(65536))
                    isRet = 1;
            }
        }
        if (isRet != 0 || runRet == 2) {
            if(Look_MainIDx == 0) {
                // When not opened from city detail, return 0 without resetting the city state.
                if(!CityManager.isCityDetail)
                    return 0;
                CityManager.statusCity = 0;
                CityManager.isCityDetail = false;
            } else if(Look_MainIDx == 1) {
                // Choosing the second button switches to state 31 and opens the description view
                // with CityDec.
                prostatus = 31;
                CityManager.initDretination(CityDec);
            }
        }
        return -1;
    }
    
    static void drawExamCity() {         
        UIHandler.drawNewSecondUI((short) 8281);
        String tip = "";
        // An empty Exam_String means the reply is still pending. Once set, the text is shown,
        // prefixed by the success line if isExamSuccess is set.
        if (Exam_String.equals(""))
            isReq = true;
        else
            isReq = false;
        if(isReq)
            tip = SentenceExtraction.getSentenceByTitle(219 , "di_请求中" , (String[][]) null);
        else {
            if(isExamSuccess)
                tip = SentenceExtraction.getSentenceByTitle(324 , "di_提示征收成功" , (String[][]) null) + "\n" + Exam_String;
            else {
                tip = Exam_String;
            }
        }
        
        UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
        UtilAPI.drawStokeTextRect(tip, UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 10, UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 10, UIHandler.NewSUIMainBakPos[2] - 20, UIHandler.NewSUIMainBakPos[5] - 20, UIHandler.SysFontColor[0], 0);        
        
        //按钮
        UtilAPI.drawButton(button_LookReturn[0], button_LookReturn[1], 40, button_LookReturn[2], 2547, Look_MainIDx == 0);//返回
        UtilAPI.drawButton(button_Drenation[0], button_Drenation[1], 40, button_Drenation[2], 2659, Look_MainIDx == 1);
    }
   
   public static void initExpelFiel() {
       int Width = UtilAPI.getButtonWidth(40);
       long city_id = 0;
       // The spacing fits four button widths across the panel with three equal gaps.
       int gap = (UIHandler.NewSUIMainBakPos[2] - 4 * Width) / 3;
       if(CityManager.ManageStatus == 99) {
           city_id = CityManager.cityId;
           city_sel = CityManager.cityId;
           CityName = CityManager.cityName;
       } else
           city_id = valneRen.data.City.getIds()[sel];
       valneRen.data.City.getfiefNums(city_id);
       
       int Height = UtilAPI.getButtonHeight(40);       
       button_ExpellistReturn = new int[]{UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - Width, UIHandler.NewBtnY,Width,Height};
       UpPage_button = new int[]{UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY,Width,Height};
       DownPage_button = new int[]{UIHandler.NewSUIMainBakPos[0] + 2 * Width + 2 * gap, UIHandler.NewBtnY,Width,Height};
       PageIdx_button = new int[]{UIHandler.NewSUIMainBakPos[0] + Width + gap + ((Width - UIHandler.getPageDouW()) / 2), UIHandler.NewBtnY + (Height - UIHandler.getPageH()) / 2,UIHandler.getPageDouW(),UIHandler.getPageH()};
       fulishExpelFiel();
       ItemListIDx = 0;
       // Focus starts on the return button (1), not the list (0).
       ExpelList_Idx = 1;
   }
   
   static void fulishExpelFiel() {
       // Nothing is built until fief names have arrived. runExpelFiel calls this again once they
       // do.
       if(CityManager.CityFief_fiefname == null)
           return;

       ItemList.destroy("expellist");
       // Each row is three font lines tall, but never less than 60 px.
       comListPanel = 3 * BasePaint.getFontHeight();
       if(comListPanel < 60)
           comListPanel = 60;
       int result = ItemList.newItemList("expellist", new short[]{(short) (UIHandler.NewSUIMainBakPos[0]  + 5), (short) (UIHandler.NewSUIMainBakPos[4] + 5), (short) (UIHandler.NewSUIMainBakPos[2] - 30), (short) (UIHandler.NewSUIMainBakPos[5] - 10)});
       // Rows are added only when the list was created with result 0.
       if(result == 0) {
            for (int i = 0; i < FiefNum; i++) {
                ItemList.addItem("expellist", comListPanel);
            }
        }
        ItemList.setFocus("expellist", 0);       
   }
   
    public static int runExpelFiel() {
        if(UIHandler.runNewSUIReturn() == 0)
            return 0;
        int isRet = 0, runRet = UtilAPI.runButtonSelect();
        if (runRet == 0) {
            if (BaseInput.isPointerAction(1, button_ExpellistReturn[0], button_ExpellistReturn[1], button_ExpellistReturn[2], button_ExpellistReturn[3]))//返回
            {
                ExpelList_Idx = 1;
                UtilAPI.initButtonSelect(button_ExpellistReturn[0], button_ExpellistReturn[1], button_ExpellistReturn[2], button_ExpellistReturn[3]);
            } else if (BaseInput.isPointerAction(1, UpPage_button[0], UpPage_button[1], UpPage_button[2], UpPage_button[3])) {
                ExpelList_Idx = 2;
                UtilAPI.initButtonSelect(UpPage_button[0], UpPage_button[1], UpPage_button[2], UpPage_button[3]);
            } else if (BaseInput.isPointerAction(1, DownPage_button[0], DownPage_button[1], DownPage_button[2], DownPage_button[3])) {
                ExpelList_Idx = 3;
                UtilAPI.initButtonSelect(DownPage_button[0], DownPage_button[1], DownPage_button[2], DownPage_button[3]);
            } else if(BaseInput.isSingleKeyPressed(262144)){//【返回】
                ExpelList_Idx = 1;
                UtilAPI.initButtonSelect();
            }
            // Key navigation applies only while a button, not the list, has focus. Key 1 cycles 1
            // → 3 → 2 → 0, and key 2 cycles 3 → 1 → 0 and 2 → 3. Keys are cleared afterwards so
            // the list does not also act on them.
            if (ExpelList_Idx != 0) {
                if (BaseInput.isSingleKeyPressed(1)) {
                    if (ExpelList_Idx == 1)
                        ExpelList_Idx = 3;
                    else if(ExpelList_Idx == 3)
                        ExpelList_Idx = 2;
                    else if(ExpelList_Idx == 2)
                        ExpelList_Idx = 0;
                }else if (BaseInput.isSingleKeyPressed(65536))
                    isRet = 1;
                else if (BaseInput.isSingleKeyPressed(2)) {
                    if (ExpelList_Idx == 3)
                        ExpelList_Idx = 1;
                    else if(ExpelList_Idx == 1)
                        ExpelList_Idx = 0;
                    else if(ExpelList_Idx == 2)
                        ExpelList_Idx = 3;                        
                }
                BaseInput.clearKeyEvent();
            }
            ItemListIDx = ItemList.runItemList("expellist", 3);
            Expel_sel = ItemList.getSelectIdx("expellist");
            if(ItemList.getItemNum("expellist") == 0)
                    ;
            else {  
                // runItemList packs its result. 10000 plus an index means that row was confirmed.
                // A value equal to the count means focus moved past the last row, so it is clamped
                // and the up-page button takes focus. -1 is clamped to 0. Values of -100 or less
                // mean a row was touched: -103 gives row 3.
                if (ItemListIDx >= 10000) {
                        ItemListIDx -= 10000;
                        ExpelList_Idx = 0;//按了item
                        isRet = 1;
                } else {
                    if (ItemListIDx == ItemList.getItemNum("expellist")) {
                        ItemListIDx = ItemList.getItemNum("expellist") - 1;
                        if (ItemListIDx == ItemList.getItemNum("expellist") - 1)
                            ExpelList_Idx = 2;
                    } else if (ItemListIDx == -1)
                        ItemListIDx = 0;
                    else if (ItemListIDx <= -100) {
                        ItemListIDx = -ItemListIDx - 100;
                        ExpelList_Idx = 0;
                    }
                }
            }        
        }
        if (isRet != 0 || runRet == 2) {
            // Return goes to the main menu in state 99, otherwise back to state 20.
            if(ExpelList_Idx == 1) {//【返回】 
                BaseInput.clearState();
                if(CityManager.ManageStatus == 99)
                    CityManager.status = CityManager.STATUS_MAINMENU;
                else 
                prostatus = 20;
            } else if(ExpelList_Idx == 0) {
                prostatus = 53;
                initExpelUp();
            } else if(ExpelList_Idx == 2) {
                CityManager.SetFiefStyle(2);
                // No new page is requested while one is pending. The list is emptied before asking
                // so the request text shows in its place.
                if(isExpelFiefReq)
                    ;
                else {
                    CityManager.CityFief_cityname = null;
                    // Page numbers start at 1, so paging up stops at page 1.
                    if(CityManager.CityFief_curpage > 1) {
                        ItemList.delAllItem("expellist");
                        isExpelFiefReq = true;
                        CityManager.reqCityFiefList(city_sel, CityName, CityManager.CityFief_curpage - 1);
                    }
                }
            } else if(ExpelList_Idx == 3) {
                CityManager.SetFiefStyle(2);
                if(isExpelFiefReq)
                    ;
                else {
                    CityManager.CityFief_cityname = null;
                    // Paging down stops at CityFief_maxpage.
                    if(CityManager.CityFief_curpage < CityManager.CityFief_maxpage) {
                        ItemList.delAllItem("expellist");
                        isExpelFiefReq = true;
                        CityManager.reqCityFiefList(city_sel, CityName, CityManager.CityFief_curpage + 1);
                    }
                }
            }
        }
        
        // A flag of 0 means rows have not been built yet. When the names arrive, the count is
        // stored in flag so this runs once.
        if(flag == 0 && CityManager.CityFief_fiefname != null) {
            FiefNum = CityManager.CityFief_fiefname.length;
            flag = FiefNum;
            fulishExpelFiel();
        }
        return -1;
    }
   
   public static void drawExpelFiel() {      
        UIHandler.drawNewSecondUI((short) 218);
        // This local copy shadows the isReq field. The field itself is left untouched here.
        boolean isReq = isExpelFiefReq;
        //绘制每一个列表内容
        if(ItemList.getItemNum("expellist") <= 0) {
                // An empty list shows the waiting text while a request is pending, otherwise the
                // no-fief text.
                String dec = !isReq ? SentenceExtraction.getSentenceByTitle(1857 , "di_提示封地空" , (String[][]) null) : SentenceExtraction.getSentenceByTitle(53 , "di_联网数据请求" , (String[][]) null);
                UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
                UtilAPI.drawStokeText(dec, UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 10, 13421772, 0, 0);
        } else {
                int[] SLpos = ItemList.getPosInfo("expellist");
                int ListX = SLpos[0];
                int ListY = SLpos[1];
                int ListW = SLpos[2];
                int ListH = SLpos[3];
                int ItemH = comListPanel;
                if(!ItemList.drawScroll("expellist", ListX + ListW, ListY + 5, ListH - 10))//绘制滚动条
                     ListW += 20;
                
                int[] backpclip = BasePaint.getClip();
                BasePaint.setClip(ListX, ListY, ListW, ListH);
                for(int i = 0; i < ItemList.getItemNum("expellist");i++) {
                    int Pos = ItemList.getItemPos("expellist", i);
                    // Only rows whose top lies above the view bottom and whose lower part lies
                    // below the view top are drawn.
                    if((Pos - SLpos[4]) < SLpos[3] && (Pos - SLpos[4] + SLpos[5] / ItemList.getItemNum("expellist") - 3) > 0) {
                            UtilAPI.drawBox(5, ListX, ListY - SLpos[4] + Pos, ListW, ItemH);
                            if (ItemListIDx == i && ExpelList_Idx == 0) {              
                                UtilAPI.drawBox(3, ListX - 3, ListY - SLpos[4] - 3 + Pos, ListW + 6, ItemH + 6);
                            }
                            drawExpleContent(i, ListX + 5, ListY - SLpos[4] + Pos, ListW - 10, ItemH);     
                    }
                }
                BasePaint.setClip(backpclip[0], backpclip[1], backpclip[2], backpclip[3]);
        }
        // Fief page numbers here are already 1-based, unlike curPage + 1 in the city list.
        UIHandler.drawPageDou(PageIdx_button[0] + PageIdx_button[2] / 2, PageIdx_button[1], CityManager.CityFief_curpage, CityManager.CityFief_maxpage);
        
        //按钮
        UtilAPI.drawButton(button_ExpellistReturn[0], button_ExpellistReturn[1], 40, button_ExpellistReturn[2], 2547, ExpelList_Idx == 1);
        UtilAPI.drawButton(UpPage_button[0], UpPage_button[1], 40, UpPage_button[2], 2612, ExpelList_Idx == 2);
        UtilAPI.drawButton(DownPage_button[0], DownPage_button[1], 40, DownPage_button[2], 2617, ExpelList_Idx == 3);    
   }
}
