package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;

import valneRen.PageMain;
import valneRen.data.Country;
import valneRen.data.Fief;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;

public class CityManager
{
	static int	GAP_X		= 5 * SCREEN_W / 240;
	static int	FontH		= BasePaint.getFontHeight();

	// for city info
	public static boolean	isReqPoint	= false;
	static boolean			RelayBoolean= false;
	public static long		ReLayTime;
	static int				statusCity;
	static long				City_ID;
	static String			City_Name;
	public static int[]		button_LookReturn;
	static int				Look_MainIDx;
	static boolean			isReq;

	// for comp
	static int			CompType;
	static int[]		button_SureComp;
	static boolean		IsNoReport;		// no report to get
	// for commptip
	static int			comListPanel;
	static int			ItemListIDx;
	// for select corp
	static int			Support_sel;
	static int			SupportIDx;
	static int[]		ReturnButton;
	public static String Report;
	
	// for main menu
	static int	mainMenuCmdIdx;

	// for tab of access
	static int				accessTabIdx;

	// for tab of battle
	// 已经进入战场为1 ，没进入过 为0
	static int				enterBattleStatus;
	static int				ReqDataorRepain;
	
	final static short		AccessTabs[][]	= new short[][]
											{
			{
			2213, 2212
			},
			{
			2211, 2210
			} };

	static int				BattleIDx;

	// for part of support list
	static int				AccessSupportIDx;

	// ====================
	// 在3个页面公用的好几个变量
	// ====================
	//判断是否能参加战斗，和投票
	static byte				electionStatus;
	static int				campaignStatus	= -1;
	static long				campaignTime;
	
	// 自己的竞选信息: 0表示未报名 1表示守城部队 2表示攻城部队
	static int				selfCampaignState;
	//每个名字代表一个令牌的角色名
	static String[][]		supporterNames;
	static short[][]		supporterHeadIds;
	static byte[][]			supporterLevels;
	static short[][]				supporterDuty;
	// 前端</攻城信息页面>显示的那两个数据: 守方部队和城墙
	static int				visCityCorpsSoAmount;
	static int				visCityDef;
	static String[]			prepareRoleNames;

	/**
	 * Runs one frame of the supporter list. Returns 1 when the return button is chosen or the
	 * screen is closed, 0 when a row is confirmed, and -1 while still open.
	 */
	static int runSupportList()
	{
		if(UIHandler.runNewSUIReturn() == 0)
		{
			AccessSupportIDx = 1;
			SupportIDx = 1;
			return 1;
		}
		Support_sel = ItemList.getSelectIdx("SupportList");
		boolean isDone = false;
		int BtnSelect = UtilAPI.runButtonSelect();
		if(BtnSelect == 0)
		{
			if(BaseInput.isPointerAction(1, ReturnButton[0], ReturnButton[1], ReturnButton[2], ReturnButton[3]))
			{
				AccessSupportIDx = 1;
				SupportIDx = 1;
				UtilAPI.initButtonSelect(ReturnButton[0], ReturnButton[1], ReturnButton[2], ReturnButton[3]);
			}
			else if(BaseInput.isSingleKeyPressed(262144))
			{
				AccessSupportIDx = 1;
				SupportIDx = 1;
				UtilAPI.initButtonSelect();
			}
			// Keys 1 and 2 only move focus from the return button into the list; they never move
			// it back out.
			if(SupportIDx != 0)
			{
				if(BaseInput.isSingleKeyPressed(1))
				{
					if(SupportIDx == 1)
					{
						SupportIDx = 0;
					}
					BaseInput.clearState();
				}
				else if(BaseInput.isSingleKeyPressed(65536))
				{
					isDone = true;
					BaseInput.clearState();
				}
				else if(BaseInput.isSingleKeyPressed(2))
				{
					if(SupportIDx == 1)
					{
						SupportIDx = 0;
					}
					BaseInput.clearState();
				}
			}
			
			ItemListIDx = ItemList.runItemList("SupportList", 3);
			if(ItemList.getItemNum("SupportList") != 0)
			{
				// ItemList reports a confirmed row as index + 10000, so 10003 means row 3 was
				// chosen and the list is done.
				if(ItemListIDx >= 10000)
				{
					ItemListIDx = ItemListIDx - 10000;
					SupportIDx = 0;
					isDone = true;
				}
				else if(ItemListIDx == ItemList.getItemNum("SupportList"))
				{
					ItemListIDx = ItemList.getItemNum("SupportList") - 1;
					if(ItemListIDx == ItemList.getItemNum("SupportList") - 1)
					{
						SupportIDx = 1;
					}
				}
				else if(ItemListIDx == -1)
				{
					ItemListIDx = 1;
					SupportIDx = 1;
				}
				else if(ItemListIDx <= -100)
				{
					ItemListIDx = -ItemListIDx - 100;
					SupportIDx = 0;
				}
			}
		}
		// A confirm with neither focus value set falls through to -1.
		if((isDone) || (BtnSelect == 2))
		{
			if(SupportIDx == 1)
			{
				return 1;
			}
			else if(SupportIDx == 0)
			{
				return 0;
			}
		}
		return -1;
	}

	static void drawSupportList()
	{
		UIHandler.drawNewSecondUI((short) 310);
		UtilAPI.drawButton(ReturnButton[0], ReturnButton[1], 40, ReturnButton[2], 2547, SupportIDx == 1);
		if(ItemList.getItemNum("SupportList") == 0)
		{
			UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(276, "di_无支持", null), UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 10, 0xcccccc, 0, 0);
		}
		else
		{
			int itemPos[] = ItemList.getPosInfo("SupportList");
			int x = itemPos[0];
			int y = itemPos[1];
			int w = itemPos[2];
			int h = itemPos[3];
			
			// When drawScroll returns false no scroll bar is drawn, so the list takes its 20
			// pixels of width.
			w += ItemList.drawScroll("SupportList", x + w, y + 5, h - 10) ? 0 : 20;
			int clip[] = BasePaint.getClip();
			BasePaint.setClip(x, y, w, h);
			int num = ItemList.getItemNum("SupportList");
			int oy = itemPos[4];
			for(int i = 0; i < num; i++)
			{
				int p = ItemList.getItemPos("SupportList", i);
				// only items inside the visible area are drawn
				if(p - itemPos[4] < itemPos[3] && p - itemPos[4] + itemPos[5] / num - 3 > 0)
				{
					UtilAPI.drawBox(5, x, y + p - oy, w, comListPanel);
					if(ItemListIDx == i && SupportIDx == 0)
					{
						UtilAPI.drawBox(3, x - 3, y - 3 + p - oy, w + 6, comListPanel + 6);
					}
					drawSupportListDetail(i, 5 + x, y + p - oy, w, comListPanel);
				}
			}
			// The clip saved before drawing is put back so later drawing is not cut to the list
			// area.
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}
	}
		
		// list 的内容
		static void drawSupportListDetail(int idx, int x, int y, int w, int h)
		{
			boolean isSelect = SupportIDx == 0 && Support_sel == idx;
			// Before the campaign starts, the CompType row of the supporter tables is shown; at
			// any other stage row 1 is always used.
			short icon = UtilAPI.getAsynchronousIcon(supporterHeadIds[(campaignStatus == 0?CompType:1)][idx], 0);
			int iconH = BaseRes.getResHeight(icon, 0);
			int iconW = BaseRes.getResWidth(icon, 0);
			BaseRes.drawPng(icon, x + 5, y + (h - iconH) / 2, 0);
			x += 5;
			//所发出的支持Role的名字,以及等级
			UtilAPI.drawString(supporterNames[(campaignStatus == 0?CompType:1)][idx]+"(" +supporterLevels[(campaignStatus == 0?CompType:1)][idx]+SentenceExtraction.getSentenceByTitle(1586, "di_级", null)+")", x + iconW + GAP_X + 5, y + (comListPanel-2*FontH)/2, 0, isSelect ? 0x339999
					: UIHandler.SysFontColor[2]);
			//所发出的支持Role的官职
			UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(224 ,"di_官职", null)+ Country.getDutyName(supporterDuty[(campaignStatus == 0?CompType:1)][idx]), x + iconW + GAP_X + 5, y + FontH + (comListPanel-2*FontH)/2, 0, isSelect ? 0x7ef8c3
					: UIHandler.SysFontColor[2]);
		}
		/**
		 * Sets up the one-button tip screen; its Return button sits right-aligned on the shared
		 * button row.
		 */
		static void initCommonTip(String sysinfo)
		{
			
			Report  = sysinfo;
			int bW, bH;
			bW = UtilAPI.getButtonWidth(40);
			bH = UtilAPI.getButtonHeight(40);
			button_LookReturn = new int[]
				{
					UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - bW, UIHandler.NewBtnY, bW, bH
				};
			// for button
			Look_MainIDx = 0;
			UIHandler.isDrawAlph = true;
		}
		
		static int runCommonTip()
		{
			if(UIHandler.runNewSUIReturn() == 0)
			{
				return 0;
			}
			boolean isDone = false;
			int BtnSelect = UtilAPI.runButtonSelect();
			
			if(BtnSelect == 0)
			{
				if(BaseInput.isPointerAction(1, button_LookReturn[0], button_LookReturn[1], button_LookReturn[2], button_LookReturn[3]))
				{
					
					Look_MainIDx = 0;
					UtilAPI.initButtonSelect(button_LookReturn[0], button_LookReturn[1], button_LookReturn[2], button_LookReturn[3]);
				}
				else
					if(BaseInput.isSingleKeyPressed(262144))
					{
						Look_MainIDx = 0;
							UtilAPI.initButtonSelect();
					}
				
				if(BaseInput.isSingleKeyPressed(65536))
				{
					
					BaseInput.clearState();
					isDone = true;
				}
			}
			// Look_MainIDx is always 0 on this screen, so any confirm closes it.
			if((isDone || BtnSelect == 2) && Look_MainIDx == 0)
			{
				
				return 0;
			}
			return -1;
		}
		
		static void drawCommonTip()
		{
			UIHandler.drawNewSecondUI((short) 290);
			UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
			UtilAPI.drawStokeTextRect(Report, UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 10, UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 10,
					UIHandler.NewSUIMainBakPos[2] - 20, UIHandler.NewSUIMainBakPos[5] - 20, 0x339999, 0x000000);

			UtilAPI.drawButton(button_LookReturn[0], button_LookReturn[1], 40, button_LookReturn[2], 2547, Look_MainIDx == 0);
			
				
		}
		
		
		static void SetEnterBattleStatus(int Status)
		{
			enterBattleStatus = Status;
		}
		
		static void SetReqDataorRepain(int data)
		{
			ReqDataorRepain = data;
		}
		static int getReqDataorRepain()
		{
			return ReqDataorRepain;
		}
		
		/**
		 * True when one of the player's current fiefs lies in the given city.
		 */
		static boolean JudgeIsHave(long cityId)
		{
			long fiefIds[] = Fief.getCurFiefs();
			for(int j = 0; j < fiefIds.length; j++)
			{
				if(Fief.getCityId(Fief.getIdx(fiefIds[j])) == cityId)
				{
					return true;
				}
			}
			return false;
		}
		
		// for tab of access
		static void initTabAccess()
		{
			LablePanel.destory("Access_LabelName");
			LablePanel.newLablePanel("Access_LabelName", new short[]
				{
					UIHandler.NewSUIMainBakPos[0], UIHandler.NewSUIMainBakPos[4], UIHandler.NewSUIMainBakPos[2], UIHandler.NewSUIMainBakPos[5]
				});
			for(int i = 0; i < AccessTabs.length; i++)
			{
				LablePanel.addTab("Access_LabelName", AccessTabs[i], null, false, (byte) 44);
			}
			mainMenuCmdIdx = 0;
			accessTabIdx = -1;
		}
		
		static int runTabAccess()
		{
			if(UIHandler.runNewSUIReturn() == 0)
			{
				statusCity = 0;
				return -1;
			}
			boolean isDone = false;
			
			int BtnSelect = UtilAPI.runButtonSelect();
			if(BtnSelect == 0)
			{
				LablePanel.run("Access_LabelName", 3);
				int Access_Select = LablePanel.getSelectIdx("Access_LabelName");
				if(BaseInput.isSingleKeyPressed(65536))
				{
					isDone = true;
					BaseInput.clearState();
				}
				// Input goes to the open tab only once its init has run; a tab switch spends one
				// frame on init alone.
				if(Access_Select == accessTabIdx)
				{
					int chooseFlag = -1;
					
					if(accessTabIdx == 0)
					{
						chooseFlag = runTabComInfo();
					}
					else if(accessTabIdx == 1)
					{
						chooseFlag = runTabBattleInfo();
					}
					if(chooseFlag == 0)
					{
						mainMenuCmdIdx = 0;
					}
				}
				else
				{
					accessTabIdx = Access_Select;
					if(accessTabIdx == 0)
					{
						initTabComInfo();
					}
					else if(accessTabIdx == 1)
					{
						initTabBattleInfo();
					}
					
				}
			}
			// Both tab actions run only while mainMenuCmdIdx is 0.
			if((BtnSelect == 2 || isDone) && mainMenuCmdIdx == 0)
			{
				if(accessTabIdx == 0)
				{
					ChooseTabComInfo();
				}
				else if(accessTabIdx == 1)
				{
					ChooseTabBallteInfo();
				}
			}
			//这个地方从返回后进入，启动计时器来处理；
	if(getCampaignRemainTime()==0L&&!isReqPoint)
				{
					//启动计时器启动
					if(getCampaignRemainTime()==0L&&!RelayBoolean)
					{
						ReLayTime = PageMain.getCurTime();
						RelayBoolean = true;
					}
					
				   // The delay is measured from when the campaign timer first reaches zero, so
				   // both requests go out once more than 2 whole seconds have passed; isReqPoint
				   // then blocks repeats until it is cleared elsewhere.
				   long iSecond = (PageMain.getCurTime()-ReLayTime)/1000L;
				   if(iSecond>2L)
					{
						 //一旦大于2S就申请
							reqCityOwnerCampaignRoleList(City_ID,City_Name);
							reqCityOwnerCampaignInfo(City_ID,City_Name);
							isReqPoint = true;
							RelayBoolean = false;
					}
				  
					
				}
			if(isReqPoint)
			{
				UtilAPI.showHourGlass();
			}
			return -1;
		}
		
	static void ChooseTabComInfo()
		{
			// Look_MainIDx 1 is the dispatch button and 0 is return.
			if(Look_MainIDx==1)
			{  	
				// State 0 means not signed up; 1 and 2 are defender and attacker, and either may
				// dispatch if the player owns the city or holds a fief in it.
				if(selfCampaignState == 0)
				{
					//没有报名
					electionStatus = 54;
					initCommonTip(SentenceExtraction.getSentenceByTitle(277, "di_提示不能派兵", null));
				}
				if(selfCampaignState == 1 || selfCampaignState == 2)
				{
					if (JudgeIsHave(City_ID)||valneRen.data.City.isCityOwner(City_ID))
					{
						// 跳转到出战界面
						electionStatus = 64;
				        
						Expedition.initExped(null, 13, City_ID, City_Name);
					}
				
					else
					{
						UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(278, "di_提示不能参加", null));
					}
				}
			}
			else if(Look_MainIDx==0)
			{
				statusCity = 0;
			}
		}
		
		static void ChooseTabBallteInfo()
		{//点击支持切换到result界面 里边;
			if(BattleIDx == 0)
			{
				//Role 现在名字是否和支持的名字一样？
				if(prepareRoleNames[Support_sel].equals(Role.getName()))
					{
						electionStatus = 14;
						//显示自己的那个选势力的界面,状态可控制;
						initAccessSupportList();
						///确保只显示自己的名字
						CompType = 0;
						SetReqDataorRepain(1);
						
						reqCityOwnerRoleCampaignInfo(City_ID, City_Name, 0, Role.getName());
					}
				else
				{
					IsNoReport = false;
					SetEnterBattleStatus(1);
					// A picked name that starts the player's name uses CompType 0 only when the
					// player's name ends with ">"; every other name uses CompType 1.
					if(Role.getName().startsWith(prepareRoleNames[Support_sel]))
					{
						if(Role.getName().endsWith(">"))
						{
							CompType = 0;
						}
						else
						{
							CompType = 1;
						}
					}
					else
					{
						CompType = 1;
					}
				
						// 0 marks that the incoming reply is for another player's data, while 1
						// above marks the player's own.
						SetReqDataorRepain(0);
						//不区别自己支援攻城还是守城，从服务器传递过来;
						
						reqCityOwnerRoleCampaignInfo(City_ID, City_Name, 0, prepareRoleNames[Support_sel]);
					
				}
			}
			else if(BattleIDx == 1)
			{
				statusCity = 0;
			}
		}
		static void drawTabAccess()
		{
			
			
			UIHandler.drawNewSecondUI((short) 287);
			// 绘制背景
			UtilAPI.drawBox(24, UIHandler.NewSUIMainBakPos[0] - 20, UIHandler.NewSUIMainBakPos[1] + UIHandler.SUITHeight - 5, UIHandler.NewSUIMainBakPos[2] + 40, UIHandler.NewSUIMainBakPos[3] - UIHandler.SUITHeight + 5);
			UtilAPI.drawButton(UIHandler.NewSUIMainBakPos[0] - 20, UIHandler.NewSUIMainBakPos[1], UIHandler.SUITitleByte, UIHandler.NewSUIMainBakPos[2] + 40, 287, false);
			// 返回按钮
		
			UIHandler.drawNewSUIReturn();		
			LablePanel.draw("Access_LabelName");
			if(accessTabIdx == 0)
			{
				drawTabComInfo();
			}
			else if(accessTabIdx == 1)
			{
				drawTabBattleInfo();
			}
		}
		
static void initTabComInfo()
		{
			int bW_r, bW_s, bH;
			bW_r = UtilAPI.getButtonWidth(40);
			bW_s = UtilAPI.getButtonWidth(41);
			bH = UtilAPI.getButtonHeight(40);
			// Both buttons share the row; dispatch is drawn at twice its measured width, and its
			// pointer hit box is doubled to match.
			button_LookReturn = new int[]
			{
				UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - bW_r, UIHandler.NewBtnY, bW_r, bH
			};
			button_SureComp = new int[]
			{
					UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY, bW_s, bH
			};
			Look_MainIDx = 0;
		}
		
		static int runTabComInfo()
		{//返回 支援，
			boolean isDone = false;
			
			if(BaseInput.isPointerAction(1, button_LookReturn[0], button_LookReturn[1], button_LookReturn[2], button_LookReturn[3]))
			{
				Look_MainIDx = 0;
				UtilAPI.initButtonSelect(button_LookReturn[0], button_LookReturn[1], button_LookReturn[2], button_LookReturn[3]);
				
			}
			else
				if(BaseInput.isSingleKeyPressed(262144))
				{
					Look_MainIDx = 0;
					UtilAPI.initButtonSelect();
					
				}
				else if(BaseInput.isPointerAction(1, button_SureComp[0], button_SureComp[1], button_SureComp[2], button_SureComp[3]))
				{
					Look_MainIDx = 1;
					UtilAPI.initButtonSelect(button_SureComp[0], button_SureComp[1], button_SureComp[2]*2, button_SureComp[3]);
				}
				else
					if(BaseInput.isSingleKeyPressed(131072))
					{
						Look_MainIDx = 1;
						UtilAPI.initButtonSelect();
					}
					else
					{
						// Keys 1 and 2 toggle between the two buttons, so with only two buttons
						// both work as left and right.
						if(BaseInput.isSingleKeyPressed(1))
						{
							if(Look_MainIDx == 1)
							{
								Look_MainIDx = 0;
							}
							else if(Look_MainIDx == 0)
							{
								Look_MainIDx = 1;
							}
							BaseInput.clearState();
						}
						if(BaseInput.isSingleKeyPressed(2))
						{
							if(Look_MainIDx == 1)
							{
								Look_MainIDx = 0;
							}
							else if(Look_MainIDx == 0)
							{
								Look_MainIDx = 1;
							}
							BaseInput.clearState();
						}
						
						if(BaseInput.isSingleKeyPressed(65536))
						{
							isDone = true;
							UtilAPI.initButtonSelect();
							BaseInput.clearState();
						}
					}
					
			
			// Returns 0 for return and 1 for dispatch on confirm, -1 otherwise.
			if(isDone)
			{
				if(Look_MainIDx == 0)
				{
					return 0;
				}
				else
					if(Look_MainIDx == 1)
				{
					return 1;
				}
			}
			return -1;
		}
		
		static void drawTabComInfo()
		{//页面 显示，数据回填；
			String semOne = "", semTwo = "";
			// A campaign time of zero or less means no reply has arrived yet, so a waiting text is
			// shown in place of the timer and defence figures.
			if(campaignTime <= 0L)
			{
				isReq = true;
			}
			else
			{
				isReq = false;
			}
			if(isReq)
			{
				semOne = SentenceExtraction.getSentenceByTitle(219, "di_请求中", null);
				semTwo = "";
			}
			else
			{
				// The remaining time is in milliseconds and is turned into seconds before
				// formatting.
				semOne = SentenceExtraction.getSentenceByTitle(279, "di_竞选时间", null) + UtilAPI.secondToClockType(getCampaignRemainTime() / 1000) + "\n" + SentenceExtraction.getSentenceByTitle(281, "di_开始战斗", null) + "\n";
				semTwo = SentenceExtraction.getSentenceByTitle(280, "di_守城部队", null) + "\n" + SentenceExtraction.getSentenceByTitle(129, "di_守方部队", null) + visCityCorpsSoAmount + "\n" + SentenceExtraction.getSentenceByTitle(130, "di_城墙", null) + visCityDef + "\n";
			}
			String send = semOne + semTwo;
			UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + UIHandler.LableH + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - UIHandler.LableH - 10);
			UtilAPI.drawStokeTextRect(send, UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + UIHandler.LableH + 10, UIHandler.NewSUIMainBakPos[0] + 10,
					UIHandler.NewSUIMainBakPos[4] + UIHandler.LableH + 10, UIHandler.NewSUIMainBakPos[2] - 20, UIHandler.NewSUIMainBakPos[5] - UIHandler.LableH - 20, UIHandler.SysFontColor[0], 0);
			
			UtilAPI.drawButton(button_LookReturn[0], button_LookReturn[1], 40, button_LookReturn[2], 2547, Look_MainIDx == 0);
			UtilAPI.drawButton(button_SureComp[0], button_SureComp[1], 41, button_SureComp[2]*2, 2675, Look_MainIDx == 1);
		}
		
}
