/*
 * Runs one department screen as a per-frame state machine. init requests department data through
 * CpHubu, run advances the current state and returns -1 while the screen stays open or 0 to leave
 * it, and draw paints whatever state run left active. Once the data arrives, initMain lays out
 * buttons and a staggered grid of plots, and runMain sends taps into sub-flows: planting with a
 * batch-size dialog, a per-plot panel with the jiaoshui, shifei and chanchu actions, picking,
 * one-key picking, the log, level-up, appointment and rules. All state is static, and each
 * sub-flow's init method must run before its run and draw methods. Server calls show a connection
 * tip, send a CpHubu request, and then poll CpHubu's response-time and result fields on later
 * frames.
 */
package valneRen.game.Internal;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.Depot;
import valneRen.data.Item;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.Internal.cpData.CpHubu;
import valneRen.game.Internal.data.Hubu;
import valneRen.game.Internal.data.Internal;
import valneRen.game.Internal.data.InternalScript;
import valneRen.game.Internal.data.PlantScript;
import valneRen.game.Internal.data.VegetationScript;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.comUI.ItemList;

public class MoneyDepartmentManager
{
    /**
     * Top-level phase: STATUS_REFRESHIFO while waiting for the first data response, STATUS_MAIN
     * once the panel is built. init always resets it to STATUS_REFRESHIFO, so calling run before
     * init leaves it at 0 and run does nothing but return -1.
     */
    private static int status;
    private static final int STATUS_REFRESHIFO = 1;
    private static final int STATUS_MAIN = 2;
    /**
     * Set by init. When it is 1, run returns 1 as soon as the data request succeeds and never
     * builds the main panel, so the caller gets a data refresh without the UI.
     */
    private static int reqRefreshType = 0;

    /**
     * Selects which sub-flow runMain and drawMain handle this frame; every other value goes back
     * to MAINSTATUS_MAIN when its flow ends. MAINSTATUS_PICK hands the whole screen to PlantSteal,
     * so drawMain skips its own panel in that state.
     */
    private static byte mainStatus;
    private static final int MAINSTATUS_MAIN = 0;
    private static final int MAINSTATUS_PLANT = 1;
    private static final int MAINSTATUS_VEGETATION_INFO = 2;
    private static final int MAINSTATUS_PICK = 3;
    private static final int MAINSTATUS_LOG = 4;
    private static final int MAINSTATUS_PICKING = 5;
    private static final int MAINSTATUS_LEVELUP = 6;
    private static final int MAINSTATUS_APPOINT = 7;
    private static final int MAINSTATUS_RULE = 8;
    private static final int MAINSTATUS_ONEKEYPICK = 9;
    private static short[] main_bakPos;//0x,1y,2w,3h，4sy,5sh
    /**
     * Layout rectangles as {x, y, w, h}: main_box_pos is the inner area of main_bakPos,
     * main_box1_pos a 110-pixel header strip inside it and main_box2_pos the plot area below the
     * header. initMain computes all of them once.
     */
    private static short[] main_box_pos;
    private static short[] main_box1_pos;
    private static short[] main_box2_pos;
    /**
     * One {x, y, w, h} rectangle per plot, in the same order as main_plantRefIds. runMain uses it
     * to hit-test taps and drawMain uses it to place each plot's graphics.
     */
    private static short[][] main_plantPoss;
    /**
     * Button arrays hold {x, y, w, h, type}. The fifth entry is the button type passed to
     * UtilAPI.getButtonWidth/Height when laying out and to drawButton when painting.
     */
    private static short[] main_levelUpButton;
    private static short[] main_appointButton;
    private static short[] main_ruleButton;
    private static short[] main_logButton;
    private static short[] main_pickButton;
    private static short[] main_returnButton;
    private static short[] main_onKeyPickButton;
    /**
     * Armed target: -1 none, 1 level-up, 2 appoint, 3 rule, 4 log, 5 pick, 6 return, 7 one-key
     * pick, and 10 + i for plot i. runMain sets it when a press starts and acts on it when
     * UtilAPI.runButtonSelect reports the press finished (2).
     */
    private static int main_selectIdx = -1;
    private static int main_departmentLevel;
    /**
     * End time of a running level-up, on the clock of PageMain.getCurTime in milliseconds. While
     * it lies in the future, drawMain shows the remaining seconds and a different button image.
     */
    private static long main_departmentLevelUpTime;
    private static String main_departmentManager;
    private static long main_departmentMoney;
    private static int main_plantStealNum;
    private static int main_plantStealMax;
    /**
     * Level each plot needs before it can be used; a plot counts as locked while this value is
     * above main_departmentLevel.
     */
    private static short[] main_plantUnLockLevels;
    private static long[] main_plantUnlockTimes;//解锁地块特效获得时间
    /**
     * Crop id per plot; 0 or below means the plot is empty, which decides every branch of the plot
     * tap and plot drawing code.
     */
    private static short[] main_plantRefIds;
    /**
     * Icon resource per plot, derived in resetDepartInfo from VegetationScript. It is -1 when the
     * crop id has no script entry, and drawMain then draws no icon.
     */
    private static short[] main_plantIcons;
    private static int[] main_plantGrowTimes;
    /**
     * Ripening time per plot, on the same millisecond clock. A plot is growing while this lies
     * ahead and ready to pick once it has passed; display code divides the difference by 1000 to
     * show seconds.
     */
    private static long[] main_plantTimes;
    private static short[] main_plantHealths;
    /**
     * Pair of numbers per plot, drawn as goods[0]/goods[1] under a ripe plot.
     */
    private static short[][] main_plantGoods;
    /**
     * Cooldown end times per plot on the same clock. The songtu value blocks planting on an empty
     * plot until it passes; the jiaoshui value is checked in the plot panel.
     */
    public static long[] main_plantJiaoshuiCDs;
    public static long[] main_plantSongtuCDs;
    private static short[] main_plantShifeiNums;
    private static long[] main_plantShifeiCDs;
    public static short[] main_plantChanchuFenglu;
    /**
     * Read again from Internal.GetIsHightLeader on every resetDepartInfo call; when true, drawMain
     * draws an extra effect over the appoint button.
     */
    private static boolean isHightQualityLeader;

    /**
     * 种植
     */
    private static int status_plant;
    /**
     * Sub-panel frame shared from UIHandler.NewSUIMainBakPos; entries 4 and 5 are used as the
     * content start y and content height.
     */
    private static short[] plant_bakPos;
    private static short[] plant_box_pos;
    private static short[] plant_returnButton;
    /**
     * -1 none, 1 the close button, 10 + n for list row n. It goes back to -1 after every completed
     * press.
     */
    private static int plant_selectIdx = -1;

    private static int plant_growTime;
    private static short[] plant_RefIds;
    private static short[] plant_unlockLevels;
    private static short[] plant_icons;
    private static String[] plant_names;
    private static int[] plant_values;
    private static int[] plant_produces;
    private static int[] plant_seed_moneys;
    /**
     * Owned seed count per list row, built from the Depot in initPlant and reordered with the
     * other plant_ arrays, so index i of every plant_ array describes the same crop.
     */
    private static short[] plant_seed_nums;
    private static int plant_hubuLevel;
    /**
     * Per-crop flag: 0 means seeds can be bought for plant_seed_moneys; any other value shows the
     * Str_renwuchanchu text instead of a price and leaves selectPlantMoney at 0.
     */
    public static byte[] plant_isAbleBuys;
    /**
     * Key under which the crop list's ItemList control is registered; initPlant destroys and
     * recreates it on every visit.
     */
    private static String plantList = "plantList";
    /**
     * Number of plots that can take a crop right now (empty, unlocked, songtu cooldown over). It
     * is counted when a crop row is chosen and becomes the batch maximum.
     */
    private static int plantSpaceNum;
    private static int selectPlantId;
    private static String selectPlantName;
    /**
     * Seed price used by the batch dialog. It is 0 when the crop's seeds cannot be bought, which
     * makes the dialog and runPlant limit planting to selectPlantNum.
     */
    private static int selectPlantMoney;
    private static int selectPlantNum;
    private static int plant_index;

    /**
     * 批量种植
     */
    private static int[] mainbak_batchplant_pos;//0x,1y,2w,3h
    private static int[] contentbak_batchplant_pos;//0x,1y,2w,3h
    private static int[] batchPlant_loadingBtn;//0x,1y,2w,3h
    private static int[] batchPlant_adjustBoxs;//0x,1y,2w,3h
    /**
     * Batch size range and current value. The minimum is always set to 1 and the maximum to
     * plantSpaceNum before initBatchPlant runs.
     */
    private static int batchPlantAdjustMax;
    private static int batchPlantAdjustValue;
    private static int batchPlantAdjustMin;
    private static String  adjust_textVal = "";
    private static int[] batchplantSure_btn;//0x,1y,2w,3h
    private static int[] batchplantReturn_btn;//0x,1y,2w,3h
    /**
     * Button armed in the batch dialog: 0 confirm, 1 return. It keeps its last value between
     * presses and is not reset when the dialog reopens.
     */
    private static int batchplantMainSelect;

    /**
     * 蔬菜产出信息
     */
    private static int status_vegetationInfo;
    private static short[] vegetationInfo_bakPos;
    private static short[] vegetationInfo_box_pos;
    private static short[] vegetationInfo_jiaoshuiButton;
    private static short[] vegetationInfo_shifeiButton;
    private static short[] vegetationInfo_chanchuButton;
    private static short[] vegetationInfo_returnButton;
    private static short[] vegetationInfo_caizhaiButton;
    /**
     * Armed button in the plot panel: 1 jiaoshui, 2 chanchu, 3 shifei, 4 close, 5 pick, -1 none.
     */
    private static int vegetationInfo_selectIdx = -1;

    /**
     * Snapshot of one plot taken by initVegetationInfo and refreshed from Hubu after each action,
     * so the panel keeps showing one plot even if other plots change.
     */
    private static int vegetationInfo_index;
    private static long vegetationInfo_refId;
    private static int vegetationInfo_icon;
    private static String vegetationInfo_name;
    private static int vegetationInfo_money;
    private static int vegetationInfo_produce;
    private static int vegetationInfo_health;
    private static int vegetationInfo_growTime;
    private static long vegetationInfo_time;
    private static long vegetationInfo_jiaoshuiCD;
    private static int vegetationInfo_shifeiNum;
    private static long vegetationInfo_shifeiCD;
    private static int vegetationInfo_chanchuFenglu;

    /**
     * 蔬菜浇水
     */
    private static int jiaoshui_plantIndex;
    /**
     * 0 item list, 1 confirmation tip open, 2 waiting for the server reply.
     */
    private static int status_jiaoshui;
    private static int jiaoshui_selectIdx = -1;
    private static short[] jiaoshui_bakPos;
    private static short[] jiaoshui_box_pos;
    private static short[] jiaoshui_returnButton;
    /**
     * Arrays with one entry per PlantScript row of type 1, built by initJiaoshui; index i of each
     * array describes the same item.
     */
    private static short[] jiaoshui_itemRefIds;
    private static short[] jiaoshui_itemIcons;
    private static String[] jiaoshui_itemNames;
    private static byte[] jiaoshui_iemMoneyTypes;
    private static int[] jiaoshui_itemMoneys;
    private static int[] jiaoshui_itemMoneys_gold;
    private static int[] jiaoshui_itemValues;
    private static long[] jiaoshui_itemCDs;
    private static short[] jiaoshui_itemUseCounts;
    /**
     * How many of each item the Depot holds. A value of 0 sends a selection through the purchase
     * prompt instead of a plain use confirmation.
     */
    private static short[] jiaoshui_itemRemainNums;
    private static String jiaoshuiList = "addHealthList";
    private static int jiaoshui_useItemId;
    /**
     * 0 uses an owned item, 1 buys with money type 1, 2 offers two currencies. runJiaoshui uses it
     * to turn the tip's button index into the money type sent to the server.
     */
    private static int jiaoshui_buyType;

    /**
     * 蔬菜施肥
     */
    private static int status_shifei;
    private static int shifei_index;

    /**
     * 蔬菜铲除
     */
    private static int status_chanchu;
    private static int chanchu_index;

    /**
     * Time, in BaseUtil.getCurTime units, of the last automatic refresh or request made by
     * runUpdateHubuInfo. It is 0 until the first call after initMain.
     */
    private static long autoUpdateHubuInfoTime;

    /**
     * 日志
     */
    private static int status_log;
    private static short[] logMain_bakPos;
    private static short[] logMain_box_pos;
    private static short[] logMain_returnButton;
    /**
     * 1 when the close button is armed, otherwise -1; list rows are never selected, only scrolled.
     */
    private static int logMain_selectIdx = -1;
    /**
     * Log arrays taken from CpHubu by reference in initLogMain; logMain_types also sets how many
     * list rows exist.
     */
    private static byte[] logMain_types;
    private static String[] logMain_typeNames;
    private static String[] logMain_decs;
    private static long[] logMain_times;
    /**
     * Key of the log list's ItemList control; initLogMain destroys and recreates it each time the
     * log opens.
     */
    private static String logMainList = "logMainList";

    /**
     * Starts the screen: records the refresh mode, shows a connection tip, sends the department
     * data request, and waits in STATUS_REFRESHIFO. It must be called before run and draw.
     */
    public static void init(int reqRefreshType)
    {
        MoneyDepartmentManager.reqRefreshType = reqRefreshType;

        initRefreshInfo();

        status = STATUS_REFRESHIFO;
    }

    /**
     * Called once per frame. Returns -1 while the screen stays open, 0 when it should close
     * (loading cancelled or failed, or the return button pressed), and 1 only in refresh-only mode
     * once the data arrived.
     */
    public static int run()
    {
        if (status == STATUS_REFRESHIFO)
        {
            int result = runRefreshInfo();
            if (result == 10)
            {
            	// Refresh-only mode ends here without building the panel, and status stays at
            	// STATUS_REFRESHIFO.
            	if(reqRefreshType == 1)
            		return 1;
            	
                // The panel is built only after a successful response, because initMain sizes the
                // plot grid from main_plantRefIds copied out of Hubu.
                initMain();
                status = STATUS_MAIN;
            }
            else if (result == 0)
            {
                return 0;
            }
        }
        else if (status == STATUS_MAIN)
        {
            int result = runMain();
            if (result == 0)
            {
                return 0;
            }
            else if (result == 1)
            {
                PageMain.invokeReturn();
            }
        }

        return -1;
    }

    /**
     * Paints whichever phase run left active. Drawing the main panel also clears unlock flashes
     * that have run their course, so this method is not free of side effects.
     */
    public static void draw()
    {
        if (status == STATUS_REFRESHIFO)
        {
            drawRefreshInfo();
        }
        else if (status == STATUS_MAIN)
        {
            drawMain();
        }
    }

    /**
     * 重置页面信息
     */
    private static void initRefreshInfo()
    {
        // Every request in this class follows the same order: open the connection tip, configure
        // it, then send the request. The matching run method then polls both the tip and CpHubu's
        // response fields.
        String subText = SentenceExtraction.getSentenceByTitle(2808,"di_联网数据载入中",null);
        UtilAPI.initComConnectTip(subText);
        UtilAPI.setIsTimeoutRetip(false);
        UtilAPI.setIsTip(false);
        CpHubu.reqHubuInfo();
    }

    /**
     * Returns 0 when the user closes the connection tip or the server reports an error (the error
     * text is shown first). Returns 10 when CpHubu.respHubuInfoResult is 0, and -1 while
     * respHubuInfoTime_pre is still 0 or below, meaning no reply yet.
     */
    private static int runRefreshInfo()
    {
        int result = UtilAPI.runComTip();
        if (result >= 0)
        {
            return 0;
        }

        if (CpHubu.respHubuInfoTime_pre > 0)
        {
            if (CpHubu.respHubuInfoResult == 0)
            {
                return 10;
            }
            else
            {
                UtilAPI.initColorArrayFontTip(CpHubu.respHubuInfoResultInfo, 1);
                return 0;
            }
        }
        return -1;
    }

    private static void drawRefreshInfo()
    {
        UtilAPI.drawComTip();
    }

    /**
     * 重置户部信息
     */
    private static void resetDepartInfo()
    {
        int reDepartureLv = main_departmentLevel;
        // Copies the department fields from Hubu. The arrays are assigned, not cloned, so
        // main_plant* and Hubu.plant* refer to the same arrays; changes made inside a Hubu array
        // show up here at once, but a replaced Hubu array needs another call.
        main_departmentLevel = Hubu.departmentLevel;
        main_departmentLevelUpTime = Hubu.departmentLevelUpTime;
        main_departmentManager = Hubu.departmentManager;
        main_departmentMoney = Hubu.departmentMoney;
        main_plantStealNum = Hubu.plantStealNum;
        main_plantStealMax = Hubu.plantStealMax;
        main_plantUnLockLevels = Hubu.plantUnLockLevels;
        main_plantRefIds = Hubu.plantRefIds;
        main_plantGrowTimes = Hubu.plantGrowTimes;
        main_plantTimes = Hubu.plantTimes;
        main_plantHealths = Hubu.plantHealths;
        main_plantGoods = Hubu.plantGoods;
        main_plantJiaoshuiCDs = Hubu.plantJiaoshuiCDs;
        main_plantSongtuCDs = Hubu.plantSongtuCDs;
        main_plantShifeiNums = Hubu.plantShifeiNums;
        main_plantShifeiCDs = Hubu.plantShifeiCDs;
        main_plantChanchuFenglu = Hubu.plant_chanchuFenglu;

        // Builds the icons by looking up each crop id in VegetationScript.ids. BaseMath.isContains
        // gives the matching index, and a negative result is treated as not found.
        int inLength = main_plantRefIds.length;
        main_plantIcons = new short[inLength];
        for (int i = 0; i < inLength; i++)
        {
            int index1 = BaseMath.isContains(main_plantRefIds[i], VegetationScript.ids);
            if (index1 >= 0)
            {
                main_plantIcons[i] = VegetationScript.icons[index1];
            }
            else
            {
                main_plantIcons[i] = -1;
            }
        }

        isHightQualityLeader = Internal.GetIsHightLeader(InternalScript.DEPARTMENT_FOOD);

    }

    /**
     * Builds the main panel. It resets the sub-state and selection, derives every rectangle from
     * the background returned by UIHandler.NewUIMainBak, copies department data through
     * resetDepartInfo, and then places one rectangle per plot. It runs again after a finished
     * level-up so layout and data match the new level.
     */
    private static void initMain()
    {
        mainStatus = MAINSTATUS_MAIN;

        main_bakPos = UIHandler.NewUIMainBak();
        main_selectIdx = -1;

        // The inner box sits 25 pixels in from each side and leaves 80 pixels at the bottom for
        // the button row, which is placed 12 pixels below it.
        main_box_pos = new short[]{(short)(main_bakPos[0] + 25),(short)(main_bakPos[1] + UIHandler.MainBak_DrawSY_None + 10),(short)(main_bakPos[2] - 50),(short)(main_bakPos[3] - UIHandler.MainBak_DrawSY_None - 80)};

        main_box1_pos = new short[]{(short)(main_box_pos[0] + 10),(short)(main_box_pos[1] + 10),(short)(main_box_pos[2] - 20),110};
        main_box2_pos = new short[]{main_box1_pos[0],(short)(main_box1_pos[1] + main_box1_pos[3] + 2),main_box1_pos[2],(short)(main_box_pos[3] - main_box1_pos[3] - 20)};


        int levelUpButtonType = 18;
        int levelUpButton_width = UtilAPI.getButtonWidth(levelUpButtonType);
        int levelUpButton_height = UtilAPI.getButtonHeight(levelUpButtonType);
        // The level-up and appoint buttons share x = header x + 320. Level-up sits 15 pixels below
        // the header top and appoint 15 pixels above its bottom.
        main_levelUpButton = new short[]{(short)(main_box1_pos[0] + 320),(short)(main_box1_pos[1] + 15),(short)levelUpButton_width,(short)levelUpButton_height,(short)levelUpButtonType};
        int appointButtonType = 18;
        int appointButton_width = UtilAPI.getButtonWidth(appointButtonType);
        int appointButton_height = UtilAPI.getButtonHeight(appointButtonType);
        main_appointButton = new short[]{(short)(main_box1_pos[0] + 320),(short)(main_box1_pos[1] + (main_box1_pos[3] - 15 - appointButton_height)),(short)appointButton_width,(short)appointButton_height,(short)appointButtonType};

        int ruleButtonType = 40;
        int ruleButton_width = UtilAPI.getButtonWidth(ruleButtonType);
        int ruleButton_height = UtilAPI.getButtonHeight(ruleButtonType);
        // Bottom row: rule at the left edge + 10, log at + 185, pick at the right edge minus 185
        // minus its width, and return at the right edge minus 10 minus its width, all 12 pixels
        // below the inner box.
        main_ruleButton = new short[]{(short)(main_box_pos[0] + 10),(short)(main_box_pos[1] + main_box_pos[3] + 12),(short)ruleButton_width,(short)ruleButton_height,(short)ruleButtonType};

        int logButtonType = 41;
        int logButton_width = UtilAPI.getButtonWidth(logButtonType);
        int logButton_height = UtilAPI.getButtonHeight(logButtonType);
        main_logButton = new short[]{(short)(main_box_pos[0] + 185),(short)(main_box_pos[1] + main_box_pos[3] + 12),(short)logButton_width,(short)logButton_height,(short)logButtonType};

        int returnButtonType = 40;
        int returnButton_width = UtilAPI.getButtonWidth(returnButtonType);
        int returnButton_height = UtilAPI.getButtonHeight(returnButtonType);
        main_returnButton = new short[]{(short)(main_box_pos[0] + main_box_pos[2] - returnButton_width - 10),(short)(main_box_pos[1] + main_box_pos[3] + 12),(short)returnButton_width,(short)returnButton_height,(short)returnButtonType};

        int pickButtonType = 41;
        int pickButton_width = UtilAPI.getButtonWidth(pickButtonType);
        int pickButton_height = UtilAPI.getButtonHeight(pickButtonType);
        main_pickButton = new short[]{(short)(main_box_pos[0] + main_box_pos[2] - pickButton_width - 185),(short)(main_box_pos[1] + main_box_pos[3] + 12),(short)pickButton_width,(short)pickButton_height,(short)pickButtonType};

        int oneKey_Pick_ButtonType = 49;
        int oneKey_pickButton_width = UtilAPI.getButtonWidth(pickButtonType);
        int oneKey_pickButton_height = UtilAPI.getButtonHeight(pickButtonType);
        // One-key pick sits inside the inner box, one font height plus 16 pixels above its bottom,
        // beside the daily pick counter that drawMain prints along the bottom of main_box2_pos.
        main_onKeyPickButton = new short[]{(short)(main_box_pos[0] + 15),(short)(main_box_pos[1] + main_box_pos[3] - BasePaint.getFontHeight() - 16),(short)oneKey_pickButton_width,(short)oneKey_pickButton_height,(short)oneKey_Pick_ButtonType};

        // Zeroing the timer makes runUpdateHubuInfo start its 120-second cycle from the first
        // frame of this panel.
        autoUpdateHubuInfoTime = 0;

        // Must run before the plot layout, because the plot count comes from main_plantRefIds.
        resetDepartInfo();

        /**设置地块位置*/
        int plantLength = main_plantRefIds.length;
        // Plot layout: plots 0 and 1 form a fixed pair at offsets (0,40) and (80,0). From plot 2
        // on, each group of three climbs from y 80 to 0 while moving 80 right, and each new group
        // starts 160 further right. Worked offsets: plot 2 (80,80), 3 (160,40), 4 (240,0), 5
        // (240,80), 6 (320,40), 7 (400,0). At least two plots are required, because indexes 0 and
        // 1 are written unconditionally.
        main_plantPoss = new short[plantLength][];
        int rowNum = 2;
        int plant_Ux = 100;
        int plant_Uy = 50;
        int plant_offestx = 80;
        int plant_offesty = 40;
        int[] plant_posOffestX = new int[plantLength];
        int[] plant_posOffestY = new int[plantLength];
        plant_posOffestX[0] = 0;
        plant_posOffestX[1] = plant_offestx;
        plant_posOffestY[0] = plant_offesty;
        plant_posOffestY[1] = 0;
        for (int i = 2; i < plantLength; i++)
        {
            int tempi = i - rowNum;
            plant_posOffestX[i] = plant_offestx * (tempi / 3 * 2 + 1) + plant_offestx * (tempi % 3);
            plant_posOffestY[i] = plant_offesty * rowNum - plant_offesty * (tempi % 3);
        }
        // The grid is centred on an assumed 580-pixel span: start x is the box2 x plus half of
        // (box2 width − 580), and start y is 25 pixels below the top of box2.
        short[] plant_sPos = new short[]{(short)(main_box2_pos[0] + (main_box2_pos[2] - 580) / 2),(short)(main_box2_pos[1] + 25)};

        for (int i = 0; i < plantLength; i++)
        {
            short tempx = (short)(plant_sPos[0] + plant_posOffestX[i]);
            short tempy = (short)(plant_sPos[1] + plant_posOffestY[i]);

            main_plantPoss[i] = new short[]{tempx,tempy,(short)plant_Ux,(short)plant_Uy};
        }
    }

    /**
     * Runs one frame of the active sub-flow. Returns 0 only when the return button's press
     * finishes and -1 otherwise. Finished sub-flows switch mainStatus back to MAINSTATUS_MAIN,
     * mostly after resetDepartInfo so the grid shows current department data.
     */
    private static int runMain()
    {
        /**主面板*/
        if (mainStatus == MAINSTATUS_MAIN)
        {
            // The close button is polled first. It calls PageMain.invokeReturn but does not
            // return, so the rest of this frame still runs.
            int getResult = valneRen.gameHD.UtilAPI.runCloseButton();

            if (getResult == 0)
            {
                PageMain.invokeReturn();
            }

            // While any tip is open, the tip gets all input, and this frame skips both the panel
            // buttons and the auto-refresh.
            if (UtilAPI.isHaveTip())
            {
                getResult = UtilAPI.runComTip();
                return -1;
            }

            // Auto-refresh runs only while the main panel is idle, never inside a sub-flow.
            runUpdateHubuInfo();

            long curTime = PageMain.getCurTime();

            // UtilAPI.runButtonSelect drives a two-step press. A result of 0 means no press is
            // running, so a pointer hit arms a target with initButtonSelect; 2 means the armed
            // press finished, and main_selectIdx picks the action. Hits are tested in order, so
            // the first matching button wins.
            int buttonSelect = UtilAPI.runButtonSelect();
            if (buttonSelect == 0)
            {
                // Clears the highlight. 0 matches no action, so a press that finishes with 0 does
                // nothing.
                main_selectIdx = 0;

                if (BaseInput.isPointerAction(1,main_levelUpButton[0],main_levelUpButton[1],main_levelUpButton[2],main_levelUpButton[3]))
                {
                    UtilAPI.initButtonSelect(main_levelUpButton[0],main_levelUpButton[1],main_levelUpButton[2],main_levelUpButton[3]);
                    main_selectIdx = 1;
                }
                else if (BaseInput.isPointerAction(1,main_appointButton[0],main_appointButton[1],main_appointButton[2],main_appointButton[3]))
                {
                    UtilAPI.initButtonSelect(main_appointButton[0],main_appointButton[1],main_appointButton[2],main_appointButton[3]);
                    main_selectIdx = 2;
                }
                else if (BaseInput.isPointerAction(1,main_ruleButton[0],main_ruleButton[1],main_ruleButton[2],main_ruleButton[3]))
                {
                    UtilAPI.initButtonSelect(main_ruleButton[0],main_ruleButton[1],main_ruleButton[2],main_ruleButton[3]);
                    main_selectIdx = 3;
                }
                else if (BaseInput.isPointerAction(1,main_logButton[0],main_logButton[1],main_logButton[2],main_logButton[3]))
                {
                    UtilAPI.initButtonSelect(main_logButton[0],main_logButton[1],main_logButton[2],main_logButton[3]);
                    main_selectIdx = 4;
                }
                else if (BaseInput.isPointerAction(1,main_pickButton[0],main_pickButton[1],main_pickButton[2],main_pickButton[3]))
                {
                    UtilAPI.initButtonSelect(main_pickButton[0],main_pickButton[1],main_pickButton[2],main_pickButton[3]);
                    main_selectIdx = 5;
                }
                else if (BaseInput.isPointerAction(1,main_returnButton[0],main_returnButton[1],main_returnButton[2],main_returnButton[3]))
                {
                    UtilAPI.initButtonSelect(main_returnButton[0],main_returnButton[1],main_returnButton[2],main_returnButton[3]);
                    main_selectIdx = 6;
                }
                else if (BaseInput.isPointerAction(1, main_onKeyPickButton[0], main_onKeyPickButton[1], main_onKeyPickButton[2], main_onKeyPickButton[3]))
                {
                    UtilAPI.initButtonSelect(main_onKeyPickButton[0], main_onKeyPickButton[1], main_onKeyPickButton[2], main_onKeyPickButton[3]);
                    main_selectIdx = 7;
                }
                else
                {
                    /**地块*/
                    if (main_plantPoss != null)
                    {
                        int length = main_plantPoss.length;
                        for (int i = 0; i < length; i++)
                        {
                            short[] temp = main_plantPoss[i];
                            short tx = temp[0];
                            short ty = temp[1];
                            short tw = temp[2];
                            short th = temp[3];
                            if (BaseInput.isPointerAction(1,tx,ty,tw,th))
                            {
                                UtilAPI.initButtonSelect(tx,ty,tw,th);
                                // Plots are stored as 10 + index so they never clash with button
                                // ids 1 to 7, and returning here stops the scan at the first plot
                                // hit.
                                main_selectIdx = 10 + i;
                                return -1;
                            }
                        }
                    }
                }
            }
            else if (buttonSelect == 2)
            {
            	// Each branch calls the chosen flow's init before switching mainStatus, so that
            	// flow's run and draw methods find their state ready on the next frame.
            	if (main_selectIdx == 1)
                {
                    InternalCommon.InitInternalLevelUp(InternalScript.DEPARTMENT_FOOD);
                    mainStatus = MAINSTATUS_LEVELUP;
                }
                else if (main_selectIdx == 2)
                {
                    InternalCommon.InitInternalAppoint(InternalScript.DEPARTMENT_FOOD);
                    mainStatus = MAINSTATUS_APPOINT;
                }
                else if (main_selectIdx == 3)
                {
                    InternalCommon.initRule(23);
                    mainStatus = MAINSTATUS_RULE;
                }
                else if (main_selectIdx == 4)
                {
                    initLog();
                    mainStatus = MAINSTATUS_LOG;
                }
                else if (main_selectIdx == 5)
                {
                    PlantSteal.init();
                    mainStatus = MAINSTATUS_PICK;
                }
                else if (main_selectIdx == 6)
                {
                	return 0;
                }
                else if (main_selectIdx == 7)
                {
                	// One-key pick needs VIP level 5. Below that, the panel shows a plain tip and
                	// sends nothing; otherwise it shows a connection tip and sends
                	// CpHubu.reqPickAll. Both paths enter MAINSTATUS_ONEKEYPICK, which ends when
                	// the tip closes or the reply arrives.
                	int minVIPLevel = 5;
                	if(Role.getVipLevel() < minVIPLevel)
                	{
                		String message = SentenceExtraction.getSentenceByTitle(3310,"re_一键采摘金钻提示",new String[][]{{"dengji",minVIPLevel+""}});
                		UtilAPI.initComTip(message);
                		UtilAPI.setIsTip(false);
                	}
                	else
                	{
	                	String subText = SentenceExtraction.getSentenceByTitle(2808,"di_联网数据载入中",null);
	                    UtilAPI.initComConnectTip(subText);
	                    CpHubu.reqPickAll(Role.getId());
	                    UtilAPI.setIsTip(false);
                    }
                    mainStatus = MAINSTATUS_ONEKEYPICK;
                }
                else if (main_selectIdx >= 10)
                {
                    // A tapped plot leads to one of five outcomes, chosen by its id, unlock level
                    // and times: the unlock tip, the songtu cooldown tip, the planting list, the
                    // plot panel, or an immediate pick request.
                    int getIndex = main_selectIdx - 10;
                    long refid = main_plantRefIds[getIndex];
                    /**没有植物*/
                    if (refid <= 0)
                    {
                        // Example: a plot with unlock level 6 in a level-4 department shows the
                        // unlock tip with 6 filled into its level placeholder.
                        if (main_plantUnLockLevels[getIndex] > main_departmentLevel)
                        {
                            int tlevel = main_plantUnLockLevels[getIndex];
                            String[][] inStrings = new String[][]{{"等级",tlevel + ""}};
                            String message = SentenceExtraction.getSentenceByTitle(2888,"re_户部地块解锁",inStrings);
                            UtilAPI.initColorArrayFontTip(message,1);
                        }
                        else
                        {
                            /**判断是否有松土*/
                            long nextSongtuTime = main_plantSongtuCDs[getIndex];
                            // The cooldown counts only when the stored end time is positive and
                            // still ahead; an end time of 0 means there is no cooldown.
                            if (nextSongtuTime > 0 && nextSongtuTime - curTime > 0)
                            {
                                String message = SentenceExtraction.getSentenceByTitle(2906,"di_松土冷却",null);
                                UtilAPI.initColorArrayFontTip(message,1);
                            }
                            else
                            {
                                initPlant(getIndex,main_departmentLevel);
                                mainStatus = MAINSTATUS_PLANT;
                            }
                        }
                    }
                    /**有植物*/
                    else if (refid > 0)
                    {
                        /**判断是否可以采摘*/
                        long outTime = main_plantTimes[getIndex] - PageMain.getCurTime();
                        if (outTime > 0)
                        {
                            // A growing plot opens the panel with a snapshot of its row. Once the
                            // ripening time has passed, the tap goes straight to a pick request
                            // without showing the panel.
                            long nextJiaoshuiTime = main_plantJiaoshuiCDs[getIndex];
                            short nextShifeiNum = main_plantShifeiNums[getIndex];
                            long nextShifeiTime = main_plantShifeiCDs[getIndex];
                            short chanchuFenglu = main_plantChanchuFenglu[getIndex];
                            initVegetationInfo(getIndex, main_plantRefIds[getIndex], main_plantHealths[getIndex], main_plantGrowTimes[getIndex], main_plantTimes[getIndex], nextJiaoshuiTime, nextShifeiNum, nextShifeiTime, chanchuFenglu);
                            mainStatus = MAINSTATUS_VEGETATION_INFO;
                        }
                        else
                        {
                            initPicking(getIndex);
                            mainStatus = MAINSTATUS_PICKING;
                        }
                    }
                }
            }
        }

        /**种植*/
        else if (mainStatus == MAINSTATUS_PLANT)
        {
            // runPlant returns 0 after a successful planting or when the list is closed, and both
            // cases reload department data.
            int result = runPlant();
            if (result == 0)
            {
                resetDepartInfo();

                mainStatus = MAINSTATUS_MAIN;
            }
        }

        /**蔬菜产出信息*/
        else if (mainStatus == MAINSTATUS_VEGETATION_INFO)
        {
            // The plot panel returns 0 when closed, after a failed or dismissed pick, or when
            // chanchu emptied the plot, and 1 after a successful pick. Both results are handled
            // the same way here.
            int result = runVegetationInfo();
            if (result == 0)
            {
                resetDepartInfo();
                mainStatus = MAINSTATUS_MAIN;
            }
            else if (result == 1)
            {
                resetDepartInfo();
                mainStatus = MAINSTATUS_MAIN;
            }
        }

        /**采摘*/
        else if (mainStatus == MAINSTATUS_PICK)
        {
            int result = PlantSteal.run();
            if (result == 0)
            {
                // The department data is reloaded from Hubu before the panel is shown again.
                resetDepartInfo();
                mainStatus = MAINSTATUS_MAIN;
            }
        }

        /**日志*/
        else if (mainStatus == MAINSTATUS_LOG)
        {
            // Leaving the log does not reload department data, because the log flow never changes
            // it.
            int result = runLog();
            if (result == 0)
            {
                mainStatus = MAINSTATUS_MAIN;
            }
        }

        /**蔬菜采摘*/
        else if (mainStatus == MAINSTATUS_PICKING)
        {
            int result = runPicking();
            if (result == 0)
            {
                resetDepartInfo();
                mainStatus = MAINSTATUS_MAIN;
            }
            else if (result == 1)
            {
                resetDepartInfo();
                mainStatus = MAINSTATUS_MAIN;
            }
        }
        else if (mainStatus == MAINSTATUS_LEVELUP)
        {
            // Level-up results 0 and 1 both read the level and its end time again from Internal.
            // The end time is multiplied by 1000 to match the millisecond clock that drawMain
            // compares against, then written back to Hubu so later resetDepartInfo calls keep it.
            int result = InternalCommon.RunInternalLevelUp();
            if (result == 0 || result == 1)
            {
                short newDepartLevel = Internal.GetInternalLevel(InternalScript.DEPARTMENT_FOOD);
                long newDepartUpTime = Internal.GetInternalLevelUpTime(InternalScript.DEPARTMENT_FOOD);
                Hubu.departmentLevel = newDepartLevel;
                Hubu.departmentLevelUpTime = newDepartUpTime * 1000L;

                int reDepartLv = main_departmentLevel;
                main_departmentLevel = Hubu.departmentLevel;
                main_departmentLevelUpTime = Hubu.departmentLevelUpTime;

                // Allocated once on first use and never cleared by initMain, so a flash started
                // here survives the panel rebuild for result 1.
                if(main_plantUnlockTimes == null)
                	main_plantUnlockTimes = new long[main_plantUnLockLevels.length];
                /* 判断是否为升级 */
                if(reDepartLv != 0 && main_departmentLevel > reDepartLv)
                {
                	// Marks every plot whose unlock level this level-up crossed. With an old level
                	// of 3 and a new one of 5, plots needing 4 or 5 get the current time and flash
                	// in drawMain. An old level of 0 marks nothing.
                	long curtime = BaseUtil.getCurTime();
	                /* 如果有土地是刚解锁 */
	            	for(int i = 0;i < main_plantUnLockLevels.length;i++)
	            	{
	            		int unlocklevel = main_plantUnLockLevels[i];
	            		if(reDepartLv < unlocklevel && main_departmentLevel >= unlocklevel)
	            		{
	            			/* 解锁 */
	            			main_plantUnlockTimes[i] = curtime;
	            		}
	            	}
                }
                // Result 1 rebuilds the whole panel with initMain; result 0 keeps the current
                // layout and just returns to it.
                if (result == 0)
                {
                    mainStatus = MAINSTATUS_MAIN;
                }
                else
                {
                    initMain();
                    mainStatus = MAINSTATUS_MAIN;
                }
            }
        }
        else if (mainStatus == MAINSTATUS_APPOINT)
        {
            // After an appointment, the manager name is looked up from the new leader id. A null
            // name keeps the previous name, both in Hubu and on screen.
            int result = InternalCommon.RunInternalAppoint();
            if (result == 0)
            {
                resetDepartInfo();
                long newLeaderId = Internal.GetInternalLeaderId(InternalScript.DEPARTMENT_FOOD);
                String newLeaderName = Internal.GetName(newLeaderId);
                if (newLeaderName != null)
                {
                    Hubu.departmentManager = newLeaderName;
                    main_departmentManager = Hubu.departmentManager;
                }
                mainStatus = MAINSTATUS_MAIN;
            }
        }
        else if (mainStatus == MAINSTATUS_RULE)
        {
            int result = InternalCommon.runRule();
            if (result == 0)
            {
                mainStatus = MAINSTATUS_MAIN;
            }
        }
        else if (mainStatus == MAINSTATUS_ONEKEYPICK)
        {
        	// Closing the tip returns to the panel, and the reply check below still runs in the
        	// same frame.
        	int result = UtilAPI.runComTip();
        	if(result == 0)
        	{
        		 mainStatus = MAINSTATUS_MAIN;
        	}
         	
        	/** 服务器返回数据 */
            if (CpHubu.respPickAllTime_pre > 0 && CpHubu.reqPickAllTime_pre == 0)
            {            	
            	if(CpHubu.respPickAll_result < 0)
            	{
            		mainStatus = MAINSTATUS_MAIN;
            	}
            	else
            	{
            		resetDepartInfo();
            		mainStatus = MAINSTATUS_MAIN;
            	}
            	UtilAPI.initColorArrayFontTip(CpHubu.respPickAll_resultInfo,1);
            	CpHubu.respPickAllTime_pre = 0;
            }
        }
        return -1;
    }

    /**
     * Draws the header (level, manager, funds), the plot grid and the bottom buttons, then
     * overlays the active sub-flow. Each plot is drawn in one of four ways: locked with its unlock
     * level, growing with health and countdown, ripe with its goods pair, or empty with an
     * optional songtu countdown and unlock flash.
     */
    private static void drawMain()
    {
        if (mainStatus != MAINSTATUS_PICK)
        {
            int security = UIHandler.FontH;

            long curTime = PageMain.getCurTime();
            /**底*/
            valneRen.gameHD.UtilAPI.drawCommonBak(main_bakPos[0],main_bakPos[1],main_bakPos[2],main_bakPos[3],12272);
            UIHandler.drawSecondComBak(main_box_pos[0],main_box_pos[1],main_box_pos[2],main_box_pos[3]);

            /**第一个box*/
            int main_box1_posX = main_box1_pos[0];
            int main_box1_posY = main_box1_pos[1];
            int main_box1_posW = main_box1_pos[2];
            int main_box1_posH = main_box1_pos[3];
            UtilAPI.drawBox(5,main_box1_posX,main_box1_posY,main_box1_posW,main_box1_posH);

            /**icon*/
            int iconId = 12339;
            int iconW = BaseRes.getResWidth(iconId,0);
            int iconH = BaseRes.getResHeight(iconId,0);
            int iconBakW = 160;
            int iconBakH = 80;
            int iconBakPosX = main_box1_posX + 20;
            int iconBakPosY = main_box1_posY + (main_box1_posH - iconBakH) / 2;
            UtilAPI.drawBox(25,iconBakPosX - 2,iconBakPosY - 2,iconBakW + 4,iconBakH + 4);
            BaseRes.drawPng(iconId,iconBakPosX,iconBakPosY,0);
            
            /**等级升级按钮*/
            short mlevelupX = main_levelUpButton[0];
            short mlevelupY = main_levelUpButton[1];
            short mlevelupW = main_levelUpButton[2];
            short mlevelupH = main_levelUpButton[3];
            short mlevelupBtnId = 2573;
            // A future level-up end time shows the remaining seconds beside the button and swaps
            // the button image. An end time of 0, or one already past, leaves the plain button.
            if (main_departmentLevelUpTime > 0)
            {
                long levelUpTimes = main_departmentLevelUpTime - curTime;

                if (levelUpTimes > 0)
                {
                    int numType2 = 6;
                    int nums2_H = UtilAPI.getNumH(numType2);
                    UtilAPI.drawTime(levelUpTimes / 1000,numType2,mlevelupX + mlevelupW + 10,mlevelupY + (mlevelupH - nums2_H)/2);

                    mlevelupBtnId = 2618;
                }
            }
            
            UtilAPI.drawButton(mlevelupX,mlevelupY,main_levelUpButton[4],mlevelupW,mlevelupBtnId,main_selectIdx == 1);
            /**详情*/
            {
                String message = SentenceExtraction.getSentenceByTitle(223,"di_等级",null);
                int mess_w = BasePaint.getStringWidth(message);
                int bakw = 80;
                int bakh = 24;
                int bakposx = mlevelupX - 10 - bakw;
                int bakposy = mlevelupY + (mlevelupH - bakh) / 2;
                UtilAPI.drawStokeText(message,bakposx - 5 - mess_w, mlevelupY + (mlevelupH - security)/2, 0xcc9900,0, 0);
                UtilAPI.drawBox(7,bakposx,bakposy,bakw,bakh);
                String levelStr = main_departmentLevel + SentenceExtraction.getSentenceByTitle(1586,"di_级",null);
                BasePaint.setColor(0xcccccc);
                BasePaint.drawString(levelStr,bakposx + (bakw - BasePaint.getStringWidth(levelStr))/2,bakposy + (bakh - security)/2,0);
            }

            /**官职任命按钮*/
            short mappointX = main_appointButton[0];
            short mappointY = main_appointButton[1];
            short mappointW = main_appointButton[2];
            short mappointH = main_appointButton[3];
            UtilAPI.drawButton(mappointX,mappointY,main_appointButton[4],mappointW,12288,main_selectIdx == 2);
            /**官职任命按钮特效*/
            if (isHightQualityLeader)
            {
                int effectId = 10691;
                int effectW = BaseRes.getResWidth(effectId,0);
                int effectH = BaseRes.getResHeight(effectId,0);
                BaseRes.drawPng(effectId,mappointX + mappointW - effectW / 2 - 1,mappointY - effectH / 2 + 3,0);
            }
            /**详情*/
            {
                String message = SentenceExtraction.getSentenceByTitle(2889,"di_郎中",null);
                int mess_w = BasePaint.getStringWidth(message);
                int bakw = 80;
                int bakh = 24;
                int bakposx = mappointX - 10 - bakw;
                int bakposy = mappointY + (mappointH - bakh) / 2;
                UtilAPI.drawStokeText(message,bakposx - 5 - mess_w, mappointY + (mappointH - security)/2, 0xcc9900,0, 0);
                UtilAPI.drawBox(7,bakposx,bakposy,bakw,bakh);
                String levelStr = main_departmentManager;
                // A null or empty manager name is replaced by the unassigned text.
                if (levelStr == null || levelStr.equals(""))
                {
                    levelStr = SentenceExtraction.getSentenceByTitle(2890,"di_未任命",null);
                }
                BasePaint.setColor(0xcccccc);
                BasePaint.drawString(levelStr,bakposx + (bakw - BasePaint.getStringWidth(levelStr))/2,bakposy + (bakh - security)/2,0);
            }

            /**俸禄*/
            {
                String message = SentenceExtraction.getSentenceByTitle(2891,"di_六部俸禄",null);
                int mess_w = BasePaint.getStringWidth(message);
                int bakw = 80;
                int bakh = 24;
                int bakposx = mappointX + 140;
                int bakposy = mappointY + (mappointH - bakh) / 2;
                UtilAPI.drawStokeText(message,bakposx - 5 - mess_w, bakposy + (bakh - security)/2, 0xcc9900,0, 0);
                UtilAPI.drawBox(7,bakposx,bakposy,bakw,bakh);
                String levelStr = main_departmentMoney + SentenceExtraction.getSentenceByTitle(2892,"di_俸禄_株",null);
                BasePaint.setColor(0xcccccc);
                BasePaint.drawString(levelStr,bakposx + (bakw - BasePaint.getStringWidth(levelStr))/2,bakposy + (bakh - security)/2,0);
            }

            /**详情view*/
            short box2X = main_box2_pos[0];
            short box2Y = main_box2_pos[1];
            short box2W = main_box2_pos[2];
            short box2H = main_box2_pos[3];
            UtilAPI.drawBox(5,box2X,box2Y,box2W,box2H);

            /**地块*/
            if (main_plantPoss != null && main_plantPoss.length > 0)
            {
                /**今日采摘次数*/
                {
                    String message = SentenceExtraction.getSentenceByTitle(2893,"re_今日已采摘他人",new String[][]{{"采摘次数",main_plantStealNum + "/" + main_plantStealMax + ""}});
                    // The counter strip uses the last font line of box2, with 3 pixels of padding,
                    // and shows main_plantStealNum/main_plantStealMax, for example 2/5.
                    int posY = box2Y + box2H - security - 3;

                    UtilAPI.drawBox(5,box2X,posY - 3,box2W,security + 6);
                    UtilAPI.drawStokeText(message,box2X + (box2W - BasePaint.getStringWidth(message))/2,posY,0xcccccc,0, 0);

                    UtilAPI.drawButton(main_onKeyPickButton[0],main_onKeyPickButton[1],49,main_onKeyPickButton[2],13021,main_selectIdx==7);
                }

                int plantBkId = 12356;//地图底
                int plantBkLockId = 10519;//锁
                int plant_ready_id = 10160;

                int plantBkIconW = BaseRes.getResWidth(plant_ready_id,0);
                int plantBkIconH = BaseRes.getResHeight(plant_ready_id,0);

                
                int length = main_plantPoss.length;

                for (int i = 0; i < length; i++)
                {
                    short[] plant_temp = main_plantPoss[i];
                    short tx = plant_temp[0];
                    short ty = plant_temp[1];
                    short tw = plant_temp[2];
                    short th = plant_temp[3];

                    BaseRes.drawPng(plantBkId,tx,ty,0);
                    // The selected plot gets its background drawn a second time in the same place.
                    if (main_selectIdx >= 10 && main_selectIdx - 10 == i)
                    {
                        /**地块底*/
                        BaseRes.drawPng(plantBkId,tx,ty,0);
                    }
                    int unLockLv = main_plantUnLockLevels[i];
                    // A locked plot ignores its crop data and shows the lock plus its unlock level
                    // in a 20 by 16 badge that straddles the plot's bottom edge.
                    if (unLockLv > main_departmentLevel)
                    {
                        /**地块锁*/
                        int snum_draw_posy2 = 16;
                        int snum_draw_bakw = 20;
                        int snum_draw_posx2 = snum_draw_bakw;
                        int snum_draw_bakx = tx + 40;
                        int snum_draw_baky = ty + th - snum_draw_posy2 / 2;

                        BaseRes.drawPng(plantBkLockId,tx + 37,ty + 7,0);
                        UtilAPI.drawBox(11,snum_draw_bakx,snum_draw_baky,snum_draw_bakw,snum_draw_posy2);
                        int snum_draw_numType2 = 6;
                        int snum_draw_numW2 = UtilAPI.getNumW(snum_draw_numType2,unLockLv);
                        int snum_draw_nums2_H = UtilAPI.getNumH(snum_draw_numType2);
                        UtilAPI.drawNum(snum_draw_numType2,unLockLv,-1,snum_draw_bakx + (snum_draw_posx2 - snum_draw_numW2)/2,snum_draw_baky + (snum_draw_posy2-snum_draw_nums2_H)/2,true);
                    }
                    else if (main_plantRefIds[i] > 0)
                    {
                        /**蔬菜icon*/
                        int vegeIcon = main_plantIcons[i];
                        if (vegeIcon >= 0)
                        {
                            int vegeIconW = BaseRes.getResWidth(vegeIcon,0);
                            int vegeIconH = BaseRes.getResHeight(vegeIcon,0);
                            BaseRes.drawPng(vegeIcon, tx + (tw - vegeIconW) / 2, ty - vegeIconH / 4, 0);
                        }
                        
                        // A plot is still growing when its ripening time is positive and ahead;
                        // otherwise it is drawn as ripe with its goods pair.
                        long outtime_Total = main_plantTimes[i];
                        
                        short health = main_plantHealths[i];
                        /**判断是否可以收获*/
                        if (outtime_Total > 0 && outtime_Total - curTime > 0)
                        {
                            long outTime = (main_plantTimes[i] - curTime);

                            int numType2 = 4;
                            // Health of 40 or less switches the digits from number style 4 to
                            // style 8.
                            if (health <= 40)
                            {
                                numType2 = 8;
                            }
                            int snum_draw_numW2 = UtilAPI.getNumW(numType2,health);
                            int snum_draw_nums2_H = UtilAPI.getNumH(numType2);
                            /**健康值底*/
                            int snum_draw_posy2 = snum_draw_nums2_H + 4;
                            int snum_draw_bakw = 28;
                            int snum_draw_posx2 = snum_draw_bakw;
                            int snum_draw_bakx = tx + (tw - snum_draw_posx2) / 2;
                            int snum_draw_baky = ty + th - snum_draw_posy2 + 4;

                            UtilAPI.drawBox(8,snum_draw_bakx,snum_draw_baky,snum_draw_posx2,snum_draw_posy2);
                            UtilAPI.drawNum(numType2,health,-1,snum_draw_bakx + (snum_draw_posx2 - snum_draw_numW2)/2,snum_draw_baky + (snum_draw_posy2 - UtilAPI.getNumH(numType2))/2,true);

                            int timeNum = 6;
                            // The countdown shows whole seconds under the health badge; for
                            // example, 95,400 ms left is drawn as 95 seconds.
                            long timeInt = outTime / 1000;
                            UtilAPI.drawTime(timeInt,timeNum,tx + (tw - UtilAPI.getTimeW(timeInt,timeNum))/2,snum_draw_baky + snum_draw_posy2);
                        }
                        else
                        {
                            /**产量质量*/
                            short[] goods = main_plantGoods[i];
                            // Centring uses one style-5 digit width times the character count, so
                            // "12/3" is treated as four glyphs including the separator.
                            String  message = goods[0]+ "/" + goods[1];
                            
                            int numType = 5;
                            int numIntW= UtilAPI.getNumW(numType);
                            /**可收获*/
                            int posX  = tx + (tw - numIntW * message.length())/2;
                            int posY  = ty + th + 1;
                            int tempX = posX;
                            posX += UtilAPI.drawNum(numType,goods[0],-1,tempX,posY,true);
                            
                            
                            /**分隔符*/
                            posX += UtilAPI.drawSign(11,numType, posX, posY);
                            posX += UtilAPI.drawNum(numType,goods[1],2,posX,posY,true);
                        }
                    }
                    else
                    {
                        /**松土冷却*/
                        long sucTime = main_plantSongtuCDs[i];
                        // On an empty plot, a songtu end time still ahead shows its countdown
                        // below the plot and a marker image centred on it.
                        if (sucTime > 0)
                        {
                            long suctime = sucTime - curTime;
                            if (suctime > 0)
                            {
                                int numType = 8;
                                long sNum = suctime / 1000;
                                UtilAPI.drawTime(sNum,numType,tx + (tw - UtilAPI.getTimeW(sNum,numType))/2,ty + th + 1);

                                BaseRes.drawPng(plant_ready_id,tx + (tw - plantBkIconW)/2, ty + (th - plantBkIconH) / 2,0);
                            }
                        }
                        /* 地块解锁闪烁特效 */
                        if (main_plantUnlockTimes != null)
                        {
                        	// Unlock flash: for 2000 ms after a level-up marked this plot, the
                        	// background and lock are redrawn during the second half of every 400
                        	// ms period (dt % 400 > 200), which gives five blinks. After that the
                        	// mark is cleared, so the plot is no longer checked.
                        	long unlocktime = main_plantUnlockTimes[i];
                        	if(unlocktime > 0)
                        	{
                        		long cur = BaseUtil.getCurTime();
                        		long dt = cur - unlocktime;
                        		if(dt > 2000)
                        		{
                        			/* 结束 */
                        			main_plantUnlockTimes[i] = 0;
                        		}
                        		else
                        		{
                        			if(dt % 400 > 200)
                        			{
		                        		BaseRes.drawPng(plantBkId,tx,ty,0);

		                        		BaseRes.drawPng(plantBkLockId,tx + 37,ty + 7,0);
		                        	}
                        		}
                        	}
                        }
                    }

                }
            }

            /**规则*/
            UtilAPI.drawButton(main_ruleButton[0],main_ruleButton[1],main_ruleButton[4],main_ruleButton[2],3671,main_selectIdx == 3);
            /**日志*/
            UtilAPI.drawButton(main_logButton[0],main_logButton[1],main_logButton[4],main_logButton[2],12295,main_selectIdx == 4);
            /**采摘*/
            UtilAPI.drawButton(main_pickButton[0],main_pickButton[1],main_pickButton[4],main_pickButton[2],12296,main_selectIdx == 5);
            /**返回*/
            UtilAPI.drawButton(main_returnButton[0],main_returnButton[1],main_returnButton[4],main_returnButton[2],2547,main_selectIdx == 6);
        }

        // Overlays are drawn after the panel so they appear on top; in MAINSTATUS_PICK only
        // PlantSteal draws.
        if (mainStatus == MAINSTATUS_PLANT)
        {
            drawPlant();
        }
        else if (mainStatus == MAINSTATUS_VEGETATION_INFO)
        {
            drawVegetationInfo();
        }
        else if (mainStatus == MAINSTATUS_PICK)
        {
            PlantSteal.draw();
        }
        else if (mainStatus == MAINSTATUS_LOG)
        {
            drawLog();
        }
        else if (mainStatus == MAINSTATUS_PICKING)
        {
            drawPicking();
        }
        else if (mainStatus == MAINSTATUS_LEVELUP)
        {
            InternalCommon.DrawInternalLevelUp();
        }
        else if (mainStatus == MAINSTATUS_APPOINT)
        {
            InternalCommon.DrawInternalAppoint();
        }
        else if (mainStatus == MAINSTATUS_RULE)
        {
        	InternalCommon.drawRule();
        }
        else if (mainStatus == MAINSTATUS_ONEKEYPICK)
        {
        	UtilAPI.drawComTip();
        }
    }

    /**
     * 蔬菜采摘
     */
    private static void initPicking(int getIndex)
    {
        // Opens a connection tip and sends a pick request for the plot index with the player's
        // role id; runPicking then waits on CpHubu.respPickTime_pre.
        String subText = SentenceExtraction.getSentenceByTitle(53,"di_联网数据请求",null);
        UtilAPI.initComConnectTip(subText);
        UtilAPI.setIsTimeoutRetip(false);
        UtilAPI.setIsTip(false);
        CpHubu.reqPick(getIndex,Role.getId());
    }

    /**
     * Returns 0 when the user closes the tip or the pick fails, 1 when CpHubu.respPick_result is
     * 0, and -1 while waiting. The server's result text is shown as a tip whenever a reply
     * arrives.
     */
    private static int runPicking()
    {
        int result = UtilAPI.runComTip();
        if (result == 0)
        {
            return 0;
        }

        if (CpHubu.respPickTime_pre > 0)
        {
            UtilAPI.initColorArrayFontTip(CpHubu.respPick_resultInfo,1);
            if (CpHubu.respPick_result == 0)
            {
                return 1;
            }
            else
            {
                return 0;
            }
        }

        return -1;
    }

    private static void drawPicking()
    {
        UtilAPI.drawComTip();
    }

    /**
     * Prepares the crop list for plot plant_index. It copies VegetationScript's arrays, counts
     * owned seeds from the Depot, reorders all arrays together, and builds a list with 60-pixel
     * rows plus a close button. plant_hubuLevel decides which rows show as locked.
     */
    private static void initPlant(int plant_index,int plant_hubuLevel)
    {
        MoneyDepartmentManager.plant_index = plant_index;
        status_plant = 0;
        plant_selectIdx = -1;
        plant_growTime = Hubu.growTime;
        plant_RefIds = VegetationScript.ids;
        plant_unlockLevels = VegetationScript.unlockLevels;
        plant_icons = VegetationScript.icons;
        plant_names = VegetationScript.names;
        plant_values = VegetationScript.moneys;
        plant_produces = VegetationScript.produces;
        plant_seed_moneys = VegetationScript.seed_moneys;
        plant_isAbleBuys = VegetationScript.isAbleBuys;

        {
            // Seed counts are filled by position: VegetationScript.itemIds[i] is looked up among
            // the Depot ids and its amount stored at row i, so itemIds must follow the same order
            // as ids. A crop with no stock keeps 0.
            int tlength = plant_RefIds.length;
            plant_seed_nums = new short[tlength];
            short[] bagpackIds = Depot.getIds();
            short[] bagpackNums = Depot.getAmounts();
            short[] itemIds = VegetationScript.itemIds;
            for (int i = 0; i < itemIds.length; i++)
            {
                int tindex = BaseMath.isContains(itemIds[i],bagpackIds);
                if (tindex >= 0)
                {
                    plant_seed_nums[i] = bagpackNums[tindex];
                }
            }

            /**根据等级排序*/
            {
                short[] temp_RefIds = new short[tlength];
                short[] temp_unlockLevels = new short[tlength];
                short[] temp_icons = new short[tlength];
                String[] temp_names = new String[tlength];
                int[] temp_values = new int[tlength];
                int[] temp_produces = new int[tlength];
                int[] temp_seed_moneys = new int[tlength];
                short[] temp_seed_nums = new short[tlength];
                byte[] temp_isAbleBuys = new byte[tlength];

                /**排序*/
                {
                    // Order of selection: each pass takes one entry whose copied id is still
                    // positive, then marks it -1 so it is never taken again. Within a pass, the
                    // first eligible entry is taken first. A later entry holding seeds replaces
                    // the current one when the current one holds none or has a lower value. While
                    // flag is 0, a later entry whose temp_unlockLevels value reaches
                    // plant_hubuLevel can also replace it.
                    short[] vipTempIds = new short[tlength];
                    for (int i = 0; i < vipTempIds.length; i++)
                    {
                        vipTempIds[i] = plant_RefIds[i];
                    }
                    for (int i = 0; i < tlength; i++)
                    {
                        int index = 0;
                        int temp = -1;
                        short nums = 0;
                        int flag = 0;
                        for (int j = 0; j < tlength; j++)
                        {
                            if (vipTempIds[j] > 0)
                            {
                                int isSelect = 0;
                                int value = plant_values[j];
                                short seed_num = plant_seed_nums[j];
                                if (temp == -1)
                                {
                                    isSelect = 1;
                                }
                                else
                                {
                                    if (flag == 0)
                                    {
                                        if (temp_unlockLevels[j] >= plant_hubuLevel)
                                        {
                                            isSelect = 1;
                                        }
                                    }
                                    if (seed_num > 0)
                                    {
                                        if (nums <= 0)
                                        {
                                            isSelect = 1;
                                        }
                                        else if (temp < value)
                                        {
                                            isSelect = 1;
                                        }
                                    }
                                }
                                if (isSelect != 0)
                                {
                                    temp = value;
                                    index = j;
                                    nums = seed_num;
                                    flag = temp_unlockLevels[j] >= plant_hubuLevel ? 1 : 0;
                                }
                            }
                        }
                        // All nine fields of the chosen entry are copied into slot i together, so
                        // the reordered arrays stay aligned row by row.
                        temp_RefIds[i] = plant_RefIds[index];
                        temp_unlockLevels[i] = plant_unlockLevels[index];
                        temp_icons[i] = plant_icons[index];
                        temp_names[i] = plant_names[index];
                        temp_values[i] = plant_values[index];
                        temp_produces[i] = plant_produces[index];
                        temp_seed_moneys[i] = plant_seed_moneys[index];
                        temp_seed_nums[i] = plant_seed_nums[index];
                        temp_isAbleBuys[i] = plant_isAbleBuys[index];
                        vipTempIds[index] = -1;
                    }
                }

                // Only the references are swapped; VegetationScript's own arrays keep their
                // original order.
                plant_RefIds = temp_RefIds;
                plant_unlockLevels = temp_unlockLevels;
                plant_icons = temp_icons;
                plant_names = temp_names;
                plant_values = temp_values;
                plant_produces = temp_produces;
                plant_seed_moneys = temp_seed_moneys;
                plant_seed_nums = temp_seed_nums;
                MoneyDepartmentManager.plant_hubuLevel = plant_hubuLevel;
                plant_isAbleBuys = temp_isAbleBuys;
            }
        }

        // The list box starts 36 pixels below the sub-panel's content top (bakPos[4]) and fills
        // the content height minus 36. The list is 35 pixels narrower than the box to leave room
        // for the scroll bar.
        plant_bakPos = UIHandler.NewSUIMainBakPos;
        short[] main_box_pos = {(short)(plant_bakPos[0] + 5), (short)(plant_bakPos[1] + 30), (short)(plant_bakPos[2] - 10), (short)(plant_bakPos[3] - UIHandler.MainBak_DrawSY_None - 35)};
        int iBoxX = plant_bakPos[0] + 5;
        int iBoxY = plant_bakPos[4] + 36;
        int iBoxW = plant_bakPos[2] - 10;
        int iBoxH = plant_bakPos[5] - 36;
        plant_box_pos = new short[]{(short)iBoxX, (short)iBoxY, (short)iBoxW, (short)iBoxH};

        /**动态列表*/
        {
            int itemListPosX = iBoxX + 10;
            int itemListPosY = iBoxY + 0;
            int itemListPosW = iBoxW - 35;
            int itemListPosH = iBoxH - 0;
            short[] itemlistPos = new short[]{(short)itemListPosX, (short)itemListPosY, (short)itemListPosW, (short)itemListPosH};

            // Destroying the list first means rows and scroll position from an earlier visit are
            // not reused.
            ItemList.destroy(plantList);
            ItemList.newItemList(plantList, itemlistPos);

            if (plant_RefIds != null)
            {
                ItemList.delAllItem(plantList);

                for (int i = 0; i < plant_RefIds.length; i++)
                {
                    ItemList.addItem(plantList,60);
                }
            }

            ItemList.setFocus(plantList,0);
        }

        /**关闭按钮*/
        int closeType = 40;
        int closeIdW = UtilAPI.getButtonWidth(closeType);
        int closeIdH = UtilAPI.getButtonHeight(closeType);
        // The close button sits 10 pixels in from the box's right edge and 8 pixels below its
        // bottom.
        plant_returnButton = new short[]{(short)(main_box_pos[0] + main_box_pos[2] - closeIdW - 10),(short)(main_box_pos[1] + main_box_pos[3] + 8),(short)closeIdW,(short)closeIdH,(short)closeType};
    }

    /**
     * status_plant 0 is the crop list, 1 the batch-size dialog and 4 the wait for the batch reply.
     * Returns 0 when the list is closed or a planting succeeds, otherwise -1.
     */
    private static int runPlant()
    {
        if (status_plant == 0)
        {
            // The sub-panel frame's own return control closes the list on any status-0 frame,
            // before tips are handled.
            if (UIHandler.runNewSUIReturn() == 0)
            {
                return 0;
            }

            if (UtilAPI.isHaveTip())
            {
                int result = UtilAPI.runComTip();
                return -1;
            }

            int result = UtilAPI.runButtonSelect();
            if (result == 0)
            {
                /**关闭*/
                if (BaseInput.isPointerAction(1,plant_returnButton[0],plant_returnButton[1],plant_returnButton[2],plant_returnButton[3]))
                {
                    UtilAPI.initButtonSelect(plant_returnButton[0],plant_returnButton[1],plant_returnButton[2],plant_returnButton[3]);
                    plant_selectIdx = 1;
                }
                else
                {
                    plant_selectIdx = -1;
                }

                /**列表控件*/
                if (ItemList.getItemNum(plantList) > 0)
                {
                    // ItemList reports a tapped row as −100 − row, so −103 becomes row 3 and is
                    // stored as 13 to stay clear of the close button's id 1.
                    int itemList_result = ItemList.runItemList(plantList, 2);
                    if ((itemList_result <= -100))
                    {
                        int temp_index = -itemList_result - 100 + 10;
                        plant_selectIdx = temp_index;
                    }
                }
            }
            else if (result == 2)
            {
                if (plant_selectIdx == 1)
                {
                    return 0;
                }
                else if (plant_selectIdx > 1)
                {
                    int getIndex = plant_selectIdx - 10;

                    // A crop above the department level only shows the unlock tip, and the list
                    // stays as it is.
                    if (plant_unlockLevels[getIndex] > plant_hubuLevel)
                    {
                        int tlevel = plant_unlockLevels[getIndex];
                        String[][] inStrings = new String[][]{{"等级",tlevel + ""}};
                        String message = SentenceExtraction.getSentenceByTitle(2888,"re_户部地块解锁",inStrings);
                        UtilAPI.initColorArrayFontTip(message,1);
                    }
                    else
                    {


                        plantSpaceNum = 0;              //use	批量种植多地种植
                        selectPlantId = plant_RefIds[getIndex];
                        
                        byte temp_buy = plant_isAbleBuys[getIndex];
                        // The price stays 0 unless the crop's seeds can be bought (flag 0); this
                        // later tells the batch dialog whether missing seeds can be bought.
                        selectPlantMoney = 0;
                        if (temp_buy == 0)
                        {
                            selectPlantMoney = plant_seed_moneys[getIndex];
                        }
                        
                        selectPlantName = plant_names[getIndex];
                        selectPlantNum = plant_seed_nums[getIndex];
                        status_plant = 1;
                        
                      	long curTime = PageMain.getCurTime();
                        int pLength = main_plantRefIds == null? 0: main_plantRefIds.length;
                        
                        // Counts plots that can take a crop now, using the same rules as a grid
                        // tap: empty, unlocked, and no songtu cooldown still running. Example: of
                        // six plots, two planted, one locked and one cooling leaves 2, so the
                        // dialog offers 1 to 2.
                        for (int i = 0; i < pLength; i++)
                        {
                            if (main_plantRefIds[i] <= 0 && main_plantUnLockLevels[i] <= main_departmentLevel) 
                            {//判断位置可用
                                long nextSongtuTime = main_plantSongtuCDs[i];
                                if (!(nextSongtuTime > 0 && nextSongtuTime - curTime > 0))
                                {              	
                                	plantSpaceNum++;    
                                }
                            }
                        }  
                        // With no free plot, the maximum becomes 0 while the minimum stays 1.
                        batchPlantAdjustMax = plantSpaceNum;
                        batchPlantAdjustMin = 1;
                        initBatchPlant();
                        

                    }
                }

                plant_selectIdx = -1;
            }
        }
        else if (status_plant == 1)
        {
             int result = runBatchPlant();
             // Dialog result 0 sends the batch request with the chosen size; 1 goes back to the
             // list without a request.
             if(result == 0){
				// * 请求批量种植
				String subText = SentenceExtraction.getSentenceByTitle(53,"di_联网数据请求",null);
                UtilAPI.initComConnectTip(subText);
                UtilAPI.setIsTimeoutRetip(false);
                UtilAPI.setIsTip(false);
                //批量种植选择数量超过种子数量时自动选择最大种子数量
                if(selectPlantMoney <= 0 && selectPlantNum != 0 && batchPlantAdjustValue > selectPlantNum)
                {
                	batchPlantAdjustValue = selectPlantNum;
                }
                CpHubu.reqPlant_bat((byte)selectPlantId,batchPlantAdjustValue);
                status_plant = 4;
            }else if(result == 1){
                status_plant = 0;
            }
        }
        else if (status_plant == 2)
        {
			int result = UtilAPI.runComTip();
			if (result == 0) {
				/* 请求种植 */
				String subText = SentenceExtraction.getSentenceByTitle(53,"di_联网数据请求",null);
                UtilAPI.initComConnectTip(subText);
                UtilAPI.setIsTimeoutRetip(false);
                UtilAPI.setIsTip(false);
                CpHubu.reqPlant(selectPlantId,0,plant_index);
                status_plant = 3;
			} else if (result == 1) {
				/* 返回 */
				status_plant = 0;
			}

        }
        else if (status_plant == 3)
        {
            int result = UtilAPI.runComTip();
            if (result == 0)
            {
                status_plant = 0;
            }
            else
            {
                /**服务器返回数据*/
                if (CpHubu.respPlantTime_pre > 0)
                {
                    if (CpHubu.respPlant_result == 0)
                    {
                        UtilAPI.initColorArrayFontTip(CpHubu.respPlant_resultInfo,1);
                        return 0;
                    }
                    else
                    {
                        UtilAPI.initColorArrayFontTip(CpHubu.respPlant_resultInfo,1);
                        status_plant = 0;
                    }
                }
            }
        }
        //批量种植服务器返回数据
        else if (status_plant == 4){
             // Closing the connection tip stops the wait and returns to the list. A reply with
             // result 0 shows its text and ends the flow with 0; any other result shows its text
             // and returns to the list.
             int result = UtilAPI.runComTip();
            if (result == 0)
            {
                status_plant = 0;
            }
            else
            {
                /**服务器返回数据*/
                if (CpHubu.respBatPlantTime_pre > 0)
                {
                    if (CpHubu.respBatPlant_result == 0)//批量种植成功
                    {
                        UtilAPI.initColorArrayFontTip(CpHubu.respBatPlant_resultInfo,1);
                        return 0;
                    }
                    else
                    {
                        UtilAPI.initColorArrayFontTip(CpHubu.respBatPlant_resultInfo,1);
                        status_plant = 0;
                    }
                }
            }
        }

        return -1;
    }

    /**
     * Draws the crop list inside a clip so rows scrolled out of the list box are cut off, then the
     * close button, then the dialog or tip for the current status_plant on top.
     */
    private static void drawPlant()
    {
        long curTime = PageMain.getCurTime();
        
        short[] p_bakPos = plant_bakPos;
        short[] p_boxPos = plant_box_pos;
        UIHandler.drawNewSecondUI((short)12279);

        int security = UIHandler.FontH;
        String[][] inStrings = null;

        /**标题*/
        {
            String message = SentenceExtraction.getSentenceByTitle(2897,"di_选择种植植物提示",inStrings);
            int bakw = p_bakPos[2];
            int bakh = p_boxPos[1] - p_bakPos[4];
            int bakx = p_bakPos[0];
            int baky = p_bakPos[4];
            UtilAPI.drawBox(5,bakx,baky,bakw,bakh);
            UtilAPI.drawStokeText(message,bakx + 20,baky + (bakh - security) / 2,0xf0f0f0,0, 0);
        }


        String Str_liuluCopper = SentenceExtraction.getSentenceByTitle(2891,"di_六部俸禄",inStrings);
        String Str_liuluCopperRight = SentenceExtraction.getSentenceByTitle(2892,"di_俸禄_株",inStrings);
        String Str_danjia = SentenceExtraction.getSentenceByTitle(2991,"di_售出单价",inStrings);
        String Str_changliang = SentenceExtraction.getSentenceByTitle(2899,"di_植物产量",inStrings);
        String Str_zhongzi = SentenceExtraction.getSentenceByTitle(2900,"di_种子", inStrings);
        String Str_renwuchanchu = SentenceExtraction.getSentenceByTitle(2901,"di_任务产出",inStrings);
        String Str_youhuo = SentenceExtraction.getSentenceByTitle(2902,"di_已有",inStrings);
        String Str_jilujiesuo = SentenceExtraction.getSentenceByTitle(2903,"di_级解锁", inStrings);

        int Str_danjia_w = BasePaint.getStringWidth(Str_danjia);
        int Str_changliang_w = BasePaint.getStringWidth(Str_changliang);

        int itemNum = ItemList.getItemNum(plantList);
        if (plant_RefIds != null && itemNum > 0)
        {
            int[] listPos = ItemList.getPosInfo(plantList);
            int lx = listPos[0];
            int ly = listPos[1];
            int lw = listPos[2];
            int lh = listPos[3];
            int lsy = listPos[4];

            int[] temp_Clip = BasePaint.getClip();
            // drawScroll returns whether a scroll bar was drawn; without one, the clip is 20
            // pixels wider so rows can use that space. The original clip is restored after the
            // loop.
            int clipW = lw + (ItemList.drawScroll(plantList,lx + lw,ly,lh) ? 0 : 20);
            lw -= 2;
            BasePaint.setClip(lx,ly,clipW,lh);
            
            // Row height is listPos[5] divided by the row count, minus 2 to leave a gap between
            // rows.
            int itemH = listPos[5] / ItemList.getItemNum(plantList) - 2;
            int listW = plant_RefIds.length;

            for (int i = 0; i < itemNum && i < listW; i++)
            {
                int posy = ItemList.getItemPos(plantList, i) - lsy;
                // Only rows that overlap the visible list height are drawn; posy is the row's
                // offset after the scroll offset lsy is subtracted.
                if (posy < lh && posy + itemH > 0)
                {
                    int posyy = ly + posy;

                    /**dibox*/
                    int dibox_bakx = lx;
                    int dibox_baky = posyy;
                    int dibox_bakw = lw;
                    int dibox_bakh = itemH;
                    UtilAPI.drawBox(5,dibox_bakx,dibox_baky,dibox_bakw,dibox_bakh);
                    if (plant_selectIdx == (i + 10))
                    {
                        UtilAPI.drawBox(5,dibox_bakx,dibox_baky,dibox_bakw,dibox_bakh);
                    }
                    /**icon*/
                    short icon = plant_icons[i];
                    int icon_boxw = 56;
                    int icon_boxh = 56;
                    int icon_w = BaseRes.getResWidth(icon,0);
                    int icon_h = BaseRes.getResHeight(icon,0);
                    int icon_bax = lx + 4;
                    int icon_bay = posyy + (itemH - icon_boxh) / 2;
                    UtilAPI.drawBox(31,icon_bax,icon_bay,icon_boxw,icon_boxh);
                    BaseRes.drawPng(icon,icon_bax + (icon_boxw-icon_w)/2,icon_bay + (icon_boxh - icon_h)/2,0);

                    /**文本内容*/
                    int tempx = icon_bax + icon_boxw + 3;
                    // Text starts 3 pixels right of the icon box and is centred so two font lines
                    // plus 3 pixels of spacing sit within the icon's height.
                    int tempy = icon_bay + (icon_h - security * 2 - 3)/2;
                    BasePaint.setColor(0xffffff);
                    BasePaint.drawString(plant_names[i],tempx,tempy, 0);

                    /**单价*/
                    int col1x = tempx + 84;
                    BasePaint.setColor(0xcc9900);
                    BasePaint.drawString(Str_danjia,col1x,tempy,0);
                    BasePaint.setColor(0xffffff);
                    BasePaint.drawString(Str_liuluCopper + plant_values[i] + Str_liuluCopperRight,col1x + Str_danjia_w + 3,tempy,0);

                    /**产量*/
                    int col2x = tempx + 235;
                    BasePaint.setColor(0xcc9900);
                    BasePaint.drawString(Str_changliang,col2x,tempy,0);
                    BasePaint.setColor(0xffffff);
                    BasePaint.drawString(plant_produces[i] + "",col2x + Str_changliang_w + 3,tempy, 0);

                    /**种子*/
                    int line2y = tempy + security + 3;
                    BasePaint.setColor(0xcc9900);
                    BasePaint.drawString(Str_zhongzi,col1x,line2y, 0);
                    // Buyable crops show the seed price; the others show the Str_renwuchanchu text
                    // in yellow.
                    if (plant_isAbleBuys[i] == 0)
                    {
                        BasePaint.setColor(0xffffff);
                        BasePaint.drawString(Str_liuluCopper + plant_seed_moneys[i] + Str_liuluCopperRight,col1x + Str_danjia_w + 3,line2y, 0);
                    }
                    else
                    {
                        BasePaint.setColor(0xffff00);
                        BasePaint.drawString(Str_renwuchanchu,col1x + Str_danjia_w + 3,line2y, 0);
                    }

                    /**已有*/
                    BasePaint.setColor(0xcc9900);
                    BasePaint.drawString(Str_youhuo,col2x,line2y, 0);
                    BasePaint.setColor(plant_seed_nums[i]>0?0x00ff00:0xffffff);
                    BasePaint.drawString(plant_seed_nums[i] + "",col2x + Str_changliang_w + 3,line2y, 0);

                    // A row above plant_hubuLevel gets a red unlock badge drawn over its second
                    // line.
                    if (plant_unlockLevels[i] > plant_hubuLevel)
                    {
                        int lockx = tempx;
                        int locky = tempy + security + 3;
                        String message1 = plant_unlockLevels[i] + Str_jilujiesuo;
                        int message1_w = BasePaint.getStringWidth(message1);
                        UtilAPI.drawBox(22,lockx,locky,message1_w +8 ,security + 4);
                        BasePaint.setColor(0xff0000);
                        BasePaint.drawString(message1,lockx + 4,locky + 2,0);
                    }
                }
            }

            BasePaint.setClip(temp_Clip[0],temp_Clip[1],temp_Clip[2],temp_Clip[3]);
        }

        /**关闭按钮*/
        UtilAPI.drawButton(plant_returnButton[0],plant_returnButton[1],plant_returnButton[4],plant_returnButton[2],2547,plant_selectIdx == 1);

        if (status_plant == 1)
        {
             drawBatchPlant();
        }
        else if (status_plant == 2)
        {
            UtilAPI.drawComTip();
        }
        else if (status_plant == 3)
        {
            UtilAPI.drawComTip();
        }
        //批量种植
        else  if (status_plant == 4){
            UtilAPI.drawComTip();
        }
    }

    /**
     * Lays out a 420 by 260 dialog centred on screen. Inside it: a content box inset 10 pixels, a
     * slider bar 310 pixels wide (content width 400 minus 90) at the content's vertical middle, a
     * value box a third of the bar's width just above the bar, and confirm/return buttons 45
     * pixels above the dialog bottom.
     */
    private static void initBatchPlant()
    {
        int max_bakw = 420;
        int max_bakh = 260;
        int screen_w = BaseUtil.getScreenW();
        int screen_h = BaseUtil.getScreenH();
        int max_bakx = (screen_w - max_bakw)/2;
        int max_baky = (screen_h - max_bakh)/2;
        mainbak_batchplant_pos = new int[]{max_bakx,max_baky,max_bakw,max_bakh};

        int content_bakw = max_bakw - 20;
        int content_bakh = max_bakh - 60;
        int content_bakx = max_bakx + 10;
        int content_baky = max_baky + 10;
        contentbak_batchplant_pos = new int[]{content_bakx,content_baky,content_bakw,content_bakh};

        int loading_bakw = content_bakw - 90;
        int loading_bakh = 30;
        int loading_bakx = content_bakx + 45;
        int loading_baky = content_baky + content_bakh/2 - 20;
        batchPlant_loadingBtn = new int[]{loading_bakx,loading_baky,loading_bakw,loading_bakh};

        int adjust_bakw = loading_bakw/3;
        int adjust_bakh = 30;
        int adjust_bakx = loading_bakx + (loading_bakw - adjust_bakw)/2;
        int adjust_baky = loading_baky - 30;
        batchPlant_adjustBoxs = new int[]{adjust_bakx,adjust_baky,adjust_bakw,adjust_bakh};

        int button_width = UtilAPI.getButtonWidth(40);
        int button_height = UtilAPI.getButtonHeight(40);
        //确定
        int button_dw_x = mainbak_batchplant_pos[0] + 10;
        int button_dw_y = mainbak_batchplant_pos[1] + mainbak_batchplant_pos[3] - 45 ;
        batchplantSure_btn = new int[]{button_dw_x,button_dw_y,button_width,button_height};
        //返回
        int button_dccs_x = mainbak_batchplant_pos[0] + mainbak_batchplant_pos[2] - button_width- 10;
        int button_dccs_y = button_dw_y;

        batchplantReturn_btn = new int[]{button_dccs_x,button_dccs_y,button_width,button_height};

        // The default size is the minimum, or the full maximum at VIP level 5 and above. Only
        // those players can change the size in runBatchPlant.
        batchPlantAdjustValue = batchPlantAdjustMin;
        if (Role.getVipLevel() >= 5)
        {
        	batchPlantAdjustValue = batchPlantAdjustMax;
        }
    }

    /**
     * Each frame reads typed input and slider drags, then the two buttons. Returns 0 for a
     * confirmed size, 1 for return, and -1 otherwise, including a confirm refused for lack of
     * seeds.
     */
    private static int runBatchPlant()
    {
		int topLv = 5;
		// Tip shown when a player below VIP 5 tries to change the size; the value then stays at
		// its default.
		String content = SentenceExtraction.getSentenceByTitle(3323,"re_金钻等级解锁提示",new String[][]{{"dengji", topLv +""}});
		String sub_text = SentenceExtraction.getSentenceByTitle(3326,"di_批量种植",null);
		content = content + sub_text;

        String inputStr = BaseInput.getText("batchplant_adjust");
        // Typed text is used only when it is non-empty, differs from the current value and is all
        // digits. It is cut to 14 characters so it fits in a long before clamping. Example with
        // range 1 to 4: "9" becomes 4 and "0" becomes 1.
        if (!inputStr.equals("") && !inputStr.equals(batchPlantAdjustValue + "") && BaseUtil.isDigital(inputStr))
        {
            if (inputStr.length() > 14)
            {
                inputStr = inputStr.substring(0, 14);
            }

            if(Role.getVipLevel() < topLv)
            {
            	UtilAPI.initColorArrayFontTip(content,1);
            }
            else
            {
	            adjust_textVal = inputStr;
	            long longStr = BaseUtil.longValue(inputStr);
	            if(longStr < batchPlantAdjustMin)
	            {
	            	batchPlantAdjustValue = batchPlantAdjustMin;
	            }
	            else
	            {
	                if (longStr > batchPlantAdjustMax)
	                {
	                    longStr = batchPlantAdjustMax;
	                }
	                batchPlantAdjustValue = (int)longStr;
	            }
	            BaseInput.clearText("batchplant_adjust");
	        }
        }

        // The drag area starts 5 pixels into the bar and reaches 30 pixels past its end. The
        // pointer offset px maps linearly onto the range: with max 4 and a 310-pixel bar, px 200
        // gives 4 * 200 / 310 = 2. A px at or below minPx (1 * 310 / 4 = 77) leaves the value
        // unchanged, and a px at or past the bar's width selects the maximum.
        if (BaseInput.isPointerAction(8, batchPlant_loadingBtn[0] + 5, batchPlant_loadingBtn[1], batchPlant_loadingBtn[2] + 30, batchPlant_loadingBtn[3]))
        {
            int px = BaseInput.getPointX() - batchPlant_loadingBtn[0];
            long minPx = batchPlantAdjustMax > 0 ? batchPlantAdjustMin * batchPlant_loadingBtn[2] / batchPlantAdjustMax : 0;

            if(Role.getVipLevel() < topLv)
            {
            	UtilAPI.initColorArrayFontTip(content,1);
            }
            else
            {

	            if(px > minPx && px < batchPlant_loadingBtn[2])
	            {
	            	batchPlantAdjustValue = batchPlantAdjustMax * px / batchPlant_loadingBtn[2];
	            }
	            else if(px >= batchPlant_loadingBtn[2])
	            {
	            	batchPlantAdjustValue = batchPlantAdjustMax;
	            }
	            adjust_textVal = batchPlantAdjustValue + "";
	        }
            // The text buffer is cleared after every drag, even when the VIP check refused it, so
            // a stale typed value cannot override the slider on the next frame.
            BaseInput.clearText("batchplant_adjust");

        }

		// 按钮
        int mainSelect = -1;
        // Same two-step press as the main panel: 0 arms confirm or return, and 2 acts on the armed
        // button.
        int buttonSelect = UtilAPI.runButtonSelect();
		if (buttonSelect == 0) {
			if (BaseInput.isPointerAction(1, batchplantSure_btn[0],
					batchplantSure_btn[1], batchplantSure_btn[2],
					batchplantSure_btn[3])) {
				UtilAPI.initButtonSelect(batchplantSure_btn[0],
						batchplantSure_btn[1], batchplantSure_btn[2],
						batchplantSure_btn[3]);
				batchplantMainSelect = 0;
			} else if (BaseInput.isPointerAction(1, batchplantReturn_btn[0],
					batchplantReturn_btn[1], batchplantReturn_btn[2],
					batchplantReturn_btn[3])) {
				UtilAPI.initButtonSelect(batchplantReturn_btn[0],
						batchplantReturn_btn[1], batchplantReturn_btn[2],
						batchplantReturn_btn[3]);
				batchplantMainSelect = 1;
			}
		}
		if (buttonSelect == 2) {
			 if (batchplantMainSelect == 0)
				 {
				 //判断种子是否足够
				 if(selectPlantMoney <= 0 && selectPlantNum == 0)
				 {
					// Confirm is refused with a tip when seeds cannot be bought and none are
					// owned; the dialog stays open.
					String message = SentenceExtraction.getSentenceByTitle(3324,"di_种子不足无法种植",null);
					UtilAPI.initColorArrayFontTip(message,1);
					return -1;
				 }
				mainSelect = 0;
			}else if (batchplantMainSelect == 1) {
				mainSelect = 1;
			}
		}

        return mainSelect;
    }

    /**
     * Draws the dialog from the values runBatchPlant keeps: the slider, the value/max box, the
     * free-plot count, the owned seeds, and a cost or warning line chosen by the seed situation.
     */
    private static void drawBatchPlant()
    {
        /**drawmain*/
        {
            BasePaint.setColor(UIHandler.SysFontColor[1]);
            UtilAPI.drawBox(0,mainbak_batchplant_pos[0],mainbak_batchplant_pos[1],mainbak_batchplant_pos[2],mainbak_batchplant_pos[3]);
        }
        /**drawcontent*/
        {
            UtilAPI.drawBox(26, contentbak_batchplant_pos[0], contentbak_batchplant_pos[1], contentbak_batchplant_pos[2], contentbak_batchplant_pos[3]);
        }

        int boatLiQiao_Height = BaseRes.getResHeight(1893, 0);
        int boatLiQiao_Width = BaseRes.getResWidth(1893, 0);

        /**drawboatLoading*/
        {
            int media_pos = 0;
            int percent = 0;
            // Slider fill is value * 100 / max, capped at 100, or 100 when max is 0 or below.
            // Example: value 2 of 4 fills 50%, and the knob image is centred at bar x + 155 on a
            // 310-pixel bar.
            if (batchPlantAdjustMax <= 0)
            {
                percent = 100;
            }
            else
            {
                percent = batchPlantAdjustValue * 100 / batchPlantAdjustMax;
                if (percent > 100)
                {
                    percent = 100;
                }
            }
            UtilAPI.drawLoading2(batchPlant_loadingBtn[0], batchPlant_loadingBtn[1] + batchPlant_loadingBtn[3] / 3, batchPlant_loadingBtn[2], percent, 2);

            BaseRes.drawPng(1893,batchPlant_loadingBtn[0] + batchPlant_loadingBtn[2]*percent/100 - boatLiQiao_Width / 2,batchPlant_loadingBtn[1] + (batchPlant_loadingBtn[3] - boatLiQiao_Height)/2 +3,0);
        }

        /**adjust*/
        {
            int adjustm_x = batchPlant_adjustBoxs[0];
            int adjustm_y = batchPlant_adjustBoxs[1];
            int adjustm_w = batchPlant_adjustBoxs[2];
            int adjustm_h = batchPlant_adjustBoxs[3];
            UtilAPI.drawBox(19,adjustm_x,adjustm_y,adjustm_w,adjustm_h);

            String temp = batchPlantAdjustValue + "/" + batchPlantAdjustMax;
            BasePaint.drawString(temp,adjustm_x + (adjustm_w - BasePaint.getStringWidth(temp))/2,adjustm_y + (adjustm_h - BasePaint.getFontHeight())/2,0);
        }
		/**box内容*/
        {
            String message = plantSpaceNum + "";
            // The free-plot count comes from plantSpaceNum, so it stays fixed while the dialog is
            // open even though the chosen size changes.
            String sub_text = SentenceExtraction.getSentenceByTitle(3311,"re_拥有空地种植提示",new String[][]{{"shuliang", message}});
            BasePaint.drawString(sub_text,contentbak_batchplant_pos[0] + (contentbak_batchplant_pos[2] - BasePaint.getStringWidth(sub_text))/2,contentbak_batchplant_pos[1] + 10,0);
        }
        {
            String message1 = SentenceExtraction.getSentenceByTitle(3188,"di_当前拥有",null) + selectPlantName + SentenceExtraction.getSentenceByTitle(2900,"di_种子",null) + ":" + selectPlantNum + "个";
            String message2 = SentenceExtraction.getSentenceByTitle(3313,"re_确认花费购买种植提示1",new String[][]{{"shuliang", batchPlantAdjustValue + ""}});
            // The second line depends on the seeds. Buyable seeds with a size above stock show the
            // shortfall cost, price * (size − owned), for example 30 * (4 − 1) = 90, in yellow.
            // Unbuyable seeds with none owned show a red refusal. Unbuyable seeds short of the
            // size show the owned count in yellow, matching the cap in runPlant.
            int strColor = UIHandler.SysFontColor[1];
            //种子可购买，种植数量超过拥有数量时需花费购买
            if(selectPlantMoney > 0)
            {
                if(batchPlantAdjustValue > selectPlantNum)
                {
                    strColor = 0xffff00;
                    message2 = SentenceExtraction.getSentenceByTitle(3312,"re_确认花费购买种植提示",new String[][]{{"shuliang", (selectPlantMoney * (batchPlantAdjustValue - selectPlantNum)) + ""}});
                }
            }
            //种子不足,无法种植
            else if(selectPlantNum == 0)
            {
                strColor = 0xff0000;
                message2 = SentenceExtraction.getSentenceByTitle(3324,"di_种子不足无法种植",null);
            }
            //种子不够,只能按种子数量种植
            else if(batchPlantAdjustValue > selectPlantNum)
            {
                strColor = 0xffff00;
                message2 = SentenceExtraction.getSentenceByTitle(3325,"re_种子不足确认种植提示",new String[][]{{"shuliang", selectPlantNum + ""}});
            }

            int textX = contentbak_batchplant_pos[0] + 15;
            int textY = batchPlant_loadingBtn[1] + 50;
            int textW = contentbak_batchplant_pos[2] - 30;
            BasePaint.setColor(UIHandler.SysFontColor[1]);
            BasePaint.drawString(message1,textX + (textW - BasePaint.getStringWidth(message1)) / 2,textY,0);

            BasePaint.setColor(strColor);
            BasePaint.drawString(message2,textX + (textW - BasePaint.getStringWidth(message2)) / 2,textY + BasePaint.getFontHeight(),0);
        }

        //确定 && 返回
		UtilAPI.drawButton(batchplantSure_btn[0], batchplantSure_btn[1], 40, batchplantSure_btn[2], 2570, batchplantMainSelect == 0);
		UtilAPI.drawButton(batchplantReturn_btn[0], batchplantReturn_btn[1], 40, batchplantReturn_btn[2], 2569, batchplantMainSelect == 1);
    }

    /**
     * 蔬菜产出信息
     */
    private static void initVegetationInfo(int vegetationInfo_index, int refId, int vegetationInfo_health, int vegetationInfo_growTime, long vegetationInfo_time, long vegetationInfo_jiaoshuiCD, int vegetationInfo_shifeiNum, long vegetationInfo_shifeiCD, int vegetationInfo_chanchuFenglu)
    {
        // Stores the plot snapshot passed in from runMain, then looks the crop up in
        // VegetationScript for icon, name, value and yield. If the id is not found, the icon
        // becomes -1 and the other display fields keep whatever they held before.
        MoneyDepartmentManager.vegetationInfo_index = vegetationInfo_index;
        vegetationInfo_refId = refId;
        MoneyDepartmentManager.vegetationInfo_health = vegetationInfo_health;
        MoneyDepartmentManager.vegetationInfo_growTime = vegetationInfo_growTime;
        MoneyDepartmentManager.vegetationInfo_time = vegetationInfo_time;
        MoneyDepartmentManager.vegetationInfo_jiaoshuiCD = vegetationInfo_jiaoshuiCD;
        MoneyDepartmentManager.vegetationInfo_shifeiNum = vegetationInfo_shifeiNum;
        MoneyDepartmentManager.vegetationInfo_shifeiCD = vegetationInfo_shifeiCD;
        MoneyDepartmentManager.vegetationInfo_chanchuFenglu = vegetationInfo_chanchuFenglu;

        vegetationInfo_icon = -1;
        int index1 = BaseMath.isContains(refId, VegetationScript.ids);
        if (index1 >= 0)
        {
            vegetationInfo_icon = VegetationScript.icons[index1];
            vegetationInfo_name = VegetationScript.names[index1];
            vegetationInfo_money = VegetationScript.moneys[index1];
            vegetationInfo_produce = VegetationScript.produces[index1];
        }

        status_vegetationInfo = 0;
        vegetationInfo_selectIdx = -1;

        vegetationInfo_bakPos = UIHandler.NewSUIMainBakPos;
        short[] main_box_pos = {(short)(vegetationInfo_bakPos[0] + 5), (short)(vegetationInfo_bakPos[1] + 30), (short)(vegetationInfo_bakPos[2] - 10), (short)(vegetationInfo_bakPos[3] - UIHandler.MainBak_DrawSY_None - 35)};
        int iBoxX = vegetationInfo_bakPos[0] + 10;
        int iBoxY = vegetationInfo_bakPos[4] + 10;
        int iBoxW = vegetationInfo_bakPos[2] - 20;
        // The info box is a fixed 64 pixels tall; drawVegetationInfo places the growth and health
        // bars 100 and 150 pixels below its top.
        vegetationInfo_box_pos = new short[]{(short)iBoxX, (short)iBoxY, (short)iBoxW, (short)64};

        /**浇水、采摘按钮*/
        int jiaoshuiType = 40;
        int jiaoshui_width = UtilAPI.getButtonWidth(jiaoshuiType);
        int jiaoshui_height = UtilAPI.getButtonHeight(jiaoshuiType);
        int jiaoshuiX = main_box_pos[0] + 10;
        vegetationInfo_jiaoshuiButton = new short[]{(short)jiaoshuiX,(short)(main_box_pos[1] + main_box_pos[3] + 8),(short)jiaoshui_width,(short)jiaoshui_height,(short)jiaoshuiType};
        // The pick button uses the same rectangle as the jiaoshui button; run and draw only ever
        // offer one of the two, depending on whether the plot is still growing.
        vegetationInfo_caizhaiButton = new short[]{(short)jiaoshuiX,(short)(main_box_pos[1] + main_box_pos[3] + 8),(short)jiaoshui_width,(short)jiaoshui_height,(short)jiaoshuiType};

        /**施肥按钮*/
        int shifeiType = 40;
        int shifei_width = UtilAPI.getButtonWidth(shifeiType);
        int shifei_height = UtilAPI.getButtonHeight(shifeiType);
        int shifeiX = jiaoshuiX + jiaoshui_width + 20;
        vegetationInfo_shifeiButton = new short[]{(short)shifeiX,(short)(main_box_pos[1] + main_box_pos[3] + 8),(short)shifei_width,(short)shifei_height,(short)shifeiType};

        /**铲除按钮*/
        int chanchuType = 40;
        int chanchu_width = UtilAPI.getButtonWidth(chanchuType);
        int chanchu_height = UtilAPI.getButtonHeight(chanchuType);
        vegetationInfo_chanchuButton = new short[]{(short)(shifeiX + shifei_width + 20),(short)(main_box_pos[1] + main_box_pos[3] + 8),(short)chanchu_width,(short)chanchu_height,(short)chanchuType};

        /**关闭按钮*/
        int closeType = 40;
        int closeIdW = UtilAPI.getButtonWidth(closeType);
        int closeIdH = UtilAPI.getButtonHeight(closeType);
        vegetationInfo_returnButton = new short[]{(short)(main_box_pos[0] + main_box_pos[2] - closeIdW - 10),(short)(main_box_pos[1] + main_box_pos[3] + 8),(short)closeIdW,(short)closeIdH,(short)closeType};
    }

    /**
     * status_vegetationInfo 0 is the panel, 1 jiaoshui, 2 picking, 3 shifei and 4 chanchu. Returns
     * 0 when closed, after a failed or dismissed pick, or when chanchu empties the plot; returns 1
     * after a successful pick; -1 otherwise.
     */
    private static int runVegetationInfo()
    {
        if (status_vegetationInfo == 0)
        {
            if (UIHandler.runNewSUIReturn() == 0)
            {
                return 0;
            }

            if (UtilAPI.isHaveTip())
            {
                UtilAPI.runComTip();
                return -1;
            }

            int result = UtilAPI.runButtonSelect();
            if (result == 0)
            {
                // Which buttons respond depends on the snapshot time: while it is ahead of
                // PageMain.getCurTime, the jiaoshui, shifei and chanchu buttons are tested; after
                // that, only the pick button at the shared position.
                vegetationInfo_selectIdx = -1;

                /**关闭*/
                if (BaseInput.isPointerAction(1,vegetationInfo_returnButton[0],vegetationInfo_returnButton[1],vegetationInfo_returnButton[2],vegetationInfo_returnButton[3]))
                {
                    UtilAPI.initButtonSelect(vegetationInfo_returnButton[0],vegetationInfo_returnButton[1],vegetationInfo_returnButton[2],vegetationInfo_returnButton[3]);
                    vegetationInfo_selectIdx = 4;
                }
                /**生长中*/
                else if (vegetationInfo_time - PageMain.getCurTime() > 0)
                {
                    if (BaseInput.isPointerAction(1,vegetationInfo_jiaoshuiButton[0],vegetationInfo_jiaoshuiButton[1],vegetationInfo_jiaoshuiButton[2],vegetationInfo_jiaoshuiButton[3]))
                    {
                        UtilAPI.initButtonSelect(vegetationInfo_jiaoshuiButton[0],vegetationInfo_jiaoshuiButton[1],vegetationInfo_jiaoshuiButton[2],vegetationInfo_jiaoshuiButton[3]);
                        vegetationInfo_selectIdx = 1;
                    }
                    else if (BaseInput.isPointerAction(1,vegetationInfo_shifeiButton[0],vegetationInfo_shifeiButton[1],vegetationInfo_shifeiButton[2],vegetationInfo_shifeiButton[3]))
                    {
                        UtilAPI.initButtonSelect(vegetationInfo_shifeiButton[0],vegetationInfo_shifeiButton[1],vegetationInfo_shifeiButton[2],vegetationInfo_shifeiButton[3]);
                        vegetationInfo_selectIdx = 3;
                    }
                    else if (BaseInput.isPointerAction(1,vegetationInfo_chanchuButton[0],vegetationInfo_chanchuButton[1],vegetationInfo_chanchuButton[2],vegetationInfo_chanchuButton[3]))
                    {
                        UtilAPI.initButtonSelect(vegetationInfo_chanchuButton[0],vegetationInfo_chanchuButton[1],vegetationInfo_chanchuButton[2],vegetationInfo_chanchuButton[3]);
                        vegetationInfo_selectIdx = 2;
                    }
                }
                /**可采摘*/
                else if (BaseInput.isPointerAction(1,vegetationInfo_caizhaiButton[0],vegetationInfo_caizhaiButton[1],vegetationInfo_caizhaiButton[2],vegetationInfo_caizhaiButton[3]))
                {
                    UtilAPI.initButtonSelect(vegetationInfo_caizhaiButton[0],vegetationInfo_caizhaiButton[1],vegetationInfo_caizhaiButton[2],vegetationInfo_caizhaiButton[3]);
                    vegetationInfo_selectIdx = 5;
                }
            }
            else if (result == 2)
            {
                long curTime = PageMain.getCurTime();
                /**浇水*/
                if (vegetationInfo_selectIdx == 1)
                {
                    // Jiaoshui is refused at full health (100 or more) or while its cooldown end
                    // lies ahead; otherwise the item list opens for this plot's index.
                    if (vegetationInfo_health >= 100)
                    {
                        String message = SentenceExtraction.getSentenceByTitle(2904,"di_健康值已达上限",null);
                        UtilAPI.initColorArrayFontTip(message,1);
                    }
                    else if (vegetationInfo_jiaoshuiCD - curTime > 0)
                    {
                        String message = SentenceExtraction.getSentenceByTitle(2905,"di_浇水冷却",null);
                        UtilAPI.initColorArrayFontTip(message,1);
                    }
                    else
                    {
                        initJiaoshui(vegetationInfo_index, Hubu.plantUseItem_refIds, Hubu.plantUseItem_counts);
                        status_vegetationInfo = 1;
                    }
                }
                /**铲除*/
                else if (vegetationInfo_selectIdx == 2)
                {
                    // The snapshot's chanchu value is passed on so it can be filled into the
                    // confirmation message.
                    initChanchu(vegetationInfo_index, vegetationInfo_chanchuFenglu);
                    status_vegetationInfo = 4;
                }
                /**施肥*/
                else if (vegetationInfo_selectIdx == 3)
                {
                    // Shifei is refused once the plot's count reaches Hubu.plantShifeiMax, or
                    // while a positive cooldown end lies ahead.
                    if (vegetationInfo_shifeiNum >= Hubu.plantShifeiMax)
                    {
                        String message = SentenceExtraction.getSentenceByTitle(3034,"di_已达施肥次数上限提示",null);
                        UtilAPI.initColorArrayFontTip(message,1);
                    }
                    else if (vegetationInfo_shifeiCD > 0 && vegetationInfo_shifeiCD - curTime > 0)
                    {
                        String message = SentenceExtraction.getSentenceByTitle(2907,"di_施肥冷却",null);
                        UtilAPI.initColorArrayFontTip(message,1);
                    }
                    else
                    {
                        initShifei(vegetationInfo_index, vegetationInfo_shifeiNum);
                        status_vegetationInfo = 3;
                    }
                }
                /**返回*/
                else if (vegetationInfo_selectIdx == 4)
                {
                    return 0;
                }
                /**采摘*/
                else if (vegetationInfo_selectIdx == 5)
                {
                    // Picking from the panel reuses initPicking, and status 2 passes its 0 or 1
                    // result straight up.
                    initPicking(vegetationInfo_index);
                    status_vegetationInfo = 2;
                }

                // The armed button is cleared after every completed press, so a refused action
                // needs a new tap.
                vegetationInfo_selectIdx = -1;
            }
        }
        else if (status_vegetationInfo == 1)
        {
            int result = runJiaoshui();
            if (result == 0)
            {
                // When the item flow ends, the snapshot is read again from the Hubu arrays for
                // this plot, if the index is in range, so the panel shows their current values.
                // The same refresh follows shifei and a finished chanchu.
                if (Hubu.plantRefIds != null && vegetationInfo_index < Hubu.plantRefIds.length)
                {
                    vegetationInfo_refId = Hubu.plantRefIds[vegetationInfo_index];
                    vegetationInfo_health = Hubu.plantHealths[vegetationInfo_index];
                    vegetationInfo_time = Hubu.plantTimes[vegetationInfo_index];
                    vegetationInfo_jiaoshuiCD = Hubu.plantJiaoshuiCDs[vegetationInfo_index];
                    vegetationInfo_shifeiNum = Hubu.plantShifeiNums[vegetationInfo_index];
                    vegetationInfo_shifeiCD = Hubu.plantShifeiCDs[vegetationInfo_index];
                }
                status_vegetationInfo = 0;
            }
        }
        else if (status_vegetationInfo == 2)
        {
            int result = runPicking();
            if (result == 0)
            {
                return 0;
            }
            else if (result == 1)
            {
                return 1;
            }
        }
        else if (status_vegetationInfo == 3)
        {
            int result = runShifei();
            if (result == 0)
            {
                if (Hubu.plantRefIds != null && vegetationInfo_index < Hubu.plantRefIds.length)
                {
                    vegetationInfo_refId = Hubu.plantRefIds[vegetationInfo_index];
                    vegetationInfo_health = Hubu.plantHealths[vegetationInfo_index];
                    vegetationInfo_time = Hubu.plantTimes[vegetationInfo_index];
                    vegetationInfo_jiaoshuiCD = Hubu.plantJiaoshuiCDs[vegetationInfo_index];
                    vegetationInfo_shifeiNum = Hubu.plantShifeiNums[vegetationInfo_index];
                    vegetationInfo_shifeiCD = Hubu.plantShifeiCDs[vegetationInfo_index];
                }
                status_vegetationInfo = 0;
            }
        }
        else if (status_vegetationInfo == 4)
        {
            int result = runChanchu();
            if (result == 0)
            {
                status_vegetationInfo = 0;
            }
            else if (result == 1)
            {
                if (Hubu.plantRefIds != null && vegetationInfo_index < Hubu.plantRefIds.length)
                {
                    vegetationInfo_refId = Hubu.plantRefIds[vegetationInfo_index];
                    vegetationInfo_health = Hubu.plantHealths[vegetationInfo_index];
                    vegetationInfo_time = Hubu.plantTimes[vegetationInfo_index];
                    vegetationInfo_jiaoshuiCD = Hubu.plantJiaoshuiCDs[vegetationInfo_index];
                    vegetationInfo_shifeiNum = Hubu.plantShifeiNums[vegetationInfo_index];
                    vegetationInfo_shifeiCD = Hubu.plantShifeiCDs[vegetationInfo_index];
                }
                /**已铲除*/
                if (vegetationInfo_refId <= 0)
                {
                    // A plot left empty after chanchu closes the panel, because there is no crop
                    // to show.
                    return 0;
                }
                status_vegetationInfo = 0;
            }
        }

        return -1;
    }

    /**
     * Draws the snapshot: name, value and yield, a growth bar with an hours:minutes:seconds
     * countdown, and a health bar out of 100. Below them it draws either the three action buttons
     * with their cooldowns or the pick button.
     */
    private static void drawVegetationInfo()
    {
        long curTime = PageMain.getCurTime();
        int security = UIHandler.FontH;

        short[] bakPos = vegetationInfo_bakPos;
        short[] boxPos = vegetationInfo_box_pos;
        UIHandler.drawNewSecondUI((short)12280);

        short boxX = vegetationInfo_box_pos[0];
        short boxY = vegetationInfo_box_pos[1];
        short boxW = vegetationInfo_box_pos[2];
        short boxH = vegetationInfo_box_pos[3];
        UtilAPI.drawBox(5,boxX,boxY,boxW,boxH);

        /**icon*/
        int icon = vegetationInfo_icon;
        int iconW = BaseRes.getResWidth(icon,0);
        int iconH = BaseRes.getResHeight(icon,0);
        int iconX = boxX + 10;
        int iconY = boxY + (boxH - iconH) / 2;
        UtilAPI.drawBox(31,iconX - 4,iconY - 4,iconW + 8,iconH + 8);
        BaseRes.drawPng(icon,iconX,iconY,0);

        String Str_liuluCopper = SentenceExtraction.getSentenceByTitle(2891,"di_六部俸禄",null);
        String Str_liuluCopperRight = SentenceExtraction.getSentenceByTitle(2892,"di_俸禄_株",null);
        String Str_danjia = SentenceExtraction.getSentenceByTitle(2898,"di_单价",null);
        String Str_changliang = SentenceExtraction.getSentenceByTitle(2899,"di_植物产量",null);
        String Str_shouhuoqi = SentenceExtraction.getSentenceByTitle(2908,"di_收获期",null);
        String Str_jiankang = SentenceExtraction.getSentenceByTitle(2909,"di_健康值",null);

        /**名称*/
        int tempx = iconX + iconW + 10;
        int tempy = iconY + (iconH - security * 2 - 3) / 2;
        BasePaint.setColor(0xffffff);
        BasePaint.drawString(vegetationInfo_name,tempx,tempy,0);

        /**单价*/
        int lineY = tempy + security + 3;
        BasePaint.setColor(0xcc9900);
        BasePaint.drawString(Str_danjia,tempx,lineY,0);
        BasePaint.setColor(0xffffff);
        BasePaint.drawString(Str_liuluCopper + vegetationInfo_money + Str_liuluCopperRight,tempx + BasePaint.getStringWidth(Str_danjia) + 3,lineY,0);

        /**产量*/
        int col2x = tempx + 160;
        BasePaint.setColor(0xcc9900);
        BasePaint.drawString(Str_changliang,col2x,lineY,0);
        BasePaint.setColor(0xffffff);
        BasePaint.drawString(vegetationInfo_produce + "",col2x + BasePaint.getStringWidth(Str_changliang) + 3,lineY,0);

        /**收获期*/
        long growTime = vegetationInfo_growTime / 1000;
        // Growth is elapsed time over total time in whole seconds: a 3600-second crop with 900
        // seconds left shows (3600 − 900) * 100 / 3600 = 75. Once the time has passed, remainTime
        // is forced to 0 and the bar shows 100.
        long remainTime = (vegetationInfo_time - curTime) / 1000;
        int percent = 100;
        if (remainTime > 0)
        {
            percent = (int)((growTime - remainTime) * 100 / growTime);
        }
        else
        {
            remainTime = 0;
        }

        int loadingW = 180;
        int shouhuoqi_w = BasePaint.getStringWidth(Str_shouhuoqi);
        int shouhuoqiX = boxX + (boxW - loadingW - (shouhuoqi_w + 2)) / 2;
        int loadingY = boxY + 100;
        UtilAPI.drawStokeText(Str_shouhuoqi,shouhuoqiX,loadingY - security / 2,0xcc9900,0,0);
        int loadingX = shouhuoqiX + (shouhuoqi_w + 2);
        UtilAPI.drawLoading4(loadingX,loadingY,loadingW,percent,3);

        /**剩余时间 时:分:秒*/
        int timeNumType = 6;
        int timeNumW = UtilAPI.getNumW(timeNumType);
        int timeNumH = UtilAPI.getNumH(timeNumType);
        // Countdown split: 3725 seconds gives 1 hour, 2 minutes and 5 seconds. A single-digit hour
        // is padded to two digits, giving 01:02:05, and the centring width reserves the hour
        // digits plus six slots for minutes, seconds and both separators.
        int hour = (int)(remainTime / 3600);
        int minute = (int)(remainTime % 3600) / 60;
        int second = (int)(remainTime % 3600) % 60;
        int hourLen = (remainTime / 3600 + "").length();
        int timeX = loadingX + (loadingW - timeNumW * ((hourLen < 2 ? 2 : hourLen) + 6)) / 2;
        int timeY = loadingY - timeNumH - 2;
        timeX += UtilAPI.drawNum(timeNumType,hour,hourLen < 2 ? 2 : -1,timeX,timeY,true);
        timeX += UtilAPI.drawSign(16,timeNumType,timeX,timeY - 1);
        timeX += UtilAPI.drawNum(timeNumType,minute,2,timeX,timeY,true);
        timeX += UtilAPI.drawSign(16,timeNumType,timeX,timeY - 1);
        UtilAPI.drawNum(timeNumType,second,2,timeX,timeY,true);

        /**健康值*/
        int healthW = 180;
        int jiankang_w = BasePaint.getStringWidth(Str_jiankang);
        int jiankangX = boxX + (boxW - loadingW - (jiankang_w + 2)) / 2;
        int healthY = boxY + 150;
        int maxHealth = 100;
        UtilAPI.drawStokeText(Str_jiankang,jiankangX,healthY - security / 2,0xcc9900,0,0);
        int healthX = jiankangX + (jiankang_w + 2);
        // Health is drawn against a fixed maximum of 100, both as a bar and as health/100 digits
        // centred above it.
        UtilAPI.drawLoading4(healthX,healthY,healthW,vegetationInfo_health * 100 / maxHealth,1);
        int healthNumType = 5;
        int healthNumH = UtilAPI.getNumH(healthNumType);
        int healthNumX = healthX + (healthW - (UtilAPI.getNumW(healthNumType,vegetationInfo_health) + UtilAPI.getNumW(healthNumType) + UtilAPI.getNumW(healthNumType,maxHealth))) / 2;
        int healthNumY = healthY - healthNumH - 2;
        healthNumX += UtilAPI.drawNum(healthNumType,vegetationInfo_health,-1,healthNumX,healthNumY,true);
        healthNumX += UtilAPI.drawSign(11,healthNumType,healthNumX,healthNumY);
        UtilAPI.drawNum(healthNumType,maxHealth,-1,healthNumX,healthNumY,true);

        if (remainTime > 0)
        {
            int cdNumType = 6;
            int cdNumH = UtilAPI.getNumH(cdNumType);

            /**浇水按钮*/
            short jiaoshuiX = vegetationInfo_jiaoshuiButton[0];
            short jiaoshuiY = vegetationInfo_jiaoshuiButton[1];
            short jiaoshuiW = vegetationInfo_jiaoshuiButton[2];
            UtilAPI.drawButton(jiaoshuiX,jiaoshuiY,vegetationInfo_jiaoshuiButton[4],jiaoshuiW,12297,vegetationInfo_selectIdx == 1);
            // Cooldowns are shown in whole seconds, and only while they are positive.
            long jiaoshuiCD = (vegetationInfo_jiaoshuiCD - curTime) / 1000;
            if (jiaoshuiCD > 0)
            {
                int timeW = UtilAPI.getTimeW(jiaoshuiCD,cdNumType);
                int cdY = jiaoshuiY - cdNumH - 3;
                UtilAPI.drawBox(2,jiaoshuiX,cdY - 2,jiaoshuiW,cdNumH + 4);
                UtilAPI.drawTime(jiaoshuiCD,cdNumType,jiaoshuiX + (jiaoshuiW - timeW) / 2,cdY);
            }

            /**施肥按钮*/
            short shifeiX = vegetationInfo_shifeiButton[0];
            short shifeiY = vegetationInfo_shifeiButton[1];
            short shifeiW = vegetationInfo_shifeiButton[2];
            UtilAPI.drawButton(shifeiX,shifeiY,vegetationInfo_shifeiButton[4],shifeiW,12299,vegetationInfo_selectIdx == 3);
            int shifeiNumType = 4;
            int shifeiSignW = UtilAPI.getNumW(shifeiNumType);
            int shifeiNumH = UtilAPI.getNumH(shifeiNumType);
            int shifeiNum = vegetationInfo_shifeiNum;
            int plantShifeiMax = Hubu.plantShifeiMax;
            // The shifei badge (count/max) is always drawn above its button, and a running shifei
            // cooldown is stacked above that badge.
            int shifeiNumX = shifeiX + (shifeiW - (UtilAPI.getNumW(shifeiNumType,shifeiNum) + shifeiSignW + UtilAPI.getNumW(shifeiNumType,plantShifeiMax))) / 2;
            int shifeiNumY = shifeiY - shifeiNumH - 3;
            UtilAPI.drawBox(2,shifeiX,shifeiNumY - 2,shifeiW,shifeiNumH + 4);
            shifeiNumX += UtilAPI.drawNum(shifeiNumType,shifeiNum,-1,shifeiNumX,shifeiNumY,true);
            UtilAPI.drawNum(shifeiNumType,plantShifeiMax,-1,shifeiNumX + UtilAPI.drawSign(11,shifeiNumType,shifeiNumX,shifeiNumY),shifeiNumY,true);
            long shifeiCD = (vegetationInfo_shifeiCD - curTime) / 1000;
            if (shifeiCD > 0)
            {
                int timeW = UtilAPI.getTimeW(shifeiCD,cdNumType);
                int cdY = shifeiNumY - cdNumH - 5;
                UtilAPI.drawBox(2,shifeiX,cdY - 2,shifeiW,cdNumH + 4);
                UtilAPI.drawTime(shifeiCD,cdNumType,shifeiX + (shifeiW - timeW) / 2,cdY);
            }

            /**铲除按钮*/
            short chanchuX = vegetationInfo_chanchuButton[0];
            short chanchuY = vegetationInfo_chanchuButton[1];
            short chanchuW = vegetationInfo_chanchuButton[2];
            UtilAPI.drawButton(chanchuX,chanchuY,vegetationInfo_chanchuButton[4],chanchuW,12476,vegetationInfo_selectIdx == 2);
        }
        else
        {
            /**采摘按钮*/
            UtilAPI.drawButton(vegetationInfo_caizhaiButton[0],vegetationInfo_caizhaiButton[1],vegetationInfo_caizhaiButton[4],vegetationInfo_caizhaiButton[2],12296,vegetationInfo_selectIdx == 5);
        }

        /**关闭按钮*/
        UtilAPI.drawButton(vegetationInfo_returnButton[0],vegetationInfo_returnButton[1],vegetationInfo_returnButton[4],vegetationInfo_returnButton[2],2547,vegetationInfo_selectIdx == 4);

        if (status_vegetationInfo == 1)
        {
            drawJiaoshui();
        }
        else if (status_vegetationInfo == 2)
        {
            drawPicking();
        }
        else if (status_vegetationInfo == 3)
        {
            drawShifei();
        }
        else if (status_vegetationInfo == 4)
        {
            drawChanchu();
        }
    }

    /**
     * 定时更新户部信息
     */
    private static void runUpdateHubuInfo()
    {
        // Keeps the main panel current. A department response newer than the refresh mark is
        // applied at once. Otherwise a request goes out when a plot's ripening time has passed or
        // 120 seconds have gone by since the mark, but at most once per 10 seconds after the last
        // request. Example: a ripe plot asks on every frame, yet after a request at t=0 the next
        // one waits until after t=10,000 ms.
        long curTime = BaseUtil.getCurTime();
        if (autoUpdateHubuInfoTime == 0)
        {
            autoUpdateHubuInfoTime = curTime;
        }

        /**1、回应了户部信息,就要更新*/
        if (CpHubu.respHubuInfoTime_pre > autoUpdateHubuInfoTime)
        {
            // Moving the mark to now means this same response is not applied again on later
            // frames.
            resetDepartInfo();
            autoUpdateHubuInfoTime = curTime;
        }
        else
        {
            /**2、 时间到了*/
            int needUpdateType = 0;
            if (main_plantTimes != null)
            {
                for (int i = 0; i < main_plantTimes.length; i++)
                {
                    if (main_plantTimes[i] > 0 && main_plantTimes[i] - curTime < 0)
                    {
                        needUpdateType = 1;
                        break;
                    }
                }
            }
            /**普通时间*/
            if (curTime - autoUpdateHubuInfoTime >= 120 * 1000)
            {
                needUpdateType = 1;
            }

            /**3、距上次请求超过10秒*/
            if (needUpdateType != 0)
            {
                if (CpHubu.reqHubuInfoTime_pre == 0 || (curTime - CpHubu.reqHubuInfoTime_pre) > 10 * 1000)
                {
                    CpHubu.reqHubuInfo();
                    // The mark is set when the request is sent, so a reply whose recorded time is
                    // later than the mark gets applied by the first branch.
                    autoUpdateHubuInfoTime = curTime;
                }
            }
        }
    }

    /**
     * 蔬菜浇水
     */
    private static void initJiaoshui(int jiaoshui_plantIndex, short[] useItemRefIds, short[] useItemCounts)
    {
        // Builds the jiaoshui item list from every PlantScript row of type 1, in script order. A
        // first pass counts the rows to size the arrays; a second pass copies their fields and
        // their Depot stock.
        MoneyDepartmentManager.jiaoshui_plantIndex = jiaoshui_plantIndex;

        status_jiaoshui = 0;
        jiaoshui_selectIdx = -1;

        int plantScript_type = 1;
        int temp_num = 0;
        for (int i = 0; i < PlantScript.ids.length; i++)
        {
            if (PlantScript.types[i] == plantScript_type)
            {
                temp_num++;
            }
        }
        jiaoshui_itemRefIds = new short[temp_num];
        jiaoshui_itemIcons = new short[temp_num];
        jiaoshui_itemNames = new String[temp_num];
        jiaoshui_iemMoneyTypes = new byte[temp_num];
        jiaoshui_itemMoneys = new int[temp_num];
        jiaoshui_itemMoneys_gold = new int[temp_num];
        jiaoshui_itemValues = new int[temp_num];
        jiaoshui_itemCDs = new long[temp_num];
        jiaoshui_itemUseCounts = new short[temp_num];
        jiaoshui_itemRemainNums = new short[temp_num];
        short[] bagpackIds = Depot.getIds();
        short[] bagpackNums = Depot.getAmounts();
        int temp_index = 0;
        for (int i = 0; i < PlantScript.types.length; i++)
        {
            if (PlantScript.types[i] == plantScript_type)
            {
                jiaoshui_itemRefIds[temp_index] = PlantScript.ids[i];
                jiaoshui_itemIcons[temp_index] = PlantScript.icons[i];
                jiaoshui_itemNames[temp_index] = PlantScript.names[i];
                jiaoshui_iemMoneyTypes[temp_index] = PlantScript.moneyTypes[i];
                jiaoshui_itemMoneys[temp_index] = PlantScript.moneys[i];
                jiaoshui_itemMoneys_gold[temp_index] = PlantScript.moneys_gold[i];
                jiaoshui_itemValues[temp_index] = PlantScript.addHealthValues[i];
                jiaoshui_itemCDs[temp_index] = PlantScript.cds[i];
                jiaoshui_itemUseCounts[temp_index] = PlantScript.useCounts[i];
                {
                    int index1 = BaseMath.isContains(PlantScript.itemIds[i],bagpackIds);
                    if (index1 >= 0)
                    {
                        jiaoshui_itemRemainNums[temp_index] = bagpackNums[index1];
                    }
                }
                temp_index++;
            }
        }

        jiaoshui_bakPos = UIHandler.NewSUIMainBakPos;
        short[] main_box_pos = {(short)(jiaoshui_bakPos[0] + 5), (short)(jiaoshui_bakPos[1] + 30), (short)(jiaoshui_bakPos[2] - 10), (short)(jiaoshui_bakPos[3] - UIHandler.MainBak_DrawSY_None - 35)};
        int adjust_x = jiaoshui_bakPos[0] + 5;
        int adjust_y = jiaoshui_bakPos[4] + 10;
        int adjust_w = jiaoshui_bakPos[2] - 10;
        int adjust_h = jiaoshui_bakPos[5] - 20;
        jiaoshui_box_pos = new short[]{(short)adjust_x, (short)adjust_y, (short)adjust_w, (short)adjust_h};

        /**动态列表*/
        {
            int tx = adjust_x + 10;
            int ty = adjust_y + 0;
            int tw = adjust_w - 35;
            int th = adjust_h - 0;
            short[] lPos = new short[]{(short)tx, (short)ty, (short)tw, (short)th};

            ItemList.destroy(jiaoshuiList);
            ItemList.newItemList(jiaoshuiList,lPos);
            if (jiaoshui_itemRefIds != null)
            {
                // Each row is three font lines plus 8 pixels, never less than 70; with an 18-pixel
                // font that gives 62, raised to 70.
                int itemH = UIHandler.FontH * 3 + 8;
                if (itemH < 70)
                {
                    itemH = 70;
                }

                ItemList.delAllItem(jiaoshuiList);
                for (int i = 0; i < jiaoshui_itemRefIds.length; i++)
                {
                    ItemList.addItem(jiaoshuiList,itemH);
                }
            }

            ItemList.setFocus(jiaoshuiList,0);
        }

        /**关闭按钮*/
        {
            int type = 40;
            int id_width = UtilAPI.getButtonWidth(type);
            int id_height = UtilAPI.getButtonHeight(type);
            jiaoshui_returnButton = new short[]{(short)(main_box_pos[0] + main_box_pos[2] - id_width - 10),(short)(main_box_pos[1] + main_box_pos[3] + 8),(short)id_width,(short)id_height,(short)type};
        }

    }

    /**
     * status_jiaoshui 0 lets the player pick an item, 1 waits on the confirmation tip, 2 waits for
     * the server. Returns 0 when the list is closed or the action succeeds, else -1.
     */
    private static int runJiaoshui()
    {
        if (status_jiaoshui == 0)
        {
            if (UIHandler.runNewSUIReturn() == 0)
            {
                return 0;
            }

            if (UtilAPI.isHaveTip())
            {
                int result = UtilAPI.runComTip();
                return -1;
            }

            int result = UtilAPI.runButtonSelect();
            if (result == 0)
            {
                /**关闭*/
                if (BaseInput.isPointerAction(1,jiaoshui_returnButton[0],jiaoshui_returnButton[1],jiaoshui_returnButton[2],jiaoshui_returnButton[3]))
                {
                    UtilAPI.initButtonSelect(jiaoshui_returnButton[0],jiaoshui_returnButton[1],jiaoshui_returnButton[2],jiaoshui_returnButton[3]);
                    jiaoshui_selectIdx = 1;
                }
                else
                {
                    jiaoshui_selectIdx = -1;
                }

                /**列表控件*/
                if (ItemList.getItemNum(jiaoshuiList) > 0)
                {
                    int itemList_result = ItemList.runItemList(jiaoshuiList, 2);
                    if ((itemList_result <= -100))
                    {
                        int temp_index = -itemList_result - 100 + 10;
                        jiaoshui_selectIdx = temp_index;
                    }
                }
            }
            else if (result == 2)
            {
                if (jiaoshui_selectIdx == 1)
                {
                    return 0;
                }
                else if (jiaoshui_selectIdx >= 10)
                {
                    int getIndex = jiaoshui_selectIdx - 10;
                    String message = SentenceExtraction.getSentenceByTitle(2910,"di_浇水",null);

                    /**判断是否还有道具*/
                    if (jiaoshui_itemRemainNums[getIndex] > 0)
                    {
                        // An owned item only needs a use confirmation (buy type 0). Without stock,
                        // the prompt offers a purchase: money type 1 gives a confirmation with one
                        // price, money type 2 a three-button tip offering two currencies or
                        // return.
                        String temp = SentenceExtraction.getSentenceByTitle(2913,"re_使用植物道具提示",new String[][]{{"道具",jiaoshui_itemNames[getIndex] + ""}});
                        UtilAPI.initComBigTip(temp,0);
                        UtilAPI.setIsTip(false);
                        status_jiaoshui = 1;
                        jiaoshui_useItemId = jiaoshui_itemRefIds[getIndex];
                        jiaoshui_buyType = 0;
                    }
                    else
                    {
                        String room_name = jiaoshui_itemNames[getIndex];
                        byte itemBuyType = jiaoshui_iemMoneyTypes[getIndex];
                        int itemBuyMoney = jiaoshui_itemMoneys[getIndex];
                        int itemBuyMoney_gold = jiaoshui_itemMoneys_gold[getIndex];
                        short itemBuyUseCounts = jiaoshui_itemUseCounts[getIndex];

                        String temp = "";
                        if (itemBuyType == 1)
                        {
                            temp = SentenceExtraction.getSentenceByTitle(2914,"re_俸禄购买并使用植物道具提示",new String[][]{{"俸禄",itemBuyMoney + ""},{"道具个数",itemBuyUseCounts + ""},{"道具",room_name + ""},{"道具行为",message + ""}});
                            jiaoshui_buyType = 1;
                            UtilAPI.initComBigTip(temp,0);
                        }
                        else if (itemBuyType == 2)
                        {
                            temp = SentenceExtraction.getSentenceByTitle(2915,"re_玉石购买并使用植物道具提示",new String[][]{{"玉石",itemBuyMoney + ""},{"黄金",itemBuyMoney_gold + ""},{"道具个数",itemBuyUseCounts + ""},{"道具",room_name + ""},{"道具行为",message + ""}});
                            jiaoshui_buyType = 2;
                            UtilAPI.initTip(temp,new String[]{"addHealth_useYushi","addHealth_useGold","addHealth_return"},new short[]{12400,12401,2547},new String[]{"使用玉石","使用黄金","返回"},0);
                        }
                        UtilAPI.setIsTip(false);
                        status_jiaoshui = 1;
                        jiaoshui_useItemId = jiaoshui_itemRefIds[getIndex];
                    }
                }

                plant_selectIdx = -1;
            }
        }
        else if (status_jiaoshui == 1)
        {
            // Turns the tip's button index into the money type sent with the request: an owned
            // item sends 0, money type 1 sends 1, and money type 2 sends 2 or 3 for its first or
            // second button. The last button of each tip goes back to the list without a request.
            int result = UtilAPI.runComTip();
            int buyMoneyType = -1;
            if (jiaoshui_buyType == 0)
            {
                if (result == 0)
                {
                    buyMoneyType = 0;
                }
                else if (result == 1)
                {
                    status_jiaoshui = 0;
                }
            }
            else if (jiaoshui_buyType == 1)
            {
                if (result == 0)
                {
                    buyMoneyType = 1;
                }
                else if (result == 1)
                {
                    status_jiaoshui = 0;
                }
            }
            else if (jiaoshui_buyType == 2)
            {
                if (result == 0)
                {
                    buyMoneyType = 2;
                }
                else if (result == 1)
                {
                    buyMoneyType = 3;
                }
                else if (result == 2)
                {
                    status_jiaoshui = 0;
                }
            }

            if (buyMoneyType >= 0)
            {
                /**请求浇水*/
                String subText = SentenceExtraction.getSentenceByTitle(53,"di_联网数据请求",null);
                UtilAPI.initComConnectTip(subText);
                UtilAPI.setIsTimeoutRetip(false);
                UtilAPI.setIsTip(false);
                // Action code 0 with the chosen item id. The wait in status 2 polls
                // respPlantActionTime_pre, which the shifei and chanchu requests also use.
                CpHubu.reqPlantAction(jiaoshui_plantIndex,0,jiaoshui_useItemId,buyMoneyType);
                status_jiaoshui = 2;
            }
        }
        else if (status_jiaoshui == 2)
        {
            int result = UtilAPI.runComTip();
            if (result == 0)
            {
                status_jiaoshui = 0;
            }
            else
            {
                /**服务器返回数据*/
                if (CpHubu.respPlantActionTime_pre > 0)
                {
                    // Only result 0 ends the flow; other results show their text and go back to
                    // the list.
                    if (CpHubu.respPlantAction_result == 0)
                    {
                        UtilAPI.initColorArrayFontTip(CpHubu.respPlantAction_resultInfo,1);
                        return 0;
                    }
                    else
                    {
                        UtilAPI.initColorArrayFontTip(CpHubu.respPlantAction_resultInfo,1);
                        status_jiaoshui = 0;
                    }
                }
            }
        }

        return -1;
    }

    /**
     * Draws one row per item: icon, name with remaining count (green when owned), health gain,
     * cooldown in minutes, and price. The rows are clipped to the list box, followed by the close
     * button and any open tip.
     */
    private static void drawJiaoshui()
    {
        long curTime = PageMain.getCurTime();

        short[] bakPos = jiaoshui_bakPos;
        short[] boxPos = jiaoshui_box_pos;
        UIHandler.drawNewSecondUI((short)12283);

        int security = UIHandler.FontH;
        String[][] inStrings = null;

        /**名字，等级*/
        String Str_liuluCopper = SentenceExtraction.getSentenceByTitle(2891,"di_六部俸禄",inStrings);
        String Str_liuluCopperRight = SentenceExtraction.getSentenceByTitle(2892,"di_俸禄_株",inStrings);

        String Str_farmName = Item.getName(399);
        String Str_jiaoshui = SentenceExtraction.getSentenceByTitle(2917,"di_恢复健康", inStrings);
        String Str_jiaoshui_coldTime = SentenceExtraction.getSentenceByTitle(2918,"di_冷却时间2", inStrings);
        String Str_jiaoshui_coldTime_fengzhong = SentenceExtraction.getSentenceByTitle(2919,"di_分钟", inStrings);
        String Str_jiaoshui_price = SentenceExtraction.getSentenceByTitle(2920,"di_购买价格", inStrings);
        String Str_jiaoshui_price_huo = SentenceExtraction.getSentenceByTitle(869,"di_或",inStrings);
        String Str_jiaoshui_price_huangjin = SentenceExtraction.getSentenceByTitle(2350,"di_黄金", inStrings);

        String[] leftStrs = {Str_liuluCopper,Str_farmName};

        /**列表*/
        int itemNum = ItemList.getItemNum(jiaoshuiList);
        if (jiaoshui_itemRefIds != null && itemNum > 0)
        {
            int[] listPos = ItemList.getPosInfo(jiaoshuiList);
            int listPosX = listPos[0];
            int listPosY = listPos[1];
            int listPosW = listPos[2];
            int listPosH = listPos[3];
            int lsy = listPos[4];

            int[] temp_Clip = BasePaint.getClip();
            boolean drawScroll = ItemList.drawScroll(jiaoshuiList,listPosX + listPosW,listPosY,listPosH);
            // Without a scroll bar, the clip widens by 20 pixels and each row's width grows to 5
            // pixels short of the clip.
            int clipW = listPosW + (drawScroll ? 0 : 20);
            if (!drawScroll)
            {
                listPosW = clipW - 5;
            }
            BasePaint.setClip(listPosX,listPosY,clipW,listPosH);
            int itemH = listPos[5] / ItemList.getItemNum(jiaoshuiList) - 2;

            int desLineNum = 1;

            int lineH = security * 3 + desLineNum * 2;
            int draw_y = security + desLineNum;

            int listW = jiaoshui_itemRefIds.length;
            for (int i = 0; i < itemNum && i < listW; i++)
            {
                int posy = ItemList.getItemPos(jiaoshuiList, i) - lsy;
                if (posy < listPosH && posy + itemH > 0)
                {
                    int posyy = listPosY + posy;
                    int tx = listPosX;

                    /**bakbox*/
                    int bakposx = tx + 0;
                    int bakposy = posyy + 0;
                    int bakposw = listPosW;
                    int bakposh = itemH;

                    UtilAPI.drawBox(5,bakposx,bakposy,bakposw,bakposh);
                    if (jiaoshui_selectIdx == (i + 10))
                    {
                        UtilAPI.drawBox(5,bakposx,bakposy,bakposw,bakposh);
                    }

                    /**icon*/
                    short icon = jiaoshui_itemIcons[i];
                    int iconW = BaseRes.getResWidth(icon,0);
                    int iconH = BaseRes.getResHeight(icon,0);
                    int iconBoxX = bakposx + 10;
                    int iconBoxY = bakposy + (bakposh - iconH) / 2;
                    BaseRes.drawPng(icon,iconBoxX,iconBoxY,0);

                    String itemName = jiaoshui_itemNames[i];
                    byte itemMoneyType = jiaoshui_iemMoneyTypes[i];
                    int itemMoney = jiaoshui_itemMoneys[i];
                    int itemMoney_gold = jiaoshui_itemMoneys_gold[i];
                    int addHealthNum = jiaoshui_itemValues[i];
                    long coldTime = jiaoshui_itemCDs[i];
                    short useNum = jiaoshui_itemUseCounts[i];
                    short remainNum = jiaoshui_itemRemainNums[i];

                    int lineX = iconBoxX + iconW + 5;
                    int lineY = iconBoxY + (iconH - lineH) / 2;
                    int valueOffX = BasePaint.getStringWidth(Str_jiaoshui) + 4;

                    /**名称，剩余次数*/
                    {
                        BasePaint.setColor(0xffffff);
                        BasePaint.drawString(itemName,lineX,lineY, 0);

                        String text = SentenceExtraction.getSentenceByTitle(2922,"re_植物道具剩余可以次数描述",new String[][]{{"次数",remainNum + ""}});
                        BasePaint.setColor(remainNum > 0 ? 0x00ff00 : 0xffffff);
                        BasePaint.drawString(text,lineX + valueOffX,lineY,0);
                    }
                    /**恢复健康*/
                    {
                        int tempY = lineY + draw_y;

                        BasePaint.setColor(0xcc9900);
                        BasePaint.drawString(Str_jiaoshui, lineX,tempY, 0);

                        BasePaint.setColor(0xffffff);
                        BasePaint.drawString("" + addHealthNum, lineX + valueOffX, tempY, 0);
                    }

                    /**冷却时间*/
                    {
                        int tempY = lineY + draw_y * 2;

                        BasePaint.setColor(0xcc9900);
                        BasePaint.drawString(Str_jiaoshui_coldTime, lineX,tempY, 0);

                        BasePaint.setColor(0xffffff);
                        // Cooldowns are divided by 60 with integer division before the minute
                        // label, so 1800 shows as 30 and 90 as 1.
                        BasePaint.drawString(coldTime / 60 + Str_jiaoshui_coldTime_fengzhong, lineX + valueOffX, tempY, 0);
                    }

                    /**购买价格*/
                    {
                        int tempX = lineX + 120;
                        int tempY = lineY + draw_y;

                        BasePaint.setColor(0xcc9900);
                        BasePaint.drawString(Str_jiaoshui_price, tempX,tempY, 0);

                        BasePaint.setColor(0xffffff);
                        // The currency label is leftStrs[itemMoneyType − 1]: type 1 uses
                        // Str_liuluCopper and type 2 the Item.getName(399) text, followed by the
                        // alternative gold price.
                        String text = itemMoney + leftStrs[itemMoneyType - 1];
                        if (itemMoneyType == 2)
                        {
                            text += Str_jiaoshui_price_huo + itemMoney_gold + Str_jiaoshui_price_huangjin;
                        }
                        BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2921,"re_植物道具价格描述",new String[][]{{"价格",text + ""}}), tempX + valueOffX, tempY, 0);
                    }
                }
            }

            BasePaint.setClip(temp_Clip[0],temp_Clip[1],temp_Clip[2],temp_Clip[3]);
        }

        /**关闭按钮*/
        UtilAPI.drawButton(jiaoshui_returnButton[0],jiaoshui_returnButton[1],jiaoshui_returnButton[4],jiaoshui_returnButton[2],2547,jiaoshui_selectIdx == 1);

        if (status_jiaoshui == 1)
        {
            UtilAPI.drawComTip();
        }
        else if (status_jiaoshui == 2)
        {
            UtilAPI.drawComTip();
        }
    }

    /**
     * 蔬菜施肥
     */
    private static void initShifei(int shifei_index, int shifeiValue)
    {
        // Opens a three-button tip using the yushi_button, gold_button and cancel_button images.
        // The message quotes the costs from Hubu and InternalScript.施肥减少时间 divided by 60. There is
        // no list step; the tip is the whole choice.
        MoneyDepartmentManager.shifei_index = shifei_index;
        int yushiCost = Hubu.plantShifei_yushi;
        int goldCost = Hubu.plantShifei_gold;
        int yushi_button = 12400;
        int gold_button = 12401;
        int cancel_button = 2547;
        String[] buttons = new String[]{yushi_button + "",gold_button + "",cancel_button + ""};
        String[][] inStrings = new String[][]{{"time",(InternalScript.施肥减少时间 / 60) + ""},{"yushi",yushiCost + ""},{"gold",goldCost + ""}};
        String message = SentenceExtraction.getSentenceByTitle(3035,"re_施肥确认提示",inStrings);
        UtilAPI.initTip(message, buttons, new short[]{(short)yushi_button,(short)gold_button,(short)cancel_button}, new String[]{"","",""},4);

        status_shifei = 0;
    }

    /**
     * Status 0 waits on the choice: the first button sends money type 2, the second money type 3,
     * the third cancels. Status 1 waits for the reply; any reply, or closing the tip, returns 0,
     * so the caller refreshes the snapshot whether or not the action succeeded.
     */
    private static int runShifei()
    {
        if (status_shifei == 0)
        {
            int result = UtilAPI.runComTip();
            if (result == 0 || result == 1)
            {
                /**请求施肥*/
                String subText = SentenceExtraction.getSentenceByTitle(53,"di_联网数据请求",null);
                UtilAPI.initComConnectTip(subText);
                UtilAPI.setIsTimeoutRetip(false);
                UtilAPI.setIsTip(false);
                int moneyType = 2;
                if (result == 1)
                {
                    moneyType = 3;
                }
                CpHubu.reqPlantAction(shifei_index,1,0,moneyType);
                status_shifei = 1;
            }
            else if (result == 2)
            {
                return 0;
            }
        }
        else if (status_shifei == 1)
        {
            int result = UtilAPI.runComTip();
            if (result >= 0)
            {
                return 0;
            }

            /**服务器返回数据*/
            if (CpHubu.respPlantActionTime_pre > 0)
            {
                UtilAPI.initColorArrayFontTip(CpHubu.respPlantAction_resultInfo,1);
                return 0;
            }
        }

        return -1;
    }

    private static void drawShifei()
    {
        if (status_shifei == 0)
        {
            UtilAPI.drawComTip();
        }
        else if (status_shifei == 1)
        {
            UtilAPI.drawComTip();
        }
    }

    /**
     * 蔬菜铲除
     */
    private static void initChanchu(int chanchu_index, int fenglu)
    {
        // Shows a confirmation with the fenglu amount filled into the message; runChanchu acts on
        // the answer.
        MoneyDepartmentManager.chanchu_index = chanchu_index;
        String message = SentenceExtraction.getSentenceByTitle(3036,"re_植物铲除提示",new String[][]{{"fenglu_chanchu",fenglu + ""}});

        UtilAPI.initComBigTip(message, 0);
        status_chanchu = 0;
    }

    /**
     * Button 0 sends action code 3 with money type 1; button 1 returns 0 without a request. Once
     * sent, any reply returns 1, so the caller reads the plot again and closes the panel if it is
     * now empty. Closing the connection tip returns 0 without a refresh.
     */
    private static int runChanchu()
    {
        if (status_chanchu == 0)
        {
            int result = UtilAPI.runComTip();
            if (result == 0)
            {
                /**请求铲除*/
                String subText = SentenceExtraction.getSentenceByTitle(53,"di_联网数据请求",null);
                UtilAPI.initComConnectTip(subText);
                UtilAPI.setIsTimeoutRetip(false);
                UtilAPI.setIsTip(false);
                CpHubu.reqPlantAction(chanchu_index,3,0,1);
                status_chanchu = 1;
            }
            else if (result == 1)
            {
                return 0;
            }
        }
        else if (status_chanchu == 1)
        {
            int result = UtilAPI.runComTip();
            if (result >= 0)
            {
                return 0;
            }

            /**服务器返回数据*/
            if (CpHubu.respPlantActionTime_pre > 0)
            {
                UtilAPI.initColorArrayFontTip(CpHubu.respPlantAction_resultInfo,1);
                return 1;
            }
        }

        return -1;
    }

    private static void drawChanchu()
    {
        if (status_chanchu == 0)
        {
            UtilAPI.drawComTip();
        }
        else if (status_chanchu == 1)
        {
            UtilAPI.drawComTip();
        }
    }

    /**
     * 日志
     */
    private static void initLog()
    {
        // Sends the log request behind a connection tip; runLog waits for CpHubu.respLogTime_pre
        // before building the list.
        String subText = SentenceExtraction.getSentenceByTitle(53,"di_联网数据请求",null);
        UtilAPI.initComConnectTip(subText);
        UtilAPI.setIsTimeoutRetip(false);
        UtilAPI.setIsTip(false);

        CpHubu.reqLog();

        status_log = 0;
    }

    /**
     * Closing the connection tip leaves the log with 0. A response switches to the list, whose own
     * close also returns 0.
     */
    private static int runLog()
    {
        if (status_log == 0)
        {
            int result = UtilAPI.runComTip();
            if (result == 0)
            {
                return 0;
            }

            if (CpHubu.respLogTime_pre > 0)
            {
                initLogMain(CpHubu.logTypes, CpHubu.logTypeNames, CpHubu.logDecs, CpHubu.logTimes);
                status_log = 1;
            }
        }
        else if (status_log == 1)
        {
            int result = runLogMain();
            if (result == 0)
            {
                return 0;
            }
        }

        return -1;
    }

    private static void drawLog()
    {
        if (status_log == 0)
        {
            UtilAPI.drawComTip();
        }
        else if (status_log == 1)
        {
            drawLogMain();
        }
    }

    /**
     * Keeps references to the CpHubu log arrays, creates a list with one row per entry of three
     * font lines plus 8 pixels, and places the close button. With null types the list stays empty,
     * and drawLogMain shows the empty-log message.
     */
    private static void initLogMain(byte[] logMain_types,String[] logMain_typeNames,String[] logMain_decs,long[] logMain_times)
    {
        MoneyDepartmentManager.logMain_types = logMain_types;
        MoneyDepartmentManager.logMain_typeNames = logMain_typeNames;
        MoneyDepartmentManager.logMain_decs = logMain_decs;
        MoneyDepartmentManager.logMain_times = logMain_times;

        logMain_selectIdx = -1;

        logMain_bakPos = UIHandler.NewSUIMainBakPos;
        short[] main_box_pos = {(short)(logMain_bakPos[0] + 5), (short)(logMain_bakPos[1] + 30), (short)(logMain_bakPos[2] - 10), (short)(logMain_bakPos[3] - UIHandler.MainBak_DrawSY_None - 35)};
        int iBoxX = logMain_bakPos[0] + 5;
        int iBoxY = logMain_bakPos[4] + 5;
        int iBoxW = logMain_bakPos[2] - 10;
        int iBoxH = logMain_bakPos[5] - 5;
        logMain_box_pos = new short[]{(short)iBoxX, (short)iBoxY, (short)iBoxW, (short)iBoxH};

        /**动态列表*/
        {
            int itemListPosX = iBoxX + 10;
            int itemListPosY = iBoxY + 0;
            int itemListPosW = iBoxW - 35;
            int itemListPosH = iBoxH - 0;
            short[] itemlistPos = new short[]{(short)itemListPosX, (short)itemListPosY, (short)itemListPosW, (short)itemListPosH};

            ItemList.destroy(logMainList);
            ItemList.newItemList(logMainList, itemlistPos);

            if (logMain_types != null)
            {
                int itemH = 3 * BasePaint.getFontHeight();

                itemH += 8;

                ItemList.delAllItem(logMainList);
                for (int i = 0; i < logMain_types.length; i++)
                {
                    ItemList.addItem(logMainList,itemH);
                }
            }

            ItemList.setFocus(logMainList,0);
        }

        /**关闭按钮*/
        {
            int type = 40;
            int id_width = UtilAPI.getButtonWidth(type);
            int id_height = UtilAPI.getButtonHeight(type);
            logMain_returnButton = new short[]{(short)(main_box_pos[0] + main_box_pos[2] - id_width - 10),(short)(main_box_pos[1] + main_box_pos[3] + 8),(short)id_width,(short)id_height,(short)type};
        }
    }

    /**
     * Tapping a list row does nothing; runItemList is called only so the list can scroll, and the
     * close button is the only action.
     */
    private static int runLogMain()
    {
        int result = 0;

        if (UIHandler.runNewSUIReturn() == 0)
        {
            return 0;
        }

        if (UtilAPI.isHaveTip())
        {
            result = UtilAPI.runComTip();
            return -1;
        }

        int select = UtilAPI.runButtonSelect();
        if (select == 0)
        {
            /**关闭*/
            if (BaseInput.isPointerAction(1,logMain_returnButton[0],logMain_returnButton[1],logMain_returnButton[2],logMain_returnButton[3]))
            {
                UtilAPI.initButtonSelect(logMain_returnButton[0],logMain_returnButton[1],logMain_returnButton[2],logMain_returnButton[3]);
                logMain_selectIdx = 1;
            }
            else
            {
                logMain_selectIdx = -1;
            }

            /**列表控件，只用于滚动*/
            if (ItemList.getItemNum(logMainList) > 0)
            {
                ItemList.runItemList(logMainList, 2);
            }
        }
        else if (select == 2)
        {
            if (logMain_selectIdx == 1)
            {
                return 0;
            }

            logMain_selectIdx = -1;
        }

        return -1;
    }

    /**
     * Each row shows a type badge and "【time】description". Type colours: 1 red, 2 yellow, 3 green,
     * 4 to 6 cyan, anything else grey.
     */
    private static void drawLogMain()
    {
        long curTime = PageMain.getCurTime();

        short[] bPos = logMain_bakPos;
        short[] boxPos = logMain_box_pos;
        UIHandler.drawNewSecondUI((short)12282);

        int itemH = BasePaint.getFontHeight();

        int itemNum = ItemList.getItemNum(logMainList);
        if (logMain_types != null && itemNum > 0)
        {
            int[] listPos = ItemList.getPosInfo(logMainList);
            int listPosX = listPos[0];
            int listPosY = listPos[1];
            int listPosW = listPos[2];
            int listPosH = listPos[3];
            int lsy = listPos[4];

            int[] temp_Clip = BasePaint.getClip();
            boolean drawScroll = ItemList.drawScroll(logMainList,listPosX + listPosW,listPosY,listPosH);
            BasePaint.setClip(listPosX,listPosY, listPosW + (drawScroll ? 0 : 20),listPosH);
            listPosW -= 2;

            // Row height is worked out the same way as in drawPlant: listPos[5] divided by the row
            // count, minus 2.
            int listItemH = listPos[5] / itemNum - 2;//每个item的高度

            int listW = logMain_types.length;
            for (int i = 0; i < itemNum && i < listW; i++)
            {
                int posy = ItemList.getItemPos(logMainList, i) - lsy;
                if (posy < listPosH && posy + listItemH > 0)
                {
                    int posyy = listPosY + posy;
                    int tx = listPosX;

                    /**bakbox*/
                    int bakposx = tx + 0;
                    int bakposy = posyy + 0;
                    int bakposw = listPosW;
                    int bakposh = listItemH;
                    UtilAPI.drawBox(5,bakposx,bakposy,bakposw,bakposh);

                    {
                        byte type = logMain_types[i];
                        String typeName = logMain_typeNames[i];
                        String str = "【" + UtilAPI.getDataString(logMain_times[i]) + "】" + logMain_decs[i];

                        int typeBakw = 80;
                        int typeBakh = listItemH - 4;
                        int typeBakx = bakposx + 2;
                        int typeBaky = bakposy + (listItemH - typeBakh) / 2;
                        UtilAPI.drawBox(5,typeBakx,typeBaky,typeBakw,typeBakh);

                        int typeColor;
                        if (type == 1)
                        {
                            typeColor = 0xff0000;
                        }
                        else if (type == 2)
                        {
                            typeColor = 0xffff00;
                        }
                        else if (type == 3)
                        {
                            typeColor = 0x00ff00;
                        }
                        else if (type == 4 || type == 5 || type == 6)
                        {
                            typeColor = 0x00cccc;
                        }
                        else
                        {
                            typeColor = 0xcccccc;
                        }

                        // The type name is centred in an 80-pixel badge that is 4 pixels shorter
                        // than the row.
                        UtilAPI.drawStokeText(typeName,typeBakx + (typeBakw - BasePaint.getStringWidth(typeName)) / 2, typeBaky + (typeBakh - itemH) / 2, typeColor, 0, 0);

                        int des_x = typeBakx + typeBakw + 6;
                        int des_y = bakposy + (listItemH - (listItemH - 4)) / 2;
                        int des_w = listPosX + listPosW - 6 - des_x;
                        int des_h = listItemH - 4;

                        int strlen = BasePaint.getStringWidth(str);
                        BasePaint.setColor(0xcccccc);
                        // Text that fits goes on one line. Longer text is laid out by drawStrRect
                        // in a box up to three lines tall (3 font heights plus 4), centred on the
                        // row, and the visible part is trimmed to the list box. Example with a
                        // 20-pixel font: the box is 64 pixels, and if it starts 10 pixels above
                        // the list top, drawing starts at the list top with 54 pixels visible.
                        if (strlen < des_w)
                        {
                            BasePaint.drawString(str,des_x, des_y + (des_h - itemH) / 2, 0);
                        }
                        else
                        {
                            int max_lineNum = 3;
                            int tdes_h = itemH * max_lineNum + 4;
                            int tdes_y = bakposy + (listItemH - tdes_h) / 2;
                            int temp_yy = tdes_y;
                            int temp_hh = tdes_h;
                            if (temp_yy < listPosY)
                            {
                                temp_yy = listPosY;
                                temp_hh = tdes_h - (listPosY - tdes_y);
                            }
                            else if (temp_yy + temp_hh > listPosY + listPosH)
                            {
                                temp_hh = (listPosY + listPosH) - tdes_y;
                            }
                            BasePaint.drawStrRect(str, des_x, tdes_y, des_x, temp_yy, des_w, temp_hh, 2);
                        }
                    }
                }
            }

            BasePaint.setClip(temp_Clip[0],temp_Clip[1],temp_Clip[2],temp_Clip[3]);
        }
        else
        {
            /**当前无可查看日志*/
            String message = SentenceExtraction.getSentenceByTitle(2923,"di_当前无可查看日志",null);

            // With no entries, the message is centred horizontally 100 pixels below the box top.
            UtilAPI.drawStokeText(message, logMain_box_pos[0] + (logMain_box_pos[2] - BasePaint.getStringWidth(message)) / 2,logMain_box_pos[1] + 100, 0xcccccc,0, 0);
        }

        /**关闭按钮*/
        UtilAPI.drawButton(logMain_returnButton[0],logMain_returnButton[1],logMain_returnButton[4],logMain_returnButton[2],2547,logMain_selectIdx == 1);
    }
}
