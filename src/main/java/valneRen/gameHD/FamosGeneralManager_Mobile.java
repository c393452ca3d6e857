/*
 * Shows a paged list of famous generals fetched from the server, with the details of the selected
 * one. init lays out a left column of fixed-size slots, a pager and two buttons. It then asks
 * CpGeneral for page 1 and shows a connecting tip. run is called each frame and reads the page
 * index, page count and entry count back from FamosGeneralManager before it handles tips, the
 * return control, paging, slot selection and the visit confirmation. draw paints the list, the
 * pager and the right-hand detail of the selected slot, or the help illustration while isInHelp is
 * set. All state is static, so init must come before run and draw. A second layout (CM_ list plus
 * RP_ tabs with ATB_, EQU_ and SLI_ panels) keeps its own positions and reads the selected entry
 * through CM_CMD_SELECTED_INDEX.
 */
package valneRen.gameHD;

import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;

import valneRen.PageMain;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;
import valneRen.game.CountryManager;
import valneRen.game.FiefNewScene;
import valneRen.game.UIHandler;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;
import valneRen.gameHD.comUI.RollField;
import valneRen.gameHD.cpData.CpGeneral;

public class FamosGeneralManager_Mobile {

	static final boolean IS_MOBILE_MODE = true;
	
	// 所有变量以及函数的前缀
	private final static String THIS_CLASS_NAME = "FAMOS_GENERAL_MANAGER_MOBILE_";

	// 图片资源索引
	private final static short GM_BG_RES_ID = 8877; // 背景图的索引
	
	// 是否是帮助界面
	private static boolean isInHelp = false;
	// 帮助信息的位置变量，以及动画状态
	private static int helpIconPosX, helpIconPosY, helpIconState;
	// 帮助的点击列表名称
	private static final String HELP_COMMAND_LIST_NAME = THIS_CLASS_NAME + "_HELP";
	
	// 是否存在拜访的地方
	private static boolean isExistVisit = false;
	// CONFIRM 拜访的时候
	private static boolean ATB_isInConfirmVisit = false;

	/**
	 * Number of slots that fit on one page; initNewFG derives it from the free height and sends it
	 * to the server as the page size.
	 */
	static int pagecountmax;
	/**
	 * Entries actually present on the current page, re-read from FamosGeneralManager every frame;
	 * slot clicks and the visit button are limited to indices below it.
	 */
	static int curpagecount;
	/**
	 * Index of the selected slot on the current page; runNewFG puts it back to 0 whenever it is
	 * not below curpagecount.
	 */
	static int GeneralSelIdx = 0;
	/**
	 * totalpage of zero or less means no list has arrived, and both draw halves then show the
	 * empty-list box instead of rows.
	 */
	static int totalpage,curpage;
	
	/**
	 * Inner size of one list slot and the spacing around it; G_hspace is widened in initNewFG so
	 * the rows fill the column height.
	 */
	static int G_width;
	static int G_height;
	static int G_hspace;
	static int G_wspace;
	
	/**
	 * Width and height of the whole left column box, including the spacing on both sides.
	 */
	static int GBW;
	static int GBH;
	
	/**
	 * Each array holds {x, y, width, height}: the previous-page arrow, the page-number strip
	 * between the arrows, and the next-page arrow.
	 */
	static short[] prebtnpos;
	static short[] postbtnpos;
	static short[] pagepos;

	/**
	 * CM_FONT_SIZE is re-read here because draw sets the font from it on every frame; the layout
	 * and the first server request come from initNewFG.
	 */
	public static void init() {
		// 重新初始化一些必要信息
		CM_FONT_SIZE = UIHandler.comFontSize;
		initNewFG();
	}

	/**
	 * Returns 0 when the caller should leave this screen (return control or button 0), otherwise
	 * -1.
	 */
	public static int run() {
		return runNewFG();
	}

	/**
	 * The font set here is reset at the end, so whatever is drawn after this screen keeps the
	 * default font.
	 */
	public static void draw() {
		// 初始化字体与字号
		BasePaint.setFont(CM_FONT_TYPE, CM_FONT_SIZE);

		// While help is open, the illustration replaces the list screen entirely.
		if (isInHelp) {
			CountryManager.drawIllu(null, (short) 8313);
		} else {
			drawNewFG();
		}

		// popString
		if (UtilAPI.isHaveTip()) {
			UtilAPI.drawComTip();
		}
		if (valneRen.game.UtilAPI.isHaveTip()) {
			valneRen.game.UtilAPI.drawComTip();
		}
		
		// 恢复默认的字体与字号
		BasePaint.resetDefaultFont();
	}

	/**
	 * The NEWFG command groups are not released here; destroyNewFG does that, and runNewFG calls
	 * it itself when the screen is left.
	 */
	public static void destroy() {
		UtilAPI.setHaveTip(false);

		// list
		CommandList.destroy(HELP_COMMAND_LIST_NAME, true);
		
		CM_destroy();
		RP_destroy();
	}

	/* 帮助按钮的处理函数 */
	private static void HELP_Run() {
		// 显示帮助信息
		if (UtilAPI.isHaveTip() || valneRen.game.UtilAPI.isHaveTip()) {
			return;
		}

		final String listName = HELP_COMMAND_LIST_NAME;
		// helpIconState is cleared on every call and only picks up the list's press state while
		// the help list is the selected one.
		helpIconState = 0;
		// A non-negative result means the help command fired: the help text goes to
		// CountryManager.initIllu and isInHelp switches draw over to the illustration.
		if (CommandList.run(listName) >= 0) {
			final String helpString = "1.\u51e1\u672c\u56fd\u5b98\u5458\uff0c\u53ef\u62dc\u8bbf\u5e76\u6709\u673a\u4f1a\u62db\u52df\u672c\u56fd\u56fd\u738b\u540d\u5c06\u3002\n2.\u5b98\u804c\u9ad8\u4f4e\u53ef\u62dc\u8bbf\u7684\u540d\u5c06\u661f\u7ea7\u4e0d\u540c\u3002\n3.\u5b98\u804c\u4e0e\u58f0\u671b\u7b49\u7ea7\u8d8a\u9ad8\uff0c\u8d8a\u5bb9\u6613\u6210\u529f\u62db\u52df\u3002\n4.\u6bcf\u6b21\u62dc\u8bbf\u9700\u8981\u6d88\u8017\u8d21\u732e\uff1a\u4e09\u661f\u6d88\u80175000\uff0c\u4e8c\u661f\u6d88\u8017500\uff0c\u4e00\u661f\u6d88\u8017100\u3002\n5.\u6bcf\u65e5\u4e00\u6b21\u62dc\u8bbf\u673a\u4f1a\uff0c\u4e8e\u96f6\u65f6\u5237\u65b0\u3002\n6.\u6bcf\u6210\u529f\u62dc\u8bbf\u62db\u52df\u4e00\u540d\u5c06\u540e\uff0c\u540e\u7eed\u62dc\u8bbf\u83b7\u5f97\u540d\u5c06\u673a\u7387\u5c06\u964d\u4f4e\u3002\n7.\u5982\u56fd\u738b\u540d\u5c06\u88ab\u4ed6\u56fd\u4fd8\u864f\uff0c\u672c\u56fd\u6210\u5458\u524d\u5f80\u63a0\u593a\u5c01\u5730\u8425\u6551\u6709\u673a\u4f1a\u62db\u52df\u5230\u8be5\u540d\u5c06\u3002";

			isInHelp = true;
			CountryManager.initIllu(helpString);
		} else if (GeneralManager_M.stringCmp(listName, CommandList.getSelectCmdListName())) {
			helpIconState = CommandList.getSelectState();
		}
	}

	/////////////////////////////////////////////////////////////////////////////////
	public static void destroyNewFG() {
		pagecountmax = 0;
		curpage = 0;
		curpagecount = 0;
		totalpage = 0;
		
		CommandList.destroy("NEWFGBTNCMD", true);
		CommandList.destroy("NEWFGLEFTCHECK", true);
	}
	
	/**
	 * Builds the whole layout from the main panel rectangle UIHandler.NewSUIMainBakPos (x, y,
	 * width, height at 0 to 3, and content top and height at 4 and 5) and from resource sizes,
	 * creates the command groups, and requests page 1.
	 */
	public static void initNewFG() {

		//页码变量
		int pages;

		// prebtn pagemsg postbtn
		pages = 0;
		// pages is the width of the page-number strip: one 10289 width plus two 10288 widths.
		pages += BaseRes.getResWidth(10289, 0) * 1;
		pages += BaseRes.getResWidth(10288, 0) * 2;
		
		G_wspace = 5;
		// A slot holds two text lines plus 9 px of padding; with a font height of 20 it is 49 px
		// tall.
		G_height = 9
				+ BasePaint.getFontHeight()
				* 2;
		
		// singlemsg
		G_width = 0;
		// A slot must fit a sample name-and-level string, the star icon and one spacing.
		G_width += BasePaint.getStringWidth(
				"88级勇士勇士")//人物名+等级
				+ BaseRes.getResWidth(8219, 0) + G_wspace;
		
		// The slot is also never narrower than the pager row, which is two arrow widths plus the
		// page strip.
		G_width = BaseMath.max(G_width, BaseRes.getResWidth(10250, 0) * 2
				+ pages);
		
		//Bwidth 一个框的宽度
		GBW = G_width + 2 * G_wspace;
		
		//如果这里要是小于一个指定的大小,改变框的大小 为了让右侧的列表显得好看
		if (UIHandler.NewSUIMainBakPos[2] - GBW - 5 - 10 < BaseRes
				.getResWidth(10528, 0)) {
			GBW = UIHandler.NewSUIMainBakPos[2]
					- 5 - 10 - BaseRes.getResWidth(10528, 0);
			G_width = GBW - 2 * G_wspace;
		}
		//pre pos
		prebtnpos = new short[] {
				(short) (UIHandler.NewSUIMainBakPos[0] + G_wspace
						+ (G_width - pages) / 2 - BaseRes.getResWidth(10250, 0)),
				(short) (UIHandler.NewSUIMainBakPos[4]
						+ UIHandler.NewSUIMainBakPos[5] - 5 - BaseRes
						.getResHeight(10250, 0)),
				(short) (BaseRes.getResWidth(10250, 0)),
				(short) (BaseRes.getResHeight(10250, 0))};
		//page pos
		pagepos = new short[] { (short) (prebtnpos[0] + prebtnpos[2]),
				prebtnpos[1], (short) (pages), prebtnpos[3] };
		//post pos
		postbtnpos = new short[] { (short) (pagepos[0] + pagepos[2]),
				prebtnpos[1], prebtnpos[2], prebtnpos[3] };
		
		G_hspace = 5;
		// Rows per page: (content height minus 5 minus arrow height) divided by slot plus gap.
		// Example: height 400, arrow 30, slot 49 and gap 5 give 365 / 54 = 6.
		pagecountmax = (int) (UIHandler.NewSUIMainBakPos[5]
				- 5 - prebtnpos[3])
				/ (G_hspace + G_height);
		// The height left over is then shared among pagecountmax + 1 gaps: (365 - 6*49) / 7 = 10
		// px.
		G_hspace = (int) (UIHandler.NewSUIMainBakPos[5]
				- 5 - prebtnpos[3] - pagecountmax * G_height)
				/ (pagecountmax + 1);
		// GBH for that example: 6*49 + 7*10 = 364.
		GBH = G_height * pagecountmax + (pagecountmax + 1) * G_hspace;
		
		
		// totalpage -1 marks that no answer has arrived yet; the draw methods and the next-page
		// button both test totalpage > 0.
		curpage = 1;
		totalpage = -1;
		curpagecount = -1;
		
		int btnWidth;
		// Button 0 is right-aligned, so its width is needed to compute its x position.
		btnWidth = UtilAPI.getButtonWidth(17);
		CommandList.destroy("NEWFGBTNCMD", true);
		// Commands are added only when newCmdGroup returns 0. The group was destroyed just before,
		// so it is rebuilt with the current layout.
		if (CommandList.newCmdGroup("NEWFGBTNCMD") == 0) {
			// The order of addition fixes the indices that runNewFG switches on: 0 leaves the
			// screen, 1 asks to visit, 2 is the previous page and 3 is the next page.
			Command.newCmd("NEWFGBTNCMD0",
					17, 2547, 2547);
			Command.newCmd("NEWFGBTNCMD1",
					17, 8687, 8687);
			Command.newCmd("NEWFGBTNCMD2", prebtnpos[2], prebtnpos[3]);
			Command.newCmd("NEWFGBTNCMD3", postbtnpos[2], postbtnpos[3]);
			CommandList.addGroupCmd("NEWFGBTNCMD",
					"NEWFGBTNCMD0", UIHandler.NewSUIMainBakPos[0]
							+ UIHandler.NewSUIMainBakPos[2] - btnWidth,
							UIHandler.NewBtnY);
			CommandList
					.addGroupCmd("NEWFGBTNCMD", "NEWFGBTNCMD1",
							UIHandler.NewSUIMainBakPos[0],
							UIHandler.NewBtnY);
			CommandList.addGroupCmd("NEWFGBTNCMD",
					"NEWFGBTNCMD2", prebtnpos[0], prebtnpos[1]);
			CommandList.addGroupCmd("NEWFGBTNCMD",
					"NEWFGBTNCMD3", postbtnpos[0], postbtnpos[1]);
		}
		
		CommandList.destroy("NEWFGLEFTCHECK", true);
		if (CommandList.newCmdGroup("NEWFGLEFTCHECK") == 0) {
			// Each hit area sits where drawNewL draws the matching row (same x + 5, same start y
			// and same step), so the index returned by the group equals the slot index.
			int cury = UIHandler.NewSUIMainBakPos[4] + G_hspace;
			for (int i = 0; i < pagecountmax; i++) {
				Command.newCmd("NEWFGLEFTCHECK" + i, G_width, G_height);
				CommandList.addGroupCmd("NEWFGLEFTCHECK", "NEWFGLEFTCHECK"
						+ i, UIHandler.NewSUIMainBakPos[0] + 5,
						cury);
				cury += G_hspace + G_height;
			}
		}

		// The answer is not read here; runNewFG picks the page data up from FamosGeneralManager on
		// later frames.
		CpGeneral.reqFamousList_Country(curpage, pagecountmax);
		valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction
				.getSentenceByTitle(2287,
						"di_请求名将列表", null));

		GeneralSelIdx = 0;
	}
	
	/**
	 * Returns 0 when the screen is left and -1 otherwise. While any tip is open, only the tip is
	 * processed that frame.
	 */
	public static int runNewFG() {
		if (totalpage<=0) {
			totalpage = FamosGeneralManager.getGeneralPageMax();
			curpagecount = FamosGeneralManager.getGeneralNum();
		}
		// The page values are taken from FamosGeneralManager every frame, so curpage changes made
		// below last only until the next frame.
		totalpage = FamosGeneralManager.getGeneralPageMax();
		curpage = FamosGeneralManager.getGeneralPageIdx();
		curpagecount = FamosGeneralManager.getGeneralNum();
		// A new page with fewer entries puts the selection back to 0; for example, slot 5 with
		// only 3 entries becomes 0.
		if (GeneralSelIdx >= curpagecount) {
			GeneralSelIdx = 0;
		}
		
		//tip
		if (UtilAPI.isTip) {
			// Result 0 sends the visit request for the selected general with the current page and
			// the page size; result 1 only closes the tip.
			int ret = UtilAPI.runComTip();
			if (ret == 0) {
				CpGeneral.reqFamousVisit(FamosGeneralManager
						.getGeneralId(GeneralSelIdx), curpage, pagecountmax);
			} else if (ret == 1) {
				UtilAPI.setIsTip(false);
			}
			return -1;
		//check return
		} else if (UIHandler.runNewSUIReturn() == 0) {
			///// set scene
			FiefNewScene.init(FiefNewScene.getCurFiefId());
			PageMain.setTempStatus(PageMain.STATUS_NEWFIEF_MAP);
			destroyNewFG();
			return 0;
		//tip
		} else if (valneRen.game.UtilAPI.isTip()) {
			// A result of 0 or more from the game-level tip closes it; until then every other
			// input is blocked.
			int ret = valneRen.game.UtilAPI.runComTip();
			if (ret >= 0) {
				valneRen.game.UtilAPI.setIsTip(false);
			}
			return -1;
		}
		//event
		int chk = CommandList.run("NEWFGBTNCMD");
		if (chk == 0) {
			destroyNewFG();
			return 0;
		} else if (chk == 1 && GeneralSelIdx < curpagecount) {
			short grade = FamosGeneralManager.getGeneralStarLevels(GeneralSelIdx);
			int[] suc=new int[]{100,500,5000};
			UtilAPI.initNormalTip(SentenceExtraction
				.getSentenceByTitle(2298,
						"re_名将拜访", new String[][]{ 
						{"武将星级",grade+""},
						{"贡献值",suc[grade-1]+""}
						}), 0);
		} else if (chk == 2) {
			// At page 1 or below nothing is requested; otherwise page curpage - 1 is requested and
			// the connecting tip is shown until the answer arrives.
			if (curpage<=1) {
				curpage=1;
			} else {
				CpGeneral.reqFamousList_Country(curpage-1,pagecountmax);
				valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2287,"di_请求名将列表", null));
			}
		} else if (chk == 3 && totalpage > 0) {
			if (curpage>=totalpage) {
				curpage=totalpage;
			} else {
				CpGeneral.reqFamousList_Country(curpage+1,pagecountmax);
				valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2287,"di_请求名将列表", null));
			}
		}
		

		chk = CommandList.run("NEWFGLEFTCHECK");
		// Clicks on empty slots beyond curpagecount are ignored, so GeneralSelIdx always points at
		// an entry that is present.
		if (chk>=0 && chk< curpagecount) {
			GeneralSelIdx = chk;
		}
		return -1;
	}
	
	/**
	 * Drawing order matters: frame and title first, then the list, the pager, the detail panel,
	 * and the command buttons last so they sit on top.
	 */
	public static void drawNewFG() {
		//背景
		valneRen.game.UtilAPI.drawBox(
				24,
				UIHandler.NewSUIMainBakPos[0] - 20,
				UIHandler.NewSUIMainBakPos[1]
						+ UIHandler.SUITHeight - 5,
				UIHandler.NewSUIMainBakPos[2] + 40,
				UIHandler.NewSUIMainBakPos[3]
						- UIHandler.SUITHeight + 5);
		// 标题背景
		valneRen.game.UtilAPI.drawButton(
				UIHandler.NewSUIMainBakPos[0] - 20,
				UIHandler.NewSUIMainBakPos[1],
				UIHandler.SUITitleByte,
				UIHandler.NewSUIMainBakPos[2] + 40, 10529,
				false);
		//个人模块返回 标题
		UIHandler.drawNewSUIReturn();
		
		drawNewL();
		
		String slc = CommandList.getSelectCmdListName();
		int slci = -1;
		// An arrow uses the 10251 image only while it is the selected command in NEWFGBTNCMD
		// (index 2 or 3); otherwise it uses 10250.
		if (slc!=null && slc.equals("NEWFGBTNCMD")) {
			slci = CommandList.getSelectIdx();
		}
		BaseRes.drawPng((slci==2)?10251:10250, prebtnpos[0], prebtnpos[1], 2);
		BaseRes.drawPng((slci==3)?10251:10250, postbtnpos[0], postbtnpos[1], 0);
		// The page number is centred on the page strip and only appears once a page count has
		// arrived.
		if (totalpage>0) {
			UIHandler.drawPageDan((int) (pagepos[0]+pagepos[2]/2), (int) pagepos[1], (int) curpage, (int) totalpage);
		}
		
		drawNewR();
		
		CommandList.draw("NEWFGBTNCMD");
	}
	
	/**
	 * 显示左侧区域
	 */
	public static void drawNewL() {
		// bg
		UIHandler.drawSecondComBak(
				UIHandler.NewSUIMainBakPos[0], UIHandler.NewSUIMainBakPos[4],
				GBW, UIHandler.NewSUIMainBakPos[5]);
		
		// With no page data the column shows a single box with the empty-list sentence instead of
		// rows.
		if (totalpage<=0) {
			UtilAPI.drawBox(4, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5, GBW - 10, UIHandler.NewSUIMainBakPos[5] - 10);
			//列表为空
			valneRen.game.UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null),
					UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 10, 0, 0xcccccc);
		} else {
			//star 5
			int[] star={8219,8220,8217,8218,8328};
			
			int starw=BaseRes.getResWidth(star[0], 0);
			int starh=BaseRes.getResHeight(star[0], 0);
			
			int posx=UIHandler.NewSUIMainBakPos[0]+5;
			int posy=UIHandler.NewSUIMainBakPos[4] + G_hspace;
			for (int i=0; i<curpagecount; i++) {
				int ti = i;
				short stl = FamosGeneralManager.getGeneralStarLevels(ti);
				String name = FamosGeneralManager.getGeneralName(ti);
				byte glv = FamosGeneralManager.getGeneralLevel(ti);
				String gls = glv+SentenceExtraction.getSentenceByTitle(1586, "di_级", null);
				gls += General.getProf(FamosGeneralManager.getGeneralProfs(ti));
				
				// Levels above 4 are mapped back into the table: 6 and 8 become 1, 5 becomes 4,
				// and any other value becomes 0 (7 gives 0).
				if (stl > star.length-1) {
					if (stl==6 || stl==8) {
						stl=1;
					}else if (stl==5) {
						stl=4;
					} else {
						stl=0;
					}
				}
				UtilAPI.drawBox(4, posx, posy, G_width, G_height);
				//name
				BasePaint.setColor(0xe7ce72);
				// Name and level lines are centred in the slot width minus the star icon and 10
				// px. The star is right-aligned 5 px inside the slot and centred vertically.
				BasePaint.drawString(name, posx+(G_width-10-starw-BasePaint.getStringWidth(name))/2, posy + 3, 0);
				BasePaint.drawString(gls, posx+(G_width-10-starw-BasePaint.getStringWidth(gls))/2, posy + BasePaint.getFontHeight()+3+3, 0);
				BaseRes.drawPng((short) star[stl], posx+G_width-5-starw, posy+(G_height-starh)/2, 0);
				// 选中框
				if (GeneralSelIdx == i) {
					UtilAPI.drawBox(3, posx-3, posy-3, G_width+6, G_height+6);
				}
				// Rows advance by slot height plus gap, matching the hit areas built in initNewFG.
				posy += G_height+G_hspace;
			}
		}
	}
	
	/**
	 * 显示右侧区域
	 */
	public static void drawNewR() {
		int posx, posy, rw, rh;
		UIHandler.drawSecondComBak(
				UIHandler.NewSUIMainBakPos[0] + GBW + 5, UIHandler.NewSUIMainBakPos[4],
				UIHandler.NewSUIMainBakPos[2] - GBW - 5, UIHandler.NewSUIMainBakPos[5]);
		
		// Mirrors the empty state of drawNewL for the right panel.
		if (totalpage<=0) {
			UtilAPI.drawBox(4, UIHandler.NewSUIMainBakPos[0] + GBW + 5 + 5, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - GBW - 5 - 10, UIHandler.NewSUIMainBakPos[5] - 10);
			//列表为空
			valneRen.game.UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null),
					UIHandler.NewSUIMainBakPos[0] + GBW + 15, UIHandler.NewSUIMainBakPos[4] + 10, 0, 0xcccccc);
		} else {
			posx = UIHandler.NewSUIMainBakPos[0] + GBW + 5 + 5;
			posy = UIHandler.NewSUIMainBakPos[4] + 10;
			rw = UIHandler.NewSUIMainBakPos[2] - GBW - 5 - 10;
			
			int compe = BaseRes.getResWidth(10528, 0);
			rh = BaseRes.getResHeight(10528, 0);
			// 下方属性区域的高度
			int attrH = UIHandler.NewSUIMainBakPos[5] - 10 - BaseRes.getResHeight(9005, 0) - rh - 5 - 10;
			
			int pw = BaseRes.getResWidth(8975, 0);
			int ph = BaseRes.getResHeight(8975, 0);
			// 武将头像
			BaseRes.drawPng((short)9005, posx+5, posy, 0);
			// The general's head image is drawn over the 9005 frame, offset 5 px inside it, with
			// the name and level text to its right.
			BaseRes.drawPng(FamosGeneralManager
					.getGeneralHeadResIds(GeneralSelIdx), posx
					+ 10, posy + 5, 0);
			// 武将名称
			BasePaint.drawString(FamosGeneralManager
					.getGeneralName(GeneralSelIdx), posx
					+ 15 + BaseRes.getResWidth(9005, 0),
					posy + 5, 0);
			// 武将等级职业
			BasePaint.drawString((FamosGeneralManager
					.getGeneralLevel(GeneralSelIdx))
					+ SentenceExtraction
							.getSentenceByTitle(1586,
									"di_级", null)
					+ General
							.getProf(FamosGeneralManager
									.getGeneralProfs(GeneralSelIdx)), posx
					+ 15 + BaseRes.getResWidth(9005, 0),
					posy + BasePaint.getFontHeight() + 5,
					0);
			// Each label image at index i pairs with condition[i]: owning fief name, experience,
			// and star level plus the star sentence.
			short conditionbak[] = { 8975, 8982, 8971 };
			String condition[] = {
					FamosGeneralManager.getGeneralOwnFiefNames(GeneralSelIdx),
					"" + FamosGeneralManager.getGeneralExps(GeneralSelIdx),
					FamosGeneralManager.getGeneralStarLevels(GeneralSelIdx)
							+ SentenceExtraction.getSentenceByTitle(
									2297, "di_星", null) };
			posy += BaseRes.getResHeight((short) 9005, 0) + 5;

			// 基本信息面板
			int panelX = posx + (rw - compe) / 2;
			BaseRes.drawPng((short) (10528), panelX, posy, 0);
			int inB = compe - pw - 15;
			int infoH = BasePaint.getFontHeight() + 6;

			// The three rows are centred at one sixth, one half and five sixths of the panel
			// height; with rh = 90 the centres are at 15, 45 and 75.
			BaseRes.drawPng(conditionbak[0], panelX + 5, posy + (rh / 3 - ph) / 2, 0);
			UtilAPI.drawBox(2, panelX + pw + 10, posy + (rh / 3 - infoH) / 2, inB, infoH);
			BasePaint.drawString(condition[0], panelX + pw + 15,
					posy + (rh / 3 - BasePaint.getFontHeight()) / 2, 0);

			BaseRes.drawPng(conditionbak[1], panelX + 5, posy + (rh - ph) / 2, 0);
			UtilAPI.drawBox(2, panelX + pw + 10, posy + (rh - infoH) / 2, inB, infoH);
			BasePaint.drawString(condition[1], panelX + pw + 15,
					posy + (rh - BasePaint.getFontHeight()) / 2, 0);

			BaseRes.drawPng(conditionbak[2], panelX + 5, posy + (rh * 5 / 3 - ph) / 2, 0);
			UtilAPI.drawBox(2, panelX + pw + 10, posy + (rh * 5 / 3 - infoH) / 2, inB, infoH);
			BasePaint.drawString(condition[2], panelX + pw + 15,
					posy + (rh * 5 / 3 - BasePaint.getFontHeight()) / 2, 0);
			
			posy += rh;
			// Icon at index i pairs with con[i]; row r shows items 2r on the left and 2r+1 on the
			// right.
			int[] iconb = 
				{8979,8974,8978,8981,8985,8973};
			
			String con[] = {
					FamosGeneralManager.getGeneralForces(GeneralSelIdx) + "",
					FamosGeneralManager.getGeneralGrowings(GeneralSelIdx)+ "",
					FamosGeneralManager.getGeneralMinds(GeneralSelIdx) + "",
					FamosGeneralManager.getGeneralEscapeAbilitys(GeneralSelIdx) + "",
					FamosGeneralManager.getGeneralLeaderships(GeneralSelIdx) + "",
					FamosGeneralManager.getGeneralFealtys(GeneralSelIdx) + "" };

			BasePaint.setColor(0xcccccc);
			int iconW = pw + 5;
			// Each value box takes half of the area minus its icon and margins, and each value is
			// centred in its box.
			int iw = (rw - 15) / 2 - iconW - 10;
			
			// 两列属性，每行左右各一项
			for (int i = 0; i < 3; i++) {
				UtilAPI.drawBox(2, posx + 5 + iconW, posy + (attrH / 3 - infoH) / 2, iw, infoH);
				UtilAPI.drawBox(2, posx + rw / 2 + 5 + iconW, posy + (attrH / 3 - infoH) / 2, iw, infoH);
				BaseRes.drawPng(iconb[2 * i], posx + 5, posy + (attrH / 3 - ph) / 2, 0);
				BasePaint.drawString(con[2 * i],
						posx + 5 + iconW + (iw - BasePaint.getStringWidth(con[2 * i])) / 2,
						posy + (attrH / 3 - BasePaint.getFontHeight()) / 2, 0);
				BaseRes.drawPng(iconb[2 * i + 1], posx + rw / 2 + 5, posy + (attrH / 3 - ph) / 2, 0);
				BasePaint.drawString(con[2 * i + 1],
						posx + rw / 2 + 5 + iconW + (iw - BasePaint.getStringWidth(con[2 * i + 1])) / 2,
						posy + (attrH / 3 - BasePaint.getFontHeight()) / 2, 0);
				// Each of the three attribute rows takes a third of attrH.
				posy += attrH / 3;
			}
		}
	}
	
	/////////////////////////////////////////////////////////////////////////////////
	
	/*
	 * ===========================> 武将选择列表的界面变量以及处理函数<===========================================
	 */
	private final static String SLI_TOP_CMD_LIST_NAME = THIS_CLASS_NAME + "SLI_TOP_CMD_LIST_NAME";
	
	final static String CL_SOLDIER_CMD_LIST_NAME = THIS_CLASS_NAME
			+ "_CL_SOLDIER_CMD_LIST_NAME";
	// speration
	private final static int SLI_DX = 5;

	private static int SLI_Top_GroundPosX, SLI_Top_GroundPosY;
	private static int SLI_Top_IconPosX, SLI_Top_IconPosY;
	private static int SLI_Top_FlagPosX, SLI_Top_FlagPosY;
	private static int SLI_Bottom_FlagPosY;
	private static int SLI_Bottom_GroundBoxPosX, SLI_Bottom_GroundBoxPosY;
	private static int SLI_Bottom_GroundBoxWidth, SLI_Bottom_GroundBoxHeight;
	
	private final static String CL_SOLDIER_PRC_NAME = THIS_CLASS_NAME
			+ "_CL_SOLDIER_PRC_NAME";
	/**
	 * Number of slot icons that fit beside the flag; SLI_init computes it and both the hit areas
	 * and SLI_paint loop over it.
	 */
	private static int CL_SOLDIER_X_CAPACITY;
	private static int CL_Soldier_changeSoliderType;

	/**
	 * 选择列表的初始化函数
	 */
	private static void SLI_init() {
		int posX = RP_ContentPosX, posY = RP_ContentPosY;
		int width = RP_ContentWidth, height = RP_ContentHeight;
		int spaceX = 0;
		
		int groundResID = 9008;
		int groundWidth = BaseRes.getResWidth(groundResID, 0);
		int groundHeight = BaseRes.getResHeight(groundResID, 0);
		int soliderResID = 9005;
		int soliderWidth = BaseRes.getResWidth(soliderResID, 0);
		int soliderHeight = BaseRes.getResHeight(soliderResID, 0);
		int pcBoxWidth = GeneralManager_M.getPageControlWidth();
		int pcBoxHeight = GeneralManager_M.getPageControlHeight();

		// spanY splits the height that remains after the two bands and the page control into four
		// equal gaps.
		int spanY = (height - (groundHeight * 2 + pcBoxHeight)) / 4;
		// 上方背景的坐标
		SLI_Top_GroundPosX = posX + (width - groundWidth) / 2;
		SLI_Top_GroundPosY = posY + spanY;
		// 下方Flag的Y坐标，Bottom flag的x坐标与上方一致
		int bottomflagY = SLI_Top_GroundPosY + groundHeight + spanY;
		
		int flagResID = 8998;
		int flagWidth = BaseRes.getResWidth(flagResID, 0);
		int flagHeight = BaseRes.getResHeight(flagResID, 0);
		
		int buttonType = 3;
		int buttonWidth = UtilAPI.getButtonWidth(buttonType);
		int buttonHeight = UtilAPI.getButtonHeight(buttonType);

		SLI_Top_FlagPosX = SLI_Top_GroundPosX + 5;
		SLI_Top_FlagPosY = SLI_Top_GroundPosY + (groundHeight - flagHeight) / 2;
		SLI_Top_IconPosX = SLI_Top_FlagPosX + flagWidth + 5;
		SLI_Top_IconPosY = SLI_Top_GroundPosY
				+ (groundHeight - soliderHeight) / 2;
	
		// spanXBottom is the gap between the three buttons once the flag, the icon and four button
		// widths are taken from the band width.
		int spanXBottom = (groundWidth - 25 - (flagWidth + soliderWidth)
				- 4 * buttonWidth) / 4;
		
		String cmdListName = SLI_TOP_CMD_LIST_NAME;
		// The buttons are laid out from the right edge of the band leftwards, so index 0 is the
		// rightmost one.
		if (CommandList.newCmdGroup(cmdListName)==0) {
			int buttonPosX = SLI_Top_GroundPosX
					+ groundWidth - (buttonWidth + 10);
			int buttonPosY = SLI_Top_GroundPosY + groundHeight
					- buttonHeight - 8;
			int[] Buttonress = {2551, 2564, 2558};

			for(int i = 0; i < 3; i++){
				String cmdname = cmdListName + "_INDEX_" + i;
				Command.newCmd(cmdname, buttonType, Buttonress[i], Buttonress[i]);
				CommandList.addGroupCmd(cmdListName, cmdname, buttonPosX, buttonPosY);
				buttonPosX -= buttonWidth + spanXBottom;
			}
		}
	
		int widthSoldier = SLI_Top_GroundPosX + groundWidth - 5
				- SLI_Top_IconPosX;
		// Slot count is the number of whole icons that fit, and the remainder is spread between
		// them. Example: width 330 and icon 60 give 5 slots, a remainder of 30 and spanX = 30/4 =
		// 7.
		CL_SOLDIER_X_CAPACITY = widthSoldier / soliderWidth;
		int spanX = widthSoldier % soliderWidth / (CL_SOLDIER_X_CAPACITY - 1);
		
		SLI_Bottom_FlagPosY = bottomflagY;
		SLI_Bottom_GroundBoxPosX = ATB_Top_GroundPosX;
		SLI_Bottom_GroundBoxPosY = bottomflagY - spanY / 2;
		SLI_Bottom_GroundBoxWidth = groundWidth;
		SLI_Bottom_GroundBoxHeight = posY + height - pcBoxHeight - spanY - SLI_Bottom_GroundBoxPosY;

		// The slots are centred within the remainder; in that example the first slot starts (30 -
		// 4*7) / 2 = 1 px after the top icon x.
		int flagPosX = SLI_Top_IconPosX
				+ (widthSoldier % soliderWidth - (CL_SOLDIER_X_CAPACITY - 1) * spanX) / 2;
		int flagPosY = SLI_Bottom_FlagPosY;
		if (CommandList.newCmdGroup(CL_SOLDIER_CMD_LIST_NAME)==0) {
			for (int i = 0; i < CL_SOLDIER_X_CAPACITY; i++) {
				String cmdName = CL_SOLDIER_CMD_LIST_NAME + "_INDEX_" + i;
				Command.newCmd(cmdName, soliderWidth, soliderHeight);
				CommandList.addGroupCmd(CL_SOLDIER_CMD_LIST_NAME, cmdName, flagPosX, flagPosY);
				flagPosX += spanX + soliderWidth;
			}
		}
		// The page control is centred horizontally near the bottom of the content area.
		GeneralManager_M.newPageControl(CL_SOLDIER_PRC_NAME, 0xff000000,
				posX + (width - pcBoxWidth) / 2, posY + height - pcBoxHeight - spanY / 2);
	}

	private static void SLI_paint() {

		BaseRes.drawPng((short) 9008, SLI_Top_GroundPosX, SLI_Top_GroundPosY,
				0x0);
		BaseRes.drawPng((short) 8998, SLI_Top_FlagPosX, SLI_Top_FlagPosY,
				0x0);
		BaseRes.drawPng((short) 8972, SLI_Top_FlagPosX + 4, SLI_Top_FlagPosY + 5,
				0x0);
		// The top icon uses paint index 0, and the bottom slots use 1 onwards.
		CL_Soldier_paintEle(SLI_Top_IconPosX, SLI_Top_IconPosY, 0);
		GeneralManager_M.paintPageControl(CL_SOLDIER_PRC_NAME);
		// 加容器
		UtilAPI.drawBox(4, 
				SLI_Bottom_GroundBoxPosX, SLI_Bottom_GroundBoxPosY,
				SLI_Bottom_GroundBoxWidth, SLI_Bottom_GroundBoxHeight);
		// 加下面的标记资源
		BaseRes.drawPng((short) 8998, SLI_Top_FlagPosX, SLI_Bottom_FlagPosY, 0x0);
		BaseRes.drawPng((short) 8986, SLI_Top_FlagPosX + 4, SLI_Bottom_FlagPosY + 5,
				0x0);
		for (int c = 0; c < CL_SOLDIER_X_CAPACITY; c++) {
			String cmdName = CommandList.getCmdName(
					CL_SOLDIER_CMD_LIST_NAME, c);
			// Slot positions are read back from the command group, so the drawn icons always match
			// the hit areas.
			CL_Soldier_paintEle(CommandList.getGroupCmdPosX(
					CL_SOLDIER_CMD_LIST_NAME, cmdName), CommandList.getGroupCmdPosY(
					CL_SOLDIER_CMD_LIST_NAME, cmdName), c + 1);
		}
	}

	/**
	 * 选择列表的运行函数
	 */
	private static void SLI_run() {
	}

	/**
	 * 选择列表的释放函数
	 */
	private static void SLI_destroy() {

	}

	public static int CL_Soldier_getChangeSoliderType() {
		return CL_Soldier_changeSoliderType;
	}

	private static void CL_Soldier_paintEle(int x, int y, int paintindex) {
		BaseRes.drawPng((short) 9005, x, y, 0x0);
	}
	
	////////////////////////////////////////////////////////////////////////////////////////////
	/*
	 * ===========================> 武将的装备信息<===========================================
	 */

	private final static int EQU_UI_DX = 10;
	private static int EQU_IconGroundPosX, EQU_IconGroundPosY;
	private static int[] EQU_IconPosXs, EQU_IconPosYs;
	private static int EQU_InfoPosX, EQU_InfoPosY;
	// 框的类型
	private final static int EQU_BOX_TYPE = 2;
	// info x
	private final static int EQU_INFO_CONTENT_DX = 5;
	private static int EQU_InfoContentPosX, EQU_InfoContentPosY, EQU_InfoContentDy;
	// 单元格竖方向偏移量
	private static int EQU_InfoContentWordAddY, EQU_InfoContentNumAddY;
	// 框图宽度
	private static int EQU_InfoContentBoxWidth1, EQU_InfoContentBoxWidth2;
	// 框图高度
	private static int EQU_InfoContentBoxHeight;

	/**
	 * 英雄装备初始化函数
	 */
	private static void EQU_init() {
		int posX = RP_ContentPosX, posY = RP_ContentPosY;
		int width = RP_ContentWidth, height = RP_ContentHeight;
		
		int groundResID = 8993;
		int groundWidth = BaseRes.getResWidth(groundResID, 0);
		int groundHeight = BaseRes.getResHeight(groundResID, 0);

		EQU_IconGroundPosX = posX + EQU_UI_DX;
		EQU_IconGroundPosY = posY + (height - groundHeight) / 2;
		
		// 框架背景
		int iconResID = 8995;
		int iconWidth = BaseRes.getResWidth(iconResID, 0);
		int iconHeight = BaseRes.getResHeight(iconResID, 0);

		// Three icons per axis with four equal gaps inside the 8993 ground image.
		int sDx = (groundWidth - iconWidth * 3) / 4;
		int sDy = (groundHeight - iconHeight * 3) / 4;

		EQU_IconPosXs = new int[4];
		EQU_IconPosYs = new int[4];

		// The four slots form a cross: index 0 left-middle, 1 top-centre, 2 right-middle, 3
		// bottom-centre.
		EQU_IconPosXs[0] = EQU_IconGroundPosX + sDx;
		EQU_IconPosXs[1] = EQU_IconPosXs[0] + sDx + iconWidth;
		EQU_IconPosXs[2] = EQU_IconPosXs[1] + sDx + iconWidth;
		EQU_IconPosXs[3] = EQU_IconPosXs[1];
		
		EQU_IconPosYs[0] = EQU_IconGroundPosY + sDy + iconHeight
				+ sDy;
		EQU_IconPosYs[1] = EQU_IconGroundPosY + sDy;
		EQU_IconPosYs[2] = EQU_IconPosYs[0];
		EQU_IconPosYs[3] = EQU_IconPosYs[2] + sDy
				+ iconHeight;

		// The left and right slots are pulled 4 px towards the centre.
		EQU_IconPosXs[0] += 4;
		EQU_IconPosXs[2] -= 4;
		
		/// 英雄装备基本属性信息
		int cmdContentPosX1 = posX + EQU_UI_DX + groundWidth + EQU_UI_DX;
		int cmdContentPosX2 = posX + width - EQU_UI_DX;
		
		int bakResID = 8990;
		int bakWidth = BaseRes.getResWidth(bakResID, 0);
		int bakHeight = BaseRes.getResHeight(bakResID, 0);
		// The info panel is centred between the right edge of the ground image plus a margin and
		// the right edge of the content area.
		EQU_InfoPosX = (cmdContentPosX2 + cmdContentPosX1 - bakWidth) / 2;
		EQU_InfoPosY = EQU_IconGroundPosY;

		int bakResIDX = 8976;
		final int boxWidth = BaseRes.getResWidth(bakResIDX, 0);
		final int boxHeight = BaseRes.getResHeight(bakResIDX, 0);
		final int resWidth = BaseRes.getResWidth(8983, 0);
		EQU_InfoContentBoxHeight = 18;
		// div 3
		EQU_InfoContentDy = (bakHeight - EQU_InfoContentBoxHeight * 2) / 3;
		EQU_InfoContentPosX = EQU_InfoPosX + EQU_INFO_CONTENT_DX;
		EQU_InfoContentPosY = EQU_InfoPosY + EQU_InfoContentDy;
		EQU_InfoContentWordAddY = (EQU_InfoContentBoxHeight - boxHeight) / 2;
		EQU_InfoContentNumAddY = (EQU_InfoContentBoxHeight - BasePaint
				.getFontHeight()) / 2;
		// The first row holds two boxes side by side, each half of the width left after the two
		// label images and 15 px; the second row holds one wider box after the 8983 label.
		EQU_InfoContentBoxWidth1 = (bakWidth - 15 - 2 * boxWidth) / 2;
		EQU_InfoContentBoxWidth2 = bakWidth - EQU_INFO_CONTENT_DX * 2 - resWidth;
	}

	/**
	 * 英雄装备信息的画图函数
	 */
	private static void EQU_paint() {

		BaseRes.drawPng((short) 8993, 
				EQU_IconGroundPosX, EQU_IconGroundPosY, 0);

		// Image order follows the cross positions from EQU_init.
		int[] temp={8994,8992,8995,8996};
		for (int i = 0; i < temp.length; i++) {
			BaseRes.drawPng(
					(short) temp[i], 
					EQU_IconPosXs[i],
					EQU_IconPosYs[i], 0);
		}
		
		// Values come from the entry selected in the CM_ list.
		int index = CM_CMD_SELECTED_INDEX;

		// 单元格格式
		BaseRes.drawPng((short) 8990,
				EQU_InfoPosX, EQU_InfoPosY, 0);
		
		int pos = EQU_INFO_CONTENT_DX;
		BasePaint.setColor(0x00ff00);
		int bakResIDX = 8976;
		final int boxWidth = BaseRes.getResWidth(bakResIDX, 0);
		final int resWidth = BaseRes.getResWidth(8983, 0);
		/// 第一行
		BaseRes.drawPng((short) 8976,
				EQU_InfoContentPosX,
				EQU_InfoContentPosY+ EQU_InfoContentWordAddY, 0);
		UtilAPI.drawBox(EQU_BOX_TYPE, 
				EQU_InfoContentPosX + boxWidth, EQU_InfoContentPosY,
				EQU_InfoContentBoxWidth1, EQU_InfoContentBoxHeight);
		// Boxes and labels are always drawn, but the numbers only once the general data exists.
		if (FamosGeneralManager.isGeneralDataExist()) {
			BasePaint.drawString("" + FamosGeneralManager
							.getGeneralAtts(index),
					EQU_InfoContentPosX + boxWidth + pos,
					EQU_InfoContentPosY + EQU_InfoContentNumAddY,
					0);
		}

		BaseRes.drawPng((short) 8987,
				EQU_InfoContentPosX + boxWidth + EQU_InfoContentBoxWidth1 + EQU_INFO_CONTENT_DX,
				EQU_InfoContentPosY+ EQU_InfoContentWordAddY, 0);
		UtilAPI.drawBox(EQU_BOX_TYPE, 
				EQU_InfoContentPosX + boxWidth * 2 + EQU_InfoContentBoxWidth1 + EQU_INFO_CONTENT_DX, EQU_InfoContentPosY,
				EQU_InfoContentBoxWidth1, EQU_InfoContentBoxHeight);
		if (FamosGeneralManager.isGeneralDataExist()) {
			BasePaint.drawString("" + FamosGeneralManager
							.getGeneralDefs(index),
					EQU_InfoContentPosX + boxWidth * 2
							+ EQU_InfoContentBoxWidth1 
							+ EQU_INFO_CONTENT_DX + pos,
					EQU_InfoContentPosY + EQU_InfoContentNumAddY,
					0);
		}

		/// 第二行
		BaseRes.drawPng((short) 8983,
				EQU_InfoContentPosX,
				EQU_InfoContentPosY + EQU_InfoContentBoxHeight + EQU_InfoContentDy + EQU_InfoContentWordAddY, 0);
		UtilAPI.drawBox(EQU_BOX_TYPE, 
				EQU_InfoContentPosX + resWidth, EQU_InfoContentPosY + EQU_InfoContentBoxHeight + EQU_InfoContentDy,
				EQU_InfoContentBoxWidth2, EQU_InfoContentBoxHeight);
		if (FamosGeneralManager.isGeneralDataExist()) {
			BasePaint.drawString("" + FamosGeneralManager
							.getGeneralArmyMaxs(index),
					EQU_InfoContentPosX + resWidth + pos,
					EQU_InfoContentPosY + EQU_InfoContentBoxHeight + EQU_InfoContentDy
							+ EQU_InfoContentNumAddY,
					0);
		}
	}

	/**
	 * 英雄装备信息的Run函数
	 */
	private static void EQU_run() {

	}

	/**
	 * 英雄装备信息的释放函数
	 */
	private static void EQU_destroy() {
		// The position arrays are dropped, so EQU_paint needs EQU_init again before it can run.
		EQU_IconPosXs = null;
		EQU_IconPosYs = null;
	}
	

	////////////////////////////////////////////////////////////////////////////////////////////
	/*
	 * ===========================> 武将的面板信息 Attribute<===========================================
	 */

	private static int ATB_Top_GroundPosX, ATB_Top_GroundPosY;
	private static int ATB_Top_GroundDx;
	private static int ATB_Top_GroundDy;
	private static int ATB_TOP_CONTENT_DX = 5;
	private static int ATB_Top_WordPosX;
	private static int ATB_Top_WordAddY;
	private static int ATB_Top_BoxPosX;
	private static int ATB_Top_BoxPosY;
	private static int ATB_Top_BoxWidth;
	private static int ATB_Top_BoxHeight;
	private static int ATB_Top_BoxDy;
	
	private final static int ATB_Top_BoxDx = 5;
	private final static int ATB_TOP_BOX_TYPE = 2;
	
	
	private final static String ATB_VISITED_CMD_LIST_NAME = THIS_CLASS_NAME
			+ "ATB_VISITED_CMD_LIST_NAME";
	private final static int ATB_BOTTOM_BOX_TYPE = 2;
	private final static int ATB_BOTTOM_BOX_DX = 5;
	private final static int ATB_BOTTOM_DX = 20;
	private static int ATB_Bottom_WordPosX1,ATB_Bottom_WordPosX2;
	private static int ATB_Bottom_WordWidth ;
	private static int ATB_Bottom_WordAddY;
	private static int ATB_Bottom_PosY;
	private static int ATB_Bottom_Dy;
	private static int ATB_Bottom_BoxWidth,ATB_Bottom_BoxHeight;
	private static int ATB_Bottom_BoxAddy;
	private static int ATB_Bottom_GroundBoxPosX, ATB_Bottom_GroundBoxPosY;
	private static int ATB_Bottom_GroundBoxWidth, ATB_Bottom_GroundBoxHeight;

	// 初始化函数
	private static void ATB_init() {
		int posX = RP_ContentPosX, posY = RP_ContentPosY;
		int width = RP_ContentWidth, height = RP_ContentHeight;
		int spaceX = 0;
		// 初始化confirm拜访时的状态
		ATB_isInConfirmVisit = false;

		int groundResID = 9008;
		int groundWidth = BaseRes.getResWidth(groundResID, 0);
		int groundHeight = BaseRes.getResHeight(groundResID, 0);
		
		ATB_Top_GroundPosX = posX + (width - groundWidth) / 2;
		ATB_Top_GroundPosY = posY;
		// 底部开始的高度
		int bottomY = ATB_Top_GroundPosY + groundHeight;
		int wordResID = 8975;
		int wordWidth = BaseRes.getResWidth(wordResID, 0);
		int wordHeight = BaseRes.getResHeight(wordResID, 0);
		int ResID = 8989;
		ATB_Top_BoxWidth = BaseRes.getResWidth(ResID, 0);
		ATB_Top_BoxHeight = BaseRes.getResHeight(ResID, 0)+2;
		int expCutW = BaseRes.getResWidth(9001, 0);
		// The horizontal margin centres label, box, the 9001 width and padding on the band.
		ATB_Top_GroundDx = (groundWidth - wordWidth - ATB_Top_BoxWidth
				- expCutW - 2 * ATB_TOP_CONTENT_DX) / 2;
		// Three rows with four equal vertical gaps on the band.
		ATB_Top_GroundDy = (groundHeight - 3 * ATB_Top_BoxHeight) / 4;

		ATB_Top_WordPosX = ATB_Top_GroundPosX + ATB_Top_GroundDx;
		ATB_Top_WordAddY = (ATB_Top_BoxHeight - wordHeight) / 2;

		ATB_Top_BoxPosX = ATB_Top_WordPosX + wordWidth + ATB_TOP_CONTENT_DX;
		ATB_Top_BoxPosY = ATB_Top_GroundPosY + ATB_Top_GroundDy;
		ATB_Top_BoxDy = (ATB_Top_BoxHeight-BasePaint.getFontHeight())/2;
		
		int bottomStarW = BaseRes.getResWidth(8979, 0);
		int bottomStarH = BaseRes.getResHeight(8979, 0);
		int bottomKungfuW = BaseRes.getResWidth(9001, 0);
		int bottomKungfuH = BaseRes.getResHeight(9001, 0);
		ATB_Bottom_BoxWidth = (width - (bottomKungfuW * 4 + bottomStarW * 2 + 60)) / 2;
		ATB_Bottom_BoxHeight = bottomKungfuH;
		ATB_Bottom_BoxAddy = (bottomKungfuH-BasePaint.getFontHeight())/2;
		// The space below the band is split for four row heights with five gaps; three rows hold
		// values and the fourth holds the visit button.
		ATB_Bottom_Dy = (posY + height - bottomY - 4
				* ATB_Bottom_BoxHeight) / 5;
		ATB_Bottom_PosY = bottomY
				+ ATB_Bottom_Dy+2;
		// 底部box左右坐标
		ATB_Bottom_WordPosX1 = posX + 20;
		ATB_Bottom_WordPosX2 = posX +width-(20+bottomKungfuW+ATB_Bottom_BoxWidth+bottomStarW);
		ATB_Bottom_WordWidth = bottomStarW;
		
		ATB_Bottom_WordAddY = (bottomKungfuH-bottomStarH)/2;
		
		ATB_Bottom_GroundBoxPosX = ATB_Top_GroundPosX;
		ATB_Bottom_GroundBoxPosY = ATB_Bottom_PosY - 6;
		ATB_Bottom_GroundBoxWidth = groundWidth;
		// The bottom frame starts 6 px above the first row and ends half a gap below the third.
		ATB_Bottom_GroundBoxHeight = ATB_Bottom_PosY + (bottomKungfuH + ATB_Bottom_Dy) * 3
				 		   - ATB_Bottom_Dy / 2 - ATB_Bottom_GroundBoxPosY;
		
		// 拜访按钮
		final String cmdListName = ATB_VISITED_CMD_LIST_NAME;
		if (CommandList.newCmdGroup(cmdListName) == 0) {
			int buttonWidth = UtilAPI.getButtonWidth(15);
			int starWidth = (width - buttonWidth) / 2;
			// The button sits under the third row, offset from the left label column by half the
			// free width.
			int cmdPosX = ATB_Bottom_WordPosX1 + starWidth;
			int cmdPosY = ATB_Bottom_PosY
					+ (bottomKungfuH + ATB_Bottom_Dy) * 3 + 2;

			String cmdName = cmdListName + "_INDEX_" + 0;
			Command.newCmd(cmdName, 15,
					8687, 8687);
			CommandList.addGroupCmd(cmdListName, cmdName,
					cmdPosX, cmdPosY);
		}
	}

	// 画图函数
	private static void ATB_paint() {
		int index = CM_CMD_SELECTED_INDEX;

		BaseRes.drawPng((short) 9008, ATB_Top_GroundPosX,
				ATB_Top_GroundPosY, 0);

		int yy = ATB_Top_BoxPosY;

		// Row 0 shows fief and city, row 1 an experience bar and row 2 the star level.
		int stars[] = { 8975, 8982, 2326 };
		for (int i = 0; i < 3; i++) {
			BaseRes.drawPng(stars[i], 
					ATB_Top_WordPosX, yy + ATB_Top_WordAddY, 0);
			if (i==0) {
				UtilAPI.drawBox(ATB_TOP_BOX_TYPE, ATB_Top_BoxPosX, yy,
						ATB_Top_BoxWidth, ATB_Top_BoxHeight);

				if (FamosGeneralManager.isGeneralDataExist()) {
					String cn = FamosGeneralManager.getGeneralOwnCityNames(index);
					String fn = FamosGeneralManager.getGeneralOwnFiefNames(index);
					BasePaint.setColor(0xffff00);
					BasePaint.drawString(fn+"("+cn+")", ATB_Top_BoxPosX + 5,
							yy + ATB_Top_BoxDy, 0);
				}
			} else if (i == 1) {
				//绘制经验条
				UtilAPI.drawBox(ATB_TOP_BOX_TYPE, ATB_Top_BoxPosX,
						yy, ATB_Top_BoxWidth, ATB_Top_BoxHeight);
				if(FamosGeneralManager.isGeneralDataExist()){
					long curExp = FamosGeneralManager.getGeneralExps(index);
					long maxExp = FamosGeneralManager.getGeneralExpMaxs(index);
					int resID = 8989;
					// The bar width is proportional to experience; 300 of 1000 on a 200 px box
					// gives 60 px. It is computed in long so the product cannot overflow int, and
					// maxExp must not be zero.
					int rw = (int) (curExp*ATB_Top_BoxWidth / maxExp);
					int rh = BaseRes.getResHeight(resID, 0);
					BaseRes.drawPng(resID, ATB_Top_BoxPosX,
							yy+1, 0, 0, rw, rh, 0, false);
					BasePaint.setColor(0xffff00);
					UtilAPI.drawNumStr(""+curExp+"/"+maxExp, -1, ATB_Top_BoxPosX+5,
							yy + ATB_Top_BoxDy, true);
				}
			} else if (i == 2) {
				//绘制星级
				UtilAPI.drawBox(ATB_TOP_BOX_TYPE, ATB_Top_BoxPosX, yy,
						ATB_Top_BoxWidth, ATB_Top_BoxHeight);
				if(FamosGeneralManager.isGeneralDataExist()){
					BasePaint.setColor(0xffff00);
					UtilAPI.drawNumStr(""+ FamosGeneralManager.getGeneralStarLevels(index) + SentenceExtraction.getSentenceByTitle(2297, "di_星", null), -1, ATB_Top_BoxPosX+5,
							yy + ATB_Top_BoxDy, true);
				}
			}
			yy += ATB_Top_BoxHeight + ATB_Top_GroundDy;
		}
		
		// 底部box
		UtilAPI.drawBox(4, 
				ATB_Bottom_GroundBoxPosX, ATB_Bottom_GroundBoxPosY,
				ATB_Bottom_GroundBoxWidth, ATB_Bottom_GroundBoxHeight);
		// 拜访按钮
		if(FamosGeneralManager.isGeneralDataExist()){
			CommandList.draw(ATB_VISITED_CMD_LIST_NAME);
		}

		int[] leftIcons = { 8979, 8978, 8985, 8980 };
		int[] rightIcons = { 8977, 8988, 8984 };
		int[] leftInfo = null;
		int[] rightInfo = null;
		// The value arrays exist only when the data does; the loop reads them under the same
		// check.
		if (FamosGeneralManager.isGeneralDataExist()) {
			leftInfo = new int[] { FamosGeneralManager.getGeneralForces(index),
					FamosGeneralManager.getGeneralMinds(index),
					FamosGeneralManager.getGeneralLeaderships(index) };
			rightInfo = new int[] { FamosGeneralManager.getGeneralAtts(index),
					FamosGeneralManager.getGeneralDefs(index),
					FamosGeneralManager.getGeneralArmyMaxs(index) };
		}
		int cposY = ATB_Bottom_PosY;
		int posX1 = ATB_Bottom_WordPosX1;
		int posX2 = ATB_Bottom_WordPosX2;
		
		for (int i = 0; i < 3; i++) {
			BasePaint.setColor(0xffff00);
			// left
			int cx = posX1;
			BaseRes.drawPng(leftIcons[i], cx, cposY+ATB_Bottom_WordAddY, 0);
			cx += ATB_Bottom_WordWidth;
			UtilAPI.drawBox(ATB_BOTTOM_BOX_TYPE, cx, cposY, ATB_Bottom_BoxWidth,
					ATB_Bottom_BoxHeight);
			if (FamosGeneralManager.isGeneralDataExist()) {
				UtilAPI.drawNumStr(
						"" + leftInfo[i], -1, 
						cx + ATB_BOTTOM_BOX_DX, cposY + ATB_Bottom_BoxAddy, true);
			}
			
			// right
			cx = posX2;
			BaseRes.drawPng(rightIcons[i], cx, cposY+ATB_Bottom_WordAddY, 0);
			cx += ATB_Bottom_WordWidth;
			UtilAPI.drawBox(ATB_BOTTOM_BOX_TYPE, cx, cposY, ATB_Bottom_BoxWidth,
					ATB_Bottom_BoxHeight);
			if (FamosGeneralManager.isGeneralDataExist()) {
				BasePaint
						.drawString(
								"" + rightInfo[i], 
								cx + ATB_BOTTOM_BOX_DX, cposY + ATB_Bottom_BoxAddy, 0);
			}
		
			// Each row advances by box height plus the gap computed in ATB_init.
			cposY += ATB_Bottom_BoxHeight+ATB_Bottom_Dy;
		}
	}

	// Run函数
	private static void ATB_run() {
		if(ATB_isInConfirmVisit){
			int k = UtilAPI.runComTip();
			if(k >= 0){
				UtilAPI.setHaveTip(false);
				ATB_isInConfirmVisit = false;
				// Result 0 is the confirm choice: it requests the visit for the selected entry
				// with the current page and the CM_ page size. Any result closes the tip.
				if(k==0){
					short page = FamosGeneralManager.getGeneralPageIdx();
					CpGeneral.reqFamousVisit(FamosGeneralManager.getGeneralId(CM_CMD_SELECTED_INDEX),
							page, CM_CMD_PAGE_MAX_NUM);
				}
			}
		}else{
			// No input is taken while either tip layer is open.
			if (UtilAPI.isHaveTip() || valneRen.game.UtilAPI.isHaveTip()) {
				return;
			}
			if (FamosGeneralManager.isGeneralDataExist()
					&& CommandList.run(ATB_VISITED_CMD_LIST_NAME) >= 0) {
				ATB_isInConfirmVisit = true;
				// Same cost lookup as in runNewFG: star level minus one indexes 100, 500, 5000.
				short grade = FamosGeneralManager.getGeneralStarLevels(CM_CMD_SELECTED_INDEX);
				int[] suc=new int[]{100,500,5000};
				UtilAPI.initNormalTip(SentenceExtraction
					.getSentenceByTitle(2298,
							"re_名将拜访", new String[][]{ 
							{"武将星级",grade+""},
							{"贡献值",suc[grade-1]+""}
							}), 0);
			}
		}
	}

	// 释放资源函数
	private static void ATB_destroy() {

		CommandList.destroy(
				ATB_VISITED_CMD_LIST_NAME, true);
	}
	

	
	/*
	 * ===========================> 武将的右侧<===========================================
	 */
	 
	/**
	 * 名将右侧标签资源ID
	 */
	private final static short[][] RP_TAB_TYPE_RESS = { {7970, 7971},{7980, 7981}};
	// 标签资源类型的索引
	private final static int RP_TAB_TYPE = 1;
	// 按钮的高度
	private final static int RP_BUTTON_HEIGHT = BaseRes.getResHeight(RP_TAB_TYPE_RESS[RP_TAB_TYPE][0], 0);
	// 右侧区域的x/y坐标、宽/高
	private static int RP_UiPosX, RP_UiPosY, RP_UiWidth, RP_UiHeight;
	// 右侧上方的武将头像
	private static int RP_IconPosX, RP_IconPosY; // 右侧上方的位置以及大小
	private static int RP_IconWidth, RP_IconHeight; // 右侧上方的位置以及大小
	// right upper
	private final static int RP_INFO_TYPE = 2;
	private final static int RP_INFO_DX = 12;
	private final static int RP_INFO_BOX_DY = 3;
	private final static int RP_INFO_BOX_DX = 5;
	private static int RP_InfoPosX, RP_InfoPosY;
	private static int RP_InfoWidth, RP_InfoHeight;
	// 当前选中的标签
	private static int RP_LabelIndex;
	// content
	private static int RP_ContentPosX, RP_ContentPosY; // 右侧内容区域的X,Y位置、宽高
	private static int RP_ContentWidth, RP_ContentHeight;

	// uiPosX adj
	private final static int RP_UI_DX = 4;
	private final static int RP_UI_DY = 6;

	/**
	 * 武将列表的标签命令列表名称
	 */
	private final static String RP_CMD_LIST_NAME = THIS_CLASS_NAME
			+ "RP_CMD_LIST_NAME";

	
	/**
	 * 绘制标签页按钮，选中时使用选中的资源
	 */
	private static void RP_drawTab(int type, int x, int y, int resIndex,
			boolean drawPos) {
		int resW = BaseRes.getResWidth(
				RP_TAB_TYPE_RESS[type][0], 0);
		int resH = BaseRes.getResHeight(
				RP_TAB_TYPE_RESS[type][0], 0);
		if (drawPos) {
			BaseRes.drawPng((short) (RP_TAB_TYPE_RESS[type][1]),
					x, y-1, 0, 0, resW, resH + 5, 0, false);

		} else {
			BaseRes.drawPng((short) (RP_TAB_TYPE_RESS[type][0]),
					x, y, 0);
		}
		int w = BaseRes.getResWidth(resIndex, 0);
		int h = BaseRes.getResHeight(resIndex, 0);
		BaseRes.drawPng(resIndex, 
				x + (resW - w) / 2, y + (resH - h) / 2, 0);
	}

	/**
	 * 初始化右侧部分的内容
	 * 
	 * @param posX
	 * @param posY
	 * @param width
	 * @param height
	 */
	private static void RP_init(int posX, int posY, int width, int height) {

		RP_UiPosX = posX;
		RP_UiPosY = posY;
		RP_UiWidth = width;
		RP_UiHeight = height;
		
		RP_LabelIndex =0;
		
		int in_rp_uiDx = 3;
		int in_rp_uiDy = 3;
		/// header 头部分初始化
		// 人物头像背景框图索引
		int hBgIndex = 9009;
		int hIndex = 9005;
		int hBgWidth = BaseRes.getResWidth(hBgIndex, 0);
		int hWidth = BaseRes.getResWidth(hIndex, 0);
		int hHeight = BaseRes.getResHeight(hIndex, 0);

		RP_IconPosX = posX + (hBgWidth - hWidth) / 2;
		RP_IconPosY = posY + in_rp_uiDy;
		RP_IconWidth = hWidth;
		RP_IconHeight = hHeight;

		int labelTypes = RP_TAB_TYPE;
		int labelWidth = BaseRes
				.getResWidth(
						RP_TAB_TYPE_RESS[labelTypes][0], 0);
		int labelHeight = BaseRes
				.getResHeight(
						RP_TAB_TYPE_RESS[labelTypes][0], 0);
		String cmdListName = RP_CMD_LIST_NAME;
		int cmdContentX = posX
				+ hBgWidth + in_rp_uiDx;
		int cmdContentY = posY;

		if (CommandList.newCmdGroup(cmdListName) == 0) {
			int cmdContentWidth = labelWidth;
			int cmdContentHeight = labelHeight;
			// Four tab hit areas placed side by side to the right of the head background; index k
			// becomes RP_LabelIndex.
			for (int j2 = 0; j2 < 4; j2++) {
				String commandName = cmdListName + "_INDEX_"
						+ (j2);
				Command.newCmd(commandName,
						cmdContentWidth, cmdContentHeight);
				CommandList.addGroupCmd(cmdListName,
						commandName, cmdContentX + j2
								* cmdContentWidth, cmdContentY);
			}
		}

		// info 头部分初始化> upper
		int Nameres = 9002;
		int Namewidth = BaseRes
				.getResWidth(Nameres, 0);
		int checkW = Namewidth;

		int posx = posX + hBgWidth;
		int labelBottomY = posY + labelHeight;
		int titleW = posX + width - in_rp_uiDx*2 - checkW;
		int iconBottomY = RP_IconPosY + hHeight;

		int[] infoRess=new int[]{8974, 8981, 8973};
		int infoResWidthSum = BaseRes.getResWidth(infoRess[0], 0)+
				BaseRes.getResWidth(infoRess[1], 0)+
				BaseRes.getResWidth(infoRess[2], 0);
		int infoHeight = BaseRes.getResHeight(infoRess[0], 0);
		// The three info boxes share the width left after the three label images and 48 px of
		// spacing.
		int typeWidth = (titleW - posx - (48 + infoResWidthSum))/3;

		RP_InfoPosX = posx;
		// The info row is centred vertically between the bottom of the tabs and the bottom of the
		// head icon.
		RP_InfoPosY = (iconBottomY + labelBottomY - infoHeight)/2;
		RP_InfoWidth = typeWidth;
		RP_InfoHeight = 3 * 2 + infoHeight;
		
		RP_ContentPosX = posX + 4;
		// The content area starts 2 px below the head icon and leaves 4 px side margins and 6 px
		// at the bottom.
		RP_ContentPosY = iconBottomY + 2;
		RP_ContentWidth = width - 8;
		RP_ContentHeight = posY + height - 6 - RP_ContentPosY;
		
		ATB_init();
		EQU_init();
		SLI_init();
	}

	// 右侧头部分运行函数
	private static void RP_run() {
		// run buttons
		int k = CommandList.run(RP_CMD_LIST_NAME);
		// A tab press changes the panel; tab 3 has no run handler here, and RP_paint shows a
		// message for it.
		if (k >= 0) {
			RP_LabelIndex = k;
		}
		
		if (RP_LabelIndex == 0) {
			ATB_run();
		} else if (RP_LabelIndex == 1) {
			EQU_run();
		} else if (RP_LabelIndex == 2) {
			SLI_run();
		}
	}

	/**
	 * 绘制右侧内容区域的方法
	 */
	private static void RP_paint() {
	
		// The panel frame starts below the tab row so that the tabs sit on top of it.
		GeneralManager_M.drawLabelPanelBox(RP_UiPosX, RP_UiPosY + RP_BUTTON_HEIGHT,
									 RP_UiWidth, RP_UiHeight - RP_BUTTON_HEIGHT); 
		
		String cmdListName = RP_CMD_LIST_NAME;
		int type = RP_TAB_TYPE;
		int[] icons={2251, 2128, 2175, 2157};
		for (int i = 0; i < icons.length; i ++) {
			String cmdName = CommandList.getCmdName(cmdListName, i);
			RP_drawTab(type, CommandList.getGroupCmdPosX(cmdListName, cmdName),
					CommandList.getGroupCmdPosY(cmdListName, cmdName), icons[i], RP_LabelIndex == i);
		}
		// draw type header
		BaseRes.drawPng((short) 9009, 
				RP_UiPosX, RP_UiPosY, 0);

		BaseRes.drawPng((short) 9005, 
				RP_IconPosX, RP_IconPosY, 0);
		int index = CM_CMD_SELECTED_INDEX;
		// The head image is centred on the 9005 frame only when data exists.
		if (FamosGeneralManager.isGeneralDataExist()) {
			short resid = FamosGeneralManager.getGeneralHeadResIds(index);
			int x = BaseRes.getResWidth(resid, 0);
			int y = BaseRes.getResHeight(resid, 0);
			BaseRes.drawPng(resid, 
					RP_IconPosX + (RP_IconWidth - x) / 2,
							RP_IconPosY + (RP_IconHeight - y) / 2, 0);
		}

		// Label image, colour and value at index i belong together: growth, escape and fealty.
		int conditionbak[] = { 8974, 8981, 8973 };
		int rcolor[] = { 0x3ddbfe, 0xe7cd6e, 0x3ddbfe };

		int[] starInfo = null;
		if (FamosGeneralManager.isGeneralDataExist()) {
			starInfo = new int[] { FamosGeneralManager.getGeneralGrowings(index),FamosGeneralManager.getGeneralEscapeAbilitys(index),
					FamosGeneralManager.getGeneralFealtys(index)};
		}
		
		int posX = RP_InfoPosX;
		int posY = RP_InfoPosY;
		int textDy = (RP_InfoHeight - BasePaint.getFontHeight())/2 - 3;
		for (int i = 0; i < 3; i++) {
			BaseRes.drawPng(conditionbak[i], posX, posY, 0);
			int bodyX = posX + BaseRes.getResWidth(conditionbak[i], 0);
			UtilAPI.drawBox(2, 
					bodyX, posY - 3, RP_InfoWidth, RP_InfoHeight);
			BasePaint.setColor(rcolor[i]);
			if (FamosGeneralManager.isGeneralDataExist()) {
				BasePaint.drawString("" + starInfo[i], bodyX + 5, posY + textDy, 0);
			}
			// The next cell starts after this one's label, box and a 12 px gap.
			posX = bodyX + (RP_InfoWidth + 12);
		}

		// Indices 0 to 2 draw their panel, and any other tab shows the centred message from
		// sentence 68.
		if (RP_LabelIndex == 0) {
			ATB_paint();
		} else if (RP_LabelIndex == 1) {
			EQU_paint();
		} else if (RP_LabelIndex == 2) {
			SLI_paint();
		} else {
			BasePaint.setColor(0xffffff);
			String str = SentenceExtraction.getSentenceByTitle(68, "di_提示未开放", null);
			int length = BasePaint.getStringWidth(str);
			BasePaint
					.drawString(
							str,
							RP_ContentPosX
									+ (RP_ContentWidth - length) / 2,
							RP_ContentPosY
									+ (RP_ContentHeight - BasePaint.getFontHeight()) / 2,
							0);

		}

	}

	/**
	 * 右侧内容区域释放内容函数
	 */
	private static void RP_destroy() {
		CommandList.destroy(RP_CMD_LIST_NAME,true);
		ATB_destroy();
		EQU_destroy();
		SLI_destroy();
	}

	
	/*
	 * ===========================> 武将列表页面<===========================================
	 */
	/**
	 * 武将列表的命令列表名称
	 */
	private final static String CM_CMD_LIST_NAME = THIS_CLASS_NAME
			+ "_CM_CMD_LIST";
	/**
	 * 武将列表页控件名称
	 */
	private final static String CM_PAGE_CONTROL_NAME = THIS_CLASS_NAME
			+ "_CM_CMD_LIST_PAGE_CONTROL";
	/**
	 * 滚动武将名名称组件的数组
	 */
	private final static String CM_PAINT_ROLL_FIELD_NAME = THIS_CLASS_NAME
			+ "_CM_MANAGER_NAME";

	/**
	 * 使用的字体
	 */
	private final static int CM_FONT_TYPE = 0;
	/**
	 * Initialised from UIHandler when the class loads and refreshed in init.
	 */
	private static int CM_FONT_SIZE = UIHandler.comFontSize;
	/**
	 * 名称之间的X间隔
	 */
	private final static int CM_CMD_NAME_DX = 2;

	/**
	 * <code>name</code> 名称字体Y方向间距
	 */
	private static int CM_CMD_NAME_DY;

	private final static int CM_PAGE_CONTROL_NUM_GROUND_WIDTH = 55;
	// general ui adj
	private final static int CM_UI_DX = 4;
	private final static int CM_UI_DY = 6;
	// data pos
	private static int CM_UI_POS_X, CM_UI_POS_Y, CM_UI_WIDTH, CM_UI_HEIGHT;
	// selform pos
	private static int CM_CMD_POS_X, CM_CMD_POS_Y, CM_CMD_WIDTH, CM_CMD_HEIGHT;
	// command record info
	private static int CM_CMD_LINE_SPACE, CM_EACH_PAGE_CMD_COUNT, CM_CMD_PAGE_MAX_NUM;
	// record mouse select click
	private static int CM_CMD_MOUSE_INDEX, CM_CMD_MOUSE_STATE, CM_CMD_SELECTED_INDEX;
	// offset the info icon
	private static int CM_ICON_WIDTH;

	// 初始化
	private static void CM_init(int posX, int posY, int width, int height) {
		CM_UI_POS_X = posX;
		CM_UI_POS_Y = posY;
		CM_UI_WIDTH = width;
		CM_UI_HEIGHT = height;
		int cmdPosX = posX + CM_UI_DX;
		int cmdPosY = posY + CM_UI_DY;
		int cmdContentWidth = width - CM_UI_DX * 2;
		int pageControlWidth = GeneralManager_M
						.getPageControlWidth(CM_PAGE_CONTROL_NUM_GROUND_WIDTH);
		int pageControlPosY = posY + height - CM_UI_DY
							  - GeneralManager_M.getPageControlHeight();
		int sPrcPosX = cmdPosX + (cmdContentWidth - pageControlWidth) / 2;

		GeneralManager_M.newPageControl(CM_PAGE_CONTROL_NAME,
				0xff000000, sPrcPosX, pageControlPosY,
				CM_PAGE_CONTROL_NUM_GROUND_WIDTH);

		int cmdContentPosY = pageControlPosY - CM_UI_DY;
		CM_initFontSize();
		BasePaint.setFont(CM_FONT_TYPE, CM_FONT_SIZE);
		CM_CMD_WIDTH = cmdContentWidth;
		// A row is at least two text lines tall, and taller if the 8997 focus image needs it.
		CM_CMD_HEIGHT = BaseMath.max(BasePaint.getFontHeight() * 2
				, BaseRes.getResHeight((short)8997, 0));
	
		//文字开始的y偏移
		CM_CMD_NAME_DY = (CM_CMD_HEIGHT - BasePaint.getFontHeight() * 2) / 2;
		
		BasePaint.resetDefaultFont();

		CM_CMD_LINE_SPACE = 2;
		// pageMax
		CM_CMD_PAGE_MAX_NUM = (cmdContentPosY - cmdPosY - CM_CMD_LINE_SPACE)
				/ (CM_CMD_LINE_SPACE + CM_CMD_HEIGHT);
		// 剩余空间平均分到行间距
		CM_CMD_LINE_SPACE += (cmdContentPosY - cmdPosY - CM_CMD_LINE_SPACE)
				% (CM_CMD_LINE_SPACE + CM_CMD_HEIGHT) / CM_CMD_PAGE_MAX_NUM;
		CM_CMD_POS_X = cmdPosX;
		CM_CMD_POS_Y = cmdPosY + CM_CMD_LINE_SPACE;

		CM_CMD_SELECTED_INDEX = 0;

		// The page control starts on page 0 of 1 until CM_run reports the real values.
		GeneralManager_M.setPageControlInfo(CM_PAGE_CONTROL_NAME, 0, 1);
	}

	private static void CM_initFontSize() {
		CM_ICON_WIDTH = BaseRes.getResWidth((short)8217, 0);
	}
	
	// 销毁
	private static void CM_destroy() {

		GeneralManager_M.destroyPageControl(CM_PAGE_CONTROL_NAME);

		CommandList.destroy(CM_CMD_LIST_NAME, true);

		// The roll fields and sprites are named per row index, so one per possible row is
		// released.
		for (int c = 0; c < CM_CMD_PAGE_MAX_NUM; c++) {
			RollField.destroy(CM_PAINT_ROLL_FIELD_NAME+c);
			BaseRes.clearSprite(THIS_CLASS_NAME + "CM_LEVEL_UP_EFFECT_" + c, true);
		}
	}

	/**
	 * 初始化武将个数
	 *  @param SIZE 
	 *  武将总个数
	 */
	private static void CM_initCmdNum(int SIZE) {
		String cmdListName = CM_CMD_LIST_NAME;
		// 已存在且个数相同则不重建
		if (CommandList.newCmdGroup(cmdListName) == 2) {
			if (SIZE == CommandList.getCmdNum(cmdListName)) {
				return;
			}
			CommandList.destroy(cmdListName, true);
			CommandList.newCmdGroup(cmdListName);
		}

		int cmdPosX = CM_CMD_POS_X;
		int cmdPosY = CM_CMD_POS_Y;
		int cmdContentWidth = CM_CMD_WIDTH;
		int cmdContentHeight = CM_CMD_HEIGHT;

		int p = cmdContentHeight + CM_CMD_LINE_SPACE;
		int cy = cmdPosY;
		for (int i = 0; i < SIZE; i++, cy += p) {
			
			String cmdName = cmdListName + "_INDEX_" + i;
			Command.newCmd(cmdName, cmdContentWidth, cmdContentHeight);
			CommandList.addGroupCmd(cmdListName, cmdName, cmdPosX, cy);
			
		}

		CM_EACH_PAGE_CMD_COUNT = SIZE;

		// The selection is clamped to the last row; with zero entries it becomes -1 and no row is
		// highlighted.
		if (CM_CMD_SELECTED_INDEX >= SIZE)
			CM_CMD_SELECTED_INDEX = SIZE - 1;

	}

	/**
	 * Width of five characters of sentence 1589 plus the level icon and padding, never less than
	 * the page control, plus both side margins. Example: 20 px text and a 30 px icon give 136
	 * before the comparison.
	 */
	private static int CM_getDefaultWidth() {
		CM_initFontSize();
		BasePaint.setFont(CM_FONT_TYPE, CM_FONT_SIZE);
		int width = 0;
		int len = BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(1589, "di_国", null));
		width += 2;
		width += len * 5;
		width += 2;
		width += CM_ICON_WIDTH;
		width += 2;
		BasePaint.resetDefaultFont();
		width = BaseMath.max(width, GeneralManager_M.getPageControlWidth(CM_PAGE_CONTROL_NUM_GROUND_WIDTH));
		width += CM_UI_DX*2;
		return width;
	}

	/**
	 * Runs every frame: rebuilds rows to match the entry count and keeps the page control in step
	 * with the server page (the control is zero-based, so page - 1). It only takes input once data
	 * exists and no tip is open.
	 */
	private static void CM_run() {
		CM_CMD_MOUSE_STATE = 0;
		CM_CMD_MOUSE_INDEX = -1;
		CM_initCmdNum(FamosGeneralManager.getGeneralNum());
		short page = FamosGeneralManager.getGeneralPageIdx();
		short maxPage = FamosGeneralManager.getGeneralPageMax();
		if (maxPage <= 0)
			maxPage = 1;

		// A change of page puts the selection back on the first row.
		if (GeneralManager_M.getPageControlInfo(CM_PAGE_CONTROL_NAME, 0) != page - 1)
			CM_CMD_SELECTED_INDEX = 0;

		
		GeneralManager_M.setPageControlInfo(CM_PAGE_CONTROL_NAME, page - 1, maxPage);
		
		if (!FamosGeneralManager.isGeneralDataExist())
			return;
		
		if (UtilAPI.isHaveTip() || valneRen.game.UtilAPI.isHaveTip()) {
			return;
		}
		int k = GeneralManager_M.runPageControl(CM_PAGE_CONTROL_NAME);
		
		// A non-zero page-control result is a page step; the request asks for page + k with the
		// CM_ page size.
		if (k!=0) {
			if (page > 0 || page < maxPage - 1)
				CpGeneral.reqFamousList_Country(page + k, CM_CMD_PAGE_MAX_NUM);
		} else if ((k = CommandList.run(CM_CMD_LIST_NAME)) >= 0) {
			if (CM_CMD_SELECTED_INDEX != k) {
				CM_CMD_SELECTED_INDEX = k;
			}
		} else if (GeneralManager_M.stringCmp(CM_CMD_LIST_NAME,
										CommandList.getSelectCmdListName())) {
			CM_CMD_MOUSE_INDEX = CommandList.getSelectIdx();
			CM_CMD_MOUSE_STATE = CommandList.getSelectState();
		}
	}

	/**
	 * 画面绘制函数
	 */
	private static void CM_paint() {

		GeneralManager_M.drawLabelPanelBox(CM_UI_POS_X, CM_UI_POS_Y, CM_UI_WIDTH, CM_UI_HEIGHT);

		// 页码控件
		GeneralManager_M.paintPageControl(CM_PAGE_CONTROL_NAME);
		// Until the data arrives only the frame, the page control and a centred waiting sentence
		// are drawn.
		if (!FamosGeneralManager.isGeneralDataExist()) {
			//wait tip
			String s;
			s = SentenceExtraction.getSentenceByTitle(102, "di_联网刷新中", null);
			BasePaint.drawString(s, CM_UI_POS_X + (CM_UI_WIDTH - BasePaint
					.getStringWidth(s)) / 2, CM_UI_POS_Y + (CM_UI_HEIGHT - BasePaint
							.getFontHeight()) / 2, 0);
			return;
		}
		BasePaint.setColor(0xe7ce72);
		int fontHeight = BasePaint.getFontHeight();
		int cmdX = CM_CMD_POS_X;
		int nameW = CM_CMD_WIDTH - 4 - CM_ICON_WIDTH;
		int cmdListLineSpace = CM_CMD_HEIGHT + CM_CMD_LINE_SPACE;
		//名将等级
		int[] action={8219 ,8220 ,8217 ,8218 ,8328};
		for (int i = 0, cmdYY = CM_CMD_POS_Y; i < CM_EACH_PAGE_CMD_COUNT; i++, cmdYY += cmdListLineSpace) {
			byte btyStatus = FamosGeneralManager.getGeneralStatus(i);
			String name = FamosGeneralManager.getGeneralName(i);
			byte btyLevel = FamosGeneralManager.getGeneralLevel(i);
			String level = "" + btyLevel + SentenceExtraction.getSentenceByTitle(
					1586, "di_级", null)
					+ General.getProf(FamosGeneralManager.getGeneralProfs(i));
			
			// 绘制焦点
			if ((CM_CMD_SELECTED_INDEX == i)
					|| (CM_CMD_MOUSE_STATE > 0 && CM_CMD_MOUSE_INDEX == i)) {
				BaseRes.drawPng(8997, cmdX + 2, cmdYY, 0);
			}
			
			// 名称过长时截断
			if (name.length() > 4) {
				name = name.substring(0, 3) + "..";
			}
			BasePaint.drawString(name, cmdX + 2 + (nameW - BasePaint.getStringWidth(name)) / 2,
					cmdYY + CM_CMD_NAME_DY, 0);
			BasePaint.drawString(level, cmdX + 2 + (nameW - BasePaint.getStringWidth(level)) / 2,
					cmdYY + CM_CMD_NAME_DY + fontHeight, 0);
			
			// The status icon uses the same remapping as the star icons in drawNewL: 6 and 8 show
			// icon 1, 5 shows icon 4, and any other value above 4 shows icon 0.
			if (btyStatus > action.length-1) {
				if (btyStatus==6 || btyStatus==8) {
					btyStatus=1;
				}else if (btyStatus==5) {
					btyStatus=4;
				} else {
					btyStatus=0;
				}
			}
			BaseRes.drawPng(action[btyStatus], cmdX + nameW, cmdYY + CM_CMD_NAME_DY, 0);
		}
	}
	
	/**
	 * Rows per CM_ page as computed in CM_init; it is 0 until CM_init has run.
	 */
	public static int getCmdMaxNum() {
		return CM_CMD_PAGE_MAX_NUM;
	}

	/**
	 * Shows the given text in a game-level tip and sets totalpage to the entry count; runNewFG
	 * replaces that value from FamosGeneralManager on its next frame.
	 */
	public static void visitResult(int res,String name){
		valneRen.game.UtilAPI.initComTip(name);
		totalpage = FamosGeneralManager.getGeneralNum();
	}
}
