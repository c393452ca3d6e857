package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.ItemList;

public class CityManager {
	static int GAP_X = 5 * SCREEN_W / 240; // 间隔
	
	//城池ID
	static long cityId;
	//状态
	static int status;
	static int STATUS_PLAYER = 3;
	//城池框架数据
	static short[] boxBakPos;	//标签背景（外框）。
	static short[] contentTabPos;//内容
	static int mainMenuIdx;
	
	//公告数据
	static String announce;
	static byte Fix_Mainidx;
	static byte announceType;//判断是看自己的公告还是其他的公告
	static byte annoucekindType;//判断是公告还是宣言
	
	static int Player_ItemlistIdx;
	static String Player_REQRESULT;
	static boolean isReqPlayer;
	
	//玩家管理界面
	static int playerStatus;
	//邻城界面数据
	static int Neighbor_Mainidx;
	static long[] neighborCity_IDs;
	
	//玩家名录数据
	static int pageMax, curPage;
	static long[] cityPlayer_IDs;
	static byte[] cityPlayer_Npc;
	static String[] cityPlayer_Names;
	static byte[] cityPlayer_sex;
	static byte[] cityPlayer_Levels;
	static String[] cityPlayer_Country;
	static String[] cityPlayer_CountryName;
	//新加入的玩家信息
	static long[] popular;
	static int[] popularRank;
	static String[] dutyInCountry;
	static long[] contribution;
	static long[] battlePoint;
	static short[] ownCityNum;
	static byte[] ownFiefNum;
	static byte[] ownResourceNum;
	static byte[] roleStatus;
	static String[] cityPlayer_armyName;
	static byte[] cityPlayer_inarmyDuty;
	static short[] cityPlayer_head;

	static short[] RoleInfoAchieve;
	static short[] RoleInfoCall;
	
	//翻页的菜单： 翻页，上一页，下一页的位置。
	static int[] button_page, button_uppage, button_downpage;
	
	/**
	 * 绘制公告
	 */
	static void drawInfoAnnounce(int titleID, String tip) {
		if (tip!=null) {
			UIHandler.drawNewSecondUI(tip);
		}		
		else {
			UIHandler.drawNewSecondUI((short)titleID);			
		}
			UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
			
			short[] posInfo = InfoPanel.getPosInfo("announce");
			short x = posInfo[0];
			short y = posInfo[1];
			short w = posInfo[2];
			short h = posInfo[3];
	
			// 滚动条
			w += InfoPanel.drawScroll("announce", x + w, y+5, h-10)? 0: 20;
	
			String strText = SentenceExtraction.getSentenceByTitle(197, "di_没有公告", (String[][])null);
			if(annoucekindType!=0)
				strText = SentenceExtraction.getSentenceByTitle(2269, "di_没有宣言", (String[][])null);
				
			// A received text replaces the default "no announcement" or "no declaration" sentence.
			// An empty announce keeps the default, and a null announce throws here.
			if (!announce.equals("")) {
				strText = announce;
			}
			UtilAPI.drawStokeTextRect(strText, x + 5, y + 5 - InfoPanel.getPosInfo("announce")[5], x, y, w, h, 13421772, 0);
			CommandList.draw("announce", Fix_Mainidx == 1, false);
	}
		

	
	/**
	 * 设置公告
	 */
	static void setInfoAnnounceStep(int tap) {
			announceType = (byte) tap;
			resetAnnounceCmd(announceType);
			return;
	}
	
	static int runInfoAnnounce() {
		int popBack = UIHandler.runNewSUIReturn();
		if (popBack == 0) {
			return 0;
		}
		String strText = BaseInput.getText("announce");
		// Empty input, or input equal to the current text, leaves announce unchanged.
		if (!strText.equals("") && !strText.equals(announce)) {
			announce = strText;//接收到的公告
		}
		int panelID = InfoPanel.run("announce", Fix_Mainidx == 0? 3: 2);
		// Focus moves to the command bar when the panel reports 2, or when the content fits
		// without scrolling so there is nothing to scroll.
		if (panelID == 2
		|| Fix_Mainidx == 0 && InfoPanel.getPosInfo("announce")[7] <= InfoPanel.getPosInfo("announce")[3]) {
			Fix_Mainidx = 1;
		}
		String CmdLabel="announce";
		// Pressing up on the first command returns focus to the text panel.
		if (Fix_Mainidx == 1 && CommandList.getSelectIdx(CmdLabel) == 0
		&& (BaseInput.isSingleKeyPressed(1) || BaseInput.isSteadyKeyPressed(1))) {
			Fix_Mainidx = 0;
			BaseInput.clearState();
		}
		if (BaseInput.isSingleKeyPressed(131072)) {
			Fix_Mainidx = 1;
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(CmdLabel, 0);
			BaseInput.clearState();
		} else
		if (BaseInput.isSingleKeyPressed(262144)) {
			Fix_Mainidx = 1;
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(CmdLabel, CommandList.getCmdNum(CmdLabel) - 1);
			BaseInput.clearState();
		}
		if(CommandList.run(CmdLabel, 3).endsWith("2")){
			byte selectIdx = CommandList.getSelectIdx(CmdLabel);			
			// In view mode (announceType 0), the first command switches to edit mode and returns
			// 1. In edit mode it returns 2.
			if(selectIdx==0){
				if(announceType==0){
					announceType=1;
					resetAnnounceCmd(announceType);	
					return 1;
				}
				else if(announceType==1){
					return 2;
				}										
			}
			else if(selectIdx==1){
				// The second command closes the screen in view mode, destroying the commands, or
				// leaves edit mode back to view.
				if(announceType==0){
					CommandList.destroy(CmdLabel, true);
					return 0;
				}
				if(announceType==1){
					announceType=0;
					resetAnnounceCmd(announceType);
			
				}				
			}
		}		
		return -1;
	}
	////////玩家界面信息////////
	static void initTabPlayer() {
		
		int playTitleHGAP = BaseRes.getResHeight(3309, 0);
		short[] AnnTopPos = new short[]{(short)(contentTabPos[0]+5),(short)(contentTabPos[1]+playTitleHGAP+10),
				(short)(contentTabPos[2]-30),(short)(contentTabPos[3]-playTitleHGAP-15)};
		
		int itemtype;
		ItemList.destroy("player");
		//玩家列表的初始化
		if(ItemList.newItemList("player", AnnTopPos) ==0){
			itemtype = 60;
			if (cityPlayer_IDs != null) {
				for (int i=0; i<cityPlayer_IDs.length; i++) {
					ItemList.addItem("player", itemtype);
				}
			}
		}
		
		//根据屏幕大小，设置位置
		int Button_H = UtilAPI.getButtonHeight(40);
		int Button_Width = UtilAPI.getButtonWidth(40);
		// This spreads the three page controls over the box width minus 50 px of margin. With a
		// box width of 290 and a button width of 40, the gap is (290-50-40-120)/3 = 26.
		int button_GAP = (boxBakPos[2] - 50 - Button_Width - 3 * Button_Width) / 3;
		int gap_height = boxBakPos[1] + boxBakPos[3] - 15 - Button_H;
		
		button_uppage = new int[]{boxBakPos[0] + 25, gap_height, Button_Width, Button_H};
		// The page indicator is centred inside the middle slot of the three, which is one gap and
		// one button width past the up-page button.
		button_page = new int[]{boxBakPos[0] + 25 + button_GAP + Button_Width + (Button_Width - UIHandler.getPageDouW()) / 2,
				gap_height + (Button_H - UIHandler.getPageH()) / 2, UIHandler.getPageDouW() , UIHandler.getPageH()};
		button_downpage = new int[]{boxBakPos[0] + 25 + 2 * button_GAP + 2 * Button_Width, gap_height, Button_Width, Button_H};
		
		Player_ItemlistIdx = 0;
		
		BaseInput.clearText("compage");
	}
	
	static int runTabPlayer() {
		int itemnum = ItemList.getItemNum("player");
		int ret=0;
		int buttonrst = UtilAPI.runButtonSelect();		
		if(0==buttonrst)
		{
			if(BaseInput.isPointerAction(1, button_page[0], button_page[1], button_page[2], button_page[3]))
			{
				if (itemnum != 0) {
					mainMenuIdx = 1;
					// Tapping a page control moves keyboard focus onto it as well, at itemnum,
					// itemnum + 1 or itemnum + 2. With an empty list the tap is dropped, because
					// these indices would overlap row 0 onward.
					Player_ItemlistIdx = itemnum;
					UtilAPI.initButtonSelect(button_page[0], button_page[1], button_page[2], button_page[3]);
				} else {
					BaseInput.clearState();
				}
			} else
			if (BaseInput.isPointerAction(1, button_uppage[0], button_uppage[1], button_uppage[2], button_uppage[3]))
			{
				if (itemnum != 0) {
					mainMenuIdx = 1;
					Player_ItemlistIdx = itemnum + 1;
					UtilAPI.initButtonSelect(button_uppage[0], button_uppage[1], button_uppage[2], button_uppage[3]);
				} else {
					BaseInput.clearState();
				}
			} else
			if (BaseInput.isPointerAction(1, button_downpage[0], button_downpage[1], button_downpage[2], button_downpage[3]))
			{
				if (itemnum != 0) {
					mainMenuIdx = 1;
					Player_ItemlistIdx = itemnum + 2;
					UtilAPI.initButtonSelect(button_downpage[0], button_downpage[1], button_downpage[2], button_downpage[3]);
				} else {
					BaseInput.clearState();
				}
			}
		}
		// Player_ItemlistIdx values from itemnum to itemnum + 2 stand for the page field, the
		// previous-page button and the next-page button. So keys here move among the three
		// controls and never reach the list rows.
		if (Player_ItemlistIdx >= itemnum) {
			// 翻页
			if(BaseInput.isSingleKeyPressed(2))
			{
				Player_ItemlistIdx ++;
				BaseInput.clearState();
				// Stepping past the next-page button (itemnum + 3) pulls the index back to itemnum
				// + 2 and returns 3, handing focus on to whatever sits after this tab.
				if (Player_ItemlistIdx == itemnum + 3) {
					Player_ItemlistIdx --;
					return 3;
				}
			} else
			if(BaseInput.isSingleKeyPressed(1))
			{
				Player_ItemlistIdx --;
				BaseInput.clearState();
				// Stepping back from the page field below zero clamps the index to 0 and returns
				// 2. Only an empty list (itemnum 0) can reach -1 here.
				if (Player_ItemlistIdx == -1) {
					Player_ItemlistIdx = 0;
					return 2;
				}
			} else
			if(BaseInput.isSingleKeyPressed(65536))
			{
				ret = 1;
				BaseInput.clearState();
			}
		}
		
		//进入不同的界面
		int listrst = ItemList.runItemList("player", 3);
		// runItemList packs a confirmed row as 10000 + index. For example, 10003 selects row 3 and
		// sets ret so choosedTabPlayer opens it.
		if (listrst >= 10000) {
			Player_ItemlistIdx = listrst;
			Player_ItemlistIdx -= 10000;
			ret = 1;
		}
		else 
		if (listrst <= -100) {
			Player_ItemlistIdx = -listrst;
			Player_ItemlistIdx -= 100;
			return 1;
		} else 
		if (Player_ItemlistIdx < itemnum) {
			// While focus is inside the list, the index follows the list's own selection. A result
			// of -1 means focus left the list's top edge.
			Player_ItemlistIdx = listrst;
			if (Player_ItemlistIdx == -1) {
				return 2;
			}
		}
		String page = BaseInput.getText("compage");
		// A typed page only triggers a request when it is numeric, pages are known, no request is
		// pending, a list is loaded and the page differs from curPage. This keeps repeated frames
		// from sending the same request.
		if(page.equals("") == false && BaseUtil.isDigital(page) && pageMax != 0 && !isReqPlayer
				&& cityPlayer_IDs != null 
				&& !page.equals(curPage+"")){
			int tmpPage = BaseUtil.intValue(page);
			// Pages are 1-based. Values outside 1..pageMax are ignored, and the text stays in the
			// field.
			if(tmpPage>=1 && tmpPage<=pageMax){
				reqCityRoleList(tmpPage, cityId, valneRen.data.City.getNames(cityId));
				// The list is emptied at once so the request message shows until the new page
				// arrives.
				ItemList.delAllItem("player");
				Player_REQRESULT= SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", (String[][])null);
				BaseInput.clearText("compage");
			}
		}
		if(cityPlayer_IDs==null){
			UtilAPI.showHourGlass();
		}

		if (buttonrst == 2) {
			return 1;
		}

		if (ret != 0) {
			choosedTabPlayer();
			return 1;
		}
		return 0;
	}
	
	static void choosedTabPlayer() {
		int itemnum = ItemList.getItemNum("player");
		// 根据状态进入不同的界面
		if (Player_ItemlistIdx < itemnum) {
			// The player's own entry opens the role screen instead of the other-player view.
			if(cityPlayer_Names[Player_ItemlistIdx].equals(Role.getName())){
				PageMain.setStatus(75);
				valneRen.gameHD.RoleManager.setInitIdx(0);
				valneRen.gameHD.RoleManager.init();
			}else{
				// Every cityPlayer_ and per-player array must be at least itemnum long and in the
				// same order, or this indexing throws.
				FriendManage.initKingData(cityPlayer_Names[Player_ItemlistIdx],
						cityPlayer_Npc[Player_ItemlistIdx],
						cityPlayer_IDs[Player_ItemlistIdx], 
						cityPlayer_sex[Player_ItemlistIdx], 
						cityPlayer_Levels[Player_ItemlistIdx], 
						cityPlayer_Country[Player_ItemlistIdx],
						cityPlayer_CountryName[Player_ItemlistIdx],
						popular[Player_ItemlistIdx],
						popularRank[Player_ItemlistIdx],
						dutyInCountry[Player_ItemlistIdx],
						contribution[Player_ItemlistIdx],
						ownCityNum[Player_ItemlistIdx],
						ownFiefNum[Player_ItemlistIdx],
						ownResourceNum[Player_ItemlistIdx],
						battlePoint[Player_ItemlistIdx],
						roleStatus[Player_ItemlistIdx],
						cityPlayer_armyName[Player_ItemlistIdx],
						cityPlayer_inarmyDuty[Player_ItemlistIdx],
						cityPlayer_head[Player_ItemlistIdx],
						RoleInfoAchieve[Player_ItemlistIdx],
						RoleInfoCall[Player_ItemlistIdx]);
								
				initPlayer();
				status = STATUS_PLAYER;
				UIHandler.isDrawAlph = true;//对话框的透明化
			}
		} else if (Player_ItemlistIdx == itemnum) {
			BaseInput.showText("compage", SentenceExtraction.getSentenceByTitle(115, "di_标题输入页码", (String[][]) null)
					, curPage+"", 0, 1, 5, 1, false);
		} else if (Player_ItemlistIdx == itemnum + 1) {//pre page
			// The previous-page request is only sent above page 1, and next-page only below
			// pageMax. At either end the press does nothing.
			if (curPage > 1) {
				reqCityRoleList(curPage - 1, cityId, valneRen.data.City.getNames(cityId));
				ItemList.delAllItem("player");
				Player_REQRESULT= SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", (String[][])null);
			}
		} else if (Player_ItemlistIdx == itemnum + 2) {//next page
			if (curPage < pageMax) {
				reqCityRoleList(curPage + 1, cityId, valneRen.data.City.getNames(cityId));
				ItemList.delAllItem("player");
				Player_REQRESULT= SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", (String[][])null);
			}
		}
	}
	
	static void drawTabPlayer() {
		boolean isFrameFront = mainMenuIdx == 1 ;
		int deltaheight = BaseRes.getResHeight(3309, 0);
		
		BaseRes.drawPng(3309, contentTabPos[0] + 10, contentTabPos[1] + 5, 0);
		
		int itemnum = ItemList.getItemNum("player");		
		// Drawing the empty state marks a request as pending (isReqPlayer), which blocks page
		// input in runTabPlayer until rows are drawn.
		if (cityPlayer_IDs == null || itemnum == 0) {
			isReqPlayer=true;
			UtilAPI.drawBox(5, contentTabPos[0] + 5, contentTabPos[1] + 10 + deltaheight, 
					contentTabPos[2] - 10, contentTabPos[3] - 15 - deltaheight);
			UtilAPI.drawString(Player_REQRESULT, contentTabPos[0]+10, contentTabPos[1] + 15 + deltaheight, 
					0, 13421772);
		} else {
			//滚动条
			int[] posInfo = ItemList.getPosInfo("player");
			int x = posInfo[0];
			int y = posInfo[1];
			int w = posInfo[2];
			int h = posInfo[3];
			w += ItemList.drawScroll("player", x + w, y + 5, h -10)? 0: 20;

			isReqPlayer=false;
			
			// Row height is the total content height shared evenly among the rows, less 3 px of
			// spacing.
			int itemH = posInfo[5] / ItemList.getItemNum("player") - 3;
			int[] clip = BasePaint.getClip();
			BasePaint.setClip(x, y, w, h);
			int yt = y - posInfo[4];
			//加载玩家数据
			for(int i=0;i<itemnum;i++){
				int xt = ItemList.getItemPos("player", i);
				// Rows wholly below the visible height, or wholly above the scroll offset, are
				// skipped.
				if(xt-posInfo[4]>ItemList.getPosInfo("player")[3] || xt-posInfo[4]+itemH<=0){
					continue;
				}
				UtilAPI.drawBox(5, x, yt + xt, w, itemH);
				short AnnIcon = UtilAPI.getAsynchronousIcon(cityPlayer_head[i], 0);
				BaseRes.drawPng(AnnIcon, x + 5, yt + xt + (itemH - BaseRes
						.getResHeight(AnnIcon, 0)) / 2, 0);
				int deltax = BaseRes.getResWidth(AnnIcon, 0);
				UtilAPI.drawString(cityPlayer_Names[i], x + 5 + deltax + GAP_X,
						yt + xt,0,13421772);
				UtilAPI
						.drawString("("
								+ (cityPlayer_sex[i] == 0 ? SentenceExtraction
										.getSentenceByTitle(222, "di_女",
												(String[][]) null)
										: SentenceExtraction.getSentenceByTitle(
												221, "di_男", (String[][]) null))
								+ ")",
								x
										+ 5
										+ deltax
										+ GAP_X
										+ BasePaint
												.getStringWidth(cityPlayer_Names[i]),
								yt + xt, 0, 16383799);
				UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(223,
						"di_等级", (String[][]) null)
						+ ":" + cityPlayer_Levels[i], x + 5 + deltax + GAP_X,
						yt + xt + 20,0,15204202);
				UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(224,
						"di_官职", (String[][]) null)
						+ dutyInCountry[i], x + 5 + deltax + GAP_X, yt + xt + 40,0,3381657);
				if (Player_ItemlistIdx == i && isFrameFront) {
					UtilAPI.drawBox(3, x - 3, yt + xt - 3, w + 6, itemH + 6);
				}
			}
			// The clip saved before the row loop is restored, so later drawing is not cut to the
			// list area.
			BasePaint.setClip(clip[0],clip[1],clip[2],clip[3]);
		}
		UIHandler.drawPageDou(button_page[0]+button_page[2] / 2, button_page[1], curPage, pageMax);
		UtilAPI.drawButton(button_uppage[0], button_uppage[1], 40, button_uppage[2], 2612, Player_ItemlistIdx == itemnum + 1 && isFrameFront);
		UtilAPI.drawButton(button_downpage[0], button_downpage[1], 40, button_downpage[2], 2617,Player_ItemlistIdx == itemnum + 2 && isFrameFront);
	}

	
	
///////////////////////////////玩家管理界面信息////////////////////////
	static void initPlayer()
	{
		FriendManage.initKing(0);
		playerStatus = 0;
	}
	static int runPlayer()
	{
		if(playerStatus == 0){
			return FriendManage.runKing();
		}
		return -1;
	}
	static void drawPlayer()
	{
		if(playerStatus == 0){
			FriendManage.drawKing();
		}
	}	
	
/////////////////////////////邻城////////////////////////////	
	static void initTabNeighbor() {
		int itemtype;
		ItemList.destroy("neighbor");
		//邻城的初始化
		if(ItemList.newItemList("neighbor", new short[]{
				(short)(contentTabPos[0]+5),(short)(contentTabPos[1]+5),(short)(contentTabPos[2]-30),(short)(contentTabPos[3]-10)}) ==0){
			itemtype = 55; 
			if (neighborCity_IDs != null) {
				for (int i=0; i<neighborCity_IDs.length; i++) {
					ItemList.addItem("neighbor", itemtype);
				}
			}
		}
	}
	
	static int runTabNeighbor() {
		int itemnum;
		int ret = 0;
		itemnum = ItemList.getItemNum("neighbor");
		int buttonrst = UtilAPI.runButtonSelect();
		// 进入不同的界面
		if (buttonrst == 0) {
			// This key jumps focus to the slot after the last neighbor, at index itemnum, and
			// returns 1 at once.
			if (BaseInput.isSingleKeyPressed(131072)) {
				Neighbor_Mainidx = itemnum;
				UtilAPI.initButtonSelect();
				BaseInput.clearState();
				return 1;
			}
			// At that slot, down returns 3, up moves back into the list, and confirm sets ret.
			if (Neighbor_Mainidx == itemnum) {
				if (BaseInput.isSingleKeyPressed(2)) {
					BaseInput.clearState();
					return 3;
				} else if (BaseInput.isSingleKeyPressed(1)) {
					Neighbor_Mainidx--;
					BaseInput.clearState();
				} else if (BaseInput.isSingleKeyPressed(65536)) {
					ret = 1;
					Neighbor_Mainidx = itemnum;
					BaseInput.clearState();
				}
			}
		}
		//动态列表选择项目
		int listrst = ItemList.runItemList("neighbor", 3);
		// The result uses the same encoding as the player list: 10000 + index confirms a row, and
		// -(100 + index) selects one.
		if (listrst >= 10000) {
			Neighbor_Mainidx = listrst;
			Neighbor_Mainidx -= 10000;
			ret = 1;
		}
		else 
		if (listrst <= -100) {
			Neighbor_Mainidx = -listrst;
			Neighbor_Mainidx -= 100;
			return 1;
		} else 
		if (Neighbor_Mainidx < itemnum) {
			Neighbor_Mainidx = listrst;
			if (Neighbor_Mainidx == -1) {
				return 2;
			}
		}
		
		if (buttonrst == 2) {
			return 1;
		}
		
		if (ret != 0) {
			choosedTabNeighbor();
		}
		
		return 0;
	}
}
