package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.GameDef;
import valneRen.PageMain;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;
import valneRen.game.comUI.RollField;

public class Login {
	/*公用属性*/
	public static int status;					// 当前登陆状态

	private final static int fontHeight = BasePaint.getFontHeight();
	
	static int SCREEN_W=BaseUtil.getScreenW();
	static int SCREEN_H=BaseUtil.getScreenH();
	static int FontH = BasePaint.getFontHeight();
	static int BW2 = 60+2*GAP_X;
	 static int BH = UtilAPI.getButtonHeight(8);
	
	
	
	public static int annoice_unread;		//未读公告
	public static int annoice_curpage;
	public static String curTargetKey;
	
	static boolean isPartitionImage=false;
	static short ser_box[];
	static byte PartitionMenu_idx;
	static byte target_Idx;
	static short[] LoginboxBakPos;
	
	/**服务器提示信息所在盒子高度**/
	static int RecentlyBox_h;
	/**资源路径**/
	static String[] scriptHttpPath;
	/**服务器分区id**/
	static String[] targetTypeID;
	/**分区状态:0无服务器,100已请求列表,小于0需请求**/
	static byte[] targetTypeStat;
	/**服务器id**/
	static String targetId[][];
	/**服务器key**/
	static String[][] targetKey;
	/**服务器名称**/
	static String[][] targetName;
	/**转服地址**/
	static String[][] targetURL;
	/**服务器状态**/
	static byte[][] targetStatus;
	
	static final int STATE_COLOR[]={UIHandler.SysFontColor[2],UIHandler.SysFontColor[2],0xff0000,0xFFFF00,0x00FF00};
	
	static int[][] miniClientVersion;
	static int[][] lastClientVersion;
	static String clientUpdateURL[][];
	static String resourceURL[][];
	static String[][][] resPaths;
	
	
	/**转服操作状态**/
	static byte SHIFTSERVER_STATUS=0;
	/**转服的角色Id**/
	static long shiftSer_cID;
	/**转服的目标key*/
	static String shift_targetKey;
	/**三层分区界面**/
	static int runLoginPartition()
    {
        boolean tmp_tipChoosed = false;
        final String p_name = "LoginPartition";

		int button_succ=UtilAPI.runButtonSelect();
		if(button_succ==0) {
			byte tag=target_Idx;
			target_Idx = (byte) LablePanel.getSelectIdx(p_name);
			LablePanel.run(p_name,3);
			// LablePanel.run works with a zero-based tab index, while target_Idx is one more than
			// it, so row 0 of the target arrays is never a tab and holds the recently used
			// servers.
			target_Idx= (byte) (LablePanel.getSelectIdx(p_name)+1);
			// The tab did not change this frame, so keys go to the current focus area.
			// PartitionMenu_idx chooses between 0 the server list, 1 the command bar and 2 the
			// recent-server box.
			if(tag == target_Idx){
				// These two key codes move focus to the command bar, one on its first command and
				// one on its last. clearState stops the same press from also acting on the new
				// focus.
				if(BaseInput.isSingleKeyPressed(131072)){
					PartitionMenu_idx = 1;
					UtilAPI.initButtonSelect();
					CommandList.setSelectIdx(p_name,0);
					BaseInput.clearState();
				}else if(BaseInput.isSingleKeyPressed(262144)){
					PartitionMenu_idx = 1;
					UtilAPI.initButtonSelect();
					CommandList.setSelectIdx(p_name,CommandList.getCmdNum(p_name)-1);
					BaseInput.clearState();
				}else{
					if(PartitionMenu_idx == 1){
						if(((BaseInput.isSteadyKeyPressed(2) ||BaseInput.isSingleKeyPressed(2))) && CommandList.getSelectIdx(p_name) == (CommandList.getCmdNum(p_name) -1)){
							BaseInput.clearState();
						}else if (((BaseInput.isSteadyKeyPressed(1) ||BaseInput.isSingleKeyPressed(1))) && CommandList.getSelectIdx(p_name) == 0) {
							if(ItemList.getItemNum(p_name) <= 0){
								PartitionMenu_idx = 2;
							}else{
								PartitionMenu_idx = 0;
							}
							BaseInput.clearState();
							return -1;
						}
					}
					
					else if(PartitionMenu_idx == 2){//最近列表
						if(BaseInput.isSteadyKeyPressed(2)){
							if(ItemList.getItemNum(p_name)<=0){
								PartitionMenu_idx=1;
							}else{
								PartitionMenu_idx=0;
							}
							BaseInput.clearState();
							return -1;
						}else if(BaseInput.isSteadyKeyPressed(65536)){
							tmp_tipChoosed=true;
							BaseInput.clearState();
						}
					}
					// The command ID suffix decides what happens: "2" confirms the selection, and
					// "1" sends focus back to the command bar.
					String cmd =CommandList.run(p_name,PartitionMenu_idx==1?3:2);
					if(cmd.endsWith("2"))button_succ=2;
					else if(cmd.endsWith("1")){
						PartitionMenu_idx = 1;
						return -1;
					}
					int page_h=SCREEN_H;
					int page_w=UtilAPI.ComSecondUI_W;
					if(page_w<240)
						page_w=UtilAPI.ComSecondUI_W;
					// LoginboxBakPos is filled once, from the full screen height and the panel
					// width. The hit test here and the drawing in drawLoginPartition must use the
					// same box.
					if(LoginboxBakPos==null)
						LoginboxBakPos=new short[]{(short)((SCREEN_W - page_w)/2),(short)((SCREEN_H-page_h)/2),(short)page_w,(short)page_h};
					int buttonH=UtilAPI.getButtonHeight(12);
					
					//--最近登陆服务器box处理
					if(BaseInput.isPointerAction(1, LoginboxBakPos[0]+10, LoginboxBakPos[1]+10+buttonH+1, LoginboxBakPos[2]-20, RecentlyBox_h)){
						PartitionMenu_idx=2;
						UtilAPI.initButtonSelect();
						BaseInput.clearState();
						
					}
					
					
					int sel_item_p_name=ItemList.runItemList(p_name,PartitionMenu_idx==0?3:2);
					
					if(ItemList.getItemNum(p_name)!=0){
						// A result of 10000 or more means an item was confirmed. The offset is
						// removed and the choice is handled as a confirm from the server list.
						if(sel_item_p_name>=10000){
							sel_item_p_name-=10000;
							PartitionMenu_idx=0;
							tmp_tipChoosed=true;
						}else if(sel_item_p_name==ItemList.getItemNum(p_name)){
							int curIdx1=ItemList.getItemNum(p_name)-1;
							PartitionMenu_idx=1;
							BaseInput.clearState();
						}else if(sel_item_p_name==-1){
							PartitionMenu_idx = 2;
							BaseInput.clearState();
						}else if(sel_item_p_name<=-100){
							int curIdx = (-sel_item_p_name)-100;
							PartitionMenu_idx = 0;
						}
					}
				}
			
			}else{
				// A negative targetTypeStat marks a tab whose list has not been requested. Every
				// tab from index 3 up is set to 100 (requested) and added to one comma-joined
				// request, so later tab switches do not send it again.
				if(targetTypeStat[target_Idx]<0){
					String conStr="";
					// The loop leaves no trailing comma: the separator is skipped only for the
					// last index, so IDs "a","b" at indices 3 and 4 join as "a,b".
					for(int i=3;i<targetTypeStat.length;i++){
						targetTypeStat[i]=100;
						conStr+=targetTypeID[i]+(i!=targetTypeStat.length-1?",":"");
					}
					reqServerList(conStr);
				}
				initPrititionItem();
			}
		}
		
		// Both a confirm command and a chosen tip lead into the server choice. This method itself
		// always returns -1.
		if(button_succ==2 || tmp_tipChoosed){
			  int fun_status =-1;

			return choosedPritition();
			
		}
	
		 return -1;
	}
	
	/** 菜单处理 **/
	static int choosedPritition(){
		if(PartitionMenu_idx == 1){
			byte curIdx1 = CommandList.getSelectIdx("LoginPartition");
			if(curIdx1 == 0){
				status = 50;
				annoice_curpage = 1;
				Login.destroyActivity();
				Login.initActivityList();
			}
			else if(curIdx1 == 1){
				PageMain.setStatus(2);
				MainMenu.init();
				Login.destroyPassportInfo();
			}
		}else if(PartitionMenu_idx == 0 || PartitionMenu_idx == 2){
			String downLoadUrl= "", updateClientHttpUrl="" ,n= "", shiftHttpUrl="",resourceHttpUrl_="";
			String[] resPaths_=null;
			int clientVer=0,httpVer=0;
			int curClientIdx =0;
			curClientIdx=ItemList.getSelectIdx("LoginPartition");
			int tagetOnline=0;
			// Choosing from the recent box always uses the first recent entry, targetId[0][0]. If
			// no recent entry exists, nothing happens.
			if(PartitionMenu_idx==2){
				curClientIdx=0;
				if(targetName==null||targetName[0]==null||targetName[0].length==0){
					return -1;
				}
				
				n= targetId[0][curClientIdx];
				Login.curTargetKey=targetKey[0][curClientIdx];
				clientVer=miniClientVersion[0][curClientIdx];
				httpVer=lastClientVersion[0][curClientIdx];
				shiftHttpUrl = targetURL[0][curClientIdx];
				resourceHttpUrl_ = resourceURL[0][curClientIdx];
				resPaths_ = resPaths[0][curClientIdx];
				tagetOnline = targetStatus[0][curClientIdx];
				updateClientHttpUrl=clientUpdateURL[0][curClientIdx];
			}else{
				// 补位的空条目没有服务器数据
				if(curClientIdx>=targetId[target_Idx].length){
					return -1;
				}
				n= targetId[target_Idx][curClientIdx];
				
				Login.curTargetKey=targetKey[target_Idx][curClientIdx];
				clientVer=miniClientVersion[target_Idx][curClientIdx];
				httpVer=lastClientVersion[target_Idx][curClientIdx];
				shiftHttpUrl = targetURL[target_Idx][curClientIdx];
				resourceHttpUrl_ = resourceURL[target_Idx][curClientIdx];
				resPaths_ = resPaths[target_Idx][curClientIdx];
				tagetOnline = targetStatus[target_Idx][curClientIdx];
				updateClientHttpUrl=clientUpdateURL[target_Idx][curClientIdx];
			}
			GameDef.setResourceHttpUrl(resourceHttpUrl_);
			GameDef.setClientUpdataHttpUrl(updateClientHttpUrl);
			// A minimum client version newer than this client stops the login at a tip. The
			// resource and update URLs are set first so that the tip can use them.
			if(clientVer>GameDef.getVersion()){//小升级
				initTip(29);
				return -1;
			}
			// Status 0 starts the role check for changing server and not a normal login, so the
			// same status check in setForLogin is not reached from here.
			if(tagetOnline == 0){
				GameDef.setShiftServerHttpUrl(shiftHttpUrl);
				//检测角色服务器列表
				
				UtilAPI.initComConnectTip(
						SentenceExtraction.getSentenceByTitle(1465, "di_联网转服角色", (String[][]) null));
				
				reqShiftServerRole(Login.curTargetKey);
				
				return -1;
			}
			setForLogin(n,clientVer,httpVer,shiftHttpUrl,resourceHttpUrl_,resPaths_,tagetOnline);
		}
		
		return -1;
	}
	
	public static void setForLogin(String n,int clientVer,int httpVer,String shiftHttpUrl,String resourceHttpUrl_,String[] resPaths_,int tagetOnline){
		GameDef.setResourceHttpUrl(resourceHttpUrl_);
		GameDef.setGameHttpUrl(shiftHttpUrl);
		GameDef.setHttpVersion(httpVer);
		// Only a third path adds the dynamic script folder. The addHttpResChannel call below still
		// needs resPaths_[0] and [1].
		if(resPaths_.length>=3){
			GameManager.updateDynamicsPath=resPaths_[2]+"COMScript/";
		}
		if(tagetOnline == 0){
			initTip(32);
			return;
		}else if(tagetOnline == 1){
			initTip(33);
			return;
		}else if(tagetOnline == 2){
			initTip(34);
			return;
		}else if(httpVer > GameDef.getVersion() && ((PageMain.getCurTime()- GameManager.last_updateTime>=604800000L))){
			GameManager.saveLastUpTime(PageMain.getCurTime());
			 // For channel IDs starting with these prefixes, status stays unchanged; for all
			 // others it becomes 53.
			 if(Properties.getChannelId().startsWith("tiantian") || Properties.getChannelId().startsWith("GBL")){
			}else{
				status = 53;
			}
			 String comfirmUpdate[]={"update",UtilAPI.tipCommandReturn};
			 short tipPngs[]={3295,2547};
			 String tipString[]={"版本更新","返回"};
			UtilAPI.initTip(SentenceExtraction.getSentenceByTitle(1515, "re_提示更最新版",new String[][]{
				{"当前版本",GameDef.getFullVersion()},{"最新版本",""+httpVer}
			}), comfirmUpdate,tipPngs,tipString,0);
			UtilAPI.setTipIsAlph(true);
	    		// The paths are kept so that the login can go on with them after the update tip.
	    		scriptHttpPath = resPaths_;
			return;
		}
		 // The resource channel must exist before the buffer size is set and the resource update
		 // starts; after that, status 40 moves on to the update.
		 BaseRes.addHttpResChannel(GameDef.getResourceHttpUrl(),resPaths_[0], 5*1024);
		 BaseRes.setResBufSize(GameManager.MEMORY[GameManager.getGameSet(9)]);
		 initResourceUpdate(0,resPaths_[1]);
		status = 40;
		return;
	}
	

	
	static void drawLoginPartition(){
		// After initPrititionItem, one frame is captured into the back buffer. While capturing,
		// names are drawn as plain text and not as scrolling fields.
		if(isPartitionImage)UIHandler.captureBakBufImage();
		
		final String p_name = "LoginPartition";
		//底框
		/**logo**/
		int x=(SCREEN_W-BaseRes.getResWidth(1622, 0))/2;
		int y=(SCREEN_H -BaseRes.getResHeight(1622, 0))/2;
		
     	BaseRes.drawPng(1622, x, y ,0);
		
		x=(SCREEN_W-UtilAPI.ComSecondUI_W)/2;
		y=0;
		UtilAPI.drawBox(1,x,y,UtilAPI.ComSecondUI_W,SCREEN_H);
		LablePanel.draw(p_name);
		/**内容盒子**/
		UtilAPI.drawBox(5,ser_box[0], ser_box[1], ser_box[2], ser_box[3]);
		
		//最近登陆提示盒子
		int page_h=SCREEN_H;
		int page_w=UtilAPI.ComSecondUI_W;
		if(page_w<240)
			page_w=UtilAPI.ComSecondUI_W;
		if(LoginboxBakPos==null){
			LoginboxBakPos=new short[]{(short)((SCREEN_W - page_w)/2),(short)((SCREEN_H-page_h)/2),(short)page_w,(short)page_h};
		}
		int buttonH=UtilAPI.getButtonHeight(12);
		UtilAPI.drawButton(LoginboxBakPos[0]+10,LoginboxBakPos[1]+10, 12, LoginboxBakPos[2]-20, "", false);
		BaseRes.drawPng(1700, LoginboxBakPos[0]+15,LoginboxBakPos[1]+10+(buttonH-BaseRes.getResHeight(1700, 0))/2,0);
		UtilAPI.drawBox(5,LoginboxBakPos[0]+10,LoginboxBakPos[1]+10+buttonH+1,LoginboxBakPos[2]-20,RecentlyBox_h);
		if(PartitionMenu_idx==2)
			UtilAPI.drawBox(3,LoginboxBakPos[0]+10-2,LoginboxBakPos[1]+10+buttonH+1-3,LoginboxBakPos[2]-20+6,RecentlyBox_h+6);
		
		if(targetName!=null&&targetName[0]!=null&&targetName[0].length!=0){
			if(UIHandler.isCapturing){
				UtilAPI.drawString(targetName[0][0], LoginboxBakPos[0]+10+10,LoginboxBakPos[1]+10+buttonH+1+(25-FontH)/2, 0, 0x7ef8c3);
			}else{
				RollField.draw("ServerRecentlyName", targetName[0][0], LoginboxBakPos[0]+10+10,LoginboxBakPos[1]+10+buttonH+1+(25-FontH)/2, LoginboxBakPos[2]-20-10,PartitionMenu_idx==2&&BasePaint.getStringWidth(targetName[0][0])>LoginboxBakPos[2]-20-10, 0x7ef8c3);
			}
			// targetStatus indexes both states and STATE_COLOR, so it must stay within 0..4.
			String staStr=states[targetStatus[0][0]];
			UtilAPI.drawStokeText(staStr,LoginboxBakPos[0]+10+10+(LoginboxBakPos[2]-20-10)-5-BasePaint.getStringWidth(staStr), LoginboxBakPos[1]+10+buttonH+1+(25-FontH)/2,STATE_COLOR[targetStatus[0][0]], 0, 0);
		}else{
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1439, "di_无近信息", (String[][]) null), LoginboxBakPos[0]+10+10, LoginboxBakPos[1]+10+buttonH+1+(28-FontH)/2, 0x7ef8c3, 0, 0);
		}
		
		
		/**内容**/

		if(ItemList.getItemNum(p_name) <= 0){// 无服务器条目
			if(target_Idx ==-1)	target_Idx = 0;
			byte tmpStat=targetTypeStat[target_Idx];
			String tmpStr="";
			if(tmpStat==0){
				tmpStr=SentenceExtraction.getSentenceByTitle(1440, "di_无服信息", (String[][]) null);
			}else if(tmpStat==100){
				tmpStr=SentenceExtraction.getSentenceByTitle(1441, "di_服务器列", (String[][]) null);
			}else{
				tmpStr=SentenceExtraction.getSentenceByTitle(1442, "di_服列失败", (String[][]) null);
			}
			UtilAPI.drawStokeText(tmpStr,ser_box[0]+10,ser_box[1]+5,0x7ef8c3,0,0);
		}else{
			if(target_Idx ==-1)	target_Idx = 0;
			ItemList.drawScroll(p_name, ser_box[0]+ser_box[2]-10,ser_box[1]+7,ser_box[3]-14);
			int[] oldClip=BasePaint.getClip();
			BasePaint.setClip(ser_box[0],ser_box[1],ser_box[2],ser_box[3]-6);
			int imgY = ItemList.getPosInfo(p_name)[4];
			// Row height is the list's total height divided by the item count, less 3 pixels of
			// spacing; the item count is above zero in this branch.
			int itemHeight = ItemList.getPosInfo(p_name)[5] / ItemList.getItemNum(p_name) - 3;
			int infoNameW=ser_box[2]-BasePaint.getStringWidth(states[0])-30;
			int itemW=ser_box[2]-15;
			int drawX=ser_box[0]+3;
			int drawY=ser_box[1]+3;
					
			for(int i = 0 ; i< ItemList.getItemNum(p_name);i++){
				int itemY =  ItemList.getItemPos(p_name, i) - imgY;
				// Rows wholly above or below the content box are skipped. The clip also trims rows
				// that are only partly visible.
				if(itemY + itemHeight <= 0 || itemY > ser_box[1] + ser_box[3]){
					continue;
				}
				boolean isSelIdx=ItemList.getSelectIdx(p_name)==i&&PartitionMenu_idx==0 ;
				// Padding rows on the recent tab have no data and show the "no recent info" text.
				if(target_Idx ==0&&i>=targetName[target_Idx].length){
					UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1439, "di_无近信息", (String[][]) null), drawX+5, drawY+itemY+(itemHeight-fontHeight)/2, 0x7ef8c3, 0, 0);
				}else{
					if(UIHandler.isCapturing){
						UtilAPI.drawString(targetName[target_Idx][i], drawX+5, drawY+itemY+(itemHeight-fontHeight)/2, 0, 0x7ef8c3);
					}else{
						RollField.draw("targetName"+i, targetName[target_Idx][i], drawX+5, drawY+itemY+(itemHeight-fontHeight)/2, infoNameW,isSelIdx&&BasePaint.getStringWidth(targetName[target_Idx][i])>infoNameW, 0x7ef8c3);
					}
					String staStr=states[targetStatus[target_Idx][i]];
					UtilAPI.drawStokeText(staStr,  drawX+itemW-5-BasePaint.getStringWidth(staStr), drawY+itemY+(itemHeight-fontHeight)/2,STATE_COLOR[targetStatus[target_Idx][i]], 0, 0);
				}
				UtilAPI.drawButton(drawX+5, drawY+itemY+25, 10, itemW-10, "", false);
				if(isSelIdx){
					UtilAPI.drawBox(3,drawX-2,drawY+itemY-3,itemW+6,itemHeight+9);
				}
			}
			BasePaint.setClip(oldClip[0],oldClip[1],oldClip[2],oldClip[3]);
		}
		
		CommandList.draw(p_name,PartitionMenu_idx==1,true);
		int size=5;
		int signw=UtilAPI.getNumW(size);
		int signh=UtilAPI.getNumH(size);
		int signy=(BH-BaseRes.getResHeight(8289, 0))/2;
		int signx=CommandList.getGroupCmdPosX(p_name, "PartitionAccount");
		int signY=CommandList.getGroupCmdPosY(p_name, "PartitionAccount");
		BaseRes.drawPng(8289,	signx	+(BW2 - signw*4-BaseRes.getResWidth(8289, 0))/2,
				signY+signy, 0);
		
		signy=(BH-signh)/2;
		UtilAPI.drawSign(14, size, signx	+BW2 - signw*4, signY+signy);
		UtilAPI.drawNum(size, annoice_unread, -1, signx+BW2 - signw*3, signY+signy, true);
		UtilAPI.drawSign(15, size, signx+BW2 - signw*2, signY+signy);
		
		
		if(isPartitionImage){
			isPartitionImage=false;
			UIHandler.endBakBufImage();
		}
	}
	static void initPrititionItem(){
		isPartitionImage=true;
		UIHandler.initBakBufImage(true);
		
		final String p_name = "LoginPartition";
		final int iconsHeight = 25;
		ItemList.delAllItem(p_name);
		int len=targetId[target_Idx].length;
		// The recent tab shows at least three rows when it has one or two entries. With zero
		// entries it stays empty and focus goes to the recent box.
		if(target_Idx==0&&targetId[target_Idx].length<3&&targetId[target_Idx].length>0){
			len=3;
		}
		if(len==0)
			PartitionMenu_idx=2;
		for(int i = 0 ; i< len;i++){
			ItemList.addItem(p_name, iconsHeight);
		}
		ItemList.setFocus(p_name, 0);
	}
	/***************************************************选人部分******************************************************************/
	
	public static void initShiftServer(){
		//状态设置
		Login.status=58;
		SHIFTSERVER_STATUS=1;
		
		initCharators();
		Login.shiftSer_cID=-1;
		Login.shift_targetKey=null;
		
	}
	/**成功切换*/
	public static void initSuccssShift(String tip){
		Login.status=58;
		SHIFTSERVER_STATUS=4;
		//提示
		UtilAPI.initComBigTip(tip, 0);
		UtilAPI.setTipIsAlph(false);
		UtilAPI.setIsTip(false);
	}
	
	
	
}
