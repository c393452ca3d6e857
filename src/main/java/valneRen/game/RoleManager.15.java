package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.Depot;
import valneRen.data.Equip;
import valneRen.data.General;
import valneRen.data.Player;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;

public class RoleManager{
	
	static int BOX_W;
	static int BOX_H;

	static int BH = UtilAPI.getButtonHeight(8);
	static int FontH = BasePaint.getFontHeight();
	static int status;
	static short contentTabPos[];

	
	
		static short[] treasure_Expan;
	static byte treaStatus;
	static short[] Equiement_chargeBtn;
	static short[] moreEquiementBtn;//更多装备
	static byte equiement_mainidx;
	static String Equiment_List = "equiment";
	static short Strong_btn[];
	static int mainMenuIdx;
	static boolean isReq ;
	static int EquimentSel;
	static byte LastEquimentIDX;
	static int LastmainMenuIdx;
	//装备界面状态: 0为列表, 3为装备详情, 12为充值
	static byte EquiementStatus;
	static boolean isFirstUI1 = false;
	//装备操作类型
	static int EQUIPMENT_EXPORT;
	static int EquimentGeneral;
	public static void SetEquimentGeneral(int equimentGeneral) {
		EquimentGeneral = equimentGeneral;
	}
	static void SetEquipmentExport(int value) {
		EQUIPMENT_EXPORT = value;
	}
	static String EquiementLabel="equiementLabeList";

	/**
	 * Runs one input frame of the equipment tab. Index 0, 1, 3 and 4 are the four buttons and
	 * index 2 is the item list. It returns 2 only when key 2 is pressed while index 4 has focus,
	 * and -1 otherwise.
	 */
	static int runTabEquiement(){
		// A pointer hit on a button takes precedence over key handling and the list update. It
		// also clears mainMenuIdx so the tab body holds focus.
		if (BaseInput.isPointerAction(1, Equiement_chargeBtn[0], Equiement_chargeBtn[1], Equiement_chargeBtn[2], Equiement_chargeBtn[3])) {
			equiement_mainidx = 0;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(Equiement_chargeBtn[0], Equiement_chargeBtn[1], Equiement_chargeBtn[2], Equiement_chargeBtn[3]);
		}else if (BaseInput.isPointerAction(1, moreEquiementBtn[0], moreEquiementBtn[1], moreEquiementBtn[2], moreEquiementBtn[3])) {
			equiement_mainidx = 1;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(moreEquiementBtn[0], moreEquiementBtn[1], moreEquiementBtn[2], moreEquiementBtn[3]);
		}else if (BaseInput.isPointerAction(1,treasure_Expan[0], treasure_Expan[1], treasure_Expan[2], treasure_Expan[3])) {
			equiement_mainidx = 3;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(treasure_Expan[0], treasure_Expan[1], treasure_Expan[2], treasure_Expan[3]);
		}else if (BaseInput.isPointerAction(1,Strong_btn[0], Strong_btn[1], Strong_btn[2], Strong_btn[3])) {
			equiement_mainidx = 4;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(Strong_btn[0], Strong_btn[1], Strong_btn[2], Strong_btn[3]);
		}else if (BaseInput.isSingleKeyPressed(131072)) {
			equiement_mainidx = 4;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect();
			BaseInput.clearState();
		}
		else {
			// Directional keys are only read while focus is off the list. The list handles its own
			// navigation through runItemList.
			if (equiement_mainidx != 2) {
				// From index 4, key 2 leaves the tab and returns 2 with mainMenuIdx set to 1. From
				// index 3 it wraps to 0, and from any other index it moves one step forward.
				if (BaseInput.isSingleKeyPressed(2)) {
					if (equiement_mainidx == 3) {
						equiement_mainidx = 0;
					}
					else if(equiement_mainidx == 4){
						if (equiement_mainidx == 4) {
							equiement_mainidx = 4;
							mainMenuIdx = 1;
							return 2;
						}
					}
					else {
						equiement_mainidx += 1;
					}
					BaseInput.clearState();
				}else if (BaseInput.isSingleKeyPressed(1)) {
					if (equiement_mainidx == 1) {
						equiement_mainidx = 0;
					}
					else if (equiement_mainidx == 0) {
						equiement_mainidx = 3;
					}
					else if (equiement_mainidx == 4) {
						equiement_mainidx = 2;
					}
					BaseInput.clearState();
				}else if (BaseInput.isSingleKeyPressed(65536)) {
					choosedTabEquiement();
					BaseInput.clearState();
				}
			}
			// ItemList is run every frame, even while a button has focus, so the selection and
			// scroll offset stay current. EquimentSel caches the selection for choosedTabEquiement
			// when index 4 is chosen.
			int runItemList = ItemList.runItemList(Equiment_List, 3);
			EquimentSel = ItemList.getSelectIdx(Equiment_List);
			
			//左操作
			if (runItemList <= -100) {
				mainMenuIdx = 0;
				equiement_mainidx = 2;
				BaseInput.clearState();
			}
			if (equiement_mainidx == 2) {
				// An empty list cannot hold focus, so focus falls back to button 1.
				if (ItemList.getItemNum(Equiment_List)<=0&&mainMenuIdx == 0&&equiement_mainidx == 2) {
					equiement_mainidx = 1;
					BaseInput.clearState();
				}
				else if (runItemList >= 10000) {
					choosedTabEquiement();
				}
				else if (runItemList <= -100) {
					mainMenuIdx = 0;
					equiement_mainidx = 2;
					BaseInput.clearState();
				}
				else if (runItemList == ItemList.getItemNum(Equiment_List)&&mainMenuIdx == 0&&equiement_mainidx == 2) {
					mainMenuIdx = 0;
					equiement_mainidx = 4;
					BaseInput.clearState();
				}
				else {
					if (runItemList == -1) {
						mainMenuIdx = 0;
						equiement_mainidx = 1;
						BaseInput.clearState();
					}
				}
			}
			
			
		}
		
		// At index 4 the SetEquiment call is skipped.
		if (equiement_mainidx != 4) {
			SetEquiment(equiement_mainidx, mainMenuIdx);
		}
		
		
		
		return -1;
	}

	/**
	 * Draws the gold and silver box and the depot count, then the clipped list and the four
	 * buttons. Depot items come first in the list, followed by loaded items.
	 */
	static void drawTabEquiement(){
		int btnBg_y = contentTabPos[1];
		int btnBg_x = contentTabPos[0];
		
		int icon_w = BaseRes.getResWidth(2005, 0);
		int EQUIP_ICON_WH = BaseRes.getResHeight(2005, 0);
		
		int tem_wh = UtilAPI.getNumH(5);
		
		BaseRes.drawPng(2479, btnBg_x, btnBg_y, 0);
		
		int box_y = btnBg_y + FontH;
		
		int box_x = btnBg_x;
		UtilAPI.drawBox(5, box_x, box_y, BOX_W, BOX_H);
		// The two currency rows split the box height evenly. For example, BOX_H 100 with 30 px
		// icons gives a gap of (100-60)/3 = 13.
		int gap = (BOX_H - EQUIP_ICON_WH*2)/3;
		
		int crystal_y =box_y + gap;
		BaseRes.drawPng(2006, box_x + 5, crystal_y, 0);
		UtilAPI.drawNum(5, (int)Player.getGold(), -1, box_x + icon_w + 10, crystal_y + (EQUIP_ICON_WH-tem_wh)/2, true);
				
		int silver_y = crystal_y + (EQUIP_ICON_WH + gap);
		BaseRes.drawPng(2005, box_x + 5, silver_y, 0);
		UtilAPI.drawNum(6, (int)Player.getSilver(), -1, box_x + icon_w + 10, silver_y + (EQUIP_ICON_WH-tem_wh)/2, true);
				
		int BOTTOM_Y = box_y + BOX_H;
		int btn_panel_y = contentTabPos[1] + FontH + 5 + FontH + 5;
		int btn_panel_x = btnBg_x;
		
		int temY = (BOTTOM_Y+BOTTOM_Y+BH-EQUIP_ICON_WH)/2;
		BaseRes.drawPng(2480, btn_panel_x, temY, 0);
				
		int[] list_pos_info = ItemList.getPosInfo(Equiment_List);
		//列表
		int list_y = list_pos_info[1];
		int list_w = list_pos_info[2];
		int list_h = list_pos_info[3];
		//装备数量
		int nfont = 5;
		int tem_w = UtilAPI.getNumW(nfont);
		
		int x_a = btn_panel_x +5+BaseRes.getResWidth(2478, 0);
		int y_a = (temY+temY+BaseRes.getResHeight(2478, 0)-UtilAPI.getNumH(nfont))/2;
		UtilAPI.drawSign(14, nfont,x_a , y_a);
		// The count is drawn as two separate digits, so only values 0 to 99 show correctly. For
		// example, 123 would show as "12" and "3".
		UtilAPI.drawNum(nfont, Equip.getDepotEquipNum() / 10, -1,x_a +tem_w,y_a , true);
		UtilAPI.drawNum(nfont,  Equip.getDepotEquipNum() % 10, -1,x_a +2*tem_w , y_a, true);
		UtilAPI.drawSign(15, nfont,x_a+3*tem_w,y_a);
			
		if (ItemList.getItemNum(Equiment_List)<=0) {
			UtilAPI.drawBox(5, btn_panel_x, list_y, contentTabPos[2], list_h);
			UtilAPI.drawStokeText(isReq?SentenceExtraction.getSentenceByTitle(53, "di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42",null):SentenceExtraction.getSentenceByTitle(5, "di_\u5217\u8868\u4e3a\u7a7a",null), btn_panel_x + 5, list_y + 10, 8321219, 0, 0);
		}else{
			ItemList.drawScroll(Equiment_List, btn_panel_x + 5 + list_w, list_y, list_h);
			
			// Row height is the total list height divided by the item count, minus 3 px of
			// spacing. This division is only reached when the count is above zero.
			int limit = ItemList.getPosInfo(Equiment_List)[5]/ItemList.getItemNum(Equiment_List)-3;
			
			int oft = ItemList.getPosInfo(Equiment_List)[4];
			//裁剪
			int[] oriClip = BasePaint.getClip();
			BasePaint.setClip(btn_panel_x, list_y-3, list_w, list_h);
			for(int i = 0; i < ItemList.getItemNum(Equiment_List); i++){
				int pos = ItemList.getItemPos(Equiment_List, i);
				
				// Only rows that overlap the visible window after the scroll offset are drawn. The
				// clip trims any partial rows.
				if((pos + limit - oft > 0) && (pos - oft <= list_h)){
					
					//是否选中底板
					boolean b= (ItemList.getSelectIdx(Equiment_List) == i && equiement_mainidx == 2&&mainMenuIdx == 0);
					
					int _disY = limit;
					
					UtilAPI.drawBox(5, btn_panel_x, list_y+pos - oft, list_w, limit);
					
					// Indexes below the depot length read from getDepotEquip. Higher indexes
					// subtract that length and read from getLoadedEquip.
					if ((i< Equip.getDepotEquip().length) ) {//装备
						
						int _i  = i;
						short temId = 0;
						//装备类型图标
						if (Equip.getType(Equip.getDepotEquip()[_i]) == 0) {
							temId= 2122;
						}else if (Equip.getType(Equip.getDepotEquip()[_i]) == 1) {
							temId =2121;
						}
						else if(Equip.getType(Equip.getDepotEquip()[_i]) == 2){
							temId = 2124;
						}
						else if(Equip.getType(Equip.getDepotEquip()[_i]) == 3){
							temId = 2125;
						}
						short asynchronousId = UtilAPI.getAsynchronousIcon(Equip.getIcon(Equip.getDepotEquip()[_i]), 0);
						
						if (BaseRes.isResExist(asynchronousId)) {
							temId = asynchronousId;
						}
						
						int temW = BaseRes.getResWidth(temId, 0);
						int temH = BaseRes.getResHeight(temId, 0);
						// If the id is -1, a 48x48 placeholder size is used for layout.
						if (temId == -1) {
							temW = 48;
							temH = 48;
						}
						int temX = btn_panel_x + 5;
						int icon_y = list_y + pos - oft + (_disY-temH)/2;
						
						BaseRes.drawPng(temId, temX, icon_y, 0);
						
						long a_equi = Equip.getDepotEquip()[_i];
						
						// The star string starts with one star, so quality q shows q+1 stars.
						String qual1 = "★";
						//品质星级
						for(int j = 0; j < Equip.getEquipQuality(a_equi) ; j++){
							qual1 += "★";
						}
						
						String nameStr1 = Equip.getName(a_equi);
						
						if(Equip.getEquipEnhancedNum(a_equi)>0){
							nameStr1 += "+" + Equip.getEquipEnhancedNum(a_equi);
						}
						
						int _quaIdx1 = Equip.getEquipQuality(a_equi);
						
						// Quality is clamped to the bounds of QUALITYSTRS. The color is still
						// taken modulo 4 because the color table has only four entries.
						if (_quaIdx1 < 0) {
							_quaIdx1 = 0;
						}
						
						if (_quaIdx1 >= Equip.QUALITYSTRS.length) {
							_quaIdx1 = Equip.QUALITYSTRS.length - 1;
						}
						
						int[] qualityColor = {
								0xD5D3D3,0x23BEE5,0x24F009,0xffff00
								};
						
						// Depot rows centre two lines of text in the row. Loaded rows centre three
						// lines, the third being the general's name.
						UtilAPI.drawString(
								nameStr1
								+"(" + Equip.getLevel(a_equi) + SentenceExtraction.getSentenceByTitle(1586, "di_\u7ea7",null)+")" 
								, btn_panel_x+ 10 + temW, list_y + pos - oft + (_disY-2*FontH)/2, 0, qualityColor[_quaIdx1%4]);
								
								
								UtilAPI.drawString(
								SentenceExtraction.getSentenceByTitle(1813, "di_\u6807\u9898\u54c1\u8d28",null)
								+":"+qual1
								+"(" + Equip.getEquipQualityName(a_equi)+")" 
								, btn_panel_x+ 10 + temW, list_y + pos - oft +FontH+ (_disY-2*FontH)/2, 0, qualityColor[_quaIdx1%4]);
						
						
					}else{
						int _i = i - Equip.getDepotEquip().length;
						short temId = 0;
						
						if (Equip.getType(Equip.getLoadedEquip()[_i]) == 0) {
							temId= 2122;
						}else if (Equip.getType(Equip.getLoadedEquip()[_i]) == 1) {
							temId =2121;
						}
						else if(Equip.getType(Equip.getLoadedEquip()[_i]) == 2){
							temId = 2124;
						}
						else if(Equip.getType(Equip.getLoadedEquip()[_i]) == 3){
							temId = 2125;
						}
						
						short asynchronousId = UtilAPI.getAsynchronousIcon(Equip.getIcon(Equip.getLoadedEquip()[_i]), 0);
						
						if (BaseRes.isResExist(asynchronousId)) {
							temId = asynchronousId;
						}
						
						int temW = BaseRes.getResWidth(temId,0);
						int temH = BaseRes.getResHeight(temId, 0);
						
						if (temId == -1) {
							temW = 48;
							temH = 48;
						}
						int temX = btn_panel_x + 5;
						int icon_y = list_y + pos - oft + (_disY-temH)/2;
						
						BaseRes.drawPng(temId, temX, icon_y, 0);
						
						long a_equi = Equip.getLoadedEquip()[_i];
						
						String qual1 = "★";
						//品质星级
						for(int j = 0; j < Equip.getEquipQuality(a_equi) ; j++){
							qual1 += "★";
						}
						
						String nameStr1 = Equip.getName(a_equi);
						
						if(Equip.getEquipEnhancedNum(a_equi)>0){
							nameStr1 += "+" + Equip.getEquipEnhancedNum(a_equi);
						}
						
						int _quaIdx1 = Equip.getEquipQuality(a_equi);
						int _genIdx = General.getIdx(0, Equip.getEquipGeneralId(a_equi));
						
						if (_quaIdx1 < 0) {
							_quaIdx1 = 0;
						}
						
						if (_quaIdx1 >= Equip.QUALITYSTRS.length) {
							_quaIdx1 = Equip.QUALITYSTRS.length - 1;
						}
						
						int[] qualityColor = {
								0xD5D3D3,0x23BEE5,0x24F009,0xffff00
								};
						
						UtilAPI.drawString(
								nameStr1
								+"(" + Equip.getLevel(a_equi) + SentenceExtraction.getSentenceByTitle(1586, "di_\u7ea7",null)+")" 
								, btn_panel_x+ 10 + temW, list_y + pos - oft + (_disY-3*FontH)/2, 0, qualityColor[_quaIdx1%4]);
								
								
								UtilAPI.drawString(
								SentenceExtraction.getSentenceByTitle(1813, "di_\u6807\u9898\u54c1\u8d28",null)
								+":"+qual1
								+"(" + Equip.getEquipQualityName(a_equi)+")" 
								, btn_panel_x+ 10 + temW, list_y + pos - oft +FontH+ (_disY-3*FontH)/2, 0, qualityColor[_quaIdx1%4]);
								
								UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1814, "di_\u6807\u9898\u88c5\u5907\u5c06\u9886",null)+General.getName(0,_genIdx)  
										, btn_panel_x+ 10 + temW, list_y + pos - oft +FontH*2+ (_disY-3*FontH)/2, 0, qualityColor[_quaIdx1%4]);
							
					}
					//选择框
					if (b) {
						UtilAPI.drawBox(3, btn_panel_x-2, list_y+pos - oft-3, list_w+4, limit+6);
					}
				}
			}
			//恢复裁剪
			BasePaint.setClip(oriClip[0], oriClip[1], oriClip[2], oriClip[3]);
		}
		UtilAPI.drawButton(Equiement_chargeBtn[0], Equiement_chargeBtn[1], 8, Equiement_chargeBtn[2], 
				2557, equiement_mainidx == 0&&mainMenuIdx == 0);
		UtilAPI.drawButton(moreEquiementBtn[0], moreEquiementBtn[1], 8, moreEquiementBtn[2], 
				2648, equiement_mainidx == 1&&mainMenuIdx == 0);
	
		
		UtilAPI.drawButton(treasure_Expan[0], treasure_Expan[1], 8, treasure_Expan[2], 
				2887, equiement_mainidx == 3&&mainMenuIdx == 0);
		UtilAPI.drawButton(Strong_btn[0], Strong_btn[1], 8, Strong_btn[2], 
				2655, equiement_mainidx == 4&&mainMenuIdx == 0);
		
	}
	
	
	//执行回调
	static void choosedTabEquiement(){
		//装备充值
		if (equiement_mainidx == 0) {
			status = 10;
			EquiementStatus =12;
			// SetEquipmentExport and EquiementStatus must be set before initEquiement, because
			// initEquiement branches on EquiementStatus.
			SetEquipmentExport(0);
			initEquiement();
			//alpha效果
			UIHandler.isDrawAlph = true;
			
		}else if (equiement_mainidx == 1) {//更多
			status = 10;
			EquiementStatus = 0;
			SetEquipmentExport(0);
			initEquiement();
			UIHandler.isDrawAlph = true;
			
			
		}else if (equiement_mainidx == 2) {
			status = 10;
			
			EquiementStatus = 3;
			isFirstUI1 = true;
			
			String qual1 = "★";
			String nameStr1 = "";
			long a_equi;
			// The selection is mapped to depot or loaded items by the same offset rule used in
			// drawing.
			if (ItemList.getSelectIdx(Equiment_List) < Equip.getDepotEquip().length) {
				int i = ItemList.getSelectIdx(Equiment_List);
				 a_equi = Equip.getDepotEquip()[i];
			}else{
				int i = (ItemList.getSelectIdx(Equiment_List) - Equip.getDepotEquip().length);
				a_equi = Equip.getLoadedEquip()[i];
			}
			
			for(int j = 0; j < Equip.getEquipQuality(a_equi) ; j++){
				qual1 += "★";
			}
			nameStr1 = SentenceExtraction.getSentenceByTitle(1823, "re_\u63d0\u793a\u88c5\u5907\u8bf4\u660e"
					,new String[][]{
					{ "\u6570\u91cf" ,Equip.getLevel(a_equi)+""},
					{ "\u6548\u679c" ,Equip.getEffectDecById(a_equi)+""}
					, { "\u57fa\u7840" , Equip.getBaseParmById(a_equi)+""},
					{ "\u5f3a\u5316" ,Equip.getStrongParamById(a_equi) +"" }
					, { "\u661f\u503c" , qual1},
					{ "\u54c1\u8d28\u540d" ,Equip.getEquipQualityName(a_equi)}
			});
			int _genIdx = General.getIdx(0, Equip.getEquipGeneralId(a_equi));
			// Only loaded items have a general line added to the detail text.
			if (ItemList.getSelectIdx(Equiment_List) >= Equip.getDepotEquip().length) {
				nameStr1 +="\n"+SentenceExtraction.getSentenceByTitle(1814, "di_\u6807\u9898\u88c5\u5907\u5c06\u9886",null)+General.getName(0,_genIdx);
			}
			
			initEquiementContro(nameStr1);
			//alpha效果
			UIHandler.isDrawAlph = true;
			
			
		}else if (equiement_mainidx == 3) {
			// Expansion is refused once the current capacity reaches getDepotMax. Otherwise a
			// different text is chosen for a capacity of at least 300 and for a capacity of 400 or
			// more.
			int num= Depot.getCurDepotMax();
				if (num >= Depot.getDepotMax()) {
					
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1851, "di_\u63d0\u793a\u80cc\u5305\u5df2\u4e0a\u9650",null));
				}else {
					status = 8;
					treaStatus = 5;
					String str = SentenceExtraction.getSentenceByTitle(1852, "di_\u8bf4\u660e\u80cc\u5305\u6269\u5bb9",null);
					
					if(num>=300&&num<400)
					{
						str=SentenceExtraction.getSentenceByTitle(3063, "di_\u8bf4\u660e\u80cc\u5305\u6269\u5bb9_VIP1",null);
					}
					else if(num>=400)
					{
						str=SentenceExtraction.getSentenceByTitle(3064, "di_\u8bf4\u660e\u80cc\u5305\u6269\u5bb9_VIP2",null);
					}
					initComPanel(str,(short)2887,null,null,(short)8848,false);
				}
			//alpha效果
			UIHandler.isDrawAlph = true;
			
		}
		else if(equiement_mainidx == 4){
			status = 10;
			EquiementStatus = 0;
			SetEquipmentExport(1);
			initEquiement();
			//alpha效果
			UIHandler.isDrawAlph = true;
			
			// If the list had focus before this, the enhancement label opens on the selected
			// item's type tab. This uses EquimentSel cached in runTabEquiement.
			if (LastEquimentIDX == 2&&LastmainMenuIdx == 0) {
				long a_equi = 0;
				if (EquimentSel < Equip.getDepotEquip().length) {
					 a_equi = Equip.getDepotEquip()[EquimentSel];
				}
				else {
					int i = EquimentSel - Equip.getDepotEquip().length;
					a_equi = Equip.getLoadedEquip()[i];
				}
				int type = Equip.getType(a_equi);
				LablePanel.setSelectIdx(EquiementLabel, type);
			}
		}
		
	}
	
	/**
	 * Only status 0 builds the list and only status 12 calls Recharge.init. Status 3 and every
	 * other value need no setup here.
	 */
	static void initEquiement(){
		if(EquiementStatus == 0)
		{
		initEquiementList();
		}
		else if(EquiementStatus != 3)
		{
			if(EquiementStatus == 12)
			{
		Recharge.init();
			}
		}
	}

	
	public static void setEquiementStatus(byte staus){
		EquiementStatus = staus;
		
	}
	
}
