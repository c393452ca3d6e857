package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;

import valneRen.PageMain;
import valneRen.data.ArmyAction;
import valneRen.data.Country;
import valneRen.data.Fief;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.RollField;
import valneRen.gameHD.GeneralManager;

public class CityManager {
	static int BOX_W;
	static int BOX_H;

	static short[] boxBakPos;
	static int statusFief;
	// =====前一级菜单数据
	static String Fief_cityname; // 城市名
	static byte Fief_cityscale; // 城市规模
	static short Fief_cityx; // 城市x坐标
	static short Fief_cityy;// 城市y坐标
	static String Fief_country;// 所属国家
	static String Fief_countryFlag;// 所属国家标识
	static long Fief_fiefid; // 封地ID
	static String Fief_fiefname; // 封地名称
	static String Fief_king; // 所属君主
	static int Fief_kinglevel; // 所属君主等级
	static byte Fief_kingNpc; // 是否为npc领地（1为npc领地）
	static byte Fief_fieflevel; // 封地等级
	static byte Fief_fiefstatus;// 封地状态
	static byte Fief_ExpType;// 对该封地的远征行动类型（7为侦查中）
	static short[] infomainpos;
	static int RightBlockWidth; // 右边栏区域的宽
	static byte fief_expedtype;// 封地远征类型
	static long fief_fromid;// 出发封地id

	static void initFief(String cityname, byte cityscale, short cityx,
			short cityy, String country, String Countryflag, String fiefname,
			String king, int kinglevel, int kingNpc, long fiefid, byte fieflevel,
			byte fiefstatus) {

		statusFief = 0;
		CityManager.Fief_cityname = cityname; // 城市名
		Fief_cityscale = cityscale; // 城市规模
		Fief_cityx = cityx; // 城市x坐标
		Fief_cityy = cityy;// 城市y坐标
		Fief_country = country;// 所属国家
		Fief_countryFlag = Countryflag;// 所属国家标识
		Fief_fiefid = fiefid; // 封地ID
		Fief_fiefname = fiefname; // 封地名称
		Fief_king = king; // 君主
		Fief_kinglevel = kinglevel;
		Fief_fieflevel = fieflevel;
		Fief_fiefstatus = fiefstatus;
		Fief_kingNpc = (byte) kingNpc;

		initFiefInfo();
	}

	static int runFief() {
		if (statusFief == 0) {
			// 子菜单
			String cmID = runFiefInfo();
			String[] ids = { "comfief_detect", // 侦查
					"comfief_capture", // 远征

					"comfief_collect", // 收藏
					"comfief_garrison", // 驻扎
					"comfief_return", // 返回
					"comfief_detecting", };// 侦查中

			if (cmID == null) {
				return -1;
			}
			if (cmID.equals(ids[0])) {// 侦查
				// Fiefs with Fief_kingNpc set to 1 cannot be detected; only a tip is shown and the
				// state stays 0.
				if (Fief_kingNpc == 1) {
					UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(237, "di_提示无法侦查", null),
							1);
				} else {
					// The source fief is read from the fief list's current selection, so that list
					// must already hold a valid index before detect is pressed.
					fief_fromid = FiefManager.Fief_IDs[FiefManager.ItemListIDx];
					// fief_expedtype picks the action: 0 requests a detect directly and shows the
					// connect tip, 1 opens the expedition screen with type 1, 2 opens it with type
					// 6. Any other value leaves statusFief at 0 and does nothing.
					if (fief_expedtype == 0) { // 直接侦查
						Expedition.reqDetectConsume(fief_fromid, 1, Fief_fiefid, Fief_fiefname);
						statusFief = 1;
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(240, "di_联网侦查消耗", null));
					} else if (fief_expedtype == 1) { // 出征
						FiefManager.setCurFiefId(fief_fromid);
						Expedition.setCurFief(fief_fromid);
						Expedition.initExped(null, 1, Fief_fiefid, Fief_fiefname);
						statusFief = 2;
					} else if (fief_expedtype == 2) {  //前往
						FiefManager.setCurFiefId(fief_fromid);
						Expedition.setCurFief(fief_fromid);
						Expedition.initExped(null, 6, Fief_fiefid, Fief_fiefname);
						statusFief = 2;
					}
				}
			} else if (cmID.equals(ids[1])) {// 远征
				if (Expedition.GetExpeditonNum() <= 0) {
					UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(617, "di_提示选中将领", null),
							1);
				} else {
					if (!Expedition.isFiefLive(Expedition.fiefId)) {
						Expedition.clearExpedFief();
					}
					Expedition.initExped(Expedition.GetExpeditonIds(), 1, Fief_fiefid, Fief_fiefname);
					statusFief = 2;
				}

			} else if (cmID.equals(ids[2])) {// 收藏
				// EXPORT is set to 4 before the favourite request, which is how the collect result
				// is routed back through this page.
				setExport(4);
				Expedition.ReqAddFavoriteSpace(2, Fief_fiefid, 0);// 联网收藏
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(238, "di_联网收藏封地", null));
			} else if (cmID.equals(ids[3])) {// 驻扎
				if (Expedition.GetExpeditonNum() <= 0) {
					UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(617, "di_提示选中将领", null),
							1);
				} else {
					// A stale expedition fief is cleared first; the second check then only opens
					// the garrison screen if a live fief remains, otherwise it clears again and
					// stays on the info view.
					if (!Expedition.isFiefLive(Expedition.fiefId)) {
						Expedition.clearExpedFief();
					}
					if (Expedition.isFiefLive(Expedition.fiefId)) {
						Expedition.initExped(Expedition.GetExpeditonIds(), 6, Fief_fiefid, Fief_fiefname);
						statusFief = 2;
					} else {
						Expedition.clearExpedFief();
					}
				}

			} else if (cmID.equals(ids[4])) {// 返回
				return 0;
			} else if (cmID.equals(ids[5])) {// 侦查中
				ArmyActionManage.init();
				PageMain.setStatus(32);
			}
		} else if (statusFief == 1) {// 联网消息弹窗界面
			int cmID = UtilAPI.runComTip();
			// Choosing 0 on the tip sends the real detect request after the consume query and
			// rebuilds the info buttons, so the view returns to state 0.
			if (cmID == 0) {// 重试
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(239, "di_联网请求侦查", null));
				statusFief = 0;
				Expedition.reqDetect(fief_fromid, 1, Fief_fiefid);
				initFiefInfo();
			} else if (cmID == 1) {// 返回
				statusFief = 0;
				initFiefInfo();
			}

		} else if (statusFief == 2) { // 调用远征界面
			int cmID = Expedition.runExped();
			// Only 0 and -100 both return to the info view and rebuild its buttons; the later -100
			// branch can never run because the first test already matches -100.
			if (cmID == 0 || cmID == -100) {// 返回
				statusFief = 0;
				initFiefInfo();
			} else if (cmID == -100) {// 返回
				return 0;
			}
		} else if (statusFief == 3) { // 侦查列表界面
			int cmID = FiefManager.runComListChoose();
			// 0:取消;1:确定
			if (cmID == 0) {
				statusFief = 0;
				initFiefInfo();
			} else if (cmID == 1) {
				fief_fromid = FiefManager.Fief_IDs[FiefManager.ItemListIDx];
				if (fief_expedtype == 0) { // 直接侦查
					Expedition.reqDetectConsume(fief_fromid, 1, Fief_fiefid, Fief_fiefname);
					statusFief = 1;
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(240, "di_联网侦查消耗", null));
				} else if (fief_expedtype == 1) { // 出征
					FiefManager.setCurFiefId(fief_fromid);
					Expedition.setCurFief(fief_fromid);
					Expedition.initExped(null, 1, Fief_fiefid, Fief_fiefname);
					statusFief = 2;

				} else if (fief_expedtype == 2) { //前往
					FiefManager.setCurFiefId(fief_fromid);
					Expedition.setCurFief(fief_fromid);
					Expedition.initExped(null, 6, Fief_fiefid, Fief_fiefname);
					statusFief = 2;

				}
			}
		} else if (statusFief == 4) {// 封地收藏弹窗
			int cmID = RoleManager.runComPanel();
			if (cmID == 1) {// 取消收藏
				Expedition.ReqAddFavoriteSpace(2, Fief_fiefid, 1);// 联网取消收藏
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(241, "di_联网取消收藏", null));
			} else if (cmID == 0) {// 返回
				statusFief = 0;
			}
		}
		return -1;
	}

	/**
	 * 封地信息绘制
	 */
	static void drawFief() {
		drawFiefInfo();
		if (statusFief != 0) {
			if (statusFief == 1) {// 弹出联网消息提示窗
				UtilAPI.drawComTip();
			} else if (statusFief == 2) { // 远征
				Expedition.drawExped();
			} else if (statusFief == 3) {// 侦查官员选择列表
				FiefManager.drawComListChoose();
			} else if (statusFief == 4) {// 收藏提示弹窗
				RoleManager.drawComPanel();
			}
		}
	}

	static void initFiefInfo() {
		if (boxBakPos == null) {
			boxBakPos = UIHandler.NewUIMainBak();
		}
		infomainpos = new short[] {//
				(short) (boxBakPos[0] + 25),//
				(short) (boxBakPos[1] + UIHandler.MainBak_DrawSY_None),//
				(short) (boxBakPos[2] - 50),// w
				(short) (boxBakPos[3] - UIHandler.MainBak_DrawSY_None - 15 - 10 - UtilAPI
						.getButtonHeight(40))//

		};
		// Right block width is half of the inner width left after the 25-pixel side margins and a
		// 10-pixel gap; e.g. box width 500 gives (500 - 60) / 2 = 220.
		RightBlockWidth = (boxBakPos[2] - 50 - 10) / 2;
		UtilAPI.getButtonHeight(8);
		int buttonWidth = UtilAPI.getButtonWidth(40);
		int buttonHeight = UtilAPI.getButtonHeight(40);
		UtilAPI.getButtonWidth(41);
		BOX_W = UIHandler.NewSUIMainBakPos[2];
		BOX_H = UIHandler.NewSUIMainBakPos[5];

		String CmdGroupName = "comfief";
		String[] ID = { "comfief_detect", // 侦查
				"comfief_capture", // 远征

				"comfief_collect", // 收藏
				"comfief_garrison", // 驻扎
				"comfief_return", // 返回
				"comfief_detecting", };// 侦查中
		short[] Cmdicons = { 2051, 2611, 2054, 2544, 2547, 864, };

		short x = infomainpos[0];
		int y = boxBakPos[1] + boxBakPos[3] - 15 - buttonHeight;
		short w = infomainpos[2];
		int buttonWidthSmall = UtilAPI.getButtonWidth(8);
		// The group is destroyed and rebuilt on every call, so re-entering the page never stacks
		// duplicate commands.
		CommandList.destroy(CmdGroupName, true);

		for (int i = 0; i < ID.length; i++) {
			if (ID[i].equals("comfief_detect") || ID[i].equals("comfief_collect")
					|| ID[i].equals("comfief_garrison")) {// 小按钮
				// Detect, collect and garrison use the small type-8 button with an icon and no
				// text; the rest use the wide type-40 button.
				Command.newCmd(ID[i], 8, Cmdicons[i], Cmdicons[i], "", UtilAPI.getButtonWidth(8));
			} else {
				// In the VN build the detecting button shows text instead of its icon.
				if (LoginNew.isVN() && ID[i].equals("comfief_detecting")) {
					Command.newCmd(ID[i], 40, -1, -1, SentenceExtraction.getSentenceByTitle(2775, "di_侦查中", null), buttonWidth);

				} else {
					Command.newCmd(ID[i], 40, Cmdicons[i], Cmdicons[i], "", buttonWidth);
				}

			}
		}

		CommandList.newCmdGroup(CmdGroupName);
		// Action type 7 means a detect is already under way against this fief, so the detect
		// button is swapped for the detecting button.
		Fief_ExpType = (byte) ArmyAction.getExpeditionActTypeByAimTypeAndAimId(1, Fief_fiefid);
		// Relation 1 is the same country, 3 is an enemy; enemy and all other relations get the
		// same layout with detect, capture, collect and return.
		if(Country.getCountryRelationShip(Fief_countryFlag) == 1){//是否同国

			if (valneRen.data.City.getIdx(Fief_cityname) >= 0) {// 是己方的城市
				// Own fief in own city: only garrison and return are added, with no detect or
				// collect.
				if (Fief.getIdx(Fief_fiefid) >= 0) {// 己方封地，有扎营功能，没有收藏跟侦查 按钮布局
					CommandList.addGroupCmd(CmdGroupName, ID[3], infomainpos[0]
							+ (RightBlockWidth + 5 - UtilAPI.getButtonWidth(8)) / 2, infomainpos[1] + infomainpos[3] - 10
							- UtilAPI.getButtonHeight(8));

					CommandList.addGroupCmd(CmdGroupName, ID[4], x + w - buttonWidth, y);

				} else {
					// 按钮布局
					int OffsetX = (RightBlockWidth + 5 - (buttonWidthSmall * 2)) / 3;
					CommandList.addGroupCmd(CmdGroupName, ID[3], infomainpos[0] + OffsetX, infomainpos[1] + infomainpos[3]
							- 10 - UtilAPI.getButtonHeight(8));
					CommandList.addGroupCmd(CmdGroupName, ID[1], x, y);

					CommandList.addGroupCmd(CmdGroupName, ID[2], infomainpos[0] + (OffsetX * 2) + (buttonWidthSmall), infomainpos[1]
							+ infomainpos[3] - 10 - UtilAPI.getButtonHeight(8));
					CommandList.addGroupCmd(CmdGroupName, ID[4], x + w - buttonWidth, y);
					// Index 1 selects the second added command, the capture button, as default
					// focus.
					CommandList.setSelectIdx(CmdGroupName, 1);
				}
			} else {
				// 按钮布局
				int OffsetX = (RightBlockWidth + 5 - (buttonWidthSmall * 2)) / 3;
				if (Fief_ExpType == 7) {
					CommandList.addGroupCmd(CmdGroupName, ID[5], infomainpos[0] + OffsetX, infomainpos[1] + infomainpos[3] - 10
							- UtilAPI.getButtonHeight(8));
				} else {
					CommandList.addGroupCmd(CmdGroupName, ID[0], infomainpos[0] + OffsetX, infomainpos[1] + infomainpos[3] - 10
							- UtilAPI.getButtonHeight(8));
				}
				CommandList.addGroupCmd(CmdGroupName, ID[1], x, y);

				CommandList.addGroupCmd(CmdGroupName, ID[2], infomainpos[0] + (OffsetX * 2) + (buttonWidthSmall), infomainpos[1]
						+ infomainpos[3] - 10 - UtilAPI.getButtonHeight(8));
				CommandList.addGroupCmd(CmdGroupName, ID[4], x + w - buttonWidth, y);
				CommandList.setSelectIdx(CmdGroupName, 1);
			}
		}else if (Country.getCountryRelationShip(Fief_countryFlag)==3){//敌国
			// 按钮布局
			int OffsetX = (RightBlockWidth + 5 - (buttonWidthSmall * 2)) / 3;
			if (Fief_ExpType == 7) {
				CommandList.addGroupCmd(CmdGroupName, ID[5], infomainpos[0] + OffsetX, infomainpos[1] + infomainpos[3] - 10
						- UtilAPI.getButtonHeight(8));
			} else {
				CommandList.addGroupCmd(CmdGroupName, ID[0], infomainpos[0] + OffsetX, infomainpos[1] + infomainpos[3] - 10
						- UtilAPI.getButtonHeight(8));
			}
			CommandList.addGroupCmd(CmdGroupName, ID[1], x, y);

			CommandList.addGroupCmd(CmdGroupName, ID[2], infomainpos[0] + (OffsetX * 2) + (buttonWidthSmall), infomainpos[1]
					+ infomainpos[3] - 10 - UtilAPI.getButtonHeight(8));
			CommandList.addGroupCmd(CmdGroupName, ID[4], x + w - buttonWidth, y);
			CommandList.setSelectIdx(CmdGroupName, 1);
		}
		else {
			// 按钮布局
			int OffsetX = (RightBlockWidth + 5 - (buttonWidthSmall * 2)) / 3;
			if (Fief_ExpType == 7) {
				CommandList.addGroupCmd(CmdGroupName, ID[5], infomainpos[0] + OffsetX, infomainpos[1] + infomainpos[3] - 10
						- UtilAPI.getButtonHeight(8));
			} else {
				CommandList.addGroupCmd(CmdGroupName, ID[0], infomainpos[0] + OffsetX, infomainpos[1] + infomainpos[3] - 10
						- UtilAPI.getButtonHeight(8));
			}
			CommandList.addGroupCmd(CmdGroupName, ID[1], x, y);
			CommandList.addGroupCmd(CmdGroupName, ID[2], infomainpos[0] + (OffsetX * 2) + (buttonWidthSmall), infomainpos[1]
					+ infomainpos[3] - 10 - UtilAPI.getButtonHeight(8));
			CommandList.addGroupCmd(CmdGroupName, ID[4], x + w - buttonWidth, y);
			CommandList.setSelectIdx(CmdGroupName, 1);
		}

		// Called last so the right-hand panel is reset after the buttons, and the soldier setup
		// view starts hidden.
		Expedition.initRight(1, -1);
		Expedition.isShowSetSoldier = false;
	}

	/**
	 * 根据当前远征行动类型切换侦查/侦查中按钮
	 */
	public static void resetFiefInfoCMD() {
		String CmdGroupName = "comfief";
		byte ExpType = (byte) ArmyAction.getExpeditionActTypeByAimTypeAndAimId(1, Fief_fiefid);
		// Buttons are swapped only when the action type changes, so the command list is not
		// rebuilt every frame.
		if (ExpType != Fief_ExpType) {
			Fief_ExpType = ExpType;
			if (Fief_ExpType == 7) {
				CommandList.resetCmd(CmdGroupName, "comfief_detect", "comfief_detecting");
			} else {
				CommandList.resetCmd(CmdGroupName, "comfief_detecting", "comfief_detect");
			}
		}
	}

	static String runFiefInfo() {
		// While the soldier setup view is open it takes the whole frame and no command is returned
		// until it reports 0.
		if (Expedition.isShowSetSoldier) {
			if (GeneralManager.run() == 0) {
				Expedition.isShowSetSoldier = false;
			}
			return null;
		} else {
			// On platforms 3 and 4 an open fief switcher takes all input, so the close button and
			// command list are skipped.
			if (Expedition.IsShowSwitchFief && (BaseExt.getCurPatForm() == 4
					|| BaseExt.getCurPatForm() == 3)) {
				Expedition.runRight();
			} else {
				if (valneRen.gameHD.UtilAPI.runCloseButton() == 0) {
					return "comfief_return";
				}
				Expedition.runRight();
				resetFiefInfoCMD();
				String CmdGroupName = "comfief";
				// These two keys jump focus to the first or last command; the input state is
				// cleared so the same press is not handled again this frame.
				if (BaseInput.isSingleKeyPressed(131072)) {
					UtilAPI.initButtonSelect();
					CommandList.setSelectIdx(CmdGroupName, 0);
					BaseInput.clearState();
				} else if (BaseInput.isSingleKeyPressed(262144)) {
					UtilAPI.initButtonSelect();
					CommandList.setSelectIdx(CmdGroupName, CommandList.getCmdNum(CmdGroupName) - 1);
					BaseInput.clearState();
				}

				String cmID = CommandList.run(CmdGroupName, 3);
				// A command id ending in "2" marks a completed press; the suffix is cut off so
				// callers compare against the plain ids such as "comfief_return". A run with no
				// press yields an id without that suffix and falls through to null.
				if (cmID.endsWith("2")) {
					return cmID.substring(0, cmID.length() - 1);
				}
			}

		}
		return null;
	}

	static void drawFiefInfo() {
		if (Expedition.isShowSetSoldier) {
			GeneralManager.isShowBak = true;
			GeneralManager.draw();
			GeneralManager.isShowBak = false;
		} else {
			valneRen.gameHD.UtilAPI.drawCommonBak(boxBakPos[0], boxBakPos[1], boxBakPos[2], boxBakPos[3],
					8285);
			// 主列表框
			UIHandler.drawSecondComBak(infomainpos[0], infomainpos[1], RightBlockWidth + 5, infomainpos[3]);
			// 本列表框标题图
			int[] clip = BasePaint.getClip();
			int TitleH = BaseRes.getResHeight(10454, 0);
			// The title image is drawn twice, left half plain and right half with transform 2,
			// each clipped to half the block width so the two meet in the middle; the prior clip
			// is restored afterwards.
			BasePaint.setClip(infomainpos[0], infomainpos[1] + 2, (RightBlockWidth + 5) / 2, TitleH);
			BaseRes.drawPng(10454, infomainpos[0] + 2, infomainpos[1] + 2, 0);
			BasePaint.setClip(infomainpos[0] + (RightBlockWidth + 5) / 2, infomainpos[1] + 2, (RightBlockWidth + 5) / 2, TitleH);
			BaseRes.drawPng(10454, infomainpos[0] + (RightBlockWidth + 5) - BaseRes.getResWidth(10454, 0) - 2, infomainpos[1] + 2, 2);
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
			BaseRes.drawPng(10485, infomainpos[0] + (RightBlockWidth + 5 - BaseRes.getResWidth(10485, 0)) / 2, infomainpos[1]
					+ (TitleH - BaseRes.getResHeight(10485, 0)) / 2 + 2, 0);

			int x = infomainpos[0] + 10;
			int y = infomainpos[1] + UtilAPI.getButtonHeight(1) + 5;

			CommandList.draw("comfief", true, false);

			// Only the first character of the city type name is shown beside the coordinates.
			String cityType = valneRen.data.City.getTypeName(Fief_cityscale).substring(0, 1);

			String state = SentenceExtraction.getSentenceByTitle(243, "di_正常", null);
			if (Fief_fiefstatus == 1) {
				state = SentenceExtraction.getSentenceByTitle(244, "di_免战", null);
			} else if (Fief_fiefstatus == 2) {
				state = SentenceExtraction.getSentenceByTitle(245, "di_新手保护", null);
			}
			String[] head = { //
					"",//
					SentenceExtraction.getSentenceByTitle(223, "di_等级", null) + ": ",//
					SentenceExtraction.getSentenceByTitle(1978, "di_标题状态", null) + ": ",//
					SentenceExtraction.getSentenceByTitle(2093, "di_国家", null) + ": ",//
					SentenceExtraction.getSentenceByTitle(246, "di_所在", null) + ": ",//
					SentenceExtraction.getSentenceByTitle(1969, "di_标题君主", null) + ": ",//
			};
			String[] content = { //
					Fief_fiefname,//
					Fief_fieflevel + SentenceExtraction.getSentenceByTitle(1586, "di_级", null),//
					state,//
					Fief_country
							+ (Fief_countryFlag.equals("未知")	?"":"(" + Fief_countryFlag + ")"),//
					Fief_cityname + "(" + cityType + " " + Fief_cityx + "," + Fief_cityy + ")",//
					Fief_king + "(" + Fief_kinglevel + SentenceExtraction.getSentenceByTitle(1586, "di_级", null) + ")",//

			};
			UtilAPI.drawString(content[0], x, y, 0, 0xe7ff6a);
			y += BasePaint.getFontHeight() + 10;
			for (int i = 1; i < head.length; i++) {
				UtilAPI.drawString(head[i], x, y, 0, 0x5fd6d6);
				// Values wider than the room left after their label scroll in a RollField keyed by
				// row index, so each row keeps its own scroll state.
				int miniW = (RightBlockWidth + 5) - 20 - BasePaint.getStringWidth(head[i]);
				if (BasePaint.getStringWidth(content[i]) > miniW) {
					RollField.draw("DRAWFIEFINFO" + i, content[i], x + BasePaint.getStringWidth(head[i]), y, miniW, true,
							0xf9ff37);
				} else {
					UtilAPI.drawString(content[i], x + BasePaint.getStringWidth(head[i]), y, 0, 0xf9ff37);
				}
				y += BasePaint.getFontHeight() + 5;
			}
			Expedition.drawRight();
		}
	}

	static int EXPORT;

	static void setExport(int a) {
		EXPORT = a;
	}

	static int cityInCountryIsShow;

	/**
	 * 设置城市是否展开
	 */
	static void setCityIsShow(int cityInCountryIsShow) {
		CityManager.cityInCountryIsShow = cityInCountryIsShow;
	}
	/**
	 * 得到城市展开的showID
	 */
	static int getCityIsShow() {
		return cityInCountryIsShow;
	}

	static void initCity() {
		initFriendOrEnemy();
	}
}
