package valneRen.gameHD;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.SentenceExtraction;
import valneRen.game.LoginNew;
import valneRen.game.Recharge;
import valneRen.game.UIHandler;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.LablePanel;

public class VipModule {

	// -----------------------------------------------------------------------------------Head--------------------------------------------------------------
	static int SCREEN_W = BaseUtil.getScreenW();
	/**
	 * Screen size is cached at class load and refreshed in initMainMenu.
	 */
	static int SCREEN_H = BaseUtil.getScreenH();
	static int[] buttonCharge;
	static int[] buttonReturn;
	static byte vip_curlevel; // VIP等级
	static String sNextMember; // 下一级vip会员所需要的额度数量显示字样
	static int iCurMemberValue; // 购买Vip会员效果可显示的金额数(当前vip能享受的最高充值金额)
	static int iNextMemberValue; // 购买VIP会员效果可显示的金额数（下一vip等级可享受的最高充值金额）

	static int ComPanelIdx;
	static String buyListCom = "buyVipCom";
	static int[] adColor = { 0xffcc00, 0xff8000, 0xe8cd6f, 0xa7a7a7, 0xff8000, 0xe8cd6f };
	static long stateTime;
	static final short mainTabs[][] = { { 1001, 1001 }, { 1002, 1002 } };
	public static int tempopenid = 0;

	static short[] upPanelPos, mainPanelPos, downPanelPos;

	/**
	 * Sub-screen within the current feature: 0 is the feature page, 2 the record list, 3 building
	 * choice, 4 tech choice and 5 the unselected tech prompt.
	 */
	static int TStatus; // 子二状态
	static String nowchoose_affair_building = "";// 目前选择的政务建筑名称
	static String[] build_tname;
	static byte choosebuildid;// 当前选中的建筑id

	static int[] tech_tid;
	static String[] tech_tname;
	static byte[] tech_isUpgrade;
	static byte choosetechid;// 当前选中的科技id

	static String nowchoose_autotech = "";// 目前选择的科技名称
	static int autoTech_nowUngradeNum; // 记录设为自动升级的科技个数
	private static int[] unUpgradeTech_id; // 记录未自动升级的科技Id
	private static byte[] unUpgradeTech_isUpgrade;// 记录未自动升级科技是否要自动升级
	/**
	 * 0 is the main menu, 1 a feature page chosen by secondStatus and 2 recharge.
	 */
	public static int status;
	/**
	 * Values up to 12 are handled in run and draw.
	 */
	static int secondStatus; // 0 一键添加荣誉 1 一键自动收集 2 自动增加体力 3 自动政务设置 4 自动科技设置 5 自动攻打流寇

	static short captiveIsSelects[];// 记录将领过滤标记
	static byte tempVip;
	// 体验时间定时器
	static long experienceTime;
	static long curChargeGold; // 当前已经充值数
	static long nextChargeGold; // 下一等级所需要的充值数

	/**
	 * Indexed by tempopenid; each entry is 0 for off or 1 for on.
	 */
	public static byte[] vipSwitchOpen; // 处理vip各功能的开关状态 0为关 1为开

	// -----------------------------------------------------------------------------------Body--------------------------------------------------------------
	public static int run() {
		if (valneRen.game.UtilAPI.isTip()) {
			int tr = valneRen.game.UtilAPI.runComTip();
			if (tr == 0) {
				// Confirming the tip for feature 0 opens recharge; confirming or cancelling any
				// other tip only closes it.
				if (status == 1 && secondStatus == 0) {
					status = 2;
					Recharge.init();
					BaseInput.clearState();
				} else if (status == 1 && secondStatus == 2) {
					valneRen.game.UtilAPI.setIsTip(false);
				} else {
					valneRen.game.UtilAPI.setIsTip(false);
				}
			} else if (tr == 1) {
				valneRen.game.UtilAPI.setIsTip(false);
			}
		} else {
			if (status == 0) {
				int ret = UtilAPI.runCloseButton();
				if (ret == 0) {
					return 0;
				}
				return runMainMenu();
			} else if (status == 2) {
				int ret = Recharge.run();
				if (ret == 0) {
					status = 0;
				}
			} else if (status == 1) {
				// The shared return button first backs out of a sub-screen (TStatus not 0) to its
				// feature page, and only from the feature page leaves to the main menu.
				int unewsui = UIHandler.runNewSUIReturn();
				if (unewsui == 0) {
					if (TStatus != 0) {
						TStatus = 0;
						BaseInput.clearState();
					} else {
						BaseInput.clearState();
						status = 0;
					}
					return -1;
				}
				if (secondStatus == 0) {
					if (runOneAddHonest() == 0) {
						status = 0;
					}
				} else if (secondStatus == 1) {
					if (runOneAddCollect() == 0) {
						status = 0;
					}
				} else if (secondStatus == 2) {
					if (TStatus == 2) {
						if (runrecord() == 0)
							TStatus = 0;
					} else {
						if (runautoaddpower() == 0) {
							status = 0;
						}
					}
				} else if (secondStatus == 3) {
					if (TStatus == 2) {
						if (runrecord() == 0)
							TStatus = 0;
					} else if (TStatus == 3) {
						// runChooseBuild returns 0 on cancel and the chosen index plus one on a
						// pick; negative values keep the chooser open.
						int chooseId = runChooseBuild();
						if (chooseId == 0) {
							drawMainMenu();
							drawautoaffairs();
							TStatus = 0;
						} else if (chooseId > 0) {
							// The returned id is one-based, so 1 selects build_tname[0].
							choosebuildid = (byte) (chooseId - 1);
							drawMainMenu();
							drawautoaffairs();
							nowchoose_affair_building = build_tname[choosebuildid];
							TStatus = 0;
						}
					} else {
						if (runautoaffairs() == 0) {
							status = 0;
						}
					}
				} else if (secondStatus == 4) {
					if (TStatus == 2) {
						if (runrecord() == 0)
							TStatus = 0;
					} else if (TStatus == 4) {
						int chooseId = runchoosetech();
						if (chooseId == 0) {
							TStatus = 0;
						} else if (chooseId > 0) {
							TStatus = 0;
							choosetechid = (byte) (chooseId - 1);
							nowchoose_autotech = tech_tname[choosetechid];
						}
					} else if (TStatus == 5) { // 科技自动升级未选中科技提示
						int chooseId = runUngradeTechSet();
						if (chooseId == 0) {
							TStatus = 0;
						} else if (chooseId == 1) {
							TStatus = 0;
							// Confirming rebuilds tech_isUpgrade from the pending selection: a
							// tech found in unUpgradeTech_id takes its chosen flag, every other
							// one is reset to 0, and the count of techs set to auto upgrade is
							// recounted from scratch.
							if (unUpgradeTech_id != null && tech_tid != null) {
								autoTech_nowUngradeNum = 0;
								for (int i = 0; i < tech_tid.length; i++) {
									byte k = 0;
									int resultRet = BaseMath.isContains(tech_tid[i], unUpgradeTech_id);
									if (resultRet >= 0) {
										k = unUpgradeTech_isUpgrade[resultRet];
									}
									tech_isUpgrade[i] = k;
									if (k == 1) {
										autoTech_nowUngradeNum += 1;
									}
								}
							}
						}
					} else {
						if (runautotech() == 0) {
							status = 0;
						}
					}
				} else if (secondStatus == 5) {
					if (TStatus == 2) {
						if (runrecord() == 0)
							TStatus = 0;
					} else {
						if (runautohitbandit() == 0) {
							status = 0;
						}
					}
				} else if (secondStatus == 6) {
					if (TStatus == 2) {
						if (runrecord() == 0)
							TStatus = 0;
					} else {
						if (runautohelparmy() == 0) {
							status = 0;
						}
					}
				} else if (secondStatus == 7) {
					// 自动加名望
					if (TStatus == 2) {
						if (runrecord() == 0)
							TStatus = 0;
					} else {
						if (runautoaddhonest() == 0) {
							status = 0;
						}
					}
				} else if (secondStatus == 8) {
					// 自动查塔
					if (TStatus == 2) {
						if (runrecord() == 0)
							TStatus = 0;
					} else {
						if (runautopass() == 0) {
							status = 0;
						}
					}
				} else if (secondStatus == 9) {
					if (TStatus == 2) {
						if (runrecord() == 0)
							TStatus = 0;
					} else {
						if (runautocapitulate() == 0) {
							status = 0;
						}
					}
				} else if (secondStatus == 10) {
					if (TStatus == 2) {
						if (runrecord() == 0)
							TStatus = 0;
					} else {
						if (runautosave() == 0) {
							status = 0;
						}
					}
				} else if (secondStatus == 11) {
					if (runAutoDonate() == 0) {
						TStatus = 0;
						status = 0;
					}
				} else if (secondStatus == 12) {
					if (TStatus == 2) {
						if (runrecord() == 0)
							TStatus = 0;
					} else {
						int chooseId = runCaptiveSetting();
						if (chooseId == 0) {
							TStatus = 0;
							status = 0;
						} else if (chooseId == 1) {
							// A null filter list counts as zero selections, which shows the prompt
							// instead of sending a request.
							int length = (captiveIsSelects == null ? 0 : captiveIsSelects.length);
							int count = 0;
							for (int i = 0; i < length; i++) {
								if (captiveIsSelects[i] == 1) {
									count++;
								}
							}
							if (count > 0) {
								// Switch 20 is sent with the opposite of its current state, so
								// confirming toggles the filter on or off.
								if (vipSwitchOpen[tempopenid] == 1) {
									reqVIPItemSwitch((short) 20, 0);
								} else if (vipSwitchOpen[tempopenid] == 0) {
									reqVIPItemSwitch((short) 20, 1);
								}
								valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538,
										"di_联网请求数据中", (String[][]) null));
								// The connection tip is built and then hidden at once, so the
								// request proceeds without a blocking tip and without a timeout
								// retry prompt.
								valneRen.game.UtilAPI.setIsTip(false);
								valneRen.game.UtilAPI.setIsTimeoutRetip(false);
								TStatus = 0;
								status = 0;
							} else {
								valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(3098,
										"di_请选择要设置过滤的将领", (String[][]) null), 1);
							}
						}
					}
				}
			}
		}
		return -1;
	}

	public static void draw() {
		if (valneRen.game.UtilAPI.isTip()) {
			valneRen.game.UtilAPI.drawComTip();
			return;
		}
		if (status == 0) {
			UIHandler.drawBakBufImage();
			UtilAPI.drawCommonBak(mainPanelPos[0], mainPanelPos[1], mainPanelPos[2], mainPanelPos[3], 1004);
			drawMainMenu();
		} else if (status == 2) {
			Recharge.draw();
		} else if (status == 1) {
			if (secondStatus == 0) {
				drawOneAddHonest();
			} else if (secondStatus == 1) {
				drawOneAddCollect();
			} else if (secondStatus == 2) {
				if (TStatus == 2) {
					drawrecord();
				} else {
					drawautoaddpower();
				}
			} else if (secondStatus == 3) {
				if (TStatus == 2) {
					drawrecord();
				} else if (TStatus == 3) {
					drawChooseBuild();
				} else {
					drawautoaffairs();
				}
			} else if (secondStatus == 4) {
				if (TStatus == 2) {
					drawrecord();
				} else if (TStatus == 4) {
					drawchoosetech();
				} else if (TStatus == 5) {
					drawUngradeTechSet();
				} else {
					drawautotech();
				}
			} else if (secondStatus == 5) {
				if (TStatus == 2) {
					drawrecord();
				} else {
					drawautohitbandit();
				}
			} else if (secondStatus == 6) {
				if (TStatus == 2) {
					drawrecord();
				} else {
					drawautohelparmy();
				}
			} else if (secondStatus == 7) {
				if (TStatus == 2) {
					drawrecord();
				} else {
					drawautoaddhonest();
				}
			} else if (secondStatus == 8) {
				if (TStatus == 2) {
					drawrecord();
				} else {
					drawautopass();
				}
			} else if (secondStatus == 9) {
				if (TStatus == 2) {
					drawrecord();
				} else {
					drawautocapitulate();
				}
			} else if (secondStatus == 10) {
				if (TStatus == 2) {
					drawrecord();
				} else {
					drawautosave();
				}
			} else if (secondStatus == 11) {
				drawAutoDonate();
			} else if (secondStatus == 12) {
				if (TStatus == 2) {
					drawrecord();
				} else {
					drawCaptiveSetting();
				}
			}
		}
	}

	/**
	 * Screen size is read again here so a layout built after a resize uses the current dimensions;
	 * the up and down areas depend on mainPanelPos, so it must be set first.
	 */
	static void initMainMenu() {
		SCREEN_W = BaseUtil.getScreenW();
		SCREEN_H = BaseUtil.getScreenH();
		mainPanelPos = UIHandler.NewUIMainBak(); // 主界面面板区域
		// 购买充值区域
		upPanelPos = new short[] { //
		(short) (mainPanelPos[0] + 25), // x
		(short) (mainPanelPos[1] + UIHandler.TitleH + 15), // y
				(short) (mainPanelPos[2] - 25 - 25), // width
				80 // height（固定）
		};
		// 各功能区域
		downPanelPos = new short[] { //
		(short) (mainPanelPos[0] + 25), // x
		(short) (upPanelPos[1] + upPanelPos[3] + 15), // y
				upPanelPos[2], // width
				(short) (mainPanelPos[1] + mainPanelPos[3]
						- (25 + valneRen.game.UtilAPI.getButtonHeight(40)) - (upPanelPos[1] + upPanelPos[3] + 15)) // height
		};

		UIHandler.initCloseButton();
		initUpPanel();
		initDownPanel();
	}

	static int runMainMenu() {
		if (runUpPanel() == 0) {
			return 0;
		}
		runDownPanel();
		return -1;
	}

	static void drawMainMenu() {
		drawUpPanel();
		drawDownPanel();
	}

	static void initUpPanel() {
		// 设定最大最小金额
		iCurMemberValue = 5;
		iNextMemberValue = 10;
		buttonCharge = new int[] { mainPanelPos[0] + mainPanelPos[2]
				- 25 - valneRen.game.UtilAPI.getButtonWidth(40),// x
		upPanelPos[1] - 5,// y
				valneRen.game.UtilAPI.getButtonWidth(40),// width
				valneRen.game.UtilAPI.getButtonHeight(40) // height
		};
		buttonReturn = new int[] { mainPanelPos[0] + mainPanelPos[2]
				- 25 - valneRen.game.UtilAPI.getButtonWidth(40), // x
				mainPanelPos[1] + mainPanelPos[3]
						- 15 - valneRen.game.UtilAPI.getButtonHeight(40), // y
				valneRen.game.UtilAPI.getButtonWidth(40),// width
				valneRen.game.UtilAPI.getButtonHeight(40) // height
		};

		ComPanelIdx = 1;
		// The group is destroyed before being rebuilt so repeated opens do not stack duplicate
		// commands.
		CommandList.destroy(buyListCom, true);
		CommandList.newCmdGroup(buyListCom); // 创建包含所有命令的命令列表
		Command.newCmd("vipbuy", 40, 2557, 2557,
				SentenceExtraction.getSentenceByTitle(2232, "di_购买", (String[][]) null),
				valneRen.game.UtilAPI.getButtonWidth(8));
		CommandList.addGroupCmd(buyListCom, "vipbuy", buttonCharge[0], buttonCharge[1]);
		Command.newCmd("vipreturn", 40, 2547, 2547, "返回",
				valneRen.game.UtilAPI.getButtonWidth(40));
		CommandList.addGroupCmd(buyListCom, "vipreturn", buttonReturn[0],
				buttonReturn[1]);
	}

	static int runUpPanel() {
		String cmd = CommandList.run(buyListCom, 3);
		// CommandList.run appears to report a released command as its name with "2" appended; the
		// suffix is stripped before matching names, and any other suffix is ignored this frame.
		if (cmd.endsWith("2")) {
			cmd = cmd.substring(0, cmd.length() - 1);
			if (cmd.equals("vipbuy")) {
				status = 2;
				Recharge.init();
				BaseInput.clearState();
			} else if (cmd.equals("vipreturn")) {
				return 0;
			}
		}
		return -1;
	}

	static void drawUpPanel() {
		// 设置绘制区域
		int[] temppaintClip = BasePaint.getClip();
		BasePaint.setClip(upPanelPos[0], upPanelPos[1], upPanelPos[2], upPanelPos[3]);

		// The clip is restored right after being set, so nothing is actually clipped to the top
		// area.
		BasePaint.setClip(temppaintClip[0], temppaintClip[1], temppaintClip[2], temppaintClip[3]);
		CommandList.draw(buyListCom, true, true); // 画命令

		// 绘制广告语
		BasePaint.setColor(adColor[0]);

		int resWidth = BaseRes.getResWidth(1032, 0);
		if (vip_curlevel <= 0) {
			BaseRes.drawPng(1032, upPanelPos[0] + 10, upPanelPos[1], 0);
			valneRen.game.UtilAPI.drawStokeText(sNextMember, upPanelPos[0] + resWidth + 30, upPanelPos[1] + 7,
					0x112e28, 0x9f7f3a, 0);
		} else {
			int resWidth_1029 = BaseRes.getResWidth(1029, 0);
			int resHeight_1029 = BaseRes.getResHeight(1029, 0);
			// Image 1030 is a strip of ten digit glyphs side by side, so one tenth of its width is
			// a single digit cell; a digit d is cut from x offset d * cell width.
			int resWidth_1030 = BaseRes.getResWidth(1030, 0) / 10;
			int resHeight_1030 = BaseRes.getResHeight(1030, 0);

			int _y = upPanelPos[1];
			int _x = upPanelPos[0] + 10 + (BaseRes.getResWidth(1032, 0) - BaseRes.getResWidth(1029, 0)) / 2;
			BaseRes.drawPng(1029, _x - 15, _y + 5, 0);
			// Levels of two digits draw the tens cell shifted one cell left of the units cell;
			// levels above 99 would index past the ten glyphs.
			if (vip_curlevel > 9) {
				// 十位
				_x += 15;
				BaseRes.drawPng(1030, _x + resWidth_1029 - resWidth_1030 * 2,
						_y + resHeight_1029 - resHeight_1030, resWidth_1030 * (vip_curlevel / 10), 0, resWidth_1030,
						resHeight_1030, 0, true);
				// 个位
				BaseRes.drawPng(1030, _x + resWidth_1029 - resWidth_1030,
						_y + resHeight_1029 - resHeight_1030, resWidth_1030 * (vip_curlevel % 10), 0, resWidth_1030,
						resHeight_1030, 0, true);
			} else {
				// 个位
				BaseRes.drawPng(1030, _x + resWidth_1029 - resWidth_1030,
						_y + resHeight_1029 - resHeight_1030, resWidth_1030 * vip_curlevel, 0, resWidth_1030,
						resHeight_1030, 0, true);
			}
			valneRen.game.UtilAPI.drawStokeText(sNextMember, upPanelPos[0] + resWidth + 30, upPanelPos[1] + 7,
					0x112e28, 0x9f7f3a, 0);
		}

		// The countdown only advances while this panel is drawn, so trial time pauses whenever
		// another screen is shown; stateTime steps forward by the full current time, so each tick
		// subtracts exactly 1000 ms however long the frame gap was.
		if (tempVip > 0 || tempVip > vip_curlevel) {
			// 当前VIP体验体验剩余时间
			String sentenceByTitle = SentenceExtraction.getSentenceByTitle(3112, "di_VIP", (String[][]) null);
			valneRen.game.UtilAPI.drawStokeText(sentenceByTitle + tempVip + "体验:", downPanelPos[0] + 480,
					downPanelPos[1], 0x112e28, 0x9f7f3a, 0);
			if ((PageMain.getCurTime() - stateTime) > 1000) {
				stateTime = PageMain.getCurTime();
				experienceTime -= 1000;
			}
			// Once the trial runs out the VIP data is requested again from inside draw; this
			// repeats every frame until experienceTime is refreshed above zero.
			if (experienceTime <= 0) {
				// 当前VIP体验时间过期 重新请求VIP数据
				respVipMainInfo((short) 25120, "vipmaininfo");
			} else {
				// drawTime receives whole seconds, e.g. 65500 ms remaining becomes 65.
				valneRen.game.UtilAPI.drawTime((experienceTime / 1000), 6,
						downPanelPos[0] + 490
								+ BasePaint.getStringWidth("VIP" + tempVip + "体验:"),
						downPanelPos[1] + 5);
			}
		}

		int _y = upPanelPos[1] + upPanelPos[3] - 15;
		// The partial bar is drawn only while the player is short of the next threshold; reaching
		// it or having no next level (nextChargeGold of 0) draws the bar full, which also keeps
		// the division by nextChargeGold from being reached with zero.
		if (curChargeGold < nextChargeGold && nextChargeGold > 0) {
			BaseRes.drawPng(1054, (SCREEN_W - BaseRes.getResWidth(1054, 0)) / 2,// 1054
					_y - BaseRes.getResHeight(1054, 0) / 2, 0);
			// The fill width is scaled by curChargeGold / nextChargeGold, multiplied first so the
			// long math keeps precision: a 200 px bar with 30 of 120 charged fills 200*30/120 = 50
			// px.
			BaseRes.drawPng(1055, (SCREEN_W - BaseRes.getResWidth(1055, 0)) / 2,// 1055
					_y - BaseRes.getResHeight(1055, 0) / 2,
					0, 0, (int) (BaseRes.getResWidth(1055, 0) * curChargeGold / nextChargeGold), BaseRes.getResHeight(1055, 0), 0,// 1055
					true);
			BaseRes.drawPng(1056, (SCREEN_W - BaseRes.getResWidth(1054, 0)) / 2 - 5,// 1056
					_y - BaseRes.getResHeight(1056, 0) / 2, 0);
			BaseRes.drawPng(1056, (SCREEN_W + BaseRes.getResWidth(1054, 0)) / 2
					- BaseRes.getResWidth(1056, 0) + 5,// 1056
					_y - BaseRes.getResHeight(1056, 0) / 2, 0x2);
			// The slider marker is centred on the end of the fill by subtracting half its own
			// width.
			BaseRes.drawPng(1057, (int) ((SCREEN_W - BaseRes.getResWidth(1055, 0)) / 2
					+ BaseRes.getResWidth(1055, 0) * curChargeGold / nextChargeGold - BaseRes.getResWidth(1057, 0) / 2), // 1057
					_y - BaseRes.getResHeight(1057, 0) / 2, 0);
		} else {
			BaseRes.drawPng(1054, (SCREEN_W - BaseRes.getResWidth(1054, 0)) / 2,// 1054
					_y - BaseRes.getResHeight(1054, 0) / 2, 0);
			BaseRes.drawPng(1055, (SCREEN_W - BaseRes.getResWidth(1055, 0)) / 2,// 1055
					_y - BaseRes.getResHeight(1055, 0) / 2, 0,
					0, BaseRes.getResWidth(1055, 0), BaseRes.getResHeight(1055, 0), 0,
					true);
			BaseRes.drawPng(1056, (SCREEN_W - BaseRes.getResWidth(1054, 0)) / 2 - 5,// 1056
					_y - BaseRes.getResHeight(1056, 0) / 2, 0);
			BaseRes.drawPng(1056, (SCREEN_W + BaseRes.getResWidth(1054, 0)) / 2
					- BaseRes.getResWidth(1056, 0) + 5,// 1056
					_y - BaseRes.getResHeight(1056, 0) / 2, 0x2);
			BaseRes.drawPng(1057, (SCREEN_W - BaseRes.getResWidth(1055, 0)) / 2
					+ BaseRes.getResWidth(1055, 0) - BaseRes.getResWidth(1057, 0) / 2,// 1057
					_y - BaseRes.getResHeight(1057, 0) / 2, 0);
		}
		int ang = 11;
		// The first drawNum call passes false and appears to only measure the width of the number;
		// that width is then used to right-align the current amount against the screen centre
		// before the separator sign.
		int ieachMove = UtilAPI.drawNum(ang, (int) curChargeGold, -1, SCREEN_W,// 1054
				_y - BaseRes.getResHeight(1054, 0) / 2, false);
		UtilAPI.drawNum(ang, (int) curChargeGold, -1, SCREEN_W / 2 - ieachMove,// 1054
				_y - BaseRes.getResHeight(1054, 0) / 2, true);
		int drawSign = UtilAPI.drawSign(11, ang, SCREEN_W / 2,// 1054
				_y - BaseRes.getResHeight(1054, 0) / 2);
		// With no next level the current amount is shown on both sides of the separator.
		if (nextChargeGold == 0) {
			UtilAPI.drawNum(ang, (int) curChargeGold, -1, SCREEN_W / 2 + drawSign,// 1054
					_y - BaseRes.getResHeight(1054, 0) / 2, true);
		} else {
			UtilAPI.drawNum(ang, (int) nextChargeGold, -1, SCREEN_W / 2 + drawSign,// 1054
					_y - BaseRes.getResHeight(1054, 0) / 2, true);
		}
	}

	static void initDownPanel() {
		// 下部分面板管理
		LablePanel.destory("VIP_Lable_Menu");
		LablePanel.newLablePanel("VIP_Lable_Menu", new short[] {
				downPanelPos[0],// x
				(short) (downPanelPos[1] - 5),// y
				downPanelPos[2],// width
				(short) (downPanelPos[3] + 5) });

		LablePanel.setTabType("VIP_Lable_Menu", 34, 1);
		for (int i = 0; i < mainTabs.length; i++) {
			// The tab width byte differs by region, 52 in the VN or HG build and 44 otherwise.
			if (LoginNew.GetIsVNORHG()) {
				LablePanel.addTab("VIP_Lable_Menu", mainTabs[i], "", false, (byte) 52);
			} else {
				LablePanel.addTab("VIP_Lable_Menu", mainTabs[i], "", false, (byte) 44);
			}
		}
		initDownPanel_handyOperation();
	}

}
