package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.FB;
import valneRen.data.Fief;
import valneRen.data.SentenceExtraction;
import valneRen.data.Soldier;
import valneRen.game.comUI.ItemList;
import valneRen.gameHD.comUI.CommandList;

/**
 * Screen state and server-filled team data for the dungeon team (copy) room; all members are
 * static, so only one room screen exists at a time.
 */
public class GameCopyer {
	
	static int FontH = BasePaint.getFontHeight();
    static int BH = UtilAPI.getButtonHeight(8);
    static int colorWhite = 0;
    static int[] gFontColor;
    static boolean isDrawAlph;
    static byte Copyer_status;
    static byte CREATEGROUPSTATUS;
    static byte GrounpStatus;
    static int CreateGroupBox_h;
    
	//创建队伍
	static String CreateGoupCom = "creategroupcom";
	static String CreateGouplist = "creategrouplist";
	static int CreateGroupMain_Idx;
	static int selectIdx,GroupTeamSelect;
	static long lastPressRefresh,backLastRessRefresh;
	
	static int TempMainIdx;
	//武将详情
	static int GeneralDetail_Sel;
	
	//联网获取的
	public static byte chapter_status;
	public static String team_c_name[];
	public static byte team_c_level[];
	public static String team_cg_name[][];
	public static byte team_cg_stype[][];
	public static int team_cg_smount[][][];
	
	public static int GroupTeamId,GroupSectionId;
	public static String GroupSectionRestrict;
	public static int GroupTeamSize,GroupGeneralLength[];
	static boolean isRefreshPress = true,isBackRefreshPress = false;
	
	
	static int runCreateGroup(){
    	// Background poll: at least 20 seconds after backLastRessRefresh (kept in seconds, unlike
    	// lastPressRefresh in milliseconds), re-request the room status once, and only while
    	// chapter_status is nonzero.
    	if (PageMain.getCurTime()/1000-backLastRessRefresh>=20 && isBackRefreshPress && chapter_status!=0) {
    		isBackRefreshPress = false;
    		reqFBStatus();
		}
    	
		int Ret=-1;
		boolean runFlag = false;  
    	int buttonSel = UtilAPI.runButtonSelect();

    	
		GroupTeamSelect =ItemList.getSelectIdx(CreateGouplist);
		selectIdx=valneRen.game.comUI.CommandList.getSelectIdx(CreateGoupCom);

		if (buttonSel == 0) {

			// Key 1 on the first command moves focus back up to the member list.
			if(CreateGroupMain_Idx==1
			&&	valneRen.game.comUI.CommandList.getSelectIdx(CreateGoupCom)==0
			&&  BaseInput.isSingleKeyPressed(1))
			{
				CreateGroupMain_Idx=0;
				BaseInput.clearState();
			}

            // The two direction keys jump focus to the command bar, one on its last command and
            // the other on its first; the early return skips the rest of this frame's input.
            if(BaseInput.isSingleKeyPressed(262144))
            {

            	CreateGroupMain_Idx=1;
				UtilAPI.initButtonSelect();
            	valneRen.game.comUI.CommandList.setSelectIdx(CreateGoupCom, valneRen.game.comUI.CommandList.getCmdNum(CreateGoupCom)-1);

				BaseInput.clearState();
            	return Ret;
            }
            if(BaseInput.isSingleKeyPressed(131072))
            {
            	CreateGroupMain_Idx=1;
				UtilAPI.initButtonSelect();
            	valneRen.game.comUI.CommandList.setSelectIdx(CreateGoupCom, 0);
				BaseInput.clearState();
            	return Ret;
            }
            
            // Focus value 3 marks the active widget and 2 the inactive one; only the list in focus
            // reacts to input.
            String index = valneRen.game.comUI.CommandList.run(CreateGoupCom, (CreateGroupMain_Idx == 1)?3:2);
            // The command run result is compared by its last digit: ending in "2" confirms the
            // current command, ending in "1" keeps focus on the command bar.
            if(index.endsWith("2")){
            	runFlag = true;
            	BaseInput.clearState();
            }else if(index.endsWith("1")){
				CreateGroupMain_Idx=1;
				return Ret;
			}
            
            // An empty member list cannot take focus, so focus moves to the command bar.
            if(ItemList.getItemNum(CreateGouplist)<=0 && CreateGroupMain_Idx==0){
            	CreateGroupMain_Idx=1;
            }else{
            	int iteCMD = ItemList.runItemList(CreateGouplist, (CreateGroupMain_Idx == 0)?3:2);
    			// A return value equal to the item count means the cursor left the end of the
    			// list, so focus passes to the command bar.
    			if (iteCMD == ItemList.getItemNum(CreateGouplist) && CreateGroupMain_Idx==0) {
    				CreateGroupMain_Idx=1;
					BaseInput.clearState();
				}
    			else if (iteCMD <= -100 ) 
    			{
    				CreateGroupMain_Idx=0;
				}
    			else if (iteCMD >= 10000 ) 
    			{
    				CreateGroupMain_Idx=0;
    				runFlag = true;
    				BaseInput.clearState();
				}

            	
            }
    	}
		
		// team_c_name stays null until the server data arrives, so a null value means a request is
		// still pending.
		if (team_c_name == null) {
			UtilAPI.showHourGlass();		
		}

		// buttonSel 2 and runFlag both confirm the focused element; index 0 opens details for the
		// selected member, index 1 runs the selected command.
		if (buttonSel == 2 || runFlag) {
			switch (CreateGroupMain_Idx) {
			case 0:
				GeneralDetail_Sel=GroupTeamSelect;
				CREATEGROUPSTATUS=4;
				initGeneralDetail();
				break;

			case 1:
				// Commands are matched by name, not by position, so the command bar may hold any
				// subset of them in any order.
				String cmdStr[] = {"creategroup_exp","creategroup_jiesan","creategroup_refresh","creategroup_open","creategroup_return","creategroup_quit"};
				if (valneRen.game.comUI.CommandList.getCmdName(CreateGoupCom, selectIdx).equals(cmdStr[4])) {
					// The return command does nothing unless GrounpStatus is 3; in that state it
					// shows the leave prompt.
					if (GrounpStatus != 3) {
						return 0;
					}
					if (GrounpStatus == 4) {
						World.init();
    					PageMain.setStatus(6);
					}else{
						isDrawAlph = true;
						CREATEGROUPSTATUS=2;

						UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1167, "di_提示未派参加", null), 0);
					}
					
				}else if (valneRen.game.comUI.CommandList.getCmdName(CreateGoupCom, selectIdx).equals(cmdStr[2])) {
					// A manual refresh is allowed only once per second; lastPressRefresh is in
					// milliseconds, e.g. 1500 ms after the last press allows a new request.
					if (PageMain.getCurTime()-lastPressRefresh>=1000) {
						isRefreshPress = true;
					}
					if (!isRefreshPress) {
						UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1844, "di_提示您刷新过快", null));
					}else{
						isRefreshPress = false;
						lastPressRefresh = PageMain.getCurTime();
						
						// Clearing team_c_name shows the hourglass and the "requesting" text until
						// the server reply refills the list.
						team_c_name = null;
						ItemList.delAllItem(CreateGouplist);
						reqFBStatus();
					}
				}else if (valneRen.game.comUI.CommandList.getCmdName(CreateGoupCom, selectIdx).equals(cmdStr[0])) {
					
					// Expedition setup uses the first fief and the army id of this section and
					// team; CREATEGROUPSTATUS 3 marks that the expedition screen is open.
					GeneralManage.fiefId = Fief.getId(0);
					CREATEGROUPSTATUS = 3;
					setIsMoreCopyer(false);
					
					Expedition.initExped(null, 14,
							GameCopyer.getFBArmyID((short)GroupSectionId, 0, 0, GroupTeamId),
							SentenceExtraction.getSentenceByTitle(947, "di_副本", null)
							+ "《"+ FB.getName((short)GameCopyer.GroupSectionId)+ "》");
					
					
				}else if (valneRen.game.comUI.CommandList.getCmdName(CreateGoupCom, selectIdx).equals(cmdStr[1])) {
					
					//解散队伍
					isDrawAlph = true;
					CREATEGROUPSTATUS=2;

					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1168, "di_提示解散队伍", null), 0);
				}else if (valneRen.game.comUI.CommandList.getCmdName(CreateGoupCom, selectIdx).equals(cmdStr[3])) {
					
					//联网开启

					GameCopyer.reqFBStart((short)GameCopyer.GroupSectionId,GameCopyer.GroupTeamId, false);

					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1169, "di_联网开启副本", null));
					
				}else if (valneRen.game.comUI.CommandList.getCmdName(CreateGoupCom, selectIdx).equals(cmdStr[5])) {
					//退出队伍
					
					isDrawAlph = true;
					CREATEGROUPSTATUS=2;

					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1170, "di_提示退出队伍", null), 0);
				}
				
				break;
					
			}
		}
		
		return Ret;
    }
    
	static void drawCreateGroup() { 
		boolean isSel = false;

		//国,军,师,义
		int dis = 0;

		String FbSection[] = new String[] { SentenceExtraction.getSentenceByTitle(1589, "di_国", null),
										SentenceExtraction.getSentenceByTitle(1171, "di_军", null),
										SentenceExtraction.getSentenceByTitle(1172, "di_师", null),
										SentenceExtraction.getSentenceByTitle(1173, "di_义", null), "" };
		
		String RestrictSection[] = new String[] { SentenceExtraction.getSentenceByTitle(2093, "di_国家", null),
												SentenceExtraction.getSentenceByTitle(146, "di_军团", null),
												SentenceExtraction.getSentenceByTitle(2161, "di_师门", null),
												SentenceExtraction.getSentenceByTitle(149, "di_结拜", null), "" };
		
		// dis is the index of the restriction tag in FbSection; if no tag matches it stays 0, and
		// the empty fifth entry matches an empty restriction.
		for (int k = 0; k < FbSection.length; k++) {
			if (FbSection[k].equals(GroupSectionRestrict)) {
				dis = k;
				break;
			}
		}

		if (Copyer_status != 2){
			UIHandler.drawComSecondUI((short) 312);
		}else{
			UIHandler.drawComSecondUI(SentenceExtraction.getSentenceByTitle(1174, "di_标题队友详情", null));
		}

        valneRen.game.comUI.CommandList.draw(CreateGoupCom, CreateGroupMain_Idx == 1, isSel);
        
        //画队伍
        int x = ItemList.getPosInfo(CreateGouplist)[0];
        int y = ItemList.getPosInfo(CreateGouplist)[1];
        int w = ItemList.getPosInfo(CreateGouplist)[2];
        int h = ItemList.getPosInfo(CreateGouplist)[3];
		//队伍信息
		UtilAPI.drawBox(5, x, y-CreateGroupBox_h-3, w+10, CreateGroupBox_h);
		// The shown count adds one to GroupTeamSize, while the centring width uses GroupTeamSize
		// alone, so a change in digit count can shift the text slightly off centre.
		UtilAPI.drawString(FB.getName((short)GroupSectionId) + "   " +(GroupSectionRestrict.equals("")?"":"("+GroupSectionRestrict+")")+"   "+ (GroupTeamSize + 1) + "/" + FB.getJoinNumRange((short)GroupSectionId)[1],
				x + (w+10 - BasePaint.getStringWidth(FB.getName((short)GroupSectionId) + "   " +(GroupSectionRestrict.equals("")?"":"("+GroupSectionRestrict+")")+"   "+ (GroupTeamSize) + "/" + FB.getJoinNumRange((short)GroupSectionId)[1] )) / 2,
				y-CreateGroupBox_h-3+(CreateGroupBox_h- FontH)/2, 0,8321219);
		//队伍状态
		if (GrounpStatus != 0) {
			String Grounpstatus[] = new String[]{"",SentenceExtraction.getSentenceByTitle(1175, "di_等待队友", null),SentenceExtraction.getSentenceByTitle(1176, "di_开启副本", null),SentenceExtraction.getSentenceByTitle(1177, "di_加入队伍", null),SentenceExtraction.getSentenceByTitle(1178, "di_等待队长", null)};
			UtilAPI.drawBox(5, x, y+h+3, w+10, CreateGroupBox_h);
			UtilAPI.drawString(Grounpstatus[GrounpStatus], x + (w+10 - BasePaint.getStringWidth(Grounpstatus[GrounpStatus])) / 2,
					y+h+3 + (CreateGroupBox_h - BH) / 2, 0,13421772);
		}
        //队员数
        if (ItemList.getItemNum(CreateGouplist) <= 0) {
            UtilAPI.drawBox(5, x, y, w+5, h);
            UtilAPI.drawString(team_c_name != null?
            		GrounpStatus == 0?
            				new StringBuffer().append(SentenceExtraction.getSentenceByTitle(1175, "di_等待队友", null)).append(RestrictSection[dis].equals("")?"":"("+RestrictSection[dis]+")").toString() 
            				:SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null)
            				:SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null),
      				  x + 5, y + 10, 0, 13421772);	
        }else{
            int keyWidth = BaseUtil.getScreenW() - (UtilAPI.ComSecondUI_X * 2)- 10 * 2;
            UIHandler.drawDownLine();
            ItemList.drawScroll(CreateGouplist, x+w, y, h);
            
            // Row height is the total content height divided by the item count, less 3 pixels of
            // spacing; the item count is above zero in this branch, so the division is safe.
            int ih = ItemList.getPosInfo(CreateGouplist)[5]/ItemList.getItemNum(CreateGouplist)-3;
            int offsetY = ItemList.getPosInfo(CreateGouplist)[4];

            int[] iClip = BasePaint.getClip();
            BasePaint.setClip(x, y-3, w+5, h);
            	for (int j = 0; j < ItemList.getItemNum(CreateGouplist); j++) {
            		int i = ItemList.getItemPos(CreateGouplist, j);
            		// Rows wholly above or below the visible window are skipped; the clip set
            		// above trims rows that are only partly visible.
            		if (i + ih - offsetY <= 0 || i - offsetY > h) {
            			//这里控制画最上或者最下的item
        			} else {
        				isSel = (ItemList.getSelectIdx(CreateGouplist) == j) ? (CreateGroupMain_Idx == 0):false;

        				UtilAPI.drawBox(5, x, y + i - offsetY,w,ih);
        				drawCreateGroupDetail(j, x -2, y + i - offsetY,w,ih);
        				if (isSel)UtilAPI.drawBox(3, x -2, y + i -3- offsetY,w+4,ih+6);
        			}
            	}
            // Restores the clip saved earlier so later drawing is not cut to the list area.
            BasePaint.setClip(iClip[0], iClip[1], iClip[2], iClip[3]);
        }
		
	}
	
	static void drawCreateGroupDetail(int i,int x,int y,int w,int h){

		boolean isSel = (ItemList.getSelectIdx(CreateGouplist) == i) ? (CreateGroupMain_Idx == 0):false;
		
		UtilAPI.drawString(
				team_c_name[i]+"("+team_c_level[i]+SentenceExtraction.getSentenceByTitle(1586, "di_级", null)+")" 
				,x + 5, y + (h - FontH*3) / 4, 0, isSel ? 13421772:UIHandler.SysFontColor[2]);
		
		
		int wX = x;
		
		// A member with no generals, before the room reaches status 3, shows only the "preparing"
		// tag.
		if (GrounpStatus != 3 && GroupGeneralLength[i] ==0){
			String String = "(" + SentenceExtraction.getSentenceByTitle(1179, "di_准备中", null) + ")";
			UtilAPI.drawString(String,x+w- BasePaint.getStringWidth(String)-5, y + (h - FontH*3) / 4, 0,  gFontColor[colorWhite]);
			return;
		}
		
		// The count shows the number of generals out of a fixed maximum of 5, right-aligned to the
		// width of "5/5".
		String smount = team_cg_name[i].length + "/" + 5;
		UtilAPI.drawString(smount,x+w- BasePaint.getStringWidth("5/5")-5, y + (h - FontH*3) / 4, 0,  gFontColor[colorWhite]);

		int[] s_count = new int[GroupGeneralLength[i]];
		int[] s_stype = new int[GroupGeneralLength[i]];

		for (int j = 0; j < GroupGeneralLength[i]; j++) {
			s_stype[j] = team_cg_stype[i][j];
			s_count[j] = team_cg_smount[i][j][0];
		}
		
        // Icons load asynchronously; the first soldier type sets the icon size used for the
        // layout.
        short p_Svr=UtilAPI.getAsynchronousIcon(Soldier.getSmallIcon((s_stype!=null && s_stype.length>0)?s_stype[0]:0),1);
        int icon_h =  BaseRes.getResHeight(p_Svr, 0);
        int icon_w =  BaseRes.getResWidth(p_Svr, 0);
        int WNumber = 0;
        
        // WNumber is the gap between the three icon-and-number columns, found from the row width
        // less the icons and the count widths; with three or fewer generals the first count's
        // width is used for all three.
        if (GroupGeneralLength[i] > 3) {
        	WNumber =  (w-5*2-(icon_w*3+BasePaint.getStringWidth((s_count!=null && s_count.length>0)?((s_count[0])+""):"")+BasePaint.getStringWidth((s_count!=null && s_count.length>1)?((s_count[1])+""):"")+BasePaint.getStringWidth((s_count!=null && s_count.length>2)?((s_count[2])+""):"")))/2;
		}else{
			WNumber =  (w-5*2-(icon_w*3+BasePaint.getStringWidth(  (s_count!=null && s_count.length>0)?((s_count[0])+""):"")*3))/2;
		}
        // Generals are laid out three per row: entries 2 and 3 step right, entry 4 wraps to a new
        // row, and entry 5 steps right again.
        for (int i2 = 1; i2 <= GroupGeneralLength[i]; i2++) {
        	if (i2 == 2){
        		p_Svr=UtilAPI.getAsynchronousIcon(Soldier.getSmallIcon(s_stype[i2-1]),1);
        		wX += WNumber + BasePaint.getStringWidth((s_count[i2 - 2])+"");
        	}else if (i2 == 3){
        		p_Svr=UtilAPI.getAsynchronousIcon(Soldier.getSmallIcon(s_stype[i2-1]),1);
        		wX += WNumber + BasePaint.getStringWidth((s_count[i2 - 2])+"");
        	}else if (i2 == 4){
        		wX = x ;
        		p_Svr=UtilAPI.getAsynchronousIcon(Soldier.getSmallIcon(s_stype[i2-1]),1);
        		y += icon_h + (h - icon_h*3) / 4;
        		
        	}else if (i2 == 5){
        		wX +=  WNumber  + BasePaint.getStringWidth((s_count[i2 - 2])+"");
        		p_Svr=UtilAPI.getAsynchronousIcon(Soldier.getSmallIcon(s_stype[i2-1]),1);
			}

        	BaseRes.drawPng(p_Svr, wX + 8 , y+ icon_h+ 2*(h - icon_h*3) / 4,0);
			
			
			String strNum = s_count[i2 - 1] + "";
			wX += icon_w;
			UtilAPI.drawString(strNum, wX + 8,  y + icon_h+2*(h - icon_h*3) / 4, 0,isSel ? 3328089:UIHandler.SysFontColor[2]);
		}
        
        
		
	}
    
    static void setTempMainIdx(int idx){
    	TempMainIdx = idx;
    }
    
    static int getTempMainIdx(){
    	return TempMainIdx;
    }

}
