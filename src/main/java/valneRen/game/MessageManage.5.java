package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;
import valneRen.game.comUI.RollField;

public class MessageManage {
	final static int FONT_H = BasePaint.getFontHeight();
	static int statusUI;
	static int STATUS_ALLOPER = 7;
	static short[] contentTabPos;
	static short[] readButtonPos;
	static short[] delButtonPos;
	static byte OperType;
	static byte OperCont;

	static byte mainMenuIdx = 0;
	static short mainTabPanel;
	static byte Taball_MainIdx = 0;

	public static String mailer_names[];
	public static byte mailer_sex[];
	public static byte mailer_level[];
	public static String mailer_Country[];
	public static boolean isReqMailer = false;
	public static byte mailer_mainidx;
	

	static short[] unreadSysBtn;
	static short[] offSysBtn;
	static short[] actSysBtn;
	static byte syslabel_idx;
	static long MesId[];

	static int EventLable_Sel_Idx = 0;
	static int EventMain_Sel_idx = 0;
	static short[] event_Unread_Pos;
	static short[] event_Garrison_Pos;
	static short[] event_Event_Pos;
	static short[] event_Other_Pos;

	static byte types[][];
	static String titles[][];
	public static long[][] sendTimes;

	static byte status[][];


	public static int runToMailList() {
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}
		int rt = UtilAPI.runButtonSelect();
		String cmdName = "choosemailer";
		if (rt == 0) {
			if(mailer_mainidx == 1) {
				byte idx=CommandList.getSelectIdx(cmdName);
				if ((BaseInput.isSingleKeyPressed(1) || BaseInput.isSteadyKeyPressed(1)) 
						&& idx == 0) {
					mailer_mainidx = 0;
					BaseInput.clearState();
				}
			}
			if(BaseInput.isSingleKeyPressed(262144)) {
				mailer_mainidx = 1;
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx(cmdName, CommandList.getCmdNum(cmdName) - 1);
			}
			// mailer_mainidx 1 gives focus to the command row and 0 to the mailer list; each
			// widget gets mode 3 when it has focus and 2 otherwise.
			String cmdRT = CommandList.run(cmdName, mailer_mainidx == 1 ? 3 : 2);
			if (cmdRT.endsWith("2")) {
				rt = 2;
			} else if(cmdRT.endsWith("1")) {
				mailer_mainidx = 1;
			}
			int idx = ItemList.runItemList(cmdName, mailer_mainidx == 0 ? 3 : 2);
			// An empty list cannot keep the focus, so it moves to the command row. Moving past the
			// last item also moves it there.
			if (ItemList.getItemNum(cmdName) <= 0 && mailer_mainidx == 0) {
				mailer_mainidx = 1;
			} else if(idx == ItemList.getItemNum(cmdName) && mailer_mainidx == 0) {
				mailer_mainidx = 1;
				BaseInput.clearState();
			}
			else if (idx <= -100) {
				mailer_mainidx = 0;
			} else if (idx >= 10000) {
				mailer_mainidx = 0;
				rt = 2;
			}
		}
		// rt 2 means a choice was made. It returns 1 when a mailer in the list was picked and 0
		// when the command row was used; -1 means the screen is still open.
		if (rt == 2) {
			if (mailer_mainidx == 0 ) {
				return 1;
			}else if(mailer_mainidx == 1){
				return 0;
			}
		}
		return -1;
	}
	public static void drawToMailList() {
		UIHandler.drawNewSecondUI((short) 8912);
		String cmdName = "choosemailer";
		CommandList.draw(cmdName, mailer_mainidx == 1, false);
		int x = ItemList.getPosInfo(cmdName)[0];
		int y = ItemList.getPosInfo(cmdName)[1];
		int w = ItemList.getPosInfo(cmdName)[2];
		int h = ItemList.getPosInfo(cmdName)[3];
		if (ItemList.getItemNum(cmdName) > 0 && !isReqMailer) {
			ItemList.drawScroll(cmdName, x + w, y, h);
			// Row height is the total content height divided evenly by the number of items, less a
			// 3 pixel gap. This is reached only when the item count is above 0, so it never
			// divides by zero.
			int itemh = ItemList.getPosInfo(cmdName)[5]
					/ ItemList.getItemNum(cmdName) - 3;
			int offY = ItemList.getPosInfo(cmdName)[4];
			int clip[] = BasePaint.getClip();
			BasePaint.setClip(x, y, w, h);
			for (int i = 0; i < ItemList.getItemNum(cmdName); i++) {
				int itemy = ItemList.getItemPos(cmdName, i);
				if ((itemy + itemh - offY > 0)
						&& (itemy - offY <= h)) {
					boolean isSel = (ItemList.getSelectIdx(cmdName) == i)
							&& (mailer_mainidx == 0);
					UtilAPI.drawBox(5, x, y + itemy - offY, w, itemh);
					int titlebg_y = y - offY + itemy;
					// The mailer_* arrays must hold at least as many entries as the "choosemailer"
					// item list.
					String itemName = mailer_names[i];
					String country = mailer_Country[i];
					byte level = mailer_level[i];
					String	sex = mailer_sex[i] == 0 ? SentenceExtraction.getSentenceByTitle(222, "di_女", null)
							: SentenceExtraction.getSentenceByTitle(221, "di_男", null);
					String feature = sex + " (" + country + " "+ level + SentenceExtraction.getSentenceByTitle(1586, "di_级", null) + ")";
					UtilAPI.drawStokeText(itemName, x+5, y + itemy + (itemh - FONT_H) / 2 - offY, 8321219,
							0, 0);
					UtilAPI.drawStokeText(feature, x + 15 + BasePaint.getStringWidth(itemName) - 5, y + itemy + (itemh - FONT_H) / 2 - offY, 3381657,
							0, 0);
					if (isSel) {
						UtilAPI.drawBox(3, x-3, titlebg_y-3, w+6, itemh+6);
					}
				}
			}
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		} else {
			UtilAPI.drawBox(5, x, y, w + 20, h);
			String info=isReqMailer			?	SentenceExtraction.getSentenceByTitle(219, "di_请求中", null)
						:	SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null);
			UtilAPI.drawStokeText(info, x + 5, y + 5, 8321219, 0, 0);
			
		}
	}
	
	static void initTabSys(){
		// A row holds two lines of text, the date and the title, with 2 pixels of padding per
		// line, and is never less than 50 pixels high. For example, FONT_H 14 gives (14+2)*2 = 32,
		// which is raised to 50.
		mainTabPanel = (short)((FONT_H + 2) * 2);
		if(mainTabPanel < 50){
			mainTabPanel = 50;
		}
		ItemList.destroy("sys");
		ItemList.newItemList("sys", new short[] { contentTabPos[0],
				(short) (contentTabPos[1] + UtilAPI.getButtonHeight(12) + 10),
				(short) (contentTabPos[2] - 20),
				(short) (contentTabPos[3] - UtilAPI.getButtonHeight(12) - 15) });
		int buttonw = UtilAPI.getButtonWidth(5);
		int buttonh = UtilAPI.getButtonHeight(5);
		int ngap = 5;
		// If four buttons of equal width, plus the fixed 5, 5 and 10 pixel offsets, do not fit
		// across the tab, the extra gap is dropped. Each later button also adds its own fixed 5
		// pixel step.
		if (4 * buttonw + 15 > contentTabPos[2]) {
			ngap = 0;
		}
		unreadSysBtn = new short[] { (short) (contentTabPos[0] + 5),
				contentTabPos[1], (short) buttonw, (short) buttonh };
		offSysBtn = new short[] { (short) (contentTabPos[0] + 5 + buttonw + ngap + 5),
				contentTabPos[1], (short) buttonw, (short) buttonh };
		actSysBtn = new short[] { (short) (contentTabPos[0] + 5 + 2 * (buttonw + ngap) + 10),
				contentTabPos[1], (short) buttonw, (short) buttonh };
		Taball_MainIdx = 0;
		// -1 makes the first runTabSys pass load the unread list.
		syslabel_idx = -1;
	}
	
	static int runTabSys(){
		byte oldSelId = syslabel_idx;
		if(BaseInput.isPointerAction(1, readButtonPos[0], readButtonPos[1],
				readButtonPos[2], readButtonPos[3])){
			Taball_MainIdx = 1;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(readButtonPos[0], readButtonPos[1],
					readButtonPos[2], readButtonPos[3]);
		}else if(BaseInput.isPointerAction(1, delButtonPos[0], delButtonPos[1],
				delButtonPos[2], delButtonPos[3])) {
			Taball_MainIdx = 2;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(delButtonPos[0], delButtonPos[1],
					delButtonPos[2], delButtonPos[3]);
		}else if (BaseInput.isPointerAction(1, unreadSysBtn[0], unreadSysBtn[1],
				unreadSysBtn[2], unreadSysBtn[3])) {
			syslabel_idx = 0;
			BaseInput.clearState();
		} else if (BaseInput.isPointerAction(1, offSysBtn[0], offSysBtn[1],
				offSysBtn[2], offSysBtn[3])) {
			syslabel_idx = 1;
			BaseInput.clearState();
		}else if (BaseInput.isPointerAction(1, actSysBtn[0], actSysBtn[1],
				actSysBtn[2], actSysBtn[3])) {
			syslabel_idx = 2;
			BaseInput.clearState();
		}
		
		if(BaseInput.isSingleKeyPressed(8)){
			if (syslabel_idx == 3) {
				LablePanel.setSelectIdx("menu", 4);
				BaseInput.clearState();
				return 1;
			} else {
				// From label 3 this key returns 1 and moves the outer "menu" panel to index 4;
				// otherwise it steps to the next label. No button sets label 3 and the rebuild
				// step below handles only 0 to 2, so from label 2 this step leaves the list
				// unchanged.
				syslabel_idx++;
			}
		}else if(BaseInput.isSingleKeyPressed(4)){
			// From label 0 the opposite key leaves to "menu" index 2 instead of going to -1, which
			// the rebuild step would read as "not yet chosen".
			if (syslabel_idx == 0) {
				LablePanel.setSelectIdx("menu", 2);
				BaseInput.clearState();
				return 1;
			} else {
				syslabel_idx--;
			}
		}
		
		// label changed (or none chosen yet): rebuild the list for the new label
		if (oldSelId != syslabel_idx || syslabel_idx == -1) {
			if(syslabel_idx == 0 || syslabel_idx == -1){
				syslabel_idx = 0;
				initTabSysUnread();
			}else if (syslabel_idx == 1) {
				initTabSysOff();
			}else if(syslabel_idx == 2){
				initTabDocAct();
			}
			RollField.destroy();
			Taball_MainIdx = 0;
			mainMenuIdx = 0;
		}else{
			// Taball_MainIdx is where the focus is: 0 is the list, 1 the read-all button, 2 the
			// delete-all button. Moving right from 3 or higher returns 1 and so leaves this tab.
			if (Taball_MainIdx != 0) {
				if (BaseInput.isSingleKeyPressed(2)) {
					if (Taball_MainIdx >= 3) {
						return 1;
					} else {
						Taball_MainIdx++;
					}
				} else if (BaseInput.isSingleKeyPressed(65536)) {
					choosedTabSys();
				}else if (BaseInput.isSingleKeyPressed(1)) {
					Taball_MainIdx--;
				}
				BaseInput.clearKeyEvent();
			}
			int idx = ItemList.runItemList(
					"sys",
					(mainMenuIdx == 0 && Taball_MainIdx == 0) ? 3 : 2);
			// ItemList encodes events in its return value: 10000 or more means the item (idx -
			// 10000) was confirmed, -100 or less means focus left the list (item -idx - 100), and
			// a value equal to the item count means the cursor moved past the last item onto the
			// buttons.
			if (idx >= 10000) {
				idx = idx - 10000;
				choosedTabSys();
			} else if (idx <= -100) {
				idx = -idx - 100;
				mainMenuIdx = 0;
				Taball_MainIdx = 0;
			} else if (idx == ItemList.getItemNum("sys")
					&& Taball_MainIdx == 0) {
				Taball_MainIdx = 1;
			}
		}
		return -1;
	}
	static void choosedTabSys(){
		if(Taball_MainIdx == 0){
			// MesId is rebuilt together with the "sys" item list and has one id per item, so the
			// selected index is also an index into MesId.
			statusJump(MesId[ItemList.getSelectIdx("sys")], (byte)51);
		}else if(Taball_MainIdx == 2){
			statusUI = STATUS_ALLOPER;
			OperType = 0;
			UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1715, "di_提示删系消息", null), 0);
			// OperCont 8, 9 or 10 comes from syslabel_idx 0, 1 or 2, so the bulk operation applies
			// to the label that is open. OperType 0 means delete and 1 means mark as read.
			OperCont = (byte)(syslabel_idx + 8);
		}else if(Taball_MainIdx == 1){
			statusUI = STATUS_ALLOPER;
			OperType = 1;
			OperCont = (byte)(syslabel_idx + 8);
			UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1716, "di_提示标系消息", null), 0);
		}
	}
	static void drawTabSys(){
		int pagebuttonH = UtilAPI.getButtonHeight(12);
		if (ItemList.getItemNum("sys") <= 0) {
			UtilAPI.drawBox(5, contentTabPos[0], contentTabPos[1]
					+ pagebuttonH + 5, contentTabPos[2],
					contentTabPos[3] - pagebuttonH - 10);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null),
					contentTabPos[0] + 5, contentTabPos[1] + pagebuttonH + 10,
					8321219, 0, 0);
		} else {
			int pos[] = ItemList.getPosInfo("sys");
			int x = pos[0];
			int y =  pos[1];
			int w =  pos[2];
			int h =  pos[3];
			// If drawScroll returns false the list needs no scroll bar, so the items grow by 20
			// pixels into the space the bar would have used.
			w = w+(ItemList.drawScroll("sys", x + w, y + 5, h - 10) ? 0 : 20);
			int clip[] = BasePaint.getClip();
			BasePaint.setClip(x, y, w, h);
			int scrollOffY = pos[4];
			for (int i = 0; i < ItemList.getItemNum("sys"); i++) {
				int itemY = ItemList.getItemPos("sys", i);
				// Only rows that overlap the visible area are drawn, after taking off the scroll
				// offset. The clip set above trims any part of a row that sticks out.
				if (itemY + mainTabPanel - scrollOffY > 0
						&& itemY - scrollOffY <= contentTabPos[3]) {
					boolean isSel = mainMenuIdx == 0 && Taball_MainIdx == 0
							&& ItemList.getSelectIdx("sys") == i;
					UtilAPI.drawBox(5, x, y + itemY - scrollOffY, w, mainTabPanel);
					
					// Items are laid out in MesId order, while the message fields are stored in a
					// different order; getIdx maps the id back to its row in row 0 of the status,
					// types, titles and sendTimes arrays.
					int index = getIdx(0, MesId[i]);
					byte status = MessageManage.status[0][index];
					byte type = MessageManage.types[0][index];
					String title = MessageManage.titles[0][index];
					long sendTime = MessageManage.sendTimes[0][index];
					int pngId = status == 0 ? 1993 : 1994;
					int nh = BaseRes.getResHeight(pngId, 0);
					int nw = BaseRes.getResWidth(pngId, 0);
					BaseRes.drawPng(pngId, x+5, y + itemY - scrollOffY + (FONT_H - nh)/2 , 0);
					UtilAPI.drawString(UtilAPI.getDataString(sendTime), x + nw + 10, y + itemY - scrollOffY, 0, UIHandler.SysFontColor[2]);
					RollField.draw("sysmail"+i, 
							title, x+5, y + itemY - scrollOffY + FONT_H, contentTabPos[2]-16, isSel && contentTabPos[2]-16<BasePaint.getStringWidth(title), 0x5FD6D6);
					
					if(isSel){
						UtilAPI.drawBox(3, x - 3, y + itemY - 3 - scrollOffY, w + 6, mainTabPanel + 6);
					}
				}
			}
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}

		UtilAPI.drawButton(unreadSysBtn[0], unreadSysBtn[1], 5,
				unreadSysBtn[2], 10205, syslabel_idx == 0);
		UtilAPI.drawButton(offSysBtn[0], offSysBtn[1], 5,
				offSysBtn[2], 10212, syslabel_idx == 1);
		UtilAPI.drawButton(actSysBtn[0], actSysBtn[1], 5,
				actSysBtn[2], 10214, syslabel_idx == 2);
		UtilAPI.drawButton(readButtonPos[0], readButtonPos[1], 41,
				readButtonPos[2], 2641, mainMenuIdx == 0 && Taball_MainIdx == 1);
		UtilAPI.drawButton(delButtonPos[0], delButtonPos[1], 41,
				delButtonPos[2], 2640, mainMenuIdx == 0 && Taball_MainIdx == 2);
	}
	
	static void initTabSysUnread(){
		ItemList.destroy("sys");
		ItemList.newItemList("sys", new short[] { contentTabPos[0],
				(short) (contentTabPos[1] + UtilAPI.getButtonHeight(12) + 10),
				(short) (contentTabPos[2] - 20),
				(short) (contentTabPos[3] - UtilAPI.getButtonHeight(12) - 15) });
		MesId = MessageManage.getMsgs(51, 0);
		int size = MesId.length;
		for(int i = 0; i < size ; i++){
			ItemList.addItem("sys", mainTabPanel);
		}
	}
	static void initTabSysOff(){
		ItemList.destroy("sys");
		ItemList.newItemList("sys", new short[] { contentTabPos[0],
				(short) (contentTabPos[1] + UtilAPI.getButtonHeight(12) + 10),
				(short) (contentTabPos[2] - 20),
				(short) (contentTabPos[3] - UtilAPI.getButtonHeight(12) - 15) });
		MesId = MessageManage.getMsgs(48, 2);
		int size = MesId.length;
		for(int i = 0; i < size; i++){
			ItemList.addItem("sys", mainTabPanel);
		}
	}
	static void initTabDocAct(){
		ItemList.destroy("sys");
		ItemList.newItemList("sys", new short[] { contentTabPos[0],
				(short) (contentTabPos[1] + UtilAPI.getButtonHeight(12) + 10),
				(short) (contentTabPos[2] - 20),
				(short) (contentTabPos[3] - UtilAPI.getButtonHeight(12) - 15) });
		MesId = MessageManage.getMsgs(50, 2);
		int size = MesId.length;
		for(int i = 0; i < size; i++){
			ItemList.addItem("sys", mainTabPanel);
		}
	}
	static void initTabEvent(){
		mainTabPanel = (short)((FONT_H + 2) * 2);
		if(mainTabPanel < 50){
			mainTabPanel = 50;
		}
		ItemList.destroy("message_event_itemlist");
		ItemList.newItemList("message_event_itemlist", new short[] { contentTabPos[0],
				(short) (contentTabPos[1] + UtilAPI.getButtonHeight(12) + 10),
				(short) (contentTabPos[2] - 20),
				(short) (contentTabPos[3] - UtilAPI.getButtonHeight(12) - 15) });
		int buttonw = UtilAPI.getButtonWidth(5);
		int buttonh = UtilAPI.getButtonHeight(5);
		int ngap = 5;
		if (4 * buttonw + 15 > contentTabPos[2]) {
			ngap = 0;
		}
		event_Unread_Pos = new short[] { (short) (contentTabPos[0] + 5),
				contentTabPos[1], (short) buttonw, (short) buttonh };
		event_Garrison_Pos = new short[] { (short) (contentTabPos[0] + 5 + buttonw + ngap + 5),
				contentTabPos[1], (short) buttonw, (short) buttonh };
		event_Event_Pos = new short[] { (short) (contentTabPos[0] + 5 + 2 * (buttonw + ngap) + 10),
				contentTabPos[1], (short) buttonw, (short) buttonh };
		event_Other_Pos = new short[] { (short) (contentTabPos[0] + 5 + 3 * (buttonw + ngap) + 15),
				contentTabPos[1], (short) buttonw, (short) buttonh };
		
		EventMain_Sel_idx = 0;
		// -1 marks that no event label has been chosen yet, in the same way as syslabel_idx in
		// initTabSys.
		EventLable_Sel_Idx = -1;
	}
}
