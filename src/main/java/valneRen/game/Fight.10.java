package valneRen.game;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

public class Fight {
	private final static int GENERAL_DEF_MOVE_SPEED = 20;// 缺省行走速度(单位：像素/帧)

	static int mapW;
	static int rectW, rectH;
	static int[] offW;// W坐标偏移值(单位：像素)

	static byte[] allGeneralCamps;// 武将阵营
	static String[] allGeneralNames;
	static short[] allGeneralX;
	static short[] allGeneralY;
	static byte[] battleGeneralStatus;// 武将状态位
	static boolean[] isPause;// 各阵营行军区暂停标志

	static long[][][] battleGeneralIds;// 战斗区定位，按[阵营][列][行]索引
	static byte[] AddToReadyAreaCmd_camps;// 加入预备区指令(阵营)
	static byte[] PauseMoveAreaCmd_camps;// 暂停行军区行军指令(阵营)
	static byte[] ResumeMoveAreaCmd_camps;// 使行军区内的部队继续行走指令(阵营)
	static byte[] AddToBattleAreaCmd_camps;// 加入到战斗区指令
	static long[] AddToBattleAreaCmd_generals;// 加入到战斗区指令
	static byte[] AddToBattleAreaCmd_row;// 加入到战斗区指令
	static byte[] AddToBattleAreaCmd_col;// 加入到战斗区指令
	static byte[] MovePosInBattleAreaCmd_camps;// 移动到战斗区指定位置指令
	static long[] MovePosInBattleAreaCmd_generals;// 移动到战斗区指定位置指令
	static byte[] MovePosInBattleAreaCmd_row;// 移动到战斗区指定位置指令
	static byte[] MovePosInBattleAreaCmd_col;// 移动到战斗区指定位置指令
	static long[] LeaveFightCmd_generals;// 离开战斗指令
	static int[] LeaveFightCmd_generals_idx;// 离开战斗指令(索引加速)
	static byte[] LeaveFightCmd_reasons;// 离开战斗指令(退场原因)
	static long[][] AttackCmd_aAttackers;// 攻击指令(主动)
	static int[][] AttackCmd_aAttackers_idx;// 攻击指令(主动)(索引加速)
	static short[][] AttackCmd_aActs;// 攻击指令(主动)
	static boolean[][] AttackCmd_aIsEnd;// 攻击指令(主动)
	static long[][] AttackCmd_pAttackers;// 攻击指令(被动)
	static int[][] AttackCmd_pAttackers_idx;// 攻击指令(被动)(索引加速)
	static short[][] AttackCmd_pActs;// 攻击指令(被动)
	static int[][] AttackCmd_pSAmounts;// 攻击指令(被动)
	static boolean[][] AttackCmd_pIsEnd;// 攻击指令(被动)
	static boolean[][] AttackCmd_AAttackerIsEnd;// 攻击指令，扩展：(主动)武将的攻击指令是否最后一个

	/**
	 * 暂停行军区内的某一阵营武将行军<br>
	 */
	static int addPauseMoveAreaCmd(int camp) {
		if (null != PauseMoveAreaCmd_camps) {
			// 查找命令表中，出现最前面的一个存储位置空位
			int emptyIdx = -1;
			int i;
			for (i = 0; i < PauseMoveAreaCmd_camps.length; i++) {
				if (-1 == PauseMoveAreaCmd_camps[i]) {
					emptyIdx = i;
					break;
				}
			}
			if (-1 == emptyIdx) {
				// The table grows by 50 slots. Existing entries keep their index, and the new
				// slots start at -1, which means free.
				byte[] tmpPauseMoveAreaCmd_camps = new byte[PauseMoveAreaCmd_camps.length + 50];
				for (i = 0; i < tmpPauseMoveAreaCmd_camps.length; i++) {
					tmpPauseMoveAreaCmd_camps[i] = -1;
				}
				for (i = 0; i < PauseMoveAreaCmd_camps.length; i++) {
					tmpPauseMoveAreaCmd_camps[i] = PauseMoveAreaCmd_camps[i];
				}

				PauseMoveAreaCmd_camps = tmpPauseMoveAreaCmd_camps;
			}
		} else {
			PauseMoveAreaCmd_camps = new byte[50];
			for (int i = 0; i < PauseMoveAreaCmd_camps.length; i++) {
				PauseMoveAreaCmd_camps[i] = -1;
			}
		}

		for (int i = 0; i < PauseMoveAreaCmd_camps.length; i++) {
			if (-1 == PauseMoveAreaCmd_camps[i]) {
				PauseMoveAreaCmd_camps[i] = (byte)camp;
				return i;
			}
		}

		BaseUtil.println("战场：暂停行军区内的行军指令溢出");
		return -1;
	}

	static void clearResumeMoveAreaCmdData() {
		ResumeMoveAreaCmd_camps = null;
	}

	/**
	 * Same true/false contract as the other run methods. A negative index means there is no
	 * command, and it counts as done.
	 */
	static boolean runResumeMoveAreaCmd(int cmdIdx) {
		// 是否有指令要执行
		if (cmdIdx < 0) {
			return true;
		}

		// The camp byte stored in the slot indexes isPause directly, so camps must be small
		// non-negative values within isPause's length.
		isPause[ResumeMoveAreaCmd_camps[cmdIdx]] = true;

		// 释放指令位
		ResumeMoveAreaCmd_camps[cmdIdx] = -1;
		return true;
	}

	/**
	 * 使行军区内的某一阵营部队继续行走<br>
	 */
	static int addResumeMoveAreaCmd(int camp) {
		// 建立命令表
		if (null == ResumeMoveAreaCmd_camps) {
			ResumeMoveAreaCmd_camps = new byte[50];
			for (int i = 0; i < ResumeMoveAreaCmd_camps.length; i++) {
				ResumeMoveAreaCmd_camps[i] = -1;
			}
		}

		for (int i = 0; i < ResumeMoveAreaCmd_camps.length; i++) {
			if (-1 == ResumeMoveAreaCmd_camps[i]) {
				ResumeMoveAreaCmd_camps[i] = (byte)camp;
				return i;
			}
		}

		BaseUtil.println("战场：使行军区内的部队继续行走指令溢出");
		return -1;
	}

	static void clearAddToBattleAreaCmdData() {
		AddToBattleAreaCmd_camps = null;
		AddToBattleAreaCmd_generals = null;
		AddToBattleAreaCmd_row = null;
		AddToBattleAreaCmd_col = null;
	}

	/**
	 * Returning true means this slot needs no more frames, either because it finished or because
	 * it was dropped; false keeps the command pending so it is run again next frame.
	 */
	static boolean runAddToBattleAreaCmd(int cmdIdx) {
		// 是否有指令要执行
		if (cmdIdx < 0) {
			return true;
		}

		byte camp = AddToBattleAreaCmd_camps[cmdIdx];
		long general = AddToBattleAreaCmd_generals[cmdIdx];
		int idx = getIdx(general);
		// 武将是否已不在战场
		if (idx < 0) {
			return true;
		}
		// Bit 6 is set once a leave-fight command has started for this general. After that, the
		// general ignores placement and move commands, and they are dropped as finished.
		if ((battleGeneralStatus[idx] & (1 << 6)) == (1 << 6)) {
			return true;
		}

		String generalName = allGeneralNames[idx];
		// 是否尚未占据目标位置
		if (battleGeneralIds[camp][AddToBattleAreaCmd_col[cmdIdx]][AddToBattleAreaCmd_row[cmdIdx]] != general) {
			delFromMoveArea(general);// 从行军区，预备区中去除
			delFromReadyArea(general);// 从行军区，预备区中去除
			resetTempAttackTime(general);// 重置攻击计时器
			// The cell is claimed on the first frame, before the sprite arrives. This means the
			// check above is false on later frames, so the removal and the timer reset run only
			// once.
			battleGeneralIds[camp][AddToBattleAreaCmd_col[cmdIdx]][AddToBattleAreaCmd_row[cmdIdx]] = general;
			if (BaseRes.getSpriteSeries(generalName) == 3) {
				BaseRes.playSprite(generalName, 2, -1);
			}
		}

		// The target is the centre of the grid cell. For example, with rectW 40, a cell whose left
		// edge is at 200 gives a target x of 220.
		int x = getBattleAreaX(camp, AddToBattleAreaCmd_row[cmdIdx], AddToBattleAreaCmd_col[cmdIdx]) + rectW / 2;
		int y = getBattleAreaY(camp, AddToBattleAreaCmd_row[cmdIdx], AddToBattleAreaCmd_col[cmdIdx]) + rectH / 2;
		// The general moves at most GENERAL_DEF_MOVE_SPEED (20 px) per frame and snaps onto the
		// target when it would overshoot. For example, going from x 100 to x 130 gives 120, then
		// 140, which is clamped to 130.
		if (x > allGeneralX[idx]) {
			allGeneralX[idx] += GENERAL_DEF_MOVE_SPEED;
			if (allGeneralX[idx] > x) {
				allGeneralX[idx] = (short)x;
			}
		} else if (x < allGeneralX[idx]) {
			allGeneralX[idx] -= GENERAL_DEF_MOVE_SPEED;
			if (allGeneralX[idx] < x) {
				allGeneralX[idx] = (short)x;
			}
		}
		if (y > allGeneralY[idx]) {
			allGeneralY[idx] += GENERAL_DEF_MOVE_SPEED;
			if (y < allGeneralY[idx]) {
				allGeneralY[idx] = (short)y;
			}
		} else if (y < allGeneralY[idx]) {
			allGeneralY[idx] -= GENERAL_DEF_MOVE_SPEED;
			if (y > allGeneralY[idx]) {
				allGeneralY[idx] = (short)y;
			}
		}
		// The command completes only when both axes land exactly on the target. Until then it
		// returns false and is run again.
		if (allGeneralX[idx] == x && allGeneralY[idx] == y) {// 移动结束
			// 释放指令位
			AddToBattleAreaCmd_camps[cmdIdx] = -1;

			int series = BaseRes.getSpriteSeries(generalName);
			if (series == 2 || series == 4) {
				BaseRes.playSprite(generalName, 3, -1);
			}

			return true;
		}
		return false;
	}

	/**
	 * 加入到战斗区指令<br>
	 */
	static int addToBattleAreaCmd(int camp, long general, int row, int col) {
		// A free slot holds -1 in the camp array. When no slot is free, all four parallel arrays
		// grow together by 200 and keep their indices, so a slot index the caller already holds
		// stays valid.
		if (null != AddToBattleAreaCmd_camps) {
			// 查找命令表中，出现最前面的一个存储位置空位
			int emptyIdx = -1;
			int i;
			for (i = 0; i < AddToBattleAreaCmd_camps.length; i++) {
				if (-1 == AddToBattleAreaCmd_camps[i]) {
					emptyIdx = i;
					break;
				}
			}
			// Growing happens only when no -1 slot was found, so the fill loop below is then
			// certain to find a slot in the new space.
			if (-1 == emptyIdx) {
				int tmpCmdBufLen = AddToBattleAreaCmd_camps.length + 200;
				byte[] tmpAddToBattleAreaCmd_camps = new byte[tmpCmdBufLen];
				long[] tmpAddToBattleAreaCmd_generals = new long[tmpCmdBufLen];
				byte[] tmpAddToBattleAreaCmd_row = new byte[tmpCmdBufLen];
				byte[] tmpAddToBattleAreaCmd_col = new byte[tmpCmdBufLen];
				for (i = 0; i < tmpAddToBattleAreaCmd_camps.length; i++) {
					tmpAddToBattleAreaCmd_camps[i] = -1;
				}
				for (i = 0; i < AddToBattleAreaCmd_camps.length; i++) {
					tmpAddToBattleAreaCmd_camps[i] = AddToBattleAreaCmd_camps[i];
					tmpAddToBattleAreaCmd_generals[i] = AddToBattleAreaCmd_generals[i];
					tmpAddToBattleAreaCmd_row[i] = AddToBattleAreaCmd_row[i];
					tmpAddToBattleAreaCmd_col[i] = AddToBattleAreaCmd_col[i];
				}

				AddToBattleAreaCmd_camps = tmpAddToBattleAreaCmd_camps;
				AddToBattleAreaCmd_generals = tmpAddToBattleAreaCmd_generals;
				AddToBattleAreaCmd_row = tmpAddToBattleAreaCmd_row;
				AddToBattleAreaCmd_col = tmpAddToBattleAreaCmd_col;
			}
		} else {
			AddToBattleAreaCmd_camps = new byte[200];
			AddToBattleAreaCmd_generals = new long[200];
			AddToBattleAreaCmd_row = new byte[200];
			AddToBattleAreaCmd_col = new byte[200];
			// 初始化
			for (int i = 0; i < AddToBattleAreaCmd_camps.length; i++) {
				AddToBattleAreaCmd_camps[i] = -1;
			}
		}

		for (int i = 0; i < AddToBattleAreaCmd_camps.length; i++) {
			if (-1 == AddToBattleAreaCmd_camps[i]) {
				// The camp, row and col values are stored as bytes, so values above 127 wrap to
				// negative numbers.
				AddToBattleAreaCmd_camps[i] = (byte)camp;
				AddToBattleAreaCmd_generals[i] = general;
				AddToBattleAreaCmd_row[i] = (byte)row;
				AddToBattleAreaCmd_col[i] = (byte)col;
				return i;
			}
		}

		BaseUtil.println("战场：加入到战斗区指令溢出");
		return -1;
	}

	static void clearMovePosInBattleAreaCmdData() {
		MovePosInBattleAreaCmd_camps = null;
		MovePosInBattleAreaCmd_generals = null;
		MovePosInBattleAreaCmd_row = null;
		MovePosInBattleAreaCmd_col = null;
	}

	static boolean runMovePosInBattleAreaCmd(int cmdIdx) {
		// 是否有指令要执行
		if (cmdIdx < 0) {
			return true;
		}

		byte camp = MovePosInBattleAreaCmd_camps[cmdIdx];
		long general = MovePosInBattleAreaCmd_generals[cmdIdx];
		int idx = getIdx(general);
		// 武将是否已不在战场
		if (idx < 0) {
			return true;
		}
		if ((battleGeneralStatus[idx] & (1 << 6)) == (1 << 6)) {
			return true;
		}

		String generalName = allGeneralNames[idx];
		// 是否尚未占据目标位置
		if (battleGeneralIds[camp][MovePosInBattleAreaCmd_col[cmdIdx]][MovePosInBattleAreaCmd_row[cmdIdx]] != general) {
			// 去除之前的位置
			for (int row = 0; row < battleGeneralIds[camp].length; row++) {
				boolean isFind = false;
				for (int col = 0; col < battleGeneralIds[camp][row].length; col++) {
					if (battleGeneralIds[camp][row][col] == general) {
						battleGeneralIds[camp][row][col] = -1;
						break;
					}
					if (isFind) {
						break;
					}
				}
			}

			battleGeneralIds[camp][MovePosInBattleAreaCmd_col[cmdIdx]][MovePosInBattleAreaCmd_row[cmdIdx]] = general;

			if (BaseRes.getSpriteSeries(generalName) == 3) {
				BaseRes.playSprite(generalName, 2, -1);
			}
		}

		int x = getBattleAreaX(camp, MovePosInBattleAreaCmd_row[cmdIdx], MovePosInBattleAreaCmd_col[cmdIdx]) + rectW / 2;
		int y = getBattleAreaY(camp, MovePosInBattleAreaCmd_row[cmdIdx], MovePosInBattleAreaCmd_col[cmdIdx]) + rectH / 2;
		if (x > allGeneralX[idx]) {
			allGeneralX[idx] += GENERAL_DEF_MOVE_SPEED;
			if (allGeneralX[idx] > x) {
				allGeneralX[idx] = (short)x;
			}
		} else if (x < allGeneralX[idx]) {
			allGeneralX[idx] -= GENERAL_DEF_MOVE_SPEED;
			if (allGeneralX[idx] < x) {
				allGeneralX[idx] = (short)x;
			}
		}
		if (y > allGeneralY[idx]) {
			allGeneralY[idx] += GENERAL_DEF_MOVE_SPEED;
			if (y < allGeneralY[idx]) {
				allGeneralY[idx] = (short)y;
			}
		} else if (y < allGeneralY[idx]) {
			allGeneralY[idx] -= GENERAL_DEF_MOVE_SPEED;
			if (y > allGeneralY[idx]) {
				allGeneralY[idx] = (short)y;
			}
		}
		if (allGeneralX[idx] == x && allGeneralY[idx] == y) {// 移动结束
			// 释放指令位
			MovePosInBattleAreaCmd_camps[cmdIdx] = -1;

			int series = BaseRes.getSpriteSeries(generalName);
			if (series == 2) {
				BaseRes.playSprite(generalName, 3, -1);
			}

			return true;
		}
		return false;
	}

	/**
	 * 移动到战斗区指定位置指令<br>
	 */
	static int addMovePosInBattleAreaCmd(int camp, long general, int row, int col) {
		// The growth rule matches the battle-area add method, but the step here is 100 slots
		// instead of 200.
		if (null != MovePosInBattleAreaCmd_camps) {
			// 查找命令表中，出现最前面的一个存储位置空位
			int emptyIdx = -1;
			int i;
			for (i = 0; i < MovePosInBattleAreaCmd_camps.length; i++) {
				if (-1 == MovePosInBattleAreaCmd_camps[i]) {
					emptyIdx = i;
					break;
				}
			}
			if (-1 == emptyIdx) {
				int tmpCmdBufLen = MovePosInBattleAreaCmd_camps.length + 100;
				byte[] tmpMovePosInBattleAreaCmd_camps = new byte[tmpCmdBufLen];
				long[] tmpMovePosInBattleAreaCmd_generals = new long[tmpCmdBufLen];
				byte[] tmpMovePosInBattleAreaCmd_row = new byte[tmpCmdBufLen];
				byte[] tmpMovePosInBattleAreaCmd_col = new byte[tmpCmdBufLen];
				for (i = 0; i < tmpMovePosInBattleAreaCmd_camps.length; i++) {
					tmpMovePosInBattleAreaCmd_camps[i] = -1;
				}
				for (i = 0; i < MovePosInBattleAreaCmd_camps.length; i++) {
					tmpMovePosInBattleAreaCmd_camps[i] = MovePosInBattleAreaCmd_camps[i];
					tmpMovePosInBattleAreaCmd_generals[i] = MovePosInBattleAreaCmd_generals[i];
					tmpMovePosInBattleAreaCmd_row[i] = MovePosInBattleAreaCmd_row[i];
					tmpMovePosInBattleAreaCmd_col[i] = MovePosInBattleAreaCmd_col[i];
				}

				MovePosInBattleAreaCmd_camps = tmpMovePosInBattleAreaCmd_camps;
				MovePosInBattleAreaCmd_generals = tmpMovePosInBattleAreaCmd_generals;
				MovePosInBattleAreaCmd_row = tmpMovePosInBattleAreaCmd_row;
				MovePosInBattleAreaCmd_col = tmpMovePosInBattleAreaCmd_col;
			}
		} else {
			MovePosInBattleAreaCmd_camps = new byte[200];
			MovePosInBattleAreaCmd_generals = new long[200];
			MovePosInBattleAreaCmd_row = new byte[200];
			MovePosInBattleAreaCmd_col = new byte[200];
			// 初始化
			for (int i = 0; i < MovePosInBattleAreaCmd_camps.length; i++) {
				MovePosInBattleAreaCmd_camps[i] = -1;
			}
		}

		for (int i = 0; i < MovePosInBattleAreaCmd_camps.length; i++) {
			if (-1 == MovePosInBattleAreaCmd_camps[i]) {
				MovePosInBattleAreaCmd_camps[i] = (byte)camp;
				MovePosInBattleAreaCmd_generals[i] = general;
				MovePosInBattleAreaCmd_row[i] = (byte)row;
				MovePosInBattleAreaCmd_col[i] = (byte)col;
				return i;
			}
		}

		BaseUtil.println("战场：移动到战斗区指定位置指令溢出");
		return -1;
	}

	static void clearLeaveFightCmdData() {
		LeaveFightCmd_generals = null;
		LeaveFightCmd_generals_idx = null;
		LeaveFightCmd_reasons = null;
	}

	/**
	 * The general's list index is looked up once and cached in the slot. -1 means it has not been
	 * looked up yet, and it stays -1 when the general is no longer on the field.
	 */
	static boolean runLeaveFightCmd(int cmdIdx) {
		// 是否有指令要执行
		if (cmdIdx < 0) {
			return true;
		}

		long general = LeaveFightCmd_generals[cmdIdx];
		int idx = LeaveFightCmd_generals_idx[cmdIdx];
		if (idx < 0) {
			idx = getIdx(general);
			LeaveFightCmd_generals_idx[cmdIdx] = idx;
		}
		// 武将是否已不在战场
		if (idx < 0) {
			return true;
		}

		String generalName = allGeneralNames[idx];
		short x = allGeneralX[idx];
		short y = allGeneralY[idx];

		// 屏蔽以后所有的指令
		battleGeneralStatus[idx] |= (1 << 6);

		// reason为2，或状态位bit3、bit7均未置位时才处理退场
		if (LeaveFightCmd_reasons[cmdIdx] == 2 || (battleGeneralStatus[idx] & (1 << 3)) != (1 << 3) && (battleGeneralStatus[idx] & (1 << 7)) != (1 << 7)) {
			boolean isOver = false;
			boolean isAttack = false;
			if (LeaveFightCmd_reasons[cmdIdx] == 2) {
				// Bit 5 makes the set-up run only on the first frame: the sprite change, the 20 px
				// lift and the removal from the march and ready areas.
				if ((battleGeneralStatus[idx] & (1 << 5)) != (1 << 5)) {
					battleGeneralStatus[idx] |= (1 << 5);
					BaseRes.playSprite(generalName, 2, -1);
					setGeneralY(general, y - GENERAL_DEF_MOVE_SPEED);
					isAttack = true;
					delFromMoveArea(general);// 从行军区，预备区中去除
					delFromReadyArea(general);// 从行军区，预备区中去除
				}

				// 向本阵营一侧移出地图
				if (allGeneralCamps[idx] == 0) {
					setGeneralX(general, x - (GENERAL_DEF_MOVE_SPEED / 2));
					BaseRes.moveSprite(generalName, x, y);
					if (x < offW[0] - 100) {
						isOver = true;
					}
				} else {
					setGeneralX(general, x + (GENERAL_DEF_MOVE_SPEED / 2));
					BaseRes.moveSprite(generalName, x, y);
					if (x > mapW - offW[1] + 100) {
						isOver = true;
					}
				}
			} else {
				// Bit 4 marks that the leave animation has started, so the set-up runs once. Later
				// frames only restore sprite series 1 if something else changed it.
				if ((battleGeneralStatus[idx] & (1 << 4)) != (1 << 4)) {
					battleGeneralStatus[idx] |= (1 << 4);

					BaseRes.playSprite(generalName, 1, 0);

					isAttack = true;

					delFromMoveArea(general);// 从行军区，预备区中去除
					delFromReadyArea(general);// 从行军区，预备区中去除
				} else if (BaseRes.getSpriteSeries(generalName) != 1) {
					BaseRes.playSprite(generalName, 1, 0);
				}

				int ret = BaseRes.isPlaying(generalName);
				// 播放完毕
				if ((ret == 1 || ret == 2) && (battleGeneralStatus[idx] & (1 << 3)) != (1 << 3)) {
					isOver = true;
				}
			}

			// The slot is freed only after the general has been removed from every list. Until
			// then the command keeps running each frame.
			if (isOver) {
				delFromAllGeneralList(general);
				delFromMoveArea(general);// 从行军区，预备区中去除
				delFromReadyArea(general);// 从行军区，预备区中去除
				delFromBattleArea(general);

				// 释放指令位
				LeaveFightCmd_generals[cmdIdx] = -1;
				LeaveFightCmd_generals_idx[cmdIdx] = -1;
				return true;
			}
		}
		return false;
	}

	/**
	 * 离开战斗指令<br>
	 */
	static int addLeaveFightCmd(long general, int reason) {
		// 指令结构初始化
		if (null == LeaveFightCmd_generals) {
			LeaveFightCmd_generals = new long[200];
			LeaveFightCmd_generals_idx = new int[200];
			LeaveFightCmd_reasons = new byte[200];
			for (int i = 0; i < LeaveFightCmd_generals.length; i++) {
				LeaveFightCmd_generals[i] = -1;
				LeaveFightCmd_generals_idx[i] = -1;
			}
		} else {
			// 检查指令结构是否已满
			boolean isFull = false;
			// The table counts as full only when the scan reaches the last index without finding a
			// -1 slot.
			for (int i = 0; i < LeaveFightCmd_generals.length; i++) {
				if (LeaveFightCmd_generals[i] == -1) {
					break;
				}
				if (i == LeaveFightCmd_generals.length - 1) {
					isFull = true;
				}
			}
			// 指令结构满，则扩大
			if (isFull) {
				// The table grows by 100 slots. The copied part keeps its indices, and the new
				// slots start with -1 for both the general and the cached index.
				int tmpCmdBufLen = LeaveFightCmd_generals.length + 100;
				long[] tmpLeaveFightCmd_generals = new long[tmpCmdBufLen];
				int[] tmpLeaveFightCmd_generals_idx = new int[tmpCmdBufLen];
				byte[] tmpLeaveFightCmd_reasons = new byte[tmpCmdBufLen];
				int i;
				for (i = 0; i < tmpLeaveFightCmd_generals.length; i++) {
					if (i < LeaveFightCmd_generals.length) {
						tmpLeaveFightCmd_generals[i] = LeaveFightCmd_generals[i];
						tmpLeaveFightCmd_generals_idx[i] = LeaveFightCmd_generals_idx[i];
						tmpLeaveFightCmd_reasons[i] = LeaveFightCmd_reasons[i];
					} else {
						tmpLeaveFightCmd_generals[i] = -1;
						tmpLeaveFightCmd_generals_idx[i] = -1;
					}
				}
				LeaveFightCmd_generals = tmpLeaveFightCmd_generals;
				LeaveFightCmd_generals_idx = tmpLeaveFightCmd_generals_idx;
				LeaveFightCmd_reasons = tmpLeaveFightCmd_reasons;
			}
		}

		for (int i = 0; i < LeaveFightCmd_generals.length; i++) {
			// 查找可添加武将指令的空位
			if (LeaveFightCmd_generals[i] == -1) {
				// The cached index is reset so that the run method looks the general up again for
				// this new command.
				LeaveFightCmd_generals[i] = general;
				LeaveFightCmd_generals_idx[i] = -1;
				LeaveFightCmd_reasons[i] = (byte)reason;
				return i;
			}
		}

		BaseUtil.println("战场：离开战斗指令溢出");
		return -1;
	}

	static void clearAttackCmdData() {
		// Every attack-command table is dropped at once. Indices handed out earlier become
		// invalid, and the next add must create the tables again.
		AttackCmd_aAttackers = null;
		AttackCmd_aAttackers_idx = null;
		AttackCmd_aActs = null;
		AttackCmd_aIsEnd = null;
		AttackCmd_pAttackers = null;
		AttackCmd_pAttackers_idx = null;
		AttackCmd_pActs = null;
		AttackCmd_pSAmounts = null;
		AttackCmd_pIsEnd = null;
		AttackCmd_AAttackerIsEnd = null;
	}


}
