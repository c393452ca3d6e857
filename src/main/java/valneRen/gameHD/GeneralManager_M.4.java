package valneRen.gameHD;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.Depot;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;
import valneRen.data.Soldier;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;
import valneRen.gameHD.comUI.RollField;

public class GeneralManager_M {
	//	培养
	private static int	managerDataIndex;
	
	// 兵力调整
	private static int		CL_UI_X;
	private static int		CL_UI_Y;
	private static int		CL_UI_W;
	private static int		CL_UI_H;
	
	private static int		CL_SOLDIER_X_CAPACITY;
	private static int		CL_SOLDIER_Y_CAPACITY;
	
	private static int		CL_SOLDIER_cmd_selIdx;
	private static int		CL_SOLDIER_cmd_selState;
	private static int		CL_SOLDIER_cmd_aliveNum;
	
	private static int		ELE_WIDTH;
	private static int		ELE_HEIGHT;
	
	
//	SoldierInfo
	private static int[]	CL_Soldier_Info_types;
	private static long[]	CL_Soldier_Info_nums;
	private static int		CL_Soldier_Info_Count;
	
//	变化的士兵类型
	private static int CL_Soldier_changeSoliderType;
	
// 输入框
	static int			input_w;
	static int			input_h;
	
	static int			growup_count;
	static int			h_space;
	
// 购买
	static boolean			isBuyItem;
	
//	加点
	private static int ATB_UI_POS_X;
	private static int ATB_UI_POS_Y;
	private static int ATB_UI_WIDTH;
	private static int ATB_UI_HEIGHT;
	private static int ATB_CONTENT_X;
	private static int ATB_CONTENT_Y;
	private static int ATB_BOX_X;
	private static int ATB_BOX_Y;
	private static int ATB_BOX_WIDTH;
	private static int ATB_BOX_HEIGHT;
	private static int ATB_LINE_SPACE;
	private static int[] ATB_addPoints;
	private static int ATB_lastManagerIndex;
	private static int[] confireAll;
/**
 * 绘制 
 */
	private static void CL_GROWUP_PAINT()
	{
		int clr;
		
		clr = 0xe7ce72;
		BasePaint.setColor(clr);
		
		int x;
		int y = CL_UI_Y + h_space;
		int h = BasePaint.getFontHeight();
		
		int w1 = BaseRes.getResWidth(10099, 0);
		int h1 = BaseRes.getResHeight(10099, 0);
		// title
		x = CL_UI_X + 5;
		BasePaint.drawStringRect(SentenceExtraction.getSentenceByTitle(2518, "di_培养成功功能", null),x ,CL_UI_Y + 5 ,CL_UI_X + 5,
				CL_UI_Y + 5,CL_UI_W,CL_UI_H);
		
		
		
		y+= 2 * h + h_space;
		int img_id = 7965;
		BaseRes.drawPng(img_id, CL_UI_X + (CL_UI_W - BaseRes.getResWidth(img_id, 0)) / 2, y, 0);
		
		BaseRes.drawPng(10099, CL_UI_X + (CL_UI_W - w1) / 2, y + 5, 0);
		
		/////////////////// 绘制道具数量 ///////
		clr = 0xffffff;
		BasePaint.setColor(clr);
		int num = Depot.getAmount(286);
		// The count is capped at the text "999+" and right-aligned inside the 7965 frame, 5 pixels
		// from its right edge.
		if(num > 999){
			BasePaint.drawString("999+", CL_UI_X + (CL_UI_W + BaseRes.getResWidth(7965, 0)) / 2 - 5 - BasePaint.getStringWidth("999+"), y + 5 + BaseRes.getResHeight(10099, 0) - h, 0);
		}
		else{
			BasePaint.drawString(num + "", CL_UI_X + (CL_UI_W + BaseRes.getResWidth(7965, 0)) / 2 - 5 - BasePaint.getStringWidth(num + ""), y + 5 + BaseRes.getResHeight(10099, 0) - h, 0);
		}
		
		clr = 0xe7ce72;
		BasePaint.setColor(clr);
		BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2521, "di_将神魂", null), CL_UI_X + (CL_UI_W - BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(2521, "di_将神魂", null))) / 2, y + 5 + h1 + (BaseRes.getResHeight(7965, 0) - 5 - h1 - h)/2, 0);
		
	
		
		y += BaseRes.getResHeight(7965, 0) + h_space;
		BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2518, "di_培养成功功能", null), 
				CL_UI_X + (CL_UI_W - BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(2518, "di_培养成功功能", null))) / 2
				, y, 0);
		
		////////////////// 保底次数 ///////////////
		y += h + h_space;
		BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2519, "di_保底次数", null), CL_UI_X + 10, y, 0);
		y += h + h_space;
		
		int sw = BaseRes.getResWidth(10288, 0);
		int sw2 = BaseRes.getResWidth(10288, 0);
		int step = (CL_UI_W - input_w - sw) / 2;
		int p_x = CL_UI_X + step;
		int p_y = y;
		int off_x = p_x + sw;
		int off_x2 = p_x + input_w;

		// 绘制输入框
		BaseRes.drawPng(10288, p_x, p_y, 0);
		BaseRes.drawPng(10288, off_x2, p_y, 2);
		// The loop tiles the middle piece in whole widths while a full tile still fits. The last
		// call crops one tile to the gap left over, so the box fills input_w exactly.
		while (off_x + sw2 < off_x2) {
			BaseRes.drawPng(10289, off_x, p_y, 0);
			off_x += sw2;
		}
		BaseRes.drawPng(10289, off_x, p_y, 0, 0, off_x2 - off_x, input_h, 0, true);

		short[] p = {
				General.getGrowUpTimes(0, managerDataIndex),
				General.getMaxGrowUpTimes(0, managerDataIndex)
		};
		int off = (input_h - BaseRes.getResHeight(284, 0)) / 2;
		int nw;
		int px;
		int px1;
		// With a max of 0 no real counts are drawn. The 0x0B sign is flanked by two 0x0D signs,
		// each placed by the measured width of the number 1.
		if(p[1] == 0){
		
		// The false flag only measures the width and draws nothing. The same measure-then-draw
		// pattern is used below.
		nw = UtilAPI.drawNum(11, 1, -1, input_w, p_y, false);
		px = UtilAPI.drawSign(0x0B, 11, CL_UI_X + (CL_UI_W - nw) / 2, p_y + off);

		UtilAPI.drawSign(0x0D, 11, CL_UI_X + (CL_UI_W - px) / 2 - nw, p_y + off);
		UtilAPI.drawSign(0x0D, 11, CL_UI_X + (CL_UI_W + px) / 2, p_y + off);
		}else{

			nw = UtilAPI.drawNum(11, 1, -1,input_w, p_y ,false);
			px1 = UtilAPI.drawNum(11, p[0], -1, input_w, p_y ,false);
			UtilAPI.drawNum(11, p[0], -1, CL_UI_X + (CL_UI_W - nw) / 2 - px1, p_y + off, true);

			UtilAPI.drawSign(0x0B, 11, CL_UI_X + (CL_UI_W - nw) / 2, p_y + off);
			UtilAPI.drawNum(11, p[1], -1,CL_UI_X + (CL_UI_W + nw) / 2, p_y + off ,true);
		}
		
		/////////////////培养次数/////////////////
		y += input_h + h_space;
		BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2520, "di_培养次数", null), CL_UI_X + 10, y, 0);
		
		y += h + h_space;

		p_x =  CL_UI_X + (CL_UI_W - input_w) / 2;
		off_x = p_x + input_w - sw;
		p_y = y;

		BaseRes.drawPng(10288, p_x, p_y, 0);
		BaseRes.drawPng(10288, off_x, p_y, 2);
		p_x += sw;
		// This is the same three-part box as above, but centred in the panel with no caps offset.
		while(p_x + sw2 < off_x){
			BaseRes.drawPng(10289, p_x, p_y, 0);
			p_x += sw2;
		}
		BaseRes.drawPng(10289, p_x, p_y, 0, 0, off_x - p_x, input_h, 0, true);
		
		// 绘制数字
		int span = UtilAPI.drawNum(11, growup_count, -1, input_w, p_y, false);
		UtilAPI.drawNum(11, growup_count, -1, CL_UI_X + (CL_UI_W - span) / 2, p_y + off, true);
			
		//////////////////确定按钮 ///////////////////
		String buttonParentName = new StringBuffer().append("GrowUp_Cmd_BtnHD").toString();
	
		// The confirm button is placed beside the close button only on its first draw, while its X
		// is still -1. Later draws keep any position it was given.
		if(CommandList.getGroupCmdPosX(buttonParentName, buttonParentName + "name5") == -1)
		{
			CommandList.setGroupCmdPos(buttonParentName, buttonParentName + "name5",
					UtilAPI.CloseButton[0] - 40 - BaseRes.getResWidth(8000, 0), UtilAPI.CloseButton[1]);
		}
		CommandList.draw(buttonParentName);
		
		String name = CommandList.getSelectCmdListName();
		int CommandIndex = -1;
		if(name != null && name.equals(buttonParentName))
		{
			CommandIndex = CommandList.getSelectIdx();
		}
		img_id = 10250;
		// Buttons 0, 2 and 4 swap to their pressed images only while selected and no purchase is
		// in progress.
		if (CommandIndex == 0 && !isBuyItem) {
			img_id = 10251;
		}
		BaseRes.drawPng(img_id, CommandList.getGroupCmdPosX(buttonParentName, buttonParentName + "name1"), CommandList.getGroupCmdPosY(buttonParentName, buttonParentName + "name1"), 2);
	
		img_id = 10250;
		if (CommandIndex == 2 && !isBuyItem) {
			img_id = 10251;
		}
		BaseRes.drawPng(img_id, CommandList.getGroupCmdPosX(buttonParentName, buttonParentName + "name3"), CommandList.getGroupCmdPosY(buttonParentName, buttonParentName + "name3"), 0);
	
		img_id = 8000;
		if (CommandIndex == 4 && !isBuyItem) {
			img_id = 8040;
		}
		BaseRes.drawPng(img_id, CommandList.getGroupCmdPosX(buttonParentName, buttonParentName + "name5"), CommandList.getGroupCmdPosY(buttonParentName, buttonParentName + "name5"), 0);
	
	}
	private static void CL_Soldier_resetPageInfo()
	{
		final String PAGECTL_NAME = "GENERAL_MANAGER_M_CL_SOLDIER_PRC_NAME";
		
		// Slot 0 holds the current troop and is not paged, so only Count - 1 entries are split
		// into pages. Example with a 2x3 grid and Count 8: 7 entries give 7/6 = 1 plus a remainder
		// of 1, so 2 pages.
		int totalPage = (CL_Soldier_Info_Count - 1) / (CL_SOLDIER_Y_CAPACITY * CL_SOLDIER_X_CAPACITY) 
						//	有余数时再 +1
						+ (((CL_Soldier_Info_Count - 1) % (CL_SOLDIER_Y_CAPACITY * CL_SOLDIER_X_CAPACITY) == 0) ? 0 : 1);
		// With Count at 1 or less the sum above comes to 0, so at least one page is always kept
		// for the fixed slot 0.
		if(totalPage < 1)
			totalPage = 1;
		setPageControlInfo(PAGECTL_NAME, 0, totalPage);

	}

	private static void CL_Soldier_setAliveNum()
	{
		final String PAGECTL_NAME = "GENERAL_MANAGER_M_CL_SOLDIER_PRC_NAME";
		int curPage = getPageControlInfo(PAGECTL_NAME, 0);
		int totalPage = getPageControlInfo(PAGECTL_NAME, 1);
		int onePageLen = CL_SOLDIER_Y_CAPACITY * CL_SOLDIER_X_CAPACITY;
		
		if(curPage < totalPage - 1)
		{
			//	如果不是最后一页
			CL_SOLDIER_cmd_aliveNum = onePageLen;
		}
		else
		{
//			如果是最后一页
			int alive = (CL_Soldier_Info_Count - 1) % onePageLen;
			// A zero remainder means the last page is full, so it shows a whole page, capped at
			// the entries there are. Example with page 6 and Count 13: 12 entries leave remainder
			// 0, so alive becomes 12.
			if(alive == 0 && (CL_Soldier_Info_Count - 1) != 0)
				alive = CL_Soldier_Info_Count - 1;
			CL_SOLDIER_cmd_aliveNum = alive;
		}
		// The extra one counts fixed slot 0, which shows on every page beside the paged entries.
		++ CL_SOLDIER_cmd_aliveNum;
	}
	
	private static void CL_Soldier_paintEle(int x, int y, int idx)
	{
		int img_id;
		int w, h;
		int cW;
		int count;
		int id;
		String buf;
		final String PAGECTL_NAME = "GENERAL_MANAGER_M_CL_SOLDIER_PRC_NAME";
		int curPage = getPageControlInfo(PAGECTL_NAME, 0);
		int onePageLen = CL_SOLDIER_Y_CAPACITY * CL_SOLDIER_X_CAPACITY;
		
		// Index 0 always maps to the current troop entry. Other indices are offset by whole pages,
		// so on page 1 of a 6-slot page, idx 2 reads entry 8.
		int realIdx = 0;
		if (idx == 0) {
			realIdx = 0;
		}
		else {
			realIdx = curPage * onePageLen + idx;
		}
		
		// The -1 check reads the array before the sign of realIdx is tested, so realIdx must
		// already be in range when this runs.
		if (CL_Soldier_Info_types[realIdx] == -1 || realIdx < 0)
			return;
		
			count = (int)CL_Soldier_Info_nums[realIdx];	

			id = CL_Soldier_Info_types[realIdx];		

			buf = Soldier.getName(id);
			img_id = UtilAPI.getAsynchronousIcon(Soldier.getIcon_self(id), 1);
			
			w = BaseRes.getResWidth(img_id, 0);
			h = BaseRes.getResHeight(img_id, 0);
			
			cW = ELE_WIDTH - 12;
			
			BaseRes.drawPng(	img_id,
					x + (ELE_WIDTH - w) / 2,
					y + 6,
					0);
			// The count is drawn only above one, and it is right-aligned to the icon's
			// bottom-right corner.
			if(count > 1) {
				int fontColor = 5;
				int fontW;
				fontW = UtilAPI.drawNum(fontColor, count, -1, 0, 0, false);
				UtilAPI.drawNum(fontColor, count, -1, x + ELE_WIDTH - 6 - fontW, y + 6 + h - UtilAPI.getNumH(fontColor), true);	
			}									
			
			int buflen = BasePaint.getStringWidth(buf);
			// Names narrower than the cell are centred. Wider names start at the left and are left
			// to RollField to scroll.
			if( buflen < cW )
				x += (cW - buflen) / 2;
			
			// The name goes under a band 50 pixels high held for the icon, centred in the height
			// left over.
			y += 50 + (ELE_HEIGHT - 50 - BasePaint.getFontHeight()) / 2;
			RollField.draw(
					"DEPOT_MANAGE_ELE_ROLL_FIELD_NAME" + idx,
					buf,
					x + 6,
					y,
					cW,
					CL_SOLDIER_cmd_selIdx == idx,
					0xb3b3b3);
	}
	
	private static void CL_Soldier_drawTip()
	{
		// No tip shows unless a live command is selected, so a stale index from a longer page is
		// ignored.
		if(CL_SOLDIER_cmd_selState == 0 || CL_SOLDIER_cmd_selIdx < 0 || CL_SOLDIER_cmd_selIdx >= CL_SOLDIER_cmd_aliveNum)
			return;
		final String CL_CMD_PARENT_NAME = "GENERAL_MANAGER_M_CL_SOLDIER_CMD_LIST_NAME";
		String cmdName = CL_CMD_PARENT_NAME + "_INDEX_" + CL_SOLDIER_cmd_selIdx;
		int bx = Command.getCmdWidth(cmdName) / 2;
		int by = Command.getCmdHeight(cmdName) / 2;
		int x = CommandList.getGroupCmdPosX(CL_CMD_PARENT_NAME, cmdName) + bx;
		int y = CommandList.getGroupCmdPosY(CL_CMD_PARENT_NAME, cmdName) + by;
		int px = CL_UI_X;
		int py = CL_UI_Y;
		int mw = CL_UI_W;
		int mh = CL_UI_H;
		int clr = 0x7ef8c3;
		
		String str = null;
		
			if(CL_SOLDIER_cmd_selIdx == 0)
			{
				// Type -1 in slot 0 means no troop type is chosen yet, so the tip asks for one
				// instead of offering an adjustment.
				if(CL_Soldier_Info_types[0] == -1) {
					str = SentenceExtraction.getSentenceByTitle(2339, "di_选择所带兵种", null);
				}
				else {
					str = SentenceExtraction.getSentenceByTitle(2340, "di_点击可调整部队", null);
				}
			}
			else
			{
				str = SentenceExtraction.getSentenceByTitle(2341, "di_点击改变带兵类型", null);
			}
			UtilAPI.paintTipStr(str, 0, x, y, -1, -1, bx, by, px, py, mw, mh, 0, clr);
		

	}
	
	public static int CL_Soldier_getChangeSoliderType()
	{
		return CL_Soldier_changeSoliderType;
	}
	
	public static int[] ATB_getPoint()
	{
		return ATB_addPoints;
	}
	
/** 
 * 加点 初始化等数据
 */
	private static void ATB_init(int x, int y, int w, int h)
	{	
		ATB_UI_POS_X = x;
		ATB_UI_POS_Y = y;
		ATB_UI_WIDTH = w;
		ATB_UI_HEIGHT = h;
		
		ATB_CONTENT_X = x + 8;
		ATB_CONTENT_Y = y + 8 + 3;

		int off = 9192;
		int w1 = BaseRes.getResWidth(off, 0);
		int h1 = BaseRes.getResHeight(off, 0);
		
		ATB_BOX_X = ATB_CONTENT_X + w1 + 4;
		ATB_BOX_Y = ATB_CONTENT_Y - 3;
		
		// Each value box takes half of the width left after the margins and two label widths.
		ATB_BOX_WIDTH = (ATB_UI_WIDTH - 8 - 16 - (w1 << 1)) / 2;
		ATB_BOX_HEIGHT = UtilAPI.getNumH(5) + (2 * 3);
		
		
		int addH = BaseRes.getResHeight(8231, 0);
		
		// Rows are a tenth of the panel height apart. The grid below steps two rows per line, and
		// the buttons below it sit at rows 5, 7 and 8.
		ATB_LINE_SPACE = h / 10;
		
		// These reset each time init runs, but the command groups below are built only when
		// newCmdGroup returns 0. A later init with new sizes does not move buttons that already
		// exist.
		ATB_addPoints = new int[4];
		ATB_lastManagerIndex = -1;
		confireAll = new int[2];
		
		/*
		 * 加点九宫格
		 */
		int		btn_x = ATB_BOX_X + ATB_BOX_WIDTH + 4;

		int		baseX = btn_x;
		int		baseY = ATB_BOX_Y + ATB_LINE_SPACE + (ATB_BOX_HEIGHT - addH) / 2;
		
		String CMD_PARENT_NAME = "GENERAL_MANAGER_M_ATB_ADD_POINT_CMD_LIST";
		if(CommandList.newCmdGroup(CMD_PARENT_NAME) == 0)
		{
			int img_id = 8236;
			w1 = BaseRes.getResWidth(img_id, 0);
			h1 = BaseRes.getResHeight(img_id, 0);
			int ty = baseY;
			// This is a 3x3 grid of same-sized buttons, with index i0*3+i1 running row by row from
			// 0 to 8. Index 9 is the confirm button.
			for(int i0 = 0; i0 < 3; ++ i0)
			{
				int tx = baseX;
				for(int i1 = 0; i1 < 3; ++ i1)
				{
					String cmd_name = CMD_PARENT_NAME + "_INDEX_" + (i0 * 3 + i1);
					Command.newCmd(cmd_name, w1, h1);
					CommandList.addGroupCmd(CMD_PARENT_NAME, cmd_name, tx, ty);
				
					tx += w1;
				}
				ty += (ATB_LINE_SPACE << 1);
			}
			
			
			// 另加一个确认按钮
			int			event = 3;
			int			fontSize = UtilAPI.getButtonHeight(event);
			int			extra_H = (BaseRes.getResHeight(9192, 0) - fontSize);
			int			okX = baseX + w1;
			int			okY = ATB_CONTENT_Y + ATB_LINE_SPACE * 7 + extra_H / 2;
			// The confirm position is stored so it can be read elsewhere. It is set only when this
			// group is first created.
			confireAll[0] = okX;
			confireAll[1] = okY;
			
			String cmd_name = CMD_PARENT_NAME + "_INDEX_" + 9;
			Command.newCmd(cmd_name, event, 2570, 2570);
			CommandList.addGroupCmd(CMD_PARENT_NAME, cmd_name, okX, okY);
		}
		
		CMD_PARENT_NAME = "GENERAL_MANAGER_M_ATB_ADD_POINT_CMD_JIEGU_LIST";
		if(CommandList.newCmdGroup(CMD_PARENT_NAME) == 0)
		{
			int img_id = 8236;
			w1 = BaseRes.getResWidth(img_id, 0);
			h1 = BaseRes.getResHeight(img_id, 0);
			int ty = baseY;
			for(int i0 = 0; i0 < 3; ++ i0)
			{
				int tx = baseX;
				for(int i1 = 0; i1 < 3; ++ i1)
				{
					String cmd_name = CMD_PARENT_NAME + "_INDEX_" + (i0 * 3 + i1);
					Command.newCmd(cmd_name, w1, h1);
					CommandList.addGroupCmd(CMD_PARENT_NAME, cmd_name, tx, ty);
				
					tx += w1;
				}
				ty += (ATB_LINE_SPACE << 1);
			}
		}
		
		String CL_CMD_PARENT_NAME = "GENERAL_MANAGER_M_ATB_SELF_CMD_LIST";
		if(CommandList.newCmdGroup(CL_CMD_PARENT_NAME) == 0)
		{        
			int cmdName_1 = baseX;
			int cmdName_2 = baseY + (ATB_LINE_SPACE * 5);
			String cmd_name = CL_CMD_PARENT_NAME + "_INDEX_" + 0;
			// w1 and h1 still hold the size of image 8236 from the grid built above. If neither
			// grid group was new, they hold the size of image 9192 instead.
			Command.newCmd(cmd_name, w1, h1);
			CommandList.addGroupCmd(CL_CMD_PARENT_NAME, cmd_name, cmdName_1, cmdName_2);
			
			int			event = 3;
			// Three buttons share the width evenly, with four equal gaps: one at each edge and one
			// between each pair.
			int			extra_w = (ATB_UI_WIDTH - (UtilAPI.getButtonWidth(event) * 3)) / 4;
			int[]		cmds = {
					2578,
					2577,
					2649
			};
			
			int tx = ATB_CONTENT_X + extra_w;
			int ty = ATB_CONTENT_Y + ATB_LINE_SPACE * 7 + UtilAPI.getButtonHeight(2);
			// This overwrites the line above, so the buttons are pinned to the bottom edge of the
			// panel.
			ty = ATB_UI_POS_Y + ATB_UI_HEIGHT - UtilAPI.getButtonHeight(event);
			for(int i = 0 ; i < 3 ; i ++)
			{
				int CommandIndex = cmds[i];
				int Cmdx = CommandIndex;
				int Cmdy = CommandIndex;
				cmd_name = CL_CMD_PARENT_NAME + "_INDEX_" + (i + 1);
				Command.newCmd(cmd_name, event, Cmdx, Cmdy);
				CommandList.addGroupCmd(CL_CMD_PARENT_NAME, cmd_name, tx, ty);
				tx += UtilAPI.getButtonWidth(event) + extra_w;
			}
		}
				
		CL_CMD_PARENT_NAME = "GENERAL_MANAGER_M_ATB_FIRE_CMD_LIST";
		if(CommandList.newCmdGroup(CL_CMD_PARENT_NAME) == 0)
		{
			int cmdName_1 = baseX;
			int cmdName_2 = baseY + (ATB_LINE_SPACE * 5);
			String cmd_name = CL_CMD_PARENT_NAME + "_INDEX_" + 0;
			Command.newCmd(cmd_name, w1, h1);
			CommandList.addGroupCmd(CL_CMD_PARENT_NAME, cmd_name, cmdName_1, cmdName_2);
			int			event = 3;
			int			extra_w = (ATB_UI_WIDTH - (UtilAPI.getButtonWidth(event) * 3)) / 4;
			int[]		cmds = {
					2578,
					2577,
					955
			};
			
			int tx = ATB_CONTENT_X + extra_w;
			int ty = ATB_CONTENT_Y + ATB_LINE_SPACE * 7 + UtilAPI.getButtonHeight(2);
			ty = ATB_UI_POS_Y + ATB_UI_HEIGHT - UtilAPI.getButtonHeight(event);
			for(int i = 0 ; i < 3 ; i ++)
			{
				int CommandIndex = cmds[i];
				int Cmdx = CommandIndex;
				int Cmdy = CommandIndex;
				cmd_name = CL_CMD_PARENT_NAME + "_INDEX_" + (i + 1);
				Command.newCmd(cmd_name, event, Cmdx, Cmdy);
				CommandList.addGroupCmd(CL_CMD_PARENT_NAME, cmd_name, tx, ty);
				tx += UtilAPI.getButtonWidth(event) + extra_w;
			}
		}
		
		//	俘获
		CL_CMD_PARENT_NAME = "GENERAL_MANAGER_M_ATB_CAPTIVED_CMD_LIST";
		if(CommandList.newCmdGroup(CL_CMD_PARENT_NAME) == 0)
		{
			int			event = 27;			
			// The single capture button is centred horizontally at row 8.
			int			extra_w = (ATB_UI_WIDTH - UtilAPI.getButtonWidth(event))/2;

			
			int tx = ATB_CONTENT_X + extra_w;
			int ty = ATB_CONTENT_Y + ATB_LINE_SPACE * 8;
			
			int CommandIndex = 3221;
			int Cmdx = CommandIndex;
			int Cmdy = CommandIndex;
			String	cmd_name = CL_CMD_PARENT_NAME + "_INDEX_" + (0);
			Command.newCmd(cmd_name, event, Cmdx, Cmdy);
			CommandList.addGroupCmd(CL_CMD_PARENT_NAME, cmd_name, tx, ty);
			}
	}

}
