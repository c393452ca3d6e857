package valneRen.game;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.channel.Share;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;

public class TopListView {

	static short[] contentTabPos;
	static byte statusTop; // 2=查看别人信息 7=查看自己信息
	static String topList = "toplist";
	static int mainMenuIdx;
	static int[] UpPage_button;//上一页
	static int[] DownPage_button;//下一页
	static int[] FamousGenralListReturn_button;//返回
	static int[] PageIdx_button;//页码编号
	static int box_h = BasePaint.getFontHeight() + 10;
	static int RoleLabel_idx;
	static int mainTabPanel = BasePaint.getFontHeight()+10; // 列表项高度
	static int ItemListIDx;
	static int RoleSel;
	static boolean[] Role_Req = { false, false, false, false };	// 请求人物信息
	
	static short[] TopList_ggzj_Horizon_ItemList_pos;//ggzj玩家列表
	static int ggzjLabel_idx;
	static int ggzjMain_idx;//0：列表，1：上一页/2：页码编号/3：下一页/4：返回;
	static String ggzjtopfamous = "ggzjtopfamous";
	
	static short[][] roleRank_pageInfos;
	static String[][] roleRank_roleNames;
	static long[][] roleRank_datas;
	static int[] roleRank_selfRanks;
	static long[] roleRank_selfData;
	
	static short[][] generalRank_pageInfos;
	static long[][] generalRank_generalIds;
	static String[][] generalRank_generalNames;
	static byte[][] generalRank_generalLevels;
	static short[][] generalRank_generalGuanhuans;
	static short[][] generalRank_generalHeads;
	static byte[][] generalRank_generalProfs;
	static boolean[][] generalRank_IsFamous;
	static short[][] generalRank_generalForces;
	static short[][] generalRank_generalMinds;
	static short[][] generalRank_generalLeaderships;
	static short[] generalRank_generalWinTimes;
	static byte[] generalRank_generalWinRates;
	static long[] internalRank_datas;
	
	static short[] ggzjRank_pageInfos;
	static String[] ggzjRank_roleNames;
	static long[] ggzjRank_datas;
	static long ggzjRank_selfRanks;
	static boolean ggzj_Req = false;
	
	
	static int runTop_ggzj() {
		
		// The selection is read before and after run so a label change can be detected within this
		// frame.
		int nowSel = LablePanel.getSelectIdx("TopList_ggzj_Horizol");
		LablePanel.run("TopList_ggzj_Horizol", 3);
		int labelIdx = LablePanel.getSelectIdx("TopList_ggzj_Horizol");
		if(nowSel != labelIdx) {
			ggzjLabel_idx = labelIdx;
			if(ggzjLabel_idx == -1)
				ggzjLabel_idx = 0;
			// Only one request is kept in flight: ggzj_Req blocks new requests until it is
			// cleared, and an hourglass is shown meanwhile.
			if(ggzjRank_datas == null && !ggzj_Req) {
				ItemList.delAllItem(ggzjtopfamous);
				reqRankList_ggzj(ggzjLabel_idx, 1);
				ggzj_Req = true;
			} else {
				initTopList_ggzj();
			}
		}
		
		int req_top = ggzjLabel_idx;
		if (UtilAPI.runButtonSelect() == 0) {
			if (BaseInput.isPointerAction(1, UpPage_button[0], UpPage_button[1], UpPage_button[2], UpPage_button[3])) {//点击上一页
				ggzjMain_idx = 1;
				mainMenuIdx = 0;
				UtilAPI.initButtonSelect(UpPage_button[0], UpPage_button[1], UpPage_button[2], UpPage_button[3]);
			} else if (BaseInput.isPointerAction(1, PageIdx_button[0], PageIdx_button[1], PageIdx_button[2],
					PageIdx_button[3])) { // 点击页码编号
				ggzjMain_idx = 2;
				mainMenuIdx = 0;
				UtilAPI.initButtonSelect(PageIdx_button[0], PageIdx_button[1], PageIdx_button[2], PageIdx_button[3]);
			} else if (BaseInput.isPointerAction(1, DownPage_button[0], DownPage_button[1], DownPage_button[2],
					DownPage_button[3])) {// 点击下一页
				ggzjMain_idx = 3;
				mainMenuIdx = 0;
				UtilAPI.initButtonSelect(DownPage_button[0], DownPage_button[1], DownPage_button[2], DownPage_button[3]);
			} else if (BaseInput.isPointerAction(1, FamousGenralListReturn_button[0], FamousGenralListReturn_button[1],
					FamousGenralListReturn_button[2], FamousGenralListReturn_button[3])) { // 点击返回
				ggzjMain_idx = 4;
				mainMenuIdx = 0;
				UtilAPI.initButtonSelect(FamousGenralListReturn_button[0], FamousGenralListReturn_button[1],
						FamousGenralListReturn_button[2], FamousGenralListReturn_button[3]);
			} else if (BaseInput.isSingleKeyPressed(262144)) {
				ggzjMain_idx = 4;
				mainMenuIdx = 0;
				UtilAPI.initButtonSelect();
			}else {
				// Right past the last label (3) switches the outer tab panel to its tab 1 instead
				// of wrapping.
				if (BaseInput.isSingleKeyPressed(8)) {
					if(ggzjLabel_idx == 3){
						LablePanel.setSelectIdx(topList, 1);
					}else 
						ggzjLabel_idx++;
					BaseInput.clearState();
				} else if (BaseInput.isSingleKeyPressed(4)){
					if (ggzjLabel_idx > 0) {
						ggzjLabel_idx--;
					} else if (ggzjLabel_idx == 0) {
						LablePanel.setSelectIdx(topList, 3);
						BaseInput.clearState();
						return 1;
					}
				}
				
				
				// Up/down moves only along the button row (1..4); index 0 is the item list and is
				// entered through the list itself.
				if (ggzjMain_idx != 0) {
					if (BaseInput.isSingleKeyPressed(2)) {
						if (ggzjMain_idx < 4)
							ggzjMain_idx++;
						BaseInput.clearState();
					} else if(BaseInput.isSingleKeyPressed(65536)){
						return choosedTabRoleTop();
					} else if (BaseInput.isSingleKeyPressed(1)) {
						if (ggzjMain_idx > 0)
							ggzjMain_idx--;
						BaseInput.clearState();
					} 
				}
				ItemListIDx = ItemList.runItemList(ggzjtopfamous, 3);
				RoleSel = ItemList.getSelectIdx(ggzjtopfamous);
				if (ItemList.getItemNum(ggzjtopfamous) != 0) {
					// runItemList encodes events in its result: 10000 or more is a confirmed row
					// (row = value - 10000), the item count means moving past the last row onto
					// the buttons, -1 means moving above the first row, and -100 or less is a row
					// picked by pointer (row = -value - 100).
					if (ItemListIDx >= 10000) {
						ItemListIDx -= 10000;
						ggzjMain_idx = 0;
						choosedTabRoleTop();
					} else if (ItemListIDx == ItemList.getItemNum(ggzjtopfamous)) {
						ItemListIDx = ItemList.getItemNum(ggzjtopfamous) - 1;
						if (ItemListIDx == ItemList.getItemNum(ggzjtopfamous) - 1) {
							ggzjMain_idx = 1;
						}
					} else if (ItemListIDx == -1) {
						ItemListIDx = 0;
					} else if (ItemListIDx <= -100) {
						ItemListIDx = -ItemListIDx - 100;
						ggzjMain_idx = 0;
					}
				}else
					if(ggzjMain_idx == 0){
						ggzjMain_idx = 4;
					}
			}
		}
		// A second check catches label changes made by the arrow keys above, which do not go
		// through the label panel.
		if(req_top != ggzjLabel_idx || ggzjLabel_idx == -1){
			if(ggzjLabel_idx == -1)
				ggzjLabel_idx = 0;
			if(ggzjRank_datas == null && !ggzj_Req) {
				ItemList.delAllItem(ggzjtopfamous);
				reqRankList_ggzj(ggzjLabel_idx, 1);
				ggzj_Req = true;
			} else {
				initTopList_ggzj();
			}
		}
		String tmp = BaseInput.getText("compage");
		// Typed page numbers are accepted only when they differ from the current page, lie within
		// 1 and the total page count, and no role request is pending for the label; the text is
		// cleared only after a request is sent.
		if (!tmp.equals("") && BaseUtil.isDigital(tmp)) {
			if(roleRank_pageInfos != null)
			if(roleRank_pageInfos[ggzjLabel_idx] != null)
		 	if (!tmp.equals(roleRank_pageInfos[ggzjLabel_idx][1] + "")) 
		 		if(!Role_Req[ggzjLabel_idx]){
			 		int page = BaseUtil.intValue(tmp);
			 		if(page >= 1 && page <= roleRank_pageInfos[ggzjLabel_idx][0]){
			 			ItemList.delAllItem(ggzjtopfamous);
				 		reqRankList_ggzj(ggzjLabel_idx, page);
				 		ggzj_Req = true;
						BaseInput.clearText("compage");
			 		}
				}
		}
		if(ggzj_Req)
			UtilAPI.showHourGlass();
		return -1;
	}
	
	static int choosedTabTop_ggzj(){
	// Return (4) frees the cached rank data and returns 0 so the caller can leave the view.
	if (ggzjMain_idx == 4) {
		destroyRoleRankList(); 
		return 0;
	}
	if (ggzjMain_idx == 1) {
		if(ggzjLabel_idx >= 0 && ggzjRank_pageInfos != null){
			// Index 1 of the page info is the current page and index 0 the total; previous is sent
			// only above page 1, next only below the total.
			int pageidx = ggzjRank_pageInfos[1];
			if(pageidx > 1 && !ggzj_Req ){
				pageidx--;
				ItemList.delAllItem(ggzjtopfamous);
				reqRankList_ggzj(ggzjLabel_idx, pageidx);
				ggzj_Req = true;
				BaseInput.clearText("compage");
			}
		}
	 } else if (ggzjMain_idx == 3) {
		 if(ggzjLabel_idx >= 0 && ggzjRank_pageInfos != null)
			 if( ggzjRank_pageInfos[1] < ggzjRank_pageInfos[0] && !ggzj_Req){
				 int pageidx = ggzjRank_pageInfos[1];
				 pageidx++;
				 ItemList.delAllItem(ggzjtopfamous);
				 reqRankList_ggzj(ggzjLabel_idx, pageidx);
				 ggzj_Req = true;
				 BaseInput.clearText("compage");
			 }
	} else if (ggzjMain_idx == 2) { 
		 BaseInput.showText("compage", SentenceExtraction.getSentenceByTitle(115, "di_标题输入页码", null), roleRank_pageInfos[ggzjLabel_idx][1] + "", 0, 1, 5, 1, false);
		 
		 
	} else if (ggzjMain_idx == 0) {
		// Picking the player's own name opens the own-role screen (status 7); any other name
		// requests that player's info and shows the king view (status 2).
		if(roleRank_roleNames != null){
			if(ggzjRank_roleNames[RoleSel].equals(Role.getName())){
				statusTop = 7;
				PageMain.setStatus(75);
				valneRen.gameHD.RoleManager.setInitIdx(0);
				valneRen.gameHD.RoleManager.init();
			}else{
				statusTop = 2;
				destryRoleInfo();
				FriendManage.reqRoleInfo(-1L, ggzjRank_roleNames[RoleSel]);
				FriendManage.initKing(0);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1902, "di_提示查看君主信息", null));
				CountryManager.initMainMenu();
				CountryManager.initTabSituation();
			}
		}
	}
	return -1;

}
	
	static void drawTop_ggzj() {
		LablePanel.draw("TopList_ggzj_Horizol");
		short InventoryH = contentTabPos[2];
		int fontH = BasePaint.getFontHeight();
		//返回
		UtilAPI.drawButton(FamousGenralListReturn_button[0], FamousGenralListReturn_button[1], 40,
				FamousGenralListReturn_button[2], 0x9F3, ggzjMain_idx == 4);
		// The self-rank line and the empty-list message share this y, 10 below the content area
		// top.
		int Page_y = contentTabPos[1] + 5 + 5;
		UtilAPI.drawButton(UpPage_button[0], UpPage_button[1], 40, UpPage_button[2], 0xA34, ggzjMain_idx == 1);
		//页码编号
		if(ggzjLabel_idx >= 0 && ggzjRank_pageInfos != null){
			//0=总页数 1=当前页
			 	UIHandler.drawPageDou(PageIdx_button[0] + PageIdx_button[2] / 2, PageIdx_button[1], ggzjRank_pageInfos[1], ggzjRank_pageInfos[0]);
	    } else {
		 	UIHandler.drawPageDou(PageIdx_button[0] + PageIdx_button[2] / 2, PageIdx_button[1], 1, 1);
	   }
		UtilAPI.drawButton(DownPage_button[0], DownPage_button[1], 40, DownPage_button[2], 0xA39, ggzjMain_idx == 3);
		
		
		if(ItemList.getItemNum(ggzjtopfamous) > 0 && ggzjLabel_idx >= 0){
			int[] pos = ItemList.getPosInfo(ggzjtopfamous);
			int x = pos[0];
			int y = pos[1];
			int w = pos[2];
			int h = pos[3];
			String[] tip = {
				"我的通关排名:"
					};
			// tip has one entry, so this indexing holds only while ggzjLabel_idx is 0.
			String strinfo = tip[ggzjLabel_idx];
			// A self rank of 0 is shown as no ranking.
			if(ggzjRank_selfRanks == 0){
				strinfo += "无";
			}else{
				strinfo += ggzjRank_selfRanks;
			}
			
			UtilAPI.drawStokeTextRect(strinfo, contentTabPos[0] + 50, Page_y, contentTabPos[0]+10, Page_y, InventoryH, box_h, 0xCCCCCC, 0);
			//滚动条
			w += ItemList.drawScroll(ggzjtopfamous, x + w, y, h) == true ? 0 : 20;
			//剪裁区域
			int[] clip = BasePaint.getClip();
			BasePaint.setClip(x, y, w, h);
			int itemY = ItemList.getPosInfo(ggzjtopfamous)[4]; // 列表y
			int RankW =  BaseRes.getResWidth(0x287f,0)*3/10;
			int RankH = BaseRes.getResHeight(0x287f, 0);

			int x0 = 5;
			int text_x = 0;
			for (int i = 0; i < ItemList.getItemNum(ggzjtopfamous); i++) {
				int itemPos = ItemList.getItemPos(ggzjtopfamous, i);
				UtilAPI.drawBox(5, x, y + itemPos  -itemY, w, mainTabPanel);
				boolean isSel = (RoleSel == i);
				int text_x1 = x + x0;// 排名x
				// Rank shown is absolute across pages at ten rows per page: row i on page p shows
				// i + (p - 1) * 10 + 1, so row 0 of page 3 shows 21.
				int count = i + (ggzjRank_pageInfos[1] - 1) * 10 + 1;
				int[] clip1 = BasePaint.getClip();
				// Each digit clip is narrowed vertically to the part of the row inside the list
				// clip, so partly scrolled rows do not draw digits outside the list area.
				int CroptopH = clip1[1]; 
				if ( y + itemPos -itemY < clip1[1]) {//裁剪高度
					CroptopH = clip1[1];
				} else 
					CroptopH = y + itemPos -itemY;
				int CropBottomH = 0;
				if (y + itemPos -itemY + mainTabPanel > clip1[1] + clip1[3]) {// 裁剪底高度
					CropBottomH = clip1[1] + clip1[3] - (y + itemPos -itemY);
				} else
					CropBottomH = mainTabPanel;
				int rankpos_y = y + itemPos  -itemY+(mainTabPanel-RankH)/2;
				
				// 一位数
				if (count < 10) {
					BasePaint.setClip(text_x1+ RankW/3, CroptopH, RankW/3, CropBottomH);
					// Resource 10367 is a strip of digit cells each RankW/3 wide, starting with
					// digit 1; shifting the strip left by (digit - 1) cells puts that digit under
					// the one-cell clip. Cell width is a third of a tenth of the resource width,
					// so the strip spans ten cells.
					BaseRes.drawPng(10367, text_x1+ RankW/3  - (count - 1)*RankW/3, rankpos_y, 0);
				}
				// 两位数
				else if (count < 100) {
					BasePaint.setClip(text_x1+ RankW/6, CroptopH, RankW/3, CropBottomH);
					BaseRes.drawPng(10367, text_x1+  RankW/6  - (count/10 - 1)*RankW/3, rankpos_y, 0);
					BasePaint.setClip(text_x1+ RankW/6 + RankW/3, CroptopH, RankW/3, CropBottomH);
					// A zero digit maps to cell 9, the tenth cell after 1..9, so 20 draws cell 1
					// then cell 9.
					BaseRes.drawPng(10367, text_x1+ RankW/6 + RankW/3 - (count%10 == 0 ? 9 : (count%10 - 1))*RankW/3, rankpos_y, 0);
				}else 
				{//三位数
					BasePaint.setClip(text_x1, CroptopH, RankW/3, CropBottomH);
					BaseRes.drawPng(10367, text_x1   - (count/100 - 1)*RankW/3, rankpos_y, 0);
					BasePaint.setClip(text_x1+RankW/3, CroptopH, RankW/3, CropBottomH);
					BaseRes.drawPng(10367, text_x1  + RankW/3 - (count/10%10 == 0 ? 9 : (count/10%10 - 1))*RankW/3, rankpos_y, 0);
					BasePaint.setClip(text_x1+RankW*2/3, CroptopH, RankW/3, CropBottomH);
					// count%10%10 equals count%10; the units digit uses the same zero-to-cell-9
					// rule as the tens digit above.
					BaseRes.drawPng(10367, text_x1 +RankW*2/3 - (count%10%10 == 0?9: (count%10%10 - 1))*RankW/3, rankpos_y, 0);
				}
				
				// The list clip must be restored after the per-digit clips, or the name and time
				// would be clipped to the last digit cell.
				BasePaint.setClip(clip1[0], clip1[1], clip1[2], clip1[3]);
				text_x  = text_x1 + (x0 * 2 + RankW);// 名字x
				UtilAPI.drawString(ggzjRank_roleNames[i], text_x, y + 5 + itemPos -itemY, 0, isSel ? UIHandler.SysFontColor[0] : 0x7EF8C3);
				text_x += (x0 + BasePaint.getStringWidth("一二三四五六七八九十一二三四五六七八九十"));
				// Stored values are divided by 1000 before formatting, so they are treated as
				// milliseconds.
				UtilAPI.drawString(UtilAPI.secondToClockTypeTwoParam(ggzjRank_datas[i]/1000), text_x, y + 5 + itemPos -itemY, 0,
						isSel ? UIHandler.SysFontColor[0] : 0x7EF8C3);
				
				if (isSel) {
					UtilAPI.drawBox(3, x - 2, y + itemPos - 3 -itemY, w + 4, mainTabPanel + 6);
				}
			}
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);

		}
		else{
			if(ggzjLabel_idx < 0){
				
			}
			UtilAPI.drawBox(5, TopList_ggzj_Horizon_ItemList_pos[0], TopList_ggzj_Horizon_ItemList_pos[1] + 5, TopList_ggzj_Horizon_ItemList_pos[2] + 20, TopList_ggzj_Horizon_ItemList_pos[3]-10);
			UtilAPI.drawStokeText(ggzj_Req ?
					SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null):
					SentenceExtraction.getSentenceByTitle(1903, "di_提示无排名", null), TopList_ggzj_Horizon_ItemList_pos[0]+10, TopList_ggzj_Horizon_ItemList_pos[1]+ 10, 0x7EF8C3, 0, 0);
			UtilAPI.drawStokeTextRect(ggzj_Req ?
					SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null):
					SentenceExtraction.getSentenceByTitle(1903, "di_提示无排名", null), contentTabPos[0] + 10, Page_y, contentTabPos[0] + 10, Page_y, InventoryH, fontH, 0xCCCCCC, 0);
		}
		Share.drawShareBtn(UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2], UIHandler.NewSUIMainBakPos[4] - 37);
	}
	
	
	
	//--------------------------------------------------------------------------------------------------------------------------------	
	
	
	// 人物排行榜页面
	// ==========================================================================================
	static void destroyRoleRankList() {
		roleRank_pageInfos = null;
		roleRank_roleNames = null;
		roleRank_datas = null;
		// ggzjRank_selfRanks and ggzj_Req are not reset here, so the shown self rank and the
		// in-flight flag carry over.
		roleRank_selfRanks = null;
		roleRank_selfData = null;
		internalRank_datas = null;
		ggzjRank_datas = null;	
	}

	/**
	 * Request packet 4464 carries the label index as a byte and the page as a short, so label
	 * indices must fit in a byte and pages in a short.
	 */
	public static void reqRoleRankList(int labelIdx, int pageIdx) {
		String dosID = "reqRoleRankList";
		BaseIO.openDos(dosID);
		BaseIO.writeByte(dosID, (byte) labelIdx);
		BaseIO.writeShort(dosID, (short) pageIdx);
		byte[] bytes = BaseIO.dos2DataArray(dosID);
		BaseIO.closeDos(dosID);
		PacketBuffer.addSendPacket((short) 4464, bytes);
	}

	public static void reqRoleRankListResult(String dosID) {
		// The arrays are created once for all four labels; each reply fills only its own label's
		// slot.
		if (roleRank_pageInfos == null) {
			roleRank_pageInfos = new short[4][];
			roleRank_roleNames = new String[4][];
			roleRank_datas = new long[4][];
			roleRank_selfRanks = new int[4];
			roleRank_selfData = new long[4];
		}
		byte labelIdx = BaseIO.readByte(dosID);
		// Reply layout: label byte, total pages, current page, row count byte, own data long, own
		// rank int, then the rows as name and value pairs.
		roleRank_pageInfos[labelIdx] = new short[2];
		roleRank_pageInfos[labelIdx][0] = BaseIO.readShort(dosID); // 总页数
		roleRank_pageInfos[labelIdx][1] = BaseIO.readShort(dosID); // 当前页
		// The row count is a signed byte; a value above 127 reads as negative and new String[len]
		// would throw.
		byte len = BaseIO.readByte(dosID);
		
		roleRank_selfData[labelIdx] = BaseIO.readLong(dosID);
		roleRank_selfRanks[labelIdx] = BaseIO.readInt(dosID);
		
		roleRank_roleNames[labelIdx] = new String[len];
		roleRank_datas[labelIdx] = new long[len];
		for (int i = 0; i < len; i++) {
			roleRank_roleNames[labelIdx][i] = BaseIO.readUTF(dosID);
			roleRank_datas[labelIdx][i] = BaseIO.readLong(dosID);
		}
		// The tab is rebuilt only if the reply is for the label on screen; other labels are just
		// cached.
		if (RoleLabel_idx == labelIdx) 
			initTabRole();
		// The pending flag for this label is cleared last, after the arrays are complete.
		Role_Req[labelIdx] = false;
	}

	// 武将排行榜页面
	// ======================================================================================
	static void destroyGeneralRankList() {
		generalRank_pageInfos = null;
		generalRank_generalIds = null;
		generalRank_generalNames = null;
		generalRank_generalLevels = null;
		generalRank_generalGuanhuans = null;
		generalRank_generalHeads = null;
		generalRank_generalProfs = null;
		generalRank_IsFamous = null;
		generalRank_generalForces = null;
		generalRank_generalMinds = null;
		generalRank_generalLeaderships = null;
		generalRank_generalWinTimes = null;
		generalRank_generalWinRates = null;
	}

}
