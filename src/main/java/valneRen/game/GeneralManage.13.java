package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.Army;
import valneRen.data.Fief;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;
import valneRen.data.Soldier;
import valneRen.game.comUI.ItemList;

public class GeneralManage
{
    static int  SCREEN_W   = BaseUtil.getScreenW();								// 屏幕宽
    static int  SCREEN_H   = BaseUtil.getScreenH();								// 屏幕高
    static int GAP_X       = 3 * SCREEN_W / 240;
    static int GAP_Y       = 3 * SCREEN_H / 320;

    static byte General_List_Type            = 0;// 选武将的界面类型
    
	static byte General_Property			= 0;							//武将属性

	public static long[]  General_IDs;

	static int  fiefIdx;												//武将信息界面下封地的索引
	
	static byte GeneralStatus;											//武将状态
	
	public static int  generalIdx;										//选定的武将索引

	//武将管理
	static int       GeneralTab_Idx          = 0;							                //武将属性标签索引
	static int       GeneralMain_Idx         = 2;									//武将管理button选择索引
	static short[] mainTabPos = new short[4];
	static short[] mainTabContentPos = new short[4];						            //标签内容区域{x, y, w, h}
	
	static int[]     button_fillup;
	static int[]     button_relieve;
	static int[]     button_adjust;

	
	//武将增兵
	static byte AddsoldierIdx = 0;									//选定的兵种操作
	static int  	 SoldierKindIdx;										//选定的兵种种类索引(即为父节点itemlist索引)
	static byte[]    Soldier_IDs;											//封地中有兵的兵种ID
	static int       SoldierType;											//武将部队的兵种类型(未配兵时为负)
	static long        GeneralSoldierNum;									// 武将的兵力
	static int       AdjustType;		
	
	//武将装备
	static short equip_head[];
	static short equip_cloth[];
	static short equip_sword[];
	static short equip_ride[];
	static byte equip_mainidx;
	static long[] equipID;  //当前武将的装备ID
	static long equipChooseGeneIds;
	
	
	// -------------------------------------------------------------------
	static void initTabAddsoldier() {
		int btn_y = mainTabContentPos[1] + 5 + 2 * BasePaint.getFontHeight();
		button_fillup = new int[] { mainTabContentPos[0] + 5, btn_y, 40 + 2 * GAP_Y, UtilAPI.getButtonHeight(8) };
		button_relieve = new int[] { (GeneralManage.SCREEN_W - (40 + 2 * GAP_X)) / 2, btn_y, 40 + 2 * GAP_Y, UtilAPI.getButtonHeight(8) };
		button_adjust = new int[] { mainTabContentPos[0] + mainTabContentPos[2] - 5 - (40 + 2 * GAP_Y), btn_y, 40 + 2 * GAP_Y, UtilAPI.getButtonHeight(8) };

		// Focus starts on the soldier-kind list, so runTabAddsoldier falls back to the adjust
		// button when the list is empty.
		AddsoldierIdx = 3;                                              //默认选中兵种操作  选定为兵种调整
		GeneralMain_Idx = 1;
		int soldierkindnum = 0;
		// Two passes: the first counts kinds with soldiers in the fief so the array can be sized
		// exactly, the second fills it in the order of Soldier.getIds().
		for(int i = 0; i < Soldier.getIds().length; i++){
			if(0 < Fief.getSoldierNumBySoldierType(fiefIdx, Soldier.getIds()[i])){
				soldierkindnum += 1;
			}
		}
		Soldier_IDs = new byte[soldierkindnum];
		int num = 0;
		for(int i = 0; i < Soldier.getIds().length; i++){
			if(0 < Fief.getSoldierNumBySoldierType(fiefIdx, Soldier.getIds()[i]))
				Soldier_IDs[num++] = Soldier.getIds()[i];			
		}
		
		// The list is rebuilt on every init because the set of kinds with soldiers may have
		// changed.
		ItemList.destroy("itemlist_addso");
		
		//新list
		if (0 == ItemList.newItemList("itemlist_addso", new short[] { (short) (mainTabContentPos[0] + 5),(short) ( button_adjust[1] + BasePaint.getFontHeight() + 
				UtilAPI.getButtonHeight(8)), (short) (mainTabContentPos[2] - 15),
				(short) (mainTabContentPos[1] + mainTabContentPos[3] - 10 - (button_adjust[1] + button_adjust[3] + BasePaint.getFontHeight())) })) {
			for (int i = 0; i < Soldier_IDs.length; i++) {
				
				ItemList.addItem("itemlist_addso", UtilAPI.getButtonHeight(12) - 3);
			}
		}
		// General_IDs holds ids; General.getIdx turns the selected id into the index the General
		// accessors need.
		int generalIdx1 = General.getIdx(General_Property, General_IDs[generalIdx]);
		SoldierType = Army.getSoldierType(General.getArmys(General_Property, generalIdx1));
		GeneralSoldierNum = Army.getSoldierNum(General.getArmys(General_Property, generalIdx1));
	}

	static int runTabAddsoldier() {
		int generalIdx1 = General.getIdx(General_Property, General_IDs[generalIdx]);
		// Only a general with status 0 can be given soldiers; any other status keeps focus off the
		// button row and ignores input.
		if (General.getStatus(General_Property, generalIdx1) != 0) {
			if (GeneralMain_Idx == 0) {
				GeneralMain_Idx = 1;
			}
			return -1;
		}
		boolean isConfirm = false;
		if (BaseInput.isPointerAction(1, button_fillup[0], button_fillup[1], button_fillup[2], button_fillup[3])) {
			UtilAPI.initButtonSelect(button_fillup[0], button_fillup[1], button_fillup[2], button_fillup[3]);
			AddsoldierIdx = 0;
			BaseInput.clearState();
			return 1;
		} else if (BaseInput.isPointerAction(1, button_relieve[0], button_relieve[1], button_relieve[2], button_relieve[3])) {
			UtilAPI.initButtonSelect(button_relieve[0], button_relieve[1], button_relieve[2], button_relieve[3]);
			AddsoldierIdx = 1;
			BaseInput.clearState();
			return 1;
		} else if (BaseInput.isPointerAction(1, button_adjust[0], button_adjust[1], button_adjust[2], button_adjust[3])) {
			UtilAPI.initButtonSelect(button_adjust[0], button_adjust[1], button_adjust[2], button_adjust[3]);
			AddsoldierIdx = 2;
			BaseInput.clearState();
			return 1;
		} 
		// AddsoldierIdx 0, 1 and 2 are the fill-up, relieve and adjust buttons; 3 means the
		// soldier-kind list below them has focus.
		if (GeneralMain_Idx == 1 && AddsoldierIdx != 3) {
			if (BaseInput.isSingleKeyPressed(2)) {
				if (AddsoldierIdx < 3) {
					AddsoldierIdx += 1;
				}
				// With no soldier kinds in the fief the list cannot take focus, so focus stays on
				// the adjust button and 2 tells the caller to move on.
				if (Soldier_IDs.length == 0 && AddsoldierIdx == 3) {
					AddsoldierIdx = 2;
					return 2;
				}
				BaseInput.clearKeyEvent();
			} else if (BaseInput.isSingleKeyPressed(1)) {
				// Pressing up on the first button returns 0 so the caller can move focus back out
				// of this tab.
				if (AddsoldierIdx <= 0) {
					return 0;
				}
				AddsoldierIdx -= 1;
				BaseInput.clearKeyEvent();
			} else if (BaseInput.isSteadyKeyPressed(65536)) {
				BaseInput.clearState();
				isConfirm = true;
			}
		}
		// The item list runs when the soldier-kind row is focused, or always when the macros type
		// is not "109"; the mode argument is 3 when the list holds focus and 2 otherwise.
		if ((GeneralMain_Idx == 1 && AddsoldierIdx == 3) || !Properties.getMacrosType().equals("109")) {
			SoldierKindIdx = ItemList.runItemList("itemlist_addso", GeneralMain_Idx == 1 && AddsoldierIdx == 3 ? 3: 2);
			if (Soldier_IDs.length == 0 && AddsoldierIdx == 3 && GeneralTab_Idx == 1) {
				if (GeneralMain_Idx == 1 && AddsoldierIdx == 3) {
					AddsoldierIdx = 2;
				}
			} else if (SoldierKindIdx == -1) {
				if (GeneralMain_Idx == 1 && AddsoldierIdx == 3) {
					AddsoldierIdx = 2;
				}
			} else if (SoldierKindIdx == Soldier_IDs.length && Soldier_IDs.length > 0) {
				return 2;
			} else {
				// Return codes from runItemList are packed: 10000 or more means confirm on item
				// (value - 10000), -100 or less means a pointer selection of item (-value - 100),
				// -1 means focus left the list.
				if (SoldierKindIdx >= 10000) {
					SoldierKindIdx -= 10000;
					choosedTabAddSoldier();
				} else if (SoldierKindIdx <= -100) {
					SoldierKindIdx = -SoldierKindIdx - 100;
					AddsoldierIdx = 3;
					return 1;
				}
			}
		}

		if (isConfirm) {
			choosedTabAddSoldier();
		}
		return -1;
	}

	/**
	 * Acts on AddsoldierIdx: fill up, relieve, adjust the current kind, or switch to the kind
	 * chosen in the list.
	 */
	static void choosedTabAddSoldier() {
		int cFief1 = Fief.getSoldierNumBySoldierType(fiefIdx, SoldierType);
		int generalIdx1 = General.getIdx(General_Property, General_IDs[generalIdx]);
		// A captive general only gets the tip here; the code below still runs for it.
		if (General_List_Type == 2) {
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1296,
					"di_提示俘虏不配", null));
			BaseInput.clearState();
		}
		if (AddsoldierIdx == 0) {
			// Fill-up target is the smaller of the army cap and the soldiers the general holds
			// plus the idle soldiers of the same kind in the fief, e.g. cap 500, held 120, idle
			// 200 gives 320.
			int MaxSoldierNum = General.getArmyMax(General_Property, generalIdx1);
			if (MaxSoldierNum > (GeneralSoldierNum + cFief1))
				MaxSoldierNum = (int) (GeneralSoldierNum + cFief1);
			if (SoldierType < 0) {
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1297,
						"di_提示先配兵", null));
			} else if (MaxSoldierNum == 0) {
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1246,
						"di_提示无可调兵",null));
			} else {

				generalWithSoldier(General_IDs[generalIdx], 0, SoldierType, MaxSoldierNum);
				//网络连接提示信息
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1247,
						"di_联网补满兵力",null));
			}
		} else if (AddsoldierIdx == 1) {
			if (SoldierType < 0) {
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1246,
						"di_提示无可调兵",null));
			} else {
				// A count of 0 asks to release all of the general's soldiers.
				generalWithSoldier(General_IDs[generalIdx], 0, SoldierType, 0);
				//网络连接提示信息
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1298,
						"di_联网解除兵力",null));
			}
		} else if (AddsoldierIdx == 2) {
			if (GeneralSoldierNum == 0 && cFief1 == 0) {
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1246,
						"di_提示无可调兵",null));
			} else {
				if (SoldierType < 0) {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2102,
							"di_将领未配",null));
				} else {
					// Status 13 marks an adjust dialog as open; AdjustType records which kind the
					// chosen count applies to.
					GeneralStatus = 13;//武将状态
					AdjustType = SoldierType;
					// The slider upper bound uses the same cap as fill-up, kept as long so the sum
					// with GeneralSoldierNum is not narrowed.
					long soldierMaxNum = General.getArmyMax(General_Property, generalIdx1);
					if (soldierMaxNum > (GeneralSoldierNum + cFief1))
						soldierMaxNum = (GeneralSoldierNum + cFief1);
					CountryManager.initAdjust(0L, soldierMaxNum, new StringBuffer()
					.append(SentenceExtraction.getSentenceByTitle(1299,
									"di_带兵数量", null)).append(GeneralSoldierNum + cFief1).toString(), 
									SentenceExtraction.getSentenceByTitle(2078, "di_带兵数",null));
					BaseInput.clearState();
				}
			}
		} else if (AddsoldierIdx == 3) {
			// SoldierKindIdx indexes Soldier_IDs, so an empty list must return before it is read.
			if (Soldier_IDs == null || Soldier_IDs.length <= 0)
				return;
			int cSoldierNumType = Fief.getSoldierNumBySoldierType(fiefIdx, Soldier_IDs[SoldierKindIdx]);
			int cGoverNumMax = General.getArmyMax(General_Property, generalIdx1);
			if (cSoldierNumType <= 0) {
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1246,
						"di_提示无可调兵",null));
			} else {
				GeneralStatus = 13;
				AdjustType = Soldier_IDs[SoldierKindIdx];
				String leadersoldiername = Soldier.getName(Soldier_IDs[SoldierKindIdx]);
				String generalsoldierName = Soldier.getName(SoldierType);
				String soldiernumstring = null;
				if (generalsoldierName == null || generalsoldierName.equals("")) {
					soldiernumstring = SentenceExtraction.getSentenceByTitle(2043,
							"di_标题无",null);
				} else {
					soldiernumstring = new StringBuffer().append(generalsoldierName)
							.append(" ").append(GeneralSoldierNum).append("/")
							.append(cGoverNumMax).toString();
				}
				String Tips = new StringBuffer()
						.append("【")
						.append(SentenceExtraction.getSentenceByTitle(2081,
								"di_调整带兵数",null)).append("】\n")
						.append(SentenceExtraction.getSentenceByTitle(780,
										"di_当前空闲",null)).append(leadersoldiername).append(" ").append(cSoldierNumType).append("\n")
						.append(SentenceExtraction.getSentenceByTitle(1300,
								"di_将领带兵",null)).append(":").append(soldiernumstring).toString();
				// When switching kind the count is limited by the idle soldiers of the new kind
				// and the army cap, not by what the general holds now.
				long maxcount = (cSoldierNumType < cGoverNumMax ? cSoldierNumType : cGoverNumMax);
				CountryManager.initAdjust(0, maxcount, Tips,SentenceExtraction.getSentenceByTitle(2078, "di_带兵数",null));
				BaseInput.clearState();
			}
		}
	}
	
	static void drawTabAddsoldier() {
		int generalIdx1 = General.getIdx(General_Property, General_IDs[generalIdx]);
		int soldierState = General.getStatus(General_Property, generalIdx1);
		if (soldierState != 0) {
			UtilAPI.drawBox(5, mainTabContentPos[0], mainTabContentPos[1], mainTabContentPos[2], mainTabContentPos[3]);
			if (soldierState == 3 ){
				UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1296,
						"di_提示俘虏不配", null), mainTabContentPos[0] + 5, mainTabContentPos[1] + 10,
						0, 0x7EF8C3);
			}else{
				UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1301,
						"di_无法配兵", null), mainTabContentPos[0] + 5, mainTabContentPos[1] + 10,
						0, 0x7EF8C3);
			}
			return;
		}
		String title = SentenceExtraction.getSentenceByTitle(31,"di_带兵", null);
		String numTip = new StringBuffer()
					.append(SentenceExtraction.getSentenceByTitle(2257, "di_兵数",null))
					.append("：").toString();
		UtilAPI.drawString(title, mainTabContentPos[0] + 5, mainTabContentPos[1] + 5, 0,
				0x339999);
		String soldiername = Soldier.getName(SoldierType);
		if (soldiername == null || soldiername.equals("")) {
			soldiername = SentenceExtraction.getSentenceByTitle(2043, "di_标题无",null);
		}
		UtilAPI.drawString(soldiername, mainTabContentPos[0] + 5+BasePaint.getStringWidth(title), mainTabContentPos[1] + 5,
				0, 0x339999);
		UtilAPI.drawString(numTip, mainTabContentPos[0] + 5, mainTabContentPos[1] + 5
				+ BasePaint.getFontHeight(), 0, 0x339999);
		
		// A negative soldier count means no soldiers are assigned and is shown as such instead of
		// as a number.
		if (GeneralSoldierNum < 0) {
			UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(30, "di_未配兵",
				null), mainTabContentPos[0] + 5+BasePaint.getStringWidth(numTip), mainTabContentPos[1] + 5
				+ BasePaint.getFontHeight(), 0, 0x7EF8C3);
		}else{
			UtilAPI.drawString(
				new StringBuffer().append(GeneralSoldierNum).append("/").append(General.getArmyMax(General_Property, generalIdx1)).toString(), 
				mainTabContentPos[0] + 5+BasePaint.getStringWidth(numTip), mainTabContentPos[1] + 5
				+ BasePaint.getFontHeight(), 0, 0x7EF8C3);
		}	
		UtilAPI.drawButton(button_fillup[0], button_fillup[1], 8, button_fillup[2], Command_Res[10][0], AddsoldierIdx == 0 && GeneralMain_Idx == 1); // 补满
		UtilAPI.drawButton(button_relieve[0], button_relieve[1], 8, button_relieve[2], Command_Res[18][0], AddsoldierIdx == 1 && GeneralMain_Idx == 1); // 解除
		UtilAPI.drawButton(button_adjust[0], button_adjust[1], 8, button_adjust[2], Command_Res[17][0], AddsoldierIdx == 2 && GeneralMain_Idx == 1); // 调配
		// This empty button only draws the frame behind the change-soldier-kind caption and list.
		UtilAPI.drawButton(button_fillup[0], button_adjust[1] + button_adjust[3], 10, mainTabContentPos[2] - 10, "", false);
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1302, "di_更换兵种", null), mainTabContentPos[0] + 5,
				button_adjust[1] + button_adjust[3] + 5, 0, UIHandler.SysFontColor[2]);
		int itemlist_y = button_adjust[1] + button_adjust[3] + 5 + BasePaint.getFontHeight();//itemlist 绘制坐标
		int itemlist_x = mainTabContentPos[0] + 5 + GeneralManage.GAP_X;
		int scrollposition = ItemList.getPosInfo("itemlist_addso")[4];
		// The clip is narrowed to the list area so scrolled rows are not drawn over other parts of
		// the tab; it is restored at the end.
		int clipArea[] = BasePaint.getClip();
		// The clip height is never less than the 2127 image height plus 10, so a short list still
		// shows a full row.
		BasePaint.setClip(mainTabContentPos[0], itemlist_y - 3, mainTabContentPos[2], 
				(ItemList.getPosInfo("itemlist_addso")[3] < BaseRes.getResHeight(2127, 0) + 10 ? 
						BaseRes.getResHeight(2127, 0) + 10 : ItemList.getPosInfo("itemlist_addso")[3]));
		ItemList.drawScroll("itemlist_addso", mainTabContentPos[0] + mainTabContentPos[2] - 10, itemlist_y, ItemList.getPosInfo("itemlist_addso")[3]);
		if (GeneralMain_Idx == 1 && AddsoldierIdx == 3) {
			UtilAPI.drawButton(mainTabContentPos[0] + 5,
					itemlist_y + ItemList.getItemPos("itemlist_addso", SoldierKindIdx) - scrollposition,12, mainTabContentPos[2] - 15, "", false);
		}
		for (int i = 0; i < Soldier_IDs.length; i++) {
			int item_y = ItemList.getItemPos("itemlist_addso", i);
			// Rows fully above or below the visible window, after the scroll offset, are skipped.
			if ((item_y - scrollposition >= ItemList.getPosInfo("itemlist_addso")[3])
					|| (item_y - scrollposition + UtilAPI.getButtonHeight(12) <= 0))
				continue;
			short Img = UtilAPI.getAsynchronousIcon(Soldier.getSmallIcon(Soldier_IDs[i]),
					1);
			BaseRes.drawPng(Img, itemlist_x, itemlist_y + item_y - scrollposition, 0);
			UtilAPI.drawString(Soldier.getName(Soldier_IDs[i]), itemlist_x
					+ GeneralManage.GAP_X + BaseRes.getResWidth(Img, 0),itemlist_y + item_y - scrollposition,
					0, (i == SoldierKindIdx && GeneralMain_Idx == 1 && AddsoldierIdx == 3 ? 0x7EF8C3 : 0x339999) );
			UtilAPI.drawString(new StringBuffer().append(Fief.getSoldierNumBySoldierType(fiefIdx, Soldier_IDs[i]))
					.append("").toString(), itemlist_x
					+ 3 * GeneralManage.GAP_X + BaseRes.getResWidth(Img, 0) + BasePaint.getStringWidth(Soldier.getName(Soldier_IDs[i])), 
					itemlist_y + item_y - scrollposition, 0, (i == SoldierKindIdx && GeneralMain_Idx == 1 && AddsoldierIdx == 3 ? 0x7EF8C3 : UIHandler.SysFontColor[2]));
			
		}
		
		BasePaint.setClip(clipArea[0], clipArea[1], clipArea[2], clipArea[3]);
	}
	// -------------------------------------------------------------------
	static void initTabEquip()
	{
		int idx_backgroundpng = 2119;
		int idx_equippng = 2121;
		int background_w = BaseRes.getResWidth(idx_backgroundpng, 0);
		int background_h = BaseRes.getResHeight(idx_backgroundpng, 0);
		// Below 320 pixels of screen height the background is shrunk to the tab height minus 30
		// and placed at the top of the content area instead of centred.
		if (GeneralManage.SCREEN_H < 320)
		{
			background_h = mainTabPos[3] - 30;
		}
		int equip_w = BaseRes.getResWidth(idx_equippng, 0);
		int equip_h = BaseRes.getResHeight(idx_equippng, 0);
		
		int bgX = (GeneralManage.SCREEN_W - background_w) / 2;
		int bgY = mainTabContentPos[1] + (mainTabContentPos[3] - background_h) / 2;
		if (GeneralManage.SCREEN_H < 320)
		{
			bgY = mainTabContentPos[1];
		}
		// Each slot is {x, y, w, h}, placed by fractions of the background: head at a third of the
		// width, cloth at a fifth across and a third down, sword on the right edge halfway down,
		// mount centred at the bottom.
		equip_head = new short[]  { (short)(bgX + background_w / 3),       (short)(bgY),                     (short)equip_w, (short)equip_h };
		equip_cloth = new short[] { (short)(bgX + background_w / 5),       (short)(bgY + background_h / 3),  (short)equip_w, (short)equip_h };
		equip_sword = new short[] { (short)(bgX + (background_w - equip_w)), (short)(bgY + background_h / 2),  (short)equip_w, (short)equip_h };
		equip_ride = new short[]  { (short)(bgX + (background_w - equip_w) / 2), (short)(bgY + background_h - equip_h), (short)equip_w, (short)equip_h };
		
		equip_mainidx = 0;
		// The id is kept so a later equipment reply can be matched to the general it was asked
		// for.
		equipChooseGeneIds = General_IDs[generalIdx];
		equipID = General.getEquip(General_IDs[generalIdx]);
		// Equipment not yet cached for this general is requested from the server; equipID stays
		// null until it arrives.
		if (equipID == null)// 从服务器获得装备信息
		{
			reqGeneralEquipInfo(General_IDs[generalIdx]);
		}
	}

}
