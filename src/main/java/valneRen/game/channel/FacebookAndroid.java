/*
 * Drives a daily share-or-invite task panel for the Android Facebook channel and reports login
 * state from the stored user id and token. initTask with type 0 or 1 sends a one-byte request and
 * shows a loading tip. The server reply, handled by reqCurTaskInfoResult, fills the static task
 * id, award text and counts, then reopens the panel as type 2. runTask and drawTask act only for
 * type 2 and branch on the shared static typeID, so initTask must run first. isTaskState picks
 * whether confirming publishes a story or invites friends, and which title image is drawn.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.extAPI.FacebookAndroidAPI;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.SentenceExtraction;
import valneRen.game.FiefNewScene;
import valneRen.game.GameManager;
import valneRen.game.LoginNew;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.World;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;

public class FacebookAndroid {

	/**
	 * FacebookAndroid 登陆状态
	 */
	static final int STATUS_MAINMENU = 0;
	static final int STATUS_FACEBOOK_LOGIN = 1;
	/**
	 * 当前状态
	 */
	private static int status = STATUS_FACEBOOK_LOGIN;
	// UserId
	private static String userId = "";
	// Token
	private static String token = "";
	// 应用ID
	private static String appId = "";
	public static int loginState = 0;

	// 记录当前类型的任务
	public static int isTaskState = -1;

	public static int getStatus() {
		return status;
	}

	public static void setStatus(int status) {
		FacebookAndroid.status = status;
	}

	public static String getUserId() {
		return userId;
	}

	public static void setUserId(String userId) {
		FacebookAndroid.userId = userId;
	}

	public static String getToken() {
		return token;
	}

	public static void setToken(String token) {
		FacebookAndroid.token = token;
	}

	public static String getAppId() {
		return appId;
	}

	public static void setAppId(String appId) {
		FacebookAndroid.appId = appId;
	}

	public static void facebookLogin() {

	}

	public static void initLogin() {

	}

	public static void runLogin() {

	}

	public static void drawLogin() {
	}

	public static void setPassportSessionId(String account) {
		LoginNew.setAccount(account);
		LoginNew.setPassword(account);
	}

	public static int getLoginState() {
		// Login counts as done when either the user id or the token is non-empty; no method here
		// sets loginState back to 0 once it is 1.
		if ((userId != null && userId.length() > 0) || (token != null && token.length() > 0)) {
			// At client UI level 1 the status also moves to STATUS_FACEBOOK_LOGIN (1).
			if (GameManager.getClientUiLevel() == 1) {
				status = 1;
			}
			loginState = 1;
		}

		return loginState;
	}

	public static void initTask(int typeID) {
		initTaskUpdate(typeID);
	}

	public static int runTask() {
		return runTaskUpdate();
	}

	public static void drawTask() {
		drawDayTaskUpdate();
	}

	/**
	 * 任务类型
	 */
	static int typeID;
	static String illu_tipName;

	/**
	 * 面板及指令组名
	 */
	static final String illu_cmdName = "illu";
	// 获奖信息
	public static String awardString = "test";
	public static long taskIdLong;
	public static int finshCount;
	public static int dayCount;

	/**
	 * 
	 * 方法作用：初始化
	 * 
	 * @param typeID
	 *            任务类型，0、1请求任务信息，2显示任务面板
	 */
	private static void initTaskUpdate(int typeID) {
		// Stored first because runTaskUpdate and drawDayTaskUpdate branch on this field, so they
		// must match the latest init.
		FacebookAndroid.typeID = typeID;
		// 控制
		if (typeID == 0 || typeID == 1) {
			// 请求每天分享的任务
			reqCurDayTaskInfo(typeID);
			// 提示等待
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2740, "di_提示信息加载中", null));
		} else if (typeID == 2) {

			// 内容
			String boxData = awardString + "\n";
			// Example: finshCount 1 and dayCount 3 fill 次数1 with "1" and 次数2 with "2"; awardString
			// keeps its initial text until a server reply overwrites it.
			boxData += SentenceExtraction.getSentenceByTitle(2739, "re_提示领取次数", new String[][] { { "次数1", finshCount + "" }, { "次数2", (dayCount - finshCount) + "" } });
			// 面板信息
			UIHandler.initIllu(boxData, (short) -1, "", typeID);
			// 设置面板宽高
			UIHandler.BOX_W = (short) (UtilAPI.ComSecondUI_W - 10);
			UIHandler.BOX_H = (short) (UtilAPI.ComSecondUI_CONTENT_H - 15 - UIHandler.BH);
			// 文字高
			int boxDataH = UtilAPI.getStringInRectHeight(boxData, UIHandler.BOX_W - 20) + UIHandler.FontH;// 防止内容显示不全
			// 创建
			InfoPanel.destroy(illu_cmdName);
			InfoPanel.newInfoPanel(illu_cmdName, new short[] { (short) (UtilAPI.ComSecondUI_X + 5), (short) (UtilAPI.ComSecondUI_CONTENT_Y + 5), UIHandler.BOX_W, UIHandler.BOX_H }); // 信息面板
			InfoPanel.setSize(illu_cmdName, UIHandler.BOX_W, boxDataH);

			// 指令组
			CommandList.destroy(illu_cmdName, true);
			if (typeID == 2) {
				Command.newCmd("illusure", 6, 2570, 2570, "", UIHandler.BW);
			}
			Command.newCmd("illureturn", 6, 2547, 2547, "", UIHandler.BW2);

			// Buttons are placed only when the group is created with result 0.
			if (CommandList.newCmdGroup(illu_cmdName) == 0) {
				// 按钮
				if (typeID == 2) {
					CommandList.addGroupCmd(illu_cmdName, "illusure", UtilAPI.ComSecondUI_X + 10, UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - UIHandler.BH);
				}
				// The return button is right-aligned at BOX_W minus its width, on the same bottom
				// row as the confirm button.
				CommandList.addGroupCmd(illu_cmdName, "illureturn", UtilAPI.ComSecondUI_X + UIHandler.BOX_W - UIHandler.BW2, UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - UIHandler.BH);

			}

		}
	}

	/** 运行 */
	private static int runTaskUpdate() {
		// Types 0 and 1 only wait for the server reply, so the caller is told to leave at once.
		if (typeID == 0 || typeID == 1) {
			return -1;
		}
		int state = UIHandler.runIllu();

		// State 1 is confirm: isTaskState 0 publishes a story and any other value invites friends;
		// states 1 and 0 both return -1 to close, anything else returns 0 to keep running.
		if (state == 1) {
			if (isTaskState == 0) {
				FacebookAndroidAPI.publishStory();
			} else {
				FacebookAndroidAPI.inviteFriends();
			}
			return -1;
		} else if (state == 0) {
			// 返回
			return -1;
		}
		return 0;
	}

	/** 绘制提示信息 */
	private static void drawDayTaskUpdate() {
		if (typeID != 0 && typeID != 1) {

			// 绘制运行状态UIHandler
			UIHandler.drawIllu();
			// 标题的ID
			int wasCrossAward_Id = (isTaskState == 0) ? 10621 : 10622;

			// The title is centred: it is offset by half of the UI width minus the image width.
			BaseRes.drawPng(wasCrossAward_Id, (UtilAPI.ComSecondUI_X + (UtilAPI.ComSecondUI_W - BaseRes.getResWidth(wasCrossAward_Id, 0)) / 2), UtilAPI.ComSecondUI_Y, 0);
		}

	}

	/** 请求获取当前奖励之类的信息 */
	public static void reqCurDayTaskInfo(int type) {
		byte[] b = new byte[1];
		// The type is cut to one byte, and that byte is the whole packet body.
		b[0] = (byte) type;
		PacketBuffer.addSendPacket(PacketType.REQ_FACKBOOK_SHARE, b);
	}

	/** 返回当前奖励之类的信息 */
	public static void reqCurTaskInfoResult(String data) {
		// Fields are read in a fixed order (byte flag, long id, UTF text, byte, byte) that must
		// match the reply layout; a non-zero flag only shows the not-open tip and leaves the
		// fields unchanged.
		byte success = BaseIO.readByte(data);
		if (success == 0) {
			// 当前可领取的任务ID
			taskIdLong = BaseIO.readLong(data);
			// 奖励描述
			awardString = BaseIO.readUTF(data);
			// 已领取的次数
			finshCount = BaseIO.readByte(data);
			// 可领的总次数
			dayCount = BaseIO.readByte(data);
			// 关闭提示
			UtilAPI.setIsTip(false);
			// 打开当前页面
			initTaskUpdate(2);
			// 当前的界面
			if (PageMain.getStatus() == PageMain.STATUS_WORLD) {
				// The panel reopens inside whichever page is current: the world page or the fief
				// scene.
				World.status = 23;
			} else {
				FiefNewScene.initUI(36);
			}
		} else {
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2741, "di_活动未开启", null));
		}
	}

}
