/*
 * Runs a screen where the player places books from a scrollable left grid into the slots on the
 * right and submits them for conversion, either as one request or as a repeating automatic loop.
 * init must run first: it lays out every rectangle and resets the slot and animation arrays. After
 * that, run is called each frame for input and state, and draw paints the frame. When
 * runButtonSelect returns 0, run hit-tests the pointer into main_selectIdx; when it returns 2, run
 * acts on the stored index. bookNums is decremented as books move into slots and restored when
 * they come out, while resetBookData reloads it from BattleTactics after a request.
 */
package valneRen.game.battletactics;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.BattleTactics;
import valneRen.data.BattleTacticsDef;
import valneRen.data.SentenceExtraction;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.comUI.InfoPanel;

public class BattleBookConver{
	/**
	 * Chooses what run does. STATUS_REQCONVER waits on a single conversion request, STATUS_RULE
	 * makes run return at once, and any other value handles input on the main screen.
	 */
	private static int status;
	private static final int STATUS_MAIN = 0;
	private static final int STATUS_REQCONVER = 1;
	private static final int STATUS_RULE = 2;
	/**
	 * Rectangles in this class are stored as {x, y, w, h}; button arrays add a fifth element, the
	 * button id passed to UtilAPI for sizing and to drawButton.
	 */
	private static short[] main_bakPos;
	private static short[] main_box_pos;
	private static short[] main_leftBox_pos;
	private static final String MAIN_BATTLEBOOKS_INFOPANEL = "battleBooks";
	private static short[] main_rightBox_pos;
	private static short[] main_converButton;
	private static short[] main_converButton2;
	/**
	 * 0 uses the ten slots of main_rightBookPoss0 and 1 uses the four of main_rightBookPoss1; the
	 * request limit sent to CpBattleTactics is this value plus one.
	 */
	private static int main_converType;
	/**
	 * Index 0 and 1 line up with main_converType, so the tab at the same index is highlighted in
	 * draw.
	 */
	private static int[][] main_tabButton;
	private static String[] main_tabs;
	private static int[] main_ConvertBakPos;
	private static int[][] main_rightBookPoss0;
	private static int[][] main_rightBookPoss1;
	/**
	 * Its length matches the slot table of the current type, because it is reallocated whenever
	 * the type switches.
	 */
	private static short[] rightBook_ids;//-1表示空
	private static short[] main_ruleButton;
	private static short[] main_returnButton;
	/**
	 * Encoding shared by run and draw: 1 and 2 are the tabs, 3 is the single-convert button, 4 is
	 * the auto button, 5 is the rule button, 6 is the return button, 10+n is right slot n, 100+n
	 * is left book n, and 0 means nothing was hit.
	 */
	private static int main_selectIdx=-1;
	
	/**
	 * Parallel arrays of flight animations. A free entry has id -1, time 0 and slot -1. While an
	 * entry names a slot in flyBook_rightPosIdx, draw hides that slot's static icon.
	 */
	private static short[] flyBookIds;
	private static long[] flyBookTime;
	private static int[] flyBook_rightPosIdx;
	private static int[][] flyBook_startPos;
	private static int[][] flyBook_endPos;
	/**
	 * Flight duration in BaseUtil.getCurTime units. Flights are interpolated linearly over this
	 * span.
	 */
	private static final int FLYTIME = 300;
	
	private static final String CONVERT_SUC_SPRITE = "CONVERT_SUC_SPRITE";
	/**
	 * Id, amount and start time of the result animation; a start time of 0 means no result is
	 * being shown. run clears the slots after a request, and draw resets this time to 0 when the
	 * animation ends.
	 */
	private static int convert_suc_newBookId;
	private static int convert_suc_newBookAmt;
	private static long convert_suc_newBookShowTime;
	/**
	 * Appear, hold and fly phase lengths for a single conversion; draw replaces them with shorter
	 * values while auto conversion is active.
	 */
	private static final int CONVERT_SUC_NEWBOOKSHOWTIME0 = 300;
	private static final int CONVERT_SUC_NEWBOOKSHOWTIME1 = 500;
	private static final int CONVERT_SUC_NEWBOOKSHOWTIME2 = 500;
	private static int[] convert_suc_newBookShowStartPos;
	private static int[] convert_suc_newBookShowEndPos;
	
	/**
	 * 0 idle, 1 waiting for a response, 2 waiting for the result animation before the next round,
	 * 3 cancel requested, so the loop stops once the pending response arrives.
	 */
	private static int autoConver_state;
	/**
	 * Planned number of rounds; any value above 0 marks auto mode and switches the description
	 * text.
	 */
	private static int autoConverMax;
	private static int autoConver_curTime;
	private static int autoConverType;
	/**
	 * Slot layout resent each round; it is refreshed from the refilled slots after every
	 * successful round.
	 */
	private static short[] autoConverIds;
	
	
	/**
	 * Parallel arrays indexed by position in the left grid, rebuilt together by resetBookData.
	 */
	private static short[] bookIds;
	private static String[] bookNames;
	private static int[] bookNums;
	private static short[] bookIcons;
	private static short[] bookStars;
	private static short[] bookLevelUpStars;
	/**
	 * Set once any conversion succeeds and cleared only by init.
	 */
	private static boolean bookIsCreate=false;//创建新的战法书
	
	public static boolean getBookIsCreate() {
		return bookIsCreate;
	}
	
	/**
	 * Rebuilds every parallel array from BattleTactics.getSortBookIds2. Entries whose piece index
	 * is negative keep array defaults: null name, icon 0, star 0 and count 0. A null id array
	 * gives zero-length arrays, but bookIds itself stays null.
	 */
	private static void resetBookData(){
		bookIds = BattleTactics.getSortBookIds2();
		int length = bookIds==null ? 0 : bookIds.length;
		bookNames = new String[length];
		bookIcons = new short[length];
		bookStars = new short[length];
		bookLevelUpStars= new short[length];
		bookNums = new int[length];
		
		for(int idx=0;idx<length;idx++){
			short bookId = bookIds[idx];
			// A negative piece index means there is no definition, and the entry is left at its
			// defaults.
			short bookPieceIdx = (short)BattleTacticsDef.GetBookPieceIdx(bookId); 
			if(bookPieceIdx>=0){
				bookNames[idx] = BattleTacticsDef.GetBookPieceName(bookPieceIdx);
				bookIcons[idx] = BattleTacticsDef.GetBookPieceIcon(bookPieceIdx);
				bookStars[idx] = BattleTacticsDef.GetBookPieceStar(bookPieceIdx);
				bookNums[idx] = BattleTactics.getBookNum(bookId);
				int skillIdx=BattleTactics.getSkillIdx(bookId);
				if(skillIdx>=0){
					bookLevelUpStars[idx] = (short)BattleTactics.getSkillStars(skillIdx);
				}
				
				// Fallback icon used when the definition gives a negative icon.
				if(bookIcons[idx]<0){
					bookIcons[idx] = 12634;
				}
			}
		}
	}
	
	/**
	 * Resets selection and auto state, then derives every rectangle from the main background. Slot
	 * contents and flight entries are emptied here.
	 */
	public static void init(){
		resetBookData();
		bookIsCreate=false;
		main_selectIdx=-1;
		autoConver_state=0;
		autoConverMax=0;
		autoConver_curTime = 0;
		
		{//左侧
			main_bakPos = UIHandler.NewUIMainBak();
			
			int boxX = main_bakPos[0] + 25;
			// The box sits below the background's header offset and leaves 80 at the bottom for
			// the rule and return buttons.
			int boxY = main_bakPos[1]+UIHandler.MainBak_DrawSY_None+10;
			int boxW = main_bakPos[2] - 50;
			int boxH = main_bakPos[3]-UIHandler.MainBak_DrawSY_None-80;
			main_box_pos = new short[]{(short)boxX, (short)boxY, (short)boxW, (short)boxH};
			
			int leftBoxX = boxX+10;
			int leftBoxY = boxY+10;
			int leftBoxW = 270;
			int leftBoxH = boxH-20;
			main_leftBox_pos = new short[]{(short)leftBoxX, (short)leftBoxY, (short)leftBoxW, (short)leftBoxH};
			
			InfoPanel.newInfoPanel(MAIN_BATTLEBOOKS_INFOPANEL, new short[]{(short)leftBoxX, (short)(leftBoxY+5), (short)leftBoxW, (short)(leftBoxH-10)});
			{//设置infoPanel大小
				int bookH=56;
				int itemH = bookH+45;
				// Scroll height is rows × 101, with rows rounded up. For example, 7 books at 3 per
				// row gives 7/3 = 2, plus 1 for the remainder, so 3 rows and a height of 303.
				int length=bookIds.length;
				int line = 3;//每行个数
				InfoPanel.setSize(MAIN_BATTLEBOOKS_INFOPANEL, leftBoxW, (length/line+(length%line==0?0:1))*itemH);
			}
			
		}
		
		{//右侧
			// The right box starts 5 right of the left box and takes the remaining width minus 25.
			int sx = main_leftBox_pos[0]+main_leftBox_pos[2]+5;
			int tempy=main_leftBox_pos[1];
			int sw = main_box_pos[2]-main_leftBox_pos[2]-25;
			int sh = main_leftBox_pos[3];
			main_rightBox_pos = new short[]{(short)sx, (short)tempy, (short)sw, (short)sh};
			
			main_tabs = new String[2];
			main_tabs[0] = SentenceExtraction.getSentenceByTitle(3254, "di_升星合成",null);
			main_tabs[1] = SentenceExtraction.getSentenceByTitle(3255, "di_普通合成",null);
			
			int tabResId = 8551;
			int resW=BaseRes.getResWidth(tabResId, 0);
			int resH=BaseRes.getResHeight(tabResId, 0);
			// Both tabs use the width of tab 0's text plus the tab image.
			int titleW = resW+10+BasePaint.getStringWidth(main_tabs[0]);
			int tabY=tempy+10;
			main_tabButton = new int[][]{
				new int[]{sx+50, tabY, titleW, resH}, 
				new int[]{sx+sw-50-titleW, tabY, titleW, resH}
			};
			
			int bookW=56;
			int bookH=56;
			int horizontalSpace=5;
			int verticalSpace=5;
			// Four columns are defined: x0 and x3 hug the edges, and x1 and x2 sit one book width
			// plus 3 inward. There are three rows, spaced 61 apart.
			int x0=sx+horizontalSpace;
			int x3=sx+sw-horizontalSpace-bookW;
			int x1=x0+bookW+3;
			int x2=x3-bookW-3;
			
			int y0=tempy + 52;
			int y1=y0+bookH+verticalSpace;
			int y2=y0+(bookH+verticalSpace)*2;
			
			int size = 10;
			// Ten slots around a frame: four on the top row, the outer two on the middle row, and
			// four on the bottom row. The centre is left to the background image.
			main_rightBookPoss0 = new int[][]{
				new int[]{x0, y0, bookW, bookH},
				new int[]{x3, y0, bookW, bookH},
				new int[]{x1, y0, bookW, bookH},
				new int[]{x2, y0, bookW, bookH},
				new int[]{x0, y1, bookW, bookH},
				new int[]{x3, y1, bookW, bookH},
				new int[]{x0, y2, bookW, bookH},
				new int[]{x3, y2, bookW, bookH},
				new int[]{x1, y2, bookW, bookH},
				new int[]{x2, y2, bookW, bookH}
			};
			
			// Four slots using only the inner columns of the top and bottom rows.
			main_rightBookPoss1 = new int[][]{
				new int[]{x1, y0, bookW, bookH},
				new int[]{x2, y0, bookW, bookH},
				new int[]{x1, y2, bookW, bookH},
				new int[]{x2, y2, bookW, bookH},
			};
			
			// The screen always starts in type 0, with ten empty slots matching
			// main_rightBookPoss0.
			main_converType=0;
			rightBook_ids = new short[size];
			for(int idx=0;idx<size;idx++){
				rightBook_ids[idx] = -1;
			}
			
			int buttonId2=49;
			int w2 = UtilAPI.getButtonWidth(buttonId2);
			int h2 = UtilAPI.getButtonHeight(buttonId2);
			// The auto button sits bottom-left and the single-convert button bottom-right, both 40
			// in from the right box's edges.
			main_converButton2 = new short[]{(short)(sx+40), (short)(tempy+sh-5-h2), (short)w2, (short)h2, (short)buttonId2};
			
			int buttonId = 49;
			int w = UtilAPI.getButtonWidth(buttonId);
			int h = UtilAPI.getButtonHeight(buttonId);
			main_converButton = new short[]{(short)(sx+sw-40-w), (short)(tempy+sh-5-h), (short)w, (short)h, (short)buttonId};
			
			int ruleButtonId = 40;
			int rw = UtilAPI.getButtonWidth(ruleButtonId);
			int rh = UtilAPI.getButtonHeight(ruleButtonId);
			main_ruleButton = new short[]{-300, (short)(main_box_pos[1]+main_box_pos[3]+12), (short)rw, (short)rh, (short)ruleButtonId};
			
			int returnId=40;
			int rw2=UtilAPI.getButtonWidth(returnId);
			int rh2=UtilAPI.getButtonHeight(returnId);
			main_returnButton = new short[]{(short)(main_box_pos[0]+main_box_pos[2]-rw2-10), (short)(main_box_pos[1]+main_box_pos[3]+12), (short)rw2, (short)rh2, (short)returnId};
			
			main_ConvertBakPos = new int[4];
			int convertBakResId = 12813;
			int convertBakW=BaseRes.getResWidth(convertBakResId, 0);
			int convertBakH=BaseRes.getResHeight(convertBakResId, 0);
			// Background image centred horizontally, 50 below the right box top. The result
			// animation starts centred on it.
			main_ConvertBakPos[0] = sx + (sw-convertBakW)/2;
			main_ConvertBakPos[1] = tempy + 50;
			main_ConvertBakPos[2] = convertBakW;
			main_ConvertBakPos[3] = convertBakH;
			
			convert_suc_newBookShowStartPos = new int[2];
			convert_suc_newBookShowStartPos[0] = main_ConvertBakPos[0] + (convertBakW-bookW)/2;
			convert_suc_newBookShowStartPos[1] = main_ConvertBakPos[1] + (convertBakH-bookH)/2;
			
			convert_suc_newBookShowEndPos = new int[2];
			// Default landing point: horizontally centred on the left box's bottom edge. It is
			// used when the new book's own grid cell is not visible.
			convert_suc_newBookShowEndPos[0] = main_leftBox_pos[0] + (main_leftBox_pos[2]-bookW)/2;
			convert_suc_newBookShowEndPos[1] = main_leftBox_pos[1] + main_leftBox_pos[3];
			
			convert_suc_newBookShowTime=0;
			
			// Twenty concurrent flights. When all are busy, a new flight is skipped and the book
			// simply appears in its slot.
			int flyBooksSize = 20;
			flyBookIds = new short[flyBooksSize];
			flyBook_rightPosIdx = new int[flyBooksSize];
			flyBookTime = new long[flyBooksSize];
			flyBook_startPos = new int[flyBooksSize][];
			flyBook_endPos = new int[flyBooksSize][];
			for(int idx=0;idx<flyBooksSize;idx++){
				flyBookIds[idx]=-1;
				flyBookTime[idx]=0;
				flyBook_rightPosIdx[idx]=-1;
			}
		}
	}
	
	/**
	 * Returns 0 only when the return button is confirmed; every other path returns -1.
	 */
	public static int run(){
		if(status==STATUS_RULE){
			return -1;
		}else if(status==STATUS_REQCONVER){
			// runReqConver returns 1 for a response carrying a book, for a timeout, and when the
			// communication tip closes. Each of these shows the result animation with whatever id
			// CpBattleTactics holds.
			int result = runReqConver();
			if(result==1){//结束合成 显示新合成的战法书
				bookIsCreate=true;
				status=STATUS_MAIN;
				resetBookData();
				{
					int bookH = 56;
					int itemH = bookH+45;
					int length=bookIds.length;
					int line = 3;//每行个数
					// Keeps the panel width (posInfo index 6) and recomputes the height from the
					// reloaded book count.
					InfoPanel.setSize(MAIN_BATTLEBOOKS_INFOPANEL, InfoPanel.getPosInfo(MAIN_BATTLEBOOKS_INFOPANEL)[6], (length/line+(length%line==0?0:1))*itemH);
				}
				
				convert_suc_newBookShowTime = BaseUtil.getCurTime();
				convert_suc_newBookId = CpBattleTactics.newBookId;
				convert_suc_newBookAmt = CpBattleTactics.newBookAmt;
				BaseRes.newSprite(CONVERT_SUC_SPRITE, 12815,  main_ConvertBakPos[0]+main_ConvertBakPos[2]/2, main_ConvertBakPos[1]+main_ConvertBakPos[3]/2);
				BaseRes.playSprite(CONVERT_SUC_SPRITE, 0, 0);
			}else if(result==0){
				status = STATUS_MAIN;
				resetBookData();
			}
			return -1;
		}
		
		// The close button triggers PageMain.invokeReturn, but processing still continues for this
		// frame.
		if(valneRen.gameHD.UtilAPI.runCloseButton()==0){
			PageMain.invokeReturn();
		}
		
		InfoPanel.run(MAIN_BATTLEBOOKS_INFOPANEL, 3);
		
		long curTime=BaseUtil.getCurTime();
		int buttonSelect = UtilAPI.runButtonSelect();
		// Each target is checked in turn without else between the groups, so a later match
		// overwrites main_selectIdx.
		if(buttonSelect==0){
			main_selectIdx=0;
			if(BaseInput.isPointerAction(1, main_converButton[0], main_converButton[1], main_converButton[2], main_converButton[3])){
				UtilAPI.initButtonSelect(main_converButton[0], main_converButton[1], main_converButton[2], main_converButton[3]);
				main_selectIdx=3;
			}else if(BaseInput.isPointerAction(1, main_converButton2[0], main_converButton2[1], main_converButton2[2], main_converButton2[3])){
				UtilAPI.initButtonSelect(main_converButton2[0], main_converButton2[1], main_converButton2[2], main_converButton2[3]);
				main_selectIdx=4;
			}else if(BaseInput.isPointerAction(1, main_ruleButton[0], main_ruleButton[1], main_ruleButton[2], main_ruleButton[3])){
				UtilAPI.initButtonSelect(main_ruleButton[0], main_ruleButton[1], main_ruleButton[2], main_ruleButton[3]);
				main_selectIdx=5;
			}else if(BaseInput.isPointerAction(1, main_returnButton[0], main_returnButton[1], main_returnButton[2], main_returnButton[3])){
				UtilAPI.initButtonSelect(main_returnButton[0], main_returnButton[1], main_returnButton[2], main_returnButton[3]);
				main_selectIdx=6;
			}
			else{//选中左侧的战法书
				// Left books are selectable only while at least one slot is empty.
				boolean isContains=(BaseMath.isContains(-1, rightBook_ids)>=0 ? true : false);
				if(bookIds!=null && isContains){
					// Holds the star value of the first filled slot, or -1. Every placed book must
					// share it.
					short s5bookId = -1;
					for(int idx=0,length=rightBook_ids.length;idx<length;idx++){
						short rightBookId = rightBook_ids[idx];
						if(rightBookId<0){
							continue;
						}
						int leftBookIdx = BaseMath.isContains(rightBookId, bookIds);
						if(leftBookIdx<0){
							continue;
						}
						s5bookId = bookStars[leftBookIdx];
						break;
					}
					
					int bookW=56;
					int bookH=56;
					int starH = BaseRes.getResHeight(931, 0);
					short[] posInfos = InfoPanel.getPosInfo(MAIN_BATTLEBOOKS_INFOPANEL);
					short infoPanelSafeW = posInfos[2];
					short upDh = posInfos[5];
					
					int length=bookIds.length;
					int line = 3;//每行个数
					int scrollL=30;
					int scrollV=45;
					// Same grid geometry as draw: 3 columns, book 56 wide, gap 30. With a safe
					// width of 270, the margin is (270-(168+60))/2 = 21. Each row is 101 tall,
					// shifted by the scroll offset upDh and the star image height.
					int x0 = posInfos[0]+(infoPanelSafeW-(line*bookW+(line-1)*scrollL))/2;
					int y0 = posInfos[1] - upDh;
					
					for(int idx=0;idx<length;idx++){
						int x = x0+(idx%line)*(bookW+scrollL);
						int y = y0+(idx/line)*(bookH+scrollV)+starH;
						short icon = bookIcons[idx];
						int iconW=BaseRes.getResWidth(icon, 0);
						int iconH=BaseRes.getResHeight(icon, 0);
						int dx=(bookW-iconW)/2;
						int dy=(bookH-iconH)/2;
						int drawSX = x+dx;
						int drawSY=y+dy;
						
						if(BaseInput.isPointerAction(1, drawSX, drawSY, iconW, iconH)){//选中
							short s0bookId = bookStars[idx];
							// In type 0, books whose star value is 5 are refused with a tip. A
							// book whose star differs from the slots' star is also refused.
							if(main_converType==0 && s0bookId==5){
								UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(3256, "di_合成提示1",null), 1);
								break;
							}
							if(s5bookId>=0 && s5bookId!=s0bookId){
								UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(3257, "di_合成提示2",null), 1);
								break;
							}
							UtilAPI.initButtonSelect(drawSX, drawSY, iconW, iconH);
							main_selectIdx=100+idx;
							break;
						}
					}
				}
				
				int[][] rightBookPoss = main_rightBookPoss0;
				if(main_converType==1){
					rightBookPoss = main_rightBookPoss1;
				}
				
				// Hit-tests the slot table of the current type, so the index matches
				// rightBook_ids.
				for(int idx=0;idx<rightBookPoss.length;){
					int[] rightBookPos = rightBookPoss[idx];
					if(BaseInput.isPointerAction(1, rightBookPos[0], rightBookPos[1], rightBookPos[2], rightBookPos[3])){//选中该空白
						UtilAPI.initButtonSelect(rightBookPos[0], rightBookPos[1], rightBookPos[2], rightBookPos[3]);
						main_selectIdx=10+idx;
						break;
					}
					idx++;
				}
				
				//类型
				for(int idx=0,length=main_tabButton.length;idx<length;idx++){
					int[] rect=main_tabButton[idx];
					if(BaseInput.isPointerAction(1, rect[0], rect[1], rect[2], rect[3])){
						UtilAPI.initButtonSelect(rect[0], rect[1], rect[2], rect[3]);
						if(idx==0){
							main_selectIdx=1;
						}else if(idx==1){
							main_selectIdx=2;
						}
						break;
					}
				}
			}
		}else if(buttonSelect==2){
			// Release phase: act on the element recorded during the press.
			if(main_selectIdx==6){//return
				return 0;
			}else if(main_selectIdx==5){//规则
				
			}else{
				if(main_selectIdx==1){//升星合成
					// Switching type returns every slotted book to the local counts, reallocates
					// the slots for the new table, and stops any auto loop.
					if(main_converType!=0){
						main_converType=0;
						for(int idx=0,length=rightBook_ids.length;idx<length;){
							short rightBookId=rightBook_ids[idx];
							if(rightBookId>=0){
								int leftBookIdx = BaseMath.isContains(rightBookId, bookIds);
								if(leftBookIdx>=0){
									bookNums[leftBookIdx]++;
								}
							}
							idx++;
						}
						int length=main_rightBookPoss0.length;
						rightBook_ids = new short[length];
						for(int idx=0;idx<length;idx++){
							rightBook_ids[idx]=-1;
						}
						if(autoConver_state!=0){
							stopAutoConver();
						}
					}
				}else if(main_selectIdx==2){//普通合成
					if(main_converType!=1){
						main_converType=1;
						for(int idx=0,length=rightBook_ids.length;idx<length;){
							short rightBookId=rightBook_ids[idx];
							if(rightBookId>=0){
								int leftBookIdx = BaseMath.isContains(rightBookId, bookIds);
								if(leftBookIdx>=0){
									bookNums[leftBookIdx]++;
								}
							}
							idx++;
						}
						int length=main_rightBookPoss1.length;
						rightBook_ids = new short[length];
						for(int idx=0;idx<length;idx++){
							rightBook_ids[idx]=-1;
						}
						// Auto conversion is stopped when switching the conversion type.
						if(autoConver_state!=0){
							stopAutoConver();
						}
					}
				}else if(main_selectIdx==3){//一次合成
					// Sends only when no slot is empty. The slots are cleared without restoring
					// counts, because run reloads the counts once the request finishes.
					boolean isContains=(BaseMath.isContains(-1, rightBook_ids)>=0 ? true : false);
					if(!isContains){//是否包含-1
						initReqConver(main_converType+1, rightBook_ids);
						status=STATUS_REQCONVER;
						
						int length = rightBook_ids.length;
						rightBook_ids = new short[length];
						for(int idx=0;idx<length;idx++){
							rightBook_ids[idx]=-1;
						}
					}else{
						UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(3258, "di_合成提示3",null), 1);
					}
				}else if(main_selectIdx==4){//一键合成  包括取消
					// While auto is running, this button only requests a stop; the pending
					// response is still processed first.
					if(autoConver_state!=0){
						autoConver_state = 3;
					}else{
						boolean isContains=(BaseMath.isContains(-1, rightBook_ids)>=0 ? true : false);
						if(!isContains){//是否包含-1
							// Rounds are limited by the scarcest book. For example, if book A
							// fills 3 slots and 7 more copies remain, 7/3 = 2 extra rounds. The +1
							// counts the round already placed, because slotted books were already
							// subtracted from bookNums.
							int maxLoop = 100000;
							int[] needBookNums = new int[bookIds.length];
							for(int idx=0,length=rightBook_ids.length;idx<length;idx++){
								short rightBookId=rightBook_ids[idx];
								int leftBookIdx = BaseMath.isContains(rightBookId, bookIds);
								if(leftBookIdx>=0){
									needBookNums[leftBookIdx]++;
								}
							}
							
							for(int idx=0,length=bookIds.length;idx<length;){
								int needBookNum =needBookNums[idx];
								if(needBookNum>0){
									int loop = bookNums[idx]/needBookNum;
									if(maxLoop>loop){
										maxLoop = loop;
									}
								}
								idx++;
							}
							
							autoConver_state=1;
							autoConverMax=maxLoop+1;
							autoConver_curTime=1;
							autoConverType=main_converType+1;
							// autoConverIds keeps the filled array, and rightBook_ids gets a fresh
							// one, so the two are no longer the same array.
							autoConverIds=rightBook_ids;
							setAutoConver();
							
							int length = rightBook_ids.length;
							rightBook_ids=new short[length];
							for(int idx=0;idx<length;idx++){
								rightBook_ids[idx]=-1;
							}
							
						}else{
							UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(3258, "di_合成提示3",null), 1);
						}
					}
				}else if(main_selectIdx>=100){//选中了一本书
					// Fills empty slots in order until the count runs out. For example, 10 empty
					// slots and 4 copies fill the first 4 slots, each with its own flight.
					int leftIdx = main_selectIdx-100;
					int bookNum = bookNums[leftIdx];
					if(bookNum<1){
						
					}else{
						short bookId=bookIds[leftIdx];
						for(int idx=0,length=rightBook_ids.length;idx<length;idx++){
							if(rightBook_ids[idx]==-1){
								if(bookNums[leftIdx]<1){
									break;
								}
								rightBook_ids[idx]=bookId;
								bookNums[leftIdx]--;
								flyBookToRight(leftIdx, bookId, idx);
							}
						}
					}
				}else if(main_selectIdx>=10){//右边格子
					// Removes the book, returns it to the count, and animates it from the slot to
					// the centre of the left box.
					int rightIdx = main_selectIdx-10;
					short selectBookId = rightBook_ids[rightIdx];
					if(selectBookId>=0){
						rightBook_ids[rightIdx]=-1;
						int leftIdx = BaseMath.isContains(selectBookId, bookIds);
						if(leftIdx>=0){
							bookNums[leftIdx]++;
						}
						//fly
						int flyBook_idx=BaseMath.isContains(-1, flyBookIds);
						if(flyBook_idx>=0){
							flyBookIds[flyBook_idx]=selectBookId;
							flyBook_rightPosIdx[flyBook_idx]=rightIdx;
							flyBookTime[flyBook_idx]=curTime;
							
							int[][] rightBookPoss = main_rightBookPoss0;
							if(main_converType==1){
								rightBookPoss = main_rightBookPoss1;
							}
							int[] rightBookPos = rightBookPoss[rightIdx];
							flyBook_startPos[flyBook_idx]=new int[]{rightBookPos[0],rightBookPos[1]};
							
							int bookW=56;
							int bookH=56;
							short x0 = main_leftBox_pos[0];
							short y0 = main_leftBox_pos[1];
							short w = main_leftBox_pos[2];
							short h = main_leftBox_pos[3];
							flyBook_endPos[flyBook_idx]=new int[]{x0+(w-bookW)/2, y0+(h-bookH)/2};
						}
					}
				}
			}
		}
		
		if(autoConverMax>0){
			if(autoConver_state==1 || autoConver_state==3){
				// runAutoConver returns 0 on success, 1 on timeout or a failed result, and -1
				// while waiting.
				int state = runAutoConver();
				if(state==0){
					bookIsCreate=true;
					resetBookData();
					
					convert_suc_newBookShowTime = BaseUtil.getCurTime();
					convert_suc_newBookId = CpBattleTactics.newBookId;
					convert_suc_newBookAmt = CpBattleTactics.newBookAmt;
					String tag=CONVERT_SUC_SPRITE;
					BaseRes.newSprite(tag, 12815,  main_ConvertBakPos[0]+main_ConvertBakPos[2]/2, main_ConvertBakPos[1]+main_ConvertBakPos[3]/2);
					BaseRes.playSprite(tag, 0, 0);
					// Stops after the last planned round or after a cancel; otherwise the loop
					// waits in state 2 for the animation.
					if(autoConver_state==3 || autoConver_curTime>=autoConverMax){
						stopAutoConver();
					}
					else autoConver_state=2;//等待结束动画
					
					//运动
					for(int idx=0,length=autoConverIds.length;idx<length;idx++){
						short bookId = autoConverIds[idx];
						int leftIdx=BaseMath.isContains(bookId, bookIds);
						if(leftIdx>=0 && bookNums[leftIdx]>=1){
							rightBook_ids[idx]=bookId;
							bookNums[leftIdx]--;
							flyBookToRight(leftIdx, bookId, idx);
						}
					}
					
					// Copies the refill back so the next request uses it. A -1 left here stops the
					// loop in state 2.
					for(int idx=0,length=rightBook_ids.length;idx<length;idx++){//重置
						autoConverIds[idx]=rightBook_ids[idx];
					}
				}else if(state==1){
					stopAutoConver();
				}
			}
			else if(autoConver_state==2){
				// draw resets convert_suc_newBookShowTime to 0 when the result animation ends,
				// which releases the next round.
				if(convert_suc_newBookShowTime==0){
					boolean isContains=(BaseMath.isContains(-1, rightBook_ids)>=0 ? true : false);
					if(!isContains){//是否包含-1
						autoConver_curTime++;
						autoConver_state=1;
						setAutoConver();
						
						int length = rightBook_ids.length;
						rightBook_ids=new short[length];
						for(int idx=0;idx<length;idx++){
							rightBook_ids[idx]=-1;
						}
					}else{
						UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(3258, "di_合成提示3",null), 1);
						stopAutoConver();
					}
				}
			}
		}
		
		return -1;
	}
	
	/**
	 * Paints, in order, the background, the left grid under a panel clip, the right box under a
	 * box clip, the buttons, and finally the request tip on top.
	 */
	public static void draw(){
		int fontH=UIHandler.FontH;
		long curTime=BaseUtil.getCurTime();
		int x;
		int y;
		int resId;
		valneRen.gameHD.UtilAPI.drawCommonBak(main_bakPos[0], main_bakPos[1], main_bakPos[2], main_bakPos[3], 12820);
		UIHandler.drawSecondComBak(main_box_pos[0], main_box_pos[1],main_box_pos[2], main_box_pos[3]);
		{//左边meau
			int bookW=56;
			int bookH = 56;
			int x0 = main_leftBox_pos[0];
			int y0 = main_leftBox_pos[1];
			int w = main_leftBox_pos[2];
			int h = main_leftBox_pos[3];
			UtilAPI.drawBox(5, x0, y0, w, h);
			{
				if(bookIds!=null){
					//获取星级
					short starCount = -1;
					for(int idx=0,length=rightBook_ids.length;idx<length;){
						short rightBookId=rightBook_ids[idx];
						if(rightBookId>=0){
							int leftBookIdx = BaseMath.isContains(rightBookId, bookIds);
							if(leftBookIdx>=0){
								starCount = bookStars[leftBookIdx];
								break;
							}
						}
						idx++;
					}
					
					short[] posInfos = InfoPanel.getPosInfo(MAIN_BATTLEBOOKS_INFOPANEL);
					short upDh = posInfos[5];
					
					
					//name  icon  num
					BasePaint.setColor(0xd3c9c9);
					int[] oldClip = BasePaint.getClip();
					// Clips to the panel so scrolled rows outside it are hidden. The old clip is
					// restored after the loop.
					BasePaint.setClip(posInfos[0], posInfos[1], posInfos[2], posInfos[3]);
					for(int idx=0,length=bookIds.length;idx<length;){
						int line = 3;//每行个数
						int temp = (posInfos[2]-(line*bookW+(line-1)*30))/2;
						int scrollL=30;
						int scrollV=45;
						// This geometry must match run's hit test, flyBookToRight and the landing
						// calculation below, or taps and animations drift off the drawn cells.
						x = posInfos[0]+temp+(idx%line)*(bookW+scrollL);            
						y = posInfos[1]-upDh+(idx/line)*(bookH+scrollV);
						short star = bookStars[idx];
						
						int starId = 931;
						int starW = BaseRes.getResWidth(931, 0);
						int starH = BaseRes.getResHeight(931, 0);
						
						// Stars are centred over the cell. For example, 3 stars of width w start
						// at x + (56-3w)/2.
						int drawSX = x+(bookW-star*starW)/2;
						int drawSY = y;
						for(int sIdx=0;sIdx<star;){
							BaseRes.drawPng(starId, drawSX, drawSY, 0);
							drawSX+=starW;
							sIdx++;
						}
						
						y+=starH;
						
						short icon = bookIcons[idx];
						int iconW=BaseRes.getResWidth(icon, 0);
						int iconH=BaseRes.getResHeight(icon, 0);
						int dx=(bookW-iconW)/2;
						int dy=(bookH-iconH)/2;
						x+=dx;
						y+=dy;
						int fx=x;
						int fy=y;
						UtilAPI.drawBox(31, x-dx, y-dy, bookW, bookH);
						BaseRes.drawPng(icon, x, y, 0);
						//num
						int numidx=6;
						int n0 = bookNums[idx];
						UtilAPI.drawNum(numidx, n0, -1, x+iconW-UtilAPI.getNumW(numidx, n0), y+iconH-UtilAPI.getNumH(numidx), true);
						boolean isDark;
						// A book is dimmed if its count is 0, if it has star value 5 in type 0, or
						// if its star differs from the slots' star value. These are the same
						// conditions under which run refuses the tap.
						if(n0==0){
							isDark=true;
						}else{
							isDark = (star==5 && main_converType==0) ?   true  :  (starCount<0 || starCount==star? false : true);  
						}
						if(isDark){
							UtilAPI.drawBox(19, fx, fy, iconW, iconH);
						}
						
						String name = bookNames[idx];
						BasePaint.drawString(name, x-dx+(bookW-BasePaint.getStringWidth(name))/2, y-dy+bookH, 0);
						idx++;
					}
					BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
				}
			}
		}
			
		
		int[] clip = BasePaint.getClip();
		BasePaint.setClip(main_box_pos[0], main_box_pos[1], main_box_pos[2], main_box_pos[3]);
		{//右边	
			int bookW=56;
			int bookH = 56;
			short x0 = main_rightBox_pos[0];
			short y0 = main_rightBox_pos[1];
			short w = main_rightBox_pos[2];
			UtilAPI.drawBox(5, x0, y0, w, main_rightBox_pos[3]);
			
			int tabResId = 8551;
			int resW=BaseRes.getResWidth(tabResId, 0);
			int resH=BaseRes.getResHeight(tabResId, 0);
			for(int idx=0,length=main_tabButton.length;idx<length;){
				int[] rect=main_tabButton[idx];
				x=rect[0];
				y=rect[1];
				BaseRes.drawPng(tabResId, x, y, 0);
				BasePaint.setColor(0xffffff);
				// The tab whose index equals main_converType gets an extra image and yellow text.
				if(main_converType==idx){
					BaseRes.drawPng(8552,x,y-5, 0);
					BasePaint.setColor(0xffff00);
				}
				BasePaint.drawString(main_tabs[idx], x+resW+5, y+(resH-fontH)/2, 0);
				idx++;
			}
			
			resId=12813;
			int dw=BaseRes.getResWidth(resId, 0);
			int dh=BaseRes.getResHeight(resId, 0);
			x=x0+(w-dw)/2;
			y=y0+50;
			BaseRes.drawPng(resId, x, y, 0);
			//draw rightBook_ids
			{
				int[][] poss = main_rightBookPoss0;
				if(main_converType==1){
					poss=main_rightBookPoss1;
				}
				for(int idx=0,length=poss.length;idx<length;idx++){
					int[] pos=poss[idx];
					x=pos[0];
					y=pos[1];
					UtilAPI.drawBox(31, x, y, bookW, bookH);
					short bookId=rightBook_ids[idx];
					if(bookId<0){
						continue;
					}
					// A slot with a flight still heading to it is left empty, so the book seems to
					// land when the flight ends.
					if(BaseMath.isContains(idx, flyBook_rightPosIdx)>=0){
						continue;
					}
					int bookType = BattleTacticsDef.GetBookPieceIdx((short)bookId);
					if(bookType<0){
						continue;
					}
					
					int icon =  BattleTacticsDef.GetBookPieceIcon((short)bookType);
					int iconW=BaseRes.getResWidth(icon, 0);
					int iconH=BaseRes.getResHeight(icon, 0);
					int dx=(bookW-iconW)/2;
					int dy=(bookH-iconH)/2;
					int dx0=x+dx;
					int dy0=y+dy;
					BaseRes.drawPng(icon, dx0, dy0, 0);
				}
			}
			{
				String str = SentenceExtraction.getSentenceByTitle(3259, "di_升星合成描述",null);
				if(main_converType==1){
					str = SentenceExtraction.getSentenceByTitle(3260, "di_普通合成描述",null);
				}
				// In auto mode the description shows the current round and the planned total
				// through the named placeholders.
				if(autoConverMax>0){
					str = SentenceExtraction.getSentenceByTitle(3261, "re_自动合成描述",new String[][]{{"autoConver_curTime",autoConver_curTime+""},{"autoConverMax",autoConverMax+""}});
				}
				int drawSX=x0 + (w-BasePaint.getStringWidth(str))/2;
				int drawSY=y0+242;
				BasePaint.setColor(0xf0f0f0);
				BasePaint.drawString(str, drawSX, drawSY, 0);
			}
			
			UtilAPI.drawButton(main_converButton[0], main_converButton[1], main_converButton[4], main_converButton[2], 12822, main_selectIdx==3);
			int convertButtonID = 12823;
			// While auto is running or waiting, the auto button shows a different image.
			if(autoConver_state==1 || autoConver_state==2){
				convertButtonID=3196;
			}
			UtilAPI.drawButton(main_converButton2[0], main_converButton2[1], main_converButton2[4], main_converButton2[2], convertButtonID, main_selectIdx==4);
		
			//飞行中的战法书
			for(int idx=0,length=flyBookIds.length;idx<length;idx++){
				long temp = flyBookTime[idx];
				if(temp>0){
					temp = curTime-temp;
					if(temp>FLYTIME){
						flyBookTime[idx]=0;
						flyBookIds[idx]=-1;
						flyBook_rightPosIdx[idx]=-1;
					}else{
						int x1 = flyBook_startPos[idx][0];
						int y1 = flyBook_startPos[idx][1];
						int x2 = flyBook_endPos[idx][0];
						int y2 = flyBook_endPos[idx][1];
						x = (int)(x1 + (x2-x1)*temp/FLYTIME);
						y = (int)(y1 + (y2-y1)*temp/FLYTIME);
						UtilAPI.drawBox(31, x, y, bookW, bookH);
						
						short bookId=flyBookIds[idx];
						if(bookId<0){
							continue;
						}
						int bookType = BattleTacticsDef.GetBookPieceIdx((short)bookId);
						if(bookType<0){
							continue;
						}
						int icon = BattleTacticsDef.GetBookPieceIcon((short)bookType);
						int iconW=BaseRes.getResWidth(icon, 0);
						int iconH=BaseRes.getResHeight(icon, 0);
						int dx=(bookW-iconW)/2;
						int dy=(bookH-iconH)/2;
						int dx0=x+dx;
						int dy0=y+dy;
						BaseRes.drawPng(icon, dx0, dy0, 0);
					}
				}
			}
			
			//显示新合成
			if(convert_suc_newBookShowTime>0){
				long temp = curTime-convert_suc_newBookShowTime;
				int showNewBookTime_app=CONVERT_SUC_NEWBOOKSHOWTIME0;
				int showNewBookTime_hold=CONVERT_SUC_NEWBOOKSHOWTIME1;
				int showNewBookTime_fly=CONVERT_SUC_NEWBOOKSHOWTIME2;
				// Auto mode shortens the whole sequence from 1300 to 750 so rounds follow quickly.
				if(autoConverMax>0){
					showNewBookTime_app=300;
					showNewBookTime_hold=150;
					showNewBookTime_fly=300;
				}
				
				if(temp>showNewBookTime_app+showNewBookTime_hold+showNewBookTime_fly){//结束
					convert_suc_newBookShowTime=0;
				}else{
					BaseRes.runSprite(CONVERT_SUC_SPRITE);
					if(BaseRes.isPlaying(CONVERT_SUC_SPRITE)==0){
						BaseRes.drawSprite(CONVERT_SUC_SPRITE, 0);
					}
					
					if(temp>showNewBookTime_app){
						int x1=convert_suc_newBookShowStartPos[0];
						int y1 = convert_suc_newBookShowStartPos[1];
						int x2=convert_suc_newBookShowEndPos[0];
						int y2=convert_suc_newBookShowEndPos[1];
						
						// The new book lands on its own grid cell if that cell lies inside the
						// left box; otherwise it uses the default bottom point.
						int idx = BaseMath.isContains(convert_suc_newBookId, bookIds);
						if(idx>=0){//计算左边位置
							int starH = BaseRes.getResHeight(931, 0);
							short[] posInfos = InfoPanel.getPosInfo(MAIN_BATTLEBOOKS_INFOPANEL);
							short upDh = posInfos[5];
							int line = 3;//每行个数
							int temp2 = (posInfos[2]-(line*bookW+(line-1)*30))/2;
							int scrollL=30;
							int scrollV=45;
							int dx0 = posInfos[0]+temp2;            
							int dy0 = posInfos[1]-upDh+starH;
							int fx = dx0+(idx%line)*(bookW+scrollL);
							int fy = dy0+(idx/line)*(bookH+scrollV);
							
							int icon = bookIcons[idx];
							int iconW=BaseRes.getResWidth(icon, 0);
							int iconH=BaseRes.getResHeight(icon, 0);
							int dx=(bookW-iconW)/2;
							int dy=(bookH-iconH)/2;
							
							fx+=dx;
							fy+=dy;
							
							if(BaseUtil.inField(fx, fy, main_leftBox_pos[0], main_leftBox_pos[1], main_leftBox_pos[2], main_leftBox_pos[3])){
								x2=fx;
								y2=fy;
							}
						}
						
						int drawSX;
						int drawSY;
						// The book holds at the start until appear plus hold has passed, then
						// moves linearly. For example, in manual mode at 1050, (1050-800)/500 puts
						// it halfway.
						if(temp<=showNewBookTime_app+showNewBookTime_hold){
							drawSX=x1; drawSY=y1;
						}else{
							drawSX=(int)(x1 + (x2-x1)*(temp-(showNewBookTime_app+showNewBookTime_hold))/showNewBookTime_fly);
							drawSY=(int)(y1 + (y2-y1)*(temp-(showNewBookTime_app+showNewBookTime_hold))/showNewBookTime_fly);
						}
						
						UtilAPI.drawBox(31, drawSX, drawSY, bookW, bookH);
						
						int bookType = convert_suc_newBookId;
						if(bookType<0){
							
						}else{
							// The value named bookId here is the piece index from GetBookPieceIdx,
							// used for icon, star and name lookups.
							int bookId = BattleTacticsDef.GetBookPieceIdx((short)bookType);
							if(bookId>=0){
								int icon = BattleTacticsDef.GetBookPieceIcon((short)bookId);
								int iconW=BaseRes.getResWidth(icon, 0);
								int iconH=BaseRes.getResHeight(icon, 0);
								int dx=(bookW-iconW)/2;
								int dy=(bookH-iconH)/2;
								int dx0=drawSX+dx;
								int dy0=drawSY+dy;
								BaseRes.drawPng(icon, dx0, dy0, 0);
								//星级
								int star = BattleTacticsDef.GetBookPieceStar((short)bookId);
								int starId = 931;
								int starW = BaseRes.getResWidth(931, 0);
								int starH = BaseRes.getResHeight(931, 0);
								int drawSX2 = drawSX + (bookW-star*starW)/2;
								int drawSY2 = drawSY-starH;
								for(int sIdx=0;sIdx<star;){
									BaseRes.drawPng(starId, drawSX2, drawSY2, 0);
									drawSX2+=starW;
									sIdx++;
								}
								
								//num
								int numidx=6;
								int n0 = convert_suc_newBookAmt;
								UtilAPI.drawNum(numidx, n0, -1, dx0+iconW-UtilAPI.getNumW(numidx, n0), dy0+iconH-UtilAPI.getNumH(numidx), true);
								
								String name = BattleTacticsDef.GetBookPieceName((short)bookId);
								BasePaint.drawString(name, drawSX+(bookW-BasePaint.getStringWidth(name))/2, drawSY+bookH, 0);
								
								//四星以上特效
								if(star>=4){
									String tag="battleBookConver_zhanfabiankuang";
									BaseRes.newSprite(tag, 12825, 0, 0);
									BaseRes.playSprite(tag, 0, -1);
									BaseRes.setSpriteX(tag, dx0+iconW/2);
									BaseRes.setSpriteY(tag, dy0+iconH/2);
									BaseRes.runSprite(tag);
									BaseRes.drawSprite(tag, 0);
								}
							}
						}
					}
				}
			}
		}		
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
			
		
		{//规则 返回
			//规则
			UtilAPI.drawButton(main_ruleButton[0], main_ruleButton[1], main_ruleButton[4], main_ruleButton[2], 3671, main_selectIdx==5);
			//返回
			UtilAPI.drawButton(main_returnButton[0], main_returnButton[1], main_returnButton[4], main_returnButton[2], 2547, main_selectIdx==6);
		}
		
		{
			// The tip is drawn last so it covers the whole screen.
			if(status==STATUS_REQCONVER){
				drawReqConver();
			}else if(status==STATUS_RULE){
				drawReqConver();
			}
		}
	}
	/**
	 * 左侧战法书飞向右侧格子
	 */
	private static void flyBookToRight(int leftBookIdx, short bookId, int rightIdx){
		// Takes a free flight entry. The start time is back-dated by 30 times a random value, so
		// books placed together start at staggered progress. The flight runs from the top-left of
		// the book's left grid cell to the slot's corner.
		int flyBookIdx=BaseMath.isContains(-1, flyBookIds);
		if(flyBookIdx>=0){
			long curTime = BaseUtil.getCurTime();
			flyBookIds[flyBookIdx]=bookId;
			flyBook_rightPosIdx[flyBookIdx]=rightIdx;
			int temp = 30;
			temp = temp*BaseMath.getRandam(6);
			flyBookTime[flyBookIdx]=curTime-temp;
			
			int bookW=56;
			int bookH = 56;
			
			short[] posInfos = InfoPanel.getPosInfo(MAIN_BATTLEBOOKS_INFOPANEL);
			short upDh = posInfos[5];
			int line = 3;//每行个数
			int temp2 = (posInfos[2]-(line*bookW+(line-1)*30))/2;
			int scrollL=30;
			int scrollV=45;
			int dx0 = posInfos[0]+temp2;            
			int dy0 = posInfos[1]-upDh;
			int x = dx0+(leftBookIdx%line)*(bookW+scrollL);
			int y = dy0+(leftBookIdx/line)*(bookH+scrollV);
			
			flyBook_startPos[flyBookIdx] = new int[]{x,y};
			
			int[][] rightBookPoss = main_rightBookPoss0;
			if(main_converType==1){
				rightBookPoss = main_rightBookPoss1;
			}
			int[] ss = rightBookPoss[rightIdx];
			flyBook_endPos[flyBookIdx]=new int[]{ss[0],ss[1]};
		}
	}
	
	/**
	 * Shows a blocking request tip with timeout re-tips turned off, then sends the slot ids with
	 * the given limit.
	 */
	private static void initReqConver(int limit, short[] ids){
		UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(219, "di_请求中",null));
		UtilAPI.setIsTimeoutRetip(false);
		UtilAPI.setIsTip(false);
		CpBattleTactics.reqBooksConvert(limit, ids);
	}
	/**
	 * 
	 * @return 1：结束 0：合成失败 -1：等待中
	 */
	private static int runReqConver(){
		// Any non-negative result from runComTip ends the wait as finished.
		int re = UtilAPI.runComTip();
		if(re>=0) return 1;
		
		// The request is abandoned after 20000 since CpBattleTactics.reqBooksConvertTime_pre.
		if(BaseUtil.getCurTime()-CpBattleTactics.reqBooksConvertTime_pre>20000){
			UtilAPI.initFontTip(SentenceExtraction.getSentenceByTitle(1129, "di_联网超时",null));
			return 1;
		}
		
		// A positive response time means a reply arrived. A non-negative newBookId counts as
		// success; otherwise the reply text is shown and 0 is returned.
		if(CpBattleTactics.respBooksConvertTime_pre>0){
			if(CpBattleTactics.newBookId>=0){
				return 1;
			}else{
				UtilAPI.initFontTip(CpBattleTactics.respBooksConvert_resultInfo);
				return 0;
			}
		}
		return -1;
	}
	
	private static void drawReqConver(){
		UtilAPI.drawComTip();
	}
	
	
	/**
	 * Resends the stored layout and type without the blocking tip that single conversion uses.
	 */
	private static void setAutoConver(){
		CpBattleTactics.reqBooksConvert(autoConverType, autoConverIds);
	}
	/**
	 * Resets the counters and state. autoConverIds is left as it is.
	 */
	private static void stopAutoConver(){
		autoConver_state=0;
		autoConver_curTime=0;
		autoConverMax=0;
	}
	
	/**
	 * Same checks as runReqConver, but reported through colour tips, with failure returned as 1 so
	 * run can stop the loop.
	 */
	private static int runAutoConver(){
		if(BaseUtil.getCurTime()-CpBattleTactics.reqBooksConvertTime_pre>20000){
			UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(1129, "di_联网超时",null),1);
			return 1;
		}
		
		if(CpBattleTactics.respBooksConvertTime_pre>0){
			if(CpBattleTactics.newBookId>=0){
				return 0;
			}else{
				UtilAPI.initColorArrayFontTip(CpBattleTactics.respBooksConvert_resultInfo,1);
				return 1;
			}
		}
		
		return -1;
	}
	private static void drawAutoConver(){
		
	}
}
