/*
 * Builds the outgoing request packets and parses the server replies for two exchanges: the
 * periodic live sync and the new-player guide step. Each request opens a BaseIO output stream
 * under a string key, writes its fields, takes the bytes, closes the stream and queues the bytes
 * on PacketBuffer. Each result method reads fields from the named stream in a fixed order, so a
 * skipped or extra read shifts every later field.
 */
package valneRen.gameHD.cpData;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.ArmyAction;
import valneRen.data.City;
import valneRen.data.Country;
import valneRen.data.Fief;
import valneRen.data.Mansion;
import valneRen.data.Player;
import valneRen.data.Role;
import valneRen.game.Account;
import valneRen.game.Chat;
import valneRen.game.GameCopyer;
import valneRen.game.GameManager;
import valneRen.game.MessageManage;
import valneRen.game.TaskManage;
import valneRen.game.World;
import valneRen.gameHD.ArenaManage;
import valneRen.gameHD.FrontUI;
import valneRen.gameHD.GeneralManager;
import valneRen.gameHD.NewHandGuide;

//提取统一的数据处理
public class CpCommon {
	public static void reqLivePacket(){//实时同步信息
		String ss = "REQ_HD_LIVEPACKET";
		BaseIO.openDos(ss);
		// The request body is a constant 1 followed by game setting 14 cut to a byte, so values
		// above 127 wrap to negative.
		byte id = (byte)GameManager.getGameSet(14);
		BaseIO.writeByte(ss, (byte)1);
		BaseIO.writeByte(ss, id);
		byte[] bb = BaseIO.dos2DataArray(ss);
		BaseIO.closeDos(ss);
		PacketBuffer.addSendPacket(PacketType.REQ_HD_LIVEPACKET, bb);
	}
	

	public static void reqLivePacketResult(String ss){
		// The live counter and time are reset before the status check, so a reply counts as
		// received even when its contents are ignored.
		PageMain.resetLiveCount();//重置实时计数
		PageMain.flushLiveTime();

		if(PageMain.getStatus() <= 4){//状态大于4才读取该数据
			return;
		}
		// Any first byte other than 1 leaves the rest of the packet unread.
		if(BaseIO.readByte(ss) == 1){//有角色
			Role.flushRoleInfo(ss);
			Country.flushCountryInfo(ss);
			
			Chat.recieveMSG(ss);
			MessageManage.loadMsg(ss, 0,false);
			TaskManage.loadTaskUpdateInfo(ss);
			
			FrontUI.isShowBenefitHongdian = BaseIO.readBoolean(ss);
			// The second boolean of each pair is read and discarded only to keep the stream
			// aligned.
			BaseIO.readBoolean(ss);
			FrontUI.hongdian_benefit_updateTime = BaseUtil.getCurTime();
			FrontUI.isShowConsumptionHongdian = BaseIO.readBoolean(ss);
			BaseIO.readBoolean(ss);
			FrontUI.hongdian_consumption_updateTime = BaseUtil.getCurTime();
			Fief.flushSoldierInfo(ss);
			Fief.flushGarrisonInfo(ss);
			World.addTopWarnMsg(BaseIO.readUTF(ss));
			World.addTopNotice(BaseIO.readUTF(ss));
			// True means a full action list follows; false means only expedition and garrison
			// status updates follow.
			if(BaseIO.readBoolean(ss)){
				ArmyAction.loadAllActions(ss);
			}else{
				ArmyAction.flushExpeditionStatus(ss);
				ArmyAction.flushGarrisionStates(ss);
			}
			City.setIsNeedUpdate(BaseIO.readBoolean(ss));
			PageMain.setCurTime(BaseIO.readLong(ss));
			TaskManage.setFinsihChievement(BaseIO.readBoolean(ss));
			Player.setRetrict(BaseIO.readBoolean(ss));
			Player.setFCMState(BaseIO.readByte(ss));
			Player.setFCMTip(BaseIO.readUTF(ss));
			GameCopyer.setFBCurChapterPercent(BaseIO.readByte(ss));
			GameCopyer.setFBCurChtIcon(BaseIO.readShort(ss));
			GameCopyer.setFBCurSection(BaseIO.readShort(ss));
			MessageManage.RespLiveCsListStatus(ss);
			GeneralManager.SetGrowUpSwitch(BaseIO.readByte(ss));
			ArenaManage.SetUnreadNum((short)BaseIO.readByte(ss));
			Account.updateLimitInfo(ss);
			FrontUI.isShowHongdian_challenge = (BaseIO.readByte(ss)==1);
			Mansion.ReadCurZhanfaExpAndSP(ss);
			FrontUI.isShowChallengeRegedit = (BaseIO.readByte(ss)==1);
			//加载占领状况信息
			int ll = BaseIO.readInt(ss);
			long[] ccid = new long[ll];
			int[] cci = new int[ll];
			for(int i=0;i<ll;i++){
				ccid[i] = BaseIO.readLong(ss);
				cci[i] = BaseIO.readInt(ss);
			}
			World.resetFiefdom(ccid, cci);
		}
	}
	//设置新手引导进度
	public static void reqSetNewhandGuideInfo(int guideID){
		String str = "reqSetNewhandGuideInfo";
		BaseIO.openDos(str);
		BaseIO.writeInt(str, guideID);
		byte[] rb = BaseIO.dos2DataArray(str);
		BaseIO.closeDos(str);
		PacketBuffer.addSendPacket(PacketType.REQ_HD_SET_NEWHAND_GUIDE_INFO, rb);
	}
	
	//读取引导信息
	public static void reqSetNewhandGuideInfResult(String str){
		NewHandGuide.setServerStep(BaseIO.readInt(str));
	}
}
