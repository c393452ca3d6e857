package valneRen.gameHD;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.conn.PacketBuffer;
import valneRen.data.Fief;
import valneRen.data.General;
import valneRen.data.Mansion;
import valneRen.data.SentenceExtraction;
import valneRen.game.LoginNew;
import valneRen.game.UIHandler;
import valneRen.game.commander.CommanderMansionManager;
import valneRen.gameHD.comUI.CommandList;

public class GeneralManager {
	private static long[] managerIDs;
	private static long ChooseFiefId;
	static short[] bakpos;
	private static int[] Hero_Grow_Color = new int[] {
			0xd3c9c9, // 白色0
			0xc2c900,
			0xca1919,
			0xa326a8, // 紫色
			0xff6600 }; // 橙色

	public static short[] Team_BakPos;
	public static short[] pagebtn_pos;
	public static byte choosepage_state;
	static int LeftBoxWidth;
	static long[][] teamCache;

	public static int Count_perpage;
	public static int TotalPageNum;
	public static int FinalPageNum;
	public static int CurShowPage;
	public static int Show_H_space;
	public static int nowChooseGenIdx;
	public static int nowChooseTeamIdx;
	public static int FiveTeam_wspace;
	public static int FiveTeam_hspace;
	public static int teambox_height;

	public static void drawTeam() {
		UtilAPI.drawCommonBak(bakpos[0], bakpos[1], bakpos[2], bakpos[3], 0x2410);

		{
			// The background image is clipped to the left box so it cannot spill into the right
			// panel; the clip is restored right after so the border and later drawing are
			// unaffected.
			int[] preClip = BasePaint.getClip();
			BasePaint.setClip(Team_BakPos[0], Team_BakPos[1], LeftBoxWidth,
					Team_BakPos[3] + 2);
			BaseRes.drawPng(0x1f1e, Team_BakPos[0], Team_BakPos[1], 0);
			BasePaint.setClip(preClip[0], preClip[1], preClip[2], preClip[3]);
			UtilAPI.drawBox(10, Team_BakPos[0], Team_BakPos[1], LeftBoxWidth,
					Team_BakPos[3] + 2);
		}

		// ---------------------------------------绘制左边---------------------------------------------------
		// 界面翻页
		{

			int spare = 0;
			int spare1 = 0;
			BaseRes.drawPng((short) (choosepage_state == 0 ? 0x280b : 0x280a),
					pagebtn_pos[0], pagebtn_pos[1], 2);
			BaseRes.drawPng((short) (choosepage_state == 1 ? 0x280b : 0x280a),
					pagebtn_pos[4], pagebtn_pos[1], 0); // 右边;

			int count_x = pagebtn_pos[0] + pagebtn_pos[2];
			int count_y = pagebtn_pos[4]
					- BaseRes.getResWidth((short) 0x2830, spare1);
			BaseRes.drawPng((short) 0x2830, count_x, pagebtn_pos[1], 0); // 第一区域
			BaseRes.drawPng((short) 0x2830, count_y, pagebtn_pos[1],
					2); // 第一区域
			int pagecount_xOld_ghost = count_x
					+ BaseRes.getResWidth((short) 0x2830, spare1);
			int pagecount_widthOld_ghost = BaseRes.getResWidth(
					(short) 0x2831, spare1);
			// Whole middle tiles are drawn only while they fit entirely before the right cap at
			// count_y.
			while (pagecount_xOld_ghost < count_y
					&& (pagecount_xOld_ghost + pagecount_widthOld_ghost) <= count_y) {
				BaseRes.drawPng((short) 0x2831, pagecount_xOld_ghost,
						pagebtn_pos[1], spare1); // 第一区域
				pagecount_xOld_ghost += pagecount_widthOld_ghost;
			}
			// the last piece is clipped to the remaining width
			while (pagecount_xOld_ghost < count_y) {
				int[] preClip = BasePaint.getClip();
				BasePaint.setClip(pagecount_xOld_ghost,
						pagebtn_pos[1], count_y, pagebtn_pos[3]);
				BaseRes.drawPng((short) 0x2831, pagecount_xOld_ghost,
						pagebtn_pos[1], spare1); // 第一区域
				BasePaint.setClip(preClip[0], preClip[1],
						preClip[2], preClip[3]);
				break;
			}
			// The page label shows CurShowPage one-based; with TotalPageNum 0 it reads "1/0", so
			// callers keep TotalPageNum at least 1 when anything is listed.
			String page = (CurShowPage + 1) + "/" + TotalPageNum;
			BasePaint.setColor(0xffffff);
			BasePaint.drawString(
					page,
					pagebtn_pos[0]
							+ pagebtn_pos[2]
							+ (pagebtn_pos[5] - BasePaint
									.getStringWidth(page)) / 2,
					pagebtn_pos[1]
							+ (pagebtn_pos[3] - BasePaint.getFontHeight()) / 2,
					0);// 页数
		}

		// 左侧目前人和人名字
		{
			if (getManagerCount() != 0) {
				int spare = 0;
				{ // 绘制单个
					int CurPageCount =  0;
					// Only the last page uses FinalPageNum; e.g. 23 generals at 10 per page give
					// pages of 10, 10 and 3, so FinalPageNum must be the remainder, not zero, when
					// the count divides evenly.
					if (CurShowPage + 1 == TotalPageNum) {
						CurPageCount = FinalPageNum;
					} else {
						CurPageCount = Count_perpage;
					}
					int Cur_Com_Y = Team_BakPos[1] + Show_H_space;
					int spx = Team_BakPos[0] + 5;
					int deltspx = 0;
					int delyoff = 0;
					int resWidth = BaseRes.getResWidth(0x232d,delyoff);
					int resHeight = BaseRes.getResHeight(0x232d,delyoff);
					int count = 0;
					short[] SPIDS = new short[] { 0x288e, 0x288f, 0x28a1,
							0x28a2, 0x28a3 };
					int resWidth_User = BaseRes.getResWidth(SPIDS[0],delyoff);
					int extraYoff = 0;
					{
						for (count = 0; count < CurPageCount; count++) {
							// The on-screen slot is turned into an absolute list position, e.g.
							// slot 2 on page 1 with 10 per page is entry 12; the same sum indexes
							// managerIDs below, so both lists must share order and length.
							int idx = CM_getGeneralDataIndex(count
									+ Count_perpage * CurShowPage);
							int arrayIdx = 0;
							General.getStatus(arrayIdx,idx);
							String name = General.getName(arrayIdx,idx);
							int level = General.getLevel(arrayIdx,idx);
							String prof = General.getProf(arrayIdx,idx);

							String des;//								//***********版本入口*********
							if(LoginNew.isVN()){
								des = "(" + level + SentenceExtraction.getSentenceByTitle(1586, "di_\u7ea7", null) + " " + prof + ")";
							}else{
								des = "(" + level + SentenceExtraction.getSentenceByTitle(1586, "di_\u7ea7", null) + prof + ")";
							}

							short head = General.getHead(arrayIdx,idx);
							int y_01 = BaseRes.getResHeight(head,delyoff);
							BaseRes.drawPng(0x232d, spx + deltspx, Cur_Com_Y, 0);
							BaseRes.drawPng(head, spx + deltspx + 5,Cur_Com_Y+ (resHeight - y_01) / 2, 0);
							drawShuaiInHead(General.getRoleID(0, idx),spx + deltspx + 5,Cur_Com_Y
									+ (resHeight - y_01) / 2,y_01);
							
							short guanhuan = General.getGuanhuan(0, idx);
							if(guanhuan > 0){
								int guanhuanRes = UIHandler.GetGuanHuanUIEffects(guanhuan);
								if(guanhuanRes > 0){
									int x_off = spx + deltspx + 5 + BaseRes.getResWidth(head, 0)/2;
									int y_off = Cur_Com_Y + (resHeight - y_01) / 2 + BaseRes.getResHeight(head, 0)/2;
									// The sprite key is built from the general's name, so one
									// sprite is kept per named general and reused on every frame.
									String GUIHUAN = "bianzuGeneralGuanhuan_" + name;
									BaseRes.newSprite(GUIHUAN, guanhuanRes , x_off , y_off);
									// The sprite is restarted only when isPlaying reports 1; its
									// position is set every frame because the list can scroll
									// between frames.
									if(1 == BaseRes.isPlaying(GUIHUAN)){
										BaseRes.playSprite(GUIHUAN, 0, -1);
									}
									BaseRes.setSpriteX(GUIHUAN, x_off);
									BaseRes.setSpriteY(GUIHUAN, y_off);
									BaseRes.runSprite(GUIHUAN);
									BaseRes.drawSprite(GUIHUAN, 0);
								}
							}

							{
								int arrayIdx_01 = 0;
								byte color = General.getHeroNameColor(arrayIdx_01, idx);
								// The name color is applied only when it is a valid index into
								// Hero_Grow_Color; otherwise the color set earlier stays in
								// effect.
								if(color >= 0 && color < Hero_Grow_Color.length){
									BasePaint.setColor(Hero_Grow_Color[color]);
								}
							}
							int idx_01 = GetGenInTeamIdx(managerIDs[count
									+ Count_perpage * CurShowPage]);
							// The team badge is drawn only for team indices 0 to 4, matching the
							// five entries of SPIDS; other values draw no badge.
							if (idx_01 >= 0 && idx_01 < SPIDS.length) {
								BaseRes.drawPng(SPIDS[idx_01], spx
										+ resWidth, Cur_Com_Y + 6, 0);
							}
							// 姓名
							BasePaint
									.drawString(
											name,
											Team_BakPos[0]
													+ (LeftBoxWidth + 5 + resWidth
															+ resWidth_User - BasePaint
																.getStringWidth(name)) / 2,
											Cur_Com_Y + resHeight / 2 - BasePaint.getFontHeight()
													- 5, 0);

							BasePaint.setColor(0xffffff);
							// ...(1级XX)
							BasePaint
									.drawString(
											des,
											Team_BakPos[0]
													+ (LeftBoxWidth
															+ 10 + resWidth - BasePaint
																.getStringWidth(des)) / 2,
											Cur_Com_Y + resHeight / 2 + 5, 0);
							// 框
							if (nowChooseGenIdx == count + Count_perpage * CurShowPage) {
								UtilAPI.drawBox(
										3,
										spx - 3,
										Cur_Com_Y - 3,
										LeftBoxWidth - 10 + 6,
										resHeight + 6);
							}
							// 指定跳的循环
							extraYoff = delyoff + Show_H_space
									+ BaseRes.getResHeight((short) 0x232d,delyoff);
							Cur_Com_Y += extraYoff;
						}
					}
				}
			}
		}

		
		// ---------------------------------------绘制右边---------------------------------------------------
		{
			int[] preClip = BasePaint.getClip();
			// Same clip-draw-restore pattern as the left box, applied to the region right of
			// LeftBoxWidth plus the 5-pixel gap.
			BasePaint.setClip(Team_BakPos[0] + LeftBoxWidth + 5,
					Team_BakPos[1], (Team_BakPos[2] - LeftBoxWidth - 5),
					Team_BakPos[3] + 2);
			BaseRes.drawPng(0x1f1e, Team_BakPos[0] + LeftBoxWidth + 5,
					Team_BakPos[1], 0);
			BasePaint.setClip(preClip[0], preClip[1], preClip[2], preClip[3]);
			UtilAPI.drawBox(10, Team_BakPos[0] + LeftBoxWidth + 5,
					Team_BakPos[1], (Team_BakPos[2] - LeftBoxWidth - 5),
					Team_BakPos[3] + 2);
		}
		{
			int delxoff = 0;
			int yOff = 0;
			int resWidth = BaseRes.getResWidth(0x2879,yOff);
			int spx = Team_BakPos[0] + LeftBoxWidth + 5 + FiveTeam_wspace;
			int cur_x = spx;// +=(width+wspace)
			int spy = Team_BakPos[1] + FiveTeam_hspace;
			int space = FiveTeam_wspace;
			short[] BanIds = new short[] { 0x287a, 0x287b, 0x287c, 0x287d,
					0x287e };
			// Five team columns are laid out with a fixed stride of column image width plus
			// FiveTeam_wspace, the same stride used by the grid and name drawing below.
			for (int i = 0; i < 5; i++) {
				int spx_01 = cur_x + i * (resWidth + space);
				BaseRes.drawPng(0x2879, spx_01, spy, delxoff);
				BaseRes.drawPng(BanIds[i], spx_01
						+ (resWidth - BaseRes.getResWidth(BanIds[i],yOff))
						/ 2, spy
						+ (BaseRes.getResHeight(0x2879,yOff) - BaseRes.getResHeight(
								BanIds[i], delxoff)) / 2, 0);
			}
		}
		{
			int yOff = 0;
			int resWidth = BaseRes.getResWidth(0x2879,yOff);
			int resHeight = BaseRes.getResHeight(0x2879,yOff);
			int spx = Team_BakPos[0] + LeftBoxWidth + 5 + FiveTeam_wspace;
			int spy = Team_BakPos[1] + resHeight + FiveTeam_hspace * 2;
			int space = FiveTeam_wspace;
			int space_01 = FiveTeam_hspace;
			int h = teambox_height;
			for (int i = 0; i < 5; i++) {
				int spx_01 = spx + i * (resWidth + space);
				for (int j = 0; j < 5; j++) {
					int spy_01 = spy + j * (space_01 + h);
					UtilAPI.drawBox(4, spx_01, spy_01, resWidth, h);// 底框
					// A grid cell index is column times 5 plus row, so nowChooseTeamIdx 7 marks
					// column 1, row 2.
					if (nowChooseTeamIdx == i * 5 + j) {
						UtilAPI.drawBox(3, spx_01 - 3, spy_01 - 3,
								resWidth + 6, h + 6);
					}
				}
				// When a cell in this column is selected, the whole column is also framed;
				// negative indices select nothing.
				if (nowChooseTeamIdx >= 0 && nowChooseTeamIdx / 5 == i) {
					UtilAPI.drawBox(
							3,
							Team_BakPos[0]
									+ LeftBoxWidth
									+ 5
									+ FiveTeam_wspace
									+ nowChooseTeamIdx
									/ 5
									* (resWidth + FiveTeam_wspace) - 4,
							Team_BakPos[1] + FiveTeam_hspace - 3, resWidth
									+ 8, Team_BakPos[3] - FiveTeam_hspace * 2
									+ 6);// 选中框
				}
			}
		}
		{
			int arrayIdx = 0;
			for (int i = 0; i < 5; i++) {
				for (int j = 0; j < 5; j++) {
					// Only slots holding a positive general ID are drawn; zero or negative values
					// count as empty.
					if (!(teamCache[i][j] > 0))
						continue;
					int idx = General.getIdx(arrayIdx,teamCache[i][j]);
					if (idx != -1) {
						int arrayIdx_01 = 0;
						General.getStatus(arrayIdx_01,idx);
						String name = General.getName(arrayIdx_01,idx);
						int level = General.getLevel(arrayIdx_01,idx);
						String prof = General.getProf(arrayIdx_01,idx);
						String des = "(" + level + SentenceExtraction.getSentenceByTitle(1586, "di_\u7ea7", null)
								+ prof + ")";
						int color = General.getHeroNameColor(arrayIdx_01, idx);
						// Here the color index is used without the range check applied in the left
						// list, so getHeroNameColor must return 0 to 4 for every general in a
						// team.
						BasePaint.setColor(Hero_Grow_Color[color]);
						int spx = Team_BakPos[0] + LeftBoxWidth + 5
								+ FiveTeam_wspace + i
								* (BaseRes.getResWidth(0x2879,0) + FiveTeam_wspace);
						int spy = Team_BakPos[1]
								+ BaseRes.getResHeight(0x2879,0)
								+ FiveTeam_hspace * 2 + j
								* (FiveTeam_hspace + teambox_height);
						BasePaint
								.drawString(
										name,
										spx
												+ (BaseRes.getResWidth(0x2879,0) - BasePaint
														.getStringWidth(name))
												/ 2, spy, 0);
						BasePaint.setColor(0xffffff);
						// ...(1级XX)
						BasePaint
								.drawString(
										des,
										spx
												+ (BaseRes.getResWidth(0x2879,0) - BasePaint
														.getStringWidth(des))
												/ 2, spy + teambox_height / 2
												+ 2, 0);
					}
				}
			}
		}

		String cmdName = "Team_SwitchReturn_Cmd";
		CommandList.draw(cmdName);
		int spx_01 = CommandList.getGroupCmdPosX(cmdName, cmdName
				+ "switch");
		int spy_01 = CommandList.getGroupCmdPosY(cmdName, cmdName
				+ "switch");
		BaseRes.drawPng((short) (CommandList.getSelectIdx() == 0 ? 0x036a
				: 0x0369), spx_01, spy_01, 0);
		UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(2603, "di_\u6240\u5728\u5c01\u5730", null)
				+ (ChooseFiefId == -1 ? SentenceExtraction.getSentenceByTitle(1395, "di_\u5168\u90e8", null)
						: Fief.getName(Fief.getIdx(ChooseFiefId))), spx_01
				+ BaseRes.getResWidth((short) 0x0369,0) + 10, spy_01
				+ (BaseRes.getResHeight((short) 0x0369,0) - BasePaint
						.getFontHeight()) / 2, 0x112e28, 0x9f7f3a, 0);
		if (UtilAPI.isTip) {
			UtilAPI.drawComTip();
		}
	}

	public static void ReqChangeTeam() {
		byte[] data = null;
		byte mode = 2;
		String dosName = "ChangeTeamNEW";
		BaseIO.openDos(dosName);
		BaseIO.writeByte(dosName, mode);
		// Team and member counts are written as single bytes, so each must stay within byte range;
		// every slot, empty ones included, is sent as a long ID.
		byte teamCount = (byte) teamCache.length;
		BaseIO.writeByte(dosName, teamCount);
		for (int teamIdx = 0; teamIdx < teamCache.length; teamIdx++) {
			BaseIO.writeByte(dosName, (byte) teamIdx);
			byte memberCount = (byte) teamCache[teamIdx].length;
			BaseIO.writeByte(dosName, memberCount);
			for (int memberIdx = 0; memberIdx < teamCache[teamIdx].length; memberIdx++) {
				long generalId = teamCache[teamIdx][memberIdx];
				BaseIO.writeLong(dosName, generalId);
			}
		}
		// The stream is turned into bytes before it is closed, and the packet is only queued here,
		// not sent at once.
		data = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket((short) 0x1280, data);
	}

	private static int SHUAI = 0x316d;
	private static int shuaiH;

	
	public static void drawShuaiInHead(long idx ,int spx ,int spy ,int guanHuanResH){
		// The crown height is looked up once and cached; a height of 0 makes it be looked up again
		// on the next call.
		if(shuaiH ==0 ){
			shuaiH = BaseRes.getResHeight(SHUAI, 0);
		}

		// The crown is placed at the lower-left of the head image, 1 pixel inside, using the head
		// height passed by the caller.
		drawShuai(idx, spx -1, spy + guanHuanResH -shuaiH -1);
	}

	public static void drawShuai(long uid, int spx, int spy) {
		long[] ids = Mansion.getGeneralIds();
		// While the mansion list is missing, the request is repeated at most once every 10000 ms,
		// measured from reqMansionBaseInfo_time.
		if(ids == null && BaseUtil.getCurTime() - CommanderMansionManager.reqMansionBaseInfo_time > 10000){
			CommanderMansionManager.REQ_SHUAIFU_INFO();
		}
		// The crown is drawn only when the general's ID is found in the mansion list; nothing is
		// drawn while that list is still null.
		if(ids != null && BaseMath.isContains(uid, ids) >=0 ){
			BaseRes.drawPng(SHUAI, spx, spy, 0);
		}
	}

}
