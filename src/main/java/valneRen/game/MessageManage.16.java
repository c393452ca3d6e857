package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.extAPI.ExtAPI;
import valneRen.data.SentenceExtraction;
import valneRen.data.Soldier;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;

public class MessageManage {

	static final int FONT_H = BasePaint.getFontHeight();
	static int BOX_W = 0;
	static int BOX1_H = 0;
	static int choosedMesIdx;

	public static short[] SecondContPos;
	static byte battlelose_mainidx;
	public static short[] loseSoldierType;

	public static int battleEnemy_mainidx;
	public static int battleEnemy_labelidx;
	static final short[][] EnemyLossTabs = new short[][] {
			{ 3092, 3091 }, { 3104, 3103 } };

	static String[][] fightRecord_captiveInfos;
	static short[][][] fightRecord_killSoldiers;
	static short[][][] fightRecord_deadSoldiers;
	static short[][][] fightRecord_hurtSoldiers;
	static String[] fight_captiveinfos;
	static short[][] fight_killSoldiers;
	static short[][] fight_deadsoldiers;
	static short[][] fight_hurtsoldiers;

	public static void initBattleLoseTabSoldier() {
		InfoPanel.destroy("battle");
		short[] fPanelPos = {
				(short) (UIHandler.NewSUIMainBakPos[0] + 5),
				(short) (UIHandler.NewSUIMainBakPos[4] + UIHandler.LableH + 5),
				(short) (UIHandler.NewSUIMainBakPos[2] - 30),
				(short) (UIHandler.NewSUIMainBakPos[5] - 10 - UIHandler.LableH) };
		InfoPanel.newInfoPanel("battle", fPanelPos);

		short[][] deadsoldiers = null;
		short[][] hurtsoldiers = null;

		if (GetIsReqArenaMsg()) {
			deadsoldiers = fight_deadsoldiers;
			hurtsoldiers = fight_hurtsoldiers;

		} else {
			if (fightRecord_deadSoldiers != null
					&& fightRecord_deadSoldiers[choosedMesIdx] != null) {
				deadsoldiers = fightRecord_deadSoldiers[choosedMesIdx];
			}

			if (fightRecord_hurtSoldiers != null
					&& fightRecord_hurtSoldiers[choosedMesIdx] != null) {
				hurtsoldiers = fightRecord_hurtSoldiers[choosedMesIdx];
			}
		}

		int len = 0;
		if (deadsoldiers != null) {
			len = deadsoldiers.length;
		}
		int total = len;
		// count hurt soldier types that are not already among the dead
		if (hurtsoldiers != null) {
			for (int i = 0; i < hurtsoldiers.length; i++) {
				boolean add = true;
				for (int j = 0; j < len; j++) {
					if (hurtsoldiers[i][0] == deadsoldiers[j][0]) {
						add = false;
						break;
					}
				}
				if (add) {
					total = total + 1;
				}
			}
		}

		// Every dead type comes first, in its own order; hurt types follow only if no dead entry
		// has the same type id. Example: dead {2,5}, hurt {5,7} gives {2,5,7}, so total is 3.
		loseSoldierType = new short[total];
		int index = 0;
		if (deadsoldiers != null) {
			index = deadsoldiers.length;

			for (int i = 0; i < deadsoldiers.length; i++) {
				loseSoldierType[i] = deadsoldiers[i][0];
			}
		}

		int idx = index;
		if (hurtsoldiers != null) {
			for (int i = 0; i < hurtsoldiers.length; i++) {
				boolean add = true;
				// When deadsoldiers is null, index is 0, so this loop never reads it.
				for (int j = 0; j < index; j++) {
					if (hurtsoldiers[i][0] == deadsoldiers[j][0]) {
						add = false;
						break;
					}
				}
				if (add) {
					loseSoldierType[idx] = hurtsoldiers[i][0];
					idx++;
				}
			}
		}

		// One row per soldier type plus one header row, so three types give a content height of
		// four font heights.
		int h = (int) FONT_H * loseSoldierType.length + FONT_H;
		InfoPanel.setSize("battle", fPanelPos[2], h);
	}

	public static int runBattleLoseTabSoldier() {
		// Mode 3 while battlelose_mainidx is 0 lets the panel take input; mode 2 otherwise.
		int rv = InfoPanel.run("battle", battlelose_mainidx == 0 ? 3 : 2);

		// Returning 1 hands focus on when the panel reports 2, or when position field 3 has
		// reached field 7 while the panel holds focus. clearState stops the same key press from
		// acting again in the next handler.
		if (rv == 2
				|| (InfoPanel.getPosInfo("battle")[3] >= InfoPanel
						.getPosInfo("battle")[7] && battlelose_mainidx == 0)) {
			BaseInput.clearState();
			return 1;
		}

		return -1;
	}

	public static void drawBattleLoseTabSoldier() {
		UtilAPI.drawBox(5, SecondContPos[0], SecondContPos[1], SecondContPos[2],
				SecondContPos[3]);

		int startX = SecondContPos[0] + 5;
		int startY = SecondContPos[1] + 5;

		if (loseSoldierType.length > 0) {
			short[] pos = InfoPanel.getPosInfo("battle");
			int w = pos[2];
			boolean iscontain = InfoPanel.drawScroll("battle", pos[0] + pos[2],
					pos[1] + 5, pos[3] - 10);

			// When drawScroll returns false, the text area widens by 20, taking the space the
			// scroll bar would have used.
			if (!iscontain) {
				w += 20;
			}

			// Rows move up by the scroll offset in position field 5. The header is drawn only
			// while its row is still below startY.
			int sy = startY - pos[5];
			int xx = startX + w / 3;
			// Columns sit at the start and at one third and two thirds of the width: name, dead,
			// hurt.
			int acx = startX + w * 2 / 3;

			int[] clip = BasePaint.getClip();
			BasePaint.setClip(pos[0], pos[1], w, pos[3]);
			if (sy + FONT_H > startY) {
				UtilAPI.drawString(
						SentenceExtraction.getSentenceByTitle(843,
								"di_兵种", (String[][]) null), startX + 15, sy,
						0, 0x339999);
				UtilAPI.drawString(
						SentenceExtraction.getSentenceByTitle(1665,
								"di_阵亡", (String[][]) null), xx, sy, 0, 0x339999);
				UtilAPI.drawString(
						SentenceExtraction.getSentenceByTitle(945,
								"di_伤兵", (String[][]) null), acx, sy, 0, 0x339999);
			}

			sy = sy + FONT_H;

			short[][] deadsoldiers = null;
			short[][] hurtsoldiers = null;

			if (GetIsReqArenaMsg()) {
				deadsoldiers = fight_deadsoldiers;
				hurtsoldiers = fight_hurtsoldiers;
			} else {
				if (fightRecord_deadSoldiers != null
						&& fightRecord_deadSoldiers[choosedMesIdx] != null) {
					deadsoldiers = fightRecord_deadSoldiers[choosedMesIdx];
				}

				if (fightRecord_hurtSoldiers != null
						&& fightRecord_hurtSoldiers[choosedMesIdx] != null) {
					hurtsoldiers = fightRecord_hurtSoldiers[choosedMesIdx];
				}
			}

			for (int i = 0; i < loseSoldierType.length; i++) {
				// Row visibility depends only on sy, while each row is drawn at sy + i * FONT_H.
				if (sy + FONT_H > startY && sy < startY + BOX1_H) {
					UtilAPI.drawString((i + 1) + "."
							+ Soldier.getName(loseSoldierType[i]), startX, sy
							+ i * FONT_H, 0, 0x7EF8C3);

					boolean no = true;
					if (deadsoldiers != null) {
						for (int j = 0; j < deadsoldiers.length; j++) {
							if (loseSoldierType[i] == deadsoldiers[j][0]) {
								UtilAPI.drawString(deadsoldiers[j][1] + "", xx,
										sy + i * FONT_H, 0, 0x7EF8C3);
								no = false;
								break;
							}
						}
					}

					// A type found only among the hurt still gets a dead column, shown as "0"; the
					// hurt column below works the same way.
					if (no) {
						UtilAPI.drawString("0", xx, sy + i * FONT_H, 0,
								0x7EF8C3);
					}

					no = true;
					if (hurtsoldiers != null) {
						for (int j = 0; j < hurtsoldiers.length; j++) {
							if (loseSoldierType[i] == hurtsoldiers[j][0]) {
								UtilAPI.drawString(hurtsoldiers[j][1] + "", acx,
										sy + i * FONT_H, 0, 0x7EF8C3);
								no = false;
								break;
							}
						}
					}

					if (no) {
						UtilAPI.drawString("0", acx, sy + i * FONT_H, 0,
								0x7EF8C3);
					}
				}
			}

			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		} else {
			UtilAPI.drawStokeText(
					SentenceExtraction.getSentenceByTitle(1666,
							"di_我军无伤兵", (String[][]) null), startX, startY,
					0x7EF8C3, 0, 0);
		}

	}

	// 敌方损失
	static void initBattleEneLose() {
		// SecondContPos and BOX1_H are set here, and the enemy tab init and draw methods read
		// them, so this must run first.
		SecondContPos = new short[] {
				(short) (UIHandler.NewSUIMainBakPos[0] + 5),
				(short) (UIHandler.NewSUIMainBakPos[4] + 5 + UIHandler.LableH),
				(short) (UIHandler.NewSUIMainBakPos[2] - 10),
				(short) (UIHandler.NewSUIMainBakPos[5] - 10 - UIHandler.LableH) };
		BOX1_H = SecondContPos[3];

		int btnW = UtilAPI.getButtonWidth(40);
		String lableID = "enemyEnelose";
		String strCmdBtnNames[] = { "enemyEnelose_return" };
		short[][] btnCaptions = { { 2247, 2246 }, { 2181, 2180 } };
		LablePanel.destory(lableID);

		LablePanel.newLablePanel(lableID,
				new short[] { UIHandler.NewSUIMainBakPos[0],
						UIHandler.NewSUIMainBakPos[4],
						UIHandler.NewSUIMainBakPos[2],
						UIHandler.NewSUIMainBakPos[5] });

		LablePanel.resetTabRes();
		// The loop runs over btnCaptions, which has two rows, but takes its tab captions from
		// EnemyLossTabs. Both arrays must keep the same length.
		for (int i = 0; i < btnCaptions.length; i++) {
			LablePanel.addTab(lableID, EnemyLossTabs[i], null, false, (byte) 44);
		}

		CommandList.destroy(lableID, true);
		Command.newCmd(strCmdBtnNames[0], 40, 2547, 2547, "返回", btnW);
		// The return button is added only when newCmdGroup returns 0.
		if (CommandList.newCmdGroup(lableID) == 0) {
			CommandList.addGroupCmd(lableID, strCmdBtnNames[0],
					UIHandler.NewSUIMainBakPos[0]
							+ UIHandler.NewSUIMainBakPos[2] - btnW,
					UIHandler.NewBtnY);
		}

		// labelidx -1 matches no tab. The first runBattleEneLose pass therefore sees a new tab and
		// calls its init before any run or draw.
		battleEnemy_mainidx = 0;
		battleEnemy_labelidx = -1;
	}

	public static void setBattleEneLoseLabel(int idx) {
		// Only tab 0 (captives) and tab 1 (enemy losses) exist; other values are ignored.
		if (idx < 0 || idx > 1) {
			return;
		}

		// Resetting to -1 makes the next run pass see a changed tab and re-initialise it.
		battleEnemy_labelidx = -1;

		LablePanel.setSelectIdx("enemyEnelose", idx);
	}

	static int runBattleEneLose() {
		// A 0 from the title-bar return closes the screen at once.
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}

		String lableID = "enemyEnelose";
		int lableIdx = 0;
		boolean returnflag = false;

		int res = UtilAPI.runButtonSelect();
		if (res == 0) {
			lableIdx = battleEnemy_labelidx;

			LablePanel.run(lableID, 3);

			// lableIdx keeps the value from before LablePanel.run. If the tab changed this frame,
			// the new tab is initialised below rather than run.
			battleEnemy_labelidx = (byte) LablePanel.getSelectIdx(lableID);
			if (battleEnemy_mainidx == 1) {
				if (CommandList.getSelectIdx(lableID) == 0
						&& (BaseInput.isSingleKeyPressed(1) || BaseInput
								.isSteadyKeyPressed(1))) {
					battleEnemy_mainidx = 0;
					BaseInput.clearState();
				}
			}

			// Key code 262144 moves focus to the command row and selects its last command; the
			// frame ends here.
			if (BaseInput.isSingleKeyPressed(262144)) {
				UtilAPI.initButtonSelect();

				battleEnemy_mainidx = 1;

				CommandList.setSelectIdx(lableID,
						CommandList.getCmdNum(lableID) - 1);

				BaseInput.clearState();

				return -1;
			}

			String strcmd = CommandList.run(lableID,
					battleEnemy_mainidx == 1 ? 3 : 2);
			// The command string's last character decides the outcome: "2" asks to return, "1"
			// moves focus to the command row.
			if (strcmd.endsWith("2")) {
				returnflag = true;
				BaseInput.clearState();

			} else if (strcmd.endsWith("1")) {
				battleEnemy_mainidx = 1;
				return -1;
			}

			if (lableIdx == battleEnemy_labelidx) {
				lableIdx = -1;
				if (battleEnemy_labelidx == 0) {// 俘虏
					lableIdx = runBattleEnemyTabGeneral();

				} else if (battleEnemy_labelidx == 1) {// 敌军损伤
					lableIdx = runBattleEnemyTabSoldier();
				}

				// A tab handler returns 0 or 1 to set the focus mode and -1 to leave it unchanged.
				if (lableIdx >= 0) {
					battleEnemy_mainidx = (byte) lableIdx;
				}

			} else {
				if (battleEnemy_labelidx == 0) {// 俘虏
					initBattleEnemyTabGeneral();
				} else if (battleEnemy_labelidx == 1) {// 敌军损伤
					initBattleEnemyTabSoldier();
				}
			}
		}

		// Only a return while the command row has focus (mainidx 1) closes the screen.
		if (res == 2 || returnflag) {
			if (battleEnemy_mainidx == 1) {
				return 0;
			}

			if (battleEnemy_mainidx == 0) {
			}
		}

		return -1;
	}

	static void drawBattleEneLose() {
		UtilAPI.drawBox(24, UIHandler.NewSUIMainBakPos[0] - 20,
				UIHandler.NewSUIMainBakPos[1] + UIHandler.SUITHeight - 5,
				UIHandler.NewSUIMainBakPos[2] + 40,
				UIHandler.NewSUIMainBakPos[3] - UIHandler.SUITHeight + 5);

		UtilAPI.drawButton(UIHandler.NewSUIMainBakPos[0] - 20,
				UIHandler.NewSUIMainBakPos[1], UIHandler.SUITitleByte,
				UIHandler.NewSUIMainBakPos[2] + 40, 0xee, false);

		UIHandler.drawNewSUIReturn();

		String lableID = "enemyEnelose";

		LablePanel.draw(lableID);
		CommandList.draw(lableID, battleEnemy_mainidx == 1, true);

		if (battleEnemy_labelidx == 0) {// 俘虏
			drawBattleEnemyTabGeneral();
		} else if (battleEnemy_labelidx == 1) {// 敌军损伤
			drawBattleEnemyTabSoldier();
		}

	}

	/************************** 俘虏 ******************************/
	public static void initBattleEnemyTabGeneral() {
		String lableid = "battleEneGene";

		ItemList.destroy(lableid);
		// One item of height 60 per captive string. The draw method uses the item count as its
		// captive count.
		if (ItemList.newItemList(lableid,
				new short[] { SecondContPos[0], SecondContPos[1],
						SecondContPos[2], (short) BOX1_H }) == 0) {
			if (GetIsReqArenaMsg()) {
				if (fight_captiveinfos != null) {
					for (int i = 0; i < fight_captiveinfos.length; i++) {
						ItemList.addItem(lableid, 60);
					}
				}
			} else {
				if (fightRecord_captiveInfos != null
						&& fightRecord_captiveInfos[choosedMesIdx] != null) {
					for (int i = 0; i < fightRecord_captiveInfos[choosedMesIdx].length; i++) {
						ItemList.addItem(lableid, 60);
					}
				}
			}
		}
	}

	public static int runBattleEnemyTabGeneral() {
		String lableid = "battleEneGene";

		int rv = ItemList.runItemList(lableid, battleEnemy_mainidx == 0 ? 3 : 2);

		// With no captives, focus stays where it is and 1 is returned.
		if (ItemList.getItemNum(lableid) <= 0 && battleEnemy_mainidx == 0) {
			return 1;
		} else if (rv == ItemList.getItemNum(lableid)
				&& battleEnemy_mainidx == 0) {
			battleEnemy_mainidx = 1;
			BaseInput.clearState();
			return 1;
		} else if (rv <= -100) {
			battleEnemy_mainidx = 0;
			BaseInput.clearState();
			return 0;
		} else if (rv >= 10000) {
			battleEnemy_mainidx = 0;
			BaseInput.clearState();
			return 0;
		}

		return -1;
	}

	public static void drawBattleEnemyTabGeneral() {
		String lableid = "battleEneGene";
		int tx = ItemList.getPosInfo(lableid)[0];
		int ty = ItemList.getPosInfo(lableid)[1];
		int tw = ItemList.getPosInfo(lableid)[2];
		int th = ItemList.getPosInfo(lableid)[3];

		if (ItemList.getItemNum(lableid) <= 0) {

			UtilAPI.drawBox(5, SecondContPos[0], SecondContPos[1],
					SecondContPos[2], SecondContPos[3]);

			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1667,
					"di_没有俘虏", (String[][]) null), SecondContPos[0] + 5,
					SecondContPos[1] + 5, 0x7EF8C3, 0, 0);

		} else {

			ItemList.drawScroll(lableid, tx + tw, ty, th);

			int nav_h = ItemList.getPosInfo(lableid)[5];

			// Each item's height is the list height divided evenly by the item count, less 3 for a
			// gap. The count is above zero here, so the division is defined.
			int h = nav_h / ItemList.getItemNum(lableid);

			h -= 3;

			int st = ItemList.getPosInfo(lableid)[4];

			int[] clip = BasePaint.getClip();
			BasePaint.setClip(tx, ty, tw, th);

			for (int i = 0; i < ItemList.getItemNum(lableid); i++) {
				int tpy = ItemList.getItemPos(lableid, i);

				// Only items that overlap the clip window after scrolling by st are drawn.
				if (tpy + h - st > 0 && tpy - st <= th) {

					boolean sel = (ItemList.getSelectIdx(lableid) == i && battleEnemy_mainidx == 0);

					UtilAPI.drawBox(5, tx, ty + tpy - st, tw, h);

					int sy = ty - st + tpy;

					// Each captive entry is split on newlines. The first line is drawn grey and at
					// most two more are drawn green, 20 pixels apart.
					String strs[] = ExtAPI.split(
							GetIsReqArenaMsg() ? fight_captiveinfos[i]
									: fightRecord_captiveInfos[choosedMesIdx][i],
							"\n");

					// at most three lines per captive
					int idx = 3;

					if (strs.length < 3) {
						idx = strs.length;
					}

					UtilAPI.drawString(strs[0], tx + 5, sy, 0, 0xcccccc);

					for (int j = 1; j < idx; j++) {
						UtilAPI.drawString(strs[j], tx + 5, sy + j * 20, 0,
								0x32C859);
					}

					if (sel) {
						UtilAPI.drawBox(3, tx - 2, ty + tpy - 3 - st,
								tw + 4, h + 6);
					}
				}
			}

			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}
	}

	/************************** 敌军损伤 ******************************/
	public static void initBattleEnemyTabSoldier() {

		InfoPanel.destroy("battle");
		InfoPanel.newInfoPanel("battle",
				new short[] { SecondContPos[0],
						(short) (SecondContPos[1] + 5), SecondContPos[2],
						(short) (BOX1_H - 10) });

		int h = 0;
		if (GetIsReqArenaMsg()) {
			// The content height is one font height per kill entry, with no header row.
			h = fight_killSoldiers != null ? ((fight_killSoldiers.length) * FONT_H)
					: 0;
		} else {
			h = fightRecord_killSoldiers != null
					&& fightRecord_killSoldiers[choosedMesIdx] != null ? (fightRecord_killSoldiers[choosedMesIdx].length)
					* FONT_H
					: 0;
		}

		// BOX_W is set nowhere in this file and starts at 0.
		InfoPanel.setSize("battle", BOX_W - 10, h);
	}

	public static int runBattleEnemyTabSoldier() {
		int rv = InfoPanel.run("battle", battleEnemy_mainidx == 0 ? 3 : 2);

		if (rv == 2
				|| (InfoPanel.getPosInfo("battle")[3] >= InfoPanel
						.getPosInfo("battle")[7] && battleEnemy_mainidx == 0)) {
			BaseInput.clearState();
			return 1;
		}

		return -1;
	}

	public static void drawBattleEnemyTabSoldier() {
		UtilAPI.drawBox(5, SecondContPos[0], SecondContPos[1], SecondContPos[2],
				SecondContPos[3]);

		int startX = SecondContPos[0] + 5;
		int startY = SecondContPos[1] + 5;

		short[][] killsoldiers = null;

		if (GetIsReqArenaMsg()) {
			killsoldiers = fight_killSoldiers;

		} else {
			if (fightRecord_killSoldiers != null
					&& fightRecord_killSoldiers[choosedMesIdx] != null) {
				killsoldiers = fightRecord_killSoldiers[choosedMesIdx];
			}
		}

		if (killsoldiers != null) {
			InfoPanel.drawScroll("battle", SecondContPos[0]
					+ SecondContPos[2] - 5, SecondContPos[1] + 5,
					SecondContPos[3] - 10);

			int sy = startY - InfoPanel.getPosInfo("battle")[5];
			int xx = startX + SecondContPos[2] / 3;

			int[] clip = BasePaint.getClip();
			BasePaint.setClip(SecondContPos[0], SecondContPos[1],
					SecondContPos[2], SecondContPos[3]);

			for (int i = 0; i < killsoldiers.length; i++) {
				if (sy + FONT_H > startY && sy < startY + BOX1_H) {

					UtilAPI.drawString((i + 1) + "."
							+ Soldier.getName(killsoldiers[i][0]), startX, sy
							+ i * FONT_H, 0, 0x7EF8C3);

					String str = "";

					// Counts above 32000 or below zero show as ">30000"; a negative value can come
					// from a count stored in a short.
					if (killsoldiers[i][1] > 32000
							|| killsoldiers[i][1] < 0) {
						str = ">30000";
					} else {
						str = killsoldiers[i][1] + "";
					}

					UtilAPI.drawString(str, xx, sy + i * FONT_H, 0, 0x7EF8C3);

				}
			}

			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);

		} else {
			UtilAPI.drawStokeText(
					SentenceExtraction.getSentenceByTitle(1668,
							"di_敌军无损", (String[][]) null), startX, startY,
					0x7EF8C3, 0, 0);
		}

	}

	static void initDocElse() {
	}

	static int runDocElse() {
		return -1;
	}

	static void drawDocElse() {
	}

	static byte mailStatus;

	// 初始化短信记录界面
	static void initMail(int idx) {
		mailStatus = (byte) idx;
		UIHandler.isDrawAlph = true;
		// mailStatus 0 opens message details and 1 opens the mail list; any other value only sets
		// the flags.
		if (mailStatus == 0) {
			initMesDetail();
		} else if (mailStatus == 1) {
			initToMailList();
		}
	}

}
