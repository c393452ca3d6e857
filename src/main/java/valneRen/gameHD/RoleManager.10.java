package valneRen.gameHD;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.SentenceExtraction;
import valneRen.game.GameManager;
import valneRen.game.MineAchieve;
import valneRen.game.UIHandler;
import valneRen.gameHD.comUI.CommandList;

/**
 * Static state for the role panel's title (nickname) tab; every field is shared, so only one panel
 * is drawn at a time.
 */
public class RoleManager {
	
	static byte STATUS;// MAIN-进入不同状态用
	static short[] RoleMainTab;// MAIN-人物主面板背景
	static int mainLableIdx;//MAIN-当前tab标识
	static int LableTab_H;//MAIN-标签页高度
	static int MainPanel_H = 400;//MAIN-主面板高度
	static int MainPanel_W = 480;//MAIN-主面板宽度
	static int mainTabButtonH;
	static int AchieveSpace_X;//MAIN-成就间隔
	static boolean isCallTabChange = false;// 标识是否切换到了称号tab，为真时才播放新称号动画
	//按品质取的字体颜色，最后一项用于未达成或不能生效的称号
	static int[] FontColor = {	
			28864,45136,16760832,10486015,14408667
		  };//MAIN- 成就面板颜色
	

	//称号界面
	static String callComlist ="callcomlist";
	static String callComGroup="callcomgroup";
	static short[] CallNamePos;//MAIN- 称号面板位置信息 {x,y,w,h}
	static short[] CallComNamePos;//MAIN- 称号单项信息
	static byte CallPageNum;//MAIN- 称号页数
	static byte CurCallPage = 1;//MAIN- 当前称号页
	static int PageShow,CurPageShow;//MAIN- 每页显示个数
	static int RowLengh;//MAIN- 每页显示的列数
	static int iconBakCall_W,iconBakCall_H;//MAIN- 称号背景宽高
	public static short MAX_SHOWNICKNAME = 0;
	public static String USING_NICKNAMES="";// 正在使用的称号
	public static long USING_NICK_REMAINTM = -1;// 称号到期时间，单位：毫秒

	public static long[] NICKNAME_ID;// 所有称号Id
	public static byte[] NICKNAME_QUANLITY;// 对应称号品质
	public static String[] NICKNAME_TILE;// 对应称号名
	public static String[] NICKNAME_Achieve;// 对应成就名
	public static String[] NICKNAME_CONT;// 对应称号内容
	public static String[] NICKNAME_DRENATION;
	public static boolean[] NICKNAME_CANEFFECT;// 对应称号是否能够生效
	public static byte[] NICKNAME_TYPES;// 称号类型，为1时在图标上叠加角标
	public static int NICKNAMEFINISH;// 已经完成的称号
	public static short[] NICKNAME_ICON;
	
	
	
	/**
	 * 称号界面
	 */
	static void drawCallPanel(){
		//--------------------------------- 绘制主界面
		String[] openManBtns=new String[]{"callpageUp","callpageidx","callpagedown"};//玩家称号按钮
		CommandList.draw(callComlist);
		BasePaint.setFont(0, UIHandler.comFontSize);
		
		// 称号主列表
		if(CallNamePos == null){
			// Layout is computed once, on the first draw, and cached in RoleMainTab and
			// CallNamePos; later frames reuse it even if the base panel changes.
			short[] mainPanel = UIHandler.NewUIMainBak();

			RoleMainTab = new short[]{
					(short) (mainPanel[0]  + 25),
					(short) (mainPanel[1] + UIHandler.MainBak_DrawSY_None),
					(short)(mainPanel[2] - 50),
					(short)(mainPanel[3] - UIHandler.MainBak_DrawSY_None - (15+UtilAPI.getButtonHeight(17)+10-2))};
			CallNamePos = new short[]{
					(short)(RoleMainTab[0] + AchieveSpace_X),
					(short)(RoleMainTab[1] + LableTab_H + (UIHandler.FontH) + 30),
					(short)(MainPanel_W - 2 * (AchieveSpace_X) - 55),
					(short)(MainPanel_H - ((mainTabButtonH + 10 + UIHandler.BH + 10)) - (UtilAPI.BH + 20) - 90)
			};
		}
		
		UtilAPI.drawBox(2,CallNamePos[0],CallNamePos[1],CallNamePos[2],CallNamePos[3]);
		if(NICKNAME_ID == null){
			BasePaint.drawString(SentenceExtraction.getSentenceByTitle(253, "di_联网载入中", null),
					CallNamePos[0]+20, CallNamePos[1]+10, 0);
		}
		// Without NICKNAME_CANEFFECT nothing past the list box is drawn, including the page
		// buttons and the current-title line.
		if(NICKNAME_CANEFFECT == null){
			return;
		}
		// Index 22 is marked usable once NICKNAMEFINISH reaches MAX_SHOWNICKNAME - 1, so
		// NICKNAME_CANEFFECT must have at least 23 entries whenever that holds.
		if(NICKNAMEFINISH >= MAX_SHOWNICKNAME-1){
			NICKNAME_CANEFFECT[22] = true;
		}
		int iconLength = BaseRes.getResWidth(0x1F97, 0);//图标大小
		int titleLength = BaseRes.getResWidth(0x313B, 0);//称号大小
		BaseRes.getResHeight(0x313B, 0);//称号高度
		for(int o  = 0;o<CurPageShow;o++)
		{
			String[] Iconname = new String[CurPageShow];
			Iconname[o] = callComGroup+ "name" + o;
			int SX = CommandList.getGroupCmdPosX(callComGroup, Iconname[o]);
			int SY = CommandList.getGroupCmdPosY(callComGroup, Iconname[o]);
			BaseRes.drawPng(0x1F97, SX,
					CommandList.getGroupCmdPosY(callComGroup, Iconname[o]), 0);//称号图标背景
			// Absolute title index for grid cell o, e.g. page 2 with PageShow 12 gives 12 + o.
			// Only NICKNAME_TILE is range-checked below; the other NICKNAME_ arrays must cover
			// every index on the last page.
			int idx = (CurCallPage-1) * PageShow + o;
			if(NICKNAME_ICON != null && NICKNAME_ICON[idx] > 0){
				if(BaseRes.isResExist(NICKNAME_ICON[idx])){
					BaseRes.drawPng(NICKNAME_ICON[idx], SX+5, SY+5, 0); 
				}else{
					BaseRes.drawPng(0x2003, SX+5, SY+5, 0);
				}
				if(NICKNAME_TYPES[idx] == 1){
					BaseRes.drawPng(0x313B, SX+iconLength-titleLength-4, SY+4, 0);
				}
			}else{
				BaseRes.drawPng(0x2003, SX+5, SY+5, 0);//称号图标
			}
			int sH = iconBakCall_H - BaseRes.getResHeight(0x2003, 0)-5;
			// The final title is coloured by the finished count, not by NICKNAME_CANEFFECT: it
			// shows its quality colour only once all MAX_SHOWNICKNAME titles are done.
			if((CurCallPage-1) * PageShow + o == MAX_SHOWNICKNAME - 1){
				if(NICKNAMEFINISH >= MAX_SHOWNICKNAME){
					// The guard reads the last title's quality, but the index uses the quality at
					// the cell's own position; both are the same element here because this branch
					// only runs for the cell at MAX_SHOWNICKNAME - 1.
					BasePaint.setColor(FontColor[(NICKNAME_QUANLITY[MAX_SHOWNICKNAME-1]-1>=0)?(NICKNAME_QUANLITY[(CurCallPage-1) * PageShow + o]-1):0]);
				}else{
					BasePaint.setColor(FontColor[4]);
				}
			}else if(NICKNAME_CANEFFECT[(CurCallPage-1) * PageShow + o]){//不能生效的称号用最后一种颜色显示
				// Quality runs from 1 upward and maps to FontColor[quality - 1]; zero or negative
				// falls back to the first colour. FontColor[4] is kept for titles that cannot take
				// effect.
				BasePaint.setColor(FontColor[(NICKNAME_QUANLITY[(CurCallPage-1) * PageShow + o]-1>=0)?(NICKNAME_QUANLITY[(CurCallPage-1) * PageShow + o]-1):0]);
			}else{
				BasePaint.setColor(FontColor[4]);
			}
			if(NICKNAME_TILE != null){
				int index = (CurCallPage-1) * PageShow + o;
				if (index >= 0 && index < NICKNAME_TILE.length)	// 防止区域外的索引导致java.lang.ArrayIndexOutOfBoundsException异常
				{
				String str2 = NICKNAME_TILE[index];
				BasePaint.drawString(str2, SX+(iconBakCall_W - BasePaint.getStringWidth(str2)) / 2, 
						SY + iconBakCall_H - sH, 0);
				}
				// Unusable titles get a translucent dark overlay the size of the icon background.
				if(!NICKNAME_CANEFFECT[(CurCallPage-1) * PageShow + o]){
					BasePaint.fillAlphaRect(0, 60, SX, 
							SY, BaseRes.getResWidth(0x1F97, 0), BaseRes.getResHeight(0x1F97, 0));
				}
				// The new-title animation plays only while the title tab was entered by a tab
				// switch and the call-show flag is set, for each newly completed title whose id
				// matches this cell.
				if(GameManager.getCallShow() && isCallTabChange){
					for(int idx1 = 0;idx1<MineAchieve.AchieveNewDoneLength;idx1++){
						if(MineAchieve.newDoneCallB[idx1] && MineAchieve.newDoneTitle[idx1]== NICKNAME_ID[(CurCallPage-1) * PageShow + o]){
							int x = SX + BaseRes.getResWidth(0x2206, 0)/2 - 8;
							int y = SY + BaseRes.getResHeight(0x2206, 0)/2 - 12;
							String id = "callshow"+idx1;
							// The sprite id is built from the new-done slot, so a matching cell
							// reuses the same id on each frame.
							BaseRes.newSprite(id, 0x2206, x, y);
							BaseRes.playSprite(id, 0, -1);
							BaseRes.runSprite(id);
							BaseRes.drawSprite(id, 0);
						}
					}
				}
			}
		}
		// 翻页按钮
		int sd1 = BaseRes.getResWidth(0x280A, 0);
		int sd2 = BaseRes.getResHeight(0x280A, 0);
		int dis = CommandList.getGroupCmdPosY(callComlist, openManBtns[0]);
		boolean di = false;
		boolean di2 = false;
		// A page button shows its pressed image only while a pointer is down inside it;
		// getPointX() returns -1 when there is no pointer.
		if (BaseInput.getPointX() != -1
				&& UtilAPI.isPointStartInfield(
						CommandList.getGroupCmdPosX(callComlist, openManBtns[0])
						, dis, sd1, sd2)) {
			di = true;
		}
		if (BaseInput.getPointX() != -1
				&& UtilAPI.isPointStartInfield(
						CommandList.getGroupCmdPosX(callComlist, openManBtns[2])
						, dis, sd1, sd2)) {
			di2 = true;
		}
		BaseRes.drawPng(di ? 0x280B : 0x280A, CommandList.getGroupCmdPosX(callComlist, openManBtns[0]), dis, 2);
		BaseRes.drawPng(di2 ? 0x280B : 0x280A, CommandList.getGroupCmdPosX(callComlist, openManBtns[2]), dis, 0);
		//页数
		UIHandler.drawPageDou(BaseUtil.getScreenW()/2, dis, CurCallPage, CallPageNum);	
		BasePaint.setColor(13468991);
		if(CallNamePos != null)
		{
			int ty= RoleMainTab[1] + LableTab_H + (CallNamePos[1] - (RoleMainTab[1] + LableTab_H) - UIHandler.FontH ) / 2+4 ;
			int TX = RoleMainTab[0] + RoleMainTab[2] - BasePaint.getStringWidth("一一一一一一一一一");
			BasePaint.setColor(16564306);
			BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2031,"di_标题当前称号",null)
					,CallNamePos[0] + CallComNamePos[0] + CallComNamePos[2],ty, 0); 
			String str ;
			if(USING_NICKNAMES.equals("")){
				str = " <"+SentenceExtraction.getSentenceByTitle(2274,"di_无", null)+">";
			}else{
				str = " <"+USING_NICKNAMES+">";
				// The remaining time is shown only for a real expiry still in the future;
				// Long.MAX_VALUE, zero and -1 mean no countdown.
				if(USING_NICK_REMAINTM != Long.MAX_VALUE && USING_NICK_REMAINTM > 0 && USING_NICK_REMAINTM > PageMain.getCurTime()){
					// Milliseconds are turned into whole seconds, so e.g. 90500 ms left shows as
					// 90 seconds.
					long sec = (USING_NICK_REMAINTM-PageMain.getCurTime())/1000;
					str += " "+UtilAPI.secondToClockType(sec);
				}
				if(NICKNAME_TILE != null){
					for(int i = 0;i<NICKNAME_TILE.length;i++){
						// The current title is matched by name, so the first entry with the same
						// name sets the colour.
						if(NICKNAME_TILE[i].equals(USING_NICKNAMES)){
							BasePaint.setColor(FontColor[(NICKNAME_QUANLITY[i]-1>=0)?NICKNAME_QUANLITY[i]-1:0]);
							break;
						}
					}
				}
			}
			BasePaint.drawString(str,CallNamePos[0] + CallComNamePos[0] + CallComNamePos[2] + BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(2031,"di_标题当前称号",null)),ty, 0); 
			BasePaint.setColor(16564306);
			BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2429,"di_称号达成", null)+": ",TX,ty, 0); 	
			//  绘制成就达成数
			if(NICKNAME_ID != null)
			{
				// The finished count is capped at MAX_SHOWNICKNAME so the counter never reads
				// above the total.
				if(NICKNAMEFINISH >= MAX_SHOWNICKNAME){
					BasePaint.drawString(MAX_SHOWNICKNAME+"/"+MAX_SHOWNICKNAME,TX + BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(2429,"di_称号达成", null)+": "),ty, 0);
				}else{
					BasePaint.drawString(NICKNAMEFINISH+"/"+MAX_SHOWNICKNAME,TX + BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(2429,"di_称号达成", null)+": "),ty, 0);
				}
				
			}
			if(NICKNAME_CONT != null){
				if (CommandList.getSelectState() == 1
						&& UtilAPI.isMouseInfield(CallNamePos[0], CallNamePos[1], CallNamePos[2], CallNamePos[3])
						&& STATUS == 1) {
					int index = CommandList.getSelectIdx();
					if(NICKNAME_QUANLITY != null){
						// Here the quality value itself indexes FontColor, while the grid and the
						// current-title label use quality minus one; only values 0 to 4 are
						// accepted, so anything else keeps the colour set earlier.
						if(NICKNAME_QUANLITY[(CurCallPage-1) * PageShow + index] >= 0 && NICKNAME_QUANLITY[(CurCallPage-1) * PageShow + index] < 5){
							BasePaint.setColor(FontColor[NICKNAME_QUANLITY[(CurCallPage-1) * PageShow + index]]);
						}
					}
					String tips = NICKNAME_CONT[(CurCallPage-1)*PageShow+index]+"\n"
							+ NICKNAME_DRENATION[(CurCallPage-1)*PageShow+index]+"\n"
							+SentenceExtraction.getSentenceByTitle(2430,"di_成就名", null)+"："
							+(NICKNAME_Achieve[(CurCallPage-1)*PageShow+index].equals("")?"<"+SentenceExtraction.getSentenceByTitle(2274,"di_无", null)+">":NICKNAME_Achieve[(CurCallPage-1)*PageShow+index]);
					drawSusPendBox(callComGroup,tips);
				}
			}
		}
		
		
		BasePaint.resetDefaultFont();
		BaseRes.drawSprite("chenhaozhuanhuan", 0);
		
	}
	
	/**
	 * 画左边界
	 * @param sx
	 * @param sy
	 * @param width
	 * @param height
	 * @param leftPng1
	 * @param leftPng2
	 */
	static void drawLeftBox(int sx, int sy, int width, int height, short leftPng1, short leftPng2) {
		// The middle of the border is whole tiles of leftPng2 plus a clipped remainder. For
		// example, height 100, cap 10 and tile 16 give 5 tiles with 0 px left over.
		int leftLine = (height - 2 * BaseRes.getResHeight(leftPng1, 0)) / BaseRes.getResHeight(leftPng2, 0);
		int leftLine2 = (height - 2 * BaseRes.getResHeight(leftPng1, 0)) % BaseRes.getResHeight(leftPng2, 0);
		BaseRes.drawPng(leftPng1, sx, sy, 0);
		sy += BaseRes.getResHeight(leftPng1, 0);
		for (int i = 0; i < leftLine; i++) {
			BaseRes.drawPng(leftPng2, sx, sy, 0);
			sy += BaseRes.getResHeight(leftPng2, 0);
		}
		// The clip is saved and restored so the partial tile does not cut off later drawing.
		int[] oldClip = BasePaint.getClip();
		BasePaint.setClip(sx, sy, width, leftLine2);
		BaseRes.drawPng(leftPng2, sx, sy, 0);
		sy += leftLine2;
		BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
		// The bottom cap reuses leftPng1 with draw mode 1.
		BaseRes.drawPng(leftPng1, sx, sy, 1);
	}
	/**
	 * Draws the tooltip for the selected cell, but only while the pointer is pressed inside the
	 * list box in STATUS 1. The selected index must be below CurPageShow.
	 */
	static void drawSusPendBox(String callComlist,String str){
		if (CommandList.getSelectState() == 1
				&& CommandList.isSelectCmdList(callComlist)
				&& UtilAPI.isMouseInfield(CallNamePos[0], CallNamePos[1], CallNamePos[2], CallNamePos[3])
				&& STATUS == 1) {
			int index = CommandList.getSelectIdx();
			String[] Iconname = new String[CurPageShow];
			for(int o = 0;o<CurPageShow;o++)
			{
				Iconname[o] = callComlist+ "name" + o;
			}
			UtilAPI.drawBox(3,
						CommandList.getGroupCmdPosX(callComlist, Iconname[index]) - 1,
				CommandList.getGroupCmdPosY(callComlist, Iconname[index]) - 1,iconBakCall_W + 2,iconBakCall_H + 2);
			int iconHeight = BaseRes.getResHeight(0x2003, 0);
			int iconLength = BaseRes.getResWidth(0x2003, 0);//图标大小
			int mHeight = 0;
			// The last cell in each row gets an extra icon-width offset. mHeight is not read
			// afterwards.
			if(index != 0 && (index+1) % RowLengh == 0){
				mHeight = BaseRes.getResWidth(0x1F97, 0);
			}
			int height = valneRen.game.UtilAPI.getStringInRectHeight(str,2 * BaseRes.getResWidth(0x1F97, 0));
			int his = iconLength +20;
			// 超出主面板右边界时提示框改到左侧
			if(mainLableIdx == 3){
				height -= 50;
				if((CommandList.getGroupCmdPosX(callComlist, Iconname[index]) + his +210) >(UIHandler.SCREEN_W-MainPanel_W)/2+ MainPanel_W){
					his = -4*(iconLength +15)/2;
				}
			}else
				if(mainLableIdx == 4){
					if((CommandList.getGroupCmdPosX(callComlist, Iconname[index]) + his + 2 * BaseRes.getResWidth(0x1F97, 0)) >(UIHandler.SCREEN_W-MainPanel_W)/2+ MainPanel_W){
						his = -4*(iconLength +15)/2;
					}
				}
			UtilAPI.paintTipStr(str, 0, 
					CommandList.getGroupCmdPosX(callComlist, Iconname[index]) + his,
					CommandList.getGroupCmdPosY(callComlist, Iconname[index]) + 5, 
						2 * BaseRes.getResWidth(0x1F97, 0), height, 
						(UIHandler.SCREEN_W-MainPanel_W)/2, (UIHandler.SCREEN_H-MainPanel_H)/2+8, MainPanel_W, MainPanel_H - 8, 3,16777215);
		}
	}
}
