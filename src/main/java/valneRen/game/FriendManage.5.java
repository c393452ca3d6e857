package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import valneRen.data.SentenceExtraction;
import valneRen.data.Social;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;

/*
 * Screens that list apprentices, choosable members and masters, with their
 * input handling and drawing.
 */
public class FriendManage {
	static final int FontH = BasePaint.getFontHeight();
	static int BW = 40+2*GAP_X;	
	static byte shimenStatus;
	static byte shimen_tempStatus;
	static byte shimenMa_mainidx;
	static byte choseMem_mainidx;
	static boolean isReqChoseMem;
	static byte choseMas_mainidx;
	static byte choseMas_labelidx;
	static boolean isReqChoseMas;
	static byte applyManaType;
	
	public static long[] player_IDs;
	
	static long[][] reqRoleIds;
	static String[][] reqRoleNames;
	static byte[][] reqRoleSexs;
	static byte[][] reqRoleLevels;
	static String[][] reqRoleCountryFlags;
	
	static void initManaTabMem() {
		String id = "tudiMa";
		String[] cmds = { "tudiMa_return" };
		
		CommandList.destroy(id, true);
		Command.newCmd(cmds[0], 40, 2547, 2547, "", BW);
		if (CommandList.newCmdGroup(id) == 0) {
			CommandList.addGroupCmd(id, cmds[0], UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - BW, UIHandler.NewBtnY);
		}
		
		int ox = UIHandler.NewSUIMainBakPos[0] + 5;
		int oy = UIHandler.NewSUIMainBakPos[4] + UIHandler.LableH + 5;
		short w = (short)(UIHandler.NewSUIMainBakPos[2] - 30);
		short h = (short)(UIHandler.NewSUIMainBakPos[5] - 10 - UIHandler.LableH);
		ItemList.destroy(id);
		if (ItemList.newItemList(id, new short[]{ (short)ox, (short)oy, w, h }) == 0 && player_IDs != null) {
			for (int i = 0; i < player_IDs.length; i++) {
				ItemList.addItem(id, 30);
			}
		}
		
		shimenMa_mainidx = 0;
	}
	
	/**
	 * Runs one frame of the apprentice list. Returns 0 once the screen should close and -1 to stay
	 * open. shimenMa_mainidx 0 means the item list has focus and 1 means the button row has focus.
	 */
	static int runManaTabMem() {
		int cmdIdx = UtilAPI.runButtonSelect();
		String iid = "tudiMa";
		String cmd = null;
		if (cmdIdx == 0) {
			// When the buttons have focus, key code 1 hands focus back to the list. clearState
			// stops the same press from also reaching the list below.
			if (shimenMa_mainidx == 1 && BaseInput.isSingleKeyPressed(1)) {
				shimenMa_mainidx = 0;
				BaseInput.clearState();
			}
			// This key code moves focus to the last button, which is the only one here, the return
			// button.
			if (BaseInput.isSingleKeyPressed(262144)) {
				shimenMa_mainidx = 1;
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx(iid, CommandList.getCmdNum(iid) - 1);
				BaseInput.clearState();
			}
			cmd = CommandList.run(iid, shimenMa_mainidx == 1 ? 3 : 2);
			// A command ending in "2" counts as a confirm and goes through the cmdIdx == 2 path
			// below. One ending in "1" only moves focus to the buttons.
			if (cmd.endsWith("2")) {
				cmdIdx = 2;
			} else if (cmd.endsWith("1")) {
				shimenMa_mainidx = 1;
			}
			int idx = ItemList.runItemList(iid, shimenMa_mainidx == 0 ? 3 : 2);
			// runItemList reports moves through its return value. A value equal to the item count
			// means focus moved past the last item, so it goes to the buttons. A value of -100 or
			// below gives focus back to the list. A value of 10000 or above confirms the selected
			// item. An empty list always sends focus to the buttons.
			if (ItemList.getItemNum(iid) <= 0 && shimenMa_mainidx == 0) {
				shimenMa_mainidx = 1;
			} else if (idx == ItemList.getItemNum(iid) && shimenMa_mainidx == 0) {
				shimenMa_mainidx = 1;
				BaseInput.clearState();
			} else if (idx <= -100) {
				shimenMa_mainidx = 0;
			} else if (idx >= 10000) {
				shimenMa_mainidx = 0;
				cmdIdx = 2;
			}
		}
		
		if (cmdIdx == 2) {
			if (shimenMa_mainidx == 0) {
				int idx = ItemList.getSelectIdx(iid);
				applyManaType = 0;
				// Both status fields are set before the request is sent, so the screen that shows
				// the role info knows where to go back to.
				shimen_tempStatus = 17;
				shimenStatus = 2;
				FriendManage.reqRoleInfo(player_IDs[idx], null);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2100, "di_获取君信息", null));
				FriendManage.initKing(0);
			} else if (shimenMa_mainidx == 1) {
				// Both the command group and the list are destroyed before returning, so
				// initManaTabMem can rebuild them under the same id.
				CommandList.destroy(iid, true);
				ItemList.destroy(iid);
				return 0;
			}
		}
		return -1;
	}
	
	static void drawManaTabMem() {
		String id = "tudiMa";
		CommandList.draw(id, shimenMa_mainidx == 1, false);
		
		int ox = ItemList.getPosInfo(id)[0];
		int oy = ItemList.getPosInfo(id)[1];
		int w = ItemList.getPosInfo(id)[2];
		int h = ItemList.getPosInfo(id)[3];
		if (ItemList.getItemNum(id) <= 0) {
			UtilAPI.drawBox(5, ox, oy, w + 20, h);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), ox + 5, oy + 10, 0x7EF8C3, 0, 0);
		} else {
			// When no scroll bar is needed, the 20 px kept for it goes back to the rows. The list
			// was created 30 px narrower than the panel.
			boolean isEnough = ItemList.drawScroll(id, ox + w, oy, h);
			w = w + (isEnough ? 0 : 20);
			// Each row's height comes from the full content height split evenly, minus a 3 px gap.
			// For example, 330 px over 10 items gives rows 30 px high.
			int itemH = ItemList.getPosInfo(id)[5]/ItemList.getItemNum(id) - 3;
			int idx = 0;
			int itemY = 0;
			// The clip is saved and restored after the loop so rows scrolled partly out of view
			// are cut at the list edge without changing the caller's clip.
			int[] oldClip = BasePaint.getClip();
			for (BasePaint.setClip(ox, oy, w, h), idx = 0; idx < ItemList.getItemNum(id); ++idx) {
				itemY = ItemList.getItemPos(id, idx);
				// pos[4] is the scroll offset. Rows that lie entirely above or below the visible
				// window are skipped.
				if (itemY + itemH - ItemList.getPosInfo(id)[4] <= 0 || itemY - ItemList.getPosInfo(id)[4] > h) {
					// Item不在视窗范围内
				} else {
					boolean sel = ItemList.getSelectIdx(id) == idx && shimenMa_mainidx == 0;
					UtilAPI.drawBox(5,  ox, oy + itemY - ItemList.getPosInfo(id)[4], w, itemH);
					int ry =  (oy - ItemList.getPosInfo(id)[4] + itemY);
					// Row idx is read from player_IDs, so the item count must match
					// player_IDs.length as set in initManaTabMem.
					String rName = Social.getName(3, player_IDs[idx]);
					String rCflag = Social.getCountryFlag(3, player_IDs[idx]);
					int rLev = Social.getLevel(3, player_IDs[idx]);
					String sex = "";
					if (Social.getSex(3, player_IDs[idx]) == 0) {
						sex = SentenceExtraction.getSentenceByTitle(222, "di_女", null);
					} else {
						sex = SentenceExtraction.getSentenceByTitle(221, "di_男", null);
					}
					rCflag = "  " + sex + " (" + rCflag + " " + rLev + SentenceExtraction.getSentenceByTitle(1586, "di_级", null) + ")";
					UtilAPI.drawStokeText(rName, ox + 5, ry + (itemH - FontH)/2, 0x7EF8C3, 0, 0);
					UtilAPI.drawStokeText(rCflag, ox + 15 + BasePaint.getStringWidth(rName) - 5, ry + (itemH - FontH)/2, 0x339999, 0, 0);
					if (sel) {
						UtilAPI.drawBox(3, ox - 2, ry - 3, w + 4, itemH + 6);
					}
				}
			}
			BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
		}
	}
	
	static void initShimenChoseMem() {
		String id = "choseMem";
		String[] cmds = { "choseMem_find", "choseMem_return" };
		int BW = UtilAPI.getButtonWidth(41);
		int BW1 = UtilAPI.getButtonWidth(40);
		CommandList.destroy(id, true);
		Command.newCmd(cmds[0], 41, 2919, 2919, "自行查找", BW);
		Command.newCmd(cmds[1], 40, 2547, 2547, "", BW1);
		if (CommandList.newCmdGroup(id) == 0) {
			CommandList.addGroupCmd(id, cmds[0], UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
			CommandList.addGroupCmd(id, cmds[1], UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - BW1, UIHandler.NewBtnY);
		}
		
		int ox = UIHandler.NewSUIMainBakPos[0] + 5;
		int oy = UIHandler.NewSUIMainBakPos[4] + 5;
		short w = (short)(UIHandler.NewSUIMainBakPos[2] - 30);
		short h = (short)(UIHandler.NewSUIMainBakPos[5] - 10);
		ItemList.destroy(id);
		// The member list fills from row 2 of reqRoleIds only. If that row is still null, the list
		// is created empty.
		if (ItemList.newItemList(id, new short[]{ (short)ox, (short)oy, w, h }) == 0 &&
				reqRoleIds != null && reqRoleIds[2] != null) {
			for (int i = 0; i < reqRoleIds[2].length; i++) {
				ItemList.addItem(id, 30);
			}
		}
		
		choseMem_mainidx = 0;
	}
	
	/**
	 * Returns 0 to close the screen and -1 to stay. The return button, the return key and command
	 * index 1 all close it.
	 */
	static int runShimenChoseMem() {
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}
		int cmdIdx = UtilAPI.runButtonSelect();
		String id = "choseMem";
		String cmd = null;
		if (cmdIdx == 0) {
			if (choseMem_mainidx == 1) {
				byte idx = CommandList.getSelectIdx(id);
				// Focus goes back to the list only when the first button is selected. That way key
				// code 1 can still move between buttons.
				if ((BaseInput.isSingleKeyPressed(1) || BaseInput.isSteadyKeyPressed(1)) && idx == 0) {
					choseMem_mainidx = 0;
					BaseInput.clearState();
				}
			}
			// These two key codes jump straight to the first or last button.
			if (BaseInput.isSingleKeyPressed(131072)) {
				choseMem_mainidx = 1;
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx(id, 0);
				BaseInput.clearState();
			} else if (BaseInput.isSingleKeyPressed(262144)) {
				choseMem_mainidx = 1;
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx(id, CommandList.getCmdNum(id) - 1);
				BaseInput.clearState();
			}
			cmd = CommandList.run(id, choseMem_mainidx == 1 ? 3 : 2);
			if (cmd.endsWith("2")) {
				cmdIdx = 2;
			} else if (cmd.endsWith("1")) {
				choseMem_mainidx = 1;
			}
			int idx = ItemList.runItemList(id, choseMem_mainidx == 0 ? 3 : 2);
			if (ItemList.getItemNum(id) <= 0 && choseMem_mainidx == 0) {
				choseMem_mainidx = 1;
			} else if (idx == ItemList.getItemNum(id) && choseMem_mainidx == 0) {
				choseMem_mainidx = 1;
				BaseInput.clearState();
			} else if (idx <= -100) {
				choseMem_mainidx = 0;
			} else if (idx >= 10000) {
				choseMem_mainidx = 0;
				cmdIdx = 2;
			}
		}
		
		if (FriendManage.isReqChoseMem) {
			UtilAPI.showHourGlass();
		}
		
		if (cmdIdx == 2) {
			if (choseMem_mainidx == 0) {
				// Confirming is ignored while row 2 is empty or missing, so no role request is
				// sent without an id.
				if (reqRoleIds != null && reqRoleIds[2] != null && reqRoleIds[2].length > 0) {
					shimen_tempStatus = 8;
					shimenStatus = 2;
					reqRoleInfo(reqRoleIds[2][ItemList.getSelectIdx(id)], null);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2100, "di_获取君信息", null));
					FriendManage.setKingShowType(0);
				}
			} else if (choseMem_mainidx == 1) {
				byte idx = CommandList.getSelectIdx(id);
				if (idx == 1) {
					return 0;
				} else if (idx == 0) {
					shimen_tempStatus = 8;
					shimenStatus = 9;
					// The argument to setChooseFind tells the member search (1) apart from the
					// master search (0 in runShimenChoseMaster).
					FriendManage.setChooseFind(1);
					FriendManage.initFindKing();
				}
			}
		}
		return -1;
	}
	
	static void drawShimenChoseMem() {
		UIHandler.drawNewSecondUI((short)0x22A9);
		
		String id = "choseMem";
		CommandList.draw(id, choseMem_mainidx == 1, false);
		
		// While a request is pending, the panel shows a waiting message instead of stale rows.
		if (ItemList.getItemNum(id) <= 0 || isReqChoseMem) {
			UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
			UtilAPI.drawStokeText(isReqChoseMem ? 
					SentenceExtraction.getSentenceByTitle(219, "di_请求中", null) 
					: SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), 
				UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 10, 0x7EF8C3, 0, 0);
		} else {
			int[] pos = ItemList.getPosInfo(id);
			int ox = pos[0];
			int oy = pos[1];
			int w = pos[2];
			int h = pos[3];
			boolean isEnough = ItemList.drawScroll(id, ox + w, oy + 5, h - 10);
			w = w + (isEnough ? 0 : 20);
			int itemH = pos[5]/ItemList.getItemNum(id) - 3;
			int idx = 0;
			int itemY = 0;
			int[] oldClip = BasePaint.getClip();
			for (BasePaint.setClip(ox, oy, w, h), idx = 0; idx < ItemList.getItemNum(id); ++idx) {
				itemY = ItemList.getItemPos(id, idx);
				if (itemY + itemH - pos[4] <= 0 || itemY - pos[4] > h) {
					// Item不在视窗范围内
				} else {
					boolean sel = ItemList.getSelectIdx(id) == idx && choseMem_mainidx == 0;
					UtilAPI.drawBox(5,  ox, oy + itemY - pos[4],
							w, itemH);
					int ry =  (oy - pos[4] + itemY);
					// Names, flags, levels and sexes are read from row 2 of their arrays at the
					// same idx as reqRoleIds. All four must be filled together with it.
					String rName = reqRoleNames[2][idx];
					String rCflag = reqRoleCountryFlags[2][idx];
					byte rLev = reqRoleLevels[2][idx];
					String sex = "";
					if (reqRoleSexs[2][idx] == 0) {
						sex = SentenceExtraction.getSentenceByTitle(222, "di_女", null);
					} else {
						sex = SentenceExtraction.getSentenceByTitle(221, "di_男", null);
					}
					rCflag = "  " + sex + " (" + rCflag + " " + rLev + SentenceExtraction.getSentenceByTitle(1586, "di_级", null) + ")";
					UtilAPI.drawStokeText(rName, ox + 5, oy + itemY + (itemH - FontH)/2 - pos[4], 0x7EF8C3, 0, 0);
					UtilAPI.drawStokeText(rCflag, ox + 15 + BasePaint.getStringWidth(rName) - 5, oy + itemY + (itemH - FontH)/2 - pos[4], 0x339999, 0, 0);
					if (sel) {
						UtilAPI.drawBox(3, ox - 2, ry - 3, w + 4, itemH + 6);
					}
				}
			}
			BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
		}
	}
	
	static void initShimenChoseMaster() {
		String id = "chooseMaster";
		String[] cmds = { "chooseMaster_find", "chooseMaster_return" };
		// Each tab gets a pair of sentence ids. There are two tabs, so reqRoleIds needs at least
		// two rows for the label index used below.
		short[][] labels = new short[][] { { 2341, 2340 }, { 2377, 2376 } };
		LablePanel.destory(id);
		LablePanel.newLablePanel(id, new short[]{ 
				UIHandler.NewSUIMainBakPos[0], 
				UIHandler.NewSUIMainBakPos[4], 
				UIHandler.NewSUIMainBakPos[2], 
				UIHandler.NewSUIMainBakPos[5] });
		for (int i = 0; i < labels.length; i++) {
			LablePanel.addTab(id, labels[i], "", false, (byte) 44);
		}
		int BW = UtilAPI.getButtonWidth(41);
		int BW1 = UtilAPI.getButtonWidth(40);
		CommandList.destroy(id, true);
		Command.newCmd(cmds[0], 41, 2919, 2919, "自行查找", BW);
		Command.newCmd(cmds[1], 40, 2547, 2547, "", BW1);
		if (CommandList.newCmdGroup(id) == 0) {
			CommandList.addGroupCmd(id, cmds[0], UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
			CommandList.addGroupCmd(id, cmds[1], UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - BW1, UIHandler.NewBtnY);
		}
		
		int ox = UIHandler.NewSUIMainBakPos[0] + 5;
		int oy = UIHandler.NewSUIMainBakPos[4] + UIHandler.LableH + 5;
		short w = (short)(UIHandler.NewSUIMainBakPos[2] - 30);
		short h = (short)(UIHandler.NewSUIMainBakPos[5] - 10 - UIHandler.LableH);
		ItemList.destroy(id);
		ItemList.newItemList(id, new short[]{ (short)ox, (short)oy, w, h });
		
		// Starting at -1 means the tab index never matches on the first frame. This forces the
		// first tab's list to be loaded or requested.
		choseMas_labelidx = -1;
		choseMas_mainidx = 1;
	}
	
	static int runShimenChoseMaster() {
		if (UIHandler.runNewSUIReturn() == 0) {
			// Clearing reqRoleIds on every exit means the next time the screen opens, the lists
			// are fetched again.
			reqRoleIds = null;
			return 0;
		}
		String id = "chooseMaster";
		boolean isConfirm = false;
		int cmdIdx = UtilAPI.runButtonSelect();
		LablePanel.run(id, 3);
		int labelIdx = LablePanel.getSelectIdx(id);
		if (cmdIdx == 0) {
			// Input is handled only while the loaded tab matches the selected tab. On the frame
			// the tab changes, the list is rebuilt instead.
			if (choseMas_labelidx == labelIdx) {
				int idx = ItemList.runItemList(id, choseMas_mainidx == 0 ? 3 : 2);
				if (ItemList.getItemNum(id) == 0 && choseMas_mainidx == 0) {
					choseMas_mainidx = 1;
				} else if (idx == ItemList.getItemNum(id) && choseMas_mainidx == 0) {
					choseMas_mainidx = 1;
					BaseInput.clearState();
				} else if (idx <= -100) {
					choseMas_mainidx = 0;
					// Returning early here skips the button handling for this frame, so the same
					// input does not also move the buttons.
					return -1;
				} else if (idx >= 10000) {
					choseMas_mainidx = 0;
					isConfirm = true;
				}
				if (BaseInput.isSingleKeyPressed(1) && CommandList.getSelectIdx(id) == 0) {
					choseMas_mainidx = 0;
					BaseInput.clearState();
				}
				if (BaseInput.isSingleKeyPressed(131072)) {
					UtilAPI.initButtonSelect();
					CommandList.setSelectIdx(id, 0);
					BaseInput.clearState();
				} else if (BaseInput.isSingleKeyPressed(262144)) {
					UtilAPI.initButtonSelect();
					CommandList.setSelectIdx(id, CommandList.getCmdNum(id) - 1);
					BaseInput.clearState();
				}
				String cmd = CommandList.run(id, choseMas_mainidx == 1 ? 3 : 2);
				if (cmd.endsWith("2")) {
					isConfirm = true;
					choseMas_mainidx = 1;
				} else if (cmd.endsWith("1")) {
					choseMas_mainidx = 1;
				}
				// This is checked every frame so the hourglass stops once the tab's row has
				// arrived. The list is refilled through resetChoseMasList.
				if (reqRoleIds == null || reqRoleIds[choseMas_labelidx] == null) {
					isReqChoseMas = true;
				} else {
					isReqChoseMas = false;
				}
			} else if (choseMas_labelidx != labelIdx) {
				// Items from the previous tab are removed before the new one is loaded. A request
				// is sent only when its row is missing.
				ItemList.delAllItem(id);
				choseMas_labelidx = (byte)labelIdx;
				if (reqRoleIds == null || reqRoleIds[choseMas_labelidx] == null) {
					reqClanReqRoleList(choseMas_labelidx);
					isReqChoseMas = true;
				} else {
					isReqChoseMas = false;
				}
				resetChoseMasList(choseMas_labelidx);
			}
		}
		
		if (FriendManage.isReqChoseMas) {
			UtilAPI.showHourGlass();
		}
		
		if (cmdIdx == 2 || isConfirm) {
			if (choseMas_mainidx == 0) {
				shimen_tempStatus = 6;
				shimenStatus = 2;
				// Uses the row of the current tab and the selected item. This relies on the row
				// being present whenever the list has focus.
				reqRoleInfo(reqRoleIds[choseMas_labelidx][ItemList.getSelectIdx(id)], null);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2100, "di_获取君信息", null));
				FriendManage.setKingShowType(0);
			} else if (choseMas_mainidx == 1) {
				byte idx = CommandList.getSelectIdx(id);
				if (idx == 0) {
					shimen_tempStatus = 6;
					shimenStatus = 9;
					FriendManage.setChooseFind(0);
					FriendManage.initFindKing();
				} else if (idx == 1) {
					reqRoleIds = null;
					return 0;
				}
			}
		}
		return -1;
	}
	
	/**
	 * Adds one 30 px item for each id in the tab's row. It does nothing if the row is missing or
	 * if labelIdx is no longer the shown tab, so a late response for another tab adds no items.
	 */
	static void resetChoseMasList(int labelIdx) {
		if (reqRoleIds == null || reqRoleIds[labelIdx] == null || labelIdx != choseMas_labelidx) {
		} else {
			for (int i = 0; i < reqRoleIds[labelIdx].length; i++) {
				ItemList.addItem("chooseMaster", 30);
			}
		}
	}
	
}
