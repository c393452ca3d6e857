/*
 * Runs a three-tab screen for picking other roles' plantations, with a role list on the left, the
 * selected role's plantation grid on the right, and single-slot and pick-all requests sent through
 * CpHubu. init sends the list request and clears every cache; run then polls until the list
 * response has arrived, after which initMain builds the layout, runMain handles input and pending
 * requests each frame, and draw renders whichever phase is current. Per-tab role lists are stored
 * by loadRoleList. Each role's plantation is fetched on demand through a request queue and stored
 * by updatePlantInfo in parallel cache arrays, which resetPlant copies into the main_ fields that
 * drawing and input read. All state is static, so the screen keeps one shared state between calls.
 */
package valneRen.game.Internal;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.Internal.cpData.CpHubu;
import valneRen.game.Internal.data.Hubu;
import valneRen.game.Internal.data.InternalScript;
import valneRen.game.Internal.data.VegetationScript;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;
import valneRen.game.comUI.RollField;

public class PlantSteal{
    /**
     * Top-level phase: STATUS_LOADROLELIST while waiting for the role list, STATUS_MAIN once
     * initMain has run; run and draw both branch on it.
     */
    private static byte status; 
    private static final byte STATUS_LOADROLELIST=0;
    private static final byte STATUS_MAIN=1;
    // 摘取项目
    private static byte mainStatus; // 摘取的状态
    // 画板
    private static short[] main_bakPos;
    private static final String MAIN_LABLEPANEL="PlantSteal";
    /**
     * One tab per row, three in all. The count must match the three groups loadRoleList reads,
     * because main_label_idx indexes roleIds and its sibling arrays directly.
     */
    private static final short[][] main_lables={{2352,2352},{12303,12303},{12304,12304}};
    /**
     * Tab whose lists are currently loaded into the roleList_ fields; runMain compares it with the
     * LablePanel selection to detect a tab switch.
     */
    private static int main_label_idx; // 选项卡
    /**
     * Main panel rectangle as x, y, width, height; the counter strip, list, plantation box and
     * return button are all placed relative to it.
     */
    private static short[] main_mainPos; // 主窗口界面
    
    /**
     * Strip that holds the daily pick counter, which drawMain right-aligns inside it.
     */
    private static short[] main_box1_pos;
    /**
     * Return button as x, y, width, height, followed by the button type that drawMain passes to
     * UtilAPI.drawButton.
     */
    private static short[] main_returnButton;
    /**
     * Target pressed between press and release: -1 none, 0 pressed on nothing, 1 return, 2
     * pick-all, 10 plus a row for the role list, 1000 plus a slot for the plantation grid. On
     * release the ranges are tested from the top down, so the 1000 range must be checked before
     * the 10 range.
     */
    private static int main1_selectIdx=-1;
    
    /**
     * Key under which the role ItemList is registered; every ItemList call here passes it.
     */
    private static final String roleList="plantSteal_roleList";
    private static short[] main_roleList_pos;
    
    /**
     * Working copy of the daily counter shown on screen; successful picks raise it and write it
     * back to stealCount and Hubu.plantStealNum.
     */
    private static int main_stealCount; // 已摘取次数
    private static int main_stealCountMax; // 可摘取次数上限
    // 角色列表 - 摘取那些角色 - 加载数据
    private static long[] roleList_ids;
    /**
     * Like roleList_ids, these are the same array objects as the current tab's entries in
     * roleNames, stealCounts and stealCountMaxs, so writing into them also updates that cache.
     */
    private static String[] roleList_name;
    private static byte[] roleList_stealCount;
    private static byte[] roleList_stealCountMax;
    // 角色列表 - 操作数据
    private static int roleList_selectIdx=-1;
    // 角色摘取列表
    private static short[] main_box2_pos; // 角色背景大小
    /**
     * Per-slot hit and draw rectangles of 100 by 50, built by resetPlant from the grid offsets.
     */
    private static short[][] main_plantPoss; // 种植渲染坐标
    // 角色 
    private static int main_departmentLevel;
    /**
     * Role whose plantation is on screen, 0 after clearMain_plantInfo; pick and pick-all requests
     * are sent for this id.
     */
    private static long main_plantRoleId;
    private static String main_palntRoleName; 
    /**
     * Pick-all button rectangle, created lazily by drawMain and set back to null whenever the
     * shown plantation is cleared, so runMain only hit-tests it after it has been drawn once.
     */
    private static short[] main_palntcaizhaiAll_pos;
    // 植物园
    private static short[] main_plantUnLockLevels;
    /**
     * Plant reference per slot, above 0 when planted. Null means no plantation is shown, which
     * makes runMain retry resetPlant each frame until the cache holds the selected role.
     */
    private static short[] main_plantRefIds;
    /**
     * Icon resource per slot taken from VegetationScript, or -1 when the reference is not listed
     * there.
     */
    private static short[] main_plantIcons;
    /**
     * Absolute ripening times on PageMain.getCurTime's clock; 0 or a time already passed means the
     * slot can be picked.
     */
    private static long[] main_plantTimes;
    private static short[] main_plantHealths;
    /**
     * Current and maximum yield per slot; null for slots with no plant.
     */
    private static short[][] main_plantGoods;
    private static boolean[] main_plantIsSteals;
    // 全局加载数据
    private static int stealCount;// 已摘取的数量
    private static int stealCountMax;// 最大已摘取
    // 角色已摘取数量
    private static long[][] roleIds; // 角色id
    private static String[][] roleNames; // 角色名
    private static byte[][] stealCounts; // 已摘取数量
    private static byte[][] stealCountMaxs; // 可摘取总数
    // 全局植物园 
    private static long[] plantInfo_loadTime; // 加载 时间
    /**
     * Cache of loaded plantations as parallel arrays that share one index per role; an id of 0
     * marks a free slot that updatePlantInfo may reuse.
     */
    private static long[] departmentRoleId;
    private static int[] departmentLevel;
    private static int[] plantStolenNum;
    /**
     * Unlock level per slot as derived in updatePlantInfo, or -1 when no rule matched; drawMain
     * shows a lock only when this exceeds the role's department level.
     */
    private static short[][] plantUnLockLevels;
    private static short[][] plantRefIds;
    private static long[][] plantTimes;
    private static short[][] plantHealths;
    private static short[][][] plantGoods;
    private static boolean[][] plantIsSteals;
    /**
     * Queue of role ids waiting for a plantation request, 100 slots with 0 marking a free one;
     * runWaitLoadPlantInfo sends at most one request per call from it.
     */
    private static long[] main_plant_waitUpdate_roleIds;
        
    /**
     * Starts the screen: shows a connection tip, requests the role list for the first argument 0,
     * and drops both caches so nothing from an earlier visit is shown. run must be called
     * afterwards to wait for the response.
     */
    public  static void init(){
        UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
        UtilAPI.setIsTimeoutRetip(false);
        UtilAPI.setIsTip(false);
        CpHubu.reqReapList(0);
        status=STATUS_LOADROLELIST;
        clearReapListInfo();
        clearPlantInfo();
    }

    /**
     * Returns 0 when the screen should close and -1 to keep running. While loading, it waits for
     * CpHubu.respReapListTime_pre to become positive; a negative result code shows the server
     * message and closes the screen, any other result builds the main view.
     */
    public  static int run(){
        
        // initMain reads roleIds at once, so loadRoleList must already have filled them by the
        // time the response time is set.
        if(status==STATUS_LOADROLELIST){
            if(UtilAPI.runComTip()==0){
                return 0;
            }
            if(CpHubu.respReapListTime_pre>0){
                if(CpHubu.respReapList_result<0){
                    UtilAPI.initColorArrayFontTip(CpHubu.respReapList_resultInfo, 1);
                    return 0;
                }
                initMain();
                status=STATUS_MAIN;
            }
        }else if(status==STATUS_MAIN){
            if(runMain()==0){
                return 0;
            }
        }
        return -1;
    }

    /**
     * Draws the waiting tip during loading and the full screen afterwards, in step with run's
     * phase.
     */
    public  static void draw(){
        if(status==STATUS_LOADROLELIST){
            UtilAPI.drawComTip();
        }else if(status==STATUS_MAIN){
            drawMain();
        }
    }
    
    /**
     * Builds all rectangles from the background returned by UIHandler.NewUIMainBak, loads tab 0's
     * role lists from the cache, and queues the first role's plantation. For a main panel at x 100
     * and width 800, the list spans x 110 to 230 and the plantation box x 240 to 890, keeping a
     * 10-pixel margin on both sides.
     */
    private  static void initMain(){
        main_bakPos=UIHandler.NewUIMainBak();
        main_mainPos=new short[]{
            (short)(main_bakPos[0]+25),(short)(main_bakPos[1]+UIHandler.MainBak_DrawSY_None+10),(short)(main_bakPos[2]-50),(short)(main_bakPos[3]-UIHandler.MainBak_DrawSY_None-80)
        };
        // lable
        LablePanel.destory(MAIN_LABLEPANEL);
        // The panel is destroyed before it is created so that reopening the screen does not add a
        // second set of tabs under the same key.
        LablePanel.newLablePanel(MAIN_LABLEPANEL, main_mainPos);
        for(int i=0;i<main_lables.length;i++){
            LablePanel.addTab(MAIN_LABLEPANEL, main_lables[i], "", false, (byte)44);
        }
        
        main_label_idx=0; // 默认第一个选项卡
        // 顶部摘取次数
        int box1X=main_mainPos[0]+300;
        int box1Y=main_mainPos[1]-15;
        int box1W=main_mainPos[2]-300;
        int box1H=50;
        main_box1_pos=new short[]{
            (short)box1X,(short)box1Y,(short)box1W,(short)box1H,
        };
        
        // 按钮
        int buttonType=40;
        int buttonWidth = UtilAPI.getButtonWidth(buttonType);
        int buttonHeight = UtilAPI.getButtonHeight(buttonType);
        main_returnButton=new short[]{
            (short)(main_mainPos[0]+main_mainPos[2]-buttonWidth-10),(short)(main_mainPos[1]+main_mainPos[3]+12),
            (short)buttonWidth,(short)(buttonHeight),(short)buttonType};
        // 表列
        short[] listPos=new short[]{
            (short)(main_mainPos[0]+10),(short)(main_mainPos[1]+50),(120),(short)(main_mainPos[3]-box1H-10)
        };
        // Destroyed first for the same reason as the tab panel: the key is static and survives
        // between visits.
        ItemList.destroy(roleList);
        ItemList.newItemList(roleList, listPos);
        //最后面板
        int box2X=main_mainPos[0]+140;
        int box2Y=listPos[1]-5;
        int box2W=main_mainPos[2]-150;
        int box2H=listPos[3]+10;
        main_box2_pos=new short[]{
            (short)(box2X),(short)(box2Y),(short)(box2W),(short)(box2H)
        };
        
        main1_selectIdx=-1; // 大面板 选中
        roleList_selectIdx=-1; // 角色列表 选中
        // 角色摘取
        
        main_label_idx=0; // 默认第一个选项卡
        // The on-screen counter starts from the values loadRoleList copied out of Hubu.
        main_stealCount=stealCount; // 摘取      - 公共 -
        main_stealCountMax=stealCountMax; // 摘取 
        
        // These are references to the cached tab arrays rather than copies, which is what lets
        // later pick results update the cache through the roleList_ fields.
        roleList_ids=roleIds[main_label_idx];
        roleList_name=roleNames[main_label_idx];
        roleList_stealCount=stealCounts[main_label_idx];
        roleList_stealCountMax=stealCountMaxs[main_label_idx];
        resetRoleList();
        // An empty tab leaves no selection, and drawMain then shows the empty-list message instead
        // of the list and plantation.
        if(roleList_ids.length>0){
            roleList_selectIdx=0; // 默认选中第一个角色
            addWaitLoadPlantInfo(roleList_ids[roleList_selectIdx]); // 加载一个角色
        }else{
            roleList_selectIdx=-1; // 角色列表 未选中
        }
        // 清空植物园
        clearMain_plantInfo();
    }
    
    /**
     * Rebuilds the list with one row per name and focuses the first row. Rows hold no data;
     * drawMain reads the name and counts for each row by its index.
     */
    private static void resetRoleList(){
        if(roleList_name!=null){
            ItemList.delAllItem(roleList);
            for(int i=0;i<roleList_name.length;i++){
                ItemList.addItem(roleList, 50);
            }
            ItemList.setFocus(roleList, 0);
        }
    }
    
    /**
     * Shows a cached plantation: does nothing unless roleId is in the cache, otherwise points the
     * main_ fields at the cached arrays, resolves icons and lays out the grid. The name comes from
     * the current tab, or is empty when the role is not listed there.
     */
    private static void resetPlant(long roleId){
        // A role that is not cached leaves the current main_ fields untouched, so the caller's
        // cleared state stays and loading text is drawn.
        int idx=BaseMath.isContains(roleId, departmentRoleId);
        if(idx>=0){
            main_plantRoleId=roleId;
            int c1=BaseMath.isContains(roleId, roleList_ids);
            if(c1>=0){
                main_palntRoleName=roleList_name[c1];
            }else{
                main_palntRoleName="";
            }
            main_departmentLevel=departmentLevel[idx];
            main_plantUnLockLevels=plantUnLockLevels[idx];
            main_plantRefIds=plantRefIds[idx];
            main_plantTimes=plantTimes[idx];
            main_plantHealths=plantHealths[idx];
            main_plantGoods=plantGoods[idx];
            main_plantIsSteals=plantIsSteals[idx];
            
            int length=main_plantRefIds.length;
            main_plantIcons=new short[length];
            for(int i=0;i<length;i++){
                int plantIdx=BaseMath.isContains(main_plantRefIds[i], VegetationScript.ids);
                if(plantIdx>=0){
                    main_plantIcons[i]=VegetationScript.icons[plantIdx];
                }else{
                    main_plantIcons[i]=-1;
                }
            }
            
            // 重新定位 - 植物园
            short box2X=main_box2_pos[0];
            // The grid uses only the box origin and width; the height is read but the layout does
            // not depend on it.
            short box2Y=main_box2_pos[1];
            short box2W=main_box2_pos[2];
            short box2H=main_box2_pos[3];
            int length1=main_plantRefIds.length;
            main_plantPoss=new short[length1][];
            int pW=100;
            int pH=50;
            int offX=60;
            int offY=60;
            int[] tmpXs=new int[length1];
            int[] tmpYs=new int[length1];
            tmpXs[0]=0;
            tmpYs[0]=offY;
            tmpXs[1]=offX;
            tmpYs[1]=0;
            // From slot 2 onward, each group of three rises diagonally and the next group starts
            // 120 pixels further right. Traced with offsets of 60: slots 2, 3 and 4 land at
            // (60,120), (120,60) and (180,0); slots 5, 6 and 7 at (180,120), (240,60) and (300,0).
            for(int i=2;i<length1;i++){
                tmpXs[i]=offX*(((i-2)/3)*2+1)+offX*((i-2)%3);
                tmpYs[i]=offY*2-offY*((i-2)%3);
            }
            // The grid is assumed 460 pixels wide and is centred in the box horizontally, starting
            // 70 pixels below its top to leave room for the title bar.
            int startX=box2X+(box2W-460)/2;
            int startY=box2Y+70;
            for(int i=0;i<length1;i++){
                int drawStartX=startX+tmpXs[i];
                int drawStartY=startY+tmpYs[i];
                main_plantPoss[i]=new short[]{
                    (short)drawStartX,(short)drawStartY,(short)pW,(short)pH
                };
            }
            
        }
    }
    
    /**
     * Clears the shown plantation so that runMain and drawMain treat it as not loaded;
     * main_plantRefIds becoming null is the signal runMain uses to retry resetPlant.
     */
    private static void clearMain_plantInfo(){
        // 植物园
        main_departmentLevel=0;
        main_plantRoleId=0;
        main_palntRoleName=null;
        main_palntcaizhaiAll_pos=null;
        
        main_plantUnLockLevels=null;
        main_plantRefIds=null;
        main_plantIcons=null;
        main_plantTimes=null;
        main_plantHealths=null;
        main_plantGoods=null;
    }
    
    /**
     * Per-frame logic of the main view, with mainStatus 0 for browsing, 1 while a single pick
     * request is pending and 2 while a pick-all request is pending. It returns 0 only when the
     * return button is released; the close button instead calls PageMain.invokeReturn.
     */
    public static int runMain(){
        
        if(mainStatus==0){
            if(valneRen.gameHD.UtilAPI.runCloseButton()==0){
                PageMain.invokeReturn();
            }
            // While a tip is open it takes all input, and neither queued loads nor buttons are
            // processed.
            if(UtilAPI.isHaveTip()){
                UtilAPI.runComTip();
                return -1;
            }
            // Sends at most one queued plantation request per frame, subject to the 10-second
            // spacing inside.
            runWaitLoadPlantInfo(); // update 一个植物园
            // A plantation whose response has just been cached is picked up here, because nothing
            // else calls resetPlant when updatePlantInfo stores new data.
            if(main_plantRefIds==null&&departmentRoleId!=null){
                if(roleList_selectIdx>=0){
                    long tmpRoleId = roleList_ids[roleList_selectIdx];
                    int tmpRoleIdx=BaseMath.isContains(tmpRoleId, departmentRoleId);
                    if(tmpRoleIdx>=0){
                        // 重置植物园
                        resetPlant(tmpRoleId);
                    }
                }
            }
            // Tab changes are taken from the panel after it has run, and handled before any button
            // logic in the same frame.
            LablePanel.run(MAIN_LABLEPANEL, 2);
            byte mainLable=(byte) LablePanel.getSelectIdx(MAIN_LABLEPANEL);
            if(main_label_idx!=mainLable){
                main_label_idx=mainLable; // 切换选项卡 刷新列表
                // new 
                main_stealCount=stealCount; // 
                main_stealCountMax=stealCountMax; // 
                roleList_ids=roleIds[main_label_idx];
                roleList_name=roleNames[main_label_idx];
                roleList_stealCount=stealCounts[main_label_idx];
                roleList_stealCountMax=stealCountMaxs[main_label_idx];
                resetRoleList();
                // 选中项
                if(roleList_name.length>0){
                    // Cached data younger than 60 seconds is shown at once; older or missing data
                    // is queued and appears through the retry above once loaded.
                    clearMain_plantInfo();
                    roleList_selectIdx=0;
                    long roleId=roleList_ids[roleList_selectIdx];
                    boolean isUpdate=false;
                    if(departmentRoleId!=null){
                        // 检查是否已缓存
                        int tmpRoleIdx = BaseMath.isContains(roleId, departmentRoleId);
                        if(tmpRoleIdx>=0){
                            // 更新时间距离 1分钟
                            if((BaseUtil.getCurTime()-plantInfo_loadTime[tmpRoleIdx])<(60*1000)){
                                isUpdate=true;
                            }
                        }
                    }
                    if(isUpdate){
                        // 重置植物园
                        resetPlant(roleId);
                    }else{
                        addWaitLoadPlantInfo(roleList_ids[roleList_selectIdx]); // 加载 植物园
                    }
                }else{
                    roleList_selectIdx=-1; 
                }
            }else{
                
                // UtilAPI.runButtonSelect returning 0 is the press phase, when a target is
                // recorded in main1_selectIdx; returning 2 is the release phase, when the recorded
                // target is acted upon.
                int buttonSelect = UtilAPI.runButtonSelect();
                if(buttonSelect==0){
                    main1_selectIdx=0;
                    
                    // The targets are tested in order and later hits overwrite earlier ones, but a
                    // return-button hit skips the list and grid checks entirely.
                    if(BaseInput.isPointerAction(1, main_returnButton[0], main_returnButton[1], main_returnButton[2], main_returnButton[3])){
                        UtilAPI.initButtonSelect(main_returnButton[0], main_returnButton[1], main_returnButton[2], main_returnButton[3]);
                        main1_selectIdx=1;
                    }else{
                        // 角色列表
                        if(ItemList.getItemNum(roleList)>0){
                            int runItemList = ItemList.runItemList(roleList, 2);
                            // The list reports a row press as -100 minus the row, so -103 gives
                            // 103 - 100 + 10 = 13, which the release branch turns back into row 3.
                            if(runItemList<=-100){
                                main1_selectIdx=-runItemList-100+10;
                            }
                        }
                        // 植物园 摘取列表
                        if(main_plantPoss!=null&&main_plantRefIds!=null){
                            int length = main_plantPoss.length;
                            for(int i=0;i<length;i++){
                                short[] main_plantPos=main_plantPoss[i];
                                short posX=main_plantPos[0];
                                short posY=main_plantPos[1];
                                short w=main_plantPos[2];
                                short h=main_plantPos[3];
                                
                                if(BaseInput.isPointerAction(1, posX, posY, w, h)){
                                    UtilAPI.initButtonSelect(posX, posY, w, h);
                                    // Only the first slot whose rectangle contains the pointer is
                                    // recorded.
                                    main1_selectIdx=1000+i;
                                    break;
                                }
                            }
                            // 一键摘取
                            if(main_palntcaizhaiAll_pos!=null){
                                if(BaseInput.isPointerAction(1, 
                                    main_palntcaizhaiAll_pos[0], 
                                    main_palntcaizhaiAll_pos[1], 
                                    main_palntcaizhaiAll_pos[2], 
                                    main_palntcaizhaiAll_pos[3])){
                                    UtilAPI.initButtonSelect(
                                                main_palntcaizhaiAll_pos[0], 
                                                main_palntcaizhaiAll_pos[1], 
                                                main_palntcaizhaiAll_pos[2], 
                                                main_palntcaizhaiAll_pos[3]
                                    );
                                    main1_selectIdx=2;
                                }
                            }
                        }
                    }
                }else if(buttonSelect==2){
                    // Releasing the return button clears input state before returning 0 so that
                    // the release is not seen again by the page shown next.
                    if(main1_selectIdx==1){
                        main1_selectIdx=-1;
                        BaseInput.clearState();
                        return 0;
                    }else if(main1_selectIdx==2){
                        main1_selectIdx=-1;
                        // 检查vip
                        int vipLevel=5;
                        // Pick-all requires VIP level 5. Below that a message tip is shown instead
                        // of a request, yet mainStatus still becomes 2, so the tip is run and
                        // closed by the pending-request branch.
                        if(Role.getVipLevel()<vipLevel){
                            UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(3310, "re_一键采摘金钻提示", 
                                new String[][]{
                                    {"dengji",vipLevel+""}
                                }
                            ));
                            UtilAPI.setIsTip(false);
                        }else{
                            // 联网
                            UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
                            UtilAPI.setIsTimeoutRetip(false);
                            UtilAPI.setIsTip(false);
                            // 一键采摘
                            CpHubu.reqPickAll(main_plantRoleId);
                        }
                        // Set in both branches so that the tip just opened is run and drawn by the
                        // mainStatus 2 branch.
                        mainStatus=2;
                    }else if(main1_selectIdx>=1000){
                        // 是否种植
                        int plantIdx=main1_selectIdx-1000;
                        // Empty slots ignore the release; a planted slot is picked only if its end
                        // time is 0 or has already passed.
                        if(main_plantRefIds[plantIdx]>0){
                            long endTime = main_plantTimes[plantIdx];
                            if(endTime==0||endTime>0&&(endTime-PageMain.getCurTime())<=0){
                                //采摘                            
                                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
                                UtilAPI.setIsTimeoutRetip(false);
                                UtilAPI.setIsTip(false);
                                CpHubu.reqPick(plantIdx,main_plantRoleId);
                                // The slot index sent here is read back from
                                // CpHubu.respPick_plantIndx when the response arrives.
                                mainStatus=1;
                            }
                        }
                    }else if(main1_selectIdx>=10){
                        int tmpRoleIdx=main1_selectIdx-10;
                        // Releasing on the row that is already selected does nothing, so a
                        // plantation is not reloaded by tapping its own row.
                        if(roleList_selectIdx!=tmpRoleIdx){
                            roleList_selectIdx=tmpRoleIdx;
                            clearMain_plantInfo();
                            long roleId=roleList_ids[roleList_selectIdx];
                            boolean isUpdate=false;
                            if(departmentRoleId!=null){
                                // 检查是否已缓存
                                int tmpRoleIdx1 = BaseMath.isContains(roleId, departmentRoleId);
                                if(tmpRoleIdx1>=0){
                                    // 更新时间距离 1分钟
                                    if((BaseUtil.getCurTime()-plantInfo_loadTime[tmpRoleIdx1])<(60*1000)){
                                        isUpdate=true;
                                    }
                                }
                            }
                            if(isUpdate){
                                // 重置植物园
                                resetPlant(roleId);
                            }else{
                                addWaitLoadPlantInfo(roleList_ids[roleList_selectIdx]); // 加载 植物园
                            }
                        }
                    }
                    
                    // Every release resets the target and clears input, whether or not any action
                    // was taken.
                    main1_selectIdx=-1;
                    BaseInput.clearState();
                }
                
                
            }
        }else if(mainStatus==1){
            // When runComTip returns 0 the request state is abandoned and browsing resumes without
            // applying a result.
            if(UtilAPI.runComTip()==0){
                mainStatus=0;
            }else{
                if(CpHubu.respPickTime_pre>0){
                    // The server message is shown for both success and failure; only a result of 0
                    // changes any counts.
                    UtilAPI.initColorArrayFontTip(CpHubu.respPick_resultInfo, 1);
                    
                    // 刷新植物园
                    mainStatus=0;
                    // Rebuilding from the cache restores the shown arrays after any update made
                    // while the request was pending.
                    resetPlant(main_plantRoleId);
                    
                    if(CpHubu.respPick_result==0){
                        // 将已采摘写入表示位
                        int tmpIdx1=CpHubu.respPick_plantIndx;
                         // The shown flags are the same array as the cache entry resetPlant
                         // selected, so this write also marks the slot in the cache.
                         if(tmpIdx1<main_plantIsSteals.length){
                            main_plantIsSteals[tmpIdx1]=true;
                        }
                        // 有多少被采摘
                        int tmpStealCount=0;
                        int tmpStealCountMax=0;
                        // Counts flagged slots as picked and planted slots as the maximum. With 6
                        // slots, 4 planted and 2 flagged, the role row shows 2/4.
                        for(int i=0;i<main_plantIsSteals.length;i++){
                            if(main_plantIsSteals[i]){
                                tmpStealCount++;
                            }
                            if(main_plantRefIds[i]>0){
                                tmpStealCountMax++;
                            }
                        }
                        // 更新列表
                        int tmpIdx=BaseMath.isContains(main_plantRoleId, roleList_ids);
                        // Updates the current tab's row, which also writes into the cached tab
                        // arrays because they are the same objects.
                        if(tmpIdx>=0){
                            roleList_stealCount[tmpIdx]=(byte)tmpStealCount;
                            roleList_stealCountMax[tmpIdx]=(byte)tmpStealCountMax;
                        }
                        // 更新全局缓存
                        int tmpIdx2=BaseMath.isContains(main_plantRoleId, departmentRoleId);
                        if(tmpIdx2>=0){
                            // The cache entry is looked up again by id and marked as well, which
                            // covers a shown array that is not the cache's current one.
                            boolean[] tmpMain_plantIsSteals=plantIsSteals[tmpIdx2];
                            if(tmpMain_plantIsSteals!=null){
                                if(tmpIdx1<tmpMain_plantIsSteals.length){
                                    tmpMain_plantIsSteals[tmpIdx1]=true;
                                }
                            }
                        }
                        // cache
                        for(int i=0;i<roleIds.length;i++){
                            // The same role can appear under more than one tab, so every tab's
                            // entry for it gets the new counts.
                            long[] tmpids=roleIds[i];
                            for(int j=0;j<tmpids.length;j++){
                                if(tmpids[j]==main_plantRoleId){
                                    stealCounts[i][j]=(byte)tmpStealCount;
                                    stealCountMaxs[i][j]=(byte)tmpStealCountMax;
                                }
                            }
                        }
                        
                        // The daily counter rises by one only while it is below the maximum, and
                        // the new value is stored both locally and in Hubu.
                        if(main_stealCount<main_stealCountMax){
                            main_stealCount=main_stealCount+1;
                            stealCount=main_stealCount;
                            
                            Hubu.plantStealNum=main_stealCount;
                        }
                    }
                }
            }
        }else if(mainStatus==2){
            // 一键摘取返回
            if(UtilAPI.runComTip()==0){
                // As for single picks, when runComTip returns 0 the pending pick-all is dropped
                // without applying a result.
                mainStatus=0;
            }else{
                if(CpHubu.respPickAllTime_pre>0){
                    // The same refresh and count logic as the single pick follows, with the slots
                    // taken from the response instead of one index.
                    UtilAPI.initColorArrayFontTip(CpHubu.respPickAll_resultInfo, 1);
                    
                    // 刷新植物园
                    mainStatus=0;
                    resetPlant(main_plantRoleId);
                    
                    // A failed pick-all, and the VIP message that never sent a request, end here
                    // without touching any counts.
                    if(CpHubu.respPickAll_result==0){
                        // 有多少被采摘
                        int tmpStealCount=0;
                        int tmpStealCountMax=0;
                        for(int i=0;i<main_plantIsSteals.length;i++){
                            if(main_plantIsSteals[i]){
                                tmpStealCount++;
                            }
                            if(main_plantRefIds[i]>0){
                                tmpStealCountMax++;
                            }
                        }
                        // 更新列表
                        int tmpIdx=BaseMath.isContains(main_plantRoleId, roleList_ids);
                        if(tmpIdx>=0){
                            roleList_stealCount[tmpIdx]=(byte)tmpStealCount;
                            roleList_stealCountMax[tmpIdx]=(byte)tmpStealCountMax;
                        }
                        // 更新全局缓存
                        int tmpIdx2=BaseMath.isContains(main_plantRoleId, departmentRoleId);
                        if(tmpIdx2>=0){
                            boolean[] tmpMain_plantIsSteals=plantIsSteals[tmpIdx2];
                            if(tmpMain_plantIsSteals!=null){
                                // A null list of slot indices from the response is treated as no
                                // slots picked.
                                int indxCount = CpHubu.respPickAll_plantIndxs==null?0:CpHubu.respPickAll_plantIndxs.length;
                                for(int i=0;i<indxCount;i++){
                                    tmpMain_plantIsSteals[CpHubu.respPickAll_plantIndxs[i]]=true;
                                }
                            }
                        }
                        // cache
                        for(int i=0;i<roleIds.length;i++){
                            long[] tmpids=roleIds[i];
                            for(int j=0;j<tmpids.length;j++){
                                if(tmpids[j]==main_plantRoleId){
                                    stealCounts[i][j]=(byte)tmpStealCount;
                                    stealCountMaxs[i][j]=(byte)tmpStealCountMax;
                                }
                            }
                        }
                        
                        // The daily counter rises by the number the server reports, with the check
                        // against the maximum made before the addition.
                        if(main_stealCount<main_stealCountMax){
                            main_stealCount=main_stealCount+CpHubu.respPickAll_count;
                            stealCount=main_stealCount;
                            Hubu.plantStealNum=main_stealCount;
                        }
                    }
                }
            }
        }
        // Every state other than a return-button release keeps the screen open.
        return -1;
    }
    
    /**
     * Renders the main view from the fields that runMain and resetPlant maintain: background,
     * tabs, daily counter, role list, the selected plantation or a loading message, the return
     * button, and the request tip while mainStatus is 1 or 2.
     */
    public static void drawMain(){
        int fontH=UIHandler.FontH;
        // One time value is used for every slot in this frame, so all countdowns agree with each
        // other.
        long curTime = PageMain.getCurTime();
        
        valneRen.gameHD.UtilAPI.drawCommonBak(main_bakPos[0], main_bakPos[1], main_bakPos[2], 
                main_bakPos[3],12281);
        
        LablePanel.draw(MAIN_LABLEPANEL);
        
        // 角色 摘取数
        if(main_stealCount>=0){
            // The counter text is right-aligned with a 3-pixel margin from the bottom-right corner
            // of its strip.
            short box1X=main_box1_pos[0];
            short box1Y=main_box1_pos[1];
            short box1W=main_box1_pos[2];
            short box1H=main_box1_pos[3];
            
            String sentenceByTitle = SentenceExtraction.getSentenceByTitle(2893, "re_今日已采摘他人", new String[][]{
                {"采摘次数",main_stealCount+"/"+main_stealCountMax+""}
            });
            UtilAPI.drawStokeText(sentenceByTitle,box1X+box1W-BasePaint.getStringWidth(sentenceByTitle)-3, 
                    box1Y+box1H-fontH-3, 0x112e28, 0x9f7f3a, 0);
        }
        // The four label texts are fetched once per frame and reused for every row.
        String sentenceByTitle1 = SentenceExtraction.getSentenceByTitle(2924, "di_已采摘", null);
        String sentenceByTitle2 = SentenceExtraction.getSentenceByTitle(2925, "di_未种植", null);
        String sentenceByTitle3 = SentenceExtraction.getSentenceByTitle(2927, "di_当前无可采摘君主", null);
        String sentenceByTitle4 = SentenceExtraction.getSentenceByTitle(2928, "di_您的植物园未被采摘", null);
        
        // 角色列表
        int listNum = ItemList.getItemNum(roleList);
        // An empty list replaces both the list and the plantation with a single centred message
        // chosen by the tab.
        if(listNum>0){
            // 角色列表 <--------------------------------------
            int[] pos = ItemList.getPosInfo(roleList);
            // The list position array carries the visible rectangle first, then a scroll offset
            // and a content length at indices 4 and 5.
            int x=pos[0];
            int y=pos[1];
            int w=pos[2];
            int h=pos[3];
            int srcX=pos[4];
            int srcW=pos[5];
            
            UtilAPI.drawBox(31, x-5, y-5, w+10, h+10);
            // The old clip is saved and restored after the rows so that scrolled rows cannot draw
            // outside the list box.
            int[] oldClip = BasePaint.getClip();
            BasePaint.setClip(x, y, w, h);
            // The row height is the content length divided evenly among the rows, minus a 2-pixel
            // gap.
            int drawItmeH = pos[5]/ItemList.getItemNum(roleList)-2;
            
            int len=roleList_name.length;
            for(int i=0;i<listNum&&i<len;i++){
                int prop_pos = ItemList.getItemPos(roleList, i);
                // Row positions are scrolled by the offset, and a row is drawn only if some part
                // of it falls between 0 and the visible height.
                int drawItmeY=prop_pos-srcX;
                if(drawItmeY<h&&drawItmeY+drawItmeH>0){
                    int drawY=y+drawItmeY;
                    
                    if(roleList_selectIdx==i){
                        UtilAPI.drawBox(17, x, drawY, w, drawItmeH);
                    }else{
                        UtilAPI.drawBox(5, x, drawY, w, drawItmeH);
                    }
                    
                    // A pressed row gets an extra box drawn over its normal or selected
                    // background.
                    if(main1_selectIdx==i+10){
                        UtilAPI.drawBox(5, x, drawY, w, drawItmeH);
                    }
                    
                    String pname=roleList_name[i];
                    byte pstealCount=roleList_stealCount[i];
                    byte pstealCountMax=roleList_stealCountMax[i];
                    
                    int pnameW=BasePaint.getStringWidth(pname);
                    
                    int pnameX=x+(w-pnameW)/2;
                    // The name and the count line are centred together vertically as two lines of
                    // text with a 2-pixel gap.
                    int pnamey=drawY+(drawItmeH-fontH*2-2)/2;
                    
                    // Names wider than the row scroll through RollField, keyed per row so each row
                    // keeps its own scroll position.
                    if(pnameW>w){
                        RollField.draw("plantSteal_"+i, pname, x, pnamey, w, true, 0xcccccc);
                    }else{
                        BasePaint.setColor(0xcccccc);
                        BasePaint.drawString(pname, pnameX, pnamey, 0);
                    }
                    String tmp=sentenceByTitle1+pstealCount+"/"+pstealCountMax;
                    // A maximum of 0 means nothing is planted, so the count is replaced by that
                    // message.
                    if(pstealCountMax==0){
                        tmp=sentenceByTitle2;
                    }
                    
                    BasePaint.setColor(0x00ff00);
                    // Green while picks remain, grey once the count reaches the maximum; 2/4 is
                    // green, 4/4 is grey, and an unplanted row at 0/0 is grey too.
                    if(pstealCount>=pstealCountMax){
                        BasePaint.setColor(0x808080);
                    }
                    BasePaint.drawString(tmp, x+(w-BasePaint.getStringWidth(tmp))/2, pnamey+fontH+2, 0);
                }
            }
            // Restores the clip saved before the rows.
            BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
            
            // 植物园 <--------------------------------------
            short box2X=main_box2_pos[0];
            short box2Y=main_box2_pos[1];
            short box2W=main_box2_pos[2];
            // The plantation box is drawn whether or not its data has loaded; loading text fills
            // it otherwise.
            UtilAPI.drawBox(31, box2X, box2Y, box2W, main_box2_pos[3]);
            // 有花园序列
            if(main_plantRefIds!=null&&main_plantPoss!=null&&main_plantPoss.length>0){
                // 花园名称
                String palntName=SentenceExtraction.getSentenceByTitle(2926, "re_种植园", new String[][]{
                    {"名称",main_palntRoleName}
                });
                // The title bar is one text line plus 16 pixels high, inset 2 pixels inside the
                // box.
                int pH=fontH+16;
                int pX=box2X+2;
                int pY=box2Y+2;
                int pW=box2W-4;
                UtilAPI.drawBox(5, pX, pY, pW, pH);
                UtilAPI.drawStokeText(palntName, pX+10, pY+(pH-fontH)/2, 0xcccccc,0,0);
                
                // 采摘所有
                if(main_palntcaizhaiAll_pos==null){
                    // The pick-all button is placed on the right of the title bar and vertically
                    // centred in it; runMain hit-tests the same rectangle.
                    int bType=49;
                    int bW=UtilAPI.getButtonWidth(bType);
                    int bH=UtilAPI.getButtonHeight(bType);
                    int bX=pX+pW-bW-2;
                    int bY=pY+(pH-bH)/2;
                    main_palntcaizhaiAll_pos=new short[]{
                        (short)bX,(short)bY,(short)bW,(short)bH
                    };
                }
                // The button shows as pressed while main1_selectIdx is 2.
                UtilAPI.drawButton(main_palntcaizhaiAll_pos[0], main_palntcaizhaiAll_pos[1], 
                        49, main_palntcaizhaiAll_pos[2], 13021, main1_selectIdx==2);
                
                int png1=12356;
                // 锁
                int png2=10519;
                // One tile per slot is drawn first; the pressed slot draws the same tile again
                // over itself.
                int length1 = main_plantPoss.length;
                for(int i=0;i<length1;i++){
                    short[] main_plantPos=main_plantPoss[i];
                    short posX=main_plantPos[0];
                    short posY=main_plantPos[1];
                    w=main_plantPos[2];
                    h=main_plantPos[3];
                    BaseRes.drawPng(png1, posX, posY,0);
                    if(main1_selectIdx>=1000&&(main1_selectIdx-1000)==i){
                        BaseRes.drawPng(png1, posX, posY,0);
                    }
                    // 锁
                    short unLockLevel=main_plantUnLockLevels[i];
                    // A slot counts as locked when its unlock level exceeds the role's department
                    // level; a slot with level -1 from updatePlantInfo therefore never shows a
                    // lock.
                    if(unLockLevel>main_departmentLevel){
                        BaseRes.drawPng(png2, posX+37, posY+7,0);
                        // 等级
                        int pW1=20;
                        // The level badge is centred on the bottom edge of the tile, half above
                        // and half below it.
                        int pH1=16;
                        int pX1=posX+40;
                        int pY1=posY+h-pH1/2;
                        UtilAPI.drawBox(11, pX1, pY1, pW1, pH1);
                        int drawNumType=6;
                        int dunmW = UtilAPI.getNumW(drawNumType, unLockLevel);
                        int numH = UtilAPI.getNumH(drawNumType);
                        
                        UtilAPI.drawNum(drawNumType, unLockLevel, -1, pX1+(pW1-dunmW)/2, pY1+(pH1-numH)/2, true);
                    }else{
                        // 种过吗
                        if(main_plantRefIds[i]>0){
                            // 种植物
                            short icon = main_plantIcons[i];
                            // A plant without a listed icon is still drawn with its numbers, only
                            // without the picture, which sits a quarter of its height above the
                            // tile.
                            if(icon>=0){
                                BaseRes.drawPng(icon, 
                                        posX+(w-BaseRes.getResWidth(icon, 0))/2, 
                                        posY-BaseRes.getResHeight(icon, 0)/4, 
                                        0);
                            }
                            // 成熟
                            short healthy;
                            // An end time of 0 gives a negative remainder here, so such a slot is
                            // drawn as ripe, matching the pick rule in runMain.
                            long remain = main_plantTimes[i]-curTime;
                            healthy = main_plantHealths[i];
                            // Ripe slots show their yield as current/maximum; growing slots show
                            // health and a countdown instead.
                            if(remain<0){
                                boolean isSteal=main_plantIsSteals[i];
                                short[] yields = main_plantGoods[i];
                                // 摘取
                                String txt=yields[0]+"/"+yields[1];
                                // Integer percentages decide the style: 5/10 gives 50 and the
                                // fainter style 6, while 6/10 gives 60 and keeps style 5.
                                int numType=5;
                                // 已采摘或剩余不足一半时换数字样式
                                if(isSteal||(yields[0]*100/yields[1])<=50){
                                    numType=6;
                                }
                                // The width estimate assumes every character, the slash included,
                                // has the width of one digit in this style.
                                int strWidth=	txt.length() * UtilAPI.getNumW(numType);
                                int drawStartX=posX+(w-strWidth)/2;
                                int drawStartY=posY+h+1;
                                // Each draw call returns the width it used, so the two numbers and
                                // the sign are laid out one after another.
                                drawStartX+= UtilAPI.drawNum(numType, yields[0], -1, 
                                            drawStartX, drawStartY, true);
                                drawStartX+= UtilAPI.drawSign(11, numType, drawStartX, 
                                            drawStartY);
                                drawStartX+= UtilAPI.drawNum(numType, yields[1], 2, 
                                            drawStartX, drawStartY, true);
                                
                            }else{
                                int timeY=posY;
                                int numType=4;
                                // Health of 40 or less switches to number style 8.
                                if(healthy<=40){
                                    numType=8;
                                }
                                int numW = UtilAPI.getNumW(numType, healthy);
                                int numH = UtilAPI.getNumH(numType);
                                
                                int pW1=28;
                                int pH1=numH+4;
                                int pX1=posX+(w-pW1)/2;
                                // The health box sits on the tile's bottom edge, overlapping it by
                                // 4 pixels, and the countdown is drawn directly beneath it.
                                int pY1=posY+h-(pH1)+4;
                                
                                timeY=pY1+(pH1);
                                UtilAPI.drawBox(8, pX1, pY1, pW1, pH1);
                                UtilAPI.drawNum(numType, healthy, -1, pX1+(pW1-numW)/2, pY1+(pH1-UtilAPI.getNumH(numType)
                                        )/2, true);
                                // 时间 - 成熟
                                int numType1=6;
                                // The remaining time is in milliseconds and is converted to whole
                                // seconds for UtilAPI.drawTime.
                                remain/=1000;
                                UtilAPI.drawTime(remain, 
                                        numType1, posX+(w-UtilAPI.getTimeW(remain, numType1))/2, timeY);
                            }
                        }
                    }
                }
            }else{
                // 无 花园序列
                String palntName1=SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null);
                // Shown while the selected role's plantation is not yet cached or has just been
                // cleared.
                UtilAPI.drawStokeText(palntName1, box2X+(box2W-BasePaint.getStringWidth(palntName1))/2,
                        box2Y+100, 0xcccccc,0,0);
            }
            
        }else{
            String paintText=sentenceByTitle3;
            // The third tab uses its own empty-list message, about the player's own plantation not
            // having been picked.
            if(main_label_idx==2){
                paintText=sentenceByTitle4;
            }
            UtilAPI.drawStokeText(paintText, 
                    main_mainPos[0]+(main_mainPos[2]-BasePaint.getStringWidth(paintText))/2,
                    main_mainPos[1]+150, 0xcccccc,0, 0);
        }
        
        // The return button is drawn last, above the list and the plantation.
        UtilAPI.drawButton(main_returnButton[0], main_returnButton[1], main_returnButton[4], 
                main_returnButton[2], 2547, main1_selectIdx==1);
        
        
       // The request tip is drawn on top of everything while a pick or pick-all is pending.
       if(mainStatus==1||mainStatus==2){
            UtilAPI.drawComTip();
        }
    }

    /**
     * Walks the load queue and sends a request for the first id that has no cache entry younger
     * than 60 seconds, then stops. Ids that are already fresh are removed from the queue on the
     * way; a sent id stays queued until updatePlantInfo removes it.
     */
    private static void runWaitLoadPlantInfo(){
        // With no queue nothing has been requested yet, so there is nothing to send.
        if(main_plant_waitUpdate_roleIds!=null){
            // Uses BaseUtil.getCurTime, the same clock plantInfo_loadTime is filled from, so the
            // age comparisons are consistent.
            long curTime=BaseUtil.getCurTime();
            // 有花园待加载
            if(CpHubu.reqPlantInfoTime_pre==0){
            }else if((curTime-CpHubu.reqPlantInfoTime_pre)>(10*1000L)){
            }else{
                // Requests are spaced out: it proceeds only when CpHubu.reqPlantInfoTime_pre is 0
                // or more than 10 seconds behind now. For instance, a value of 5000 with now at
                // 12000 gives 7000, under 10000, so nothing is sent this call.
                return;
            }
            
            for(int i=0,len=main_plant_waitUpdate_roleIds.length;i<len;i++){
                long roleId=main_plant_waitUpdate_roleIds[i];
                // Zero entries are free slots and are skipped.
                if(roleId>0){
                    boolean isUpdate=false;
                    if(departmentRoleId!=null){
                        int tmpRoleIdx1 = BaseMath.isContains(roleId, departmentRoleId);
                        if(tmpRoleIdx1>=0){
                            // Entries loaded less than a minute ago need no new request.
                            if((curTime-plantInfo_loadTime[tmpRoleIdx1])<(60*1000L)){
                                isUpdate=true;
                            }
                        }
                    }
                    if(!isUpdate){
                        // 加载
                        CpHubu.reqPlantInfo(roleId);
                        // Only one request is sent per call; the next queued id waits for a later
                        // call.
                        break;
                    }else{
                        // Clearing the slot frees it for addWaitLoadPlantInfo.
                        main_plant_waitUpdate_roleIds[i]=0;
                    }
                }
            }
            
        }
    }
    
    
    
    /**
     * Parses the role-list response into three tab groups, each a byte count followed by an id, a
     * name, a picked count and a maximum per role. It also snapshots the daily counter from Hubu,
     * which initMain copies for display.
     */
    public static void loadRoleList(String in){
        stealCount = Hubu.plantStealNum;
        stealCountMax = Hubu.plantStealMax;
                
        // Three groups are read, one for each tab in main_lables.
        roleIds = new long[3][];
        roleNames = new String[3][];
        stealCounts = new byte[3][];
        stealCountMaxs = new byte[3][];
        for(int i=0,len=roleIds.length;i<len;i++){
            // Each group's length comes from a single byte that sizes all four arrays of that
            // group.
            byte size = BaseIO.readByte(in);
            long[] ids_1 = new long[size];
            String[] names_1 = new String[size];
            byte[] ss1 = new byte[size];
            byte[] ss2 = new byte[size];
            
            for(int j=0;j<size;j++){
                ids_1[j] = BaseIO.readLong(in);
                names_1[j] = BaseIO.readUTF(in);
                ss1[j] = BaseIO.readByte(in);
                ss2[j] = BaseIO.readByte(in);
            }
            
            // The four arrays of a tab stay parallel, so index j describes the same role in each
            // of them.
            roleIds[i] = ids_1;
            roleNames[i] = names_1;
            stealCounts[i] = ss1;
            stealCountMaxs[i] = ss2;
        }
    }
    
    /**
     * Drops the role lists so that the screen cannot show lists left over from an earlier visit.
     */
    private static void clearReapListInfo(){
        
        roleIds = null;
        roleNames = null;
        stealCounts = null;
        stealCountMaxs = null;
        
    }
    
    
    /**
     * Parses one role's full plantation and stores it in the cache, reusing the role's slot, a
     * free slot or growing the arrays by 10. The role is then removed from the load queue so
     * runWaitLoadPlantInfo does not request it again.
     */
    public static void updatePlantInfo(String in){
        long roleId = BaseIO.readLong(in); // 角色ID
        byte departmentLevel_ = BaseIO.readByte(in);
        byte plantStolenNum_ = BaseIO.readByte(in);
        // The slot count is one byte, and every per-slot array below is sized by it.
        byte plantNum = BaseIO.readByte(in); 
        
        short[] plantUnLockLevels_ = new short[plantNum];
        short[] plantRefIds_ = new short[plantNum];
        long[] plantTimes_ = new long[plantNum];
        short[] plantHealths_ = new short[plantNum];
        short[][] plantYields_ = new short[plantNum][];
        boolean[] plantIsStealed_ = new boolean[plantNum];
        
        // Level and threshold tables are read in pairs by index, and the unlock level for each
        // slot is derived from them.
        short[] hubuProp_Levels = InternalScript.getHubuProp_Levels();
        short[] hubuProp_unlockField = InternalScript.getHubuProp_unlockField();
        
        for(int i=0;i<plantNum;i++){
            // The lowest level among table entries whose threshold exceeds this value becomes the
            // slot's unlock level. With thresholds {1,2,3}, levels {5,10,15} and a read value of
            // 1, entries 1 and 2 qualify and the unlock level is 10.
            byte steallevel = BaseIO.readByte(in);
            // Stays -1 when no entry's threshold exceeds the read value.
            short unLockLevel = -1;
            for(int j=0;j<hubuProp_unlockField.length;j++){
                short tml = hubuProp_Levels[j];
                if(hubuProp_unlockField[j]>steallevel){
                    if(unLockLevel==-1||tml<unLockLevel){
                        unLockLevel = tml;
                    }
                }
            }
            plantUnLockLevels_[i] = (short)unLockLevel;
            // 
            short tmpRefId = BaseIO.readShort(in);
            plantRefIds_[i] = tmpRefId;
            // An empty slot carries no further fields in the stream, so its time, yield and health
            // keep their defaults of 0, null and 0.
            if(tmpRefId>0){
                
                long plantTime = BaseIO.readInt(in) * 1000;
                long curTime = PageMain.getCurTime();
                // The remaining time arrives in seconds, is multiplied to milliseconds, and if
                // positive is turned into an end time; 30 seconds becomes now plus 30000.
                long remainTime = BaseIO.readInt(in) * 1000;
                if(remainTime>0){
                    remainTime+=curTime;
                }
                // A remainder of 0 or less is stored as is, which runMain and drawMain both treat
                // as ripe.
                plantTimes_[i] = remainTime;
                
                short yieldCount = BaseIO.readShort(in);
                short yieldCountMax = BaseIO.readShort(in);
                
                
                plantYields_[i] = new short[]{
                    yieldCount,yieldCountMax
                };
                
                byte byteValue = BaseIO.readByte(in);
                plantHealths_[i] = (short)byteValue;
                // These five fields are read only to move the stream past them to the picked flag.
                BaseIO.readInt(in);
                BaseIO.readInt(in);
                BaseIO.readShort(in);
                BaseIO.readInt(in);
                BaseIO.readShort(in);
                plantIsStealed_[i] = BaseIO.readBoolean(in);
            }
        }
        // 写入缓存
        int idx1 = 0;
        // The first response allocates 10 slots and uses slot 0.
        if(departmentRoleId==null){
            departmentRoleId = new long[10];
            plantInfo_loadTime = new long[10];
            departmentLevel = new int[10];
            plantStolenNum = new int[10];
            plantUnLockLevels = new short[10][];
            plantRefIds = new short[10][];
            plantTimes = new long[10][];
            plantHealths = new short[10][];
            plantGoods = new short[10][][];
            plantIsSteals = new boolean[10][];
        }else{
            // A role that is already cached has its slot overwritten, so reloading never creates
            // duplicates.
            idx1 = BaseMath.isContains(roleId, departmentRoleId);
            if(idx1<0){
                // 查找空位
                idx1=BaseMath.isContains(0L, departmentRoleId);
                // With no free slot, every array is grown by 10 and the old entries are copied
                // across. From 10 full slots the arrays grow to 20 and the new role takes index
                // 10.
                if(idx1<0){
                    int len=departmentRoleId.length;
                    long[] tmpids=new long[len+10];
                    long[] tmpplantInfo_loadTime=new long[len+10];
                    int[] tmpdepartmentLevel=new int[len+10];
                    int[] tmpplantStolenNum=new int[len+10];
                    short[][] tmpplantUnLockLevels=new short[len+10][];
                    short[][] tmpplantRefIds=new short[len+10][];
                    long[][] tmpplantTimes=new long[len+10][];
                    short[][] tmpplantHealths=new short[len+10][];
                    short[][][] tmpplantGoods=new short[len+10][][];
                    boolean[][] tmpplantIsSteals=new boolean[len+10][];
                    
                    for(int i=0;i<len;i++){
                        tmpids[i]=departmentRoleId[i];
                        tmpplantInfo_loadTime[i]=plantInfo_loadTime[i];
                        tmpdepartmentLevel[i]=departmentLevel[i];
                        tmpplantStolenNum[i]=plantStolenNum[i];
                        
                        tmpplantUnLockLevels[i]=plantUnLockLevels[i];
                        tmpplantRefIds[i]=plantRefIds[i];
                        
                        tmpplantTimes[i]=plantTimes[i];
                        tmpplantHealths[i]=plantHealths[i];
                        tmpplantGoods[i]=plantGoods[i];
                        tmpplantIsSteals[i]=plantIsSteals[i];
                    }
                    // All ten arrays are replaced together so that the shared index stays valid
                    // across them.
                    departmentRoleId=tmpids;
                    plantInfo_loadTime=tmpplantInfo_loadTime;
                    departmentLevel=tmpdepartmentLevel;
                    plantStolenNum=tmpplantStolenNum;
                    plantUnLockLevels=tmpplantUnLockLevels;
                    plantRefIds=tmpplantRefIds;
                    plantTimes=tmpplantTimes;
                    plantHealths=tmpplantHealths;
                    plantGoods=tmpplantGoods;
                    plantIsSteals=tmpplantIsSteals;
                    
                    idx1=len;
                }
            }
        }
        // The slot is written in full, and the load time set here starts the 60-second freshness
        // window.
        departmentRoleId[idx1]=roleId;
        plantInfo_loadTime[idx1]=BaseUtil.getCurTime();
        departmentLevel[idx1]=departmentLevel_;
        plantStolenNum[idx1]=plantStolenNum_;
        plantUnLockLevels[idx1]=plantUnLockLevels_;
        plantRefIds[idx1]=plantRefIds_;
        plantTimes[idx1]=plantTimes_;
        plantHealths[idx1]=plantHealths_;
        plantGoods[idx1]=plantYields_;
        plantIsSteals[idx1]=plantIsStealed_;
        // The role leaves the queue whatever slot it was stored in.
        delWaitLoadPlantInfo(roleId);
    }
    
    /**
     * Parses the update for one slot, index same, of a role's plantation and writes it into the
     * cache if that role is cached, marking the slot as picked. The role is removed from the load
     * queue in either case.
     */
    public static void updatePlantInfo(long roleId,int same,String in){
        // The field order matches the per-slot part of the full parse, starting at the plant
        // reference.
        short plantId = BaseIO.readShort(in);
        long curTime=PageMain.getCurTime();
        // Skipped here, as in the full parse.
        BaseIO.readInt(in);
        long plantTime = BaseIO.readInt(in) * 1000L;
        // Turns the positive remaining time into an absolute end time. As in the full parse, it
        // is converted from seconds to milliseconds first.
        plantTime = plantTime>0?(curTime+plantTime):plantTime;
        
        // update
        short yieldCount = BaseIO.readShort(in);
        // The yield pair is freshly allocated, so it does not share an array with the previous
        // value.
        short yieldCountMax = BaseIO.readShort(in);
        short[] plantYields_=new short[]{
            yieldCount,yieldCountMax
        };
        // The health byte is stored directly, widened to short by the assignment.
        byte byteValue = BaseIO.readByte(in);
        // These five fields are read only to keep the stream aligned with the full format.
        BaseIO.readInt(in);
        BaseIO.readInt(in);
        BaseIO.readShort(in);
        BaseIO.readInt(in);
        BaseIO.readShort(in);
        
        // 更新已缓存的植物园
        int idx1=BaseMath.isContains(roleId, departmentRoleId);
        // If the role is not cached the parsed values are discarded; the shown arrays, when they
        // belong to this role, are the cache's own arrays and so see the change.
        if(idx1>=0){
            plantRefIds[idx1][same]=plantId;
            plantTimes[idx1][same]=plantTime;
            plantGoods[idx1][same]=plantYields_;
            plantHealths[idx1][same]=byteValue;
            // Every slot updated through this path is marked as picked.
            plantIsSteals[idx1][same]=true;
        }
        
        // Removes the role from the queue so that it is not requested again.
        delWaitLoadPlantInfo(roleId);
    }
    
    /**
     * Drops the plantation cache and the load queue, so every plantation is requested afresh on
     * the next visit.
     */
    private static void clearPlantInfo(){
        // 全局植物园
        departmentRoleId=null;
        plantInfo_loadTime=null;
        departmentLevel=null;
        plantStolenNum=null;
        plantUnLockLevels=null;
        plantRefIds=null;
        plantTimes=null;
        plantHealths=null;
        plantGoods=null;
        plantIsSteals=null;
        
        main_plant_waitUpdate_roleIds=null;
    }
    
    /**
     * Appends a role to the load queue unless it is already there, creating the 100-slot queue on
     * first use.
     */
    private static void addWaitLoadPlantInfo(long roleId){
        if(main_plant_waitUpdate_roleIds==null){
            main_plant_waitUpdate_roleIds=new long[100];
        }
        // Duplicates are ignored, so selecting the same role several times queues only one
        // request.
        if(BaseMath.isContains(roleId, main_plant_waitUpdate_roleIds)<0){
            // The first zero entry receives the id; runWaitLoadPlantInfo and delWaitLoadPlantInfo
            // free entries by setting them back to 0.
            int tmpIdx=BaseMath.isContains(0L, main_plant_waitUpdate_roleIds);
            main_plant_waitUpdate_roleIds[tmpIdx]=roleId;
        }
    }
    /**
     * Removes a role from the load queue by zeroing its entry; nothing happens if the queue does
     * not exist or the role is not in it.
     */
    private static void delWaitLoadPlantInfo(long roleId){
        if(main_plant_waitUpdate_roleIds!=null){
            int idx=BaseMath.isContains(roleId, main_plant_waitUpdate_roleIds);
            if(idx>=0){
                main_plant_waitUpdate_roleIds[idx]=0;
            }
        }
    }
}
