package valneRen.game;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.FB;
import valneRen.data.Item;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;

public class GameCopyer {
	static int FontH = BasePaint.getFontHeight();
	/*----------------------------白色------------*/
	static int colorWhite = 0;
	/*----------------------------fontColor-----------------*/
	static int[] gFontColor;

	static short[] boxbakpos;
	static short[] mainpos;
	static int RightBlockWidth;
	static byte STATELESS;
	static boolean IsShowGROUPDRENATION = false;

	static byte Copyer_status;
	static String CopyUniteList = "copyunitelist";
	static int MainCopyer_Idx;
	static int MainCopyerSecondBox_h;

	static int CopyerUniteSelect;
	static String copyerChooseSel = "copyerchoosesel";
	static int ChooseCopy_Idx;
	static int FirstUpBox_h = 30;
	static int ChooseSelect;
	static int ScroolW;
	static int Box_W;
	static short[] chooseButtonLeft;
	static short[] chooseButtonRight;
	static int ChooseBox_sx;
	static int box_w_sapce;
	static int ShowBoxNum;
	static int box_add;
	static int ChooseBox_sy;
	static int offx_x;
	
	public static String[] chapter_names ;
	public static short[] chapter_numres ;
	public static short[] chapter_nameres ;
	public static short[] chapter_icons ;
	public static boolean[] chapter_isOpen ;
	public static short[][] chapter_sections ;
	public static boolean[][] chapter_sections_isopen ;
	public static short[] Team_SectionIds;
	
	static void drawMainCopyer() {
		// In team mode with the illustration flag set, only the illustration is drawn.
		if (Copyer_status == 1 && IsShowGROUPDRENATION) {
			UIHandler.drawIllu();
			return;
		}
		int i, dx, dy, dw, dh;
		String tmpres;
		// A null chapter list means data has not arrived, so the empty box shows the
		// network-request text instead of the empty-list text.
		boolean isListEmpty = (chapter_names == null) ? true : false;
		if (Copyer_status == 0) {
			valneRen.gameHD.UtilAPI.drawCommonBak(boxbakpos[0], boxbakpos[1], boxbakpos[2], boxbakpos[3], 8288);
			UIHandler.drawSecondComBak(mainpos[0], mainpos[1], RightBlockWidth+5, mainpos[3]);
			int[] shortR = null;
			shortR = BasePaint.getClip();
			int cap_h = BaseRes.getResHeight(10454, 0);
			// The cap image is drawn twice, each half clipped; the right half uses mode 2 with the
			// image pinned to the right edge.
			BasePaint.setClip(mainpos[0], mainpos[1]+2, (RightBlockWidth+5)/2, cap_h);
			BaseRes.drawPng(10454, mainpos[0]+2, mainpos[1]+2, 0);
			BasePaint.setClip(mainpos[0]+(RightBlockWidth+5)/2, mainpos[1]+2, (RightBlockWidth+5)/2, cap_h);
			BaseRes.drawPng(10454, mainpos[0] + (RightBlockWidth+5)-BaseRes.getResWidth(10454, 0)-2,
					mainpos[1]+2, 2);

			// Restores the saved clip before drawing the title over the whole bar.
			BasePaint.setClip(shortR[0], shortR[1], shortR[2], shortR[3]);
			BaseRes.drawPng(10479, mainpos[0] + (RightBlockWidth+5-BaseRes.getResWidth(10479, 0))/2, mainpos[1] + (cap_h-BaseRes.getResHeight(10479, 0))/2+2, 0);
		} else {
			UIHandler.drawNewSecondUI((short) 311);
		}

		CommandList.draw(CopyUniteList);
		int[] bf = ItemList.getPosInfo(CopyUniteList);
		if (bf != null) {
			dx = bf[0];
			dy = bf[1];
			dw = bf[2];
			dh = bf[3];
			if (Copyer_status == 1) {
				int sentenceId =1135;
				UtilAPI.drawBox(5, dx, dy - MainCopyerSecondBox_h - 5,
						dw + 20, MainCopyerSecondBox_h);
				tmpres = SentenceExtraction.getSentenceByTitle(sentenceId, "di_创建组队", null);
				UtilAPI.drawString(tmpres, dx + (dw + 20 - BasePaint.getStringWidth(tmpres)) / 2,
						dy - MainCopyerSecondBox_h - 5 + (MainCopyerSecondBox_h - FontH) / 2, 0, gFontColor[colorWhite]);
			}

			if (ItemList.getItemNum(CopyUniteList) <= 0) {
				int sentenceId1 = 5;
				int sentenceId2 = 53;
				UtilAPI.drawBox(5, dx, dy, dw + 20, dh);
				int i_sentenceId = isListEmpty ? sentenceId2 : sentenceId1;
				tmpres = SentenceExtraction.getSentenceByTitle(i_sentenceId,
						(i_sentenceId == 53) ? "di_联网数据请求" : "di_列表为空", null);
					UtilAPI.drawStokeText(tmpres, dx + 5, dy + 5, 8321219, 0, 0);
			} else {
				// When drawScroll returns true, rows take the scroll bar's 20 pixels; otherwise
				// they use the full width.
				int gflagdw = ItemList.drawScroll(CopyUniteList, dx + dw, dy + 5, dh - 10) ? 0 : 20;
				// Row height is total content height over the row count minus 3 pixels of gap; the
				// count is known to be above 0 here.
				int l_h = bf[5] / ItemList.getItemNum(CopyUniteList)-3;
				int dh_y = bf[4];
				int[] shortR = null;
				shortR = BasePaint.getClip();
				BasePaint.setClip(dx, dy, dw + gflagdw, dh);
				for (i = 0; i < ItemList.getItemNum(CopyUniteList); i++) {
					int dx_cnt = ItemList.getItemPos(CopyUniteList, i);
					// Skips rows fully above or below the visible window; bf[4] is the scroll
					// offset.
					if (dx_cnt + l_h - dh_y <= 0 || dx_cnt - dh_y > dh) {
						continue;
					}
					// isFocus is true for unselected rows, so the highlight frame is drawn only on
					// the selected one.
					boolean isFocus = !(CopyerUniteSelect == i);
					UtilAPI.drawBox(5, dx, dy + dx_cnt - dh_y, dw + gflagdw,
							l_h);
					if(Copyer_status == 0) {
						drawCopyerUnitDetail(i, dx + 5, dy + dx_cnt - dh_y, dw + gflagdw - 10, l_h);
					} else if(Copyer_status == 1) {
						drawCopyerGroupDetail(i, dx + 5, dy + dx_cnt - dh_y, dw + gflagdw - 10, l_h);
					}
					if (!isFocus) {
						UtilAPI.drawBox(3, dx-3, dy + dx_cnt - 3-dh_y, dw + gflagdw+6,
								l_h+6);
					}
				}

				BasePaint.setClip(shortR[0], shortR[1], shortR[2], shortR[3]);
			}
		} else {
			BaseUtil.println("CopyUniteList error：null");
		}

		if (Copyer_status == 0) {
			UIHandler.drawSecondComBak(mainpos[0] + mainpos[2]-RightBlockWidth, mainpos[1], RightBlockWidth, mainpos[3]);
			drawChooseCross();
		}

	}

	/**
	 * chapter_icons, chapter_isOpen, chapter_numres and chapter_nameres must all have an entry at
	 * i_item.
	 */
	static void drawCopyerUnitDetail(int i_item,int x,int y,int w,int h) {
		short tmpres;
		tmpres = UtilAPI.getAsynchronousIcon(chapter_icons[i_item],0);
		int icon_h = BaseRes.getResHeight(tmpres, 0);
		int icon_w = BaseRes.getResWidth(tmpres, 0);
		BaseRes.drawPng(tmpres,x+5, y + (h-icon_h)/2, 0);
		// Closed chapters get an overlay on the icon and a fixed name image in place of their own.
		if(!chapter_isOpen[i_item]) {
		BaseRes.drawPng(3719, x+5, y + (h-icon_h)/2, 0);
		}
		int offh = BaseRes.getResHeight(3841, 0);
		if(BaseRes.isResExist(chapter_numres[i_item]))
		BaseRes.drawPng(chapter_numres[i_item], x + icon_w+(w-icon_w-5-BaseRes.getResWidth(chapter_numres[i_item], 0))/2,y + (h-2*BaseRes.getResHeight(chapter_nameres[i_item], 0))/2, 0);
		if(!chapter_isOpen[i_item]) {
			BaseRes.drawPng(3731, x + icon_w+(w-icon_w-5-BaseRes.getResWidth(3731, 0))/2,y + (h-2*BaseRes.getResHeight(3731, 0))/2+offh, 0);
		}
		else
		if(BaseRes.isResExist(chapter_nameres[i_item])) {
			
			BaseRes.drawPng(chapter_nameres[i_item], x + icon_w+(w-icon_w-5-BaseRes.getResWidth(chapter_nameres[i_item], 0))/2,y + (h-2*BaseRes.getResHeight(chapter_nameres[i_item], 0))/2+offh, 0);
		}
		else {
			BaseRes.drawPng(3731, x + icon_w+(w-icon_w-5-BaseRes.getResWidth(3731, 0))/2,y + (h-2*BaseRes.getResHeight(3731, 0))/2+offh, 0);
		}
	}
	
	static void drawCopyerGroupDetail(int i_item,int x,int y,int w,int h) {
		boolean isSelected = (ItemList.getSelectIdx(CopyUniteList) == i_item && MainCopyer_Idx == 0);
		
		int pos_x = 0,pos_y = 0;
		int len_all = 0;
		short tmpres;
		tmpres = UtilAPI.getAsynchronousIcon(FB.getIcon(Team_SectionIds[i_item]),0);
		int icon_w = BaseRes.getResWidth(tmpres, 0);
		BaseRes.drawPng(tmpres, x+5+5, y + (h - BaseRes.getResHeight(tmpres, 0))/2, 0);

		String xiaohao=SentenceExtraction.getSentenceByTitle(2180, "di_消耗", null);
		String start = "("+xiaohao;
		String end = "("+xiaohao+")";
		String daoju = SentenceExtraction.getSentenceByTitle(2285, "di_道具", null);
		UtilAPI.drawStokeText(FB.getName(Team_SectionIds[i_item]),x+5+5 + icon_w+(w-icon_w-10-BasePaint.getStringWidth(FB.getName(Team_SectionIds[i_item])))/2,y + (h-2*FontH)/2 , 8060928, 16711569, 0);
		
		// A single cost item is drawn as one string; for several, every entry is spaced by the
		// width of the first entry.
		if (FB.getUse(Team_SectionIds[i_item]).length == 1) {
			// An item with an empty name falls back to the generic item word.
			String useText = ((Item.getName(FB.getUse(Team_SectionIds[i_item])[0][0])).equals("") ? daoju
					: (Item.getName(FB.getUse(Team_SectionIds[i_item])[0][0])))+ "x"
							+ FB.getUse(Team_SectionIds[i_item])[0][1] + ")";
		
			UtilAPI.drawString(start+useText, x+5+5 + icon_w+(w-icon_w-10-BasePaint.getStringWidth(start+useText))/2, y + (h-2*FontH)/2+FontH, 0, gFontColor[colorWhite]);
		} else {
			len_all = FB.getUse(Team_SectionIds[i_item]).length;
				UtilAPI.drawString(start,x+5+5 + icon_w+(w-icon_w-10-BasePaint.getStringWidth(end)-len_all*BasePaint.getStringWidth(Item.getName(FB.getUse(Team_SectionIds[i_item])[0][0])+ "x"
								+ FB.getUse(Team_SectionIds[i_item])[0][1]))/2, y + (h-2*FontH)/2+FontH, 0,
						gFontColor[colorWhite]);
			for (int i = 0; i < len_all; i++) {
				UtilAPI.drawString(
						Item.getName(FB.getUse(Team_SectionIds[i_item])[i][0]) + "x"
								+ FB.getUse(Team_SectionIds[i_item])[i][1],
								x+5+5 + icon_w+i*BasePaint.getStringWidth(Item.getName(FB.getUse(Team_SectionIds[i_item])[0][0])+ "x"
										+ FB.getUse(Team_SectionIds[i_item])[0][1])+BasePaint.getStringWidth(start)+5+(w-icon_w-10-BasePaint.getStringWidth(end)-len_all*BasePaint.getStringWidth(Item.getName(FB.getUse(Team_SectionIds[i_item])[0][0])+ "x"
										+ FB.getUse(Team_SectionIds[i_item])[0][1]+")"))/2,y + (h-2*FontH)/2+FontH, 0,gFontColor[colorWhite]);
			}
			
				UtilAPI.drawString(
						")",
						x+5+5 + icon_w+BasePaint.getStringWidth(start)+len_all*BasePaint.getStringWidth(Item.getName(FB.getUse(Team_SectionIds[i_item])[0][0])+ "x"
								+ FB.getUse(Team_SectionIds[i_item])[0][1])+(w-icon_w-10-BasePaint.getStringWidth("(消耗")-len_all*BasePaint.getStringWidth(Item.getName(FB.getUse(Team_SectionIds[i_item])[0][0])+ "x"
										+ FB.getUse(Team_SectionIds[i_item])[0][1]))/2,y + (h-2*FontH)/2+FontH, 0,gFontColor[colorWhite]);
		}
	

	}
	public static void initChooseCross() {
		String FristCmd;
		int i;
		offx_x = 0;
		// Reads chapter_sections for the chosen chapter, so CopyerUniteSelect must be a valid
		// index and the chapter must have at least one section, since index 0 is read for the icon
		// size.
		String[] lp = new String[chapter_sections[CopyerUniteSelect].length];
		for (i = 0; i < chapter_sections[CopyerUniteSelect].length; i++) {
			lp[i] = "sel" + i;
		}
		// The old group is destroyed first so the new group can be created with the same name;
		// newCmdGroup returns 0 on success.
		CommandList.destroy(copyerChooseSel, true);
		FristCmd = copyerChooseSel;
		int dx = mainpos[0] + mainpos[2] - RightBlockWidth + 5;
		int dy = mainpos[1] + FirstUpBox_h + 10
				+ UtilAPI.getButtonHeight(1);

		Box_W = RightBlockWidth - 10;
		short tmpres = UtilAPI.getAsynchronousIcon(FB.getIcon(chapter_sections[CopyerUniteSelect][0]),0);
		int icon_h = BaseRes.getResHeight(tmpres, 0);
		int icon_w = BaseRes.getResWidth(tmpres, 0);
		int arrow_h = BaseRes.getResWidth(1644, 2);
		int arrow_w = BaseRes.getResHeight(1644, 2);
		box_w_sapce = 6;
		box_add = 0;
		// Scroll width leaves room for an arrow plus 5 pixels on each side; the arrow's width is
		// read with getResWidth into arrow_h, and height into arrow_w.
		ScroolW = Box_W - 2 * (5 + arrow_h);
		// Boxes fit at icon_w plus spacing each, e.g. ScroolW 200 and icon_w 44 give 200/50 = 4
		// boxes.
		ShowBoxNum = ScroolW / (icon_w + box_w_sapce);
		// Centres the row: with 200, 4 icons of 44 and 3 gaps of 6, the leftover 6 splits to 3 on
		// the left.
		ChooseBox_sx = dx + arrow_h + 5 + (ScroolW - ShowBoxNum * icon_w - (ShowBoxNum - 1) * box_w_sapce) / 2;
		ChooseBox_sy = dy + BaseMath.abs((2*FirstUpBox_h - icon_h) / 2) - 3;

		chooseButtonLeft = new short[] { (short) (dx + 5 - 10), (short) (dy + BaseMath.abs(FirstUpBox_h - arrow_w) / 2+3), (short) (arrow_h+20),
				(short) arrow_w };
		chooseButtonRight = new short[] { (short) (dx+- 5 + Box_W - arrow_h-10), (short) chooseButtonLeft[1],
				(short) (arrow_h+20), (short) arrow_w };

		if (CommandList.newCmdGroup(FristCmd) == 0) {
			for (i = 0; i < ShowBoxNum; i++) {
				Command.newCmd(FristCmd + i, icon_w, icon_h);
				CommandList.addGroupCmd(FristCmd, FristCmd + i, ChooseBox_sx + (box_w_sapce + icon_w) * i,
						ChooseBox_sy + 3);
			}

		}
		FristCmd = "ChooseCrossEnterCMD";
		CommandList.destroy(FristCmd, true);
		if (CommandList.newCmdGroup(FristCmd) == 0) {
			Command.newCmd(FristCmd + 0, 25, 3204, 3204);
			CommandList.addGroupCmd(FristCmd, FristCmd + 0,
					mainpos[0] + mainpos[2] - (RightBlockWidth + valneRen.gameHD.UtilAPI.getButtonWidth(25)) / 2,
					mainpos[1] + mainpos[3] - 10 - valneRen.gameHD.UtilAPI.getButtonHeight(25));
		}
		// Resets to the first box each time the chapter changes, before the info is rebuilt.
		ChooseCopy_Idx = 0;
		initChooseInfo();
	}
	
	static int runChooseCross() {
		int rt;
		rt = CommandList.run(copyerChooseSel);
		if (rt >= 0) {
			// A hit past the end of this chapter's open flags, or missing flags, returns without
			// changing ChooseSelect.
			if (chapter_sections_isopen[CopyerUniteSelect] == null || chapter_sections_isopen[CopyerUniteSelect].length - 1  < box_add + rt) {
				return -1;
			}
			// rt is the slot among the visible boxes; adding box_add turns it into an index into
			// chapter_sections for the chosen chapter.
			ChooseSelect = box_add + rt;
		}

		// The arrow rectangles are built in initChooseCross; building them here keeps the hit
		// tests below from reading null arrays.
		if (chooseButtonLeft == null) {
			initChooseCross();
		}
		if (valneRen.gameHD.UtilAPI.isActionInfield(chooseButtonLeft[0], chooseButtonLeft[1], chooseButtonLeft[2],
				chooseButtonLeft[3])) {
			// box_add never goes below 0, so the first visible box is at least section 0.
			if (box_add != 0) {
				box_add--;
			}
		} else if (valneRen.gameHD.UtilAPI.isActionInfield(chooseButtonRight[0], chooseButtonRight[1], chooseButtonRight[2],
				chooseButtonRight[3])) {
			// Scrolls right only while the visible boxes plus the offset stay under the section
			// count, e.g. 4 boxes and 6 sections allow box_add up to 2.
			if ((CommandList.getCmdNum(copyerChooseSel) + box_add< chapter_sections[CopyerUniteSelect].length)) {
				box_add++;
			}
		}
		
		rt = CommandList.run("ChooseCrossEnterCMD");
		if (rt == 0) {
			// ChooseSelect is not reset when the chapter changes, so it is taken as still in range
			// for this chapter's flags.
			if (chapter_sections_isopen[CopyerUniteSelect][ChooseSelect]) {
				enterCross();
			}
			else
				UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2765, "di_当前副本不可挑战", null), 1);
		}
		return -1;
	}
	
	public static void enterCross() {
		int haspass = 0;
		int im = 0;
		GameManager.loadFBCartonRms();
		for (int i = 0; i < GameManager.sectionNum; i++) {
			// Linear search for the section to enter; haspass ends as 1 with im pointing at the
			// matching row only when an id matches, otherwise 0 and im stays 0.
			if (GameManager.sectionId[i][0] == chapter_sections[CopyerUniteSelect][ChooseSelect]) {// 该段id为进入副本所需段
				haspass = 1;
				im = i;
				break;
			} else {
				haspass = 0;
			}
		}
		// Unless the macro type is "003", a section not found or whose second column is not 1
		// first has its needed scripts loaded; note that when haspass is 0, im is 0, so
		// sectionId[0][1] is read but the || short-circuits before it matters.
		if(!Properties.getMacrosType().equals("003")&& (haspass == 0 || GameManager.sectionId[im][1] != 1)) {
			// Joins the needed script names with commas, e.g. {"a","b","c"} gives "a,b,c"; an
			// empty array gives "".
			String lpM26 = "";
			String[] neCar;
			neCar = FB.getNeedCartonsScript(chapter_sections[CopyerUniteSelect][ChooseSelect]);
			for (int i = 0; i < neCar.length; i++) {
				lpM26 += neCar[i];
				if (i != neCar.length - 1) {
					lpM26 += ",";
				}
			}
			// Tracks the smallest cur_DYNAMICS_SCRIPTS_version seen after each script check; -1
			// means none seen yet, and stays -1 when neCar is empty.
			long scriptVersion = -1;
			for (int i = 0; i < neCar.length; i++) {// 检测脚本是否在rms
				if (GameManager.getDynamicsScriptsIdx(neCar[i]) == -1) {
					GameManager.saveLocalDynamicScript(neCar[i]);

				}
				if (scriptVersion == -1) {
					scriptVersion = GameManager.cur_DYNAMICS_SCRIPTS_version;
				}
				if (GameManager.cur_DYNAMICS_SCRIPTS_version < scriptVersion) {
					scriptVersion = GameManager.cur_DYNAMICS_SCRIPTS_version;
				}
			}
			// State 12 is set before the dynamic script load starts; state 3 on the other path
			// follows initCreateCopyer.
			STATELESS = 12;
			GameManager.initDynamicsScript(lpM26, scriptVersion, 1);
			UtilAPI.isDrawAlph = false;
		}			
		else {
		// Single sections use create status 0, others status 1.
		if(FB.isSingleFB(chapter_sections[CopyerUniteSelect][ChooseSelect])) {
			setCreateCopyerStatus((byte)0);
		}else {
			setCreateCopyerStatus((byte)1);
		}
		initCreateCopyer();
		STATELESS = 3;
		}

	}
}
