package valneRen.game;

import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.Soldier;

//战场
public class Fight {
	static int mapOffX = 0;
	static int mapOffY = 0;
	static int mapW, mapH;
	// 本地单位属性
	static String[] allGeneralNames;

	static short[] allSoldierTypes;
	static byte[] allSoldierSkinIds;
	static short[] allSoldierNums;
	// 战场将领、箭塔属性

	static int[] attackWaitTime_delay;
	static int[] attackPause_remainTime;

	static short[] allGeneralX;
	static short[] allGeneralY;

	static byte[] battleGeneralStatus;		// 将领自身状态

	static int wallDef = 0;
	static byte wallStatus;
	static byte turretStatus;
	static long turretTempAttackTime;
	static long turretTargetGenId;

	static long[][] AttackCmd_aAttackers;
	static int[][] AttackCmd_aAttackers_idx;
	static short[][] AttackCmd_aActs;
	static boolean[][] AttackCmd_aIsEnd;
	static long[][] AttackCmd_pAttackers;
	static int[][] AttackCmd_pAttackers_idx;
	static short[][] AttackCmd_pActs;
	static int[][] AttackCmd_pSAmounts;
	static boolean[][] AttackCmd_pIsEnd;
	static boolean[][] AttackCmd_AAttackerIsEnd;

	static long[][] zhanfaCmd_aAttackers;
	static int[][] zhanfaCmd_aAttackers_idx;
	static short[][] zhanfaCmd_aActs;
	static short[][] zhanfaCmd_aActParams;
	static byte[][] zhanfaCmd_aState;
	static long[][] zhanfaCmd_pAttackers;
	static int[][] zhanfaCmd_pAttackers_idx;
	static short[][] zhanfaCmd_pActs;
	static short[][] zhanfaCmd_pActParams;
	static int[][] zhanfaCmd_pSoAmts0;
	static int[][] zhanfaCmd_pSoAmts1;
	static byte[][] zhanfaCmd_pState;
	static String[][] zhanfaCmd_pSprNames;
	/** 运行攻击指令，返回true表示该指令执行完毕，可删除 */
	static boolean runAttackCmd(int cmdIdx) {
		if (cmdIdx < 0x0) {
			return true;
		}
		boolean isCmdEnd = true;
		// 防守方是否可以开始受击
		boolean isDefendStart = false;
		// With no attackers there is nothing to wait for, so the defenders react at once.
		if (AttackCmd_aAttackers[cmdIdx].length <= 0) {
			isDefendStart = true;
		}

		long[] aAttackers = AttackCmd_aAttackers[cmdIdx];
		int[] aAttackers_idx = AttackCmd_aAttackers_idx[cmdIdx];
		long[] pAttackers = AttackCmd_pAttackers[cmdIdx];
		int[] pAttackers_idx = AttackCmd_pAttackers_idx[cmdIdx];
		//攻方动画
		for (int i = 0; i < aAttackers.length; i++) {
			if (AttackCmd_aIsEnd[cmdIdx][i] == true) {
				isDefendStart = true;
			}

			// 攻方兵
			long pbid = aAttackers[i];
			int palIdx = aAttackers_idx[i];
			// A cached index of -1 means the unit has not been looked up yet. The lookup result,
			// even a failed one, is stored so later frames can reuse it.
			if (palIdx < 0) {
				palIdx = getIdx(pbid);
				aAttackers_idx[i] = palIdx;
			}
			if (palIdx >= 0) {
				String spr = allGeneralNames[palIdx];
				short attX = allGeneralX[palIdx];
				short attY = allGeneralY[palIdx];
				int series = getGeneralSprIdBySoldierType(allSoldierTypes[palIdx], allSoldierSkinIds[palIdx]);

				// 攻方播放精灵
				if ((AttackCmd_aActs[cmdIdx][i] & 0x1000) == 0x1000 && !AttackCmd_aIsEnd[cmdIdx][i]) {
					BaseRes.newSprite(spr, series, attX, attY,true);
					BaseRes.setSpriteInfo(spr, series);
					// Status bit 0x4 means the attack sprite is already playing. It keeps the
					// animation from restarting on every frame while the command runs.
					if ((battleGeneralStatus[palIdx] & 0x4) != 0x4) {//未播放
						BaseRes.playSprite(spr, 0x0, 0x0);
						battleGeneralStatus[palIdx] |= 0x4;
						resetTempAttackTime(pbid);
						attackWaitTime_delay[palIdx] = 0x0;
						attackPause_remainTime[palIdx] = 0x0;
					}
					// The command ends when playback has stopped or when series 0 has reached its
					// last frame.
					if (BaseRes.isPlaying(spr) == 0x1
							|| BaseRes.getSpriteSeries(spr) == 0x0
							&& BaseRes.getSpriteFrame(spr) == BaseRes.getSpriteFrameNum(spr) - 0x1) {
						// 攻击结束，停在系列3的随机一帧
						BaseRes.playSprite(spr, 0x3, -0x1);
						BaseRes.showFrame(spr, 0x3, BaseMath.getRandam(0x5), true);
						battleGeneralStatus[palIdx] &= ~0x4;
						AttackCmd_aIsEnd[cmdIdx][i] = true;
						isDefendStart = true;
					}  else if(BaseRes.getSpriteSeries(spr) == 0x0){
						isCmdEnd = false;
						// Defenders may start reacting part way through the attack, once the frame
						// reaches the effect frame for this soldier type.
						if(BaseRes.getSpriteFrame(spr)>=Soldier.getShowEffectSeries(getSoldierTypeById(pbid))){
							isDefendStart = true;
						}
					}
				}
				// The extra effect fires only once per attacker, guarded by
				// AttackCmd_AAttackerIsEnd.
				if ((AttackCmd_aActs[cmdIdx][i] & 0x4000) == 0x4000
						&& !AttackCmd_AAttackerIsEnd[cmdIdx][i]) {
					AttackCmd_AAttackerIsEnd[cmdIdx][i] = true;
					// 附加攻击效果
					if ((AttackCmd_aActs[cmdIdx][i] & 0xe) == 0xe) {
						addAttackEffectShowLoss(attX, attY, 14, aAttackers[i]);
					}
				}
			}
			// 箭塔攻击
			else if(pbid == -2){
				String spr = "SPRITE_NAME_CITY_TURRET_FIRE";
				int sid = 12050;
				long bid = pAttackers[i];
				// 防守兵将
				int idx = pAttackers_idx[i];
				if (idx < 0) {
					idx = getIdx(bid);
					pAttackers_idx[i] = idx;
				}
				int gerX = -1;
				int gerY = -1;
				if(idx >= 0){
					gerX = allGeneralX[idx] - mapOffX;
					gerY = allGeneralY[idx] - mapOffY;
				}

				if ((AttackCmd_aActs[cmdIdx][i] & 0x1000) == 0x1000 && !AttackCmd_aIsEnd[cmdIdx][i]) {
					BaseRes.newSprite(spr, sid, gerX, gerY,true);
					int spriteW = BaseRes.getSpriteW(spr);
					BaseRes.getSpriteH(spr);
					int bx = BaseRes.getSpriteBaseX(spr);
					BaseRes.getSpriteBaseY(spr);
					BaseRes.moveSprite(spr, (gerX+spriteW/2-bx), gerY);
					// Turret bit 0x4 plays the same play-once role as the general status bit
					// above.
					if ((turretStatus & 0x4) != 0x4) {//未播放
						turretStatus |= 0x4;
						turretTargetGenId = bid;
						BaseRes.playSprite(spr, 0x0, 0x0);
						turretTempAttackTime = PageMain.getCurTime();
					}
					if (BaseRes.isPlaying(spr) == 0x1
							|| BaseRes.getSpriteFrame(spr) == BaseRes.getSpriteFrameNum(spr) - 0x1) {
						turretStatus &= ~0x4;
						AttackCmd_aIsEnd[cmdIdx][i] = true;
						turretTargetGenId = -1;
						isDefendStart = true;
						BaseRes.clearSprite(spr,true);
					} else {
						isCmdEnd = false;
					}
				}
			}
		}

		if (isCmdEnd) {
			isDefendStart = true;
		}

		// 计算防守方损失兵数
		String spr = "";
		// 已计算过的损兵数减去此偏移，用来标记显示进度
		int loss = 1000000;
		int[] sammounts = AttackCmd_pSAmounts[cmdIdx];

		for (int i = 0; i < pAttackers.length; i++) {
			// 计算防守方损失兵数
			if ((AttackCmd_pActs[cmdIdx][i] & 0x2000) == 0x2000) {
				int amount = sammounts[i];
				// Negative amounts are skipped. This also skips slots that were already offset by
				// loss on an earlier call, so each loss is applied to wallDef or allSoldierNums
				// only once even though this method runs every frame.
				if (amount < 0x0) {
					continue;
				}
				long pbid = pAttackers[i];
				int idx;
				//城池血量
				if (pbid == -0x1) {
					// For the wall, the incoming amount is the new defence value rather than a
					// loss. Example: wallDef 500 and amount 420 give remain 80, and wallDef
					// becomes 420.
					int remain = wallDef - amount;
					wallDef = amount;
					sammounts[i] = remain - loss;
				}
				else {
					idx = pAttackers_idx[i];
					if (idx < 0) {
						idx = getIdx(pbid);
						pAttackers_idx[i] = idx;
					}
					if (idx < 0) {
						BaseUtil.println("error：战斗计算损兵数异常，未找到将领，id=" + pbid);
						// Marks the slot as needing its effect started but never as already
						// counted, so the hit animation still runs without a real loss.
						sammounts[i] = -loss;
					} else {
						short total = allSoldierNums[idx];// 总人数
						// amount is the new soldier count, and remain is the number lost. The
						// count is overwritten only when it does not grow; otherwise remain goes
						// negative and the stored count is left as it was.
						int remain = total - amount;// 剩余人数（血量）
						if(total  >= amount){
							allSoldierNums[idx] = (short)amount;
						}
						sammounts[i] = remain - loss;
					}
				}
			}
		}

		if (isDefendStart) {
			for (int i = 0; i < pAttackers.length; i++) {
				long pbid = pAttackers[i];
				int palIdx = pAttackers_idx[i];
				if (palIdx < 0) {
					palIdx = getIdx(pbid);
					pAttackers_idx[i] = palIdx;
				}
				if (palIdx >= 0) {
					String gerName = allGeneralNames[palIdx];
					int gerX = allGeneralX[palIdx];
					int gerY = allGeneralY[palIdx];
					//防守方受击
					if ((AttackCmd_pActs[cmdIdx][i] & 0x2000) == 0x2000
							&& !AttackCmd_pIsEnd[cmdIdx][i]) {
						if (pbid == -0x1) {
							gerX = mapW - 170;
							gerY = mapH / 2 + 30;
							spr = "efficacywall";
							// Wall bit 0x8 and general bit 0x8 mark a hit sprite as started. They
							// are cleared when the hit ends so the next command can play it again.
							if((wallStatus & 0x8) != 0x8){
								if(sammounts[i] >= -loss){
									int resid = GameManager.getClientUiLevel() == 0 ? 663 : 5140;
									if (BaseRes.newSprite(spr,resid, gerX, gerY) != 1) {
										wallStatus |= 0x8;
										BaseRes.playSprite(spr, 0x0, 0x0);
										BaseRes.showFrame(spr, 0x0, 4, true);
									}
								}
							}
							BaseRes.moveSprite(spr, gerX - mapOffX, gerY - mapOffY-30);
							if (BaseRes.isPlaying(spr) == 0x0) {
								isCmdEnd = false;
								// The loss number appears two frames before the hit animation
								// ends. Subtracting 2*loss afterwards keeps it from being shown
								// again on later frames.
								if (BaseRes.getSpriteFrame(spr) == BaseRes.getSpriteFrameNum(spr) - 2) {
									if(sammounts[i] >= -loss*2){
										addShowLossNum(gerX, gerY -BaseMath.getRandam(0xa)*0x5, BaseMath.abs(sammounts[i]+loss), 0x0);
										sammounts[i] -= loss*2;
									}
								}
							} else if (BaseRes.isPlaying(spr) == 0x1) {
								wallStatus &= ~0x8;
								AttackCmd_pIsEnd[cmdIdx][i] = true;
							}
						} else {
							spr = gerName + "effect";
							if((battleGeneralStatus[palIdx] & 0x8) != 0x8){
									if(sammounts[i] >= -loss){
										int resid_1 = GameManager.getClientUiLevel() == 0 ? 663 : 5140;
										BaseRes.newSprite(spr,resid_1, gerX, gerY);
										battleGeneralStatus[palIdx] |= 0x8;
										BaseRes.playSprite(spr, 0x0, 0x0);
										BaseRes.showFrame(spr, 0x0, 4, true);
									}
							}
							BaseRes.moveSprite(spr, gerX - mapOffX, gerY - mapOffY-30);
							// If the defender has left the battle, its hit is treated as finished
							// straight away.
							if (isInBattle(pbid) != -1 && BaseRes.isPlaying(spr) == 0x0) {
								isCmdEnd = false;
								if (BaseRes.getSpriteFrame(spr) >= BaseRes.getSpriteFrameNum(spr) - 0x2) {
									if(sammounts[i] >= -loss*2){
										addShowLossNum(gerX, gerY -30-BaseMath.getRandam(0x6)*0x5, BaseMath.abs(sammounts[i]+loss), 0x0);
										sammounts[i] -= loss*2;
									}
								}
							} else {
								battleGeneralStatus[palIdx] &= ~0x8;
								AttackCmd_pIsEnd[cmdIdx][i] = true;
							}
						}
					}
					// 附加受击效果
					if ((AttackCmd_pActs[cmdIdx][i] & 0x4000) == 0x4000) {

						if ((AttackCmd_pActs[cmdIdx][i] & 0xd) == 0xd) {
							addAttackEffectShowLoss(gerX, gerY,13, pAttackers[i]);
						}
						if ((AttackCmd_pActs[cmdIdx][i] & 0x11) == 0x11) {
							addAttackEffectShowLoss(gerX, gerY, 17, pAttackers[i]);
						}
					}
				}
			}
		} else {
			// 防守方还不能开始受击，指令未结束
			isCmdEnd = false;
		}

		// Only the slots that runAttackCmd reads as nullable are cleared. AttackCmd_aAttackers
		// being null is what marks a slot as free in addAttackCmd.
		if (isCmdEnd) {

			AttackCmd_aAttackers[cmdIdx] = null;
			AttackCmd_aAttackers_idx[cmdIdx] = null;
			AttackCmd_aActs[cmdIdx] = null;
			AttackCmd_aIsEnd[cmdIdx] = null;

			AttackCmd_pAttackers[cmdIdx] = null;
			AttackCmd_pAttackers_idx[cmdIdx] = null;
			AttackCmd_pActs[cmdIdx] = null;
			AttackCmd_pSAmounts[cmdIdx] = null;
			AttackCmd_pIsEnd[cmdIdx] = null;
		}

		return isCmdEnd;
	}
	/**
	 * Stores the command in the first free slot, meaning the first one whose AttackCmd_aAttackers
	 * entry is null, and returns that slot index. It returns -1 when no slot is free. The arrays
	 * passed in are kept by reference, not copied. The cached indices start at -1 and all end
	 * flags start at false.
	 */
	static int addAttackCmd(long[] aAttackers, short[] aActs,
							long[] pAttackers, short[] pActs, int[] sAmounts) {
		if (AttackCmd_aAttackers == null) {
			AttackCmd_aAttackers = new long[500][];
			AttackCmd_aAttackers_idx = new int[500][];
			AttackCmd_aActs = new short[500][];
			AttackCmd_aIsEnd = new boolean[500][];
			AttackCmd_pAttackers = new long[500][];
			AttackCmd_pAttackers_idx = new int[500][];
			AttackCmd_pActs = new short[500][];
			AttackCmd_pSAmounts = new int[500][];
			AttackCmd_pIsEnd = new boolean[500][];
			AttackCmd_AAttackerIsEnd = new boolean[500][];
		} else {
			// The table grows by 100 slots only when every slot up to the last one is in use. A
			// free slot anywhere stops the scan.
			boolean needNew = false;
			for (int i = 0; i < AttackCmd_aAttackers.length; i++) {
				if (AttackCmd_aAttackers[i] == null) {
					break;
				} else if (i == AttackCmd_aAttackers.length - 1) {
					needNew = true;
				}
			}
			if (needNew) {
				int newSize = AttackCmd_aAttackers.length + 100;
				long[][] _aAttackers = new long[newSize][];
				int[][] _aAttackers_idx = new int[newSize][];
				short[][] _aActs = new short[newSize][];
				boolean[][] _aIsEnd = new boolean[newSize][];
				long[][] _pAttackers = new long[newSize][];
				int[][] _pAttackers_idx = new int[newSize][];
				short[][] _pActs = new short[newSize][];
				int[][] _pSAmounts = new int[newSize][];
				boolean[][] _pIsEnd = new boolean[newSize][];
				boolean[][] _AAttackerIsEnd = new boolean[newSize][];
				// Slots past the old length stay null, so they are free.
				for (int i = 0; i < _aAttackers.length; i++) {
					if (i < AttackCmd_aAttackers.length) {
						_aAttackers[i] = AttackCmd_aAttackers[i];
						_aAttackers_idx[i] = AttackCmd_aAttackers_idx[i];
						_aActs[i] = AttackCmd_aActs[i];
						_aIsEnd[i] = AttackCmd_aIsEnd[i];
						_pAttackers[i] = AttackCmd_pAttackers[i];
						_pAttackers_idx[i] = AttackCmd_pAttackers_idx[i];
						_pActs[i] = AttackCmd_pActs[i];
						_pSAmounts[i] = AttackCmd_pSAmounts[i];
						_pIsEnd[i] = AttackCmd_pIsEnd[i];
						_AAttackerIsEnd[i] = AttackCmd_AAttackerIsEnd[i];
					} else {
						_aAttackers[i] = null;
					}
				}
				AttackCmd_aAttackers = _aAttackers;
				AttackCmd_aAttackers_idx = _aAttackers_idx;
				AttackCmd_aActs = _aActs;
				AttackCmd_aIsEnd = _aIsEnd;
				AttackCmd_pAttackers = _pAttackers;
				AttackCmd_pAttackers_idx = _pAttackers_idx;
				AttackCmd_pActs = _pActs;
				AttackCmd_pSAmounts = _pSAmounts;
				AttackCmd_pIsEnd = _pIsEnd;
				AttackCmd_AAttackerIsEnd = _AAttackerIsEnd;
			}
		}

		for (int i = 0x0; i < AttackCmd_aAttackers.length; i++) {
			if (AttackCmd_aAttackers[i] == null) {
				AttackCmd_aAttackers[i] = aAttackers;
				int len = aAttackers.length;
				int[] tempaA = new int[len];
				for ( int x = 0x0; x < len; x++) {
					tempaA[x] = -0x1;
				}
				AttackCmd_aAttackers_idx[i] = tempaA;
				AttackCmd_aActs[i] = aActs;
				AttackCmd_aIsEnd[i] = new boolean[aAttackers.length];
				AttackCmd_pAttackers[i] = pAttackers;
				int pLen = pAttackers.length;
				int[] tempP = new int[pLen];
				for ( int x = 0x0; x < pLen; x++) {
					tempP[x] = -0x1;
				}
				AttackCmd_pAttackers_idx[i] = tempP;
				AttackCmd_pActs[i] = pActs;
				AttackCmd_pSAmounts[i] = sAmounts;
				AttackCmd_pIsEnd[i] = new boolean[pAttackers.length];
				AttackCmd_AAttackerIsEnd[i] = new boolean[aAttackers.length];
				return i;
			}
		}

		BaseUtil.println("战场：攻击指令溢出");

		return -1;
	}
	/**
	 * Works like addAttackCmd for skill commands. It keeps the same 500-slot start and the same
	 * 100-slot growth. Its state and sprite-name arrays are created per defender or attacker and
	 * start at zero or null.
	 */
	static int addZhanfaCmd(long[] aAttackers, short[] aActs, short[] aParams,long[] pAttackers, short[] pActs, short[] pParams,int[] pSoAmts0, int[] pSoAmts1) {
		if (zhanfaCmd_aAttackers == null) {
			zhanfaCmd_aAttackers = new long[500][];
			zhanfaCmd_aAttackers_idx = new int[500][];
			zhanfaCmd_aActs = new short[500][];
			zhanfaCmd_aActParams = new short[500][];
			zhanfaCmd_aState = new byte[500][];
			zhanfaCmd_pAttackers = new long[500][];
			zhanfaCmd_pAttackers_idx = new int[500][];
			zhanfaCmd_pActs = new short[500][];
			zhanfaCmd_pActParams = new short[500][];
			zhanfaCmd_pSoAmts0 = new int[500][];
			zhanfaCmd_pSoAmts1 = new int[500][];
			zhanfaCmd_pState = new byte[500][];
			zhanfaCmd_pSprNames = new String[500][];
		} else {
			boolean needNew = false;
			for (int i = 0; i < zhanfaCmd_aAttackers.length; i++) {
				if (zhanfaCmd_aAttackers[i] == null) {
					break;
				} else if (i == zhanfaCmd_aAttackers.length - 1) {
					needNew = true;
				}
			}
			if (needNew) {
				int newSize = zhanfaCmd_aAttackers.length + 100;
				long[][] _aAttackers = new long[newSize][];
				int[][] _aAttackers_idx = new int[newSize][];
				short[][] _aActs = new short[newSize][];
				short[][] _aParams = new short[newSize][];
				byte[][] _aState = new byte[newSize][];
				long[][] _pAttackers = new long[newSize][];
				int[][] _pAttackers_idx = new int[newSize][];
				short[][] _pActs = new short[newSize][];
				short[][] _pParams = new short[newSize][];
				int[][] _pSoAmts0 = new int[newSize][];
				int[][] _pSoAmts1 = new int[newSize][];
				byte[][] _pState = new byte[newSize][];
				String[][] _pSprNames = new String[newSize][];
				for (int i = 0; i < _aAttackers.length; i++) {
					if (i < zhanfaCmd_aAttackers.length) {
						_aAttackers[i] = zhanfaCmd_aAttackers[i];
						_aAttackers_idx[i] = zhanfaCmd_aAttackers_idx[i];
						_aActs[i] = zhanfaCmd_aActs[i];
						_aParams[i] = zhanfaCmd_aActParams[i];
						_aState[i] = zhanfaCmd_aState[i];
						_pAttackers[i] = zhanfaCmd_pAttackers[i];
						_pAttackers_idx[i] = zhanfaCmd_pAttackers_idx[i];
						_pActs[i] = zhanfaCmd_pActs[i];
						_pParams[i] = zhanfaCmd_pActParams[i];
						_pSoAmts0[i] = zhanfaCmd_pSoAmts0[i];
						_pSoAmts1[i] = zhanfaCmd_pSoAmts1[i];
						_pState[i] = zhanfaCmd_pState[i];
						_pSprNames[i] = zhanfaCmd_pSprNames[i];
					} else {
						_aAttackers[i] = null;
					}
				}
				zhanfaCmd_aAttackers = _aAttackers;
				zhanfaCmd_aAttackers_idx = _aAttackers_idx;
				zhanfaCmd_aActs = _aActs;
				zhanfaCmd_aActParams = _aParams;
				zhanfaCmd_aState = _aState;
				zhanfaCmd_pAttackers = _pAttackers;
				zhanfaCmd_pAttackers_idx = _pAttackers_idx;
				zhanfaCmd_pActs = _pActs;
				zhanfaCmd_pActParams = _pParams;
				zhanfaCmd_pSoAmts0 = _pSoAmts0;
				zhanfaCmd_pSoAmts1 = _pSoAmts1;
				zhanfaCmd_pState = _pState;
				zhanfaCmd_pSprNames = _pSprNames;
			}
		}
		for (int i = 0x0; i < zhanfaCmd_aAttackers.length; i++) {
			if (zhanfaCmd_aAttackers[i] == null) {
				zhanfaCmd_aAttackers[i] = aAttackers;
				int len = aAttackers.length;
				int[] tempaA = new int[len];
				for ( int x = 0x0; x < len; x++) {
					tempaA[x] = -0x1;
				}
				zhanfaCmd_aAttackers_idx[i] = tempaA;
				zhanfaCmd_aActs[i] = aActs;
				zhanfaCmd_aActParams[i] = aParams;
				zhanfaCmd_aState[i] = new byte[aAttackers.length];
				zhanfaCmd_pAttackers[i] = pAttackers;
				int pLen = pAttackers.length;
				int[] tempP = new int[pLen];
				for ( int x = 0x0; x < pLen; x++) {
					tempP[x] = -0x1;
				}
				zhanfaCmd_pAttackers_idx[i] = tempP;
				zhanfaCmd_pActs[i] = pActs;
				zhanfaCmd_pActParams[i] = pParams;
				zhanfaCmd_pSoAmts0[i] = pSoAmts0;
				zhanfaCmd_pSoAmts1[i] = pSoAmts1;
				zhanfaCmd_pState[i] = new byte[pAttackers.length];
				zhanfaCmd_pSprNames[i] = new String[pAttackers.length];
				return i;
			}
		}

		BaseUtil.println("战场：战法指令溢出");

		return -1;
	}

}
