package valneRen.gameHD;

import valneRen.PageMain;
import valneRen.data.Player;
import valneRen.data.SentenceExtraction;
import valneRen.data.Soldier;
import valneRen.game.UIHandler;
import valneRen.gameHD.comUI.CommandList;

//竞技场
public class ArenaManage {

	public static short status = 0; //状态：1-选择队伍 3-活动插图 4-显示每日奖励 5-显示战斗记录
	
	//====主界面=====
	static long[] arenaAttackID;//挑战目标
	static byte[] arenaAttCanAtt;//该目标是否可以挑战
	static short[][] arenaAtt_Stype;//对方阵型兵类型
	static short[][] arenaAtt_Snum;//对方阵型兵数
	static String arenaAttSolidMsg = "";//对方兵力信息
	
	private static byte STATUS_空闲 = 0;//空闲（可挑战）
	
	static short curVStime;//当前挑战次数
	static short buyVsTimeNeed;//购买挑战次数所需黄金
	static byte todayBuyVsTimes;//今天已购买挑战次数
	
	static byte buyRefreshCDTime;//清除战斗CD所需黄金
	
	static long refresh_lefttime;//刷新冷却剩余时间
	static long precheck_time;//刷新冷却计时
	
	static String DailyBonusInfo;//每日领奖内容
	static int YesterdayRank;//昨日名次
	static byte IsGainYesterday;//是否已领取昨日奖励
	
	static boolean IsShowByCDClear;//是否打开清除CD页面
	static boolean IsShowByAddTimes;//是否打开购买次数页面
	
	static byte AttackIDX = -1;//攻击的对象

	public static int runMainMenu() {
		// Each pending dialog is handled before the menu and returns -1, so only one modal layer
		// is processed per frame and no menu input leaks through while a dialog is open.
		if(IsShowByCDClear)//如果弹出最終确定框
		{
			int returnValue=UtilAPI.runComTip();
			if(returnValue==0)//确定
			{
				// Gold is checked on the client before sending the request; on shortfall both the
				// dialog flag and the tip are cleared so the next frame returns to the menu.
				if(Player.getGold()<buyRefreshCDTime)
				{
					//黄金不足
					String tip = SentenceExtraction.getSentenceByTitle(2098, "di_黄金不足", null);
					valneRen.game.UtilAPI.initColorArrayFontTip(tip,1);
					IsShowByCDClear=false;
					UtilAPI.setIsTip(false);
					return -1;
				}
				// The byte argument selects the request kind: 1 clears the battle cooldown, 0 buys
				// a challenge attempt, 2 refreshes the targets.
				ReqArenaAttTimes((byte)1);
				UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(2627, "di_请求购买冷却", null));
				IsShowByCDClear=false;
			}
			else if(returnValue==1)//取消确定框
			{
				IsShowByCDClear=false;
			}
			return -1;
		}
		
		if(IsShowByAddTimes)
		{
			int returnValue=UtilAPI.runComTip();
			if(returnValue==0)//确定
			{
				if(Player.getGold()<buyVsTimeNeed)
				{
					//黄金不足
					UtilAPI.setIsTip(false);
					IsShowByAddTimes=false;
					String tip = SentenceExtraction.getSentenceByTitle(2098, "di_黄金不足", null);
					valneRen.game.UtilAPI.initColorArrayFontTip(tip,1);
					return -1;
				}
				ReqArenaAttTimes((byte)0);
				UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(2628, "di_购买挑战次数", null));
				IsShowByAddTimes=false;
			}
			else if(returnValue==1)//取消确定框
			{
				IsShowByAddTimes=false;
			}
			return -1;
		}
		
		if (UtilAPI.isTip) {
			int returnValue = UtilAPI.runComTip();
			if (returnValue == 0) {
				UtilAPI.setIsTip(false);

			} else if (returnValue == 1) {
				UtilAPI.setIsTip(false);

			}

			return -1;
		}
		
		// The close button is polled before CommandList, so a close in the same frame wins over
		// any menu choice.
		if (UtilAPI.runCloseButton() == 0) {
			return 0;
		}	
		
		int returnValue = CommandList.run("Arena_Mainmenu");
		if (returnValue >= 0) {
			if (returnValue == 0) {//选择出征
				status = 1;//选择队伍
				initTeamAdjust((byte)1);//军队信息
			} else if (returnValue == 1) {//排行榜
				ReqArenaToplistInfo();
			} else if (returnValue == 2) {//战斗记录
				status = 5;//战斗记录
				initRecord();//初始化
			} else if (returnValue == 3) {//竞技商城
				//请求竞技商城信息
				ReqArenaShopInfo((short)1,(byte)0);//先请求第一页信息
				UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(2629, "di_请求竞技商城信息", null));
			} else if (returnValue >= 4 && returnValue <= 6){//选择挑战目标
				if(curVStime<=0){
					String tip=SentenceExtraction.getSentenceByTitle(2630, "di_提示挑战次数不足", null);
					valneRen.game.UtilAPI.initColorArrayFontTip(tip,1);
					return -1;
				}
				// The cooldown is measured from precheck_time; once elapsed time exceeds
				// refresh_lefttime, the check at the end of runMainMenu zeroes refresh_lefttime,
				// so this test stays false until a new cooldown is set.
				if (PageMain.getCurTime()-precheck_time<refresh_lefttime){//在挑战冷却中
					String tip=SentenceExtraction.getSentenceByTitle(2631, "di_提示战斗冷却", null);
					valneRen.game.UtilAPI.initColorArrayFontTip(tip,1);
					return -1;
				}
				AttackIDX = (byte)(returnValue - 4);//索引							
				if(arenaAttackID!=null  && AttackIDX<arenaAttackID.length && arenaAttackID[AttackIDX]>0)//有玩家才能挑战
				{
					// arenaAttCanAtt is indexed with the same slot as arenaAttackID, so both
					// arrays must have at least as many entries as there are targets.
					if(arenaAttCanAtt[AttackIDX]!=STATUS_空闲)
					{
						//目标不是空闲状态
						String tip=SentenceExtraction.getSentenceByTitle(2652, "di_君主战斗中", null);
						valneRen.game.UtilAPI.initColorArrayFontTip(tip,1);
					}
					else
					{
					status = 1;//选择队伍
					initTeamAdjust((byte)0);//军队信息
					
					//显示整理好的信息
					short [] stypes=new short[5];
					int [] noshow =new int[5];
					for(int tempi=0;tempi<5;tempi++)
					{
						stypes[tempi]=-1;
						noshow[tempi]=-1;
					}
					
					int sum=0;
					
					if(arenaAtt_Stype[AttackIDX]!=null && arenaAtt_Stype[AttackIDX].length>0)
					{
						for(int i=0;i<arenaAtt_Stype[AttackIDX].length;i++)
						{
							if (arenaAtt_Stype[AttackIDX][i] == -1)
	    					    {
	    						   continue;
	    					    }
							else
	    					    {
	    						    for(int j=0;j<stypes.length;j++)
	    						    {
	    						    	// Types fill free slots in order of first appearance. A
	    						    	// type with a zero or negative count still takes a slot
	    						    	// and shows 0, but it adds nothing to sum.
	    						    	if(stypes[j]==-1)//空位
	    						    	{
	    						    		stypes[j]=arenaAtt_Stype[AttackIDX][i];
	    						    		
	    						    		if(arenaAtt_Snum[AttackIDX][i]>0)
	    						    		{
	    						    			noshow[j]=arenaAtt_Snum[AttackIDX][i];
	            						    	sum+=noshow[j];
	            						    	break;
	    						    		}
	    						    		else
	    						    		{
	    						    			noshow[j]=0;//无兵
	    						    			break;
	    						    		}	
	    						    	}
	    						    	else if(stypes[j]==arenaAtt_Stype[AttackIDX][i])//相同兵种
	    						    	{
	    						    		if(arenaAtt_Snum[AttackIDX][i]>0)//先判断该位置有没有兵，然后在做处理
	    						    		{
	    						    			noshow[j]=noshow[j]+arenaAtt_Snum[AttackIDX][i];//兵力
		            						    sum=sum+ arenaAtt_Snum[AttackIDX][i];
	    						    		}
	    						    		break;
	    						    	}
	    						    }
	    						    
	    					    }
						}
					}
					
					// When every count is zero, the message uses the "empty" sentence instead of a
					// list, even if types were found.
					if(sum<=0)
					{
						arenaAttSolidMsg=SentenceExtraction.getSentenceByTitle(2653, "re_对方兵力", new String[][]{
										new String[]{"数量",SentenceExtraction.getSentenceByTitle(2654, "di_单字空", null)}});
					}
					else
					{
						String msg0="";
						boolean frist=true;
						
						for(int tempi=0;tempi<stypes.length;tempi++)
						{
							if(stypes[tempi]!=-1)
							{
								if(frist)
								{
									frist=false;
								}
								else
								{
								    msg0=msg0+"、";
								}
								msg0=msg0+Soldier.getName(stypes[tempi])+"-"+noshow[tempi];
								
							}
						}
						
						arenaAttSolidMsg=SentenceExtraction.getSentenceByTitle(2653, "re_对方兵力", new String[][]{
								new String[]{"数量",msg0}});
					}//显示整理好的信息结束
					}
				}
				else
				{
					String tip = SentenceExtraction.getSentenceByTitle(2651, "di_无可挑战的君主", null);
					valneRen.game.UtilAPI.initColorArrayFontTip(tip,1);
				}
			} else if (returnValue < 11 && returnValue == 7){//购买次数  挑战次数
				//购买竞技挑战次数
				IsShowByAddTimes=true;
				// The confirm text shows the gold cost and today's purchased count; the purchase
				// itself happens only when the dialog returns 0.
				String decr=SentenceExtraction.getSentenceByTitle(2655, "re_提示购买挑战次数", new String[][]{
						new String[]{"黄金",buyVsTimeNeed+""},new String[]{"次数",todayBuyVsTimes+""}});
				UtilAPI.initNormalTip(decr,0);
			} else if (returnValue == 8)//刷新
			{
				ReqArenaAttTimes((byte)2);
				UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(102, "di_联网刷新中", null));
			}
			else if(returnValue == 9)//活动
			{
				// Slot 12 of DrenationInfo holds this activity's data. If it is missing, it is
				// requested and the illustration is not shown this frame, so the player has to
				// press again.
				if (UIHandler.DrenationInfo == null || UIHandler.DrenationInfo[12] == null) {// 如果没数据 去请求
					UIHandler.reqDrenationInfo((byte)12);
					// 正在网络数据请求中
					String tip = SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null);
					UtilAPI.initConnectTip(tip);
				} else {// 有就直接初始化相应数据
					status = 3;
					UIHandler.initIllu(UIHandler.DrenationInfo[12], (short)8313, null, 0);
				}
			}
			else if(returnValue == 10)//领取昨日排行奖励
			{
				// A reward is offered only when it is not yet claimed and YesterdayRank is
				// non-zero; zero means there was no rank yesterday.
				if(IsGainYesterday == 1)//：1-已领取 其它-未领取
				{
					String content=SentenceExtraction.getSentenceByTitle(2656, "di_提示已领竞技奖励", null);
					UtilAPI.initNormalTip(content, 1);
				}
				else if(YesterdayRank==0)
				{
					String content=SentenceExtraction.getSentenceByTitle(2657, "di_无排行不可领", null);
					UtilAPI.initNormalTip(content, 1);
				}
				else 
				{
					status = 4;//显示每日奖励
					UtilAPI.initNormalTip(DailyBonusInfo+"\n"+SentenceExtraction.getSentenceByTitle(2658, "di_是否领取", null), 0);
				}
			}
			else if(returnValue==11)//退出
			{
				return 0;
			}
			else if (returnValue == 12)//清除冷却
			{
				IsShowByCDClear=true;
				String decr=SentenceExtraction.getSentenceByTitle(2659, "re_提示购买挑战冷却", new String[][]{
						new String[]{"黄金",buyRefreshCDTime+""}});
				UtilAPI.initNormalTip(decr,0);
			}
			
		}
		
		// 检测挑战冷却时间
		if (refresh_lefttime != 0
				&& PageMain.getCurTime() - precheck_time > refresh_lefttime) {
			refresh_lefttime = 0;
			//更新主界面挑战冷却
			RefreshMainMenuAttTimeCD();
		}
		
		return -1;
	}

}
