package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseRes;

import valneRen.PageMain;
import valneRen.data.Country;
import valneRen.data.Fief;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.CommandList;

public class CityManager {
	/** 页面状态是主菜单状态 **/
	static int STATUS_MAINMENU;

	static {
		STATUS_MAINMENU = 0;
	}

	/** 是否是显示详细的城池信息 **/
	public static boolean isCityDetail = false;

	/** 本页面主状态(主菜单，征收粮草设置界面) **/
	static int statusCity;

	static long City_ID;
	static byte City_Scale;// 城池规模
	static String City_Name;// 城池名
	static short City_x, City_y;

	/** 繁荣度 **/
	static int City_traffic;
	/** 最大繁荣度 **/
	static int City_trafficMax;

	/** 城防度 **/
	static int City_defend;
	/** 最大城防度 **/
	static int City_defendMax;

	static int city_attDefPlus;
	/** 封地数量 **/
	static int City_fiefNum;
	/** 城池封地 **/
	static int City_fiefdom;
	/** 所属城主 **/
	static String City_king;
	/** 归属国家 **/
	static String City_country;

	/** 城徽id **/
	private static short City_totemId;
	/** 城徽剩余时间 **/
	private static long City_toTemLeftTime;

	private static int City_turretNum;// 箭塔数量
	private static int City_turretMax;// 箭塔最大数量
	/** 是否显示城池的封地详细 **/
	private static boolean isShowFiefdomRule_KingCityInfo = false;

	/** 0表示城市竞选，1表示国家征收 **/
	static int status_nie;

	/**
	 * Runs one frame of the city info panel. Returns 0 when the panel should close and -1 to stay
	 * open; every other command path returns -1.
	 */
	static int runKingCityInfo() {
		// While the fief rule overlay is open it takes all input, so no command below can fire
		// until it reports closed.
		if (isShowFiefdomRule_KingCityInfo) {
			if (Common.runRule() == 0)// 点击关闭时返回 0
			{
				isShowFiefdomRule_KingCityInfo = false;
			}
			return -1;
		}
		// This key press moves the selection to the last command in the "cityinfo" list. The state
		// is then cleared so the same press is not handled again this frame.
		if (BaseInput.isSingleKeyPressed(262144)) {
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx("cityinfo", CommandList.getCmdNum("cityinfo") - 1);
			BaseInput.clearState();
		}
		if (valneRen.gameHD.UtilAPI.runCloseButton() == 0) {
			return 0;
		}

		CommandList.getSelectIdx("cityinfo");
		// Only names ending in "2" trigger an action; any other return value just falls through to
		// -1. The suffix is removed before matching.
		String cmdName = CommandList.run("cityinfo", 3);

		if (cmdName.endsWith("2")) {
			cmdName = cmdName.substring(0, cmdName.length() - 1);
			if (cmdName.equals("kinginfocheck")) {
				// Presses on this button are ignored while it lies in the header area. The check
				// is button top plus two thirds of a button height against content top + 15 + city
				// icon height. Example: a height of 30 gives 20, so ty 100 gives 120; content Y 80
				// with an icon of 40 gives 135, and 120 < 135 drops the press.
				int ty = CommandList.getGroupCmdPosY("cityinfo", "kinginfocheck");
				int height = UtilAPI.getButtonHeight(8) * 2 / 3;
				int p_size = UtilAPI.getAsynchronousIcon(valneRen.data.City.getTypeIcon(City_Scale), 0);
				int s = BaseRes.getResHeight(p_size, 0);
				if (height + ty < UtilAPI.ComSecondUI_CONTENT_Y + 15 + s) {
					return -1;
				}

				// An empty king name means the city has no owner.
				if (!City_king.equals("")) {

					/** 当前城主是否是自己 **/
					boolean isMe = City_king.equals(Role.getName());
					// Your own city opens your role page; another owner's city requests that
					// role's info and waits in state 5.
					if (isMe) {
						PageMain.setStatus(75);
						valneRen.gameHD.RoleManager.setInitIdx(0);
						valneRen.gameHD.RoleManager.init();
					} else {
						/** 进入查看角色信息 **/
						statusCity = 5;
						FriendManage.reqRoleInfo(-1, City_king);
						FriendManage.initKing(0);
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1902,
								"di_提示查看君主信息", null));
					}
				} else {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(249,
							"di_提示没有城主", null));
				}

			} else if (cmdName.equals("kinginfoopen")) {
				// A new fief can only be opened while the current fief count is below the role's
				// maximum.
				if (Fief.getCurFiefs().length < Role.getFiefNumMax()) {
					statusCity = 6;
					initApplyFief(City_ID, City_Name, City_Scale, City_x, City_y, City_fiefdom >= 0 ? true : false);
				} else {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(250,
							"re_开辟数量", new String[][] { { "数量", Role.getFiefNumMax() + "" } }));
				}
			} else if (cmdName.equals("intoownercity")) {
				int layer = valneRen.data.City.isDetailLoaded(City_ID);

				// 0 means the city detail is loaded and can be entered at once. 1 requests it and
				// waits for the reply. Any other value does nothing.
				if (layer == 0) {
					PageMain.setStatus(10);
					setStatus(STATUS_MAINMENU);
					UIHandler.setSecondUIIsAlpha(false);
					setCurCity(City_ID);
				} else {
					if (layer == 1) {

						reqCityInfo(0, City_ID, null);
						setReqCityInfoType(1);
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
								188, "di_联网城池数据", null));
					}

				}

			} else if (cmdName.equals("detectenemy")) {
				statusCity = 3;
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(247,
						"di_联网侦查信息", null));
				Expedition.reqDetectConsume(Expedition.fiefId, 0, City_ID, City_Name);
			} else if (cmdName.equals("attackenemy"))// 进攻
			{
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53,
						"di_联网数据请求", null));

				Expedition.initMainMenu();
				Expedition.initAttackInfo();
				statusCity = 19;
				Expedition.reqCityAttAword(City_ID);
			} else if (cmdName.equals("cityinforeturn"))// 返回按钮
			{
				// The command list is destroyed and the pointer and key state are cleared before
				// returning 0. This keeps the closing press from reaching the page underneath.
				CommandList.destroy("cityinfo", true);
				valneRen.gameHD.UtilAPI.clearPointReleaseState();
				BaseInput.clearState();
				return 0;

			}
			// 收藏城池
			else if (cmdName.equals("citycollect")) {
				setExport(0);
				Expedition.ReqAddFavoriteSpace(1, City_ID, 0);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
						2168, "di_收藏城池", null));

			}
			// 城池征收
			else if (cmdName.equals("city_levy")) {
				/** 进入征收城池 ***/
				isCityDetail = true;
				// 是我的城池
				if (valneRen.data.City.isCityOwner(City_ID)) {
					// Both branches set the same state. Only the not-owner branch sets
					// IsNoCityOwer, and nothing here sets it back to false.
					statusCity = 9;
					RoleManager.prostatus = 29;
					RoleManager.isCityManager = true;

					initManageEXAMCITY(1);
				}
				// 不是我的城池
				else {
					statusCity = 9;
					RoleManager.prostatus = 29;
					RoleManager.isCityManager = true;
					initManageEXAMCITY(1);
					RoleManager.IsNoCityOwer = true;
				}
			} else if (cmdName.equals("country_levy"))// 国家征收
			{
				/** 都城不能被征收 **/
				if (valneRen.data.City.getTypeName(City_Scale).equals(SentenceExtraction.getSentenceByTitle(251,
						"di_都城", null))) {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(252,
							"di_提示不能征收", null));
				} else {
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(253,
							"di_联网载入中", null));
					/** 1表示国家征收 **/
					status_nie = 1;
					reqCityConnectCity(0, Country.getCapitalName());
				}
			}
			// 前往封地
			else if (cmdName.equals("intocityfief"))// 请求封地
			{
				// 有则
				if (Fief.getFiefs(City_ID).length > 0) {
					// With several fiefs in this city, only the first one is entered.
					World.enterFief(-1, Fief.getFiefs(City_ID)[0]);
				} else {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(254,
							"di_提示没有封地", null));
				}

			}
			// 城市竞选
			else if (cmdName.equals("cityelection"))// 城市竞选
			{
				// Holders of duty type 5 cannot stand for election.
				if (Role.getCountryDutytype() == 5) {
					UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(
							255, "re_提示不能竞选", new String[][] { { "官职",
									Country.getDutyName(Role.getCountryDuty()) } }), 1);
				}
				// 其他人
				else {
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(253,
							"di_联网载入中", null));
					// 0 marks the reply to this request as a city election.
					status_nie = 0;
					reqCityConnectCity(0, Country.getCapitalName());
				}
			} else if (cmdName.equals("countryinfocheck"))// 归属国
			{
				int ty = CommandList.getGroupCmdPosY("cityinfo", "countryinfocheck");
				int height = UtilAPI.getButtonHeight(8) * 2 / 3;
				int p_size = UtilAPI.getAsynchronousIcon(valneRen.data.City.getTypeIcon(City_Scale), 0);
				int s = BaseRes.getResHeight(p_size, 0);
				if (height + ty < UtilAPI.ComSecondUI_CONTENT_Y + 15 + s) {
					return -1;
				}
				// An empty country name marks an unowned city.
				if (City_country.equals("")) {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(256, "di_提示野城",
							null));
				} else if (Country.getName().equals(City_country)) {
					CountryManager.init();
					PageMain.setStatus(8);
					PageMain.setTempStatus(6);
				} else {
					/** 对方国家信息 **/
					CountryManager.reqCountryInfo(-1, City_country, 1);
					CountryManager.setReqCountryStatus(3);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
							1462, "di_联网国家详细", null));
				}
			} else if (cmdName.equals("kinginfofiefcheck"))// 查看封地
			{
				int ty = CommandList.getGroupCmdPosY("cityinfo", "kinginfofiefcheck");
				int height = UtilAPI.getButtonHeight(8) * 2 / 3;
				int p_size = UtilAPI.getAsynchronousIcon(valneRen.data.City.getTypeIcon(City_Scale), 0);
				int s = BaseRes.getResHeight(p_size, 0);
				if (height + ty < UtilAPI.ComSecondUI_CONTENT_Y + 15 + s) {
					return -1;
				}
				// Either a positive fief count or a positive City_fiefdom allows the list. Note
				// that initApplyFief and cityFiefdom test City_fiefdom >= 0 instead.
				if (City_fiefNum > 0 || City_fiefdom > 0) {
					statusCity = 7;
					// This request path is shared with evictionFief; the list mode 0 and
					// cityfiefReqType 0 mark it as view only.
					FiefManager.initComListChoose(0, 4);
					UIHandler.isDrawAlph = true;
					Expedition.setFiefListExport(0);
					Expedition.reqCityFiefList(City_Name, 1);
					FiefManager.isReq = true;
					Expedition.cityfiefReqType = 0;
				} else {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(257, "di_提示无封地",
							null));
				}
			} else if (cmdName.equals("watchbattle"))// 观战
			{

				ArmyActionManage.enterFight(City_ID, 3);
			} else if (cmdName.equals("cityinfogarrison"))// 城池驻守
			{
				int ty = CommandList.getGroupCmdPosY("cityinfo", "cityinfogarrison");
				int height = UtilAPI.getButtonHeight(8) * 2 / 3;
				int p_size = UtilAPI.getAsynchronousIcon(valneRen.data.City.getTypeIcon(City_Scale), 0);
				int s = BaseRes.getResHeight(p_size, 0);
				if (height + ty < UtilAPI.ComSecondUI_CONTENT_Y + 15 + s)
					return -1;
				Expedition.initExped(null, 5, City_ID, City_Name);
				statusCity = 2;
			} else if (cmdName.equals("cityinforepair"))// 修复
			{
				initFix(1, City_ID, new int[] { City_defend, City_defendMax }, new int[] { City_traffic,
						City_trafficMax }, new int[] { City_turretNum, City_turretMax }, city_attDefPlus);
				statusCity = 14;
			} else if (cmdName.equals("cityTotemCheck"))// 城徽查看
			{
				statusCity = 23;
				initCityTotem(City_ID, City_Scale, City_totemId, City_toTemLeftTime, City_king);
			} else if (cmdName.equals("treasure"))// 宝物
			{

				Treasure.initDetail_byCity(City_ID);
				statusCity = 24;
			} else if (cmdName.equals("evictionFief"))// 遣返封地
			{

				if (City_fiefNum <= 0) {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(257, "di_提示无封地",
							null));
				} else {
					statusCity = 25;
					// List mode 4 and cityfiefReqType 4 mark this list as eviction, so the reply
					// is handled differently from plain viewing.
					FiefManager.initComListChoose(4,
							4);
					UIHandler.isDrawAlph = true;
					Expedition.setFiefListExport(0);
					Expedition.reqCityFiefList(City_Name, 1);
					FiefManager.isReq = true;
					Expedition.cityfiefReqType = 4;

				}
			}
			// 城池势力地图
			else if (cmdName.equals("cityforcemapbtn")) {

				statusCity = 29;
				World.initForce(City_x, City_y, City_Name);
			}
			// 城主分享到聊天频道
			else if (cmdName.equals("cityShareChatbtn")) {

				statusCity = 30;
				initChatChannel();
			} else if (cmdName.equals("cityFiefdom")) {
				/** 是否有封地 ***/
				if (City_fiefdom >= 0) {
					isShowFiefdomRule_KingCityInfo = true;
					Common.initRule(37, 0);
				}

			}
		}
		return -1;
	}

}
