package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.ArmyAction;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;

public class Treasure {

	// 查看宝物详情状态
	private static int statusDetail_byCity;
	// 查看详情状态
	private static int detailStatus;
	// 详情选中索引
	private static int detail_selectIdx = -1;

	// ===================宝物详情==========================//
	private static short[] detail_box1_pos;
	private static short[] detail_garrisonButton;
	private static short[] detail_expeditionButton;
	private static short[] detail_giveUpButton;
	private static short[] detail_returnButton;

	private static short[] detail_armyAction_types;
	private static long[] detail_armyAction_ids;

	// 当前的宝物详情
	private static boolean detail_isUnkownTreasure;
	private static long detail_treasureId;
	private static String detail_treasureName;
	private static long detail_treasureCityId;
	private static String detail_treasureCityName;
	private static int detail_treasureIcon;
	private static int detail_treasureReserve;
	private static String detail_treasureGoodsName;
	private static String detail_treasureYield;
	private static long detail_treasureRoleId;
	private static String detail_treasureRoleName;
	private static String detail_treasureCountryName;
	private static long detail_treasureExistTime;

	// 详情备份
	private static long[] treasure_ids_pre;
	private static String[] treasure_names_pre;
	private static short[] treasure_icons_pre;
	private static long[] treasure_existTimes_pre;
	private static String[] treasure_cityNames_pre;
	private static long[] treasure_roleIds_pre;
	private static String[] treasure_roleNames_pre;
	private static String[] treasure_roleCountyName_pre;

	private static int[] treasure_reserves_pre;
	private static String[] treasure_goodsName_pre;
	private static String[] treasure_yields_pre;

	private static long respTreasureInfoTime_pre;

	private static long respDetailTime_pre;

	// 当前的宝物详情备份
	private static long detail_treasureId_pre;
	private static String detail_treasureName_pre;
	private static long detail_treasureCityId_pre;
	private static String detail_treasureCityName_pre;
	private static int detail_treasureIcon_pre;
	private static int detail_treasureReserve_pre;
	private static String detail_treasureGoodsName_pre;
	private static String detail_treasureYield_pre;
	private static long detail_treasureRoleId_pre;
	private static String detail_treasureRoleName_pre;
	private static String detail_treasureCountryName_pre;

	private static long detail_treasureExistTime_pre;

	private static String rule;
	private static void initRule() {
		CountryManager.initIllu(rule);
	}

	private static int runRule() {
		int ret;
		ret = CountryManager.runIllu();
		if (ret == 0) {
			return 0;
		}
		return -1;
	}

	private static void drawRule() {

		// Dims the whole screen before the rule illustration is drawn over it.
		BasePaint.fillAlphaRect(0, 0x46, 0, 0, BaseUtil.getScreenW(), BaseUtil
				.getScreenH());
		CountryManager.drawIllu(null, (short) 8313);

	}

	// ****************************************************************************************//

	/**
	 * 初始化查看宝物详情
	 * 
	 * @param treasureId
	 */
	public static void initDetail_byCity(long treasureId) {
		UtilAPI
				.initComConnectTip(SentenceExtraction
						.getSentenceByTitle(
								2819, "di_\u5bfb\u5b9d\u4e2d",
								(String[][]) null));
		UtilAPI.setIsTimeoutRetip(false);
		UtilAPI.setIsTip(false);
		reqDetail(treasureId);
		statusDetail_byCity = 0;
	}

	/**
	 * 查看宝物详情
	 */
	public static int runDetail_byCity() {
		// Status 0 waits on the connect tip; once it closes, the detail is shown from the backup
		// fields, and only if a detail response was recorded, i.e. respDetailTime_pre is positive.
		// Otherwise -1 is returned and the status stays 0.
		if (statusDetail_byCity == 0) {
			if (UtilAPI.runComTip() >= 0) {
				return 0;
			}
			if (respDetailTime_pre > 0) {
				long id = detail_treasureId_pre;
				long cityId = detail_treasureCityId_pre;
				String cityName = detail_treasureCityName_pre;
				// The first argument is always true here, so detail_isUnkownTreasure is set
				// whenever the detail is opened from a city.
				initDetail(true, id, detail_treasureName_pre, cityId, cityName,
						detail_treasureIcon_pre, detail_treasureReserve_pre,
						detail_treasureGoodsName_pre,
						detail_treasureYield_pre, detail_treasureRoleId_pre,
						detail_treasureRoleName_pre,
						detail_treasureCountryName_pre,
						detail_treasureExistTime_pre);
				statusDetail_byCity = 2;
			}
		} else if (statusDetail_byCity == 1) {
			if (UtilAPI.runComTip() >= 0) {
				return 0;
			}
		} else if (statusDetail_byCity == 2) {
			if (runDetail() == 0) {
				return 0;
			}
		}
		// Returns 0 while the flow is still running; -1 means it has finished and the caller
		// should leave this screen.
		return -1;
	}

	public static void drawDetail_byCity() {
		if (statusDetail_byCity == 0) {
			UtilAPI.drawComTip();
		} else if (statusDetail_byCity == 1) {
			UtilAPI.drawComTip();
		} else if (statusDetail_byCity == 2) {
			drawDetail();
		}
	}

	// ==============宝物详情==================//

	/**
	 * @param isUnkownTreasure
	 * @param treasureId
	 * @param treasureName
	 * @param cityId
	 * @param cityName
	 * @param treasureIcon
	 * @param treasureReserve
	 * @param treasureGoodsName
	 * @param treasureYield
	 * @param roleId
	 * @param roleName
	 * @param countryName
	 * @param existTime
	 */

	private static void initDetail(boolean isUnkownTreasure, long treasureId,
			String treasureName, long cityId, String cityName, int treasureIcon,
			int treasureReserve, String treasureGoodsName,
			String treasureYield, long roleId, String roleName,
			String countryName, long existTime) {
		detail_isUnkownTreasure = isUnkownTreasure;

		detail_treasureId = treasureId;
		detail_treasureName = treasureName;
		detail_treasureCityId = cityId;
		detail_treasureCityName = cityName;
		detail_treasureIcon = treasureIcon;
		detail_treasureReserve = treasureReserve;
		detail_treasureGoodsName = treasureGoodsName;
		detail_treasureYield = treasureYield;
		detail_treasureRoleId = roleId;
		detail_treasureRoleName = roleName;
		detail_treasureCountryName = countryName;
		detail_treasureExistTime = existTime;
		detailStatus = 0;
		detail_selectIdx = -1;
		// 初始化宝物详情
		short[] pos = UIHandler.NewSUIMainBakPos;
		// 信息框位置
		detail_box1_pos = new short[]{(short) (pos[0] + 5),
				(short) (pos[4] + 5),
				(short) (pos[2] - 10),
				(short) (2 * 5 + BasePaint.getFontHeight() * 4)};
		// x, y, button_w, button_h, text_id
		short btn_id = 40;
		int w = UtilAPI.getButtonWidth(btn_id);
		int h = UtilAPI.getButtonHeight(btn_id);
		detail_garrisonButton = new short[]{(short) (pos[0] + 10),
				(short) (pos[4] + pos[5] + 8), (short) w, (short) h,
				btn_id};
		int w1 = UtilAPI.getButtonWidth(btn_id);
		int h1 = UtilAPI.getButtonHeight(btn_id);
		detail_expeditionButton = new short[]{
				(short) (detail_garrisonButton[0] + w + 20),
				(short) (pos[4] + pos[5] + 8), (short) w1, (short) h1,
				btn_id};
		int w2 = UtilAPI.getButtonWidth(btn_id);
		int h2 = UtilAPI.getButtonHeight(btn_id);
		// The give-up button is centred horizontally in the panel, and the return button is
		// right-aligned with a 10-pixel margin.
		detail_giveUpButton = new short[]{
				(short) (pos[0] + (pos[2] - w2) / 2),
				(short) (pos[4] + pos[5] + 8), (short) w2, (short) h2, btn_id};
		int w3 = UtilAPI.getButtonWidth(btn_id);
		int h3 = UtilAPI.getButtonHeight(btn_id);
		detail_returnButton = new short[]{
				(short) (pos[0] + pos[2] - w3 - 10),
				(short) (pos[4] + pos[5] + 8), (short) w3, (short) h3, btn_id};
		// x, y, w, h
		short[] armyActionList_pos = { (short) (detail_box1_pos[0] + 5),
				(short) (detail_box1_pos[1] + detail_box1_pos[3] + 5),
				(short) (detail_box1_pos[2] - 25),
				(short) (pos[5] - detail_box1_pos[3] - 10) };
		// The list is destroyed first so that reopening the detail does not leave a list
		// registered under the same name.
		ItemList.destroy("detail_armyAction_list");
		ItemList.newItemList("detail_armyAction_list", armyActionList_pos);

		resetDetail_armyActionList();

	}

	/**
	 * 重新设置军行列表
	 */
	private static void resetDetail_armyActionList() {
		// The "cityId" here is the treasure id, not detail_treasureCityId; army actions are
		// matched against the treasure's own id.
		long cityId = detail_treasureId;
		short[][] armyActions = ArmyAction.getAllActions();
		int n = 0;
		if (armyActions != null) {
			for (int i = 0; i < armyActions.length; i++) {
				short actionType = armyActions[i][0];
				short z = armyActions[i][1];
				if (actionType == 1) {
					int droptype = ArmyAction.getExpeditionActType(z);
					byte drop = ArmyAction.getExpeditionaimType(z);
					// Expeditions are kept when either the act type is 14 or the aim type is 6;
					// only when both differ is the action skipped.
					if (droptype != 14
							&& drop != 6) {
						continue;
					}
					long targetId = ArmyAction.getExpeditionAimId(z);
					if (targetId == cityId) {
						n++;
					}
				} else if (actionType == 2) {
					int type = ArmyAction.getGuardType(0, z);
					if (type != 14) {
						continue;
					}
					long targetId = ArmyAction.getGuardAimID(0, z);
					if (targetId == cityId) {
						n++;
					}
				} else if (actionType == 3) {
					int type = ArmyAction.getGarrisonAimType(z);
					if (type != 6) {
						continue;
					}
					long targetId = ArmyAction.getGarrisonAimId(z);
					if (targetId == cityId) {
						n++;
					}
				}
			}
			// Second pass reuses the count n from the first pass, so both passes must apply
			// identical filters; if they diverge, p overruns the arrays or leaves trailing zero
			// entries.
			detail_armyAction_types = new short[n];
			detail_armyAction_ids = new long[n];
			int p = 0;
			long[] tempExpeditionIds = ArmyAction.getExpeditionId();
			for (int i = 0; i < armyActions.length; i++) {
				short actionType = armyActions[i][0];
				short z = armyActions[i][1];
				if (actionType == 1) {
					int droptype = ArmyAction.getExpeditionActType(z);
					byte aimType = ArmyAction.getExpeditionaimType(z);
					if (droptype != 14
							&& aimType != 6) {
						continue;
					}
					long targetId = ArmyAction.getExpeditionAimId(z);
					if (targetId == cityId) {
						detail_armyAction_types[p] = actionType;
						// Expedition ids come from a parallel array indexed by z, while guard and
						// garrison ids are fetched per action, so the stored id kinds differ by
						// type.
						detail_armyAction_ids[p] = tempExpeditionIds[z];
						p++;
					}
				} else if (actionType == 2) {
					int type = ArmyAction.getGuardType(0, z);
					if (type != 14) {
						continue;
					}
					long targetId = ArmyAction.getGuardAimID(0, z);
					if (targetId == cityId) {
						detail_armyAction_types[p] = actionType;
						detail_armyAction_ids[p] = ArmyAction.getGuardCorpId(0,
								z);
						p++;
					}
				} else if (actionType == 3) {
					int type = ArmyAction.getGarrisonAimType(z);
					if (type != 6) {
						continue;
					}
					long targetId = ArmyAction.getGarrisonAimId(z);
					if (targetId == cityId) {
						detail_armyAction_types[p] = actionType;
						detail_armyAction_ids[p] = ArmyAction.getGarrisonId(z);
						p++;
					}
				}
			}
		}
		// Every row uses the same item id 60; a row's position in the list is the index into
		// detail_armyAction_types and detail_armyAction_ids, so the list order must match the
		// array order.
		int item_id = 60;
		if ("detail_armyAction_list" != null) {
			ItemList.delAllItem("detail_armyAction_list");
			for (int j = 0; j < n; j++) {
				ItemList.addItem("detail_armyAction_list", item_id);
			}
		}
		// Focus is set to row 0 even when n is 0 and the list is empty.
		ItemList.setFocus("detail_armyAction_list", 0);

	}

	/**
	 * Returns true as soon as any listed action can no longer be found by its id, signalling that
	 * the list is stale and must be rebuilt; an empty or null list never triggers a rebuild.
	 */
	private static boolean checkArmyAction() {
		if (detail_armyAction_types != null) {
			for (int i = 0, n = detail_armyAction_types.length; i < n; i++) {
				short actionType = detail_armyAction_types[i];
				long actionId = detail_armyAction_ids[i];
				if (actionType == 1) {
					int idx = ArmyAction.getExpeditionIdx(actionId);
					if (idx < 0) {
						return true;
					}
				} else if (actionType == 2) {
					int idx = ArmyAction.getGuardIdx(0, actionId);
					if (idx < 0) {
						return true;
					}
				} else if (actionType == 3) {
					int idx = ArmyAction.getGarrisonIdx(actionId);
					if (idx < 0) {
						return true;
					}
				}
			}
		}
		return false;
	}

	// 宝物详情的按钮、军行列表及各子界面处理
	private static int runDetail() {
		if (detailStatus == 0) {
			if (UIHandler.runNewSUIReturn() == 0) {
				return 0;
			}
			if (UtilAPI.isHaveTip()) {
				UtilAPI.runComTip();
				return -1;
			}
			// The stale-action check runs every frame, before input, so a press never indexes an
			// action that has already ended.
			if (checkArmyAction()) {
				resetDetail_armyActionList();
			}
			int res = UtilAPI.runButtonSelect();
			// res 0 means no button press is in progress; the code hit-tests the buttons and the
			// list. res 2 means a press has finished and the remembered detail_selectIdx is acted
			// on.
			if (res == 0) {
				if (BaseInput.isPointerAction(1,
						detail_garrisonButton[0], detail_garrisonButton[1],
						detail_garrisonButton[2], detail_garrisonButton[3])) {
					UtilAPI.initButtonSelect(detail_garrisonButton[0],
							detail_garrisonButton[1],
							detail_garrisonButton[2],
							detail_garrisonButton[3]);
					detail_selectIdx = 0;
				} else if ((detail_treasureRoleId != Role.getId())
						&& BaseInput.isPointerAction(1,
								detail_expeditionButton[0],
								detail_expeditionButton[1],
								detail_expeditionButton[2],
								detail_expeditionButton[3])) {
					UtilAPI.initButtonSelect(detail_expeditionButton[0],
							detail_expeditionButton[1],
							detail_expeditionButton[2],
							detail_expeditionButton[3]);
					detail_selectIdx = 1;

				} else if (BaseInput.isPointerAction(1,
						detail_returnButton[0], detail_returnButton[1],
						detail_returnButton[2], detail_returnButton[3])) {
					UtilAPI.initButtonSelect(detail_returnButton[0],
							detail_returnButton[1], detail_returnButton[2],
							detail_returnButton[3]);
					detail_selectIdx = 2;
				} else if ((detail_treasureRoleId == Role.getId())
						&& BaseInput.isPointerAction(1,
								detail_giveUpButton[0],
								detail_giveUpButton[1], detail_giveUpButton[2],
								detail_giveUpButton[3])) {
					// 只有占领者自己才能放弃宝物
					UtilAPI.initButtonSelect(detail_giveUpButton[0],
							detail_giveUpButton[1], detail_giveUpButton[2],
							detail_giveUpButton[3]);
					detail_selectIdx = 3;
				} else {
					detail_selectIdx = -1;
				}
				if (ItemList.getItemNum("detail_armyAction_list") > 0) {
					// 如果选中的是某个信息，需要将上一个取消选中状态
					if (detail_selectIdx >= 10) {
						detail_selectIdx = -1;
					}
					// 行军列表
					int r = ItemList.runItemList("detail_armyAction_list",
							2);
					if (r <= -100) {
						// runItemList reports a selected row as -(100 + index); for example, r =
						// -102 gives row 2.
						int idx = -r - 100;
						detail_selectIdx = 10 + idx;

						short actionType = detail_armyAction_types[idx];
						long actionId = detail_armyAction_ids[idx];
						if (actionType == 1) {
							int pos = ArmyAction.getExpeditionIdx(actionId);
							if (pos >= 0) {
								// An expedition in state 1 opens the battle scene directly, or a
								// low-version tip when the resource mode is 3; any other state
								// opens the action menu.
								if (ArmyAction.getExpeditionState(pos) == 1) {
									int verMode = Properties.getMacrosResNum();
									if (verMode == 3) {
										UtilAPI
												.initComTip(SentenceExtraction
														.getSentenceByTitle(
																20,
																"di_\u63d0\u793a\u7248\u672c\u8fc7\u4f4e",
																(String[][]) null));
									} else {
										SceneLoading.setFightId(actionId, 0);
										SceneLoading.init(1);
										BaseInput.clearState();
										UtilAPI.releaseButtonSelect();
										// 战斗结束后返回主世界画面
										int curPatForm = BaseExt
												.getCurPatForm();
										// Platform forms 3 and 4 get temp status 60 so that the
										// main world view comes back after the battle.
										if (curPatForm == 3
												|| curPatForm == 4) {
											PageMain
													.setTempStatus(60);
										}
									}
								} else {
									initDetail_menu(actionType, actionId);
									BaseInput.clearState();
									UtilAPI.releaseButtonSelect();
									detailStatus = 2;
								}
							}
						} else if (actionType == 2) {
							int pos = ArmyAction.getGuardIdx(0, actionId);
							if (pos >= 0) {
								initDetail_menu(actionType, actionId);
								detailStatus = 2;
							}
						} else if (actionType == 3) {
							int pos = ArmyAction.getGarrisonIdx(actionId);
							if (pos >= 0) {
								initDetail_menu(actionType, actionId);
								detailStatus = 2;
							}
						}
					}
				}
			} else if (res == 2) {
				// The selection is cleared before dispatch so that the next press starts fresh.
				int idx = detail_selectIdx;
				detail_selectIdx = -1;
				BaseInput.clearState();
				if (idx == 0) {
					// 驻守
					initException(1,
							detail_treasureCityId, detail_treasureName,
							detail_treasureCityName, detail_treasureIcon,
							detail_treasureReserve, detail_treasureYield,
							detail_treasureRoleId, detail_treasureRoleName,
							detail_treasureCountryName);
					detailStatus = 1;
				} else if (idx == 1) {
					// 攻打
					initException(0, detail_treasureCityId, detail_treasureName,
							detail_treasureCityName, detail_treasureIcon,
							detail_treasureReserve, detail_treasureYield,
							detail_treasureRoleId, detail_treasureRoleName,
							detail_treasureCountryName);
					detailStatus = 1;
				} else if (idx == 2) {
					// The return button ends the detail screen by returning 0 to the caller.
					return 0;
				} else if (idx == 3) {
					// 放弃
					initGiveUpTreasure(detail_treasureId);
					detailStatus = 8;
				}
			}
		} else if (detailStatus == 1) {
			// 远征
			if (runExpedition() == 0) {
				// 返回后刷新军行列表
				resetDetail_armyActionList();
				detailStatus = 0;
			}
		} else if (detailStatus == 2) {
			String[] actionInfo = runDetail_menu();
			if (actionInfo != null) {
				String opStr = actionInfo[0];
				int actionType = BaseUtil.intValue(actionInfo[1]);
				long actionId = BaseUtil.longValue(actionInfo[2]);
				// actionInfo holds the operation key, the action type and the action id, in that
				// order.
				if (opStr.equals("actionpop_speedup")) {// 加速
					initDetail_speed(actionType, actionId);
					detailStatus = 4;
				} else if (opStr.equals("actionpop_expcheck")) {
					// 查看
					int p = ArmyAction.getExpeditionIdx(actionId);
					if (p >= 0) {
						ArmyActionManage.inArmyId = actionId;
						ArmyActionManage.inArmyIdx = (short) p;
						ArmyActionManage.initExped();
						BaseInput.clearState();
						UtilAPI.releaseButtonSelect();
						detailStatus = 3;
					} else {
						detailStatus = 0;
					}
				} else if (opStr.equals("actionpop_infoBattle")
						|| opStr.equals("actionpop_infoBattle")) {
					// 战报
					int verMode = Properties.getMacrosResNum();
					if (verMode == 3) {
						UtilAPI.initComTip(SentenceExtraction
								.getSentenceByTitle(20,
										"di_\u63d0\u793a\u7248\u672c\u8fc7\u4f4e", (String[][]) null));
					} else {
						// 进入战场
						SceneLoading.setFightId(actionId, 0);
						SceneLoading.init(1);
						BaseInput.clearState();

						// 战斗结束后返回主世界画面
						int curPatForm = BaseExt.getCurPatForm();
						if (curPatForm == 3
								|| curPatForm == 4) {
							PageMain.setTempStatus(60);
						}

					}
				} else if (opStr.equals("actionpop_attack")) {
					int idx = ArmyAction.getGuardIdx(0, actionId);
					String str = ArmyAction.getGuardEnemyName(0, idx);
					Expedition.initExped(null, 4,
							actionId, str);
					detailStatus = 5;
				} else if (opStr.equals("actionpop_warncheck")) {// 预警
					int p = ArmyAction.getExpeditionIdx(actionId);
					if (p >= 0) {
						ArmyActionManage.inArmyId = actionId;
						ArmyActionManage.inArmyIdx = (short) p;
						ArmyActionManage.initWarn();
						BaseInput.clearState();
						UtilAPI.releaseButtonSelect();
						detailStatus = 6;
					} else {
						detailStatus = 0;
					}
				} else if (opStr.equals("actionpop_garcheck")) {// 查看驻军
					int p = ArmyAction.getGarrisonIdx(actionId);
					if (p >= 0) {
						ArmyActionManage.inArmyId = actionId;
						ArmyActionManage.inArmyIdx = (short) p;
						ArmyActionManage.initGarrison();
						BaseInput.clearState();
						UtilAPI.releaseButtonSelect();
						detailStatus = 7;
					} else {
						detailStatus = 0;
					}
				}
				// The close check runs apart from the if-else chain above, so it applies whatever
				// key came back.
				if (opStr.equals("actionpop_return")) {// 关闭菜单
					detailStatus = 0;
				}

			}
		} else if (detailStatus == 3) {
			if (ArmyActionManage.runExped() == 0) {
				detailStatus = 0;
			}
		} else if (detailStatus == 4) {
			if (runDetail_speed() == 0) {
				detailStatus = 0;
			}
		} else if (detailStatus == 5) {
			int ret = Expedition.runExped();
			if (ret == 0) {
				detailStatus = 0;
			} else if (ret == -100) {
				// -100 from the attack flow closes the detail screen entirely instead of going
				// back to the main view.
				return 0;
			}
		} else if (detailStatus == 6) {
			if (ArmyActionManage.runWarn() == 0) {
				detailStatus = 0;
			}
		} else if (detailStatus == 7) {
			if (ArmyActionManage.runGarrison() == 0) {
				detailStatus = 0;
			}
		} else if (detailStatus == 8) {
			// 放弃宝物
			if (runGiveUpTreasure() == 0) {
				// After a give-up, the shown fields are refreshed from the cached treasure list,
				// matched by id. If the id is gone from the list, 0 is returned while detailStatus
				// is still 8, so that status persists.
				if (respTreasureInfoTime_pre > 0) {
					if (treasure_ids_pre != null) {

						int index = BaseMath.isContains(detail_treasureId,
								treasure_ids_pre);
						if (index < 0) {
							return 0;
						}
						detail_treasureName = treasure_names_pre[index];
						detail_treasureCityName = treasure_cityNames_pre[index];
						detail_treasureIcon = treasure_icons_pre[index];
						detail_treasureReserve = treasure_reserves_pre[index];
						detail_treasureGoodsName = treasure_goodsName_pre[index];
						detail_treasureYield = treasure_yields_pre[index];
						detail_treasureRoleId = treasure_roleIds_pre[index];
						detail_treasureRoleName = treasure_roleNames_pre[index];
						detail_treasureCountryName = treasure_roleCountyName_pre[index];
						detail_treasureExistTime = treasure_existTimes_pre[index];

					}
				}
				detailStatus = 0;

			}
		}
		return -1;
	}

}
