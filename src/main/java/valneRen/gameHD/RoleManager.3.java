package valneRen.gameHD;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.Country;
import valneRen.data.ResIdMapping;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.UIHandler;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;

/**
 * 角色资料管理界面
 */
public class RoleManager {
	static String roleInfoPanelCommand = "roleInfoPanelCommandList";// 资料面板

	static short[] RoleMainTab;// 主菜单
	static int LableTab_H;
	static int MainPanel_H = 400;// 标准界面高度

	private static short[][] changeHeadBtnPoss;// 更换头像,头像坐标
	private static short[] changeHeadIcons;// 更换头像，头像图标
	private static int changeHeadW, changeHeadH;// 更换头像，头像宽高
	private static int changeHeadSelect;// 更换头像选择
	private static int changeHeadMainIdx;// 更换头像组件选择
	private static short[] changeHeadReturn;// 更换头像关闭

	/**
	 * 角色界面更换头像，运行
	 * 
	 * @return 所选择的头像功能,-1为无功能,0返回上层操作,100-99+头像数返回头像选择操作
	 */
	static int runRoleChangeHead() {
		if (UIHandler.runNewSUIReturn() == 0)
			return 0;

		// 坐标选择
		int btnSelect = valneRen.game.UtilAPI.runButtonSelect();
		// In button state 0 the touched target is only recorded. The action is reported later, in
		// state 2, from changeHeadSelect or changeHeadMainIdx, so both are reset first to drop the
		// previous frame's hit.
		if (btnSelect == 0) {
			changeHeadSelect = -1;
			changeHeadMainIdx = -1;
			// A null layout array counts as zero heads, so only the close button can be hit.
			int btnCount = changeHeadBtnPoss == null ? 0 : changeHeadBtnPoss.length;
			for (int i = 0; i < btnCount; i++) {
				final short x = changeHeadBtnPoss[i][0];
				final short y = changeHeadBtnPoss[i][1];
				final short w = changeHeadBtnPoss[i][2];
				final short h = changeHeadBtnPoss[i][3];
				// The first matching rectangle wins, so overlapping head slots resolve to the
				// lower index.
				if (BaseInput.isPointAction(1, x, y, w, h)) {
					valneRen.game.UtilAPI.initButtonSelect(x, y, w, h);// 按钮选择储存
					changeHeadSelect = i;
					return -1;
				}
			}
			// 返回
			if (BaseInput.isPointAction(1, changeHeadReturn[0], changeHeadReturn[1], changeHeadReturn[2],
					changeHeadReturn[3])) {
				valneRen.game.UtilAPI.initButtonSelect(changeHeadReturn[0], changeHeadReturn[1], changeHeadReturn[2],
						changeHeadReturn[3]);// 按钮选择储存
				changeHeadMainIdx = 0;
				return -1;
			}
		}
		// Only one of the two recorded values can be set, because the loop returns before the
		// close button is tested.
		if (btnSelect == 2) {
			if (changeHeadSelect >= 0) {
				return changeHeadSelect + 100;
			} else if (changeHeadMainIdx == 0) {
				return 0;
			}
		}
		return -1;
	}

	/**
	 * 角色界面更换头像，绘图
	 */
	static void drawRoleChangeHead() {
		UIHandler.drawNewSecondUI((short) 13025);
		final String title = SentenceExtraction.getSentenceByTitle(3315, "di_选择要更换的头像", (String[][]) null);
		BasePaint.drawString(
				title,
				UIHandler.NewSUIMainBakPos[0]
						+ (UIHandler.NewSUIMainBakPos[2] - BasePaint.getStringWidth(title)) / 2,
				UIHandler.NewSUIMainBakPos[4] + (changeHeadH - BasePaint.getFontHeight()) / 2, 0);

		// 头像
		int btnCount = changeHeadBtnPoss == null ? 0 : changeHeadBtnPoss.length;
		for (int i = 0; i < btnCount; i++) {
			final short x = changeHeadBtnPoss[i][0];
			final short y = changeHeadBtnPoss[i][1];
			valneRen.game.UtilAPI.drawBox(23, x, y, changeHeadW, changeHeadH);
			// changeHeadIcons must have at least as many entries as changeHeadBtnPoss, because
			// both share the index i.
			final int imgW = BaseRes.getResWidth(changeHeadIcons[i], 0);
			final int imgH = BaseRes.getResHeight(changeHeadIcons[i], 0);
			final int drawX = x + (changeHeadW - imgW) / 2;
			// The -5 raises the icon above the exact centre of its box.
			final int drawY = y + (changeHeadH - imgH) / 2 - 5;
			BaseRes.drawPng(changeHeadIcons[i], drawX, drawY, 0);
		}
		// 返回按钮
		valneRen.game.UtilAPI.drawButton(changeHeadReturn[0], changeHeadReturn[1], 40, changeHeadReturn[2], 2547, changeHeadMainIdx == 0);
	}

	// 弹出菜单
	static String comlistPopMenu = "comlistpopmenu";
	static int popMenu_x, popMenu_y, popMenu_w, popMenu_h;

	/**
	 * The group is destroyed and rebuilt on every call, so earlier entries never linger. icons
	 * must be at least as long as texts.
	 */
	static void initPopMenu(String[] texts, short[] icons, int x, int y, int w, int h) {
		// 初始化数据
		CommandList.destroy(comlistPopMenu, true);
		CommandList.newCmdGroup(comlistPopMenu);
		popMenu_x = x;
		popMenu_y = y;
		popMenu_w = w;
		popMenu_h = h;
		for (int i = 0; i < texts.length; i++) {
			Command.newCmd(texts[i], 4, icons[i], icons[i]);
			// The integer expression (i+1)*(h-20-10i)/(i+1) reduces exactly to h-20-10i. For h=100
			// this gives entry 0 at y+80 and entry 1 at y+70, so later entries sit higher.
			CommandList.addGroupCmd(comlistPopMenu, texts[i], popMenu_x + (popMenu_w - UtilAPI.getButtonWidth(4)) / 2, popMenu_y
					+ (i + 1) * (popMenu_h - 20 - 10 * i) / (i + 1));
		}
	}

	static int runPopMenu() {
		int ret = CommandList.run(comlistPopMenu);
		// Every negative result from the list is collapsed to -1.
		if (ret >= 0) {
			return ret;
		} else
			return -1;
	}

	static void drawPopMenu() {
		UtilAPI.painTipStrBackground(4, popMenu_x, popMenu_y, popMenu_w, popMenu_h);
		CommandList.draw(comlistPopMenu);
	}

	/** 角色属性资料框间隔 */
	static int RoleLineSpace, RoleLineSpace_X;
	/** 角色捆绑信息框大小 */
	static int PanelBox_H;
	static short[] roleMainInfoBox;// 角色名信息框
	static short[] RoleInfoBox;// 信息选择内容
	static boolean isReqSalay = false;// 是否已请求每日俸禄
	public static String USING_NICKNAMES = "";// 当前使用的称号

	/**
	 * 初始化资料面板
	 */
	static void initInfoPanel() {

		// The 320-high layout uses tighter row spacing (1 instead of 5).
		if (MainPanel_H == 320) {
			RoleLineSpace = 1;
		} else {
			RoleLineSpace = 5;
		}
		RoleLineSpace_X = 10;

		int basicInfo_H = RoleMainTab[3] - 6 * RoleLineSpace;
		// This is two rows, each an icon height plus padding, plus 6. For example, with an icon
		// height of 20 and a spacing of 5: (20+2+5+5)*2+6 = 70.
		PanelBox_H = (BaseRes.getResHeight(9213, 0) + 2 + RoleLineSpace + 5) * 2 + 6;

		roleMainInfoBox = new short[] { (short) (RoleMainTab[0] + 5), (short) (RoleMainTab[1] + RoleLineSpace),
				(short) (RoleMainTab[2] - 10), (short) (basicInfo_H - PanelBox_H * 2) };

		RoleInfoBox = new short[] {
				(short) (RoleMainTab[0] + 5),
				(short) (RoleMainTab[1] + LableTab_H + RoleLineSpace + RoleMainTab[3] - LableTab_H - 7 * RoleLineSpace - PanelBox_H
						- 2 * (BaseRes.getResHeight(9213, 0) + 2) - 6),
				(short) ((RoleMainTab[2] - 4 * RoleLineSpace_X) / 3),
				(short) (BaseRes.getResHeight(9213, 0) + 4 + 4) };

		String[] commandNames = { "infocall", "infooffice", "selfcity", "inforesource", "receiveSalary", "changehead" };
		CommandList.destroy(roleInfoPanelCommand, true);// 先清场
		// Commands are only created when group creation does not return 2. The destroy call above
		// makes sure each call starts from an empty group.
		if (CommandList.newCmdGroup(roleInfoPanelCommand) != 2) {
			String[] texts = { "称号", "官职", "自有城池", "资源点", "领取俸禄", "更换头像" };
			short[] btnNormalIds = { -1, -1, -1, -1, 8107, 13020 };
			short[] btnPressIds = { -1, -1, -1, -1, 8107, 13020 };
			int firstX = RoleMainTab[0] + 5;
			int firstY = RoleMainTab[1] + LableTab_H + RoleLineSpace;

			int lineSpace = RoleMainTab[2] - 10;
			int panelH = RoleMainTab[3] - LableTab_H - 7 * RoleLineSpace - PanelBox_H - 2 * RoleInfoBox[3];
			// 玩家头像
			short headId = ResIdMapping.getMappingId(Role.getHeadIdx());
			// The mapped id is only a fallback. An exact match in ResIdMapping.heads overrides it
			// with the parallel headRes entry.
			for (int i = 0; i < ResIdMapping.heads.length; i++) {
				if (Role.getHeadIdx() == ResIdMapping.heads[i]) {
					headId = ResIdMapping.headRes[i];
					break;
				}
			}
			int headH = BaseRes.getResHeight(headId, 0), headW = BaseRes.getResWidth(headId, 0);
			int lineSpaceY = (panelH - BaseRes.getResHeight(8094, 0) - 4 * (UIHandler.FontH + 8)) / 6;
			// Spacing never drops below 8 on normal screens, but screens under 400 high force it
			// to 1 regardless.
			if (lineSpaceY < 8)
				lineSpaceY = 8;
			if (UIHandler.SCREEN_H < 400) {
				lineSpaceY = 1;
			}

			UtilAPI.drawBox(0, firstX + 5, firstY + (panelH - (headH + 4)) / 2, headW + 10, headH + 10);

			int drawHeadX, drawHeadY;
			drawHeadX = firstX + 5 + 5;
			drawHeadY = firstY + 5 + (panelH - (headH + 4)) / 2;
			BaseRes.drawPng(headId, drawHeadX, drawHeadY, 0);

			short[] ids = { 9210, 9209, 9214, 9212, 9211, 9216, 9215 };
			String[] info = new String[] {
					Role.getLevel() + " " + SentenceExtraction.getSentenceByTitle(1586, "di_级", (String[][]) null),
					USING_NICKNAMES.equals("") ? ("<" + SentenceExtraction.getSentenceByTitle(2274, "di_无", (String[][]) null) + ">")
							: USING_NICKNAMES,
					Role.getHonorRank() + " " + SentenceExtraction.getSentenceByTitle(1584, "di_名", (String[][]) null),
					Role.getOffer() + "", Country.getDutyName(Role.getCountryDuty()), Role.getFigCredit() + "",
					Role.getHonorPoint() + "/" };

			int x0 = drawHeadX + (headW + 10) + 10;
			int drawX = drawHeadX + (headW + 10) + 10, drawY;
			drawY = firstY + BaseMath.abs((panelH - BaseRes.getResHeight(8094, 0) - 4 * (BaseRes.getResHeight(9213, 0) + 2 + lineSpaceY)) / 2);

			// 角色名位置
			BaseRes.drawPng(8094, drawX + 10, drawY, 0);
			BasePaint.drawString(Role.getName(), drawX + (BaseRes.getResWidth(8094, 0) - BasePaint.getStringWidth(Role.getName())) / 2, drawY
					+ (BaseRes.getResHeight(8094, 0) - UIHandler.FontH) / 2, 0);
			drawY += BaseRes.getResHeight(8094, 0);
			drawY += 5;

			int imgW0 = BaseRes.getResWidth(ids[0], 0), imgH = BaseRes.getResHeight(ids[0], 0);

			// Even indices move one column right by a third of the width. Odd indices wrap back to
			// x0 and move down a row, giving two entries per row.
			for (int i = 0; i < ids.length; i++) {
				// The title button is placed at i==1 and the office button at i==4. Both use the
				// position computed before that iteration's advance.
				if (i == 1) {// 称号按钮
					Command
							.newCmd(commandNames[0], BasePaint.getStringWidth(texts[0]) + 5 + 3 * imgW0, RoleInfoBox[3] - 4);
					CommandList.addGroupCmd(roleInfoPanelCommand, commandNames[0], drawX, drawY - 4);
				} else if (i == 4) {// 官职按钮
					Command
							.newCmd(commandNames[1], BasePaint.getStringWidth(texts[1]) + 5 + 3 * imgW0, RoleInfoBox[3] - 4);
					CommandList.addGroupCmd(roleInfoPanelCommand, commandNames[1], drawX, drawY + lineSpaceY);
				}
				if (i % 2 == 1) {
					drawX = x0;
					drawY += imgH + lineSpaceY;
				} else {
					drawX += lineSpace / 3;
				}
			}
			// 自有城池
			int btnX = RoleInfoBox[0] + 2 * (RoleInfoBox[2] + RoleLineSpace_X);
			int btnY = RoleInfoBox[1] + (RoleInfoBox[3] + RoleLineSpace);
			Command.newCmd(commandNames[2], RoleInfoBox[2], RoleInfoBox[3]);
			// Owned cities sit one row above the resource-point button in the third column.
			CommandList.addGroupCmd(roleInfoPanelCommand, commandNames[2], btnX, btnY - (RoleInfoBox[3] + RoleLineSpace));
			Command.newCmd(commandNames[3], RoleInfoBox[2], RoleInfoBox[3]);
			CommandList.addGroupCmd(roleInfoPanelCommand, commandNames[3], btnX, btnY);

			// 领取按钮
			Command.newCmd(commandNames[4], 22, btnNormalIds[4], btnPressIds[4]);
			CommandList.addGroupCmd(roleInfoPanelCommand, commandNames[4], roleMainInfoBox[0] + roleMainInfoBox[2] - 3
					* UtilAPI.getButtonWidth(22) / 2, RoleMainTab[1] + RoleMainTab[3] - RoleLineSpace - PanelBox_H
					+ (PanelBox_H - UtilAPI.BH) / 2 - 10);
			drawX = drawHeadX + 20;
			drawY = drawHeadY + headH - 15;
			// 更换头像
			Command.newCmd(commandNames[5], 22, btnNormalIds[5], btnPressIds[5]);
			CommandList.addGroupCmd(roleInfoPanelCommand, commandNames[5], drawX, drawY);
		}

		// 每日俸禄需要刷新
		if (UIHandler.EveryDaySlary && !isReqSalay) {
			isReqSalay = true;
			reqCountryGetSubsidy(0);
		}

		setNickNameExport(0);// 刷新信息
		reqNicknameList(-100L, null);// 刷新称号

	}

	static int runInfoPanel() {
		int ret;
		ret = CommandList.run(roleInfoPanelCommand);// 资料编队
		return ret;
	}

}
