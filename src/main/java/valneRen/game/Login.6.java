package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;

public class Login {
	public static int status;

	private static final int SW = BaseUtil.getScreenW(), SH = BaseUtil.getScreenH();
	private static final int buttonH2 = UtilAPI.getButtonHeight(2);
	private static final int fontHeight = BasePaint.getFontHeight();

	public static int boxX, boxY, boxW;

	static int inputW;
	public static int inputH;

	public static int lineSpace;
	// /////////////////////////////////////////////////////////////
	// gameSet
	// ///////////////////////////////////////////////////////////

	public static byte gameset_status = 0;
	static byte set_mainidx;
	static int Gameset[] = new int[15];

	/**
	 * Returns 1 after saving, 0 when closed without saving, and -1 while the screen stays open.
	 */
	static int runSet() {

		// A zero from the second-level UI ends this screen before any input is read.
		if (UIHandler.runNewSUIReturn() == 0)
			return 0;
		final String list = "gameset";
		boolean uiResult = false;
		int result = UtilAPI.runButtonSelect();
		if (result == 0) {
			// Both hotkeys reset the button-select state and clear input, so the same press is not
			// handled again in this frame.
			if (BaseInput.isSingleKeyPressed(131072)) {
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx(list, 0);
				BaseInput.clearState();
				set_mainidx = 1;
			} else if (BaseInput.isSingleKeyPressed(262144)) {
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx(list, CommandList.getCmdNum(list) - 1);
				BaseInput.clearState();
				set_mainidx = 1;
			}
			if (set_mainidx == 1) {
				// Pressing key 1 on the first button while the buttons have focus moves focus back
				// to the item list.
				if ((BaseInput.isSingleKeyPressed(1) || BaseInput.isSteadyKeyPressed(1)) && CommandList.getSelectIdx(list) == 0) {
					set_mainidx = 0;
					BaseInput.clearState();
				}
			}
			// Focus mode 3 is passed only to the list that owns the focus (set_mainidx 1 = button
			// row, 0 = item list); the other list gets 2.
			String index2 = CommandList.run(list, set_mainidx == 1 ? 3 : 2);
			// The result string's last character carries the outcome: "2" is a confirmed press,
			// "1" hands focus back to the button row.
			if (index2.endsWith("2")) {
				uiResult = true;
				BaseInput.clearState();
			} else if (index2.endsWith("1")) {
				set_mainidx = 1;
				return -1;
			}
			int indexUI = ItemList.runItemList(list, set_mainidx == 0 ? 3 : 2);
			// An index equal to the item count means the cursor moved past the last item, so focus
			// passes to the button row.
			if (indexUI == ItemList.getItemNum(list) && set_mainidx == 0) {
				set_mainidx = 1;
				BaseInput.clearState();
			}
			// scrolling the list
			else if (indexUI <= -100) {
				set_mainidx = 0;
			} else if (indexUI >= 10000) {
				uiResult = true;
				set_mainidx = 0;
			}
		}
		if (result == 2 || uiResult) {

			if (set_mainidx == 0) {
				int idx = ItemList.getSelectIdx(list);
				// Each tap cycles the option forward and wraps to 0 after the last entry, so
				// Gameset[idx] always stays a valid index into GameSetStr[idx].
				if ((Gameset[idx]) < GameSetStr[idx].length - 1)
					(Gameset[idx])++;
				else
					Gameset[idx] = 0;
			}

			else if (set_mainidx == 1) {
				switch (CommandList.getSelectIdx(list)) {
				case 0:
					// 保存设置，写入设置文件
					if (GameManager.getGameSet(1) != (Gameset[1])) {
						// Gameset[1] is compared with the stored value first, so sounds are only
						// closed or resumed when that option actually changes.
						if (Gameset[1] == 1) {// 0是开，1是关
							MusicUseList.closeAllSound();
						} else {
							MusicUseList.resumeAllSound();
						}
					}

					// All 15 slots are copied, so Gameset must keep a length of at least 15.
					for (int i = 0; i < 15; i++) {
						GameManager.setGameSet(i, Gameset[i]);
					}

					GameManager.saveGameSet();
					CommandList.destroy(list, true);
					return 1;
				case 1:
					UIHandler.initIllu(SentenceExtraction.getSentenceByTitle(1545, "di_说明资源更新", (String[][]) null), (short) -1, null, 1);
					CommandList.setSelectIdx("illu", 1);
					gameset_status = 1;
					break;
				case 2:
					CommandList.destroy(list, true);
					return 0;
				}

			}

		}

		return -1;
	}

	static void drawSet() {
		UIHandler.drawNewSecondUI((short) 8320);

		final String list = "gameset";
		CommandList.draw(list, set_mainidx == 1, true);

		int listX = ItemList.getPosInfo(list)[0];
		int listY = ItemList.getPosInfo(list)[1];
		int listW = ItemList.getPosInfo(list)[2];
		int listH = ItemList.getPosInfo(list)[3];
		// drawScroll returns false when no scroll bar is drawn, and the list then takes its
		// 20-pixel strip.
		listW += ItemList.drawScroll(list, listX + listW, listY + 5, listH - 10) ? 0 : 20;
		int H = 30;
		int startY = ItemList.getPosInfo(list)[4];

		int oldClip[] = BasePaint.getClip();
		BasePaint.setClip(listX, listY, listW, listH);
		for (int i = 0; i < ItemList.getItemNum(list); i++) {
			int y = ItemList.getItemPos(list, i);
			// Rows lying wholly above or below the visible window are skipped; the clip set above
			// trims rows that are only partly visible.
			if (y + H - startY <= 0 || y - startY > listH)
				continue;
			boolean isCur = (ItemList.getSelectIdx(list) == i);
			UtilAPI.drawBox(5, listX, listY + y - startY, listW, H);
			UtilAPI.drawString(setName[i], listX + 5, listY - startY + y + (H - fontHeight) / 2, 0, isCur ? 0x7ef8c3 : UIHandler.SysFontColor[2]);
			UtilAPI.drawString("[" + GameSetStr[i][Gameset[i]] + "]", listX + listW - BasePaint.getStringWidth("[" + GameSetStr[i][Gameset[i]] + "]") - 10, listY - startY + y + (H - fontHeight) / 2, 0, isCur ? 0xf9ff37 : UIHandler.SysFontColor[2]);
			if (isCur)
				UtilAPI.drawBox(3, listX - 2, listY + y - 3 - startY, listW + 4, H + 6);
		}
		// The previous clip is restored so later drawing is not limited to the list area.
		BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
	}

	// /////////////////////////////////////////////////////////////
	// account Manager
	// ////////////////////////////////////////////////////////////
	static short resIds_accManagerButtons[] = { 1720, 1718, 1722, 1762 };
	final static String dec_accManagerButtons[] = { "账号绑定", "修改密码", "找回密码", "返回" };

	static int accManagerButtonW;
	static String accManagerListName = "accM";

	public static void initAccountManager() {
		status = 8;
		final int b_Gap = 10;
		accManagerButtonW = (short) (SW / 2);
		int b_H = UtilAPI.getButtonHeight(0);
		int bH = UtilAPI.getButtonHeight(1);
		// Only the first three buttons are centred vertically; the fourth ("return") is pinned 20
		// pixels above the bottom edge.
		int y = (SH - (bH + b_Gap) * (resIds_accManagerButtons.length - 1)) / 2;

		CommandList.destroy(accManagerListName, true);
		CommandList.newCmdGroup(accManagerListName);
		for (int i = 0; i < resIds_accManagerButtons.length; i++) {
			String cmdName = "accCmd" + i;
			// The last button is created with type 1 and the others with type 0.
			Command.newCmd(cmdName, i == 3 ? 1 : 0, resIds_accManagerButtons[i], resIds_accManagerButtons[i], dec_accManagerButtons[i], accManagerButtonW);
			CommandList.addGroupCmd(accManagerListName, cmdName, (SW - accManagerButtonW) / 2, i == 3 ? SH - 20 - b_H : y + i * (bH + b_Gap));
		}
	}

	static void runAccountManager() {
		if (BaseInput.isSingleKeyPressed(262144)) {
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(accManagerListName, CommandList.getCmdNum(accManagerListName) - 1);
			BaseInput.clearState();
		}
		if (CommandList.run(accManagerListName, 3).endsWith("2")) {
			switch (CommandList.getSelectIdx(accManagerListName)) {
			case 0: // bind
				if (Properties.getChannelId().equals("YueNan")) {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(68, "di_提示未开放", (String[][]) null));
				} else {
					// An empty string means the info has not been fetched yet, so it is requested
					// and a connection tip is shown; later presses show the cached text.
					if (bindInfo.equals("")) {
						reqBindInfo();
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1453, "di_联网绑定信息", (String[][]) null));
					} else {
						status = 59;
						UIHandler.initIllu(bindInfo, (short) -1, "", 0);
					}
				}
				break;
			case 1: // modify pass
				initAlterPassword();
				break;
			case 2: // find back pass
				if (Properties.getChannelId().equals("YueNan")) {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(68, "di_提示未开放", (String[][]) null));
				} else {
					if (resetPassInfo.equals("")) {
						reqResetPassword();
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1454, "di_联网密码信息", (String[][]) null));
					} else {
						status = 60;
						UIHandler.initIllu(resetPassInfo, (short) 5977, null, 0);
					}
				}
				break;
			case 3: // return
				// Return restores the status that was saved before the account manager opened.
				status = getTempStatus();
				break;
			}
		}
	}

	static void drawAccountManager() {
		drawLoginGeneralBak(1627);
		CommandList.draw(accManagerListName, true, true);
	}

	static void destroyAccountManager() {
	}

	// /////////////////////////////////////////////////////////////
	// find password
	// ////////////////////////////////////////////////////////////
	static String findPassAccount;
	static boolean isReadSend;
	static String findPassIllu = SentenceExtraction.getSentenceByTitle(1546, "di_说明发送短信", (String[][]) null);

	public static void initAccountFindPass() {
		status = 34;
		accBindMenuIdx = 0;
		CommandList.destroy(bindingListName, true);
		CommandList.newCmdGroup(bindingListName);
		int menuX = boxX + 15, menuY = boxY + lineSpace + 15;
		inputH = BasePaint.getFontHeight() + 6;
		// The find-password screen reuses the binding command group and its names, so it must not
		// be open at the same time as the binding screen.
		Command.newCmd(bindingCmdName[0], inputW, inputH);
		CommandList.addGroupCmd(bindingListName, bindingCmdName[0], menuX, menuY);

		int menuCmdIdx = 0;
		menuY += (inputH + lineSpace);
		++menuCmdIdx;
		int cmdW = SW / 3;
		int cmdX = (SW - cmdW) / 2;
		Command.newCmd("findpass", 2, 1721, 1721, null, cmdW);
		// This X is (SW - cmdX) / 2 and not cmdX; with SW = 480, cmdW = 160 and cmdX = 160, it
		// gives 160. initAccountBinding uses the same formula.
		CommandList.addGroupCmd(bindingListName, "findpass", (SW - cmdX) / 2, menuY);

		menuY += (buttonH2 + lineSpace);
		// bindingCmdName[1] is used here as the back button, and it sits at menu index 2.
		Command.newCmd(bindingCmdName[menuCmdIdx], 2, resIds_bindingMenuButtons[4], resIds_bindingMenuButtons[4], null, cmdW);
		CommandList.addGroupCmd(bindingListName, bindingCmdName[menuCmdIdx], (SW - cmdX) / 2, menuY);

		menuY += (buttonH2 + lineSpace);
		findPassAccount = "";
		isReadSend = false;
	}

	public static int runAccountFindPass() {
		// While the send-confirmation tip is open, no other input on this screen is handled;
		// either tip result simply closes it.
		if (isReadSend) {
			int result = UtilAPI.runComTip();
			if (result == 0) {
				isReadSend = false;
			} else if (result == 1) {
				isReadSend = false;
			}
		} else {
			String accountText = BaseInput.getText("findAccount");
			// An empty string from getText is read as no new input, so the last value is kept;
			// because of this the field cannot be cleared by entering an empty string.
			if (!accountText.equals("")) {
				findPassAccount = accountText;
			}

			// On platform form 4 the text box is shown again every frame while the account row is
			// selected, so it acts as an inline editor.
			if (BaseExt.getCurPatForm() == 4) {
				findPassAccount = BaseInput.getText("findAccount", findPassAccount);
				if (accBindMenuIdx == 0) {
					BaseInput.showText(1, "findAccount", SentenceExtraction.getSentenceByTitle(1366, "di_账号", (String[][]) null), findPassAccount, 0, 3, 10, 0, false);
				}
			}
			// The selection is read before CommandList.run, so the confirm branch acts on the row
			// selected when the press happened.
			accBindMenuIdx = CommandList.getSelectIdx(bindingListName);
			if (CommandList.run(bindingListName, 3).endsWith("2")) {
				if (accBindMenuIdx == 0) {
					BaseInput.showText(BaseExt.getCurPatForm() == 4 ? 1 : 0, "findAccount", SentenceExtraction.getSentenceByTitle(1366, "di_账号", (String[][]) null), findPassAccount, 0, 3, 10, 0, false);
				} else if (accBindMenuIdx == 1) {
					if (findPassAccount.equals("")) {
						UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1476, "di_提示账号不空", (String[][]) null));
					} else {
						isReadSend = true;
						UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1477, "re_提示发送绑信", new String[][] { { "账号", findPassAccount } }), 0);
					}
				} else if (accBindMenuIdx == 2) {
					initAccountManager();
				}
			}
		}
		return -1;
	}

	public static void drawAccountFindPass() {
		drawLoginGeneralBak(1635);
		CommandList.draw(bindingListName, true, false);

		int cmdX = CommandList.getGroupCmdPosX(bindingListName, bindingCmdName[0]);
		int cmdY = CommandList.getGroupCmdPosY(bindingListName, bindingCmdName[0]);
		int cmdW = Command.getCmdWidth(bindingCmdName[0]);
		int cmdH = Command.getCmdHeight(bindingCmdName[0]);
		BaseRes.drawPng(1751, cmdX, cmdY + (cmdH - BaseRes.getResHeight(1751, 0)) / 2, 0);
		UtilAPI.drawInput(cmdX + BaseRes.getResWidth(1751, 0) + 4, cmdY, cmdW, cmdH, findPassAccount, accBindMenuIdx == 0);

		cmdX = CommandList.getGroupCmdPosX(bindingListName, bindingCmdName[0]);
		int x = cmdX, y = BaseUtil.getScreenH() / 2 + 20, w = boxW - 30, h = BaseUtil.getScreenH() / 2;
		UtilAPI.drawStokeTextRect("\n" + findPassIllu, x, y, x, y, w, h, 0x84dfd6, 0x4d18);

		UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1403, "di_找回密码说明", (String[][]) null), x, y, 0xff6408, 0x4a0808, 0);

		if (isReadSend) {
			BasePaint.fillAlphaRect(0x1a2a02, 80, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
			UtilAPI.drawComTip();
		}
	}

	// /////////////////////////////////////////////////////////////
	// AccountBindingMenu
	// ////////////////////////////////////////////////////////////
	static int accBindMenuIdx;
	static String bindingAccount = "", bindingpassWord = "", bindingTelNum = "";
	static String bindingListName = "binding";
	static short resIds_bindingMenuButtons[] = { 1751, 1743, 1746, 1725,

	1723 };
	static String bindingCmdName[] = { "bInput1", "bInput2", "bInput3", "bindB1", "bindB2" };

	static void initAccountBinding() {
		status = 9;
		accBindMenuIdx = 0;
		// Input width leaves room for the icon of resource 1746 plus a 4-pixel gap, and
		// drawAccountBinding offsets each input by the width of that same icon.
		inputW = boxW - 30 - (BaseRes.getResWidth(1746, 0) + 4);
		inputH = BasePaint.getFontHeight() + 6;
		CommandList.destroy(bindingListName, true);
		CommandList.newCmdGroup(bindingListName);

		int menuX = boxX + 15, menuY = boxY + lineSpace + 15;
		int menuCmdIdx = 0;
		// The first three commands are text inputs (account, password, phone), and the rest are
		// buttons, so menu indexes 3 and 4 map to confirm and back.
		for (int i = 0; i < 3; i++) {
			Command.newCmd(bindingCmdName[menuCmdIdx], inputW, inputH);
			CommandList.addGroupCmd(bindingListName, bindingCmdName[menuCmdIdx], menuX, menuY);
			menuY += inputH + lineSpace;
			++menuCmdIdx;
		}
		int cmdW = SW / 3;
		int cmdX = (SW - cmdW) / 2;
		for (int i = menuCmdIdx; i < resIds_bindingMenuButtons.length; i++) {
			Command.newCmd(bindingCmdName[menuCmdIdx], 2, resIds_bindingMenuButtons[i], resIds_bindingMenuButtons[i], null, cmdW);
			CommandList.addGroupCmd(bindingListName, bindingCmdName[menuCmdIdx], (SW - cmdX) / 2, menuY);
			menuY += buttonH2 + lineSpace;
			++menuCmdIdx;
		}
		isReadSend = false;
	}

	static void runAccountBinding() {
		if (isReadSend) {
			int result = UtilAPI.runComTip();
			// Binding is only checked after the confirmation tip returns 0; a result of 1 just
			// closes the tip.
			if (result == 0) {
				bindingAccount();
				isReadSend = false;
			} else if (result == 1) {
				isReadSend = false;
			}
		} else {
			String accountText = BaseInput.getText("bindingAccount");
			if (!accountText.equals("")) {
				bindingAccount = accountText;
			}
			String pwdText = BaseInput.getText("bindingPassWord");
			if (!pwdText.equals("")) {
				bindingpassWord = pwdText;
			}
			String phoneText = BaseInput.getText("bindingTelNum");
			if (!phoneText.equals("")) {
				bindingTelNum = phoneText;
			}

			if (BaseExt.getCurPatForm() == 4) {
				bindingAccount = BaseInput.getText("bindingAccount", bindingAccount);
				bindingpassWord = BaseInput.getText("bindingPassWord", bindingpassWord);
				bindingTelNum = BaseInput.getText("bindingTelNum", bindingTelNum);
				if (accBindMenuIdx == 0) {
					BaseInput.showText(1, "bindingAccount", SentenceExtraction.getSentenceByTitle(1366, "di_账号", (String[][]) null), bindingAccount, 0, 3, 16, 0, false);
				} else if (accBindMenuIdx == 1) {
					BaseInput.showText(1, "bindingPassWord", SentenceExtraction.getSentenceByTitle(1367, "di_密码", (String[][]) null), bindingpassWord, 0, 3, 10, 0, true);
				} else if (accBindMenuIdx == 2) {
					// The phone field is capped at 11 characters and shown with the same masked
					// flag as the password.
					BaseInput.showText(1, "bindingTelNum", SentenceExtraction.getSentenceByTitle(1536, "di_标题手机号码", (String[][]) null), bindingTelNum, 0, 3, 11, 0, true);
				}
			}
			accBindMenuIdx = CommandList.getSelectIdx(bindingListName);
			if (CommandList.run(bindingListName, 3).endsWith("2")) {
				if (accBindMenuIdx == 0) { // edit account
					BaseInput.showText(BaseExt.getCurPatForm() == 4 ? 1 : 0, "bindingAccount", SentenceExtraction.getSentenceByTitle(1366, "di_账号", (String[][]) null), bindingAccount, 0, 3, 16, 0, false);
				} else if (accBindMenuIdx == 1) { // edit password
					BaseInput.showText(BaseExt.getCurPatForm() == 4 ? 1 : 0, "bindingPassWord", SentenceExtraction.getSentenceByTitle(1367, "di_密码", (String[][]) null), bindingpassWord, 0, 3, 10, 0, true);
				} else if (accBindMenuIdx == 2) { // edit telNum
					BaseInput.showText(BaseExt.getCurPatForm() == 4 ? 1 : 0, "bindingTelNum", SentenceExtraction.getSentenceByTitle(1536, "di_标题手机号码", (String[][]) null), bindingTelNum, 0, 3, 11, 0, true);
				} else if (accBindMenuIdx == 3) { // confirm
					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1478, "di_提示确定绑信", (String[][]) null), 0);
					isReadSend = true;
				} else if (accBindMenuIdx == 4) {
					initAccountManager();
				}
			}
		}
	}

	static final String bindingAttr = SentenceExtraction.getSentenceByTitle(1373, "di_注请阅读", (String[][]) null);

	static void bindingAccount() {
		int tipStatus = 0;
		// Checks run in order: an empty account or password gives tip 3, a password shorter than 6
		// characters gives tip 5, and only then is tip 12 used.
		if (bindingAccount.equals("") || bindingpassWord.equals("")) {
			tipStatus = 3;
		} else if (bindingpassWord.length() < 6) {
			tipStatus = 5;
		} else {
			tipStatus = 12;
		}
		Login.initTip(tipStatus);
	}

	static void drawAccountBinding() {
		drawLoginGeneralBak(1635);
		CommandList.draw(bindingListName, true, false);

		for (int i = 0; i < 3; i++) {

			int cmdX = CommandList.getGroupCmdPosX(bindingListName, bindingCmdName[i]);
			int cmdY = CommandList.getGroupCmdPosY(bindingListName, bindingCmdName[i]);
			int cmdW = Command.getCmdWidth(bindingCmdName[i]);
			int cmdH = Command.getCmdHeight(bindingCmdName[i]);
			short imgId = resIds_bindingMenuButtons[i];
			String text = "";
			if (i == 0) {
				text = bindingAccount;
			} else if (i == 1) {
				// Elsewhere a fixed six-star mask hides the password length; on platform form 4
				// there is one star per character.
				text = bindingpassWord.equals("") ? "" : "******";
				if (BaseExt.getCurPatForm() == 4) {
					text = "";
					for (int ix = 0; ix < bindingpassWord.length(); ix++)
						text += "*";
				}
			} else if (i == 2)
				text = bindingTelNum;

			BaseRes.drawPng(imgId, cmdX, cmdY + (cmdH - BaseRes.getResHeight(imgId, 0)) / 2, 0);
			UtilAPI.drawInput(cmdX + BaseRes.getResWidth(resIds_bindingMenuButtons[2], 0) + 4, cmdY, cmdW, cmdH, text, accBindMenuIdx == i);
		}

		int cmdX = CommandList.getGroupCmdPosX(bindingListName, bindingCmdName[0]);
		int x = cmdX, y = CommandList.getGroupCmdPosY(bindingListName, bindingCmdName[4]) + 20, w = boxW - 30, h = BaseUtil.getScreenH() / 2;
		UtilAPI.drawStokeTextRect("\n" + bindingAttr, x, y, x, y, w, h, 0x84dfd6, 0x4d18);

		UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1404, "di_绑定说明", (String[][]) null), x, y, 0xff6408, 0x4a0808, 0);
		// The tip is drawn last, over a translucent overlay, so it covers the form below it.
		if (isReadSend) {
			BasePaint.fillAlphaRect(0x1a2a02, 80, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
			UtilAPI.drawComTip();
		}
	}

	public static String bindInfo = "", resetPassInfo = "";

}
