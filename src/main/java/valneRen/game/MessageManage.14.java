package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import valneRen.data.SentenceExtraction;
import valneRen.game.channel.Share;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.LablePanel;
import valneRen.gameHD.ArenaManage;

public class MessageManage {

	/**
	 * Width of each "view" button in the battle detail tab, built from the shared horizontal gap.
	 */
	static int BW = 40 + (2 * GAP_X);

	static int choosedMesIdx;

	static long chooseMesId;

	static byte statusBattle;

	public static String CombatProcessCont;

	public static byte battlePro_mainidx;

	public static short[] SecondContPos;

	public static byte battleinfo_labelidx;
	public static byte battleinfo_mainidx;

	public static short battleInfo_boxh;

	static final short[][] BattleInfoMainTabs = {
			{ 2385, 2384 }, // 战斗详情
			{ 2389, 2388 }, // 战利品
			{ 2357, 2356 } }; // 战况

	static String[] BattleDetailItemVa;

	static String BattleAward = "";

	static short BattleRecordType;
	static String BattleResult = "";

	static long BattleMesId;

	static String[] BattleGeneralInfo;

	static boolean isVSShare = false;

	// --------------------------------------战斗记录相关
	static long[][] ids;

	public static long[][] sendTimes;

	static byte[] fightRecord_type;

	static String[] fightRecord_aim;

	static String[] fightRecord_result;

	static String[][] fightRecord_captiveInfos;
	static String[][] fightRecord_beCaptiveInfos;

	static int[] fightRecord_killSoldierNums;
	static int[] fightRecord_deadSoldierNums;

	static String[] fightRecord_awards;

	static String[][] fightRecord_roleInfos;

	static String[] fightResults;
	// -------------------------------------------------------
	static byte fight_type;

	static String fight_aim;

	static String fight_result;

	static String[] fight_captiveinfos;

	static String[] fight_becaptiveinfos;

	static int fight_killsoldiernums;

	static int fight_deadsoldiernum;

	static String fight_awards;

	static String[] fight_roleinfos;

	static int courseOfCombat_pageMax;

	static int courseOfCombat_curPage;
	static String[] courseOfCombat;

	/**
	 * Draws the battle process page: a null CombatProcessCont shows the fetching text, an empty
	 * one shows the no-result text, and any other value is drawn scrolled by the "battle"
	 * InfoPanel offset.
	 */
	public static void drawBattleProcess() {

		short[] backPara = new short[] {
				(short) (UIHandler.NewSUIMainBakPos[0] + 5),
				(short) (UIHandler.NewSUIMainBakPos[4] + 5),
				(short) (UIHandler.NewSUIMainBakPos[2] - 30),
				(short) (UIHandler.NewSUIMainBakPos[5] - 10 - 10
						- UtilAPI.getButtonHeight(40)) };

		UtilAPI.drawBox(24, UIHandler.NewSUIMainBakPos[0] - 20,
				UIHandler.NewSUIMainBakPos[1] + UIHandler.SUITHeight - 5,
				UIHandler.NewSUIMainBakPos[2] + 40,
				UIHandler.NewSUIMainBakPos[3] - UIHandler.SUITHeight + 5);
		UtilAPI.drawButton(UIHandler.NewSUIMainBakPos[0] - 20,
				UIHandler.NewSUIMainBakPos[1], UIHandler.SUITitleByte,
				UIHandler.NewSUIMainBakPos[2] + 40, 204, false);
		UIHandler.drawSecondComBak(UIHandler.NewSUIMainBakPos[0],
				UIHandler.NewSUIMainBakPos[4], UIHandler.NewSUIMainBakPos[2],
				UIHandler.NewSUIMainBakPos[5] - 10
						- UtilAPI.getButtonHeight(40));
		UIHandler.drawNewSUIReturn();

		// 战况内容
		short x = backPara[0];
		short y = backPara[1];
		short w = backPara[2];

		// the box takes the scroll bar's width when no scroll bar is drawn
		int extendW = w
				+ (InfoPanel.drawScroll("battle", x + w, y + 5,
						backPara[3] - 10) ? 0 : 20);

		UtilAPI.drawBox(5, backPara[0], backPara[1], extendW, backPara[3]);
		if (CombatProcessCont == null) {
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(133,
					"di_\u5185\u5bb9\u83b7\u53d6", null), x + 5,
					y + 5, 0x7ef8c3, 0, 0);
		} else {
			if (CombatProcessCont.equals("")) {
				UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(
						1663,
						"di_\u65e0\u6218\u5f79\u7ed3\u679c", null),
						x + 5, y + 5, 0x7ef8c3, 0, 0); // 无战役结果
			} else {
				// Index 5 of the panel position is the scroll offset; subtracting it from y moves
				// the text up while the clip rect stays at y + 5.
				short yt = InfoPanel.getPosInfo("battle")[5];

				BasePaint.setColor(0x7ef8c3);
				BasePaint.drawStringRect(CombatProcessCont, x + 5, y - yt + 5,
						x + 5, y + 5, extendW - 10, backPara[3] - 10);
			}
		}

		CommandList.draw("process", battlePro_mainidx == 1, true);

		// The page indicator uses the page count and current page the course-of-combat request
		// fills in.
		int smax = courseOfCombat_pageMax;

		int pageX = CommandList.getGroupCmdPosX("process",
				"process_page");
		int pageY = CommandList.getGroupCmdPosY("process",
				"process_page");
		UIHandler.drawPageDou(pageX + UIHandler.getPageDouW() / 2, pageY,
				courseOfCombat_curPage, smax);
	}

	/**
	 * Builds the three-tab battle info panel and its four bottom buttons, then starts with focus
	 * on the command row at the second button.
	 */
	static void initBattleInfo() {
		int bw = UtilAPI.getButtonWidth(40);
		int btMW = UtilAPI.getButtonWidth(41);

		SecondContPos = new short[] { (short) (UIHandler.NewSUIMainBakPos[0] + 5),
				(short) (UIHandler.NewSUIMainBakPos[4] + 5 + UIHandler.LableH),
				(short) (UIHandler.NewSUIMainBakPos[2] - 10),
				(short) (UIHandler.NewSUIMainBakPos[5] - 10 - UIHandler.LableH) };
		battleInfo_boxh = (short) (UIHandler.NewSUIMainBakPos[5] - 10 - UIHandler.LableH);
		String s = "battle";
		String[] bn = { "battle_result", "battle_process", "battle_del",
				"battle_return" };

		short[][] mainTabs = new short[][] { { 2247, 2246 },
				{ 2181, 2180 },
				{ 2207, 2206 } };
		LablePanel.destory("battle");
		LablePanel.newLablePanel(
				"battle",
				new short[] { UIHandler.NewSUIMainBakPos[0], UIHandler.NewSUIMainBakPos[4],
						UIHandler.NewSUIMainBakPos[2], UIHandler.NewSUIMainBakPos[5] });
		LablePanel.resetTabRes();
		for (int i = 0; i < mainTabs.length; i++) {
			// The loop is bounded by mainTabs but adds BattleInfoMainTabs entries; both hold three
			// rows, so the two arrays must keep the same length.
			LablePanel.addTab("battle", BattleInfoMainTabs[i], null, false,
					(byte) 44);
		}
		// Setting -1 means the first runBattleInfo call sees a label change and runs the tab's
		// init before it runs that tab.
		battleinfo_labelidx = -1;

		CommandList.destroy(s, true);
		Command.newCmd(bn[0], 41, 10524, 10524, null, btMW);
		Command.newCmd(bn[1], 41, 10525, 10525, null, btMW);
		Command.newCmd(bn[2], 40, 2643, 2643, "\u5220\u9664", bw); // 刪除
		Command.newCmd(bn[3], 40, 2547, 2547, "\u8FD4\u56DE", bw); // 返回

		if (CommandList.newCmdGroup(s) == 0) {
			// The two wide and two narrow buttons leave three gaps of equal width across the
			// panel.
			int gapX = (UIHandler.NewSUIMainBakPos[2]
					- (btMW * 2 + 2 * bw)) / 3;
			CommandList.addGroupCmd(s, bn[0], UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
			CommandList.addGroupCmd(s, bn[1],
					UIHandler.NewSUIMainBakPos[0] + gapX + btMW,
					UIHandler.NewBtnY);
			// Arena records cannot be deleted, so the delete button is placed off screen at (-100,
			// -100) and stays in the group, which keeps the return button at index 3.
			if (GetIsReqArenaMsg()) {
				CommandList.addGroupCmd(s, bn[2], -100, -100);
			} else {
				CommandList.addGroupCmd(s, bn[2], UIHandler.NewSUIMainBakPos[0] + gapX
						* 2 + btMW * 2, UIHandler.NewBtnY);
			}

			CommandList.addGroupCmd(
					s,
					bn[3],
					UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2]
							- bw, UIHandler.NewBtnY);
		}
		// Both the selection and battleinfo_mainidx are set to 1, so focus starts on the command
		// row rather than the tab content.
		CommandList.setSelectIdx(s, 1);
		battleinfo_mainidx = 1;
	}

	/**
	 * Selects a tab by index; any value outside 0..2 is ignored. The label index is reset so the
	 * next run re-inits that tab.
	 */
	public static void setBattleInfoLabel(int si) {
		if (!(si >= 0 && si < 3)) {
			return;
		}

		battleinfo_labelidx = -1;
		LablePanel.setSelectIdx("battle", si);
	}

	/**
	 * Runs one frame of the battle info screen. Returns 0 to leave the screen and -1 to stay; the
	 * status changes on statusBattle tell the caller which sub-screen to open.
	 */
	static int runBattleInfo() {
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}

		int result = 0;
		String s = "battle";

		int tag = UtilAPI.runButtonSelect();
		if (tag == 0) {

			byte oldLabel = battleinfo_labelidx;
			LablePanel.run("battle", 3);
			battleinfo_labelidx = (byte) LablePanel.getSelectIdx("battle");

			// From the command row, key 1 on the first button moves focus up into the tab content.
			if (battleinfo_mainidx == 1) {
				if (CommandList.getSelectIdx(s) == 0
						&& BaseInput.isSingleKeyPressed(1)) {
					battleinfo_mainidx = 0;
					BaseInput.clearState();
				}
			}

			// This key always sends focus to the last command, which is return, and ends the
			// frame.
			if (BaseInput.isSingleKeyPressed(262144)) {
				battleinfo_mainidx = 1;
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx(s, CommandList.getCmdNum(s) - 1);
				BaseInput.clearState();
				return -1;
			}

			String cn = CommandList.run(s, battleinfo_mainidx == 1 ? 3 : 2);
			// CommandList.run names ending in "2" mean a confirm and "1" a focus move away; a
			// confirm is handled below through result.
			if (cn.endsWith("2")) {
				result = 1;
				BaseInput.clearState();
			} else if (cn.endsWith("1")) {
				battleinfo_mainidx = 1;
				return -1;
			}

			// A tab's run handler is used only when the label did not change this frame; on a
			// change that tab is initialised first instead.
			if (battleinfo_labelidx == oldLabel) {
				int tr = -1;
				if (battleinfo_labelidx == 0) {
					tr = runBattleTabDetail();
				} else if (battleinfo_labelidx == 1) {
					InfoPanel.run("ZHANGLIPIN", 3);
					battleinfo_mainidx = 1;
				} else if (battleinfo_labelidx == 2) {
					tr = runBattleTabGeneral();
				}
				if (tr >= 0) {
					battleinfo_mainidx = (byte) tr;
				}
			} else { // 切换标签表
				if (battleinfo_labelidx == 0) {
					initBattleTabDetail();
				} else if (battleinfo_labelidx == 2) {
					initBattleTabGeneral();
				}
			}

		}

		if (tag == 2 || result != 0) {
			if (battleinfo_mainidx == 1) {
				byte cmdIdx = CommandList.getSelectIdx(s);
				if (cmdIdx == 0) {
					// Record types 5 and 11 show a tip in place of the detail view.
					if (BattleRecordType == 5) {
						UtilAPI.initComTip(SentenceExtraction
								.getSentenceByTitle(1717,
										"di_\u63D0\u793A\u653B\u6253\u7ED3\u679C",
										null));
					} else if (BattleRecordType == 11) {
						UtilAPI.initComTip(SentenceExtraction
								.getSentenceByTitle(1718,
										"di_\u63D0\u793A\u4E0A\u8F6E\u7ED3\u679C",
										null));
					} else {
						// The detail view opens right away, and the fight result is requested only
						// when none is loaded yet.
						if (BattleResult == null) {
							reqFightResult(chooseMesId);
						}
						initBattleDetail();
						statusBattle = 2;
					}
				} else if (cmdIdx == 1) {
					initBattleProcess(0);
					statusBattle = 1;
					// Clearing the text puts the process page into its fetching state until the
					// reply comes in.
					courseOfCombat = null;
					reqCheckCourseOfCombat(chooseMesId, 1);
				} else if (cmdIdx == 2) {
					if (!GetIsReqArenaMsg()) {
						// The delete request is sent with the id of the shown record, and 0 is
						// returned so the screen closes while the connect tip shows.
						reqCtrlMsg(0, -1, BattleMesId);
						UtilAPI.initComConnectTip(SentenceExtraction
								.getSentenceByTitle(
										1686,
										"di_\u8054\u7F51\u5220\u67D0\u90AE\u4EF6",
										null));
						return 0;
					} else {
						return -1;
					}
				} else if (cmdIdx == 3) {
					return 0;
				}
			} else if (battleinfo_mainidx == 0) {
				if (battleinfo_labelidx == 0) {
					// 点击表格里面的item
					choosedBattleTabDetail();
				}
			}
		}

		return -1;
	}

	static void drawBattleInfo() {
		UtilAPI.drawBox(24, UIHandler.NewSUIMainBakPos[0] - 20,
				UIHandler.NewSUIMainBakPos[1] + UIHandler.SUITHeight - 5,
				UIHandler.NewSUIMainBakPos[2] + 40,
				UIHandler.NewSUIMainBakPos[3] - UIHandler.SUITHeight + 5);
		UtilAPI.drawButton(UIHandler.NewSUIMainBakPos[0] - 20,
				UIHandler.NewSUIMainBakPos[1], UIHandler.SUITitleByte,
				UIHandler.NewSUIMainBakPos[2] + 40, 309, false);
		UIHandler.drawNewSUIReturn();

		LablePanel.draw("battle");

		CommandList.draw("battle", battleinfo_mainidx == 1, true);

		if (battleinfo_labelidx == 0) {
			drawBattleTabDetail();
		} else if (battleinfo_labelidx == 1) {
			drawBattleTabAward();
		} else if (battleinfo_labelidx == 2) {
			drawBattleTabGeneral();
		}
	}

	/**
	 * Fills the detail rows from the arena fields or from the record arrays at choosedMesIdx. Any
	 * null or empty entry shows the load-failed sentence; kill and death counts follow fight_aim
	 * or fightRecord_aim.
	 */
	public static void initBattleTabDetail() {
		String s = "battledetail";
		String[] bn = new String[] { (s + "_check1"), (s + "_check2"),
				(s + "_check3"), (s + "_check4") };

		String nesSentence = SentenceExtraction.getSentenceByTitle(1406,
				"di_\u5185\u5BB9\u53D6\u5931\u8D25", null);

		if (GetIsReqArenaMsg()) {
			BattleDetailItemVa = new String[] {
					UtilAPI.getDataString(ArenaManage
							.GetArenaRecordAttTimeByMsgId(chooseMesId)),
					fight_aim != null && !fight_aim.equals("") ? fight_aim
							: nesSentence,
					fight_result != null && !fight_result.equals("") ? fight_result
							: nesSentence,
					fight_captiveinfos == null ? nesSentence : ""
							+ fight_captiveinfos.length,
					fight_becaptiveinfos == null ? nesSentence : ""
							+ fight_becaptiveinfos.length,
					fight_aim != null && !fight_aim.equals("") ? ""
							+ fight_killsoldiernums : nesSentence,
					fight_aim != null && !fight_aim.equals("") ? ""
							+ fight_deadsoldiernum : nesSentence, };
			BattleAward = fight_awards;
			BattleGeneralInfo = fight_roleinfos;
			BattleRecordType = fight_type;
			BattleResult = fight_result;
			BattleMesId = chooseMesId;
		} else {
			// This branch requires choosedMesIdx to be a valid index into every fightRecord array
			// and into ids[0]; the last five assignments have no null check.
			BattleDetailItemVa = new String[] {
					sendTimes == null || sendTimes[0] == null ? nesSentence
							: UtilAPI.getDataString(sendTimes[0][choosedMesIdx]),
					fightRecord_aim == null || fightRecord_aim[choosedMesIdx] == null ? nesSentence
							: fightRecord_aim[choosedMesIdx],
					fightRecord_result == null || fightRecord_result[choosedMesIdx] == null ? nesSentence
							: fightRecord_result[choosedMesIdx],
					fightRecord_captiveInfos == null
							|| fightRecord_captiveInfos[choosedMesIdx] == null ? nesSentence
							: fightRecord_captiveInfos[choosedMesIdx].length
									+ "",
					fightRecord_beCaptiveInfos == null
							|| fightRecord_beCaptiveInfos[choosedMesIdx] == null ? nesSentence
							: fightRecord_beCaptiveInfos[choosedMesIdx].length
									+ "",
					fightRecord_aim == null || fightRecord_aim[choosedMesIdx] == null ? nesSentence
							: fightRecord_killSoldierNums[choosedMesIdx] + "",
					fightRecord_aim == null || fightRecord_aim[choosedMesIdx] == null ? nesSentence
							: fightRecord_deadSoldierNums[choosedMesIdx] + "", };
			BattleAward = fightRecord_awards[choosedMesIdx];
			BattleGeneralInfo = fightRecord_roleInfos[choosedMesIdx];
			BattleRecordType = fightRecord_type[choosedMesIdx];
			BattleResult = fightResults[choosedMesIdx];
			BattleMesId = ids[0][choosedMesIdx];
		}

		CommandList.destroy(s, true);

		Command.newCmd(bn[0], 8, 2545, 2545, "\u67E5\u770B", BW);
		Command.newCmd(bn[1], 8, 2545, 2545, "\u67E5\u770B", BW);
		Command.newCmd(bn[2], 8, 2545, 2545, "\u67E5\u770B", BW);
		Command.newCmd(bn[3], 8, 2545, 2545, "\u67E5\u770B", BW);

		int bw = UtilAPI.getButtonWidth(8);
		int bh = UtilAPI.getButtonHeight(8);

		// Splits the free height into five equal gaps around three text lines and four buttons.
		// For example, a height of 300, a label height of 20, a font height of 20 and a button
		// height of 30 give (300-20-20-60-120)/5 = 16.
		int gabH = (UIHandler.NewSUIMainBakPos[5] - 20 - UIHandler.LableH
				- BasePaint.getFontHeight() * 3 - bh * 4) / 5;
		if (CommandList.newCmdGroup(s) == 0) {
			int ox = UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - bw
					- 20;
			int oy = UIHandler.NewSUIMainBakPos[4] + UIHandler.LableH + 10
					+ BasePaint.getFontHeight() * 3 + gabH;

			CommandList.addGroupCmd(s, bn[0], ox, oy);
			oy += (gabH + bh);
			CommandList.addGroupCmd(s, bn[1], ox, oy);
			oy += (gabH + bh);
			CommandList.addGroupCmd(s, bn[2], ox, oy);
			oy += (gabH + bh);
			CommandList.addGroupCmd(s, bn[3], ox, oy);
		}

		InfoPanel.destroy("ZHANGLIPIN");

		short[] backPara = new short[] { SecondContPos[0], SecondContPos[1],
				(short) (SecondContPos[2] - 20), SecondContPos[3] };

		InfoPanel.newInfoPanel("ZHANGLIPIN", backPara);

		// The award panel is sized to the height of the wrapped award text with a margin of 5 on
		// each side, plus 10.
		int awardStrH = UtilAPI.getStringInRectHeight(BattleAward,
				backPara[2] - 2 * 5) + 10;
		InfoPanel.setSize("ZHANGLIPIN", backPara[2], awardStrH);
		
		// The VS share flag is used once and then cleared. Otherwise a share button is set only
		// for a win text, and an empty key is used for every other case.
		if(isVSShare){
			Share.initShareBtn(Share.di_竞技排名);
			isVSShare = false;	
		} else if(null != BattleDetailItemVa[2] && BattleDetailItemVa[2].equals("我军胜利!")){
			if(BattleRecordType == 1){
				Share.initShareBtn(Share.di_掠夺成功);				
			} else if(BattleRecordType == 5){
				Share.initShareBtn(Share.di_占领资源);
			} else{
				Share.initShareBtn(Share.di_战报);
			}
		} else{
			Share.initShareBtn("");
		}		
		
	}

	/**
	 * Returns 1 to send focus back to the command row when key 2 is pressed on the last button, 0
	 * when the content is confirmed or focus moves, and -1 otherwise.
	 */
	public static int runBattleTabDetail() {
		String s = "battledetail";
		int sl = CommandList.getSelectIdx(s);
		if (sl == CommandList.getCmdNum(s) - 1) {
			if (BaseInput.isSingleKeyPressed(2)
					&& battleinfo_mainidx == 0) {
				BaseInput.clearState();
				return 1;
			}
		}
		CommandList.getSelectIdx(s);
		String idx = CommandList.run(s, battleinfo_mainidx == 0 ? 3 : 2);

		if (idx.endsWith("2")) {

			choosedBattleTabDetail();
			BaseInput.clearState();
			return 0;
		} else if (idx.endsWith("1")) {
			return 0;
		}

		return -1;
	}

	/**
	 * Buttons 0 and 2 open the enemy-loss view and 1 and 3 the own-loss view; 2 and 3 then switch
	 * to the second label of that view.
	 */
	public static void choosedBattleTabDetail() {
		byte cmdIdx = CommandList.getSelectIdx("battledetail");
		if (cmdIdx == 0) {
			statusBattle = 4;
			initBattleEneLose();
		} else if (cmdIdx == 1) {
			statusBattle = 3;
			initBattleLose();
		} else if (cmdIdx == 2) {
			statusBattle = 4;
			initBattleEneLose();
			setBattleEneLoseLabel(1);
		} else if (cmdIdx == 3) {
			statusBattle = 3;
			initBattleLose();
			setBattleLoseLabel(1);
		}
	}

}
