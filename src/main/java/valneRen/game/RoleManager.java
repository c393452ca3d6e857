package valneRen.game;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseRes;
import valneRen.PageMain;
import valneRen.data.Depot;
import valneRen.data.Equip;
import valneRen.data.Role;
import valneRen.data.Fief;
import valneRen.data.Mine;
import valneRen.data.Country;
import valneRen.data.General;
import valneRen.data.Soldier;
import scriptAPI.baseAPI.BaseExt;
import valneRen.data.Army;
import valneRen.gameHD.GeneralManager;
import valneRen.game.comUI.RollField;
import valneRen.data.Item;
import valneRen.data.Player;
import scriptAPI.baseAPI.BaseIO;
import valneRen.GameDef;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;

public class RoleManager {

    /**
     * Tears down any earlier UI state first, so re-entering the role screen always starts from a
     * fresh main menu.
     */
    public static void init() {
        destroy();
        initMainMenu();
        // status is set after initMainMenu, so the menu is built before the first run or draw sees
        // STATUS_MAINMENU.
        status = STATUS_MAINMENU;
        UIHandler.setSecondUIIsAlpha(false);
    }

    public static int run() {
        // While a common tip is showing, screens do not run, except when the equipment sub-state
        // is the general-to-equipment warning, which has to keep running underneath its own tip.
        if (!UtilAPI.isTip || EquiementStatus == GENERALTOEQUWARN) {
            if (status == STATUS_MAINMENU) {
                return runMainMenu();
            } else if (status == STATUS_INFO) {
                int st = runInfo();
                if (st == 0) {
                    status = STATUS_MAINMENU;
                }
            } else if (status == STATUS_TRENDS) {
                int st = runTrends();
                if (st == 0) {
                    status = STATUS_MAINMENU;
                }
            } else if (status == STATUS_STATE) {
                int st = runState();
                if (st == 0) {
                    status = STATUS_MAINMENU;
                }
            } else if (status == STATUS_TREASURE) {
                int st = runTreasure();
                if (st == 0) {
                    status = STATUS_MAINMENU;
                }
            } else if (status == STATUS_EQUIEMENT) {
                int st = runEquiement();
                // initTabEquiement runs before the switch to the main menu, so the equipment tab
                // is rebuilt before the menu draws it again.
                if (st == 0) {
                    initTabEquiement();
                    status = STATUS_MAINMENU;
                }
            } else if (status == STATUS_EXPED) {
                // Expedition keeps its own return code, which goes to the caller unchanged; every
                // other sub-screen reports -1 and only changes status when its runner returns 0.
                return Expedition.run();
            }
        } else if (UtilAPI.runComTip() >= 0) {
            UtilAPI.isTip = false;
            // after a successful rename, leave the rename screen
            if (status == STATUS_TREASURE) {
                if (treaStatus == TREASTATUS_ROLECHANGENAME) {
                    // RenameResult starts at -1 and only a value of 0 counts as success; any other
                    // result leaves the rename screen open so the player can retry.
                    if (RenameResult == 0) {
                        // When the treasure screen was opened as the first UI, a successful rename
                        // goes back to the main menu and resets treaStatus to -1; otherwise it
                        // only goes back to the treasure list.
                        if (isFirstUI) {
                            status = 0;
                            treaStatus = -1;
                        } else {
                            treaStatus = 0;
                        }
                    }
                }
            }
        }
        // -1 means RoleManager is still active this frame; only runMainMenu and Expedition.run can
        // hand back another value.
        return -1;
    }

    public static void draw() {
        UIHandler.drawBakBufImage();
        // The first-level frame is drawn for every sub-screen but not for the main menu, and not
        // when TopListView.statusTop is 6.
        if ((status != STATUS_MAINMENU) && (TopListView.statusTop != 6)) {
            UIHandler.drawFirstLevelUI();
        }
        if (UIHandler.isDrawAlph) {
            // Returning to the main menu clears the alpha flag, but the overlay is still filled
            // for this one frame.
            if (status == STATUS_MAINMENU) {
                UIHandler.isDrawAlph = false;
            }
            // The row of DrawAlphValue is picked by the second-alpha state; columns 0 and 1 feed
            // the first two fillAlphaRect arguments, and the rect covers the whole screen.
            UIHandler.fillAlphaRect(UIHandler.DrawAlphValue[UIHandler.getIsDrawSecondAlph()][0], UIHandler.DrawAlphValue[UIHandler.getIsDrawSecondAlph()][1], 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
        }
        if (status == STATUS_MAINMENU) {
            drawMainMenu();
        } else if (status == STATUS_INFO) {
            drawInfo();
        } else if (status == STATUS_TRENDS) {
            drawTrends();
        } else if (status == STATUS_STATE) {
            drawState();
        } else if (status == STATUS_TREASURE) {
            drawTreasure();
        } else if (status == STATUS_EQUIEMENT) {
            drawEquiement();
        } else if (status == STATUS_EXPED) {
            Expedition.draw();
        }

        // The tip is drawn last so it stays above whichever sub-screen was painted.
        if (UtilAPI.isTip) {
            UtilAPI.drawComTip();
        }
    }

    /**
     * Clears the shared list, command and panel widgets, then reads the screen size again, so
     * layouts built after this use the current dimensions.
     */
    public static void destroy() {
        ItemList.destroy();
        CommandList.destroy();
        Command.destroy();
        InfoPanel.destroy();
        LablePanel.destroy();

        SCREEN_W = BaseUtil.getScreenW();
        SCREEN_H = BaseUtil.getScreenH();

        // destroyStates runs after SCREEN_W and SCREEN_H are refreshed, so anything it rebuilds
        // sees the new size.
        destroyStates();

    }
    private static boolean isGameInHDMode = false;
    private static int HD_State = 0;

    /**
     * -1 marks HD mode as off; any other value turns it on and is kept as the HD state.
     */
    public static void setHDState(int HD_State) {
        RoleManager.HD_State = HD_State;
        isGameInHDMode = HD_State != -1;
    }

    public static boolean isInHD() {
        return isGameInHDMode;
    }

    public static int getHDState() {
        return HD_State;
    }

    /**
     * These are read once at class load and refreshed by destroy; the GAP and button sizes below
     * are computed only once, from the load-time values.
     */
    static int SCREEN_W = BaseUtil.getScreenW();
    static int SCREEN_H = BaseUtil.getScreenH();

    static int BOX_W;
    static int BOX_H;
    static int BOX1_H;
    /**
     * Horizontal gap scaled from a 240-wide base; on a 480-wide screen this gives 5 * 480 / 240 =
     * 10.
     */
    static int GAP_X = 5 * SCREEN_W / 240;
    /**
     * Vertical gap scaled from a 320-high base; on a 640-high screen this gives 10. Integer
     * division rounds down, so a 200-high screen gives 3.
     */
    static int GAP_Y = 5 * SCREEN_H / 320;

    /**
     * Button widths are fixed content widths plus a gap on each side; with GAP_X = 5 this gives 50
     * and 70.
     */
    static int BW = 40 + 2 * GAP_X;
    static int BW2 = 60 + 2 * GAP_X;
    static int BH = UtilAPI.getButtonHeight(8);
    static int FontH = BasePaint.getFontHeight();

    static boolean isExpeFromRole = false;
    /**
     * Status values are even numbers; run and draw compare against each one directly, so a new
     * screen needs a branch in both.
     */
    static final int STATUS_MAINMENU = 0;
    static final int STATUS_INFO = 2;
    static final int STATUS_TRENDS = 4;
    static final int STATUS_STATE = 6;
    static final int STATUS_TREASURE = 8;
    static final int STATUS_EQUIEMENT = 10;
    static final int STATUS_EXPED = 12;

    /**
     * Each row holds a pair of resource ids for one main tab.
     */
    final static short[][] mainTabs = {
            {2201, 2200},
            {2279, 2278},
            {3106, 3105},
            {2264, 2263},
            {2129, 2128},
    };

    static short[] boxBakPos;
    static short[] mainTabPos;
    static short[] returnButtonPos;

    final static String mainMenu_LabelName = "role";

    static int itemNum;
    static int EquiNum;

    static int mNum = 0;
    static final String list_info = "info";
    static int money_mainidx;
    static byte infostatus;
    /**
     * Info sub-states are not in order; TOP is 1 while PRODUCT is 0.
     */
    static final byte INFOSTATUS_TOP = 1;
    static final byte INFOSTATUS_PRODUCT = 0;
    static final byte INFOSTATUS_RESOURCE = 2;
    static final byte INFOSTATUS_FIEF = 4;
    static final byte INFOSTATUS_CITY = 6;
    static final String ItemListName = "itemlists";
    static final String ResourceList = "resourcelist";
    static final String CityList = "citylist";
    static final String ExpelList = "expellist";
    static final String TalentList = "talentlist";
    static final String GarrisonList = "garrisonlist";
    static int[] button_ProDrenation;
    static int[] button_LookUse;
    static int[] button_ItemlistAdd;
    static int ItemList_MainIDx = 0;
    static int ItemListIDx = 0;
    static int PRO_MainIDx;
    static final byte PROSTATUS_FIEFLIST = 0;
    static final byte PROSTATUS_POPUP = 1;
    static final byte PROSTATUS_INCREATE = 11;
    static final byte PROSTATUS_STATE = 102;
    static final byte PROSTATUS_PROMOTHO = 103;
    static final byte PROSTATUS_DRNATION = 104;
    static int Panel_height;
    static int allpromoney_height = 32;
    static int check_foodormoney;
    static int allmoney;
    static int allfood;
    static int sel_pro;
    static boolean proFlag;
    static String Promoney_Drenation = "";
    static String Profood_Drenation = "";
    static String[] Command_Name = {"popup_pro", "popup_in", "popup_return", "resouup_Garrison", "resouup_giveup",
            "resouup_back", "city_manager", "Garrison_expel", "Garrison_send", "expel_look"};
    static String Commandlist_Name = "proPopup";
    /**
     * Kept index-aligned with Command_Name: entry i supplies the resource ids for command i, so
     * both arrays must change together.
     */
    static short[][] Command_Res = {{2549, 2549}, {2942, 2942}, {2938, 2938}, {2544, 2544}, {2544, 2544}, {2933, 2933},
            {2823, 2823}, {2934, 2934}, {3230, 3230}, {2933, 2933}};
    /**
     * PROSTATUS_RESOURCE shares the value 2 with PROSTATUS_EXPEDITION, and PROSTATUS_CITY shares 6
     * with INFOSTATUS_CITY; these states must not be compared on the same variable.
     */
    static final byte PROSTATUS_RESOURCE = 2;
    static final byte PROSTATUS_RESOURCEDELATE = 3;
    static final byte PROSTATUS_RESOURCECALL = 4;
    static final byte PrOSTATUS_RESOURCEMENU = 5;
    static int ItemList_Idx;
    static int[] button_ItemlistReturn1;
    static final byte RESOURCESTATUS_RESOURUP = 12;
    static int Minelength;
    static boolean DeleteFlag = false;
    static int MineProductNum;
    static boolean ResourReq;
    static final byte PROSTATUS_CITY = 6;
    static final byte PROSTATUS_SAY = 7;
    static final byte CITYSTATUS_CITYUP = 13;
    static final byte PROSTATUS_MANAGECITY = 20;
    static final byte PROSTATUS_COMEIN = 21;
    static final byte PROSTATUS_LINKCITYMANAGER = 22;
    static String CityOwer;
    static byte ISFROMWHERE;
    static final byte FROMROLE = 42;
    static final byte FROMPOLICY = 43;
    static long[] OWERCITY_IDS;
    static boolean isCityManager;
    static boolean isROLE;
    static String CitySaystr = SentenceExtraction.getSentenceByTitle(1828, "di_\u8bf4\u660e\u57ce\u6c60\u8bf4\u660e",
            null);
    static String Infopanel_CitySay = "Infopanel_CitySay";
    static int curPage;
    static int maxPage;
    static boolean cityIsReq = false;
    static int totalUseLength;
    static int everyLength;
    static int ManageButtonW;
    static String ManageListName = "managebutton";
    static final short RESID_CITY_MENU = 2031;
    static final short RESID_TIP_EXPELFIEF = 2727;
    static final short RESID_TIP_ADDTALEN = 2732;
    static final short RESID_TIP_CHNGETAX = 2720;
    static final short RESID_TIP_DEFENDMANAGE = 6762;
    static final short RESID_TIP_EDITNOTICE = 2677;
    static final short RESID_TIP_HOMEDOWN = 2717;
    static final byte PROSTATUS_EXAM = 29;
    static final byte PROSTATUS_DRETINATION = 31;
    static boolean isExamSuccess;
    static String Exam_String = "";
    static boolean IsNoCityOwer;
    static int[] button_Drenation;
    static String Infopanel_City = "InfoPanel_City ";
    static String CityDec = SentenceExtraction.getSentenceByTitle(1829,
            "di_\u8bf4\u660e\u57ce\u6c60\u5f81\u6536\u8bf4\u660e", null);
    static final byte PROSTATUS_EXPEL = 30;
    static final byte PROSTATUS_FIEFEXPLE = 32;
    static final byte PROSTATUS_EXPELSUCCESS = 34;
    static int ExpelList_Idx;
    static boolean isEqualInFief;
    static int Expel_sel;
    static boolean isReq;
    static int flag;
    static String ExpelListUp = "expellistup";
    static final byte PROSTATUS_ExpelUP = 53;
    static final byte PROSTATUS_TALENT = 40;
    static int[] button_TalentlistReturn;
    static int[] button_TalentlistAdd;
    static int TalentList_Idx;
    static boolean IncreaseTalent;
    static int count = 0;
    private static boolean isShowMarketTip = false;
    static final byte PROSTATUS_RATE = 50;
    static int[] button_RATElistReturn;
    static int[] button_RATElistSRUE;
    static int RateList_Idx;
    static boolean RateFlag = false;
    static final byte PROSTATUS_GARRIMANAGER = 60;
    static final byte PROSTATUS_ANNOUNCE = 61;
    static int[] button_GARRIlistReturn;
    static int[] button_GARRIlistGarrison;
    static int[] button_GARRIlistChange;
    static final byte PROSTATUS_SENDARMY = 63;
    static final byte PROSTATUS_SENDARMYTO = 64;
    static int GARRIList_Idx;
    static int garrisonlength;
    static int Garri_sel;
    /**
     * Duty titles are indexed by rank, from the lowest at index 0 to the highest at index 8; the
     * order must not change.
     */
    public static final String[] DUTYNAME = {SentenceExtraction.getSentenceByTitle(434, "di_\u6e38\u6c11",
            null), SentenceExtraction.getSentenceByTitle(435, "di_\u56fd\u6c11", null),
            SentenceExtraction.getSentenceByTitle(1792, "di_\u6807\u9898\u90fd\u5c09", null),
            SentenceExtraction.getSentenceByTitle(1793, "di_\u6807\u9898\u4f8d\u90ce", null),
            SentenceExtraction.getSentenceByTitle(1794, "di_\u6807\u9898\u864e\u5a01\u5c06\u519b", null),
            SentenceExtraction.getSentenceByTitle(1795, "di_\u6807\u9898\u5175\u90e8\u5c1a\u4e66", null),
            SentenceExtraction.getSentenceByTitle(1796, "di_\u6807\u9898\u5927\u90fd\u7763", null),
            SentenceExtraction.getSentenceByTitle(381, "di_\u4e1e\u76f8", null),
            SentenceExtraction.getSentenceByTitle(330, "di_\u56fd\u738b", null)};
    static String GarrisonListUp = "garrisonlistup";
    static final byte PROSTATUS_GARRISONUP = 23;
    static final byte PROSTATUS_EXPEFIEF = 24;
    static final byte PROSTATUS_EXPEDITION = 2;
    static boolean isTaxSuccess;
    static final byte PROSTATUS_TAX = 70;
    static int TaxButtonW;
    static String TaxList = "taxList";
    static int TaxButton;
    /**
     * Resource ids for the tax panel buttons, in the order they are laid out.
     */
    static short[] resIds_TaxButtons = {2723, 2721, 2729, 2725, 2713, 3280, 2716, 2724};
    static final byte PROSTATUS_HOMEDOWN = 80;
    static int[] button_HomeDownReturn;
    static int[] button_HomeDownSure;
    static int HomeDownList_Idx;
    static String HomeDownList = "homdownlist";
    static String[] NewCityCmdName = {"bInput1"};
    static String[] CityInput = {""};
    static final String list_trends = "trends";
    static int studyQ = 0;
    static int studyQMAX = 0;
    static int armsAllNum = 0;
    static final byte TRENDSSTATUS_BUILDING = 0;
    static final byte TRENDSSTATUS_RECRUIT = 2;
    static final byte TRENDSSTATUS_STUDY = 4;
    static final byte TRENDSSTATUS_GENERAL = 6;
    static final byte TRENDSSTATUS_PRISONER = 8;
    static final byte TRENDSSTATUS_SOLDIER = 10;
    static final byte TRENDSTATUS_WOUND = 12;
    static final byte TRENDSTATUS_BUILDLIST = 14;
    static final byte TRENDSTATUS_GENERALLIST = 16;
    static final byte TRENDSTATUS_POSIONERLIST = 18;
    static final byte TRENDSTATUS_FIEFTOSTUDY = 22;
    static final byte TRENDSTATUS_SOLIDERIN = 24;
    static final byte TRENDSTATUS_WOUNDIN = 26;
    static final byte TRENDSTATUS_STUDYDETAIL = 28;
    static int[] button_CommonlistCreate;
    static String BulidList = "bulidlist";
    static String RecruitList = "recruitlist";
    static String StudyList = "studylist";
    static String GeneralList = "generallist";
    static String PrisonerList = "Prisonerlist";
    static String SoldierList = "soldierlist";
    static String WoundList = "woundlist";
    static int TrendsList_Idx;
    static boolean isHaveStudy = false;
    static int role_hurts = 0;
    static int role_amy = 0;
    static int total_building = 0;
    static int current_building = 0;
    static int total_recruit = 0;
    static int current_recruit = 0;
    static int current_study = 0;
    static int total_study = 0;
    static int current_soldier = 0;
    static int total_soldier = 0;
    static int total_wound = 0;
    static int total_prisoner;
    static int total_general;
    static int selList;
    static boolean stateIsReq;
    static int panel;
    /**
     * Three-slot arrays; callers must keep their indices within 0 to 2.
     */
    static int[] Array_i = new int[3];
    static int[] Array_j = new int[3];
    static byte stateStatus;
    static final byte STATESTATUS_POP = 0;
    static final byte STATESTATUS_USE = 111;
    static final byte STATESTATUS_ITEM = 1;
    static final byte STATESTATUS_CANCLE = 112;
    static final byte STATESTATUS_DRENATION = 113;
    static byte statePopType;
    static byte stateChargeType;
    static short[] treasure_chargeBtn;
    static short[] treasure_moreItemBtn;
    static short[] treasure_shop;
    static byte treasure_mainidx;
    static short[] treasure_Expan;
    static final byte TREASTATUS_LIST = 0;
    static final byte TREASTATUS_POP = 1;
    static final byte TREASTATUS_LOOK = 2;
    static final byte TREASTATUS_RESULTLOOK = 3;
    static final byte TREASTATUS_DROP = 4;
    static final byte TREASTATUS_EXPAN = 5;
    static final byte TREASTATUS_NOMONEY = 6;
    static final byte TREASTATUS_EXPANSUCCESS = 7;
    static final byte TREASTATUS_MALL = 8;
    static final byte TREASTATUS_RECHARGE = 10;
    static final byte TREASTATUS_ROLECHANGENAME = 11;
    /**
     * Chooses where a successful rename leads: the main menu when set, otherwise the treasure
     * list.
     */
    static boolean isFirstUI = false;
    static boolean afterOpen = false;
    static long lastPressRefresh;
    static boolean isRefreshPress = true;
    static boolean canClick;
    static boolean isShow = true;
    static boolean isShowDrop;
    static String Infopanel_Look = "infopanel_look";
    static int dropThingType;
    static long dropThingId;
    static int dropAmount;
    static long dropGeneralId;
    static short[] SecondContPos;
    static byte treasure_labelidx;
    static byte trealist_mainidx;
    static short[] treasure_IDS;
    static short[] tempNum;
    static int TempId;
    static int LabelId;
    static int itemIdx;
    static int flushTreaseState;
    public static boolean RefershFlag;
    static final short[][] TreaseTabs = {{2179, 3449}, {2266, 2265}, {2160, 2159}, {2185, 2184}, {2229, 2228},
            {2239, 2238}};
    static short[] Equiement_chargeBtn;
    static String Equiment_List = "equiment";
    static boolean FromRoleEqui;
    static short[] Strong_btn;
    static int EquimentSel;
    static byte LastEquimentIDX;
    static int LastmainMenuIdx;
    static final byte EQUIEMENT_LIST = 0;
    public static final byte EQUIEMENT_POP = 1;
    static final byte EQUIEMENT_LOOK = 2;
    static final byte EQUIEMENT_CONTRO = 3;
    /**
     * Public so other screens can put the equipment flow straight into the general-to-equipment
     * states.
     */
    public static final byte GENERALTOEQUI = 4;
    static final byte GENERALTOEQUSUCCESS = 5;
    static final byte GENERALTOEQUCHOOSE = 6;
    static final byte GENERALTOEQULINK = 7;
    /**
     * The one equipment state whose screen keeps running while a common tip is shown.
     */
    static final byte GENERALTOEQUWARN = 8;
    static final byte EQUIEMENT_CHECK = 9;
    static final byte EQUIEMENT_DROP = 10;
    static final byte EQUIPMENT_CHARGE = 12;
    public static long General_FiefId;
    static boolean isFirstUI1 = false;
    static final byte EQUIPMENT_STRONGLIST = 14;
    static int EquimentGeneral;
    static final short[][] EquipTabs = {{2145, 2144}, {2143, 2142}, {2151, 2150}, {2147, 2146}, {2149, 2148}};
    static String EquiementLabel = "equiementLabeList";
    static short[] equie_material;
    static int EquipSel;
    static int Contro;
    static int[] button_ControReturn;
    static int[] button_Equiement;
    static int[] button_Increa;
    static int[] button_ThrowEqui;
    static boolean isReqPoint;
    static int EquListIdx;
    static boolean isEquiment;
    static int GeneralThrowEqu_Idx;
    static final String GenerToEquiList = "genertoequilist";
    static int GenerToEqui_IDx;
    static int[] button_GenerToEquiList;
    static int[] button_ToGeneralTab;
    static String Command_Response = "responsing";
    static String ComPanelStr;
    static short button_id;
    static String button_str;
    static int button_num;
    static String TipName_str;
    static short TipName_id;
    static int[] buttonSure;
    static int[] buttonCancle;
    static int ComPanelIdx;
    static boolean isFourfont;
    static long[] stateIds;
    static short[] effectIds;
    static String[] effectDecs;
    static long[] effectToTimes;
    static boolean isEffectDisappear = false;
    /**
     * Result codes for using an item that sets a role status; 0 is success and the positive values
     * are specific failure causes.
     */
    public static final int REQROLESTATUSSET_USEITEM_RESULT_SUCCESS = 0;
    public static final int REQROLESTATUSSET_USEITEM_RESULT_FAIL_NOENOUGH = 1;
    public static final int REQROLESTATUSSET_USEITEM_RESULT_FAIL_BOX_NOENOUGHCOND = 2;
    public static final int REQROLESTATUSSET_USEITEM_RESULT_FAIL_BOX_FAILGAIN = 3;
    public static final int REQROLESTATUSSET_USEITEM_RESULT_FAIL_TIMEOUT = 4;
    public static final int REQROLESTATUSSET_USEITEM_RESULT_FAIL_AIM_WRONG = 5;
    /**
     * Negative codes mark outcomes that are not use-item failures: no matching effect was found,
     * or some other failure occurred.
     */
    public static final int REQROLESTATUSSET_RESULT_NOT_FOUND_EFFECT = -1;
    public static final int REQROLESTATUSSET_RESULT_OTHER_FAIL = -2;
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAIL = -1;
    /**
     * The general RESULT codes reuse 0 and -1, and -2 here overlaps
     * REQROLESTATUSSET_RESULT_OTHER_FAIL, so the code set must be known before a value is read.
     */
    public static final int RESULT_CAN_NOT_USE_THIS_DUR_EFFECT_ITEM = -2;
    static int UseItemStatus;
    /**
     * -1 until a rename result comes in; run treats only 0 as success.
     */
    static byte RenameResult = -1;


	static int mainTabIdx;// 角色管理标签索引

	// 角色管理主菜单
	public static void initMainMenu() {
		// 数据
		mNum = Role.getMineNum();
		// 标题高度
		int titleHeight = BaseRes.getResHeight(1876, 0);

		// 主面板背景
		final short[] mainBakSize = UIHandler.setMainBak();
		final short bakW = mainBakSize[0];
		final short bakH = mainBakSize[1];
		// Centres the main background on the screen, e.g. a 200-wide panel on a 240-wide screen
		// starts at x 20.
		boxBakPos = new short[] {
			(short) ((RoleManager.SCREEN_W - bakW) / 2),
			(short) ((RoleManager.SCREEN_H - bakH) / 2),
			(short) (bakW),
			(short) (bakH) };

		// 标签选择面板
		mainTabPos = new short[] {
			(short) (boxBakPos[0] + 10),
			(short) (boxBakPos[1] + 35),
			(short) (boxBakPos[2] - 20),
			(short) (boxBakPos[3] - 70) };

		// The content area sits below the tab row of height titleHeight with a 5 px margin on each
		// side, so it is 10 px narrower and titleHeight + 10 px shorter than mainTabPos.
		contentTabPos = new short[] {
			(short) (mainTabPos[0] + 5),
			(short) (mainTabPos[1] + titleHeight + 5),
			(short) (mainTabPos[2] - 10),
			(short) (mainTabPos[3] - titleHeight - 10) };

		// 关闭按钮坐标
		final int RETURN_WIDTH = 40 + 2 * GAP_X;// 关闭按钮宽度
		int returnHeight = UtilAPI.getButtonHeight(8);// 按钮高度
		// The close button is right-aligned 2 px in from the tab panel's right edge, 3 px below
		// its bottom.
		returnButtonPos = new short[] {
			(short) (mainTabPos[0] + mainTabPos[2] - RETURN_WIDTH - 2),
			(short) (mainTabPos[1] + mainTabPos[3] + 3),
			(short) RETURN_WIDTH,
			(short) returnHeight };

		// 标签面板控件
		LablePanel.destory("role");
		LablePanel.newLablePanel("role", mainTabPos);
		// 标签面板tap
		for (int i = 0; i < mainTabs.length; i++) {
			LablePanel.addTab("role", mainTabs[i], null);
		}

		// 参数
		mainMenuIdx = 0;
		// -1 never equals a real tab index, so the first runMainMenu call always counts as a tab
		// change and sets up tab 0.
		mainTabIdx = -1;
		MineAchieve.RoleReqAchieve = true;
		MineAchieve.RoleReqCall = true;

		UIHandler.initCloseButton();
	}

	public static int runMainMenu() {
		MineAchieve.getDoneAchievement();
		MineAchieve.getDoneCallName();
		int returnFlag = -1;
		final int buttonState = UtilAPI.runButtonSelect();
		// Input is only handled while no button-press animation is running (state 0). Clicking the
		// close button starts that animation, and the close itself happens when state 2 comes
		// back.
		if (buttonState == 0) {
			if (BaseInput.isPointerAction(
				1,
				returnButtonPos[0],
				returnButtonPos[1],
				returnButtonPos[2],
				returnButtonPos[3])) {
				// 点击关闭按钮
				mainMenuIdx = 1;
				UtilAPI.initButtonSelect(
					returnButtonPos[0],
					returnButtonPos[1],
					returnButtonPos[2],
					returnButtonPos[3]);
			} else if (BaseInput.isSingleKeyPressed(262144)
				|| UIHandler.runCloseButton() == 1) {
				mainMenuIdx = 1;
				returnFlag = 1;
				BaseInput.clearState();
			} else {
				// 非取消键
				int returnDir = -1;

				if (mainMenuIdx != 0) {
					// 焦点在关闭按钮
					if (BaseInput.isSingleKeyPressed(1)) {
						--mainMenuIdx;
						BaseInput.clearState();
					} else if (BaseInput.isSingleKeyPressed(65536)) {
						// 确认键
						returnFlag = 1;
						BaseInput.clearState();
					}
				}

				LablePanel.run("role", 3);
				final int selectItem = LablePanel.getSelectIdx("role");

				// A change of tab index (including the first frame, since mainTabIdx starts at -1)
				// sets up that tab. Only when the tab stays the same does its run method get the
				// frame, so a tab is never run before its init.
				if (selectItem != mainTabIdx) {
					// 焦点所在标签改变
					mainTabIdx = selectItem;

					// 根据选定标签初始化相应界面
					if (mainTabIdx == 0) {
						initTabInfo();
					} else if (mainTabIdx == 1) { // 趋势
						initTabTrends();
					} else if (mainTabIdx == 2) {
						initTabState();
					} else if (mainTabIdx == 3) {
						// 宝物
						// 初始化物品仓库界面
						valneRen.gameHD.DepotManage.init();
					} else if (mainTabIdx == 4) {
						// 装备
						// 初始化物品仓库界面
						valneRen.gameHD.DepotManage.init();
						// 设置装备管理
						valneRen.gameHD.DepotManage.setInEquip();
					}
				} else {
					// 在当前选定标签

					if (mainTabIdx == 0) {
						returnDir = runTabInfo();
					} else if (mainTabIdx == 1) {
						returnDir = runTabTrends();
					} else if (mainTabIdx == 2) {
						returnDir = runTabState();
					} else if (mainTabIdx == 3) {
						returnDir = runTabTreasure();
					} else if (mainTabIdx == 4) {
						// 进入装备管理操作
						returnDir = RoleManager
							.runTabEquiement();
					}

					// The tab returns 0 to give focus back to its list and 2 to move focus to the
					// close button. -1 leaves focus where it is.
					if (returnDir == 0) {
						// 焦点回到列表
						mainMenuIdx = 0;
					} else if (returnDir == 2) {
						// 焦点移到关闭按钮
						mainMenuIdx = 1;
						SetEquiment(
							equiement_mainidx,
							mainMenuIdx);
					}
				}
			}
		}

		// buttonState 2 or a confirm both lead here. With focus on the list, the selected tab's
		// chosen action runs. With focus on close, the command lists are cleared and 0 is returned
		// so the caller closes the panel.
		if (buttonState == 2
			|| returnFlag != -1) {
			if (mainMenuIdx == 0) {
				// 焦点在列表
				if (mainTabIdx == 0) {
					choosedTabInfo();
				} else if (mainTabIdx == 1) {
					choosedTabTrends();
				} else if (mainTabIdx == 2) {
					choosedTabState();
				} else if (mainTabIdx == 3) {
					choosedTabTreasure();
				} else if (mainTabIdx == 4) {
					choosedTabEquiement();
				}
			} else if (mainMenuIdx == 1) {
				// 关闭
				BaseInput.clearState();
				CommandList.destroy();
				Command.destroy();
				return 0;
			}
		}

		// The hourglass is only drawn while a state request is pending and the state tab is on
		// screen.
		if (stateIsReq && mainTabIdx == 2) {
			// 请求中
			UtilAPI.showHourGlass();
		}
		return -1;
	}

	/**
	 * 设置主面板某个标签为焦点
	 * 
	 * @param flag
	 *                标签索引
	 **/
	public static void setMainMenuPanel(int flag) {
		// Resetting to -1 makes the next runMainMenu see a tab change and run the init for the tab
		// given by flag, even when it is the one already selected.
		mainTabIdx = -1;

		LablePanel.setSelectIdx("role", flag);
	}

	/*
	 * 显示角色菜单
	 */
	public static void drawMainMenu() {
		// 色块
		UIHandler.drawComBak();

		// UI
		UtilAPI.drawBox(
			1,
			boxBakPos[0],
			boxBakPos[1],
			boxBakPos[2],
			boxBakPos[3]);

		UtilAPI
			.drawBox(
				6,
				mainTabPos[0],
				boxBakPos[1] + 8,
				mainTabPos[2],
				contentTabPos[1] - boxBakPos[1] - 10);

		// 标签
		UtilAPI
			.drawBox(
				6,
				mainTabPos[0],
				mainTabPos[1] + mainTabPos[3] - 3,
				mainTabPos[2],
				BH + 9);
		UIHandler.drawCloseButton();
		// 标签
		LablePanel.draw("role");

		final String name = Role
			.getName();
		final String levelText = Role
			.getLevel() + "";
		if (mainTabIdx == 0) {
			drawTabInfo();
		} else if (mainTabIdx == 1) {
			// 趋势
			drawTabTrends();
		} else if (mainTabIdx == 2) {
			drawTabState();
		} else if (mainTabIdx == 3) {
			// 宝物
			drawTabTreasure();
		} else if (mainTabIdx == 4) {
			// 装备
			drawTabEquiement();
		}
		// 标题上展示的文本
		if (mainTabIdx == 3) {
			// 如果在宝物标签
			UtilAPI
				.drawStokeText(
					SentenceExtraction
						.getSentenceByTitle(
							1777,
							"di_标题背包上限",
							null)
						+ ": "
						+ (Depot
							.getIds().length + Equip
							.getDepotEquipNum())
						+ "/"
						+ Depot
							.getCurDepotMax(),
					mainTabPos[0] + 2,
					boxBakPos[1] + 10,
					0x7EF8C3,
					0,
					0);
		} else if (mainTabIdx == 4) {
			// 如果在装备标签
			UtilAPI
				.drawStokeText(
					SentenceExtraction
						.getSentenceByTitle(
							1777,
							"di_标题背包上限",
							null)
						+ ": "
						+ (Depot
							.getIds().length + Equip
							.getDepotEquipNum())
						+ "/"
						+ Depot
							.getCurDepotMax(),
					mainTabPos[0] + 2,
					boxBakPos[1] + 10,
					0x7EF8C3,
					0,
					0);
		} else if (mainTabIdx == 2) {
			// 如果在状态标签
			UtilAPI
				.drawStokeText(
					SentenceExtraction
						.getSentenceByTitle(
							1778,
							"di_标题君主状态",
							null)
						+ ": "
						+ RoleManager.statusNum
						+ "/"
						+ ItemStateLength,
					mainTabPos[0] + 2,
					boxBakPos[1] + 10,
					0x7EF8C3,
					0,
					0);

		} else {
			// 如果在属性标签
			int idx = 0;
			// idx picks the title colour. 0 or below uses FontColor[0], otherwise idx - 1, so
			// queue position 1 maps to the first colour entry.
			if (MineAchieve.NICKNAME_ID != null) {
				idx = (int) MineAchieve
					.getCallQuaue(MineAchieve.USING_ID);
			}
			// 名字
			UtilAPI
				.drawString(
					name,
					mainTabPos[0] + 2,
					boxBakPos[1] + 10,
					0,
					0x7EF8C3);
			// 称谓
			String nothingCallName = SentenceExtraction
				.getSentenceByTitle(
					2043,
					"di_标题无",
					null);
			// The title in angle brackets is only drawn when a title is set and it is neither the
			// "none" sentence nor empty. The level text below repeats the same test so its x
			// offset includes the width of the title.
			UtilAPI
				.drawString(
					(MineAchieve.NICKNAME_TILE != null
						&& !MineAchieve.USING_NICKNAMES
							.equals(nothingCallName)
						&& !MineAchieve.USING_NICKNAMES
							.equals("")
						? "<"
							+ MineAchieve.USING_NICKNAMES
							+ ">"
						: ""),
					mainTabPos[0]
						+ 2
						+ BasePaint
							.getStringWidth(name),
					boxBakPos[1] + 10,
					0,
					MineAchieve.FontColor[idx <= 0
						? 0
						: idx - 1]);
			// 等级
			UtilAPI
				.drawString(
					"("
						+ levelText
						+ SentenceExtraction
							.getSentenceByTitle(
								1586,
								"di_级",
								null)
						+ ")",
					mainTabPos[0]
						+ 2
						+ BasePaint
							.getStringWidth(name
								+ (MineAchieve.NICKNAME_TILE != null
									&& !MineAchieve.USING_NICKNAMES
										.equals(nothingCallName)
									&& !MineAchieve.USING_NICKNAMES
										.equals("")
									? "<"
										+ MineAchieve.USING_NICKNAMES
										+ ">"
									: "")),
					boxBakPos[1] + 10,
					0,
					0x7EF8C3);
		}

		// button
		UtilAPI
			.drawButton(
				returnButtonPos[0],
				returnButtonPos[1],
				8,
				40 + 2 * GAP_X,
				2547,
				mainMenuIdx == 1);
	}

	static int statusNum; // 当前状态数

	// 状态标签
	static int ItemStateLength; // 状态栏的长度

	static byte equiement_mainidx; // 装备标签下选中的位置

	public static void initTabInfo() {

		// 标签面板
		final int titleHeight = BaseRes.getResHeight(
			1876,
			0);
		// 主面板
		final short[] mainBakSize = UIHandler
			.setMainBak();
		final short bakW = mainBakSize[0];
		final short bakH = mainBakSize[1];
		boxBakPos = new short[] {
			(short) ((RoleManager.SCREEN_W - bakW) / 2),
			(short) ((RoleManager.SCREEN_H - bakH) / 2),
			(short) (bakW), (short) (bakH) };

		// 选项面板
		mainTabPos = new short[] {
			(short) (boxBakPos[0] + 10),
			(short) (boxBakPos[1] + 35),
			(short) (boxBakPos[2] - 20),
			(short) (boxBakPos[3] - 70) };
		// 内容面板
		contentTabPos = new short[] {
			(short) (mainTabPos[0] + 5),
			(short) (mainTabPos[1] + titleHeight + 5),
			(short) (mainTabPos[2] - 10),
			(short) (mainTabPos[3] - titleHeight - 10) };
		// Same values as the block above; contentTabPos ends up the same either way.
		contentTabPos = new short[] {
			(short) (mainTabPos[0] + 5),
			(short) (mainTabPos[1] + titleHeight + 5),
			(short) (mainTabPos[2] - 10),
			(short) (mainTabPos[3] - titleHeight - 10) };

		mNum = Role.getMineNum();

		String groupName = "info";
		String[] cmdNames =
			{
				"inforank",
				"infoCheckAchi",
				"infoCheckAchiName",
				"infocheck1",
				"infocheck2",
				"infocheck3",
				"infoaccess",
				"infomana" };
		final short[][] cmdPos = {
			{ 2891, 2891 },
			{ 2545, 2545 },
			{ 2545, 2545 },
			{ 2545, 2545 },
			{ 2545, 2545 },
			{ 2545, 2545 },
			{ 2545, 2545 },
			{ 2823, 2823 },
			};

		// 标签title
		int itemH = UtilAPI.getButtonHeight(8) + 6;
		int defaultX = 40 + 2 * GAP_X;
		// 选项卡
		ItemList.destroy("info");
		if (ItemList
			.newItemList(
				"info",
				new short[] {
					contentTabPos[0],
					contentTabPos[1],
					contentTabPos[2],
					contentTabPos[3] }) == 0) {

			// Eleven rows are added; choosedTabInfo only acts on indices 0, 1, 2 and 6 to 10, so
			// rows 3 to 5 have no action. Rows only get added when newItemList returns 0.
			for (int i = 0; i < 11; i++) {
				ItemList.addItem("info", itemH);
			}
		}

		// Command(绘制命令的类)
		Command.destroy();

		for (int i = 0; i < cmdNames.length; i++) {
			if (i == 0) {
				// 排行榜
				Command
					.newCmd(
						cmdNames[i],
						8,
						cmdPos[i][0],
						cmdPos[i][1],
						"",
						defaultX);
			} else {
				Command
					.newCmd(
						cmdNames[i],
						8,
						cmdPos[i][0],
						cmdPos[i][1],
						"",
						defaultX);
			}
		}

		if (CommandList
			.newCmdGroup(groupName) == 0) {

			for (int i = 0; i < cmdNames.length; i++) {
				// This initial y uses item row 4 + i, but runTabInfo repositions every command
				// onto its own row on each frame, so these positions are only a starting layout.
				CommandList
					.addGroupCmd(
						groupName,
						cmdNames[i],
						contentTabPos[0]
							+ contentTabPos[2]
							- 10
							- defaultX,
						ItemList
							.getItemPos(
								"info",
								4 + i)
							+ contentTabPos[1]);
			}
		}
		ItemList.setFocus(groupName, 1);
	}

	public static int runTabInfo() {

		// 列表
		int selectItem = ItemList
			.runItemList(
				"info",
				money_mainidx == 1 ? 2 : 3);
		String groupName = "info";
		// 列表边框
		int posOffset = ItemList.getPosInfo("info")[4] - 3;

		int itemx = CommandList.getGroupCmdPosX(groupName, "infocheck1");
		CommandList
			.setGroupCmdPos(
				groupName,
				"inforank",
				itemx,
				ItemList.getItemPos("info", 0)
					- posOffset + contentTabPos[1]);
		CommandList
			.setGroupCmdPos(
				groupName,
				"infoCheckAchi",
				itemx,
				ItemList.getItemPos("info", 1)
					- posOffset + contentTabPos[1]);
		CommandList
			.setGroupCmdPos(
				groupName,
				"infoCheckAchiName",
				itemx,
				ItemList.getItemPos("info", 2)
					- posOffset + contentTabPos[1]);
		CommandList
			.setGroupCmdPos(
				groupName,
				"infocheck1",
				itemx,
				ItemList.getItemPos("info", 6)
					- posOffset + contentTabPos[1]);
		CommandList
			.setGroupCmdPos(
				groupName,
				"infocheck2",
				itemx,
				ItemList.getItemPos("info", 7)
					- posOffset + contentTabPos[1]);
		CommandList
			.setGroupCmdPos(
				groupName,
				"infocheck3",
				itemx,
				ItemList.getItemPos("info", 8)
					- posOffset + contentTabPos[1]);
		CommandList
			.setGroupCmdPos(
				groupName,
				"infoaccess",
				itemx,
				ItemList.getItemPos("info", 9)
					- posOffset + contentTabPos[1]);
		CommandList
			.setGroupCmdPos(
				groupName,
				"infomana",
				itemx,
				ItemList.getItemPos("info", 10)
					- posOffset + contentTabPos[1]);

		// A select result equal to the item count means focus has moved past the last row; with
		// focus on the list (mainMenuIdx 0), returning 2 moves focus to the close button.
		if ((selectItem == ItemList.getItemNum("info"))
			&& (mainMenuIdx == 0)) {
			BaseInput.clearState();
			return 2;
		}
		// Values of -100 or lower mean focus has moved above the first row. -1 also returns 2, and
		// 10000 or more means the current row was clicked.
		if (selectItem <= -100) {
			// 到达列表上方
			mainMenuIdx = 0;
			BaseInput.clearState();
		} else if (selectItem == -1) {
			BaseInput.clearState();
			return 2;
		} else if (selectItem >= 10000) {
			// 有选中的项点击
			choosedTabInfo();
		}

		selectItem = ItemList.getSelectIdx("info");
		CommandList
			.getSelectIdx(groupName);
		// Command focus index is the row index for rows 0 to 2 and row - 3 for rows 6 and up (row
		// 6 maps to "infocheck1" at index 3). Rows 3 to 5 leave it unchanged.
		if (selectItem < 2) {
			CommandList
				.setSelectIdx(
					groupName,
					selectItem);
			money_mainidx = 0;
		} else if (selectItem == 3
			|| selectItem == 4
			|| selectItem == 5) {
			money_mainidx = 0;
		} else if (selectItem == 2) {
			CommandList
				.setSelectIdx(
					groupName,
					selectItem);
			money_mainidx = 1;
			// 跳转到第6项
			if (BaseInput.isSingleKeyPressed(2)) {
				ItemList.setFocus("info", 6);
				CommandList
					.setSelectIdx(
						groupName,
						selectItem >= 3
							? selectItem - 3
							: -1);
				BaseInput.clearState();
			}
			// 跳转到第1项
			else if (BaseInput.isSingleKeyPressed(1)) {
				ItemList.setFocus("info", 1);

				CommandList
					.setSelectIdx(
						groupName,
						1);
				money_mainidx = 1;
			} else if (BaseInput.isSingleKeyPressed(65536)) {
				BaseInput.clearState();
				choosedTabInfo();
			}
		} else if (selectItem == 6) {
			CommandList
				.setSelectIdx(
					groupName,
					selectItem >= 3
						? selectItem - 3
						: -1);
			money_mainidx = 1;
			// On row 6, up jumps back to row 2, again skipping rows 3 to 5. Down moves to row 7
			// and resets money_mainidx to 0 so normal list movement comes back.
			if (BaseInput.isSingleKeyPressed(1)) {
				ItemList.setFocus("info", 2);

				CommandList
					.setSelectIdx(
						groupName,
						2);
				BaseInput.clearState();
			}
			// 跳转到第7项
			else if (BaseInput.isSingleKeyPressed(2)) {
				money_mainidx = 0;
				ItemList.setFocus("info", 7);
				BaseInput.clearState();
			} else if (BaseInput.isSingleKeyPressed(65536)) {
				BaseInput.clearState();
				choosedTabInfo();
			}
		} else {
			money_mainidx = 0;
			CommandList
				.setSelectIdx(
					groupName,
					selectItem >= 3
						? selectItem - 3
						: -1);
		}

		return -1;
	}

	public static void choosedTabInfo() {

		int selectItem = ItemList.getSelectIdx("info");

		// Every choice except achievements (1) sets the black see-through background. Choices 1
		// and 2 switch the whole page to status 66, while the others open a sub-view through
		// status 2, with infostatus picking which one.
		if (selectItem == 0) {
			// 排行榜
			status = 2;
			infostatus = 1;
			TopListView.init();
			// 绘制黑色半透明背景
			UIHandler.isDrawAlph = true;

		} else if (selectItem == 1) {
			// 檢查成就
			PageMain.setStatus(PageMain.STATUS_ACHIEVE);

			MineAchieve.setCallStatus(0);
			// 选中成就属性
			MineAchieve.init(0);
		} else if (selectItem == 2) {
			// 檢查稱號
			PageMain.setStatus(PageMain.STATUS_ACHIEVE);
			// 选中称号属性
			MineAchieve.init(1);
			MineAchieve.setCallStatus(0);
			// 绘制黑色半透明背景
			UIHandler.isDrawAlph = true;
		} else if (selectItem == 6) {
			// 檢查
			status = 2;
			infostatus = 0;

			initInfoPro(1);

			// 绘制黑色半透明背景
			UIHandler.isDrawAlph = true;
		} else if (selectItem == 7) {
			// 檢查
			status = 2;
			infostatus = 0;

			initInfoPro(2);

			// 绘制黑色半透明背景
			UIHandler.isDrawAlph = true;
		} else if (selectItem == 8) {
			// 资源
			status = 2;
			infostatus = 2;
			initInfoResource();
			// 绘制黑色半透明背景
			UIHandler.isDrawAlph = true;
		} else if (selectItem == 9) {
			status = 2;
			infostatus = 4;
			FiefManager.initComListChoose(0, 0);
			// 绘制黑色半透明背景
			UIHandler.isDrawAlph = true;

		} else if (selectItem == 10) {
			// 城池详细
			status = 2;
			infostatus = 6;
			initCityDetail();
			// 绘制黑色半透明背景
			UIHandler.isDrawAlph = true;
		}

	}

/**
 * 我的信息
 */

	static short[] contentTabPos; // content显示区域坐标、大小

	public static void drawTabInfo() {
		ItemList.drawScroll("info", contentTabPos[0] + contentTabPos[2] - 5, contentTabPos[1], contentTabPos[3]);
		int oldClip[] = BasePaint.getClip();
		BasePaint.setClip(contentTabPos[0], contentTabPos[1] - 3, contentTabPos[2], contentTabPos[3]);
		int x = contentTabPos[0];
		int y = contentTabPos[1];
		int w = contentTabPos[2] - 10 - (40 + 2 * GAP_X);
		// Row height is the list's total height split evenly over its rows, less 3 px of spacing.
		// An empty "info" list would make this divide by zero.
		int h = ItemList.getPosInfo("info")[5] / ItemList.getItemNum("info") - 3;
		int scrY = ItemList.getPosInfo("info")[4];
		int selectIdx = ItemList.getSelectIdx("info");
		String achieveText;
		if (MineAchieve.ACHIEVEMENT_ID == null) {
			achieveText = "0/0";
		} else {
			achieveText = "" + MineAchieve.DONE_ACHIEVEMENT + "/" + MineAchieve.MAX_ACHIEVEMENT;
		}
		String nicknameText;
		if (MineAchieve.NICKNAME_TILE == null) {
			nicknameText = "0/0";
		} else {
			nicknameText = "" + MineAchieve.NICKNAME_ID.length + "/" + MineAchieve.MAX_NICKNAME;
		}
		String titles[] = {
				SentenceExtraction.getSentenceByTitle(1920, "di_\u6807\u9898\u58f0\u671b", null) + ":",
				SentenceExtraction.getSentenceByTitle(1779, "di_\u6807\u9898\u6210\u5c31", null) + ":",
				SentenceExtraction.getSentenceByTitle(1780, "di_\u6807\u9898\u79f0\u53f7", null) + ":",
				SentenceExtraction.getSentenceByTitle(1919, "di_\u6807\u9898\u94dc\u94b1", null) + ":",
				SentenceExtraction.getSentenceByTitle(1918, "di_\u6807\u9898\u7cae\u98df", null) + ":",
				SentenceExtraction.getSentenceByTitle(1781, "di_\u6807\u9898\u4eba\u53e3", null) + ":",
				SentenceExtraction.getSentenceByTitle(1782, "di_\u6807\u9898\u4ea7\u94b1", null) + ":",
				SentenceExtraction.getSentenceByTitle(1783, "di_\u6807\u9898\u4ea7\u7cae", null) + ":",
				SentenceExtraction.getSentenceByTitle(1784, "di_\u6807\u9898\u8d44\u6e90\u70b9", null) + ":",
				SentenceExtraction.getSentenceByTitle(1984, "di_\u6807\u9898\u5c01\u5730", null) + "",
				SentenceExtraction.getSentenceByTitle(148, "di_\u57ce\u6c60", null) + ":" };
		String values[] = {
				"" + Role.getHonorPoint(),
				achieveText,
				nicknameText,
				"" + Role.getCoin(),
				"" + Role.getFood(),
				"" + Role.getPopulation() + "/" + Role.getPopulationMax(),
				"" + Role.getCoinAdd() + "/"
						+ SentenceExtraction.getSentenceByTitle(1785, "di_\u6807\u9898\u65f6", null),
				"" + Role.getFoodAdd() + "/"
						+ SentenceExtraction.getSentenceByTitle(1785, "di_\u6807\u9898\u65f6", null),
				"" + Role.getMineNum() + "/" + Role.getMineMax(),
				"" + Fief.getCurFiefs().length + "/" + Role.getFiefNumMax(),
				"" + valneRen.data.City.getCurOwnerIds().length };
		// The titles and values arrays are indexed by row, so the "info" list must have no more
		// rows than these 11 entries.
		for (int idx = 0; idx < ItemList.getItemNum("info"); idx++) {
			int pos = ItemList.getItemPos("info", idx);
			// Draws only rows that overlap the visible area after subtracting the scroll offset
			// scrY.
			if (pos - scrY <= contentTabPos[3] && pos - scrY + h > 0) {
				UtilAPI.drawBox(5, x, y + pos - scrY, w, h);
				boolean isFocus = mainMenuIdx == 0 && selectIdx == idx;
				UtilAPI.drawString(titles[idx], x + 5, y + pos - scrY + (h - FontH) / 2, 0,
						isFocus ? 0xf9ff37 : 0x7ef8c3);
				UtilAPI.drawString(values[idx], x + 5 + BasePaint.getStringWidth(titles[idx]),
						y + pos - scrY + (h - FontH) / 2, 0, isFocus ? 0xf9ff37 : 0x7ef8c3);
			}
		}
		// The command buttons are active only while the main menu is on this tab and the focus is
		// on rows 0–2 or row 6 and beyond. Rows 3–5 show no command.
		CommandList.draw("info", (selectIdx >= 6 || selectIdx <= 2) && mainMenuIdx == 0, false);
		BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
	}

	public static void initInfo() {
	}

	public static int runInfo() {
		int status = -1;
		if (infostatus == 0) {
			status = runInfoPro();
		} else if (infostatus == 2) {
			status = runResource();
		} else if (infostatus == 4) {
			// With exactly one fief the chooser is skipped, and that fief opens directly on page
			// status 12.
			if (Fief.getCurFiefs().length == 1) {
				FiefManager.init();
				FiefManager.setCurFiefId(FiefManager.Fief_IDs[0]);
				PageMain.setStatus(PageMain.STATUS_FIEF);
			} else {
				int res = FiefManager.runComListChoose();
				if (res == 0) {
					status = 0;
				} else if (res == 1) {
					FiefManager.init();
					// The chooser's selected index picks the fief id, so FiefManager.Fief_IDs has
					// to be filled before this line.
					FiefManager.setCurFiefId(FiefManager.Fief_IDs[FiefManager.ItemListIDx]);
					PageMain.setStatus(PageMain.STATUS_FIEF);
				}
			}
		} else if (infostatus == 6) {
			status = runCityDetail();
		} else if (infostatus == 1) {
			status = TopListView.runTopAll();
		}
		return status;
	}

	public static void drawInfo() {
		if (infostatus == 0) {
			drawInfoPro();
		} else if (infostatus == 2) {
			drawResource();
		} else if (infostatus == 4) {
			// Matches runInfo: with a single fief there is nothing to draw because the page is
			// switched instead.
			if (Fief.getCurFiefs().length != 1) {
				FiefManager.drawComListChoose();
			}
		} else if (infostatus == 6) {
			drawCityDetail();
		} else if (infostatus == 1) {
			TopListView.drawTopAll();
		}
	}

	public static void initInfoPro(int check) {
		prostatus = 0;
		initInfoProFief(check);
		UIHandler.isDrawAlph = true;
	}

	public static int runInfoPro() {
		if (prostatus == 0) {
			return runInfoProFief();
		} else if (prostatus == 11) {
			if (FiefManager.runProp() == 0) {
				return 0;
			}
		} else if (prostatus == 102) {
			return runFiefState();
		} else if (prostatus == 103) {
			int res = FiefManager.runProp();
			// Both results 0 and 1 from the prop dialog return to the fief state view.
			if (res == 1 || res == 0) {
				prostatus = 102;
			}
		} else if (prostatus == 104) {
			int res = UIHandler.runIllu();
			if (res == 0) {
				prostatus = 0;
			}
		}
		return -1;
	}

	public static void drawInfoPro() {
		if (prostatus == 0) {
			drawInfoProFief();
		} else if (prostatus == 11) {
			FiefManager.drawProp();
		} else if (prostatus == 102) {
			drawFiefState();
		} else if (prostatus == 103) {
			FiefManager.drawProp();
		} else if (prostatus == 104) {
			UIHandler.drawIllu();
		}
	}

	// 产铜钱专区
	public static void initInfoProFief(int check) {
		// The totals are rebuilt from zero on every init so that re-entering does not add to old
		// sums.
		allmoney = 0;
		allfood = 0;
		check_foodormoney = check;
		Fief_IDs = Fief.getCurFiefs();
		int menuNum = Fief_IDs.length;
		int BW = (40 + 2 * GAP_X);
		int BH = UtilAPI.getButtonHeight(8);
		int panHeight = BaseRes.getResHeight(2468, 0);
		// The header strip is the panel image plus the height of the total-production line drawn
		// above it.
		Panel_height = panHeight + allpromoney_height;
		button_ItemlistReturn = new int[] {
				UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - BW - 5,
				UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 2 - BH, BW,
				BH };
		button_ProDrenation = new int[] { UtilAPI.ComSecondUI_X + 5,
				UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 2 - BH, BW,
				BH };
		ItemList.destroy("itemlists");
		comListPanel = 3 * BasePaint.getFontHeight();
		// Each row is three font lines high, with a minimum of 60 px.
		if (comListPanel < 60) {
			comListPanel = 60;
		}
		if (ItemList.newItemList("itemlists", new short[] {
				(short) (UtilAPI.ComSecondUI_X + 5),
				(short) (UtilAPI.ComSecondUI_CONTENT_Y + Panel_height + 5),
				(short) (UtilAPI.ComSecondUI_W - 15),
				(short) (UtilAPI.ComSecondUI_CONTENT_H - 15 - BH - panHeight - 25 - 15) }) == 0) {
			// Totals and rows are added only if the list was created. If creation fails, both sums
			// stay 0 and the list is empty.
			for (int i = 0; i < menuNum; i++) {
				int itemIdx = Fief.getIdx(Fief_IDs[i]);
				allmoney = allmoney + Fief.getCoinAdd(itemIdx);
				allfood = allfood + Fief.getFoodAdd(itemIdx);
				ItemList.addItem("itemlists", comListPanel);
			}
		}
		ItemList.setFocus("itemlists", 0);
		// Focus always starts on the first fief row.
		ItemListIDx = 0; // 每次初始化直接选择第一项
		ItemList_MainIDx = 0;
	}

	// 产钱信息界面
	public static int runInfoProFief() {
		sel_pro = ItemList.getSelectIdx("itemlists");
		boolean isTrigger = false;
		int vkey = UtilAPI.runButtonSelect();
		if (vkey == 0) {
			if (BaseInput.isPointerAction(1,
					button_ItemlistReturn[0], button_ItemlistReturn[1],
					button_ItemlistReturn[2], button_ItemlistReturn[3])) {
				ItemList_MainIDx = 2;
				UtilAPI.initButtonSelect(button_ItemlistReturn[0],
						button_ItemlistReturn[1], button_ItemlistReturn[2],
						button_ItemlistReturn[3]);
			} else if (BaseInput.isSingleKeyPressed(262144)) {
				ItemList_MainIDx = 2;
				UtilAPI.initButtonSelect();
			}

			if (BaseInput.isPointerAction(1,
					button_ProDrenation[0], button_ProDrenation[1],
					button_ProDrenation[2], button_ProDrenation[3])
					|| BaseInput.isSingleKeyPressed(131072)) {
				ItemList_MainIDx = 1;
				UtilAPI.initButtonSelect();
			}
			// While the focus is on a button rather than the list, the up and down keys move
			// between buttons 1 and 2. The key event is then cleared so runItemList below does not
			// also act on the same press.
			if (ItemList_MainIDx != 0) {
				if (BaseInput.isSingleKeyPressed(1)) {
					if (ItemList_MainIDx != 0)
						ItemList_MainIDx--;
				} else if (BaseInput.isSingleKeyPressed(65536)) {
					isTrigger = true;
				} else if (BaseInput.isSingleKeyPressed(2)) {
					if (ItemList_MainIDx != 2) {
						ItemList_MainIDx++;
					}
				}

				BaseInput.clearKeyEvent();
			}

			ItemListIDx = ItemList.runItemList("itemlists", 3);
			if (ItemList.getItemNum("itemlists") != 0) {
				// runItemList packs its result into ranges. A value of 10000 or more means a row
				// was confirmed, so 10003 selects row 3 and triggers it. A value equal to the row
				// count means focus moved past the last row, so the list clamps and focus goes to
				// button 1. The value -1 clamps to row 0. A value of -100 or less encodes a
				// touched row, so -103 selects row 3 and returns focus to the list.
				if (ItemListIDx >= 10000) {
					ItemListIDx -= 10000;
					ItemList_MainIDx = 0;
					isTrigger = true;
				} else if (ItemListIDx == ItemList.getItemNum("itemlists")) {
					ItemListIDx = ItemList.getItemNum("itemlists") - 1;
					if (ItemListIDx == ItemList.getItemNum("itemlists") - 1) {
						ItemList_MainIDx = 1;
					}
				} else if (ItemListIDx == -1) {
					ItemListIDx = 0;
				} else if (ItemListIDx <= -100) {
					ItemListIDx = -ItemListIDx - 100;
					ItemList_MainIDx = 0;
				}
			} else {
				// With no rows, focus cannot stay on the list, so it moves to button 1.
				if (ItemList_MainIDx == 0) {
					ItemList_MainIDx = 1;
				}
			}
		}
		// This runs on either a confirm key or touch inside this handler, or on vkey 2 from the
		// button-select helper.
		if (isTrigger || vkey == 2) {
			if (ItemList_MainIDx == 2) {
				BaseInput.clearState();
				return 0;
			} else if (ItemList_MainIDx == 1) {
				// Cached info for the current kind is shown immediately. Otherwise a request is
				// sent with a connecting tip, and prostatus stays 0 until the data arrives.
				if (UIHandler.DrenationInfo != null
						&& UIHandler.DrenationInfo[check_foodormoney] != null) {
					if (check_foodormoney == 1) {
						// check_foodormoney indexes DrenationInfo directly, so only the values the
						// array holds are valid.
						UIHandler.initIllu(
								UIHandler.DrenationInfo[check_foodormoney],
								(short) 3674, null, 0);
					} else {
						UIHandler.initIllu(
								UIHandler.DrenationInfo[check_foodormoney],
								(short) 3675, null, 0);
					}
					prostatus = 104;

				} else {
					UtilAPI.initComConnectTip(SentenceExtraction
							.getSentenceByTitle(53,
									"di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", null));

					UIHandler.reqDrenationInfo((byte) check_foodormoney);
				}
			} else if (ItemList_MainIDx == 0) {
				// Input state is cleared before switching so the confirming press does not carry
				// into the fief state view.
				BaseInput.clearState();
				prostatus = 102;

				initFiefState();
			}
		}
		return -1;
	}

	public static void drawInfoProFief() {
		if (check_foodormoney == 1) {
			UIHandler.drawComSecondUI((short) 2715);
		} else if (check_foodormoney == 2) {
			UIHandler.drawComSecondUI((short) 2714);
		}
		// Panel_height is recomputed on each draw with the same formula used in init.
		int panHeight = BaseRes.getResHeight(2468, 0);
		Panel_height = panHeight + allpromoney_height;
		if (check_foodormoney == 1) {
			BaseRes.drawPng(2468,
					UtilAPI.ComSecondUI_X + 5,
					UtilAPI.ComSecondUI_CONTENT_Y + allpromoney_height, 0);
		} else if (check_foodormoney == 2) {
			BaseRes.drawPng(2467,
					UtilAPI.ComSecondUI_X + 5,
					UtilAPI.ComSecondUI_CONTENT_Y + allpromoney_height, 0);
		}

		int left = UtilAPI.ComSecondUI_X + 10;
		// Row positions are list-relative, so the scroll offset is subtracted once here and each
		// itemPos is added per row.
		int top = UtilAPI.ComSecondUI_CONTENT_Y + 10 + Panel_height
				- ItemList.getPosInfo("itemlists")[4];
		int w = ItemList.getPosInfo("itemlists")[2] - 10;
		int h = comListPanel;
		// The return value is not used here.
		UtilAPI.getButtonHeight(8);
		if (check_foodormoney == 1) {
			UtilAPI.drawBox(5, left - 5, UtilAPI.ComSecondUI_CONTENT_Y + 5, w + 15, 25);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(
					2198, "di_\u603b\u4ea7\u94b1", null)
					+ " :" + allmoney + "/" + SentenceExtraction.getSentenceByTitle(1785, "di_\u6807\u9898\u65f6", null), left, UtilAPI.ComSecondUI_CONTENT_Y + 5 + 12 - BasePaint.getFontHeight() / 2, 0x7EF8C3, 0, 0);
		} else if (check_foodormoney == 2) {
			UtilAPI.drawBox(5, left - 5, UtilAPI.ComSecondUI_CONTENT_Y + 5, w + 15, 25);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1786, "di_\u6807\u9898\u603b\u4ea7\u7cae", null) + " :" + allfood + "/" + SentenceExtraction.getSentenceByTitle(1785, "di_\u6807\u9898\u65f6", null), left, UtilAPI.ComSecondUI_CONTENT_Y + 5 + 12 - BasePaint.getFontHeight() / 2, 0x7EF8C3, 0, 0);
		}
		ItemList.drawScroll(
				"itemlists",
				UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - 10,
				UtilAPI.ComSecondUI_CONTENT_Y + allpromoney_height + panHeight + 5,
				ItemList.getPosInfo("itemlists")[3]);

		UtilAPI.drawButton(button_ItemlistReturn[0], button_ItemlistReturn[1],
				8, button_ItemlistReturn[2],
				2547, ItemList_MainIDx == 2);
		UtilAPI.drawButton(button_ProDrenation[0], button_ProDrenation[1],
				8, button_ProDrenation[2],
				2659, ItemList_MainIDx == 1);
		// An empty list shows a placeholder box and message instead of rows and the down arrow.
		if (ItemList.getItemNum("itemlists") == 0) {
			UtilAPI.drawBox(5, left - 5, UtilAPI.ComSecondUI_CONTENT_Y + 5, w + 15, ItemList.getPosInfo("itemlists")[3]);
			UtilAPI.drawStokeText(SentenceExtraction
					.getSentenceByTitle(5, "di_\u5217\u8868\u4e3a\u7a7a", null),
					left, UtilAPI.ComSecondUI_CONTENT_Y + 10, 0xcccccc, 0, 0);
		} else {
			// 下箭头
			UIHandler.drawDownLine();
			int oldClip[] = BasePaint.getClip();
			// Clips to the list area so partly scrolled rows do not draw over the header or the
			// buttons.
			BasePaint.setClip(left - 5, UtilAPI.ComSecondUI_CONTENT_Y
					+ Panel_height + 5 - 3, w, ItemList.getPosInfo("itemlists")[3]);

			for (int idx = 0; idx < ItemList.getItemNum("itemlists"); idx++) {
				int itemPos = ItemList.getItemPos("itemlists", idx);

				// Visibility test in list coordinates: a row is drawn only when some part of it
				// lies inside the list height.
				if (itemPos - ItemList.getPosInfo("itemlists")[4] < ItemList
						.getPosInfo("itemlists")[3]
						&& itemPos - ItemList.getPosInfo("itemlists")[4]
								+ h > 0) {
					UtilAPI.drawBox(5, left - 5, top - 5 + itemPos, w, h);
					if (ItemListIDx == idx && ItemList_MainIDx == 0) {
						// The focus frame is drawn only when the list itself holds focus, not a
						// button.
						UtilAPI.drawBox(3, left - 7, top - 8
								+ itemPos, w + 4, h + 6);
					}
					if (check_foodormoney == 1) {
						drawpromoney(idx, left, top - 5 + itemPos, w, h);
					} else if (check_foodormoney == 2) {
						drawprofood(idx, left, top - 5 + itemPos, w, h);
					}
				}
			}
			BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);

		}
	}

	public static void initFiefState() {
		BOX_W = UtilAPI.ComSecondUI_W - 10;
		// The box spans the content height less the bottom button row and 15 px of margin.
		BOX1_H = UtilAPI.ComSecondUI_CONTENT_H - 15 - BH;
		int fiefStateItemNum = Fief.getFiefStateCoinPlusNum();
		String nameGroup = "status";
		// One name per coin-bonus row, plus a final "return" entry that always sits at the last
		// index.
		String itemName[] = new String[fiefStateItemNum + 1];
		for (int i = 0; i < itemName.length; i++) {
			if (i == itemName.length - 1) {
				itemName[i] = "return";
			} else {
				itemName[i] = "open" + i;
			}
		}
		// The old list and commands are destroyed before rebuilding so repeated entry does not
		// duplicate names.
		ItemList.destroy(nameGroup);
		if (ItemList.newItemList(nameGroup, new short[] {
				(short) (UtilAPI.ComSecondUI_X + 5),
				(short) (UtilAPI.ComSecondUI_CONTENT_Y + 10 + BasePaint
						.getFontHeight()),
				(short) (BOX_W),
				(short) (BOX1_H - 10 - BasePaint.getFontHeight()) }) == 0) {
			for (int i = 0; i < fiefStateItemNum; i++) {
				// No "return" row is added to the list, so list rows and the "open" commands are
				// both fiefStateItemNum long.
				ItemList.addItem(nameGroup, UIHandler.BH);
			}
		}

		Command.destroy("status");
		CommandList.destroy(nameGroup, true);

		for (int i = 0; i < itemName.length - 1; i++) {
			Command.newCmd(itemName[i], 8,
					2566, 2566, "",
					BW);
		}
		Command.newCmd(itemName[itemName.length - 1], 8,
				2547, 2547, "",
				BW);
		if (CommandList.newCmdGroup(nameGroup) == 0) {
			// The open buttons are right-aligned inside the box, one per row at that row's
			// scrolled position.
			int cmd_x = (UtilAPI.ComSecondUI_X + BOX_W - BW);
			int cmd_y = ItemList.getPosInfo("status")[1];
			int scrY = ItemList.getPosInfo("status")[4];
			for (int i = 0; i < itemName.length - 1; i++) {
				int pos = ItemList.getItemPos("status", i);
				CommandList.addGroupCmd(nameGroup, itemName[i], cmd_x, cmd_y
						+ pos - scrY);
				// When proFlag is set, the offset accumulates, so row i is pushed down by i+1 font
				// heights.
				if (proFlag) {
					cmd_y += BasePaint.getFontHeight();
				}
			}
			// The return button is pinned to the bottom of the panel, not to the list.
			CommandList.addGroupCmd(nameGroup, itemName[itemName.length - 1],
					cmd_x, UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 5
							- BH);
		}
	}


    static int comListPanel;/**资源容器高**/
    static long Fief_IDs[];   /**封地id**/
    static long Mine_IDs[];/**资源矿id**/
    /**
     * 封地*
     */
    static byte prostatus;
    /**
     * 资源显示*
     */
    static int sel;
    /**
     * 资源点详细信息*
     */
    static int CityList_Idx;

    public static int runFiefState() {
        String listName = "status";
        int listX = 0;
        int listY = 0;

        int itemH = 0;

        int len = 0;
        int fiefId = 0;

        listY = UtilAPI.ComSecondUI_CONTENT_Y + 10 + BasePaint.getFontHeight();
        listX = UtilAPI.ComSecondUI_X + BOX_W - BW;
        {
            if (check_foodormoney == 1) {
                // Both branches read the coin bonus count, so the row count for food and coin
                // comes from the same source here, while drawFiefState reads the food count for
                // food; the two lists only line up when those counts match.
                len = Fief.getFiefStateCoinPlusNum();
            } else if (check_foodormoney == 2) {
                len = Fief.getFiefStateCoinPlusNum();
            }
            // One slot more than the bonus count: the extra last row is the return entry, so the
            // list shows len bonus rows plus one.
            long times[] = new long[len + 1];
            fiefId = Fief.getIdx(Fief_IDs[sel_pro]);

            // Slot 0 is seeded from the build queue and is then overwritten by the loop below
            // whenever there is at least one bonus entry.
            times[0] = Fief.getBuildQueuePlusTime(fiefId, 0);

            if (check_foodormoney == 2) {
                for (int i = 0; i < Fief.getFiefStateCoinPlusNum(); i++) {
                    times[i] = Fief.getFoodPlusTime(fiefId, i);
                }
            } else if (check_foodormoney == 1) {
                for (int i = 0; i < Fief.getFiefStateCoinPlusNum(); i++) {
                    times[i] = Fief.getCoinPlusTime(fiefId, i);
                }
            }
            // Loops to len inclusive so the return row also gets a button and an item height; a
            // positive time means a running bonus and gets the taller two-line row for the
            // remaining-time text.
            for (int i = 0; i <= len; i++) {
                if (times[i] > 0) {
                    Command.resetShowRes("open" + i, 2579,
                            2579);
                    itemH = BasePaint.getFontHeight() * 2 - 6;
                } else {
                    Command.resetShowRes("open" + i, 2566,
                            2566);
                    itemH = UIHandler.BH;
                }
                ItemList.setItem(listName, i, itemH);
            }

        }

        {
            String command = CommandList.run("status", 3);
            byte selectIdx = CommandList.getSelectIdx("status");
            /** ***点击***  */
            if (command.endsWith("2")) {

                // The last row (index len) is the return entry: it leaves the screen and destroys
                // the command list before any bonus item is opened.
                if (selectIdx == len) {
                    BaseInput.clearState();
                    CommandList.destroy("status", true);
                    return 0;
                }

                // Switches to state 103 and points the fief manager at the selected fief before
                // opening the item dialog, so the item is applied to this fief.
                prostatus = 103;
                FiefManager.initMainMenu();
                FiefManager.setCurFiefId(Fief_IDs[sel_pro]);
                // Only the first three bonus rows open an item dialog; a selection of 3 or more
                // short of len does nothing but clear input.
                if (check_foodormoney == 1) {
                    if (selectIdx == 0) {
                        FiefManager
                                .initProp(Fief.getCoinPlusItemActType((byte) 0),
                                        4610);

                    } else if (selectIdx == 1) {

                        FiefManager
                                .initProp(Fief.getCoinPlusItemActType((byte) 1),
                                        4610);
                    } else if (selectIdx == 2) {
                        FiefManager
                                .initProp(Fief.getCoinPlusItemActType((byte) 2),
                                        4610);


                    }
                } else if (check_foodormoney == 2) {
                    if (selectIdx == 0) {
                        FiefManager
                                .initProp(Fief.getFoodPlusItemActType((byte) 0),
                                        4612);

                    } else if (selectIdx == 1) {

                        FiefManager
                                .initProp(Fief.getFoodPlusItemActType((byte) 1),
                                        4612);
                    } else if (selectIdx == 2) {
                        FiefManager
                                .initProp(Fief.getFoodPlusItemActType((byte) 2),
                                        4612);


                    }
                }
                BaseInput.clearState();
            }
            /** ***聚焦***  */

            if (selectIdx <= len) {
                ItemList.setFocus(listName, selectIdx);
            }

            /** **排列*****  */

            ItemList.runItemList(listName, 2);

            /** **按钮排列******  */

            for (int i = 0; i <= len; i++) {
                CommandList.setGroupCmdPos(listName, "open" + i, listX, listY
                        + ItemList.getItemPos(listName, i));
            }

        }


        /** **返回******  */
        if (BaseInput.isSingleKeyPressed(262144)) {
            BaseInput.clearState();
            CommandList.destroy("status", true);
            return 0;
        }
        return -1;
    }

    /**
     * Draws the bonus rows for the selected fief; the clip rectangle is saved first and restored
     * at the end so drawing outside the list area is not cut for later UI.
     */
    public static void drawFiefState() {
        UIHandler.drawComSecondUI((short) 8286);

        int listY = 0;
        int listX = 0;
        int itemY = 0;
        int listH = 0;
        int curY = 0;
        int fiefId = 0;
        int len = 0;

        listX = UtilAPI.ComSecondUI_X + 10;
        listY = UtilAPI.ComSecondUI_CONTENT_Y + 10;
        if (check_foodormoney == 1) {
            len = Fief.getFiefStateCoinPlusNum();
        } else if (check_foodormoney == 2) {
            len = Fief.getFiefStateFoodPlusNum();
        }
        // Sized by the bonus count only, without the return row, so the draw loop must stop one
        // short of the item count.
        long times[] = new long[len];
        String text[] = new String[len];
        fiefId = Fief.getIdx(Fief_IDs[sel_pro]);
        if (check_foodormoney == 1) {
            for (int i = 0; i < Fief.getFiefStateCoinPlusNum(); i++) {
                times[i] = Fief.getCoinPlusTime(fiefId, i);
                text[i] = SentenceExtraction.getSentenceByTitle(723,
                        "di_提示铜钱增产", null)
                        + Fief.getCoinPlus(fiefId, i) + "%";
            }
        } else if (check_foodormoney == 2) {
            for (int i = 0; i < Fief.getFiefStateFoodPlusNum(); i++) {
                times[i] = Fief.getFoodPlusTime(fiefId, i);
                text[i] = SentenceExtraction.getSentenceByTitle(722,
                        "di_提示粮食增产", null)
                        + Fief.getFoodPlus(fiefId, i) + "%";
            }
        }

        /** 城市背景 */
        UtilAPI.drawBox(5, UtilAPI.ComSecondUI_X + 5, UtilAPI.ComSecondUI_CONTENT_Y + 5, BOX_W, BOX1_H);
        String curStr = SentenceExtraction.getSentenceByTitle(724, "di_提示当前封地", null) + "：";
        UtilAPI.drawString(curStr,
                listX, listY, 0, 3381657);
        UtilAPI.drawString(Fief.getName(fiefId),
                listX + BasePaint.getStringWidth(curStr), listY,
                0, 8321219);

        listY = ItemList.getPosInfo("status")[1];
        listH = ItemList.getPosInfo("status")[3];

        curY = ItemList.getPosInfo("status")[4];
        int clipInfo[] = BasePaint.getClip();
        /** 加裁剪信息 */
        BasePaint.setClip(listX, listY, BOX_W, listH + 50);
        /** 绘制属性界面物件* */
        for (int i = 0; i < ItemList.getItemNum("status") - 1; i++) {
            itemY = ItemList.getItemPos("status", i);
            UtilAPI.drawString(text[i],
                    listX, listY + itemY - curY, 0,
                    3381657);

            // Draws the whole command list once per row, so the buttons are painted len times per
            // frame.
            CommandList.draw("status", true, false);
            if (times[i] > 0) {
                UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1805,
                        "di_标题剩余时间", null)
                        + "："
                        + UtilAPI.secondToClockType(times[i]),
                        listX, listY + itemY - curY + BasePaint.getFontHeight(),
                        0, 8321219);
                // A running bonus takes an extra line for its remaining time, so both offsets move
                // down one font height for every following row.
                listY += BasePaint.getFontHeight();
                curY += BasePaint.getFontHeight();
                proFlag = true;
            } else {
                proFlag = false;

            }
        }

        /** 裁剪 */

        BasePaint.setClip(clipInfo[0], clipInfo[1], clipInfo[2],
                clipInfo[3]);
    }


    /**
     * Draws one coin-producing fief row: icon, then name and coins per hour to the right of it.
     * Highlighted only while the main list has focus and this index is selected.
     */
    public static void drawpromoney(int index, int x, int y, int w, int h) {
        boolean selected = false;


        /** 选择状态 */
        selected = ItemList_MainIDx == 0 && sel_pro == index;

        int icon = 0;
        int iconW = 0;
        int iconH = 0;
        int curX = 5;
        // index must be a valid position in Fief_IDs; the id is mapped to the fief data slot
        // before any getter is used.
        int fiefId = Fief.getIdx(Fief_IDs[index]);
        /** 封地图标 **/
        {
            icon = UtilAPI.getAsynchronousIcon(
                    Fief.getBuildIcon(0,
                            Fief.getLevel(fiefId)), 0);

            iconH = BaseRes.getResHeight(icon, 0);
            iconW = BaseRes.getResWidth(icon, 0);
            BaseRes.drawPng(icon,
                    x, y + (h - iconH) / 2, 0);

            // Text starts 5 pixels plus the icon width from the row's left edge.
            curX += iconW;
        }
        /** 封地名字 **/
        UtilAPI.drawString(Fief.getName(fiefId),
                x + curX, y + (h - iconH) / 2, 0,
                selected ? (8321219) : UIHandler.SysFontColor[2]);
        /** 封地铜钱数+提升间隔**/
        UtilAPI.drawString(
                Fief.getCoinAdd(fiefId)
                        + "/"
                        + SentenceExtraction.getSentenceByTitle(1785,
                        "di_标题时", null),
                x + curX, y + (h - iconH) / 2
                        + BasePaint.getFontHeight(),
                0,
                selected ? UIHandler.SysFontColor[0] : 8421504);

    }

    /**
     * Same layout as drawpromoney, using the food building icon and food per hour.
     */
    public static void drawprofood(int index, int x, int y, int w, int h) {
        boolean selected = false;

        /** 选择状态 */
        selected = ItemList_MainIDx == 0 && sel_pro == index;

        int icon = 0;
        int iconW = 0;
        int iconH = 0;
        int curX = 5;
        int fiefId = Fief.getIdx(Fief_IDs[index]);
        /** 封地图标 **/
        {
            icon = UtilAPI.getAsynchronousIcon(
                    Fief.getBuildIcon(2,
                            Fief.getLevel(fiefId)), 0);
            iconH = BaseRes.getResHeight(icon, 0);
            iconW = BaseRes.getResWidth(icon, 0);
            BaseRes.drawPng(icon,
                    x, y + (h - iconH) / 2, 0);
            curX += iconW;
        }
        /** 封地名字 **/
        UtilAPI.drawString(Fief.getName(fiefId),
                x + curX, y + (h - iconH) / 2, 0,
                selected ? (8321219) : 8421504);
        /** 封地粮食数+提升间隔**/
        UtilAPI.drawString(
                Fief.getFoodAdd(fiefId)
                        + "/"
                        + SentenceExtraction.getSentenceByTitle(1785,
                        "di_标题时", null),
                x + curX, y + (h - iconH) / 2
                        + BasePaint.getFontHeight(),
                0,
                selected ? UIHandler.SysFontColor[0] : 8421504);
    }

    /** *****资源********* */
    public static void initInfoResource() {
        // State 2 is the resource list screen; runResource and drawResource dispatch on this
        // value.
        prostatus = 2;   //置入放弃资源界面
        Expedition.initSource();
    }

    public static int runResource() {
        if (prostatus == 2) {
            return Expedition.runSource();
        } else if (prostatus == 3) {
            // State 3 is the give-up confirmation: result 0 confirms, 1 cancels back to the list,
            // anything else keeps the dialog open.
            int ret = UtilAPI.runComTip();
            if (ret == 0) {
                // Reads the id from Mine.getIds() at index sel, so sel must still point at the
                // mine that was chosen before the dialog opened.
                Expedition.reqGiveUpResource(Mine.getIds()[sel]);
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(651, "di_提示放弃资源", null));
                // Decremented locally right after the request so the count drops without waiting
                // for a refreshed mine list.
                mNum--;
                return 0;
            } else if (ret == 1) {
                prostatus = 2;
            }
        } else if (prostatus == 5) {
            return Expedition.runSource();
        }

        return -1;
    }

    public static void drawResource() {
        if (prostatus == 2) {
            Expedition.drawSource();
        } else if (prostatus == 3) {
            UtilAPI.drawComTip();
        } else if (prostatus == 5) {
            Expedition.drawSource();
        }

    }


    /** *****资源列表********* */
    public static void initInfoResoPanel() {    /* 列表初始化 */

        mNum = Role.getMineNum();
        Mine_IDs = Mine.getIds();
        int buttonW = UtilAPI.getButtonWidth(40);
        int buttonH = UtilAPI.getButtonHeight(40);
        /** 列表的返回键的裁剪信息 */
        button_ItemlistReturn1 = new int[]{UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - buttonW,
                UIHandler.NewBtnY, buttonW, buttonH};
        // A null id array means the mine list has not arrived yet; the length is then 0 and no
        // items are added.
        if (Mine_IDs == null) {
            Minelength = 0;
        } else {
            Minelength = Mine_IDs.length;
        }
        fulishMine();
        // Focus starts on the return button (1) rather than the list (0).
        ItemList_Idx = 1;
        ItemListIDx = 0;
    }

    static void fulishMine() {
        int iconH = 0;

        UtilAPI.getButtonHeight(8);

        iconH = BaseRes.getResHeight(2474, 0);
        ItemList.destroy("resourcelist");
        // Each row is three text lines high, but never less than 60 pixels so the icon fits.
        comListPanel = BasePaint.getFontHeight() * 3;

        if (comListPanel < 60) {
            comListPanel = 60;
        }
        // The list sits below the counter icon row, 10 pixels under it, and is 30 pixels narrower
        // than the panel to leave room for the scroll bar.
        if (0 == ItemList.newItemList("resourcelist", new short[]{
                (short) (UIHandler.NewSUIMainBakPos[0] + 5), (short) (UIHandler.NewSUIMainBakPos[4]
                + iconH + 10),
                (short) (UIHandler.NewSUIMainBakPos[2] - 30), (short) (UIHandler.NewSUIMainBakPos[5] - iconH - 15)})) {
        }

        if (Mine_IDs != null) {
            for (int i = 0; i < Minelength; ++i) {
                ItemList.addItem("resourcelist", comListPanel);
            }
            ItemList.setFocus("resourcelist", 0);
        }

    }
    


    public static int runInfoResoPanel() {
        // A finished return from the common panel ends this screen before any input is handled.
        if (UIHandler.runNewSUIReturn() == 0) {
            return 0;
        }
        int action = 0;
        int isInfoCntl = 0;
        

        action = UtilAPI.runButtonSelect();
        /**
         * ********返回按键********
         */
        if (action == 0) {

            if (BaseInput.isPointerAction(1, button_ItemlistReturn1[0],
                    button_ItemlistReturn1[1], button_ItemlistReturn1[2], button_ItemlistReturn1[3])) {
                ItemList_Idx = 1;
                UtilAPI.initButtonSelect(button_ItemlistReturn1[0], button_ItemlistReturn1[1], button_ItemlistReturn1[2],
                        button_ItemlistReturn1[3]);
                return -1;
            } else if (BaseInput.isSingleKeyPressed(262144)) {
                ItemList_Idx = 1;
                UtilAPI.initButtonSelect();
                return -1;
            }
            // ItemList_Idx 1 means the return button has focus and 0 means the list; up (1) or
            // down (2) move focus from the button to the list, and 65536 confirms.
            if (ItemList_Idx != 0) {
                if (BaseInput.isSingleKeyPressed(1)) {
                    if (ItemList_Idx == 1) {
                        ItemList_Idx = 0;
                    }
                } else if (BaseInput.isSingleKeyPressed(65536)) {
                    isInfoCntl = 1;
                } else if (BaseInput.isSingleKeyPressed(2)) {
                    if (ItemList_Idx == 1) {
                        ItemList_Idx = 0;
                    }
                }

                // Key events are consumed here so the list run below does not act on the same
                // press again.
                BaseInput.clearKeyEvent();
            }
            /**
             * **重组列表********
             */

            /** **填充******** */

            ItemListIDx = ItemList.runItemList("resourcelist", 3);
            if (ItemList.getItemNum("resourcelist") != 0) {
                // runItemList encodes its result: 10000 plus an index means a row was confirmed, a
                // value equal to the item count means moving past the last row, and -100 minus an
                // index means a row was touched; e.g. -103 gives row 3.
                if (ItemListIDx >= 10000) {
                    ItemListIDx -= 10000;
                    ItemList_Idx = 0;
                    isInfoCntl = 1;
                } else if (ItemListIDx == ItemList.getItemNum("resourcelist")) {
                    ItemListIDx = ItemList.getItemNum("resourcelist") - 1;
                    // Always true after the line above, so moving past the last row always hands
                    // focus to the return button.
                    if (ItemListIDx == ItemList.getItemNum("resourcelist") - 1) {
                        ItemList_Idx = 1;
                    }
                } else if (ItemListIDx == -1) {
                    ItemListIDx = 1;
                } else if (ItemListIDx <= -100) {
                    ItemListIDx = -ItemListIDx - 100;
                    ItemList_Idx = 0;
                }
            }
        }
        if (ResourReq) {
            UtilAPI.showHourGlass();
        }
        // Read every frame so sel follows the list even when nothing was confirmed.
        sel = ItemList.getSelectIdx("resourcelist");

        // Action 2 from the button selector acts like a confirm key press.
        if (isInfoCntl != 0 || action == 2) {
            if (ItemList_Idx == 1) {/** ******返回上一级菜单********* */
                BaseInput.clearState();
                initTabInfo();
                return 0;
            } else if (ItemList_Idx == 0) {/** ******进入矿详情********* */
                // Opens the detail view for the selected mine, with the mine id and its list
                // index.
                Expedition.initSourceDetail(Mine.getIds()[sel], sel);
                Expedition.SourceStatus = 1;
            }
        }
        return -1;
    }

    public static void drawInfoResoPanel() {
        int drawW = 0;
        UIHandler.drawNewSecondUI((short) 8327);
        // A null id array is treated as a pending request: an hourglass and a "requesting" text
        // replace the list.
        if (((Mine_IDs == null) ? true : false)) {
            isReq = true;
        } else {
            isReq = false;
        }
        ResourReq = isReq;
        int numSize = 5;
        int singleW = UtilAPI.getNumW(numSize);
        // Leaves room for six digit-width slots so the count reads as bracket, owned, slash,
        // maximum, closing sign.
        int curX = UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - 5 - singleW * 6;
        int iconH = BaseRes.getResHeight(2474, 0);
        int iconY = UIHandler.NewSUIMainBakPos[4] + 5 + (iconH - UtilAPI.getNumH(numSize)) / 2;
        BaseRes.drawPng(2474, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5,
                0);

        UtilAPI.drawSign(14, numSize, curX, iconY);
        UtilAPI.drawNum(numSize, Role.getMineNum(), -1, curX + singleW, iconY, true);
        UtilAPI.drawSign(11, numSize, curX + singleW * 2, iconY);
        UtilAPI.drawNum(numSize, Role.getMineMax(), -1, curX + singleW * 3, iconY, true);
        UtilAPI.drawSign(15, numSize, curX + singleW * 4, iconY);


        /** 返回按钮 */
        UtilAPI.drawButton(button_ItemlistReturn1[0], button_ItemlistReturn1[1],
                40, button_ItemlistReturn1[2], 2547, ItemList_Idx == 1);

        int drawX = UIHandler.NewSUIMainBakPos[0] + 5;
        // Every row box uses the fixed row height set in fulishMine, not the item's own stored
        // height.
        int drawY = comListPanel;
        int[] listInfo;
        if ((ItemList.getItemNum("resourcelist") <= 0) || (isReq == true)) {

            UtilAPI.drawBox(5,
                    UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5 + iconH + 5,
                    UIHandler.NewSUIMainBakPos[2] - 10,
                    UIHandler.NewSUIMainBakPos[5] - 10 - iconH - 5);

            UtilAPI.drawStokeText(
                    isReq == true ? SentenceExtraction.getSentenceByTitle(219, "di_请求中", null)
                            : SentenceExtraction.getSentenceByTitle(1856, "di_提示未占领资源点", null),
                    drawX, UIHandler.NewSUIMainBakPos[4] + 15 + iconH,
                    0xcccccc, 0, 0x00000000);

        } else {
            listInfo = ItemList.getPosInfo("resourcelist");
            int listX = listInfo[0];
            int listY = listInfo[1];
            int listW = listInfo[2];
            int listH = listInfo[3];
            int curY = 0;
            int scrollLen = 0;

            // When drawScroll reports a scroll bar, rows keep their width; otherwise they widen by
            // 20 into the space kept for the bar.
            scrollLen = ItemList.drawScroll("resourcelist", listX + listW, listY + 5, listH - 10) == true ? 0 : 20;
            drawW = listW + scrollLen;
            int curIdx = 0;
            int curLen = 0;
            int clipInfo[] = BasePaint.getClip();
            /** 加裁剪信息 */
            BasePaint.setClip(listX, listY, drawW,
                    listH);

            /** 绘制属性界面物件* */
            for (int i = 0; i < ItemList.getItemNum("resourcelist"); i++) {
                curIdx = i;
                curLen = ItemList.getItemNum("resourcelist");
                curY = ItemList.getItemPos("resourcelist", i) - listInfo[4];
                // Only rows that overlap the visible area are drawn; rows scrolled fully above or
                // below the clip are skipped.
                if (curY < listInfo[3]
                        && curY + listInfo[5] / curLen - 3 > 0) {
                    UtilAPI.drawBox(5, listX, listY + curY, drawW, drawY);
                    // The highlight frame is drawn only while the list, not the return button, has
                    // focus.
                    if (ItemListIDx == curIdx && ItemList_Idx == 0) {
                        UtilAPI.drawBox(3, listX - 2, listY + curY - 3,
                                drawW + 4, drawY + 6);
                    }
                    drawResourceDetial(i, listX + 5, listY + curY,
                            drawW - 10, drawY);
                }
            }

            BasePaint.setClip(clipInfo[0], clipInfo[1],
                    clipInfo[2], clipInfo[3]);

        }
    }

    /** *绘制资源详情*** */
    public static void drawResourceDetial(int index, int x, int y, int w, int h) {
        int icon = 0;
        int iconW = 0;
        int iconH = 0;
        boolean selected = false;

        /** 选择状态 */
        selected = CityList_Idx == 0 && sel == index;

        // Maps the mine id to its data slot; index must be valid in Mine_IDs.
        int mineId = Mine.getIdx(Mine_IDs[index]);
        MineProductNum = Mine.getReserves(mineId);
        icon = UtilAPI.getAsynchronousIcon(Mine.getMineResId(Mine.getType(mineId)), 0);
        /** icon */
        iconH = BaseRes.getResHeight(icon, 0);
        iconW = BaseRes.getResWidth(icon, 0);
        BaseRes.drawPng(icon, x, y + (h - iconH) / 2, 0);
        // The text is shifted 5 pixels on top of the icon width and the gap.
        x += 5;
        String title1 = SentenceExtraction.getSentenceByTitle(613, "di_产量", null);
        String title2 = SentenceExtraction.getSentenceByTitle(1586, "di_级", null);

        String title3 = SentenceExtraction.getSentenceByTitle(1785, "di_标题时", null);
        String title4 = SentenceExtraction.getSentenceByTitle(1787, "di_标题储量", null) + "：";
        /** 文字 */
        UtilAPI.drawString(Mine.getLevel(mineId) + title2 + "" + Mine.getName(mineId),
                x + iconW + GAP_X, y,
                0, selected ? 8321219
                        : UIHandler.SysFontColor[2]);
        UtilAPI.drawString(title1, x + iconW + GAP_X,
                y + BasePaint.getFontHeight(),
                0, selected ? 3381657
                        : UIHandler.SysFontColor[2]);
        UtilAPI.drawString(Mine.getProductivity(mineId) + "/" + title3,
                x + iconW + GAP_X + BasePaint.getStringWidth(title1),
                y + BasePaint.getFontHeight(),
                0, selected ? UIHandler.SysFontColor[0]
                        : UIHandler.SysFontColor[2]);

        UtilAPI.drawString(title4, x + iconW + GAP_X,
                y + BasePaint.getFontHeight() * 2,
                0, selected ? 3381657
                        : UIHandler.SysFontColor[2]);
        UtilAPI.drawString("" + Mine.getReserves(mineId),
                x + iconW + GAP_X + BasePaint.getStringWidth(title4),
                y + BasePaint.getFontHeight() * 2,
                0, selected ? UIHandler.SysFontColor[0]
                        : UIHandler.SysFontColor[2]);

    }


	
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
        		PageMain.setStatus(PageMain.STATUS_CITY);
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
		static int[] button_CitylistReturn;//返回按钮
		static short[] but_CityUpPage;  //向上翻页按钮
		static short[] but_CityDownPage;//向下翻页按钮
		static short[] but_CityPageIdx; //输入按钮
		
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
	        sel = ItemList.getSelectIdx("citylist");
	        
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
                    		PageMain.setStatus(PageMain.STATUS_CITY);                    		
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

    
     /**
      * 城池列表状态值
 		 * 0=列表 1=上翻页按钮 3=下翻页按钮 4=返回按钮
      */
    static String CityName;
    
    /**
     * 城池下的封地点
     */
    static int FiefNum;
    static int[]   button_ExpellistReturn;//返回
    static int[]   UpPage_button;//上翻
    static int[]   DownPage_button;//下翻
    static int[]   PageIdx_button;// 页面索引
   
    static boolean isExpelFiefReq;//封地列表请求中
    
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
            UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5 , "di_列表为空" , null), UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 10, 13421772, 0, 0);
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
            tip = SentenceExtraction.getSentenceByTitle(219 , "di_请求中" , null);
        else {
            if(isExamSuccess)
                tip = SentenceExtraction.getSentenceByTitle(324 , "di_提示征收成功" , null) + "\n" + Exam_String;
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
                String dec = !isReq ? SentenceExtraction.getSentenceByTitle(1857 , "di_提示封地空" , null) : SentenceExtraction.getSentenceByTitle(53 , "di_联网数据请求" , null);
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

/**
 * Static screen logic for a selected city: the fief expel popup, the city talent (trait) upgrade
 * page and the garrison list. All state is static, so only one of these screens can be active at a
 * time.
 */
	
	public static void drawExpleContent(int idx, int x, int y, int w, int h) {

		boolean focus = false;
		// A row is highlighted only while the list, not a button, has focus (ExpelList_Idx 0) and
		// the row is the selected one.
		if (ExpelList_Idx == 0 && Expel_sel == idx) {
			focus = true;
		}

		// An Expel_sel of -1 means no fief is selected, so nothing is drawn for the row.
		if (Expel_sel != -1) {

			short icon = UtilAPI.getAsynchronousIcon(Fief
					.getBuildIcon(0, CityManager.CityFief_fieflevel[idx]), 0);
			int img_h = BaseRes.getResHeight(icon, 0);
			int img_w = BaseRes.getResWidth(icon, 0);
			BaseRes.drawPng(icon, x, y + (h - img_h) / 2, 0);

			// Text starts img_w + GAP_X to the right of the icon, plus this extra 5 px. The second
			// line sits one font height below the first.
			x += 5; 

			UtilAPI.drawString(
					new StringBuffer()
							.append(CityManager.CityFief_fiefname[idx])
							.append(
									"("
											+ CityManager.CityFief_fieflevel[idx]
											+ SentenceExtraction
													.getSentenceByTitle(1586,
															"di_\u7ea7", null)
											+ ")").toString(), x + img_w
							+ GAP_X, y + (h - img_h) / 2, 0,
					focus ? 0x7EF8C3 : UIHandler.SysFontColor[2]);
			UtilAPI
					.drawString(
							new StringBuffer().append(
									SentenceExtraction.getSentenceByTitle(
											1969, "di_\u6807\u9898\u541b\u4e3b", null)).append("：")
									.append(CityManager.CityFief_king[idx])
									.toString(), x + img_w + GAP_X, y
									+ (h - img_h) / 2
									+ BasePaint.getFontHeight(), 0,
							focus ? 0x339999 : UIHandler.SysFontColor[2]);

		}
	}

	public static void initExpelUp() {
		GAP_Y = 960 / SCREEN_H;
		int button_h = 3 * (UtilAPI.getButtonHeight(7) + 5);
		int button_w = UtilAPI.getButtonWidth(7) + 2 * 10;

		String userOwer = "";
		if (CityManager.ManageStatus == 99) {
			userOwer = CityManager.cityOwer;
		} else {
			userOwer = valneRen.data.City.getCityOwners(city_sel);
		}
		short[] ret = new short[0];
		String[] name = new String[0];

		String[] param = new String[0];
		short[] com = null;
		String[] comName = null;
		param = new String[] { "", "" };
		// Expel_sel must be a valid index into the CityManager fief arrays before this runs. If
		// the city owner also owns the fief, the popup offers "expel_look"; otherwise it offers
		// "Garrison_expel". Both variants include "popup_return".
		if (userOwer.equals(CityManager.CityFief_king[Expel_sel])) {
			com = new short[] { Command_Res[9][0], Command_Res[2][0] };
			comName = new String[] { Command_Name[9], Command_Name[2] };
		} else {
			com = new short[] { Command_Res[7][0], Command_Res[2][0] };
			comName = new String[] { Command_Name[7], Command_Name[2] };
		}
		UIHandler.initComPop(com, comName, param, 0);
	}

	public static int runExpelUp() {
		String userOwer = "";
		if (CityManager.ManageStatus == 99) {
			userOwer = CityManager.cityOwer;
		} else {
			userOwer = valneRen.data.City.getCityOwners(city_sel);
		}
		String comReult = UIHandler.runStrComPop();
		// Only popup results ending in "2" are acted on. That suffix is stripped to recover the
		// command name, and every other result is ignored. The method always returns -1, so
		// callers must watch prostatus or ManageStatus for the outcome.
		if (comReult.endsWith("2")) {
			comReult = comReult.substring(0, comReult.length() - 1);
			// This ownership test must match the one in initExpelUp, or a clicked command name
			// would not be among the branches checked here.
			if (userOwer.equals(CityManager.CityFief_king[Expel_sel])) {
				if (comReult.equals(Command_Name[2])) {
					prostatus = 30;
				} else if (comReult.equals(Command_Name[9])) {
					FiefManager.init();
					FiefManager
							.setCurFiefId(CityManager.CityFief_fiefid[Expel_sel]);
					PageMain.setStatus(PageMain.STATUS_FIEF);
				}
			} else if (comReult.equals(Command_Name[2])) {
				prostatus = 30;
			} else if (comReult.equals(Command_Name[7])) {
				// Expel switches to management status 73 and opens the prop screen. The buy-mall
				// return target is set first so that screen knows where to come back to.
				FiefManager.setBuyMallReturn(0);
				CityManager.ManageStatus = 73;
				FiefManager.initProp(new short[] { 101 }, 4896 ); 

			}
		}
		return -1;
	}

	public static void drawExpelUp() {

		UIHandler.drawComPop();
	}

	public static void initTalent() {

		if (ISFROMWHERE == 43) {

			city_sel = CityManager.cityId;
			CityName = CityManager.cityName;
			CityOwer = CityManager.cityOwer;
		} else if (ISFROMWHERE == 42) {

		}

		// Trait info is requested on every init, so the page shows server values rather than
		// cached ones.
		CityManager.reqCityTraitInfo(city_sel, valneRen.data.City
				.getNames(city_sel));

		int w = UtilAPI.getButtonWidth(40);
		int h = UtilAPI.getButtonHeight(40);

		button_TalentlistAdd = new int[] { UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY,
				w, h };
		button_TalentlistReturn = new int[] {
				UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - w, UIHandler.NewBtnY, w,
				h };
		isShowMarketTip = false;
	}

	public static int runTalent() {
		// The market tip is modal. While it is shown it takes all input for the frame and closes
		// once runMarketTip returns 0.
		if (isShowMarketTip) {
			if (FiefManager.runMarketTip() == 0) {
				isShowMarketTip = false;
			}
			return -1;
		}
		int runReturn = UIHandler.runNewSUIReturn();
		if (runReturn == 0) {
			// Management status 98 means the page was opened from the city main menu, so "back"
			// returns there. Any other status goes to prostatus 20.
			if (CityManager.ManageStatus == 98) {
				CityManager.status = CityManager.STATUS_MAINMENU;
			} else {
				prostatus = 20;
			}
			return -1;
		}

		// This is re-evaluated every frame because the upgrade countdown runs out while the page
		// is open. drawTalent repeats the same check.
		if (valneRen.data.City.getTraitEffectUpgradeRemainTime(city_sel) <= 0) {
			IncreaseTalent = false;
		} else {
			IncreaseTalent = true;
		}
		boolean back = false;
		int selIdx;

		selIdx = UtilAPI.runButtonSelect();
		if (selIdx == 0) {
			if (BaseInput.isPointerAction(
					1,
					button_TalentlistReturn[0], button_TalentlistReturn[1],
					button_TalentlistReturn[2], button_TalentlistReturn[3])) {
				TalentList_Idx = 1;
				UtilAPI.initButtonSelect(button_TalentlistReturn[0],
						button_TalentlistReturn[1], button_TalentlistReturn[2],
						button_TalentlistReturn[3]);
			} else if (BaseInput
					.isSingleKeyPressed(262144)) {
				TalentList_Idx = 1;
				UtilAPI.initButtonSelect();
			}

			// The add button only reacts while no upgrade is running. During an upgrade only the
			// return button can be chosen.
			if (!IncreaseTalent) {
				if (BaseInput.isPointerAction(
						1,
						button_TalentlistAdd[0], button_TalentlistAdd[1],
						button_TalentlistAdd[2], button_TalentlistAdd[3])) {
					TalentList_Idx = 0;
					UtilAPI.initButtonSelect();
				}

				// Both direction keys just toggle focus between add (0) and return (1), because
				// there are only two buttons.
				if (BaseInput.isSingleKeyPressed(1)) {
					if (TalentList_Idx == 1) {
						TalentList_Idx = 0;
					} else if (TalentList_Idx == 0) {
						TalentList_Idx = 1;
					}
				} else if (BaseInput
						.isSingleKeyPressed(65536)) {
					back = true;
				} else if (BaseInput
						.isSingleKeyPressed(2)) {
					if (TalentList_Idx == 0) {
						TalentList_Idx = 1;
					} else if (TalentList_Idx == 1) {
						TalentList_Idx = 0;
					}
					BaseInput.clearKeyEvent();
				}
			}
		}

		// Either the confirm path (back) or button-select result 2 activates whichever button has
		// focus.
		if (back || selIdx == 2) {
			if (TalentList_Idx == 1) {
				BaseInput.clearState();
				if (CityManager.ManageStatus == 98) {
					CityManager.status = CityManager.STATUS_MAINMENU;
				} else {
					prostatus = 20;
				}
			} else if (TalentList_Idx == 0) {
				BaseInput.clearState();
				long cityId = city_sel;
				String cityName = CityName;
				// Under status 98 the upgrade targets CityManager's current city rather than
				// city_sel.
				if (CityManager.ManageStatus == 98) {
					cityId = CityManager.cityId;
					cityName = CityManager.cityName;
				}

				long needCoin = valneRen.data.City
						.getTraitEffectNextCoinNeeds(cityId);
				// If coin is short, the market tip is shown and no request is sent.
				if (Role.getCoin() < needCoin) {
					isShowMarketTip = true;
					FiefManager.initMarketTip(0);
				} else {
					CityManager.reqCityTraitLevelUp(cityId, cityName);
					prostatus = 40;

					// Re-running init requests fresh trait info, rebuilds the buttons and clears
					// the tip flag.
					initTalent();
				}
			}
		}
		return -1;
	}

	public static void drawTalent() {
		if (valneRen.data.City.getTraitEffectUpgradeRemainTime(city_sel) <= 0) {
			IncreaseTalent = false;
		} else {
			IncreaseTalent = true;
		}

		int dh;

		int text_w = BasePaint.getStringWidth("天");

		UIHandler.drawNewSecondUI((short) 221);

		int img_h = BaseRes.getResHeight(2467, 0);
		int bu_icon_height = BaseRes.getResHeight(2002, 0);

		int dx = UIHandler.NewSUIMainBakPos[0] + 5;

		UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,
				UIHandler.NewSUIMainBakPos[4] + 5,
				UIHandler.NewSUIMainBakPos[2] - 10,
				UIHandler.NewSUIMainBakPos[5] - 10);

		dh = UIHandler.NewSUIMainBakPos[4] + 10;
		img_h = BasePaint.getFontHeight();

		UtilAPI.drawString("【"
				+ SentenceExtraction.getSentenceByTitle(1789, "di_\u6807\u9898\u5f53\u524d\u5929\u8d4b", null)
				+ "】", dx + 5, dh, 0,
				0x99FF33);

		dh = dh + img_h + 5; 

		UtilAPI.drawStokeText(valneRen.data.City.getTraitName(//
				valneRen.data.City.getTraitType(city_sel))
				+ SentenceExtraction.getSentenceByTitle(1790, "di_\u6807\u9898\u589e\u957f", null) + "", dx
				+ 5, dh, 0x7EF8C3, 0, 0);

		UtilAPI
				.drawStokeText(
						valneRen.data.City.getTraitEffect(city_sel) + "%", dx
								+ BasePaint
										.getStringWidth(valneRen.data.City
												.getTraitName(valneRen.data.City
														.getTraitType(city_sel))
												+ SentenceExtraction
														.getSentenceByTitle(
																1790, "di_\u6807\u9898\u589e\u957f",
																null) + "")
								+ 5 + 5, dh,
						0x7EF8C3, 0, 0);
		dh = dh + img_h + 5;

		if (IncreaseTalent) {

			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(318,
					"di_\u63d0\u793a\u5929\u8d4b\u5347\u7ea7", null), dx + 5, dh, 0x7EF8C3, 0, 0);
			dh = dh + img_h + 5;

			UtilAPI
					.drawStokeText(
							SentenceExtraction.getSentenceByTitle(1805, "di_\u6807\u9898\u5269\u4f59\u65f6\u95f4",
									null)
									+ ": ", dx + 5, dh, UIHandler.SysFontColor[0], 0, 0);

			// The remaining time is in milliseconds and is shown in seconds; for example, 90000
			// becomes 90. The value starts five glyph widths in, past the label.
			UtilAPI
					.drawStokeText(
							UtilAPI
									.secondToClockType(valneRen.data.City
											.getTraitEffectUpgradeRemainTime(city_sel) / 1000),
							dx + 5 * text_w, dh, UIHandler.SysFontColor[0], 0, 0);

		} else {
			UtilAPI
					.drawStokeTextRect(
							SentenceExtraction.getSentenceByTitle(1822,
									"re_\u63d0\u793a\u63d0\u5347\u94dc\u94b1", new String[][] { {
											"数量",
											new StringBuffer().append(
													valneRen.data.City
															.getTraitEffectNextCoinNeeds(city_sel))
													.toString() }, }),
							dx + 5, dh, dx + 5, dh, UIHandler.NewSUIMainBakPos[2] - 10, 2 * BasePaint
									.getFontHeight(), 0x7EF8C3, 0);

			// This skips the two-line text rectangle drawn above it.
			dh = dh + img_h * 2;

			BaseRes.drawPng(2002, dx + 5, dh + (img_h - bu_icon_height) / 2, 0);
			UtilAPI.drawStokeText(
					(": ") + Role.getCoin(),
					dx + bu_icon_height + 5, dh, UIHandler.SysFontColor[0], 0, 0);
			dh += img_h + 5;
			BaseRes.drawPng(2003, dx + 5, dh + (img_h - bu_icon_height) / 2, 0);
			UtilAPI.drawStokeText(
					(": ") + Role.getFood(),
					dx + bu_icon_height + 5, dh, UIHandler.SysFontColor[0], 0, 0);
			dh += img_h + 5;

			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1791,
					"di_\u6807\u9898\u5347\u7ea7\u65f6\u95f4", null), dx + 5, dh, UIHandler.SysFontColor[0], 0, 0);

			UtilAPI.drawStokeText(UtilAPI.secondToClockType(valneRen.data.City
					.getTraitEffectNextTimeNeed(city_sel) / 1000),
					dx + 5 * 5 + BasePaint.getStringWidth(SentenceExtraction
							.getSentenceByTitle(1791, "di_\u6807\u9898\u5347\u7ea7\u65f6\u95f4", null)), dh,
					UIHandler.SysFontColor[0], 0, 0);

		}

		UtilAPI.drawButton(button_TalentlistReturn[0],
				button_TalentlistReturn[1], 40, button_TalentlistReturn[2],
				2547, TalentList_Idx == 1);
		// This is drawn under the same condition that enables it in runTalent, so a hidden button
		// is never selectable.
		if (!IncreaseTalent) {
			UtilAPI.drawButton(button_TalentlistAdd[0],
					button_TalentlistAdd[1], 40, button_TalentlistAdd[2], 2573,
					TalentList_Idx == 0);
		}

		if (isShowMarketTip) {
			FiefManager.drawMarketTip();
		}
	}

	public static void initGarriManage() {
		if (CityManager.ManageStatus == 96) {
			city_sel = CityManager.cityId;
			CityName = CityManager.cityName;

		}

		int w = UtilAPI.getButtonWidth(40);
		int w_garrison = UtilAPI.getButtonWidth(41);
		int img_h = BaseRes.getResHeight(2468, 0);
		int button_h = UtilAPI.getButtonHeight(8);

		button_GARRIlistReturn = new int[] {
				UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - w,
				UIHandler.NewBtnY, w,  button_h };
		button_GARRIlistGarrison = new int[] { UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY, w_garrison, button_h };
		button_GARRIlistChange = new int[] {
				UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - 10
						- UtilAPI.getButtonWidth(8),
				UIHandler.NewSUIMainBakPos[4] + (20 + img_h * 2 + BasePaint.getFontHeight() + 6
						- button_h) / 2, UtilAPI.getButtonWidth(8), button_h };
		flushGarrisonList();
	}

	static void flushGarrisonList() {
		int img_h = BaseRes.getResHeight(2468, 0);

		// If garrisonGenerals is null, the previous list and its indices are left unchanged.
		if (FiefManager.garrisonGenerals != null) {
			comListPanel = 3 * BasePaint.getFontHeight();
			// Each row is three font lines tall, but never less than 60 px. A 16 px font gives 48,
			// which is raised to 60.
			if (comListPanel < 60) {
				comListPanel = 60;
			}

			// The list starts below the header block: two icon heights, 20 px padding and one text
			// line with 10 px padding. Its height shrinks by the same amount. Values are cast to
			// short, as ItemList expects.
			short[] rectangle = new short[] {
					(short) (UIHandler.NewSUIMainBakPos[0] + 5),
					(short) (UIHandler.NewSUIMainBakPos[4] + img_h * 2 + 20 + (BasePaint
							.getFontHeight() + 10)),
					(short) (UIHandler.NewSUIMainBakPos[2] - 30),
					(short) (UIHandler.NewSUIMainBakPos[5] - 25 - img_h * 2
							- (BasePaint.getFontHeight() + 10)) };
			// The old list is destroyed first so that repeated refreshes rebuild it instead of
			// stacking on old items.
			ItemList.destroy("garrisonlist");
			ItemList.newItemList("garrisonlist", rectangle);

			for (int i = 0; i < FiefManager.garrisonGenerals.length; i++) {
				ItemList.addItem("garrisonlist", comListPanel);
			}

			// After a rebuild, focus and both indices go back to the first general.
			ItemList.setFocus("garrisonlist", 0);
			ItemListIDx = 0;
			GARRIList_Idx = 0;
		}
	}


    private static final short[] resIds_buttons;

    static {
        // Gaps scale with the screen against a 240x320 reference, e.g. a 480-wide screen gives
        // GAP_X = 5 * 480 / 240 = 10.
        RoleManager.SCREEN_H = BaseUtil.getScreenH();
        RoleManager.GAP_X = 5 * RoleManager.SCREEN_W / 240;
        RoleManager.GAP_Y = 5 * RoleManager.SCREEN_H / 320;
        RoleManager.ItemListIDx = 0;
        // Command_Name and Command_Res are parallel arrays: entry i of one belongs with entry i of
        // the other, so reordering one breaks the popups built from both.
        RoleManager.Command_Name = new String[]{"popup_pro", "popup_in", "popup_return", "resouup_Garrison", "resouup_giveup", "resouup_back", "city_manager", "Garrison_expel", "Garrison_send", "expel_look"};
        RoleManager.Command_Res = new short[][]{{2549, 2549}, {2942, 2942}, {2938, 2938}, {2544, 2544}, {2544, 2544}, {2933, 2933}, {2823, 2823}, {2934, 2934}, {3230, 3230}, {2933, 2933}};
        RoleManager.TaxList = "taxList";
        RoleManager.resIds_TaxButtons = new short[]{2723, 2721, 2729, 2725, 2713, 3280, 2716, 2724};
        RoleManager.HomeDownList = "homdownlist";
        RoleManager.NewCityCmdName = new String[]{"bInput1"};
        resIds_buttons = new short[]{2547, 2570};
    }

    /**
     * Per-frame handler for the garrison list screen. Focus in GARRIList_Idx is 0 change button, 1
     * list, 2 garrison button, 3 return button. It always returns -1; leaving the screen happens
     * through CityManager.status or prostatus.
     */
    public static int runGarriManage() {
        if (UIHandler.runNewSUIReturn() == 0) {
            if (CityManager.ManageStatus == 96) {
                CityManager.status = CityManager.STATUS_MAINMENU;
            }
        }
        // The list is filled once, on the first frame where FiefManager reports garrisons.
        // garrisonlength stays nonzero afterwards, so later data is not picked up unless it is
        // reset to 0.
        if (RoleManager.garrisonlength == 0 && FiefManager.garrisonAmount != 0) {
            RoleManager.garrisonlength = FiefManager.garrisonGenerals.length;
            flushGarrisonList();
        }
        RoleManager.Garri_sel = ItemList.getSelectIdx("garrisonlist");
        int confirmed = 0;
        int buttonSelect = UtilAPI.runButtonSelect();
        // Pointer and key input is read only while no button press animation is running
        // (runButtonSelect returns 0).
        if (buttonSelect == 0) {
            if (BaseInput.isPointerAction(1, RoleManager.button_GARRIlistGarrison[0], RoleManager.button_GARRIlistGarrison[1], RoleManager.button_GARRIlistGarrison[2], RoleManager.button_GARRIlistGarrison[3])) {
                RoleManager.GARRIList_Idx = 2;
                UtilAPI.initButtonSelect(RoleManager.button_GARRIlistGarrison[0], RoleManager.button_GARRIlistGarrison[1], RoleManager.button_GARRIlistGarrison[2], RoleManager.button_GARRIlistGarrison[3]);
                return -1;
            }
            if (BaseInput.isSingleKeyPressed(131072)) {
                RoleManager.GARRIList_Idx = 2;
                UtilAPI.initButtonSelect();
                return -1;
            }
            if (BaseInput.isPointerAction(1, RoleManager.button_GARRIlistReturn[0], RoleManager.button_GARRIlistReturn[1], RoleManager.button_GARRIlistReturn[2], RoleManager.button_GARRIlistReturn[3])) {
                RoleManager.GARRIList_Idx = 3;
                UtilAPI.initButtonSelect(RoleManager.button_GARRIlistReturn[0], RoleManager.button_GARRIlistReturn[1], RoleManager.button_GARRIlistReturn[2], RoleManager.button_GARRIlistReturn[3]);
            } else if (BaseInput.isSingleKeyPressed(262144)) {
                RoleManager.GARRIList_Idx = 3;
                UtilAPI.initButtonSelect();
            } else if (BaseInput.isPointerAction(1, RoleManager.button_GARRIlistChange[0], RoleManager.button_GARRIlistChange[1], RoleManager.button_GARRIlistChange[2], RoleManager.button_GARRIlistChange[3])) {
                RoleManager.GARRIList_Idx = 0;
                UtilAPI.initButtonSelect(RoleManager.button_GARRIlistChange[0], RoleManager.button_GARRIlistChange[1], RoleManager.button_GARRIlistChange[2], RoleManager.button_GARRIlistChange[3]);
            }
            // Arrow keys cycle focus only while the list is not focused; with the list focused,
            // keys go to runItemList below.
            if (RoleManager.GARRIList_Idx != 1) {
                // Key 1 moves focus backwards through the ring 3 -> 2 -> 1 -> 0 -> 3, and key 2
                // moves it forwards.
                if (BaseInput.isSingleKeyPressed(1)) {
                    if (RoleManager.GARRIList_Idx == 1) {
                        RoleManager.GARRIList_Idx = 0;
                    } else if (RoleManager.GARRIList_Idx == 2) {
                        RoleManager.GARRIList_Idx = 1;
                    } else if (RoleManager.GARRIList_Idx == 3) {
                        RoleManager.GARRIList_Idx = 2;
                    } else if (RoleManager.GARRIList_Idx == 0) {
                        RoleManager.GARRIList_Idx = 3;
                    }
                } else if (BaseInput.isSingleKeyPressed(65536)) {
                    confirmed = 1;
                } else if (BaseInput.isSingleKeyPressed(2)) {
                    if (RoleManager.GARRIList_Idx == 0) {
                        RoleManager.GARRIList_Idx = 1;
                    } else if (RoleManager.GARRIList_Idx == 1) {
                        RoleManager.GARRIList_Idx = 2;
                    } else if (RoleManager.GARRIList_Idx == 2) {
                        RoleManager.GARRIList_Idx = 3;
                    } else if (RoleManager.GARRIList_Idx == 3) {
                        RoleManager.GARRIList_Idx = 0;
                    }
                }
                // Key events are cleared so the same press does not also reach the list or another
                // handler this frame.
                BaseInput.clearKeyEvent();
            }
            RoleManager.sel = ItemList.getSelectIdx("garrisonlist");
            RoleManager.ItemListIDx = ItemList.runItemList("garrisonlist", 3);
            if (ItemList.getItemNum("garrisonlist") != 0) {
                // values of 10000 and above mean the item was confirmed
                if (RoleManager.ItemListIDx >= 10000) {
                    RoleManager.ItemListIDx -= 10000;
                    RoleManager.GARRIList_Idx = 1;
                    confirmed = 1;
                } else if (RoleManager.ItemListIDx == ItemList.getItemNum("garrisonlist")) {
                    RoleManager.ItemListIDx = ItemList.getItemNum("garrisonlist") - 1;
                    if (RoleManager.ItemListIDx == ItemList.getItemNum("garrisonlist") - 1) {
                        RoleManager.GARRIList_Idx = 2;
                    }
                } else if (RoleManager.ItemListIDx == -1) {
                    // -1 means the selection ran above the first row, so focus goes to the change
                    // button.
                    RoleManager.ItemListIDx = 1;
                    RoleManager.GARRIList_Idx = 0;
                } else if (RoleManager.ItemListIDx <= -100) {
                    // Values of -100 and below encode a row as -(row + 100), e.g. -103 gives row
                    // 3.
                    RoleManager.ItemListIDx = -RoleManager.ItemListIDx - 100;
                    RoleManager.GARRIList_Idx = 1;
                }
            }
        }
        // An action runs either on confirm (key or list) or when a button animation has just
        // finished (buttonSelect == 2).
        if (confirmed != 0 || buttonSelect == 2) {
            if (RoleManager.GARRIList_Idx == 3) {
                if (CityManager.ManageStatus == 96) {
                    CityManager.status = CityManager.STATUS_MAINMENU;
                }
            } else if (RoleManager.GARRIList_Idx == 2) {
                RoleManager.prostatus = 2;
                Expedition.initExped(null, 5, RoleManager.city_sel, RoleManager.CityName);
            } else if (RoleManager.GARRIList_Idx == 1) {
                // The management popup opens for a garrison of the role's own (send) and, for the
                // city's owner, for another role's (expel); other rows do nothing on confirm.
                if (Role.getName().equals(FiefManager.garrisonRoleNames[RoleManager.sel])
                        || Role.getName().equals(valneRen.data.City.getCityOwners(RoleManager.city_sel))) {
                    RoleManager.prostatus = 23;
                    initGarrisonUp();
                }
            } else if (RoleManager.GARRIList_Idx == 0) {
                RoleManager.prostatus = 70;
                initTaxChange();
            }
        }
        return -1;
    }

    public static void drawGarriManage() {
        // A null garrison array is treated as "still requesting" and shows the pending text
        // instead of the list.
        if (FiefManager.garrisonGenerals == null) {
            RoleManager.isReq = true;
        } else {
            RoleManager.isReq = false;
        }
        final long city_sel = RoleManager.city_sel;
        UIHandler.drawNewSecondUI((short)226);
        final int resHeight = BaseRes.getResHeight(2468, 0);
        int titleY = UIHandler.NewSUIMainBakPos[4] + 5;
        BaseRes.drawPng(3491, UIHandler.NewSUIMainBakPos[0] + 5, titleY, 0);
        UtilAPI.drawButton(RoleManager.button_GARRIlistReturn[0], RoleManager.button_GARRIlistReturn[1], 40, RoleManager.button_GARRIlistReturn[2], 2547, RoleManager.GARRIList_Idx == 3);
        UtilAPI.drawButton(RoleManager.button_GARRIlistGarrison[0], RoleManager.button_GARRIlistGarrison[1], 41, RoleManager.button_GARRIlistGarrison[2], 3279, RoleManager.GARRIList_Idx == 2);
        UtilAPI.drawButton(RoleManager.button_GARRIlistChange[0], RoleManager.button_GARRIlistChange[1], 8, RoleManager.button_GARRIlistChange[2], 3281, RoleManager.GARRIList_Idx == 0);
        final int textX = UIHandler.NewSUIMainBakPos[0] + 5;
        int showResidePermission;
        // Status 96 means the screen was opened from the manager's own city, so cityId is used
        // rather than city_sel.
        if (CityManager.ManageStatus == 96) {
            showResidePermission = valneRen.data.City.getShowResidePermission(CityManager.cityId);
        } else {
            showResidePermission = valneRen.data.City.getShowResidePermission(city_sel);
        }
        int dutyIdx;
        // -1 shows a prompt sentence instead of a duty name; other values of 0 or below fall back
        // to DUTYNAME[1].
        if (showResidePermission <= 0) {
            dutyIdx = 1;
        } else {
            dutyIdx = showResidePermission;
        }
        final int permissionY = titleY + (5 + resHeight);
        UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, permissionY, UIHandler.NewSUIMainBakPos[2] - 10 - UtilAPI.getButtonWidth(8) - 10, BasePaint.getFontHeight() + 10);
        UtilAPI.drawStokeText((showResidePermission == -1) ? SentenceExtraction.getSentenceByTitle(1853, "di_\u63d0\u793a\u6743\u9650\u83b7\u53d6", null) : RoleManager.DUTYNAME[dutyIdx], textX + 5, permissionY + 5, 8321219, 0, 0);
        final int dividerY = permissionY + (BasePaint.getFontHeight() + 10 + 5);
        BaseRes.drawPng(2482, textX, dividerY, 0);
        final int listY = dividerY + (resHeight + 5);
        if (Role.getCountryDutytype() == 5) {
            UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, listY, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[4] + UIHandler.NewSUIMainBakPos[5] - 5 - listY);
            UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(829, "re_\u63d0\u793a\u6e38\u6c11\u67e5\u770b", new String[][]{{Country.getDutyName(Role.getCountryDuty())}}), textX + 5, listY + 5, 13421772, 0, 0);
        }
        else if (ItemList.getItemNum("garrisonlist") == 0 || RoleManager.isReq) {
            UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, listY, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[4] + UIHandler.NewSUIMainBakPos[5] - 5 - listY);
            UtilAPI.drawStokeText(RoleManager.isReq ? SentenceExtraction.getSentenceByTitle(219, "di_\u8bf7\u6c42\u4e2d", null) : SentenceExtraction.getSentenceByTitle(5, "di_\u5217\u8868\u4e3a\u7a7a", null), textX + 5, listY + 5, 13421772, 0, 0);
        }
        else {
            final int[] posInfo = ItemList.getPosInfo("garrisonlist");
            final int listX = posInfo[0];
            final int listTop = posInfo[1];
            final int listWidth = posInfo[2];
            final int listHeight = posInfo[3];
            final int rowHeight = RoleManager.comListPanel;
            // Without a scroll bar, rows take the 20 pixels the bar would use.
            final int rowWidth = listWidth + (ItemList.drawScroll("garrisonlist", listX + listWidth, listTop + 5, listHeight - 10) ? 0 : 20);
            // The clip is saved and restored at the end so rows scrolled outside the list area are
            // not drawn over the rest of the screen.
            final int[] clip = BasePaint.getClip();
            BasePaint.setClip(listX, listTop, rowWidth, listHeight);
            // posInfo[4] is the scroll offset; subtracting it places row positions relative to the
            // visible top.
            final int scrolledTop = listTop - posInfo[4];
            for (int j = 0; j < ItemList.getItemNum("garrisonlist"); ++j) {
                final int itemPos = ItemList.getItemPos("garrisonlist", j);
                // Rows starting below the visible height are skipped.
                if (itemPos - posInfo[4] < ItemList.getPosInfo("garrisonlist")[3]) {
                    if (itemPos - posInfo[4] <= ItemList.getPosInfo("garrisonlist")[3]) {
                        UtilAPI.drawBox(5, listX, scrolledTop + itemPos, rowWidth, rowHeight);
                        if (RoleManager.ItemListIDx == j && RoleManager.GARRIList_Idx == 1) {
                            UtilAPI.drawBox(3, listX - 3, scrolledTop - 3 + itemPos, rowWidth + 6, rowHeight + 6);
                        }
                        drawGarrison(j, listX + 5, scrolledTop + itemPos, rowWidth - 10, rowHeight);
                    }
                }
            }
            BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
        }
    }

    /**
     * Draws one garrison row: head icon, then three text lines (name, level and profession;
     * soldier type and amount; owner). Colours switch when the list has focus on this row.
     */
    public static void drawGarrison(final int index, final int x, final int y, final int width, final int height) {
        int highlight = 0;
        if (RoleManager.GARRIList_Idx == 1 && RoleManager.Garri_sel == index) {
            highlight = 1;
        }
        final short asynchronousIcon = UtilAPI.getAsynchronousIcon(FiefManager.garrisonHead[index], 0);
        final int resHeight = BaseRes.getResHeight(asynchronousIcon, 0);
        final int resWidth = BaseRes.getResWidth(asynchronousIcon, 0);
        // The icon is centred vertically, e.g. a row height of 60 and an icon height of 40 give an
        // offset of 10.
        BaseRes.drawPng(asynchronousIcon, x, y + (height - resHeight) / 2, 0);
        final int textX = x + 5;
        UtilAPI.drawString(new StringBuffer().append(FiefManager.garrisonNames[index]).append("(")
                .append(FiefManager.garrisonLevels[index])
                .append(SentenceExtraction.getSentenceByTitle(1586, "di_\u7ea7", null))
                .append(SentenceExtraction.getSentenceByTitle(1820, "re_\u63d0\u793a\u804c\u4e1a\u5c06",
                new String[][]{{"\u804c\u4e1a", General.getProf((int) FiefManager.garrisonGenerals[index])}})).append(")")
                .toString(), textX + resWidth + RoleManager.GAP_X, y, 0, (highlight != 0) ? 8321219 : UIHandler.SysFontColor[2]);
        UtilAPI.drawString(new StringBuffer().append(Soldier.getName(FiefManager.garrisonSoldierTypes[index])).append(":")
                .append(FiefManager.garrisonAmounts[index]).append("").toString(), textX + resWidth + RoleManager.GAP_X,
                y + BasePaint.getFontHeight(), 0, (highlight != 0) ? UIHandler.SysFontColor[0] : UIHandler.SysFontColor[2]);
        final String title = new StringBuffer()
                .append(SentenceExtraction.getSentenceByTitle(1969, "di_\u6807\u9898\u541b\u4e3b", null))
                .append(":").toString();
        UtilAPI.drawString(title, textX + resWidth + RoleManager.GAP_X, y + 2 * BasePaint.getFontHeight(), 0, (highlight != 0) ? 3381657 : UIHandler.SysFontColor[2]);
        UtilAPI.drawString(FiefManager.garrisonRoleNames[index], textX + resWidth + RoleManager.GAP_X + BasePaint.getStringWidth(title), y + 2 * BasePaint.getFontHeight(), 0, (highlight != 0) ? UIHandler.SysFontColor[0] : UIHandler.SysFontColor[2]);
    }

    public static void initGarrisonUp() {
        // Integer division, e.g. SCREEN_H 320 gives GAP_Y 3, and heights above 960 give 0. This
        // overwrites the value set in the static block.
        RoleManager.GAP_Y = 960 / RoleManager.SCREEN_H;
        final int buttonHeight = UtilAPI.getButtonHeight(7);
        final int buttonWidth = UtilAPI.getButtonWidth(7);
        final int popupHeight = 3 * (buttonHeight + 5);
        final int popupWidth = buttonWidth;
        String[] array = null;
        String[] subTitles = null;
        short[] array2 = null;
        // Another role's garrison gets expel plus return; the role's own garrison gets send plus
        // return. Both lists use the same order in names and resources.
        if (!Role.getName().equals(FiefManager.garrisonRoleNames[RoleManager.sel])) {
            array = new String[] { RoleManager.Command_Name[7], RoleManager.Command_Name[2] };
            subTitles = new String[] { "", "" };
            array2 = new short[] { RoleManager.Command_Res[7][0], RoleManager.Command_Res[2][0] };
        }
        else {
            array = new String[] { RoleManager.Command_Name[8], RoleManager.Command_Name[2] };
            subTitles = new String[] { "", "" };
            array2 = new short[] { RoleManager.Command_Res[8][0], RoleManager.Command_Res[2][0] };
        }
        UIHandler.initComPop(array2, array, subTitles, 0);
    }

    public static int runGarrisonUp() {
        final String popResult = UIHandler.runStrComPop();
        // A result ending in "2" marks a confirmed entry; the command name is what remains once
        // that last character is removed.
        if (popResult.endsWith("2")) {
            final String substring = popResult.substring(0, popResult.length() - 1);
            if (substring.equals(RoleManager.Command_Name[2])) {
                RoleManager.prostatus = 60;
            } else if (substring.equals(RoleManager.Command_Name[7])) {
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1854, "di_\u63d0\u793a\u9a71\u9010\u4e2d", null));
                // The expel request uses the general at sel, so sel must still index the row shown
                // when the popup opened.
                CityManager.reqCityForceExpel(RoleManager.city_sel, null, FiefManager.garrisonGenerals[RoleManager.sel]);
                valneRen.data.City.getNames(RoleManager.city_sel);
                RoleManager.prostatus = 60;
            } else if (substring.equals(RoleManager.Command_Name[8])) {
                RoleManager.prostatus = 63;
                FiefManager.initComListChoose(0, 0);
            }
        }
        return -1;
    }

    public static void drawGarrisonUp() {
        UIHandler.drawComPop();
    }

    /**
     * Builds the permission buttons in a grid of two columns with equal gaps. Four rows fit the
     * eight resources; more buttons would run past the panel.
     */
    public static void initTaxChange() {
        RoleManager.TaxButtonW = UtilAPI.getButtonWidth(48);
        CommandList.destroy(RoleManager.TaxList, true);
        CommandList.newCmdGroup(RoleManager.TaxList);
        final int length = RoleManager.resIds_TaxButtons.length;
        final int buttonWidth = UtilAPI.getButtonWidth(48);
        final int buttonHeight = UtilAPI.getButtonHeight(48);
        // Three horizontal gaps around two buttons, e.g. width 240 and buttons 80 wide give (240 -
        // 160) / 3 = 26. Vertically there are five gaps around four rows.
        final int gapX = (UIHandler.NewSUIMainBakPos[2] - 2 * buttonWidth) / 3;
        final int gapY = (UIHandler.NewSUIMainBakPos[5] - 4 * buttonHeight) / 5;
        int cmdX = UIHandler.NewSUIMainBakPos[0] + gapX;
        int cmdY = UIHandler.NewSUIMainBakPos[4] + gapY;
        for (int i = 0; i < length; ++i) {
            final String cmdName = new StringBuffer().append("helpCmd1").append(i).toString();
            // Only the last two buttons carry a text label; the others show their image alone.
            if (i == 7) {
                Command.newCmd(cmdName, 48, RoleManager.resIds_TaxButtons[i], RoleManager.resIds_TaxButtons[i], "\u4e1e\u76f8", RoleManager.TaxButtonW);
            }
            else if (i == 6) {
                Command.newCmd(cmdName, 48, RoleManager.resIds_TaxButtons[i], RoleManager.resIds_TaxButtons[i], "\u5927\u90fd\u7763", RoleManager.TaxButtonW);
            }
            else {
                Command.newCmd(cmdName, 48, RoleManager.resIds_TaxButtons[i], RoleManager.resIds_TaxButtons[i], null, RoleManager.TaxButtonW);
            }
            CommandList.addGroupCmd(RoleManager.TaxList, cmdName, cmdX, cmdY);
            // two buttons per row
            if (i % 2 == 1) {
                cmdX = UIHandler.NewSUIMainBakPos[0] + gapX;
                cmdY += buttonHeight + gapY;
            }
            else {
                cmdX += gapX + buttonWidth;
            }
        }
        valneRen.gameHD.comUI.CommandList.destroy("taxlistreturn", true);
        // The return button is added only when the group was newly created (newCmdGroup returns
        // 0).
        if (valneRen.gameHD.comUI.CommandList.newCmdGroup("taxlistreturn") == 0) {
            valneRen.gameHD.comUI.Command.newCmd("taxlistreturn0", 17, 2547, 2547);
            valneRen.gameHD.comUI.CommandList.addGroupCmd("taxlistreturn", "taxlistreturn0", UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - UtilAPI.getButtonWidth(40), UIHandler.NewBtnY);
        }
    }

    public static int runTaxChange() {
        if (UIHandler.runNewSUIReturn() == 0) {
            RoleManager.prostatus = 60;
            return 0;
        }
        if (valneRen.gameHD.comUI.CommandList.run("taxlistreturn") == 0) {
            RoleManager.prostatus = 60;
            return 0;
        }
        long cityId;
        if (CityManager.ManageStatus == 96) {
            cityId = CityManager.cityId;
        }
        else {
            cityId = RoleManager.city_sel;
        }
        // The selection is shifted by one, so the permission values sent start at 1 for the first
        // button.
        RoleManager.TaxButton = CommandList.getSelectIdx(RoleManager.TaxList) + 1;
        // A result ending in "2" means a button was confirmed. The request is sent and the screen
        // goes back to state 60 at once, without waiting for the reply.
        if (CommandList.run(RoleManager.TaxList, 3).endsWith("2")) {
            UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1855, "di_\u63d0\u793a\u6743\u9650\u8bbe\u7f6e\u4e2d", null));
            CityManager.reqCityChangeShowResidePermission(valneRen.data.City.getIdx(cityId), valneRen.data.City.getNames(cityId), RoleManager.TaxButton);
            if (RoleManager.isTaxSuccess) {
                RoleManager.isTaxSuccess = false;
            }
            RoleManager.prostatus = 60;
        }
        return -1;
    }

    public static void drawTaxChange() {
        UIHandler.drawNewSecondUI((short)291);
        CommandList.draw(RoleManager.TaxList, true, false);
        valneRen.gameHD.comUI.CommandList.draw("taxlistreturn");
    }

    public static void initHomeDown() {
        // Status 94 means the manager's own city is the target, so it replaces any earlier city
        // selection.
        if (CityManager.ManageStatus == 94) {
            RoleManager.city_sel = CityManager.cityId;
            RoleManager.CityName = CityManager.cityName;
        }
        final int buttonWidth = UtilAPI.getButtonWidth(40);
        final int buttonHeight = UtilAPI.getButtonHeight(40);
        RoleManager.button_HomeDownSure = new int[] { UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY, buttonWidth, buttonHeight };
        RoleManager.button_HomeDownReturn = new int[] { UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - buttonWidth, UIHandler.NewBtnY, buttonWidth, buttonHeight };
        // The old group is destroyed before a new one is created, so reopening the screen does not
        // add duplicate commands.
        CommandList.destroy(RoleManager.HomeDownList, true);
        CommandList.newCmdGroup(RoleManager.HomeDownList);
        final int inputWidth = UIHandler.NewSUIMainBakPos[2] - 30;
        final int inputHeight = 2 * BasePaint.getFontHeight() + 5;
        Command.newCmd(RoleManager.NewCityCmdName[0], inputWidth, inputHeight);
        CommandList.addGroupCmd(RoleManager.HomeDownList, RoleManager.NewCityCmdName[0], UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + BasePaint.getFontHeight() * 3 + 5);
        Command.newCmd("cmd_list", 40, RoleManager.resIds_buttons[0], RoleManager.resIds_buttons[0], null, RoleManager.button_HomeDownReturn[2]);
        CommandList.addGroupCmd(RoleManager.HomeDownList, "cmd_list", RoleManager.button_HomeDownReturn[0], RoleManager.button_HomeDownReturn[1]);
        Command.newCmd("cmd_return", 40, RoleManager.resIds_buttons[1], RoleManager.resIds_buttons[1], null, RoleManager.button_HomeDownSure[2]);
        CommandList.addGroupCmd(RoleManager.HomeDownList, "cmd_return", RoleManager.button_HomeDownSure[0], RoleManager.button_HomeDownSure[1]);
        RoleManager.HomeDownList_Idx = 0;
    }

/**
 * 台站数据模块
 */
	static int    status;//状态

	
	//城邑名称
		static long city_sel;
	
	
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
	
	//物资管理
	static int soldier;//兵力
	static int woundSoldiers;//伤兵
	
	
	//台站动态
	static byte trendsstatus;//台站动态中的小页面的状态
	static int mainMenuIdx;//主菜单中选中项的下标
	static int[] button_CommonlistReturn;//返回按钮
	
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
	    
	    
	    long[] currentGeneralsData = General.getGenerals(0);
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
			PageMain.setStatus(PageMain.STATUS_FIEF);
			// Code 16 also readies the general manager before the fief page opens.
			if (trendsstatus == 16) {
				GeneralManager.init();
			}
		}else{
			FiefManager.init();
			PageMain.setStatus(PageMain.STATUS_FIEF);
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
	
	
	

/**
 * Drives the shared list screen for fiefs: runCommon handles input for one frame, and drawCommon
 * paints the header counters, return button and clipped list. State lives in static fields, so
 * only one such screen can be active at a time.
 */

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
            UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), comListX, UtilAPI.ComSecondUI_CONTENT_Y + TOP_H + 5 + 10, 0xCCCCCC, 0, 0);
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
     

    
    public static void drawBuilding(int i, int x, int y, int w, int h, int type)
    {
    	// A row shows as selected only while focus is on the first trends list and selList points
    	// at this fief.
    	int isSelected =(TrendsList_Idx==0&&selList==i?1:0 );
    	int idx = Fief.getIdx(Fief_IDs[i]);
    	
    	short icon = UtilAPI.getAsynchronousIcon(Fief.getBuildIcon(0, Fief.getLevel(idx)), 0);
        int hei = BaseRes.getResHeight(icon, 0);
    	int wid = BaseRes.getResWidth(icon, 0);
    	BaseRes.drawPng(icon, x, y+(h-hei)/2, 0);
    	
    	int[] hurtSoldierNum = Fief.getHurtSoldierNums()[idx];
    	int[] soldierNum = Fief.getSoldierNums()[idx];
    	
    	int hurt = 0;
		int spare = 0;
		int attachNum = 0;
		
		int queueNum = 0;
		int queueMax = 0;
		
		// buildingLines has room for studyQ entries. Each tech with status 0 takes one slot, and
		// unused slots stay 0, which points at the first tech.
		int [] buildingLines = new int[RoleManager.studyQ];
		byte techId = 0;
		int techIdx = 0;
		int trainFief = 0;
		for(int j = 0;j< Fief.getTechs().length;j++)
		{
			if(Fief.getTechStatus(Fief.getTechs()[j])==0)
			{
				buildingLines[techIdx] = j;
				techIdx++;
			}
		}
		// Finds a researching tech whose training fief is this one. techId keeps the match, and it
		// is used later only when trainFief is 1.
		for(int j = 0;j< buildingLines.length;j++)
		{
			techId = Fief.getTechs()[buildingLines[j]];
			if(Fief.getTechTrainFiefID(techId) ==Fief_IDs[i])
			{
				trainFief = 1;
				break;
			}
		}
    	// Each type fills in only the count it shows. 0 is building queue, 2 is training queue, 4
    	// is research, 10 is reserve soldiers and 12 is wounded soldiers. Other types leave the
    	// values at 0.
    	if(type == 0)
    	{
    		queueNum = Fief.getBuildingQueueAmount(i);
    		queueMax = Fief.getBuildQueueMax(i);
    	}else if(type == 2)
    	{
    		queueNum = Fief.getTrainNum(i);
    		queueMax = Fief.getTrainMax(i);
    	}else if(type == 4)
    	{
    		queueNum = Fief.getTechResearchingNum();
    		queueMax = Fief.getTechResearchingMax();
    	}else if(type == 10)
    	{
    		for(int j = 0;j<soldierNum.length;j++)
    		{
    			spare += soldierNum[j];
    		}
    	}else if(type == 12)
    	{
    		for(int j = 0;j<hurtSoldierNum.length;j++)
    		{
    			hurt += hurtSoldierNum[j];
    		}
    	}
    	
    	// General data is reset before generals are read, so attachNum counts soldiers led by this
    	// fief's current generals.
    	GeneralManage.initGeneralData((byte)0);
    	for(int j = 0; j < General.getFiefGenerals(Fief_IDs[i], 0).length;j++)
    	{
    		attachNum += Army.getSoldierNum(Army.getArmyId(General.getFiefGenerals(Fief_IDs[i], 0)[j]));
    	}
    	x += 5;
    	
    	// This works out to w - wid - GAP_X, the width left beside the icon. For example, w = 200,
    	// wid = 40 and GAP_X = 5 leave 155 for the name.
    	int str1_w = x - 5 + w - x - wid - GAP_X;
    	String level_Str = SentenceExtraction.getSentenceByTitle(1586, "di_级", null);
    	int name_w = BasePaint.getStringWidth(Fief.getName(idx)+"("+Fief.getLevel(idx)+level_Str+")");
    	
    	int lineStrOffset = 0;
    	int start_pos_y = 0;
    	int bulidBuildIdx = Fief.getBuildIdx(Fief.getCollege(Fief.getIdx(Fief_IDs[i])));
    	if(str1_w >= name_w)
    	{
    		// Type 10 shows three lines, so its name line is placed to centre three font heights
    		// in the row, not the icon height.
    		if(type == 10)
    		{
    			UtilAPI.drawString(Fief.getName(idx),x+wid, y+(h-3*BasePaint.getFontHeight())/2, 0, isSelected!=0?8321219:UIHandler.SysFontColor[2]);
    	    	UtilAPI.drawString("("+Fief.getLevel(idx)+level_Str+")",x+wid+BasePaint.getStringWidth(Fief.getName(idx)),y+(h-3*BasePaint.getFontHeight())/2, 0, (isSelected!=0?16383799:UIHandler.SysFontColor[2]));
    		}else
    		{
    		UtilAPI.drawString(Fief.getName(idx),x+wid, y+(h-hei)/2, 0, isSelected!=0?8321219:UIHandler.SysFontColor[2]);
        	UtilAPI.drawString("("+Fief.getLevel(idx)+level_Str+")",x+wid+BasePaint.getStringWidth(Fief.getName(idx)),y+(h-hei)/2, 0, (isSelected!=0?16383799:UIHandler.SysFontColor[2]));
    		}
    		lineStrOffset = BasePaint.getFontHeight();
    		start_pos_y = y+(h-hei)/2;
    		
    	}
    	else if(str1_w < name_w)
    	{
    		UtilAPI.drawString(Fief.getName(idx),x+wid, y+(h-hei)/2, 0, isSelected!=0?8321219:UIHandler.SysFontColor[2]);
        	UtilAPI.drawString("("+Fief.getLevel(idx)+level_Str+")",x+wid+BasePaint.getStringWidth(Fief.getName(idx)),y+(h-hei)/2, 0, (isSelected!=0?16383799:UIHandler.SysFontColor[2]));
        	lineStrOffset = BasePaint.getFontHeight();
        	start_pos_y = y+(h-hei)/2;
    	}
    	String str ;
    	if(type == 10)
    	{
    		// Type 10 uses the same three-line top as its name line, so the later lines follow it.
    		int total_h = y+(h-3*BasePaint.getFontHeight())/2;
    		str = SentenceExtraction.getSentenceByTitle(1300, "di_将领带兵", null)+":";
        	UtilAPI.drawString(str,x+wid, total_h+lineStrOffset, 0, isSelected!=0?0x339999:UIHandler.SysFontColor[2]);
        	UtilAPI.drawString(attachNum+"", x+wid+BasePaint.getStringWidth(str), total_h+lineStrOffset, 0, isSelected!=0?UIHandler.SysFontColor[0]:UIHandler.SysFontColor[2]);
        	str = SentenceExtraction.getSentenceByTitle(1800, "di_标题预备兵", null)+": ";
        	UtilAPI.drawString(str,x+wid, total_h+lineStrOffset+BasePaint.getFontHeight(), 0,isSelected!=0?0x339999: UIHandler.SysFontColor[2]);
        	UtilAPI.drawString(Fief.getSoldierAmount(idx)+"",x+wid+BasePaint.getStringWidth(str), total_h+lineStrOffset+BasePaint.getFontHeight(), 0, isSelected!=0?UIHandler.SysFontColor[0]:UIHandler.SysFontColor[2]);
    	}else if(type == 12)
    	{
    		str = SentenceExtraction.getSentenceByTitle(945, "di_伤兵", null)+":";
        	UtilAPI.drawString(str,x+wid, start_pos_y+lineStrOffset, 0, isSelected!=0?0x339999:UIHandler.SysFontColor[2]);
        	UtilAPI.drawString(hurt+"",  x+wid+BasePaint.getStringWidth(str), start_pos_y+lineStrOffset, 0, isSelected!=0?UIHandler.SysFontColor[0]:UIHandler.SysFontColor[2]);
    	}
    	else if(type == 4)
    	{
    		// The research line checks in order: no college, this fief training a tech, college
    		// upgrading (status 2), and then an idle queue.
    		if(Fief.getCollege(Fief.getIdx(Fief_IDs[i]))==-1)
    		{
    			UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1801, "di_标题无书院",null), x+wid, start_pos_y+lineStrOffset, 0, isSelected!=0?0x339999:UIHandler.SysFontColor[2]);
    		}
    		else if(trainFief == 1)
    		{
    			String techName = Fief.getTechName(techId);
    			UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1827, "re_提示研究科技", new String[][] {{"科技", techName},{"时间",UtilAPI.secondToClockType(Fief.getTechTrainRemainTime(techId))}}), x + wid, start_pos_y+lineStrOffset, 0, isSelected!=0?UIHandler.SysFontColor[0]:UIHandler.SysFontColor[2]);
    		}else if(Fief.getBuildStatus(Fief.getIdx(Fief_IDs[i]), bulidBuildIdx) ==2)
    		{
    			UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1802, "di_标题书院正在升级中",null), x+wid, start_pos_y+lineStrOffset, 0, isSelected!=0?UIHandler.SysFontColor[0]:UIHandler.SysFontColor[2]);
    		}else
    		{
    			UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1803, "di_标题无研究队列", null), x+wid, start_pos_y+lineStrOffset, 0, isSelected!=0?UIHandler.SysFontColor[0]:UIHandler.SysFontColor[2]);
    		}
    		
    	}else if(type == 6)
    	{
    		str = SentenceExtraction.getSentenceByTitle(710, "di_将领", null)+": ";
        	UtilAPI.drawString(str,x+wid, start_pos_y+lineStrOffset, 0, isSelected!=0?0x339999:UIHandler.SysFontColor[2]);
        	UtilAPI.drawString(General.getFiefGenerals(Fief_IDs[i], 0).length+"", x+wid+BasePaint.getStringWidth(str), start_pos_y+lineStrOffset, 0, isSelected!=0?UIHandler.SysFontColor[0]:UIHandler.SysFontColor[2]);
    	}else if(type == 8)
    	{
    		str = SentenceExtraction.getSentenceByTitle(1982, "di_标题俘虏", null)+":";
        	UtilAPI.drawString(str,x+wid, start_pos_y+lineStrOffset, 0, CityList_Idx==0?0x339999:UIHandler.SysFontColor[2]);
        	UtilAPI.drawString(General.getFiefGenerals(Fief_IDs[i], 1).length+"",x+wid+BasePaint.getStringWidth(str), start_pos_y+lineStrOffset,0,isSelected!=0?UIHandler.SysFontColor[0]:UIHandler.SysFontColor[2]);
    	}
    	else if(type == 0)
    	{
    		str = SentenceExtraction.getSentenceByTitle(712, "di_建筑队列", null) +":";
        	UtilAPI.drawString(str,x+wid, start_pos_y+lineStrOffset, 0, isSelected!=0?0x339999:UIHandler.SysFontColor[2]);
        	// This is drawn as used/max, for example 2/3.
        	UtilAPI.drawString(queueNum+(new StringBuffer().append("/").append(queueMax)).toString(),x+wid+BasePaint.getStringWidth(str), start_pos_y+lineStrOffset, 0, isSelected!=0?UIHandler.SysFontColor[0]:UIHandler.SysFontColor[2]);
        
    	}else
    	{
    		// Every type that no earlier branch handles, including 2, is shown as a training
    		// queue.
    		str = SentenceExtraction.getSentenceByTitle(1804, "di_标题征兵队列", null)+":";
        	UtilAPI.drawString(str,x+wid, y+(h-hei)/2+lineStrOffset, 0, isSelected!=0?0x339999:UIHandler.SysFontColor[2]);
        	UtilAPI.drawString(queueNum+(new StringBuffer().append("/").append(queueMax)).toString(),x+wid+BasePaint.getStringWidth(str), y+(h-hei)/2+lineStrOffset, 0, isSelected!=0?UIHandler.SysFontColor[0]:UIHandler.SysFontColor[2]);
        }
    }

	public static void initTabState()
	{
		// Status ids are requested only on the first visit. stateIsReq makes the empty list show
		// the requesting text until ids arrive.
		if(stateIds == null)
		{
			reqRoleStatusList();
			stateIsReq = true;
		}
		flushStateList();
	}
	
	public static int runTabState()
	{
		if(isEffectDisappear())
		{
			flushStateList();
		}
		String listName = "roleStatusList";
		int result = ItemList.runItemList(listName, 3);
		// An empty list returns 0 while it has focus, so the caller can treat the tab as having
		// nothing to act on.
		if(ItemList.getItemNum(listName) <= 0 && mainMenuIdx == 0)
		{
			return 0;
		}
		// A result of 10000 or more means an item was picked. -100 or less means the list was
		// left, so focus goes back to the main menu and pending input is cleared.
		if(result >= 10000)
		{
			choosedTabState();
		}else if(result <= -100)
		{
			mainMenuIdx = 0;
			BaseInput.clearState();
		}else if(result == ItemList.getItemNum(listName) && mainMenuIdx == 0)
		{
			return 2;
		}
		return -1;
	}
	
	public static void choosedTabState()
	{
		int selectIdx = ItemList.getSelectIdx("roleStatusList");
		RoleStateSel = selectIdx;
		initState();
		stateStatus = 0;
		// special states are listed before the effect entries
		if(selectIdx < ItemStateLength - stateIds.length)
		{
			initStatePop(3);
		}else
		{
			int stateIdx = selectIdx - (ItemStateLength - stateIds.length);
			if(stateIds[stateIdx] > 0)
			{
				// Both branches open popup 1. A positive id opens popup 1, and zero or negative
				// opens popup 0.
				if(stateIds[stateIdx] == 21)
				{
					initStatePop(1);
				}else
				{
					initStatePop(1);
				}
			}else
			{
				initStatePop(0);
			}
		}
	}
	
	public static void drawTabState()
	{
		if(stateIds == null)
		{
			stateIsReq = true;
		}else
		{
			stateIsReq = false;
		}
		int x = ItemList.getPosInfo("roleStatusList")[0];
		int y = ItemList.getPosInfo("roleStatusList")[1];
		int w = ItemList.getPosInfo("roleStatusList")[2];
		int h = ItemList.getPosInfo("roleStatusList")[3];
		if(ItemList.getItemNum("roleStatusList") <= 0)
		{
			UtilAPI.drawBox(5, x, y, w, h);
			UtilAPI.drawStokeText(stateIsReq ? SentenceExtraction.getSentenceByTitle(219, "di_请求中", null) : SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), x + 5, y + 10, 8321219, 0, 0);
		}else
		{
			ItemList.drawScroll("roleStatusList", x + w + 5, y, h);
			panel = FontH + 6;
			int scrollTop = ItemList.getPosInfo("roleStatusList")[4];
			// The current clip is saved so that it can be restored after rows are clipped to the
			// list box.
			int[] clip = BasePaint.getClip();
			BasePaint.setClip(x, y - 3, w, h);
			for(int j = 0; j < ItemList.getItemNum("roleStatusList"); j++)
			{
				// panel is reset on each row because effect rows grow it for their second line.
				panel = FontH + 6;
				int itemPos = ItemList.getItemPos("roleStatusList", j);
				int isSelected = mainMenuIdx == 0 && ItemList.getSelectIdx("roleStatusList") == j ? 1 : 0;
				// Rows are skipped unless some part of them lies between scrollTop and scrollTop +
				// h. The 2 * panel margin keeps two-line effect rows that are partly above the
				// top.
				if(itemPos + 2 * panel - scrollTop > 0 && itemPos - scrollTop <= h)
				{
					int isFocus = ItemList.getSelectIdx("roleStatusList") == j && mainMenuIdx == 0 ? 1 : 0;
					int drawY = y + itemPos - scrollTop;
					int drawH = panel;
					if(drawY < y)
					{
						drawY = y;
					}
					if(drawH + drawY > y + h)
					{
						int visibleH = y + h - drawY;
					}
					// speCount must match the count flushStateList used when it built the items;
					// otherwise j - speCount lands on the wrong effect or runs past effectIds.
					int speCount = ItemStateLength - stateIds.length;
					if(j < speCount)
					{
						UtilAPI.drawBox(5, x, y + itemPos - scrollTop, w, panel + 6);
						UtilAPI.drawString((j + 1) + "、" + SpeStateTitle[j], x + 5, y + itemPos - scrollTop + (panel + 6 - BasePaint.getFontHeight()) / 2, 0, isSelected != 0 ? 8321219 : UIHandler.SysFontColor[2]);
						if(isFocus != 0)
						{
							UtilAPI.drawBox(3, x - 2, y + itemPos - 3 - scrollTop, w + 4, panel + 6 + 6);
						}
					}else
					{
						int effectIdx = j - speCount;
						if(getEffectRemainTime(effectIds[effectIdx]) > 0)
						{
							// active effects take a second line for the remaining time
							panel += FontH + 6;
							UtilAPI.drawBox(5, x, y + itemPos - scrollTop, w, panel + 12);
							UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1805, "di_标题剩余时间", null) + "：" + UtilAPI.secondToClockType(getEffectRemainTime(effectIds[effectIdx]) / 1000), x + 5 + BasePaint.getStringWidth(effectIdx + "、"), y + itemPos - scrollTop + (panel + 12 - 2 * BasePaint.getFontHeight()) / 2 + BasePaint.getFontHeight(), 0, isSelected != 0 ? UIHandler.SysFontColor[0] : UIHandler.SysFontColor[2]);
							// Scrolling text is used only for the selected row whose text does not
							// fit in w - 10. Other rows are cut to a single line.
							if(isSelected != 0 && BasePaint.getStringWidth((effectIdx + speCount + 1) + "、" + effectDecs[effectIdx]) >= w - 10)
							{
								RollField.draw((effectIdx + speCount + 1) + "、", (effectIdx + speCount + 1) + "、" + effectDecs[effectIdx], x + 5, y + itemPos - scrollTop + (panel + 12 - 2 * BasePaint.getFontHeight()) / 2, w - 10, BasePaint.getStringWidth((effectIdx + speCount + 1) + "、" + effectDecs[effectIdx] + "(未开启)") > w - 10, isSelected != 0 ? 8321219 : UIHandler.SysFontColor[2]);
							}else
							{
								UtilAPI.drawStringInLine((effectIdx + speCount + 1) + "、" + effectDecs[effectIdx], x + 5, y + itemPos - scrollTop + (panel + 12 - 2 * BasePaint.getFontHeight()) / 2, w - 5, isSelected != 0 ? 8321219 : UIHandler.SysFontColor[2]);
							}
						}else
						{
							UtilAPI.drawBox(5, x, y + itemPos - scrollTop, w, panel + 6);
							String str = (effectIdx + speCount + 1) + "、" + effectDecs[effectIdx] + "(" + SentenceExtraction.getSentenceByTitle(1924, "di_标题未开启", null) + ")";
							if(isSelected != 0 && BasePaint.getStringWidth(str) >= w - 10)
							{
								RollField.draw((effectIdx + speCount + 1) + "、", str, x + 5, y + itemPos - scrollTop + (panel + 6 - BasePaint.getFontHeight()) / 2, w - 10, BasePaint.getStringWidth(str) > w - 10, isSelected != 0 ? 8321219 : UIHandler.SysFontColor[2]);
							}else
							{
								UtilAPI.drawStringInLine(str, x + 5, y + itemPos - scrollTop + (panel + 6 - BasePaint.getFontHeight()) / 2, w - 5, isSelected != 0 ? 8321219 : UIHandler.SysFontColor[2]);
							}
						}
						if(isFocus != 0)
						{
							if(getEffectRemainTime(effectIds[effectIdx]) > 0)
							{
								// The focus frame for an active effect uses a fixed height of 2 *
								// FontH + 18 + 6, not panel. This keeps it in line with the item
								// height set in flushStateList.
								UtilAPI.drawBox(3, x - 2, y + itemPos - 3 - scrollTop, w + 4, 2 * FontH + 18 + 6);
							}else
							{
								UtilAPI.drawBox(3, x - 2, y + itemPos - 3 - scrollTop, w + 4, panel + 6 + 6);
							}
						}
					}
				}
			}
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}
	}
	
	static void flushStateList()
	{
		String listName = "roleStatusList";
		// The selection is read before destroy so that focus can be put back on the same index in
		// the rebuilt list.
		int selectIdx = ItemList.getSelectIdx(listName);
		ItemList.destroy(listName);
		ItemList.newItemList(listName, new short[]{contentTabPos[0], contentTabPos[1], (short) (contentTabPos[2] - 10), contentTabPos[3]});
		if(stateIds != null)
		{
			statusNum = 0;
			int length = stateIds.length;
			// every open special state adds one entry in front of the effects
			if(isSepOpen != null)
			{
				for(int j = 0; j < isSepOpen.length; j++)
				{
					if(isSepOpen[j])
					{
						length++;
					}
				}
			}else
			{
				length = stateIds.length;
			}
			// ItemStateLength is saved so that the draw and select code can split the list at the
			// same point as this build.
			ItemStateLength = length;
			for(int j = 0; j < length; j++)
			{
				int itemH = BasePaint.getFontHeight();
				if(j < length - stateIds.length)
				{
					itemH += 12;
				}else
				{
					// Example: with 2 open special states and 3 ids, length is 5, so list entry 3
					// maps to effect index 1.
					int effectIdx = j - (length - stateIds.length);
					if(getEffectRemainTime(effectIds[effectIdx]) > 0)
					{
						// Active effects get FontH + 18 extra, which is room for a second line.
						// drawTabState adds FontH + 6 to panel for the same case, so the item
						// heights and the drawn heights have to change together.
						itemH += FontH + 18;
						statusNum++;
					}else
					{
						itemH += 12;
					}
				}
				ItemList.addItem(listName, itemH);
			}
			if(selectIdx >= 0)
			{
				ItemList.setFocus(listName, selectIdx);
			}
		}
	}



    ///状态详情
    static int RoleStateSel;
    public static void initState() {
        status = 6;
    }
    public static int runState() {
        if(stateStatus == 0){
            return runStatePop();
        }else if(stateStatus  == 1){
            return FiefManager.runProp();
        }else if(stateStatus == 111){
            // Only a return of 0 from the prop screen triggers a fresh status request, so the list
            // shows the changed state after an item is used.
            int ret = FiefManager.runProp();
            if(ret==0){
                //道具使用成功，刷新状态列表
                reqRoleStatusList();
            }
            return ret;
        }else if(stateStatus == 112){
            int ret = UtilAPI.runComTip();
            if(ret == 0){
                // Charge type 1 is the cancel request; the open and delay paths set it back to 0
                // before entering the prop screen.
                stateChargeType = 1;
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1806,"di_标题取消状态", null));
                // Rows of roleStatusList start with the SpeStateTitle entries, so a row index
                // minus SpeStateTitle.length gives the index into stateIds; itemActType here is
                // read with the raw row index instead.
                reqRoleStatusSet(((int)stateIds[ItemList.getSelectIdx("roleStatusList")-SpeStateTitle.length]), itemActType[ItemList.getSelectIdx("roleStatusList")], stateChargeType,0);
                return 0;
            }   else if(ret == 1){
                return 0;
            }
        }else if(stateStatus == 113){
            if (CountryManager.runIllu()==0){
                BaseInput.clearState();
                return 0;
            }
        }

        return -1;
    }

    public static void drawState() {
        if(stateStatus == 0){
            drawStatePop();
        }else if(stateStatus == 1){
            FiefManager.drawProp();
        }else if(stateStatus== 111){
            FiefManager.drawProp();
        }else if(stateStatus == 112){
            UtilAPI.drawComTip();
        }else if(stateStatus == 113){
            //玩法介绍|剧情显示
            if (SpeStateTitle[RoleStateSel].equals(SentenceExtraction.getSentenceByTitle(1807,"di_标题师徒加成", null))) {
                CountryManager.drawIllu(null, (short) 231);
            }else if(SpeStateTitle[RoleStateSel].equals(SentenceExtraction.getSentenceByTitle(245,"di_新手保护", null))){
                CountryManager.drawIllu(null, (short) 8911);
            }else if (SpeStateTitle[RoleStateSel].equals(SentenceExtraction.getSentenceByTitle(1816,"di_标题王者之师", null))){
               CountryManager.drawIllu(null, (short) 281);
            }else {
                CountryManager.drawIllu(null, (short) 8313);
            }
        }

    }

    public static void initStatePop(int Type){
        statePopType =(byte)Type;
        String listName = "statepop";
        String[] cmdIds = null;
        short[] contents = null;
        short[] tips = null;
        // Type must be 0 to 3; any other value leaves cmdIds null and the block below throws on
        // cmdIds.length.
        if(statePopType == 0){
            cmdIds = new String[]{"stateopen", "statereturn"};
            contents= new short[]{2957,2938};
            tips = new short[]{2957,2938};
        }else if(statePopType == 1){
            cmdIds = new String[]{"statedelay", "statecancel", "statereturn"};
            contents= new short[]{2959,2937,2938};
            tips = new short[]{2959,2937,2938};
        }else if(statePopType == 2){
            cmdIds = new String[]{"statedelay", "statereturn"};
            contents= new short[]{2959,2938};
            tips = new short[]{2959,2938};
        }else if(statePopType == 3){
            cmdIds = new String[]{"drenation","statereturn"};
            contents= new short[]{3316,2938};
            tips = new short[]{3316,2938};
        }

        {
            int w = 50+2*GAP_X;
            int h = cmdIds.length * (UtilAPI.getButtonHeight(7) + 10);


            // Old list and commands are destroyed first so the same ids can be created again each
            // time the popup opens.
            CommandList.destroy(listName, true);
            for (int i = 0; i < cmdIds.length; i++) {
                Command.destroy(cmdIds[i]);
            }

            for (int i = 0; i < cmdIds.length; i++) {
                Command.newCmd(cmdIds[i], 7, contents[i], tips[i], "", w);
            }

            // The list is centred on screen; commands are added only when creation returns 0.
            int rst = CommandList.newCmdList(listName, (SCREEN_W - w) / 2, (SCREEN_H - h) / 2, w, h);
            if (rst == 0) {

                for (int i = 0; i < cmdIds.length; i++) {
                    CommandList.addCmd(listName, cmdIds[i]);
                }
            }
        }


    }

    public static int runStatePop(){
        String cmdListSelectId = CommandList.run("statepop", 3);
        // Key 262144 jumps the selection to the last command, which is always "statereturn"
        // because every pop type lists it last.
        if (BaseInput.isSingleKeyPressed(262144)) {
            UtilAPI.initButtonSelect();
            CommandList.setSelectIdx("statepop", CommandList.getCmdNum("statepop") - 1);
            BaseInput.clearState();
        }
        // Commands are acted on only when the id returned by CommandList.run ends in "2"; that
        // suffix is stripped to get the bare command id.
        if (cmdListSelectId.endsWith("2")) {
            String cmd = "";
            cmd = cmdListSelectId.substring(0, cmdListSelectId.length() - 1);
            if (cmd.startsWith("stateopen")) {
                FiefManager.initProp((itemActType[ItemList.getSelectIdx("roleStatusList")-SpeStateTitle.length]),4418);
                stateStatus =  111;
                stateChargeType = 0;
                BaseInput.clearState();
            }else if (cmd.startsWith("statedelay")) {
                // type is read with the unshifted row index and never used; the call below uses
                // the shifted index like the open path.
                byte type = itemActType[ItemList.getSelectIdx("roleStatusList")];
                FiefManager.initProp((itemActType[ItemList.getSelectIdx("roleStatusList")-SpeStateTitle.length]), 4418);
                stateStatus =  111;
                stateChargeType = 0;
                BaseInput.clearState();
            }else if (cmd.startsWith("statecancel")) {
                //进入取消状态二次确认页面，显示当前状态剩余时间
                BaseInput.clearState();
                stateStatus = 112;
                // Remaining time comes back in milliseconds and is divided by 1000 before
                // formatting as a clock string; for example 90000 ms becomes 90 seconds.
                UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1826,"re_提示取消状态",new String[][]{{"时间",UtilAPI.secondToClockType(getEffectRemainTime((long)(effectIds[ItemList.getSelectIdx("roleStatusList")-SpeStateTitle.length]))/1000L)},{"状态名",effectDecs[ItemList.getSelectIdx("roleStatusList")-SpeStateTitle.length]}}), 0);
            }else if(cmd.startsWith("drenation")){

                UIHandler.isDrawAlph = true;
               stateStatus = 113;
               CountryManager.initIllu(SpeStateDec[RoleStateSel]);
            }
            else if (cmd.startsWith("statereturn")) {
                BaseInput.clearState();
                return 0;
            }
        }
        return -1;
    }

    public static void drawStatePop(){
        // The backing box extends 10 pixels past the command list on every side, hence the -10
        // offsets and +20 sizes.
        UtilAPI.drawBox(4, CommandList.getPosInfo("statepop")[0]-10,CommandList.getPosInfo("statepop")[1]-10, CommandList.getPosInfo("statepop")[2]+20,CommandList.getPosInfo("statepop")[3]+20);

        CommandList.draw("statepop",true,false);
    }

    public static void initTabTreasure() {

        short bianju = (short) 5;

        BOX_W = contentTabPos[2];


        int imgH = BaseRes.getResHeight(2005, 0);
        int smallButton_h = UtilAPI.getButtonHeight(8);
        // The wealth box holds two rows of the icon height with 12 pixels left for the three gaps
        // that drawTabTreasure computes as (BOX_H - 2*imgH)/3, 4 pixels each.
        BOX_H = 2 * imgH + 12;
        // The item list gets what is left of the content tab after the title line, the button row
        // and the wealth box.
        BOX1_H=contentTabPos[3]-FontH-smallButton_h-BOX_H;
        //button
        //右topButton
        int x = contentTabPos[0]+contentTabPos[2];
        int w1 = 40+2*GAP_X;
        int w2 = 60+2*GAP_X;
        int y1 = contentTabPos[1]+FontH;
        treasure_chargeBtn = new short[]{(short)(x-w1-bianju), (short)(y1+(BOX_H-smallButton_h)/2), (short)w1, (short)UtilAPI.getButtonHeight(8)};
        int y2 = y1+(BOX_H+1);
        treasure_moreItemBtn = new short[]{(short)(x-w2), (short)y2, (short)w2, (short)UtilAPI.getButtonHeight(8)};
        //底部topButton
        treasure_shop = new short[]{(short)(contentTabPos[0]-3), (short)(mainTabPos[1]+mainTabPos[3]+3), (short)w2, (short)UtilAPI.getButtonHeight(8)};
        //扩容button
        treasure_Expan = new short[]{(short)(x-w1-bianju), (short)(boxBakPos[1]+10), (short)w1, (short)UtilAPI.getButtonHeight(8)};

        // The previous focus is kept so a rebuild after a refresh does not jump to the top,
        // clamped to the last item when the depot shrank.
        int oldFocus = ItemList.getSelectIdx("treasure");
        ItemList.destroy("treasure");
        ItemList.newItemList("treasure", new short[]{contentTabPos[0], (short)(y2+smallButton_h+1), (short)(contentTabPos[2]-10), (short)BOX1_H});
        for (int  i =0; i <Depot.getIds().length; i++) {
            ItemList.addItem("treasure", 60);
        }
        // Focus starts on the item list (index 2) after every rebuild.
        treasure_mainidx = 2;
        if(isFirstUI){
            if(oldFocus>Depot.getIds().length-1)ItemList.setFocus("treasure",Depot.getIds().length-1);
            else ItemList.setFocus("treasure",oldFocus);
    }
    }
    /**
     * treasure_mainidx selects the focused control: 0 charge, 1 more items, 2 item list, 3 shop, 4
     * expand. Returns 2 when moving down from the shop, otherwise -1.
     */
    public static int runTabTreasure() {
        // A depot refresh flag rebuilds the whole tab before input is read, so button positions
        // and item count match the new data.
        if(Depot.getIsRefresh()){
            setFlushTrease(0);
            initTabTreasure();
        }

        if (BaseInput.isPointerAction(1, treasure_chargeBtn[0], treasure_chargeBtn[1], treasure_chargeBtn[2], treasure_chargeBtn[3])) {
            treasure_mainidx = 0;
            mainMenuIdx=0;
            UtilAPI.initButtonSelect(treasure_chargeBtn[0], treasure_chargeBtn[1], treasure_chargeBtn[2], treasure_chargeBtn[3]);
        } else if (BaseInput.isPointerAction(1, treasure_moreItemBtn[0], treasure_moreItemBtn[1], treasure_moreItemBtn[2], treasure_moreItemBtn[3])) {
            treasure_mainidx = 1;
            mainMenuIdx=0;
            UtilAPI.initButtonSelect(treasure_moreItemBtn[0], treasure_moreItemBtn[1], treasure_moreItemBtn[2], treasure_moreItemBtn[3]);
       } else if (BaseInput.isPointerAction(1, treasure_shop[0], treasure_shop[1], treasure_shop[2], treasure_shop[3])) {
            treasure_mainidx = 3;
            mainMenuIdx=0;
            UtilAPI.initButtonSelect(treasure_shop[0], treasure_shop[1], treasure_shop[2], treasure_shop[3]);
        } else if (BaseInput.isSingleKeyPressed(131072)) {
            treasure_mainidx = 3;
            choosedTabTreasure();
                		BaseInput.clearState();

        } else if (BaseInput.isPointerAction(1, treasure_Expan[0], treasure_Expan[1], treasure_Expan[2], treasure_Expan[3])) {
            treasure_mainidx = 4;
            UtilAPI.initButtonSelect(treasure_Expan[0], treasure_Expan[1], treasure_Expan[2], treasure_Expan[3]);
            BaseInput.clearState();

        } else {
            // Arrow navigation here only runs while focus is off the list; the list handles its
            // own keys through runItemList.
            if (treasure_mainidx != 2) {
                if (BaseInput.isSingleKeyPressed(2)) {
                    // This branch cannot fire since the outer test already excludes index 2.
                    if(treasure_mainidx==2&&ItemList.getItemNum("treasure")<=0){
                        treasure_mainidx = 3;
                    }else{
                            if (treasure_mainidx == 3) {
                                return 2;
                            } else if(treasure_mainidx==4){
                                treasure_mainidx = 0;
                            }
                            else if (treasure_mainidx == 0) {
                               treasure_mainidx = 1;
                            }else if (treasure_mainidx == 1) {
                                treasure_mainidx = 2;
                            }
                        else if (mainMenuIdx == 1) {
                            treasure_mainidx = 0;
                        }
                    }
                    BaseInput.clearState();

                } else if (BaseInput.isSingleKeyPressed(1)) {
                    if (treasure_mainidx == 1) {
                        treasure_mainidx = 0;
                    }
                    else if (treasure_mainidx == 0) {
                        BaseInput.clearState();
                        treasure_mainidx = 4;
                    }
                     else if (treasure_mainidx == 3) {
                        treasure_mainidx = 2;
                    }
                    else if (mainMenuIdx == 1) {
                        treasure_mainidx = 3;
                    }
                    BaseInput.clearState();
                } else if (BaseInput.isSingleKeyPressed(65536)) {
                    choosedTabTreasure();
                    BaseInput.clearState();
                }
            }

            final String listName = "treasure";
            // Mode 3 lets the list take key input when it has focus; mode 2 otherwise.
            int itemSelectId = ItemList.runItemList(listName, (treasure_mainidx == 2) ? 3 : 2);

            // Results of -100 or lower return focus to the list.
            if (itemSelectId <= -100) {
                mainMenuIdx = 0;
                treasure_mainidx = 2;
                BaseInput.clearState();
            }

            if (treasure_mainidx == 2) {
                // An empty list cannot hold focus, so it moves up to the more-items button.
                if (ItemList.getItemNum(listName) <= 0 && mainMenuIdx == 0 && treasure_mainidx == 2) {
                    treasure_mainidx = 1;
                } else if(itemSelectId >= 10000) {
                  choosedTabTreasure();
                }
                else if (itemSelectId <= -100) {
                    mainMenuIdx = 0;
                    treasure_mainidx = 2;
                    BaseInput.clearState();
                } else if (itemSelectId == ItemList.getItemNum(listName)
                        && mainMenuIdx == 0 && treasure_mainidx == 2) {
                    treasure_mainidx = 3;
                } else if (itemSelectId == -1) {
                    mainMenuIdx = 0;
                    treasure_mainidx = 1;
                    BaseInput.clearState();
                }
            }
        }
        return -1;
    }
    public static void setTreasureInExpan(){
        treasure_mainidx = 4;
        choosedTabTreasure();
    }
    public static boolean isExistTreasureExpan()
    {
        // Status 0 is treated as the expand panel still being open.
        return RoleManager.status == 0;
    }
    public static void choosedTabTreasure() {
        if (treasure_mainidx == 0) {
            status = 8;
            treaStatus = 10;
            Recharge.init();
            UIHandler.isDrawAlph  = true;
        } else if (treasure_mainidx == 1) {
            status = 8;
            treaStatus =0;
            initTreasure();
        } else if(treasure_mainidx == 2){
            status = 8;
            isFirstUI = true;
            treaStatus = 2;
            // Detail text is the item description followed by its effect description, for the
            // selected depot id.
            String tmpMessage = Item.getDec(Depot.getIds()[ItemList.getSelectIdx("treasure")])
                    +Item.getEffectDec(Depot.getIds()[ItemList.getSelectIdx("treasure")]);
            initlook( tmpMessage ,true);
            UIHandler.isDrawAlph = true;
        }
        else if(treasure_mainidx == 4){
                int iCurDepotMax = Depot.getCurDepotMax();
                // When the current capacity already meets the maximum, only a tip is shown and
                // status stays unchanged.
                if(iCurDepotMax >= Depot.getDepotMax()){
                    UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1851,"di_提示背包已上限", null));
                    return;
                }
                status = 8;
                treaStatus = 5;
                String expandTip = SentenceExtraction.getSentenceByTitle(1852,"di_说明背包扩容", null);
                // The explanation text varies by current capacity: below 300 the base text, 300 to
                // 399 the first tier, 400 or more the second.
                if(iCurDepotMax>=300&&iCurDepotMax<400)
                    expandTip = SentenceExtraction.getSentenceByTitle(3063,"di_说明背包扩容_VIP1", null);
                else if(iCurDepotMax>=400)
                    expandTip = SentenceExtraction.getSentenceByTitle(3064,"di_说明背包扩容_VIP2", null);
                initComPanel(expandTip,
                        (short) 2887, null, null, (short) 8848, false);
                UIHandler.isDrawAlph = true;
        }
        else if(treasure_mainidx == 3){
            //商城

             PageMain.setStatus(PageMain.STATUS_MALL);
             Mall.init();
        }
    }

    public static void drawTabTreasure() {
        if(Depot.getIsRefresh()){
            setFlushTrease(0);
            initTabTreasure();
        }

        short x = (short) contentTabPos[0];
        short y = contentTabPos[1];

        final short bianju = 5;
        int wh_w = BaseRes.getResWidth(2005, 0);
        int wh_h = BaseRes.getResHeight(2005, 0);
        int numH = UtilAPI.getNumH(5);
        //标题
        BaseRes.drawPng(2479, x, y, 0);
        y += FontH;
        //财富区域box
        UtilAPI.drawBox(5, x, y, BOX_W, BOX_H);


        // Gap splits the spare height evenly above, between and below the gold and silver rows.
        int gap = (BOX_H-2*wh_h)/3;
        int y_now = y+gap;
        BaseRes.drawPng(2006, x + bianju, y + gap, 0);
        UtilAPI.drawNum(5, (int)(Player.getGold()), -1, x + wh_w + 10, y_now+(wh_h-numH)/2, true);
        y_now+=wh_h+gap;
        BaseRes.drawPng(2005, x + bianju, y_now, 0);
        UtilAPI.drawNum(6, (int)(Player.getSilver()), -1, x + wh_w + 10, y_now+(wh_h-numH)/2, true);
        y = (short) (y + BOX_H);
         int ItemListY=(contentTabPos[1]+FontH+5+FontH+5);
        //道具列表标题
        final int msgY = (y + y + BH - wh_h) / 2;
        BaseRes.drawPng(2478, x,msgY, 0);
        int xianShi_w = 5;
        int xianShi_h = UtilAPI.getNumW(xianShi_w);
        int numx=x+5+BaseRes.getResWidth(2478, 0);
        int numTopY = (msgY + msgY +BaseRes.getResHeight(2478, 0)- numH) / 2;

        UtilAPI.drawSign(14, xianShi_w, numx, numTopY);
        // Item count is drawn as two separate digits between two signs, so counts of 100 or more
        // show a wrong tens digit.
        UtilAPI.drawNum(xianShi_w, Depot.getIds().length / 10, -1, numx+xianShi_h, numTopY, true);
        UtilAPI.drawNum(xianShi_w, Depot.getIds().length % 10, -1, numx+2*xianShi_h, numTopY, true);
        UtilAPI.drawSign(15, xianShi_w, numx+3*xianShi_h, numTopY);



        //道具列表区域
        int listOldX =ItemList.getPosInfo("treasure")[1];
        int listOldW =ItemList.getPosInfo("treasure")[2] ;
        int listOldH =ItemList.getPosInfo("treasure")[3] ;


        if(ItemList.getItemNum("treasure")<=0)
        {
            UtilAPI.drawBox(5, x,listOldX, contentTabPos[2], listOldH);
            if(isReq){
                UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(219,"di_请求中", null), x+bianju, listOldX+10, 0x7EF8C3, 0, 0);
            }
            else{
                UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5,"di_列表为空", null), x+bianju, listOldX+10, 0x7EF8C3, 0, 0);
            }
           } else   {

            ItemList.drawScroll("treasure", x+listOldW, listOldX, listOldH);

            // Row height is the total content height divided by the item count, minus 3 for
            // spacing; the item count is known to be positive here.
            int h2 = ItemList.getPosInfo("treasure")[5]/ItemList.getItemNum("treasure")-3;
            int scroll = ItemList.getPosInfo("treasure")[4];

        // The clip is saved and restored so rows scrolled past the list area are cut off without
        // affecting later drawing.
        int[] clip=BasePaint.getClip();

         BasePaint.setClip(x, listOldX-3, listOldW-bianju, listOldH);

        for (int i = 0; i < ItemList.getItemNum("treasure"); i++) {

            int itemY = ItemList.getItemPos("treasure", i);
            // Only rows overlapping the visible area are drawn.
            if (itemY+h2 - scroll > 0 && itemY - scroll <= listOldH) {
                // The highlight only shows when the list itself has focus and no main menu item is
                // active.
                int selected = (ItemList.getSelectIdx("treasure") == i&&treasure_mainidx == 2&&mainMenuIdx == 0)?1:0;
                UtilAPI.drawBox(5, x,listOldX+itemY-scroll, listOldW-5, h2);
                short icon = UtilAPI.getAsynchronousIcon(Item.getIcon(Depot.getIds()[i]), 0);
                int w = BaseRes.getResWidth(icon,0);
                int hei = BaseRes.getResHeight(icon,0);
                // An icon id of -1 means it is not loaded yet, so a 48 by 48 box is assumed for
                // layout.
                if(icon == -1){
                    w = 48;
                    hei = 48;
                }
                BaseRes.drawPng(icon,x+bianju,listOldX+itemY-scroll+(h2-hei)/2,0);
                UtilAPI.drawString(Item.getName(Depot.getIds()[i]),x+10+w,listOldX+itemY-scroll+(h2-hei)/2,0,0xE7FF6A);
                UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1808,"di_标题个数", null)+Depot.getAmounts()[i],x+10+w,listOldX+itemY-scroll-FontH+hei,0,0xE7FF6A);
                if (selected != 0) {
                    UtilAPI.drawBox(3, x-2,listOldX+itemY-3-scroll, listOldW-5+4, h2+6);
                }
            }
        }
        BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
       }

        UtilAPI.drawButton(treasure_chargeBtn[0], treasure_chargeBtn[1], 8, treasure_chargeBtn[2], 2557,treasure_mainidx == 0&&mainMenuIdx == 0);
        UtilAPI.drawButton(treasure_moreItemBtn[0], treasure_moreItemBtn[1], 8, treasure_moreItemBtn[2], 2648,  treasure_mainidx == 1&&mainMenuIdx == 0);
        UtilAPI.drawButton(treasure_shop[0], treasure_shop[1], 8, treasure_shop[2], 2839,  treasure_mainidx == 3&&mainMenuIdx == 0);
        UtilAPI.drawButton(treasure_Expan[0], treasure_Expan[1], 8, treasure_Expan[2], 2887,  treasure_mainidx == 4&&mainMenuIdx == 0);
    }

    public static void initTreasure()
    {
        if (treaStatus == 0)
        {
            UIHandler.isDrawAlph = true;
            initTreasureList();
        }
    }


	// >>>>>>>>>>>宝箱（treasure）
	static byte treaStatus; // treasure处于的状态

	// 宝箱查看按钮状态
	static int Look_MainIDx;

	// >>>>>>>>>>丢弃（throw）

	static int[] button_Throw;
	
	public static int runTreasure() {
		int ret = -1;

		if (treaStatus == 0) {
			ret = runTreasureList();

			if (ret == 0) {
				initTabTreasure();
				return 0;

			} else if (ret == 1) {
				isFirstUI = false;
				treaStatus = 2;

				String look_str = "";
				look_str += Item.getDec(treasure_IDS[ItemList
						.getSelectIdx("treasureList")]);
				look_str += Item.getEffectDec(treasure_IDS[ItemList
						.getSelectIdx("treasureList")]);
				initlook(look_str, true);
				UIHandler.isDrawAlph = true;

			}//刷新
			else if (ret == 2) {
				// 两次刷新至少间隔5秒
				if (PageMain.getCurTime() / 1000 - lastPressRefresh >= 5) {
					isRefreshPress = true;
				}

				if (isRefreshPress) {
					isRefreshPress = false;
					RefershFlag = true;
					lastPressRefresh = PageMain.getCurTime() / 1000;
					// The list is emptied before the depot reload is requested, so no stale rows
					// stay selectable while the reply is pending.
					ItemList.delAllItem("treasureList");
					Depot.reqFlushDepot();
				} else {
					UtilAPI.initComTip(SentenceExtraction
							.getSentenceByTitle(1844, "di_提示您刷新过快", null));
				}
			}

		} else if (treaStatus == 1) {
			return runTreasurePop();
		} else if (treaStatus == 2) {
			return runlook();
		} else if (treaStatus == 3) {
			ret = UtilAPI.runComTip();
			if (ret == 0) {
				if (isFirstUI) {
					return 0;
				}
				treaStatus = 0;
			}

		}else if (treaStatus == 4) { // 丢弃确认
			return runThingDrop();
		}else if (treaStatus == 5) { // 背包扩展提示
			ret = runComPanel();
			if(ret == 1){
				int size = Depot.getCurDepotMax();
				long goodNum = Player.getGold();
				byte vipLevel = Role.getVipLevel();
				// The VIP check runs before the gold check. At a depot size of 300 or more with
				// VIP below 7, the VIP tip shows and no purchase is attempted, whatever the gold.
				if(size>=300 && vipLevel<7){
					UtilAPI.initFontTip(SentenceExtraction.getSentenceByTitle(2552, "di_提示VIP等级不足", null));
				}else if((size>=400 && goodNum<25)||(size>=300&&size<400 && goodNum<15)||(size<300 && goodNum<10)){
					//提示买元宝
					String tip = SentenceExtraction.getSentenceByTitle(1845, "di_提示金不足扩容", null);
					// Going to state 6 offers recharge instead. Its confirm opens Recharge in
					// state 10.
					treaStatus = 6;
					initComPanel(tip, (short)2557,null, null, (short)8848, false);
				}else{
					reqDepotSpaceUp();					
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1846, "di_提示请扩容中", null));
				}				
			}else if(ret == 0){
				return 0;
			}else{
				return ret;
			}
		}else if (treaStatus == 7) { // 查看提示扩容
			ret = runComPanel();
			if(ret == 1){
				int size = Depot.getCurDepotMax();
				// Once the depot is at its maximum, only a tip is shown and the state stays at 7.
				if(size >= Depot.getDepotMax()){
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1851, "di_提示背包已上限", null));
				}else{
					status = 8;
					treaStatus = 5;
					String tip = SentenceExtraction.getSentenceByTitle(1852, "di_说明背包扩容", null);
					// The explanation text is picked by the same 300 and 400 size thresholds as
					// the cost tiers in state 5.
					if(size>=300 && size<400){
						tip = SentenceExtraction.getSentenceByTitle(3063, "di_说明背包扩容_VIP1", null);
					}else if(size>=400){
						tip = SentenceExtraction.getSentenceByTitle(3064, "di_说明背包扩容_VIP2", null);
					}
					initComPanel(tip, (short)2887,null, null, (short)8848, false);
				}
			}else{
				return ret;
			}
		}else if (treaStatus == 6) {// 查看提示充值
			ret = runComPanel();
			if(ret == 1){
				status = 8;
				treaStatus = 10;
				Recharge.init();
			}else if(ret == 0){
				return 0;
			}else{
				return ret;
			}
		} else if (treaStatus == 11) {
			return runRoleChangeName();
		} else if (treaStatus == 8) {
			Mall.run();
		} else if (treaStatus == 10) {
			ret = Recharge.run();
			if (ret != 0) {
				return ret;
			} else {
				status = 0;
			}
		}
		// -1 means stay on this screen. 0 means leave it, and any other value from a sub-panel is
		// passed back to the caller unchanged.
		return -1;
	}

	/**
	 * Must cover the same treaStatus values as runTreasure, or a state will run with nothing
	 * drawn.
	 */
	public static void drawTreasure() {

		if (treaStatus == 0) {
			drawTreasureList();
		} else if (treaStatus == 1) {
			drawTreasurePop();
		} else if (treaStatus == 2) {
			drawlook();
		} else if (treaStatus == 3) {
			UtilAPI.drawComTip();
		}else if (treaStatus == 4) {
			drawThingDrop();
		}else if (treaStatus == 5) {
			drawComPanel();
		}else if (treaStatus == 7) {
			drawComPanel();
		}else if (treaStatus == 6) {
			drawComPanel();
		}else if (treaStatus == 8) {
			Mall.draw();
		}else if (treaStatus == 10) {
			Recharge.draw();
		}else if (treaStatus == 11) {
			drawRoleChangeName();
		}
	}
	
	/**
	 * Sets up the item detail view. The buttons are laid out relative to the shared second-UI
	 * rectangle. The Use button exists only when the item's use property is 1, so button_LookUse
	 * can be stale or null whenever canClick is false.
	 */
	static void initlook(String look_str, boolean isShowDrop) {
		RoleManager.isShowDrop = isShowDrop;
		canClick = false;
		
		 int btn_w = 40 + 2 * GAP_X;// 按钮宽
		 int btn_y = UtilAPI.ComSecondUI_Y + BaseRes.getResHeight(2933, 0)
		 + (UtilAPI.ComSecondUI_H / 4 +
		 UtilAPI.getButtonHeight(9)) / 2 +UtilAPI.ComSecondUI_H * 3 /4 -  UtilAPI.getButtonHeight(9)  - BaseRes.getResHeight(2933, 0) -3 ;
		 int rec_y=UtilAPI.ComSecondUI_Y +10+BaseRes.getResHeight(2933, 0)
		 + (UtilAPI.ComSecondUI_H / 4 +
			 UtilAPI.getButtonHeight(9)) / 2 ;
		
		 int font_btn = UtilAPI.getButtonHeight(8);
		
		 RoleManager.look_str = look_str;
		
		 button_LookReturn = new int[] {
		 UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - btn_w - 5,
		 btn_y-3, btn_w, font_btn };
		  button_Throw = new int[] { (UtilAPI.ComSecondUI_X + btn_w
		  + UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - btn_w-btn_w) / 2,
		 btn_y-3, btn_w, font_btn };
		
		int idx = 0;

		idx = ItemList.getSelectIdx("treasure");
		// A negative selection index, meaning nothing is selected, is clamped to the first entry
		// so the array lookup below stays in range.
		if(idx < 0){ idx = 0; }
		
		short obj = 0;
		// isFirstUI chooses the source array: raw depot ids for the first UI, the filtered
		// treasure_IDS for the tab list. runlook must index the same source.
		if(isFirstUI) {
			obj = Depot.getIds()[idx];
		}else {
			obj = treasure_IDS[idx];
		}
		if (Item.getUseProp(obj) == 1) {
			canClick = true;
			button_LookUse = new int[] { UtilAPI.ComSecondUI_X + 5, btn_y-3,
					btn_w, font_btn };
		}
		// Initial focus: 1 is Use, 0 is Return, 2 is Drop, and 4 means focus is inside the
		// scrolling text panel.
		if(canClick && isShow) {
			Look_MainIDx = 1;
		}else {
			Look_MainIDx = 0;
		}
		
		
		// Any earlier panel with the same name is destroyed first, so reopening the view does not
		// leave an old one behind.
		InfoPanel.destroy(Infopanel_Look);
		short[] rec_NUMA = { (short) (UtilAPI.ComSecondUI_X + 5),
				(short) (rec_y),
				(short) (BaseUtil.getScreenW() - 10 - 2 * UtilAPI.ComSecondUI_X
						- 10),
				(short) (btn_y
						- UtilAPI.ComSecondUI_Y
						- 10 - font_btn - 5) };

		InfoPanel.newInfoPanel(Infopanel_Look, rec_NUMA);
		// The leading newline adds one line to the measured text height. The extra 35 pixels in
		// setSize give more room at the bottom so the last line can scroll into view.
		int len = UtilAPI.getStringInRectHeight(new StringBuffer().append("\n")
				.append(RoleManager.look_str).toString(), BaseUtil.getScreenW() - 10 - 2 * UtilAPI.ComSecondUI_X +5 );

		InfoPanel
				.setSize(Infopanel_Look, rec_NUMA[2], len + 35);

	}

	/**
	 * Returns 0 to leave the view entirely, which happens only from the first UI. Otherwise it
	 * changes treaStatus and returns -1.
	 */
	static int runlook() {

		boolean back = false;
		int r = UtilAPI.runButtonSelect();
		if (r == 0) {

			if (!isShowDrop) {
				InfoPanel.run(Infopanel_Look, 3);
			} else {
				if (canClick && isShow) {
					// When focus is in the panel (4), key 1 scrolls it. The panel returning 2, or
					// scrolling reaching its end, hands focus back to the Use button.
					if (InfoPanel.run(Infopanel_Look, Look_MainIDx == 4 ? 3
							: 2) == 2
							|| (InfoPanel.getPosInfo(Infopanel_Look)[3] >= InfoPanel
									.getPosInfo(Infopanel_Look)[7] && Look_MainIDx == 4)) {
						Look_MainIDx = 1;
					}
					// From the Use button, key 1 moves focus into the panel. clearState stops the
					// same press from also cycling buttons further down.
					if (Look_MainIDx == 1
									&& (BaseInput.isSingleKeyPressed(1) || BaseInput
											.isSteadyKeyPressed(1))) {
						Look_MainIDx = 4;
						BaseInput.clearState();
					}

				} else {
					// Same panel handling as above, but focus returns to Drop because there is no
					// Use button here.
					if (InfoPanel.run(Infopanel_Look, Look_MainIDx == 4 ? 3
							: 2) == 2
							|| (InfoPanel.getPosInfo(Infopanel_Look)[3] >= InfoPanel
									.getPosInfo(Infopanel_Look)[7] && Look_MainIDx == 4)) {
						Look_MainIDx = 2;
					}
					if (Look_MainIDx == 2
							&& (BaseInput.isSingleKeyPressed(1) || BaseInput
									.isSteadyKeyPressed(1))) {
						Look_MainIDx = 4;
						BaseInput.clearState();
					}
				}
			}

			if (BaseInput.isPointerAction(1,
					button_LookReturn[0], button_LookReturn[1],
					button_LookReturn[2], button_LookReturn[3])) {
				Look_MainIDx = 0;
				UtilAPI.initButtonSelect(button_LookReturn[0],
						button_LookReturn[1], button_LookReturn[2],
						button_LookReturn[3]);
			} else if (BaseInput
							.isSingleKeyPressed(262144)) {
				Look_MainIDx = 0;
				UtilAPI.initButtonSelect();
			}
			
			if (isShowDrop) {
				if (BaseInput.isPointerAction(1,
						button_Throw[0], button_Throw[1], button_Throw[2],
						button_Throw[3])) {
					Look_MainIDx = 2;
					UtilAPI.initButtonSelect(button_Throw[0], button_Throw[1],
							button_Throw[2], button_Throw[3]);
				}

			}

			// button_LookUse is only touched under this condition, because it is only built when
			// canClick is true.
			if (canClick && isShow) {
				if (BaseInput.isPointerAction(1,
						button_LookUse[0], button_LookUse[1], button_LookUse[2],
						button_LookUse[3])) {
					Look_MainIDx = 1;
					UtilAPI.initButtonSelect(button_LookUse[0],
							button_LookUse[1], button_LookUse[2],
							button_LookUse[3]);
				} else if (BaseInput
								.isSingleKeyPressed(131072)) {
					Look_MainIDx = 1;
					UtilAPI.initButtonSelect();
				}

			}
			// Key 1 cycles focus. With Use shown the order is 1, 0, 2, back to 1. Without Use it
			// toggles between 2 and 0.
			if (BaseInput.isSingleKeyPressed(1)) {
				if(canClick && isShow){
					if (Look_MainIDx == 1) {
						Look_MainIDx = 0;
					} else if (Look_MainIDx == 0) {
						Look_MainIDx = 2;
					} else if (Look_MainIDx == 2) {
						Look_MainIDx = 1;
					}
					
				}else{
					if (Look_MainIDx == 2) {
						Look_MainIDx = 0;
					} else if (Look_MainIDx == 0) {
						Look_MainIDx = 2;
					}
				}
				
				
				BaseInput.clearState();
			}
			if (BaseInput.isSingleKeyPressed(2)) {
				if(canClick && isShow){
					if (Look_MainIDx == 1) {
						Look_MainIDx = 2;
					} else if (Look_MainIDx == 2) {
						Look_MainIDx = 0;
					}
				}else{
					if (Look_MainIDx == 2) {
						Look_MainIDx = 0;
					}
				}
				BaseInput.clearState();
			}
			
			if (BaseInput.isSingleKeyPressed(65536)) {
				back = true;
				BaseInput.clearState();
			}

		}

		// r == 2 is the button-select confirm, and key 65536 is a direct confirm. Both act on the
		// button that currently has focus.
		if (back || r == 2) {

			if (canClick && isShow) {
				if (Look_MainIDx == 0) {
					if(isFirstUI) {
						return 0;
					}
					treaStatus = 0;
					
				} else if (Look_MainIDx == 1) {
					
					if (isFirstUI) {
						// Item id 31 opens the rename screen instead of sending a use request.
						if (Depot.getIds()[ItemList.getSelectIdx("treasure")] == 31) {
							treaStatus = 11;
							initRoleChangeName();
						} else {
							setUseItemStatus(0);
							reqUseItem(Depot.getIds()[ItemList
									.getSelectIdx("treasure")], (short) 1);
							// LabelId 1 shows the "using item" wait text. Any other value shows
							// the "opening chest" text, matching the button label drawn in
							// drawlook.
							if(LabelId==1) {
								UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1847, "di_提示使用道具", null));
							}else {
								UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1848, "di_提示开启宝箱", null));
							}
							afterOpen = true;
						}
					} else {
						if (treasure_IDS[ItemList.getSelectIdx("treasureList")] == 31) { // 31号道具进入改名
							treaStatus = 11;
							initRoleChangeName();
						} else {
							setUseItemStatus(0);
							reqUseItem(treasure_IDS[ItemList
									.getSelectIdx("treasureList")], (short) 1);
							if(LabelId==1) {
								UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1847, "di_提示使用道具", null));
							}else {
								UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1848, "di_提示开启宝箱", null));
							}
							afterOpen = true;
						}
					}
				} else if (Look_MainIDx == 2) {
					if (isShowDrop) {
						int idx = 0;
						short id = 0;
						short amount = 0;
						idx = ItemList.getSelectIdx("treasure");
						if (isFirstUI) {
							idx = ItemList.getSelectIdx("treasure");

							id = Depot.getIds()[idx];
							amount = Depot.getAmounts()[idx];
						} else {
							idx = ItemList.getSelectIdx("treasureList");
							id = treasure_IDS[idx];

							// With a label filter, amounts come from that type's filtered array at
							// index label minus 1. Label 0 means all items and uses the full depot
							// amounts.
							if (treasure_labelidx == 0) {
								amount =  Depot.getAmounts()[idx];
							}else {
							 	amount =  Depot.getSelTypeItemAmounts(treasure_labelidx
										- 1)[idx];
							}
						}
						treaStatus = 4;
						initThingDrop(0, id, amount, -1);
						
					} else {
						UtilAPI.initComTip(SentenceExtraction
								.getSentenceByTitle(68, "di_提示未开放", null));
					}
				}

			} else {
				if (Look_MainIDx == 0) {
					if(isFirstUI) {
						isShow = true;
						return 0;
					}
					isShow = true;
					treaStatus = 0;
				} else if (Look_MainIDx == 2) {
					if (isShowDrop) {
						int idx = 0;
						short id = 0;
						short amount = 0;
						idx = ItemList.getSelectIdx("treasure");

						if (isFirstUI) {
							idx = ItemList.getSelectIdx("treasure");
							id = Depot.getIds()[idx];
							amount = Depot.getAmounts()[idx];
						} else {
							idx = ItemList.getSelectIdx("treasureList");
							id = treasure_IDS[idx];
							if (treasure_labelidx == 0) {
								amount =  Depot.getAmounts()[idx];
							}else{
								// In this branch label 5 reads type 5 instead of 4. That is unlike
								// the Use branch above.
								if(treasure_labelidx == 5){
									amount =  Depot.getSelTypeItemAmounts(5)[idx];
								}else{
									amount =  Depot.getSelTypeItemAmounts(treasure_labelidx-1)[idx];
								}	
							}
						}
						treaStatus = 4;
						initThingDrop(0, id, amount, -1);
					
					} else {
						UtilAPI.initComTip(SentenceExtraction
								.getSentenceByTitle(1849, "di_提示丢弃", null));
					}

				}
			}

		}
		return -1;
	}

	static void drawlook() {
		 drawSmallSecondUI((short) 2545);
		
		 int backLook_x = UtilAPI.ComSecondUI_X + 5;
		 int backLook_y = UtilAPI.ComSecondUI_Y +10+BaseRes.getResHeight(2545, 0)
		 + (UtilAPI.ComSecondUI_H / 4 +
		 UtilAPI.getButtonHeight(9)) / 2;
		 
		 UtilAPI.drawBox(5,backLook_x,
		 backLook_y,
		 BaseUtil.getScreenW()-10-2*UtilAPI.ComSecondUI_X,
		 UtilAPI.ComSecondUI_H * 3 / 4 - UtilAPI.getButtonHeight(9) - BH - 5 - 4); 
		 
		 
		 UtilAPI.drawButton(button_LookReturn[0], button_LookReturn[1], 8,
				 button_LookReturn[2], 2547, Look_MainIDx == 0);
		 
		 if (isShowDrop) {
			 
			 UtilAPI.drawButton(button_Throw[0], button_Throw[1], 8,
					 button_Throw[2], 2865, Look_MainIDx == 2);
			 
			 
		 }
		 if (canClick && isShow) {
			 UtilAPI.drawButton(button_LookUse[0], button_LookUse[1],
					 8, button_LookUse[2], (LabelId == 1?2899:2566), Look_MainIDx == 1);
		 }
		
		 
		 
		 short f_point[] = InfoPanel.getPosInfo(Infopanel_Look);

			short f_hei = f_point[5];
		 
			UtilAPI.drawStokeTextRect(look_str, backLook_x +5, backLook_y + 5 - f_hei,
			backLook_x+5 , backLook_y +5 ,
			BaseUtil.getScreenW()-10-2*UtilAPI.ComSecondUI_X-10 ,BaseUtil.getScreenH()/2-15,
			UIHandler.SysFontColor[0], 0);
			
		 InfoPanel.drawScroll(Infopanel_Look, backLook_x+BaseUtil.getScreenW()-10-2*UtilAPI.ComSecondUI_X-8+3,
				 backLook_y+3
		 ,
				  BaseUtil.getScreenH()/2-4);

	}
	
	public static void initThingDrop(int type, long id, int amount,
			long generalId) {
		dropThingType = type;
		dropThingId = id;
		dropAmount = amount;
		dropGeneralId = generalId;
		String str = "";
		if (dropThingType == 0) {
			str = SentenceExtraction.getSentenceByTitle(1824, "re_提示丢弃道具",new String[][]{
				{"数量",dropAmount+""},{"道具",Item.getName((int) dropThingId)}});
		} else {
			str = SentenceExtraction.getSentenceByTitle(1825, "re_提示丢弃装备",new String[][]{
				{"装备",Equip.getName(dropThingId)}});
		}
		
		UtilAPI.initComBigTip(str, 0);
	}

	public static int runThingDrop() {
		int ret = UtilAPI.runComTip();
		if (ret == 0) {
			// afterOpen is set before the request so the following depot update is treated as a
			// result of this action.
			afterOpen = true;
			reqThingDrop(dropThingType, dropThingId, dropAmount,
					dropGeneralId);

			// In HD mode control returns at once with 0, and the caller's own state is left
			// unchanged.
			if (isGameInHDMode) {
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1850, "di_提示物品丢弃", null));
				return 0;
			}
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1850, "di_提示物品丢弃", null));
			if (dropThingType == 0) {
				if(isFirstUI) {
					return 0;
				}
				treaStatus = 0;
				 initTabTreasure();
			} else {
				// Equipment drops go back through isFirstUI1 and EquiementStatus, not the treasure
				// state.
				if (isFirstUI1) {
					return 0;
				}
				EquiementStatus = 0;
			}

		} else if (ret == 1) {

			if (isGameInHDMode) {
				return 1;
			}
			if (dropThingType == 0) {
				if(isFirstUI) {
					return 0;
				}
				treaStatus = 0;
			} else {
				if(isFirstUI1) {
					return 0;
				}
				EquiementStatus = 0;
			}
		}
		return -1;
	}

	public static void drawThingDrop() {
		UtilAPI.drawComTip();
	}



    static void setFlushTrease(int state) {
        flushTreaseState = state;
    }

    static int getFlushTrease() {
        return flushTreaseState;
    }

    public static void initTreasureList() {
        String handle = "treasureList";
        String[] cmdNames = {"up", "page", "down", "return", "refresh"};
        int titleH = BaseRes.getResHeight(1876, 0);
        SecondContPos = new short[]{(short) (UtilAPI.ComSecondUI_X + 5), (short) ((UtilAPI.ComSecondUI_CONTENT_Y + titleH) + 5), (short) (UtilAPI.ComSecondUI_W - 15), (short) ((UtilAPI.ComSecondUI_CONTENT_H - titleH) - 10)};
        String[] alltabs = {SentenceExtraction.getSentenceByTitle(1395, "di_\u5168\u90e8", null), SentenceExtraction.getSentenceByTitle(1651, "di_\u5b9d\u7269", null), SentenceExtraction.getSentenceByTitle(1650, "di_\u52a0\u901f", null), SentenceExtraction.getSentenceByTitle(1649, "di_\u751f\u4ea7", null), SentenceExtraction.getSentenceByTitle(660, "di_\u5b9d\u7bb1", null), SentenceExtraction.getSentenceByTitle(1809, "di_\u6807\u9898\u4efb\u52a1", null)};
        // The selected tab is read before the panel is destroyed, so rebuilding keeps the tab the
        // user was on. With no previous panel it falls back to tab 0.
        int curindex = LablePanel.getSelectIdx(handle);
        LablePanel.destory(handle);
        ItemList.destroy(handle);
        LablePanel.newLablePanel(handle, new short[]{(short) UtilAPI.ComSecondUI_X, (short) UtilAPI.ComSecondUI_CONTENT_Y, (short) UtilAPI.ComSecondUI_W, (short) UtilAPI.ComSecondUI_CONTENT_H});
        for (int i = 0; i < alltabs.length; i++) {
            LablePanel.addTab(handle, TreaseTabs[i], null);
        }
        Command.destroy();
        CommandList.destroy(handle, false);
        Command.newCmd(cmdNames[4], 8, 2574, 2574, "\u5237\u65b0", BW);
        Command.newCmd(cmdNames[3], 8, 2547, 2547, "", BW);
        if (CommandList.newCmdGroup(handle) == 0) {
            int groupY = ((UtilAPI.ComSecondUI_CONTENT_Y + UtilAPI.ComSecondUI_CONTENT_H) - 5) - BH;
            // Buttons are spread across the bar width with three gaps. For example, W 230 and BW
            // 50 give groupW 20, gap 6 and gap2 56, so the return button sits at X+5+168.
            int groupW = (UtilAPI.ComSecondUI_W - 10) - (4 * BW);
            int gap = groupW / 3;
            int cmdsGroupX = UtilAPI.ComSecondUI_X + 5;
            CommandList.addGroupCmd(handle, cmdNames[4], cmdsGroupX + 5, groupY);
            int gap2 = BW + gap;
            CommandList.addGroupCmd(handle, cmdNames[3], cmdsGroupX + (gap2 * 3), groupY);
        }
        ItemList.newItemList(handle, new short[]{SecondContPos[0], SecondContPos[1], SecondContPos[2], (short) (((SecondContPos[3] - 5) - 10) - BH)});
        // -1 never matches a tab index, so the first runTreasureList pass always takes the
        // tab-changed branch and fills the list.
        treasure_labelidx = (byte) -1;
        // When afterOpen is set, the focus area from before the rebuild is kept.
        if (!afterOpen) {
            trealist_mainidx = (byte) 0;
        }
        if (curindex == -1) {
            LablePanel.setSelectIdx(handle, 0);
        } else {
            LablePanel.setSelectIdx(handle, curindex);
        }
    }

    // Returns 1 when an item is chosen, 2 for refresh, 0 for return, -1 otherwise.
    public static int runTreasureList() {
        String handle = "treasureList";
        int backFlag = 0;
        int lableEvent = UtilAPI.runButtonSelect();
        LablePanel.run(handle, 3);
        int labelIdx = LablePanel.getSelectIdx(handle);
        LabelId = labelIdx;
        if (Depot.getIsRefresh()) {
            setFlushTrease(0);
            flushTreasureList();
        }
        if (lableEvent == 0) {
            if (treasure_labelidx == labelIdx) {
                // The list takes live input (mode 3) only while focus is on it (trealist_mainidx
                // 0); otherwise it runs in mode 2 and the command bar has focus.
                TempId = ItemList.runItemList(handle, trealist_mainidx == 0 ? 3 : 2);
                // An empty list, or a cursor moved one past the last row (TempId equal to the item
                // count), hands focus down to the command bar. The input state is cleared so the
                // same key press is not handled again this frame.
                if (ItemList.getItemNum(handle) == 0 && trealist_mainidx == 0) {
                    trealist_mainidx = (byte) 1;
                    BaseInput.clearState();
                } else if (TempId == ItemList.getItemNum(handle) && trealist_mainidx == 0) {
                    trealist_mainidx = (byte) 1;
                    BaseInput.clearState();
                    CommandList.setSelectIdx(handle, 0);
                } else if (TempId <= -100) {
                    trealist_mainidx = (byte) 0;
                } else if (TempId >= 10000) {
                    trealist_mainidx = (byte) 0;
                    backFlag = 1;
                }
                lableEvent = UtilAPI.runButtonSelect();
                if (lableEvent == 0) {
                    // A key with code 1 on the first command moves focus back up to the list.
                    if (CommandList.getSelectIdx(handle) == 0 && BaseInput.isSingleKeyPressed(1)) {
                        trealist_mainidx = (byte) 0;
                        BaseInput.clearState();
                    }
                    String temp = CommandList.run(handle, trealist_mainidx == 1 ? 3 : 2);
                    // Either key code forces focus to the command bar with a fixed command
                    // selected, so the return-code logic below resolves it like a button press.
                    if (temp.endsWith("2") || BaseInput.isSingleKeyPressed(262144)) {
                        backFlag = 1;
                        trealist_mainidx = (byte) 1;
                        CommandList.setSelectIdx(handle, 1);
                    } else if (temp.endsWith("2") || BaseInput.isSingleKeyPressed(131072)) {
                        backFlag = 1;
                        trealist_mainidx = (byte) 1;
                        CommandList.setSelectIdx(handle, 0);
                    } else if (temp.endsWith("1")) {
                        trealist_mainidx = (byte) 1;
                    }
                }
            } else if (treasure_labelidx != labelIdx) {
                treasure_labelidx = (byte) labelIdx;
                if (!Depot.getIsRefresh()) {
                    setFlushTrease(1);
                    flushTreasureList();
                }
                int curItemNum5 = 0;
            }
        }
        // Return codes: 1 means a list row was chosen, 2 means the first command (refresh), 0
        // means the second command (return), and -1 means nothing happened this frame.
        if (lableEvent == 2 || backFlag != 0) {
            if (trealist_mainidx == 0) {
                return 1;
            }
            if (trealist_mainidx == 1) {
                byte selectIdx = CommandList.getSelectIdx(handle);
                byte cmd_idx = selectIdx;
                if (selectIdx == 0) {
                    return 2;
                }
                if (cmd_idx == 1) {
                    return 0;
                }
            }
        }
        if (Depot.getIsRefresh()) {
            UtilAPI.showHourGlass();
        }
        return -1;
    }

    public static void flushTreasureList() {
        ItemList.delAllItem("treasureList");
        treasure_IDS = null;
        // Tab 0 lists every depot id and tab 5 uses item type 5. Tabs 1 to 4 use type tab-1, so
        // tab 1 shows type 0.
        if (treasure_labelidx == 5) {
            treasure_IDS = Depot.getSelTypeItems(5);
            if (treasure_IDS != null) {
                for (int i = 0; i < Depot.getSelTypeItems(5).length; i++) {
                    ItemList.addItem("treasureList", 60);
                }
            }
        } else if (treasure_labelidx == 0) {
            treasure_IDS = Depot.getIds();
            if (treasure_IDS != null) {
                for (int i2 = 0; i2 < treasure_IDS.length; i2++) {
                    ItemList.addItem("treasureList", 60);
                }
            }
        } else {
            treasure_IDS = Depot.getSelTypeItems(treasure_labelidx - 1);
            if (treasure_IDS != null) {
                for (int i3 = 0; i3 < Depot.getSelTypeItems(treasure_labelidx - 1).length; i3++) {
                    ItemList.addItem("treasureList", 60);
                }
            }
        }
        // afterOpen suppresses the reset to row 0 only once and is cleared here. The saved itemIdx
        // then sets the focus below.
        if (!afterOpen) {
            ItemList.setFocus("treasureList", 0);
        } else {
            afterOpen = false;
        }
        // The saved row is clamped to the last row of the current list. An empty list gives a
        // focus of -1.
        if (treasure_labelidx == 0) {
            if (itemIdx > treasure_IDS.length - 1) {
                ItemList.setFocus("treasureList", treasure_IDS.length - 1);
            } else {
                ItemList.setFocus("treasureList", itemIdx);
            }
        } else if (itemIdx > Depot.getSelTypeItems(treasure_labelidx - 1).length - 1) {
            ItemList.setFocus("treasureList", Depot.getSelTypeItems(treasure_labelidx - 1).length - 1);
        } else {
            ItemList.setFocus("treasureList", itemIdx);
        }
        if (getFlushTrease() != 0) {
            if (getFlushTrease() == 1) {
                trealist_mainidx = (byte) 0;
            } else {
                trealist_mainidx = (byte) 0;
            }
        }
    }

    public static void drawTreasureList() {
        if (Depot.getIsRefresh()) {
            setFlushTrease(0);
            flushTreasureList();
        }
        String handle = "treasureList";
        UtilAPI.drawButton(UtilAPI.ComSecondUI_X, UtilAPI.ComSecondUI_Y, 9, UtilAPI.ComSecondUI_W, 2648, false);
        LablePanel.draw(handle);
        CommandList.draw(handle, trealist_mainidx == 1, false);
        int fixlen = 0;
        int iconYBias = 0;
        int clipx0 = 0;
        int clipy0 = 0;
        short[] listPos = {SecondContPos[0], SecondContPos[1], SecondContPos[2], (short) (((SecondContPos[3] - 5) - 10) - BH)};
        int ComSecondUI_X = listPos[0];
        int ComSecondUI_Y = listPos[1];
        int ComSecondUI_W = listPos[2];
        int ComSecondUI_CONTENT_H = listPos[3];
        if (ItemList.getItemNum(handle) <= 0) {
            UtilAPI.drawBox(5, ComSecondUI_X, ComSecondUI_Y, ComSecondUI_W, ComSecondUI_CONTENT_H);
            // When the list is empty, the text says a network request is in progress if one is
            // pending or a refresh is flagged; otherwise it says the list is empty.
            UtilAPI.drawStokeText(!isReq && !RefershFlag ? SentenceExtraction.getSentenceByTitle(5, "di_\u5217\u8868\u4e3a\u7a7a", null) : SentenceExtraction.getSentenceByTitle(53, "di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", null), ComSecondUI_X + 5, ComSecondUI_Y + 10, 8321219, 0, 0);
        } else {
            UIHandler.drawDownLine();
            ItemList.drawScroll(handle, ComSecondUI_X + ComSecondUI_W, ComSecondUI_Y, ComSecondUI_CONTENT_H);
            // Each row's height is the total list height divided by the row count, with 3 px left
            // as a gap. For example, 600 over 10 rows gives 60, drawn as 57.
            int sumHeight = ItemList.getPosInfo(handle)[5] / ItemList.getItemNum(handle);
            int valitemRealH = sumHeight - 3;
            int yy = ItemList.getPosInfo(handle)[4];
            int[] temp0 = BasePaint.getClip();
            // The clip is narrowed so partly scrolled rows are cut at the list edge. The earlier
            // clip is saved so it can be restored afterwards.
            BasePaint.setClip(ComSecondUI_X, ComSecondUI_Y - 3, ComSecondUI_W, ComSecondUI_CONTENT_H);
            for (int i = 0; i < ItemList.getItemNum(handle); i++) {
                int valY = ItemList.getItemPos(handle, i);
                // only rows inside the visible area are drawn
                if ((valY + valitemRealH) - yy > 0 && valY - yy <= ComSecondUI_CONTENT_H) {
                    int focusIndex = (ItemList.getSelectIdx(handle) == i && trealist_mainidx == 0) ? 1 : 0;
                    UtilAPI.drawBox(5, ComSecondUI_X, (ComSecondUI_Y + valY) - yy, ComSecondUI_W - 5, valitemRealH);
                    // treasure_IDS rows must stay in the same order as the ItemList rows, because
                    // row i draws id i and amount i.
                    short iconHand = UtilAPI.getAsynchronousIcon(Item.getIcon(treasure_IDS[i]), 0);
                    int IconW = BaseRes.getResWidth(iconHand, 0);
                    int IconH = BaseRes.getResHeight(iconHand, 0);
                    // While an icon is still loading (handle -1), a 48x48 box keeps the text
                    // aligned.
                    if (iconHand == -1) {
                        IconW = 48;
                        IconH = 48;
                    }
                    BaseRes.drawPng(iconHand, ComSecondUI_X + 5, (ComSecondUI_Y + valY) - yy + ((valitemRealH - IconH) / 2), 0);
                    UtilAPI.drawString(Item.getName(treasure_IDS[i]), ComSecondUI_X + 10 + IconW, (ComSecondUI_Y + valY) - yy + ((valitemRealH - IconH) / 2), 0, 15204202);
                    if (treasure_labelidx == 0) {
                        UtilAPI.drawString(new StringBuffer().append(SentenceExtraction.getSentenceByTitle(1808, "di_\u6807\u9898\u4e2a\u6570", null)).append(Depot.getAmounts()[i]).toString(), ComSecondUI_X + 10 + IconW, (((ComSecondUI_Y + valY) - yy) - FontH) + IconH, 0, 15204202);
                    } else if (treasure_labelidx == 5) {
                        UtilAPI.drawString(new StringBuffer().append(SentenceExtraction.getSentenceByTitle(1808, "di_\u6807\u9898\u4e2a\u6570", null)).append(Depot.getSelTypeItemAmounts(5)[i]).toString(), ComSecondUI_X + 10 + IconW, (((ComSecondUI_Y + valY) - yy) - FontH) + IconH, 0, 15204202);
                    } else {
                        UtilAPI.drawString(new StringBuffer().append(SentenceExtraction.getSentenceByTitle(1808, "di_\u6807\u9898\u4e2a\u6570", null)).append(Depot.getSelTypeItemAmounts(treasure_labelidx - 1)[i]).toString(), ComSecondUI_X + 10 + IconW, (((ComSecondUI_Y + valY) - yy) - FontH) + IconH, 0, 15204202);
                    }
                    if (focusIndex != 0) {
                        UtilAPI.drawBox(3, ComSecondUI_X - 2, ((ComSecondUI_Y + valY) - 3) - yy, (ComSecondUI_W - 5) + 4, valitemRealH + 6);
                    }
                }
            }
            // Restoring the saved clip keeps later drawing unaffected.
            BasePaint.setClip(temp0[0], temp0[1], temp0[2], temp0[3]);
        }
    }

    /**
     * state 0 gives look/use/return, state 1 gives look/open/return, and state 2 gives
     * look/return. Pressed and normal images share the same ids.
     */
    public static void initTreasurePop(int state) {
        statePopType = (byte) state;
        String handle = "treasurepop";
        String[] cmdNames = null;
        short[] cmdIds = null;
        short[] cmdDownId = null;
        if (statePopType == 0) {
            short[] sArr = {2933, 2943, 2938};
            cmdNames = new String[]{"treasurelook", "treasureuse", "treasurereturn"};
            cmdIds = sArr;
            cmdDownId = sArr;
        } else if (statePopType == 1) {
            short[] sArr2 = {2933, 2957, 2938};
            cmdNames = new String[]{"treasurelook", "treasureopen", "treasurereturn"};
            cmdIds = sArr2;
            cmdDownId = sArr2;
        } else if (statePopType == 2) {
            short[] sArr3 = {2933, 2938};
            cmdNames = new String[]{"treasurelook", "treasurereturn"};
            cmdIds = sArr3;
            cmdDownId = sArr3;
        }
        // The menu height is one button plus 10 px per command. For example, 3 commands with 30 px
        // buttons give 120, centred on screen.
        int H = cmdNames.length * (UtilAPI.getButtonHeight(7) + 10);
        int W = 50 + (2 * GAP_X);
        CommandList.destroy(handle, true);
        // Commands with these names are destroyed before being recreated, so reopening the menu
        // does not leave stale entries.
        for (String destroy : cmdNames) {
            Command.destroy(destroy);
        }
        for (int num2 = 0; num2 < cmdNames.length; num2++) {
            Command.newCmd(cmdNames[num2], 7, cmdIds[num2], cmdDownId[num2], "", W);
        }
        // Commands are added only when the list was newly created (return 0).
        if (CommandList.newCmdList(handle, (SCREEN_W - W) / 2, (SCREEN_H - H) / 2, W, H) == 0) {
            for (int j = 0; j < cmdNames.length; j++) {
                CommandList.addCmd(handle, cmdNames[j]);
            }
        }
    }

    public static int runTreasurePop() {
        String handle = "treasurepop";
        String cmd = CommandList.run(handle, 3);
        // A trailing "2" marks a triggered command. Dropping that last character leaves the
        // command name.
        if (cmd.endsWith("2")) {
            String cmd1 = cmd.substring(0, cmd.length() - 1);
            if (cmd1.startsWith("treasureuse")) {
                setUseItemStatus(0);
                // One unit of the highlighted depot item is requested. The row index indexes
                // treasure_IDS directly.
                reqUseItem(treasure_IDS[ItemList.getSelectIdx("treasureList")], (short) 1);
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1812, "di_\u6807\u9898\u4f7f\u7528\u9053\u5177", null));
                treaStatus = (byte) 0;
                BaseInput.clearState();
            } else if (cmd1.startsWith("treasureopen")) {
                setUseItemStatus(0);
                reqUseItem(treasure_IDS[ItemList.getSelectIdx("treasureList")], (short) 1);
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1811, "di_\u6807\u9898\u6253\u5f00\u793c\u5305", null));
                treaStatus = (byte) 0;
                BaseInput.clearState();
            } else if (cmd1.startsWith("treasurereturn")) {
                // When opened from the first screen, return hands control back with 0 instead of
                // staying in the treasure view.
                if (isFirstUI) {
                    return 0;
                }
                treaStatus = (byte) 0;
                BaseInput.clearState();
            } else if (cmd1.startsWith("treasurelook")) {
                treaStatus = (byte) 2;
                String str = "";
                // From the first screen, the description comes from the "treasure" list and all
                // depot ids. Otherwise it comes from the current tab's ids.
                if (isFirstUI) {
                    str = Item.getDec(Depot.getIds()[ItemList.getSelectIdx("treasure")]);
                } else {
                    str = Item.getDec(treasure_IDS[ItemList.getSelectIdx("treasureList")]);
                }
                initlook(str, true);
                BaseInput.clearState();
            }
            return -1;
        }
        return -1;
    }

    public static void drawTreasurePop() {
        UtilAPI.drawBox(4, CommandList.getPosInfo("treasurepop")[0] - 10, CommandList.getPosInfo("treasurepop")[1] - 10, CommandList.getPosInfo("treasurepop")[2] + 20, CommandList.getPosInfo("treasurepop")[3] + 20);
        CommandList.draw("treasurepop", true, false);
    }

    static void SetEquiment(byte index, int menuIdx) {
        LastEquimentIDX = index;
        LastmainMenuIdx = menuIdx;
    }

    static void initTabEquiement() {
        int num;
        FromRoleEqui = true;
        BOX_W = contentTabPos[2];
        int iNexpH = BaseRes.getResHeight(2005, 0);
        // The summary box holds two rows of the 2005 resource plus 12 px of padding.
        BOX_H = (iNexpH * 2) + 12;
        // The equipment list gets whatever content height is left after the title line, the button
        // row and the summary box.
        BOX1_H = ((contentTabPos[3] - FontH) - UtilAPI.getButtonHeight(8)) - BOX_H;
        int Item_W = contentTabPos[0] + contentTabPos[2];
        int Item_X = contentTabPos[0];
        int CMD_ImG_W = 40 + (2 * GAP_X);
        int CMD_W = 60 + (2 * GAP_X);
        int P_BOX_Y = contentTabPos[1] + FontH;
        Equiement_chargeBtn = new short[]{(short) ((Item_W - CMD_ImG_W) - 5), (short) (P_BOX_Y + ((BOX_H - UtilAPI.getButtonHeight(8)) / 2)), (short) CMD_ImG_W, (short) UtilAPI.getButtonHeight(8)};
        int Equiment_BOX_Y = P_BOX_Y + (BOX_H + 1);
        moreEquiementBtn = new short[]{(short) (Item_W - CMD_W), (short) Equiment_BOX_Y, (short) CMD_W, (short) UtilAPI.getButtonHeight(8)};
        treasure_Expan = new short[]{(short) ((Item_W - CMD_ImG_W) - 5), (short) (boxBakPos[1] + 10), (short) CMD_ImG_W, (short) UtilAPI.getButtonHeight(8)};
        Strong_btn = new short[]{(short) (Item_X - 3), (short) (mainTabPos[1] + mainTabPos[3] + 3), (short) CMD_ImG_W, (short) UtilAPI.getButtonHeight(8)};
        ItemList.destroy(Equiment_List);
        short[] listPos = {contentTabPos[0], (short) (Equiment_BOX_Y + UtilAPI.getButtonHeight(8) + 1), (short) (contentTabPos[2] - 15), (short) BOX1_H};
        // Rows are at least 60 px high. For example, FontH 16 gives 48, so 60 is used; FontH 20
        // gives 60, which is not below 60, so 64 is used.
        if (3 * FontH < 60) {
            num = 60;
        } else {
            num = (3 * FontH) + 4;
        }
        ItemList.newItemList(Equiment_List, listPos);
        int nloadlen = Equip.getLoadedEquip().length;
        // Equipped items and depot equipment share one list, and each gets one row.
        int ntotallen = Equip.getDepotEquipNum() + nloadlen;
        for (int i = 0; i < ntotallen; i++) {
            ItemList.addItem(Equiment_List, num);
        }
        equiement_mainidx = 2;
        // The remembered row is clamped to the last row. With no equipment this gives a focus of
        // -1.
        if (EquListIdx > ntotallen - 1) {
            ItemList.setFocus(Equiment_List, ntotallen - 1);
        } else {
            ItemList.setFocus(Equiment_List, EquListIdx);
        }
    }

	static short[] moreEquiementBtn;//更多装备
	//装备界面状态: 0为列表, 3为装备详情, 12为充值
	static byte EquiementStatus;
	public static void SetEquimentGeneral(int equimentGeneral) {
		EquimentGeneral = equimentGeneral;
	}
	static void SetEquipmentExport(int value) {
		EQUIPMENT_EXPORT = value;
	}

	/**
	 * Runs one input frame of the equipment tab. Index 0, 1, 3 and 4 are the four buttons and
	 * index 2 is the item list. It returns 2 only when key 2 is pressed while index 4 has focus,
	 * and -1 otherwise.
	 */
	static int runTabEquiement(){
		// A pointer hit on a button takes precedence over key handling and the list update. It
		// also clears mainMenuIdx so the tab body holds focus.
		if (BaseInput.isPointerAction(1, Equiement_chargeBtn[0], Equiement_chargeBtn[1], Equiement_chargeBtn[2], Equiement_chargeBtn[3])) {
			equiement_mainidx = 0;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(Equiement_chargeBtn[0], Equiement_chargeBtn[1], Equiement_chargeBtn[2], Equiement_chargeBtn[3]);
		}else if (BaseInput.isPointerAction(1, moreEquiementBtn[0], moreEquiementBtn[1], moreEquiementBtn[2], moreEquiementBtn[3])) {
			equiement_mainidx = 1;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(moreEquiementBtn[0], moreEquiementBtn[1], moreEquiementBtn[2], moreEquiementBtn[3]);
		}else if (BaseInput.isPointerAction(1,treasure_Expan[0], treasure_Expan[1], treasure_Expan[2], treasure_Expan[3])) {
			equiement_mainidx = 3;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(treasure_Expan[0], treasure_Expan[1], treasure_Expan[2], treasure_Expan[3]);
		}else if (BaseInput.isPointerAction(1,Strong_btn[0], Strong_btn[1], Strong_btn[2], Strong_btn[3])) {
			equiement_mainidx = 4;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(Strong_btn[0], Strong_btn[1], Strong_btn[2], Strong_btn[3]);
		}else if (BaseInput.isSingleKeyPressed(131072)) {
			equiement_mainidx = 4;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect();
			BaseInput.clearState();
		}
		else {
			// Directional keys are only read while focus is off the list. The list handles its own
			// navigation through runItemList.
			if (equiement_mainidx != 2) {
				// From index 4, key 2 leaves the tab and returns 2 with mainMenuIdx set to 1. From
				// index 3 it wraps to 0, and from any other index it moves one step forward.
				if (BaseInput.isSingleKeyPressed(2)) {
					if (equiement_mainidx == 3) {
						equiement_mainidx = 0;
					}
					else if(equiement_mainidx == 4){
						if (equiement_mainidx == 4) {
							equiement_mainidx = 4;
							mainMenuIdx = 1;
							return 2;
						}
					}
					else {
						equiement_mainidx += 1;
					}
					BaseInput.clearState();
				}else if (BaseInput.isSingleKeyPressed(1)) {
					if (equiement_mainidx == 1) {
						equiement_mainidx = 0;
					}
					else if (equiement_mainidx == 0) {
						equiement_mainidx = 3;
					}
					else if (equiement_mainidx == 4) {
						equiement_mainidx = 2;
					}
					BaseInput.clearState();
				}else if (BaseInput.isSingleKeyPressed(65536)) {
					choosedTabEquiement();
					BaseInput.clearState();
				}
			}
			// ItemList is run every frame, even while a button has focus, so the selection and
			// scroll offset stay current. EquimentSel caches the selection for choosedTabEquiement
			// when index 4 is chosen.
			int runItemList = ItemList.runItemList(Equiment_List, 3);
			EquimentSel = ItemList.getSelectIdx(Equiment_List);
			
			//左操作
			if (runItemList <= -100) {
				mainMenuIdx = 0;
				equiement_mainidx = 2;
				BaseInput.clearState();
			}
			if (equiement_mainidx == 2) {
				// An empty list cannot hold focus, so focus falls back to button 1.
				if (ItemList.getItemNum(Equiment_List)<=0&&mainMenuIdx == 0&&equiement_mainidx == 2) {
					equiement_mainidx = 1;
					BaseInput.clearState();
				}
				else if (runItemList >= 10000) {
					choosedTabEquiement();
				}
				else if (runItemList <= -100) {
					mainMenuIdx = 0;
					equiement_mainidx = 2;
					BaseInput.clearState();
				}
				else if (runItemList == ItemList.getItemNum(Equiment_List)&&mainMenuIdx == 0&&equiement_mainidx == 2) {
					mainMenuIdx = 0;
					equiement_mainidx = 4;
					BaseInput.clearState();
				}
				else {
					if (runItemList == -1) {
						mainMenuIdx = 0;
						equiement_mainidx = 1;
						BaseInput.clearState();
					}
				}
			}
			
			
		}
		
		// At index 4 the SetEquiment call is skipped.
		if (equiement_mainidx != 4) {
			SetEquiment(equiement_mainidx, mainMenuIdx);
		}
		
		
		
		return -1;
	}

	/**
	 * Draws the gold and silver box and the depot count, then the clipped list and the four
	 * buttons. Depot items come first in the list, followed by loaded items.
	 */
	static void drawTabEquiement(){
		int btnBg_y = contentTabPos[1];
		int btnBg_x = contentTabPos[0];
		
		int icon_w = BaseRes.getResWidth(2005, 0);
		int EQUIP_ICON_WH = BaseRes.getResHeight(2005, 0);
		
		int tem_wh = UtilAPI.getNumH(5);
		
		BaseRes.drawPng(2479, btnBg_x, btnBg_y, 0);
		
		int box_y = btnBg_y + FontH;
		
		int box_x = btnBg_x;
		UtilAPI.drawBox(5, box_x, box_y, BOX_W, BOX_H);
		// The two currency rows split the box height evenly. For example, BOX_H 100 with 30 px
		// icons gives a gap of (100-60)/3 = 13.
		int gap = (BOX_H - EQUIP_ICON_WH*2)/3;
		
		int crystal_y =box_y + gap;
		BaseRes.drawPng(2006, box_x + 5, crystal_y, 0);
		UtilAPI.drawNum(5, (int)Player.getGold(), -1, box_x + icon_w + 10, crystal_y + (EQUIP_ICON_WH-tem_wh)/2, true);
				
		int silver_y = crystal_y + (EQUIP_ICON_WH + gap);
		BaseRes.drawPng(2005, box_x + 5, silver_y, 0);
		UtilAPI.drawNum(6, (int)Player.getSilver(), -1, box_x + icon_w + 10, silver_y + (EQUIP_ICON_WH-tem_wh)/2, true);
				
		int BOTTOM_Y = box_y + BOX_H;
		int btn_panel_y = contentTabPos[1] + FontH + 5 + FontH + 5;
		int btn_panel_x = btnBg_x;
		
		int temY = (BOTTOM_Y+BOTTOM_Y+BH-EQUIP_ICON_WH)/2;
		BaseRes.drawPng(2480, btn_panel_x, temY, 0);
				
		int[] list_pos_info = ItemList.getPosInfo(Equiment_List);
		//列表
		int list_y = list_pos_info[1];
		int list_w = list_pos_info[2];
		int list_h = list_pos_info[3];
		//装备数量
		int nfont = 5;
		int tem_w = UtilAPI.getNumW(nfont);
		
		int x_a = btn_panel_x +5+BaseRes.getResWidth(2478, 0);
		int y_a = (temY+temY+BaseRes.getResHeight(2478, 0)-UtilAPI.getNumH(nfont))/2;
		UtilAPI.drawSign(14, nfont,x_a , y_a);
		// The count is drawn as two separate digits, so only values 0 to 99 show correctly. For
		// example, 123 would show as "12" and "3".
		UtilAPI.drawNum(nfont, Equip.getDepotEquipNum() / 10, -1,x_a +tem_w,y_a , true);
		UtilAPI.drawNum(nfont,  Equip.getDepotEquipNum() % 10, -1,x_a +2*tem_w , y_a, true);
		UtilAPI.drawSign(15, nfont,x_a+3*tem_w,y_a);
			
		if (ItemList.getItemNum(Equiment_List)<=0) {
			UtilAPI.drawBox(5, btn_panel_x, list_y, contentTabPos[2], list_h);
			UtilAPI.drawStokeText(isReq?SentenceExtraction.getSentenceByTitle(53, "di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42",null):SentenceExtraction.getSentenceByTitle(5, "di_\u5217\u8868\u4e3a\u7a7a",null), btn_panel_x + 5, list_y + 10, 8321219, 0, 0);
		}else{
			ItemList.drawScroll(Equiment_List, btn_panel_x + 5 + list_w, list_y, list_h);
			
			// Row height is the total list height divided by the item count, minus 3 px of
			// spacing. This division is only reached when the count is above zero.
			int limit = ItemList.getPosInfo(Equiment_List)[5]/ItemList.getItemNum(Equiment_List)-3;
			
			int oft = ItemList.getPosInfo(Equiment_List)[4];
			//裁剪
			int[] oriClip = BasePaint.getClip();
			BasePaint.setClip(btn_panel_x, list_y-3, list_w, list_h);
			for(int i = 0; i < ItemList.getItemNum(Equiment_List); i++){
				int pos = ItemList.getItemPos(Equiment_List, i);
				
				// Only rows that overlap the visible window after the scroll offset are drawn. The
				// clip trims any partial rows.
				if((pos + limit - oft > 0) && (pos - oft <= list_h)){
					
					//是否选中底板
					boolean b= (ItemList.getSelectIdx(Equiment_List) == i && equiement_mainidx == 2&&mainMenuIdx == 0);
					
					int _disY = limit;
					
					UtilAPI.drawBox(5, btn_panel_x, list_y+pos - oft, list_w, limit);
					
					// Indexes below the depot length read from getDepotEquip. Higher indexes
					// subtract that length and read from getLoadedEquip.
					if ((i< Equip.getDepotEquip().length) ) {//装备
						
						int _i  = i;
						short temId = 0;
						//装备类型图标
						if (Equip.getType(Equip.getDepotEquip()[_i]) == 0) {
							temId= 2122;
						}else if (Equip.getType(Equip.getDepotEquip()[_i]) == 1) {
							temId =2121;
						}
						else if(Equip.getType(Equip.getDepotEquip()[_i]) == 2){
							temId = 2124;
						}
						else if(Equip.getType(Equip.getDepotEquip()[_i]) == 3){
							temId = 2125;
						}
						short asynchronousId = UtilAPI.getAsynchronousIcon(Equip.getIcon(Equip.getDepotEquip()[_i]), 0);
						
						if (BaseRes.isResExist(asynchronousId)) {
							temId = asynchronousId;
						}
						
						int temW = BaseRes.getResWidth(temId, 0);
						int temH = BaseRes.getResHeight(temId, 0);
						// If the id is -1, a 48x48 placeholder size is used for layout.
						if (temId == -1) {
							temW = 48;
							temH = 48;
						}
						int temX = btn_panel_x + 5;
						int icon_y = list_y + pos - oft + (_disY-temH)/2;
						
						BaseRes.drawPng(temId, temX, icon_y, 0);
						
						long a_equi = Equip.getDepotEquip()[_i];
						
						// The star string starts with one star, so quality q shows q+1 stars.
						String qual1 = "★";
						//品质星级
						for(int j = 0; j < Equip.getEquipQuality(a_equi) ; j++){
							qual1 += "★";
						}
						
						String nameStr1 = Equip.getName(a_equi);
						
						if(Equip.getEquipEnhancedNum(a_equi)>0){
							nameStr1 += "+" + Equip.getEquipEnhancedNum(a_equi);
						}
						
						int _quaIdx1 = Equip.getEquipQuality(a_equi);
						
						// Quality is clamped to the bounds of QUALITYSTRS. The color is still
						// taken modulo 4 because the color table has only four entries.
						if (_quaIdx1 < 0) {
							_quaIdx1 = 0;
						}
						
						if (_quaIdx1 >= Equip.QUALITYSTRS.length) {
							_quaIdx1 = Equip.QUALITYSTRS.length - 1;
						}
						
						int[] qualityColor = {
								0xD5D3D3,0x23BEE5,0x24F009,0xffff00
								};
						
						// Depot rows centre two lines of text in the row. Loaded rows centre three
						// lines, the third being the general's name.
						UtilAPI.drawString(
								nameStr1
								+"(" + Equip.getLevel(a_equi) + SentenceExtraction.getSentenceByTitle(1586, "di_\u7ea7",null)+")" 
								, btn_panel_x+ 10 + temW, list_y + pos - oft + (_disY-2*FontH)/2, 0, qualityColor[_quaIdx1%4]);
								
								
								UtilAPI.drawString(
								SentenceExtraction.getSentenceByTitle(1813, "di_\u6807\u9898\u54c1\u8d28",null)
								+":"+qual1
								+"(" + Equip.getEquipQualityName(a_equi)+")" 
								, btn_panel_x+ 10 + temW, list_y + pos - oft +FontH+ (_disY-2*FontH)/2, 0, qualityColor[_quaIdx1%4]);
						
						
					}else{
						int _i = i - Equip.getDepotEquip().length;
						short temId = 0;
						
						if (Equip.getType(Equip.getLoadedEquip()[_i]) == 0) {
							temId= 2122;
						}else if (Equip.getType(Equip.getLoadedEquip()[_i]) == 1) {
							temId =2121;
						}
						else if(Equip.getType(Equip.getLoadedEquip()[_i]) == 2){
							temId = 2124;
						}
						else if(Equip.getType(Equip.getLoadedEquip()[_i]) == 3){
							temId = 2125;
						}
						
						short asynchronousId = UtilAPI.getAsynchronousIcon(Equip.getIcon(Equip.getLoadedEquip()[_i]), 0);
						
						if (BaseRes.isResExist(asynchronousId)) {
							temId = asynchronousId;
						}
						
						int temW = BaseRes.getResWidth(temId,0);
						int temH = BaseRes.getResHeight(temId, 0);
						
						if (temId == -1) {
							temW = 48;
							temH = 48;
						}
						int temX = btn_panel_x + 5;
						int icon_y = list_y + pos - oft + (_disY-temH)/2;
						
						BaseRes.drawPng(temId, temX, icon_y, 0);
						
						long a_equi = Equip.getLoadedEquip()[_i];
						
						String qual1 = "★";
						//品质星级
						for(int j = 0; j < Equip.getEquipQuality(a_equi) ; j++){
							qual1 += "★";
						}
						
						String nameStr1 = Equip.getName(a_equi);
						
						if(Equip.getEquipEnhancedNum(a_equi)>0){
							nameStr1 += "+" + Equip.getEquipEnhancedNum(a_equi);
						}
						
						int _quaIdx1 = Equip.getEquipQuality(a_equi);
						int _genIdx = General.getIdx(0, Equip.getEquipGeneralId(a_equi));
						
						if (_quaIdx1 < 0) {
							_quaIdx1 = 0;
						}
						
						if (_quaIdx1 >= Equip.QUALITYSTRS.length) {
							_quaIdx1 = Equip.QUALITYSTRS.length - 1;
						}
						
						int[] qualityColor = {
								0xD5D3D3,0x23BEE5,0x24F009,0xffff00
								};
						
						UtilAPI.drawString(
								nameStr1
								+"(" + Equip.getLevel(a_equi) + SentenceExtraction.getSentenceByTitle(1586, "di_\u7ea7",null)+")" 
								, btn_panel_x+ 10 + temW, list_y + pos - oft + (_disY-3*FontH)/2, 0, qualityColor[_quaIdx1%4]);
								
								
								UtilAPI.drawString(
								SentenceExtraction.getSentenceByTitle(1813, "di_\u6807\u9898\u54c1\u8d28",null)
								+":"+qual1
								+"(" + Equip.getEquipQualityName(a_equi)+")" 
								, btn_panel_x+ 10 + temW, list_y + pos - oft +FontH+ (_disY-3*FontH)/2, 0, qualityColor[_quaIdx1%4]);
								
								UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1814, "di_\u6807\u9898\u88c5\u5907\u5c06\u9886",null)+General.getName(0,_genIdx)  
										, btn_panel_x+ 10 + temW, list_y + pos - oft +FontH*2+ (_disY-3*FontH)/2, 0, qualityColor[_quaIdx1%4]);
							
					}
					//选择框
					if (b) {
						UtilAPI.drawBox(3, btn_panel_x-2, list_y+pos - oft-3, list_w+4, limit+6);
					}
				}
			}
			//恢复裁剪
			BasePaint.setClip(oriClip[0], oriClip[1], oriClip[2], oriClip[3]);
		}
		UtilAPI.drawButton(Equiement_chargeBtn[0], Equiement_chargeBtn[1], 8, Equiement_chargeBtn[2], 
				2557, equiement_mainidx == 0&&mainMenuIdx == 0);
		UtilAPI.drawButton(moreEquiementBtn[0], moreEquiementBtn[1], 8, moreEquiementBtn[2], 
				2648, equiement_mainidx == 1&&mainMenuIdx == 0);
	
		
		UtilAPI.drawButton(treasure_Expan[0], treasure_Expan[1], 8, treasure_Expan[2], 
				2887, equiement_mainidx == 3&&mainMenuIdx == 0);
		UtilAPI.drawButton(Strong_btn[0], Strong_btn[1], 8, Strong_btn[2], 
				2655, equiement_mainidx == 4&&mainMenuIdx == 0);
		
	}
	
	
	//执行回调
	static void choosedTabEquiement(){
		//装备充值
		if (equiement_mainidx == 0) {
			status = 10;
			EquiementStatus =12;
			// SetEquipmentExport and EquiementStatus must be set before initEquiement, because
			// initEquiement branches on EquiementStatus.
			SetEquipmentExport(0);
			initEquiement();
			//alpha效果
			UIHandler.isDrawAlph = true;
			
		}else if (equiement_mainidx == 1) {//更多
			status = 10;
			EquiementStatus = 0;
			SetEquipmentExport(0);
			initEquiement();
			UIHandler.isDrawAlph = true;
			
			
		}else if (equiement_mainidx == 2) {
			status = 10;
			
			EquiementStatus = 3;
			isFirstUI1 = true;
			
			String qual1 = "★";
			String nameStr1 = "";
			long a_equi;
			// The selection is mapped to depot or loaded items by the same offset rule used in
			// drawing.
			if (ItemList.getSelectIdx(Equiment_List) < Equip.getDepotEquip().length) {
				int i = ItemList.getSelectIdx(Equiment_List);
				 a_equi = Equip.getDepotEquip()[i];
			}else{
				int i = (ItemList.getSelectIdx(Equiment_List) - Equip.getDepotEquip().length);
				a_equi = Equip.getLoadedEquip()[i];
			}
			
			for(int j = 0; j < Equip.getEquipQuality(a_equi) ; j++){
				qual1 += "★";
			}
			nameStr1 = SentenceExtraction.getSentenceByTitle(1823, "re_\u63d0\u793a\u88c5\u5907\u8bf4\u660e"
					,new String[][]{
					{ "\u6570\u91cf" ,Equip.getLevel(a_equi)+""},
					{ "\u6548\u679c" ,Equip.getEffectDecById(a_equi)+""}
					, { "\u57fa\u7840" , Equip.getBaseParmById(a_equi)+""},
					{ "\u5f3a\u5316" ,Equip.getStrongParamById(a_equi) +"" }
					, { "\u661f\u503c" , qual1},
					{ "\u54c1\u8d28\u540d" ,Equip.getEquipQualityName(a_equi)}
			});
			int _genIdx = General.getIdx(0, Equip.getEquipGeneralId(a_equi));
			// Only loaded items have a general line added to the detail text.
			if (ItemList.getSelectIdx(Equiment_List) >= Equip.getDepotEquip().length) {
				nameStr1 +="\n"+SentenceExtraction.getSentenceByTitle(1814, "di_\u6807\u9898\u88c5\u5907\u5c06\u9886",null)+General.getName(0,_genIdx);
			}
			
			initEquiementContro(nameStr1);
			//alpha效果
			UIHandler.isDrawAlph = true;
			
			
		}else if (equiement_mainidx == 3) {
			// Expansion is refused once the current capacity reaches getDepotMax. Otherwise a
			// different text is chosen for a capacity of at least 300 and for a capacity of 400 or
			// more.
			int num= Depot.getCurDepotMax();
				if (num >= Depot.getDepotMax()) {
					
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1851, "di_\u63d0\u793a\u80cc\u5305\u5df2\u4e0a\u9650",null));
				}else {
					status = 8;
					treaStatus = 5;
					String str = SentenceExtraction.getSentenceByTitle(1852, "di_\u8bf4\u660e\u80cc\u5305\u6269\u5bb9",null);
					
					if(num>=300&&num<400)
					{
						str=SentenceExtraction.getSentenceByTitle(3063, "di_\u8bf4\u660e\u80cc\u5305\u6269\u5bb9_VIP1",null);
					}
					else if(num>=400)
					{
						str=SentenceExtraction.getSentenceByTitle(3064, "di_\u8bf4\u660e\u80cc\u5305\u6269\u5bb9_VIP2",null);
					}
					initComPanel(str,(short)2887,null,null,(short)8848,false);
				}
			//alpha效果
			UIHandler.isDrawAlph = true;
			
		}
		else if(equiement_mainidx == 4){
			status = 10;
			EquiementStatus = 0;
			SetEquipmentExport(1);
			initEquiement();
			//alpha效果
			UIHandler.isDrawAlph = true;
			
			// If the list had focus before this, the enhancement label opens on the selected
			// item's type tab. This uses EquimentSel cached in runTabEquiement.
			if (LastEquimentIDX == 2&&LastmainMenuIdx == 0) {
				long a_equi = 0;
				if (EquimentSel < Equip.getDepotEquip().length) {
					 a_equi = Equip.getDepotEquip()[EquimentSel];
				}
				else {
					int i = EquimentSel - Equip.getDepotEquip().length;
					a_equi = Equip.getLoadedEquip()[i];
				}
				int type = Equip.getType(a_equi);
				LablePanel.setSelectIdx(EquiementLabel, type);
			}
		}
		
	}
	
	/**
	 * Only status 0 builds the list and only status 12 calls Recharge.init. Status 3 and every
	 * other value need no setup here.
	 */
	static void initEquiement(){
		if(EquiementStatus == 0)
		{
		initEquiementList();
		}
		else if(EquiementStatus != 3)
		{
			if(EquiementStatus == 12)
			{
		Recharge.init();
			}
		}
	}

	
	public static void setEquiementStatus(byte staus){
		EquiementStatus = staus;
		
	}
	

    //装备武将
    static int GeneralSel_idx;
    //是否导出了装备
    static int EQUIPMENT_EXPORT;
    //Label 的 Index
    static byte equiement_labelidx;


    public static int runEquiement() {
        if (EquiementStatus == 0) {
            return runEquiementList();
        } else if (EquiementStatus == 1) {
            int ret = GeneralManage.runEquip();
            if (ret == 0) {
                return 0;
            } else if (ret == -1) {
                return ret;
            }
        } else if (EquiementStatus == 3) {
            return runEquiementContro();
        } else if (EquiementStatus == 4) {
            int ret = FiefManager.runComListChoose();
            if (ret == 1) {
                int idx = FiefManager.getComListSelIdx();
                // The list index picks a general ID from the list the chooser was filled from, so
                // the two must stay in step.
                long general_id = FiefManager.General_IDs[idx];
                GeneralSel_idx = General.getIdx(0, general_id);
                // Only status 0 lets the equip request go out; every other status shows a tip
                // naming why the general cannot equip, and status values other than 1, 2, 3, 5 and
                // 6 share one generic tip.
                int condition = General.getStatus(0, GeneralSel_idx);
                if (condition == 0) {
                    GeneralManage.statusReqReturn = 1;
                    //如果是替换装备
                    if (isGameInHDMode) {
                        if (HD_State == 0) {
                            long equipid = valneRen.gameHD.DepotManage.getCurActionEquipID();
                            //发送替换装备请求
                            GeneralManage.statusReqReturn = 1;
                            UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1836, "di_提示装备中", null));
                            GeneralManage.reqGeneralEquipCtrl(general_id, equipid, 0);
                        }
                    } else {
                        if (isFirstUI1) {
                            // The list shows depot equipment first, then the rest. An index below
                            // the depot length is a depot item; otherwise the depot length is
                            // subtracted, so with 5 depot items index 7 gives offset 2.
                            if (ItemList.getSelectIdx(Equiment_List) < Equip.getDepotEquip().length) {
                                //发送替换装备请求
                                GeneralManage.statusReqReturn = 1;
                                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1836, "di_提示装备中", null));
                                GeneralManage.reqGeneralEquipCtrl(general_id, Equip.getDepotEquip()[ItemList.getSelectIdx(Equiment_List)], 0);
                            } else {
                                int tem = ItemList.getSelectIdx(Equiment_List) - Equip.getDepotEquip().length;
                                //发送替换装备请求
                                GeneralManage.statusReqReturn = 1;
                                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1836, "di_提示装备中", null));
                                // The offset here indexes the depot array again, not a second
                                // array, so an offset at or past the depot length would throw.
                                GeneralManage.reqGeneralEquipCtrl(general_id, Equip.getDepotEquip()[tem], 0);
                            }
                        } else {
                            // The list is unequipped IDs followed by equipped IDs. With 4
                            // unequipped items, EquipSel 6 reads equiementED_IDS[2].
                            if (EquipSel < equiement_IDS.length) {
                                //发送替换装备请求
                                GeneralManage.statusReqReturn = 1;
                                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1836, "di_提示装备中", null));
                                GeneralManage.reqGeneralEquipCtrl(general_id, equiement_IDS[EquipSel], 0);
                            } else {
                                int tem = EquipSel - equiement_IDS.length;
                                //发送替换装备请求
                                GeneralManage.statusReqReturn = 1;
                                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1836, "di_提示装备中", null));
                                GeneralManage.reqGeneralEquipCtrl(general_id, equiementED_IDS[tem], 0);
                            }
                        }
                    }
                    return 0;
                } else {
                    if (condition == 3) {
                        UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(1837, "di_提示俘将装备", null), 1);
                    } else if (condition == 6) {
                        UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(1838, "di_提示作战不装备", null), 1);
                    } else if (condition == 5) {
                        UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(1839, "di_提示修炼不装备", null), 1);
                    } else if (condition == 1) {
                        UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(1840, "di_提示出征不装备", null), 1);
                    } else if (condition == 2) {
                        UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(1841, "di_提示防守中不装备", null), 1);
                    } else {
                        UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(1842, "di_提示在忙不装备", null), 1);
                    }
                }
                // In HD mode the depot is told the action has ended when the chosen general is
                // busy, so it can leave its pending state.
                if (isGameInHDMode && HD_State == 0) {
                    valneRen.gameHD.DepotManage.equipActionCallBack();
                }
            } else {
                // The depot callback also runs when the chooser returns 0 with no selection, that
                // is, when it is closed without choosing.
                if (isGameInHDMode && ret == 0 && HD_State == 0) {
                    valneRen.gameHD.DepotManage.equipActionCallBack();
                }
                return ret;
            }
        } else if (EquiementStatus == 6) {
            return runToEquiReturn();
        } else if (EquiementStatus == 7) {
            int ret = GeneralManage.run();
            if (ret == 0) {
                return 0;
            }
            return ret;
        } else if (EquiementStatus == 8) {
            int ret = UtilAPI.runComTip();
            if (ret == 0) {
                return 0;
            }
            return ret;
        } else if (EquiementStatus == 9) {
            // Once the material tip closes, control goes back to the list screen and falls through
            // to return -1, keeping this screen open.
            if (UtilAPI.runComTip() == 0) {
                EquiementStatus = 0;
            }
        } else if (EquiementStatus == 10) {
            return runThingDrop();

        } else if (EquiementStatus == 12) {
            return Recharge.run();
        }

        // The hourglass shows only on paths that fall through to -1, while a point request is
        // pending.
        if (isReqPoint) {
            UtilAPI.showHourGlass();
        }
        // -1 means stay on this screen; 0 means close it, as the sub-screens also return.
        return -1;
    }


    public static void drawEquiement() {
        if (EquiementStatus == 0) {
            drawEquiementList();
        } else if (EquiementStatus == 1) {
            GeneralManage.drawEquip();
        } else if (EquiementStatus == 3) {
            drawEquiementContro();
        } else if (EquiementStatus == 4) {
            FiefManager.drawComListChoose();
        } else if (EquiementStatus == 6) {
            drawToEquiReturn();
        } else if (EquiementStatus == 7) {
            GeneralManage.draw();
        } else if (EquiementStatus == 8) {
            UtilAPI.drawComTip();
        } else if (EquiementStatus == 9) {
            UtilAPI.drawComTip();
        } else if (EquiementStatus == 10) {
            drawThingDrop();
        } else if (EquiementStatus == 12) {
            Recharge.draw();
        }
    }


    static void initEquiementList() {
        String name = EquiementLabel;
        String[] cmName = new String[]{"up", "page", "down", "return"};
        int dis = 10;
        // Tab content starts below the tab strip, whose height comes from resource 1876 plus a
        // 10-pixel gap.
        int addH = BaseRes.getResHeight(1876, 0) + dis;
        SecondContPos = new short[]{(short) (UtilAPI.ComSecondUI_X + dis / 2),
                (short) (UtilAPI.ComSecondUI_CONTENT_Y + addH + dis / 2),
                (short) (UtilAPI.ComSecondUI_W - 15), (short) (UtilAPI.ComSecondUI_CONTENT_H - addH - dis * 2)};
        LablePanel.destory(name);
        short[] pos = new short[]{(short) UtilAPI.ComSecondUI_X, (short) (UtilAPI.ComSecondUI_CONTENT_Y + 10),
                (short) UtilAPI.ComSecondUI_W, (short) (UtilAPI.ComSecondUI_CONTENT_H - 45)};
        LablePanel.newLablePanel(name, pos);
        // With EQUIPMENT_EXPORT equal to 1 the last tab is left off. That tab is label index 4,
        // the material tab handled in runEquiementList.
        if (EQUIPMENT_EXPORT == 1) {
            for (int i = 0; i < EquipTabs.length - 1; i++) {
                LablePanel.addTab(name, EquipTabs[i], null);
            }
        } else {
            for (int i = 0; i < EquipTabs.length; i++) {
                LablePanel.addTab(name, EquipTabs[i], null);
            }
        }
        Command.destroy();
        CommandList.destroy(name, false);
        Command.newCmd(cmName[3], 1, 2547, 2547, "", UIHandler.OBW);
        // The return button is placed only when the group is new. cmRet is then reused as its x
        // coordinate, right-aligned in the panel.
        int cmRet = CommandList.newCmdGroup(name);
        if (cmRet == 0) {
            cmRet = UtilAPI.ComSecondUI_X + dis / 2;
            cmRet += pos[2] - UIHandler.OBW - 3;
            int by = UtilAPI.ComSecondUI_CONTENT_Y + UtilAPI.ComSecondUI_CONTENT_H - dis / 2 - UIHandler.OBH;
            int iGap = (UtilAPI.ComSecondUI_W - dis - UIHandler.OBW * 4) / 3;
            CommandList.addGroupCmd(name, cmName[3], cmRet, by);
        }
        ItemList.destroy(name);
        ItemList.newItemList(name, new short[]{SecondContPos[0], SecondContPos[1],
                SecondContPos[2], (short) (SecondContPos[3] - dis / 2 - 10 - BH)});
        // -1 matches no real tab, so the first run sees a tab change and calls flushEquiementList.
        equiement_labelidx = (byte) -1;
    }

    static int runEquiementList() {
        String name = EquiementLabel;
        int ItemListSelIdx;
        int ret = UtilAPI.runButtonSelect();
        // Tabs run before the list. The list runs only when the selected tab matches
        // equiement_labelidx, so one frame passes after a tab switch while the content is
        // refreshed.
        LablePanel.run(name, 3);
        ItemListSelIdx = LablePanel.getSelectIdx(name);
        // The row index is read before the list runs this frame, so a selection acts on the row
        // that was highlighted beforehand.
        EquipSel = ItemList.getSelectIdx(name);

        boolean isselect = false;
        if (ret == 0) {
            if (equiement_labelidx == ItemListSelIdx) {
                // equiement_mainidx says which part has focus: 0 is the item list, 1 is the
                // command buttons. The list runs in mode 3 when it has focus and mode 2 when it
                // does not.
                ItemListSelIdx = ItemList.runItemList(name, equiement_mainidx == 0 ? 3 : 2);
                // An empty list, or moving past the last row, hands focus to the buttons.
                if (ItemList.getItemNum(name) == 0 && equiement_mainidx == 0) {
                    equiement_mainidx = 1;
                } else if (ItemListSelIdx == ItemList.getItemNum(name) && equiement_mainidx == 0) {
                    equiement_mainidx = 1;
                    BaseInput.clearState();
                } else if (ItemListSelIdx <= -100) {
                    equiement_mainidx = 0;
                } else if (ItemListSelIdx >= 10000) {
                    equiement_mainidx = 0;
                    isselect = true;
                } else if (ItemListSelIdx <= -1) {
                    equiement_mainidx = 1;
                }

                ret = UtilAPI.runButtonSelect();
                if (ret == 0) {
                    if (BaseInput.isSingleKeyPressed(1)) {
                        if (CommandList.getSelectIdx(name) == 0) {
                            equiement_mainidx = 0;
                            BaseInput.clearState();
                        }
                    }
                    String str = CommandList.run(name, equiement_mainidx == 1 ? 3 : 2);
                    // A command ending in "2", or key code 262144, selects the current row and
                    // moves focus to the buttons.
                    if (str.endsWith("2") || BaseInput.isSingleKeyPressed(262144)) {
                        isselect = true;
                        equiement_mainidx = 1;
                    } else if (str.endsWith("1")) {
                        equiement_mainidx = 1;
                    }
                }
            } else if (equiement_labelidx != ItemListSelIdx) {
                equiement_labelidx = (byte) ItemListSelIdx;
                flushEquiementList();
            }
        }
        // ret 2 comes from the button layer, and isselect from the list or commands. Either one
        // acts on the selection, but only while the list has focus. When the buttons have focus, 0
        // is returned and the screen closes.
        if (ret == 2 || isselect) {
            if (equiement_mainidx == 0) {
                // The material tab holds items, not equipment, so it shows only a description tip
                // and indexes equie_material rather than the ID arrays.
                if (4 == equiement_labelidx) {
                    EquiementStatus = 9;
                    UtilAPI.initComBigTip(Item.getDec(equie_material[EquipSel]), 1);
                } else if (EQUIPMENT_EXPORT == 1) {
                    status = 10;
                    EquiementStatus = 1;

                    // The same split into unequipped and equipped IDs applies here. For an
                    // equipped item the owner's ID is passed, and the flag given to
                    // SetEquimentGeneral marks which kind was picked.
                    if (EquipSel < equiement_IDS.length) {
                        GeneralManage.initEquip(equiement_IDS[EquipSel], -1, -1L, 2);
                        SetEquimentGeneral(0);
                    } else {
                        int tem = EquipSel - equiement_IDS.length;
                        GeneralManage.initEquip(equiementED_IDS[tem], -1, Equip.getEquipGeneralId(equiementED_IDS[tem]), 2);
                        SetEquimentGeneral(1);
                    }
                    GeneralManage.setStronger(1);
                    GeneralManage.setEquipStrLabelIdx(1);
                } else {
                    EquiementStatus = 3;
                    isFirstUI1 = false;
                    // tem holds the quality stars, from one to four. It stays empty when the
                    // quality name matches none of the four localized names.
                    String tem = "";
                    String name_purple = "";
                    String[] EQUIPMENTDESC = new String[]{
                            SentenceExtraction.getSentenceByTitle(1214, "di_普通", null),
                            SentenceExtraction.getSentenceByTitle(1215, "di_良好", null),
                            SentenceExtraction.getSentenceByTitle(1216, "di_优秀", null),
                            SentenceExtraction.getSentenceByTitle(1217, "di_卓越", null)};

                    if (EquipSel < equiement_IDS.length) {
                        // Quality is found by comparing localized names, so these sentence titles
                        // must match the ones Equip uses for its quality names.
                        if (Equip.getEquipQualityName(equiement_IDS[EquipSel]).equals(EQUIPMENTDESC[0])) {
                            tem = "★";
                        } else if (Equip.getEquipQualityName(equiement_IDS[EquipSel]).equals(EQUIPMENTDESC[1])) {
                            tem = "★★";
                        } else if (Equip.getEquipQualityName(equiement_IDS[EquipSel]).equals(EQUIPMENTDESC[2])) {
                            tem = "★★★";
                        } else if (Equip.getEquipQualityName(equiement_IDS[EquipSel]).equals(EQUIPMENTDESC[3])) {
                            tem = "★★★★";
                        }
                        String str = SentenceExtraction.getSentenceByTitle(223, "di_等级", null) +
                                ": " + SentenceExtraction.getSentenceByTitle(32, "res_将领等级", new String[][]{{"等级", Equip.getLevel(equiement_IDS[EquipSel]) + ""}});
                        name_purple = str + "\n" + Equip.getEffectDecById(equiement_IDS[EquipSel]) + Equip.BaseValeStr + "\n" + SentenceExtraction.getSentenceByTitle(1813, "di_标题品质", null) + ": " + tem + "(" + Equip.getEquipQualityName(equiement_IDS[EquipSel]) + ")";
                    } else {
                        int tempIndex = EquipSel - equiement_IDS.length;
                        if (Equip.getEquipQualityName(equiementED_IDS[tempIndex]).equals(EQUIPMENTDESC[0])) {
                            tem = "★";
                        } else if (Equip.getEquipQualityName(equiementED_IDS[tempIndex]).equals(EQUIPMENTDESC[1])) {
                            tem = "★★";
                        } else if (Equip.getEquipQualityName(equiementED_IDS[tempIndex]).equals(EQUIPMENTDESC[2])) {
                            tem = "★★★";
                        } else if (Equip.getEquipQualityName(equiementED_IDS[tempIndex]).equals(EQUIPMENTDESC[3])) {
                            tem = "★★★★";
                        }
                        String str = SentenceExtraction.getSentenceByTitle(223, "di_等级", null) +
                                ": " + SentenceExtraction.getSentenceByTitle(32, "res_将领等级", new String[][]{{"等级", Equip.getLevel(equiementED_IDS[tempIndex]) + ""}});
                        name_purple = str + "\n" + Equip.getEffectDecById(equiementED_IDS[tempIndex]) + Equip.BaseValeStr + "\n" + SentenceExtraction.getSentenceByTitle(1813, "di_标题品质", null) + ": " + tem + "(" + Equip.getEquipQualityName(equiementED_IDS[tempIndex]) + ")";
                        int general_idx = 0;
                        // Only equipped items get the extra line naming the general who wears
                        // them.
                        general_idx = General.getIdx(0, Equip.getEquipGeneralId(equiementED_IDS[tempIndex]));
                        name_purple += "\n" + SentenceExtraction.getSentenceByTitle(1814, "di_标题装备将领", null) + General.getName(0, general_idx);
                    }
                    initEquiementContro(name_purple);
                    UIHandler.isDrawAlph = true;
                }
            } else if (equiement_mainidx == 1) {
                return 0;
            }
        }
        return -1;
    }



    
/**
 * Draws the equipment list of the current tab, with a placeholder box and message when it is
 * empty, and otherwise every visible row clipped to the list area.
 */
static	void drawEquiementList(){
    	String tempListName = EquiementLabel;
    if(EQUIPMENT_EXPORT ==1){
    	UIHandler.drawComSecondUItitle((short) 3305);
    }else{
    	UIHandler.drawComSecondUItitle((short) 2648);
    }

	LablePanel.draw(tempListName);
	CommandList.draw(tempListName, equiement_mainidx == 1,false );
    final int LIST_X = ItemList.getPosInfo(tempListName)[0];
    final int LIST_Y = ItemList.getPosInfo(tempListName)[1];
    final int LIST_W = ItemList.getPosInfo(tempListName)[2];
    final int LIST_H = ItemList.getPosInfo(tempListName)[3];
    if (ItemList.getItemNum(tempListName) <= 0) {
	    UtilAPI.drawBox(5, LIST_X, LIST_Y, LIST_W, LIST_H);
	    UtilAPI.drawStokeText(isReq?SentenceExtraction.getSentenceByTitle(53,"di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42",null):SentenceExtraction.getSentenceByTitle(5, "di_\u5217\u8868\u4e3a\u7a7a", null),
			LIST_X + 5, LIST_Y + 10, 0x7EF8C3, 0x000000, 0);
	} else {
	    UIHandler.drawDownLine();
	    ItemList.drawScroll(tempListName, LIST_X + LIST_W, LIST_Y, LIST_H);

	    // Row height is the total content height split evenly over the rows, less 3 pixels of gap;
	    // with content height 300 and 5 rows each row is 57 pixels high.
	    final int ITEM_H = ItemList.getPosInfo(tempListName)[5] / ItemList.getItemNum(tempListName) - 3;
	    final int OFFSET_Y = ItemList.getPosInfo(tempListName)[4];

	    int[] clip = BasePaint.getClip();
	    // The clip starts 3 pixels above the list so the selection frame, drawn 3 pixels above a
	    // row, still shows on the first row.
	    BasePaint.setClip(LIST_X, LIST_Y - 3, LIST_W, LIST_H);
	    for (int i = 0; i < ItemList.getItemNum(tempListName); i++) {
		final int ITEM_Y = ItemList.getItemPos(tempListName, i);

		// skip rows scrolled out of the visible area
		if (ITEM_Y + ITEM_H - OFFSET_Y <= 0 || ITEM_Y - OFFSET_Y > LIST_H) {
		    continue;
		}

		final boolean SELECT = ItemList.getSelectIdx(tempListName) == i && equiement_mainidx == 0;
		UtilAPI.drawBox(5, LIST_X, LIST_Y + ITEM_Y - OFFSET_Y, LIST_W, ITEM_H);
		short iconres = 0;
		if ( equiement_labelidx==0)
		iconres = 2122 ;
		else if (equiement_labelidx==1)
		iconres = 2121 ;
		else if (equiement_labelidx==2)
		iconres = 2124 ;
		else if (equiement_labelidx==3)
		iconres = 2123 ;
	    // Tab 4 lists materials from equie_material with their depot amounts; every other tab
	    // lists equipment ids.
	    if( 4 == equiement_labelidx){
	    	short asyncIcon = UtilAPI.getAsynchronousIcon(Item.getIcon(equie_material[i]), 0);
			if (BaseRes.isResExist(asyncIcon)) {
			    iconres = asyncIcon;
			}
			int w = BaseRes.getResWidth(iconres, 0);
			int h = BaseRes.getResHeight(iconres, 0);
			// A missing icon is measured as 48 by 48 so the text beside it keeps its offset.
			if(iconres == -1){
				w=48;h=48;
			}
			BaseRes.drawPng(iconres, LIST_X + 5, LIST_Y + ITEM_Y - OFFSET_Y + (ITEM_H - h) / 2, 0);
			UtilAPI.drawString(Item.getName(equie_material[i]), LIST_X + 10 + w , LIST_Y + ITEM_Y - OFFSET_Y + (ITEM_H - h) / 2, 0, 0xe7ff6a);
			UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1808, "di_\u6807\u9898\u4e2a\u6570",null)+Depot.getSelTypeItemAmounts(4)[i], LIST_X + 10 + w ,  LIST_Y + ITEM_Y - OFFSET_Y - FontH+h, 0, 0xe7ff6a);
	    }else{
	    if (i < equiement_IDS.length) {
	    	short asyncIcon = UtilAPI.getAsynchronousIcon(Equip.getIcon(equiement_IDS[i]), 0);
			if (BaseRes.isResExist(asyncIcon)) {
			    iconres = asyncIcon;
			}
			int w = BaseRes.getResWidth(iconres, 0);
			int h = BaseRes.getResHeight(iconres, 0);
			if(iconres == -1){
				w=48;h=48;
			}
		    long equId = equiement_IDS[i];
	    	String name = Equip.getName(equId);
	    	String l ="\u2605";
	        // The star string starts with one star and adds one per quality level, so quality 2
	        // draws three stars.
	        for(int p = 0;  p < Equip.getEquipQuality(equId);p++){
	        	l=l+"\u2605";
	        }
	        if(Equip.getEquipEnhancedNum(equId)>0){
	        	name = name + "+" + Equip.getEquipEnhancedNum(equId);
	        }
			int temp = Equip.getEquipQuality(equId);
			// Quality is clamped into the range of QUALITYSTRS, and the colour index is then taken
			// modulo the four colours, so it always lies in range.
			if (temp < 0) {
				temp = 0;
			}
			if (temp >= Equip.QUALITYSTRS.length) {
				temp = Equip.QUALITYSTRS.length - 1;
			}
			int[] colors = new int[] { 0xd5d3d3, 0x23bee5, 0x24f009, 0xffff00 };
			BaseRes.drawPng(iconres, LIST_X + 5, LIST_Y + ITEM_Y - OFFSET_Y + (ITEM_H - h) / 2, 0);
			UtilAPI.drawString(name+"("+Equip.getLevel(equiement_IDS[i])+SentenceExtraction.getSentenceByTitle(1586, "di_\u7ea7", null)+")", LIST_X + 10 + w , LIST_Y + ITEM_Y - OFFSET_Y + (ITEM_H - h) / 2, 0, colors[temp % colors.length]);
			UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1813, "di_\u6807\u9898\u54c1\u8d28",null)+":"+l+"("+ Equip.getEquipQualityName(equId)+")", LIST_X + 10 + w ,  LIST_Y + ITEM_Y - OFFSET_Y - FontH+h, 0, colors[temp % colors.length]);
    } else {
	    // rows after the depot items list the equipment already worn by generals
	    int labelNum = i-equiement_IDS.length;
	    
    	short asyncIcon = UtilAPI.getAsynchronousIcon(Equip.getIcon(equiementED_IDS[labelNum]), 0);
    	if (BaseRes.isResExist(asyncIcon)) {
    	    iconres = asyncIcon;
    	}
    	int w = BaseRes.getResWidth(iconres, 0);
    	int h = BaseRes.getResHeight(iconres, 0);
    	if(iconres == -1){
			w=48;h=48;
		}
	    long equId = equiementED_IDS[labelNum];
    	String name = Equip.getName(equId);
    	String l ="\u2605";
        for(int p = 0;  p < Equip.getEquipQuality(equId);p++){
        	l=l+"\u2605";
        }
        if(Equip.getEquipEnhancedNum(equId)>0){
        	name = name + "+" + Equip.getEquipEnhancedNum(equId);
        }
		int temp = Equip.getEquipQuality(equId);
		if (temp < 0) {
			temp = 0;
		}
		if (temp >= Equip.QUALITYSTRS.length) {
			temp = Equip.QUALITYSTRS.length - 1;
		}
		int[] colors = new int[] { 0xd5d3d3, 0x23bee5, 0x24f009, 0xffff00 };
		BaseRes.drawPng(iconres, LIST_X + 5, LIST_Y + ITEM_Y - OFFSET_Y + (ITEM_H - h) / 2, 0);
		// Worn rows carry three text lines (name, quality, general), so they are centred on
		// 3*FontH instead of on the icon height.
		UtilAPI.drawString(name+"("+Equip.getLevel(equiementED_IDS[labelNum])+SentenceExtraction.getSentenceByTitle(1586, "di_\u7ea7", null)+")", LIST_X + 10 + w , LIST_Y + ITEM_Y - OFFSET_Y + (ITEM_H - 3*FontH) / 2, 0, colors[temp % colors.length]);
    	UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1813, "di_\u6807\u9898\u54c1\u8d28",null)+":"+l+"("+Equip.getEquipQualityName(equId)+")", LIST_X + 10 + w ,  LIST_Y + ITEM_Y - OFFSET_Y + (ITEM_H - 3*FontH) / 2+FontH, 0, colors[temp % colors.length]);
    	int generalidx =  General.getIdx(0, Equip.getEquipGeneralId(equiementED_IDS[labelNum]));
    	UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1814, "di_\u6807\u9898\u88c5\u5907\u5c06\u9886",null)+General.getName(0, generalidx), LIST_X + 10 + w ,  LIST_Y + ITEM_Y - OFFSET_Y + (ITEM_H - 3*FontH) / 2+2*FontH, 0, colors[temp % colors.length]);
	    	}
	}
	    	if (SELECT ) {
	    	UtilAPI.drawBox(3, LIST_X - 2, LIST_Y + ITEM_Y - 3 - OFFSET_Y, LIST_W + 4, ITEM_H + 6);
	    	}
		
	    }

	    // The caller's clip is put back so later drawing is not cut to the list area.
	    BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
	}
}


/**
 * Rebuilds the list rows for the current tab, refocuses the saved index and hands focus back to
 * the list itself.
 */
public static void flushEquiementList(){
	ItemList.delAllItem( EquiementLabel);
	equiement_IDS = null;
	equie_material = null;
    equiementED_IDS=null;
	int k=0;
	if(4 == equiement_labelidx){
		equie_material=Depot.getSelTypeItems(4);
		 // Only the material tab builds its rows from Depot items; the other tabs build rows from
		 // equipment ids.
		 if(equie_material != null ){
		 for (;k<Depot.getSelTypeItems(4).length;k++)
	    ItemList.addItem(EquiementLabel,60);
		 }
	}else{
	equiement_IDS = Equip.getDepotEquip(1, equiement_labelidx);
	equiementED_IDS = Equip.getDepotEquip(2, equiement_labelidx);
	 if(equiement_IDS != null ){
		 // The row count is depot plus worn equipment, and the worn count is read here without its
		 // own null check.
		 for (;k<equiement_IDS.length+equiementED_IDS.length;k++)
		    ItemList.addItem(EquiementLabel,60);
	 }
	}
	// The saved index is clamped to the last row of the depot and worn lists combined; with 2
	// depot and 1 worn item, a saved index of 5 is set to focus 2.
	if (EquListIdx > (Equip.getDepotEquip(1, equiement_labelidx).length+Equip.getDepotEquip(2, equiement_labelidx).length) -1) {
		ItemList.setFocus(EquiementLabel,(Equip.getDepotEquip(1, equiement_labelidx).length+Equip.getDepotEquip(2, equiement_labelidx).length-1));
	} else {
		ItemList.setFocus(EquiementLabel,EquListIdx);
	}
	// Zero here means the list has focus and not the command bar, which matches the SELECT test in
	// drawEquiementList.
	equiement_mainidx = 0;
	
}

/**
 * Lays out the control buttons for the selected entry, with four slots for depot equipment and
 * three for worn equipment, where the throw button shrinks to an empty rectangle.
 */
static void initEquiementContro(String str){
	int button_equW = 40+2*GAP_X;
	int button_equipW = 40+2*GAP_X;
	int button_equipH = UtilAPI.getButtonHeight(8);
	look_str = str;
	// spacing for a row of four buttons and for a row of three buttons
	int button_space = (UtilAPI.ComSecondUI_W-10-4*button_equW)/3;
	int button_space3 = (UtilAPI.ComSecondUI_W-10-3*button_equW)/2;
	int backImage_addedValue = UtilAPI.ComSecondUI_H/4 + UtilAPI.getButtonHeight(9);
	int button_addedValue =BaseRes.getResHeight(2933, 0)+backImage_addedValue/2;
	int button_equY = UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H*3/4-UtilAPI.getButtonHeight(9)+ button_addedValue - BaseRes.getResHeight(2933, 0) -3-3;
	button_ControReturn=new int[]{UtilAPI.ComSecondUI_X+UtilAPI.ComSecondUI_W-button_equipW-5,button_equY,button_equipW,button_equipH};
	// When isFirstUI1 is set the selection comes from the Equiment_List list and Equip's own
	// arrays; otherwise it comes from EquipSel and the arrays of this class.
	if(isFirstUI1){
		if( ItemList.getSelectIdx(Equiment_List)<Equip.getDepotEquip().length){
			isEquiment = false;
			button_Equiement=new int[]{UtilAPI.ComSecondUI_X+5,button_equY,button_equipW,button_equipH};
			button_Increa=new int[]{UtilAPI.ComSecondUI_X+5+button_equipW+button_space,button_equY,button_equipW,button_equipH};
			button_ThrowEqui=new int[]{UtilAPI.ComSecondUI_X+5+2*(button_equipW+button_space),button_equY,button_equipW,button_equipH};
		}else{
			isEquiment = true;
			button_Equiement=new int[]{UtilAPI.ComSecondUI_X+5,button_equY,button_equipW,button_equipH};
			button_ThrowEqui=new int[]{0,0,0,0};
			button_Increa=new int[]{UtilAPI.ComSecondUI_X+5+button_equipW+button_space3,button_equY,button_equipW,button_equipH};
		}
	}else{
		if(EquipSel<equiement_IDS.length){
			isEquiment = false;
			button_Equiement=new int[]{UtilAPI.ComSecondUI_X+5,button_equY,button_equipW,button_equipH};
			button_Increa=new int[]{UtilAPI.ComSecondUI_X+5+button_equipW+button_space,button_equY,button_equipW,button_equipH};
			button_ThrowEqui=new int[]{UtilAPI.ComSecondUI_X+5+2*(button_equipW+button_space),button_equY,button_equipW,button_equipH};
		}else{
			isEquiment = true;
			button_Equiement=new int[]{UtilAPI.ComSecondUI_X+5,button_equY,button_equipW,button_equipH};
			button_ThrowEqui=new int[]{0,0,0,0};
			button_Increa=new int[]{UtilAPI.ComSecondUI_X+5+button_equipW+button_space3,button_equY,button_equipW,button_equipH};
		}
	}
    // The first button is preselected each time the controls open.
    Contro = 0;
}

/**
 * Handles one frame of input for the control buttons and returns 0 only when the return button
 * closes a controller opened with isFirstUI1; every other path returns -1 and sets EquiementStatus
 * to pick the next screen.
 */
static int runEquiementContro(){
	int isClose = 0;
	isReqPoint = false;
	int selButton = UtilAPI.runButtonSelect();
	// Pointer and key input change the selection only while no button press is in progress.
	if(selButton == 0){
	if(BaseInput.isPointerAction(1, button_Equiement[0], button_Equiement[1], button_Equiement[2], button_Equiement[3])){
		Contro = 0;
		UtilAPI.initButtonSelect(button_Equiement[0], button_Equiement[1], button_Equiement[2], button_Equiement[3]);
	}else{
		if(BaseInput.isSingleKeyPressed(131072)){
		Contro = 0;
		UtilAPI.initButtonSelect();
		}
		}
	if(BaseInput.isPointerAction(1, button_Increa[0], button_Increa[1], button_Increa[2], button_Increa[3])){
		Contro = 1;
		UtilAPI.initButtonSelect(button_Increa[0], button_Increa[1], button_Increa[2], button_Increa[3]);
	}
	if(BaseInput.isPointerAction(1, button_ControReturn[0], button_ControReturn[1], button_ControReturn[2], button_ControReturn[3])){
		Contro = 2;
		UtilAPI.initButtonSelect(button_ControReturn[0], button_ControReturn[1], button_ControReturn[2], button_ControReturn[3]);
	}else{
		if(BaseInput.isSingleKeyPressed(262144)){
		Contro = 2;
		UtilAPI.initButtonSelect();
		}
	}
	if(BaseInput.isPointerAction(1, button_ThrowEqui[0], button_ThrowEqui[1], button_ThrowEqui[2], button_ThrowEqui[3])){
		Contro = 3;
		UtilAPI.initButtonSelect();
	}
	if(BaseInput.isSingleKeyPressed(65536)) {
		isClose = 1;
		BaseInput.clearState();
	}
	// Key 1 steps back through the buttons in visual order and key 2 steps forward; worn equipment
	// has no throw button, so its cycle skips Contro 3.
	if(BaseInput.isSingleKeyPressed(1)) {
		if(isEquiment){
			if (Contro == 0) {
				Contro = 2;
			} else if (Contro == 1) {
				Contro = 0;
			} else if (Contro == 2) {
				Contro = 1;
			}
		}else{
			if (Contro == 0) {
				Contro = 2;
			} else if (Contro == 1) {
				Contro = 0;
			}else if (Contro == 2) {
				Contro = 3;
			} else if (Contro == 3) {
				Contro  = 1;
			}
		}
	// The input state is cleared so one key press moves the selection by only one step.
	BaseInput.clearState();
	}
	if(BaseInput.isSingleKeyPressed(2)) {
		if(isEquiment){
			if (Contro == 0) {
				Contro = 1;
			} else if (Contro == 1) {
				Contro = 2;
			} else if (Contro == 2) {
				Contro = 0;
			}
		}else{
			if (Contro == 0) {
				Contro = 1;
			} else if (Contro == 1) {
				Contro = 3;
			}else if (Contro == 3) {
				Contro = 2;
			} else if (Contro == 2) {
				Contro = 0;
			}
		}
	BaseInput.clearState();
	}
	}
	// An action runs on the confirm key or once the button selection reports a completed press.
	if (isClose != 0|| selButton == 2) {
		if (Contro == 2) {
			if (isFirstUI1) {
				return 0;
			} else {
				EquiementStatus = 0;
			}
		} else if (Contro == 1) {
			EquiementStatus = 1;
			if (isFirstUI1) {
				if (ItemList.getSelectIdx(Equiment_List) < Equip.getDepotEquip().length) {
					SetEquimentGeneral(0);
					GeneralManage.initEquip(Equip.getDepotEquip()[ItemList.getSelectIdx(Equiment_List)], -1, -1L, 2);
				} else {
					int labelNum = ItemList.getSelectIdx(Equiment_List) - Equip.getDepotEquip().length;
					SetEquimentGeneral(1);
					GeneralManage.initEquip(Equip.getLoadedEquip()[labelNum], -1, Equip.getEquipGeneralId(Equip.getLoadedEquip()[labelNum]), 2);
				}
			} else {
				if (EquipSel < equiement_IDS.length) {
					SetEquimentGeneral(0);
					GeneralManage.initEquip(equiement_IDS[EquipSel], -1, -1L, 2);
				} else {
					int labelNum = EquipSel - equiement_IDS.length;
					Equip.getEquipGeneralId(equiementED_IDS[labelNum]);
					SetEquimentGeneral(1);
					GeneralManage.initEquip(equiementED_IDS[labelNum], -1, Equip.getEquipGeneralId(equiementED_IDS[labelNum]), 2);
				}
			}
			GeneralManage.setStronger(1);
			GeneralManage.setEquipStrLabelIdx(1);
		} else if (Contro == 0) {
			// For depot equipment the primary button opens the general chooser to equip the item;
			// for worn equipment it sends an unequip request for the general who wears it.
			if (isFirstUI1) {
				if (ItemList.getSelectIdx(Equiment_List) < Equip.getDepotEquip().length) {
					EquiementStatus = 4;
					FiefManager.initComListChoose(1, 0);
				} else {
					int labelNum = ItemList.getSelectIdx(Equiment_List) - Equip.getDepotEquip().length;
					GeneralThrowEqu_Idx = (General.getIdx(0, Equip.getEquipGeneralId(Equip.getLoadedEquip()[labelNum])));
					GeneralManage.statusReqReturn = 1;
					GeneralManage.reqGeneralEquipCtrl(Equip.getEquipGeneralId(Equip.getLoadedEquip()[labelNum]), Equip.getLoadedEquip()[labelNum], 1);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1352, "di_\u8054\u7f51\u5378\u8f7d\u88c5\u5907", null));
				}
			} else {
				if (EquipSel < equiement_IDS.length) {
					EquiementStatus = 4;
					FiefManager.initComListChoose(1, 0);
				} else {
					int labelNum = EquipSel - equiement_IDS.length;
					GeneralManage.statusReqReturn = 1;
					GeneralManage.reqGeneralEquipCtrl(Equip.getEquipGeneralId(equiementED_IDS[labelNum]), equiementED_IDS[labelNum], 1);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1352, "di_\u8054\u7f51\u5378\u8f7d\u88c5\u5907", null));
				}
			}
		} else if (Contro == 3) {
			long equThrow_id = 0;
			int i = 0;
			if (isFirstUI1) {
				if (ItemList.getSelectIdx(Equiment_List) < Equip.getDepotEquip().length) {
					i = ItemList.getSelectIdx(Equiment_List);
					equThrow_id = Equip.getDepotEquip()[i];
				} else {
					int j = ItemList.getSelectIdx(Equiment_List) - Equip.getDepotEquip().length;
					equThrow_id = Equip.getLoadedEquip()[j];
				}
				// In this branch EquListIdx stays 0 for worn items because i is set only in the
				// depot branch.
				EquListIdx = i;
			} else {
				if (EquipSel < equiement_IDS.length) {
					equThrow_id = equiement_IDS[EquipSel];
				} else {
					int labelNum = EquipSel - equiement_IDS.length;
					equThrow_id = equiementED_IDS[labelNum];
				}
				// The list position is kept so flushEquiementList can restore focus after the
				// drop.
				EquListIdx = ItemList.getSelectIdx(EquiementLabel);
			}
			EquiementStatus = 10;
			initThingDrop(1, equThrow_id, 1, -1L);
		}
	}
	return -1;
}


/**
 * 游戏内页面 玩家管理类
 * 
 */
    static int[] button_ItemlistReturn;// 装备列表中返回按钮
    /**
     * 我的武将列表 长整型（数组）
     */
    static long[] General_IDs;
    /**
     * 装备 显示文本
     */
    static String look_str;
    static long[] equiement_IDS;// 装备ID列表
    static long[] equiementED_IDS;// 已被装备ID列表

    // Contro：0：button_Equiement 1：button_Increa 2：button_ControReturn 3：button_ThrowEqui
    /**
     * 装备操作界面绘制
     * 
     */
    static void drawEquiementContro() {
        drawSmallSecondUI((short) 2545);
        int x = UtilAPI.ComSecondUI_X + 5;
        int y = UtilAPI.ComSecondUI_Y + 10 + BaseRes.getResHeight(2545, 0)
                + (UtilAPI.ComSecondUI_H / 4 + UtilAPI.getButtonHeight(9)) / 2;
        long equId = 0;
        if (isFirstUI1) {
            // Entries are indexed with depot equipment first and loaded equipment after, so an
            // index past the depot length is shifted down into the loaded array. With 3 depot
            // items, index 4 reads loaded entry 1.
            if (ItemList.getSelectIdx(Equiment_List) < Equip
                    .getDepotEquip().length) {
                equId = Equip.getDepotEquip()[ItemList.getSelectIdx(Equiment_List)];
            } else {
                int tmpIdx = ItemList.getSelectIdx(Equiment_List)
                        - Equip.getDepotEquip().length;
                equId = Equip.getLoadedEquip()[tmpIdx];
            }
        } else {
            // The same two-part index is used here with the local lists: equiement_IDS first, then
            // equiementED_IDS.
            if (EquipSel < equiement_IDS.length) {
                equId = equiement_IDS[EquipSel];
            } else {
                int tmpIdx = EquipSel - equiement_IDS.length;
                equId = equiementED_IDS[tmpIdx];
            }
        }
        int equalityLevel = Equip.getEquipQuality(equId);
        // The quality is clamped into the bounds of Equip.QUALITYSTRS, so an out-of-range value
        // from Equip.getEquipQuality still picks a valid colour below.
        if (equalityLevel < 0) {
            equalityLevel = 0;
        }
        if (equalityLevel >= Equip.QUALITYSTRS.length) {
            equalityLevel = Equip.QUALITYSTRS.length - 1;
        }
        // There is one text colour per quality step. The index taken below is the clamped quality
        // modulo 4, so it never leaves this array.
        int color[] = { 0xD5D3D3, 0x23BEE5, 0x24F009,
                0xFFFF00 };

        UtilAPI.drawBox(5, x, y,
                BaseUtil.getScreenW() - 10 - 2 * UtilAPI.ComSecondUI_X, UtilAPI.ComSecondUI_H
                        * 3 / 4 - UtilAPI.getButtonHeight(9) - BH - 8);
        UtilAPI.drawStokeTextRect(look_str, x + 5, y + 5, x + 5, y + 5,
                BaseUtil.getScreenW() - 10 - 2 * UtilAPI.ComSecondUI_X - 10,
                BaseUtil.getScreenH() / 2 - 15, color[equalityLevel % 4], 0);
        // Contro decides which button is drawn highlighted: 0 equip, 1 increase, 2 return, 3 the
        // button_ThrowEqui action.
        UtilAPI.drawButton(button_ControReturn[0], button_ControReturn[1],
                8, button_ControReturn[2],
                2547, Contro == 2);
        UtilAPI.drawButton(button_Increa[0], button_Increa[1], 8,
                button_Increa[2], 2655,
                Contro == 1);

        // Only entries from the first part of the list get the button_ThrowEqui action and label
        // 2918. Entries from the second part show only the equip button, labelled 3304.
        if (isFirstUI1) {
            if (ItemList.getSelectIdx(Equiment_List) < Equip
                    .getDepotEquip().length) {
                UtilAPI.drawButton(button_ThrowEqui[0], button_ThrowEqui[1],
                        8, button_ThrowEqui[2],
                        2865,
                        Contro == 3);
                UtilAPI.drawButton(button_Equiement[0], button_Equiement[1],
                        8, button_Equiement[2],
                        2918,
                        Contro == 0);
            } else {
                UtilAPI.drawButton(button_Equiement[0], button_Equiement[1],
                        8, button_Equiement[2],
                        3304,
                        Contro == 0);
            }
        } else {
            if (EquipSel < equiement_IDS.length) {
                UtilAPI.drawButton(button_ThrowEqui[0], button_ThrowEqui[1],
                        8, button_ThrowEqui[2],
                        2865,
                        Contro == 3);
                UtilAPI.drawButton(button_Equiement[0], button_Equiement[1],
                        8, button_Equiement[2],
                        2918,
                        Contro == 0);
            } else {
                UtilAPI.drawButton(button_Equiement[0], button_Equiement[1],
                        8, button_Equiement[2],
                        3304,
                        Contro == 0);
            }
        }

    }
/**************************
 * 武将列表
 */
    /**
     * 武将列表初始化
     */
    static void initGenerToEqui() {
        // The own-general list is read twice: once to keep the IDs and once to count the rows.
        General_IDs = General.getGenerals(0);
        int generNum = General.getGenerals(0).length;
        int width = 40 + (GAP_X << 1);
        int height = UtilAPI.getButtonHeight(8);
        // The return button sits at the bottom-right corner of the second-level panel, 5 pixels in
        // from the right edge and 2 pixels up from the bottom.
        button_GenerToEquiList = new int[] {
                UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - width - 5,
                UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 2 - height, width, height };

        // Any older list with this tag is destroyed first, so that re-entering the screen does not
        // add rows on top of the old ones.
        ItemList.destroy("genertoequilist");
        // Each row is three font lines high but never less than 60 pixels.
        comListPanel = BasePaint.getFontHeight() * 3;
        if (comListPanel < 60) {
            comListPanel = 60;
        }
        if (ItemList.newItemList("genertoequilist", new short[] {
                (short) (UtilAPI.ComSecondUI_X + 5),
                (short) (UtilAPI.ComSecondUI_CONTENT_Y + comListPanel / 2 + 5),
                (short) (UtilAPI.ComSecondUI_W - 15),
                (short) (UtilAPI.ComSecondUI_CONTENT_H - 15 - 3 * height-30) }) == 0) {
            for (int i = 0; i < generNum; i++) {
                // Every time this runs, allmoney and allfood gain one coin bonus and one food
                // bonus per general. They are never reset here, so repeated initialisation keeps
                // adding to them.
                allmoney = allmoney + Role.getCoinAdd();
                allfood = allfood + Role.getFoodAdd();
                ItemList.addItem("genertoequilist", comListPanel);
            }
        }
        ItemList.setFocus("genertoequilist", 0);
        ItemListIDx = 0;
        // The return button starts out highlighted (state 1), not the list.
        GenerToEqui_IDx = 2;
    }

    /**
     * 我的武将列表执行
     * 
     * @return
     */
    static int runGenerToEqui() {

        // res stays -1 while the screen stays open. It becomes 0 only when the return button is
        // confirmed.
        int res = -1, itemIdx = ItemList.getSelectIdx("genertoequilist");
        int returnVal = 0, state = UtilAPI.runButtonSelect();
        if (state == 0) {
            if (BaseInput.isPointerAction(1, button_ItemlistReturn[0],
                    button_ItemlistReturn[1], button_ItemlistReturn[2],
                    button_ItemlistReturn[3])) {
                GenerToEqui_IDx = 1;
                UtilAPI.initButtonSelect(button_ItemlistReturn[0],
                        button_ItemlistReturn[1], button_ItemlistReturn[2],
                        button_ItemlistReturn[3]);
            }

            // The selection is read from the "itemlists" list, while the rest of this method
            // checks "genertoequilist".
            ItemListIDx = ItemList.runItemList("itemlists", 3);
            if (GenerToEqui_IDx != 0) {
                if (BaseInput.isSingleKeyPressed(1))
                {
                    // When focus is on the return button, key 1 moves focus back to the list only
                    // if the list index is 1.
                    if (ItemListIDx == 1) {
                        GenerToEqui_IDx = 0;
                    }
                    BaseInput.clearState();
                } else if (BaseInput.isSingleKeyPressed(65536)) {
                    returnVal = 1;
                    BaseInput.clearState();
                } else if (BaseInput.isSingleKeyPressed(2))
                {
                    if (GenerToEqui_IDx == 1) {
                        GenerToEqui_IDx = 0;
                    }
                    BaseInput.clearState();
                }
            }

            if (ItemList.getItemNum("genertoequilist") != 0) {
                // Values of 10000 and above act as a confirm signal. They end in list focus and a
                // confirm.
                if (GenerToEqui_IDx >= 10000) {
                    GenerToEqui_IDx -= 10000;
                    GenerToEqui_IDx = 0;
                    returnVal = 1;
                    BaseInput.clearState();
                } else if (ItemListIDx == ItemList
                        .getItemNum("genertoequilist")) {
                    ItemListIDx = ItemList.getItemNum("genertoequilist") - 1;
                    if (ItemListIDx == ItemList.getItemNum("genertoequilist") - 1) {
                        GenerToEqui_IDx = 1;
                        BaseInput.clearState();
                    }
                } else if (ItemListIDx == -1) {
                    ItemListIDx = 0;
                    BaseInput.clearState();
                } else if (ItemListIDx <= -100) {// 界面双击
                    ItemListIDx = -ItemListIDx - 100;
                    GenerToEqui_IDx = 0;
                    BaseInput.clearState();
                }
            }
        }
        // A key confirm or a finished touch selection (state 2) leaves the screen only while the
        // return button has focus. List focus does nothing here.
        if (returnVal != 0 || state == 2) {
            if (GenerToEqui_IDx == 1) {
                BaseInput.clearState();
                res = 0;// 返回上一级
            } else if (GenerToEqui_IDx == 0) {

            }
        }
        return res;
    }

    /**
     * 我的武将列表绘制
     */
    static void drawGenerToEqui() {
        UIHandler.drawComSecondUI(SentenceExtraction.getSentenceByTitle(1843,
                "di_\u63d0\u793a\u9009\u62e9\u88c5\u5907\u5c06\u9886",
                null));
        ItemList.drawScroll("genertoequilist", UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W-10, UtilAPI.ComSecondUI_CONTENT_Y+5,
                ItemList.getPosInfo("genertoequilist")[3]);

        UtilAPI.drawButton(button_GenerToEquiList[0], button_GenerToEquiList[1],
                8, button_GenerToEquiList[2], 2547,
                GenerToEqui_IDx == 1);
        // The row origin moves with the list's scroll offset (position info 4), so scrolled rows
        // are drawn higher up.
        int x = UtilAPI.ComSecondUI_X + 10, y = UtilAPI.ComSecondUI_CONTENT_Y + 10 + Panel_height
                - ItemList.getPosInfo("genertoequilist")[4], w = ItemList
                .getPosInfo("genertoequilist")[2]-10, h = comListPanel;
                // An empty list shows a single box with the "list is empty" message instead of
                // rows.
                if(ItemList.getItemNum("genertoequilist")==0){
                    
                    UtilAPI.drawBox(5, x-5, UtilAPI.ComSecondUI_CONTENT_Y+5, w+15, ItemList.getPosInfo("genertoequilist")[3]);
                    UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(
                            5,
                            "di_\u5217\u8868\u4e3a\u7a7a"/* 列表为空 */, null), x,
                            UtilAPI.ComSecondUI_CONTENT_Y + 10, 0xCCCCCC, 0, 0);
                }
                else{
                    // Rows are clipped to the list area, and the old clip is put back afterwards,
                    // so partly scrolled rows do not spill outside the list.
                    int[] clip = BasePaint.getClip();
                    BasePaint.setClip(x-5,
                            UtilAPI.ComSecondUI_CONTENT_Y + Panel_height + 5-3,
                            w,
                            ItemList.getPosInfo("genertoequilist")[3]);
                    for (int i = 0; i < ItemList.getItemNum("genertoequilist"); i++) {
                        int pos =  ItemList.getItemPos("genertoequilist", i) ;
                        // Only rows that overlap the visible height are drawn. The lower bound
                        // uses the average row height (total height in info 5 divided by the row
                        // count), less 3 pixels. This division cannot hit zero because this branch
                        // runs only when the list is not empty.
                        if(pos-ItemList.getPosInfo("genertoequilist")[4]< ItemList.getPosInfo("genertoequilist")[3]&&
                                pos-ItemList.getPosInfo("genertoequilist")[4]+ItemList.getPosInfo("genertoequilist")[5]/ItemList.getItemNum("genertoequilist")-3>0){
                        
                                UtilAPI.drawBox(5, x-5,  y-5 + pos, w, h);
                        
                        // The highlight frame is drawn only while the list, not the return button,
                        // holds focus.
                        if (ItemListIDx == i && GenerToEqui_IDx == 0) {
                            UtilAPI.drawBox(3, x-7,  y-8 + pos, w + 4,
                                    h + 6);
                        }
                    }
                    }
                    BasePaint.setClip(clip[0], clip[1],  clip[2],  clip[3]);
                }

    }

    /*****************************************
     * 二次弹出框(装备强化档次)
     ***************************************/

    /**
     * 二次弹出框初始化
     */
    static void initIncrePop() {

        String tag = "EquiIncrePop";
        String[] cmdKey = { "Spe", "com", "return" };
        // Only the return entry has soft-key resources. The first two entries take their text from
        // the labels given below.
        short[] cmdSoft1Id = { -1, -1, 2938 };
        short[] cmdSoft2Id = { -1, -1, 2938 };

        int h = cmdKey.length * (UtilAPI.getButtonHeight(7) + 10);
        int w = 50 + (GAP_X << 1);
        // The old list and commands under these keys are destroyed before being rebuilt, so the
        // same names can be created again.
        CommandList.destroy(tag, true);
        for (int j = 0; j < cmdKey.length; j++) {
            Command.destroy(cmdKey[j]);
        }
        Command.newCmd(cmdKey[0], 7, -1, -1, "特殊",
                w);// 特殊
        Command.newCmd(cmdKey[1], 7, -1, -1, "普通",
                w);// 普通
        Command.newCmd(cmdKey[2], 7, cmdSoft1Id[2], cmdSoft2Id[2],
                "", w);
        // The popup is centred on screen, and its height grows with the number of entries.
        if (CommandList.newCmdList(tag, (SCREEN_W - w) / 2,
                (SCREEN_H - h) / 2, w, h) == 0) {
            for (int j = 0; j < cmdKey.length; j++) {
                CommandList.addCmd(tag, cmdKey[j]);
            }
        }

    }

    /**
     * 二次弹出框执行
     * 
     * @return
     */
    static int runIncrePop() {
        String result = CommandList.run("EquiIncrePop", 3);
        // A selected entry comes back as its command key with "2" appended. The suffix is stripped
        // before matching.
        if (result.endsWith("2")) {// select
            String comStr = result.substring(0, result.length() - 1);
            if (comStr.startsWith("Spe")) {// 特殊强化
                // The special upgrade sends two level-up requests for the same equipment, with
                // mode 0 and then mode 1. The equipment is always taken from
                // equiement_IDS[EquipSel], so EquipSel must point into the first part of the list.
                GeneralManage.reqGeneralEquipLevelup(-1L,
                        equiement_IDS[EquipSel],0);
                GeneralManage.reqGeneralEquipLevelup(-1L,
                        equiement_IDS[EquipSel],1);
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1833,
                        /* "<信息>特殊强化中！" */"di_\u63d0\u793a\u7279\u6b8a\u5f3a\u5316\u4e2d", null));

                // When entered from the equipment screen, the popup closes by returning 0.
                // Otherwise it stays in place and the equipment state machine is set back to state
                // 0.
                if (isFirstUI1) {
                    BaseInput.clearState();
                    return 0;
                } else {
                    BaseInput.clearState();
                    EquiementStatus = 0;
                }
            } else if (comStr.startsWith("com")) {// 普通强化
                GeneralManage.reqGeneralEquipLevelup(-1L,
                        equiement_IDS[EquipSel],0);
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1834,
                        /* "<信息>普通强化中！" */"di_\u63d0\u793a\u666e\u901a\u5f3a\u5316\u4e2d", null));
                if (isFirstUI1) {
                    BaseInput.clearState();
                    return 0;
                } else {
                    EquiementStatus = 0;
                    BaseInput.clearState();
                }
            } else if (comStr.startsWith("return")) {
                BaseInput.clearState();
                return 0;
            }
        }
        // -1 means the popup stays open.
        return -1;
    }

    /**
     * 二次弹出框绘制
     */
    static void drawIncrePop() {
        // The backing box extends 10 pixels beyond the command list on every side.
        UtilAPI.drawBox(4,
                CommandList.getPosInfo("EquiIncrePop")[0] - 10,
                CommandList.getPosInfo("EquiIncrePop")[1] - 10,
                CommandList.getPosInfo("EquiIncrePop")[2] + 20,
                CommandList.getPosInfo("EquiIncrePop")[3] + 20);
        CommandList.draw("EquiIncrePop", true, false);
    }

    /*****************************************
     * 装备 （按钮，返回，对应武将）
     ***************************************/

    static int[] button_Return;

    /**
     * 返回上一界面
     * 
     * @param txt
     */
    static void initToEquiReturn(String txt) {
        // width is computed here but only width1 is used for the buttons.
        int width = 40 + (GAP_X << 3);
        int width1 = 40 + (GAP_X << 1);
        int height = UtilAPI.getButtonHeight(8);
        look_str = txt;
        // Both buttons share one row near the bottom of the small second-level panel. The resource
        // height is added and then subtracted, so it cancels out.
        button_Return = new int[] {
                UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - width1 - 5,
                UtilAPI.ComSecondUI_Y + BaseRes.getResHeight(2933, 0)
                        + (UtilAPI.ComSecondUI_H / 4 + UtilAPI.getButtonHeight(9)) / 2
                        + UtilAPI.ComSecondUI_H * 3 / 4 - UtilAPI.getButtonHeight(9)
                        - BaseRes.getResHeight(2933, 0) - 6,
                width1, height };
        // The button that goes to the general is twice the width of the return button and sits at
        // the left edge.
        button_ToGeneralTab = new int[] {
                UtilAPI.ComSecondUI_X + 10 - 5,
                UtilAPI.ComSecondUI_Y + BaseRes.getResHeight(2933, 0)
                        + (UtilAPI.ComSecondUI_H / 4 + UtilAPI.getButtonHeight(9)) / 2
                        + UtilAPI.ComSecondUI_H * 3 / 4 - UtilAPI.getButtonHeight(9)
                        - BaseRes.getResHeight(2933, 0) - 6,
                2 * width1, height };
        // Focus starts on return (Contro 1). On this screen Contro only moves between 0 (go to
        // general) and 1 (return).
        Contro = 1;
        UIHandler.isDrawAlph = true;
        RoleManager.isExpeFromRole = false;
    }

    static int runToEquiReturn() {
        // res is 0 when the screen should go back and -1 otherwise.
        int res = -1, returnVal = 0, state = UtilAPI.runButtonSelect();
        if (state == 0) {
            if (BaseInput.isPointerAction(1, button_ToGeneralTab[0],
                    button_ToGeneralTab[1], button_ToGeneralTab[2],
                    button_ToGeneralTab[3]))
            {

                Contro = 0;
                UtilAPI.initButtonSelect(button_ToGeneralTab[0],
                        button_ToGeneralTab[1], button_ToGeneralTab[2],
                        button_ToGeneralTab[3]);
            } else if (BaseInput.isSingleKeyPressed(131072)) {

                Contro = 0;
                UtilAPI.initButtonSelect();
            }
            if (BaseInput.isPointerAction(1, button_Return[0], button_Return[1],
                    button_Return[2], button_Return[3])) // 返回
            {

                Contro = 1;
                UtilAPI.initButtonSelect(button_Return[0], button_Return[1],
                        button_Return[2], button_Return[3]);
            } else if (BaseInput.isSingleKeyPressed(262144)) {

                Contro = 1;
                UtilAPI.initButtonSelect();
            }

            if (BaseInput.isSingleKeyPressed(65536))
            {
                returnVal = 1;
                BaseInput.clearState();
            }
            // Keys 1 and 2 both just swap focus between the two buttons.
            if (BaseInput.isSingleKeyPressed(1)) {
                if (Contro == 0) {
                    Contro = 1;
                } else if (Contro == 1) {
                    Contro = 0;
                }
                BaseInput.clearState();
            }
            if (BaseInput.isSingleKeyPressed(2)) {
                if (Contro == 0) {
                    Contro = 1;
                } else if (Contro == 1) {
                    Contro = 0;
                }

                BaseInput.clearState();
            }
        }
        if (returnVal != 0 || state == 2) {
            if (Contro == 1) {
                BaseInput.clearState();
                res = 0;// 返回上一级
            } else if (Contro == 0) {
                // Going to the general screen records the fief of the selected general. It then
                // sets both state machines (equipment 7, general 2) and initialises the general
                // screen before picking which general index to show.
                General_FiefId = General.getOwnFiefIds(0,
                        GeneralSel_idx);
                EquiementStatus = 7;
                GeneralManage.GeneralStatus = 2;
                GeneralManage.setGeneralExport((byte) 1);
                GeneralManage.initGeneral();
                // Only EquimentCtype 1 uses the general index stored on this screen. Every other
                // type uses the fief list selection.
                if (GeneralManage.EquimentCtype == 1) {
                    GeneralManage.generalIdx = GeneralThrowEqu_Idx;
                } else if (GeneralManage.EquimentCtype == 0) {
                    GeneralManage.generalIdx = FiefManager.getComListSelIdx();
                } else {
                    GeneralManage.generalIdx = FiefManager.getComListSelIdx();
                }
                // This flag tells the general screen that it was opened from here.
                // initToEquiReturn clears it again.
                isExpeFromRole = true;
                BaseInput.clearState();
            }
        }
        return res;
    }

    static void drawToEquiReturn() {
        drawSmallSecondUI((short) 237);
        int x = UtilAPI.ComSecondUI_X + 5;
        int y = UtilAPI.ComSecondUI_Y + 10 + BaseRes.getResHeight(2933, 0)
                + (UtilAPI.ComSecondUI_H / 4 + UtilAPI.getButtonHeight(9)) / 2;
        UtilAPI.drawBox(5, x, y, BaseUtil.getScreenW() - 10 - 2 * UtilAPI.ComSecondUI_X,
                UtilAPI.ComSecondUI_H * 3 / 4 - UtilAPI.getButtonHeight(9) - 8
                        - BH);
        // An empty string is drawn before the real text, which is written with drawStringRect
        // below.
        UtilAPI.drawString("", x, y, 0, UIHandler.SysFontColor[0]);
        BasePaint.drawStringRect(look_str, x + 5, y + 5, x + 5, y + 5,
                BaseUtil.getScreenW() - 10 - 2 * UtilAPI.ComSecondUI_X - 10,
                BaseUtil.getScreenH() / 2 - 15);
        UtilAPI.drawButton(button_Return[0], button_Return[1], 8,
                button_Return[2], 2547, Contro == 1);
        UtilAPI.drawButton(button_ToGeneralTab[0], button_ToGeneralTab[1],
                8, button_ToGeneralTab[2], 2856,
                Contro == 0);
    }


    /*******************
     * 玩家管理
     *************************/

    /**
     * 玩家改名
     */
    public static void initRoleChangeName() {
        GeneralManage.initGeneralChangeName();

    }


    public static int runRoleChangeName() {
        // A visible tip is run first and hidden once it returns a result. The rename input is
        // still run in the same frame.
        if (UtilAPI.isTip) {
            if (UtilAPI.runComTip() >= 0) {
                UtilAPI.isTip = false;// 将tip隐藏
            }
        }

        int res = GeneralManage.runGeneralChangeName(1);
        // Cancelling returns 0 in HD mode or when opened from the first UI. Otherwise it resets
        // treaStatus and stays on -1.
        if (res == 0) // 取消改名
        {
            if (isGameInHDMode) {
                return 0;
            }
            if (isFirstUI) {
                return 0;
            }
            treaStatus = 0;
        } else if (res == 1) // 确认改名
        {
            UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1835,
                    /* "<信息>君主改名" */"di_\u63d0\u793a\u541b\u4e3b\u6539\u540d", null));
            // The rename request is sent after the connecting tip is shown. Only HD mode reports
            // success by returning 1.
            RoleManager.reqRoleRename(GeneralManage.newName);
            if (isGameInHDMode) {
                return 1;
            }
        }
        return -1;
    }

    public static void drawRoleChangeName() {
        GeneralManage.drawGeneralChangeName(1);
        if (UtilAPI.isTip) {
            UtilAPI.drawComTip();
        }
    }

    /**
     * 二次界面绘制 title和提示控件
     */
    static void drawSmallSecondUI(short title_str) {
        // The title bar sits at the centre of the panel's top quarter. The content box starts one
        // title-bar height lower and fills the remaining three quarters.
        UtilAPI.drawButton(UtilAPI.ComSecondUI_X,
                UtilAPI.ComSecondUI_Y + (UtilAPI.ComSecondUI_H / 4 + UtilAPI.getButtonHeight(9)) / 2, 9, UtilAPI.ComSecondUI_W,
                title_str, false);
        UtilAPI.drawBox(
                4,
                UtilAPI.ComSecondUI_X,
                UtilAPI.ComSecondUI_Y + UtilAPI.getButtonHeight(9)
                        + (UtilAPI.ComSecondUI_H / 4 + UtilAPI.getButtonHeight(9)) / 2,
                UtilAPI.ComSecondUI_W, UtilAPI.ComSecondUI_H * 3 / 4 - UtilAPI.getButtonHeight(9));
    }

    /**
     * 二次界面绘制
     */
    static void drawSmallSecondUI(String title_str) {
        UtilAPI.drawButton(UtilAPI.ComSecondUI_X,
                UtilAPI.ComSecondUI_Y + (UtilAPI.ComSecondUI_H / 4 + UtilAPI.getButtonHeight(9)) / 2, 9, UtilAPI.ComSecondUI_W,
                title_str, false);
        UtilAPI.drawBox(
                4,
                UtilAPI.ComSecondUI_X,
                UtilAPI.ComSecondUI_Y + UtilAPI.getButtonHeight(9)
                        + (UtilAPI.ComSecondUI_H / 4 + UtilAPI.getButtonHeight(9)) / 2,
                UtilAPI.ComSecondUI_W, UtilAPI.ComSecondUI_H * 3 / 4 - UtilAPI.getButtonHeight(9));
    }

    static String[] SpeStateTitle; // 现在isSepOpen为true的标题
    static byte[] itemActType; //物品激活方式
    static boolean[] isSepOpen; //boolean是否打开，从0++开始依次对应tab的索引
    static String[] DrinationDec; // 窗口的描述,仅用于存储
    static String[] SpeStateDec; //当前打开的端口描述
    static int dropThingStatus; // 0为宝物列表，其他为装备列表

    static String runCommandlist(String q) {
        Command_Response = "";
        String m = CommandList.run(q, 3);
        // The last character of the reply selects the handling: "2" has that marker stripped and
        // the remainder returned, "1", "3", "4" and "5" keep the full reply and also store it in
        // Command_Response, and anything else yields "no".
        if (m.endsWith("2")) {
            return m.substring(0, m.length() - 1);
        } else if (m.endsWith("1")) {
            Command_Response = m;
            return m;
        } else if (m.endsWith("3")) {
            Command_Response = m;
            return m;
        } else if (m.endsWith("4")) {
            Command_Response = m;
            return m;
        } else if (m.endsWith("5")) {
            Command_Response = m;
            return m;
        }
        return "no";
    }

    public static void initComPanel(String tip_str, short buttonSure_id,
                                    String buttonSure_str, String titleName_str, short titleName_id, boolean is4fontSure) {
        int cancle_Width = UtilAPI.getButtonWidth(40);
        int sure_Width = UtilAPI.getButtonWidth(41);
        int button_Height = UtilAPI.getButtonHeight(40);
        // Buttons sit 15 pixels above the bottom edge of the panel background; cancel is
        // right-aligned and confirm is left-aligned.
        int button_Y = UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3] - 15 - button_Height;

        ComPanelStr = tip_str;
        button_str = buttonSure_str;
        button_id = buttonSure_id;
        TipName_id = titleName_id;
        TipName_str = titleName_str;
        buttonCancle = new int[]{UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - cancle_Width,
                button_Y, cancle_Width, button_Height};
        // The confirm button uses the wider four-character width only when is4fontSure is set;
        // otherwise it takes the cancel width.
        buttonSure = new int[]{UIHandler.NewSUIMainBakPos[0], button_Y,
                is4fontSure ? sure_Width : cancle_Width, button_Height};
        ComPanelIdx = 1;
        isFourfont = is4fontSure;
    }

    public static int runComPanel() {
        // An early 0 reports the same result as choosing cancel.
        if (UIHandler.runNewSUIReturn() == 0) {
            return 0;
        }
        boolean isBack = false;

        int button_type = UtilAPI.runButtonSelect();
        if (button_type == 0) {
            if (BaseInput.isPointerAction(1,
                    buttonCancle[0], buttonCancle[1], buttonCancle[2],
                    buttonCancle[3])) {
                ComPanelIdx = 0;
                UtilAPI.initButtonSelect(buttonCancle[0], buttonCancle[1],
                        buttonCancle[2], buttonCancle[3]);
            } else if ((button_str == null && button_id != 0)
                    || (button_str != null && button_id == 0)) {
                if (BaseInput.isPointerAction(1,
                        buttonSure[0], buttonSure[1], buttonSure[2],
                        buttonSure[3])) {
                    ComPanelIdx = 1;
                    UtilAPI.initButtonSelect(buttonSure[0], buttonSure[1],
                            buttonSure[2], buttonSure[3]);
                }
            } else if (BaseInput.isSingleKeyPressed(262144)) {
                ComPanelIdx = 0;
                UtilAPI.initButtonSelect();
            } else if (BaseInput.isSingleKeyPressed(131072)) {
                ComPanelIdx = 1;
                UtilAPI.initButtonSelect();
            } else {
                // Keys 1 and 2 both just toggle between the two buttons, so either direction
                // reaches the other one.
                if (BaseInput.isSingleKeyPressed(1)) {
                    if (ComPanelIdx == 0) {
                        ComPanelIdx = 1;
                    } else if (ComPanelIdx == 1) {
                        ComPanelIdx = 0;
                    }
                    BaseInput.clearState();
                }
                if (BaseInput.isSingleKeyPressed(2)) {
                    if (ComPanelIdx == 0) {
                        ComPanelIdx = 1;
                    } else if (ComPanelIdx == 1) {
                        ComPanelIdx = 0;
                    }
                    BaseInput.clearState();
                }

                if (BaseInput.isSingleKeyPressed(65536)) {
                    isBack = true;
                    BaseInput.clearState();
                }
            }

        }

        // Returns 0 for cancel and 1 for confirm only on a back key press or a confirmed
        // selection; -1 means keep waiting.
        if (isBack || button_type == 2) {
            if (ComPanelIdx == 0) {
                return 0;
            } else if (ComPanelIdx == 1) {
                return 1;
            }
        }

        return -1;
    }

    public static void drawComPanel() {
        if (TipName_str == null) {
            UIHandler.drawNewSecondUI(TipName_id);
        } else {
            drawSmallSecondUI(TipName_str);
        }

        final int font_h = 10;
        UtilAPI.drawStokeTextRect(ComPanelStr, UIHandler.NewSUIMainBakPos[0] + font_h,
                UIHandler.NewSUIMainBakPos[4] + font_h, UIHandler.NewSUIMainBakPos[0] + font_h,
                UIHandler.NewSUIMainBakPos[4] + font_h,
                UIHandler.NewSUIMainBakPos[2] - 20,
                UIHandler.NewSUIMainBakPos[5] - 20, 8321219, 0);
        UtilAPI.drawButton(buttonCancle[0], buttonCancle[1], 40, buttonCancle[2], 2547,
                ComPanelIdx == 0);
        if ((button_str == null && button_id != 0) || (button_str != null && button_id == 0)) {
            if (button_str == null && button_id != 0) {
                UtilAPI.drawButton(buttonSure[0], buttonSure[1], isFourfont ? 41 : 40,
                        buttonSure[2], button_id, ComPanelIdx == 1);
            } else if (button_str != null && button_id == 0) {
                UtilAPI.drawButton(buttonSure[0], buttonSure[1], 40,
                        buttonSure[2], button_str, ComPanelIdx == 1);
            }
        }
    }

    //destroy
    static void destroyStates() {
        stateIds = null;
        effectIds = null;
        itemActType = null;
        effectDecs = null;
        effectToTimes = null;
    }

    public static long getEffectRemainTime(long goWhat) {
        long remainTime = 0;
        // Throws if the status list has not been loaded yet or was cleared by destroyStates,
        // because effectIds is null then.
        for (int i = 0; i < effectIds.length; i++) {
            // Entries with state id -1 are skipped, so an expired effect reports 0 here even
            // though its id is still in the list.
            if (goWhat == effectIds[i] && stateIds[i] != -1) {
                remainTime = effectToTimes[i] - PageMain.getCurTime();
                // On the first call after expiry the entry is marked -1 and the disappear flag is
                // raised once; later calls for the same id return 0 without raising it again.
                if (remainTime < 0) {
                    remainTime = 0;
                    stateIds[i] = -1;
                    effectToTimes[i] = 0;
                    isEffectDisappear = true;
                }
                break;
            }
        }
        return remainTime;
    }

    /**
     * Read-and-clear: returns true once per expiry and resets the flag, so only one caller sees
     * each change.
     */
    public static boolean isEffectDisappear() {
        boolean b = isEffectDisappear;
        if (isEffectDisappear) {
            isEffectDisappear = false;
        }
        return b;
    }

    // 请求人物状态列表
    static void reqRoleStatusList() {
        PacketBuffer.addSendPacket(PacketType.REQ_ROLE_STATUS_LIST, new byte[]{0});
    }

    //收到请求的状态结果
    public static void reqRoleStatusListResult(String key) {
        flushRoleStatusList(key);
        flushStateList();
        stateIsReq = false;
    }

    //刷新人物状态列表
    static void flushRoleStatusList(String key) {
        long curTime = PageMain.getCurTime();
        // Sizes are single signed bytes, so at most 127 entries; a negative size makes the array
        // allocation throw.
        byte size = BaseIO.readByte(key);
        stateIds = new long[size];
        effectIds = new short[size];
        effectDecs = new String[size];
        effectToTimes = new long[size];
        itemActType = new byte[size];

        for (int i = 0; i < size; i++) {
            effectIds[i] = BaseIO.readShort(key);
            itemActType[i] = BaseIO.readByte(key);
            effectDecs[i] = BaseIO.readUTF(key);
            stateIds[i] = BaseIO.readLong(key);
            // Duration is only read when the state id is not -1, so entries with id -1 keep an end
            // time of 0 and consume no extra bytes; reading it unconditionally would shift every
            // later field.
            if (stateIds[i] != -1) {
                effectToTimes[i] = curTime + BaseIO.readLong(key);
            }
        }
        byte drinationSize = BaseIO.readByte(key); // tab数目
        // The tab count comes from the packet, but title has only three entries, so an open flag
        // at index 3 or above makes title[i] below throw.
        isSepOpen = new boolean[drinationSize]; // 有多大控制多大
        DrinationDec = new String[drinationSize];
        String[] title = {SentenceExtraction.getSentenceByTitle(245,
                "di_新手保护",null),
                SentenceExtraction.getSentenceByTitle(1816,
                        "di_标题王者之师",null),
                SentenceExtraction.getSentenceByTitle(1807,
                        "di_标题师徒加成",null)};
        for (int i = 0; i < drinationSize; i++) {
            isSepOpen[i] = BaseIO.readBoolean(key);
            DrinationDec[i] = BaseIO.readUTF(key);
        }

        // 计算isSepOpen中个数
        int selectedIndex = 0;
        for (int i = 0; i < isSepOpen.length; i++) {
            if (isSepOpen[i]) {
                selectedIndex++;
            }
        }
        // 重新布局窗口描述
        SpeStateDec = new String[selectedIndex];
        SpeStateTitle = new String[selectedIndex];
        int j = 0;
        // Open tabs are packed in order: with flags {false, true, true}, SpeStateDec gets
        // DrinationDec[1] and DrinationDec[2] at slots 0 and 1, with matching titles.
        for (int i = 0; i < isSepOpen.length; i++) {
            if (isSepOpen[i]) {
                SpeStateDec[j] = DrinationDec[i];
                SpeStateTitle[j] = title[i];
                j++;
            }
        }
    }

    // 状态激活
    public static void reqRoleStatusSet(int status_id, int status_level, int type, int count) {
        String key = "reqRoleStatusSet";
        BaseIO.openDos(key);
        BaseIO.writeLong(key, status_id);
        BaseIO.writeShort(key, (short) status_level);
        BaseIO.writeByte(key, (byte) type);
        BaseIO.writeInt(key, count);
        byte[] data = BaseIO.dos2DataArray(key);
        BaseIO.closeDos(key);
        PacketBuffer.addSendPacket(PacketType.REQ_ROLE_STATUS_SET, data);
    }

    //激活状态返回结果
    public static void reqRoleStatusSetResult(String key) {
        // Fields must be consumed in packet order (result, message, depot, status list) even when
        // the result is a failure.
        byte result = BaseIO.readByte(key);
        String debugDec = BaseIO.readUTF(key);
        Depot.loadDepot(key);
        flushRoleStatusList(key);
        //动态提示
        if (result == 0) {//结束后关闭dialog

            UtilAPI.setIsTip(false);

        } else {
            String str = "";
            if (result == 1)
                str = SentenceExtraction.getSentenceByTitle(905,
                        "di_提示道具不足",null);
            else if (result == 2)
                str = SentenceExtraction.getSentenceByTitle(1830,
                        "di_提示开启条件不足",null);
            else if (result == 4)
                str = SentenceExtraction.getSentenceByTitle(1831,
                        "di_提示开启失败",null);
            else if (result == 5)
                str = SentenceExtraction.getSentenceByTitle(1129,
                        "di_联网超时",null);
            else if (result == -1)
                str = SentenceExtraction.getSentenceByTitle(1832,
                        "di_提示没有指定效果",null);
            else if (result == -2)
                str = SentenceExtraction.getSentenceByTitle(1859,
                        "di_提示拥有状态",null);
            else if (result == 6)
                str = debugDec;
            UtilAPI.initComTip(str);
        }
    }

    //使用物品
    public static void reqUseItem(int thingId, short thingIdx) {
        String key = "reqUseItem";
        BaseIO.openDos(key);
        // The item id is narrowed to a short, so ids beyond the short range wrap.
        BaseIO.writeShort(key, (short) thingId);
        // The item index field is only sent to versions 1430000 and above; older ones expect the
        // id alone.
        if (GameDef.getVersion() >= 1430000) {
            BaseIO.writeShort(key, thingIdx);
        }
        byte[] data = BaseIO.dos2DataArray(key);
        BaseIO.closeDos(key);
        PacketBuffer.addSendPacket(PacketType.REQ_USEITEM, data);
    }

    public static void setUseItemStatus(int status) {
        UseItemStatus = status;
    }

    //返回使用物品的结果
    public static void reqUseItemResult(String key) {
        // Both result codes 0 and -1 close the tip; the message, depot, coin and food are read
        // afterwards regardless of result, keeping the stream aligned.
        UtilAPI.isTip = false;
        byte result = BaseIO.readByte(key);
        if (result == 0) {

            UtilAPI.setIsTip(false);

        } else if (result == -1) {

            UtilAPI.setIsTip(false);

        }
        String str = BaseIO.readUTF(key);
        Depot.loadDepot(key);
        Role.setCoin(BaseIO.readLong(key));
        Role.setFood(BaseIO.readLong(key));

        // UseItemStatus set beforehand decides which screen consumes the reply: 0 also reads a
        // status list from the packet, while 1 to 3 only show a big tip.
        if (UseItemStatus == 0) {
            flushRoleStatusList(key);
            if (!isFirstUI) {
                itemIdx = ItemList.getSelectIdx("treasureList");

                flushTreasureList();

            } else {
                initTabTreasure();

            }
            treaStatus = 2;
            isShow = false;
            RoleManager.initlook(str, false);
        } else if (UseItemStatus == 1) {
            UtilAPI.initComBigTip(str, 1);
        } else if (UseItemStatus == 2 || UseItemStatus == 3) {

            UtilAPI.initComBigTip(str, 1);

            valneRen.gameHD.DepotManage.refreshBackground();

        }
    }

    public static void reqThingDrop(int status, long num, int drop_type, long thing_id) {
        // The status is kept so the drop reply knows whether to refresh the treasure or the
        // equipment list.
        dropThingStatus = status;
        String key = "reqUseItem";
        BaseIO.openDos(key);
        BaseIO.writeByte(key, (byte) status);
        BaseIO.writeLong(key, num);
        BaseIO.writeInt(key, drop_type);
        BaseIO.writeLong(key, thing_id);
        byte[] data = BaseIO.dos2DataArray(key);
        BaseIO.closeDos(key);
        PacketBuffer.addSendPacket(PacketType.REQ_THING_DROP, data);
    }

    public static void reqThingDropResult(String key) {
        // The leading result byte is read only to advance past it; the outcome is shown purely
        // through the message.
        BaseIO.readByte(key);
        String str = BaseIO.readUTF(key);
        Depot.loadDepot(key);

        if (isGameInHDMode) {
            UtilAPI.setIsTip(false);
            UtilAPI.initColorArrayFontTip(str, 1);
            // In HD mode the depot background is refreshed only while HD_State is 0.
            if (HD_State == 0) {
                valneRen.gameHD.DepotManage.refreshBackground();
            }
        } else {
            if (dropThingStatus == 0) {
                if (!isFirstUI) {
                    itemIdx = ItemList.getSelectIdx("treasureList");
                    flushTreasureList();
                    initTreasureList();
                } else {
                    initTabTreasure();
                }
            } else {
                flushEquiementList();
                initTabEquiement();
                // After a drop, the equipment screen goes back to state 6 when reached from the
                // first UI and to 0 otherwise.
                if (isFirstUI1) {
                    EquiementStatus = 6;
                } else {
                    EquiementStatus = 0;
                }
            }
            UtilAPI.setIsTip(false);
            UtilAPI.initColorArrayFontTip(str, 1);
        }
    }


    // 背包扩容
    public static void reqDepotSpaceUp() {
        PacketBuffer.addSendPacket(PacketType.REQ_DEPOT_SPACE_UP, new byte[]{0});
    }

    public static void reqDepotSpaceUpResult(String key) {
        String str = BaseIO.readUTF(key);
        Depot.loadDepot(key);
        UtilAPI.isTip = false;
        treaStatus = 7;
        RoleManager.initComPanel(str,
                (short) 3293, null, null,
                (short) 8897, true);
    }

    public static void reqRoleRename(String name) {
        String key = "reqRoleRename";
        BaseIO.openDos(key);
        BaseIO.writeUTF(key, name);
        byte[] bytes = BaseIO.dos2DataArray(key);
        BaseIO.closeDos(key);
        PacketBuffer.addSendPacket(PacketType.REQ_ROLE_RENAME, bytes);
    }

    public static void reqRoleRenameResult(String key) {
        UtilAPI.setIsTip(false);
        byte result = BaseIO.readByte(key);
        RenameResult = result;
        String str = BaseIO.readUTF(key);
        // The new name is present in the reply only on success, so it must not be read for other
        // results.
        if (result == 0) {
            String newName = BaseIO.readUTF(key);
            Role.setName(newName);
            //同时修改基地名
            Fief.setName(0, SentenceExtraction.getSentenceByTitle(1817,
                    "re_提示基地名", new String[][]{{"基地名",newName}}));
        }
        UtilAPI.initComTip(str);
    }
}
