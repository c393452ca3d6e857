package valneRen.gameHD;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.City;
import valneRen.data.Country;
import valneRen.data.Fief;
import valneRen.data.General;
import valneRen.data.ResIdMapping;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.UIHandler;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;

/**
 * Draws the role info panel of a 480x400 main panel, centred on screen; all layout derives from
 * RoleMainTab as {x, y, width, height} and from the static spacing fields, which must be set
 * before the first call.
 */
public class RoleManager {
	static String roleInfoPanelCommand = "roleInfoPanelCommandList";
	static short[] RoleMainTab;
	static int LableTab_H;
	static int MainPanel_H = 400; 
	static int MainPanel_W = 480; 
	static int RoleLineSpace;
	static int RoleLineSpace_X;
	static int PanelBox_H;
	static short[] roleMainInfoBox;
	static short[] RoleInfoBox;
	static boolean isReqSalay = false;
	static boolean isCanGainSalay;
	static byte isAlredyGet = 0;  
	static long saLaryCoin;
	static long saLaryFood;
	
	static void drawInfoPanel() {
		String[] cmdStrs = new String[] { "infocall", "infooffice", "inforesource", "receiveSalary","changehead"};
		
		// Built once and cached, so later changes to RoleMainTab or the spacing fields do not move
		// this box until it is reset to null.
		if (roleMainInfoBox == null) {
			int InfoBoxH = RoleMainTab[3] - 4 * RoleLineSpace;
			roleMainInfoBox = new short[] { (short) (RoleMainTab[0] + 5),
					(short) (RoleMainTab[1] + RoleLineSpace),
					(short) (RoleMainTab[2] - 10),
					(short) (InfoBoxH - 2 * PanelBox_H) };
		}
		int left;
		int top = RoleMainTab[1] + RoleMainTab[3] - RoleLineSpace - PanelBox_H;
		top -= 10;
		left = roleMainInfoBox[0] + 10;
		int w = roleMainInfoBox[2] - 30;
		int h = PanelBox_H;
		UtilAPI.drawBox(6, left, top, w, h);
		int left1 = 30;
		int coinIconId = 9217;
		int salaryBoxW = (RoleMainTab[2]) / 4;
		int space = 20;
		BaseRes.drawPng(coinIconId, RoleMainTab[0] + space + left1, top
				+ (PanelBox_H - 2 * BaseRes.getResHeight(coinIconId, 0)) / 2, 0);
		BasePaint.setFont(0, UIHandler.comFontSize);
		BasePaint.setColor(0xb5b5b5);
		UtilAPI.drawBox(2, RoleMainTab[0] + space + left1
				+ BaseRes.getResWidth(coinIconId, 0) + 10, top
				+ (PanelBox_H - 2 * BaseRes.getResHeight(coinIconId, 0)) / 2
				- 3, salaryBoxW, BaseRes.getResHeight(coinIconId, 0) + 6);
		int tiphei =25;
		short coin_id = 8238;
		left = RoleMainTab[0] + left1
				+ BaseRes.getResWidth(coinIconId, 0) + 10;		
		BaseRes.drawPng(coin_id, left
				+ space + 10, top
				+ (PanelBox_H - 2 * BaseRes.getResHeight(coinIconId, 0)) / 2,
				0);
		BasePaint.drawString(saLaryCoin + "", left
				+ space + 10 + BaseRes.getResWidth(coin_id, 0) + 5, top
				+ (PanelBox_H - 2 * BaseRes.getResHeight(coinIconId, 0)) / 2
				- 1, 0);
		UtilAPI.drawBox(2, RoleMainTab[0] + space + left1
				+ BaseRes.getResWidth(coinIconId, 0) + 10 + space
				+ salaryBoxW, top + (PanelBox_H - 2 * BaseRes.getResHeight(coinIconId, 0))
				/ 2 - 3, salaryBoxW, BaseRes.getResHeight(coinIconId, 0) + 6);
		int shiliang_id = 8237;
		BaseRes.drawPng(shiliang_id, left
				+ space + 10 + space + salaryBoxW, top
				+ (PanelBox_H - 2 * BaseRes.getResHeight(coinIconId, 0)) / 2,
				0);
		BasePaint.drawString(saLaryFood + "", left
				+ space + 10 + space + salaryBoxW + BaseRes.getResWidth(shiliang_id, 0) + 5,
				top	+ (PanelBox_H - 2 * BaseRes.getResHeight(coinIconId, 0)) / 2 - 1, 
				0);
		
		BasePaint.setColor(0xb5b5b5);
		BaseRes.drawPng(9213, RoleMainTab[0] + space + left1, top
				+ (PanelBox_H - 2 * BaseRes.getResHeight(coinIconId, 0)) / 2 + BaseRes.getResHeight(coinIconId, 0) + 8,
				0);
		top -= 5;
		BasePaint.drawString(UtilAPI.secondToClockType(Country.getChangeDutyRemainTime()), RoleMainTab[0] + space + left1
				+ BaseRes.getResWidth(9213, 0) + 10, top + (PanelBox_H - 2 * BaseRes.getResHeight(coinIconId, 0)) / 2 + 5
						+ BaseRes.getResHeight(coinIconId, 0) + 6,
				0);
		// Salary can only be claimed when the duty type is below 4 and isAlredyGet equals 2;
		// otherwise the receive-salary button is dimmed with a translucent overlay.
		if (Role.getCountryDutytype() >= 4 || isAlredyGet != 2) {
			isCanGainSalay = false;
			BasePaint.fillAlphaRect(0, 35, CommandList.getGroupCmdPosX(roleInfoPanelCommand,cmdStrs[3]), 
							CommandList.getGroupCmdPosY(roleInfoPanelCommand,cmdStrs[3]),
							UtilAPI.getButtonWidth(22),
							UtilAPI.getButtonHeight(22));
		} else {
			isCanGainSalay = true;
			// Requests the subsidy amount only once while the coin amount is still zero, so
			// redrawing every frame does not resend the request.
			if(saLaryCoin == 0 && !isReqSalay){
				isReqSalay = true;
				reqCountryGetSubsidy(0);
			}
		}

		// background
		left = RoleMainTab[0] + 5 + 10;
		top = RoleMainTab[1] + LableTab_H + RoleLineSpace + 5;
		w = RoleMainTab[2] - 10 - 10;
		// Subtracts the two rows of resource boxes and the salary strip so this background fits
		// the space left under the tab labels.
		h = RoleMainTab[3] - LableTab_H - 7 * RoleLineSpace - PanelBox_H
				- 2 * RoleInfoBox[3] - 20;
		drawLeftBox(left, top, w, h, (short) 8131,
				(short) 8132);	
		
		int salaryIconLeft = RoleInfoBox[0];
		int salaryIconTop = RoleInfoBox[1] + RoleLineSpace;
		if(UIHandler.SCREEN_H < 400){
			salaryIconTop -= 5;
		}
		short[] iconIds = new short[] { (short) 8183, (short) 8186,
				(short) 8184, (short) 8182, (short) 8185,
				(short) 8187 };
		
		String str = Role.getCoinAdd() + "/1"
				+ SentenceExtraction.getSentenceByTitle(614, "di_\u5c0f\u65f6", null);		
		String str1 = General.getGenerals(0).length
				+ "/" + Role.getRoleNumMax();
		String str2 =  City.getCurOwnerIds().length+""; 
		String str3 = Role.getFoodAdd() + "/1"
				+ SentenceExtraction.getSentenceByTitle(614, "di_\u5c0f\u65f6", null);		
		String str4 = Fief.getCurFiefs().length
				+ "/" + Role.getFiefNumMax();
		String str5 = Role.getMineNum() + "/" + Role.getMineMax();
		String[] contentStrs = new String[] { str, str1, str2, str3, str4,
				str5 };
		// Tooltip labels are matched by index to iconIds and contentStrs; the three arrays must
		// keep the same order and length.
		String[] tipStrs = new String[] { "\u4ea7\u94b1", "\u5c06\u9886", "\u57ce\u6c60", "\u4ea7\u7cae", "\u5c01\u5730", "\u8d44\u6e90\u70b9" };
		salaryIconTop -= 15;
		salaryIconLeft += 20;
		int left_tab;
		int top_tab;
		int icon_width;
		int space_left = 20;
		for (int i = 0; i < iconIds.length; i++) {
			left_tab = salaryIconLeft + 5;
			top_tab = salaryIconTop
					+ (RoleInfoBox[3] - BaseRes.getResHeight(iconIds[i], 0)) / 2;
			// Boxes 0 and 3 (coin and food rate) are 32 wider than RoleInfoBox[2], while the
			// others are 36 narrower, which keeps the three columns inside the panel.
			icon_width = (i == 0 || i == 3) ? 32 : -36;
			UtilAPI.drawBox(2, left_tab+BaseRes.getResWidth(iconIds[i], 0)+space_left, salaryIconTop,RoleInfoBox[2] + icon_width- (BaseRes.getResWidth(iconIds[i], 0)+space_left)-5, RoleInfoBox[3]);
			BasePaint.setColor(0xb5b5b5);
			BaseRes.drawPng(iconIds[i], left_tab, top_tab, 0);
			BasePaint.drawString(contentStrs[i], left_tab
					+ BaseRes.getResWidth(iconIds[i], 0)+(RoleInfoBox[2] + icon_width - BaseRes.getResWidth(iconIds[i], 0)+space_left-BasePaint.getStringWidth(contentStrs[i]))/2, salaryIconTop
					+ (RoleInfoBox[3] - UIHandler.FontH) / 2, 0);
			int tipWidth;
			int distance = 0;
			if(i == iconIds.length -1){
				tipWidth = 40;
				
			}else if(i == 2){
				tipWidth = 40;
			}else{
				tipWidth = 30;
			}
			// tooltip on hover
			if (UtilAPI.isMouseInfield(left_tab, salaryIconTop,
					RoleInfoBox[2] + 5 + BaseRes.getResWidth(iconIds[i], 0) - space_left - 20, RoleInfoBox[3])) {
				tiphei = 20;
				UtilAPI.paintTipStr(tipStrs[i], 0, salaryIconLeft
						- tipWidth, salaryIconTop
						- 15, tipWidth, tiphei, (UIHandler.SCREEN_W - MainPanel_W) / 2,
						(UIHandler.SCREEN_H - MainPanel_H) / 2 + 8, MainPanel_W, MainPanel_H
								- 8, 3, 0xb5b5b5);
				BasePaint.setFont(0, UIHandler.comFontSize);
				BasePaint.setColor(0xb5b5b5);
			}

			salaryIconLeft += RoleInfoBox[2] + icon_width + RoleLineSpace_X;
			// After the third item the cursor returns to the left edge and drops one row, giving a
			// 3x2 grid.
			if (i == 2) {
				salaryIconLeft = RoleInfoBox[0] + 20;
				salaryIconTop += RoleInfoBox[3] + RoleLineSpace + 3;				
			} 
			
		}

		// Recomputed without the earlier -10 offset, so the salary hover areas sit 10 above where
		// the salary boxes were drawn.
		top = RoleMainTab[1] + RoleMainTab[3]
				- RoleLineSpace - PanelBox_H;
		if (UtilAPI.isMouseInfield(RoleMainTab[0] + left1
				+ BaseRes.getResWidth(coinIconId, 0) + 10, top
				+ (PanelBox_H - 2 * BaseRes.getResHeight(coinIconId, 0)) / 2
				- 3, salaryBoxW, BaseRes.getResHeight(coinIconId, 0) + 6)) {
			String str6 = SentenceExtraction.getSentenceByTitle(2347, "di_\u94dc\u94b1", null);
			UtilAPI.paintTipStr(str6, 0, RoleMainTab[0]
								+ left1, top + (PanelBox_H - 2 * BaseRes.getResHeight(coinIconId, 0))
						/ 2 - 25, 30, tiphei, (UIHandler.SCREEN_W - MainPanel_W) / 2,
				(UIHandler.SCREEN_H - MainPanel_H) / 2 + 8, MainPanel_W, MainPanel_H
						- 8, 3, 0xb5b5b5);
			BasePaint.setFont(0, UIHandler.comFontSize);
		}
		if (UtilAPI.isMouseInfield(RoleMainTab[0] + left1
				+ BaseRes.getResWidth(coinIconId, 0) + 10 + space
				+ salaryBoxW, top + (PanelBox_H - 2 * BaseRes.getResHeight(coinIconId, 0))
				/ 2 - 3, salaryBoxW, BaseRes.getResHeight(coinIconId, 0) + 6)) {
			String str9 = SentenceExtraction.getSentenceByTitle(2434, "di_\u7cae\u98df", null);
			UtilAPI.paintTipStr(str9, 0, RoleMainTab[0]
								+ left1 + space + salaryBoxW, top + (PanelBox_H - 2 * BaseRes.getResHeight(coinIconId, 0))
						/ 2 - 25, 30, tiphei, (UIHandler.SCREEN_W - MainPanel_W) / 2,
						(UIHandler.SCREEN_H - MainPanel_H) / 2 + 8, MainPanel_W, MainPanel_H
								- 8, 3, 0xb5b5b5);
			BasePaint.setFont(0, UIHandler.comFontSize);
		}
		
		int Roleleft = RoleMainTab[0] + 5;
		int Roletop = RoleMainTab[1] + LableTab_H + RoleLineSpace;
		int RoleW = RoleMainTab[2] - 10;
		int RoleH = RoleMainTab[3] - LableTab_H - 7 * RoleLineSpace - PanelBox_H - 2
				* RoleInfoBox[3];
		int headId = 8094;

		short headImgId = ResIdMapping.getMappingId(Role
				.getHeadIdx());

		// The heads table takes precedence over the generic mapping; if no entry matches, the id
		// from getMappingId is kept.
		for (int i = 0; i < ResIdMapping.heads.length; ++i) {
			if (Role.getHeadIdx() == ResIdMapping.heads[i]) {
				headImgId = ResIdMapping.headRes[i];
				break;
			}
		}

		int headH = BaseRes.getResHeight(headImgId, 0);
		int headW = BaseRes.getResWidth(headImgId, 0);

		int headBgId = 8228;
		// Splits the spare height into 6 gaps around the name row and four stat rows, with a
		// minimum of 8; screens shorter than 400 use 1 to fit.
		int space_trait = (RoleH - BaseRes
				.getResHeight(headId, 0) - 4 * (UIHandler.FontH + 8)) / 6;
		if (space_trait < 8) {
			space_trait = 8;
		}
		if(UIHandler.SCREEN_H < 400){
			space_trait = 1;
		}
	
		Roleleft += 20;
		BaseRes.drawPng(headBgId, Roleleft + 5
				+ 5, Roletop + (RoleH - (headH + 4)) / 2 - 10, 0);
		BaseRes.drawPng(headImgId, Roleleft + 5
				+ 8 + 5, Roletop - 5
						+ (RoleH - (headH + 4)) / 2 - 10, 0);
		short[] resIds = new short[] { (short) 9210, (short) 9209,
				(short) 9214, (short) 9212, (short) 9211,
				(short) 9216, (short) 9215 };
		String str_level = Role.getLevel()+" "+SentenceExtraction.getSentenceByTitle(1586, "di_\u7ea7", null);
		String str_titles = Role.getCurDesignation().equals("")?"<"+SentenceExtraction.getSentenceByTitle(2274, "di_\u65e0", null)+">":Role.getCurDesignation();
		String str_honors = Role.getHonorRank()+" "+SentenceExtraction.getSentenceByTitle(1584, "di_\u540d", null);
		String str_offer = Role.getOffer()+"";
		String str_duty = Country.getDutyName(Role.getCountryDuty());
		String str_figCredit = Role.getFigCredit()+"";
		String str_honorPoint = Role.getHonorPoint()+"/";
		String[] contentStr = new String[] { str_level,
				str_titles, str_honors, str_offer, str_duty,
				str_figCredit, str_honorPoint};

		int left_bak = Roleleft + 5 + 5
				+ (headW + 10) + 10;
		int leftRef = left_bak;
		int top_bak = Roletop
				+ BaseMath.abs((RoleH - BaseRes
						.getResHeight(headId, 0) - 4
						* (BaseRes.getResHeight(9213, 0) + 2 + space_trait)) / 2);
		if(UIHandler.SCREEN_H < 400){
			top_bak -= 5;
		}
		BaseRes.drawPng(headId, left_bak + 10, top_bak-13, 0);
		BasePaint.setColor(0xFCC052);
		BasePaint.drawString(Role.getName(), left_bak + 25, top_bak
				+ (BaseRes.getResHeight(headId, 0) - UIHandler.FontH) / 2-13, 0);
		left_bak += 30;
		int top_bak_ref = top_bak + BaseRes.getResHeight(headId, 0) ;
		int left_bak_ref = left_bak;
		int icon_w = BaseRes.getResWidth(resIds[0], 0);
		int icon_h = BaseRes.getResHeight(resIds[0], 0);
		// Seven stats in two columns: odd indices end a row, even indices move right by a third of
		// RoleW. Index 6 is alone on the last row and draws the honor bar.
		for (int i = 0; i < 7; i++) {

			if(i == 6){
				long curLvPoint = Role.getCurLvHonorPoint();
				long tmp = Role.getHonorPoint()-curLvPoint;
				if(tmp<0){
					tmp = 0;
				}
				// Progress is measured within the current level. For example, current level at
				// 100, next at 300 and points at 200 give 100*100/200 = 50%. A zero span falls
				// back to the raw next-level value to avoid dividing by zero.
				long  nextLvl = Role.getNextLvlHonorPoint()-curLvPoint;
				if(nextLvl == 0){
					nextLvl = Role.getNextLvlHonorPoint();
				}
				// Can still divide by zero if the next-level value is itself 0; the result is
				// capped at 100 when points pass the next level.
				int progress = (int) (tmp*100/nextLvl);
				if(progress >100){
					progress = 100;
				}
				BaseRes.drawPng(resIds[i], left_bak, top_bak_ref, 0);
				// honor progress bar
				int barW = icon_w*3+RoleW/3;
				int bar_left = left_bak_ref+icon_w+20;
			 	int bar_bg1_w = BaseRes.getResWidth(10190, 0);
				int bar_bg2_w = BaseRes.getResWidth(10191, 0);
				int bar_h = BaseRes.getResHeight(10190, 0);
				int bar_bg_left = bar_left- 1;
				// The track is a left cap (frame 2), repeated middle pieces and a right cap (frame
				// 0); the right cap sits at barW minus one cap width, so the total width is about
				// barW.
				int bar_bg_right = bar_left + barW - bar_bg1_w+1;
		  

					BaseRes.drawPng(10190, bar_bg_left,top_bak_ref, 2);
					for (int j = bar_bg_left + bar_bg1_w; j < bar_bg_right; j += bar_bg2_w) {
						BaseRes.drawPng(10191, j, top_bak_ref, 0);
					}
					BaseRes.drawPng(10190, bar_bg_right, top_bak_ref, 0);

					int bar_img_left = bar_left;
					// Fill end = bar_left + barW*progress/100 - cap width. For example, barW 200,
					// progress 50, cap 6 gives bar_left+94.
					int bar_img_right = bar_left + barW * progress / 100
							- bar_bg1_w;
					// When the fill is shorter than one cap it is drawn as a clipped image of the
					// remaining width; a negative width, as at 0%, draws nothing.
					if (bar_img_right < bar_img_left + bar_bg1_w) {
						if (bar_img_right >= bar_img_left) {// partial fill, clipped
							BaseRes.drawPng(10192, bar_img_left, top_bak_ref, 0, 0, bar_img_right
									- bar_img_left, bar_h, 0, true);
						}
					} else {// full segments
						BaseRes.drawPng(10192, bar_img_left, top_bak_ref, 2);
						for (int j = bar_img_left + bar_bg1_w; j < bar_img_right; j += bar_bg2_w) {
							BaseRes.drawPng(10192, j, top_bak_ref, 0);
						}
						BaseRes.drawPng(10192, bar_img_right, top_bak_ref, 0);
					}
				top_bak_ref += (icon_h-UIHandler.FontH)/2;
				// Once the points exceed the threshold, the numerator shows the threshold so the
				// text never reads above 100%.
				if(Role.getHonorPoint()>Role.getNextLvlHonorPoint()){
					contentStr[i] =Role.getNextLvlHonorPoint() + "/";
				}
				String honorStr = contentStr[i] + Role.getNextLvlHonorPoint()+"\uff08"+progress+"%\uff09";
				BasePaint.drawString(honorStr, bar_left + (barW - BasePaint.getStringWidth(honorStr)) / 2, top_bak_ref, 0);
			}else{
				BasePaint.setColor(0xb5b5b5);
				BaseRes.drawPng(resIds[i], left_bak, top_bak_ref, 0);
				int bak_tmpLeft = left_bak;
				// Shifts only while this cell is drawn; restored below so the column step stays
				// RoleW/3.
				left_bak += 15;
				UtilAPI.drawBox(2, left_bak + icon_w  + 5, top_bak_ref-2, 3*icon_w, icon_h + 4);
				if(!contentStr[i].equals("<"+SentenceExtraction.getSentenceByTitle(2274, "di_\u65e0", null)+">") && i==1){
					BasePaint.drawString(contentStr[i], left_bak+icon_w + 20, top_bak_ref
							+ (icon_h - UIHandler.FontH) / 2, 0);
				}else if(Role.getCountryDutytype() < 4 && i == 4){
					BasePaint.drawString(contentStr[i], left_bak+icon_w + 20, top_bak_ref
							+ (icon_h - UIHandler.FontH) / 2, 0);
				}else{
					BasePaint.drawString(contentStr[i], left_bak+icon_w + 20, top_bak_ref
							+ (icon_h - UIHandler.FontH) / 2, 0);
				}
				left_bak = bak_tmpLeft;
			}

			if (i % 2 == 1) {
				left_bak = left_bak_ref;
				top_bak_ref += icon_h + 4 + space_trait;
			} else {
				left_bak += RoleW / 3;
			}
			
			
		}
		
		CommandList.draw(roleInfoPanelCommand);
		if (CommandList.getSelectState() == 1
			 && CommandList.getSelectIdx() == 4) {
		String str7 = SentenceExtraction.getSentenceByTitle(2418, "di_\u5b98\u5458\u4ff8\u7984", null);
		int line = 15 + valneRen.game.UtilAPI.getStringInRectHeight(str7, BaseRes.getResWidth(8087, 0));
		UtilAPI.paintTipStr(str7, 0, CommandList.getGroupCmdPosX(roleInfoPanelCommand,cmdStrs[3])
						- BaseRes.getResWidth(8087, 0),CommandList.getGroupCmdPosY(
										roleInfoPanelCommand,cmdStrs[3]) - 50, BaseRes.getResWidth(8087, 0) - 8,
								line, (UIHandler.SCREEN_W - MainPanel_W) / 2,
								(UIHandler.SCREEN_H - MainPanel_H) / 2 + 8, MainPanel_W, MainPanel_H
										- 8, 3, 0xb5b5b5);
		}
		
		if(isCanGainSalay){
			// The highlight animation is placed at the centre of the salary button and loops (-1)
			// while a claim is possible.
			BaseRes.newSprite("lingqufenglu", 1152, 0,0);
			BaseRes.moveSprite("lingqufenglu",CommandList.getGroupCmdPosX(roleInfoPanelCommand,cmdStrs[3])
					+Command.getCmdWidth(cmdStrs[3])/2-5,
					CommandList.getGroupCmdPosY(roleInfoPanelCommand,cmdStrs[3])
					+Command.getCmdHeight(cmdStrs[3])/2-2);
			BaseRes.playSprite("lingqufenglu",0,-1);
			BaseRes.runSprite("lingqufenglu");
			BaseRes.drawSprite("lingqufenglu", 0);
		}

		// The tooltip calls above change the font, so the default is restored for whatever draws
		// next.
		BasePaint.resetDefaultFont();
	}

}
