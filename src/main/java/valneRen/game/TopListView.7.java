package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.Country;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;

public class TopListView {

	/**Box外框基准尺寸*/
	static short boxBakPos[];
	static short contentTabPos[];
	static short CompTabPos[];

	static int box_h = BasePaint.getFontHeight() + 10;
	static int mainTabPanel = BasePaint.getFontHeight() + 10;
	static int ItemListIDx;
	static int ItemListWorld;
	static int ItemListCountry;
	static String ArmyQueTop = "armyquetop";//军团榜名称
	static int ArmyQueLabel_idx;
	static int[] UpPage_button;
	static int[] DownPage_button;
	static int[] FamousGenralListReturn_button;
	static int[] PageIdx_button;// 页面索引数字
	static int[] FamousRole_button;

	/* 查看军团成员信息使用字段 */
	static int Army_Sel;
	static short BOX_W;
	static short BOX1_H;
	static String ArmyList = "countrydetail";
	static int ArmyList_Idx;
	public static boolean isOwn;

	static String cont;
	static short TopList_Internal_Horizon_ItemList_pos[];
	static int internalLabel_idx;
	static short countryCorpsRank_pageInfos[][];
	static String countryCorpsRank_corpsNames[][];
	static long countryCorpsRank_corpsFrgcredits[][];
	
	/**
	 * Draws one row of the world list (data row 0): the rank digits, the corps name and the
	 * credits. The selected row uses the system font colour.
	 */
	static void drawArmyWorld(int index, int x, int y, int w, int h) {
		int fc;
		if (ItemList.getSelectIdx(ArmyQueTop) == index) {
			fc = UIHandler.SysFontColor[0];
		} else {
			fc = 8321219;
		}
		int lable_add_pixel = 5;
		int pngX = x;
		// The digit strip holds ten equal cells, so pngW is three cells wide and one cell is
		// pngW/3. Each digit is shown by clipping to one cell and shifting the whole strip left by
		// (digit - 1) cells.
		int pngW = BaseRes.getResWidth(10367, 0) * 3 / 10;
		int pngH = BaseRes.getResHeight(10367, 0);
		pngX += lable_add_pixel;
		int[] clip = BasePaint.getClip();
		// The digit clips are narrowed from the current clip, so the row's top and bottom are kept
		// inside it. This stops a half-scrolled row from drawing outside the list.
		int clipY = y;
		if (y < clip[1]) {
			clipY = clip[1];
		}
		int clipH = h;
		if (y + h > clip[1] + clip[3]) {
			clipH = clip[1] + clip[3] - y;
		}
		int pngY = y + (h - pngH) / 2;
		// Ranks are 1-based and pages hold 10 rows each, so row 4 on page 3 shows rank 4 + 2*10 +
		// 1 = 25. Digits are only drawn up to three places.
		int Idx = index + (countryCorpsRank_pageInfos[ArmyQueLabel_idx][1] - 1) * 10 + 1;
		// A single digit sits in the middle cell and two digits start half a cell in, so the rank
		// stays centred in the three-cell slot.
		if (Idx < 10) {
			BasePaint.setClip(pngX + pngW / 3, clipY, pngW / 3, clipH);// 缩小范围
			BaseRes.drawPng(10367, pngX + pngW / 3 - (Idx - 1)* pngW / 3, pngY, 0);// 准备裁剪的一个digit
		} else if (Idx < 100) {
			BasePaint.setClip(pngX + pngW / 6, clipY, pngW / 3, clipH);// 缩小范围
			BaseRes.drawPng(10367, pngX + pngW / 6 - (Idx/10 - 1)* pngW / 3, pngY, 0);// 准备裁剪的一个digit
			BasePaint.setClip(pngX + pngW / 6 + pngW / 3, clipY, pngW / 3, clipH);// 缩小范围					
			// Cell order in the strip is 1..9 then 0, so a zero digit uses cell 9 and digit d uses
			// cell d-1. For rank 25 the tens cell shifts 1 cell and the units cell shifts 4 cells.
			BaseRes.drawPng(10367, pngX + pngW / 6 + pngW / 3- ((Idx % 10 == 0) ? 9: ((Idx % 10) - 1))* pngW / 3, pngY, 0);// 准备裁剪的一个digit
		} else {
			BasePaint.setClip(pngX, clipY, pngW / 3, clipH);// 缩小范围
			BaseRes.drawPng(10367, pngX - (Idx/100 - 1)* pngW / 3, pngY, 0);// 准备裁剪的一个digit
			BasePaint.setClip(pngX + pngW / 3, clipY, pngW / 3, clipH);// 缩小范围
			BaseRes.drawPng(10367, pngX + pngW / 3 - ((Idx/10%10 == 0) ? 9 : ((Idx/10%10) - 1))* pngW / 3, pngY, 0);// 准备裁剪的一个digit
			BasePaint.setClip(pngX + pngW * 2 / 3, clipY, pngW / 3, clipH);// 缩小范围
			BaseRes.drawPng(10367, pngX + pngW * 2 / 3 - ((Idx%10%10 == 0) ? 9 : ((Idx%10%10) - 1))* pngW / 3, pngY, 0);// 准备裁剪的一个digit
		}
		// The caller's clip must be put back before the name and credits are drawn, or they would
		// be cut to the last digit cell.
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		pngX = pngX + lable_add_pixel * 2 + pngW;
		UtilAPI.drawString(countryCorpsRank_corpsNames[0][index], pngX, y + (h - BasePaint.getFontHeight()) / 2, 0, fc);
		// The name column gets a fixed width measured from a fixed sample string, so the credits
		// column lines up across rows whatever each name's length.
		pngX += lable_add_pixel
				+ BasePaint.getStringWidth("\u4e00\u4e8c\u4e09\u56db\u4e94\u516d\u4e03\u516b\u4e5d\u5341\u4e00\u4e8c\u4e09\u56db\u4e94\u516d\u4e03\u516b\u4e5d\u5341");
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1896, "di_\u6807\u9898\u6218\u529f", (String[][]) null) + ": " + countryCorpsRank_corpsFrgcredits[0][index], pngX, y + (h - BasePaint.getFontHeight()) / 2, 0, fc);
	}

	/**
	 * Same layout as drawArmyWorld but reads data row 1. Both take the page number from the
	 * ArmyQueLabel_idx row of countryCorpsRank_pageInfos.
	 */
	static void drawArmyCountry(int index, int x, int y, int w, int h) {
		int fc;
		if (ItemList.getSelectIdx(ArmyQueTop) == index) {
			fc = UIHandler.SysFontColor[0];
		} else {
			fc = 8321219;
		}
		int lable_add_pixel = 5;
		int pngX = x;
		int pngW = BaseRes.getResWidth(10367, 0) * 3 / 10;
		int pngH = BaseRes.getResHeight(10367, 0);
		pngX += lable_add_pixel;
		int[] clip = BasePaint.getClip();
		int clipY = y;
		if (y < clip[1]) {
			clipY = clip[1];
		}
		int clipH = h;
		if (y + h > clip[1] + clip[3]) {
			clipH = clip[1] + clip[3] - y;
		}
		int pngY = y + (h - pngH) / 2;
		int Idx = index + (countryCorpsRank_pageInfos[ArmyQueLabel_idx][1] - 1) * 10 + 1;
		if (Idx < 10) {
			BasePaint.setClip(pngX + pngW / 3, clipY, pngW / 3, clipH);// 缩小范围
			BaseRes.drawPng(10367, pngX + pngW / 3 - (Idx - 1)* pngW / 3, pngY, 0);// 准备裁剪的一个digit
		} else if (Idx < 100) {
			BasePaint.setClip(pngX + pngW / 6, clipY, pngW / 3, clipH);// 缩小范围
			BaseRes.drawPng(10367, pngX + pngW / 6 - (Idx/10 - 1)* pngW / 3, pngY, 0);// 准备裁剪的一个digit
			BasePaint.setClip(pngX + pngW / 6 + pngW / 3, clipY, pngW / 3, clipH);// 缩小范围					
			BaseRes.drawPng(10367, pngX + pngW / 6 + pngW / 3- ((Idx % 10 == 0) ? 9: ((Idx % 10) - 1))* pngW / 3, pngY, 0);// 准备裁剪的一个digit
		} else {
			BasePaint.setClip(pngX, clipY, pngW / 3, clipH);// 缩小范围
			BaseRes.drawPng(10367, pngX - (Idx/100 - 1)* pngW / 3, pngY, 0);// 准备裁剪的一个digit
			BasePaint.setClip(pngX + pngW / 3, clipY, pngW / 3, clipH);// 缩小范围
			BaseRes.drawPng(10367, pngX + pngW / 3 - ((Idx/10%10 == 0) ? 9 : ((Idx/10%10) - 1))* pngW / 3, pngY, 0);// 准备裁剪的一个digit
			BasePaint.setClip(pngX + pngW * 2 / 3, clipY, pngW / 3, clipH);// 缩小范围
			BaseRes.drawPng(10367, pngX + pngW * 2 / 3 - ((Idx%10%10 == 0) ? 9 : ((Idx%10%10) - 1))* pngW / 3, pngY, 0);// 准备裁剪的一个digit
		}
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		pngX = pngX + lable_add_pixel * 2 + pngW;
		UtilAPI.drawString(countryCorpsRank_corpsNames[1][index], pngX, y + (h - BasePaint.getFontHeight()) / 2, 0, fc);
		pngX += lable_add_pixel
				+ BasePaint.getStringWidth("\u4e00\u4e8c\u4e09\u56db\u4e94\u516d\u4e03\u516b\u4e5d\u5341\u4e00\u4e8c\u4e09\u56db\u4e94\u516d\u4e03\u516b\u4e5d\u5341");
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1896, "di_\u6807\u9898\u6218\u529f", (String[][]) null) + ": " + countryCorpsRank_corpsFrgcredits[1][index], pngX, y + (h - BasePaint.getFontHeight()) / 2, 0, fc);
	}
	/**
	 * Rebuilds the shared ArmyQueTop list with ItemListWorld rows of height mainTabPanel and
	 * focuses the first row. The world and country tabs share one list, so switching tabs must
	 * call one of these two.
	 */
	static void initTabWorldTop() {
		ItemList.delAllItem(ArmyQueTop);
		for (int j = 0, cout = ItemListWorld; j < cout; j++) {
			ItemList.addItem(ArmyQueTop, mainTabPanel);
		}
		ItemList.setFocus(ArmyQueTop, 0);
	}

	static void initTabCountryTop() {
		ItemList.delAllItem(ArmyQueTop);
		for (int j = 0, cout = ItemListCountry; j < cout; j++) {
			ItemList.addItem(ArmyQueTop, mainTabPanel);
		}
		ItemList.setFocus(ArmyQueTop, 0);
	}

	  /**
	   * Builds the corps detail screen: one return button and a scrolling info panel. isOwn
	   * chooses between the player's own corps data from Country and the data held in
	   * CountryManager.
	   */
	  static void initComArmy()
	  {
	    String str = ArmyList;   String[] btnLab = { "countrydetail_return" };

	    int btnW = UtilAPI.getButtonWidth(40);
	    BOX_W = ((short)(UIHandler.NewSUIMainBakPos[2] - 10));
	    BOX1_H = ((short)(UIHandler.NewSUIMainBakPos[5] - 10));

	    // Old command and panel state under the same name is destroyed first, so calling this
	    // again does not stack duplicates.
	    CommandList.destroy(str, true);
	    Command.newCmd(btnLab[0], 40, 2547, 
	      2547, "", btnW);
	    if (CommandList.newCmdGroup(str) == 0) {
	      CommandList.addGroupCmd(str, btnLab[0], UIHandler.NewSUIMainBakPos[0] + 
	        UIHandler.NewSUIMainBakPos[2] - btnW, UIHandler.NewBtnY);
	    }

	    InfoPanel.destroy(str);
	    short[] infoPos = { 
	      (short)(UIHandler.NewSUIMainBakPos[0] + 5), 
	      (short)(UIHandler.NewSUIMainBakPos[4] + 2 * BasePaint.getFontHeight() + 20), 
	      (short)(UIHandler.NewSUIMainBakPos[2] - 30), 
	      (short)(BOX1_H - 2 * BasePaint.getFontHeight() - 20) };

	    InfoPanel.newInfoPanel(str, infoPos);
	    int roleIdleH = BaseRes.getResHeight(2126, 0);
	    int infoH = 0;
	    if (isOwn) {
	      cont = Country.getCorpsEnounce(); 
	      infoH = UtilAPI.getStringInRectHeight(Country.getCorpsEnounce(), BOX_W - 20);
	    }
	    else {
	      cont = CountryManager.corpEnounce;
	    }


	    // The scroll height adds up the role image, eight text lines and the wrapped height of
	    // each long text. Both lengths must be in it or the panel cannot scroll to the end.
	    int extra = roleIdleH + 5 + 8 * BasePaint.getFontHeight() +
	      UtilAPI.getStringInRectHeight(Country.getCorpsEnounce(), infoPos[2]) + infoH +
	      UtilAPI.getStringInRectHeight(cont, infoPos[2]);

	    InfoPanel.setSize(str, BOX_W, extra);
	    // Focus starts on the button row (1) and not inside the panel (0).
	    ArmyList_Idx = 1;
	  }

	  /**
	   * Returns 0 to close the screen, either through the shared return handling or the return
	   * button, and -1 to stay.
	   */
	  static int runComArmy()
	  {
	    if (UIHandler.runNewSUIReturn() == 0) {
	      return 0;
	    }
	    String str = ArmyList;

	    if (InfoPanel.run(str, ArmyList_Idx == 0 ? 3 : 2) == 2)
	    {
	      ArmyList_Idx = 1;
	      BaseInput.clearState();
	    }

	    // Once the panel's height reaches its scroll limit, there is nothing to scroll, so focus
	    // goes back to the buttons.
	    if ((InfoPanel.getPosInfo(str)[3] >= InfoPanel.getPosInfo(str)[7]) && (ArmyList_Idx == 0))
	    {
	      ArmyList_Idx = 1;
	      BaseInput.clearState();
	    }

	    if ((ArmyList_Idx == 1) && (CommandList.getSelectIdx(str) == 0) && 
	      (BaseInput.isSingleKeyPressed(1))) {
	      ArmyList_Idx = 0;
	      BaseInput.clearState();
	    }

	    // These two keys put focus on the buttons and jump to the first or last command. Input is
	    // cleared so the same press is not handled again below.
	    if (BaseInput.isSingleKeyPressed(131072))
	    {
	      ArmyList_Idx = 1;
	      UtilAPI.initButtonSelect();
	      CommandList.setSelectIdx(str, 0);
	      BaseInput.clearState();
	    } else if (BaseInput.isSingleKeyPressed(262144)) {
	      ArmyList_Idx = 1;
	      UtilAPI.initButtonSelect();
	      CommandList.setSelectIdx(str, CommandList.getCmdNum(str) - 1);
	      BaseInput.clearState();
	    }



	    // Only the focused widget gets the active mode (3); the other runs in mode 2.
	    String btnEvent = CommandList.run(str, ArmyList_Idx == 1 ? 3 : 2);
	    if ((btnEvent.endsWith("2")) && (CommandList.getSelectIdx(str) == 0)) {
	      return 0;
	    }

	    return -1;
	  }

	  static void drawComArmy()
	  {
	    UIHandler.drawNewSecondUI((short) 8304);
	    String str = "countrydetail";
	    CommandList.draw(str, ArmyList_Idx == 1, false);

	    int X = UIHandler.NewSUIMainBakPos[0] + 5;
	    int Y = UIHandler.NewSUIMainBakPos[4] + 5;

	    UtilAPI.drawBox(5, X, Y, BOX_W, BOX1_H);

	    X += 5;
	    Y += 5;

	    UtilAPI.drawString(
	      SentenceExtraction.getSentenceByTitle(486, "di_\u6807\u9898\u519b\u56e2\u540d\u79f0", (String[][]) null) + ":" + 
	      countryCorpsRank_corpsNames[ArmyQueLabel_idx][Army_Sel], X + 5, Y + 3, 
	      0, 16383799);

	    UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1893, "di_\u6807\u9898\u56e2\u4e3b", (String[][]) null) + ": " + 
	      (isOwn ? Country.getCorpHead() : CountryManager.corpsHeadName), X + 5, 
	      Y + 3 + BasePaint.getFontHeight(), 0, 13421772);
	    UtilAPI.drawButton(X, Y + (2 * BasePaint.getFontHeight() + 5) - 2, 10, BOX_W - 10, "", 
	      false);

	    short[] info = InfoPanel.getPosInfo(str);
	    short infoX = info[0];
	    short infoY = info[1];
	    short infoW = info[2];
	    short infoH = info[3];
	    int tem = 20;
	    // When a scrollbar is drawn the text area keeps its width. Otherwise it grows by 20 into
	    // the bar's space.
	    tem = InfoPanel.drawScroll(str, infoX + infoW, infoY + 5, infoH - 10) ? 0 : tem;

	    infoW = (short)(infoW + tem);
	    int[] preclip = BasePaint.getClip();
	    BasePaint.setClip(infoX, infoY, infoW, infoH);
	    short startY = infoY;
	    // Text is drawn shifted up by the scroll offset inside the clip, so rows scrolled out of
	    // view are cut off.
	    infoY = (short)(infoY - info[5]);

	    String[] as = null;String[] as1 = null;

	    // The own corps shows six rows (with a notice). The other view shows five, so indices 4
	    // and 5 mean different fields in each.
	    if (isOwn) {
	      as = new String[] { 
	        SentenceExtraction.getSentenceByTitle(1895, "di_\u6807\u9898\u6210\u5458", (String[][]) null) + ":", 
	        SentenceExtraction.getSentenceByTitle(1896, "di_\u6807\u9898\u6218\u529f", (String[][]) null) + ":", 
	        SentenceExtraction.getSentenceByTitle(1897, "di_\u6807\u9898\u4e16\u754c\u6392\u884c", (String[][]) null) + ":", 
	        SentenceExtraction.getSentenceByTitle(1898, "di_\u6807\u9898\u56fd\u5bb6\u6392\u884c", (String[][]) null) + ":", 
	        SentenceExtraction.getSentenceByTitle(1899, "di_\u6807\u9898\u516c\u544a", (String[][]) null) + ":", 
	        SentenceExtraction.getSentenceByTitle(1900, "di_\u6807\u9898\u5ba3\u8a00", (String[][]) null) + ":" };

	      as1 = new String[] { 
	        "" + Country.getCorpsMemNum() + "/" + Country.getCorpsMemMax(), 
	        countryCorpsRank_corpsFrgcredits[ArmyQueLabel_idx][Army_Sel] + "", 
	        Country.getCorpsWorldRank() + "", 
	        Country.getCorpsCountryRank() + "", 

	        Country.getCorpsNotice() + "", 
	        Country.getCorpsEnounce() + "" };
	    }
	    else {
	      as = new String[] { SentenceExtraction.getSentenceByTitle(1895, "di_\u6807\u9898\u6210\u5458", (String[][]) null) + ":", 
	        SentenceExtraction.getSentenceByTitle(1896, "di_\u6807\u9898\u6218\u529f", (String[][]) null) + ":", 
	        SentenceExtraction.getSentenceByTitle(1897, "di_\u6807\u9898\u4e16\u754c\u6392\u884c", (String[][]) null) + ":", 
	        SentenceExtraction.getSentenceByTitle(1898, "di_\u6807\u9898\u56fd\u5bb6\u6392\u884c", (String[][]) null) + ":", 
	        SentenceExtraction.getSentenceByTitle(1900, "di_\u6807\u9898\u5ba3\u8a00", (String[][]) null) + ":" };

	      as1 = new String[] { "" + CountryManager.corpsMemNum + "/" + CountryManager.corpsMemMax, 
	        CountryManager.corpsFigCredit + "", 
	        CountryManager.corpsWorldRank + "", 
	        CountryManager.corpsCountryRank + "", 

	        CountryManager.corpEnounce + "" };
	    }

	    for (int i = 0; i < as.length; i++) {
	      // The last rows are free text and are wrapped in the rect. They advance by their wrapped
	      // height and not by one line.
	      if ((i == 4) || (i == 5)) {
	        UtilAPI.drawString(as[i], infoX + 5, infoY, 0, 0x339999);
	        BasePaint.setColor(8321219);
	        BasePaint.drawStringRect(as1[i], infoX + 5 + BasePaint.getStringWidth(as[i]), infoY, infoX + 5, startY, infoW - 10, infoH);
	        infoY = (short)(infoY + UtilAPI.getStringInRectHeight(as[i] + as1[i], infoW));
	        continue;
	      }

	      UtilAPI.drawString(as[i], infoX + 5, infoY, 0, 0x339999);
	      UtilAPI.drawString(as1[i], infoX + BasePaint.getStringWidth(as[i]) + 5, infoY, 0, 8321219);

	      infoY = (short)(infoY + UIHandler.FontH);
	    }

	    BasePaint.setClip(preclip[0], preclip[1], preclip[2], preclip[3]);
	  }
	/**
	 * Lays out the paging buttons from boxBakPos, contentTabPos and CompTabPos, which must be set
	 * first. It also rebuilds the internal tab panel and the list area.
	 */
	static void initInternalTop(){
	  mainTabPanel = BasePaint.getFontHeight() + 10;
	  int btn_D2W = UtilAPI.getButtonWidth(5);
	  int btn_dH = UtilAPI.getButtonWidth(1);
	  int btn_D8H = UtilAPI.getButtonHeight(8);
	  int btn_dW = UtilAPI.getButtonWidth(40);
	  int btn_dh = UtilAPI.getButtonHeight(40);
	  int btn_T5W = UtilAPI.getButtonWidth(41);
	  // The leftover width, after margins, the wide button and four standard buttons, is split
	  // into four equal gaps.
	  int btn_X = (boxBakPos[2] - 50 - btn_T5W - btn_dW* 4) / 4;

	  int btn_ItemY = contentTabPos[1] + box_h + 8;
	  int btn_2w = 0;

	  if (UIHandler.getBtnFlag())
	    btn_2w = 8;
	  int btn_Y = boxBakPos[1] + boxBakPos[3] - 15 - btn_dh;
	  FamousRole_button = new int[] { CompTabPos[0], btn_Y, btn_T5W, btn_dh };
	  UpPage_button = new int[] { CompTabPos[0] + btn_T5W + btn_X, btn_Y, btn_dW, btn_dh };

	  PageIdx_button = new int[] {
	    UpPage_button[0] + btn_X + btn_dW + (btn_dW - UIHandler.getPageDouW()) / 2, 
	    UpPage_button[1] + (btn_dh - UIHandler.getPageH()) / 2, UIHandler.getPageDouW(), 
	    UIHandler.getPageH() };
	  DownPage_button = new int[] { PageIdx_button[0] + btn_X + btn_dW, UpPage_button[1], 
	    btn_dW, btn_dh };
	  FamousGenralListReturn_button = new int[] { boxBakPos[0] + boxBakPos[2] - 25 - btn_dW, 
	    UpPage_button[1], btn_dW, btn_dh };

	  internalLabel_idx = -1;

	  ItemListIDx = 0;

	  BaseInput.clearText("compage");

	  LablePanel.destory("TopList_Internal_Horizol");

	  short C_Pos[] = { (short)(contentTabPos[0] + 5), 
	    (short)(contentTabPos[1] + box_h), (short)(contentTabPos[2] - 10), 
	    (short)(contentTabPos[3] - box_h) };



	  // Tabs are only added when the panel is newly created.
	  if (LablePanel.newLablePanel("TopList_Internal_Horizol", C_Pos))
	  {
	    short labels[][] = { 
	      { 12429, 12429 } };

	    String Sublabel[] = { "\u4ff8\u7984" };

	    for (int i = 0; i < labels.length; i++) {
	      LablePanel.addTab("TopList_Internal_Horizol", labels[i], Sublabel[i], true, (byte) 45);
	    }

	    LablePanel.SetTabToSecondLable("TopList_Internal_Horizol");
	  }

	  TopList_Internal_Horizon_ItemList_pos = new short[] { 
	    (short)(contentTabPos[0] + UtilAPI.getButtonWidth(45) + 20), 
	    (short)(contentTabPos[1] + box_h + 10), 
	    (short)(contentTabPos[2] - 20 - UtilAPI.getButtonWidth(47) - 30), 
	    (short)(contentTabPos[3] - box_h - 20) };
	}
}
