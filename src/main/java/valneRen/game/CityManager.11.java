package valneRen.game;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import valneRen.data.Fief;
import valneRen.data.SentenceExtraction;

// 城池详细信息模块
public class CityManager {

	public static boolean isReqPoint = false; // 标识界面请求数据，操作等待事件
	static int statusCity; // 本模块的状态变量
	static boolean isDrawFill = false; // 是否遮盖
	// 分享操作步骤
	private static int statusShare = 0;
	private static int statusShare_频道列表 = 0;
	private static int statusShare_聊天界面 = 1;

	// 当前城池属性
	static long City_ID; // 城池ID
	static byte City_Scale;// 城池等级
	static String City_Name; // 城池名称
	static short City_x; // 城池x坐标
	static short City_y;// y坐标
	static byte City_rate;// 城池税率
	static byte City_talentType;// 城池属性加成类型
	static byte City_talentVal;// 城池属性加成值
	static int City_traffic; // 交通值
	static int City_trafficMax; // 交通值上限
	static int City_defend; // 防守值
	static int City_defendMax;// 防守值上限
	static int City_fiefNum;// 城池管辖封地数
	static int City_fiefMax;// 城池管辖封地数上限
	static int City_fiefdom; // 爵位
	static String City_king; // 城主名称
	static byte City_kinglevel; // 城主等级
	static String City_country; // 城池所在国家名称
	static String City_flag;// 城池所在国家旗帜
	static int City_garrisonNum; // 驻守将领数
	static int City_garrisonMax; // 驻守将领上限
	static String City_annoice; // 流传消息
	private static short City_totemId;// 图腾定义id
	private static long City_toTemLeftTime;// 图腾剩余时间
	private static int City_turretNum;// 箭塔数量
	private static int City_turretMax;// 箭塔数量最大值

	// 封地属性
	static boolean isBattle; // 是否战斗地图

	// 当前操作对象
	private static byte reqFiefExpel = -1;// 封地驱逐请求索引

	/**
	 * Runs one frame of the city module, choosing the handler by statusCity. It returns -1 to stay
	 * in the module; any other value is passed on by the sub-screen that produced it, such as 0
	 * from state 16 or 17. A pending UtilAPI tip takes priority over every state.
	 */
	static int runCity() {
		// 等待请求时显示沙漏
		if (isReqPoint) {
			UtilAPI.showHourGlass();
		}

		// 主面板提示
		if (UtilAPI.isTip) {
			if (UtilAPI.runComTip() == 0) {

				UtilAPI.isTip = false; // freeTip
			}
		} else if (statusCity == 2) {
			// 皇城远征
			int temp = Expedition.runExped();
			if (temp == 0 || temp == -100) {
				initCity();
			}
		} else if (statusCity == 0) { // 皇城城池信息界面
			return runKingCityInfo();
		} else if (statusCity == 5) {
			if (FriendManage.runKing() == 0) {
				statusCity = 0;
				initKingCityInfo();
			}
		} else if (statusCity == 16) {
			// 皇城攻城
			int temp = Expedition.runAttackInfo();
			if (temp == -100) {
				return 0;
			} else if (temp == 0) {
				// A result of 0 starts an expedition against this city and moves to state 2. When
				// that screen later returns 0 or -100, initCity is called.
				Expedition.initExped(Expedition.GetExpeditonIds(), 0,
						City_ID, City_Name, City_king);
				statusCity = 2;
			} else if (temp == 1) {
				statusCity = 3;
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(247, "di_联网侦查信息", null));
				Expedition.reqDetectConsume(Expedition.fiefId, 0, City_ID,
						City_Name);
			} else if (temp == 2) {
				// On a battle map, option 2 enters a fight with this city. Elsewhere it adds the
				// city to favourites.
				if (isBattle) {
					ArmyActionManage.enterFight(City_ID, 3);
				} else {
					// 收藏城池
					Expedition.ReqAddFavoriteSpace(1, City_ID, (byte) 0);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2168, "di_收藏城池", null));
				}
			}
		} else if (statusCity == 19) {
			// 皇城攻城外交返回
			int temp = Expedition.runAttackInfo();
			// State 19 works like state 16, except that -100 goes back to the city info screen
			// instead of leaving the module. The favourite action in this state also calls
			// setExport(1) first.
			if (temp == -100) {
				statusCity = 0;
			} else if (temp == 0) {
				Expedition.initExped(Expedition.GetExpeditonIds(), 0,
						City_ID, City_Name, City_king);
				statusCity = 2;
			} else if (temp == 1) {
				statusCity = 3;
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(247, "di_联网侦查信息", null));
				Expedition.reqDetectConsume(Expedition.fiefId, 0, City_ID,
						City_Name);
			} else if (temp == 2) {
				if (isBattle) {
					ArmyActionManage.enterFight(City_ID, 3);
				} else {
					// 收藏城池
					setExport(1);
					Expedition.ReqAddFavoriteSpace(1, City_ID, (byte) 0);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2168, "di_收藏城池", null));
				}
			}
		} else if (statusCity == 3) {
			int temp = UtilAPI.runComTip();
			// 0 confirms the scouting request and 1 cancels it. Either way the module is reset
			// with initCity.
			if (temp == 0) {
				// 确认侦查
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(239, "di_联网请求侦查", null));
				Expedition.reqDetect(Expedition.fiefId, 0, City_ID);
				initCity();
			} else if (temp == 1) {
				// 取消操作
				initCity();
			}
		}
		else if (statusCity == 6){
			
			if(runApplyFief()==0){
				statusCity = 0;
				initKingCityInfo();
			}
			
		} else if (statusCity == 7) {
			int temp = FiefManager.runComListChoose();
			if (temp == 0) {
				statusCity = 0;
				initKingCityInfo();
			} else if (temp == 1) {
				statusCity = 8;

				// FiefManager.ItemListIDx indexes all of the Expedition.enemyFief_* arrays in
				// parallel, so it must lie within the length of each of them.
				int index = FiefManager.ItemListIDx;

				// The city name, coordinates and country come from Expedition.enemycurCity_*,
				// while the scale and flag come from this module's own City_* fields.
				initFief(Expedition.enemycurCity_name, City_Scale,
						Expedition.enemycurCity_x, Expedition.enemycurCity_y,
						Expedition.enemycurCountry_name, City_flag,
						Expedition.enemyFief_name[index],
						Expedition.enemyFief_ownname[index],
						Expedition.enemyFief_ownlevel[index],
						Expedition.enemyFief_npc[index],
						Expedition.enemyFief_ID[index],
						Expedition.enemyFief_level[index],
						Expedition.enemyFief_status[index]);
			}
		} else if (statusCity == 8) {
			if (runFief() == 0) {
				statusCity = 0;
				initKingCityInfo();
			}
		} else if (statusCity == 9) {
			return runManageExple();
		} else if (statusCity == 10) {
			return runCountryCoolec();
		} else if (statusCity == 11) {
			return runCountryCoolectSure();
		}else if(statusCity == 12){
			return runElection();
		}else if (statusCity == 13) {
			return runDretination();
		} else if (statusCity == 14) {
			int temp=runFix();
			if(temp == 0){
				statusCity = 0;
				initKingCityInfo();
			}
		} else if (statusCity == 17) {
			// 关于国家界面
			int temp = CountryManager.runCountryDetail();
			if (temp == 0) {
				statusCity = 0;
				initKingCityInfo();
			} else if (temp == 1) {
				return 0;
			}
		} else if (statusCity == 20) {
			int temp = RoleManager.runComPanel();
			if (temp == 1) { // 弹出取消收藏菜单
				Expedition.ReqAddFavoriteSpace(1, City_ID, (byte) 1);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(248, "di_联网取消收藏1", null));
			} else if (temp == 0) {
				statusCity = 0;
			}
		} else if (statusCity == 21) {
			int temp = UIHandler.runComPop();
			if (temp == 0) {
				statusCity = 0;
			} else if (temp == 1) {
				// 驱逐封地
				UtilAPI.initComTip("0");
			} else if (temp == 2) {
				// 取消结盟
				UtilAPI.initComTip("1");
			}
		} else if (statusCity == 22) {
			// 驱逐或取消结盟
			int temp = UtilAPI.runComTip();
			if (temp == 0) {
				// Fief.getFiefs may return null; null and empty both give size 0, so nothing is
				// entered and the screen stays in this state.
				long[] fiefs = Fief.getFiefs(City_ID);
				int size = fiefs == null ? 0 : fiefs.length;
				if (size > 0) {
					// Only the last id in the returned array is entered; earlier fiefs of this
					// city are ignored here.
					World.enterFief(-1, fiefs[size - 1]);
				}
			} else if (temp == 1) {
				return 0;
			}
		} else if (statusCity == 23) {// 图腾详细界面
			if (runCityTotem() == 0)
				statusCity = 0;
		} else if (statusCity == 24) {// 战场宝藏详细界面
			if (Treasure.runDetail_byCity() == 0) {
				statusCity = 0;
			}
		} else if (statusCity == 25) {
			int temp = FiefManager.runComListChoose();
			if (temp == 0) {
				statusCity = 0;
				initKingCityInfo();
			} else if (temp == 5) {
				int num = FiefManager.GetSelectLeaveFiefNum();
				// The confirmation in state 26 opens only when at least one fief is selected. With
				// no selection the list in state 25 simply stays.
				if (num > 0) {
					statusCity = 26; // 赋予提示状态
					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(3087, "re_驱逐封地提示",
									new String[][] { { "数量1", num + "" },
											{ "数量2", num + "" } }), 0);
				}
			}
		} else if (statusCity == 26) {
			int temp = UtilAPI.runComTip();
			if (temp >= 0) {
				if (temp == 0) {// 开始驱逐
					long[] LeaveIds = FiefManager
							.GetSelectLeaveFiefIds();

					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(889, "di_联网驱逐封地", null));
					reqCityFiefExpel(City_ID, City_Name, LeaveIds);
					// The screen returns to state 0 as soon as the expel request is sent, without
					// waiting for the reply.
					statusCity = 0; // 返回初始模块
				} else if (temp == 1) {
					statusCity = 25;
				}
			}
		} else if (statusCity == 27) {
			if(UtilAPI.runComTip() == 0){
				statusCity = 25;
			}
			
			// This check runs every frame in state 27. Once reqFiefExpel becomes 1, the fief list
			// is requested again and the screen returns to the selection list in state 25 even
			// while the tip is still showing.
			if (reqFiefExpel == 1) {// 请求结束的话，标识退出该界面;
				statusCity = 25;
				FiefManager.initComListChoose(4, 4);
				UIHandler.isDrawAlph = true;// 参与底框的绘制

				Expedition.setFiefListExport(0);
				Expedition.reqCityFiefList(City_Name,(byte)1);
				FiefManager.isReq = true;// 说明数据没有
				Expedition.cityfiefReqType = 4;
			}
		} else if (statusCity == 28) {
			int temp = FiefManager.runBuy();
			if (temp == 0) {
				statusCity = 25;
				// 返回到满足要求的请求列表
			} else if (temp == 1) {
				// 返回到购买后的列表
				statusCity = 25;
			}
		}else if (statusCity == 29) {
			int temp = World.runForce();
			if(temp ==0){
				statusCity = 0;
			}
		} else if (statusCity == 30) {
			int temp = runChatChannel();
			if (temp == 0) {
				statusCity = 0;
			}
		}

		return -1;
	}

	/**
	 * Drawing must mirror runCity, with the same tip priority and the same state numbers, so that
	 * the screen shown matches the one receiving input.
	 */
	static void drawCity() {
		if (UtilAPI.isTip) {
			UtilAPI.drawComTip();
		} else if (statusCity == 2) {
			Expedition.drawExped();
		} else if (statusCity == 0) {
			drawKingCityInfo();
		} else if (statusCity == 3) {
			UtilAPI.drawComTip();
		} else if (statusCity == 5) {
			FriendManage.drawKing();
		} else if (statusCity == 16) {
			Expedition.drawAttackInfo();
		} else if (statusCity == 19) {
			Expedition.drawAttackInfo();
		}
		else if (statusCity == 6){
			drawApplyFief();
		} else if (statusCity == 7) {
			FiefManager.drawComListChoose();
		} else if (statusCity == 8) {
			drawFief();
		} else if (statusCity == 9) {
			drawManageExple();
		} else if (statusCity == 10) {
			drawCountryCoolec();
		} else if (statusCity == 11) {
			drawCountryCoolectSure();
		}else if(statusCity == 12){
			drawElection();
		}else if (statusCity == 13) {
			drawDretination();
		} else if (statusCity == 14) {
			drawFix();
		} else if (statusCity == 17) {
			// 关于国家界面
			CountryManager.drawCountryDetail();
		} else if (statusCity == 20) {
			// The dimming layer is painted only on the first frame after isDrawFill is set, and
			// the flag is cleared so later frames do not stack it.
			if (isDrawFill) {
				isDrawFill = false;
				BasePaint.fillAlphaRect(0, 50, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H);
			}

			RoleManager.drawComPanel();
		} else if (statusCity == 21) {
			// States 21 and 30 draw the city info underneath, so the pop-up or share panel appears
			// over it.
			drawKingCityInfo();
			UIHandler.drawComPop();
		} else if (statusCity == 22) {
			UtilAPI.drawComTip();
		} else if (statusCity == 23) {
			drawCityTotem();
		} else if (statusCity == 24) {
			Treasure.drawDetail_byCity();
		} else if (statusCity == 25) {
			FiefManager.drawComListChoose();
		} else if (statusCity == 26) {
			FiefManager.drawComListChoose();
			UtilAPI.drawComTip();
		} else if (statusCity == 27) {
			FiefManager.drawComListChoose();
			UtilAPI.drawComTip();
		} else if (statusCity == 28) {
			FiefManager.drawComListChoose();
			FiefManager.drawBuy();
		} else if (statusCity == 29) {
			World.drawForce();
		} else if (statusCity == 30) {
			drawKingCityInfo();
			drawChatChannel();
		}
	}

	/** 进入频道分享界面 */
	private static void initChatChannel() {
		// The share flow always starts at the channel list.
		statusShare = statusShare_频道列表;
		Chat.init();
		Chat.initCommonShow1(0);// 区域界面
		CityShareChat.initListMenu();
	}

	private static int runChatChannel() {
		if (statusShare == statusShare_频道列表) {
			int temp = CityShareChat.runListMenu();

			if (temp == 0) {
				return 0;
			}
			// A positive result selects a chat channel and pre-fills the input as "name(x,y)", for
			// example "Luoyang(12,34)". Channels 4 and 5 also need their own extra menu.
			if (temp > 0) {
				statusShare = statusShare_聊天界面;
				Chat.SwitchLabel(temp);
				Chat.SetInputMsg(City_Name + "(" + City_x + "," + City_y + ")");
				if (temp == 4) {
					Chat.initShowMenu(21);
				} else if (temp == 5) {
					Chat.ChatChooseCity();
				}
			}
		} else if (statusShare == statusShare_聊天界面) {
			// Once in the chat screen, Chat.run's result is returned as is, and state 30 leaves
			// when it is 0.
			return Chat.run();
		}
		return -1;
	}

	private static int drawChatChannel() {
		if (statusShare == statusShare_频道列表) {
			CityShareChat.drawListMenu();
		} else if (statusShare == statusShare_聊天界面) {
			Chat.draw();
		}
		return -1;
	}

	/** 外部调用显示 */
	public static void initFriendOrEnemy() {
		statusCity = 0;
		initKingCityInfo();
	}

	// ==================================================
	// 协议处理和历史数据
	// ==================================================

	static void initCityData(String name, String king, int kinglevel,
			String country, String flag, long id, int traffic, int trafficMax,
			int defend, int defendMax, short x, short y, int fiefNum,
			int fiefMax, byte scale, byte rate, byte talentT, byte talentV,
			int dfCount, int dfCountMax, boolean isBattle, String annoice,
			byte public_taofan, short[] public_val, long[] annoce_main,
			int Nobility) {
		// Stores the city fields from a server message. The famous-resident and award data are
		// written to Expedition instead of to this class.
		City_ID = id;
		City_Scale = scale;
		City_Name = name;
		City_x = x;
		City_y = y;
		City_rate = rate;
		City_talentType = talentT;
		City_talentVal = talentV;

		City_traffic = traffic;
		City_trafficMax = trafficMax;
		City_defend = defend;
		City_defendMax = defendMax;
		City_fiefNum = fiefNum;
		City_fiefMax = fiefMax;

		City_fiefdom = Nobility; // 扩展爵位值
		City_king = king;
		// The king level is narrowed to a byte, so values above 127 wrap around.
		City_kinglevel = (byte) kinglevel;
		City_country = country;
		City_flag = flag;

		City_garrisonNum = dfCount;
		City_garrisonMax = dfCountMax;
		CityManager.isBattle = isBattle;
		City_annoice = annoice;

		Expedition.CityInfo_FamousResideRate = public_taofan;
		Expedition.CityInfo_FamousAmout = public_val;
		Expedition.CityInfo_Awards = annoce_main;

	}

	/**
	 * 重置城池封地显示数量值(非网络请求)
	 */
	static void reSetCityFiefNum() {
		long[] fiefIds = FiefManager.GetSelectLeaveFiefIds();
		int resettCityNum = 0;
		int resettFiefNum = 0;
		if (fiefIds != null) {
			long[] enemyFiefId = Expedition.enemyFief_ID;
			byte[] enemyFiefType = Expedition.enemyFief_type;

			if (enemyFiefId != null) {
				for (int i = 0; i < fiefIds.length; i++) {
					long leaveFief = fiefIds[i];
					// Negative ids are skipped. Ids not found in Expedition.enemyFief_ID are
					// ignored as well, so they lower neither count.
					if (leaveFief >= 0) {
						int pos = BaseMath.isContains(leaveFief,
								enemyFiefId);
						if (pos >= 0) {
							// enemyFiefType is indexed with a position found in enemyFiefId, so
							// both arrays must have the same length and order.
							if (enemyFiefType[pos] == 2) {
								resettCityNum = resettCityNum + 1;
							} else {
								resettFiefNum = resettFiefNum + 1;
							}
						}
					}
				}
			} else {
				// Without the enemy id list the types cannot be looked up, so every selected id
				// counts as an ordinary fief, negative ids included.
				resettFiefNum = fiefIds.length;
			}
		}
		// Selected ids whose entry in Expedition.enemyFief_type is 2 are subtracted from
		// City_fiefdom, and all others from City_fiefNum. For example, three selected ids with
		// types 2, 1 and 1 lower City_fiefdom by 1 and City_fiefNum by 2.
		City_fiefNum = City_fiefNum - resettFiefNum;
		City_fiefdom = City_fiefdom - resettCityNum;
	}

	// 可拓展类型----图腾和箭塔
	/**
	 * 添加城池的图腾和箭塔数据
	 * 
	 * @param totemId
	 * @param totemTime
	 * @param turretNum
	 * @param turretMax
	 */
	public static void addCityExtData(short totemId, long totemTime,
			int turretNum, int turretMax) {

		City_totemId = totemId;
		City_toTemLeftTime = totemTime;
		City_turretNum = turretNum;
		City_turretMax = turretMax;
		// This must run after the fields are assigned, because it is passed the updated totem id
		// and time.
		checkTotemTimeOut(City_ID, City_totemId, City_toTemLeftTime, false);
	}
}
