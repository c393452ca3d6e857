package valneRen.game;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.data.SentenceExtraction;
import valneRen.data.Social;
import valneRen.gameHD.FrontUI_M;

public class FriendManage {
	public static long[] player_IDs;
	static int kingStatus;
	static byte kingType;
	static byte isCanFind = 0;
	static String kingName, kingCountry, kingFlag, kingDuty, kingArmyName;
	static long kingID, kingPopular, kingContri, kingBattlePoint;
	static byte kingNPC, kingSex, kingLevel;
	static byte kingInArmyDuty;
	static byte curKingStatus;
	static short kingCity, kingHead, kingAchieve, kingCall;
	static int kingRank;
	static byte kingFief, kingResource;// 君主封地数,资源点数
	static byte RoleCity_curPage;// 当前页码
	static byte RoleCity_maxPage;// 总页码
	static long[] RoleCity_ID;// 城市ID列表
	static byte[] RoleCity_Scale;// 城市规模
	static String[] RoleCity_Name;// 城市名字
	static short[] RoleCity_x;// 城市所在X坐标
	static short[] RoleCity_y;// 城市所在Y坐标
	static byte[] RoleCity_rate;// 金银牌率
	static byte[] RoleCity_talentType;// 天赋类型
	static byte[] RoleCity_talentVal;// 天赋值
	static int[] RoleCity_traffic;
	static int[] RoleCity_trafficMax;
	static int[] RoleCity_defend;// 城防
	static int[] RoleCity_defendMax;// 城防
	static int[] RoleCity_fiefNum;// 封地数
	static int[] RoleCity_fiefMax;// 最大封地数
	static short[] RoleCity_geNum;// 武馆数
	static short[] RoleCity_geMax;// 最大武馆数
	static String[] RoleCity_king;// 所属君主姓名
	static byte[] RoleCity_kinglevel;// 所属君主等级
	static String[] RoleCity_country;// 所属国家
	static String[] RoleCity_flag;// 所属君主帮会旗帜简称
	private static short[] RoleCity_totem;// 神将Id
	private static long[] RoleCity_totemLeftTime;// 神将剩余时间
	private static int[] RoleCity_turret;// 箭塔数
	private static int[] RoleCity_turretMax;// 箭塔最大数
	static String PlayerFief_king, PlayerFief_country;
	static String[] PlayerFief_name, PlayerFief_city;
	static long[] PlayerFief_Id;
	static byte[] PlayerFief_level;
	static byte[] PlayerFief_scale;
	static short[] PlayerFief_x, PlayerFief_y;
	
	public static void reqActClanCtrlResult(String reqDatas) {
		byte ctrlType = BaseIO.readByte(reqDatas);// 操作
		byte resultType = BaseIO.readByte(reqDatas);// 操作结果请求流程
		// Social info sits between the result byte and the update flag in the packet, so it must
		// be loaded here for the update flag to be read at the right offset.
		Social.loadSocialInfo(reqDatas);
		byte needUpdateType = BaseIO.readByte(reqDatas);// 是否需要更新请求列表
		// Flag 1 refreshes list 0 and flag 2 refreshes list 1; any other value leaves both lists
		// as they are.
		if (needUpdateType == 1)
			flushClanReqList(0, reqDatas);
		else if (needUpdateType == 2)
			flushClanReqList(1, reqDatas);
		if (ctrlType == 0) {
			if (resultType == 0 || resultType == 2) {
				String tip = SentenceExtraction.getSentenceByTitle(1109,
						"di_提示等待确认", null);
				UtilAPI.initComTip(tip);
			} else {
				UtilAPI.setIsTip(false);
				// Only result 7 reloads the id list from social slot 3 and rebuilds the member and
				// master tabs; other success results just close the waiting tip.
				if (resultType == 7) {
					player_IDs = Social.getIds(3);
					initManaTabMem();
					initTabShiTu();
				}
			}
		} else {
			String tip = "";
			if (ctrlType == -1) {
				tip = SentenceExtraction.getSentenceByTitle(1110,
						"di_提示不能师己", null);
			} else if (ctrlType == -2) {
				tip = SentenceExtraction.getSentenceByTitle(566,
						"di_提示君主不在", null);
			} else if (ctrlType == -3) {
				tip = SentenceExtraction.getSentenceByTitle(558,
						"di_提示操作失败", null);
			} else if (ctrlType == -4) {
				tip = SentenceExtraction.getSentenceByTitle(1111,
						"di_提示对方屏师", null);
			} else if (ctrlType == -5) {
				tip = SentenceExtraction.getSentenceByTitle(1112,
						"di_提示对方屏徒", null);
			} else if (ctrlType == -6) {
				tip = SentenceExtraction.getSentenceByTitle(1113,
						"di_提示已有一师", null);
			} else if (ctrlType == -15) {
				tip = SentenceExtraction.getSentenceByTitle(1114,
						"di_提示已有师门", null);
			} else if (ctrlType == -7) {
				tip = SentenceExtraction.getSentenceByTitle(1115,
						"di_提示对方是徒", null);
			} else if (ctrlType == -8) {
				tip = SentenceExtraction.getSentenceByTitle(1116,
						"di_提示师门已满", null);
			} else if (ctrlType == -9) {
				tip = SentenceExtraction.getSentenceByTitle(1117,
						"di_提示对方某师", null);
			} else if (ctrlType == -10) {
				tip = SentenceExtraction.getSentenceByTitle(1118,
						"di_提示学徒不徒", null);
			} else if (ctrlType == -12) {
				tip = SentenceExtraction.getSentenceByTitle(1119,
						"di_提示不国不师", null);
			} else if (ctrlType == -13) {
				tip = SentenceExtraction.getSentenceByTitle(1120,
						"di_提示仇人不师", null);
			} else if (ctrlType == -11) {
				tip = SentenceExtraction.getSentenceByTitle(1121,
						"di_提示不能剔己", null);
			} else if (ctrlType == -14) {
				tip = SentenceExtraction.getSentenceByTitle(1122,
						"di_提示师级小徒", null);
			} else if (ctrlType == -16) {
				tip = SentenceExtraction.getSentenceByTitle(1123,
						"di_提示30级以上", null);
			} else if (ctrlType == -17) {
				tip = SentenceExtraction.getSentenceByTitle(1124,
						"di_提示建国期不", null);
			} else if (ctrlType == -18) {
				tip = SentenceExtraction.getSentenceByTitle(1125,
						"di_提示对方在建", null);
			} else {
				tip = SentenceExtraction.getSentenceByTitle(558,
						"di_提示操作失败", null);
			}
			UtilAPI.initComTip(tip);
		}
	}

	// 操作请求成为兄弟或处理申请
	public static void ReqActBrotherCtrl(long uID, String uName, int ctrlType) {
		String fictitious = "ReqActBrotherCtrl";
		BaseIO.openDos(fictitious);
		// The first byte tells the server which key follows: 1 means a UTF name, 0 means a long
		// id. A non-null name always wins over the id.
		if (uName != null) {
			BaseIO.writeByte(fictitious, (byte) 1);
			BaseIO.writeUTF(fictitious, uName);
		} else {
			BaseIO.writeByte(fictitious, (byte) 0);
			BaseIO.writeLong(fictitious, uID);
		}
		BaseIO.writeByte(fictitious, (byte) ctrlType);
		byte[] reqDatas = BaseIO.dos2DataArray(fictitious);
		BaseIO.closeDos(fictitious);
		PacketBuffer.addSendPacket((short) 4390, reqDatas);
	}

	public static void ReqActBrotherCtrlResult(String reqDatas) {
		byte result = BaseIO.readByte(reqDatas);// 操作结果
		byte ctrlType = BaseIO.readByte(reqDatas);// 操作
		String prompt = BaseIO.readUTF(reqDatas);// 文本提示内容
		// Types 1 and 3 rebuild the request list from the remaining packet bytes; type 2 only
		// reloads social info; type 0 reads nothing more.
		if (ctrlType == 1) {
			Social.loadSocialInfo(reqDatas);
			initReqList();
			flushClanReqList(2, reqDatas);
		} else if (ctrlType == 2) {
			Social.loadSocialInfo(reqDatas);
		} else if (ctrlType == 3) {
			initReqList();
			flushClanReqList(2, reqDatas);
		}
		if (result == 0) {
			if (ctrlType == 0) {
				String tip = SentenceExtraction.getSentenceByTitle(1109,
						"di_提示等待确认", null);
				UtilAPI.initComTip(tip);
			} else {
				UtilAPI.setIsTip(false);
			}
		} else {
			// On failure the server-supplied prompt is shown as sent, not a local sentence.
			UtilAPI.initComTip(prompt);
		}
	}

	static void reqRoleInfo(long uId, String paraStr) {
		FriendManage.setKingShowType(0);
		String posInfo = "reqRoleInfo";
		BaseIO.openDos(posInfo);
		if (paraStr != null) {
			BaseIO.writeByte(posInfo, (byte) 1);
			BaseIO.writeUTF(posInfo, paraStr);
		} else {
			BaseIO.writeByte(posInfo, (byte) 0);
			BaseIO.writeLong(posInfo, uId);
		}
		byte[] reqDatas = BaseIO.dos2DataArray(posInfo);
		BaseIO.closeDos(posInfo);
		PacketBuffer.addSendPacket((short) 4384, reqDatas);
		// The find result is reset after queueing the request, so callers polling getFindResult
		// see 0 until the reply sets it to 1 or -1.
		clearFindResult();
	}

	/**
	 * Tri-state: 1 found, -1 not found, 0 pending or cleared.
	 */
	static void setFindResult(boolean isCanFind) {
		if (isCanFind) {
			FriendManage.isCanFind = 1;
		} else {
			FriendManage.isCanFind = -1;
		}
	}

	static void clearFindResult() {
		FriendManage.isCanFind = 0;
	}

	static int getFindResult() {
		return isCanFind;
	}

	public static void reqRoleInfoResult(String reqDatas) {
		int result = BaseIO.readByte(reqDatas);// 操作结果 0成功
		if (result == 0) {
			kingNPC = BaseIO.readByte(reqDatas);// 玩家类型 0普通玩家
			kingID = BaseIO.readLong(reqDatas);// 玩家Id
			kingName = BaseIO.readUTF(reqDatas);// 玩家名字
			kingHead = BaseIO.readShort(reqDatas);// 玩家头像
			kingSex = BaseIO.readByte(reqDatas);// 性别
			kingLevel = BaseIO.readByte(reqDatas);// 玩家等级
			kingCountry = BaseIO.readUTF(reqDatas);
			kingFlag = BaseIO.readUTF(reqDatas);// 国旗
			kingPopular = BaseIO.readLong(reqDatas);
			kingRank = BaseIO.readInt(reqDatas);// 国内排名
			kingDuty = BaseIO.readUTF(reqDatas);// 官职名称
			kingArmyName = BaseIO.readUTF(reqDatas);// 军团名字
			kingInArmyDuty = BaseIO.readByte(reqDatas);
			kingContri = BaseIO.readLong(reqDatas);
			kingBattlePoint = BaseIO.readLong(reqDatas);
			kingCity = BaseIO.readShort(reqDatas);
			kingFief = BaseIO.readByte(reqDatas);
			kingResource = BaseIO.readByte(reqDatas);
			curKingStatus = BaseIO.readByte(reqDatas);
			kingAchieve = BaseIO.readShort(reqDatas);
			kingCall = BaseIO.readShort(reqDatas);

			// A private chat request is recognised from the page, the world state and the chat
			// menu type 21; only then is the reply used to open chat instead of the king panel.
			if ((((PageMain.getStatus() == 6 && World.status != 4)
					|| PageMain.getStatus() == 9 || PageMain.getStatus() == 13 || PageMain
						.getStatus() == 14)
					|| (World.status == 4 && World.popMenuType == 1 && CityManager.statusCity == 30))
					&& Chat.showMenuType == 21) {// 私聊
				if (kingNPC == 0) {
					Chat.privateChat();
					UtilAPI.setIsTip(false);
				}
				else {
					Chat.status = 0;
					Chat.HD_STATE=0;
					UtilAPI.setIsTip(false);
					FriendManage.setFindResult(false);
					// kingID -1 marks that no valid king is loaded.
					FriendManage.kingID = -1;
					String tip = SentenceExtraction.getSentenceByTitle(1126, "di_提示私聊NPC", null);
					UtilAPI.initComTip(tip);
				}
			} else {
				FriendManage.initKing(FriendManage.kingType);
				UtilAPI.setIsTip(false);
				FriendManage.setFindResult(true);
			}
		} else {
			// This page list differs from the success branch (12 instead of 9 and 14), so the chat
			// state is only reset on those pages.
			if ((PageMain.getStatus() == 6 || PageMain.getStatus() == 12 || PageMain.getStatus() == 13)
                && Chat.showMenuType == 21) {
                Chat.status = 0;
                Chat.HD_STATE=0;
            }
			UtilAPI.setIsTip(false);
			FriendManage.setFindResult(false);
			kingID = -1;
			String tip = SentenceExtraction.getSentenceByTitle(2176, "di_玩家不存在", null);
			UtilAPI.initComTip(tip);
		}
	}

	public static void reqRoleCityList(long roleID, String roleName, int page) {
		String posInfo = "reqRoleCityList";
		BaseIO.openDos(posInfo);
		if (roleName != null) {
			BaseIO.writeByte(posInfo, (byte) 1);
			BaseIO.writeUTF(posInfo, roleName);
		} else {
			BaseIO.writeByte(posInfo, (byte) 0);
			BaseIO.writeLong(posInfo, roleID);
		}
		BaseIO.writeByte(posInfo, (byte) page);
		byte[] reqDatas = BaseIO.dos2DataArray(posInfo);
		BaseIO.closeDos(posInfo);
		PacketBuffer.addSendPacket((short) 4879, reqDatas);
	}

	//在行营信息更新的情况下更新城市关联属性
	public static void resetCityConnectFix(long cityId, int[] defendArr,
			int[] flourishArr, int[] turretArr) {
		// Nothing is cached until a city list reply arrives, so updates before then are dropped.
		if (RoleCity_ID == null)
			return;
		// Ids are matched linearly and only the first match is changed; an id not on the current
		// page leaves the cache untouched.
		for (int i = 0; i < RoleCity_ID.length; i++) {
			if (cityId == RoleCity_ID[i]) {
				// Each array argument holds the current value at index 0 and the maximum at index
				// 1.
				RoleCity_defend[i] = defendArr[0];
				RoleCity_defendMax[i] = defendArr[1];

				RoleCity_traffic[i] = flourishArr[0];
				RoleCity_trafficMax[i] = flourishArr[1];

				RoleCity_turret[i] = turretArr[0];
				RoleCity_turretMax[i] = turretArr[1];
				break;
			}
		}
	}

	//更新神将
	public static void resetRoleCityTotem(long cityId, short goodsSID,
			long leftTime) {
		if (RoleCity_ID == null)
			return;
		for (int i = 0; i < RoleCity_ID.length; i++) {
			if (cityId == RoleCity_ID[i]) {
				RoleCity_totem[i] = goodsSID;
				RoleCity_totemLeftTime[i] = leftTime;
				break;
			}
		}
	}

	public static void reqRoleCityListResult(String reqDatas) {
		int result = BaseIO.readByte(reqDatas);
		if (result == 0) {
			// On the zero branch only base city info is loaded; the RoleCity_ arrays and page
			// numbers keep their previous contents.
			byte result2 = BaseIO.readByte(reqDatas);
			if (result2 == 0) {
				valneRen.data.City.loadCityBaseInfo(reqDatas);
			}
		} else {
			// A nonzero first byte means the packet carries a second status byte before the paged
			// list, so this reads a fresh result rather than reusing the first.
			result = BaseIO.readByte(reqDatas);// 操作结果 0成功
			if (result == 0) {
				RoleCity_maxPage = BaseIO.readByte(reqDatas);// 最大页码
				RoleCity_curPage = BaseIO.readByte(reqDatas);// 当前页码
				byte num = BaseIO.readByte(reqDatas);// 数据数量
				// The count is a signed byte, so a value above 127 arrives negative and the array
				// allocation throws; every RoleCity_ array is sized from it so that one index
				// addresses the same city in all of them.
				RoleCity_ID = new long[num];// 城市ID列表
				RoleCity_Scale = new byte[num];// 城市规模
				RoleCity_Name = new String[num];// 城市名字
				RoleCity_x = new short[num];// 城市所在X坐标
				RoleCity_y = new short[num];// 城市所在Y坐标
				RoleCity_rate = new byte[num];// 金银牌率
				RoleCity_talentType = new byte[num];// 天赋类型
				RoleCity_talentVal = new byte[num];// 天赋值
				RoleCity_traffic = new int[num];
				RoleCity_trafficMax = new int[num];
				RoleCity_defend = new int[num];// 城防
				RoleCity_defendMax = new int[num];// 城防最大值
				RoleCity_fiefNum = new int[num];// 封地数
				RoleCity_fiefMax = new int[num];// 最大封地数
				RoleCity_geNum = new short[num];// 武馆数
				RoleCity_geMax = new short[num];// 最大武馆数
				RoleCity_king = new String[num];// 所属君主姓名
				RoleCity_kinglevel = new byte[num];// 所属君主等级
				RoleCity_country = new String[num];// 所属国家
				RoleCity_flag = new String[num];// 所属君主帮会旗帜简称
				RoleCity_totem = new short[num];// 神将progoodid
				RoleCity_totemLeftTime = new long[num];// 剩余时间
				RoleCity_turret = new int[num];// 箭塔数
				RoleCity_turretMax = new int[num];// 箭塔最大数

				for (int i = 0; i < num; i++) {
					RoleCity_ID[i] = BaseIO.readLong(reqDatas);// 城市ID
					RoleCity_Scale[i] = BaseIO.readByte(reqDatas);// 城市规模
					RoleCity_Name[i] = BaseIO.readUTF(reqDatas);// 城市名字
					RoleCity_x[i] = BaseIO.readShort(reqDatas);// 城市所在X坐标
					RoleCity_y[i] = BaseIO.readShort(reqDatas);// 城市所在Y坐标
					RoleCity_rate[i] = BaseIO.readByte(reqDatas);// 金银牌率
					RoleCity_talentType[i] = BaseIO.readByte(reqDatas);// 天赋类型
					RoleCity_talentVal[i] = BaseIO.readByte(reqDatas);// 天赋值
					RoleCity_traffic[i] = BaseIO.readInt(reqDatas);
					RoleCity_trafficMax[i] = BaseIO.readInt(reqDatas);
					RoleCity_defend[i] = BaseIO.readInt(reqDatas); // 城防
					RoleCity_defendMax[i] = BaseIO.readInt(reqDatas);// 城防最大值
					// Turret values sit between defend and fief counts on the wire, unlike the
					// field order above; reads must follow the sender's order exactly or every
					// later field shifts.
					RoleCity_turret[i] = BaseIO.readInt(reqDatas);// 箭塔数
					RoleCity_turretMax[i] = BaseIO.readInt(reqDatas);// 箭塔最大数
					RoleCity_fiefNum[i] = BaseIO.readInt(reqDatas);// 封地数
					RoleCity_fiefMax[i] = BaseIO.readInt(reqDatas);// 最大封地数
					RoleCity_geNum[i] = BaseIO.readShort(reqDatas);// 武馆数
					RoleCity_geMax[i] = BaseIO.readShort(reqDatas);// 最大武馆数
					RoleCity_king[i] = BaseIO.readUTF(reqDatas);// 所属君主姓名
					RoleCity_kinglevel[i] = BaseIO.readByte(reqDatas);// 所属君主等级
					RoleCity_country[i] = BaseIO.readUTF(reqDatas);// 所属国家
					RoleCity_flag[i] = BaseIO.readUTF(reqDatas);// 所属君主帮会旗帜简称
					RoleCity_totem[i] = BaseIO.readShort(reqDatas);// 神将progoodid
					RoleCity_totemLeftTime[i] = BaseIO.readLong(reqDatas);// 神将剩余时间
				}
				UtilAPI.setIsTip(false);
				// Status 1 marks the city list view; the fief reply below sets 3.
				kingStatus = 1;
				FriendManage.initKingCityList();
			} else {
				String des = SentenceExtraction.getSentenceByTitle(2176,
						"di_玩家不存在", null);
				UtilAPI.initComTip(des);
			}
		}
	}

	public static void reqRoleFiefList(long roleID, String roleName) {
		String posInfo = "reqRoleFiefList";
		BaseIO.openDos(posInfo);
		// A leading zero byte is written before the name-or-id selector, so this request has one
		// more byte than the city list request and the server reads it as a separate field.
		BaseIO.writeByte(posInfo, (byte) 0);
		if (roleName != null) {
			BaseIO.writeByte(posInfo, (byte) 1);
			BaseIO.writeUTF(posInfo, roleName);
		} else {
			BaseIO.writeByte(posInfo, (byte) 0);
			BaseIO.writeLong(posInfo, roleID);
		}
		byte[] reqDatas = BaseIO.dos2DataArray(posInfo);
		BaseIO.closeDos(posInfo);
		PacketBuffer.addSendPacket((short) 4880, reqDatas);
	}

	public static void reqRoleFiefListResult(String reqDatas) {
		int result = BaseIO.readByte(reqDatas);// 操作结果
		if (result == 0) {
			PlayerFief_king = BaseIO.readUTF(reqDatas);// 君主名字
			PlayerFief_country = BaseIO.readUTF(reqDatas);// 所属国家
			// Same signed-byte count rule as the city list: a count over 127 reads negative.
			byte num = BaseIO.readByte(reqDatas);// 封地总数
			PlayerFief_name = new String[num];// 封地名字
			PlayerFief_level = new byte[num];// 封地等级
			PlayerFief_city = new String[num];// 所属城池名字
			PlayerFief_scale = new byte[num];// 封地位置的城市规模
			PlayerFief_Id = new long[num];// 封地ID
			PlayerFief_x = new short[num];// 封地所属城池的X坐标
			PlayerFief_y = new short[num];// 封地所属城池的Y坐标
			for (int i = 0; i < num; i++) {
				PlayerFief_Id[i] = BaseIO.readLong(reqDatas);// 封地ID
				PlayerFief_name[i] = BaseIO.readUTF(reqDatas);// 封地名字
				PlayerFief_level[i] = BaseIO.readByte(reqDatas);// 封地等级
				PlayerFief_city[i] = BaseIO.readUTF(reqDatas);// 所属城池名字
				PlayerFief_scale[i] = BaseIO.readByte(reqDatas);// 封地位置的城市规模
				PlayerFief_x[i] = BaseIO.readShort(reqDatas);// 封地所属城池的X坐标
				PlayerFief_y[i] = BaseIO.readShort(reqDatas);// 封地所属城池的Y坐标
			}
			UtilAPI.setIsTip(false);
			kingStatus = 3;
			FiefManager.initComListChoose(0, 3);
		} else {
			String des = "没有此君主";
			UtilAPI.initComTip(des);
		}
	}

	public static void reqRoleMineList(long roleID, String roleName, int page) {
	}

	public static void reqRoleMineListResult(String reqDatas) {
	}

	static void reqSocialNeedUpdateInfo() {
		PacketBuffer.addSendPacket((short) 6157,
				new byte[] { (byte) 0 });
	}

	public static void reqSocialNeedUpdateInfoResult(String reqDatas) {
		BaseUtil.println(SentenceExtraction.getSentenceByTitle(1127,
				"di_联网更新社交", null));
		byte pack = BaseIO.readByte(reqDatas);
		// Each entry starts with a type byte; only types 1, 2 and 4 carry a following short, so an
		// unknown type that carried data would shift all later reads.
		for (int i = 0; i < pack; i++) {
			byte type = BaseIO.readByte(reqDatas);
			if (type == 1) {
				int before = Social.getApplyMasterReqNum();
				Social.setApplyMasterReqNum(BaseIO.readShort(reqDatas));
				int after = Social.getApplyMasterReqNum();
				// The social badge is raised only when the count actually changed: 1 for master
				// and member requests, 2 for brother requests.
				if (before != after)
					FrontUI_M.setSocialUpdated(1);
			} else if (type == 2) {
				int before = Social.getApplyMemReqNum();
				Social.setApplyMemReqNum(BaseIO.readShort(reqDatas));
				int after = Social.getApplyMemReqNum();
				if (before != after)
					FrontUI_M.setSocialUpdated(1);
			} else if (type == 3) {
				Social.setIsNeedUpdate(3);
			} else if (type == 4) {
				int before = Social.getBrotherReqNum();
				Social.setBrotherReqNum(BaseIO.readShort(reqDatas));
				int after = Social.getBrotherReqNum();
				if (before != after)
					FrontUI_M.setSocialUpdated(2);
			} else if (type == 5) {
				Social.setIsNeedUpdate(4);
			} else if (type == 6) {
				Social.setIsNeedUpdate(2);
			} else if (type == 7) {
				Social.setIsNeedUpdate(0);
			} else if (type == 8) {
				Social.setIsNeedUpdate(1);
			}
		}
		// Two booleans always follow the entries, even when the entry count is zero.
		Social.setIsHaveClanRelation(BaseIO.readBoolean(reqDatas));
		Social.setIsHaveBrotherRelation(BaseIO.readBoolean(reqDatas));
	}
}
