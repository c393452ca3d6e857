package valneRen.gameHD;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.SentenceExtraction;
import valneRen.game.GameManager;
import valneRen.game.MineAchieve;
import valneRen.gameHD.comUI.CommandList;

//**********************角色管理器**********************//
public class RoleManager {
	//**********************静态变量**********************//
	static byte STATUS;// 当前状态
	static String roleAchieveCommand = "roleachievecommand";// 角色成就大分支命令组
	static String roleAchievePage = "roleachievepage";// 角色成就翻页命令组
	static short[] RoleMainTab;
	static String comlistPopMenu = "comlistpopmenu";// 文本弹出菜单
	static String AchieveComGroup = "achievecomgroup";
	static String AchieveGroupWorld = "achievegroupbody";
	/** 成就分支家族离散命令组命令组 */
	static String Achievefamily = "achievefamily";
	/** 成就分支国家离散命令组命令组 */
	static String Achievecountry = "achievecountry";
	/** 当前成就大分支Tab索引 */
	static int lableTab_Idx = 0;
	/** 当前成就大分支命令组名字 */
	static String AchieveGroup[];
	/** 成就详情记录 */
	static byte AchieveStatus;
	/** 当前成就大分支页面数量 */
	static byte CallPageNum;
	static byte CurCallPage = 1;
	/** 文本大表章每页显示数量 */
	static int PageShow;
	/** 翻页时用来记录当前实际显示的控件总数 */
	static int CurPageShow;
	static boolean linshiTest = false;
	static int linshiIdx;
	static int AchieveChooseSel = 0;

	//**********************成就大分支成就数据处理**********************//
	/** 成就ID */
	public static long ACHIEVEMENT_ID[][];
	/** 成就名字 */
	public static String ACHIEVEMENT_NAME[][];
	/** 成就状态 */
	public static byte ACHIEVEMENT_STATUS[][];
	/** 当前值 */
	public static long ACHIEVEMENT_PROGRESS[][];
	/** 最大值 */
	public static long ACHIEVEMENT_MAXPROGRESS[][];
	/** 成就提示 */
	public static String ACHIEVEMENT_CONT[][];
	/**装备需求*/
	public static String ACHIEVEMENT_ARMCONT[][];
	/**成就奖励描述*/
	public static String ACHIEVEMENT_AWORD[][];
	/**称号标题*/
	public static String ACHIEVEMENT_TITLE[][];
	
	/**
	 * 角色成就面板
	 */
	static int runAchievePanel() {

		int iCommand = CommandList.run(roleAchieveCommand);
		// 成就模块大分支处理
		if (iCommand >= 0) {
			lableTab_Idx = iCommand;
		}
		// Each of the four top tabs destroys the other three entry groups before building its own,
		// so only one tab's group exists at a time.
		if (iCommand == 0) {
			linshiIdx = 0;
			CommandList.destroy(Achievefamily, true);
			CommandList.destroy(Achievecountry, true);
			CommandList.destroy(AchieveGroupWorld, true);
			// 说明本地有数据存储
			if (ACHIEVEMENT_ID != null && ACHIEVEMENT_ID[lableTab_Idx] != null) {
				// The entry count passed in is the length of this tab's ID array, so the group
				// size follows whatever the server last sent.
				initCallGroup(AchieveComGroup, RoleMainTab[0], RoleMainTab[1],
						RoleMainTab[2], RoleMainTab[3], (short) 8087,
						ACHIEVEMENT_ID[lableTab_Idx].length);

			} else {
				// No local data for this tab yet: request the list from the server. The request
				// takes the tab as 1-based, so tab 0 is sent as 1.
				reqAchievementList((byte) (lableTab_Idx + 1), -100, null);
			}
		} else if (iCommand == 1) {
			linshiIdx = 0;
			CommandList.destroy(AchieveComGroup, true);
			CommandList.destroy(Achievecountry, true);
			CommandList.destroy(AchieveGroupWorld, true);
			if (ACHIEVEMENT_ID != null && ACHIEVEMENT_ID[lableTab_Idx] != null) {
				initCallGroup(Achievefamily, RoleMainTab[0], RoleMainTab[1],
						RoleMainTab[2], RoleMainTab[3], (short) 8087,
						ACHIEVEMENT_ID[lableTab_Idx].length);
			} else {
				reqAchievementList((byte) (lableTab_Idx + 1), -100, null);
			}
		} else if (iCommand == 2) {
			linshiIdx = 0;
			CommandList.destroy(AchieveComGroup, true);
			CommandList.destroy(Achievefamily, true);
			CommandList.destroy(AchieveGroupWorld, true);
			if (ACHIEVEMENT_ID != null && ACHIEVEMENT_ID[lableTab_Idx] != null) {
				initCallGroup(Achievecountry, RoleMainTab[0], RoleMainTab[1],
						RoleMainTab[2], RoleMainTab[3], (short) 8087,
						ACHIEVEMENT_ID[lableTab_Idx].length);
			} else {
				reqAchievementList((byte) (lableTab_Idx + 1), -100, null);
			}
		} else if (iCommand == 3) {
			linshiIdx = 0;
			CommandList.destroy(AchieveComGroup, true);
			CommandList.destroy(Achievecountry, true);
			CommandList.destroy(Achievefamily, true);
			if (ACHIEVEMENT_ID != null && ACHIEVEMENT_ID[lableTab_Idx] != null) {
				initCallGroup(AchieveGroupWorld, RoleMainTab[0], RoleMainTab[1],
						RoleMainTab[2], RoleMainTab[3], (short) 8087,
						ACHIEVEMENT_ID[lableTab_Idx].length);
			} else {
				reqAchievementList((byte) (lableTab_Idx + 1), -100, null);
			}
		}

		/** 翻页 */
		iCommand = CommandList.run(roleAchievePage);
		if (iCommand == 0) {
			// The page is decremented first and checked afterwards; going below page 1 snaps back
			// to 1 without reloading.
			CurCallPage--;
			if (CurCallPage >= 1)// 这里CurCallPage是自己设置的，需要进行边界
			{
				linshiIdx = 0;
				ChoosePage(CurCallPage, AchieveGroup[lableTab_Idx]);
			} else {
				CurCallPage = 1;
			}
		} else if (iCommand == 1) {

		} else if (iCommand == 2) {
			// The page is incremented first; going past CallPageNum snaps back to the last page
			// without reloading.
			CurCallPage++;
			if (CurCallPage <= CallPageNum)// 这里CurCallPage是自己设置的，需要进行边界
			{
				linshiIdx = 0;
				ChoosePage(CurCallPage, AchieveGroup[lableTab_Idx]);
			} else {
				CurCallPage = (byte) CallPageNum;
			}
		} else if (iCommand == 3) {
			reqAchieveShowCtrl();
			UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(1683,
					"di_联网请求内容", (String[][]) null));
		}

		// Entry taps are dispatched by platform: values 3 and 4 use the touch/Flash path with a
		// popup menu, all others use the phone path with a detail view.
		iCommand = CommandList.run(AchieveGroup[lableTab_Idx]);
		if (iCommand >= 0) {
			if (BaseExt.getCurPatForm() == 4
					|| BaseExt.getCurPatForm() == 3) {
				RoleManager.chooseAchieveFlash(iCommand);
			} else {
				RoleManager.chooseAchievePhone(iCommand);
			}
		}

		// Always returns -1.
		return -1;
	}
	
	/**
	 * 角色成就主界面 Flash触屏
	 */
	static void chooseAchieveFlash(int sel) {
		linshiTest = true;
		linshiIdx = sel;
		String[] Nm = null;
		String[] funbtSeled = null;
		int[] Resfracts = null;
		// 关闭成就图标闪烁
		if (GameManager.getAchieveShow()) {
			for (int i = 0; i < MineAchieve.AchieveNewDoneLength; i++) {
				// The entry's flat index is (CurCallPage - 1) * PageShow + linshiIdx; with
				// PageShow 8, page 2, slot 3 gives index 11. Only the first matching unmarked new
				// achievement is marked, so duplicate names are cleared one per tap.
				if (RoleManager.ACHIEVEMENT_NAME[lableTab_Idx][(RoleManager.CurCallPage - 1)
						* RoleManager.PageShow + RoleManager.linshiIdx]
						.equals(MineAchieve.newDoneAchieveNm[i])
						&& !MineAchieve.newDoneAchieveB[i]) {
					MineAchieve.newDoneAchieveB[i] = true;
					break;
				}
			}
			// The flashing icon stays on while any entry of newDoneAchieveB is still false; it is
			// switched off only when every new achievement has been viewed.
			if (!valneRen.game.UtilAPI.getIsExitGroup(false, MineAchieve.newDoneAchieveB)) {
				GameManager.setAchieveShow(false);
			}
		}
		// 当前这个成就条目状态为2时弹出领取奖励菜单
		if (ACHIEVEMENT_STATUS[lableTab_Idx][(RoleManager.CurCallPage - 1)
				* RoleManager.PageShow + RoleManager.linshiIdx] == 2) {
			RoleManager.STATUS = 2;
			// Names are rebuilt as group name + "name" + slot, for the CurPageShow controls on the
			// current page, to find where the tapped entry is drawn.
			Nm = new String[RoleManager.CurPageShow];
			for (int i = 0; i < RoleManager.CurPageShow; i++) {
				Nm[i] = RoleManager.AchieveGroup[lableTab_Idx] + "name" + i;
			}

			funbtSeled = new String[] { SentenceExtraction.getSentenceByTitle(
					2421, "di_领取奖励", (String[][]) null) };

			Resfracts = new int[] { 2952 };

			setPopExport(1);
			// Any previous popup is destroyed before a new one is made, so only one reward menu
			// exists at a time.
			UtilAPI.destroyPopMenu(RoleManager.comlistPopMenu);
			CommandList.destroy(RoleManager.comlistPopMenu, true);
			// The popup is anchored at the tapped entry's position, shifted right by half and down
			// by a quarter of the entry image's size.
			UtilAPI.newPopMenu(
					RoleManager.comlistPopMenu,
					0,
					CommandList.getGroupCmdPosX(
							RoleManager.AchieveGroup[lableTab_Idx],
							Nm[RoleManager.linshiIdx])
							+ BaseRes.getResWidth(8087, 0)
							/ 2,
					CommandList.getGroupCmdPosY(
							RoleManager.AchieveGroup[lableTab_Idx],
							Nm[RoleManager.linshiIdx])
							+ BaseRes.getResHeight(8087, 0) / 4, 5,
					funbtSeled);
		}
	}
	
	/**
	 * 角色成就主界面 Phone
	 */
	static void chooseAchievePhone(int sel) {
		linshiIdx = sel;
		// 关闭成就图标闪烁
		if (GameManager.getAchieveShow()) {
			for (int i = 0; i < MineAchieve.AchieveNewDoneLength; i++) {
				// Same flat index as the Flash path: page-relative slot plus (CurCallPage - 1) *
				// PageShow.
				if (ACHIEVEMENT_NAME[lableTab_Idx][(CurCallPage - 1) * PageShow
						+ linshiIdx].equals(MineAchieve.newDoneAchieveNm[i])
						&& !MineAchieve.newDoneAchieveB[i]) {
					MineAchieve.newDoneAchieveB[i] = true;
					break;
				}
			}
			if (!valneRen.game.UtilAPI.getIsExitGroup(false, MineAchieve.newDoneAchieveB)) {
				GameManager.setAchieveShow(false);
			}
		}
		// Remembers the flat index of the chosen entry for later use once details arrive.
		AchieveChooseSel = (CurCallPage - 1) * PageShow + linshiIdx;
		// 成就描述为空，则重新请求一次
		if (ACHIEVEMENT_CONT[lableTab_Idx][(CurCallPage - 1) * PageShow
				+ linshiIdx] == null) {
			UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(2420,
					"di_成就详情", (String[][]) null));
			reqAchievementCont((byte) (lableTab_Idx + 1),
					ACHIEVEMENT_ID[lableTab_Idx][(CurCallPage - 1) * PageShow
							+ linshiIdx], (short) ((CurCallPage - 1)
							* PageShow + linshiIdx));
		} else {
			String text = "";
			byte status = ACHIEVEMENT_STATUS[lableTab_Idx][(CurCallPage - 1)
					* PageShow + linshiIdx];
			// Status 0 shows description, equipment need and progress; status 2 also adds title
			// and reward text; status 3 adds the title only. Any other status leaves text empty
			// but still opens the detail view.
			if (status==0) {
				text = ACHIEVEMENT_CONT[lableTab_Idx][(CurCallPage - 1)
						* PageShow + linshiIdx]
						+"\n("
						+ACHIEVEMENT_ARMCONT[lableTab_Idx][(CurCallPage - 1)
								* PageShow + linshiIdx]
						+")"
						+"\n(" 
						+ ACHIEVEMENT_PROGRESS[lableTab_Idx][(CurCallPage - 1)
								* PageShow + linshiIdx]
						+ "/"
						+ ACHIEVEMENT_MAXPROGRESS[lableTab_Idx][(CurCallPage - 1)
								* PageShow + linshiIdx] + ")";
				// 这是设置描述是否拥有成就
				setAchieveStatus(0);
			} else if (status ==2) {
				text = ACHIEVEMENT_CONT[lableTab_Idx][(CurCallPage - 1)
						* PageShow + linshiIdx]
						+"\n("
						+ACHIEVEMENT_ARMCONT[lableTab_Idx][(CurCallPage - 1)
								* PageShow + linshiIdx]
						+")"
						+"\n("
						+ ACHIEVEMENT_PROGRESS[lableTab_Idx][(CurCallPage - 1)
								* PageShow + linshiIdx]
						+ "/"
						+ ACHIEVEMENT_MAXPROGRESS[lableTab_Idx][(CurCallPage - 1)
								* PageShow + linshiIdx]
						+ ")"
						+ SentenceExtraction.getSentenceByTitle(1780,
								"di_标题称号", (String[][]) null)+":"
						+ ACHIEVEMENT_TITLE[lableTab_Idx][(CurCallPage - 1)
								* PageShow + linshiIdx]
						+"\n"
						+SentenceExtraction.getSentenceByTitle(2035,
								"di_标题奖励", (String[][]) null)
						+ ACHIEVEMENT_AWORD[lableTab_Idx][(CurCallPage - 1)
								* PageShow + linshiIdx];
				// 这是设置描述是否拥有成就
				setAchieveStatus(1);
			} else if (status ==3) {
				text = ACHIEVEMENT_CONT[lableTab_Idx][(CurCallPage - 1)
						* PageShow + linshiIdx]
						+"\n("
						+ACHIEVEMENT_ARMCONT[lableTab_Idx][(CurCallPage - 1)
								* PageShow + linshiIdx]
						+")"
						+"\n("
						+ ACHIEVEMENT_PROGRESS[lableTab_Idx][(CurCallPage - 1)
								* PageShow + linshiIdx]
						+ "/"
						+ ACHIEVEMENT_MAXPROGRESS[lableTab_Idx][(CurCallPage - 1)
								* PageShow + linshiIdx]
						+ ")"
						+ SentenceExtraction.getSentenceByTitle(1780,
								"di_标题称号", (String[][]) null)+":"
						+ ACHIEVEMENT_TITLE[lableTab_Idx][(CurCallPage - 1)
								* PageShow + linshiIdx];
				// 这是设置描述是否拥有成就
				setAchieveStatus(1);
			}
			initAchieveDetail(text, ACHIEVEMENT_STATUS[lableTab_Idx][(CurCallPage - 1)
						* PageShow + linshiIdx]);
			// Marks that the detail view for the selected entry is now shown.
			AchieveStatus = 2;
		}
	}	
}
