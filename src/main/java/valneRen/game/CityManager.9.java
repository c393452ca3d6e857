package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;

import valneRen.PageMain;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;

public class CityManager {

	static int FontH = BasePaint.getFontHeight();

	static long cityId;

	static String cityName;

	static int status;

	static int STATUS_MAINMENU = 0;

	static int STATUS_NEIGHBOR = 4;

	static int STATUS_MANEGE = 5;

	static short[] contentTabPos;

	static int mainMenuIdx;

	static int Neighbor_Mainidx;

	static int statusNeighber;

	static final short[] MANAGE_BUTTONRES = { 6759, 6760, 6761, 6762, 6764,
			6765, 12041 };

	static int Manage_MainIdx;

	static byte ManageStatus = 100;

	static long City_ID;

	static String City_Name;

	static long[] neighborCity_IDs;

	static byte[] neighborCity_scale;

	static String[] neighborCity_Name;

	static short[] neighborCity_x;

	static short[] neighborCity_y;

	static byte[] neighborCity_tax;

	static byte[] neighborCity_talenttype;

	static byte[] neighborCity_talentvalue;

	static int[] neighborCity_traffic;

	static int[] neighborCity_trafficMax;

	static int[] neighborCity_defend;

	static int[] neighborCity_defendMax;

	static int[] neighborCity_fief;

	static int[] neighborCity_fiefMax;

	static short[] neighborCity_ge;

	static short[] neighborCity_geMax;

	static String[] neighborCity_OwnerName;

	static byte[] neighborCity_OwnerLevel;

	static String[] neighborCity_Country;

	static String[] neighborCity_flag;

	private static short[] neighborCity_totemId;

	private static long[] neighborCity_totemLeftTime;

	private static int[] neighborCity_turret;

	private static int[] neighborCity_turretMax;

	static void choosedTabNeighbor() {
		int num = ItemList.getItemNum("neighbor");
		// An index equal to the item count lies one past the last neighbor. That slot shows the
		// not-yet-open tip instead of indexing the neighbor arrays, which would overflow.
		if (Neighbor_Mainidx == num) {
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(68,
					"di_\u63d0\u793a\u672a\u5f00\u653e", null));
		} else {
			// Every neighborCity_* array is read at this same index, so all of them must hold at
			// least num entries in the same order.
			if (Neighbor_Mainidx < num) {
				UIHandler.isDrawAlph = true;
				CityManager.initCityData(
						neighborCity_Name[Neighbor_Mainidx],
						neighborCity_OwnerName[Neighbor_Mainidx],
						neighborCity_OwnerLevel[Neighbor_Mainidx],
						neighborCity_Country[Neighbor_Mainidx],
						neighborCity_flag[Neighbor_Mainidx],
						neighborCity_IDs[Neighbor_Mainidx],
						neighborCity_traffic[Neighbor_Mainidx],
						neighborCity_trafficMax[Neighbor_Mainidx],
						neighborCity_defend[Neighbor_Mainidx],
						neighborCity_defendMax[Neighbor_Mainidx],
						neighborCity_x[Neighbor_Mainidx],
						neighborCity_y[Neighbor_Mainidx],
						neighborCity_fief[Neighbor_Mainidx],
						neighborCity_fiefMax[Neighbor_Mainidx],
						neighborCity_scale[Neighbor_Mainidx],
						neighborCity_tax[Neighbor_Mainidx],
						neighborCity_talenttype[Neighbor_Mainidx],
						neighborCity_talentvalue[Neighbor_Mainidx],
						neighborCity_ge[Neighbor_Mainidx],
						neighborCity_geMax[Neighbor_Mainidx], false, "",
						(byte) -1, null, null, 0);
				// The extra data is attached after initCityData, so it belongs to the city that
				// call just set up.
				CityManager.addCityExtData(
						neighborCity_totemId[Neighbor_Mainidx],
						neighborCity_totemLeftTime[Neighbor_Mainidx],
						neighborCity_turret[Neighbor_Mainidx],
						neighborCity_turretMax[Neighbor_Mainidx]);
				// initNeighber then switches status to STATUS_NEIGHBOR, so the next frames run and
				// draw this city through runCity and drawCity.
				initCity();
				initNeighber();
			}
		}
	}

	static void drawTabNeighbor() {
		boolean isAsynTabFocus = mainMenuIdx == 1;
		int csize = ItemList.getItemNum("neighbor");
		// A null ID array means the neighbor data has not arrived yet, and the network-request tip
		// is shown. An empty list shows the empty-list tip. The final else branch cannot be
		// reached, because one of the two tests above is always true here.
		if (neighborCity_IDs == null || csize == 0) {
			UtilAPI.drawBox(5, contentTabPos[0] + 5, contentTabPos[1] + 5,
					contentTabPos[2] - 10, contentTabPos[3] - 10);
			String tipString = "";
			if (neighborCity_IDs == null) {
				tipString = SentenceExtraction.getSentenceByTitle(53,
						"di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", null);
			} else if (csize == 0) {
				tipString = SentenceExtraction.getSentenceByTitle(5,
						"di_\u5217\u8868\u4e3a\u7a7a", null);
			} else {
				tipString = SentenceExtraction.getSentenceByTitle(5,
						"di_\u5217\u8868\u4e3a\u7a7a", null);
			}
			UtilAPI.drawString(tipString, contentTabPos[0] + 10,
					contentTabPos[1] + 10, 0, 0x007EF8C3);
		} else {
			int[] info = ItemList.getPosInfo("neighbor");
			int sx = info[0];
			int sy = info[1];
			int sw = info[2];
			int sh = info[3];

			// The caller's clip is saved here and restored after the loop, so later drawing on the
			// page is not clipped to the list box.
			int[] oldClip = BasePaint.getClip();
			boolean drawScroll = ItemList.drawScroll("neighbor", sx + sw, sy
					+ 5, sh - 10);
			// When no scrollbar is drawn, its 20-pixel strip is given back to the rows, so the
			// list fills the full width.
			sw += drawScroll ? 0 : 20;
			BasePaint.setClip(sx, sy, sw, sh);

			int startY = sy - info[4];

			// Row height is the total list content height split evenly over the items, less 3
			// pixels of spacing. For example, 5 neighbors with info[5] = 400 give rows of 77. The
			// divide runs only after the empty check above, so the count is never zero here.
			int height = info[5] / ItemList.getItemNum("neighbor") - 3;
			for (int i = 0; i < csize; i++) {
				int subY = ItemList.getItemPos("neighbor", i);
				// Rows lying wholly below the visible window are skipped, with info[4] as the
				// scroll offset. The clip set above would hide them anyway; skipping only saves
				// drawing work.
				if (subY - info[4] > sh) {
					continue;
				}
				// Rows lying wholly above the visible window are skipped. A row whose bottom edge
				// lands exactly on the top counts as hidden.
				if (subY - info[4] + height <= 0) {
					continue;
				}

				UtilAPI.drawBox(5, sx, startY + subY, sw, height);
				short cityScaleRes = UtilAPI.getAsynchronousIcon(
						valneRen.data.City.getTypeIcon(neighborCity_scale[i]), 0);
				int cityScaleResH = BaseRes.getResHeight(cityScaleRes, 0);
				int cityScaleResW = BaseRes.getResWidth(cityScaleRes, 0);
				BaseRes.drawPng(cityScaleRes, sx + 5, startY + subY
						+ (height - cityScaleResH) / 2, 0);

				String cityScale = valneRen.data.City.getTypeName(neighborCity_scale[i])
						.substring(0, 1);
				UtilAPI.drawString(neighborCity_Name[i] + "(" + cityScale + " "
						+ neighborCity_x[i] + "," + neighborCity_y[i] + ")", sx
						+ 10 + cityScaleResW, startY + subY + height / 2
						- FontH, 0, 0x00E6BB76);
				UtilAPI.drawString(
						SentenceExtraction.getSentenceByTitle(191,
								"di_\u5c5e\u56fd", null)
								+ neighborCity_Country[i] + "("
								+ neighborCity_flag[i] + ")", sx + 10
								+ cityScaleResW, startY + subY + height / 2, 0,
						0x00E7FF6A);

				if (i == Neighbor_Mainidx && isAsynTabFocus) {
					UtilAPI.drawBox(3, sx - 3, startY + subY - 3, sw + 6,
							height + 6);
				}
			}

			BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
		}
	}

	static void initNeighber() {
		status = STATUS_NEIGHBOR;

		statusNeighber = 0;
	}

	static int runNeighber() {
		int back = -1;
		if (statusNeighber == 0) {
			back = runCity();
		}

		return back;
	}

	static void drawNeighber() {
		if (statusNeighber == 0) {
			drawCity();
		}
	}

	static void initTabManage() {
		RoleManager.ISFROMWHERE = 43;
		int hhh = UtilAPI.getButtonHeight(22);
		int hhw = UtilAPI.getButtonWidth(49);
		// The layout is two columns and four rows. Padding splits the leftover width into 3 equal
		// gaps, and gap splits the leftover height into 5. For example, a width of 300 with
		// 100-pixel buttons gives a padding of 33.
		int padding = (contentTabPos[2] - 2 * hhw) / 3;
		int gap = (contentTabPos[3] - 4 * hhh) / 5;
		// The old group is destroyed first, so reopening the tab builds it again instead of adding
		// a second set of commands.
		CommandList.destroy("manage", true);
		if (CommandList.newCmdGroup("manage") == 0) {
			Command.newCmd("manage0", hhw, hhh);
			Command.newCmd("manage1", hhw, hhh);
			Command.newCmd("manage2", hhw, hhh);
			Command.newCmd("manage3", hhw, hhh);
			Command.newCmd("manage4", hhw, hhh);
			Command.newCmd("manage5", hhw, hhh);
			Command.newCmd("manage6", hhw, hhh);

			// manage6 takes the top-left slot, so it comes first on screen even though it is the
			// last command. Slot order here sets only position, while command names "manage"+i
			// still set the index used by Manage_MainIdx and MANAGE_BUTTONRES.
			CommandList.addGroupCmd("manage", "manage6", contentTabPos[0]
					+ padding, contentTabPos[1] + gap);
			CommandList.addGroupCmd("manage", "manage0", contentTabPos[0]
					+ padding * 2 + hhw, contentTabPos[1] + gap);
			CommandList.addGroupCmd("manage", "manage1", contentTabPos[0]
					+ padding, contentTabPos[1] + gap * 2 + hhh);
			CommandList.addGroupCmd("manage", "manage2", contentTabPos[0]
					+ padding * 2 + hhw, contentTabPos[1] + gap * 2 + hhh);
			CommandList.addGroupCmd("manage", "manage3", contentTabPos[0]
					+ padding, contentTabPos[1] + gap * 3 + hhh * 2);
			CommandList.addGroupCmd("manage", "manage4", contentTabPos[0]
					+ padding * 2 + hhw, contentTabPos[1] + gap * 3 + hhh * 2);
			CommandList.addGroupCmd("manage", "manage5", contentTabPos[0]
					+ padding, contentTabPos[1] + gap * 4 + hhh * 3);
		}
		// The first selection is the last command index, 6 when all seven exist.
		Manage_MainIdx = CommandList.getCmdNum("manage") - 1;
	}

	static boolean runTabManage() {
		if (valneRen.gameHD.UtilAPI.runCloseButton() == 0) {
			PageMain.invokeReturn();
			return true;
		}
		int csize = CommandList.getCmdNum("manage");
		for (int i = 0; i < csize; i++) {
			int sx = CommandList.getGroupCmdPosX("manage", "manage" + i);
			int sy = CommandList.getGroupCmdPosY("manage", "manage" + i);
			int sw = Command.getCmdWidth("manage" + i);
			int sh = Command.getCmdHeight("manage" + i);
			// A touch inside a button's bounds only selects that button. The action runs later,
			// through choosedTabManage.
			if (BaseInput.isPointerAction(1, sx, sy, sw, sh)) {
				Manage_MainIdx = i;
				UtilAPI.initButtonSelect(sx, sy, sw, sh);
				return true;
			}
		}

		return false;
	}

	static void choosedTabManage() {
		if (Manage_MainIdx == 0) {
			// Indices 0 to 4 open their panel only when the current role owns the city. Any other
			// role gets a tip from initNoOwerCity, which picks its text from the same index.
			if (valneRen.data.City.getCityOwners(cityId).equals(Role.getName())) {
				status = STATUS_MANEGE;
				ManageStatus = 99;
				RoleManager.prostatus = 30;
				RoleManager.isCityManager = true;
				initManageExple();
			} else {
				initNoOwerCity();
			}
		} else if (Manage_MainIdx == 1) {
			if (valneRen.data.City.getCityOwners(cityId).equals(Role.getName())) {
				status = STATUS_MANEGE;
				ManageStatus = 98;
				// 天赋
				RoleManager.prostatus = 40;
				RoleManager.isCityManager = true;
				initManageTalent();
			} else {
				// Only this branch sets ManageStatus to 88, so only here does runManage route to
				// the no-owner tip. The other refusals leave ManageStatus unchanged.
				ManageStatus = 88;
				initNoOwerCity();
			}
		} else if (Manage_MainIdx == 2) {
			if (valneRen.data.City.getCityOwners(cityId).equals(Role.getName())) {
				status = STATUS_MANEGE;
				ManageStatus = 97;
				// 税金
				RoleManager.prostatus = 50;
				RoleManager.isCityManager = true;
				initManageTax();
			} else {
				initNoOwerCity();
			}
		} else if (Manage_MainIdx == 3) {
			if (valneRen.data.City.getCityOwners(cityId).equals(Role.getName())) {
				status = STATUS_MANEGE;
				ManageStatus = 96;
				// 驻防
				RoleManager.prostatus = 60;
				RoleManager.isCityManager = true;
				initManagerGassion();
			} else {
				initNoOwerCity();
			}
		} else if (Manage_MainIdx == 4) {
			if (valneRen.data.City.getCityOwners(cityId).equals(Role.getName())) {
				status = STATUS_MANEGE;
				ManageStatus = 94;
				// 城主
				RoleManager.prostatus = 80;
				RoleManager.isCityManager = true;
				initCityHomedown();
			} else {
				initNoOwerCity();
			}			
		} else if (Manage_MainIdx == 5) {
			if (valneRen.data.City.getCityOwners(cityId).equals(Role.getName())) {
				status = STATUS_MANEGE;
				ManageStatus = 93;
				RoleManager.prostatus = 29;
				RoleManager.isCityManager = true;
				initManageEXAMCITY(2);
			} else {
				// Index 5 opens the collection view whether or not the role owns the city. The
				// only difference is that a non-owner also gets IsNoCityOwer set.
				status = STATUS_MANEGE;
				ManageStatus = 93;
				RoleManager.prostatus = 29;
				RoleManager.isCityManager = true;
				initManageEXAMCITY(2);
				RoleManager.IsNoCityOwer = true;
			}
		} else if (Manage_MainIdx == 6) {
			// Index 6 (the totem) needs no ownership check. The owner name is simply passed on to
			// initCityTotem.
			status = STATUS_MANEGE;
			ManageStatus = 101;
			CityManager.initCityTotem(CityManager.cityId, valneRen.data.City
					.getType(CityManager.cityId), valneRen.data.City
					.getCityTotemId(CityManager.cityId), valneRen.data.City
					.getCityTotemLeftTime(CityManager.cityId), valneRen.data.City
					.getCityOwners(CityManager.cityId));
		}
	}

	static void drawTabManag() {
		int csize = CommandList.getCmdNum("manage");
		for (int i = 0; i < csize; i++) {
			int sx = CommandList.getGroupCmdPosX("manage", "manage" + i);
			int sy = CommandList.getGroupCmdPosY("manage", "manage" + i);
			// MANAGE_BUTTONRES is indexed by the command index, so it must have at least as many
			// entries as the "manage" group has commands. There are 7 today.
			UtilAPI.drawButton(sx, sy, 49, contentTabPos[2] / 4,
					MANAGE_BUTTONRES[i], Manage_MainIdx == i);
			if (Manage_MainIdx == i) {
				UtilAPI.drawBox(3, sx - 3, sy - 3, UtilAPI.getButtonWidth(49)
						+ 6, UtilAPI.getButtonHeight(49) + 6);
			}
		}
	}

	public static int runManage() {
		int back = -1;
		// These states all share the city detail panel. The value 95 is accepted here, though no
		// code in this file sets it.
		if (ManageStatus == 99 || ManageStatus == 98 || ManageStatus == 97
				|| ManageStatus == 95 || ManageStatus == 94
				|| ManageStatus == 96 || ManageStatus == 93) {
			back = runManageExple();
		} else if (ManageStatus == 88) {
			runNoOwerCity();
			back = 0;
		} else if (ManageStatus == 75) {
			// In the confirm tip, a result of 1 goes back to the home-down panel. A result of 0
			// sends the yield request with the first CityInput entry and returns to the main menu.
			int res = UtilAPI.runComTip();
			if (res == 1) {
				ManageStatus = 94;
				RoleManager.prostatus = 80;
				RoleManager.isCityManager = true;
				initCityHomedown();
			} else if (res == 0) {
				UtilAPI
						.initComConnectTip(SentenceExtraction
								.getSentenceByTitle(226,
										"di_\u8054\u7f51\u8ba9\u8d24", null));
				reqCityYield(cityId, cityName, 0, RoleManager.CityInput[0]);
				status = STATUS_MAINMENU;
			}
		} else if (ManageStatus == 73) {
			// Results 0 and 1 both close back to the main menu. Any other result is handed up to
			// the caller.
			int res = FiefManager.runProp();
			if (res == 0) {
				status = STATUS_MAINMENU;
			} else if (res == 1) {
				status = STATUS_MAINMENU;
			} else {
				back = res;
			}
		} else if (ManageStatus == 101) {
			if (CityManager.runCityTotem() == 0) {
				status = STATUS_MAINMENU;
			}

		}

		return back;
	}

	public static void drawManage() {
		if (ManageStatus == 99 || ManageStatus == 98 || ManageStatus == 97
				|| ManageStatus == 95 || ManageStatus == 94
				|| ManageStatus == 96 || ManageStatus == 93) {
			drawManageExple();
		} else if (ManageStatus == 101) {
			CityManager.drawCityTotem();

		} else if (ManageStatus == 88) {
			drawNoOwerCity();
		} else if (ManageStatus == 75) {
			drawManageExple();
			UtilAPI.drawComTip();
		} else if (ManageStatus == 73) {
			FiefManager.drawProp();
		}
	}

	// 无城主管理界面

	static void initNoOwerCity() {
		String str = "";
		if (Manage_MainIdx == 0) {
			str = SentenceExtraction.getSentenceByTitle(227,
					"di_\u63d0\u793a\u65e0\u6cd5\u9a71\u9010", null);
		} else if (Manage_MainIdx == 1) {
			str = SentenceExtraction.getSentenceByTitle(228,
					"di_\u63d0\u793a\u63d0\u5347\u5929\u8d4b", null);

		} else if (Manage_MainIdx == 2) {
			str = SentenceExtraction.getSentenceByTitle(229,
					"di_\u63d0\u793a\u8c03\u6574\u7a0e\u7387", null);

		} else if (Manage_MainIdx == 3) {
			str = SentenceExtraction.getSentenceByTitle(230,
					"di_\u63d0\u793a\u9a7b\u9632\u7ba1\u7406", null);

		} else if (Manage_MainIdx == 4) {
			str = SentenceExtraction.getSentenceByTitle(232,
					"di_\u63d0\u793a\u57ce\u4e3b\u8ba9\u8d24", null);

		} else if (Manage_MainIdx == 5) {
			str = SentenceExtraction.getSentenceByTitle(233,
					"di_\u63d0\u793a\u57ce\u4e3b\u5f81\u6536", null);

		}
		UtilAPI.setIsTip(false);
		UtilAPI.initColorArrayFontTip(str, 1);
	}

	static int runNoOwerCity() {
		int back = -1;
		int res = UtilAPI.runComTip();
		if (res == 1) {
			back = 0;
		} else if (res == 0) {
			back = 0;
		}
		return back;
	}

	static void drawNoOwerCity() {
		UtilAPI.drawComTip();
	}

	// 城主管理界面

	static void initManageExple() {
		RoleManager.initCityPanel();
		SetFiefStyle(0);
		UtilAPI
				.initComConnectTip(SentenceExtraction
						.getSentenceByTitle(53, "di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42",
								null));
		reqCityFiefList(cityId, null, 1);
	}

	static int runManageExple() {
		int back = -1;
		back = RoleManager.runCityDetail();
		return back;
	}

	static void drawManageExple() {
		RoleManager.drawCityDetail();
	}

	// 天赋初始化界面

	static void initManageTalent() {
		RoleManager.initTalent();
	}

	// 税金
	static void initManageTax() {
		RoleManager.initCityPanel();
		// Macro type "109" puts each label and its value on one line. Other types put each value
		// on its own line. Both versions pass the same 5 to 30 range to initAdjust.
		if (Properties.getMacrosType().equals("109")) {
			CountryManager.initAdjust(5, 30,
					SentenceExtraction.getSentenceByTitle(234,
							"di_\u7a0e\u7387\u8303\u56f4", null)
							+ "   5%-30%\n"
							+ SentenceExtraction.getSentenceByTitle(235,
									"di_\u5f53\u524d\u7a0e\u7387", null) + "   "
							+ valneRen.data.City.getTaxRates(cityId) + "%" + "\n"
							+ SentenceExtraction.getSentenceByTitle(236,
									"di_\u7a0e\u7387\u6ce8\u610f", null),
					SentenceExtraction.getSentenceByTitle(2184,
							"di_\u65b0\u7a0e\u7387", null));
		} else {
			CountryManager.initAdjust(5, 30,
					SentenceExtraction.getSentenceByTitle(234,
							"di_\u7a0e\u7387\u8303\u56f4", null)
							+ "\n"
							+ " 5%-30%\n"
							+ SentenceExtraction.getSentenceByTitle(235,
									"di_\u5f53\u524d\u7a0e\u7387", null) + "\n"
							+ " " + valneRen.data.City.getTaxRates(cityId) + "%" + "\n"
							+ SentenceExtraction.getSentenceByTitle(236,
									"di_\u7a0e\u7387\u6ce8\u610f", null),
					SentenceExtraction.getSentenceByTitle(2184,
							"di_\u65b0\u7a0e\u7387", null));
		}
	}

	static void initCityHomedown() {
		RoleManager.initCityPanel();
		RoleManager.initHomeDown();
	}

	static void initManagerGassion() {
		RoleManager.initCityPanel();
		UtilAPI
				.initComConnectTip(SentenceExtraction
						.getSentenceByTitle(53, "di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42",
								null));
		SetCityGeneral(0);
		reqCityGarrisonList(cityId, cityName, 0);
	}

	static void initManageExpleFief() {

	}

	static int runManageExpleFief() {
		int back = -1;
		return back;
	}

	static void drawManageExpleFief() {

	}

	static void initManageEXAMCITY(int type) {
		RoleManager.isROLE = false;
		UIHandler.isDrawAlph = true;
		RoleManager.initCityPanel();
		UtilAPI
				.initComConnectTip(SentenceExtraction
						.getSentenceByTitle(53, "di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42",
								null));
		// Type 1 requests City_ID and City_Name, while type 2 requests the current cityId and
		// cityName. Any other type shows the connection tip but sends no request.
		if (type == 1) {
			reqCityCollection(CityManager.City_ID, CityManager.City_Name,
					(byte) 0);
		} else if (type == 2) {
			reqCityCollection(cityId, cityName, (byte) 0);
		}
	}

}
