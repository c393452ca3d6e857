/*
 * Handles a daily Facebook share or invite task, plus stubbed login hooks. reqCurDayTaskInfo sends
 * the task type. reqCurTaskInfoResult parses the reply into the task id, award text and daily
 * counts, then opens a dialog through initTaskUpdate(2) in the world or fief scene. runTask and
 * drawTask drive and paint that dialog. On confirm it calls publishStory for isTaskState 0, or
 * inviteFriends otherwise. reqAward later reads the Facebook state: 1 is success and claims the
 * award while under the daily goal, 2 is failure and shows a tip. Both outcomes reset the state to
 * 0.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.extAPI.FaceBookIOSAPI;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.SentenceExtraction;
import valneRen.game.FiefNewScene;
import valneRen.game.Login;
import valneRen.game.LoginNew;
import valneRen.game.TaskManage;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.World;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;

public class FaceBookIOS {

	static int status;
	static final int STATUS_UC_LOGIN = 0;
	static final int STATUS_MAINMENU = 1;

	/** 0：分享，其他：邀请 */
	public static int isTaskState =-1;
	/**
	 * 0 and 1 are the loading phase after a request; 2 is the award dialog.
	 */
	static int typeID;
	
	static String illu_tipName;
	// 提示命令
	static final String illu_cmdName = "illu";

	/** 奖励文本 */
	public static String awardString = "test";
	/** 任务ID */
	public static long taskIdLong;
	/** 每日完成进度 */
	public static int finshCount;
	/** 每日目标进度 */
	public static int dayCount;
	static String tipString = "";
	static int isSuccess = 0;

	public static void login() {

	}

	public static void runLogin() {
		

	}

	public static void drawLogin() {
		

	}

	/**
	 * Clears both login paths' stored data and then leaves the game, instead of going back to a
	 * login page.
	 */
	public static void switchAccount() {
		Login.destroyPassportInfo();

		LoginNew.destory();
		PageMain.exitGame();
	}

	public static void initTask(int typeID) {
		initTaskUpdate(typeID);
	
	}

	public static int  runTask() {
		return runTaskUpdate();
	}
	
	public static void drawTask() {
		drawDayTaskUpdate();
	}
	private static void initTaskUpdate(int typeID) {
		FaceBookIOS.typeID = typeID;
		// Types 0 and 1 send the request and show a loading tip. Type 2 builds the dialog. Other
		// values do nothing.
		switch (typeID) {
		case 0:
		case 1:
			reqCurDayTaskInfo(typeID);
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2740, "di_提示信息加载中", null));
			break;
		case 2:

			// 每日提示框
			String text = awardString + "\n"
					+ SentenceExtraction.getSentenceByTitle(2739, "re_提示领取次数", new String[][] {
							{ "次数1", finshCount + "" }, { "次数2", (dayCount - finshCount) + "" } });
			// The text appends the done and remaining counts, so finshCount 1 and dayCount 3 give
			// "1" and "2".
			UIHandler.initIllu(text, (short) -1, "", typeID);
			UIHandler.BOX_W = (short) (UtilAPI.ComSecondUI_W - 10);
			UIHandler.BOX_H = (short) (UtilAPI.ComSecondUI_CONTENT_H - 15 - UIHandler.BH);
			// The content height is the wrapped text height plus one extra font line, measured 20
			// pixels narrower than the box.
			int textH = UtilAPI.getStringInRectHeight(text, UIHandler.BOX_W - 20) + UIHandler.FontH;
			// Drops any panel and command group left from an earlier opening under the same name
			// before rebuilding them.
			InfoPanel.destroy(illu_cmdName);
			// 初始化信息
			InfoPanel.newInfoPanel(illu_cmdName,
					new short[] { (short) (UtilAPI.ComSecondUI_X + 5),
							(short) (UtilAPI.ComSecondUI_CONTENT_Y + 5),
							UIHandler.BOX_W, UIHandler.BOX_H });
			InfoPanel.setSize(illu_cmdName, UIHandler.BOX_W, textH);

			CommandList.destroy(illu_cmdName, true);

			if (2 == typeID) {
				Command.newCmd("illusure", 6, 2570, 2570, "", UIHandler.BW);
			}
			Command.newCmd("illureturn", 6, 2547, 2547, "", UIHandler.BW2);
			// Buttons are placed only when newCmdGroup returns 0.
			if (0 == CommandList.newCmdGroup(illu_cmdName)) {
				if (2 == typeID) {
					CommandList.addGroupCmd(illu_cmdName, "illusure",
							UtilAPI.ComSecondUI_X + 10,
							UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H
									- UIHandler.BH);
				}
				// The return button is right-aligned: x = X + BOX_W - BW2, on the bottom button
				// row.
				CommandList.addGroupCmd(illu_cmdName, "illureturn",
						UtilAPI.ComSecondUI_X + UIHandler.BOX_W
								- UIHandler.BW2, UtilAPI.ComSecondUI_Y
								+ UtilAPI.ComSecondUI_H - UIHandler.BH);
			}
			break;

		}
	}

	private static int runTaskUpdate() {
		// Returns -1 while loading (types 0 and 1) and once the dialog yields 0 or 1; result 1
		// also starts the share or invite. Any other dialog result returns 0.
		switch (typeID) {
		case 0:
		case 1:
			return -1;
		default:
			switch (UIHandler.runIllu()) {
			case 1:
				if(isTaskState == 0){
					FaceBookIOSAPI.publishStory();
				}else{
					FaceBookIOSAPI.inviteFriends();
				}
				return -1;
			case 0:
				return -1;
			}
			break;
		}

		return 0;
	}
	public static void reqAward() {
		// 1 is success, 2 is failure; any other value leaves everything unchanged.
		isSuccess = FaceBookIOSAPI.getFacebookState();
		// 请求提示
		if(isSuccess == 1){
			if(isTaskState == 0){
				tipString = SentenceExtraction.getSentenceByTitle(2743, "di_提示分享成功", null);
			}else{
				tipString = SentenceExtraction.getSentenceByTitle(2736, "di_提示邀请成功", null);
			}
			// Once the daily goal is reached, only the tip is shown. For example, 3 of 3 shows the
			// tip, while 2 of 3 requests the award.
			if(finshCount>=dayCount){
				UtilAPI.initComTip(tipString);
				FaceBookIOSAPI.setFacebookState(0);
			}else{
			TaskManage.setGainAward(1);
			TaskManage.reqGainAward(taskIdLong, null);
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
					1911, "di_提示领取任务", null));
			FaceBookIOSAPI.setFacebookState(0);
			}
		}else if(isSuccess == 2){
			if(isTaskState == 0){
				tipString = SentenceExtraction.getSentenceByTitle(2744, "di_提示分享失败", null);
			}else {
				tipString = SentenceExtraction.getSentenceByTitle(1108, "di_提示邀请失败", null);

			}
			
			UtilAPI.initComTip(tipString);
			FaceBookIOSAPI.setFacebookState(0);
		}
		
	}


	private static void drawDayTaskUpdate() {
		switch (typeID) {
		case 0:
		case 1:
			break;
		default:
			UIHandler.drawIllu();
			if(isTaskState == 0)
			{
				// Centres the header image: with W 400 and an image width of 200, x = X + 100.
				BaseRes.drawPng(10621, UtilAPI.ComSecondUI_X + (UtilAPI.ComSecondUI_W - BaseRes.getResWidth(10621, 0))/2, UtilAPI.ComSecondUI_Y, 0);
			}else{
				BaseRes.drawPng(10685, UtilAPI.ComSecondUI_X + (UtilAPI.ComSecondUI_W - BaseRes.getResWidth(10685, 0))/2, UtilAPI.ComSecondUI_Y, 0);
			}
			break;
		}
	}

	/** 请求任务提示 */
	public static void reqCurDayTaskInfo(int type) {
		// The one-byte payload is the task type, 0 for share and anything else for invite.
		PacketBuffer.addSendPacket(PacketType.REQ_FACKBOOK_SHARE,
				new byte[] { (byte) type });
	}

	/** 返回任务提示 */
	public static void reqCurTaskInfoResult(String result) {
		// Fields are read in a fixed order: type byte, then long task id, UTF award text, done
		// count and daily goal. Any non-zero type shows the activity-closed tip instead.
		int type = BaseIO.readByte(result);
		if (type == 0) {
			taskIdLong = BaseIO.readLong(result);
			awardString = BaseIO.readUTF(result);
			finshCount = BaseIO.readByte(result);
			dayCount = BaseIO.readByte(result);
			UtilAPI.setIsTip(false);
			initTaskUpdate(2);
			// The dialog opens in whichever scene is current: the world, or otherwise the fief
			// scene.
			if (PageMain.getStatus() == PageMain.STATUS_WORLD) {
				World.status = 23;
			} else {
				FiefNewScene.initUI(36);
			}

		} else {
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2741,
					"di_活动未开启", null));
		}
	}	
}
