package valneRen.gameHD;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.Equip;
import valneRen.game.UIHandler;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;
import valneRen.gameHD.comUI.InfoPanel;

public class ActivityModule {
	static short[] mainPanelPos;		// 界面位置
	static short[] rightPanelPos;	// 右侧
	static byte status;	// 操作阶段
	static int ActivityDetailSel = 0;
	private static int[] cornucopiaContineTimes;
	private static String[] cornucopiaContineDecs;
	private static byte[] cornucopiaContineTypes;
	static short[] cornucopiaRecordPanelPos;
	static String cornucopiaRecordPanelName = "cornucopiaRecordPanelName";
	private static int equipmentExchageItemListH = 0;
	private static int[] equipmentExchageTitlePos;
	private static short[] equipmentExchageListPos;
	private static int[][] equipmentExchageBtnPoss;
	private static boolean[] equipmentExchageIsReds;
	static short[] equipmentExchageRuleBtnPos;
	private static int equipmentExchageBtnSel;
	private static int equipmentExchageRuleBtnSel;
	private static String chooseTagName = "";
	private static int chooseTagId;
	private static int chooseTagSelect;
	private static long[] chooseEquipIds;
	private static int[] chooseEquipDefIds;
	private static short[][] chooseCheckBoxPos;
	private static int chooseCheckBoxNum;
	private static int chooseCheckBoxMax;
	private static boolean[] chooseCheckBoxSelect;
	private static short[] chooseEquipPanelPos;
	private static short[] choosePanelListlPos;
	private static short[] chooseEquipSureBtnPos;
	private static short[] chooseEquipReturnBtnPos;
	private static int chooseEquipCheckBoxSel;
	static int[][] ActivityEquipmentExchangeIds;
	static short[][][] ActivityEquipmentExchangeEquipIds;
	static short[][] ActivityEquipmentExchangeNeedEquipNums;
	static short[][] ActivityEquipmentExchangeNeedEquipTypes;
	static String[][][] ActivityEquipmentExchangeNames;
	static String[][] ActivityEquipmentExchangeDecs;
	static int[][][] ActivityEquipmentExchangeIcons;
	static int[][][] ActivityEquipmentExchangeQualitys;
	static long[][] ActivityEquipmentExchangeStartTimes;
	static long[][] ActivityEquipmentExchangeEndTimes;
	static int[][] ActivityEquipmentExchangeUseQuality;
	static int[][] ActivityEquipmentExchangeStartLevels;
	static int[][] ActivityEquipmentExchangeEndLevels;
	static int[][] ActivityEquipmentExchangeStrongStartLevels;
	static int[][] ActivityEquipmentExchangeStrongEndLevels;
	static int[][] ActivityEquipmentExchangeCounts;
	static int[][] ActivityEquipmentExchangeCountMaxs;
	static int[][] ActivityEquipmentExchangeStates;

	//cp-聚宝盆记录 绘制
	private static void drawCornucopiaRecordDec() {
		int margin = 10;
		int textX = cornucopiaRecordPanelPos[0] + margin;
		int textY = cornucopiaRecordPanelPos[1] + margin;
		int textW = cornucopiaRecordPanelPos[2] - 2 * margin;
		int textH = cornucopiaRecordPanelPos[3] - 2 * margin;
		valneRen.game.UtilAPI.drawBox(22, rightPanelPos[0], rightPanelPos[1], rightPanelPos[2], rightPanelPos[3]);
		valneRen.game.UtilAPI.drawBox(31, cornucopiaRecordPanelPos[0], cornucopiaRecordPanelPos[1],
				cornucopiaRecordPanelPos[2], cornucopiaRecordPanelPos[3]);
		short[] posInfo = InfoPanel.getPosInfo(cornucopiaRecordPanelName);
		short scrollY = posInfo[5];
		int[] clip = BasePaint.getClip();
		int clipY = textY - 5;
		int clipH = textH + 10;
		BasePaint.setClip(textX, clipY, textW, clipH);
		BasePaint.setColor(UIHandler.SysFontColor[1]);
		// A null record list draws nothing; the times and types arrays are indexed with the same
		// i, so they must be at least as long as the descriptions.
		int recordNum = cornucopiaContineDecs == null ? 0 : cornucopiaContineDecs.length;
		// Lines start above the text area by the panel's scroll offset (posInfo[5]); the clip set
		// above hides whatever scrolls outside the box.
		int lineY = textY - scrollY;
		for (int i = 0; i < recordNum; i++) {
			// Record times are held in seconds; multiplying by 1000L widens to long before
			// scaling, so large second counts do not overflow int.
			String dataYMDString = valneRen.game.UtilAPI.getDataYMDString(cornucopiaContineTimes[i] * 1000L);
			String line = new StringBuffer().append(dataYMDString).append("").append(cornucopiaContineDecs[i])
					.append("\n").toString();
			BasePaint.setColor(UIHandler.SysFontColor[1]);
			//类型1的记录高亮
			if (cornucopiaContineTypes[i] == 1) {
				BasePaint.setColor(16776960);
			}
			// drawStrRect returns the position after the drawn text; index 1 is taken as the next
			// line's top, pulled back by the font height minus 5 so the trailing "\n" does not
			// leave a full blank line between records.
			lineY = BasePaint.drawStrRect(line, textX, lineY, textX, clipY, posInfo[2] - 20, clipH, 0)[1] - (BasePaint.getFontHeight() - 5);
		}
		// The previous clip is restored so later drawing is not confined to the record box.
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
	}

	//装备兑换 - 可兑换项标红点
	private static void initEquipMentExchageData() {
		// A null id list for the selected activity means no exchange entries, so the red-point
		// array is empty.
		int exchangeNum = ActivityEquipmentExchangeIds[ActivityDetailSel] == null ? 0
				: ActivityEquipmentExchangeIds[ActivityDetailSel].length;
		equipmentExchageIsReds = new boolean[exchangeNum];
		for (int i = 0; i < exchangeNum; i++) {
			equipmentExchageIsReds[i] = false;
			// Reuses the warehouse filter for each entry, which overwrites chooseEquipIds,
			// chooseTagSelect and chooseCheckBoxNum; whatever entry is filtered last remains in
			// those fields.
			initChooseEquipData(i);
			int equipNum = chooseEquipIds == null ? 0 : chooseEquipIds.length;
			// An entry is marked red when the warehouse holds at least as many matching items as
			// the entry needs; a need of 0 is always red.
			if (ActivityEquipmentExchangeNeedEquipNums[ActivityDetailSel][i] <= equipNum) {
				equipmentExchageIsReds[i] = true;
			}
		}
	}

	private static void initEquipmentExchage() {
		// The red points must be computed before the list is rebuilt so the first draw already
		// shows them.
		initEquipMentExchageData();
		int resHeight = BaseRes.getResHeight(12905, 0);
		int listX = rightPanelPos[0] + 5;
		int listY = rightPanelPos[1] + resHeight + 3;
		int listW = rightPanelPos[2] - 10;
		int listH = rightPanelPos[3] - resHeight - 6;
		// Each row is four text lines tall, each font line plus 2 pixels; e.g. a 20-pixel font
		// gives 88.
		equipmentExchageItemListH = 4 * (BasePaint.getFontHeight() + 2);
		short panelX = rightPanelPos[0];
		short panelY = rightPanelPos[1];
		short panelW = rightPanelPos[2];
		int buttonWidth = valneRen.game.UtilAPI.getButtonWidth(8);
		int buttonHeight = valneRen.game.UtilAPI.getButtonHeight(8);
		int ruleBtnX = panelX + panelW - 80;
		// The rule button sits 45 pixels above the bottom of the title image, 80 pixels in from
		// the panel's right edge.
		int ruleBtnY = panelY + resHeight - 45;
		equipmentExchageTitlePos = new int[]{panelX, panelY, panelW, resHeight};
		equipmentExchageRuleBtnPos = new short[]{(short) ruleBtnX, (short) ruleBtnY, (short) buttonWidth, (short) buttonHeight};
		equipmentExchageListPos = new short[]{(short) listX, (short) listY, (short) listW, (short) listH};
		// The old list is destroyed before one with the same name is created, so reopening this
		// page does not keep stale rows.
		valneRen.game.comUI.ItemList.destroy("equipmentExchageItemList");
		valneRen.game.comUI.ItemList.newItemList("equipmentExchageItemList", equipmentExchageListPos);
		int exchangeNum = ActivityEquipmentExchangeIds[ActivityDetailSel] == null ? 0
				: ActivityEquipmentExchangeIds[ActivityDetailSel].length;
		// Button slots start empty and are filled during drawing, so a row only becomes clickable
		// after it has been drawn with state 1.
		equipmentExchageBtnPoss = new int[exchangeNum][];
		for (int i = 0; i < exchangeNum; i++) {
			valneRen.game.comUI.ItemList.addItem("equipmentExchageItemList", equipmentExchageItemListH);
		}
	}

	//func-装备兑换 按钮操作
	private static int runEquipmentExchage(int action) {
		// Action 0 is the press: it only records which button was hit and highlights it. Action 2
		// is the release, which acts on that choice.
		if (action == 0) {
			valneRen.game.comUI.ItemList.runItemList("equipmentExchageItemList", 3);
			// Both selections are cleared on every press so a release elsewhere does nothing.
			equipmentExchageBtnSel = -1;
			equipmentExchageRuleBtnSel = -1;
			int btnNum = equipmentExchageBtnPoss == null ? 0 : equipmentExchageBtnPoss.length;
			for (int i = 0; i < btnNum; i++) {
				int[] btnPos = equipmentExchageBtnPoss[i];
				// Null slots are rows with no exchange button (not opened, ended, or not yet
				// drawn) and are skipped.
				if (btnPos != null && BaseInput.isPointAction(1, btnPos[0], btnPos[1], btnPos[2], btnPos[3])) {
					valneRen.game.UtilAPI.initButtonSelect(btnPos[0], btnPos[1], btnPos[2], btnPos[3]);
					equipmentExchageBtnSel = i;
					return -1;
				}
			}
			if (BaseInput.isPointAction(1, equipmentExchageRuleBtnPos[0], equipmentExchageRuleBtnPos[1],
					equipmentExchageRuleBtnPos[2], equipmentExchageRuleBtnPos[3])) {
				equipmentExchageRuleBtnSel = 1;
				valneRen.game.UtilAPI.initButtonSelect(equipmentExchageRuleBtnPos[0], equipmentExchageRuleBtnPos[1],
						equipmentExchageRuleBtnPos[2], equipmentExchageRuleBtnPos[3]);
				return -1;
			}
		}
		if (action == 2) {
			// Both checks can run on one release; if both were set, the rule page's status 7 wins
			// because it is assigned last.
			if (equipmentExchageBtnSel >= 0) {
				status = 21;
				initChooseEquip(equipmentExchageBtnSel);
			}
			if (equipmentExchageRuleBtnSel == 1) {
				initActivityContinueRule();
				status = 7;
			}
		}
		return -1;
	}

	//cp-装备兑换 绘制
	private static void drawEquipmentExchage() {
		int[] clip = BasePaint.getClip();
		// The title image and rule button are clipped 3 pixels inside the title area.
		BasePaint.setClip(equipmentExchageTitlePos[0] + 3, equipmentExchageTitlePos[1] + 3,
				equipmentExchageTitlePos[2] - 6, equipmentExchageTitlePos[3] - 5);
		BaseRes.drawPng(12905, equipmentExchageTitlePos[0] + 3, equipmentExchageTitlePos[1] + 3, 0);
		valneRen.game.UtilAPI.drawBox(5, equipmentExchageTitlePos[0] + 3, equipmentExchageTitlePos[1] + 3,
				equipmentExchageTitlePos[2] - 6, equipmentExchageTitlePos[3] - 5);
		valneRen.game.UtilAPI.drawButton(8, equipmentExchageRuleBtnPos[0], equipmentExchageRuleBtnPos[1], 3671,
				equipmentExchageRuleBtnSel == 1 ? 2 : 0);
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		BasePaint.setColor(16777215);
		valneRen.game.UtilAPI.drawBox(5, equipmentExchageListPos[0], equipmentExchageListPos[1],
				equipmentExchageListPos[2], equipmentExchageListPos[3]);
		int itemNum = valneRen.game.comUI.ItemList.getItemNum("equipmentExchageItemList");
		int scrollY = valneRen.game.comUI.ItemList.getPosInfo("equipmentExchageItemList")[4];
		short listX = equipmentExchageListPos[0];
		short listY = equipmentExchageListPos[1];
		short listW = equipmentExchageListPos[2];
		short listH = equipmentExchageListPos[3];
		int iconResHeight = BaseRes.getResHeight(12325, 0);
		BasePaint.setClip(listX, listY, listW, listH);
		for (int i = 0; i < itemNum; i++) {
			int itemY = listY + valneRen.game.comUI.ItemList.getItemPos("equipmentExchageItemList", i) - scrollY;
			int innerW = listW - 10;
			int boxX = listX + 5;
			int boxW = innerW - 5;
			valneRen.game.UtilAPI.drawBox(5, boxX, itemY, boxW, equipmentExchageItemListH);
			int iconX = boxX + 5;
			int iconY = itemY + (equipmentExchageItemListH - iconResHeight) / 2;
			// Rows whose target equipment list is null or empty are left as an empty box, and
			// their button slot is not rewritten.
			if ((ActivityEquipmentExchangeEquipIds[ActivityDetailSel][i] == null ? 0
					: ActivityEquipmentExchangeEquipIds[ActivityDetailSel][i].length) > 0) {
				int first = 0;
				int icon = ActivityEquipmentExchangeIcons[ActivityDetailSel][i][first];
				int resWidth = BaseRes.getResWidth(icon, 0);
				BaseRes.drawPng(icon, iconX, iconY, 0);
				int quality = ActivityEquipmentExchangeQualitys[ActivityDetailSel][i][first];
				// The quality is clamped to the range of Equip.QUALITYSTRS before indexing the
				// four-colour table. That table has four entries, so this only stays in range when
				// QUALITYSTRS has no more than four entries.
				if (quality < 0) {
					quality = 0;
				}
				if (quality >= Equip.QUALITYSTRS.length) {
					quality = Equip.QUALITYSTRS.length - 1;
				}
				BasePaint.setColor((new int[]{14013395, 2342629, 2420745, 16776960})[quality]);
				int nameX = iconX + resWidth + 10;
				int nameY = itemY + 2;
				BasePaint.drawString(new StringBuffer()
						.append(ActivityEquipmentExchangeNames[ActivityDetailSel][i][first]).append("(")
						.append(Equip.getEquipQualityNameByQuality(ActivityEquipmentExchangeQualitys[ActivityDetailSel][i][first]))
						.append(")").toString(), nameX, nameY, 0);
				String timeStr = new StringBuffer()
						.append(valneRen.game.UtilAPI.getDataStringMin(ActivityEquipmentExchangeStartTimes[ActivityDetailSel][i]))
						.append("\u2014")
						.append(valneRen.game.UtilAPI.getDataStringMin(ActivityEquipmentExchangeEndTimes[ActivityDetailSel][i]))
						.toString();
				int timeX = nameX;
				int timeY = nameY + BasePaint.getFontHeight();
				BasePaint.setColor(16776960);
				BasePaint.drawString(timeStr, timeX, timeY, 0);
				BasePaint.setColor(UIHandler.SysFontColor[0]);
				String desc = ActivityEquipmentExchangeDecs[ActivityDetailSel][i];
				int descX = nameX;
				int descY = timeY + BasePaint.getFontHeight();
				// 160 pixels are kept free on the right of the row for the count and the button.
				int descW = boxW - 160;
				int descH = equipmentExchageItemListH - 2 * BasePaint.getFontHeight();
				int descClipY = descY;
				//描述区域裁剪到列表内
				if (descClipY < listY) {
					descClipY = listY;
				} else if (descClipY > listY + listH) {
					descH = 0;
				} else if (descClipY + descH > listY + listH) {
					descH = listY + listH - descClipY;
				}
				BasePaint.drawStringRect(desc, descX, descY, descX, descClipY, descW, descH);
				int state = ActivityEquipmentExchangeStates[ActivityDetailSel][i];
				// States 0 and 1 show the exchange count. State 2 shows only a label, and state 3
				// also dims the row.
				if (state != 1 && state != 0) {
					if (state == 2) {
						BasePaint.setColor(UIHandler.SysFontColor[0]);
						BasePaint.drawString("\u672a\u5f00\u542f", boxX + boxW - 70,
								itemY + (equipmentExchageItemListH - BasePaint.getFontHeight()) / 2, 0);
					} else if (state == 3) {
						BasePaint.setColor(UIHandler.SysFontColor[0]);
						BasePaint.drawString("\u5df2\u7ed3\u675f", boxX + boxW - 70,
								itemY + (equipmentExchageItemListH - BasePaint.getFontHeight()) / 2, 0);
						BasePaint.fillAlphaRect(0, 30, boxX, itemY, boxW, equipmentExchageItemListH);
					}
				} else {
					BasePaint.setColor(65280);
					String countStr = "\u5df2\u5151\u6362";
					// Once the count reaches its maximum, the fixed label replaces the "count/max"
					// text.
					if (ActivityEquipmentExchangeCounts[ActivityDetailSel][i]
							< ActivityEquipmentExchangeCountMaxs[ActivityDetailSel][i]) {
						countStr = new StringBuffer().append(ActivityEquipmentExchangeCounts[ActivityDetailSel][i])
								.append("/").append(ActivityEquipmentExchangeCountMaxs[ActivityDetailSel][i])
								.toString();
					}
					int btnX = boxX + boxW - 75;
					int btnType = 5;
					int buttonWidth = valneRen.game.UtilAPI.getButtonWidth(btnType);
					int buttonHeight = valneRen.game.UtilAPI.getButtonHeight(btnType);
					int countX = btnX + (buttonWidth - BasePaint.getStringWidth(countStr)) / 2;
					int countY = itemY + (equipmentExchageItemListH - BasePaint.getFontHeight() - buttonHeight) / 2;
					BasePaint.drawString(countStr, countX, countY, 0);
					// The slot is cleared every frame so a row whose state has left 1 cannot still
					// be clicked.
					equipmentExchageBtnPoss[i] = null;
					//状态1才显示兑换按钮
					if (state == 1) {
						int btnY = countY + BasePaint.getFontHeight();
						valneRen.game.UtilAPI.drawButton(btnType, btnX, btnY, 12824, equipmentExchageBtnSel == i ? 2 : 0);
						if (equipmentExchageIsReds[i]) {
							int redPointRes = 10691;
							BaseRes.drawPng(redPointRes, btnX + buttonWidth - BaseRes.getResWidth(redPointRes, 0) / 2, btnY - 5, 0);
						}
						equipmentExchageBtnPoss[i] = new int[]{btnX, btnY, buttonWidth, buttonHeight};
					}
				}
			}
		}
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
	}

	//筛选仓库中符合兑换条件的装备
	private static void initChooseEquipData(int chooseTagSelect) {
		// Writes the shared field of the same name, not only the parameter.
		ActivityModule.chooseTagSelect = chooseTagSelect;
		int useQuality = ActivityEquipmentExchangeUseQuality[ActivityDetailSel][chooseTagSelect];
		int startLevel = ActivityEquipmentExchangeStartLevels[ActivityDetailSel][chooseTagSelect];
		int endLevel = ActivityEquipmentExchangeEndLevels[ActivityDetailSel][chooseTagSelect];
		short needType = ActivityEquipmentExchangeNeedEquipTypes[ActivityDetailSel][chooseTagSelect];
		int strongStartLevel = ActivityEquipmentExchangeStrongStartLevels[ActivityDetailSel][chooseTagSelect];
		int strongEndLevel = ActivityEquipmentExchangeStrongEndLevels[ActivityDetailSel][chooseTagSelect];
		chooseCheckBoxMax = ActivityEquipmentExchangeNeedEquipNums[ActivityDetailSel][chooseTagSelect];
		// The first target equipment entry names the tag; the entry must have at least one target
		// id, or this indexing throws.
		short targetEquipId = ActivityEquipmentExchangeEquipIds[ActivityDetailSel][chooseTagSelect][0];
		int targetQuality = ActivityEquipmentExchangeQualitys[ActivityDetailSel][chooseTagSelect][0];
		chooseTagName = new StringBuffer().append(Equip.getEquipDefName(targetEquipId)).append("(")
				.append(Equip.getEquipQualityNameByQuality(targetQuality)).append(")").toString();
		long[] depotEquip = Equip.getDepotEquip();
		int depotNum = depotEquip == null ? 0 : depotEquip.length;
		chooseTagId = ActivityEquipmentExchangeIds[ActivityDetailSel][chooseTagSelect];
		chooseEquipIds = new long[0];
		chooseEquipDefIds = new int[0];
		for (int i = 0; i < depotNum; i++) {
			long equipId = depotEquip[i];
			int equipDefId = Equip.getEquipDefId(equipId);
			int level = Equip.getLevel(equipId);
			int equipQuality = Equip.getEquipQuality(equipId);
			int equipEnhancedNum = Equip.getEquipEnhancedNum(equipId);
			// A warehouse item qualifies only with the required type, the exact required quality,
			// and level and enhancement inside both inclusive ranges.
			if (needType == Equip.getType(equipId) && equipQuality == useQuality && level >= startLevel && level <= endLevel
					&& equipEnhancedNum >= strongStartLevel && equipEnhancedNum <= strongEndLevel) {
				// Ids and def ids are appended in step, so the two arrays stay the same length and
				// share indices.
				chooseEquipIds = valneRen.game.UtilAPI.meiger(chooseEquipIds, new long[]{equipId});
				chooseEquipDefIds = valneRen.game.UtilAPI.meiger(chooseEquipDefIds, new int[]{equipDefId});
			}
		}
		// Selections are reset, so every re-filter starts with no boxes ticked.
		chooseCheckBoxNum = 0;
	}

	//选择装备面板
	private static void initChooseEquip(int select) {
		initChooseEquipData(select);
		int panelW = 460;
		int panelH = 300;
		int panelX = mainPanelPos[0] + (mainPanelPos[2] - panelW) / 2;
		int panelY = mainPanelPos[1] + (mainPanelPos[3] - panelH) / 2;
		chooseEquipPanelPos = new short[]{(short) panelX, (short) panelY, (short) panelW, (short) panelH};
		InfoPanel.destroy("chooseEquipInfopanel");
		int listX = panelX + 10;
		int listY = panelY + 40;
		int listW = panelW - 20;
		// The list leaves 40 pixels for the title, 5 for a margin and 60 for the bottom buttons;
		// with a panel height of 300 this gives 195.
		int listH = panelH - 40 - 5 - 60;
		choosePanelListlPos = new short[]{(short) listX, (short) listY, (short) listW, (short) listH};
		InfoPanel.newInfoPanel("chooseEquipInfopanel", choosePanelListlPos);
		int cmdW = 70;
		int cmdH = 60 + BasePaint.getFontHeight();
		short startX = choosePanelListlPos[0];
		int cmdY = choosePanelListlPos[1] + 5;
		int equipNum = chooseEquipIds == null ? 0 : chooseEquipIds.length;
		chooseCheckBoxPos = new short[equipNum][];
		chooseCheckBoxSelect = new boolean[equipNum];
		int checkBoxRes = 4466;
		int resWidth = BaseRes.getResWidth(checkBoxRes, 0);
		int resHeight = BaseRes.getResHeight(checkBoxRes, 0);
		int colNum = 5;
		// Five columns of 70 share the free width in six equal gaps: one before each column and
		// one after the last.
		int gapX = (choosePanelListlPos[2] - colNum * cmdW) / 6;
		// Rounds up, e.g. 11 items give 3 rows.
		int rowNum = equipNum / colNum + (equipNum % colNum == 0 ? 0 : 1);
		int cmdX = startX + gapX;
		int rowStartX = cmdX;
		// The command list is destroyed before its commands are re-added, so a smaller result set
		// leaves no commands from an earlier panel.
		CommandList.destroy("chooseEquipCommandlist", true);
		for (int i = 0; i < equipNum; i++) {
			String cmdName = new StringBuffer().append("chooseEquip_").append(i).toString();
			//换行
			if (rowNum > 0 && i > 0 && i % colNum == 0) {
				cmdX = rowStartX;
				cmdY += cmdH + 5 + resHeight + 15;
			}
			Command.newCmd(cmdName, cmdW, cmdH);
			CommandList.addGroupCmd("chooseEquipCommandlist", cmdName, cmdX, cmdY);
			int checkY = cmdY + cmdH + 5;
			int checkX = cmdX + (cmdW - resWidth) / 2;
			chooseCheckBoxPos[i] = new short[]{(short) checkX, (short) checkY, (short) resWidth, (short) resHeight};
			chooseCheckBoxSelect[i] = false;
			cmdX += cmdW + gapX;
		}
		int buttonWidth = valneRen.game.UtilAPI.getButtonWidth(40);
		int buttonHeight = valneRen.game.UtilAPI.getButtonHeight(40);
		int sureBtnX = panelX + 20;
		int btnY = listY + listH + 10;
		chooseEquipSureBtnPos = new short[]{(short) sureBtnX, (short) btnY, (short) buttonWidth, (short) buttonHeight};
		chooseEquipReturnBtnPos = new short[]{(short) (panelX + panelW - 20 - buttonWidth), (short) btnY, (short) buttonWidth,
				(short) buttonHeight};
		// The scroll height covers all rows plus 40 pixels of padding; the width is the list width
		// less 30.
		InfoPanel.setSize("chooseEquipInfopanel", choosePanelListlPos[2] - 30, rowNum * (cmdH + resHeight + 15) + 30 + 10);
		chooseEquipCheckBoxSel = -1;
	}
}
