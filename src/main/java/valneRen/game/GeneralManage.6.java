package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.Fief;
import valneRen.data.General;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;

public class GeneralManage {

	static final int FONT_H = BasePaint.getFontHeight();
	static int SCREEN_W = BaseUtil.getScreenW();
	static int fiefIdx;
	public static long fiefId;
	public static long Prison_ID;
	public static byte isPrisonOwn;
	public static byte PrisonStatus;
	/* 囚俘管理 *///----------------------------------------------------------------------------------------------------------------------------------------------------

	static byte prison_mainidx;

	static void initGeneralPrison() {
		String cmdGrpNm = "GeneralPrison";
		String[] cmdNm = new String[] {
				"GeneralPrison_rescue", "GeneralPrison_giveup",
				"GeneralPrison_return", "GeneralPrison_purchase",
				"GeneralPrison_rescue_relieve"//释放
		};
		int rescueW = UtilAPI.getButtonWidth(40);
		int giveupW = UtilAPI.getButtonWidth(41);
		CommandList.destroy(cmdGrpNm, true);
		Command.newCmd(cmdNm[0], 41, 8968, 8968,"", rescueW);
		Command.newCmd(cmdNm[1], 41, 3212, 3212,"", giveupW);
		Command.newCmd(cmdNm[2], 40, 2547, 2547,"返回", rescueW);
		Command.newCmd(cmdNm[3], 40, 2593, 2593,"劝降", rescueW);
		Command.newCmd(cmdNm[4], 40, 2595, 2595,"释放", rescueW);
		// Buttons are only placed when the group is newly created (state 0). The group is
		// destroyed just above, so each call rebuilds the layout for the current isPrisonOwn.
		int state = CommandList.newCmdGroup(cmdGrpNm);
		if (state == 0) {
			int rescueX, giveupX;
			int returnX = UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2]
					- rescueW;
			int cmdY = UIHandler.NewBtnY;
			// When isPrisonOwn is 0 the general is one of ours held captive, and the rescue and
			// give-up buttons are shown. Otherwise the general is held by us, and the persuade and
			// release buttons are shown. The return button always goes on the right edge.
			if (isPrisonOwn == 0) {
				rescueX = UIHandler.NewSUIMainBakPos[0];
				giveupX = (SCREEN_W - giveupW) / 2;
				CommandList.addGroupCmd(cmdGrpNm, cmdNm[0], rescueX, cmdY);
				CommandList.addGroupCmd(cmdGrpNm, cmdNm[1], giveupX, cmdY);
			} else {
				rescueX = UIHandler.NewSUIMainBakPos[0];
				giveupX = (SCREEN_W - rescueW) / 2;
				CommandList.addGroupCmd(cmdGrpNm, cmdNm[3], rescueX, cmdY);
				CommandList.addGroupCmd(cmdGrpNm, cmdNm[4], giveupX, cmdY);
			}
			CommandList.addGroupCmd(cmdGrpNm, cmdNm[2], returnX, cmdY);
		}

		String infoPanelNm = cmdGrpNm;
		InfoPanel.destroy(infoPanelNm);
		short x = (short) (UIHandler.NewSUIMainBakPos[0] + 10);
		short y = (short) (UIHandler.NewSUIMainBakPos[4] + 10);
		short w = (short) (UIHandler.NewSUIMainBakPos[2] - 30);
		short h = (short) (UIHandler.NewSUIMainBakPos[5] - 20);
		short[] wh = new short[] { x, y, w, h };
		InfoPanel.newInfoPanel(infoPanelNm, wh);
		// The scrollable content height is fixed at 15 font lines, which covers the header plus
		// the longest stat list of 11 rows.
		InfoPanel.setSize(infoPanelNm, wh[2], FONT_H * 15);
		
		// Focus starts on the buttons rather than the info panel.
		prison_mainidx = 1;
	}

	static int runGeneralPrison() {
		if (UIHandler.runNewSUIReturn() == 0) return 0;
		String cmdGrpNm = "GeneralPrison";

		// prison_mainidx chooses which widget gets input: 0 lets the info panel scroll (mode 3)
		// and leaves the buttons passive, while 1 does the reverse at line 106.
		int mod1 = prison_mainidx == 0 ? 3
				: 2;
		int state = InfoPanel.run(cmdGrpNm, mod1);
		// The panel gives focus back to the buttons when it reports state 2, or when its visible
		// height is at least its content height, meaning there is nothing to scroll.
		if (state == 2
				|| (InfoPanel.getPosInfo(cmdGrpNm)[3] >= InfoPanel.getPosInfo(
						cmdGrpNm)[7])) {
			prison_mainidx = 1;
			if (state == 2) {
				BaseInput.clearKeyEvent();
			}
		}
		// These two keys jump the selection to the first and last button. State is cleared so
		// CommandList.run on this frame does not handle the same key again.
		if (BaseInput.isSingleKeyPressed(131072)) {
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(cmdGrpNm, 0);
			BaseInput.clearState();
		} else if (BaseInput.isSingleKeyPressed(262144)) {
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(cmdGrpNm,
					CommandList.getCmdNum(cmdGrpNm) - 1);
			BaseInput.clearState();
		}
		// Confirming while the first button is selected and focus is on the buttons
		// (prison_mainidx 1) hands focus to the info panel. clearState keeps the same key press
		// from also triggering the button below.
		if (prison_mainidx == 1 && CommandList.getSelectIdx(cmdGrpNm) == 0
				&& BaseInput.isSingleKeyPressed(1)) {
			prison_mainidx = 0;
			BaseInput.clearState();
		}
		int mod = prison_mainidx == 1 ? 3
				: 2;
		String selectCom = CommandList.run(cmdGrpNm, mod);
		// A command name ending in "2" marks a confirmed press. That suffix is stripped before the
		// name is matched against the five prison command names, so the names must not themselves
		// end in "2".
		if (selectCom.endsWith("2")) {
			String[] cmdNm = new String[] { "GeneralPrison_rescue",
					"GeneralPrison_giveup", "GeneralPrison_return",
					"GeneralPrison_purchase", "GeneralPrison_rescue_relieve"
			};
			selectCom = selectCom.substring(0, selectCom.length() - 1);
			int generalidx = General.getIdx(isPrisonOwn,Prison_ID);
			if (selectCom.equals(cmdNm[0])) {//营救
				setInPrison(generalidx);
			} else if (selectCom.equals(cmdNm[1])) {//放弃营救
				String ss = SentenceExtraction.getSentenceByTitle(1232, "di_放弃被俘", null);
				ss += General.getName(isPrisonOwn, generalidx);
				UtilAPI.initComBigTip(ss, 0);
				// PrisonStatus records the pending action for whoever handles the confirmation
				// tip. This uses 3 for give-up rescue; release uses 5.
				PrisonStatus = 3;
			} else if (selectCom.equals(cmdNm[2])) {//返回
				CommandList.destroy(cmdGrpNm, true);
				return 0;
			} else if (selectCom.equals(cmdNm[3])) {//劝降
				// 将领上限
				if(General.getFiefGenerals(fiefId, (byte)0).length==Role.getRoleNumMax()){
					String ss = SentenceExtraction.getSentenceByTitle(1233, "di_提示将领上限", null);
					UtilAPI.initComBigTip(ss, 1);
					UtilAPI.setIsTip(true);
				}else{
					// 劝降剩余时间
					if (General.getLureRemainTime(generalidx) > 0) {
						String ss = SentenceExtraction.getSentenceByTitle(1234, "di_再次劝降", null);
						ss += UtilAPI.secondToClockType(General.getLureRemainTime(generalidx) / 1000);
						UtilAPI.initComBigTip(ss, 1);
						UtilAPI.setIsTip(true);
					} else {
						// Persuasion goes to the server, with mode 0 for this prisoner, and a
						// connecting tip is shown while waiting.
						FiefManager.reqPrisonerCtrlInfo(0, Prison_ID);
						String ss = SentenceExtraction.getSentenceByTitle(1235, "di_联网劝降消耗", null);
						UtilAPI.initComConnectTip(ss);
					}
				}
			} else if (selectCom.equals(cmdNm[4])) {//释放
				String ss = SentenceExtraction.getSentenceByTitle(2163, "re_放弃俘虏", 
						new String[][]{{"将领名",General.getName(isPrisonOwn, generalidx)+""}});
				UtilAPI.initComBigTip(ss, 0);
				PrisonStatus = 5;
			}
		}
		return -1;
	}
	
	static void drawGeneralPrison() {
		if(isPrisonOwn==0){
			UIHandler.drawNewSecondUI((short) 324);
		}else{
			UIHandler.drawNewSecondUI((short) 8893);
		}
		UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,
				UIHandler.NewSUIMainBakPos[4] + 5,
				UIHandler.NewSUIMainBakPos[2] - 10,
				UIHandler.NewSUIMainBakPos[5] - 10);
		String cmdGrpNm = "GeneralPrison";
		CommandList.draw(cmdGrpNm, true, false);
		String infoPanelNm = cmdGrpNm;

		short[] wh = InfoPanel.getPosInfo(infoPanelNm);
		short x = wh[0];
		short y = wh[1];
		short w = wh[2];
		short h = wh[3];

		boolean hasScroll = InfoPanel.drawScroll(infoPanelNm, x + w, y + 5,
				h - 10);
		// Without a scrollbar the text area takes back the 20 pixels kept for it.
		w += hasScroll ? 0 : 20;

		int[] clipRec = BasePaint.getClip();
		BasePaint.setClip(x, y, w, h);
		// Content is drawn offset by the panel's scroll offset, so the clip rectangle hides the
		// rows that have scrolled out.
		int drawY = y - wh[5];

		int generalidx = General.getIdx(isPrisonOwn,Prison_ID);//将领编号
		
		short general_head_png = UtilAPI.getAsynchronousIcon(General
				.getHead(isPrisonOwn,generalidx), 0);
		int general_head_pngh = BaseRes.getResHeight(general_head_png, 0);
		int general_head_pngw = BaseRes.getResWidth(general_head_png, 0);
		// The head icon is centred vertically against the three header text lines.
		BaseRes.drawPng(general_head_png, x, drawY + (
				FONT_H * 3 - general_head_pngh)/2, 0);
		//str
		String str_sj = SentenceExtraction.getSentenceByTitle(1586, "di_级", null);//等级
		String str_dy = SentenceExtraction.getSentenceByTitle(1984, "di_标题封地", null);//归属
		str_dy += ":";
		String str_mcc = SentenceExtraction.getSentenceByTitle(2171, "di_所在城", null);
		str_mcc += ":";
		String str_jy = SentenceExtraction.getSentenceByTitle(1236, "di_经验", null);
		String str_zd = SentenceExtraction.getSentenceByTitle(1237, "di_忠诚度", null);
		String str_czz = SentenceExtraction.getSentenceByTitle(1238, "di_成长值", null);
		String str_wl = SentenceExtraction.getSentenceByTitle(1221, "di_武力", null);
		str_wl += ":";
		String str_zl = SentenceExtraction.getSentenceByTitle(1222, "di_智力", null);
		str_zl += ":";
		String str_tl = SentenceExtraction.getSentenceByTitle(1223, "di_统帅", null);
		str_tl += ":";
		String str_bysc = SentenceExtraction.getSentenceByTitle(1239, "di_被劝次数", null);
		String str_yjsc = SentenceExtraction.getSentenceByTitle(1240, "di_营救次数", null);
		String str_yjsy = SentenceExtraction.getSentenceByTitle(1241, "di_营救剩余", null);
		String str_xdjz = SentenceExtraction.getSentenceByTitle(1244, "di_劝降次数", null);
		String str_jzgz = SentenceExtraction.getSentenceByTitle(1242, "di_将领君主", null);
		String str_jzsy = SentenceExtraction.getSentenceByTitle(1243, "di_劝降剩余", null);
		String str_ysjz = SentenceExtraction.getSentenceByTitle(1245, "di_被救次数", null);
		// 标题
		UtilAPI.drawString(General.getName(isPrisonOwn, generalidx)
				+ "(" + General.getLevel(isPrisonOwn, generalidx)//等级
				+ str_sj
				+ General.getProf(isPrisonOwn, generalidx)//prof
				+ ")", x + general_head_pngw + 5, drawY, 0, 0x7EF8C3);
		drawY += FONT_H;
		// wlevel
		int wlevel = Fief.getLevel(fiefIdx);
		long cityId = Fief.getCityId(fiefIdx);
		if(isPrisonOwn==0){//俘虏
			// 封地
			UtilAPI.drawString(str_dy + General.getBeCaptureFiefNm(Prison_ID),
					x + general_head_pngw + 5, drawY, 0, 0x5FD6D6);
			drawY += FONT_H;
			// 城市
			String bcityNm = General.getBeCaptureCityNm(Prison_ID)
					+ "("
					+ valneRen.data.City.getTypeName(valneRen.data.City.getType(cityId)).substring(0, 1)
					+ "," + General.getBeCaptureCityLoc(Prison_ID)[0] + ","
					+ General.getBeCaptureCityLoc(Prison_ID)[1] + ")";
			UtilAPI.drawString(str_mcc + bcityNm, x + general_head_pngw + 5,
					drawY, 0, 0x5FD6D6);
			drawY += FONT_H;
		}else{//囚俘
			// 封地
			UtilAPI.drawString(str_dy + Fief.getName(fiefIdx)
					+ "(" + wlevel//等级
					+ str_sj
					+ ")", x + general_head_pngw + 5,
					drawY, 0, 0x5FD6D6);
			drawY += FONT_H;
			// 城市
			String cityNm = valneRen.data.City.getNames(cityId)
					+ "("
					+ valneRen.data.City.getTypeName(valneRen.data.City.getType(cityId)).substring(0, 1)
					+ " " + valneRen.data.City.getCoordinateXs(cityId) + ","
					+ valneRen.data.City.getCoordinateYs(cityId) + ")";
			UtilAPI.drawString(str_mcc + cityNm, x + general_head_pngw + 5,
					drawY, 0, 0x5FD6D6);
			drawY += FONT_H;
		}
		BaseRes.drawPng(2524, x, drawY, 0);
		int line2h = BaseRes.getResHeight(2524, 0);
		drawY += line2h;
		
		if(isPrisonOwn==0){//俘虏
			long saveremain = General.getSaveRemainTime(generalidx) / 1000;//营救剩余时间
			String[] str_label = new String[] {
					str_jy, str_zd, str_czz, str_wl,
					str_zl, str_tl, str_bysc, str_yjsc,
					str_yjsy, ""};
			String[] str_content = new String[] {
					General.getExp(0, generalidx)
							+ "/" + General.getExpMax(0, generalidx),
					General.getFealty(0, generalidx)
							+ "/" + General.getFealtyMax(0, generalidx),
					General.getGrowing(0, generalidx) + "",
					General.getForce(0, generalidx) + "",
					General.getMind(0, generalidx) + "",
					General.getLeadership(0, generalidx) + "",
					General.getLureTimes(0, generalidx) + "",//str_bysc
					General.getSaveTimes(0, generalidx) + "",//str_yjsc
					"",//str_yjsy
					UtilAPI.secondToClockType(saveremain) };

			// without remaining time the last two rows are skipped
			for (int i = 0; i < str_label.length - (saveremain > 0 ? 0 : 2); i++) {
				UtilAPI.drawString(str_label[i], x, drawY + FONT_H * i, 0,
						0x339999);
				UtilAPI.drawString(str_content[i],
						x + BasePaint.getStringWidth(str_label[i]),
						drawY + FONT_H * i, 0, 0x7EF8C3);
			}
		}else{//囚俘
			long lureremain = General.getLureRemainTime(generalidx) / 1000;//劝降剩余时间
			String ownName = General.getOwnRoleName(generalidx);//势力归属
			// A general with no owning lord shows the localized "none" text rather than a blank.
			if(ownName.equals("")){
				ownName = SentenceExtraction.getSentenceByTitle(2043, "di_标题无", null);
			}
			String[] str_label = new String[] {
					str_jzgz, str_jy, str_zd, str_czz, str_wl, str_zl, str_tl, str_xdjz, str_ysjz,
					str_jzsy, ""};
			// nameoflord  exp fealty growing force mind  leadership   lureCount savedTime lureRemain UtilAPI.secondToClockType(lureremain)
			String[] str_content = new String[] {// 势力归属
					ownName,
					General.getExp(1, generalidx)
							+ "/" + General.getExpMax(1, generalidx),//经验
					General.getFealty(1, generalidx)
							+ "/" + General.getFealtyMax(1, generalidx),//忠诚
					General.getGrowing(1, generalidx) + "",//成长值
					General.getForce(1, generalidx) + "",//武力
					General.getMind(1, generalidx) + "",//智力
					General.getLeadership(1, generalidx) + "",//统帅
					General.getLureTimes(1, generalidx) + "",//劝降次数
					General.getSaveTimes(1, generalidx) + "",//被救次数
					"",//劝降剩余
					UtilAPI.secondToClockType(lureremain) };
			// The same rule holds for the lure countdown. Eleven labels draw as nine rows once the
			// lure time is not positive, so the countdown label and value are never drawn for a
			// finished timer.
			for (int i = 0; i < str_label.length - (lureremain > 0 ? 0 : 2); i++) {
				UtilAPI.drawString(str_label[i], x, drawY + FONT_H * i, 0,
						0x339999);
				UtilAPI.drawString(str_content[i],
						x + BasePaint.getStringWidth(str_label[i]),
						drawY + FONT_H * i, 0, 0x7EF8C3);
			}
		}
		
		// The caller's clip is restored so drawing after this call is not limited to the panel.
		BasePaint.setClip(clipRec[0], clipRec[1], clipRec[2], clipRec[3]);
	}
	
	
	/* 将领简历 *///----------------------------------------------------------------------------------------------------------------------------------------------------

	public static String resumeStr;
	
	public static void initGeneralResume(String resume) {
		
		resumeStr = resume;
		
		String cmdGrpNm = "resumutype";
		String[] cmdNm = new String[] {
				"resumutype_gold", "resumutype_coin",
				"resumutype_return"
		};
		int cmdW = UtilAPI.getButtonWidth(41);
		int scmdW = UtilAPI.getButtonWidth(40);
		CommandList.destroy(cmdGrpNm, true);
		Command.newCmd(cmdNm[0], 41, 3217, 3217,"", cmdW);
		Command.newCmd(cmdNm[1], 41, 3218, 3218,"", cmdW);
		Command.newCmd(cmdNm[2], 40, 2547, 2547,"返回", scmdW);
		int state = CommandList.newCmdGroup(cmdGrpNm);
		if (state == 0) {
			int cmdX = UIHandler.NewSUIMainBakPos[0];
			int cmdfY = UIHandler.NewBtnY;
			// The coin button goes on the left and the gold button in the centre. Their list order
			// gives indexes 0 gold, 1 coin, 2 return, which runGeneralResume maps to results 1, 2
			// and 0.
			CommandList.addGroupCmd(cmdGrpNm, cmdNm[1], cmdX, cmdfY);
			cmdX = UIHandler.NewSUIMainBakPos[0]
					+ (UIHandler.NewSUIMainBakPos[2] - cmdW) / 2;
			CommandList.addGroupCmd(cmdGrpNm, cmdNm[0], cmdX, cmdfY);
			cmdX = UIHandler.NewSUIMainBakPos[0]
					+ UIHandler.NewSUIMainBakPos[2] - scmdW;
			CommandList.addGroupCmd(cmdGrpNm, cmdNm[2], cmdX, cmdfY);
		}
	}

	/**
	 * Returns 0 to close, 1 or 2 for the gold or coin choice, and -1 to stay open.
	 */
	public static int runGeneralResume() {

		if (UIHandler.runNewSUIReturn() == 0) return 0;

		String cmdGrpNm = "resumutype";
		String selectCom = CommandList.run(cmdGrpNm, 3);
		// This key moves the selection to the last button, which is return, and clears state so
		// the same press is not reused.
		if (BaseInput.isSingleKeyPressed(262144)) {
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(cmdGrpNm,
					CommandList.getCmdNum(cmdGrpNm) - 1);
			BaseInput.clearState();
		}
		if (selectCom.endsWith("2")) {
			byte ip = CommandList.getSelectIdx(cmdGrpNm);
			if (ip == 0) {
				return 1;
			} else if (ip == 1) {
				return 2;
			} else if (ip == 2) {
				CommandList.destroy(cmdGrpNm, true);
				return 0;
			}
		}
		return -1;
	}

	public static void drawGeneralResume() {
		UIHandler.drawNewSecondUI((short) 10558);
		UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,
				UIHandler.NewSUIMainBakPos[4] + 5,
				UIHandler.NewSUIMainBakPos[2] - 10,
				UIHandler.NewSUIMainBakPos[5] - 10);
		CommandList.draw("resumutype", true, true);

		BasePaint.setColor(0x7EF8C3);
		// The same origin is passed twice: once as the text position and once as the rectangle
		// origin. Width and height keep a 10-pixel margin on each side.
		BasePaint.drawStringRect(resumeStr, UIHandler.NewSUIMainBakPos[0] + 10,
				UIHandler.NewSUIMainBakPos[4] + 10,
				UIHandler.NewSUIMainBakPos[0] + 10,
				UIHandler.NewSUIMainBakPos[4] + 10,
				UIHandler.NewSUIMainBakPos[2] - 20,
				UIHandler.NewSUIMainBakPos[5] - 20);
	}

}
