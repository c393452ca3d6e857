package valneRen.game;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.data.Social;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;

public class FriendManage {
	static int SCREEN_W = BaseUtil.getScreenW();
	static final int FontH = BasePaint.getFontHeight();
	static int BW2 = 60 + 2*GAP_X;
	static byte status;
	static short[] mainTabPos;
	static int mainMenuIdx;
	// brother tab focus: 0 list, 1 buttons
	static byte brother_mainidx;
	static boolean isReqBrother;
	static int Bother_BOX_H;
	public static boolean isShowBrotherUpdateGuide;
	static byte brotherStatus;
	static byte broMana_mainidx;
	static boolean isReqBroApply;
	static byte applyManaType;
	static byte broMana_DelType;
	static String mailCont = "";
	static String mailTitle = "";
	public static long[] player_IDs;
	public static boolean isRelationReq;
	static boolean isFromBrother;
	static byte kingType;
	static long[][] reqIds;
	static String kingName;

	public static void drawTabBrother() {
		String tabId = "brother";
		CommandList.draw(tabId, brother_mainidx == 1 && mainMenuIdx == 0, false);

		int posX = ItemList.getPosInfo(tabId)[0];
		int posY = ItemList.getPosInfo(tabId)[1];
		int width = ItemList.getPosInfo(tabId)[2];
		int height = ItemList.getPosInfo(tabId)[3];
		if (ItemList.getItemNum(tabId) > 0 && !isRelationReq) {
			boolean mainFlag = ItemList.drawScroll(tabId, posX + width, posY, height);
			// When drawScroll reports a scrollbar the rows keep the list width; otherwise they
			// widen by 20 pixels into the unused scrollbar area.
			int itemW = mainFlag ? 0 : 20;
			// Row height is the list's total content height split evenly across items, minus 3
			// pixels of spacing; with 300 and 5 items each row is 57 pixels.
			int itemH = ItemList.getPosInfo(tabId)[5] / ItemList.getItemNum(tabId) - 3;
			int offset = ItemList.getPosInfo(tabId)[4];
			int[] clip = BasePaint.getClip();
             BasePaint.setClip(posX, posY, width+itemW, height);
			
			for (int i = 0; i < ItemList.getItemNum(tabId); i++) {
				int y = ItemList.getItemPos(tabId, i);
				// Rows entirely above the scrolled window or starting below its bottom are
				// skipped; the clip set above hides partly visible rows.
				if ((y + itemH - offset) <= 0 || y - offset > height) {
					continue;
				}
				
				boolean selected = ItemList.getSelectIdx(tabId) == i && brother_mainidx == 0 && mainMenuIdx == 0;
				UtilAPI.drawBox(5, posX, posY + y - offset, width + itemW, itemH);
				y = posY - offset + y;
				// name, then sex (country level)
				String res0 = Social.getName(4, player_IDs[i]);
				String countryFlag = Social.getCountryFlag(4, player_IDs[i]);
				int level = Social.getLevel(4, player_IDs[i]);
				String res2 = Social.getSex(4, player_IDs[i]) == 0
						? SentenceExtraction.getSentenceByTitle(222, "di_\u5973", (String[][])null)
						: SentenceExtraction.getSentenceByTitle(221, "di_\u7537", (String[][])null);
				String res1 = "  "+res2+" ("+countryFlag+" "+level+SentenceExtraction.getSentenceByTitle(1586, "di_\u7ea7", (String[][])null)+")";
				UtilAPI.drawStokeText(res0, posX + 5, y+(itemH-FontH)/2, 8321219, 0, 0);
				UtilAPI.drawStokeText(res1, posX + 15+BasePaint.getStringWidth(res0)-5, y+(itemH-FontH)/2, 3381657, 0, 0);

				if (selected) {
					UtilAPI.drawBox(3, posX - 2, y - 3, width + itemW + 4, itemH +6);
				}
			}
                        
			// The clip saved before the row loop is restored so later drawing is not limited to
			// the list area.
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
            if (isShowBrotherUpdateGuide&&Social.getBrotherReqNum()>0) {
                int showProPosX = CommandList.getGroupCmdPosX("brother",
						"bro_mana");
				int showProPosY = CommandList.getGroupCmdPosY("brother",
						"bro_mana");
				// These size lookups are not used; the effect is placed by the command's position
				// alone.
				Command.getCmdWidth("bro_mana");
				Command.getCmdHeight("bro_mana");

				String showBrotheEffect = "showBrotherUpdateEffect";
		        BaseRes.newSprite(showBrotheEffect,8822, 0,0);
				BaseRes.playSprite(showBrotheEffect, 0, -1);
				BaseRes.moveSprite(showBrotheEffect, showProPosX+30, showProPosY+4+5);
				BaseRes.runSprite(showBrotheEffect);
				BaseRes.drawSprite(showBrotheEffect, 0);
                        
            }
			UtilAPI.drawButton(mainTabPos[0] + 10, mainTabPos[1] + mainTabPos[3] - 15 - UtilAPI.getButtonHeight(48), 10, mainTabPos[2] - 20, false);
		} else {
			// empty list: pending request count and status text
			int d = UtilAPI.getButtonHeight(48) ;
			int h = 5;
			int h1 = UtilAPI.getNumW(h);
			int h2 = UtilAPI.getNumH(h);
			int w = BaseRes.getResWidth(2882, 0);
			int h3 = BaseRes.getResHeight(2882, 0)	;
			// Width left over after the request-count group (icon, 3px gap, two signs of width h1
			// and 4px of padding) is subtracted from BW2+30; it is used to centre that group.
			int bakwidth = BW2+30 - (w+3+2*h1+4);			
			// Vertical offset that splits the free space in half the box height, after two button
			// heights, into three parts.
			int x=(Bother_BOX_H/2 - (2*d))/3;
			int y = (SCREEN_W - 10-BW2-30+bakwidth)/2;
			int y2=mainTabPos[1]+x + UtilAPI.getButtonHeight(4) + (d-h3)/2;
			BaseRes.drawPng(2882, y,y2, 0);
			y2=mainTabPos[1]+x + UtilAPI.getButtonHeight(4)+ (d-h2)/2;
			UtilAPI.drawSign(14, h, (SCREEN_W - 10-BW2-30+bakwidth)/2+w+3, y2);
		    UtilAPI.drawNum(h, Social.getBrotherReqNum(), -1, (SCREEN_W - 10-BW2-30+bakwidth)/2+w+3+h1+2, y2, true);
		    UtilAPI.drawSign(15, h, (SCREEN_W - 10-BW2-30+bakwidth)/2+w+3+2*h1+4, y2);
			if (isShowBrotherUpdateGuide&&Social.getBrotherReqNum()>0) {
				String showBrotheEffect = "showBrotherUpdateEffect" ;
		        BaseRes.newSprite(showBrotheEffect,8381, 0,0);
				BaseRes.playSprite(showBrotheEffect, 0, -1);
				BaseRes.moveSprite(showBrotheEffect, y+w/2, y2+5);
				BaseRes.runSprite(showBrotheEffect);
				BaseRes.drawSprite(showBrotheEffect, 0);
			}	
			
			// d now means a quarter of Bother_BOX_H, so the status box starts half a box height
			// below posY.
			d = Bother_BOX_H/2/2;			
			UtilAPI.drawBox(5, posX, posY+2*d, width+20, Bother_BOX_H/2);
			
			UtilAPI.drawStokeText((isReqBrother?SentenceExtraction.getSentenceByTitle(219, "di_\u8bf7\u6c42\u4e2d", (String[][])null):SentenceExtraction.getSentenceByTitle(1070, "di_\u8fd8\u672a\u7ed3\u62dc", (String[][])null)), posX + 5, posY+2*d, 8321219, 0, 0);
		}
		

	}

	public static void initBrother(int comPara) {
		brotherStatus = (byte) comPara;
		if (brotherStatus == 0) {
			initAllMail(SentenceExtraction.getSentenceByTitle(1071, "di_\u6240\u6709\u7ed3\u62dc", (String[][])null));
		} else if (brotherStatus == 2) {
			initArmyAct(1);
		} else if (brotherStatus == 4) {
			
			UIHandler.isDrawAlph = true;
			initBrotherMana(2);
			isReqBroApply = true;
			reqBrotherReqList();
		} else if (brotherStatus == 6) {
			UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1072, "di_\u63d0\u793a\u9000\u51fa\u7ed3\u62dc", (String[][])null), 0);
		} else if (brotherStatus == 8) {
			int idx = ItemList.getSelectIdx("brother");
			// selecting oneself opens the own role page
			if (Social.getName(4, player_IDs[idx]).equals(Role.getName())) {
				PageMain.setStatus(75);
				valneRen.gameHD.RoleManager.setInitIdx(0);
				valneRen.gameHD.RoleManager.init();
				// Writes the current temp status back after setStatus(75) so the page switch keeps
				// the same return target.
				PageMain.setTempStatus(PageMain.getTempStatus());
				return;
			}
			reqRoleInfo(player_IDs[idx], null);
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2100, "di_\u83b7\u53d6\u541b\u4fe1\u606f", (String[][])null));
			initKing(0);
		} else if (brotherStatus == 10) {
			initFindKing();
		}else if (brotherStatus == 13) {
			UIHandler.initIllu(UIHandler.DrenationInfo[7],(short) 8860,null,0);
        }

	}

	public static int runBrother() {
		if (brotherStatus == 0) {
			int result = runAllMail();
			if (result == 0) {
				return 0;
			} else if (result == 1) {
				// A blank title is checked before a blank body, so only one prompt appears per
				// send attempt; status 0 resets the outer page.
				if (mailTitle.equals("")) {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1065, "di_\u63d0\u793a\u90ae\u6807\u4e3a\u7a7a", (String[][])null));
					status = 0;
				}
				else if (mailCont.equals("")) {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1066, "di_\u63d0\u793a\u90ae\u5bb9\u4e3a\u7a7a", (String[][])null));
					status = 0;
				} else {
					MessageManage.reqSendMsg(3, "", mailTitle, mailCont);
					return 0;
				}
			}
		} else if (brotherStatus == 2) {
			return runArmyAct();
		} else if (brotherStatus == 4) {
			int result = runBrotherMana();
			if (result == 0) {
				return 0;
			} else if (result == 1) {
				// reject all
				if (reqIds!= null && reqIds[2]!=null && reqIds[2].length > 0) {
					broMana_DelType = 10;
					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1054, "di_\u63d0\u793a\u5220\u9664\u5168\u90e8", (String[][])null), 0);
					brotherStatus = 9;
				} else {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2126, "di_\u6ca1\u6709\u7ed3\u8bf7\u6c42", (String[][])null));
				}
			} else if (result == 2) {
				int idx = ItemList.getSelectIdx("broMana");
				applyManaType = 2;
				// idx is used without a bound check, so the broMana list must be built from the
				// same reqIds[2] array.
				if (reqIds!= null && reqIds[applyManaType]!=null && reqIds[applyManaType].length > 0) {
					brotherStatus = 8;
					reqRoleInfo(reqIds[2][idx], null);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2100, "di_\u83b7\u53d6\u541b\u4fe1\u606f", (String[][])null));
					setKingShowType(1);
				}
			}
		} else if (brotherStatus == 6) {
			int result = UtilAPI.runComTip();
			if (result == 0) {
				ReqActBrotherCtrl(-1, Role.getName(), 2);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1073, "di_\u8054\u7f51\u9000\u51fa\u7ed3\u62dc", (String[][])null));
				return 0;
			} else if (result == 1) {
				return 0;
			}
		} else if (brotherStatus == 8) {	//king
			// A result of 0 from getFindResult means the role-info lookup is still pending; only 1
			// lets runKing run, and -1 clears the failed lookup so this state is polled again.
			int result = getFindResult();
			if (result == 0) {
				return 0;
			} else if (result == -1) {
				clearFindResult();
			} else if (result == 1) {
				int kingResult = runKing();
				if (kingResult == 0) {
					if (kingType == 0) {
						return 0;
					}
					brotherStatus = 4;
					initBrotherMana(2);
				} else if (kingResult == 1) {
					// accept the request
					ReqActBrotherCtrl(reqIds[2][ItemList.getSelectIdx("broMana")], null, 1);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1074, "di_\u8054\u7f51\u540c\u610f\u7ed3\u62dc", (String[][])null));
					brotherStatus = 4;
					initBrotherMana(2);
				} else if (kingResult == 2) {
					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1075, "re_\u63d0\u793a\u5220\u7ed3\u62dc\u8bf7", new String[][] {{"\u541b\u4e3b\u540d", kingName}}), 0);
					brotherStatus = 9;
					broMana_DelType = 3;
				}
			}
		} else if (brotherStatus == 9) {
			int result = UtilAPI.runComTip();
			if (result == 0) {
				// broMana_DelType picks the request kind: 10 after "reject all" from state 4, 3
				// after rejecting one request from the king page. Both confirm paths rebuild the
				// broMana list from reqIds.
				ReqActBrotherCtrl(reqIds[2][ItemList.getSelectIdx("broMana")], null, broMana_DelType);
				brotherStatus = 4;
				initBrotherMana(2);
			} else if (result == 1) {
				// Cancelling a single-request rejection returns to the king page with the same
				// kingType; cancelling "reject all" goes back to the request list.
				if (broMana_DelType == 3) {
					initKingInfo(kingType);
					brotherStatus = 8;
				} else {
					brotherStatus = 4;
					initBrotherMana(2);
				}
			}
		} else if (brotherStatus == 10) {
			int result = getFindResult();
			if (result == 0) {
				int findResult = runFindKing();
				if (findResult == 0) {
					return 0;
				} else if (findResult == 1) {
					// An empty name and the player's own name are refused locally before any role
					// lookup is requested.
					if (getFindKingName().equals("")) {
						UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1061, "di_\u63d0\u793a\u541b\u4e3b\u540d\u4e3a\u7a7a", (String[][])null));
					} else if (getFindKingName().equals(Role.getName())) {
						UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1076, "di_\u63d0\u793a\u4e0d\u80fd\u62dc\u5df1", (String[][])null));
						status = 0;
						initTabBrother();
					} else {
						isFromBrother = true;
						reqRoleInfo(-1, getFindKingName());
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2100, "di_\u83b7\u53d6\u541b\u4fe1\u606f", (String[][])null));
						setKingShowType(0);
					}
				}
			} else if (result == -1) {
				isFromBrother = false;
				clearFindResult();
			} else if (result == 1) {
				// A successful lookup moves to state 11, where the found role is shown with
				// runKing.
				initBrother(11);
			}
		} else if (brotherStatus == 11) {
			int st = runKing();
			if (st == 0) {
				return 0;
			}
		} else if (brotherStatus == 12) {
			if (UtilAPI.runComTip() == 0) {
				return 0;
			}
		} else if (brotherStatus == 13) {
			return UIHandler.runIllu();
		}
		
		// -1 means the brother page stays open; 0 closes it and other values are state-specific
		// results.
		return -1;
	}

	public static void drawBrother() {
		if (brotherStatus == 0) {
			drawAllMail();
		} else if (brotherStatus == 2) {
			drawArmyAct();
		} else if (brotherStatus == 4) {
			drawBrotherMana();
		} else if (brotherStatus == 6) {
			UtilAPI.drawComTip();
		} else if (brotherStatus == 8) {	//king
			if (getFindResult() == 1) {
				drawKing();
			}
		} else if (brotherStatus == 9) {
			UtilAPI.drawComTip();
		} else if (brotherStatus == 10) {
			drawFindKing();
		} else if (brotherStatus == 11) {
			drawKing();
		} else if (brotherStatus == 12) {
			UtilAPI.drawComTip();
		} else if (brotherStatus == 13) {
			UIHandler.drawIllu();
		}
	}

	public static void initBrotherMana(int type) {
		// type selects which row of reqIds fills the list; every caller in this file passes 2, the
		// pending requests.
		applyManaType = (byte) type;
		String tag = "broMana";
		final String[] cmdStrArray = { "broMana_allrejust", "broMana_return" };
		int idxCmd = 0;
		int reject_ButH = UtilAPI.getButtonWidth(41);
		int return_ButH = UtilAPI.getButtonWidth(40);
		
		// The command group and list are destroyed before being rebuilt so repeated entries do not
		// keep old items.
		CommandList.destroy(tag, true);
		Command.newCmd(cmdStrArray[idxCmd++], 41, 2893, 2893, "\u5168\u90e8\u62d2\u7edd", reject_ButH); 
		Command.newCmd(cmdStrArray[idxCmd++], 40, 2547, 2547, "", return_ButH);
		
		if (CommandList.newCmdGroup(tag) == 0) {
			CommandList.addGroupCmd(tag, cmdStrArray[0], UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
			CommandList.addGroupCmd(tag, cmdStrArray[1], UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-return_ButH, UIHandler.NewBtnY);
		}
 
		ItemList.destroy(tag);
		short[] pos = new short[] {(short)(UIHandler.NewSUIMainBakPos[0]+5), (short)(UIHandler.NewSUIMainBakPos[4]+5), (short)(UIHandler.NewSUIMainBakPos[2]-30), (short)(UIHandler.NewSUIMainBakPos[5]-10)};
		// One 30-pixel row per request id; with no reqIds row the list is created empty.
		if (ItemList.newItemList(tag, pos) == 0 && reqIds != null && reqIds[applyManaType]!=null) {
			for (int i = 0; i < reqIds[applyManaType].length; i++) {
				ItemList.addItem(tag, 30);
			}
		}

		// Focus starts on the list; runBrotherMana moves it to the buttons when the list is empty.
		broMana_mainidx = 0;
	}
	
	public static int runBrotherMana() {
		// The shared return control closes the page before any other input is handled this frame.
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}

		int result = UtilAPI.runButtonSelect();
		String tag = "broMana";
		if (result == 0) {
			if (broMana_mainidx == 1) {
				byte idx = CommandList.getSelectIdx(tag);
				// Key code 1 on the first button moves focus back up to the list.
				if (BaseInput.isSingleKeyPressed(1) && idx == 0) {
					broMana_mainidx = 0;
					BaseInput.clearState();
				}
			}
			// These two keys jump focus to the first or the last button.
			if (BaseInput.isSingleKeyPressed(131072)) {
				broMana_mainidx = 1;
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx(tag, 0);
				BaseInput.clearState();
			} else if (BaseInput.isSingleKeyPressed(262144)) {
				broMana_mainidx = 1;
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx(tag, CommandList.getCmdNum(tag) - 1);
				BaseInput.clearState();
			}
			String res = CommandList.run(tag, broMana_mainidx == 1 ? 3 : 2);
			if (res.endsWith("2")) {
				result = 2;
			} else if (res.endsWith("1")) {
				broMana_mainidx = 1;
			}
			
			int idx = ItemList.runItemList(tag, broMana_mainidx == 0 ? 3 : 2);
			// An empty list cannot hold focus, and moving past the last row hands focus to the
			// buttons.
			if (ItemList.getItemNum(tag) <= 0 && broMana_mainidx == 0) {
				broMana_mainidx = 1;
			} else if (idx == ItemList.getItemNum(tag) && broMana_mainidx == 0) {
				broMana_mainidx = 1;
				BaseInput.clearState();
			} else if (idx <= -100) {
				broMana_mainidx = 0;
			} else if (idx >= 10000) {
				broMana_mainidx = 0;
				result = 2;
			}
		}

		if (isReqBroApply) {
			UtilAPI.showHourGlass();
		}

		if (result == 2) {
			// With list focus, 2 opens the selected request; with button focus, button 1 (return)
			// tears down the page and returns 0, button 0 returns 1 for "reject all".
			if (broMana_mainidx == 0) {
				return 2;
			} else if (broMana_mainidx == 1) {
				byte idx = CommandList.getSelectIdx(tag);
				if (idx == 1) {
					CommandList.destroy(tag, true);
					ItemList.destroy(tag);
					return 0;
				} else if (idx == 0) {
					return 1;
				}
			}
		}

		return -1;
	}

}
