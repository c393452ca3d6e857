package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.data.Social;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;

public class FriendManage {
	static final int FontH = BasePaint.getFontHeight();

	static byte status;
	static short[] boxBakPos;
	static short[] mainTabPos;
	static short[] contentTabPos;
	static int mainMenuIdx;
	static int mainTabIdx;
	public static long[] player_IDs;
	public static boolean isRelationReq;
	public static byte relation_mainidx;
	public static byte player_Type;
	public static short[] player_delBtn;
	public static short[] player_addBtn;
	public static short[] player_StrongerDrena;

	public static void initTabRelation() {
		final String relationObj = "relation";
		final String[] relationBtns = { "relation_delete", };

		player_Type = (byte) mainTabIdx;

		int btn_w = UtilAPI.getButtonWidth(40);
		int btn_w_long = UtilAPI.getButtonWidth(41);
		int btn_h = UtilAPI.getButtonHeight(40);
		if (mainTabPos == null) {
			boxBakPos = UIHandler.NewUIMainBak();
			int titleBH = valneRen.gameHD.UtilAPI.getTitleBH(0);
			// The tab area is built once and reused. It sits 25 px in from the box sides, under
			// the title plus 45 px, and leaves room at the bottom for one button row plus 25 px.
			mainTabPos = new short[] {
					(short) ((int) boxBakPos[0] + 25),
					(short) ((int) boxBakPos[1] + titleBH + 45),
					(short) ((int) boxBakPos[2] - 50), (short) ((int) boxBakPos[3] - 45
							- titleBH - (25 + UtilAPI.getButtonHeight(40))) };
		}

		// Type 0 gets an add button with the delete button 10 px to its right. Other types put
		// delete at the left, and types 1 and 5 also get a centred extra button. player_addBtn and
		// player_StrongerDrena are read later only under the same type checks.
		if (player_Type == 0) {
			player_addBtn = new short[] {
					(short) ((int) boxBakPos[0] + 25),
					(short) ((int) boxBakPos[1] + boxBakPos[3] - 15 - btn_h),
					(short) btn_w_long, (short) btn_h };
			player_delBtn = new short[] {
					(short) ((int) player_addBtn[0] + player_addBtn[2] + 10),
					(short) player_addBtn[1], (short) btn_w, (short) btn_h };
		} else {
			player_delBtn = new short[] {
					(short) ((int) boxBakPos[0] + 25),
					(short) ((int) boxBakPos[1] + boxBakPos[3] - 15 - btn_h),
					(short) btn_w, (short) btn_h };
			if (player_Type == 1 || player_Type == 5)
				player_StrongerDrena = new short[] {
						(short) ((int) mainTabPos[0] + mainTabPos[2] / 2 - btn_w
								/ 2),
						(short) ((int) boxBakPos[1] + boxBakPos[3] - btn_h - 15),
						(short) btn_w, (short) btn_h };
		}

		// Type 2 rows carry a second text line (hatred value), so they need two font heights plus
		// 6 px.
		int itemH = 30;
		if (player_Type == 2)
			itemH = 2 * FontH + 6;

		// clear
		ItemList.destroy(relationObj);
		// new item list
		if (ItemList.newItemList(relationObj, new short[] { contentTabPos[0],
				contentTabPos[1], (short) ((int) contentTabPos[2] - 20),
				contentTabPos[3] }) == 0 && player_IDs != null) {
			for (int i = 0; i < player_IDs.length; i++) {
				ItemList.addItem(relationObj, itemH);
			}
		}
		relation_mainidx = 0;
	}

	public static int runTabRelation() {
		final String relationObj = "relation";

		boolean isBtnSelect = UtilAPI.runButtonSelect() != 0;
		if (!isBtnSelect) {
			if (BaseInput.isPointerAction(1,
					player_delBtn[0], player_delBtn[1], player_delBtn[2],
					player_delBtn[3])) {
				UtilAPI.initButtonSelect(player_delBtn[0], player_delBtn[1],
						player_delBtn[2], player_delBtn[3]);
				relation_mainidx = 2;
				mainMenuIdx = 0;
			} else if (player_Type == 0
					&& BaseInput.isPointerAction(1,
							player_addBtn[0], player_addBtn[1],
							player_addBtn[2], player_addBtn[3])) {
				UtilAPI.initButtonSelect(player_addBtn[0], player_addBtn[1],
						player_addBtn[2], player_addBtn[3]);
				relation_mainidx = 1;
				mainMenuIdx = 0;
			} else if (player_Type == 1
					&& BaseInput.isPointerAction(1,
							player_StrongerDrena[0], player_StrongerDrena[1],
							player_StrongerDrena[2], player_StrongerDrena[3])) {
				UtilAPI.initButtonSelect(player_StrongerDrena[0],
						player_StrongerDrena[1], player_StrongerDrena[2],
						player_StrongerDrena[3]);
				relation_mainidx = 3;
				mainMenuIdx = 0;
			} else if (player_Type == 5
					&& BaseInput.isPointerAction(1,
							player_StrongerDrena[0], player_StrongerDrena[1],
							player_StrongerDrena[2], player_StrongerDrena[3])) {
				UtilAPI.initButtonSelect(player_StrongerDrena[0],
						player_StrongerDrena[1], player_StrongerDrena[2],
						player_StrongerDrena[3]);
				relation_mainidx = 4;
				mainMenuIdx = 0;
			} else if (relation_mainidx != 0 && mainMenuIdx == 0) {
				if (BaseInput.isSingleKeyPressed(2)) {
					BaseInput.clearState();
					// Enter (key 2) moves focus down a step; past the last reachable index the
					// call returns 1. Only type 1 reaches index 3 this way, so type 5's index 4
					// can only be taken by pointer.
					if (relation_mainidx >= ((player_Type == 1) ? 3 : 2)) {
						return 1;
					}
					relation_mainidx++;
				} else if (BaseInput.isSingleKeyPressed(1)) {
					if (player_Type == 0) {
						if (relation_mainidx > 0)
							relation_mainidx--;
					} else {
						// With no add button (types other than 0), going up from delete jumps
						// straight back to the list. Index 1 belongs to the add button only.
						if (relation_mainidx == 2)
							relation_mainidx = 0;
						else if (relation_mainidx > 0)
							relation_mainidx--;
					}
					BaseInput.clearState();
				} else if (BaseInput.isSingleKeyPressed(65536)) {
					choosedTabRelation();
					BaseInput.clearState();
				}
			}
		}

		int ret_itemList = ItemList.runItemList(relationObj,
				((relation_mainidx == 0 && mainMenuIdx == 0) ? 3 : 2));
		// An empty list with the focus on the list would leave nothing focused, so the focus moves
		// to index 1. For types other than 0 that index has no button, and Enter then moves it on
		// to 2.
		if (ItemList.getItemNum(relationObj) <= 0 && relation_mainidx == 0
				&& mainMenuIdx == 0) {
			relation_mainidx = 1;
		} else if (ret_itemList == ItemList.getItemNum(relationObj)
				&& relation_mainidx == 0 && mainMenuIdx == 0) {

			if (player_Type == 0)
				relation_mainidx = 1;
			else
				relation_mainidx = 2;
			BaseInput.clearState();
		} else if (ret_itemList <= -100) {
			relation_mainidx = 0;
			return 0;
		} else if (ret_itemList >= 10000) {
			choosedTabRelation();
		}

		if (isRelationReq) {
			UtilAPI.showHourGlass();
		}

		return -1;
	}

	public static void choosedTabRelation() {
		if (relation_mainidx == 1) {// * add class friends , brothers*
			initRelation(6);
			UIHandler.isDrawAlph = true;
			status = 2;
		} else if (relation_mainidx == 2) {// * delete relation *
			UIHandler.isDrawAlph = true;

			initRelation(0);

			status = 2;
		} else if (relation_mainidx == 0) {// select it, then reqRoleInfo
			UIHandler.isDrawAlph = true;
			initRelation(4);
			status = 2;
			// The selected list row indexes player_IDs, which holds because the list was built
			// from that array.
			reqRoleInfo(
					player_IDs[ItemList.getSelectIdx("relation")], null);
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
					2100, "di_获取君信息", null));
		} else if (relation_mainidx == 3) {// * add,look lianwang class friends *
			UIHandler.isDrawAlph = true;
			// If the data slot is already filled, the view opens at once. Otherwise a request is
			// sent, and the view is not opened here.
			if (UIHandler.DrenationInfo != null
					&& UIHandler.DrenationInfo[8] != null) {
				initRelation(8);
				status = 2;
			} else {
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
						53, "di_联网数据请求",
						null));
				UIHandler.reqDrenationInfo((byte) 8);
			}
		} else if (relation_mainidx == 4) {// * look zhangyong class friends
			UIHandler.isDrawAlph = true;
			if (UIHandler.DrenationInfo != null
					&& UIHandler.DrenationInfo[29] != null) {
				initRelation(9);
				status = 2;
			} else {
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
						53, "di_联网数据请求",
						null));
				UIHandler.reqDrenationInfo((byte) 29);
			}
		}
		return;
	}

	public static void drawTabRelation() {
		final String relationObj = "relation";
		int[] posData = ItemList.getPosInfo(relationObj);
		int x = posData[0];
		int y = posData[1];
		int w = posData[2];
		int h = posData[3];
		if (ItemList.getItemNum(relationObj) > 0 && isRelationReq == false) {
			final boolean isScrollOn = ItemList.drawScroll(relationObj, x + w,
					y, h);
			int item_w = w + (isScrollOn ? 0 : 20);
			// Row height comes from the total content height divided by the row count, less a 3 px
			// gap. For example, a total of 330 over 10 rows gives 30 px rows.
			int item_h = posData[5] / ItemList.getItemNum(relationObj) - 3;
			int item_selh = posData[4];

			int[] old = BasePaint.getClip();
			BasePaint.setClip(x, y - 3, item_w, h);
			for (int i = 0; i < ItemList.getItemNum(relationObj); i++) {
				int pos = ItemList.getItemPos(relationObj, i);
				// Rows fully above or below the visible window are skipped. The row top is offset
				// by the current scroll amount, posData[4].
				if ((pos + item_h - item_selh) <= 0)
					continue;
				if ((pos - item_selh) > h)
					continue;
				boolean isHover = ItemList.getSelectIdx(relationObj) == i
						&& relation_mainidx == 0
						&& mainMenuIdx == 0;

				UtilAPI.drawBox((byte) 5, x, y + pos - item_selh, item_w,
						item_h);
				pos = y - item_selh + pos;
				String name = Social.getName(player_Type, player_IDs[i]);
				String countryFlag = Social.getCountryFlag(player_Type,
						player_IDs[i]);
				int level = Social.getLevel(player_Type, player_IDs[i]);
				String sex = (Social.getSex(player_Type, player_IDs[i]) == 0 ? SentenceExtraction
						.getSentenceByTitle(222, "di_女", null)
						: SentenceExtraction.getSentenceByTitle(221, "di_男", null));

				String class_text = "  " + sex + " ("
						+ countryFlag
						+ " "
						+ level
						+ SentenceExtraction.getSentenceByTitle(1586, "di_级",
								null) + ")";
				if (player_Type == 2) {
					// name
					UtilAPI.drawStokeText(name, x + 5,
							pos + (item_h - 2 * FontH) / 2, 0x7EF8C3, 0x0,
							0x000000);
					UtilAPI.drawStokeText(class_text, x + 15
							+ BasePaint.getStringWidth(name) - 5,
							pos + (item_h - 2 * FontH) / 2,
							0x339999, 0, 0x000000);
					// hatred value
					int hared = Social.getHared(player_IDs[i]);
					String hared_text = SentenceExtraction
							.getSentenceByTitle(1079, "di_仇恨值", null)
							+ hared;
					UtilAPI.drawStokeText(hared_text, x + 5, pos
							+ (item_h - 2 * FontH) / 2 + FontH, 0x32C859,
							0x0,
							0x000000);
				} else {
					// name
					UtilAPI.drawStokeText(name, x + 5, pos
							+ (item_h - FontH) / 2, 0x7EF8C3, 0x0,
							0x000000);
					UtilAPI.drawStokeText(class_text, x + 15
							+ BasePaint.getStringWidth(name) - 5, pos
							+ (item_h - FontH) / 2, 0x339999,
							0, 0x000000);
				}

				if (isHover) {
					// draw selected box
					UtilAPI.drawBox((byte) 3, x - 2, pos - 3, item_w + 4,
							item_h + 6);
				}
			}

			// Restores the clip saved before the loop, so later drawing is not cut to the list
			// area.
			BasePaint.setClip(old[0], old[1], old[2], old[3]);
		} else {
			UtilAPI.drawBox((byte) 5, x, y, w + 20, h);
			// An empty list and a pending request share one placeholder box. The request text
			// takes priority.
			UtilAPI.drawStokeText((isRelationReq ? SentenceExtraction
					.getSentenceByTitle(219, "di_请求中", null)
					: SentenceExtraction.getSentenceByTitle(5, "di_列表为空",
							null)), x + 5, y + 10, 0x7EF8C3, 0x0, 0x000000);
		}
		if (player_Type == 0) {
			UtilAPI.drawButton(player_addBtn[0], player_addBtn[1], 41,
					player_addBtn[2], 2792, relation_mainidx == 1
							&& mainMenuIdx == 0);
		} else if (player_Type == 1) {
			UtilAPI.drawButton(player_StrongerDrena[0], player_StrongerDrena[1],
					40, player_StrongerDrena[2], 2659, relation_mainidx == 3
							&& mainMenuIdx == 0);
		} else if (player_Type == 5) {
			UtilAPI.drawButton(player_StrongerDrena[0], player_StrongerDrena[1],
					40, player_StrongerDrena[2], 2659, relation_mainidx == 4
							&& mainMenuIdx == 0);
		}
		UtilAPI.drawButton(player_delBtn[0], player_delBtn[1], 40,
				player_delBtn[2], 2643, relation_mainidx == 2
						&& mainMenuIdx == 0);

		return;
	}

	// -----------------------------
	// * relation concern * //
	// -----------------------------

	static byte relationStatus;

	static boolean isFromAddFriend;
	static boolean isFromBrother;

	static void destyBoolean() {
		isFromAddFriend = false;
		isFromBrother = false;
	}

	// status: 0 delete list, 4 king info, 6 find king, 8 / 9 illustration
	public static void initRelation(int status) {
		relationStatus = (byte) status;

		if (relationStatus == 0) {
			initRelDel();
		} else if (relationStatus == 4) {
			initKing(0);
		} else if (relationStatus == 6) {
			initFindKing();
		} else if (relationStatus == 8) {
			UIHandler.initIllu(
					UIHandler.DrenationInfo[8],
					(short) 8313, null, 0);
		} else if (relationStatus == 9) {
			UIHandler.initIllu(
					UIHandler.DrenationInfo[29],
					(short) 8313, null, 0);
		}

		return;
	}

	public static int runRelation() {
		if (relationStatus == 0) {
			return runRelDel();
		} else if (relationStatus == 8) {
			return UIHandler.runIllu();
		} else if (relationStatus == 9) {
			return UIHandler.runIllu();
		} else if (relationStatus == 2) {
			// Tip result 0 confirms the deletion and sends it for the row selected in the reldel
			// list. Result 1 cancels. Either way the screen goes back to the delete list.
			int ret_comTip = UtilAPI.runComTip();
			int[] socialTypes = new int[] { 1, 3, 2 };
			if (ret_comTip == 0) {
				// ok
				relationStatus = 0;
				reqActRoleRelation(
						player_IDs[ItemList.getSelectIdx("reldel")], null, 1,
						player_Type);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
						1080, "di_联网删除请求", null));
			} else if (ret_comTip == 1) {
				relationStatus = 0;
			}
		} else if (relationStatus == 4) {
			if (runKing() == 0)
				return 0;
		} else if (relationStatus == 6) {
			int comRetId = getFindResult();
			if (comRetId == 0) {
				int ret = runFindKing();
				if (ret == 0)
					return 0;
				if (ret == 1) {
					// Before looking up a king name, it is checked against empty and against the
					// player's own name. Only a valid name starts a request.
					if (getFindKingName().equals("")) {
						UtilAPI.initComTip(SentenceExtraction
								.getSentenceByTitle(1061,
										"di_提示君主名为空",
										null));
					} else if (getFindKingName().equals(Role.getName())) {
						UtilAPI.initComTip(SentenceExtraction
								.getSentenceByTitle(1081,
										"di_提示不能友己",
										null));
						status = 0;
					} else {
						isFromAddFriend = true;
						reqRoleInfo(-1, getFindKingName());
						UtilAPI.initComConnectTip(SentenceExtraction
								.getSentenceByTitle(2100, "di_获取君信息",
										null));
						setKingShowType(0);
					}
				}
			} else if (comRetId == -1) {
				isFromAddFriend = false;
				clearFindResult();
			} else if (comRetId == 1) {
				relationStatus = 4;
			}
		}
		return -1;
	}

	public static void drawRelation() {
		if (relationStatus == 0) {
			drawRelDel();
		} else if (relationStatus == 2) {
			drawRelDel();
			UtilAPI.drawComTip();
		} else if (relationStatus == 4) {
			drawKing();
		} else if (relationStatus == 6) {
			drawFindKing();
		} else if (relationStatus == 8) {
			UIHandler.drawIllu();
		} else if (relationStatus == 9) {
			UIHandler.drawIllu();
		}

		return;
	}

	// -----------------------------
	// * relation del * //
	// -----------------------------

	public static byte reldel_mainidx;

	public static void initRelDel() {
		final String cmdRelDelObj = "reldel";
		final String[] cmdRelDels = { "reldel_return" };

		// * initial some datas * //
		int cmd_w = UtilAPI.getButtonWidth(40);

		// The return command group is rebuilt each time, so init can run again when social data
		// changes without doubling commands.
		CommandList.destroy(cmdRelDelObj, true);
		Command.newCmd(cmdRelDels[0], 40, 2547, 2547, "", cmd_w);
		if (CommandList.newCmdGroup(cmdRelDelObj) == 0) {
			CommandList.addGroupCmd(cmdRelDelObj, cmdRelDels[0],
					UIHandler.NewSUIMainBakPos[0]
							+ UIHandler.NewSUIMainBakPos[2] - cmd_w,
					UIHandler.NewBtnY);
		}

		int itemRelDelH = 30;
		if (player_Type == 2)
			itemRelDelH = 2 * FontH + 6;

		ItemList.destroy(cmdRelDelObj);
		// new item list
		if (ItemList.newItemList(cmdRelDelObj, new short[] {
				(short) ((int) UIHandler.NewSUIMainBakPos[0] + 5),
				(short) ((int) UIHandler.NewSUIMainBakPos[4] + 5),
				(short) ((int) UIHandler.NewSUIMainBakPos[2] - 30),
				(short) ((int) UIHandler.NewSUIMainBakPos[5] - 10) }) == 0
				&& player_IDs != null) {
			for (int i = 0; i < player_IDs.length; i++) {
				ItemList.addItem(cmdRelDelObj, itemRelDelH);
			}
		}
		reldel_mainidx = 0;

		return;
	}

	public static int runRelDel() {
		final String cmdRelDelObj = "reldel";

		int ret = UIHandler.runNewSUIReturn();
		if (ret == 0) {
			// * please return * //
			return 0;
		}

		// When this social type's data changes, the delete list is rebuilt so rows keep matching
		// player_IDs.
		if (Social.isUpdated(player_Type)) {
			// * social data updated *
			initRelDel();
		}
		
		
		ret = UtilAPI.runButtonSelect();
		if (ret == 0) {
			if (reldel_mainidx == 1) {
				// run_command
				byte cmd_idx = CommandList.getSelectIdx(cmdRelDelObj);
				if ((BaseInput.isSingleKeyPressed(1) || BaseInput
						.isSteadyKeyPressed(1))
						&& cmd_idx == 0) {
					reldel_mainidx = 0;
					BaseInput.clearState();
				}
	
			}
	
			// These two keys move focus onto the command row, on its first or last command.
			if (BaseInput.isSingleKeyPressed(131072)) {
				reldel_mainidx = 1;
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx(cmdRelDelObj, 0);
				BaseInput.clearState();
			} else if (BaseInput.isSingleKeyPressed(262144)) {
				reldel_mainidx = 1;
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx(cmdRelDelObj,
						CommandList.getCmdNum(cmdRelDelObj) - 1);
				BaseInput.clearState();
			}
	
			String sCmd = CommandList.run(cmdRelDelObj, (reldel_mainidx == 1 ? 3 : 2));
			// The command string's last character selects the action: "2" confirms and "1" moves
			// focus onto the commands.
			if (sCmd.endsWith("2")) {
				ret = 2;
			} else if (sCmd.endsWith("1") == true) {
				reldel_mainidx = 1;
			}
	
			int ret_itemList = ItemList.runItemList(cmdRelDelObj,
					(reldel_mainidx == 0 ? 3 : 2));
	
			// While the list is empty and has focus, its results are ignored.
			if (!(ItemList.getItemNum(cmdRelDelObj) <= 0 && reldel_mainidx == 0)) {
				if (ret_itemList == ItemList.getItemNum(cmdRelDelObj)
						&& reldel_mainidx == 0) {
					reldel_mainidx = 1;
					BaseInput.clearState();
				} else if (ret_itemList <= -100) {
					reldel_mainidx = 0;
				} else if (ret_itemList >= 10000) {
					reldel_mainidx = 0;
					ret = 2;
				}
			}
		}

		if (ret == 2) {
			// ret 2 with focus on the list opens the delete confirmation for the selected row. ret
			// 2 with focus on the commands leaves the screen.
			if (reldel_mainidx == 0) {
				// * confirmation *
				relationStatus = 2;
				int idx = ItemList.getSelectIdx(cmdRelDelObj);
				// Indexed by player_Type. Slots 3 and 4 are empty strings, so those types show no
				// type name in the tip.
				String[] socialType = new String[] {
						SentenceExtraction.getSentenceByTitle(1041, "di_好友", null),
						SentenceExtraction.getSentenceByTitle(1042, "di_陌生人", null),
						SentenceExtraction.getSentenceByTitle(1043, "di_仇人", null),
						"",
						"",
						SentenceExtraction
								.getSentenceByTitle(3085, "di_黑名单", null), };
				String tip = SentenceExtraction.getSentenceByTitle(
						1082, "re_删除社交", new String[][] {
								{ "社交类型", socialType[player_Type] }, 
								{ "君主名", Social.getName(player_Type,
										player_IDs[idx]) }, });
				UtilAPI.initComBigTip(tip, 0);
			} else if (reldel_mainidx == 1) {
				return 0;
			}
		}

		return -1;
	}

}
