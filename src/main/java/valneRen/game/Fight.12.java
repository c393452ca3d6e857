package valneRen.game;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.BattleTacticsDef;
import valneRen.data.SentenceExtraction;

public class Fight
{
	public static int		status;				// 战场状态，5为战斗结束
	static byte[] allGeneralCamps;
	static String[] allGeneralNames;
	static short[] allGeneralX;
	static short[] allGeneralY;

	// 战法命令数据
	static long[][]	zhanfaCmd_aAttackers;		// 出手方列表
	static short[][] zhanfaCmd_aActs;
	static short[][] zhanfaCmd_aActParams;
	static byte[][] zhanfaCmd_aState;			// 出手方特效播放状态
	static long[][]	zhanfaCmd_pAttackers;		// 受攻击对象列表
	static short[][] zhanfaCmd_pActs;			// 结果列表
	static short[][] zhanfaCmd_pActParams;
	static byte[][] zhanfaCmd_pState;			// 战法效果播放情况
	static int[][] zhanfaCmd_pSoAmts0;
	static int[][] zhanfaCmd_pSoAmts1;
	static short[] allSoldierNums;				// 所有武将士兵数量
	// 战法效果表现相关
	static byte[] battleGeneralStatus;	// 兵将状态，0x80位表示暂停攻击
	
	static short[] attackWaitTime;
	static int[] attackWaitTime_delay;
	static int[] attackPause_remainTime;
	static long[] tempAttackTime;
	static short[][] allGeneralBuff;
	static String[][] allGeneralZhanfaSpr;
	
	static String[][] zhanfaCmd_pSprNames;	// 受攻击对象当前对应的特效名称
	static int[][]	zhanfaCmd_aAttackers_idx;
	static int[][] zhanfaCmd_pAttackers_idx;
	
	
	
	private static void addShowBuffName(int buffIcon, int num, int bidx)
	{
	}
	
	private static void drawBuffName()
	{
	}

	private static short getBuffIcon(int buffType)
	{
		return BattleTacticsDef.getBuffResId(buffType);
	}
	
	// buff 类型对应的名称
	private static String getBuffName(int buffType)
	{
		return BattleTacticsDef.getBuffName(buffType);
	}
	
	
	static void clearZhanfaCmdData()
	{
		zhanfaCmd_aAttackers = null;
		zhanfaCmd_aAttackers_idx = null;
		zhanfaCmd_aActs = null;
		zhanfaCmd_aActParams = null;
		zhanfaCmd_aState = null;
		zhanfaCmd_pAttackers = null;
		zhanfaCmd_pAttackers_idx = null;
		zhanfaCmd_pActs = null;
		zhanfaCmd_pActParams = null;
		zhanfaCmd_pSoAmts0 = null;
		zhanfaCmd_pSoAmts1 = null;
		zhanfaCmd_pState = null;
		zhanfaCmd_pSprNames = null;
	}
	
	
	/**
	 * Advances one tactic command by a single step and is called again each frame until it returns
	 * true. State bytes move 0 (not started) to 1 (playing) to 2 (done). Returns true once every
	 * attacker and target entry is at 2, and a negative id also returns true at once.
	 */
	static boolean runZhanfaCmd(int zhanfaCmdId)
	{
		if(zhanfaCmdId < 0)
			return true;	// 其实是出错了
		byte[] aStates = zhanfaCmd_aState[zhanfaCmdId];
		byte[] pStates = zhanfaCmd_pState[zhanfaCmdId];
		long[] pAttackers = zhanfaCmd_pAttackers[zhanfaCmdId];
		int [] pAttackers_idx=zhanfaCmd_pAttackers_idx[zhanfaCmdId];
		int pLen = pAttackers.length;
		// A command with zero attackers is allowed. The target effects then start right away,
		// because aLen == 0 forces isDoZhanfaEffect below.
		int aLen = zhanfaCmd_aAttackers[zhanfaCmdId].length;
		// 战法一开始，所有对象还没播放时，先弹出提示
		boolean isAllNotPlay = true;
		for(int a=0; a<aLen; a++) {
			if(aStates[a] != 0) {
				isAllNotPlay = false;
				break;
			}
		}
		if(isAllNotPlay) {
			for(int p=0; p<pLen; p++) {
				if(pStates[p] != 0) {
					isAllNotPlay = false;
					break;
				}
			}
		}
		// 一开始就弹出 
		if(isAllNotPlay) {
			String di1 = SentenceExtraction.getSentenceByTitle(3262, "di_攻方", null);
			String di2 = SentenceExtraction.getSentenceByTitle(3263, "di_守方", null);
			String tipStr = "";
			for(int a=0; a<aLen; a++) {
				long aAttacker = zhanfaCmd_aAttackers[zhanfaCmdId][a];
				int attacker_idx=zhanfaCmd_aAttackers_idx[zhanfaCmdId][a];
				// A negative cached index means it has not been looked up yet. The result of
				// getIdx is written back so later frames skip the lookup, but a failed lookup
				// stays negative and is retried each time.
				if(attacker_idx <0){
					attacker_idx=getIdx(aAttacker);
					zhanfaCmd_aAttackers_idx[zhanfaCmdId][a]=attacker_idx;
				}
				if(attacker_idx < 0)
					continue;
				// Only bit 0x01 of an attacker act marks a tactic cast. Other bits are ignored
				// here and in the playback loop.
				short actType = (short)(zhanfaCmd_aActs[zhanfaCmdId][a]&0x01);
				if(actType == 1) {
					// 攻方施放战法
					short actParam = zhanfaCmd_aActParams[zhanfaCmdId][a];
					int zhanfaIdx = BattleTacticsDef.getIdx(actParam);
					if(zhanfaIdx >= 0) {
						// 取短名字
						String aName = allGeneralNames[attacker_idx];
						// Drops the last five characters of the stored name to get the short
						// display form, so every entry in allGeneralNames must be at least five
						// characters long or substring throws.
						aName = aName.substring(0, aName.length()-5);
						byte camp = allGeneralCamps[attacker_idx];
						if(!tipStr.equals(""))
							tipStr += "，";
						String campStr = (camp==0)?di1:di2;
						String zhanfaName = BattleTacticsDef.getNames(zhanfaIdx);
						tipStr += SentenceExtraction.getSentenceByTitle(3264,"re_施放战法描述",new String[][]{{"camp",campStr},{"gName",aName},{"zhanfaName",zhanfaName}});
					}
				}
			}
			short[] pActs = zhanfaCmd_pActs[zhanfaCmdId];
			short[] pActParams = zhanfaCmd_pActParams[zhanfaCmdId];
			int[] pSoAmts0 = zhanfaCmd_pSoAmts0[zhanfaCmdId];
			int[] pSoAmts1 = zhanfaCmd_pSoAmts1[zhanfaCmdId];
			for(int p=0; p<pLen; p++) {
				long pAttacker = pAttackers[p];
				int attacker_idx=pAttackers_idx[p];
				if(attacker_idx <0){
					attacker_idx=getIdx(pAttacker);
					pAttackers_idx[p]=attacker_idx;
				}
				if(attacker_idx < 0)
					continue;
				// 取短名字
				String pName = allGeneralNames[attacker_idx];
				pName = pName.substring(0, pName.length()-5);
				byte camp = allGeneralCamps[attacker_idx];

				// The target act is tested in a fixed order: 0x04, 0x08, 0x02, 0x10, 0x20, 0x40.
				// Only the first matching bit gets a summary line, so an act with both 0x04 and
				// 0x02 set is reported as a buff only.
				short actType = pActs[p];
				String campStr = (camp==0)?di1:di2;
				String tipStr2 = "";
				if((actType&0x04) == 0x04) {
					// 附加 buff
					String buffName = getBuffName(pActParams[p]);
					tipStr2 = SentenceExtraction.getSentenceByTitle(3265,"re_附上buff描述",new String[][]{{"camp",campStr},{"pName",pName},{"buffName",buffName}});
				}
				else if((actType&0x08) == 0x08) {
					// 移除 buff
					String buffName = getBuffName(pActParams[p]);
					tipStr2 = SentenceExtraction.getSentenceByTitle(3266,"re_移除buff描述",new String[][]{{"camp",campStr},{"pName",pName},{"buffName",buffName}});
				}
				else if((actType&0x02) == 0x02) {
					// 减兵
					int soAmt0 = pSoAmts0[p];
					int soAmt1 = pSoAmts1[p];
					// The summary shows the loss as soAmt0 - soAmt1, for example 500 - 320 = 180.
					// The floating number drawn later uses soAmt1 - soAmt0, which gives -180 for
					// the same entry.
					int loss = soAmt0 - soAmt1;
					tipStr2 = SentenceExtraction.getSentenceByTitle(3267,"re_损兵描述",new String[][]{{"camp",campStr},{"pName",pName},{"amount",loss+""}});
				}
				else if((actType&0x10) == 0x10) {
					short actParam = pActParams[p];
					// actParam is divided by 1000 with integer division before display, so 2500 is
					// shown as 2 and any value under 1000 is shown as 0.
					tipStr2=SentenceExtraction.getSentenceByTitle(3268,"re_攻击蓄力减少描述",new String[][]{{"camp",campStr},{"pName",pName},{"delay",actParam/1000+""}});
				}
				else if((actType&0x20) == 0x20) {
					short actParam = pActParams[p];
					tipStr2=SentenceExtraction.getSentenceByTitle(3269,"re_攻击蓄力增加描述",new String[][]{{"camp",campStr},{"pName",pName},{"delay",actParam/1000+""}});
				}else if((actType&0x40) == 0x40) {
					short buffTypeR = pActParams[p];
					// For an immunity entry, pSoAmts0 holds the second buff type rather than a
					// soldier count.
					int buffTypeS = pSoAmts0[p];
					String buffNameR = getBuffName(buffTypeR);
					String buffNameS = getBuffName(buffTypeS);
					tipStr2 = SentenceExtraction.getSentenceByTitle(3270,"re_免疫描述",new String[][]{{"camp",campStr},{"pName",pName},{"buffName2",buffNameS},{"buffName",buffNameR}});
				} 


				if(!tipStr2.equals("")) {
					if(!tipStr.equals(""))	
						tipStr += "，";
					tipStr += tipStr2;
				}
			}
			if(!tipStr.equals(""))	// 将整个战报显示在tip中
				addZhanfa(tipStr);
		}
		
		// 战法开始时立即更新 buff、攻击蓄力和兵数
		if (isAllNotPlay) {
			for (int p = 0; p < pLen; p++) {
				long pAttacker = pAttackers[p];
				int attacker_idx=pAttackers_idx[p];
				if(attacker_idx <0){
					attacker_idx=getIdx(pAttacker);
					pAttackers_idx[p]=attacker_idx;
				}
				if(attacker_idx < 0)
					continue;
				// 取短名字
				String pName = allGeneralNames[attacker_idx];
				pName = pName.substring(0, pName.length() - 5);
				short actType = zhanfaCmd_pActs[zhanfaCmdId][p];
				if ((actType & 0x04) == 0x04) {
					// buff
					if (attacker_idx >= 0) {
						short actParam = zhanfaCmd_pActParams[zhanfaCmdId][p];
						short buffIcon = getBuffIcon(actParam);
						if (buffIcon > 0) {
							short[] buff = allGeneralBuff[attacker_idx];
							if (buff == null) {
								// Each general's icon list is created lazily with 30 slots, where
								// 0 means empty. A buff added when all 30 slots are full is
								// silently dropped.
								int maxBuff_num = 30;
								buff = new short[maxBuff_num];
								allGeneralBuff[attacker_idx] = buff;
							}
							for (int b = 0; b < buff.length; b++) {
								if (buff[b] == 0) {
									buff[b] = buffIcon;
									break;
								}
							}
						}
						// buff 18/20 出现时，兵将攻击蓄力暂停，记下剩余的蓄力时间
						if ((actParam == 18 || actParam == 20) && attackPause_remainTime[attacker_idx] == 0) {
							long curTime = PageMain.getCurTime();
							int remain = (int)(attackWaitTime[attacker_idx] - (curTime - tempAttackTime[attacker_idx]));
							if (remain < 0)
								remain = 0;
							attackPause_remainTime[attacker_idx] = remain;
						}
						if (actParam == 14 || actParam == 30 || actParam == 9 || actParam == 17) {
							// For these buff types, pSoAmts0 carries the new attack wait time, and
							// it is truncated to short.
							int wait_time = zhanfaCmd_pSoAmts0[zhanfaCmdId][p];
							attackWaitTime[attacker_idx] = (short) wait_time;
						}
					}
				}
				else if((actType&0x08) == 0x08) {
					// 移除 buff
					if(attacker_idx >= 0) {
						short actParam = zhanfaCmd_pActParams[zhanfaCmdId][p];
						short buffIcon = getBuffIcon(actParam);
						if(buffIcon > 0 ) {
							short[] buff = allGeneralBuff[attacker_idx];
							if(buff != null) {
								for(int b=0; b<buff.length; b++)
								{
									if(buff[b] == buffIcon) {
										buff[b] = 0;
										break;
									}
								}
							}
						}

						// buff 18/20 消失时，如果身上没有其中任何一个，兵将攻击蓄力恢复
						if (actParam == 18 || actParam == 20)
						{
							boolean hasOtherBigSkill = false;
							short buffQixingyih = getBuffIcon(20);
							short buffNumuqitian = getBuffIcon(18);
							short[] buff = allGeneralBuff[attacker_idx];
							if (buff != null)
							{
								if (buffQixingyih > 0 && BaseMath.isContains(buffQixingyih, buff) >= 0)
								{
									hasOtherBigSkill = true;
								}
								if (buffNumuqitian > 0 && BaseMath.isContains(buffNumuqitian, buff) >= 0)
								{
									hasOtherBigSkill = true;
								}
							}


							long curTime = PageMain.getCurTime();
							short waitTime = attackWaitTime[attacker_idx];
							long remainTime = attackPause_remainTime[attacker_idx];
							if (!hasOtherBigSkill && remainTime > 0)
							{
								// Shifts the start time back so that elapsed time equals waitTime
								// - remainTime. For example, with wait 3000 and remain 1800, the
								// start becomes now - 1200 and charging resumes where it paused.
								tempAttackTime[attacker_idx] = (long) (curTime - (waitTime - remainTime));
								attackPause_remainTime[attacker_idx]=0;
							}
						}
						if (actParam == 14 || actParam == 30 || actParam == 9 || actParam == 17) {
							int wait_time = zhanfaCmd_pSoAmts0[zhanfaCmdId][p];
							attackWaitTime[attacker_idx] = (short) wait_time;
						}
					}
				}
				else if ((actType & 0x02) == 0x02) {
					// 减兵
					int soAmt1 = zhanfaCmd_pSoAmts1[zhanfaCmdId][p];
					// Soldier counts only ever decrease here. A target value above the current
					// count is ignored.
					if (allSoldierNums[attacker_idx] > soAmt1) {
						allSoldierNums[attacker_idx] = (short) soAmt1;
					}
				}
			}
		}
		// a效果能播就播，不能播就算了
		for(int a=0; a<aLen; a++) {
			byte aState = aStates[a];
			if(aState == 2)	// 已播完
				continue;
			long aAttacker = zhanfaCmd_aAttackers[zhanfaCmdId][a];
			int attacker_idx=zhanfaCmd_aAttackers_idx[zhanfaCmdId][a];
			if(attacker_idx <0){
				attacker_idx=getIdx(aAttacker);
				zhanfaCmd_aAttackers_idx[zhanfaCmdId][a]=attacker_idx;
			}
			if(attacker_idx < 0){
				aStates[a] = 2;	// 出错了
				continue;
			}
			short actType = (short)(zhanfaCmd_aActs[zhanfaCmdId][a]&0x01);
			if(actType != 1) {
				aStates[a] = 2;	// 不会播
				continue;
			}
			String aSpr = "zhanfa_a_"+aAttacker;
			if(aState == 0) {
				// 创建效果
				short x = allGeneralX[attacker_idx];
				short y = allGeneralY[attacker_idx];
				int spr = 12705;
				BaseRes.newSprite(aSpr, spr, x, y, true);
				BaseRes.setSpriteInfo(aSpr,spr);
				BaseRes.playSprite(aSpr, 0, 0);	// 只播放一次
				aStates[a] = 1;	// 已播放
				// 设置每个武将暂停攻击
				for(int p=0; p<pLen; p++){
					long pAttacker = pAttackers[p];
					int p_attacker_idx=pAttackers_idx[p];
					if(p_attacker_idx <0){
						p_attacker_idx=getIdx(pAttacker);
						pAttackers_idx[p]=p_attacker_idx;
					}
					if(p_attacker_idx < 0)
						continue;
					// Every target of this command stops attacking once the caster effect starts.
					// The flag is cleared per target when its own effect finishes.
					battleGeneralStatus[p_attacker_idx] |= (byte)(0x00000080);
				}
			}
			else if(aState == 1) {
				// 已播放，等待刷帧完成
				if(BaseRes.isPlaying(aSpr)==1 ||
						BaseRes.getSpriteFrame(aSpr) == BaseRes.getSpriteFrameNum(aSpr)-2 ) {	// 倒数第二帧当成最后一帧
					aStates[a] = 2; // 播放完成
				}
			}
		}
		
		// 检测是否需要播特效的
		
		boolean isDoZhanfaEffect = false;
		short buffIcon = -1;		// 战法特效的资源编号
		if(aLen==0) {
			// 没有出手方，直接播效果
			isDoZhanfaEffect = true;
		}
		else {
			for(int a=0; a<aLen; a++) {
				// 出手方特效播完后才播受攻击对象的效果
				if(zhanfaCmd_aState[zhanfaCmdId][a] != 2)
					continue;		
				isDoZhanfaEffect = true;
				short actType = zhanfaCmd_aActs[zhanfaCmdId][a];
				if((actType&0x01) != 0x01)
					continue;
				// 找出战法特效
				short actParam = zhanfaCmd_aActParams[zhanfaCmdId][a];
				int zhanfaIdx = BattleTacticsDef.getIdx(actParam);
				if(zhanfaIdx < 0)
					continue;
				// If several casters have finished, the last valid one's sprite resource is used
				// for all targets.
				buffIcon = BattleTacticsDef.getSprites(zhanfaIdx);
			}
		}
		if(isDoZhanfaEffect) {
			String[] zhanfaSprs = zhanfaCmd_pSprNames[zhanfaCmdId];
			for(int p=0; p<pLen; p++){
				byte pState = pStates[p];
				if(pState == 2)	// 已播完
					continue;
				long pAttacker = pAttackers[p];
				int p_attacker_idx=pAttackers_idx[p];
				if(p_attacker_idx <0){
					p_attacker_idx=getIdx(pAttacker);
					pAttackers_idx[p]=p_attacker_idx;
				}
				if(p_attacker_idx < 0){
					pStates[p] = 2;		// 跳过
					continue;
				}
				String zhanfaSpr = zhanfaSprs[p];
				// When no caster has a valid tactic, buffIcon stays -1 and no sprite is assigned.
				// The target then finishes on its next step without any visual.
				if(zhanfaSpr == null && buffIcon>=0) {
					// 该目标还未分配特效，找个没用的分给他
					String zhanfaSprPrefix = buffIcon+"_";	// 特效名以buffIcon为前缀
					String[] zhanfaSprLst = allGeneralZhanfaSpr[p_attacker_idx];
					if(zhanfaSprLst != null) {
						for(int s=0; s<zhanfaSprLst.length; s++) {
							String spr = zhanfaSprLst[s];
							if(spr == null)
								continue;
							if(!spr.startsWith(zhanfaSprPrefix))
								continue;
							if(BaseRes.isPlaying(spr)!=0)
								continue;
							// A pooled sprite is reused only if it is not playing and sits at
							// frame 0.
							if(BaseRes.getSpriteFrame(spr) != 0)
								continue;
							zhanfaSpr = spr;
							zhanfaSprs[p] = zhanfaSpr;
							break;
						}
						if(zhanfaSpr == null) {
							// 没有找到没用的，就只有建一个了
							for(int s=0; s<zhanfaSprLst.length; s++) {
								String spr = zhanfaSprLst[s];
								if(spr == null) {
									spr = zhanfaSprPrefix + pAttacker + "_" + s;
									zhanfaSprLst[s] = spr;
									zhanfaSpr = spr;
									zhanfaSprs[p] = zhanfaSpr;
									break;
								}
							}						
						}
					}
				}
				if(pState == 0) {
					// 播放人身上的特效
					pState = 1;
					pStates[p] = 1;
					if(zhanfaSpr != null) {
						short x = allGeneralX[p_attacker_idx];
						short y = allGeneralY[p_attacker_idx];
						BaseRes.newSprite(zhanfaSpr, buffIcon, x, y, true);
						BaseRes.setSpriteInfo(zhanfaSpr,buffIcon);
						BaseRes.playSprite(zhanfaSpr, 0, 0);	// 只播放一次
					}
				}
				if(pState == 1) {
					// 等待刷帧完毕
					if(zhanfaSpr == null 
							|| BaseRes.getSpriteFrame(zhanfaSpr)==2
							|| BaseRes.isPlaying(zhanfaSpr) == 1) {
						pStates[p] = 2;			// 特效已播完
						zhanfaSprs[p] = null;	// 释放上次播的特效
						// 这个人能攻击了
						battleGeneralStatus[p_attacker_idx] &= (byte) (~ 0x00000080);

						short actType = zhanfaCmd_pActs[zhanfaCmdId][p];
						// buff 的处理在战法开始时已完成
						if(((actType&0x04) != 0x04) &&((actType&0x08) != 0x08)) {
							if((actType&0x02) == 0x02) {
								// 减兵
								int soAmt0 = zhanfaCmd_pSoAmts0[zhanfaCmdId][p];						
								int soAmt1 = zhanfaCmd_pSoAmts1[zhanfaCmdId][p];
								int loss = soAmt1-soAmt0;
								short xx = allGeneralX[p_attacker_idx];
								int yy = allGeneralY[p_attacker_idx];
								yy -= BaseMath.getRandam(10)*5;	// 随机高度偏移
								addShowLossNum(xx, yy, loss, 1);
							}
							else if((actType&0x10) == 0x10) {
								short actParam = zhanfaCmd_pActParams[zhanfaCmdId][p];
								attackWaitTime_delay[p_attacker_idx] += actParam;
							}
							else if((actType&0x20) == 0x20) {
								short actParam = zhanfaCmd_pActParams[zhanfaCmdId][p];
								attackWaitTime_delay[p_attacker_idx] -= actParam;
							}
						}

					}
				}
			}
		}

		boolean isAllZhanfaPlayOver = true;
		for(int a=0; a<aLen; a++) {
			if(aStates[a] != 2) {
				isAllZhanfaPlayOver = false;
				break;
			}
		}
		for(int p=0; p<pLen; p++) {
			if(pStates[p] != 2) {
				isAllZhanfaPlayOver = false;
				break;
			}
		}
		
		// 战法效果已全部播完，释放资源
		if(isAllZhanfaPlayOver) {
			// Only this command's slots are cleared; zhanfaCmd_pSprNames is left as it is. Calling
			// this method again with the same id after it returns true would dereference null.
			zhanfaCmd_aAttackers[zhanfaCmdId] = null;
			zhanfaCmd_aAttackers_idx[zhanfaCmdId]=null;
			zhanfaCmd_aActs[zhanfaCmdId] = null;
			zhanfaCmd_aActParams[zhanfaCmdId] = null;
			zhanfaCmd_aState[zhanfaCmdId] = null;
			zhanfaCmd_pAttackers[zhanfaCmdId] = null;
			zhanfaCmd_pAttackers_idx[zhanfaCmdId]=null;
			zhanfaCmd_pActs[zhanfaCmdId] = null;
			zhanfaCmd_pActParams[zhanfaCmdId] = null;
			zhanfaCmd_pSoAmts0[zhanfaCmdId] = null;
			zhanfaCmd_pSoAmts1[zhanfaCmdId] = null;
			zhanfaCmd_pState[zhanfaCmdId] = null;
		}
		
		return isAllZhanfaPlayOver;
	}
		
	/**
	 * A status of 5 marks the end of the battle. The input clear, log line and tip reset run on
	 * every call, even when status is not 5.
	 */
	static boolean runFigheOver()
	{
		if(status == 5) {
			// 结束战斗
			status = 0;
			Chat.exitChat();
		}
		
		//清除输入缓存
		BaseInput.clearText();
		BaseUtil.println("战场：执行指令：战斗结束");
		initTip(0);
		return true;
	}


}
