package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.GameDef;
import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.conn.PassportConn;
import valneRen.data.Player;
import valneRen.data.SentenceExtraction;
import valneRen.game.channel.UCZB;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;

public class Login {
	public static int status;
	private static final int SW = BaseUtil.getScreenW();
	private static final int SH = BaseUtil.getScreenH();
	private static final int buttonH1 = UtilAPI.getButtonHeight(1);
	private static final int buttonH2 = UtilAPI.getButtonHeight(2);
	public static int boxX, boxY, boxW, boxH;

	static final short[] resId_bigButton = {
			1755, 1762, 1760 };
	static final short[] resId_smallButton = {
			1687, 1688, 1689, 3080, 1690, 1717 };

	static int inputW, inputH, savePassWordW, savePassWordH, lastLoginW, lastLoginH;
	public static int lineSpace;
	public static String account = "", passWord = "";
	static String sessionId = "";

	static boolean isSavePassWord = true;
	static String listName = "mainMenu";
	static int mainMenuIdx;
	static String[] mainMenuCmdNames = {
		"i1", "i2", "b0", "b1", "b2", "b3", "b4", "b5", "b6", "b7", "b8",
		"b9" };
	static boolean isCheck = true;


	public static byte RESULT_FAIL_MAXONLINE = -1; // 超过用户上限
	public static byte RESULT_ACCOUNTLOGIN_SUCCESS = 0; // 登录游戏成功

	public static byte
	// 登录游戏成功并需要创建角色
	RESULT_ACCOUNTLOGIN_NOCHARACTOR = 1;
	public static byte
	// 登录游戏成功并需要选国
	RESULT_ACCOUNTLOGIN_NOCOUNTRY = 2;
	public static byte
	// 登录游戏失败，不存在此用户
	RESULT_ACCOUNTLOGIN_FAIL_NO_ACCOUNT = 3;
	public static byte
	// 登录游戏失败，密码不正确
	RESULT_ACCOUNTLOGIN_FAIL_ERROR_PWD = 4;

	public static byte RESULT_FAIL_NOTSHIFTSERVER = 6;
	public static byte RESULT_FAIL_NEEDCODE = 8;
	public static byte RESULT_FAIL_FENGHAO = 9;
	public static String helpinfo = SentenceExtraction.getSentenceByTitle(1547, "di_说明地图操作", null);
	static int tipType = -1;

	public static void draw() {
		// These statuses draw their own full-screen content, so the saved background and the
		// dimming overlay are skipped for them.
		if (Login.status != 0 && Login.status != 28 && Login.status != 32 && Login.status != 30
				&& Login.status != 38) {
			UIHandler.drawBakBufImage();
			if (UIHandler.getIsDrawBufImage() != 1) {
				BasePaint.fillAlphaRect(0, 30, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
			}
		}
		// 打开主菜单
		if (Login.status == 0) {
			drawMainMenu();
		} else if (Login.status == 4) {
			drawRegist();
		}
		// 打开注册玩家名层
		else if (Login.status == 30) {
			drawCreatePlayer();
		}
		// 打开注册动画_玩家选国家层
		else if (Login.status == 32) {
			drawCountry();
		}
		// 打开账号管理
		else if (Login.status == 8) {
			drawAccountManager();
		}
		// 打开帮助
		else if (Login.status == 20) {
			CountryManager.drawIllu(null, (short) 3081);
		}
		// 打开帮助选项
		else if (Login.status == 21) {
			drawHelpOption();
		}
		// 打开绑定页面
		else if (Login.status == 9) {
			drawAccountBinding();
		}
		// 打开修改密码页面
		else if (Login.status == 10) {
			drawAlterPassword();
		}
		// 打开游戏分区页面
		else if (Login.status == 28) {
			drawLoginPartition();
		}
		// 打开找回密码界面
		else if (Login.status == 34) {
			drawAccountFindPass();
		}
		// 打开游戏设置界面
		else if (Login.status == 36) {
			drawGameSet();
		}
		// 打开资源更新界面
		else if (Login.status == 40) {
			drawResourceUpdate();

		}
		// 更多设置 弹出
		else if (Login.status == 38) {
			// The options popup is drawn into the background buffer so it stays behind later
			// layers.
			UIHandler.captureBakBufImage();
			drawOption();
			UIHandler.endBakBufImage();
		}
		// 游戏服务条款
		else if (Login.status == 42) {
			drawUserTreaty((short) 3306);
		}
		// 游戏关于
		else if (Login.status == 44) {
			CountryManager.drawIllu(SentenceExtraction.getSentenceByTitle(2189, "di_游戏关于", null), (short) -1);
		}
		// 游戏注册成功后的提示页面
		else if (Login.status == 46) {
			drawRegistSUC();
		}
		// 访问官网确认提示
		else if (Login.status == 48) {
			UtilAPI.drawComTip();
		} else if (status == 50) {
			drawActivityList();
		} else if (status == 52) {
			drawActivityDetail();
		} else if (Login.status == 53) {
			UtilAPI.drawComTip();
		} else if (status == 54) {
			drawCharators();
		} else if (status == 55) {
			UtilAPI.drawComTip();
		} else if (status == 56) {
			// 此状态不绘制内容
		} else if (status == 58) {
			drawShiftServer();
		} else if (status == 59) {
			UIHandler.drawIllu();
		} else if (status == 60) {
			UIHandler.drawIllu();
		} else if (status == 61) {
			drawLoginPartition();
			BasePaint.fillAlphaRect(UIHandler.SysFontColor[2], 50, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
			drawActivityAccount();
		}
		// A login tip takes priority over the common tip; only one of the two is drawn per frame.
		if (tipType >= 0) {
			drawTip();
		} else if (UtilAPI.isTip()) {
			BasePaint.fillAlphaRect(0, 30, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
			UtilAPI.drawComTip();
		}
	}

	public static void destroy() {
		BaseRes.clearAllImg();
		BasePaint.clearImage("loginBakImage");
		BasePaint.clearImage(MainMenu.MAINMENUBAKNAME);

	}

	// 计算底框的位置和尺寸
	public static void initBox() {
		int baseW = 220, refW = 240;
		// Scales the box width with the screen width, reaching 220 at a 240-wide screen: (240 +
		// 240) * 220 / 480 = 220; at 480 wide, (480 + 240) * 220 / 480 = 330. Integer division
		// truncates.
		boxW = (SW + refW) * baseW / (refW + refW);

		boxH = SH;
		boxX = (SW - boxW) / 2;
		boxY = (SH - boxH) / 2 ;
	}

	public static void drawLoginGeneralBak(int bakId) {
		UIHandler.captureBakBufImage();
		// 绘制背景
		BaseRes.drawPng(1622, (SW - BaseRes.getResWidth(1622, 0)) / 2, (SH - BaseRes.getResHeight(1622, 0)) / 2, 0);
		UtilAPI.drawBox(1, boxX, boxY, boxW, boxH);
		UIHandler.endBakBufImage();
	}

	static void initMainMenu() {
		Login.status = 0;

		PageMain.setStatus(2);
		MainMenu.init();
		UIHandler.initBakBufImage(true);
	}

	public static void initAccontInfo() {
		Player.loadAccount();
		account = Player.getAccount();
		passWord = Player.getPassword();
		isSavePassWord = Player.getRemember();
	}

	public static void setAccount(String account) {
		Login.account = account;
	}

	public static void setPassword(String passWord) {
		Login.passWord = passWord;
	}

	public static void setIsSavePassWord(boolean isSavePassWord) {
		Login.isSavePassWord = isSavePassWord;
	}

	public static void setSessionId(String sessionId) {
		Login.sessionId = sessionId;
	}

	public static void initMainMenuInfo() {
		status = 0;
		mainMenuIdx = 0;

		inputH = BasePaint.getFontHeight() + 6;
		savePassWordW = BaseRes.getResWidth(1740, 0);
		savePassWordH = BaseRes.getResHeight(1740, 0);
		lastLoginW = BaseRes.getResWidth(1745, 0);
		lastLoginH = BaseRes.getResHeight(1745, 0);

		int contentH = inputH * 2 + savePassWordH + buttonH1 * 2 + buttonH2 * 2;
		// Shares the height left after the fixed content and 30 pixels of padding among 9 gaps; if
		// the content is taller than the box this goes negative and the rows overlap.
		lineSpace = (boxH - contentH - 30) / 9;

		// Leaves room for 15 pixels of padding on each side plus the input icon and a 4 pixel gap,
		// matching where drawMainMenu places the input field.
		inputW = boxW - 30 - (BaseRes.getResWidth(1751, 0) + 4);
		int left = boxX + 15, top;
		// Destroying the old group first lets this method run again without adding duplicate
		// commands to the list.
		CommandList.destroy(listName, true);
		CommandList.newCmdGroup(listName);
		// j walks mainMenuCmdNames in order, so the group index of each command is its position in
		// that array; runMainMenu and drawMainMenu depend on this order (0 account, 1 password, 2
		// save password, 3 login, 4 back, 5 to 10 the small buttons).
		int j = 0;
		// 游戏账号输入
		top = boxY + (lineSpace + 15);
		Command.newCmd(mainMenuCmdNames[j], inputW, inputH);
		CommandList.addGroupCmd(listName, mainMenuCmdNames[j], left, top);
		// 玩家密码输入
		j++;
		top = top + (inputH + lineSpace);
		Command.newCmd(mainMenuCmdNames[j], inputW, inputH);
		CommandList.addGroupCmd(listName, mainMenuCmdNames[j], left, top);
		j++;
		top = top + (inputH + lineSpace);
		// 保存密码
		Command.newCmd(mainMenuCmdNames[j], savePassWordW + 30, lastLoginH);
		CommandList.addGroupCmd(listName, mainMenuCmdNames[j], left + (boxW - 30 - savePassWordW * 2) / 2, top);
		j++;
		top = top + (savePassWordH + lineSpace);
		// 登录、返回
		int width2 = BaseRes.getResWidth(1760, 0) + 10;
		for (int i = 0; i < 2; i++) {
			Command.newCmd(mainMenuCmdNames[j], 1, resId_bigButton[i], resId_bigButton[i], null,
					width2);
			CommandList.addGroupCmd(listName, mainMenuCmdNames[j], left + (boxW - 30 - width2) / 2, top);
			top += buttonH1 + lineSpace;
			j++;
		}
		// 注册、游戏设置、账号管理、游客登录、游戏帮助、访问官网
		top += (lineSpace + 7);
		// Three small buttons share one row; 18 pixels are taken off the box width before
		// dividing, so each row starts 6 pixels left of the other rows.
		int width6 = (boxW - 18) / 3;
		for (int i = 0; i < 2; i++) {
			for (int n = 0; n < 3; n++) {
				// The small button at row i and column n uses resource entry i * 3 + n, so
				// resId_smallButton needs at least 6 entries.
				Command.newCmd(mainMenuCmdNames[j], 2, resId_smallButton[i * 3 + n],
						resId_smallButton[i * 3 + n], dec_smallButton[i * 3 + n], width6);
				CommandList.addGroupCmd(listName, mainMenuCmdNames[j], left - 6 + (width6) * n, top);
				j++;
			}
			top += (buttonH2 + lineSpace);
		}
	}

	static void runMainMenu() {
		// An empty text does not overwrite the stored value, so an account loaded from saved data
		// survives a frame where the input has nothing.
		String text = BaseInput.getText("account");
		if (!text.equals(""))
			account = text;
		text = BaseInput.getText("passWord");
		if (!text.equals(""))
			passWord = text;

		// On platform 4 the field being edited is shown again every frame for the selected input,
		// with the current values passed back in.
		if (BaseExt.getCurPatForm() == 4) {
			account = BaseInput.getText("account", account);
			passWord = BaseInput.getText("passWord", passWord);
			if (Login.mainMenuIdx == 0) {
				BaseInput.showText(1, "account", SentenceExtraction.getSentenceByTitle(1366, "di_账号", null), account, 0, 3, 16, 3,
						false);
			} else if (Login.mainMenuIdx == 1) {
				BaseInput.showText(1, "passWord", SentenceExtraction.getSentenceByTitle(1367, "di_密码", null), passWord, 0, 6, 12, 3, true);
			}
		}
		// Pressing key 262144 without key 131072 jumps the selection to the command named b8,
		// which is index 8.
		if (!BaseInput.isSingleKeyPressed(131072) && BaseInput.isSingleKeyPressed(262144)) {
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(listName, "b8");
			BaseInput.clearState();
		}

		byte selectIdx = CommandList.getSelectIdx(listName);
		if (BaseInput.isSingleKeyPressed(8192) || BaseInput.isSingleKeyPressed(16) || BaseInput.isSingleKeyPressed(32)
				|| BaseInput.isSingleKeyPressed(64) || BaseInput.isSingleKeyPressed(128)
				|| BaseInput.isSingleKeyPressed(256) || BaseInput.isSingleKeyPressed(512)
				|| BaseInput.isSingleKeyPressed(1024) || BaseInput.isSingleKeyPressed(2048)
				|| BaseInput.isSingleKeyPressed(4096) || BaseInput.isSingleKeyPressed(16384)
				|| BaseInput.isSingleKeyPressed(32768) || BaseInput.isSingleKeyPressed(4)
				|| BaseInput.isSingleKeyPressed(8)) {
			// Any of these keys clears the input state; on the two input fields the button
			// selection is also reset first.
			if (selectIdx == 0 || selectIdx == 1) {
				UtilAPI.initButtonSelect();
				BaseInput.clearState();
			} else {
				BaseInput.clearState();
			}

		}
		String cmd = CommandList.run(listName, 3);

		mainMenuIdx = CommandList.getSelectIdx(listName);

		// Only commands whose name ends in "2" are acted on here; the index selected after the run
		// decides which action follows.
		if (cmd != null && cmd.endsWith("2")) {
			if (Login.mainMenuIdx == 0) {
				BaseInput.showText(BaseExt.getCurPatForm() == 4 ? 1 : 0, "account", SentenceExtraction.getSentenceByTitle(1366, "di_账号", null), account, 0,
						3, 16, 3, false);
			} else if (mainMenuIdx == 1) {
				BaseInput.showText(BaseExt.getCurPatForm() == 4 ? 1 : 0, "passWord", SentenceExtraction.getSentenceByTitle(1367, "di_密码", null), passWord, 0,
						6, 12, 3, true);
			} else if (mainMenuIdx == 2) {
				// The save-password flag only changes here; it is written out with the account on
				// a successful login.
				isSavePassWord = !isSavePassWord;
			} else if (mainMenuIdx == 3) {
				passportLogin();
			} else if (mainMenuIdx == 4) {
				PageMain.setStatus(2);
				MainMenu.init();
			} else if (mainMenuIdx == 5) {
				initRegist();
			} else if (mainMenuIdx == 6) {
				setTempStatus(0);
				initGameSet();

			} else if (mainMenuIdx == 7) {
				setTempStatus(0);
				initAccountManager();
			} else if (mainMenuIdx == 8) {
				if (BaseIO.getHttpConnStyle() == 0) {
					setTempStatus(1);
					initTip(38);
				} else {
					// Over a non-zero connection style a guest account is registered with fixed
					// credentials instead of asking the user.
					reqRegist("vistor4", "123456", "123456", null, 1);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1368, "di_游客生成", null));
					// The tip stays up for 30 seconds per passport URL plus 30 more, e.g. 2 URLs
					// give 90000 ms.
					UtilAPI.setTipShowTime((Properties.getPassportUrl().length + 1) * 30000);
				}
			} else if (mainMenuIdx == 9) {
				setTempStatus(0);
				status = 20;
				CountryManager.initIllu(helpinfo);
			} else if (mainMenuIdx == 10) {
				if (GameDef.getChannel().startsWith("000036")) {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(68, "di_提示未开放", null));
				} else if (Properties.getChannelId().startsWith("zhihuiyun") || Properties.getChannelId().startsWith("aigame") ||  Properties.getChannelSecondId().equals("GBL")) {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(68, "di_提示未开放", null));
				} else {
					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(2162, "di_是访问官网", null) + "？",0);
					status = 48;
					setTempStatus(0);
				}
			}
		}
	}

	static void drawMainMenu() {
		drawLoginGeneralBak(1629);

		CommandList.draw(listName, true, true);
		int inputCount = 0;
		for (int i = 0; i < 4; i++) {
			int groupCmdPosX = CommandList.getGroupCmdPosX(listName, mainMenuCmdNames[i]);
			int groupCmdPosY = CommandList.getGroupCmdPosY(listName, mainMenuCmdNames[i]);
			int cmdWidth = Command.getCmdWidth(mainMenuCmdNames[i]);
			int cmdHeight = Command.getCmdHeight(mainMenuCmdNames[i]);
			if (i == 0 || i == 1) {
				int iconRes = i == 0 ? 1751 : 1743;
				BaseRes.drawPng(iconRes, groupCmdPosX,
						groupCmdPosY + (cmdHeight - BaseRes.getResHeight(iconRes, 0)) / 2, 0);

				// The local copy hides the field, so the real password is never passed to the
				// drawing call.
				String passWord = Login.passWord;
				if (i == 1) {
					if (BaseExt.getCurPatForm() != 4){
						// Off platform 4 a fixed mask of six stars is shown whatever the length,
						// and nothing for an empty password; on platform 4 the mask has one star
						// per character.
						passWord = (Login.passWord.length() == 0 ? "" : "******");
					} else {
						passWord = "";
						for (int j = 0; j < Login.passWord.length(); j++){
							passWord = passWord + "*";
						}
					}

				}

				UtilAPI.drawInput(groupCmdPosX + BaseRes.getResWidth(iconRes, 0) + 4, groupCmdPosY, cmdWidth,
						cmdHeight, i == 0 ? account : passWord, mainMenuIdx == i);
				inputCount++;
			} else if (i == 2) {
				UtilAPI.drawCheckBox(groupCmdPosX, groupCmdPosY
								+ (cmdHeight - BaseRes.getResHeight(1656, 0)), isSavePassWord);
				BaseRes.drawPng(1740, groupCmdPosX + cmdWidth - savePassWordW,
						groupCmdPosY, 0);
				if (mainMenuIdx == i) {
					UtilAPI.drawBox(3, groupCmdPosX - 6, groupCmdPosY - 6, cmdWidth + 12, cmdHeight + 12);
				}
			}
		}
	}

	static void login() {
		// Empty credentials are refused unless the demo-try mode is on.
		if ((account.equals("") || passWord.equals("")) && !LoginIOS.getIsDemoTry()) {
			initTip(3);
		} else {
			initTip(1);
			reqGameLogin();
			// The passport connection is closed once the game login request has been queued.
			PassportConn.close();
		}

	}

	public static void passportLogin() {
		if (BaseIO.getHttpConnStyle() == 0) {
			setTempStatus(0);
			initTip(38);
		} else {
			passlogin();
		}
	}

	public static void setIsCheck(boolean isCheck) {
		Login.isCheck = isCheck;
	}

	public static void passlogin() {
		// When checking is turned off the login goes ahead with no check of the credentials.
		boolean login = !isCheck;

		if (!login) {
			if (!(account.equals("") || passWord.equals(""))) {
				// Both fields must consist only of digits or English letters, according to
				// BaseUtil.isDigitalOrEn.
				login = BaseUtil.isDigitalOrEn(account)
						&& BaseUtil.isDigitalOrEn(passWord);
				if(!login) UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1471, "di_提示账密不符", null));
			}else {
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1470, "di_提示账密不空", null));
			}
		}
		if (login) {
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1505, "di_提示通行证登", null));
			// Allows 30 seconds for each passport URL plus 30 more before the connect tip times
			// out.
			UtilAPI.setTipShowTime((GameDef.PASSPORT_URLS.length + 1) * 30000);
			reqPassportLogin(account, passWord, sessionId);
			BaseUtil.println(
					"发起通行证登录：" + "name=" + account);
		}
	}

	static void reqGameLogin() {
		PacketBuffer.addSendPacket((short) 4097,
				PacketType.getAccountLoginData(account, PassportConn.getCurPassportSessionId()));
	}

	public static void invokeAccountLoginResult(byte[] data) {
		String tag = "accountLogin";
		BaseIO.openDis(data, tag);
		// The reply always begins with a result byte followed by a long session id; the other
		// fields depend on the result.
		byte result = BaseIO.readByte(tag);
		long sid = BaseIO.readLong(tag);
		// Any earlier tip is cleared before the result decides what to show.
		UtilAPI.setIsTip(false);
		if (result == RESULT_FAIL_MAXONLINE) {
			// 服务器在线人数达到上限
			PageMain.initExit(-2);
			PacketBuffer.setsessionID(sid);

		} else if (result == RESULT_ACCOUNTLOGIN_SUCCESS) {
			// 可以凭借sessionID，进如游戏大厅
			PacketBuffer.addSendPacket((short) 4100, getGameLoginData());
			// The password is stored only when the user chose to save it; otherwise an empty
			// string is saved.
			Player.saveAccount(account, isSavePassWord ? passWord : "", UCZB.chooseKind, isSavePassWord);

		} else if (result == RESULT_ACCOUNTLOGIN_NOCHARACTOR) {
			// 表示登录成功，需要创建角色
			// 将当前登录帐号、密码存档
			Player.saveAccount(account, isSavePassWord ? passWord : "", UCZB.chooseKind, isSavePassWord);
			// 保存角色创建需要的sessionID
			PacketBuffer.setsessionID(sid);
			// 读取初始国家信息
			initSystemCountry(tag);
			// 关闭提示
			tipCancle();
			// 跳转到角色创建界面
			initCreatePlayer();
			// 设置下一层的状态
			setNextStatus(30);

		} else if (result == RESULT_ACCOUNTLOGIN_NOCOUNTRY) {
			Player.saveAccount(account, isSavePassWord ? passWord : "", UCZB.chooseKind, isSavePassWord);
			// 保存角色创建需要的sessionID
			PacketBuffer.setsessionID(sid);
			// 读取初始国家信息
			initSystemCountry(tag);
			// 关闭提示
			tipCancle();
			// 跳转到选国界面
			Login.initCountry();
		} else if (result == RESULT_ACCOUNTLOGIN_FAIL_NO_ACCOUNT) {
			initTip(8);

		} else if (result == RESULT_ACCOUNTLOGIN_FAIL_ERROR_PWD) {
			initTip(9);

		} else if (result == RESULT_FAIL_NOTSHIFTSERVER) {
			// For this result the reply also carries a notice string, which must be read before
			// the stream is closed.
			String notice = BaseIO.readUTF(tag);
			tipCancle();
			UtilAPI.initComBigTip(notice, 1);
			UtilAPI.setIsTip(true);
		} else if (result == RESULT_FAIL_NEEDCODE) {
			tipCancle();
			initActivityAccount();
			// The status is set after initActivityAccount, so the activation layer drawn on top of
			// the partition list is shown.
			status = 61;
		} else if (result == RESULT_FAIL_FENGHAO) {
			tipCancle();
			UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(2876, "di_登录封号提示", null),
					1);
			UtilAPI.setIsTip(true);
		} else {
			initTip(10);
		}
		// The stream is closed on every path, including unknown result codes.
		BaseIO.closeDis(tag);
	}

}
