/*
 * Runs the detail screen for one battle tactic as a static state machine. Init loads the tactic's
 * definition, ownership, experience and configured-general data into static fields, then opens
 * either the unlock/study view or the level-up view. The caller then calls run each frame for
 * input and draw for rendering; both dispatch on status and on the nested levelUpStatus or
 * doLockStatus. Server actions go through CpBattleTactics behind a connection tip, and later
 * frames poll its flags; a result of 0 sets isNeedReset and reloads the data. Because all state is
 * static, only one detail screen can be live at a time, and Init must run before run or draw.
 */
package valneRen.game.battletactics;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;

import valneRen.PageMain;
import valneRen.data.ArmyAction;
import valneRen.data.BattleTactics;
import valneRen.data.BattleTacticsDef;
import valneRen.data.General;
import valneRen.data.Mansion;
import valneRen.data.SentenceExtraction;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.commander.CommanderMansionManager;

/**
 * Keeps every piece of screen state in static fields, so the fields hold the last tactic loaded
 * until initData or init overwrites them.
 */
public class BattleTacticsDetail{

	/**
	 * Copied from the owned tactic's status, or 0 when the tactic is not in the owned list. Values
	 * 0 and 1 select the unlock/study view and any other value selects the level-up view. drawMain
	 * uses it as an index into a four-entry image array.
	 */
	private static int showType = 0;

	/**
	 * Layout of the information box under the list area, as {x, y, w, h}; it sits 5 pixels below
	 * listPos and is 70 pixels tall.
	 */
	private static short[] showInfoPos;
	private static short[] listPos;
	/**
	 * Button layout arrays hold {x, y, w, h, btnType}; drawMain passes index 4 as the button type
	 * and index 2 as the width.
	 */
	private static short[] skilldetail_return;
	private static short[] skilldetail_sure;
	/**
	 * Button held in the unlock/study view: -1 none, 1 return, 2 confirm. It is set on
	 * pointer-down and acted on when runButtonSelect later reports 2.
	 */
	private static int commander_btnSel;

	// 状态机
	private static int status;
	/**
	 * Top-level states: status_main is the unlock/study view, status_doLock is the unlock
	 * confirmation flow and status_levelUp is the level-up view of an opened tactic.
	 */
	private static int status_main = 0;
	private static int status_doLock = 1;
	private static int status_levelUp = 3;

	private static short skillId;
	private static String skillName;
	private static short skillIcon;
	private static int skillStar;

	/**
	 * Count of lit stars. Stars whose index is below this value use the lit image and the rest use
	 * the plain one.
	 */
	private static int skillLevelUpStar;
	private static int skillLevel;
	private static int skillStatus;
	private static int skillMoulueNeed;
	private static String skillEffect;
	// 解开技能需要的战法书
	private static short skillItemId;
	private static short skillItemIcon;
	private static String skillItemName;
	// 战法经验
	private static int skillcurExp;
	private static int skilllevelExp;
	// 是否需要进阶；战法等级是否到达上限
	private static boolean skillLevelAdvance = false;
	private static boolean skillIsLevelMax;

	// 下一个技能的等级属性
	private static int skillNextMoulueNeed;
	private static String skillNextLevelEffect;

	// 可研究当前战法的武将
	public static long skillUpGeneralId;
	private static String skillUpGeneralName;
	/**
	 * General status, overwritten with 6 when that general's expedition state is 1. Status 6
	 * blocks upgrade and reset and draws a badge on the icon.
	 */
	private static int skillUpGeneralStatus;

	// 战法书残页（经验）数组
	private static short[] skillItemIds;
	private static String[] skillItemNames;
	private static short[] skillItemIcons;
	private static int[] skillItemNums;
	private static int[] skillItemMaxs;
	
	/**
	 * Set true after any server action succeeds and cleared only by Init, so the caller can tell
	 * that owned-tactic data changed while this screen was open.
	 */
	private static boolean isNeedReset=false;

	public static boolean GetIsNeedReset(){
		return isNeedReset;
	}
	public static short GetSkillId(){
		return skillId;
	}
	public static long GetUpGeneralId(){
		return skillUpGeneralId;
	}

	/**
	 * Fills every display field from the definition table, the owned-tactic list, the book-piece
	 * table, Mansion and General. If the definition index is negative, nothing is updated and the
	 * previous tactic's values remain. Example: for a tactic that is not owned, showType becomes
	 * 0, the level becomes 1 and the requirement becomes getSkillUpNeedBookNum(skillStar, 0).
	 */
	private static void initData(short skillid){
		skillId = skillid;
		// 基础信息
		int skillIdx = BattleTacticsDef.getIdx(skillId);
		if (skillIdx >= 0){
			skillName = BattleTacticsDef.getNames(skillIdx);
			skillIcon = BattleTacticsDef.getIcons(skillIdx);
			skillStar = BattleTacticsDef.getStars(skillIdx);
			if (skillIcon <= 0){
				skillIcon = 12634;
			}
			// 状态和经验信息
			skillLevel = 0;
			// Position in the owned-tactics list, which is separate from the definition index
			// skillIdx; the two must not be mixed when reading tables.
			int _skillIdx = BattleTactics.getSkillIdx(skillId);
			if (_skillIdx >= 0){
				// 经验
				skillcurExp = BattleTactics.getSkillExps(_skillIdx);
				skillLevel = BattleTactics.getSkillLevels(_skillIdx);
				skillStatus = BattleTactics.getSkillStatus(_skillIdx);
				skillLevelUpStar = BattleTactics.getSkillStars(_skillIdx);
				skillIsLevelMax = BattleTactics.getSkillIsLevelUpMax(_skillIdx);
				skillLevelAdvance = BattleTactics.getSkillIsJinjie(_skillIdx);
				showType = skillStatus;
			} else{
				showType = 0;
				skillLevelUpStar = 0;
			}
			// An unlearned tactic reports level 0, which is raised to 1 so the level tables below
			// are queried with a usable level.
			if (skillLevel == 0){
				skillLevel = 1;
			}

			// Only the level-up view measures progress in experience; the other views measure the
			// unlock requirement in book pieces.
			if (showType == 2){
				skilllevelExp = BattleTacticsDef.getLevelNeedExps(skillIdx, skillLevel);
			} else{
				skilllevelExp = BattleTactics.getSkillUpNeedBookNum(skillStar, 0);
			}

			skillMoulueNeed = BattleTacticsDef.getLevelNeedSPs(skillIdx, skillLevel);
			if (skillLevel == 0){
				skillEffect = "战法无效果";
			} else{
				skillEffect = BattleTacticsDef.getLevelEffectDecs(skillId, skillLevel);
			}
			skillItemId = BattleTacticsDef.getNeedBooks(skillIdx);
			// If the piece is not found, skillItemIcon and skillItemName keep the values from an
			// earlier load.
			int idx = BattleTacticsDef.GetBookPieceIdx(skillItemId);
			if (idx >= 0){
				skillItemIcon = BattleTacticsDef.GetBookPieceIcon(idx);
				skillItemName = BattleTacticsDef.GetBookPieceName(idx)+"残页";
				if (skillItemIcon <= 0){
					skillItemIcon = 12634;
				}
			}
			// Only the level-up view needs next-level data and the requirement arrays read by
			// drawSkillLevelUp and runSkillLevelUpMain.
			if (showType == 2){
				// 下一个技能的属性
				int lvInt = skillLevel + 1;
				skillNextMoulueNeed = BattleTacticsDef.getLevelNeedSPs(skillIdx, lvInt);
				skillNextLevelEffect = BattleTacticsDef.getLevelEffectDecs(skillId, lvInt);

				int MAX_ITEMS = 1;
				skillItemIds = new short[MAX_ITEMS];
				skillItemNames = new String[MAX_ITEMS];
				skillItemIcons = new short[MAX_ITEMS];
				skillItemNums = new int[MAX_ITEMS];
				skillItemMaxs = new int[MAX_ITEMS];
				// When advancing, the requirement is the piece count for the next star. For
				// example, with 2 lit stars it asks getSkillUpNeedBookNum for star 3 and compares
				// that with the pieces owned.
				if (skillLevelAdvance){
					short needBook = BattleTacticsDef.getNeedBooks(skillIdx);
					short maxBookNum = BattleTactics.getSkillUpNeedBookNum(skillStar, skillLevelUpStar+1);
					int haveBookNum = BattleTactics.getBookNum(needBook);
					for (int idx1 = 0; idx1 < MAX_ITEMS; idx1++){
						skillItemIds[idx1] = needBook;
						skillItemNums[idx1] = haveBookNum;
						skillItemMaxs[idx1] = maxBookNum;
						int bookIdx=BattleTacticsDef.GetBookPieceIdx(needBook);
						if(bookIdx>=0){
							skillItemIcons[idx1] = BattleTacticsDef.GetBookPieceIcon(bookIdx);
							skillItemNames[idx1] = BattleTacticsDef.GetBookPieceName(bookIdx)+ SentenceExtraction.getSentenceByTitle(3224,
									"di_残页", null);
						}
					}
				} else{
					// When levelling, the requirement is the experience gap between the next level
					// and the current one. For example, table values of 100 at level 3 and 250 at
					// level 4 give a maximum of 150, compared against the shared tactic experience
					// from Mansion.
					String zhanfaExpTypeStr = SentenceExtraction.getSentenceByTitle(1236, "di_经验", null);
					for (int idx1 = 0; idx1 < MAX_ITEMS; idx1++){
						int curLevelNeedExp = 0;
						int lastLevel = lvInt - 1;
						if (lastLevel < 1){
							lastLevel = 1;
						}
						curLevelNeedExp = BattleTacticsDef.getLevelNeedExps(skillIdx, lastLevel);

						skillItemMaxs[idx1] = BattleTacticsDef.getLevelNeedExps(skillIdx, lvInt)
								- curLevelNeedExp;
						if (_skillIdx >= 0){
							skillItemNums[idx1] = (int) Mansion.getZhanfaExp();
						}
						// In the experience case the id slot holds the loop index rather than an
						// item id, and the icon is a fixed resource.
						skillItemIds[idx1] = (short) idx1;
						skillItemNames[idx1] = zhanfaExpTypeStr;
						skillItemIcons[idx1] = 12655;
					}
				}
				// 拥有战法的武将
				long ghId = Mansion.getGeneralIdBySkill(skillId);
				// The name and status are reset before the lookup so that an unconfigured tactic
				// does not show the previous general.
				skillUpGeneralName = "";
				skillUpGeneralStatus = 0;
				skillUpGeneralId = ghId;
				if (skillUpGeneralId > 0){// 有武将配置该战法
					int ghIdx = General.getIdx(0, skillUpGeneralId);
					if (ghIdx >= 0){
						skillUpGeneralName = General.getName(0, ghIdx);
						skillUpGeneralStatus = General.getStatus(0, ghIdx);
						// The expedition check runs only for a general whose status is positive;
						// an expedition in state 1 maps the status to 6.
						if (skillUpGeneralStatus > 0){
							// 当前武将是否处于征战状态
							int guanguangIdx = ArmyAction
									.getExpeditionIdxByGeneralId(skillUpGeneralId);
							if (guanguangIdx >= 0){
								int expeditionStatus = ArmyAction.getExpeditionState(guanguangIdx);
								if (expeditionStatus == 1){
									skillUpGeneralStatus = 6;
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Public entry point. It clears isNeedReset and then loads the data. Reloads after server
	 * actions call init directly, so the flag they set stays visible to the caller.
	 */
	public static void Init(short skillId){
		isNeedReset=false;
		init(skillId);
	}
	/**
	 * Loads the data and chooses the view from showType. After a reset or upgrade this may switch
	 * views; for example, a disassembled tactic whose status falls back to 0 or 1 returns to the
	 * unlock view.
	 */
	private static void init(short skillId){

		initData(skillId);
		if (showType == 0 || showType == 1){
			// 未开启，点击开启
			status = status_main;
			initMain();
		} else{// 已开启，升级界面
			status = status_levelUp;
			initSkillLevelUpMain();
		}

	}

	/**
	 * Delegates to run and returns its result.
	 */
	public static int runState(int bottomSel){
		return run();
	}

	/**
	 * Returns 0 when the return button is released (leave the screen), 100 when the skill-config
	 * sub-screen finishes, and -1 otherwise. In the main state, result 2 opens the unlock
	 * confirmation and result 1 (study confirm) keeps the screen with -1. In the unlock state,
	 * result 0 goes back to main and result 1 reloads.
	 */
	public static int run(){
		if (status == status_main){
			int ret = runMain();
			if (ret == 0){
				return 0;
			} else if (ret == 1){
				return -1;
			} else if (ret == 2){
				status = status_doLock;
				initDoLockMain();
			}
		} else if (status == status_doLock){
			int ret = runDoLockMain();
			if (ret == 0){
				status = status_main;
			} else if (ret == 1){
				status = status_main;
				init(skillId);
			}
		} else if (status == status_levelUp){
			// 升级分支
			int returntmp = runSkillLevelUpMain();
			if (returntmp == 0){
				return 0;
			}else if(returntmp == 100){
				return returntmp;
			}
		}
		return -1;
	}

	/**
	 * During the unlock flow the main view is drawn first so the tip appears over it.
	 */
	public static void draw(){
		if (status == status_main){
			drawMain();
		} else if (status == status_doLock){
			drawMain();
			drawDoLockMain();
		} else if (status == status_levelUp){
			// 升级分支
			drawSkillLevelUpMain();
		}
	}

	/**
	 * Computes the unlock/study layout from the shared panel rectangle. The return button is
	 * placed at the right edge using the width of button type 17, while its own size comes from
	 * type 40. The list area is inset by 8 pixels on each side and is 80 pixels shorter than the
	 * panel.
	 */
	private static void initMain(){
		// 返回，确定
		int w;
		int h;
		int btnType = 40;
		w = UtilAPI.getButtonWidth(btnType);
		h = UtilAPI.getButtonHeight(btnType);

		skilldetail_return = new short[] {
				(short) (UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - UtilAPI
						.getButtonWidth(17)), (short) UIHandler.NewBtnY, (short) w, (short) h, (short) btnType };
		skilldetail_sure = new short[] { (short) (UIHandler.NewSUIMainBakPos[0] + 10),
				(short) UIHandler.NewBtnY, (short) w, (short) h, (short) btnType };
		commander_btnSel = -1;

		int orgX = UIHandler.NewSUIMainBakPos[0] + 3;
		int orgY = UIHandler.NewSUIMainBakPos[4] + 5;
		int width = UIHandler.NewSUIMainBakPos[2] - 6;
		int height = UIHandler.NewSUIMainBakPos[5] - 80;

		listPos = new short[] { (short) (orgX + 5), (short) (orgY), (short) (width - 10),
				(short) height };
		showInfoPos = new short[] { listPos[0], (short) (orgY + height + 5), listPos[2], 70 };
	}

	/**
	 * Uses two phases: pointer-down records which button is held, and release (runButtonSelect
	 * returning 2) acts on it. Confirm returns 2 (start unlock) only when showType is 0, and 1
	 * only when it is 1. The header return calls PageMain.invokeReturn on its own path.
	 */
	private static int runMain(){
		// 返回0，学习中1，解锁2
		if (UIHandler.runNewSUIReturn() == 0){
			PageMain.invokeReturn();
		}
		int btnSel = UtilAPI.runButtonSelect();
		if (btnSel == 0){
			commander_btnSel = 0;
			if (BaseInput.isPointerAction(1, skilldetail_return[0], skilldetail_return[1],
					skilldetail_return[2], skilldetail_return[3])){
				UtilAPI.initButtonSelect(skilldetail_return[0], skilldetail_return[1],
						skilldetail_return[2], skilldetail_return[3]);
				commander_btnSel = 1;
				return -1;
			} else if (BaseInput.isPointerAction(1, skilldetail_sure[0], skilldetail_sure[1],
					skilldetail_sure[2], skilldetail_sure[3])){
				UtilAPI.initButtonSelect(skilldetail_sure[0], skilldetail_sure[1],
						skilldetail_sure[2], skilldetail_sure[3]);
				commander_btnSel = 2;
				return -1;
			}
		} else if (btnSel == 2){
			if (commander_btnSel == 1){
				return 0;
			} else if (commander_btnSel == 2){
				if (showType == 0){
					return 2;
				} else if (showType == 1){
					return 1;
				}
			}
		}
		return -1;
	}

	/**
	 * The confirm button image is chosen by showType, so the unlock and study states show
	 * different labels on the same button.
	 */
	private static void drawMain(){
		int h;
		// 绘制界面
		h = UIHandler.FontH;
		int[] skillTypeImg = new int[] { 2950, 12671, 12671, 2573 };
		UIHandler.drawNewSecondUI((short) 12679);
		UtilAPI.drawButton(skilldetail_return[0], skilldetail_return[1], skilldetail_return[4],
				skilldetail_return[2], 2547, commander_btnSel == 1);

		UtilAPI.drawButton(skilldetail_sure[0], skilldetail_sure[1], skilldetail_sure[4],
				skilldetail_sure[2], skillTypeImg[showType], commander_btnSel == 2);
		UtilAPI.drawBox(7, showInfoPos[0], showInfoPos[1], showInfoPos[2], showInfoPos[3]);

		// Icon, stars, name and effect text are drawn for both the unlock and study states.
		if (showType <= 1){
			// 技能图标
			int w, imgH;
			w = BaseRes.getResWidth(skillIcon, 0);
			imgH = BaseRes.getResHeight(skillIcon, 0);

			int boxW = w + 6;
			int boxH = imgH + 6;

			int imgX = listPos[0] + (listPos[2] - w) / 2;
			int imgY = listPos[1] + 20;
			UtilAPI.drawBox(31, imgX, imgY, boxW, boxH);

			BaseRes.drawPng(skillIcon, imgX + 3, imgY + 3, 0);

			int starImg = 931;
			int startW = BaseRes.getResWidth(starImg, 0);
			int starH = BaseRes.getResHeight(starImg, 0);
			int orgX = imgX;
			int orgY = imgY;
			// Centres the star row over the icon box. For example, with boxW 66 and three stars 16
			// pixels wide, the row starts (66 - 48) / 2 = 9 pixels in.
			int startStartX = orgX + (boxW - skillStar * startW) / 2;

			int startStartY = orgY - starH;

			for (int sIdx = 0; sIdx < skillStar; sIdx++){
				int img = starImg;
				if (sIdx < skillLevelUpStar){
					img = 930;
				}
				BaseRes.drawPng(img, startStartX, startStartY, 0);
				startStartX += startW;
			}

			// 名称
			orgX = imgX + (boxW - BasePaint.getStringWidth(skillName)) / 2;
			orgY = imgY + boxH;
			BasePaint.setColor(0xd3c9c9);
			BasePaint.drawString(skillName, orgX, orgY, 0);

			BasePaint.setColor(0xfff000);
			String str = SentenceExtraction.getSentenceByTitle(3158, "di_战法效果", null);
			orgX = listPos[0] + 15;
			orgY = listPos[1] + 110;
			int labW = BasePaint.getStringWidth(str);
			BasePaint.drawString(str, orgX, orgY, 0);

			BasePaint.setColor(0xd3c9c9);
			String str2 = "（" + SentenceExtraction.getSentenceByTitle(3159, "di_每次释放谋略值", null)
					+ ":" + skillMoulueNeed + "）";
			BasePaint.drawString(str2, orgX + labW + 10, orgY, 0);

			orgX += 15;
			orgY += h + 5;

			int width = listPos[2] - 30;
			int rectH = (h + 2) * 5;

			BasePaint.setColor(0xd3c9c9);
			BasePaint.drawStringRect(skillEffect, orgX, orgY, orgX, orgY, width, rectH);
		}

		// Unlock requirement row: label, piece icon, piece name and have/need count. The count
		// turns red while the owned pieces are fewer than skilllevelExp.
		if (showType == 0){
			// 未开启
			int w = BaseRes.getResWidth(skillIcon, 0);
			int h1 = BaseRes.getResHeight(skillIcon, 0);

			int orgX, orgY, width1;
			BasePaint.setColor(0xfff000);
			String str = SentenceExtraction.getSentenceByTitle(3160, "di_解锁需求", null);
			orgX = showInfoPos[0] + 15;
			orgY = showInfoPos[1] + (showInfoPos[3] - h) / 2;
			width1 = BasePaint.getStringWidth(str);
			BasePaint.drawString(str, orgX, orgY, 0);

			// 绘制需求
			BasePaint.setColor(0xd3c9c9);
			orgX += width1 + 20;
			orgY = showInfoPos[1] + (showInfoPos[3] - h1) / 2;
			BaseRes.drawPng(skillItemIcon, orgX, orgY, 0);

			orgX += w + 10;
			orgY += (h1 - h) / 2;
			width1 = BasePaint.getStringWidth(skillItemName);
			BasePaint.drawString(skillItemName, orgX, orgY, 0);

			int curNum = 0;
			int needNum = skilllevelExp;
			curNum = BattleTactics.getBookNum(skillItemId);
			if (curNum < needNum){
				BasePaint.setColor(0xff0000);
			} else{
				BasePaint.setColor(0xd3c9c9);
			}
			orgX += width1 + 10;
			str = curNum + "/" + needNum;
			BasePaint.drawString(str, orgX, orgY, 0);
		} else if (showType == 1){
			// 正在学习
			int orgX, orgY;
			BasePaint.setColor(0xfff000);
			String str = SentenceExtraction.getSentenceByTitle(3161, "di_战法学习进度", null) + skillcurExp
					+ "/" + skilllevelExp;

			orgX = showInfoPos[0] + (showInfoPos[2] - BasePaint.getStringWidth(str)) / 2;
			orgY = showInfoPos[1] + 15;
			BasePaint.drawString(str, orgX, orgY, 0);

			orgX = showInfoPos[0] + (showInfoPos[2] - 235) / 2;
			orgY = showInfoPos[1] + showInfoPos[3] / 2 + 5;
			// Progress percentage for the bar; 30 of 120 gives 25. A zero requirement shows 90
			// instead of dividing by zero.
			int per = 100;
			if (skilllevelExp == 0){
				per = 90;
			} else{
				per = 100 * skillcurExp / skilllevelExp;
			}

			UtilAPI.drawLoading2(orgX, orgY, 235, per, 0);
		}
	}

	/**
	 * Every entry to the level-up view starts from its main sub-state and rebuilds the layout and
	 * the effect panel.
	 */
	private static void initSkillLevelUpMain(){
		levelUpStatus = levelUpStatus_Main;

		initSkillLevelUp();
	}

	/**
	 * Returns 0 to leave the screen, 100 when the config sub-screen reports completion, and -1
	 * otherwise. Sub-states that wait on the server leave the tip when it is dismissed, but they
	 * poll the CpBattleTactics flags independently, so success can arrive either way.
	 */
	private static int runSkillLevelUpMain(){
		if (levelUpStatus == levelUpStatus_Main){
			int ret = runSkillLevelUp();
			if (ret == 0){
				return 0;
			} else if (ret == 1){
				// 进阶或升级
				if (skillUpGeneralStatus == 6){
					// 不能进行配置
					UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(3175,
							"di_战斗状态无法配置", null), 1);
				} else if (skillLevelAdvance){
					CpBattleTactics.REQ_SHUAIFU_STUDY_ZHANFA(skillId);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808,
							"di_联网数据载入中", null));
					UtilAPI.setIsTimeoutRetip(false);
					UtilAPI.setIsTip(false);
					levelUpStatus = levelUpStatus_jinjie;
				} else if (!skillIsLevelMax){
					// 经验不足时提示兑换，否则发送升级协议
					boolean expNonEnough = false;
					// Only the single requirement slot is checked. Too little experience opens the
					// exchange prompt instead of sending the request.
					for (int s = 0; s < 1; s++){
						if (skillItemMaxs.length > 0 && skillItemMaxs[s] > skillItemNums[s]){
							String str = "战法经验不足，是否前往兑换？";
							UtilAPI.initComBigTip(str, 0);
							levelUpStatus = levelUpStatus_expNonEnough;
							expNonEnough = true;
							break;
						}
					}
					if (!expNonEnough){
						// 确定发送协议
						CpBattleTactics.REQ_SHUAIFU_UPGRADE_ZHANFA(skillId);
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808,
								"di_联网数据载入中", null));
						UtilAPI.setIsTimeoutRetip(false);
						UtilAPI.setIsTip(false);
						levelUpStatus = levelUpStatus_LevelUp;
					}
				}
			} else if (ret == 2){
				if (skillUpGeneralStatus == 6){
					// 不能进行配置
					UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(3175,
							"di_战斗状态无法配置", null), 1);
				} else{
					// 重置
					levelUpStatus = levelUpStatus_reset;
					// The gold cost is inserted into the localized sentence through the tag pair.
					int resetNum = BattleTactics.getNeedResetGoldNum();
					String[][] tagInfos1 = { { "黄金数", "" + resetNum } };
					String str = SentenceExtraction.getSentenceByTitle(3164, "re_重置战法提示",
							tagInfos1);
					UtilAPI.initComBigTip(str, 0);
				}
			} else if (ret == 3){

				// Hands control to the commander skill-config screen for the configured general
				// until it returns 0 (back) or 1 (done).
				levelUpStatus = levelUpStatus_ChangeGeneral;
				CommanderMansionManager.initSkillConfig(skillUpGeneralId, (short) -1);
			}
		} else if (levelUpStatus == levelUpStatus_reset){
			// Confirming the reset prompt sends the disassemble request; cancelling goes straight
			// back to the main sub-state.
			int ret = UtilAPI.runComTip();
			if (ret == 0){
				levelUpStatus = levelUpStatus_resetProcess;
				CpBattleTactics.REQ_SHUAIFU_DISASSEMBLE_ZHANFA(skillId);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808,
						"di_联网数据载入中", null));
				UtilAPI.setIsTimeoutRetip(false);
				UtilAPI.setIsTip(false);
			} else if (ret == 1){
				levelUpStatus = levelUpStatus_Main;
			}
		} else if (levelUpStatus == levelUpStatus_ChangeGeneral){
			// 武将战法配置
			int ret = CommanderMansionManager.runSkillConfig(UtilAPI.runButtonSelect());
			if (ret == 0){
				levelUpStatus = levelUpStatus_Main;
			} else if (ret == 1){
				return 100;

			}
		} else if (levelUpStatus == levelUpStatus_LevelUp){
			// 升级中
			int ret = UtilAPI.runComTip();
			if (ret == 0){
				levelUpStatus = levelUpStatus_Main;
			}
			// On success, init reloads the data, which also resets levelUpStatus to main and
			// rebuilds the layout. The flag then lets the next draw start the level-up sprite.
			if (CpBattleTactics.GetIsReqUpgrade_zhanfa() > 0){
				if (CpBattleTactics.GetIsReqUpgrade_zhanfa_result() == 0){
					isNeedReset=true;
					init(skillId);
					// 升级成功
					isShowLevelUpSprite = true;
				}
			}
		} else if (levelUpStatus == levelUpStatus_resetProcess){
			int ret = UtilAPI.runComTip();
			if (ret == 0){
				levelUpStatus = levelUpStatus_Main;
			}
			if (CpBattleTactics.GetIsReqDiss_zhanfa() > 0){
				if (CpBattleTactics.GetIsReqDiss_zhanfa_result() == 0){
					isNeedReset=true;
					init(skillId);
				}
			}
		} else if (levelUpStatus == levelUpStatus_configSet){
			int ret = UtilAPI.runComTip();
			if (ret == 0){
				levelUpStatus = levelUpStatus_Main;
			}
			if (CommanderMansionManager.GetIsReqShuaifu_set() > 0){
				if (CommanderMansionManager.GetIsReqShuaifu_set_Result() == 0){
					isNeedReset=true;
					init(skillId);
				}
			}
		} else if (levelUpStatus == levelUpStatus_jinjie){
			int ret = UtilAPI.runComTip();
			if (ret == 0){
				// Dismissing the tip after a result of -2 opens the book-piece purchase screen
				// instead of returning to main.
				if (CpBattleTactics.GetIsReqStudy_zhanfa_result() == -2){
					// 跳转到残页购买
					BattleBookManager.init(1);
					levelUpStatus = levelUpStatus_getmore;
				} else{
					levelUpStatus = levelUpStatus_Main;
				}
			} else if (ret == 1){
				levelUpStatus = levelUpStatus_Main;
			}
			if (CpBattleTactics.GetIsReqStudy_zhanfa() > 0){
				if (CpBattleTactics.GetIsReqStudy_zhanfa_result() == 0){
					isNeedReset=true;
					init(skillId);
					// 进阶成功
					isShowStarUpSprite = true;
				}
			}
		} else if (levelUpStatus == levelUpStatus_getmore){
			// On return from purchase, only initData runs so the piece counts refresh; the layout
			// and the effect panel from the last init are kept.
			int ret = BattleBookManager.run();
			if (ret == 0){
				levelUpStatus = levelUpStatus_Main;
				initData(skillId);
			}
		} else if (levelUpStatus == levelUpStatus_expNonEnough){
			// 战法经验不足
			int ret = UtilAPI.runComTip();
			if (ret == 0){
				// 跳转到兑换中
				levelUpStatus = levelUpStatus_expmain;
				BattleTacticsManager.initSkillExchangeMain();
			} else if (ret == 1){
				levelUpStatus = levelUpStatus_Main;
			}
		} else if (levelUpStatus == levelUpStatus_expmain){
			// After the exchange screen closes, the data is reloaded so the experience count and
			// the red/normal colouring reflect the exchange.
			int ret = BattleTacticsManager.runSkillExpMain();
			if (ret == 0){
				levelUpStatus = levelUpStatus_Main;
				initData(skillId);
			}
		}
		return -1;
	}

	/**
	 * Sub-states that show a tip draw the level-up view under it, while the config, purchase and
	 * exchange sub-states draw only their own screen.
	 */
	private static void drawSkillLevelUpMain(){

		if (levelUpStatus == levelUpStatus_Main){
			drawSkillLevelUp();
		} else if (levelUpStatus == levelUpStatus_reset){
			drawSkillLevelUp();
			UtilAPI.drawComTip();
		} else if (levelUpStatus == levelUpStatus_ChangeGeneral){
			CommanderMansionManager.drawSkillConfig();
		} else if (levelUpStatus == levelUpStatus_LevelUp){
			drawSkillLevelUp();
			UtilAPI.drawComTip();
		} else if (levelUpStatus == levelUpStatus_resetProcess){
			drawSkillLevelUp();
			UtilAPI.drawComTip();
		} else if (levelUpStatus == levelUpStatus_configSet){
			drawSkillLevelUp();
			UtilAPI.drawComTip();
		} else if (levelUpStatus == levelUpStatus_configSet){
			drawSkillLevelUp();
			UtilAPI.drawComTip();
		} else if (levelUpStatus == levelUpStatus_jinjie){
			drawSkillLevelUp();
			UtilAPI.drawComTip();
		} else if (levelUpStatus == levelUpStatus_getmore){
			BattleBookManager.draw();
		} else if (levelUpStatus == levelUpStatus_expNonEnough){
			// 战法经验不足
			drawSkillLevelUp();
			UtilAPI.drawComTip();
		} else if (levelUpStatus == levelUpStatus_expmain){
			BattleTacticsManager.drawSkillExpMain();
		}
	}

	/**
	 * Sub-states of the level-up view; only runSkillLevelUpMain changes them, apart from the reset
	 * done by initSkillLevelUpMain.
	 */
	private static int levelUpStatus;
	private static int levelUpStatus_Main = 0;
	private static int levelUpStatus_reset = 1;
	private static int levelUpStatus_ChangeGeneral = 2;
	private static int levelUpStatus_LevelUp = 3;
	private static int levelUpStatus_resetProcess = 4;
	private static int levelUpStatus_configSet = 5;
	private static int levelUpStatus_jinjie = 6; // 进阶中
	private static int levelUpStatus_getmore = 7;// 提示购买残页
	
	private static int levelUpStatus_expNonEnough = 8;// 经验不足，提示兑换战法经验
	private static int levelUpStatus_expmain = 9;// 兑换界面

	/**
	 * Builds the level-up layout and recreates the scrolling effect panel. Its content height is
	 * the wrapped height of the current and next effect text plus two lines of font height plus 5,
	 * so each reload resizes it to the new text. The change-general rectangle exists only when a
	 * general is configured.
	 */
	private static void initSkillLevelUp(){
		int w;
		int h;
		int btnType = 40;
		w = UtilAPI.getButtonWidth(btnType);
		h = UtilAPI.getButtonHeight(btnType);

		levelUp_return = new short[] {
				(short) (UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - UtilAPI
						.getButtonWidth(17)), (short) UIHandler.NewBtnY, (short) w, (short) h, (short) btnType };
		levelUp_sure = new short[] { (short) (UIHandler.NewSUIMainBakPos[0] + 10),
				(short) UIHandler.NewBtnY, (short) w, (short) h, (short) btnType };
		levelUp_btnSel = -1;

		int orgX = UIHandler.NewSUIMainBakPos[0] + 3;
		int orgY = UIHandler.NewSUIMainBakPos[4] + 5;
		int width = UIHandler.NewSUIMainBakPos[2] - 6;
		int height = UIHandler.NewSUIMainBakPos[5] - 80;
		// 展示名称的大小
		levelUplListPos = new short[] { (short) (orgX + 5), (short) (orgY), (short) (width - 10),
				(short) height };
		orgX += 10;
		orgY += 5;
		w = UtilAPI.getButtonWidth(5);
		h = UtilAPI.getButtonHeight(5);
		// The reset button uses the size of button type 5 but stores btnType 40; drawSkillLevelUp
		// passes 5 explicitly when drawing it.
		levelUp_reset = new short[] { (short) orgX, (short) orgY, (short) w, (short) h, (short) btnType };

		btnType = 5;
		w = UtilAPI.getButtonWidth(btnType);
		h = UtilAPI.getButtonHeight(btnType);
		orgX = UIHandler.NewSUIMainBakPos[0] + 3 + width - w - 10;
		orgY = UIHandler.NewSUIMainBakPos[4] + 5 + 5;

		levelUp_change = null;
		if (skillUpGeneralId > 0){
			levelUp_change = new short[] { (short) orgX, (short) orgY, (short) w, (short) h, 8 };
		}

		levelUpShowInfoPos = new short[] { levelUplListPos[0], (short) (levelUplListPos[1] + height + 5),
				levelUplListPos[2], 70 };

		// 技能效果的框
		InfoPanel.destroy(levelUpInfoPanel);

		int offWidth = levelUplListPos[2] - 30;
		int showHeight = 0;
		int infoHeight = 0;
		String infoStr = skillEffect + "\n" + skillNextLevelEffect + "\n";
		infoHeight = UtilAPI.getStringInRectHeight(infoStr, offWidth);
		infoHeight += 2 * (BasePaint.getFontHeight() + 5);
		showHeight = infoHeight;
		InfoPanel.newInfoPanel(levelUpInfoPanel, new short[] { levelUplListPos[0],
				(short) (levelUplListPos[1] + 110 + 30), (short) (levelUplListPos[2] - 15),
				140 });
		InfoPanel.setSize(levelUpInfoPanel, levelUplListPos[2], showHeight);
	}

	/**
	 * Button held in the level-up view: 1 return, 2 confirm, 3 reset.
	 */
	private static int levelUp_btnSel;
	private static short[] levelUp_return;
	private static short[] levelUp_sure;
	private static short[] levelUp_reset;
	private static short[] levelUp_change;

	/**
	 * Returns 0 to go back, 1 to upgrade or advance, 2 to reset and 3 to configure, acting on
	 * release like runMain. The effect panel scrolls only while no button is held. At maximum
	 * level without advancing, a press on confirm is consumed but selects nothing.
	 */
	private static int runSkillLevelUp(){
		// 返回0，升级1，重置2，配置3
		if (UIHandler.runNewSUIReturn() == 0){
			PageMain.invokeReturn();
		}
		int btnSel = UtilAPI.runButtonSelect();
		if (btnSel == 0){
			InfoPanel.run(levelUpInfoPanel, 3);
			levelUp_btnSel = 0;
			if (BaseInput.isPointerAction(1, levelUp_return[0], levelUp_return[1], levelUp_return[2],
					levelUp_return[3])){
				UtilAPI.initButtonSelect(levelUp_return[0], levelUp_return[1], levelUp_return[2],
						levelUp_return[3]);
				levelUp_btnSel = 1;
				return -1;
			} else if (BaseInput.isPointerAction(1, levelUp_sure[0], levelUp_sure[1],
					levelUp_sure[2], levelUp_sure[3])){
				if (!skillIsLevelMax || skillLevelAdvance){
					UtilAPI.initButtonSelect(levelUp_sure[0], levelUp_sure[1], levelUp_sure[2],
							levelUp_sure[3]);
					levelUp_btnSel = 2;
				}
				return -1;
			}

			else if (BaseInput.isPointerAction(1, levelUp_reset[0], levelUp_reset[1],
					levelUp_reset[2], levelUp_reset[3])){
				UtilAPI.initButtonSelect(levelUp_reset[0], levelUp_reset[1], levelUp_reset[2],
						levelUp_reset[3]);
				levelUp_btnSel = 3;
				return -1;
			}

		} else if (btnSel == 2){
			if (levelUp_btnSel == 1){
				return 0;
			} else if (levelUp_btnSel == 2){
				return 1;
			} else if (levelUp_btnSel == 3){
				return 2;
			} else if (levelUp_btnSel == 4){
				return 3;
			}
		}
		return -1;
	}

	/**
	 * Draws the level-up view: icon with stars, level and expedition badge; clipped effect texts;
	 * the requirement row; the reset button and configured general; then any pending sprites.
	 */
	private static void drawSkillLevelUp(){

		// 绘制界面
		int h = UIHandler.FontH;
		UIHandler.drawNewSecondUI((short) 12679);
		UtilAPI.drawButton(levelUp_return[0], levelUp_return[1], levelUp_return[4],
				levelUp_return[2], 2547, levelUp_btnSel == 1);
		if (skillLevelAdvance){
			UtilAPI.drawButton(levelUp_sure[0], levelUp_sure[1], levelUp_sure[4], levelUp_sure[2],
					12735, levelUp_btnSel == 2);
		} else if (!skillIsLevelMax){
			int skillTypeImg = 2573;
			UtilAPI.drawButton(levelUp_sure[0], levelUp_sure[1], levelUp_sure[4], levelUp_sure[2],
					skillTypeImg, levelUp_btnSel == 2);
		}
		UtilAPI.drawBox(7, levelUpShowInfoPos[0], levelUpShowInfoPos[1], levelUpShowInfoPos[2],
				levelUpShowInfoPos[3]);

		// 技能图标
		int w, imgH;
		w = BaseRes.getResWidth(skillIcon, 0);
		imgH = BaseRes.getResHeight(skillIcon, 0);
		int boxW = w + 6;
		int boxH = imgH + 6;

		int imgX = levelUplListPos[0] + (levelUplListPos[2] - w) / 2;
		int imgY = levelUplListPos[1] + 20;
		UtilAPI.drawBox(31, imgX, imgY, boxW, boxH);

		BaseRes.drawPng(skillIcon, imgX + 3, imgY + 3, 0);

		int starImg = 931;
		int startW = BaseRes.getResWidth(starImg, 0);
		int starH = BaseRes.getResHeight(starImg, 0);
		int orgX = imgX;
		int orgY = imgY;
		int startStartX = orgX + (boxW - skillStar * startW) / 2;

		int startStartY = orgY - starH;

		// 先画上一颗星所用的图，再画当前星
		int img = starImg;
		for (int sIdx = 0; sIdx < skillStar; sIdx++){
			BaseRes.drawPng(img, startStartX, startStartY, 0);
			if (sIdx < skillLevelUpStar){
				img = 930;
			} else{
				img = starImg;
			}
			BaseRes.drawPng(img, startStartX, startStartY, 0);
			startStartX += startW;
		}

		// 等级
		int fontType = 6;
		int lvW = UtilAPI.getNumW(fontType);
		int lvH = UtilAPI.getNumH(fontType);
		// The level number sits in the bottom-right corner inside the icon box.
		UtilAPI.drawNum(fontType, skillLevel, -1, imgX + 3 + w - lvW, imgY + 3 + imgH - lvH, true);

		if (skillUpGeneralStatus == 6){
			int cImg = 12652;
			int cH = BaseRes.getResHeight(cImg, 0);
			int cW = BaseRes.getResWidth(cImg, 0);
			BaseRes.drawPng(cImg, imgX + 3 - cW / 2, imgY + 3 - cH / 2, 0);
		}

		// 名称
		orgX = imgX + (boxW - BasePaint.getStringWidth(skillName)) / 2;
		orgY = imgY + boxH;
		BasePaint.setColor(0xd3c9c9);
		BasePaint.drawString(skillName, orgX, orgY, 0);

		// The current clip is saved, and drawing is clipped to the 138-pixel effect region. Text
		// is shifted up by the panel scroll offset infoPos[5], and the clip is restored before the
		// requirement area is drawn.
		int[] curClip = BasePaint.getClip();
		BasePaint.setClip(levelUplListPos[0], levelUplListPos[1] + 110, levelUplListPos[2], 138);
		short[] infoPos = InfoPanel.getPosInfo(levelUpInfoPanel);
		int infoH = infoPos[5];

		BasePaint.setColor(0xfff000);
		String str = SentenceExtraction.getSentenceByTitle(3158, "di_战法效果", null);
		orgX = levelUplListPos[0] + 15;
		orgY = levelUplListPos[1] + 110 - infoH;
		int labW = BasePaint.getStringWidth(str);
		BasePaint.drawString(str, orgX, orgY, 0);

		BasePaint.setColor(0xd3c9c9);
		String str2 = "（"
				+ SentenceExtraction.getSentenceByTitle(3167, "di_每次释放消耗谋略值", null) + ":"
				+ skillMoulueNeed + "）";
		BasePaint.drawString(str2, orgX + labW + 10, orgY, 0);

		orgX += 15;
		orgY += h + 5;

		int lineNum = 5;
		int width = levelUplListPos[2] - 30;
		int rectH = (h + 2) * lineNum;

		BasePaint.setColor(0xd3c9c9);
		// drawStringRect returns the y after the wrapped text, so the next-level block starts
		// right below the current effect.
		orgY = BasePaint.drawStringRect(skillEffect, orgX, orgY, orgX, levelUplListPos[1] + 110,
				width, rectH);

		// At maximum level without advancing, a message replaces the next-level text and the
		// requirement row.
		if (skillIsLevelMax && !skillLevelAdvance){
			BasePaint.setClip(curClip[0], curClip[1], curClip[2], curClip[3]);
			String str1 = SentenceExtraction.getSentenceByTitle(3165, "di_该战法已达最高等级", null);
			BasePaint.drawString(str1,
					levelUpShowInfoPos[0]
							+ (levelUpShowInfoPos[2] - BasePaint.getStringWidth(str1)) / 2,
					levelUpShowInfoPos[1] + (levelUpShowInfoPos[3] - h) / 2, 0);
		} else{
			UtilAPI.drawButton(levelUp_sure[0], levelUp_sure[1], levelUp_sure[4], levelUp_sure[2],
					2573, levelUp_btnSel == 2);

			BasePaint.setColor(0xfff000);
			str = SentenceExtraction.getSentenceByTitle(3166, "di_升级效果", null);
			orgX = levelUplListPos[0] + 15;
			labW = BasePaint.getStringWidth(str);
			BasePaint.drawString(str, orgX, orgY, 0);

			int color = 0xd3c9c9;
			str2 = "";
			if (skillLevelAdvance){
				color = 0xff0000;
				String str3 = SentenceExtraction.getSentenceByTitle(3225, "di_当前需要进阶后才可升级",
						null);
				str2 = "（" + str3 + "）";
			} else{
				str2 = "（"
						+ SentenceExtraction.getSentenceByTitle(3167, "di_每次释放消耗谋略值", null)
						+ ":" + skillNextMoulueNeed + "）";
			}
			BasePaint.setColor(color);
			BasePaint.drawString(str2, orgX + labW + 10, orgY, 0);

			orgX += 15;
			orgY += h + 5;

			width = levelUplListPos[2] - 30;
			BasePaint.setColor(0xd3c9c9);

			BasePaint.drawStringRect(skillNextLevelEffect, orgX, orgY, orgX, levelUplListPos[1]
					+ 110, width, 138);

			BasePaint.setClip(curClip[0], curClip[1], curClip[2], curClip[3]);

			BasePaint.setColor(0xfff000);
			String str4 = "";
			if (skillLevelAdvance){
				str4 = "·进阶需求";
			} else{
				str4 = SentenceExtraction.getSentenceByTitle(3168, "di_升级需求", null);
			}
			orgX = levelUpShowInfoPos[0] + 15;
			orgY = levelUpShowInfoPos[1] + (levelUpShowInfoPos[3] - h) / 2;
			labW = BasePaint.getStringWidth(str4);
			BasePaint.drawString(str4, orgX, orgY, 0);

			BasePaint.setColor(0xd3c9c9);
			orgX += 130;
			int maxNum = 0;
			if (skillItemIds == null){
				maxNum = 0;
			} else{
				maxNum = skillItemIds.length;
			}

			// 只绘制第一项需求
			int tmpIdx = 0;
			if (tmpIdx < maxNum){
				int iconW = BaseRes.getResWidth(skillItemIcons[tmpIdx], 0);
				int iconH = BaseRes.getResHeight(skillItemIcons[tmpIdx], 0);
				String str5 = skillItemNums[tmpIdx] + "/" + skillItemMaxs[tmpIdx];
				int tmpX = orgX;
				int tmpY = levelUpShowInfoPos[1] + (levelUpShowInfoPos[3] - iconH) / 2;
				short itemId = skillItemIds[tmpIdx];
				BaseRes.drawPng(skillItemIcons[tmpIdx], tmpX, tmpY, 0);

				// Colour rule: in the experience case the maximum is compared with the live
				// Mansion experience; in the advancing case the stored piece counts are compared.
				// Either shortfall draws the count in red.
				long borderNum = skillItemMaxs[tmpIdx];
				long haveNum = Mansion.getZhanfaExp();

				orgX = tmpX + iconW + 10;
				orgY = tmpY + (iconH - h) / 2;
				String str6 = skillItemNames[tmpIdx];
				int str6W = 0;
				if (str6 != null){
					BasePaint.drawString(str6, orgX, orgY, 0);
					str6W = BasePaint.getStringWidth(str6);
				}
				if (borderNum > haveNum || (skillLevelAdvance && skillItemNums[tmpIdx] < skillItemMaxs[tmpIdx])){
					BasePaint.setColor(0xff0000);
				}

				orgX = tmpX + iconW + 10 + str6W + 10;
				BasePaint.drawString(str5, orgX, orgY, 0);
			}
		}

		UtilAPI.drawButton(levelUp_reset[0], levelUp_reset[1], 5, levelUp_reset[2],
				12726, levelUp_btnSel == 3);
		if (levelUp_change != null){
			if (skillUpGeneralName != null && !skillUpGeneralName.equals("")){
				int reX = levelUp_change[0];
				int reY = levelUp_change[1];

				BasePaint.setColor(0xd3c9c9);

				String infoStr = SentenceExtraction.getSentenceByTitle(3169, "di_已配置", null)
						+ "："
						+ skillUpGeneralName;
				int infoWidth = BasePaint.getStringWidth(infoStr);
				BasePaint.drawString(infoStr, reX + levelUp_change[2] - infoWidth, reY + 5, 0);
			}

		}

		// 升级特效
		String levelUpSpriteKey = "battleTacticsLevelUp";
		// The flag is set on success in the run path and consumed here once: the old sprite is
		// cleared, then created at the icon centre and played. It is then stepped and drawn every
		// frame while isPlaying reports 0.
		if (isShowLevelUpSprite){
			isShowLevelUpSprite = false;
			BaseRes.clearSprite(levelUpSpriteKey, false);
			BaseRes.newSprite(levelUpSpriteKey, 12826, imgX + boxW / 2, imgY + boxH / 2 + 30);
			BaseRes.playSprite(levelUpSpriteKey, 0, 0);
		}
		BaseRes.runSprite(levelUpSpriteKey);
		if (BaseRes.isPlaying(levelUpSpriteKey) == 0){
			BaseRes.drawSprite(levelUpSpriteKey, 0);
		}

		String starUpSpriteKey = "battleTacticsStarUp";
		// 升星特效
		if (isShowStarUpSprite){
			isShowStarUpSprite = false;
			BaseRes.clearSprite(starUpSpriteKey, false);
			BaseRes.newSprite(starUpSpriteKey, 12827, imgX + boxW / 2, imgY + boxH / 2 + 30);
			BaseRes.playSprite(starUpSpriteKey, 0, 0);
		}
		BaseRes.runSprite(starUpSpriteKey);
		if (BaseRes.isPlaying(starUpSpriteKey) == 0){
			BaseRes.drawSprite(starUpSpriteKey, 0);
		}
	}

	/**
	 * Sub-states of the unlock flow: confirmation tip, waiting for the server, and book-piece
	 * purchase.
	 */
	private static int doLockStatus;
	private static int doLockStatus_main = 0;
	private static int doLockStatus_process = 1;
	private static int doLockStatus_bookfactor = 2;

	private static boolean isShowStarUpSprite;
	private static boolean isShowLevelUpSprite;

	/**
	 * Opens the confirmation tip; the main view stays drawn underneath it.
	 */
	private static void initDoLockMain(){
		doLockStatus = doLockStatus_main;
		String tipStr = SentenceExtraction.getSentenceByTitle(3170, "di_确定解锁战法", null);
		UtilAPI.initComBigTip(tipStr, 0);
	}

	/**
	 * Returns 0 to go back to the main view, 1 on unlock success, and -1 otherwise. The request
	 * flag is cleared before the result is read, so a success is handled only once. Dismissing the
	 * tip after a result of -2 opens piece purchase instead of returning.
	 */
	private static int runDoLockMain(){
		// 返回0：回到主界面，1：解锁成功
		if (doLockStatus == doLockStatus_main){
			int ret = UtilAPI.runComTip();
			if (ret == 0){
				doLockStatus = doLockStatus_process;
				CpBattleTactics.REQ_SHUAIFU_ACTIVATE_ZHANFA(skillId);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808,
						"di_联网数据载入中", null));
				UtilAPI.setIsTimeoutRetip(false);
				UtilAPI.setIsTip(false);
			} else if (ret == 1){
				return 0;
			}
		} else if (doLockStatus == doLockStatus_process){
			int ret = UtilAPI.runComTip();
			if (ret == 0){
				if (CpBattleTactics.GetIsReqShuaifu_zhanfa_result() == -2){
					BattleBookManager.init(1);
					doLockStatus = doLockStatus_bookfactor;
				} else{
					return 0;
				}
			} else if (ret == 1){
				return 0;
			}
			if (CpBattleTactics.GetIsReqShuaifu_zhanfa() > 0){
				CpBattleTactics.ClearIsReqShuaifu_zhanfa();
				if (CpBattleTactics.GetIsReqShuaifu_zhanfa_result() == 0){
					isNeedReset=true;
					String tipStr = SentenceExtraction.getSentenceByTitle(3186, "di_战法解锁成功", null);
					UtilAPI.initColorArrayFontTip(tipStr, 1);
					return 1;
				}
			}
		} else if (doLockStatus == doLockStatus_bookfactor){
			if (BattleBookManager.run() == 0){
				return 0;
			}
		}
		return -1;
	}

	private static void drawDoLockMain(){
		if (doLockStatus == doLockStatus_main){
			UtilAPI.drawComTip();
		} else if (doLockStatus == doLockStatus_process){
			UtilAPI.drawComTip();
		} else if (doLockStatus == doLockStatus_bookfactor){
			BattleBookManager.draw();
		}
	}

	private static short[] levelUpShowInfoPos;
	private static short[] levelUplListPos;

	/**
	 * Key that identifies the effect panel in InfoPanel; it is destroyed and recreated on each
	 * level-up init.
	 */
	private static final String levelUpInfoPanel = "levelUpInfoPanel";

	// 按是否已上阵、成长、等级从高到低排序
	public static long[] GetStudySortIds(long[] generalIds){
		int gNum = generalIds == null ? 0 : generalIds.length;
		long[] retIds = new long[gNum];
		int[] ghLvs = new int[gNum];
		int[] ghZhandus = new int[gNum];
		int[] ghStatus = new int[gNum];
		for (int i = 0; i < gNum; i++){
			int ghIdx = General.getIdx(0, generalIds[i]);
			if (ghIdx >= 0){
				int ghLv = General.getLevel(0, ghIdx);
				retIds[i] = generalIds[i];
				ghLvs[i] = ghLv;
				ghZhandus[i] = General.getGrowing(0, ghIdx);
				ghStatus[i] = Mansion.GetIsGeneralUp(generalIds[i]) ? 0 : 1;
			}
		}

		for (int i = 0; i < gNum - 1; i++){
			int maxNum = gNum;
			for (int j = 0; j < (maxNum - 1) - i; j++){
				if (ghStatus[j] < ghStatus[j + 1]){
					int tmpLv = ghLvs[j];
					ghLvs[j] = ghLvs[j + 1];
					ghLvs[j + 1] = tmpLv;
					tmpLv = ghStatus[j];
					ghStatus[j] = ghStatus[j + 1];
					ghStatus[j + 1] = tmpLv;
					tmpLv = ghZhandus[j];
					ghZhandus[j] = ghZhandus[j + 1];
					ghZhandus[j + 1] = tmpLv;
					long tmpId = retIds[j];
					retIds[j] = retIds[j + 1];
					retIds[j + 1] = tmpId;
				} else if (ghStatus[j] == ghStatus[j + 1]){
					if (ghZhandus[j] < ghZhandus[j + 1]){
						int tmpLv = ghLvs[j];
						ghLvs[j] = ghLvs[j + 1];
						ghLvs[j + 1] = tmpLv;
						tmpLv = ghStatus[j];
						ghStatus[j] = ghStatus[j + 1];
						ghStatus[j + 1] = tmpLv;
						tmpLv = ghZhandus[j];
						ghZhandus[j] = ghZhandus[j + 1];
						ghZhandus[j + 1] = tmpLv;
						long tmpId = retIds[j];
						retIds[j] = retIds[j + 1];
						retIds[j + 1] = tmpId;
					} else if (ghZhandus[j] == ghZhandus[j + 1]){
						if (ghLvs[j] < ghLvs[j + 1]){
							int tmpLv = ghLvs[j];
							ghLvs[j] = ghLvs[j + 1];
							ghLvs[j + 1] = tmpLv;
							tmpLv = ghStatus[j];
							ghStatus[j] = ghStatus[j + 1];
							ghStatus[j + 1] = tmpLv;
							tmpLv = ghZhandus[j];
							ghZhandus[j] = ghZhandus[j + 1];
							ghZhandus[j + 1] = tmpLv;
							long tmpId = retIds[j];
							retIds[j] = retIds[j + 1];
							retIds[j + 1] = tmpId;
						}
					}
				}
			}
		}
		return retIds;
	}
}
