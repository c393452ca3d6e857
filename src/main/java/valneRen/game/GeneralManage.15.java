package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.extAPI.ExtAPI;

import valneRen.PageMain;
import valneRen.data.Equip;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.ItemList;
import valneRen.gameHD.MallNew;

/**
 *@Note 装备管理
 */
public class GeneralManage {
	//------------------------------------ 装备管理 ------------------------------------//
	final static int FONT_H = BasePaint.getFontHeight();; 
	static int BOX_W = 0;						//装备商店内容框宽
	static int BOX1_H = 0; 
	static int BOX2_H = 0;
	static int BW = 40 + 2*GAP_X;
	static long[] equipID;
	/*当前选中的物品id*/
	static long equipChoosedIds;
	static long equipChooseGeneIds;
	/*装配,装备图鉴*/
	static long [] equipStoreIDs;
	static byte equipStore_mainidx;
	static int[] equipStore_genhuanPos;
	/***********************************装备强化**************************/
	static short[] SecondContPos;
	static byte equipStronger_mainidx;
	static int Stronger_From;
	static short[][] metrial = 					//强化所需材料
	{
		{3, 178, 198},
		{34, 179, 199},
		{35, 180, 200},
		{119, 181, 201},
		{120, 182, 202},
		{121, 183, 203},
		{122, 184, 204},
		{123, 185, 205}
	};
	static short[] strongMetial;									//用于画强化所需材料Box
	static String strongCmdName = "strongCmdName";					//当前选中的强化命令串
	public static byte statusReqReturn; 
	
	/**
	 * Builds the store's command row, the item list with one row per equipStoreIDs entry, the info
	 * panel, and the equip button, then puts focus on the list.
	 */
	static public void initEquipStore(){
		String listname = "equip_store";
		String[] cmdName = new String[]{"equipstore_mall","equipstore_return"};
		
		BOX_W = UIHandler.NewSUIMainBakPos[2] - 10;
		BOX1_H = BOX2_H = UIHandler.NewSUIMainBakPos[5] - 10;
		BW = UtilAPI.getButtonWidth(40);
		
		CommandList.destroy(listname, true);
		Command.newCmd(cmdName[0], 40, 8009, 8009, "商城", BW); // 商城
		Command.newCmd(cmdName[1], 40, 2547, 2547, "", BW); // 返回
		
		if(0 == CommandList.newCmdGroup(listname)){
			CommandList.addGroupCmd(listname, cmdName[0], UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY );
			CommandList.addGroupCmd(listname, cmdName[1], UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-BW, UIHandler.NewBtnY );
		}
		
		ItemList.destroy(listname);
		int hh = 2*FONT_H + 10;
		// Rows are at least 25 px high even with a small font.
		hh = hh < 25 ? 25 : hh;
		//新建列表
		short listPos[] = new short[]{(short)(UIHandler.NewSUIMainBakPos[0]+5),(short)(UIHandler.NewSUIMainBakPos[4]+10),(short)(160),(short)(BOX2_H-10)};
		// Rows are added only when the list is newly created, so a list that already exists keeps
		// its rows.
		if(0 == ItemList.newItemList(listname, listPos) ){
			if(equipStoreIDs!=null){
				for(int i=0; i<equipStoreIDs.length; ++i){
					ItemList.addItem(listname, hh);
				}
			}
		}
		
		
		/*信息框***/
		InfoPanel.destroy("equipStore_infopanel");
		// The info panel sits 10 px to the right of the 160 px wide list and is 60 px shorter,
		// which leaves room for the equip button below it.
		short []infoPos = new short[]{(short)(listPos[0] + listPos[2] + 10), listPos[1], (short) (BOX_W - listPos[2]), (short) (listPos[3] - 60)};
		InfoPanel.newInfoPanel("equipStore_infopanel", infoPos);
		
		int btnType=3;
		int tmpW=valneRen.gameHD.UtilAPI.getButtonWidth(btnType);
		int tmpH=valneRen.gameHD.UtilAPI.getButtonHeight(btnType);
		int tmpX = infoPos[0] + (infoPos[2] - tmpW)/2;
		int tmpY = infoPos[1] + infoPos[3] + 20;
		equipStore_genhuanPos = new int[]{tmpX, tmpY, tmpW, tmpH, btnType};
		equipStore_mainidx = 0;
	}
	/**
	 * Returns 0 when the screen should close, after a return, a return command or an equip
	 * request, and -1 to keep running.
	 */
	static public int runEquipStore(){
		if(0 == UIHandler.runNewSUIReturn() )
			return 0;
		
		String listname = "equip_store";
		int pressIdx = UtilAPI.runButtonSelect();
		
		if(0 == pressIdx){
			/*****************信息框******************/
			InfoPanel.run("equipStore_infopanel", 3);
			
			// Pressing key 1 on the first command while the commands have focus moves focus back
			// to the item list; the input is cleared so the same press is not handled again this
			// frame.
			if( (BaseInput.isSingleKeyPressed(1)||BaseInput.isSteadyKeyPressed(1) ) && 0 == CommandList.getSelectIdx(listname) && 1 == equipStore_mainidx){
				equipStore_mainidx = 0;
				BaseInput.clearState();
			}
			/*****************Command******************/
			if (BaseInput.isSingleKeyPressed(131072)) {
				equipStore_mainidx = 1;
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx(listname, 0);
				BaseInput.clearState();
			}
			else if (BaseInput.isSingleKeyPressed(262144)) {
				equipStore_mainidx = 1;
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx(listname, CommandList.getCmdNum(listname)-1);
				BaseInput.clearState();
			}
			
			String rv = CommandList.run(listname, equipStore_mainidx==1?3:2);
			// A command-list result ending in "1" means focus stays on the commands for this
			// frame; a result ending in "2" is treated as a confirm.
			if(rv.endsWith("1")){
				equipStore_mainidx = 1;
				return -1;
			}else if(rv.endsWith("2") ){
				pressIdx = 2;
			}
			/*****************ItemList******************/
			int rv0 = ItemList.runItemList(listname, equipStore_mainidx==0?3:2);
			// An empty item list cannot hold focus, so focus moves to the command row.
			if( equipStore_mainidx==0 && ItemList.getItemNum(listname)<=0 ){
				equipStore_mainidx = 1;
			}else if(rv0 <= -100){
				equipStore_mainidx = 0;
			}else if(rv0 >= 10000){
				pressIdx = 2;
			}else if(rv0 == ItemList.getItemNum(listname) ){
				equipStore_mainidx = 1;
				BaseInput.clearState();
			}
			
			/********************装配按钮***********************/
			if(BaseInput.isPointAction(1, equipStore_genhuanPos[0], equipStore_genhuanPos[1], equipStore_genhuanPos[2], equipStore_genhuanPos[3])){
				equipStore_mainidx = 2;
				UtilAPI.initButtonSelect(equipStore_genhuanPos[0], equipStore_genhuanPos[1], equipStore_genhuanPos[2], equipStore_genhuanPos[3]);
				pressIdx = 2;
			}
		}
		
		// Confirm does nothing while the item list has focus (index 0); index 1 means the commands
		// have focus and index 2 the equip button.
		if(2 == pressIdx && 0 != equipStore_mainidx ){
			if(equipStore_mainidx == 1){
				byte selectIdx = CommandList.getSelectIdx(listname);
				if(0 ==selectIdx  ){	//商城
					// Leaving for the mall switches the page status and sets up the mall before it
					// is shown.
					PageMain.setStatus(77);
					MallNew.init();
				}else if( 1 == selectIdx){	//返回
					CommandList.destroy(listname, true);
					return 0;
				}
			}
			else if(equipStore_mainidx==2)  //装配按钮
			{
				statusReqReturn = 0;
				// statusReqReturn is reset before the request so a reply can set it; the selected
				// list index must be valid in equipStoreIDs.
				reqGeneralEquipCtrl(equipChooseGeneIds, equipStoreIDs[ItemList.getSelectIdx(listname)],0);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1353, "di_联网换装",null));
				return 0;
			}
		}
		
		return -1;
	}
	static public void drawEquipStore(){
		
		UIHandler.drawNewSecondUI((short) 209);
		
		String listname = "equip_store";
		/*装备信息框*/
		int tmpXX = UIHandler.NewSUIMainBakPos[0] + 160 + 5;
		int tmpYY = UIHandler.NewSUIMainBakPos[4] + 5;
		
		if(ItemList.getItemNum(listname)<=0){
			UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1304, "di_没有对比",null), tmpXX + 5, tmpYY + 5, 0, 0xCCCCCC);
		}else{/*画装备详细信息*/
			int selectIdx = ItemList.getSelectIdx(listname);
			int icon = UtilAPI.getAsynchronousIcon(Equip.getIcon(equipStoreIDs[selectIdx]), 0);
			int gap1 = 28;
			BaseRes.getResHeight(icon, 0);
			String equipName = Equip.getName(equipStoreIDs[selectIdx]);
			int strong_level = Equip.getEquipEnhancedNum(equipStoreIDs[selectIdx]);
			int level = Equip.getLevel(equipStoreIDs[selectIdx]);
			String effectName = Equip.getEquipTypeEffectName(equipStoreIDs[selectIdx]);
			String qualityName = Equip.getEquipQualityName(equipStoreIDs[selectIdx]);
			
			String effectDsc = "";
			// With no equipped item to compare against, the item's own effect value is shown as a
			// plain gain.
			if(equipChoosedIds > 0)
			{
				int compareVal = Equip.getEquipCompareValue(equipChoosedIds, equipStoreIDs[selectIdx]);
				// A negative compare value is shown as a gain; a zero or positive one is shown as
				// a loss, each with the absolute value.
				if(compareVal < 0)
					effectDsc = effectName + "↑" + BaseMath.abs(compareVal);
				else
					effectDsc = effectName + "↓" + BaseMath.abs(compareVal);
			}
			else
				effectDsc = effectName + "↑" + Equip.getEffectValue(equipStoreIDs[selectIdx]);
			
			short[] infoPanelPos = InfoPanel.getPosInfo("equipStore_infopanel");
			short[] beizhu = infoPanelPos;


			int clipYY = tmpYY;
			/*名称*/
			int lv = Equip.getEquipQuality(equipStoreIDs[selectIdx]);
			// The quality is clamped into the QUALITYSTRS range, and the colour is then picked
			// with lv%4 because the colour table has only four entries.
			if (lv < 0) {
				lv = 0;
			}
			if (lv >= Equip.QUALITYSTRS.length) {
				lv = Equip.QUALITYSTRS.length - 1;
			}
			int[] equipQualityColor = new int[]{0xd5d3d3, 0x23bee5, 0x24f009, 0xffff00};
			int compY = FONT_H;
			
			// Rows above the clip line are skipped, so a scrolled info panel hides the lines that
			// have moved past its top.
			if( tmpYY - infoPanelPos[5] + 5 > clipYY )
				UtilAPI.drawString(equipName + "+" +strong_level+"("+ level + SentenceExtraction.getSentenceByTitle(1586, "di_级", null)+")", tmpXX + gap1, tmpYY - infoPanelPos[5] + 5, 0, equipQualityColor[lv%4]);
			
			
			 /*品质*/
			String itemPzStr = SentenceExtraction.getSentenceByTitle(1813, "di_标题品质", null);
			if(tmpYY - infoPanelPos[5] + 5 + compY > clipYY)
			{
				String xingstr = "";
				for(int i=0; i<Equip.getEquipQuality(equipStoreIDs[selectIdx]); ++i){
					xingstr += "\u2605";
				}
				UtilAPI.drawString(itemPzStr + "：" + xingstr + "（" + qualityName + "）", tmpXX + gap1, tmpYY +5- infoPanelPos[5] + compY, 0, equipQualityColor[lv%4]);
			}
			
			BasePaint.setColor(equipQualityColor[lv%4]);
			
			int _hh = BasePaint.drawStringRect(effectDsc, tmpXX + gap1, tmpYY +5- infoPanelPos[5] + compY + FONT_H, tmpXX + gap1, clipYY, BOX_W - 160 - gap1, BOX1_H);
			long equipId = equipStoreIDs[selectIdx];
			String equipDec = Equip.getEffectDecById(equipId) + "";
			String BaseValue = Equip.getBaseParmById(equipId) + "";
			String StrongValue = Equip.getStrongParamById(equipId) + "";
			String equipLianHun = Equip.getLianhunEffectDecById(equipId) ;
			String arrLianhun[] = ExtAPI.split(equipLianHun, "\n");
			int LianHunLen = arrLianhun.length;
			if(LianHunLen > 0){
				equipLianHun = "";
				for(int i=0; i<LianHunLen; ++i){
					String[] lianhunStr = ExtAPI.split(arrLianhun[i], "<#>");
					String EffctStr = "";
					EffctStr = lianhunStr.length>1?lianhunStr[1]:lianhunStr[0];
					equipLianHun += EffctStr + "\n"; 
				}
			}
			equipDec += "(基础值"+BaseValue+"+强化值"+StrongValue+")" + "\n" + equipLianHun;
			_hh = BasePaint.drawStringRect(equipDec, tmpXX + gap1, _hh, tmpXX + gap1, clipYY, BOX_W - 160 - gap1, BOX1_H-60);
			// The info panel's content height is reset only when the drawn text height has
			// changed, which keeps its scroll range in step with the selected item.
			if( InfoPanel.getPosInfo("equipStore_infopanel")[7] != ( _hh -(tmpYY - beizhu[5]) ) )
				InfoPanel.setSize("equipStore_infopanel", BOX_W - 160 - gap1, ( _hh -(tmpYY - beizhu[5]) ) );
			/*装配按钮*/
			valneRen.gameHD.UtilAPI.drawButton(equipStore_genhuanPos[4], equipStore_genhuanPos[0], equipStore_genhuanPos[1], 9010, (equipStore_mainidx == 2)?1:0);
		}
		/*Command*/
		tmpXX = UIHandler.NewSUIMainBakPos[0] + 5;
		CommandList.draw(listname, (1 == equipStore_mainidx)?true:false, false);
		/********************************ItemList***********************/
		int width = ItemList.getPosInfo(listname)[2];
		int height = ItemList.getPosInfo(listname)[3];
		if(ItemList.getItemNum(listname)<=0){
			UtilAPI.drawBox(5, tmpXX, tmpYY, width, BOX2_H);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1305, "di_仓库没装", null), tmpXX + 5, tmpYY + 10, 0x7EF8C3, 0, 0);
		}
		else{
		//滚动条、物品内容框
		UtilAPI.drawBox(5, tmpXX, tmpYY, width, BOX2_H);
		
		ItemList.drawScroll(listname, tmpXX + width, tmpYY + 3, height);
		// Row height is the total list content height split evenly over the items, less a 3 px
		// gap; the item count is known to be above zero in this branch, so the division cannot be
		// by zero.
		int hh = ItemList.getPosInfo(listname)[5]/ItemList.getItemNum(listname) - 3;//每个物品的高度

		int ofstY = ItemList.getPosInfo(listname)[4];
		int clip[] = BasePaint.getClip();
		int py=ItemList.getPosInfo(listname)[1],pw=width+15,ph=height;
		
		tmpXX += 5;
		// Item rows are clipped to the list area so scrolled rows do not draw over the panel; the
		// previous clip is saved first and restored after the loop.
		BasePaint.setClip(tmpXX - 5, py-3, pw, ph);
		for(int i=0; i<ItemList.getItemNum(listname); ++i){
			int ff = ItemList.getItemPos(listname, i);
			// A row is drawn only if some part of it lies inside the visible window after
			// scrolling, that is, its bottom is below the top and its top is not below the height.
			if(ff+hh-ofstY>0 && ff-ofstY<=height){	//绘制选择框
				int pp = (ItemList.getSelectIdx(listname)==i && 0 == equipStore_mainidx)?1:0;
				int itemY = py + ff - ofstY + 1;
				UtilAPI.drawBox(7, tmpXX - 4, itemY, width - 4, hh);
				String name = Equip.getName(equipStoreIDs[i]);
				int icon = Equip.getIcon(equipStoreIDs[i]);
				int strong_level = Equip.getEquipEnhancedNum(equipStoreIDs[i]);
				int level = Equip.getLevel(equipStoreIDs[i]);
				String qualityName = Equip.getEquipQualityName(equipStoreIDs[i]);
				int lv = Equip.getEquipQuality(equipStoreIDs[i]);
				if (lv < 0) {
					lv = 0;
				}
				if (lv >= Equip.QUALITYSTRS.length) {
					lv = Equip.QUALITYSTRS.length - 1;
				}
				int[] equipQualityColor = new int[]{0xd5d3d3, 0x23bee5, 0x24f009, 0xffff00};
				
				int iconX = tmpXX - 4 + 5;
				int iconH = BaseRes.getResHeight(icon, 0);
				int iconW = BaseRes.getResWidth(icon, 0);
				int iconY = itemY + (hh-iconH)/2 + 1;
				BaseRes.drawPng(icon, iconX, iconY, 0);
				
				if(strong_level > 0){ //强化等级为大于0时才显示此强化等级
					int drawPos = 8;
					int margin = 5;
					int nW = UtilAPI.getNumW(drawPos);
					int nH = UtilAPI.getNumH(drawPos);
					int drawLv = strong_level;
					int tmpNumX = iconX + iconW  - UtilAPI.getNumW(drawPos, drawLv) - margin ; //从右至左,要减去要绘制的数字的宽度.
					int tmpNumY = iconY + iconH - nH - 3;
					UtilAPI.drawSign(17, drawPos, tmpNumX - nW, tmpNumY);
					UtilAPI.drawNum(drawPos, drawLv, -1, tmpNumX, tmpNumY, true);
				}
				
				UtilAPI.drawString(name,  iconX + iconW + 10 ,iconY, 0, equipQualityColor[lv%4]);
				
				UtilAPI.drawString(level + SentenceExtraction.getSentenceByTitle(1586, "di_级", null) + qualityName,  iconX + iconW + 10 ,iconY + BasePaint.getFontHeight(), 0, equipQualityColor[lv%4]);
				
				if(pp !=0 ){
					UtilAPI.drawBox(3, tmpXX - 5, py + ff - ofstY-2, width - 2, hh+4);
				}
			}
		}
		// Restores the clip saved before the loop so later drawing is not limited to the list
		// area.
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}
		
	}
	
	
	//通过ID查找对应的材料
	public static short[] getMerialItem(int ID){
		short []metItem = new short[2];
		for(int i = 0; i < valneRen.game.GeneralManage.metrial.length; i++){
			if(valneRen.game.GeneralManage.metrial[i][0] == ID){
				metItem[0] = valneRen.game.GeneralManage.metrial[i][1];
				metItem[1] = valneRen.game.GeneralManage.metrial[i][2];
			}
		}
		return metItem;
	}

	static public void initEquipStronger(){
		int hh = 10;
		int gap_x = 5;
		int gap_y = 5;
		
		SecondContPos = new short[]{(short) (UIHandler.NewSUIMainBakPos[0] + hh), (short) (UIHandler.NewSUIMainBakPos[4] + hh), (short) (UIHandler.NewSUIMainBakPos[2] - 2*hh), (short) (UIHandler.NewSUIMainBakPos[5] - 2*hh)};
		
		String list_cmd  = "equipstronger";
		int ww = UtilAPI.getButtonWidth(40);
		UtilAPI.getButtonWidth(41);
		int hh_ = UtilAPI.getButtonHeight(40);

		String cmdName[] = new String[]{"equipstrongermany_str","equipstronger_str", "equipstronger_illu", "equipstronger_return"};
		strongCmdName = cmdName[0];
		CommandList.destroy(list_cmd, true);
		Command.newCmd(cmdName[0], 40, 12610, 12610, "强化20次", ww);  //20强
		Command.newCmd(cmdName[1], 40, 2655, 2655, "强化", ww);  //强化
		Command.newCmd(cmdName[2], 40, 2659, 2659, "说明", ww);  //说明
		Command.newCmd(cmdName[3], 40, 2547, 2547, "", ww);  //返回
		
		if(0 == CommandList.newCmdGroup(list_cmd)){
			int yy = UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3] - gap_y*3 - hh_;
			
			int xx = UIHandler.NewSUIMainBakPos[0];
			
			// Four buttons of width ww are spread across the panel with three equal gaps; the
			// return button is right-aligned on its own.
			int gap = (UIHandler.NewSUIMainBakPos[2] - (4*ww) ) / 3;
			
			CommandList.addGroupCmd(list_cmd, cmdName[0], xx, yy);
			CommandList.addGroupCmd(list_cmd, cmdName[1], xx + gap + ww, yy);
			CommandList.addGroupCmd(list_cmd, cmdName[2], xx + 2*(gap+ww), yy);
			CommandList.addGroupCmd(list_cmd, cmdName[3], UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-ww, yy);
		}
		
		// SelectBox强化材料描画用的矩形
		strongMetial = new short[]{(short) (SecondContPos[0] + 100 + 5), (short) (SecondContPos[1] + (SecondContPos[3]-hh)/2 + hh), (short) (SecondContPos[2]/2), (short) UtilAPI.getButtonHeight(11)};
		
		equipStronger_mainidx = 1;
		// Focus starts on the command row, and any running repeated strengthening is stopped.
		stropContinueStrong();
	}
	
	static public void setEquipStrLabelIdx(int idx ){
		
	}
	
	static public void setStronger(int how){
		Stronger_From = how;
	}
	/**
	 * Looks for id first in the equipped or depot list, chosen by RoleManager.EquimentGeneral, and
	 * then in the chosen general's gear. Note that the static equipID is refreshed as a side
	 * effect.
	 */
	static public boolean isEquipExist(long id)
	{
		long temp[];
		if(RoleManager.EquimentGeneral==1)
			temp=Equip.getLoadedEquip();//当前装备
		else
			temp=Equip.getDepotEquip();//当前仓库
		
		if(temp!=null&&temp.length>0)
		{
			for(int i=0;i<temp.length;i++)
			{
				if(temp[i]==id)
				return true;
			}
		}
		equipID=General.getEquip(equipChooseGeneIds);//武将装备 
		if(equipID!=null&&equipID.length>0)
		{
			for(int i=0;i<equipID.length;i++)
			{
				if(equipID[i]==id)
				return true;
			}
		}
		
		return false;
	}
}
