package valneRen.gameHD;

import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.General;
import valneRen.data.ResIdMapping;
import valneRen.data.SentenceExtraction;
import valneRen.game.UIHandler;
import valneRen.game.channel.Share;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;
import valneRen.gameHD.comUI.RollField;

public class ArenaManage {
	
	public static short status;
	static short[] boxbakpos,UpPos,DownPos;
	static int BW;
	static int BH;
	static short[] upheadbgpos;

	static int DownBlockWidth;
	static int DownBlockSpace;
	static long[] arenaAttackID;
	static int arenaAttackHeadIcon[];
	static int arenaAttacktop[];
	static String arenaAttackName[];

	static short curVStime;
	static long refresh_lefttime;
	static long precheck_time;
	
	static int TopList;
	static int YesterdayRank;
	static byte IsGainYesterday;
	public static void drawMainMenu(){
		final int sx = boxbakpos[0];
		final int sy = boxbakpos[1];
		final int w = boxbakpos[2];
		final int h = boxbakpos[3];

		
		UtilAPI.drawCommonBak(sx, sy, w, h, 10657);

		
		UIHandler.drawSecondComBak(UpPos[0], UpPos[1], UpPos[2], UpPos[3]);
		UIHandler.drawSecondComBak(DownPos[0], DownPos[1], DownPos[2], DownPos[3]);

		// This width is measured from the label plus seven digits, so both header lines are
		// centered in the same fixed column.
		int tmpWidth = BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(2660, "di_总兵力", null) + "9999999");		
		valneRen.game.UtilAPI.drawString(""+SentenceExtraction.getSentenceByTitle(2661, "di_防守阵容", null),
				UpPos[0]+10 + (tmpWidth - BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(2661, "di_防守阵容", null)))/2, UpPos[1]+5
				,0,0xffffff);
		
		int sumArmy = 0;
		if(Def_TeamID != null && Def_TeamID.length > 0)
		{
			for(int i = 0; i < Def_TeamID.length ; i ++)
			{
				// Slots holding -1 are empty and add no troops. The total line is left out
				// entirely when it sums to zero.
				if(Def_TeamID[i] >= 0)
				{
					sumArmy+=Def_TeamSnum[i];
				}
			}
		}
		if(sumArmy > 0)
		valneRen.game.UtilAPI.drawString(""+SentenceExtraction.getSentenceByTitle(2660, "di_总兵力", null)+sumArmy,
				UpPos[0]+10 + (tmpWidth - BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(2660, "di_总兵力", null)+sumArmy))/2, UpPos[1]+5 + BasePaint.getFontHeight()+5
		,0,0xffffff);

		UtilAPI.drawBox(4, upheadbgpos[0], upheadbgpos[1], upheadbgpos[2], upheadbgpos[3]);
		// The head strip is split into five equal cells, with the head background centered in each
		// cell.
		int tmpDis = (upheadbgpos[2]/5 - BaseRes.getResWidth(9005, 0))/2;
		int sx1 = upheadbgpos[0] + tmpDis;
		final int grids = 5;
		final int w_grids = upheadbgpos[2]/grids;
		final int headbgwidth = BaseRes.getResWidth(9005, 0);
		final int headbgheight = BaseRes.getResHeight(9005, 0);
		int tmpY = upheadbgpos[1]+5;
				
		for(int i = 0 ; i < grids ; i ++)
		{   
			BaseRes.drawPng(9005, upheadbgpos[0]+tmpDis+i*w_grids,upheadbgpos[1]+5,0);
			if(Def_TeamID != null && i < Def_TeamID.length && Def_TeamID[i] != -1){			
				int idx = General.getIdx(0, Def_TeamID[i]);
				if(idx >= 0)
				{
					int level = General.getLevel(0, idx);
					short tmpHeadID = General.getHead(0, idx);
					int tmpWidth1 = BaseRes.getResWidth(tmpHeadID, 0); 
					int sx2 = sx1 + (headbgwidth - tmpWidth1)/2;
					final int sy2 = upheadbgpos[1]+10;
					BaseRes.drawPng(tmpHeadID, sx2, sy2, 0);
					GeneralManager.drawShuaiInHead(General.getRoleID(0, idx), sx2, sy2, tmpWidth1);
					
					/*绘制所选武将的关环*/
					short tblGuanhuan = General.getGuanhuan(0, idx);
					// 选择联赛阵容成员武将的关环id不是无效值
					if(tblGuanhuan > 0) {
						// 获取关环特效ID
						int m = UIHandler.GetGuanHuanUIEffects(tblGuanhuan);
						if(m > 0) {
							// 设置要绘制的 关环动画的基准点
							int slx = sx1 + (headbgwidth - BaseRes.getResWidth(tmpHeadID, 0))/2;
							int sly = upheadbgpos[1]+10;
							final int sly_First = sly + BaseRes.getResHeight(tmpHeadID, 0) / 2;
							
							// The sprite key is per general ID, so each general's ring animation
							// keeps its own state from frame to frame.
							String strGuanHuanId = "ArenalAdjustGeneralGuanhuan_" + Def_TeamID[i];
							// 新建一个精灵		
							BaseRes.newSprite(strGuanHuanId, m, slx + BaseRes.getResWidth(tmpHeadID, 0) / 2, sly_First);
							// 播放精灵动画
							if(1 == BaseRes.isPlaying(strGuanHuanId))
								BaseRes.playSprite(strGuanHuanId, 0, -1);
							// 设置精灵的X坐标
							BaseRes.setSpriteX(strGuanHuanId, slx + BaseRes.getResWidth(tmpHeadID, 0) / 2);
							// 设置精灵的Y坐标
							BaseRes.setSpriteY(strGuanHuanId, sly_First);
							// 运行精灵
							BaseRes.runSprite(strGuanHuanId);
							// 绘制精灵动画
							BaseRes.drawSprite(strGuanHuanId, 0);
						}
					}
					final int lvBgId = 10676;
					BaseRes.drawPng(lvBgId, sx1 + headbgwidth - BaseRes.getResWidth(lvBgId, 0), tmpY + headbgheight - BaseRes.getResHeight(lvBgId, 0), 0);
					BasePaint.setColor(0xffffff);
					BasePaint.drawString(""+ level, sx1 + headbgwidth 
							- (BaseRes.getResWidth(lvBgId, 0) 
									+ BasePaint.getStringWidth(""+level))/2 
									, tmpY + headbgheight - (BaseRes.getResHeight(lvBgId, 0) 
											+ BasePaint.getFontHeight())/2, 0);
					// sx1 moves on only after a general is drawn, so later heads shift left past
					// empty slots. The backgrounds at line 85 still use each slot's fixed i
					// position.
					sx1 = sx1 + w_grids;
				}
			}

		}

		BasePaint.setColor(0xffffff);
		BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2662, "di_我的排行", null), DownPos[0]+10, DownPos[1]+5+(UtilAPI.getButtonHeight(27) - BasePaint.getFontHeight())/2, 0);
		final int iconheight = BaseRes.getResHeight(10368, 0);
		final int iconwidth = BaseRes.getResWidth(10368, 0) / 10;
		String buffer = TopList + "";
		final int ly = DownPos[1] + 5 + (UtilAPI.getButtonHeight(27) - iconheight) / 2;
		int lx = DownPos[0] + 10 + BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(2662, "di_我的排行", null));
		final int[] clip = BasePaint.getClip();
		// The rank is drawn one decimal digit per loop pass. TopList is read as a decimal string,
		// so a rank of 123 draws three glyphs and leaves lx just past the last one.
		for(int i = 0 ; i < buffer.length() ; i ++){
			int j = BaseUtil.intValue(buffer.substring(i, i+1));
			BasePaint.setClip(lx, ly, iconwidth, iconheight);
			// Each digit is clipped out of a strip of ten glyphs. The strip order is 1..9 then 0,
			// so digit j sits at cell j-1 and 0 sits at cell 9. Shifting the image left by that
			// many cell widths puts the wanted glyph under the clip window.
			BaseRes.drawPng(10368, lx - ((j==0?9:j-1)*iconwidth) , ly, 0);
			lx += iconwidth;
		}

		// The clip was narrowed for every digit, so the saved clip must be restored before
		// anything else is drawn.
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		final int sx_block = DownBlockSpace + DownPos[0];
		// DownPos[3] cancels out, so this is just DownPos[1] plus 20 plus one button height.
		final int sy_block = DownPos[1] + DownPos[3] - DownPos[3] + 15 + UtilAPI.getButtonHeight(27) + 5;
		final int h_block = DownPos[3] - 10 - UtilAPI.getButtonHeight(27) - 15;

		final int jy = BaseRes.getResHeight(8228, 0);
		// Whatever height the block has left after the frame, the rank text, the name box and the
		// spacing is split into four equal gaps.
		final int ly1 = (h_block - jy - BasePaint.getFontHeight() - 10 - UtilAPI.getButtonHeight(22) - 5 - BasePaint.getFontHeight()) / 4;
		valneRen.game.UtilAPI.drawButton(DownPos[0] + 15,DownPos[1]+UtilAPI.getButtonHeight(22)+6, 10,DownPos[2]-30,false);
		int sx_block_just = sx_block;
		for(int i = 0 ; i < 4 ; i ++){
			// The fourth of the four blocks never shows an opponent. It holds the
			// remaining-challenge count and the cooldown, and then skips the shared x advance.
			if(i == 3)
			{
				int sy_block_just = sy_block + 5;
				BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2663, "di_剩余挑战次数", null), sx_block_just + (DownBlockWidth - BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(2663, "di_剩余挑战次数", null)))/2, sy_block_just, 0);
				sy_block_just += BasePaint.getFontHeight() + 5;
				BasePaint.drawString(curVStime+""
						, sx_block_just + (DownBlockWidth - BasePaint.getStringWidth(""+curVStime))/2, sy_block_just, 0);
				final int cdy = DownPos[1]+DownPos[3]-5 - 5 - UtilAPI.getButtonHeight(22) - 5 - BasePaint.getFontHeight() * 2;
				String timestring = "";
				// The countdown shows only while the time elapsed since precheck_time has not
				// passed refresh_lefttime. The remaining milliseconds are refresh_lefttime minus
				// elapsed, divided by 1000 to give seconds.
				if(refresh_lefttime!=0&&PageMain.getCurTime()-precheck_time <=refresh_lefttime  )
				{
					BasePaint.drawString(SentenceExtraction.getSentenceByTitle(73, "di_冷却时间", null), sx_block_just + (DownBlockWidth - BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(73, "di_冷却时间", null)))/2,cdy , 0);
					valneRen.game.UtilAPI.drawString(""+UtilAPI.secondToClockType((refresh_lefttime - PageMain.getCurTime()+precheck_time)/1000), 
							sx_block_just + (DownBlockWidth - BasePaint.getStringWidth("12:12:12"))/2,cdy + BasePaint.getFontHeight() + 5, 0,  0xFFFFFF);
					
				}
				continue;
			}
			
			if(arenaAttackID!=null&&arenaAttackID.length>i){
				if(arenaAttackID[i]>=0){
					UtilAPI.drawBox(4, sx_block_just, sy_block, DownBlockWidth, h_block);
					int sy_block_just = sy_block + ly1;
					BaseRes.drawPng(8228, sx_block_just + (DownBlockWidth - BaseRes.getResWidth(8228, 0))/2, sy_block_just, 0);
					int headid =7842;
					// The default head 7842 stays unless the stored icon index falls inside
					// ResIdMapping.heads. An index out of range or negative keeps the default.
					for(int j = 0 ; j < ResIdMapping.heads.length ; j ++){
						if(arenaAttackHeadIcon[i] == j){
							headid = ResIdMapping.headRes[j];
							break;
						}
					}
					BaseRes.drawPng(headid, sx_block_just + (DownBlockWidth - BaseRes.getResWidth(headid, 0))/2, sy_block + (BaseRes.getResHeight(8228, 0) - BaseRes.getResHeight(headid, 0))/2 - 5, 0);
					BasePaint.drawString(SentenceExtraction.getSentenceByTitle(332, "di_排名", null)+arenaAttacktop[i], sx_block_just + (DownBlockWidth - BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(332, "di_排名", null)+arenaAttacktop[i]))/2, sy_block_just + ly1 + BaseRes.getResHeight(8228, 0), 0);
					sy_block_just += ly1 * 2 + BasePaint.getFontHeight() + BaseRes.getResHeight(8228, 0);
					
					UtilAPI.drawBox(4, sx_block_just + 5, sy_block_just, (DownBlockWidth - 10), BasePaint.getFontHeight() + 10);
					// Names at least as wide as the inner box scroll through RollField. Each slot
					// uses its own key so the scroll state stays separate per slot.
					if(BasePaint.getStringWidth(arenaAttackName[i]) >= (DownBlockWidth - 10)){												
						RollField.draw("ArenaMainAtt"+i, arenaAttackName[i], sx_block_just + 5, sy_block_just + 5, (DownBlockWidth - 10), true, 0xffffff);
					}
					else
					{
						BasePaint.drawString(arenaAttackName[i], sx_block_just + (DownBlockWidth - BasePaint.getStringWidth(arenaAttackName[i]))/2, sy_block_just + 5, 0);
					}

				}
			}
			// Only empty or short slots reach this advance. Slots 0 to 2 are always laid out at
			// fixed steps, even when there is no opponent in them.
			sx_block_just += DownBlockWidth + DownBlockSpace;
		}

		final String ident = "Arena_Mainmenu";
		CommandList.draw(ident);
		if(GetUnreadNum()>0){
			final String currarena_recordBtn = ident+"_record";
			BaseRes.drawPng(10691, 
					CommandList.getGroupCmdPosX(ident, currarena_recordBtn) 
					+ UtilAPI.getButtonWidth(27) - 2 - BaseRes.getResWidth(10691, 0)/2,
					CommandList.getGroupCmdPosY(ident, currarena_recordBtn) - 5, 0);
		}
		/*绘制联赛获得奖励的动画*/
		if(IsGainYesterday == 0 && YesterdayRank > 0)
		{
			BaseRes.runSprite("ArenaManageDailyBonusSprite");
			BaseRes.drawSprite("ArenaManageDailyBonusSprite", 0);
		}
		/**
		 * 绘制分享功能
		 */
		if(status == 0){
			// lx is reused here so the share button sits 10 pixels after the last rank digit. It
			// depends on the digit loop having run first.
			Share.drawShareBtn(lx+10, DownPos[1]+5);
		}
	
	}
	static byte TeamAdjustType; //0为远征，1为防守
	static short TeamAdjust_pos[];
	static int TeamAdjust_box_width;//武将图标框宽
	static int TeamAdjust_box_height;//武将图标框高
	static int TeamAdjust_box_sy;//武将图标框起点

	static long Def_TeamID[];//存放防守武将ID,长度为5,没有武将时ID为-1
	/*武将总兵力数据*/
	static short Def_TeamSnum[];
	static long Att_TeamID[];//存放远征武将ID,长度为5,没有武将时ID为-1
	
	static boolean IsShowAttCheck;
	static short Choose_Solid_Type[][];
	//初始化阵容调整界面
	 public static void initTeamAdjust(byte type) { 
		 TeamAdjustType = type;		
		 // The team area is inset 25 pixels on each side and stops above the bottom button row, 25
		 // plus BH up from the box bottom.
		 TeamAdjust_pos = new short[]{(short) (boxbakpos[0]+25),(short)(boxbakpos[1]+UIHandler.MainBak_DrawSY_None),(short)(boxbakpos[2]-50),(short)(boxbakpos[3]-UIHandler.MainBak_DrawSY_None-25-BH)};	
		 int boxWidth_Space = 10;
		 // Five boxes share the width with six 10-pixel gaps. For example, a width of 560 gives
		 // (560-60)/5 = 100 per box.
		 TeamAdjust_box_width = (TeamAdjust_pos[2]-boxWidth_Space*6)/5;
		 TeamAdjust_box_height = TeamAdjust_pos[3]-boxWidth_Space*2;
		 TeamAdjust_box_sy = TeamAdjust_pos[1]+10;
		 // Expedition mode, type 0, keeps a line of text above the boxes, so the boxes start lower
		 // and are shorter.
		 if(TeamAdjustType == 0)
		 {
			 TeamAdjust_box_height -= BasePaint.getFontHeight()+5 + 5; //文字+5间隔+5间隔
			 TeamAdjust_box_sy = TeamAdjust_pos[1] + 15 + BasePaint.getFontHeight()+5; //起始位置+15像素+文字+5像素
		 }
		 
		 final String ident = "ArenaManage_teamadjust";
		 // The old group is destroyed first so that switching type rebuilds the buttons instead of
		 // reusing a stale group.
		 CommandList.destroy(ident, true);
		 if(TeamAdjustType == 1)
		 {
		 if(CommandList.newCmdGroup(ident) == 0){			
			Command.newCmd(ident+"save", 17, 10677, 10677);
			Command.newCmd(ident+"return", 17, 2547, 2547);
			Command.newCmd(ident+"changestrategy", 18, 2634, 2634);
			CommandList.addGroupCmd(ident, ident+"save", TeamAdjust_pos[0], boxbakpos[1]+boxbakpos[3]-15-BH);
			CommandList.addGroupCmd(ident, ident+"return", TeamAdjust_pos[0]+TeamAdjust_pos[2]-BW, boxbakpos[1]+boxbakpos[3]-15-BH);
			CommandList.addGroupCmd(ident, ident+"changestrategy", TeamAdjust_pos[0]+BW+30, boxbakpos[1]+boxbakpos[3]-15-BH);
		 }
		 }
		 else if(TeamAdjustType == 0)
		 {
			 if(CommandList.newCmdGroup(ident) == 0){			  
				Command.newCmd(ident+"expedition", 18, 10678, 10678);
				Command.newCmd(ident+"return", 17, 2547, 2547);
				Command.newCmd(ident+"changestrategy", 18, 2634, 2634);
				CommandList.addGroupCmd(ident, ident+"expedition", TeamAdjust_pos[0], boxbakpos[1]+boxbakpos[3]-15-BH);
				CommandList.addGroupCmd(ident, ident+"return", TeamAdjust_pos[0]+TeamAdjust_pos[2]-BW, boxbakpos[1]+boxbakpos[3]-15-BH);
				CommandList.addGroupCmd(ident, ident+"changestrategy", TeamAdjust_pos[0]+BW+30, boxbakpos[1]+boxbakpos[3]-15-BH);
			 }
		 }
		 RefreshTeamAdjustCmd();
		 IsShowAttCheck = false;
		 // With no troop data yet, 2 is requested, which by its use appears to cover both types.
		 // Otherwise only the missing type is fetched.
		 if(Choose_Solid_Type == null)
		 {
			 ReqArenaSolidInfo((byte)2);
		 }
		 else if(Choose_Solid_Type[TeamAdjustType] == null)
		 {
			 ReqArenaSolidInfo(TeamAdjustType);			 
		 }
		 	
	 }
	 
	 	public static void RefreshTeamAdjustCmd()
	 	{
			long[] currTeamID = null;
			if(TeamAdjustType == 1)
			{
				currTeamID = Def_TeamID;
			}
			else if(TeamAdjustType == 0)
			{
				currTeamID =  Att_TeamID;				
			}
			
			final String ident = "ArenaManage_fiveadjust";
			CommandList.destroy(ident, true);
			if(CommandList.newCmdGroup(ident) == 0){
				int _save_posy = TeamAdjust_pos[1] + TeamAdjust_pos[3]-15- UtilAPI.getButtonHeight(22)*2 - 5 ;
				for(int i = 0; i < 5; i++)
				{
					// currTeamID stays null, and this throws, unless TeamAdjustType is 0 or 1. The
					// array must also hold at least five entries.
					if(currTeamID[i] == -1)
					{
						// An empty slot becomes a clickable box the size of the whole slot. Its
						// partner command i+5 is created unsized and parked off-screen at
						// -100,-100, so the ids 0 to 9 stay present and stable.
						Command.newCmd(ident+i, TeamAdjust_box_width, TeamAdjust_box_height);
						CommandList.addGroupCmd(ident, ident+i, TeamAdjust_pos[0]+10+(10+TeamAdjust_box_width)*i, TeamAdjust_box_sy);			  					  
						
						Command.newCmd(ident+(i+5), -1, -1);
						CommandList.addGroupCmd(ident, ident+(i+5), -100, -100);
				  
					}
					else
					{
						// A filled slot gets two stacked buttons near the bottom of the box, with
						// command i on top and command i+5 below it.
						Command.newCmd(ident+i, 22,2558, 2558);
						CommandList.addGroupCmd(ident, ident+i, TeamAdjust_pos[0]+10+(10+TeamAdjust_box_width)*i + (TeamAdjust_box_width - UtilAPI.getButtonWidth(22))/2, _save_posy);
							
						Command.newCmd(ident+(i+5), 22,10690, 10690);
						CommandList.addGroupCmd(ident, ident+(i+5), TeamAdjust_pos[0]+10+(10+TeamAdjust_box_width)*i + (TeamAdjust_box_width - UtilAPI.getButtonWidth(22))/2, _save_posy+UtilAPI.getButtonHeight(22)+5);
							
					}
				}
			}
		}
}
