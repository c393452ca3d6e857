package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.PageMain;
import valneRen.data.Depot;
import valneRen.data.Equip;
import valneRen.data.Item;
import valneRen.data.Player;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.ItemList;

public class RoleManager {
	//是否为高清模式
	private static boolean isGameInHDMode = false;

	static int GAP_X = 5 * SCREEN_W / 240;

	static int BH = UtilAPI.getButtonHeight(8); // 按钮高
	static int status;

	// >>>>>>>>>>>宝箱（treasure）
	static byte treaStatus; // treasure处于的状态

	static boolean isFirstUI = false; // 是否是宝箱第一个UI
	static boolean afterOpen = false;
	static long lastPressRefresh;
	static boolean isRefreshPress = true;

	// 宝箱查看按钮状态
	static int Look_MainIDx;
	static int[] button_LookReturn;
	static int[] button_LookUse;
	static String look_str;
	static boolean canClick;
	static boolean isShow = true;
	static String Infopanel_Look = "infopanel_look";

	// >>>>>>>>>>丢弃（throw）

	static int[] button_Throw;
	static boolean isShowDrop;
	static int dropThingType;
	static long dropThingId;
	static int dropAmount;
	static long dropGeneralId;
	
	public static int runTreasure() {
		int ret = -1;

		if (treaStatus == 0) {
			ret = runTreasureList();

			if (ret == 0) {
				initTabTreasure();
				return 0;

			} else if (ret == 1) {
				isFirstUI = false;
				treaStatus = 2;

				String look_str = "";
				look_str += Item.getDec(treasure_IDS[ItemList
						.getSelectIdx("treasureList")]);
				look_str += Item.getEffectDec(treasure_IDS[ItemList
						.getSelectIdx("treasureList")]);
				initlook(look_str, true);
				UIHandler.isDrawAlph = true;

			}//刷新
			else if (ret == 2) {
				// 两次刷新至少间隔5秒
				if (PageMain.getCurTime() / 1000 - lastPressRefresh >= 5) {
					isRefreshPress = true;
				}

				if (isRefreshPress) {
					isRefreshPress = false;
					RefershFlag = true;
					lastPressRefresh = PageMain.getCurTime() / 1000;
					// The list is emptied before the depot reload is requested, so no stale rows
					// stay selectable while the reply is pending.
					ItemList.delAllItem("treasureList");
					Depot.reqFlushDepot();
				} else {
					UtilAPI.initComTip(SentenceExtraction
							.getSentenceByTitle(1844, "di_提示您刷新过快", null));
				}
			}

		} else if (treaStatus == 1) {
			return runTreasurePop();
		} else if (treaStatus == 2) {
			return runlook();
		} else if (treaStatus == 3) {
			ret = UtilAPI.runComTip();
			if (ret == 0) {
				if (isFirstUI) {
					return 0;
				}
				treaStatus = 0;
			}

		}else if (treaStatus == 4) { // 丢弃确认
			return runThingDrop();
		}else if (treaStatus == 5) { // 背包扩展提示
			ret = runComPanel();
			if(ret == 1){
				int size = Depot.getCurDepotMax();
				long goodNum = Player.getGold();
				byte vipLevel = Role.getVipLevel();
				// The VIP check runs before the gold check. At a depot size of 300 or more with
				// VIP below 7, the VIP tip shows and no purchase is attempted, whatever the gold.
				if(size>=300 && vipLevel<7){
					UtilAPI.initFontTip(SentenceExtraction.getSentenceByTitle(2552, "di_提示VIP等级不足", null));
				}else if((size>=400 && goodNum<25)||(size>=300&&size<400 && goodNum<15)||(size<300 && goodNum<10)){
					//提示买元宝
					String tip = SentenceExtraction.getSentenceByTitle(1845, "di_提示金不足扩容", null);
					// Going to state 6 offers recharge instead. Its confirm opens Recharge in
					// state 10.
					treaStatus = 6;
					initComPanel(tip, (short)2557,null, null, (short)8848, false);
				}else{
					reqDepotSpaceUp();					
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1846, "di_提示请扩容中", null));
				}				
			}else if(ret == 0){
				return 0;
			}else{
				return ret;
			}
		}else if (treaStatus == 7) { // 查看提示扩容
			ret = runComPanel();
			if(ret == 1){
				int size = Depot.getCurDepotMax();
				// Once the depot is at its maximum, only a tip is shown and the state stays at 7.
				if(size >= Depot.getDepotMax()){
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1851, "di_提示背包已上限", null));
				}else{
					status = 8;
					treaStatus = 5;
					String tip = SentenceExtraction.getSentenceByTitle(1852, "di_说明背包扩容", null);
					// The explanation text is picked by the same 300 and 400 size thresholds as
					// the cost tiers in state 5.
					if(size>=300 && size<400){
						tip = SentenceExtraction.getSentenceByTitle(3063, "di_说明背包扩容_VIP1", null);
					}else if(size>=400){
						tip = SentenceExtraction.getSentenceByTitle(3064, "di_说明背包扩容_VIP2", null);
					}
					initComPanel(tip, (short)2887,null, null, (short)8848, false);
				}
			}else{
				return ret;
			}
		}else if (treaStatus == 6) {// 查看提示充值
			ret = runComPanel();
			if(ret == 1){
				status = 8;
				treaStatus = 10;
				Recharge.init();
			}else if(ret == 0){
				return 0;
			}else{
				return ret;
			}
		} else if (treaStatus == 11) {
			return runRoleChangeName();
		} else if (treaStatus == 8) {
			Mall.run();
		} else if (treaStatus == 10) {
			ret = Recharge.run();
			if (ret != 0) {
				return ret;
			} else {
				status = 0;
			}
		}
		// -1 means stay on this screen. 0 means leave it, and any other value from a sub-panel is
		// passed back to the caller unchanged.
		return -1;
	}

	/**
	 * Must cover the same treaStatus values as runTreasure, or a state will run with nothing
	 * drawn.
	 */
	public static void drawTreasure() {

		if (treaStatus == 0) {
			drawTreasureList();
		} else if (treaStatus == 1) {
			drawTreasurePop();
		} else if (treaStatus == 2) {
			drawlook();
		} else if (treaStatus == 3) {
			UtilAPI.drawComTip();
		}else if (treaStatus == 4) {
			drawThingDrop();
		}else if (treaStatus == 5) {
			drawComPanel();
		}else if (treaStatus == 7) {
			drawComPanel();
		}else if (treaStatus == 6) {
			drawComPanel();
		}else if (treaStatus == 8) {
			Mall.draw();
		}else if (treaStatus == 10) {
			Recharge.draw();
		}else if (treaStatus == 11) {
			drawRoleChangeName();
		}
	}
	
	/**
	 * Sets up the item detail view. The buttons are laid out relative to the shared second-UI
	 * rectangle. The Use button exists only when the item's use property is 1, so button_LookUse
	 * can be stale or null whenever canClick is false.
	 */
	static void initlook(String look_str, boolean isShowDrop) {
		RoleManager.isShowDrop = isShowDrop;
		canClick = false;
		
		 int btn_w = 40 + 2 * GAP_X;// 按钮宽
		 int btn_y = UtilAPI.ComSecondUI_Y + BaseRes.getResHeight(2933, 0)
		 + (UtilAPI.ComSecondUI_H / 4 +
		 UtilAPI.getButtonHeight(9)) / 2 +UtilAPI.ComSecondUI_H * 3 /4 -  UtilAPI.getButtonHeight(9)  - BaseRes.getResHeight(2933, 0) -3 ;
		 int rec_y=UtilAPI.ComSecondUI_Y +10+BaseRes.getResHeight(2933, 0)
		 + (UtilAPI.ComSecondUI_H / 4 +
			 UtilAPI.getButtonHeight(9)) / 2 ;
		
		 int font_btn = UtilAPI.getButtonHeight(8);
		
		 RoleManager.look_str = look_str;
		
		 button_LookReturn = new int[] {
		 UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - btn_w - 5,
		 btn_y-3, btn_w, font_btn };
		  button_Throw = new int[] { (UtilAPI.ComSecondUI_X + btn_w
		  + UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - btn_w-btn_w) / 2,
		 btn_y-3, btn_w, font_btn };
		
		int idx = 0;

		idx = ItemList.getSelectIdx("treasure");
		// A negative selection index, meaning nothing is selected, is clamped to the first entry
		// so the array lookup below stays in range.
		if(idx < 0){ idx = 0; }
		
		short obj = 0;
		// isFirstUI chooses the source array: raw depot ids for the first UI, the filtered
		// treasure_IDS for the tab list. runlook must index the same source.
		if(isFirstUI) {
			obj = Depot.getIds()[idx];
		}else {
			obj = treasure_IDS[idx];
		}
		if (Item.getUseProp(obj) == 1) {
			canClick = true;
			button_LookUse = new int[] { UtilAPI.ComSecondUI_X + 5, btn_y-3,
					btn_w, font_btn };
		}
		// Initial focus: 1 is Use, 0 is Return, 2 is Drop, and 4 means focus is inside the
		// scrolling text panel.
		if(canClick && isShow) {
			Look_MainIDx = 1;
		}else {
			Look_MainIDx = 0;
		}
		
		
		// Any earlier panel with the same name is destroyed first, so reopening the view does not
		// leave an old one behind.
		InfoPanel.destroy(Infopanel_Look);
		short[] rec_NUMA = { (short) (UtilAPI.ComSecondUI_X + 5),
				(short) (rec_y),
				(short) (BaseUtil.getScreenW() - 10 - 2 * UtilAPI.ComSecondUI_X
						- 10),
				(short) (btn_y
						- UtilAPI.ComSecondUI_Y
						- 10 - font_btn - 5) };

		InfoPanel.newInfoPanel(Infopanel_Look, rec_NUMA);
		// The leading newline adds one line to the measured text height. The extra 35 pixels in
		// setSize give more room at the bottom so the last line can scroll into view.
		int len = UtilAPI.getStringInRectHeight(new StringBuffer().append("\n")
				.append(RoleManager.look_str).toString(), BaseUtil.getScreenW() - 10 - 2 * UtilAPI.ComSecondUI_X +5 );

		InfoPanel
				.setSize(Infopanel_Look, rec_NUMA[2], len + 35);

	}

	/**
	 * Returns 0 to leave the view entirely, which happens only from the first UI. Otherwise it
	 * changes treaStatus and returns -1.
	 */
	static int runlook() {

		boolean back = false;
		int r = UtilAPI.runButtonSelect();
		if (r == 0) {

			if (!isShowDrop) {
				InfoPanel.run(Infopanel_Look, 3);
			} else {
				if (canClick && isShow) {
					// When focus is in the panel (4), key 1 scrolls it. The panel returning 2, or
					// scrolling reaching its end, hands focus back to the Use button.
					if (InfoPanel.run(Infopanel_Look, Look_MainIDx == 4 ? 3
							: 2) == 2
							|| (InfoPanel.getPosInfo(Infopanel_Look)[3] >= InfoPanel
									.getPosInfo(Infopanel_Look)[7] && Look_MainIDx == 4)) {
						Look_MainIDx = 1;
					}
					// From the Use button, key 1 moves focus into the panel. clearState stops the
					// same press from also cycling buttons further down.
					if (Look_MainIDx == 1
									&& (BaseInput.isSingleKeyPressed(1) || BaseInput
											.isSteadyKeyPressed(1))) {
						Look_MainIDx = 4;
						BaseInput.clearState();
					}

				} else {
					// Same panel handling as above, but focus returns to Drop because there is no
					// Use button here.
					if (InfoPanel.run(Infopanel_Look, Look_MainIDx == 4 ? 3
							: 2) == 2
							|| (InfoPanel.getPosInfo(Infopanel_Look)[3] >= InfoPanel
									.getPosInfo(Infopanel_Look)[7] && Look_MainIDx == 4)) {
						Look_MainIDx = 2;
					}
					if (Look_MainIDx == 2
							&& (BaseInput.isSingleKeyPressed(1) || BaseInput
									.isSteadyKeyPressed(1))) {
						Look_MainIDx = 4;
						BaseInput.clearState();
					}
				}
			}

			if (BaseInput.isPointerAction(1,
					button_LookReturn[0], button_LookReturn[1],
					button_LookReturn[2], button_LookReturn[3])) {
				Look_MainIDx = 0;
				UtilAPI.initButtonSelect(button_LookReturn[0],
						button_LookReturn[1], button_LookReturn[2],
						button_LookReturn[3]);
			} else if (BaseInput
							.isSingleKeyPressed(262144)) {
				Look_MainIDx = 0;
				UtilAPI.initButtonSelect();
			}
			
			if (isShowDrop) {
				if (BaseInput.isPointerAction(1,
						button_Throw[0], button_Throw[1], button_Throw[2],
						button_Throw[3])) {
					Look_MainIDx = 2;
					UtilAPI.initButtonSelect(button_Throw[0], button_Throw[1],
							button_Throw[2], button_Throw[3]);
				}

			}

			// button_LookUse is only touched under this condition, because it is only built when
			// canClick is true.
			if (canClick && isShow) {
				if (BaseInput.isPointerAction(1,
						button_LookUse[0], button_LookUse[1], button_LookUse[2],
						button_LookUse[3])) {
					Look_MainIDx = 1;
					UtilAPI.initButtonSelect(button_LookUse[0],
							button_LookUse[1], button_LookUse[2],
							button_LookUse[3]);
				} else if (BaseInput
								.isSingleKeyPressed(131072)) {
					Look_MainIDx = 1;
					UtilAPI.initButtonSelect();
				}

			}
			// Key 1 cycles focus. With Use shown the order is 1, 0, 2, back to 1. Without Use it
			// toggles between 2 and 0.
			if (BaseInput.isSingleKeyPressed(1)) {
				if(canClick && isShow){
					if (Look_MainIDx == 1) {
						Look_MainIDx = 0;
					} else if (Look_MainIDx == 0) {
						Look_MainIDx = 2;
					} else if (Look_MainIDx == 2) {
						Look_MainIDx = 1;
					}
					
				}else{
					if (Look_MainIDx == 2) {
						Look_MainIDx = 0;
					} else if (Look_MainIDx == 0) {
						Look_MainIDx = 2;
					}
				}
				
				
				BaseInput.clearState();
			}
			if (BaseInput.isSingleKeyPressed(2)) {
				if(canClick && isShow){
					if (Look_MainIDx == 1) {
						Look_MainIDx = 2;
					} else if (Look_MainIDx == 2) {
						Look_MainIDx = 0;
					}
				}else{
					if (Look_MainIDx == 2) {
						Look_MainIDx = 0;
					}
				}
				BaseInput.clearState();
			}
			
			if (BaseInput.isSingleKeyPressed(65536)) {
				back = true;
				BaseInput.clearState();
			}

		}

		// r == 2 is the button-select confirm, and key 65536 is a direct confirm. Both act on the
		// button that currently has focus.
		if (back || r == 2) {

			if (canClick && isShow) {
				if (Look_MainIDx == 0) {
					if(isFirstUI) {
						return 0;
					}
					treaStatus = 0;
					
				} else if (Look_MainIDx == 1) {
					
					if (isFirstUI) {
						// Item id 31 opens the rename screen instead of sending a use request.
						if (Depot.getIds()[ItemList.getSelectIdx("treasure")] == 31) {
							treaStatus = 11;
							initRoleChangeName();
						} else {
							setUseItemStatus(0);
							reqUseItem(Depot.getIds()[ItemList
									.getSelectIdx("treasure")], (short) 1);
							// LabelId 1 shows the "using item" wait text. Any other value shows
							// the "opening chest" text, matching the button label drawn in
							// drawlook.
							if(LabelId==1) {
								UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1847, "di_提示使用道具", null));
							}else {
								UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1848, "di_提示开启宝箱", null));
							}
							afterOpen = true;
						}
					} else {
						if (treasure_IDS[ItemList.getSelectIdx("treasureList")] == 31) { // 31号道具进入改名
							treaStatus = 11;
							initRoleChangeName();
						} else {
							setUseItemStatus(0);
							reqUseItem(treasure_IDS[ItemList
									.getSelectIdx("treasureList")], (short) 1);
							if(LabelId==1) {
								UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1847, "di_提示使用道具", null));
							}else {
								UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1848, "di_提示开启宝箱", null));
							}
							afterOpen = true;
						}
					}
				} else if (Look_MainIDx == 2) {
					if (isShowDrop) {
						int idx = 0;
						short id = 0;
						short amount = 0;
						idx = ItemList.getSelectIdx("treasure");
						if (isFirstUI) {
							idx = ItemList.getSelectIdx("treasure");

							id = Depot.getIds()[idx];
							amount = Depot.getAmounts()[idx];
						} else {
							idx = ItemList.getSelectIdx("treasureList");
							id = treasure_IDS[idx];

							// With a label filter, amounts come from that type's filtered array at
							// index label minus 1. Label 0 means all items and uses the full depot
							// amounts.
							if (treasure_labelidx == 0) {
								amount =  Depot.getAmounts()[idx];
							}else {
							 	amount =  Depot.getSelTypeItemAmounts(treasure_labelidx
										- 1)[idx];
							}
						}
						treaStatus = 4;
						initThingDrop(0, id, amount, -1);
						
					} else {
						UtilAPI.initComTip(SentenceExtraction
								.getSentenceByTitle(68, "di_提示未开放", null));
					}
				}

			} else {
				if (Look_MainIDx == 0) {
					if(isFirstUI) {
						isShow = true;
						return 0;
					}
					isShow = true;
					treaStatus = 0;
				} else if (Look_MainIDx == 2) {
					if (isShowDrop) {
						int idx = 0;
						short id = 0;
						short amount = 0;
						idx = ItemList.getSelectIdx("treasure");

						if (isFirstUI) {
							idx = ItemList.getSelectIdx("treasure");
							id = Depot.getIds()[idx];
							amount = Depot.getAmounts()[idx];
						} else {
							idx = ItemList.getSelectIdx("treasureList");
							id = treasure_IDS[idx];
							if (treasure_labelidx == 0) {
								amount =  Depot.getAmounts()[idx];
							}else{
								// In this branch label 5 reads type 5 instead of 4. That is unlike
								// the Use branch above.
								if(treasure_labelidx == 5){
									amount =  Depot.getSelTypeItemAmounts(5)[idx];
								}else{
									amount =  Depot.getSelTypeItemAmounts(treasure_labelidx-1)[idx];
								}	
							}
						}
						treaStatus = 4;
						initThingDrop(0, id, amount, -1);
					
					} else {
						UtilAPI.initComTip(SentenceExtraction
								.getSentenceByTitle(1849, "di_提示丢弃", null));
					}

				}
			}

		}
		return -1;
	}

	static void drawlook() {
		 drawSmallSecondUI((short) 2545);
		
		 int backLook_x = UtilAPI.ComSecondUI_X + 5;
		 int backLook_y = UtilAPI.ComSecondUI_Y +10+BaseRes.getResHeight(2545, 0)
		 + (UtilAPI.ComSecondUI_H / 4 +
		 UtilAPI.getButtonHeight(9)) / 2;
		 
		 UtilAPI.drawBox(5,backLook_x,
		 backLook_y,
		 BaseUtil.getScreenW()-10-2*UtilAPI.ComSecondUI_X,
		 UtilAPI.ComSecondUI_H * 3 / 4 - UtilAPI.getButtonHeight(9) - BH - 5 - 4); 
		 
		 
		 UtilAPI.drawButton(button_LookReturn[0], button_LookReturn[1], 8,
				 button_LookReturn[2], 2547, Look_MainIDx == 0);
		 
		 if (isShowDrop) {
			 
			 UtilAPI.drawButton(button_Throw[0], button_Throw[1], 8,
					 button_Throw[2], 2865, Look_MainIDx == 2);
			 
			 
		 }
		 if (canClick && isShow) {
			 UtilAPI.drawButton(button_LookUse[0], button_LookUse[1],
					 8, button_LookUse[2], (LabelId == 1?2899:2566), Look_MainIDx == 1);
		 }
		
		 
		 
		 short f_point[] = InfoPanel.getPosInfo(Infopanel_Look);

			short f_hei = f_point[5];
		 
			UtilAPI.drawStokeTextRect(look_str, backLook_x +5, backLook_y + 5 - f_hei,
			backLook_x+5 , backLook_y +5 ,
			BaseUtil.getScreenW()-10-2*UtilAPI.ComSecondUI_X-10 ,BaseUtil.getScreenH()/2-15,
			UIHandler.SysFontColor[0], 0);
			
		 InfoPanel.drawScroll(Infopanel_Look, backLook_x+BaseUtil.getScreenW()-10-2*UtilAPI.ComSecondUI_X-8+3,
				 backLook_y+3
		 ,
				  BaseUtil.getScreenH()/2-4);

	}
	
	public static void initThingDrop(int type, long id, int amount,
			long generalId) {
		dropThingType = type;
		dropThingId = id;
		dropAmount = amount;
		dropGeneralId = generalId;
		String str = "";
		if (dropThingType == 0) {
			str = SentenceExtraction.getSentenceByTitle(1824, "re_提示丢弃道具",new String[][]{
				{"数量",dropAmount+""},{"道具",Item.getName((int) dropThingId)}});
		} else {
			str = SentenceExtraction.getSentenceByTitle(1825, "re_提示丢弃装备",new String[][]{
				{"装备",Equip.getName(dropThingId)}});
		}
		
		UtilAPI.initComBigTip(str, 0);
	}

	public static int runThingDrop() {
		int ret = UtilAPI.runComTip();
		if (ret == 0) {
			// afterOpen is set before the request so the following depot update is treated as a
			// result of this action.
			afterOpen = true;
			reqThingDrop(dropThingType, dropThingId, dropAmount,
					dropGeneralId);

			// In HD mode control returns at once with 0, and the caller's own state is left
			// unchanged.
			if (isGameInHDMode) {
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1850, "di_提示物品丢弃", null));
				return 0;
			}
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1850, "di_提示物品丢弃", null));
			if (dropThingType == 0) {
				if(isFirstUI) {
					return 0;
				}
				treaStatus = 0;
				 initTabTreasure();
			} else {
				// Equipment drops go back through isFirstUI1 and EquiementStatus, not the treasure
				// state.
				if (isFirstUI1) {
					return 0;
				}
				EquiementStatus = 0;
			}

		} else if (ret == 1) {

			if (isGameInHDMode) {
				return 1;
			}
			if (dropThingType == 0) {
				if(isFirstUI) {
					return 0;
				}
				treaStatus = 0;
			} else {
				if(isFirstUI1) {
					return 0;
				}
				EquiementStatus = 0;
			}
		}
		return -1;
	}

	public static void drawThingDrop() {
		UtilAPI.drawComTip();
	}

	static short[] treasure_IDS;
	
	/**
	 * 0 means all items, and values from 1 up select filtered item types.
	 */
	static byte treasure_labelidx=0;// 0是全部
	static int LabelId=0;

	public static boolean RefershFlag = false;

	static byte EquiementStatus = 0;
	static boolean isFirstUI1 = false;

}
