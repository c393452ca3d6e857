package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.conn.PacketBuffer;
import valneRen.data.Army;
import valneRen.data.Depot;
import valneRen.data.General;
import valneRen.data.Item;
import valneRen.data.Player;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;
import valneRen.gameHD.GeneralManager;
import valneRen.gameHD.GeneralManager_M;


public class GeneralManage 
{
	static int GAP_X = 3*SCREEN_W/240;
	static byte General_List_Type = 0;
	static byte GeneralStatus ;
	static long onehour_increaseExp;
	static long onehour_resumeCoin;
	static long onehour_resumeGold;
	
	static boolean GenralUpDown;
	static int comListPanel;

	
	static int ItemListIDx;
	static int FamousGenral_Sel;
	
	static short[] famous_PageInfos;
	static String[] famous_Names;
	static short[] famous_Heads;
	static short[] famous_Guanhuan;
	static byte[] famous_Levels;
	static short[] famous_Forces;
	static short[] famous_Minds;
	static short[] famous_Leaderships;
	static int[] UpPage_button;
	static int[] DownPage_button;
	static int[] FamousGenralListReturn_button;
	static int[] PageIdx_button;
	static String FamousGenralItemList ="FamousGenralItemList";
	static int FamousGenralListIdx;
	static boolean GenralUP;

	private static int famousGeneral_label_idx;

	static void drawFamousGenralList()
	{
		// A null name array means the list data has not arrived yet, so the empty-list text
		// becomes the request-in-progress message instead of the no-album message.
		GenralUP = famous_Names == null;
		UIHandler.drawNewSecondUI((short)8898);
		LablePanel.draw("famousGeneralLable");
		short nTotalPage = 0;
		short nCurPage = 0;
		if (famous_PageInfos != null)
		{
			nTotalPage = famous_PageInfos[1];
			nCurPage = famous_PageInfos[0];
		}
		if (ItemList.getItemNum(FamousGenralItemList)<=0)
		{
			String sContent = (GenralUP || GenralUpDown)
					? SentenceExtraction.getSentenceByTitle(53, "di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", null)
					: SentenceExtraction.getSentenceByTitle(1326, "di_\u65e0\u753b\u518c", null);
			UtilAPI.drawStokeText(sContent, UIHandler.NewSUIMainBakPos[0]+10, UIHandler.NewSUIMainBakPos[4]+50, 0xCCCCCC,0,0);
		}else
		{
			int[] dim = ItemList.getPosInfo(FamousGenralItemList);
			int x = dim[0];
			int y = dim[1];
			int w = dim[2];
			int h = dim[3];
			int p = dim[4];

			// without a scroll bar the rows take its width as well
			int nlableW = ItemList.drawScroll(FamousGenralItemList, x+w, y+5, h-10)?w:w+20;
			int clip[] = BasePaint.getClip();
			BasePaint.setClip(x, y, nlableW, h);

			int xw = nlableW;
			for (int j= 0;j<ItemList.getItemNum(FamousGenralItemList);j++)
			{
				int _y =ItemList.getItemPos(FamousGenralItemList,j);
				UtilAPI.drawBox(5, x, y+_y-p, xw, comListPanel);
				// The highlight frame is drawn 3 px outside the row on every side, and only while
				// focus index 4, the list, is active.
				if(ItemListIDx == j&&FamousGenralListIdx==4){
					UtilAPI.drawBox(3, x-3, y-3+_y-p,xw+6,comListPanel+6);
				}
				drawGenralDrawListContent(j,x+5, y+_y-p, xw-10, comListPanel);
			}
			BasePaint.setClip(clip[0],clip[1],clip[2],clip[3]);
						
			// The explanation banner sits at the bottom of the main panel, inset 5 px top and
			// bottom, and only on label tab 1.
			if(famousGeneral_label_idx ==1){
				final short[] src = UIHandler.NewSUIMainBakPos;
				final short[] menu = new short[]{
						src[0],	(short)(src[4]+5),
						src[2],	(short)(src[5]-5)
				};
			
				String sContent = SentenceExtraction.getSentenceByTitle(3079, "di_\u53f2\u8bd7\u540d\u5c06\u529d\u964d\u8bf4\u660e", null);
				final short width = menu[2];
				final int fontH = BasePaint.getFontHeight();
				final int height = fontH+15;
				final short x2 = menu[0];
				// y2 puts the banner's bottom edge on the panel's bottom edge.
				final int y2 = menu[1]+menu[3]-height;
					
				UtilAPI.drawBox(5, x2, y2, width, height);
				
				BasePaint.setColor(0xFFFF00);
				BasePaint.drawString(sContent,x2+(width-BasePaint.getStringWidth(sContent))/2,
						y2+(height-fontH)/2,0);		
					
			}
					
		}
		// Before page info arrives, the page indicator shows zero total and zero current.
		UIHandler.drawPageDou(PageIdx_button[0]+PageIdx_button[2]/2,PageIdx_button[1],nTotalPage,nCurPage);
		// The button focus indices are 0 for return, 1 for up and 3 for down; 4 is the list.
		UtilAPI.drawButton(FamousGenralListReturn_button[0],FamousGenralListReturn_button[1],40, FamousGenralListReturn_button[2],2547,FamousGenralListIdx==0);
						
		UtilAPI.drawButton(UpPage_button[0],UpPage_button[1],40, UpPage_button[2],2612,FamousGenralListIdx==1);
		UtilAPI.drawButton(DownPage_button[0],DownPage_button[1],40, DownPage_button[2],2617,FamousGenralListIdx==3);
	}
	static void drawGenralDrawListContent(int index, int x, int y, int w, int h)
	{
		final int ctlIdx = 4;
		boolean selected = FamousGenralListIdx == ctlIdx && FamousGenral_Sel==index;
		// Until head ids arrive, 2126 is drawn as the default head resource.
		final int iHeadID = famous_Heads != null ? famous_Heads[index] : 2126;
		final short resIdx =UtilAPI.getAsynchronousIcon(iHeadID, 0);
		final int headHeight = BaseRes.getResHeight(resIdx, 0);
		final int headWidth = BaseRes.getResWidth(resIdx, 0);
		final int icHeight = BaseRes.getResHeight(2013, 0);
		final int icWidth = BaseRes.getResWidth(2013, 0);
		final int icHD = (BasePaint.getFontHeight()-icHeight)/2;
		
		final int execIcWidth = icWidth;
		final int leadShipIcWidth = icWidth;
		
		BaseRes.drawPng(resIdx, x, y+(h-headHeight)/2, 0);
		short GuanHuanID =  famous_Guanhuan[index];
		final int layerId;
		// The sprite is set up only for a positive halo id that maps to a positive effect layer;
		// otherwise just the head is drawn.
		if (GuanHuanID>0 && (layerId=UIHandler.GetGuanHuanUIEffects(GuanHuanID))>0)
		{	
			final int cx = x + headWidth/2;
			final int cy = y+(h-headHeight)/2+headHeight/2;
			// The sprite name is keyed by head id, so rows sharing a head share one sprite.
			final String name = "famousGuanhuan_"+famous_Heads[index];
			BaseRes.newSprite(name, layerId, cx, cy);
			// Playback is restarted each frame while isPlaying reports 1, and position is reset
			// every frame so the sprite follows the scrolling row.
			if(1==BaseRes.isPlaying(name))
			{
				BaseRes.playSprite(name, 0, -1);
			}
			BaseRes.setSpriteX(name, cx);
			BaseRes.setSpriteY(name, cy);
			BaseRes.runSprite(name);
			BaseRes.drawSprite(name, 0);			
		}
		int gap = 5;
		x +=gap;	
		
		// Rows are numbered from 1, so index 0 shows as "1. ".
		String sStrFamousGenral = index+1+". ";
		sStrFamousGenral+=(famous_Names != null && famous_Levels != null
				?famous_Names[index]+"("+famous_Levels[index]+SentenceExtraction.getSentenceByTitle(1586, "di_\u7ea7", null)+")"
				:SentenceExtraction.getSentenceByTitle(219, "di_\u8bf7\u6c42\u4e2d", null));
		UtilAPI.drawString(sStrFamousGenral, x+headWidth+GAP_X, y+(h-2*BasePaint.getFontHeight())/2,0,
				selected?8321219:UIHandler.SysFontColor[2]);
		final int xExec = x+headWidth+GAP_X;
		// The name line and the stat line together fill two font heights, centred in the row
		// height.
		final int yExec = y+(h-2*BasePaint.getFontHeight())/2+BasePaint.getFontHeight();
		BaseRes.drawPng(2013, xExec, yExec+icHD,0);
		
		int execCount = famous_Forces==null?0:famous_Forces[index];
		String strForce = ": "+execCount;
		UtilAPI.drawString(strForce, xExec + icWidth, yExec,0,selected?0xFFFFFF:UIHandler.SysFontColor[2]);
		
		x += gap;
		// Each following stat is shifted further right by the icon widths and the text width
		// already drawn, plus another 5 px gap.
		BaseRes.drawPng(2012,x+headWidth+GAP_X+execIcWidth+BasePaint.getStringWidth(strForce),yExec+icHD,0);
		execCount = famous_Minds==null?0:famous_Minds[index];
		strForce = ": "+execCount;
		UtilAPI.drawString(strForce, x+headWidth+GAP_X+execIcWidth+BasePaint.getStringWidth(strForce)+leadShipIcWidth, yExec,0,selected?0xFFFFFF:UIHandler.SysFontColor[2]);
		
		x += gap;
		BaseRes.drawPng(2014,x+headWidth+GAP_X+execIcWidth+leadShipIcWidth+2*BasePaint.getStringWidth(strForce),yExec+icHD,0);
		execCount = famous_Leaderships==null?0:famous_Leaderships[index];
		strForce = ": "+execCount;
		UtilAPI.drawString(strForce,x+headWidth+GAP_X+execIcWidth+2*leadShipIcWidth+2*BasePaint.getStringWidth(strForce), yExec,0,selected?0xFFFFFF:UIHandler.SysFontColor[2]);
		
	}
	/**
	 * The request is the general id followed by the new name, sent as packet 4628.
	 */
	static void generalRename(long generalID, String newName)
	{
		byte[] dosData = null;
		String dosName = "generalRename";
		BaseIO.openDos(dosName);
			BaseIO.writeLong(dosName, generalID);
			BaseIO.writeUTF(dosName, newName);
			dosData = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket((short)4628, dosData);
	}
	public static void generalRenameResult(String pkgName)
	{
		// The tip text comes before the id and name and is read even on success, so that the id
		// and name line up.
		byte state = BaseIO.readByte(pkgName);
		String sTip = BaseIO.readUTF(pkgName);
		if (state==0)  
		{	
			long generalID = BaseIO.readLong(pkgName);
			String newName = BaseIO.readUTF(pkgName);
			int gen_index = General.getIdx(0, generalID);
			// A rename for a general not in the local list is dropped, but the list is rebuilt
			// either way.
			if (gen_index>=0)
			{	
				General.setName(0, gen_index, newName);
			}
		 	UtilAPI.isTip = false;	
		 	initGeneralData(General_List_Type);
		}
		else 
		{
			UtilAPI.initComBigTip(sTip,1);
			initGeneralData(General_List_Type);
		}
	}  
	/**
	 * The packet id comes from the caller, so one layout of id, type and effect serves more than
	 * one item request.
	 */
	static void generalItemUse(int requstId, long generalID, int Type, int Effect)
	{
		byte[] dosData = null;
		String dosName = "generalItemUse";
		BaseIO.openDos(dosName);
			BaseIO.writeLong(dosName, generalID);
			BaseIO.writeShort(dosName, (short)Type);
			BaseIO.writeShort(dosName, (short)Effect);
			dosData = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket((short)requstId, dosData);
	}
	public static void generalAddExpResult(String pkgName)
	{
		byte state = BaseIO.readByte(pkgName);
		// The depot block comes straight after state and is loaded before the general id, so its
		// position in the stream is fixed whatever the outcome.
		Depot.loadDepot(pkgName);
		long generalID = 0;
		if(state==0) 
		{
			generalID = BaseIO.readLong(pkgName);
			int gen_index = General.getIdx(0, generalID);
			if (gen_index>=0)
			{
				General.loadGeneral(0, pkgName);
			}
			UtilAPI.isTip = false;
		}
		else
		{
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1339, "di_\u63d0\u793a\u589e\u52a0\u5931\u8d25", null));
		}
		if (GameManager.getClientUiLevel()==1&&FiefManager.UseExpMeoth==1)
		{
			GeneralManager_M.resetState(false);
		}
		initGeneralData(General_List_Type);
		if(FiefManager.UseExpMeoth==1)
		{
			initGeneralData(General_List_Type);
			hd_setInCmdNmChoosedTabState(0,GeneralManager.managerDataIndex );
			String content = SentenceExtraction.getSentenceByTitle(859, "re_\u4f7f\u7528\u6548\u679c", 
					new String[][]{{"使用效果",Item.getEffectDec(FiefManager.PropItemIdS[FiefManager.PropIdx])+""}});
			String meothTip =SentenceExtraction.getSentenceByTitle(860, "di_\u8f93\u5165\u9053\u5177", null);
			// The quantity offered for adjustment is capped at 100; holding 250 offers 100,
			// holding 40 offers 40.
			long num = FiefManager.PropItemQuan[FiefManager.PropIdx]>=100 ? 100 : FiefManager.PropItemQuan[FiefManager.PropIdx];
			CountryManager.initAdjust(0, num, content, meothTip);
		}
		else
		{
			initGeneralData(General_List_Type);
		}
	}
	public static void generalAddHealthResult(String pkgName)
	{
		byte state = BaseIO.readByte(pkgName);
		Depot.loadDepot(pkgName);
		if(state==0) 
		{
			long generalID = BaseIO.readLong(pkgName);
			int gen_index = General.getIdx(0, generalID);
			// Health and max health are read only when the general is found; an unknown id leaves
			// both shorts unread.
			if (gen_index>=0)
			{
				short HealthNum = BaseIO.readShort(pkgName);
				General.setHealth(0, gen_index, HealthNum);
				short HealthMaxNum = BaseIO.readShort(pkgName);
				General.setHealthMax(0, gen_index, HealthMaxNum);
			}
			UtilAPI.isTip = false;
			initGeneralData(General_List_Type);
			exit();
			if (RoleManager.isInHD()){
				int refreshType = RoleManager.getHDState();
				if(refreshType == 1){
					GeneralManager_M.resetState(false);
				}else if (refreshType == 3) {
					GeneralManager.resetState(false);
				}			
			}			
		}
		else
		{
			UtilAPI.initBuildCommand(Command_Name,Command_Res,GAP_X );
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1339, "di_\u63d0\u793a\u589e\u52a0\u5931\u8d25", null));
			// On failure the screen drops back to status 2 and the export and attribute tabs are
			// rebuilt.
			GeneralStatus = 2;
			setGeneralExport((byte)0);
			initGeneral();
			initTabAttribute();
		}
	}
	
	public static void generalResetPoint(String pkgName)
	{
		UtilAPI.initBuildCommand(Command_Name,Command_Res,GAP_X );
		// The reply layout depends on state: success carries a general record, the general id,
		// then soldier type and count; state 2 carries a full general list instead. The depot
		// block is read last in every case, so it must stay after these branch reads.
		byte state = BaseIO.readByte(pkgName);
		long generalID = 0;
		if(state==0) 
		{
			General.loadGeneral(0, pkgName);
			generalID = BaseIO.readLong(pkgName);
			int gen_index = General.getIdx(0, generalID);
			// If the id is not found, gen_index is negative and is passed on to General.getArmys
			// unchecked.
			long ArmyID = General.getArmys(0, gen_index);
			byte type = BaseIO.readByte(pkgName);
			int num = BaseIO.readInt(pkgName);
			Army.setSoldierType(ArmyID, type);
			Army.setSoldierNum(ArmyID, num);
			UtilAPI.isTip = false;
		}
		else if (state==2){
			General.loadGenerals(0, pkgName);
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1340, "di_\u63d0\u793a\u83b7\u5c06\u5931\u8d25", null));
		}else UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1341, "di_\u63d0\u793a\u6d17\u70b9\u5931\u8d25", null));
		Depot.loadDepot(pkgName);
		// Platforms 3 and 4 use the alternate manager screen; all others use the default one.
		if (BaseExt.getCurPatForm()==4||BaseExt.getCurPatForm()==3)
			GeneralManager_M.resetState(false);
		else GeneralManager.resetState(false);
	}
	/**
	 * The fields sent are general id, type byte, item short and source byte; each int is narrowed,
	 * so values outside byte or short range are cut down.
	 */
	public static void generalIncreaseFealty(long generalID,int Type,int FealResetItem,int PropsSource)
	{
		byte[] dosData = null;
		// The stream name is a label for the temporary buffer, and the same name is reused by
		// other requests.
		String dosName = "buildQueueAdd";
		BaseIO.openDos(dosName);
			BaseIO.writeLong(dosName, generalID);
			BaseIO.writeByte(dosName, (byte)Type);
			BaseIO.writeShort(dosName, (short)FealResetItem);
			BaseIO.writeByte(dosName, (byte)PropsSource);
			dosData = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket((short)4639, dosData);
	}
	public static void generalIncreaseFealtyResult(String pkgName)
	{
		byte state = BaseIO.readByte(pkgName);
		// The reply always begins with state, type, general id, user id, then coin, gold and
		// silver, even on failure, so these reads must run before the state check.
		byte Type = BaseIO.readByte(pkgName);
		long generalID = BaseIO.readLong(pkgName);
		// user id, not used here
		BaseIO.readLong(pkgName);
		long coin = BaseIO.readLong(pkgName);
		long gold = BaseIO.readLong(pkgName);
		long silver = BaseIO.readLong(pkgName);
		// The balances are applied whatever the state, so a failed request still refreshes the
		// displayed coin, gold and silver.
		Role.setCoin(coin);
		Player.setGold(gold);
		Player.setSilver(silver);
		if(state==2) 
		{	
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1342, "di_\u63d0\u793a\u5fe0\u589e\u5931\u8d25", null));
		}
		else
		{
			if(Type==2)
			{
				// The count is read as a signed byte, so a count above 127 reads as negative and
				// the loop runs zero times.
				int allFealNum = BaseIO.readByte(pkgName);
				for(int i=0;i<allFealNum;i++)
				{
					long generalID1 = BaseIO.readLong(pkgName);
					int gen_index = General.getIdx(0, generalID1);
					if (gen_index>=0)
					{
						short HealthNum = BaseIO.readShort(pkgName);
						General.setFealty(0, gen_index, HealthNum);
						short HealthMaxNum = BaseIO.readShort(pkgName);
						General.setFealtyMax(0, gen_index, HealthMaxNum);
					}
				}
				UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2617, "di_\u5c06\u9886\u5fe0\u8bda\u5df2\u5168\u52a0\u6ee1", null), 1);
			}
			else
			{
				int gen_index = General.getIdx(0, generalID);
				if (gen_index>=0)
				{
					short HealthNum = BaseIO.readShort(pkgName);
					General.setFealty(0, gen_index, HealthNum);
					short HealthMaxNum = BaseIO.readShort(pkgName);
					General.setFealtyMax(0, gen_index, HealthMaxNum);
				}
			}
			UtilAPI.isTip = false; 
		}
		initGeneralData(General_List_Type);
		GeneralStatus = 2;
	}
	/**
	 * Type and both point counts are sent as shorts, so values above 32767 wrap.
	 */
	public static void generalAddPoint(long generalID,int Type,int StrNum,int WitNum)
	{
		byte[] dosData = null;
		String dosName = "generalAddPoint";
		BaseIO.openDos(dosName);
			BaseIO.writeLong(dosName, generalID);
			BaseIO.writeShort(dosName, (short)Type);
			BaseIO.writeShort(dosName, (short)StrNum);
			BaseIO.writeShort(dosName, (short)WitNum);
			dosData = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket((short)4640, dosData);
		
	}
	public static void generalAddPointResult(String pkgName)
	{ 
		byte state = BaseIO.readByte(pkgName);
		if(state==0) 
		{	
			General.loadGeneral(0, pkgName);
			UtilAPI.isTip = false;
		}
		else
		{
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(549, "di_\u63d0\u793a\u52a0\u70b9\u5931\u8d25", null));
		}
		initGeneralData(General_List_Type);
		initTabAttribute();
	}
	
	static void reqGeneralPracticeNeedInfo(long generalID)
	{
		byte[] dosData = null;
		String dosName = "reqGeneralPracticeNeedInfo";
		BaseIO.openDos(dosName);
			BaseIO.writeLong(dosName, generalID);
			dosData = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket((short)4643, dosData);
	}
	public static void reqGeneralPracticeNeedInfoResult(String pkgName)
	{
		byte state = BaseIO.readByte(pkgName);
		// On a non-zero state the previous hourly values stay as they were.
		if(state==0) 
		{	
			onehour_resumeCoin = BaseIO.readLong(pkgName);
			onehour_resumeGold = BaseIO.readLong(pkgName);
			// The exp value arrives as an int and is widened into the long field.
			onehour_increaseExp = BaseIO.readInt(pkgName);
		}
	} 
	/**
	 * Hours is sent as one byte, so counts above 127 arrive negative on the wire.
	 */
	static void generalPractice(long generalID,int Type,int Hours)
	{
		byte[] dosData = null;
		// This reuses the add-point stream name; the packet id 4642 keeps the requests apart.
		String dosName = "generalAddPoint";
		BaseIO.openDos(dosName);
			BaseIO.writeLong(dosName, generalID);
			BaseIO.writeShort(dosName, (short)Type);
			BaseIO.writeByte(dosName, (byte)Hours);
			dosData = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket((short)4642, dosData);
	}

}
