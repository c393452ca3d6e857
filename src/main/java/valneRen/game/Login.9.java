package valneRen.game;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.ItemList;

public class Login {
	private static final int SW = BaseUtil.getScreenW();
	private static final int SH = BaseUtil.getScreenH();
	private static final int fontHeight = BasePaint.getFontHeight();
	/* 选项框绘制参数 */
	// 单行字符串高度
	static int FontH = BasePaint.getFontHeight();
	// 按钮的宽度和高度
	static int BW = 40 + 2 * Login.GAP_X;
	static int BH = UtilAPI.getButtonHeight(8);
	
	
	// 活动列表框高度
	static int BOX_H;
	
	// 选择国家框
	public static int boxX;
	public static int boxY;
	public static int boxW;
	public static int boxH;
	static byte countryStatus;
	static short [] RESID_SYSTEMCOUNTRYS;
	static short COUNTRY_STATUS;
	static short countryInfoBarH;
	static byte countrylist_mainidx;
	/**国家信息*/
	static long[][] systemCountryIds;//id
	static String[][] systemCountryNames;//名字
	static String[][] systemCountryFlag;
	static String[][] systemCountryKings;//国王名字
	static byte[][] systemCountryLevels;//等级
	static int[][] systemCountryCityNum;//城池个数
	
	/** 详情界面  长宽*/
	static short BOX_W;
	static short BOX1_H;
	
	
	// 选择国家详细页面
	static byte cotryDetail_mainidx;
	
	//活动列表
	static String ActivityList = "activity";
	// 活动列表页面主指针
	static int ActivityIdx;
	// 返回按钮坐标宽高
	public static short[] activity_return;
	/** 上一页 */
	static int[] activity_upPage;
	/** 下一页 */
	static int[] activity_downPage;
	/** 当前页 */
	static int[] activity_curPage;
	/** 活动列表范围 */
	public static short[] Activity_pos;
	
	static int ActivitySelect;
	static int ActivityLength;
	static boolean ActivityIsReq;
	static int ActivityPageLength;// 活动每页数据数目
	/** 公告查询信息 */
	public static String[] annoice_title;
	public static int annoice_pagemax;
	public static int annoice_curpage;
	public static int annoice_curItems;
	
	
	/**
	 * 选择国家
	 */
	static void drawChooseCountry() {
		BaseRes.drawPng(1622, (SW - BaseRes.getResWidth(1622, 0)) / 2,
				(SH - BaseRes.getResHeight(1622, 0)) / 2, 0);
		UtilAPI.drawBox(1, boxX, boxY, boxW, boxH);
		UtilAPI.drawButton(UtilAPI.ComSecondUI_X, UtilAPI.ComSecondUI_Y,
				9, UtilAPI.ComSecondUI_W,
				8293, false);
		UtilAPI.drawBox(4, UtilAPI.ComSecondUI_X, UtilAPI.ComSecondUI_Y
				+ UtilAPI.getButtonHeight(9), UtilAPI.ComSecondUI_W,
				UtilAPI.ComSecondUI_H - UtilAPI.getButtonHeight(9));
		CommandList.draw("chooseCountry", countrylist_mainidx == 1, true);
		int x = ItemList.getPosInfo("chooseCountry")[0];
		int y = ItemList.getPosInfo("chooseCountry")[1];
		int w = ItemList.getPosInfo("chooseCountry")[2];
		int h = ItemList.getPosInfo("chooseCountry")[3];
		if (ItemList.getItemNum("chooseCountry") <= 0) {
			UtilAPI.drawBox(5, x, y, w, h);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(
							5, "di_列表为空", null), x + 5,
							y + 10,
							8321219, 0,
							0);
		} else {
			ItemList.drawScroll("chooseCountry", x + w, y, h);
			// Row height is the list's total content height (index 5) split evenly over the items,
			// minus 3 px of spacing. The list is non-empty here, so the division is safe.
			int rowH = ItemList.getPosInfo("chooseCountry")[5]
					/ ItemList.getItemNum("chooseCountry") - 3;

			int scrollPos = ItemList.getPosInfo("chooseCountry")[4];
			int[] clip = BasePaint.getClip();
			BasePaint.setClip(x, y - 3, w, h);
			for (int idx = 0; idx < ItemList.getItemNum("chooseCountry"); idx++) {
				int itemPos = ItemList.getItemPos("chooseCountry", idx);
				// Rows lying wholly above or below the visible window after scrolling are skipped,
				// which saves drawing under the clip.
				if (itemPos + rowH - scrollPos <= 0
						|| itemPos - scrollPos > h)
					continue;

				// The highlight is drawn only while focus is on the list (countrylist_mainidx 0),
				// not on the buttons.
				boolean selected = ItemList.getSelectIdx("chooseCountry") == idx&& countrylist_mainidx == 0;
				UtilAPI.drawBox(5, x, y + itemPos	- scrollPos, w, rowH);
				int rowY = y - scrollPos + itemPos;
				// RESID_SYSTEMCOUNTRYS is indexed by list position, so it must have one entry for
				// each item in the chooseCountry list.
				short asynchronousIcon = UtilAPI.getAsynchronousIcon(RESID_SYSTEMCOUNTRYS[idx],0);
				int resWidth = BaseRes.getResWidth(asynchronousIcon, 0);
				int resHeight = BaseRes.getResHeight(asynchronousIcon,0);
				BaseRes.drawPng(asynchronousIcon, x + 5, rowY
						+ (countryInfoBarH - resHeight) / 2, 0);
				UtilAPI.drawStokeText(
						systemCountryNames[COUNTRY_STATUS][idx] + "("
								+ systemCountryFlag[COUNTRY_STATUS][idx]+ ")", x + resWidth + 15, rowY, 8321219, 0, 0);
				UtilAPI.drawStokeText(
						SentenceExtraction.getSentenceByTitle(330,"di_国王", null) + ":"
								+ systemCountryKings[COUNTRY_STATUS][idx] + "("
								+ systemCountryLevels[COUNTRY_STATUS][idx]
								+ SentenceExtraction.getSentenceByTitle(
										1586, "di_级", null) + ")", x
								+ resWidth + 15,
						rowY + countryInfoBarH / 3, 3381657, 0, 0);
				UtilAPI.drawStokeText(
						SentenceExtraction.getSentenceByTitle(148,"di_城池", null)
								+ ":"+ systemCountryCityNum[COUNTRY_STATUS][idx], x
								+ resWidth + 15, rowY+ countryInfoBarH / 3 + 16, 3381657, 0, 0);
				if (selected) {
					UtilAPI.drawBox(3, x - 2, y + itemPos - 3
							- scrollPos, w + 4, rowH + 6);
				}
			}
			// The caller's clip is put back before the bottom divider is drawn, because that
			// divider sits just below the clipped list area.
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
			UtilAPI.drawButton(x, y + h, 10, w, "", false);
		}
	
	}
		
	/**
	 * 销毁选择国家界面
	 */
	static void destroyChooseCountry() {
	}
	static void initCountryDetail() {
		UtilAPI.getButtonHeight(40);
		int width = UtilAPI.getButtonWidth(40);
		int newcity = UtilAPI.getButtonWidth(41);
		countryStatus = 2;
		tipCancle();
		
		//国家详情界面
		String panelId = "countrydetail";
		String[] cmdIds = { "countrydetail_join", "countrydetail_return","countrydetail_force" };
		BOX_W = (short)(UIHandler.NewSUIMainBakPos[2] - 10);
		BOX1_H = (short)(UIHandler.NewSUIMainBakPos[5] - 10);
		CommandList.destroy(panelId, true);
		// A county value of 0 or more means the role already belongs to a country, so the join
		// button becomes the change-country button and a force-map button is added. Otherwise only
		// the direct-join button is shown.
		if(Role.getCounty()>=0){
			Command.newCmd(cmdIds[0], 41, 2869, 2869, "更换加入",newcity);
			Command.newCmd(cmdIds[2], 41, 3616, 3616,"势力地图", newcity);
		}else{
			Command.newCmd(cmdIds[0], 40, 2851, 2851, "直接加入",newcity);
		}
		Command.newCmd(cmdIds[1], 40, 2547, 2547,"", width);
		// Buttons are laid out only when the group is newly created (result 0). With a country,
		// force map goes on the left, join in the middle and return on the right; without one,
		// join takes the left slot.
		if (CommandList.newCmdGroup(panelId) == 0) {
			int y = UIHandler.NewBtnY;
			if(Role.getCounty()>=0){
				CommandList.addGroupCmd(panelId, cmdIds[2],UIHandler.NewSUIMainBakPos[0], y);
				CommandList.addGroupCmd(panelId, cmdIds[0], UIHandler.NewSUIMainBakPos[0]
								+ (UIHandler.NewSUIMainBakPos[2] - width)/ 2, y);
			}else{
				CommandList.addGroupCmd(panelId, cmdIds[0], UIHandler.NewSUIMainBakPos[0], y);
			}
			CommandList.addGroupCmd(panelId, cmdIds[1], UIHandler.NewSUIMainBakPos[0]
					+ UIHandler.NewSUIMainBakPos[2] - width, y);
		}
		InfoPanel.destroy(panelId);
		int h=BaseRes.getResHeight(2126, 0);
		// The panel starts below the flag icon (resource 2126 height plus 15 px of padding), and
		// its height shrinks by the same icon height.
		short[] info = { (short) (UIHandler.NewSUIMainBakPos[0] + 5),
				(short) (UIHandler.NewSUIMainBakPos[4] + 5+h+10),
				(short) (UIHandler.NewSUIMainBakPos[2] - 30),
				(short) (UIHandler.NewSUIMainBakPos[5] - 20-h) };
		InfoPanel.newInfoPanel(panelId, info);
		String country_declaration = CountryManager.country_declaration;
		// The panel content height reserves eight font lines for the stats block above the
		// declaration, plus the wrapped height of the declaration at the panel width.
		int height = 8*fontHeight+ UtilAPI.getStringInRectHeight(country_declaration, info[2]);
		InfoPanel.setSize(panelId, info[2], height);
		cotryDetail_mainidx = 1;
	}
	static int runCountryDetail() {
		// A nonzero result from runNewSUIReturn lets the rest of the frame run; 0 means the shared
		// return control fired, and that is reported the same way as the return button.
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}
		String panelId = "countrydetail";
		// Focus moves from the info panel to the buttons when the panel reports 2, or when the
		// panel is focused and its visible height (index 3) already covers the content height
		// (index 7), since there is nothing left to scroll.
		if (InfoPanel.run(panelId, cotryDetail_mainidx == 0 ? 3 : 2) == 2
				|| InfoPanel.getPosInfo(panelId)[3] >= InfoPanel
						.getPosInfo(panelId)[7]
				&& cotryDetail_mainidx == 0) {
			cotryDetail_mainidx = 1;
			BaseInput.clearState();
		}
		// Pressing key 1 while the first button is selected hands focus back to the info panel;
		// clearState stops the same press from also moving the button selection this frame.
		if (cotryDetail_mainidx == 1 && CommandList.getSelectIdx(panelId) == 0) {
			if (BaseInput.isSingleKeyPressed(1)
					|| BaseInput.isSteadyKeyPressed(1)) {
				cotryDetail_mainidx = 0;
				BaseInput.clearState();
			}
		}
		if (BaseInput.isSingleKeyPressed(131072)) {
			cotryDetail_mainidx = 1;
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(panelId, 0);
			BaseInput.clearState();
		}else if(BaseInput.isSingleKeyPressed(262144)){
			cotryDetail_mainidx = 1;
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(panelId, CommandList.getCmdNum(panelId)-1);
			BaseInput.clearState();
		}
		String selected = CommandList.run(panelId, cotryDetail_mainidx == 1 ? 3 : 2);
		// Only ids ending in "2" are treated as a confirmed activation; the prefix then picks the
		// result: 1 join, 0 return, 2 force map. Any other id, or no activation, gives -1.
		if (selected.endsWith("2")) {
			String[] cmdIds = { "countrydetail_join", "countrydetail_return","countrydetail_force" };
			if (selected.startsWith(cmdIds[0])) {
				return 1;
			} else if (selected.startsWith(cmdIds[1])) {
				return 0;
			}else if(selected.startsWith(cmdIds[2])){
				return 2;
			}
		}
		return -1;
	}
	static long getCountryDetailId() {
		// Uses the list selection as a row index into the currently shown status group, so the
		// list and systemCountryIds[COUNTRY_STATUS] have to stay in the same order.
		return systemCountryIds[COUNTRY_STATUS][ItemList
				.getSelectIdx("chooseCountry")];
	}
	/**
	 * 国家详情绘制
	 */
	static void drawCountryDetail() {
		UIHandler.drawNewSecondUI((short)8894);
		String panelId = "countrydetail";
		/* 绘制按钮 */
		CommandList.draw(panelId, cotryDetail_mainidx == 1, false);
		int x = UIHandler.NewSUIMainBakPos[0] + 5;
		int y = UIHandler.NewSUIMainBakPos[4] + 5;
		UtilAPI.drawBox(5, x, y, BOX_W, BOX1_H);
		x += 5;
		short asynchronousIcon = UtilAPI.getAsynchronousIcon(World.getSystemCountryIcon(CountryManager.country_flag),0);
		int resHeight = BaseRes.getResHeight(asynchronousIcon, 0);
		int resWidth = BaseRes.getResWidth(asynchronousIcon, 0);
		BaseRes.drawPng(asynchronousIcon, x, y, 0);
		UtilAPI.drawString(CountryManager.country_name+ "("+CountryManager.country_flag + ")", x + resWidth + 5, y + 3,0, 16383799);
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(330,"di_国王", null)
						+ ":"+ CountryManager.country_king, x+ resWidth + 5, y + resHeight/2,0, 13421772);
		UtilAPI.drawButton(x, y + (resHeight+5)-2, 10, BOX_W - 10,"", false);
		short[] posInfo = InfoPanel.getPosInfo(panelId);
		short posX = posInfo[0];
		short posY = posInfo[1];
		short posW = posInfo[2];
		boolean scroll = InfoPanel.drawScroll(panelId, posInfo[0] + posW,posInfo[1] + 5, posInfo[3] - 10);
		// With no scrollbar, the clip is widened by 20 px to take in the strip the scrollbar would
		// have used.
		int clipW = posW + (scroll ? 0 : 20);
		int[] clip = BasePaint.getClip();
		BasePaint.setClip(posX, posY, clipW, posInfo[3]);
		String[] ss = { SentenceExtraction.getSentenceByTitle(190, "di_规模", null),
				SentenceExtraction.getSentenceByTitle(331, "di_效率", null),SentenceExtraction.getSentenceByTitle(332, "di_排名", null),
				SentenceExtraction.getSentenceByTitle(1892, "di_标题科技", null) +":",
				SentenceExtraction.getSentenceByTitle(1891, "di_标题城池数", null) +":",
				SentenceExtraction.getSentenceByTitle(1895, "di_标题成员", null) +":",
				SentenceExtraction.getSentenceByTitle(1896, "di_标题战功", null) +":"};
		String[] cs = { CountryManager.country_scale,  new StringBuffer().append("").append(CountryManager.country_rate).append("%").toString(),
				new StringBuffer().append("").append(CountryManager.country_rank).toString(),
				new StringBuffer().append("").append(CountryManager.country_tech).append(SentenceExtraction.getSentenceByTitle(1586, "di_级", null)).toString(),
				new StringBuffer().append("").append(CountryManager.country_cityNum).toString(),
				new StringBuffer().append("").append(CountryManager.country_memNum).toString(),
				new StringBuffer().append("").append(CountryManager.country_battle).toString() 
				};
		for (int i = 0; i < ss.length; i++) {
			// Labels and values are offset by the panel scroll offset (index 5), so the whole
			// block moves with the scroll.
			UtilAPI.drawString(ss[i], posX + 5, posY - posInfo[5] + i* fontHeight, 0, 3381657);
			UtilAPI.drawString(cs[i], posX+ BasePaint.getStringWidth(ss[i]) + 5, posY - posInfo[5]+ i * fontHeight, 0, 8321219);
		}
		/* 绘制城主宣言 */
		y = posY + cs.length * fontHeight;
		BasePaint.setColor(3328089);
		BasePaint.drawStringRect(CountryManager.country_declaration, posX + 5,
				y + 5 - posInfo[5], posX + 5, y + 5, clipW - 2 * 5,
				posInfo[3] - 10);
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
	}
	static void initActivityList() {
		UtilAPI.getButtonHeight(9);
		int pos_x = UtilAPI.ComSecondUI_X + 5;
		// The 10 px of margins and four button widths come off the width first, and the remainder
		// is split into three equal gaps between the page buttons.
		int paddingIn = (UtilAPI.ComSecondUI_W - 10 - 4 * BW) / 3;
		BOX_W = (short)(UtilAPI.ComSecondUI_W - 15);
		BOX_H = UtilAPI.ComSecondUI_CONTENT_H-15 - BH;
		activity_return = new short[]{(short)(UtilAPI.ComSecondUI_X+UtilAPI.ComSecondUI_W-5-BW),(short)(UtilAPI.ComSecondUI_Y+UtilAPI.ComSecondUI_H-5-BH),(short)BW,(short)BH};
		Activity_pos = new short[]{(short)(UtilAPI.ComSecondUI_X+5),(short)(UtilAPI.ComSecondUI_CONTENT_Y+5),BOX_W,(short)(BOX_H-5)}; 
		activity_upPage = new int[] {pos_x, UtilAPI.ComSecondUI_Y+UtilAPI.ComSecondUI_H-2-BH,BW,BH };
		activity_downPage = new int[] {pos_x + 2* BW+2*paddingIn,UtilAPI.ComSecondUI_Y+UtilAPI.ComSecondUI_H-2-BH, BW,BH };
		activity_curPage = new int[] {pos_x + BW+paddingIn,UtilAPI.ComSecondUI_Y+UtilAPI.ComSecondUI_H-2-BH, BW, BH };
		ItemList.destroy(ActivityList);
		// With no notice data loaded, a page request is sent; a current page of 0 means nothing
		// has been loaded yet, so page 1 is asked for.
		if(annoice_title==null){
			ActivityLength=0;
			if(annoice_curpage==0){
				Login.reqNoticeList(1);
			}else{
				Login.reqNoticeList(Login.annoice_curpage);
			}
		}else{
			flushActivityList();
		}
		ActivityIdx = 0 ;
	}
	static void flushActivityList(){
		ItemList.destroy(ActivityList);
		// Each row is two font lines tall, but never under 50 px.
		int height = 2*FontH;
		if (height < 50) {
			height = 50;
		}
		if (ItemList.newItemList(ActivityList, Activity_pos) == 0) {
			// One row is added for every slot on a page, whatever number of notices actually came
			// back.
			for (int i = 0; i < ActivityPageLength; ++i) {
				ItemList.addItem(ActivityList, height);
			}
		}
	}
	/**
	 * 运行活动列表
	 * @return 0-列表项目选择，1上一页，2当前页，3下一页，4返回，-1继续
	 */
	static int runActivityList() {
		// While no titles have arrived and the length is 0, the list is still waiting on a
		// request, and the hourglass is shown further down.
		if(Login.annoice_title==null&&Login.ActivityLength==0){
			Login.ActivityIsReq=true;
		}else{
			Login.ActivityIsReq=false;
			Login.ActivityLength = Login.annoice_curItems;
		}
		// Titles have arrived but the length has not been set yet, so the rows are rebuilt for the
		// new data.
		if(Login.annoice_title!=null&&Login.ActivityLength==0){
			flushActivityList();
		}
		
		boolean selected = false;
		int res = UtilAPI.runButtonSelect();
		if (res == 0) {
			//返回按钮
			if (BaseInput.isPointerAction(1,
					activity_return[0], activity_return[1], activity_return[2],
					activity_return[3])) {
				ActivityIdx = 4;
				UtilAPI.initButtonSelect(activity_return[0], activity_return[1], activity_return[2],
						activity_return[3]);
				return -1;
			}else if(BaseInput.isSingleKeyPressed(262144)){
				ActivityIdx = 4;
				UtilAPI.initButtonSelect();
				return -1;
			}
			// 换页
			if (BaseInput.isPointerAction(1,
					activity_upPage[0], activity_upPage[1],
					activity_upPage[2], activity_upPage[3])) {
				ActivityIdx = 1;
				UtilAPI.initButtonSelect(activity_upPage[0], activity_upPage[1], activity_upPage[2],
						activity_upPage[3]);
				return -1;
			}else if(BaseInput.isSingleKeyPressed(131072)){
				ActivityIdx = 1;
				UtilAPI.initButtonSelect();
				return -1;
			}
			if (BaseInput.isPointerAction(1,
					activity_downPage[0], activity_downPage[1],
					activity_downPage[2], activity_downPage[3])) {
				ActivityIdx = 3;
				UtilAPI.initButtonSelect(activity_downPage[0], activity_downPage[1], activity_downPage[2],
						activity_downPage[3]);
				BaseInput.clearState();
				return -1;
			}
			if (BaseInput.isPointerAction(1,
					activity_curPage[0], activity_curPage[1],
					activity_curPage[2], activity_curPage[3])) {
				ActivityIdx = 2;
				UtilAPI.initButtonSelect(activity_curPage[0], activity_curPage[1], activity_curPage[2],
						activity_curPage[3]);
				BaseInput.clearState();
				return -1;
			}
			// 按键
			if (ActivityIdx != 0) {
				if (BaseInput.isSingleKeyPressed(1)) {
					if (ActivityIdx <= 4)
						ActivityIdx--;
				
					BaseInput.clearState();
				} else if (BaseInput.isSingleKeyPressed(2)) {
					if (ActivityIdx >= 1)
						ActivityIdx++;
				
					BaseInput.clearState();
				} else if (BaseInput.isSingleKeyPressed(65536)) {
					selected = true;
					BaseInput.clearState();
				}
			}
		

			// The selection index is read before runItemList advances it, so ActivitySelect holds
			// the row that was highlighted when this frame's input arrived.
			ActivitySelect = ItemList
					.getSelectIdx(ActivityList);
			int idx = ItemList.runItemList(ActivityList, 3);
			if (ItemList.getItemNum(ActivityList) != 0) {
				// A result equal to the item count means the selection ran off the end of the
				// list, so focus moves to the previous-page button.
				if (idx == ItemList.getItemNum(ActivityList)) {
					// found last
					if (ItemList.getItemNum(ActivityList) - 1 == ItemList
							.getItemNum(ActivityList) - 1)
						ActivityIdx = 1;
				
				} else if (idx <= -100) {
					ActivityIdx = 0;
				} else if (idx >= 10000) {
					// 选择了
					ActivityIdx = 0;
					selected = true;
					BaseInput.clearState();
				}
			}
		}
		String str = BaseInput.getText("compage");
		// A typed page number is only acted on when it is numeric, differs from the current page,
		// and no request is already in progress. Values outside 1..annoice_pagemax are ignored,
		// and the text is then left in place.
		if (!str.equals("") && BaseUtil.isDigital(str)
				&& annoice_curpage!=0
				&& !str.equals(""+annoice_curpage) && !ActivityIsReq) {
			int newPage = BaseUtil.intValue(str);
			if (newPage>=1 &&newPage<=annoice_pagemax) {
				annoice_curpage = newPage;
				destroyActivity();		
				initActivityList();
				ActivityIsReq=true;
				BaseInput.clearText("compage");
			}
		}
		if (ActivityIsReq) {
			UtilAPI.showHourGlass();
		}
		// Either a confirm key or a button activation (res 2) reports the focused element. Codes
		// match the method doc: 0 list, 1 previous, 2 current, 3 next, 4 return.
		if (selected || res == 2) {
			if (ActivityIdx == 0) {
				return 0;
			} else if (ActivityIdx == 1) {// 上一页
				return 1;
			} else if (ActivityIdx == 2) {// 当前页
				return 2;
			} else if (ActivityIdx == 3) {// 下一页
				return 3;
			} else if (ActivityIdx == 4) {// 返回
				return 4;
			}
		} 
		return -1;
	}
	
}
