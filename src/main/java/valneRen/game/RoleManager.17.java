package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.Depot;
import valneRen.data.Equip;
import valneRen.data.General;
import valneRen.data.Item;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;

public class RoleManager {
	
    static int GAP_X = 5 * RoleManager.SCREEN_W / 240;
    static int FontH = BasePaint.getFontHeight();
    static boolean isReq = false;
    static String look_str;
    static byte equiement_mainidx;
    static String Equiment_List ="equiment";
    static byte 		EquiementStatus;
    static	boolean isFirstUI1 = false;
    static int 		EQUIPMENT_EXPORT;
    static String EquiementLabel ="equiementLabeList";
    static	byte equiement_labelidx;
    static long [] equiement_IDS;
    static short []	equie_material ;
    static long []equiementED_IDS;
    static int EquipSel,Contro;
    static int[] button_ControReturn;
    static int[] button_Equiement;
    static int[] button_Increa;
    static int[] button_ThrowEqui;

    static boolean isReqPoint = false;
    static int EquListIdx;
    static boolean isEquiment = false;

    static int GeneralThrowEqu_Idx;
    
/**
 * Draws the equipment list of the current tab, with a placeholder box and message when it is
 * empty, and otherwise every visible row clipped to the list area.
 */
static	void drawEquiementList(){
    	String tempListName = EquiementLabel;
    if(EQUIPMENT_EXPORT ==1){
    	UIHandler.drawComSecondUItitle((short) 3305);
    }else{
    	UIHandler.drawComSecondUItitle((short) 2648);
    }

	LablePanel.draw(tempListName);
	CommandList.draw(tempListName, equiement_mainidx == 1,false );
    final int LIST_X = ItemList.getPosInfo(tempListName)[0];
    final int LIST_Y = ItemList.getPosInfo(tempListName)[1];
    final int LIST_W = ItemList.getPosInfo(tempListName)[2];
    final int LIST_H = ItemList.getPosInfo(tempListName)[3];
    if (ItemList.getItemNum(tempListName) <= 0) {
	    UtilAPI.drawBox(5, LIST_X, LIST_Y, LIST_W, LIST_H);
	    UtilAPI.drawStokeText(isReq?SentenceExtraction.getSentenceByTitle(53,"di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42",null):SentenceExtraction.getSentenceByTitle(5, "di_\u5217\u8868\u4e3a\u7a7a", null),
			LIST_X + 5, LIST_Y + 10, 0x7EF8C3, 0x000000, 0);
	} else {
	    UIHandler.drawDownLine();
	    ItemList.drawScroll(tempListName, LIST_X + LIST_W, LIST_Y, LIST_H);

	    // Row height is the total content height split evenly over the rows, less 3 pixels of gap;
	    // with content height 300 and 5 rows each row is 57 pixels high.
	    final int ITEM_H = ItemList.getPosInfo(tempListName)[5] / ItemList.getItemNum(tempListName) - 3;
	    final int OFFSET_Y = ItemList.getPosInfo(tempListName)[4];

	    int[] clip = BasePaint.getClip();
	    // The clip starts 3 pixels above the list so the selection frame, drawn 3 pixels above a
	    // row, still shows on the first row.
	    BasePaint.setClip(LIST_X, LIST_Y - 3, LIST_W, LIST_H);
	    for (int i = 0; i < ItemList.getItemNum(tempListName); i++) {
		final int ITEM_Y = ItemList.getItemPos(tempListName, i);

		// skip rows scrolled out of the visible area
		if (ITEM_Y + ITEM_H - OFFSET_Y <= 0 || ITEM_Y - OFFSET_Y > LIST_H) {
		    continue;
		}

		final boolean SELECT = ItemList.getSelectIdx(tempListName) == i && equiement_mainidx == 0;
		UtilAPI.drawBox(5, LIST_X, LIST_Y + ITEM_Y - OFFSET_Y, LIST_W, ITEM_H);
		short iconres = 0;
		if ( equiement_labelidx==0)
		iconres = 2122 ;
		else if (equiement_labelidx==1)
		iconres = 2121 ;
		else if (equiement_labelidx==2)
		iconres = 2124 ;
		else if (equiement_labelidx==3)
		iconres = 2123 ;
	    // Tab 4 lists materials from equie_material with their depot amounts; every other tab
	    // lists equipment ids.
	    if( 4 == equiement_labelidx){
	    	short asyncIcon = UtilAPI.getAsynchronousIcon(Item.getIcon(equie_material[i]), 0);
			if (BaseRes.isResExist(asyncIcon)) {
			    iconres = asyncIcon;
			}
			int w = BaseRes.getResWidth(iconres, 0);
			int h = BaseRes.getResHeight(iconres, 0);
			// A missing icon is measured as 48 by 48 so the text beside it keeps its offset.
			if(iconres == -1){
				w=48;h=48;
			}
			BaseRes.drawPng(iconres, LIST_X + 5, LIST_Y + ITEM_Y - OFFSET_Y + (ITEM_H - h) / 2, 0);
			UtilAPI.drawString(Item.getName(equie_material[i]), LIST_X + 10 + w , LIST_Y + ITEM_Y - OFFSET_Y + (ITEM_H - h) / 2, 0, 0xe7ff6a);
			UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1808, "di_\u6807\u9898\u4e2a\u6570",null)+Depot.getSelTypeItemAmounts(4)[i], LIST_X + 10 + w ,  LIST_Y + ITEM_Y - OFFSET_Y - FontH+h, 0, 0xe7ff6a);
	    }else{
	    if (i < equiement_IDS.length) {
	    	short asyncIcon = UtilAPI.getAsynchronousIcon(Equip.getIcon(equiement_IDS[i]), 0);
			if (BaseRes.isResExist(asyncIcon)) {
			    iconres = asyncIcon;
			}
			int w = BaseRes.getResWidth(iconres, 0);
			int h = BaseRes.getResHeight(iconres, 0);
			if(iconres == -1){
				w=48;h=48;
			}
		    long equId = equiement_IDS[i];
	    	String name = Equip.getName(equId);
	    	String l ="\u2605";
	        // The star string starts with one star and adds one per quality level, so quality 2
	        // draws three stars.
	        for(int p = 0;  p < Equip.getEquipQuality(equId);p++){
	        	l=l+"\u2605";
	        }
	        if(Equip.getEquipEnhancedNum(equId)>0){
	        	name = name + "+" + Equip.getEquipEnhancedNum(equId);
	        }
			int temp = Equip.getEquipQuality(equId);
			// Quality is clamped into the range of QUALITYSTRS, and the colour index is then taken
			// modulo the four colours, so it always lies in range.
			if (temp < 0) {
				temp = 0;
			}
			if (temp >= Equip.QUALITYSTRS.length) {
				temp = Equip.QUALITYSTRS.length - 1;
			}
			int[] colors = new int[] { 0xd5d3d3, 0x23bee5, 0x24f009, 0xffff00 };
			BaseRes.drawPng(iconres, LIST_X + 5, LIST_Y + ITEM_Y - OFFSET_Y + (ITEM_H - h) / 2, 0);
			UtilAPI.drawString(name+"("+Equip.getLevel(equiement_IDS[i])+SentenceExtraction.getSentenceByTitle(1586, "di_\u7ea7", null)+")", LIST_X + 10 + w , LIST_Y + ITEM_Y - OFFSET_Y + (ITEM_H - h) / 2, 0, colors[temp % colors.length]);
			UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1813, "di_\u6807\u9898\u54c1\u8d28",null)+":"+l+"("+ Equip.getEquipQualityName(equId)+")", LIST_X + 10 + w ,  LIST_Y + ITEM_Y - OFFSET_Y - FontH+h, 0, colors[temp % colors.length]);
    } else {
	    // rows after the depot items list the equipment already worn by generals
	    int labelNum = i-equiement_IDS.length;
	    
    	short asyncIcon = UtilAPI.getAsynchronousIcon(Equip.getIcon(equiementED_IDS[labelNum]), 0);
    	if (BaseRes.isResExist(asyncIcon)) {
    	    iconres = asyncIcon;
    	}
    	int w = BaseRes.getResWidth(iconres, 0);
    	int h = BaseRes.getResHeight(iconres, 0);
    	if(iconres == -1){
			w=48;h=48;
		}
	    long equId = equiementED_IDS[labelNum];
    	String name = Equip.getName(equId);
    	String l ="\u2605";
        for(int p = 0;  p < Equip.getEquipQuality(equId);p++){
        	l=l+"\u2605";
        }
        if(Equip.getEquipEnhancedNum(equId)>0){
        	name = name + "+" + Equip.getEquipEnhancedNum(equId);
        }
		int temp = Equip.getEquipQuality(equId);
		if (temp < 0) {
			temp = 0;
		}
		if (temp >= Equip.QUALITYSTRS.length) {
			temp = Equip.QUALITYSTRS.length - 1;
		}
		int[] colors = new int[] { 0xd5d3d3, 0x23bee5, 0x24f009, 0xffff00 };
		BaseRes.drawPng(iconres, LIST_X + 5, LIST_Y + ITEM_Y - OFFSET_Y + (ITEM_H - h) / 2, 0);
		// Worn rows carry three text lines (name, quality, general), so they are centred on
		// 3*FontH instead of on the icon height.
		UtilAPI.drawString(name+"("+Equip.getLevel(equiementED_IDS[labelNum])+SentenceExtraction.getSentenceByTitle(1586, "di_\u7ea7", null)+")", LIST_X + 10 + w , LIST_Y + ITEM_Y - OFFSET_Y + (ITEM_H - 3*FontH) / 2, 0, colors[temp % colors.length]);
    	UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1813, "di_\u6807\u9898\u54c1\u8d28",null)+":"+l+"("+Equip.getEquipQualityName(equId)+")", LIST_X + 10 + w ,  LIST_Y + ITEM_Y - OFFSET_Y + (ITEM_H - 3*FontH) / 2+FontH, 0, colors[temp % colors.length]);
    	int generalidx =  General.getIdx(0, Equip.getEquipGeneralId(equiementED_IDS[labelNum]));
    	UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1814, "di_\u6807\u9898\u88c5\u5907\u5c06\u9886",null)+General.getName(0, generalidx), LIST_X + 10 + w ,  LIST_Y + ITEM_Y - OFFSET_Y + (ITEM_H - 3*FontH) / 2+2*FontH, 0, colors[temp % colors.length]);
	    	}
	}
	    	if (SELECT ) {
	    	UtilAPI.drawBox(3, LIST_X - 2, LIST_Y + ITEM_Y - 3 - OFFSET_Y, LIST_W + 4, ITEM_H + 6);
	    	}
		
	    }

	    // The caller's clip is put back so later drawing is not cut to the list area.
	    BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
	}
}


/**
 * Rebuilds the list rows for the current tab, refocuses the saved index and hands focus back to
 * the list itself.
 */
public static void flushEquiementList(){
	ItemList.delAllItem( EquiementLabel);
	equiement_IDS = null;
	equie_material = null;
    equiementED_IDS=null;
	int k=0;
	if(4 == equiement_labelidx){
		equie_material=Depot.getSelTypeItems(4);
		 // Only the material tab builds its rows from Depot items; the other tabs build rows from
		 // equipment ids.
		 if(equie_material != null ){
		 for (;k<Depot.getSelTypeItems(4).length;k++)
	    ItemList.addItem(EquiementLabel,60);
		 }
	}else{
	equiement_IDS = Equip.getDepotEquip(1, equiement_labelidx);
	equiementED_IDS = Equip.getDepotEquip(2, equiement_labelidx);
	 if(equiement_IDS != null ){
		 // The row count is depot plus worn equipment, and the worn count is read here without its
		 // own null check.
		 for (;k<equiement_IDS.length+equiementED_IDS.length;k++)
		    ItemList.addItem(EquiementLabel,60);
	 }
	}
	// The saved index is clamped to the last row of the depot and worn lists combined; with 2
	// depot and 1 worn item, a saved index of 5 is set to focus 2.
	if (EquListIdx > (Equip.getDepotEquip(1, equiement_labelidx).length+Equip.getDepotEquip(2, equiement_labelidx).length) -1) {
		ItemList.setFocus(EquiementLabel,(Equip.getDepotEquip(1, equiement_labelidx).length+Equip.getDepotEquip(2, equiement_labelidx).length-1));
	} else {
		ItemList.setFocus(EquiementLabel,EquListIdx);
	}
	// Zero here means the list has focus and not the command bar, which matches the SELECT test in
	// drawEquiementList.
	equiement_mainidx = 0;
	
}

/**
 * Lays out the control buttons for the selected entry, with four slots for depot equipment and
 * three for worn equipment, where the throw button shrinks to an empty rectangle.
 */
static void initEquiementContro(String str){
	int button_equW = 40+2*GAP_X;
	int button_equipW = 40+2*GAP_X;
	int button_equipH = UtilAPI.getButtonHeight(8);
	look_str = str;
	// spacing for a row of four buttons and for a row of three buttons
	int button_space = (UtilAPI.ComSecondUI_W-10-4*button_equW)/3;
	int button_space3 = (UtilAPI.ComSecondUI_W-10-3*button_equW)/2;
	int backImage_addedValue = UtilAPI.ComSecondUI_H/4 + UtilAPI.getButtonHeight(9);
	int button_addedValue =BaseRes.getResHeight(2933, 0)+backImage_addedValue/2;
	int button_equY = UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H*3/4-UtilAPI.getButtonHeight(9)+ button_addedValue - BaseRes.getResHeight(2933, 0) -3-3;
	button_ControReturn=new int[]{UtilAPI.ComSecondUI_X+UtilAPI.ComSecondUI_W-button_equipW-5,button_equY,button_equipW,button_equipH};
	// When isFirstUI1 is set the selection comes from the Equiment_List list and Equip's own
	// arrays; otherwise it comes from EquipSel and the arrays of this class.
	if(isFirstUI1){
		if( ItemList.getSelectIdx(Equiment_List)<Equip.getDepotEquip().length){
			isEquiment = false;
			button_Equiement=new int[]{UtilAPI.ComSecondUI_X+5,button_equY,button_equipW,button_equipH};
			button_Increa=new int[]{UtilAPI.ComSecondUI_X+5+button_equipW+button_space,button_equY,button_equipW,button_equipH};
			button_ThrowEqui=new int[]{UtilAPI.ComSecondUI_X+5+2*(button_equipW+button_space),button_equY,button_equipW,button_equipH};
		}else{
			isEquiment = true;
			button_Equiement=new int[]{UtilAPI.ComSecondUI_X+5,button_equY,button_equipW,button_equipH};
			button_ThrowEqui=new int[]{0,0,0,0};
			button_Increa=new int[]{UtilAPI.ComSecondUI_X+5+button_equipW+button_space3,button_equY,button_equipW,button_equipH};
		}
	}else{
		if(EquipSel<equiement_IDS.length){
			isEquiment = false;
			button_Equiement=new int[]{UtilAPI.ComSecondUI_X+5,button_equY,button_equipW,button_equipH};
			button_Increa=new int[]{UtilAPI.ComSecondUI_X+5+button_equipW+button_space,button_equY,button_equipW,button_equipH};
			button_ThrowEqui=new int[]{UtilAPI.ComSecondUI_X+5+2*(button_equipW+button_space),button_equY,button_equipW,button_equipH};
		}else{
			isEquiment = true;
			button_Equiement=new int[]{UtilAPI.ComSecondUI_X+5,button_equY,button_equipW,button_equipH};
			button_ThrowEqui=new int[]{0,0,0,0};
			button_Increa=new int[]{UtilAPI.ComSecondUI_X+5+button_equipW+button_space3,button_equY,button_equipW,button_equipH};
		}
	}
    // The first button is preselected each time the controls open.
    Contro = 0;
}

/**
 * Handles one frame of input for the control buttons and returns 0 only when the return button
 * closes a controller opened with isFirstUI1; every other path returns -1 and sets EquiementStatus
 * to pick the next screen.
 */
static int runEquiementContro(){
	int isClose = 0;
	isReqPoint = false;
	int selButton = UtilAPI.runButtonSelect();
	// Pointer and key input change the selection only while no button press is in progress.
	if(selButton == 0){
	if(BaseInput.isPointerAction(1, button_Equiement[0], button_Equiement[1], button_Equiement[2], button_Equiement[3])){
		Contro = 0;
		UtilAPI.initButtonSelect(button_Equiement[0], button_Equiement[1], button_Equiement[2], button_Equiement[3]);
	}else{
		if(BaseInput.isSingleKeyPressed(131072)){
		Contro = 0;
		UtilAPI.initButtonSelect();
		}
		}
	if(BaseInput.isPointerAction(1, button_Increa[0], button_Increa[1], button_Increa[2], button_Increa[3])){
		Contro = 1;
		UtilAPI.initButtonSelect(button_Increa[0], button_Increa[1], button_Increa[2], button_Increa[3]);
	}
	if(BaseInput.isPointerAction(1, button_ControReturn[0], button_ControReturn[1], button_ControReturn[2], button_ControReturn[3])){
		Contro = 2;
		UtilAPI.initButtonSelect(button_ControReturn[0], button_ControReturn[1], button_ControReturn[2], button_ControReturn[3]);
	}else{
		if(BaseInput.isSingleKeyPressed(262144)){
		Contro = 2;
		UtilAPI.initButtonSelect();
		}
	}
	if(BaseInput.isPointerAction(1, button_ThrowEqui[0], button_ThrowEqui[1], button_ThrowEqui[2], button_ThrowEqui[3])){
		Contro = 3;
		UtilAPI.initButtonSelect();
	}
	if(BaseInput.isSingleKeyPressed(65536)) {
		isClose = 1;
		BaseInput.clearState();
	}
	// Key 1 steps back through the buttons in visual order and key 2 steps forward; worn equipment
	// has no throw button, so its cycle skips Contro 3.
	if(BaseInput.isSingleKeyPressed(1)) {
		if(isEquiment){
			if (Contro == 0) {
				Contro = 2;
			} else if (Contro == 1) {
				Contro = 0;
			} else if (Contro == 2) {
				Contro = 1;
			}
		}else{
			if (Contro == 0) {
				Contro = 2;
			} else if (Contro == 1) {
				Contro = 0;
			}else if (Contro == 2) {
				Contro = 3;
			} else if (Contro == 3) {
				Contro  = 1;
			}
		}
	// The input state is cleared so one key press moves the selection by only one step.
	BaseInput.clearState();
	}
	if(BaseInput.isSingleKeyPressed(2)) {
		if(isEquiment){
			if (Contro == 0) {
				Contro = 1;
			} else if (Contro == 1) {
				Contro = 2;
			} else if (Contro == 2) {
				Contro = 0;
			}
		}else{
			if (Contro == 0) {
				Contro = 1;
			} else if (Contro == 1) {
				Contro = 3;
			}else if (Contro == 3) {
				Contro = 2;
			} else if (Contro == 2) {
				Contro = 0;
			}
		}
	BaseInput.clearState();
	}
	}
	// An action runs on the confirm key or once the button selection reports a completed press.
	if (isClose != 0|| selButton == 2) {
		if (Contro == 2) {
			if (isFirstUI1) {
				return 0;
			} else {
				EquiementStatus = 0;
			}
		} else if (Contro == 1) {
			EquiementStatus = 1;
			if (isFirstUI1) {
				if (ItemList.getSelectIdx(Equiment_List) < Equip.getDepotEquip().length) {
					SetEquimentGeneral(0);
					GeneralManage.initEquip(Equip.getDepotEquip()[ItemList.getSelectIdx(Equiment_List)], -1, -1L, 2);
				} else {
					int labelNum = ItemList.getSelectIdx(Equiment_List) - Equip.getDepotEquip().length;
					SetEquimentGeneral(1);
					GeneralManage.initEquip(Equip.getLoadedEquip()[labelNum], -1, Equip.getEquipGeneralId(Equip.getLoadedEquip()[labelNum]), 2);
				}
			} else {
				if (EquipSel < equiement_IDS.length) {
					SetEquimentGeneral(0);
					GeneralManage.initEquip(equiement_IDS[EquipSel], -1, -1L, 2);
				} else {
					int labelNum = EquipSel - equiement_IDS.length;
					Equip.getEquipGeneralId(equiementED_IDS[labelNum]);
					SetEquimentGeneral(1);
					GeneralManage.initEquip(equiementED_IDS[labelNum], -1, Equip.getEquipGeneralId(equiementED_IDS[labelNum]), 2);
				}
			}
			GeneralManage.setStronger(1);
			GeneralManage.setEquipStrLabelIdx(1);
		} else if (Contro == 0) {
			// For depot equipment the primary button opens the general chooser to equip the item;
			// for worn equipment it sends an unequip request for the general who wears it.
			if (isFirstUI1) {
				if (ItemList.getSelectIdx(Equiment_List) < Equip.getDepotEquip().length) {
					EquiementStatus = 4;
					FiefManager.initComListChoose(1, 0);
				} else {
					int labelNum = ItemList.getSelectIdx(Equiment_List) - Equip.getDepotEquip().length;
					GeneralThrowEqu_Idx = (General.getIdx(0, Equip.getEquipGeneralId(Equip.getLoadedEquip()[labelNum])));
					GeneralManage.statusReqReturn = 1;
					GeneralManage.reqGeneralEquipCtrl(Equip.getEquipGeneralId(Equip.getLoadedEquip()[labelNum]), Equip.getLoadedEquip()[labelNum], 1);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1352, "di_\u8054\u7f51\u5378\u8f7d\u88c5\u5907", null));
				}
			} else {
				if (EquipSel < equiement_IDS.length) {
					EquiementStatus = 4;
					FiefManager.initComListChoose(1, 0);
				} else {
					int labelNum = EquipSel - equiement_IDS.length;
					GeneralManage.statusReqReturn = 1;
					GeneralManage.reqGeneralEquipCtrl(Equip.getEquipGeneralId(equiementED_IDS[labelNum]), equiementED_IDS[labelNum], 1);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1352, "di_\u8054\u7f51\u5378\u8f7d\u88c5\u5907", null));
				}
			}
		} else if (Contro == 3) {
			long equThrow_id = 0;
			int i = 0;
			if (isFirstUI1) {
				if (ItemList.getSelectIdx(Equiment_List) < Equip.getDepotEquip().length) {
					i = ItemList.getSelectIdx(Equiment_List);
					equThrow_id = Equip.getDepotEquip()[i];
				} else {
					int j = ItemList.getSelectIdx(Equiment_List) - Equip.getDepotEquip().length;
					equThrow_id = Equip.getLoadedEquip()[j];
				}
				// In this branch EquListIdx stays 0 for worn items because i is set only in the
				// depot branch.
				EquListIdx = i;
			} else {
				if (EquipSel < equiement_IDS.length) {
					equThrow_id = equiement_IDS[EquipSel];
				} else {
					int labelNum = EquipSel - equiement_IDS.length;
					equThrow_id = equiementED_IDS[labelNum];
				}
				// The list position is kept so flushEquiementList can restore focus after the
				// drop.
				EquListIdx = ItemList.getSelectIdx(EquiementLabel);
			}
			EquiementStatus = 10;
			initThingDrop(1, equThrow_id, 1, -1L);
		}
	}
	return -1;
}

}
