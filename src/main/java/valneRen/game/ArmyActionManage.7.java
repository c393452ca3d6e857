package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.Army;
import valneRen.data.ArmyAction;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;
import valneRen.data.Soldier;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;
import valneRen.gameHD.GeneralManager;

public class ArmyActionManage {
	
	static int SCREEN_W = BaseUtil.getScreenW();
	static final int FONT_H = BasePaint.getFontHeight();
	
	static int BOX_W = 0;	//宽
	static int BOX1_H = 0;	//详情框高度
	static byte ArmyPopupType;
	
	static short inArmyIdx;
	static long inArmyId;
	static long callGeneralid;
	
	static byte statusExped = 0;	//0:详情	1:调整布阵		2:神将弹框	3:召回提示框	4:道具使用	5:取消侦查	6:多人行营
	static long[] ExpedGeneral_IDs;	//出征军行动的所有武将ID
	static byte Detail_MainIdx;
	static String expedArmy_cmdNm;
	
	static String CommandName_Adjust	   = "adjust";
	static String CommandName_Return	   = "Adreturn";
	static String CommandName_AdIllu	   = "adjustIllu";
	static String CommandName_StrongAttack = "strong";
	static String CommandName_WeakAttack   = "weak";
	static String CommandName_WallAttack   = "wall";
	static String CommandName_StrongProAttackPro = "strongPro";
	static String CommandName_AttackReturn = "Popreturn";
	
	static String StrategeAdjust_Commandlist	= "adjust";
	static String StrategeAdjust_Itemlist		= "adjust";
	
	static byte Adjust_Mainidx;
	
	static boolean isAllAdjust = false;//调整中是否全军

	
	//******************************************************************
	//	出征部分
	//******************************************************************
	static int runExped(){
		// The expedition index is narrowed through byte before widening back to short, so the
		// lookup's "not found" result arrives here as -1; an index above 127 would wrap negative
		// too.
		inArmyIdx = (short)(byte)ArmyAction.getExpeditionIdx(inArmyId);		//决定当前应该操作第几支出征军
		// With no matching expedition, or one whose state is 4, the screen cannot continue: it
		// shows a tip (the garrison wording when the army is found among garrisons), rebuilds the
		// army and overview tabs and returns 0 to leave.
		if(inArmyIdx == -1 || ArmyAction.getExpeditionState(inArmyIdx) == 4){
			String sentence = SentenceExtraction.getSentenceByTitle(22, "di_提示军队返回", null);
			if(ArmyAction.getGarrisonIdx(inArmyId) >= 0){
				sentence = SentenceExtraction.getSentenceByTitle(23, "di_提示军队驻守", null);
			}
			UtilAPI.initComTip(sentence);
			
			initTabArmy();
			initTabAll();
			return 0;
		}else{
			if(statusExped == 0){//详情
				return runExpedDetail();
			}else if(statusExped == 1){//布阵
				runArmyAdjust();
			}else if(statusExped == 2){//神将弹框
				// When the general popup returns 0 it has closed, so control drops back to the
				// detail view.
				if(runArmyPopup() == 0){
					statusExped = 0;
				}
			}else if(statusExped == 3){//召回提示框
				// The callback dialog returns 0 after the recall is sent, which closes the whole
				// screen, and 1 on cancel, which goes back to the detail view.
				int resultTemp = runArmyCallback();
				if(resultTemp == 0){
					return 0;
				}else if(resultTemp == 1){
					statusExped = 0;
				}
			}else if(statusExped == 4){//道具使用
				if(FiefManager.runProp() == 0){
					return 0;
				}
			}else if(statusExped == 5){//提示取消侦查
				int resultTemp = UtilAPI.runComTip();
				if(resultTemp == 0){
					//强制撤回
					Expedition.forceRecallType = 3;
					Expedition.forceRecall((byte)1, new long[]{ArmyAction.getExpeditionId()[inArmyIdx]}, false);
					return 0;
				}else if(resultTemp == 1){
					statusExped = 0;
				}
			}else if(statusExped == 6){//多人行营
				// Closing the multi-camp rule text returns to the adjustment view (state 1), not
				// to the detail view.
				if(Common.runRule() == 0){
					statusExped = 1;
				}
			}
		}
		// -1 means the expedition screen stays open; only the exits above return 0.
		return -1;
	}
	
	/**
	 * 绘制出征军界面
	 */
	static void drawExped(){
		// Popup states 2 and 3 draw the detail view first so that the dialog is painted on top of
		// it.
		if(statusExped == 0){//详情
			drawExpedDetail();
		}else if(statusExped == 1){//布阵
			drawArmyAdjust();
		}else if(statusExped == 2){//神将弹框
			drawExpedDetail();
			drawArmyPopup();
		}else if(statusExped == 3){//召回提示框
			drawExpedDetail();
			drawArmyCallback();
		}else if(statusExped == 4){//道具使用
			FiefManager.drawProp();
		}else if(statusExped == 5){//提示取消侦查
			UtilAPI.drawComTip();
		}else if(statusExped == 6){//多人行营
			Common.drawRule();
		}
	}

	/**
	 * 初始化详情界面
	 */
	static void initExpedDetail(){
		// Box width and height are recomputed on every init; the detail box holds five text rows
		// plus 6 pixels of padding, matching the five title/value pairs drawn below.
		BOX_W = UIHandler.NewSUIMainBakPos[2] - 10;
		BOX1_H = 5 * FONT_H + 6;
		
		ExpedGeneral_IDs = ArmyAction.getExpeditionGeneralIds(inArmyIdx);
		int commandH = UtilAPI.getButtonWidth(40);
		int commandW = UtilAPI.getButtonWidth(41);
		
		int icon_h = BaseRes.getResHeight(2526, 0);
		short[] iems_pos = new short[4];
		// The general list fills what is left of the panel below two header icons and the detail
		// box, e.g. a 300 pixel panel with a 20 pixel icon and a 96 pixel box leaves 300 - 40 - 10
		// - 96 = 154.
		int iems_h = UIHandler.NewSUIMainBakPos[5] - icon_h * 2 - 10 - BOX1_H;
		iems_pos[0] = (short)(UIHandler.NewSUIMainBakPos[0] + 5);
		iems_pos[1] = (short)(UIHandler.NewSUIMainBakPos[4] + icon_h * 2 + 5 + BOX1_H);
		iems_pos[2] = (short)(UIHandler.NewSUIMainBakPos[2] - 30); 
		iems_pos[3] = (short)iems_h;
		
		// Each list row is two lines of text high but never under 55 pixels, so the portrait still
		// fits with a small font.
		int item_h = FONT_H * 2;
		if(item_h < 55){
			item_h = 55;
		}
		// The old "army" list and command group are destroyed before being rebuilt, so entering
		// the screen again does not leave stale rows or buttons.
		ItemList.destroy("army");
		if(ItemList.newItemList("army", iems_pos) == 0){
			int listNum = ExpedGeneral_IDs.length;
			for(int i=0;i<listNum;i++){
				ItemList.addItem("army", item_h);
			}
		}
		
		String command = "army";
		String[] cmdGroup = new String[]{"detectcancel", "armycallback", "armyadjust", "armyreturn"};
		CommandList.destroy(command, true);
		CommandList.newCmdGroup(command);
		Command.newCmd(cmdGroup[3], 40, 2547, 2547, "", commandH);//返回
		// Action type 7 (scouting) only offers cancel-scouting; every other type offers recall-all
		// and adjust-formation. Return is always added last, at the right edge.
		if(ArmyAction.getExpeditionActType(inArmyIdx) == 7){
			Command.newCmd(cmdGroup[0], 40, 2569, 2569, "", commandH);
			CommandList.addGroupCmd(command, cmdGroup[0], UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);//取消侦查
		}else{
			Command.newCmd(cmdGroup[1], 41, 2622, 2622, "", commandW);//全军召回
			Command.newCmd(cmdGroup[2], 41, 2636, 2636, "", commandW);//调整布阵
			CommandList.addGroupCmd(command, cmdGroup[1], UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);//全军召回
			CommandList.addGroupCmd(command, cmdGroup[2], (SCREEN_W - commandW) / 2, UIHandler.NewBtnY);//调整布阵
		}
		CommandList.addGroupCmd(command, cmdGroup[3], UIHandler.NewSUIMainBakPos[0] + (UIHandler.NewSUIMainBakPos[2] - commandH), UIHandler.NewBtnY);//返回
		
		// Focus starts on the command bar rather than the list.
		Detail_MainIdx = 1;//默认在command
	}

    
	
	/**
	 * 出征军界面的点击、键盘输入操作
	 * @return -1:不返回  0:返回
	 */
	static int runExpedDetail(){
		if(UIHandler.runNewSUIReturn() == 0){
			return 0;
		}else{
			boolean isClick = false;
			int flag = UtilAPI.runButtonSelect();
			if(flag == 0){//没点击
				byte curListIdx = CommandList.getSelectIdx("army");
				// Pressing left while the first command is selected moves focus into the list, but
				// only if the list has rows.
				if(BaseInput.isSingleKeyPressed(1) && Detail_MainIdx == 1 && curListIdx == 0){//向左按
					if(ItemList.getItemNum("army") > 0){
						Detail_MainIdx = 0;//到列表
					}
				}
				// This key jumps focus to the last command (return) and clears the input state so
				// the same press is not handled again further down.
				if(BaseInput.isSingleKeyPressed(262144)){
					Detail_MainIdx = 1;
					UtilAPI.initButtonSelect();
					CommandList.setSelectIdx("army", CommandList.getCmdNum("army") - 1);
					BaseInput.clearState();
				}
				
				String cmdId = CommandList.run("army", ((Detail_MainIdx == 1) ? 3: 2));
				// Command ids come back with a suffix: "2" means the command was activated, "1"
				// means only the selection moved. The suffix is removed to get the command name.
				if(cmdId.endsWith("2")){
					isClick = true;
					Detail_MainIdx = 1;
					expedArmy_cmdNm = cmdId.substring(0, cmdId.length() - 1);
				}else if(cmdId.endsWith("1")){
					Detail_MainIdx = 1;
					expedArmy_cmdNm = cmdId.substring(0, cmdId.length() - 1);
					return -1;	//指令框内部切换指令不需要运行后面
				}
				
				int itemId = ItemList.runItemList("army", ((Detail_MainIdx == 0) ? 3: 2));
				// Item results of 10000 or more count as a click on a row; -100 or less pulls
				// focus into the list; a result equal to the row count means focus left the list
				// for the command bar.
				if(itemId >= 10000){
					isClick = true;
				}else if(itemId <= -100){
					Detail_MainIdx = 0;
				}else if(itemId == ItemList.getItemNum("army")){
					Detail_MainIdx = 1;
				}
			}
			
			if(flag == 2 || isClick){
				// Return closes the screen before the returning-army check, so the player can
				// always leave.
				if(Detail_MainIdx == 1 && expedArmy_cmdNm.equals("armyreturn")){
					return 0;
				}else{
					// An expedition with action type 6 is already on its way back, so no popup or
					// command may open; only a tip is shown.
					if(ArmyAction.getExpeditionActType(inArmyIdx) == 6){
						String sentence = SentenceExtraction.getSentenceByTitle(24, "di_提示正在返回", null);
						UtilAPI.initComTip(sentence);
						return -1;
					}

					if(Detail_MainIdx == 0){//列表
						ArmyPopupType = 7;//出征军详情
						// The selected row index is used directly as an index into the general
						// ids, which relies on the list having one row per id in the same order.
						callGeneralid = ExpedGeneral_IDs[ItemList.getSelectIdx("army")];
						initArmyPopup();
						statusExped = 2;//神将弹框
					}else{//指令框
						if(expedArmy_cmdNm.equals("detectcancel")){
							String str = SentenceExtraction.getSentenceByTitle(25, "di_提示取消侦查", null);
							UtilAPI.initComBigTip(str, 0);
							statusExped = 5;//提示取消侦查
						}else if(expedArmy_cmdNm.equals("armycallback")){
							statusExped = 3;//召回提示框
							initArmyCallback();
						}else if(expedArmy_cmdNm.equals("armyadjust")){
							statusExped = 1;//军队调整
							initArmyAdjust();
						}
					}
				}
			}
		}
		
		return -1;
	}

	/**
	 * 绘制出征军详情界面
	 */
	static void drawExpedDetail(){
		UIHandler.drawNewSecondUI((short)210);//取消侦查  全军召回 调整布阵    返回
		
		int px = UIHandler.NewSUIMainBakPos[0] + 5;
		int py = UIHandler.NewSUIMainBakPos[4] + 5;
		
		int icon_h = BaseRes.getResHeight(2526, 0);

		BaseRes.drawPng(2526, px, py, 0);
		
		py += icon_h;
		int boxW = UIHandler.NewSUIMainBakPos[2] - 10;		//宽
		int boxH = BOX1_H;	//详情框高度
		UtilAPI.drawBox(5, px, py, boxW, boxH);

		String[] titles = new String[]{
				SentenceExtraction.getSentenceByTitle(26, "di_军队目的", null),
				SentenceExtraction.getSentenceByTitle(1978, "di_标题状态", null) + ":",
				SentenceExtraction.getSentenceByTitle(27, "di_军队目标", null),
				SentenceExtraction.getSentenceByTitle(28, "di_军队剩余", null),
				SentenceExtraction.getSentenceByTitle(29, "di_军队到达", null)};
		// A remaining time of 0 or less counts as arrived: the status reads "in battle" and the
		// arrival time is replaced by the "arrived" text.
		byte is2c = 0;
		if(ArmyAction.getExpeditionRemainTime(inArmyIdx) > 0){
			is2c = 0;
		}else{
			is2c = 1;
		}
		String[] values = new String[]{
				ArmyAction.getExpeditionTypeDec(ArmyAction.getExpeditionActType(inArmyIdx)),
				is2c == 0?SentenceExtraction.getSentenceByTitle(634, "di_行军", null):SentenceExtraction.getSentenceByTitle(2191, "di_战斗中", null),
				ArmyAction.getExpeditionaimName(inArmyIdx),
				UtilAPI.secondToClockType(ArmyAction.getExpeditionRemainTime(inArmyIdx)/1000),
				is2c == 0?UtilAPI.getDataString(ArmyAction.getExpeditionToTime(inArmyIdx)):SentenceExtraction.getSentenceByTitle(2187, "di_已到达", null)};
		for(int i=0;i<titles.length;i++){
			UtilAPI.drawString(titles[i], px+5, py+3+i*FONT_H, 0, 0xCCCCCC);
			UtilAPI.drawString(values[i], px+5+BasePaint.getStringWidth(titles[i]), py+3+i*FONT_H, 0, 0xCCCCCC);
		}
		
		py += boxH;
		BaseRes.drawPng(2501, px, py, 0);
		py += icon_h;
		int item_x = px;
		int item_y = py;
		
		int[] pos = ItemList.getPosInfo("army");
		int item_w = pos[2];
		int item_h = pos[3];
		int scrollH = pos[4];
		int itemHight = pos[5];
		
		if(ItemList.getItemNum("army") == 0){
			UtilAPI.drawBox(5, item_x, item_y, BOX_W, item_h);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), item_x + 5, item_y + 10, 0x7EF8C3, 0, 0);
		}else{
			// Row height is the total scroll height shared evenly across rows minus a 3 pixel gap,
			// e.g. 330 / 5 - 3 = 63.
			int item = itemHight/ItemList.getItemNum("army") - 3;	//每个选择项的高度
			//没有滚动条时列表加宽
			if(!ItemList.drawScroll("army", pos[0] + pos[2], pos[1] + 5, pos[3] - 10)){ item_w += 20; }
			
			// The previous clip is saved so it can be restored once the rows are drawn; if it is
			// not restored, everything drawn later is clipped to the list.
			int[] clips = BasePaint.getClip();
			BasePaint.setClip(item_x, item_y, item_w, item_h);	//列表裁剪区域
			
			for(int i=0;i<ItemList.getItemNum("army");i++){
				int ih = ItemList.getItemPos("army", i);
				// Only rows that overlap the visible window after scrolling are drawn.
				if(ih + item - scrollH > 0 && ih - scrollH < item_h){
					int state = 0;
					if(Detail_MainIdx == 0){
						if(ItemList.getSelectIdx("army") == i){
							state = 1;
						}
					}
					
					UtilAPI.drawBox(5, item_x, item_y + ih - scrollH, item_w, item);
					
					int generalIdx = General.getIdx(0, ExpedGeneral_IDs[i]);
					short HeadId = General.getHead(0, generalIdx);
					int head_w = BaseRes.getResWidth(HeadId, 0);
					int head_h = BaseRes.getResHeight(HeadId, 0);
					int head_x = item_x + 5;
					int head_y = item_y + ih + 3 - scrollH;
					BaseRes.drawPng(HeadId, head_x, head_y, 0);
					
					GeneralManager.drawShuaiInHead(General.getRoleID(0, generalIdx), head_x, head_y, head_h);
					
					short tempGuan = General.getGuanhuan(0, generalIdx);
					if(tempGuan > 0){ 
						int effectIDs = UIHandler.GetGuanHuanUIEffects(tempGuan);
						if(effectIDs > 0){
							int effect_x = item_x + 5 + head_w / 2;
							int effect_y = item_y + ih + 3 - scrollH + head_h /2;
							// Each general gets its own sprite name built from its id, so every
							// halo animation keeps its own state.
							String spritename = new StringBuffer().append("armyDetail_guanhuan").append(ExpedGeneral_IDs[i]).toString();
							BaseRes.newSprite(spritename, effectIDs, 0, 0);
							if(1 == BaseRes.isPlaying(spritename)){
								BaseRes.playSprite(spritename, 0, -1);
							}
							BaseRes.setSpriteX(spritename, effect_x);//动画在空间的x 坐标
							BaseRes.setSpriteY(spritename, effect_y);//动画在空间的y 坐标
							BaseRes.runSprite(spritename);
							BaseRes.drawSprite(spritename, 0);
						}
					}
					
					
					// The "no troops" text stays when there is no soldier type or the soldier name
					// cannot be found.
					String strTemp = SentenceExtraction.getSentenceByTitle(30, "di_未配兵", null);
					int soldierType = Army.getSoldierType(General.getArmys(0, generalIdx));
					if(soldierType >= 0){
						String str = Soldier.getName(soldierType);
						if(str == null){
							strTemp = SentenceExtraction.getSentenceByTitle(30, "di_未配兵", null);
						}else{
							strTemp = new StringBuffer().append(str).append(Army.getSoldierNum(General.getArmys(0, generalIdx))).toString();
						}
					}
					UtilAPI.drawString(General.getName(0, generalIdx), item_x+5+10+head_w, item_y+ih+3-scrollH, 0, state==1?0x7EF8C3:UIHandler.SysFontColor[2]);

					UtilAPI.drawString("("+SentenceExtraction.getSentenceByTitle(32, "res_将领等级", 
							new String[][]{{"等级",""+General.getLevel(0, generalIdx)}})+")", 
							item_x+5+20+head_w+BasePaint.getStringWidth(General.getName(0, generalIdx)), item_y+ih+3-scrollH, 0, state==1?0xF9FF37:UIHandler.SysFontColor[2]);

					UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(31, "di_带兵", null) + strTemp, item_x+5+10+head_w, item_y+BasePaint.getFontHeight()+ih+3-scrollH, 0, state==1?0x5FD6D6:UIHandler.SysFontColor[2]);
					if(state == 1){
						UtilAPI.drawBox(3, item_x-2, item_y + ih - scrollH - 3, item_w + 6, item + 6);
					}
				}
			}
			
			BasePaint.setClip(clips[0], clips[1], clips[2], clips[3]);
		}
		
		CommandList.draw("army", (Detail_MainIdx == 1), false);
	}
	
	/**
	 * 初始化全军召回
	 */
	static void initArmyCallback(){
		String str = SentenceExtraction.getSentenceByTitle(33, "di_提示全军召回", null);
		UtilAPI.initComBigTip(str, 0);
	}
	
	/**
	 * 发送召回消息
	 * @return 0:已发送召回 1:取消 -1:未操作
	 */
	static int runArmyCallback(){
		int flag = UtilAPI.runComTip();
		if(flag == 0){
			Expedition.forceRecallType = 2;
			Expedition.forceRecall((byte)1, new long[]{ArmyAction.getExpeditionId()[inArmyIdx]}, false);
			String str = SentenceExtraction.getSentenceByTitle(34, "di_联网提示召回", null);
			UtilAPI.initComConnectTip(str);
			return 0;
		}else if(flag == 1){
			return 1;
		}
		return -1;
	}
	
	/**
	 * 绘制全军召回框
	 */
	static void drawArmyCallback(){
		UtilAPI.drawComTip();
	}
	
	/**
	 * 调整布阵
	 */
	static void initArmyAdjust(){
		int cmdMyW = UtilAPI.getButtonWidth(41);
		int commandReturnW = UtilAPI.getButtonWidth(40);
		CommandList.destroy(StrategeAdjust_Commandlist, true);
		Command.newCmd(CommandName_Adjust, 41, 2894, 2894, "", cmdMyW);

		Command.newCmd(CommandName_AdIllu, 41, 3210, 3210, "", cmdMyW);//说明
		Command.newCmd(CommandName_Return, 40, 2547, 2547, "", commandReturnW);//返回

		// Commands are added only when the group is newly created; otherwise the existing group is
		// reused.
		if(CommandList.newCmdGroup(StrategeAdjust_Commandlist) == 0){
			CommandList.addGroupCmd(StrategeAdjust_Commandlist, CommandName_Adjust, UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);//调整
			CommandList.addGroupCmd(StrategeAdjust_Commandlist, CommandName_AdIllu, (SCREEN_W - cmdMyW)/2, UIHandler.NewBtnY);//说明
			CommandList.addGroupCmd(StrategeAdjust_Commandlist, CommandName_Return, UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - commandReturnW, UIHandler.NewBtnY);//返回
		}
		
		short[] operate_icon = new short[]{2964, 2963, 2956, 2938};
		String[] strid = new String[]{"", "", "", ""};
		String[] operate_cmdid = new String[]{CommandName_StrongAttack, CommandName_WeakAttack, CommandName_WallAttack, CommandName_AttackReturn};
		// When the extra strong attack is enabled, its icon and command go in before return, so
		// return stays the last entry; the icon, text and id arrays must keep the same length.
		if(ArmyAction.isStrongProAttOpen){
			operate_icon 	= new short[]{2964, 2963, 2956, 13044, 2938};
			strid 			= new String[]{"", "", "", "", ""};
			operate_cmdid 	= new String[]{CommandName_StrongAttack, CommandName_WeakAttack, CommandName_WallAttack, CommandName_StrongProAttackPro, CommandName_AttackReturn};
		}
		UIHandler.initComPop(operate_icon, operate_cmdid, strid, 0);
		
		ItemList.destroy(StrategeAdjust_Itemlist);
		short[] iems_pos = new short[4];
		iems_pos[0] = (short)(UIHandler.NewSUIMainBakPos[0] + 5);
		iems_pos[1] = (short)(UIHandler.NewSUIMainBakPos[4] + 5);
		iems_pos[2] = (short)(UIHandler.NewSUIMainBakPos[2] - 30); 
		iems_pos[3] = (short)(UIHandler.NewSUIMainBakPos[5] - 10);
		int item_h = 60;
		if(ItemList.newItemList(StrategeAdjust_Itemlist, iems_pos) == 0){
			int listNum = ExpedGeneral_IDs.length;
			for(int i=0;i<listNum;i++){
				ItemList.addItem(StrategeAdjust_Itemlist, item_h);
			}
		}
		
		// Every time adjustment opens, focus is reset and the whole-army flag is cleared.
		Adjust_Mainidx = 0;
		isAllAdjust = false;
	}


}
