package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.ArmyAction;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;

public class Treasure {
	/** 选中项：>=100 时为列表项下标+100 */
	private static int main_selectIdx = -1;

	private static int freeTreasure_max; // 免费宝藏次数
	private static long freeTreasure_time; // 免费宝藏刷新时间
	private static long freeTreasure_refresh_time; // 免费宝藏下次刷新时间
	private static long[] freeTreasure_ids; // 表示可探寻的宝藏ID
	private static String[] freeTreasure_names; // 表示可探寻的宝藏名称
	private static String[] freeTreasure_cityNames; // 表示免费宝藏所在城市
	private static long[] freeTreasure_cityIds;
	
	/** 0是正常，1是查看详情，2是刷新列表 */
	private static int status_freeTreasure;
	
	private static short[] freeTreasureMain_bakPos; // 背景图
	private static short[] freeTreasureMain_box_pos; // 描述框
	private static short[] freeTreasureMain_refreshButton; // 刷新按钮
	private static short[] freeTreasureMain_returnButton; // 返回按钮
	/** index: 1是返回按钮，2是刷新按钮，>=10是列表项下标+10 */
	private static int freeTreasureMain_selectIdx = -1; 
	private static String freeTreasureMainList = "randomTreasureMainList"; // 展示列表

	/** 刷新列表时暂存的新数据 */
	private static long freeTreasure_time_pre;
	private static int freeTreasure_max_pre;
	private static long freeTreasure_refresh_time_pre;
	private static long[] freeTreasure_ids_pre;
	private static String[] freeTreasure_names_pre;
	private static String[] freeTreasure_cityNames_pre;
	private static long[] freeTreasure_cityIds_pre;
	
	/**
	 * Promotes the staged *_pre data to the live fields and rebuilds the list rows. If nothing was
	 * staged, the live arrays stay as they are and only the focus is reset.
	 */
	private static void resetFreeTreasureList() {
		if (freeTreasure_ids_pre != null) {
			freeTreasure_max = freeTreasure_max_pre;
			freeTreasure_time = freeTreasure_time_pre;
			freeTreasure_refresh_time = freeTreasure_refresh_time_pre;
			freeTreasure_ids = freeTreasure_ids_pre;
			freeTreasure_names = freeTreasure_names_pre;
			freeTreasure_cityNames = freeTreasure_cityNames_pre;
			freeTreasure_cityIds = freeTreasure_cityIds_pre;
			
			ItemList.delAllItem(freeTreasureMainList);
			
			// Each row is three lines of text plus 2 * 4 px of padding. With a 16 px font that is
			// 16*3 + 8 = 56 px.
			int itemH = BasePaint.getFontHeight() * 3 + 2 * 4;
			// One row is added per id, so the row count matches freeTreasure_ids. The names, city
			// names and city ids arrays must be at least as long.
			for (int i = 0; i < freeTreasure_ids.length; i++) {
				ItemList.addItem(freeTreasureMainList, itemH);
			}
		}

		ItemList.setFocus(freeTreasureMainList, 0);
	}

	private static int runFreeTreasure_main() {
		if (status_freeTreasure == 0) {
			if (UIHandler.runNewSUIReturn() == 0) {
				return 0;
			}

			if (UtilAPI.isHaveTip()) {
				UtilAPI.runComTip();
				return -1;
			}
			
			int rsLT = UtilAPI.runButtonSelect();
			if (rsLT == 0) {
				// Only reached when no button press is in progress (rsLT == 0). A press on a
				// button first records which control it hit; the action runs on a later frame when
				// runButtonSelect returns 2.
				if (BaseInput.isPointerAction(1, freeTreasureMain_returnButton[0], freeTreasureMain_returnButton[1], freeTreasureMain_returnButton[2], freeTreasureMain_returnButton[3])) {
					UtilAPI.initButtonSelect(freeTreasureMain_returnButton[0], freeTreasureMain_returnButton[1], freeTreasureMain_returnButton[2], freeTreasureMain_returnButton[3]);
					freeTreasureMain_selectIdx = 1;
				} else if (BaseInput.isPointerAction(1, freeTreasureMain_refreshButton[0], freeTreasureMain_refreshButton[1], freeTreasureMain_refreshButton[2], freeTreasureMain_refreshButton[3])) {
					UtilAPI.initButtonSelect(freeTreasureMain_refreshButton[0], freeTreasureMain_refreshButton[1], freeTreasureMain_refreshButton[2], freeTreasureMain_refreshButton[3]);
					freeTreasureMain_selectIdx = 2;
				} else {
					freeTreasureMain_selectIdx = -1;
				}

				if (ItemList.getItemNum(freeTreasureMainList) > 0) {
					int rs = ItemList.runItemList(freeTreasureMainList, 2); //列表
					if (rs <= -100) {
						// runItemList reports a tapped row as -(index + 100). Re-encoding it as
						// index + 10 keeps rows apart from button codes 1 and 2, so row 0 becomes
						// 10.
						freeTreasureMain_selectIdx = (-rs - 100 + 10);
					}
				}
			} else if (rsLT == 2) {
				if (freeTreasureMain_selectIdx == 1) {
					return 0;
				} else if (freeTreasureMain_selectIdx == 2) {
					// Requests a fresh list and moves to state 2. The new data is staged in the
					// *_pre fields and is only copied over when the request reports 1.
					initFreeTreasure_getList(1);
					status_freeTreasure = 2;
				} else if (freeTreasureMain_selectIdx > 1) {
					int idx = freeTreasureMain_selectIdx - 10;
					long id = freeTreasure_ids[idx];
					long cityId = freeTreasure_cityIds[idx];
					String cityName = freeTreasure_cityNames[idx];
					
					initDetail(true, id, freeTreasure_names[idx], cityId, cityName, 12542, -1, "", null, -1, SentenceExtraction.getSentenceByTitle(185, "di_未知", null), "", -1);
					status_freeTreasure = 1;
				}
			}
		} else if (status_freeTreasure == 1) {
			if (runDetail() == 0) {
				status_freeTreasure = 0;
			}
		} else if (status_freeTreasure == 2) {
			int rs = runFreeTreasure_getList();
			// A result of 1 means new data arrived and is applied. A result of 0 closes the
			// refresh without changing the list. Any other value keeps waiting in state 2.
			if (rs == 1) {
				resetFreeTreasureList();
				status_freeTreasure = 0;
			} else if (rs == 0) {
				status_freeTreasure = 0;
			}
		}
		return -1;
	}

	private static void drawFreeTreasure_main() {
		// State 2 still paints the main panel so that the refresh overlay is drawn on top of it,
		// at the end of this branch.
		if (status_freeTreasure == 0 || status_freeTreasure == 2) {
			// 变为半透明背景
			BasePaint.fillAlphaRect(0, 70, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
			long curTime = PageMain.getCurTime();

			// 子面板背景
			short[] bgPos = freeTreasureMain_bakPos;
			short[] hitPos = freeTreasureMain_box_pos;
			
			UIHandler.drawNewSecondUI((short) 12085);
			int y = UIHandler.FontH;
			// The tip uses the staged *_pre values, not the live ones. freeTreasure_time_pre is in
			// milliseconds, so dividing by 3600000 gives whole hours; for example, 7200000 gives
			// 2.
			String tip = SentenceExtraction.getSentenceByTitle(3065, "re_免费宝藏提示说明", new String[][]{{"time", "" + freeTreasure_time_pre/3600000}, {"num", "" + freeTreasure_max_pre}});
			// The tip box fills the gap between the bottom of the description box and the bottom
			// of the background area given by bgPos[4] + bgPos[5].
			int w = bgPos[2], h = bgPos[4] + bgPos[5] - (hitPos[1] + hitPos[3]);
			int tipW = BasePaint.getStringWidth(tip);
			int tipX = bgPos[0];
			int tipY = hitPos[1] + hitPos[3];
			UtilAPI.drawBox(5, tipX, tipY, w, h);
			UtilAPI.drawStokeText(tip, tipX + (w - tipW)/2, tipY + (h - y) / 2, 0xf0f0f0, 0, 0);

			int listNum = ItemList.getItemNum(freeTreasureMainList);

			if (freeTreasure_ids == null || listNum <= 0) {
				String strs = SentenceExtraction.getSentenceByTitle(3074, "di_免费宝藏探寻完成提示", null);
				int _w = BasePaint.getStringWidth(strs);
				int x = freeTreasureMain_box_pos[0] + (freeTreasureMain_box_pos[2] - _w)/2;
				int strY = freeTreasureMain_box_pos[1] + 100;
				BasePaint.setColor(0x808080);
				BasePaint.drawString(strs, x, strY, 0);
			} else { // 列表 -------------------------------------------
				String wei_ZhiBaoZhang = SentenceExtraction.getSentenceByTitle(2825, "di_未知宝藏", null);
				String chengChi = SentenceExtraction.getSentenceByTitle(148, "di_城池", null);
				int resId = 12542;

				int[] inteInfo = ItemList.getPosInfo(freeTreasureMainList);
				int _x = inteInfo[0];
				int _y = inteInfo[1];
				int _w = inteInfo[2];
				int _h = inteInfo[3];
				int dw = inteInfo[4];
				int[] rgb = BasePaint.getClip();
				// clipW gets an extra 20 px of width when drawScroll returns false.
				int clipW = _w + (ItemList.drawScroll(freeTreasureMainList, _x + _w, _y, _h) ? 0 : 20);
				_w -= 2;

				BasePaint.setClip(_x, _y, clipW, _h);
				int jianJu = 2;
				// Rows are assumed to have equal height. The total height in inteInfo[5] is split
				// evenly and the 2 px gap is subtracted. This runs only when listNum > 0, so it
				// never divides by zero.
				int itemH = inteInfo[5] / ItemList.getItemNum(freeTreasureMainList) - jianJu;
				int len = freeTreasure_ids.length;
				// The bound on both counts guards against the list and the id array having
				// different lengths.
				for (int i = 0; i < listNum && i < len; i++) {
					int tmp_y = ItemList.getItemPos(freeTreasureMainList, i);

					tmp_y -= dw;
					// Rows that are entirely outside the visible clip area are skipped.
					if (tmp_y >= _h || (tmp_y + itemH) <= 0) {
						continue;
					}
					UtilAPI.drawBox(5, _x, _y + tmp_y, _w, itemH);

					// 支持的选中背景
					if (freeTreasureMain_selectIdx == i + 10) {
						UtilAPI.drawBox(5, _x, _y + tmp_y, _w, itemH);
					}

					// 描述
					long id = freeTreasure_ids[i];
					String name = freeTreasure_names[i];
					String cityName = freeTreasure_cityNames[i];// 城市名称
					
					int treImgW = BaseRes.getResWidth(resId, 0);
					int treImgH = BaseRes.getResHeight(resId, 0);
					
					int _xx = _x + 5;
					int _yy = _y + tmp_y + (itemH - treImgH)/2;
					BaseRes.drawPng(resId, _xx, _yy, 0);

					// Centres the two text lines, each y pixels high with a 2 px gap, vertically
					// against the icon.
					int ss_x = _xx + treImgW + 10, ss_y = _yy + (treImgH - y*2 - jianJu*1)/2;
					BasePaint.setColor(0x7ef8c3);
					// Known treasures are drawn in yellow. Rows whose name matches the "unknown"
					// sentence keep the default green.
					if (!name.equals(wei_ZhiBaoZhang))
						BasePaint.setColor(0xffff00);
						
					BasePaint.drawString(name, ss_x, ss_y, 0);
					BasePaint.setColor(0x7ef8c3);
					String addStr = "";
					addStr = chengChi + "：" + cityName;
					BasePaint.drawString(addStr, ss_x, ss_y + y + jianJu, 0);
					
					// 具体项目
					int collectNum = 0, tongNum = 0, zhuNum = 0;
					short type, idx_2;

					// Counts the army actions that target this treasure id. Type 1 actions are
					// counted in zhuNum, type 2 in tongNum and type 3 in collectNum. Each action
					// entry is read as {type, index}.
					short[][] actions = ArmyAction.getAllActions();
					if (actions != null) {
						long sub_id = id;
						for (int j = 0; j < actions.length; j++) {
							short[] shorts = actions[j];
							type = shorts[0];
							idx_2 = shorts[1];

							if (type == 1) {
								int subType = ArmyAction.getExpeditionActType(idx_2);
								byte aimType = ArmyAction.getExpeditionaimType(idx_2);
								if ((subType == 14 || aimType == 6) && ArmyAction.getExpeditionAimId(idx_2) == sub_id) {
									zhuNum++;
								}
							} else if (type == 2) {
								if (ArmyAction.getGuardType(0, idx_2) == 14 && ArmyAction.getGuardAimID(0, idx_2) == sub_id ) {
									tongNum++;
								}
							} else if (type == 3) {
								if (ArmyAction.getGarrisonAimType(idx_2) == 6 && ArmyAction.getGarrisonAimId(idx_2) == sub_id) {
									collectNum++;
								}
							}
						}

						// da_h first holds the number of non-empty counters, from 0 to 3. It then
						// becomes the top offset that centres that many lines of text in the row.
						// For example, with 2 lines, itemH 56, y 16 and a gap of 2: (56 - 32 - 2)
						// / 2 = 11.
						int da_h = (zhuNum>0?1:0) + (tongNum>0?1:0) + (collectNum>0?1:0);
						if (da_h <= 0) {} else {
							da_h = (itemH - da_h * y - (da_h - 1) * jianJu)/2;
							int left = _x + _w - 100;
							String text;
							if (zhuNum > 0) {
								text = SentenceExtraction.getSentenceByTitle(621, "di_联网出征", null);
								UtilAPI.drawStokeText(text + "（" + zhuNum + "）", left, _y + tmp_y + da_h, 0x32c859, 0, 0);
								da_h += y + jianJu;
							}

							if (tongNum > 0) {
								text = SentenceExtraction.getSentenceByTitle(2816, "di_警情", null);
								UtilAPI.drawStokeText(text + "（" + tongNum + "）", left, _y + tmp_y + da_h, 0x32c859, 0, 0);
								da_h += y + jianJu;
							}

							if (collectNum > 0) {
								text = SentenceExtraction.getSentenceByTitle(195, "di_驻防", null);
								UtilAPI.drawStokeText(text + "（" + collectNum + "）", left, _y + tmp_y + da_h, 0x32c859, 0, 0);
								da_h += y + jianJu;
							}
						}
					}

					// 选中选项
					if (main_selectIdx >= 100) {
						int idx = main_selectIdx - 100;
						if (idx == i) {
							UtilAPI.drawBox(3, _x, _y + tmp_y, _w, itemH);
						}
					}
				}
				BasePaint.setClip(rgb[0], rgb[1], rgb[2], rgb[3]);
			} 
			
			//----------------------------- 刷新按钮
			final int timeStyle = 5;
			UtilAPI.drawButton(freeTreasureMain_refreshButton[0], freeTreasureMain_refreshButton[1],
					   freeTreasureMain_refreshButton[4], freeTreasureMain_refreshButton[2], 2574, freeTreasureMain_selectIdx == 2);

			// No countdown is shown once the refresh time has passed, that is, when the remaining
			// time is negative. The time is given in seconds.
			long remialTime = freeTreasure_refresh_time - curTime;
			if (remialTime >= 0) {
				UtilAPI.drawTime(remialTime/1000L, timeStyle, freeTreasureMain_refreshButton[0] + freeTreasureMain_refreshButton[2] + 10, freeTreasureMain_refreshButton[1] + (freeTreasureMain_refreshButton[3] - UtilAPI.getNumH(timeStyle))/2);
			}

			//----------------------------- 返回按钮
			UtilAPI.drawButton(freeTreasureMain_returnButton[0], freeTreasureMain_returnButton[1],
			                   freeTreasureMain_returnButton[4], freeTreasureMain_returnButton[2], 2547, freeTreasureMain_selectIdx == 1);

			if (status_freeTreasure == 2) {
				drawFreeTreasure_getList();
			}
		} else if (status_freeTreasure == 1) {
			drawDetail();
		}
	}

	/** 筛选的全部宝藏种类 */
	private static short[] filter_allTypes;
	private static String[] filter_allTypeNames;
	private static boolean[] filter_isSelects; // 是否选中了那种类型的宝藏
	
	private static int filterStatus; // 0：正常；
	private static short[] filterMain_bakPos; // 背景图
	private static short[] filterMain_box_pos; // 描述框

	private static short[] filerMain_sureButton; // 确定按钮
	private static short[] filerMain_returnButton; // 返回按钮
	/** index: 1是返回按钮，2是确定按钮，>=10是列表项下标+10 */
	private static int filerMain_selectIdx = -1; 
	private static String filerMainList = "filerMainList"; // 展示列表
	/**
	 * 初始化宝藏筛选界面
	 * @param allTypeNames 各种类的名称
	 * @param select 已选中的种类，可为null
	 */
	private static void initFilter(short[] allTypes, String[] allTypeNames, short[] select) {
		filter_allTypes = allTypes;
		filter_allTypeNames = allTypeNames;
		int len = allTypes.length;
		filter_isSelects = new boolean[len];
		
		for (int i = 0; i < len; i++) {
			// With a null select, every entry is false. Otherwise only types found in select are
			// set to true, and the rest keep Java's default of false.
			if (select == null) {
				filter_isSelects[i] = false;
			} else if (BaseMath.isContains(allTypes[i], select) >= 0) {
				filter_isSelects[i] = true;
			}
		}
		
		filterStatus = 0;
		
		filterMain_bakPos = UIHandler.NewSUIMainBakPos;
		short[] temp = filterMain_bakPos;
		// 底框区域，按钮位于其下方
		short[] areaPos = {(short) (temp[0] + 5), (short) (temp[1] + 30), (short) (temp[2] - 10), (short) (temp[3] - UIHandler.MainBak_DrawSY_None - 35)};
		filterMain_box_pos = new short[] {(short) (temp[0] + 5), (short) (temp[4] + 5), (short) (temp[2] - 10), (short) (temp[5] - 10)};
		
		short[] dataPos = filterMain_box_pos;
		//----------------------------------- --------------------------
		ItemList.destroy(filerMainList);
		ItemList.newItemList(filerMainList, new short[] {(short)(dataPos[0] + 5), dataPos[1], (short)(dataPos[2] - 30), dataPos[3]});

		if (filter_allTypes != null) {
			int num = filter_allTypes.length;
			int itemH = BasePaint.getFontHeight() + 14;
			int imgH = BaseRes.getResHeight(1656, 0);
			// Each row is at least tall enough for the checkbox image plus 14 px of padding.
			itemH = (itemH < imgH + 14)? imgH + 14: itemH;
			for (int i = 0; i < num; i++) {
				ItemList.addItem(filerMainList, itemH);
			}
		}

		{
			int type = 40;
			int bt_w = UtilAPI.getButtonWidth(type);
			int bt_h = UtilAPI.getButtonHeight(type);

			filerMain_sureButton = new short[] {(short) (areaPos[0] + 10), (short) (areaPos[1] + areaPos[3] + 8), (short) bt_w, (short) bt_h, (short) type};
			
			type = 40;
			bt_w = UtilAPI.getButtonWidth(type);
			bt_h = UtilAPI.getButtonHeight(type);
			filerMain_returnButton = new short[] {(short) (areaPos[0] + areaPos[2] - bt_w - 10), (short) (areaPos[1] + areaPos[3] + 8), (short) bt_w, (short) bt_h, (short) type};
		}
		
	}
	
	/**
	 * 处理宝藏筛选界面的操作
	 * @return "0"表示返回；",种类,种类,"表示确定的选择；""表示继续
	 */
	private static String runFilter() {
		String result = "";
		
		if (filterStatus == 0) {
			if (UIHandler.runNewSUIReturn() == 0) {
				return "0";
			}

			if (UtilAPI.isHaveTip()) {
				UtilAPI.runComTip();
				return result;
			}
			
			int rsLT = UtilAPI.runButtonSelect();
			if (rsLT == 0) {
				if (BaseInput.isPointerAction(1, filerMain_returnButton[0], filerMain_returnButton[1], filerMain_returnButton[2], filerMain_returnButton[3])) {
					UtilAPI.initButtonSelect(filerMain_returnButton[0], filerMain_returnButton[1], filerMain_returnButton[2], filerMain_returnButton[3]);
					filerMain_selectIdx = 1;
				} else if (BaseInput.isPointerAction(1, filerMain_sureButton[0], filerMain_sureButton[1], filerMain_sureButton[2], filerMain_sureButton[3])) {
					UtilAPI.initButtonSelect(filerMain_sureButton[0], filerMain_sureButton[1], filerMain_sureButton[2], filerMain_sureButton[3]);
					filerMain_selectIdx = 2;
				} else {
					filerMain_selectIdx = -1;
				}

				if (ItemList.getItemNum(filerMainList) > 0) {
					int rs = ItemList.runItemList(filerMainList, 2); //列表
					if (rs <= -100) {
						filerMain_selectIdx = (-rs - 100 + 10);
					}
				}
			} else if (rsLT == 2) {
				if (filerMain_selectIdx == 1) {
					// In runFilter, "0" means leave without applying a filter.
					return "0";
				} else if (filerMain_selectIdx == 2) {
					String select = "";
					// Builds a string like ",3,7," from the selected types, with commas on both
					// ends so callers can search it for ",type,". If nothing is selected, "0" is
					// returned, the same as cancelling.
					int len = filter_allTypes.length;
					for (int i = 0; i < len; i++) {
						if (filter_isSelects[i] == true) select += "," + filter_allTypes[i];
					}
					if (select.equals("")) {
						return "0";
					}
					return select + ",";
				} else if (filerMain_selectIdx >= 10) {
					int idx = filerMain_selectIdx - 10;
					// Tapping a row only toggles its checkbox. The choice is kept only when the
					// confirm button is pressed.
					filter_isSelects[idx] = !filter_isSelects[idx];
				}
			}
		}
		return result;
	}
	
	private static void drawFilter() {
		if (filterStatus == 0) {
			BasePaint.fillAlphaRect(0, 70, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
			PageMain.getCurTime();
			
			UIHandler.drawNewSecondUI((short) 12085);
			int y = UIHandler.FontH;
			int listNum = ItemList.getItemNum(filerMainList);

			if (filter_allTypes == null || listNum <= 0) {

			} else { // 列表 -------------------------------------------
				int imgW;
				int imgH;
				int imgCheckH;
				int resId = 1656;
				imgW = BaseRes.getResWidth(resId, 0);
				imgH = BaseRes.getResHeight(resId, 0);
				resId = 1657;
				imgCheckH = BaseRes.getResHeight(resId, 0);
				
				SentenceExtraction.getSentenceByTitle(2825, "di_未知宝藏", null);
				SentenceExtraction.getSentenceByTitle(148, "di_城池", null);

				int[] inteInfo = ItemList.getPosInfo(filerMainList);
				int _x = inteInfo[0];
				int _y = inteInfo[1];
				int _w = inteInfo[2];
				int _h = inteInfo[3];
				int dw = inteInfo[4];
				int[] rgb = BasePaint.getClip();
				int clipW = _w + (ItemList.drawScroll(filerMainList, _x + _w + 2, _y, _h)?0:20);

				BasePaint.setClip(_x, _y, clipW, _h);
				// As in the treasure list, every row is assumed to have the same height. listNum >
				// 0 rules out dividing by zero.
				int itemH = inteInfo[5] / ItemList.getItemNum(filerMainList) - 2;
				int len = filter_allTypes.length;
				for (int i = 0; i < listNum && i < len; i++) {
					int tmp_y = ItemList.getItemPos(filerMainList, i);

					tmp_y -= dw;
					if (tmp_y >= _h || (tmp_y + itemH) <= 0) {
						continue;
					}
					UtilAPI.drawBox(5, _x, _y + tmp_y, clipW, itemH);

					// 描述
					String name = filter_allTypeNames[i];
					boolean isSelect = filter_isSelects[i];
					
					int _xx = _x + 10;
					int _yy = _y + tmp_y + (itemH - imgH) / 2;
					BaseRes.drawPng(1656, _xx, _yy, 0);
					if (isSelect == true) {
						// The check mark image is drawn over the empty box image, offset 1 px to
						// the right and centred vertically.
						BaseRes.drawPng(1657, _xx + 1, _yy + (imgH - imgCheckH) / 2, 0);
					}

					_xx += imgW + 10;
					BasePaint.setColor(0x7ef8c3);
					BasePaint.drawString(name, _xx, _y + tmp_y + (itemH - y) / 2, 0);
				}
				BasePaint.setClip(rgb[0], rgb[1], rgb[2], rgb[3]);
			} 
			
			//----------------------------------------- 按钮
			UtilAPI.drawButton(filerMain_sureButton[0], filerMain_sureButton[1], filerMain_sureButton[4], filerMain_sureButton[2], 2570, filerMain_selectIdx == 2);
			UtilAPI.drawButton(filerMain_returnButton[0], filerMain_returnButton[1], filerMain_returnButton[4], filerMain_returnButton[2], 2547, filerMain_selectIdx == 1);
		}
	}
}
