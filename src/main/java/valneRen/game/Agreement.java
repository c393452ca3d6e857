/*
 * Fetches, caches and shows one of three agreement texts (user agreement, privacy policy, account
 * deletion) and records whether the user agreed to it. A caller picks a type with init, then calls
 * run and draw every frame. run moves from status 0 to status 1: in status 0 it asks the passport
 * service for the document address and downloads the file if the server version is newer than the
 * stored one; in status 1 it shows the text in a scrolling panel with buttons. The server reply
 * arrives through respAgreementURL, which fills the shared urls/dirs/names/versions arrays that
 * getAgreementState, init and runGetPrivacy read. All state is static, so only one dialog can be
 * in progress at a time.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.extAPI.ExtAPI;

import valneRen.conn.PassportConn;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.InfoPanel;

public class Agreement {
	/** 游戏用户协议协议 */
	public static final int 用户协议 = 0;
	/** 隐私协议协议 */
	public static final int 隐私政策 = 1;
	/** 游戏用户账号注销文档 */
	public static final int 游戏账号注销协议 = 2;
	/** 请求地址唯一标识 */
	private static final String[] IDENTITY = {"com.game.user.protocol", "com.game.user.privacyProtocol", "com.game.user.deleteProtocol"};
	/**
	 * Request type sent with each address lookup, indexed by agreement type. respAgreementURL maps
	 * a reply's type back to a slot by searching this array, so the values must stay distinct and
	 * in the same order as IDENTITY and NAMES.
	 */
	private static final int[] REQ_AGREEMENT_URL_TYPE = {35, 36,  38};
	
	/**
	 * Display titles indexed by the type constants, used in the title, the consent label and the
	 * "please tick" tip.
	 */
	private static final String[] NAMES = {
			SentenceExtraction.getSentenceByTitle(1374, "di_用户协议", null),
			SentenceExtraction.getSentenceByTitle(3051, "di_隐私政策", null),
			SentenceExtraction.getSentenceByTitle(3059, "di_游戏账号注销协议", null)};
	
	/** 0:获取协议数据,见 {@link #runGetPrivacy()} 1:显示协议界面,见{@link #runShowAgeementMain()} */
	private static int status;
	/** 参考 {@link #用户协议} */
	private static int type;
	/** 0:已同意时直接返回,不再显示协议 */
	private static int showType;
	/**
	 * Whether the consent checkbox and the confirm/reject buttons are shown; copied into
	 * showPrivacy_isShowAgree when the dialog is laid out.
	 */
	private static boolean isShowAgree;
	/** 是否显示右上角叉 */
	private static boolean isShowClose;
	
	/**
	 * Set to true once the user confirms consent in run, through NextPrivateAgreen.
	 */
	private static boolean isInit = false;
	
	private static String showPrivacyDec = "";
	private static String[] showPrivacy_privacyInfos;
	private static int[] showPrivacy_privacyInfoColors;
	private static int[] showPrivacy_privacyInfos_height;
	/**
	 * Layout arrays hold {x, y, w, h}. The button arrays add a resource id at index 4, and the
	 * close and checkbox arrays add a selected or ticked image at index 5, as filled by
	 * initShowAgeementMain.
	 */
	private static int[] showPrivacy_bak_pos;
	private static int[] showPrivacy_loginBtn;
	private static int[] showPrivacy_cancleBtn;
	private static int[] showPrivacy_agreeBtn;
	private static int[] showPrivacy_rejectBtn;
	private static boolean showPrivacy_isShowAgree;
	private static boolean showPrivacy_isAgree;
	private static boolean showPrivacy_isShowClose;
	/** 0:确定 1:关闭 2:勾选同意 3:拒绝 */
	private static int showPrivacy_selectIdx;
	private static final String infoName = "agreementInfo";
	
	
	/**
	 * 0 while waiting for the address reply, 1 while downloading the agreement file.
	 */
	private static int status_getPrivacy;
	static boolean getPrivacy_isShowError = false;
	private static long getPrivacy_reqInfoTime;
	
	/** 协议下载地址 */
	private static String loadPrivacy_url;
	private static String loadPrivacy_dir;
	private static String loadPrivacy_name;
	/** 协议版本号 */
	private static int loadPrivacy_version;
	private static long loadPrivacy_time;
	/** 联网下载失败是否显示错误信息 */
	private static boolean loadPrivacy_isShowError;
	
	/**
	 * Filled by respAgreementURL and indexed by agreement type. They stay null until the first
	 * reply arrives, and a null url entry means no address is known yet for that type.
	 */
	public static String[] urls;
	public static String[] dirs;
	public static String[] names;
	public static int[] versions;
	
	/** -1:正在请求 0:请求失败  1:请求成功 */
	private static int reqAgreementURL_result = -1;
	
	/**
	 * 判断本地什么时候需要显示协议
	 * 
	 * @return 0:协议无更新且已同意无需重新显示协议内容<br>
	 * 1:未获取到协议地址或服务器版本较新,需要再次连网下载,显示协议给用户<br>
	 * 2:未同意协议,需要显示协议给用户
	 */
	public static int getAgreementState(int type) {
		int version = 0;
		boolean isAgreement = false;
		if (type ==  用户协议) {
			version = GameManager.getAgreementVersion();
			isAgreement = GameManager.getAgreement_isAgree();
		} else if (type ==  隐私政策) {
			version = GameManager.getPrivacyVersion();
			isAgreement = GameManager.getPrivacy_isAgree();
		} else if (type ==  游戏账号注销协议) {
			version = GameManager.getDeleteProrocolVersion();
			isAgreement = GameManager.getDeleteProrocol_isAgree();
		}
		String url = null;
		int versionServer = 0;
		// Until a reply has arrived urls is null, so url stays null and the result is 1. For
		// example, with a local version of 3 and a server version of 4, the result is also 1 even
		// if the user agreed before, because the newer text must be downloaded and shown.
		if (urls != null) {
			url = urls[type];
			versionServer = versions[type];
		}
		if (url == null || versionServer > version) {
			return 1;
		}
		if (!isAgreement) {
			return 2;
		}
		return 0;
	}
	/**
	 * 根据类型初始化不同类型的协议 
	 * @param type {@link #用户协议}
	 * @param isShowAgree 是否显示勾选同意项
	 * @param isShowClose 是否显示右上角叉号
	 */
	public static void init(int type, int showType, boolean isShowAgree, boolean isShowClose) {
		Agreement.type = type;
		Agreement.showType = showType;
		Agreement.isShowAgree = isShowAgree;
		Agreement.isShowClose = isShowClose;
		int version = 0;
		if (type ==  用户协议) {
			version = GameManager.getAgreementVersion();
		} else if (type ==  隐私政策) {
			version = GameManager.getPrivacyVersion();
		}  else if (type ==  游戏账号注销协议) {
			version = GameManager.getDeleteProrocolVersion();
		}
		String url = null;
		int versionServer = 0;
		if (urls != null) {
			url = urls[type];
			versionServer = versions[type];
		}
		// Only when the address is known and the local copy is at least as new as the server's is
		// the stored text shown at once. For example, local 5 and server 5 show it; local 4 and
		// server 5 start a lookup and download in status 0.
		if (url != null && versionServer <= version) {
			if (isShowAgree) {
				UtilAPI.initColorArrayFontTip(
						new StringBuffer()
						.append(SentenceExtraction.getSentenceByTitle(3054, "di_请仔细阅读并勾选同意", null))
						.append(NAMES[type]).toString(), 0);
			}
			// Defaults to the privacy text, and each branch replaces it by type. The user
			// agreement gets a replacement pair that fills the game-name placeholder with
			// Login.treatyName.
			String privacy = GameManager.getPrivacy(null);
			if (type == 用户协议) {
				privacy = GameManager.getAgreement(new String[][] {{"游戏名",Login.treatyName}});
			} else if (type == 隐私政策) {
				privacy = GameManager.getPrivacy(null);
			}else if (type == 游戏账号注销协议) {
				privacy = GameManager.getDeleteProrocol(null);
			}
			initShowAgeementMain(privacy, isShowAgree, isShowClose);
			status = 1;
		} else {
			initGetPrivacy(type, false);
			status = 0;
		}
	}
	/** @return 0:点击取消 1：点 同意*/
	public static int run() {
		if (status == 0) {
			int ret = runGetPrivacy();
			// runGetPrivacy gives 0 on failure or timeout and 1 when the local copy is current or
			// was just saved. Both cases go on to show whatever text is stored, so a failed fetch
			// still shows the last saved text.
			if (ret ==  0 || ret ==  1) {
				boolean isAgreement = false;
				if (type ==  用户协议) {
					isAgreement = GameManager.getAgreement_isAgree();
				} else if (type ==  隐私政策) {
					isAgreement = GameManager.getPrivacy_isAgree();
				}  else if (type ==  游戏账号注销协议) {
					isAgreement = GameManager.getDeleteProrocol_isAgree();
				}
				// With showType 0, a user who already agreed skips the dialog and run reports
				// agreement right away.
				if (isAgreement && showType ==  0) {
					return 1;
				}
				if (!isAgreement && isShowAgree) {
					UtilAPI.initColorArrayFontTip(
							new StringBuffer()
							.append(SentenceExtraction.getSentenceByTitle(3054, "di_请仔细阅读并勾选同意", null))
							.append(NAMES[type]).toString(), 0);
				}
				
				String privacy = GameManager.getPrivacy(null);
				if (type == 用户协议) {
					privacy = GameManager.getAgreement(new String[][] {{"游戏名",Login.treatyName}});
				} else if (type == 隐私政策) {
					privacy = GameManager.getPrivacy(null);
				}else if (type == 游戏账号注销协议) {
					privacy = GameManager.getDeleteProrocol(null);
				}
				initShowAgeementMain(privacy, isShowAgree, isShowClose);
				status = 1;
			}
		} else if (status == 1) {
			int ret = runShowAgeementMain();
			// 0 means the user closed the dialog with the corner button. 1 means they confirmed
			// with the box ticked, after which NextPrivateAgreen marks initialisation done.
			if (ret == 0) {
				return 0;
			} else if (ret == 1) {
				NextPrivateAgreen();
				return 1;
			}
		}
		// -1 while fetching or waiting for input; the caller keeps calling run each frame.
		return -1;
	}
	
	public static void draw() {
		if (status == 0) {
			drawGetPrivacy();
		} else if (status == 1) {
			drawShowAgeementMain();
		}
	}
	
	private static void initShowAgeementMain(String privacyDec, boolean isShowAgree, boolean isShowClose) {
		showPrivacy_privacyInfos = ExtAPI.split(privacyDec, "\n");
		showPrivacyDec = privacyDec;
		Agreement.showPrivacy_isShowAgree = isShowAgree;
		Agreement.showPrivacy_isShowClose = isShowClose;
		
		int sw = scriptAPI.baseAPI.BaseUtil.getScreenW();
		int sh = scriptAPI.baseAPI.BaseUtil.getScreenH();
		int bakId = 10406;
		int bakW = scriptAPI.baseAPI.BaseRes.getResWidth(bakId, 0);
		int bakH = scriptAPI.baseAPI.BaseRes.getResHeight(bakId, 0);
		// Centres the background. For example, a 1280-wide screen with an 800-wide image gives
		// bakX = 240.
		int bakX = (sw - bakW) / 2;
		int bakY = (sh - bakH) / 2;
		showPrivacy_bak_pos = new int[] { bakX, bakY, bakW, bakH };
		
		int loginBtnId = 28;
		int loginBtnW = UtilAPI.getButtonWidth(loginBtnId);
		int loginBtnH = UtilAPI.getButtonHeight(loginBtnId);
		// The confirm button is centred horizontally and sits 20 px above the bottom edge of the
		// background.
		int loginBtnX = bakX + (bakW - loginBtnW) / 2;
		int loginBtnY = bakY + bakH - loginBtnH - 20;
		showPrivacy_loginBtn = new int[] { loginBtnX, loginBtnY, loginBtnW, loginBtnH, loginBtnId };
		
		// The reject button is placed 150 px to the right of the confirm button with the same size
		// and base id; draw gives it its own label image.
		showPrivacy_rejectBtn = new int[] { loginBtnX + 150, loginBtnY, loginBtnW, loginBtnH, loginBtnId };
		
		int cancleBtnId = 10266;
		int cancleBtnSelectId = 10352;
		int cancleBtnW = scriptAPI.baseAPI.BaseRes.getResWidth(cancleBtnId, 0);
		int cancleBtnH = scriptAPI.baseAPI.BaseRes.getResHeight(cancleBtnId, 0);
		// The close button sits in the top-right corner of the background.
		int cancleBtnX = bakX + bakW - cancleBtnW;
		int cancleBtnY = bakY;
		showPrivacy_cancleBtn = new int[] { cancleBtnX, cancleBtnY, cancleBtnW, cancleBtnH, cancleBtnId, cancleBtnSelectId };
		
		String str_agree = "" + new StringBuffer()
		.append(SentenceExtraction.getSentenceByTitle(1376, "di_同意", null))
		.append(NAMES[type]);
		int emptyAgreeIcoId = 8551;
		int agreeIcoId = 8552;
		// The hit area covers the icon, the label and a 2 px gap, so tapping the text also toggles
		// the box.
		int agreeW = scriptAPI.baseAPI.BaseRes.getResWidth(emptyAgreeIcoId, 0) + scriptAPI.baseAPI.BasePaint.getStringWidth(str_agree) + 2;
		int agreeH = scriptAPI.baseAPI.BaseRes.getResHeight(emptyAgreeIcoId, 0);
		int agreeX = bakX + 30;
		int agreeY = bakY + bakH - agreeH - 25;
		showPrivacy_agreeBtn = new int[] { agreeX, agreeY, agreeW, agreeH, emptyAgreeIcoId, agreeIcoId };
		
		// Drops any panel left under the same name, so a re-shown dialog starts with fresh size
		// and scroll state.
		InfoPanel.destroy(infoName);
		int infoW = bakW - 60;
		// Leaves 130 px for the title and buttons, or 90 px when there are no consent controls.
		int infoH = bakH - 130;
		if (!showPrivacy_isShowAgree) {
			infoH = bakH - 90;
		}
		int infoX = bakX + (bakW - infoW) / 2;
		int infoY = bakY + 50;
		// Width is shrunk after centring, which leaves room for the scroll bar drawn at x + w.
		infoW = infoW - 20;
		short[] imgRect = { (short) infoX, (short) infoY, (short) infoW, (short) infoH };
		InfoPanel.newInfoPanel(infoName, imgRect);
		int privacy_Height = 50;
		if (showPrivacy_privacyInfos != null) {
			int length = showPrivacy_privacyInfos.length;
			showPrivacy_privacyInfos_height = new int[length];
			for (int i = 0; i < length; i++) {
				int height = UtilAPI.getStringInRectHeight(showPrivacy_privacyInfos[i], infoW);
				privacy_Height += height;
				showPrivacy_privacyInfos_height[i] = height;
			}
		}
		
		if (BaseExt.getCurPatForm() ==  2) {
			privacy_Height += 90;
		}
		
		// The height this returns for the whole text, plus 50, becomes the panel's content height
		// in setSize.
		int ex = valneRen.gameHD.UtilAPI.paintStrInLimitWidth(privacyDec, 0, 0, infoW, 2,
				0xdbc7a0, false);
		
		int strH = 50;
		strH += ex;
		InfoPanel.setSize(infoName, imgRect[2], strH);
		
		// Clears the tick and the selection each time the dialog is laid out, so consent has to be
		// ticked again.
		showPrivacy_isAgree = false;
		showPrivacy_selectIdx = -1;
		
	}
	
	private static int runShowAgeementMain() {
		int select = UtilAPI.runButtonSelect();
		// When runButtonSelect gives 0, the first control under the pointer is highlighted and its
		// index is remembered, and a touch anywhere else is passed to the panel. When it gives 2,
		// the action of the remembered index runs.
		if (select == 0) {
			// Hit tests run in this order: confirm, close, checkbox, reject. The first hit wins;
			// the consent controls only count when shown.
			if (showPrivacy_isShowAgree
					&& scriptAPI.baseAPI.BaseInput.isPointerAction(1, showPrivacy_loginBtn[0], showPrivacy_loginBtn[1],
							showPrivacy_loginBtn[2], showPrivacy_loginBtn[3])) {
				UtilAPI.initButtonSelect(showPrivacy_loginBtn[0], showPrivacy_loginBtn[1], showPrivacy_loginBtn[2],
						showPrivacy_loginBtn[3]);
				showPrivacy_selectIdx = 0;
			} else if (showPrivacy_isShowClose
					&& scriptAPI.baseAPI.BaseInput.isPointerAction(1, showPrivacy_cancleBtn[0], showPrivacy_cancleBtn[1],
							showPrivacy_cancleBtn[2], showPrivacy_cancleBtn[3])) {
				UtilAPI.initButtonSelect(showPrivacy_cancleBtn[0], showPrivacy_cancleBtn[1], showPrivacy_cancleBtn[2],
						showPrivacy_cancleBtn[3]);
				showPrivacy_selectIdx = 1;
			} else if (showPrivacy_isShowAgree
					&& scriptAPI.baseAPI.BaseInput.isPointerAction(1, showPrivacy_agreeBtn[0], showPrivacy_agreeBtn[1],
							showPrivacy_agreeBtn[2], showPrivacy_agreeBtn[3])) {
				UtilAPI.initButtonSelect(showPrivacy_agreeBtn[0], showPrivacy_agreeBtn[1], showPrivacy_agreeBtn[2],
						showPrivacy_agreeBtn[3]);
				showPrivacy_selectIdx = 2;
			} else if (showPrivacy_isShowAgree
					&& scriptAPI.baseAPI.BaseInput.isPointerAction(1, showPrivacy_rejectBtn[0], showPrivacy_rejectBtn[1],
							showPrivacy_rejectBtn[2], showPrivacy_rejectBtn[3])) {
				UtilAPI.initButtonSelect(showPrivacy_rejectBtn[0], showPrivacy_rejectBtn[1], showPrivacy_rejectBtn[2],
						showPrivacy_rejectBtn[3]);
				showPrivacy_selectIdx = 3;
			} else {
				showPrivacy_selectIdx = -1;
				InfoPanel.run(infoName, 3);
			}
		} else if (select == 2) {
			// Confirm only takes effect when the box is ticked; otherwise the tip is shown again.
			if (showPrivacy_selectIdx == 0) {
				if (showPrivacy_isAgree) {
					String str = "";
					int privacyState = 0;
					if (type == 用户协议) {
						// Saves the stored text and version again with the agreed flag set, which
						// marks consent for that version.
						GameManager.saveAgreement(GameManager.getAgreement(), GameManager.getAgreementVersion(), true);
					}else if (type == 隐私政策) {
						GameManager.savePrivacy(GameManager.getPrivacy(), GameManager.getPrivacyVersion(), true);
					}  else if (type == 游戏账号注销协议) {
						GameManager.saveDeleteProrocol(GameManager.getDeleteProrocol(), GameManager.getDeleteProrocolVersion(), true);
					}
					// Clears input so the same tap is not handled again on the next frame.
					BaseInput.clearState();
					return 1;
				} else {
					UtilAPI.initColorArrayFontTip(
							new StringBuffer()
							.append(SentenceExtraction.getSentenceByTitle(3054, "di_请仔细阅读并勾选同意", null))
							.append(NAMES[type]).toString(), 1);
					BaseInput.clearState();
				}
			} else {
				if (showPrivacy_selectIdx == 1) {
					BaseInput.clearState();
					return 0;
				} else if (showPrivacy_selectIdx == 2) {
					showPrivacy_isAgree = !showPrivacy_isAgree;
				} else if (showPrivacy_selectIdx == 3) {
					// Rejecting the agreement exits the application.
					scriptAPI.baseAPI.BaseUtil.exit();
				}
			}
		}
		return -1;
	}
	
	private static void drawShowAgeementMain() {
		 // Dims the whole screen with alpha 50 before the dialog is drawn.
		 scriptAPI.baseAPI.BasePaint.fillAlphaRect(0, 50, 0, 0, scriptAPI.baseAPI.BaseUtil.getScreenW(),
		 scriptAPI.baseAPI.BaseUtil.getScreenH());
		 String name = NAMES[type];
		 int fontHeight = scriptAPI.baseAPI.BasePaint.getFontHeight();
		 short[] posInfo = InfoPanel.getPosInfo(infoName);
		 short x = posInfo[0];
		 short y = posInfo[1];
		 short w = posInfo[2];
		 short h = posInfo[3];
		 short offY = posInfo[5];
		 scriptAPI.baseAPI.BaseRes.drawPng(10406, showPrivacy_bak_pos[0], showPrivacy_bak_pos[1], 0);
		 String str = name;
		 int strW = scriptAPI.baseAPI.BasePaint.getStringWidth(str);
		 int strX = showPrivacy_bak_pos[0] + (showPrivacy_bak_pos[2] - strW) / 2;
		 // Centres the title vertically in the gap between the top of the background and the top
		 // of the panel.
		 int strY = showPrivacy_bak_pos[1] + ((y - showPrivacy_bak_pos[1] - fontHeight)) / 2 ;
		 scriptAPI.baseAPI.BasePaint.setColor(0x00ffff00);
		 UtilAPI.drawStokeText(str, strX, strY, 0x00ffff00, 0, 0);
		 UtilAPI.drawBox(5, x -5, y -5, w + 20 + 10, h + 10);
		 // When no scroll bar is drawn, the text gets the extra 20 px of width kept for it.
		 int sW = w + (!InfoPanel.drawScroll(infoName, x + w, y + 5, h - 10) ? 20 : 0);
		 // Saves the clip and restores it afterwards, so only the text is clipped to the panel.
		 int[] clip = scriptAPI.baseAPI.BasePaint.getClip();
		 scriptAPI.baseAPI.BasePaint.setClip(x, y, sW, h);
		 // offY, taken from the panel position info, is the scroll offset; the text is drawn
		 // shifted up by it.
		 valneRen.gameHD.UtilAPI.paintStrInLimitDrawRectWidth(showPrivacyDec, offY, x, y - offY, sW, h, y,
		 2, 0xdbc7a0, true);
		 scriptAPI.baseAPI.BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		
		 if (showPrivacy_isShowAgree) {
			 UtilAPI.drawButton(
			 showPrivacy_loginBtn[0],
			 showPrivacy_loginBtn[1],
			 showPrivacy_loginBtn[4],
			 showPrivacy_loginBtn[2],
			 10461, showPrivacy_selectIdx == 0);
			 UtilAPI.drawButton(showPrivacy_rejectBtn[0], showPrivacy_rejectBtn[1], showPrivacy_rejectBtn[4], showPrivacy_rejectBtn[2],
			 12552,
			 showPrivacy_selectIdx == 3);
		 }
	
		 if (showPrivacy_isShowClose) {
			 int cancleBtnId = showPrivacy_cancleBtn[4];
			 // Draws the selected image while the close button is highlighted.
			 if (showPrivacy_selectIdx == 1) {
				 cancleBtnId = showPrivacy_cancleBtn[5];
			 }
			 scriptAPI.baseAPI.BaseRes.drawPng(cancleBtnId, showPrivacy_cancleBtn[0], showPrivacy_cancleBtn[1], 0);
		 }
	
		 if (showPrivacy_isShowAgree) {
			 scriptAPI.baseAPI.BaseRes.drawPng(showPrivacy_agreeBtn[4], showPrivacy_agreeBtn[0], showPrivacy_agreeBtn[1],
			 0);
			 // The ticked icon is drawn over the empty box, 5 px higher.
			 if (showPrivacy_isAgree) {
				 scriptAPI.baseAPI.BaseRes.drawPng(showPrivacy_agreeBtn[5], showPrivacy_agreeBtn[0],
				 showPrivacy_agreeBtn[1] - 5, 0);
			 }
			 String agreeStr = "" + new StringBuffer()
			 .append(SentenceExtraction.getSentenceByTitle(1376, "di_同意", null)).append(name);
			 scriptAPI.baseAPI.BasePaint.setColor(0x00ff7f50);
			 // The label is right-aligned to the end of the checkbox hit area.
			 scriptAPI.baseAPI.BasePaint.drawString(
			 agreeStr,
			 showPrivacy_agreeBtn[0] + showPrivacy_agreeBtn[2] - scriptAPI.baseAPI.BasePaint.getStringWidth(agreeStr),
			 showPrivacy_agreeBtn[1] + (showPrivacy_agreeBtn[3] - fontHeight) / 2,
			 0);
		 }
	}
	
	private static void initGetPrivacy(int type, boolean isShowError) {
		// Sends the address lookup and starts the connect tip. The start time it records drives
		// the 20 s limit in runGetPrivacy.
		reqAgreementURL(REQ_AGREEMENT_URL_TYPE[type], IDENTITY[type]);
		UtilAPI.initComConnectTip(
				SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null));
		UtilAPI.setIsTip(false);
		getPrivacy_reqInfoTime = scriptAPI.baseAPI.BaseUtil.getCurTime();
		getPrivacy_isShowError = isShowError;
		status_getPrivacy = 0;
	}
	/** @return 0:获取结束(失败或超时) 1:协议已是最新或下载完成 -1:进行中 */
	private static int runGetPrivacy() {
		if (status_getPrivacy == 0) {
			// Once the connect tip finishes (a result of 0 or more), the fetch counts as ended
			// without a result.
			if (UtilAPI.runComTip() >= 0) {
				return 0;
			}
			
			String url = null;
			String dir = null;
			String name = null;
			int version = 0;
			if (urls != null) {
				url = urls[type];
				dir = dirs[type];
				name = names[type];
				version = versions[type];
			}
			
			if (url != null) {
				int privacyVersion = 0;
				if (type == 用户协议) {
					privacyVersion = GameManager.getAgreementVersion();
				} else if (type == 隐私政策) {
					privacyVersion = GameManager.getPrivacyVersion();
				}  else if (type == 游戏账号注销协议) {
					privacyVersion = GameManager.getDeleteProrocolVersion();
				}
				// If the local copy is as new as the server's, there is nothing to download.
				if (privacyVersion >= version) {
					return 1;
				}
				initLoadPrivacy(url, dir, name, version, getPrivacy_isShowError);
				status_getPrivacy = 1;
			} else {
				String errorStr = SentenceExtraction.getSentenceByTitle(3053, "di_获取协议失败提示", null);
				// With no address after 20000 ms, the fetch gives up.
				if (scriptAPI.baseAPI.BaseUtil.getCurTime() - getPrivacy_reqInfoTime >= 20000) {
					if (getPrivacy_isShowError) {
						UtilAPI.initColorArrayFontTip(errorStr, 1);
					}
					return 0;
				}
				// Resets a failed reply to -1, so the next lookup waits for its own answer.
				if (reqAgreementURL_result ==  0){
					reqAgreementURL_result = -1;
					if (getPrivacy_isShowError) {
						UtilAPI.initColorArrayFontTip(errorStr, 1);
					}
					return 0;
				}
			}
		} else if (status_getPrivacy == 1) {
			int ret = runLoadPrivacy();
			if (ret == 0) {
				return 0;
			} else if (ret == 1) {
				return 1;
			}
		}
		return -1;
	}
	
	private static void drawGetPrivacy() {
		if (status_getPrivacy == 0) {
			UtilAPI.drawComTip();
		} else if (status_getPrivacy == 1) {
			drawLoadPrivacy();
		}
	}
	
	private static void initLoadPrivacy(String url, String dir, String name, int version, boolean isShowError) {
		loadPrivacy_url = url;
		loadPrivacy_dir = dir;
		loadPrivacy_name = name;
		loadPrivacy_version = version;
		
		// Registers an HTTP channel with a 102400 buffer. The first getData starts the transfer,
		// and runLoadPrivacy polls the same call until it returns data.
		scriptAPI.baseAPI.BaseRes.addHttpResChannel(loadPrivacy_url, loadPrivacy_dir, 102400);
		scriptAPI.baseAPI.BaseRes.getData(loadPrivacy_url, loadPrivacy_dir, loadPrivacy_name, false);
		
		
		UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null));
		UtilAPI.setIsTimeoutRetip(false);
		// The tip runs for 30 s, but runLoadPrivacy gives up by its own check after 20 s.
		UtilAPI.setTipShowTime(30000);
		UtilAPI.setIsTip(false);
		loadPrivacy_time = scriptAPI.baseAPI.BaseUtil.getCurTime();
		
		loadPrivacy_isShowError = isShowError;
	}
	
	/** @return -1:继续等待 0:失败或超时 1:读取到数据并已经保存,后续可以准备取用 */
	private static int runLoadPrivacy() {
		if (UtilAPI.runComTip() >= 0) {
			return 0;
		}
		byte[] data = scriptAPI.baseAPI.BaseRes.getData(loadPrivacy_url, loadPrivacy_dir, loadPrivacy_name, false);
		if (data != null) {
			String str = scriptAPI.baseAPI.BaseUtil.toString(data);
			int version = loadPrivacy_version;
			// The file may start with a version header. For example, "version=7&&Hello" stores
			// "Hello" as version 7. Without "&&", the whole data is stored with the version from
			// the address reply.
			String[] strs = ExtAPI.split(str, "&&");
			if (strs.length > 1) {
				str = strs[1];
				String[] strs_versions = ExtAPI.split(strs[0], "=");
				if (strs_versions.length > 0 && strs_versions[0].equals("version")) {
					String versionStr = strs_versions[1];
					if (scriptAPI.baseAPI.BaseUtil.isDigital(versionStr)) {
						version = scriptAPI.baseAPI.BaseUtil.intValue(versionStr);
					}
				}
			}
			// Saved with the agreed flag false, so a downloaded text always needs fresh consent.
			if (type == 用户协议) {
				GameManager.saveAgreement(str, version, false);
			} else if (type == 隐私政策) {
				GameManager.savePrivacy(str, version, false);
			}  else if (type == 游戏账号注销协议) {
				GameManager.saveDeleteProrocol(str, version, false);
			}
			return 1;
		} else {
			String errorStr = SentenceExtraction.getSentenceByTitle(3053, "di_获取协议失败提示", null);
			if (scriptAPI.baseAPI.BaseUtil.getCurTime() - loadPrivacy_time >= 20000) {
				if (loadPrivacy_isShowError) {
					UtilAPI.initColorArrayFontTip(errorStr, 1);
				}
				return 0;
			}
		}
		return -1;
	}
	
	private static void drawLoadPrivacy() {
		UtilAPI.drawComTip();
	}
	
	private static void reqAgreementURL(int type, String identity) {
		// Queues the gateway lookup on PassportConn under the request type; the reply comes back
		// through respAgreementURL with that type.
		PassportConn.addSendInfo(type, "system/gateway/access-url.action?identity=" + identity);
		reqAgreementURL_result = -1;
	}
	
	public static void respAgreementURL(int type, String cstr) {
		// The three slots are allocated on the first reply and shared by all agreement types.
		if (urls == null) {
			urls = new String[3];
			dirs = new String[3];
			names = new String[3];
			versions = new int[3];
		}

		// The reply is split on backticks and needs at least four fields. Field 0 is skipped, 1 is
		// the url, 2 is the dir, and 3 is "name=version". For example, "s`u`d`p.txt=4" gives name
		// "p.txt" and version 4.
		String[] strs = ExtAPI.split(cstr, "`");
		if (strs.length >= 4) {
			reqAgreementURL_result = 1;
			String url = "";
			String dir = "";
			String name = "";
			int version = 0;
			int index = 1;
			
			url = strs[index++];
			dir = strs[index++];
			{
				String[] strs_versions = ExtAPI.split(strs[index++], "=");
				if (strs_versions.length > 0) {
					name = strs_versions[0];
					String versionStr = strs_versions[1];
					// A version that is not numeric becomes 0.
					if (scriptAPI.baseAPI.BaseUtil.isDigital(versionStr)) {
						version = scriptAPI.baseAPI.BaseUtil.intValue(versionStr);
					} else {
						version = 0;
					}
				}
			}
			
			//--------------------判断当前渠道号----------------------
			for (int i = 0; i < strs.length; i++) {
				String cidStr = strs[i];
				if (cidStr.startsWith("cid")) {
					boolean isSame = false;
					String channeNum = Properties.getChannelNum();
					String[] channelZiDuans = ExtAPI.split(cidStr.substring(4), "&");
					if (channelZiDuans != null) {
						for (int j = 0; j < channelZiDuans.length; j++) {
							String channelStr = channelZiDuans[j];
							if (channelStr != null && channeNum.startsWith(channelStr)) {
								isSame = true;
								break;
							}
						}
					}
					if (!isSame) {
						version = 0;
					}
					break;
				}
			}
			
			// The reply's type is mapped back to an agreement slot; a type not in
			// REQ_AGREEMENT_URL_TYPE leaves the arrays unchanged.
			int index_urlType = scriptAPI.baseAPI.BaseMath.isContains(type, REQ_AGREEMENT_URL_TYPE);
			if (index_urlType >= 0) {
				urls[index_urlType] = url;
				dirs[index_urlType] = dir;
				names[index_urlType] = name;
				versions[index_urlType] = version;
			}
		} else {
			reqAgreementURL_result = 0;
		}
	}
	
	public static void NextPrivateAgreen() {
		// Called from run after consent is confirmed; it calls BaseExt.setIMEI and then marks
		// initialisation done.
		scriptAPI.baseAPI.BaseExt.setIMEI();
		isInit = true;
	}
	
	public static void SetIsInit(boolean value) {
		isInit = value;
	}
	
	public static boolean GetIsInit() {
		return isInit;
	}
}
