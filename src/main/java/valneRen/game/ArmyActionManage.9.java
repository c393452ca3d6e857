package valneRen.game;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.data.Army;
import valneRen.data.ArmyAction;
import valneRen.data.Fief;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;
import valneRen.data.Soldier;
import valneRen.game.comUI.ItemList;

public class ArmyActionManage {
	static int SCREEN_W = BaseUtil.getScreenW();

	static final int FONT_H = BasePaint.getFontHeight(); // 字符高度

	static final int BH = UtilAPI.getButtonHeight(8);

	static int GAP_X = 5 * SCREEN_W / 240;

	static int BOX_W = 0;
	static int BOX1_H = 0;

	public static int status;
	public static int tempstatus;// 为了切换状态使用，存储前个状态
	private static int warnlableTab_Idx;// 选中左边分类的哪一项

	static byte ArmyPopupType;
	static short inArmyIdx;// 部队idx，为了进入界面保存的数据
	static long inArmyId;// 部队id，为了进入界面保存的数据

	static long callGeneralid;

	public static byte catalog_type;

	public static int catalog_idx;

	public static int catalog_curpage;

	public static byte isUpPage;// 0为往左 1为往右加载数据 2为等待返回

	static short[] Warn_buttonReturn;

	static public int statusGarrison;
	static byte sendType; // 0 部队 1 将领
	static long[] GarrisonGeneral_IDs;// 部队将领
	static short[] GarrisonDetail_buttonCall;// 呼叫
	static short[] GarrisonDetail_buttonReturn;// 返回
	static byte Garrison_MainIdx;

	static void initGarrison() {
		status = 4;
		statusGarrison = 0;

		initGarriosnDetail();
	}

	static int runGarrison() {
		// The index is narrowed through a byte, so garrison indices above 127 wrap negative; -1
		// means the garrison no longer exists and the screen falls back to the tab lists.
		inArmyIdx = (byte) ArmyAction.getGarrisonIdx(inArmyId);
		if (inArmyIdx == -1) {
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
					45, "di_提示部队返回", null));
			initTabDefend();
			initTabAll();
			return 0;
		}

		// Garrison sub-states: 0 detail, 1 check panel, 2 army popup, 3 recall confirm, 4 fief
		// chooser, 5 dispatch confirm, 6 recall path-blocked notice. Returning 0 leaves the
		// garrison screen, -1 stays.
		if (statusGarrison == 0) {
			if (runGarrisonDetail() == 0) {
				return 0;
			}
		} else if (statusGarrison == 1) {
			runGarrisonCheck();
		} else if (statusGarrison == 2) {
			if (runArmyPopup() == 0) {
				statusGarrison = 0;
			}
		} else if (statusGarrison == 3) {
			int ret = UtilAPI.runComTip();
			if (ret == 0) {
				// The recall type is set before forceRecall is called, so the request is sent with
				// type 3.
				Expedition.forceRecallType = 3;
				Expedition.forceRecall(1, new long[]{ArmyAction.getGarrisonId(inArmyIdx)},
						false);
				UtilAPI.initComConnectTip(SentenceExtraction
						.getSentenceByTitle(34,
								"di_联网提示召回", null));
				return 0;
			}

			if (ret == 1) {
				statusGarrison = 0;
			}
		} else if (statusGarrison == 4) {
			int ret = FiefManager.runComListChoose();
			if (ret == 0) {
				// Leaving the fief chooser returns to the detail view only for a single general
				// (sendType 1); a whole-army dispatch leaves the garrison screen.
				if(sendType == 1){
					statusGarrison = 0;
				}else {
					return 0;
				}
			} else if (ret == 1) {
				long fiefid = FiefManager.Fief_IDs[FiefManager.ItemListIDx];
				String name = Fief.getName(Fief.getIdx(fiefid));
				UtilAPI.initComBigTip(
						(SentenceExtraction.getSentenceByTitle(46, "di_提示确定派遣", null))+name,
						0);
				statusGarrison = 5;
			}
		} else if (statusGarrison == 5) {
			int ret = UtilAPI.runComTip();
			if (ret == 0) {
				// The fief is read again from the chooser's current index, so the confirm step
				// relies on ItemListIDx not changing between states 4 and 5.
				long fiefid = FiefManager.Fief_IDs[FiefManager.ItemListIDx];
				String name = Fief.getName(Fief.getIdx(fiefid));
				// sendType 0 sends every general of the garrison; otherwise only the general
				// picked in the detail list is sent.
				Expedition.expedition(8,
						sendType == 0 ? GarrisonGeneral_IDs : new long[]{callGeneralid}, fiefid, (byte) 0,
						(byte) 0, (byte) 0, -1);
				UtilAPI.initComConnectTip((SentenceExtraction
						.getSentenceByTitle(47,
								"di_联网派遣到", null))+name);
				return 0;
			}
			if (ret == 1) {
				// Cancelling the dispatch confirmation reopens the fief chooser instead of the
				// detail view.
				statusGarrison = 4;
			}
		} else if (statusGarrison == 6) {
			if (Expedition.runGarrisonCallBackPathNotPass() == 0) {
				statusGarrison = 0;
			}
		}

		return -1;
	}

	static void drawGarrison() {
		if (statusGarrison == 0) {
			drawGarrisonDetail();
		} else if (statusGarrison == 1) {
			drawGarrisonCheck();
		} else if (statusGarrison == 2) {
			drawGarrisonDetail();
			drawArmyPopup();
		} else if (statusGarrison == 3) {
			drawGarrisonDetail();
			UtilAPI.drawComTip();
		} else if (statusGarrison == 4) {
			FiefManager.drawComListChoose();
		} else if (statusGarrison == 5) {
			UtilAPI.drawComTip();
		} else if (statusGarrison == 6) {
			Expedition.drawGarrisonCallBackPathNotPass();
		}
	}

	// -------------------驻扎详细-------------------------
	static void initGarriosnDetail() {
		// The list below gets one row per general, so this array and the "army" item list must
		// stay the same length and order.
		GarrisonGeneral_IDs = ArmyAction.getGarrisonGeneralIds(inArmyIdx);

		BOX_W = UIHandler.NewSUIMainBakPos[2] - 10;
		BOX1_H = FONT_H * 3 + 6;

		int title_h = BaseRes.getResHeight(2526, 0);
		// Content height is the panel height minus two title bars, the info box and 10 pixels of
		// padding.
		int content_h = UIHandler.NewSUIMainBakPos[5] - 2
				* title_h - 10 - BOX1_H;

		short[] pos = { (short) (UIHandler.NewSUIMainBakPos[0] + 5),
				(short) (UIHandler.NewSUIMainBakPos[4] + 5 + title_h * 2 + BOX1_H),
				(short) (UIHandler.NewSUIMainBakPos[2] - 30),
				(short) content_h };

		int head_h = FONT_H * 2;
		// Rows are at least 55 pixels high, so that the head icon fits when two text lines are
		// shorter.
		if (head_h < 55) {
			head_h = 55;
		}
		// The old list is destroyed first, so that re-entering does not add rows to a stale list.
		ItemList.destroy("army");
		if (ItemList.newItemList("army", pos) == 0) {
			for (int i = 0; i < GarrisonGeneral_IDs.length; i++) {
				ItemList.addItem("army", head_h);
			}
		}

		int w1 = UtilAPI.getButtonWidth(40);
		int w2 = UtilAPI.getButtonWidth(41);
		int h = UtilAPI.getButtonHeight(40);
		GarrisonDetail_buttonCall = new short[] {
				UIHandler.NewSUIMainBakPos[0],// x
				(short) UIHandler.NewBtnY, (short) w2, (short) h };
		GarrisonDetail_buttonReturn = new short[] {
				(short) (UIHandler.NewSUIMainBakPos[0]
						+ UIHandler.NewSUIMainBakPos[2] - w1),
				(short) UIHandler.NewBtnY, (short) w1, (short) h };

		// Focus starts on the recall button.
		Garrison_MainIdx = 2;
	}

	/**
	 * Garrison_MainIdx: 0 check panel, 1 general list, 2 recall button, 3 return button. Key 1 and
	 * key 2 move focus between 1 and 3, but never onto 0.
	 */
	static int runGarrisonDetail() {
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}

		boolean confirm = false;

		int ret = UtilAPI.runButtonSelect();
		if (ret == 0) {
			if (BaseInput.isPointerAction(
					1,
					GarrisonDetail_buttonCall[0], GarrisonDetail_buttonCall[1],
					GarrisonDetail_buttonCall[2],
					GarrisonDetail_buttonCall[3])) {
				Garrison_MainIdx = 2;
				UtilAPI.initButtonSelect(
						GarrisonDetail_buttonCall[0],
						GarrisonDetail_buttonCall[1],
						GarrisonDetail_buttonCall[2],
						GarrisonDetail_buttonCall[3]);
			} else if (BaseInput.isPointerAction(
					1,
					GarrisonDetail_buttonReturn[0],
					GarrisonDetail_buttonReturn[1],
					GarrisonDetail_buttonReturn[2],
					GarrisonDetail_buttonReturn[3])) {
				Garrison_MainIdx = 3;
				UtilAPI.initButtonSelect(
						GarrisonDetail_buttonReturn[0],
						GarrisonDetail_buttonReturn[1],
						GarrisonDetail_buttonReturn[2],
						GarrisonDetail_buttonReturn[3]);
			} else if (BaseInput
					.isSingleKeyPressed(131072)) {
				Garrison_MainIdx = 2;
				UtilAPI.initButtonSelect();
			} else if (BaseInput
					.isSingleKeyPressed(262144)) {
				Garrison_MainIdx = 3;
				UtilAPI.initButtonSelect();
			} else {
				// Focus 0 ignores the arrow keys here and is handled by the list below, which gets
				// mode 3 instead of 2.
				if (Garrison_MainIdx != 0) {
					if (BaseInput.isSingleKeyPressed(1)) {
						if (Garrison_MainIdx > 1) {
							Garrison_MainIdx--;
						}

						BaseInput.clearKeyEvent();
					} else if (BaseInput.isSingleKeyPressed(2)) {
						if (Garrison_MainIdx < 3) {
							Garrison_MainIdx++;
						}

						BaseInput.clearKeyEvent();
					} else if (BaseInput
							.isSingleKeyPressed(65536)) {
						confirm = true;
						BaseInput.clearState();
					}
				}

				int idx = ItemList.runItemList("army",
						(Garrison_MainIdx == 0) ? 3
								: 2);
				// The list signals confirm with a value of at least 10000, focus on a row with
				// -100 or less, moving past the last row with the item count (focus goes to
				// recall), and moving above the list with -1.
				if (idx >= 10000) {
					confirm = true;
				} else if (idx <= -100) {
					Garrison_MainIdx = 1;
				} else if (idx == ItemList.getItemNum("army")) {
					Garrison_MainIdx = 2;
				} else if (idx == -1) {
					Garrison_MainIdx = 0;
				}
			}
		}

		// ret 2 means a button press has finished animating; confirm covers keys and list taps,
		// and both act on the current focus.
		if ((ret == 2) || confirm) {
			if (Garrison_MainIdx == 0) {
				initGarrisonCheck();
				statusGarrison = 1;
			} else if (Garrison_MainIdx == 1) {// 调遣

				ArmyPopupType = 3;
				// The selected list row indexes GarrisonGeneral_IDs directly, which relies on the
				// matching order set up in initGarriosnDetail.
				callGeneralid = GarrisonGeneral_IDs[ItemList
						.getSelectIdx("army")];
				initArmyPopup();
				statusGarrison = 2;
			} else if (Garrison_MainIdx == 2) {// 召回
				UtilAPI.initComBigTip((SentenceExtraction.getSentenceByTitle(
						33, "di_提示全军召回", null)), 0);

				statusGarrison = 3;
			} else if (Garrison_MainIdx == 3) {// 返回
				return 0;
			}

		}

		return -1;
	}

	static void drawGarrisonDetail() {
		UIHandler.drawNewSecondUI((short) 8907);

		int x, y, h;
		int resH = BaseRes.getResHeight(2526, 0);

		x = UIHandler.NewSUIMainBakPos[0] + 5;
		y = UIHandler.NewSUIMainBakPos[4] + 5;
		h = resH;
		BaseRes.drawPng(2526, x, y, 0);

		y += resH;
		UtilAPI.drawBox(5, x, y,
				UIHandler.NewSUIMainBakPos[2] - 10, BOX1_H);

		String[] title = new String[3];
		title[0] = SentenceExtraction.getSentenceByTitle(48,"di_当前状态", null);
		title[1] = SentenceExtraction.getSentenceByTitle(49,"di_驻防地点", null);
		title[2] = SentenceExtraction.getSentenceByTitle(12,"di_持续时间", null);

		// 驻守时间
		String duration = UtilAPI.secondToClockType((PageMain.getCurTime() - ArmyAction
				.getGarrisonStartTime(inArmyIdx)) / 1000L);

		String info[] = new String[3];
		info[0] = SentenceExtraction.getSentenceByTitle(50, "di_驻防中", null);
		info[1] = ArmyAction.getGarrisonAimName(inArmyIdx);
		info[2] = duration;

		for (int j = 0; j < title.length; j++) {
			UtilAPI.drawString(title[j], x + 5, y + 3 + FONT_H * j,
					0,
					13421772);
			UtilAPI.drawString(
					info[j],
					x + 5 + BasePaint.getStringWidth(title[j]),
					y + 3 + FONT_H * j,
					0,
					13421772);
		}

		y += BOX1_H;
		BaseRes.drawPng(2501, x, y, 0);
		y += h;

		int aX, aY, aW, aH, aIH, aSY;
		int[] posInfo = ItemList.getPosInfo("army");
		aX = posInfo[0];
		aY = posInfo[1];
		aH = posInfo[3];
		aSY = posInfo[4];
		// 盒子高，盒子间距为3像素
		aIH = (posInfo[5] / ItemList.getItemNum("army")) - 3;
		aW = posInfo[2];
		// When no scrollbar is needed, its 20-pixel strip is given back to the rows.
		if (!ItemList.drawScroll("army", aX + aW, aY + 5, aH - 10))
		{
			aW += 20;
		}

		int[] oldClip = BasePaint.getClip();
		BasePaint.setClip(aX, aY, aW, aH);
		for (int i = 0; i < ItemList.getItemNum("army"); i++) {
			int iY = ItemList.getItemPos("army", i);
			// Only rows that overlap the visible window after scrolling are drawn; the clip trims
			// partial rows.
			if (iY + aIH - aSY > 0 && iY - aSY < aH) {
				boolean selected = false;
				if ((Garrison_MainIdx == 1)
						&& (ItemList.getSelectIdx("army") == i)) {
					selected = true;
				}

				UtilAPI.drawBox(5, aX, aY + iY - aSY, aW, aIH);
				int armyIdx = General.getIdx(0, GarrisonGeneral_IDs[i]);

				// 头像
				short headIdx = UtilAPI.getAsynchronousIcon(General
						.getHead(0, armyIdx), 0);
				int head_w = BaseRes.getResWidth(headIdx, 0);
				int head_h = BaseRes.getResHeight(headIdx, 0);
				BaseRes.drawPng(headIdx, aX+ 5, aY + iY+ 3 - aSY, 0);

				short guanhuan = (short) General.getGuanhuan(0, armyIdx);
				if (guanhuan>0)
				{
					int guanhuan_id = UIHandler.GetGuanHuanUIEffects(guanhuan);
					if (guanhuan_id>0)
					{
						int guanhuang_x =0,guanhuang_y = 0;
						guanhuang_x= aX+5+head_w/2;
						guanhuang_y = aY + iY+ 3 - aSY+head_h/2;
						// The sprite name includes the general id, so each general keeps its own
						// animation state from frame to frame.
						String gh_sprite = "armyGarrisonDetail_guanhuan" + GarrisonGeneral_IDs[i];
						BaseRes.newSprite(gh_sprite, guanhuan_id,0,0);
						// The sprite is restarted when isPlaying returns 1, so the effect loops.
						if (1 == BaseRes.isPlaying(gh_sprite))//播放结束，再重新播放
						{
							BaseRes.playSprite(gh_sprite, 0,-1);
						}
						
						BaseRes.setSpriteX(gh_sprite,  guanhuang_x);
						BaseRes.setSpriteY(gh_sprite, guanhuang_y);
						BaseRes.runSprite(gh_sprite);
						BaseRes.drawSprite(gh_sprite, 0);
					}
				}
				// 名称
				UtilAPI
						.drawString(
								General.getName(0,
										armyIdx), aX + 5
										+ (int) head_w + 10, aY + iY + 3 - aSY,
								0,
								selected ? 8321219
										: UIHandler.SysFontColor[2]);
				
				String level = "("+SentenceExtraction.getSentenceByTitle(32, "res_将领等级", new String[][]{{"等级",""+General.getLevel(0, armyIdx)}}) +")";
				UtilAPI.drawString(level, aX
						+ 5 + head_w + 15+BasePaint.getStringWidth(General.getName(0,armyIdx)), aY
						+ iY + 3 - aSY, 0,
						selected ? 16383799
								: UIHandler.SysFontColor[2]);

				// 带兵
				UtilAPI
						.drawString(
								(SentenceExtraction.getSentenceByTitle(31/* 带兵 */,"di_带兵", null))
										+ Soldier.getName(Army
												.getSoldierType(General
														.getArmys(
																0,
																armyIdx)))
										+ Army
												.getSoldierNum(General
														.getArmys(
																0,
																armyIdx)),
								aX
										+ 5 + head_w + 10, aY
										+ BasePaint.getFontHeight() + iY + 3
										- aSY, 0,
								selected ? 6280918
										: UIHandler.SysFontColor[2]);
				if (selected) {
					UtilAPI.drawBox(3, aX - 3, aY + iY- aSY - 3,
							aW + 3 + 3, aIH + 3 + 3);
				}
			}
		}
		// The caller's clip is restored, so that the buttons below are not clipped to the list.
		BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);

		UtilAPI.drawButton(GarrisonDetail_buttonCall[0],
				GarrisonDetail_buttonCall[1], 41,
				GarrisonDetail_buttonCall[2],
				2622, Garrison_MainIdx == 2);

		UtilAPI.drawButton(GarrisonDetail_buttonReturn[0],
				GarrisonDetail_buttonReturn[1], 40,
				GarrisonDetail_buttonReturn[2],
				2547,
				Garrison_MainIdx == 3);

	}

	// --------------------驻扎查看-------------------------
	static void initGarrisonCheck() {
		BOX_W = UtilAPI.ComSecondUI_W - 10;
		BOX1_H = UtilAPI.ComSecondUI_CONTENT_H - 15 - BH;

		int w = 50 + GAP_X * 2;
		int y = UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 5 - BH;
		int h = BH;
		int x = (SCREEN_W - w) / 2;
		Warn_buttonReturn = new short[] { (short) x, (short) y, (short) w,
				(short) h };
	}

	static void runGarrisonCheck() {
		boolean confirm = false;

		int ret = UtilAPI.runButtonSelect();
		if (ret == 0) {
			if (BaseInput.isPointerAction(1,
					Warn_buttonReturn[0], Warn_buttonReturn[1],
					Warn_buttonReturn[2], Warn_buttonReturn[3])) {
				UtilAPI.initButtonSelect(Warn_buttonReturn[0],
						Warn_buttonReturn[1], Warn_buttonReturn[2],
						Warn_buttonReturn[3]);
			} else if (BaseInput.isSingleKeyPressed(65536)) {
				confirm = true;
				BaseInput.clearState();
			}
		}

		if ((ret == 2) || confirm) {
			initGarriosnDetail();
			statusGarrison = 0;
		}
	}

	static void drawGarrisonCheck() {
		UIHandler.drawComSecondUI((short) 8326);

		int x, y, w, h;
		// 状态面板框
		x = UtilAPI.ComSecondUI_X + 5;
		y = UtilAPI.ComSecondUI_CONTENT_Y + 5;
		w = BOX_W;
		h = BOX1_H;
		UtilAPI.drawBox(5, x, y, w, h);

		// 返回按钮
		UtilAPI.drawButton(Warn_buttonReturn[0], Warn_buttonReturn[1],
				8, Warn_buttonReturn[2],
				2547, true);

	}

	// ==========================================================
	/**
	 * 请求行营所有行为信息。
	 * 
	 */
	static boolean IsReqArmyAction = false;
	/**
	 * reqType is stored so that the response handler knows whether to rebuild the tab view; only
	 * type 0 does so.
	 */
	static int reqType;

	public static void reqArmyAction(int type, long armyid, int mapx, int mapy) {
		IsReqArmyAction = true;
		reqType = type;
		String name = "reqArmyAction";
		BaseIO.openDos(name);
		// Packet body: a byte of 7, the army id, then map x and y narrowed to shorts; it is sent
		// as packet 5632.
		BaseIO.writeByte(name, (byte) 7);
		BaseIO.writeLong(name, armyid);
		BaseIO.writeShort(name, (short) mapx);
		BaseIO.writeShort(name, (short) mapy);
		byte[] sdata = BaseIO.dos2DataArray(name);
		BaseIO.closeDos(name);
		PacketBuffer.addSendPacket((short) 5632, sdata);

		UtilAPI.initComConnectTip((SentenceExtraction.getSentenceByTitle(
				1, "di_联网军情获取", null)));
	}

	public static void reqArmyActionResult(String name) {
		IsReqArmyAction = false;
		ArmyAction.loadAllActions(name);

		// 收起提示框
		UtilAPI.setIsTip(false);

		// 回到打开界面
		if (reqType == 0)
			initTabAll();
	}

	/**
	 * 请求过滤类型部队信息。
	 * 
	 */
	public static void REQ_FILTERARMY(int armyid, int mapx, int mapy) {
		String name = "REQ_FILTERARMY";
		BaseIO.openDos(name);
		// The armyid argument is written as a single byte, so only values 0 to 255 arrive intact.
		BaseIO.writeByte(name, (byte) armyid);
		BaseIO.writeShort(name, (short) mapx);
		BaseIO.writeShort(name, (short) mapy);
		byte[] sdata = BaseIO.dos2DataArray(name);
		BaseIO.closeDos(name);
		PacketBuffer.addSendPacket((short) 5634, sdata);

		UtilAPI.initComConnectTip((SentenceExtraction.getSentenceByTitle(
				1, "di_联网军情获取", null)));
		IsReqArmyAction = true;
	}

	public static void RESP_FILTERARMY(String name) {
		ArmyAction.loadGuardTypeActions(BaseIO.readInt(name), name);
		// 收起提示框
		UtilAPI.setIsTip(false);
		IsReqArmyAction = false;

		// On the catalog screen (status 6), isUpPage shows which way the page was loaded. 0 (left)
		// steps the page back and resets to 1; 1 (right) steps forward only after page 0; 2
		// (waiting) resets to 1 without a page change.
		if (ArmyActionManage.status == 6) {
			if (ArmyActionManage.isUpPage == 0) {
				ArmyActionManage.isUpPage = 1;
				catalog_curpage--;
			} else {
				if ((catalog_curpage > 0)
						&& (ArmyActionManage.isUpPage == 1)) {
					catalog_curpage++;
				}
			}

			if (ArmyActionManage.isUpPage == 2) {
				ArmyActionManage.isUpPage = 1;
			}
			ArmyActionManage.initCatalog(ArmyActionManage.catalog_type,
					ArmyActionManage.catalog_idx);
		} else {
			// From statuses 3 and 5 the catalog is rebuilt only if it was the previous screen, and
			// the warning tab is always refreshed.
			if (ArmyActionManage.status == 3) {
				if ((ArmyActionManage.tempstatus == 6)) {
					ArmyActionManage.initCatalog(ArmyActionManage.catalog_type,
							ArmyActionManage.catalog_idx, false);
				}
			} else if (ArmyActionManage.status == 5) {
				if (ArmyActionManage.tempstatus == 6) {
					ArmyActionManage.initCatalog(ArmyActionManage.catalog_type,
							ArmyActionManage.catalog_idx, false);
				}
			}

			initTabWarningType(ArmyActionManage.warnlableTab_Idx, false);
		}
	}
}
