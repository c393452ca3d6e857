package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;
import valneRen.gameHD.ArenaManage;

public class MessageManage {

	static final int FONT_H = BasePaint.getFontHeight();

	static int BOX_W = 0;
	static int BOX1_H = 0;
	/**邮件标题用到的变量*/
	static int choosedMesIdx;	//选中邮件的下标
	static long chooseMesId;	//选中邮件的消息Id
	static short[] delBtn;		//删除按钮位置信息
	static short[] returnBtn;	//返回按钮位置信息
	static byte secondUIMainIdx;
	static byte docType;		//信息显示类型
	/**战报部分变量*/
	static byte statusBattle;	//战报状态index
	public static String CombatProcessCont; //战斗过程
	public static byte battlePro_mainidx;	//战斗过程界面焦点 0为内容面板 1为按钮
	public static byte checkType;	//查看类型 0由本类请求战斗过程 1由BattleField请求战斗过程
	static String[][] titles;
	static String[][] contents;
	public static long[][] sendTimes;	//发送时间

	static String[] fightResults;	//战果
	static String fight_result;		//单个战果
	/**战斗过程分页使用的变量*/
	static int courseOfCombat_pageMax, courseOfCombat_curPage, courseOfCombat_Length, courseOfCombat_perPage;
	static String[] courseOfCombat;// 战斗过程
	static void drawWarnDetail() {
		if(docType == 0) {
			UIHandler.drawNewSecondUI((short) 285);
		} else {
			UIHandler.drawNewSecondUI((short) 217);
		}
		int infoX = UIHandler.NewSUIMainBakPos[0] + 5;
		int infoY = UIHandler.NewSUIMainBakPos[4] + 5;
		UtilAPI.drawBox(5, infoX, infoY, UIHandler.NewSUIMainBakPos[2] - 10, FONT_H + 10);
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1661, "di_\u6807\u9898", null)+"\uff1a"+titles[0][choosedMesIdx],
				infoX + 5, infoY + 5, 0, 0xF9FF37);
		UtilAPI.drawBox(5, infoX, infoY + FONT_H + 6 + 5, UIHandler.NewSUIMainBakPos[2] - 10, BOX1_H);
		short[] posInfo = InfoPanel.getPosInfo("battle");
		short startX = posInfo[0];
		short startY = posInfo[1];

		// drawScroll's result chooses the text width; when it returns false, the 20 pixels beside
		// the panel are also used for text.
		int contW = posInfo[2] + (InfoPanel.drawScroll("battle", posInfo[0] + posInfo[2],
				posInfo[1] + 5, posInfo[3] - 10) ? 0 : 20);
		short scrY = posInfo[5];
		if(contents[0][choosedMesIdx] != null) {
			BasePaint.setColor(0x32C859);
			BasePaint.drawStringRect(contents[0][choosedMesIdx],
					startX + 5, startY + 5 - scrY,
					startX + 5, startY + 5,
					contW - 10,
					posInfo[3] - 10);
		}
		UtilAPI.drawButton(delBtn[0], delBtn[1], 40,
				delBtn[2], 2643,
				secondUIMainIdx == 1);
		UtilAPI.drawButton(returnBtn[0], returnBtn[1],
				40, returnBtn[2],
				2547, secondUIMainIdx == 2);

	}

	public static void initBattle() {
		statusBattle = 0;
		initBattleInfo();
	}

	public static int runBattle() {

		if (statusBattle == 0) {
			return runBattleInfo();
		} else if (statusBattle == 1) {
			// While a tip is open, all input goes to it and the process view does not run until
			// the tip closes.
			if (UtilAPI.isTip) {
				if (UtilAPI.runComTip() >= 0) {
					UtilAPI.setIsTip(false);
				}
				return -1;
			}
			//進入戰鬥過程
			if (runBattleProcess() == 0) {
				statusBattle = 0;
				// The tab index is read before initBattleInfo rebuilds the list, then restored, so
				// returning from the process view keeps the same tab.
				int idx = LablePanel.getSelectIdx("battle");
				initBattleInfo();
				setBattleInfoLabel(idx);

			}
		} else if (statusBattle == 2) {
			//進入戰鬥詳細信息
			if (runBattleDetail() == 0) {
				statusBattle = 0;
			}
		} else if (statusBattle == 3) {
			//進入掠奪資公告信息
			if (runBattleLose() == 0) {
				statusBattle = 0;
			}
		} else if (statusBattle == 4) {
			//進入被奪資公告信息
			if (runBattleEneLose() == 0) {
				statusBattle = 0;
			}
		}

		return -1;

	}

	public static void drawBattle() {
		if (statusBattle == 0) {
			drawBattleInfo();
		} else if (statusBattle == 1) {
			drawBattleProcess();
		} else if (statusBattle == 2) {
			drawBattleDetai();
		} else if (statusBattle == 3) {
			drawBattleLose();
		} else if (statusBattle == 4) {
			drawBattleEneLose();
		}
	}

	static void destroyBattle() {
		InfoPanel.destroy("battle");
		LablePanel.destory("battle");
		LablePanel.destory("enemylose");
		CommandList.destroy("battle", true);
		CommandList.destroy("battledetail", true);
		CommandList.destroy("enemylose", true);
		ItemList.destroy("battleGene");
		ItemList.destroy("battleloseGene");
	}

	static void initBattleDetail() {
		BOX_W = UIHandler.NewSUIMainBakPos[2] - 10;
		// The content box height is the main area minus two lines of title and date (2*FONT_H+6)
		// and 20 pixels of margin.
		BOX1_H = UIHandler.NewSUIMainBakPos[5] - 20 - (2 * FONT_H + 6);
		int buttonW = UtilAPI.getButtonWidth(40);
		int buttonH = UtilAPI.getButtonHeight(40);
		returnBtn = new short[] {
				(short) (UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - buttonW),
				(short) UIHandler.NewBtnY,
				(short) buttonW,
				(short) buttonH
		};

		short posX = (short) (UIHandler.NewSUIMainBakPos[0] + 5);
		// The panel starts below the title box: a 5-pixel margin, the two-line box, and a 5-pixel
		// gap.
		short posY = (short) (UIHandler.NewSUIMainBakPos[4] + 5 + (6 + 2 * FONT_H) + 5);
		short width = (short) (UIHandler.NewSUIMainBakPos[2] - 30);
		short height = (short) (BOX1_H - 10); 

		InfoPanel.destroy("battle");
		short[] posInfo = new short[] {
				posX, posY, width, height
		};
		InfoPanel.newInfoPanel("battle", posInfo);

		// Arena reports take their text from fight_result and mail reports from fightResults at
		// the selected index; both add 40 pixels of padding to the scroll height.
		if (GetIsReqArenaMsg()) {
			if (fight_result != null) {
				int infoH = UtilAPI.getStringInRectHeight(fight_result, posInfo[2]);
				// Adds 20 pixels of padding above and below the text.
				infoH += 20 * 2;
				InfoPanel.setSize("battle", posInfo[2], infoH);
			}
		} else {
			if (fightResults[choosedMesIdx] != null) {
				int infoH = UtilAPI.getStringInRectHeight(fightResults[choosedMesIdx],
						posInfo[2]);
				infoH += 20 * 2;
				InfoPanel.setSize("battle", posInfo[2], infoH);
			}
		}
		secondUIMainIdx = 1;

	}

	static int runBattleDetail() {
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}

		int isReturn = 0;
		int retCmd = UtilAPI.runButtonSelect();

		if (retCmd == 0) {
			int ret = InfoPanel.run("battle", secondUIMainIdx == 0 ? 3 : 2);
			// Same rule as the process view: if the panel releases focus or has nothing to scroll,
			// focus returns to the return button.
			if (ret == 2 ||
					(InfoPanel.getPosInfo("battle")[3] >= InfoPanel.
							getPosInfo("battle")[7] && secondUIMainIdx == 0)) {
				secondUIMainIdx = 1;

				if (ret == 2) {
					BaseInput.clearState();
				}
			}
			if (BaseInput.isPointerAction(1,
					returnBtn[0], returnBtn[1], returnBtn[2],
					returnBtn[3])) {
				UtilAPI.initButtonSelect(returnBtn[0], returnBtn[1],
						returnBtn[2], returnBtn[3]);
				secondUIMainIdx = 1;
			} else if (BaseInput
					.isSingleKeyPressed(262144)) {
				UtilAPI.initButtonSelect();
				secondUIMainIdx = 1;
				BaseInput.clearState();
			} else if (secondUIMainIdx == 1) {
				if (BaseInput.isSingleKeyPressed(1)) {
					secondUIMainIdx = 0;
				} else if (BaseInput
						.isSingleKeyPressed(65536)) {
					isReturn = 1;
				}
			}
		}

		// Leaving takes effect only while the return button has focus; otherwise the input is
		// cleared and the detail view stays open.
		if (isReturn != 0 || retCmd == 2) {
			if (secondUIMainIdx == 1) {
				return 0;
			}
			BaseInput.clearState();
		}

		return -1;
	}

	static void drawBattleDetai() {
		UIHandler.drawNewSecondUI((short) 205);
		int infoX = UIHandler.NewSUIMainBakPos[0] + 5;
		int infoY = UIHandler.NewSUIMainBakPos[4] + 5;
		String tit = "";
		int utlX = 0;
		int utlY = 0;
		String dat = "";
		UtilAPI.drawBox(5, infoX, infoY,
				UIHandler.NewSUIMainBakPos[2] - 10, 2 * (FONT_H + 6));
		if (GetIsReqArenaMsg()) {
			UtilAPI.drawString(ArenaManage.GetArenaRecordMsgByMsgId(chooseMesId),
					infoX + 5, infoY + 5, 0,
					0xF9FF37);
			UtilAPI.drawString(UtilAPI.getDataString(ArenaManage.GetArenaRecordAttTimeByMsgId(chooseMesId)),
					infoX + 5, infoY + 5 + FONT_H, 0,
					0xF9FF37);
		} else {
			tit = titles[0][choosedMesIdx];
			BasePaint.getStringWidth(tit);
			dat = UtilAPI.getDataString(sendTimes[0][choosedMesIdx]);
			utlX = infoX + 5;
			utlY = infoY + 5 + FONT_H;
			UtilAPI.drawString(tit, infoX + 5, infoY + 5, 0, 0xF9FF37);
			UtilAPI.drawString(dat, utlX, utlY, 0, 0xF9FF37);
		}
		short[] posInfo = InfoPanel.getPosInfo("battle");
		short startX = posInfo[0];
		short startY = posInfo[1];
		UtilAPI.drawBox(5, startX, startY, BOX_W, BOX1_H);

		// The text area is 20 pixels wider when drawScroll returns false, as in the warning view.
		int contW = posInfo[2] + (InfoPanel.drawScroll("battle", startX + posInfo[2],
				startY + 5, posInfo[3] - 10) ? 0 : 20);

		if (GetIsReqArenaMsg()) {
			if (fight_result == null) {
				UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(133, "di_\u5185\u5bb9\u83b7\u53d6", null),
						startX + 5, startY + 5, 0x7EF8C3, 0, 0);
			} else {
				// A null result means it is still being fetched; an empty string means the battle
				// has no result text.
				if (fight_result.equals("")) {
					UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1663, "di_\u65e0\u6218\u5f79\u7ed3\u679c", null), startX + 5,
							startY + 5, 0x7EF8C3, 0, 0);
				} else {
					BasePaint.setColor(0x7EF8C3);
					BasePaint.drawStringRect(fight_result,
							startX + 5, startY - posInfo[5] + 5,
							startX + 5, startY + 5,
							contW - 10,
							posInfo[3] - 10);
				}
			}
		} else {
			if (fightResults[choosedMesIdx] == null) {
				UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(133, "di_\u5185\u5bb9\u83b7\u53d6", null),
						startX + 5, startY + 5, 0x7EF8C3, 0, 0);
			} else {
				if (fightResults[choosedMesIdx].equals("")) {
					UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1663, "di_\u65e0\u6218\u5f79\u7ed3\u679c", null), startX + 5,
							startY + 5, 0x7EF8C3, 0, 0);
				} else {
					BasePaint.setColor(0x7EF8C3);
					BasePaint.drawStringRect(fightResults[choosedMesIdx],
							startX + 5, startY - posInfo[5] + 5,
							startX + 5, startY + 5,
							contW - 10,
							posInfo[3] - 10);
				}
			}
		}
		UtilAPI.drawButton(returnBtn[0], returnBtn[1],
				40, returnBtn[2],
				2547, secondUIMainIdx == 1);
	}

	/**
	 * @param type 戰鬥過程查詢種類 0由本類請求戰鬥過程 1由BattleField請求戰鬥過程
	 */
	public static void initBattleProcess(int type) {
		checkType = (byte) type;
		BOX_W = UIHandler.NewSUIMainBakPos[2] - 10;
		int btnWidth = UtilAPI.getButtonWidth(40);
		int btnWidth1 = UtilAPI.getButtonWidth(41);
		int btnH = UtilAPI.getButtonHeight(40);
		// The panel fills the main area minus two 10-pixel margins and one row of buttons.
		BOX1_H = UIHandler.NewSUIMainBakPos[5] - 10 - 10 - btnH;
		String tabName = "process";
		String[] names =
				new String[] {
				"process_war", "process_up", "process_page", "process_down",
				"process_return"};
		CommandList.destroy(tabName, true);
		Command.newCmd(names[0], 41,
				3136, 3136, "", btnWidth1);
		Command.newCmd(names[1], 40,
				2612,
				2612, "", btnWidth);
		Command
				.newCmd(names[2], UIHandler.getPageDouW(),
						UIHandler.getPageH());
		Command.newCmd(names[3], 40,
				2617,
				2617, "", btnWidth);
		Command.newCmd(names[4], 40,
				2547,
				2547, "", btnWidth);

		// The buttons are placed only when the group is first created; destroying it just above
		// makes that happen on every init.
		if (CommandList.newCmdGroup(tabName) == 0) {
			// Gaps between four buttons across the full width, e.g. width 400 and button width 70
			// give (400-280)/3 = 40.
			int space = (UIHandler.NewSUIMainBakPos[2] - 4 * btnWidth) / 3;
			CommandList.addGroupCmd(tabName, names[0],
					UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY - btnH - 10);
			CommandList.addGroupCmd(tabName, names[1],
					UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
			CommandList.addGroupCmd(tabName, names[2],
					UIHandler.NewSUIMainBakPos[0] + btnWidth + space
							+ (btnWidth - UIHandler.getPageDouW()) / 2,
							UIHandler.NewBtnY
							+ (btnH - UIHandler.getPageH()) / 2);
			CommandList.addGroupCmd(tabName, names[3],
					UIHandler.NewSUIMainBakPos[0] + 2 * (btnWidth + space),
					UIHandler.NewBtnY);
			CommandList.addGroupCmd(tabName, names[4],
					UIHandler.NewSUIMainBakPos[0]
							+ UIHandler.NewSUIMainBakPos[2] - btnWidth,
							UIHandler.NewBtnY);
		}

		// Each init opens with focus on the buttons and on page 1, and clears any page number left
		// from before.
		battlePro_mainidx = 1;
		setBattleProcessPanel(1);
		BaseInput.clearText("compage");
	}

	public static void setBattleProcessPanel(int curPage) {
		InfoPanel.destroy("battle");
		short[] posInfo = new short[] {
				(short) (UIHandler.NewSUIMainBakPos[0] + 5),
				(short) (UIHandler.NewSUIMainBakPos[4] + 5),
				(short) (UIHandler.NewSUIMainBakPos[2] - 30),
				(short) (UIHandler.NewSUIMainBakPos[5] - 10 - 10 - UtilAPI
						.getButtonHeight(40))};
		InfoPanel.newInfoPanel("battle", posInfo);
		// Default text for this page; it stays whenever no lines are available, and the paging
		// code checks for it to decide whether to request the page.
		CombatProcessCont = SentenceExtraction.getSentenceByTitle(133, "di_\u5185\u5bb9\u83b7\u53d6", null);//战斗过程显示默认字符
		Command.resetDec("process_page", "");
		if (courseOfCombat == null) {//战斗过程尚未得到
			return;
		}
		// Clamps the page's end line to the total, e.g. perPage 20, length 45, page 3 gives lines
		// 40 to 45 instead of 40 to 60.
		int downline = curPage * courseOfCombat_perPage > courseOfCombat_Length ? courseOfCombat_Length
				: curPage * courseOfCombat_perPage;
		int upline = (curPage - 1) * courseOfCombat_perPage;
		// A page starting past the last line leaves the panel at the default placeholder text and
		// its default size.
		if (upline > courseOfCombat_Length) {
			return;
		} else {
			// Page 0 gives a negative start, so nothing is copied and the placeholder stays.
			if (upline >= 0) {
				String tmpString = "";
				for (int i = upline; i < downline; i++) {
					// Null lines are parts of the page not received yet and are skipped.
					if (courseOfCombat[i] != null) {//跳过为null的行
						tmpString += courseOfCombat[i] + "\n";
					}
				}
				if (!tmpString.equals("")) {//内容为空时保留默认字符
					CombatProcessCont = tmpString;
				}
			}
		}

		int startW = posInfo[2];
		int contH = UtilAPI.getStringInRectHeight(CombatProcessCont, startW - 10) + 10;
		// On platform 2 the scroll height gets 50 extra pixels so the last lines can be scrolled
		// into view.
		if (BaseExt.getCurPatForm() == 2) {
			contH += 50;
		}
		InfoPanel.setSize("battle", startW, contH);

	}

	public static int runBattleProcess() {
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}
		int ret = InfoPanel.run("battle", battlePro_mainidx == 0 ? 3 : 2);
		if (ret == 2) {
			BaseInput.clearState();
		}
		// Focus goes back to the buttons when the panel gives focus up, or when all content fits
		// (view height at least content height), since there is nothing to scroll.
		if (ret == 2 ||
				(InfoPanel.getPosInfo("battle")[3] >= InfoPanel
						.getPosInfo("battle")[7] && battlePro_mainidx == 0)) {
			battlePro_mainidx = 1;
		}

		String cmdTab = "process";
		if (BaseInput.isSingleKeyPressed(131072)) {
			battlePro_mainidx = 1;
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(cmdTab, 0);
			BaseInput.clearState();
		} else if (BaseInput.isSingleKeyPressed(262144)) {
			battlePro_mainidx = 1;
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(cmdTab, CommandList.getCmdNum(cmdTab) - 1);
			BaseInput.clearState();
		}

		// Pressing key 1 on the first button moves focus into the content panel; any other button
		// keeps focus on the command row.
		if (battlePro_mainidx == 1 && CommandList.getSelectIdx(cmdTab) == 0) {
			if (BaseInput.isSingleKeyPressed(1)
					|| BaseInput.isSteadyKeyPressed(1)) {
				battlePro_mainidx = 0;
				BaseInput.clearState();
			}
		}

		String cmdRet = CommandList.run(cmdTab, battlePro_mainidx == 1 ? 3 : 2);
		// A command result ending in "2" is a confirm on the selected button, and one ending in
		// "1" only pulls focus back to the buttons.
		if (cmdRet.endsWith("2")) {
			int selIdx = CommandList.getSelectIdx(cmdTab);
			if (selIdx == 0) {
				ArmyActionManage.enterFight(chooseMesId, 4);
			} else if (selIdx == 1) {
				if (courseOfCombat_curPage > 1) {
					courseOfCombat_curPage--;
					setBattleProcessPanel(courseOfCombat_curPage);
					//未获得战斗过程时再请求
					if (CombatProcessCont.startsWith(SentenceExtraction.getSentenceByTitle(133, "di_\u5185\u5bb9\u83b7\u53d6", null))) {
						//按查看类型分别请求
						if (checkType == 0) {
							reqCheckCourseOfCombat(chooseMesId, courseOfCombat_curPage);

						} else if (checkType == 1) {
							BattleField.reqCheckCourseOfCombat(chooseMesId, courseOfCombat_curPage);
						}
					}
				}
			} else if (selIdx == 2) {
				BaseInput.showText("compage", SentenceExtraction.getSentenceByTitle(115, "di_\u6807\u9898\u8f93\u5165\u9875\u7801", null),
						courseOfCombat_curPage + "", 0, 1, 5, 1, false);
			} else if (selIdx == 3) {
				if (courseOfCombat_curPage < courseOfCombat_pageMax) {
					courseOfCombat_curPage++;
					setBattleProcessPanel(courseOfCombat_curPage);
					//未获得战斗过程时再请求
					if (CombatProcessCont.startsWith(SentenceExtraction.getSentenceByTitle(133, "di_\u5185\u5bb9\u83b7\u53d6", null))) {
						//按查看类型分别请求
						if (checkType == 0) {
							reqCheckCourseOfCombat(chooseMesId, courseOfCombat_curPage);

						} else if (checkType == 1) {
							BattleField.reqCheckCourseOfCombat(chooseMesId, courseOfCombat_curPage);
						}
					}
				}
			} else if (selIdx == 4) {
				// The "process" group and the "battle" panel are destroyed before leaving, so the
				// next initBattleProcess builds them again.
				CommandList.destroy(cmdTab, true);
				InfoPanel.destroy("battle");
				return 0;
			}
		} else if (cmdRet.endsWith("1")) {
			battlePro_mainidx = 1;
		}

		String texVer = BaseInput.getText("compage");
		if (!texVer.equals("") && BaseUtil.isDigital(texVer)) {
			// Page 0 means paging is not set up yet, and typing the current page again should not
			// send a second request.
			if (courseOfCombat_curPage != 0
					&& !texVer.equals(courseOfCombat_curPage + "")) {
				if (CombatProcessCont != null) {
					int pagNum = BaseUtil.intValue(texVer);
					// Out-of-range page numbers are ignored and the typed text stays in "compage"
					// until it changes.
					if (pagNum >= 1
							&& pagNum <= courseOfCombat_pageMax) {
						courseOfCombat_curPage = pagNum;
						//按查看类型分别请求
						if (checkType == 0) {
							reqCheckCourseOfCombat(chooseMesId, courseOfCombat_curPage);
						} else if (checkType == 1) {
							BattleField.reqCheckCourseOfCombat(chooseMesId, courseOfCombat_curPage);
						}
						// The panel is rebuilt right after the request, so it shows either lines
						// already held or the placeholder until the reply arrives.
						setBattleProcessPanel(courseOfCombat_curPage);
						BaseInput.clearText("compage");
					}
				}
			}
		}
		// A null CombatProcessCont shows the hourglass while content is awaited.
		if (CombatProcessCont == null) {//未获取到时显示等待图标
			UtilAPI.showHourGlass();
		}

		return -1;
	}

}
