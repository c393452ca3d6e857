package valneRen.game;
import valneRen.data.Depot;
import valneRen.data.Item;
import valneRen.data.Player;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;

public class GeneralManage {

    static int mainidx;
	static byte GenralDrawStatus = 0;
	static String GeneralManDrenation = SentenceExtraction.getSentenceByTitle(1361, "di_说明勇士令", null);
    private static final short resIds_buttons[] = {2859, 2890, 2889, 2547};
	static String Infopanel_GenralListDraw = "Infopanel_GenralListDraw";
	static String GeralDrawList = "GeralDrawList";
	static String[] CheckCmdName = {"bInput2"};
	static String[] CheckInput = {""};
	static String Famous_Name;
	static short Famous_Guanhuan;
	static short Famous_ShowDetailNeedGold;
	static short Famous_ShowDetailNeedItem;
	static short Famous_ShowDetatilNeedItemNum;
	static boolean Famous_SelfHave;
	static boolean isNeedReq;
    static String[] ownFamousNames;
	static int GenralDraw_Sel;
	static int FamousGeneralIdx;
	
    /**
     * State machine for the famous-general screens, driven by GenralDrawStatus. It returns -1
     * while the flow stays here; any other value is handed to the caller, which leaves the screen.
     */
    static int runGenralDraw() {
    	if(GenralDrawStatus==24) {
    		int tag = runFamousGeneral();	
    		// Tag 4 from the main page is reported as 0 to the caller rather than passed through.
    		if(tag==4) return 0;
    		else 
			if(tag==1) {							// 名将查询
				// The query uses the text held in CheckInput[0], which backs the "bInput2" input
				// command. The status stays 24 while the connection tip is shown.
				reqFamousSearch(CheckInput[0]);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1356, "di_联网查询中", null));
			}
			else 
			if(tag==2) {							// 名将列表
				GenralDrawStatus = 44;
				initFamousGenralList();
			}
			else
			if(tag==3) {							// 玩家名将库
				// The owned-general list is fetched from the server only when isNeedReqUpdate says
				// so. Otherwise the cached ownFamousNames is shown at once in status 42.
				isNeedReq = isNeedReqUpdate();
				if(isNeedReq) {
					reqOwnFamousLst();
				}
				else {
					GenralDrawStatus = 42;
					initGenralDrawList();
				}
			}
			else return tag;
		}
    	else
		if(GenralDrawStatus==26) {			    // 查询结果
			// While the result panel returns non-zero, that value goes to the caller. Only 0
			// closes it back to the search page.
			int tag = RoleManager.runComPanel();
			if(tag!=0) return tag;
			GenralDrawStatus = 24;
		}
    	else
		if(GenralDrawStatus==28) {
			int tag = runCheckSuccess();
			if(tag==1) {									//名将查询		
				// Famous_Guanhuan selects the currency. At 0 the cost Famous_ShowDetailNeedGold is
				// paid in gold; above 0 the same field is compared with Role.getFigCredit()
				// instead.
				if(Famous_Guanhuan==0 && Player.getGold()<Famous_ShowDetailNeedGold) {			// 钱不够
					UIHandler.isDrawAlph = true;
					GenralDrawStatus = 38;
					RoleManager.initComPanel(SentenceExtraction.getSentenceByTitle(1318, "re_画册黄金", new String[][] {
						{"名将", Famous_Name},
						{"数量", Famous_ShowDetatilNeedItemNum + ""}
					}), (short)2557, null, null, (short)918, false);
				}
				else 
				if(Famous_Guanhuan>0 && Role.getFigCredit()<Famous_ShowDetailNeedGold) {	// 战功不够
					UIHandler.isDrawAlph = true;
					GenralDrawStatus = 38;
					RoleManager.initComPanel(SentenceExtraction.getSentenceByTitle(3072, "re_交换史诗名将画册战功不足", new String[][] {
						{"名将", Famous_Name},
						{"数量", Famous_ShowDetailNeedGold + ""}
					}), (short)0, null, null, (short)918, false);
				}
				else { // 正常提示
					UIHandler.isDrawAlph = true;
					String strInfo = "";
					if(Famous_SelfHave) {
						GenralDrawStatus = 40;
						strInfo = SentenceExtraction.getSentenceByTitle(1319, "re_已有画册", new String[][] {
							{"名将", Famous_Name}
						});
						int iconId = 2560;
						int buttonId = 896;
						if(Famous_Guanhuan>0) {
							strInfo = SentenceExtraction.getSentenceByTitle(3071, "re_已有画册_史诗名将", new String[][] {
								{"名将", Famous_Name}
							});
							iconId = 2570;
							buttonId = 320;
						}
						RoleManager.initComPanel(strInfo, (short)iconId, null, null, (short)buttonId, false);
					}
					else { // 没有画册的提示
						GenralDrawStatus = 45;
						strInfo = SentenceExtraction.getSentenceByTitle(1320, "re_确定黄金画册", new String[][] {
							{"数量", Famous_ShowDetailNeedGold + ""},
							{"数量1", Famous_Name},
						});
						int buttonId = 2570;
						if(Famous_Guanhuan>0) {
							strInfo = SentenceExtraction.getSentenceByTitle(3069, "re_史诗名将战功交换确认", new String[][] {
								{"数量", Famous_ShowDetailNeedGold + ""},
								{"名将", Famous_Name}
							});
							buttonId = 320;
						}
						RoleManager.initComPanel(strInfo, (short)2570, null, null, (short)buttonId, false);
					}
				}
			}
			else
			if(tag==2) {
				UIHandler.isDrawAlph = true;
				GenralDrawStatus = 30;
				RoleManager.initComPanel(GeneralManDrenation, (short)0, null, null, (short)8900, false);
			}
			else 
			if(tag==3) {
				GenralDrawStatus = 24;
			}
			else 
			if(tag==0) {
				// Item shortage is checked before ownership, so a player without enough items
				// always sees the shortage panel, even for a general already owned.
				if(Famous_ShowDetatilNeedItemNum>Depot.getAmount(Famous_ShowDetailNeedItem)) {
					UIHandler.isDrawAlph = true;
					GenralDrawStatus = 32;
					String strInfo = SentenceExtraction.getSentenceByTitle(1321, "re_交换画册", new String[][] {
						{"名将", Famous_Name},
						{"数量", Famous_ShowDetatilNeedItemNum + ""}
					});
					int iconId = 3135;
					int buttonId = 8896;
					if(Famous_Guanhuan>0) {
						strInfo = SentenceExtraction.getSentenceByTitle(3073, "re_交换史诗名将画册道具不足", new String[][] {
							{"名将", Famous_Name},
							{"数量", Famous_ShowDetatilNeedItemNum + ""},
							{"道具", Item.getName(Famous_ShowDetailNeedItem)},
						});
						iconId = 0;
					}
					RoleManager.initComPanel(strInfo, (short)iconId, null, null, (short)buttonId, false);
				}
				else {
					UIHandler.isDrawAlph = true;
					if(Famous_SelfHave) {
						GenralDrawStatus = 34;
						String strInfo = SentenceExtraction.getSentenceByTitle(1319, "re_已有画册", new String[][] {
							{"名将", Famous_Name}
						});
						int iconId = 2570;
						int buttonId = 320;		
						if(Famous_Guanhuan>0) {
							strInfo = SentenceExtraction.getSentenceByTitle(3071, "re_已有画册_史诗名将", new String[][] {
								{"名将", Famous_Name}
							});
						}
						RoleManager.initComPanel(strInfo, (short)iconId, null, null, (short)buttonId, false);
					}
					else {
						GenralDrawStatus = 47;
						String strInfo = SentenceExtraction.getSentenceByTitle(1322, "re_确定交换画册", new String[][] {
							{"数量", Famous_ShowDetatilNeedItemNum + ""},
							{"名将", Famous_Name},
						});
						int buttonId = 320;
						if(Famous_Guanhuan>0) {
							strInfo = SentenceExtraction.getSentenceByTitle(3068, "re_史诗名将道具交换确认", new String[][] {
								{"数量", Famous_ShowDetatilNeedItemNum + ""},
								{"道具", Item.getName(Famous_ShowDetailNeedItem)},
								{"名将", Famous_Name},
							});
						}
						RoleManager.initComPanel(strInfo, (short)2570, null, null, (short)buttonId, false);
					}
				}
				
			}				
		}
		else 
		if(GenralDrawStatus==30) {
			int tag = RoleManager.runComPanel();
			// Any non-zero tag keeps the help panel open and the flow running. Only 0 returns to
			// the check page.
			if(tag!=0) return -1;
			GenralDrawStatus = 28;
		}
		else
		if(GenralDrawStatus==32) {			// 道具不足
			int tag = RoleManager.runComPanel();
			if(tag==0) {
				GenralDrawStatus = 28;
			}
			else
			if(tag==1) {
				GenralDrawStatus = 30;
				RoleManager.initComPanel(GeneralManDrenation, (short)0, null, null, (short)8900, false);
			}
			else return tag;
		}
		else
		if(GenralDrawStatus==34) {			// 已有画册
			int tag = RoleManager.runComPanel();
			if(tag==1) {
				GenralDrawStatus = 47;
				String strInfo = SentenceExtraction.getSentenceByTitle(1322, "re_确定交换画册", new String[][] {
					{"数量", Famous_ShowDetatilNeedItemNum + ""},
					{"名将", Famous_Name},
				});
				int iconId = 2570;
				int buttonId = 320;
				if(Famous_Guanhuan>0) {
					strInfo = SentenceExtraction.getSentenceByTitle(3068, "re_史诗名将道具交换确认", new String[][] {
						{"数量", Famous_ShowDetatilNeedItemNum + ""},
						{"道具", Item.getName(Famous_ShowDetailNeedItem)},
						{"名将", Famous_Name},
					});
				}
				RoleManager.initComPanel(strInfo, (short)iconId, null, null, (short)buttonId, false);
			}
			else
			if(tag==0) {
				GenralDrawStatus = 28;
			}
			else return tag;
		}
		else
		if(GenralDrawStatus==38) {			//画册黄金支付
			int tag = RoleManager.runComPanel();
			if(tag==0) {
				GenralDrawStatus = 28;
			}
			else
			if(tag==1) {
				// Choosing to top up opens the recharge flow. Status 50 brings the player back to
				// page 28 when it ends, so the cost check runs again.
				GenralDrawStatus = 50;
				Recharge.init();
			}
			else return tag;
		}
		else
		if(GenralDrawStatus==40) {			//已有画册
			int tag = RoleManager.runComPanel();
			if(tag==0) {
				GenralDrawStatus = 28;
			}
			else
			if(tag==1) {
				GenralDrawStatus = 45;
				String strInfo = SentenceExtraction.getSentenceByTitle(1320, "re_确定黄金画册", new String[][] {
					{"数量", Famous_ShowDetailNeedGold + ""},
					{"数量1", Famous_Name},
				});
				int buttonId = 8899;
				if(Famous_Guanhuan>0) {
					strInfo = SentenceExtraction.getSentenceByTitle(3069, "re_史诗名将战功交换确认", new String[][] {
						{"数量", Famous_ShowDetailNeedGold + ""},
						{"名将", Famous_Name},
					});
					buttonId = 320;
				}
				RoleManager.initComPanel(strInfo, (short)2570, null, null, (short)buttonId, false);
			}
			else return tag;
		}
		else 
		if(GenralDrawStatus==42) {			// 玩家名将列表
			int tag = runGenralDrawList();
			if(tag==1) {
				initFamousGeneral();
			}
			else
			if(tag==0) {
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
				// GenralDraw_Sel indexes ownFamousNames and must lie inside the list filled by the
				// last list request.
				reqFamousDetail(0, ownFamousNames[GenralDraw_Sel]);
			}
			else return tag;
		}
		else
		if(GenralDrawStatus==43) {
			int tag = runFamousGenral();
			if(tag==0) GenralDrawStatus = 42;
			else return tag;
		}
		else
		if(GenralDrawStatus==44) {			// 名将列表
			int tag = runFamousGenralList();
			if(tag==0) GenralDrawStatus = 24;
			else 
			if(tag==1) {}
			else
			if(tag==2) {}
			else 
			if(tag==3) {}
			else 
			if(tag==4) {}
			else return tag;
		}
		else
		if(GenralDrawStatus==45) {			//名将画册，支付黄金	
			// Only tags 0 and 1 are acted on here. Other tags are dropped and -1 is returned, so
			// the panel stays.
			int tag = RoleManager.runComPanel();
			if(tag==1) {
				// The pay type is set before the buy request so the reply is matched to gold (1)
				// rather than items (0). The status stays 45 while the request is pending.
				setPayType(1);					// 1 金币
				reqFamousBuy(Famous_Name, 1);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1358, "di_联网购买中", null));
			}
			else
			if(tag==0) {
				GenralDrawStatus = 28;
			}
		}
		else
		if(GenralDrawStatus==46) {
			int tag = RoleManager.runComPanel();
			if(tag==0) {
				GenralDrawStatus = 28;
			}
			else 
			if(tag==1) {
				// Same refresh rule as the owned-list button on the main page: request only when
				// an update is needed.
				isNeedReq = isNeedReqUpdate();
				if(isNeedReq) {
					reqOwnFamousLst();
				}
				else {
					GenralDrawStatus = 42;
					initGenralDrawList();
				}
			}
		}
		else 
		if(GenralDrawStatus==47) {			// 交换画册确认
			int tag = RoleManager.runComPanel();
			if(tag==1) {
				// Pay type 0 marks the purchase as paid with the exchange item. It must be set
				// before reqFamousBuy, as in status 45.
				setPayType(0);					// 0 勇士令
				reqFamousBuy(Famous_Name, 0);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1357, "di_联网交换中", null));
			}
			else
			if(tag==0) {
				GenralDrawStatus = 28;
			}
		}
		else 
		if(GenralDrawStatus==48) {			// 交换画册结束
			int tag = RoleManager.runComPanel();
			if(tag==0) {
				GenralDrawStatus = 28;
			}
			else 
			if(tag==1) {
				isNeedReq = isNeedReqUpdate();
				if(isNeedReq) {
					reqOwnFamousLst();
				}
				else {
					GenralDrawStatus = 42;
					initGenralDrawList();
				}
			}
		}
		else 
		if(GenralDrawStatus==50) {
			int tag = Recharge.run();
			if(tag!=0) return tag;
			// A non-zero tag from Recharge goes to the caller. On 0 the flow returns to the check
			// page with current funds.
			GenralDrawStatus = 28;
		}
		return -1;
	}

	/**
	 * Each status handled in runGenralDraw needs a branch here. A status without one draws nothing
	 * for that frame.
	 */
	static void drawGenralDraw() {
		if(GenralDrawStatus==24) drawFamousGeneral();
		else 
		if(GenralDrawStatus==26) RoleManager.drawComPanel();
		else
		if(GenralDrawStatus==28) drawCheckSuccess();
		else 
		if(GenralDrawStatus==30) RoleManager.drawComPanel();
		else
		if(GenralDrawStatus==32) RoleManager.drawComPanel();
		else
		if(GenralDrawStatus==34) RoleManager.drawComPanel();
		else
		if(GenralDrawStatus==38) RoleManager.drawComPanel();
		else
		if(GenralDrawStatus==40) RoleManager.drawComPanel();
		else 
		if(GenralDrawStatus==42) drawGenralDrawList();
		else	
		if(GenralDrawStatus==43) drawFamousGenral();
		else 
		if(GenralDrawStatus==44) drawFamousGenralList();
		else
		if(GenralDrawStatus==45) RoleManager.drawComPanel();
		else
		if(GenralDrawStatus==46) RoleManager.drawComPanel();
		else
		if(GenralDrawStatus==47) RoleManager.drawComPanel();
		else
		if(GenralDrawStatus==48) RoleManager.drawComPanel();
		else
		if(GenralDrawStatus==50) Recharge.draw();
	}
	
	static String FamousGeneralInfo = "";

	/**
	 * Builds the main search page and resets the flow to status 24.
	 */
	public static void initFamousGeneral() {
		FamousGeneralInfo = SentenceExtraction.getSentenceByTitle(1362, "re_说明包打听", new String[][] {
			{"君主名", Role.getName()}
		});
		GenralDrawStatus = 24;
		// The old list group and info panel are destroyed first, so re-entering from status 42
		// does not leave two groups under the same name.
		CommandList.destroy(GeralDrawList, false);
		InfoPanel.destroy(GeralDrawList);		
		int btnWidth0 = UtilAPI.getButtonWidth(41);
		int btnWidth1 = UtilAPI.getButtonWidth(40);
		int btnX0 = UIHandler.NewSUIMainBakPos[2] - 15 - UtilAPI.getButtonWidth(8);
		int btnY0 = UtilAPI.getButtonHeight(11);
		int infopanelHeight = UIHandler.NewSUIMainBakPos[5] - 5 - UtilAPI.getButtonHeight(8) - 40;
		short infopanelDraw[] = {
			(short)(UIHandler.NewSUIMainBakPos[0] + 5), 
			(short)(UIHandler.NewSUIMainBakPos[4] + 5), 
			(short)(UIHandler.NewSUIMainBakPos[2] - 30), 
			(short)(infopanelHeight)
		};
		InfoPanel.newInfoPanel(Infopanel_GenralListDraw, infopanelDraw);
		{
			// The panel is resized to the wrapped text height so longer text scrolls. Its width
			// stays the background width minus 30.
			int ph = UtilAPI.getStringInRectHeight(FamousGeneralInfo, infopanelDraw[2]);
			InfoPanel.setSize(Infopanel_GenralListDraw, infopanelDraw[2], ph);
		}

		CommandList.newCmdGroup(GeralDrawList);
		Command.newCmd(CheckCmdName[0], btnX0, btnY0);// 输入框
		// The input box is centred vertically on the confirm button's row. It is offset by half
		// the height difference between button styles 8 and 11.
		CommandList.addGroupCmd(GeralDrawList, CheckCmdName[0], 
			UIHandler.NewSUIMainBakPos[0] + 5, 
			UIHandler.NewSUIMainBakPos[4] + UIHandler.NewSUIMainBakPos[5] - 20 - UtilAPI.getButtonHeight(8) + (UtilAPI.getButtonHeight(8) - UtilAPI.getButtonHeight(11)) / 2
		);

		Command.newCmd("cmd", 8, resIds_buttons[0], resIds_buttons[0], null, UtilAPI.getButtonWidth(8));
		// The confirm button is right-aligned 5 px inside the background, on the same row as the
		// input box.
		CommandList.addGroupCmd(GeralDrawList, "cmd", UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - 5 - UtilAPI.getButtonWidth(8), UIHandler.NewSUIMainBakPos[4] + UIHandler.NewSUIMainBakPos[5] - 20 - UtilAPI.getButtonHeight(8));

		Command.newCmd("cmd1", 41, resIds_buttons[1], resIds_buttons[1], null, btnWidth0);
		CommandList.addGroupCmd(GeralDrawList, "cmd1", UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);

        Command.newCmd("cmd2", 41, resIds_buttons[2], resIds_buttons[2], null, btnWidth0);
        // Centred button. For example, a background width of 400 and a button width of 80 give an
        // x offset of (400-80)/2 = 160.
        CommandList.addGroupCmd(GeralDrawList, "cmd2", UIHandler.NewSUIMainBakPos[0] + (UIHandler.NewSUIMainBakPos[2]-btnWidth0)/2, UIHandler.NewBtnY);

        Command.newCmd("cmd3", 40, resIds_buttons[3], resIds_buttons[3], null, btnWidth1);
        // Right-aligned so the button's right edge meets the background's right edge.
        CommandList.addGroupCmd(GeralDrawList, "cmd3", UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - btnWidth1, UIHandler.NewBtnY);

		// Both selection indexes restart at 1 each time the page is built.
		FamousGeneralIdx = 1;
		mainidx = 1;
	}
	
}
