package valneRen.conn;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.FlashNormalAPI;

import valneRen.PageMain;
import valneRen.data.ArmyAction;
import valneRen.data.City;
import valneRen.data.Country;
import valneRen.data.Depot;
import valneRen.data.FCM;
import valneRen.data.Fief;
import valneRen.data.General;
import valneRen.data.Item;
import valneRen.data.Mansion;
import valneRen.data.Player;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.Account;
import valneRen.game.ArmyActionManage;
import valneRen.game.ArmyMall;
import valneRen.game.BanYouManage;
import valneRen.game.Battle;
import valneRen.game.BattleField;
import valneRen.game.BattleSimulator;
import valneRen.game.Challenge.CpChallenge;
import valneRen.game.Challenge.CpChallengeRegist;
import valneRen.game.Chat;
import valneRen.game.CityManager;
import valneRen.game.CountryManager;
import valneRen.game.CountryMember;
import valneRen.game.EquipLianhun;
import valneRen.game.Escorts;
import valneRen.game.Expedition;
import valneRen.game.FiefManager;
import valneRen.game.Fight;
import valneRen.game.FriendManage;
import valneRen.game.GameCopyer;
import valneRen.game.GameManager;
import valneRen.game.GeneralExtend;
import valneRen.game.GeneralManage;
import valneRen.game.Internal.cpData.CpBingbu;
import valneRen.game.Internal.cpData.CpGongbu;
import valneRen.game.Internal.cpData.CpHubu;
import valneRen.game.Internal.cpData.CpInternal;
import valneRen.game.Internal.cpData.CpXingbu;
import valneRen.game.Login;
import valneRen.game.LoginNew;
import valneRen.game.MailSet;
import valneRen.game.Mall;
import valneRen.game.Market;
import valneRen.game.MessageManage;
import valneRen.game.MineAchieve;
import valneRen.game.PersonShiftServer;
import valneRen.game.Properties;
import valneRen.game.RoleManager;
import valneRen.game.SoldierSkinSet;
import valneRen.game.TaskManage;
import valneRen.game.TopListView;
import valneRen.game.Treasure;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.World;
import valneRen.game.activity.ShowTaskGainLog;
import valneRen.game.activity.benefit.CpBenefit;
import valneRen.game.activity.consumption.CpConsumption;
import valneRen.game.battletactics.CpBattleTactics;
import valneRen.game.channel.FaceBookIOS;
import valneRen.game.channel.FacebookAndroid;
import valneRen.game.channel.MoZuan;
import valneRen.game.channel.Share;
import valneRen.game.channel.TencentOpenPf;
import valneRen.game.commander.CommanderMansionManager;
import valneRen.game.ggzj.CpGGZJ;
import valneRen.gameHD.ActiveDegree;
import valneRen.gameHD.ArenaManage;
import valneRen.gameHD.FrontUI;
import valneRen.gameHD.GeneralManager;
import valneRen.gameHD.MallNew;
import valneRen.gameHD.VipModule;
import valneRen.gameHD.cpData.CpActivity;
import valneRen.gameHD.cpData.CpGeneral;
import valneRen.gameHD.cpData.CpRole;
import valneRen.gameHD.cpData.CpZzz;

/**
 * Central dispatcher for server response packets. Each packet type maps to one handler, and the
 * handler reads the body from the shared input stream named by dis.
 */
public class PacketExe {

	/**
	 * Dispatches a response packet to its handler. Returns true when the
	 * packet was an intercepted status code (negative values -1..-7), false
	 * otherwise.
	 */
	public static boolean packetExec(short pType, byte[] data, String dis) {
		// Negative codes -1 to -7 are status signals with no body. They return before the stream
		// is opened, so they never reach the open/close pair below.
		if (pType == -1) {// 重复登陆
			// With UI level 1 and page status 71, only the service screen state is reset.
			// Otherwise the game pages are closed and login is restarted, or, at other UI levels,
			// the client exits with the code as its reason.
			if (GameManager.getClientUiLevel() == 1
					&& PageMain.getStatus() == 71) {
				LoginNew.STATUS = 5;
				LoginNew.setServiceExport((byte) 3);
				LoginNew.initServiceMain();
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2022,
						"di_提示账号异常", null));
			} else {
				if (GameManager.getClientUiLevel() == 1) {
					PageMain.setStatus(71);
					LoginNew.init();
					// 关闭游戏相关的页面
					PageMain.exitGame();
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
							2022, "di_提示账号异常", null));
				} else {
					PageMain.initExit(-1);
				}
			}
			// Returning true tells the caller the packet was a status code and no body was read.
			return true;
		} else if (pType == -3) {// 拦截协议
			// 断线的处理
			if (GameManager.getClientUiLevel() == 1
					&& PageMain.getStatus() == 71) {
				LoginNew.STATUS = 5;
				LoginNew.setServiceExport((byte) 3);
				LoginNew.initServiceMain();
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2022,
						"di_提示账号异常", null));
			} else {
				if (GameManager.getClientUiLevel() == 1) {
					PageMain.setStatus(71);
					LoginNew.init();
					// 关闭游戏相关的页面
					PageMain.exitGame();
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
							2022, "di_提示账号异常", null));
				} else {
					// 退出
					PageMain.initExit(-3);
				}
			}
			return true;
		} else if (pType == -4) {
			if (GameManager.getClientUiLevel() == 1
					&& PageMain.getStatus() == 71) {
				// While LoginNew.STATUS is 1, this code leaves the login screen unchanged and
				// shows no tip.
				if(LoginNew.STATUS != 1){
					LoginNew.STATUS = 5;
					LoginNew.setServiceExport((byte) 3);// 出错原因选用 3 异常
					LoginNew.initServiceMain();
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
							2022, "di_提示账号异常", null));
				}
			} else {
				if (GameManager.getClientUiLevel() == 1) {
					// On platform 4, the page is closed through a JavaScript call instead of
					// returning to login. The "gamebox" channel is excluded from this.
					// Properties.getChannelId() must not be null here, or equals throws.
					if(BaseExt.getCurPatForm() == 4
							&& !Properties.getChannelId().equals("gamebox")){
						FlashNormalAPI.callJSMethod("closeCurPage", "账号异常，请重新登录!");
					}else{
						PageMain.setStatus(71);
						LoginNew.init();
						PageMain.exitGame();
						UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
								2022, "di_提示账号异常", null));
					}
				} else {
					PageMain.initExit(-4);
				}
			}
			return true;
		} else if (pType == -2) {// 服务器已满
			// Both branches show the same tip. The non-level-1 path also cancels the old login tip
			// first.
			if (GameManager.getClientUiLevel() == 1) {
				UtilAPI.initComTip("服务器已人满为患，请稍候再试或尝试其他服务器！");
			} else {
				Login.tipCancle();
				UtilAPI.initComTip("服务器已人满为患，请稍候再试或尝试其他服务器！");
			}
			return true;
		} else if (pType == -5) {
			// Game pages are closed before the tip is shown, so the tip stays on the screen that
			// remains.
			PageMain.exitGame();
			UtilAPI.initComTip("同一个IP登录帐号过多或者帐号切换IP太频繁。请换个比较稳定的网络");
			return true;
		} else if (pType == -6) {
			UtilAPI.initComTip("操作失败");
			return true;
		} else if (pType == -7) {
			UtilAPI.initComTip("操作失败");
			return true;
		}

		// The stream must be opened over data before any handler reads from dis. Some handlers
		// take the raw data array instead and do not read dis.
		BaseIO.openDis(data, dis);

		// Two code ranges share one chain: -32768..-24577 and -8192..-4097. The range
		// -24576..-20481 goes to its own chain below. Any other code is only logged.
		if ((pType >= -32768 && pType <= -24577)
				|| (pType >= -8192 && pType <= -4097)) {
			/** ************************************帐号身份校验与注册模块[Start] **************************************/
			if (pType == -32768) {
				// The login result goes to the new or old login module depending on the client UI
				// level. The same split is used for create-player below.
				if (GameManager.getClientUiLevel() == 1) {
					LoginNew.invokeAccountLoginResult(data);
				} else {
					Login.invokeAccountLoginResult(data);
				}
			} else if (pType == -32763) {
				Login.respCodeLogin(dis);
			} else if (pType == -32765) {
				LoginNew.respLoginBaseinfo(dis);
			} else if (pType == -32767) {// 防沉迷数据
				// A leading byte is read and discarded, so the session id is read from the correct
				// offset. The anti-addiction data follows right after the id.
				BaseIO.readByte(dis);
				PacketBuffer.setsessionID(BaseIO.readLong(dis));
				FCM.ReadFCMData(dis);
			} else if (pType == -32766) {
				Login.initRegistResult(data);
			} else if (pType == -32764) {
				Login.invokeLoginResult(data);
			} else if (pType == -32762) {
				if (GameManager.getClientUiLevel() == 1) {
					LoginNew.invokeCreatePlayerResult(data);
				} else {
					Login.invokeCreatePlayerResult(data);
				}
			}
			/** ************************************帐号身份校验与注册模块[End] **************************************/

			/** ************************************玩家模块[Start] **************************************/
			else if (pType == -32760) {
				World.flushWorldMap(data);
			} else if (pType == -32758) {
				// The result code and entry type are always read first, whether the request
				// succeeded or not.
				byte resultCode = BaseIO.readByte(dis); // 结果码
				byte userEntr = BaseIO.readByte(dis); // 类型
				if (resultCode == 0) {
					// 接收国家成功 , 刷新国家数据
					if (userEntr != 1) {
						Country.loadCountry(dis);
					}
				} else { // 未加入国家
					// On failure, the reply goes to the login flow when UI level 1 is on page
					// status 71. Otherwise it goes to the country manager.
					if (GameManager.getClientUiLevel() == 1
							&& PageMain.getStatus() == 71) {
						LoginNew.reqCountryInfoResult(dis, userEntr);
					} else {
						CountryManager.reqCountryInfoResult(dis, userEntr);
					}
				}
			} else if (pType == -32757) {
				// Page status 4 or 71 sends the choose-country reply to a login module. On any
				// other page it goes to the country manager.
				if (PageMain.getStatus() == 4
						|| PageMain.getStatus() == 71) {
					if (GameManager.getClientUiLevel() == 1) {
						LoginNew.invokeChooseCountryResult(dis);
					} else {
						Login.invokeChooseCountryResult(dis);
					}
				} else {
					CountryManager.reqChooseCountryResult(dis);
				}
			} else if (pType == -32756) {
				CountryManager.respTechGetInfo(dis);
			} else if (pType == -32755) {
				World.addCityFlushDatas(data);
			} else if (pType == -32752) {
				World.reqCityCoordinateResult(dis);
			} else if (pType == -32750) {
				World.reqFightingCityResult(dis);
			} else if (pType == -32748) {
				Login.reqCharaterListResult(dis);
			} else if (pType == -32746) {
				Login.reqSelCharaterResult(dis);
			} else if (pType == -32736) {
				Role.reqFlushRoleResourceResult(dis);
			} else if (pType == -32508) { // 请求主将背包
				Depot.loadDepot(dis);
				// Once the depot is loaded, the pending base-info chain continues, but only if a
				// login request asked for it.
				if (Login.isReqOtherBaseInfo()) {
					Login.reqOtherBaseInfoResult();
				}
			} else if (pType == -32512) {
				// 获取商城列表
				FiefManager.reqItemMallGoodsResult(dis);
			} else if (pType == -32510) {
				// 购买商城物品
				FiefManager.buyMallGoodResult(dis);
			} else if (pType == -32509) { // 遗弃物品
				RoleManager.reqThingDropResult(dis);
			} else if (pType == -32496) {
				// 心跳
				PageMain.resetLiveCount();
				// The heartbeat resets the liveness counter and time before anything is read, so
				// even a heartbeat with no body keeps the connection alive.
				PageMain.flushLiveTime();
				int curPageStatus = PageMain.getStatus();

				boolean updateRoleAssets = false;
				// The asset flag byte is read only when page status is above 4. At 4 or below, the
				// body is not read at all.
				if (curPageStatus > 4) {
					updateRoleAssets = BaseIO.readByte(dis) == 1;
				}
				// From here on, the read order must match the server layout field by field. Each
				// call consumes bytes for the next call, so inserting, removing or reordering a
				// read shifts every field after it.
				if (updateRoleAssets) {
					Role.flushRoleInfo(dis);
					Country.flushCountryInfo(dis);
					Chat.recieveMSG(dis); // 请求聊天信息返回

					MessageManage.loadMsg(dis, 0, false);

					TaskManage.loadTaskUpdateInfo(dis);

					// 福利活动
					FrontUI.isShowBenefitHongdian = BaseIO.readBoolean(dis);
					// This boolean is read and thrown away so the next field stays aligned. The
					// same is done after the consumption flag.
					BaseIO.readBoolean(dis);
					// The update time is stamped with the local clock, not a server value.
					FrontUI.hongdian_benefit_updateTime = BaseUtil.getCurTime();

					FrontUI.isShowConsumptionHongdian = BaseIO.readBoolean(dis);
					BaseIO.readBoolean(dis);
					FrontUI.hongdian_consumption_updateTime = BaseUtil
							.getCurTime();

					// 兵数据
					Fief.flushSoldierInfo(dis);
					// 城池数据
					Fief.flushGarrisonInfo(dis);
					String topWarn = BaseIO.readUTF(dis);
					World.addTopWarnMsg(topWarn);

					String topNotice = BaseIO.readUTF(dis);
					World.addTopNotice(topNotice);

					// 行军
					if (BaseIO.readBoolean(dis)) {
						ArmyAction.loadAllActions(dis);
					} else {
						ArmyAction.flushExpeditionStatus(dis);
						ArmyAction.flushGarrisionStates(dis);
					}

					City.setIsNeedUpdate(BaseIO.readBoolean(dis));

					// The server time arrives here as a long and replaces the client's current
					// time.
					PageMain.setCurTime(BaseIO.readLong(dis));

					// 目前已完成成就
					boolean finsihAchievement = BaseIO.readBoolean(dis);
					TaskManage.setFinsihChievement(finsihAchievement);

					// 玩家是否有所限制
					Player.setRetrict(BaseIO.readBoolean(dis));
					Player.setFCMState(BaseIO.readByte(dis));
					Player.setFCMTip(BaseIO.readUTF(dis));
					// 副本章节百分比
					GameCopyer.setFBCurChapterPercent(BaseIO.readByte(dis));
					// 将要征服图标索引
					GameCopyer.setFBCurChtIcon(BaseIO.readShort(dis));
					// 将要征服小节
					GameCopyer.setFBCurSection(BaseIO.readShort(dis));

					MessageManage.RespLiveCsListStatus(dis);

					GeneralManager.SetGrowUpSwitch(BaseIO.readByte(dis));

					// 竞技场未读record数
					ArenaManage.SetUnreadNum((short) BaseIO.readByte(dis));

					Account.updateLimitInfo(dis);
					// 判断是否要显示挑战按钮红点
					FrontUI.isShowHongdian_challenge = (BaseIO.readByte(dis) == 1);
					// 战法当前经验和可用书籍数量接收
					Mansion.ReadCurZhanfaExpAndSP(dis);
					// 封邑信息数据
					int feofLen = BaseIO.readInt(dis);
					long[] feofIdsTmp = new long[feofLen];
					int[] feofProRateTmp = new int[feofLen];
					for (int i = 0; i < feofLen; i++) {
						feofIdsTmp[i] = BaseIO.readLong(dis);
						feofProRateTmp[i] = BaseIO.readInt(dis);
					}
					// The id and rate arrays are index-aligned: rate i belongs to id i.
					World.resetFiefdom(feofIdsTmp, feofProRateTmp);
					// 更新挑战时间
					FrontUI.hongdian_challenge_updateTime = BaseUtil
							.getCurTime();
				}
			}
			else if (pType == -32494) {
				Chat.reqSendMSGResult(dis);
			} else if (pType == -32493) {
				Chat.reqSetMsgRecieveStyleResult(dis);
			} else if (pType == -32442) {
				Item.loadActItemLists(dis);
			} else if (pType == -32441) {
				MallNew.RESP_GOLD_INFO(dis);
			}

			else if (pType == -32438) {
				SoldierSkinSet.respReplaceSkin(dis);
			}

			else if (pType == -32368) {
				World.respForceMapData(dis);
			} else if (pType == -32366) {
				World.respForceMapCity(dis);
			}

			/**
			 * ************************************玩家详细信息查询[Start]
			 * **************************************
			 */
			else if (pType == -32448) {
				RoleManager.reqRoleStatusListResult(dis);
			} else if (pType == -32446) {
				RoleManager.reqRoleStatusSetResult(dis);
			} else if (pType == -32444) {
				RoleManager.reqUseItemResult(dis);
			} else if (pType == -32437) {
				CountryManager.reqRoleAllBaseInfoResult(dis);
			} else if (pType == -32435) {
				CountryManager.reqRoleCountryExchangeTipResult(dis);
			} else if (pType == -32440) {
				RoleManager.reqRoleRenameResult(dis);
			} else if (pType == -32439) {
				valneRen.gameHD.RoleManager.reqRoleReChangeHeadResult(dis);
			}
			/** ************************************玩家详细信息查询[End] **************************************/

			/** ************************************排行榜[Start] **************************************/
			else if (pType == -32400) {
				TopListView.reqRoleRankListResult(dis);
			} else if (pType == -32398) {
				TopListView.reqGeeneralRankListResult(dis);
			} else if (pType == -32396) {
				TopListView.reqCountryRankListResult(dis);
			} else if (pType == -32394) {
				TopListView.reqCountryCorpsRankListResult(dis);
			} else if (pType == -32393) {
				TopListView.reqInternalRankListResult(dis);
			} else if (pType == -32392) {
				TopListView.respRankList_ggzj(dis);
			}
			/** ************************************排行榜[End] **************************************/

			/** ************************************封地[Start] **************************************/
			else if (pType == -32241) {
				FiefManager.fiefReNameResult(dis);
			} else if (pType == -32254) {
				FiefManager.coinAddResult(dis);
			} else if (pType == -32252) {
				FiefManager.foodAddResult(dis);
			} else if (pType == -32250) { // 增加建造队列
				FiefManager.buildQueueAddResult(dis);
			} else if (pType == -32240) {
				FiefManager.fiefMoveAbleCitysResult(dis);
			} else if (pType == -32256) {
				FiefManager.buildUpdateResult(dis);
			} else if (pType == -32255) {
				FiefManager.buildUpdateResultList(dis);
			} else if (pType == -32248) {
				FiefManager.buildSpeedUpResult(dis);
			} else if (pType == -32245) {
				FiefManager.techSpeedUpResult(dis);
			} else if (pType == -32243) {
				FiefManager.buildCompleteRemoveResult(dis);
			} else if (pType == -32195) {
				FiefManager.soldierRecruitResult(dis);
			} else if (pType == -32184) {
				FiefManager.soldierAverageRecuitResult(dis);
			} else if (pType == -32193) {
				FiefManager.techResearchResult(dis);
			} else if (pType == -32192) {
				FiefManager.soldierRecruitSpeedupResult(dis);
			} else if (pType == -32190) {
				FiefManager.soldierRecruitCancleResult(dis);
			} else if (pType == -32188) {
				FiefManager.techResearchCancleResult(dis);
			} else if (pType == -32213) {
				FiefManager.soldierDissolveResult(dis);
			} else if (pType == -32212) {
				FiefManager.reqGarrisonListResult(dis);
			} else if (pType == -32238) {
				FiefManager.fiefMoveResult(dis);
			} else if (pType == -32237) {
				FiefManager.fiefRemoveResult(dis);
			} else if (pType == -32211) {
				FiefManager.fiefGarrisonResult(dis);
			} else if (pType == -32209) {
				FiefManager.fiefForceExpelResult(dis);
			} else if (pType == -32208) {
				FiefManager.hurtSoldierCureResult(dis);
			} else if (pType == -32207) {
				FiefManager.reqHurtSoldierCurePreInfoResult(dis);
			} else if (pType == -32206) {
				FiefManager.hurtSoldierDissolveResult(dis);
			} else if (pType == -32186) {
				FiefManager.reqFiefInfoResult(dis);
			} else if (pType == -32187) {
				Fief.reqTechResearchInfoResult(dis);
			} else if (pType == -32182) {
				Fief.respTechInfoResult(dis);
			} else if (pType == -32181) {
				Fief.reqBuildInfoResult(dis);
			}
			/** ************************************封地[End] **************************************/

			/** ************************************武将[Start] **************************************/
			else if (pType == -32229) {
				GeneralManage.generalFlushListResult(dis);
			} else if (pType == -32216) { // 抽取武将
				GeneralManage.generalRecruitResult(dis);
			} else if (pType == -32236) { // 更名
				GeneralManage.generalRenameResult(dis);
			} else if (pType == -32235) { // 请求武将数据包
				// Generals are loaded only when the status byte is 0 and the general type is 0 or
				// 1. Any other value leaves the rest of the body unread.
				if (BaseIO.readByte(dis) == 0) { // 完成
					byte generalType = BaseIO.readByte(dis);
					if (generalType == 0 || generalType == 1) {
						General.loadGenerals(generalType, dis);
					}
				}
			} else if (pType == -32416) {
				RoleManager.reqDepotSpaceUpResult(dis);
			} else if (pType == -32222) {
				GeneralManage.generalPracticeResult(dis);
			} else if (pType == -32220) {
				GeneralManage.generalThrowResult(dis);
			} else if (pType == -32180) {
				GeneralManage.generalREgainResult(dis);
			} else if (pType == -32227) {
				GeneralManage.generalResetPoint(dis);
			} else if (pType == -32225) {
				GeneralManage.generalIncreaseFealtyResult(dis);
			} else if (pType == -32224) {
				GeneralManage.generalAddPointResult(dis);
			} else if (pType == -32234) {
				GeneralManage.generalAddExpResult(dis);
			} else if (pType == -32232) {
				GeneralManage.generalAddHealthResult(dis);
			} else if (pType == -32218) {
				GeneralManage.generalWithSoldierResult(dis);
			} else if (pType == -32221) {
				GeneralManage.reqGeneralPracticeNeedInfoResult(dis);
			} else if (pType == -32219) {
				GeneralManage.reqGeneralPracticeCancelResult(dis);
			} else if (pType == -32174) { // 武将装备控制器
				GeneralManage.reqGeneralEquipCtrlResult(dis);
			} else if (pType == -32176) {
				GeneralManage.reqGeneralEquipInfoResult(dis);
			} else if (pType == -32172) {
				GeneralManage.reqGeneralEquipLevelupReuslt(dis);
			} else if (pType == -7553) {
				EquipLianhun.respLianhunMaterialInfo(dis);
			} else if (pType == -7552) {
				EquipLianhun.respLianhun(dis);
			} else if (pType == -7551) {
				EquipLianhun.respRule(dis);
			} else if (pType == -32160) {
				GeneralManage.reqGeneralSkillInfoResult(dis);
			} else if (pType == -32158) {
				GeneralManage.reqGeneralSkillCtrlResult(dis);
			} else if (pType == -32142) { // 名将查访
				GeneralManage.reqFamousSearchResult(dis);
			} else if (pType == -32140) { // 名将购买
				GeneralManage.reqFamousBuyResult(dis);
			} else if (pType == -32136) {
				GeneralManage.reqOwnFamousList(dis);
			} else if (pType == -32139) {
				GeneralManager.respGrowUPresult(dis);
			} else if (pType == -32128) { // 新队伍设置
				General.loadGeneralTeam(dis);
			} else if (pType == -32138) {
				GeneralManage.reqFamousDetailResult(dis);
			} else if (pType == -32144) {
				GeneralManage.reqGeneralFamousListResult(dis);
			} else if (pType == -32214) {// 武将修身
				GeneralManage.reqGeneralUseItemResult(dis);
			}
			/** ************************************武将[End] **************************************/

			/** ************************************俘虏[Start] **************************************/
			else if (pType == -32204) {
				FiefManager.prisonerLureResult(dis);
			} else if (pType == -32197) {
				FiefManager.prisonerGiveUpResult(dis);
			} else if (pType == -32202) {
				FiefManager.prisonerReleaseResult(dis);
			} else if (pType == -32200) {
				FiefManager.prisonerSaveResult(dis);
			} else if (pType == -32205) {
				FiefManager.reqPrisonerCtrlInfoResult(dis);
			} else if (pType == -32215) {
				Expedition.reqBathAddArmyResult(dis);
			}
			/** ************************************俘虏[End] **************************************/

			/** ************************************城池[Start] **************************************/
			else if (pType == -31989) { // 征收申请结果
				CityManager.ReqApplyFiefResult(dis);
			} else if (pType == -31987) {
				CityManager.reqCityRoleListResult(dis);
			} else if (pType == -31973) {
				CityManager.reqCityConnectCityResult(dis);
			} else if (pType == -32480) {
				// Type 0 loads the player's own role. Any other value goes to the friend module
				// with the same stream.
				byte typeReq = BaseIO.readByte(dis);
				if (typeReq == 0) {
					Role.loadRole(dis);
				} else {
					FriendManage.reqRoleInfoResult(dis);
				}
			} else if (pType == -31985) {
				FriendManage.reqRoleCityListResult(dis);
			} else if (pType == -32000) { // 城内封地列表
				// The leading byte picks the consumer: 0 for the city manager, 1 for expedition.
				// Any other value reads nothing more.
				byte cityType = BaseIO.readByte(dis);
				if (cityType == 0) {
					CityManager.reqCityFiefListResult(dis);
				} else if (cityType == 1) {
					Expedition.reqCityFiefListResult(dis);
				}
			} else if (pType == -31996) { // 城池修复
				CityManager.repairResult(dis);
			} else if (pType == -31994) {
				CityManager.repairRankResult(dis);
			} else if (pType == -31995) {
				CityManager.reqCityAttDefAddInfoResult(dis);
			} else if (pType == -31992) {
				CityManager.reqModifyNoticeResult(dis);
			} else if (pType == -31984) {
				// 0 goes to friend management, 1 goes to expedition. The selector byte has already
				// been consumed, so the handler starts at the next field.
				byte reqCityType = BaseIO.readByte(dis);
				if (reqCityType == 0) {
					FriendManage.reqRoleFiefListResult(dis);
				} else if (reqCityType == 1) {
					Expedition.reqEnemyFiefListResult(dis);
				}
			} else if (pType == -31998) {
				CityManager.reqCityGarrisonListResult(dis);
			} else if (pType == -32476) { // 结拜控制器请求返回
				FriendManage.reqActClanCtrlResult(dis);
			} else if (pType == -32474) {
				FriendManage.ReqActBrotherCtrlResult(dis);
			} else if (pType == -32478) {
				FriendManage.reqActRoleRelationResult(dis);
			} else if (pType == -31744) {
				FriendManage.reqCountryMemberCtrlResult(dis);
			} else if (pType == -31978) { // 城内驻扎详细信息
				CityManager.reqCityGarrisonResult(dis);
			} else if (pType == -31976) {
				CityManager.reqCityInfoResult(dis);
			} else if (pType == -31982) {
				CityManager.reqCityForceExpelResult(dis);
			} else if (pType == -31980) {
				CityManager.reqCityForceRecallResult(dis);
			} else if (pType == -31968) {
				CityManager.reqCityFiefExpelResult(dis);
			} else if (pType == -31966) {
				CityManager.reqCityTraitInfoResult(dis);
			} else if (pType == -31964) {
				CityManager.reqCityTraitLevelUpResult(dis);
			} else if (pType == -31962) {
				CityManager.reqCityResetTaxResult(dis);
			} else if (pType == -31957) {
				CityManager.reqCityChangeShowResidePermissionResult(dis);
			} else if (pType == -31955) {
				CityManager.reqCityYield(dis);
			} else if (pType == -31952) {
				CityManager.reqCityCollectionResult(dis);
			} else if (pType == -31950) {
				CityManager.reqCityCountryCollectInfoResult(dis);
			} else if (pType == -31948) {
				CityManager.reqCityCountryCollectResult(dis);
			} else if (pType == -31936) {
				CityManager.reqCityOwnerCampaignInfoResult(dis);
			} else if (pType == -31930) {
				CityManager.reqCityOwnerCampaignCtrlResult(dis);
			} else if (pType == -31934) {
				CityManager.reqCityOwnerRoleCampaignInfo(dis);
			} else if (pType == -31932) {
				CityManager.reqCityOwnerCampaignRoleListResult(dis);
			}
			/** ************************************城池[End] **************************************/

			/** ************************************远征[Start] **************************************/
			else if (pType == -31424) {
				Expedition.reqThiefListResult(dis);
			} else if (pType == -28669) {
				Expedition.reqThiefCaptainListResult(dis);
			} else if (pType == -31422) {
				Expedition.reqResourceListResult(dis);
			} else if (pType == -31456) {
				Expedition.expeditionPreTipInfoResult(dis);
			} else if (pType == -31454) {
				Expedition.expeditionResult(dis);
			} else if (pType == -31450) {
				Expedition.forceRecallResult(dis);
			} else if (pType == -31448) {
				Expedition.changeStrategyResult(dis);
			} else if (pType == -31452) {
				Expedition.expeditionSpeedUpResult(dis);
			} else if (pType == -31408) {
				Expedition.reqEnemyCountryListResult(dis);
			} else if (pType == -31406) {
				Expedition.reqEnemyCountryCityListResult(dis);
			} else if (pType == -32000) {
				Expedition.reqCityFiefListResult(dis);
			} else if (pType == -31392) {
				Expedition.reqEnemyListResult(dis); // 存在遗迹
			} else if (pType == -31984) {
				Expedition.reqEnemyFiefListResult(dis);// 存在封地
			} else if (pType == -31470) {
				Expedition.ReqAddFavoriteSpaceResult(dis);
			} else if (pType == -31390) {
				Expedition.reqLastAttFiefListResult(dis);
			} else if (pType == -31472) {
				Expedition.reqGetFavoriteSpaceResult(dis);
			} else if (pType == -31443) {
				Expedition.reqDetectConsumeResult(dis);
			} else if (pType == -31445) {
				Expedition.reqDetectResult(dis);
			} else if (pType == -31488) {
				Expedition.ReqExpeditionAttCityListResult(dis);
			} else if (pType == -31486) {
				Expedition.reqLastAttCityListResult(dis);
			} else if (pType == -31376) {
				Expedition.reqLastGarrisonListResult(dis);
			} else if (pType == -31374) {
				Expedition.reqEdgeCitysResult(dis);
			} else if (pType == -31372) {
				Expedition.reqOwnMinesResult(dis);
			} else if (pType == -31370) {
				Expedition.reqGiveUpResourceResult(dis);
			} else if (pType == -31972) {
				Expedition.reqCityAttAwordResult(dis);
			} else if (pType == -31946) {
				CityManager.reqCityTotemCtrlResult(dis);
			} else if (pType == -31947) {
				CityManager.reqCityTotemInfoResult(dis);
			}
			/** ************************************远征[End] **************************************/

			/** ************************************军队行军[Start] **************************************/
			else if (pType == -31232) {
				ArmyActionManage.reqArmyActionResult(dis);
			} else if (pType == -31230) {
				ArmyActionManage.RESP_FILTERARMY(dis);
			}
			/** ************************************军队行军[End] **************************************/

			/** ************************************信息管理[Start] **************************************/
			else if (pType == -32492) {
				MessageManage.reqCheckMsgResult(dis);
			} else if (pType == -32490) {
				MessageManage.reqCtrlMsgResult(dis);
			} else if (pType == -32488) {
				MessageManage.reqSendMsgResult(dis);
			} else if (pType == -32486) {
				MessageManage.reqSendLetterResult(dis);
			} else if (pType == -32483) {
				MessageManage.reqCheckCourseOfCombatResult(dis);
			} else if (pType == -30710) {
				MessageManage.reqLastMailRolesResult(dis);
			} else if (pType == -32481) {
				MessageManage.reqFightResultResult(dis);
			}
			/** ************************************信息管理[End] **************************************/

			/** ************************************任务系统[Start] **************************************/
			else if (pType == -32464) {
				TaskManage.reqFlushTaskListResult(dis);
			} else if (pType == -32463) {
				CpBenefit.respBenefitList(dis);
			} else if (pType == -32462) {
				TaskManage.reqTaskInfoResult(dis);
			} else if (pType == -32455) {
				CpConsumption.respConsumptionList(dis);
			} else if (pType == -32460) {
				TaskManage.reqGainAward(dis);
			} else if (pType == -32458) {
				TaskManage.respActivityTask(dis);
			} else if (pType == -32457) {
				CpBenefit.respDetail(dis);
			} else if (pType == -32456) {
				ShowTaskGainLog.respTaskGainLog(dis);
			} else if (pType == -32454) {
				CpConsumption.respDetail(dis);
			}
			/** ************************************任务系统[End] **************************************/

			/** ************************************战斗系统[Start] **************************************/
			else if (pType == -30976) {
				Battle.loadBattle(dis);
			} else if (pType == -30974) {
				Fight.loadBattleInfo(dis);
			} else if (pType == -30970) {
				Fight.loadBatBattleInfo(dis);
			} else if(pType == -30969){//双队攻城
				Fight.loadBatBattleInfo162(dis);
			}else if (pType == -30972) {
				Fight.reqSelectAttAimResult(dis);
			}
			/** ************************************战斗系统[End] **************************************/
			/** ************************************国家[Start] **************************************/
			else if (pType == -31696) {
				CountryManager.ReqCountryCorpListResult(dis);
			} else if (pType == -31694) {
				CountryManager.reqCountryCorpCreateResult(dis);
			} else if (pType == -31700) {
				CountryManager.reqCountryNewsResult(dis);
			} else if (pType == -31708) {
				CountryManager.reqCountryAllianceResult(dis);
			} else if (pType == -31730) {
				CountryManager.reqCountryNoticeModifyResult(dis);
			} else if (pType == -31740) {
				CountryManager.reqCityListResult(dis);
			} else if (pType == -31732) {
				CountryManager.reqCountryDonateResourceResult(dis);
			} else if (pType == -31734) {
				CountryManager.reqCountryDonateIntegralResult(dis);
			} else if (pType == -31736) {
				CountryManager.reqPointAddResult(dis);
			} else if (pType == -31738) {
				// The handler is picked by client state that was set when the request was made,
				// not by anything in the packet. With any value other than 1 or 2, the body is not
				// read.
				if (CountryMember.reqRoleLIst == 1) {
					CountryManager.reqRolesListResult(dis);
				} else if (CountryMember.reqRoleLIst == 2) {
					CountryMember.reqRolesListResult(dis);
				}

			} else if (pType == -31728) {
				CountryManager.reqCountryReqJoinListResult(dis);
			} else if (pType == -31722) {
				CountryManager.reqCountryDutyListResult(dis);
			} else if (pType == -31718) {
				CountryManager.reqCountryVagrantListResult(dis);
			} else if (pType == -31711) {
				CountryManager.reqCountryRefugeeListResult(dis);
			} else if (pType == -31726) {
				CountryManager.reqCountryReqJoinSetResult(dis);
			} else if (pType == -31724) {
				CountryManager.reqCountryReqJoinCtrlResult(dis);
			} else if (pType == -31716) {
				CountryManager.reqCountryVagrantSetResult(dis);
			} else if (pType == -31709) {
				CountryManager.reqCountryRefugeeSetResult(dis);
			} else if (pType == -31720) {
				CountryManager.reqCountryDutyCtrlResult(dis);
			} else if (pType == -28670) {
				CountryManager.reqCountryAssignResourceTipResult(dis);
			} else if (pType == -28671) {
				CountryManager.reqCountryAssignResourceResult(dis);
			} else if (pType == -31712) {
				// 0: 补贴，其他: 俸禄
				byte type = BaseIO.readByte(dis);
				if (type == 0) {
					CountryManager.reqCountryGetSubsidyResult(dis);
				} else {
					CountryManager.reqCountryGetSalaryResult(dis);
				}
			} else if (pType == -31710) {
				CountryManager.reqCountryApplyResourceResult(dis);
			} else if (pType == -31706) {
				// The same split as the country-info reply: the login flow on page status 71 at UI
				// level 1, otherwise the country manager.
				if (GameManager.getClientUiLevel() == 1
						&& PageMain.getStatus() == 71) {
					LoginNew.reqNormalCountryResult(dis);
				} else {
					CountryManager.reqNormalCountryResult(dis);
				}
			} else if (pType == -31702) {
				CountryManager.reqCountryAllianceReqListResult(dis);
			} else if (pType == -31704) {
				CountryManager.reqCountryRelationCtrlResult(dis);
			} else if (pType == -31686) {
				CountryManager.reqCountryCorpMemCtrlResult(dis);
			} else if (pType == -31690) {
				CountryManager.reqCountryCorpRoleListResult(dis);
			} else if (pType == -31688) {
				CountryManager.reqCountryCorpReqListResult(dis);
			} else if (pType == -31692) {
				CountryManager.reqCountryCorpInfoResult(dis);
			} else if (pType == -31684) {
				CountryManager.reqCountryCorpApplySetResult(dis);
			} else if (pType == -31682) {
				CountryManager.reqCountryCorpNoticeModifyResult(dis);
			} else if (pType == -31681) {
				CountryManager.reqCountryCorpMaxMemNumUpResult(dis);
			}

			else if (pType == -31662) {
				CountryManager.reqCountryCreateCanConverSoldiersResult(dis);
			} else if (pType == -31660) {
				CountryManager.reqCountryCreateUseItemConverArmyResult(dis);
			} else if (pType == -31659) {
				// 国家重命名
				CountryManager.respCountryResetName(dis);
			} else if (pType == -31658) {
				// 军团重命名
				CountryManager.respCorpsResetName(dis);
			} else if (pType == -31698) {
				CountryManager.reqCountryMilitaryResult(dis);
			} else if (pType == -31680) {
				CountryManager.reqCreateCountryResult(dis);
			} else if (pType == -31678) {
				CountryManager.reqCreateCountryInfoResult(dis);
			} else if (pType == -31674) {
				CountryManager.reqCountryCreateRoleListResult(dis);
			} else if (pType == -31672) {
				CountryManager.reqCountryCreateApplyRoleListResult(dis);
			} else if (pType == -31669) {
				CountryManager.reqCountryCreateOwnItemRoleListResult(dis);
			} else if (pType == -31667) {
				CountryManager.reqCountryCreateApplyCtrlResult(dis);
			} else if (pType == -31665) {
				CountryManager.reqCountryCreateCancelResult(dis);
			} else if (pType == -31664) {
				CountryManager.reqCountryCreateMemCtrlResult(dis);
			} else if (pType == -31697) {
				CountryManager.reqCountryAbdicateResult(dis);
			} else if (pType == -31699) {
				CountryManager.reqCountryCancelADBResult(dis);
			}

			/** ************************************国家[End] **************************************/

			/** ************************************交易[Start] **************************************/
			else if (pType == -32432) {
				Market.loadMarketInfo(dis);
			} else if (pType == -32430) {
				Market.reqExchangeResult(dis);
			}

			/** ************************************交易[End] **************************************/

			/** ************************************社交[Start] **************************************/
			else if (pType == -30720) {
				FriendManage.reqSocialInfoResult(dis);
			} else if (pType == -30718) {
				FriendManage.reqClanReqListResult(dis);
			} else if (pType == -30716) {
				FriendManage.reqClanReqRoleListResult(dis);
			} else if (pType == -30714) {
				FriendManage.reqClanBrotherBattleReportListResult(dis);
			} else if (pType == -30712) {
				FriendManage.reqBrotherReqListResult(dis);
			} else if (pType == -30707) {
				FriendManage.reqSocialNeedUpdateInfoResult(dis);
			}
			/** ************************************社交[End] **************************************/
			/** ************************************商城[Start] **************************************/
			else if (pType == -32511) {
				// 商城读取商品
				Mall.loadMallGoods(dis);
			}
			/** ************************************商城[End] **************************************/

			/** ************************************闯关[Start] **************************************/
			else if (pType == -30464) {
				BattleField.reqHurdleInfoResult(dis);
			} else if (pType == -30460) {
				BattleField.reqHurdleLevelsResult(dis);
			} else if (pType == -30456) {
				BattleField.respHurdleSelectResult(dis);
			} else if (pType == -30458) {
				BattleField.reqHurdleLevelsDetailResult(dis);
			} else if (pType == -30462) {
				BattleField.reqHurdleUnreadMailResult(dis);
			} else if (pType == -30454) {
				BattleField.reqHurdleUseGoldResult(dis);
			} else if (pType == -30452) {
				BattleField.reqHurdleMailResult(dis);
			} else if (pType == -30442) {
				MessageManage.reqCheckCourseOfCombatResult(dis);
			} else if (pType == -30440) {// 闯关简洁战报
				BattleField.RespInDianaDrenation(dis);
			} else if (pType == -30450) {
				BattleField.reqGrabCityInfoResult(dis);
			} else if (pType == -30448) {
				BattleField.respGrabCityDetailResult(dis);
			} else if (pType == -30444) {
				BattleField.reqGrabReportResult(dis);
			} else if (pType == -30446) {
				BattleField.reqGrabBattleInfoResult(dis);
			}
			/** ************************************闯关[End] **************************************/

			/** ************************************成就[Start] **************************************/
			else if (pType == -32384) {
				MineAchieve.respAchievementList(dis);
			} else if (pType == -32382) {
				// 新完成成就
				MineAchieve.respAchieveNewDone(dis);
			} else if (pType == -32380) {
				MineAchieve.respAchievementCont(dis);
			} else if (pType == -32378) {
				MineAchieve.respNicknameList(dis);
			} else if (pType == -32376) {
				MineAchieve.respActivationNickname(dis);
			} else if (pType == -32374) {
				MineAchieve.respActivationUseGold(dis);
			} else if (pType == -32373) {
				MineAchieve.respAchieveShowCtrl(dis);
			}
			/** ************************************成就[End] **************************************/
			/** ************************************招人[Start] **************************************/
			else if (pType == -32744) {
				UIHandler.resultReqDrenationInfo(dis);
			}
			/** ************************************招人[End] **************************************/
			/** ************************************转服[Start] **************************************/
			else if (pType == -30432) {
				PersonShiftServer.respShiftServerIllu(dis);
			} else if (pType == -30430) {
				PersonShiftServer.respShiftServerCanMove(dis);
			} else if (pType == -30428) {
				PersonShiftServer.respShiftserverCommit(dis);
			} else if (pType == -30426) {
				PersonShiftServer.respShiftserverInfo(dis);
			} else if (pType == -30424) {
				PersonShiftServer.cancelShiftServerResult(dis);
			}
			/** ************************************转服[End] **************************************/
			/** ************************************挑战者登记[Start] **************************************/
			else if (pType == -30431) {
				CpChallengeRegist.respShiftServerPreview(dis);
			} else if (pType == -30429) {
				CpChallengeRegist.respShiftServerAbleBatch(dis);
			} else if (pType == -30427) {
				CpChallengeRegist.respShiftServerCommitBatch(dis);
			}
			/** ************************************挑战者登记[End] **************************************/
			/** ************************************副本[Start] **************************************/
			else if (pType == -30416) {
				GameCopyer.respFBS(dis);
			} else if (pType == -30414) {
				GameCopyer.respFBGroups(dis);
			} else if (pType == -30412) {
				GameCopyer.respFBJoinTeam(dis);
			} else if (pType == -30410) {
				GameCopyer.respFBTeamDetail(dis);
			} else if (pType == -30408) {
				GameCopyer.respFBStatus(dis);
			} else if (pType == -30406) {
				GameCopyer.respFBExitTeam(dis);
			} else if (pType == -30405) {
				GameCopyer.respFBStart(dis);
			} else if (pType == -30404) {
				GameCopyer.respFBRecords(dis);
			} else if (pType == -30403) {
				GameCopyer.respFBFightInfo(dis);
			} else if (pType == -30402) {
				GameCopyer.respFBResultInfo(dis);
			}

			/** ************************************副本[End] **************************************/
			else if (pType == -32734) {
				BanYouManage.respBanyou(dis);
			}

			/** ************************************登陆时创建角色并加入国家[start] **************************************/
			else if (pType == -32761) {
				LoginNew.reqCreateRoleJoinCountryResult(dis);
			}
			/** ************************************登陆时创建角色并加入国家[end] **************************************/
			/** ************************************玩家模块[End] **************************************/

			else if (pType == -8192) {

			}

			/** ************************************腾讯互联协议[Start] **************************************/
			else if (pType == -8191) { // 请求好友信息
				TencentOpenPf.reqTXFriendInfoResult(dis);
			} else if (pType == -8190) { // 请求任务列表
				TencentOpenPf.reqTaskListResult(dis);
			} else if (pType == -8189) { // 领取礼物
				TencentOpenPf.reqRewardResult(dis);
			} else if (pType == -8188) { // 请求QQ好友动态
				TencentOpenPf.reqDynamicsResult(dis);
			} else if (pType == -8187) {
				TencentOpenPf.reqSetTXOpenBaseInfoResult(dis);
			} else if (pType == -8185) {
				TencentOpenPf.reqCurDayTaskInfoResult(dis);
			} else if (pType == -8184) {
				TencentOpenPf.reqGainDayTaskAwardResult(dis);
			} else if (pType == -8183) {
				TencentOpenPf.reqLevelUpTaskInfoResult(dis);
			} else if (pType == -8182) {
				TencentOpenPf.reqGainLevelUpTaskAwardResult(dis);
			} else if (pType == -8181) {
				TencentOpenPf.reqDirectBuyInfoResult(dis);
			} else if (pType == -8180) {
				TencentOpenPf.reqUpdateVipStateResult(dis);
			} else if (pType == -8176) {
				MoZuan.reqCurDayTaskInfoResult(dis);
			} else if (pType == -8174) {
				MoZuan.reqGainDayTaskAwardResult(dis);
			} else if (pType == -8172) {
				MoZuan.reqLevelUpTaskInfoResult(dis);
			} else if (pType == -8170) {
				MoZuan.reqGainLevelUpTaskAwardResult(dis);
			} else if (pType == -8168) {
				MoZuan.reqUpdateVipStateResult(dis);
			}

			/** ************************************腾讯互联协议[End] **************************************/
			/** ************************************防沉迷[Start] **************************************/

			else if (pType == -32732) {
				Login.reqFCMVerifyResult(dis);
			}
			/** ************************************防沉迷[End] **************************************/
			/** ************************************Facebook协议[start] **************************************/
			else if (pType == -7672) {
				// iOS handling is used for two channel pairs: appstore with a gamebox second id,
				// and gamebox with an inhouse second id. Every other channel goes to the Android
				// handler.
				if ((Properties.getChannelId().startsWith("appstore") && Properties
						.getChannelSecondId().startsWith("gamebox"))
						|| (Properties.getChannelId().startsWith(
								"gamebox") && Properties
								.getChannelSecondId().startsWith(
										"inhouse"))) {
					FaceBookIOS.reqCurTaskInfoResult(dis);
				}else{
					FacebookAndroid.reqCurTaskInfoResult(dis);
				}
			}
			/** ************************************Facebook协议[end] **************************************/
			/** ************************************游戏接入SDK退出游戏[start] **************************************/
			else if (pType == -32731) {
				LoginNew.reqGameExitResult(dis);
			}
			/** ************************************游戏接入SDK退出游戏[end] **************************************/
			/** ************************************活跃度[Start] **************************************/
			else if (pType == -7680) {
				ActiveDegree.respHouyedu(dis);
			} else if (pType == -7676) {
				ActiveDegree.respQiandao(dis);
			} else if (pType == -7678) {
				ActiveDegree.respBuQian(dis);
			} else if (pType == -7674) {
				ActiveDegree.respLingQuLeiJiJiang(dis);
			}
			/** ************************************活跃度[End] **************************************/
			/** ************************************VIP模块[Start] **************************************/
			else if (pType == -7648) {
				VipModule.respVipMainInfo(dis);
			} else if (pType == -7647) {
				VipModule.reqVIPItemResult(dis);
			} else if (pType == -7646) {
				VipModule.reqVIPItemSwitchResult(dis);
			} else if (pType == -7645) {
				VipModule.reqVIPRecordResult(dis);
			} else if (pType == -7644) {
				VipModule.reqOneAddHonestDecResult(dis);
			}
			/** ************************************VIP模块[End] **************************************/

			/** ************************************在线客服系统[start] **************************************/
			else if (pType == -7632) {
				MessageManage.RespCSList(dis);
			} else if (pType == -7630) {
				MessageManage.RespCSMsgDetail(dis);
			} else if (pType == -7626) {
				MessageManage.RespCSFAQList(dis);
			}
			/** ************************************在线客服系统[end] **************************************/
			/** ************************************招募[Start] **************************************/

			else if (pType == -7600) {
				FiefManager.respEmployInfo(dis);
			}

			/** ************************************招募[End] **************************************/
			/** ************************************竞技场模块 [Start] **************************************/
			else if (pType == -7584){
				ArenaManage.RespArenaMainMsg(dis);
			}
			else if(pType == -7580){
				ArenaManage.RespArenaShopInfo(dis);
			}
			else if(pType == -7576){
				ArenaManage.RespArenaSolidInfo(dis);
			}
			else if(pType == -7582){
				ArenaManage.RespArenaToplistInfo(dis);
			}
			else if(pType == -7578){
				ArenaManage.RespArenaDailyBonus(dis);
			}
			else if(pType == -7574){
				ArenaManage.RespArenaGenChange(dis);
			}
			else if(pType == -7572){
				ArenaManage.RespArenaAttTimes(dis);
			}
			else if(pType == -7570){
				ArenaManage.RespArenaBattle(dis);
			}
			else if (pType == -7568){
				ArenaManage.RespArenaTeamStrategy(dis);
			}
			else if(pType == -7583){
				ArenaManage.respReadAllRecord(dis);
			}
			/** ************************************竞技场模块 [End] **************************************/
			/** ************************************分享 [Start] **************************************/
			else if(pType == -7566){
				Share.reqShareResult(dis);
			}
			/** ************************************分享 [END] **************************************/
			/** ************************************护送 [Start] **************************************/
			else if(pType == -7565){
				Escorts.respEscortInfo(dis);
			}else if(pType == -7564){
				Escorts.respToEscortListRefresh(dis);
			}else if(pType == -7563){
				Escorts.respEscortRule(dis);
			}else if(pType == -7562){
				Escorts.respEscort(dis);
			}else if(pType == -7561){
				Escorts.respBuyKey(dis);
			}
			/** ************************************护送 [End] **************************************/
			/** ************************************商团[Start] **************************************/
			else if (pType == -7559) {
				ArmyMall.respInfo(dis);
			}else if(pType == -7560){
				ArmyMall.respBuy(dis);
			}
			/** ************************************商团[End] **************************************/
			/** ************************************藏宝库[Start] **************************************/
			else if(pType == -7558){
				Treasure.respTreasureInfo(dis);
			}
			else if(pType == -7557){
				Treasure.respItemUse(dis);
			}
			else if(pType == -7556){
				Treasure.respRule(dis);
			}
			else if(pType == -7555){
				Treasure.respGiveUpTreasure(dis);
			}else if(pType == -7554){
				Treasure.respDetail(dis);
			}
			/** ************************************藏宝库[End] **************************************/
			/** ************************************新手礼包 [Start] **************************************/
			else if(pType == -7406){
				Treasure.respFreeTreasureInfo(dis);
			}
			/** ************************************新手礼包 [end] **************************************/
			/** *********************************聊天举报 [Start]***************************************/

			else if(pType == -7404){
				Chat.respTipReasonList(dis);
			}else if(pType == -7405){
				Chat.respTipoffCont(dis);
			}

			/** *********************************聊天举报 [end] ***************************************/

			/** ************************************民生[Start] **************************************/
			else if(pType == -7550){
				CountryManager.respMinshengInfo(dis);
			}else if(pType == -7548){
				//领取补贴
				Account.respUpdateBudingInfo(dis);
			}
			else if(pType == -7547){
				VipModule.respAutoHitbanditSetInfo(dis);
			}
			else if(pType == -7546){
				VipModule.respAutoHitbanditSet(dis);
			}else if(pType == -7545){
				Chat.respChatSet(dis);
			}else if(pType == -7544){
				GeneralExtend.respExtend(dis);
			}else if(pType == -7543){
				MailSet.respMailSet(dis);
			}
			/** ************************************民生[End] **************************************/
			/** ************************************内政模块[Start] **************************************/

			else if (pType == -7424) {
				CpInternal.RespInternalInfo(dis);
			} else if (pType == -7423) {
				CpInternal.RespOfficeBaseInfo(dis);
			} else if (pType == -7422) {
				CpInternal.RespInternalLevelUp(dis);
			} else if (pType == -7421) {
				CpInternal.RespOfficeListRefresh(dis);
			} else if (pType == -7420) {
				CpInternal.RespOfficeAppoint(dis);
			} else if (pType == -7419) {
				CpInternal.RespOfficerControl(dis);
			} else if (pType == -7418) {
				CpInternal.RespOfficerList(dis);
			}
			else  if(pType ==  -7392){
				CpHubu.respHubuInfo(dis);
			}else  if(pType ==  -7391){
				CpHubu.respPlant(dis);
			}else  if(pType ==  -7390){
				CpHubu.respReapList(dis);
			}else  if(pType ==  -7389){
				CpHubu.respPlantInfo(dis);
			}else  if(pType ==  -7388){
				CpHubu.respPick(dis);
			}else  if(pType ==  -7387){
				CpHubu.respLog(dis);
			}else  if(pType ==  -7386){
				CpHubu.respPlantAction(dis);
			}else  if(pType ==  -7384){
				CpHubu.respPlant_bat(dis);
			}else if(pType ==  -7385){
				CpHubu.respPickAll(dis);
			}
			else if (pType == -7360) {
				CpInternal.Resp_libutask_info(dis);
			} else if (pType == -7359) {
				CpInternal.Resp_libutaskList(dis);
			} else if (pType == -7358) {
				CpInternal.Resp_libutaskDispatch(dis);
			} else if (pType == -7357) {
				CpInternal.Resp_libutaskAward(dis);
			}
			/**
			 * 工部 [Start]
			 **/
			else if (pType == -7328) {
				CpGongbu.respGongbuInfo(dis);
			} else if (pType == -7327) {
				CpGongbu.respHouseLevelUp(dis);
			} else if (pType == -7326) {
				CpGongbu.respHouseReward(dis);
			} else if (pType == -7325) {

			}
			/*
			 * 工部[End]
			 */
			else if (pType == -7344) {
				CpBingbu.respBingbuInfo(dis);
			} else if (pType == -7343) {
				CpBingbu.respRefresh(dis);
			} else if (pType == -7322) {
				CpXingbu.respXingbuInfo(dis);
			} else if (pType == -7320) {
				CpXingbu.respLog(dis);
			} else if (pType == -7321) {
				CpXingbu.respUseRoster(dis);
			} else if (pType == -7407) {
				CpInternal.RespInternalScript(dis);
			} else if (pType == -7417) {
				CpInternal.Resp_InternalUseItem(dis);
			} else if (pType == -7416) {
				CpInternal.RespOfficerRenameResult(dis);
			}
			/** ************************************内政模块[End] **************************************/
			/** ************************************VIP领国免死牌[start] **************************************/
			else if(pType == -7542){
				VipModule.respVIPCaptiveRoleSetList(dis);
			} else if (pType == -7541) {

			}
			/** ************************************VIP领国免死牌[end] **************************************/
			/** ************************************帅府[Start] **************************************/
			else if(pType == -7168){CommanderMansionManager.RESP_SHUAIFU_INFO(dis);}
			else if(pType == -7167){CpBattleTactics.RESP_SHUAIFU_ACTIVATE_ZHANFA(dis);}
			else if(pType == -7166){CpBattleTactics.RESP_SHUAIFU_STUDY_ZHANFA(dis);}
			else if(pType == -7165){CpBattleTactics.RESP_SHUAIFU_UPGRADE_ZHANFA(dis);}
			else if(pType == -7164){CpBattleTactics.RESP_SHUAIFU_DISASSEMBLE_ZHANFA(dis);}
			else if(pType == -7163){CommanderMansionManager.RESP_SHUAIFU_SET_SHUAI(dis);}
			else if(pType == -7162){CommanderMansionManager.RESP_SHUAIFU_ADD_SHUAI_MAX(dis);}
			else if(pType == -7161){CommanderMansionManager.RESP_SHUAIFU_ADD_SP(dis);}
			else if(pType == -7160){CommanderMansionManager.RESP_SHUAIFU_ADD_SP_MAX(dis);}
			else if(pType == -7159){CpBattleTactics.RESP_SHUAIFU_ADD_EXP_MAX(dis);}
			/** ************************************挑战模块[START] **************************************/
			else if (pType == -7376) {
				CpChallenge.respBaseInfo(dis);
			}else if (pType == -7375) {
				CpChallenge.respTakDetail(dis);
			}else if (pType == -7374) {
				CpChallenge.respTakAward(dis);
			}
			/** ************************************挑战模块[END] **************************************/
			else if(pType == -7157){CpBattleTactics.RESP_SHUAIFU_ZHANFA_SHU_FANG_INFO(dis);}
			else if(pType == -7158){CpBattleTactics.RESP_SHUAIFU_GAIN_ZHANFA_BOOKS(dis);}
			else if(pType == -7154){CpBattleTactics.respBooksConvert(dis);}
			/** ************************************帅府[End] **************************************/
			/**战斗模拟器[start]*/
			else if(pType == -7153){
				BattleSimulator.respStartBattle(dis);
			}
			/**战斗模拟器[end]*/
			else if(pType == -7152){
				CpGGZJ.respGGZJInfo(dis);
			}else if(pType == -7151){
				CpGGZJ.respGo(dis);
			}else if(pType == -7150){
				CpGGZJ.respConfirm(dis);
			}else if(pType == -7149){
				CpGGZJ.respCancle(dis);
			}
			else {
				// Unknown codes inside the first range are only logged. The stream is still closed
				// and false is returned.
				BaseUtil.println("未知响应数据包：pType=" + pType);
			}
		} else if (pType >= -24576 && pType <= -20481) {
			// Second range, with its own chain of handlers.
			if (pType == -24304) {
				CpZzz.reqLivePacketResult(dis);
			} else if (pType == -24279) {
				CpZzz.reqSetNewhandGuideInfResult(dis);
			} else if (pType == -24272) {
				CpRole.reqRoleStateListResult(dis);
			} else if (pType == -24271) {
				CpRole.reqRoleStatusSetResult(dis);
			} else if (pType == -24252) {
				CpRole.reqUseItemResult(dis);
			} else if (pType == -24245) {
				valneRen.gameHD.RoleManager.reqCountryGetSalaryResult(dis);
			} else if (pType == -24270) {
				valneRen.gameHD.RoleManager.reqRoleStatusListResult(dis);
			} else if (pType == -24224) {
				MallNew.loadMallGoods(dis);
			} else if (pType == -24222) {
				MallNew.reqBuyGoodResult(dis);
			} else if (pType == -24192) {
				valneRen.gameHD.RoleManager.respAchievementList(dis);
			} else if (pType == -24190) {
				valneRen.gameHD.RoleManager.respAchievementCont(dis);
			} else if (pType == -24189) {
				valneRen.gameHD.RoleManager.respNicknameList(dis);
			} else if (pType == -24186) {
				valneRen.gameHD.RoleManager.respAchieveShowCtrl(dis);
			} else if (pType == -24188) {
				valneRen.gameHD.RoleManager.respActivationNickname(dis);
			} else if (pType == -24185) {
				valneRen.gameHD.RoleManager.respGainAward(dis);
			} else if (pType == -24191) {
				MineAchieve.respHDAchieveNewDone(dis);
			} else if (pType == -23982) {
				CpGeneral.reqGeneralEquipCtrlResult(dis);
			} else if (pType == -23951) {
				CpGeneral.reqFamousList_CountryResult(dis);
			} else if (pType == -23949) {
				CpGeneral.reqFamousVisitResult(dis);
			} else if (pType == -22208) {
				CpActivity.respActivityList(dis);
			} else if (pType == -22207) {
				CpActivity.respActivityDetail(dis);
			} else {
				BaseUtil.println("未知响应数据包：pType=" + pType);
			}
		} else {
			// Codes outside every handled range are logged and discarded.
			BaseUtil.println("未知响应数据包：pType=" + pType);
		}
		// Every packet that reaches the open call is closed here, including unknown and ignored
		// codes. If a handler throws, this line is skipped.
		BaseIO.closeDis(dis);
		// False means a body packet was dispatched, as opposed to an intercepted status code.
		return false;
	}
}
