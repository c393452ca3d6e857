package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;

public class FriendManage {
	static final int FontH = BasePaint.getFontHeight();

	static int BOX_W = 0;
	static int BOX_H = 0;

	//button
	 static int BH = UtilAPI.getButtonHeight(8);
	 static int BW = 40+2*GAP_X;
	 static int BW2 = 60+2*GAP_X;

	static byte broMana_mainidx;
	static boolean isReqBroApply;
	static byte applyManaType;

	public static void drawBrotherMana(){
		// applyManaType picks both the title sentence id and the row in reqNames, reqCountryFlags,
		// reqLevels and reqSexs, so it must stay within 0..2 and match the request arrays.
		UIHandler.drawNewSecondUI(new short[]{203,220,8859}[applyManaType]);

		String list = "broMana";
		CommandList.draw(list, broMana_mainidx == 1, false);

		if(ItemList.getItemNum(list)>0 && !isReqBroApply){
			int x = ItemList.getPosInfo(list)[0];
			int y = ItemList.getPosInfo(list)[1];
			int w = ItemList.getPosInfo(list)[2];
			int h = ItemList.getPosInfo(list)[3];

			boolean isDrawScr = ItemList.drawScroll(list, x+w, y+5, h-10);
			// widen the rows when no scroll bar is shown
			w += isDrawScr ? 0 : 20;
			// Row height is the list's total content height split evenly over the items, minus 3
			// pixels of spacing; for example 330 over 10 items gives rows of 30.
			int itemh = ItemList.getPosInfo(list)[5] / ItemList.getItemNum(list) - 3;
			int offy = ItemList.getPosInfo(list)[4];

			//clip
			int[] olcli = BasePaint.getClip();
			BasePaint.setClip(x, y, w, h);
			for(int i=0;i<ItemList.getItemNum(list);i++){
				int itm_y = ItemList.getItemPos(list, i);
				// Only rows that overlap the visible window after scrolling by offy are drawn; a
				// row is skipped once its bottom is above the top or its top is below h.
				if(itm_y+itemh-offy>0 && itm_y-offy<=h){
					// The highlight shows only while focus is on the list (mainidx 0), not on the
					// command buttons.
					boolean sel = ItemList.getSelectIdx(list)==i && broMana_mainidx==0;
					UtilAPI.drawBox(5, x, y+itm_y-offy, w, itemh);

					int ty = y - offy + itm_y;
					// Row i reads index i of each request array, so every array for this type must
					// be at least as long as the item count.
					String name = reqNames[applyManaType][i];
					String cntr = reqCountryFlags[applyManaType][i];
					byte lv = reqLevels[applyManaType][i];
					// A sex value of 0 shows the female label; any other value shows the male
					// label.
					String sex = reqSexs[applyManaType][i]==0 ?
						SentenceExtraction.getSentenceByTitle(222, "di_女", null) :
						SentenceExtraction.getSentenceByTitle(221, "di_男", null);
					String info = "  "+sex+" ("+cntr+" "+lv+SentenceExtraction.getSentenceByTitle(1586, "di_级", null)+")";
					UtilAPI.drawStokeText(name, x+5, ty + (itemh-FontH)/2, 8321219, 0, 0);
					UtilAPI.drawStokeText(info, x+15+BasePaint.getStringWidth(name)-5, ty + (itemh-FontH)/2, 3381657, 0, 0);
					if(sel){
						UtilAPI.drawBox(3, x-2, ty-3, w+4, itemh+6);
					}
				}
			}
			// The clip saved before the loop is put back so later drawing is not cut to the list
			// area.
			BasePaint.setClip(olcli[0], olcli[1], olcli[2], olcli[3]);
		}else{
			// With no items, or while a request is pending, an empty panel shows either the
			// requesting text or the empty-list text.
			UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0]+5, UIHandler.NewSUIMainBakPos[4]+5,
					UIHandler.NewSUIMainBakPos[2]-10, UIHandler.NewSUIMainBakPos[5]-10);
			UtilAPI.drawStokeText(
					(isReqBroApply ?
						SentenceExtraction.getSentenceByTitle(219, "di_请求中", null) :
						SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null)
					), UIHandler.NewSUIMainBakPos[0]+10, UIHandler.NewSUIMainBakPos[4]+10, 8321219, 0, 0);
		}
	}

	//mail
	/** mail orient */
	static String mailOrient;
	static String mailCont = "";
	static String mailTitle = "";
	public static void initAllMail(String orient){
		String list = "mail";
		mailOrient = orient;
		String cmd[] = {"mail_inputTitle", "mail_inputCont", "mail_send", "mail_return"};
		BOX_W = UIHandler.NewSUIMainBakPos[2]-10;
		BOX_H = UIHandler.NewSUIMainBakPos[5]-10;
		// The panel height is split into four equal gaps around three button-height rows: name,
		// title and content.
		int gap = (UIHandler.NewSUIMainBakPos[5] - UtilAPI.getButtonHeight(11)*3)/4;
		int bw = UtilAPI.getButtonWidth(40);
		// init the list
		CommandList.destroy(list, true);
		Command.newCmd(cmd[0], 11, -1, -1, "", BOX_W/2);
		Command.newCmd(cmd[1], 11, -1, -1, "", BOX_W/2);
		Command.newCmd(cmd[2], 40, 2833, 2833, "", bw);
		Command.newCmd(cmd[3], 40, 2547, 2547, "", bw);
		if(CommandList.newCmdGroup(list)==0){
			// The input fields start just right of their label text so the label and field sit on
			// one line.
			CommandList.addGroupCmd(list, cmd[0], UIHandler.NewSUIMainBakPos[0]+10 + BasePaint.getStringWidth("标题："),
					UIHandler.NewSUIMainBakPos[4]+gap*2+UtilAPI.getButtonHeight(11));
			CommandList.addGroupCmd(list, cmd[1], UIHandler.NewSUIMainBakPos[0]+10 + BasePaint.getStringWidth("内容："),
					UIHandler.NewSUIMainBakPos[4]+gap*3+UtilAPI.getButtonHeight(11)*2);
			CommandList.addGroupCmd(list, cmd[2], UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
			CommandList.addGroupCmd(list, cmd[3], UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-bw, UIHandler.NewBtnY);
		}
	}

	/**
	 * Returns 0 to close without sending, 1 to send, and -1 to stay on this screen.
	 */
	public static int runAllMail(){
		if(UIHandler.runNewSUIReturn()==0){
			CommandList.destroy("mail", true);
			return 0;
		}

		String list = "mail";
		String tmpcont = BaseInput.getText("mailCont");
		// An empty input read is ignored, so it never clears text already typed; only a changed,
		// non-empty value replaces it and redraws.
		if(!tmpcont.equals("")){
			if(!tmpcont.equals(mailCont)) {
				mailCont = tmpcont;
				UIHandler.isDrawAlph = true;
			}
		}

		String tmpTitle = BaseInput.getText("mailTit");
		if(!tmpTitle.equals("")){
			if(!tmpTitle.equals(mailTitle)) {
				mailTitle = tmpTitle;
				UIHandler.isDrawAlph = true;
			}
		}

		// On platform form 4 the input boxes are shown inline every frame for the selected field;
		// other forms open the editor only when the field is activated.
		if(BaseExt.getCurPatForm() == 4){
			//get the input content
			mailTitle = BaseInput.getText("mailTit", mailTitle);
			mailCont = BaseInput.getText("mailCont", mailCont);
			//show the selected input box
			if(CommandList.getSelectIdx(list) == 0){
				BaseInput.showText(1,
					"mailTit",
					SentenceExtraction.getSentenceByTitle(1661, "di_标题", null),
					mailTitle, 0, 0, 20, 0, false);
			}else if(CommandList.getSelectIdx(list) == 1){
				BaseInput.showText(1,
					"mailCont",
					SentenceExtraction.getSentenceByTitle(170, "di_内容", null),
					mailCont, 0, 0, 100, 0, false);
			}
		}
		// Each jump key moves focus straight to a button and clears input so the same press is not
		// handled again this frame.
		if(BaseInput.isSingleKeyPressed(131072)){//jump to the send button
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(list, 2);
			BaseInput.clearState();
		}else if(BaseInput.isSingleKeyPressed(262144)){ //jump to the last button
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(list, CommandList.getCmdNum(list)-1);
			BaseInput.clearState();
		}
		String res = CommandList.run(list, 3);
		// A result ending in "2" means the selected command was activated.
		if(res.endsWith("2")){
			byte idx = CommandList.getSelectIdx(list);
			if(idx==0){
				if(BaseExt.getCurPatForm() != 4)
					BaseInput.showText("mailTit", SentenceExtraction.getSentenceByTitle(1661, "di_标题", null), mailTitle, 0, 0, 20, 0, false);
			}else if(idx==1){
				if(BaseExt.getCurPatForm() != 4)
					BaseInput.showText("mailCont", SentenceExtraction.getSentenceByTitle(170, "di_内容", null), mailCont, 0, 0, 100, 0, false);
			}else if(idx==2){
				// The command group is destroyed before leaving so the next initAllMail starts
				// clean.
				CommandList.destroy(list, true);
				return 1;
			}else if(idx==3){
				CommandList.destroy(list, true);
				return 0;
			}
		}
		return -1;
	}

	public static void drawAllMail(){
		UIHandler.drawNewSecondUI((short)230);
		UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,
				UIHandler.NewSUIMainBakPos[4]+5, UIHandler.NewSUIMainBakPos[2]-10, UIHandler.NewSUIMainBakPos[5]-10);
		CommandList.draw("mail", true);

		int x = UIHandler.NewSUIMainBakPos[0] + 10;
		short y = UIHandler.NewSUIMainBakPos[4];
		int h = UtilAPI.getButtonHeight(11);
		int gap = (UIHandler.NewSUIMainBakPos[5] - h*3)/4;
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(169, "di_名字", null)+"："+mailOrient, x, y+gap*1, 0, 3381657);
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1661, "di_标题", null)+"：",
				x, y+gap*2+h+(h-BasePaint.getFontHeight())/2, 0, 3381657);
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(170, "di_内容", null)+"：",
				x, y+gap*3+h*2+(h-BasePaint.getFontHeight())/2, 0, 3381657);

		int x1 = CommandList.getGroupCmdPosX("mail", "mail_inputTitle");
		int y1 = CommandList.getGroupCmdPosY("mail", "mail_inputTitle");
		if(BaseExt.getCurPatForm() == 4){
			int x2 = CommandList.getGroupCmdPosX("mail", "mail_inputCont");
			// The text is moved up by half the difference between font height and button height,
			// centering it vertically in the button.
			int y2 = y1 - (FontH - UtilAPI.getButtonHeight(11))/2;
			int txy = 0;
			CommandList.getGroupCmdPosY("mail", "mail_inputCont");
			int w = BOX_W/2-3;

			int oldClip[] = BasePaint.getClip();
			//draw text box
			BasePaint.setColor(16383799);
			String mailTit = mailTitle;
			String mailCn = mailCont;

			// Both boxes use the content field's x so the title and content text start in the same
			// column.
			valneRen.gameHD.UtilAPI.drawInputContent(mailTit, x2, y1-(FontH - UtilAPI.getButtonHeight(11))/2,
					BOX_W/2-10, 16383799, CommandList.getSelectIdx("mail")==0);
			valneRen.gameHD.UtilAPI.drawInputContent(mailCn, x2,
					CommandList.getGroupCmdPosY("mail", "mail_inputCont")-(FontH - UtilAPI.getButtonHeight(11))/2,
					BOX_W/2-10, 16383799, CommandList.getSelectIdx("mail")==1);

			BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
		}else{
			// Off form 4, saved text is drawn over the buttons only when it is non-empty, cut to
			// the field width.
			if(!mailTitle.equals("")){
				UtilAPI.drawStringInLine(mailTitle, x1+5, y1+(h-BasePaint.getFontHeight())/2,
						BOX_W/2-20, 16383799);
			}

			if(!mailCont.equals("")){
				x1 = CommandList.getGroupCmdPosX("mail", "mail_inputCont");
				y1 = CommandList.getGroupCmdPosY("mail", "mail_inputCont");
				UtilAPI.drawStringInLine(mailCont, x1+5, y1+(h-BasePaint.getFontHeight())/2,
					BOX_W/2-20, 16383799);
			}
		}
	}

	//--------------------------------------------------------------------------------------------------------------------
	//army action
	public static byte armyActType;
	public static boolean isReqArmyAct;
	static byte armyAct_mainidx;

	/**
	 * requested player lists
	 * 0 - name			1 - sex
	 * 2 - level		3 - country flag
	 */
	static String reqNames[][];
	static byte reqSexs[][];
	static byte reqLevels[][];
	static String reqCountryFlags[][];

public static void initArmyAct(int type){
	armyActType = (byte)type;
	// The list shows the updating text until isReqArmyAct is cleared.
	isReqArmyAct = true;
	reqClanBrotherBattleReportList(armyActType);
	armyactStatus = 0;
	initArmyActList();
}

public static int runArmyAct(){
	// Status 0 shows the list, 2 the detail view and 3 a tip; after the detail or tip closes it
	// goes back to the list.
	if(armyactStatus == 0){
	return runArmyActList();
	}else if(armyactStatus == 2){
		int ret = runArmyActDetail();
		if(ret == 0){
			armyactStatus = 0;
		}
	}else if(armyactStatus == 3){
		int ret = UtilAPI.runComTip();
		if(ret == 1){
			armyactStatus = 0;
		}
	}
	return -1;
}

public static void drawArmyAct(){
	if(armyactStatus == 0){
		drawArmyActList();
	}else if(armyactStatus == 2){
		drawArmyActDetail();
	}
}

/**
	 * battle report list
	 * 0 - reportId
	 * 1 - reportState
	 * 2 - report content
	 */
	static long[][] reportIds;
	/**
	 * reportIds, reportStates and reportcontents are indexed first by armyActType and then by
	 * report row, and must have matching lengths.
	 */
	static byte[][] reportStates;
	static String[][] reportcontents;

	public static void initArmyActList(){
		String list = "armyact";
		String cmd[] = {"armyact_alldel", "armyact_return"};
		CommandList.destroy(list, true);
		Command.newCmd(cmd[0], 6, 2640, 2640, "全部删除", BW2);
		Command.newCmd(cmd[1], 1, 2547, 2547, "", BW);
		if(CommandList.newCmdGroup(list)==0){
			CommandList.addGroupCmd(list, cmd[0], UtilAPI.ComSecondUI_X+5, UtilAPI.ComSecondUI_Y+UtilAPI.ComSecondUI_H-3-BH);
			CommandList.addGroupCmd(list, cmd[1], UtilAPI.ComSecondUI_X+UtilAPI.ComSecondUI_W-5-BW, UtilAPI.ComSecondUI_Y+UtilAPI.ComSecondUI_H-3-BH);
		}
		ItemList.destroy(list);

		if(ItemList.newItemList(list, new short[]{
			(short)(UtilAPI.ComSecondUI_X+5),
			(short)(UtilAPI.ComSecondUI_CONTENT_Y+5),
			(short)(UtilAPI.ComSecondUI_W-10),
			(short)(UtilAPI.ComSecondUI_CONTENT_H-15-BH)
		})==0){
		// One 30-pixel row is added per report id of the current type; a missing array leaves the
		// list empty.
		if(reportIds != null &&
		reportIds[armyActType] != null){
			for(int i=0;i<reportIds[armyActType].length;i++){
				ItemList.addItem(list, 30);
			}
		}
		}

		armyAct_mainidx = 0;
	}

public static int runArmyActList(){
	int ret = UtilAPI.runButtonSelect();
	String listname = "armyact";
	// Navigation runs only when button selection returns 0; ret 2 means something was activated.
	if(ret == 0){
	if(armyAct_mainidx==1){
		byte curidx = CommandList.getSelectIdx(listname);
		// Pressing key 1 on the first button moves focus back up to the list.
		if((BaseInput.isSingleKeyPressed(1) ||
		BaseInput.isSteadyKeyPressed(1))
		&&	curidx==0){
		armyAct_mainidx = 0;
		BaseInput.clearState();
		}
	}

	//jump to the first button
	if(BaseInput.isSingleKeyPressed(131072)){
		armyAct_mainidx = 1;
		UtilAPI.initButtonSelect();
		CommandList.setSelectIdx(listname, 0);
		BaseInput.clearState();
	//jump to the last button
	}else if(BaseInput.isSingleKeyPressed(262144)){
		armyAct_mainidx = 1;
		UtilAPI.initButtonSelect();
		CommandList.setSelectIdx(listname, CommandList.getCmdNum(listname)-1);
		BaseInput.clearState();
	}
	String res = CommandList.run(listname, armyAct_mainidx==1?3:2);
	if(res.endsWith("2")){
		ret = 2;
	}else if(res.endsWith("1")){
		armyAct_mainidx = 1;
	}

	int res1 = ItemList.runItemList(listname, armyAct_mainidx==0?3:2);
	// An empty list cannot hold focus, so focus goes to the buttons.
	if(ItemList.getItemNum(listname)<=0 && armyAct_mainidx==0){
		armyAct_mainidx = 1;
	}else if(res1==ItemList.getItemNum(listname) && armyAct_mainidx==0){
		armyAct_mainidx = 1;
		BaseInput.clearState();
	}else if(res1<=-100){
		armyAct_mainidx = 0;
	}else if(res1>=10000){
		armyAct_mainidx = 0;
		ret = 2;
	}

	}//if ret==0
	if(ret == 2){
	if(armyAct_mainidx==0){
		int idx = ItemList.getSelectIdx(listname);
	}else if(armyAct_mainidx==1){
		byte idx = CommandList.getSelectIdx(listname);
		// Button 1 returns and frees the list; button 0, delete all, only shows a tip.
		if(idx==1){
			CommandList.destroy(listname, true);
			ItemList.destroy(listname);
			return 0;
		}else if(idx==0){
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(284, "di_提示战未开放", null));
		}
	}
	}//if ret==2
	return -1;
}

	public static void drawArmyActList(){
		UIHandler.drawComSecondUI(SentenceExtraction.getSentenceByTitle(1077, "di_标题共享战报", null));
		String listname = "armyact";
		CommandList.draw(listname, armyAct_mainidx==1, false);
		int x = ItemList.getPosInfo(listname)[0];
		int y = ItemList.getPosInfo(listname)[1];
		int w = ItemList.getPosInfo(listname)[2];
		int h = ItemList.getPosInfo(listname)[3];

		if(ItemList.getItemNum(listname)>0 && !isReqArmyAct){
			ItemList.drawScroll(listname, x+w, y, h);
			int itemh = ItemList.getPosInfo(listname)[5] / ItemList.getItemNum(listname) - 3;
			int offy = ItemList.getPosInfo(listname)[4];

			//clip
			int[] olcli = BasePaint.getClip();
			// The clip starts 3 pixels above the list so the selection frame, drawn 3 pixels
			// higher, is not cut off.
			BasePaint.setClip(x, y - 3, w, h);
			for(int i=0;i<ItemList.getItemNum(listname);i++){
				int itm_y = ItemList.getItemPos(listname, i);
				if(itm_y+itemh-offy>0 && itm_y-offy<=h){
					boolean sel = ItemList.getSelectIdx(listname)==i && armyAct_mainidx==0;
					UtilAPI.drawBox(5, x, y+itm_y-offy, w, itemh);

					int ty = y - offy + itm_y;
					// state icon depends on the report state
					int img = reportStates[armyActType][i] == 0 ? 1993 : 1994;
					int imgh = BaseRes.getResHeight(img, 0);
					int imgw = BaseRes.getResWidth(img, 0);
					String content = reportcontents[armyActType][i];
					BaseRes.drawPng(img, x+5, ty + (itemh-imgh)/2, 0);
					UtilAPI.drawStringInLine(content, x+10+imgw, ty, w-15-imgw, 8321219);
					if(sel){
						UtilAPI.drawBox(3, x-2, ty-3, w+4, itemh+6);
					}
				}
			}
			BasePaint.setClip(olcli[0], olcli[1], olcli[2], olcli[3]);
		}else{
			UtilAPI.drawBox(5, x, y, w, h);
			UtilAPI.drawStokeText((isReqArmyAct?
					SentenceExtraction.getSentenceByTitle(1078, "di_战报更新", null) :
						SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null))
					, x+5, y+10, 8321219, 0, 0);
		}
	}

	static byte armyactStatus;
	public static void initArmyActDetail(){

	}

	public static int runArmyActDetail(){
		return -1;
	}


	public static void drawArmyActDetail(){
	}

}
