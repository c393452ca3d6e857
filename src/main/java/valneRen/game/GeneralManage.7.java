package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.Army;
import valneRen.data.Fief;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.LablePanel;

public class GeneralManage {
	static int SCREEN_W=BaseUtil.getScreenW();
	static int SCREEN_H=BaseUtil.getScreenH();
	static int GAP_X=3 * SCREEN_W / 240;
	static int GAP_Y=3 * SCREEN_H / 320;
	static int BH=UtilAPI.getButtonHeight(8);
	static int BW=40 + 2 * GAP_X;
	static byte General_List_Type=0;//列表类型
	static byte General_Property;
	public static long[] General_IDs;//用于记录将领的全局ID
	static short General_ICON_HEAD=2126;
	public static long[] RecruitGeneral_IDs;//用于记录将领的全局ID
	static int fiefIdx;
	public static long fiefId;
	static byte GeneralStatus;
	static String[] Commandlist_Name={
		"general_commmandlist_popup",
		"General_SURE_CANCEL",
		"General_AdvanceOneLoyal",
		};
	public static int generalIdx;//将领位置
	static int General_status;
	static int GeneralRecuitIdx;//招降将领
	
	static int GeneralTab_Idx;//当前正选择的值
	static int GeneralMain_Idx=2;

	static final short[][] GeneralTabLabel={//右面分类 对应内容
		{2251,2250},		//属性
		{3105,3106},		//状态 
		{2176,2175},		//统兵
		{2128,2256},		//装备
		{2158,2157}			//技能
		};  	
	static short[] mainPadPos=new short[4];//大背景
    static short[] mainTabPos=new short[4];
    static short[] mainTabContentPos=new short[4];
		
	static short[] button_changename=new short[4];
	static short[] button_train=new short[4];//修炼
	static short[] button_promote=new short[4];
	static short[] button_exped=new short[4];
	static short[] button_checkequip=new short[4];
	static short[] button_return=new short[4];
	//处理 决策提示；添加兵
	static int SoldierType;
	static long GeneralSoldierNum;
	//换装兵器
	static byte	equipstatus;
	
//*******************************************************************将领主命令选择列表*******************************************************
	//general popup
	static void initGeneralPopup(int flag){
		// This reassigns the shared class-level GAP_Y to 3*320/SCREEN_H (the inverse of the class
		// initializer), so every later user of GAP_Y in this class sees the popup spacing; on a
		// 320-high screen both give 3, on 480 this gives 2 instead of 4.
		GAP_Y=3 * 320 / SCREEN_H;
		int optionNum,popupH = 0;
		// This local BH shadows the class-level BH (size 8); popup rows use button size 7.
		int BH=UtilAPI.getButtonHeight(7);
		if(flag==0){
			optionNum=5;
			// Height reserves room for up to five rows even when fewer commands are added, so the
			// box can have empty space at the bottom.
			popupH=optionNum*(BH+GAP_Y+5);
		}else{
			// The two commands are destroyed and rebuilt so their width follows the GAP_X value in
			// effect at the time of this call.
			Command.destroy(Command_Name[20]);
			Command.destroy(Command_Name[4]);
			Command.newCmd(Command_Name[20], 7, Command_Res[20][0], Command_Res[20][1], "", 50+2*GAP_X);
			Command.newCmd(Command_Name[4], 7, Command_Res[4][0], Command_Res[4][1], "", 50+2*GAP_X);
			optionNum=2;
			popupH=optionNum*(BH+GAP_Y+5);
		}
		// The extra 10 leaves a margin between the command buttons and the popup border.
		int popupW=50+2*GAP_X+10;//空出边宽
		//创建命令列表
        CommandList.destroy(Commandlist_Name[0],false);
        int popupX;
        int popupY;
        popupX=(SCREEN_W-popupW)/2;
		popupY=(SCREEN_H-popupH)/2;
        // Commands are added only when creation returns 0; on any other result the popup stays
        // empty.
        int ret=CommandList.newCmdList(Commandlist_Name[0], popupX, popupY, popupW, popupH);
        if(ret==0){
        	if(flag==0){
        		int idx=General.getIdx(General_Property,General_IDs[generalIdx]);
            	General_status=General.getStatus(General_Property, idx);
            	SoldierType=Army.getSoldierType(General.getArmys(General_Property, idx));
        		int genNum=Fief.getSoldierNumBySoldierType(fiefIdx,SoldierType);
        		// A general whose status is nonzero gets no dispatch or refill entry; status 2
        		// additionally offers recall, placed first in the list.
        		if(General_status!=0){
        			if(General_status==2){
        				CommandList.addCmd(Commandlist_Name[0], Command_Name[22]);
        			}
        			CommandList.addCmd(Commandlist_Name[0], Command_Name[1]);
    	        	CommandList.addCmd(Commandlist_Name[0], Command_Name[0]);
    	        	CommandList.addCmd(Commandlist_Name[0], Command_Name[4]);
        		}else{
        			// Refill is offered only when the general has a soldier type and the fief
        			// holds at least one soldier of that type.
        			if(SoldierType>=0 && genNum>0){
            			CommandList.addCmd(Commandlist_Name[0], Command_Name[3]);
            		}
        			CommandList.addCmd(Commandlist_Name[0], Command_Name[2]);
    	        	CommandList.addCmd(Commandlist_Name[0], Command_Name[1]);
    	        	CommandList.addCmd(Commandlist_Name[0], Command_Name[0]);
    	        	CommandList.addCmd(Commandlist_Name[0], Command_Name[4]);
        		}        		
        	}else{
        		CommandList.addCmd(Commandlist_Name[0], Command_Name[20]);
	        	CommandList.addCmd(Commandlist_Name[0], Command_Name[4]);        		
        	}        	        	
        }
	}
	
	//0=close the popup, -1=stay
	static int runGeneralPopup(){
		String scriptCmd = CommandList.run(Commandlist_Name[0],3);
		// Key code 262144 moves the selection to the last entry, which is always the return
		// command in both popup layouts.
		if(BaseInput.isSingleKeyPressed(262144)){
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(Commandlist_Name[0], CommandList.getCmdNum(Commandlist_Name[0])-1);
			BaseInput.clearState();
		}
		
		// Only command strings ending in "2" are acted on; the trailing character is stripped
		// before comparing against command names.
		if(scriptCmd.endsWith("2"))
		{
			scriptCmd = scriptCmd.substring(0, scriptCmd.length()-1);
			if(scriptCmd.equals(Command_Name[0])){//切换到将领处理页
				UIHandler.isDrawAlph=true;
				GeneralStatus=2;
				setGeneralExport((byte) 0);
				initGeneral();
			}
			else if(scriptCmd.equals(Command_Name[1])){
					int idx=General.getIdx(General_Property, General_IDs[generalIdx]);
					// Rest is refused with a tip when health already equals or exceeds its
					// maximum, and the popup closes.
					if(General.getHealth(General_Property, idx)>=General.getHealthMax(General_Property, idx)){
						UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1268, "di_\u63d0\u793a\u4f53\u529b\u5df2\u6ee1", (String[][]) null));
						return 0;
					}else{
						UIHandler.isDrawAlph=true;
						GeneralStatus=12;
						FiefManager.initProp(5, 4632);
						UIHandler.isDrawAlph=true;
					}
			}
			else if(scriptCmd.equals(Command_Name[2])){
				GeneralStatus=2;
				setGeneralExport((byte) 0);
				initGeneral();
				UIHandler.isDrawAlph=true;
				setMainMenuIdx(2);//面板改变
				
			}else if(scriptCmd.equals(Command_Name[3])){
				//解决兵力不足
				int idx=General.getIdx(General_Property, General_IDs[generalIdx]);
				SoldierType=Army.getSoldierType(General.getArmys(General_Property, idx));
				GeneralSoldierNum=Army.getSoldierNum(General.getArmys(General_Property, idx));
				//将领需要的充满该支部队所需求的量
				int genNum=General.getArmyMax(General_Property, idx);
				//领地拥有量
				int sNum=Fief.getSoldierNumBySoldierType(fiefIdx, SoldierType);
				//最小值的增量
				if(genNum>sNum+GeneralSoldierNum){
					genNum=(int)(sNum+GeneralSoldierNum);
				}
				// A negative soldier type means no troops are assigned; this check runs after the
				// cap, so the cap values are unused in that case.
				if(SoldierType < 0){
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1297, "di_\u63d0\u793a\u5148\u914d\u5175", (String[][]) null));
				}else if(sNum>0){
						generalWithSoldier(General_IDs[generalIdx], 0, SoldierType, genNum);
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1247, "di_\u8054\u7f51\u8865\u6ee1\u5175\u529b", (String[][]) null));
				}else{
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1246, "di_\u63d0\u793a\u65e0\u53ef\u8c03\u5175", (String[][]) null));
				}
				return 0;
			}
			else if(scriptCmd.equals(Command_Name[4])){//返回（非确定）
				return 0;
			}else if(scriptCmd.equals(Command_Name[20])){//招降将领
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1194, "di_\u8054\u7f51\u62db\u52df\u5c06\u9886", (String[][]) null));
				generalRecruit(fiefId, RecruitGeneral_IDs[GeneralRecuitIdx]);
			}else if(scriptCmd.equals(Command_Name[22])){//召回
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1204, "di_\u8054\u7f51\u53ec\u56de\u5c06\u9886", (String[][]) null));
				// Recall is requested for the single selected general only.
				Expedition.forceRecall(0, new long[]{General_IDs[generalIdx]}, false);
				return 0;
			}
				
		}
		return -1;
	}	
	
	static void drawGeneralPopup() {
		// The box is drawn 5 pixels outside the list on every side, so width and height grow by
		// 10.
		UtilAPI.drawBox(4, CommandList.getPosInfo(Commandlist_Name[0])[0]-5, CommandList.getPosInfo(Commandlist_Name[0])[1]-5, CommandList.getPosInfo(Commandlist_Name[0])[2]+10, CommandList.getPosInfo(Commandlist_Name[0])[3]+10);
		CommandList.draw(Commandlist_Name[0],true);
	}
//*******************************************************************将领属性*******************************************************
	static void initGeneral(){
		if(UIHandler.getClientUiLimite()==0){
			//整体高度-判断屏幕高度是否大于UI高度
			int fatherBar_HH=SCREEN_H < 320?SCREEN_H:(UIHandler.SCREEN_H+120+88)*195/340;			
			mainPadPos=new short[]{(short)UtilAPI.ComSecondUI_X,(short)((SCREEN_H-fatherBar_HH)/2),(short)UtilAPI.ComSecondUI_W,(short)fatherBar_HH};
		}else{			
			int fatherBar_HH=SCREEN_H < 320?SCREEN_H:(UIHandler.getLimiteH()+120+88)*195/340;
			mainPadPos=new short[]{(short)UtilAPI.ComSecondUI_X,(short)((SCREEN_H-fatherBar_HH)/2),(short)UtilAPI.ComSecondUI_W,(short)fatherBar_HH};
		}
    	// The tab area starts below the header icon height plus a 10-pixel gap and loses the same
    	// amount from its height.
    	mainTabPos=new short[]{(short)mainPadPos[0],(short)(mainPadPos[1]+BaseRes.getResHeight(General_ICON_HEAD,0)+10),(short)mainPadPos[2],(short)(mainPadPos[3]-(BaseRes.getResHeight(General_ICON_HEAD,0)+10))};
        // Content height also leaves space for the title bar image, padding and one row of bottom
        // buttons.
        mainTabContentPos=new short[]{(short)(mainTabPos[0]+5),(short)(mainTabPos[1]+BaseRes.getResHeight(1876,0)+5),(short)(mainTabPos[2]-10),(short)(mainTabPos[3]-BaseRes.getResHeight(1876,0)-12-UtilAPI.getButtonHeight(8))};//n buttons in title
    	LablePanel.destory("general_labelname");
    	LablePanel.newLablePanel("general_labelname", mainTabPos);
    	int tabnum = GeneralTabLabel.length;
    	// List type 2 shows only the first two tabs, attribute and state.
    	if(General_List_Type == 2) tabnum = 2;
    	for(int i=0;i<tabnum;i++)
    		LablePanel.addTab("general_labelname", GeneralTabLabel[i], null);
    	
		button_changename=new short[]{(short)(mainPadPos[0]+mainPadPos[2]-(40+2*GAP_X)-5),(short)(mainPadPos[1]+10),(short)(40+2*GAP_X),(short)UtilAPI.getButtonHeight(8)};
		button_exped=new short[]{(short)(mainPadPos[0]+5),(short)(mainPadPos[1]+mainPadPos[3]-BH-5),(short)(BW),(short)BH};
		button_train=new short[]{(short)(mainPadPos[0]+10+BW),(short)(mainPadPos[1]+mainPadPos[3]-BH-5),(short)(BW),(short)BH};
		button_promote=new short[]{(short)(mainPadPos[0]+15+BW+BW),(short)(mainPadPos[1]+mainPadPos[3]-BH-5),(short)(BW),(short)BH};
		button_return=new short[]{(short)(mainPadPos[0]+mainPadPos[2]-BW-5),(short)(mainPadPos[1]+mainPadPos[3]-BH-5),(short)(BW),(short)BH};
		// The equipment button occupies the same spot as the dispatch button; runGeneral checks
		// only one of them depending on the current tab.
		button_checkequip=new short[]{(short)(mainPadPos[0]+5),(short)(mainPadPos[1]+mainPadPos[3]-BH-5),(short)(70+2*GAP_X),(short)BH};
		//内政默认属性
		GeneralMain_Idx=2;
		// -1 matches no tab, so the first runGeneral pass treats the selection as changed and
		// initialises the selected tab.
		GeneralTab_Idx=-1;
		if(RoleManager.isExpeFromRole)
			RoleManager.isExpeFromRole=false;	
	}
	
	public static void setMainMenuIdx(int idx){
		// Resetting to -1 forces the new tab's init to run on the next frame instead of its run
		// method.
		GeneralTab_Idx=-1;
		LablePanel.setSelectIdx("general_labelname", idx);
	}
	/**
	 * Returns 0 when the return action is chosen, otherwise -1. GeneralMain_Idx is the focused
	 * item: 0 rename, 1 tab content, 2 dispatch or equipment, 3 train or release, 4 promote, 5
	 * return.
	 */
	static int runGeneral(){
		boolean needChoosed = false;
		int result = -1;
		//local button、selectOption
		int runRet = UtilAPI.runButtonSelect();
		if(runRet == 0){
			if(GeneralTab_Idx==3||GeneralTab_Idx==4){
				if(BaseInput.isPointerAction(1, button_checkequip[0], button_checkequip[1], button_checkequip[2], button_checkequip[3])){
					UtilAPI.initButtonSelect(button_checkequip[0], button_checkequip[1], button_checkequip[2], button_checkequip[3]);
					GeneralMain_Idx=2;
				}				
			}else{
				if(BaseInput.isPointerAction(1, button_exped[0], button_exped[1], button_exped[2], button_exped[3])){
					UtilAPI.initButtonSelect(button_exped[0], button_exped[1], button_exped[2], button_exped[3]);
					GeneralMain_Idx=2;
				}else if(BaseInput.isPointerAction(1, button_train[0], button_train[1], button_train[2], button_train[3])){
					UtilAPI.initButtonSelect(button_train[0], button_train[1], button_train[2], button_train[3]);
					GeneralMain_Idx=3;
				}else if(BaseInput.isPointerAction(1, button_promote[0], button_promote[1], button_promote[2], button_promote[3]) && General_List_Type != 2){
					UtilAPI.initButtonSelect(button_promote[0], button_promote[1], button_promote[2], button_promote[3]);
					GeneralMain_Idx=4;
				}
			}
			if(BaseInput.isPointerAction(1, button_changename[0], button_changename[1], button_changename[2], button_changename[3])){
				UtilAPI.initButtonSelect(button_changename[0], button_changename[1], button_changename[2], button_changename[3]);
				GeneralMain_Idx=0;
			}else if(BaseInput.isPointerAction(1, button_return[0], button_return[1], button_return[2], button_return[3])){
				UtilAPI.initButtonSelect(button_return[0], button_return[1], button_return[2], button_return[3]);
				GeneralMain_Idx=5;
			}else if(BaseInput.isSingleKeyPressed(262144)){
				UtilAPI.initButtonSelect();
				GeneralMain_Idx=5;
				BaseInput.clearState();
			}else if(BaseInput.isSingleKeyPressed(131072)){
				UtilAPI.initButtonSelect();
				GeneralMain_Idx=2;
				BaseInput.clearState();
			}else{//down 面板悬停判断
				// While focus is on the tab content (1), arrow and confirm keys are left to the
				// tab's own run method.
				if(GeneralMain_Idx!=1){
					//右面板悬停处理
					if(GeneralTab_Idx==3||GeneralTab_Idx==4){
						if(BaseInput.isSingleKeyPressed(2)){
							// On the equipment and skill tabs only one bottom button exists, so
							// focus jumps directly between 2 and 5.
							if(GeneralMain_Idx==2){
								GeneralMain_Idx=5;
							}else{
								if(GeneralMain_Idx<5){
									GeneralMain_Idx++;
								}
							}
							BaseInput.clearState();
						}else if(BaseInput.isSingleKeyPressed(1)){
							if(GeneralMain_Idx==5){
								GeneralMain_Idx=2;
							}else{
								if(GeneralMain_Idx>0){
									GeneralMain_Idx--;
								}
							}
							BaseInput.clearState();
						}					
					}else{
						if(BaseInput.isSingleKeyPressed(2)){
							// List type 2 has no promote action, so focus skips index 4 in both
							// directions.
							if(General_List_Type == 2 && GeneralMain_Idx == 3){
									GeneralMain_Idx=5;	
							}else{
								if(GeneralMain_Idx<5){
									GeneralMain_Idx++;
								}
							}
							BaseInput.clearState();
						}else if(BaseInput.isSingleKeyPressed(1)){
							if(General_List_Type == 2 && GeneralMain_Idx == 5){
									GeneralMain_Idx=3;
							}else{
								if(GeneralMain_Idx>0){
									GeneralMain_Idx--;
								}
							}
							BaseInput.clearState();
						}
					}
					if(BaseInput.isSingleKeyPressed(65536)){
						needChoosed = needChoosed || true;
						BaseInput.clearState();
					}
				}
				//label
				int temIdx=GeneralTab_Idx;
				LablePanel.run("general_labelname", 3);
				GeneralTab_Idx=LablePanel.getSelectIdx("general_labelname");
				//属性、状态、装备
				int dRet=GeneralMain_Idx;
				// A tab's run method is called only when the selection is unchanged since the last
				// frame; after a change its init runs and focus returns to 2.
				if(temIdx==GeneralTab_Idx ){
					if(GeneralTab_Idx==0){
						dRet=runTabAttribute();
					}else if(GeneralTab_Idx==1){
						dRet=runTabState();
					}else if(GeneralTab_Idx==2){
						dRet=runTabAddsoldier();
					}else if(GeneralTab_Idx==3){
						dRet=runTabEquip();
					}else if(GeneralTab_Idx==4){
						dRet=runTabSkill();
					}
					if(dRet!=-1){
						GeneralMain_Idx=dRet;
					}
				}else{
					GeneralMain_Idx=2;
					if(GeneralTab_Idx==0){
						initTabAttribute();
					}else if(GeneralTab_Idx==1){
						initTabState();
					}else if(GeneralTab_Idx==2){
						initTabAddsoldier();
					}else if(GeneralTab_Idx==3){
						initTabEquip();
					}else if(GeneralTab_Idx==4){
						initTabSkill();
					}
				}
				
			}
		}
		if(runRet == 2 || needChoosed){
			if(GeneralMain_Idx==0){//改名
				if(General_List_Type==2){
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1248, "di_\u63d0\u793a\u4fd8\u864f\u4e0d\u540d", (String[][]) null));
				}else{
					GeneralStatus=7;
					initGeneralChangeName();
				}				
			}else if(GeneralMain_Idx==1){
				if(GeneralTab_Idx==0){
					choosedTabAttribute();
				}else if(GeneralTab_Idx==1){
					choosedTabState();
				}else if(GeneralTab_Idx==2){
					choosedTabAddSoldier();
				}else if(GeneralTab_Idx==3){
					choosedTabEquip();
				}else if(GeneralTab_Idx==4){
				}
			}else	if(GeneralMain_Idx==2){
				if(GeneralTab_Idx==3){//改换装备
					GeneralStatus=18;
					equipstatus=7;
					valneRen.gameHD.DepotManage.init();
					valneRen.gameHD.DepotManage.setInEquip();
				}else if(GeneralTab_Idx==4){
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(68, "di_\u63d0\u793a\u672a\u5f00\u653e", (String[][]) null));
				}else{//派遣 俘虏列表无此功能
					if(General_List_Type == 2){
					}else{
						// This flag is one-shot; it is cleared after use so later dispatches go
						// through the fief path.
						if(RoleManager.isExpeFromRole){
		            		//从城中派遣将领
		            		RoleManager.status=12;
		            		//城池作为唯一选择
		            		Expedition.init(General.getOwnFiefIds(0, General.getIdx(0, General_IDs[generalIdx])));
		            		RoleManager.isExpeFromRole = false;
						}else{
		        			FiefManager.status = 9;
		        			Expedition.init(FiefManager.fiefId);
						}        					
					}					
				}
			}else if(GeneralMain_Idx==3){
				if(General_List_Type == 2){
					// For list type 2, index 3 releases the selected prisoner instead of training.
					FiefManager.prisonerAct(4662, fiefId, FiefManager.Prison_IDs[FiefManager.PrisonList_Idx], 0);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1229, "di_\u8054\u7f51\u91ca\u653e\u4fd8\u864f", (String[][]) null));
				}else{
					//修炼
					setInPractice();
				}				
			}else if(GeneralMain_Idx==4){
				if(General_List_Type == 2){
				}else{
					//解雇
					setInFire();
				}				
			}
			else if(GeneralMain_Idx==5){//返回
				return 0;
			}
		}
		return result;
	}
	
}
