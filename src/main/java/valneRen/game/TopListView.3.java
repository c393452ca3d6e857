package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;

public class TopListView {
	static byte statusTop;

	static String topList = "toplist";

	static int mainMenuIdx;

	static int UpPage_button[];
	static int DownPage_button[];
	static int FamousGenralListReturn_button[];

	static int PageIdx_button[];

	static int mainTabPanel = BasePaint.getFontHeight() + 10;
	static int ItemListIDx;
	static int page = 1;
	static String GenralTop = "StringGenralTop";

	static int GenralLabel_idx;
	static int GenralTopFamousIdx;
	static int Genral_Sel;

	static boolean General_UpDown;

	static boolean Genral_Req[] = { false, false, false, false };

	static short generalRank_pageInfos[][];
	static long generalRank_generalIds[][]; // 武将id long
	static String generalRank_generalNames[][]; // 武将名 String
	static byte generalRank_generalLevels[][]; // 武将等级 byte
	static short generalRank_generalGuanhuans[][]; // 武将冠环 short
	static short generalRank_generalHeads[][]; // 武将头像 short
	static byte generalRank_generalProfs[][]; // 武将职业 byte
	static boolean generalRank_IsFamous[][]; // 是否名将 boolean
	static short generalRank_generalForces[][]; // 武将武力 short
	static short generalRank_generalMinds[][]; // 武将智力 short
	static short generalRank_generalLeaderships[][]; // 武将统率 short
	static short generalRank_generalScape[][];
	static short generalRank_generalGrowth[][]; // 武将成长 short

	static int runFamousGenralTop() {
		int old = GenralLabel_idx;
		int old_idx = LablePanel.getSelectIdx("TopList_FamousGeneralInfo_Horizol");
		LablePanel.run("TopList_FamousGeneralInfo_Horizol", 3);
		int new_idx = LablePanel.getSelectIdx("TopList_FamousGeneralInfo_Horizol");
		if (old_idx != new_idx) {
			GenralLabel_idx = new_idx;
			if(-1 == GenralLabel_idx) {
				GenralLabel_idx = 0;
			}
			
		}
		if (BaseInput.isPointerAction(1, UpPage_button[0], UpPage_button[1],
				UpPage_button[2], UpPage_button[3])) {
			GenralTopFamousIdx = 1;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(UpPage_button[0], UpPage_button[1],
					UpPage_button[2], UpPage_button[3]);
		} else if (BaseInput.isPointerAction(1, PageIdx_button[0],
				PageIdx_button[1], PageIdx_button[2], PageIdx_button[3])) {
			GenralTopFamousIdx = 2;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(PageIdx_button[0], PageIdx_button[1],
					PageIdx_button[2], PageIdx_button[3]);
		} else if (BaseInput.isPointerAction(1, DownPage_button[0],
				DownPage_button[1], DownPage_button[2], DownPage_button[3])) {
			GenralTopFamousIdx = 3;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(DownPage_button[0], DownPage_button[1],
					DownPage_button[2], DownPage_button[3]);
		} else if (BaseInput.isPointerAction(1,
				FamousGenralListReturn_button[0],
				FamousGenralListReturn_button[1],
				FamousGenralListReturn_button[2],
				FamousGenralListReturn_button[3])) {
			GenralTopFamousIdx = 0;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(FamousGenralListReturn_button[0],
					FamousGenralListReturn_button[1],
					FamousGenralListReturn_button[2],
					FamousGenralListReturn_button[3]);
		} else if (BaseInput.isSingleKeyPressed(2 << 17)) {
			GenralTopFamousIdx = 0;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect();
		} else {
			if (BaseInput.isSingleKeyPressed(8)) {
				// Right on the second tab hands focus to the third top-level tab instead of
				// advancing past index 1.
				if (GenralLabel_idx == 1) {
					LablePanel.setSelectIdx(topList, 2);
				} else {
					GenralLabel_idx++;
				}
				BaseInput.clearState();
			} else if (BaseInput.isSingleKeyPressed(4)) {
				// Left on the first tab returns 1 so the caller leaves this view; focus goes back
				// to top-level tab 0.
				if (GenralLabel_idx == 0 || GenralLabel_idx == -1) {
					LablePanel.setSelectIdx(topList, 0);

					return 1;
				}
				GenralLabel_idx--;
				BaseInput.clearState();
			}
			// Focus index 4 means the list owns the keys, so button navigation is skipped. Focus
			// order cycles 0 -> 4 -> 1 -> 2 -> 3 -> 0 for down and the reverse for up.
			if (GenralTopFamousIdx != 4) {
				if (BaseInput.isSingleKeyPressed(2)) {
					if (GenralTopFamousIdx == 3) {
						GenralTopFamousIdx = 0;
					} else if (GenralTopFamousIdx == 0) {
						GenralTopFamousIdx = 4;
					} else {
						GenralTopFamousIdx++;
					}
					BaseInput.clearState();

				} else if (BaseInput.isSingleKeyPressed(2 << 15)) {
					BaseInput.clearState();
					return chooseTabGenralTop();
				} else if (BaseInput.isSingleKeyPressed(1)) {
					if (GenralTopFamousIdx == 0) {
						GenralTopFamousIdx = 3;
					} else if (GenralTopFamousIdx == 1) {
						GenralTopFamousIdx = 4;
					} else {
						GenralTopFamousIdx--;
						
					}
					BaseInput.clearState();
				}
			}
			ItemListIDx = ItemList.runItemList(GenralTop, 3);
			Genral_Sel = ItemList.getSelectIdx(GenralTop);
			if (0 != ItemList.getItemNum(GenralTop)) {
				// >= 10000: item confirmed; == item count: moved past the end; <= -100: item touched
				if (ItemListIDx >= 10000) {
					ItemListIDx -= 10000;
					GenralTopFamousIdx = 4;
					chooseTabGenralTop();
				} else if (ItemListIDx == ItemList.getItemNum(GenralTop)) {
					ItemListIDx = ItemList.getItemNum(GenralTop) - 1;
					if (ItemListIDx == ItemList.getItemNum(GenralTop) - 1) {
						GenralTopFamousIdx = 1;
					}
				} else if (ItemListIDx == -1) {
					ItemListIDx = 0;
				} else if (ItemListIDx <= -100) {
					ItemListIDx = -ItemListIDx - 100;
					GenralTopFamousIdx = 4;
				}
			}
		}
		// Runs when the tab changed or the index is still -1, which is normalised to 0 first so it
		// can index Genral_Req. Cached names or a pending request rebuild the list from the
		// arrays; otherwise the list is emptied and page 1 (the current page value) is requested,
		// flagging the tab as pending.
		if (old != GenralLabel_idx || GenralLabel_idx == -1) {
			if(GenralLabel_idx == -1) {
				GenralLabel_idx = 0;
			}
			// A pending flag also leads here and is cleared; the request is then treated as
			// answered and the list rebuilt from whatever arrays exist.
			if ((generalRank_generalNames != null
					&& generalRank_generalNames[GenralLabel_idx] != null)
					|| Genral_Req[GenralLabel_idx]) {
				Genral_Req[GenralLabel_idx] = false;
				initTabStrong();
			} else {
				ItemList.delAllItem(GenralTop);
				reqGeneralRankList(GenralLabel_idx, page);
				Genral_Req[GenralLabel_idx] = true;
			}
		}
		String pageText = BaseInput.getText("compage");
		// The typed page number is only acted on when it is numeric, differs from the current
		// page, the tab has page info and no request is pending; the range check below also
		// requires 1 <= page <= total pages (pageInfos[..][0]).
		if (!pageText.equals("") && BaseUtil.isDigital(pageText)
				&& generalRank_pageInfos != null
				&& generalRank_pageInfos[GenralLabel_idx] != null
				&& !pageText
						.equals(generalRank_pageInfos[GenralLabel_idx][1] + "")
				&& !Genral_Req[GenralLabel_idx]) {
			int pageNumber = BaseUtil.intValue(pageText);
			if (pageNumber >= 1
					&& pageNumber <= generalRank_pageInfos[GenralLabel_idx][0]) {
				ItemList.delAllItem(GenralTop);
				reqGeneralRankList(GenralLabel_idx, pageNumber);
				if (GenralLabel_idx == 0) {
					General_UpDown = true;
					Genral_Req[GenralLabel_idx] = true;
				} else if (GenralLabel_idx == 1) {
					General_UpDown = true;
					Genral_Req[GenralLabel_idx] = true;
				}
				BaseInput.clearText("compage");
			}
		}
		if ((GenralLabel_idx == 0 && Genral_Req[GenralLabel_idx])
				|| (GenralLabel_idx == 1 && Genral_Req[GenralLabel_idx])) {
			UtilAPI.showHourGlass();
		}
		return -1;
	}

	/**
	 * Acts on the focused control: 0 returns to caller, 1/3 request previous/next page, 2 opens
	 * the page-number input, 4 and 5 open the selected general's details. Page changes are refused
	 * while a request is pending or at the first/last page. Indexes 4 and 5 read every rank array
	 * at Genral_Sel without checks, so those rows must be loaded.
	 */
	static int chooseTabGenralTop() {
		if (GenralTopFamousIdx == 0) {
			return 0;
		} else if (GenralTopFamousIdx == 1) {
			if (generalRank_pageInfos != null
					&& generalRank_pageInfos[GenralLabel_idx] != null) {
				int pageNumber = generalRank_pageInfos[GenralLabel_idx][1];
				// Setting the pending flag before the request blocks repeated page steps until the
				// reply arrives.
				if (!Genral_Req[GenralLabel_idx] && pageNumber > 1) {
					pageNumber--;
					Genral_Req[GenralLabel_idx] = true;
					ItemList.delAllItem(GenralTop);
					reqGeneralRankList(GenralLabel_idx, pageNumber);
					BaseInput.clearText("compage");
				}
			}
		} else if (GenralTopFamousIdx == 3) {
			if (generalRank_pageInfos != null
					&& generalRank_pageInfos[GenralLabel_idx] != null) {
				int pageNumber = generalRank_pageInfos[GenralLabel_idx][1];
				// Next page only while the current page differs from the total page count, so the
				// last page is a stop.
				if (!Genral_Req[GenralLabel_idx]
						&& generalRank_pageInfos[GenralLabel_idx][0] != pageNumber) {
					pageNumber++;
					Genral_Req[GenralLabel_idx] = true;
					ItemList.delAllItem(GenralTop);
					reqGeneralRankList(GenralLabel_idx, pageNumber);
					BaseInput.clearText("compage");
				}
			}
		} else if (GenralTopFamousIdx == 4) {
			statusTop = 3;
			GeneralManage.initComGeneralData(
					generalRank_generalNames[GenralLabel_idx][Genral_Sel],
					generalRank_generalProfs[GenralLabel_idx][Genral_Sel],
					generalRank_generalLevels[GenralLabel_idx][Genral_Sel],
					generalRank_IsFamous[GenralLabel_idx][Genral_Sel],
					new short[] {
							generalRank_generalScape[GenralLabel_idx][Genral_Sel],
							generalRank_generalForces[GenralLabel_idx][Genral_Sel],
							generalRank_generalMinds[GenralLabel_idx][Genral_Sel],
							generalRank_generalLeaderships[GenralLabel_idx][Genral_Sel],
							generalRank_generalGrowth[GenralLabel_idx][Genral_Sel] },
					generalRank_generalHeads[GenralLabel_idx][Genral_Sel]);
			GeneralManage.initComGeneralDetail(2);
		} else if (GenralTopFamousIdx == 2) {
			if (generalRank_pageInfos != null
					&& generalRank_pageInfos[GenralLabel_idx] != null) {
				BaseInput
						.showText(
								"compage",
								SentenceExtraction.getSentenceByTitle(115,
										"di_标题输入页码", null),
								generalRank_pageInfos[GenralLabel_idx][1] + "", 0,
								1, 5, 1, false);
			}
		} else if (GenralTopFamousIdx == 5) {
			statusTop = 3;
			GeneralManage.initComGeneralData(
					generalRank_generalNames[GenralLabel_idx][Genral_Sel],
					generalRank_generalProfs[GenralLabel_idx][Genral_Sel],
					generalRank_generalLevels[GenralLabel_idx][Genral_Sel],
					generalRank_IsFamous[GenralLabel_idx][Genral_Sel],
					new short[] {
							generalRank_generalScape[GenralLabel_idx][Genral_Sel],
							generalRank_generalForces[GenralLabel_idx][Genral_Sel],
							generalRank_generalMinds[GenralLabel_idx][Genral_Sel],
							generalRank_generalLeaderships[GenralLabel_idx][Genral_Sel],
							generalRank_generalGrowth[GenralLabel_idx][Genral_Sel] },
					generalRank_generalHeads[GenralLabel_idx][Genral_Sel]);
			GeneralManage.initComGeneralDetail(2);
		}
		return -1;
	}

	static void drawFamousGenralTop() {
		UtilAPI.drawButton(FamousGenralListReturn_button[0],
				FamousGenralListReturn_button[1], 40,
				FamousGenralListReturn_button[2], 2547,
				GenralTopFamousIdx == 0);
		UtilAPI.drawButton(UpPage_button[0], UpPage_button[1], 40,
				UpPage_button[2], 2612, GenralTopFamousIdx == 1);
		UtilAPI.drawButton(DownPage_button[0], DownPage_button[1], 40,
				DownPage_button[2], 2617, GenralTopFamousIdx == 3);

		if (GenralLabel_idx >= 0 && generalRank_pageInfos != null
				&& generalRank_pageInfos[GenralLabel_idx] != null) {
			UIHandler.drawPageDou(PageIdx_button[0] + PageIdx_button[2] / 2,
					PageIdx_button[1], generalRank_pageInfos[GenralLabel_idx][1],
					generalRank_pageInfos[GenralLabel_idx][0]);
		} else {
			UIHandler.drawPageDou(PageIdx_button[0] + PageIdx_button[2] / 2,
					PageIdx_button[1], 1, 1);
		}
		int posInfo[] = ItemList.getPosInfo(GenralTop);
		int x = posInfo[0];
		int y = posInfo[1];
		int w = posInfo[2];
		int h = posInfo[3];
		LablePanel.draw("TopList_FamousGeneralInfo_Horizol");

		// An empty list shows a "requesting" or "empty" message depending on the pending flag; the
		// index is clamped to 0 because -1 would break the array access.
		if (ItemList.getItemNum(GenralTop) <= 0) {
			int idx = GenralLabel_idx;
			if (idx == -1) {
				idx = 0;
			} else if (idx < 0) {
				idx = 0;
			}
			UtilAPI.drawBox(5, x, y, w + 20, h);
			UtilAPI
					.drawStokeText(Genral_Req[idx] ? SentenceExtraction
							.getSentenceByTitle(53, "di_联网数据请求", null)
							: SentenceExtraction.getSentenceByTitle(1904,
									"di_提示将领信息为空", null), x + 5, y, 0x7EF8C3, 0, 0);
		} else {
			// When no scrollbar is drawn the rows widen by 20 to use its space.
			w += (ItemList.drawScroll(GenralTop, x + w, y, h) ? 0 : 20);

			// The clip is saved and restored so rows scrolled out of the list area are cut off
			// without affecting later drawing.
			int[] clips = BasePaint.getClip();
			BasePaint.setClip(x, y, w, h);
			int startY = posInfo[4];
			for (int i = 0; i < ItemList.getItemNum(GenralTop); i++) {
				int top = ItemList.getItemPos(GenralTop, i);
				UtilAPI.drawBox(5, x, y + top - startY, w, mainTabPanel);

				if (GenralLabel_idx == 0) {
					drawGenralStrong(i, x, y + top - startY, w, mainTabPanel);
				} else if (GenralLabel_idx == 1) {
					drawGenralArmyS(i, x, y + top - startY, w, mainTabPanel);
				}

				if (ItemListIDx == i) {
					UtilAPI.drawBox(3, x - 3, y + top - 3 - startY, w + 6,
							mainTabPanel + 6);
				}
			}
			BasePaint.setClip(clips[0], clips[1], clips[2], clips[3]);
		}

	}

	/**
	 * Draws one row of the first tab; it always reads column 0 of the rank arrays regardless of
	 * the selected tab.
	 */
	static void drawGenralStrong(int t_ID, int x, int y, int w, int h) {
		boolean isSel = ItemList.getSelectIdx(GenralTop) == t_ID;
		short headId = generalRank_generalHeads[0][t_ID];
		headId = UtilAPI.getAsynchronousIcon(headId, 0);

		int hh = BaseRes.getResHeight(headId, 0);
		int ww = BaseRes.getResWidth(headId, 0);

		int h2 = BaseRes.getResHeight(2013, 0);
		int w2 = BaseRes.getResWidth(2013, 0);

		int space = 5;
		int ww2 = BaseRes.getResWidth(10368, 0) * 3 / 10;
		int hh2 = BaseRes.getResHeight(10368, 0);

		int x2 = (int) (x + space);
		int y2 = (int) y;
		int clipX = BasePaint.getClip()[0];
		int clipY = BasePaint.getClip()[1];
		int clipW = BasePaint.getClip()[2];
		int clipH = BasePaint.getClip()[3];
		
		// topY and bottomY limit the digit clips to the part of the row inside the list clip, so
		// partially scrolled rows do not draw digits outside the list.
		int topY = y2 < clipY ? clipY : y2;
		int bottomY = (y2 + h) > (clipY + clipH) ? (clipY + clipH - y2) : h;

		int numY = (int) (y + (h - hh2) / 2);

		// rank number drawn digit by digit, each digit clipped out of the digit strip image
		int topNumber = (t_ID + 1) + (generalRank_pageInfos[GenralLabel_idx][1] - 1) * 10;
		// Each digit is a third-of-image-wide window clipped from resource 10368; the image is
		// shifted left by (digit-1) thirds so digit d lands in the window, e.g. rank 7 shifts 6
		// thirds. Zero is mapped to slot 9, so the strip is read as 1..9 then 0. Ranks below 10
		// are centred in the middle third.
		if(topNumber < 10) {
			BasePaint.setClip(x2 + (ww2 / 3), topY, (ww2 / 3), bottomY);
			BaseRes
					.drawPng(10368, x2 + (ww2 / 3) - (topNumber - 1)
							* ww2 / 3, numY, 0);
		} else if(topNumber < 100) {
			BasePaint.setClip(x2 + (ww2 / 3 / 2), topY, (ww2 / 3), bottomY);
			BaseRes
					.drawPng(10368, x2 + (ww2 / 3 / 2) - ((topNumber / 10) - 1)
							* ww2 / 3, numY, 0);
			BasePaint.setClip(x2 + (ww2 / 3 / 2) + (ww2 / 3 ), topY, (ww2 / 3), bottomY);
			BaseRes
					.drawPng(
							10368,
							x2 + (ww2 / 3 / 2) + (ww2 / 3) - ((topNumber % 10 == 0 ? 9 : topNumber % 10 - 1) * ww2 / 3),
							numY, 0);
		}else {
			BasePaint.setClip(x2, topY, (ww2 / 3), bottomY);
			BaseRes
					.drawPng(10368, x2 - (topNumber / 100 - 1)
							* ww2 / 3, numY, 0);
			BasePaint.setClip(x2 + (ww2 / 3), topY, (ww2 / 3), bottomY);
			BaseRes
			.drawPng(
					10368,
					x2 + (ww2 / 3) - ((topNumber / 10 % 10 == 0 ? 9 : topNumber / 10 % 10 - 1) * ww2 / 3),
					numY, 0);
			
			BasePaint.setClip(x2 + (ww2 *2 / 3), topY, (ww2 / 3), bottomY);
			BaseRes
			.drawPng(
					10368,
					x2 + ( ww2 * 2/ 3) - ((topNumber % 10 % 10 == 0 ? 9 : topNumber % 10 % 10 - 1) * ww2 / 3),
					numY, 0);
		}
		// Restores the list clip changed by the digit drawing before the rest of the row is drawn.
		BasePaint.setClip(clipX, clipY, clipW, clipH);

		x2 += (space * 2 + ww2);

		BaseRes.drawPng(9005, x2 - 5, y + (h - BaseRes.getResHeight(9005, 0)) / 2, 0);
		BaseRes.drawPng(headId, x2, y + (h - hh) / 2, 0);
		short guanhuanId = generalRank_generalGuanhuans[0][t_ID];
		if (guanhuanId > 0) {
			int effectId = UIHandler.GetGuanHuanUIEffects(guanhuanId);
			if (effectId > 0) {
				int spriteX = x2 + ww / 2;
				int spriteY = y + (h - hh) / 2 + hh / 2;
				// The sprite key includes the general id so each row keeps its own animation state
				// across frames.
				String spriteKey = "topListStrongGeneralGuanhuan_"
						+ generalRank_generalIds[0][t_ID];
				BaseRes.newSprite(spriteKey, effectId, spriteX, spriteY);
				// A status of 1 from isPlaying starts the looping effect; the position is reset
				// every frame because the row moves when scrolled.
				if (1 == BaseRes.isPlaying(spriteKey)) {
					BaseRes.playSprite(spriteKey, 0, -1);
				}

				BaseRes.setSpriteX(spriteKey, spriteX);
				BaseRes.setSpriteY(spriteKey, spriteY);
                BaseRes.runSprite(spriteKey);
                BaseRes.drawSprite(spriteKey, 0);
			}
		}
		x2 += (space * 2 + ww);

		UtilAPI.drawString(generalRank_generalNames[0][t_ID], (int) x2, y
				+ (h - BasePaint.getFontHeight()) / 2, 0,
				isSel ? UIHandler.SysFontColor[0] : 0x7EF8C3);
		// Fixed sample strings reserve column widths so names, levels and stats line up across
		// rows whatever their actual length.
		x2 += (space + BasePaint.getStringWidth("一一一一一一"));
		x2 += (space + BasePaint.getStringWidth("99级"));
		// The level is right-aligned against the end of the reserved level column.
		UtilAPI
				.drawString(
						"" + generalRank_generalLevels[0][t_ID]
								+ SentenceExtraction.getSentenceByTitle(1586,
										"di_级", null), (int) (x2 - space - BasePaint
										.getStringWidth("" + generalRank_generalLevels[0][t_ID]+ SentenceExtraction.getSentenceByTitle(1586,"di_级", null))),
								y + (h - BasePaint.getFontHeight()) / 2, 0,
								isSel ? UIHandler.SysFontColor[0] : 0x7EF8C3);
		UtilAPI.drawString(General
				.getProf(generalRank_generalProfs[0][t_ID]),
				(int) x2, y + (h - BasePaint.getFontHeight()) / 2, 0, isSel ? UIHandler.SysFontColor[0] : 0x7EF8C3);

		x2 += (space + BasePaint.getStringWidth("四字职业"));
		BaseRes.drawPng(2013, x2, y + (h - h2) / 2, 0);
		x2 += w2;
		UtilAPI.drawString("" + generalRank_generalForces[0][t_ID],
				(int) x2, y + (h - BasePaint.getFontHeight()) / 2, 0,
				isSel ? UIHandler.SysFontColor[0] : 0x7EF8C3);
		x2 += (5 + BasePaint.getStringWidth("8888"));

		BaseRes.drawPng(2012, x2, y + (h - h2) / 2, 0);
		x2 += w2;
		UtilAPI.drawString("" + generalRank_generalMinds[0][t_ID],
				(int) x2, y + (h - BasePaint.getFontHeight()) / 2, 0,
				isSel ? UIHandler.SysFontColor[0] : 0x7EF8C3);
		x2 += (5 + BasePaint.getStringWidth("8888"));

		BaseRes.drawPng(2014, x2, y + (h - h2) / 2, 0);
		x2 += w2;
		UtilAPI.drawString("" + generalRank_generalLeaderships[0][t_ID],
				(int) x2, y + (h - BasePaint.getFontHeight()) / 2, 0,
				isSel ? UIHandler.SysFontColor[0] : 0x7EF8C3);

	}
}
