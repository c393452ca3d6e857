/*
 * Routes each server response to the client module that owns it, choosing the handler by the
 * signed 16-bit packet type. The codes -1 through -7 are status signals handled in place: they
 * show a tip, send the player back to a login page or exit, and return true without reading any
 * payload. Every other type first has its raw bytes and stream passed to BaseIO.openDis. It is
 * then matched against PacketType constants or a few literal values inside one of two numeric
 * bands and handed to a static handler that reads its own fields from dis. The stream is then
 * closed and false returned. State lives in static fields of the called classes, and several
 * branches check page status, client UI level or a module flag to choose between the LoginNew and
 * Login flows or between two readers.
 */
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
import valneRen.gameHD.cpData.CpCommon;

/**
 * Holds only the static dispatcher and declares no fields, so anything a response changes is
 * stored by the handler classes it calls.
 */
public class PacketExe {

	/**
	 * Dispatches a response packet to its handler. Returns true when the
	 * packet was an intercepted status code (negative values -1..-7), false
	 * otherwise.
	 */
	public static boolean packetExec(short pType, byte[] data, String dis) {
		// Three outcomes, chosen by client UI level and page status. At level 1 with the new login
		// page already showing, LoginNew is put back to STATUS 5 with service export code 3,
		// initServiceMain is called and sentence 2022 is shown. At level 1 on any other page, the
		// status switches to the new login, LoginNew is initialised, game pages are closed and the
		// same sentence is shown. Any other UI level calls PageMain.initExit with -1.
		if (pType == -1) {// 重复登陆
			if (GameManager.getClientUiLevel() == 1
					&& PageMain.getStatus() == PageMain.STATUS_LOGINNEW) {
				LoginNew.STATUS = 5;
				LoginNew.setServiceExport((byte) 3);
				LoginNew.initServiceMain();
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2022,
						"di_提示账号异常", null));
			} else {
				if (GameManager.getClientUiLevel() == 1) {
					PageMain.setStatus(PageMain.STATUS_LOGINNEW);
					LoginNew.init();
					// 关闭游戏相关的页面
					PageMain.exitGame();
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
							2022, "di_提示账号异常", null));
				} else {
					PageMain.initExit(-1);
				}
			}
			// Returning here happens before BaseIO.openDis, so a status code never has its payload
			// read, and BaseIO.closeDis at the end is not reached for it either.
			return true;
		} else if (pType == -3) {// 拦截协议
			// 断线的处理
			if (GameManager.getClientUiLevel() == 1
					&& PageMain.getStatus() == PageMain.STATUS_LOGINNEW) {
				// Same three-way handling as -1. On the new login page at level 1, LoginNew is
				// reset to STATUS 5 with export code 3 before initServiceMain runs, so that screen
				// starts from those values.
				LoginNew.STATUS = 5;
				LoginNew.setServiceExport((byte) 3);
				LoginNew.initServiceMain();
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2022,
						"di_提示账号异常", null));
			} else {
				// Level 1 clients outside the new login page are moved there and their game pages
				// closed. Other levels exit, and the only difference from -1 is the code -3 passed
				// to PageMain.initExit.
				if (GameManager.getClientUiLevel() == 1) {
					PageMain.setStatus(PageMain.STATUS_LOGINNEW);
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
			// -4 differs from -1 and -3 in two ways: the new login page can be left untouched, and
			// some web-platform clients close the page instead of switching to the in-game login.
			if (GameManager.getClientUiLevel() == 1
					&& PageMain.getStatus() == PageMain.STATUS_LOGINNEW) {
				// While LoginNew.STATUS is 1 nothing happens and no tip is shown. Any other status
				// is reset to 5 with export code 3 and gets the sentence-2022 tip, as for -1.
				if(LoginNew.STATUS != 1){
					LoginNew.STATUS = 5;
					LoginNew.setServiceExport((byte) 3);// 出错原因选用 3 异常
					LoginNew.initServiceMain();
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
							2022, "di_提示账号异常", null));
				}
			} else {
				if (GameManager.getClientUiLevel() == 1) {
					// On platform code 4, unless the channel id equals "gamebox" exactly, the
					// page's closeCurPage script is called through FlashNormalAPI with the message
					// and the in-game login switch is skipped. equals is called on getChannelId(),
					// so that value must be non-null on this path.
					if(BaseExt.getCurPatForm() == 4
							&& !Properties.getChannelId().equals("gamebox")){
						FlashNormalAPI.callJSMethod("closeCurPage", "账号异常，请重新登录!");
					}else{
						PageMain.setStatus(PageMain.STATUS_LOGINNEW);
						LoginNew.init();
						PageMain.exitGame();
						UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
								2022, "di_提示账号异常", null));
					}
				} else {
					// UI levels other than 1 exit with code -4, the same call -1 and -3 make with
					// their own codes.
					PageMain.initExit(-4);
				}
			}
			return true;
		} else if (pType == -2) {// 服务器已满
			// -2 never changes page status. UI level 1 only shows the server-full text; any other
			// level first calls Login.tipCancle and then shows the same text.
			if (GameManager.getClientUiLevel() == 1) {
				UtilAPI.initComTip("服务器已人满为患，请稍候再试或尝试其他服务器！");
			} else {
				Login.tipCancle();
				UtilAPI.initComTip("服务器已人满为患，请稍候再试或尝试其他服务器！");
			}
			return true;
		} else if (pType == -5) {
			// -5 closes game pages whatever the UI level or page status, then shows the IP-limit
			// tip. Unlike -1 to -4, it does not set the page status to a login state.
			PageMain.exitGame();
			UtilAPI.initComTip("同一个IP登录帐号过多或者帐号切换IP太频繁。请换个比较稳定的网络");
			return true;
		} else if (pType == -6) {
			// -6 and -7 both show the same generic failure tip and change no state.
			UtilAPI.initComTip("操作失败");
			return true;
		} else if (pType == -7) {
			UtilAPI.initComTip("操作失败");
			return true;
		}

		// From here on the packet is an ordinary response. BaseIO.openDis gets the raw bytes and
		// the stream before any handler reads dis, and every branch below falls through to
		// BaseIO.closeDis, including the logged unknown types.
		BaseIO.openDis(data, dis);

		// The main band is -32768..-24577 plus -8192..-4097, which as unsigned 16-bit values are
		// 0x8000..0x9FFF and 0xE000..0xEFFF. For example, -31946 lands in the first range and
		// -7672 in the second, so both are matched here. -24576..-20481 goes to the HD block
		// further down. Everything else, including all non-negative types and -20480..-8193, is
		// only logged.
		if ((pType >= -32768 && pType <= -24577)
				|| (pType >= -8192 && pType <= -4097)) {
			/** ************************************帐号身份校验与注册模块[Start] **************************************/
			if (pType == PacketType.RESP_ACCOUNT_LOGIN) {
				// Account login and character creation pick LoginNew at client UI level 1 and
				// Login at any other level. These branches, like registration and game login, pass
				// the raw byte array instead of the opened stream.
				if (GameManager.getClientUiLevel() == 1) {
					LoginNew.invokeAccountLoginResult(data);
				} else {
					Login.invokeAccountLoginResult(data);
				}
			} else if (pType == PacketType.RESP_CODE_LOGIN) {
				// Code-login results always go to Login and base-info results always go to
				// LoginNew, with no UI-level check, unlike the account-login branch above.
				Login.respCodeLogin(dis);
			} else if (pType == PacketType.RESP_LOGIN_BASEINFO) {
				LoginNew.respLoginBaseinfo(dis);
			} else if (pType == PacketType.RESP_FASTLOGIN) {// 防沉迷数据
				// The first byte is read and dropped. The next long becomes the session id held by
				// PacketBuffer, and the remaining bytes are parsed by FCM.ReadFCMData. The three
				// reads must keep this order to match the payload layout.
				BaseIO.readByte(dis);
				PacketBuffer.setsessionID(BaseIO.readLong(dis));
				FCM.ReadFCMData(dis);
			} else if (pType == PacketType.RESP_ACCOUNT_REG) {
				Login.initRegistResult(data);
			} else if (pType == PacketType.RESP_GAME_LOGIN) {
				Login.invokeLoginResult(data);
			} else if (pType == PacketType.RESP_CREATE_CHARACTOR) {
				if (GameManager.getClientUiLevel() == 1) {
					LoginNew.invokeCreatePlayerResult(data);
				} else {
					Login.invokeCreatePlayerResult(data);
				}
			}
			/** ************************************帐号身份校验与注册模块[End] **************************************/

			/** ************************************玩家模块[Start] **************************************/
			else if (pType == PacketType.RESP_CACHEMAPDATA) {
				// Map-cache packets, here and for city base infos, hand World the whole byte array
				// instead of the stream that has just been opened.
				World.flushWorldMap(data);
			} else if (pType == PacketType.RESP_COUNTRYINFO) {
				// The result code and entry type are both read before branching, so every handler
				// below starts at the same offset, just after these two bytes.
				byte resultCode = BaseIO.readByte(dis); // 结果码
				byte userEntr = BaseIO.readByte(dis); // 类型
				// On result 0, country data is loaded only when the entry type is not 1; a success
				// with entry type 1 reads nothing further. Any non-zero result goes to the
				// no-country handler, which is LoginNew's at UI level 1 on the new login page and
				// CountryManager's otherwise. The entry type is passed along in both cases.
				if (resultCode == 0) {
					// 接收国家成功 , 刷新国家数据
					if (userEntr != 1) {
						Country.loadCountry(dis);
					}
				} else { // 未加入国家
					if (GameManager.getClientUiLevel() == 1
							&& PageMain.getStatus() == PageMain.STATUS_LOGINNEW) {
						LoginNew.reqCountryInfoResult(dis, userEntr);
					} else {
						CountryManager.reqCountryInfoResult(dis, userEntr);
					}
				}
			} else if (pType == PacketType.RESP_COUNTRY_CHOOSE) {
				// While the page status is either login state, the choice result goes to LoginNew
				// at UI level 1 and to Login at other levels. Outside those two states,
				// CountryManager handles it regardless of UI level.
				if (PageMain.getStatus() == PageMain.STATUS_LOGIN
						|| PageMain.getStatus() == PageMain.STATUS_LOGINNEW) {
					if (GameManager.getClientUiLevel() == 1) {
						LoginNew.invokeChooseCountryResult(dis);
					} else {
						Login.invokeChooseCountryResult(dis);
					}
				} else {
					CountryManager.reqChooseCountryResult(dis);
				}
			} else if (pType == PacketType.RESP_COUNTRY_TECH_POINT_INFO) {
				// Country tech point info is read by CountryManager, separate from the per-fief
				// tech info that the Fief data class reads further down.
				CountryManager.respTechGetInfo(dis);
			} else if (pType == PacketType.RESP_CACHEMAPCITYBASEINFOS) {
				World.addCityFlushDatas(data);
			} else if (pType == PacketType.RESP_CITY_COORDINATE) {
				// World handles both the city coordinate answer and the list of cities under
				// attack, each from the stream.
				World.reqCityCoordinateResult(dis);
			} else if (pType == PacketType.RESP_FIGHTING_CITY) {
				World.reqFightingCityResult(dis);
			} else if (pType == PacketType.RESP_CHARATERS) {
				// Character list and selection results always go to the older Login flow, with no
				// UI-level check.
				Login.reqCharaterListResult(dis);
			} else if (pType == PacketType.RESP_SEL_CHARATER) {
				Login.reqSelCharaterResult(dis);
			} else if (pType == PacketType.RESP_FLUSH_ROLE_RESOURCE) {
				// Role resource refreshes go straight to the Role data class rather than to
				// RoleManager.
				Role.reqFlushRoleResourceResult(dis);
			} else if (pType == PacketType.RESP_DEPOT) { // 请求主将背包
				// The depot is parsed in every case. Login.reqOtherBaseInfoResult is called
				// afterwards, and only while Login.isReqOtherBaseInfo reports true, so it always
				// runs after the depot data is in place.
				Depot.loadDepot(dis);
				if (Login.isReqOtherBaseInfo()) {
					Login.reqOtherBaseInfoResult();
				}
			} else if (pType == PacketType.RESP_ITEMMALLGOODS) {
				// 获取商城列表
				FiefManager.reqItemMallGoodsResult(dis);
			} else if (pType == PacketType.RESP_BUYITEM) {
				// 购买商城物品
				FiefManager.buyMallGoodResult(dis);
			} else if (pType == PacketType.RESP_THING_DROP) { // 遗弃物品
				// Item drops are answered by the valneRen.game RoleManager, which is the
				// RoleManager imported by simple name in this file.
				RoleManager.reqThingDropResult(dis);
			} else if (pType == PacketType.RESP_LIVEPACKET) {
				// 心跳
				PageMain.resetLiveCount();
				// The live counter is reset and the live time refreshed before any body byte is
				// read, so both happen even when the rest of the heartbeat carries no update.
				PageMain.flushLiveTime();
				int curPageStatus = PageMain.getStatus();

				boolean updateRoleAssets = false;
				// The update flag byte is read only when the page status is above 4. At status 4
				// or below nothing in the body is read, and the stream is closed as is. At status
				// 5 with a flag of 1 the whole sequence below is parsed; with a flag of 0 the
				// handler stops after that one byte.
				if (curPageStatus > 4) {
					updateRoleAssets = BaseIO.readByte(dis) == 1;
				}
				if (updateRoleAssets) {
					// From here the fields are read strictly in wire order, one handler after
					// another on the same stream. Adding, removing or reordering any read shifts
					// every later field, including the fiefdom list at the end.
					Role.flushRoleInfo(dis);
					Country.flushCountryInfo(dis);
					Chat.recieveMSG(dis); // 请求聊天信息返回

					// Message loading sits between chat and task updates in the stream, so it must
					// stay after Chat.recieveMSG and before TaskManage.loadTaskUpdateInfo.
					MessageManage.loadMsg(dis, 0, false);

					TaskManage.loadTaskUpdateInfo(dis);

					// 福利活动
					FrontUI.isShowBenefitHongdian = BaseIO.readBoolean(dis);
					// The boolean after the benefit flag is read and discarded only to keep the
					// stream aligned. The same happens after the consumption flag.
					BaseIO.readBoolean(dis);
					// The red-dot update times use the local clock from BaseUtil.getCurTime, not a
					// value from the packet.
					FrontUI.hongdian_benefit_updateTime = BaseUtil.getCurTime();

					FrontUI.isShowConsumptionHongdian = BaseIO.readBoolean(dis);
					BaseIO.readBoolean(dis);
					FrontUI.hongdian_consumption_updateTime = BaseUtil
							.getCurTime();

					// 兵数据
					Fief.flushSoldierInfo(dis);
					// 城池数据
					Fief.flushGarrisonInfo(dis);
					// The warning string comes before the notice string, and each is passed to
					// World exactly as read.
					String topWarn = BaseIO.readUTF(dis);
					World.addTopWarnMsg(topWarn);

					String topNotice = BaseIO.readUTF(dis);
					World.addTopNotice(topNotice);

					// 行军
					if (BaseIO.readBoolean(dis)) {
						// A true flag reloads every army action from the stream. A false flag
						// refreshes only expedition statuses and then garrison states, in that
						// order, each reading its own part of the body.
						ArmyAction.loadAllActions(dis);
					} else {
						ArmyAction.flushExpeditionStatus(dis);
						ArmyAction.flushGarrisionStates(dis);
					}

					// The boolean sets City's need-update flag as received; the city data itself
					// is not read here.
					City.setIsNeedUpdate(BaseIO.readBoolean(dis));

					// The long read here replaces PageMain's current time, so later time-based
					// displays use the packet's value rather than the local clock.
					PageMain.setCurTime(BaseIO.readLong(dis));

					// 目前已完成成就
					boolean finsihAchievement = BaseIO.readBoolean(dis);
					// The finished-achievement flag is stored on TaskManage, where other screens
					// can read it.
					TaskManage.setFinsihChievement(finsihAchievement);

					// 玩家是否有所限制
					Player.setRetrict(BaseIO.readBoolean(dis));
					// Player fields follow in a fixed order: restriction flag, FCM state byte,
					// then FCM tip text.
					Player.setFCMState(BaseIO.readByte(dis));
					Player.setFCMTip(BaseIO.readUTF(dis));
					// 副本章节百分比
					GameCopyer.setFBCurChapterPercent(BaseIO.readByte(dis));
					// 将要征服图标索引
					GameCopyer.setFBCurChtIcon(BaseIO.readShort(dis));
					// 将要征服小节
					GameCopyer.setFBCurSection(BaseIO.readShort(dis));

					// Customer-service list status is read by MessageManage from the middle of the
					// heartbeat body, separate from the full service mail lists handled later.
					MessageManage.RespLiveCsListStatus(dis);

					// The grow-up switch goes to the gameHD GeneralManager, not to the game
					// GeneralManage used by the general branches.
					GeneralManager.SetGrowUpSwitch(BaseIO.readByte(dis));

					// 竞技场未读record数
					ArenaManage.SetUnreadNum((short) BaseIO.readByte(dis));

					// Account limit info reads its own fields between the arena count and the
					// challenge red-dot byte.
					Account.updateLimitInfo(dis);
					// 判断是否要显示挑战按钮红点
					FrontUI.isShowHongdian_challenge = (BaseIO.readByte(dis) == 1);
					// 战法当前经验和可用书籍数量接收
					Mansion.ReadCurZhanfaExpAndSP(dis);
					// 封邑信息数据
					int feofLen = BaseIO.readInt(dis);
					// The fiefdom data is a count followed by that many pairs of long id and int
					// rate. With a count of 2 the loop reads long, int, long, int and passes
					// arrays of length 2. A count of 0 passes two empty arrays to
					// World.resetFiefdom. A negative count makes the array allocation throw
					// NegativeArraySizeException.
					long[] feofIdsTmp = new long[feofLen];
					int[] feofProRateTmp = new int[feofLen];
					for (int i = 0; i < feofLen; i++) {
						feofIdsTmp[i] = BaseIO.readLong(dis);
						feofProRateTmp[i] = BaseIO.readInt(dis);
					}
					// Ids and rates arrive as parallel arrays: index i of one belongs with index i
					// of the other.
					World.resetFiefdom(feofIdsTmp, feofProRateTmp);
					// 更新挑战时间
					FrontUI.hongdian_challenge_updateTime = BaseUtil
							.getCurTime();
				}
			}
			else if (pType == PacketType.RESP_SENDMESSAGE) {
				// Chat send results and receive-style settings both go to Chat; the chat messages
				// themselves arrive inside the heartbeat.
				Chat.reqSendMSGResult(dis);
			} else if (pType == PacketType.RESP_MSG_RECIEVE_STYLE) {
				Chat.reqSetMsgRecieveStyleResult(dis);
			} else if (pType == PacketType.RESP_ACT_ITEM_LIST) {
				Item.loadActItemLists(dis);
			} else if (pType == PacketType.RESP_GOLD_INFO) {
				// Gold info is handled by MallNew even though it sits in the main band; MallNew
				// also reads the HD mall types further down.
				MallNew.RESP_GOLD_INFO(dis);
			}

			else if (pType == PacketType.RESP_SET_SOLDIER_TYPE_SKIN) {
				SoldierSkinSet.respReplaceSkin(dis);
			}

			else if (pType == PacketType.RESP_FORCEMAP_DATA) {
				// Force map data and force map city answers are both read by World.
				World.respForceMapData(dis);
			} else if (pType == PacketType.RESP_FORCEMAP_CITY) {
				World.respForceMapCity(dis);
			}

			/**
			 * ************************************玩家详细信息查询[Start]
			 * **************************************
			 */
			else if (pType == PacketType.RESP_ROLE_STATUS_LIST) {
				// Role status list and status set in the main band go to the game RoleManager; the
				// HD block has its own role status types handled by CpRole and the gameHD
				// RoleManager.
				RoleManager.reqRoleStatusListResult(dis);
			} else if (pType == PacketType.RESP_ROLE_STATUS_SET) {
				RoleManager.reqRoleStatusSetResult(dis);
			} else if (pType == PacketType.RESP_USEITEM) {
				RoleManager.reqUseItemResult(dis);
			} else if (pType == PacketType.RESP_ROLE_ALL_BASEINFO) {
				// Full role base info and the country-exchange tip are read by CountryManager, not
				// RoleManager.
				CountryManager.reqRoleAllBaseInfoResult(dis);
			} else if (pType == PacketType.RESP_ROLE_COUNTRY_EXCHANGE_TIP) {
				CountryManager.reqRoleCountryExchangeTipResult(dis);
			} else if (pType == PacketType.RESP_ROLE_RENAME) {
				RoleManager.reqRoleRenameResult(dis);
			} else if (pType == PacketType.RESP_ROLE_MODIFY_HEAD) {
				// The fully qualified name is required because the simple name RoleManager in this
				// file resolves to the imported valneRen.game.RoleManager.
				valneRen.gameHD.RoleManager.reqRoleReChangeHeadResult(dis);
			}
			/** ************************************玩家详细信息查询[End] **************************************/

			/** ************************************排行榜[Start] **************************************/
			else if (pType == PacketType.RESP_RANK_ROLE) {
				// Every ranking type goes to TopListView, each through its own reader method.
				TopListView.reqRoleRankListResult(dis);
			} else if (pType == PacketType.RESP_RANK_GENERAL) {
				TopListView.reqGeeneralRankListResult(dis);
			} else if (pType == PacketType.RESP_RANK_COUNTRY) {
				TopListView.reqCountryRankListResult(dis);
			} else if (pType == PacketType.RESP_RANK_COUNTRY_CORPS) {
				TopListView.reqCountryCorpsRankListResult(dis);
			} else if (pType == PacketType.RESP_RANK_INTERNAL) {
				TopListView.reqInternalRankListResult(dis);
			} else if (pType == PacketType.RESP_RANK_GGZJ) {
				TopListView.respRankList_ggzj(dis);
			}
			/** ************************************排行榜[End] **************************************/

			/** ************************************封地[Start] **************************************/
			else if (pType == PacketType.RESP_FIEF_RENAME) {
				// Fief rename through fief info results are read by FiefManager. The research,
				// tech and build info types at the end of this section go to the Fief data class
				// instead.
				FiefManager.fiefReNameResult(dis);
			} else if (pType == PacketType.RESP_FIEF_COINADD) {
				FiefManager.coinAddResult(dis);
			} else if (pType == PacketType.RESP_FIEF_FOODADD) {
				FiefManager.foodAddResult(dis);
			} else if (pType == PacketType.RESP_FIEF_BUILDQUEUEADD) { // 增加建造队列
				FiefManager.buildQueueAddResult(dis);
			} else if (pType == PacketType.RESP_FIEF_MOVE_COUNTRYCITYS) {
				FiefManager.fiefMoveAbleCitysResult(dis);
			} else if (pType == PacketType.RESP_FIEF_BUILDUPDATE) {
				FiefManager.buildUpdateResult(dis);
			} else if (pType == PacketType.RESP_FIEF_BUILDUPDATELIST) {
				FiefManager.buildUpdateResultList(dis);
			} else if (pType == PacketType.RESP_FIEF_BUILDSPEEDUP) {
				FiefManager.buildSpeedUpResult(dis);
			} else if (pType == PacketType.RESP_FIEF_TECHSPEEDUP) {
				FiefManager.techSpeedUpResult(dis);
			} else if (pType == PacketType.RESP_FIEF_BUILCOMPLETEREMOVE) {
				FiefManager.buildCompleteRemoveResult(dis);
			} else if (pType == PacketType.RESP_SOLDIER_RECRUIT) {
				// Normal recruitment and average recruitment have separate result readers on
				// FiefManager.
				FiefManager.soldierRecruitResult(dis);
			} else if (pType == PacketType.RESP_AVERAGE_RECRUIT) {
				FiefManager.soldierAverageRecuitResult(dis);
			} else if (pType == PacketType.RESP_TECH_RESEARCH) {
				FiefManager.techResearchResult(dis);
			} else if (pType == PacketType.RESP_SOLDIER_RECRUIT_SPEEDUP) {
				FiefManager.soldierRecruitSpeedupResult(dis);
			} else if (pType == PacketType.RESP_SOLDIER_RECRUIT_CANCLE) {
				FiefManager.soldierRecruitCancleResult(dis);
			} else if (pType == PacketType.RESP_TECH_RESEARCH_CANCLE) {
				FiefManager.techResearchCancleResult(dis);
			} else if (pType == PacketType.RESP_SOLDIER_DISSOLVE) {
				FiefManager.soldierDissolveResult(dis);
			} else if (pType == PacketType.RESP_FIEF_GARRISON_LIST) {
				FiefManager.reqGarrisonListResult(dis);
			} else if (pType == PacketType.RESP_FIEF_MOVE) {
				FiefManager.fiefMoveResult(dis);
			} else if (pType == PacketType.RESP_FIEF_REMOVE) {
				FiefManager.fiefRemoveResult(dis);
			} else if (pType == PacketType.RESP_FIEF_GARRISON) {
				FiefManager.fiefGarrisonResult(dis);
			} else if (pType == PacketType.RESP_FIEF_FORCEEXPEL) {
				FiefManager.fiefForceExpelResult(dis);
			} else if (pType == PacketType.RESP_HURTSOLDIER_CURE) {
				FiefManager.hurtSoldierCureResult(dis);
			} else if (pType == PacketType.RESP_HURTSOLDIER_CURE_INFO) {
				FiefManager.reqHurtSoldierCurePreInfoResult(dis);
			} else if (pType == PacketType.RESP_HURTSOLDIER_DISSOLVE) {
				FiefManager.hurtSoldierDissolveResult(dis);
			} else if (pType == PacketType.RESP_FIEF_INFO) {
				FiefManager.reqFiefInfoResult(dis);
			} else if (pType == PacketType.RESP_TECH_RESEARCH_INFO) {
				// These three info types are read by the Fief data class rather than FiefManager.
				Fief.reqTechResearchInfoResult(dis);
			} else if (pType == PacketType.RESP_TECH_INFO) {
				Fief.respTechInfoResult(dis);
			} else if (pType == PacketType.RESP_BUILD_INFO) {
				Fief.reqBuildInfoResult(dis);
			}
			/** ************************************封地[End] **************************************/

			/** ************************************武将[Start] **************************************/
			else if (pType == PacketType.RESP_GENERAL_FLUSHLIST) {
				// Most general results go to GeneralManage. A few types in this section go to
				// other classes: EquipLianhun, the gameHD GeneralManager, General and RoleManager.
				GeneralManage.generalFlushListResult(dis);
			} else if (pType == PacketType.RESP_GENERAL_RECRUIT) { // 抽取武将
				GeneralManage.generalRecruitResult(dis);
			} else if (pType == PacketType.RESP_GENERAL_RENAME) { // 更名
				GeneralManage.generalRenameResult(dis);
			} else if (pType == PacketType.RESP_GENERAL_LIST) { // 请求武将数据包
				// Generals load only when the status byte is 0 and the type byte is 0 or 1. A
				// non-zero status stops after that first byte; a status of 0 with any other type
				// reads two bytes and loads nothing.
				if (BaseIO.readByte(dis) == 0) { // 完成
					byte generalType = BaseIO.readByte(dis);
					if (generalType == 0 || generalType == 1) {
						General.loadGenerals(generalType, dis);
					}
				}
			} else if (pType == PacketType.RESP_DEPOT_SPACE_UP) {
				// Depot space increases are answered by RoleManager, although they are grouped
				// with the general types.
				RoleManager.reqDepotSpaceUpResult(dis);
			} else if (pType == PacketType.RESP_GENERAL_PRACTICE) {
				GeneralManage.generalPracticeResult(dis);
			} else if (pType == PacketType.RESP_GENERAL_THROW) {
				GeneralManage.generalThrowResult(dis);
			} else if (pType == PacketType.RESP_GENERAL_REGAIN) {
				GeneralManage.generalREgainResult(dis);
			} else if (pType == PacketType.RESP_GENERAL_RESETPOINT) {
				GeneralManage.generalResetPoint(dis);
			} else if (pType == PacketType.RESP_GENERAL_INCREASEFEALTY) {
				GeneralManage.generalIncreaseFealtyResult(dis);
			} else if (pType == PacketType.RESP_GENERAL_ADDPOTPOINT) {
				GeneralManage.generalAddPointResult(dis);
			} else if (pType == PacketType.RESP_GENERAL_ADDEXP) {
				GeneralManage.generalAddExpResult(dis);
			} else if (pType == PacketType.RESP_GENERAL_ADDHEALTH) {
				GeneralManage.generalAddHealthResult(dis);
			} else if (pType == PacketType.RESP_GENERAL_WITHSOLDIER) {
				GeneralManage.generalWithSoldierResult(dis);
			} else if (pType == PacketType.RESP_GENERAL_PRACTICE_NEEDINFO) {
				GeneralManage.reqGeneralPracticeNeedInfoResult(dis);
			} else if (pType == PacketType.RESP_GENERAL_PRACTICE_CANCEL) {
				GeneralManage.reqGeneralPracticeCancelResult(dis);
			} else if (pType == PacketType.RESP_GENERAL_EQUIP_CTRL) { // 武将装备控制器
				GeneralManage.reqGeneralEquipCtrlResult(dis);
			} else if (pType == PacketType.RESP_GENERAL_EQUIP_INFO) {
				GeneralManage.reqGeneralEquipInfoResult(dis);
			} else if (pType == PacketType.RESP_GENERAL_EQUIP_LEVELUP) {
				GeneralManage.reqGeneralEquipLevelupReuslt(dis);
			} else if (pType == PacketType.RESP_GENERAL_EQUIP_LIANHUN_MATERIALINFO) {
				// The three lianhun types go to EquipLianhun; the other equipment results go to
				// GeneralManage.
				EquipLianhun.respLianhunMaterialInfo(dis);
			} else if (pType == PacketType.RESP_GENERAL_EQUIP_LIANHUN) {
				EquipLianhun.respLianhun(dis);
			} else if (pType == PacketType.RESP_GENERAL_EQUIP_LIANHUN_RULE) {
				EquipLianhun.respRule(dis);
			} else if (pType == PacketType.RESP_GENERAL_SKILL_INFO) {
				GeneralManage.reqGeneralSkillInfoResult(dis);
			} else if (pType == PacketType.RESP_GENERAL_SKILL_CTRL) {
				GeneralManage.reqGeneralSkillCtrlResult(dis);
			} else if (pType == PacketType.RESP_GENERAL_FAMOUS_SEARCH) { // 名将查访
				GeneralManage.reqFamousSearchResult(dis);
			} else if (pType == PacketType.RESP_GENERAL_FAMOUS_BUY) { // 名将购买
				GeneralManage.reqFamousBuyResult(dis);
			} else if (pType == PacketType.RESP_OWN_FAMOUS_LIST) {
				GeneralManage.reqOwnFamousList(dis);
			} else if (pType == PacketType.RESP_GENERAL_GROW_UP) {
				// GeneralManager here is the gameHD class; it differs by one letter from
				// GeneralManage used by the surrounding branches.
				GeneralManager.respGrowUPresult(dis);
			} else if (pType == PacketType.RESP_GENERAL_CHANGETEAM) { // 新队伍设置
				// Team changes go straight to the General data class, which replaces the team data
				// from the stream.
				General.loadGeneralTeam(dis);
			} else if (pType == PacketType.RESP_GENERAL_FAMOUS_DETAIL) {
				GeneralManage.reqFamousDetailResult(dis);
			} else if (pType == PacketType.RESP_GENERAL_FAMOUS_LIST) {
				GeneralManage.reqGeneralFamousListResult(dis);
			} else if (pType == PacketType.RESP_GENERAL_USEITEM) {// 武将修身
				GeneralManage.reqGeneralUseItemResult(dis);
			}
			/** ************************************武将[End] **************************************/

			/** ************************************俘虏[Start] **************************************/
			else if (pType == PacketType.RESP_PRISONER_LURE) {
				// Every prisoner action result is read by FiefManager.
				FiefManager.prisonerLureResult(dis);
			} else if (pType == PacketType.RESP_PRISONER_GIVEUP) {
				FiefManager.prisonerGiveUpResult(dis);
			} else if (pType == PacketType.RESP_PRISONER_RELEASE) {
				FiefManager.prisonerReleaseResult(dis);
			} else if (pType == PacketType.RESP_PRISONER_SAVE) {
				FiefManager.prisonerSaveResult(dis);
			} else if (pType == PacketType.RESP_PRISONER_CTRL_INFO) {
				FiefManager.reqPrisonerCtrlInfoResult(dis);
			} else if (pType == PacketType.RESP_BATH_ADDARMY) {
				// Although grouped with the prisoner types, batch army addition is handled by
				// Expedition.
				Expedition.reqBathAddArmyResult(dis);
			}
			/** ************************************俘虏[End] **************************************/

			/** ************************************城池[Start] **************************************/
			else if (pType == PacketType.RESP_CITY_APPLY_FIEF) { // 征收申请结果
				// Most city results go to CityManager. The role-related city lists and the clan,
				// brother and relation controls go to FriendManage.
				CityManager.ReqApplyFiefResult(dis);
			} else if (pType == PacketType.RESP_CITY_ROLE_LIST) {
				CityManager.reqCityRoleListResult(dis);
			} else if (pType == PacketType.RESP_CITY_CONNECT_CITY) {
				CityManager.reqCityConnectCityResult(dis);
			} else if (pType == PacketType.RESP_ROLEINFO) {
				// A type byte of 0 sends the rest of the body to Role.loadRole. Any non-zero value
				// sends it to FriendManage.reqRoleInfoResult.
				byte typeReq = BaseIO.readByte(dis);
				if (typeReq == 0) {
					Role.loadRole(dis);
				} else {
					FriendManage.reqRoleInfoResult(dis);
				}
			} else if (pType == PacketType.RESP_ROLE_CITY_LIST) {
				// A role's city list is read by FriendManage, not CityManager.
				FriendManage.reqRoleCityListResult(dis);
			} else if (pType == PacketType.RESP_CITY_FIEFLIST) { // 城内封地列表
				// The leading city-type byte picks the reader: 0 for CityManager, 1 for
				// Expedition. Any other value leaves the list unread.
				byte cityType = BaseIO.readByte(dis);
				if (cityType == 0) {
					CityManager.reqCityFiefListResult(dis);
				} else if (cityType == 1) {
					Expedition.reqCityFiefListResult(dis);
				}
			} else if (pType == PacketType.RESP_CITY_REPAIR) { // 城池修复
				CityManager.repairResult(dis);
			} else if (pType == PacketType.RESP_CITY_REPAIR_RANK) {
				CityManager.repairRankResult(dis);
			} else if (pType == PacketType.RESP_CITY_ATT_DEF_ADD_INFO) {
				CityManager.reqCityAttDefAddInfoResult(dis);
			} else if (pType == PacketType.RESP_CITY_MODIFY_NOTICE) {
				CityManager.reqModifyNoticeResult(dis);
			} else if (pType == PacketType.RESP_ROLE_FIEF_LIST) {
				// Same pattern for a role's fief list: 0 goes to FriendManage, 1 to Expedition,
				// and other values read nothing more.
				byte reqCityType = BaseIO.readByte(dis);
				if (reqCityType == 0) {
					FriendManage.reqRoleFiefListResult(dis);
				} else if (reqCityType == 1) {
					Expedition.reqEnemyFiefListResult(dis);
				}
			} else if (pType == PacketType.RESP_CITY_GARRISONLIST) {
				CityManager.reqCityGarrisonListResult(dis);
			} else if (pType == PacketType.RESP_ACT_CLANCTRL) { // 结拜控制器请求返回
				// Clan, brother, role-relation and country-member controls are all read by
				// FriendManage.
				FriendManage.reqActClanCtrlResult(dis);
			} else if (pType == PacketType.RESP_ACT_BROTHER_CTRL) {
				FriendManage.ReqActBrotherCtrlResult(dis);
			} else if (pType == PacketType.RESP_ACTROLERELATION) {
				FriendManage.reqActRoleRelationResult(dis);
			} else if (pType == PacketType.RESP_COUNTRY_MEMBER_CTRL) {
				FriendManage.reqCountryMemberCtrlResult(dis);
			} else if (pType == PacketType.RESP_CITY_GARRISON) { // 城内驻扎详细信息
				CityManager.reqCityGarrisonResult(dis);
			} else if (pType == PacketType.RESP_CITY_INFO) {
				CityManager.reqCityInfoResult(dis);
			} else if (pType == PacketType.RESP_CITY_FORCEEXPEL) {
				CityManager.reqCityForceExpelResult(dis);
			} else if (pType == PacketType.RESP_CITY_FORCERECALL) {
				CityManager.reqCityForceRecallResult(dis);
			} else if (pType == PacketType.RESP_CITY_FIEF_EXPEL) {
				CityManager.reqCityFiefExpelResult(dis);
			} else if (pType == PacketType.RESP_CITY_TRAIT_INFO) {
				CityManager.reqCityTraitInfoResult(dis);
			} else if (pType == PacketType.RESP_CITY_TRAIT_LEVELUP) {
				CityManager.reqCityTraitLevelUpResult(dis);
			} else if (pType == PacketType.RESP_CITY_RESET_TAX) {
				CityManager.reqCityResetTaxResult(dis);
			} else if (pType == PacketType.RESP_CITY_CHANGESHOWRESIDEPERMISSION) {
				CityManager.reqCityChangeShowResidePermissionResult(dis);
			} else if (pType == PacketType.RESP_CITY_YIELD) {
				// Yield and collection results, including the country collect info and collect
				// types, stay with CityManager.
				CityManager.reqCityYield(dis);
			} else if (pType == PacketType.RESP_CITY_COLLECTION) {
				CityManager.reqCityCollectionResult(dis);
			} else if (pType == PacketType.RESP_CITY_COUNTRY_COLLECT_INFO) {
				CityManager.reqCityCountryCollectInfoResult(dis);
			} else if (pType == PacketType.RESP_CITY_COUNTRY_COLLECT) {
				CityManager.reqCityCountryCollectResult(dis);
			} else if (pType == PacketType.RESP_CITYOWNER_CAMPAIGN_INFO) {
				// The four city-owner campaign types each have their own CityManager reader.
				CityManager.reqCityOwnerCampaignInfoResult(dis);
			} else if (pType == PacketType.RESP_CITYOWNER_CAMPAIGN_CTRL) {
				CityManager.reqCityOwnerCampaignCtrlResult(dis);
			} else if (pType == PacketType.RESP_CITYOWNER_CAMPAIGN_ROLEINFO) {
				CityManager.reqCityOwnerRoleCampaignInfo(dis);
			} else if (pType == PacketType.RESP_CITYOWNER_CAMPAIGN_ROLELIST) {
				CityManager.reqCityOwnerCampaignRoleListResult(dis);
			}
			/** ************************************城池[End] **************************************/

			/** ************************************远征[Start] **************************************/
			else if (pType == PacketType.RESP_THIEF_LIST) {
				// Thief, resource, expedition, detection and favourite-space results are all read
				// by Expedition.
				Expedition.reqThiefListResult(dis);
			} else if (pType == PacketType.RESP_THIEF_CAPTAIN_LIST) {
				Expedition.reqThiefCaptainListResult(dis);
			} else if (pType == PacketType.RESP_RESOURCE_LIST) {
				Expedition.reqResourceListResult(dis);
			} else if (pType == PacketType.RESP_EXPEDITION_PRE_INFO) {
				Expedition.expeditionPreTipInfoResult(dis);
			} else if (pType == PacketType.RESP_EXPEDITION) {
				Expedition.expeditionResult(dis);
			} else if (pType == PacketType.RESP_EXPEDITION_FORCE_RECALL) {
				Expedition.forceRecallResult(dis);
			} else if (pType == PacketType.RESP_EXPEDITION_CHANGE_STRATEGY) {
				Expedition.changeStrategyResult(dis);
			} else if (pType == PacketType.RESP_EXPEDITION_SPEEDUP) {
				Expedition.expeditionSpeedUpResult(dis);
			} else if (pType == PacketType.RESP_ENEMY_COUNTRY_LIST) {
				Expedition.reqEnemyCountryListResult(dis);
			} else if (pType == PacketType.RESP_COUNTRY_CITY_LIST) {
				Expedition.reqEnemyCountryCityListResult(dis);
			} else if (pType == PacketType.RESP_CITY_FIEFLIST) {
				Expedition.reqCityFiefListResult(dis);
			} else if (pType == PacketType.RESP_ROLE_ENEMY_LIST) {
				Expedition.reqEnemyListResult(dis); // 存在遗迹
			} else if (pType == PacketType.RESP_ROLE_FIEF_LIST) {
				Expedition.reqEnemyFiefListResult(dis);// 存在封地
			} else if (pType == PacketType.RESP_ADD_FAVORITE_SPACE) {
				Expedition.ReqAddFavoriteSpaceResult(dis);
			} else if (pType == PacketType.RESP_EXPEDITION_LAST_ATT_FIEF_LIST) {
				Expedition.reqLastAttFiefListResult(dis);
			} else if (pType == PacketType.RESP_FAVORITE_SPACE) {
				Expedition.reqGetFavoriteSpaceResult(dis);
			} else if (pType == PacketType.RESP_DETECT_CONSUME) {
				Expedition.reqDetectConsumeResult(dis);
			} else if (pType == PacketType.RESP_DETECT) {
				Expedition.reqDetectResult(dis);
			} else if (pType == PacketType.RESP_EXPEDITION_CITY_LIST) {
				Expedition.ReqExpeditionAttCityListResult(dis);
			} else if (pType == PacketType.RESP_EXPEDITION_LAST_ATT_CITY_LIST) {
				Expedition.reqLastAttCityListResult(dis);
			} else if (pType == PacketType.RESP_EXPEDITION_LAST_GARRISON_LIST) {
				Expedition.reqLastGarrisonListResult(dis);
			} else if (pType == PacketType.RESP_EXPEDITION_GARRISON_EDGE_CITYS) {
				Expedition.reqEdgeCitysResult(dis);
			} else if (pType == PacketType.RESP_EXPEDITION_OWN_RESOURCE_LIST) {
				Expedition.reqOwnMinesResult(dis);
			} else if (pType == PacketType.RESP_RESOURCE_GIVEUP) {
				Expedition.reqGiveUpResourceResult(dis);
			} else if (pType == PacketType.RESP_CITY_AWORD) {
				Expedition.reqCityAttAwordResult(dis);
			} else if (pType == -31946) {
				CityManager.reqCityTotemCtrlResult(dis);
			} else if (pType == -31947) {
				CityManager.reqCityTotemInfoResult(dis);
			}
			/** ************************************远征[End] **************************************/

			/** ************************************军队行军[Start] **************************************/
			else if (pType == PacketType.RESP_ARMYACTION) {
				// Army action results and the army filter are both read by ArmyActionManage.
				ArmyActionManage.reqArmyActionResult(dis);
			} else if (pType == PacketType.RESP_FILTERARMY) {
				ArmyActionManage.RESP_FILTERARMY(dis);
			}
			/** ************************************军队行军[End] **************************************/

			/** ************************************信息管理[Start] **************************************/
			else if (pType == PacketType.RESP_CHECKMAIL) {
				// Mail deletion results go to MessageManage's general message-control reader.
				MessageManage.reqCheckMsgResult(dis);
			} else if (pType == PacketType.RESP_DELMAIL) {
				MessageManage.reqCtrlMsgResult(dis);
			} else if (pType == PacketType.RESP_SENDMAIL) {
				MessageManage.reqSendMsgResult(dis);
			} else if (pType == PacketType.RESP_SENDLETTERDATA) {
				MessageManage.reqSendLetterResult(dis);
			} else if (pType == PacketType.RESP_CHECK_COURSEOFCOMBAT) {
				// This combat-course reader is shared with the hurdle-process type handled further
				// down.
				MessageManage.reqCheckCourseOfCombatResult(dis);
			} else if (pType == PacketType.RESP_SOCIAL_LAST_MAIL_ROLES) {
				MessageManage.reqLastMailRolesResult(dis);
			} else if (pType == PacketType.RESP_CHECK_FIGHTRESULT) {
				MessageManage.reqFightResultResult(dis);
			}
			/** ************************************信息管理[End] **************************************/

			/** ************************************任务系统[Start] **************************************/
			else if (pType == PacketType.RESP_FLUSHTASKLIST) {
				// Task types mix three readers: TaskManage for the task list, details, awards and
				// activity tasks; CpBenefit and CpConsumption for their lists and details; and
				// ShowTaskGainLog for the gain log.
				TaskManage.reqFlushTaskListResult(dis);
			} else if (pType == PacketType.RESP_BENEFITLIST) {
				CpBenefit.respBenefitList(dis);
			} else if (pType == PacketType.RESP_CHECKTASK) {
				TaskManage.reqTaskInfoResult(dis);
			} else if (pType == PacketType.RESP_CONSUMPTION_LIST) {
				CpConsumption.respConsumptionList(dis);
			} else if (pType == PacketType.RESP_GAINATASKWARD) {
				TaskManage.reqGainAward(dis);
			} else if (pType == PacketType.RESP_ACTIVITYTASK) {
				TaskManage.respActivityTask(dis);
			} else if (pType == PacketType.RESP_BENEFIT_TASK_DETAIL) {
				CpBenefit.respDetail(dis);
			} else if (pType == PacketType.RESP_TASK_GAIN_LOG) {
				ShowTaskGainLog.respTaskGainLog(dis);
			} else if (pType == PacketType.RESP_CONSUMPTION_TASK_DETAIL) {
				CpConsumption.respDetail(dis);
			}
			/** ************************************任务系统[End] **************************************/

			/** ************************************战斗系统[Start] **************************************/
			else if (pType == PacketType.RESP_BATTLEINFO) {
				// Battle data goes to Battle. The three fight-info variants each go to their own
				// Fight loader and are never routed to one another.
				Battle.loadBattle(dis);
			} else if (pType == PacketType.RESP_FIGHTINFO) {
				Fight.loadBattleInfo(dis);
			} else if (pType == PacketType.RESQ_FIGHTINFO_BAT) {
				Fight.loadBatBattleInfo(dis);
			} else if(pType == PacketType.RESQ_FIGHTINFO_BAT_162){//双队攻城
				Fight.loadBatBattleInfo162(dis);
			}else if (pType == PacketType.RESP_FIGHT_SELECT_ATT_AIM) {
				Fight.reqSelectAttAimResult(dis);
			}
			/** ************************************战斗系统[End] **************************************/
			/** ************************************国家[Start] **************************************/
			else if (pType == PacketType.RESP_COUNTRY_CORP_LIST) {
				// Country, corps, alliance, duty, vagrant, donation and creation results go to
				// CountryManager. Only the role list can be sent elsewhere.
				CountryManager.ReqCountryCorpListResult(dis);
			} else if (pType == PacketType.RESP_COUNTRY_CORP_CREATE) {
				CountryManager.reqCountryCorpCreateResult(dis);
			} else if (pType == PacketType.RESP_COUNTRY_NEWS) {
				CountryManager.reqCountryNewsResult(dis);
			} else if (pType == PacketType.RESP_COUNTRY_ALLIANCE) {
				CountryManager.reqCountryAllianceResult(dis);
			} else if (pType == PacketType.RESP_COUNTRY_NOTICE_MODIFY) {
				CountryManager.reqCountryNoticeModifyResult(dis);
			} else if (pType == PacketType.RESP_COUNTRY_CITYLIST) {
				CountryManager.reqCityListResult(dis);
			} else if (pType == PacketType.RESP_COUNTRY_DONATE_RESOUTCE) {
				CountryManager.reqCountryDonateResourceResult(dis);
			} else if (pType == PacketType.RESP_COUNTRY_DONATE_INTEGRAL) {
				CountryManager.reqCountryDonateIntegralResult(dis);
			} else if (pType == PacketType.RESP_COUNTRY_POINTADD) {
				CountryManager.reqPointAddResult(dis);
			} else if (pType == PacketType.RESP_COUNTRY_ROLELIST) {
				// The role list has two consumers, chosen by the static CountryMember.reqRoleLIst
				// field rather than by the packet: 1 goes to CountryManager and 2 to
				// CountryMember. Any other value leaves the body unread, so the field must hold 1
				// or 2 when the response arrives.
				if (CountryMember.reqRoleLIst == 1) {
					CountryManager.reqRolesListResult(dis);
				} else if (CountryMember.reqRoleLIst == 2) {
					CountryMember.reqRolesListResult(dis);
				}

			} else if (pType == PacketType.RESP_COUNTRY_REQJOIN_LIST) {
				CountryManager.reqCountryReqJoinListResult(dis);
			} else if (pType == PacketType.RESP_COUNTRY_DUTY_LIST) {
				CountryManager.reqCountryDutyListResult(dis);
			} else if (pType == PacketType.RESP_COUNTRY_VAGRANT_LIST) {
				CountryManager.reqCountryVagrantListResult(dis);
			} else if (pType == PacketType.RESP_COUNTRY_XIZUO_LIST) {
				CountryManager.reqCountryRefugeeListResult(dis);
			} else if (pType == PacketType.RESP_COUNTRY_REQJOIN_SET) {
				CountryManager.reqCountryReqJoinSetResult(dis);
			} else if (pType == PacketType.RESP_COUNTRY_REQJOIN_CTRL) {
				CountryManager.reqCountryReqJoinCtrlResult(dis);
			} else if (pType == PacketType.RESP_COUNTRY_VAGRANT_SET) {
				CountryManager.reqCountryVagrantSetResult(dis);
			} else if (pType == PacketType.RESP_COUNTRY_XIZUO_SET) {
				CountryManager.reqCountryRefugeeSetResult(dis);
			} else if (pType == PacketType.RESP_COUNTRY_DUTY_CTRL) {
				CountryManager.reqCountryDutyCtrlResult(dis);
			} else if (pType == PacketType.RESP_COUNTRY_BATCH_ASSIGN_RESOURCE_TIP) {
				CountryManager.reqCountryAssignResourceTipResult(dis);
			} else if (pType == PacketType.RESP_COUNTRY_BATCH_ASSIGN_RESOURCE) {
				CountryManager.reqCountryAssignResourceResult(dis);
			} else if (pType == PacketType.RESP_COUNTRY_GET_SUBSIDY) {
				// 0: 补贴，其他: 俸禄
				byte type = BaseIO.readByte(dis);
				// Only the type byte is read here; the chosen result reader consumes the rest of
				// the body.
				if (type == 0) {
					CountryManager.reqCountryGetSubsidyResult(dis);
				} else {
					CountryManager.reqCountryGetSalaryResult(dis);
				}
			} else if (pType == PacketType.RESP_COUNTRY_APPLY_RESOURCE) {
				CountryManager.reqCountryApplyResourceResult(dis);
			} else if (pType == PacketType.RESP_NORMAL_COUNTRY_LIST) {
				// The normal country list goes to LoginNew only while the new login page is
				// showing at UI level 1; everywhere else CountryManager reads it.
				if (GameManager.getClientUiLevel() == 1
						&& PageMain.getStatus() == PageMain.STATUS_LOGINNEW) {
					LoginNew.reqNormalCountryResult(dis);
				} else {
					CountryManager.reqNormalCountryResult(dis);
				}
			} else if (pType == PacketType.RESP_COUNTRY_ALLIANCE_REQ_LIST) {
				CountryManager.reqCountryAllianceReqListResult(dis);
			} else if (pType == PacketType.RESP_COUNTRY_RELATION_CTRL) {
				CountryManager.reqCountryRelationCtrlResult(dis);
			} else if (pType == PacketType.RESP_COUNTRY_CORP_MEMCTRL) {
				CountryManager.reqCountryCorpMemCtrlResult(dis);
			} else if (pType == PacketType.RESP_COUNTRY_CORP_ROLELIST) {
				CountryManager.reqCountryCorpRoleListResult(dis);
			} else if (pType == PacketType.RESP_COUNTRY_CORP_REQLIST) {
				CountryManager.reqCountryCorpReqListResult(dis);
			} else if (pType == PacketType.RESP_COUNTRY_CORP_INFO) {
				CountryManager.reqCountryCorpInfoResult(dis);
			} else if (pType == PacketType.RESP_COUNTRY_CORP_APPLYSET) {
				CountryManager.reqCountryCorpApplySetResult(dis);
			} else if (pType == PacketType.RESP_COUNTRY_CORP_NOTICE_MODIFY) {
				CountryManager.reqCountryCorpNoticeModifyResult(dis);
			} else if (pType == PacketType.RESP_COUNTRY_CORP_MAX_MEM_NUMUP) {
				CountryManager.reqCountryCorpMaxMemNumUpResult(dis);
			}

			else if (pType == PacketType.RESP_COUNTRY_CREATE_CAN_CONVER_SOLDIER_LIST) {
				// Country creation results, including soldier conversion and the member and apply
				// controls, stay with CountryManager.
				CountryManager.reqCountryCreateCanConverSoldiersResult(dis);
			} else if (pType == PacketType.RESP_COUNTRY_CREATE_CONVER_ARMY) {
				CountryManager.reqCountryCreateUseItemConverArmyResult(dis);
			} else if (pType == PacketType.RESP_COUNTRY_RENAME) {
				// 国家重命名
				CountryManager.respCountryResetName(dis);
			} else if (pType == PacketType.RESP_COUNTRY_CORPS_RENAME) {
				// 军团重命名
				CountryManager.respCorpsResetName(dis);
			} else if (pType == PacketType.RESQ_COUNTRY_MILITARY) {
				CountryManager.reqCountryMilitaryResult(dis);
			} else if (pType == PacketType.RESP_COUNTRY_CREATE) {
				CountryManager.reqCreateCountryResult(dis);
			} else if (pType == PacketType.RESP_COUNTRY_CREATE_INFO) {
				CountryManager.reqCreateCountryInfoResult(dis);
			} else if (pType == PacketType.RESP_COUNTRY_CREATE_ROLE_LIST) {
				CountryManager.reqCountryCreateRoleListResult(dis);
			} else if (pType == PacketType.RESP_COUNTRY_CREATE_APPLY_LIST) {
				CountryManager.reqCountryCreateApplyRoleListResult(dis);
			} else if (pType == PacketType.RESP_COUNTRY_CREATE_OWNITEM_ROLE_LIST) {
				CountryManager.reqCountryCreateOwnItemRoleListResult(dis);
			} else if (pType == PacketType.RESP_COUNTRY_CREATE_APPLY_CTRL) {
				CountryManager.reqCountryCreateApplyCtrlResult(dis);
			} else if (pType == PacketType.RESP_COUNTRY_CREATE_APPLY_CANCEL) {
				CountryManager.reqCountryCreateCancelResult(dis);
			} else if (pType == PacketType.RESP_COUNTRY_CREATE_MEM_CTRL) {
				CountryManager.reqCountryCreateMemCtrlResult(dis);
			} else if (pType == PacketType.RESQ_COUNTRY_ABDICATE) {
				CountryManager.reqCountryAbdicateResult(dis);
			} else if (pType == PacketType.RESQ_COUNTRY_CANCEL_ABDICATE) {
				CountryManager.reqCountryCancelADBResult(dis);
			}

			/** ************************************国家[End] **************************************/

			/** ************************************交易[Start] **************************************/
			else if (pType == PacketType.RESP_MARKET_EXCHANGE_INFO) {
				// Market info and exchange results are both read by Market.
				Market.loadMarketInfo(dis);
			} else if (pType == PacketType.RESP_MARKET_EXCHANGE) {
				Market.reqExchangeResult(dis);
			}

			/** ************************************交易[End] **************************************/

			/** ************************************社交[Start] **************************************/
			else if (pType == PacketType.RESP_SOCIAL_INFO) {
				// Social info, clan and brother request lists, and the update-needed flag are read
				// by FriendManage.
				FriendManage.reqSocialInfoResult(dis);
			} else if (pType == PacketType.RESP_SOCIAL_CLAN_REQ_LIST) {
				FriendManage.reqClanReqListResult(dis);
			} else if (pType == PacketType.RESP_SOCIAL_CLAN_REQ_ROLE_LIST) {
				FriendManage.reqClanReqRoleListResult(dis);
			} else if (pType == PacketType.RESP_SOCIAL_CLAN_BATTLEREPORT_LIST) {
				FriendManage.reqClanBrotherBattleReportListResult(dis);
			} else if (pType == PacketType.RESP_SOCIAL_BROTHER_REQ_LIST) {
				FriendManage.reqBrotherReqListResult(dis);
			} else if (pType == PacketType.RESP_SOCIAL_NEED_UPDATE_INFO) {
				FriendManage.reqSocialNeedUpdateInfoResult(dis);
			}
			/** ************************************社交[End] **************************************/
			/** ************************************商城[Start] **************************************/
			else if (pType == PacketType.RESP_MALLGOODS) {
				// 商城读取商品
				Mall.loadMallGoods(dis);
			}
			/** ************************************商城[End] **************************************/

			/** ************************************闯关[Start] **************************************/
			else if (pType == PacketType.RESP_HURDLE_INFO) {
				// Hurdle and grab results go to BattleField, except the hurdle process type, which
				// reuses the message module's reader.
				BattleField.reqHurdleInfoResult(dis);
			} else if (pType == PacketType.RESP_HURDLE_LEVELS) {
				BattleField.reqHurdleLevelsResult(dis);
			} else if (pType == PacketType.RESP_HURDLE_SELLV) {
				BattleField.respHurdleSelectResult(dis);
			} else if (pType == PacketType.RESP_HURDLE_LEVELINFO) {
				BattleField.reqHurdleLevelsDetailResult(dis);
			} else if (pType == PacketType.RESP_HURDLE_MAIL) {
				BattleField.reqHurdleUnreadMailResult(dis);
			} else if (pType == PacketType.RESP_HURDLE_USEGOLD) {
				BattleField.reqHurdleUseGoldResult(dis);
			} else if (pType == PacketType.RESP_HURDLE_RECORD) {
				BattleField.reqHurdleMailResult(dis);
			} else if (pType == PacketType.RESP_HURDLE_PROCESS) {
				// Hurdle progress reuses MessageManage.reqCheckCourseOfCombatResult, the same
				// reader as the combat-course mail type above, so both payloads must share one
				// layout.
				MessageManage.reqCheckCourseOfCombatResult(dis);
			} else if (pType == PacketType.RESP_INDIANADRENATION) {// 闯关简洁战报
				BattleField.RespInDianaDrenation(dis);
			} else if (pType == PacketType.RESP_GRAB_CITYINFO) {
				BattleField.reqGrabCityInfoResult(dis);
			} else if (pType == PacketType.RESP_GRAB_CITYDETAIL) {
				BattleField.respGrabCityDetailResult(dis);
			} else if (pType == PacketType.RESP_GRAB_REPORT) {
				BattleField.reqGrabReportResult(dis);
			} else if (pType == PacketType.RESP_GRAB_BATTLEINFO) {
				BattleField.reqGrabBattleInfoResult(dis);
			}
			/** ************************************闯关[End] **************************************/

			/** ************************************成就[Start] **************************************/
			else if (pType == PacketType.RESP_CHIEVE_LIST) {
				// All achievement types in the main band go to MineAchieve; the HD achievement
				// types mostly go to the gameHD RoleManager.
				MineAchieve.respAchievementList(dis);
			} else if (pType == PacketType.RESP_CHIEVE_FLUSH) {
				// 新完成成就
				MineAchieve.respAchieveNewDone(dis);
			} else if (pType == PacketType.RESP_CHIEVE_DETAIL) {
				MineAchieve.respAchievementCont(dis);
			} else if (pType == PacketType.RESP_CHIEVE_TITLELIST) {
				MineAchieve.respNicknameList(dis);
			} else if (pType == PacketType.RESP_CHIEVE_ACTIVATION_TITLE) {
				MineAchieve.respActivationNickname(dis);
			} else if (pType == PacketType.RESP_CHIEVE_ACTIVATION_USEGOLD) {
				MineAchieve.respActivationUseGold(dis);
			} else if (pType == PacketType.RESP_CHIEVE_SHOWCTRL) {
				MineAchieve.respAchieveShowCtrl(dis);
			}
			/** ************************************成就[End] **************************************/
			/** ************************************招人[Start] **************************************/
			else if (pType == PacketType.RESP_DRENATION_INFO) {
				// The recruit info result is read by UIHandler.
				UIHandler.resultReqDrenationInfo(dis);
			}
			/** ************************************招人[End] **************************************/
			/** ************************************转服[Start] **************************************/
			else if (pType == PacketType.RESP_SHIFTSERVER_IILU) {
				// Personal server transfer preview, eligibility, commit, info and cancel are read
				// by PersonShiftServer.
				PersonShiftServer.respShiftServerIllu(dis);
			} else if (pType == PacketType.RESP_SHIFTSERVER_ABLE) {
				PersonShiftServer.respShiftServerCanMove(dis);
			} else if (pType == PacketType.RESP_SHIFTSERVER_COMMIT) {
				PersonShiftServer.respShiftserverCommit(dis);
			} else if (pType == PacketType.RESP_SHIFTSERVER_INFO) {
				PersonShiftServer.respShiftserverInfo(dis);
			} else if (pType == PacketType.RESP_SHIFTSERVER_CANCEL) {
				PersonShiftServer.cancelShiftServerResult(dis);
			}
			/** ************************************转服[End] **************************************/
			/** ************************************挑战者登记[Start] **************************************/
			else if (pType == PacketType.RESP_SHIFSERVER_PREVIEW) {
				// The batch transfer types are handled by CpChallengeRegist, not by
				// PersonShiftServer.
				CpChallengeRegist.respShiftServerPreview(dis);
			} else if (pType == PacketType.RESP_SHIFSERVER_ABLE_BATCH) {
				CpChallengeRegist.respShiftServerAbleBatch(dis);
			} else if (pType == PacketType.RESP_SHIFSERVER_COMMIT_BATCH) {
				CpChallengeRegist.respShiftServerCommitBatch(dis);
			}
			/** ************************************挑战者登记[End] **************************************/
			/** ************************************副本[Start] **************************************/
			else if (pType == PacketType.RESP_FBS) {
				// Every instance-related response goes to GameCopyer. The chapter, icon and
				// section progress arrive separately in the heartbeat.
				GameCopyer.respFBS(dis);
			} else if (pType == PacketType.RESP_FB_GROUPS) {
				GameCopyer.respFBGroups(dis);
			} else if (pType == PacketType.RESP_FB_JOINTEAM) {
				GameCopyer.respFBJoinTeam(dis);
			} else if (pType == PacketType.RESP_FB_TEAMDETAIL) {
				GameCopyer.respFBTeamDetail(dis);
			} else if (pType == PacketType.RESP_FB_STATUS) {
				GameCopyer.respFBStatus(dis);
			} else if (pType == PacketType.RESP_FB_EXITTEAM) {
				GameCopyer.respFBExitTeam(dis);
			} else if (pType == PacketType.RESP_FB_START) {
				GameCopyer.respFBStart(dis);
			} else if (pType == PacketType.RESP_FB_RECORDS) {
				GameCopyer.respFBRecords(dis);
			} else if (pType == PacketType.RESP_FB_FIGHTINFO) {
				GameCopyer.respFBFightInfo(dis);
			} else if (pType == PacketType.RESP_FB_RESULTINFO) {
				GameCopyer.respFBResultInfo(dis);
			}

			/** ************************************副本[End] **************************************/
			else if (pType == PacketType.RESP_BANYOU) {
				BanYouManage.respBanyou(dis);
			}

			/** ************************************登陆时创建角色并加入国家[start] **************************************/
			else if (pType == PacketType.RESP_CREATECHOOSE_NEWROLECOUNTRY) {
				// Creating a role and joining a country at login always goes to LoginNew, with no
				// UI-level or page-status check.
				LoginNew.reqCreateRoleJoinCountryResult(dis);
			}
			/** ************************************登陆时创建角色并加入国家[end] **************************************/
			/** ************************************玩家模块[End] **************************************/

			else if (pType == PacketType.RESP_TXOPEN_UPDATE_EXPRATE) {

			}

			/** ************************************腾讯互联协议[Start] **************************************/
			else if (pType == PacketType.RESP_TXOPEN_FRIENDINFO) { // 请求好友信息
				// Tencent open-platform types go to TencentOpenPf, while the TXMZ day-task,
				// level-up and VIP types below go to MoZuan.
				TencentOpenPf.reqTXFriendInfoResult(dis);
			} else if (pType == PacketType.RESP_TXOPEN_TASKLIST) { // 请求任务列表
				TencentOpenPf.reqTaskListResult(dis);
			} else if (pType == PacketType.RESP_TXOPEN_REWARD) { // 领取礼物
				TencentOpenPf.reqRewardResult(dis);
			} else if (pType == PacketType.RESP_TXOPEN_DYNAMICS) { // 请求QQ好友动态
				TencentOpenPf.reqDynamicsResult(dis);
			} else if (pType == PacketType.RESP_TXOPEN_UPDATE_BASEINFO) {
				TencentOpenPf.reqSetTXOpenBaseInfoResult(dis);
			} else if (pType == PacketType.RESP_TXOPEN_UPDATE_DAYTASK_INFO) {
				TencentOpenPf.reqCurDayTaskInfoResult(dis);
			} else if (pType == PacketType.RESP_TXOPEN_GAIN_DAYTASK_AWARD) {
				TencentOpenPf.reqGainDayTaskAwardResult(dis);
			} else if (pType == PacketType.RESP_TXOPEN_UPDATE_LEVELUPTASK_INFO) {
				TencentOpenPf.reqLevelUpTaskInfoResult(dis);
			} else if (pType == PacketType.RESP_TXOPEN_GAIN_LEVELUPTASK_AWARD) {
				TencentOpenPf.reqGainLevelUpTaskAwardResult(dis);
			} else if (pType == PacketType.RESP_TXOPEN_DIRECT_BUY) {
				TencentOpenPf.reqDirectBuyInfoResult(dis);
			} else if (pType == PacketType.RESP_TXOPEN_UPDATE_VIP_STATE) {
				TencentOpenPf.reqUpdateVipStateResult(dis);
			} else if (pType == PacketType.RESP_TXMZ_UPDATE_DAYTASK_INFO) {
				MoZuan.reqCurDayTaskInfoResult(dis);
			} else if (pType == PacketType.RESP_TXMZ_GAIN_DAYTASK_AWARD) {
				MoZuan.reqGainDayTaskAwardResult(dis);
			} else if (pType == PacketType.RESP_TXMZ_UPDATE_LEVELUPTASK_INFO) {
				MoZuan.reqLevelUpTaskInfoResult(dis);
			} else if (pType == PacketType.RESP_TXMZ_GAIN_LEVELUPTASK_AWARD) {
				MoZuan.reqGainLevelUpTaskAwardResult(dis);
			} else if (pType == PacketType.RESP_TXMZ_UPDATE_VIP_STATE) {
				MoZuan.reqUpdateVipStateResult(dis);
			}

			/** ************************************腾讯互联协议[End] **************************************/
			/** ************************************防沉迷[Start] **************************************/

			else if (pType == PacketType.RESP_FCM_VERIFY) {
				// FCM verification results go to Login in every UI level.
				Login.reqFCMVerifyResult(dis);
			}
			/** ************************************防沉迷[End] **************************************/
			/** ************************************Facebook协议[start] **************************************/
			else if (pType == -7672) {
				// The channel ids choose the reader. FaceBookIOS is used when the channel id
				// starts with appstore and the second id with gamebox, or when the channel id
				// starts with gamebox and the second id with inhouse. Every other combination,
				// such as a gamebox channel with any other second id, uses FacebookAndroid.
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
			else if (pType == PacketType.RESP_GAME_EXIT) {
				// The SDK exit result always goes to LoginNew.
				LoginNew.reqGameExitResult(dis);
			}
			/** ************************************游戏接入SDK退出游戏[end] **************************************/
			/** ************************************活跃度[Start] **************************************/
			else if (pType == PacketType.RESP_ACTIVEVALUE_INFO) {
				// Activity info and the sign-award type are PacketType constants. The two
				// ActiveDegree types in between are literals -7676 and -7678, both inside the
				// -8192..-4097 range.
				ActiveDegree.respHouyedu(dis);
			} else if (pType == -7676) {
				ActiveDegree.respQiandao(dis);
			} else if (pType == -7678) {
				ActiveDegree.respBuQian(dis);
			} else if (pType == PacketType.RESP_ACTIVEVALUE_SIGN_AWARD) {
				ActiveDegree.respLingQuLeiJiJiang(dis);
			}
			/** ************************************活跃度[End] **************************************/
			/** ************************************VIP模块[Start] **************************************/
			else if (pType == PacketType.RESP_VIP_FUNCTION_LIST) {
				// VIP main info, item, switch, record and fealty-info results are read by
				// VipModule.
				VipModule.respVipMainInfo(dis);
			} else if (pType == PacketType.RESP_VIP_ITEM) {
				VipModule.reqVIPItemResult(dis);
			} else if (pType == PacketType.RESP_VIP_ITEM_SWITCH) {
				VipModule.reqVIPItemSwitchResult(dis);
			} else if (pType == PacketType.RESP_VIP_ITEM_RECORD) {
				VipModule.reqVIPRecordResult(dis);
			} else if (pType == PacketType.RESP_VIP_ADDFEALTY_INFO) {
				VipModule.reqOneAddHonestDecResult(dis);
			}
			/** ************************************VIP模块[End] **************************************/

			/** ************************************在线客服系统[start] **************************************/
			else if (pType == PacketType.RESP_KEFU_MAIL_LIST) {
				// Customer-service mail list, talk and type results are read by MessageManage.
				MessageManage.RespCSList(dis);
			} else if (pType == PacketType.RESP_KEFU_MAIL_TALK) {
				MessageManage.RespCSMsgDetail(dis);
			} else if (pType == PacketType.RESP_KEFU_MAIL_TYPE) {
				MessageManage.RespCSFAQList(dis);
			}
			/** ************************************在线客服系统[end] **************************************/
			/** ************************************招募[Start] **************************************/

			else if (pType == PacketType.RESP_MERCENARY_INFO) {
				// Mercenary info is read by FiefManager.
				FiefManager.respEmployInfo(dis);
			}

			/** ************************************招募[End] **************************************/
			/** ************************************竞技场模块 [Start] **************************************/
			else if (pType == PacketType.RESP_VS_INFO){
				// Every arena type is read by ArenaManage; the unread record count also arrives in
				// the heartbeat.
				ArenaManage.RespArenaMainMsg(dis);
			}
			else if(pType == PacketType.RESP_VS_SHOP){
				ArenaManage.RespArenaShopInfo(dis);
			}
			else if(pType == PacketType.RESP_VS_SOLIDINFO){
				ArenaManage.RespArenaSolidInfo(dis);
			}
			else if(pType == PacketType.RESP_VS_TOPLIST){
				ArenaManage.RespArenaToplistInfo(dis);
			}
			else if(pType == PacketType.RESP_VS_DAILYBONUS){
				ArenaManage.RespArenaDailyBonus(dis);
			}
			else if(pType == PacketType.RESP_VS_GENCHANGE){
				ArenaManage.RespArenaGenChange(dis);
			}
			else if(pType == PacketType.RESP_VS_ATTTIMES){
				ArenaManage.RespArenaAttTimes(dis);
			}
			else if(pType == PacketType.RESP_VS_BATTLE){
				ArenaManage.RespArenaBattle(dis);
			}
			else if (pType == PacketType.RESP_VS_TEAMSTRA){
				ArenaManage.RespArenaTeamStrategy(dis);
			}
			else if(pType == PacketType.RESP_VS_READALLRECORD){
				ArenaManage.respReadAllRecord(dis);
			}
			/** ************************************竞技场模块 [End] **************************************/
			/** ************************************分享 [Start] **************************************/
			else if(pType == PacketType.RESP_SHAREINFO){
				// Share results go to the Share channel class.
				Share.reqShareResult(dis);
			}
			/** ************************************分享 [END] **************************************/
			/** ************************************护送 [Start] **************************************/
			else if(pType == PacketType.RESP_YABIAO_INFO){
				// Escort info, list refresh, rule, start and key purchase are read by Escorts.
				Escorts.respEscortInfo(dis);
			}else if(pType == PacketType.RESP_YABIAO_MY_LIST){
				Escorts.respToEscortListRefresh(dis);
			}else if(pType == PacketType.RESP_YABIAO_RULE){
				Escorts.respEscortRule(dis);
			}else if(pType == PacketType.RESP_YABIAO_ACTIVE){
				Escorts.respEscort(dis);
			}else if(pType == PacketType.RESP_YABIAO_BUYKEY){
				Escorts.respBuyKey(dis);
			}
			/** ************************************护送 [End] **************************************/
			/** ************************************商团[Start] **************************************/
			else if (pType == PacketType.RESP_CORPSMALL_INFO) {
				// Corps mall info and purchases are read by ArmyMall.
				ArmyMall.respInfo(dis);
			}else if(pType == PacketType.RESP_CORPSMALL_BUY){
				ArmyMall.respBuy(dis);
			}
			/** ************************************商团[End] **************************************/
			/** ************************************藏宝库[Start] **************************************/
			else if(pType == PacketType.RESP_XUNBAO_INFO){
				// Treasure info, item use, rule, discard and detail go to Treasure, as does the
				// free treasure city list below.
				Treasure.respTreasureInfo(dis);
			}
			else if(pType == PacketType.RESP_XUNBAO_ITEMUSE){
				Treasure.respItemUse(dis);
			}
			else if(pType == PacketType.RESP_XUNBAO_RULE){
				Treasure.respRule(dis);
			}
			else if(pType == PacketType.RESP_XUNBAO_DISCARD){
				Treasure.respGiveUpTreasure(dis);
			}else if(pType == PacketType.RESP_XUNBAO_DETAIL){
				Treasure.respDetail(dis);
			}
			/** ************************************藏宝库[End] **************************************/
			/** ************************************新手礼包 [Start] **************************************/
			else if(pType == PacketType.RESP_XUNBAO_FREE_TREASURE_CITY_LIST){
				Treasure.respFreeTreasureInfo(dis);
			}
			/** ************************************新手礼包 [end] **************************************/
			/** *********************************聊天举报 [Start]***************************************/

			else if(pType == PacketType.RESP_TIP_OFF_REASON_LIST){
				// Report reason lists and report content are read by Chat.
				Chat.respTipReasonList(dis);
			}else if(pType == PacketType.RESP_TIP_OFF_CONT){
				Chat.respTipoffCont(dis);
			}

			/** *********************************聊天举报 [end] ***************************************/

			/** ************************************民生[Start] **************************************/
			else if(pType == PacketType.RESP_COUNTRY_LIVELIHOOD_INFO){
				// Livelihood info goes to CountryManager. This section also routes binding data to
				// Account, auto hit-bandit settings to VipModule, and chat, general-extend and
				// mail settings to their own classes.
				CountryManager.respMinshengInfo(dis);
			}else if(pType == PacketType.RESP_UPDATE_BUNDING_DATA){
				//领取补贴
				Account.respUpdateBudingInfo(dis);
			}
			else if(pType == PacketType.RESP_AUTO_HITBANDIT_SETINFO){
				VipModule.respAutoHitbanditSetInfo(dis);
			}
			else if(pType == PacketType.RESP_AUTO_HITBANDIT_SET){
				VipModule.respAutoHitbanditSet(dis);
			}else if(pType == PacketType.RESP_CHAT_SET){
				Chat.respChatSet(dis);
			}else if(pType == PacketType.RESP_GENERAL_EXTEND_GETINFO){
				GeneralExtend.respExtend(dis);
			}else if(pType == PacketType.RESP_MAIL_SET){
				MailSet.respMailSet(dis);
			}
			/** ************************************民生[End] **************************************/
			/** ************************************内政模块[Start] **************************************/

			else if (pType == PacketType.RESP_INTERIOR_INFO) {
				// Internal-affairs results are split by office. CpInternal takes the general,
				// office, officer, task, static and item types; CpHubu, CpGongbu, CpBingbu and
				// CpXingbu take their own.
				CpInternal.RespInternalInfo(dis);
			} else if (pType == PacketType.RESP_LIBU_INFO) {
				CpInternal.RespOfficeBaseInfo(dis);
			} else if (pType == PacketType.RESP_LIBU_LEVELUP) {
				CpInternal.RespInternalLevelUp(dis);
			} else if (pType == PacketType.RESP_LIBU_REFRESH_ROLE) {
				CpInternal.RespOfficeListRefresh(dis);
			} else if (pType == PacketType.RESP_RENMING_ROLE_CTRL) {
				CpInternal.RespOfficeAppoint(dis);
			} else if (pType == PacketType.RESP_WENGUAN_ROLE_CTRL) {
				CpInternal.RespOfficerControl(dis);
			} else if (pType == PacketType.RESP_WENGUAN_ROLE_LIST) {
				CpInternal.RespOfficerList(dis);
			}
			else  if(pType ==  PacketType.RESP_HUBU_INFO){
				// Every planting type, including batch planting and pick-all, is read by CpHubu.
				CpHubu.respHubuInfo(dis);
			}else  if(pType ==  PacketType.RESP_HUBU_PLANT){
				CpHubu.respPlant(dis);
			}else  if(pType ==  PacketType.RESP_HUBU_REAP_LIST){
				CpHubu.respReapList(dis);
			}else  if(pType ==  PacketType.RESP_HUBU_PLAYR_PLANT_LIST){
				CpHubu.respPlantInfo(dis);
			}else  if(pType ==  PacketType.RESP_HUBU_PLANT_PICK){
				CpHubu.respPick(dis);
			}else  if(pType ==  PacketType.RESP_HUBU_PLANT_LOG){
				CpHubu.respLog(dis);
			}else  if(pType ==  PacketType.RESP_HUBU_PLANT_ACTION){
				CpHubu.respPlantAction(dis);
			}else  if(pType ==  PacketType.RESP_HUBU_PLANT_BAT){
				CpHubu.respPlant_bat(dis);
			}else if(pType ==  PacketType.RESP_HUBU_PLANT_PICK_ALL){
				CpHubu.respPickAll(dis);
			}
			else if (pType == PacketType.RESP_LIBUTASK_INFO) {
				// Task dispatch, refresh and award go back to CpInternal, not to a per-office
				// class.
				CpInternal.Resp_libutask_info(dis);
			} else if (pType == PacketType.RESP_LIBUTASK_REFRESH) {
				CpInternal.Resp_libutaskList(dis);
			} else if (pType == PacketType.RESP_LIBUTASK_DO) {
				CpInternal.Resp_libutaskDispatch(dis);
			} else if (pType == PacketType.RESP_LIBUTASK_AWARD) {
				CpInternal.Resp_libutaskAward(dis);
			}
			/**
			 * 工部 [Start]
			 **/
			else if (pType == PacketType.RESP_GONGBU_INFO) {
				// Gongbu info, house level-up and house reward are read by CpGongbu.
				CpGongbu.respGongbuInfo(dis);
			} else if (pType == PacketType.RESP_HOUSE_LEVELUP) {
				CpGongbu.respHouseLevelUp(dis);
			} else if (pType == PacketType.RESP_HOUSE_REWARD) {
				CpGongbu.respHouseReward(dis);
			} else if (pType == PacketType.RESP_HOUSE_REPAIR) {

			}
			/*
			 * 工部[End]
			 */
			else if (pType == PacketType.RESP_BINGBU_INFO) {
				// Bingbu info and refresh go to CpBingbu; Xingbu info, log and roster use go to
				// CpXingbu.
				CpBingbu.respBingbuInfo(dis);
			} else if (pType == PacketType.RESP_BINGBU_REFRESH) {
				CpBingbu.respRefresh(dis);
			} else if (pType == PacketType.RESP_XINGBU_INFO) {
				CpXingbu.respXingbuInfo(dis);
			} else if (pType == PacketType.RESP_XINGBU_LOG) {
				CpXingbu.respLog(dis);
			} else if (pType == PacketType.RESP_XINGBU_USE_ROSTER) {
				CpXingbu.respUseRoster(dis);
			} else if (pType == PacketType.RESP_INTERIOR_STATIC) {
				// Static data, item use and officer renaming are read by CpInternal.
				CpInternal.RespInternalScript(dis);
			} else if (pType == PacketType.RESP_INTERIOR_ITEM_USE) {
				CpInternal.Resp_InternalUseItem(dis);
			} else if (pType == PacketType.RESP_WENGUAN_SET_NAME) {
				CpInternal.RespOfficerRenameResult(dis);
			}
			/** ************************************内政模块[End] **************************************/
			/** ************************************VIP领国免死牌[start] **************************************/
			else if(pType == PacketType.RESP_VIP_CATCH_ROLE_FLITER_LIST){
				// The captive-role filter list is read by VipModule.
				VipModule.respVIPCaptiveRoleSetList(dis);
			} else if (pType == PacketType.RESP_VIP_CATCH_ROLE_FLITER_SET) {

			}
			/** ************************************VIP领国免死牌[end] **************************************/
			/** ************************************帅府[Start] **************************************/
			else if(pType == PacketType.RESP_SHUAIFU_INFO){CommanderMansionManager.RESP_SHUAIFU_INFO(dis);}
			else if(pType == PacketType.RESP_SHUAIFU_ACTIVATE_ZHANFA){CpBattleTactics.RESP_SHUAIFU_ACTIVATE_ZHANFA(dis);}
			else if(pType == PacketType.RESP_SHUAIFU_STUDY_ZHANFA){CpBattleTactics.RESP_SHUAIFU_STUDY_ZHANFA(dis);}
			else if(pType == PacketType.RESP_SHUAIFU_UPGRADE_ZHANFA){CpBattleTactics.RESP_SHUAIFU_UPGRADE_ZHANFA(dis);}
			else if(pType == PacketType.RESP_SHUAIFU_DISASSEMBLE_ZHANFA){CpBattleTactics.RESP_SHUAIFU_DISASSEMBLE_ZHANFA(dis);}
			else if(pType == PacketType.RESP_SHUAIFU_SET_SHUAI){CommanderMansionManager.RESP_SHUAIFU_SET_SHUAI(dis);}
			else if(pType == PacketType.RESP_SHUAIFU_ADD_SHUAI_MAX){CommanderMansionManager.RESP_SHUAIFU_ADD_SHUAI_MAX(dis);}
			else if(pType == PacketType.RESP_SHUAIFU_ADD_SP){CommanderMansionManager.RESP_SHUAIFU_ADD_SP(dis);}
			else if(pType == PacketType.RESP_SHUAIFU_ADD_SP_MAX){CommanderMansionManager.RESP_SHUAIFU_ADD_SP_MAX(dis);}
			else if(pType == PacketType.RESP_SHUAIFU_ADD_EXP_MAX){CpBattleTactics.RESP_SHUAIFU_ADD_EXP_MAX(dis);}
			/** ************************************挑战模块[START] **************************************/
			else if (pType == PacketType.RESP_ACTIVITY_SERVER_INFO) {
				// Challenge base info, task detail and task award are read by CpChallenge.
				CpChallenge.respBaseInfo(dis);
			}else if (pType == PacketType.RESP_ACTIVITY_TASK_DETAIL) {
				CpChallenge.respTakDetail(dis);
			}else if (pType == PacketType.RESP_ACTIVITY_TASK_AWARD) {
				CpChallenge.respTakAward(dis);
			}
			/** ************************************挑战模块[END] **************************************/
			else if(pType == PacketType.RESP_SHUAIFU_ZHANFA_SHU_FANG_INFO){CpBattleTactics.RESP_SHUAIFU_ZHANFA_SHU_FANG_INFO(dis);}
			else if(pType == PacketType.RESP_SHUAIFU_GAIN_ZHANFA_BOOKS){CpBattleTactics.RESP_SHUAIFU_GAIN_ZHANFA_BOOKS(dis);}
			else if(pType == PacketType.RESP_SHUAIFU_CONVERT_ZHANFA_BOOK){CpBattleTactics.respBooksConvert(dis);}
			/** ************************************帅府[End] **************************************/
			/**战斗模拟器[start]*/
			else if(pType == PacketType.RESP_TEST_FIGHT){
				// Simulator fights are read by BattleSimulator, separately from Fight's loaders.
				BattleSimulator.respStartBattle(dis);
			}
			/**战斗模拟器[end]*/
			else if(pType == PacketType.RESP_GGZJ_INFO){
				// The four GGZJ types each have their own CpGGZJ reader; the GGZJ ranking is read
				// by TopListView instead.
				CpGGZJ.respGGZJInfo(dis);
			}else if(pType == PacketType.RESP_GGZJ_GO){
				CpGGZJ.respGo(dis);
			}else if(pType == PacketType.RESP__GGZJ_CONFIRM){
				CpGGZJ.respConfirm(dis);
			}else if(pType == PacketType.RESP_GGZJ_CANCLE){
				CpGGZJ.respCancle(dis);
			}
			else {
				// An unmatched type inside the main band is only logged; the opened stream is
				// still closed below.
				BaseUtil.println("未知响应数据包：pType=" + pType);
			}
		} else if (pType >= -24576 && pType <= -20481) {
			// Types in -24576..-20481, which are 0xA000..0xAFFF as unsigned values, belong to the
			// gameHD modules. They go to CpCommon, CpRole, the gameHD RoleManager, MallNew,
			// CpGeneral and CpActivity, plus one achievement type routed to MineAchieve.
			if (pType == PacketType.RESP_HD_LIVEPACKET) {
				// Unlike the main-band heartbeat, this branch does not call
				// PageMain.resetLiveCount or flushLiveTime itself; CpCommon.reqLivePacketResult
				// reads the body.
				CpCommon.reqLivePacketResult(dis);
			} else if (pType == PacketType.RESP_HD_SET_NEWHAND_GUIDE_INFO) {
				CpCommon.reqSetNewhandGuideInfResult(dis);
			} else if (pType == PacketType.RESP_HD_ROLE_STATUS_LIST) {
				CpRole.reqRoleStateListResult(dis);
			} else if (pType == PacketType.RESP_HD_ROLE_STATUS_SET) {
				CpRole.reqRoleStatusSetResult(dis);
			} else if (pType == PacketType.RESP_HD_USEITEM) {
				CpRole.reqUseItemResult(dis);
			} else if (pType == PacketType.RESP_HD_GAINSALARY) {
				// The qualified name again selects the gameHD RoleManager over the imported
				// valneRen.game class of the same simple name.
				valneRen.gameHD.RoleManager.reqCountryGetSalaryResult(dis);
			} else if (pType == PacketType.RESP_HD_ROLE_STATUS_LISTS) {
				valneRen.gameHD.RoleManager.reqRoleStatusListResult(dis);
			} else if (pType == PacketType.RESP_HD_MALLGOODS) {
				// The HD mall goods and buy results go to MallNew, the same class that reads gold
				// info in the main band.
				MallNew.loadMallGoods(dis);
			} else if (pType == PacketType.RESP_HD_BUYGOOD) {
				MallNew.reqBuyGoodResult(dis);
			} else if (pType == PacketType.RESP_HD_ACHIEVE_LIST) {
				valneRen.gameHD.RoleManager.respAchievementList(dis);
			} else if (pType == PacketType.RESP_HD_ACHIEVE_DETAIL) {
				valneRen.gameHD.RoleManager.respAchievementCont(dis);
			} else if (pType == PacketType.RESP_HD_CALL_TITLELIST) {
				valneRen.gameHD.RoleManager.respNicknameList(dis);
			} else if (pType == PacketType.RESP_HD_ACHIEVE_SHOWCTRL) {
				valneRen.gameHD.RoleManager.respAchieveShowCtrl(dis);
			} else if (pType == PacketType.RESP_HD_ACTIVATION_TITLE) {
				valneRen.gameHD.RoleManager.respActivationNickname(dis);
			} else if (pType == PacketType.RESP_HD_ACHIEVE_AWARD) {
				valneRen.gameHD.RoleManager.respGainAward(dis);
			} else if (pType == PacketType.RESP_HD_ACHIEVE_FLUSH) {
				// HD newly finished achievements are read by MineAchieve's HD reader, while the
				// other HD achievement types go to the gameHD RoleManager.
				MineAchieve.respHDAchieveNewDone(dis);
			} else if (pType == PacketType.RESP_HD_GENERAL_EQUIP_CTRL) {
				CpGeneral.reqGeneralEquipCtrlResult(dis);
			} else if (pType == PacketType.RESP_HD_GENERAL_FAMOUS_LIST_COUNTRY) {
				CpGeneral.reqFamousList_CountryResult(dis);
			} else if (pType == PacketType.RESP_HD_GENERAL_FAMOUS_VISIT) {
				CpGeneral.reqFamousVisitResult(dis);
			} else if (pType == PacketType.RESP_HD_ACTIVITYLIST) {
				CpActivity.respActivityList(dis);
			} else if (pType == PacketType.RESP_HD_ACTIVITYDETAIL) {
				CpActivity.respActivityDetail(dis);
			} else {
				// An unmatched type inside the HD band is only logged, like unmatched main-band
				// types.
				BaseUtil.println("未知响应数据包：pType=" + pType);
			}
		} else {
			// Types outside both bands are only logged. Their stream has still been opened, so it
			// is closed below like any other.
			BaseUtil.println("未知响应数据包：pType=" + pType);
		}
		// Every recognised or unknown type reaches this close. There is no try/finally, so an
		// exception thrown by a handler leaves packetExec before closeDis runs.
		BaseIO.closeDis(dis);
		// False marks an ordinary response as opposed to an intercepted status code from -1 to -7,
		// whether or not a handler matched the type.
		return false;
	}
}
