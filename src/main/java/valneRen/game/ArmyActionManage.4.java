package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.PageMain;
import valneRen.data.ArmyAction;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;
import valneRen.data.Social;
import valneRen.game.comUI.ItemList;

public class ArmyActionManage {

	static final int FONT_H = BasePaint.getFontHeight();

	public static int status;
	public static int tempstatus;

	static short[] contentTabPos;

	static byte mainMenuIdx;
	static byte mainTabItemIdx;
	static short mainTabPanel;

	// 分页
	static byte choosepagebtn = -1; //按下的翻页按钮索引
	static short[] prepage_btnpos;
	static short[] postpage_btnpos;
	static short[] pageinput_btnpos;
	static int totalpage;
	static int curpage = -1;
	static int finalpagenum;	//最后一页的个数
	static int pagemaxnum;		//每页最大个数
	
	static int box_h_space; //object高度间隔
	static int font_h_space = 3; //字符间的垂直距离

	//*************关注攻守情报*************
	// 攻守情报开关按钮位置
	private static short[] GAME_NOTICE_BTN_POS;
	public static boolean GAME_NOTICE_SHOW = true; //军队攻守情报开关
	private static int[] guanzhuPanelPos;
	private static short[] guanzhuListPos;
	private static int guanzhuItemH;
	private static long[] guanzhuIds;
	private static String[] guanzhuNames;
	private static String[] guanzhuCalls;
	private static byte[] guanzhuForceTypes;
	private static int[] guanzhuLevels;

	/**
	 * 处理不同信息情报开关按钮
	 */
	private static int runNoticeButton() {
		// The hit area reaches 10 px past each side of the drawn icon, so it is easier to tap.
		if(GAME_NOTICE_BTN_POS != null
			&& BaseInput.isPointAction(1, 
			GAME_NOTICE_BTN_POS[0] - 10,GAME_NOTICE_BTN_POS[1] - 10,
			GAME_NOTICE_BTN_POS[2] + 20, GAME_NOTICE_BTN_POS[3] + 20)) {
			//设置是否显示游戏内部消息
			GAME_NOTICE_SHOW = !GAME_NOTICE_SHOW;

			String tips = "";
			if(GAME_NOTICE_SHOW) {
				tips = SentenceExtraction.getSentenceByTitle(3308, "di_已开启警情播报", null);
			} else {
				tips = SentenceExtraction.getSentenceByTitle(3309, "di_已关闭警情播报", null);
			}
			
			UtilAPI.initColorArrayFontTip(tips, 1);
			BaseInput.clearState();
		}
		// This always returns -1. The toggle only changes GAME_NOTICE_SHOW and shows a tip.
		return -1;
	}
	
	private static void drawNoticeButton(){
		int temp_id = 12902;
		int width = BaseRes.getResWidth(temp_id, 0);
		int height = BaseRes.getResHeight(temp_id, 0);

		int posx = contentTabPos[0] + contentTabPos[2] - 50;
		int posy = contentTabPos[1] + 15;
		
		// The position is stored while drawing, so runNoticeButton hit-tests where the icon really
		// is. It stays null, and the button does nothing, until the first draw.
		GAME_NOTICE_BTN_POS = new short[] { (short)posx, (short)posy,
				(short)width, (short)height };
		
		if(!GAME_NOTICE_SHOW){
			temp_id = 12903;
		}
		
		BaseRes.drawPng(temp_id, posx, posy, 0);
		
	}
	
	private static void initWarnGuanzhuList() {
		int panelWidth = 360;
		int panelHeight = 400;
		int panelPosX = (BaseUtil.getScreenW() - panelWidth) / 2;
		int panelPosY = (BaseUtil.getScreenH() - panelHeight) / 2;
		guanzhuPanelPos = new int[] { panelPosX, panelPosY, panelWidth, panelHeight };
		
		guanzhuItemH = 50;
		
		int listPosX = panelPosX + 10;
		int listPosY = panelPosY + 10;
		int listWidth = panelWidth - 20;
		guanzhuListPos = new short[] { (short) listPosX,
				(short) listPosY, (short) listWidth, (short) (panelHeight - 20) };
		
		ItemList.destroy("guanzhuItemList");
		valneRen.gameHD.comUI.CommandList.destroy("guanzhuCommandList", true);
		ItemList.newItemList("guanzhuItemList", guanzhuListPos);
		valneRen.gameHD.comUI.CommandList.newCmdGroup("guanzhuCommandList");
		
		// With no ids, count is 0 and all arrays are empty. Every array is indexed the same way as
		// the list rows and the "guanzhuRemove_btn_" + i commands.
		guanzhuIds = Social.getIds(6);
		int count = guanzhuIds == null ? 0 : guanzhuIds.length;
		guanzhuNames = new String[count];
		guanzhuCalls = new String[count];
		guanzhuLevels = new int[count];
		guanzhuForceTypes = new byte[count];

		int cmdAreaW = 100;
		int cmdW = 25;
		int cmdH = 25;
		int cmdX = listPosX + listWidth - cmdAreaW;
		
		for (int i = 0; i < count; i++) {
			guanzhuNames[i] = Social.getName(6, guanzhuIds[i]);
			guanzhuCalls[i] = Social.getCall(6, guanzhuIds[i]);
			guanzhuForceTypes[i] = Social.getFocusType(6, guanzhuIds[i]);
			guanzhuLevels[i] = Social.getLevel(6, guanzhuIds[i]);
			ItemList.addItem("guanzhuItemList", guanzhuItemH);
			String cmdName = "guanzhuRemove_btn_" + i;
			
			int cmdImgId = 12908;
			int cmdBtnType = 22;
			// Entries whose focus type is 0 use a different image and button type (27).
			if(guanzhuForceTypes[i] == 0){
				cmdImgId = 12936;
				cmdBtnType = 27;
			}
			valneRen.gameHD.comUI.Command.newCmd(cmdName, cmdBtnType, cmdImgId, cmdImgId);
			
			// This is the starting y, with the button centred in row i. drawWarnGuanzhuList moves
			// it each frame to follow scrolling.
			valneRen.gameHD.comUI.CommandList.addGroupCmd("guanzhuCommandList", cmdName, cmdX, listPosY + i * guanzhuItemH + (guanzhuItemH - cmdH) / 2);
		}
	}
	
	private static int runWarnGuanzhuList(){
		// The returned command index equals the row index, because commands were added in row
		// order.
		int i = valneRen.gameHD.comUI.CommandList.run("guanzhuCommandList");
		if (i >= 0) {
			BaseInput.clearState();
			int guanzhuIdx = i;
			status = 3;
			statusWarn = 2;
			warnAddRoleReqType = 1;
			warnAddRoleIsNeedUpdate = false;
			String name = guanzhuNames[guanzhuIdx];
			warnAddRoleId = -1;
			// A role id is looked up only for focus type 0. Other types keep -1.
			if(guanzhuForceTypes[guanzhuIdx] == 0){
				warnAddRoleId = Social.getIdByName(6, name);
			}
			initControlLaifanProcess(name);
			return -1;
		}

		int tmpBtnSelect = UtilAPI.runButtonSelect();
		
		// The list scrolls only while no button is being selected.
		if(tmpBtnSelect == 0) {
			ItemList.runItemList("guanzhuItemList", 3);
		}
		
		// 点击面板以外的区域时关闭列表
		if (BaseInput.isPointerAction(1, guanzhuPanelPos[0], guanzhuPanelPos[1],
				guanzhuPanelPos[2], guanzhuPanelPos[3])) {
			
		} else {
			if (BaseInput.isPointerAction(1, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
				BaseInput.clearState();
				return 0;
			}
		}
		return -1;
	}
	
	private static void drawWarnGuanzhuList(){
		UtilAPI.drawBox(4, guanzhuPanelPos[0], guanzhuPanelPos[1],
				guanzhuPanelPos[2], guanzhuPanelPos[3]);
		BasePaint.setColor(UIHandler.SysFontColor[0]);
		int[] clip = BasePaint.getClip();
		BasePaint.setClip(guanzhuListPos[0], guanzhuListPos[1],
				guanzhuListPos[2], guanzhuListPos[3]);
		int itemNum = ItemList.getItemNum("guanzhuItemList");
		int scrallLen = ItemList.getPosInfo("guanzhuItemList")[4];
		
		if(itemNum == 0){
			String NO_REGISTER_LORD_TIPs = "当前未关注任何君主";
			
			BasePaint.drawString( NO_REGISTER_LORD_TIPs, guanzhuListPos[0] + (guanzhuListPos[2] - BasePaint.getStringWidth(NO_REGISTER_LORD_TIPs)) / 2,
					guanzhuListPos[1] + (guanzhuListPos[3] - BasePaint.getFontHeight()) / 2, 0);
		}

		int localbtnwidth1 = valneRen.gameHD.UtilAPI.getButtonWidth(22);
		int localbtnwidth2 = valneRen.gameHD.UtilAPI.getButtonWidth(27);
		int localbtmheight1 = valneRen.gameHD.UtilAPI.getButtonHeight(22);
		int localbtmheight2 = valneRen.gameHD.UtilAPI.getButtonHeight(27);
		
		// These offsets line up type 22 and type 27 buttons, whose sizes differ, in the same
		// column.
		int offsetX1 = (localbtnwidth2 - localbtnwidth1) / 2;
		int offsetY1 = (localbtmheight2 - localbtmheight1) / 2;
		
		for( int i = 0; i < itemNum; i++ ){
			int itemYPos = ItemList.getItemPos("guanzhuItemList", i);
			int posY = guanzhuListPos[1] + itemYPos - scrallLen;
			
			UtilAPI.drawBox(19, guanzhuListPos[0], posY, guanzhuListPos[2], guanzhuItemH);
			int drawPosX = guanzhuListPos[0] + 5;
			int drawPosY = posY + (guanzhuItemH - BasePaint.getFontHeight()) / 2;
			int nameLen = BasePaint.getStringWidth(guanzhuNames[i]);
			BasePaint.setColor(UIHandler.SysFontColor[0]);
			BasePaint.drawString(guanzhuNames[i], drawPosX, drawPosY, 0);
			BasePaint.setColor(8321219);
			String callStr = "";
			String levelStr = "(" + guanzhuLevels[i] + "级)";
			if (guanzhuCalls[i] != null && !guanzhuCalls[i].equals("")) {
				callStr = "<" + guanzhuCalls[i] + ">";
			}
			BasePaint.drawString(callStr + levelStr, drawPosX + nameLen, drawPosY, 0);

			String btnName = "guanzhuRemove_btn_" + i;
			int posX = guanzhuListPos[0] + guanzhuListPos[2] - localbtnwidth1 - 15;
			// Button positions are recomputed on every draw from the scrolled row position, so the
			// commands move with the list.
			posY = posY + (guanzhuItemH - localbtmheight1) / 2;
			if(guanzhuForceTypes[i] == 1){
				posX += offsetX1;
			} else if (guanzhuForceTypes[i] == 0) {
				posY = guanzhuListPos[1] + itemYPos - scrallLen + (guanzhuItemH - localbtmheight2) / 2;
			}
			valneRen.gameHD.comUI.CommandList.setGroupCmdPos("guanzhuCommandList", btnName, posX, posY);
		}
		valneRen.gameHD.comUI.CommandList.draw("guanzhuCommandList");
		// Restore the clip saved before the list was drawn, so later drawing is not cut to the
		// list area.
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);

	}

	///*************************防守游戏画面*******************
	public static void initTabDefend() {
		if (ArmyAction.getCatalog(3) == null) {
			tabDefItemlen = 0;
		} else {
			tabDefItemlen = (short) ArmyAction.getCatalog(3).length;
		}

		// The row panel is two font heights tall but at least 40 px, plus three font_h_space for
		// the two text lines. A 16 px font gives 40 + 9 = 49.
		mainTabPanel = (short) (2 * FONT_H);
		if (mainTabPanel < 40) {
			mainTabPanel = 40;
		}
		mainTabPanel += font_h_space * 3;
		box_h_space = 5;
	   	
    	//最大高度/(每项所占空间+间隔的高度)
    	pagemaxnum = contentTabPos[3] / (mainTabPanel + box_h_space);
		// Spread the height left over after pagemaxnum panels evenly over pagemaxnum + 1 gaps, one
		// above each row and one below the last. With contentTabPos[3] = 400 and mainTabPanel =
		// 49, pagemaxnum is 7 and the gap becomes (400 - 343) / 8 = 7.
		box_h_space = (contentTabPos[3] - (pagemaxnum * mainTabPanel)) / (pagemaxnum + 1);
		
    	curpage = 0;
    	if(tabDefItemlen == 0){
    		totalpage = 1;
    	}else{
    		// Round up, so 17 items at 7 per page make 3 pages. An empty list still counts as one
    		// page, so the page indicator shows 1/1.
    		totalpage = tabDefItemlen / pagemaxnum 
    				+ (tabDefItemlen % pagemaxnum == 0 ? 0 : 1);
    	}
    	// Number of rows on the last page. With 7 per page: 17 items give 3, 14 give 7, 5 give 5
    	// and 0 give 0. A full page count is capped by pagemaxnum.
    	finalpagenum = 
    			(tabDefItemlen % pagemaxnum == 0 ? 
    			(tabDefItemlen <= pagemaxnum ? tabDefItemlen : pagemaxnum)
    			: tabDefItemlen % pagemaxnum);
	}

	static short tabDefItemlen;
	static byte ArmyPopupType;

	static short inArmyIdx;
	static long inArmyId;

	static int statusWarn;
	static long warnAddRoleId;
	static int warnAddRoleReqType;
	static boolean warnAddRoleIsNeedUpdate = false;
	
	static int runTabDefend() {
		// An empty defend list returns 1 at once and skips paging and row hits.
		if (tabDefItemlen == 0) {
			return 1;
		}
		if (valneRen.gameHD.UtilAPI.isActionInfield(prepage_btnpos[0], prepage_btnpos[1],
				prepage_btnpos[2], prepage_btnpos[3])) {
			curpage--;
			if (curpage < 0) {
				curpage = 0;
			}
		} else if (valneRen.gameHD.UtilAPI.isActionInfield(postpage_btnpos[0],
				postpage_btnpos[1], postpage_btnpos[2], postpage_btnpos[3])) {
			curpage++;
			// Moving forward stops at the last page, totalpage - 1.
			if (curpage + 1 >= totalpage) {
				curpage = totalpage - 1;
			}
		} else if (valneRen.gameHD.UtilAPI.isActionInfield(pageinput_btnpos[0],
				pageinput_btnpos[1], pageinput_btnpos[2], pageinput_btnpos[3])) {
			BaseInput.showText("tabdefendpage", SentenceExtraction
					.getSentenceByTitle(115, "di_标题输入页码", null), ""
					+ (curpage + 1), 0, 1, 3, 1, false);
		}
		String text = BaseInput.getText("tabdefendpage");
		// Only apply typed text that is numeric and names a different page. It is cleared
		// afterwards so the same entry is not applied again on later frames.
		if (!text.equals("") && BaseUtil.isDigital(text)
				&& !text.equals("" + (curpage + 1))) {
			curpage = BaseUtil.intValue(text) - 1;
			// Entries of 1 or less go to the first page, and entries past the end go to the last.
			if (curpage <= 0) {
				curpage = 0;
			} else {
				if (curpage + 1 >= totalpage) {
					curpage = totalpage - 1;
				}
			}
			BaseInput.clearText("tabdefendpage");
		}
		if (valneRen.gameHD.UtilAPI.isPressingInfield(prepage_btnpos[0], prepage_btnpos[1],
				prepage_btnpos[2], prepage_btnpos[3])) {
			choosepagebtn = 0; //上翻页
		} else if (valneRen.gameHD.UtilAPI.isPressingInfield(postpage_btnpos[0],
				postpage_btnpos[1], postpage_btnpos[2], postpage_btnpos[3])) {
			choosepagebtn = 1;
		} else if (valneRen.gameHD.UtilAPI.isPressingInfield(pageinput_btnpos[0],
				pageinput_btnpos[1], pageinput_btnpos[2], pageinput_btnpos[3])) {
			choosepagebtn = 2;
		} else {
			choosepagebtn = -1;
		}

		// This local shadows the static field. It holds the rows on the current page: the short
		// count on the last page, otherwise a full page.
		int finalpagenum;
		if (totalpage == 1) {
			finalpagenum = ArmyActionManage.finalpagenum;
		} else {
			if (curpage + 1 == totalpage) {
				finalpagenum = ArmyActionManage.finalpagenum;
			} else {
				finalpagenum = pagemaxnum;
			}
		}
		
		for (int i = 0; i < finalpagenum; i++) {
			if (valneRen.gameHD.UtilAPI.isActionInfield(contentTabPos[0], contentTabPos[1]
					+ box_h_space + i
					* (box_h_space + mainTabPanel), contentTabPos[2] - 10, mainTabPanel)) {
				// Turn the row on this page into an absolute catalog index. Hit boxes use the same
				// geometry as drawTabDefend, so both must change together.
				mainTabItemIdx = (byte)(i + curpage * pagemaxnum);
				mainMenuIdx = 0;
				choosedTabDefend();
				break;
			}
		}
		return -1;
	}

	static void choosedTabDefend() {
		inArmyId = ArmyAction.getGarrisonId(mainTabItemIdx);
		inArmyIdx = (short) mainTabItemIdx;

		// A garrison in state 1 opens popup type 6. Any other state opens type 2. Then the state
		// switches to the popup.
		if (ArmyAction.getGarrisionState(inArmyIdx) == 1) {
			ArmyPopupType = 6;
		} else {
			ArmyPopupType = 2;
		}
		initArmyPopup();
		status = 5;
		tempstatus = 0;
		
	}

	static void drawTabDefend() {
		int drawPosX = contentTabPos[0] + 10;
		int drawPosY = contentTabPos[1];
		
		if (tabDefItemlen <= 0) {
			UtilAPI.drawBox(5, drawPosX, drawPosY,
					contentTabPos[2] - 20,
					contentTabPos[3]);
			String EMPTY_LIST_TIPs = SentenceExtraction.getSentenceByTitle(5,"di_列表为空", null);
			
			UtilAPI.drawStokeText(EMPTY_LIST_TIPs, drawPosX + 5, drawPosY + 10, 8321219,
					0, 0);
		} else {
			int finalpagenum;
			int i = 0;
			if (totalpage == 1) {
				finalpagenum = ArmyActionManage.finalpagenum;
			} else {
				if (curpage + 1 == totalpage) {
					finalpagenum = ArmyActionManage.finalpagenum;
				} else {
					finalpagenum = pagemaxnum;
				}
			}
			
			for (; i < finalpagenum; i++) {
				int curY = drawPosY + box_h_space + i
						* (box_h_space + mainTabPanel) + font_h_space;
				
				UtilAPI.drawBox(5, drawPosX, curY - font_h_space,
						contentTabPos[2] - 20, mainTabPanel);
				
				String ZHUSHOU = SentenceExtraction.getSentenceByTitle(2196,	"di_驻守", null);
				String name = General.getName(0,
						General.getIdx(0,
								ArmyAction.getGarrisonGeneralIds(i + curpage * pagemaxnum)[0]));
				String posName = ArmyAction.getGarrisonAimName(i + curpage * pagemaxnum);
				// Elapsed time is in milliseconds, so it is divided by 1000 for the clock text.
				long time = PageMain.getCurTime() - ArmyAction
						.getGarrisonStartTime(i + curpage * pagemaxnum);
				
				String CHIXUShijian = SentenceExtraction.getSentenceByTitle(12, "di_持续时间", null);
				String time1 = CHIXUShijian
						+ UtilAPI.secondToClockType(time / 1000L);
				String state = "";
				String state2 = "";
				if (ArmyAction.getGarrisionState(i + curpage * pagemaxnum) == 1) {
					state2 = SentenceExtraction.getSentenceByTitle(11,
							"di_状态战斗", null);
					state = SentenceExtraction.getSentenceByTitle(10,
							"di_指挥战斗", null);
					// A garrison in battle shows its battle state instead of a duration.
					time1 = "";
				}
				
				UtilAPI.drawStokeText("【" + ZHUSHOU + "】" + name + ZHUSHOU
						+ posName, drawPosX + 5, curY, 8321219,
						0, 0);
				UtilAPI.drawStokeText(state2, drawPosX + 15,
						curY + BasePaint.getFontHeight() + font_h_space,
						3328089, 0, 0);
				UtilAPI.drawStokeText(state,
						drawPosX + contentTabPos[2]
								- 35 - BasePaint.getStringWidth(state),
						curY + BasePaint.getFontHeight() + font_h_space,
						16711680, 0, 0);
				UtilAPI.drawStokeText(time1, drawPosX + contentTabPos[2]
						- 35
						- BasePaint.getStringWidth(time1), curY
						+ font_h_space + BasePaint.getFontHeight(),
						8321219, 0, 0);
				
				// The highlight frame sits a few pixels outside the row box, but only on the row
				// last chosen from the defend tab.
				if (mainMenuIdx == 0 && mainTabItemIdx == i + curpage * pagemaxnum) {

				UtilAPI.drawBox(3, drawPosX - 2,
						curY - 3 - font_h_space, contentTabPos[2] - 16,
								mainTabPanel + 6);
					
				}
			}
		}
		// Index 0 shows the pressed image for the previous-page button and 1 for the next-page
		// button. Both share one image pair, drawn with different transforms.
		if (choosepagebtn == 0) {
			BaseRes.drawPng(10251, prepage_btnpos[0], prepage_btnpos[1], 2);
		} else {
			BaseRes.drawPng(10250, prepage_btnpos[0], prepage_btnpos[1], 2);
		}
		if (choosepagebtn == 1) {
			BaseRes.drawPng(10251, postpage_btnpos[0], postpage_btnpos[1], 0x00);
		} else {
			BaseRes.drawPng(10250, postpage_btnpos[0], postpage_btnpos[1], 0x00);
		}
		UIHandler.drawPageDou(pageinput_btnpos[0] + pageinput_btnpos[2] / 2,
				pageinput_btnpos[1], curpage + 1, totalpage);
	}
}
