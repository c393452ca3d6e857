package valneRen.game;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;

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

    static int status;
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
    static short[] contentTabPos;
    static short[] returnButtonPos;

    final static String mainMenu_LabelName = "role";

    static int mainMenuIdx;
    static int mainTabIdx;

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
    static int[] button_ItemlistReturn;
    static int[] button_ProDrenation;
    static int[] button_LookReturn;
    static int[] button_LookUse;
    static int[] button_ItemlistAdd;
    static int ItemList_MainIDx = 0;
    static int ItemListIDx = 0;
    static int PRO_MainIDx;
    static int comListPanel;
    static long[] Fief_IDs;
    static long[] General_IDs;
    static long[] Mine_IDs;
    static byte prostatus;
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
    static int sel;
    static long city_sel;
    static int Minelength;
    static boolean DeleteFlag = false;
    static int MineProductNum;
    static boolean ResourReq;
    static final byte PROSTATUS_CITY = 6;
    static final byte PROSTATUS_SAY = 7;
    static int CityList_Idx;
    static int[] button_CitylistReturn;
    static final byte CITYSTATUS_CITYUP = 13;
    static final byte PROSTATUS_MANAGECITY = 20;
    static final byte PROSTATUS_COMEIN = 21;
    static final byte PROSTATUS_LINKCITYMANAGER = 22;
    static String CityName;
    static String CityOwer;
    static byte ISFROMWHERE;
    static final byte FROMROLE = 42;
    static final byte FROMPOLICY = 43;
    static long[] OWERCITY_IDS;
    static boolean isCityManager;
    static boolean isROLE;
    static String CitySaystr = SentenceExtraction.getSentenceByTitle(1828, "di_\u8bf4\u660e\u57ce\u6c60\u8bf4\u660e",
            (String[][]) null);
    static String Infopanel_CitySay = "Infopanel_CitySay";
    static short[] but_CityUpPage;
    static short[] but_CityDownPage;
    static short[] but_CityPageIdx;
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
            "di_\u8bf4\u660e\u57ce\u6c60\u5f81\u6536\u8bf4\u660e", (String[][]) null);
    static final byte PROSTATUS_EXPEL = 30;
    static final byte PROSTATUS_FIEFEXPLE = 32;
    static final byte PROSTATUS_EXPELSUCCESS = 34;
    static int[] button_ExpellistReturn;
    static int ExpelList_Idx;
    static boolean isEqualInFief;
    static int Expel_sel;
    static boolean isReq;
    static int FiefNum;
    static int flag;
    static int[] UpPage_button;
    static int[] DownPage_button;
    static int[] PageIdx_button;
    static boolean isExpelFiefReq;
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
            (String[][]) null), SentenceExtraction.getSentenceByTitle(435, "di_\u56fd\u6c11", (String[][]) null),
            SentenceExtraction.getSentenceByTitle(1792, "di_\u6807\u9898\u90fd\u5c09", (String[][]) null),
            SentenceExtraction.getSentenceByTitle(1793, "di_\u6807\u9898\u4f8d\u90ce", (String[][]) null),
            SentenceExtraction.getSentenceByTitle(1794, "di_\u6807\u9898\u864e\u5a01\u5c06\u519b", (String[][]) null),
            SentenceExtraction.getSentenceByTitle(1795, "di_\u6807\u9898\u5175\u90e8\u5c1a\u4e66", (String[][]) null),
            SentenceExtraction.getSentenceByTitle(1796, "di_\u6807\u9898\u5927\u90fd\u7763", (String[][]) null),
            SentenceExtraction.getSentenceByTitle(381, "di_\u4e1e\u76f8", (String[][]) null),
            SentenceExtraction.getSentenceByTitle(330, "di_\u56fd\u738b", (String[][]) null)};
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
    private static final short[] resIds_buttons = {
            2547,
            2570,
    };
    static final String list_trends = "trends";
    static int soldier;
    static int woundSoldiers;
    static int studyQ = 0;
    static int studyQMAX = 0;
    static int armsAllNum = 0;
    static byte trendsstatus;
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
    static int[] button_CommonlistReturn;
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
    static int statusNum;
    static int RoleStateSel;
    static int ItemStateLength;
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
    static byte treaStatus;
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
    static int Look_MainIDx;
    static String look_str;
    static boolean canClick;
    static boolean isShow = true;
    static boolean isShowDrop;
    static int[] button_Throw;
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
    static short[] moreEquiementBtn;
    static byte equiement_mainidx;
    static String Equiment_List = "equiment";
    static boolean FromRoleEqui;
    static short[] Strong_btn;
    static int EquimentSel;
    static byte LastEquimentIDX;
    static int LastmainMenuIdx;
    static byte EquiementStatus;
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
    static int GeneralSel_idx;
    public static long General_FiefId;
    static boolean isFirstUI1 = false;
    static final byte EQUIPMENT_STRONGLIST = 14;
    static int EQUIPMENT_EXPORT;
    static int EquimentGeneral;
    static final short[][] EquipTabs = {{2145, 2144}, {2143, 2142}, {2151, 2150}, {2147, 2146}, {2149, 2148}};
    static String EquiementLabel = "equiementLabeList";
    static byte equiement_labelidx;
    static long[] equiement_IDS;
    static short[] equie_material;
    static long[] equiementED_IDS;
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
    static int[] button_Return;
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
    static byte[] itemActType;
    static String[] effectDecs;
    static long[] effectToTimes;
    static boolean[] isSepOpen;
    static String[] DrinationDec;
    static String[] SpeStateDec;
    static String[] SpeStateTitle;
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
    static int dropThingStatus;
    /**
     * -1 until a rename result comes in; run treats only 0 as success.
     */
    static byte RenameResult = -1;

}
