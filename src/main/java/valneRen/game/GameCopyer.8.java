package valneRen.game;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.FB;
import valneRen.data.Fief;
import valneRen.data.Player;
import valneRen.data.SentenceExtraction;
import valneRen.gameHD.NewHandGuide;

public class GameCopyer {
	static int SCREEN_W = BaseUtil.getScreenW();
	static int SCREEN_H = BaseUtil.getScreenH();
	static int FontH = BasePaint.getFontHeight();
	static int BW = 40 + 2 * GameCopyer.GAP_X;
	static int colorWhite = 0;
	static int[] gFontColor;
	static boolean isDrawAlphOpen = true;
	static byte status_AfterCaton = 0;
	static byte STATELESS;
	static int CopyerGroupSelect;
	static String CreateGroupSetCom = "creategroupsetcom";
	static int createGroup_Sel = 0;
	static int lineSpace;
	// 0本国，1本团，2师门，3结拜，4普通
	static boolean[] isSetOpen = new boolean[] { false, false, false, false,true };
	static byte SetChoose;
	static byte FINALBAT_STATUS = 0;
	static short[][] ButtonTre;
	static int BattleWinBtn_Idx;
	static short BattleWinSecond_h;
	static boolean[] BattleWinTreOpen = new boolean[] { false, false, false };
	static byte isOpenAword = 0;
	public static short[] Team_SectionIds;

	static void initcreateGroupSet() {
		String[] ss = {"selfCountry","selfArmy","selfTeacher","selfBrother","startFlight","createGroupSet","createroupReturn"};
		int x = UIHandler.NewSUIMainBakPos[0] + 5;
		int w = UIHandler.NewSUIMainBakPos[2];
		int h = UIHandler.NewSUIMainBakPos[5];
		int y = UIHandler.NewSUIMainBakPos[4] + 5;
		int bw = w - 10;
		int bh = h - 10;
		valneRen.game.comUI.CommandList.destroy(CreateGroupSetCom, true);
		// The panel height is split into 9 rows; two are left empty at the top, and rows 0..4 plus
		// one extra gap after row 4 use the rest.
		lineSpace = (bh) / 9;
		y += lineSpace * 2;
		short resid = 1656;
		int resthis_w = BaseRes.getResWidth(resid, 0);
		int resthis_h = BaseRes.getResHeight(resid, 0);
		// The checkbox image is centred vertically in its row. drawcreateGroupSet repeats this
		// offset, so both methods must keep the same spacing to stay aligned.
		y += (lineSpace - resthis_h) / 2;
		if (valneRen.game.comUI.CommandList.newCmdGroup(CreateGroupSetCom) == 0) {
			// Only the first five ids are check rows; the last two are buttons placed on the
			// shared button line.
			for (int i = 0; i < ss.length - 2; i++) {
				valneRen.game.comUI.Command.newCmd(ss[i], resthis_w, resthis_h);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGroupSetCom, ss[i], x + bw
						- resthis_w - 15, y);
				// 普通模式选项后多空一行
				if(i == 4){
					y += lineSpace * 2;
				}else{
					y += lineSpace;
				}
			}
			valneRen.game.comUI.Command.newCmd(ss[5], 40, 3704,
					3704, "", BW);
			valneRen.game.comUI.Command.newCmd(ss[6], 40, 2547,
					2547, "", BW);
			valneRen.game.comUI.CommandList.addGroupCmd(CreateGroupSetCom, ss[5],
					UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
			valneRen.game.comUI.CommandList.addGroupCmd(CreateGroupSetCom, ss[6],
					UIHandler.NewSUIMainBakPos[0]
							+ UIHandler.NewSUIMainBakPos[2]-UtilAPI.getButtonWidth(40),
					UIHandler.NewBtnY);
		}

	}

	static int runcreateGroupSet() {
		// Returns 0 when the shared return handler finishes the panel; every other path returns -1
		// so the caller stays on this screen, and a start also sets STATELESS to 13.
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}
		int BtnState = UtilAPI.runButtonSelect();
		if (BtnState == 0) {
			// The two soft keys jump straight to the fixed command slots: 5 is the create button
			// and 6 is the return button, after the five option rows 0..4.
			if (BaseInput.isSingleKeyPressed(131072)) {
				UtilAPI.initButtonSelect();
				valneRen.game.comUI.CommandList.setSelectIdx(CreateGroupSetCom, 5);
				BaseInput.clearState();
			} else if (BaseInput.isSingleKeyPressed(262144)) {
				UtilAPI.initButtonSelect();
				valneRen.game.comUI.CommandList.setSelectIdx(CreateGroupSetCom, 6);
				BaseInput.clearState();
			}
			String cmdid = valneRen.game.comUI.CommandList.run(CreateGroupSetCom, 3);
			createGroup_Sel = valneRen.game.comUI.CommandList.getSelectIdx(CreateGroupSetCom);
			// The command id suffix decides the action: ending in "2" is handled like a button
			// press on the current selection, while ending in "1" only consumes the frame.
			if (cmdid.endsWith("2")) {
				BtnState = 2;
			} else if (cmdid.endsWith("1")) {
				return -1;
			}

		}
		if(BtnState==2){
			if(createGroup_Sel<5){
				// The four restriction rows 0..3 are mutually exclusive, so all the others are
				// cleared before the chosen one is toggled; row 4 is toggled on its own and leaves
				// them alone.
				if(createGroup_Sel<4){
					for(int i=0;i<4;i++){
						if(createGroup_Sel!=i){
							isSetOpen[i] = false;
						}
					}
				}
				isSetOpen[createGroup_Sel]=!isSetOpen[createGroup_Sel];
			}
			else if(createGroup_Sel==6){
				return 0;
			}
			else if(createGroup_Sel==5){
				//存储自己选择的创建选项
				Player.saveCopyerCreateGroup(isSetOpen[0], isSetOpen[1], isSetOpen[2], isSetOpen[3]);
				setCreateHouse(true);
				SetChoose=0;
				// The first open restriction maps in reverse: row 0 gives 3, 1 gives 2, 2 gives 1
				// and 3 gives 0. With none open the loop leaves 4; for example only row 2 open
				// gives SetChoose 1.
				for(int i=0;i<4;i++){
					if(isSetOpen[i]){
						if(i==0)
							SetChoose=3;
						else if(i==1){
							SetChoose=2;
						}
						else if(i==2){
							SetChoose=1;
						}
						else if(i==3){
							SetChoose=0;
						}
						break;
					}
					else{
						SetChoose=4;
					}
				}
				GeneralManage.fiefId = Fief.getId(0);
				setIsMoreCopyer(false);
				// Mode 14 starts an expedition from fief slot 0 using the dungeon at
				// CopyerGroupSelect; row 4 becomes the 1/0 flag and -1L is passed as the last id
				// argument.
				Expedition.initExped(null, 14,
						getFBArmyID(Team_SectionIds[CopyerGroupSelect],SetChoose, isSetOpen[4] ? 1 : 0,-1L), SentenceExtraction.getSentenceByTitle(947, "di_副本", null)+"\u300a"+FB.getName(Team_SectionIds[CopyerGroupSelect])+"\u300b"); 
				STATELESS = 13;
				return -1;
			}
		}
		
		return -1;
	}

	static void drawcreateGroupSet() {
		UIHandler.drawNewSecondUI((short) 289);
		String[] ss = {"selfCountry","selfArmy","selfTeacher","selfBrother","startFlight","createGroupSet","createroupReturn"};
		String[] s2 = {
				SentenceExtraction.getSentenceByTitle(1153, "di_仅限本国", null),
			    SentenceExtraction.getSentenceByTitle(1154, "di_仅限本团", null),
			    SentenceExtraction.getSentenceByTitle(1155, "di_仅限师门", null),
			    SentenceExtraction.getSentenceByTitle(1156, "di_仅限结拜", null),
				SentenceExtraction.getSentenceByTitle(1157, "di_满员自动", null)};
		int x = UIHandler.NewSUIMainBakPos[0] + 5;
		int w = UIHandler.NewSUIMainBakPos[2];
		int h = UIHandler.NewSUIMainBakPos[5];
		int y = UIHandler.NewSUIMainBakPos[4] + 5;
		int bw = w - 10;
		int bh = h - 10;
		UtilAPI.drawBox(5, x, y, bw, bh);
		// The list draws its focus only while one of the option rows 0..4 is selected; a selected
		// button draws its own highlight.
		valneRen.game.comUI.CommandList.draw(CreateGroupSetCom, true, createGroup_Sel<=4?true:false);
		y += lineSpace * 2;
		int height = BaseRes.getResHeight(1656, 0);
		int yOff = (lineSpace - height) / 2;
		int o_y = (lineSpace - BasePaint.getFontHeight()) / 2;
		short resid = 1656;
		int resw = BaseRes.getResWidth(resid, 0);
		for (int i = 0; i < ss.length - 2; i++) {
			UtilAPI
					.drawCheckBox(x + bw - resw - 15, y + o_y,
							isSetOpen[i]);
			UtilAPI.drawString(s2[i], x + 5, y + yOff, 0,
					gFontColor[colorWhite]);
			if (createGroup_Sel == i) {
				// The highlight is a square using resw for both width and height, 3 pixels larger
				// on every side than the checkbox.
				UtilAPI
						.drawBox(3, x + bw - resw - 15 - 3,
								y + o_y - 3, resw + 6, resw + 6);
			}
			// 普通模式选项后多空一行
			if(i == 4){
				y += lineSpace * 2;
			}else{
				y += lineSpace;
			}
		}

	}

	/**
	 * 从rms中读取创建副本的建组设置
	 */
	static void readCopyerCreateRms(){
		Player.loadCopyerCreate();
		isSetOpen[0] = Player.getSelfCountry();
		isSetOpen[1] = Player.getSelfArmy();
		isSetOpen[2] = Player.getSelfTeacher();
		isSetOpen[3] = Player.getSelfBrother();
		//普通模式永远是可选的true
		isSetOpen[4] = true;
	}

	public static byte getFinalBatStatus() {
		return FINALBAT_STATUS;
	}

	/**
	 * Input 0 opens the create step (status 1); input 1 opens the reward chests (status 2). Any
	 * other value leaves FINALBAT_STATUS as it was.
	 */
	static void initBattleFinal(byte IniFinalBatStatus) {
		if (IniFinalBatStatus == 0) {
			FINALBAT_STATUS = 1;
			setCreateCopyerStatus((byte)2);
			initCreateCopyer();
		} else if (IniFinalBatStatus == 1) {
			initBattleWin();
			FINALBAT_STATUS = 2;
		}
	}

	static int runBattleFinal() {
		int runCode = -1;
		if (FINALBAT_STATUS == 1) {
			runCode = runCreateCopyer();
			if (runCode == 0) {
				return 0;
			}
			return runCode;
		} else if (FINALBAT_STATUS == 2) {
			runCode = runBattleWin();
			if (runCode != 0) {
				return runCode;
			}
		} else if (FINALBAT_STATUS == 3) {
			runCode = runWinOpen();
			if (runCode != 0) {
				return runCode;
			}
		} else if (FINALBAT_STATUS == 4) {
			runCode = runCreateCopyer();

			if (runCode != 0) {
				return runCode;
			}
			// Status 4 comes back to the chest screen only after the create step returns 0.
			FINALBAT_STATUS = 3;
			initWinOpen();
		} else if (FINALBAT_STATUS == 5) {// 播放动画后的流程
			// After the animation, status_AfterCaton moves 0 -> 2 (connecting), and once the tip
			// returns a code of 0 or more it moves 2 -> 1 (ask to continue). At 1, a result of 0
			// retries the request and 1 returns to the world.
			if (status_AfterCaton == 0) {
				Carton.run();
				if (Carton.getIsOver()) {
					// During the guide, the last animation frame is kept in the background buffer
					// before the animation is destroyed, so the tip drawn over it still has a
					// backdrop.
					if(NewHandGuide.checkInGuide()){
						UIHandler.initBakBufImage(true);
						UIHandler.captureBakBufImage();
						Carton.draw();
						UIHandler.endBakBufImage();
						Carton.destory();
					}
					status_AfterCaton = 2;
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1144, "di_联网副本数据", null));
					reqFBS();
					
				}
			} else {
				if (status_AfterCaton == 1) {
					int tipcode = UtilAPI.runComTip();
					if (tipcode == 0) {
						status_AfterCaton = 2;
						//初始化副本数据请求
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1144, "di_联网副本数据", null));
						reqFBS();
					//跳转回世界
					}else if(tipcode == 1){
						World.init();
						PageMain.setStatus(6);
					}
					UtilAPI.isDrawAlph = false;
				}
				else if(status_AfterCaton==2){
					int exitCode = UtilAPI.runComTip();
					if(exitCode>=0){
						UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1158, "di_提示世界继续", null), 0);
						status_AfterCaton = 1;
					}
					UtilAPI.isDrawAlph = false;
				}
				 else {

					Carton.run();
					if (Carton.getIsOver()) {
						if(NewHandGuide.checkInGuide()){
							UIHandler.initBakBufImage(true);
							UIHandler.captureBakBufImage();
							Carton.draw();
							UIHandler.endBakBufImage();
							Carton.destory();
						}
						//初始化副本数据请求
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1144, "di_联网副本数据", null));
						reqFBS();
					}
					UtilAPI.isDrawAlph = false;
				}
			}
			UtilAPI.setIsTip(false);
		}
		return -1;
	}

	static void drawBattleFinal() {
		if (FINALBAT_STATUS == 1) {
			drawCreateCopyer();
		} else if (FINALBAT_STATUS == 2) {
			drawBattleWin();
		} else if (FINALBAT_STATUS == 3) {
			drawWinOpen();
		} 
		else if (FINALBAT_STATUS == 4) {
			drawCreateCopyer();
		} 
		else if (FINALBAT_STATUS == 5) {
			if(status_AfterCaton==2){
				UtilAPI.drawComTip();
			}else if(status_AfterCaton==1){
				UtilAPI.drawComTip();
			}
			else{
				Carton.draw();
			}
			
		}
	}
	public static void setInGuideChooseBoxContinue(){
		setCreateCopyerStatus((byte)2);
		FINALBAT_STATUS = 4;
		initCreateCopyer();
		for(int i=0;i<3;i++){
			BaseRes.clearSprite("baoxiang"+i, false);
		}
	}
	
	static void initBattleWin() {
		isOpenAword = 0;
		for (int i = 0; i < 3; i++) {
			BattleWinTreOpen[i] = false;
		}
		int resheight = BaseRes.getResHeight(10218, 0);
		int reswidth = 70;
		BattleWinSecond_h = (short) (resheight + FontH + 30);
		// Three 70-pixel chests plus 80 pixels of padding are centred. For example, with SCREEN_W
		// 480: x = (480 - 290) / 2 = 95, so the chests start at 125, 205 and 285.
		int x = (SCREEN_W - (reswidth * 3 + 8 * 10)) / 2;
		int y = (SCREEN_H - BattleWinSecond_h) / 2;
		ButtonTre = new short[3][];
		ButtonTre[0] = new short[4];
		ButtonTre[1] = new short[4];
		ButtonTre[2] = new short[4];

		ButtonTre[0][0] = (short) (x + 3 * 10);
		ButtonTre[0][1] = (short) (y + FontH + 5);
		ButtonTre[0][2] = (short) reswidth;
		ButtonTre[0][3] = (short) resheight;

		ButtonTre[1][0] = (short) (x + 4 * 10 + reswidth);
		ButtonTre[1][1] = (short) (y + FontH + 5);
		ButtonTre[1][2] = (short) reswidth;
		ButtonTre[1][3] = (short) resheight;

		ButtonTre[2][0] = (short) (x + 5 * 10 + 2 * reswidth);
		ButtonTre[2][1] = (short) (y + FontH + 5);
		ButtonTre[2][2] = (short) reswidth;
		ButtonTre[2][3] = (short) resheight;
		BattleWinBtn_Idx = 0;

		// Each sprite is cleared before it is created, so calling this again does not leave a
		// chest sprite behind under the same name.
		for (int i = 0; i < ButtonTre.length; i++) {
			BaseRes.clearSprite("baoxiang" + i, false);
			BaseRes.newSprite("baoxiang" + i, 3702,
					ButtonTre[i][0] + reswidth / 2 - 3, ButtonTre[i][1] + BaseRes.getResHeight(10218, 0) / 2+10);
			BaseRes.playSprite("baoxiang" + i, 1, -1);
		}
		isDrawAlphOpen = true;
	}

}
