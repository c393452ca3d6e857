package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.GameDef;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;

/**
 * Login flow driven by the integer status: main menu, registration, account management, server
 * partition, role list and creation, country choice, notices and resource update. All state is
 * static and only one login screen is live at a time.
 */
public class Login {
    public static int status;
    static boolean isBingTip;
    /**
     * Screen size is also read again in init(), so a change after class load is picked up the next
     * time init() runs.
     */
    static int SCREEN_W = BaseUtil.getScreenW();
    static int SCREEN_H = BaseUtil.getScreenH();
    static boolean isInitBakImage = false;
    
    static byte[][] systemCountryLevels;
    static int[][] systemCountryCityNum;
    public static final int COUNTRYCHOOSE_SUC = 0;
    public static final int COUNTRYCHOOSE_SUC_WAITAPPROVAL = 1;
    public static final int COUNTRYCHOOSE_FAIL = 2;
    public static final int COUNTRYCHOOSE_FAIL_COUNTRYUNEXIST = 3;

    static short BOX_W;
    static short BOX1_H;
    static byte cotryDetail_mainidx;

    static String ActivityList = "activity";
    static int ActivityIdx = 0;
    public static short[] activity_return;
    public static short[] Activity_pos;
    static int ActivityPageLength;
    static int[] activity_upPage;
    static int[] activity_downPage;
    static int[] activity_curPage;
    static int ActivitySelect = 0;
    static int ActivityLength;
    static boolean ActivityIsReq;

    static String info_ActivityDeta = "activityDetail";
    static int ActivityDeta_Idx;
    static String ActivityStr = "";
    static byte  charators_mainidx;

    static boolean option_isexit = false;
    static int updateType;
    static int updateStatus;
    static String updatePath;
    static String[] needUpdateFiles;

    static byte[][] fileDatas;
    static long updateStartTime;

    public static boolean isReloadScript = false;

    static boolean isDrawButtom;
    /**
     * RESID_SURE and RESID_SURE2 hold the same resource id, so the normal and selected button
     * tables show the same image.
     */
    static final short RESID_SURE = 1729;
    static final short RESID_SURE2 = 1729;
    static final short RESID_RETURN = 1723; 
    static final short RESID_RETURN2 = 1724; 
    static final short RESID_LOGIN = 0;

    static final byte TIPTIPE_REGISTING=0;
    static final byte TIPTIPE_LOGINING=1;
    static final byte TIPTIPE_REGIST_SUC=2;
    static final byte TIPTIPE_ACCOUNT_PSW_NULL=3;
    static final byte TIPTIPE_PSW_SUREPSW_EQUAL=4;
    static final byte TIPTIPE_PSW_LENGTH_LESS=5;
    static final byte TIPTYPE_REGIST_FAIL_TONET=6;
    static final byte TIPTYPE_LOGIN_FAIL_TONET=7;
    static final byte TIPTYPE_LOGIN_FAIL_ACCOUNTWRONG=8;
    static final byte TIPTYPE_LOGIN_FAIL_PSWWRONG=9;
    static final byte TIPTYPE_LOGIN_FAIL_UNKOWNWRONG=10;
    static final byte TIPTYPE_REGIST_FAIL_ACCOUNTEXISTED=11;
    static final byte TIPTIPE_SENDING=12;
    static final byte TIPTIPE_BINDING_SUC=13;
    static final byte TIPTYPE_CREATEPLAYERING=14;
    static final byte TIPTYPE_CREATEPLAYER_INPUTNULL=15;
    static final byte TIPTYPE_CREATEPLAYER_HEADNULL=16;
    static final byte TIPTYPE_CREATEPLAYER_TIMEOUT=17;
    static final byte TIPTYPE_CREATEPLAYER_SUC=18;
    static final byte TIPTYPE_CREATEPLAYER_FAIL_NAMEWRONG=19;
    static final byte TIPTYPE_CREATEPLAYER_FAIL_NAMEEXITED=20;
    static final byte TIPTYPE_CREATEPLAYER_FAIL_NUMMAX=21;
    static final byte TIPTYPE_CREATEPLAYER_FAIL_UNKOWNERROR=22;
    static final byte TIPTYPE_COUNTRYCHOOSE_TIP=23;
    static final byte TIPTYPE_COUNTRYCHOOSING=24;
    static final byte TIPTYPE_COUNTRYCHOOSE_TIMEOUT=25;
    static final byte TIPTYPE_COUNTRYCHOOSE_FAIL=26;
    static final byte TIPTYPE_COUNTRYCHOOSE_FAIL_COUNTRYUNEXIST=27;
    static final byte TIPTIPE_PASS_LOGINING=28;
    static final byte TIPTIPE_CLIENT_DOWNLOAD=29;
    static final byte TIPTIPE_COUNTRY_DETAIL=30;
    static final byte TIPTIPE_PASS_FAIL=31;
    static final byte TIPTIPE_FAIL=35;
    static final byte TIPTIPE_LOADMAPDATA=36;
    static final byte TIPTIPE_PASSPORT_LOAD_FAIL = 37;
    public static final byte TIPTIPE_HTTP_CONFIG=38;
    static final byte TIPTIPE_HTTP_CONFIG_RESULT=39;

    static final byte TIPTYPE_CREATEPLAYER_FAIL_ENGHOULENGTH = 40;
    
    /* tip texts, indexed by tip type */
    static final String[] tips={
    	SentenceExtraction.getSentenceByTitle(1458,"di_\u8054\u7f51\u8d26\u53f7\u6ce8\u518c",(String[][])null),
    	SentenceExtraction.getSentenceByTitle(1459,"di_\u8054\u7f51\u4fe1\u606f\u52a0\u8f7d",(String[][])null),
    	SentenceExtraction.getSentenceByTitle(1484,"di_\u63d0\u793a\u6ce8\u518c\u6210\u529f",(String[][])null),
    	SentenceExtraction.getSentenceByTitle(1470,"di_\u63d0\u793a\u8d26\u5bc6\u4e0d\u7a7a",(String[][])null),
    	SentenceExtraction.getSentenceByTitle(1473,"di_\u63d0\u793a\u8d26\u5bc6\u4e0d\u540c",(String[][])null),
    	SentenceExtraction.getSentenceByTitle(1481,"di_\u63d0\u793a\u65b0\u5bc66\u4f4d",(String[][])null),
    	SentenceExtraction.getSentenceByTitle(1485,"di_\u63d0\u793a\u7f51\u5f02\u6ce8\u8d25",(String[][])null),
    	SentenceExtraction.getSentenceByTitle(1486,"di_\u63d0\u793a\u7f51\u5f02\u767b\u8d25",(String[][])null),
    	SentenceExtraction.getSentenceByTitle(1487,"di_\u63d0\u793a\u7528\u6237\u4e0d\u5728",(String[][])null),
    	SentenceExtraction.getSentenceByTitle(1488,"di_\u63d0\u793a\u5bc6\u7801\u9519\u8bef",(String[][])null),
    	SentenceExtraction.getSentenceByTitle(1489,"di_\u63d0\u793a\u767b\u8d25\u672a\u77e5",(String[][])null),
    	SentenceExtraction.getSentenceByTitle(1490,"di_\u63d0\u793a\u6ce8\u8d25\u540d\u5728",(String[][])null),
    	SentenceExtraction.getSentenceByTitle(1460,"di_\u8054\u7f51\u7cfb\u7edf\u53d1\u9001",(String[][])null),
    	SentenceExtraction.getSentenceByTitle(1491,"di_\u63d0\u793a\u7ed1\u5b9a\u6210\u529f",(String[][])null),
    	SentenceExtraction.getSentenceByTitle(1461,"di_\u8054\u7f51\u521b\u5efa\u89d2\u8272",(String[][])null),
    	SentenceExtraction.getSentenceByTitle(1492,"di_\u63d0\u793a\u540d\u4e0d\u7b26",(String[][])null),
    	SentenceExtraction.getSentenceByTitle(1493,"di_\u63d0\u793a\u9009\u62e9\u5934\u50cf",(String[][])null),
    	SentenceExtraction.getSentenceByTitle(1494,"di_\u63d0\u793a\u7f51\u5f02\u521b\u8d25",(String[][])null),
    	SentenceExtraction.getSentenceByTitle(1495,"di_\u63d0\u793a\u89d2\u8272\u521b\u6210",(String[][])null),
    	SentenceExtraction.getSentenceByTitle(1496,"di_\u63d0\u793a\u521b\u8d25\u540d\u4e0d",(String[][])null),
    	SentenceExtraction.getSentenceByTitle(1497,"di_\u63d0\u793a\u521b\u8d25\u5df2\u5728",(String[][])null),
    	SentenceExtraction.getSentenceByTitle(1498,"di_\u63d0\u793a\u521b\u8d25\u4e0a\u9650",(String[][])null),
    	SentenceExtraction.getSentenceByTitle(1499,"di_\u63d0\u793a\u521b\u8d25\u672a\u77e5",(String[][])null),
    	SentenceExtraction.getSentenceByTitle(1500,"di_\u63d0\u793a\u5f53\u524d\u9009\u56fd",(String[][])null),
    	SentenceExtraction.getSentenceByTitle(1501,"di_\u63d0\u793a\u52a0\u56fd\u5bb6\u4e2d",(String[][])null),
    	SentenceExtraction.getSentenceByTitle(1502,"di_\u63d0\u793a\u7533\u52a0\u5931\u8d25",(String[][])null),
    	SentenceExtraction.getSentenceByTitle(1503,"di_\u63d0\u793a\u91cd\u65b0\u7533\u8bf7",(String[][])null),
    	SentenceExtraction.getSentenceByTitle(1504,"di_\u63d0\u793a\u8d25\u56fd\u4e0d\u5728",(String[][])null),
    	SentenceExtraction.getSentenceByTitle(1505,"di_\u63d0\u793a\u901a\u884c\u8bc1\u767b",(String[][])null),
    	"\u5ba2\u6237\u7aef\u7248\u672c\u8fc7\u4f4e\uff0c\u662f\u5426\u524d\u53bb\u4e0b\u8f7d\u6700\u65b0\u7684\u5ba2\u6237\u7aef",
    	SentenceExtraction.getSentenceByTitle(1462,"di_\u8054\u7f51\u56fd\u5bb6\u8be6\u7ec6",(String[][])null),
    	SentenceExtraction.getSentenceByTitle(1506,"di_\u63d0\u793a\u8d26\u5bc6\u9519\u8bef",(String[][])null),
    	SentenceExtraction.getSentenceByTitle(1507,"di_\u63d0\u793a\u670d\u5173\u91cd\u9009",(String[][])null),
    	SentenceExtraction.getSentenceByTitle(1508,"di_\u63d0\u793a\u670d\u7ef4\u91cd\u9009",(String[][])null),
    	SentenceExtraction.getSentenceByTitle(1509,"di_\u63d0\u793a\u670d\u6ee1\u91cd\u9009",(String[][])null),
    	SentenceExtraction.getSentenceByTitle(1510,"di_\u63d0\u793a\u7f51\u7edc\u5f02\u5e38",(String[][])null),
    	SentenceExtraction.getSentenceByTitle(1463,"di_\u8054\u7f51\u5730\u56fe\u52a0\u8f7d",(String[][])null),
    	SentenceExtraction.getSentenceByTitle(1511,"di_\u63d0\u793a\u767b\u8d25\u91cd\u767b",(String[][])null),
    	SentenceExtraction.getSentenceByTitle(1464,"di_\u8054\u7f51\u9002\u914d\u7f51\u7edc",(String[][])null),
    	SentenceExtraction.getSentenceByTitle(1512,"di_\u63d0\u793a\u914d\u7f6e\u5931\u8d25",(String[][])null),
    	SentenceExtraction.getSentenceByTitle(1289,"di_\u8054\u7f51\u5c0f\u4e8e2\u4f4d",(String[][])null),
    };
    /**
     * Parallel to tips: entry n gives the display kind of tip type n, so adding a tip type means
     * adding one entry here at the same index. Types 32 to 34 have no named constant but still
     * occupy slots, which keeps 35 and later aligned with their constants.
     */
    static final byte[] tipTypes={
        	1,1,
        	0,
        	0,
        	0,
        	0,
        	0,
        	0,
        	0,
        	0,
        	0,
        	0,
        	1,
        	0,
        	1,
        	0,
        	0,
        	0,
        	0,
        	0,
        	0,
        	0,
        	0,
        	0,
        	1,
        	0,
        	0,
        	0,
        	1,
        	0,
        	1,
        	0,
        	0,
        	0,
        	0,
        	0,
        	1,
        	0,
        	1,
        	0,
        	0,
    };
    /**
     * Buttons shown for each tip type, indexed like tips and tipTypes; a null entry means the tip
     * shows no button. Type 5 and type 8 use RESID_LOGIN (0) instead of RESID_SURE.
     */
    static final short[][] tipButtons={
        	null,
        	null,
        	{RESID_SURE},
        	{RESID_SURE},
        	{RESID_SURE},
        	{RESID_LOGIN},
        	{RESID_SURE},
        	{RESID_SURE},
        	{RESID_LOGIN},
        	{RESID_SURE},
        	{RESID_SURE},
        	{RESID_SURE},
        	null,
        	{RESID_SURE},
        	null,
        	{RESID_SURE},
        	{RESID_SURE},
        	{RESID_SURE},
        	{RESID_SURE},
        	{RESID_SURE},
        	{RESID_SURE},
        	{RESID_SURE},
        	{RESID_SURE},
        	{RESID_SURE, RESID_RETURN},
        	null,
        	{RESID_SURE},
        	{RESID_SURE},
        	{RESID_SURE},
        	null,
        	{RESID_SURE, RESID_RETURN},
        	null,
        	{RESID_SURE},
        	{RESID_SURE},
        	{RESID_SURE},
        	{RESID_SURE},
        	{RESID_SURE},
        	null,
        	{RESID_SURE},
        	null,
        	{RESID_SURE},
        	{RESID_SURE},
        };

    /**
     * Selected-state twin of tipButtons: it must keep the same length and the same null pattern,
     * since one tip type indexes both. RESID_SURE2 currently equals RESID_SURE.
     */
    static final short[][] tipSelectButtons={
    	null,
    	null,
    	{RESID_SURE2},
    	{RESID_SURE2},
    	{RESID_SURE2},
    	{RESID_LOGIN},
    	{RESID_SURE2},
    	{RESID_SURE2},
    	{RESID_LOGIN},
    	{RESID_SURE2},
    	{RESID_SURE2},
    	{RESID_SURE2},
    	null,
    	{RESID_SURE2},
    	null,
    	{RESID_SURE2},
    	{RESID_SURE2},
    	{RESID_SURE2},
    	{RESID_SURE2},
    	{RESID_SURE2},
    	{RESID_SURE2},
    	{RESID_SURE2},
    	{RESID_SURE2},
    	{RESID_SURE2, RESID_RETURN},
    	null,
    	{RESID_SURE2},
    	{RESID_SURE2},
    	{RESID_SURE2},
    	null,
    	{RESID_SURE2, RESID_RETURN},
    	null,
    	{RESID_SURE2},
    	{RESID_SURE2},
    	{RESID_SURE2},
    	{RESID_SURE2},
    	{RESID_SURE2},
    	null,
    	{RESID_SURE2},
    	null,
    	{RESID_SURE2},
    	{RESID_SURE2},
    };
    /**
     * Index into tips, tipTypes and the button tables while a tip is open; -1 means no tip. run()
     * checks it before anything else, so any value of 0 or more takes over the frame.
     */
    static int tipType = -1;
    /**
     * Status to return to when an overlay screen finishes; the run() branches for 20, 36, 48 and
     * 55 go back through getTempStatus().
     */
    public static int tempstatus = -1;
    
    
    static boolean isPartitionImage = false;
    static short []ser_box;
    static byte PartitionMenu_idx;
    static byte target_Idx;
    static short[] LoginboxBakPos;

    static String[] scriptHttpPath;
    static String updateUrl = "";

    static int RecentlyBox_h;

    static byte SHIFTSERVER_STATUS = 0;
    static final byte SHIFTSERVER_STATUS_SERVER = 0;
    static final byte SHIFTSERVER_STATUS_ROLES = 1;
    static final byte SHIFTSERVER_STATUS_IILU = 2;
    static final byte SHIFTSERVER_STATUS_CONFIRM = 3;
    static final byte SHIFTSERVER_STATUS_SUCCSS = 4;
    static long shiftSer_cID;
    static String shift_originKey;
    static String shift_targetKey;
    static String server_title;
    static int[] shiftSer_idx;

    static int ChallengeOneIdx;

    static int title_panel;

    public static short[] activityACC_box;
    public final static String activityACC_Nm="activityAcc";
    public static short[][] activityACC_btn;
    public static byte	activityACC_IDX;
    public static String activityACC_code;

    static String[] targetTypeID     = null;
    static String[] targetTypeName   = null;
    static byte[]       targetTypeStat   = null;

    static String[][] targetId    = null;
    static String[][] targetKey   = null;
    static String[][] targetName  = null;
    static String[][] targetURL   = null;
    static byte[][]       targetStatus= null;
    static int[][]    miniClientVersion = null;
    static int[][]    lastClientVersion = null;
    static String[][] clientUpdateURL = null;
    static byte[][]       clientType      = null;
    static String[][]     resourceURL      = null;
    static String[][][] resPaths           = null;
    static int[][]    serverVersion     = null;
    public static String curTargetKey;

    public static final int STATE_CLOSE		= 0;
    public static final int STATE_MAINTAIN	= 1;
    public static final int STATE_FULL		= 2;
    public static final int STATE_BUSY		= 3;
    public static final int STATE_WELL		= 4;
    /**
     * Indexed by the STATE_* constants 0 to 4: closed and maintenance share a system font colour,
     * full is red, busy is yellow and well is green.
     */
    static final int[] STATE_COLOR={
	    		UIHandler.SysFontColor[2],
	    		UIHandler.SysFontColor[2],
	    		0xff0000,
	    		0xffff00,
	    		0x00ff00};

    /**
     * Labels indexed the same way as STATE_COLOR, so a server state value picks both its colour
     * and its bracketed text.
     */
    static String[] states = {
    	"[\u5173\u95ed]",
    	"["+SentenceExtraction.getSentenceByTitle(1448,"di_\u7ef4\u62a4",(String[][])null)+"]", 
    	"["+SentenceExtraction.getSentenceByTitle(1449,"di_\u7206\u6ee1",(String[][])null)+"]",
    	"["+SentenceExtraction.getSentenceByTitle(1450,"di_\u7e41\u5fd9",(String[][])null)+"]",
    	"["+SentenceExtraction.getSentenceByTitle(1215,"di_\u826f\u597d",(String[][])null)+"]"};
    public static String bindInfo = "";
    public static byte   bindtemp_status;
    public static String resetPassInfo ="";
    public static int    annoice_unread;
    public static String[]annoice_id    = null;
    public static int[]  annoice_show;
    public static String[]annoice_start = null;
    public static String[]annoice_end   = null;
    public static String[]annoice_title = null;
    public static byte[] annoice_status = null;
    public static String[]annoice_Content= null;
    public static int    annoice_num;
    public static int    annoice_pagemax;
    public static int    annoice_curpage;
    public static int    annoice_curItems;
    
    public static long[] preC_ids=null;
    public static String[] preC_Name=null;
    public static int[] preC_head=null;
    public static byte[] preC_level=null;
    public static String[] preC_countryNm=null;
    public static String[] preC_flag=null;
    public static String shiftServer_Illu;

    public static String isNeedRealName_regist = "";
    public static String isNeedRealName_login  = "";
    public static String isNeedBindPhone    = "";
    public static boolean isForceRealName    = false;
    private static String realNameAccount    = null;
    private static boolean ishideTip = false;
    public static boolean isNeedPearl = false;
    public static boolean isPearlPopular = false;
    /**
     * Bit set built from pearl_loading (1), pearl_activity (2) and pearl_role (4); e.g. 5 means
     * the loading and role sends are both pending.
     */
    public static int     isPearlWaitForSend = 0;
    public static final int pearl_loading = 1;
    public static final int pearl_activity = 2;
    public static final int pearl_role = 4;
    public static String pearlRole;
    static boolean isLoadingSend = false;

	public static boolean isMustActivie = false;
	
	public static String isFromCreateRoleKey = null;

    public static void loading() {
    }
    
    /**
     * Screen size must be refreshed before initBox() and initMainMenu(), since those lay out
     * against it. tipCancle() runs after them so the menu opens with no tip left over from an
     * earlier session.
     */
    public static void init(){
    	SCREEN_W = BaseUtil.getScreenW();
    	SCREEN_H = BaseUtil.getScreenH();
    	initBox();
    	initMainMenu();
    	tipCancle();
    	isInitBakImage = false;
    	UIHandler.setSecondUIIsAlpha(false);
    }

    /* per-frame dispatch: an open tip first, then the screen of the current status */
    public static void run() {
    	// Tip handling comes first: while a tip or a common tip is open, the status screen under
    	// it gets no input that frame.
    	if(tipType>=0){
    		runTip();
    	}else if(UtilAPI.isTip()){
    		// A common tip started by the bind prompt. Choice 0 sends the bind-info request and
    		// swaps in a connecting tip. Choice 1 only closes the prompt.
    		if(isBingTip){
    			int ret_=UtilAPI.runComTip();
    			if(ret_==0){
    				isBingTip=false;
    				reqBindInfo();
    				// setIsTip(false) has to come before initComConnectTip; the reverse order
    				// would close the connecting tip just opened.
    				UtilAPI.setIsTip(false);
    				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1453, "di_\u8054\u7f51\u7ed1\u5b9a\u4fe1\u606f", (String[][])null));
    			}else if(ret_==1){
    				isBingTip=false;
    				UtilAPI.setIsTip(false);
    			}
    		}else{
	    		int ret_=UtilAPI.runComTip();
	    		// Any other common tip closes on any choice of 0 or more; a negative result means
	    		// it stays open.
	    		if(ret_>=0){
	    			UtilAPI.setIsTip(false);
	    		}
    		}
    	}else{
	    	if(status == 0){
	    		runMainMenu();
	    	}else if(status == 4){
	    		runRegist();
	    	}else if(status == 30){
		    	runCreatePlayer();
		    }else if(status == 32){
		    	runCountry();
		    }else if(status == 8){
		    	runAccountManager();
		    }else if(status == 20){
		    	if(CountryManager.runIllu()>=0){
		    		status = getTempStatus();
		    	}
		    }else if(status == 21){
		    	runHelpOption();
		    }else if(status == 9){
		    	runAccountBinding();
		    }else if(status == 10){
		    	runAlterPassword();
		    }else if(status == 28){
		    	runLoginPartition();
		    }else if(status == 34){
		    	runAccountFindPass();
		    }else if(status == 36){
		    	if(runGameSet()>=0){
		    		status = getTempStatus();
		    	}
		    }else if(status == 40){
		    	runResourceUpdate();
		    }else if(status == 38){
	    		runOption();
	    	}else if(status == 42){
		    	// Only result 0 leaves the treaty. Both the command list and the panel named
		    	// "treaty" are destroyed before going back to registration (4), so a later visit
		    	// builds them fresh.
		    	if( runUserTreaty() == 0 ){
					CommandList.destroy("treaty",true);
					InfoPanel.destroy("treaty");
	        		status = 4;	        		
	        	}
		    }else if(status == 44){
	    		// Illustration opened from the option screen; it goes back to option (38) instead
	    		// of to tempstatus.
	    		if(CountryManager.runIllu() == 0){
	    			status = 38;
	    		}
		    }else if(status == 46){
		    	runRegistSUC();
		    }else if(status == 48){
		    	int ret = UtilAPI.runComTip();
		    	// Client download prompt: 0 opens the download page before returning, and 1
		    	// returns without opening it.
		    	if( ret == 0 ){
		    		BaseUtil.browseURL(Logo.getAvisitUrl());
		    		status = getTempStatus();
		    	}else if( ret == 1 ){
		    		status = getTempStatus();
		    	}
		    }else if(status == 50){
		    	int ret = runActivityList();
		    	if( ret == 0){
		    		// The list row selects a notice id, which is turned back into its array index.
		    		// A null content means the body was never fetched, so it is requested first.
		    		// Otherwise it opens in the detail view (52) at once.
		    		int retidx = getNoticeIdx(annoice_id,annoice_id[ActivitySelect]);
					if(annoice_Content[retidx] == null){
						UtilAPI.initComConnectTip( SentenceExtraction.getSentenceByTitle(53, "di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", (String[][])null));
						reqReadNotice(annoice_id[ActivitySelect]);
					}else{
						status = 52;
						
						initActivityDetail(annoice_Content[retidx]);	
					}
		    	}else if( ret == 1){
		    		// Paging is ignored while a list request is in flight, and it stays inside
		    		// 1..annoice_pagemax. Each page change tears down the list and rebuilds it for
		    		// the new page.
		    		if(!ActivityIsReq && annoice_curpage > 1){
	    	    		annoice_curpage--;
	    	    		destroyActivity();
	    	    		initActivityList();
	    	    	}
		    	}else if( ret == 2){
		    		// Opens numeric input "compage" prefilled with the current page; the page
		    		// typed in is handled by the input callback.
		    		BaseInput.showText("compage",  SentenceExtraction.getSentenceByTitle(115, "di_\u6807\u9898\u8f93\u5165\u9875\u7801", (String[][])null), 
		    				annoice_curpage + "",0,1,5,1,false);
		    	}else if( ret == 3){
		    		if(!ActivityIsReq && annoice_curpage < annoice_pagemax){
	    	    		annoice_curpage++;
	    	    		destroyActivity();
	    	    		initActivityList();
	    	    	}
		    	}else if( ret == 4){
		    		status = 28;
		    	}
		    }else if(status == 52){
		    	int ret = runActivityDetail();
		    	if(ret == 1){
		    		status = 50;
		    	}
		    }else if(status == 53){
		    	int ret = UtilAPI.runComTip();
		    	// Update prompt: 0 asks for the client download address and returns to the
		    	// partition screen. 1 opens the script HTTP channel with scriptHttpPath[0] and a
		    	// 5120 buffer, sizes the resource buffer from game set 9, and starts the update
		    	// from scriptHttpPath[1].
		    	if( ret == 0 ){
		    		reqClientUpdateAdr();
		    		status = 28;
		    	}else if( ret == 1 ){
		    		BaseRes.addHttpResChannel(GameDef.getResourceHttpUrl(), scriptHttpPath[0], 5120);
		    		// The buffer size must be set before initResourceUpdate, which starts loading
		    		// into it.
		    		BaseRes.setResBufSize(GameManager.MEMORY[GameManager.getGameSet(9)]);
		    		initResourceUpdate(0, scriptHttpPath[1]);
		    		status = 40;
		    	}
		    }else if(status == 54){
		    	// runCharators returns 0 to go back to the partition screen, a positive character
		    	// id to log in with, and a negative value while the list is still open.
		    	long chartorId = runCharators();
		    	if(chartorId == 0){
		    		status = 28;
		    	}else if(chartorId > 0){
		    		reqSelCharater(chartorId);	
		    		// The logging-in tip opens right after the request, which blocks input until
		    		// the reply arrives.
		    		initTip(TIPTIPE_LOGINING);
		    	}
		    }else if(status == 55){
		    	// Exit prompt: 0 quits the app. On cancel, an exit prompt from the option screen
		    	// (38) goes to the idle status 56 instead of back to option.
		    	int ret = UtilAPI.runComTip();
		    	if( ret == 0 ){
		    		BaseUtil.exit();
		    	}else if( ret == 1 ){
		    		if(tempstatus == 38){
		    			status = 56;
		    		}else{
		    			status = getTempStatus();
		    		}
		    	}
		    }else if(status == 56){ 
		    	/* nothing runs in this status */
		    }else if(status == 58){
		    	int ret=runShiftServer();
		    	if(ret == 0){
		    		status = 28;
		    	}
		    }else if(status == 59){
		    	if(UIHandler.runIllu()==0){
		    		// Binding illustration goes back to the status saved in bindtemp_status. The
		    		// one in status 60 always goes back to account management (8).
		    		status=bindtemp_status;
		    	}
		    }else if(status == 60){
		    	if(UIHandler.runIllu()==0){
		    		status = 8;
		    	}
		    }else if(status == 61){
		    	int ret=runActivityAccount();
		    	// Any result of 0 or more closes the activity account screen; it is destroyed
		    	// before going back to the partition screen (28).
		    	if(ret>=0){
		    		destroyActivityAccount();
		    		status = 28;
		    	}
		    }

    	}
    }
    
}
