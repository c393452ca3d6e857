package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.Country;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.data.Social;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;

public class FriendManage {

	static int SCREEN_W = BaseUtil.getScreenW();
	static final int FontH = BasePaint.getFontHeight();
	static int BOX_W = 0, BOX_H = 0;
	static short[] boxBakPos;
	static short[] mainTabPos, kinginfo_pos;// 好友和黑名单tab页坐标
	static short kinginfo_Mianidx;
	static boolean isFromAddFriend = false;// 是否从添加新人中添加好友菜单
	static boolean isFromBrother = false;// 是否从侠客岛拜把子过来
	static int kingStatus;// 玩家信息的各种功能
	static byte kingType; // 玩家查看：0 黑名单：1
	static String kingName, kingCountry;// 查看的玩家姓名、国家
	static short kingAchieve; // 查看玩家的成就
	static byte kingNPC; // 是否为NPC，0 表示不是
	static long kingID; // 查看的玩家ID

	/*********************************** 玩家 好友、查看他人信息 ********************************/
	// 功能创建
	static void initKingInfo(int type) {
		kingType = (byte) type;
		
		UtilAPI.getButtonHeight(8);
		// 主背景框
		short[] kinginfo_BakPos = UIHandler.NewUIMainBak();
		int btHeight_2 = UtilAPI.getButtonHeight(40);
		// 操作信息框
		boxBakPos = kinginfo_BakPos;
		// The tab box is the main backing box inset 25 on the left, 50 narrower, and shortened by
		// the title offset plus a 25 margin and one 40-style button row.
		mainTabPos = new short[] {
				(short) (boxBakPos[0] + 25),
				(short) (boxBakPos[1] + UIHandler.MainBak_DrawSY_OneWord),
				(short) (boxBakPos[2] - 50),
				(short) (boxBakPos[3]
						- UIHandler.MainBak_DrawSY_OneWord - (25 + btHeight_2)) };
		BOX_W = mainTabPos[2];
		BOX_H = mainTabPos[3];
		
		short[] kinginfo_BakPos2 = UIHandler.NewUIMainBak();
		// The info box reserves room for two rows of 40-style buttons plus 10 between them. With a
		// button height of 40 it loses 25 + 90 = 115 pixels besides the title offset.
		kinginfo_pos = new short[] {
				(short) (kinginfo_BakPos2[0] + 25),
				(short) (kinginfo_BakPos2[1] + UIHandler.MainBak_DrawSY_None),
				(short) (kinginfo_BakPos2[2] - 50),
				(short) (kinginfo_BakPos2[3] - UIHandler.MainBak_DrawSY_None
						- (25 + (UtilAPI.getButtonHeight(40) * 2 + 10))) };
		// These overwrite the tab sizes set just above, so BOX_W and BOX_H always end up
		// describing the player info box, not the tab box.
		BOX_W = kinginfo_pos[2];
		BOX_H = kinginfo_pos[3];

		kinginfo_Mianidx = 4;
		
		final int BtnWidth=UtilAPI.getButtonWidth(40);
		// 初始化功能指令
		// 组名
		final String GroupName = "kinginfo";
		// 指令名
		final String[] Names = { 
				"kinginfo_AchieveCheck", "kinginfo_AchiNameCheck",
				"kinginfo_citycheck", "kinginfo_fiefcheck",
				"kinginfo_rescheck", "kinginfo_siliao",
				"kinginfo_baishi", "kinginfo_shoutu",
				"kinginfo_jiebai", "kinginfo_befriend",
				"kinginfo_sendmail", "kinginfo_return",
				"kinginfo_agree", "king_rejust",
				"king_kick", "king_resource" };
		// 游戏指令帧
		final short[] ImageIds = { 
				2545, 2545,
				2545, 2545,
				2545, 2842,
				2830, 2615,
				2606, 3298,
				3307, 2547,
				3130, 3118,
				3271, 3251, };
		// 游戏指令名
		final String[] ShowNames_uncheck = { 
				"", "", "", "", "", 
				"私聊", "拜师", "", "", "", 
				"", "", "同意", "拒绝", "剔除", "发资" };
		// 初始化该组按钮
		for (int i = 0; i < 16; i++) {
			// Commands 0 to 4 use button style 8 and its width. All later ones use style 40, so
			// the width measured once into BtnWidth is reused.
			if (i <= 4) {
				Command.newCmd(Names[i], 8, ImageIds[i], ImageIds[i],ShowNames_uncheck[i], 
						UtilAPI.getButtonWidth(8));
			} else {
				Command.newCmd(Names[i], 40, ImageIds[i], ImageIds[i],ShowNames_uncheck[i], 
						BtnWidth);
			}
		}

		int Height = UtilAPI.getButtonHeight(8);
		int Height1 = UtilAPI.getButtonHeight(40);
		// Button positions are only added when the group is newly created, so a repeat call that
		// finds the "kinginfo" group already present keeps the layout and selection built the
		// first time.
		if (CommandList.newCmdGroup(GroupName) == 0) {
			if (kingType == 0) {// 玩家查看
				int tempSX = kinginfo_pos[0];
				int tempSY = kinginfo_pos[1] + kinginfo_pos[3] + 10;
				// Spare vertical space is split into three gaps around the two rows of style-8
				// buttons. If the box is too short, offY goes negative and the rows overlap.
				int offY = (kinginfo_pos[3] - 50 - 5 * FontH - 2 * Height)
						/ 3;
				// Four style-40 buttons share one row, so the leftover width is split into three
				// gaps. For example, a width of 400 and BtnWidth of 80 gives offX = (400 - 320) /
				// 3 = 26.
				int offX=(kinginfo_pos[2]-4*BtnWidth)/3;
				// 初始化该组按钮的位置
				CommandList.addGroupCmd(GroupName, Names[0], kinginfo_pos[0]+(kinginfo_pos[2]/2)-BtnWidth*2, // 左
						kinginfo_pos[1] + 5 * (FontH + 10) + offY);// 上
				CommandList.addGroupCmd(GroupName, Names[1], kinginfo_pos[0]+kinginfo_pos[2]-BtnWidth*2, // 左
						kinginfo_pos[1] + 5 * (FontH + 10) + offY);// 上
				CommandList.addGroupCmd(GroupName, Names[2], kinginfo_pos[0]+(kinginfo_pos[2]/2)-BtnWidth*2, // 左
						kinginfo_pos[1] + 5 * (FontH + 10) + (offY*2)+Height);// 上
				CommandList.addGroupCmd(GroupName, Names[3], kinginfo_pos[0]+kinginfo_pos[2]-BtnWidth*2, // 左
						kinginfo_pos[1] + 5 * (FontH + 10) + (offY*2)+Height);// 上
				CommandList.addGroupCmd(GroupName, Names[5], tempSX, // 左
						tempSY);// 上
				
				// The second slot holds apprentice or take-disciple for alliance members and
				// players with no clan. For clan members, a single centred button is kick or
				// take-disciple depending on the relation with kingName. The clan founder value 1
				// adds nothing here.
				if (Social.getClan() == 2||Social.getClan()==-1) {//联盟或未加入帮派
					CommandList.addGroupCmd(GroupName, Names[6], tempSX+(offX+BtnWidth),
							tempSY);
					CommandList.addGroupCmd(GroupName, Names[7], tempSX+2*(offX+BtnWidth),
							tempSY);
				} else if (Social.getClan() == 0) {// 帮派
					// 查看该玩家有没有发起帮派结盟
					if (Social.getClanRelation(kingName) == 0) {
						CommandList.addGroupCmd(GroupName, Names[14], (SCREEN_W - BtnWidth) / 2,
								tempSY);
					} else {
						CommandList.addGroupCmd(GroupName, Names[7], (SCREEN_W - BtnWidth) / 2,
								tempSY);
					}
				} else if (Social.getClan() == 1) {// 创帮

				}
				CommandList.addGroupCmd(GroupName, Names[8], tempSX+3*(offX+BtnWidth),
						tempSY);
				tempSY = tempSY + Height1 + 10;
				CommandList.addGroupCmd(GroupName, Names[9], tempSX, tempSY);
				CommandList.addGroupCmd(GroupName, Names[10], tempSX+(offX+BtnWidth), tempSY);
				CommandList.addGroupCmd(GroupName, Names[15], tempSX+2*(offX+BtnWidth), tempSY);
				CommandList.addGroupCmd(GroupName, Names[11], tempSX+3*(offX+BtnWidth), tempSY);
				// 判断是否是从添加新人添加好友过来
				if (isFromAddFriend) {
					// The selection indexes count buttons in the order they were added, and that
					// order changes with the clan value, so each branch points at whatever ended
					// up at that position.
					if (Social.getClan() == 1) {// 创帮
						CommandList.setSelectIdx(GroupName, 6);
					} else if (Social.getClan() == 0) {// 帮派
						CommandList.setSelectIdx(GroupName, 7);
					} else {// 联盟或者无帮
						CommandList.setSelectIdx(GroupName, 8);
					}
					// The flags are cleared after use so that only the next opening of the view
					// gets the preset selection.
					isFromAddFriend = false;
				}
				if (isFromBrother) {// 是从侠客岛拜把子过来
					CommandList.setSelectIdx(GroupName, 7);
					isFromBrother = false;
				}
			} else if (kingType == 1) {// 黑名单
				// The blacklist view has only one button row, so the info box is rebuilt to
				// reserve just 25 plus one button height.
				kinginfo_pos = new short[] {
						(short) (kinginfo_BakPos2[0] + 25),
						(short) (kinginfo_BakPos2[1] + UIHandler.MainBak_DrawSY_None),
						(short) (kinginfo_BakPos2[2] - 50),
						(short) (kinginfo_BakPos2[3] - UIHandler.MainBak_DrawSY_None
								- (25 + Height1)) };
				int offY = (kinginfo_pos[3] - 50 - 5 * FontH - 2 * Height)
						/ 3;
				CommandList.addGroupCmd(GroupName, Names[0], kinginfo_pos[0]+(kinginfo_pos[2]/2)-BtnWidth, // 左
						kinginfo_pos[1] + 5 * (FontH + 10) + offY);// 上
				CommandList.addGroupCmd(GroupName, Names[1], kinginfo_pos[0]+kinginfo_pos[2]-BtnWidth, // 左
						kinginfo_pos[1] + 5 * (FontH + 10) + offY);// 上
				CommandList.addGroupCmd(GroupName, Names[2], kinginfo_pos[0]+(kinginfo_pos[2]/2)-BtnWidth, // 左
						kinginfo_pos[1] + 5 * (FontH + 10) + (offY*2)+Height);// 上
				CommandList.addGroupCmd(GroupName, Names[3], kinginfo_pos[0]+kinginfo_pos[2]-BtnWidth, // 左
						kinginfo_pos[1] + 5 * (FontH + 10) + (offY*2)+Height);// 上

				int tempSX = kinginfo_pos[0]+5;
				// The bottom row is anchored to the backing box's lower edge, 15 above it, and
				// does not depend on the info box height.
				int tempSY = kinginfo_BakPos2[1]
						+ kinginfo_BakPos2[3] - 15 - Height1;
				// Three buttons share the row, with 10 pixels kept back and the rest split into
				// two gaps.
				int offX=((kinginfo_pos[2]-3*BtnWidth)-10)/2;
				CommandList.addGroupCmd(GroupName, Names[12], tempSX, tempSY);
				CommandList.addGroupCmd(GroupName, Names[13], (tempSX+(offX+BtnWidth)), tempSY);
				CommandList.addGroupCmd(GroupName, Names[11], tempSX+2*(offX+BtnWidth), tempSY);
			}
		}
	}
	// 功能运行
	static int runKingInfo() {
		// A close-button result of 0 leaves the view the same way the return button does.
		if(valneRen.gameHD.UtilAPI.runCloseButton()==0)
			return 0;
		// 按钮组
		final String GroupName = "kinginfo";
		// 指令名
		final String[] Names = { 
				"kinginfo_AchieveCheck", "kinginfo_AchiNameCheck",
				"kinginfo_citycheck", "kinginfo_fiefcheck",
				"kinginfo_rescheck", "kinginfo_siliao",
				"kinginfo_baishi", "kinginfo_shoutu",
				"kinginfo_jiebai", "kinginfo_befriend",
				"kinginfo_sendmail", "kinginfo_return",
				"kinginfo_agree", "king_rejust",
				"king_kick", "king_resource" };
		// 切换，在显示的界面中遍历
		if (BaseInput.isSingleKeyPressed(262144)) {
			UtilAPI.initButtonSelect();
			// 选中该组的最后一个按钮
			CommandList.setSelectIdx(GroupName, CommandList
					.getCmdNum(GroupName) - 1);
			BaseInput.clearState();
		}
		// 获得该组的选中按钮的序值
		CommandList.getSelectIdx(GroupName);
		// 获得当前按键的信息
		String key = CommandList.run(GroupName, 3);
		//选中
		if (key.endsWith("2")) {
			// 去掉选中标记，得到按钮名
			key = key.substring(0, key.length() - 1);
			// 若该按钮为其他玩家成就
			if (key.equals(Names[0])) {
				// The value -100 means the viewed player has hidden their achievements, so the
				// view shows a tip instead of opening them.
				if(kingAchieve==-100){//成就已隐藏
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
							1090, "di_提示隐藏成就",
							null));
				}else{
					kingStatus = 17;
					MineAchieve.setCallStatus(1);
					MineAchieve.init(0);
				}
				return -1;
			}
			// 若按钮为其他玩家称号
			if (key.equals(Names[1])) {
				if(kingAchieve==-100){//成就已隐藏
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
							1090, "di_提示隐藏成就",
							null));
				}else{
					kingStatus = 18;
					MineAchieve.setCallStatus(1);
					MineAchieve.init(1);
				}
				return -1;
			}
			// 若该按钮为查看城池
			if (key.equals(Names[2])) {
				reqRoleCityList(kingID, null, 1);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
						850, "di_联网城池列表", null));
				return -1;
			}
			// 若该按钮为查看封地
			if (key.equals(Names[3])) {
				// 请求封地数据
				reqRoleFiefList(kingID,kingName);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
						189, "di_联网封地列表", null));
				return -1;
			}
			// 若按钮为查看资源信息
			if (key.equals(Names[4])) {
				// 暂无操作
				return -1;
			}
			// 若按钮为返回
			if (key.equals(Names[11])) {
				CommandList.destroy("kinginfo", true);
				return 0;
			}
			// 若按钮为同意
			if (key.equals(Names[12])) {
				CommandList.destroy("kinginfo", true);
				return 1;
			}
			// 若按钮为拒绝
			if (key.equals(Names[13])) {
				CommandList.destroy("kinginfo", true);
				return 2;
			}
			// NPC不能进行各种操作
			if(kingNPC==0){
				// 按钮为私聊
				if (key.equals(Names[5])) {
					initKingPriChat(kingName);
					kingStatus = 9;
					return -1;
				}
				// 按钮为拜师
				if (key.equals(Names[6])) {
					kingStatus = 14;
					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(
							1091, "re_提示拜师对象",
							new String[][] { { "君主名", kingName } }), 0);
					return -1;
				}
				// 按钮为收徒
				if (key.equals(Names[7])) {
					kingStatus = 11;
					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(
							1092, "re_提示收徒对象",
							new String[][] { { "君主名", kingName } }), 0);
					return -1;
				}
				// 按钮为结拜
				if (key.equals(Names[8])) {
					kingStatus = 5;
					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(
							1093, "re_提示结拜对象",
							new String[][] { { "君主名", kingName } }), 0);
					return -1;
				}
				// 按钮为加为好友
				if (key.equals(Names[9])) {
					UtilAPI.initComConnectTip(SentenceExtraction
							.getSentenceByTitle(1094, "di_联网加为好友", null));
					reqActRoleRelation(kingID, kingName, 0, 0);
					return -1;
				}
				// 按钮为发送邮件
				if (key.equals(Names[10])) {
					kingStatus = 10;
					initAllMail(kingName);
					return -1;
				}
				// 按钮为逐出
				if (key.equals(Names[14])) {
					kingStatus = 15;
					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(
							1095, "re_提示逐出对象",
							new String[][] { { "君主名", kingName } }), 0);
					return -1;
				}
				// 按钮为发放资源
				if (key.equals(Names[15])) {
					// Resources can only be granted to a player of one's own country, and only by
					// the king, the chancellor or the grand commander. Those ranks are matched by
					// their localized duty name.
					if(kingCountry.equals(Country.getName())){
						// 当前官职
						String status = Country.getDutyName(Role
								.getCountryDuty());
						if (status.equals(SentenceExtraction.getSentenceByTitle(330,
										"di_国王", null))// 国王
								|| status
										.equals(SentenceExtraction.getSentenceByTitle(381, "di_丞相",null))// 丞相
								|| status
										.equals(SentenceExtraction.getSentenceByTitle(382, "di_大都督",null))) {// 大都督
							kingStatus = 16;
							// The store status is reset before the donate panel opens, and the
							// assignment tip is requested for this one player.
							CountryManager.storeStatus = -1;
							CountryManager.initDonate(
									SentenceExtraction.getSentenceByTitle(219, "di_请求中", null),
									new short[]{5981,5982,2547},
									new String[]{"分配铜钱","分配粮食","返回"});
							UtilAPI.initComConnectTip(
									SentenceExtraction.getSentenceByTitle(
											353, "di_联网分配信息", null));
							CountryManager.reqCountryAssignResourceTip(2, new String[]{kingName});
						} else {
							UtilAPI.setIsTip(true);
							UtilAPI.initComBigTip(
									SentenceExtraction.getSentenceByTitle(
											383, "di_提示多多努力", null),1);
						}
					}else{
						UtilAPI.initComTip(
								SentenceExtraction.getSentenceByTitle(
										1096, "di_提示发放资源", null));
						return -1;
					}
				}
			}else{
				UtilAPI.initComTip(
						SentenceExtraction.getSentenceByTitle(
								1097, "di_提示NPC", null));
			}
		}
		return -1;
	}

}
