/*
 * Shows a floating help box for fief buildings at a pointer position. initial checks that the kind
 * is 0 or 1, that the point passes isMouseInRespRect and that ForceGuide.isForceGuiding is
 * non-zero, then maps the script id to a row of info. It then calls turnUp, stores the row and the
 * backtick-separated extra text, and calls initUI to size and orient the box. run advances the
 * grow animation and draw paints the box, so both read the shared static state and need initial to
 * have set loc first. turnDown hides the box and clears it.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;

import valneRen.PageMain;
import valneRen.data.Fief;
import valneRen.data.SentenceExtraction;

/**
 * 获取建筑，道具和装备浮动框内的所有信息
 */
public class FloatInfoFrame{
	/** 建筑信息框（或功能界面的简要说明信息框） */
	public static final int type_升级建筑 = 0; // 升级建筑，显示花费，和本建筑的作用
	public static final int type_功能建筑 = 1; // 功能建筑
	
	/**
	 * initial accepts only kinds below 2, and info and SID each have two rows, so these two kinds
	 * never reach the lookup.
	 */
	public static final int type_道具 = 2; // 显示道具说明
	public static final int type_装备 = 3; // 装备说明
	
	public static final int type_MAX = 2;
	/**
	 * Stays -1 until initial succeeds; draw picks drawType0 only when this equals type_升级建筑.
	 */
	public static byte type = -1; // 对应上面的definition, 为了获取information
	/**
	 * Serves both as the position in SID[type] where the script id matched and as the row of
	 * info[type] that holds its text.
	 */
	public static int t_idx = -1; // scriptid在array中的index
	public static int SCRIPT_ID = -1;
	
	public static String[] showinfo = null;
	/**
	 * For upgrade buildings, three numeric fields are read from this text: kind of extra line,
	 * current building level and used land.
	 */
	public static String addInfo = null; // 扩展信息,以"`"分割.
	public static String[] addInfos = null;

	/**
	 * Indexed as [type][t_idx]. In each row, entry 0 is the title, entry 1 is an intro drawn after
	 * the title, and the rest are plain lines. The sentences are fetched once, when the class
	 * loads. Position i of SID[kind] gives the script id whose text is info[kind][i].
	 */
	public static String[][][] info = {
	// 内政建筑
	{ { SentenceExtraction.getSentenceByTitle(973, "di_大厅", null), SentenceExtraction.getSentenceByTitle(974, "di_封地内政水平标志", null), SentenceExtraction.getSentenceByTitle(975, "di_提升大厅提高铜钱", null), SentenceExtraction.getSentenceByTitle(976, "di_大厅是建筑等级前提", null) },
			{ SentenceExtraction.getSentenceByTitle(977, "di_提升房屋", null), SentenceExtraction.getSentenceByTitle(978, "di_提高军队容量", null), SentenceExtraction.getSentenceByTitle(979, "di_提升房屋扩大兵力", null) },
			{ SentenceExtraction.getSentenceByTitle(980, "di_农场", null), SentenceExtraction.getSentenceByTitle(981, "di_提高粮食产量", null), SentenceExtraction.getSentenceByTitle(982, "di_提升农场提高产量", null) },
			{ SentenceExtraction.getSentenceByTitle(804, "di_书院", null), SentenceExtraction.getSentenceByTitle(983, "di_升级科技场所", null), SentenceExtraction.getSentenceByTitle(984, "di_个人科技影响战力", null), SentenceExtraction.getSentenceByTitle(985, "di_不要忽视科技重要性", null) },
			{ SentenceExtraction.getSentenceByTitle(986, "di_步兵营", null), SentenceExtraction.getSentenceByTitle(987, "di_招募步兵产所", null), SentenceExtraction.getSentenceByTitle(988, "di_提升步兵营招募高级兵", null) },
			{ SentenceExtraction.getSentenceByTitle(989, "di_弓兵营", null), SentenceExtraction.getSentenceByTitle(990, "di_招募弓兵场所", null), SentenceExtraction.getSentenceByTitle(991, "di_提升弓兵营招募高级兵", null) },
			{ SentenceExtraction.getSentenceByTitle(992, "di_战车营", null), SentenceExtraction.getSentenceByTitle(993, "di_战车营1", null), SentenceExtraction.getSentenceByTitle(994, "di_战车营2", null) },
			{ SentenceExtraction.getSentenceByTitle(995, "di_骑兵营", null), SentenceExtraction.getSentenceByTitle(996, "di_骑兵营1", null), SentenceExtraction.getSentenceByTitle(997, "di_骑兵营2", null) },
			{ SentenceExtraction.getSentenceByTitle(727, "di_基地放弃", null), SentenceExtraction.getSentenceByTitle(998, "di_骑兵营3", null), SentenceExtraction.getSentenceByTitle(999, "di_多造农场提升粮食", null), SentenceExtraction.getSentenceByTitle(1000, "di_农场1", null), SentenceExtraction.getSentenceByTitle(1001, "di_农场2", null) } },
	// 功能建筑
	{ { SentenceExtraction.getSentenceByTitle(1002, "di_铁匠铺", null), SentenceExtraction.getSentenceByTitle(1003, "di_铁匠铺1", null) + "," + SentenceExtraction.getSentenceByTitle(1004, "di_铁匠铺2", null), SentenceExtraction.getSentenceByTitle(1005, "di_铁匠铺3", null) },
			{ SentenceExtraction.getSentenceByTitle(1972, "di_标题市场", null), SentenceExtraction.getSentenceByTitle(1006, "di_市场1", null), SentenceExtraction.getSentenceByTitle(1007, "di_市场2", null) },
			{ SentenceExtraction.getSentenceByTitle(1008, "di_酒馆", null), SentenceExtraction.getSentenceByTitle(1009, "di_酒馆1", null), SentenceExtraction.getSentenceByTitle(1010, "di_酒馆3", null), SentenceExtraction.getSentenceByTitle(1011, "di_酒馆4", null) },
			{ SentenceExtraction.getSentenceByTitle(1012, "di_统帅营", null), SentenceExtraction.getSentenceByTitle(1013, "di_统帅营1", null), SentenceExtraction.getSentenceByTitle(1014, "di_统帅营2", null) },
			{ SentenceExtraction.getSentenceByTitle(1015, "di_告示栏", null), SentenceExtraction.getSentenceByTitle(1016, "di_告示栏1", null), SentenceExtraction.getSentenceByTitle(1017, "di_告示栏2", null), SentenceExtraction.getSentenceByTitle(1018, "di_告示栏3", null) },
			{ SentenceExtraction.getSentenceByTitle(1019, "di_俘虏营", null), SentenceExtraction.getSentenceByTitle(1020, "di_俘虏营1", null), SentenceExtraction.getSentenceByTitle(1021, "di_俘虏营2", null), SentenceExtraction.getSentenceByTitle(1022, "di_俘虏营3", null) },
			{ SentenceExtraction.getSentenceByTitle(1023, "di_伤兵营", null), SentenceExtraction.getSentenceByTitle(1024, "di_伤兵营1", null), SentenceExtraction.getSentenceByTitle(1025, "di_伤兵营2", null), SentenceExtraction.getSentenceByTitle(1026, "di_伤兵营3", null) },
			{ SentenceExtraction.getSentenceByTitle(1027, "di_校场", null), SentenceExtraction.getSentenceByTitle(1028, "di_校场1", null), SentenceExtraction.getSentenceByTitle(1029, "di_校场2", null) },
			{ SentenceExtraction.getSentenceByTitle(1030, "di_驿站", null), SentenceExtraction.getSentenceByTitle(1031, "di_驿站1", null), SentenceExtraction.getSentenceByTitle(1032, "di_驿站2", null) },
			{ SentenceExtraction.getSentenceByTitle(1033, "di_烽火台", null), SentenceExtraction.getSentenceByTitle(1034, "di_烽火台1", null), SentenceExtraction.getSentenceByTitle(1035, "di_烽火台2", null), SentenceExtraction.getSentenceByTitle(1036, "di_烽火台3", null) } } };
	
	/** 根据type获取相应的SID列表，下标对应info中的信息 */
	public static short[][] SID = {
			{ 0, 1, 2, 3, 4, 5, 6, 8, -1 }, { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 } };

	/**
	 * Visibility flag. run and draw return at once while it is false.
	 */
	private static boolean switcher = false;
	
	/**
	 * Returns true only in pattern forms 3 and 4, and only when the point lies outside the head
	 * bar, the task and map column, both fast-key areas and the chat area. All bounds are
	 * inclusive.
	 */
	public static boolean isMouseInRespRect(int posX, int posY) {
		if (BaseExt.getCurPatForm() == 3 || BaseExt.getCurPatForm() == 4) {
			if (HEAD_RECT == null)
				HEAD_RECT = new short[] { 0, 0, HEAD_W, (short)BaseRes.getResHeight(7776, 0)};
			if (TASKANDMAP_RECT == null)
				TASKANDMAP_RECT = new short[] { (short)(UIHandler.SCREEN_W - BaseRes.getResWidth(7774, 0)), 0, (short)BaseRes.getResWidth(7774, 0), 0 };
			// FAST_RECT is built only once World.FOREUI_FASTKEY_LOC exists. Until then, the two
			// fast-key checks below are skipped.
			if (FAST_RECT == null && World.FOREUI_FASTKEY_LOC != null) {
				// The first fast-key area starts 50 px left of the first key and runs to the right
				// and bottom screen edges. The second starts at the second key.
				FAST_RECT = new short[][] { {(short)(World.FOREUI_FASTKEY_LOC[0][0] - 50), (short)World.FOREUI_FASTKEY_LOC[0][1], (short)(UIHandler.SCREEN_W-(World.FOREUI_FASTKEY_LOC[0][0] - 50)), (short)(UIHandler.SCREEN_H-World.FOREUI_FASTKEY_LOC[0][1])}, 
					{(short)World.FOREUI_FASTKEY_LOC[1][0], (short)World.FOREUI_FASTKEY_LOC[1][1], (short)(UIHandler.SCREEN_W-World.FOREUI_FASTKEY_LOC[1][0]), (short)(UIHandler.SCREEN_H-World.FOREUI_FASTKEY_LOC[1][1])},};
			}
			// For example, resource heights of 40 and 30 give 70, or 170 when the task panel is
			// extended.
			int h = (BaseRes.getResHeight(7774, 0) +BaseRes.getResHeight(8067, 0))+ (World.ForeUI_TASK_Extend? 100:0);//标题的高和宏命令框的高
			// These are refreshed on every call, so a new HEAD_W or task-panel state takes effect
			// without rebuilding the arrays.
			HEAD_RECT[2] = HEAD_W;
			TASKANDMAP_RECT[3] = (short)h;
			// 过滤掉不显示帮助消息的区域
			if (posX >= HEAD_RECT[0] && posX <= (HEAD_RECT[0] + HEAD_RECT[2])
					&& posY >= HEAD_RECT[1] && posY <= (HEAD_RECT[1] + HEAD_RECT[3])) {// 头部
				return false;
			} else if (posX >= TASKANDMAP_RECT[0]
					&& posX <= TASKANDMAP_RECT[0] + TASKANDMAP_RECT[2]
					&& posY >= TASKANDMAP_RECT[1]
					&& posY <= TASKANDMAP_RECT[1] + TASKANDMAP_RECT[3]) {// 任务栏和任务宏指令
				return false;
			// 快捷切换界面
			} else if (FAST_RECT != null && posX >= FAST_RECT[0][0]
					&& posX <= FAST_RECT[0][0] + FAST_RECT[0][2]
					&& posY >= FAST_RECT[0][1]
					&& posY <= FAST_RECT[0][1] + FAST_RECT[0][3]) {
				return false;
			} else if (FAST_RECT != null && posX >= FAST_RECT[1][0]
					&& posX <= FAST_RECT[1][0] + FAST_RECT[1][2]
					&& posY >= FAST_RECT[1][1]
					&& posY <= FAST_RECT[1][1] + FAST_RECT[1][3]) {
				return false;
			} else if (posX >= 0 && posX <= Chat.CHAT_W && // 聊天框区域
					posY >= Chat.CHAT_SMALL_Y && posY <= UIHandler.SCREEN_H) {
				return false;
			}
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Makes the box visible with no content. The caller must set showinfo and loc before the next
	 * draw, as initial does right after.
	 */
	public static void turnUp() {
		showinfo = null;
		addInfo = null;
		loc = null;
		switcher = true;
	}

	public static void turnDown() {
		switcher = false;
		showinfo = null;
		addInfo = null;
		loc = null;
	}

	public static boolean getState() {
		return switcher;
	}

	/**
	 * Returns false, leaving any box already shown untouched, when the kind, the point, the guide
	 * flag or the script id fails.
	 */
	public static boolean initial(int kind, int scriptID, String addInfo,
			int x, int y) {
		if ((kind >= 0 && kind < 2) && isMouseInRespRect(x, y)
				&& ForceGuide.isForceGuiding != 0) {
			int index = -1;
			// Linear search in which the first matching script id wins. An id absent from
			// SID[kind] leaves index at -1.
			for (int i = 0; i < SID[kind].length; i++) {
				if (SID[kind][i] == scriptID) {
					index = i;
					break;
				}
			}
			if (index >= 0) {
				turnUp();
				type = (byte) kind;
				t_idx = index;
				// 显示名称
				showinfo = info[type][t_idx];
				// The parameter shadows the field, which is why the class name qualifies it.
				FloatInfoFrame.addInfo = addInfo;
				SCRIPT_ID = scriptID;
				// 每次都要获取一下
				initUI(x,  y);
				return true;
			}
		}
		return false;
	}

	public static final short rectW = 255;
	public static short rectH = -1;
	/**
	 * Holds {anchorX, anchorY, width, height}. The first two are the pointer position, not the
	 * top-left corner. dir decides where the box lies relative to the anchor.
	 */
	public static short[] loc = null;
	public static final int UPDOWN_SPACE = 10;
	public static final int LEFTRIGHT_SPACE = 10;
	public static final int LINE_SPACE = 2;
	public static final int SEGMENT_SPACE = 10;
	
	public static final int COLOR_TITLE = 0xCC62CD;
	public static final int COLOR_INTRO = 0xC3C3C3;
	public static final int COLOR_ADDINFO = 0xE6CD42; // 建筑:升级需求
	public static final String ADDINFO_SPLITCHAR = "`";
	
	/**
	 * Bit flags combined with OR. A value of 0 means the box lies above and to the right of the
	 * anchor, bit 1 moves it to the left, and bit 2 moves it below.
	 */
	public static byte dir = 0;
	public static final int dir_右上 = 0;
	public static final int dir_左 = 1;
	public static final int dir_下 = 2;
	
	/**
	 * While true, run grows loc's width and height toward full size, and draw paints only the
	 * empty frame.
	 */
	public static boolean isExtending = false;
	public static long lastTime = -1;
	/**
	 * This is the wait between grow steps, in the units that PageMain.getCurTime returns.
	 */
	public static final int gapTime = 30;
	public static short HEAD_W;
	/*
	 * 头部区域
	 * */
	//-------------------------------------------
	public static short[] HEAD_RECT = null;
	
	//-------------------------------------------
	/*
	 * 任务栏以及任务，帮助宏命令区域
	 * */
	public static short[] TASKANDMAP_RECT = null;
	//-------------------------------------------
	/*
	 * 快捷区域
	 * */
	public static short[][] FAST_RECT = null;

	// 根据分类显示不同的UI
	
	/**
	 * 确定统一区域
	 * */
	public static void initUI(int posX, int posY) {
		// The height is 10 + (lines + infolinecount) × 14 + 10 + (segmentCount − 1) × 10. For
		// example, a three-line entry with these defaults gives 10 + 70 + 10 + 20 = 110.
		int segmentCount = 3;
		int infolinecount = 2;
		if (addInfo != null && !addInfo.equals(""))
			addInfos = ExtAPI.split(addInfo, ADDINFO_SPLITCHAR, true);
		else
			addInfos = null;
		
		// 动态
		if (type == type_功能建筑) {
			// Functional buildings show only title and description, so there is one gap between
			// segments and no extra lines.
			segmentCount = 2;
			infolinecount = 0;
		} else { //建筑升级
			// With fewer than three fields, or with non-numeric ones, the defaults of 3 segments
			// and 2 extra lines stay.
			if(addInfos==null || addInfos.length<3){
				
			}else if(BaseUtil.isDigital(addInfos[0])&&BaseUtil.isDigital(addInfos[1])&&BaseUtil.isDigital(addInfos[2])){
				// This local variable shadows the static type field within this block.
				int type = BaseUtil.intValue(addInfos[0]);
				int buildlv = BaseUtil.intValue(addInfos[1]);
				long usedLand = BaseUtil.longValue(addInfos[2]);
				// The count mirrors drawType0. Kind 0 draws nothing. Kind 1 at or above the level
				// cap draws only a reached-max line, and below the cap it draws a heading plus a
				// cost line, which is the default of 2. Any other kind draws one line.
				if (type == 0) {
					segmentCount = 2;
					infolinecount = 0;
				} else if (type == 1) {
					if(buildlv >= Fief.getBuildLvMax(usedLand, SCRIPT_ID)){
						infolinecount = 1;
					}
				} else {
					infolinecount = 1;
				}
			}
			
		}

		/** 高 */
		rectH = (short) (UPDOWN_SPACE + (showinfo.length + infolinecount) * (12 + LINE_SPACE) + UPDOWN_SPACE + (segmentCount - 1) * SEGMENT_SPACE);
		/** 位置 */
		loc = new short[]{
				(short) (posX), 
				(short) (posY),
				rectW, rectH };
		dir = 0;
		// With SCREEN_W 960, a posX above 640 sets the left bit. A posY in the top third puts the
		// box below the pointer.
		if (posX > UIHandler.SCREEN_W * 2 / 3) dir = (byte) (dir | dir_左);
		if (posY < UIHandler.SCREEN_H / 3) dir = (byte) (dir | dir_下);
		
		isExtending = false;
		if (isExtending) {
			lastTime = PageMain.getCurTime();
			loc[2] = 0;
			loc[3] = 0;
		}
	}

	/**
	 * Each step adds a tenth of the full size, 25 px of the 255 width, and clamps to full size
	 * once both width and height reach it.
	 */
	public static void run() {
		if (!switcher) return;
		
		if (isExtending && PageMain.getCurTime() - lastTime >= gapTime) {
			loc[2] = (short) (loc[2] + rectW / 10);
			loc[3] = (short) (loc[3] + rectH / 10);
			if (loc[2] >= rectW && loc[3] >= rectH) {
				loc[2] = rectW;
				loc[3] = rectH;
				isExtending = false;
				lastTime = -1;
			}
		} 
	}

	/**
	 * This relies on loc having been set by initUI. It is null between turnUp and initUI.
	 */
	public static void draw() {	
		if (!switcher) {
			return;
		}
		// 画框
		BasePaint.setFont(-1, UIHandler.comFontSize);

		// 1.背景
		int drawX = loc[0], drawY = loc[1] - loc[3];
		// By default the bottom-left corner sits at the anchor. The left bit moves x back by the
		// width, and the down bit puts the top edge at the anchor.
		short drawW = loc[2], drawH = loc[3];
		if ((dir & dir_左) == dir_左) drawX = loc[0] - loc[2];
		if ((dir & dir_下) == dir_下) drawY = loc[1];
		BasePaint.fillAlphaRect(0x032C3A, 0x41, drawX, drawY, drawW, drawH);
		BasePaint.setColor(0x000000);
		BasePaint.drawRect(drawX, drawY, drawW, drawH);
		// During the grow animation only the translucent background and the border are drawn.
		if (isExtending) return;

		// 2.字符 基本信息与功能
		drawY += 10;
		// 1-2.1基本信息
		drawY = drawInfo(drawX, drawY, drawW);
		
		// 1-2.2 扩展信息 //addINfo:如果没有任要显示的就什么都不画
		if (type == type_升级建筑) {
			drawType0(drawX, drawY, drawW);
		} else {
			drawType1(drawX, drawY, drawW);
		}
		BasePaint.resetDefaultFont();
	}

	/**
	 * Returns the y just below the last line plus UPDOWN_SPACE, which is where the extra info
	 * starts.
	 */
	public static int drawInfo(int drawX, int drawY, int drawW) {
		String[] curInfos = showinfo;
		for (int i = 0; i < curInfos.length; i++) {
			// The title gets a divider beneath it and an extra 10 px before the next line.
			if (i == 0) {
				int offedx = 10;
				// 标题
				UtilAPI.drawString(curInfos[0], drawX + offedx, drawY, 0, COLOR_TITLE);
				// 标题下面的界线
				UtilAPI.drawButton(drawX + offedx, drawY + UIHandler.FontH + UPDOWN_SPACE - LINE_SPACE - 7, SEGMENT_SPACE, drawW - LEFTRIGHT_SPACE * 2, false);
				drawY += 10;
			} else if (i == 1) {
				// 标题后接简介
				UtilAPI.drawString(curInfos[0], drawX + LEFTRIGHT_SPACE, drawY, 0, COLOR_INTRO);
				// The intro line repeats the title in the intro color and writes the intro right
				// after the title's width.
				UtilAPI.drawString(curInfos[i], drawX + LEFTRIGHT_SPACE + BasePaint.getStringWidth(curInfos[0]), drawY, 0, COLOR_INTRO);
			} else {
				// 正常信息
				UtilAPI.drawString(curInfos[i], drawX + LEFTRIGHT_SPACE, drawY, 0, COLOR_INTRO);
			}
			drawY += BasePaint.getFontHeight() + LINE_SPACE;
		}
		drawY += UPDOWN_SPACE;
		return drawY;
	}
	

	// 显示升级需求 也可显示其等级上限
	public static int drawType0(int drawX, int drawY, int drawW) {
		//addInfo可能为空，为空就什么都不画
		String tempStr = "";
		// A null addInfo draws nothing and returns drawY unchanged.
		if (addInfo != null){
			//addInfos:0:type 1:buildlv 2:usedLand
			if(addInfos == null || addInfos.length<3 ||(!BaseUtil.isDigital(addInfos[0])|| !BaseUtil.isDigital(addInfos[1])|| !BaseUtil.isDigital(addInfos[2]))){
				// Malformed fields draw nothing and return drawY unchanged.
				return drawY;
			}
			int type = BaseUtil.intValue(addInfos[0]);
			int buildlv = BaseUtil.intValue(addInfos[1]);
			long usedLand = BaseUtil.longValue(addInfos[2]);
			// Kind 0 draws an empty line. Kind 1 draws either reached-max or next-level-needs.
			// Kinds 2 and 3 draw fixed upgrade and demolish sentences. Any other value draws an
			// empty string but still advances y.
			if (type==0) {
				tempStr = "";
			} else if (type==1) {
				if(buildlv >= Fief.getBuildLvMax(usedLand, SCRIPT_ID)){
					tempStr = SentenceExtraction.getSentenceByTitle(1037, "di_已达最高", null);
				} else {
					tempStr = SentenceExtraction.getSentenceByTitle(1038, "di_下级需要", null);
				}

			} else if (type==2) {
				tempStr = SentenceExtraction.getSentenceByTitle(1039, "di_建筑升级", null);
			}else if (type==3) {
				tempStr = SentenceExtraction.getSentenceByTitle(1040, "di_建筑拆除", null);
			}
			
			int localdy = drawY;
			int offedx = 10;
			UtilAPI.drawString(tempStr, drawX + offedx, localdy, 0, COLOR_ADDINFO);
			drawY += 2 + BasePaint.getFontHeight();
			// Costs are for the next level: at level 4, the coin and food needs of level 5 are
			// shown.
			if (type==1 && buildlv < Fief.getBuildLvMax(usedLand, SCRIPT_ID)) {
				// 铜钱
				tempStr = SentenceExtraction.getSentenceByTitle(1919, "di_标题铜钱", null) + "x"; // "铜钱x";
				tempStr += Fief.getBuildUpgradeNeed_coin(SCRIPT_ID, buildlv + 1);
				// 粮食
				tempStr += "  ";
				tempStr +=  SentenceExtraction.getSentenceByTitle(1918, "di_标题粮食", null) +  "x"; // "粮食x";
				tempStr += Fief.getBuildUpgradeNeed_food(SCRIPT_ID, buildlv + 1);
				UtilAPI.drawString(tempStr, drawX + offedx, drawY, 0, COLOR_ADDINFO);
				drawY += 2 + BasePaint.getFontHeight();
			}
		}
		return drawY;
	}

	/**
	 * Draws nothing and only reserves one line of height plus 2 px.
	 */
	public static int drawType1(int drawX, int drawY, int drawW) {
		return drawY + 2 + BasePaint.getFontHeight();
	}
}
