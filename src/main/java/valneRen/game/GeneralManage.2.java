package valneRen.game;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.General;
import valneRen.data.Player;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.channel.Share;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;
import valneRen.gameHD.GeneralManager;
import valneRen.gameHD.GeneralManager_M;

public class GeneralManage {
	
	/**提忠消耗类型 -1:未选择 0:铜钱 1:黄金*/ 
	public static byte resumeType;

	/**屏幕宽*/
	static int SCREEN_W = BaseUtil.getScreenW();
	/**屏幕高*/
	static int SCREEN_H = BaseUtil.getScreenH();
	/**间隔*/
	static int GAP_X = 3*SCREEN_W/240 ;

	static int GAP_Y = 3*SCREEN_H/320 ;


	/**将领列表类型*/
	static byte General_List_Type = 0;
	/* 将领数据来源 */
	static byte General_Property = 0;
	public static long[] General_IDs;
	static String[] General_Names;
	static short[] general_Heads;
	static short[] general_guanhuans;
	static String[] General_Types ;
	static int[] General_Levels ;
	static int[][] General_Attribute ;//武力 智力 统率 成长
	
	/**酒馆将领id*/
	public static long[] RecruitGeneral_IDs;
	
	public static long fiefId;
	
	/**将领页状态*/
	static byte GeneralStatus;
	/**属性按钮索引*/
	static int AttributeButtonIdx ;
	
	public static boolean isExit = false;
	
	static String Command_Response = "responsing";
	/**右边将头索引*/
	public static int generalIdx;
	
	/**菜单索引*/
	static int GeneralTab_MainIdx;
	
	static int General_status ;
	/**
	 * Reports whether the last setGeneStatus call saw the selected general's status change.
	 */
	public static boolean isGeneStatusChange(){
		return isGeneralStatsChange;
	}
	

	static boolean isGeneralStatsChange;
	
	/**
	 * Compares the selected general's current status with the one stored on the previous call. An
	 * empty list returns early, leaving the flag as it was and stopping General_IDs[generalIdx]
	 * from going out of bounds.
	 */
	public static void setGeneStatus(){
		if(General_IDs.length ==0){
			return;
		}
		isGeneralStatsChange = false;
		int idx = General.getIdx(General_Property,General_IDs[generalIdx]);
		int status1 = General_status;
		General_status = General.getStatus(General_Property, idx);
		if(General_status != status1){
			isGeneralStatsChange = true;
		}
	}
	/**
	 * Unlike setGeneStatus, this reads General_IDs[generalIdx] without checking for an empty list.
	 */
	public static int getGeneStaus(){
		int idx = General.getIdx(General_Property,General_IDs[generalIdx]);
		General_status = General.getStatus(General_Property, idx);
		return General_status;
	}
	
	/**
	 * Returns true only once per exit request, because the flag is cleared as it is read.
	 */
	public static boolean getIsExit(){
		if(isExit){
			isExit = false;
			return true;
		}
		return false;
	}
	
	public static void exit(){
		isExit = true;
	}
	
	/** 将领列表区域 */
	static short[] generalTabPos;
	static short[] recruitButton;
	/**将领列表名*/
	static String GENERALTABNAME = "generalTabName";
	
	static long levelGeneLoyPoint;
	
	static int GeneralRecuitIdx;
	
	/**加点数值**/
	static int[] addPoint ;
	
	static int potention = 0;
	static int AdjustType;

	static int addLoyMax;
	
	/**
	 * A general in status 3 opens straight into the prison view (state 26). Any other status
	 * builds the command bar and opens the popup (state 0).
	 */
	static void init(){
		SCREEN_W = BaseUtil.getScreenW();
		SCREEN_H = BaseUtil.getScreenH();
		int idx = General.getIdx(General_Property,General_IDs[generalIdx]);
		int status = General.getStatus(General_Property, idx);
		if(status == 3){
			UIHandler.isDrawAlph = true;
			initPrison(General_IDs[generalIdx],0);
			GeneralStatus = 26;
		}else{
			UtilAPI.initBuildCommand(Command_Name, Command_Res, GAP_X);
			GeneralStatus = 0;
			initGeneralPopup(0);
		}
		
		isExit = false;
		UIHandler.setSecondUIIsAlpha(false);
	}
	
	/**
	 * Runs one frame of the state held in GeneralStatus. It returns -1 while the page stays open,
	 * and otherwise passes on the result of the sub-screen it delegates to.
	 */
	public static int run(){
		if(GeneralStatus == 1){
			return runGeneralRecuit();
		}else if(GeneralStatus == 17){
			String[] comHandle = {"comGeneral_recruit","comGeneral_return"};
			String result = runComGeneralDetail();
			if(result.equals(comHandle[0])){
				//招募
				UtilAPI.isTip = true;
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1194, "di_联网招募将领", (String[][]) null));
				// RecruitGeneral_IDs must already hold GeneralRecuitIdx, set by the recruit list,
				// when this is called.
				generalRecruit(fiefId, RecruitGeneral_IDs[GeneralRecuitIdx]);
				return 0;
			}else if(result.equals(comHandle[1])){
				GeneralStatus = 1;
				initGeneralRecuit();
			}else if(result.equals("")){
				//退出
			}
		}else if(GeneralStatus == 12){
			if(FiefManager.runProp() == 0){
				// A prop of type 4635 returns to the recruit list; any other prop reopens the
				// general list with fief generals and keeps the label tab that was selected.
				if(FiefManager.PropType == 4635){
					GeneralStatus = 1;
				}else{
					UtilAPI.initBuildCommand(Command_Name, Command_Res, GAP_X);
					GeneralStatus = 2;
					int lableSelectIdx = LablePanel.getSelectIdx("general_labelname");
					setGeneralExport((byte)0);
					initGeneral();
					if(lableSelectIdx > 0){
						setMainMenuIdx(lableSelectIdx);
					}
				}
			}
		}else if(GeneralStatus == 26){
			return runPrison();
		}else if(GeneralStatus == 24){
			return runGenralDraw();
		}else{
			// Every frame in the general states first checks whether the selected general has been
			// captured (status 3); if so, the page exits and any HD general manager is reset
			// before the state is handled.
			setGeneStatus();
			if(getGeneStaus() == 3){//将领已被俘虏
				exit();
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1195, "di_提示将领被俘", (String[][]) null));

				if(RoleManager.isInHD()){
					int hdState = RoleManager.getHDState();
					if(hdState == 1){
						GeneralManager_M.resetState(true);
					}else if(hdState == 3){
						GeneralManager.resetState(true);
					}
				}
				
				return -1;
			}
			if(GeneralStatus == 0){
				return runGeneralPopup();
			}else if(GeneralStatus == 2){
				return runGeneral();
			}else if(GeneralStatus == 6){
				if(isShowMarketTip_addLoyalty){
					int result = FiefManager.runMarketTip();
					if(result==0){
						isShowMarketTip_addLoyalty = false;
					}
					return -1;
				}
				long adjustResult = CountryManager.runAdjust();
				if(adjustResult == -100){
					GeneralStatus  = 2;
				}else if(adjustResult >= 0){
					// The amount chosen in the adjust panel is capped at addLoyMax before it is
					// kept as the loyalty points to buy.
					if(adjustResult> addLoyMax)
						adjustResult = addLoyMax;
					levelGeneLoyPoint = adjustResult;
					initGeneralProType();
					GeneralStatus = 22;
				}
			}else if(GeneralStatus ==22){
				// While resumeType is -1 the cost-type chooser is shown; once a type is picked,
				// the same state runs the confirm tip instead, and draw mirrors this split.
				if(resumeType == -1){
					int runProType = runGeneralProType();
					if(runProType == 0){
						GeneralStatus = 2;
					}else if(runProType == 1){
						//花费铜钱
						int idx = General.getIdx(General_Property,General_IDs[generalIdx]);
						String name = General.getName(General_Property, idx);
						int costCoin = General.getFealtyUpgradeNeed(General_Property, idx, (int)levelGeneLoyPoint);
						// The check is strictly greater, so a player holding exactly the coin cost
						// is sent to the market tip instead of paying.
						if(Role.getCoin() > costCoin){
							resumeType = 0;
							UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1196, "re_提示铜钱提忠", new String[][]{{"数量",""+costCoin},{"将领名",name},{"数量1",""+levelGeneLoyPoint}}), 0);
						}else{
							resumeType = -1;
							isShowMarketTip_addLoyalty = true;
							FiefManager.initMarketTip(0);
							GeneralStatus = 6; //购买
						}
					}else if(runProType == 2){
						//花费黄金
						int idx = General.getIdx(General_Property,General_IDs[generalIdx]);
						String name = General.getName(General_Property, idx);
						int costCoin = General.getFealtyUpgradeNeed(General_Property, idx, (int)levelGeneLoyPoint);
						// Gold cost is the coin cost divided by 10000 and rounded up, so 25000
						// coins cost 3 gold and 20000 cost exactly 2.
						int costGold = costCoin / 10000 + (costCoin % 10000 > 0 ? 1 : 0);
						// A coin cost of zero would give zero gold, so the price is raised to at
						// least one gold.
						if(costGold<=0){
							costGold = 1;
						}
						// As with coins, the player must hold strictly more gold than the cost for
						// the loyalty raise to go ahead.
						if(Player.getGold() > costGold){
							resumeType = 1;
							UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1198, "re_提示黄金提忠", new String[][]{{"数量",costGold+""},{"将领名",name},{"数量1",levelGeneLoyPoint+""}}), 0);
						}else{
							resumeType = -1;
							GeneralStatus = 2;
							UtilAPI.setIsTip(true);
							UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1199, "re_提示花费黄金", new String[][]{{"将领名",name},{"数量",levelGeneLoyPoint+""},{"数量1",costGold+""}}), 1);
						}
					}
				}else{
					int result = UtilAPI.runComTip();
					if(result==0){
						// Sends the raise using the loyalty amount and payment type chosen
						// earlier; resumeType stays set until something else resets it.
						generalIncreaseFealty(General_IDs[generalIdx], 0,(int)levelGeneLoyPoint,resumeType);
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1200, "di_联网增加忠诚", (String[][]) null));
					}else if(result == 1){
						GeneralStatus = 6;
					}
				}
			}else if(GeneralStatus == 7){
				return runGeneralChangeName(0);
			}else if(GeneralStatus == 8){
				runGeneralShuffle();
			}else if(GeneralStatus == 9){
				runGeneralSkillIllu();
			}else if(GeneralStatus == 10){
				runGeneralTrian();
			}else if(GeneralStatus == 11){
				int result = UtilAPI.runComTip();
				if(result==0){
					GeneralStatus = 27;
					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1201, "di_提示解雇将领", (String[][]) null), 0);
					// The second dismissal confirm starts on index 1, so an extra key press is
					// needed before the general is dismissed.
					CommandList.setSelectIdx(UtilAPI.tipCmdListName, 1);
				}else if(result == 1){
					GeneralStatus = 2;
				}
			}else if(GeneralStatus == 13){
				long result = CountryManager.runAdjust();
				if(result== -100){
					GeneralStatus = 2;
				}else if(result >= 0){
						//发起联网调整兵力
						generalWithSoldier(General_IDs[generalIdx], 0,AdjustType,(int)result);
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1202, "di_联网调整兵力", (String[][]) null));
					}
			}else if(GeneralStatus == 14){
				int result = UtilAPI.runComTip();
				if(result==1){
					GeneralStatus = 2;
					GeneralManager.refresh_addpoint();
					
				}else if(result == 0){
					// In the HD layouts the three points come from the matching GeneralManager
					// variant instead of addPoint: HD state 1 uses GeneralManager_M and any other
					// state uses GeneralManager.
					if(RoleManager.isInHD()){
						int[] ATB = null;
						if(RoleManager.getHDState() == 1){
							ATB = GeneralManager_M.ATB_getPoint();
						}else{
							ATB = GeneralManager.ATB_getPoint();
						}
						generalAddPoint(General_IDs[generalIdx],ATB[0],ATB[1],ATB[2]);
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1203, "di_联网将领加点", (String[][]) null));
						
						GeneralStatus = 2;
					}else{
						// The points still held in potention are added to the attribute picked by
						// AttributeButtonIdx before sending; (AttributeButtonIdx - 3)/2 maps that
						// button index onto addPoint slots 0 to 2, so index 7 selects slot 2.
						addPoint[(AttributeButtonIdx - 3)/2] += potention;
						potention = 0;
						//向服务器传送数据~
						generalAddPoint(General_IDs[generalIdx],addPoint[0],addPoint[1],addPoint[2]);
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1203, "di_联网将领加点", (String[][]) null));
						GeneralStatus = 2;
					}
				}
			}else if(GeneralStatus ==15){
				if(runGeneralTrainSure() == 0){
					GeneralStatus = 2;
				}
			}else if(GeneralStatus == 16){
				if(runGeneralTrainning()==0){
					GeneralStatus = 2;
				}
			}else if(GeneralStatus == 18){
				if(runEquip() == 0){
					GeneralStatus = 2;
				}
			}else if(GeneralStatus == 20){
				int result = UtilAPI.runComTip();
				if(result==0){
					Expedition.forceRecall(0, new long[]{General_IDs[generalIdx]}, false);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1204, "di_联网召回将领", (String[][]) null));
					GeneralStatus = 2;
				}else if(result == 1){
					GeneralStatus = 2;
				}
			}else if(GeneralStatus == 23){
				if(runSkill() == 0){
					GeneralStatus = 2;
				}
			}else if(GeneralStatus == 27){
				int result = UtilAPI.runComTip();
				if(result==0){
					generalThrow(General_IDs[generalIdx]);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1205, "di_联网解雇将领", (String[][]) null));
					GeneralStatus = 2;
					Share.initShareBtn("");
				}else if(result == 1){
					GeneralStatus = 2;
				}
			}else if(GeneralStatus == 29){
				int result = UtilAPI.runComTip();
				if(result==0){
					generalREgain(General_IDs[generalIdx]);
					UtilAPI.initComConnectTip("正在请求将领复职...");
				}else if(result == 1){
					GeneralStatus = 2;
				}
			}
		}
		return -1;
	}
	
	/**是否显示铜钱不足的商城提示*/
	private static boolean isShowMarketTip_addLoyalty;

	public static void draw(){
		if(UIHandler.isDrawAlph){
			BasePaint.fillAlphaRect(UIHandler.DrawAlphValue[UIHandler.getIsDrawSecondAlph()][0], UIHandler.DrawAlphValue[UIHandler.getIsDrawSecondAlph()][1], 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
		}
		if(GeneralStatus == 0){
			drawGeneralPopup();
		}else if(GeneralStatus == 1){
			drawGeneralRecuit();
		}else if(GeneralStatus == 2){
			drawGeneral();
		}else if(GeneralStatus == 5){
			
		}else if(GeneralStatus == 6){
			CountryManager.drawAdjust();
			if(isShowMarketTip_addLoyalty){
				FiefManager.drawMarketTip();
			}
		}else if(GeneralStatus == 7){
			drawGeneralChangeName(0);
		}else if(GeneralStatus == 8){
			drawGeneralShuffle();
		}else if(GeneralStatus == 9){
			drawGeneralSkillIllu();
		}else if(GeneralStatus == 10){
			drawGeneralTrain();
		}else if(GeneralStatus == 11){
			UtilAPI.drawComTip();
		}else if(GeneralStatus == 12){
			FiefManager.drawProp();
		}else if(GeneralStatus == 13){
			CountryManager.drawAdjust();
		}else if(GeneralStatus == 22){
			if(resumeType == -1){
				drawGeneralProType();
			}else{
				UtilAPI.drawComTip();
			}
		}else if(GeneralStatus == 15){
			drawGeneralTrainSure();
		}else if(GeneralStatus == 16){
			drawGeneralTrainning();
		}else if(GeneralStatus == 17){
			drawComGeneralDetail();
		}else if(GeneralStatus == 18){
			drawEquip();
		}else if(GeneralStatus == 20){
			UtilAPI.drawComTip();
		}else if(GeneralStatus == 14){
			UtilAPI.drawComTip();
		}else if(GeneralStatus == 23){
			drawSkill();
		}else if(GeneralStatus == 24){
			drawGenralDraw();
		}else if(GeneralStatus == 26){
			drawPrison();
		}else if(GeneralStatus == 27){
			UtilAPI.drawComTip();
		}else if(GeneralStatus == 29){
			UtilAPI.drawComTip();
		}
		
	}
	
	public static void destroy(){
		destroyFamousList();
		clearFamousData_pre(0);
		clearFamousData_pre(1);
		destroyOwnFamous();
	}
	
	/**
	 * @category 根据命令列表得到返回值
	 */
	static String runCommandlist(String ss){
		Command_Response = "";
		String s = CommandList.run(ss,3);
		if(s.endsWith("2")){
			return s.substring(0, s.length()-1);
		}else if(s.endsWith("1")){
			Command_Response = s;
			return s;
		}else{
			return "no";
		}
	}
	
	/**
	 * Rebuilds the list data and resets the selection to the first general. The shared fief panel
	 * layout is built only if it does not exist yet, and the width is never narrower than 240.
	 */
	static void initGeneralTab(byte idx){
		initGeneralData(idx);
		GAP_Y = 3*SCREEN_H/240 ;
		generalIdx = 0;
		GeneralTab_MainIdx = 0;
		if(FiefManager.contentTabPos == null){
			int h = SCREEN_H;
			int w = SCREEN_W - 20;
			if(w < 240){
				w = 240;
			}
			FiefManager.boxBakPos = new short[]{(short)((SCREEN_W-w)/2),(short)((SCREEN_H-h)/2),(short)w,(short)h};
			FiefManager.mainTabPos = new short[]{(short)(FiefManager.boxBakPos[0]+10),(short)(FiefManager.boxBakPos[1]+35),
												(short)(FiefManager.boxBakPos[2]-20),(short)(FiefManager.boxBakPos[3]-70)};
			FiefManager.contentTabPos = new short[]{(short)(FiefManager.mainTabPos[0]+5),(short)(FiefManager.mainTabPos[1]+FiefManager.lrH+5),
					(short)(FiefManager.mainTabPos[2]-10),(short)(FiefManager.mainTabPos[3]-FiefManager.lrH-10)};
		}
		generalTabPos = FiefManager.contentTabPos;
		int headH = 60;
		// The list is destroyed first so the row count matches the new General_IDs; one 60-pixel
		// row is added per general.
		ItemList.destroy(GENERALTABNAME);
		if(ItemList.newItemList(GENERALTABNAME, generalTabPos) == 0){
			for(int i = 0;i < General_IDs.length;i++){
				ItemList.addItem(GENERALTABNAME,headH);
			}
		}
		// The list is shortened by one button height to leave room for the recruit button placed
		// at the bottom right of the main tab.
		ItemList.getPosInfo(GENERALTABNAME)[3] -= UtilAPI.getButtonHeight(8);
		
		recruitButton = new short[]{(short)(FiefManager.mainTabPos[0]+FiefManager.mainTabPos[2]-80-2),
									(short)(FiefManager.mainTabPos[1]+FiefManager.mainTabPos[3]-GAP_Y-UtilAPI.getButtonHeight(8)),(short)80,(short)UtilAPI.getButtonHeight(8)};
		
		GeneralManager_M.init();
		
	}
	
	/**
	 * List type 0 loads this fief's generals, 1 loads all generals, and 2 loads the fief's
	 * generals of kind 1. Type 2 also switches the property source to 1, so every later General
	 * lookup reads from that source. Any other type keeps the previous General_IDs.
	 */
	static void initGeneralData(byte idx){
		General_List_Type = idx;
		if(General_List_Type == 0){
			General_IDs = General.getFiefGenerals(fiefId,0);
			General_Property = 0;
		}else if(General_List_Type == 1){
			General_IDs = General.getGenerals(0);
			General_Property = 0;
		}else if(General_List_Type == 2){	
			General_IDs = General.getFiefGenerals(fiefId,1);
			General_Property = 1;
		}
		int size = General_IDs.length;
		General_Names = new String[size];
		general_Heads = new short[size];
		general_guanhuans = new short[size];
		General_Attribute = new int[size][4];
		General_Types = new String[size];
		General_Levels = new int[size];
		int generalIndex;
		// The arrays are parallel to General_IDs, and each entry is looked up by its id through
		// General.getIdx.
		for(int i= 0;i < size;i++){
			generalIndex=General.getIdx(General_Property,General_IDs[i]);
			general_Heads[i]=General.getHead(General_Property, generalIndex);
			general_guanhuans[i]=General.getGuanhuan(General_Property, generalIndex);
			General_Names[i]=General.getName(General_Property, generalIndex);
			General_Types[i]=General.getProf(General_Property, generalIndex);
			General_Levels[i]=General.getLevel(General_Property, generalIndex);
			General_Attribute[i][0] =General.getForce(General_Property, generalIndex);
			General_Attribute[i][1] =General.getMind(General_Property, generalIndex);
			General_Attribute[i][2] =General.getLeadership(General_Property, generalIndex);
			General_Attribute[i][3] =General.getGrowing(General_Property, generalIndex);
		}
	}
	
}
