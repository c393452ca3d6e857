package valneRen.gameHD;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;
import valneRen.data.Soldier;
import valneRen.game.CountryManager;
import valneRen.game.UIHandler;
import valneRen.gameHD.comUI.CommandList;

public class ArenaManage {

	public static short status;// the arena main page status;
	static short[] boxbakpos;// the common background box position

	static long[] Def_TeamID;
	static short[] Def_TeamStype;
	static short[] Def_TeamSnum;
	static long[] Att_TeamID;
	static short[] Att_TeamStype;
	static short[] Att_TeamSnum;
	static byte TeamAdjustType;
	public static short GenChooseIdx;
	public static short[] GenC_left_pos;
	public static short[] GenC_right_pos;
	static short gc_curpage;// the current page of the general Array;
	static short gc_totalpage;// the total page of the general Array;
	static short gc_pagenum;// the general number of each page;
	static long[] gc_general_ids;
	static boolean[] gc_general_isinteam;
	static short gc_general_selidx;// the selected position of the each page;
									// 0~pagesize;
	// the soldier type and number of the selected general..
	static short genchooseStype = -1;
	static short genchooseSnum = 0;

	static int h_space;// the height space between every two generals;
	static int h_panel;// the height of every panel showing the information for
						// every general;
	static int right_hspace;// the height between every comptent of right choose
							// box;
	static int right_choosesoldH;// the height of the soldier choose box;
	static short[][] Choose_Solid_Type;
	static int[][] Choose_Solid_Num;
	static int solid_curpage;
	static int solid_totalpage;
	static int solid_pagenum;// the soldier number of each page;
	static int solid_widthspace;
	static int solid_drawsx;

	public static void refreshGenSolid() {
		// With no generals, or a selection past the end of the list, the chosen soldier is cleared
		// to type -1 and count 0, which later checks read as "nothing chosen".
		if ((gc_general_ids == null) || ((gc_general_ids.length <= 0))
				|| (gc_general_selidx + gc_curpage * gc_pagenum) >= (gc_general_ids.length)) {
			genchooseStype = -1;
			genchooseSnum = 0;
			return;
		}
		// The flat list index is page offset plus row, e.g. with 5 per page, page 2 and row 3 it
		// is 2*5+3 = 13. The same formula is used everywhere below.
		long gid = gc_general_ids[gc_general_selidx + gc_curpage * gc_pagenum];
		long[] teamgids = null;
		short[] sarray = null;
		short[] snums = null;
		// Type 1 edits the defence team and type 0 the attack team. Any other value leaves
		// teamgids null, and the early return keeps the previous soldier choice untouched.
		if(TeamAdjustType == 1){
			teamgids = Def_TeamID;
			sarray = Def_TeamStype;
			snums = Def_TeamSnum;
		}else if(TeamAdjustType == 0){
			teamgids = Att_TeamID;
			sarray = Att_TeamStype;
			snums = Att_TeamSnum;
		}
		if (teamgids == null)
			return;
		// The first matching slot wins. A general already in the team shows its stored soldier
		// type and count; otherwise the choice is reset below.
		for (int i = 0; i < teamgids.length; i++) {
			if (gid == teamgids[i]) {
				genchooseSnum = snums[i];
				genchooseStype = sarray[i];
				return;
			}
		}
		genchooseSnum = 0;
		genchooseStype = -1;
	}
	/**
	 * Returns 0 when the screen should close or the change has been sent, and -1 to stay on this
	 * screen.
	 */
	public static int runGenChoose(){
		int result = -1;
		// While a tip is shown it takes all input; nothing else runs until the tip reports a
		// result.
		if (UtilAPI.isTip) {
			if (UtilAPI.runComTip() >= 0) {
				UtilAPI.setIsTip(false);
			}
			return result;
		}
		if (UtilAPI.runCloseButton() == 0) {
			return 0;
		}
		// 执行上方指令..
		if ((result = CommandList.run("GenChooseCMD")) == 0) {
			if ((gc_general_ids == null) || gc_general_ids.length <= 0) {
				valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction
						.getSentenceByTitle(2681, "di_无将领信息", null), 1);
				result = -1;
			} else if (genchooseStype == -1) {
				valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction
						.getSentenceByTitle(2682, "di_未选择兵种", null), 1);
				return -1;
			} else if (genchooseSnum == 0) {
				valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction
						.getSentenceByTitle(2683, "di_兵种数添加", null), 1);
				return -1;
			} else {
				// check if the general is had in the arena
				long teamgids[] = null;
				if (TeamAdjustType == 1) {
					teamgids = Def_TeamID;
				} else if (TeamAdjustType == 0) {
					teamgids = Att_TeamID;
				}
				long gid = gc_general_ids[gc_curpage * gc_pagenum
						+ gc_general_selidx];
				// The duplicate check runs only when the edited slot is empty (-1). When the slot
				// already holds a general, the chosen general is sent without this scan.
				if (teamgids[GenChooseIdx] == -1) {
					for (int i = 0; i < teamgids.length; i++) {
						if (teamgids[i] == gid) {
							valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction
									.getSentenceByTitle(2684, "di_将领阵容中不可调整",
											null), 1);
							return -1;
						}
					}
				}

				// 调整部队..
				ReqArenaGenChange(TeamAdjustType, (byte) GenChooseIdx, gid,
						genchooseStype, genchooseSnum);

				return 0;
			}
			return result;
		} else if (result == 1) {
			return 0;
		} else if (result == 2) {// 布阵攻略
			// Status 11 switches the page to the formation strategy view; the rest of this frame
			// still runs.
			status = 11;
			ArenaManage.initGenChangeStrategy();
		}
		// run the code for general panel;
		if ((result = CommandList.run("GenChoosePAGE")) == 0) {// pre page
			if (gc_curpage <= 0) {
				gc_curpage = 0;
			} else {
				gc_curpage--;
			}
			refreshGenSolid();
		} else if (result == 1) {// post page;
			// Next page is clamped to the last page.
			if (gc_curpage >= (gc_totalpage - 1)) {
				gc_curpage = (short) (gc_totalpage - 1);
			} else {
				gc_curpage++;
			}
			// When the last page is shorter, the row is pulled back to its last general, e.g. 13
			// generals, 5 per page, page 2 holds 10..12, so row 4 becomes 13-10-1 = 2.
			if ((gc_general_selidx + (gc_curpage * gc_pagenum)) >= gc_general_ids.length) {
				gc_general_selidx = (short) (gc_general_ids.length
						- gc_curpage * gc_pagenum - 1);
			}
			// Keeps the row at 0 or above if the computation above goes negative.
			if (gc_general_selidx < 0)
				gc_general_selidx = 0;
			refreshGenSolid();
		}

		// run the list general box;
		if ((gc_general_ids != null) && gc_general_ids.length > 0) {
			if ((result = CommandList.run("GenChooseGens")) >= 0) {
				// Tapping an empty row past the end of the list is ignored.
				if ((result+(gc_curpage*gc_pagenum))<=(gc_general_ids.length-1)) {
					gc_general_selidx = (short) result;
					refreshGenSolid();
				}
			}
		}
		int gindex = -1;
		// The adjust commands are only live when the selected general resolves to an index and a
		// soldier type is chosen.
		if ((gc_general_ids != null)
				&& (gc_general_selidx + (gc_curpage * gc_pagenum)) < gc_general_ids.length
				&& (gindex = General.getIdx(0,
						gc_general_ids[gc_curpage * gc_pagenum
								+ gc_general_selidx])) >= 0
				&& (genchooseStype >= 0)) {
			// "Full" sets the count to the general's army maximum.
			if ((result = CommandList.run("GenChooseRightSAdjust")) == 0) {// 满兵
				genchooseSnum = (short) General.getArmyMax(
						0, gindex);
			} else if (result == 1) {// 去兵
				// "Remove" clears both count and type, so confirming afterwards hits the no-type
				// tip.
				genchooseSnum = 0;
				genchooseStype = -1;
			} else if (result == 2) {// adjust
				// Status 9 opens the number adjuster, capped at the general's army maximum. Its
				// label shows how many of this soldier type are available. The return skips the
				// remaining commands this frame.
				status = 9;
				for (int i = 0; i < Choose_Solid_Type[TeamAdjustType].length; i++) {
					if (Choose_Solid_Type[TeamAdjustType][i] == genchooseStype) {
						CountryManager.initAdjust(
								0L,
								General.getArmyMax(
										0, gindex),
								SentenceExtraction.getSentenceByTitle(1299,
										"di_带兵数量", null)
										+ Choose_Solid_Num[TeamAdjustType][i],
								SentenceExtraction.getSentenceByTitle(2078,
										"di_带兵数", null));
						return -1;
					}
				}
			}
		}
		if ((result = CommandList.run("GenChooseRightChooseSolider")) >= 0) {
			if ((gc_general_ids == null) || (gc_general_ids.length <= 0)) {
				valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction
						.getSentenceByTitle(2681, "di_无将领信息", null), 1);
				return -1;
			} else {
				// Picking a soldier fills the count to the general's maximum. Taps on empty cells
				// past the list end are ignored.
				if (result + (solid_curpage * solid_pagenum) < (Choose_Solid_Type[TeamAdjustType].length)) {
					genchooseStype = Choose_Solid_Type[TeamAdjustType][result
							+ solid_curpage * solid_pagenum];
					genchooseSnum = (short) General
							.getArmyMax(
									0,
									General
											.getIdx(
													0,
													gc_general_ids[gc_curpage
															* gc_pagenum
															+ gc_general_selidx]));
				}
			}
		}
		if ((result = CommandList.run("GenChooseRightChooseSoliderPageCmd")) == 0) {
			if (solid_curpage <= 0) {
				solid_curpage = 0;
			} else {
				solid_curpage--;
			}
		} else if (result == 1) {
			// Soldier pages are clamped to 0..solid_totalpage-1.
			if (solid_curpage + 1 >= solid_totalpage) {
				solid_curpage = solid_totalpage - 1;
			} else {
				solid_curpage++;
			}
		}
		return -1;
	}
	/**
	 * Draws the general choose screen: the left general list and the right detail, chosen-soldier
	 * and soldier-list boxes.
	 */
	public static void drawGenChoose(){

		//draw background box, left and right box;
		UtilAPI.drawCommonBak(boxbakpos[0], boxbakpos[1], boxbakpos[2],
				boxbakpos[3], 10659);
		UIHandler.drawSecondComBak(GenC_left_pos[0], GenC_left_pos[1],
				GenC_left_pos[2], GenC_left_pos[3]);
		UIHandler.drawSecondComBak(GenC_right_pos[0], GenC_right_pos[1],
				GenC_right_pos[2], GenC_right_pos[3]);
		CommandList.draw("GenChooseCMD");

		String cmdlistString = "GenChoosePAGE";
		String slcmd = CommandList.getSelectCmdListName();
		int slindex = -1;
		if (null != slcmd && slcmd.equals(cmdlistString)) {
			slindex = CommandList.getSelectIdx();
		}
		int spy = CommandList.getGroupCmdPosY(cmdlistString, cmdlistString
				+ "pre");
		BaseRes
				.drawPng((slindex == 0) ? 10251
						: 10250, CommandList
						.getGroupCmdPosX(cmdlistString, cmdlistString + "pre"),
						spy, 2);
		BaseRes
				.drawPng((slindex == 1) ? 10251
						: 10250, CommandList
						.getGroupCmdPosX(cmdlistString, cmdlistString + "post"),
						spy, 0);
		UIHandler.drawPageDan(GenC_left_pos[0] + (GenC_left_pos[2] / 2), spy,
				gc_curpage + 1, gc_totalpage);

		// start draw left general choose..
		long[] timer_gids;
		long gid;
		timer_gids = null;
		if (TeamAdjustType == 1) {
			timer_gids = Def_TeamID;
		} else if (TeamAdjustType == 0) {
			timer_gids = Att_TeamID;
		}
		// This is the general currently held by the slot being edited; it is marked differently
		// from other team members.
		gid = timer_gids[GenChooseIdx];
		
		// draw the general panel;
		cmdlistString = "GenChooseGens";
		int idx = -1;
		int ypos = 0;
		int tempx = 0;
		int tempy = 0;
		if (gc_general_ids != null) {
			int[] qualityColor = new int[] { 0xd3c9c9, 0xc2c900, 0xca1919,
					0xa326a8, 0xff6600 };
			for (int i = 0; i < gc_pagenum
					&& ((i + (gc_pagenum * gc_curpage))) < gc_general_ids.length; i++) {
				ypos = GenC_left_pos[1] + h_space + i * (h_space + h_panel);
				UtilAPI.drawBox(4,
						GenC_left_pos[0]+5, ypos, GenC_left_pos[2] - 10,
						h_panel);
				idx = General.getIdx(0,
						gc_general_ids[i + (gc_curpage * gc_pagenum)]);
				BasePaint.setColor(qualityColor[General.getHeroNameColor(0, idx)]);
				BasePaint
						.drawString(General.getName(0,
								idx), GenC_left_pos[0] + 8, ypos + 5,
								0);
				// The slot's own general gets image 1756, and only while its row is selected.
				// Other generals already in the team get 10687.
				if (gc_general_ids[i + (gc_pagenum * gc_curpage)] == gid) {
					if (i == gc_general_selidx) {
						// get the be chooseed right image
						BaseRes
								.drawPng(
										1756,
										GenC_left_pos[0]
												+ 8
												+ BasePaint
														.getStringWidth("级级级级级"),
										ypos
												+ (h_panel - BaseRes
														.getResHeight(
																1756,
																0)) / 2,
										0);
					}
				} else if (gc_general_isinteam[i + (gc_pagenum * gc_curpage)]) {
					BaseRes.drawPng(10687,
							GenC_left_pos[0] + 8
									+ BasePaint.getStringWidth("级级级级级"), ypos
									+ (h_panel - BaseRes.getResHeight(
											10687, 0))
									/ 2, 0);
				}
				BasePaint.setColor(0xe7ce72);
				BasePaint.drawString(General.getLevel(0,
						idx)
						+ SentenceExtraction.getSentenceByTitle(1586, "di_级",
								null)
						+ (General.getProf(0, idx)),
						GenC_left_pos[0] + GenC_left_pos[2] - 8-BasePaint.getStringWidth(General.getLevel(0,
								idx)
								+ SentenceExtraction.getSentenceByTitle(1586, "di_级",
										null)
								+ (General.getProf(0, idx))),
						ypos + 5, 0);
				// The marker column starts after the width of five wide characters, so it lines up
				// with the mark positions above.
				tempx = GenC_left_pos[0] + 8
						+ BasePaint.getStringWidth("级级级级级");
				tempy = ypos + (h_panel - BaseRes.getResHeight(1756, 0))/ 2;
				GeneralManager.drawShuai(General
						.getRoleID(0, idx),
						tempx, tempy);
				if(i == gc_general_selidx){
					UtilAPI.drawBox(3, GenC_left_pos[0]+2, GenC_left_pos[1] + h_space
							+ i * (h_space + h_panel)-3, GenC_left_pos[2]-4, h_panel+6);

					// A selected general not yet in the team also shows image 1756 as a preview.
					if(!gc_general_isinteam[i + (gc_pagenum * gc_curpage)]){
						BaseRes.drawPng(1756,
								tempx, tempy, 0);	
					}
					}
					
			}
		}
		//draw right box;
		//draw general detail information;
		int detailW = BaseRes.getResWidth(9008,0);
		int detailH = BaseRes.getResHeight(9008, 0);
		int iconW = BaseRes.getResWidth(9005, 0);
		int iconH = BaseRes.getResHeight(9005, 0);
		int bakposx = GenC_right_pos[0] + (GenC_right_pos[2]-detailW)/2;
		int bakposy = GenC_right_pos[1] + right_hspace;
		BaseRes.drawPng(9005, bakposx, bakposy, 0);
		if ((gc_general_ids != null)
				&& (gc_general_selidx + gc_curpage
						* gc_pagenum < gc_general_ids.length)
				&& (idx = General.getIdx(0,
						gc_general_ids[gc_curpage * gc_pagenum
								+ gc_general_selidx])) >= 0) {
			long gensid = gc_general_ids[gc_curpage * gc_pagenum + gc_general_selidx];
			short hpicid, janpicid;
			hpicid = General.getHead(0, idx);
			int norheight = BaseRes.getResHeight(hpicid, 0);
			BaseRes.drawPng(hpicid, bakposx + 5, bakposy + 5, 0);
			GeneralManager.drawShuaiInHead(General
					.getRoleID(0, idx), bakposx
					+ 5, bakposy + 5, norheight);
			if((janpicid = General.getGuanhuan(0, idx))>0){
				int efid;
				if((efid=UIHandler.GetGuanHuanUIEffects(janpicid))>0){
					int efx = bakposx-2 + iconW/2;
					int efy = bakposy + iconH/2;
					// The sprite name includes the general id, so each general gets its own effect
					// instance.
					String efstring = "ArenalChooseGeneralGuanhuan_"+gensid;
					BaseRes.newSprite(efstring, efid, efx, efy);
					// When isPlaying reports 1, the effect is started again with loop count -1.
					if(1==BaseRes.isPlaying(efstring)){
						BaseRes.playSprite(efstring, 0, -1);
					}
					// Position is reset every frame because the sprite may already exist from an
					// earlier frame.
					BaseRes.setSpriteX(efstring, efx);
					BaseRes.setSpriteY(efstring, efy);
					
					BaseRes.runSprite(efstring);
					BaseRes.drawSprite(efstring, 0);
				}
			}
			
			
			String nametext = General.getName(0, idx);
			
			BasePaint.setColor(0xfefec8);
			BasePaint.drawString(nametext, bakposx+iconW+5, bakposy + (iconH/2-BasePaint.getFontHeight())/2, 0);
			int leftwidth = detailW - 5 - BaseRes.getResWidth(9005, 0);
			int widthspace = 5;
			
			int boxposx = bakposx+iconW+5;
			int boxposy = bakposy+5+iconH/2;
			UtilAPI.drawBox(4, bakposx+iconW+5, bakposy+5+iconH/2, leftwidth, iconH/2);
			int[] picids = new int[]{8974, 8981, 8973};
			int[] numbers = new int[]{General.getGrowing(0, idx),
					General.getEscapeAbility(0, idx),General.getFealty(0, idx)};
			int ogapwidth = 3;//the number of attribute boxes;
			// Three value boxes share the width left after 20 px margin, three 5 px gaps and three
			// icons, e.g. leftwidth 200 and 20 px icons give (200-20-15-60)/3 = 35.
			int boxwidth = (leftwidth-20-widthspace*3-ogapwidth*(BaseRes.getResWidth(picids[0],0)))/ogapwidth;
			int boxheight = BaseRes.getResHeight(picids[0], 0) + 6;
 
			
			boxposx += 5;
			BasePaint.setColor(0xfefec8);
			for(int k = 0; k < ogapwidth; k++){
				BaseRes.drawPng(picids[k], boxposx, boxposy+(iconH/2-BaseRes.getResHeight(picids[k], 0))/2, 0);
				int boxy = boxposy + (iconH/2-boxheight)/2;
				int boxx = boxposx + (widthspace+BaseRes.getResWidth(picids[k], 0));
				UtilAPI.drawBox(2, boxx, boxy, boxwidth, boxheight);
				String tempstr = numbers[k]+"";
				BasePaint.drawString(tempstr, boxx+(boxwidth-BasePaint.getStringWidth(tempstr))/2, boxposy + (iconH/2-BasePaint.getFontHeight())/2, 0);
				// The next icon starts after this box plus one gap.
				boxposx = boxx + widthspace + boxwidth;
				
			}
		}
		//end draw general detail information;
		//draw the chosen soldier type;
		bakposy += right_hspace + iconH;
		BaseRes.drawPng(9008, bakposx, bakposy, 0);
		int temparmywidth = BaseRes.getResWidth(8998,0);
		BaseRes.drawPng(8998, bakposx+10, bakposy+(detailH - BaseRes.getResHeight(8998,0))/2, 0);
		BaseRes.drawPng(8972, bakposx+10+(temparmywidth-BaseRes.getResWidth(8972,0))/2, bakposy+(detailH - BaseRes.getResHeight(8972,0))/2, 0);
		BaseRes.drawPng(9005, bakposx+10+temparmywidth+5, bakposy+5, 0);
		
		int xpos = bakposx+10+temparmywidth+5;
		ypos = bakposy+5;
		if ((gc_general_ids != null)
				&& (gc_general_selidx + gc_curpage
						* gc_pagenum < gc_general_ids.length)
				&& (idx = General.getIdx(0,
						gc_general_ids[gc_curpage * gc_pagenum
								+ gc_general_selidx])) >= 0
				&& (genchooseStype >= 0)) {
			String armyname = Soldier.getName(genchooseStype);
			int hpicid = UtilAPI.getAsynchronousIcon(
					Soldier.getIcon_self(genchooseStype), 1);
			BaseRes.drawPng(hpicid, xpos+5, ypos+5, 0);
			int mywidth = iconH;
			BasePaint.drawString(armyname, (xpos + (mywidth-BasePaint.getStringWidth(armyname))/2), ypos+iconH+5, 0);//画兵种名字.
			String armynums = genchooseSnum+"/"+General.getArmyMax(0, idx);
			ypos += 5;
			xpos += mywidth +5+5;
			// The count box stretches to the right edge of the detail panel, leaving 20 px and
			// room for the adjust button.
			int widthnums = GenC_right_pos[0] + (GenC_right_pos[2]+detailW)/2-10-10-UtilAPI.getButtonWidth(22)-xpos;
			UtilAPI.drawBox(2, xpos, ypos, widthnums,BasePaint.getFontHeight()+10);
			
			BasePaint.setColor(0xfefec8);
			BasePaint.drawString(armynums, xpos+(widthnums -BasePaint.getStringWidth(armynums))/2, ypos+5, 0);
			CommandList.draw("GenChooseRightSAdjust");
		}
		//draw list of soldiers;
		bakposy = bakposy + right_hspace + detailH;
		UtilAPI.drawBox(4, bakposx, bakposy, detailW, right_choosesoldH);
		BaseRes.drawPng(8998, bakposx+10, bakposy + (right_choosesoldH - BaseRes.getResHeight(8998, 0))/2, 0);
		BaseRes.drawPng(8986, bakposx+10+(temparmywidth-BaseRes.getResWidth(8986,0))/2, bakposy + (right_choosesoldH - BaseRes.getResHeight(8986, 0))/2, 0);
		// All soldier_pagenum frames are always drawn; icons and text appear only for indices
		// inside the list, so a short last page shows empty frames.
		for(int i  = 0; i < solid_pagenum; i++){
			xpos = solid_drawsx+i*(iconW+solid_widthspace);
			BaseRes.drawPng(9005, xpos, bakposy+10, 0);
			int sindex = i + solid_curpage*solid_pagenum;
			if(sindex < Choose_Solid_Type[TeamAdjustType].length){
				BaseRes.drawPng(Soldier.getIcon_self(Choose_Solid_Type[TeamAdjustType][sindex]), xpos+5, bakposy+15, 0);	
				String soldername = Soldier.getName(
						Choose_Solid_Type[TeamAdjustType][sindex]);
				BasePaint.drawString(soldername, xpos+(iconW-BasePaint.getStringWidth(
						soldername))/2, bakposy + 10+iconH+2, 0);
				BasePaint.drawString(Choose_Solid_Num[TeamAdjustType][sindex]+"", xpos+(iconW-BasePaint.getStringWidth(
						Choose_Solid_Num[TeamAdjustType][sindex]+""))/2, bakposy + 10+iconH+2+BasePaint.getFontHeight()+2, 0);	
			}
			
		}
		cmdlistString = "GenChooseRightChooseSoliderPageCmd";
		// This reuses the selected list name read before drawing, so the highlight matches the
		// state at the start of this draw.
		slindex = -1;
		if (null != slcmd && slcmd.equals(cmdlistString)) {
			slindex = CommandList.getSelectIdx();
		}
		spy = CommandList.getGroupCmdPosY(cmdlistString, cmdlistString
				+ "pre");
		BaseRes
				.drawPng((slindex == 0) ? 10251
						: 10250, CommandList
						.getGroupCmdPosX(cmdlistString, cmdlistString + "pre"),
						spy, 2);
		BaseRes
				.drawPng((slindex == 1) ? 10251
						: 10250, CommandList
						.getGroupCmdPosX(cmdlistString, cmdlistString + "post"),
						spy, 0);
		UIHandler.drawPageDan(GenC_right_pos[0] + (GenC_right_pos[2] / 2), spy,
				solid_curpage+1, solid_totalpage);

	}
}
