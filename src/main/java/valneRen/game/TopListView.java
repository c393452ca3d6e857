package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;

/**
 * Static-only screen for the ranking lists: statusTop selects which sub-screen run()/draw()
 * handle, and mainTabIdx selects which of the six ranking tabs is active.
 */
public class TopListView{
	
	//主显示框坐标
	static short[] boxBakPos;
	//menu页签
	static short[] mainTabPos;
	static short[] contentTabPos;
	
	static byte status;
	static int ArmyStatus; // 显示的兵团标签
	static int ArmyTopStatus; // 标记是否初始化过军团标签
	static byte statusTop;
	static final byte status_top = 1;
	static final byte status_TopInfo = 2;
	static final byte status_TopGenral = 3;
	static final byte status_TopCountry = 4;
	static final byte status_TopArmy = 5;
	static final byte status_TopSelfCountry = 6;
	static final byte status_SelfTopInfo = 7;

	static final byte status_ChooseCountrySure = 9;
	static final byte status_ChooseCountrySure1 = 11;
	static final byte status_ChooseCountrySure2 = 13;
	
	
	
	// Horizol
	static short []CompTabPos ;

	// top id
	static String topList = "toplist";
	static int mainMenuIdx; // Horizol1
	static int mainTabIdx;

	static int GAP_X = 3 * BaseUtil.getScreenW() / 240;
	final static short[][] MainTabs = {
		{2363, 2362},  // 君主排行
		{2164, 2163},  // 武将排行
		{2351, 2350},  // 国家排行
		{2168,2167},   // 兵团排行
		{12302, 12302}, // 六部排行
		{13138, 13138},  // 过关斩将
	};
	
	static int[] UpPage_button;
	static int[] DownPage_button;
	static int[] FamousGenralListReturn_button;
	static int[] PageIdx_button;
	static int[] FamousRole_button;
	static int[] DevelopRole_button;
	static int[] ArmyRole_button;
	static int[] CityRole_button;
	
	static int box_h = BasePaint.getFontHeight()+10;
	
	/*****
	 * 太猛排行 ********************/
	static int RoleTopFamousIdx;
	static String RoleTopFamous = "roletopfamous";
	static int RoleLabel_idx;
	static int RoleMain_idx;
	static int mainTabPanel = BasePaint.getFontHeight() + 10;
	static int ItemListIDx;
	/**
	 * Pages are numbered from 1.
	 */
	static int page = 1; // 分页 从1开始
	static int RoleSel;
	static boolean[] Role_Req = { false, false, false, false };

	// Role排行共享座标
	static short[] TopList_Horizon_ItemList_pos;

	/**********
	 * 武将太猛排行******************************/
	static String GenralTop = "StringGenralTop";
	
	static int[] allStrong_button;
	static int[] armys_button;
	static int GenralLabel_idx;
	static int GenralTopFamousIdx;
	static String GenralList = "GenralList";
	static int GenralType;
	static int ItemListStrong;
	static int ItemListArmyDetail;
	static int Genral_Sel; // 武将选中项
	static boolean General_UpDown = false;
	static boolean[] Genral_Req = { false, false, false, false };

	/********
	 * 国家排行**********************************/

	static int[] model_button;
	static int[] teach_button;
	static int[] people_button;
	static int[] armydetail_button;

	static int CountryTopIdx;
	static int CountryLabel_idx;
	static String CountryTop = "countrytop";
	static int ItemListmodel;
	static int country_Sel; // 国家排行选中项
	static boolean[] Country_Req = { false, false, false, false };
	
	/**
	 * Country rank titles from smallest to largest, looked up at class load by sentence id with a
	 * fallback key.
	 */
	static String[] s = { SentenceExtraction.getSentenceByTitle(1888, "di_\u6807\u9898\u5c0f\u56fd", null),  // 小国
		SentenceExtraction.getSentenceByTitle(1889, "di_\u6807\u9898\u5019\u56fd", null),  // 候国
			SentenceExtraction.getSentenceByTitle(327, "di_\u516c\u56fd", null),  // 公国
			SentenceExtraction.getSentenceByTitle(328, "di_\u738b\u56fd", null),  // 王国
			SentenceExtraction.getSentenceByTitle(1890, "di_\u6807\u9898\u5e1d\u56fd", null), }; // 帝国
	
	
	      // 世界排行,国内排行
	static int[] WorldTop_button;
	static int[] CountryTop_button;
	
	
	
	/**********
	 * 军团排行********************************/

	static String ArmyQueTop = "armyquetop";
	static int ArmyQueIdx;
	static int ArmyQueLabel_idx;
	static int ItemListWorld;
	static int ItemListCountry;
	static int Army_Sel; // 军团排行世界/国内选中项
	static boolean[] Army_Req = { false, false };
	/*****
	 * 军团排行 ********************/
	static short BOX_W;
	static short BOX1_H;
	static String ArmyList = "countrydetail";
	static int ArmyList_Idx;
	public static boolean isOwn = false;
	static String cont;

	/**
	 * 内政排行
	 */
	// 内政排行共享座标
	static short[] TopList_Internal_Horizon_ItemList_pos;
	
	static int internalLabel_idx;
	static int internalMain_idx;
	static String Internaltopfamous = "Internaltopfamous";
	
	
	/************最强过关将***********************/
	// 最强过关将共享座标
	static short[] TopList_ggzj_Horizon_ItemList_pos;
	
	static int ggzjLabel_idx;
	static int ggzjMain_idx;
	static String ggzjtopfamous = "ggzjtopfamous";
	
	
	/*****************请求回来的数据****************************************/
	/***********君主排行的信息*************************/
	static short[][]roleRank_pageInfos; // 分页信息，每页条数，当前页，总页，玩家条目按行存放数据:0记录总数,1每页条目,2当前页,3总页数
	static int[] roleRank_selfRanks; // 自己排位存放
	static String[][] roleRank_roleNames; // 名称数据二维
	static long[][] roleRank_datas; // 相应数值
	static long[] roleRank_selfData; // 自己相应数值
	/**********武将排行的信息*************************/
	static short[][] generalRank_pageInfos;
	static long[][] generalRank_generalIds; // 武将id
	static String[][] generalRank_generalNames; // 武将名称
	static byte[][] generalRank_generalLevels; // 等级
	static short[][] generalRank_generalGuanhuans; // 冠环
	static short[][] generalRank_generalHeads; // 头像
	static byte[][] generalRank_generalProfs; // 兵种
	static boolean[][] generalRank_IsFamous; // 是否太守
	static short[][] generalRank_generalForces; // 武力（主将数据）
	static short[][] generalRank_generalMinds; // 智力（主将数据）
	static short[][] generalRank_generalLeaderships; // 统帅（主将数据）
	/**
	 * 0 means the value is hidden and shown as *.
	 */
	static short[][] generalRank_generalScape; // 天资（佐将数据 ），为0时显示 *
	static short[][] generalRank_generalGrowth; // 成长（佐将数据），为0时显示 *
	static short[] generalRank_generalWinTimes; // 胜场
	static byte[] generalRank_generalWinRates;	// 胜率
	/**********国家排行的信息************************/
	static short[][] countryRank_pageInfos;
	static int[] countryRank_selfRanks;
	static long[][] countryRank_ids; // 国家id
	static String[][] countryRank_names; // 国家名称
	static String[][] countryRank_flagtitles; // 国家尊号
	static byte[] countryRank_types; // 国家类型
	static short[] countryRank_cityNums; // 拥有城池
	static short[] countryRank_levels; // 繁荣度
	static int[] countryRank_memNums; // 国民数量
	static int[] countryRank_winTimes; // 胜场
	static byte[] countryRank_winRates; // 胜率
	/**********兵团排行的信息************************/
	static short[][] countryCorpsRank_pageInfos;
	// selfRank不做
	static long[][] countryCorpsRank_corpsIds; // 兵团id
	static String[][] countryCorpsRank_corpsNames; // 兵团名称（兵团国家）
	static long[][] countryCorpsRank_corpsFrgcredits; // 繁荣度	
	/***********内政榜*************************/
	static short[] internalRank_pageInfos;
	static String [] internalRank_roleNames;
	static long[] internalRank_datas;
	static long internalRank_selfRanks;
	static long internalRank_selfData;
	static boolean internal_Req=false;  
	/***********最强过关将*************************/
	static short[] ggzjRank_pageInfos;
	static String [] ggzjRank_roleNames;
	static long[] ggzjRank_datas;
	static long ggzjRank_selfRanks;
	static long ggzjRank_selfData;
	static boolean ggzj_Req=false;  
	
	/**************初始化*****************************************/
	public static void init() {
		// Drops every stored ranking result before the layout is rebuilt, so no rows from an
		// earlier visit are shown.
		destroy();
		initTop();
		statusTop = status_top;
		UIHandler.setSecondUIIsAlpha(false);
	}
	/**************逻辑*****************************************/
	public static int run() {
		// Only the list state is handled here; every other state falls through and returns -1.
		// Full handling is in runTopAll.
		if (statusTop == status_top) {
			return runTopAll();
		} else if (statusTop == status_TopInfo || statusTop == status_TopGenral
				|| statusTop == status_TopCountry
				|| statusTop == status_TopArmy) {

		}
		return -1;
	}
	/**************绘制*****************************************/
	public static void draw() {
		if (statusTop == status_top) {
			drawTopAll();
		} else if (statusTop == status_TopInfo || statusTop == status_TopGenral
				|| statusTop == status_TopCountry
				|| statusTop == status_TopArmy) {

		}
	}
	/**************销毁*****************************************/
	public static void destroy() {
		destroyRoleRankList();
		destroyGeneralRankList();
		destroyCountryRankList();
		destroyCountryCorpsRankList();
	}

	public static void setMainMenuPanel(int index) {
	       // Resetting mainTabIdx to -1 makes the next runTop see a changed tab and re-run that
	       // tab's init, even if the same index is selected again.
	       mainTabIdx = -1;
	       LablePanel.setSelectIdx(topList, index);
	}
	
	public static void setArmyTop(int status) {
		ArmyStatus = status;
	}
	
	public static void ArmyTopStatus(int status) {
		ArmyTopStatus = status;
	}
	
	static void initTopAll() {

	}

	public static int runTopAll() {
		return runTopAll(0);
	}

	public static int runTopAll(int nextModule) {
		
		// 如果显示择官框则更新
		if (UtilAPI.isTip) {
			int ret = UtilAPI.runComTip();

			if (ret >= 0) {
				UtilAPI.isTip = false;
			}
		} else {
			if (statusTop == status_top) {
				return runTop(nextModule);
			} else if (statusTop == status_TopInfo) {

				int fIdx = FriendManage.getFindResult();
				// A find result of 0 is returned straight away and leaves statusTop unchanged; -1
				// clears the result and stays on this state, and 1 shows the king panel until
				// runKing returns 0.
				if (fIdx == 0) {
					return fIdx;
				}
				if (fIdx == -1) {
					FriendManage.clearFindResult();
				} else if (fIdx == 1) {
					if (FriendManage.runKing() == 0) {
						statusTop = status_top;
					}
				}
			} else if (statusTop == status_TopGenral) {
				String ret = GeneralManage.runComGeneralDetail();
				// Compared as receiver so a null return would throw; runComGeneralDetail must
				// always return a string.
				if (ret.equals("comGeneral_return")) {
					statusTop = status_top;
				}
			} else if (statusTop == status_TopCountry) {
				int ret = CountryManager.runCountryDetail();
				// Both 0 and 1 from the country detail go back to the list; any other value keeps
				// the detail open.
				if (ret == 0) {
					statusTop = status_top;
				} else if (ret == 1) {
					statusTop = status_top;
				}

			} else if (statusTop == status_TopArmy) {
				int ret = runComArmy();
				// A non-zero result from the corps detail is passed up unchanged, and the list
				// returns only on 0.
				if(ret != 0) {
					return ret;
				}
			    statusTop = status_top ;
			} else if (statusTop == status_TopSelfCountry) {
				CountryManager.run();
			} else if (statusTop == status_SelfTopInfo) {
				return RoleManager.run();
			}
		}

		return -1;
	}

	public static void drawTopAll() {
		drawTopAll(true);
	}

	public static void drawTopAll(boolean isDraw) {
		// Temp status 6 or 9 repaints the saved background first; drawTopAll(false) skips this.
		if(isDraw && (PageMain.getTempStatus() == 6 || PageMain.getTempStatus() == 9)){
	    	UIHandler.drawBakBufImage();
	    }

		// The alpha mask covers the whole screen only when the client UI limit is 0 and the client
		// UI level is 1.
		if (UIHandler.getClientUiLimite() == 0
				&& GameManager.getClientUiLevel() == 1) {
			// 屏蔽页面
			BasePaint.fillAlphaRect(UIHandler.DrawAlphValue[2][0],
					UIHandler.DrawAlphValue[2][1], 0, 0,
					UIHandler.SCREEN_W, UIHandler.SCREEN_H);
		}
		
		if (statusTop == status_top) {
			drawTop();
		} else if (statusTop == status_TopInfo) {
			int fIdx = FriendManage.getFindResult();

			// The draw pass also changes state: a -1 find result sends the screen back to the list
			// before run() sees it.
			if (fIdx == -1) {
				statusTop = status_top;
			} else if (fIdx == 1) {
				FriendManage.drawKing();
			}
		} else if (statusTop == status_TopGenral) {
			// Detail states draw the list first so the detail panel appears over it.
			drawTop();
			GeneralManage.drawComGeneralDetail();
		} else if (statusTop == status_TopCountry) {
			drawTop();
			CountryManager.drawCountryDetail();
		} else if (statusTop == status_TopArmy) {
			drawTop();
			drawComArmy();
		} else if (statusTop == status_TopSelfCountry) {
			CountryManager.draw();
		} else if (statusTop == status_SelfTopInfo) {
			RoleManager.draw();
		}

		// 如果显示择官框则更新
		if (UtilAPI.isTip && PageMain.getStatus() == 34) {
			UtilAPI.drawComTip();
		}

	}

	static void initTop() {

		// The height of resource 1876 is the strip kept between the tab bar and the content area,
		// taken off the top of contentTabPos.
		int contentHeight = BaseRes.getResHeight(1876, 0);
		boxBakPos = UIHandler.NewUIMainBak();
		final String[] mainTabNames = { "君主", "将领", "国家", "军团", "六部", "过关斩将" };

		CompTabPos = new short[4];
		
		// Tab area: 25 px inset on the left, 50 px narrower than the background, and its bottom
		// leaves room for a 40-style button row plus 23 px.
		CompTabPos[0] = (short) (boxBakPos[0]+25);
		CompTabPos[1] = (short) (boxBakPos[1]+UIHandler.MainBak_DrawSY_None);
		CompTabPos[2] = (short) (boxBakPos[2]-50);
		CompTabPos[3] = (short) (boxBakPos[3]-UIHandler.MainBak_DrawSY_None - (23 + UtilAPI.getButtonHeight(40))); 
	
		contentTabPos = new short[4];
		contentTabPos[0] = (short) (CompTabPos[0]+5);
		contentTabPos[1] = (short) (CompTabPos[1]+5+contentHeight);
		contentTabPos[2] = (short) (CompTabPos[2]-3);
		contentTabPos[3] = (short) (CompTabPos[3]-3-contentHeight);

		// A panel with this id may be left from an earlier visit; destroying it first gives
		// newLablePanel a free id.
		LablePanel.destory(topList);
		LablePanel.newLablePanel(topList, new short[]{CompTabPos[0],CompTabPos[1],CompTabPos[2],CompTabPos[3]});
		
		// 主功能自动生成布局
		for (int i = 0; i < mainTabNames.length; ++i) {
			int style = 43;
			// 最后一个页签使用另一种样式
			if (i == 5) {
				style = 44;
			}
			LablePanel.addTab(topList, MainTabs[i], null, false, (byte) style);
		}
		mainMenuIdx = 0;
		// -1 differs from every tab index, so the first runTop call always initialises tab 0.
		mainTabIdx = -1;

		int button_w0 = UtilAPI.getButtonWidth(40);
		int button_h = UtilAPI.getButtonHeight(40);
		int button_w = UtilAPI.getButtonWidth(41);
	
		// Spare width is split into 4 equal gaps around one 41-style button and four 40-style
		// slots, e.g. width 450, 41-button 80, 40-buttons 60 gives (450-50-80-240)/4 = 20.
		int GAP_W = (boxBakPos[2]-50 - button_w - 4 * button_w0) / 4;
		int button_y = boxBakPos[1] + boxBakPos[3] - 15 - button_h;
		FamousRole_button = new int[] { CompTabPos[0], button_y , button_w, button_h};// x,y, w,h	
		UpPage_button = new int[] { CompTabPos[0] + button_w + GAP_W, button_y , button_w0, button_h};
		// The page number sits in the second 40-style slot, centred horizontally and vertically
		// inside it.
		PageIdx_button = new int[] { UpPage_button[0] + GAP_W + button_w0 + (button_w0 - UIHandler.getPageDouW())/2, UpPage_button[1] + (button_h - UIHandler.getPageH())/2, UIHandler.getPageDouW(), UIHandler.getPageH() };
		DownPage_button = new int[] { PageIdx_button[0] + GAP_W + button_w0, UpPage_button[1], button_w0, button_h };
		// The return button is aligned 25 px from the right edge of the background, on the same
		// row as the paging buttons.
		FamousGenralListReturn_button = new int[] { boxBakPos[0] + boxBakPos[2] - 25 - button_w0, UpPage_button[1], button_w0, button_h };
	
	}

	static int runTop() {
		return runTop(0);
	}

	static int runTop(int nextActivityIdx) {
		int status = -1;

		//关闭按钮控制
		if(valneRen.gameHD.UtilAPI.runCloseButton(nextActivityIdx) == 0){
			return 0;
		}
		
		int eventCode = UtilAPI.runButtonSelect();
		boolean isSubPage = false;

		if (eventCode == 0) {
			LablePanel.run(topList, 2);
			int idx = LablePanel.getSelectIdx(topList);
			
			// The first frame on a new tab only runs its init; the tab's own run method starts on
			// the next frame, once idx equals mainTabIdx.
			if (idx == mainTabIdx) {
				if (mainTabIdx == 0) {
					status = runRoleTop();
				} else if (mainTabIdx == 1) {
					status = runFamousGenralTop();
				} else if (mainTabIdx == 2) {
					status = runCountryTop();
				} else if (mainTabIdx == 3) {
					status = runArmyQue();
				} else if (mainTabIdx == 4) { // 内政排行
					// Tab 4 ranks the six ministries; tab 5 is the pass-and-slay ranking, the only
					// tab drawn with style 44 in initTop.
					status = runInternalTop();
				}else if (mainTabIdx == 5) { // 过关斩将
					status = runTop_ggzj();
				}
				// A status of 0 from a tab's run resets mainMenuIdx to 0, which lets the eventCode
				// 2 branch below dispatch to that tab's chooser.
				if (status == 0) {
					mainMenuIdx = 0;
				}
			} else {
				mainTabIdx = idx;
				if (mainTabIdx == 0) {
					initRoleTop();
				} else if (mainTabIdx == 1) {
					initFamousGenralTop();

				} else if (mainTabIdx == 2) {
					initCountryTop();

				} else if (mainTabIdx == 3) {
					initArmyQue();
					// The corps tab honours a pending request only once: ArmyTopStatus 0 means not
					// yet handled, and after the request it is set to 1 and ArmyStatus to -1, so
					// re-entering the tab does not request again.
					if(ArmyTopStatus == 0) {
						if(ArmyStatus == 0) {
							reqCountryCorpsRankList(0, 1);
						}else if(ArmyStatus == 1) {
							// ArmyStatus 1 opens the domestic list directly: the label index moves
							// to 1, old items are cleared and Army_Req[1] is marked before the
							// page 1 request, so the index into the two-element Army_Req stays 0
							// or 1.
							ArmyQueLabel_idx=1;
							ItemList.delAllItem(ArmyQueTop);
							Army_Req[ArmyQueLabel_idx]=true;
							reqCountryCorpsRankList(1, 1);
						}
						ArmyTopStatus(1);
						setArmyTop(-1);
					}
				}else if (mainTabIdx == 4){
					initInternalTop();
				}else if (mainTabIdx == 5){
					initTop_ggzj();
				}
			}
		}

		// isSubPage is never set true here, so this branch runs only on eventCode 2, and only
		// while mainMenuIdx is 0.
		if ((eventCode == 2 || isSubPage) && mainMenuIdx == 0) {
			// 大坐标Top排行

			if (mainTabIdx == 0) {

				status = choosedTabRoleTop();
			} else if (mainTabIdx == 1) {

				status = chooseTabGenralTop();
			} else if (mainTabIdx == 2) {

				status = chooseTabCountryTop();
			} else if (mainTabIdx == 3) {

				status = chooseTabArmyTop();
			} else if (mainTabIdx == 4) {

				status = choosedTabInternalTop();
			}else if (mainTabIdx == 5) {
				status = choosedTabTop_ggzj();
			}

		}
		return status;
	}

	static void drawTop() {

		valneRen.gameHD.UtilAPI.drawCommonBak(boxBakPos[0], boxBakPos[1], boxBakPos[2],boxBakPos[3], 8308);
		
		LablePanel.draw(topList);
		
		if (mainTabIdx == 0) {
			drawRoleTop();
		} else if (mainTabIdx == 1) {
			drawFamousGenralTop();
		} else if (mainTabIdx == 2) {
			drawCountryTop();
		} else if (mainTabIdx == 3) {
			drawArmyQue();
		} else if (mainTabIdx == 4){
			drawInternalTop();
		} else if (mainTabIdx == 5) {
			
			drawTop_ggzj();
		}
	}
	

	/***
	 * 角色设置 调查别的玩家 包括再好友列表中同样适用
	 * *********************************************************************/
	static void destryRoleInfo() {
		// 初始化玩家数据

		FriendManage.kingName = SentenceExtraction.getSentenceByTitle(53,
				"di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", null);
		FriendManage.kingCountry = SentenceExtraction.getSentenceByTitle(53,
				"di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", null);
		FriendManage.kingLevel = 0;
		FriendManage.kingDuty = SentenceExtraction.getSentenceByTitle(53,
				"di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", null);
		FriendManage.kingPopular = 0;
		FriendManage.kingBattlePoint = 0;
		FriendManage.kingRank = 0;
		FriendManage.kingContri = 0;
		FriendManage.kingArmyName = SentenceExtraction.getSentenceByTitle(53,
				"di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", null);

	}

	/*********************************************************************************
	 * 初始化君主排行榜 ***/
	static void initRoleTop() {

		mainTabPanel = BasePaint.getFontHeight() + 10;	
		final int box_w = UtilAPI.getButtonWidth(5);

		int button_w = UtilAPI.getButtonWidth(1);
		int button_h = UtilAPI.getButtonHeight(8);
		int button_w0 = UtilAPI.getButtonWidth(40);
		int button_h1 = UtilAPI.getButtonHeight(40);
		int button_w1 = UtilAPI.getButtonWidth(41);
		int GAP_W = (boxBakPos[2]-50 - button_w1 - 4 * button_w0) / 4;

		// contentY and tmp are worked out here but not used in this method.
		int contentY = contentTabPos[1]+box_h+8;
		int tmp = 0;
		if (UIHandler.getBtnFlag()) {
			tmp = 8;
		}

		// The same button row as initTop, rebuilt here because a tab switch reaches this without
		// initTop.
		int button_y = boxBakPos[1] + boxBakPos[3] - 15 - button_h1;
		FamousRole_button = new int[] { CompTabPos[0], button_y , button_w1, button_h1};// x,y, w,h	
		UpPage_button = new int[] { CompTabPos[0] + button_w1 + GAP_W, button_y , button_w0, button_h1};
		PageIdx_button = new int[] { UpPage_button[0] + GAP_W + button_w0 + (button_w0 - UIHandler.getPageDouW())/2, UpPage_button[1] + (button_h1 - UIHandler.getPageH())/2, UIHandler.getPageDouW(), UIHandler.getPageH() };
		DownPage_button = new int[] { PageIdx_button[0] + GAP_W + button_w0, UpPage_button[1], button_w0, button_h1 };
		FamousGenralListReturn_button = new int[] { boxBakPos[0] + boxBakPos[2] - 25 - button_w0, UpPage_button[1], button_w0, button_h1 };
		
		// Starts on the fourth label set and no selected label; -1 marks that none has been picked
		// yet.
		RoleTopFamousIdx = 4;
		RoleLabel_idx = -1;
		ItemListIDx = 0;
		BaseInput.clearText("compage");
	
		LablePanel.destory("TopList_RoleInfo_Horizol");
					
		// The four labels are added only when the panel is created; if creation fails the panel is
		// left with no tabs.
		if (LablePanel.newLablePanel("TopList_RoleInfo_Horizol", new short[] {(short) (contentTabPos[0]+5),(short) (contentTabPos[1] + box_h),(short) (contentTabPos[2]-10),(short) (contentTabPos[3] - box_h)})) {
			short[][] labelIcons = { {10273, 10273}, {10274, 10274}, 
					{10275, 10275}, {10276, 10276}};
			String[] labelNames = new String[] {"声望","发展","军事","城池"};

			for (int i =0; i < labelIcons.length; ++i) {
				LablePanel.addTab("TopList_RoleInfo_Horizol", labelIcons[i], labelNames[i], true, (byte) 45);
			}
			LablePanel.SetTabToSecondLable("TopList_RoleInfo_Horizol");

		}
		
	
		
		// Item坐标
		TopList_Horizon_ItemList_pos = new short[] {
				(short)(contentTabPos[0]+UtilAPI.getButtonWidth(45)+20),
				(short) (contentTabPos[1] + box_h + 10), 
				(short) (contentTabPos[2] - 20-UtilAPI.getButtonWidth(47)-30),
				(short) (contentTabPos[3] - box_h -20) };

		// Rebuilt on every entry to the tab so it starts with no items.
		ItemList.destroy(RoleTopFamous);
		ItemList.newItemList(RoleTopFamous, TopList_Horizon_ItemList_pos);
	}

}
