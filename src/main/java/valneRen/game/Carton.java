/*
 * Plays scripted cutscenes from a binary script made of steps, and decodes each step into a
 * timeline of commands backed by per-type parameter tables. The caller alternates draw and run:
 * draw moves isInit from -1 to 0 and from 1 to 2 while painting a loading text, and run reads the
 * script when it sees 0. After that, each run call made at least 30 ms after the last one advances
 * the tick counter CARTON_TIME unless paused, fires due commands through runCmd, and steps
 * sprites, rectangles and any fight replay. A finished step loads the next one; after the last,
 * ReturnState picks the next page.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;

import valneRen.PageMain;
import valneRen.data.ResIdMapping;
import valneRen.data.SentenceExtraction;
import valneRen.data.Soldier;
import valneRen.gameHD.NewHandGuide;

 /**
  * All fields and methods are static, so only one cutscene can be loaded and played at a time;
  * init and destory reset the shared state.
  */
 public class Carton {
 	
 	
 	/**
 	 * Counts ticks of at least 30 ms, not milliseconds: run adds one per tick while isPause is 0,
 	 * and every command start time, duration and expiry in this class is compared against it.
 	 * loadStepCmd sets it back to -1 at each new step, so the first tick of a step is 0.
 	 */
 	public static short CARTON_TIME = -1;	//当前脚本运行的时间 -1-----a
 	/**
 	 * Holds the page clock reading of the last tick; -1 after init, so the 30 ms gate in run
 	 * compares against a time before any tick.
 	 */
 	public static long last_realtime = -1;		//上次执行的时间
 	/**
 	 * Milliseconds since the last tick, recomputed on every run call that reaches the timed
 	 * branch, before the 30 ms check.
 	 */
 	public static long gap_time = -1; 
 	/**
 	 * Loading handshake between draw and run: draw turns -1 into 0 and 1 into 2 while painting the
 	 * loading text, run turns 0 into 1 and reads the script, and any value other than -1, 0 and
 	 * -100 lets run play the timeline. -100 marks a failed init(String), and both run and draw
 	 * then do nothing.
 	 */
 	public static byte isInit = -1;		//0-----初始化脚本完成 1----加载动画完成；等待加载地图--2------可以开始执行命令
 	/**
 	 * Stream name under which BaseIO holds the opened script until loadScript has read and closed
 	 * it.
 	 */
 	public static final String script_disName="cartondis";
 	/**
 	 * Path the script was opened from; null for scripts started by init(String). loadStepCmd
 	 * compares it with the PATH entries to decide where to go after the last step.
 	 */
 	public static String pathname;
 	
 	/**
 	 * Bounds of the button shown inside a dialog that waits for input; built by runCmdDialog when
 	 * such a dialog's time runs out, tested by runKeyBoard as a tap target, and set back to null
 	 * when the dialog is removed or clear runs.
 	 */
 	public static short[] pause_button = null;		//x,y,w,h
 	/**
 	 * Engine sprite name for the animated icon drawn on that button.
 	 */
 	public static String pause_sprite = "pausespr";
 	/**
 	 * Bit set of pause reasons; any nonzero value stops CARTON_TIME from advancing, which freezes
 	 * every timed command, and runAllSpr stops stepping frames.
 	 */
 	public static byte isPause = 0;
 	/**
 	 * Bit used in isPause by waiting dialogs, stop sprites and fight replays; runKeyBoard clears
 	 * just this bit, while runStopSpr and runFightVideo zero the whole value.
 	 */
 	public static byte Dialog_Pause=0x02;		//暂停状态
 	
 	/**
 	 * Only index 1 is used: the y at which dialog text starts, 10 px below the box top, moved
 	 * upward over time for word style 1.
 	 */
 	public static short[] dialog_loc;
 	/**
 	 * Image drawn under labelled sprites; its size is read once when the class loads so drawAllSpr
 	 * can center it.
 	 */
 	static final int RESID_SHADOW = 664;
 	static final int SHADOW_W = BaseRes.getResWidth(RESID_SHADOW, 0);
 	static final int SHADOW_H = BaseRes.getResHeight(RESID_SHADOW, 0);
 	
 	/**
 	 * Request from runKeyBoard to end the current dialog command; runCmdDialog ends its dialog
 	 * when it sees the flag and sets it back to false.
 	 */
 	public static boolean destroyDialogCmd = false;
 	
 	/**
 	 * Indices into BUTTON_NAME and BUTTON_RES; script tip commands list buttons by these indices.
 	 * Index 4 has no constant and is handled in run as the quit choice.
 	 */
 	public static final byte button_goto = 0;
 	public static final byte button_back=1;
 	public static final byte button_goon=2;
 	public static final byte button_return=3;
 	/**
 	 * Button labels passed to the tip box; run identifies the chosen button by comparing the
 	 * returned text with these entries in order.
 	 */
 	public static String[] BUTTON_NAME={"CARTON_SURE","CARTON_RETURN","CARTON_GOON","CARTON_RETURN1","CARTON_QUIT"};
 	/**
 	 * Button image resources, parallel to BUTTON_NAME.
 	 */
 	public static short[] BUTTON_RES = {2570,2547,2570,2547,2570};
 	/**
 	 * Tick to rewind to when the back button of a tip is chosen; runCmdTip takes it from the
 	 * reference value listed with that button.
 	 */
 	public static short buttonBack_time;
 	
 	//地图参数
 	public static short mapId = -1;
 	/**
 	 * Engine map name shared by all positioning code; runCmdFightVideo switches it to the battle
 	 * map so camera moves and sprite offsets follow the fight, and runCmdLoadM switches it back.
 	 */
 	public static String mapName="carton";
 	public static short[] mapMoveRate={0,0};
 	
 	
 	//general参数
 	static short[] defaultSprId = {655,653,654,972};
 	
 	/**
 	 * Bits kept in allGeneralSat: attack in progress, effect sprite showing, death animation
 	 * started; set and cleared by runCmdAttack, runCmdLeave and runGeneral.
 	 */
 	static final int GENERAL_STATUS_WAIT=0x02;
 	static final int GENERAL_STATUS_ATTACK=0x04;
 	static final int GENERAL_STATUS_ATTACKED=0x08;
 	static final int GENERAL_STATUS_DEAD=0x10;
 	static final int GENERAL_STATUS_RECALL=0x20;
 	
 	/**
 	 * Animation series played for an attack.
 	 */
 	static final int ATTACK_NORMAL = 0;
 	
 	
 	/**
 	 * Animation series numbers of a general sprite, passed to BaseRes.playSprite.
 	 */
 	static final int DEAD = 1;
 	static final int MOVE = 2;
 	static final int STAND = 3;
 	static final int MOVE_SLOW = 4;
 	
 	//allGeneral参数
 	public static short[] allGeneralId;
 	/**
 	 * With allGeneralId these parallel arrays form one record per general slot; an id of -1 marks
 	 * a free slot that addAllGeneral reuses before growing.
 	 */
 	public static short[][] allGeneralLoc;
 	public static String[] allGeneralSpr;
 	public static byte[] allGeneralSat;
 	public static byte[] allGeneralFilp;
 	public static byte[] allGeneralType;
 	
 	//allSpr参数
 	public static short[] allSprID;
 	/**
 	 * With allSprID these parallel arrays form one record per script sprite slot, -1 marking a
 	 * free slot. allSprName holds the engine name, sprite plus slot number, allSprShowName the
 	 * label drawn above it, and allSprLoc holds map x, map y and the label's lift in pixels.
 	 */
 	public static short[][] allSprLoc;
 	public static String[] allSprShowName;
 	public static String[] allSprName;
 	public static byte[] allSprFilp;
 	public static byte[] allSprSat;
 	/**
 	 * Frame range per slot as start and end; an end of 0, or one at or beyond the sprite's frame
 	 * count, means the last frame.
 	 */
 	public static byte[][] allSprFrame;
 	/**
 	 * Tick counter from 0 to 2; runAllSpr advances the frame each time it would reach 3, so every
 	 * frame is held for three ticks.
 	 */
 	public static byte[] allSprCurFrame;
 	/**
 	 * Remaining animated ticks: -1 animates forever, a positive value counts down by one per
 	 * unpaused tick, and 0 holds the current frame.
 	 */
 	public static byte[] allSprLoop;
 	/**
 	 * Label color; -1 after addAllSpr, replaced by a fixed color when the label is #.
 	 */
 	public static int[] allSprNameColor;
 	
 	//allImage参数
 	public static short[] allImageID;
 	/**
 	 * With allImageID these form the static image table; drawIMG skips ids of 0 or less.
 	 * allImageLoc holds mode, x and y: mode 0 means x and y are screen percentages, any other mode
 	 * means map coordinates.
 	 */
 	public static short[] allImageResID;
 	public static byte[] allImageFlip;
 	public static short[][] allImageLoc;
 	
 	//前到背景参数
 	public static int[] fore_color;
	/**
	 * With fore_color these form the table of running colored rectangles; -100 marks a free slot
	 * that addForeGround reuses, and any negative color is skipped when running or drawing.
	 * Offsets are four screen percentages.
	 */
	public static short[][] fore_off;
	/**
	 * Start and end rectangles of the tween; fore_off receives the interpolated rectangle each
	 * tick.
	 */
	public static short[][] fore_staroff;
	public static short[][] fore_tooff;
	/**
	 * Absolute ticks between which the tween runs; the entry is freed on the first tick after
	 * fore_endTime.
	 */
	public static short[] fore_startTime;
    public static short[] fore_endTime;
    /**
     * Layer: 0 is drawn behind images and sprites, 1 above the dialog.
     */
    public static byte[] fore_level;
    /**
     * Current alpha, interpolated from fore_startAlpha to fore_endAlpha.
     */
    public static byte[] fore_alpha;
    public static byte[] fore_endAlpha;
    public static byte[] fore_startAlpha;
 	
 	
 	/**
 	 * Dialog currently on screen, copied from the dialog command tables when that command starts;
 	 * drawDialog reads these fields rather than the tables.
 	 */
 	static int dialogColor;
 	static byte dialogStyle;
 	static byte dialogWordStyle;
 	/**
 	 * Box x, y, w and h in pixels.
 	 */
 	static short[] dialogPOS;
 	/**
 	 * Text lines split on <br/>; null when no dialog is showing.
 	 */
 	static String[] dialogCont;
 	static short dialogHeadID;
 	/**
 	 * Speaker name taken from before the full-width colon; # is swapped for the player's name and
 	 * head when drawn.
 	 */
 	static String dialogHeadNm;
 	static byte dialogHeadFilp;
 	
 	/**
 	 * Engine name of the sprite shown while the script waits for a key; non-null only during that
 	 * wait.
 	 */
 	static String stopSpr_name;
 	/**
 	 * Which key ends the wait, as an index into the key list in runStopSpr.
 	 */
 	static byte stopSpr_key;
 	
 	/**
 	 * Battle script currently replayed, or null; playingTime is the tick from which the replay may
 	 * end.
 	 */
 	static String playingFightVideo = null;
 	static int playingTime = -1;
 	/**
 	 * Set on the first fight replay and not cleared in this class, so soldier types are read from
 	 * their script once.
 	 */
 	static boolean unReadFight;
 	
 	//脚本命令 CMD  
 	public static final byte CMD_LOADMAP = 0x01;		//id(2),offX(2),offY(2)
 	public static final byte CMD_LOADGENERAL = 0x02;	//加载僵尸
 	public static final byte CMD_GENERALMOVE = 0x03;	//僵尸移动
 	public static final byte CMD_ATTACK = 0x04;		//僵尸攻击
 	public static final byte CMD_MAPMOVE = 0x05;		//time(4),x(2),y(2)
 	public static final byte CMD_DIALOG = 0x06;		//time(4),headid(2),style(1),wordstyle(1),color(4),文本,x,y,w,h(2*4),isPause(1),headflip(1)
 	public static final byte CMD_LEAVE = 0x07;		//僵尸离开
 	public static final byte CMD_OVER = 0x08;		//清内存，结束脚本，返回状态
 	public static final byte CMD_SPR = 0x09;			//添加精灵
 	/**
 	 * Moves a sprite already on screen to a target over a duration, switching its animation.
 	 */
 	public static final byte CMD_MOVESPR = 0x0a;
 	public static final byte CMD_SPRDIS = 0x0b;		//精灵消失并移除：id，series，是否释放资源
 	public static final byte CMD_SHOWPNG = 0x0c;		//showtime,id,resid,定位方式,x,y,flip
 	public static final byte CMD_FOREGROUND = 0x0d;	//lasttime,level,color,alpha,toAlpha,off(4),toOff(4)
 	/**
 	 * Opens a choice box whose buttons can end the step, rewind the timeline or close the box.
 	 */
 	public static final byte CMD_TIP = 0x0e;
 	/**
 	 * Plays a named sound with a loop flag.
 	 */
 	public static final byte CMD_LOADSOUND = 0x0f;
 	/**
 	 * Stops sound; carries no parameters.
 	 */
 	public static final byte CMD_STOPSOUND = 0x10;
 	/**
 	 * Shows a sprite and pauses the timeline until a chosen key or a tap on it.
 	 */
 	public static final byte CMD_STOPSPR = 0x11;
 	public static final byte CMD_VIDEOFIGHT = 0x12;			//战斗视频
 	
 	//命令执行顺序
 	public static  byte[] cmdType;
 	/**
 	 * Timeline of the current step: entry i has a type, a start tick, an index into that type's
 	 * parameter table and a pending flag.
 	 */
 	public static int[] cmdTime;
 	public static short[] cmdIdx;
 	/**
 	 * True while an entry still has to run or finish; runCmd sets it false when the handler
 	 * returns true, and resetCmdExecutable sets it back.
 	 */
 	public static boolean[] cmdExed;
 	
 	//命令执行步骤
 	//主地图
 	public static short[] cmdLoadM_id;
 	/**
 	 * Map commands: cmdLoadM_id holds the mapped map id, -1 marking a free slot, and this holds
 	 * the map point to center on.
 	 */
 	public static short[][] cmdLoadM_off;	//X,Y
 	//加载僵尸对象
 	public static short[] cmdLoadG_id;
 	public static byte[] cmdLoadG_type;
 	public static byte[] cmdLoadG_tran;
 	public static short[][] cmdLoadG_loc;
 	//僵尸移动
 	public static short[] cmdMoveG_id;
 	/**
 	 * Duration in ticks; passTime and lastMoveTime are -1 until the move starts, then hold elapsed
 	 * ticks and the start tick.
 	 */
 	public static int[] cmdMoveG_time;
 	public static int[] cmdMoveG_passTime;
 	public static int[] cmdMoveG_lastMoveTime;
 	/**
 	 * Total displacement, computed when the move starts from the current position.
 	 */
 	public static short[][] cmdMoveG_needDis;
 	public static short[][] cmdMoveG_loc;
 	//僵尸攻击
 	public static short[] cmdAttack_id;
 	public static short[] cmdBeAttacked_id;
 	public static byte[] cmdAttack_type;
 	//地图移动
 	public static int[] cmdMoveM_time;
 	/**
 	 * Camera pans: cmdMoveM_time is the duration in ticks, -1 marking a free or finished slot, and
 	 * cmdMoveM_off is the map point the screen center travels to.
 	 */
 	public static int[] cmdMoveM_passTime;
 	public static int[] cmdMoveM_lastMoveTime;
 	public static short[][] cmdMoveM_off;
 	public static short[][] cmdMoveM_needDis;
 	//对话
 	public static int[] cmdDialog_time;
 	/**
 	 * With cmdDialog_time as duration in ticks, this is the tick the dialog appeared, or -1 while
 	 * it is not showing.
 	 */
 	public static int[] cmdDialog_showTime;
 	public static short[] cmdDialog_headid;
 	public static byte[] cmdDialog_headflip;
 	public static String[] cmdDialog_cont;
 	/**
 	 * Box as x, y, w and h percentages of the screen.
 	 */
 	public static short[][] cmdDialog_loc;
 	public static int[] cmdDialog_color;
 	public static byte[] cmdDialog_style;
 	public static byte[] cmdDialog_wordstyle;
 	/**
 	 * 1 means the dialog waits for input after its time instead of closing.
 	 */
 	public static byte[] cmdDialog_isPause;
 	//僵尸消失对象
 	public static short[] cmdLeave_id;
 	public static byte[] cmdLeave_type;
 	//结束脚本
 	public static byte cmdOver_isClear;
 	//添加图像命令
 	public static short[] cmdLoadSpr_id;
 	/**
 	 * Sprite commands: script id used to find an existing slot, mapped resource id, label, flip,
 	 * series, tick budget, frame range and map position.
 	 */
 	public static short[] cmdLoadSpr_sprid;
 	public static String[] cmdLoadSpr_name;
 	public static byte[] cmdLoadSpr_flip;
 	public static byte[] cmdLoadSpr_serious;
 	public static byte[] cmdLoadSpr_loop; 
 	public static byte[][] cmdLoadSpr_frame;
 	public static short[][] cmdLoadSpr_loc;
 	
 	//图像移动命令
 	public static short[] cmdMoveSpr_id;
 	/**
 	 * Sprite moves: target sprite id, new animation settings and target position, with the same
 	 * progress fields as general moves.
 	 */
 	public static byte[] cmdMoveSpr_serious;
 	public static byte[] cmdMoveSpr_flip;
 	public static int[] cmdMoveSpr_time;
 	public static int[] cmdMoveSpr_passTime;
 	public static int[] cmdMoveSpr_lastMoveTime;
 	public static short[][] cmdMoveSpr_needDis;
 	public static short[][] cmdMoveSpr_loc;
 	public static byte[] cmdMoveSpr_Loop; 
 	public static byte[][] cmdMoveSpr_frame;
 	
 	//移除图像命令
 	public static short[] cmdSprDis_id;
 	/**
 	 * Sprite removals: cmdSprDis_id holds the sprite id, -1 marking a free slot, and this holds
 	 * the series to play before removal, negative for removal at once.
 	 */
 	public static byte[] cmdSprDis_serious;
 	public static byte[] cmdSprDis_isDetroy;		//等于1时清除精灵的同时释放资源
 	
 	//添加图片命令
 	public static short[] cmdPng_id;
 	/**
 	 * Timed images: image id, resource, duration in ticks, start tick (-1 before showing),
 	 * position as mode, x and y, and flip.
 	 */
 	public static short[] cmdPng_resid;
 	public static int[] cmdPng_showTime;
 	public static int[] cmdPng_startTime;
 	public static short[][] cmdPng_loc;
 	public static byte[] cmdPng_flip;
 	
 	//前景背景命令
 	public static int[] cmdForeG_color;
 	/**
 	 * Rectangle commands waiting to start: color (-100 once consumed or free), start and end
 	 * rectangles, duration in ticks, layer, start and end alpha.
 	 */
 	public static short[][] cmdForeG_off;
 	public static short[][] cmdForeG_toOff;
 	public static short[] cmdForeG_lastTime;
 	public static byte[] cmdForeG_level;
 	public static byte[] cmdForeG_alpha;
 	public static byte[] cmdForeG_toAlpha;
 	
 	//添加tip命令
 	public static String[] cmdTip_cont;
 	/**
 	 * Tip commands: text, button indices into BUTTON_NAME and one reference value per button, used
 	 * as the rewind tick for the back button.
 	 */
 	public static byte[][] cmdTip_Button; 
 	public static int[][] cmdTip_ref;
 	
 	//加载声音命令
 	public static String[] cmdSound_name;
 	/**
 	 * Loop flag passed with each sound to BaseRes.playSound.
 	 */
 	public static byte[] cmdSound_loop;
 	public static String[] cmdSound_stop;
 	
 	//暂停动画
 	static short[] cmd_stopSprid;
 	/**
 	 * Stop sprite commands: resource id (positive while pending, -1 once shown), position, series
 	 * and key index.
 	 */
 	static short[][] cmd_stopSprLoc;
 	static byte[] cmd_stopSprSeries;
 	static byte[] cmd_stopSprKey;
 	
 	//战斗视频
 	static String[] cmd_fightScript;
 	/**
 	 * Fight replays: battle script file under /script/ and the minimum number of ticks the replay
 	 * lasts.
 	 */
 	static int[] cmd_fightLastTime;
 	
 	/**
 	 * Built-in scripts chosen by init(int); loadStepCmd compares pathname with the first two to
 	 * chain or return after the last step.
 	 */
 	public static final String PATH[]={
 										"/script/carton0.sc",
 										"/script/carton1.sc",
 										"/script/carton2.sc"
 										};
 	
 	/**
 	 * Index of the next step to decode; loadStepCmd increments it after decoding, so
 	 * loadStepCmd(STEP) from runCmdOver loads the following step.
 	 */
 	public static byte STEP = 0;	//地图步骤
 	/**
 	 * Raw bytes of each step; a step's array is set to null once it has been decoded.
 	 */
 	public static byte[][] CMD = null;
 	/**
 	 * Chooses where control goes after the last step or a skip; set by callers through
 	 * setCartonReturn.
 	 */
 	public static byte ReturnState;
 	public static final int ResturnState_开场动画1 = 0;
 	public static final int ResturnState_开场动画2_0 = 1;
 	public static final int ResturnState_开场动画2_1 = 2;
 	public static final int ResturnState_回放 = 3;
 	/**
 	 * Not matched by any branch, so it ends in isOver.
 	 */
 	public static final int ResturnState_动态跳回 = -1;
 	
 	/**
 	 * Screen size read at class load; init(int) refreshes it, init(String) does not, and the skip
 	 * button and fight clamps use these copies.
 	 */
 	static int SCREEN_W = BaseUtil.getScreenW();
 	static int SCREEN_H = BaseUtil.getScreenH();
 	static int GAP_X = 5*SCREEN_W/240;
 	
 	/**
 	 * Starts one of the built-in scripts: clears the carton map and state, opens the file for
 	 * later reading and lays out the skip button. The script bytes are read by loading once draw
 	 * and run have moved isInit to 0; an index outside PATH throws.
 	 */
 	public static void init(int pathIndex) {
 		//清空地图，需要载入脚本设定过地图后再加载地图
 		BaseRes.clearMap(mapName, false);
 		isInit = -1;
 		isPause = 0;
 		SCREEN_W = BaseUtil.getScreenW();
 	 	SCREEN_H = BaseUtil.getScreenH();
 		CARTON_TIME = -1;
 		last_realtime = -1;
 		pathname = PATH[pathIndex];
 		BaseIO.openDis(pathname, script_disName);
 		isStart();
 		initButtonJump();
 	}
 	
 	/**
 	 * Starts a script supplied by GameManager by name and returns 0, or returns -100 with isOver
 	 * set when the name is empty or unknown. On success it also frees maps, images and other
 	 * resources, so the cutscene starts from an empty resource set.
 	 */
 	public static int init(String dynamicsName){
 		isInit = -1; 		//准备执行loading代码
 		isPause=0;
 		CARTON_TIME = -1;
 		last_realtime = -1;
 		SceneLoading.clearLoadtype();
  		pathname = null;
  		
 		// Null and empty names fail the same way as an unknown name.
 		if(dynamicsName==null || dynamicsName.equals("")){
 			isOver();
 			isInit = -100;
 			return isInit;
 		}
 		int dynamicsScriptsIdx = GameManager.getDynamicsScriptsIdx(dynamicsName);
 		// Only an index above 0 counts as found; 0 and negative results fail.
 		if(dynamicsScriptsIdx>0){
	 		BaseIO.openDis(GameManager.getDynamicsScriptData( dynamicsScriptsIdx), script_disName);
	 		isStart();
 	 		initButtonJump();
	 		UIHandler.destroyBakBufImage();//释放背景资源图标
 	 		
 	 		//清空所有地图资源
 	 		BaseRes.clearMap(FiefScene.mapName, false);
 	 		BaseRes.clearMap("newfiefmap", false);
 			BaseRes.clearMap(mapName,false);
 			BaseRes.clearAllImg();
 			BaseRes.clearRes();
	 		return 0;
 		}
 		else{
 			isOver();
 			isInit = -100;
 			return isInit;
 		}
 		
 		
 	}
 	
 	/**
 	 * Reads every step from the opened stream and decodes step 0.
 	 */
 	public static void loading(){
 		loadScript(script_disName);
 	}
 
 	
 	//返回-1代表正常
 	public static int run() {
 		// isInit 0 means draw has shown the loading text once; mark 1 and read the script, playing
 		// nothing in this call. Every path of run returns -1.
 		if(isInit==0) {
 			isInit=1;
 			//加载地图
 			loading();
 			return -1;
 		}else if(isInit==-1 || isInit==-100) {
			return -1;
		}
		
		
		// While a tip box is open the timeline does not advance; a choice closes it. The first
		// button ends the current step through runCmdOver, the back button rewinds to
		// buttonBack_time, the continue and return buttons only close the box, and index 4
		// restores the previous page status and tears the cutscene down.
		if(UtilAPI.isTip()){
			int runComTip = UtilAPI.runComTip();
			if(runComTip>=0){
				String normalTipCmd = UtilAPI.getNormalTipCmd(runComTip);
				UtilAPI.setIsTip(false);
				if(normalTipCmd.equals(BUTTON_NAME[button_goto])){
					// Loads the next step or finishes the cutscene.
					runCmdOver();
				}else if(normalTipCmd.equals(BUTTON_NAME[button_back])){
					// Rewinds CARTON_TIME and re-arms later commands.
					resetCmdExecutable(buttonBack_time);
					return -1;
				}else if(normalTipCmd.equals(BUTTON_NAME[button_goon])){
					//继续向下执行
					UtilAPI.setIsTip(false);
				}else if(normalTipCmd.equals(BUTTON_NAME[button_return])){
					UtilAPI.setIsTip(false);
				}else if(normalTipCmd.equals(BUTTON_NAME[4])){
					UtilAPI.setIsTip(false);
					PageMain.setStatus(PageMain.getTempStatus());
					destory();
				}
			}
		}else if(	MainMenu.getStartCartonPress() && PageMain.getStatus()!=PageMain.STATUS_BATTLE&&runButtonJump()==0){
			return -1;
		}else{
			// At most one tick per 30 ms of page time: with the last tick at 1000, a call at 1025
			// returns early and a call at 1031 ticks.
			gap_time = PageMain.getCurTime()-last_realtime;
			if(PageMain.getCurTime()-last_realtime<30) {
				return -1;		//每30ms执行一次
			}
			
			last_realtime = PageMain.getCurTime();
			// Time stands still while paused; only a stop sprite is polled, so its key can end the
			// pause.
			if(isPause==0){
				CARTON_TIME++;
			}else{
				if(stopSpr_name!=null){
					runStopSpr();
				}
			}
			
			// mapId is -1 before any load, 0 during a fight replay and positive once runCmdLoadM
			// built the carton map; only a positive id resets and steps the layers.
			if(mapId>0) {
				BaseRes.resetLayer(mapName);
				BaseRes.runActLayer(mapName);
			}
			// Input is read before runCmd, so a dismissal in this tick reaches runCmdDialog in the
			// same tick, and the steps after runCmd see the objects that commands created in this
			// tick.
			runKeyBoard();
			runCmd();		//执行命令
			runDialog();
			runAllSpr();
			runIMG();
			runForeGround();
			runFightVideo();
		}
		return -1;
	}
	
	/**
	 * Paints in layer order: map, fight replay, level 0 rectangles, images, sprites, dialog, level
	 * 1 rectangles, stop sprite, tip box and skip button.
	 */
	public static void draw() {
		if(isInit==-1 || isInit==1) {
			// Frames with isInit -1 or 1 only paint the loading text and advance the handshake, -1
			// to 0 or 1 to 2.
			isInit+=1;
			
			BasePaint.setColor(0);
			BasePaint.fillRect(0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
			
			String loading_data =SentenceExtraction.getSentenceByTitle(144, "di_\u8f7d\u5165\u52a8\u753b", null);
			UtilAPI.drawStokeText(loading_data, (BaseUtil.getScreenW()-BasePaint.getStringWidth(loading_data))/2, (BaseUtil.getScreenH()-BasePaint.getFontHeight())/2, UIHandler.SysFontColor[0],0,0);
			
			return;
		}else if(isInit==-100){
			return;
		}
		
		
		if(mapId>0) {
			BaseRes.drawMap(mapName);
			BaseRes.drawActLayer(mapName, BaseUtil.getScreenW(), BaseUtil.getScreenH());
		}
		drawFightVideo();
		drawForeGround(0);
		drawIMG();
		drawAllSpr();
		drawDialog();
		drawForeGround(1);
		drawStopSpr();
		
		if(!GameManager.getCartonNeedPlay()){
		}
		if(UtilAPI.isTip()){
			UtilAPI.drawComTip();
		}
		if(isPause!=0 && stopSpr_name!=null){
			BaseRes.drawSprite(stopSpr_name, 0);
		}
		if(	MainMenu.getStartCartonPress() && PageMain.getStatus()!=PageMain.STATUS_BATTLE){
			drawButtonJump();
		}
	}
 	
 	
 	/**
 	 * Places each live general at its map position minus the map offset and steps its animation;
 	 * the effect sprite, named after the general plus effect, is removed and its status bit
 	 * cleared once its playback state reads 1 or 2.
 	 */
 	public static void runGeneral() {
 		if(allGeneralId!=null) {
 			for(int i=0; i<allGeneralId.length; i++) {
 				if(allGeneralId[i]<0) {
 					continue;
 				}
 				String sprName = allGeneralSpr[i];
 				BaseRes.setSpriteX(sprName, allGeneralLoc[i][0]-BaseRes.getMapOffX(mapName));
 				BaseRes.setSpriteY(sprName, allGeneralLoc[i][1]-BaseRes.getMapOffY(mapName));
 				BaseRes.runSprite(sprName);
 				
 				//判断攻击动画是否播放完
 				if((allGeneralSat[i]&GENERAL_STATUS_ATTACKED)==GENERAL_STATUS_ATTACKED) {
 					String effectName = sprName+"effect";
 					BaseRes.runSprite(effectName);
 					if(BaseRes.isPlaying(effectName)==1 || BaseRes.isPlaying(effectName)==2) {
 						allGeneralSat[i] &= ~GENERAL_STATUS_ATTACKED;
 						BaseRes.clearSprite(effectName, false);
 					}
 				}
 			}
 		}
 	}
 	
 	/**
 	 * Draws each live general with its flip and, while the effect bit is set and the effect's
 	 * playback state is 0, the effect on top.
 	 */
 	public static void drawGeneral() {
 		if(allGeneralId!=null) {
 			for(int i=0; i<allGeneralId.length; i++) {
 				
 				if(allGeneralId[i]<0) {
 					continue;
 				}
 				String sprName = allGeneralSpr[i];
 				BaseRes.drawSprite(sprName, allGeneralFilp[i]);
 				
 				if((allGeneralSat[i]&GENERAL_STATUS_ATTACKED)==GENERAL_STATUS_ATTACKED) {
 					String effectName = sprName+"effect";
 					if(BaseRes.isPlaying(effectName)==0) {
 						BaseRes.drawSprite(effectName, 0);
 					}
 				}
 			}
 		}
 	}
 	
 	
 	/**
 	 * Animates the pause button icon while a waiting dialog shows it.
 	 */
 	public static void runDialog() {
 		if(pause_button!=null){
 			BaseRes.runSprite(pause_sprite);
 		}
 	}
 	
 	/**
 	 * Draws the dialog box, its text, the speaker's head and name, and the pause button; nothing
 	 * is drawn unless both dialogPOS and dialogCont are set.
 	 */
 	public static void drawDialog() {
 		PageMain.getCurTime();
 		if(dialogPOS!=null && dialogCont!=null) {
 			//先绘制一下对话框（九宫格）
 			if(dialogStyle==100){
 				// Style 100 draws two boxes, the inner one 5 px inside the outer on each side;
 				// other styles are passed straight to drawBox.
 				UtilAPI.drawBox(4, dialogPOS[0], dialogPOS[1], dialogPOS[2], dialogPOS[3]);
 				UtilAPI.drawBox(5, dialogPOS[0]+5, dialogPOS[1]+5, dialogPOS[2]-10, dialogPOS[3]-10);
 			}else{
 				UtilAPI.drawBox(dialogStyle, dialogPOS[0], dialogPOS[1], dialogPOS[2], dialogPOS[3]);
 			}
 			
 			// Word style 2 draws hypertext set up in runCmdDialog, clipped to the box minus a 10
 			// px margin.
 			if(dialogWordStyle==2){
 				int x = dialogPOS[0]+10;
 				int y = dialog_loc[1];
 				int w = dialogPOS[2]-20;
 				
 				UtilAPI.drawHyperText(x, y, x, dialogPOS[1]+10, w, dialogPOS[3]-20);
 			}else{
 			
 				int x = dialogPOS[0]+10;
 				int y = 0;
 				int w = dialogPOS[2]-20;
 				int h = 0;
 				int off_y = 0;
 				// Each line starts below the previous one by that line's height: one font height
 				// if it fits in the box width minus 20, otherwise two font heights. With a 16 px
 				// font, a short line, a long line and another line start at 0, 16 and 48 px below
 				// dialog_loc[1].
 				for(int i=0; i<dialogCont.length; i++) {
 					String dalog_cont = dialogCont[i];
 					off_y += h;
 					x = dialogPOS[0]+10;
 					y = dialog_loc[1]+off_y;
 					w = dialogPOS[2]-20;
 					h = 2*BasePaint.getFontHeight();		//缺省
 					int startX = x;
 					if(BasePaint.getStringWidth(dalog_cont)<= dialogPOS[2]-20){
 						if(dialogHeadID<0){
 							// A fitting line is centered when no head is shown: in a box 200 wide
 							// the text area is 180, so a 100 px line starts 40 px further right.
 							x = (short)(x+(dialogPOS[2]-20-BasePaint.getStringWidth(dalog_cont))/2);
 						}
 						h = BasePaint.getFontHeight();
 					}
 					
 					UtilAPI.drawStokeTextRect(dalog_cont, x, y, startX, dialogPOS[1]+10, w, dialogPOS[3]-20, dialogColor, 0);
 				}
 			}
 			
 			//绘制头像
 			if(dialogHeadID>0 && dialogHeadID>=0) {
 				// Heads are drawn only for ids above 0, 5 px outside the left edge for flip 0 or
 				// outside the right edge for flip 1; other flip values leave x and y at 0. The
 				// name goes 3 px under the head.
 				int w = BaseRes.getResWidth(dialogHeadID, 0);
 				int h = BaseRes.getResHeight(dialogHeadID, 0);
 				
 				int x = 0;
 				int y = 0;
 				if(dialogHeadFilp==0) {
 					//在左侧
 					x = dialogPOS[0]-5-w;
 					y = dialogPOS[1];
 				}else if(dialogHeadFilp==1){
 					//右侧
 					x = dialogPOS[0]+dialogPOS[2]+5;
 					y = dialogPOS[1];
 				}
 				if(dialogHeadNm!=null){
 					// # stands for the player: both head id and name are overwritten with the
 					// player's, so later frames draw the player's head.
 					if(dialogHeadNm.equals("#")){
 						dialogHeadID = GameManager.Carton_PlayerHead;
 						dialogHeadNm = GameManager.Carton_PlayerNm;
 					}
 					UtilAPI.drawStokeText(dialogHeadNm, x, y+h+3, UIHandler.SysFontColor[0],0,0);
 				}
 				BaseRes.drawPng(dialogHeadID, x, y, 0);
 			}
 			
 			if(pause_button!=null){
 				UtilAPI.drawButton(pause_button[0], pause_button[1], 8, pause_button[2], "", true);
 				BaseRes.drawSprite(pause_sprite, 0);
 			}
 			
 		}
 	}
 	
 	/**
 	 * Steps every live sprite once per tick: its screen position follows the camera from
 	 * allSprLoc, and while unpaused and with tick budget left its frame moves on every third tick
 	 * within its range. A budget that drops to 0 in this tick skips the showFrame call; later
 	 * ticks hold the reached frame.
 	 */
 	public static void runAllSpr() {
 		if(allSprID!=null) {
 			for(int i=0; i<allSprID.length; i++) {
 				if(allSprID[i]<0) {
 					continue;
 				}
 				
 	 			String sprName = allSprName[i];
 	 			BaseRes.setSpriteX(sprName, allSprLoc[i][0]-BaseRes.getMapOffX(mapName));
	 			BaseRes.setSpriteY(sprName, allSprLoc[i][1]-BaseRes.getMapOffY(mapName));
	 			
 	 			int frame = BaseRes.getSpriteFrame(sprName);
 	 			int series = BaseRes.getSpriteSeries(sprName);
 	 			if((allSprLoop[i]>0 || allSprLoop[i]==-1) && isPause==0) {		//loop不为零说明没有播放完
 	 				if(allSprLoop[i]>0) {
 	 	 				allSprLoop[i]--;
 	 	 				if(allSprLoop[i]==0) {
 	 	 					continue;
 	 	 				}
 	 	 			}
 	 				
 	 				allSprCurFrame[i]++;
 	 				// Frame stepping wraps inside the range: with range 2 to 5 on an eight-frame
 	 				// sprite the frames run 2, 3, 4, 5, 2; a frame below 2 jumps to 2, and an end
 	 				// of 0 makes the range 2 to 7.
 	 				if(allSprCurFrame[i]==3) {
	 	 				allSprCurFrame[i] = 0;
	 	 				int range = allSprFrame[i][1];
	 	 				if(allSprFrame[i][1]==0 || range>=BaseRes.getSpriteFrameNum(sprName)) {
	 	 					range = BaseRes.getSpriteFrameNum(sprName)-1;
	 	 				}
	 	 				
	 	 				if(frame>=allSprFrame[i][0] && frame<range) {
	 	 					frame++;
	 	 				}else if(frame<allSprFrame[i][0]){
	 	 					frame = allSprFrame[i][0];
	 	 				}else if(frame==range) {
	 	 					frame = allSprFrame[i][0];
	 	 				}
 	 				}
 	 			}
 	 			BaseRes.showFrame(sprName, series, frame, false);
 			}
 		}
 	}
 	
 	
 	/**
 	 * Draws sprites in the order BaseRes.sortSprite returns, looking up each name's slot to get
 	 * flip, label and shadow; names not found in the table and sprites fully off screen are
 	 * skipped.
 	 */
 	public static void drawAllSpr() {
 		if(allSprID!=null) {
 			String[] ss = BaseRes.sortSprite(allSprName);
 			for(int i=0; i<ss.length; i++) {
 				int n = 0;
 				for(n=0; n<allSprName.length; n++) {
 					if(allSprName[n]==null || allSprName[n].equals("") || !ss[i].equals(allSprName[n])) {
 						continue;
 					}else {
 						break;
 					}
 				}
 				if(n>=allSprName.length) {
 					continue;
 				}
 				
 				// The sprite box starts at its position minus its base point; it is culled when
 				// its right edge is left of 0 or its left edge past the screen width, and likewise
 				// vertically.
 				String sprName = ss[i];
 				//判断坐标是否越界
 				if(BaseRes.getSpriteX(sprName)-BaseRes.getSpriteBaseX(sprName)+BaseRes.getSpriteW(sprName)<0 || 
 						BaseRes.getSpriteX(sprName)-BaseRes.getSpriteBaseX(sprName)>BaseUtil.getScreenW() ||
 						BaseRes.getSpriteY(sprName)-BaseRes.getSpriteBaseY(sprName)+BaseRes.getSpriteH(sprName)<0 ||
 						BaseRes.getSpriteY(sprName)-BaseRes.getSpriteBaseY(sprName)>BaseUtil.getScreenH()) {
 					continue;
 				}
 				
 				//绘制阴影
 				if(allSprShowName[n]!=null && !allSprShowName[n].equals("null")){
 					BaseRes.drawPng(RESID_SHADOW, allSprLoc[n][0]-BaseRes.getMapOffX(mapName)-SHADOW_W/2, allSprLoc[n][1]-BaseRes.getMapOffY(mapName)-SHADOW_H/2, 0);
 				}
 				
 				BaseRes.drawSprite(sprName, allSprFilp[n]);
 				
 				// The label is centered on the sprite's x and lifted allSprLoc[n][2] px above its
 				// y; # shows the player's name in a fixed color.
 				if(allSprShowName[n]!=null && !allSprShowName[n].equals("null")){
 					int nmColor = allSprNameColor[n];
 					String sprite_name = allSprShowName[n];
 					if(sprite_name.equals("#")){
 						nmColor = 0x9932CD;
 						sprite_name = GameManager.Carton_PlayerNm;
 					}
 					UtilAPI.drawStokeText(sprite_name, BaseRes.getSpriteX(sprName)-BasePaint.getStringWidth(sprite_name)/2, BaseRes.getSpriteY(sprName)-allSprLoc[n][2], nmColor,0,0);
 				}
 				
 			}
 		}
 		
 	}
 	
 	public static void runIMG() {
 		
 	}
 	
 	
 	/**
 	 * Draws each image slot with an id above 0. Mode 0 scales x and y as percentages, so 50 on a
 	 * 480 px wide screen gives x 240; other modes subtract the map offset from map coordinates.
 	 * Resource 1844 is painted by MainMenu.drawBak instead of drawPng.
 	 */
 	public static void drawIMG() {
 		if(allImageID!=null) {
 			for(int i=0; i<allImageID.length; i++) {
 				if(allImageID[i]<=0) {
 					continue;
 				}
 				
 				int x = 0;
 				int y = 0;
 				if(allImageLoc[i][0]==0) {		//按屏幕百分比定位
 					x = allImageLoc[i][1]*(BaseUtil.getScreenW())/100;
 					y = allImageLoc[i][2]*(BaseUtil.getScreenH())/100;
 				}else {
 					x = allImageLoc[i][1]-BaseRes.getMapOffX(mapName);
 					y = allImageLoc[i][2]-BaseRes.getMapOffY(mapName);
 				}
 				
 				if(allImageResID[i]==1844) {
 					MainMenu.drawBak();
 				}else {
 					BaseRes.drawPng(allImageResID[i], x, y, allImageFlip[i]); 					
 				}
 			}
 		}
 	}
 	
 	/**
 	 * Frees rectangles whose end tick has passed and moves the rest one step along their tween.
 	 */
 	public static void runForeGround() {
 		if(fore_color!=null && fore_endTime!=null) {
 			for(int i=0; i<fore_color.length; i++) {
 				if(fore_color[i]<0) {
 					continue;
 				}
 				
 				// Expiry sets the color back to -100, which is what addForeGround looks for when
 				// reusing a slot.
 				if(fore_endTime[i]<CARTON_TIME) {
 					fore_color[i] = -100;
 					fore_endTime[i] = -1;
   					
 					fore_off[i] = null;
					fore_staroff[i] = null;
					fore_tooff[i] = null;  
					fore_startTime[i] = -1;
    				fore_level[i] = -1;
    				fore_alpha[i] = -1;
				}else if(fore_endTime[i]>0) {
					// Linear tween between the start and end ticks. For example, from 0 to 100
					// over m=10 ticks, at n=4 the value is 40. An m of 0 is treated as 1.
					int n = CARTON_TIME - fore_startTime[i];
					int m = fore_endTime[i] - fore_startTime[i];
					if(m==0) {
						m = 1;
					}
					fore_off[i][0] = (short) (fore_staroff[i][0] + n*(fore_tooff[i][0]-fore_staroff[i][0])/m);
					fore_off[i][1] = (short) (fore_staroff[i][1] + n*(fore_tooff[i][1]-fore_staroff[i][1])/m);
					fore_off[i][2] = (short) (fore_staroff[i][2] + n*(fore_tooff[i][2]-fore_staroff[i][2])/m);
					fore_off[i][3] = (short) (fore_staroff[i][3] + n*(fore_tooff[i][3]-fore_staroff[i][3])/m);
					fore_alpha[i]  = (byte) (fore_startAlpha[i] + n*(fore_endAlpha[i]-fore_startAlpha[i])/m);
				}
				
			}
		}
 	}
 	

 	/**
 	 * @param off			长度为4的数组
 	 * @param toOff			长度为4的数组
 	 */
 	public static int addForeGround(short startTime, short endTime, byte level, int color, byte alpha, byte endAlpha, short[] off, short[] toOff) {
 		
 		// Stores a running rectangle in the first slot whose color is -100 and returns its index.
 		// The tables start with 100 slots and grow by 100 when full, the new entry taking the
 		// first added slot. The start rectangle array is also stored as the current one, and the
 		// current alpha starts at the start alpha.
 		int idx = -1;
 		if(fore_color==null) {
 			fore_color = new int[100];
 			fore_off = new short[100][];
 			fore_staroff = new short[100][];
 			fore_tooff = new short[100][];
 			fore_startTime = new short[100];
 			fore_endTime = new short[100];
 			fore_level = new byte[100];
 			fore_alpha = new byte[100];
 			fore_startAlpha = new byte[100];
 			fore_endAlpha = new byte[100];
 			for(int i=0; i<fore_color.length; i++) {
 				fore_color [i] = -100;
 			}
 			idx = 0;
 		}else {
 			idx = BaseMath.isContains(-100, fore_color);
 			if(idx<0) {		//扩充数组
 				int l = fore_color.length+100;
 				idx = fore_color.length;
 				int[] fore_color_n = new int[l];
	 			short[][] fore_off_n = new short[l][];
	 			short[][] fore_staroff_n = new short[l][];
	 			short[][] fore_tooff_n = new short[l][];
	 			short[] fore_startTime_n = new short[l];
	 			short[] fore_endTime_n = new short[l];
	 			byte[] fore_level_n = new byte[l];
	 			byte[] fore_alpha_n = new byte[l];
	 			byte[] fore_startAlpha_n = new byte[l];
	 			byte[] fore_endAlpha_n = new byte[l];
	 			
	 			for(int i=0; i<fore_color_n.length; i++) {
	 				fore_color_n[i] = -100;
	 			}
	 			
	 			for(int i=0; i<fore_color.length; i++) {
	 				fore_color_n[i] = fore_color[i];
	 				fore_off_n [i] = fore_off[i];     				
					fore_staroff_n [i] = fore_staroff[i];
					fore_tooff_n  [i] = fore_tooff[i];    				
					fore_startTime_n[i] = fore_startTime[i];
					fore_endTime_n  [i] = fore_endTime[i];     				
					fore_level_n    [i] = fore_level[i];      				
					fore_alpha_n    [i] = fore_alpha[i];      				
					fore_startAlpha_n [i] = fore_startAlpha[i];    				
					fore_endAlpha_n   [i] = fore_endAlpha[i];
	 			}
	 			fore_color = fore_color_n;
	 			fore_off = fore_off_n;
	 			fore_staroff = fore_staroff_n;
	 			fore_tooff = fore_tooff_n;
	 			fore_startTime = fore_startTime_n;
	 			fore_endTime = fore_endTime_n;
	 			fore_level = fore_level_n;
	 			fore_alpha = fore_alpha_n;
	 			fore_startAlpha = fore_startAlpha_n;
	 			fore_endAlpha = fore_endAlpha_n;
 			}
 		}
 		if(idx>=0) {
 			fore_color[idx] = color;
 			fore_off[idx] = off;
 			fore_staroff[idx] = off;
 			fore_tooff[idx] = toOff;
 			fore_startTime[idx] = startTime;
 			fore_endTime[idx] = endTime;
 			fore_level[idx] = level;
 			fore_startAlpha[idx] = alpha;
 			fore_endAlpha[idx] = endAlpha;
 			fore_alpha[idx] = alpha;		//当前alpha
 			return idx;
 		}
 		return -1;
 		
	}
 	
	/**
	 * Drops the rectangle tables; addForeGround rebuilds them on its next call.
	 */
	public static void clearForeGround() {
		fore_color=null;
		fore_off=null;
		fore_tooff=null;
		fore_startTime=null;
	    fore_endTime=null;
	    fore_level=null;
	    fore_alpha=null;
	    fore_startAlpha = null;
	    fore_endAlpha=null;

	}
	
 	/**
 	 * 绘制背景或前景
 	 * @param level
 	 */
 	public static void drawForeGround(int level) {
 		// Fills every active rectangle of the given layer; its four offsets are screen
 		// percentages, so 25 on a 480 px wide screen gives 120, and the results are passed to
 		// fillAlphaRect in the same order.
 		if(fore_color!=null && fore_level!=null) {
 			for(int i=0; i<fore_color.length; i++) {
 				if(fore_color[i]<0) {
 					continue;
 				}
 				
 				if(level==fore_level[i]) {
 					BasePaint.setColor(fore_color[i]);
 					int x1 = BaseUtil.getScreenW()*fore_off[i][0]/100;
 					int y1 = BaseUtil.getScreenH()*fore_off[i][1]/100;
 					int x2 = BaseUtil.getScreenW()*fore_off[i][2]/100;
 					int y2 = BaseUtil.getScreenH()*fore_off[i][3]/100;
					
 					UIHandler.fillAlphaRect(fore_color[i], fore_alpha[i], x1, y1, x2, y2);
 				}
 			}
 		}
 	}

 	/**
 	 * 创建暂停精灵，等待按键或点击后继续
 	 */
 	public static boolean runCmdStopSpr(int cmdIdx){
 		// Missing or already shown entries return false, so runCmd keeps the entry pending with no
 		// effect. Otherwise the pause bit is set, a looping sprite named stop plus the resource id
 		// is created, and the entry is cleared so a rewind cannot show it twice.
 		if(cmd_stopSprid==null || cmdIdx<0 || cmdIdx>=cmd_stopSprid.length || cmd_stopSprid[cmdIdx]<=0){
 			return false;
 		}
 		isPause |= Dialog_Pause;
 		stopSpr_name = "stop"+cmd_stopSprid[cmdIdx];
 		stopSpr_key = (byte)cmd_stopSprKey[cmdIdx];
 		
 		BaseRes.newSprite(stopSpr_name, cmd_stopSprid[cmdIdx], cmd_stopSprLoc[cmdIdx][0], cmd_stopSprLoc[cmdIdx][1]);
 		BaseRes.playSprite(stopSpr_name, cmd_stopSprSeries[cmdIdx], -1);
 		
 		cmd_stopSprid[cmdIdx] = -1;
 		cmd_stopSprLoc[cmdIdx] = null;
 		cmd_stopSprSeries[cmdIdx] = -1;
 		cmd_stopSprKey[cmdIdx] = -1;
 		return true;
 	}
 	
 	/**
 	 * 按下指定键或点击暂停精灵后取消暂停
 	 */
 	public static void runStopSpr(){
 		// Runs only while paused with a stop sprite. stopSpr_key selects one of fifteen key codes,
 		// index 0 to 14; that key, or a tap in an area twice the sprite's size centered on it,
 		// removes the sprite and clears every pause bit.
 		BaseRes.runSprite(stopSpr_name);
 		
 		int x = BaseRes.getSpriteX(stopSpr_name)-BaseRes.getSpriteBaseX(stopSpr_name);
 		int y = BaseRes.getSpriteY(stopSpr_name)-BaseRes.getSpriteBaseY(stopSpr_name);
 		int sprite_w = BaseRes.getSpriteW(stopSpr_name);
 		int sprite_h = BaseRes.getSpriteH(stopSpr_name);
 		
 		if( BaseInput.isSingleKeyPressed(8192) && stopSpr_key==0 ||
 			BaseInput.isSingleKeyPressed(16) && stopSpr_key==1 ||
		 	BaseInput.isSingleKeyPressed(32) && stopSpr_key==2 ||
		 	BaseInput.isSingleKeyPressed(64) && stopSpr_key==3 ||
		 	BaseInput.isSingleKeyPressed(128) && stopSpr_key==4 ||
		 	BaseInput.isSingleKeyPressed(256) && stopSpr_key==5 ||
		 	BaseInput.isSingleKeyPressed(512) && stopSpr_key==6 ||							 
		 	BaseInput.isSingleKeyPressed(1024) && stopSpr_key==7 ||			 
		 	BaseInput.isSingleKeyPressed(2048) && stopSpr_key==8 ||			 
		 	BaseInput.isSingleKeyPressed(4096) && stopSpr_key==9 ||	
		 	
		 	BaseInput.isSingleKeyPressed(131072) && stopSpr_key==10 ||
		 	BaseInput.isSingleKeyPressed(262144) && stopSpr_key==11	||
		 	BaseInput.isSingleKeyPressed(65536) && stopSpr_key==12 ||
		 	BaseInput.isSingleKeyPressed(32768) && stopSpr_key==13 ||
		 	BaseInput.isSingleKeyPressed(16384) && stopSpr_key==14 ||
   			
 		 	BaseInput.isPointAction(1, x-sprite_w/2, y-sprite_h/2, 2*sprite_w, 2*sprite_h)
 				){
 			BaseRes.clearSprite(stopSpr_name, false);
 			stopSpr_name = null;
 			stopSpr_key = -1;
 			isPause=0;
 		}
 	}
 	
 	/**
 	 * 绘制暂停精灵
 	 */
 	public static void drawStopSpr(){
 		if(stopSpr_name!=null){
 			BaseRes.drawSprite(stopSpr_name, 0);
 		}
 	}
 	
	/**
	 * Steps a running fight replay every tick and then clears the input state. From playingTime
	 * on, the timeline is paused; once the fight is over at or after that tick, the fight and map
	 * are released and play resumes. A fight that ends earlier is flagged with fightPlayingOver
	 * and waits for the tick.
	 */
	public static void runFightVideo() {
 		if(playingFightVideo!=null){
 			if(isPause==0 && CARTON_TIME>=playingTime){
 				isPause |= Dialog_Pause;
 				
 			}
 			Fight.runBattle();
 			BaseInput.clearState();
 			Fight.isDrawScene = true;
 			if( Fight.fightOver()){
 				if(CARTON_TIME>=playingTime){
 					Fight.destroy();
 		 	 		BaseRes.clearMap(mapName, false);
 		 	 		
 		 	 		playingTime = -1;
 		 	 		playingFightVideo = null;
 		 	 		isPause = 0;
 		 	 		
 				}else{
 					Fight.fightPlayingOver = true;
 				}
 	 			
 	 		}
 		}
 	}
 	
	/**
 	 * 绘制战斗视频
 	 */
 	public static void drawFightVideo() {
 		if(playingFightVideo!=null){
 			Fight.draw();
 		}
 	}
 	
 	/**
 	 * 对话中界面，任意键退出界面
 	 */
 	public static void runKeyBoard() {
 		// Any listed key, or a tap on the pause button, ends a dialog's wait: the dialog pause bit
 		// is cleared and runCmdDialog is asked to close the dialog. Input is cleared whenever such
 		// a key or tap is seen, even without a waiting dialog.
 		if(BaseInput.isSingleKeyPressed(131072) || 
 		 	BaseInput.isSingleKeyPressed(262144) ||
 		 	BaseInput.isSingleKeyPressed(8192) ||
		 	BaseInput.isSingleKeyPressed(16) ||
		 	BaseInput.isSingleKeyPressed(32) ||
		 	BaseInput.isSingleKeyPressed(64) ||
		 	BaseInput.isSingleKeyPressed(128) ||
		 	BaseInput.isSingleKeyPressed(256) ||
		 	BaseInput.isSingleKeyPressed(512) ||							 
		 	BaseInput.isSingleKeyPressed(1024) ||			 
		 	BaseInput.isSingleKeyPressed(2048) ||			 
		 	BaseInput.isSingleKeyPressed(4096) ||
		 	BaseInput.isSingleKeyPressed(4096) ||
		 	BaseInput.isSingleKeyPressed(65536) ||
		 	BaseInput.isSingleKeyPressed(32768) ||
		 	BaseInput.isSingleKeyPressed(16384) || 
		 	pause_button!=null && BaseInput.isPointAction(1, pause_button[0], pause_button[1], pause_button[2], pause_button[3])
		 	) {
 			if(isPause>0 && (isPause&Dialog_Pause)>0){
 				isPause &= ~Dialog_Pause;
 				destroyDialogCmd();
 			}
 			BaseInput.clearState();
 		}
 	}

	/**
	 * Scans the whole timeline every tick and calls the handler of each entry that is pending and
	 * whose start tick has come. A handler returning true marks the entry done; false keeps it
	 * pending, so moves, dialogs and timed images continue on later ticks. Types with empty
	 * branches leave their entries pending with no effect.
	 */
	public static void runCmd() {
		if(cmdType==null) {
			return ;
		}
		
		for(int i=0; i<cmdType.length; i++) {
			boolean type = false;
			byte cmdtype = cmdType[i];
			if(cmdtype>=0 && CARTON_TIME>=cmdTime[i] && cmdExed[i]){		//有指令才执行			
				if(cmdtype==CMD_LOADMAP) {	//加载地图
					type = runCmdLoadM(cmdIdx[i]);	//加载地图，需要指定offx,offy
				}else if(cmdtype==CMD_LOADGENERAL){	//加载僵尸
				}else if(cmdtype==CMD_GENERALMOVE){	//僵尸走动
				}else if(cmdtype==CMD_ATTACK){	//僵尸攻击
				}else if(cmdtype==CMD_MAPMOVE){	//地图偏移 （镜头移动）
					type = runCmdMoveM(cmdIdx[i]);
				}else if(cmdtype==CMD_DIALOG){	//开启对话
					type = runCmdDialog(cmdIdx[i]);
				}else if(cmdtype==CMD_LEAVE){	//僵尸离开
				}else if(cmdtype==CMD_OVER){
					// runCmdOver always returns true, and it has replaced the timeline with the
					// next step or torn it down, so the loop must stop before indexing the new
					// arrays with an old position.
					type = runCmdOver();	//结束脚本，清内存，
					if(type){
						return;
					}
				}else if(cmdtype==CMD_SPR){	//添加图片资源（图片序列相同，只升级），并播放图像
					type = runCmdAddSpr(cmdIdx[i]);
				}else if(cmdtype==CMD_SPRDIS){
					type = runCmdSprDis(cmdIdx[i]);
				}else if(cmdtype==CMD_MOVESPR){		//移动精灵
					type = runCmdMoveSpr(cmdIdx[i]);
				}else if(cmdtype==CMD_SHOWPNG){	//添加图片特效
					type = runCmdAddPng(cmdIdx[i]);
				}else if(cmdtype==CMD_FOREGROUND){
					type = runCmdForeG(cmdIdx[i]);
				}else if(cmdtype==CMD_TIP){
					type = runCmdTip(cmdIdx[i]);
				}else if(cmdtype==CMD_LOADSOUND){
					type = runCmdSound(cmdIdx[i]);
				}else if(cmdtype==CMD_STOPSOUND){
					BaseRes.stopSound();
					type = true;
				}else if(cmdtype==CMD_STOPSPR){
					type = runCmdStopSpr(cmdIdx[i]);
				}else if(cmdtype==CMD_VIDEOFIGHT){
					type = runCmdFightVideo(cmdIdx[i]);
				}
				
				// Guards against a handler having set the timeline to null.
				if(cmdType==null){	//代表脚本已经被释放，马上跳出方法体
					return;
				}
				
				if(type) {
					cmdExed[i] = false;
				}
			}
		}
	}
 	
	/**
	 * Releases everything: all tables through clear, the carton map, images and resources, and the
	 * undecoded steps, resetting STEP to 0.
	 */
	public static void destory() {
		clear();
		BaseRes.clearMap(mapName, false);
 		BaseRes.clearAllImg();
 		BaseRes.clearRes();
 		
 		CMD = null;
 		STEP = 0;
 		
	}
	
	/**
	 * Empties every command table, the timeline and the live sprite, general, image and rectangle
	 * tables, stops a running fight replay, and removes the dialog and its pause sprite. The map
	 * and CMD are left alone, so a following step can still be loaded.
	 */
	public static void clear() {
		//清除所有命令
		clearCmdAttack();
		clearCmdDialog();
		clearCmdLeave();
		clearCmdLoadG();
		clearCmdLoadM();
		clearCmdMoveG();
		clearCmdMoveM();
		clearCmdLoadSpr();
		clearCmdMoveSpr();
		clearCmdDisspr();
		clearCmdForeG();
		clearCmdPnd();
		clearCmdTip();
		clearCmdSound();
		clearCmdStopSpr();
		clearCmdFightVideo();
		
		//清除所有数组
		clearCmd();
		clearAllGeneral();
		clearAllSpr();
		clearAllPng();
		clearForeGround();
		if(playingFightVideo!=null){
			Fight.destroy();
		}
		
		dialogPOS = null;
		dialogCont = null;
		dialog_loc = null;
		pause_button = null;
		
		playingFightVideo = null;
		BaseRes.clearSprite(pause_sprite, true);
	}
	
	/**
	 * 脚本结束
	 * @return
	 */
	public static boolean runCmdOver() {
		// Clears the current step's state before the next step is decoded into fresh tables.
		clear();
		
		if(cmdOver_isClear==1 && PageMain.getStatus()!=PageMain.STATUS_BATTLE){		//如果动态下来直接跳走，不将地图清除
			BaseRes.clearMap(mapName, false);
		}
		
		// STEP already points at the next step, so this decodes it or finishes the cutscene by
		// ReturnState.
		loadStepCmd(STEP);
		//结束脚本
		return true;
	}
	
 	/**
 	 * 切换地图
 	 * @param idx		cmdLoadM_id[]的下标
 	 * @return
 	 */
 	public static boolean runCmdLoadM(int idx) {
 		// A valid entry rebuilds the carton map on every call, even for the same id, and sets its
 		// offset so the listed map point sits in the screen center where the map allows it.
 		// Invalid entries also return true and are dropped.
 		if(cmdLoadM_id!=null && idx>=0 && idx<cmdLoadM_id.length && cmdLoadM_id[idx]>=0) {
			if(mapId!=cmdLoadM_id[idx]) {
 				BaseRes.clearMap(mapName, false);
 				mapId = cmdLoadM_id[idx];
 			}
 			
 			if(mapId>0) {
 				mapName="carton";
 				BaseRes.clearMap(mapName, false);
 				BaseRes.newMap(mapName, mapId, 0, 0);
 				short[] off = getOffByMapFocus(cmdLoadM_off[idx][0], cmdLoadM_off[idx][1]);
 				BaseRes.setMapOffX(mapName, off[0]);
 				BaseRes.setMapOffY(mapName, off[1]);
 			}
 			return true;
 		}
 		
		return true;
 	}
 	
 	public static boolean runCmdLoadG(int idx) {
 		return false;
 	}
 	
 	/**
 	 * 移动僵尸
 	 * @param idx
 	 * @return 
 	 */
 	public static boolean runCmdMoveG(int idx) {
 		// Walks a general to its target over cmdMoveG_time ticks. The first call records the
 		// displacement and start tick, picks the run or slow walk series and turns the figure if
 		// needed; each call sets the position from the elapsed share of the displacement, and the
 		// move ends on a standing frame from BaseMath.getRandam(5).
 		if(cmdMoveG_id!=null && idx>=0 && idx<cmdMoveG_id.length && cmdMoveG_id[idx]>=0) {
 			int n = isContains(cmdMoveG_id[idx], allGeneralId);
 			if(n<0) {
 				return true;
 			}
 			short x = cmdMoveG_loc[idx][0];
 			short y = cmdMoveG_loc[idx][1];
 			
 			
 			//总量为0，初始化总总量
 			if(cmdMoveG_needDis[idx][0]==0 && cmdMoveG_needDis[idx][0] ==0 && cmdMoveG_passTime[idx]==-1 && cmdMoveG_lastMoveTime[idx]==-1) {
 				cmdMoveG_needDis[idx][0] = (short)(cmdMoveG_loc[idx][0] - allGeneralLoc[n][0]);
 				cmdMoveG_needDis[idx][1] = (short)(cmdMoveG_loc[idx][1] - allGeneralLoc[n][1]);
 				
 				cmdMoveG_passTime[idx]=0;
 				cmdMoveG_lastMoveTime[idx] = CARTON_TIME;
 				byte children = STAND;
 				// Durations above 5000 ticks use the slow walk series.
 				if(cmdMoveG_time[idx]>5000) {
 					children = MOVE_SLOW;
 				}else {
 					children = MOVE;
 				}
 				
 				// Flip 2 is set when the target lies to the left.
 				if(cmdMoveG_needDis[idx][0]<0) {
 					allGeneralFilp[n] = 2;
 				}
 				
 				//播放奔跑动画
 				BaseRes.playSprite(allGeneralSpr[n], children, -1);
 			}
 			
 			// Position is the target minus the displacement plus the elapsed share: from x 100 to
 			// 160 over 20 ticks, 5 ticks in gives 160 - 60 + 15 = 115.
 			if(cmdMoveG_time[idx]>0) {
 				cmdMoveG_passTime[idx] = CARTON_TIME - cmdMoveG_lastMoveTime[idx];
 				if(cmdMoveG_passTime[idx]>cmdMoveG_time[idx]) {
 					cmdMoveG_passTime[idx] = cmdMoveG_time[idx];
 				}
 				int addX = cmdMoveG_needDis[idx][0]*cmdMoveG_passTime[idx]/cmdMoveG_time[idx];
 				int addY = cmdMoveG_needDis[idx][1]*cmdMoveG_passTime[idx]/cmdMoveG_time[idx];
 				allGeneralLoc[n][0] = (short) (cmdMoveG_loc[idx][0]-cmdMoveG_needDis[idx][0]+addX);
 				allGeneralLoc[n][1] = (short) (cmdMoveG_loc[idx][1]-cmdMoveG_needDis[idx][1]+addY);
 			}

 			BaseRes.moveSprite(allGeneralSpr[n], allGeneralLoc[n][0]-BaseRes.getMapOffX(mapName), allGeneralLoc[n][1]-BaseRes.getMapOffY(mapName));
 			
 			//判断是否到指定位置，播放等待动画
 			if(cmdMoveG_passTime[idx] == cmdMoveG_time[idx]) {
 				BaseRes.playSprite(allGeneralSpr[n], STAND, -1);	//停留在一个动画上
 				BaseRes.showFrame(allGeneralSpr[n], STAND, BaseMath.getRandam(5), false);
 				cmdMoveG_passTime[idx] = -1;
 				cmdMoveG_lastMoveTime[idx] = -1;
 				cmdMoveG_needDis[idx][0] = 0;
 				cmdMoveG_needDis[idx][1] = 1;
 				
 				return true;
 			}
 			return false;
 		}
 		return true;
 	}
 	
 	/**
 	 * 移动地图
 	 * @param idx
 	 */
 	public static boolean runCmdMoveM(int idx) {
 		// Pans the camera so the screen center travels from where it is to cmdMoveM_off over the
 		// duration. With a 480 px wide screen, offset 0 and target 540, the displacement is 300;
 		// after 4 of 10 ticks the center is at 360 and the offset becomes 120 if the map is wide
 		// enough. A duration of 0 jumps to the target in one call. Without a map the entry ends at
 		// once.
 		if(cmdMoveM_time!=null && idx>=0 && idx<cmdMoveM_time.length && cmdMoveM_time[idx]>=0) {
 			if(mapId<0) {
 				return true;
 			}
 			int screenW = BaseUtil.getScreenW();
 			int screenH = BaseUtil.getScreenH();
 			
 			int to_offx = cmdMoveM_off[idx][0];
 			int to_offy = cmdMoveM_off[idx][1];
 			
 			//判断如何初始化setmapoffx,offy
 			if(cmdMoveM_needDis[idx][0]==0 && cmdMoveM_needDis[idx][0]==0 && cmdMoveM_passTime[idx]==-1 && cmdMoveM_lastMoveTime[idx]==-1) {
 				// The displacement is measured from the current screen center, offset plus half
 				// the screen, so the pan starts where the camera is.
 				cmdMoveM_needDis[idx][0] = (short) (cmdMoveM_off[idx][0] - (BaseRes.getMapOffX(mapName)+screenW/2));
 				cmdMoveM_needDis[idx][1] = (short) (cmdMoveM_off[idx][1] - (BaseRes.getMapOffY(mapName)+screenH/2));
 				
 				cmdMoveM_passTime[idx]=0;
 				cmdMoveM_lastMoveTime[idx] = CARTON_TIME;
 			}
 			
 			if(cmdMoveM_time[idx]>0) {
 				cmdMoveM_passTime[idx] = CARTON_TIME-cmdMoveM_lastMoveTime[idx];
 				if(cmdMoveM_passTime[idx]>cmdMoveM_time[idx]) { 
 					cmdMoveM_passTime[idx] = cmdMoveM_time[idx];
 				}
 				
 				int moveStepX = cmdMoveM_needDis[idx][0]*cmdMoveM_passTime[idx]/cmdMoveM_time[idx];
 				int moveStepY = cmdMoveM_needDis[idx][1]*cmdMoveM_passTime[idx]/cmdMoveM_time[idx];
 				to_offx = cmdMoveM_off[idx][0]-cmdMoveM_needDis[idx][0]+moveStepX;
 				to_offy = cmdMoveM_off[idx][1]-cmdMoveM_needDis[idx][1]+moveStepY;
 			}
 			
 			
 			//根据需要改变的坐标,改变地图坐标
 			short[] offByMapFocus = getOffByMapFocus(to_offx, to_offy);
			BaseRes.setMapOffX(mapName, offByMapFocus[0]);
			BaseRes.setMapOffY(mapName, offByMapFocus[1]);
			// During a fight replay the battle map's offset is also copied into Fight.
			if(mapName.equals("battleMap")){			//同步战斗地图的偏移
				Fight.mapOffX = offByMapFocus[0];
				Fight.mapOffY = offByMapFocus[1];
			}
 			//判断是否移动结束
 			if(cmdMoveM_passTime[idx] == cmdMoveM_time[idx]) {
 				cmdMoveM_time[idx] = -1;
 				cmdMoveM_passTime[idx] = -1;
 				cmdMoveM_lastMoveTime[idx] = -1;
 				cmdMoveM_needDis[idx][0] = 0;
 				cmdMoveM_needDis[idx][1] = 0;
 				
 				return true;
 			}
 			return false;
 		}
 		return true;
 	}

	/**
	 * Plays the attacker's attack series once and, when its playback state reads 1, returns it to
	 * a standing frame and finishes. From frame 2 of the attack, or its end, the target gets an
	 * effect sprite, created once while its bit is clear and kept 30 px above the target.
	 */
	public static boolean runCmdAttack(int idx) {
		if(cmdAttack_id!=null && idx>=0 && idx<cmdAttack_id.length && cmdAttack_id[idx]>=0) {
			int attackArray = isContains(cmdAttack_id[idx], allGeneralId);
			int attackedArray = isContains(cmdBeAttacked_id[idx], allGeneralId);
			boolean finished = false;
			boolean start = false;
			
			if(attackArray>=0) {
				String s = allGeneralSpr[attackArray];
				
				if((allGeneralSat[attackArray]&GENERAL_STATUS_ATTACK)!=GENERAL_STATUS_ATTACK) {
					allGeneralSat[attackArray] |= GENERAL_STATUS_ATTACK;
					//播放攻击动画
					BaseRes.playSprite(s, ATTACK_NORMAL, 0);
 				}
				
				if(BaseRes.isPlaying(s)==1 && (allGeneralSat[attackArray]&GENERAL_STATUS_ATTACK)==GENERAL_STATUS_ATTACK) {
					
					BaseRes.playSprite(s, STAND, -1);
					BaseRes.showFrame(s, STAND, BaseMath.getRandam(5), true);
					allGeneralSat[attackArray] &= ~GENERAL_STATUS_ATTACK;
					start = true;
					finished = true;
				}else if(BaseRes.getSpriteSeries(s)==0 && BaseRes.getSpriteFrame(s)>=2) {
					start = true;
				}
			}
			
			if(start && attackedArray>=0) {
				String sname = allGeneralSpr[attackedArray];
				short x = allGeneralLoc[attackedArray][0];
				short y = allGeneralLoc[attackedArray][1];
				
				String dname = sname+"effect";
				if((allGeneralSat[attackedArray]&GENERAL_STATUS_ATTACKED)!=GENERAL_STATUS_ATTACKED) {
					// The effect resource depends on the client UI level.
					BaseRes.newSprite(dname, GameManager.getClientUiLevel()==0?663:5140, x, y);
					allGeneralSat[attackedArray] |= GENERAL_STATUS_ATTACKED;
					
					BaseRes.playSprite(dname, 0, 0);
					BaseRes.showFrame(dname, 0, 4, true);
				}
				//移动
				BaseRes.moveSprite(dname, x-BaseRes.getMapOffX(mapName), y-BaseRes.getMapOffY(mapName)-30);
				
			}
			
 			return finished;
 		}
 		return true;
	}
 	
	/**
	 * Plays a general's death series once and removes it when playback reads 1 or 2; while its
	 * effect sprite is showing the command just waits. A general that is not found also keeps the
	 * command pending.
	 */
	public static boolean runCmdLeave(int idx) {
		if(cmdLeave_id!=null && idx>=0 && idx<cmdLeave_id.length && cmdLeave_id[idx]>=0) {
			short id = cmdLeave_id[idx];
			boolean clearGeneral = false;
			int allGeneralIdx = isContains(id, allGeneralId);
			if(allGeneralIdx>=0 && (allGeneralSat[allGeneralIdx]&GENERAL_STATUS_ATTACKED)!=GENERAL_STATUS_ATTACKED) {
				
				String s = allGeneralSpr[allGeneralIdx];
				
				if((allGeneralSat[allGeneralIdx] & GENERAL_STATUS_DEAD) != GENERAL_STATUS_DEAD) {
					allGeneralSat[allGeneralIdx] |= GENERAL_STATUS_DEAD;
					BaseRes.playSprite(s, DEAD, 0);		//播放死亡动画
 				}
				
				if((allGeneralSat[allGeneralIdx] & GENERAL_STATUS_DEAD) == GENERAL_STATUS_DEAD && BaseRes.isPlaying(s)==1 || BaseRes.isPlaying(s)==2) {
					
					clearGeneral = true;
				}
 			}
 			
 			if(clearGeneral) {
 				delGeneral(id);
 				return true;
 			}
 			
 			return false;
 		}
 		return true;
	}

	public static boolean runCmdDialog(int idx) {
 		// Shows one dialog command. The first call fills the shared dialog fields from the tables;
 		// every call scrolls word style 1 text, opens the wait state once the time is up for
 		// waiting dialogs, and ends the command when a non-waiting dialog's time is up or
 		// runKeyBoard asked for it.
 		if(cmdDialog_cont!=null && idx>=0 && idx<cmdDialog_cont.length && cmdDialog_time[idx]>=0) {
 			if(cmdDialog_showTime[idx]==-1) {
 				cmdDialog_showTime[idx] = CARTON_TIME;
 				dialogColor = cmdDialog_color[idx];
 				//判断人物名称
 				String[] dh = ExtAPI.split(cmdDialog_cont[idx], "：");
 				String cont = "";
 				if(dh.length>1) {
 					cont = dh[1];
 					dialogHeadNm = dh[0];
 				}else{
 					cont = dh[0];
 					dialogHeadNm = null;
 				}
 				
 				dialogStyle = cmdDialog_style[idx];
 				dialog_loc = new short[2];
 				dialogWordStyle = cmdDialog_wordstyle[idx];
 				dialogHeadID = cmdDialog_headid[idx];
 				dialogHeadFilp = cmdDialog_headflip[idx];
 				
 				// The box comes from screen percentages: 50 on a 480 px wide screen gives x 240.
 				int x=BaseUtil.getScreenW()*cmdDialog_loc[idx][0]/100;
 				int y=BaseUtil.getScreenH()*cmdDialog_loc[idx][1]/100;
 				int w=BaseUtil.getScreenW()*cmdDialog_loc[idx][2]/100;
 				int h=BaseUtil.getScreenH()*cmdDialog_loc[idx][3]/100;
 				dialogPOS = new short[] {
 						(short)x,
 						(short)y,
 						(short)w,
 						(short)h};
 				dialog_loc[1] = (short) (dialogPOS[1]+10);
 				
 				//计算对话框的高度
 				cont = BaseUtil.replace(cont,cont.indexOf("#"), GameManager.Carton_PlayerNm);
 				
 				// By here the first # in the content has been replaced with the player's name.
 				// Word style 2 hands the text to the hypertext renderer; the others split it into
 				// lines on <br/>.
 				if(dialogWordStyle==2){
 					UtilAPI.initHyperText(cont);
 				}else{
 					
	 				dialogCont = ExtAPI.split(cont, "<br/>");
	 				if(dialogWordStyle==0){	 					
		 				int line_h = 0;
		 				for(int i=0; i<dialogCont.length; i++) {
		 					line_h += UtilAPI.getStringInRectHeight(dialogCont[i], w-20);
		 				}
		 				// Word style 0 sizes the box height to the wrapped text plus 30 px.
		 				dialogPOS[3] = (short)(line_h+30);
		 				
		 				// A single line shorter than the text area shrinks the box to the text
		 				// plus 20 px, keeping the right edge for head flip 1 or 3: box x 20 and
		 				// width 300 with 100 px of text becomes x 200 and width 120.
		 				if(dialogCont.length==1 && BasePaint.getStringWidth(dialogCont[0])<w-20){
		 					if(dialogHeadFilp==1 || dialogHeadFilp ==3){
		 						dialogPOS[0] = (short)(dialogPOS[0]+dialogPOS[2]-BasePaint.getStringWidth(dialogCont[0])-20);
		 					}
		 					dialogPOS[2] = (short)(BasePaint.getStringWidth(dialogCont[0])+20);
		 				}
	 				}
	 				
 				}
 			}
 			
 			// Scrolling and the wait state only happen while the dialog is not being closed and
 			// not already waiting.
 			if(!destroyDialogCmd && (isPause&Dialog_Pause)==0){
 				if(dialogWordStyle==1 && dialogPOS!=null){
		 			// Word style 1 slides the text up from the box bottom: with a box at y 50 and
		 			// 100 high over 20 ticks, 5 ticks in the text starts at y 125, and it stops 10
		 			// px under the top.
		 			int off_y = dialogPOS[3]*(CARTON_TIME-cmdDialog_showTime[idx])/(cmdDialog_time[idx]);
		 			
		 			dialog_loc[1] = (short) (dialogPOS[1]+dialogPOS[3]-off_y);
		 			if(dialog_loc[1]<=dialogPOS[1]+10) {
		 				dialog_loc[1] = (short) (dialogPOS[1]+10);
		 			}
	 			}
				// A waiting dialog sets the pause bit, which freezes CARTON_TIME, and puts a pause
				// button with its animated icon 5 px inside the box's bottom-right corner.
				if(CARTON_TIME-cmdDialog_showTime[idx]>=cmdDialog_time[idx] && cmdDialog_isPause[idx]==1){
					isPause |= Dialog_Pause;
					
					//创建暂停按钮及其精灵
					int pause_w = BaseRes.getResWidth(3523, 0)+10+6*BaseUtil.getScreenW()/240;
					int pause_resId = 3526;
					
					pause_button = new short[]{
							(short)(dialogPOS[0]+dialogPOS[2]-5-pause_w),
							(short)(dialogPOS[1]+dialogPOS[3]-UtilAPI.getButtonHeight(8)-5),
							(short)(pause_w),
							(short)UtilAPI.getButtonHeight(8)};
					
					BaseRes.clearSprite(pause_sprite, false);
					BaseRes.newSprite(pause_sprite, pause_resId, 
							(int)(dialogPOS[0]+dialogPOS[2]-5-(pause_w+BaseRes.getResWidth(pause_resId, 0))/2), 
							(int)(dialogPOS[1]+dialogPOS[3]-(UtilAPI.getButtonHeight(8)+BaseRes.getResHeight(pause_resId, 0))/2-3), false);
					BaseRes.playSprite(pause_sprite, 0, -1);
				}
			}
			
			// Ends the command. The shared dialog is removed only if it still shows this command's
			// first line, so a newer dialog that replaced it stays.
			if((CARTON_TIME-cmdDialog_showTime[idx]>=cmdDialog_time[idx] && cmdDialog_isPause[idx]==0) || destroyDialogCmd){	//结束了
				destroyDialogCmd = false;
				cmdDialog_showTime[idx]=-1;

				String[] dh = ExtAPI.split(cmdDialog_cont[idx], "：");
 				String cont = "";
 				if(dh.length>1) {
 					cont = dh[1];
 				}else{
 					cont = dh[0];
 				}
 				cont = BaseUtil.replace(cont,cont.indexOf("#"), GameManager.Carton_PlayerNm);
 				
 				String[] str = null;
 				// For word style 2, str stays null and dialogCont may be null; the check below
 				// then leaves the shared dialog as it is.
 				if(dialogWordStyle==2){
 					UtilAPI.initHyperText(cont);
 				}else{
 					str = ExtAPI.split(cont, "<br/>");
 				}
 				
 				if(str!=null && dialogCont!=null && dialogCont[0].equals(str[0])) {
 					dialogCont=null;
 					dialogPOS=null;
 					dialog_loc=null;
 					dialogHeadNm=null;
 					pause_button=null;
 				}
				return true;
			}
			return false;
		}
		return true;
	}
	
	/**
	 * Asks runCmdDialog to close the current dialog on its next call.
	 */
	public static void destroyDialogCmd(){
		destroyDialogCmd = true;
	}

	/**
	 * Adds a script sprite or reconfigures the slot that already has its id. A reused slot waits,
	 * returning false, while it still has tick budget and is not on its range's start frame; then
	 * series, start frame, position, label, flip, budget and range are replaced. A start frame
	 * beyond the sprite's frame count becomes 0.
	 */
	public static boolean runCmdAddSpr(int idx) {
		if(cmdLoadSpr_id!=null && idx>=0 && idx<cmdLoadSpr_id.length && cmdLoadSpr_id[idx]>=0) {
			//判断是否有相同的精灵,增加loop值
			int tmpIdx = isContains(cmdLoadSpr_id[idx], allSprID);
			
			if(tmpIdx>=0) {
				if(allSprLoop[tmpIdx]!=0 && BaseRes.getSpriteFrame(allSprName[tmpIdx])!=allSprFrame[tmpIdx][0]){
					return false;
				}
				
				BaseRes.playSprite(allSprName[tmpIdx], cmdLoadSpr_serious[idx], -1);
				if(cmdLoadSpr_frame[idx][0]>=BaseRes.getSpriteFrameNum(allSprName[tmpIdx])) {
					cmdLoadSpr_frame[idx][0] = 0;
				}
				BaseRes.showFrame(allSprName[tmpIdx], cmdLoadSpr_serious[idx], cmdLoadSpr_frame[idx][0], true);
				BaseRes.setSpriteX(allSprName[tmpIdx], cmdLoadSpr_loc[idx][0]-BaseRes.getMapOffX(mapName));
				BaseRes.setSpriteY(allSprName[tmpIdx], cmdLoadSpr_loc[idx][1]-BaseRes.getMapOffY(mapName));
				
				allSprShowName[tmpIdx] = cmdLoadSpr_name[idx];
				// The command's position is copied into the slot's loc array, which keeps the
				// label lift.
				allSprLoc[tmpIdx][0] = cmdLoadSpr_loc[idx][0];
				allSprLoc[tmpIdx][1] = cmdLoadSpr_loc[idx][1];
				allSprFilp[tmpIdx] = cmdLoadSpr_flip[idx];
				allSprLoop[tmpIdx] = cmdLoadSpr_loop[idx];
				allSprFrame[tmpIdx] = cmdLoadSpr_frame[idx];
				allSprCurFrame[tmpIdx] = 0;
			}else {
				tmpIdx = addAllSpr(cmdLoadSpr_id[idx], cmdLoadSpr_sprid[idx], cmdLoadSpr_name[idx], cmdLoadSpr_serious[idx], 
						cmdLoadSpr_frame[idx][0], cmdLoadSpr_frame[idx][1], cmdLoadSpr_loop[idx], cmdLoadSpr_loc[idx][0], cmdLoadSpr_loc[idx][1], cmdLoadSpr_flip[idx]);
			}
			return true;
		}
		return true;
	}
	
	/**
	 * Moves a sprite as runCmdMoveG moves a general, but on start applies the command's series,
	 * start frame, flip, tick budget and range to the slot. A sprite id not in the table ends the
	 * command at once.
	 */
	public static boolean runCmdMoveSpr(int idx) {
 		if(cmdMoveSpr_id!=null && idx>=0 && idx<cmdMoveSpr_id.length && cmdMoveSpr_id[idx]>=0) {
 			int n = isContains(cmdMoveSpr_id[idx], allSprID);
 			if(n<0) {
 				return true;
 			}
 			short x = cmdMoveSpr_loc[idx][0];
 			short y = cmdMoveSpr_loc[idx][1];
 			
 			
 			//总量为0，初始化总量
 			if(cmdMoveSpr_needDis[idx][0]==0 && cmdMoveSpr_needDis[idx][0] ==0 && cmdMoveSpr_passTime[idx]==-1 && cmdMoveSpr_lastMoveTime[idx]==-1) {
 				cmdMoveSpr_needDis[idx][0] = (short)(cmdMoveSpr_loc[idx][0] - allSprLoc[n][0]);
 				cmdMoveSpr_needDis[idx][1] = (short)(cmdMoveSpr_loc[idx][1] - allSprLoc[n][1]);
 				
 				cmdMoveSpr_passTime[idx]=0;
 				cmdMoveSpr_lastMoveTime[idx] = CARTON_TIME;
 				
 				//播放移动动画
 				BaseRes.playSprite(allSprName[n], cmdMoveSpr_serious[idx], -1);
 				BaseRes.showFrame(allSprName[n], cmdMoveSpr_serious[idx], cmdMoveSpr_frame[idx][0], true);
 				allSprFilp[n] = cmdMoveSpr_flip[idx];
 				allSprLoop[n] = cmdMoveSpr_Loop[idx];
 				allSprFrame[n] = cmdMoveSpr_frame[idx];
 				allSprCurFrame[n] = 0;
 			}
 			
 			if(cmdMoveSpr_time[idx]>0) {
 				cmdMoveSpr_passTime[idx] = CARTON_TIME - cmdMoveSpr_lastMoveTime[idx];
 				if(cmdMoveSpr_passTime[idx]>cmdMoveSpr_time[idx]) {
 					cmdMoveSpr_passTime[idx] = cmdMoveSpr_time[idx];
 				}
 				int addX = cmdMoveSpr_needDis[idx][0]*cmdMoveSpr_passTime[idx]/cmdMoveSpr_time[idx];
 				int addY = cmdMoveSpr_needDis[idx][1]*cmdMoveSpr_passTime[idx]/cmdMoveSpr_time[idx];
 				allSprLoc[n][0] = (short) (cmdMoveSpr_loc[idx][0]-cmdMoveSpr_needDis[idx][0]+addX);
 				allSprLoc[n][1] = (short) (cmdMoveSpr_loc[idx][1]-cmdMoveSpr_needDis[idx][1]+addY);
 			}

 			BaseRes.moveSprite(allSprName[n], allSprLoc[n][0]-BaseRes.getMapOffX(mapName), allSprLoc[n][1]-BaseRes.getMapOffY(mapName));
 			
 			//判断是否到指定位置
 			if(cmdMoveSpr_passTime[idx] == cmdMoveSpr_time[idx]) {
 				cmdMoveSpr_passTime[idx] = -1;
 				cmdMoveSpr_lastMoveTime[idx] = -1;
 				cmdMoveSpr_needDis[idx][0] = 0;
 				cmdMoveSpr_needDis[idx][1] = 0;
 				
 				return true;
 			}
 			return false;
 		}
 		return true;
	}
	
	/**
	 * 移除精灵
	 * @param idx
	 * @return
	 */
	public static boolean runCmdSprDis(int idx) {
 		// A negative series removes the sprite at once. Otherwise the series is started once,
 		// status 1 marks it, and the sprite is removed when its tick budget in allSprLoop has
 		// reached 0, releasing its resources when the destroy flag is 1. A sprite not in the table
 		// keeps the command pending.
 		if(cmdSprDis_id!=null && idx>=0 && idx<cmdSprDis_id.length && cmdSprDis_id[idx]>=0) {
 			short id = cmdSprDis_id[idx];
 			boolean clearSpr = false;
 			int allSprIdx = isContains(id, allSprID);
 			if(allSprIdx>=0) {
 				String s = allSprName[allSprIdx];
 				if(allSprSat[allSprIdx] != 1 && cmdSprDis_serious[idx]>=0) {
 					allSprSat[allSprIdx] = 1;
 					//播放动画
 					BaseRes.playSprite(s, cmdSprDis_serious[idx], 0);
 					BaseRes.showFrame(s, cmdSprDis_serious[idx], 0, true);
 				}
 				
 				if(allSprSat[allSprIdx] == 1 && allSprLoop[allSprIdx]==0 || cmdSprDis_serious[idx]<0) {
 					
 					clearSpr = true;
 				}
 			}
 			
 			if(clearSpr) {
 				delSpr(id, cmdSprDis_isDetroy[idx]);
 				return true;
 			}
 			
 			return false;
 		}
 		return true;
	}
	
	/**
	 * Shows an image for cmdPng_showTime ticks. The first call places it, reusing a slot with the
	 * same image id or adding one, and records the start tick; the image is removed when the
	 * duration has passed, so one started at tick 30 with duration 10 goes at tick 40.
	 */
	public static boolean runCmdAddPng(int idx) {
		if(cmdPng_id!=null && idx>=0 && idx<cmdPng_id.length && cmdPng_id[idx]>=0) {
			if(cmdPng_startTime[idx]<0) {		//第一次，需要重新设置图片信息
				int tmpIdx = isContains(cmdPng_id[idx], allImageID);
				if(tmpIdx>=0) {
					allImageLoc[tmpIdx][0] = cmdPng_loc[idx][0]; 
					allImageLoc[tmpIdx][1] = cmdPng_loc[idx][1]; 
					allImageLoc[tmpIdx][2] = cmdPng_loc[idx][2];
					allImageFlip[tmpIdx] = cmdPng_flip[idx];
				}else {
					tmpIdx = addAllPng(cmdPng_id[idx], cmdPng_resid[idx], 
							cmdPng_loc[idx][0], cmdPng_loc[idx][1], cmdPng_loc[idx][2],
							cmdPng_flip[idx]);
				}
				if(tmpIdx>=0) {
					cmdPng_startTime[idx] = CARTON_TIME;
				}
			}
			
			if(CARTON_TIME-cmdPng_startTime[idx]>=cmdPng_showTime[idx]) {
				delPng(cmdPng_id[idx]);
				cmdPng_startTime[idx] = -1;
				return true;
			}
			
			return false;
		}
		return true;
	}

	/**
	 * Turns a rectangle command into a running rectangle from now until now plus its duration, for
	 * example ticks 50 to 70, freed at 71 by runForeGround. The entry is marked consumed, so a
	 * rewind does not start it again.
	 */
	public static boolean runCmdForeG(int idx) {
		if(cmdForeG_color!=null && idx>=0 && idx<cmdForeG_color.length && cmdForeG_color[idx]>-100) {
			int addIdx = addForeGround( CARTON_TIME, (short) (CARTON_TIME+cmdForeG_lastTime[idx]), cmdForeG_level[idx], 
					cmdForeG_color[idx], cmdForeG_alpha[idx], cmdForeG_toAlpha[idx], cmdForeG_off[idx], cmdForeG_toOff[idx]);
			
			cmdForeG_color[idx]=-100;
			cmdForeG_off[idx] = null;
			cmdForeG_toOff[idx]= null;
			return true;
		}
		return true;
	}
	
 	/**
 	 * Opens a tip box with the listed buttons and records the back button's rewind tick; run reads
 	 * the choice while the box is open.
 	 */
 	public static boolean runCmdTip(int idx) {
		if(cmdTip_cont!=null && idx>=0 && idx<cmdTip_cont.length && cmdTip_cont[idx]!=null) {
			String[] str = new String[cmdTip_Button[idx].length];
			short[] res = new short[cmdTip_Button[idx].length];
			for(int i=0; i<cmdTip_Button[idx].length; i++){
				str[i] = BUTTON_NAME[cmdTip_Button[idx][i]];
				res[i] = BUTTON_RES[cmdTip_Button[idx][i]];
				if(cmdTip_Button[idx][i]==button_back){
					buttonBack_time = (short) cmdTip_ref[idx][i];
				}
			}
			UtilAPI.initTip(cmdTip_cont[idx], str, res, new String[cmdTip_Button.length], 0);
			UtilAPI. setIsTip(true);
			return true;
		}
		return true;
	}

	/**
	 * 重置cmd的可执行时间 
	 * @param time
	 */
 	public static void resetCmdExecutable(int time){
 		// Rewinds the timeline: CARTON_TIME becomes the given tick and every entry starting at or
 		// after it is pending again, while earlier ones stay done. Since run adds one before
 		// runCmd, an entry at that very tick runs on the next tick. Entries whose data was
 		// consumed, such as rectangles, stop sprites, finished pans and fight replays, do nothing
 		// when re-armed.
 		CARTON_TIME = (short) time;		//重置当前运行时间
 		
 		for(int i=0; i<cmdType.length; i++){
 			if(cmdTime[i]>=time){
 				cmdExed[i] = true;
 			}
 		}
 	}

 	/**
 	 * Plays the listed sound with its loop flag and finishes in one call.
 	 */
 	public static boolean runCmdSound(int idx){
 		if(cmdSound_name!=null && cmdSound_name[idx]!=null){
 			BaseRes.playSound(cmdSound_name[idx], cmdSound_loop[idx]);
 			return true;
 		}
 		return true;
 	}
 	
 	/**
 	 * Starts a fight replay unless one is already running; either way the entry is consumed. The
 	 * battle data is read from the named file under /script/, and Fight's offsets are clamped so
 	 * the view does not pass the map's right edge, less offW[1], or its bottom.
 	 */
 	public static boolean runCmdFightVideo(int idx){
 		if(cmd_fightScript==null || cmd_fightScript[idx]==null){
 			return true;
 		}
 		
 		if(playingFightVideo==null){
 			playingFightVideo = cmd_fightScript[idx];
 			playingTime = CARTON_TIME+cmd_fightLastTime[idx];
 			
			BaseRes.clearMap(mapName, false);
			
 			// Soldier types are read once, the first time any replay starts.
 			if(!unReadFight){
 				unReadFight = true;
 				String disname = "soldier";
				BaseIO.openDis("/script/scriptSoldier.sc", disname);
				Soldier.loadSoldierType(disname);
				BaseIO.closeDis(disname);
				
				World.initLeftRightSoftKey();
 			}
 			
			Fight.loadStyle = 6;
			String str = "fight";
			BaseIO.openDis("/script/"+cmd_fightScript[idx], str);
			Fight.loadBatBattleInfo(str);
			BaseIO.closeDis(str);
			
			// From here camera moves and sprite offsets use the battle map, and mapId 0 keeps the
			// carton map from being drawn.
			mapName = "battleMap";
			mapId = 0;
			
			if(Fight.mapOffX+SCREEN_W>Fight.mapW-Fight.offW[1]){
				Fight.mapOffX = Fight.mapW-Fight.offW[1]-SCREEN_W;
			}
			
			if(Fight.mapOffY+SCREEN_H>Fight.mapH){
				Fight.mapOffY = Fight.mapH-SCREEN_H;
			}
			
			BaseRes.setMapOffX(mapName, Fight.mapOffX);
			BaseRes.setMapOffY(mapName, Fight.mapOffY);
 		}
 		
 		cmd_fightScript[idx] = null;
 		cmd_fightLastTime[idx] = -1;
 		return true;
 	}
 	
 	
	/**
	 * Script layout: an int step count, then per step an int size and that many bytes. The stream
	 * is closed before step 0 is decoded.
	 */
	public static void loadScript(String disName) {
		int length = BaseIO.readInt(disName);
		CMD = new byte[length][];
		for(int i=0; i<length; i++) {
			int size = BaseIO.readInt(disName);
			CMD[i] = new byte[size];
			BaseIO.readByteArray(disName, CMD[i]);
		}
		BaseIO.closeDis(disName);
		
 		if(CMD!=null && CMD[0]!=null) {
			loadStepCmd(0);
		}
	}
	
	
	/**
	 * Stored as a byte; values other than the ResturnState constants 0 to 3 end in isOver.
	 */
	public static void setCartonReturn(int Return){
		ReturnState = (byte) Return;
	}
	
 	/**
 	 * Decodes the given step into fresh tables, drops its bytes, advances STEP and restarts time
 	 * at -1. With no such step the cutscene ends: state is reset, everything is released unless
 	 * NewHandGuide.checkInGuide() is true, and ReturnState picks the next page; the replay state
 	 * chains from the second built-in script into the third.
 	 */
 	public static void loadStepCmd(int step) {
 		if(CMD==null || step>=CMD.length || CMD[step]==null) {
 			CMD = null;
 			STEP = 0;
 			CARTON_TIME = -1;
 			if(!NewHandGuide.checkInGuide()){
 				destory();
 			}
 			if(ReturnState==ResturnState_开场动画1) {		//动画1
 				PageMain.setStatus(PageMain.STATUS_MAINMENU);
 				// The first built-in script goes to the main menu through initOrCarton; other
 				// scripts initialise the menu and start its music.
 				if(PATH[0].equals(pathname)){
 					MainMenu.initOrCarton();
 				}else{
 					MainMenu.init();
 					MusicUseList.MusicPlayUtil(0, 1, "login.mp3", -1);
 				}
 			}else if(ReturnState==ResturnState_开场动画2_0)	{	//动画2
				Login.reqBaseCityMapData();
 				Login.initTip(36);
 				PageMain.setStatus(PageMain.STATUS_LOGIN);
 			}else if(ReturnState==ResturnState_开场动画2_1) {
 				PageMain.setStatus(PageMain.STATUS_LOGIN);
 				Login.initCountry();
 			}else if(ReturnState==ResturnState_回放){
 				if(PATH[0].equals(pathname)){
 					MainMenu.initOrCarton();
 					PageMain.setStatus(PageMain.STATUS_MAINMENU);
 				}else if(PATH[1].equals(pathname)){
 					init(2);
 				}else{
 					PageMain.setStatus(PageMain.getTempStatus());
 				}
 			}else{
 				isOver();
 			}
 			
 		}else {
			String disName = "command";
			BaseIO.openDis(CMD[step], disName);
			loadCmd(disName);
			BaseIO.closeDis(disName);
			
 			CMD[step] = null;
			STEP++;
			CARTON_TIME = -1;
		}	
	}
	
	/**
	 * Entry layout: a byte type, a short start tick, then the type's own fields. Java evaluates
	 * the reads inside each add call's argument list left to right, so their order is the field
	 * order in the script. No fields are read for types with empty branches.
	 */
	public static void loadCmd(String dis) {
		int size = BaseIO.readInt(dis);
		cmdType = new byte[size];
		cmdTime = new int[size];
		cmdIdx = new short[size];
		cmdExed = new boolean[size];
		for(int i=0; i<size; i++) {
			cmdType[i] = BaseIO.readByte(dis);
			cmdTime[i] = BaseIO.readShort(dis);
			cmdExed[i] = true;
			
			int idx = -1;
			
			byte type = cmdType[i];
			if(type==CMD_LOADMAP){
				// Map entry: map id, then x and y of the map point to center on.
				idx = addMap(BaseIO.readShort(dis), BaseIO.readShort(dis), BaseIO.readShort(dis));
			}else if(type==CMD_LOADGENERAL){
			}else if(type==CMD_GENERALMOVE){
			}else if(type==CMD_ATTACK){
			}else if(type==CMD_MAPMOVE){
				idx = addMoveM(BaseIO.readInt(dis), BaseIO.readShort(dis), BaseIO.readShort(dis));
			}else if(type==CMD_DIALOG){
				// Dialog entry, in order: duration, head id, box style, word style, color, text,
				// box x, y, w and h as percentages, wait flag and head flip.
				idx = addDialog(BaseIO.readInt(dis), BaseIO.readShort(dis), BaseIO.readByte(dis),BaseIO.readByte(dis), BaseIO.readInt(dis), BaseIO.readUTF(dis), BaseIO.readShort(dis), BaseIO.readShort(dis), BaseIO.readShort(dis), BaseIO.readShort(dis), BaseIO.readByte(dis), BaseIO.readByte(dis));
			}else if(type==CMD_LEAVE){	
			}else if(type==CMD_OVER){
				cmdOver_isClear = BaseIO.readByte(dis);
				// The end command has no table; its single flag is kept in cmdOver_isClear.
				idx = 0;
			}else if(type==CMD_SPR){
				//播放图片资源，固定更换图片序列相同的,
				idx = addSpr(BaseIO.readShort(dis), BaseIO.readShort(dis), BaseIO.readUTF(dis), BaseIO.readByte(dis), BaseIO.readByte(dis), BaseIO.readByte(dis), BaseIO.readByte(dis), BaseIO.readByte(dis), BaseIO.readShort(dis), BaseIO.readShort(dis));
			}else if(type==CMD_SPRDIS){	
				idx = addSprDis(BaseIO.readShort(dis), BaseIO.readByte(dis), BaseIO.readByte(dis));
			}else if(type==CMD_MOVESPR){
				//播放图片资源，固定更换图片序列相同的,
				idx = addMoveSpr(BaseIO.readInt(dis), BaseIO.readShort(dis), BaseIO.readByte(dis), BaseIO.readByte(dis), BaseIO.readByte(dis), BaseIO.readByte(dis), BaseIO.readByte(dis), BaseIO.readShort(dis), BaseIO.readShort(dis));
			}else if(type==CMD_SHOWPNG){
				// Image entry: duration, image id, resource, then positioning mode, x, y and flip.
				idx = addPng(BaseIO.readInt(dis), BaseIO.readShort(dis), BaseIO.readShort(dis), BaseIO.readShort(dis), BaseIO.readShort(dis), BaseIO.readShort(dis), BaseIO.readByte(dis));
			}else if(type==CMD_FOREGROUND){
				//前景/背景
				short lastTime = BaseIO.readShort(dis);
				byte layer = BaseIO.readByte(dis);
				int beginColor = BaseIO.readInt(dis);
				byte alpha = BaseIO.readByte(dis);
				byte toAlpha = BaseIO.readByte(dis);
				short[] fromoff = new short[4];
				short[] tooff = new short[4];
				fromoff[0] = BaseIO.readShort(dis);
				fromoff[1] = BaseIO.readShort(dis);
				fromoff[2] = BaseIO.readShort(dis);
				fromoff[3] = BaseIO.readShort(dis);
				
				tooff[0] = BaseIO.readShort(dis);
				tooff[1] = BaseIO.readShort(dis);
				tooff[2] = BaseIO.readShort(dis);
				tooff[3] = BaseIO.readShort(dis);

				idx = addForeG(lastTime, layer, beginColor, alpha, toAlpha, fromoff, tooff);
			}else if(type==CMD_TIP){
				String cont = BaseIO.readUTF(dis);
				int length = BaseIO.readInt(dis);
				byte[] buttons = new byte[length];
				int[] refs = new int[length];
				for(int j=0; j<buttons.length; j++){
					buttons[j] = BaseIO.readByte(dis);
					refs[j] = BaseIO.readInt(dis);
				}
				
				idx = addCmdTip(cont, buttons, refs);
			}else if(type==CMD_LOADSOUND){
				String name = BaseIO.readUTF(dis);
				byte loop = BaseIO.readByte(dis);
				idx = addCmdSound(name, loop);
			}else if(type==CMD_STOPSOUND){
				idx = 0;
			}else if(type==CMD_STOPSPR){
				// Stop sprite entry: int resource, x and y, series and key index.
				idx = addCmdStopSpr(BaseIO.readInt(dis), new short[]{BaseIO.readShort(dis),BaseIO.readShort(dis)}, BaseIO.readByte(dis), BaseIO.readByte(dis));
			}else if(type==CMD_VIDEOFIGHT){
				idx = addCmdFightVideo(BaseIO.readUTF(dis), BaseIO.readInt(dis));
			}
			

			// An add that fails with -1 leaves the entry's index at 0.
			if(idx>=0) {
				cmdIdx[i] = (short) idx;
			}
		}
	}
	
	/**
	 * 添加主图
	 * @param mapId
	 * @param offx 以地图中心点
	 * @param offy
	 * @return
	 */
	public static int addMap(short mapId, short offx, short offy) {
		// Takes the first slot with id -1, starting with 10 slots and growing by 5; the map id
		// goes through ResIdMapping first.
		short mapId_res = ResIdMapping.getMappingId(mapId);
		if(cmdLoadM_id==null) {
			cmdLoadM_id = new short[10];
			cmdLoadM_off = new short[10][2];
			for(int i=0; i<cmdLoadM_id.length; i++) {
				cmdLoadM_id[i] = -1;
			}
		}else {
			int idx = isContains(-1, cmdLoadM_id);
			if(idx<0) {		//扩充集合
				int length = cmdLoadM_id.length+5;
				short[] cmdLoadM_id_n = new short[length];
				short[][] cmdLoadM_off_n = new short[length][2];
				
				for(int i=0; i<cmdLoadM_id_n.length; i++) {
					cmdLoadM_id_n[i] = -1;
				}
	 			
				for(int i=0; i<cmdLoadM_id.length; i++) {
					cmdLoadM_id_n[i] = cmdLoadM_id[i];
					cmdLoadM_off_n[i] = cmdLoadM_off[i];
				}
				
				cmdLoadM_id = cmdLoadM_id_n;
				cmdLoadM_off = cmdLoadM_off_n;
			}
		}
		
		int idx = isContains(-1, cmdLoadM_id);
		if(idx>=0) {
			cmdLoadM_id[idx] = mapId_res;
			cmdLoadM_off[idx][0] = offx;
			cmdLoadM_off[idx][1] = offy;
 			return idx;
 		}
 		return -1;
	}
	
	public static void clearCmdLoadM() {
		cmdLoadM_id = null;
		cmdLoadM_off = null;
	}
	
	/**
	 * 
	 * @param x 以地图中心坐标进行移动
	 * @param y
	 * @return
	 */
	public static short[] getOffByMapFocus(int x, int y){
		// Turns a map point into the offset that puts it in the screen center, clamped to the map:
		// with a 480 by 320 screen and a 1000 by 600 map, point 900,100 gives 660,-60, clamped to
		// 520,0. A map smaller than the screen ends at offset 0.
		int offx = 0;
	 	int offy = 0;
	 	
	 	int sCW = BaseUtil.getScreenW();
	 	int sCH = BaseUtil.getScreenH();
  		
	 	offx = x-sCW/2;
	 	offy = y-sCH/2;
	 	
		if(offx+sCW>BaseRes.getMapW(mapName)){
			offx = BaseRes.getMapW(mapName)-sCW;
		}
		if(offx<0){ 
			offx = 0;
		}
		
		if(offy+sCH>BaseRes.getMapH(mapName)){
			offy = BaseRes.getMapH(mapName)-sCH;
		}
		if(offy<0){
			offy = 0;
		}
		
		return new short[]{(short) offx, (short) offy};
	}
	
	public static int addGeneral(short generalId, byte generalType, byte color, short x, short y) {
 		return -1;
	}
	
	public static void clearCmdLoadG() {
		cmdLoadG_id = null;
		cmdLoadG_type = null;
		cmdLoadG_tran = null;
		cmdLoadG_loc = null;
	}
	
	/**
	 * Stores a general move in the first free slot, 100 at first and growing by 100, with its
	 * progress fields reset so runCmdMoveG starts it fresh.
	 */
	public static int addMoveG(int time, short monsterId, short x, short y) {
		
		if(cmdMoveG_id==null) {
			cmdMoveG_id = new short[100];
			cmdMoveG_time = new int[100];
			cmdMoveG_loc = new short[100][2];
			cmdMoveG_needDis = new short[100][2];
			cmdMoveG_passTime = new int[100];
			cmdMoveG_lastMoveTime = new int[100];
 			
			for(int i=0; i<cmdMoveG_id.length; i++) {
				cmdMoveG_id[i] = -1;
			}
		}else {
			int idx = isContains(-1, cmdMoveG_id);
			if(idx<0) {		//扩充集合
				int length = cmdMoveG_id.length+100;
				short[] addGeneralId_n = new short[length];
				int[] addGeneralTime_n = new int[length];
				short[][] addGeneralLoc_n = new short[length][2];
				
				short[][] addGeneralNeedDis_n = new short[length][2];
				int[] addGeneralPassTime_n = new int[length];
				int[] addGeneralLastMoveTime_n = new int[length];
				
	 			for(int i=0; i<addGeneralId_n.length; i++) {
					addGeneralId_n[i] = -1;
				}
	 			
				for(int i=0; i<cmdMoveG_id.length; i++) {
					addGeneralId_n[i] = cmdMoveG_id[i];
					addGeneralTime_n[i] = cmdMoveG_time[i];
					addGeneralLoc_n[i] = cmdMoveG_loc[i];
					addGeneralNeedDis_n[i] = cmdMoveG_needDis[i];
					addGeneralPassTime_n[i] = cmdMoveG_passTime[i];
					addGeneralLastMoveTime_n[i] = cmdMoveG_lastMoveTime[i];
				}
				
				cmdMoveG_id = addGeneralId_n;
				cmdMoveG_time = addGeneralTime_n;
				cmdMoveG_loc = addGeneralLoc_n;
				cmdMoveG_needDis = addGeneralNeedDis_n;
				cmdMoveG_passTime = addGeneralPassTime_n;
				cmdMoveG_lastMoveTime = addGeneralLastMoveTime_n;
			}
		}
 		
		int n = isContains(-1, cmdMoveG_id);
		if(n>=0) {
			cmdMoveG_id[n] = monsterId;
			cmdMoveG_time[n] = time;
			cmdMoveG_loc[n][0] = (short) x;
			cmdMoveG_loc[n][1] = (short) y;
			cmdMoveG_needDis[n][0] = 0;
			cmdMoveG_needDis[n][1] = 0;
			cmdMoveG_passTime[n] = -1;
			cmdMoveG_lastMoveTime[n] = -1;
 			return n;
 		}

 		return -1;
	}
	
	public static void clearCmdMoveG() {
		cmdMoveG_id = null;
		cmdMoveG_time = null;
		cmdMoveG_loc = null;
		cmdMoveG_needDis = null;
		cmdMoveG_passTime = null;
		cmdMoveG_lastMoveTime = null;
	}
	
	/**
	 * Stores a camera pan in the first slot whose duration is -1; 10 slots at first, growing by
	 * 10.
	 */
	public static int addMoveM(int time, short x, short y) {
		
		if(cmdMoveM_time==null) {
			cmdMoveM_time = new int[10];
			cmdMoveM_off = new short[10][2];
			cmdMoveM_needDis = new short[10][2];
			cmdMoveM_lastMoveTime = new int[10];
			cmdMoveM_passTime = new int[10];
 			for(int i=0; i<cmdMoveM_time.length; i++) {
				cmdMoveM_time[i] = -1;
			}
		}else {
			int idx = BaseMath.isContains(-1, cmdMoveM_time);
			if(idx<0) {		//扩充集合
				int length = cmdMoveM_time.length+10;
				int[] addGeneralTime_n = new int[length];
				short[][] addGeneralLoc_n = new short[length][2];
				
				short[][] addGeneralNeedDis_n = new short[length][2];
				
				int[] addGeneralLastMoveTime_n = new int[length];
				int[] addGeneralPassTime_n = new int[length];
				
	 			for(int i=0; i<addGeneralTime_n.length; i++) {
					addGeneralTime_n[i] = -1;
				}
	 			
				for(int i=0; i<cmdMoveM_time.length; i++) {
					addGeneralTime_n[i] = cmdMoveM_time[i];
					addGeneralLoc_n[i] = cmdMoveM_off[i];
					addGeneralNeedDis_n[i] = cmdMoveM_needDis[i];
					
					addGeneralLastMoveTime_n[i] = cmdMoveM_lastMoveTime[i];
					addGeneralPassTime_n[i] = cmdMoveM_passTime[i];
				}
				
				cmdMoveM_time = addGeneralTime_n;
				cmdMoveM_off = addGeneralLoc_n;
				cmdMoveM_needDis = addGeneralNeedDis_n;
				
				cmdMoveM_lastMoveTime = addGeneralLastMoveTime_n;
				cmdMoveM_passTime = addGeneralPassTime_n;			}
		}
 		
		int n = BaseMath.isContains(-1, cmdMoveM_time);
		if(n>=0) {
			cmdMoveM_time[n] = time;
			cmdMoveM_off[n][0] = (short) x;
			cmdMoveM_off[n][1] = (short) y;
			cmdMoveM_needDis[n][0] = 0;
			cmdMoveM_needDis[n][1] = 0;
			
			cmdMoveM_lastMoveTime[n] = -1;
			cmdMoveM_passTime[n] = -1;
			
 			return n;
 		}

 		return -1;
	}
	
	public static void clearCmdMoveM() {
		cmdMoveM_time = null;
		cmdMoveM_off = null;
		cmdMoveM_needDis = null;

		cmdMoveG_lastMoveTime = null;
		cmdMoveG_passTime = null;
	}
	
	/**
	 * Stores an attack in the first free slot, 100 at first, growing by 100.
	 */
	public static int addAttack(short attacker, byte attackType, short attacked) {
		
		if(cmdAttack_id==null) {
			cmdAttack_id = new short[100];
			cmdAttack_type = new byte[100];
			cmdBeAttacked_id = new short[100];
 			
			for(int i=0; i<cmdAttack_id.length; i++) {
				cmdAttack_id[i] = -1;
			}
		}else {
			int idx = isContains(-1, cmdAttack_id);
			if(idx<0) {		//扩充集合
				int length = cmdAttack_id.length+100;
				short[] addAttackId_n = new short[length];
				byte[] addAttackType_n = new byte[length];
				short[] addBeAttackId_n = new short[length];
 				
	 			for(int i=0; i<addAttackId_n.length; i++) {
					addAttackId_n[i] = -1;
				}
				for(int i=0; i<cmdAttack_id.length; i++) {
					addAttackId_n[i] = cmdAttack_id[i];
					addAttackType_n[i] = cmdAttack_type[i];
					addBeAttackId_n[i] = cmdBeAttacked_id[i];
				}
				
				cmdAttack_id = addAttackId_n;
				cmdAttack_type = addAttackType_n;
				cmdBeAttacked_id = addBeAttackId_n;
			}
		}
		
		int n = isContains(-1, cmdAttack_id);
		if(n>=0) {
			cmdAttack_id[n] = attacker;
			cmdAttack_type[n] = attackType;
			cmdBeAttacked_id[n] = attacked;
 			return n;
 		}

 		return -1;
	}
	
	public static void clearCmdAttack() {
		cmdAttack_id = null;
		cmdAttack_type = null;
		cmdBeAttacked_id = null;
	}
	
	/**
	 * Stores a leave entry in the first free slot, 50 at first, growing by 50.
	 */
	public static int addLeave(short id, byte type) {
		if(cmdLeave_id==null) {
			cmdLeave_id = new short[50];
			cmdLeave_type = new byte[50];
			for(int i=0; i<cmdLeave_id.length; i++) {
				cmdLeave_id[i] = -1;
			}
		}else {
			int idx = isContains(-1, cmdLeave_id);
			if(idx<0) {		//扩充集合
				int length = cmdLeave_id.length+50;
				short[] cmdLA_id_n = new short[length];
				byte[] cmdLA_id_t = new byte[length];
				
	 			for(int i=0; i<cmdLA_id_n.length; i++) {
					cmdLA_id_n[i] = -1;
				}
				for(int i=0; i<cmdLeave_id.length; i++) {
					cmdLA_id_n[i] = cmdLeave_id[i];
					cmdLA_id_t[i] = cmdLeave_type[i];
				}
				
				cmdLeave_id = cmdLA_id_n;
				cmdLeave_type = cmdLA_id_t;
			}
		}
		
		int n = isContains(-1, cmdLeave_id);
		if(n>=0) {
			cmdLeave_id[n] = id;
			cmdLeave_type[n] = type;
 			return n;
 		}

 		return -1;
	}
	
	public static void clearCmdLeave() {
		cmdLeave_id = null;
		cmdLeave_type = null;
	}
	
	/**
	 * Stores a dialog in the first slot with duration -1, 30 at first, growing by 30; every call
	 * takes a new slot, and showTime -1 marks it as not yet shown.
	 */
	public static int addDialog(int time, short headId, byte style, byte wordStyle, int color, String dialog, 
			short x, short y, short w, short h, byte isPause, byte headflip) {
		//无需检查重复
		int tmpidx = -1;
		if(cmdDialog_time==null) {
			cmdDialog_time = new int[30];
			cmdDialog_cont = new String[30];
			cmdDialog_loc = new short[30][4];
			cmdDialog_showTime = new int[30];
			cmdDialog_color = new int[30];
			cmdDialog_style = new byte[30];
			cmdDialog_wordstyle = new byte[30];
			cmdDialog_headid = new short[30];
			cmdDialog_isPause = new byte[30];
			cmdDialog_headflip = new byte[30];
 			
			for(int i=0; i<cmdDialog_time.length; i++) {
				cmdDialog_time[i] = -1;
 			}
		}else {
			int n = BaseMath.isContains(-1, cmdDialog_time);
			if(n<0) {		//扩充集合
				int length = cmdDialog_time.length+30;
				int[] cmdD_time_n = new int[length];
				String[] cmdD_cont_n = new String[length];
				short[][] cmdD_loc_n = new short[length][4];
				
				int[] cmdD_showTime_n = new int[length];
				int[] cmdD_color_n = new int[length];
				byte[] cmdD_style_n = new byte[length];
				
				byte[] cmdD_wordstyle_n = new byte[length];
				short[] cmdD_headid_n = new short[length];
				byte[] cmdD_isPause_n = new byte[length];
				byte[] cmdD_headflip_n = new byte[length];
	 			for(int i=0; i<cmdD_time_n.length; i++) {
					cmdD_time_n[i] = -1;
				}
	 			
				for(int i=0; i<cmdDialog_time.length; i++) {
					cmdD_time_n[i] = cmdDialog_time[i];
					cmdD_cont_n[i] = cmdDialog_cont[i];
					cmdD_loc_n[i] = cmdDialog_loc[i];
					cmdD_showTime_n[i] = cmdDialog_showTime[i];
					cmdD_color_n[i] = cmdDialog_color[i];
					cmdD_style_n[i] = cmdDialog_style[i];
					
					cmdD_wordstyle_n[i] = cmdDialog_wordstyle[i];
					cmdD_headid_n[i] = cmdDialog_headid[i];
					cmdD_isPause_n[i] = cmdDialog_isPause[i];
					cmdD_headflip_n[i] = cmdDialog_headflip[i];
				}
				
				cmdDialog_time = cmdD_time_n;
				cmdDialog_cont = cmdD_cont_n;
				cmdDialog_loc = cmdD_loc_n;
				cmdDialog_showTime = cmdD_showTime_n;
				cmdDialog_color = cmdD_color_n;
				cmdDialog_style = cmdD_style_n;
				
				cmdDialog_wordstyle = cmdD_wordstyle_n;
				cmdDialog_headid = cmdD_headid_n;
				cmdDialog_isPause = cmdD_isPause_n;
				cmdDialog_headflip = cmdD_headflip_n;
			}
		}
 		
		int n = BaseMath.isContains(-1, cmdDialog_time);
		if(n>=0) {
			cmdDialog_time[n] = time;
			cmdDialog_style[n] = style;
			cmdDialog_wordstyle[n] = wordStyle;
			
			cmdDialog_cont[n] = dialog;
			cmdDialog_color[n] = color;
			
			cmdDialog_loc[n][0] = x;
			cmdDialog_loc[n][1] = y;
			cmdDialog_loc[n][2] = w;
			cmdDialog_loc[n][3] = h;
			
			cmdDialog_showTime[n] = -1;
			
			cmdDialog_headid[n] = headId;
			cmdDialog_isPause[n] = isPause;		//也就是暂停
			cmdDialog_headflip[n] = headflip;
			
 			return n;
 		}
 		return -1;
	}
	
	public static void clearCmdDialog() {
		cmdDialog_time = null;
		cmdDialog_cont = null;
		cmdDialog_loc = null;
		cmdDialog_showTime = null;
		cmdDialog_color = null;
		cmdDialog_style = null;
		
		cmdDialog_wordstyle = null;
		cmdDialog_headid = null;
		cmdDialog_headflip = null;
		
	}
	
	/**
	 * Adds a general in the first free slot and creates its sprite, named cartron plus the slot,
	 * at the screen position of its map point, standing in a loop. The resource comes from
	 * defaultSprId through getGeneralSprId, so a type outside 0 to 3 throws.
	 */
	public static int addAllGeneral(short id, short x, short y, byte sprId, byte flip) {
		if(allGeneralId==null) {
			allGeneralId = new short[100];
			allGeneralSpr = new String[100];
			allGeneralSat = new byte[100];
			allGeneralLoc = new short[100][2];
			allGeneralFilp = new byte[100];
			allGeneralType = new byte[100];
 			
			for(int i=0; i<allGeneralId.length; i++) {
				allGeneralId[i] = -1;
			}
		}else {
			int n = isContains(-1, allGeneralId);
			if(n<0) {		//扩充集合
				int length = allGeneralId.length+50;
				short[] allGeneralId_n = new short[length];
				byte[] allGeneralSat_n = new byte[length];
				String[] allGeneralSpr_n = new String[length];
				short[][] allGeneralLoc_n = new short[length][2];
				
				byte[] allGeneralFilp_n = new byte[length];
				byte[] allGeneralType_n = new byte[length];
				
	 			for(int i=0; i<allGeneralId_n.length; i++) {
					allGeneralId_n[i] = -1;
				}
	 			
				for(int i=0; i<allGeneralId.length; i++) {
					allGeneralId_n[i] = allGeneralId[i];
					allGeneralSat_n[i] = allGeneralSat[i];
					allGeneralSpr_n[i] = allGeneralSpr[i];
					allGeneralLoc_n[i] = allGeneralLoc[i];
					allGeneralFilp_n[i] = allGeneralFilp[i];
					allGeneralType_n[i] = allGeneralType[i];
				}
				
				allGeneralId = allGeneralId_n;
				allGeneralSat = allGeneralSat_n;
				allGeneralSpr = allGeneralSpr_n;
				allGeneralLoc = allGeneralLoc_n;
				allGeneralFilp = allGeneralFilp_n;
				allGeneralType = allGeneralType_n;				
			}
		}
		
		int n = isContains(-1, allGeneralId);
		if(n>=0) {
			allGeneralId[n] = id;
			allGeneralSat[n] = 0;
			allGeneralLoc[n][0] = x;
			allGeneralLoc[n][1] = y;
			
			allGeneralFilp[n] = flip;
			allGeneralType[n] = sprId;
			
			String gName = "cartron"+n;
			allGeneralSpr[n] = gName;
			
			int resId = getGeneralSprId(sprId);
			BaseRes.newSprite(gName, resId, x-BaseRes.getMapOffX(mapName), y-BaseRes.getMapOffY(mapName));
			BaseRes.setSpriteInfo(gName, resId);
			BaseRes.playSprite(gName, STAND, -1);	
 			return n;
 		}
 		return -1;
	}
	
	/**
	 * Removes the engine sprites of all slots without freeing their resources, then drops the
	 * tables.
	 */
	public static void clearAllGeneral() {
		if(allGeneralSpr!=null) {
			for(int i=0; i<allGeneralSpr.length; i++) {
				if(allGeneralSpr[i]==null || allGeneralSpr[i].equals("")){
					continue;
				}else {
					BaseRes.clearSprite(allGeneralSpr[i], false);
				}
			}
		}
		
		allGeneralId = null;
		allGeneralSpr  = null;
		allGeneralSat = null;
		allGeneralLoc = null;
		
		allGeneralFilp = null;
		allGeneralType = null;
	}
	
	/**
	 * Frees the first slot with the given id.
	 */
	public static void delGeneral(short id) {
		if(allGeneralId!=null) {
			for(int i=0; i<allGeneralId.length; i++) {
				if(allGeneralId[i]==id) {
					allGeneralId[i] = -1;
					allGeneralSpr[i] = null;
					allGeneralSat[i] = -1;
					allGeneralLoc[i] = null;
					allGeneralFilp[i] = -1;
					
					return;
				}
			}
		}
	}
	
	public static void clearCmd() {
		cmdTime = null;
		cmdType = null;
		cmdIdx = null;
		cmdExed = null;
	}
	
	
	public static int getGeneralSprId(byte type) {
		return defaultSprId[type];
	}
	
	/**
	 * Stores a sprite command in the first free slot, 50 at first and growing by 50, with the
	 * resource id mapped through ResIdMapping and the frame range as start and end.
	 */
	public static int addSpr(short spriteid, short resid, String sprName, byte series, byte frameBefore, byte frameAfter, byte loop, byte flip, short x, short y) {
		
		short res_id = ResIdMapping.getMappingId(resid);
		if(cmdLoadSpr_id==null) {
			cmdLoadSpr_id = new short[50];
			cmdLoadSpr_sprid = new short[50];
			cmdLoadSpr_serious = new byte[50];
			cmdLoadSpr_name = new String[50];
			
			cmdLoadSpr_flip = new byte[50];
			cmdLoadSpr_loop = new byte[50];
			
			cmdLoadSpr_loc = new short[50][2];
			cmdLoadSpr_frame = new byte[50][2];
			
			for(int i=0; i<cmdLoadSpr_id.length; i++) {
				cmdLoadSpr_id[i] = -1;
			}
		}else {
			int n = isContains(-1, cmdLoadSpr_id);
			if(n<0) {		//扩充集合
				int length = cmdLoadSpr_id.length+50;
				short[] cmdLS_id_n = new short[length];
				short[] cmdLS_sprId_n = new short[length];
				byte[] cmdLS_series_n = new byte[length];
				String[] cmdLS_name_n = new String[length];
 				
				byte[] cmdLS_flip_n = new byte[length];
				byte[] cmdLS_loop_n = new byte[length];
				
				short[][] cmdLS_loc_n = new short[length][2];
				byte[][] cmdLS_frame_n = new byte[length][2];
				
	 			for(int i=0; i<cmdLS_id_n.length; i++) {
					cmdLS_id_n[i] = -1;
				}
	 			
				for(int i=0; i<cmdLoadSpr_id.length; i++) {
					cmdLS_id_n[i] = cmdLoadSpr_id[i];
					cmdLS_sprId_n[i] = cmdLoadSpr_sprid[i];
					cmdLS_series_n[i] = cmdLoadSpr_serious[i];
					
					cmdLS_flip_n[i] = cmdLoadSpr_flip[i];
					cmdLS_loc_n[i] = cmdLoadSpr_loc[i];
					cmdLS_loop_n[i] = cmdLoadSpr_loop[i];
					cmdLS_name_n[i] = cmdLoadSpr_name[i];
					cmdLS_frame_n[i] = cmdLoadSpr_frame[i];
				}
				
				cmdLoadSpr_id = cmdLS_id_n;
				cmdLoadSpr_sprid = cmdLS_sprId_n;
				cmdLoadSpr_serious = cmdLS_series_n;

				cmdLoadSpr_flip = cmdLS_flip_n;
				cmdLoadSpr_loc = cmdLS_loc_n;
				
				cmdLoadSpr_loop = cmdLS_loop_n;
				cmdLoadSpr_name = cmdLS_name_n;
				cmdLoadSpr_frame = cmdLS_frame_n;
			}
		}
 		
		int n = isContains(-1, cmdLoadSpr_id);
		if(n>=0) {
			cmdLoadSpr_id[n] = spriteid;
			cmdLoadSpr_sprid[n] = res_id;
			cmdLoadSpr_serious[n] = series;
			cmdLoadSpr_flip[n] = flip;
			cmdLoadSpr_loc[n][0] = x;
			cmdLoadSpr_loc[n][1] = y;
			
			cmdLoadSpr_loop[n] = loop;
			
			cmdLoadSpr_name[n] = sprName;
			
			cmdLoadSpr_frame[n][0] = frameBefore;
			cmdLoadSpr_frame[n][1] = frameAfter;
			
 			return n;
 		}
		return -1;
	}
	
	public static void clearCmdLoadSpr() {
		cmdLoadSpr_id = null;
		cmdLoadSpr_sprid = null;
		cmdLoadSpr_serious = null;
		cmdLoadSpr_flip = null;
		cmdLoadSpr_loc = null;
		cmdLoadSpr_loop = null;
		cmdLoadSpr_name = null;
		cmdLoadSpr_frame = null;
	}
	
	/**
	 * Stores a removal in the first free slot, 50 at first, growing by 50.
	 */
	public static int addSprDis(short spriteId, byte series, byte isDestroy) {
		
		if(cmdSprDis_id==null) {
			cmdSprDis_id = new short[50];
			cmdSprDis_serious = new byte[50];
			cmdSprDis_isDetroy = new byte[50];
 			
			for(int i=0; i<cmdSprDis_id.length; i++) {
				cmdSprDis_id[i] = -1;
			}
		}else {
			int n = isContains(-1, cmdSprDis_id);
			if(n<0) {		//扩充集合
				int length = cmdSprDis_id.length+50;
				short[] cmdA_id_n = new short[length];
				byte[] cmdA_series_n = new byte[length];
				byte[] cmdA_dis_n = new byte[length];
				
	 			for(int i=0; i<cmdA_id_n.length; i++) {
					cmdA_id_n[i] = -1;
				}
	 			
				for(int i=0; i<cmdSprDis_id.length; i++) {
					cmdA_id_n[i] = cmdSprDis_id[i];
					cmdA_series_n[i] = cmdSprDis_serious[i];
					cmdA_dis_n[i] = cmdSprDis_isDetroy[i];
				}
				
				cmdSprDis_id = cmdA_id_n;
				cmdSprDis_serious = cmdA_series_n;
				cmdSprDis_isDetroy = cmdA_dis_n;
			}
		}
 		
		int n = isContains(-1, cmdSprDis_id);
		if(n>=0) {
			cmdSprDis_id[n] = spriteId;
			cmdSprDis_serious[n] = series;
			cmdSprDis_isDetroy[n] = isDestroy;
			
 			return n;
 		}
		return -1;
	}
	
	public static void clearCmdDisspr() {
		cmdSprDis_id = null;
		cmdSprDis_serious = null;
		cmdSprDis_isDetroy = null;
	}
	
	/**
	 * Stores a sprite move in the first free slot, 100 at first and growing by 100, with its
	 * progress fields reset.
	 */
	public static int addMoveSpr(int time, short spriteId, byte series, byte frameBefore, byte frameAfter, byte loop,
			byte flip, short x, short y) {
		
		
		if(cmdMoveSpr_id==null) {
			cmdMoveSpr_id = new short[100];
			cmdMoveSpr_serious = new byte[100];
			cmdMoveSpr_flip = new byte[100];
			
			cmdMoveSpr_time = new int[100];
			cmdMoveSpr_loc = new short[100][2];
			cmdMoveSpr_needDis = new short[100][2];
			cmdMoveSpr_passTime = new int[100];
			cmdMoveSpr_lastMoveTime = new int[100];
			
			cmdMoveSpr_Loop = new byte[100];
			cmdMoveSpr_frame = new byte[100][2];
 			
			for(int i=0; i<cmdMoveSpr_id.length; i++) {
				cmdMoveSpr_id[i] = -1;
			}
		}else {
			int n = isContains(-1, cmdMoveSpr_id);
			if(n<0) {		//扩充集合
				int length = cmdMoveSpr_id.length+100;
				short[] cmdA_id_n = new short[length];
				byte[] cmdA_series_n = new byte[length];
				byte[] cmdA_flip_n = new byte[length];
				
				int[] cmdA_time_n = new int[length];
				short[][] cmdA_loc_n = new short[length][2];
				
				short[][] cmdA_needDis_n = new short[length][2];
				int[] cmdA_passTime_n = new int[length];
				int[] cmdA_lastTime_n = new int[length];
				
				byte[] cmdA_Loop_n = new byte[length];
				byte[][] cmdA_frame_n = new byte[length][2];
				
	 			for(int i=0; i<cmdA_id_n.length; i++) {
					cmdA_id_n[i] = -1;
				}
	 			
				for(int i=0; i<cmdMoveSpr_id.length; i++) {
					cmdA_id_n[i] = cmdMoveSpr_id[i];
					cmdA_series_n[i] = cmdMoveSpr_serious[i];
					cmdA_flip_n[i] = cmdMoveSpr_flip[i];
					
					cmdA_time_n[i] = cmdMoveSpr_time[i];
					cmdA_loc_n[i] = cmdMoveSpr_loc[i];
					cmdA_needDis_n[i] = cmdMoveSpr_needDis[i];
					cmdA_passTime_n[i] = cmdMoveSpr_passTime[i];
					cmdA_lastTime_n[i] = cmdMoveSpr_lastMoveTime[i];
					
					cmdA_Loop_n[i] = cmdMoveSpr_Loop[i];
					cmdA_frame_n[i] = cmdMoveSpr_frame[i];
				}
				
				cmdMoveSpr_id = cmdA_id_n;
				cmdMoveSpr_serious = cmdA_series_n;
				cmdMoveSpr_flip = cmdA_flip_n;
				
				cmdMoveSpr_time = cmdA_time_n;
				cmdMoveSpr_loc = cmdA_loc_n;
				cmdMoveSpr_needDis = cmdA_needDis_n;
				cmdMoveSpr_passTime = cmdA_passTime_n;
				cmdMoveSpr_lastMoveTime = cmdA_lastTime_n;
				
				cmdMoveSpr_Loop = cmdA_Loop_n;
				cmdMoveSpr_frame = cmdA_frame_n;
			}
		}
 		
		int n = isContains(-1, cmdMoveSpr_id);
		if(n>=0) {
			cmdMoveSpr_id[n] = spriteId;
			cmdMoveSpr_flip[n] = flip;
			cmdMoveSpr_serious[n] = series;
			
			cmdMoveSpr_time[n] = time;
			cmdMoveSpr_loc[n][0] = x;
			cmdMoveSpr_loc[n][1] = y;
			cmdMoveSpr_needDis[n][0] = 0;
			cmdMoveSpr_needDis[n][1] = 0;
			cmdMoveSpr_passTime[n] = -1;
			cmdMoveSpr_lastMoveTime[n] = -1;
			
			cmdMoveSpr_Loop[n] = loop;
			cmdMoveSpr_frame[n][0] = frameBefore;
			cmdMoveSpr_frame[n][1] = frameAfter;
			
 			return n;
 		}
		return -1;
	}
	
	public static void clearCmdMoveSpr() {
		cmdMoveSpr_id = null;
		cmdMoveSpr_time = null;
		cmdMoveSpr_loc = null;
		cmdMoveSpr_needDis = null;
		cmdMoveSpr_passTime = null;
		cmdMoveSpr_lastMoveTime = null;
		
		cmdMoveSpr_serious = null;
		cmdMoveSpr_flip = null;
		
		cmdMoveSpr_frame = null;
		cmdMoveSpr_Loop = null;
	}
	
	/**
	 * Adds a live sprite in the first free slot, 50 at first, growing by 50. Its engine sprite,
	 * named sprite plus the slot, is created at the screen position of its map point and set to
	 * the range's start frame; the label lift is 100 px at client UI level 1 and 80 px otherwise.
	 */
	public static int addAllSpr(short sprid, short resid, String sprName, byte series, byte frameBefore, byte frameAfter, byte loop, short x, short y, byte flip) {
		if(allSprID==null) {
			allSprID = new short[50];
			allSprLoc = new short[50][3];
			allSprShowName = new String[50];
			allSprName = new String[50];
			allSprFilp = new byte[50];
			
			allSprLoop = new byte[50];
			allSprCurFrame = new byte[50];
			allSprFrame = new byte[50][2];
			
			allSprSat = new byte[50];
			allSprNameColor = new int[50];
 			
			for(int i=0; i<allSprID.length; i++) {
				allSprID[i] = -1;
			}
		}else {
			int n = isContains(-1, allSprID);
			if(n<0) {		//扩充集合
				int length = allSprID.length+50;
				short[] allSprID_n = new short[length];
				short[][] allSprLoc_n = new short[length][3];
				
				String[] allSprShowName_n = new String[length];
				String[] allSprName_n = new String[length];
				
				byte[] allSprFliip_n = new byte[length];
				
				byte[] allSprSatus = new byte[length];
				byte[] allSprLoop_n = new byte[length];
				byte[][] allSprFrame_n = new byte[length][2];
				
				byte[] curFrame = new byte[length];
				int[] nameColor = new int[length];
				
	 			for(int i=0; i<allSprID_n.length; i++) {
					allSprID_n[i] = -1;
				}
	 			
				for(int i=0; i<allSprID.length; i++) {
					allSprID_n[i] = allSprID[i];
					allSprLoc_n[i] = allSprLoc[i];
					allSprName_n[i] = allSprName[i];
					
					allSprShowName_n[i] = allSprShowName[i];
					allSprFliip_n[i] = allSprFilp[i];
					allSprSatus[i] = allSprSat[i];
					
					allSprLoop_n[i] = allSprLoop[i];
					allSprFrame_n[i] = allSprFrame[i];
					curFrame[i] = allSprCurFrame[i];
					
					nameColor[i] = allSprNameColor[i];
				}
				
				allSprID = allSprID_n;
				allSprLoc = allSprLoc_n;
				allSprName = allSprName_n;
				allSprShowName = allSprShowName_n;

				allSprFilp = allSprFliip_n;
				allSprSat = allSprSatus;
				
				allSprLoop = allSprLoop_n;
				allSprFrame = allSprFrame_n;
				allSprCurFrame = curFrame;
				
				allSprNameColor = nameColor;
			}
		}
 		
		int n = isContains(-1, allSprID);
		if(n>=0) {
			allSprID[n] = sprid;
			allSprLoc[n][0] = x;
			allSprLoc[n][1] = y;
			allSprFilp[n] = flip;
			allSprSat[n] = 0;
			allSprShowName[n] = sprName;
			
			allSprLoop[n] = loop;
			allSprFrame[n][0] = frameBefore;
			allSprFrame[n][1] = frameAfter;
			allSprCurFrame[n] = 0;
			allSprNameColor[n] = -1;
			
			String name = "sprite"+n;
			allSprName[n] = name;
			
			short newResid = resid;
			if(allSprShowName[n]!=null && !allSprShowName[n].equals("null")){
			}
			
			BaseRes.newSprite(name, newResid, x-BaseRes.getMapOffX(mapName), y-BaseRes.getMapOffY(mapName));
			BaseRes.setSpriteInfo(name, newResid);
			BaseRes.showFrame(name, series, frameBefore, false);
			
			if(GameManager.getClientUiLevel()==1){
				allSprLoc[n][2] = 100;
			}else{
				allSprLoc[n][2] = 80;
			}
			
 			return n;
 		}
 		return -1;
	}
	
	/**
	 * Removes the engine sprites without freeing their resources and drops the tables.
	 */
	public static void clearAllSpr() {
		if(allSprName!=null) {
			for(int i=0; i<allSprName.length; i++) {
				if(allSprName[i]==null || allSprName[i].equals("")){
					continue;
				}else {
					BaseRes.clearSprite(allSprName[i], false);
				}
			}
		}
		
		allSprID = null;
		allSprLoc = null;
		allSprName  = null;
		
		allSprFilp = null;
		allSprSat = null;
		allSprShowName = null;
		
		allSprLoop = null;
		allSprFrame = null;
		allSprCurFrame = null;
		
		allSprNameColor = null;
	}
	
	
	/**
	 * Frees the first slot with the sprite id and removes its engine sprite, freeing resources
	 * when isDetroy is 1; the slot's name becomes null, so drawAllSpr no longer finds it.
	 */
	public static void delSpr(short spriteId, byte isDetroy) {
		if(allSprID!=null) {
			for(int i=0; i<allSprID.length; i++) {
				if(allSprID[i]==spriteId) {
					allSprID[i] = -1;
					BaseRes.clearSprite(allSprName[i], isDetroy==1?true:false);
					allSprName[i] = null;
					allSprFilp[i] = -1;
					allSprSat[i] = 0;
					allSprCurFrame[i] = 1;	
					
					allSprLoop[i] = 0;
					
					allSprNameColor[i] = -1;
					return;
				}
			}
		}
	}
	
	
	/**
	 * Stores a timed image in the first free slot, 50 at first, growing by 50. The value passed as
	 * x lands in loc[0], which drawIMG reads as the positioning mode, and y and offset become the
	 * coordinates.
	 */
	public static int addPng(int time, short id, short resId, short x, short y, short offset, byte flip) {
		
		if(cmdPng_id==null) {
			cmdPng_id = new short[50];
			cmdPng_resid = new short[50];
			cmdPng_flip = new byte[50];
			
			cmdPng_showTime = new int[50];
			cmdPng_loc = new short[50][3];
			cmdPng_startTime = new int[50];
			
			for(int i=0; i<cmdPng_id.length; i++) {
				cmdPng_id[i] = -1;
			}
		}else {
			int n = isContains(-1, cmdPng_id);
			if(n<0) {		//扩充集合
				int length = cmdPng_id.length+50;
				short[] cmdPng_id_n = new short[length];
				short[] cmdPng_resId_n = new short[length];
				byte[] cmdPng_flip_n = new byte[length];
				
				short[][] cmdPng_loc_n = new short[length][3];
				int[] cmdPng_showTime_n = new int[length];
				int[] cmdPng_startTime_n = new int[length];
				
				for(int i=0; i<cmdPng_id_n.length; i++) {
					cmdPng_id_n[i] = -1;
				}
				
				for(int i=0; i<cmdPng_id.length; i++) {
					cmdPng_id_n[i] = cmdPng_id[i];
					cmdPng_resId_n[i] = cmdPng_resid[i];
					cmdPng_flip_n[i] = cmdPng_flip[i];
					
					cmdPng_loc_n[i] = cmdPng_loc[i];
					cmdPng_showTime_n[i] = cmdPng_showTime[i];
					cmdPng_startTime_n[i] = cmdPng_startTime[i];
				}
				
				cmdPng_id = cmdPng_id_n;
				cmdPng_resid = cmdPng_resId_n;
				cmdPng_flip = cmdPng_flip_n;
				
				cmdPng_loc = cmdPng_loc_n;
				cmdPng_showTime = cmdPng_showTime_n;
				cmdPng_startTime = cmdPng_startTime_n;
 			}
		}
 		
		int n = isContains(-1, cmdPng_id);
		if(n>=0) {
			cmdPng_id[n] = id;
			cmdPng_resid[n] = resId;
			cmdPng_flip[n] = flip;
			
			cmdPng_showTime[n] = time;
			cmdPng_loc[n][0] = x;
			cmdPng_loc[n][1] = y;
			cmdPng_loc[n][2] = offset;
			cmdPng_startTime[n] = -1; 
 			return n;
 		}
		return -1;
	}
	
	/**
	 * 不清理动画资源
	 */
	public static void clearCmdPnd() {
		cmdPng_id = null;
		cmdPng_resid = null;
		cmdPng_flip = null;
		
		cmdPng_showTime = null;
		cmdPng_loc = null;
		cmdPng_startTime = null;
	}
	
	/**
	 * Adds an image slot, 50 at first, growing by 50; resource 1844 also calls
	 * MainMenu.initMainBak, and drawIMG paints it through MainMenu.drawBak.
	 */
	public static int addAllPng(short id, short resid, short x, short y, short offset, byte flip) {
		
		if(allImageID==null) {
			allImageID = new short[50];
			allImageResID = new short[50];
			allImageLoc = new short[50][3];
			
			allImageFlip = new byte[50];
			for(int i=0; i<allImageID.length; i++) {
				allImageID[i] = -1;
			}
		}else {
			int n = isContains(-1, allImageID);
			if(n<0) {		//扩充集合
				int length = allImageID.length+50;
				short[] allImage_id_n = new short[length];
				short[] allImage_res_n = new short[length];
				short[][] allImage_loc_n = new short[length][3];
				byte[] allImage_filp = new byte[length];
				
				for(int i=0; i<allImage_id_n.length; i++) {
					allImage_id_n[i] = -1;
				}
				
				for(int i=0; i<allImageID.length; i++) {
					allImage_id_n[i] = allImageID[i];
					allImage_res_n[i] = allImageResID[i];
					allImage_loc_n[i] = allImageLoc[i];
					
					allImage_filp[i] = allImageFlip[i];
				}
				
				allImageID = allImage_id_n;
				allImageResID = allImage_res_n;
				allImageLoc = allImage_loc_n;
				
				allImageFlip = allImage_filp;
			}
		}
 		
		int n = isContains(-1, allImageID);
		if(n>=0) {
			if(resid==1844){
				MainMenu.initMainBak();
			}
			
			allImageID[n] = id;
			allImageResID[n] = resid;
			allImageLoc[n][0] = x;
			allImageLoc[n][1] = y;
			allImageLoc[n][2] = offset;
			allImageFlip[n] = flip;
 			return n;
 		}
		return -1;
	}
	
	/**
	 * Frees the first slot with the image id; drawIMG skips it from then on.
	 */
	public static void delPng(short id) {
		if(allImageID!=null) {
			for(int i=0; i<allImageID.length; i++) {
				if(allImageID[i]==id) {
					allImageID[i] = -1;
					allImageResID[i] = -1;
					allImageFlip[i] = 0;
					return;
				}
			}
		}
	}
	
	public static void clearAllPng() {
		allImageID = null;
		allImageResID = null;
		allImageFlip = null;
		allImageLoc = null;
	}

	/**
	 * Same slot scheme as addForeGround: -100 marks a free slot, 100 at first, growing by 100,
	 * with the first added slot used when full.
	 */
	public static int addForeG(short lastTime, byte layer, int beginColor, byte alpha, byte alphaTo, short[] fromOff, short[] toOff){	//返回-1代表添加失败
 		
		int foreIdx = -1;
		if(cmdForeG_color==null) {
			cmdForeG_color = new int[100];
			cmdForeG_off = new short[100][];
			cmdForeG_toOff = new short[100][];
			cmdForeG_lastTime = new short[100];
			
			cmdForeG_level = new byte[100];
			cmdForeG_alpha = new byte[100];
			cmdForeG_toAlpha = new byte[100];
 			
			for(int i=0; i<cmdForeG_color.length; i++) {
				cmdForeG_color [i] = -100;
			}
			foreIdx = 0;
		}else {
			foreIdx = BaseMath.isContains(-100, cmdForeG_color);
			if(foreIdx<0) {		//扩充数组
				int l = cmdForeG_color.length+100;
				foreIdx = cmdForeG_color.length;
				int[] fore_color_n = new int[l];
	 			short[][] fore_off_n = new short[l][];
	 			short[][] fore_toOff_n = new short[l][];
	 			
	 			short[] fore_lastTime_n = new short[l];
	 			
	 			byte[] fore_level_n = new byte[l];
	 			byte[] fore_alpha_n = new byte[l];
	 			byte[] fore_toAlpha_n = new byte[l];
	 			
	 			for(int i=0; i<fore_color_n.length; i++) {
	 				fore_color_n[i] = -100;
	 			}
	 			
	 			for(int i=0; i<cmdForeG_color.length; i++) {
	 				fore_color_n[i] = cmdForeG_color[i];
	 				fore_off_n [i] = cmdForeG_off[i];     				
					fore_toOff_n [i] = cmdForeG_toOff[i];
					
					fore_lastTime_n  [i] = cmdForeG_lastTime[i];
					fore_level_n    [i] = cmdForeG_level[i];      				
					fore_alpha_n    [i] = cmdForeG_alpha[i];      				
					fore_toAlpha_n [i] = cmdForeG_toAlpha[i];       				
	 			}
	 			cmdForeG_color = fore_color_n;
	 			cmdForeG_off = fore_off_n;
	 			cmdForeG_toOff = 	fore_toOff_n;
	 			
	 			cmdForeG_lastTime = fore_lastTime_n;
	 			cmdForeG_level = fore_level_n;
	 			cmdForeG_alpha = fore_alpha_n;
	 			cmdForeG_toAlpha = fore_toAlpha_n;
 			}
		}
		
		if(foreIdx>=0){
			cmdForeG_color [foreIdx] = beginColor;
			cmdForeG_off [foreIdx] = fromOff;
			cmdForeG_toOff [foreIdx] = toOff;
			cmdForeG_lastTime[foreIdx] = lastTime;
			cmdForeG_level [foreIdx] = layer;
			cmdForeG_alpha [foreIdx] = alpha;
			cmdForeG_toAlpha [foreIdx] = alphaTo;
			return foreIdx;
		}
 		return -1;	
	}
	
	public static void clearCmdForeG() {
		cmdForeG_color  = null;
 		cmdForeG_off= null;		
		cmdForeG_toOff= null;		
		cmdForeG_lastTime = null;
		cmdForeG_level= null;		
		cmdForeG_alpha= null;		
		cmdForeG_toAlpha= null;		
	}

	/**
	 * Ten fixed slots; the first null text slot is used, and -1 is returned when all are taken.
	 */
	public static int addCmdTip(String cont, byte[] buttonType, int[] buttonRef){
		if(cmdTip_cont==null){
			cmdTip_cont = new String[10];
			cmdTip_Button = new byte[10][];
			cmdTip_ref = new int[10][];
		}
		
		for(int i=0; i<cmdTip_cont.length; i++){
			if(cmdTip_cont[i]==null){
				cmdTip_cont[i] = cont;
				cmdTip_Button[i] = buttonType;
				cmdTip_ref[i] = buttonRef;
				
				return i;
			}
		}
		return -1;
	}
	
	public static void clearCmdTip(){
		cmdTip_cont=null;
		cmdTip_Button=null;
		cmdTip_ref = null;
	}
	
	/**
	 * First null slot of 5, growing by 5 when full.
	 */
	public static int addCmdSound(String name, byte loop){
		
		int idx = -1;
		if(cmdSound_name==null){
			cmdSound_name = new String[5];
			cmdSound_loop = new byte[5];
			
			idx = 0;
		}else{
			for(int i=0; i<cmdSound_name.length; i++){
				if(cmdSound_name[i]==null){
					idx = i;
					break;
				}
			}
			
			if(idx==-1){
				int l = cmdSound_name.length+5;
				idx = cmdSound_name.length;
				String[] soundName= new String[l];
				byte[] soundLoop= new byte[l];
				for(int i=0; i<cmdSound_name.length; i++){
					soundName[i] = cmdSound_name[i];
					soundLoop[i] = cmdSound_loop[i];
				}
				cmdSound_name = soundName;
				cmdSound_loop = soundLoop;
			}
		}
		
		if(idx>=0){
			cmdSound_name[idx] = name;
			cmdSound_loop[idx] = loop;
			return idx;
		}
		return -1;
	}
	
	public static void clearCmdSound(){
		cmdSound_name = null;
		cmdSound_loop = null;
	}
	
	/**
	 * An entry with the same resource id is overwritten; otherwise the table grows by 10 and the
	 * entry takes the first added slot, even when emptied slots exist.
	 */
	public static int addCmdStopSpr(  int resId, short[] loc, byte series, byte key){
		int idx = -1;
		if(cmd_stopSprid==null){
			cmd_stopSprid = new short[10];
			cmd_stopSprLoc = new short[10][];
			cmd_stopSprSeries = new byte[10];
			cmd_stopSprKey = new byte[10];
			
			idx = 0;
		}else{
			idx = BaseMath.isContains(resId, cmd_stopSprid);
			if(idx<0){
				int length = cmd_stopSprid.length+10;
				idx = cmd_stopSprid.length;
				
				short[] stopSprId = new short[length];
				short[][] stopSprLoc = new short[length][];
				byte[] stopSprSeries = new byte[length];
				byte[] stopSprKey = new byte[length];
				
				for(int i=0; i<cmd_stopSprid.length; i++){
					stopSprId[i] = cmd_stopSprid[i];
					stopSprLoc[i] = cmd_stopSprLoc[i];
					stopSprSeries[i] = cmd_stopSprSeries[i];
					stopSprKey[i] = cmd_stopSprKey[i];
				}
				
				cmd_stopSprid = stopSprId;
				cmd_stopSprLoc = stopSprLoc;
				cmd_stopSprSeries = stopSprSeries;
				cmd_stopSprKey = stopSprKey;
			}
		}
		if(idx>=0){
			cmd_stopSprid[idx] = (short) resId;
			cmd_stopSprLoc[idx] = loc;
			cmd_stopSprSeries[idx] = series;
			cmd_stopSprKey[idx] = key;
			
			return idx;
		}
		return -1;
	}
	
	public static void clearCmdStopSpr(){
		cmd_stopSprid = null;
		cmd_stopSprLoc = null;
		cmd_stopSprSeries = null;
	}
	
	/**
	 * First null slot of 5, growing by 2 when full.
	 */
	public static int addCmdFightVideo(String fightScriptName, int fightTime){
		int idx = -1;
		if(cmd_fightScript==null){
			cmd_fightScript = new String[5];
			cmd_fightLastTime = new int[5];
			
			idx = 0;
		}else{
			for(int i=0; i<cmd_fightScript.length; i++){
				if(cmd_fightScript[i]==null){
					idx = i;
					break;
				}
			}
			if(idx<0){
				int l = cmd_fightScript.length+2;
				idx = cmd_fightScript.length;
				String[] cs = new String[l];
				int[] cl = new int[l];
				for(int i=0; i<cmd_fightScript.length; i++){
					cs[i] = cmd_fightScript[i];
					cl[i] = cmd_fightLastTime[i];
				}
				
				cmd_fightScript = cs;
				cmd_fightLastTime = cl;
			}
		}
		if(idx>=0){
			cmd_fightScript[idx] = fightScriptName;
			cmd_fightLastTime[idx] = fightTime;
			
			return idx;
		}
		return -1;
	}
	
	public static void clearCmdFightVideo(){
		cmd_fightScript = null;
		cmd_fightLastTime = null;
	}
	
	/**
	 * Index of the first element equal to the value, or -1 for a null array or no match; searching
	 * for -1 finds a free slot.
	 */
	public static int isContains(int idx, short[] data) {
		int index = -1;
		if(data==null) {
			return -1;
		}
		for(int i=0; i<data.length; i++ ) {
			if(data[i]==idx) {
				index=i;
				break;
			}
		}
		return index;
	}
	
	/**
	 * Skip button bounds: image 3575 placed 10 px from the bottom-right corner.
	 */
	static short[] button_jump;
	public static void initButtonJump(){
		int w = BaseRes.getResWidth(3575, 0);
		int h = BaseRes.getResHeight(3575, 0);
		button_jump = new short[]{
				(short) (SCREEN_W-w-10),
				(short) (SCREEN_H-10-h),
				(short)w, (short)h};
	}
	
	/**
	 * 
	 * @return  -1表示没什么事件  0表示跳跃
	 */
	public static int runButtonJump(){		//当播放按钮激活，点击出来按钮 开关
		// Result 0 from the button selector means nothing is open, and a tap on the skip button or
		// one key opens it. Result 2, or another key at any time, skips: the cutscene is destroyed
		// unless NewHandGuide.checkInGuide() is true, and ReturnState picks the next page as at
		// the end of the last step, except that the replay state goes to STATUS_FRESHMAN.
		int FtipCmd = UtilAPI.runButtonSelect();
		boolean acceptDrag = false;
		if(FtipCmd==0){
			if(BaseInput.isPointerAction(1, button_jump[0], button_jump[1], button_jump[2], button_jump[3])){
				UtilAPI.initButtonSelect(button_jump[0], button_jump[1], button_jump[2], button_jump[3]);
			}else if(BaseInput.isSingleKeyPressed(262144)){
				UtilAPI.initButtonSelect();
			}
		}
		if( BaseInput.isSingleKeyPressed(65536)){
			acceptDrag = true;
		}
		
		if( FtipCmd==2 || acceptDrag){
			if(!NewHandGuide.checkInGuide()){
				destory();		//清空缓存时，会清空所有init数据
			}
			if(ReturnState==ResturnState_开场动画1) {		//动画1
				PageMain.setStatus(PageMain.STATUS_MAINMENU);
 				MainMenu.init();
 				MusicUseList.MusicPlayUtil(0, 1, "login.mp3", -1);
 			}else if(ReturnState==ResturnState_开场动画2_0)	{	//动画2
				Login.reqBaseCityMapData();
 				Login.initTip(36);
 				PageMain.setStatus(PageMain.STATUS_LOGIN);
 			}else if(ReturnState==ResturnState_开场动画2_1) {
 				PageMain.setStatus(PageMain.STATUS_LOGIN);
 				Login.initCountry();
 			}else if(ReturnState==ResturnState_回放){
 				PageMain.setStatus(PageMain.STATUS_FRESHMAN);
 			}else{
 				isOver();
 			}
			return 0;
		}
		return -1;
	}
	
	/**
	 * Creates the bounds on first use if initButtonJump has not run.
	 */
	public static void drawButtonJump(){
		if(button_jump==null){
			int w = BaseRes.getResWidth(3575, 0);
			int h = BaseRes.getResHeight(3575, 0);
			button_jump = new short[]{
					(short) (SCREEN_W-w-10),
					(short) (SCREEN_H-10-h),
					(short)w, (short)h};
		}
		
		//绘制图片
		BaseRes.drawPng(3575, button_jump[0], button_jump[1], 0);
		
	}
	
	/**
	 * Set when a cutscene ends or fails to start, cleared by isStart; getIsOver reports it once.
	 */
	static boolean isOver=false;
	static void isOver(){
		isOver = true;
	}
	
	static void isStart(){
		isOver = false;
	}
	
	/**
	 * Returns true once per isOver call and clears the flag.
	 */
	public static boolean getIsOver(){
		if(isOver){
			isOver =false;
			return true;
		}
		return false;
	}
	
	public static int getisInit(){
		return isInit;
	}

}
