package valneRen.game;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.GameDef;
import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.ResIdMapping;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;

public class Login {
	public static int status;

	static int SCREEN_W = BaseUtil.getScreenW();
	static int SCREEN_H = BaseUtil.getScreenH();
	static int BW = 40 + 2 * Login.GAP_X;
	static int BW2 = 60 + 2 * Login.GAP_X;

	static String[] registInput = { "", "", "", "" };// 注册中输入框的内容
	static String ROLE_NAME = "";

	private static int ShiftMenuChoosedIdx = -1;

	static int updateType;// 0：联网资源版本信息更新 1：联网资源下载更新
	static int updateStatus;// 0：状态正常，准备去连接网络 1:提示是否更新资源 2：准备连接联网资源版本 3：连接联网资源版本失败，提示是否继续进游戏
	static String updatePath;
	static String needUpdateFiles[];
	static byte fileDatas[][];
	static long updateStartTime;// 开始时间

	public static boolean isReloadScript = false;

	static boolean isDrawButtom;// 绘联网提示上的底框

	/* 按tipType索引，1：设置显示时长，0：不设 */
	final static byte tipTypes[] = { 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 1,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 1, 0, 1, 0, 0, 0, 0, 0, 1, 0,
			1, 0, 0 };
	static int tipType = -1;// 当前提示类型，-1为无提示
	public static int tempstatus = -1;// 设置登录返回状态吗

	static short ser_box[];
	static byte PartitionMenu_idx;
	static byte target_Idx;
	static short[] LoginboxBakPos;
	static int RecentlyBox_h;
	static String[] targetTypeName;
	static String[][] targetId;

	static void initResourceUpdate(int updateType, String updatePath) {
		Login.updateType = updateType;
		Login.updatePath = updatePath;
		needUpdateFiles = null;
		fileDatas = null;
		if (PageMain.isResAdvanceLoad)
			isReloadScript = false;
		else
			isReloadScript = true;
		if (Login.updateType == 0) {
			updateStatus = 0;
			GameManager.reqResourceUpdateList(updatePath);
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
					1190, "di_联网资源版本", null));
			UtilAPI.SetDrawAlph(false);
			UtilAPI.setIsTip(false);
			isDrawButtom = true;
			updateStartTime = PageMain.getCurTime();
		} else if (Login.updateType == 1) {
			updateStatus = 2;
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
					1456, "di_联网资源下载", null));
			UtilAPI.SetDrawAlph(false);
			UtilAPI.setIsTip(false);
			isDrawButtom = true;
		}
	}

	// 返回值始终为－1
	static int runResourceUpdate() {
		if (updateType == 0) {
			if (updateStatus == 0) {
				if (needUpdateFiles == null) {
					needUpdateFiles = GameManager.getNeedUpdateFiles();
					if (needUpdateFiles != null) {
						for (int fileIdx = 0; fileIdx < needUpdateFiles.length; fileIdx++) {
							int nameStart = 0, slashIdx = 0;
							while (slashIdx >= 0) {
								slashIdx = needUpdateFiles[fileIdx].indexOf(
										"/", nameStart);
								if (slashIdx >= 0) {
									nameStart = slashIdx + 1;
								}
							}
							needUpdateFiles[fileIdx] = needUpdateFiles[fileIdx]
									.substring(nameStart,
											needUpdateFiles[fileIdx].length());
						}
						fileDatas = new byte[needUpdateFiles.length][];
						if (needUpdateFiles.length > 0) {
							UtilAPI.initComBigTip(
									SentenceExtraction.getSentenceByTitle(1482,
											"di_提示游戏容更", null), 0);
							UtilAPI.setIsTip(false);
							UtilAPI.setTipIsAlph(true);
							isDrawButtom = true;
							updateStatus++;
						} else {
							updateStatus = 2;
						}
					} else {
						if (PageMain.getCurTime() - updateStartTime >= 60 * 1000) {
							UtilAPI.initComBigTip(
									SentenceExtraction.getSentenceByTitle(1483,
											"di_提示资新失败", null), 0);
							CommandList.setSelectIdx(UtilAPI.tipCmdListName, 1);
							UtilAPI.setIsTip(false);
							updateStatus = 3;
						}
					}
				}
			} else if (updateStatus == 1) {
				int runComTip = UtilAPI.runComTip();
				if (runComTip == 0) {
					updateStatus = 2;
					UtilAPI.initComConnectTip("");
					UtilAPI.SetDrawAlph(false);
					UtilAPI.setIsTip(false);
					isDrawButtom = true;
					updateStartTime = PageMain.getCurTime();
				} else if (runComTip == 1) {
					status = 28;
				}
			} else if (updateStatus == 2) {
				if (needUpdateFiles != null) {
					boolean allReady = true;
					int readyCount = 0;
					for (int fileIdx = 0; fileIdx < needUpdateFiles.length; fileIdx++) {
						if (fileDatas[fileIdx] == null) {
							fileDatas[fileIdx] = BaseRes.getData(GameDef
									.getResourceHttpUrl(), updatePath,
									needUpdateFiles[fileIdx], false);
							if (fileDatas[fileIdx] != null) {
								updateStartTime = PageMain.getCurTime();
							}
						}
						if (fileDatas[fileIdx] == null) {
							allReady = false;
						} else {
							readyCount++;
						}
					}
					UtilAPI
							.setTipString(SentenceExtraction
									.getSentenceByTitle(1457, "di_联网游戏更新",
											null)
									+ "..."
									+ "["
									+ readyCount
									+ "/"
									+ fileDatas.length + "]");
					UtilAPI.setTipShowTime(30 * 1000);
					if (allReady) {
						if (needUpdateFiles.length > 0) {
							if (GameDef.getResVersion() > GameManager
									.getCurRmsScriptVersion()) {
								GameManager.saveLocalScriptToRms();
							}
							long curTime = PageMain.getCurTime();
							GameManager
									.saveScriptVersion(BaseUtil.getField(
											curTime, 1) * 10000
											+ BaseUtil.getField(curTime,
													2) * 100
											+ BaseUtil.getField(curTime,
													5));
							isReloadScript = true;
						}
						for (int fileIdx = 0; fileIdx < needUpdateFiles.length; fileIdx++) {
							GameManager.saveScript(needUpdateFiles[fileIdx],
									fileDatas[fileIdx]);
						}
						status = 28;
						login();
						needUpdateFiles = null;
						fileDatas = null;
					} else {
						if (PageMain.getCurTime() - updateStartTime >= 60 * 1000) {
							UtilAPI.initComBigTip(
									SentenceExtraction.getSentenceByTitle(1483,
											"di_提示资新失败", null), 0);
							CommandList.setSelectIdx(UtilAPI.tipCmdListName, 1);
							UtilAPI.setIsTip(false);
							updateStatus = 3;
						}
					}
				}
			} else if (updateStatus == 3) {
				int runComTip = UtilAPI.runComTip();
				if (runComTip == 0) {
					status = 28;
					login();
					needUpdateFiles = null;
					fileDatas = null;
				} else if (runComTip == 1) {
					status = 28;
				}
			}
		} else {
			if (needUpdateFiles != null) {
				boolean allReady = true;
				byte data[] = new byte[1];
				data[0] = 0;
				for (int fileIdx = 0; fileIdx < needUpdateFiles.length; fileIdx++) {
					if (fileDatas[fileIdx] == null
							&& BaseRes.isResExist(0)) {
						fileDatas[fileIdx] = data;
					}
					if (fileDatas[fileIdx] == null) {
						allReady = false;
					}
				}
				if (allReady) {
					if (allReady) {
						login();
					}
				}
			}
		}
		return -1;
	}

	static void drawResourceUpdate() {
		if (isDrawButtom) {
			isDrawButtom = false;
		}
		UtilAPI.drawComTip();
	}

	/** 初始化提示框 */
	public static void initTip(int tipType) {
		Login.tipType = tipType;
		int tipWidth = BaseRes.getResWidth(8126, 0) + 30;

		int tipHeight = 130;
		short tipX = (short) ((BaseUtil.getScreenW() - tipWidth) / 2);
		int tipY = (short) (UIHandler.SCREEN_H - tipHeight) / 2;
		String[] btnNames = null;
		if (tipButtons[tipType] != null && tipButtons[tipType].length > 0) {
			int btnWidth = BaseRes.getResWidth(tipButtons[tipType][0], 0) + 40;
			btnNames = new String[tipButtons[tipType].length];
			for (int btnIdx = 0; btnIdx < tipButtons[tipType].length; btnIdx++) {
				btnNames[btnIdx] = tipButtons[tipType][btnIdx] + "";
				Command.newCmd(btnNames[btnIdx], 1,
						tipButtons[tipType][btnIdx],
						tipSelectButtons[tipType][btnIdx], null, btnWidth);
			}
		}
		UtilAPI.initNormalTip(tipX, tipY, tipWidth, tipHeight, btnNames,
				tipTypes[Login.tipType] == 1 ? 40 * 1000 : 0,
				tipTypes[Login.tipType], 0);
	}

	/** 取消提示框 */
	public static void tipCancle() {
		tipType = -1;
	}

	/** 运行提示框 */
	static void runTip() {
		int runNormalTip = UtilAPI.runNormalTip();
		if (runNormalTip < 0) {
			runNormalTip += 100;
			if (tipType == 0 || tipType == 1 || tipType == 12 || tipType == 14
					|| tipType == 24 || tipType == 28) {
				// 这些提示在此不做处理
			} else if (tipType == 2) {// 注册帐号
				initTip(1);
				PacketBuffer.addSendPacket((short) 4096,
						PacketType.getAccountLoginData(registInput[0],
								registInput[1]));
				BaseUtil.println("发起登录：name=" + registInput[0]);
			} else if (tipType == 18) {
				tipCancle();
				if (GameManager.getCartonNeedPlay()) {
					GameManager.isCartonNeedPlay = false;
					BasePaint.clearImage("loginBakImage");
					BasePaint.clearImage(MainMenu.MAINMENUBAKNAME);
					BaseRes.clearAllImg();
					if (!Properties.getMacrosOs().equals("j2me")) {
						BaseRes.clearRes();
					}
					Carton.init(2);
					PageMain.setStatus(64);
					Carton.setCartonReturn(2);
					short[] heads = ResIdMapping.heads;
					GameManager.closeCartonRms(ROLE_NAME,
							heads[ShiftMenuChoosedIdx]);
				} else {
					initCountry();
				}

			} else if (tipType == 23 && runNormalTip == 0) {
				chooseCountry();
			} else if (tipType == 29 && runNormalTip == 0) {// 连接游戏请求服务器地址
				tipCancle();
				reqClientUpdateAdr();

			} else if (tipType == 39) {
				int tempStatus = getTempStatus();
				tipCancle();
				if (tempStatus == 0) {
					passlogin();
				} else if (tempStatus == 1) {
					reqRegist("vistor4", "123456", "123456", null, 1);
					UtilAPI.initComConnectTip(SentenceExtraction
							.getSentenceByTitle(1368, "di_游客生成", null));
					UtilAPI.setTipShowTime(GameDef.PASSPORT_URLS.length
							* 30000);
				} else if (tempStatus == 2) {
					reqRegist(registInput[0], registInput[1], registInput[2], "",
							0);
					UtilAPI.initComConnectTip(SentenceExtraction
							.getSentenceByTitle(1375, "di_注册中", null)
							+ ("..." + "\n"
									+ SentenceExtraction.getSentenceByTitle(
											1366, "di_账号", null) + ":"
									+ registInput[0] + "\n"
									+ SentenceExtraction.getSentenceByTitle(
											1367, "di_密码", null) + ":" + registInput[1]));
					UtilAPI.setTipShowTime(30000
							* (GameDef.PASSPORT_URLS.length + 1));
				}
			} else {
				tipCancle();
			}
		} else if (runNormalTip == 200) {
			if (tipType == 0) {
				initTip(6);
			} else if (tipType == 1) {
				initTip(7);
			} else if (tipType == 14) {
				initTip(17);
			} else if (tipType == 28) {
				initTip(37);
			} else {
				initTip(35);
			}
		} else {
			if (tipType == 38) {// 初始化连接
				int httpConfig = BaseIO.httpConfig(GameDef.getHttpConfigUrl());// 初始化http连接状态
				initTip(39);
				if (httpConfig == -1) {
					tips[tipType] = SentenceExtraction.getSentenceByTitle(1512,
							"di_提示配置失败", null);
				} else if (httpConfig == 0) {
					tips[tipType] = SentenceExtraction.getSentenceByTitle(1513,
							"di_提示配置代理", null);
				} else {
					tips[tipType] = SentenceExtraction.getSentenceByTitle(1514,
							"di_提示配置直连", null);
				}
			}
		}
	}

	/** 绘制提示框 */
	static void drawTip() {
		if (tipType != 23) {// 国家列表不能盖黑背景
			BasePaint.fillAlphaRect(UIHandler.SysFontColor[2], 50, 0, 0,
					BaseUtil.getScreenW(), BaseUtil.getScreenH());
		}
		String text = tips[tipType];
		if (tipType == 2) {// 注册帐号
			text += SentenceExtraction.getSentenceByTitle(1409, "di_您的账号",
					null)
					+ registInput[0]
					+ "，"
					+ SentenceExtraction.getSentenceByTitle(2132, "di_密码为",
							null) + "：" + registInput[1] + "。";
		}
		UtilAPI.drawNormalTip(text, UIHandler.SysFontColor[0],
				14, 0);
	}

	/** 设置下一步状态 */
	static void setNextStatus(int status) {
		Login.status = status;
	}

	/** 设置登录返回状态吗 */
	public static void setTempStatus(int tempstatus) {
		Login.tempstatus = tempstatus;
	}

	/** 获得登录返回状态吗 */
	public static int getTempStatus() {
		return Login.tempstatus;
	}

	static void initLoginPartition() {
		PageMain.setStatus(4);
		initBox();
		status = 28;
		String partitionName = "LoginPartition";

		RecentlyBox_h = 28;
		int resHeight = BaseRes.getResHeight(1876, 0);
		int boxH = SCREEN_H;
		int boxW = UtilAPI.ComSecondUI_W;
		if (boxW < 240) {
			boxW = UtilAPI.ComSecondUI_W;
		}

		// 各服务器分类标签的图片
		short[][] tabIcons = { { 3464, 3463 }, { 3450, 3449 }, { 3460, 3459 },
				{ 3470, 3469 }, { 3436, 3435 }, { 3454, 3453 }, { 3422, 3421 },
				{ 3414, 3413 }, { 3442, 3441 }, { 3466, 3465 }, { 3420, 3419 },
				{ 3486, 3485 }, { 3404, 3487 }, { 3482, 3481 }, { 3484, 3483 },
				{ 3448, 3447 }, { 3408, 3407 }, { 3444, 3443 }, { 3412, 3411 },
				{ 3476, 3475 }, { 3446, 3445 }, { 3410, 3409 }, { 3406, 3405 },
				{ 3426, 3425 }, { 3428, 3427 }, { 3452, 3451 }, { 3438, 3437 },
				{ 3474, 3473 }, { 3430, 3429 }, { 3432, 3431 }, { 3480, 3479 },
				{ 3462, 3461 }, { 3424, 3423 }, { 3416, 3415 }, { 3478, 3477 },
				{ 3440, 3439 },
				{ 3458, 3457 }, { 3418, 3417 }, { 3456, 3455 }, };

		String[] tabNames = { "PartitionAccount", "PartitionReturn" };
		short[] tabCmdIds = { -1, 2547 };

		LoginboxBakPos = new short[] { (short) ((SCREEN_W - boxW) / 2),
				(short) ((SCREEN_H - boxH) / 2), (short) (boxW),
				(short) (boxH) };
		short[] boxPos = new short[] {
				(short) (LoginboxBakPos[0] + 10),
				(short) (LoginboxBakPos[1] + 35 + RecentlyBox_h),
				(short) (LoginboxBakPos[2] - 20),
				(short) (LoginboxBakPos[3] - 70 - RecentlyBox_h) };

		CommandList.destroy(partitionName, true);
		LablePanel.destory(partitionName);
		Command.newCmd(tabNames[0], 8, tabCmdIds[0],
				tabCmdIds[0], "", BW2);
		Command.newCmd(tabNames[1], 8, tabCmdIds[1],
				tabCmdIds[1], "", BW);
		if (CommandList.newCmdGroup(partitionName) == 0) {
			CommandList.addGroupCmd(partitionName, tabNames[0],
					(short) (UtilAPI.ComSecondUI_X + 10),
					(short) (boxPos[1] + boxPos[3] + 3));
			CommandList.addGroupCmd(partitionName, tabNames[1],
					(short) (UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W
							- BW - 10),
					(short) (boxPos[1] + boxPos[3] + 3));
		}
		LablePanel.newLablePanel(partitionName, boxPos);
		for (int typeIdx = 0; typeIdx < targetTypeName.length
				- (targetId[0].length > 0 ? 0 : 1); typeIdx++) {
			String typeName = targetTypeName[typeIdx
					+ (targetId[0].length > 0 ? 0 : 1)];
			if (typeName.equals(SentenceExtraction.getSentenceByTitle(1410,
					"di_推荐", null))) {
				LablePanel.addTab(partitionName, tabIcons[0], null);
			} else if (typeName.equals(SentenceExtraction.getSentenceByTitle(
					1395, "di_全部", null))) {
				LablePanel.addTab(partitionName, tabIcons[1], null);
			} else if (typeName.equals("双线")) {
				LablePanel.addTab(partitionName, tabIcons[2], null);
			} else if (typeName.equals("移动")) {
				LablePanel.addTab(partitionName, tabIcons[3], null);
			} else if (typeName.equals("联通")) {
				LablePanel.addTab(partitionName, tabIcons[4], null);

			} else if (typeName.equals("三线")) {
				LablePanel.addTab(partitionName, tabIcons[5], null);
			} else if (typeName.equals("多线")) {
				LablePanel.addTab(partitionName, tabIcons[6], null);

			} else if (typeName.equals("北方")) {
				LablePanel.addTab(partitionName, tabIcons[7], null);
			} else if (typeName.equals("南方")) {
				LablePanel.addTab(partitionName, tabIcons[8], null);
			} else if (typeName.equals("网通")) {
				LablePanel.addTab(partitionName, tabIcons[9], null);
			} else if (typeName.equals("电信")) {
				LablePanel.addTab(partitionName, tabIcons[10], null);

			} else if (typeName.equals("最热")) {
				LablePanel.addTab(partitionName, tabIcons[11], null);
			} else if (typeName.equals("最新")) {
				LablePanel.addTab(partitionName, tabIcons[12], null);
			} else if (typeName.equals("最火")) {
				LablePanel.addTab(partitionName, tabIcons[13], null);
			} else if (typeName.equals("最近")) {
				// 最近分类不加标签
			} else if (typeName.equals("其他")) {
				LablePanel.addTab(partitionName, tabIcons[15], null);

			} else if (typeName.equals("IOS")) {
				LablePanel.addTab(partitionName, tabIcons[16], null);
			} else if (typeName.equals("诺基亚")) {
				LablePanel.addTab(partitionName, tabIcons[17], null);
			} else if (typeName.equals("安卓")) {
				LablePanel.addTab(partitionName, tabIcons[18], null);
			} else if (typeName.equals("智能")) {
				LablePanel.addTab(partitionName, tabIcons[19], null);
			} else if (typeName.equals("普通")) {
				LablePanel.addTab(partitionName, tabIcons[20], null);
			} else if (typeName.equals("IPHONE")) {
				LablePanel.addTab(partitionName, tabIcons[21], null);
			} else if (typeName.equals("ANDROID")) {
				LablePanel.addTab(partitionName, tabIcons[22], null);
			} else if (typeName.equals("海外")) {
				LablePanel.addTab(partitionName, tabIcons[23], null);
			} else if (typeName.equals("韩国")) {
				LablePanel.addTab(partitionName, tabIcons[24], null);
			} else if (typeName.equals("日本")) {
				LablePanel.addTab(partitionName, tabIcons[25], null);
			} else if (typeName.equals("美国")) {
				LablePanel.addTab(partitionName, tabIcons[26], null);
			} else if (typeName.equals("越南")) {
				LablePanel.addTab(partitionName, tabIcons[27], null);
			} else if (typeName.equals("合区")) {
				LablePanel.addTab(partitionName, tabIcons[28], null);
			} else if (typeName.equals("混区")) {
				LablePanel.addTab(partitionName, tabIcons[29], null);
			} else if (typeName.equals("综合")) {
				LablePanel.addTab(partitionName, tabIcons[30], null);
			} else if (typeName.equals("挑战")) {
				LablePanel.addTab(partitionName, tabIcons[31], null);
			} else if (typeName.equals("高级")) {
				LablePanel.addTab(partitionName, tabIcons[32], null);
			} else if (typeName.equals("初级")) {
				LablePanel.addTab(partitionName, tabIcons[33], null);
			} else if (typeName.equals("中级")) {
				LablePanel.addTab(partitionName, tabIcons[34], null);
			} else if (typeName.equals("免费")) {
				LablePanel.addTab(partitionName, tabIcons[35], null);
			} else if (typeName.equals("收费")) {
				LablePanel.addTab(partitionName, tabIcons[36], null);
			} else if (typeName.equals("道具")) {
				LablePanel.addTab(partitionName, tabIcons[37], null);
			} else if (typeName.equals("时间")) {
				LablePanel.addTab(partitionName, tabIcons[38], null);
			} else {
				LablePanel.addTab(partitionName, tabIcons[15], null);
			}
		}

		int serBoxY = boxPos[1] + resHeight + 5;
		ser_box = new short[] { (short) (boxPos[0] + 5), (short) (serBoxY),
				(short) (boxPos[2] - 10),
				(short) (boxPos[1] + boxPos[3] - serBoxY - 5) };
		ItemList.newItemList(partitionName, new short[] {
				ser_box[0],
				(short) (ser_box[1] + 3),
				ser_box[2],
				(short) (ser_box[3] - 6) });
		target_Idx = -1;
		PartitionMenu_idx = 2;

	}

}
