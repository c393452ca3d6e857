package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.Fief;
import valneRen.data.General;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;

/**
 * Drives the shared list screen for fiefs: runCommon handles input for one frame, and drawCommon
 * paints the header counters, return button and clipped list. State lives in static fields, so
 * only one such screen can be active at a time.
 */
public class RoleManager {

    static int ItemListIDx = 0;    
    static int comListPanel;
    static long[] Fief_IDs;
    
    static int soldier;
    
    // 科技相关
    static int studyQMAX = 0;
    static byte trendsstatus;

    static int[] button_CommonlistReturn;
    static String BulidList = "bulidlist";
    static int TrendsList_Idx;
    static int role_hurts = 0;
    static int role_amy = 0;
    static int total_building = 0;
    static int current_building = 0;
    static int total_recruit = 0;
    static int current_recruit = 0;
    static int selList;

    public static int runCommon(int type) {
        boolean enter = false;                
        // 首先check是否有按钮点击等
        int res = UtilAPI.runButtonSelect();
        // List and key input is only processed while no button press animation is running (res ==
        // 0). Once runButtonSelect returns 2, the pending confirm is acted on below.
        if( res == 0){
            // 按钮选择逻辑
            if (BaseInput.isPointerAction(1, button_CommonlistReturn[0], button_CommonlistReturn[1], button_CommonlistReturn[2], button_CommonlistReturn[3])) {
                TrendsList_Idx = 1;
                UtilAPI.initButtonSelect(button_CommonlistReturn[0], button_CommonlistReturn[1], button_CommonlistReturn[2], button_CommonlistReturn[3]);                
            }
            else if (BaseInput.isSingleKeyPressed(262144)){
                TrendsList_Idx = 1;
                UtilAPI.initButtonSelect();                                
            }              
            // Focus toggles between the list (0) and the return button (1). Once focus is on the
            // button, keys 1 and 2 swap it back and forth, and key 65536 confirms.
            if (TrendsList_Idx != 0) {
                if (BaseInput.isSingleKeyPressed(1)) {
                    if (TrendsList_Idx == 1) {
                        TrendsList_Idx = 0;
                        BaseInput.clearState();
                    } else if (TrendsList_Idx == 0) {
                        TrendsList_Idx = 1;
                        BaseInput.clearState();
                    }
                } else if (BaseInput.isSingleKeyPressed(65536)) {
                    enter = true;
                    BaseInput.clearState();
                } else if (BaseInput.isSingleKeyPressed(2)) {
                    if (TrendsList_Idx == 0) {
                        TrendsList_Idx = 1;
                    } else if (TrendsList_Idx == 1) {
                        TrendsList_Idx = 0;
                    }
                    BaseInput.clearState();
                }
            }
            
            ItemListIDx = ItemList.runItemList(BulidList, 3);
            selList= ItemList.getSelectIdx(BulidList);            
            if(ItemList.getItemNum(BulidList) != 0){
                // runItemList encodes a confirm as index + 10000. For example, 10003 means item 3
                // was chosen; it is decoded back to 3 and focus moves to the list before entering.
                if(ItemListIDx >= 10000){
                    ItemListIDx -= 10000;
                    TrendsList_Idx = 0;          
                    enter = true;
                }else if(ItemListIDx == ItemList.getItemNum(BulidList)){
                   ItemListIDx = ItemList.getItemNum(BulidList) - 1;
                   if(ItemListIDx == ItemList.getItemNum(BulidList) - 1) TrendsList_Idx = 1;                  
                }else if(ItemListIDx == -1){
                    ItemListIDx = 0; 
                }else if (ItemListIDx <= -100){
                    ItemListIDx = -ItemListIDx - 100;
                    TrendsList_Idx = 0;  
                }                  
            }else{
                // When the list is empty, focus cannot stay on it, so it is forced onto the return
                // button.
                if(TrendsList_Idx == 0)TrendsList_Idx = 1;                
            }
            
        }
        
        // Returns 0 to leave the screen when the return button is confirmed. Otherwise it returns
        // -1, and confirming a list row only switches trendsstatus according to the screen type.
        if(enter || res == 2){
            if (TrendsList_Idx == 1) {
                BaseInput.clearState();
                return 0;
            } else if (TrendsList_Idx == 0) {
                // 但进入的是建筑列表时候 跳转至建筑列表界面
                if( type == 0){
                    trendsstatus = 14;
                }else if( type == 2){
                    trendsstatus = 14;
                    FiefManager.initComListChoose(0,0); 
                }else if( type == 6){
                    trendsstatus = 16;
                    FiefManager.initComListChoose(0,0);   
                }else if( type == 8){
                    trendsstatus = 18;
                    FiefManager.initComListChoose(0,0);   
                }else if( type == 10){
                    trendsstatus = 24;
                    FiefManager.initComListChoose(0,0);                      
                }else if( type == 12){
                    trendsstatus = 26;
                    FiefManager.initComListChoose(0,0);                      
                }else if( type == 4){
                    // For type 4, selList indexes Fief_IDs, so Fief_IDs must hold at least as many
                    // entries as the list has items. A fief with no college building, or with its
                    // college still under construction (status 2), falls back to the building list
                    // (status 14) instead of the tech tree.
                    if( Fief.getCollege(Fief.getIdx(Fief_IDs[selList])) != -1){ //科技建筑存在
                        if( Fief.getBuildStatus(Fief.getIdx(Fief_IDs[selList]), Fief.getBuildIdx(Fief.getCollege(Fief.getIdx(Fief_IDs[selList])))) == 2){ //在建中
                            trendsstatus = 14;  
                            FiefManager.initComListChoose(0,0);
                        }else{ //进入科技树
                            trendsstatus = 28;
                            // Set the current fief and school building before initSchool so the
                            // tech tree opens on the selected fief.
                            FiefManager.setCurFiefId(Fief_IDs[selList]);
                            FiefManager.buildIdx = Fief.getBuildIdx(Fief.getCollege(Fief.getIdx(Fief_IDs[selList])));
                            FiefManager.buildstatus = 3;
                            FiefManager.HouseType = 3; 
                            FiefManager.initSchool();
                        }                  
                    }else{
                        trendsstatus = 14;    
                        FiefManager.initComListChoose(0,0);                
                    }   
                }
            }
        }
        return -1;
    }

        
    /**
     * Draws the header for the given type, followed by the scroll bar, return button and visible
     * list rows. The type values must match the ones runCommon dispatches on.
     */
    public static void drawCommon(int type) {    
        // 绘制Bar UI
        final int numStyle = 5;
        int rankW = UtilAPI.getNumW(numStyle);
        int rankH = UtilAPI.getNumH(numStyle);
        int cursorW;
        int cursorH;
        int NumH = rankH;
        int num = 9;        
        int buttonH = UtilAPI.getButtonHeight(num);          
        
        if( type == 0){
            UIHandler.drawComSecondUI("");      
            BaseRes.drawPng(2470, UtilAPI.ComSecondUI_X + 5, UtilAPI.ComSecondUI_CONTENT_Y + 5, 0);
            cursorW = BaseRes.getResWidth(2726, 0);
            cursorH = BaseRes.getResHeight(2726, 0);
            // The icon, the number and the brackets are centred as one block of width cursorW + 10
            // + rankW * numStyle, which reserves room for five digit cells.
            BaseRes.drawPng(2726, UtilAPI.ComSecondUI_X + (UtilAPI.ComSecondUI_W - (cursorW + 10 + rankW * numStyle)) / 2 + 5, UtilAPI.ComSecondUI_Y + (buttonH - cursorH)/ 2, 0);        
            UtilAPI.drawSign(14, numStyle, UtilAPI.ComSecondUI_X + (UtilAPI.ComSecondUI_W - (cursorW + 10 + rankW * numStyle)) / 2 + cursorW + 10 - rankW + 5, UtilAPI.ComSecondUI_Y + (buttonH - NumH)/ 2);
            UtilAPI.drawNum(numStyle, current_building, -1, UtilAPI.ComSecondUI_X + (UtilAPI.ComSecondUI_W - (cursorW + 10 + rankW * numStyle)) / 2 + cursorW + 10 + 5, UtilAPI.ComSecondUI_Y + (buttonH - NumH)/ 2, true);            
            UtilAPI.drawSign(11, 5, UtilAPI.ComSecondUI_X + (UtilAPI.ComSecondUI_W - (cursorW + 10 + rankW * numStyle)) / 2 + cursorW + 10 + rankW * 2 + 5, UtilAPI.ComSecondUI_Y + (buttonH - NumH)/ 2);  
            UtilAPI.drawNum(numStyle, total_building, -1, UtilAPI.ComSecondUI_X + (UtilAPI.ComSecondUI_W - (cursorW + 10 + rankW * numStyle)) / 2 + cursorW + 10 + rankW * 3 + 5, UtilAPI.ComSecondUI_Y + (buttonH - NumH)/ 2, true);    
            UtilAPI.drawSign(15, numStyle, UtilAPI.ComSecondUI_X + (UtilAPI.ComSecondUI_W - (cursorW + 10 + rankW * numStyle)) / 2 + cursorW + 10 + rankW * numStyle + 5, UtilAPI.ComSecondUI_Y + (buttonH - NumH)/ 2);  
            
        }else if( type == 2){
            UIHandler.drawComSecondUI("");      
            BaseRes.drawPng(2473, UtilAPI.ComSecondUI_X + 5, UtilAPI.ComSecondUI_CONTENT_Y + 5, 0);
            cursorW = BaseRes.getResWidth(2726, 0);
            cursorH = BaseRes.getResHeight(2726, 0);
            BaseRes.drawPng(2590, UtilAPI.ComSecondUI_X + (UtilAPI.ComSecondUI_W - (cursorW + 10 + rankW * numStyle)) / 2 + 5, UtilAPI.ComSecondUI_Y + (buttonH - cursorH)/ 2, 0);        
            UtilAPI.drawSign(14, numStyle, UtilAPI.ComSecondUI_X + (UtilAPI.ComSecondUI_W - (cursorW + 10 + rankW * numStyle)) / 2 + cursorW + 10 - rankW + 5, UtilAPI.ComSecondUI_Y + (buttonH - NumH)/ 2);
            UtilAPI.drawNum(numStyle, current_recruit, -1, UtilAPI.ComSecondUI_X + (UtilAPI.ComSecondUI_W - (cursorW + 10 + rankW * numStyle)) / 2 + cursorW + 10 + 5, UtilAPI.ComSecondUI_Y + (buttonH - NumH)/ 2, true);            
            // 三位数时后面的符号右移一位
            int w1 = 0;
            int w2 = 0;
            if( current_recruit/100 != 0) w1 = rankW;
            UtilAPI.drawSign(11, 5, UtilAPI.ComSecondUI_X + w1 + (UtilAPI.ComSecondUI_W - (cursorW + 10 + rankW * numStyle)) / 2 + cursorW + 10 + rankW * 2 + 5, UtilAPI.ComSecondUI_Y + (buttonH - NumH)/ 2);  
            UtilAPI.drawNum(numStyle, total_recruit, -1, UtilAPI.ComSecondUI_X + w1 + (UtilAPI.ComSecondUI_W - (cursorW + 10 + rankW * numStyle)) / 2 + cursorW + 10 + rankW * 3 + 5, UtilAPI.ComSecondUI_Y + (buttonH - NumH)/ 2, true);    
            if( total_recruit/100 != 0) w2 = rankW;
            UtilAPI.drawSign(15, numStyle, UtilAPI.ComSecondUI_X + w1 + w2 + (UtilAPI.ComSecondUI_W - (cursorW + 10 + rankW * numStyle)) / 2 + cursorW + 10 + rankW * numStyle + 5, UtilAPI.ComSecondUI_Y + (buttonH - NumH)/ 2);              
        }else if( type == 4){                        
            UIHandler.drawComSecondUI("");      
            BaseRes.drawPng(2472, UtilAPI.ComSecondUI_X + 5, UtilAPI.ComSecondUI_CONTENT_Y + 5, 0);
            cursorW = BaseRes.getResWidth(2726, 0);
            cursorH = BaseRes.getResHeight(2726, 0);
            BaseRes.drawPng(2733, UtilAPI.ComSecondUI_X + (UtilAPI.ComSecondUI_W - (cursorW + 10 + rankW * numStyle)) / 2 + 5, UtilAPI.ComSecondUI_Y + (buttonH - cursorH)/ 2, 0);        
            UtilAPI.drawSign(14, numStyle, UtilAPI.ComSecondUI_X + (UtilAPI.ComSecondUI_W - (cursorW + 10 + rankW * numStyle)) / 2 + cursorW + 10 - rankW + 5, UtilAPI.ComSecondUI_Y + (buttonH - NumH)/ 2);
            UtilAPI.drawNum(numStyle, studyQMAX, -1, UtilAPI.ComSecondUI_X + (UtilAPI.ComSecondUI_W - (cursorW + 10 + rankW * numStyle)) / 2 + cursorW + 10  + 5, UtilAPI.ComSecondUI_Y + (buttonH - NumH)/ 2, true);                        
            int w = 0;
            // Values of 10 or more take two digit cells, so the closing sign moves right by one
            // digit width.
            if( studyQMAX/10 > 0) w = rankW;
            UtilAPI.drawSign(15, numStyle, w + UtilAPI.ComSecondUI_X + (UtilAPI.ComSecondUI_W - (cursorW + 10 + rankW * numStyle)) / 2 + cursorW + 10 + rankW + 5, UtilAPI.ComSecondUI_Y + (buttonH - NumH)/ 2);  
            
        }else if( type == 10){
            UIHandler.drawComSecondUI("");    
            cursorW = BaseRes.getResWidth(2737, 0);
            cursorH = BaseRes.getResHeight(2737, 0);
            BaseRes.drawPng(2466, UtilAPI.ComSecondUI_X + 5, UtilAPI.ComSecondUI_CONTENT_Y + 5, 0);
            BaseRes.drawPng(2737, UtilAPI.ComSecondUI_X + (UtilAPI.ComSecondUI_W - (cursorW + 10 + rankW * numStyle)) / 2 + 5, UtilAPI.ComSecondUI_Y + (buttonH - cursorH)/ 2, 0);   
            
            UtilAPI.drawSign(14, numStyle, UtilAPI.ComSecondUI_X + (UtilAPI.ComSecondUI_W - (cursorW + 10 + rankW * numStyle)) / 2 + cursorW + 10 - rankW + 5, UtilAPI.ComSecondUI_Y + (buttonH - NumH)/ 2);
            // drawNum returns the drawn width, so the closing sign follows the actual number of
            // digits instead of a fixed slot.
            int width = UtilAPI.drawNum(numStyle, role_amy + soldier, -1, UtilAPI.ComSecondUI_X + (UtilAPI.ComSecondUI_W - (cursorW + 10 + rankW * numStyle)) / 2 + cursorW + 10 + 5, UtilAPI.ComSecondUI_Y + (buttonH - NumH)/ 2, true);  
            UtilAPI.drawSign(15, numStyle, UtilAPI.ComSecondUI_X + (UtilAPI.ComSecondUI_W - (cursorW + 10 + rankW * numStyle)) / 2 + cursorW + 10 + width + 5, UtilAPI.ComSecondUI_Y + (buttonH - NumH)/ 2);  
        }else if( type == 6){
            cursorW = BaseRes.getResWidth(2838, 0);
            cursorH = BaseRes.getResHeight(2838, 0);  
            UIHandler.drawComSecondUI("");   
            BaseRes.drawPng(2476, UtilAPI.ComSecondUI_X + 5, UtilAPI.ComSecondUI_CONTENT_Y + 5, 0);
            BaseRes.drawPng(2838, UtilAPI.ComSecondUI_X + (UtilAPI.ComSecondUI_W - (cursorW + 10 + rankW * numStyle)) / 2 + 5, UtilAPI.ComSecondUI_Y + (buttonH - cursorH)/ 2, 0);   
            UtilAPI.drawSign(14, numStyle, UtilAPI.ComSecondUI_X + (UtilAPI.ComSecondUI_W - (cursorW + 10 + rankW * numStyle)) / 2 + cursorW + 10 - rankW + 5, UtilAPI.ComSecondUI_Y + (buttonH - NumH)/ 2);
            UtilAPI.drawNum(numStyle, General.getGenerals(0).length, -1, UtilAPI.ComSecondUI_X + (UtilAPI.ComSecondUI_W - (cursorW + 10 + rankW * numStyle)) / 2 + cursorW + 10 + 5, UtilAPI.ComSecondUI_Y + (buttonH - NumH)/ 2, true);         
            UtilAPI.drawSign(11, 5, UtilAPI.ComSecondUI_X + (UtilAPI.ComSecondUI_W - (cursorW + 10 + rankW * numStyle)) / 2 + cursorW + 10 + rankW * 2 + 5, UtilAPI.ComSecondUI_Y + (buttonH - NumH)/ 2);  
            UtilAPI.drawNum(numStyle, Role.getRoleNumMax(), -1, UtilAPI.ComSecondUI_X + (UtilAPI.ComSecondUI_W - (cursorW + 10 + rankW * numStyle)) / 2 + cursorW + 10 + rankW * 3 + 5, UtilAPI.ComSecondUI_Y + (buttonH - NumH)/ 2, true);    
            UtilAPI.drawSign(15, numStyle, UtilAPI.ComSecondUI_X + (UtilAPI.ComSecondUI_W - (cursorW + 10 + rankW * numStyle)) / 2 + cursorW + 10 + rankW * numStyle + 5, UtilAPI.ComSecondUI_Y + (buttonH - NumH)/ 2);              
            
        }else if( type == 8){
            cursorW = BaseRes.getResWidth(2838, 0);
            cursorH = BaseRes.getResHeight(2838, 0);  
            UIHandler.drawComSecondUI("");   
            BaseRes.drawPng(2475, UtilAPI.ComSecondUI_X + 5, UtilAPI.ComSecondUI_CONTENT_Y + 5, 0);
            BaseRes.drawPng(2834, UtilAPI.ComSecondUI_X + (UtilAPI.ComSecondUI_W - (cursorW + 10 + rankW * numStyle)) / 2 + 5, UtilAPI.ComSecondUI_Y + (buttonH - cursorH)/ 2, 0);   
            // This row is offset by one digit width (rankW) from the other types, and every
            // element of the row uses the same offset.
            UtilAPI.drawSign(14, numStyle, UtilAPI.ComSecondUI_X + rankW + (UtilAPI.ComSecondUI_W - (cursorW + 10 + rankW * numStyle)) / 2 + cursorW + 10 - rankW + 5, UtilAPI.ComSecondUI_Y + (buttonH - NumH)/ 2);
            int SignNum = UtilAPI.drawNum(numStyle, General.getGenerals(1).length, -1, UtilAPI.ComSecondUI_X + rankW + (UtilAPI.ComSecondUI_W - (cursorW + 10 + rankW * numStyle)) / 2 + cursorW + 10 + 5, UtilAPI.ComSecondUI_Y + (buttonH - NumH)/ 2, true);         
            UtilAPI.drawSign(15, numStyle, UtilAPI.ComSecondUI_X + rankW + (UtilAPI.ComSecondUI_W - (cursorW + 10 + rankW * numStyle)) / 2 + cursorW + 10 + SignNum + 5, UtilAPI.ComSecondUI_Y + (buttonH - NumH)/ 2);              
            
        }else if( type == 12){
            cursorW = BaseRes.getResWidth(2838, 0);
            cursorH = BaseRes.getResHeight(2838, 0);  
            UIHandler.drawComSecondUI("");   
            BaseRes.drawPng(2471, UtilAPI.ComSecondUI_X + 5, UtilAPI.ComSecondUI_CONTENT_Y + 5, 0);
            BaseRes.drawPng(2728, UtilAPI.ComSecondUI_X + (UtilAPI.ComSecondUI_W - (cursorW + 10 + rankW * numStyle)) / 2 + 5, UtilAPI.ComSecondUI_Y + (buttonH - cursorH)/ 2, 0);   
            UtilAPI.drawSign(14, numStyle, UtilAPI.ComSecondUI_X + (UtilAPI.ComSecondUI_W - (cursorW + 10 + rankW * numStyle)) / 2 + cursorW + 10 - rankW + 5, UtilAPI.ComSecondUI_Y + (buttonH - NumH)/ 2);
            int SignNum;
           
            SignNum = UtilAPI.drawNum(numStyle, role_hurts, -1, UtilAPI.ComSecondUI_X  + (UtilAPI.ComSecondUI_W - (cursorW + 10 + rankW * numStyle)) / 2 + cursorW + 10 + 5, UtilAPI.ComSecondUI_Y + (buttonH - NumH)/ 2, true);         
            UtilAPI.drawSign(15, numStyle, UtilAPI.ComSecondUI_X + (UtilAPI.ComSecondUI_W - (cursorW + 10 + rankW * numStyle)) / 2 + cursorW + 10 + SignNum + 5, UtilAPI.ComSecondUI_Y + (buttonH - NumH)/ 2);   
        }
  
        // 绘制列表滚轴
        int TOP_H = BaseRes.getResHeight(2470, 0);
        ItemList.drawScroll(BulidList, UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - 10, UtilAPI.ComSecondUI_CONTENT_Y + TOP_H + 5 + 5, ItemList.getPosInfo(BulidList)[3]);
        
        // 返回按钮
        UtilAPI.drawButton(button_CommonlistReturn[0], button_CommonlistReturn[1], 8, button_CommonlistReturn[2], 2547, TrendsList_Idx == 1);
        
        /////// 绘制列表 ///////
        
        int comListX  = UtilAPI.ComSecondUI_X + 10;
        // The list is shifted up by the current scroll offset (getPosInfo index 4), so each row's
        // position Idx is in unscrolled list coordinates.
        int comListY  = UtilAPI.ComSecondUI_CONTENT_Y + 5 + TOP_H + 5 - ItemList.getPosInfo(BulidList)[4];
        int comListW  = ItemList.getPosInfo(BulidList)[2] - 10;
        int comListH  = comListPanel;
        // 绘制选择框
        if (ItemList.getItemNum(BulidList) == 0) {
            UtilAPI.drawBox(5, comListX - 5, UtilAPI.ComSecondUI_CONTENT_Y + TOP_H + 5 + 5, comListW + 15, ItemList.getPosInfo(BulidList)[3]);
            UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5, "di_列表为空", (String[][]) null), comListX, UtilAPI.ComSecondUI_CONTENT_Y + TOP_H + 5 + 10, 0xCCCCCC, 0, 0);
        } else {        
            UIHandler.drawDownLine(); // 绘制线条
            
            // Save the caller's clip so it can be restored after the list is drawn inside its own
            // clip rectangle.
            int[] clip = BasePaint.getClip();
            BasePaint.setClip(comListX - 5, UtilAPI.ComSecondUI_CONTENT_Y + TOP_H + 5 - 3, comListW, ItemList.getPosInfo(BulidList)[3]);
            for (int i = 0; i < ItemList.getItemNum(BulidList); i++) {
                int Idx = ItemList.getItemPos(BulidList, i);
                // Only rows that overlap the visible window are drawn. A row is skipped if it
                // starts below the viewport height (index 3) or ends above the top. Row height is
                // estimated as total list height (index 5) divided by the item count, and this
                // division is safe because the empty case was handled above.
                if (Idx - ItemList.getPosInfo(BulidList)[4] < ItemList.getPosInfo(BulidList)[3] && Idx - ItemList.getPosInfo(BulidList)[4] + ItemList.getPosInfo(BulidList)[5] / ItemList.getItemNum(BulidList) - 3 > 0) {
                    UtilAPI.drawBox(5, comListX - 5, comListY - 5 + Idx, comListW, comListH);
                    // The highlight frame is drawn only while focus is on the list, not on the
                    // return button.
                    if (ItemListIDx == i && TrendsList_Idx == 0) {
                        UtilAPI.drawBox(3, comListX - 7, comListY - 8 + Idx, comListW + 4, comListH + 6);
                    }
                    drawBuilding(i, comListX, comListY - 5 + Idx, comListW, comListH, type);
                }
            }
            BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]); // 还原绘图区域
        }    
    }
     
}
