package valneRen.gameHD;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.Equip;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;
import valneRen.data.Soldier;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;
import valneRen.gameHD.comUI.InfoPanel;

/**
 * Screen logic for the general-manager UI: a soldier grid (CL_ members) and an equipment panel
 * (EQU_ members). All state is static, so only one such screen exists at a time and the init
 * methods must run before the paint methods.
 */
public class GeneralManager{
		// 武将UI;
		private static long []managerIDs;
	    private static int managerSortIndex;
	    public static int managerDataIndex;
		private static int ELE_WIDTH;
	    private static int ELE_HEIGHT;
	    private static int ELE_DY;
	    private static int CL_SOLDIER_X_CAPACITY;
	    private static int CL_SOLDIER_Y_CAPACITY;
	    private static int[] CL_Soldier_Info_types;
	    private static long []CL_Soldier_Info_nums;
	    private static int CL_Soldier_Info_Count;
	    private static int CL_SOLDIER_cmd_selIdx;
	    private static int CL_SOLDIER_cmd_aliveNum;
	    private static int EQU_IconGroundPosX;
	    private static int EQU_IconGroundPosY;
	    private static int []EQU_IconPosXs;
	    private static int []EQU_IconPosYs;
	    private static int EQU_SelectedIdx;
	    private static int EQU_InfoPosX;
	    private static int EQU_InfoPosY;
	    private static int EQU_InfoContentPosX;
	    private static int EQU_InfoContentPosY;
	    private static int EQU_InfoContentDy;
	    private static int EQU_InfoContentWordAddY;
	    private static int EQU_InfoContentNumAddY;
	    private static int EQU_InfoContentBoxWidth1;
	    private static int EQU_InfoContentBoxWidth2;
	    private static int EQU_InfoContentBoxHeight;
	    private static int EQU_InfoWordPosX;
	    private static int EQU_InfoWordPosY;
	    private static int EQU_InfoWordWidth;
	    private static long EQU_infoWord_equipId=-1;
	    private static long EQU_lastGetManagerEquipInfoTime;
	    private static int RP_ContentPosX;
	    private static int RP_ContentPosY;
	    private static int RP_ContentWidth;
	    private static int RP_ContentHeight;
	    
	    private static void CL_Soldier_resetPageInfo() {
	        int soldierNum = CL_Soldier_Info_Count;
	        int curCapacity = CL_SOLDIER_Y_CAPACITY*CL_SOLDIER_X_CAPACITY;
	        // Page count for soldierNum - 1 entries; the entry at index 0 is kept out of the paged
	        // grid. Example: 13 entries, capacity 6 gives 12/6 + (12%6==0 ? 0 : 1) = 2 pages. A
	        // capacity of zero throws an ArithmeticException here.
	        int pageNum = (soldierNum - 1) / curCapacity + (((soldierNum - 1) % curCapacity == 0) ? 0 : 1);
	        // Zero or one entry yields zero pages, so at least one page is kept for the page
	        // control.
	        if(pageNum < 1) {pageNum = 1;}

	        GeneralManager_M.setPageControlInfo("GENERAL_MANAGER__CL_SOLDIER_PRC_NAME", 0, pageNum);  
	}
	    
	    /**
	     * Sets how many cells on the current page hold a soldier. paintEle compares linearIdx
	     * against this count, so it must be refreshed whenever the page or CL_Soldier_Info_Count
	     * changes.
	     */
	    private static void CL_Soldier_setAliveNum() {
	        int curPage = GeneralManager_M.getPageControlInfo("GENERAL_MANAGER__CL_SOLDIER_PRC_NAME", 0);
	        int lastPage = GeneralManager_M.getPageControlInfo("GENERAL_MANAGER__CL_SOLDIER_PRC_NAME", 1);
	        
	        int pageCapacity = CL_SOLDIER_Y_CAPACITY*CL_SOLDIER_X_CAPACITY;

	        // Every page before the last one is full.
	        if( curPage < (lastPage - 1) ) { 
	            CL_SOLDIER_cmd_aliveNum = pageCapacity; //中间页面都是满码放置
	        } 
	        else { 
	            // Index 0 is not part of the paged list, so it is left out of the count.
	            int soldierNum = CL_Soldier_Info_Count - 1;
	            int alivenum = (soldierNum % pageCapacity);
	            CL_SOLDIER_cmd_aliveNum = alivenum;
	            // A remainder of zero on the last page means that page is full, so the count
	            // becomes soldierNum. This is correct only when the whole list fits on one page;
	            // with 12 paged entries and capacity 6, for example, the count becomes 12, not 6.
	            if(CL_SOLDIER_cmd_aliveNum == 0 && soldierNum != 0) {
	                CL_SOLDIER_cmd_aliveNum = soldierNum;
	            }
	        }
	}
	    
	    private static void CL_Soldier_paintEle(int px,int py,int linearIdx) {
	        int curPage = GeneralManager_M.getPageControlInfo("GENERAL_MANAGER__CL_SOLDIER_PRC_NAME", 0);
	        int pageCapacity = CL_SOLDIER_Y_CAPACITY*CL_SOLDIER_X_CAPACITY;
	        
	        // Cell 0 always shows entry 0 whatever the page; other cells map to
	        // curPage*pageCapacity + linearIdx. Example: page 1, capacity 6, cell 2 gives index 8.
	        int cur_idx = ( ( linearIdx == 0 ) ? ( 0 ) : ( curPage*pageCapacity + linearIdx ) );

	        // The cell background is drawn even when the cell is empty.
	        BaseRes.drawPng(9005, px, py, 0);
	        // Cells past the alive count, or entries typed -1, show only the background. cur_idx
	        // is not checked against the array length, so the info arrays must cover every index
	        // the page can reach.
	        if(linearIdx > CL_SOLDIER_cmd_aliveNum || cur_idx < 0 || CL_Soldier_Info_types[cur_idx] == (-1)) {

	            return;
	        }
	        //paint pic
	        int num = (int)CL_Soldier_Info_nums[cur_idx];
	        int type = CL_Soldier_Info_types[cur_idx];
	        String soldierName = null;
	        short resId = -1;
	        
	        soldierName = Soldier.getName(type);
	        resId = UtilAPI.getAsynchronousIcon(Soldier.getIcon_self(type),1);

	        int width_icon = BaseRes.getResWidth(resId,0);
	        int height_icon = BasePaint.getFontHeight();

	        BaseRes.drawPng(resId, px + (ELE_WIDTH - width_icon)/2, py + ELE_DY, 0);
	        // Entry 0 gets only its icon; it has no name, count or selection frame.
	        if( cur_idx > 0 ) {
	            
	            int dy = 2;

	            int strWidth = BasePaint.getStringWidth(soldierName);
	            BasePaint.drawString(soldierName,  px + (ELE_WIDTH - strWidth) / 2, py + ELE_HEIGHT + dy, 0);
	            if( num > 0 ) {
	                int digitH = 5;
	                // A call with the last argument false is used to get the number's width
	                // without drawing it; the second call then draws it centred.
	                int numWidth = UtilAPI.drawNum(digitH,num, -1, 0, 0, false);
	                UtilAPI.drawNum(digitH,num, -1, px + (ELE_WIDTH - numWidth) / 2, py + ELE_HEIGHT + height_icon + dy * 2, true);
	            }
	            // CL_SOLDIER_cmd_selIdx counts from the first paged cell, so it is one less than
	            // linearIdx.
	            if(CL_SOLDIER_cmd_selIdx == linearIdx - 1){
	                int offSet = 2;
	                UtilAPI.drawBox(3,px - offSet, py - offSet, ELE_WIDTH + offSet * 2, ELE_HEIGHT + offSet * 2);
	            }
	        }
	}
	    
	    /**
	     * Lays out the equipment panel inside the RP_Content rectangle and creates its command
	     * groups. It needs RP_Content* to be set first.
	     */
	    private static void EQU_init() {
	        int cx = RP_ContentPosX;
	        int cy = RP_ContentPosY;
	        int cw = RP_ContentWidth;
	        int ch = RP_ContentHeight;
	        //command init
	        //1.cmd pic     
	        int id_pic = 8993;
	        int pic_width = BaseRes.getResWidth(id_pic, 0);
	        int pic_height = BaseRes.getResHeight(id_pic,0);

	        int spaceX = 2;
	        // 背景框;
	        EQU_IconGroundPosX = cx + spaceX;
	        // The icon background is centred vertically in the content area.
	        EQU_IconGroundPosY = cy + (ch - pic_height) / 2;

	        int icon_id = 8995;
	        int icon_width = BaseRes.getResWidth(icon_id, 0);
	        int icon_height = BaseRes.getResHeight(icon_id, 0);
	        // The gaps come from dividing what is left after three icons into four equal parts.
	        int spaceH = (pic_width - 3*icon_width) / 4;
	        int spaceV = (pic_height - 3*icon_height) / 4;
	        EQU_SelectedIdx = 1;
	        EQU_IconPosXs = new int[4];
	        EQU_IconPosYs = new int[4];
	        EQU_IconPosXs[0] = EQU_IconGroundPosX + spaceH;
	        EQU_IconPosXs[1] = EQU_IconPosXs[0] + spaceH + icon_width;
	        EQU_IconPosXs[2] = EQU_IconPosXs[1] + spaceH + icon_width;
	        // Slot 3 shares slot 1's column. Slot 1 is placed high and slot 3 low, with slots 0
	        // and 2 on the middle row. This gives a cross-shaped layout whose indices match the
	        // equip array.
	        EQU_IconPosXs[3] = EQU_IconPosXs[1];
	        EQU_IconPosYs[0] = EQU_IconGroundPosY + 75;
	        EQU_IconPosYs[1] = EQU_IconGroundPosY + 15;
	        EQU_IconPosYs[2] = EQU_IconPosYs[0];
	        EQU_IconPosYs[3] = EQU_IconPosYs[2] + 60;
	        // Side slots are nudged 4 px toward the centre after their spacing is worked out.
	        EQU_IconPosXs[0] += 4;
	        EQU_IconPosXs[2] -= 4;
	        //init icon
	        String parentName = "GENERAL_MANAGER_EQU_ICON_CMD_LIST_NAME";
	        // Groups are filled only when newCmdGroup returns 0. Calling init again therefore
	        // leaves existing commands at their old positions, even if the content rectangle has
	        // moved.
	        if(CommandList.newCmdGroup(parentName) == 0) {
	            for(int i = 0; i < 4; i++) {
	                String cmdName = parentName + "_INDEX_" + i;
	                Command.newCmd(cmdName, icon_width, icon_height);
	                CommandList.addGroupCmd(parentName, cmdName, EQU_IconPosXs[i], EQU_IconPosYs[i]);
	            }
	        }
	        //init all change button
	        id_pic = 3;
	        int button_width = UtilAPI.getButtonWidth(id_pic);
	        int button_height = UtilAPI.getButtonHeight(id_pic);
	        spaceH = (pic_width - 2*button_width) / 3;
	        parentName = "GENERAL_MANAGER_EQU_ALL_CHANGE_CMD_LIST_NAME";
	        if(CommandList.newCmdGroup(parentName) == 0) {
	            int dx = EQU_IconGroundPosX + spaceH;
	            int dy = EQU_IconGroundPosY + pic_height - 3 - button_height;
	            final int ccmds[] = {
	            		8254,
	            		8255,
	            };
	            for (int i = 0; i < 2; i++) {
	                String cmdName = parentName + "_INDEX_" + i;
	                Command.newCmd(cmdName, id_pic, ccmds[i], ccmds[i]);
	                CommandList.addGroupCmd(parentName, cmdName, dx, dy);
	                dx += button_width + spaceH;
	            }
	        }
	        EQU_lastGetManagerEquipInfoTime = 0;
	        int gap = 8;
	        int dx = cx + spaceX + pic_width + spaceX;
	        int ex = cx + cw - spaceX;
	        int p2_width = BaseRes.getResWidth(8990, 0);
	        int p2_height = BaseRes.getResHeight(8990, 0);
	        // The info panel is centred in the space between the icon background and the right
	        // edge of the content area.
	        EQU_InfoPosX = (ex + dx - p2_width) / 2;
	        EQU_InfoPosY = EQU_IconGroundPosY;
	        //tip word px py
	        EQU_InfoWordPosX = EQU_InfoPosX + 6;
	        EQU_InfoWordPosY = EQU_InfoPosY + p2_height + gap;
	        EQU_InfoWordWidth = p2_width - 12;// 文本框;
	        
	        icon_id = 8977;
	        icon_width = BaseRes.getResWidth(icon_id, 0);
	        icon_height = BaseRes.getResHeight(icon_id, 0);
	        icon_id = 8983;
	        int icon_width_2 = BaseRes.getResWidth(icon_id, 0);
	        
	        EQU_InfoContentBoxHeight = 18;
	        // The panel height is split into three equal gaps around two rows of boxes, each
	        // EQU_InfoContentBoxHeight tall.
	        int empty_height = (p2_height - 2*EQU_InfoContentBoxHeight)/3;
	        EQU_InfoContentDy = empty_height;// 词条之间的间隔;
	        EQU_InfoContentPosX = EQU_InfoPosX + 5;
	        EQU_InfoContentPosY = EQU_InfoPosY + empty_height;
	        EQU_InfoContentWordAddY = (EQU_InfoContentBoxHeight-icon_height)/2;
	        EQU_InfoContentNumAddY = (EQU_InfoContentBoxHeight-BasePaint.getFontHeight())/2;
	        // The first row holds two icon-plus-box pairs, so each box takes half of the remaining
	        // width after 15 px of padding.
	        EQU_InfoContentBoxWidth1 = (p2_width - 15 - 2*icon_width )/2;
	        EQU_InfoContentBoxWidth2 = p2_width -5 - 5 - icon_width_2;
	        //manager equip command button init
	        id_pic = 3;
	        button_width = UtilAPI.getButtonWidth(id_pic);
	        button_height = UtilAPI.getButtonHeight(id_pic);
	        final int cmd_name[] = {
	        		9010,
	            		9012,
	            		9011,
	    		        12088,
	            };
	        parentName = "GENERAL_MANAGER_EQU_EXIST_CMD_LIST_NAME";
	        if(CommandList.newCmdGroup(parentName) == 0) {
	            int[] cmd_id_array = cmd_name;
	            int length = cmd_name.length;
	            // The buttons spread across the panel width plus 4 px on each side; with a single
	            // button there is no gap, which avoids division by zero.
	            spaceV = ( length > 1 ) ? ( (p2_width + 4*2 - button_width*length) / (length - 1) ) : 0;
	            dx = EQU_InfoPosX - 4;
	            int dy = EQU_IconGroundPosY + pic_height - 3 - button_height;
	            for(int i = 0; i < length; i++) {
	                String cmdName = parentName + "_INDEX_" + i;
	                Command.newCmd(cmdName, id_pic, cmd_id_array[i], cmd_id_array[i]);
	                CommandList.addGroupCmd(parentName, cmdName, dx, dy);
	                dx += button_width + spaceV;
	            }
	        }
	        parentName = "GENERAL_MANAGER_EQU_EMPTY_CMD_LIST_NAME";
	        if( CommandList.newCmdGroup(parentName) == 0 ) {
	            dx = EQU_InfoPosX + (p2_width - button_width)/2;
	            int dy = cy + ch + 10 - (gap + button_height)*2;
	            String cmdName = parentName + "_INDEX_" + 0;
	            Command.newCmd(cmdName, id_pic, 2918, 2918);
	            CommandList.addGroupCmd(parentName, cmdName, dx, dy);
	        }
	        EQU_resetWordInfoPanel();
	}
	        
	    /**
	     * Rebuilds the word panel for the selected slot and records which equip id it was sized
	     * for. Paint compares against EQU_infoWord_equipId to decide when to call this again.
	     */
	    private static void EQU_resetWordInfoPanel() {
	        InfoPanel.destroy("equipWordInfoPanel");
	        int p2_width = EQU_InfoWordWidth;
	        int p2_height = 130;
	        InfoPanel.newInfoPanel("equipWordInfoPanel", EQU_InfoWordPosX, EQU_InfoWordPosY, p2_width, p2_height);
	        int cur_sel_id = -1;
	        EQU_infoWord_equipId = -1;
	        do {
	            // A do/while(false) block is used so each failed check falls through to the
	            // default size and leaves the id at -1.
	            if( managerSortIndex < 0 || managerSortIndex >= managerIDs.length ) { break; }
	            long []equips = General.getEquip(managerIDs[ managerSortIndex ]);
	            if( ( equips == null ) ) { break; }
	            cur_sel_id = EQU_SelectedIdx;
	            if( equips[cur_sel_id] < 0 ) { break; }
	            // Called with false, this measures the text height and draws nothing.
	            p2_height = UtilAPI.paintStrInLimitWidth( GeneralManager_M.getEquiThatStr(equips[cur_sel_id] ), 0, 0, EQU_InfoWordWidth, 0, false);
	            EQU_infoWord_equipId = equips[cur_sel_id];
	        } while ( false );
	        InfoPanel.setSize("equipWordInfoPanel", p2_width, p2_height);
	}
	        
	    /**
	     * Draws the equipment slots, quality frames, effects, enhance level, the stat rows and the
	     * tip text. It assumes managerSortIndex is a valid index into managerIDs.
	     */
	    private static void EQU_paint() {
	        int dx = EQU_IconGroundPosX;
	        int dy = EQU_IconGroundPosY;
	        int id = 8993;    
	        BaseRes.drawPng(id, dx, dy, 0);
	        //paint icon for equip
	        long []equips = General.getEquip(managerIDs[managerSortIndex]);
	        final int reid[] = {
	        		8994,
	        		8992,
	        		8995,
	        		8996,
	        };
	        for(int i = 0; i < 4; i++) {
	            int re_id = reid[i];
	            int width_icon = BaseRes.getResWidth(re_id, 0);
	            // This height is taken with getResWidth, so the icons are treated as square.
	            int height_icon = BaseRes.getResWidth(re_id, 0);
	            int eun = 0;
	            int nEffect = -1;// 装备效果编号;
	            // -1 marks an empty slot, and an empty slot keeps its placeholder image from reid.
	            if( ( equips != null ) && ( equips[i] != -1 ) ) {
	                re_id = UtilAPI.getAsynchronousIcon(Equip.getIcon(equips[i]), 0);
	                eun = Equip.getEquipEnhancedNum(equips[i]);
	                //get effect
	                nEffect = Equip.getIconEffect(equips[i]);
	            }
	            BaseRes.drawPng(re_id, EQU_IconPosXs[i], EQU_IconPosYs[i], 0);
	            int effreid = -1;
	            if( ( equips != null ) && ( equips[i] != -1 ) ) {
	                int equipPinZhi = Equip.getEquipQuality(equips[i]);
	                if( equipPinZhi == 1 ) { effreid = 8335; }
	                else if( equipPinZhi == 2 ) { effreid = 8336; }
	                else if( equipPinZhi == 3 ) { effreid = 8334; }
	                if( effreid != -1 ) {
	                    dx = ( BaseRes.getResWidth(effreid, 0) - width_icon ) / 2;
	                    // The frame is centred on the icon and then shifted 8 px up and to the
	                    // left.
	                    dy = ( BaseRes.getResWidth(effreid, 0) - height_icon ) / 2;
	                    int distance = 8;
	                    int destDx = EQU_IconPosXs[i] + dx - distance;
	                    int destDy = EQU_IconPosYs[i] + dy - distance;
	                    BaseRes.drawPng(effreid, destDx, destDy, 0);
	                }
	            }
	            //paint effect
	            if(nEffect >= 0) {
	                String spriteName = "equipEffect" + nEffect;    
	                int skip = -1;
	                int loopNum = -1;
	                
	                // The sprite is created and drawn again on every paint under the name
	                // equipEffect plus the effect number.
	                BaseRes.newSprite(spriteName, nEffect, skip, loopNum);
	                BaseRes.playSprite(spriteName, 0, loopNum);
	                BaseRes.runSprite(spriteName);
	                int destX = EQU_IconPosXs[i] + 24;
	                int destY = EQU_IconPosYs[i] + 24;
	                BaseRes.moveSprite(spriteName, destX, destY);
	                
	                BaseRes.drawSprite(spriteName, 0);
	            }
	            if( EQU_SelectedIdx == i ) {
	                int dx2 = EQU_IconPosXs[i] - 6;
	                int dy2 = EQU_IconPosYs[i] - 6;
	                BaseRes.drawPng(280, dx2, dy2, 0);
	            }
	            if( eun > 0 ) {
	                int digitH = 8;
	                
	                int Esta = 4;
	                int equipWidth = UtilAPI.drawNum(digitH,eun, -1, 0, 0, false) + Esta;
	                int destX = EQU_IconPosXs[i] + width_icon - equipWidth;
	                int destY = EQU_IconPosYs[i] + height_icon - UtilAPI.getNumH(digitH);
	                UtilAPI.drawNum(digitH,eun, -1, destX, destY, true);

	                // Sign 17 is drawn just to the left of the enhance number.
	                UtilAPI.drawSign(17,digitH, EQU_IconPosXs[i] + width_icon - equipWidth - UtilAPI.getNumW(digitH), 
	                        EQU_IconPosYs[i] + height_icon - UtilAPI.getNumH(digitH) );
	            }
	        }
	        //paint command
	        CommandList.draw("GENERAL_MANAGER_EQU_ALL_CHANGE_CMD_LIST_NAME");
	        //paint equip manager info
	        //get info
	        long []equips_2 = General.getEquip(managerIDs[managerSortIndex]);
	        dx = EQU_InfoPosX;
	        dy = EQU_InfoPosY;
	        id = 8990;
	        BaseRes.drawPng(id, dx, dy, 0);
	        id = 8977;
	        int id_18 = 8983;
	        int id_19 = 8984;
	        
	        int vaGap = 5;// 数值的字符到文本框的距离;
	        int createWidth = 0;
	        int para = GeneralManager.managerDataIndex;
	        BasePaint.setColor(65280);
	        //draw att
	        int width = BaseRes.getResWidth(id, 0), width2 = BaseRes.getResWidth(id_18, 0);
	        dx = EQU_InfoContentPosX;
	        dy = EQU_InfoContentPosY + EQU_InfoContentWordAddY;
	        BaseRes.drawPng(id, dx, dy, 0);
	        UtilAPI.drawBox(2, EQU_InfoContentPosX + width, EQU_InfoContentPosY, EQU_InfoContentBoxWidth1, EQU_InfoContentBoxHeight);
	        BasePaint.drawString(("" + General.getAttPlus(createWidth, para)), 
	                EQU_InfoContentPosX + width + vaGap, EQU_InfoContentPosY+EQU_InfoContentNumAddY, 0);
	        //def
	        int dx_2 = EQU_InfoContentPosX + width + EQU_InfoContentBoxWidth1 + 5;
	        int dy_2 = EQU_InfoContentPosY + EQU_InfoContentWordAddY;
	        BaseRes.drawPng(8988, dx_2, dy_2, 0);
	        dx_2 = EQU_InfoContentPosX + width*2 + EQU_InfoContentBoxWidth1 + 5;
	        dy_2 = EQU_InfoContentPosY;
	        UtilAPI.drawBox(2, dx_2, dy_2, EQU_InfoContentBoxWidth1, EQU_InfoContentBoxHeight);
	        BasePaint.drawString(("" + General.getDefPlus(createWidth, para)), 
	                EQU_InfoContentPosX + width*2 + EQU_InfoContentBoxWidth1 + 5 + vaGap, 
	                EQU_InfoContentPosY + EQU_InfoContentNumAddY, 0);
	        //arm
	        dx = EQU_InfoContentPosX;
	        dy = EQU_InfoContentPosY + EQU_InfoContentBoxHeight + EQU_InfoContentDy + EQU_InfoContentWordAddY;
	        BaseRes.drawPng(id_19, dx, dy, 0);
	        UtilAPI.drawBox(2, EQU_InfoContentPosX + width2, EQU_InfoContentPosY + EQU_InfoContentBoxHeight + EQU_InfoContentDy, 
	                EQU_InfoContentBoxWidth2, EQU_InfoContentBoxHeight);
	        dx = EQU_InfoContentPosX + width2 + vaGap;
	        dy = EQU_InfoContentPosY + EQU_InfoContentBoxHeight + EQU_InfoContentDy + EQU_InfoContentNumAddY;
	        BasePaint.drawString( ( "" + General.getArmyMax(createWidth, para) ), dx, dy, 0);
	        //paint command
	        int equipTipStrColor;
	        String equipTipStr;
	        do {
	        	equipTipStrColor=8321219; 
	            if( equips_2 == null ) {    
	                equipTipStr=SentenceExtraction.getSentenceByTitle((short)2326,"di_\u83b7\u53d6\u88c5\u5907\u4fe1\u606f",(String[][]) null);  
	                break;
	            }
	            // An empty selected slot shows the empty-slot command group; a filled slot shows
	            // the equip commands together with that item's text and colour.
	            if( equips_2[EQU_SelectedIdx] == -1 ) {
	                CommandList.draw("GENERAL_MANAGER_EQU_EMPTY_CMD_LIST_NAME");
	                equipTipStr = SentenceExtraction.getSentenceByTitle((short)2344,"di_\u8bf7\u5148\u6362\u88c5",(String[][]) null);   
	            }  
	            else { 
	                CommandList.draw("GENERAL_MANAGER_EQU_EXIST_CMD_LIST_NAME");
	                equipTipStr = GeneralManager_M.getEquiThatStr(equips_2[EQU_SelectedIdx]);
	                equipTipStrColor = GeneralManager_M.getEquiStrColor(equips_2[EQU_SelectedIdx]);
	            }
	        } while ( false );
	        //paint info
	        if( equipTipStr != null ) {
	            short []p = InfoPanel.getPosInfo("equipWordInfoPanel");
	            int px = p[0];
	            int py = p[1];
	            int pw = p[2];
	            int ph = p[3];
	            short curAskY = p[5];
	            int []clip_show = BasePaint.getClip();
	            // Text is clipped to the panel, and the caller's clip is put back afterwards.
	            BasePaint.setClip(p[0], p[1], p[2], p[3]);
	            do {
	                if( ( equips_2 == null ) ) { break; }
	                // The selected equip has changed since the panel was sized, so the panel is
	                // rebuilt and resizing is skipped for this frame.
	                if( ( equips_2[EQU_SelectedIdx] != EQU_infoWord_equipId ) ) { 
	                    GeneralManager.EQU_resetWordInfoPanel();
	                    break; 
	                }
	                // curAskY is the panel's scroll offset and moves the text up. The measured
	                // height plus 30 px grows the panel past its 130 px base only when it differs
	                // from the stored size p[7].
	                int infoHight = UtilAPI.paintStrInLimitWidth(equipTipStr,  px, py - curAskY, pw, 1, equipTipStrColor, false);
	                infoHight += 30;
	                if(infoHight > 130 && infoHight != p[7]) {
	                    InfoPanel.setSize("equipWordInfoPanel", pw, infoHight);
	                }
	            } while ( false );
	            UtilAPI.paintStrInLimitWidth(equipTipStr, px, py - curAskY, pw, 1, equipTipStrColor, true);
	            BasePaint.setClip(clip_show[0], clip_show[1], clip_show[2], clip_show[3]);
	        }
	}
}
