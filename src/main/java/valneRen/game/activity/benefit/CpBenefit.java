/*
 * Holds the client's state for recharge benefit activities and trades it with the server through
 * PacketBuffer. reqBenefitList sends a one-byte request, and respBenefitList fills the per-benefit
 * arrays, indexed by each benefit's position in that reply. reqDetail then asks for one benefit by
 * id. respDetail reads the reply and picks a loader by its type string; the loader stores the
 * payload in that type's own slot arrays, keyed by id. The loaders, resetHongdian and
 * respGainAward keep benefit_hongdian and the combined isShowHongdian flag up to date, and each
 * recompute stamps hongdianUpdateTime. All state is static, detail and red-dot updates only reach
 * a benefit once it appears in benefitList_id from a list reply, and clearAllData drops
 * everything.
 */
package valneRen.game.activity.benefit;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.game.Common;
import valneRen.game.TaskManage;

//充值福利
public class CpBenefit {
	//充值福利回复中的各类型
	public static final String BENEFIT_FIRST="ChargeGainOnceAward";				//首充高返		
	public static final String BENEFIT_ACCUMULATE="ChargeSectionAward";			//累充豪礼
	public static final String BENEFIT_LOTTERY="ChargeGainRandomAward";			//幸福翻牌
	public static final String BENEFIT_REBATE="ChargeGainGoldAndSilver";		//充值返利
	public static final String BENEFIT_POINT="ChargeGainCredit";				//充值换点劵
	
	/**
	 * The benefitList_ and benefit_ arrays run in parallel, indexed by position in the last list
	 * reply, and each list reply rebuilds them all to its count.
	 */
	public static String[] benefitList_name;//单类型福利标题
	public static long[] benefitList_id;//单类型福利ID
	public static String[] benefitList_type;//单类型福利类型
	public static long[] benefitTimeBegin;
	public static long[] benefitTimeEnd;
	public static boolean[] benefit_hongdian;//用来决定是否显示红点	
	public static long hongdianUpdateTime;//记录红点更新时间，用来提供给其他类作回调
	public static boolean isShowHongdian;
	/**
	 * One four-string rule array per benefit, written by the matching detail loader; an entry
	 * stays null until that benefit's detail has been loaded since the last list reply.
	 */
	public static String[][] benefit_rules;//单类型福利规则	
	/**
	 * Filled from the byte that ends a successful detail reply, after the type-specific block.
	 */
	public static int[] benefit_subject;
	public static String[] benefit_errorTip;
	
	/**                 首充高返  */
	public static long[] firstRecharge_Ids;
	public static int[] firstRecharge_needGolds;
	public static int[] firstRecharge_golds;
	public static int[][] firstRecharge_awardIds;
	public static int[][] firstRecharge_awardNums;
	public static byte[][] firstRecharge_strongLevels;
	public static String[][] firstRecharge_lianhunDecs;
	
	/**            累充豪礼   */
	public static long[] accumulateIds;
	public static String[] accumulateTitles;
	public static byte[] accumulate_dayResets;//是否每日重置
	public static int[] accumulate_rechargedGolds;
	public static int[][] accumulate_award_targetGolds;//每档累充目标值
	public static String[][][] accumulate_awardKeys;//每档累充奖励类型
	/**
	 * Accumulate award tables nest as [slot][section][award kind][item], where slot is the entry
	 * whose accumulateIds value equals the benefit id.
	 */
	public static int[][][][] accumulate_awardIds;
	public static int[][][][] accumulate_awardNums;
	public static byte[][][][] accumulate_awardStrongLevels;
	public static String[][][][] accumulate_awardLianhunDecs;
	public static byte[][] accumulate_awardStatus;//奖励状态，0表示不能领取，1表示可以领取，2表示已领取(0:不可领取；1：可领取；2：已领取。)
	
	/**                   幸福翻牌    */
	public static long[] lottery_Ids;
	public static int[] lottery_needGolds;
	public static byte[] lottery_dayResets;
	public static int[] lottery_numPerInterval;//每天可抽几次
	public static int[] lottery_randomAwardGainNums;//允许可得随机奖励次数
	public static int[] lottery_rechargedGolds;
	
	/**
	 * Random awards are parallel per slot; strong level and lianhun text are set only for item ids
	 * from -99999 to -1000, and stay 0 or null for other ids.
	 */
	public static int[][] lottery_randomAwardIds;
	public static int[][] lottery_randomAwardNums;
	public static int[][] lottery_randomAward_strongLevels;
	public static String[][] lottery_randomAward_lianhunDecs;
	public static int[][] lottery_randomAwardProbalibiltys;
	
	/**
	 * Guaranteed-award tables nest as [slot][tier][item], with lottery_sureAwardTimes holding each
	 * tier's required count.
	 */
	public static int[][] lottery_sureAwardTimes;//保底奖励次数
	public static int[][][] lottery_sureAwardIds;
	public static int[][][] lottery_sureAwardNums;
	public static byte[][][] lottery_sureAward_strongLevels;
	public static String[][][] lottery_sureAward_lianhunDecs;
	public static int[] lottery_openedBoxNums;//翻开箱子数
	public static int[] lottery_unopenedBoxNums;//未翻开箱子数
	public static int[] lottery_finishBoxNums;//全部完成数
		
	/**                 充值返利     */
	public static long[] rebateIds;
	public static String[] rebateDecs;
	public static int[] rebateSilverValue;//每充值1元返多少铜币
	
	//充值换点券
	public static long[] chargeGainCredit_Ids;//充值换充点券记录
	public static String[] chargeGainCredit_titles;
	public static String[] chargeGainCredit_decs;
	public static long[] chargeGainCredit_totalCrs;//累积可获取点券数
	public static long[] chargeGainCredit_usedCrs;//已领点券数
	public static long[] chargeGainCredit_curCrs;//当前点券数
	

	/**
	 * Set to now on request, and the response time is cleared to 0, so callers can tell that a
	 * list reply is still pending while the response stamp is 0.
	 */
	public static long reqListInfoTime_pre;
	public static long respListInfoTime_pre;
	public static void reqBenefitList(){
		reqListInfoTime_pre=BaseUtil.getCurTime();
		respListInfoTime_pre=0;
		String reqBenefitListKey="reqBenefitList";
		// The key names a BaseIO output stream; it is opened, written, turned into the packet body
		// and closed in that order, and the same order is used for the detail request.
		BaseIO.openDos(reqBenefitListKey);						
		BaseIO.writeByte(reqBenefitListKey,(byte)0);
		PacketBuffer.addSendPacket(PacketType.REQ_BENEFITLIST,BaseIO.dos2DataArray(reqBenefitListKey));
		BaseIO.closeDos(reqBenefitListKey);
	}
	
	/**
	 * Wire layout per entry: name, id, type, begin time, end time, red-dot flag, error tip. Every
	 * array is reallocated, so rules and subjects loaded earlier are emptied until each detail is
	 * requested again.
	 */
	public static void respBenefitList(String respBenefitListKey){
		respListInfoTime_pre=BaseUtil.getCurTime();
		int num=BaseIO.readInt(respBenefitListKey);
		benefitList_name=new String[num];
		benefitList_id=new long[num];
		benefitList_type=new String[num];
		benefitTimeBegin=new long[num];
		benefitTimeEnd=new long[num];
		benefit_hongdian=new boolean[num];
		benefit_rules=new String[num][];
		benefit_subject=new int[num];
		benefit_errorTip=new String[num];
		
		for(int i=0;i<num;i++){
			String name=BaseIO.readUTF(respBenefitListKey);			
			long id=BaseIO.readLong(respBenefitListKey);
			String type=BaseIO.readUTF(respBenefitListKey);
			long timeBegin=BaseIO.readLong(respBenefitListKey);
			long timeEnd=BaseIO.readLong(respBenefitListKey);
			boolean hongdian=BaseIO.readBoolean(respBenefitListKey);
			String errorMsg=BaseIO.readUTF(respBenefitListKey);
			
			benefitList_name[i]=name;
			benefitList_id[i]=id;
			benefitList_type[i]=type;
			benefitTimeBegin[i]=timeBegin;
			benefitTimeEnd[i]=timeEnd;
			benefit_hongdian[i]=hongdian;
			benefit_errorTip[i]=errorMsg;
		}
		// Recomputes the combined flag from the red-dot values the server just sent.
		updateIsShowHongdian();
	}
	
	/**
	 * Per-request slot tables keyed by benefit id, with -1 marking a free slot; they record when
	 * each detail was asked for and answered and the result byte.
	 */
	public static long[] reqDetailIds;
	public static long[] reqDetailTime_pre;
	public static long[] respDetailTime_pre;
	public static byte[] respDetail_result;
	
	//请求礼包详细信息
	public static void reqDetail(long id){
		// On first use the tables are sized to the benefit list length, or 100 if no list has
		// arrived yet, and every id is set to -1 so every slot starts free.
		if(reqDetailIds==null){
			int len=100;
			if(benefitList_name!=null){
				len=benefitList_name.length;
			}
			reqDetailIds=new long[len];
			reqDetailTime_pre=new long[len];
			respDetailTime_pre=new long[len];
			respDetail_result=new byte[len];
			for(int i=0;i<len;i++){
				reqDetailIds[i]=-1;
			}
		}
		// A repeated request for the same id reuses its slot; otherwise the first free (-1) slot
		// is taken. isContains is treated as returning an index, or a negative value when absent.
		int index=BaseMath.isContains(id,reqDetailIds);
		if(index<0){
			index=BaseMath.isContains(-1,reqDetailIds);
			if(index<0){
				
				// No free slot: every table grows by 5, with old entries copied over and new ids
				// set to -1. For example, 3 full slots become 8, the new id goes to index 3, and 4
				// to 7 stay free.
				int len=reqDetailIds.length;
				int addLen=5;
				long[] reqDetailIds2=new long[len+addLen];
				long[] reqDetailTime_pre2=new long[len+addLen];
				long[] respDetailTime_pre2=new long[len+addLen];
				byte[] respDetail_result2=new byte[len+addLen];
				
				for(int i=0;i<len;i++){
					reqDetailIds2[i]=reqDetailIds[i];
					reqDetailTime_pre2[i]=reqDetailTime_pre[i];
					respDetailTime_pre2[i]=respDetailTime_pre[i];
					respDetail_result2[i]=respDetail_result[i];
				}
				for(int i=len;i<len+addLen;i++){
					reqDetailIds2[i]=-1;
				}
				reqDetailIds=reqDetailIds2;
				reqDetailTime_pre=reqDetailTime_pre2;
				respDetailTime_pre=respDetailTime_pre2;
				respDetail_result=respDetail_result2;
				index=len;
			}
		}
		// The response stamp is reset to 0 so the slot reads as waiting until respDetail answers
		// it.
		reqDetailIds[index]=id;
		reqDetailTime_pre[index]=BaseUtil.getCurTime();
		respDetailTime_pre[index]=0;
		
		String key="CpBenfitDetail";
		BaseIO.openDos(key);
		BaseIO.writeLong(key,id);	
		PacketBuffer.addSendPacket(PacketType.REQ_BENEFIT_TASK_DETAIL,BaseIO.dos2DataArray(key));
		BaseIO.closeDos(key);
	}
	
	/**
	 * Layout: result byte, benefit id, then on result 0 a type string, the type-specific block and
	 * a subject byte. Result and time are recorded even when the result is not 0.
	 */
	public static void respDetail(String key){
		int result=BaseIO.readByte(key);
		long id=BaseIO.readLong(key);
		// The reply slot is found in reqDetailIds, not in the benefit list. A reply with no
		// slot there leaves the slot tables untouched.
		int index=reqDetailIds==null?-1:BaseMath.isContains(id,reqDetailIds);
		if(index>=0){
			respDetailTime_pre[index]=BaseUtil.getCurTime();
			respDetail_result[index]=(byte)result;
		}
		
		// Each loader must read its whole block, because the subject byte is read straight after
		// it from the same stream.
		if(result==0){
			String type=BaseIO.readUTF(key);
			if(type.equals(BENEFIT_FIRST)){
				loadFirstInfo(id,key);					
			}
			else if(type.equals(BENEFIT_ACCUMULATE)){
				loadAccumulateInfo(id,key);
			}
			else if(type.equals(BENEFIT_LOTTERY)){
				loadLotteryInfo(id,key);
			}
			else if(type.equals(BENEFIT_REBATE)){
				loadRebateInfo(id,key);
			}
			else if(type.equals(BENEFIT_POINT)){
				loadChargeGainCreditInfo(id,key);
			}
			
			// The subject is stored by position in the benefit list, so it is dropped when the id
			// is not in the current list.
			int subject=BaseIO.readByte(key);
			int indexMulti=BaseMath.isContains(id,benefitList_id);
			if(indexMulti>=0){
				benefit_subject[indexMulti]=subject;
			}
		}		
	}
	
	/**
	 * Layout read: name (ignored), three rules, two ignored strings, description, needed gold,
	 * gold, then the item count and items; the rule array becomes rule0, rule1, rule2 plus the
	 * description.
	 */
	private static void loadFirstInfo(long id,String key){

		// Same slot scheme as the detail tables: five slots at first, -1 marking free, same id
		// overwritten, and growth by 5 when full. All seven arrays must keep the same length.
		if(firstRecharge_Ids==null){
			int len=5;
			firstRecharge_Ids=new long[len];
			firstRecharge_needGolds=new int[len];
			firstRecharge_golds=new int[len];
			firstRecharge_awardIds=new int[len][];
			firstRecharge_awardNums=new int[len][];
			firstRecharge_strongLevels=new byte[len][];
			firstRecharge_lianhunDecs=new String[len][];

			for(int i=0;i<len;i++){
				firstRecharge_Ids[i]=-1;
			}
		}
		int index=BaseMath.isContains(id,firstRecharge_Ids);
		if(index<0){
			index=BaseMath.isContains(-1,firstRecharge_Ids);
			if(index<0){
				// Only references to inner award arrays are copied on growth, and the outer arrays
				// are replaced together, so index keeps the same meaning in every array.
				int len=firstRecharge_Ids.length;
				int addLen=5;
				long[] firstRecharge_Ids2=new long[len+addLen];
				int[] firstRecharge_needGolds2=new int[len+addLen];
				int[] firstRecharge_golds2=new int[len+addLen];
				int[][] firstRecharge_awardIds2=new int[len+addLen][];
				int[][] firstRecharge_awardNums2=new int[len+addLen][];
				byte[][] firstRecharge_strongLevels2=new byte[len+addLen][];
				String[][] firstRecharge_lianhunDecs2=new String[len+addLen][];
				
				for(int i=0;i<len;i++){
					firstRecharge_Ids2[i]=firstRecharge_Ids[i];
					firstRecharge_needGolds2[i]=firstRecharge_needGolds[i];
					firstRecharge_golds2[i]=firstRecharge_golds[i];
					firstRecharge_awardIds2[i]=firstRecharge_awardIds[i];
					firstRecharge_awardNums2[i]=firstRecharge_awardNums[i];
					firstRecharge_strongLevels2[i]=firstRecharge_strongLevels[i];
					firstRecharge_lianhunDecs2[i]=firstRecharge_lianhunDecs[i];
				}
				for(int i=len;i<len+addLen;i++){
					firstRecharge_Ids2[i]=-1;
				}
				firstRecharge_Ids=firstRecharge_Ids2;
				firstRecharge_needGolds=firstRecharge_needGolds2;
				firstRecharge_golds=firstRecharge_golds2;
				firstRecharge_awardIds=firstRecharge_awardIds2;
				firstRecharge_awardNums=firstRecharge_awardNums2;
				firstRecharge_strongLevels=firstRecharge_strongLevels2;
				firstRecharge_lianhunDecs=firstRecharge_lianhunDecs2;
				index=len;
			}
		}
				
		/** 	read name */
		BaseIO.readUTF(key);
		
		// The strings are read in wire order; the two unnamed reads only advance the stream past
		// fields this type does not use.
		String rule0=BaseIO.readUTF(key);
		String rule1=BaseIO.readUTF(key);
		String rule2=BaseIO.readUTF(key);
		BaseIO.readUTF(key);
		BaseIO.readUTF(key);
		String decs=BaseIO.readUTF(key);
		int needGold=BaseIO.readInt(key);
		int gold=BaseIO.readInt(key);
		
		// Each item is an id, a count, an extra strength byte and lianhun string only for ids from
		// -99999 to -1000, and one more int that is read and discarded.
		int itemNum=BaseIO.readInt(key);
		int[] awardIds=new int[itemNum];			//奖励id
		int[] awardNums=new int[itemNum];			//奖励数量
		byte[] strongLevels=new byte[itemNum];
		String[] lianhunDecs=new String[itemNum];
		for(int i=0;i<itemNum;i++){
			int awardId=BaseIO.readInt(key);
			awardIds[i]=awardId;
			awardNums[i]=BaseIO.readInt(key);
			// Items outside this range leave their strong level at 0 and their lianhun text null.
			if(awardId<=-1000&&awardId>=-99999){
				int strengthenLv=BaseIO.readByte(key);
				strongLevels[i]=(byte)strengthenLv;
				String lianhunDec_server=BaseIO.readUTF(key);
				lianhunDecs[i]=Common.getLianHunDecByServer(lianhunDec_server);
			}
			
			// Read only to stay aligned with the next item; omitting it would misread every later
			// field.
			BaseIO.readInt(key);
		}		
		
		// The slot is written only after the whole payload is parsed, so a read that fails partway
		// never leaves a half-filled entry.
		firstRecharge_Ids[index]=id;
		firstRecharge_needGolds[index]=needGold;
		firstRecharge_golds[index]=gold;
		firstRecharge_awardIds[index]=awardIds;
		firstRecharge_awardNums[index]=awardNums;
		firstRecharge_strongLevels[index]=strongLevels;
		firstRecharge_lianhunDecs[index]=lianhunDecs;
		
		//更新该福利的规则说明
		int indexMulti=BaseMath.isContains(id,benefitList_id);
		// Rules are kept only for ids in the current list; a detail reply for an unlisted id still
		// fills its type slot.
		if(indexMulti>=0){
			benefit_rules[indexMulti]=new String[]{rule0,rule1,rule2,decs};	 
		}
	}
	
	/**
	 * Layout: name (ignored), three rules, title, a fourth rule, day-reset byte, gold charged so
	 * far, section count byte, then the sections; red-dot state is derived from the section
	 * statuses.
	 */
	private static void loadAccumulateInfo(long id,String key){
		boolean isShowHongdian=false;
		
		if(accumulateIds==null){
			int len=5;
			accumulateIds=new long[len];
			accumulateTitles=new String[len];
			accumulate_dayResets=new byte[len];
			accumulate_rechargedGolds=new int[len];
			
			accumulate_award_targetGolds=new int[len][];
			accumulate_awardKeys=new String[len][][];
			accumulate_awardIds=new int[len][][][];
			accumulate_awardNums=new int[len][][][];
			accumulate_awardStrongLevels=new byte[len][][][];
			accumulate_awardLianhunDecs=new String[len][][][];
			accumulate_awardStatus=new byte[len][];

			for(int i=0;i<len;i++){
				accumulateIds[i]=-1;
			}
		}
		// Same slot scheme as the first-recharge loader; accumulateIds being null is enough to
		// make this method rebuild every accumulate array.
		int index=BaseMath.isContains(id,accumulateIds);
		if(index<0){
			index=BaseMath.isContains(-1,accumulateIds);
			if(index<0){
				
				int len=accumulateIds.length;
				int addLen=5;
				long[] accumulateIds2=new long[len+addLen];
				String[] accumulateTitles2=new String[len+addLen];
				byte[] accumulate_dayResets2=new byte[len+addLen];
				int[] accumulate_rechargedGolds2=new int[len+addLen];
				
				int[][] accumulate_award_targetGolds2=new int[len+addLen][];
				String[][][] accumulate_awardKeys2=new String[len+addLen][][];
				int[][][][] accumulate_awardIds2=new int[len+addLen][][][];
				int[][][][] accumulate_awardNums2=new int[len+addLen][][][];
				byte[][][][] accumulate_awardStrongLevels2=new byte[len+addLen][][][];
				String[][][][] accumulate_awardLianhunDecs2=new String[len+addLen][][][];
				byte[][] accumulate_awardStatus2=new byte[len+addLen][];
				
				for(int i=0;i<len;i++){
					accumulateIds2[i]=accumulateIds[i];
					accumulateTitles2[i]=accumulateTitles[i];
					accumulate_dayResets2[i]=accumulate_dayResets[i];
					accumulate_rechargedGolds2[i]=accumulate_rechargedGolds[i];
					
					accumulate_award_targetGolds2[i]=accumulate_award_targetGolds[i];
					accumulate_awardKeys2[i]=accumulate_awardKeys[i];
					accumulate_awardIds2[i]=accumulate_awardIds[i];
					accumulate_awardNums2[i]=accumulate_awardNums[i];
					accumulate_awardStrongLevels2[i]=accumulate_awardStrongLevels[i];
					accumulate_awardLianhunDecs2[i]=accumulate_awardLianhunDecs[i];
					accumulate_awardStatus2[i]=accumulate_awardStatus[i];
				}
				for(int i=len;i<len+addLen;i++){
					accumulateIds2[i]=-1;
				}

				accumulateIds=accumulateIds2;
				accumulateTitles=accumulateTitles2;
				accumulate_dayResets=accumulate_dayResets2;
				accumulate_rechargedGolds=accumulate_rechargedGolds2;
				
				accumulate_award_targetGolds=accumulate_award_targetGolds2;
				accumulate_awardKeys=accumulate_awardKeys2;
				accumulate_awardIds=accumulate_awardIds2;
				accumulate_awardNums=accumulate_awardNums2;
				accumulate_awardStrongLevels=accumulate_awardStrongLevels2;
				accumulate_awardLianhunDecs=accumulate_awardLianhunDecs2;
				accumulate_awardStatus=accumulate_awardStatus2;
				
				index=len;
			}
		}
		
		/** read name */
		BaseIO.readUTF(key);
		
		// Unlike the first-recharge layout, the fourth string here is kept as the title and the
		// fifth becomes the last rule line.
		String rule0=BaseIO.readUTF(key);
		String rule1=BaseIO.readUTF(key);
		String rule2=BaseIO.readUTF(key);
		String title=BaseIO.readUTF(key);
		String rule3=BaseIO.readUTF(key);
		/** read isDayReset */
		byte mIsDayRefresh=BaseIO.readByte(key);
		/** read havRechargeGold */
		int havePay=BaseIO.readInt(key);

		/** read gradeNum */
		byte sectionNum=BaseIO.readByte(key);
		
	   	// Section, kind and item counts are single bytes, so each level holds at most 127 entries;
	   	// a negative byte would make array creation throw.
	   	int[] targetGolds=new int[sectionNum];
	   	String[][] awardKeys=new String[sectionNum][];
		int[][][] awardIds=new int[sectionNum][][];
		int[][][] awardNums=new int[sectionNum][][];
		byte[][][] awardStrongLevels=new byte[sectionNum][][];
		String[][][] awardLianhunDecs=new String[sectionNum][][];
		byte[] awardStatus=new byte[sectionNum];
		for(int i=0;i<sectionNum;i++){
			/** read targetGold */
			int gold=BaseIO.readInt(key);
			/** read kindAwardNum */
			byte kindAwardNum=BaseIO.readByte(key);
			String[] keys=new String[kindAwardNum];
			int[][] awardIdsMulti=new int[kindAwardNum][];
			int[][] awardNumsMulti=new int[kindAwardNum][];
			byte[][] awardStrongLevelsMulti=new byte[kindAwardNum][];
			String[][] awardLianhunDecsMulti=new String[kindAwardNum][];
			
			// Each award kind is a key string followed by its items, using the same item layout as
			// first recharge: id, count, optional strength and lianhun, and a discarded int.
			for(int j=0;j<kindAwardNum;j++){
				String prizeKey=BaseIO.readUTF(key);
				/** read num */
				byte prizeNum=BaseIO.readByte(key);
				int[] awardIdsInner=new int[prizeNum];
				int[] awardNumsInner=new int[prizeNum];
				byte[] awardStrongLevelsInner=new byte[prizeNum];
				String[] awardLianhunDecsInner=new String[prizeNum];
				
				for(int k=0;k<prizeNum;k++){
					int itemId=BaseIO.readInt(key);
					awardIdsInner[k]=itemId;
					awardNumsInner[k]=BaseIO.readInt(key);
					if(itemId<=-1000&&itemId>=-99999){
						int strengthenLv=BaseIO.readByte(key);
						awardStrongLevelsInner[k]=(byte)strengthenLv;

						String lianhunDec_server=BaseIO.readUTF(key);
						awardLianhunDecsInner[k]=Common.getLianHunDecByServer(lianhunDec_server);
					}
					// Trailing int discarded to keep the stream aligned.
					BaseIO.readInt(key);
				}					
				keys[j]=prizeKey;
				awardIdsMulti[j]=awardIdsInner;
				awardIdsMulti[j]=awardIdsInner;
				awardNumsMulti[j]=awardNumsInner;
				awardStrongLevelsMulti[j]=awardStrongLevelsInner;
				awardLianhunDecsMulti[j]=awardLianhunDecsInner;
			}
			/** read buyFlag */
			byte awardStatus_one=BaseIO.readByte(key);
				
			// The status byte follows all of a section's kinds: 0 not claimable, 1 claimable, 2
			// claimed.
			targetGolds[i]=gold;
			awardKeys[i]=keys;
			awardIds[i]=awardIdsMulti;
			awardNums[i]=awardNumsMulti;
			awardStrongLevels[i]=awardStrongLevelsMulti;
			awardLianhunDecs[i]=awardLianhunDecsMulti;
			awardStatus[i]=awardStatus_one;
						
			// A single claimable section is enough; for example, statuses {2,1,0} give a red dot
			// and {2,2,0} clear it.
			if(awardStatus_one==1){
				isShowHongdian=true;//只要有一档可以领取就显示
			}
		}

		// Commit happens after parsing, as in the other loaders, and the red dot is pushed to the
		// benefit list at the end.
		accumulateIds[index]=id;
		accumulateTitles[index]=title;
		accumulate_dayResets[index]=mIsDayRefresh;
		accumulate_rechargedGolds[index]=havePay;
		accumulate_award_targetGolds[index]=targetGolds;		
		accumulate_awardKeys[index]=awardKeys;
		accumulate_awardIds[index]=awardIds;
		accumulate_awardNums[index]=awardNums;
		accumulate_awardStrongLevels[index]=awardStrongLevels;
		accumulate_awardLianhunDecs[index]=awardLianhunDecs;
		accumulate_awardStatus[index]=awardStatus;
		
		//更新该福利的规则说明
		int indexMulti=BaseMath.isContains(id,benefitList_id);
		if(indexMulti>=0){
			benefit_rules[indexMulti]=new String[]{rule0,rule1,rule2,rule3};	
		}
		
		//红点显示更新
		resetHongdian(id,isShowHongdian);
	}
	

	/**
	 * Layout: name, three rules, title (ignored), fourth rule, four ints and a byte, random
	 * awards, guaranteed tiers, then four counters; the red dot shows while any box is still
	 * unopened.
	 */
	private static void loadLotteryInfo(long id,String key){
		//--------读每档幸福翻牌---------
		boolean isShowHongdian=false;
		
		if(lottery_Ids==null){
			int len=5;
			lottery_Ids=new long[len];
			lottery_needGolds=new int[len];
			lottery_dayResets=new byte[len];
			lottery_numPerInterval=new int[len];
			lottery_rechargedGolds=new int[len];
			
			lottery_openedBoxNums=new int[len];
			lottery_unopenedBoxNums=new int[len];
			lottery_finishBoxNums=new int[len];
			
			lottery_randomAwardGainNums=new int[len];
			lottery_randomAwardIds=new int[len][];
			lottery_randomAwardNums=new int[len][];
			lottery_randomAward_strongLevels=new int[len][];
			lottery_randomAward_lianhunDecs=new String[len][];
			lottery_randomAwardProbalibiltys=new int[len][];
			
			lottery_sureAwardTimes=new int[len][];
			lottery_sureAwardIds=new int[len][][];
			lottery_sureAwardNums=new int[len][][];
			lottery_sureAward_strongLevels=new byte[len][][];
			lottery_sureAward_lianhunDecs=new String[len][][];
			
			for(int i=0;i<len;i++){
				lottery_Ids[i]=-1;
			}
		}
		
		// Same slot scheme, with eighteen parallel arrays that are grown and assigned together so
		// one index lines up across all of them.
		int index=BaseMath.isContains(id,lottery_Ids);
		if(index<0){
			index=BaseMath.isContains(-1,lottery_Ids);
			if(index<0){
				
				int len=lottery_Ids.length;
				int addLen=5;
				long[] lottery_Ids2=new long[len+addLen];
				int[] lottery_needGolds2=new int[len+addLen];
				byte[] lottery_dayResets2=new byte[len+addLen];
				int[] lottery_numPerInterval2=new int[len+addLen];
				int[] lottery_rechargedGolds2=new int[len+addLen];
				
				int[] lottery_openedBoxNums2=new int[len+addLen];
				int[] lottery_unopenedBoxNums2=new int[len+addLen];
				int[] lottery_finishBoxNums2=new int[len+addLen];
				
				
				int[] lottery_randomAwardGainNums2=new int[len+addLen];
				int[][] lottery_randomAwardIds2=new int[len+addLen][];
				int[][] lottery_randomAwardNums2=new int[len+addLen][];
				int[][] lottery_randomAward_strongLevels2=new int[len+addLen][];
				String[][] lottery_randomAward_lianhunDecs2=new String[len+addLen][];
				int[][] lottery_randomAwardProbalibiltys2=new int[len+addLen][];
				
				int[][] lottery_sureAwardTimes2=new int[len+addLen][];
				int[][][] lottery_sureAwardIds2=new int[len+addLen][][];
				int[][][] lottery_sureAwardNums2=new int[len+addLen][][];
				byte[][][] lottery_sureAward_strongLevels2=new byte[len+addLen][][];
				String[][][] lottery_sureAward_lianhunDecs2=new String[len+addLen][][];
				
				for(int i=0;i<len;i++){
					lottery_Ids2[i]=lottery_Ids[i];
					lottery_needGolds2[i]=lottery_needGolds[i];
					lottery_dayResets2[i]=lottery_dayResets[i];
					lottery_numPerInterval2[i]=lottery_numPerInterval[i];
					lottery_rechargedGolds2[i]=lottery_rechargedGolds[i];
					
					lottery_openedBoxNums2[i]=lottery_openedBoxNums[i];
					lottery_unopenedBoxNums2[i]=lottery_unopenedBoxNums[i];
					lottery_finishBoxNums2[i]=lottery_finishBoxNums[i];
					
					lottery_randomAwardGainNums2[i]=lottery_randomAwardGainNums[i];
					lottery_randomAwardIds2[i]=lottery_randomAwardIds[i];
					lottery_randomAwardNums2[i]=lottery_randomAwardNums[i];
					lottery_randomAward_strongLevels2[i]=lottery_randomAward_strongLevels[i];
					lottery_randomAward_lianhunDecs2[i]=lottery_randomAward_lianhunDecs[i];
					lottery_randomAwardProbalibiltys2[i]=lottery_randomAwardProbalibiltys[i];
					
					lottery_sureAwardTimes2[i]=lottery_sureAwardTimes[i];
					lottery_sureAwardIds2[i]=lottery_sureAwardIds[i];
					lottery_sureAwardNums2[i]=lottery_sureAwardNums[i];
					lottery_sureAward_strongLevels2[i]=lottery_sureAward_strongLevels[i];
					lottery_sureAward_strongLevels2[i]=lottery_sureAward_strongLevels[i];
					lottery_sureAward_lianhunDecs2[i]=lottery_sureAward_lianhunDecs[i];
				}
				for(int i=len;i<len+addLen;i++){
					lottery_Ids2[i]=-1;
				}
				
				lottery_Ids=lottery_Ids2;
				lottery_needGolds=lottery_needGolds2;
				lottery_dayResets=lottery_dayResets2;
				lottery_numPerInterval=lottery_numPerInterval2;
				lottery_rechargedGolds=lottery_rechargedGolds2;
				
				lottery_openedBoxNums=lottery_openedBoxNums2;
				lottery_unopenedBoxNums=lottery_unopenedBoxNums2;
				lottery_finishBoxNums=lottery_finishBoxNums2;
				
				lottery_randomAwardGainNums=lottery_randomAwardGainNums2;
				lottery_randomAwardIds=lottery_randomAwardIds2;
				lottery_randomAwardNums=lottery_randomAwardNums2;
				lottery_randomAward_strongLevels=lottery_randomAward_strongLevels2;
				lottery_randomAward_lianhunDecs=lottery_randomAward_lianhunDecs2;
				lottery_randomAwardProbalibiltys=lottery_randomAwardProbalibiltys2;
				
				lottery_sureAwardTimes=lottery_sureAwardTimes2;
				lottery_sureAwardIds=lottery_sureAwardIds2;
				lottery_sureAwardNums=lottery_sureAwardNums2;
				lottery_sureAward_strongLevels=lottery_sureAward_strongLevels2;
				lottery_sureAward_lianhunDecs=lottery_sureAward_lianhunDecs2;
				index=len;
			}
		}
		BaseIO.readUTF(key); //name
		
		String rule0=BaseIO.readUTF(key);
		String rule1=BaseIO.readUTF(key);
		String rule2=BaseIO.readUTF(key);
		BaseIO.readUTF(key);//标题
		String rule3=BaseIO.readUTF(key);
		
		// Read in wire order: needed gold, day-reset byte, draws per interval, then the int stored
		// in lottery_randomAwardGainNums.
		int needGolds=BaseIO.readInt(key);
		byte dayReset=BaseIO.readByte(key);
		int numPerInterval=BaseIO.readInt(key);
		int rechargeGoldForAwards=BaseIO.readInt(key);
		//随机奖励
		int randomAwardsNum=BaseIO.readInt(key);
		int[] randomAwardsIds=new int[randomAwardsNum];
		int[] randomAwardsNums=new int[randomAwardsNum];
		int[] strongLevels=new int[randomAwardsNum];
		String[] lianhunDecs=new String[randomAwardsNum];
		int[] randomAwardsProbabilty=new int[randomAwardsNum];
		// Random award items carry id, count, optional strength and lianhun, then a probability
		// int, which takes the place of the int discarded elsewhere.
		for(int i=0;i<randomAwardsNum;i++){
			int randomAward_id=BaseIO.readInt(key);
			randomAwardsIds[i]=randomAward_id;
			
			randomAwardsNums[i]=BaseIO.readInt(key);
			
			if(randomAward_id<=-1000&&randomAward_id>=-99999){
				int strengthenLv=BaseIO.readByte(key);
				strongLevels[i]=strengthenLv;

				String lianhunDec_server=BaseIO.readUTF(key);
				lianhunDecs[i]=Common.getLianHunDecByServer(lianhunDec_server);
			}
			
			// The probability is kept as a raw int; nothing in this method normalises or checks
			// it.
			randomAwardsProbabilty[i]=BaseIO.readInt(key);
		}
		
		//保底奖励
		int sureAwardNum=BaseIO.readInt(key);
		// Each guaranteed tier is a required count followed by an item list in the
		// discard-trailing-int layout.
		int[] sureAwardTimes=new int[sureAwardNum];
		int[][] sureAwardIds=new int[sureAwardNum][];
		int[][] sureAwardNums=new int[sureAwardNum][];
		byte[][] sureAward_strongLevels=new byte[sureAwardNum][];
		String[][] sureAward_lianhunDecs=new String[sureAwardNum][];
		for(int i=0;i<sureAwardNum;i++){
			int needTimes=BaseIO.readInt(key);
			sureAwardTimes[i]=needTimes;
						
			int awardsNum=BaseIO.readInt(key);
			
			int[] sure_awardIds=new int[awardsNum];
			int[] sure_awardNums=new int[awardsNum];
			byte[] sure_strongLevels=new byte[awardsNum];
			String[] sure_lianhunDecs=new String[awardsNum];
			
			for(int j=0;j<awardsNum;j++){
				
				int award_id=BaseIO.readInt(key);
				sure_awardIds[j]=award_id;
			
				sure_awardNums[j]=BaseIO.readInt(key);
			
				if(award_id<=-1000&&award_id>=-99999){		
					int strengthenLv=BaseIO.readByte(key);
					sure_strongLevels[j]=(byte)strengthenLv;
					
					String lianhunDec_server=BaseIO.readUTF(key);
					sure_lianhunDecs[j]=Common.getLianHunDecByServer(lianhunDec_server);
				}
				
				// Trailing int discarded to keep the stream aligned.
				BaseIO.readInt(key);				
			}
			sureAwardIds[i]=sure_awardIds;
			sureAwardNums[i]=sure_awardNums;
			sureAward_strongLevels[i]=sure_strongLevels;
			sureAward_lianhunDecs[i]=sure_lianhunDecs;
		}
		
		// These four ints end the lottery block; the last is stored in lottery_rechargedGolds.
		int openedBoxNums=BaseIO.readInt(key);//已开的
		int unopenedBoxNums=BaseIO.readInt(key);//未开的
		int finishBoxNums=BaseIO.readInt(key);//全部开完算1
		int numForFreeTimeLottery=BaseIO.readInt(key);
		
		lottery_Ids[index]=id;
		lottery_needGolds[index]=needGolds;
		lottery_dayResets[index]=dayReset;
		lottery_numPerInterval[index]=numPerInterval;
		
		// Stores the fourth header value, rechargeGoldForAwards, in lottery_randomAwardGainNums.
		lottery_randomAwardGainNums[index]=rechargeGoldForAwards;
		lottery_randomAwardIds[index]=randomAwardsIds;
		lottery_randomAwardNums[index]=randomAwardsNums;
		lottery_randomAward_strongLevels[index]=strongLevels;
		lottery_randomAward_lianhunDecs[index]=lianhunDecs;
		lottery_randomAwardProbalibiltys[index]=randomAwardsProbabilty;
		
		lottery_sureAwardTimes[index]=sureAwardTimes;
		lottery_sureAwardIds[index]=sureAwardIds;
		lottery_sureAwardNums[index]=sureAwardNums;
		lottery_sureAward_strongLevels[index]=sureAward_strongLevels;
		lottery_sureAward_lianhunDecs[index]=sureAward_lianhunDecs;
		
		lottery_openedBoxNums[index]=openedBoxNums;
		lottery_unopenedBoxNums[index]=unopenedBoxNums;
		lottery_finishBoxNums[index]=finishBoxNums;
		
		lottery_rechargedGolds[index]=numForFreeTimeLottery;
		
		//更新该福利的规则说明
		int indexMulti=BaseMath.isContains(id,benefitList_id);
		if(indexMulti>=0){
			benefit_rules[indexMulti]=new String[]{rule0,rule1,rule2,rule3};
		}
		
		//红点显示更新
		if(unopenedBoxNums>0)isShowHongdian=true;
		// For example, 3 unopened boxes turn the dot on, and 0 turns it off even if draws remain.
		resetHongdian(id,isShowHongdian);
	}
	
	/**
	 * Layout: name, three rules, title, one ignored string, description, then three longs: total,
	 * used and current credit. The rule array ends with the description, and the red dot is left
	 * untouched.
	 */
	private static void loadChargeGainCreditInfo(long id,String key){
		
		if(chargeGainCredit_Ids==null){
			int len=5;
			chargeGainCredit_Ids=new long[len];
			chargeGainCredit_titles=new String[len];
			chargeGainCredit_decs=new String[len];
			chargeGainCredit_totalCrs=new long[len];
			chargeGainCredit_usedCrs=new long[len];
			chargeGainCredit_curCrs=new long[len];
			
			for(int i=0;i<len;i++){
				chargeGainCredit_Ids[i]=-1;
			}
		}
		int index=BaseMath.isContains(id,chargeGainCredit_Ids);
		if(index<0){
			index=BaseMath.isContains(-1,chargeGainCredit_Ids);
			if(index<0){
				
				int len=chargeGainCredit_Ids.length;
				int addLen=5;
				long[] chargeGainCredit_Ids2=new long[len+addLen];
				String[] chargeGainCredit_titles2=new String[len+addLen];
				String[] chargeGainCredit_decs2=new String[len+addLen];
				long[] chargeGainCredit_totalCrs2=new long[len+addLen];
				long[] chargeGainCredit_usedCrs2=new long[len+addLen];
				long[] chargeGainCredit_curCrs2=new long[len+addLen];
				
				for(int i=0;i<len;i++){
					chargeGainCredit_Ids2[i]=chargeGainCredit_Ids[i];
					chargeGainCredit_titles2[i]=chargeGainCredit_titles[i];
					chargeGainCredit_decs2[i]=chargeGainCredit_decs[i];
					chargeGainCredit_totalCrs2[i]=chargeGainCredit_totalCrs[i];
					chargeGainCredit_usedCrs2[i]=chargeGainCredit_usedCrs[i];
					chargeGainCredit_curCrs2[i]=chargeGainCredit_curCrs[i];
				}
				for(int i=len;i<len+addLen;i++){
					chargeGainCredit_Ids2[i]=-1;
				}
				
				chargeGainCredit_Ids=chargeGainCredit_Ids2;
				chargeGainCredit_titles=chargeGainCredit_titles2;
				chargeGainCredit_decs=chargeGainCredit_decs2;
				chargeGainCredit_totalCrs=chargeGainCredit_totalCrs2;
				chargeGainCredit_usedCrs=chargeGainCredit_usedCrs2;
				chargeGainCredit_curCrs=chargeGainCredit_curCrs2;
				
				index=len;
			}
		}
		
		// The first read skips the name, and the later unnamed read skips a field between title
		// and description.
		BaseIO.readUTF(key);
		String rule0=BaseIO.readUTF(key);
		String rule1=BaseIO.readUTF(key);
		String rule2=BaseIO.readUTF(key);
		String title=BaseIO.readUTF(key);
		
		BaseIO.readUTF(key);
		String decs=BaseIO.readUTF(key);
		
		// Credit values are read as longs, unlike the int gold fields of other types.
		long totalCredit=BaseIO.readLong(key);
		long usedCredit=BaseIO.readLong(key);
		long curCredit=BaseIO.readLong(key);

		chargeGainCredit_Ids[index]=id;
		chargeGainCredit_titles[index]=title;
		chargeGainCredit_decs[index]=decs;
		chargeGainCredit_totalCrs[index]=totalCredit;
		chargeGainCredit_usedCrs[index]=usedCredit;
		chargeGainCredit_curCrs[index]=curCredit;
		
		//更新该福利的规则说明
		int indexMulti=BaseMath.isContains(id,benefitList_id);
		if(indexMulti>=0){
			benefit_rules[indexMulti]=new String[]{rule0,rule1,rule2,decs};
		}
	}
	
	/**
	 * Layout: name, three rules, two ignored strings, description, then one int per-unit value;
	 * only the description and that value are kept beyond the rules.
	 */
	private static void loadRebateInfo(long id,String key){
		
		if(rebateIds==null){
			int len=5;
			rebateIds=new long[len];
			rebateDecs=new String[len];
			rebateSilverValue=new int[len];
			for(int i=0;i<len;i++){
				rebateIds[i]=-1;
			}
		}
		int index=BaseMath.isContains(id,rebateIds);
		if(index<0){
			index=BaseMath.isContains(-1,rebateIds);
			if(index<0){
				
				int len=rebateIds.length;
				int addLen=5;
				long[] rebateIds2=new long[len+addLen];
				String[] rebateDecs2=new String[len+addLen];
				int[] rebateSilverValue2=new int[len+addLen];
				
				for(int i=0;i<len;i++){
					rebateIds2[i]=rebateIds[i];
					rebateDecs2[i]=rebateDecs[i];
					rebateSilverValue2[i]=rebateSilverValue[i];
				}
				for(int i=len;i<len+addLen;i++){
					rebateIds2[i]=-1;
				}
				
				rebateIds=rebateIds2;
				rebateDecs=rebateDecs2;
				rebateSilverValue=rebateSilverValue2;
				
				index=len;
			}
		}
		
		// Here the id is written into its slot before the payload is read, unlike the other
		// loaders, which commit at the end.
		rebateIds[index]=id;
		BaseIO.readUTF(key);
		String rule0=BaseIO.readUTF(key);
		String rule1=BaseIO.readUTF(key);
		String rule2=BaseIO.readUTF(key);
		BaseIO.readUTF(key);
		BaseIO.readUTF(key);
		String decs=BaseIO.readUTF(key);
		// The int is kept in rebateSilverValue as it arrives, with no scaling.
		int mGoldValue=BaseIO.readInt(key);
		
		int indexMulti=BaseMath.isContains(id,benefitList_id);
		if(indexMulti>=0){
			benefit_rules[indexMulti]=new String[]{rule0,rule1,rule2,decs};
		}
		rebateDecs[index]=decs;
		rebateSilverValue[index]=mGoldValue;
	}
		

	
	/**
	 * Award-claim timestamps and the last result, shared by all benefit types; only one claim is
	 * tracked at a time.
	 */
	public static long reqGainAwardTime_pre;
	public static long respGainAwardTime_pre;
	public static int reqGainAward_result;
	public static String reqGainAward_resultStr;
	
	//通过TaskManage的领奖协议请求领取福利奖励
	public static void reqGainAward(long benefitId,String specification){
		// The response stamp is cleared to 0 so a pending claim can be told apart from an answered
		// one.
		reqGainAwardTime_pre=BaseUtil.getCurTime();
		respGainAwardTime_pre=0;
		TaskManage.reqGainAward(benefitId,specification);
		TaskManage.setGainAward(4);
	}
	
	/**
	 * Receives the claim result for a benefit; result and extra text are stored for callers, and
	 * the red dot is cleared only for a successful first-recharge claim.
	 */
	public static void respGainAward(long benefitId,String specification,int result,String extendStr){
		respGainAwardTime_pre=BaseUtil.getCurTime();
		reqGainAward_result=result;
		reqGainAward_resultStr=extendStr;
		
		if(benefitList_id!=null){
			int index=BaseMath.isContains(benefitId,benefitList_id);
			if(index>=0){
				String type=benefitList_type[index];
				// Other types are not changed here; their red dot changes only when the server's
				// list or a detail reload sends new data.
				if(result==0&&type.equals(BENEFIT_FIRST)){
					//领取首充成功
					resetHongdian(benefitId,false);
				}
			}
		}
	}
	
	//红点显示更新
	public static void resetHongdian(long id,boolean isShowHongdian){
		// Ignored before a list reply or for ids not in the list. Otherwise it sets one entry and
		// recomputes the combined flag.
		if(benefitList_id!=null){
			int index=BaseMath.isContains(id,benefitList_id);
			if(index>=0){
				benefit_hongdian[index]=isShowHongdian;			
				updateIsShowHongdian();
			}
		}
	}
	
	//红点显示更新
	private static void updateIsShowHongdian(){
		// The combined flag is an OR over every benefit; for example, {false,true,false} gives
		// true. benefit_hongdian must already be set by a list reply.
		isShowHongdian=false;
		for(int i=0;i<benefit_hongdian.length;i++){
			if(benefit_hongdian[i]){
				isShowHongdian=true;
				break;
			}
		}
		hongdianUpdateTime=BaseUtil.getCurTime();
	}

	
	/**
	 * Clears all cached state. For accumulate data only accumulateIds is set to null, and
	 * loadAccumulateInfo then rebuilds every accumulate array on the next load. Scalar timestamps
	 * and flags keep their values.
	 */
	public static void clearAllData(){
		//消息请求，消息回复	
		benefitList_name=null;
		benefitList_id=null;
		benefitList_type=null;
		benefitTimeBegin=null;
		benefitTimeEnd=null;
		benefit_hongdian=null;
		benefit_rules=null;
		benefit_subject=null;
		benefit_errorTip=null;
		
		//首充高返
		firstRecharge_Ids=null;
		firstRecharge_needGolds=null;
		firstRecharge_golds=null;
		firstRecharge_awardIds=null;
		firstRecharge_awardNums=null;
		firstRecharge_strongLevels=null;
		firstRecharge_lianhunDecs=null;
		
		//累充豪礼
		accumulateIds=null;

		//幸运翻牌
		lottery_Ids=null;
		lottery_needGolds=null;
		lottery_dayResets=null;
		lottery_numPerInterval=null;
		lottery_rechargedGolds=null;
		
		lottery_randomAwardGainNums=null;
		lottery_randomAwardIds=null;
		lottery_randomAwardNums=null;
		lottery_randomAward_strongLevels=null;
		lottery_randomAward_lianhunDecs=null;
		lottery_randomAwardProbalibiltys=null;
		
		lottery_sureAwardTimes=null;
		
		lottery_sureAwardIds=null;
		lottery_sureAwardNums=null;
		lottery_sureAward_strongLevels=null;
		lottery_sureAward_lianhunDecs=null;
		
		lottery_openedBoxNums=null;
		lottery_unopenedBoxNums=null;
		lottery_finishBoxNums=null;
		
		//充值返利
		rebateIds=null;
		rebateDecs=null;
		rebateSilverValue=null;
		//点券
		chargeGainCredit_Ids=null;
		chargeGainCredit_titles=null;
		chargeGainCredit_decs=null;
		chargeGainCredit_totalCrs=null;
		chargeGainCredit_usedCrs=null;
		chargeGainCredit_curCrs=null;

		//礼品详情
		reqDetailIds=null;
		// With reqDetailIds null, the next reqDetail rebuilds all four detail tables, sized from
		// whatever benefit list is present then.
		reqDetailTime_pre=null;
		respDetailTime_pre=null;
		respDetail_result=null;
	}

}
