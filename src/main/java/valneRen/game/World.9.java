package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.PageMain;
import valneRen.data.Country;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;

public class  World  {
	static int SCREEN_W = BaseUtil.getScreenW();
	static int SCREEN_H = BaseUtil.getScreenH();
	/** 地图缓存名字 */
	public static String cacheMapName;

	static int wapLayerRectW;
	static int wapLayerRectH;
	/**
	 * status == 0 地图主画面
	 * status == 6 势力状态栏
	 * status == 8 收藏点面板
	 */
	public static int status;
	static int menuX;
	static int menuY;
	static int menuW;
	static int menuH;
	static String pointSetLable;

	static int lableIdx;
	static int listPanelIdx;
	static String ownCityListName;
	static int listItemH;
	static long[] citys;

	static int[] coorPanelPos;
	static String coorSetListName;
	static int coorSelectIdx;
	static String inputCoorName;
	static String[] inputCoor;
	static String inputCityName;
	static String pointCityName;
	static int collectCityListInitStatus;
	static String collectCityListName;
	static String[] collectCityNames;
	static short[] collectCityCoorXs;
	static short[] collectCityCoorYs;
	/** 点击的收藏点坐标 X */
	static int CollectCity_X;
	/** 点击的收藏点坐标 Y */
	static int CollectCity_Y;

	/**
	 * Rebuilds the three tabs and their lists. Selection in the own-city list survives the
	 * rebuild, with -1 treated as 0. Favourites data is cleared here, so each entry to the panel
	 * fetches it again.
	 */
	static void initPanelInfo() {
		LablePanel.destory(pointSetLable);
		short lableItemW = UIHandler.NewSUIMainBakPos[2];
		short[] path = new short[] { UIHandler.NewSUIMainBakPos[0], UIHandler.NewSUIMainBakPos[4], lableItemW, UIHandler.NewSUIMainBakPos[5]};
		if (LablePanel.newLablePanel(pointSetLable, path)) {
			LablePanel.addTab(pointSetLable, new short[] { 2261, 2260 }, SentenceExtraction.getSentenceByTitle(2002, "di_标题自有城池", null), false, (byte)44);
			LablePanel.addTab(pointSetLable, new short[] { 2249, 2248 }, SentenceExtraction.getSentenceByTitle(2003, "di_标题选择坐标", null), false, (byte)44 );
			LablePanel.addTab(pointSetLable, new short[] { 2189, 2188 }, SentenceExtraction.getSentenceByTitle(2168, "di_收藏城池", null), false, (byte)44 );
		}
		LablePanel.setSelectIdx(pointSetLable, 0);

		int buttonH;
		int buttonW;
		int temp;
		int temp0;

		int panelY = menuY ;
		//start 拥有城池
		temp = ItemList.getSelectIdx(ownCityListName);
		if(temp <0){
			temp =0;
		}
		ItemList.destroy(ownCityListName);
		ItemList.newItemList(ownCityListName,
				new short[] { (short) (menuX + 5), (short) (menuY + 5), (short) (menuW - 30), (short) (menuH - 10) });
		citys = valneRen.data.City.getCurIds();
		for (int i = 0; i < citys.length; i++) {
			ItemList.addItem(ownCityListName, listItemH);
		}
		ItemList.setFocus(ownCityListName,temp);
		//end 拥有城池


		//start 选择地点
		buttonH = UtilAPI.getButtonHeight(8);
		buttonW = UtilAPI.getButtonWidth(8);
		int temp1;
		coorPanelPos = new int[4];
		coorPanelPos[0] = menuX + 5;
		coorPanelPos[1] = menuY + 5;
		coorPanelPos[2] = menuW - 10;
		coorPanelPos[3] = menuH - 10;
		// The panel height is split into three equal gaps around two button rows. For example, a
		// height of 200 with buttons 40 high gives gaps of 40.
		int interval = (coorPanelPos[3] - (buttonH * 2)) / 3;
		temp = coorPanelPos[1] + interval;
		CommandList.destroy(coorSetListName, true);
		CommandList.newCmdGroup(coorSetListName);
		//地点输入框
		String cmdName;
		temp0 = coorPanelPos[2] - 30 - buttonW;
		temp1 = coorPanelPos[0] + 10;
		cmdName =  "name_coorCmdname";
		Command.newCmd(cmdName, temp0, buttonH);
		CommandList.addGroupCmd(coorSetListName, cmdName, temp1, temp);
		//确定按钮
		String sureCmdName = cmdName + "sure";
		Command.newCmd(sureCmdName, 8, 2570, 2570, SentenceExtraction.getSentenceByTitle(2004, "di_按钮确定", null), buttonW);
		CommandList.addGroupCmd(coorSetListName, sureCmdName, coorPanelPos[0] +coorPanelPos[2] - 10 - buttonW, temp);

		//到XY坐标
		temp = temp+buttonH+interval;

		temp1 = BasePaint.getStringWidth("X:");
		// This gap value is computed but never read after it is set.
		interval = (temp0 - 2 * temp1 - 10 - buttonW) / 4;
		temp0 = BasePaint.getStringWidth("888888888888");
		cmdName =  "name_coorCmdx";
		Command.newCmd(cmdName, temp0, buttonH);
		CommandList.addGroupCmd(coorSetListName, cmdName, coorPanelPos[0] + 10 + temp1 + 5 , temp);

		cmdName =  "name_coorCmdy";
		Command.newCmd(cmdName, temp0, buttonH);
		CommandList.addGroupCmd(coorSetListName, cmdName, coorPanelPos[0] + (coorPanelPos[2] - buttonW - 5) / 2 + 5 + temp1 + 5, temp);
		//跳地按钮
		cmdName = "name_coorCmdxySure";
		Command.newCmd(cmdName, 8, 2570, 2570, SentenceExtraction.getSentenceByTitle(2004, "di_按钮确定", null), buttonW);
		CommandList.addGroupCmd(coorSetListName, cmdName, coorPanelPos[0] +coorPanelPos[2] - buttonW - 10, temp);

		//势力按钮
		short forceX = UIHandler.NewSUIMainBakPos[0];
		int btnY = UIHandler.NewBtnY;
		cmdName = "name_coorCmdforce";
		Command.newCmd(cmdName, 41, 3616, 3616, "", UtilAPI.getButtonWidth(41));
		CommandList.addGroupCmd(coorSetListName, cmdName, forceX, btnY);
		//返回按钮
		int returnX = UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - UtilAPI.getButtonWidth(40);
		cmdName = "name_coorCmdreturn";
		Command.newCmd(cmdName, 40, 2547, 2547, SentenceExtraction.getSentenceByTitle(167, "di_按钮返回", null), UtilAPI.getButtonWidth(40));
		CommandList.addGroupCmd(coorSetListName, cmdName, returnX, btnY);
		//end 选择地点
		//start 收藏点坐标
			//初始化面板和获取面板数据均在runPointSetMenu方法中处理
			collectCityListInitStatus = 0;
			collectCityNames = null;
			collectCityCoorXs = null;
			collectCityCoorYs = null;
		//end 收藏点坐标
		listPanelIdx = 0;
	}

	/**
	 * Builds one row per favourite name. It must only run after collectCityNames is set, because a
	 * null array would throw here. It marks the list as built (2).
	 */
	static void initCollectCityPanel(){
		collectCityListInitStatus = 2;
		int selectIdx = ItemList.getSelectIdx(collectCityListName);
		if (selectIdx < 0) {
			selectIdx = 0;
		}
		ItemList.destroy(collectCityListName);
		ItemList.newItemList(collectCityListName, new short[] { (short) (menuX + 5), (short) (menuY + 5), (short) (menuW - 30), (short) (menuH - 10) });

		for (int i = 0; i < collectCityNames.length; i++) {
			ItemList.addItem(collectCityListName, listItemH);
		}
		ItemList.setFocus(collectCityListName, selectIdx);
	}

	static void runPointSetMenu() {
		int retrunType = UIHandler.runNewSUIReturn();
		if(retrunType == 0){
			PageMain.invokeReturn();
		}

		// Any platform: a non-empty, all-digit text replaces the stored coordinate, cut to its
		// first 9 characters so BaseUtil.intValue stays within int range. Empty or non-digit text
		// keeps the previous value.
		String temp;
		temp = BaseInput.getText(inputCoorName + 0);
	 	if(!temp.equals("") && BaseUtil.isDigital(temp)){
	 		if(temp.length()>9){
	 			temp = temp.substring(0, 9);
	 		}
			inputCoor[0] = temp;
		}
		temp = BaseInput.getText(inputCoorName + 1);
	 	if(!temp.equals("") && BaseUtil.isDigital(temp)){
	 		if(temp.length()>9){
	 			temp = temp.substring(0, 9);
	 		}
			inputCoor[1] = temp;
		}

	 	temp = BaseInput.getText(inputCityName);
		if(!temp.equals("")){
			pointCityName = temp;
		}

		// Platform 4 re-reads every field with the stored value as default, then re-shows the box
		// for the focused field of the coordinate tab on each frame.
		if(BaseExt.getCurPatForm()==4){
			inputCoor[0] = BaseInput.getText(inputCoorName + 0,inputCoor[0]);
			inputCoor[1] = BaseInput.getText(inputCoorName + 1,inputCoor[1]);
			pointCityName = BaseInput.getText(inputCityName,pointCityName);
			if(lableIdx==1){
				if(coorSelectIdx==0){
					BaseInput.showText(1, inputCityName, SentenceExtraction.getSentenceByTitle(2005, "di_标题输城名", null), pointCityName, 0, 1, 10, 0,false);
				}
				else if(coorSelectIdx==2){
					BaseInput.showText(1, inputCoorName + 0, SentenceExtraction.getSentenceByTitle(2006, "re_标题输城标", new String[][]{{"x/y","X"}, }), inputCoor[0]+"", 0, 0, 4, 1, false);
				}else if(coorSelectIdx==3){
					BaseInput.showText(1, inputCoorName + 1, SentenceExtraction.getSentenceByTitle(2006, "re_标题输城标", new String[][]{{"x/y","Y"}, }), inputCoor[1]+"", 0, 0, 4, 1, false);
				}
			}
		}

		// A tab switch is detected by comparing the index before and after LablePanel.run. Input
		// for the body is handled only on a frame where the tab did not change.
		int prevLable = lableIdx;
		LablePanel.run(pointSetLable, 3);
		lableIdx = LablePanel.getSelectIdx(pointSetLable);
		if(BaseInput.isSingleKeyPressed(262144)){
			status = 0;
			BaseInput.clearState();
		}
		else if(prevLable==lableIdx){
			//start 拥有城池
			if(lableIdx==0 || lableIdx==2){
				String cmdName = lableIdx==0?ownCityListName:collectCityListName;
				int runRes = 0;
				//start 公共命令 返回
				int cmdId;
				cmdId = CommandList.getGroupCmdPosX(coorSetListName, "name_coorCmdreturn");
				int cmdY = CommandList.getGroupCmdPosY(coorSetListName, "name_coorCmdreturn");
				int temp1 = CommandList.getGroupCmdPosX(coorSetListName, "name_coorCmdforce");
				int temp0 = CommandList.getGroupCmdPosY(coorSetListName, "name_coorCmdforce");
				if (BaseInput.isPointerAction(1, cmdId, cmdY, Command.getCmdWidth("name_coorCmdreturn"), Command.getCmdHeight("name_coorCmdreturn"))){
					status = 0;
					BaseInput.clearState();
				}
				else if (BaseInput.isPointerAction(1, temp1, temp0, Command.getCmdWidth("name_coorCmdforce"), Command.getCmdHeight(
						"name_coorCmdforce"))) {
					initForce(Country.getId());
					status = 6;
				}
				else if (BaseInput.isSingleKeyPressed(131072)) {
					initForce(Country.getId());
					status = 6;
					BaseInput.clearState();
				}
				//end 公共命令
				//start 收藏城池列表尚未初始化
				else if (lableIdx==2&&collectCityListInitStatus != 2) {
					if(collectCityListInitStatus==0){
						collectCityListInitStatus = 1;
						Expedition.setFavoriteSpaceResultReturn(4);
						Expedition.reqGetFavoriteSpace();
					}
					if (collectCityNames != null) {
						initCollectCityPanel();
					}
					if(BaseInput.isSingleKeyPressed(65536)){
						if(listPanelIdx == 1){
							initForce(Country.getId());
							status = 6;
						}else{
							status = 0;
							BaseInput.clearState();
						}
					}
				}
				//end 收藏城池列表尚未初始化
				//start 选择列表状态
				else if (listPanelIdx == 0) {
					runRes = ItemList.runItemList(cmdName, 3);
					if (runRes < 100) {
						if (runRes >= ItemList.getItemNum(cmdName)) {
							listPanelIdx = 1;
						}
					}
				}
				//start 公共命令
				else if (BaseInput.isSingleKeyPressed(2)) {
					listPanelIdx = 2;
				} else if (BaseInput.isSingleKeyPressed(1)) {
					if(listPanelIdx == 2){
						listPanelIdx = 1;
					}else{
						listPanelIdx = 0;
					}
				}
				else if(BaseInput.isSingleKeyPressed(65536)){
					if(listPanelIdx == 1){
						initForce(Country.getId());
						status = 6;
					}else{
						status = 0;
						BaseInput.clearState();
					}
				}
				//end 公共命令
				//end 选择列表状态
				else{
					//start 按钮状态
					runRes = ItemList.runItemList(cmdName, 2);
					//end 按钮状态
				}
				//选中定位 || push菜单或按钮
				if(runRes>=10000){
					runRes -= 10000;
					int coorX = 0;
					int coorY = 0;
					if(lableIdx==0){
						coorX = valneRen.data.City.getCoordinateXs(citys[runRes]);
						coorY = valneRen.data.City.getCoordinateYs(citys[runRes]);
					}else if(collectCityCoorXs!=null){
						coorX = collectCityCoorXs[runRes];
						coorY = collectCityCoorYs[runRes];
					}
					if(lableIdx==2){
						CollectCity_X = coorX;
						CollectCity_Y = coorY;
						status = 8;
						initCollectPop();
					}else{
						// Own-city coordinates are map cells, scaled by 64 to pixels. For example
						// cell (3,5) becomes (192,320).
						exchangeCoor(coorX*64,coorY*64);
					}

				}else if(runRes <= -100){
					listPanelIdx = 0;
				}
			}
			//end 拥有城池
			//选择地点
			else if (lableIdx == 1) {
				if (BaseInput.isSingleKeyPressed(131072)) {
					initForce(Country.getId());
					status = 6;
					BaseInput.clearState();
				}
				temp = CommandList.run(coorSetListName, 3);
				coorSelectIdx = CommandList.getSelectIdx(coorSetListName);

				// A run result ending in "2" means the focused command was activated.
				// coorSelectIdx follows the order the commands were added in initPanelInfo: name
				// field, name confirm, X, Y, XY confirm, force, return.
				if (temp.endsWith("2")) {
					//地点输入框
					if (coorSelectIdx == 0) {
						BaseInput.showText(BaseExt.getCurPatForm()==4?1:0, inputCityName, SentenceExtraction.getSentenceByTitle(2005, "di_标题输城名", null), pointCityName, 0, 1, 10, 0,
								false);
					} else if(coorSelectIdx == 1){
						if(!pointCityName.equals("")){
							exchangeCityName(pointCityName);
						}
					}
					else if (coorSelectIdx == 2) {
						BaseInput.showText(BaseExt.getCurPatForm()==4?1:0, inputCoorName + 0, SentenceExtraction.getSentenceByTitle(2006, "re_标题输城标", new String[][]{{"x/y","X"}, }), inputCoor[0]+"", 0, 0, 4, 1, false);
					} else if(coorSelectIdx == 3){
						BaseInput.showText(BaseExt.getCurPatForm()==4?1:0, inputCoorName + 1, SentenceExtraction.getSentenceByTitle(2006, "re_标题输城标", new String[][]{{"x/y","Y"}, }), inputCoor[1]+"", 0, 0, 4, 1, false);
					}
					else if (coorSelectIdx == 4) {
						if (BaseUtil.isDigital(inputCoor[0]) && BaseUtil.isDigital(inputCoor[1])) {
							int coorX = BaseUtil.intValue(inputCoor[0]);
							int coorY = BaseUtil.intValue(inputCoor[1]);
							// The jump is accepted only when both cells lie within the map size
							// divided by the cell size. The values are not checked against zero.
							if (BaseRes.getMapH(cacheMapName) / wapLayerRectH >= coorY && BaseRes.getMapW(cacheMapName) / wapLayerRectW >= coorX) {
								status = 0;
								initTip(1);
								exchangeCoor(coorX * wapLayerRectW, coorY * wapLayerRectH);
							} else {
								initTip(3);
							}
						} else {
							initTip(3);
						}
					} else if (coorSelectIdx == 5) {
						initForce(Country.getId());
						status = 6;
					} else if (coorSelectIdx == 6) {
						status = 0;
						BaseInput.clearState();
					}
				}
			}
			//end 选择地点
		}else{
			// On a tab switch, the favourites tab starts with focus on the buttons (1) and sends
			// its first request if one is still needed. The other tabs start in the list.
			if(lableIdx==2){
				if(collectCityListInitStatus != 2){
					listPanelIdx = 1;
					if(collectCityListInitStatus==0){
						collectCityListInitStatus = 1;
						Expedition.setFavoriteSpaceResultReturn(4);
						Expedition.reqGetFavoriteSpace();
					}
				}
				listPanelIdx = 1;
			}else{
				listPanelIdx = 0;
			}
		}
	}

	public static void exchangeCityName(String cityName) {
		status = 0;
		initTip(1);
		reqMapData(cityName);
	}

	/**
	 * Clamps the target so a full screen fits inside the map, requests map data there, then shifts
	 * the view back by half the screen minus a 128x64 area so that area is centred. The shift is
	 * skipped on an axis already pinned to the map's far edge.
	 */
	public static void exchangeCoor(int locationPointX,int locationPointY) {
		if (locationPointX < 0) {
			locationPointX = 0;
		}
		boolean xFull = false;
		// When the map is narrower than the screen, this can push X below zero. That value is
		// passed to reqMapData before the later clamp runs.
		if (locationPointX + SCREEN_W > BaseRes.getMapW(cacheMapName)) {
			locationPointX = BaseRes.getMapW(cacheMapName) - SCREEN_W;
			xFull = true;
		}
		if (locationPointY < 0) {
			locationPointY = 0;
		}
		if (locationPointY + SCREEN_H > BaseRes.getMapH(cacheMapName)) {
			locationPointY = BaseRes.getMapH(cacheMapName) - SCREEN_H;
		}

		reqMapData(locationPointX, locationPointY);

		// For example, with SCREEN_W 480 the centring shift is (480-128)/2 = 176 pixels.
		if(!xFull)
			locationPointX = locationPointX - ((BaseUtil.getScreenW()-128)/2);
		if(locationPointY + SCREEN_H < BaseRes.getMapH(cacheMapName))
			locationPointY = locationPointY - ((BaseUtil.getScreenH()-64)/2);

		if (locationPointX < 0) {
			locationPointX = 0;
		}
		if (locationPointY < 0) {
			locationPointY = 0;
		}

		init(locationPointX,locationPointY);

		status = 0;
		initTip(1);
	}
}
