package valneRen.gameHD;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;

import valneRen.PageMain;
import valneRen.data.Army;
import valneRen.data.Fief;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;
import valneRen.game.GameManager;
import valneRen.game.TopListView;
import valneRen.game.UIHandler;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;
import valneRen.gameHD.comUI.ItemList;

public class RoleManager {

	static String roleAchieveCommand = "roleachievecommand";
	static String roleAchievePage = "roleachievepage";
	static short[] RoleMainTab;// 大tab坐标
	static int LableTab_H;
	static int MainLineSpace;
	public static boolean isMainMenu = false;
	static int NowShowTrendsType = 0;
	static int ItemlistSelectIdx;								// 动态选中
	static int AchieveSpace_X;
	static int AchieveInput_H;
	static String AchieveComGroup = "achievecomgroup";
	static String AchieveGroupWorld = "achievegroupbody";
	static String Achievefamily = "achievefamily";
	static String Achievecountry = "achievecountry";
	static int lableTab_Idx;
	static String[] AchieveGroup;
	public static boolean[] TabSprite = { true, true };
	static boolean isNewFinishAchieve = false;

	static byte AchieveStatus = 0;	//1主界面， 2详情
	static short[] CallNamePos;
	static short[] CallComNamePos;

	static byte CallPageNum;
	static byte CurCallPage = 1;
	static int MainCallList_idx;

	public static long[][] ACHIEVEMENT_ID;
	public static long[] NICKNAME_ID;


	/**
	 * 绘制领地动态列表
	 */
	static void drawCommon() {
		// 每种动态类型对应的标题图
		short NewSUINameSprite = (new short[] { 10486, 10487, 10488, 10489, 10490, 10491, 10492 })[RoleManager.NowShowTrendsType];
		UIHandler.drawNewSecondUI(NewSUINameSprite);
		CommandList.draw("NewTrendsCMD");
		String strListName = "NewTrendsItemlist";
		final int ITEM_HEIGHT = 60;

		int itemLength = ItemList.getItemNum(strListName);
		if (itemLength == 0) {
			String tips = SentenceExtraction.getSentenceByTitle(5, "di_列表为空",
					null);
			UtilAPI.drawStokeText(
					tips,
					UIHandler.NewSUIMainBakPos[0] + 10,
					UIHandler.NewSUIMainBakPos[4] + 10, 0x00cccccc, 0x0,
					0);
		} else {
			int[] temp = ItemList.getPosInfo(strListName);
			int x = temp[0];
			int y = temp[1];
			int width = temp[2];

			// When drawScroll returns false, the width grows by 20 so the rows also cover the
			// space beside them.
			boolean isMaxItem = ItemList.drawScroll(strListName, x + width,
					y + 5, temp[3] - 10);
			if (!isMaxItem) {
				width += 20;
			}
			// Save the current clip so it can be restored after the list; every row is drawn
			// inside the list rectangle.
			int[] clip = BasePaint.getClip();
			BasePaint.setClip(x, y, width, temp[3]);

			long[] fiefs = Fief.getCurFiefs();

			String[] generalType = {
					SentenceExtraction.getSentenceByTitle(712, "di_建筑队列",
							null)
							+ ": ",
					SentenceExtraction.getSentenceByTitle(1804, "di_标题征兵队列",
							null)
							+ ": ",
					SentenceExtraction.getSentenceByTitle(1799, "di_标题研究队列",
							null)
							+ ": ",
					SentenceExtraction.getSentenceByTitle(710, "di_将领", null)
							+ ": ",
					SentenceExtraction.getSentenceByTitle(1982, "di_标题俘虏",
							null)
							+ ": ",
					SentenceExtraction.getSentenceByTitle(1981, "di_标题兵力",
							null)
							+ ": ",
					SentenceExtraction.getSentenceByTitle(945, "di_伤兵", null)
							+ ": " };
			
			// temp[4] is taken off every row's y, so rows move up as it grows; clipping hides rows
			// pushed outside the list area.
			int addy = y - temp[4];
			for (int i = 0; i < itemLength; ++i) {
				int nowPos = ItemList.getItemPos(strListName, i);
				valneRen.game.UtilAPI.drawBox(5, x, addy + nowPos, width, ITEM_HEIGHT);

				// 选中框
				if (ItemlistSelectIdx == i) {
					// The selection frame is 3 px larger on every side, so its height is 60 + 6 =
					// 66; change it if ITEM_HEIGHT changes.
					UtilAPI.drawBox(3, x - 3, addy + nowPos - 3, width + 6, 66);
				}

				// fiefs is taken to run parallel to the list rows, with row i showing fiefs[i].
				int idx = Fief.getIdx(fiefs[i]);

				int level = Fief.getLevel(idx);
				int buildSprite = Fief.getBuildIcon(0, level);
				short baseIcon = UtilAPI.getAsynchronousIcon(buildSprite, 0);
				int iconW = BaseRes.getResWidth(baseIcon, 0);

				BaseRes.drawPng(baseIcon,
						x + 5,
						addy + nowPos
								+ (ITEM_HEIGHT - BaseRes.getResHeight(baseIcon, 0))
								/ 2, 0);

				BasePaint.setColor(0x00cccccc);
				String city = Fief.getName(idx)
						+ "("
						+ SentenceExtraction.getSentenceByTitle(2267, "re_等级",
								new String[][] { { "等级", "" + Fief.getLevel(idx) } })
						+ ")";
				BasePaint.drawString(city, x + 10 + iconW, addy
						+ nowPos, 0);

				BasePaint.setColor(0x0032c859);

				// 资源字数显示
				if (RoleManager.NowShowTrendsType == 0) {
					String info = Fief.getBuildingQueueAmount(i) + "/"
							+ Fief.getBuildQueueMax(i);
					BasePaint.drawString(generalType[RoleManager.NowShowTrendsType] + info,
							x + 10 + iconW, addy + nowPos + 20, 0);
				} else if (RoleManager.NowShowTrendsType == 1) {
					String info = Fief.getTrainNum(i) + "/"
							+ Fief.getTrainMax(i);

					BasePaint.drawString(generalType[RoleManager.NowShowTrendsType] + info,
							x + 10 + iconW, addy + nowPos + 20, 0);
				} else if (RoleManager.NowShowTrendsType == 2) {
					String info = "";

					if (Fief.getCollege(idx) != -1) {
						boolean researching = false;
						int[] techIndex = new int[Fief.getTechResearchingNum()];
						byte tech = 0;
						int num = 0;

						// Gather the indexes of techs whose status is 0. techIndex is sized by
						// getTechResearchingNum, so that count has to match.
						for (int j = 0; j < Fief.getTechs().length; j++) {
							if (Fief.getTechStatus(Fief.getTechs()[j]) == 0) {
								techIndex[num] = j;
								num++;
							}
						}

						// A fief is researching only if one of those techs is trained in it. With
						// no match, tech keeps the last value checked, but researching stays
						// false, so it is not shown.
						for (int j = 0; j < techIndex.length; j++) {
							tech = Fief.getTechs()[techIndex[j]];
							if (Fief.getTechTrainFiefID(tech) == fiefs[i]) {
								researching = true;
								break;
							}
						}

						if (researching) {
							info = SentenceExtraction.getSentenceByTitle(1827,
									"re_提示研究科技",
									new String[][] {
											{ "科技", Fief.getTechName(tech) },
											{
													"时间",
													UtilAPI.secondToClockType(Fief
															.getTechTrainRemainTime(tech)) } });
						} else if (Fief.getBuildStatus(idx,Fief.getBuildIdx(Fief.getCollege(idx))) == 2) {
							info = SentenceExtraction.getSentenceByTitle(1802,
									"di_标题书院正在升级中", null);
						} else {
							info = SentenceExtraction.getSentenceByTitle(1803,
									"di_标题无研究队列", null);
						}

					} else {
						info = SentenceExtraction.getSentenceByTitle(1801,
								"di_标题无书院", null);
					}

					BasePaint.drawString(info, x + 10 + iconW, addy
							+ nowPos + 20, 0);

				} else if (RoleManager.NowShowTrendsType == 3) {
					String info = General.getFiefGenerals(fiefs[i], 0).length
							+ "";
					BasePaint.drawString(generalType[RoleManager.NowShowTrendsType] + info,
							x + 10 + iconW, addy + nowPos + 20, 0);
				} else if (RoleManager.NowShowTrendsType == 4) {
					String info = General.getFiefGenerals(fiefs[i], 1).length
							+ "";
					BasePaint.drawString(generalType[RoleManager.NowShowTrendsType] + info,
							x + 10 + iconW, addy + nowPos + 20, 0);
				} else if (RoleManager.NowShowTrendsType == 5) {
					// Troops are the sum over the armies of this fief's type-0 generals, the same
					// set counted for type 3.
					long[] gens = General.getFiefGenerals(fiefs[i], 0);
					int soldier = 0;

					for (int j = 0; j < gens.length; j++) {
						soldier += Army.getSoldierNum(Army
								.getArmyId(gens[j]));

					}

					String info = soldier + "";
					BasePaint.drawString(generalType[RoleManager.NowShowTrendsType] + info,
							x + 10 + iconW, addy + nowPos + 20, 0);

					info = SentenceExtraction.getSentenceByTitle(1800,
							"di_标题预备兵", null)
							+ ": ";
					info += Fief.getSoldierAmount(idx);
					BasePaint.drawString(info,
							x + 10 + iconW, addy + nowPos + 40, 0);
				} else if (RoleManager.NowShowTrendsType == 6) {
					// Wounded soldiers are indexed by the fief index idx, not by the row.
					int[] soldiers = Fief.getHurtSoldierNums()[idx];
					int soldier = 0;
					
					for (int j = 0; j < soldiers.length; j++) {
						soldier += soldiers[j];
					}

					String info = soldier + "";
					BasePaint.drawString(generalType[RoleManager.NowShowTrendsType] + info,
							x + 10 + iconW, addy + nowPos + 20, 0);
				}
			}

			// Restore the clip saved before the rows, so later drawing is not cut to the list
			// area.
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}

	}
	
	/**
	 * Setting the flag keeps this tab when initAchievePanel runs; otherwise that method falls back
	 * to tab 0.
	 */
	public static void setLableTab(int _id) {
		lableTab_Idx = _id;
		isNewFinishAchieve = true;
	}
	
	//----------------------------------Achievement---------------------------------------/

	/**
	 * 初始化成就主界面
	 */
	public static void initAchieveMain() {
		// 1 is the main achievement panel and 2 is the detail view over it.
		AchieveStatus = 1;
		initAchievePanel();
		if(GameManager.roleHead){
			GameManager.roleHead = false;
		}
		initNewBaseUICmd();
	}

	/**
	 * Returns -1 unless runAchievePanel's result is passed on. Command 0 returns to the previous
	 * page, and command 1 opens status 34 with the top list.
	 */
	static int runAchieveMain() {
		if (AchieveStatus == 1) {
			int result = CommandList.run("Role_Base_Cmd");
			if (result == 0) {
				PageMain.invokeReturn();
				return -1;
			} else if (result == 1) {
				PageMain.setStatus(34);
				TopListView.init();
				return -1;
			} else {
				return runAchievePanel();
			}

		} else if (AchieveStatus == 2) {
			int result = runAchieveDetail();
			if (result == 1) {
				AchieveStatus = 1;
				isMainMenu = true;
			} else if (result == 0) {
				String tips = SentenceExtraction.getSentenceByTitle(2034,
						"di_提示激活称号中", null);
				UtilAPI.initConnectTip(tips);
				// Activates the nickname of the entry MainCallList_idx, which has to be a valid
				// index into NICKNAME_ID.
				reqActivationNickname(NICKNAME_ID[MainCallList_idx]);
			}
		}
		return -1;
	}

	static void drawAchieveMain() {
		if (AchieveStatus == 1) {
			drawAchievePanel();
		} else if (AchieveStatus == 2) {
			// The panel is drawn first so the detail view sits on top of it.
			isMainMenu = false;
			drawAchievePanel();
			drawAchieveDetail();
		}
	}
	
	

	static void initAchievePanel() {
		if (GameManager.getAchieveShow()) {
			if (TabSprite[0]) {
				TabSprite[0] = false;
			}
		}

		AchieveGroup = new String[] { AchieveComGroup, Achievefamily, Achievecountry, AchieveGroupWorld };
		int tempBH = BaseRes.getResHeight(10250, 0);
		int tempBW = BaseRes.getResWidth(10250, 0);
		// 标签按钮
		if (CommandList.newCmdGroup(roleAchieveCommand) != 2) {
			CommandList.newCmdGroup(roleAchievePage);

			String[] strName = {
					"repairBody",
					"mathHome",
					"manageCountry",
					"battleworld",
					"achieveleftbutton",
					"achieveinput",
					"ahieverightbutton",
					"showAchieve",
			};

			String[] strCaption = {
					"修身",
					"齐家",
					"治国",
					"平天下",
					"上页",
					"输入",
					"下页",
					"成就展示", };

			short[] handdown = {
					10242,
					10243,
					10244,
					10245,
					(short) -1,
					(short) -1,
					(short) -1,
					8104
					};

			short[] handup = {
					10242,
					10243,
					10244,
					10245,
					(short) -1,
					(short) -1,
					(short) -1,
					8104
					};

			int x = RoleMainTab[0] + AchieveSpace_X;
			int y = RoleMainTab[1] + MainLineSpace
					+ LableTab_H - 3;

			// Items 0-3 are tabs placed off screen at -100 until resetLableButton positions them.
			// Items 4-7 form the bottom page row.
			for (int i = 0; i < strName.length; ++i) {
				if (i < 4) {
					Command.newCmd(strName[i],
							4, handup[i],
							handdown[i]);
					CommandList.addGroupCmd(roleAchieveCommand, strName[i], -100,
							-100);
				} else {
					y = RoleMainTab[1] + RoleMainTab[3] - 5 - UtilAPI.BH - 5;

					if (i == 4) {
						// The page row is centred on the screen: left button, a 10 px gap, the
						// input field, a 10 px gap, then the right button.
						x = UIHandler.SCREEN_W / 2
								- UIHandler.getPageDouW() / 2 - 10 - tempBW;
					}

					// The show button sits 80 px left of the x set for the right button, which is
					// one button width in from the panel's right edge.
					if (i == 7) {
						Command.newCmd(strName[i], 22, -1, -1);
						x -= 80;
						CommandList.addGroupCmd(roleAchievePage, strName[i], x, y - 1);
					} else if (i == 4 || i == 6) {
						Command.newCmd(strName[i],
								tempBW,
								tempBH);
						CommandList.addGroupCmd(roleAchievePage, strName[i], x, y);
					} else {
						Command.newCmd(strName[i],
								UIHandler.getPageDouW(),
								UIHandler.getPageH());
						CommandList.addGroupCmd(roleAchievePage, strName[i], x, y);
					}

					if (i == 4) {
						x += tempBW + 10;
					} else if (i == 5) {
						x += UIHandler.getPageDouW() + 10;
					} else if (i == 6) {
						x = RoleMainTab[0] + RoleMainTab[2] - AchieveSpace_X - UtilAPI.BW;
					}
				}
			}
		}				

		// Without a pending setLableTab, the panel always opens on the first tab.
		if (!isNewFinishAchieve) {
			lableTab_Idx = 0;	
		}		

		// The list for a tab is requested once and then cached in ACHIEVEMENT_ID. The request type
		// is 1-based, so tab 0 sends 1. Paging resets to page 1 of 1 until the reply arrives.
		if (ACHIEVEMENT_ID == null || ACHIEVEMENT_ID[lableTab_Idx] == null) {			
			reqAchievementList((byte) (lableTab_Idx + 1), -100L, null);
			CallPageNum = 1;
			CurCallPage = 1;
		} else {
			initCallGroup(AchieveComGroup, RoleMainTab[0], RoleMainTab[1], RoleMainTab[2], RoleMainTab[3], (short) 8087, ACHIEVEMENT_ID[lableTab_Idx].length);
		}

		BaseRes.clearSprite("chenhaozhuanhuan", true);
		BaseRes.clearSprite("achieveshow", true);
	}

	static void resetLableButton() {
		int y;
		// Vertically centre the tab buttons (sprite 10254 height) between the bottom of the tab
		// strip and CallNamePos[1], plus 10.
		y = RoleMainTab[1] + LableTab_H - 3 + (CallNamePos[1]
				- RoleMainTab[1] - LableTab_H - BaseRes.getResHeight(10254, 0))
				/ 2 + 10;
		String[] strName = {
				"repairBody",
				"mathHome",
				"manageCountry",
				"battleworld",
				"achieveleftbutton",
				"achieveinput",
				"ahieverightbutton",
				"showAchieve",
		};

		for (int i = 0; i < strName.length; ++i) {
			if (i < 4) {
				CommandList.setGroupCmdPos(roleAchieveCommand, strName[i],
						CommandList.getGroupCmdPosX(roleAchieveCommand, strName[i]), y);

				// This overrides the call above. The tabs start right of the name column and step
				// by button width + 10, so tab 2 sits at start + 2 * (10 + width).
				CommandList.setGroupCmdPos(roleAchieveCommand, strName[i],
						CallNamePos[0] + CallComNamePos[0] + CallComNamePos[2]
								+ i
								* (10 + UtilAPI.getButtonWidth(4)), y);
			} else if (i == 4) {
				// Vertically centre the page row (AchieveInput_H high) between the bottom of the
				// name area and the panel's bottom edge. Items 5 and 6 reuse this y.
				y = CallNamePos[1] + CallNamePos[3] + (RoleMainTab[1]
						+ RoleMainTab[3] - (CallNamePos[1] + CallNamePos[3]) - AchieveInput_H) / 2;
				CommandList.setGroupCmdPos(roleAchievePage, strName[i],
						CommandList.getGroupCmdPosX(roleAchievePage, strName[i]), y);
			} else if (i == 7) {
				// The show button keeps its position from initAchievePanel.
				CommandList.setGroupCmdPos(roleAchievePage, strName[i],
						CommandList.getGroupCmdPosX(roleAchievePage, strName[i]),
						CommandList.getGroupCmdPosY(roleAchievePage, strName[i]));
			}

			else {
				CommandList.setGroupCmdPos(roleAchievePage, strName[i],
						CommandList.getGroupCmdPosX(roleAchievePage, strName[i]), y);
			}
		}
	}

	

}
