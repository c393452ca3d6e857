package valneRen.game;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.General;
import valneRen.gameHD.ArenaManage;

public class Fight {
	static int SCREEN_W = BaseUtil.getScreenW();
	static int SCREEN_H = BaseUtil.getScreenH();

	static int mapId = 656;
	static int mapOffX = 0;
	static int mapOffY = 0;
	static int mapW;
	static int mapH;
	static int rectW;
	static int rectH;
	static int space;

	static int moveWidth[];
	static int offW[];
	static int battleAreaPos;

	public static long trackGeneral;
	public static byte curFightType;

	static int addGeneralCount;

	static long allGeneralIds[];
	static byte[] allGeneralCamps ;
	static String[] allGeneralNames;
	static short[] allGeneralGuanhuans;
	static short[] allSoldierTypes;
	static byte[] allSoldierSkinIds;
	static short[] battleSoldiers_Begin;
	static short[] allSoldierNums;
	static short[] attackWaitTime;
	static int[] attackWaitTime_delay;
	static int[] attackPause_remainTime;
	static long[] tempAttackTime;
	static short[] allGeneralX;
	static short[] allGeneralY;

	static byte[] battleGeneralStatus;
	static short[] allGeneralStarLevel;
	static short[][] allGeneralBuff;
	static String[][] allGeneralZhanfaSpr;

	static short moveDistances[];
	static long[][] moveGeneralIds;
	static short[][] moveGeneralAllIdxs;
	static int[][] moveNeedTimes;
	static int[][] moveTimes;
	static long[][] lastMoveTimes;
	static long[][][] readyGeneralIds;
	static int[][][] readyGeneralIds_idx;
	static long[][][] battleGeneralIds;
	static long battleStartTime;

	static byte[] cmdTypes;
	static short[] cmdIndexs;
	static int[] cmdTime;

	static boolean isControl;
	static long curBattleId;
	static byte canAidTimes;
	public static int loadStyle;
	public static long loadStartTime;
	static int selfCamp;

	static byte[] AddToBattleAreaCmd_camps;
	static long[] AddToBattleAreaCmd_generals;
	static byte[] AddToBattleAreaCmd_row;
	static byte[] AddToBattleAreaCmd_col;

	static byte[] MovePosInBattleAreaCmd_camps;
	static long[] MovePosInBattleAreaCmd_generals;
	static byte[] MovePosInBattleAreaCmd_row;
	static byte[] MovePosInBattleAreaCmd_col;

	static void loadBatPosInfo(String info2) {

		byte CMD_LOADBATPOSINFO = BaseIO.readByte(info2);

		short info = BaseIO.readShort(info2);
		// The packed short carries the aid count in its high byte and the fight type in its low
		// byte; 0x0305 gives aid count 3 and type 5.
		canAidTimes = (byte) (info >>> 8);
		curFightType = (byte) (info & 0xff);

		isControl = BaseIO.readBoolean(info2);

		if (CMD_LOADBATPOSINFO == 4) {
			if (loadStyle != 6) {
				loadStyle = 5;

				int oldPreMain_status = PageMain.preMainStatus;
				// The current page is saved as the temp status before switching to 14, except for
				// arena status 12. preMainStatus is then restored because setStatus may overwrite
				// it.
				if (PageMain.getStatus() == 85) {
					if (ArenaManage.status != 12)
						PageMain.setTempStatus(PageMain.getStatus());
				}
				PageMain.setStatus(14);

				PageMain.preMainStatus = oldPreMain_status;
			}

			// The name counter starts at 10000 so every appended suffix has exactly five digits;
			// getGeneralShowNameById depends on this to strip it back off.
			addGeneralCount = 10000;
			int mapDifferValue = 0;

			byte side = BaseIO.readByte(info2);
			if (side == 1) {
				if (GameManager.getClientUiLevel() == 1) {
					mapId = 5152;
					mapDifferValue = 800;
				} else {
					mapId = 887;
					mapDifferValue = 100;
				}
				MusicUseList.switchFadeMusic("battlefield1.mp3", -1, 0, 2000,-1,0);
			} else {
				if (GameManager.getClientUiLevel() == 1) {
					mapId = 5151;
					mapDifferValue = 500;
				} else {
					mapId = 656;
				}
				MusicUseList.switchFadeMusic("battlefield2.mp3", -1, 0, 2000,-1,0);
			}

			init();
			mapW = BaseRes.getMapW("battleMap");
			mapH = BaseRes.getMapH("battleMap");
			// Vertical scroll is chosen so that a fixed 528-pixel band plus five grid rows ends at
			// the screen bottom; rectH must already be set by init() on the line above.
			mapOffY = 528 + 5 * rectH - SCREEN_H;

			curBattleId = BaseIO.readLong(info2);
			int lastTime = BaseIO.readInt(info2);
			// The server sends how long the battle has already run, so the start time is placed
			// that far in the past on the local clock.
			battleStartTime = PageMain.getCurTime() - lastTime;
			if(lastTime!=0){
				long loadCD = 5*60*1000;
				// loadStartTime is rebased from the elapsed battle time: a fixed five-minute
				// window plus one extra second is subtracted, so a nonzero lastTime smaller than
				// that gives a negative value.
				loadStartTime = lastTime-loadCD-1000;
			}
			trackGeneral = -1;

			//时间x8换算
			for (int i = 0; i < 2; i++) {
				moveDistances[i] = BaseIO.readShort(info2);
			}
			moveWidth = new int[2];
			offW = new int[2];

			if (side == 0) {
				battleAreaPos = mapW / 2 - mapDifferValue;
				int areaWidth = 6 * rectW + 5 * space;
				int min_moveWidth = SCREEN_W / 2 - areaWidth;
				if (min_moveWidth < 200)
					min_moveWidth = 200;

				// Each camp's lane may not reach past the battle area on its own side: index 0
				// runs from the left edge to the area, and index 1 runs from the area to the right
				// edge.
				int max_moveWidth[] = { battleAreaPos - areaWidth,
						mapW - battleAreaPos - areaWidth };
				for (int i = 0; i < moveWidth.length; i++) {
					// Server distances are in units of 8 pixels; a distance of 100 gives a march
					// width of 800. The short cast wraps any product above 32767.
					moveWidth[i] = (short) (moveDistances[i] * 8);
					if (moveWidth[i] > max_moveWidth[i])
						moveWidth[i] = max_moveWidth[i];
					else if (moveWidth[i] < min_moveWidth)
						moveWidth[i] = min_moveWidth;
					// offW is the map space left over once the march lane is clamped, and it
					// becomes the horizontal scroll for side 0. The 50 taken off next applies only
					// to moveWidth, after offW has been computed.
					offW[i] = max_moveWidth[i] - moveWidth[i];
					moveWidth[i] -= 50;
				}
			} else {
				// On side 1 the battle area sits near the right edge of the map, three cells and
				// two gaps in from it, so only camp 0 gets a march lane. Camp 1's width and offset
				// are forced to zero.
				battleAreaPos = mapW - (rectW * 3 + 2 * space)
						- mapDifferValue;
				int areaWidth = 6 * rectW + 5 * space;
				int max_moveWidth = battleAreaPos - areaWidth;
				// The minimum lane is half a screen when that exceeds the area width plus the map
				// shift; otherwise the remainder of the screen after two areas and the shift is
				// used, and that can be negative.
				int min_moveWidth = SCREEN_W / 2 > areaWidth + mapDifferValue
						? SCREEN_W / 2
						: SCREEN_W - 2 * areaWidth - mapDifferValue;

				moveWidth[0] = (short) (moveDistances[0] * 8);
				if (moveWidth[0] > max_moveWidth)
					moveWidth[0] = max_moveWidth;
				else if (moveWidth[0] < min_moveWidth)
					moveWidth[0] = min_moveWidth;
				offW[0] = max_moveWidth - moveWidth[0];
				moveWidth[0] -= 50;

				moveWidth[1] = 0;
				offW[1] = 0;
			}

			mapOffX = offW[0];

			//准备区
			readyGeneralIds = new long[2][][];
			readyGeneralIds_idx = new int[2][][];
			for (int i = 0; i < 2; i++) {
				int length = BaseIO.readByte(info2);
				readyGeneralIds[i] = new long[length][];
				readyGeneralIds_idx[i] = new int[length][];
				for (int j = 0; j < length; j++) {
					int length2 = BaseIO.readByte(info2);
					readyGeneralIds[i][j] = new long[length2];
					readyGeneralIds_idx[i][j] = new int[length2];
					for (int k = 0; k < length2; k++) {
						long id = BaseIO.readLong(info2);
						readyGeneralIds[i][j][k] = id;
						readyGeneralIds_idx[i][j][k] = -1;
					}
				}
			}

			//战斗区
			battleGeneralIds = new long[2][][];
			for (int i = 0; i < 2; i++) {
				int length3 = BaseIO.readByte(info2);
				battleGeneralIds[i] = new long[length3][];
				for (int j = 0; j < length3; j++) {
					int length4 = BaseIO.readByte(info2);
					battleGeneralIds[i][j] = new long[length4];
					for (int k = 0; k < length4; k++) {
						long id = BaseIO.readLong(info2);
						battleGeneralIds[i][j][k] = id;
					}
				}
			}
			// trackGeneral was set to -1 above, so this always centres the view on the battle area
			// and overrides the earlier offW scroll.
			if (trackGeneral == -1) {
				mapOffX = battleAreaPos - SCREEN_W / 2;
			}
		}
	}

	static int getIdx(long nGeneralId) {
		return BaseMath.isContains(nGeneralId, allGeneralIds);
	}

	/**
	 * The method returns the slot index, or -1 when the id is already present. A slot is free when
	 * its id is -1, and all parallel arrays share that index.
	 */
	static int addToAllGeneralList(int randomIdx, long id, String name,
			short guanhuan, int type, byte skin, int maxNum, int waitTime,
			int row_idx, int col_idx, short starLv, short[] battleBuffs) {

		boolean hasFreeSlot = false;
		for (int i = 0; i < allGeneralIds.length; i++) {
			if (allGeneralIds[i] == -1) {
				hasFreeSlot = true;
				break;
			}
		}

		// no free slot left: grow all parallel arrays by 100
		if (!hasFreeSlot) {
			// When no slot is free every parallel array grows by 100 together; if any array is
			// left out of the copy, its index drifts from allGeneralIds.
			int length_new = allGeneralIds.length + 100;

			long[] tempStr_0 = allGeneralIds;
			byte[] tempStr_1 = allGeneralCamps;			
			String[] tempStr_2 = allGeneralNames;
			short[] tempStr_3 = allGeneralGuanhuans;
			short[] tempStr_4 = allSoldierTypes;
			byte[] tempStr_11 = allSoldierSkinIds;
			short[] tempStr_5 = attackWaitTime;
			int[] tempStr_51 = attackWaitTime_delay;
			int[] tempStr_52 = attackPause_remainTime;
			long[] tempStr_6 = tempAttackTime;
			short[] tempStr_7 = battleSoldiers_Begin;
			short[] tempStr_8 = allSoldierNums;
			short[] tempStr_9 = allGeneralX;
			short[] tempStr_10 = allGeneralY;

			byte[] tempStr_13 = battleGeneralStatus;
			short[] tempStr_14 = allGeneralStarLevel;
			short[][] tempStr_buff = allGeneralBuff;
			String[][] tempStr_zhanfaspr = allGeneralZhanfaSpr;

			allGeneralIds = new long[length_new];
			allGeneralCamps = new byte[length_new];
			allGeneralNames = new String[length_new];
			allGeneralGuanhuans = new short[length_new];
			allSoldierTypes = new short[length_new];
			allSoldierSkinIds = new byte[length_new];
			attackWaitTime = new short[length_new];
			attackWaitTime_delay = new int[length_new];
			attackPause_remainTime = new int[length_new];
			tempAttackTime = new long[length_new];
			battleSoldiers_Begin = new short[length_new];
			allSoldierNums = new short[length_new];
			allGeneralX = new short[length_new];
			allGeneralY = new short[length_new];

			battleGeneralStatus = new byte[length_new];
			allGeneralStarLevel = new short[length_new];
			allGeneralBuff = new short[length_new][];
			allGeneralZhanfaSpr = new String[length_new][];
			for (int j = 0; j < tempStr_0.length; j++) {
				allGeneralIds[j] = tempStr_0[j];
				allGeneralCamps[j] = tempStr_1[j];
				allGeneralNames[j] = tempStr_2[j];
				allGeneralGuanhuans[j] = tempStr_3[j];
				allSoldierTypes[j] = tempStr_4[j];
				allSoldierSkinIds[j] = tempStr_11[j];
				attackWaitTime[j] = tempStr_5[j];
				attackWaitTime_delay[j] = tempStr_51[j];
				attackPause_remainTime[j] = tempStr_52[j];
				tempAttackTime[j] = tempStr_6[j];
				battleSoldiers_Begin[j] = tempStr_7[j];
				allSoldierNums[j] = tempStr_8[j];
				allGeneralX[j] = tempStr_9[j];
				allGeneralY[j] = tempStr_10[j];

				battleGeneralStatus[j] = tempStr_13[j];
				allGeneralStarLevel[j] = tempStr_14[j];
				allGeneralBuff[j] = tempStr_buff[j];
				allGeneralZhanfaSpr[j] = tempStr_zhanfaspr[j];
			}
			// New slots must be marked -1, otherwise the default 0 would look like a taken id and
			// the search below would find no free slot.
			for(int j=tempStr_0.length;j<length_new;j++){
				allGeneralIds[j] = -1;
			}
		}

		// The duplicate check runs after growing, so a duplicate id can still trigger growth
		// before it is rejected.
		if (BaseMath.isContains(id, allGeneralIds) >= 0) {
			return -1;
		}


		for (int i = 0; i < allGeneralIds.length; i++) {
			if (allGeneralIds[i] == -1) {
				allGeneralIds[i] = id;
				allGeneralCamps[i] = (byte) randomIdx;
				// The sprite name is the general's name with the counter appended, so two generals
				// with the same name still get distinct sprites.
				allGeneralNames[i] = name + (addGeneralCount++);

				allGeneralGuanhuans[i] = guanhuan;				
				allSoldierTypes[i] = (short) type;
				allSoldierSkinIds[i] = skin;
				battleSoldiers_Begin[i] = (short) maxNum;
				allSoldierNums[i] = (short) maxNum;
				attackWaitTime[i] = (short) waitTime;
				attackWaitTime_delay[i] = 0;
				attackPause_remainTime[i] = 0;

				allGeneralX[i] = (short) row_idx;
				allGeneralY[i] = (short) col_idx;

				battleGeneralStatus[i] = 0;
				allGeneralStarLevel[i] = starLv;

				allGeneralBuff[i] = null;
				if (battleBuffs != null) {
					// A general shows at most five buff icons; icons beyond five, negative buff
					// ids and non-positive icons are dropped.
					short[] nIdxs = new short[5];
					allGeneralBuff[i] = nIdxs;
					for (int j = 0; j < battleBuffs.length; j++) {
						if (battleBuffs[j] >= 0) {
							short nIcon = getBuffIcon(battleBuffs[j]);
							if (nIcon > 0) {
								for (int k = 0; k < nIdxs.length; k++) {
									if (nIdxs[k] == 0) {
										nIdxs[k] = nIcon;
										break;
									}
								}
							}
						}
					}
				}

				allGeneralZhanfaSpr[i] = new String[30];
				String actName = allGeneralNames[i];

				int sprId = getGeneralSprId(id);
				BaseRes.newSprite(actName, sprId, 0, 0);
				BaseRes.setSpriteInfo(actName, sprId);
				BaseRes.playSprite(actName, 3, -1);
				return i;
			}
		}

		BaseUtil.println("战场：当前所有将领列表缓存区溢出");
		return -1;
	}

	static void delFromAllGeneralList(long id) {
		// Freeing a slot resets only some fields; the remaining ones are overwritten in full by
		// the next addToAllGeneralList.
		int index = BaseMath.isContains(id, allGeneralIds);
		if (index >= 0) {
			allGeneralIds[index] = -1;
			allGeneralNames[index] = null;
			short guanhuan =  allGeneralGuanhuans[index];

			allGeneralGuanhuans[index] = 0;

			allSoldierNums[index] = 0;
			allGeneralCamps[index] = -1;
			battleGeneralStatus[index] = 0;
			allGeneralStarLevel[index] = 0;
			allGeneralBuff[index] = null;
			allGeneralZhanfaSpr[index] = null;

			// A halo sprite, keyed by id, is cleared only when a halo value above zero was set.
			if(guanhuan>0){
				BaseRes.clearSprite("fightGeneralGuanhuan_" + id, false);
			}
		}
	}

	static void delFromMoveArea(long id) {
		for (int i = 0; i < moveGeneralIds.length; i++) {
			int nIdx = BaseMath.isContains(id, moveGeneralIds[i]);
			if (nIdx >= 0) {
				moveGeneralIds[i][nIdx] = -1;
				moveGeneralAllIdxs[i][nIdx] = -1;
				moveNeedTimes[i][nIdx] = 0;
				moveTimes[i][nIdx] = 0;
				lastMoveTimes[i][nIdx] = 0;
			}
		}
	}

	static void delFromReadyArea(long id) {
		for (int i = 0; i < readyGeneralIds.length; i++) {
			long[][] tempId = readyGeneralIds[i];
			for (int j = 0; j < tempId.length; j++) {
				int nIdx = BaseMath.isContains(id, tempId[j]);
				if (nIdx >= 0) {
					readyGeneralIds[i][j][nIdx] = -1;
					readyGeneralIds_idx[i][j][nIdx] = -1;
				}
			}
		}
	}

	static void delFromBattleArea(long id) {
		for (int i = 0; i < battleGeneralIds.length; i++) {
			long[][] tempId = battleGeneralIds[i];
			for (int j = 0; j < tempId.length; j++) {
				int nIdx = BaseMath.isContains(id, tempId[j]);
				if (nIdx >= 0) {
					battleGeneralIds[i][j][nIdx] = -1;
				}
			}
		}
	}

	/**
	 * A queued add (type 3) or move (type 9) command for this general is retargeted to the new
	 * cell only if it was issued less than 500 ms ago. The move check also rejects times that lie
	 * in the future.
	 */
	static void resetADDBaCmdForID(int nowTime, long id, byte x, byte y) {
		if (AddToBattleAreaCmd_camps != null) {
			for (int i = 0; i < AddToBattleAreaCmd_camps.length; i++) {
				if (AddToBattleAreaCmd_generals[i] == id) {
					for (int j = 0; j < cmdIndexs.length; j++) {
						if (cmdIndexs[j] == i) {
							if (cmdTypes[j] == 3) {
								if (nowTime - cmdTime[j] < 500) {
									AddToBattleAreaCmd_row[i] = x;
									AddToBattleAreaCmd_col[i] = y;
								}
							}
						}
					}
				}
			}
		}

		if (MovePosInBattleAreaCmd_camps != null) {
			for (int i = 0; i < MovePosInBattleAreaCmd_camps.length; i++) {
				if (MovePosInBattleAreaCmd_generals[i] == id) {
					for (int j = 0; j < cmdIndexs.length; j++) {
						if (cmdIndexs[j] == i) {
							if (cmdTypes[j] == 9) {
								if (nowTime - cmdTime[j] < 500
										&& nowTime - cmdTime[j] >= 0) {
									MovePosInBattleAreaCmd_row[i] = x;
									MovePosInBattleAreaCmd_col[i] = y;
								}
							}
						}
					}
				}
			}
		}
	}

	static int getSelfCamp() {
		// selfCamp of -1 means not yet known; it is resolved lazily from the first listed general
		// found in the player's own roster (General list 0) and then cached.
		if (selfCamp == -1) {
			for (int i = 0; i < allGeneralIds.length; i++) {
				if (allGeneralIds[i] != -1) {
					if (General.getIdx(0, allGeneralIds[i]) >= 0) {
						selfCamp = allGeneralCamps[i];
						break;
					}
				}
			}
		}
		return selfCamp;
	}

	static int getGeneralCampById(long id) {
		for (int i = 0; i < allGeneralIds.length; i++) {
			if (allGeneralIds[i] == id) {
				return allGeneralCamps[i];
			}
		}
		return -1;
	}

	static String getGeneralNameById(long id) {
		int index = BaseMath.isContains(id, allGeneralIds);
		if (index >= 0) {
			return allGeneralNames[index];
		} else {
			return "";
		}
	}

	static String getGeneralShowNameById(long id) {
		for (int i = 0; i < allGeneralIds.length; i++) {
			if (allGeneralIds[i] == id) {
				if (allGeneralNames[i] != null) {
					// strip the 5-digit counter appended in addToAllGeneralList
					return allGeneralNames[i].substring(0,
							allGeneralNames[i].length() - 5);
				}
			}
		}
		return "";
	}

	static int getSoldierTypeById(long id) {
		int index = BaseMath.isContains(id, allGeneralIds);
		if (index >= 0) {
			return allSoldierTypes[index];
		} else {
			return 0;
		}
	}

	static int getSoldierSkinById(long id) {
		int index = BaseMath.isContains(id, allGeneralIds);
		if (index >= 0) {
			return allSoldierSkinIds[index];
		} else {
			return 0;
		}
	}

	static int getSoldierMaxNumById(long id) {
		for (int i = 0; i < allGeneralIds.length; i++) {
			if (allGeneralIds[i] == id) {
				return battleSoldiers_Begin[i];
			}
		}
		return 0;
	}

	static int getSoldierNumById(long id) {
		for (int i = 0; i < allGeneralIds.length; i++) {
			if (allGeneralIds[i] == id) {
				return allSoldierNums[i];
			}
		}
		return 0;
	}

	static long getTempAttackTime(long id) {
		for (int i = 0; i < allGeneralIds.length; i++) {
			if (allGeneralIds[i] == id) {
				return tempAttackTime[i];
			}
		}
		return 0;
	}

	static int getGeneralX(long id) {
		int idx = getIdx(id);
		if (idx >= 0) {
			return allGeneralX[idx];
		}
		return -1;
	}

	static void setGeneralX(long id, int x) {
		int idx = getIdx(id);
		if (idx >= 0) {
			allGeneralX[idx] = (short) x;
		}
	}

	static void setGeneralX(int i, int x) {
		allGeneralX[i] = (short) x;
	}

	static int getGeneralY(long id) {
		int idx = getIdx(id);
		if (idx >= 0) {
			return allGeneralY[idx];
		}
		return -1;
	}

	static void setGeneralY(int i, int y) {
		allGeneralY[i] = (short) y;
	}

	static void setGeneralY(long id, int y) {
		int idx = getIdx(id);
		if (idx >= 0) {
			allGeneralY[idx] = (short) y;
		}
	}

	static void resetTempAttackTime(long id) {
		for (int i = 0; i < allGeneralIds.length; i++) {
			if (allGeneralIds[i] == id) {
				tempAttackTime[i] = PageMain.getCurTime();
			}
		}
	}

	/**
	 * The method returns the camp index 0 or 1 holding the id in its battle area, or -1 when the
	 * id is absent or the areas are not loaded.
	 */
	static int isInBattle(long id) {
		if (battleGeneralIds != null) {
			for (int i = 0; i < 2; i++) {
				long[][] ids = battleGeneralIds[i];
				for (long[] id2 : ids) {
					if (BaseMath.isContains(id, id2) != -1) {
						return i;
					}
				}
			}
		}
		return -1;
	}

}
