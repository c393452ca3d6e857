package valneRen.gameHD;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.conn.PacketBuffer;
import valneRen.data.Army;
import valneRen.data.Depot;
import valneRen.data.Fief;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;
import valneRen.game.GeneralManage;
import valneRen.game.UIHandler;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;
import valneRen.gameHD.comUI.RollField;

public class GeneralManager_M {
	private static int managerSortIndex;
	private static int managerState;
	private static int managerDataIndex;
	private static int state = 0;
	private static int CL_UI_X;
	private static int CL_UI_Y;
	private static int CL_UI_W;
	private static int CL_UI_H;
	private static boolean CL_SOLDIER_isInPopMenu;
	private static int CL_SOLDIER_popMenuIndex;
	private static int CL_SOLDIER_solider_x;
	private static int CL_SOLDIER_nowSolider_y;
	private static int CL_SOLDIER_chooseSolider_y;
	private static int CL_SOLDIER_X_CAPACITY;
	private static int CL_SOLDIER_Y_CAPACITY;
	private static int CL_SOLDIER_cmd_selIdx;
	private static int CL_SOLDIER_cmd_selState;
	private static int CL_SOLDIER_cmd_aliveNum;
	private static int ELE_WIDTH;
	private static int ELE_HEIGHT;
	private static int ELE_NAME_FONT_SIZE = UIHandler.comFontSize;
	private static int[] CL_Soldier_Info_types;
	private static long[] CL_Soldier_Info_nums;
	private static int CL_Soldier_Info_Count;
	private static int CL_Soldier_changeSoliderType;

	private static void CL_Soldier_destroy() {
		String prcName="GENERAL_MANAGER_M_CL_SOLDIER_PRC_NAME";
		destroyPageControl(prcName);
		CommandList.destroy("GENERAL_MANAGER_M_CL_SOLDIER_CMD_LIST_NAME",true);
		CL_Soldier_destroyPopMenu();
		int i=0;
		for(int y=0;y<CL_SOLDIER_Y_CAPACITY;y++){
			for(int x=0;x<CL_SOLDIER_X_CAPACITY;x++){
				String RFName="DEPOT_MANAGE_ELE_ROLL_FIELD_NAME"+i;
				RollField.destroy(RFName);
				i++;
			}
		}
		
		// Destroys one roll field past the X*Y grid; the constructor loop evidently creates that
		// many plus one, so the index continues from the grid loop's final i.
		String RFName="DEPOT_MANAGE_ELE_ROLL_FIELD_NAME"+i;
		RollField.destroy(RFName);
	}
	
	private static void CL_Soldier_run() {
		//在种类选择弹出窗口上
		if(CL_SOLDIER_isInPopMenu){
			int res=UtilAPI.runPopMenu("GENERAL_MANAGER_M_CL_SOLDIER_POP_MENU_NAME");
			if(res==-2){
				CL_Soldier_destroyPopMenu();
			}else if(res>=0){
				CL_Soldier_destroyPopMenu();
				// Status 9 blocks every soldier action chosen from the pop menu; the menu is
				// already destroyed before the tip shows, so the player must reopen it.
				if( General.getStatus(0,managerDataIndex)== 9 ){
					//"di_提示等待解雇"
					valneRen.game.UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2441, "di_提示等待解雇", null));
					return;
				}
				//征兵
				if(CL_SOLDIER_popMenuIndex==0){
					if(res==0){
						GeneralManage.hd_setInCmdNmChoosedTabState(11,managerDataIndex);
						// The screen state changes only if the tab state was accepted; otherwise
						// state stays as it was.
						if(GeneralManage.hd_isInCmdNmChoosedTabState())
							state=14;//配兵界面
					}else if(res==1){
						GeneralManage.hd_setInCmdNmChoosedTabState(12,managerDataIndex);
						if(GeneralManage.hd_isInCmdNmChoosedTabState())
							state=15;//解散界面
					}else if(res==2){
						GeneralManage.hd_setInCmdNmChoosedTabState(13,managerDataIndex);
						if(GeneralManage.hd_isInCmdNmChoosedTabState())
							state=16;//调整兵力界面
					}
				//配兵
				}else{
					GeneralManage.hd_setInCmdNmChoosedTabState(14,managerDataIndex);
					if( GeneralManage.hd_isInCmdNmChoosedTabState() ) {
						state=14;//配兵界面
					}
				}
			}
			return;
		}
		
		
		String prcName="GENERAL_MANAGER_M_CL_SOLDIER_PRC_NAME";
		int pageI=getPageControlInfo(prcName,0);
		int pageY=getPageControlInfo(prcName,1);
		int res=runPageControl(prcName);
		// runPageControl returns a page delta, not a page number; the alive count is recomputed
		// because the last page may hold fewer entries.
		if(res!=0){
			pageI+=res;
			setPageControlInfo(prcName,pageI,pageY);
			CL_Soldier_setAliveNum();
		}
		
		// The selection is cleared every frame and refilled only while this list holds focus, so
		// paint draws a highlight box for the current frame only.
		CL_SOLDIER_cmd_selIdx=-1;
		CL_SOLDIER_cmd_selState=0;
		
		String cmdName="GENERAL_MANAGER_M_CL_SOLDIER_CMD_LIST_NAME";
		res=CommandList.run(cmdName);
		// A result outside 0..aliveNum-1 means no live entry was pressed, which includes empty
		// slots on a partial last page.
		if(res<0||res>=CL_SOLDIER_cmd_aliveNum){
			if(stringCmp(CommandList.getSelectCmdListName(),cmdName)){
				CL_SOLDIER_cmd_selIdx=CommandList.getSelectIdx();
				CL_SOLDIER_cmd_selState=CommandList.getSelectState();
			}
		}else if( managerState != 0 ){
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(1301,"di_无法配兵",null), 1);
		}else if(res==0){
			// Entry 0 is the general's own troops; a type of -1 means the general has no army yet.
			if(CL_Soldier_Info_types[0] == -1){
				UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2328,"di_选择将领兵种",null), 1);
			}else{
				CL_SOLDIER_isInPopMenu=true;
				CL_SOLDIER_popMenuIndex=res;
				String gcmdName=cmdName+"_INDEX_"+res;
				int x=CommandList.getGroupCmdPosX(cmdName,gcmdName)+ELE_WIDTH/2;
				int y=CommandList.getGroupCmdPosY(cmdName,gcmdName)+ELE_HEIGHT/2;
				UtilAPI.newPopMenu("GENERAL_MANAGER_M_CL_SOLDIER_POP_MENU_NAME",0,x,y,6,
						new String[]{
						SentenceExtraction.getSentenceByTitle(2334,"di_补满",null),
						SentenceExtraction.getSentenceByTitle(2335,"di_解除",null),
						SentenceExtraction.getSentenceByTitle(2336,"di_调整",null)
						},CL_UI_X,CL_UI_Y,CL_UI_W,CL_UI_H);
			}
		}else{
			// The per-page slot count turns the visible index into an index into the full list;
			// for example, with a 3x2 grid, page 1 and res 2 give index 8. The offset assumes res
			// counts from the top of the page, including entry 0.
			int i=CL_SOLDIER_Y_CAPACITY*CL_SOLDIER_X_CAPACITY;
			CL_Soldier_changeSoliderType=CL_Soldier_Info_types[pageI*i+res];
			//转到选择人界面
			GeneralManage.hd_setInCmdNmChoosedTabState(14,managerDataIndex);
			if( GeneralManage.hd_isInCmdNmChoosedTabState() ) {
				state=14;//配兵界面
			}
		}
		// Info is rebuilt every frame, after input, so counts changed by the server show up
		// without reopening the page.
		CL_Soldier_updateInfo();
	}
	
	private static void CL_Soldier_destroyPopMenu() {
		CL_SOLDIER_isInPopMenu=false;
		UtilAPI.destroyPopMenu("GENERAL_MANAGER_M_CL_SOLDIER_POP_MENU_NAME");
	}
	
	/**
	 * Slot 0 always holds the general's own army, and slots 1.. hold fief garrison types in the
	 * fixed order of list that have a count above zero.
	 */
	private static void CL_Soldier_updateInfo() {
		if(managerSortIndex<0||getManagerCount()<=0)
			return;
		int i=1;
		// The 20 slots hold slot 0 plus all 16 types in list, so the writes cannot overflow.
		int[] types=new int[20];
		long[] nums=new long[20];
		long arm=General.getArmys(0,managerDataIndex);
		int fidx=Fief.getIdx(General.getOwnFiefIds(0,managerDataIndex));
		int[] list={15,7,9,12,11,8,14,5,10,6,1,13,3,0,2,4};
		if(arm==-1){
			types[0]=-1;
			nums[0]=0;
		}else{
			types[0]=Army.getSoldierType(arm);
			nums[0]=Army.getSoldierNum(arm);
		}
		for(int k=0;k<list.length;k++){
			int n=Fief.getSoldierNumBySoldierType(fidx,list[k]);
			if(n>0){
				types[i]=list[k];
				nums[i]=n;
				i++;
			}
		}
		
		int i1=CL_Soldier_Info_Count;
		CL_Soldier_Info_Count=i;
		CL_Soldier_Info_types=types;
		CL_Soldier_Info_nums=nums;
		// The paging is reset only when the entry count changes; a change in amounts alone keeps
		// the current page.
		if(i1!=i){
			CL_Soldier_resetPageInfo();
			CL_Soldier_setAliveNum();
		}
	}
	private static void CL_Soldier_paint() {
		// During step 5 of the new-player guide, the shown data is forced so that the own-army
		// slot looks empty and slot 1 shows 200. This writes into the shared arrays, not a copy.
		if (NewHandGuide.isInStep5) {
			CL_Soldier_Info_types[0] = -1;
			CL_Soldier_Info_nums[1] = 200;
		}
		//个人兵力信息
		int par=8094;
		BaseRes.drawPng(par, CL_SOLDIER_solider_x, CL_SOLDIER_nowSolider_y, 0);
		int y = BaseRes.getResHeight(par,0);
		par=8252;
		int h = BaseRes.getResHeight(par,0);
		BaseRes.drawPng(par, CL_SOLDIER_solider_x + 13,CL_SOLDIER_nowSolider_y+(y-h)/2, 0);
		
		
		par=8253;
		int c = BaseRes.getResHeight(par,0);
		BaseRes.drawPng(8094, CL_SOLDIER_solider_x, CL_SOLDIER_chooseSolider_y, 0);
		BaseRes.drawPng(par, CL_SOLDIER_solider_x + 13,CL_SOLDIER_chooseSolider_y+(y-c)/2, 0);
		
		//兵种
		paintPageControl("GENERAL_MANAGER_M_CL_SOLDIER_PRC_NAME");
		
		// The background panels and the page control are drawn even when there is no general to
		// manage; only the entries are skipped.
		if(managerSortIndex<0||getManagerCount()<=0)
			return;
		
		BasePaint.setFont(0, ELE_NAME_FONT_SIZE);
		String cmdName="GENERAL_MANAGER_M_CL_SOLDIER_CMD_LIST_NAME";
		int cmdCount=CommandList.getCmdNum(cmdName);
		for(int i=0;i<cmdCount;i++){
			String gcmdName=cmdName+"_INDEX_"+i;
			
			int x = CommandList.getGroupCmdPosX(cmdName,gcmdName);
			int ty = CommandList.getGroupCmdPosY(cmdName, gcmdName);
			BaseRes.drawPng(7965, x, ty, 0);
			if(i<CL_SOLDIER_cmd_aliveNum){
				CL_Soldier_paintEle(x,ty,i);
				if(CL_SOLDIER_cmd_selIdx==i){
					UtilAPI.drawBox(3,x,ty,ELE_WIDTH,ELE_HEIGHT);
				}
			}
		}
		
		BasePaint.resetDefaultFont();
		
		CL_Soldier_drawTip();
		
		if(CL_SOLDIER_isInPopMenu){
			UtilAPI.paintPopMenu("GENERAL_MANAGER_M_CL_SOLDIER_POP_MENU_NAME", 15204202);
		}
		
	}
	
	static int input_w,input_h,growup_count;
	static int h_space;
	private static void CL_GROWUP_INIT(){
		BasePaint.setFont(0, 12);
		int h = BasePaint.getFontHeight();
		input_w = BasePaint.getStringWidth("四个字大")+10;
		input_h = BaseRes.getResHeight(10288,0);
		int num = 5;
		// Splits the height left after five text lines, one element background, two input rows and
		// a button into 9 equal gaps.
		h_space = (CL_UI_H - num*h-BaseRes.getResHeight(7965,0)-input_h*2 - UtilAPI.getButtonHeight(3) )/9;
		String Cmd = "GrowUp_Cmd_BtnHD";
		CommandList.destroy(Cmd, true);
		CommandList.newCmdGroup(Cmd);
		
		BasePaint.setFont(0, 12);
		int w=BaseRes.getResWidth(10250, 0);
		h=BaseRes.getResHeight(10250, 0);
		// The row for the count controls sits below 7 gaps, five font lines, one element and one
		// input height.
		int l=CL_UI_Y+h_space*7+num*BasePaint.getFontHeight()+BaseRes.getResHeight(7965,0)+input_h;
		Command.newCmd(Cmd+"name1",w,h);
		Command.newCmd(Cmd+"name2",input_w,input_h);
		Command.newCmd(Cmd+"name3",w,h);
		Command.newCmd(Cmd+"name4",3,1080,1080);
		Command.newCmd(Cmd+"name5",BaseRes.getResWidth(8000, 0)+20,BaseRes.getResHeight(8000, 0)+20);
		
		
		CommandList.addGroupCmd(Cmd, Cmd+"name1", CL_UI_X+(CL_UI_W-input_w)/2-10-w,l+(input_h-h)/2);
		CommandList.addGroupCmd(Cmd, Cmd+"name2", CL_UI_X+(CL_UI_W-input_w)/2, l);
		CommandList.addGroupCmd(Cmd, Cmd+"name3", CL_UI_X+(CL_UI_W+input_w)/2+10, l+(input_h-h)/2);
		
		CommandList.addGroupCmd(Cmd, Cmd+"name4", CL_UI_X+(CL_UI_W - UtilAPI.getButtonWidth(3))/2, l+h_space+input_h);
		CommandList.addGroupCmd(Cmd, Cmd+"name5", -1, -1);
		
		// The count is kept across a re-init after a failed purchase prompt, so the player returns
		// to the same count.
		if(isBuyItem==false){
			isBuyItem=false;
			isShowBuyItem=false;
			growup_count=1;
			IsShowHelp = false;
		}
	}
	private static void CL_GROWUP_RUN(){
		int c = CommandList.run("GrowUp_Cmd_BtnHD");
		if(c==0){
			growup_count--;
			if(growup_count<1){
				growup_count=1;
			}
		}else if(c==1){
			BaseInput.showText("GeneralInput", SentenceExtraction.getSentenceByTitle(2512,"di_输入培养次数",null), ""+growup_count, 0, 1, 3, 1, false);
		}else if(c==2){
			growup_count++;
			if(growup_count>Depot.getAmount(286)){
				growup_count=BaseMath.max(1,Depot.getAmount(286));
			}
			growup_count=BaseMath.min(99,growup_count);
		}else if(c==3){
			// A maximum of 0 means no growth is left, so no request is sent.
			if(General.getMaxGrowUpTimes(0, managerDataIndex)==0){
				//将领成长值已满
				UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2509,"di_将领成长值已满",null), 1);
				return;
			}
			// count is cast to short, which is safe because growup_count stays in 1..99.
			PacketBuffer.addSendPacket((short) 4725, GetGrowUPData(General.getRoleID(0, managerDataIndex), (short)growup_count));
			UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(2511,"di_请求将领培养中",null));
		}else if(c==4){
			IsShowHelp = true;
			UIHandler.initIllu(SentenceExtraction.getSentenceByTitle(2510,"di_将神魂说明",null), (short) 1628, null, 0);
		}
		String number = BaseInput.getText("GeneralInput");
		// Input is applied only when it is non-empty, all digits and differs from the current
		// count. It is then clamped to 1, the item 286 stock and 99, in that order, and cleared so
		// it is not applied again.
		if(!number.equals("")&&BaseUtil.isDigital(number)&&!number.equals(""+growup_count)){
			//检测输入书中次数
			int c2 = BaseUtil.intValue(number);
			if(c2<1){
				c2=1;
			}else if(c2>Depot.getAmount((short) 286)){
				c2=BaseMath.max(1,Depot.getAmount(286));
			}
			growup_count=c2;
			growup_count=BaseMath.min(99,growup_count);
			BaseInput.clearText("GeneralInput");
		}
	}
	static boolean isBuyItem,isShowBuyItem,IsShowHelp;
	
	public static void respGrowUPresult(String str) {
		UtilAPI.setIsTip(false);
		isBuyItem=false;
		isShowBuyItem=false;
		// Result codes 0, 1 and 2 carry an army id followed by the general's data, and the index
		// is looked up again before loading. Negative codes carry nothing more.
		byte result = BaseIO.readByte(str);
		if(result==0){
			long armyId = BaseIO.readLong(str);
			managerDataIndex =General.getIdx(0, armyId);
			General.loadGeneral(0, str);
			//"di_培养失败"
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2513,"di_培养失败",null), 1);
		}else if(result==1){
			long armyId = BaseIO.readLong(str);
			managerDataIndex =General.getIdx(0, armyId);
			General.loadGeneral(0, str);
			growup_count=1;
			//"di_培养成功"
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2514,"di_培养成功",null), 1);
		}else if(result==2){
			long armyId = BaseIO.readLong(str);
			managerDataIndex =General.getIdx(0, armyId);
			General.loadGeneral(0, str);
			growup_count=1;
			//"di_批量培养成功"
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2515,"di_批量培养成功",null)+General.getGrowing(0, managerDataIndex), 1);
		}else if(result==-1){//其他错误
			//"di_提示其他错误"
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(314,"di_提示其他错误",null), 1);
		}else if(result==-2){//道具不足
			//"di_确认前往商城购买将神魂"
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2516,"di_确认前往商城购买将神魂",null), 0);
			// A missing item sets isBuyItem so that the next GROWUP_INIT keeps the count and the
			// buy prompt state.
			isBuyItem=true;
		}else if(result==-3){//将领成长值达到上限
			//"di_将领成长值已满"
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2509,"di_将领成长值已满",null), 1);
		}else if(result==-4){//将领非培养状态
			//"di_将领非培养状态"
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2517,"di_将领非培养状态",null), 1);
		}else if(result==-5){//提示未开放
			//"di_提示未开放"
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(68,"di_提示未开放",null), 1);
		}else{
			//"di_提示其他错误"
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(314,"di_提示其他错误",null), 1);
		}
	}
	
	/**
	 * Packet body: an 8-byte general id followed by a 2-byte count, sent as packet 4725.
	 */
	static byte[] GetGrowUPData(long GeneralID,short count){
		BaseIO.openDos("growup");
		BaseIO.writeLong("growup", GeneralID);
		BaseIO.writeShort("growup", count);
		byte[] bs = BaseIO.dos2DataArray("growup");
		BaseIO.closeDis("growup");
		return bs;
	}
	
}
