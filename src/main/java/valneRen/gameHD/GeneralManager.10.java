package valneRen.gameHD;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;
import valneRen.game.UIHandler;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;

public class GeneralManager
{
	private static long[] managerIDs;

	public static boolean IsPressingShowFiefPos = false;
	public static short[] ShowFiefPos = null;

	public static boolean IsShowChangeFief = false;

	// 是否编辑队伍信息
	public static boolean IsShowTeam = false;
	// 队伍编辑页背景坐标
	public static short[] Team_BakPos = null;
	// 分页按钮
	public static short[] pagebtn_pos = null;
	public static byte choosepage_state;
	static int LeftBoxWidth = 0;
	// 编队缓存：[队伍][位置] 将领ID
	static long[][] teamCache = null;
	// 每页显示的将领数
	public static int Count_perpage;
	// 需要显示的页个数
	public static int TotalPageNum = 0;
	// 总显示页数下的最后一页显示的个数
	public static int FinalPageNum = 0;
	// 当前显示的页
	public static int CurShowPage = 0;
	// 每行之间的距离
	public static int Show_H_space = 0;
	// 当前选中的某将领
	public static int nowChooseGenIdx = 0;
	// 当前选中的某编队中的某一位置
	public static int nowChooseTeamIdx = 0;
	// 每队之间的间隔
	public static int FiveTeam_wspace = 0;
	// 每位将领之间的间隔
	public static int FiveTeam_hspace = 0;
	// 每位将领的队伍底图高度
	public static int teambox_height = 0;

	public static boolean ReturnByBigClose = false;

	/**
	 * 初始化编队数据
	 */
	public static void initTeam()
	{
		short[] windowPos = UIHandler.NewUIMainBak();

		Team_BakPos = new short[] {
					(short) (windowPos[0] + 25),
					(short) (windowPos[1] + UIHandler.MainBak_DrawSY_OneBtn - 6),
					(short) (windowPos[2] - 50),
					(short) (windowPos[3] - UIHandler.MainBak_DrawSY_OneBtn - (25 + UtilAPI.getButtonHeight(17)) + 6),
		};

		String groupName = "Team_SwitchReturn_Cmd";
		// The old group is removed first, so calling init again does not stack duplicate commands.
		// The add order sets the indices CommandList.run returns: 0 switch, 1 return, 2 save.
		CommandList.destroy(groupName, true);
		if (CommandList.newCmdGroup(groupName) == 0)
		{
			Command.newCmd(groupName + "switch", BaseRes.getResWidth(873, 0)
						+ 10 + BasePaint.getStringWidth("四字名字的基地"), BaseRes
						.getResHeight(873, 0));
			Command.newCmd(groupName + "return", 17, 2547, 2547);
			Command.newCmd(groupName + "saveteam", 17, 2570, 2570);

			CommandList.addGroupCmd(groupName, groupName + "switch",
						windowPos[0] + 25, windowPos[1] + UIHandler.TitleH
									+ 10 - (BaseRes.getResHeight(873, 0) - BasePaint
									.getFontHeight()) / 2);
			CommandList.addGroupCmd(groupName, groupName + "return", windowPos[0]
						+ windowPos[2] - 25 - UtilAPI.getButtonWidth(17), windowPos[1]
						+ windowPos[3] - 15 - UtilAPI.getButtonHeight(17));
			CommandList.addGroupCmd(groupName, groupName + "saveteam",
						windowPos[0] + 25, windowPos[1] + windowPos[3] - 15
									- UtilAPI.getButtonHeight(17));
		}

		nowChooseGenIdx = 0;
		nowChooseTeamIdx = 0;
		LeftBoxWidth = initTeamLeft(Team_BakPos[0], Team_BakPos[3]);
		initTeamRight(Team_BakPos[0] + LeftBoxWidth + 5, Team_BakPos[1],
					Team_BakPos[2] - 5 - LeftBoxWidth, Team_BakPos[3]);
		
		initTeamMsg();
	}

	public static void initTeamMsg()
	{
		long[][] teams = General.GetTeams();
		if (teams == null)
		{
			initDefaultTeam();
			return;
		}

		// Every team must be non-null, non-empty and the same length as the next. Otherwise the
		// whole cache falls back to five empty teams.
		for (int i = 0; i < teams.length - 1; i++)
		{
			if (teams[i] == null || teams[i + 1] == null)
			{
				initDefaultTeam();
				return;
			}
			if (teams[i].length <= 0 || teams[i].length != teams[i + 1].length)
			{
				initDefaultTeam();
				return;
			}
		}

		// The elements are copied into new arrays, so edits in teamCache do not touch the arrays
		// returned by General.GetTeams() until saved.
		teamCache = new long[teams.length][];
		for (int i = 0; i < teams.length; i++)
		{
			teamCache[i] = new long[teams[i].length];
			for (int j = 0; j < teams[i].length; j++)
			{
				teamCache[i][j] = teams[i][j];
			}
		}
	}

	private static void initDefaultTeam()
	{
		// Five teams of five slots, each -1 for empty.
		teamCache = new long[5][5];
		for (int i = 0; i < 5; i++)
		{
			for (int j = 0; j < 5; j++)
			{
				teamCache[i][j] = -1;
			}
		}
	}

	private static int initTeamLeft(int x, int y)
	{
		int genImgWidth = BaseRes.getResWidth(9005, 0);
		int genImgHeight = BaseRes.getResHeight(9005, 0);
		int leftBoxWidth = genImgWidth + 5 * 3 + BasePaint.getStringWidth("一一一一一");

		int btnWidth = BaseRes.getResWidth(10250, 0);
		int btnHeight = BaseRes.getResHeight(10250, 0);
		int buttonWidth = BaseRes.getResWidth(10288, 0) * 2 + BaseRes.getResWidth(10289, 0) + 2 * btnWidth;
		leftBoxWidth = (leftBoxWidth < buttonWidth + 4 * 5) ? buttonWidth + 4 * 5 : leftBoxWidth;

		int allHeight = y - (10 + btnHeight);

		Show_H_space = 5 + 1;
		// First fit as many rows as a minimum gap of 6 allows. Then share the leftover height
		// evenly across Count_perpage + 1 gaps. For example, allHeight 400 and image height 60
		// give 6 rows and a gap of (400 - 360) / 7 = 5.
		Count_perpage = allHeight / (Show_H_space + genImgHeight);
		Show_H_space = (allHeight - genImgHeight * Count_perpage)
					/ (Count_perpage + 1);

		CurShowPage = 0;
		int managerCount = getManagerCount();
		if (managerCount == 0)
		{
			TotalPageNum = 1;
			FinalPageNum = 0;
		}
		else
		{
			// Round up to whole pages, and the last page holds the remainder. For example, 13
			// managers at 6 per page gives 3 pages with 1 on the last; 12 gives 2 pages with 6 on
			// the last. With no managers there is still 1 page, with 0 rows.
			TotalPageNum = managerCount / Count_perpage
						+ ((managerCount % Count_perpage == 0) ? 0 : 1);
			FinalPageNum = ((managerCount % Count_perpage == 0) ? ((managerCount == 0) ? 0
						: Count_perpage)
						: (managerCount % Count_perpage));
		}
		int pagebtnWidth = BaseRes.getResWidth(10251, 0);
		int pagebtnSpace = leftBoxWidth - 20 - pagebtnWidth * 2;

		// Layout: [0] previous button x, [1] shared y, [2] button width, [3] height, [4] next
		// button x, [5] width of the gap between them.
		pagebtn_pos = new short[6];
		pagebtn_pos[0] = (short) (Team_BakPos[0] + 10);
		pagebtn_pos[3] = (short) BaseRes.getResHeight(10251, 0);
		pagebtn_pos[1] = (short) (Team_BakPos[1] + Team_BakPos[3] - 10
					- pagebtn_pos[3]);
		pagebtn_pos[2] = (short) pagebtnWidth;
		pagebtn_pos[4] = (short) (pagebtn_pos[0] + pagebtnSpace + pagebtn_pos[2]);
		pagebtn_pos[5] = (short) pagebtnSpace;

		choosepage_state = -1;
		return leftBoxWidth;
	}

	public static void initTeamList(int managerCount)
	{
		// initTeam computes Count_perpage, which the division below needs to be positive.
		if (Count_perpage <= 0)
		{
			initTeam();
		}

		CurShowPage = 0;
		if (managerCount == 0)
		{
			TotalPageNum = 1;
			FinalPageNum = 0;
		}
		else
		{
			TotalPageNum = managerCount / Count_perpage
						+ ((managerCount % Count_perpage == 0) ? 0 : 1);
			FinalPageNum = ((managerCount % Count_perpage == 0) ? Count_perpage
						: (managerCount % Count_perpage));
		}
	}

	private static void initTeamRight(int x, int y, int w, int h)
	{
		// Five team columns with six equal gaps, counting both outer edges. The height left after
		// the header image and seven vertical gaps is split into five slot heights.
		FiveTeam_wspace = (w - BaseRes.getResWidth(10361, 0) * 5) / 6;
		FiveTeam_hspace = 8;
		teambox_height = (h - FiveTeam_hspace * 7 - BaseRes.getResHeight(
					10361, 0)) / 5;
	}

	/**
	 * Returns 0 once the page closes without unsaved edits, and -1 while it stays open.
	 */
	public static int runTeam()
	{
		if (UtilAPI.isTip)
		{
			// On the save prompt, 0 sends the teams to the server and shows a waiting tip. 1
			// discards the edits and closes.
			int returnvalue = UtilAPI.runComTip();
			if (returnvalue == 0)
			{
				ReqChangeTeam();
				UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(2500, "di_联网保存编队信息",
							(String[][]) null));
			}
			else if (returnvalue == 1)
			{
				IsShowTeam = false;
				UtilAPI.setIsTip(false);
				ReturnByBigClose = false;
			}
			return -1;
		}
		int faceWidth = BaseRes.getResWidth(873, 0);
		// The hit area reaches left by the face image width plus 10, so the icon beside the fief
		// name also counts.
		if (UtilAPI.isActionInfield(ShowFiefPos[0] - faceWidth - 10, ShowFiefPos[1],
					ShowFiefPos[2] + faceWidth + 10, ShowFiefPos[3]))
		{
			IsShowChangeFief = true;
			initChangeFief();
			// The input state is cleared so the same tap is not handled again by the fief-change
			// view.
			BaseInput.clearState();
			return -1;
		}
		else if (UtilAPI.isPressingInfield(ShowFiefPos[0] - faceWidth - 10,
					ShowFiefPos[1], ShowFiefPos[2] + faceWidth + 10,
					ShowFiefPos[3]))
		{
			IsPressingShowFiefPos = true;
		}
		else
		{
			IsPressingShowFiefPos = false;
		}
		if (UtilAPI.runCloseButton() == 0)
		{
			if (!IsChangeTeam())
			{
				IsShowTeam = false;
				return 0;
			}
			else
			{
				ReturnByBigClose = true;
				UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2501,
							"di_确认保存编队信息", (String[][]) null), 0);
			}
		}
		int oneDataH = BaseRes.getResHeight(9005, 0);
		int yh = Team_BakPos[1] + Show_H_space;
		int StartIdx = 0;
		int showHang = ((CurShowPage + 1) == TotalPageNum) ? FinalPageNum
					: Count_perpage;
		for (int i = 0; i < showHang; i++)
		{
			if (UtilAPI.isActionInfield(Team_BakPos[0], yh, LeftBoxWidth,
								oneDataH))
			{
				// A row tap turns the on-page row into a global index into managerIDs, for example
				// row 2 on page 1 with 6 per page gives index 8.
				nowChooseGenIdx = i + CurShowPage * Count_perpage;
				long ManagerID = managerIDs[nowChooseGenIdx];
				int piduiID = GetGenInTeamIdx(ManagerID);
				if (piduiID >= 0)
				{
					
					String danweiStr = SentenceExtraction.getSentenceByTitle(2502,"di_编队信息壹",(String[][])null);
					String[] danweis = new String[5];
					danweis[0]= danweiStr;
					danweis[1] = SentenceExtraction.getSentenceByTitle(2503,"di_编队信息贰",(String[][])null);
					danweis[2] = SentenceExtraction.getSentenceByTitle(2504,"di_编队信息叁",(String[][])null);
					danweis[3] = SentenceExtraction.getSentenceByTitle(2505,"di_编队信息肆",(String[][])null);
					danweis[4] = SentenceExtraction.getSentenceByTitle(2506,"di_编队信息伍",(String[][])null);
					danweiStr = SentenceExtraction.getSentenceByTitle(2507,"di_此将领已属于编队",(String[][])null);
					
					// GetGenInTeamIdx returns the team row 0..4, which picks the matching team
					// name. A manager already in any team is only reported, never added twice.
					danweiStr += danweis[piduiID];
					valneRen.game.UtilAPI.initColorArrayFontTip(danweiStr, 1);
				}
				else if (nowChooseTeamIdx >= 0 && nowChooseTeamIdx <= 25)
				{
					for (int j = 0; j < 5; j++)
					{
						// nowChooseTeamIdx / 5 picks the selected team's row. Both -1 (default)
						// and 0 (removed) count as empty slots, so the manager goes into the first
						// free slot of that team. The selection then moves to that slot.
						if (teamCache[nowChooseTeamIdx / 5][j] <= 0)
						{
							teamCache[nowChooseTeamIdx / 5][j] = ManagerID;
							nowChooseTeamIdx = nowChooseTeamIdx
										- nowChooseTeamIdx % 5 + j;
							break;
						}
					}
				}
				break;
			}
			if (UtilAPI.isPressingInfield(Team_BakPos[0], yh, LeftBoxWidth,
								oneDataH))
			{
				nowChooseGenIdx = i + CurShowPage * Count_perpage;
			}
			yh += Show_H_space + oneDataH;
		}
		int teamImgWidth = BaseRes.getResWidth(10361, 0);
		int teamImgHeight = BaseRes.getResHeight(10361, 0);
		int startx = Team_BakPos[0] + LeftBoxWidth + 5 + FiveTeam_wspace;
		int starty = Team_BakPos[1] + teamImgHeight + FiveTeam_hspace * 2;
		for (int i = 0; i < 5; i++)
		{
			for (int j = 0; j < 5; j++)
			{
				if (UtilAPI.isActionInfield(startx + i
							* (teamImgWidth + FiveTeam_wspace), starty + j
							* (FiveTeam_hspace + teambox_height),
							teamImgWidth, teambox_height))
				{
					nowChooseTeamIdx = i * 5 + j;
					// Tapping a filled slot empties it to 0. Tapping an empty slot fills it with
					// the selected manager, but only if that manager is in no team yet.
					if (teamCache[i][j] > 0)
					{
						teamCache[i][j] = 0;
					}
					else if (nowChooseGenIdx != -1
								&& managerIDs != null && managerIDs.length > 0)
					{
						long ManagerID = managerIDs[nowChooseGenIdx];
						int piduiID = GetGenInTeamIdx(ManagerID);
						if (piduiID < 0)
						{
							teamCache[i][j] = ManagerID;
						}
					}
					// A slot tap ends the frame, so the command buttons and page buttons are not
					// also handled on the same input.
					return -1;
				}
				else if (UtilAPI.isPressingInfield(startx + i
							* (teamImgWidth + FiveTeam_wspace), starty + j
							* (FiveTeam_hspace + teambox_height),
							teamImgWidth, teambox_height))
				{
					nowChooseTeamIdx = i * 5 + j;
				}
			}
			if (UtilAPI.isActionInfield(startx + i
						* (teamImgWidth + FiveTeam_wspace), Team_BakPos[1],teamImgWidth, teamImgHeight))
			{
				nowChooseTeamIdx = i * 5;
			}
			if (UtilAPI.isPressingInfield(startx + i
						* (teamImgWidth + FiveTeam_wspace), Team_BakPos[1],teamImgWidth, teamImgHeight))
			{
				nowChooseTeamIdx = i * 5;
			}
		}

		int value = CommandList.run("Team_SwitchReturn_Cmd");
		if (value == 0)
		{
		}
		else if (value == 1)
		{
			if (IsChangeTeam())
			{
				UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2501,
							"di_确认保存编队信息", (String[][]) null), 0);
			}
			else
			{
				IsShowTeam = false;
			}
		}
		else if (value == 2)
		{
			ReqChangeTeam();
			UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(2500, "di_联网保存编队信息",
						(String[][]) null));
		}
		if (UtilAPI.isActionInfield(pagebtn_pos[0], pagebtn_pos[1],
					pagebtn_pos[2], pagebtn_pos[3]))
		{
			CurShowPage--;
			if (CurShowPage < 0)
			{
				CurShowPage = 0;
			}
		}
		else if (UtilAPI.isActionInfield(pagebtn_pos[4], pagebtn_pos[1],
					pagebtn_pos[2], pagebtn_pos[3]))
		{
			CurShowPage++;
			// The page number is clamped to the last page, TotalPageNum - 1.
			if ((CurShowPage + 1) >= TotalPageNum)
			{
				CurShowPage = TotalPageNum - 1;
			}
		}
		else if (UtilAPI.isActionInfield(pagebtn_pos[0] + pagebtn_pos[2],
					pagebtn_pos[1], pagebtn_pos[5], pagebtn_pos[3]))
		{

		}
		if (UtilAPI.isPressingInfield(pagebtn_pos[0], pagebtn_pos[1],
					pagebtn_pos[2], pagebtn_pos[3]))
		{
			choosepage_state = 0;
		}
		else if (UtilAPI.isPressingInfield(pagebtn_pos[4], pagebtn_pos[1],
					pagebtn_pos[2], pagebtn_pos[3]))
		{
			choosepage_state = 1;
		}
		else if (UtilAPI.isPressingInfield(pagebtn_pos[0] + pagebtn_pos[2],
					pagebtn_pos[1], pagebtn_pos[5], pagebtn_pos[3]))
		{
			choosepage_state = 2;
		}
		else
		{
			choosepage_state = -1;
		}
		return -1;
	}

	/**
	 * Returns the team row, not the slot, that holds ManagerID, or -1. Negative IDs return -1 at
	 * once, so the -1 empty marker never matches. Only a fixed 5x5 grid is scanned.
	 */
	static int GetGenInTeamIdx(long ManagerID)
	{
		if (ManagerID < 0)
		{
			return -1;
		}
		for (int j = 0; j < 5; j++)
		{
			for (int i = 0; i < 5; i++)
			{
				if (teamCache[j][i] == ManagerID)
				{
					return j;
				}
			}
		}
		return -1;
	}

	/**
	 * This compares the edited cache with the current General.GetTeams() over a fixed 5x5 grid.
	 * Any difference means there are unsaved edits, so closing asks for confirmation.
	 */
	static boolean IsChangeTeam()
	{
		long[][] teams = General.GetTeams();
		for (int i = 0; i < 5; i++)
		{
			for (int j = 0; j < 5; j++)
			{
				if (teamCache[i][j] != teams[i][j])
				{
					return true;
				}
			}
		}
		return false;
	}

}
