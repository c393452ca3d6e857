package valneRen.game;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.PageMain;
import valneRen.data.ArmyAction;
import valneRen.data.Country;
import valneRen.data.Fief;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.gameHD.ActivityModule;
import valneRen.gameHD.ArenaManage;
import valneRen.gameHD.FrontUI_M;
import valneRen.gameHD.TaskMainModule;

//--------------------------------------------------------------------------------
@SuppressWarnings("unused")
public class World 
{
	static int SCREEN_W = BaseUtil.getScreenW();
	static int SCREEN_H = BaseUtil.getScreenH();  
	public static int status;

	static int miniMapH;				
	static int miniMapY;				
	static int[] leftRightKey;

	static boolean isDrawScene;
	static int topY;	
	static short[] BanyouIconBtn;
	static String SpriteBanyouIcon;
	static int CopyerIcon_w;
	static int CopyerIcon_h;
	static int CopyerIcon_x;
	static int CopyerIcon_y;	

	static final short[] music_res;	
	
	static short imageFB;                              
	static short ExpreGameCopyer;

	static int lineProcess;
	static int lineProcess1;
	static short[] GameCopyerBtn;	
		
	static void initBanyouSP(){
		int uiLevel = 0;
		int iconH1 = BaseRes.getResHeight(1919, 0);
		BaseRes.getResHeight(2099, 0);
		topY = isDrawScene ? (SCREEN_W<480?18:1) : 1;
		int havezhanliY = iconH1 + topY;

		int gap = 100;
		if(uiLevel == 1&&SCREEN_W <= 240){
			gap = 75;
		}			
		int banyouIconX = SCREEN_W - gap;
		int spId = 3820;
		int banyouIconH = BaseRes.getResHeight(spId, 0);
		int banyouIconW = BaseRes.getResWidth(spId, 0);
		int topMenuH = 100;
		int headMenuH = BaseRes.getResHeight(579, 0);
		int fastInfoY = havezhanliY + topMenuH + headMenuH;
		iconH1 = BaseRes.getResHeight(1919, 0);
		int leftRightKeyY = UIHandler.SCREEN_H - UtilAPI.getButtonHeight(22);
		int fastInfoFirstH = UtilAPI.getNumH(5);
		miniMapH = 50;
		
		// While miniMapY is 0 a fixed 50 is used. Otherwise the icon stacks below two
		// 1919-resource heights.
		int banyouIconY = miniMapY == 0 ? 50 : iconH1 + topY + iconH1 + 3;
		banyouIconY += miniMapH + fastInfoFirstH;
		CopyerIcon_w = banyouIconW;
		CopyerIcon_h = banyouIconH;
		if(Properties.getMacrosType().equals("109"))
		{
			CopyerIcon_y = banyouIconY - 6;
		}
		else
		{
			CopyerIcon_y = banyouIconY + BaseRes.getResHeight(imageFB, 0) + BaseRes.getResHeight(ExpreGameCopyer, 0);
		}
		// This moves the icon a fifth of the way toward the left/right key row, less a fifth of
		// its own height. For example, y=200, keyY=700 and h=50 give 200+100-10=290.
		CopyerIcon_y = CopyerIcon_y+(leftRightKeyY - CopyerIcon_y)/5-banyouIconH/5;
		CopyerIcon_x = SCREEN_W-banyouIconW-15;				
		// The hit box is offset 5px right of CopyerIcon_x to match where the sprite is drawn. The
		// sprite's centre is at x+5+w/2.
		BanyouIconBtn = new short[]{(short) (CopyerIcon_x+5), (short) CopyerIcon_y, (short) CopyerIcon_w,(short) CopyerIcon_h};
		// The old sprite is cleared before it is recreated, so calling init again rebuilds it at
		// the new position instead of keeping the old one.
		BaseRes.clearSprite(SpriteBanyouIcon, false);
		BaseRes.newSprite(SpriteBanyouIcon, spId, CopyerIcon_x+5+banyouIconW/2, CopyerIcon_y+banyouIconH/2);
		BaseRes.playSprite(SpriteBanyouIcon,0,0);
	}	
	
	static int runBanyouSP(){
		BaseRes.runSprite(SpriteBanyouIcon);
		// When the animation has finished, it restarts from frame 0 so the icon keeps animating.
		if(BaseRes.isPlaying(SpriteBanyouIcon)==1){
			BaseRes.playSprite(SpriteBanyouIcon, 0,0);
		}

		if(BaseInput.isPointerAction(1, BanyouIconBtn[0], BanyouIconBtn[1], BanyouIconBtn[2], BanyouIconBtn[3])){
			BaseInput.clearState();
			return 1;			
		}
		
		return -1;
	}	
	
	static void drawBanyouSP(){		
		BaseRes.drawSprite(SpriteBanyouIcon, 0);
		if(GameManager.getClientUiLevel() == 0&&Properties.getMacrosOs().equals("j2me")){
			UtilAPI.drawSign(9, 9, BanyouIconBtn[0]+5, BanyouIconBtn[1]+BaseRes.getResHeight(3820, 0)-12);
		}
	}

	static void runMusicRadio(){
		if(GameManager.getClientUiLevel() == 0||Properties.getMacrosOs().equals("j2me")){
			return;			
		}
		int w = BaseRes.getResWidth(music_res[0], 0);
		int h = BaseRes.getResHeight(music_res[0], 0);
		if(BaseInput.isPointAction(1, SCREEN_W-w-5, SCREEN_H - leftRightKey[3]-10 - h, w, h)==true){
			BaseInput.clearState();
			// Setting 1 is a toggle. A value of 0 means music on, and 0 also indexes the on-image
			// in music_res.
			int index = GameManager.getGameSet(1) == 0 ? 1 : 0 ;
			GameManager.setGameSet(1, index);
			if(index==0){
				MusicUseList.closeAllSound();
				// All sound is closed before the map track is started, so only one track plays.
				// The track loops (-1).
				MusicUseList.MusicSetVolumeUtil(0, 100);
				MusicUseList.MusicPlayUtil(0,1,"map1.mp3",-1);
			}else{ 
				MusicUseList.closeAllSound();
			}
			GameManager.saveGameSet();
		}
	}
	
	static void drawMusicRadio(){
		if(GameManager.getClientUiLevel() == 0||Properties.getMacrosOs().equals("j2me")||UIHandler.SCREEN_H<=350){
			return;
		}
		int w = BaseRes.getResWidth(music_res[0], 0);
		int h = BaseRes.getResHeight(music_res[0], 0);
		int x = SCREEN_W-w-5;
		int y = SCREEN_H - leftRightKey[3]-10 - h;
		// The stored setting (0 or 1) chooses the image directly, so music_res needs at least two
		// entries.
		int index = GameManager.getGameSet(1);
		BaseRes.drawPng(music_res[index], x, y,0);
	}
	static void initGameCopyerIcon()
	{
		int iconH1 = BaseRes.getResHeight(1919, 0);
		int iconH2 = BaseRes.getResHeight(1919, 0);
		int y = miniMapY == 0 ? 50 : iconH1+ topY + iconH2 + 10;
		y+=+miniMapH+3;
		int w = BaseRes.getResWidth(imageFB, 0);
		int x = UIHandler.SCREEN_W - w;
		int h = BaseRes.getResHeight(imageFB, 0) + BaseRes.getResHeight(ExpreGameCopyer, 0);
		if(Properties.getMacrosType().equals("109"))
		{
			// Under macros type 109 the button is placed off screen, above and left of the origin,
			// so it cannot be tapped.
			x = -1 - 5*w;
			y = -1;
		}
		
		GameCopyerBtn = new short[]{(short)x, (short)y, (short)w, (short)h};
		GameManager.loadisFirstFB();
	}	
	
	static int runGameCopyerIcon()
	{	
		// The chapter icon is requested again only when its id has changed. A value of 0 or below
		// keeps the current image.
		if(GameCopyer.getFBCuiChapterIcon() > 0&&imageFB!=GameCopyer.getFBCuiChapterIcon())
		{
			imageFB = UtilAPI.getAsynchronousIcon(GameCopyer.getFBCuiChapterIcon(), 0);
		}
		if(BaseInput.isPointAction(1, GameCopyerBtn[0], GameCopyerBtn[1], GameCopyerBtn[2], GameCopyerBtn[3]))
		{
			return 1;
		}
		return -1;
	}
	
	static void drawGameCopyerIcon(){
		BaseRes.drawPng(imageFB, GameCopyerBtn[0], GameCopyerBtn[1], 0);
		
		int letthH = BaseRes.getResHeight(imageFB, 0);
		BasePaint.setColor(0);
		BasePaint.drawRect(GameCopyerBtn[0], GameCopyerBtn[1], GameCopyerBtn[2], letthH);
		
		// A section of -1 means there is no copy progress, and only the icon and its frame are
		// drawn.
		if(GameCopyer.getFBCurSeciton()!=-1)
		{
			if(GameManager.getisFirstFB()) 
			{
				if(GameCopyer.getFBCurSeciton()!=0)
				{
					BaseRes.drawPng(lineProcess, GameCopyerBtn[0] + (GameCopyerBtn[2]-BaseRes.getResWidth(lineProcess, 0))/2-1, GameCopyerBtn[1]+letthH, 0);
					int[] clip = BasePaint.getClip();
					// The clip width is percent × button width / 100, so the second bar image
					// reveals progress. For example, 40% of 80px is 32px. The original clip is
					// restored right after.
					BasePaint.setClip(GameCopyerBtn[0], clip[1], GameCopyer.getFBCuiChapterPercent()*GameCopyerBtn[2]/100, clip[3]);
					BaseRes.drawPng(lineProcess1, GameCopyerBtn[0] + (GameCopyerBtn[2]-BaseRes.getResWidth(lineProcess1, 0))/2-1, GameCopyerBtn[1]+letthH, 0);
					BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
					
					int Signx = GameCopyerBtn[0] + (GameCopyerBtn[2]-BaseRes.getResWidth(lineProcess, 0))/2-1 + (GameCopyerBtn[2]-3*BaseRes.getResWidth(1670, 0)/16)/2 + 8;
					UtilAPI.drawSign(10, 5, Signx + UtilAPI.drawNum(5, GameCopyer.getFBCuiChapterPercent(),-1,Signx, GameCopyerBtn[1]+letthH, true),GameCopyerBtn[1]+letthH);
					
				}
				else
				{//Do tutorial
					// Section 0 shows the tutorial animation in place of the progress bar.
					// newSprite returning 0 means it was just created, so play starts only then.
					if (BaseRes.newSprite("copyer_SPR",7153, GameCopyerBtn[0]+GameCopyerBtn[2]/2+10, GameCopyerBtn[1]+GameCopyerBtn[3]-5)==0) {
						// first time init
						BaseRes.playSprite("copyer_SPR", 0, -1);
					}
					BaseRes.runSprite("copyer_SPR");
					BaseRes.drawSprite("copyer_SPR", 0);
					BaseRes.drawPng(ExpreGameCopyer,(GameCopyerBtn[0]+(GameCopyerBtn[2]-  BaseRes.getResWidth(ExpreGameCopyer, 0) )/2), GameCopyerBtn[1]+letthH, 0);
				}
			}
			else
			{
				BaseRes.drawPng(lineProcess, GameCopyerBtn[0] + (GameCopyerBtn[2]-BaseRes.getResWidth(lineProcess, 0))/2-1, GameCopyerBtn[1]+letthH, 0);
				int[] clip = BasePaint.getClip();
				BasePaint.setClip(GameCopyerBtn[0], clip[1], GameCopyer.getFBCuiChapterPercent()*GameCopyerBtn[2]/100, clip[3]);
				BaseRes.drawPng(lineProcess1, GameCopyerBtn[0] + (GameCopyerBtn[2]-BaseRes.getResWidth(lineProcess1, 0))/2-1, GameCopyerBtn[1]+letthH, 0);
				BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
				
				int Signx = GameCopyerBtn[0] + (GameCopyerBtn[2]-BaseRes.getResWidth(lineProcess, 0))/2-1 + (GameCopyerBtn[2]-3*BaseRes.getResWidth(1670, 0)/16)/2 + 8;
				UtilAPI.drawSign(10, 5, Signx + UtilAPI.drawNum(5, GameCopyer.getFBCuiChapterPercent(),-1,Signx, GameCopyerBtn[1]+letthH, true),GameCopyerBtn[1]+letthH);
			}
		}		
		
	}
	static short getImageFB()
	{
		return imageFB;
	}
	//--------------------------------------------------------------------------------
	public static byte ForeUI_RUNTYPE;	
	public static void initForeUI(){};
	public static int runForeUI()
	{
		int tempID = FrontUI_M.runFrontUI(0);
		if(tempID == 0)
		{
			int idx = FiefScene.getCurFiefIdx();
			long fiefid = Fief.getId(0);
			// Falls back to fief 0 when the scene index is out of range.
			if(idx >= 0&&idx < Fief.getCurFiefs().length)
				fiefid = Fief.getId(idx);
			if(enterFief(-1, fiefid)==1)
				FiefManager.changeTabIdx(1);
		}
		else if(tempID == 3)
		{
			initForce(Country.getId());
			status = 6;
		}
		else if(tempID == 4)
		{
			long cityId = Fief.getCityId(0);
			long fiefId = FiefNewScene.getCurFiefId();
			// A negative current fief id means no fief is shown, so the first fief's city is used.
			if(fiefId>=0){
				cityId = Fief.getCityId(Fief.getIdx(fiefId));
			}
			// City coordinates are in map tiles, and 64 converts them to pixels.
			exchangeCoor(valneRen.data.City.getCoordinateXs(cityId)*64 , valneRen.data.City.getCoordinateYs(cityId)*64);
		}
		else if(tempID == 5)
		{
			initPointSetMenu();
		}
		else if(tempID == 6)
		{
			exchangeCoor(FrontUI_M.getCurInputCoorX()*64, FrontUI_M.getCurInputCoorY()*64);
		}
		else if(tempID == 7)
		{
			PageMain.setTempStatus(PageMain.getStatus());
			ArenaManage.ReqArenaMainMsg();
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(55, "di_\u8054\u7f51\u83b7\u53d6\u4fe1\u606f", (String[][]) null));	
		}
		else if(tempID == 8)
		{
			status = 4;
			Login.initGameSet();			
			initPopMenu(23);	
		}
		else if(tempID == 9)
		{
			// Duty type 4 and above fetches the office explanation. Lower ranks open the member
			// list.
			if(Role.getCountryDutytype()>=4)
			{
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2283, "di_\u5b98\u804c\u8bf4\u660e", (String[][]) null));
				UIHandler.reqDrenationInfo((byte) 5);				
				CountryManager.setOfficeDenation((byte) 3);
			}
			else
			{
				status = 4;
				CountryManager.initPerson();
				CountryManager.setMemberRankTab(0);
				initPopMenu(26);	
			}
		}
		else if(tempID == 10)
		{
			if(Role.getCountryDutytype()>=4)
			{
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2283, "di_\u5b98\u804c\u8bf4\u660e", (String[][]) null));
				UIHandler.reqDrenationInfo((byte) 5);				
				CountryManager.setOfficeDenation((byte) 3);
			}
			else
			{
				status = 4;
				CountryManager.initPerson();
				CountryManager.setMemberRankTab(0);
				initPopMenu(26);	
			}
		}		
		else if(tempID == 11)
		{
			// A negative task type means no active task, and the tap is ignored.
			if(FrontUI_M.curActTaskType>=0)
			{
				status = 4;
				initPopMenu(27);
				TaskManage.initTaskDetail(FrontUI_M.curActTaskType,FrontUI_M.curActTaskId);
				TaskManage.reqTaskInfo(FrontUI_M.curActTaskType,FrontUI_M.curActTaskId);
				TaskManage.setTaskEntrance((byte) 5);
			}
		}		
		else if(tempID == 12)
		{
			PageMain.setTempStatus(PageMain.getStatus());
			long cityId = Fief.getCityId(0);
			long fiefId = FiefNewScene.getCurFiefId();
			if(fiefId>=0){
				// The index is checked before use, because a missing fief would give a negative
				// index.
				int fiefIdx = Fief.getIdx(fiefId);
				if(fiefIdx >= 0)
					cityId = Fief.getCityId(fiefIdx);
			}
			// 0 means the city detail is cached and the page opens at once. 1 means it must be
			// requested first, with a loading tip shown.
			int ret = valneRen.data.City.isDetailLoaded(cityId);
			if(ret==0)
			{
				CityManager.setCurCity( cityId );
				CityManager.init();
				PageMain.setStatus(10);
			}
			else if(ret==1)
			{
				CityManager.setReqCityInfoType(0);
				CityManager.reqCityInfo(0, cityId,null);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(188, "di_\u8054\u7f51\u57ce\u6c60\u6570\u636e", (String[][]) null));   			
			}
		}
		else if(tempID == 13)
		{
			BattleField.init(1, 0);
			BattleField.setBattling(3);  
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1646, "di_\u66f4\u65b0\u4e2d", (String[][]) null));
		}
		else if(tempID == 14)
		{
			status = 4;
			initPopMenu(28);
			BattleField.init(2, 0);        	        	
			BattleField.initIndiana();        	        	
		}		
		else if(tempID == 50)
		{
			status = 20;
		}
		else if(tempID == 15)
		{
			status = 4;
			initPopMenu(29);
			FiefManager.initBuy(FrontUI_M.curRoleStateUseItemId);
		}	
		else if(tempID == 16)
		{
			status = 4;
			initPopMenu(31);
			valneRen.gameHD.UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2284, "di_\u63d0\u793a\u786e\u5b9a\u53d6\u6d88\u72b6\u6001", (String[][]) null)+"\uff1f", 0);
			valneRen.gameHD.UtilAPI.setIsTip(false);
		}
		else if(tempID == 23)
		{
			status = 4;
			initPopMenu(32);
			Recharge.init();
		}	
		else if(tempID == 24)
		{
			PageMain.setStatus(81);
			ActivityModule.gotoActivity(TaskManage.getOnlineTask_ID());        	
		}	
		else if(tempID == 25)
		{
			LoginNew.reqNoticeList(0);
			status = 4;
			initPopMenu(33);
		}	
		// The caller receives the raw UI id, including ids not handled here.
		return tempID;
	}
	public static void drawForeUI()
	{
		FrontUI_M.drawFrontUI(0);
	}
	//--------------------------------------------------------------------------------
	static short[] FOREUI_HEADFRAME;
	static short[] FOREUI_HEAD_FASTKEY_RES;
	static short[] FOREUI_HEAD_FASTKEY_LOC;
	static byte FOREUI_HEAD_FASTKEY_SEL;
	static short[] FOREUI_HEAD_FIEF_LOC;
	static byte FOREUI_HEAD_FIEF_SEL;	
	static String[] FOREUI_HEAD_FASTKEY_FLASH;
	
	public static void runForeUI_HEAD()
	{		
		// Resources and layout are created lazily on the first call. FOREUI_HEAD_FASTKEY_LOC stays
		// null until then and is used as the init flag.
		if(FOREUI_HEAD_FASTKEY_LOC==null)//init
		{
			FOREUI_HEADFRAME = new short[]{7776,7779,7777,7778};
			FOREUI_HEAD_FASTKEY_RES = new short[]{7817,7818,7819};
			FOREUI_HEAD_FASTKEY_LOC = new short[]{5,95,30,48};
			FOREUI_HEAD_FIEF_LOC = new short[]{226,27,(short) BaseRes.getResWidth(7840, 0),(short) BaseRes.getResHeight(7840, 0)};
			FOREUI_HEAD_FASTKEY_FLASH = new String[]{"FOREUI_FAST1","FOREUI_FAST2","FOREUI_FAST3"};
		}
		switchFlicker(8, ArmyAction.isHaveNewGuard(0));
		switchFlicker(2, TaskManage.isHaveNewFinishTask());
		switchFlicker(1, MessageManage.getisUpdate());
		
		int w = BaseRes.getResWidth(FOREUI_HEAD_FASTKEY_RES[0], 0);
		int h = BaseRes.getResHeight(FOREUI_HEAD_FASTKEY_RES[0], 0);
		for(int i=0;i<FOREUI_HEAD_FASTKEY_RES.length;i++)
		{
			// Key 0 flashes for flicker 8 or 0, key 1 for flicker 2, and key 2 for flicker 1.
			if(i==1&&getFlickerState(2)||
					i==2&&getFlickerState(1)||
					i==0&&
					(getFlickerState(8)
						||
					getFlickerState(0)
					)
			){	
				// newSprite returns 0 only when it creates the sprite, so the looping play starts
				// once. Later frames only reposition and advance it.
				if (BaseRes.newSprite(FOREUI_HEAD_FASTKEY_FLASH[i], 7874,FOREUI_HEAD_FASTKEY_LOC[0]+15, FOREUI_HEAD_FASTKEY_LOC[1]+i*FOREUI_HEAD_FASTKEY_LOC[3]-4,false) == 0) {
					BaseRes.playSprite(FOREUI_HEAD_FASTKEY_FLASH[i], 0, -1);
				}
				BaseRes.moveSprite(FOREUI_HEAD_FASTKEY_FLASH[i],FOREUI_HEAD_FASTKEY_LOC[0]+15,FOREUI_HEAD_FASTKEY_LOC[1]+i*FOREUI_HEAD_FASTKEY_LOC[3]-4);
				BaseRes.runSprite(FOREUI_HEAD_FASTKEY_FLASH[i]);
			}
			if(BaseInput.isPointAction(1, FOREUI_HEAD_FASTKEY_LOC[0], FOREUI_HEAD_FASTKEY_LOC[1]+i*FOREUI_HEAD_FASTKEY_LOC[3], w, h))
			{
				// This is stored as a negative value at or below -100 so it is told apart from a
				// plain index. It is only decoded on the next call, so the tap is not acted on in
				// the same frame it is consumed.
				FOREUI_HEAD_FASTKEY_SEL = (byte) (-i-100);
				BaseInput.clearState();
			}
		}
		// Tapping the left half of the head frame opens the role page. The current page status is
		// saved first so it can be returned to.
		if(BaseInput.isPointAction(1, 0, 0, 
				BaseRes.getResWidth(FOREUI_HEADFRAME[0], 0)/2, BaseRes.getResHeight(FOREUI_HEADFRAME[0], 0)))
		{
			PageMain.setTempStatus(PageMain.getStatus());
			PageMain.setStatus(75);
			valneRen.gameHD.RoleManager.setInitIdx(0);
			valneRen.gameHD.RoleManager.init();
			BaseInput.clearState();
		}
		long [] fiefId = Fief.getIds();
		for(int i=0;i<fiefId.length;i++)
		{
			// A negative id marks an empty fief slot. Such slots keep their grid position but
			// cannot be tapped.
			if(fiefId[i]<0) continue;
			// The fief buttons sit in a grid five columns wide. Index i maps to column i%5 and row
			// i/5. For example, i=7 lands at column 2, row 1.
			if(BaseInput.isPointAction(1, 
					FOREUI_HEAD_FIEF_LOC[0]+i%5*FOREUI_HEAD_FIEF_LOC[2], 
					FOREUI_HEAD_FIEF_LOC[1]+i/5*FOREUI_HEAD_FIEF_LOC[3], 
					FOREUI_HEAD_FIEF_LOC[2], FOREUI_HEAD_FIEF_LOC[3]))
			{
				FOREUI_HEAD_FIEF_SEL = (byte) (-i-100);
				BaseInput.clearState();
				break;
			}
		}
		// A tap stores -(index)-100, which is at most -100. The next pass turns it into the index
		// (0..14 fits a byte), and the pass after that acts on it. So a selection fires one frame
		// after the tap, then resets to -1.
		if(FOREUI_HEAD_FIEF_SEL<=-100)
		{
			FOREUI_HEAD_FIEF_SEL = (byte) (-FOREUI_HEAD_FIEF_SEL-100);
		}
		else if(FOREUI_HEAD_FIEF_SEL>=0)
		{
			// A new scene load starts only when a different fief is picked, or when ForeUI_RUNTYPE
			// is 0. Picking the fief already shown in any other run type does nothing except clear
			// the selection.
			if(fiefId[FOREUI_HEAD_FIEF_SEL]!=FiefNewScene.getCurFiefId()||ForeUI_RUNTYPE==0)
			{
				SceneLoading.setFiefId(fiefId[FOREUI_HEAD_FIEF_SEL]);
				SceneLoading.init(0);
			}
			FOREUI_HEAD_FIEF_SEL = -1;
		}
		// This uses the same two-pass encoding as the fief selection. For example, a tap on key 2
		// stores -102, the next frame turns it into 2, and the following frame opens messages.
		if(FOREUI_HEAD_FASTKEY_SEL<=-100)
		{
			FOREUI_HEAD_FASTKEY_SEL = (byte) (-FOREUI_HEAD_FASTKEY_SEL-100);
		}
		else if(FOREUI_HEAD_FASTKEY_SEL>=0)
		{
			if(FOREUI_HEAD_FASTKEY_SEL == 0)
			{
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(32);
				ArmyActionManage.init();
			}
			else if(FOREUI_HEAD_FASTKEY_SEL == 1)
			{
				PageMain.setTempStatus(PageMain.getStatus());
				TaskMainModule.init();
				PageMain.setStatus(80);
			}
			else if(FOREUI_HEAD_FASTKEY_SEL == 2)
			{
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(24);
				MessageManage.init();
			}
			FOREUI_HEAD_FASTKEY_SEL = -1;
		}
		
	}
}
//--------------------------------------------------------------------------------
