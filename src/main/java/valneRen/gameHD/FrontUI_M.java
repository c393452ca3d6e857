/*
 * Runs and draws the heads-up overlay shown over the game map screens: a player head panel, a
 * resource bar, activity buttons, a scene and fief switcher with coordinate entry, timed state
 * lists, a task list, a right-hand menu, army movement alerts and a bottom function bar. Every
 * frame runFrontUI tests pointer input section by section. A section either acts at once, usually
 * by storing PageMain's status and switching to another screen, or returns one of the ACTTYPE
 * codes; the last non-negative code in run order goes back to the caller. The run pass also fills
 * shared static state that the draw pass reads: the hover tip code, the pressed or hovered button,
 * the visible activity buttons, the army counts and lazily built layout arrays. So runFrontUI
 * should precede drawFrontUI within a frame, and infieldState tells other code whether the pointer
 * is over any of these panels.
 */
package valneRen.gameHD;

import java.util.Calendar;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.ArmyAction;
import valneRen.data.City;
import valneRen.data.Country;
import valneRen.data.Depot;
import valneRen.data.Fief;
import valneRen.data.General;
import valneRen.data.Item;
import valneRen.data.Player;
import valneRen.data.ResIdMapping;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.ArmyActionManage;
import valneRen.game.BanYouManage;
import valneRen.game.CountryManager;
import valneRen.game.Expedition;
import valneRen.game.FiefManager;
import valneRen.game.FiefNewScene;
import valneRen.game.FiefScene;
import valneRen.game.FriendManage;
import valneRen.game.GameCopyer;
import valneRen.game.GameManager;
import valneRen.game.MessageManage;
import valneRen.game.MusicUseList;
import valneRen.game.SceneLoading;
import valneRen.game.TaskManage;
import valneRen.game.TopListView;
import valneRen.game.UIHandler;
import valneRen.game.channel.TencentOpenPf;
import valneRen.gameHD.comUI.ItemList;
import valneRen.gameHD.cpData.CpRole;

/**
 * Every member is static, so every screen that shows this overlay shares one set of selection
 * flags, counters and layout arrays; the arrays built behind a null check keep the screen width
 * they were first computed with.
 */
public class FrontUI_M {
	
	/**
	 * Reset to 0 at the start of each runFrontUI; panels then set 1 while the mouse is over them
	 * and 2 while a press that started inside them is held. A later panel in run order overwrites
	 * an earlier one, and the field is public so other classes can read it after the run pass.
	 */
	public static int infieldState = 0; //0 fuera, 1 ratón encima, 2 pulsado
	/**
	 * Codes returned by runFrontUI for the caller to carry out. Value 0 is a real code here,
	 * because runFrontUI keeps any result that is 0 or more and uses -1 for no action.
	 */
	public static final int ACTTYPE_CHANGETO_FIEFSCENE = 0;
	public static final int ACTTYPE_CHANGETO_CITY = 1;//Ir a la ciudad
	public static final int ACTTYPE_CHANGETO_WORLD = 2;//Ir al mundo
	public static final int ACTTYPE_OPEN_FORCE = 3;//Abrir pantalla de fuerza
	public static final int ACTTYPE_EXCOOR1 = 4;//cambiar coordenadas
	public static final int ACTTYPE_COOR_SEARCH = 5;//Buscar coordenadas
	public static final int ACTTYPE_EXCOOR2 = 6;//cambiar coordenadas
	public static final int ACTTYPE_INTO_FAMOUSGENERAL = 7;
	public static final int ACTTYPE_INTO_GAMESET = 8;
	public static final int ACTTYPE_INTO_官职说明 = 9;
	public static final int ACTTYPE_INTO_官职 = 10;
	public static final int ACTTYPE_INTO_称号说明 = 10;
	public static final int ACTTYPE_INTO_任务详情 = 11;
	public static final int ACTTYPE_INTO_城池管理 = 12;
	public static final int ACTTYPE_INTO_无损闯关 = 13;
	public static final int ACTTYPE_INTO_抢城夺宝 = 14;
	public static final int ACTTYPE_INTO_宝物使用道具购买 = 15;
	public static final int ACTTYPE_INTO_宝物使用状态取消 = 16;
	public static final int ACTTYPE_INTO_科技研究加速 = 17;
	public static final int ACTTYPE_INTO_建筑队列加速 = 18;
	public static final int ACTTYPE_INTO_建筑队列取消 = 19;
	public static final int ACTTYPE_INTO_使用徭役令 = 20;
	public static final int ACTTYPE_INTO_建筑状态延长 = 21;
	public static final int ACTTYPE_INTO_封地状态 = 22;
	public static final int ACTTYPE_INTO_充值 = 23;//recarregar
	public static final int ACTTYPE_INTO_在线礼包 = 24;
	public static final int ACTTYPE_INTO_公告栏 = 25;//quadro de anúncios
	
	public static final int ACTTYPE_INTO_腾讯开放平台 = 50;
	
	/**
	 * Tip codes map to drawers in drawSuspendedTip: 0–6 and 66 head panel, 9–11 resource bar,
	 * 12–22 activity buttons, 23–25 fief queue, 7, 8 and 26–31 state list, 32–37 scene panel,
	 * 38–39 task list.
	 */
	private static int curSusTipType = -1;//Tipo del aviso flotante de este frame, -1 ninguno
	/**
	 * When false, runFrontUI still computes a tip code but drawFrontUI does not draw it; only
	 * setIsDrawCurSusTip changes this flag.
	 */
	private static boolean isDrawCurSusTip = true;
	
	/**
	 * Runs every section in a fixed order and keeps the last non-negative result, so if two
	 * sections report a code in the same frame the later one wins, for example the main function
	 * bar over the activity row. state is passed as the scene type to the scene panel and as the
	 * role/fief switch to the state list, where 0 means the role's own states. Several sections
	 * switch PageMain status themselves and still return -1.
	 */
	public static int runFrontUI(int state)
	{	
		// Cleared before any section runs so a hover or press from the previous frame cannot leave
		// a stale tip or panel flag behind.
		infieldState = 0;
		curSusTipType = -1;
		int retStatus = -1;
		int tempRetStatus = -1;
		// The hidden-UI section runs even when the rest of the overlay is hidden.
		tempRetStatus = runFrontUI_hide();
		if(tempRetStatus >= 0)
		{
			retStatus = tempRetStatus;
		}
		// With the overlay hidden no section below runs, so no tip code is set and curSusTipType
		// stays -1.
		if(!isHideFrontUI)
		{
			tempRetStatus = runFrontUI_Head();
			if(tempRetStatus >= 0)
			{
				retStatus = tempRetStatus;
			}
			tempRetStatus = runFrontUI_Top();
			if(tempRetStatus >= 0)
			{
				retStatus = tempRetStatus;
			}
			tempRetStatus = runFrontUI_Activity();
			if(tempRetStatus >= 0)
			{
				retStatus = tempRetStatus;
			}
			tempRetStatus = runFrontUI_SceneInfo(state);
			if(tempRetStatus >= 0)
			{
				retStatus = tempRetStatus;
			}
			tempRetStatus = runFrontUI_roleStateInfo(state);
			if(tempRetStatus >= 0)
			{
				retStatus = tempRetStatus;
			}
			tempRetStatus = runFrontUI_TaskInfo();
			if(tempRetStatus >= 0)
			{
				retStatus = tempRetStatus;
			}
			tempRetStatus = runFrontUI_Menu();
			if(tempRetStatus >= 0)
			{
				retStatus = tempRetStatus;
			}
			tempRetStatus = runFrontUI_Chat();
			if(tempRetStatus >= 0)
			{
				retStatus = tempRetStatus;
			}
			tempRetStatus = runFrontUI_ArmyActionInfo();
			if(tempRetStatus >= 0)
			{
				retStatus = tempRetStatus;
			}
			tempRetStatus = runFrontUI_MainFunction();
			if(tempRetStatus >= 0)
			{
				retStatus = tempRetStatus;
			}
		}
		return retStatus;
	}
	/**
	 * Draws in a different order from runFrontUI: the bottom function bar comes before the menu,
	 * chat and army alerts, so those paint over it. The hover tip is drawn last so it overlays
	 * every panel; which tip appears is the code chosen by the most recent runFrontUI.
	 */
	public static void drawFrontUI(int state)
	{
		if(!isHideFrontUI)
		{
			drawFrontUI_Head();
			drawFrontUI_Top();
			drawFrontUI_Activity();
			drawFrontUI_SceneInfo();
			drawFrontUI_roleStateInfo(state);
			drawFrontUI_TaskInfo();
			drawFrontUI_MainFunction();
			drawFrontUI_Menu();	
			drawFrontUI_Chat();
			drawFrontUI_ArmyActionInfo();
		}
		drawFrontUI_hide();
		if(isDrawCurSusTip)
			drawSuspendedTip(curSusTipType);
	}
	public static void setIsDrawCurSusTip(boolean isdrawcurfustip)
	{
		isDrawCurSusTip = isdrawcurfustip;
	}
	/****************************************************
	 *                 	hiddenUI
	 ****************************************************/
	private static boolean isHideFrontUI;
	private static int hideX,hideY,hideW = 20,hideH = 20;
	private static int runFrontUI_hide()
	{
		return -1;
		
	}
	private static void drawFrontUI_hide()
	{
		return;
	}
	/****************************************************
	 *                    Principal
	 ****************************************************/
	/*************************Principal初始化数据********************************/
	private static short[] head_headShowPos = {6,3,72,76};//Zona de la cabeza
	/**
	 * Each *_pos array here is {x, y, width, height} measured from the head panel's top-left
	 * corner; the office, title, honor and VIP rectangles are shared by runFrontUI_Head and
	 * drawFrontUI_Head, so moving one moves both its hit area and its drawing.
	 */
	private static short[] head_official_pos = {116,25,64,21};//Cargo
	private static short[] head_designation_pos = {209,25,60,21};//Título
	private static short[] head_honor_pos = {86,47,189,10};//Barra de honor
	
	private static short[] head_gold_pos = {102,59,65,17};//oro
	private static short[] head_silver_pos = {191,59,65,17};//plata
	
	private static short[] head_VIP_pos = {27,64,56,20};//VIP
	
	/**
	 * Origin of the head panel, 0 and 0 in the shown code; most head positions are offset by it.
	 */
	private static int headBakX=0;
	private static int headBakY=0;
	/**
	 * Handles taps and hovers on the head panel. A tap on the VIP badge opens the VIP module and
	 * returns at once, so no hover tip is set that frame. A tap on the portrait or the name strip
	 * (87,6,155,23) opens the role screen, and a tap on the office title returns an ACTTYPE code,
	 * the only non-negative result here. Later hover checks overwrite curSusTipType, so where
	 * rectangles overlap the last matching check decides the tip.
	 */
	public static int runFrontUI_Head()
	{
		int addX=headBakX+head_headShowPos[0];
		int addY=headBakY+head_headShowPos[1];
		short addW=head_headShowPos[2];
		short addH=head_headShowPos[3];
		// Checked first because the badge lies partly inside the portrait rectangle (x 27–78, y
		// 64–79 overlap); without the early return a badge tap would also open the role screen.
		if(UtilAPI.isActionInfield(head_VIP_pos[0],head_VIP_pos[1],head_VIP_pos[2],head_VIP_pos[3]))//logotipo VIP
		{
			VipModule.init(1);
			// Each handled tap here calls BaseInput.clearState before later sections test input in
			// the same frame.
			BaseInput.clearState();
			return -1;
		}
		if (UtilAPI.isActionInfield(addX,addY,addW,addH)||UtilAPI.isActionInfield(87,6,155,23))
		{
			RoleManager.setInitIdx(0);
			RoleManager.init();
			PageMain.setStatus(PageMain.STATUS_ROLE_NEW);
			BaseInput.clearState();
		}
		else if(UtilAPI.isMouseInfield(addX,addY,addW,addH))
		{
			// Pointer over the portrait: tip 66 when it is also inside the VIP rectangle,
			// otherwise tip 1.
			if(UtilAPI.isMouseInfield(head_VIP_pos[0],head_VIP_pos[1],head_VIP_pos[2],head_VIP_pos[3]))
			{	
				curSusTipType = 66;				
			}
			else
			{
				curSusTipType = 1;
			}
		}
		if(UtilAPI.isActionInfield(head_official_pos[0],head_official_pos[1],head_official_pos[2],head_official_pos[3]))
		{
			BaseInput.clearState();
			int duty = Role.getCountryDuty();
			// Duty 0 and duty 256 both lead to ACTTYPE_INTO_官职说明; any other duty value, such as 3,
			// returns ACTTYPE_INTO_官职.
			if(duty != 0 && duty != 256)
				return ACTTYPE_INTO_官职;
			return ACTTYPE_INTO_官职说明;
		}
		if(UtilAPI.isActionInfield(head_designation_pos[0],head_designation_pos[1],head_designation_pos[2],head_designation_pos[3]))
		{
			// Unlike the portrait tap, this opens the role screen on label 4 and does not return,
			// so the checks below still run in this frame.
			RoleManager.init();
			RoleManager.setMainLableIdx(4);
			PageMain.setStatus(PageMain.STATUS_ROLE_NEW);
			BaseInput.clearState();
		}
		if(UtilAPI.isMouseInfield(head_honor_pos[0],head_honor_pos[1],head_honor_pos[2],head_honor_pos[3]))
		{
			curSusTipType = 0;
		}
		// Three hover cells along the bottom row at y 84, 10 high, with widths 84, 70 and 75: x
		// 2–85 gives tip 2, 86–155 tip 3 and 156–230 tip 4. They cover the three numbers drawn at
		// x 28, 108 and 180 in drawFrontUI_Head.
		int rankChartX = headBakX + 2;
		int rankChartY = headBakY + 84;
		int rankChartH = 10;
		for(int i=0; i<3; i++)
		{
			int rankChartW = 84;
			if(i == 1){
				rankChartW = 70;
			}
			else if(i == 2){
				rankChartW = 75;
			}
			if(UtilAPI.isMouseInfield(rankChartX, rankChartY, rankChartW, rankChartH))
			{
				curSusTipType = 2+i;
				break;
			}
			rankChartX += rankChartW;
		}
		
		// Gold and silver hover cells are 86 wide starting at x 85 and 172 (so 85–170 and 172–257)
		// at y 60, giving tips 5 and 6; these cells are separate from head_gold_pos and
		// head_silver_pos, which are used for drawing.
		for(int i=0;i<2;i++)
		{//oro y plata
			short[] head_goldsilver_pos = {(i==0?(short)85:(short)172),60,86,16};
			if(UtilAPI.isMouseInfield(headBakX+head_goldsilver_pos[0],headBakY+head_goldsilver_pos[1],head_goldsilver_pos[2],head_goldsilver_pos[3]))
			{
				curSusTipType = 5+i;
				break;
			}
		}
		
		//Zona táctil del fondo de la cabeza
		if (UtilAPI.isPointStartInfield(0, 0, BaseRes.getResWidth(8059, 0), BaseRes.getResHeight(8059, 0))) {
			// A press anywhere on panel image 8059 marks 2 and takes precedence over a plain
			// hover, which marks 1.
			infieldState = 2;
		} else if (UtilAPI.isMouseInfield(0, 0, BaseRes.getResWidth(8059, 0), BaseRes.getResHeight(8059, 0))) {
			infieldState = 1;
		}	
		return -1;
	}
	/**
	 * Draws the panel background first, then portrait, VIP badge, level, country flag title, name,
	 * office and title links, honor bar, gold and silver, and the three rank numbers. The font set
	 * at the start is restored by BasePaint.resetDefaultFont at the end, so every string in
	 * between uses UIHandler.comFontSize.
	 */
	public static void drawFrontUI_Head()
	{
		BasePaint.setFont(0,UIHandler.comFontSize);
		BaseRes.drawPng(8059,headBakX,headBakY,0);
		
		// 7842 is the portrait used when Role.getHeadIdx() is not found in ResIdMapping.heads;
		// heads and headRes are read as parallel arrays, so the matching index picks the image.
		short head_headCircle_res = 7842;
		//Head dibujo
		for(int i = 0; i < ResIdMapping.heads.length; i++)
		{
			if(Role.getHeadIdx() == ResIdMapping.heads[i])
			{
				head_headCircle_res = ResIdMapping.headRes[i];
				break;
			}
		}
		// Centers the portrait horizontally in head_headShowPos and aligns its bottom with that
		// rectangle's bottom edge, so a taller image grows upward.
		BaseRes.drawPng(head_headCircle_res
				,headBakX+head_headShowPos[0]+(head_headShowPos[2]-BaseRes.getResWidth(head_headCircle_res,0))/2
				,headBakY+head_headShowPos[1]+head_headShowPos[3]-BaseRes.getResHeight(head_headCircle_res,0),0);
		//VIP
		int vipLogoX = 0;
		int vipLogoY = 0;
		// The VIP icon is centered in a 40-pixel slot that starts 16 pixels into the badge; when a
		// level is shown its glyphs share that slot, so only the width left over is split on both
		// sides.
		int vipLevelIconWidth = BaseRes.getResWidth(1051, 0);
		if(Role.getVipLevel() <= 0)
		{
			BaseRes.drawPng(1048, head_VIP_pos[0], head_VIP_pos[1], 0);
			vipLogoX = head_VIP_pos[0]+16+(40-vipLevelIconWidth)/2;
			vipLogoY = head_VIP_pos[1]+6;
			BaseRes.drawPng(1052,  vipLogoX, vipLogoY, 0);
		}
		else
		{
			BaseRes.drawPng(1049, head_VIP_pos[0], head_VIP_pos[1], 0);
			// Resource 1050 is cut into ten equal cells and the cell for digit d is drawn from
			// source x d*singleFontWidth. With a strip 100 wide each cell is 10, so level 12 draws
			// the cells at 10 and 20.
			int sourceFontWidth = BaseRes.getResWidth(1050, 0);
			int singleFontWidth = sourceFontWidth/10;
			int fontHeight = BaseRes.getResHeight(1050, 0);
			// Two-digit levels narrow the centered width by two cells instead of one; the tens and
			// units cells then follow the icon with a 2-pixel overlap.
			if(Role.getVipLevel() > 9)
			{//nivel de dos dígitos
				int tempX = head_VIP_pos[0]+16+(40-vipLevelIconWidth-singleFontWidth*2)/2;
				
				vipLogoX = tempX;
				vipLogoY = head_VIP_pos[1]+6;
				BaseRes.drawPng(1051,  vipLogoX, vipLogoY, 0);
				//decenas
				BaseRes.drawPng(1050, vipLogoX+vipLevelIconWidth-2, head_VIP_pos[1]+3,
						(Role.getVipLevel()/10)*singleFontWidth, 0, singleFontWidth, fontHeight, 0, true);
				//unidades
				BaseRes.drawPng(1050, vipLogoX+vipLevelIconWidth+singleFontWidth-2, head_VIP_pos[1]+3,
						(Role.getVipLevel()%10)*singleFontWidth, 0, singleFontWidth, fontHeight, 0, true);
			}
			else
			{
				int tempX = head_VIP_pos[0]+16+(40-vipLevelIconWidth-singleFontWidth)/2;
				vipLogoX = tempX;
				vipLogoY = head_VIP_pos[1]+6;
				BaseRes.drawPng(1051, vipLogoX, vipLogoY, 0);
				BaseRes.drawPng(1050, vipLogoX+vipLevelIconWidth, head_VIP_pos[1]+5,
						Role.getVipLevel()*singleFontWidth, 0, singleFontWidth, fontHeight, 0, true);
			}
		}
		// Level, country flag title and name below are each centered inside a fixed box by
		// (boxSize - textSize) / 2; text wider than its box gets a negative offset and extends
		// past both edges.
		String levelStr = Role.getLevel()+"";//Nivel del personaje
		int textLevelX = 71;
		int textLevelY = 3;
		int levelTextBackW = 20;
		int levelTextBackH = 20;		
		int levelTextX = headBakX+textLevelX+(levelTextBackW-BasePaint.getStringWidth(levelStr))/2;
		int levelTextY = headBakY+textLevelY+(levelTextBackH-BasePaint.getFontHeight())/2;
		BasePaint.setColor(0xFFFF00);
		BasePaint.drawString(levelStr,levelTextX,levelTextY, 0);
		BasePaint.drawString(levelStr,levelTextX+1,levelTextY, 0);//Dibujado dos veces para engrosar
		
		int campDescribeX = 94;
		int campDescribeY = 3;
		int campDescribeBackW = 27;
		int campDescribeBackH = 21;
		String campDescribe = Country.getFlagTitle();
		int campDescribeTextX = headBakX+campDescribeX+(campDescribeBackW-BasePaint.getStringWidth(campDescribe))/2;
		int campDescribeTextY = headBakY+campDescribeY+(campDescribeBackH-BasePaint.getFontHeight())/2;
		BasePaint.setColor(0x00ffff);
		BasePaint.drawString(campDescribe,campDescribeTextX,campDescribeTextY, 0);//Título del país.
		
		//Nombre
		int nameX = 129;
		int nameY = 3;
		int nameBackW = 162;
		int nameBackH = 21;
		String name = Role.getName();
		int nameTextX = headBakX+nameX+(nameBackW-BasePaint.getStringWidth(name))/2;
		int nameTextY = headBakY+nameY+(nameBackH-BasePaint.getFontHeight())/2;
		BasePaint.setColor(0xFFFFFF);
		BasePaint.drawString(name,nameTextX,nameTextY, 0);//El nombre del jugador.
		
		//Cargo y título
		for(int i=0;i<2;i++)
		{
			// Pass 0 draws the country office name in head_official_pos and pass 1 the current
			// title in head_designation_pos; zhuanghaoY stays 0 in both passes.
			String occupationStr = Country.getDutyName(Role.getCountryDuty());//Cargo
			short[] curShowPos = head_official_pos;
			int zhuanghaoY = 0;
			if(i == 1)
			{
				occupationStr = Role.getCurDesignation();//Título
				if(occupationStr.equals(""))//Si se carece, se muestra como ninguno
				{
					occupationStr = SentenceExtraction.getSentenceByTitle(2274,"di_无",null);
				}
				curShowPos = head_designation_pos;				
			}
			int strWidth = BasePaint.getStringWidth(occupationStr);
			int strHeight = BasePaint.getFontHeight();
			int tempX = headBakX+curShowPos[0]+(curShowPos[2]-strWidth)/2+2;
			int tempY = headBakY+curShowPos[1]+(curShowPos[3]-strHeight)/2;
			int color = 0xFF8A40;
			// The text turns cyan while a press that started on it is held, matching the tap
			// handled in runFrontUI_Head.
			if(UtilAPI.isPointStartInfield(tempX,tempY,strWidth,strHeight))
			{
				color = 0x00FFFF;
			}
			BasePaint.setColor(color);
			BasePaint.drawString( occupationStr,tempX, tempY + zhuanghaoY, 0);
			UtilAPI.drawUnderline(tempX,tempY + zhuanghaoY,BasePaint.getStringWidth(occupationStr));
		}
		
		int expBackX = headBakX+head_honor_pos[0];
		int expBackY = headBakY+head_honor_pos[1];
		
		int[] preClip = BasePaint.getClip();
		
		// Progress within the current honor level is the points above the level's base over the
		// span to the next level. With base 1000, total 1500 and next 3000 this is 500 of 2000, so
		// a quarter of bar image 8142 is shown. Negative progress is clamped to 0, and a zero span
		// falls back to the raw next-level value.
		long lvHonorPoint = Role.getCurLvHonorPoint();
		long curHonorPoint = Role.getHonorPoint() - lvHonorPoint;
		
		if(curHonorPoint<0)
		{	
			curHonorPoint = 0;
			
		}
		long nextLvlHonorPoint = Role.getNextLvlHonorPoint() - lvHonorPoint;
		
		if(nextLvlHonorPoint==0)
		{
			nextLvlHonorPoint = Role.getNextLvlHonorPoint();
		}
		
		int expShowW = (int)(BaseRes.getResWidth(8142,0)*curHonorPoint/nextLvlHonorPoint);
		int copeY=BaseRes.getResHeight(8142,0);
		// The clip reveals only the first expShowW pixels of the full-width bar image; it reaches
		// 20 pixels above and below so nothing is cut vertically.
		BasePaint.setClip(expBackX,expBackY-20,expShowW,copeY+40);
		BaseRes.drawPng(8142,expBackX,expBackY, 0);

		// The clip is widened by 40 so the end marker 8157, centered on the fill edge, keeps its
		// right half.
		BasePaint.setClip(expBackX,expBackY-20,expShowW+40,copeY+40);
		//Marca al final de la barra
		BaseRes.drawPng(8157,  expBackX+expShowW - BaseRes.getResWidth(8157,0)/2,
				expBackY+(copeY-BaseRes.getResHeight(8157,0))/2, 0);
		
		
		// Restores the clip saved before the bar so later drawing is not clipped.
		BasePaint.setClip(preClip[0],preClip[1],preClip[2],preClip[3]);
		
		
		//oro y plata
		for(int i = 0;i < 2;i++)
		{
			long curNum = i==0? Player.getGold():Player.getSilver();
			String curShowStr = curNum+"";
			// Amounts over 100,000 are shown in units of 10,000 with a w suffix, truncated:
			// 2,345,678 becomes 234w. Anything over 99,990,000 is capped at 9999w so the text
			// stays at four digits; smaller amounts print in full.
			if(curNum>99990000)
				curShowStr = "9999w";
			else if(curNum>100000)
				curShowStr = curNum/10000+"w";
			
			short[] goldSilverPos = (i==0?head_gold_pos:head_silver_pos);
			int strX = headBakX+goldSilverPos[0]+(goldSilverPos[2]-BasePaint.getStringWidth(curShowStr))/2;
			int strY = headBakY+goldSilverPos[1]+(goldSilverPos[3]-BasePaint.getFontHeight())/2;
			BasePaint.setColor(0xFFFFFF);
			BasePaint.drawString(curShowStr, strX, strY, 0);
			
		}
		
		
		// Three role numbers along the bottom strip; their y places the text's bottom at 101 (83 +
		// 18) whatever the font height.
		String honorRankStr = Role.getHonorRank()+"";
		String infamyStr3 = Role.getFigCredit()+"";
		String credit = Role.getOffer()+"";
		
		BasePaint.setColor(0xFFFFFF);
		int tempFontY2 = 18;
		int tempFontX2 = 28;
		int tempFontHeight2 = tempFontY2 - BasePaint.getFontHeight();
		int creditFontWidth2 = 80 + tempFontX2;
		int infamyStrFontWidth2 = 152 + tempFontX2;
		int infamyStrFontY2 = headBakY +  83 + tempFontHeight2;
		BasePaint.drawString(honorRankStr, headBakX + tempFontX2, infamyStrFontY2, 0);
		BasePaint.drawString(infamyStr3, headBakX + creditFontWidth2, infamyStrFontY2, 0);
		BasePaint.drawString(credit, headBakX + infamyStrFontWidth2, infamyStrFontY2, 0);
		
		BasePaint.resetDefaultFont();
	}
	/**
	 * Draws the tip box for head panel codes 0–6 and 66. Each box is the text size plus 20 by 10
	 * of padding, and the text is inset 10 and 5 from the origin returned by painTipStrBackground.
	 */
	private static void drawHeadTip(int tipType)
	{
		if(tipType == 0)
		{
			int tipx = headBakX+head_honor_pos[0] +head_honor_pos[2]*2/3;
			int tipy = headBakY+head_honor_pos[1]+1;
			String timeS = SentenceExtraction.getSentenceByTitle(2300,"di_满级",null);
			// Below level 99 the tip shows the honor points still needed, computed as in
			// drawFrontUI_Head: a span of 2000 with 500 earned shows 1500. From level 99 on a
			// fixed sentence is used.
			if(Role.getLevel()<99){
				long lvHonorPoint = Role.getCurLvHonorPoint();
				long curHonorPoint = Role.getHonorPoint() - lvHonorPoint;
				if(curHonorPoint<0)
				{
					curHonorPoint = 0;
				}
				long nextLvlHonorPoint = Role.getNextLvlHonorPoint() - lvHonorPoint;
				if(nextLvlHonorPoint==0)
				{
					nextLvlHonorPoint = Role.getNextLvlHonorPoint();
				}
				long upTime = nextLvlHonorPoint-curHonorPoint;
				timeS = SentenceExtraction.getSentenceByTitle(2301,"re_声望升级",new String[][]{{"声望数",upTime+""}});
			}
			
			int[] size = UtilAPI.painTipStrBackground(0, tipx, tipy, BasePaint.getStringWidth(timeS)+20, BasePaint.getFontHeight()+10);
			UtilAPI.drawStokeText(timeS, size[0]+10, size[1]+5, 0xFFFFFF, 0, 0);
		}else if(tipType == 1)
		{
			// Code 1 comes from hovering the portrait outside the VIP area; its box is anchored
			// two thirds into head_VIP_pos.
			int tipx = headBakX+head_VIP_pos[0];
			int tipy = headBakY+head_VIP_pos[1];
			int width = head_VIP_pos[2];
			int height = head_VIP_pos[3];
			
			String tipStr = SentenceExtraction.getSentenceByTitle(1902,"di_提示查看君主信息",null);
			
			int[] size = UtilAPI.painTipStrBackground(0, tipx+width*2/3, tipy+height*2/3, BasePaint.getStringWidth(tipStr)+20, BasePaint.getFontHeight()+10);
			UtilAPI.drawStokeText(tipStr, size[0]+10, size[1]+5, 0xFFFFFF, 0, 0);
		}
		else if(tipType == 66)
		{
			// Code 66 comes from hovering the VIP area; its box is anchored two thirds into the
			// portrait rectangle and shows a fixed label at VIP level 0 or below, otherwise VIP
			// followed by the level.
			int tipx = headBakX+head_headShowPos[0];
			int tipy = headBakY+head_headShowPos[1];
			int width = head_headShowPos[2];
			int height = head_headShowPos[3];
			
			String tipStr = "";
			
			if(Role.getVipLevel() <= 0)
			{
				tipStr = "普通会员";
			}
			else
			{
				tipStr = "VIP"+Role.getVipLevel();
			}
			
			int[] size = UtilAPI.painTipStrBackground(0, tipx+width*2/3, tipy+height*2/3, BasePaint.getStringWidth(tipStr)+20, BasePaint.getFontHeight()+10);
			UtilAPI.drawStokeText(tipStr, size[0]+10, size[1]+5, 0xFFFFFF, 0, 0);
		}
		else if(tipType == 2 || tipType == 3 || tipType == 4)
		{
			String timeS = null;
			// Rank tips 2–4 follow the mouse instead of a fixed anchor.
			int x = BaseInput.getMouseX();
			int y = BaseInput.getMouseY();
			if(tipType == 2){
				timeS = SentenceExtraction.getSentenceByTitle(2302, "di_声望排名", null);
			}
			else if(tipType == 3){
				timeS = SentenceExtraction.getSentenceByTitle(1896,"di_标题战功",null);
			}
			else if(tipType == 4){
				timeS = SentenceExtraction.getSentenceByTitle(444,"di_贡献",null);
			}
			if(timeS != null)
			{
				int[] size = UtilAPI.painTipStrBackground(0, x, y, BasePaint.getStringWidth(timeS)+20, BasePaint.getFontHeight()+10);
				UtilAPI.drawStokeText(timeS, size[0]+10, size[1]+5, 0xFFFFFF, 0, 0);
			}
		}else if(tipType == 5 || tipType == 6)//oro o plata
		{
			String timeS = null;
			// Gold and silver tips are anchored at the center of the box their value is drawn in.
			short[] goldSilverPos = (tipType == 5?head_gold_pos:head_silver_pos);
			int tipx = headBakX+goldSilverPos[0]+goldSilverPos[2]/2;
			int tipy = headBakY+goldSilverPos[1]+goldSilverPos[3]/2;
			if(tipType == 5){
				timeS = SentenceExtraction.getSentenceByTitle(1917,"di_标题黄金",null);
			}
			else{
				timeS = SentenceExtraction.getSentenceByTitle(1916,"di_标题白银",null);
			}
			int[] size = UtilAPI.painTipStrBackground(0,tipx, tipy, BasePaint.getStringWidth(timeS)+20, BasePaint.getFontHeight()+10);
			UtilAPI.drawStokeText(timeS, size[0]+10, size[1]+5, 0xFFFFFF, 0, 0);
		}
	}
	
	/****************************************************
	 *                    TopUI
	 ****************************************************/
	/*************************TopUI初始化数据********************************/
	private static int topX, topY, topW, topH;
	/**
	 * Splits the top bar into three hover cells of topW/3 starting 45 pixels in, giving tips 9, 10
	 * and 11. topX, topW and topH are written by drawFrontUI_Top, so before the first draw every
	 * cell has zero width and height.
	 */
	public static int runFrontUI_Top()
	{	
		int infieldX = topX + 45;
		int infieldY = topY;
		int infieldW = topW/3;
		int infieldH = topH;
		for(int i=0; i<3; i++)
		{
			if(UtilAPI.isMouseInfield(infieldX, infieldY, infieldW, infieldH))
			{
				curSusTipType = 9+i;
				break;
			}
			infieldX += infieldW;
		}
		return -1;
	}
	/**
	 * Centers bar 8064 on screen but never lets it start left of the head panel's right edge: on a
	 * 1024-wide screen a 500-wide bar starts at 262, yet with a 320-wide head image it starts at
	 * 320. The values set here also define the hover cells for the next runFrontUI_Top.
	 */
	public static void drawFrontUI_Top()
	{
		BasePaint.setFont(0,UIHandler.comFontSize);
		
		int topResIdx = 8064;
		topX = (BaseUtil.getScreenW()-BaseRes.getResWidth(topResIdx,0))/2;
		//Centrado, sin tapar la zona de la cabeza
		int topMinX = headBakX+BaseRes.getResWidth(8059,0);
		if(topX < topMinX)
			topX = topMinX;
		topY = 0;
		// Each of the three values sits in a 120-pixel cell; its number is centered in a 75-pixel
		// slot that starts 80 pixels into the cell.
		int infondW = 120;
		topW = infondW*3;
		topH = 22;		
		BaseRes.drawPng(topResIdx,topX,topY, 0);
		for(int i=0; i<3; i++)
		{
			String attrNumStr;
			if(i == 0)
			{
				// Coin and food use the same w abbreviation as the head panel but cap at 99999w
				// above 999,990,000.
				long coin = Role.getCoin();
				if(coin > 999990000)
					attrNumStr = "99999w";
				else if(coin > 100000)
					attrNumStr = coin/10000+"w";
				else
					attrNumStr = coin+"";
			}
			else if(i == 1)
			{
				long food = Role.getFood();
				if(food > 999990000)
					attrNumStr = "99999w";
				else if(food > 100000)
					attrNumStr = food/10000+"w";
				else
					attrNumStr = food+"";
			}
			else
			{
				// Population is shown as current/max with no abbreviation.
				long numPeople = Role.getPopulation();
				long numPeopleMax = Role.getPopulationMax();
				attrNumStr = numPeople+"/"+numPeopleMax;
			}
			
			int numX = topX+80+infondW*i+(75-BasePaint.getStringWidth(attrNumStr))/2;
			int numY = topY+4+ (topH - BasePaint.getFontHeight())/2;
			BasePaint.setColor(0xFFFFFF);
			BasePaint.drawString(attrNumStr, numX, numY, 0);
			// At or above the cap the current count is redrawn in red at the same x, covering the
			// white digits before the slash.
			if(i == 2 && Role.getPopulation()>=Role.getPopulationMax())
			{
				BasePaint.setColor(0xFF0000);
				BasePaint.drawString(Role.getPopulation()+"", numX, numY, 0);
			}
		}
		
		BasePaint.resetDefaultFont();
	}
	/**
	 * Anchors each resource tip at the middle of its cell, using the 80-pixel inset from
	 * drawFrontUI_Top plus half a cell.
	 */
	private static void drawTopTip(int tipType)
	{
		String timeS = null;
		if(tipType == 9){
			timeS = SentenceExtraction.getSentenceByTitle(1919,"di_标题铜钱",null);
		}else if(tipType == 10){
			timeS = SentenceExtraction.getSentenceByTitle(1918,"di_标题粮食",null);
		}else if(tipType == 11){
			timeS = SentenceExtraction.getSentenceByTitle(2303,"di_标题人口数量",null);
		}
		if(timeS!=null){
			int index = tipType-9;
			int infondW = topW/3;
			int tipx = topX+80+infondW*index+infondW/2;
			int tipy = topY + topH*2/3;
			
			int[] size = UtilAPI.painTipStrBackground(0, tipx, tipy, BasePaint.getStringWidth(timeS)+20, BasePaint.getFontHeight()+10);
			UtilAPI.drawStokeText(timeS, size[0]+10, size[1]+5, 0xFFFFFF, 0, 0);
		}
	}
	
	/****************************************************
	 *                 Activity
	 ****************************************************/
	/*************************初始化数据********************************/
	private static int activity_x;
	/**
	 * Top of the activity row; activity_x is recomputed by every runFrontUI_Activity to center the
	 * visible buttons.
	 */
	private static int activity_y = 27;
	/**
	 * Button order by position; each value is an activity type that indexes ACTIVITY_TYPE_SHOWRES.
	 * activity_showStates and the hover tip code 12+i both use the position i, not the type.
	 */
	private static byte[] activity_showTypes = {8,6,7,0,1,2,3,4,5};//orden de visualización
	private static final byte ACTIVITY_TYPE_日常 = 0;
	private static final byte ACTICITY_TYPE_夺城 = 1;
	private static final byte ACTICITY_TYPE_竞技 = 2;
	private static final byte ACTICITY_TYPE_闯关 = 3;
	private static final byte ACTICITY_TYPE_客服 = 4;
	private static final byte ACTICITY_TYPE_活动 = 5;
	private static final byte ACTICITY_TYPE_在线礼包 = 6;
	private static final byte ACTICITY_TYPE_公告栏 = 7;
	private static final byte ACTICITY_TYPE_活跃度 = 8;
	/**
	 * Icon resource per activity type, indexed by the type value 0–8 rather than by display
	 * position.
	 */
	private static final short[] ACTIVITY_TYPE_SHOWRES = {9224,9219,9223,9218,8329,9221,328,332,948};//indexado por tipo
	/**
	 * Rebuilt on every runFrontUI_Activity, parallel to activity_showTypes: 0 hidden, 1 shown, 2
	 * for the ACTICITY_TYPE_夺城 button from 19:30 within the 19 o'clock hour. The draw pass only
	 * tests for a value above 0, and returns early while this is still null before the first run.
	 */
	private static byte[] activity_showStates;
	private static int showDailyEffectState;
	/**
	 * Copied from GameManager's effect flags by ActivityEff on each run; a value of 1 makes
	 * drawFrontUI_Activity play the highlight sprite on that button.
	 */
	private static int showChuangguanEffectState;
	private static int showActicityEffectState;
	/**
	 * First decides which positions are visible, then lays them out and tests taps.
	 * ACTIVITY_TYPE_日常 and ACTICITY_TYPE_竞技 never become visible, and the online-gift button
	 * appears only while TaskManage has a current online task in list 0. A tap either returns an
	 * ACTTYPE code or switches screens itself; hovering a visible button sets tip 12 plus its
	 * position.
	 */
	private static int runFrontUI_Activity()
	{
		int retStatus = -1;
		int len = activity_showTypes.length;
		activity_showStates = new byte[len];
		int realLen = 0;//número de botones visibles
		for(int i=0; i<len; i++)
		{
			if(activity_showTypes[i] == ACTIVITY_TYPE_日常)
			{
				
			}
			else if(activity_showTypes[i] == ACTICITY_TYPE_夺城)
			{
				activity_showStates[i] = 1;
				long curTime = PageMain.getCurTime();
				int hour = BaseUtil.getField(curTime, Calendar.HOUR_OF_DAY);
				int minute = BaseUtil.getField(curTime, Calendar.MINUTE);
				if(hour == 19 && minute >= 30)
				{
					activity_showStates[i] = 2;	
				}
				realLen++;
			}
			else if(activity_showTypes[i] == ACTICITY_TYPE_竞技)
			{
				
			}
			else if(activity_showTypes[i] == ACTICITY_TYPE_闯关)
			{
				activity_showStates[i] = 1;
				realLen++;
			}
			else if(activity_showTypes[i] == ACTICITY_TYPE_客服)
			{
				activity_showStates[i] = 1;
				realLen++;
			}
			else if(activity_showTypes[i] == ACTICITY_TYPE_活动)
			{
				activity_showStates[i] = 1;
				realLen++;
			}
			else if(activity_showTypes[i] == ACTICITY_TYPE_在线礼包)
			{
				if(TaskManage.getOnlineTask_ID() != -1 && TaskManage.getIdx(0, TaskManage.getOnlineTask_ID())!=-1)
				{//Sólo si la tarea en línea está en la lista
				activity_showStates[i] = 1;
				realLen++;
				}
			}
			else if(activity_showTypes[i] == ACTICITY_TYPE_公告栏)
			{
				activity_showStates[i] = 1;
				realLen++;
			}
			else if(activity_showTypes[i] == ACTICITY_TYPE_活跃度)
			{
				activity_showStates[i] = 1;
				realLen++;
			}
		}
		// realLen*(w+2) is used for centering and for the whole-row pointer area, while buttons
		// advance by w and start shifted right by TencentOpenPf.txOpenPf_buttonsShowNum*w. With 7
		// visible buttons on a 1024 screen the row area is 434 wide from x 295, and with no
		// platform buttons the buttons sit at 295, 355 and so on up to 655.
		int w = 60;
		int h = 60;
		
		int allActivityW = realLen*(w+2);
		activity_x = (BaseUtil.getScreenW()-allActivityW)/2;
		int curActivity_x = activity_x + TencentOpenPf.txOpenPf_buttonsShowNum*w;
		// Refreshes the effect states before taps are tested, so a tap on ACTICITY_TYPE_闯关 below
		// can still set its state to 2 for this frame.
		ActivityEff();
		int curShowedIdx = 0;
		for(int i=0; i<len; i++)
		{
			if(activity_showStates[i]>0)
			{
				byte type = activity_showTypes[i];
				if(UtilAPI.isActionInfield(curActivity_x, activity_y, w, h))
				{
					if(type == ACTIVITY_TYPE_日常)
					{
						
					}
					else if(type == ACTICITY_TYPE_夺城)
					{
						retStatus = ACTTYPE_INTO_抢城夺宝;
					}
					else if(type == ACTICITY_TYPE_闯关)
					{
						
						// State 2 keeps the highlight off in this frame's draw; if GameManager's
						// flag for this button is still on, closeActivityEff is called with false
						// for it and the current activity flag for the other.
						showChuangguanEffectState = 2;
						retStatus = ACTTYPE_INTO_无损闯关;
						if(GameManager.getIsGuanEff()){
							GameManager.closeActivityEff(false,GameManager.getIsActivityEff());
						}
					}
					else if(type == ACTICITY_TYPE_客服)
					{
						// Stores the current status before switching to the message screen on tab
						// 5.
						PageMain.setTempStatus(PageMain.getStatus());
						PageMain.setStatus(PageMain.STATUS_MESSAGE);
						MessageManage.init();
						MessageManage.setSelectTab(5);
						BaseInput.clearText();
					}
					else if(type == ACTICITY_TYPE_活动)
					{
						// Switches to the activity screen without storing a temporary status,
						// unlike the service button and the menu buttons.
						PageMain.setStatus(PageMain.STATUS_ACTIVITYNEWMAIN);
						ActivityModule.init();
					}
					else if(type == ACTICITY_TYPE_在线礼包)
					{
						retStatus = ACTTYPE_INTO_在线礼包;
					}
					else if(type == ACTICITY_TYPE_公告栏)
					{
						retStatus = ACTTYPE_INTO_公告栏;
					}
					else if(type == ACTICITY_TYPE_活跃度)
					{
						ActiveDegree.init(true);
					}
				}
				else if(UtilAPI.isMouseInfield(curActivity_x, activity_y, w, h))
				{
					// The tip code uses position i in activity_showTypes, so a button maps to the
					// same code whatever is hidden before it; drawActivityTip turns the code back
					// into that position.
					curSusTipType = 12+i;		
					
				}
				curActivity_x += w;
				curShowedIdx += 1;
			}	
		}
		// Whole-row pointer test over the centered width, separate from the per-button hits above.
		if(UtilAPI.isPointStartInfield(activity_x, activity_y, allActivityW, h))
		{
			infieldState = 2;
		}
		else if(UtilAPI.isMouseInfield(activity_x, activity_y, allActivityW, h))
		{
			infieldState = 1;
		}
		return retStatus;
	}
	/**
	 * When the stored login date differs from today's year, month or day, today's time is stored
	 * and GameManager.closeActivityEff(true, true) is called, so this runs at most once per
	 * calendar day. Both effect states are then copied from GameManager's flags as 0 or 1.
	 */
	static void ActivityEff(){
		long curTime = PageMain.getCurTime();
		int year = BaseUtil.getField(curTime, Calendar.YEAR);
		int month = BaseUtil.getField(curTime, Calendar.MONTH);
		int day = BaseUtil.getField(curTime, Calendar.DATE);
		//Nuevo día: se reactivan los efectos
		if(GameManager.getLastLoginYear()!=year||GameManager.getLastLoginMonth()!=month||GameManager.getLastLoginDay()!=day){
			GameManager.closeLastLoadDate(PageMain.getCurTime());
			GameManager.closeActivityEff(true,true);
		}
		if(GameManager.getIsGuanEff()){
			showChuangguanEffectState = 1;
		}else{
			showChuangguanEffectState = 0;
		}
		if(GameManager.getIsActivityEff()){
			showActicityEffectState = 1;
		}else{
			showActicityEffectState = 0;
		}
	}
	/**
	 * Draws the visible buttons left to right from the same start as runFrontUI_Activity, lowering
	 * a held button by 2 pixels, and adds a looping highlight sprite or the online-gift countdown
	 * where they apply. It uses activity_showStates and activity_x from the last run.
	 */
	private static void drawFrontUI_Activity()
	{
		if(activity_showStates == null)
		{
			return;
		}
		int w = 60;
		int h = 60;
		// Drawing is shifted right by the number of platform buttons. runFrontUI_Activity applies
		// the same offset to its hit boxes.
		int dx = activity_x+ TencentOpenPf.txOpenPf_buttonsShowNum*w;
		
		int showYaddCount = 2;
		int len = activity_showTypes.length;
		for(int i=0; i<len; i++)
		{
			if(activity_showStates[i]>0)
			{
				int tempY = activity_y;
				if(UtilAPI.isPointStartInfield(dx, activity_y, w, h))
				{
					tempY += showYaddCount;
				}
				byte type = activity_showTypes[i];
				BaseRes.drawPng(ACTIVITY_TYPE_SHOWRES[type], dx, tempY, 0);
				boolean showEffect = false;
				if(type == ACTICITY_TYPE_夺城)
				{
					long curTime = PageMain.getCurTime();
					int hour = BaseUtil.getField(curTime, Calendar.HOUR_OF_DAY);
					int minute = BaseUtil.getField(curTime, Calendar.MINUTE);
					// The raid highlight runs from 19:30 through 20:00 inclusive, one minute past
					// the state-2 window set in the run pass.
					if((hour == 19 && minute >= 30 && minute<=59) || (hour == 20 && minute==0))
					{
						showEffect = true;
					}
				}
				else if(type == ACTICITY_TYPE_闯关)
				{
					if(showChuangguanEffectState == 1)
					{
						showEffect = true;
					}
				}
				else if(type == ACTICITY_TYPE_活动)
				{
					if(showActicityEffectState == 1)
					{
						showEffect = true;
					}
				}
				else if(type == ACTICITY_TYPE_活跃度){
					if(ActiveDegree.getIsActiveDegreeEff())
					showEffect = true;
				}
				else if(type == ACTICITY_TYPE_在线礼包)
				{
					// A remaining time of exactly 0 shows the highlight; a positive value in
					// milliseconds is drawn as an hour, minute, second countdown below the icon,
					// and a negative value draws nothing.
					if(TaskManage.getOnlineRemainTime()==0){
						showEffect = true;
					}else{
						long timeLeft = TaskManage.getOnlineRemainTime();
						if(timeLeft>=0){
							//Cuenta atrás hh-mm-ss bajo el icono
							int hourBit;
							int minuteBit;
							int secondBit;
							// For example 3,725,000 ms becomes 3725 s, split into 1 hour, 2
							// minutes and 5 seconds; each part is drawn by UtilAPI.drawNum with a
							// width argument of 2, separated by sign 16.
							timeLeft/=1000;
							hourBit = (int) (timeLeft/3600);
							minuteBit = (int) ((timeLeft%3600)/60);
							secondBit = (int) ((timeLeft%3600)%60);
							int color = 5;
							// The countdown is centered using seven times the width of sign 16 as
							// its estimated total width.
							int labelStrWidth = 7*UtilAPI.drawSign(16, color, 0, 0);
							int tempX = dx+(w-labelStrWidth)/2;
							int numY = tempY + h;
							
							tempX += UtilAPI.drawNum(color, hourBit, 2, tempX, numY, true);
							tempX += UtilAPI.drawSign(16, color, tempX, numY);
							tempX += UtilAPI.drawNum(color, minuteBit, 2, tempX, numY, true);
							tempX += UtilAPI.drawSign(16, color, tempX, numY);
							tempX += UtilAPI.drawNum(color, secondBit, 2, tempX, numY, true);
						}
					}
				}
				if(showEffect)
				{
					// One sprite name is shared by every highlighted button; newSprite, moveSprite
					// and drawSprite run per button, placing the animation at the current button's
					// center each time.
					String spriteName = "activity_showEffect";
					BaseRes.newSprite(spriteName, 8845, 0, 0);
					BaseRes.playSprite(spriteName, 0, -1);
					BaseRes.moveSprite(spriteName, dx+w/2, tempY+h/2);
					BaseRes.runSprite(spriteName);
					BaseRes.drawSprite(spriteName, 0);
				}
				dx += w;
			}	
		}
		
	}
	/**
	 * Shows a tip only for codes 12–17, that is positions 0–5, and only for the four types given
	 * text here; other types leave strTip null and nothing is drawn. The x loop walks visible
	 * buttons up to the hovered position, starting from an offset of
	 * txOpenPf_buttonsShowNum*(60+2).
	 */
	private static void drawActivityTip(int tipType)
	{
		if(tipType<12 || tipType > 17 || activity_showStates == null)
		{
			return;
		}
		
		int index = tipType-12;
		
		String strTip = null;
		
		int w = 60;
		
		int dx = activity_x+ TencentOpenPf.txOpenPf_buttonsShowNum*(60+2);
		int len = activity_showTypes.length;
		for(int i=0; i<len; i++)
		{
			if(activity_showStates[i]>0)
			{
				if(index == i) break;
				dx += w;
			}	
		}
		
		byte type = activity_showTypes[index];
		if(type == ACTIVITY_TYPE_日常)
		{
			strTip = SentenceExtraction.getSentenceByTitle(2305,"di_更新日常活动",null);
		}
		else if(type == ACTICITY_TYPE_夺城)
		{
			
		}
		else if(type == ACTICITY_TYPE_竞技)
		{
			strTip = SentenceExtraction.getSentenceByTitle(68,"di_提示未开放",null);
		}
		else if(type == ACTICITY_TYPE_闯关)
		{
			strTip = SentenceExtraction.getSentenceByTitle(2216,"di_闯关",null);
		}
		else if(type == ACTICITY_TYPE_活动)
		{
			strTip = SentenceExtraction.getSentenceByTitle(1996,"di_标题活动",null);
		}
		if(strTip != null && !strTip.equals(""))
		{
			
			// Anchors the box at the button's center, two thirds of the way down its icon height.
			int[] size = UtilAPI.painTipStrBackground(0, dx+w/2, activity_y + BaseRes.getResHeight(ACTIVITY_TYPE_SHOWRES[type], 0)*2/3, BasePaint.getStringWidth(strTip)+20, BasePaint.getFontHeight()+10);
			UtilAPI.drawStokeText(strTip, size[0]+10, size[1]+5, 0xFFFFFF, 0, 0);
			
		}
		
	}
	/****************************************************
	 *               SceneInfo
	 ****************************************************/
	/*************************初始化数据********************************/
	private static String sceneInfoCmdListName = "sceneInfoCmdList";
	/**
	 * Which block of five fiefs the panel shows; button 3 advances it and wraps it back to 0 past
	 * the last page.
	 */
	private static int curFiefChangePage = 0;
	/**
	 * Copied from runFrontUI's state each run: 0 shows the coordinate strip and its tips, and 1
	 * makes a tap on the current fief's own button do nothing.
	 */
	private static int curSceneType = 1;//tipo de escena
	private static short[][] sceneInfoCmdPoss;
	private static short[][] sceneInfoCmdSizes;
	/**
	 * Text of the two coordinate boxes, copied from BaseInput each run and parsed by
	 * getCurInputCoorX and getCurInputCoorY. The go button only returns ACTTYPE_EXCOOR2 when both
	 * pass BaseUtil.isDigital.
	 */
	private static String[] inputCoors = {"0","0"};
	/**
	 * At most one box is focused: a tap on a box replaces this array with a new one that marks
	 * only that box.
	 */
	private static boolean[] isFocusInputCoors = {false,false};
	private static String[] inputCoorNames = {"sceneInfo_inputCoorX"
		,"sceneInfo_inputCoorY"};
	/**
	 * Frame counter behind the blinking cursor in drawFrontUI_SceneInfo.
	 */
	private static int inputCount = 0;
	/**
	 * Scene panel selection computed in runFrontUI_SceneInfo and read in drawFrontUI_SceneInfo:
	 * selectState 2 for a held press and 1 for hover, with selectIdx the button index.
	 */
	private static boolean isSelect = false;
	private static int selectIdx = 0;
	private static int selectState = 0;
	/**
	 * Whether the state list under the role/fief header is expanded; expanding it collapses the
	 * fief build queue list, and expanding that list collapses this one.
	 */
	private static boolean isRoleStateInfoExp = false;//Lista de estados desplegada
	private static int roleStateInfoX = 0;
	/**
	 * Starts at 145, but runFrontUI_roleStateInfo sets it to 115 on every call before the
	 * positions are refreshed.
	 */
	private static int roleStateInfoY = 115+30;
	/**
	 * Each of these three is {x, y, width, height}: the expand arrow, the add button beside it,
	 * and the first row's use button; further rows stack downward by the use height of 22.
	 */
	private static short[] roleState_exp_Poss;
	private static short[] roleState_Add_Poss;
	private static short[] roleState_use_Poss;
	/**
	 * Row mapping for the five-row expanded list. For the role list each entry is an index into
	 * the CpRole arrays, or -1 for an empty row; for the fief list it is the bonus kind 0–4 of
	 * that row.
	 */
	private static short[] roleState_showIdxs;
	private static String[] roleState_fiefStateShowDecs;
	private static long[] roleState_fiefStateShowTime;
	/**
	 * Output for the caller after a state-list code: the item to buy for ACTTYPE_INTO_宝物使用道具购买 or
	 * to cancel for ACTTYPE_INTO_宝物使用状态取消, or the fief bonus kind 0–4 for ACTTYPE_INTO_建筑状态延长.
	 */
	public static int curRoleStateUseItemId = -1;
	/**
	 * State id to cancel, set together with curRoleStateUseItemId just before
	 * ACTTYPE_INTO_宝物使用状态取消 is returned.
	 */
	public static long curRoleStateId = -1;
	/**
	 * Item whose effect text tip 28 shows; set while the pointer is over a row's name and timer
	 * area.
	 */
	private static int curShowRoleState_itemInfo_id;
	/*
	 * Botones: 0-2 escenas, 3 página de feudos, 4-8 feudos,
	 * 9-10 iconos, 11 búsqueda, 12-13 coordenadas, 14 ir
	 */
	private static void initFrontUI_SceneInfo()
	{
		// Builds the fifteen scene panel buttons once, as {x, y} plus {w, h}, measured from the
		// left edge of panel 8057 aligned to the screen's right side. The null check means the
		// layout keeps the screen width from its first call.
		if(sceneInfoCmdPoss != null)
			return;
		sceneInfoCmdPoss = new short[15][];
		sceneInfoCmdSizes = new short[15][];
		int baseX = BaseUtil.getScreenW() - BaseRes.getResWidth(8057,0);
		int baseY = 0;
		int cmdIdx = 0;
		
		// Buttons 0–2 are the three scene buttons, 63 wide and 33 high, side by side from 17
		// pixels in.
		int sceneBtnOffX = 17;
		int sceneBtnOffY = 0;
		int sceneBtnW = 63;
		int sceneBtnH = 33;
		for(int i=0;i<3;i++)
		{
			sceneInfoCmdPoss[cmdIdx] = new short[]{(short)(baseX+sceneBtnOffX+i*sceneBtnW),(short)(baseY+sceneBtnOffY)};
			sceneInfoCmdSizes[cmdIdx++] = new short[]{(short)sceneBtnW,(short)sceneBtnH};
		}
		
		// Button 3 is the page button at (49, 34), followed by five fief buttons one pixel
		// narrower than image 8058, so neighbouring fief images overlap by one pixel.
		int fiefOffX = 49;
		int fiefOffY = 34;
		int pageW = BaseRes.getResWidth(8060,0);
		int pageH = BaseRes.getResHeight(8060,0);
		int fiefW = BaseRes.getResWidth(8058,0)-1;
		int fiefX = baseX+fiefOffX;
		int fiefY = baseY+fiefOffY;
		sceneInfoCmdPoss[cmdIdx] = new short[]{(short)fiefX,(short)fiefY};
		sceneInfoCmdSizes[cmdIdx++] = new short[]{(short)pageW,(short)pageH};
		fiefX += pageW;
		for(int i=0;i<5;i++)
		{
			sceneInfoCmdPoss[cmdIdx] = new short[]{(short)fiefX,(short)fiefY};
			sceneInfoCmdSizes[cmdIdx++] = new short[]{(short)fiefW,(short)pageH};
			fiefX += fiefW;
		}
		
		// Buttons 9 and 10 are 27 by 23 icons at (49, 81).
		int iconOffX = 49;
		int iconOffY = 81;
		int iconW = 27;
		int iconH = 23;
		for(int i=0;i<2;i++)
		{
			sceneInfoCmdPoss[cmdIdx] = new short[]{(short)(baseX+iconOffX+i*iconW),(short)(baseY+iconOffY)};
			sceneInfoCmdSizes[cmdIdx++] = new short[]{(short)iconW,(short)iconH};
		}
		
		// Buttons 11–14 are search, X box, Y box and go, 23, 30, 30 and 23 wide with 2-pixel gaps;
		// with baseX 700 they start at 797, 822, 854 and 886.
		int coorOffX = 97;
		int coorOffY = 107;
		int[] coorWs = {23,30,30,23};
		int coorH = 23;
		int coorX = baseX+coorOffX;
		int coorY = baseY+coorOffY;
		for(int i=0;i<4;i++)
		{
			sceneInfoCmdPoss[cmdIdx] = new short[]{(short)coorX,(short)coorY};
			sceneInfoCmdSizes[cmdIdx++] = new short[]{(short)coorWs[i],(short)coorH};
			coorX += coorWs[i]+2;
		}
	}
	/**
	 * Syncs the coordinate text, tests the whole panel for infieldState, then scans the fifteen
	 * buttons in index order. The first tapped button ends the scan with its code or -1; otherwise
	 * the first button under a held press or the mouse ends it as the selection to draw, and may
	 * set a tip.
	 */
	public static int runFrontUI_SceneInfo(int pageStatus)
	{	
		curSceneType = pageStatus;
		for(int i=0;i<2;i++)
		{
			// Non-empty text from the input field replaces the stored coordinate; empty text keeps
			// the previous value.
			String str = BaseInput.getText(inputCoorNames[i]);
			if(str != null && !str.equals(""))
			{
				inputCoors[i] = str;
			}

			// On platform 4 the text is read back with the stored value as its default, any press
			// on the screen drops focus, and a focused box is shown again each frame. A tap on a
			// box is handled later in this method, so that box regains focus after this clear.
			if(BaseExt.getCurPatForm() == 4)
			{
				inputCoors[i] = BaseInput.getText(inputCoorNames[i],inputCoors[i]);
				if(BaseInput.isPointAction(1,0,0,BaseUtil.getScreenW(),BaseUtil.getScreenH()))
				{
					isFocusInputCoors[i] = false;
				}
				if(isFocusInputCoors[i])//Establecer el modo de entrada
				{
					BaseInput.showText(1,inputCoorNames[i],"",inputCoors[i], 0, 0, 3, 1,false);
				}
			}
		}
		
		int startX = 8057;
		int dx = BaseRes.getResWidth(startX,0);
		int infieldLen = dx;
		dx = BaseUtil.getScreenW() - dx;
		int dy = 0;
		
		// In scene type 0 the panel includes the coordinate strip 8197, so its pointer area is
		// taller by that strip's height.
		int sceneInfoH = BaseRes.getResHeight(startX,0)+(curSceneType==0?BaseRes.getResHeight(8197,0):0);
		
		// Runs before the loop so the button arrays exist on the first frame, even before any
		// draw.
		initFrontUI_SceneInfo();
		
		if(UtilAPI.isPointStartInfield(dx, dy, infieldLen,sceneInfoH))
		{
			infieldState = 2;
		}
		else if(UtilAPI.isMouseInfield(dx, dy, infieldLen,sceneInfoH))
		{
			infieldState = 1;
		}
		
		// Selection is reset every run, so a button stays highlighted only while the pointer stays
		// on it.
		isSelect = false;
		selectIdx = -1;
		selectState = 0;
		for(int i=0;i<sceneInfoCmdPoss.length;i++)
		{
			short tempX = sceneInfoCmdPoss[i][0];
			short tempY = sceneInfoCmdPoss[i][1];
			short tempW = sceneInfoCmdSizes[i][0];
			short tempH = sceneInfoCmdSizes[i][1];
			if(UtilAPI.isActionInfield(tempX, tempY, tempW,tempH))
			{
				
				int cmdIdx = i;
				BaseInput.clearState();
				if(cmdIdx == 0)
				{
					return FrontUI_M.ACTTYPE_CHANGETO_FIEFSCENE;
				}
				else if(cmdIdx == 1)//Ir a la ciudad
				{
					// The city button stores the current status and starts GameCopyer in mode 4,
					// then falls through to return -1.
					GameCopyer.isFBCarton = false;
					PageMain.setTempStatus(PageMain.getStatus());
					GameCopyer.initial(4);
				}
				else if(cmdIdx == 2)//Ir al mundo
				{
					return FrontUI_M.ACTTYPE_CHANGETO_WORLD;
				}
				else if(cmdIdx == 3)//cambiar página de feudos
				{
					
					// Pages hold five fiefs, so the page count rounds up: 7 fiefs give 2 pages and
					// the button alternates 0, 1, 0. With no fiefs the count is 0 and the page
					// stays 0.
					int fiefLen = Fief.getCurFiefs().length;
					int maxPage = fiefLen/5+(fiefLen%5==0?0:1);
					curFiefChangePage += 1;
					if(curFiefChangePage>=maxPage)
					{
						curFiefChangePage = 0;
					}
					
				}
				else if(cmdIdx>0 && cmdIdx <= 8)//botones de feudo
				{
					
					// Buttons 4–8 map to fief index page*5 + (button - 4); on page 1, button 6 is
					// fief 7. Slots past the last fief do nothing.
					int index = curFiefChangePage*5+cmdIdx-4;
					if(index < Fief.getCurFiefs().length)
					{
						long tempFiefId = Fief.getId(0);
						if(index < Fief.getCurFiefs().length)
							tempFiefId = Fief.getId(index);
						if(curSceneType!=1||tempFiefId!=FiefNewScene.getCurFiefId())//No volver a entrar en el mismo feudo
						{
							// enterFief with -1 lets it choose the entry mode, and the fief build
							// list is collapsed afterwards.
							enterFief(-1,tempFiefId);
							isfiefStateInfo_buildExp = false;
						}
						
					}
				}else if(cmdIdx==9)
				{
					return FrontUI_M.ACTTYPE_OPEN_FORCE;
				}
				else if(cmdIdx == 10)
				{
					return FrontUI_M.ACTTYPE_EXCOOR1;
				}
				else if(cmdIdx == 11)
				{
					// The search button and the coordinate boxes do nothing on the new fief map.
					if(PageMain.getStatus() == PageMain.STATUS_NEWFIEF_MAP){
						return -1;
					}else {
						return FrontUI_M.ACTTYPE_COOR_SEARCH;
					}
					
				}
				else if(cmdIdx == 12 || cmdIdx == 13)//entrada de coordenadas
				{
					if(PageMain.getStatus() == PageMain.STATUS_NEWFIEF_MAP){
						return -1;
					}else {
						int index = cmdIdx-12;
						// The input mode argument is 1 on platform 4 and 0 elsewhere.
						BaseInput.showText(BaseExt.getCurPatForm() == 4?1:0,inputCoorNames[index],"",inputCoors[index], 0, 0, 3, 1,false);
						isFocusInputCoors = new boolean[2];
						isFocusInputCoors[index] = true;
						
					}
					
				}
				else if(cmdIdx == 14 && BaseUtil.isDigital(inputCoors[0]) && BaseUtil.isDigital(inputCoors[1]))
				{
					return FrontUI_M.ACTTYPE_EXCOOR2;
				}
				// Any tapped button ends the scan here, including the go button while a coordinate
				// is not numeric and the fief slots with no fief.
				return -1;
			}
			// A held press outranks a hover, and either one stops the scan at the first button
			// under the pointer.
			if(UtilAPI.isPointStartInfield(tempX, tempY, tempW,tempH))
			{
				isSelect = true;
				selectIdx = i;
				selectState = 2;
				break;
			}
			else if(UtilAPI.isMouseInfield(tempX, tempY, tempW,tempH))
			{
				isSelect = true;
				selectIdx = i;
				selectState = 1;
				// Tip 32 is shown in any scene; tips 33–37 only in scene type 0, where the
				// coordinate strip is drawn.
				if(i==9){
					curSusTipType = 32;
				}else if(curSceneType==0&&i==10){
					curSusTipType = 33;
				}
				else if(i==11&&curSceneType==0){
				curSusTipType = 34;
				}
				else if(i==12&&curSceneType==0){
				curSusTipType = 35;
				}
				else if(i==13&&curSceneType==0){
				curSusTipType = 36;
				}
				else if(i==14&&curSceneType==0){
				curSusTipType = 37;
				}
				break;
			}
			
		}
		return -1;
	}
	/**
	 * Draws the scene buttons, the fief page with per-fief queue counts, the current city and its
	 * coordinates, the coordinate strip in scene type 0, and the selection box from the last run.
	 */
	public static void drawFrontUI_SceneInfo()
	{
		initFrontUI_SceneInfo();
		short[][] poss = sceneInfoCmdPoss;
		short[][] sizes = sceneInfoCmdSizes;
		BasePaint.setFont(0,UIHandler.comFontSize);
		int sceneImgIdx = 8057;
		int dx = BaseUtil.getScreenW() - BaseRes.getResWidth(sceneImgIdx,0);
		int dy = 0;
		
		BaseRes.drawPng(sceneImgIdx,dx,dy, 0);
		
		int[] countryNum = {8171,8170,8172};
		for(int i=0;i<3;i++)
		{
			short[] diffPos = poss[i];
			int resIdx = 8160;
			//Botón de la escena actual o pulsado
			if((i==0&&PageMain.getStatus()==PageMain.STATUS_NEWFIEF_MAP)
					||(i==2&&PageMain.getStatus() == PageMain.STATUS_WORLD))
			{
				resIdx = 8161;
			}
			// The button for the current page (0 on the new fief map, 2 on the world map) and any
			// button held down use the pressed image 8161.
			if(isSelect&&selectIdx == i && selectState == 2)
			{
				resIdx = 8161;
			}
			
			BaseRes.drawPng(resIdx,poss[i][0],poss[i][1], 0);

			BaseRes.drawPng(countryNum[i],
					diffPos[0]+(sizes[i][0] - BaseRes.getResWidth(countryNum[i],0))/2,
					diffPos[1]+(sizes[i][1] - BaseRes.getResHeight(countryNum[i],0))/2,0);
		}
		
		
		//Dibuja los feudos
		short tempX = poss[3][0];
		short tempY = poss[3][1];
		short tempW = sizes[3][0];
		short tempH = sizes[3][1];
		
		BaseRes.drawPng(8060,tempX,tempY, 0);
		BasePaint.setColor(0xFFFFF0);
		// The page number is shown counting from 1.
		String curShowPageStr = ((curFiefChangePage+1)+"");
		BasePaint.drawString(curShowPageStr, tempX+(tempW-BasePaint.getStringWidth(curShowPageStr))/2
				, tempY+(tempH-BasePaint.getFontHeight())/2, 0);
		
		int curFiefX = tempX + sizes[3][0];
		long[] curFiefIds = Fief.getCurIds();
		long curFiefId = FiefNewScene.getCurFiefId();
		for(int i=0;i<5;i++)
		{
			// num is the fief's index in the whole list, so only fief 0 uses icon 8214, and only
			// on page 0. Under each icon the text reads queued builds / queue maximum.
			int num = curFiefChangePage*5+i;
			if(num < curFiefIds.length)
			{
				
				int fiefIconRes = 8214;
				if(num != 0)
				{
					fiefIconRes = 8213;
				}
				BaseRes.drawPng(fiefIconRes,curFiefX,tempY,0);
				
				String fiefInfoStr = Fief.getBuildingQueueAmount(num)+"/"+Fief.getBuildQueueMax(num);
				int color = 0xFE8B2E;
				BasePaint.setColor(color);
				BasePaint.drawString(fiefInfoStr, curFiefX+(sizes[4][0]-BasePaint.getStringWidth(fiefInfoStr))/2
						, tempY+sizes[4][1]-BasePaint.getFontHeight(), 0);
				
				if(Fief.isTechResearch(curFiefIds[num]))
				{
					// Each slot gets its own sprite name, so research animations of different
					// fiefs are separate sprites.
					String spriteName = "techResearch"+i;
					BaseRes.newSprite(spriteName, 8584, 0, 0);
					BaseRes.playSprite(spriteName, 0, -1);
					BaseRes.moveSprite(spriteName, curFiefX+sizes[4][0]/2, tempY+sizes[4][1]+8);
					BaseRes.runSprite(spriteName);
					BaseRes.drawSprite(spriteName, 0);
				}
				
				if(curFiefId == curFiefIds[num])//feudo actual
				{
					UtilAPI.drawBox(11, curFiefX-1, tempY-1, sizes[4][0]+3,sizes[4][1]+2);
				}
				curFiefX += sizes[4][0];
			}
			else{
				//La selección apunta a un feudo que no existe
				if(isSelect&&selectIdx>=4+i&&selectIdx<9)
				{
					// On a short last page the loop stops at the first empty slot; a selection on
					// that slot or a later one up to 8 is cleared so no box is drawn over an empty
					// place.
					isSelect = false;
				}
				break;
			}
		}
		
		BaseRes.drawPng(8165,poss[9][0],poss[9][1], 0);
		BaseRes.drawPng(8162,poss[10][0],poss[10][1], 0);
		// Location shown is the current fief's city; fief 0's city is used when the current id is
		// negative or not in the fief list.
		long cityId = Fief.getCityId(0);
		if(curFiefId>=0)
		{
			int idx = Fief.getIdx(curFiefId);
			if(idx>=0)
			{
				cityId = Fief.getCityId(idx);
			}
		
		}
		int arX = City.getCoordinateXs(cityId);
		int arY = City.getCoordinateYs(cityId);
		// Shown as name[x, y], centered in a 100-pixel area to the right of icon 10.
		String arIndexLocaStr = City.getNames(cityId)+"["+arX+", "+arY+"]";
		
		BasePaint.setColor(0xFFFFFF);
		BasePaint.drawString(arIndexLocaStr, poss[10][0] + sizes[10][0] + (100 - BasePaint.getStringWidth(arIndexLocaStr))/2
				, poss[10][1] + (sizes[10][1] - BasePaint.getFontHeight())/2, 0);//Coordenadas actuales
		
		int numX = BaseUtil.getScreenW() - BaseRes.getResWidth(8196,0);
		int numY = BaseRes.getResHeight(8057,0);
		
		if(curSceneType==0)
		{
			// Scene type 0 inserts strip 8197 above the lower border 8196, pushing the border down
			// by the strip's height.
			BaseRes.drawPng(8197,BaseUtil.getScreenW() - BaseRes.getResWidth(8197,0),numY, 0);
			numY += BaseRes.getResHeight(8197,0);
			
			{
				
				{
					// Search button 11 swaps to its pressed image 8081 while held.
					short diffX = poss[11][0];
					short diffY = poss[11][1];
					int resIdx = 8080;
					if(isSelect&&selectIdx == 11 && selectState == 2)
					{
						resIdx = 8081;
					}
					BaseRes.drawPng(resIdx,diffX,diffY, 0);
				}
				
				//Cuadro de entrada de coordenadas
				for(int i=0;i<2;i++)
				{
					String showStr = inputCoors[i];
					
					if(isFocusInputCoors[i])
					{
						//cursor parpadeante
						inputCount+=1;
						// The counter rises each frame while a box is focused, and the cursor
						// shows on the first 20 of every 40 counts. The reset only runs on a
						// visible count above 300, so the first reset happens at 320, which is
						// again a visible count.
						if(inputCount%40<20)
						{
							if(inputCount>300)
							{
								inputCount = 0;
							}
							showStr+="|";
						}
					}
					int index = 12+i;
					BasePaint.drawString(showStr, poss[index][0]+4, poss[index][1]+(sizes[index][1] - BasePaint.getFontHeight())/2, 0);
					
				}
				
				//Botón ir
				{
					// Go button 14 swaps to its pressed image 8084 while held.
					short goX = poss[14][0];
					short goY = poss[14][1];
					int resIdx = 8083;
					if(isSelect&&selectIdx == 14 && selectState == 2)
					{
						resIdx = 8084;
					}
					BaseRes.drawPng(resIdx,goX,goY, 0);
				}
			}
		}
		
		BaseRes.drawPng(8196,numX,numY, 0);
		if(isSelect&&(selectState == 1 || selectState == 2))
		{
			if(curSceneType == 1&&(selectIdx == 11||selectIdx==12||selectIdx==13||selectIdx==14))
			{
				//Controles de coordenadas ocultos en esta escena
			}
			else{
				// The box is inset one pixel on each side of the selected button.
				UtilAPI.drawBox(9, poss[selectIdx][0]+1, poss[selectIdx][1]+1, sizes[selectIdx][0]-2, sizes[selectIdx][1]-2);
			}
		}
		BasePaint.resetDefaultFont();
	}
	/**
	 * Parses the X box text with BaseUtil.intValue; the caller only receives ACTTYPE_EXCOOR2 after
	 * both boxes passed BaseUtil.isDigital.
	 */
	public static int getCurInputCoorX()
	{
		return BaseUtil.intValue(inputCoors[0]);
	}
	public static int getCurInputCoorY()
	{
		return BaseUtil.intValue(inputCoors[1]);
	}
	/**
	 * Returns the stored array itself rather than a copy; it is null until initFrontUI_SceneInfo
	 * has run.
	 */
	public static short[] getSceneInfo_pos(int index)
	{
		return sceneInfoCmdPoss[index];
	}
	public static short[] getSceneInfo_size(int index)
	{
		return sceneInfoCmdSizes[index];
	}
	/**
	 * Tips 32 and 33 follow the mouse. Tips 34–37 map to buttons 11–14 (34 to 11, 37 to 14) and
	 * hang centered below that button; 34 has its own text and 35–37 share one.
	 */
	private static void drawSceneInfoTip(int tipType)
	{
		
		int x = BaseInput.getMouseX();
		int y = BaseInput.getMouseY();
		if(tipType == 32 || tipType == 33){
			String timeS = null;
			if(tipType==32){
				timeS = SentenceExtraction.getSentenceByTitle(2306, "di_打开势力地图", null);
			}else{
				timeS = SentenceExtraction.getSentenceByTitle(2307, "di_切换封底位置", null);
			}
			if(timeS!=null){
				int[] size = UtilAPI.painTipStrBackground(0, x, y, BasePaint.getStringWidth(timeS)+20, BasePaint.getFontHeight()+10);
				UtilAPI.drawStokeText(timeS, size[0]+10, size[1]+5, 0xFFFFFF, 0, 0);
			}
		}else if(tipType == 34 || tipType == 35 || tipType == 36 || tipType == 37){
			String timeS = SentenceExtraction.getSentenceByTitle(2308, "di_前往坐标处", null);
			if(tipType == 34){
				timeS = SentenceExtraction.getSentenceByTitle(2309, "di_打开搜寻界面", null);
			}
			if(timeS!=null){
				int hetght = BasePaint.getFontHeight()+10;
				int width = BasePaint.getStringWidth(timeS)+20;
				int index = 11 + (tipType-34);
				int tipx = sceneInfoCmdPoss[index][0]+sceneInfoCmdSizes[index][0]/2;
				int tipy = sceneInfoCmdPoss[index][1]+sceneInfoCmdSizes[index][1];
				int[] size = UtilAPI.painTipStrBackground(0, tipx, tipy, width, hetght);
				UtilAPI.drawStokeText(timeS, size[0]+10, size[1]+5, 0xFFFFFF, 0, 0);
			}
		}
	}
	/**
	 * The first call builds the three button rectangles and the five-row buffers; later calls only
	 * move their y to follow roleStateInfoY, because x and sizes do not change. The expand arrow
	 * and the add button both take their size from image 8075, and the row buttons sit 130 pixels
	 * in.
	 */
	private static void initRoleStateInfo_poss()
	{
		int addBackH = BaseRes.getResHeight(8078,0);
		short arrowW = (short)BaseRes.getResWidth(8075,0);
		short arrowH = (short)BaseRes.getResHeight(8075,0);
		if(roleState_Add_Poss==null)
		{
			roleState_exp_Poss = new short[]{(short)roleStateInfoX
					,(short)(roleStateInfoY+(addBackH-arrowH)/2)
					,arrowW,arrowH};
			roleState_Add_Poss = new short[]{(short)(roleStateInfoX+arrowW)
					,(short)(roleStateInfoY+(addBackH-arrowH)/2)
					,arrowW,arrowH};
			int setImgW = BaseRes.getResWidth(8079,0);
			int setImgH = 22;
			roleState_use_Poss = new short[]{(short)(roleStateInfoX+130)
					,(short)(roleStateInfoY+addBackH),(short)setImgW,(short)setImgH};
			
			roleState_showIdxs = new short[5];
			roleState_fiefStateShowDecs = new String[5];
			roleState_fiefStateShowTime = new long[5];
		}
		else{//Sólo se actualiza la Y
			roleState_exp_Poss[1] = (short)(roleStateInfoY+(addBackH-arrowH)/2);
			roleState_Add_Poss[1] = (short)(roleStateInfoY+(addBackH-arrowH)/2);
			roleState_use_Poss[1] = (short)(roleStateInfoY+addBackH);
		}
		
	}
	
	/**
	 * Handles the state panel. roleidx 0 lists the role's item states from CpRole; any other value
	 * lists the current fief's timed bonuses. The add button and the text strip beside it open the
	 * matching screen, the arrow toggles the list, and in the list a row's buttons extend or
	 * cancel that state. Hovering sets tips 7, 8 and 26–31.
	 */
	public static int runFrontUI_roleStateInfo(int roleidx)
	{
		int addBackW = BaseRes.getResWidth(8078,0);
		int addBackH = BaseRes.getResHeight(8078,0);
		
		roleStateInfoY = 115;
		initRoleStateInfo_poss();
		// Expanded, the pointer area grows by five rows: with a header 30 high and rows of 22 it
		// is 140 high.
		int tempBakH = addBackH+(!isRoleStateInfoExp?0:roleState_use_Poss[3]*5);

		if(UtilAPI.isPointStartInfield(roleStateInfoX, roleStateInfoY,  addBackW-20,tempBakH))
		{
			infieldState = 2;
		}
		else if(UtilAPI.isMouseInfield(roleStateInfoX, roleStateInfoY,  addBackW-20,tempBakH))
		{
			infieldState = 1;
		}
		
		short addX = roleState_Add_Poss[0];
		short addY = roleState_Add_Poss[1];
		short addW = roleState_Add_Poss[2];
		short addH = roleState_Add_Poss[3];
		if(UtilAPI.isActionInfield(addX, addY, addW,addH))
		{
			
			// For the role the screen is opened here on label 2; for a fief the caller gets
			// ACTTYPE_INTO_封地状态 instead.
			if(roleidx == 0){
				RoleManager.init();
				RoleManager.initRoleState();
				RoleManager.setMainLableIdx(2);
				PageMain.setStatus(PageMain.STATUS_ROLE_NEW);
				BaseInput.clearState();
				return -1;

			}else{
				return ACTTYPE_INTO_封地状态;
			}
			
		}
		else if(UtilAPI.isMouseInfield(addX, addY, addW,addH))
		{if(roleidx == 0){
			
			curSusTipType = 7;
		}else{
			curSusTipType = 30;
		}
			
		}
		
		//Botón de desplegar
		{
			short diffX = roleState_exp_Poss[0];
			short diffY = roleState_exp_Poss[1];
			short diffW = roleState_exp_Poss[2];
			short diffH = roleState_exp_Poss[3];
			if(UtilAPI.isActionInfield(diffX, diffY, diffW,diffH))
			{
				isRoleStateInfoExp = !isRoleStateInfoExp;//Cambiar el estado
				// Opening this list closes the fief build queue list, so the two never expand
				// together.
				if(isRoleStateInfoExp){
					isfiefStateInfo_buildExp = false;
				}
			}
			else if(UtilAPI.isMouseInfield(diffX, diffY, diffW,diffH))
			{
				curSusTipType = 27;
			}
			else if(UtilAPI.isMouseInfield(addX+addW, addY, 115, addH))
			{
				// Hover on the 115-pixel text strip to the right of the add button.
				if(roleidx == 0){
					curSusTipType =8;
				}else{
					curSusTipType =31;
				}
			}
		}
		
		
		// Taps anywhere from the add button's x across 115 plus the arrow width open the same
		// screen; a tap on the add button alone was already handled above.
		if(UtilAPI.isActionInfield(roleState_Add_Poss[0], roleState_Add_Poss[1], 115+roleState_exp_Poss[2], roleState_Add_Poss[3])){
			if(roleidx == 0){
				RoleManager.init();
				RoleManager.initRoleState();
				RoleManager.setMainLableIdx(2);
				PageMain.setStatus(PageMain.STATUS_ROLE_NEW);
				BaseInput.clearState();
				return -1;
			}else{
				return ACTTYPE_INTO_封地状态;
			}
		}
		
		
		// Rebuilds the fief rows each frame in a fixed order: build queue boost, coin +50%, coin
		// +25%, food +50%, food +25%. Only bonuses with time left get a row, and each row records
		// its kind 0–4 in roleState_showIdxs for the caller.
		if(roleidx!=0){//estados del feudo
			int fiefStateidx = 0;
			roleState_fiefStateShowDecs = new String[5];
			int curFiefIdx = Fief.getIdx(FiefNewScene.getCurFiefId());
			long remainTime = Fief.getBuildQueuePlusTime(curFiefIdx,0);
			if(remainTime>0)
			{
				roleState_fiefStateShowDecs[fiefStateidx] = SentenceExtraction.getSentenceByTitle(2320,"di_徭役令",null);
				roleState_fiefStateShowTime[fiefStateidx] = remainTime;
				roleState_showIdxs[fiefStateidx] = 0;
				fiefStateidx+=1;
			}
			remainTime = Fief.getCoinPlusTime(curFiefIdx,1);
			if(remainTime>0)
			{
				roleState_fiefStateShowDecs[fiefStateidx] = SentenceExtraction.getSentenceByTitle(2321,"di_产钱",null)+"+50%";
				roleState_fiefStateShowTime[fiefStateidx] = remainTime;
				roleState_showIdxs[fiefStateidx] = 1;
				fiefStateidx+=1;
			}
			remainTime = Fief.getCoinPlusTime(curFiefIdx,0);
			if(remainTime>0)
			{
				roleState_fiefStateShowDecs[fiefStateidx] = SentenceExtraction.getSentenceByTitle(2321,"di_产钱",null)+"+25%";
				roleState_fiefStateShowTime[fiefStateidx] = remainTime;
				roleState_showIdxs[fiefStateidx] = 2;
				fiefStateidx+=1;
			}
			remainTime = Fief.getFoodPlusTime(curFiefIdx,1);
			if(remainTime>0)
			{
				roleState_fiefStateShowDecs[fiefStateidx] = SentenceExtraction.getSentenceByTitle(2322,"di_产粮",null)+"+50%";
				roleState_fiefStateShowTime[fiefStateidx] = remainTime;
				roleState_showIdxs[fiefStateidx] = 3;
				fiefStateidx+=1;
			}
			remainTime = Fief.getFoodPlusTime(curFiefIdx,0);
			if(remainTime>0)
			{
				roleState_fiefStateShowDecs[fiefStateidx] = SentenceExtraction.getSentenceByTitle(2322,"di_产粮",null)+"+25%";
				roleState_fiefStateShowTime[fiefStateidx] = remainTime;
				roleState_showIdxs[fiefStateidx] = 4;
				fiefStateidx+=1;
			}
			// Rows are hit-tested from the first use row downward, stopping at the first empty
			// row. A tap counts only while the list is expanded, but a hover returns tip 26 even
			// when it is collapsed, and that tip then draws no text.
			int dy = roleState_use_Poss[1];
			for(int i=0;i<roleState_fiefStateShowDecs.length;i++)
			{
				if(roleState_fiefStateShowDecs[i]==null)
				{
					
					break;
				}
				short diffX = roleState_use_Poss[0];
				int diffY = dy;
				short diffW = roleState_use_Poss[2];
				short diffH = roleState_use_Poss[3];
				if(UtilAPI.isActionInfield(diffX, diffY, diffW,diffH) && isRoleStateInfoExp)
				{
					BaseInput.clearState();
					curRoleStateUseItemId = roleState_showIdxs[i];
					return ACTTYPE_INTO_建筑状态延长;
				}
				else if(UtilAPI.isMouseInfield(diffX, diffY, diffW,diffH))
				{
					curSusTipType = 26;
					return -1;
				}
				dy += roleState_use_Poss[3];
			}
			
		}else{
			// Role path once the state list has arrived: every slot is reset to -1, then each
			// state with stateIds[i] >= 0 takes the next of five rows. dy carries the return code,
			// not a coordinate; after a tap sets it, later rows are still mapped but no longer
			// tested.
			if(CpRole.effectIds!=null){
				int effectLen = CpRole.effectIds.length;
				int showIdx = 0;
				for (int i = 0; i < roleState_showIdxs.length; i++) {
					roleState_showIdxs[i] = -1;
				}
				int dy = -1;//valor de retorno
				for(int i=0;i<effectLen&&showIdx<roleState_showIdxs.length;i++)
				{
					// CpRole.stateIds and CpRole.useItemIds are read at the same index as
					// effectIds, so both must hold at least effectLen entries.
					long effectId = CpRole.stateIds[i];
					if(effectId < 0)
					{
						continue;
					}
					roleState_showIdxs[showIdx] = (short)i;
					if(dy<0){
						short diffX = roleState_use_Poss[0];
						// Row showIdx sits at use_Poss[1] + showIdx*22, the same rows
						// drawFrontUI_roleStateInfo steps through.
						int diffY = roleState_use_Poss[1]+showIdx*roleState_use_Poss[3];
						short diffW = roleState_use_Poss[2];
						short diffH = roleState_use_Poss[3];
						if(UtilAPI.isActionInfield(diffX, diffY, diffW,diffH)&&isRoleStateInfoExp)//prolongar
						{
							short itemId = CpRole.useItemIds[i];
							// With none of the item in the depot the caller is sent to buy it;
							// otherwise the extension request goes straight to CpRole and dy stays
							// -1.
							if(Depot.getAmount(itemId)<=0){
								curRoleStateUseItemId = itemId;
								dy = ACTTYPE_INTO_宝物使用道具购买;
							}else{
								CpRole.reqRoleStatusSet((int)effectId, itemId, 0, 1);
							}
						}
						else if(UtilAPI.isMouseInfield(diffX, diffY, diffW,diffH))
						{
							curSusTipType = 26;
						}
						else if(UtilAPI.isActionInfield(diffX+diffW, diffY, diffW,diffH)&&isRoleStateInfoExp)//cancelar
						{	
							// The cancel button sits to the right of the extend button with the
							// same size.
							curRoleStateUseItemId = CpRole.useItemIds[i];
							curRoleStateId = effectId;
							dy = ACTTYPE_INTO_宝物使用状态取消;
						}
						else if(UtilAPI.isMouseInfield(diffX+diffW, diffY, diffW,diffH))
						{
							curSusTipType = 29;
						}
						else if(UtilAPI.isMouseInfield(roleStateInfoX, diffY, diffX - roleStateInfoX, diffH))
						{
							// Hovering the name and timer area left of the buttons shows the
							// item's effect text as tip 28.
							curSusTipType = 28;
							curShowRoleState_itemInfo_id = CpRole.useItemIds[i];
						}
					}
					showIdx += 1;
				}

				return dy;
			}
			else//Se pide la lista de estados
			{
				// Without a state list the request is sent again on every run until
				// CpRole.effectIds is filled.
				CpRole.setReqEnterExport(0);
				CpRole.reqRoleStateList();
			}
		}

		return -1;
	}
	/**
	 * Draws the header with its arrow and add buttons, and when expanded a five-row background
	 * with the state rows for the role or the current fief, at the positions hit-tested by
	 * runFrontUI_roleStateInfo.
	 */
	public static void drawFrontUI_roleStateInfo(int roleidx)
	{
		initRoleStateInfo_poss();
		BasePaint.setFont(-1,UIHandler.comFontSize);
		
		int addBackW = BaseRes.getResWidth(8078,0);
		int addBackH = BaseRes.getResHeight(8078,0);
		
		BaseRes.drawPng(8078,roleStateInfoX,roleStateInfoY, 0);//Fondo
		
		{//Botón de desplegar
			short diffX = roleState_exp_Poss[0];
			short diffY = roleState_exp_Poss[1];
			short diffW = roleState_exp_Poss[2];
			short diffH = roleState_exp_Poss[3];
			// The arrow image depends on the expanded state and swaps to a pressed variant while
			// held.
			int arrowIdx = isRoleStateInfoExp?8074:8354;
			if(UtilAPI.isPointStartInfield(diffX, diffY, diffW,diffH))
			{
				arrowIdx = isRoleStateInfoExp?8357:8355;
			}
			BaseRes.drawPng(arrowIdx,diffX,diffY, 0);
		}
		
		{
			short diffX = roleState_Add_Poss[0];
			short diffY = roleState_Add_Poss[1];
			short diffW = roleState_Add_Poss[2];
			short diffH = roleState_Add_Poss[3];
			int setImgIdx = 8075;
			if(UtilAPI.isPointStartInfield(diffX, diffY, diffW,diffH))
			{
				setImgIdx = 8356;
			}
			BaseRes.drawPng(setImgIdx,diffX,diffY, 0);
			
		}
		UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(2325, "di_宝物使用", null), roleStateInfoX+roleState_Add_Poss[2]+BaseRes.getResWidth(8075,0)+5
				, roleStateInfoY+(addBackH - BasePaint.getFontHeight())/2, 0xFFFFFF, 0, 0);
		
		if(isRoleStateInfoExp)
		{
			// The background is tiled from 8077 inside a clip that stops above the bottom cap
			// 8076, which is then drawn under the five rows; copeIdx is how many whole tiles fit
			// in five rows.
			int copeH = BaseRes.getResHeight(8077,0);
			int copeBottomH = BaseRes.getResHeight(8076,0);
			int cope_y = roleStateInfoY+addBackH;
			int copeIdx = roleState_use_Poss[3]*5/copeH;
			int[] preClip = BasePaint.getClip();
			BasePaint.setClip(roleStateInfoX, cope_y, addBackW, roleState_use_Poss[3]*5-copeBottomH);
			for(int i=0;i<copeIdx;i++){
				BaseRes.drawPng(8077,roleStateInfoX, cope_y, 0);
				cope_y += copeH;
			}
			cope_y = roleStateInfoY+addBackH+roleState_use_Poss[3]*5-copeBottomH;
			BasePaint.setClip(preClip[0], preClip[1], preClip[2], preClip[3]);
			BaseRes.drawPng(8076,roleStateInfoX, cope_y, 0);
			
			int _curStateDx = roleStateInfoX+2;
			int _curStateDy = roleStateInfoY+addBackH;
			if(roleidx == 0){
				if(CpRole.effectIds!=null)
				{
					for(int i=0;i<roleState_showIdxs.length;i++)
					{
						short dataIdx = roleState_showIdxs[i];
						// Empty slots and item ids of 0 or less still advance a row, keeping drawn
						// rows aligned with the hit boxes placed by row index.
						if(dataIdx < 0||CpRole.useItemIds[dataIdx]<=0)
						{
							_curStateDy += roleState_use_Poss[3];
							
							continue;
						}
						int txtH = roleState_use_Poss[3];
						UtilAPI.drawStokeText(Item.getName(CpRole.useItemIds[dataIdx]), _curStateDx, _curStateDy+(txtH-BasePaint.getFontHeight())/2, 0x00ff00, 0, 0);
						// The state's remaining time in milliseconds is turned into seconds before
						// formatting, and the timer is right-aligned 5 pixels left of the buttons.
						String timeS = UtilAPI.secondToClockType(CpRole.getEffectRemainTime(CpRole.effectIds[dataIdx])/1000);
						
						UtilAPI.drawStokeText(timeS, roleState_use_Poss[0]-BasePaint.getStringWidth(timeS)-5,  _curStateDy+(txtH-BasePaint.getFontHeight())/2, 0x00ff00, 0, 0);
						BaseRes.drawPng(8079,roleState_use_Poss[0], _curStateDy+(txtH-BaseRes.getResHeight(8079,0))/2 , 0);
						
						BaseRes.drawPng(8577,roleState_use_Poss[0]+roleState_use_Poss[2], _curStateDy+(txtH-BaseRes.getResHeight(8079,0))/2 , 0);
						
						_curStateDy += roleState_use_Poss[3];
						
					}
				}
			}else{

				if(roleState_fiefStateShowDecs!=null){
					
					int txtH = roleState_use_Poss[3];
					for (int i = 0; i < roleState_fiefStateShowDecs.length; i++) {
						// Fief rows were filled from slot 0 without gaps, so skipping the trailing
						// nulls keeps them aligned with the run pass.
						if(roleState_fiefStateShowDecs[i]==null){
							continue;
						}
						UtilAPI.drawStokeText(roleState_fiefStateShowDecs[i], _curStateDx, _curStateDy+(txtH-BasePaint.getFontHeight())/2, 0x00ff00, 0, 0);
						String timeS = UtilAPI.secondToClockType(roleState_fiefStateShowTime[i]);
						UtilAPI.drawStokeText(timeS, roleState_use_Poss[0]-BasePaint.getStringWidth(timeS)-5,  _curStateDy+(txtH-BasePaint.getFontHeight())/2, 0x00ff00, 0, 0);
						
						//Botones
						BaseRes.drawPng(8079,roleState_use_Poss[0], _curStateDy+(txtH-BaseRes.getResHeight(8079,0))/2 , 0);
						_curStateDy += roleState_use_Poss[3];
						
					}
				}
			}
		}
		BasePaint.resetDefaultFont();
	}
	/**
	 * Draws the state panel tips in cyan. 7 and 30 hang from the add button's center; 8 and 31 sit
	 * at a fixed point 100 right and 10 below the panel's corner, 31 only while expanded. 28 wraps
	 * the item's effect text in a 125-wide box at the mouse; 26, 27 and 29 follow the mouse.
	 */
	private static void drawRoleStateInfoTip(int tipType)
	{
		
		if(tipType == 7 || tipType == 30) {
			String timeS = SentenceExtraction.getSentenceByTitle(2310,"di_开启君主界面状态分页",null);
			if(tipType==30){
				timeS = SentenceExtraction.getSentenceByTitle(2311,"di_开启封地界面状态分页",null);
			}
			int[] size = UtilAPI.painTipStrBackground(0, roleState_Add_Poss[0]+roleState_Add_Poss[2]/2,
					roleState_Add_Poss[1]+roleState_Add_Poss[3]/2, BasePaint.getStringWidth(timeS)+20, BasePaint.getFontHeight()+10);
			UtilAPI.drawStokeText(timeS, size[0]+10, size[1]+5, 0x00FFFF, 0, 0);
		}else if(tipType == 8){
			String timeS = SentenceExtraction.getSentenceByTitle(2310,"di_开启君主界面状态分页",null);
			int[] size = UtilAPI.painTipStrBackground(0, roleStateInfoX+100, roleStateInfoY+10, BasePaint.getStringWidth(timeS)+20, BasePaint.getFontHeight()+10);
			UtilAPI.drawStokeText(timeS, size[0]+10, size[1]+5, 0x00FFFF, 0, 0);
		}else if(tipType == 31){
			String timeS = null;
			if(isRoleStateInfoExp){
				timeS = SentenceExtraction.getSentenceByTitle(2311,"di_开启封地界面状态分页",null);
			}
			if(timeS!=null){
				int[] size = UtilAPI.painTipStrBackground(0, roleStateInfoX+100, roleStateInfoY+10, BasePaint.getStringWidth(timeS)+20, BasePaint.getFontHeight()+10);
				UtilAPI.drawStokeText(timeS, size[0]+10, size[1]+5, 0x00FFFF, 0, 0);
			}
		}
		else if(tipType == 28){
			//Descripción del objeto
			String timeS = null;
			if(isRoleStateInfoExp){
				timeS = Item.getEffectDec(curShowRoleState_itemInfo_id);
			}
			if(timeS!=null){
				// Box height comes from wrapping the text at 125 pixels, plus 4, so longer effect
				// text makes a taller box.
				int width = 125;
				int hetght = UtilAPI.getStringInRectHeight(timeS, width)+4;
				int[] size = UtilAPI.painTipStrBackground(0, BaseInput.getMouseX(), BaseInput.getMouseY(), width+20, hetght+10);
				int textX = size[0]+10;
				int textY = size[1]+5;
				UtilAPI.drawStokeTextRect(timeS, textX, textY, textX, textY, width, hetght, 0x00FFFF, 0);
			}
		}
		else{
			String timeS = null;
			
			if(tipType == 26){
				if(isRoleStateInfoExp){
					timeS = SentenceExtraction.getSentenceByTitle(2312, "di_延长时间", null);
				}
			}else if(tipType == 27){
				if(isRoleStateInfoExp)
					timeS = SentenceExtraction.getSentenceByTitle(2313, "di_关闭队列", null);
				else
					timeS = SentenceExtraction.getSentenceByTitle(2314, "di_打开宝物队列", null);
			}else if(tipType == 29){
				if(isRoleStateInfoExp)
					timeS = SentenceExtraction.getSentenceByTitle(2315, "di_取消状态", null);
			}
			if(timeS != null)
			{
				int[] size = UtilAPI.painTipStrBackground(0, BaseInput.getMouseX(), BaseInput.getMouseY(), BasePaint.getStringWidth(timeS)+20, BasePaint.getFontHeight()+10);
				UtilAPI.drawStokeText(timeS, size[0]+10, size[1]+5, 0x00FFFF, 0, 0);
			}
		}
	}
	
	/**
	 * Builds the fief panel rectangles once: the queue arrow, and one button width to its right
	 * the queue add button, both centered in the second header row, plus the speed-up column 120
	 * pixels in from the third row down. It also allocates roleState_showIdxs, which the role
	 * state list uses as well.
	 */
	private static void initFiefStateInfo_poss()
	{
		
		if(fiefStateInfo_buildAddPoss==null)
		{
			BaseRes.getResWidth(8078,0);
			int addBackH = BaseRes.getResHeight(8078,0);
			int setImgW = BaseRes.getResWidth(8079,0);
			int setImgH = BaseRes.getResHeight(8079,0);
			short arrowW = (short)BaseRes.getResWidth(8075,0);
			short arrowH = (short)BaseRes.getResHeight(8075,0);
			fiefStateInfo_buildAddPoss =
				new short[]{(short)(fiefStateInfoX+setImgW)
			    ,(short)(fiefStateInfoY+addBackH+(addBackH-arrowH)/2),arrowW,arrowH};
			
			fiefStateInfo_buildExpPoss = new short[]{(short)(fiefStateInfoX)
			    ,(short)(fiefStateInfoY+addBackH+(addBackH-arrowH)/2),arrowW,arrowH};
			
			fiefStateInfo_buildSpeedUpPoss = new short[]{(short)(fiefStateInfoX+120)
				   ,(short)(fiefStateInfoY+addBackH+addBackH)
					,(short)setImgW,(short)setImgH};
			roleState_showIdxs = new short[5];
		}
		
	}
	private static short[] fiefStateInfo_buildAddPoss;
	private static short[] fiefStateInfo_buildExpPoss;
	private static short[] fiefStateInfo_buildSpeedUpPoss;
	private static int fiefStateInfoX = 0;
	/**
	 * Same origin as the role state panel (0, 115 once that panel has run), so the two lists take
	 * the same place; expanding either one closes the other.
	 */
	private static int fiefStateInfoY = 115;
	/**
	 * Whether the fief build queue list is expanded; it is forced closed whenever the queue is
	 * empty.
	 */
	private static boolean isfiefStateInfo_buildExp = false;
	/**
	 * Handles the fief panel: the speed-up button in the research row, the queue arrow and add
	 * button, and, when expanded, the speed-up and cancel buttons for each building under
	 * construction or demolition. Taps that open another screen return an ACTTYPE code after
	 * setting FiefManager's fief and building index; the arrow only toggles, and the add button
	 * uses an item at once when one is in stock.
	 */
	private static int runFrontUI_fiefStateInfo()
	{
		initFiefStateInfo_poss();
		long curFiefId = FiefNewScene.getCurFiefId();
		int curFiefIdx  = Fief.getIdx(curFiefId);
		// FiefManager is pointed at the scene's current fief every run, before any button uses it.
		FiefManager.setCurFiefId(curFiefId);
		//Investigación tecnológica
		if(Fief.getTechResearchIdx(curFiefId)>=0)
		{
			short diffX = fiefStateInfo_buildSpeedUpPoss[0];
			// The research button is tested in the first header row at fiefStateInfoY rather than
			// at the speed-up column's own y.
			int dy = fiefStateInfoY;
			short diffW = fiefStateInfo_buildSpeedUpPoss[2];
			short diffH = fiefStateInfo_buildSpeedUpPoss[3];
			
			if(UtilAPI.isActionInfield(diffX, dy, diffW,diffH))
			{
				BaseInput.clearState();
				// The building index handed to the speed-up screen is the current fief's college
				// building.
				FiefManager.buildIdx = Fief.getBuildIdx(Fief.getCollege(FiefManager.getCurFiefIdx()));
				return FrontUI_M.ACTTYPE_INTO_科技研究加速;
			}
			else if(UtilAPI.isMouseInfield(diffX, dy, diffW,diffH))
			{
				curSusTipType = 25;
			}
		}
		
		//Cola de construcción
		{
			short diffX = fiefStateInfo_buildExpPoss[0];
			short diffY = fiefStateInfo_buildExpPoss[1];
			short diffW = fiefStateInfo_buildExpPoss[2];
			short diffH = fiefStateInfo_buildExpPoss[3];
			if(UtilAPI.isActionInfield(diffX, diffY, diffW,diffH))
			{
				BaseInput.clearState();
				// An empty queue keeps the list closed; otherwise the arrow toggles it, and
				// opening it closes the role state list.
				if(Fief.getBuildingQueueAmount(curFiefIdx)<=0){
					isfiefStateInfo_buildExp = false;
				}else{
					isfiefStateInfo_buildExp = !isfiefStateInfo_buildExp;//Cambiar el estado
					if(isfiefStateInfo_buildExp){
						isRoleStateInfoExp = false;
					}
				}
			}
			else if(UtilAPI.isMouseInfield(diffX, diffY, diffW,diffH))
			{
				curSusTipType = 23;
			}
			else {
				// The add button exists only while the queue maximum is below 5, the same test
				// drawFrontUI_fiefStateInfo uses to draw it.
				int max = Fief.getBuildQueueMax(curFiefIdx);
				if(max<5){
					//Ampliar la cola
					diffX = fiefStateInfo_buildAddPoss[0];
					diffY = fiefStateInfo_buildAddPoss[1];
					diffW = fiefStateInfo_buildAddPoss[2];
					diffH = fiefStateInfo_buildAddPoss[3];
					if(UtilAPI.isActionInfield(diffX, diffY, diffW,diffH))
					{
						BaseInput.clearState();
						// Uses the first item returned for act type 9. Without stock the caller is
						// sent to ACTTYPE_INTO_使用徭役令; otherwise the item is used on the scene's
						// current fief through FiefManager.fiefItemUse with 4614.
						short[] itemId = Item.getActItems(9);
						if(Depot.getAmount(itemId[0])<=0)
						{
							return FrontUI_M.ACTTYPE_INTO_使用徭役令;
						}
						FiefManager.fiefItemUse(4614, FiefNewScene.getCurFiefId(), itemId[0], 1);
						
					}
					else if(UtilAPI.isMouseInfield(diffX, diffY, diffW,diffH))
					{
						curSusTipType = 24;
					}
				}
				
			}
		}
		if(isfiefStateInfo_buildExp)
		{
			// The queue is checked again every run, so the list closes by itself once the last
			// building finishes.
			int buildQueueQue = Fief.getBuildingQueueAmount(curFiefIdx);
			if(buildQueueQue<=0){
				isfiefStateInfo_buildExp = false;
			}else{
				byte[] buildTypes = Fief.getBuildTypes()[curFiefIdx];
				short diffX = fiefStateInfo_buildSpeedUpPoss[0];
				int dy = fiefStateInfo_buildSpeedUpPoss[1];
				short diffW = fiefStateInfo_buildSpeedUpPoss[2];
				short diffH = fiefStateInfo_buildSpeedUpPoss[3];
				for(int i=0;i<buildTypes.length;i++)
				{
					// Only buildings with status 2 or 3 get a row, in building-slot order, so row
					// k is the k-th such building and FiefManager.buildIdx receives its slot
					// index.
					int status = Fief.getBuildStatus(curFiefIdx, i);
					if(status == 2 || status == 3)//en construcción o demolición
					{
						if(UtilAPI.isActionInfield(diffX, dy, diffW,diffH))
						{
							BaseInput.clearState();
							FiefManager.setCurFiefId(FiefNewScene.getCurFiefId());
							FiefManager.buildIdx = i;
							return FrontUI_M.ACTTYPE_INTO_建筑队列加速;
						}
						else if(UtilAPI.isActionInfield(diffX+diffW, dy, diffW,diffH))
						{
							BaseInput.clearState();
							FiefManager.setCurFiefId(FiefNewScene.getCurFiefId());
							FiefManager.buildIdx = i;
							return FrontUI_M.ACTTYPE_INTO_建筑队列取消;
						}
						else if(UtilAPI.isMouseInfield(diffX, dy, diffW,diffH))
						{
							curSusTipType = 25;
						}
						// dy only advances for listed buildings, matching the row order drawn by
						// drawFrontUI_fiefStateInfo.
						dy += diffH;
					}
				}
			}
		}
		
		return -1;
	}
	/**
	 * Draws nothing until initFiefStateInfo_poss has built its rectangles. The first row shows
	 * research, the second the build queue, and the expanded list one row per building being built
	 * or demolished, each with its timer and buttons.
	 */
	private static void drawFrontUI_fiefStateInfo()
	{
		if(fiefStateInfo_buildAddPoss==null)
		{
			return;
		}
		BasePaint.setFont(-1,UIHandler.comFontSize);
		int fontH = BasePaint.getFontHeight();
		int addBackW = BaseRes.getResWidth(8078,0);
		int addBackH = BaseRes.getResHeight(8078,0);
		int setImgW = BaseRes.getResWidth(8079,0);
		int setImgH = BaseRes.getResHeight(8079,0);
		BaseRes.drawPng(8078,fiefStateInfoX,fiefStateInfoY, 0);
		int curTechIdx = Fief.getTechResearchIdx(FiefNewScene.getCurFiefId());
		String techName = SentenceExtraction.getSentenceByTitle(2316, "di_科技研究", null)+"0/1";
		int _copey = fiefStateInfoY+(addBackH-BasePaint.getFontHeight())/2;
		// With research running, the label is the tech name and its next level; a tech at level 4
		// shows its name followed by >5.
		if(curTechIdx>=0){
			techName = Fief.getTechNameByIdx(curTechIdx)+">"+(Fief.getTechLevelByIdx(curTechIdx)+1);
		}
		UtilAPI.drawStokeText(techName, fiefStateInfoX+2, _copey, 0xFFFFFF, 0, 0);
		
		if(curTechIdx>=0){
			String remainTime = UtilAPI.secondToClockType(Fief.getTechTrainRemainTimeByIdx(curTechIdx));
			BasePaint.drawString(remainTime, fiefStateInfo_buildSpeedUpPoss[0]-BasePaint.getStringWidth(remainTime)-2, _copey, 0);
			BaseRes.drawPng(8079,fiefStateInfo_buildSpeedUpPoss[0], fiefStateInfoY+(addBackH-setImgH)/2, 0);

		}
		
		int buildStateY = fiefStateInfoY+addBackH;
		BaseRes.drawPng(8078,fiefStateInfoX,buildStateY, 0);
		
		int curFiefIdx = Fief.getIdx(FiefNewScene.getCurFiefId());
		int buildQueueQue = Fief.getBuildingQueueAmount(curFiefIdx);
		
		// The queue label reads queued/max, placed to the right of the arrow and add buttons.
		UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(712, "di_建筑队列", null)+""+buildQueueQue+"/"+Fief.getBuildQueueMax(curFiefIdx)
				, fiefStateInfoX+2*setImgW+5, buildStateY+(addBackH - BasePaint.getFontHeight())/2, 0xFFFFFF, 0, 0);
		
		{//Botón de desplegar la cola
			short diffX = fiefStateInfo_buildExpPoss[0];
			short diffY = fiefStateInfo_buildExpPoss[1];
			short diffW = fiefStateInfo_buildExpPoss[2];
			short diffH = fiefStateInfo_buildExpPoss[3];
			
			// The arrow swaps image for the expanded state, and again while pressed.
			int expImgIdx = isfiefStateInfo_buildExp?8074:8075;
			if(UtilAPI.isPointStartInfield(diffX, diffY, diffW,diffH))
			{
				expImgIdx = isfiefStateInfo_buildExp?8357:8356;
			}
			BaseRes.drawPng(expImgIdx,diffX,diffY, 0);
		}
		{//Botón de ampliar la cola
			int max = Fief.getBuildQueueMax(curFiefIdx);
			if(max<5){
			short diffX = fiefStateInfo_buildAddPoss[0];
			short diffY = fiefStateInfo_buildAddPoss[1];
			short diffW = fiefStateInfo_buildAddPoss[2];
			short diffH = fiefStateInfo_buildAddPoss[3];
			int addImgIdx = 8354;
			if(UtilAPI.isPointStartInfield(diffX, diffY, diffW,diffH))
			{
				addImgIdx = 8355;
			}
			
			BaseRes.drawPng(addImgIdx,diffX,diffY, 0);
			}
		}
		
		if(isfiefStateInfo_buildExp)
		{
			int _curStateDy = buildStateY+addBackH;
			int copeH = BaseRes.getResHeight(8076,0);
			int cope_y = _curStateDy;
			// Enough 8077 tiles to cover the rows plus one, clipped to the rows' height: with rows
			// 22 high, three buildings and a tile step of 40 that is 66/40 + 1 = 2 tiles.
			int copeIdx = fiefStateInfo_buildSpeedUpPoss[3]*buildQueueQue/copeH+1;
			int[] preClip = BasePaint.getClip();
			BasePaint.setClip(roleStateInfoX, cope_y, addBackW, BaseRes.getResHeight(8079,0)*buildQueueQue);
			for(int i=0;i<copeIdx;i++){
				BaseRes.drawPng(8077,fiefStateInfoX, cope_y, 0);
				cope_y += copeH;
			}
			BasePaint.setClip(preClip[0], preClip[1], preClip[2], preClip[3]);
			int _curStateDx = fiefStateInfoX+2;
			
			byte[] buildTypes = Fief.getBuildTypes()[curFiefIdx];
			BasePaint.setColor(0x00ff00);
			for(int i=0;i<buildTypes.length;i++)
			{
				int status = Fief.getBuildStatus(curFiefIdx, i);
				if(status == 2 || status == 3)//en construcción o demolición
				{
					
				}else{
					continue;
				}
				byte type = buildTypes[i];
				byte buildLevel = Fief.getBuildLevels(curFiefIdx, i);
				// Remaining milliseconds become whole seconds for the clock text.
				int secend = Fief.getBuildRemainTime(curFiefIdx, i)/1000;
				int textY = _curStateDy+(setImgH-fontH)/2;
				// The target level is one above for status 2 and one below for status 3: a level 4
				// building shows >5 while building and >3 while demolishing.
				BasePaint.drawString(Fief.getBuildName(type)+" >"+(buildLevel+(status == 2?1:-1)), _curStateDx, textY, 0);
				String timeS = UtilAPI.secondToClockType(secend);
				BasePaint.drawString(timeS, fiefStateInfo_buildSpeedUpPoss[0]-BasePaint.getStringWidth(timeS)-2, textY, 0);
				//Botones
				BaseRes.drawPng(8079,fiefStateInfo_buildSpeedUpPoss[0], _curStateDy , 0);
				BaseRes.drawPng(8577,fiefStateInfo_buildSpeedUpPoss[0]+fiefStateInfo_buildSpeedUpPoss[2], _curStateDy , 0);
				
				_curStateDy += setImgH;
				
			}
		}
		BasePaint.resetDefaultFont();
	}
	private static void drawFiefStateInfoTip(int tipType)
	{
		int x = BaseInput.getMouseX();
		int y = BaseInput.getMouseY();
		
		String timeS = null;
		// Tip 23 text depends on whether the queue list is open; tips 23–25 follow the mouse.
		if(tipType == 23){
			if(isfiefStateInfo_buildExp)
				timeS = SentenceExtraction.getSentenceByTitle(2313, "di_关闭队列", null);
			else
				timeS = SentenceExtraction.getSentenceByTitle(2317, "di_打开建筑队列", null);
		}else if(tipType == 24){
			timeS = SentenceExtraction.getSentenceByTitle(2318, "di_使用徭役令", null);
		}else if(tipType == 25){
			timeS = SentenceExtraction.getSentenceByTitle(2319, "di_时间加速", null);
		}
		if(timeS!=null){
			int[] size = UtilAPI.painTipStrBackground(0, x, y, BasePaint.getStringWidth(timeS)+20, BasePaint.getFontHeight()+10);
			UtilAPI.drawStokeText(timeS, size[0]+10, size[1]+5, 0x00FFFF, 0, 0);
		}
	}
	/****************************************************
	 *                    Tareas
	 ****************************************************/
	private static String taskInfoCmdListName = "taskInfoCmdList";
	/**
	 * ItemList key for the task rows; resetCurTaskList destroys and recreates the list under this
	 * name.
	 */
	private static String taskInfoItemListName = "taskInfoItemList";	
	/**
	 * Task panel geometry. taskInfoX, checked by this panel's draw, and taskInfoY, checked by the
	 * right menu, stay 0 until the first runFrontUI_TaskInfo; taskInfoH_exp is header plus list
	 * height.
	 */
	static int taskInfoX,taskInfoY,taskInfoW,taskInfoH,taskInfoH_exp;
	private static int taskButtonX,taskButtonY;
	/**
	 * Selected tab 0–2; resetCurTaskList and the draw pass map it to TaskManage list 0, 2 or 3.
	 */
	private static int curSelectTaskIdx = 0;
	static int taskInfo_itemListH;
	/**
	 * Set from outside through setNeedResetTaskList and consumed by the next runFrontUI_TaskInfo,
	 * which rebuilds the list once.
	 */
	private static boolean isNeedResetTaskList;
	public static int curActTaskType;
	public static long curActTaskId;
	public static void setNeedResetTaskList()
	{
		isNeedResetTaskList = true;
	}
	/**
	 * Recreates the task ItemList with one row per task in the selected tab. Row height is the
	 * font height but at least 14, and the list is five rows with 2-pixel gaps plus 2: font height
	 * 16 gives 18*5 + 2 = 92. A missing TaskManage list gives zero rows.
	 */
	private static void resetCurTaskList()
	{
		ItemList.destroy(taskInfoItemListName);
		BasePaint.setFont(0,UIHandler.comFontSize);
		int itemH = BasePaint.getFontHeight();
		if(itemH < 14){
			itemH = 14;
		}
		taskInfo_itemListH = (itemH+2)*5+2;
		taskInfoH_exp = BaseRes.getResHeight(8067,0)+taskInfo_itemListH;
		
		// The list area starts under header image 8067 and is 20 pixels narrower than it.
		short[] pos = new short[]{(short)taskInfoX,(short)(taskInfoY+BaseRes.getResHeight(8067,0))
				,(short)(BaseRes.getResWidth(8067,0)-20),(short)taskInfo_itemListH};
		
		{
			ItemList.newItemList(taskInfoItemListName, pos);
			int taskLen = 0;
			int tabIdx = -1;
			if(curSelectTaskIdx == 0){
				tabIdx = 0;
			}else if(curSelectTaskIdx == 1){
				tabIdx = 2;
			}else if(curSelectTaskIdx == 2){
				tabIdx = 3;
			}
			if(tabIdx>=0&&TaskManage.taskIds!=null){
				if(TaskManage.taskIds[tabIdx]==null){
					
				}else{
					taskLen = TaskManage.taskIds[tabIdx].length;
				}
			}
			for(int i=0;i<taskLen;i++){
				ItemList.addItem(taskInfoItemListName, itemH);
			}
		}
		BasePaint.resetDefaultFont();	
	}
	/**
	 * Expanding rebuilds the list from the current task data; collapsing keeps the old list.
	 */
	public static void setIsTaskInfoExp(boolean isExp)
	{
		isTaskInfoExp = isExp;
		
		if(isTaskInfoExp)
		{
			resetCurTaskList();
		}
	}
	private static boolean isTaskInfoExp = true;
	/**
	 * The first call places the panel at the right edge at y 145 and builds the list. Each run
	 * asks TaskManage to refresh when needed, rebuilds the list on request, toggles the panel from
	 * its title button, and while expanded handles the four tabs and row taps; the method returns
	 * -1 on every path.
	 */
	public static int runFrontUI_TaskInfo()
	{
		if(taskInfoX==0)//Primera vez: se inicializa
		{
			taskInfoX = BaseUtil.getScreenW() - BaseRes.getResWidth(8067,0);
			taskInfoY = 115+30;
			taskInfoW = BaseRes.getResWidth(8067,0);
			
			int buttonTabX = 18;
			int buttonTabY = 0;
			
			taskButtonX = taskInfoX+buttonTabX;
			taskButtonY = taskInfoY+buttonTabY;
			resetCurTaskList();
		}
		
		taskInfoH = isTaskInfoExp?taskInfoH_exp:BaseRes.getResHeight(8067,0);
		
		// The refresh request is sent whenever TaskManage reports a pending update, tagged with
		// entrance 5.
		if(TaskManage.isNeedUpdateList()){
			TaskManage.reqFlushTaskList();
			TaskManage.setTaskEntrance((byte)5);
		}
		
		if(isNeedResetTaskList)
		{
			isNeedResetTaskList = false;
			resetCurTaskList();
			
		}
		
		int dx = 8065;
		dx = BaseUtil.getScreenW() - BaseRes.getResWidth(dx,0);
		int dy = taskInfoY;
		// The toggle hit area is image 8065's size at the right edge in both states, although
		// collapsed drawing shows 8066 there.
		if(UtilAPI.isActionInfield(dx, dy, BaseRes.getResWidth(8065,0),BaseRes.getResHeight(8065,0)))
		{
			isTaskInfoExp = !isTaskInfoExp;
			if(isTaskInfoExp)
			{
				resetCurTaskList();
			}
		}
		else if(UtilAPI.isMouseInfield(dx, dy, BaseRes.getResWidth(8065,0),BaseRes.getResHeight(8065,0)))
		{
			if(isTaskInfoExp){
				curSusTipType = 38;
			}else{
				curSusTipType = 39;
			}
			
		}
		else 
		{
			if(isTaskInfoExp)
			{
				int buttonTabW = BaseRes.getResWidth(8068,0);
				int buttonTabH = BaseRes.getResHeight(8068,0);
				
				int curShowIdx = -1;
				// Tabs 0–2 select a list and rebuild it; tab 3 opens the task screen instead.
				// Because curSelectTaskIdx never becomes 3, a tab 3 tap always opens it; with no
				// tap curShowIdx is -1 and nothing changes.
				for(int i=0;i<4;i++)
				{
					if(UtilAPI.isActionInfield(taskButtonX+i*buttonTabW, taskButtonY, buttonTabW,buttonTabH))
					{
						curShowIdx = i;
						BaseInput.clearState();
						break;
					}
				}
				
				if(curSelectTaskIdx != curShowIdx)
				{	
					if(curShowIdx>=0 && curShowIdx <= 2){
						curSelectTaskIdx = curShowIdx;
						resetCurTaskList();
					}
					else if(curShowIdx == 3){
						PageMain.setTempStatus(PageMain.getStatus());
						TaskMainModule.init();
						PageMain.setStatus(PageMain.STATUS_TASKNEWMAIN);
					}
				}
				
				
				// runItemList reports a tapped row as 10000 plus its index; on tabs 0–2 the tap
				// opens the task screen on the label matching the tab, whichever row was tapped.
				int listOptionIdx = ItemList.runItemList(taskInfoItemListName);
				if(listOptionIdx >= 10000)//Se pulsó una tarea de la lista
				{
					listOptionIdx -= 10000;
					
					if(curSelectTaskIdx == 0){
						PageMain.setTempStatus(PageMain.getStatus());
						TaskMainModule.init();
						PageMain.setStatus(PageMain.STATUS_TASKNEWMAIN);
						TaskMainModule.setLableSel(0);
					}else if(curSelectTaskIdx == 1){
						PageMain.setTempStatus(PageMain.getStatus());
						TaskMainModule.init();
						PageMain.setStatus(PageMain.STATUS_TASKNEWMAIN);
						TaskMainModule.setLableSel(1);
					}else if(curSelectTaskIdx == 2){
						PageMain.setTempStatus(PageMain.getStatus());
						TaskMainModule.init();
						PageMain.setStatus(PageMain.STATUS_TASKNEWMAIN);
						TaskMainModule.setLableSel(2);
					}
					else{
						curActTaskType = -1;
					}
				}
			}
		}
		
		if(UtilAPI.isPointStartInfield(taskInfoX, taskInfoY, taskInfoW,taskInfoH))
		{
			infieldState = 2;
		}
		else if(UtilAPI.isMouseInfield(taskInfoX, taskInfoY, taskInfoW,taskInfoH))
		{
			infieldState = 1;
		}
		return -1;
	}
	/**
	 * Draws the panel header, and when expanded the tab strip, tiled list background, visible task
	 * titles with their done counts and the scroll bar; collapsed it shows one centered icon.
	 * Nothing is drawn before runFrontUI_TaskInfo's first call.
	 */
	public static void drawFrontUI_TaskInfo()
	{
		if(taskInfoX==0)
			return;
		
		BasePaint.setFont(0,UIHandler.comFontSize);
		BaseRes.drawPng(8067, taskInfoX, taskInfoY, 0);
		int titleIdx = -1;
		if(isTaskInfoExp)
		{
			titleIdx = 8065;
				int buttonTabW = BaseRes.getResWidth(8068,0)+3;
				int buttonTabH = BaseRes.getResHeight(8068,0);
				
				// The tab highlight is stepped by the tab width plus 3.
				BaseRes.drawPng(8068, taskButtonX+curSelectTaskIdx*buttonTabW, taskButtonY, 0);
				int[] buttonDrawPos = {8200,8203,8202,8201};
				int imgW = BaseRes.getResWidth(buttonDrawPos[0],0);
				int imgH = BaseRes.getResHeight(buttonDrawPos[0],0);
				for(int i=0;i<4;i++)
				{
					int dx = taskButtonX+i*buttonTabW;
					BaseRes.drawPng(buttonDrawPos[i],dx+(buttonTabW-imgW)/2, taskButtonY+(buttonTabH-imgH)/2, 0);
					
					// Only tab 0 shows a count bubble, using TaskManage.getTaskNum(0, 1) when it
					// is above 0.
					int tabIdx = -1;
					if(i == 0){
						tabIdx = 0;
					}
					if(tabIdx >=0){
						int amount = TaskManage.getTaskNum(tabIdx, 1);
						if(amount>0){
							drawNumshow(dx-10, taskButtonY-12, amount);
						}
					}
				}
				
				int taskBgW = BaseRes.getResWidth(8067,0);
				int shortBgW = BaseRes.getResWidth(8082,0);
				// Strips needed to span the panel width, rounded up: a width of 260 with 100-wide
				// strips needs 3.
				int shortBgLen = taskBgW/shortBgW+(taskBgW%shortBgW==0?0:1);
				int[] preClip = BasePaint.getClip();
				BasePaint.setClip(taskInfoX, taskInfoY+buttonTabH, taskInfoW, taskInfo_itemListH);
				for(int i=0;i<shortBgLen;i++)
				{
					BaseRes.drawPng(8082, taskInfoX+shortBgW*i,
							taskInfoY+buttonTabH+(taskInfoH-BaseRes.getResHeight(8082,0)), 0);
				}
				
				int tabIdx = -1;
				if(curSelectTaskIdx == 0){
					tabIdx = 0;
				}else if(curSelectTaskIdx == 1){
					tabIdx = 2;
				}else if(curSelectTaskIdx == 2){
					tabIdx = 3;
				}
				if(tabIdx>=0&&TaskManage.taskTitles!=null){
					int[] listPos = ItemList.getPosInfo(taskInfoItemListName);
					
					if(listPos!=null){
						int tempX = taskInfoX;
						int tempY = taskInfoY+buttonTabH;
						int tempW = taskBgW - BaseRes.getResWidth(titleIdx,0);
						int tempH = listPos[3];
						
						String[] titles = TaskManage.taskTitles[tabIdx];
						byte[] status = TaskManage.taskStatus[tabIdx];
						
						BasePaint.setClip(tempX, tempY+2, tempW, tempH-2);
						// listPos[4] is used as the scroll offset. A row is skipped when its
						// bottom (top + 14) is at or above the list top or its top is below the
						// visible height: with offset 40 and height 92, rows at 20 and 140 are
						// skipped and a row at 130 is drawn.
						int listStartY = listPos[4];
						{
							// titles and status come from the same TaskManage tab and are read at
							// the same index, so titles needs at least as many entries as status.
							for(int i=0;i<status.length;i++)
							{
								int dyy = ItemList.getItemPos(taskInfoItemListName,i);
								if(dyy+14-listStartY<=0||dyy-listStartY>tempH)
								//fuera de la zona visible
									continue;
								
								String str = titles[i];
								int textTempX = tempX+10;
								int textTempY = tempY+dyy-listStartY;
								
								int tempColor = 0x00FF00;
								// Status 1 draws the title in yellow with a done suffix; the right
								// column prints the status value over 1.
								if(status[i] == 1 )//Se ha completado
								{
										tempColor = 0xFFFF00;
										str += " ("+SentenceExtraction.getSentenceByTitle(1926, "di_标题已完成", null)+")";
								}
								BasePaint.setColor(tempColor);
								BasePaint.drawString(str, textTempX, textTempY, 0);
								UtilAPI.drawUnderline(textTempX, textTempY, BasePaint.getStringWidth(str));
								BasePaint.setColor(0xFFFFFF);
								BasePaint.drawString(status[i]+"/1",
										BaseUtil.getScreenW() - BaseRes.getResWidth(titleIdx,0)-20, tempY+dyy-listStartY, 0);
							}
						}
						// The clip is restored before the scroll bar, and once more below for the
						// path where no list was drawn.
						BasePaint.setClip(preClip[0], preClip[1], preClip[2], preClip[3]);
						
						
						ItemList.drawScroll(taskInfoItemListName,BaseUtil.getScreenW() - BaseRes.getResWidth(titleIdx,0), taskInfoY+buttonTabH, tempH);
						
					}
				}
				BasePaint.setClip(preClip[0], preClip[1], preClip[2], preClip[3]);
		}else{
			// Collapsed panels show icon 8204 centered in the header instead of tabs and rows.
			titleIdx = 8066;
			BaseRes.drawPng(8204 , taskInfoX+(BaseRes.getResWidth(8067,0)-BaseRes.getResWidth(8204,0))/2
					, taskInfoY+(BaseRes.getResHeight(8067,0)-BaseRes.getResHeight(8204,0))/2, 0);
		}
			
		
		// The title button sits at the right edge on the tab row, 8065 when expanded and 8066 when
		// collapsed.
		int tempX = BaseUtil.getScreenW() - BaseRes.getResWidth(titleIdx,0);
		
		BaseRes.drawPng(titleIdx, tempX, taskButtonY, 0);
		
		BasePaint.resetDefaultFont();
	}
	/**
	 * Code 38 (panel open) shows the close text and any other code the open text; the box follows
	 * the mouse.
	 */
	public static void drawFrontUI_TaskInfo_Tip(int tipType)
	{
		String timeS = tipType == 38?SentenceExtraction.getSentenceByTitle(2323, "di_关闭任务列表", null)
				:SentenceExtraction.getSentenceByTitle(2324, "di_打开任务列表", null);
		int[] size = UtilAPI.painTipStrBackground(0, BaseInput.getMouseX(), BaseInput.getMouseY(), BasePaint.getStringWidth(timeS)+20, BasePaint.getFontHeight()+10);
		UtilAPI.drawStokeText(timeS, size[0]+10, size[1]+5, 0xFFFFFF, 0, 0);
	}
	/****************************************************
	 *                     Menu derecho
	 ****************************************************/
	private static short[][] rightMenuCmdPoss;
	/**
	 * Right menu button rectangles, built once by initFrontUI_Menu.
	 */
	private static short[][] rightMenuCmdSizes;
	/**
	 * Selection computed by runFrontUI_Menu for drawFrontUI_Menu: state 2 for a held press, 1 for
	 * hover.
	 */
	private static boolean isSelect_rightMenu = false;
	private static int selectIdx_rightMenu = -1;
	private static int selectState_rightMenu = 0;
	/**
	 * Button image per menu slot; slot 4 is swapped on every draw between 8466 and 8207 according
	 * to the music setting.
	 */
	private static short[] menus = {8208,8206,8212,8211,8207,8210,8205,8209};
	/**
	 * Builds the column once, and only after the task panel has set taskInfoY. Buttons stack from
	 * the screen's right edge, starting under the expanded task panel, header image 8215 and 2
	 * more pixels; the stored size uses button type 5, while run and draw step by type 6's size.
	 */
	private static void initFrontUI_Menu()
	{
		if(rightMenuCmdPoss!=null)
			return;
		if(taskInfoY ==0)
			return;
		
		int cmdX = UtilAPI.getButtonWidth(6);
		int cmdH = UtilAPI.getButtonHeight(6);
		int baseSX = BaseUtil.getScreenW() - cmdX;
		int baseSY = taskInfoY+taskInfoH_exp+BaseRes.getResHeight(8215,0)+2;
		int cmdNum = menus.length;
		
		int STEP_X = UtilAPI.getButtonWidth(5);
		int STEP_Y = UtilAPI.getButtonHeight(5);
		
		rightMenuCmdPoss =  new short[cmdNum][];
		rightMenuCmdSizes = new short[cmdNum][];
		
		for(int i=0;i<cmdNum;i++)
		{
			rightMenuCmdPoss[i] = new short[]{(short)baseSX, (short)(baseSY + i*cmdH)};
			rightMenuCmdSizes[i] = new short[]{(short)STEP_X, (short)STEP_Y};
		}
	}
	/**
	 * Flags the army-action counter for display when ArmyAction reports an update, tests the whole
	 * column for infieldState, then scans the buttons. A tap runs its command (most store the
	 * current status and switch PageMain) and the scan continues, while slots 5 and 6 return
	 * codes. The first button under a held press or the mouse is recorded as the selection and
	 * ends the method.
	 */
	public static int runFrontUI_Menu()
	{
		initFrontUI_Menu();
		if(rightMenuCmdPoss == null){return -1;}
		
		if(ArmyAction.isNeedUpDate(false))
			isShowArmyActionUpdate = true;
		
		int cmdX = UtilAPI.getButtonWidth(6);
		int cmdH = UtilAPI.getButtonHeight(6);
		int baseSX = BaseUtil.getScreenW() - cmdX;
		int baseSY = taskInfoY+taskInfoH_exp+BaseRes.getResHeight(8215,0)+2;
		int toucbuttonH = cmdH*menus.length;
		if(UtilAPI.isPointStartInfield(baseSX, baseSY, cmdX, toucbuttonH))
		{
			infieldState = 2;
		}
		else if(UtilAPI.isMouseInfield(baseSX, baseSY, cmdX, toucbuttonH))
		{
			infieldState = 1;
		}
		
		isSelect_rightMenu = false;
		selectIdx_rightMenu = -1;
		selectState_rightMenu = 0;
		for(int i=0;i<rightMenuCmdPoss.length;i++)
		{
			short dx = rightMenuCmdPoss[i][0];
			short dy = rightMenuCmdPoss[i][1];
			if(UtilAPI.isActionInfield(dx, dy, cmdX, cmdH))
			{
				BaseInput.clearState();
				UtilAPI.clearPointReleaseState();
				int cmdIdx = i;
				if(cmdIdx == 0)
				{
					//Clasificación
					PageMain.setTempStatus(PageMain.getStatus());
					// Ranking screen, after storing the current status so it can be returned to.
					PageMain.setStatus(PageMain.STATUS_TOP_LIST);
					TopListView.init();
				}
				else if(cmdIdx == 1)
				{
					PageMain.setTempStatus(PageMain.getStatus());
					PageMain.setStatus(PageMain.STATUS_ARMY_ACTION);
					ArmyActionManage.init();
				}
				else if(cmdIdx == 2)
				{
					PageMain.setTempStatus(PageMain.getStatus());
					PageMain.setStatus(PageMain.STATUS_MESSAGE);
					MessageManage.init();
					MessageManage.setTabDoc_doclabel_idx(2);
					MessageManage.setSelectTab(1);
					
				}
				else if(cmdIdx == 3)
				{
					PageMain.setTempStatus(PageMain.getStatus());
					PageMain.setStatus(PageMain.STATUS_MESSAGE);
					MessageManage.init();
					
					//Se abre la pestaña del mensaje más reciente
					long lastMailTime = 0;
					// Chooses the tab for the newest message: the send time of the first list 51
					// entry is compared with that of the first list 34 entry, and tab 3 opens only
					// when the list 51 entry is strictly newer. Ties and empty lists open tab 2.
					long lastSysTime = 0;
					long[] idx = MessageManage.getMsgs(34,0);
					long[] idx2 = MessageManage.getMsgs(51,0);
					if(idx != null && idx.length > 0 )
					{
						int lineIdx = MessageManage.getIdx(0, idx[0]);
						if(lineIdx >= 0)
						{
							lastMailTime = MessageManage.sendTimes[0][lineIdx];
						}
					}
					if(idx2 != null && idx2.length > 0 )
					{
						int lineIdx = MessageManage.getIdx(0, idx2[0]);
						if(lineIdx >= 0)
						{
							lastSysTime = MessageManage.sendTimes[0][lineIdx];
						}
					}

					if(lastSysTime > lastMailTime )
					{
						MessageManage.setSelectTab(3);
					}else{
						MessageManage.setSelectTab(2);
					}
					MessageManage.setTabMailIdx(0);
				}
				else if(cmdIdx == 4)
				{
					//Activar o desactivar música
					int isGGW = GameManager.getGameSet(1)==0?1:0;
					// Flips game setting 1 between 0 and 1: 0 restarts map1.mp3 at volume 100 and
					// 1 stops every sound. The setting is saved at once, and drawFrontUI_Menu
					// reads it to pick slot 4's image.
					GameManager.setGameSet(1, isGGW);
					if(isGGW == 0)
					{
						MusicUseList.closeAllSound();
						MusicUseList.MusicSetVolumeUtil(0, 100);
						MusicUseList.MusicPlayUtil(0, 1, "map1.mp3", -1);
					}
					else
					{
						MusicUseList.closeAllSound();
					}
					GameManager.saveGameSet();
				}
				else if(cmdIdx == 5)
				{
					return FrontUI_M.ACTTYPE_INTO_GAMESET;
				}	
				else if(cmdIdx == 6)
				{
					return ACTTYPE_INTO_充值;
				}
				else if(cmdIdx == 7)
				{
					PageMain.setTempStatus(PageMain.getStatus());
					PageMain.setStatus(PageMain.STATUS_MALL_NEW);
					MallNew.init();
				}
				continue;
			}
			
			if(UtilAPI.isPointStartInfield(dx, dy, cmdX, cmdH))
			{
				isSelect_rightMenu = true;
				selectIdx_rightMenu = i;
				selectState_rightMenu = 2;
				return -1;
			}
			else if(UtilAPI.isMouseInfield(dx, dy, cmdX, cmdH))
			{
				isSelect_rightMenu = true;
				selectIdx_rightMenu = i;
				selectState_rightMenu = 1;
				return -1;
			}
		}
		return -1;
	}
	private static boolean isShowArmyActionUpdate = true;
	/**
	 * Draws the menu buttons under a full-screen clip, a box on the hovered one, header 8215 above
	 * and footer 8216 below, and count bubbles on slots 1–3.
	 */
	public static void drawFrontUI_Menu()
	{
		initFrontUI_Menu();
		if(rightMenuCmdPoss == null){return;}
		BasePaint.setClip(0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
		
		if(GameManager.getGameSet(1) == 1)
		{
			menus[4] = 8466;
		}
		else
		{
			menus[4] = 8207;
		}
		int len = rightMenuCmdPoss.length;
		for(int i=0;i<len;i++)
		{
			short dx = rightMenuCmdPoss[i][0];
			short dy = rightMenuCmdPoss[i][1];
			
			int state = 0;
			if(isSelect_rightMenu &&selectIdx_rightMenu == i)
			{
				state = selectState_rightMenu;
			}
			// The last button uses button type 6 and the others type 5.
			int buttonType;
			if(i != len -1 ){
				buttonType = 5;
			}else{
				buttonType = 6;
			}
			UtilAPI.drawButton(buttonType,dx, dy, menus[i], state);
			if(state == 1)
			{
				UtilAPI.drawBox(9, dx+2, dy+2,rightMenuCmdSizes[i][0]-4,rightMenuCmdSizes[i][1]-4);
			}
			
		}
		short[][] poss = rightMenuCmdPoss;
		short[][] sizes = rightMenuCmdSizes;
		
		if(poss != null)
		{
			BaseRes.drawPng(8215, BaseUtil.getScreenW()-BaseRes.getResWidth(8215,0),poss[0][1]-BaseRes.getResHeight(8215,0), 0);
			BaseRes.drawPng(8216,BaseUtil.getScreenW()-BaseRes.getResWidth(8216,0) , poss[len-1][1]+sizes[len-1][1], 0);
			
			//Contadores de avisos
			short bsx = poss[1][0];
			// Bubbles sit 17 pixels left of their button, vertically centered using bubble image
			// 8198.
			short bsy = poss[1][1];
			int noticeTypeLen = 0;
			int signY = (sizes[1][1]-BaseRes.getResHeight(8198,0))/2;
			
			// Slot 1's bubble shows how many actions ArmyAction.getAllActions returns.
			if(isShowArmyActionUpdate){
				short[][] ArmyAction_poss = ArmyAction.getAllActions();
				if(ArmyAction_poss != null && (noticeTypeLen = ArmyAction_poss.length) > 0){
					drawNumshow(bsx-17, bsy+signY, noticeTypeLen);
				}
			}
			
			bsx = poss[2][0];
			bsy = poss[2][1];
			// Slot 2's bubble counts list 16 messages.
			long[] noticeTypeLenArray = MessageManage.getMsgs(16,0);
			
			if(noticeTypeLenArray != null ){
				noticeTypeLen = noticeTypeLenArray.length;
				if(noticeTypeLen > 0){
					drawNumshow(bsx-17, bsy+signY, noticeTypeLen);
				}
			}
			
			// Slot 3's bubble adds the lengths of lists 34 and 51 to the count from GetKefuNUM.
			bsx = poss[3][0];
			bsy = poss[3][1];
			long[] idx = MessageManage.getMsgs(34,0);
			long[] idx2 = MessageManage.getMsgs(51,0);
			if(idx != null ){
				noticeTypeLen = idx.length;
			}
			if(idx2 != null ){
				noticeTypeLen += idx2.length;
			}
			int kefuNum = MessageManage.GetKefuNUM();
			noticeTypeLen += kefuNum;
			if(noticeTypeLen > 0){
				drawNumshow(bsx-17, bsy+signY, noticeTypeLen);
			}

		}	
	}
	
	
	/****************************************************
	 *                     ChatView
	 ****************************************************/
	public static int runFrontUI_Chat()
	{
		
		return -1;
	}
	public static void drawFrontUI_Chat()
	{
		
	}

	
	/****************************************************
	 *                     ArmyAction
	 ****************************************************/

	private final static int ARMYACTION_EXCEPTION_SHOW_TIME_DELAY = 10000; // 10 segundos
	/**
	 * Banner durations in milliseconds, compared against BaseUtil.getCurTime: expedition banners
	 * (type 0) last 10 s and threat banners (type 1) 20 s.
	 */
	private final static int ARMYACTION_GUARD_SHOW_TIME_DELAY = 20000; // 20 segundos
	/**
	 * {x, y, width, height} of the army alert strip: 172 wide and 62 high at the screen bottom.
	 */
	private static short[] armyActionInfoPoss;
	private static short[] armyActionNums = new short[4]; //0 ataques propios, 1 amenazas, 2 tropas enemigas, 3 regresos

	/**
	 * Icon and sprite per count slot, indexed like armyActionNums.
	 */
	private static short[] armyActionRess = {8242,8243,8244,8245};
	private static short[] armyActionSprs = {8758,8743,8757,8743};
	
	/**
	 * The banner being shown and when it started; armyActionInfo_curShowId holds an expedition id
	 * for type 0 and a guard corps id for type 1.
	 */
	private static int armyActionInfo_curShowType = -1;// 0 expedición, 1 amenaza, -1 ninguno
	private static long armyActionInfo_curShowId = -1;
	private static long armyActionInfo_curShow_time;
	/**
	 * Own-attack count when the attack sprite was last triggered; a rise sets
	 * showAttackActionEffectCount to 3 so drawFrontUI_ArmyActionInfo plays the sprite three times.
	 */
	private static int tempAttackActionNum;
	private static int showAttackActionEffectCount;
	
	
	private static byte armyActionOneMinute = (byte)0;  // 1 si se muestra el aviso de un minuto
	
	/**
	 * Counts own attacks, threats, enemy troops and returns, picks the alert banner to show, and
	 * opens the army action screen on the tab matching a tapped icon; the method returns -1 on
	 * every path.
	 */
	public static int runFrontUI_ArmyActionInfo()
	{
		// The first call sets only size and y; x is computed from the second call on, centered
		// between image 8063's width and mainFunctionResX plus 5: with 200 and 500 it is 200 +
		// (500-200-172)/2 + 5 = 269. mainFunctionResX comes from the main function section, which
		// runs after this one.
		if(armyActionInfoPoss == null)
		{
			armyActionInfoPoss = new short[4];
			armyActionInfoPoss[2] = 172;
			armyActionInfoPoss[3] = 62;
			armyActionInfoPoss[1] = (short)(BaseUtil.getScreenH()-armyActionInfoPoss[3]);
		}
		else
		{
			int mailBakW = BaseRes.getResWidth(8063,0);
			armyActionInfoPoss[0] = (short)(mailBakW+(mainFunctionResX-mailBakW-armyActionInfoPoss[2])/2+5);
		}
		long curTime = BaseUtil.getCurTime();
		if(armyActionInfo_curShowType != -1)
		{
			// A banner past its duration is marked as shown in ArmyAction and cleared together
			// with the one-minute flag. An expedition banner is also cleared early once its
			// expedition's act type becomes 6.
			int showtime = armyActionInfo_curShowType == 0?ARMYACTION_EXCEPTION_SHOW_TIME_DELAY:ARMYACTION_GUARD_SHOW_TIME_DELAY;
			if(curTime-armyActionInfo_curShow_time>=showtime){
				//tiempo de mostrar superado
				if(armyActionInfo_curShowType == 0)
				{
					ArmyAction.setIsExceptionActionInfo_showedd(armyActionInfo_curShowId);
				}
				else
				{
					ArmyAction.setIsGuardActionInfo_showed(0,armyActionInfo_curShowId);
				}
				armyActionInfo_curShowType = -1;
				armyActionOneMinute = 0;
			}else{
				if(armyActionInfo_curShowType == 0){
					int aIdx = ArmyAction.getExpeditionIdx(armyActionInfo_curShowId);
					if(aIdx >= 0 && ArmyAction.getExpeditionActType(aIdx) == 6){
						ArmyAction.setIsExceptionActionInfo_showedd(armyActionInfo_curShowId);
						armyActionInfo_curShowType = -1;
						armyActionOneMinute = 0;
					}
				}
			}	
		}
		
		// Counts are rebuilt from zero on every run.
		armyActionNums = new short[4];
		
		long[]ArmyAction_ids = ArmyAction.getExpeditionId();
		if(ArmyAction_ids != null){
			for(int i=0;i<ArmyAction_ids.length;i++)
			{
				int actType = ArmyAction.getExpeditionActType(i);
				// Own attacks are expeditions with act type 1, 3, 4, 5, 7, 9 or 10; those not in
				// state 1 are counted in slot 0.
				if(actType==3
						||actType==4
						||actType==1
						||actType==5
						||actType==9
						||actType==10
						||actType==7){
					if(ArmyAction.getExpeditionState(i) != 1)
					{
						armyActionNums[0] += 1;
					}
					// A one-minute warning fires when an attack arrives between 40 and 60 s from
					// PageMain's clock; it takes the banner and sets armyActionOneMinute, which
					// blocks further warnings until the banner ends.
					if(armyActionOneMinute ==0 && ArmyAction.getExpeditionToTime(i)-PageMain.getCurTime()>40000 &&
							ArmyAction.getExpeditionToTime(i)-PageMain.getCurTime()<60000)
					{
						armyActionOneMinute = (byte)1;
						armyActionInfo_curShowType = 0;
						armyActionInfo_curShowId = ArmyAction_ids[i];
						armyActionInfo_curShow_time = curTime;
					}
					// With no banner, the first attack whose shown flag is still 0 takes it, and
					// the one-minute suffix is dropped.
					if(armyActionInfo_curShowType == -1 && ArmyAction.getIsExceptionActionInfo_showedd(i)==0){
						armyActionOneMinute = 0;
						armyActionInfo_curShowType = 0;
						armyActionInfo_curShowId = ArmyAction_ids[i];
						armyActionInfo_curShow_time = curTime;
					}
				}
			}
		}
		
		// The sprite only replays when the count rises above the last trigger: 1 to 2 triggers; 2
		// to 1 keeps the baseline at 2, so going back to 2 does not trigger; only a drop to 0
		// resets the baseline.
		if(armyActionNums[0] > tempAttackActionNum)
		{
			showAttackActionEffectCount = 3;
			tempAttackActionNum = armyActionNums[0];
		}else if(armyActionNums[0] == 0){
			tempAttackActionNum = 0;
		}
		// Guards in list 0 with time left: type 1 aimed at a target outside the player's fiefs
		// counts as enemy troops in slot 2, anything else as a threat in slot 1, which may take
		// the banner.
		int corpNum = ArmyAction.getGuardEnemyNum(0);
		
		if(corpNum>0){
			for(int i=0;i<corpNum;i++)
			{
				if(ArmyAction.getGuardRemainTime(0, i) <= 0){
					
				}else
				{
					if(ArmyAction.getGuardType(0, i) == 1){
						if(Fief.getIdx(ArmyAction.getGuardAimID(0, i))<0){
							armyActionNums[2] += 1; //El objetivo no es un feudo propio
						}else{
							armyActionNums[1] += 1;
							// A threat banner replaces an expedition banner but not another
							// threat; the one-minute check may then take it again with the suffix.
							if(armyActionInfo_curShowType != 1 && ArmyAction.getIsGuardActionInfo_showed(0,i)==0){
								armyActionInfo_curShowType = 1;
								armyActionInfo_curShowId = ArmyAction.getGuardCorpId(0, i);
								armyActionInfo_curShow_time = curTime;
							}
							if(armyActionOneMinute ==0 && ArmyAction.getGuardRemainTime(0, i)>40000 &&
									ArmyAction.getGuardRemainTime(0, i)<60000)
							{
								armyActionOneMinute = (byte)1;
								armyActionInfo_curShowType = 1;
								armyActionInfo_curShowId = ArmyAction.getGuardCorpId(0, i);
								armyActionInfo_curShow_time = curTime;
							}
						}
						
					}else{
						armyActionNums[1] += 1;
						if(armyActionInfo_curShowType != 1 && ArmyAction.getIsGuardActionInfo_showed(0,i)==0){
							armyActionInfo_curShowType = 1;
							armyActionInfo_curShowId = ArmyAction.getGuardCorpId(0, i);
							armyActionInfo_curShow_time = curTime;
						}
						if(armyActionOneMinute ==0 && ArmyAction.getGuardRemainTime(0, i)>40000 &&
								ArmyAction.getGuardRemainTime(0, i)<60000)
						{
							armyActionOneMinute = (byte)1;
							armyActionInfo_curShowType = 1;
							armyActionInfo_curShowId = ArmyAction.getGuardCorpId(0, i);
							armyActionInfo_curShow_time = curTime;
						}
					}
				}
			}
		}
	
		//Tropas de regreso
		if(ArmyAction_ids != null)
		{
			// Slot 3 counts returns: expeditions in state 1, guards with no time left and
			// garrisons in state 1.
			long[]temp_ArmyAction_ids = ArmyAction_ids;
			for(int i=0;i<temp_ArmyAction_ids.length;i++)
			{
				if(ArmyAction.getExpeditionState(i)==1)
				{
					armyActionNums[3] += 1;
				}
			}
		}
		if(corpNum > 0){
			for(int i=0;i<corpNum;i++)
			{
				if(ArmyAction.getGuardRemainTime(0, i) <= 0){
					armyActionNums[3] += 1;
				}
				
			}
		}
		int garrisonNum = ArmyAction.getGarrisonNum();
		for(int i=0;i<garrisonNum;i++)
		{
			int type = ArmyAction.getGarrisionState(i);
			if(type == 1){
				armyActionNums[3] += 1;
				continue;
			
			}
		
		}
				
		// Only non-zero slots get an icon, packed left to right in cells of 172/4 = 43 with a
		// 42-pixel touch height; counts {0, 2, 0, 1} put slot 1 at x and slot 3 at x + 43. Slot 0
		// opens tab 1, slots 1 and 2 tab 2, and slot 3 tab 0 of the army action screen.
		int curShowNumCount = 0;
		int bsx = armyActionInfoPoss[0];
		int bsy = armyActionInfoPoss[1];
		int shOW_bakw = armyActionInfoPoss[2]/armyActionInfoPoss.length;
		
		for(int i=0;i<armyActionNums.length;i++)
		{
			if(armyActionNums[i]>0)
			{
				int realTouchH = armyActionInfoPoss[3]-20;
				boolean isInfield = UtilAPI.isActionInfield(bsx+curShowNumCount*shOW_bakw, bsy, shOW_bakw,realTouchH);
				if(isInfield)
				{
					BaseInput.clearState();
					if(i == 0)
					{
						PageMain.setTempStatus(PageMain.getStatus());
						PageMain.setStatus(PageMain.STATUS_ARMY_ACTION);
						ArmyActionManage.init();
						ArmyActionManage.setLabSelectIdx(1);
						ArmyActionManage.initTabArmy();
					}
					else if(i == 1)
					{
						PageMain.setTempStatus(PageMain.getStatus());
						PageMain.setStatus(PageMain.STATUS_ARMY_ACTION);
						ArmyActionManage.init();
						ArmyActionManage.setLabSelectIdx(2);
						ArmyActionManage.initTabWarnning();
					}else if(i == 2)
					{
						PageMain.setTempStatus(PageMain.getStatus());
						PageMain.setStatus(PageMain.STATUS_ARMY_ACTION);
						ArmyActionManage.init();
						ArmyActionManage.setLabSelectIdx(2);
						ArmyActionManage.initTabWarnning();
					}
					else
					{
						PageMain.setTempStatus(PageMain.getStatus());
						PageMain.setStatus(PageMain.STATUS_ARMY_ACTION);
						ArmyActionManage.init();
						ArmyActionManage.setLabSelectIdx(0);
						ArmyActionManage.initTabAll();
					}
					break;
				}
				curShowNumCount += 1;
				
			}
			
		}
		
		if(UtilAPI.isPointStartInfield(armyActionInfoPoss[0], armyActionInfoPoss[1], armyActionInfoPoss[2], armyActionInfoPoss[3]))
		{
			infieldState = 2;
		}
		else if(UtilAPI.isMouseInfield(armyActionInfoPoss[0], armyActionInfoPoss[1], armyActionInfoPoss[2], armyActionInfoPoss[3]))
		{
			infieldState = 1;
		}
		return -1;
	}
	/**
	 * Draws the non-zero count icons in the same packed cells as the run pass, lifted 5 pixels
	 * while pressed, each with its sprite and a count bubble above 1, then the banner label when
	 * there is text.
	 */
	public static void drawFrontUI_ArmyActionInfo()
	{
		if(armyActionInfoPoss!=null)
		{
			int wEach = armyActionInfoPoss[2]/armyActionInfoPoss.length;
			{
				int bsx = armyActionInfoPoss[0];
				int copyellaX = 0;
				for(int i=0;i<armyActionInfoPoss.length;i++)
				{
					short num = armyActionNums[i];
					if(num >0)
					{
						short drawImgIdx = armyActionRess[i];
						int tempYY = armyActionInfoPoss[1];
						if(UtilAPI.isPointStartInfield(bsx+copyellaX*wEach, tempYY, wEach, armyActionInfoPoss[3]-20))
						{
							tempYY -= 5;
						}
						int dx = bsx+copyellaX*wEach + (wEach - BaseRes.getResWidth(drawImgIdx,0))/2;
						int dy = tempYY;
						BaseRes.drawPng(drawImgIdx,dx , dy, 0);
						String key = "armyActionInfo"+i;
						// Sprite names are per slot, so each icon keeps its own animation.
						BaseRes.newSprite(key, armyActionSprs[i], 0, 0);
						int distanceLeft = 18;
						int distanceTop = -5;
						
						if(i == 0){
							distanceLeft = 20;
						}
						BaseRes.moveSprite(key, dx+distanceLeft, dy+distanceTop);
						if(i==0){
							//El efecto de ataque se repite tres veces
							if(showAttackActionEffectCount >= 0){
								// Plays slot 0's sprite three times after a rise: the counter
								// drops from 3 to 2 on the first start, and each time
								// BaseRes.isPlaying reports 1 it drops again and restarts while
								// still 0 or more, so 2, 1, 0 play and -1 stops it.
								if(showAttackActionEffectCount == 3){
									showAttackActionEffectCount -= 1;
									BaseRes.playSprite(key, 0, 0);
								}
								BaseRes.runSprite(key);
								if(BaseRes.isPlaying(key)==1){
									showAttackActionEffectCount -= 1;
									if(showAttackActionEffectCount >= 0) BaseRes.playSprite(key, 0, 0);
								}else{
									BaseRes.drawSprite(key, 0);
								}
							}
						}else{
							// Slots 1–3 loop their sprite without end.
							BaseRes.playSprite(key, 0, -1);
							BaseRes.runSprite(key);
							BaseRes.drawSprite(key, 0);
						}
						
						copyellaX += 1;
						if(num <= 1) continue;
						drawNumshow(dx-6, dy-8, num);
					}
				}
				
				int labelBakH = BaseRes.getResHeight(8069,0);
				int dy = armyActionInfoPoss[1]+armyActionInfoPoss[3]-labelBakH;
				String showStr = "";
				String rageDec1 = "";
				String rageDec2 = "";
				String rageDec3 = "";
				// Banner text: for an expedition its type description then target name; for a
				// threat the enemy name, action and target, in that order.
				if(armyActionInfo_curShowType == 0){
					int aIdx = ArmyAction.getExpeditionIdx(armyActionInfo_curShowId);
					if(aIdx>=0){
						rageDec1 = ArmyAction.getExpeditionTypeDec(ArmyAction.getExpeditionActType(aIdx));
						rageDec2 = "";
						rageDec3 = ArmyAction.getExpeditionaimName(aIdx);
					}
				}else if(armyActionInfo_curShowType == 1){
					int gIdx = ArmyAction.getGuardIdx(0,armyActionInfo_curShowId);
					if(gIdx>=0){
						rageDec1 = ArmyAction.getGuardActName(0,gIdx);
						rageDec2 = ArmyAction.getGuardEnemyName(0,gIdx);
						rageDec3 = ArmyAction.getGuardAimName(0,gIdx);
					}
				}
				showStr = rageDec2+rageDec1+rageDec3;
				// The one-minute flag appends a fixed suffix; with no matched expedition or guard
				// and no suffix the text stays empty and no label is drawn.
				if(armyActionOneMinute == 1){
					showStr = showStr+"1分钟后开战";
				}
				if(!showStr.equals("")){
					BaseRes.drawPng(8069,
							bsx+(armyActionInfoPoss[2] - BaseRes.getResWidth(8069,0))/2
							, dy, 0);
					UtilAPI.drawStokeText(showStr, bsx+(BaseRes.getResWidth(8069,0) - BasePaint.getStringWidth(showStr))/2,
								dy+(labelBakH-BasePaint.getFontHeight())/2,
								0x7EF8C3, 0, 0);
				}
			}
		}
	}
	
	/****************************************************
	 *                     MainFunction
	 ****************************************************/
	private static int mainFunctionResX;
	/**
	 * Total bar width and its left x, recomputed by initFrontUI_MainFunction on every run and
	 * draw.
	 */
	private static int mainFucntionBakW;
	/**
	 * Width of each of the ten function buttons.
	 */
	private static int mainFunctionResW = 45;
	private static short[] mainFunctionRess = new short[]{
		8246,9180,9181,9182,9183,9184,9186,9185,9187,10694
	};
	private static void initFrontUI_MainFunction()
	{
		// Sizes the bar from a 1024-pixel design width. Wider screens spread the extra width over
		// the ten buttons, capped at 50 each, and add it to the padding, capped at 105: at 1280
		// buttons are 50 and padding 105, so the bar is 605 wide from x 675. At 1024 or less it is
		// 45*10 + 95 = 545.
		int designResW = 1024;
		
		int realResW = BaseUtil.getScreenW();
		
		int biggerW = 95;
		if(realResW>designResW)
		{
			int diffResW = realResW-designResW;
			mainFunctionResW = 45 + diffResW/mainFunctionRess.length;
			if(mainFunctionResW>=50) mainFunctionResW = 50;
			
			biggerW += diffResW;
			if(biggerW>=105) biggerW = 105;
		}
		else
		{
			mainFunctionResW = 45;
		}
		mainFucntionBakW = mainFunctionResW*mainFunctionRess.length+biggerW;
		mainFunctionResX = BaseUtil.getScreenW()-mainFucntionBakW;
	}
	/**
	 * Tests the ten function buttons and the extra button at the right edge, updating infieldState
	 * and running the tapped button's command; slots 5 and 9 return codes, the others switch
	 * screens or open modules themselves. It also refreshes the general level-up flag on every
	 * run.
	 */
	public static int runFrontUI_MainFunction()
	{
		initFrontUI_MainFunction();
		int realResW = BaseUtil.getScreenW();
		int realResH = BaseUtil.getScreenH();
		int startX_diff = 30;
		// Buttons start 30 pixels into the bar and are bottom-aligned, each as tall as its image.
		int startX = mainFunctionResX+startX_diff;
		
		int tempTouchStatusIdx = -1;
		for(int i=0;i<mainFunctionRess.length;i++)
		{
			int tempH = BaseRes.getResHeight(mainFunctionRess[i],0);
			int tempY = realResH - tempH;
			if(infieldState != 2 && UtilAPI.isPointStartInfield(startX, tempY, mainFunctionResW, tempH))
			{
				infieldState = 2;
				
			}
			else if(infieldState != 1 && UtilAPI.isMouseInfield(startX, tempY, mainFunctionResW, tempH))
			{
				infieldState = 1;
				
			}
			if(UtilAPI.isActionInfield(startX, tempY, mainFunctionResW, tempH))
			{
				tempTouchStatusIdx = i;
				BaseInput.clearState();
			}
			startX += mainFunctionResW;
		}
		isHaveGeneralLevelup();
		if(tempTouchStatusIdx == 0)
		{
			// Expedition starts from Expedition's current fief, or from the scene's fief on the
			// new fief map; -1 falls back to fief 0, which also becomes FiefManager's fief.
			long fiefId = Expedition.getCurFiefId();
			if(PageMain.getStatus()==PageMain.STATUS_NEWFIEF_MAP){
				fiefId = FiefNewScene.getCurFiefId();
			}
			
			if(fiefId == -1)
			{
				fiefId = Fief.getId(0);
				FiefManager.setCurFiefId(fiefId);
			}
			PageMain.setTempStatus(PageMain.getStatus());
			PageMain.setStatus(PageMain.STATUS_EXPEDITION);
			Expedition.init(fiefId);
		}
		else if(tempTouchStatusIdx == 1)
		{
			PageMain.setTempStatus(PageMain.getStatus());
			PageMain.setStatus(PageMain.STATUS_ROLE_NEW);
			RoleManager.setInitIdx(0);
			RoleManager.init();
			// While the role button's update mark is on and the role screen has not been entered,
			// the mark is cleared when the achievement or call display applies together with
			// RoleManager.TabSprite[0]; otherwise the daily salary check runs for this role at the
			// current time.
			if(GameManager.roleHead && !GameManager.isEnterRole){
				if((GameManager.getAchieveShow() && RoleManager.TabSprite[0]) || (GameManager.getCallShow() && RoleManager.TabSprite[0])){
					GameManager.roleHead = false;
				}else{
					long calltheUI = Role.getId();
					long nowtime = BaseUtil.getCurTime();
					GameManager.choseIsEveryDay(calltheUI, nowtime, false, UIHandler.EveryDaySlary);
				}
			}
		} else if(tempTouchStatusIdx == 2){ //generales
			// Opening generals clears the level-up mark drawn on slot 2.
			isGeneralUpdate = false;
			GeneralManager_M.init();
		}else if(tempTouchStatusIdx == 3){
			DepotManage.init();
		}else if(tempTouchStatusIdx == 4){
			PageMain.setTempStatus(PageMain.getStatus());
			PageMain.setStatus(PageMain.STATUS_FIEF);
			// Uses FiefScene's current index when it lies inside the fief list, otherwise fief 0.
			int fiefIdx = FiefScene.getCurFiefIdx();
			long fiefId = Fief.getId(0);
			if(fiefIdx>=0 && fiefIdx<Fief.getCurFiefs().length)
			{
				fiefId = Fief.getId(fiefIdx);			
			}
			FiefManager.setCurFiefId(fiefId);
			FiefManager.init();
		}else if(tempTouchStatusIdx == 5){
			return FrontUI_M.ACTTYPE_INTO_城池管理;
		}
		else if(tempTouchStatusIdx == 6){
			PageMain.setTempStatus(PageMain.getStatus());
			PageMain.setStatus(PageMain.STATUS_COUNTRY);
			CountryManager.init();
		}
		else if(tempTouchStatusIdx == 7){
			PageMain.setTempStatus(PageMain.getStatus());
			PageMain.setStatus(PageMain.STATUS_COUNTRY);
			CountryManager.init();
			CountryManager.setMainMenuIdx(3);
		}
		else if(tempTouchStatusIdx == 8){ //amigos
			PageMain.setTempStatus(PageMain.getStatus());
			PageMain.setStatus(PageMain.STATUS_FRIEND);
			FriendManage.init();
			FriendManage.setLableIdx(0);
			FriendManage.isShowClanUpdateGuide = false;
			FriendManage.isShowBrotherUpdateGuide = false;
			
			// A pending social update opens the friend screen on label 3 with the clan guide
			// (value 1) or on label 4 with the brother guide (value 2), and is then cleared.
			if(isSocialUpdated == 1){
				FriendManage.isShowClanUpdateGuide = true;
				FriendManage.setLableIdx(3);
			}
			else if(isSocialUpdated == 2){
				FriendManage.isShowBrotherUpdateGuide = true;
				FriendManage.setLableIdx(4);
			}
			isSocialUpdated = 0;
			
		}else if(tempTouchStatusIdx == 9){
			return ACTTYPE_INTO_FAMOUSGENERAL;
		}
		
		int porpX = 7939;
		int fdw = BaseRes.getResWidth(porpX,0);
		int fieldh = BaseRes.getResHeight(porpX,0);
		// Extra button 7939 opens BanYouManage; its hit area starts 30 pixels right of a
		// right-aligned image, while drawFrontUI_MainFunction draws it 15 pixels right.
		startX = realResW-fdw+30;
		int tempY = realResH - fieldh;
		if(UtilAPI.isActionInfield(startX, tempY, fdw,fieldh))
		{
			BaseInput.clearState();
			PageMain.setTempStatus(PageMain.getStatus());
			BanYouManage.init();
		}
		if(infieldState != 2 && UtilAPI.isPointStartInfield(startX, tempY, fdw,fieldh))
		{
			infieldState = 2;
		}
		return -1;
	}
	/**
	 * Draws the bar background 50 pixels wider than the buttons need, the extra button, and the
	 * ten buttons, raised 6 pixels while pressed and 3 on hover, with an update sprite on the
	 * role, generals and friends buttons when their flags are set.
	 */
	public static void drawFrontUI_MainFunction()
	{
		initFrontUI_MainFunction();
		BasePaint.setClip(0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
		
		int realResW = BaseUtil.getScreenW();
		int realResH = BaseUtil.getScreenH();
		
		int backoffY = UtilAPI.getspliceButtonHeight(3);
		UtilAPI.drawSpliceButton(3, mainFunctionResX, realResH-backoffY, mainFucntionBakW+50);
		
		int porpX = 7939;
		int fdw = BaseRes.getResWidth(porpX,0);
		int fieldh = BaseRes.getResHeight(porpX,0);
		int startX = realResW-fdw+15;
		int tempY = realResH - fieldh;
		BaseRes.drawPng(porpX, startX, tempY, 0);
		startX = mainFunctionResX + 30;
		int mouseX = BaseInput.getMouseX();
		int mouseY = BaseInput.getMouseY();
		for(int i=0;i<mainFunctionRess.length;i++)
		{
			int tempH = BaseRes.getResHeight(mainFunctionRess[i],0);
			tempY = realResH - tempH;
			if(UtilAPI.isPointStartInfield(startX, tempY, mainFunctionResW, tempH))
			{
				tempY -= 6;
			}
			else if(BaseUtil.inField(mouseX, mouseY, startX, tempY, mainFunctionResW, tempH))
			{
				tempY -= 3;
			}
			
			BaseRes.drawPng(mainFunctionRess[i], startX, tempY, 0);
			if((i == 8 && (isSocialUpdated == 1 || isSocialUpdated == 2))||
				(i == 2 && isGeneralUpdate)|| 
				(i == 1 && GameManager.roleHead && !GameManager.isEnterRole)){
				String spriteName = "updateEffect"+i;
				BaseRes.newSprite(spriteName, 8960, 0, 0);
				BaseRes.moveSprite(spriteName, startX+mainFunctionResW/2+1, tempY+tempH/2);
				BaseRes.playSprite(spriteName, 0, -1);
				BaseRes.runSprite(spriteName);
				BaseRes.drawSprite(spriteName, 0);
			}
			startX += mainFunctionResW;
		}
	}
	/**
	 * Rectangle {x, y, w, h} of function button idx, 32 pixels into the bar: at 1024 button 2 is
	 * at x 479 + 32 + 90 = 601.
	 */
	static int[] getMainFunctionPos(int idx)
	{
		int dh = BaseRes.getResHeight(mainFunctionRess[idx],0);
		return new int[]{mainFunctionResX+32+mainFunctionResW*idx,BaseUtil.getScreenH()-dh,mainFunctionResW,dh};
	}
	
	/****************************************************
	 *                   Utilidades
	 ****************************************************/
	private static void drawNumshow(int dx,int dy,int num)
	{
		// Draws a count bubble: image 8198 with the number centered in white, restoring the
		// default font afterwards.
		int tipBakIdx = 8198;
		BaseRes.drawPng(tipBakIdx, dx, dy, 0);
		BasePaint.setFont(0,UIHandler.comFontSize);
		BasePaint.setColor(0xFFFFFF);
		BasePaint.drawString(num+"", dx +(BaseRes.getResWidth(tipBakIdx,0) -BasePaint.getStringWidth(num+""))/2
				, dy+(BaseRes.getResHeight(tipBakIdx,0) - BasePaint.getFontHeight())/2, 0);
		BasePaint.resetDefaultFont();
	}
	/**
	 * Enters a fief. index -1 picks the mode: 0 (scene loading) when scene 0 needs no load and
	 * game setting 8 is 0, else 1. Mode 1 opens FiefManager on tab 1 after storing the current
	 * status; any other value loads the fief scene. Returns the mode used.
	 */
	public static int enterFief(int index,long fiefId)
	{
		if(index == -1)//Decidir el modo de entrada
		{
			index = 1;
			if(!SceneLoading.isNeedLoad(0) && GameManager.getGameSet(8)==0){
				index = 0;
			}
		}
		if(index == 1)
		{
			PageMain.setTempStatus(PageMain.getStatus());
			FiefManager.init();
			FiefManager.setCurFiefId(fiefId);
			PageMain.setStatus(PageMain.STATUS_FIEF);
			FiefManager.changeTabIdx(1);
		}else{
			SceneLoading.setFiefId(fiefId);
			SceneLoading.init(0);
		}
		return index;
	}
	//Niveles de los generales de la última comprobación
	private static long[] tempGeneralIds;
	/**
	 * Snapshot of general ids and their levels from the last update check, kept as parallel
	 * arrays.
	 */
	private static byte[] tempGeneralLevels;
	/**
	 * Once the mark is set it stays until the generals button clears it, and no snapshot is taken
	 * meanwhile. On each General update it sets the mark if a general from the last snapshot now
	 * has a higher level, then retakes the snapshot; the first update only records a baseline, and
	 * generals added since the snapshot never set it.
	 */
	private static boolean isHaveGeneralLevelup()
	{
		if(!isGeneralUpdate){
			if(General.isGeneralUpdate()){
				if(tempGeneralIds!=null){
					for (int i = 0; i < tempGeneralIds.length; i++) {
						int gIdx = General.getIdx(0, tempGeneralIds[i]);
						if(gIdx >= 0){
							// A general not found when the snapshot was taken was stored as level
							// 0, so finding it later at any level above 0 sets the mark.
							if(General.getLevel(0, gIdx)>tempGeneralLevels[i]){
								isGeneralUpdate = true;
								break;
							}
						}
					}
				}
				tempGeneralIds = General.getGenerals(0);
				tempGeneralLevels = new byte[tempGeneralIds.length];
				for (int i = 0; i < tempGeneralLevels.length; i++) {
					int gIdx = General.getIdx(0, tempGeneralIds[i]);
					if(gIdx >= 0){
						tempGeneralLevels[i] = (byte)General.getLevel(0, gIdx);
					}
				}
			}
		}
		return isGeneralUpdate;
	}
	/**
	 * Pending friend-screen guide: 0 none, 1 clan, 2 brother; read and cleared by the friends
	 * button, and a value of 1 or 2 draws the update sprite on slot 8.
	 */
	private static int isSocialUpdated = 0;
	private static boolean isGeneralUpdate;
	public static void setSocialUpdated(int type)
	{
		// A stored value of -1 is turned back to 0 and the passed type is ignored; otherwise type
		// is stored as given.
		if(isSocialUpdated == -1)isSocialUpdated = 0;
		else isSocialUpdated = type;
	}
	/**
	 * Routes the tip code to the drawer for its panel after setting the common font; -1 or any
	 * code outside these ranges draws nothing.
	 */
	private static void drawSuspendedTip(int curTipStringIdx_state)
	{
		BasePaint.setFont(0,UIHandler.comFontSize);
		if(curTipStringIdx_state>=0&&curTipStringIdx_state<=6||curTipStringIdx_state==66){
			drawHeadTip(curTipStringIdx_state);
		}
		else if(curTipStringIdx_state==7||curTipStringIdx_state==8||curTipStringIdx_state>=26&&curTipStringIdx_state<=29
				||curTipStringIdx_state==30||curTipStringIdx_state==31){
			drawRoleStateInfoTip(curTipStringIdx_state);
		}
		else if(curTipStringIdx_state>=9&&curTipStringIdx_state<=11)
		{
			drawTopTip(curTipStringIdx_state);
		}
		else if(curTipStringIdx_state>=12&&curTipStringIdx_state<=22)
		{
			drawActivityTip(curTipStringIdx_state);
		}
		else if(curTipStringIdx_state>=23&&curTipStringIdx_state<=25)
		{
			drawFiefStateInfoTip(curTipStringIdx_state);
		}
		else if(curTipStringIdx_state==32||curTipStringIdx_state==33||curTipStringIdx_state==34
				||curTipStringIdx_state==35||curTipStringIdx_state==36||curTipStringIdx_state==37)
		{
			drawSceneInfoTip(curTipStringIdx_state);
		}
		else if(curTipStringIdx_state==38||curTipStringIdx_state==39)
		{
			drawFrontUI_TaskInfo_Tip(curTipStringIdx_state);
		}
	}
}
