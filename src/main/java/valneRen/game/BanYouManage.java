/*
 * Drives a helper screen with three tabs: frequent tasks, hot activities and a growth guide. init
 * sends a request and shows a connecting tip; respBanyou parses the reply into doSomethingIDS,
 * activityIDS and the growUP arrays, then builds the main screen and sets STATUS_MAIN. The page's
 * run and draw dispatch on STATUS to the main screen or a detail screen, and a sub-screen that
 * returns 0 drops back to STATUS_MAIN. Picking an entry either opens a detail view or calls
 * gotoUI, which switches PageMain to another module. All state is static and shared across these
 * calls, so the list builders must only run after respBanyou has filled the data arrays.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.BanYou;
import valneRen.data.City;
import valneRen.data.Fief;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;
import valneRen.gameHD.ActivityModule;
import valneRen.gameHD.DepotManage;
import valneRen.gameHD.TaskMainModule;

/**
 * Static controller for the helper screen; nothing is instantiated, and every method reads and
 * writes the shared static fields below.
 */
public class BanYouManage {
	/**
	 * Set true once respBanyou has built the main screen, and again when run sees a pending common
	 * tip dismissed.
	 */
	public static boolean isDrawAlph;
	
	/**
	 * Selects which sub-screen run and draw dispatch to. init sets STATUS_ONLYTIP while the reply
	 * is awaited, and respBanyou switches it to STATUS_MAIN.
	 */
	static byte STATUS;
	final static byte STATUS_MAIN=1;
	final static byte STATUS_CHOOSECANDO=2;
	final static byte STATUS_CHOOSEHOTACHTIVE=3;
	final static byte STATUS_CHOOSEHOTGROWGUIDE=4;
	final static byte STATUS_AWORD=5;

	final static byte STATUS_ONLYTIP=6;

	/**
	 * Set by initComInt to 240 or 320 depending on GameCopyer.getIsSmallest; the small-screen
	 * branch uses SH-2 as the dialog height.
	 */
	static int SH;
	/** 按钮宽度，取自UIHandler.OBW和OBW2*/
	static int BW;
	/**
	 * Width given to the "goneNow" and "guideCarton" buttons in initMainCandoDetail; init and
	 * initComInt both finish by copying it from UIHandler.OBW2.
	 */
	static int BW2;
	
	/** 二级界面的宽度*/
	static int ComSecondUI_W;
	/** 二级界面的高度*/
	static int ComSecondUI_H;
	/** 二级界面的开始的X点*/
	static int ComSecondUI_X;
	/** 二级界面的开始的Y点*/
	static int ComSecondUI_Y;
	/** 二级界面内容的开始的Y点*/
	static int ComSecondUI_CONTENT_Y;
	
	/** 上面图片框的高度*/
	static int upBox_h;
	/** 选择框的高度*/
	static int chooseBox_h;
	/** 不同的内容框的高度*/
	static int differentList_h;
	
	/** 常做的位置*/
	static short[] button_Cando;
	/** 热门活动*/
	static short[] button_HotActive;
	/** 成长向导*/
	static short[] button_Growup;
	
	/**
	 * List area {x, y, w, h} below the tab buttons, rebuilt by each init*List method.
	 * drawCandoList also clamps wrapped titles against its top and bottom.
	 */
	static short[] Different_pos;
	
	
	/**
	 * Registry keys for the shared CommandList and ItemList. Every tab reuses the same keys, so
	 * each list builder destroys the old entries before adding new ones.
	 */
	static String comlistbanyou="comlistbanyou";
	static String ListBanyou="listbanyou";
	/***	1:list
		2:按钮
	*/
	static int BanyouMain_Idx;
	/** 标签栏的角标*/
	static int BanyouTab_Idx;
	/** 标签栏是否被选中*/
	static boolean isBanyouTabChoos;
	
	/**
	 * True while the task list requested for the hot-activity tab is pending. runMainBanyou polls
	 * it and builds the list once TaskManage.taskIds arrives, and drawMainBanyou shows the
	 * connecting text in the meantime.
	 */
	static boolean isTaskAchieveRun;
	/** 选择的是那个*/
	static int ItemList_sel;
	
	/***********	运用的图片	**********/
	/** 当做背景图*/
	static String BanYouBakImage="banyoubakimage";
	
	/***********	热门活动的信息	**********/
	
	/** 类型 0-日常 1-活动*/
	static byte[] AcitvityType;
	
	
	
	/***********	
	 * 详细内容信息
	 * 	***	 ***	
	 */
	static int deleteHead_h;
	/***	
	 * 		1:main
	 * 2:carton
	 */
	static byte CandoStatus;
	/**
	 * CandoStatus_Carton is used while a guide animation plays. runMainCando then runs Carton
	 * instead of the detail panel, and calls gotoUI when the animation ends.
	 */
	final static byte CandoStatus_Main=1;
	final static byte CandoStatus_Carton=2;
	/**
	 * Height of the detail content box, shared by the frequent-task and growth-guide detail
	 * screens. Each detail init recomputes it.
	 */
	static int detailBox_h;
	
	static String comcandodetail="comcandodetail";
	static String infocandodetail="infocandodetail";
	/** 1:按钮  0:内容面板*/
	static int candoMain_idx;
	/**
	 * Measured text height of the current detail content. Compared with detailBox_h-4 to decide
	 * whether the info panel needs focus for scrolling; both detail screens overwrite it.
	 */
	static int candorectH;
	/**
	 * Selected command index on the task detail screen. The order in which initMainCandoDetail
	 * adds the commands gives 0 checkbox, 1 go now, 2 animation, 3 return.
	 */
	static int comcandosel;
	/**
	 * Checkbox state on the detail screen. It is reset to false on each detail init, toggled when
	 * command 0 fires, and written to GameManager's record.
	 */
	static boolean isCandosetNoTip;
	
	/***********	
	 * 成长向导
	 * 	***	 ***	
	 */
	static String comGrowup="comgrowup";
	/**
	 * Focus on the growth-guide detail screen: 0 means the info panel scrolls, 1 means the buttons
	 * have focus.
	 */
	static int Growup_mainIdx;
	static int comGrowupSel;
	static String infoGrowup="infogrowup";
	
	/****************************	活动及成长数据	************************/
	static String talk;
	/**
	 * Task ids from respBanyou. Each list row and each gotoUI call is indexed by ItemList_sel into
	 * this array.
	 */
	static short[] doSomethingIDS;
	/**
	 * Activity ids from respBanyou, matched against TaskManage.taskIds when rows are drawn.
	 */
	static long[] activityIDS;
	/**
	 * Growth-guide titles and contents, filled in pairs from respBanyou, so both arrays always
	 * have the same length.
	 */
	static String[] growUPTitles;
	static String[] growUPConts;
	
	/**
	 	当做传值之用
	 * @param _btype  1 - 关卡（武将粮草）2 - 远征（仁德勋章）3 - 庭院  4 - 郡城
		5 - 威望  6-返回庭院并打开武将招募界面  7-仓库 8-前往世界地图
		9-内政建筑界面（二级按钮 有建筑类型传值 ==11 有则 没有显示提示书院升级 屏蔽按钮 进入主场景）（内政）
		10-领主任务 11-书院升级建造
		12-战斗（争霸战）13-出征（啸聚）
		14-国家（任务）15-活动 16-成就
	 */
	
	public static void gotoUI(short _btype){
		// getGotoWhere is evaluated again in each else-if. A result outside 1..16 matches no
		// branch, and the call then changes nothing.
		if(BanYou.getGotoWhere(_btype)==1){
			// Destination 1 only hands control to GameCopyer with mode 4.
			GameCopyer.initial((byte)4);
		}else if(BanYou.getGotoWhere(_btype)==2){
			//远征
			PageMain.setStatus(PageMain.STATUS_EXPEDITION);
			Expedition.initMainMenu();
			Expedition.status=0;
			// The expedition starts from the coordinates of the city owning fief index 0. Branch 2
			// calls initMainMenu before setting status 0 and passes 1 to initPoint; branch 13 sets
			// status 1 first and passes 0.
			Expedition.initPoint(1, City.getCoordinateXs(Fief.getCityId((byte)0)), City.getCoordinateYs(Fief.getCityId((byte)0)));
		}else if(BanYou.getGotoWhere(_btype)==3){
			//庭院
			SceneLoading.setFiefId(Fief.getId((byte)0));
			// setFiefId must come before SceneLoading.init(0) so the scene loads that fief.
			SceneLoading.init(0);
		}else if(BanYou.getGotoWhere(_btype)==4){
			//郡城
			PageMain.setStatus(PageMain.STATUS_EXPEDITION);
			Expedition.init(Fief.getId((byte)0));
		}else if(BanYou.getGotoWhere(_btype)==5){
			//威望
			PageMain.setStatus(PageMain.STATUS_COUNTRY);
			CountryManager.init();
		}else if(BanYou.getGotoWhere(_btype)==6){
			//招募
			SceneLoading.setFiefId(Fief.getId((byte)0));
			
			// Loads the same fief scene as destination 3, then refreshes the general list with
			// return mode 1 and raises tip sentence 51 on top of it.
			SceneLoading.init(0);
			GeneralManage.generalFlushList((byte)0);
			GeneralManage.generalFlushReturn((byte)1);
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle((short)51, "di_提示招募将领", null));
		}else if(BanYou.getGotoWhere(_btype)==7){
			//仓库
			DepotManage.init();
		}else if(BanYou.getGotoWhere(_btype)==8){
			//世界
			if(World.cacheMapData==null&&BaseExt.getCurPatForm()==4){
				//直接登录  未加载
				World.exchangeCoor(City.getCoordinateXs(City.getIds()[0])*64, City.getCoordinateYs(City.getIds()[0])*64);
				initComTip((byte)1, SentenceExtraction.getSentenceByTitle((short)1463, "di_联网地图加载", null));
			}else SceneLoading.init(2);
		}else if(BanYou.getGotoWhere(_btype)==9){
			//内政二级
			PageMain.setStatus(PageMain.STATUS_FIEF);
			// The current fief must be set before FiefManager.init. Tab index 4 of "fTab" is
			// selected only after init has built the panel.
			FiefManager.setCurFiefId(Fief.getId((byte)0));
			FiefManager.init();
			LablePanel.setSelectIdx("fTab", 4);
		}else if(BanYou.getGotoWhere(_btype)==10){
			//任务
			PageMain.setTempStatus(PageMain.getStatus());
			TaskMainModule.init();
			PageMain.setStatus(PageMain.STATUS_TASKNEWMAIN);
		}else if(BanYou.getGotoWhere(_btype)==11){
			//书院升级   建造
			long[] fiefIds=Fief.getCurFiefs();
			//判断是否有书院
			int _fiefIdx=0;
			boolean isFind=false;
			// Scans the fiefs in getCurFiefs order and stops at the first one whose college exists
			// (getCollege is not -1) and whose build status is neither 2 nor 3. Example: for fiefs
			// [A, B], where A has no college and B's college has status 1, _fiefIdx becomes 1. If
			// no fief qualifies, tip sentence 52 is shown.
			for(int i=0;i<fiefIds.length;i++){
				if(Fief.getCollege(Fief.getIdx(fiefIds[i]))!=-1
						&&Fief.getBuildStatus(Fief.getIdx(fiefIds[i]), Fief.getBuildIdx(Fief.getCollege(Fief.getIdx(fiefIds[i]))))!=2
						&&Fief.getBuildStatus(Fief.getIdx(fiefIds[i]), Fief.getBuildIdx(Fief.getCollege(Fief.getIdx(fiefIds[i]))))!=3){
					isFind=true;_fiefIdx=i;
					break;
				}
			}
			if(isFind){
				// The reset flag is cleared before the scene loads. The build state set after
				// initBuild (building index, buildstatus 3, HouseType 3) has to be in place before
				// initSchool runs.
				FiefNewScene.setIsResetState(false);
				SceneLoading.setFiefId(fiefIds[_fiefIdx]);
				SceneLoading.init(0);
				FiefManager.initBuild();
				// _fiefIdx is the position in getCurFiefs; it is turned into a fief index with getIdx
				// before getCollege. The scene opens on that fief.
				FiefManager.buildIdx=Fief.getBuildIdx(Fief.getCollege(Fief.getIdx(fiefIds[_fiefIdx])));
				FiefManager.buildstatus=3;
				FiefManager.HouseType=3;
				FiefManager.initSchool();
				
				// The page status is saved before the fief scene is put into UI_status 8, status
				// 1.
				PageMain.setTempStatus(PageMain.getStatus());
				FiefNewScene.UI_status=8;
				FiefNewScene.status=1;
			}else{
				initComTip((byte)0, SentenceExtraction.getSentenceByTitle((short)52, "di_提示书院升级", null));
			}
			
			
		}else if(BanYou.getGotoWhere(_btype)==12){
			//战斗
			BattleField.init(1, 0);
			BattleField.setBattling(0);
			
			// The record store name joins the chosen partition id, its key and the role name, so
			// each partition and role has its own store. One byte of value 0 is written into
			// record 2.
			String rmsTitle="LightIcon"+LoginNew.partition_choosed_id + LoginNew.partition_choosed_key +  Role.getName();
			
			byte[] data=new byte[1];
			data[0]=0;
			
			// The store is opened, written and closed within this one call, so no handle stays
			// open.
			BaseIO.openRms(rmsTitle);
			BaseIO.setRecord(rmsTitle, 2, data);
			BaseIO.closeRms(rmsTitle);
			
			// The current status is saved as the temp status before switching to the battlefield,
			// because setStatus overwrites getStatus.
			BattleField.initContinuPointBattling();
			PageMain.setTempStatus(PageMain.getStatus());
			PageMain.setStatus(PageMain.STATUS_BATTLEFIELD);
		}else if(BanYou.getGotoWhere(_btype)==13){
			PageMain.setStatus(PageMain.STATUS_EXPEDITION);
			Expedition.status=1;
			Expedition.initMainMenu();
			Expedition.initPoint(0, City.getCoordinateXs(Fief.getCityId((byte)0)), City.getCoordinateYs(Fief.getCityId((byte)0)));
		}else if(BanYou.getGotoWhere(_btype)==14){
			// Same entry as destination 5, but tab index 3 of the "country" label panel is
			// selected after CountryManager.init.
			PageMain.setStatus(PageMain.STATUS_COUNTRY);
			CountryManager.init();
			LablePanel.setSelectIdx("country", 3);
		}else if(BanYou.getGotoWhere(_btype)==15){
			PageMain.setStatus(PageMain.STATUS_ACTIVITYNEWMAIN);
			ActivityModule.init();
		}else if(BanYou.getGotoWhere(_btype)==16){
			PageMain.setStatus(PageMain.STATUS_ACHIEVE);
			// The achievement page is initialised with 1, and call status 3 is set afterwards.
			MineAchieve.init((byte)1);
			MineAchieve.setCallStatus((byte)3);
		}
		
		
	}
	
	/**
	 * Only switches this screen's sub-state; PageMain's status is untouched.
	 */
	public static void setStatus(byte _status){
		STATUS=_status;
	}
	
	
	
	/**
	 * Clearing TaskManage.taskIds makes chooseMainbanyou request the task list again the first
	 * time the hot-activity tab is opened. setIsTip(false) keeps run out of its tip branch, so the
	 * STATUS_ONLYTIP branch runs the connecting tip until respBanyou switches to STATUS_MAIN. BW
	 * and BW2 are copied from UIHandler.OBW and OBW2.
	 */
	public static void init(){
		TaskManage.taskIds=null;
		UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle((short)53, "di_联网数据请求", null));
		UtilAPI.setIsTip(false);
		reqBanyou();
		setStatus(STATUS_ONLYTIP);

		BW= UIHandler.OBW;
		BW2= UIHandler.OBW2;
	}
	/**
	 * 
	 	返回 0 退出
	 	返回 -1 不退出

	 * @return
	 */
	
	public static int run(){
		// A pending tip, raised through initComTip, is checked first so it blocks input to every
		// sub-screen until runComTip returns 0.
		if(UtilAPI.isTip()){
			if(UtilAPI.runComTip()==0){
				UtilAPI.setIsTip(false);
				isDrawAlph=true;
			}
		}else if(STATUS==STATUS_MAIN){
			if(runMainBanyou()==0) return 0;
		}else if(STATUS==STATUS_CHOOSECANDO){
			if(runMainCando()==0) setStatus(STATUS_MAIN);
		}else if(STATUS==STATUS_CHOOSEHOTACHTIVE){
			if(runMainHotActive()==0) setStatus(STATUS_MAIN);
		}else if(STATUS==STATUS_CHOOSEHOTGROWGUIDE){
			if(runMainGrowupGuide()==0) setStatus(STATUS_MAIN);
		}else if(STATUS==STATUS_AWORD){
			// Any non-negative tip result moves the page to the world and calls init again, which
			// issues a new request and returns to the waiting tip.
			if(UtilAPI.runComTip()>=0){
				PageMain.setStatus(PageMain.STATUS_WORLD);
				World.init();
				init();
			}
		}else if(STATUS==STATUS_ONLYTIP){
			// If the waiting tip is closed with 0 before respBanyou arrives, the screen exits.
			if(UtilAPI.runComTip()==0) return 0;
		}
		return -1;
	}
	
	
	/**
	 * Draws the active sub-screen, then overlays the common tip whenever UtilAPI.isTip is set, so
	 * a tip raised by initComTip appears above any state.
	 */
	public static void draw(){
		if(STATUS==STATUS_MAIN){
			drawMainBanyou();
		}else if(STATUS==STATUS_CHOOSECANDO){
			drawMainCando();
		}else if(STATUS==STATUS_CHOOSEHOTACHTIVE){
			drawMainHotActive();
		}else if(STATUS==STATUS_CHOOSEHOTGROWGUIDE){
			drawMainGrowupGuide();
		}else if(STATUS==STATUS_AWORD){
			UtilAPI.drawComTip();
		}else if(STATUS==STATUS_ONLYTIP){
			UtilAPI.drawComTip();
		}
		if(UtilAPI.isTip) UtilAPI.drawComTip();
	}


	/************************************************
	 * 
	 * 
				方法区
				
	 * 
	 * *********************************************/
	
	static void initComInt(){
		if(GameCopyer.getIsSmallest()){
			SH=240;
		}else{
			SH=320;
		}
		// The large-screen branch is taken only when both SCREEN_W and SCREEN_H exceed 320.
		if(UIHandler.SCREEN_W>240&&UIHandler.SCREEN_H>240&&UIHandler.SCREEN_W>320&&UIHandler.SCREEN_H>320){
			if(UIHandler.getClientUiLimite()==0){
				ComSecondUI_W=320;
				ComSecondUI_H=300;
				ComSecondUI_X=(UIHandler.SCREEN_W-ComSecondUI_W)/2;
				ComSecondUI_Y=(UIHandler.SCREEN_H-ComSecondUI_H)/2;
			}else{
				// The dialog size scales with the screen. For a 480x800 screen, W=100*656/320=205
				// and H=185*1008/340=548, which the check below caps at 350.
				ComSecondUI_W=100*(BaseUtil.getScreenW()+176)/320;
				ComSecondUI_H=185*(BaseUtil.getScreenH()+208)/340;
				ComSecondUI_X=(240-ComSecondUI_W)/2+BaseUtil.getScreenW()>240?(BaseUtil.getScreenW()-ComSecondUI_W)/2:0;
				if(ComSecondUI_H>350){
					ComSecondUI_H=350;
				}
				ComSecondUI_Y=(BaseUtil.getScreenH()-ComSecondUI_H)/2;
				ComSecondUI_CONTENT_Y=ComSecondUI_Y+UtilAPI.getButtonHeight((byte)9);
			}
			final int GAP=5;
			BW=40+2*GAP;
			BW2=60+2*GAP;
		}else{
			if(UIHandler.getClientUiLimite()==0){
				ComSecondUI_W=221;
				ComSecondUI_H=260;
				ComSecondUI_X=(UIHandler.SCREEN_W-ComSecondUI_W)/2;
				ComSecondUI_Y=(UIHandler.SCREEN_H-ComSecondUI_H)/2;
			}else{
				// Small screens take their height from SH, giving 238 or 318.
				ComSecondUI_W=100*(BaseUtil.getScreenW()+176)/320;
				ComSecondUI_H=SH-2;
				ComSecondUI_X=(240-ComSecondUI_W)/2+BaseUtil.getScreenW()>240?(BaseUtil.getScreenW()-ComSecondUI_W)/2:0;
				ComSecondUI_Y=(BaseUtil.getScreenH()-ComSecondUI_H)/2;
				ComSecondUI_CONTENT_Y=ComSecondUI_Y+UtilAPI.getButtonHeight((byte)9);
			}
			final int GAP=5;
			BW=40+2*GAP;
			BW2=60+2*GAP;
		}
		
		BW= UIHandler.OBW;
		BW2= UIHandler.OBW2;
	}
	
	
	
	
	/*****************************************
	 * 
	 * 
	 * 		主界面部分
	 * 
	 * 
	 * 
	 * *****************************************/
	
	static void initMainBanyou(){
		initComInt();
		//计算本项数值
		upBox_h=BaseRes.getResHeight(3820, 0)+4;
		int btn_w=BaseRes.getResWidth(3789, 0);
		int btn_h=BaseRes.getResHeight(3789, 0);
		int talk_h=BasePaint.getFontHeight()*2+6;
		chooseBox_h=btn_h;
		// The list height is NewSUIMainBakPos[5] minus the tab button row, the two-line talk box
		// and 20 px of gaps.
		differentList_h=UIHandler.NewSUIMainBakPos[5]-chooseBox_h-talk_h-20;
		
		// Divides the free width into four equal gaps around the three tab buttons. For
		// NewSUIMainBakPos[2]=400 and btn_w=100, w2=25, so the buttons start at offsets 25, 150
		// and 275.
		int w2=(UIHandler.NewSUIMainBakPos[2]-3*btn_w)/4;
		//常做数据位置
		button_Cando=new short[]{(short)(UIHandler.NewSUIMainBakPos[0]+w2),
				(short)(UIHandler.NewSUIMainBakPos[4]+5+talk_h+5),
				(short)btn_w,(short)btn_h,
		};
		//热门活动数据位置
		button_HotActive=new short[]{(short)(UIHandler.NewSUIMainBakPos[0]+w2*2+btn_w),
				(short)(UIHandler.NewSUIMainBakPos[4]+5+talk_h+5),
				(short)btn_w,(short)btn_h,
		};
		//成长向导数据位置
		button_Growup=new short[]{(short)(UIHandler.NewSUIMainBakPos[0]+w2*3+btn_w*2),
				(short)(UIHandler.NewSUIMainBakPos[4]+5+talk_h+5),
				(short)btn_w,(short)btn_h,
		};
		
		initCandoList();
		BanyouTab_Idx=0;
		
	}
	
	/**
	 * Handles input on the main screen. BanyouMain_Idx 1 gives the item list focus and 2 gives the
	 * command buttons focus. A tab tap only records the new tab and starts the button-select
	 * animation; the list is rebuilt by chooseMainbanyou when runButtonSelect later returns 2.
	 */
	static int runMainBanyou(){
		if(0==UIHandler.runNewSUIReturn()) return 0;
		
		// Builds the hot-activity list once the task list requested in chooseMainbanyou has
		// arrived, and clears the flag so this runs once.
		if(BanyouTab_Idx==1&&TaskManage.taskIds!=null&&isTaskAchieveRun){
			isTaskAchieveRun=false;
			initHotActiveList();
		}
		
		boolean isForceClick=false;
		// Input is processed only while this returns 0. A return of 2 leads to chooseMainbanyou,
		// just as a forced click does.
		int btnresult=UtilAPI.runButtonSelect();
		if(btnresult==0){
			// Each tab reacts to a pointer tap only when it is not already the current tab, so
			// tapping the open tab does nothing.
			if(BanyouTab_Idx!=0
					&&BaseInput.isPointerAction(1, button_Cando[0], button_Cando[1], button_Cando[2], button_Cando[3])){
				ItemList.delAllItem(ListBanyou);
				UtilAPI.initButtonSelect(button_Cando[0], button_Cando[1], button_Cando[2], button_Cando[3]);
				BanyouTab_Idx=0;
				isBanyouTabChoos=true;
				return -1;
			}else if(BanyouTab_Idx!=1
					&&BaseInput.isPointerAction(1, button_HotActive[0], button_HotActive[1], button_HotActive[2], button_HotActive[3])){
				ItemList.delAllItem(ListBanyou);
				UtilAPI.initButtonSelect(button_HotActive[0], button_HotActive[1], button_HotActive[2], button_HotActive[3]);
				BanyouTab_Idx=1;
				isBanyouTabChoos=true;
				return -1;
			}else if(BanyouTab_Idx!=2
					&&BaseInput.isPointerAction(1, button_Growup[0], button_Growup[1], button_Growup[2], button_Growup[3])){
				ItemList.delAllItem(ListBanyou);
				UtilAPI.initButtonSelect(button_Growup[0], button_Growup[1], button_Growup[2], button_Growup[3]);
				BanyouTab_Idx=2;
				isBanyouTabChoos=true;
				return -1;
			}else if(BaseInput.isSingleKeyPressed(4)){
				ItemList.delAllItem(ListBanyou);
				if(BanyouTab_Idx>0&&BanyouTab_Idx<3){
					BanyouTab_Idx--;
				}
				isForceClick=true;
				isBanyouTabChoos=true;
				BaseInput.clearState();
			}else if(BaseInput.isSingleKeyPressed(8)){
				ItemList.delAllItem(ListBanyou);
				if(BanyouTab_Idx>=0&&BanyouTab_Idx<2){
					BanyouTab_Idx++;
				}
				isForceClick=true;
				isBanyouTabChoos=true;
				BaseInput.clearState();
			}else if(BaseInput.isSingleKeyPressed(262144)){
				UtilAPI.initButtonSelect();
				BanyouMain_Idx=2;
				if(BanyouTab_Idx==2)  CommandList.setSelectIdx(comlistbanyou, 1);
				BaseInput.clearState();
			}else if(BanyouTab_Idx==2&&BaseInput.isSingleKeyPressed(131072)){
				UtilAPI.initButtonSelect();
				BanyouMain_Idx=2;
				CommandList.setSelectIdx(comlistbanyou, 0);
				BaseInput.clearState();
			}else if(BanyouMain_Idx==2&&CommandList.getSelectIdx(comlistbanyou)==0&&BaseInput.isSingleKeyPressed(1)){
				BanyouMain_Idx=1;
				BaseInput.clearState();
			}
			
			// Runs the buttons in mode 3 when they have focus and mode 2 otherwise. A name ending
			// in "1" moves focus to the buttons, and one ending in "2" also forces the choose
			// step.
			String itemcmdname=CommandList.run(comlistbanyou, BanyouMain_Idx==2?3:2);
			
			if(itemcmdname.endsWith("1")){
				BanyouMain_Idx=2;
			}else if(itemcmdname.endsWith("2")){
				isForceClick=true;
				BanyouMain_Idx=2;
			}
			// An empty list cannot hold focus, so focus moves to the buttons.
			if(ItemList.getItemNum(ListBanyou)<=0&&BanyouMain_Idx==1){
				BanyouMain_Idx=2;
			}else{
				// Return values of runItemList: equal to the item count hands focus to the
				// buttons, -100 or less means the scrollbar was used, 10000 or more activates the
				// selected row, and -1 only clears input.
				int listRun=ItemList.runItemList(ListBanyou, BanyouMain_Idx==1?3:2);
				ItemList_sel=ItemList.getSelectIdx(ListBanyou);
				if(listRun==ItemList.getItemNum(ListBanyou)&&BanyouMain_Idx==1){
					BanyouMain_Idx=2;
					BaseInput.clearState();
				}else if(listRun<=-100){//滚动条
					BanyouMain_Idx=1;
				}else if(listRun>=10000){
					BanyouMain_Idx=1;
					isForceClick=true;
					BaseInput.clearState();
				}else if(listRun==-1){
					BaseInput.clearState();
				}
			}
			
		}
		
		// Passes on chooseMainbanyou's result, so its 0 exits the whole screen.
		if(btnresult==2||isForceClick){
			return chooseMainbanyou();
		}
		
		return -1;
	}
	
	/**
	 * Draws the talk box with the server text, the three tab images and either the empty message
	 * or the visible rows. Rows are clipped to Different_pos and the previous clip is restored
	 * afterwards.
	 */
	static void drawMainBanyou(){
		UIHandler.drawNewSecondUI((short)10542);
		//按钮
		CommandList.draw(comlistbanyou, BanyouMain_Idx==2,false);
		//标签栏身下面的界面
		short drawX=Different_pos[0];
		short drawY=Different_pos[1];
		short drawW=Different_pos[2];
		short drawH=Different_pos[3];
		int btn_w=BaseRes.getResWidth(3820, 0);
		int btn_h=BaseRes.getResHeight(3820, 0);
		int talk_h=UIHandler.NewSUIMainBakPos[4]+5;
		int text_h=BasePaint.getFontHeight()*2+6;
		//各种UI绘制
		UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0]+btn_w+5, talk_h, UIHandler.NewSUIMainBakPos[2]-btn_w-10, text_h);
		BasePaint.setColor(0xf8a77c);
		BasePaint.drawStringRect(talk, UIHandler.NewSUIMainBakPos[0]+btn_w+10, talk_h+3, UIHandler.NewSUIMainBakPos[0]+btn_w+10, talk_h+3, UIHandler.NewSUIMainBakPos[2]-btn_w-20, text_h);
		BaseRes.drawPng(3820, drawX+btn_w/2-5, talk_h+text_h-btn_h/2, 0);

		if(ItemList.getItemNum(ListBanyou)<=0){
			UtilAPI.drawBox(5, drawX, drawY, drawW+20, drawH);
			// On the hot-activity tab, the connecting text (sentence 53) replaces the empty-list
			// text (sentence 5) while the task list is still pending.
			UtilAPI.drawStokeText(BanyouTab_Idx==1?(isTaskAchieveRun?SentenceExtraction.getSentenceByTitle((short)53, "di_联网数据请求", null):SentenceExtraction.getSentenceByTitle((short)5, "di_列表为空", null)):SentenceExtraction.getSentenceByTitle((short)5, "di_列表为空", null), drawX+5, drawY+10, UIHandler.SysFontColor[0], 0, 0);
		}else{
			boolean _isScroll=ItemList.drawScroll(ListBanyou, drawX+drawW, drawY, drawH);
			// When no scrollbar is drawn, rows use 20 px more width.
			drawW+=_isScroll?0:20;
			
			// Row height is ItemList.getPosInfo(...)[5] divided by the item count, less 3 px. For
			// example, 216 with 4 items gives 54-3=51.
			int itemH=ItemList.getPosInfo(ListBanyou)[5]/ItemList.getItemNum(ListBanyou);
			itemH-=3;
			
			int dataY=ItemList.getPosInfo(ListBanyou)[4];
			int[] cClip=BasePaint.getClip();
			BasePaint.setClip(drawX, drawY, drawW, drawH);
			for(int i=0;i<ItemList.getItemNum(ListBanyou);i++){
				int offCell=ItemList.getItemPos(ListBanyou, i)+itemH;
				// Rows whose bottom is at or above the scroll offset, or whose top lies beyond the
				// visible height, are skipped.
				if(offCell-dataY<=0||ItemList.getItemPos(ListBanyou, i)-dataY>drawH) continue;
				boolean itemInRun=(ItemList.getSelectIdx(ListBanyou)==i&&BanyouMain_Idx==1);
				//画背板
				if(BanyouTab_Idx==0) UtilAPI.drawBox(5, drawX, drawY+ItemList.getItemPos(ListBanyou, i)-dataY, drawW, itemH);
				if(BanyouTab_Idx==0) drawCandoList(i, drawX, drawY+ItemList.getItemPos(ListBanyou, i)-dataY, drawW, itemH, itemInRun);
				else if(BanyouTab_Idx==1) drawHotActiveList(i, drawX, drawY+ItemList.getItemPos(ListBanyou, i)-dataY, drawW, itemH, itemInRun);
				else if(BanyouTab_Idx==2) drawGrowupList(i, drawX, drawY+ItemList.getItemPos(ListBanyou, i)-dataY, drawW, itemH, itemInRun);
				//选中的框
				if(itemInRun){
					UtilAPI.drawBox(3, drawX-2, drawY+ItemList.getItemPos(ListBanyou, i)-3-dataY, drawW+4, itemH+6);
				}
			}
			BasePaint.setClip(cClip[0], cClip[1], cClip[2], cClip[3]);
		}
		/*** 标签栏 */
		BaseRes.drawPng(3792, button_Cando[0], button_Cando[1], 0);
		BaseRes.drawPng(3794, button_HotActive[0], button_HotActive[1], 0);
		BaseRes.drawPng(3790, button_Growup[0], button_Growup[1], 0);
		
	}
	
	/**
	 * Acts in priority order. A pending tab change rebuilds the list; otherwise list focus acts on
	 * the selected row for the current tab, and button focus handles the commands. Returns 0 to
	 * exit and -1 to stay.
	 */
	static int chooseMainbanyou(){
		if(isBanyouTabChoos){
			if(BanyouTab_Idx==0)  initCandoList();
			else if(BanyouTab_Idx==1){
				// The hot-activity list needs TaskManage's titles. If they are absent, a refresh
				// is requested and isTaskAchieveRun defers the build to runMainBanyou.
				if(TaskManage.taskIds==null){
					isTaskAchieveRun=true;
					TaskManage.setTaskEntrance((byte)3);
					TaskManage.listReqStatus=0;
					TaskManage.reqFlushTaskList();
				}else{
					initHotActiveList();
				}
			}
			else if(BanyouTab_Idx==2) initGrowupList();
			isBanyouTabChoos=false;
		}else if(BanyouMain_Idx==1){
			
			if(BanyouTab_Idx==0){
				// The activity request is sent before the stored preference is checked, so it goes
				// out even when the detail screen is skipped.
				reqActivityBanyou(doSomethingIDS[ItemList_sel]);
				GameManager.loadBanyouRms();
				boolean _isFind=false;int _findIdx=0;
				// Linear search of GameManager's stored ids. If the id is found with its "don't
				// show again" flag set, gotoUI is called directly and the detail screen is
				// skipped.
				for(int i=0;i<GameManager.BanyouRmsLength;i++){
					if(GameManager.BanYouid[i]==doSomethingIDS[ItemList_sel]){
						_isFind=true;_findIdx=i;
						break;
					}
				}
				if(_isFind&&GameManager.BanYouCheckSet[_findIdx]){
					gotoUI(doSomethingIDS[ItemList_sel]);
					return -1;
				}
				
				setStatus(STATUS_CHOOSECANDO);
				initMainCandoDetail();
				CandoStatus=CandoStatus_Main;
			}else if(BanyouTab_Idx==1){
				PageMain.setStatus(PageMain.STATUS_ACTIVITYNEWMAIN);
				// The selected activity id is handed to the activity page after PageMain has
				// switched to it.
				ActivityModule.gotoActivity(activityIDS[ItemList_sel]);
			}else if(BanyouTab_Idx==2){
				setStatus(STATUS_CHOOSEHOTGROWGUIDE);
				initGrowupDetail();
			}
		}else if(BanyouMain_Idx==2){
			// The first two tabs have only the return button, so any button activation on them
			// exits.
			if(BanyouTab_Idx!=2) return 0;
			
			if(CommandList.getSelectIdx(comlistbanyou)==0){
				PageMain.setStatus(PageMain.STATUS_MMHelp);
				MMhelp.init();
			}else if(CommandList.getSelectIdx(comlistbanyou)==1){
				return 0;
			}
		}
		return -1;
	}
	
	/**
	 * Rebuilds the frequent-task tab: a single return button at the right edge and one 54-px row
	 * per doSomethingIDS entry. Focus starts in the list unless it is empty.
	 */
	static void initCandoList(){
		CommandList.destroy(comlistbanyou, true);
		String[] smallBtnCmdName=new String[]{"banyouReturn"};
		short[] smallBtnCmdID=new short[]{2547};
		Command.newCmd(smallBtnCmdName[0], (byte)40, smallBtnCmdID[0], smallBtnCmdID[0], "", UtilAPI.getButtonWidth((byte)40));
		if(CommandList.newCmdGroup(comlistbanyou)==0){
			CommandList.addGroupCmd(comlistbanyou, smallBtnCmdName[0], UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-UtilAPI.getButtonWidth((byte)40), UIHandler.NewBtnY);
		}
		
		int talk_h=BasePaint.getFontHeight()*2+6;
		int btn_h=BaseRes.getResHeight(3789, 0);
		
		ItemList.destroy(ListBanyou);
		int itemH=54;
		if(itemH<54) itemH=54;
		int ItemN=doSomethingIDS.length;
		// The list top sits below the talk box and the tab row. For NewSUIMainBakPos[4]=40,
		// talk_h=38 and btn_h=30, y is 40+5+38+5+30+10=128.
		Different_pos=new short[]{(short)(UIHandler.NewSUIMainBakPos[0]+5),
				(short)(UIHandler.NewSUIMainBakPos[4]+5+talk_h+5+btn_h+5+5),
				(short)(UIHandler.NewSUIMainBakPos[2]-30),
				(short)(differentList_h-5),
		};
		if(ItemList.newItemList(ListBanyou, Different_pos)==0){
			for(int i=0;i<ItemN;i++)  ItemList.addItem(ListBanyou, itemH);
		}
		if(ItemN>0) BanyouMain_Idx=1;
		else BanyouMain_Idx=2;
	}
	
	/**
	 * Draws one frequent-task row: a frame image, the task's icon centred in it (3814 when
	 * BanYou.getRes returns -1) and the title. The highlight colour is used when flag is set.
	 */
	static void drawCandoList(int _idx, int x, int y, int w, int h, boolean flag){
		int _res_w=BaseRes.getResWidth(3788, 0);
		int _res_h=BaseRes.getResHeight(3788, 0);
		int _gap=0;
		//背框
		BaseRes.drawPng(3788, x+5, y+(h-_res_h)/2, 0);
		short _item_res=BanYou.getRes(doSomethingIDS[_idx])!=-1?BanYou.getRes(doSomethingIDS[_idx]):3814;
		int _item_res_w=BaseRes.getResWidth(_item_res, 0);
		int _item_res_h=BaseRes.getResHeight(_item_res, 0);
		//左图
		BaseRes.drawPng(_item_res, x+5+(_res_w-_item_res_w)/2, y+(h-_item_res_h)/2, 0);
		//中间文字
		if(w-_res_w-5>BasePaint.getStringWidth(BanYou.getTitle(doSomethingIDS[_idx]))){
			UtilAPI.drawString(BanYou.getTitle(doSomethingIDS[_idx]), x+5+_res_w+5, y+(h-UIHandler.FontH)/2, 0, flag?0x21ffe7:0x0ab27d);
		}else{
			BasePaint.setColor(flag?0x21ffe7:0x0ab27d);
			BasePaint.drawStringRect(BanYou.getTitle(doSomethingIDS[_idx]), x+5+_res_w+5, y+5, x+5+_res_w+5, y+5<Different_pos[1]?Different_pos[1]:y+5,  w-_res_w-10, y+5+h>Different_pos[1]+Different_pos[3]?Different_pos[3]+Different_pos[1]-(y+5):h);
		}
				
		
	}
	
	/*********** 热门活动 **********/
	
	static void initHotActiveList(){
		CommandList.destroy(comlistbanyou, true);
		String[] smallBtnCmdName=new String[]{"banyouReturn"};
		short[] smallBtnCmdID=new short[]{2547};
		Command.newCmd(smallBtnCmdName[0], (byte)40, smallBtnCmdID[0], smallBtnCmdID[0], "", UtilAPI.getButtonWidth((byte)40));
		if(CommandList.newCmdGroup(comlistbanyou)==0){
			CommandList.addGroupCmd(comlistbanyou, smallBtnCmdName[0], UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-UtilAPI.getButtonWidth((byte)40), UIHandler.NewBtnY);
		}
		
		ItemList.destroy(ListBanyou);
		int itemH=30;
		if(itemH<30) itemH=30;
		int ItemN=activityIDS.length;
		AcitvityType=new byte[ItemN];
		int talk_h=BasePaint.getFontHeight()*2+6;
		int btn_h=BaseRes.getResHeight(3789, 0);
		Different_pos=new short[]{(short)(UIHandler.NewSUIMainBakPos[0]+5),
				(short)(UIHandler.NewSUIMainBakPos[4]+5+talk_h+5+btn_h+5+5),
				(short)(UIHandler.NewSUIMainBakPos[2]-30),
				(short)(differentList_h-5),
		};
		if(ItemList.newItemList(ListBanyou, Different_pos)==0){
			for(int i=0;i<ItemN;i++)  ItemList.addItem(ListBanyou, itemH);
		}
		
		if(ItemN>0) BanyouMain_Idx=1;
		else BanyouMain_Idx=2;
	}
	
	/**
	 * Resolves the row's activity id against TaskManage.taskIds[1] first, then [0]. The title
	 * comes from the same position in taskTitles, and AcitvityType records which group matched. An
	 * unmatched id draws an empty title and leaves its type unchanged.
	 */
	static void drawHotActiveList(int _idx, int x, int y, int w, int h, boolean flag){
		// 标题中间
		if(TaskManage.taskIds==null) return;
		String _supstr="";
		boolean _isFind=false;
		for(int i=0;i<TaskManage.taskIds[1].length;i++){
			if(activityIDS[_idx]==TaskManage.taskIds[1][i]){
				_supstr=TaskManage.taskTitles[1][i];_isFind=true;
				AcitvityType[_idx]=1;
				break;
			}
		}
		if(!_isFind){
			for(int i=0;i<TaskManage.taskIds[0].length;i++){
				if(activityIDS[_idx]==TaskManage.taskIds[0][i]){
					_supstr=TaskManage.taskTitles[0][i];_isFind=true;
					AcitvityType[_idx]=0;
					break;
				}
			}
		}

		UtilAPI.drawString(_supstr, x+(w-BasePaint.getStringWidth(_supstr))/2, y+(h-UIHandler.FontH)/2, 0, flag?0x21ffe7:0x0ab27d);
		// Draws a divider along the row's bottom edge.
		UtilAPI.drawButton(x+3, y+h, 10, w-8, "", false);
	}
	
	/*********** 成长向导  **********/
	
	static void initGrowupList(){
		CommandList.destroy(comlistbanyou, true);
		String[] smallBtnCmdName=new String[]{"mainMMhelp","banyouReturn"};
		short[] smallBtnCmdID=new short[]{3795,2547};
		Command.newCmd(smallBtnCmdName[0], (byte)41, smallBtnCmdID[0], smallBtnCmdID[0], "", UtilAPI.getButtonWidth((byte)41));
		Command.newCmd(smallBtnCmdName[1], (byte)40, smallBtnCmdID[1], smallBtnCmdID[1], "", UtilAPI.getButtonWidth((byte)40));
		if(CommandList.newCmdGroup(comlistbanyou)==0){
			CommandList.addGroupCmd(comlistbanyou, smallBtnCmdName[0], UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
			CommandList.addGroupCmd(comlistbanyou, smallBtnCmdName[1], UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-UtilAPI.getButtonWidth((byte)40), UIHandler.NewBtnY);
		}
		
		ItemList.destroy(ListBanyou);
		int itemH=30;
		if(itemH<30) itemH=30;
		int ItemN=growUPTitles.length;
		int talk_h=BasePaint.getFontHeight()*2+6;
		int btn_h=BaseRes.getResHeight(3789, 0);
		Different_pos=new short[]{(short)(UIHandler.NewSUIMainBakPos[0]+5),
				(short)(UIHandler.NewSUIMainBakPos[4]+5+talk_h+5+btn_h+5+5),
				(short)(UIHandler.NewSUIMainBakPos[2]-30),
				(short)(differentList_h-5),
		};
		if(ItemList.newItemList(ListBanyou, Different_pos)==0){
			for(int i=0;i<ItemN;i++)  ItemList.addItem(ListBanyou, itemH);
		}
		
		if(ItemN>0) BanyouMain_Idx=1;
		else BanyouMain_Idx=2;
	}
	
	/**
	 * Draws the title centred in the row and a divider under it.
	 */
	static void drawGrowupList(int _idx, int x, int y, int w, int h, boolean flag){
		// 标题中间
		String _supstr=growUPTitles[_idx]; 

		UtilAPI.drawString(_supstr, x+(w-BasePaint.getStringWidth(_supstr))/2, y+(h-UIHandler.FontH)/2, 0, flag?0x21ffe7:0x0ab27d);
		UtilAPI.drawButton(x+3, y+h, 10, w-6, "", false);
	}
	
	/*****************************************
	 * 
	 * 
	 * 		选择框部分
	 * 
	 * 
	 * 
	 * *****************************************/
	
	static int runMainCando(){
		if(CandoStatus==CandoStatus_Main){
			if(runMainCandoDetail()==0) return 0;
		}else if(CandoStatus==CandoStatus_Carton){
			Carton.run();
			if(Carton.getIsOver()){
				gotoUI(doSomethingIDS[ItemList_sel]);
			}
		}
		return -1;
	}
	
	static void drawMainCando(){
		if(CandoStatus==CandoStatus_Main){
			drawMainCandoDetail();
		}else if(CandoStatus==CandoStatus_Carton){
			Carton.draw();
		}
	}
	
	/**
	 * Builds the frequent-task detail screen. The box height leaves room for the talk box, four
	 * 5-px gaps and the checkbox row. The commands are added in the order checkbox, go now,
	 * animation, return, and comcandosel indexes them in that order.
	 */
	static void initMainCandoDetail(){
		final int GAP=5;
		int talk_h=BasePaint.getFontHeight()*2+6;
		detailBox_h=UIHandler.NewSUIMainBakPos[5]-(talk_h+GAP*4+BaseRes.getResHeight(1656, 0));
		
		CommandList.destroy(comcandodetail, true);
		String[] smallBtnCmdName=new String[]{"CHOOSEBOXCANDO","goneNow","guideCarton","candoReturn"};
		String[] smallBtnCmdText=new String[]{"CHOOSEBOXCANDO","现在就取","指引动画","返回"};
		short[] smallBtnCmdID=new short[]{-1,3797,3787,2547};
		int[] smallBtnCmdW=new int[smallBtnCmdName.length];
		byte smallBtnCmdStyle;
		for(int i=0;i<smallBtnCmdName.length;i++){
			smallBtnCmdW[i]=UtilAPI.getButtonWidth((byte)41);
			smallBtnCmdStyle=(byte)41;
			if(i==3){
				smallBtnCmdStyle=(byte)40;
				smallBtnCmdW[i]=UtilAPI.getButtonWidth((byte)40);
			}
			if(i==0){
				//勾选框加说明文字的点击区域
				int checkRey=BaseRes.getResHeight(1656, 0);
				int checkRex=BaseRes.getResWidth(1656, 0);
				
				// The checkbox command has no image. Its hit area covers the checkbox image, a gap
				// and the width of the label text.
				Command.newCmd(smallBtnCmdName[i],checkRex+GAP+BasePaint.getStringWidth("不再显示此页面"), checkRey+2);
				continue;
			}else if(i==1||i==2) Command.newCmd(smallBtnCmdName[i], smallBtnCmdStyle, smallBtnCmdID[i], smallBtnCmdID[i], smallBtnCmdText[i], BW2);
			else Command.newCmd(smallBtnCmdName[i], smallBtnCmdStyle, smallBtnCmdID[i], smallBtnCmdID[i], smallBtnCmdText[i], smallBtnCmdW[i]);
		}
		
		if(CommandList.newCmdGroup(comcandodetail)==0){
			CommandList.addGroupCmd(comcandodetail, smallBtnCmdName[0], UIHandler.NewSUIMainBakPos[0]+10, UIHandler.NewSUIMainBakPos[4]+UIHandler.NewSUIMainBakPos[5]-5-BaseRes.getResHeight(1656, 0));
			CommandList.addGroupCmd(comcandodetail, smallBtnCmdName[1], UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
			CommandList.addGroupCmd(comcandodetail, smallBtnCmdName[2], UIHandler.NewSUIMainBakPos[0]+(UIHandler.NewSUIMainBakPos[2]-UtilAPI.getButtonWidth((byte)41))/2, UIHandler.NewBtnY);
			CommandList.addGroupCmd(comcandodetail, smallBtnCmdName[3], UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-UtilAPI.getButtonWidth((byte)40), UIHandler.NewBtnY);
			
			
		}
		
		InfoPanel.destroy(infocandodetail);
		short[] rectarray={(short)(UIHandler.NewSUIMainBakPos[0]+GAP),(short)(UIHandler.NewSUIMainBakPos[4]+talk_h+GAP*2), (short)(UIHandler.NewSUIMainBakPos[2]-30), (short)(detailBox_h-5)};
		InfoPanel.newInfoPanel(infocandodetail, rectarray);
		// The content height is measured at the panel width so the InfoPanel knows how far it can
		// scroll.
		candorectH=UtilAPI.getStringInRectHeight(BanYou.getContent(doSomethingIDS[ItemList_sel]), rectarray[2]);
		InfoPanel.setSize(infocandodetail, rectarray[2], candorectH);
		
		// Focus starts on the buttons with "go now" (index 1) selected, and the checkbox starts
		// unchecked.
		candoMain_idx=1;
		CommandList.setSelectIdx(comcandodetail, 1);
		
		isCandosetNoTip=false;
	}
	
	/**
	 * Handles input on the task detail screen. candoMain_idx 0 gives the content panel focus and 1
	 * gives the buttons focus. An activation dispatches on comcandosel.
	 */
	static int runMainCandoDetail(){
		if(0==UIHandler.runNewSUIReturn()) return 0;
		
		boolean isForceClick=false;
		int btnresult=UtilAPI.runButtonSelect();
		if(btnresult==0){
			// Key code 1 on the checkbox moves focus to the content only when the text is taller
			// than the box, that is, when it can scroll.
			if(candoMain_idx==1&&comcandosel==0&&BaseInput.isSingleKeyPressed(1)&&candorectH>detailBox_h-4){
				candoMain_idx=0;
				BaseInput.clearState();
			}
			
			int inforesult=InfoPanel.run(infocandodetail, candoMain_idx==0?3:2);
			// Focus returns to the buttons when the panel's run returns 2, or when getPosInfo
			// entry 3 reaches entry 7.
			if(candorectH>=detailBox_h-4&&candoMain_idx==0&&(inforesult==2
					||
					InfoPanel.getPosInfo(infocandodetail)[3]>=InfoPanel.getPosInfo(infocandodetail)[7])){
				candoMain_idx=1;
				if(inforesult==2) BaseInput.clearState();
			}
			
			String itemcmdname=CommandList.run(comcandodetail, candoMain_idx==1?3:2);
			comcandosel=CommandList.getSelectIdx(comcandodetail);
			
			if(itemcmdname.endsWith("1")){
				candoMain_idx=1;
				return -1;
			}else if(itemcmdname.endsWith("2")){
				isForceClick=true;
				BaseInput.clearState();
			}
		}
		
		if(btnresult==2||isForceClick){
			if(comcandosel==0){
				// The stored record is reloaded before the search, so the id and flag arrays are
				// current.
				GameManager.loadBanyouRms();
				isCandosetNoTip=!isCandosetNoTip;
				boolean _isFind=false;int _findIdx=0;
				for(int i=0;i<GameManager.BanyouRmsLength;i++){
					if(GameManager.BanYouid[i]==doSomethingIDS[ItemList_sel]){
						_isFind=true;_findIdx=i;
						break;
					}
				}
				
				// A known id only has its flag updated, and the record is written back at the same
				// length.
				if(_isFind){
					GameManager.BanYouCheckSet[_findIdx]=isCandosetNoTip;
					GameManager.closeBanyouRms(GameManager.BanYouCheckSet, GameManager.BanyouRmsLength, GameManager.BanYouid);
					return -1;
				}
				
				// An unknown id is appended. For example, stored ids [12, 40] with flags [false,
				// true] and a new id 7 checked become [12, 40, 7] with [false, true, true],
				// written with length 3.
				short[] tempid=new short[GameManager.BanyouRmsLength+1];
				boolean[] tempboo=new boolean[GameManager.BanyouRmsLength+1];
				for(int i=0;i<GameManager.BanyouRmsLength+1;i++){
					if(i<GameManager.BanyouRmsLength){
						tempid[i]=GameManager.BanYouid[i];
						tempboo[i]=GameManager.BanYouCheckSet[i];
					}else{
						tempid[i]=doSomethingIDS[ItemList_sel];
						tempboo[i]=isCandosetNoTip;
					}
				}
				GameManager.closeBanyouRms(tempboo, GameManager.BanyouRmsLength+1, tempid);
			}else if(comcandosel==1){
				gotoUI(doSomethingIDS[ItemList_sel]);
			}else if(comcandosel==2){
				// If the task has no animation name (an empty string), tip sentence 57 is shown.
				// Otherwise Carton starts and runMainCando switches to it.
				if(BanYou.getCarton(doSomethingIDS[ItemList_sel]).equals("")){
					initComTip((byte)0, SentenceExtraction.getSentenceByTitle((short)57, "di_提示动画数据", null));
				}else{
					CandoStatus=CandoStatus_Carton;
					MainMenu.setStartCartonPress(true);
					Carton.init(BanYou.getCarton(doSomethingIDS[ItemList_sel]));
					Carton.setCartonReturn(-1);
				}
			}else if(comcandosel==3){
				return 0;
			}
		}
		
		return -1;
	}
	
	/**
	 * Draws the task title in the talk box and the content in its scrolling panel, then the
	 * checkbox row under the box. The checked image 1657 is drawn over 1656 when set, and a focus
	 * frame surrounds the checkbox when it is the selected button.
	 */
	static void drawMainCandoDetail(){
		UIHandler.drawNewSecondUI((short)10542);
		
		
		int btn_w=BaseRes.getResWidth(3820, 0);
		int btn_h=BaseRes.getResHeight(3820, 0);
		int talk_h=2*BasePaint.getFontHeight()+6;
		int talk_y=UIHandler.NewSUIMainBakPos[4]+5;
		//各种UI绘制
		UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0]+btn_w+5,talk_y , UIHandler.NewSUIMainBakPos[2]-btn_w-10, talk_h);
		BasePaint.drawStringRect(BanYou.getTitle(doSomethingIDS[ItemList_sel]), UIHandler.NewSUIMainBakPos[0]+btn_w+10, talk_y+3, UIHandler.NewSUIMainBakPos[0]+btn_w+10, talk_y, UIHandler.NewSUIMainBakPos[2]-btn_w-20, talk_h);
		BaseRes.drawPng(3820, UIHandler.NewSUIMainBakPos[0]+btn_w/2, talk_y+talk_h-btn_h/2, 0);
		
		int btn2_w=BaseRes.getResWidth(1656, 0);
		int btn2_h=BaseRes.getResHeight(1656, 0);
		int candodetail_y=talk_y+(talk_h+5);
		UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0]+5, candodetail_y, UIHandler.NewSUIMainBakPos[2]-10, detailBox_h);
		CommandList.draw(comcandodetail, candoMain_idx==1);
		short[] posdata=InfoPanel.getPosInfo(infocandodetail);
		short drawX=posdata[0];
		short drawY=posdata[1];
		short drawH=posdata[3];
		short drawW=posdata[2];
		boolean isRunScroll=InfoPanel.drawScroll(infocandodetail, drawX+drawW, drawY+5, drawH-10);
		drawW+=isRunScroll?0:20;
		short _ds=posdata[5];
		BasePaint.setColor(0x12CBA2);
		// The text is drawn shifted up by posdata[5] and clipped to the panel interior, which is
		// how the panel scrolls.
		BasePaint.drawStrRect(BanYou.getContent(doSomethingIDS[ItemList_sel]), drawX+5, drawY+5-_ds, drawX+5, drawY+5, drawW-10, drawH-10, 2);
		int deletehead_y=candodetail_y+(detailBox_h+5);
		BaseRes.drawPng(1656, UIHandler.NewSUIMainBakPos[0]+10, deletehead_y, 0);
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle((short)59, "di_不再显示", null), UIHandler.NewSUIMainBakPos[0]+btn2_w+15, deletehead_y+(BaseRes.getResHeight(1656, 0)-BasePaint.getFontHeight())/2, 0, 0xB3E547);
		if(isCandosetNoTip) BaseRes.drawPng(1657, UIHandler.NewSUIMainBakPos[0]+10, deletehead_y, 0);
		if(candoMain_idx==1&&comcandosel==0) UtilAPI.drawBox(3, UIHandler.NewSUIMainBakPos[0]+10-3, deletehead_y-3, BaseRes.getResWidth(1656, 0)+6, BaseRes.getResHeight(1656, 0)+6);

	}
	

	/** 热门活动**/
	static int runMainHotActive(){
		TaskManage.runTaskDetail();
		return -1;
	}
	static void drawMainHotActive(){
		TaskManage.drawTaskDetail();
	}
	

	/** 成长向导**/
	static int runMainGrowupGuide(){
		if(0==UIHandler.runNewSUIReturn()) return 0;
		
		boolean isForceClick=false;
		int btnresult=UtilAPI.runButtonSelect();
		if(btnresult==0){
			// As on the task detail screen, key code 1 enters the panel only when the content is
			// taller than the box.
			if(Growup_mainIdx==1&&comGrowupSel==0&&candorectH>detailBox_h-4&&BaseInput.isSingleKeyPressed(1)){
				Growup_mainIdx=0;
				BaseInput.clearState();
			}
			else if(BaseInput.isSingleKeyPressed(131072)){
				UtilAPI.initButtonSelect();
				Growup_mainIdx=1;
				CommandList.setSelectIdx(comGrowup, 0);
				BaseInput.clearState();
				return -1;
			}else if(BaseInput.isSingleKeyPressed(262144)){
				UtilAPI.initButtonSelect();
				Growup_mainIdx=1;
				CommandList.setSelectIdx(comGrowup, 1);
				BaseInput.clearState();
				return -1;
			}
			
			
			int inforesult=InfoPanel.run(infoGrowup, Growup_mainIdx==0?3:2);
			if(candorectH>=detailBox_h-4&&Growup_mainIdx==0&&(inforesult==2
					||
					InfoPanel.getPosInfo(infoGrowup)[3]>=InfoPanel.getPosInfo(infoGrowup)[7])){
				Growup_mainIdx=1;
				if(inforesult==2) BaseInput.clearState();
			}
			
			String itemcmdname=CommandList.run(comGrowup, Growup_mainIdx==1?3:2);
			comGrowupSel=CommandList.getSelectIdx(comGrowup);
			
			if(itemcmdname.endsWith("1")){
				Growup_mainIdx=1;
				return -1;
			}else if(itemcmdname.endsWith("2")){
				isForceClick=true;
			}
		}
		
		if(btnresult==2||isForceClick){
			if(Growup_mainIdx==1){
				comGrowupSel=CommandList.getSelectIdx(comGrowup);
				if(comGrowupSel==0){
					BasePaint.clearImage(BanYouBakImage);
					PageMain.setStatus(PageMain.STATUS_MMHelp);
					MMhelp.init();
				}else if(comGrowupSel==1){
					return 0;
				}
			}
		}
			
		
		return -1;
	}
	static void drawMainGrowupGuide(){
		UIHandler.drawNewSecondUI((short)10542);
		int btn_w=BaseRes.getResWidth(3820, 0);
		int btn_h=BaseRes.getResHeight(3820, 0);
		int talk_h=2*BasePaint.getFontHeight()+6;
		int talk_y=UIHandler.NewSUIMainBakPos[4]+5;
		//各种UI绘制
		UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0]+5+btn_w,talk_y , UIHandler.NewSUIMainBakPos[2]-10-btn_w, talk_h);
		BasePaint.setColor(0xf8a77c);
		
		BasePaint.drawStringRect(growUPTitles[ItemList_sel], UIHandler.NewSUIMainBakPos[0]+5+btn_w+5, talk_y+3, UIHandler.NewSUIMainBakPos[0]+5+btn_w+5, talk_y+3, UIHandler.NewSUIMainBakPos[2]-20-btn_w, talk_h);
		BaseRes.drawPng(3820, UIHandler.NewSUIMainBakPos[0]+btn_w/2, talk_y+talk_h-btn_h/2, 0);
		
		int candodetail_y=talk_y+(talk_h+5);

		UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0]+5, candodetail_y, UIHandler.NewSUIMainBakPos[2]-10, detailBox_h);
		CommandList.draw(comGrowup, Growup_mainIdx==1);
		short[] posdata=InfoPanel.getPosInfo(infoGrowup);
		int candodetail_h=posdata[3];
		int candodetail_w=posdata[2];
		boolean isRunScroll=InfoPanel.drawScroll(infoGrowup, posdata[0]+candodetail_w, posdata[1]+5, candodetail_h-10);
		candodetail_w+=isRunScroll?0:20;
		short _ds=posdata[5];
		BasePaint.setColor(0x12CBA2);
		BasePaint.drawStrRect(growUPConts[ItemList_sel], posdata[0]+5, posdata[1]+5-_ds, posdata[0]+5, posdata[1]+5, candodetail_w-10, candodetail_h-10, 1);

	}

	/** 初始化成长向导具体信息**/
	static void initGrowupDetail(){
		final int GAP=5;
		int talk_h=BasePaint.getFontHeight()*2+6;
		detailBox_h=UIHandler.NewSUIMainBakPos[5]-(talk_h+GAP*3);
		
		CommandList.destroy(comGrowup, true);
		String[] smallBtnCmdName=new String[]{"MMhelp","growupReturn"};
		String[] smallBtnCmdText=new String[]{"MM帮助","返回"};
		short[] smallBtnCmdID=new short[]{3795,2547};
		
		Command.newCmd(smallBtnCmdName[0], (byte)41, smallBtnCmdID[0], smallBtnCmdID[0],smallBtnCmdText[0], UtilAPI.getButtonWidth((byte)41));
		Command.newCmd(smallBtnCmdName[1], (byte)40, smallBtnCmdID[1], smallBtnCmdID[1],smallBtnCmdText[1], UtilAPI.getButtonWidth((byte)40));
		
		
		if(CommandList.newCmdGroup(comGrowup)==0){
			CommandList.addGroupCmd(comGrowup, smallBtnCmdName[0], UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
			CommandList.addGroupCmd(comGrowup, smallBtnCmdName[1], UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-UtilAPI.getButtonWidth((byte)40), UIHandler.NewBtnY);
			
			
		}
		
		InfoPanel.destroy(infoGrowup);
		short[] rectarray={(short)(UIHandler.NewSUIMainBakPos[0]+GAP),(short)(UIHandler.NewSUIMainBakPos[4]+GAP*2+talk_h+GAP), (short)(UIHandler.NewSUIMainBakPos[2]-30), (short)(detailBox_h-5)};
		InfoPanel.newInfoPanel(infoGrowup, rectarray);
		candorectH=UtilAPI.getStringInRectHeight(growUPConts[ItemList_sel], rectarray[2]-10)+20;
		InfoPanel.setSize(infoGrowup, rectarray[2], candorectH);
		
		// Short content starts with button focus. For example, detailBox_h 200 with text of
		// 150+20=170 gives 1; longer text gives the panel focus so it can scroll.
		if(candorectH<detailBox_h) Growup_mainIdx=1;
		else Growup_mainIdx=0;
	}
	

	
	
	/*************************
	 * 
	 * 
	 * 	公共区域
	 * 
	 * 
	 * 
	 * *********************/
	
	static void initComTip(byte type, String _mre){
		UtilAPI.ComSecondUI_W=ComSecondUI_W;
		if(type==0) UtilAPI.initComTip(_mre);
		else if(type==1) UtilAPI.initComConnectTip(_mre);
		else if(type==2) UtilAPI.initComBigTip(_mre, 0);
		
		UtilAPI.isDrawAlph=false;
		UtilAPI.reSetUtilAPI();
	}
	
	/**
	 * Draws style-4 box 4 over the dialog rectangle computed by initComInt.
	 */
	static void drawComSecondUI(String _mre){
		UtilAPI.drawBox(4, ComSecondUI_X, ComSecondUI_Y, ComSecondUI_W, ComSecondUI_H);
	}
	
	
	
	/*************************
	 * 
	 * 
	 * 	联网区域
	 * 
	 * 
	 * 
	 * *********************/
	/** 请求主界面*/
	public static void reqBanyou(){
		PacketBuffer.addSendPacket(PacketType.REQ_BANYOU, new byte[0]);
	}
	/**
	 * Parses the reply in a fixed order: talk text, a byte count of shorts, a byte count of longs,
	 * then a byte count of title/content UTF pairs. For counts 2, 1, 0 it reads two task ids, one
	 * activity id and no guide entries. It then closes the connecting tip and builds the main
	 * screen.
	 */
	public static void respBanyou(String data){
		UtilAPI.isTip=false;
		talk=BaseIO.readUTF(data);
		byte _n=BaseIO.readByte(data);
		doSomethingIDS=new short[_n];
		
		for(int i=0;i<doSomethingIDS.length;i++){
			doSomethingIDS[i]=BaseIO.readShort(data);
		}
		_n=BaseIO.readByte(data);
		activityIDS=new long[_n];
		
		for(int i=0;i<activityIDS.length;i++){
			activityIDS[i]=BaseIO.readLong(data);
		}
		
		_n=BaseIO.readByte(data);
		growUPTitles=new String[_n];
		growUPConts=new String[_n];
		
		for(int i=0;i<growUPTitles.length;i++){
			growUPTitles[i]=BaseIO.readUTF(data);
			growUPConts[i]=BaseIO.readUTF(data);
		}
		
		
		// On platforms 3 and 4, PageMain is also switched to the helper page.
		if(BaseExt.getCurPatForm()==3||BaseExt.getCurPatForm()==4){
			PageMain.setStatus(PageMain.STATUS_BANYOU);
		}
		
		initMainBanyou();
		setStatus(STATUS_MAIN);
		isDrawAlph=true;
	}
	/** 请求活动详情*/
	public static void reqActivityBanyou(short actid){
		String stream="acitvitybanyou";
		BaseIO.openDos(stream);
		BaseIO.writeShort(stream, actid);
		byte[] pdata =BaseIO.dos2DataArray(stream);
		BaseIO.closeDos(stream);
		PacketBuffer.addSendPacket(PacketType.REQ_BANYOU_ACTIVITY, pdata);
	}
	public static void respActivityBanyou(){
		
	}
	
	
	
	
}
