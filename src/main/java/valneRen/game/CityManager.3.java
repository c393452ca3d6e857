package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;

import valneRen.PageMain;
import valneRen.data.Country;
import valneRen.data.Fief;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.LablePanel;
import valneRen.game.comUI.RollField;

public class CityManager {
	static int FontH = BasePaint.getFontHeight();

	static long cityId;
	static int status;
	static int STATUS_INFO = 1;

	static short[] boxBakPos;

	static short[] mainTabPos;

	static short[] contentTabPos;

	static int mainMenuIdx;

	static int[] button_infodetail;
	static int[] button_infocheck;
	static int[] button_infocheck1;
	static int[] button_inforepair;
	static int[] button_inforepair1;
	static int[] button_infodetail1;
	static int[] button_intofief;
	private static int[] btnTotemCheckPosInfo;
	private static int[] btnTurretRepairPosInfo;

	static int InfoItemlist_panelH;
	static int Info_MainIdx;
	static int infoStatus;
	static int INFOSTATUS_APPLY = 0;
	static int INFOSTATUS_KINGINFO = 2;
	/** 进入封地 */
	static int INFOSTATUS_INTOFIEF = 8;
	static int INFOSTATUS_FIX = 10;
	static int INFOSTATUS_ANNOUNCE = 14;
	static int INFOSTATUS_SWITCHOWNFIEF = 15;
	private static int INFOSTATUS_TOTEM = 16;

	static void initTabInfo() {
		InfoItemlist_panelH = BasePaint.getFontHeight();
		InfoItemlist_panelH = InfoItemlist_panelH < 25 ? 25 : InfoItemlist_panelH;

		int BtnW, BtnH, s32Idx;
		BtnW = UtilAPI.getButtonWidth(8);
		int longBtnW = UtilAPI.getButtonWidth(41);
		BtnH = UtilAPI.getButtonHeight(8);
		int longBtnH = UtilAPI.getButtonHeight(40);
		// Vertical gap between rows: the content height less six long-button heights, split into
		// six gaps, minus 5. drawTabIno repeats the same formula, so the button rows and the label
		// rows stay aligned only while both use it.
		s32Idx = (contentTabPos[3] - longBtnH - (longBtnH * 5))
				/ 6 - 5;
		// The left button column ends 15 pixels short of the content's middle and the right column
		// ends 15 pixels short of its right edge, so each sits at the end of its half.
		int leftBtnX = contentTabPos[0] + contentTabPos[2] / 2 - BtnW - 15, rightBtnX = contentTabPos[0]
				+ contentTabPos[2] - BtnW - 15;
		// Row k starts at contentTabPos[1] + s32Idx + (s32Idx + longBtnH) * k. The lord button is
		// row 0, totem row 0, turret row 2, the two check buttons rows 3 and 4, and the two repair
		// buttons rows 3 and 4 on the right.
		button_infodetail = new int[] { leftBtnX, contentTabPos[1] + s32Idx,
				BtnW, BtnH };
		button_infocheck = new int[] { leftBtnX,
				contentTabPos[1] + s32Idx + (s32Idx + longBtnH) * 3, BtnW, BtnH };
		button_infocheck1 = new int[] { leftBtnX,
				contentTabPos[1] + s32Idx + (s32Idx + longBtnH) * 4, BtnW, BtnH };
		button_inforepair = new int[] { rightBtnX,
				contentTabPos[1] + s32Idx + (s32Idx + longBtnH) * 3, BtnW, BtnH };
		button_inforepair1 = new int[] { rightBtnX,
				contentTabPos[1] + s32Idx + (s32Idx + longBtnH) * 4, BtnW, BtnH };
		btnTotemCheckPosInfo = new int[] { rightBtnX,
				contentTabPos[1] + s32Idx, BtnW, BtnH };
		btnTurretRepairPosInfo = new int[] { rightBtnX,
				contentTabPos[1] + s32Idx + (s32Idx + longBtnH) * 2, BtnW, BtnH };
		// The notice button is anchored to the content's bottom right corner, not to the row grid.
		button_infodetail1 = new int[] { (contentTabPos[0] + contentTabPos[2])
				- 15 - BtnW, contentTabPos[1] + contentTabPos[3] - BtnH - 5,
				BtnW, BtnH };
		// 进入封地按钮
		button_intofief = new int[] { boxBakPos[0] + 25,
				boxBakPos[1] + boxBakPos[3] - 15 - longBtnH, longBtnW,
				longBtnH };
		// Focus starts at index 0, which matches no button, so nothing shows as selected until a
		// tap or key moves it.
		Info_MainIdx = 0;
	}

	/**
	 * Handles one input frame of the info tab. Returns 0 to stay, 1 when an action ran or the tab
	 * is being left, and 3 when right-key focus moves past the last index.
	 */
	static int runTabInfo() {

		boolean Sure = false;
		int btnSelect = UtilAPI.runButtonSelect();
		// Taps are tested only when runButtonSelect returns 0. Every hit sets Info_MainIdx to that
		// button's index and mainMenuIdx to 1, so the draw code shows focus on it.
		if (btnSelect == 0) {
			if (BaseInput.isPointAction(1, button_infodetail[0],
					button_infodetail[1], button_infodetail[2],
					button_infodetail[3])) {// 查看城主
				Info_MainIdx = 2;
				mainMenuIdx = 1;
				UtilAPI.initButtonSelect(button_infodetail[0],
						button_infodetail[1], button_infodetail[2],
						button_infodetail[3]);
			} else if (BaseInput.isPointAction(1, button_infocheck[0],
					button_infocheck[1], button_infocheck[2],
					button_infocheck[3])) {
				Info_MainIdx = 5;
				mainMenuIdx = 1;
				UtilAPI.initButtonSelect(button_infocheck[0],
						button_infocheck[1], button_infocheck[2],
						button_infocheck[3]);
			} else if (BaseInput.isPointAction(1, button_infocheck1[0],
					button_infocheck1[1], button_infocheck1[2],
					button_infocheck1[3])) {
				Info_MainIdx = 6;
				mainMenuIdx = 1;
				UtilAPI.initButtonSelect(button_infocheck1[0],
						button_infocheck1[1], button_infocheck1[2],
						button_infocheck1[3]);
			} else if (BaseInput.isPointAction(1, button_inforepair[0],
					button_inforepair[1], button_inforepair[2],
					button_inforepair[3])) {
				Info_MainIdx = 7;
				mainMenuIdx = 1;
				UtilAPI.initButtonSelect(button_inforepair[0],
						button_inforepair[1], button_inforepair[2],
						button_inforepair[3]);
			} else if (BaseInput.isPointAction(1, button_inforepair1[0],
					button_inforepair1[1], button_inforepair1[2],
					button_inforepair1[3])) {
				Info_MainIdx = 8;
				mainMenuIdx = 1;
				UtilAPI.initButtonSelect(button_inforepair1[0],
						button_inforepair1[1], button_inforepair1[2],
						button_inforepair1[3]);
			} else if (BaseInput.isPointerAction(1, button_infodetail1[0],
					button_infodetail1[1], button_infodetail1[2],
					button_infodetail1[3])) {
				UtilAPI.initButtonSelect(button_infodetail1[0],
						button_infodetail1[1], button_infodetail1[2],
						button_infodetail1[3]);
				Info_MainIdx = 9;
				mainMenuIdx = 1;
			} else if (BaseInput.isPointerAction(1, button_intofief[0],
					button_intofief[1], button_intofief[2], button_intofief[3])) {
				UtilAPI.initButtonSelect(button_intofief[0],
						button_intofief[1], button_intofief[2],
						button_intofief[3]);
				mainMenuIdx = 1;
				Info_MainIdx = 10;
			} else if (BaseInput.isSingleKeyPressed(131072)) {
				UtilAPI.initButtonSelect();
				Info_MainIdx = 10;
				BaseInput.clearState();
				return 1;

			}
			else if (BaseInput.isPointAction(1, btnTotemCheckPosInfo[0],// 查看图腾
					btnTotemCheckPosInfo[1], btnTotemCheckPosInfo[2],
					btnTotemCheckPosInfo[3])) {
				Info_MainIdx = 11;
				mainMenuIdx = 1;
				UtilAPI.initButtonSelect(btnTotemCheckPosInfo[0],
						btnTotemCheckPosInfo[1], btnTotemCheckPosInfo[2],
						btnTotemCheckPosInfo[3]);
			}
			else if (BaseInput.isPointerAction(1, btnTurretRepairPosInfo[0],// 查看炮塔修理
					btnTurretRepairPosInfo[1], btnTurretRepairPosInfo[2],
					btnTurretRepairPosInfo[3])) {
				UtilAPI.initButtonSelect(btnTurretRepairPosInfo[0],
						btnTurretRepairPosInfo[1], btnTurretRepairPosInfo[2],
						btnTurretRepairPosInfo[3]);
				Info_MainIdx = 12;
				mainMenuIdx = 1;
			}

		}
		// Keys move focus only when the index is 9 or more, which is the notice, fief, totem and
		// turret group. Below 9 the keys are ignored.
		if (Info_MainIdx < 9) {
		} else {
			if (BaseInput.isSingleKeyPressed(2)) {
				Info_MainIdx++;
				BaseInput.clearState();

				// Moving right from 12 reaches 13. The step is undone and 3 is returned so the
				// caller can move focus out of this tab. Nothing stops moving left below 9.
				if (Info_MainIdx == 13) {
					Info_MainIdx--;
					return 3;
				}
			} else if (BaseInput.isSingleKeyPressed(1)) {
				Info_MainIdx--;
				BaseInput.clearState();
			} else if (BaseInput.isSingleKeyPressed(65536)) {
				Sure = true;
				BaseInput.clearState();
			}
		}
		// A value of 2 from runButtonSelect ends the frame with 1 before Sure is checked.
		if (btnSelect == 2) {
			return 1;
		}
		if (Sure) {
			choosedTabInfo();
			return 1;
		}
		return 0;
	}

	/**
	 * Acts on the focused index. Each branch sets status and infoStatus to open a sub-view, and
	 * most set isDrawAlph to true, which is cleared first. Index 6 only switches the citymenu
	 * panel to tab 1.
	 */
	static void choosedTabInfo() {
		UIHandler.isDrawAlph = false;

		if (Info_MainIdx == 2) {// 详细信息
			String UserName = valneRen.data.City.getCityOwners(cityId);
			// If the lord is the current role, this jumps to the role page. Otherwise it asks for
			// that player's info and waits on a connect tip.
			if (UserName.equals(Role.getName())) {
				PageMain.setStatus(75);
				valneRen.gameHD.RoleManager.setInitIdx(0);
				valneRen.gameHD.RoleManager.init();
			} else {
				FriendManage.reqRoleInfo(-1L,
						valneRen.data.City.getCityOwners(cityId));
				UtilAPI.initComConnectTip(SentenceExtraction
						.getSentenceByTitle(158, "di_提示玩家信息", null));
				status = STATUS_INFO;
				infoStatus = INFOSTATUS_KINGINFO;
				UIHandler.isDrawAlph = true;
			}
		} else if (Info_MainIdx == 5) {
			status = STATUS_INFO;
			infoStatus = INFOSTATUS_INTOFIEF;
			// Style 1 and list mode (0, 1) must be set before the request, so the reply fills a
			// list that is already set up.
			SetFiefStyle(1);
			FiefManager.initComListChoose(0, 1);
			reqCityFiefList(cityId, null, 1);
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(189,
					"di_联网封地列表", null));
			UIHandler.isDrawAlph = true;
		} else if (Info_MainIdx == 6) {
			LablePanel.setSelectIdx("citymenu", 1);
		} else if (Info_MainIdx == 7) {
			UIHandler.isDrawAlph = true;

			// The first argument to initFix picks what is repaired: 1 for the wall (index 7), 2
			// for the road (index 8) and 0 for the turret (index 12). All three pass the same city
			// data.
			initFix(1, cityId, valneRen.data.City.getDefences(cityId), valneRen.data.City.getTraffics(cityId),
					valneRen.data.City.getTurrets(cityId), valneRen.data.City.getAttDefPlus(cityId));

			status = STATUS_INFO;

			infoStatus = INFOSTATUS_FIX;
		}
		else if (Info_MainIdx == 8) {
			UIHandler.isDrawAlph = true;
			status = STATUS_INFO;
			infoStatus = INFOSTATUS_FIX;

			initFix(2, cityId, valneRen.data.City.getDefences(cityId), valneRen.data.City.getTraffics(cityId),
					valneRen.data.City.getTurrets(cityId), valneRen.data.City.getAttDefPlus(cityId));
		}
		else if (Info_MainIdx == 9) {// 查看公告
			UIHandler.isDrawAlph = true;
			status = STATUS_INFO;
			infoStatus = INFOSTATUS_ANNOUNCE;
			initInfoAnnounce(valneRen.data.City.getNotices(cityId));

		} else if (Info_MainIdx == 10) {// 进入封地
			// If the city already holds fiefs, this opens the switch list. Otherwise it opens the
			// apply dialog, whose last flag is true when getfiefdomNums is 0 or more.
			if (Fief.getFiefs(cityId).length > 0) {


				UIHandler.isDrawAlph = true;
				status = STATUS_INFO;
				infoStatus = INFOSTATUS_SWITCHOWNFIEF;
				FiefManager.initComListChoose(0,2);
			} else {
				status = STATUS_INFO;
				infoStatus = INFOSTATUS_APPLY;
				initApplyFief(cityId, (valneRen.data.City.getNames(cityId)),
						((byte) valneRen.data.City.getType(cityId)),
						(valneRen.data.City.getCoordinateXs(cityId)),
						(valneRen.data.City.getCoordinateYs(cityId)),
						valneRen.data.City.getfiefdomNums(cityId) >= 0);
			}
		}else if (Info_MainIdx == 11) {// 图腾
			UIHandler.isDrawAlph = true;
			status = STATUS_INFO;
			infoStatus = INFOSTATUS_TOTEM;
			initCityTotem(cityId, valneRen.data.City
					.getType(cityId), valneRen.data.City
					.getCityTotemId(cityId), valneRen.data.City
					.getCityTotemLeftTime(cityId), valneRen.data.City
					.getCityOwners(cityId));

		} else if (Info_MainIdx == 12) {
			UIHandler.isDrawAlph = true;
			status = STATUS_INFO;
			infoStatus = INFOSTATUS_FIX;

			initFix(0, cityId, valneRen.data.City.getDefences(cityId), valneRen.data.City.getTraffics(cityId),
					valneRen.data.City.getTurrets(cityId), valneRen.data.City.getAttDefPlus(cityId));
		}
	}

	/**
	 * Draws the info tab. If the city type is -1 the city is treated as gone: input and commands
	 * are cleared and the page returns at once.
	 */
	static void drawTabIno() {
		if (valneRen.data.City.getType(cityId) == -1) {
			BaseInput.clearState();
			CommandList.destroy();
			Command.destroy();
			PageMain.invokeReturn();
			return;
		}
		boolean focus;
		focus = mainMenuIdx == 1;
		int TmpClipX, TmpClipY, TmpClipW, TmpClipH;
		BasePaint.getClip();

		// labels and values must keep the same order and length. The last two entries, totem and
		// turret, are drawn in the right column apart from the grid.
		String[] labels = {
				SentenceExtraction.getSentenceByTitle(192, "di_城主", null),// 0
				SentenceExtraction.getSentenceByTitle(191, "di_属国", null),// 1
				SentenceExtraction.getSentenceByTitle(190, "di_规模", null),// 2
				SentenceExtraction.getSentenceByTitle(193, "di_天赋", null),// 3
				SentenceExtraction.getSentenceByTitle(194, "di_税率", null),// 4
				SentenceExtraction
						.getSentenceByTitle(1984, "di_标题封地", null) + ":",// 5
				SentenceExtraction.getSentenceByTitle(130, "di_城墙", null),// 6
				SentenceExtraction.getSentenceByTitle(195, "di_驻防", null)
						+ ":",// 7
				SentenceExtraction.getSentenceByTitle(196, "di_修路", null)
						+ ":",// 8
				SentenceExtraction.getSentenceByTitle(2782, "di_图腾", null)
						+ ":",// 9
				SentenceExtraction.getSentenceByTitle(2789, "di_炮塔", null)
						+ ":",// 10
		};
		String[] values = {
				valneRen.data.City.getCityOwners(cityId),
				Country.getName(),
				valneRen.data.City.getTypeName(valneRen.data.City.getType(cityId)),// 城池规模
				valneRen.data.City.getTraitName(valneRen.data.City.getTraitType(cityId))
						+ "+" + valneRen.data.City.getTraitEffect(cityId) + "%",// 天赋
				valneRen.data.City.getTaxRates(cityId) + "%",// 税率
				valneRen.data.City.getfiefNums(cityId)
						+ "/" + valneRen.data.City.getfiefNumsMax(cityId),// 封地数量
				valneRen.data.City.getDefences(cityId)[0]
						+ "/" + valneRen.data.City.getDefences(cityId)[1],// 城墙耐久
				valneRen.data.City.getgarrisonNums(cityId)
						+ "/" + valneRen.data.City.getgarrisonNumsMaxs(cityId),// 驻防
				valneRen.data.City.getTraffics(cityId)[0] + "/"
						+ valneRen.data.City.getTraffics(cityId)[1],// 修路
				valneRen.data.City.getCityTotemName(cityId),//图腾
				valneRen.data.City.getTurrets(cityId)[0] + "/"
						+ valneRen.data.City.getTurrets(cityId)[1],};// 炮塔
		int LineW;
		int BtnH, s32Idx;
		int x, y;
		int BtnX, BtnY;
		BtnH = UtilAPI.getButtonHeight(40);
		int fontH = BasePaint.getFontHeight();
		s32Idx = (contentTabPos[3] - BtnH - (BtnH * 5))
				/ 6 - 5;
		x = contentTabPos[0] + 10;
		// Text is centred in the row height. For example BtnH 40 with fontH 20 shifts it down by
		// 10.
		y = contentTabPos[1] + s32Idx + (BtnH - fontH) / 2;
		BtnX = contentTabPos[0] + 10 + contentTabPos[2] / 2;
		BtnY = y;
		int fiefdomIdx = 5;
		// Entries 0 to 8 fill two columns, with odd entries starting a new row on the left. Entry
		// 0 is on the left and even entries go on the right, so each row holds an odd entry on the
		// left and the next even one on the right.
		for (int i = 0; i < labels.length; i++) {
			if (i < labels.length - 2) {
				if (i % 2 == 1) {
					x = contentTabPos[0] + 10;
					y += BtnH + s32Idx;
				} else {
					if (i != 0) {
						x = contentTabPos[0] + 10 + contentTabPos[2] / 2;
					}
				}
				// Entry 4, the tax rate, is moved to a quarter of the width instead of the column.
				if (i == 4) {
					x = contentTabPos[0] + 20 + contentTabPos[2] / 4;
				}
				UtilAPI.drawString(labels[i], x, y, 0, UIHandler.SysFontColor[2]);
				// 绘制字符串
				LineW = contentTabPos[2] / 2 - UtilAPI.getButtonWidth(8) - 35
						- BasePaint.getStringWidth(labels[i]);
				if (BasePaint.getStringWidth(values[i]) > LineW) {
					RollField.draw("CITYMANAGER_ZIJI" + i, values[i], x
							+ (5 + BasePaint.getStringWidth(labels[i])), y, LineW,
							true, UIHandler.SysFontColor[2]);
				} else {
					UtilAPI.drawString(values[i], x
							+ (5 + BasePaint.getStringWidth(labels[i])), y,
							0, UIHandler.SysFontColor[2]);// 绘制字符串
				}
				// The fiefdom badge is drawn only when the level is 0 or more. It is a fixed
				// 60-pixel box two font lines high, 155 pixels right of the label and centred on
				// the row.
				if (fiefdomIdx == i) {
					int fiefdomLvl = valneRen.data.City.getfiefdomNums(cityId);
					if (fiefdomLvl >= 0) {
						String fdxfStr = "封邑";
						String valueStr = fiefdomLvl + "";
						TmpClipW = 60;
						TmpClipH = FontH * 2;
						TmpClipX = x + 155;
						TmpClipY = y - ((TmpClipH - FontH) / 2);

						UtilAPI.drawBox(2,
								TmpClipX - 2, TmpClipY - 2, TmpClipW + 4,
								TmpClipH + 4);
						BasePaint.setColor(0xffff00);
						BasePaint.drawString(fdxfStr, TmpClipX
								+ (TmpClipW - BasePaint.getStringWidth(fdxfStr))
								/ 2, TmpClipY, 0);

						BasePaint.drawString(valueStr, TmpClipX
								+ (TmpClipW - BasePaint.getStringWidth(valueStr))
								/ 2, TmpClipY + FontH, 0);
					}
				}

			} else {

				// The totem sits on row 0 of the right column and the turret two rows lower, which
				// lines them up with btnTotemCheckPosInfo and btnTurretRepairPosInfo.
				if (i == labels.length - 2) {
					UtilAPI.drawString(labels[i], BtnX, BtnY,
							0, UIHandler.SysFontColor[2]);
					// 绘制字符串
					LineW = contentTabPos[2] / 2 - UtilAPI.getButtonWidth(8) - 35
							- BasePaint.getStringWidth(labels[i]);
					if (BasePaint.getStringWidth(values[i]) > LineW) {
						RollField.draw("CITYMANAGER_ZIJI" + i, values[i], BtnX
								+ (5 + BasePaint.getStringWidth(labels[i])),
								BtnY, LineW, true, UIHandler.SysFontColor[2]);
					} else {
						UtilAPI.drawString(values[i], BtnX
								+ (5 + BasePaint.getStringWidth(labels[i])), BtnY,
								0, UIHandler.SysFontColor[2]);// 绘制字符串
					}
				} else if (i == labels.length - 1) {
					UtilAPI.drawString(labels[i], BtnX, BtnY + (BtnH + s32Idx)
							* 2, 0, UIHandler.SysFontColor[2]);
					// 绘制字符串
					LineW = contentTabPos[2] / 2 - UtilAPI.getButtonWidth(8) - 35
							- BasePaint.getStringWidth(labels[i]);
					if (BasePaint.getStringWidth(values[i]) > LineW) {
						RollField.draw("CITYMANAGER_ZIJI" + i, values[i], BtnX
								+ (5 + BasePaint.getStringWidth(labels[i])),
								BtnY + (BtnH + s32Idx) * 2, LineW, true,
								UIHandler.SysFontColor[2]);
					} else {
						UtilAPI.drawString(values[i], BtnX
								+ (5 + BasePaint.getStringWidth(labels[i])),
								BtnY + (BtnH + s32Idx) * 2, 0,
								UIHandler.SysFontColor[2]);// 绘制字符串
					}
				}

			}
		}

		UtilAPI.drawButton(button_infodetail[0], button_infodetail[1], 8,
				button_infodetail[2], 2618, Info_MainIdx == 2 && focus);// 查看城主信息
		BtnH = UtilAPI.getButtonHeight(8);
		UtilAPI.drawButton(button_infocheck[0], button_infocheck[1], 8,
				button_infocheck[2], 2545, Info_MainIdx == 5 && focus);// 查看封地信息

		UtilAPI.drawButton(button_infocheck1[0], button_infocheck1[1], 8,
				button_infocheck1[2], 2545, Info_MainIdx == 6 && focus);

		UtilAPI.drawButton(button_inforepair[0], button_inforepair[1], 8,
				button_inforepair[2], 2619, Info_MainIdx == 7 && focus);
		// The second repair button takes its width from button_inforepair. Both are built with the
		// same BtnW, so the width is the same.
		UtilAPI.drawButton(button_inforepair1[0], button_inforepair1[1], 8,
				button_inforepair[2], 2619, Info_MainIdx == 8 && focus);

		UtilAPI.drawButton(btnTotemCheckPosInfo[0], btnTotemCheckPosInfo[1], 8,
				btnTotemCheckPosInfo[2], 2545, Info_MainIdx == 11 && focus);// 查看图腾
		UtilAPI.drawButton(btnTurretRepairPosInfo[0],
				btnTurretRepairPosInfo[1], 8, btnTurretRepairPosInfo[2], 2619,
				Info_MainIdx == 12 && focus);// 查看炮塔修理

		// 绘制分割线
		UtilAPI.drawButton(contentTabPos[0] + 15, button_infodetail1[1] - 20,
				10, contentTabPos[2] - 30, "", false);

		UtilAPI.drawButton(button_infodetail1[0], button_infodetail1[1], 8,
				button_infodetail1[2], 2618, Info_MainIdx == 9 && focus);// 查看公告信息
		// The text id changes with whether the city has fiefs, matching the switch and apply
		// branches in choosedTabInfo.
		if (Fief.getFiefs(cityId).length > 0) {
			UtilAPI
					.drawButton(
							button_intofief[0],
							button_intofief[1],
							41,
							button_intofief[2],
							2049,
							Info_MainIdx == 10 && focus);// 进入封地
		} else {
			UtilAPI
					.drawButton(
							button_intofief[0],
							button_intofief[1],
							41,
							button_intofief[2],
							2050, Info_MainIdx == 10 && focus);// 进入封地
		}
		String Notice = (valneRen.data.City.getNotices(cityId));
		// titleH centres the notice line on the notice button's height.
		int titleH = (button_infodetail1[3] - BasePaint.getFontHeight()) / 2;
		UtilAPI.drawStringInLine(SentenceExtraction.getSentenceByTitle(1899,
				"di_标题公告", null)
				+ ": " + Notice, mainTabPos[0] + 15, button_infodetail1[1]
				+ titleH, (mainTabPos[2] - 50 - UtilAPI.getButtonWidth(8)),
				0xf9ff37);

	}
}
