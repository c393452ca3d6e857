/*
 * Runs the platform side of the game's UI: a row of icon buttons on the main screen, a
 * friend-invite panel with tasks and a scrolling news strip, and a family of VIP gift dialogs
 * (new-player, daily, level-up and privileges). All state lives in static fields, and the screen
 * shown is picked by status_tx, status and status_vip. runUpdateTencetOpenInfo polls the server on
 * timers. runTxOpeonPf and drawTxOpeonPf handle the button row, and run and draw drive whichever
 * panel is open, with -1 from run meaning the panel closes. A panel opens by queuing a request
 * through PacketBuffer and showing a connect tip. The matching req...Result handler parses the
 * reply in wire order, fills the shared fields and builds the next screen. The VIP dialogs take
 * two round trips, task info and then vipState, before runVipUpdate picks the dialog.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;
import scriptAPI.extAPI.TencentOpenAPI;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.conn.PassportConn;
import valneRen.data.Depot;
import valneRen.data.Item;
import valneRen.data.Role;
import valneRen.game.LoginNew;
import valneRen.game.UIHandler;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.ItemList;
import valneRen.gameHD.UtilAPI;

/**
 * Holds only static members, and every screen shares them, so only one of these panels can be open
 * at a time.
 */
public class TencentOpenPf {

	/**
	 * Numeric ids handed to Command.newCmd, drawButton and drawNewSecondUI for button texts and
	 * screen titles; here they are only identifiers and are never used in arithmetic.
	 */
	public static final short INVIKE_FRIEND = 4756;

	public static final short DYNAMICS = 6744;
	public static final short Q_MALL = 6745;
	public static final short SILVER_MALL = 6746;
	public static final short CHECK_INVIKE_FRIEND = 6747;
	public static final short CHECK_DETAIL = 6748;
	public static final short PAY_VIP = 6749;
	public static final short PAY_VIP_YEAR = 6750;
	public static final short GAIN_VIP_AWARD = 6751;
	public static final short FRIEND_LIST = 8307;
	public static final short FRIEND_TASK = 6753;
	public static final short FRIEND_TASK_DETAIL = 6754;
	public static final short FREIND_INVIKE_LIUCHENG = 6755;
	public static final short MY_FRIEND = 4729;
	public static final short MY_INVIKER = 4738;

	/**
	 * Image keys loaded through BasePaint.newImage. A "1" suffix picks the alternate image, for
	 * example RES_VIP_PAY_BUTTON + "1" once vipState is 1 or 2. The VIP icon keys take a level
	 * number as suffix.
	 */
	public static final String RES_INVIKEFRIEND = "vip/invikeFriend";
	public static final String RES_NOTICE = "vip/notice";
	public static final String RES_LEVELIP_ICON = "vip/levelUp";
	public static final String RES_NEWHAND_ICON = "vip/newHandIcon";
	public static final String RES_DAYTASK_ICON = "vip/dayTaskIcon";
	public static final String RES_VIP_PAY_BUTTON = "vip/vipPay";
	public static final String RES_VIPYEAR_PAY_BUTTON = "vip/vipYearPay";
	public static final String RES_VIP_ICON = "vip/vipIcon";
	public static final String RES_VIP_YEAR_ICON = "vip/vipYearIcon";
	public static final String RES_GAIN_VIP_AWARD_BUTTON = "vip/gainVipAward";
	public static final String RES_PRIVILEGEDVIP = "vip/privilegedVip";
	
	public static final String RES_QBI_ICON = "vip/qbi";
	public static final String RES_QPAY_BUTTON = "vip/qPay";
	public static final String RES_VIP = "vip/vip";
	public static final String RES_Q_DIAN = "vip/qDian";
	public static final String RES_VIP_SHOW = "vip/vipShow";
	
	public static final String URL_KF = "http://APP_ID.kf.ieodopen.qq.com/";
	public static final String URL_FORUM = "http://sobar.soso.com/b/3007483_2147";

	/**
	 * Button ids also index TXOPENPF_BUTTON_NAMES, which has entries only for ids 0-2. BUTTON_公告
	 * has no image entry there, so it can go into txOpenPf_buttons only if that array grows as
	 * well.
	 */
	private static final short BUTTON_等级礼包 = 0;
	private static final short BUTTON_新手礼包 = 1;
	private static final short BUTTON_邀请Q友 = 2;
	private static final short BUTTON_公告 = 3;
	private static final String[] TXOPENPF_BUTTON_NAMES = new String[] {
			RES_LEVELIP_ICON, RES_NEWHAND_ICON, RES_INVIKEFRIEND, };

	/**
	 * Parallel arrays with one slot per shown button: its id, its {x, y, w, h} rectangle from
	 * resetButtonPos, and its image key. A null rectangle array means the row is not laid out yet,
	 * and the run and draw methods then do nothing.
	 */
	static short[] txOpenPf_buttons;
	static short[][] txOpenPf_button_poss;
	static String[] txOpenPf_button_Names;
	public static int txOpenPf_buttonsShowNum;
	/**
	 * Set by reqLevelUpTaskInfoResult while a level-up award can be claimed. It adds the animated
	 * sprite on the level button and stops runUpdateLevelUpTask from sending further polls.
	 */
	static boolean isShowAbleGainLevelUpAwardIcon;
	/**
	 * The level button stays hidden and inert until the first level-up reply arrives. It is hidden
	 * again after a successful claim or once the role is level 60 or above.
	 */
	public static boolean isShowLevelUpIcon;
	/**
	 * Index into the button arrays of the button under the mouse, or -1. Every runTxOpeonPf call
	 * rewrites it, and drawCurSusTip reads it.
	 */
	public static int curSusTipIdx;

	/**
	 * Level-up polling state. templevelUpTaskUpdaetReqTime holds when the last background request
	 * went out, and reqLevelUpTaskInfoResult resets the status to 0.
	 */
	static int levelUpTaskUpdaetStatus;
	static long levelUpTaskUpdaetTimeCount;
	static long templevelUpTaskUpdaetReqTime;
	
	/**
	 * 0 means a background day-task request may go out and 1 blocks it. reqCurDayTaskInfoResult
	 * also sets 1, and runDayTaskUpdate returns the status to 0 after 60000 units of
	 * PageMain.getCurTime.
	 */
	static int dayTaskUpdateStatus = 0;
	static long dayTaskUpdateTimeCount;

	/**
	 * Must run before resetButtonPos, which returns early while txOpenPf_buttons is null. Image
	 * keys are looked up in TXOPENPF_BUTTON_NAMES by button id, so the default ids 0, 1, 2 take
	 * its three entries in order. The newImage calls that follow preload every image the dialogs
	 * choose at draw time, including both states of each pay button.
	 */
	public static void initTxOpenPf() {

		txOpenPf_buttons = new short[] { BUTTON_等级礼包, BUTTON_新手礼包,

		BUTTON_邀请Q友,

		};

		txOpenPf_buttonsShowNum = txOpenPf_buttons.length;
		txOpenPf_button_Names = new String[txOpenPf_buttonsShowNum];
		for (int i = 0; i < txOpenPf_buttonsShowNum; i++) {
			txOpenPf_button_Names[i] = TXOPENPF_BUTTON_NAMES[txOpenPf_buttons[i]];
		}
		// 提前加载资源
		BasePaint.newImage(RES_NEWHAND_ICON);
		BasePaint.newImage(RES_NEWHAND_ICON + "1");
		BasePaint.newImage(RES_DAYTASK_ICON);
		BasePaint.newImage(RES_DAYTASK_ICON + "1");
		BasePaint.newImage(RES_VIP_PAY_BUTTON);
		BasePaint.newImage(RES_VIP_PAY_BUTTON + "1");
		BasePaint.newImage(RES_VIPYEAR_PAY_BUTTON);
		BasePaint.newImage(RES_VIPYEAR_PAY_BUTTON + "1");
		// Preloads the normal and year VIP icons for levels 1 to vipMaxLevel. These match the
		// vipLevel suffix that getVipIconImageName appends.
		for (int i = 0; i < vipMaxLevel; i++) {
			BasePaint.newImage(RES_VIP_ICON + (i + 1));
			BasePaint.newImage(RES_VIP_YEAR_ICON + (i + 1));
		}
		// Level 8 also has a "_1" variant of each icon, loaded here as well.
		BasePaint.newImage(RES_VIP_ICON + 8 + "_1");
		BasePaint.newImage(RES_VIP_YEAR_ICON + 8 + "_1");
		BasePaint.newImage(RES_GAIN_VIP_AWARD_BUTTON);
		BasePaint.newImage(RES_PRIVILEGEDVIP);
		
		BasePaint.newImage(RES_QBI_ICON);
		BasePaint.newImage(RES_QPAY_BUTTON);
		BasePaint.newImage(RES_VIP + 1);
		BasePaint.newImage(RES_VIP + 2);
		BasePaint.newImage(RES_VIP + 3);
		BasePaint.newImage(RES_Q_DIAN);
		BasePaint.newImage(RES_VIP_SHOW);
	}

	/**
	 * Lays the buttons out left to right from (startX, startY), each as wide as its image, with no
	 * gap. For example, widths 56 and 60 with startX 100 give x = 100 and 156. The rectangle array
	 * is allocated only on the first call, sized from txOpenPf_buttons at that moment; later calls
	 * rewrite the positions only. Every value is cast to short.
	 */
	public static void resetButtonPos(int startX, int startY) {
		if (null == txOpenPf_buttons)
			return;

		if (null == txOpenPf_button_poss)
			txOpenPf_button_poss = new short[txOpenPf_buttons.length][4];

		int x = startX;
		int y = startY;
		for (int i = 0; i < txOpenPf_button_Names.length; i++) {
			// The image is loaded before its width and height are read from it.
			BasePaint.newImage(txOpenPf_button_Names[i]);
			int w = BasePaint.getImageWidth(txOpenPf_button_Names[i]);
			int h = BasePaint.getImageHeight(txOpenPf_button_Names[i]);

			txOpenPf_button_poss[i][0] = (short) x;
			txOpenPf_button_poss[i][1] = (short) y;
			txOpenPf_button_poss[i][2] = (short) w;
			txOpenPf_button_poss[i][3] = (short) h;

			x += w;
		}
	}

	/**
	 * Handles one frame of input on the button row. A press inside a button clears input state,
	 * opens the matching panel through init plus that panel's own init, and returns 0. Otherwise
	 * the hovered button goes into curSusTipIdx and the result is -1. The level button returns -1
	 * while its icon is hidden. The new-player button returns 0 without opening anything while
	 * dayTaskState is -1.
	 */
	public static int runTxOpeonPf() {
		// Reset on every call, so the tooltip disappears once the mouse leaves all buttons.
		curSusTipIdx = -1;
		if (null == txOpenPf_button_poss)
			return -1;
		for (int i = 0; i < txOpenPf_button_poss.length; i++) {
			short x = txOpenPf_button_poss[i][0];
			short y = txOpenPf_button_poss[i][1];
			short w = txOpenPf_button_poss[i][2];
			short h = txOpenPf_button_poss[i][3];

			if (UtilAPI.isActionInfield(x, y, w, h)) {
				// Clears input before the panel is opened, so the press is consumed here.
				BaseInput.clearState();
				short button_id = txOpenPf_buttons[i];
				if (button_id == BUTTON_等级礼包) {
					if (isShowLevelUpIcon) {
						init(TencentOpenPf.STATUS_TX_VIP);
						initVip(1);
					}else{
						return -1;
					}
				} else if (button_id == BUTTON_邀请Q友) {
					init(TencentOpenPf.STATUS_TX_FRIEND);
					initFriend();
				} else if (button_id == BUTTON_公告) {
					init(TencentOpenPf.STATUS_TX_ACTION_NOTICE);
					initActionNotice();
				} else if (button_id == BUTTON_新手礼包) {
					// dayTaskState -1 means no day-task info has arrived yet. On the first click
					// after the server reports the new-player gift (state 0), isFirstNewHand is
					// set and the state moves to 1. initNewHand therefore shows the gift offer to
					// a user without VIP only once. States 2 and 3 pass through unchanged.
					if (dayTaskState != -1) {
						isFirstNewHand = dayTaskState == 0;
						if(dayTaskState == 0){
							dayTaskState = 1;
						}
						init(TencentOpenPf.STATUS_TX_VIP);
						initVip(0);
					}
				}
				return 0;
			} else if (UtilAPI.isMouseInfield(x, y, w, h)) {
				curSusTipIdx = i;
			}
		}
		return -1;
	}

	/**
	 * Draws each laid-out button. The new-player button takes its image from dayTaskState: 0
	 * newHandIcon, 1 newHandIcon1, 2 dayTaskIcon, 3 dayTaskIcon1, and an empty key for anything
	 * else. The level button is skipped while isShowLevelUpIcon is false, and it gets an animated
	 * sprite centred on it while an award is claimable.
	 */
	public static void drawTxOpeonPf() {
		if (null == txOpenPf_button_poss)
			return;

		for (int i = 0; i < txOpenPf_button_Names.length; i++) {
			short[] pos = txOpenPf_button_poss[i];
			String imageName = txOpenPf_button_Names[i];
			short button_id = txOpenPf_buttons[i];
			if (button_id == BUTTON_新手礼包) {
				if (dayTaskState == 0) {
					imageName = RES_NEWHAND_ICON;
				} else if (dayTaskState == 1) {
					imageName = RES_NEWHAND_ICON + "1";
				} else if (dayTaskState == 2) {
					imageName = RES_DAYTASK_ICON;
				} else if (dayTaskState == 3) {
					imageName = RES_DAYTASK_ICON + "1";
				}else{
					imageName = "";
				}
			}

			if (button_id == BUTTON_等级礼包 && !isShowLevelUpIcon)
				continue;

			int drawX = pos[0];
			int drawY = pos[1];
			// Pressed look: if the pointer press started inside a fixed 56x56 area at the button's
			// corner, the image is drawn 2 pixels lower. That area does not use pos[2] and pos[3].
			if (UtilAPI.isPointStartInfield(pos[0], pos[1], 56, 56)){
				drawY += 2;
			}

			BasePaint.drawImage(imageName, drawX, drawY, 0, 0);

			if (button_id == BUTTON_等级礼包 && isShowAbleGainLevelUpAwardIcon) {
				// The sprite is created, started, moved and run on every draw under one fixed
				// name, centred on the button. For a 56x56 button at (100, 20) the centre is (128,
				// 48).
				String spName = "showAbleGainLevelUpAward";
				BaseRes.newSprite(spName, 8845, 0, 0);
				BaseRes.playSprite(spName, 0, -1);
				BaseRes.moveSprite(spName, pos[0] + pos[2] / 2, pos[1] + pos[3]
						/ 2);
				BaseRes.runSprite(spName);
				BaseRes.drawSprite(spName, 0);
			}
		}
	}

	/**
	 * Draws the hover text for curSusTipIdx in a background box 20 pixels wider and 10 pixels
	 * taller than the text. The box is anchored at the button's horizontal centre and two thirds
	 * of its height. Nothing is drawn when the button has no tip, as for the hidden level button
	 * or the new-player button while dayTaskState is -1.
	 */
	public static void drawCurSusTip() {
		if (null == txOpenPf_button_poss || curSusTipIdx < 0)
			return;

		String tipStr = null;
		short button_id = txOpenPf_buttons[curSusTipIdx];
		if (button_id == BUTTON_等级礼包) {
			if(isShowLevelUpIcon){
				tipStr = "点击领取升级礼包";
			}
		} else if (button_id == BUTTON_邀请Q友) {
			tipStr = "邀请Q友可获得丰厚奖励！";
		} else if (button_id == BUTTON_公告) {
			tipStr = "公告";
		} else if (button_id == BUTTON_新手礼包) {
			if (dayTaskState != -1) {
				tipStr = "点击领取黄钻礼包";
			}
		}

		if (tipStr != null) {
			short[] pos = txOpenPf_button_poss[curSusTipIdx];
			short x = pos[0];
			short y = pos[1];
			short w = pos[2];
			short h = pos[3];

			int[] intRect = UtilAPI.painTipStrBackground(0, x + w / 2, y + h
					* 2 / 3, BasePaint.getStringWidth(tipStr) + 20,
					BasePaint.getFontHeight() + 10);
			// The text sits inside the rectangle that UtilAPI.painTipStrBackground returns, inset
			// by the 10 and 5 pixel margins added to the box size above.
			UtilAPI.drawStokeText(tipStr, intRect[0] + 10, intRect[1] + 5,
					0xffffff, 0x000000, 0);
		}
	}

	/**
	 * Background poll for level-up award info. While no award is flagged claimable, it sends a
	 * type-1 request at most once per 60000 units of PageMain.getCurTime, counted from
	 * templevelUpTaskUpdaetReqTime. With type 1 the result handler only updates flags and opens no
	 * dialog. Once an award is flagged claimable, polling pauses until the flag is cleared.
	 */
	public static void runUpdateLevelUpTask() {
		long curTime = PageMain.getCurTime();

		if (levelUpTaskUpdaetStatus != 1) {
			if (!isShowAbleGainLevelUpAwardIcon) {
				if (curTime - templevelUpTaskUpdaetReqTime >= 60000) {
					templevelUpTaskUpdaetReqTime = curTime;
					reqLevelUpTaskInfo(1);

					levelUpTaskUpdaetTimeCount = PageMain.getCurTime();
				}
			}
		} else {
			// A status of 1 holds polling back for 90000 clock units before returning to 0.
			if (curTime - levelUpTaskUpdaetTimeCount >= 90000) {
				levelUpTaskUpdaetStatus = 0;
				levelUpTaskUpdaetTimeCount = curTime;
			}
		}
	}

	/**
	 * Polls day-task info while vipState is still -1. The request is type 1, so
	 * reqCurDayTaskInfoResult only refreshes dayTaskState and the award table. After a send,
	 * status 1 blocks further sends until 60000 clock units have passed since
	 * dayTaskUpdateTimeCount.
	 */
	public static void runDayTaskUpdate() {
		if(dayTaskUpdateStatus == 0){
			if(vipState == -1){
				dayTaskUpdateStatus = 1;
				reqCurDayTaskInfo(1);
				dayTaskUpdateTimeCount = PageMain.getCurTime();
			}
		}else if(dayTaskUpdateStatus == 1){
			long curTime = PageMain.getCurTime();
			if (curTime - dayTaskUpdateTimeCount >= 60000) {
				dayTaskUpdateStatus = 0;
				dayTaskUpdateTimeCount = curTime;
			}
		}
	}
	
	/**
	 * Codes for the panel that run and draw dispatch to.
	 */
	public static final int STATUS_TX_FRIEND = 0;
	public static final int STATUS_TX_VIP = 1;
	public static final int STATUS_TX_ACTION_NOTICE = 2;

	static int status_tx;

	/**
	 * Only records the panel. The caller must still call the matching initFriend, initVip or
	 * initActionNotice, as runTxOpeonPf does.
	 */
	public static void init(int status) {

		status_tx = status;

	}

	/**
	 * While a common tip is showing, it takes all input and the panel waits. Otherwise the current
	 * panel runs. Returns -1 when the panel closes, and 0 otherwise, including for an unknown
	 * status_tx.
	 */
	public static int run() {

		if (valneRen.game.UtilAPI.isTip()) {
			valneRen.game.UtilAPI.runComTip();
		} else {
			if (status_tx == STATUS_TX_FRIEND) {
				if (runFriend() == -1) {
					return -1;
				}
			} else if (status_tx == STATUS_TX_VIP) {
				if (runVip() == -1) {
					return -1;
				}
			} else if (status_tx == STATUS_TX_ACTION_NOTICE) {
				if (runActionNotice() == -1) {
					return -1;
				}
			}
		}
		return 0;
	}

	/**
	 * The tip is drawn after the panel, so it appears on top of it.
	 */
	public static void draw() {
		if (status_tx == STATUS_TX_FRIEND)
			drawFriend();
		else if (status_tx == STATUS_TX_VIP) {
			drawVip();
		} else if (status_tx == STATUS_TX_ACTION_NOTICE) {
			drawActionNotice();
		}

		if (valneRen.game.UtilAPI.isTip())
			valneRen.game.UtilAPI.drawComTip();

	}

	/**
	 * Uses the "1" image for both vipState 1 and 2, while drawVipYearPayButton switches only for
	 * state 2.
	 */
	public static void drawVipPayButton(int x, int y) {
		String img = RES_VIP_PAY_BUTTON;
		if (vipState == 1 || vipState == 2) {
			img += "1";
		}
		BasePaint.drawImage(img, x, y, 0, 0);
	}

	public static void drawVipYearPayButton(int x, int y) {
		String img = RES_VIPYEAR_PAY_BUTTON;
		if (vipState == 2) {
			img += "1";
		}
		BasePaint.drawImage(img, x, y, 0, 0);
	}

	/**
	 * Builds the icon key from vipState and vipLevel; state 2 and level 5 give "vip/vipYearIcon5".
	 * Any other state gives an empty key, which drawVipIcon treats as no icon.
	 */
	private static String getVipIconImageName() {
		String vipIconImgName = "";
		if (vipState == 1) {
			vipIconImgName = RES_VIP_ICON + vipLevel;
		} else if (vipState == 2) {
			vipIconImgName = RES_VIP_YEAR_ICON + vipLevel;
		}
		return vipIconImgName;
	}

	public static void drawVipIcon(int x, int y) {
		String vipIconImgName = getVipIconImageName();
		if (vipIconImgName != "") {
			BasePaint.drawImage(vipIconImgName, x, y, 0, 0);
		}
	}

	// ********************************************************************
	// 提交取得腾讯开放平台参数
	static int baseInfoSetStatus = 0;
	/**
	 * baseInfoSetStatus 0 means the base info is to be sent, and 1 means sent and waiting, with a
	 * retry after 60000 clock units counted from this time. 2 means the server accepted it, after
	 * which nothing more is sent.
	 */
	static long baseInfoSetTimeCount;

	/**
	 * Background work for one call: sends the base info until it is accepted, then runs the
	 * day-task poll, the level-up poll and the exp rate report, in that order.
	 */
	public static void runUpdateTencetOpenInfo() {

		if (baseInfoSetStatus == 0) {
			baseInfoSetStatus = 1;
			reqSetTXOpenBaseInfo();
			baseInfoSetTimeCount = PageMain.getCurTime();
		} else if (baseInfoSetStatus == 1) {
			long curTime = PageMain.getCurTime();
			if (curTime - baseInfoSetTimeCount >= 60000) {
				baseInfoSetStatus = 0;
				baseInfoSetTimeCount = curTime;
			}
		}

		runDayTaskUpdate();
		
		runUpdateLevelUpTask();

		runUpdateExpRate();
	}

	/**
	 * Writes the query string from TencentOpenAPI.getQuerySring as one UTF field into the "data"
	 * output stream and queues it. The stream is opened and closed around each use, which lets the
	 * other request builders here reuse the same name.
	 */
	public static void reqSetTXOpenBaseInfo() {
		baseInfoSetStatus = 1;

		final String DOS_NAME = "data";

		BaseIO.openDos(DOS_NAME);
		BaseIO.writeUTF(DOS_NAME, TencentOpenAPI.getQuerySring());
		byte[] bytes = BaseIO.dos2DataArray(DOS_NAME);
		BaseIO.closeDos(DOS_NAME);

		PacketBuffer.addSendPacket(PacketType.REQ_TXOPEN_UPDATE_BASEINFO, bytes);
	}

	/**
	 * Reads one byte. The value 1 marks the info as accepted (status 2). Any other value returns
	 * the status to 0, so the next runUpdateTencetOpenInfo call sends again at once.
	 */
	public static void reqSetTXOpenBaseInfoResult(String ret) {
		byte result = BaseIO.readByte(ret);
		if (result == 1) {
			baseInfoSetStatus = 2;
		} else {
			baseInfoSetStatus = 0;
		}
	}

	// 设置腾讯开放平台信息************************************************************

	// ************************ 公告
	public static void initActionNotice() {
		// The notice panel is fully delegated to LoginNew. runActionNotice passes LoginNew's -1 on
		// so the panel closes.
		LoginNew.initTencentOpenPfNotice();
	}

	public static int runActionNotice() {
		if (LoginNew.runTencentOpenPfNotice() == -1) {
			return -1;
		}
		return 0;
	}

	public static void drawActionNotice() {
		LoginNew.drawTencentOpenPfNotice();
	}

	// ************************ 提交经验加成率
	// ***************************************************
	public static void runUpdateExpRate() {
		// Each call that gets a rate other than -1 queues an update packet, so the rate is sent on
		// every runUpdateTencetOpenInfo call while one is reported.
		int expRate = TencentOpenAPI.getExpRate();

		if (expRate != -1) {
			reqUpdataExpRate(expRate);
		}
	}

	// ************************ 好友 ***************************************************
	public static void initFriend() {
		// Sends the friend info and news requests and shows a loading tip. Status -1 is outside
		// the four screen codes, so drawFriend draws nothing and runFriend returns -1 until
		// reqTXFriendInfoResult builds the main screen and sets status_Main.
		reqTXFriendInfo();
		reqDynamics();

		valneRen.game.UtilAPI.initComConnectTip("密友信息加载中...");

		status = -1;
	}

	// 1主界面 2最新动态 3邀请流程 4任务详情
	public static final byte status_Main = 1;
	public static final byte status_News = 2;
	public static final byte status_Process = 3;
	public static final byte status_TaskDetail = 4;

	/**
	 * ItemList, CommandList and InfoPanel keep their state under these strings. A screen is
	 * rebuilt by destroying and recreating under the same name.
	 */
	static String comFriend = "comfriend";
	static String ItemInviteFriend = "iteminvitefriend";
	static String comFriendTask = "comfriendtask";
	static String ItemFriendTask = "itemfriendtask";

	public static byte status;

	/**
	 * Runs one frame of the friend panel and turns each screen's result into a move. On the main
	 * screen, 0 closes the panel, 1 opens the invite steps, 2 the news page, 3 handles a task
	 * button, and 4 calls the platform invite. The sub-screens return 1 to come back, and the
	 * detail screen returns 0 to claim. Every path returns 0 except closing and an unknown status.
	 */
	public static int runFriend() {
		if (status == status_Main) {
			int choose = runMainMenu();
			if (choose == 0)
				return -1;

			if (choose == 1) {
				// 跳转到密友邀请流程页
				status = status_Process;
				initFriendProcess();
			} else if (choose == 2) {
				// 跳转到最新动态页
				initNewActivity();
				status = status_News;
			} else if (choose == 3) {

				// Task buttons are added two per task, detail and then claim. An even index 2i is
				// therefore task i's detail button and 2i + 1 its claim button; index 5 is the
				// claim button of task 2. The bounds checks stop an index beyond the current
				// taskIds from being used.
				byte btnIdx = CommandList.getSelectIdx(comFriendTask);

				int index = btnIdx / 2;
				if (btnIdx % 2 == 0) {
					// 查看详情按钮
					if (null != taskIds && index < taskIds.length) {
						// 进入详情界面
						initFriendTaskDetail(index);

						status = status_TaskDetail;
					}

				} else {
					// 领取按钮
					if (null != taskIds && index < taskIds.length) {
						// The connect tip stays until reqRewardResult replaces it with the result
						// text and rebuilds the task list.
						reqReward(taskIds[index]);
						valneRen.game.UtilAPI.initComConnectTip("领取奖励中...");
					}
				}
			} else if (choose == 4) {
				TencentOpenAPI.invikeFriend();
			}

		} else if (status == status_News) {
			int choose = runNewActivity();

			if (choose == 1) {
				// 返回主界面
				initMainMenu();
				status = status_Main;
			}

		} else if (status == status_Process) {
			// 密友邀请流程
			int choose = runFriendProcess();
			if (choose == 1) {
				// 返回主界面
				initMainMenu();
				status = status_Main;
			}
		} else if (status == status_TaskDetail) {

			int choose = runFriendTaskDetail();

			// runFriendTaskDetail returns the selected command index. 0 is the claim button and 1
			// the return button, the order in which initFriendTaskDetail added them.
			if (choose == 0) {
				// 领取
				if(null != taskIds && curFriendTaskIndex < taskIds.length){
					reqReward(taskIds[curFriendTaskIndex]);
					valneRen.game.UtilAPI.initComConnectTip("领取奖励中...");
				}

			} else if (choose == 1) {
				// 返回主界面
				initMainMenu();
				status = status_Main;
			}
		} else {
			return -1;
		}

		return 0;
	}

	public static void drawFriend() {
		if (status == status_Main) {
			drawMainMenu();
		} else if (status == status_News) {
			drawNewActivity();
		} else if (status == status_Process) {
			drawFriendProcess();
		} else if (status == status_TaskDetail) {
			drawFriendTaskDetail();
		}
	}

	/**
	 * Height of the inviter name box. initMainMenu and drawMainMenu both add it when placing the
	 * elements below it, so the two must agree.
	 */
	static int MyInviter_H = 60;

	// 主界面******************************
	static short[] boxBakPos;
	/**
	 * Main-screen rectangles, each {x, y, w, h}, are computed by initMainMenu and reused by the
	 * run and draw code. line_W and line_Y are the margins inside the tab area.
	 */
	static int line_W;
	static int line_Y;
	static short[] CompTabPos;
	static short[] leftBox;
	static short[] rightBox;
	static short[] itemInvitePos;
	static short[] itemTaskFriendPos;
	static int MainPanel_W = 660;
	static int MainPanel_H = 480;
	/**
	 * Scroll offset of the news strip in pixels. drawMainMenu advances it by 2 per draw and resets
	 * it once all text has left the strip.
	 */
	static int dynamicsOffX;

	/**
	 * Rebuilds the whole main screen from the current friendIds and taskIds. It runs when the
	 * friend reply arrives and whenever a sub-screen returns. The tab area is inset 25 pixels on
	 * each side and leaves a row for buttons at the bottom. Inside it, two equal boxes share the
	 * width less 2*line_W + line_W/2 of margin; a 610-wide tab gives (610 - 20 - 5) / 2 = 292
	 * each.
	 */
	static void initMainMenu() {
		final String[] names = { "inviteFriend", "checkInviteProcess",
				"newActivity", "inviteReturn", };

		final String[] words = { "邀请密友", "查看密友邀请步骤", "最新动态", "返回", };

		final short[] ids = { INVIKE_FRIEND, CHECK_INVIKE_FRIEND,
				DYNAMICS, 2547 };
		final short[] sids = { -1, -1, -1, 2547 };

		dynamicsOffX = 0;

		line_W = 10;
		line_Y = 10;

		boxBakPos = UIHandler.NewUIMainBak();

		CompTabPos = new short[] {
				(short) (boxBakPos[0] + 25),
				(short) (boxBakPos[1] + UIHandler.MainBak_DrawSY_None),
				(short) (boxBakPos[2] - 50),
				(short) (boxBakPos[3] - UIHandler.MainBak_DrawSY_None - (25 + valneRen.game.UtilAPI
						.getButtonHeight(40))), };

		leftBox = new short[] { (short) (CompTabPos[0] + line_W),
				(short) (CompTabPos[1] + line_Y),
				(short) ((CompTabPos[2] - 2 * line_W - line_W / 2) / 2),
				(short) (CompTabPos[3] - 2 * line_Y), };
		rightBox = new short[] {
				(short) (CompTabPos[0] + line_W + leftBox[2] + line_W / 2),
				(short) (CompTabPos[1] + line_Y),
				(short) ((CompTabPos[2] - 2 * line_W - line_W / 2) / 2),
				(short) (CompTabPos[3] - 2 * line_Y), };

		CommandList.destroy(comFriend, true);
		CommandList.newCmdGroup(comFriend);
		int x = leftBox[0];
		// Y of the invite button. It sits below the inviter header, the MyInviter_H name box and
		// the friend-list header, each followed by a 5-pixel gap. drawMainMenu draws those headers
		// at the same offsets.
		int y = leftBox[1] + 5 + valneRen.game.UtilAPI.getButtonHeight(20) + 5 + MyInviter_H
				+ 5 + valneRen.game.UtilAPI.getButtonHeight(20) + 5;
		for (int i = 0; i < names.length; i++) {

			// Index 0 is centred in the left box and index 1 sits at the bottom of the left box.
			// The last two go in the bottom strip, news on the left edge and back on the right.
			// chooseMain depends on this order.
			if (i == 0) {
				// 邀请朋友按钮
				Command.newCmd(names[i], 41,
						ids[i], sids[i], words[i],
						valneRen.game.UtilAPI.getButtonWidth(41));
				CommandList
						.addGroupCmd(
								comFriend,
								names[i],
								x + (leftBox[2] - valneRen.game.UtilAPI
										.getButtonWidth(41))
										/ 2, y);
			} else if (i == 1) {
				// 查看邀请步骤
				Command.newCmd(names[i], 19, ids[i], sids[i],
						words[i],
						valneRen.game.UtilAPI.getButtonWidth(19));
				CommandList.addGroupCmd(comFriend, names[i], x
						+ (leftBox[2] - valneRen.game.UtilAPI.getButtonWidth(19))
						/ 2, leftBox[1] + leftBox[3] - 5
						- valneRen.game.UtilAPI.getButtonHeight(19));
			} else {
				Command.newCmd(names[i], i == 2 ? 41 : 40, ids[i], sids[i],
						words[i],
						valneRen.game.UtilAPI.getButtonWidth(6));
				CommandList.addGroupCmd(
						comFriend,
						names[i],
						i == 2 ? CompTabPos[0]
								: CompTabPos[0]
										+ CompTabPos[2]
										- valneRen.game.UtilAPI
												.getButtonWidth(40),
						boxBakPos[1]
								+ boxBakPos[3]
								- 15
								- valneRen.game.UtilAPI
										.getButtonHeight(40));
			}

		}

		ItemList.destroy(ItemInviteFriend);
		int h1 = 50;
		int num = 0;
		if (null != friendIds) {
			num = friendIds.length;
		}
		// The friend list fills the left box from under the invite button to just above the steps
		// button. 30 pixels of its width are kept for the scroll bar.
		itemInvitePos = new short[] {
				(short) (leftBox[0] + 5),
				(short) (y + valneRen.game.UtilAPI.getButtonHeight(41) + 5),
				(short) (leftBox[2] - 30),
				(short) (leftBox[1] + leftBox[3] - (y
						+ valneRen.game.UtilAPI.getButtonHeight(41) + 5)
						- 10 - valneRen.game.UtilAPI.getButtonHeight(19)), };

		// Each friend gets one 50-pixel row. drawInviteList reads friendNames[i] for row i, so the
		// row count must match that array.
		if (ItemList.newItemList(ItemInviteFriend, itemInvitePos) == 0) {
			for (int i = 0; i < num; i++) {
				ItemList.addItem(ItemInviteFriend, h1);
			}
		}

		// 任务列表******************************************************************
		resetFriendTaskList();
	}

	/**
	 * Builds the task list and two buttons per task from taskIds. Row height is five font lines,
	 * at least 80, and at least a type-41 button height plus 15; a 14-pixel font gives 70, which
	 * rises to 80. The buttons get fixed positions here, and runMainMenu moves them each frame to
	 * follow scrolling. It runs again after a reward reply, so the list follows the new task data.
	 */
	static void resetFriendTaskList() {
		ItemList.destroy(ItemFriendTask);

		int h = UIHandler.FontH * 5;
		int min_h = 80;
		if (h < min_h) {
			h = min_h;
		}
		if (h < 15 + valneRen.game.UtilAPI.getButtonHeight(41)) {
			h = valneRen.game.UtilAPI.getButtonHeight(41) + 15;
		}

		int num = 0;
		if (null != taskIds) {
			num = taskIds.length;
		}
		itemTaskFriendPos = new short[] {
				(short) (rightBox[0] + 5),
				(short) (rightBox[1] + 5 + valneRen.game.UtilAPI.getButtonHeight(20) + 5),
				(short) (rightBox[2] - 30),
				(short) (rightBox[3]
						- (valneRen.game.UtilAPI.getButtonHeight(20) + 5 + 5) - 10), };

		if (ItemList.newItemList(ItemFriendTask, itemTaskFriendPos) == 0) {
			for (int i = 0; i < num; i++) {
				ItemList.addItem(ItemFriendTask, h);
			}
		}

		ItemList.setFocus(ItemFriendTask, 0);

		// 初始化命令按钮
		String[][] names = null;
		String[] words = null;
		short[] ids = null;
		short[] sids = null;

		// With no tasks the arrays stay null, and the button loop below does not run.
		if (num > 0) {
			names = new String[num][2];
			words = new String[] { "查看详情", "领取奖励", };
			ids = new short[] { CHECK_DETAIL, 2639, };
			sids = new short[] { CHECK_DETAIL, 2639, };
		}
		CommandList.destroy(comFriendTask, true);
		CommandList.newCmdGroup(comFriendTask);

		int w = valneRen.game.UtilAPI.getButtonWidth(41);
		for (int i = 0; i < num; i++) {
			names[i][0] = "checkDetail" + i;
			names[i][1] = "receiveAward" + i;

			// 查看详情
			Command.newCmd(names[i][0], 41,
					ids[0], sids[0], words[0],
					valneRen.game.UtilAPI.getButtonWidth(41));
			// Row i starts i * (h + 4) below the list top. Inside a row, the detail button sits at
			// (h - 2*bh) / 3 and the claim button at (2h - bh) / 3. For h = 90 and bh = 30 that is
			// 10 and 50, which leaves 10 pixels above, between and below the buttons.
			CommandList.addGroupCmd(comFriendTask, names[i][0], rightBox[0]
					+ rightBox[2] - 30 - w, itemTaskFriendPos[1] + i
					* (h + 4)
					+ (h - 2 * valneRen.game.UtilAPI.getButtonHeight(41)) / 3);

			// 领取
			Command.newCmd(names[i][1], 41,
					ids[1], sids[1], words[1],
					valneRen.game.UtilAPI.getButtonWidth(41));
			CommandList.addGroupCmd(comFriendTask, names[i][1], rightBox[0]
					+ rightBox[2] - 30 - w, itemTaskFriendPos[1] + i
					* (h + 4) + (2 * h - valneRen.game.UtilAPI.getButtonHeight(41))
					/ 3);
		}
	}

	/**
	 * Handles one frame of the main screen. It returns 0 to close, a chooseMain code after an
	 * activation, or -1. Focus moves between three areas tracked by FriendMainIdx: 0 the main
	 * buttons, 3 the task buttons, 1 the friend list. A CommandList.run result ending in "2" is an
	 * activation. One ending in "1" moves focus to that group and ends the frame.
	 */
	static int runMainMenu() {
		int action = valneRen.game.UtilAPI.runButtonSelect();
		if (action == 0) {

			// 关闭按钮
			if (UtilAPI.runCloseButton() == 0) {
				return 0;
			}
			if (UIHandler.runCloseButton() == 1) {
				BaseInput.clearState();
				return 0;
			}

			int menuAction;

			menuAction = FriendMainIdx == 0 ? 3 : 2;
			String selectCmd = CommandList.run(comFriend, menuAction);
			// 如果选中按钮 则打开按钮
			if (selectCmd.endsWith("2")) {
				action = 2;
			} else if (selectCmd.endsWith("1")) {
				FriendMainIdx = 0;
				return -1;
			}

			menuAction = FriendMainIdx == 3 ? 3 : 2;
			selectCmd = CommandList.run(comFriendTask, menuAction);
			// 如果选中按钮 则打开按钮
			if (selectCmd.endsWith("2")) {
				action = 2;
			} else if (selectCmd.endsWith("1")) {
				FriendMainIdx = 3;
				return -1;
			}

			menuAction = FriendMainIdx == 1 ? 3 : 2;
			int itemIndex = ItemList.runItemList(ItemInviteFriend, menuAction);

			// runItemList results at or below -100, or at or above 10000, put focus on the friend
			// list. A result equal to the row count puts it back on the main buttons.
			if (ItemList.getItemNum(ItemInviteFriend) != 0) {
				if (itemIndex == ItemList.getItemNum(ItemInviteFriend)) {
					int f = ItemList.getItemNum(ItemInviteFriend) - 1;
					if (f == ItemList.getItemNum(ItemInviteFriend) - 1) {
						FriendMainIdx = 0;
					}
				} else if (itemIndex <= -100) {
					FriendMainIdx = 1;
				} else if (itemIndex >= 10000) {
					FriendMainIdx = 1;
				}
			}

			// Repositions every task button for this frame. Each button's row top is getItemPos
			// minus the scroll offset in getPosInfo[4], plus the same in-row offsets
			// resetFriendTaskList uses. Here the row height is taken as getPosInfo[5] / rows - 4.
			int scrollY = ItemList.getPosInfo(ItemFriendTask)[4];
			int itemNum = ItemList.getItemNum(ItemFriendTask);
			if (itemNum > 0) {
				int h = ItemList.getPosInfo(ItemFriendTask)[5] / itemNum - 4;
				String[][] names = new String[itemNum][2];

				int w = valneRen.game.UtilAPI.getButtonWidth(41);
				int buttonHeight = valneRen.game.UtilAPI
						.getButtonHeight(41);
				for (int i = 0; i < itemNum; i++) {
					names[i][0] = "checkDetail" + i;
					names[i][1] = "receiveAward" + i;

					// 查看详情
					CommandList.setGroupCmdPos(comFriendTask, names[i][0],
							rightBox[0] + rightBox[2] - 30 - w, itemTaskFriendPos[1]
									+ ItemList.getItemPos(ItemFriendTask, i)
									- scrollY + (h-2*buttonHeight) / 3);
					// 领取
					CommandList
							.setGroupCmdPos(comFriendTask, names[i][1],
									rightBox[0] + rightBox[2] - 30 - w,
									itemTaskFriendPos[1]
											+ ItemList.getItemPos(
													ItemFriendTask, i)
											- scrollY
											+ (h * 2 - buttonHeight) / 3);
				}

			}
		}

		if (action == 2) {
			return chooseMain();
		} else {
			return -1;
		}
	}

	/**
	 * Draws in layers: the backgrounds, both boxes with their headers and the inviter name, the
	 * news strip, the main buttons, both lists, and last the task buttons, which therefore sit on
	 * top of the task rows.
	 */
	static void drawMainMenu() {
		UtilAPI.drawCommonBak(boxBakPos[0], boxBakPos[1], boxBakPos[2],
				boxBakPos[3], 8307);
		UIHandler.drawSecondComBak(CompTabPos[0], CompTabPos[1], CompTabPos[2],
				CompTabPos[3]);

		// 绘制邀请池和掌上密友的边框
		valneRen.game.UtilAPI.drawBox(5, leftBox[0], leftBox[1], leftBox[2], leftBox[3]);
		valneRen.game.UtilAPI.drawBox(5, rightBox[0], rightBox[1], rightBox[2], rightBox[3]);

		// 绘制邀请者button
		valneRen.game.UtilAPI.drawButton(leftBox[0] + 5, leftBox[1] + 5, 20,
				leftBox[2] - 10, 4738, false);
		// 绘制邀请者框
		int Inviter_x = leftBox[0] + 5;
		int Inviter_y = leftBox[1] + valneRen.game.UtilAPI.getButtonHeight(20)
				+ 5;
		int Inviter_w = leftBox[2] - 10;
		int Inviter_h = MyInviter_H;

		valneRen.game.UtilAPI.drawBox(5, Inviter_x, Inviter_y, Inviter_w, Inviter_h);

		// 绘制邀请者名字
		BasePaint.setColor(0xff00);
		BasePaint.drawString(invikeFriendName,
				Inviter_x
						+ (Inviter_w - BasePaint
								.getStringWidth(invikeFriendName)) / 2, Inviter_y
						+ (Inviter_h - BasePaint.getFontHeight()) / 2, 0);

		// 绘制好友列表button
		valneRen.game.UtilAPI.drawButton(leftBox[0] + 5, leftBox[1] + 5
				+ valneRen.game.UtilAPI.getButtonHeight(20) + 5
				+ MyInviter_H + 5, 20, leftBox[2] - 10,
				4729, false);

		// 绘制任务条
		valneRen.game.UtilAPI.drawButton(rightBox[0] + 5, rightBox[1] + 5,
				20, rightBox[2] - 10, 6753, false);

		// 绘制动态条
		int x = CompTabPos[0]
				+ valneRen.game.UtilAPI.getButtonWidth(41) + 10;
		// The news strip spans from the news button on the left to the back button on the right,
		// with 10 pixels of gap on each side, and is vertically centred on the bottom button row.
		int y = boxBakPos[1]
				+ boxBakPos[3]
				- 15
				- (valneRen.game.UtilAPI.getButtonHeight(40) + valneRen.game.UtilAPI
						.getButtonHeight(11)) / 2;
		int w = CompTabPos[2]
				- 10
				- 10
				- valneRen.game.UtilAPI.getButtonWidth(40)
				- valneRen.game.UtilAPI.getButtonWidth(41);
		int h = valneRen.game.UtilAPI.getButtonHeight(11);
		valneRen.game.UtilAPI.drawButton(x, y, 11, w, "", false);

		// The strings are laid out left to right with 10-pixel gaps, starting dynamicsOffX pixels
		// left of the strip, and only those overlapping the strip are drawn inside the clip. When
		// none overlaps, the offset becomes -w + 10, so the text restarts 10 pixels inside the
		// right edge. With w = 300 the first string next starts at x + 290.
		if (null != dynamics) {
			BasePaint.setColor(0xff00);
			int[] clip = BasePaint.getClip();
			BasePaint.setClip(x, y, w, h);
			int dynamicsX = x - dynamicsOffX;
			dynamicsOffX += 2;

			boolean t = false;
			for (int i = 0; i < dynamics.length; i++) {
				int dynamicsW = BasePaint.getStringWidth(dynamics[i]);
				if (dynamicsX <= x + w && dynamicsX + dynamicsW >= x) {
					t = true;
					// 绘制
					BasePaint.drawString(dynamics[i], dynamicsX, y
							+ (h - BasePaint.getFontHeight()) / 2, 0);
				}
				dynamicsX += dynamicsW + 10;
			}
			// 全部滚出可见区后从右侧重新开始
			if (t == false) {
				dynamicsOffX = -w + 10;
			}
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}

		CommandList.draw(comFriend, FriendMainIdx == 0);

		drawInviteList();

		drawTaskList();

		CommandList.draw(comFriendTask, FriendMainIdx == 3);
	}

	/**
	 * With rows, draws each friend name centred in its row inside the list clip. Rows wholly above
	 * or below the view after the scroll offset infoPos[4] are skipped. When no scroll bar is
	 * needed, its 20 pixels go to the rows.
	 */
	static void drawInviteList() {
		String loading = null;
		boolean NOT = loading != null;

		if (ItemList.getItemNum(ItemInviteFriend) <= 0) {
			// 绘制边框
			valneRen.game.UtilAPI.drawBox(5, itemInvitePos[0], itemInvitePos[1],
					itemInvitePos[2] + 20, itemInvitePos[3]);

			loading = NOT ? "请求列表中..." : "";
			valneRen.game.UtilAPI.drawStokeText(loading, itemInvitePos[0] + 5,
					itemInvitePos[1] + 5, 0x7ef8c3, 0x000000, 0);
		} else {
			int[] infoPos = ItemList.getPosInfo(ItemInviteFriend);
			int x = infoPos[0];
			int y = infoPos[1];
			int w = infoPos[2];
			int h = infoPos[3];

			boolean scroll = ItemList.drawScroll(ItemInviteFriend, x + w, y, h);

			w += scroll ? 0 : 20;

			// Row height is the total list height divided by the row count, less 3 pixels so
			// neighbouring boxes show a gap; 4 rows and a total of 212 give 50.
			int iH = infoPos[5] / ItemList.getItemNum(ItemInviteFriend) - 3;
			int by = infoPos[4];

			int[] clip = BasePaint.getClip();
			BasePaint.setClip(x, y, w, h);

			for (int i = 0; i < ItemList.getItemNum(ItemInviteFriend); i++) {

				// 得到y坐标
				int yy = ItemList.getItemPos(ItemInviteFriend, i);

				// A row is skipped when its bottom is at or above the list top (yy + iH - by <= 0)
				// or its top lies more than h below it.
				if (yy + iH - by <= 0) {
					continue;
				}

				if (yy - by > h) {
					continue;
				}

				valneRen.game.UtilAPI.drawBox(5, x, y + yy - by, w, iH);
				
				BasePaint.setColor(0xff00);
				BasePaint.drawString(
						friendNames[i],
						x
								+ 5
								+ (w - 5 - BasePaint
										.getStringWidth(friendNames[i])) / 2, y
								+ yy - by + (iH - BasePaint.getFontHeight()) / 2,
						0);
			}

			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}
	}

	/**
	 * Draws each visible task row. The title goes beside the detail button, and the accumulated
	 * reward text goes under a "[累积奖励]" label beside the claim button. Text positions come from
	 * the buttons' current positions, so the text follows wherever runMainMenu last placed each
	 * button.
	 */
	static void drawTaskList() {
		String loading = null;
		boolean NOT = loading != null;

		if (ItemList.getItemNum(ItemFriendTask) <= 0) {
			// 绘制边框
			valneRen.game.UtilAPI.drawBox(14, itemTaskFriendPos[0], itemTaskFriendPos[1],
					itemTaskFriendPos[2], itemTaskFriendPos[3]);

			loading = NOT ? "请求列表中..." : "";
			valneRen.game.UtilAPI.drawStokeText(loading, itemTaskFriendPos[0] + 5,
					itemTaskFriendPos[1] + 5, 0x7ef8c3, 0x000000, 0);
		} else {
			short x = itemTaskFriendPos[0];
			short y = itemTaskFriendPos[1];
			short w = itemTaskFriendPos[2];
			short h = itemTaskFriendPos[3];
			boolean scroll = ItemList.drawScroll(ItemFriendTask, x + w + 3, y,
					h);
			w += scroll ? 0 : 20;

			int iH = ItemList.getPosInfo(ItemFriendTask)[5]
					/ ItemList.getItemNum(ItemFriendTask) - 3 ;
			int by = ItemList.getPosInfo(ItemFriendTask)[4];
			int[] clip = BasePaint.getClip();
			BasePaint.setClip(x, y - 3, w, h);
			for (int i = 0; i < ItemList.getItemNum(ItemFriendTask); i++) {
				// 得到y坐标
				int yy = ItemList.getItemPos(ItemFriendTask, i);

				if (yy + iH - by <= 0) {
					continue;
				}
				if (yy - by > h) {
					continue;
				}

				// 绘制外面一层框
				valneRen.game.UtilAPI.drawBox(5, x, y + yy - by, w, iH);

				// The array only rebuilds row i's command names, "checkDetail" + i and
				// "receiveAward" + i. These must match the names given in resetFriendTaskList.
				String[][] names = null;
				names = new String[ItemList.getItemNum(ItemFriendTask)][2];
				names[i][0] = "checkDetail" + i;
				names[i][1] = "receiveAward" + i;

				BasePaint.setColor(0xff00);
				BasePaint.drawString(
						"任务:" + taskTiles[i],
						x + 5,
						CommandList.getGroupCmdPosY(comFriendTask, names[i][0])
								+ (Command.getCmdHeight(names[i][0]) - BasePaint
										.getFontHeight()) / 2, 0);

				// 绘制累积奖励
				int tempY = CommandList.getGroupCmdPosY(comFriendTask,
						names[i][1])
						+ (Command.getCmdHeight(names[i][1]) - 3
								* BasePaint.getFontHeight() * 2 - 4)
						/ 2 + 10;
				BasePaint.setColor(0xffff00);
				String str = "[累积奖励]";
				BasePaint.drawString(str, x + 5, tempY, 0);

				tempY += 5 + BasePaint.getFontHeight();
				BasePaint.setColor(UIHandler.SysFontColor[0]);

				String str1 = taskRewards[i];
				// The reward text is centred under the label by half the width difference. A
				// 60-pixel label with 40-pixel text starts the text 10 pixels further right.
				BasePaint.drawString(
						str1,
						x
								+ 5
								+ (BasePaint.getStringWidth(str) - BasePaint
										.getStringWidth(str1)) / 2, tempY, 0);
			}

			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}
	}

	/**
	 * Focus area of the main screen: 0 the main buttons, 1 the friend list, 3 the task buttons. It
	 * is kept across calls, and runMainMenu picks each group's run mode from it.
	 */
	static int FriendMainIdx;

	/**
	 * Turns an activation into runFriend's code. With the main buttons focused, the last command
	 * is back (0), index 2 is news (2), index 1 the invite steps (1) and index 0 the invite call
	 * (4). With the task buttons focused it returns 3, and runFriend reads the selected button
	 * itself. Every other case returns -1.
	 */
	static int chooseMain() {
		if (FriendMainIdx == 0) {
			byte selectIndex = CommandList.getSelectIdx(comFriend);
			if (selectIndex == CommandList.getCmdNum(comFriend) - 1) {
				// 返回
				return 0;
			} else if (selectIndex == 2) {
				// 最新动态
				return 2;
			} else if (selectIndex == 1) {
				// 走密友邀请流程
				return 1;
			} else if (selectIndex == 0) {
				// 邀请朋友
				return 4;
			}
		} else if (FriendMainIdx == 3) {
			return 3;
		}

		return -1;
	}

	// 最新动态 *****************************************
	static int NewsMainidx;

	static String itemlistNews = "itemlistnews"; // 最新动态列表
	static String comlistNews = "comlistnews";

	static int newsPanel_W = 480;
	static int newsPanel_H = 300;
	static short[] NewsBox;

	/**
	 * Clears dynamics before rebuilding the list and re-requesting. The page therefore shows
	 * loading text until reqDynamicsResult fills dynamics and rebuilds the list through
	 * initNewsList. Focus starts on the list (NewsMainidx 0); 1 is the return button.
	 */
	static void initNewActivity() {

		dynamics = null;

		initNewsList();

		// 请求动态
		reqDynamics();

		NewsMainidx = 0;
	}

	// 最新动态页
	static int runNewActivity() {

		// Returns 1 to go back to the main screen, and -1 otherwise. Both the shared return
		// control and the return button lead back, the button only when it holds focus and is
		// activated.
		if (UIHandler.runNewSUIReturn() == 0)
			return 1;

		int action = valneRen.game.UtilAPI.runButtonSelect();

		if (action == 0) {
			int menuAction = NewsMainidx == 1 ? 3 : 2;
			String selectCmd = CommandList.run(comlistNews, menuAction);
			// 如果选中按钮 则打开按钮
			if (selectCmd.endsWith("2")) {
				action = 2;
			} else if (selectCmd.endsWith("1")) {
				NewsMainidx = 1;
				return -1;
			}

			menuAction = NewsMainidx == 0 ? 3 : 2;
			int itemIndex = ItemList.runItemList(itemlistNews, menuAction);

			if (ItemList.getItemNum(itemlistNews) != 0) {
				if (itemIndex == ItemList.getItemNum(itemlistNews)) {
					int f = ItemList.getItemNum(itemlistNews) - 1;
					if (f == ItemList.getItemNum(itemlistNews) - 1) {
						NewsMainidx = 0;
					}
				} else if (itemIndex <= -100) {
					NewsMainidx = 0;
				} else if (itemIndex >= 10000) {
					NewsMainidx = 1;
				}
			}
		}

		if (action == 2) {
			if (NewsMainidx == 0)
				return -1;
			else if (NewsMainidx == 1) {
				return 1;
			}
		}

		return -1;

	}

	/**
	 * With no rows, the text depends on dynamics: null means the reply is still pending, and an
	 * empty array means there is no news. Otherwise rows are drawn as in the friend list, with an
	 * extra frame around the selected row while the list holds focus.
	 */
	static void drawNewActivity() {
		UIHandler.drawNewSecondUI("最新动态");

		// 绘制边框
		valneRen.game.UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,
				UIHandler.NewSUIMainBakPos[4] + 5,
				UIHandler.NewSUIMainBakPos[2] - 10,
				UIHandler.NewSUIMainBakPos[5] - 10);

		CommandList.draw(comlistNews, NewsMainidx == 1);

		// 绘制动态列表
		String loading = null;
		boolean NOT = dynamics == null;
		if (ItemList.getItemNum(itemlistNews) <= 0) {
			loading = NOT ? "数据请求中..." : "当前无最新动态";
			valneRen.game.UtilAPI.drawStokeText(loading, NewsBox[0] + 5, NewsBox[1] + 5,
					0x7ef8c3, 0x000000, 0);
		} else {
			// 排列列表
			int[] infoPos = ItemList.getPosInfo(itemlistNews);
			int x = infoPos[0];
			int y = infoPos[1];
			int w = infoPos[2];
			int h = infoPos[3];

			boolean scroll = ItemList.drawScroll(itemlistNews, x + w, y + 5, h
					- 10);

			w += scroll ? 0 : 20;

			int iH = ItemList.getPosInfo(itemlistNews)[5]
					/ ItemList.getItemNum(itemlistNews) - 3 ;
			int by = ItemList.getPosInfo(itemlistNews)[4];

			int[] clip = BasePaint.getClip();
			BasePaint.setClip(x, y, w, h);

			for (int i = 0; i < ItemList.getItemNum(itemlistNews); i++) {

				// 得到y坐标
				int yy = ItemList.getItemPos(itemlistNews, i);

				if (yy + iH - by <= 0) {
					continue;
				}

				if (yy - by > h) {
					continue;
				}

				valneRen.game.UtilAPI.drawBox(5, x, y + yy - by, w, iH);

				BasePaint.setColor(0xff00);
				int[] clip1 = BasePaint.getClip();
				BasePaint.setClip(x, y, w, h);
				BasePaint.drawString(dynamics[i], x + 5, y + yy - by
						+ (iH - BasePaint.getFontHeight()) / 2, 0);
				BasePaint.setClip(clip1[0], clip1[1], clip1[2], clip1[3]);

				boolean use = ItemList.getSelectIdx(itemlistNews) == i
						&& NewsMainidx == 0;
				if (use) {
					// 绘制选中闪烁边框
					valneRen.game.UtilAPI.drawBox(3, x - 3, y + yy - by - 3, w + 6, iH + 6);
				}

			}

			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}
	}

	/**
	 * Lays the list out in the second-UI content area, 30 pixels narrower for the scroll bar, with
	 * one 50-pixel row per dynamics entry. It runs from initNewActivity and again from
	 * reqDynamicsResult, so the rows follow the latest reply. NewsBox also places the empty-list
	 * text.
	 */
	static void initNewsList() {
		NewsBox = new short[] { (short) (UIHandler.NewSUIMainBakPos[0] + 5),
				(short) (UIHandler.NewSUIMainBakPos[4] + 5),
				(short) (UIHandler.NewSUIMainBakPos[2] - 30),
				(short) (UIHandler.NewSUIMainBakPos[5] - 10) };

		CommandList.destroy(comlistNews, true);

		CommandList.newCmdGroup(comlistNews);

		Command.newCmd("NewsReturn", 40, 2547,
				2547, "返回", valneRen.game.UtilAPI.getButtonWidth(40));
		CommandList.addGroupCmd(
				comlistNews,
				"NewsReturn",
				UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2]
						- valneRen.game.UtilAPI.getButtonWidth(40),
				UIHandler.NewBtnY);

		// 初始化列表
		ItemList.destroy(itemlistNews);

		int h1 = 50;
		int num = 0;
		if (null != dynamics) {
			num = dynamics.length;
		}

		ItemList.newItemList(itemlistNews, NewsBox);
		for (int i = 0; i < num; i++) {
			ItemList.addItem(itemlistNews, h1);
		}
	}

	// 邀请流程
	static String[] ProcessTitle, ProcessContent;
	static String ProcessStr = "";
	static int Process_MainIdx;
	static short[] FriendProcess;
	static int ProcessStr_H;
	static String comlistProcess = "comlistprocess";
	static String infopanelProcess = "infoPanelProcess";
	static short[] ProcessPos;

	/**
	 * Sets up the invite-steps page: three titles and three texts in ProcessTitle and
	 * ProcessContent, a return button, and an InfoPanel. The panel's scroll height is the measured
	 * height of all six strings joined, plus 10.
	 */
	static void initFriendProcess() {

		final String[] a = { "1、邀请好友\n", "2、成为密友\n", "3、领取奖励\n", };

		final String[] b = { "邀请好友加入您所在的服务器\n\n", "受邀的QQ好友成功创建角色，即可与你结为密友关系\n\n",
				"随着密友等级提升、实力增强，您将获得丰厚奖励\n", };

		ProcessTitle = a;
		ProcessContent = b;

		FriendProcess = new short[] {
				(short) ((UIHandler.SCREEN_W - newsPanel_W) / 2),
				(short) ((UIHandler.SCREEN_H - newsPanel_H) / 2),
				(short) newsPanel_W, (short) newsPanel_H,
		};

		CommandList.destroy(comlistProcess, true);
		CommandList.newCmdGroup(comlistProcess);

		Command.newCmd("processReturn", 40,
				2547, 2547, "返回",
				valneRen.game.UtilAPI.getButtonWidth(40));
		CommandList.addGroupCmd(
				comlistProcess,
				"processReturn",
				UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2]
						- valneRen.game.UtilAPI.getButtonWidth(40),
				UIHandler.NewBtnY);

		ProcessPos = new short[] {
				(short) (UIHandler.NewSUIMainBakPos[0] + 5),
				(short) (UIHandler.NewSUIMainBakPos[4] + 5),
				(short) (UIHandler.NewSUIMainBakPos[2] - 30),
				(short) (UIHandler.NewSUIMainBakPos[5] - 10), };

		InfoPanel.newInfoPanel(infopanelProcess, ProcessPos);

		String Str = "";
		for (int i = 0; i < a.length; i++) {
			Str += a[i] + b[i];
		}
		ProcessStr_H = valneRen.game.UtilAPI.getStringInRectHeight(Str, ProcessPos[2])
				+ 10;

		InfoPanel.setSize(infopanelProcess, ProcessPos[2], ProcessStr_H);

		Process_MainIdx = 1;
	}

	/**
	 * Returns 1 when the shared return control or the return button is used. Process_MainIdx is
	 * set only to 1, so any activation goes back. The InfoPanel always runs in mode 3 for
	 * scrolling.
	 */
	static int runFriendProcess() {
		if (UIHandler.runNewSUIReturn() == 0) {
			return 1;
		}

		int action = valneRen.game.UtilAPI.runButtonSelect();

		if (action == 0) {

			int menuAction = 3;
			String selectCmd = CommandList.run(comlistProcess, menuAction);
			// 如果选中按钮 则打开按钮
			if (selectCmd.endsWith("2")) {
				action = 2;
			} else if (selectCmd.endsWith("1")) {
				return -1;
			}

			menuAction = 3;
			InfoPanel.run(infopanelProcess, menuAction);

		}

		if (action == 2) {
			if (Process_MainIdx == 1) {
				return 1;
			}
		}

		return -1;
	}

	/**
	 * Each block's y is the measured height of all text before it, so titles and texts stack the
	 * way the InfoPanel height assumed. The panel's scroll offset pos[4] shifts them all up. The
	 * loop count 3 matches the length of ProcessTitle and ProcessContent.
	 */
	static void drawFriendProcess() {

		UIHandler.drawNewSecondUI(FREIND_INVIKE_LIUCHENG);

		// 绘制背景框
		valneRen.game.UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,
				UIHandler.NewSUIMainBakPos[4] + 5,
				UIHandler.NewSUIMainBakPos[2] - 10,
				UIHandler.NewSUIMainBakPos[5] - 10);

		CommandList.draw(comlistProcess, true);

		short[] pos = InfoPanel.getPosInfo(infopanelProcess);
		short x = pos[0];
		short y = pos[1];
		short w = pos[2];
		short h = pos[3];

		boolean has = InfoPanel.drawScroll(infopanelProcess, x + w, y + 5, h - 10);

		w += has ? 0 : 20;

		short itemPos = pos[4];


		String str = "";
		int[] clip = BasePaint.getClip();
		BasePaint.setClip(x, y, w, h);
		for (int i = 0; i < 3; i++) {

			// 绘制title
			valneRen.game.UtilAPI.drawString(ProcessTitle[i], x,
					y + valneRen.game.UtilAPI.getStringInRectHeight(str, ProcessPos[2])
							- itemPos, 0, 0x7ef8c3);

			str += ProcessTitle[i];

			// 绘制内容
			BasePaint.setColor(UIHandler.SysFontColor[0]);
			BasePaint.drawStringRect(ProcessContent[i], x, y
					+ valneRen.game.UtilAPI.getStringInRectHeight(str, ProcessPos[2])
					- itemPos, x, y, ProcessPos[2], ProcessPos[3]);
			str += ProcessContent[i];
		}
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
	}

	// 任务详情 ******************************************
	static String comlistTaskDetail = "comlisttaskdetail";
	static int TaskDetail_MainIdx;
	static int curFriendTaskIndex;

	/**
	 * Stores which task the page shows and builds its buttons, claim first and return second. That
	 * is the index order runFriend expects from runFriendTaskDetail.
	 */
	static void initFriendTaskDetail(int index) {

		curFriendTaskIndex = index;

		CommandList.destroy(comlistTaskDetail, true);

		CommandList.newCmdGroup(comlistTaskDetail);

		// 领取奖励按钮
		Command.newCmd("friendtaskaword", 41, 2639,
				2639, "领取奖励",
				valneRen.game.UtilAPI.getButtonWidth(40));
		CommandList.addGroupCmd(comlistTaskDetail, "friendtaskaword",
				UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
		// 返回按钮
		Command.newCmd("friendtaskreturn", 40,
				2547, 2547, "返回",
				valneRen.game.UtilAPI.getButtonWidth(40));
		CommandList.addGroupCmd(
				comlistTaskDetail,
				"friendtaskreturn",
				UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2]
						- valneRen.game.UtilAPI.getButtonWidth(40),
				UIHandler.NewBtnY);

		TaskDetail_MainIdx = 1;
	}

	/**
	 * Returns the selected button index on activation (0 claim, 1 return), 1 for the shared return
	 * control, and -1 otherwise.
	 */
	static int runFriendTaskDetail() {
		if (UIHandler.runNewSUIReturn() == 0) {
			return 1;
		}

		int action = valneRen.game.UtilAPI.runButtonSelect();

		if (action == 0) {

			int menuAction = 3;
			String selectCmd = CommandList.run(comlistTaskDetail, menuAction);

			if (selectCmd.endsWith("2")) {
				action = 2;
			} else if (selectCmd.endsWith("1")) {
				return -1;
			}
		}

		if (action == 2) {
			if (TaskDetail_MainIdx == 1)
				return CommandList.getSelectIdx(comlistTaskDetail);
		}

		return -1;
	}

	/**
	 * The goal text wraps inside the content area. The reward label and text are pinned two font
	 * lines above the bottom. Every value is read from the task arrays at curFriendTaskIndex on
	 * each draw.
	 */
	static void drawFriendTaskDetail() {
		UIHandler.drawNewSecondUI(FRIEND_TASK_DETAIL);
		// 绘制背景边框
		valneRen.game.UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,
				UIHandler.NewSUIMainBakPos[4] + 5,
				UIHandler.NewSUIMainBakPos[2] - 10,
				UIHandler.NewSUIMainBakPos[5] - 10);

		CommandList.draw(comlistTaskDetail, true);

		int x = UIHandler.NewSUIMainBakPos[0] + 5;
		int y = UIHandler.NewSUIMainBakPos[4] + 5;
		int w = UIHandler.NewSUIMainBakPos[2] - 10;
		int h = UIHandler.NewSUIMainBakPos[5] - 10;

		// 任务信息
		y += 5;
		valneRen.game.UtilAPI.drawString("任务信息", x + 5, y, 0, 0x7ef8c3);

		y += 5 + UIHandler.FontH;
		valneRen.game.UtilAPI.drawString("任务:" + taskTiles[curFriendTaskIndex], x + 5, y, 0, 0x7fff00);

		y += 5 + UIHandler.FontH;
		BasePaint.setColor(0x808080);
		BasePaint.drawStringRect("目标：" + taskDecs[curFriendTaskIndex], x + 5, y, x, y,
				w, h);

		y = UIHandler.NewSUIMainBakPos[4] + UIHandler.NewSUIMainBakPos[5] - 10 - 2
				* UIHandler.FontH;

		valneRen.game.UtilAPI.drawString("【累积奖励】", x + 5, y, 0, 0xffff00);
		valneRen.game.UtilAPI.drawString(
				taskRewards[curFriendTaskIndex],
				x
						+ 5
						+ (BasePaint.getStringWidth("【累积奖励】") - BasePaint
								.getStringWidth(taskRewards[curFriendTaskIndex])) / 2,
				y + UIHandler.FontH, 0, 0x808080);
	}

	// 黄钻礼包****************************************************************************

	public static int vipState = -1;
	/**
	 * vipState (above) is -1 while unknown or being refreshed, 0 for no VIP, and 1 or 2 for the
	 * normal and year icon and button choices; -2 makes runVipUpdate leave. vipLevel is the icon
	 * suffix and the key into the daily award table. reqUpdateVipStateResult sets both, and
	 * initVipUpdate resets vipState to -1.
	 */
	public static int vipLevel = 0;
	static int vipMaxLevel = 8;

	/**
	 * Dialog codes for status_vip. 4 and 6 are the loading steps before a dialog, and -1 makes
	 * runVip return -1.
	 */
	private static final int STATUS_VIP_NEWHAND = 0;
	private static final int STATUS_VIP_DAYTASK = 1;
	private static final int STATUS_VIP_LEVELUP = 2;
	private static final int STATUS_VIP_PRIVILEGED = 3;

	private static final int STATUS_VIP_TASK_UPDATE = 4;
	private static final int STATUS_VIP_VIP_UPDATE = 6;

	private static final int STATUS_VIP_EXIT = -1;

	static int status_vip;
	/**
	 * Which dialog the VIP refresh leads to: 0 the new-player or daily dialogs, 1 the level-up
	 * dialog, -1 none because the refresh failed, in which case runVipUpdate exits.
	 */
	private static int curVipUpdateType = -1;

	/**
	 * Entry point of the VIP panel: 0 starts with day-task info and 1 with level-up info. The
	 * chain runs initTaskUpdate, the task reply handler, initVipUpdate, the VIP state reply, and
	 * finally runVipUpdate choosing the dialog.
	 */
	public static void initVip(int updateType) {

		initTaskUpdate(updateType);
	}

	/**
	 * Dispatches by status_vip and passes on each dialog's result. An unknown code returns 0.
	 */
	public static int runVip() {

		if (status_vip == STATUS_VIP_EXIT) {
			return -1;
		} else if (status_vip == STATUS_VIP_TASK_UPDATE) {
			return runTaskUpdate();
		} else if (status_vip == STATUS_VIP_VIP_UPDATE) {
			return runVipUpdate();
		}

		else if (status_vip == STATUS_VIP_NEWHAND) {
			return runNewHand();
		} else if (status_vip == STATUS_VIP_DAYTASK) {
			return runDayTask();
		} else if (status_vip == STATUS_VIP_LEVELUP) {
			return runLevelUp();
		} else if (status_vip == STATUS_VIP_PRIVILEGED) {
			return runPrivilegedVip();
		}

		return 0;
	}

	public static void drawVip() {
		if (status_vip == STATUS_VIP_TASK_UPDATE) {
			drawDayTaskUpdate();
		} else if (status_vip == STATUS_VIP_VIP_UPDATE) {
			drawVipUpdate();
		}

		if (status_vip == STATUS_VIP_NEWHAND) {
			drawNewHand();
		} else if (status_vip == STATUS_VIP_DAYTASK) {
			drawDayTask();
		} else if (status_vip == STATUS_VIP_LEVELUP) {
			drawLevelUp();
		} else if (status_vip == STATUS_VIP_PRIVILEGED) {
			drawPrivilegedVip();
		}
	}

	// *********** task update
	private static void initTaskUpdate(int updateType) {
		// Type-0 requests let the reply handlers drive the dialog chain, unlike the type-1
		// background polls. The connect tip keeps run in its tip branch until a handler moves
		// status_vip on.
		if (updateType == 0) {
			reqCurDayTaskInfo(0);
		} else {
			reqLevelUpTaskInfo(0);
		}

		valneRen.game.UtilAPI.initComConnectTip("信息加载中...");
		status_vip = STATUS_VIP_TASK_UPDATE;
	}

	/**
	 * Returns -1. If this step runs while status_vip is still at the task update step, the VIP
	 * panel closes.
	 */
	private static int runTaskUpdate() {
		return -1;
	}

	private static void drawDayTaskUpdate() {
	}

	// ********** vip update
	private static void initVipUpdate(int updateType) {
		// Resets vipState to -1 so runVipUpdate waits for reqUpdateVipStateResult. With a real
		// type, it requests the state and sets up a connect tip but turns the tip flag off. run
		// then keeps calling runVipUpdate, and drawVipUpdate draws the tip. With -1, no request
		// goes out and runVipUpdate returns -1.
		vipState = -1;
		curVipUpdateType = updateType;

		if (curVipUpdateType != -1) {
			reqUpdateVipState();
			valneRen.game.UtilAPI.initComConnectTip("信息加载中...");
			valneRen.game.UtilAPI.setIsTip(false);
		}

		status_vip = STATUS_VIP_VIP_UPDATE;
	}

	private static int runVipUpdate() {

		if (curVipUpdateType == -1)
			return -1;

		// A runNormalTip result of 200 also ends the panel.
		if (valneRen.game.UtilAPI.runNormalTip() == 200) {
			return -1;
		}

		if (vipState == -2) {
			return -1;
		}
		// Once the state arrives, the dialog is chosen. For type 0 it depends on dayTaskState: 0
		// or 1 new-player, 2 daily, 3 privileges. For type 1 it is the level-up dialog. Each init
		// sets status_vip, so this runs once per refresh, and -1 from an init closes the panel.
		if (vipState != -1) {
			int type = vipState;
			vipState = type;
			if (curVipUpdateType == 0) {
				if (dayTaskState == 0 || dayTaskState == 1) {
					if (initNewHand() == -1) {
						return -1;
					}
				} else if (dayTaskState == 2) {
					if(initDayTask() == -1){
						return -1;
					}
				} else if (dayTaskState == 3) {
					initPrivilegedVip();
				}
			} else {
				if (initLevelUp() == -1) {
					return -1;
				}
			}
		}

		return 0;
	}

	private static void drawVipUpdate() {
		valneRen.game.UtilAPI.drawComTip();
	}

	// ********** 初始化新手礼包
	private static int newHandItemId = -1;
	private static boolean isFirstNewHand;
	private static int newHand_inCoins;
	private static int newHand_inFoods;
	private static int newHand_inSilvers;
	/**
	 * Item rows of the new-player gift, each {item id, count}. The initial rows are replaced from
	 * Item.getInItems when newHandItemId is set. drawNewHand reads entry i for list row i.
	 */
	private static short[][] newHand_inItems = new short[][] { { 5, 1 },
			{ 5, 3 }, { 5, 5 }, { 5, 7 }, { 5, 9 }, { 5, 11 }, };

	/**
	 * Needs vipState, and for the gift contents newHandItemId from reqCurDayTaskInfoResult. After
	 * choosing the page, it lays out the new-player dialog. Rows are picture 2126's height plus
	 * 16, at least two font lines plus 10. Width is 400 unless newHandDec3 plus 50 is wider, in
	 * which case it is that width plus 20. Height is three rows plus 110, centred on screen;
	 * 56-pixel rows give 278.
	 */
	private static int initNewHand() {
		if (vipState == -1)
			return -1;

		// 在此之前请求完数据
		if (newHandItemId != -1) {
			newHand_inCoins = Item.getInCoins(newHandItemId);
			newHand_inFoods = Item.getInFoods(newHandItemId);
			newHand_inSilvers = Item.getInSilvers(newHandItemId);
			newHand_inItems = Item.getInItems(newHandItemId);

		}

		// A user without VIP sees the newbie offer only on the first visit (dayTaskState 0 when the
		// button was clicked). Later visits show the privileges page instead.
		if (vipState == 0) {
			// 未开通黄钻
			if (isFirstNewHand) {
				initNewHandNoVip();
				status_vip = STATUS_VIP_NEWHAND;
			} else {
				// 黄钻特权界面
				initPrivilegedVip();
				status_vip = STATUS_VIP_PRIVILEGED;
			}
		} else {
			// 已开通黄钻
			initNewHandVip();
			status_vip = STATUS_VIP_NEWHAND;
		}

		// Only the new-player page needs this layout, since initPrivilegedVip already built the
		// privileges page. isGainDayTaskVipAward is cleared so runNewHand does not exit on a claim
		// flag left from before.
		if (status_vip == STATUS_VIP_NEWHAND) {
			isGainDayTaskVipAward = false;

			listItemH = BaseRes.getResHeight(2126, -1) + 8 * 2;
			int h = BasePaint.getFontHeight();
			if (listItemH < 10 + h * 2) {
				listItemH = 10 + h * 2;
			}

			int strW = BasePaint.getStringWidth(newHandDec3) + 50;
			newHandVipMenuW = 400;
			if (newHandVipMenuW < strW) {
				newHandVipMenuW = strW + 20;
			}

			newHandVipMenuH = listItemH * 3 + 110;
			newHandVipMenuX = (BaseUtil.getScreenW() - newHandVipMenuW) / 2;
			newHandVipMenuY = (BaseUtil.getScreenH() - newHandVipMenuH) / 2;
			

			ItemList.destroy(newHandVipItemListName);
			short[] listPos = new short[] {
					(short) (newHandVipMenuX + 6), (short) (newHandVipMenuY + 30),
					(short) (newHandVipMenuW - 18),
					(short) (newHandVipMenuH- 100), 
			};

			ItemList.newItemList(newHandVipItemListName, listPos);

			if (null != newHand_inItems) {
				int num = newHand_inItems.length;

				for (int i = 0; i < num; i++) {
					ItemList.addItem(newHandVipItemListName, listItemH);
				}
			}

			CommandList.destroy(newHandVipCommandListName, true);
			CommandList.newCmdGroup(newHandVipCommandListName);

			int w = valneRen.game.UtilAPI.getButtonWidth(6);
			int h2 = valneRen.game.UtilAPI.getButtonHeight(8);

			int x = newHandVipMenuX + 5;
			int y = newHandVipMenuY + newHandVipMenuH - h2 - 6;
			String img = "";
			// Command order sets the meaning of listPanelIdx, which runNewHand computes as
			// selected index + 1. Without VIP, the pay placeholder is 1 and return is 2. With VIP,
			// claim is 1, renew 2 and return 3. The placeholder has no text because drawNewHand
			// paints the pay image over it.
			if (vipState == 0) {
				String name1 = newHandVipCommandListName + "conVip";
				Command.newCmd(name1, w, h2);
				CommandList.addGroupCmd(newHandVipCommandListName, name1, x, y);
				listPanelIdx = 2;
			} else {
				// 领取
				String name2 = newHandVipCommandListName + "gain";
				Command.newCmd(name2, 6, 2639, 2639, "", w);
				CommandList.addGroupCmd(newHandVipCommandListName, name2, x, y);

				// 续费按钮
				x = newHandVipMenuX + (newHandVipMenuW - w) / 2;
				String name1 = newHandVipCommandListName + "conVip";
				Command.newCmd(name1, 8, -1, 3616, "续费黄钻", w);
				CommandList.addGroupCmd(newHandVipCommandListName, name1, x, y);
				listPanelIdx = 3;
			}

			x = newHandVipMenuX + newHandVipMenuW - w - 5;
			String name3 = newHandVipCommandListName + "return";
			Command.newCmd(name3, 6, 2547, 2547, "返回", w);
			CommandList.addGroupCmd(newHandVipCommandListName, name3, x, y);

			// Focus starts on the return button.
			CommandList.setSelectIdx(newHandVipCommandListName, name3);
		}

		return 0;
	}

	/**
	 * A press that started over the list, including 30 extra pixels for the scroll bar, scrolls
	 * it; any other press goes to the buttons. Returns -1 to close after a pay call, a return, or
	 * a successful claim. Returns 0 while the claim reply is pending.
	 */
	private static int runNewHand() {

		if (isGainDayTaskVipAward)
			return -1;

		int[] pos = ItemList.getPosInfo(newHandVipItemListName);

		if (UtilAPI.isPointStartInfield(pos[0], pos[1], pos[2] + 30, pos[3])) {
			ItemList.runItemList(newHandVipItemListName, 2);
		} else {
			String cmd = CommandList.run(newHandVipCommandListName, 2);

			if (cmd.endsWith("0")) {

			} else {

				listPanelIdx = CommandList.getSelectIdx(newHandVipCommandListName) + 1;
				if (cmd.endsWith("2")) {

					if (vipState == 0) {
						if (listPanelIdx == 1) {
							// 开通黄钻
							TencentOpenAPI.vipPay(0);
							return -1;
						} else if (listPanelIdx == 2) {
							return -1;
						}
					} else {
						if (listPanelIdx == 1) {
							// 领取奖励按钮
							reqGainDayTaskAward();
							valneRen.game.UtilAPI.initComConnectTip("领取奖励中，请稍候...");
							return 0;
						} else if (listPanelIdx == 2) {
							// 续费黄钻
							TencentOpenAPI.vipPay(0);
							return -1;
						} else if (listPanelIdx == 3) {
							return -1;
						}
					}

				}
			}
		}
		return 0;
	}

	/**
	 * Draws the frame and the gift rows: icon, name and count from newHand_inItems, clipped and
	 * shifted by the scroll offset. Then come the buttons and the pay image painted over the
	 * placeholder command. The "1" images are used for vipState 1 and 2, and the plain pay button
	 * centred on the command otherwise. Then the texts above the list and the button bar, and the
	 * VIP icon in the corner when the user has VIP.
	 */
	private static void drawNewHand() {

		// 整个绘制背景
		valneRen.game.UtilAPI.drawBox(7, newHandVipMenuX - 1, newHandVipMenuY - 5,
				newHandVipMenuW + 2, newHandVipMenuH + 7);

		// 绘制列表背景
		String listKey = newHandVipItemListName;
		int[] pos = ItemList.getPosInfo(listKey);

		int[] currClip = BasePaint.getClip();
		int num = ItemList.getItemNum(listKey);
		if (num == 0) {
			valneRen.game.UtilAPI.drawBox(5, newHandVipMenuX + 5, newHandVipMenuY + 30,
					newHandVipMenuW - 10, newHandVipMenuH - 70);

			BasePaint.setColor(0x6edcc8);
			BasePaint.drawString("列表为空", newHandVipMenuX + 15, newHandVipMenuY + 35, 0);
		} else {
			BasePaint.setClip(pos[0] - 3, pos[1] - 3, pos[2] + 20, pos[3]);
			int x = pos[0] + 6;
			for (int i = 0; i < num; i++) {

				short[] info = newHand_inItems[i];

				// 得到y坐标
				int y = pos[1] + ItemList.getItemPos(listKey, i) - pos[4];
				// A row is skipped when its top is at or below the list bottom or its bottom is at
				// or above the list top; pos[4] is the scroll offset.
				if (y >= pos[1] + pos[3])
					continue;

				if (y + listItemH <= pos[1])
					continue;
				valneRen.game.UtilAPI.drawBox(5, pos[0], y, pos[2], listItemH);

				short icon = Item.getIcon(info[0]);
				int iw = BaseRes.getResWidth(icon, -1);
				int ih = BaseRes.getResHeight(icon, -1);

				y += (listItemH - ih) / 2;

				BaseRes.drawPng(icon, x, y, 0);
				BasePaint.drawString(Item.getName(info[0]), x + iw + 5, y, 0);
				BasePaint.drawString("数量：" + info[1], x + iw + 5, y + ih
						- BasePaint.getFontHeight(), 0);
			}

			ItemList.drawScroll(listKey, pos[0] + pos[2] + 3, pos[1], pos[3]);
			BasePaint.setClip(currClip[0], currClip[1], currClip[2], currClip[3]);
		}

		// 绘制命令按钮
		CommandList.draw(newHandVipCommandListName, listPanelIdx == 1 || listPanelIdx == 2
				|| listPanelIdx == 3);

		// 重绘钻石
		int x = CommandList.getGroupCmdPosX(newHandVipCommandListName,
				newHandVipCommandListName + "conVip")
				- (BasePaint.getImageWidth(RES_VIP_PAY_BUTTON) - Command
						.getCmdWidth(newHandVipCommandListName + "conVip")) / 2;
		int y = CommandList.getGroupCmdPosY(newHandVipCommandListName,
				newHandVipCommandListName + "conVip")
				- (BasePaint.getImageHeight(RES_VIP_PAY_BUTTON) - Command.getCmdHeight(newHandVipCommandListName
						+ "conVip")) / 2;
		if (vipState == 1) {
			BasePaint.drawImage(RES_VIP_PAY_BUTTON + "1", x, y, 0, 0);
		} else if (vipState == 2) {
			BasePaint.drawImage(RES_VIPYEAR_PAY_BUTTON + "1", x, y, 0, 0);
		} else {
			x = CommandList.getGroupCmdPosX(newHandVipCommandListName,
					newHandVipCommandListName + "conVip");
			y = CommandList.getGroupCmdPosY(newHandVipCommandListName,
					newHandVipCommandListName + "conVip");
			int w3 = Command.getCmdWidth(newHandVipCommandListName + "conVip");
			int h3 = Command.getCmdHeight(newHandVipCommandListName + "conVip");

			drawVipPayButton(x + (w3 - BasePaint.getImageWidth(RES_VIP_PAY_BUTTON))
					/ 2, y + (h3 - BasePaint.getImageHeight(RES_VIP_PAY_BUTTON)) / 2);
		}

		y = CommandList.getGroupCmdPosY(newHandVipCommandListName,
				newHandVipCommandListName + "return") - 5;

		valneRen.game.UtilAPI.drawButton(newHandVipMenuX + 10, y, 10,
				newHandVipMenuW - 20, -1,false);

		// 绘制提示字

		BasePaint.setColor(0xffff00);
		BasePaint.drawString(vipState == 0 ? newHandDec2: newHandDec1,
				newHandVipMenuX
						+ (newHandVipMenuW - BasePaint.getStringWidth(newHandDec1)) / 2,
				pos[1] - BasePaint.getFontHeight() - 5, 0);

		BasePaint.drawString(newHandDec3,
				newHandVipMenuX
						+ (newHandVipMenuW - BasePaint.getStringWidth(newHandDec3)) / 2,
				y - BasePaint.getFontHeight() - 5, 0);

		if (vipState == 1 || vipState == 2) {
			drawVipIcon(newHandVipMenuX, newHandVipMenuY);
		}
	}

	static void initNewHandVip() {

	}

	static int runNewHandVip() {

		return 0;
	}

	static void drawNewHandVip() {
	}

	static void initNewHandNoVip() {

	}

	static int runNewHandNoVip() {

		return 0;
	}

	static void drawNewHandNoVip() {

	}

	// ********** 初始化每日礼包
	static int dayTaskState = -1;
	/**
	 * dayTaskState (above) is -1 before any info, 0 when the new-player gift is not yet opened, 1
	 * once opened, 2 for the daily gift and 3 for neither, as reqCurDayTaskInfoResult sets it.
	 * dayTaskAward_items holds {VIP level, gift item id} pairs from the day-task reply; level -1
	 * marks an entry without an item.
	 */
	private static short[][] dayTaskAward_items;
	private static int curDayTaskAward_coin;
	private static int curDayTaskAward_food;
	private static int curDayTaskAward_silver;
	private static short[][] curDayTaskAward_items = new short[][] { { 5, 1 },
			{ 5, 3 }, { 5, 5 }, { 5, 7 }, { 5, 9 }, { 5, 11 }, };

	private static short[][] curDayTaskAward_items1 = new short[][] { { 5, 1 },
			{ 5, 3 }, { 5, 5 }, { 5, 7 }, { 5, 9 }, { 5, 11 }, };

	private static int nextDayTaskAward_coin;
	private static int nextDayTaskAward_food;
	private static int nextDayTaskAward_silver;
	private static short[][] nextDayTaskAward_items = new short[][] { { 5, 1 },
			{ 5, 3 }, { 5, 5 }, { 5, 7 }, { 5, 9 }, { 5, 11 }, };

	static int dayTaskMenuX;
	static int dayTaskMenuY;
	static int dayTaskMenuW;
	static int dayTaskMenuH;
	/**
	 * The level-up dialog uses the same strings for its list and command names. Opening either
	 * dialog therefore destroys and rebuilds the same ItemList and CommandList instances.
	 */
	static final String dayTaskItemListName = "dayTask";
	static final String dayTaskItemListName1 = "dayTask1";
	static final String dayTaskItemListName2 = "dayTask2";

	static final String dayTaskCommandListName = "dayTask";

	/**
	 * Without VIP it shows the privileges page. Otherwise it picks three gifts from
	 * dayTaskAward_items by level: equal to vipLevel for the current list, 0 for the year list,
	 * vipLevel + 1 for the next-level list. With vipLevel 3 and entries {3,101}, {0,200}, {4,102},
	 * that gives 101, 200 and 102. Because of the else-if order, a level-0 entry counts as the
	 * current gift when vipLevel is 0.
	 */
	private static int initDayTask() {

		if (vipState == -1)
			return -1;

		if (vipState == 0) {
			// 未开通黄钻时显示特权界面
			initPrivilegedVip();
			status_vip = STATUS_VIP_PRIVILEGED;
		} else {
			status_vip = STATUS_VIP_DAYTASK;
			if (vipState == 1) {
				// 初始化黄钻礼包
				initDayTaskVip();
			} else {
				// 初始化年费黄钻礼包
				initDayTaskYearVip();
			}

			isGainDayTaskVipAward = false;

			short curAwardId = -1;
			short curAward1Id = -1;
			short nextAwardId = -1;
			if (null != dayTaskAward_items) {
				for (int i = 0; i < dayTaskAward_items.length; i++) {
					if (dayTaskAward_items[i][0] == vipLevel) {
						curAwardId = dayTaskAward_items[i][1];
					} else if (dayTaskAward_items[i][0] == 0) {
						curAward1Id = dayTaskAward_items[i][1];
					} else if (dayTaskAward_items[i][0] == vipLevel + 1) {
						nextAwardId = dayTaskAward_items[i][1];
					}
				}
			}

			// A negative id means no gift. The empty array then keeps that list's item rows at
			// zero.
			if (curAwardId >= 0) {
				curDayTaskAward_coin = Item.getInCoins(curAwardId);
				curDayTaskAward_food = Item.getInFoods(curAwardId);
				curDayTaskAward_silver = Item.getInSilvers(curAwardId);
				curDayTaskAward_items = Item.getInItems(curAwardId);
			} else {
				curDayTaskAward_items = new short[0][];
			}
			if (curAward1Id >= 0) {
				curDayTaskAward_items1 = Item.getInItems(curAward1Id);
			} else {
				curDayTaskAward_items1 = new short[0][];
			}

			if (nextAwardId >= 0) {
				nextDayTaskAward_coin = Item.getInCoins(nextAwardId);
				nextDayTaskAward_food = Item.getInFoods(nextAwardId);
				nextDayTaskAward_silver = Item.getInSilvers(nextAwardId);
				nextDayTaskAward_items = Item.getInItems(nextAwardId);
			} else {
				nextDayTaskAward_items = new short[0][];
			}

			// 计算
			listItemH = BaseRes.getResHeight(2126, -1) + 8 * 2;
			int h = BasePaint.getFontHeight();
			if (listItemH < 10 + h * 2) {
				listItemH = 10 + h * 2;
			}

			int x = 0;
			dayTaskMenuW = 450;
			int listItemHeight;
			// At the top level there is no next-level list, so the dialog is one list tall; below
			// it there is room for two. With 56-pixel rows the top level gives a list of 173 and a
			// dialog of 323, and lower levels give 117 and 384.
			if (vipLevel == vipMaxLevel) {
				listItemHeight = listItemH * 3 + 5;
				dayTaskMenuH = listItemHeight + 150;
			} else {
				listItemHeight = listItemH * 2 + 5;
				dayTaskMenuH = listItemHeight * 2 + 150;
			}

			dayTaskMenuX = (BaseUtil.getScreenW() - dayTaskMenuW) / 2;
			dayTaskMenuY = (BaseUtil.getScreenH() - dayTaskMenuH) / 2;

			// Two side-by-side lists of (450 - 50) / 2 = 200 pixels each: the current gift from
			// the left edge plus 6, and the year gift from the dialog's centre.
			int listItemWidth = (dayTaskMenuW - 50) / 2;
			ItemList.destroy(dayTaskItemListName);
			short[] listPos = new short[] {
					(short) (dayTaskMenuX + 6),
					(short) (dayTaskMenuY + 50),
					(short) (listItemWidth),
					(short) (listItemHeight), };

			ItemList.newItemList(dayTaskItemListName, listPos);
			int h1 = listItemH;
			// Coin, food and silver rows are added only for positive amounts and come before the
			// item rows. drawDayTask counts them the same way to index the items.
			if (curDayTaskAward_coin > 0) {
				ItemList.addItem(dayTaskItemListName, h1);
			}
			if (curDayTaskAward_food > 0) {
				ItemList.addItem(dayTaskItemListName, h1);
			}
			if (curDayTaskAward_silver > 0) {
				ItemList.addItem(dayTaskItemListName, h1);
			}
			if (null != curDayTaskAward_items) {
				int num3 = curDayTaskAward_items.length;
				for (int i = 0; i < num3; i++) {
					ItemList.addItem(dayTaskItemListName, h1);
				}
			}

			x = dayTaskMenuW / 2 + dayTaskMenuX;
			int y = dayTaskMenuY + 50;

			listPos = new short[] { (short) (x), (short) (y),
					(short) (listItemWidth), (short) (listItemHeight), };
			ItemList.destroy(dayTaskItemListName1);
			ItemList.newItemList(dayTaskItemListName1, listPos);
			if (null != curDayTaskAward_items1) {
				int num3 = curDayTaskAward_items1.length;
				for (int i = 0; i < num3; i++) {
					ItemList.addItem(dayTaskItemListName1, h1);
				}
			}

			
			if (vipLevel != vipMaxLevel) {
				x = dayTaskMenuX + 6;
				// The next-level list sits 60 pixels below the year list and spans the dialog
				// width less 18.
				y = dayTaskMenuY + 50 + ItemList.getPosInfo(dayTaskItemListName1)[3] + 60;

				listPos = new short[] { (short) (x), (short) (y),
						(short) (dayTaskMenuW - 18), (short) (listItemHeight), };
				ItemList.destroy(dayTaskItemListName2);
				ItemList.newItemList(dayTaskItemListName2, listPos);
				if (nextDayTaskAward_coin > 0) {
					ItemList.addItem(dayTaskItemListName2, h1);
				}
				if (nextDayTaskAward_food > 0) {
					ItemList.addItem(dayTaskItemListName2, h1);
				}
				if (nextDayTaskAward_silver > 0) {
					ItemList.addItem(dayTaskItemListName2, h1);
				}
				if (null != nextDayTaskAward_items) {
					int num3 = nextDayTaskAward_items.length;
					for (int i = 0; i < num3; i++) {
						ItemList.addItem(dayTaskItemListName2, h1);
					}
				}
			}
			
			CommandList.destroy(dayTaskCommandListName, true);
			CommandList.newCmdGroup(dayTaskCommandListName);

			int w = valneRen.game.UtilAPI.getButtonWidth(6);
			int h4 = valneRen.game.UtilAPI.getButtonHeight(8);

			int strW1 = 0;
			int strW2 = 0;

			// 黄钻按钮
			int[] pos = ItemList.getPosInfo(dayTaskItemListName);
			// Pay buttons are centred 5 pixels under their lists. These commands have only a size,
			// since drawDayTask paints the pay images over them. Order: monthly pay 0, year pay 1,
			// claim 2, return 3. That matches listPanelIdx in runDayTask with no offset.
			x = pos[0]+(pos[2]-w)/2;
			y = pos[1]+pos[3]+5;
			String name = dayTaskCommandListName + "conVip";
			Command.newCmd(name, w,h4);
			CommandList.addGroupCmd(dayTaskCommandListName, name, x, y);
			
			// 年费黄钻按钮
			pos = ItemList.getPosInfo(dayTaskItemListName1);
			x = pos[0]+(pos[2]-w)/2;
			y = pos[1]+pos[3]+5;
			name = dayTaskCommandListName + "conVip"+1;
			Command.newCmd(name, w,h4);
			CommandList.addGroupCmd(dayTaskCommandListName, name, x, y);

			// 领取奖励按钮
			x = dayTaskMenuX + 5;
			y = dayTaskMenuY + dayTaskMenuH - h4 - 6;
			name = dayTaskCommandListName + "gain";
			Command.newCmd(name, 6, 2639, 2639, "", w);
			CommandList.addGroupCmd(dayTaskCommandListName, name, x, y);

			x = dayTaskMenuX + dayTaskMenuW - w - 5;
			String name3 = dayTaskCommandListName + "return";
			Command.newCmd(name3, 6, 2547, 2547, "返回", w);
			CommandList.addGroupCmd(dayTaskCommandListName, name3, x, y);

			listPanelIdx = 3;
			CommandList.setSelectIdx(dayTaskCommandListName, name3);
		}

		return 0;
	}

	/**
	 * A press that started over one of the three lists scrolls that list; the next-level list
	 * counts only below the top level. Any other press goes to the buttons. The pay buttons call
	 * vipPay with 0 or 1 and close, claim sends the request and shows a tip, and return closes. A
	 * successful claim sets isGainDayTaskVipAward, which closes the dialog on the next call.
	 */
	private static int runDayTask() {
		if (isGainDayTaskVipAward) {
			return -1;
		}
		int[] pos = ItemList.getPosInfo(dayTaskItemListName);
		int[] pos1 = ItemList.getPosInfo(dayTaskItemListName1);
		int[] pos2 = ItemList.getPosInfo(dayTaskItemListName2);
		if (UtilAPI.isPointStartInfield(pos[0], pos[1], pos[2] + 30, pos[3])) {
			ItemList.runItemList(dayTaskItemListName, 2);
		} else if (UtilAPI.isPointStartInfield(pos1[0], pos1[1], pos1[2] + 30, pos1[3])) {
			ItemList.runItemList(dayTaskItemListName1, 2);
		} else if (vipLevel != vipMaxLevel && UtilAPI.isPointStartInfield(pos2[0],
				pos2[1], pos2[2] + 30, pos2[3])) {
			ItemList.runItemList(dayTaskItemListName2, 2);
		} else {
			String cmd = CommandList.run(dayTaskCommandListName, 2);

			if (cmd.endsWith("0")) {

			} else {
				listPanelIdx = CommandList.getSelectIdx(dayTaskCommandListName);
				if (cmd.endsWith("2")) {
					if (listPanelIdx == 0) {
						// 开通黄钻
						TencentOpenAPI.vipPay(0);
						return -1;
					} else if (listPanelIdx == 1) {
						// 开通年费黄钻
						TencentOpenAPI.vipPay(1);
						return -1;
					} else if (listPanelIdx == 2) {
						// 领取奖励按钮
						reqGainDayTaskAward();
						valneRen.game.UtilAPI.initComConnectTip("领取奖励中，请稍候...");
					} else if (listPanelIdx == 3) {
						return -1;
					}

				}
			}
		}

		return 0;
	}

	/**
	 * Draws the title bar and background, then each list with a header. The current gift is headed
	 * by the VIP level and icon, then comes the year gift, and below the top level the next-level
	 * gift. The pay images are painted over the first two commands afterwards.
	 */
	private static void drawDayTask() {
		int h = valneRen.game.UtilAPI.getButtonHeight(9);
		valneRen.game.UtilAPI.drawButton(dayTaskMenuX - 1, dayTaskMenuY - h, 9,
				dayTaskMenuW + 3, "黄钻贵族每日礼包", false);

		// 整个绘制背景
		UIHandler.drawSecondComBak(dayTaskMenuX - 1, dayTaskMenuY - 5,
				dayTaskMenuW + 2, dayTaskMenuH + 7);

		int[] currClip = BasePaint.getClip();
		int h1 = BasePaint.getFontHeight();

		int[] pos = ItemList.getPosInfo(dayTaskItemListName);
		BasePaint.setColor(0xffff00);
		String str = "您是黄钻贵族：" + vipLevel + "级";

		BasePaint.drawString(str, pos[0], pos[1] - h1 - 5, 0);
		drawVipIcon(pos[0] + BasePaint.getStringWidth(str), pos[1]
				- BasePaint.getImageHeight(getVipIconImageName()) - 5);

		String listKey = dayTaskItemListName;
		BasePaint.setClip(pos[0] - 3, pos[1] - 3, pos[2] + 20, pos[3]);
		int x = pos[0] + 6;
		int num = ItemList.getItemNum(listKey);

		BasePaint.setColor(0x6edcc8);

		// n1 标记待绘制的铜钱/粮食/白银行，n2 为这些行的数量
		int n1 = 0;
		int n2 = 0;
		short id = 0;
		String dec = "";
		int num1 = 0;

		if (curDayTaskAward_coin > 0) {
			n1 |= 0x2;
			n2++;
		}

		if (curDayTaskAward_food > 0) {
			n1 |= 0x4;
			n2++;
		}

		if (curDayTaskAward_silver > 0) {
			n1 |= 0x8;
			n2++;
		}

		// Each resource bit is cleared when it is used, before the visibility check, so rows
		// scrolled out of view still consume their bit. With coin and silver set, row 0 is coin,
		// row 1 silver, and row 2 is curDayTaskAward_items[0].
		for (int i = 0; i < num; i++) {
			if (n1 != 0) {
				if ((n1 & 0x2) == 0x2) {
					id = Item.getIcon(83);
					dec = "铜钱";
					num1 = curDayTaskAward_coin;
					n1 = n1 & ~0x2;
				} else if ((n1 & 0x4) == 0x4) {
					id = Item.getIcon(54);
					dec = "粮食";
					num1 = curDayTaskAward_food;

					n1 = n1 & ~0x4;
				} else if ((n1 & 0x8) == 0x8) {
					id = Item.getIcon(95);
					dec = "白银";
					num1 = curDayTaskAward_silver;

					n1 = n1 & ~0x8;
				}
			} else {
				short[] info = curDayTaskAward_items[i - n2];
				id = Item.getIcon(info[0]);
				dec = Item.getName(info[0]);
				num1 = info[1];
			}

			// 得到y坐标
			int y = pos[1] + ItemList.getItemPos(listKey, i) - pos[4];
			if (y >= pos[1] + pos[3])
				continue;

			if (y + listItemH <= pos[1])
				continue;
			valneRen.game.UtilAPI.drawBox(5, pos[0], y, pos[2], listItemH);

			
			int iw = BaseRes.getResWidth(id, -1);
			int ih = BaseRes.getResHeight(id, -1);

			y += (listItemH - ih) / 2;

			BaseRes.drawPng(id, x, y, 0);
			BasePaint.drawString(dec, x + iw + 5, y, 0);
			BasePaint.drawString("数量：" + num1, x + iw + 5, y + ih
					- BasePaint.getFontHeight(), 0);

		}

		ItemList.drawScroll(listKey, pos[0] + pos[2] + 3, pos[1], pos[3]);
		BasePaint.setClip(currClip[0], currClip[1], currClip[2], currClip[3]);
		
		listKey = dayTaskItemListName1;
		pos = ItemList.getPosInfo(listKey);

		String str2 = "年费黄钻";
		if (vipState != 2) {
			str2 = "年费黄钻";
		} else {
			str2 = "您是年费黄钻";
		}

		
		BasePaint.setColor(0xffff00);
		BasePaint.drawString(str2, pos[0], pos[1] - h1 - 5, 0);

		BasePaint.setClip(pos[0] - 3, pos[1] - 3, pos[2] + 20, pos[3]);
		x = pos[0] + 6;
		num = ItemList.getItemNum(listKey);

		BasePaint.setColor(0x6edcc8);
		
		
		// Year rows are items only, one per curDayTaskAward_items1 entry.
		for (int i = 0; i < num; i++) {
			 short[] info = curDayTaskAward_items1[i];
			
			// 得到y坐标
			int y = pos[1] + ItemList.getItemPos(listKey, i) - pos[4];
			if (y >= pos[1] + pos[3])
				continue;

			if (y + listItemH <= pos[1])
				continue;
			valneRen.game.UtilAPI.drawBox(5, pos[0], y, pos[2], listItemH);

			short icon = Item.getIcon(info[0]);
			int iw = BaseRes.getResWidth(icon, -1);
			int ih = BaseRes.getResHeight(icon, -1);

			y += (listItemH - ih) / 2;

			BaseRes.drawPng(icon, x, y, 0);
			BasePaint.drawString(Item.getName(info[0]), x + iw + 5, y, 0);
			BasePaint.drawString("数量：" + info[1], x + iw + 5, y + ih
					- BasePaint.getFontHeight(), 0);

		}

		ItemList.drawScroll(listKey, pos[0] + pos[2] + 3, pos[1], pos[3]);
		BasePaint.setClip(currClip[0], currClip[1], currClip[2], currClip[3]);

		if (vipLevel != vipMaxLevel) {
			listKey = dayTaskItemListName2;
			pos = ItemList.getPosInfo(listKey);
			num = ItemList.getItemNum(listKey);
			
			BasePaint.setColor(0xffff00);
			BasePaint.drawString("如果您升级到下一黄钻贵族，您将获得这些奖励：", pos[0], pos[1] - h1 - 5, 0);

			BasePaint.setClip(pos[0] - 3, pos[1] - 3, pos[2] + 20, pos[3]);
			x = pos[0] + 6;

			BasePaint.setColor(0x6edcc8);
			int n = 0;
			int count = 0;
			if (nextDayTaskAward_coin > 0) {
				n = n | 0x2;
				count++;
			}
			if (nextDayTaskAward_food > 0) {
				n = n | 0x4;
				count++;
			}
			if (nextDayTaskAward_silver > 0) {
				n = n | 0x8;
				count++;
			}
			// Same resource-first order as the current list, with count as the number of resource
			// rows before the items.
			for (int i = 0; i < num; i++) {

				if (n != 0) {
					if ((n & 0x2) == 0x2) {
						id = Item.getIcon(83);
						dec = "铜钱";
						num1 = nextDayTaskAward_coin;

						n = n & ~0x2;

					} else if ((n & 0x4) == 0x4) {
						id = Item.getIcon(54);
						dec = "粮食";
						num1 = nextDayTaskAward_food;

						n = n & ~0x4;

					} else if ((n & 0x8) == 0x8) {
						id = Item.getIcon(95);
						dec = "白银";
						num1 = nextDayTaskAward_silver;

						n = n & ~0x8;

					}

				} else {
					short[] info = nextDayTaskAward_items[i - count];
					id = Item.getIcon(info[0]);
					dec = Item.getName(info[0]);
					num1 = info[1];
				}

				// 得到y坐标
				int y = pos[1] + ItemList.getItemPos(listKey, i) - pos[4];
				if (y >= pos[1] + pos[3])
					continue;

				if (y + listItemH <= pos[1])
					continue;
				valneRen.game.UtilAPI.drawBox(5, pos[0], y, pos[2], listItemH);

				int iw = BaseRes.getResWidth(id, -1);
				int ih = BaseRes.getResHeight(id, -1);

				y += (listItemH - ih) / 2;

				BaseRes.drawPng(id, x, y, 0);
				BasePaint.drawString(dec, x + iw + 5, y, 0);
				BasePaint.drawString("数量：" + num1, x + iw + 5, y + ih
						- BasePaint.getFontHeight(), 0);
			}

			ItemList.drawScroll(listKey, pos[0] + pos[2] + 3, pos[1], pos[3]);
			BasePaint.setClip(currClip[0], currClip[1], currClip[2], currClip[3]);
		}

		CommandList.draw(dayTaskCommandListName, listPanelIdx == 0 || listPanelIdx == 1
				|| listPanelIdx == 2 || listPanelIdx == 3);

		// 重绘图
		String img ;
		// Centres the pay image on its command. drawVipPayButton picks the "1" variant itself, so
		// img here only supplies the size used for centring.
		img = RES_VIP_PAY_BUTTON;
		drawVipPayButton((CommandList.getGroupCmdPosX(dayTaskCommandListName, dayTaskCommandListName
				+ "conVip")+(Command.getCmdWidth(dayTaskCommandListName + "conVip") - BasePaint.getImageWidth(img)) / 2),
				CommandList.getGroupCmdPosY(dayTaskCommandListName, dayTaskCommandListName
						+ "conVip")+(Command.getCmdHeight(dayTaskCommandListName + "conVip") - BasePaint.getImageHeight(img)) / 2);

		img = RES_VIPYEAR_PAY_BUTTON;
		if (vipState == 2) {
			img += "1";
		}
		drawVipYearPayButton((CommandList.getGroupCmdPosX(dayTaskCommandListName, dayTaskCommandListName
				+ "conVip"+1)+(Command.getCmdWidth(dayTaskCommandListName + "conVip"+1) - BasePaint.getImageWidth(img)) / 2),
				CommandList.getGroupCmdPosY(dayTaskCommandListName, dayTaskCommandListName
						+ "conVip"+1)+(Command.getCmdHeight(dayTaskCommandListName + "conVip"+1) - BasePaint.getImageHeight(img)) / 2);

		int y = CommandList.getGroupCmdPosY(dayTaskCommandListName, dayTaskCommandListName
				+ "return") - 5;

		valneRen.game.UtilAPI.drawButton(dayTaskMenuX + 10, y, 10, dayTaskMenuW - 20, -1, false);
	}

	/**
	 * Set by reqGainDayTaskAwardResult on a successful claim and cleared when a gift dialog opens.
	 * runNewHand and runDayTask return -1 while it is set.
	 */
	private static boolean isGainDayTaskVipAward;

	private static void initDayTaskVip() {

	}

	private static int runDayTaskVip() {
		if (isGainDayTaskVipAward) {
			return -1;
		}

		return 0;
	}

	private static void drawDayTaskVip() {

	}

	// 年费礼包 *********************************************************************************
	private static void initDayTaskYearVip() {

	}

	private static int runDayTaskYearVip() {
		if (isGainDayTaskVipAward) {
			return -1;
		}

		return 0;
	}

	private static void drawDayTaskYearVip() {

	}

	// *** 黄钻特权界面 *******************************************************
	static int privilegeVipX;
	static int privilegeVipY;

	static String privalegeVipCommandListName = "privilegeVip";

	/**
	 * Centres the privileges image on screen. Three buttons of equal width (the renew text plus
	 * 30) go 450 pixels below its top, vertically centred in a 45-pixel band. Monthly pay sits 45
	 * pixels from the left, year pay is centred, and return sits 45 pixels from the right. Focus
	 * starts on return.
	 */
	private static void initPrivilegedVip() {
		status_vip = STATUS_VIP_PRIVILEGED;

		CommandList.destroy(privalegeVipCommandListName, true);
		CommandList.newCmdGroup(privalegeVipCommandListName);

		BasePaint.newImage(RES_PRIVILEGEDVIP);
		int bgW = BasePaint.getImageWidth(RES_PRIVILEGEDVIP);
		int bgH = BasePaint.getImageHeight(RES_PRIVILEGEDVIP);
		privilegeVipX = (BaseUtil.getScreenW() - bgW) / 2;
		privilegeVipY = (BaseUtil.getScreenH() - bgH) / 2;

		int b_x = 45;
		int b_y = 450;

		int b_h = 45;
		// 绘制按钮
		int w = BasePaint.getStringWidth("续费黄钻") + 30;
		int h = valneRen.game.UtilAPI.getButtonHeight(8);

		int x = b_x + privilegeVipX;
		int y = b_y + privilegeVipY + (b_h - h) / 2;
		String name1 = privalegeVipCommandListName + "1";
		Command.newCmd(name1, 8, -1, 3616, "开通黄钻", w);
		CommandList.addGroupCmd(privalegeVipCommandListName, name1, x, y);

		x = (bgW - w) / 2 + privilegeVipX;
		y = b_y + privilegeVipY + (b_h - h) / 2;
		name1 = privalegeVipCommandListName + "2";
		Command.newCmd(name1, 8, -1, 3616, "开通年费黄钻", w);
		CommandList.addGroupCmd(privalegeVipCommandListName, name1, x, y);

		x = bgW - b_x - w + privilegeVipX;
		y = b_y + privilegeVipY + (b_h - h) / 2;
		String name2 = privalegeVipCommandListName + "return";
		Command.newCmd(name2, 8, 2547, 2547, "返回", w);
		CommandList.addGroupCmd(privalegeVipCommandListName, name2, x, y);

		CommandList.setSelectIdx(privalegeVipCommandListName, name2);
	}

	/**
	 * Any activation closes the page: index 0 pays monthly, 1 pays yearly, and 2 only returns.
	 */
	private static int runPrivilegedVip() {

		String cmd = CommandList.run(privalegeVipCommandListName, 2);
		int selectIdx = CommandList.getSelectIdx(privalegeVipCommandListName);
		if (cmd.endsWith("2")) {

			if (selectIdx == 0) {
				// 开通黄钻
				TencentOpenAPI.vipPay(0);
				return -1;
			} else if (selectIdx == 1) {
				// 年费
				TencentOpenAPI.vipPay(1);
				return -1;
			}
			return -1;
		}
		return 0;
	}

	/**
	 * Paints the monthly and year pay images centred over the first two commands, choosing the "1"
	 * variants by vipState. The names built with + 1 and + 2 equal those built with "1" and "2" in
	 * initPrivilegedVip.
	 */
	private static void drawPrivilegedVip() {
		BasePaint.drawImage(RES_PRIVILEGEDVIP, privilegeVipX, privilegeVipY, 0, 0);

		CommandList.draw(privalegeVipCommandListName, false);

		int x = CommandList.getGroupCmdPosX(privalegeVipCommandListName,
				privalegeVipCommandListName + 1);
		int y = CommandList.getGroupCmdPosY(privalegeVipCommandListName,
				privalegeVipCommandListName + 1);
		int w = Command.getCmdWidth(privalegeVipCommandListName + 1);
		int h = Command.getCmdHeight(privalegeVipCommandListName + 1);

		String img = RES_VIP_PAY_BUTTON;
		if (vipState == 1 || vipState == 2) {
			img += "1";
		}
		BasePaint.drawImage(img, x + (w - BasePaint.getImageWidth(img)) / 2,
				y + (h - BasePaint.getImageHeight(img)) / 2, 0, 0);

		x = CommandList.getGroupCmdPosX(privalegeVipCommandListName,
				privalegeVipCommandListName + 2);
		y = CommandList.getGroupCmdPosY(privalegeVipCommandListName,
				privalegeVipCommandListName + 2);
		w = Command.getCmdWidth(privalegeVipCommandListName + 2);
		h = Command.getCmdHeight(privalegeVipCommandListName + 2);

		img = RES_VIPYEAR_PAY_BUTTON;
		if (vipState == 2) {
			img += "1";
		}
		BasePaint.drawImage(img, x + (w - BasePaint.getImageWidth(img)) / 2,
				y + (h - BasePaint.getImageHeight(img)) / 2, 0, 0);
	}

	// *** 升级礼包 ********************************************************
	static final String levelupTaskItemListName = "dayTask";
	/**
	 * Same strings as the day-task names, so the level-up and daily dialogs share their list and
	 * command instances, and each init destroys and rebuilds them.
	 */
	static final String levelupTaskItemListName1 = "dayTask1";

	static final String levelupTaskCommandListName = "dayTask";

	/**
	 * Set while input is outside the lists. The next press inside a list then clears the list drag
	 * anchor once through ItemList.setTempDragPointY(-1).
	 */
	static boolean isReset;

	/**
	 * Reads the gift for levelupItemId from Item and builds two lists in the second-UI content
	 * area: the normal award, and below it the VIP award, which drawLevelUp shows at double
	 * amounts. Rows go in only when levelupTaskAward_items is not null. Buttons: claim 0, renew 1,
	 * return 2, with focus on return.
	 */
	private static int initLevelUp() {

		if (vipState == -1)
			return -1;

		isHaveLevelupTaskAward = 1;

		isGainLevelupTaskAward = false;
		status_vip = STATUS_VIP_LEVELUP;

		levelupTaskAward_coin = Item.getInCoins(levelupItemId);
		levelupTaskAward_food = Item.getInFoods(levelupItemId);
		levelupTaskAward_silver = Item.getInSilvers(levelupItemId);
		levelupTaskAward_items = Item.getInItems(levelupItemId);

		// 计算
		listItemH = BaseRes.getResHeight(2126, -1) + 8 * 2;
		int h = BasePaint.getFontHeight();
		if (listItemH < 10 + h * 2) {
			listItemH = 10 + h * 2;
		}

		int h1 = 0;

		// 计算列表高

		levelupTaskMenuW = UIHandler.NewSUIMainBakPos[2];
		int h2 = 0;

		h2 = 10 + BasePaint.getFontHeight();

		// The first list is two rows tall. The second takes the remaining height less two font
		// lines and 25 pixels.
		int listItemHeight = listItemH * 2 + 5;

		levelupTaskMenuX = UIHandler.NewSUIMainBakPos[0];
		levelupTaskMenuY = UIHandler.NewSUIMainBakPos[4];

		levelupTaskMenuH = UIHandler.NewSUIMainBakPos[5];
		ItemList.destroy(levelupTaskItemListName);
		short[] listPos = new short[] { (short) (levelupTaskMenuX),
				(short) (levelupTaskMenuY + h2),
				(short) (levelupTaskMenuW - 30),
				(short) (listItemHeight), };

		ItemList.newItemList(levelupTaskItemListName, listPos);
		h1 = listItemH;
		if (null != levelupTaskAward_items) {
			if (levelupTaskAward_coin > 0) {
				ItemList.addItem(levelupTaskItemListName, h1);
			}
			if (levelupTaskAward_food > 0) {
				ItemList.addItem(levelupTaskItemListName, h1);
			}
			if (levelupTaskAward_silver > 0) {
				ItemList.addItem(levelupTaskItemListName, h1);
			}
			int num3 = levelupTaskAward_items.length;
			for (int i = 0; i < num3; i++) {
				ItemList.addItem(levelupTaskItemListName, h1);
			}
		}

		ItemList.destroy(levelupTaskItemListName1);

		listPos = new short[] {
				(short) (levelupTaskMenuX),
				(short) (levelupTaskMenuY + h2 + listItemHeight + h2),
				(short) (levelupTaskMenuW - 30),
				(short) (levelupTaskMenuH - 25 - BasePaint.getFontHeight() * 2 - listItemHeight), };

		ItemList.newItemList(levelupTaskItemListName1, listPos);
		if (null != levelupTaskAward_items) {
			if (levelupTaskAward_coin > 0) {
				ItemList.addItem(levelupTaskItemListName1, h1);
			}
			if (levelupTaskAward_food > 0) {
				ItemList.addItem(levelupTaskItemListName1, h1);
			}
			if (levelupTaskAward_silver > 0) {
				ItemList.addItem(levelupTaskItemListName1, h1);
			}
			int num3 = levelupTaskAward_items.length;
			for (int i = 0; i < num3; i++) {
				ItemList.addItem(levelupTaskItemListName1, h1);
			}
		}

		CommandList.destroy(levelupTaskCommandListName, true);
		CommandList.newCmdGroup(levelupTaskCommandListName);

		int x = 0;
		int y = 0;

		String img = "";

		// 领取
		int gainId = GAIN_VIP_AWARD;
		if (vipState == 0) {
			gainId = 2639;
		}

		String name2 = levelupTaskCommandListName + "gain";
		Command.newCmd(name2, 41, gainId, gainId, "",
				valneRen.game.UtilAPI.getButtonWidth(41));
		CommandList.addGroupCmd(
				levelupTaskCommandListName,
				name2,
				UIHandler.NewSUIMainBakPos[0],
				UIHandler.NewBtnY);

		// 续费按钮
		String name1 = levelupTaskCommandListName + "conVip";
		Command.newCmd(name1, 41, -1, -1,
				"续费黄钻", valneRen.game.UtilAPI.getButtonWidth(41));
		CommandList.addGroupCmd(
				levelupTaskCommandListName,
				name1,
				UIHandler.NewSUIMainBakPos[0]
						+ (UIHandler.NewSUIMainBakPos[2] - valneRen.game.UtilAPI
								.getButtonWidth(41)) / 2,
				UIHandler.NewBtnY);

		x = UIHandler.NewSUIMainBakPos[0]
				+ UIHandler.NewSUIMainBakPos[2]
				- valneRen.game.UtilAPI.getButtonWidth(40);
		y = UIHandler.NewBtnY;
		String name3 = levelupTaskCommandListName + "return";
		Command.newCmd(name3, 40, 2547,
				2547, "返回", valneRen.game.UtilAPI.getButtonWidth(40));
		CommandList.addGroupCmd(levelupTaskCommandListName, name3, x, y);

		listPanelIdx = 2;
		CommandList.setSelectIdx(levelupTaskCommandListName, name3);

		return 0;

	}

	/**
	 * Returns -1 on the shared return control, after a successful claim, and after renew or
	 * return. A claim sends the request and waits behind a tip. Presses are split between
	 * scrolling and buttons by where they started, as in runDayTask.
	 */
	private static int runLevelUp() {

		if (UIHandler.runNewSUIReturn() == 0) {
			return -1;
		}

		if (isGainLevelupTaskAward) {
			return -1;
		}
		int[] pos = ItemList.getPosInfo(levelupTaskItemListName);
		int[] pos1 = ItemList.getPosInfo(levelupTaskItemListName1);
		if (UtilAPI.isPointStartInfield(pos[0], pos[1], pos[2] + 30, pos[3])) {
			if (isReset) {
				ItemList.setTempDragPointY(-1);
				isReset = false;
			}
			ItemList.runItemList(levelupTaskItemListName, 2);
		} else if (UtilAPI.isPointStartInfield(pos1[0], pos1[1], pos1[2] + 30,
				pos1[3])) {
			if (isReset) {
				ItemList.setTempDragPointY(-1);
				isReset = false;
			}
			ItemList.runItemList(levelupTaskItemListName1, 2);
		} else {
			isReset = true;
			String cmd = CommandList.run(levelupTaskCommandListName, 2);

			if (cmd.endsWith("0")) {

			} else {
				listPanelIdx = CommandList.getSelectIdx(levelupTaskCommandListName);
				if (cmd.endsWith("2")) {

					if (listPanelIdx == 0) {
						// 领取奖励按钮
						reqGainLevelupTaskAward();
						valneRen.game.UtilAPI.initComConnectTip("领取奖励中，请稍候...");
					} else {
						if (listPanelIdx == 1) {
							// 续费黄钻
							TencentOpenAPI.vipPay(0);
							return -1;
						} else if (listPanelIdx == 2) {
							return -1;
						}
					}

				}
			}
		}
		return 0;
	}

	/**
	 * Draws both award lists, the second with every amount doubled, then the buttons and the pay
	 * image on the renew command: the year image for vipState 2 and the monthly one otherwise.
	 * Resource rows pass 83, 54 and 913 straight to BaseRes as picture ids.
	 */
	private static void drawLevelUp() {
		UIHandler.drawNewSecondUI("");

		int[] currClip = BasePaint.getClip();

		int h1 = BasePaint.getFontHeight();
		String listKey = levelupTaskItemListName;
		int[] pos = ItemList.getPosInfo(listKey);

		int x = pos[0];
		int y = pos[1];
		int w = pos[2];
		int h = pos[3];

		// 绘制介绍文字
		BasePaint.setColor(0xffff00);

		BasePaint.drawString("恭喜您升级了，您将获得以下奖励：", UIHandler.NewSUIMainBakPos[0]
				+ 5, UIHandler.NewSUIMainBakPos[4] + 5, 0);

		// 重新绘制列表框
		boolean scroll = ItemList.drawScroll(listKey, x + w, y + 5, h - 10);

		w += scroll ? 0 : 20;
		BasePaint.setClip(x, y, w, h);

		int num = ItemList.getItemNum(listKey);
		short id = 0;
		String dec = "";
		int num1 = 0;
		BasePaint.setColor(0x6edcc8);
		// n1 标记待绘制的铜钱/粮食/白银行，n2 为这些行的数量
		int n1 = 0;
		int n2 = 0;
		if (levelupTaskAward_coin > 0) {
			n1 |= 0x2;
			n2++;
		}

		if (levelupTaskAward_food > 0) {
			n1 |= 0x4;
			n2++;
		}

		if (levelupTaskAward_silver > 0) {
			n1 |= 0x8;
			n2++;
		}
		for (int i = 0; i < num; i++) {
			if (n1 != 0) {
				if ((n1 & 0x2) == 0x2) {
					id = 83;
					num1 = levelupTaskAward_coin;
					dec = "铜钱";
					n1 = n1 & ~0x2;
				} else if ((n1 & 0x4) == 0x4) {
					id = 54;
					num1 = levelupTaskAward_food;
					dec = "粮食";

					n1 = n1 & ~0x4;
				} else if ((n1 & 0x8) == 0x8) {
					id = 913;
					num1 = levelupTaskAward_silver;
					dec = "白银";

					n1 = n1 & ~0x8;
				}
			} else {
				// Item rows follow the n2 resource rows. This only matches the list built in
				// initLevelUp if that list also had the resource rows added.
				short[] info = levelupTaskAward_items[i - n2];
				id = Item.getIcon(info[0]);
				dec = Item.getName(info[0]);
				num1 = info[1];
			}

			// 得到y坐标
			int yy = y + ItemList.getItemPos(listKey, i) - pos[4];

			if (yy >= y + h) {
				continue;
			}

			if (yy + listItemH <= y) {
				continue;
			}
			valneRen.game.UtilAPI.drawBox(5, x, yy, w, listItemH);

			int iw = BaseRes.getResWidth(id, -1);
			int ih = BaseRes.getResHeight(id, -1);

			yy += (listItemH - ih) / 2;
			BaseRes.drawPng(id, x + 5, yy, 0);

			// 绘制名字
			BasePaint.drawString(dec, x + iw + 10, yy, 0);

			// 绘制数量
			BasePaint.drawString("数量：" + num1, x + iw + 10, yy + ih
					- BasePaint.getFontHeight(), 0);
		}
		BasePaint.setClip(currClip[0], currClip[1], currClip[2], currClip[3]);

		// 绘制黄钻贵族奖励列表
		listKey = levelupTaskItemListName1;
		pos = ItemList.getPosInfo(listKey);

		x = pos[0];
		y = pos[1];
		w = pos[2];
		h = pos[3];
		// 重新绘制列表框
		scroll = ItemList.drawScroll(listKey, x + w, y + 5, h - 10);
		w += scroll ? 0 : 20;

		// 绘制介绍文字
		BasePaint.setColor(0xffff00);
		String str = "黄钻贵族将获得以下奖励：";
		BasePaint.drawString(str, pos[0], pos[1] - h1 - 5, 0);
		drawVipIcon(pos[0] + BasePaint.getStringWidth(str) + 2, pos[1]
				- BasePaint.getImageHeight(getVipIconImageName()) - 5);

		BasePaint.setClip(x, y, w, h);

		num = ItemList.getItemNum(listKey);

		BasePaint.setColor(0x6edcc8);
		n1 = 0;
		n2 = 0;
		if (levelupTaskAward_coin > 0) {
			n1 = n1 | 0x2;
			n2++;
		}
		if (levelupTaskAward_food > 0) {
			n1 = n1 | 0x4;
			n2++;
		}
		if (levelupTaskAward_silver > 0) {
			n1 = n1 | 0x8;
			n2++;
		}
		// The VIP list repeats the normal list row for row with each amount doubled, so a gift of
		// 500 coins shows 1000.
		for (int i = 0; i < num; i++) {

			if (n1 != 0) {
				if ((n1 & 0x2) == 0x2) {
					id = 83;
					num1 = levelupTaskAward_coin * 2;
					dec = "铜钱";
					n1 = n1 & ~0x2;
				} else if ((n1 & 0x4) == 0x4) {
					id = 54;
					num1 = levelupTaskAward_food * 2;
					dec = "粮食";

					n1 = n1 & ~0x4;
				} else if ((n1 & 0x8) == 0x8) {
					id = 913;
					num1 = levelupTaskAward_silver * 2;
					dec = "白银";

					n1 = n1 & ~0x8;
				}
			} else {
				short[] info = levelupTaskAward_items[i - n2];
				id = Item.getIcon(info[0]);
				dec = Item.getName(info[0]);
				num1 = info[1] * 2;
			}

			// 得到y坐标
			int yy = y + ItemList.getItemPos(listKey, i) - pos[4];

			if (yy >= y + h) {
				continue;
			}

			if (yy + listItemH <= y) {
				continue;
			}
			valneRen.game.UtilAPI.drawBox(5, x, yy, w, listItemH);

			int iw = BaseRes.getResWidth(id, -1);
			int ih = BaseRes.getResHeight(id, -1);

			yy += (listItemH - ih) / 2;
			BaseRes.drawPng(id, x + 5, yy, 0);

			// 绘制名字
			BasePaint.drawString(dec, x + iw + 10, yy, 0);

			// 绘制数量
			BasePaint.drawString("数量：" + num1, x + iw + 10, yy + ih
					- BasePaint.getFontHeight(), 0);
		}

		BasePaint.setClip(currClip[0], currClip[1], currClip[2], currClip[3]);
		CommandList.draw(levelupTaskCommandListName, true);

		// 重绘图
		String img = RES_VIP_PAY_BUTTON;
		x = CommandList.getGroupCmdPosX(levelupTaskCommandListName,
				levelupTaskCommandListName + "conVip");
		y = CommandList.getGroupCmdPosY(levelupTaskCommandListName,
				levelupTaskCommandListName + "conVip");

		if (vipState == 0) {
			img = RES_VIP_PAY_BUTTON;
		} else {
			img = RES_VIP_PAY_BUTTON + "1";
		}

		if (vipState == 2) {
			img = RES_VIPYEAR_PAY_BUTTON + "1";
		}
		x += (Command.getCmdWidth(levelupTaskCommandListName + "conVip") - BasePaint
				.getImageWidth(img)) / 2;
		y += (Command.getCmdHeight(levelupTaskCommandListName + "conVip") - BasePaint
				.getImageHeight(img)) / 2;

		if (vipState == 2) {
			drawVipYearPayButton(x, y);
		} else {
			drawVipPayButton(x, y);
		}

	}

	// ******************************************************************************** 升级礼包数据
	private static int levelupItemId = -1;

	private static boolean isGainLevelupTaskAward;

	private static int levelupTaskAward_coin;
	private static int levelupTaskAward_food;
	private static int levelupTaskAward_silver;
	private static short[][] levelupTaskAward_items = new short[][] { { 5, 1 },
			{ 5, 3 }, { 5, 5 }, { 5, 7 }, { 5, 9 }, { 5, 11 }, };

	/**
	 * -1 until either event: set to 1 when the level-up dialog opens, and to 0 by a background
	 * reply reporting a claimable award.
	 */
	public static int isHaveLevelupTaskAward = -1;

	static int levelupTaskMenuX;
	static int levelupTaskMenuY;
	static int levelupTaskMenuW;
	static int levelupTaskMenuH;

	// ///////////////////////////////////////////
	static String newHandDec1 = "您是黄钻贵族，我们为你准备了以下价值24Q币的大礼包：";
	static String newHandDec2 = "成为黄钻贵族，将可获得以下价值24Q币的大礼包：";
	static String newHandDec3 = "此外，您还享受全场道具8折优惠，双倍升级礼包等尊贵特权！";
	static final String newHandVipItemListName = "newHandVip";

	static final String newHandVipCommandListName = "newHandVip";

	static int newHandVipMenuX;
	static int newHandVipMenuY;
	static int newHandVipMenuW;
	static int newHandVipMenuH;

	/**
	 * Row height shared by the gift dialogs and recomputed by each init: picture 2126's height
	 * plus 16, at least two font lines plus 10.
	 */
	static int listItemH;
	/**
	 * Selected button of the open gift dialog. Its meaning follows that dialog's command order.
	 */
	static int listPanelIdx;

	/**
	 * The body is the rate as one int in the "data" stream.
	 */
	private static void reqUpdataExpRate(int rate) {
		final String DOS_NAME = "data";

		BaseIO.openDos(DOS_NAME);
		BaseIO.writeInt(DOS_NAME, rate);
		byte[] bytes = BaseIO.dos2DataArray(DOS_NAME);
		BaseIO.closeDos(DOS_NAME);

		PacketBuffer.addSendPacket(PacketType.REQ_TXOPEN_UPDATE_EXPRATE, bytes);
	}

	/**
	 * The body is a single zero byte, as for the other query requests here.
	 */
	public static void reqTXFriendInfo() {// 获得邀请的好友信息
		byte[] bytes = new byte[] { 0 };
		PacketBuffer.addSendPacket(PacketType.REQ_TXOPEN_FRIENDINFO, bytes);
	}

	public static long invikeFriendId = -1;
	public static String invikeFriendName = "";
	public static long[] friendIds;
	public static String[] friendNames;

	public static long[] taskIds;
	public static String[] taskTiles;
	public static String[] taskDecs;
	public static String[] taskRewards;

	static String[] dynamics;

	/**
	 * Parses in wire order: the inviter id (long) and name, an int friend count with an id and
	 * name per friend, then a byte task count with id, title, description and reward text per
	 * task. It then clears the tip and rebuilds the main screen, so the lists get one row per
	 * friend and per task.
	 */
	public static void reqTXFriendInfoResult(String ret) {
		invikeFriendId = BaseIO.readLong(ret);
		invikeFriendName = BaseIO.readUTF(ret);

		int num = BaseIO.readInt(ret);

		friendIds = new long[num];
		friendNames = new String[num];
		for (int i = 0; i < num; i++) {
			friendIds[i] = BaseIO.readLong(ret);
			friendNames[i] = BaseIO.readUTF(ret);
		}

		// The task count is read as a byte, here and in updateTaskList.
		num = BaseIO.readByte(ret);

		taskIds = new long[num];
		taskTiles = new String[num];
		taskDecs = new String[num];
		taskRewards = new String[num];
		for (int i = 0; i < num; i++) {
			taskIds[i] = BaseIO.readLong(ret);
			taskTiles[i] = BaseIO.readUTF(ret);
			taskDecs[i] = BaseIO.readUTF(ret);
			taskRewards[i] = BaseIO.readUTF(ret);
		}

		valneRen.game.UtilAPI.setIsTip(false);

		// 打开主界面
		initMainMenu();
		status = status_Main;
	}

	public static void reqTaskList() {
		byte[] bytes = new byte[] { 0 };
		PacketBuffer.addSendPacket(PacketType.REQ_TXOPEN_TASKLIST, bytes);
	}

	public static void reqTaskListResult(String ret) {
		updateTaskList(ret);
	}

	/**
	 * Replaces all four task arrays from a byte count followed by id, title, description and
	 * reward per task. The on-screen list changes only when resetFriendTaskList runs, as
	 * reqRewardResult does.
	 */
	private static void updateTaskList(String ret) {

		int num = BaseIO.readByte(ret);

		taskIds = new long[num];
		taskTiles = new String[num];
		taskDecs = new String[num];
		taskRewards = new String[num];
		for (int i = 0; i < num; i++) {
			taskIds[i] = BaseIO.readLong(ret);
			taskTiles[i] = BaseIO.readUTF(ret);
			taskDecs[i] = BaseIO.readUTF(ret);
			taskRewards[i] = BaseIO.readUTF(ret);
		}
	}

	/**
	 * The body is the task id as one long.
	 */
	public static void reqReward(long taskId) {

		final String DOS_NAME = "data";

		BaseIO.openDos(DOS_NAME);
		BaseIO.writeLong(DOS_NAME, taskId);
		byte[] bytes = BaseIO.dos2DataArray(DOS_NAME);
		BaseIO.closeDos(DOS_NAME);

		PacketBuffer.addSendPacket(PacketType.REQ_TXOPEN_REWARD, bytes);
	}

	/**
	 * Byte 0 means success and is followed by the role's level, honour points, coins, food and
	 * depot data. A message and the updated task list follow in every case. The task list is
	 * rebuilt and the message shown in a big tip, with a success prefix when isSuc is 0.
	 */
	public static void reqRewardResult(String ret) {
		byte isSuc = BaseIO.readByte(ret);
		if (isSuc == 0) {
			Role.setLevel(BaseIO.readByte(ret));
			Role.setHonorPoint(BaseIO.readLong(ret));
			Role.setCoin(BaseIO.readLong(ret));
			Role.setFood(BaseIO.readLong(ret));
			Depot.loadDepot(ret);
		}
		String str = BaseIO.readUTF(ret);
		updateTaskList(ret);
		resetFriendTaskList();

		if (isSuc == 0) {
			str = "领取成功!\n" + str;
		}

		valneRen.game.UtilAPI.initComBigTip(str, 1);
	}

	public static void reqDynamics() {
		byte[] bytes = new byte[] { 0 };
		PacketBuffer.addSendPacket(PacketType.REQ_TXOPEN_DYNAMICS, bytes);
	}

	/**
	 * An int count followed by that many strings. The list is rebuilt at once, so the news page
	 * moves from loading text to content.
	 */
	public static void reqDynamicsResult(String ret) {
		int num = BaseIO.readInt(ret);

		dynamics = new String[num];
		for (int i = 0; i < num; i++) {
			dynamics[i] = BaseIO.readUTF(ret);
		}

		initNewsList();
	}

	/**
	 * 0 when the dialog chain asked, so the reply drives dialogs and failure tips; 1 for
	 * background refreshes that only update state. It is overwritten on each send, so only the
	 * latest request's type is kept.
	 */
	static int reqCurDayTaskInfoType;

	public static void reqCurDayTaskInfo(int type) {
		reqCurDayTaskInfoType = type;
		byte[] bytes = new byte[] { 0 };
		PacketBuffer.addSendPacket(PacketType.REQ_TXOPEN_UPDATE_DAYTASK_INFO, bytes);
	}

	/**
	 * A first byte other than 0 is a failure. Result 1 reports the new-player gift: state 0 if it
	 * was -1 and 1 otherwise, then the gift item id, where -1 is a failure. Result 2 reports the
	 * daily gift: a flag (-1 is a failure) and a byte count of {level, item id} entries, where
	 * level -1 has no id after it. Any other result sets state 3. For type 0, each success path
	 * ends in initVipUpdate(0), and each failure shows a tip and ends the chain with
	 * initVipUpdate(-1).
	 */
	public static void reqCurDayTaskInfoResult(String ret) {
		dayTaskUpdateStatus = 1;
		if (BaseIO.readByte(ret) == 0) {
			byte result = BaseIO.readByte(ret);
			if (result == 1) {
				if (dayTaskState == -1) {
					dayTaskState = 0;
				} else {
					dayTaskState = 1;
				}
				newHandItemId = BaseIO.readShort(ret);
				if (newHandItemId == -1) {
					if (reqCurDayTaskInfoType == 0) {
						valneRen.game.UtilAPI.initComTip("更新失败！");
						initVipUpdate(-1);
					}
					return;
				}
				valneRen.game.UtilAPI.setIsTip(false);
			} else if (result == 2) {
				byte hasTaskAward = BaseIO.readByte(ret);
				if (hasTaskAward == -1) {
					if (reqCurDayTaskInfoType == 0) {
						valneRen.game.UtilAPI.initComTip("更新失败！");
						initVipUpdate(-1);
					}
					return;
				}
				if (reqCurDayTaskInfoType == 0) {
					valneRen.game.UtilAPI.setIsTip(false);
				}
				dayTaskState = result;
				int num = BaseIO.readByte(ret);
				dayTaskAward_items = new short[num][2];
				for (int i = 0; i < num; i++) {
					byte level = BaseIO.readByte(ret);
					if (level != -1) {
						short itemId = BaseIO.readShort(ret);
						dayTaskAward_items[i][0] = (short) level;
						dayTaskAward_items[i][1] = (short) itemId;
					} else {
						dayTaskAward_items[i][0] = -1;
					}
				}
			} else {
				dayTaskState = 3;
			}

			if (reqCurDayTaskInfoType == 0) {
				initVipUpdate(0);
			}
		} else {
			if (reqCurDayTaskInfoType == 0) {
				valneRen.game.UtilAPI.initComTip("更新失败！");
				initVipUpdate(-1);
			}
		}
	}

	public static void reqGainDayTaskAward() {
		byte[] bytes = new byte[] { 0 };
		PacketBuffer.addSendPacket(PacketType.REQ_TXOPEN_GAIN_DAYTASK_AWARD, bytes);
	}

	/**
	 * Same reply layout as reqRewardResult, without the task list. Success sets
	 * isGainDayTaskVipAward so the open gift dialog closes. Either way a type-1 day-task refresh
	 * follows, updating dayTaskState and the button image.
	 */
	public static void reqGainDayTaskAwardResult(String ret) {
		byte isSuc = BaseIO.readByte(ret);
		if (isSuc == 0) {
			Role.setLevel(BaseIO.readByte(ret));
			Role.setHonorPoint(BaseIO.readLong(ret));
			Role.setCoin(BaseIO.readLong(ret));
			Role.setFood(BaseIO.readLong(ret));
			Depot.loadDepot(ret);
		}
		String str = BaseIO.readUTF(ret);

		if (isSuc == 0) {
			str = "领取成功!\n" + str;
			isGainDayTaskVipAward = true;
		}

		valneRen.game.UtilAPI.initComBigTip(str, 1);

		reqCurDayTaskInfo(1);
	}

	private static int reqLevelUpTaskInfoType;

	/**
	 * Type 0 drives the dialog chain. Type 1 is the background refresh used by
	 * runUpdateLevelUpTask and after a claim reply.
	 */
	public static void reqLevelUpTaskInfo(int type) {
		reqLevelUpTaskInfoType = type;
		byte[] bytes = new byte[] { 0 };
		PacketBuffer.addSendPacket(PacketType.REQ_TXOPEN_UPDATE_LEVELUPTASK_INFO, bytes);
	}

	/**
	 * Any reply shows the level button. A first byte of -1 is a failure. Otherwise a byte of 0
	 * means an award is claimable, and a short gift item id follows. For type 0 the chain
	 * continues with initVipUpdate(1), and for type 1 isHaveLevelupTaskAward becomes 0. Any other
	 * value means nothing is claimable. From level 60 up the button is hidden; below that, type 0
	 * shows a tip naming the next multiple of 10, so level 23 gives 30 and level 30 gives 40.
	 */
	public static void reqLevelUpTaskInfoResult(String ret) {
		isShowLevelUpIcon = true;
		levelUpTaskUpdaetStatus = 0;

		if (BaseIO.readByte(ret) == -1) {
			if (reqLevelUpTaskInfoType == 0) {
				valneRen.game.UtilAPI.initComTip("更新失败！");
				initVipUpdate(-1);
			}
			isShowAbleGainLevelUpAwardIcon = false;
			return;
		}
		byte isCanGain = BaseIO.readByte(ret);
		if (isCanGain == 0) {
			isShowAbleGainLevelUpAwardIcon = true;
			levelupItemId = BaseIO.readShort(ret);
			// An id of -1 ends the chain with a failure tip, whatever the request type.
			if (levelupItemId == -1) {
				valneRen.game.UtilAPI.initComTip("更新失败！");
				initVipUpdate(-1);
				return;
			}
			if (reqLevelUpTaskInfoType == 0) {
				valneRen.game.UtilAPI.setIsTip(false);
				initVipUpdate(1);
			} else {
				isHaveLevelupTaskAward = 0;
			}
		} else {
			isShowAbleGainLevelUpAwardIcon = false;

			if (Role.getLevel() >= 60) {
				valneRen.game.UtilAPI.setIsTip(false);
				isShowLevelUpIcon = false;
				initVipUpdate(-1);
				status_vip = -1;
			} else if (reqLevelUpTaskInfoType == 0) {
				int f = Role.getLevel() % 10;
				valneRen.game.UtilAPI.initComTip("您需要达到"
						+ (Role.getLevel() + (f == 0 ? 10 : 10 - f)) + "级才能领取");
				initVipUpdate(-1);
				status_vip = -1;
			}
		}
	}

	public static void reqGainLevelupTaskAward() {
		byte[] bytes = new byte[] { 0 };
		PacketBuffer.addSendPacket(PacketType.REQ_TXOPEN_GAIN_LEVELUPTASK_AWARD, bytes);
	}

	/**
	 * On success the level-up flags are cleared, so the button hides and the dialog closes. The
	 * tip flag is set again after initComBigTip, and a background level-up query follows to
	 * refresh the state.
	 */
	public static void reqGainLevelUpTaskAwardResult(String ret) {
		byte isSuc = BaseIO.readByte(ret);
		if (isSuc == 0) {
			Role.setLevel(BaseIO.readByte(ret));
			Role.setHonorPoint(BaseIO.readLong(ret));
			Role.setCoin(BaseIO.readLong(ret));
			Role.setFood(BaseIO.readLong(ret));
			Depot.loadDepot(ret);
		}
		String str = BaseIO.readUTF(ret);

		if (isSuc == 0) {
			str = "领取成功!\n" + str;
			isGainLevelupTaskAward = true;
			isShowAbleGainLevelUpAwardIcon = false;
			isShowLevelUpIcon = false;
		}

		valneRen.game.UtilAPI.initComBigTip(str, 1);
		valneRen.game.UtilAPI.setIsTip(true);
		reqLevelUpTaskInfo(1);
	}

	/**
	 * The body is the goods id as a long and the count as a short, in the stream named
	 * "buyMallGood".
	 */
	public static void reqDirectBuyInfo(long id, short count) {
		String requestId = null;
		final String DOS_NAME = "buyMallGood";

		BaseIO.openDos(DOS_NAME);
		BaseIO.writeLong(DOS_NAME, id);
		BaseIO.writeShort(DOS_NAME, count);
		byte[] bytes = BaseIO.dos2DataArray(DOS_NAME);
		BaseIO.closeDos(DOS_NAME);

		PacketBuffer.addSendPacket(PacketType.REQ_TXOPEN_DIRECT_BUY, bytes);
	}

	/**
	 * Second field of a successful direct-buy reply. It is kept until reqRechargeOrderResult
	 * passes it to TencentOpenAPI.showBuyDialog, so a buy reply must arrive before its order
	 * reply.
	 */
	static String url_param = "";

	/**
	 * Reply: a result byte, a message and a backtick-separated parameter. On result 0, the
	 * parameter wrapped in backticks and split must give exactly two fields, a request id and the
	 * buy-dialog parameter. An order request then goes to the passport connection. Every other
	 * case shows the message as a tip. Each path calls UtilAPI.setHaveTip(false).
	 */
	public static void reqDirectBuyInfoResult(String ret) {

		byte result = BaseIO.readByte(ret);
		String str = BaseIO.readUTF(ret);
		String param = BaseIO.readUTF(ret);

		if (result == 0) {
			String[] params = ExtAPI.split("`" + param + "`", "`");
			// 会发送请求
			if (params == null || params.length != 2) {
				valneRen.game.UtilAPI.initComTip(str);
				UtilAPI.setHaveTip(false);
			} else {
				String requestId = params[0];
				url_param = params[1];

				reqRechargeOrder(requestId);
				valneRen.game.UtilAPI.initComConnectTip("请求购买中...");
				UtilAPI.setHaveTip(false);
			}
		} else {
			valneRen.game.UtilAPI.initComTip(str);
			UtilAPI.setHaveTip(false);
		}
	}

	/**
	 * Builds a relative query from the passport session id, the request id as serial and the role
	 * id, and sends it on passport channel 16.
	 */
	public static void reqRechargeOrder(String requestId) {
		String param = "asset/charge/order-serial.action?session="
				+ PassportConn.getCurPassportSessionId() + "&serial="
				+ requestId + "&characterId=" + Role.getId();

		PassportConn.addSendInfo(16, param);
	}

	/**
	 * A reply of exactly "-1" shows a failure tip. Any other reply opens the platform buy dialog
	 * with url_param.
	 */
	public static void reqRechargeOrderResult(String ret) {
		valneRen.game.UtilAPI.setIsTip(false);
		if (ret.equals("-1")) {
			UtilAPI.setIsTip(false);
			UtilAPI.initNormalTip("购买失败！", 1);
		} else {
			UtilAPI.setIsTip(false);

			TencentOpenAPI.showBuyDialog(url_param);
		}

	}

	/**
	 * The body is empty. The reply is two ints, VIP state and then level.
	 */
	public static void reqUpdateVipState() {
		PacketBuffer.addSendPacket(PacketType.REQ_TXOPEN_UPDATE_VIP_STATE, new byte[0]);
	}

	public static void reqUpdateVipStateResult(String ret) {
		vipState = BaseIO.readInt(ret);
		vipLevel = BaseIO.readInt(ret);
	}

}
