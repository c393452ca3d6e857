package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.General;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.data.Soldier;
import valneRen.game.comUI.ItemList;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;

public class GameCopyer {

	static int SCREEN_W = BaseUtil.getScreenW();

	static int FontH = BasePaint.getFontHeight();

	static int BH = UtilAPI.getButtonHeight(8);

	static int colorWhite = 0;
	
	//字体颜色组
	static int[] gFontColor;

	//是否整屏druw特效
	static boolean isDrawAlph;

	static String CopyerGroupBakImage = "copyergroupbakimage";
	
	static String CreateCopyerCom = "createcopyercom"; //查看资料等
	static int CreateCopyerCom_Sel;
	
	static byte CREATEGROUPSTATUS;

	static int GeneralDetailBox_h;
	
	static String GeneralDetailCom = "generaldetailcom";//上一武将、下一武将
	//list控件
	static String GeneralDetailList = "generaldetaillist";
	static int GeneralDetailList_Sel;
	static int GeneralDetail_Sel;
	static int GeneralDetail_Idx ;
	
	static short[] GeneralDetailBtn_Left;
	static short[] GeneralDetailBtn_Right;
	
	
	
	/***********************************队友名字组*****************************************/
	public static String[] team_c_name;//队伍名
	public static byte[] team_c_level;//队伍级别
	public static String[][] team_cg_name;
	public static short[][] team_cg_headidx;
	public static byte[][] team_cg_level;
	public static byte[][] team_cg_kind;
	public static int[][] team_cg_health;
	public static int[][] team_cg_healthMax;
	public static byte[][] team_cg_stype;
	public static int[][][] team_cg_smount;
	
	/**********************************************************************************/


	
	/**
	 * 群组武将 初始化
	 * 
	 */
	static void initGeneralDetail(){
		// Clamps the selection so the team_c_name and team_cg_* lookups below stay in range after
		// the team list shrinks. An empty team_c_name still leaves index 0 out of range.
		if(GeneralDetail_Sel>=team_c_name.length){
			GeneralDetail_Sel = 0;
		}
		int resWidth = BaseRes.getResWidth(1644, 2);
		int resHeight = BaseRes.getResHeight(1644, 2);
		GeneralDetailBox_h = resHeight;
		GeneralDetailBtn_Left = new short[]{
				(short)(UIHandler.NewSUIMainBakPos[0]+5),
				(short)(UIHandler.NewSUIMainBakPos[4]+5),
				(short)resWidth,(short)resHeight
		};
		GeneralDetailBtn_Right = new short[]{
				(short)( UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-5-resWidth),
				(short)(UIHandler.NewSUIMainBakPos[4]+5),
				(short)resWidth,(short)resHeight
		};
		
		//list
		valneRen.game.comUI.CommandList.destroy(GeneralDetailCom, true);
		String[] camname =	new String[team_c_name.length];
		for (int i = 0; i < team_c_name.length; i++) {
			camname[i] = "createSel"+i;
		}
		// Command buttons are created only when the group is newly made, which newCmdGroup signals
		// by returning 0. The first button sits between the two arrow icons; the rest are placed
		// one screen width to the right, off the visible area.
		if(valneRen.game.comUI.CommandList.newCmdGroup(GeneralDetailCom)==0){
			for (int i = 0; i < camname.length; i++) {
				valneRen.game.comUI.Command
						.newCmd(camname[i], UIHandler.NewSUIMainBakPos[2] - 20
								- 2 * resWidth, resHeight);
				if(i==0){
					valneRen.game.comUI.CommandList.addGroupCmd(GeneralDetailCom, camname[i],UIHandler.NewSUIMainBakPos[0] + 10+resWidth
							, UIHandler.NewSUIMainBakPos[4]+5);
				}else{
					valneRen.game.comUI.CommandList.addGroupCmd(GeneralDetailCom, camname[i],UtilAPI.ComSecondUI_X + 5 + SCREEN_W,
							UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 3
									- BH);
				}
			}
		}
		// Passes GeneralDetail_Sel*2 as the start, but initDefereGeneralDetail ignores its
		// argument and always builds the list from team_cg_name[GeneralDetail_Sel].
		initDefereGeneralDetail(GeneralDetail_Sel*2);
		
		valneRen.game.comUI.CommandList.destroy(CreateCopyerCom, true);
		String[] DetailCmdNames = { "checkRoleInfo", "Generalreturn" };
		int width = UtilAPI.getButtonWidth(40);
		valneRen.game.comUI.Command.newCmd(DetailCmdNames[0], 40, 2545, 2545, "", width);
		valneRen.game.comUI.Command.newCmd(DetailCmdNames[1], 40, 2547, 2547, "", width);
		if (valneRen.game.comUI.CommandList.newCmdGroup(CreateCopyerCom) == 0) {//去查看画面
			valneRen.game.comUI.CommandList.addGroupCmd(CreateCopyerCom, DetailCmdNames[0],
					UIHandler.NewSUIMainBakPos[0],UIHandler.NewBtnY);
			valneRen.game.comUI.CommandList.addGroupCmd(CreateCopyerCom, DetailCmdNames[1],
					UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-width,UIHandler.NewBtnY);
		}
		
		GeneralDetail_Idx = 0;
		valneRen.game.comUI.CommandList.setSelectIdx(GeneralDetailCom, GeneralDetail_Sel);
	}
	/**
	 * Returns 0 to leave the page, either through the return control or the "Generalreturn"
	 * button. Otherwise it returns -1 and stays.
	 */
	static int runGeneralDetail(){
		// If the selection went out of range, rebuild and skip input for this frame.
		if(GeneralDetail_Sel>=team_c_name.length){
			initGeneralDetail();
			return -1;
		}
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}
		boolean ItemListcheck = false;
		// GeneralDetail_Idx picks the focused area: 0 is the team selector row, 1 is the general
		// list, and 2 is the bottom buttons. Keys and each run() focus flag (3 for focused, 2 for
		// not) follow this value.
		int id = UtilAPI.runButtonSelect();
		//上一页
		if( id == 0){
			// Tapping the left or right arrow icon steps the team. Both stop at the ends, so the
			// first and last teams do not wrap.
			if(BaseInput.isPointerAction(1
					 , GeneralDetailBtn_Left[0], GeneralDetailBtn_Left[1], GeneralDetailBtn_Left[2], GeneralDetailBtn_Left[3])){
				if(GeneralDetail_Sel==0){
					;
				}
				else{
					valneRen.game.comUI.CommandList.setSelectIdx(GeneralDetailCom, GeneralDetail_Sel-1);
					GeneralDetail_Sel =GeneralDetail_Sel - 1;
					initDefereGeneralDetail(GeneralDetail_Sel * 2);
				}
				BaseInput.clearState();
			}
			//下一页
			else if(BaseInput.isPointerAction(1
					 , GeneralDetailBtn_Right[0], GeneralDetailBtn_Right[1], GeneralDetailBtn_Right[2], GeneralDetailBtn_Right[3])){
				// The upper bound comes from the command count, which is team_c_name.length when
				// the group was built.
				if(GeneralDetail_Sel==valneRen.game.comUI.CommandList.getCmdNum(GeneralDetailCom)-1){
					;
				}else{
					valneRen.game.comUI.CommandList.setSelectIdx(GeneralDetailCom, GeneralDetail_Sel+1);
					GeneralDetail_Sel = GeneralDetail_Sel + 1;
					initDefereGeneralDetail(GeneralDetail_Sel * 2);
				}
				BaseInput.clearState();
			}
			
			if(GeneralDetail_Idx == 2 && CreateCopyerCom_Sel==0 && BaseInput.isSingleKeyPressed(1)){
				GeneralDetail_Idx = 1;
				BaseInput.clearState();
			}
			else if( GeneralDetail_Idx == 0 && BaseInput.isSingleKeyPressed(2)){
				GeneralDetail_Idx = 1;
				BaseInput.clearState();
			}
			else if(GeneralDetail_Idx == 0 && BaseInput.isSingleKeyPressed(1)){
				BaseInput.clearState();
			}
			//上一武将
			else if(GeneralDetail_Idx == 0 && BaseInput.isSingleKeyPressed(4)){
				if(GeneralDetail_Sel==0){
					;
				}
				else{
					valneRen.game.comUI.CommandList.setSelectIdx(GeneralDetailCom, GeneralDetail_Sel - 1);
					GeneralDetail_Sel = GeneralDetail_Sel - 1;
					initDefereGeneralDetail(GeneralDetail_Sel * 2);
				}
				BaseInput.clearState();
			}
			//下一武将
			else if(GeneralDetail_Idx == 0 && BaseInput.isSingleKeyPressed(8)){
				if(GeneralDetail_Sel==valneRen.game.comUI.CommandList.getCmdNum(GeneralDetailCom)-1){
					;
				}else{
					valneRen.game.comUI.CommandList.setSelectIdx(GeneralDetailCom, GeneralDetail_Sel + 1);
					GeneralDetail_Sel = GeneralDetail_Sel + 1;
					initDefereGeneralDetail(GeneralDetail_Sel * 2);
				}
				BaseInput.clearState();
			}
			
	//上、下一武将
			String groupCmdID = valneRen.game.comUI.CommandList.run(GeneralDetailCom,GeneralDetail_Idx==0?3:2);
			// Reads the selection back after run(), because the command list may have changed it
			// through its own input.
			GeneralDetail_Sel = valneRen.game.comUI.CommandList.getSelectIdx(GeneralDetailCom);
			if(groupCmdID.endsWith("2")){
				id = 2;
			}else if(groupCmdID.endsWith("1")){
				GeneralDetail_Idx = 0;
				return -1;
			}
				
			//去队伍页面、返回
			groupCmdID = valneRen.game.comUI.CommandList.run(CreateCopyerCom, GeneralDetail_Idx==2?3:2);
			CreateCopyerCom_Sel = valneRen.game.comUI.CommandList.getSelectIdx(CreateCopyerCom);
			if(groupCmdID.endsWith("2")){
				id = 2;
			} else if(groupCmdID.endsWith("1")){
				GeneralDetail_Idx = 2;
				return -1;
			}
			
		// Reads from GeneralDetailList through CommandList although that name is an ItemList. The
		// value is never used in this class.
		GeneralDetailList_Sel = valneRen.game.comUI.CommandList.getSelectIdx(GeneralDetailList);
			
			//list操作
			if(ItemList.getItemNum(GeneralDetailList)<=0&&GeneralDetail_Idx == 1){
				GeneralDetail_Idx = 2;
			}else{
			int ListItems = ItemList.runItemList(GeneralDetailList, (
					GeneralDetail_Idx == 1)?3:2
					);
			// A return equal to the item count while the list is focused means moving past the
			// last item, so focus drops to the buttons. A value of 10000 or more marks a confirm,
			// -100 or less keeps the list focused, and -1 moves back up to the selector.
			if (ListItems == ItemList.getItemNum(GeneralDetailList)&&GeneralDetail_Idx == 1) {
				GeneralDetail_Idx = 2;
				
			} else  if(ListItems<=-100){
				GeneralDetail_Idx = 1;
				
			} else if(ListItems>=10000){
				GeneralDetail_Idx = 1;
				ItemListcheck = true;
				BaseInput.clearState();
			} else if(ListItems==-1){
				GeneralDetail_Idx = 0;
				BaseInput.clearState();
			}
				
			}
			
		}
		if(id == 2 || ItemListcheck){
			//选择索引
			if(GeneralDetail_Idx==0){
				
			} else if(GeneralDetail_Idx==1){
				
			}else if(GeneralDetail_Idx==2){
				if(CreateCopyerCom_Sel == 0){
					//我的队伍
					if(Role.getName().equals(team_c_name[GeneralDetail_Sel])){
								PageMain.setStatus(75);								
								valneRen.gameHD.RoleManager.setInitIdx(0);
								valneRen.gameHD.RoleManager.init();
								BasePaint.clearImage(valneRen.game.GameCopyer.CopyerGroupBakImage);
								
					}
					//我的跟班
					else if(team_c_name[GeneralDetail_Sel].endsWith("＞")){
						String name_f ="";
						// Builds name_f as the selected team name reversed character by character,
						// so indexOf finds the last "＜" in the original name.
						for(int i=team_c_name[GeneralDetail_Sel].length()-1;i>=0;i--){
							name_f+=team_c_name[GeneralDetail_Sel].substring(i, i+1);
						}
						int io = name_f.indexOf("＜");
						// Converts the reversed index to a position in the original name: for
						// "ab＜c＞" (length 5), "＜" is at reversed index 2, so io = 3, one past the
						// "＜" at original index 2.
						io = team_c_name[GeneralDetail_Sel].length() -io;
						String tname = "";
						
						// Copies the characters before the last "＜"; the trailing "＞" is never
						// copied. With io = 3 the loop stops at i = 2, giving "ab". If there is no
						// "＜", io is length+1, so the whole name except the "＞" is copied.
						for(int i=0;i<team_c_name[GeneralDetail_Sel].length()-1;i++){
							
							if(i==io-1)
								break;
							tname+=team_c_name[GeneralDetail_Sel].substring(i, i+1);
						}
						// A follower entry whose owner part matches this role opens the role's own
						// management page instead of requesting info from the server.
						if(tname.equals(Role.getName())){
							PageMain.setStatus(75);						
							valneRen.gameHD.RoleManager.setInitIdx(0);
							valneRen.gameHD.RoleManager.init();
							// Keeps the background image when UIHandler is drawing from a buffered
							// image.
							if(UIHandler.getIsDrawBufImage()!=1){
								BasePaint.clearImage(valneRen.game.GameCopyer.CopyerGroupBakImage);
							}
						}
						else{
							// Any other name triggers a role-info request by name, with status 5
							// and a connecting tip shown while the request runs.
							CREATEGROUPSTATUS = 5;
							FriendManage.reqRoleInfo(-1L, team_c_name[GeneralDetail_Sel]);
							UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2144,"di_请求君信息",(String[][]) null));
						}
					}
					//其他角色
					else{
						CREATEGROUPSTATUS = 5;
						FriendManage.reqRoleInfo(-1L, team_c_name[GeneralDetail_Sel]);
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2144,"di_请求君信息",(String[][]) null));
					}
					}
				else if(CreateCopyerCom_Sel == 1){
					return 0;
				}
				
				
			}
		}
		return -1;
	}
	/**
	 * Also re-initializes when the selection is out of range, so drawing never indexes past
	 * team_c_name.
	 */
	static void drawGeneralDetail(){
		if(GeneralDetail_Sel>=team_c_name.length){
			initGeneralDetail();		
			}
		UIHandler.drawNewSecondUI((short) 288);
		final int startcompent = 5;
		int boxw = UIHandler.NewSUIMainBakPos[2]-10;
		int boxh = 0;
		// isReq is always false here, so the empty-list text always reads as an empty list.
		boolean isReq = false;
		int resWidth = BaseRes.getResWidth(1644, 2);
		BaseRes.getResHeight(1644, 2);
		// The title box spans the width between the two arrow icons, each resWidth wide, with 20
		// px of margins.
		boxw = UIHandler.NewSUIMainBakPos[2]-resWidth*2-20;
		boxh = GeneralDetailBox_h;
		UtilAPI.drawBox(startcompent, UIHandler.NewSUIMainBakPos[0] + 10+resWidth , UIHandler.NewSUIMainBakPos[4]+5, boxw, boxh);
		String dbName = GameCopyer.team_c_name[GeneralDetail_Sel];String drawstring;
		byte level = GameCopyer.team_c_level[GeneralDetail_Sel];
		drawstring = dbName+"("+level+SentenceExtraction.getSentenceByTitle(1586, "di_级", (String[][]) null)+")";
		int b = BasePaint.getStringWidth(drawstring);
		UtilAPI.drawString(drawstring, UIHandler.NewSUIMainBakPos[0]+(UIHandler.NewSUIMainBakPos[2]-b)/2, UIHandler.NewSUIMainBakPos[4]+startcompent+(boxh-BasePaint.getFontHeight())/2, 0, gFontColor[colorWhite]);

		BaseRes.drawPng(1644, GeneralDetailBtn_Left[0] , GeneralDetailBtn_Left[1], 2);
		BaseRes.drawPng(1644, GeneralDetailBtn_Right[0] , GeneralDetailBtn_Right[1], 0);
		
		valneRen.game.comUI.CommandList.draw(GeneralDetailCom, GeneralDetail_Idx==0, false);
		valneRen.game.comUI.CommandList.draw(CreateCopyerCom, GeneralDetail_Idx==2, false);
		
		if(ItemList.getItemNum(GeneralDetailList)<=0){
			UtilAPI.drawBox(startcompent,UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4]+10+GeneralDetailBox_h, UIHandler.NewSUIMainBakPos[2]-10
					, UIHandler.NewSUIMainBakPos[5]-10-GeneralDetailBox_h);
			UtilAPI.drawStokeText(isReq?SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", (String[][]) null):SentenceExtraction.getSentenceByTitle(5, "di_列表为空", (String[][]) null), UIHandler.NewSUIMainBakPos[0] + 10  ,
					UIHandler.NewSUIMainBakPos[4]+10+5+GeneralDetailBox_h, 0X7ef8c3, 0, 0);
		}else{
			int []ListPos = ItemList.getPosInfo(GeneralDetailList);
			int ListX = ListPos[0];
			int ListY = ListPos[1];
			int ListW = ListPos[2];
			int ListH = ListPos[3];
			// Widens the item drawing area by 20 px when drawScroll returns false.
			int listOffset = ItemList.drawScroll(GeneralDetailList, ListX+ListW, ListY+5, ListH-10)==true?0:20;
			int ListW2 = ListW + listOffset;
			int ListMH = ListPos[5];
			// Item height is the list's content height split evenly, less a 3 px gap. For example,
			// ListMH 300 with 3 items gives 97. This division needs a non-empty list, which the
			// branch above ensures.
			int LH =ListMH / ItemList.getItemNum(GeneralDetailList)-3;//每项的高度
			int ListYOffset = ListPos[4];
			//运算后的item的y位置
			int itemPosY = 0+ 1;
			//运算后的itemH高度、
			int itemH = 0;
			
			int[] clip = BasePaint.getClip();
			BasePaint.setClip(ListX, ListY, ListW2, ListH);
			for(int i=0; i<ItemList.getItemNum(GeneralDetailList); i++){
				itemPosY = ItemList.getItemPos(GeneralDetailList, i);
				// Only items that overlap the visible window after scrolling are drawn. The clip
				// set above trims partial items.
				if(itemPosY + LH - ListYOffset > 0 && itemPosY - ListYOffset <= ListH){
					boolean selected = ItemList.getSelectIdx(GeneralDetailList)==i&&GeneralDetail_Idx==1;
					int itemW = ListW2; 
					itemH = ListMH / ItemList.getItemNum(GeneralDetailList)-3;
					
					//draw item
					UtilAPI.drawBox(startcompent, ListX, ListY+itemPosY-ListYOffset, itemW, itemH );
					//draw data
					if(team_cg_headidx[GeneralDetail_Sel].length>0){
						drawDefereGeneralDetail(i, ListX+startcompent, ListY+itemPosY-ListYOffset, itemW-10, itemH);
					}
					if(selected){
						UtilAPI.drawBox(3, ListX-3, ListY+itemPosY-3-ListYOffset, ListW2+6, itemH+6);
					}
					
				}
					
			}
			//恢复剪切
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}
		
	}
	static void drawDefereGeneralDetail(int i,int ListX,int ListY,int itemW,int itemH){
			
			int startompent = 5;
			short dBawIcon = UtilAPI.getAsynchronousIcon(team_cg_headidx[GeneralDetail_Sel][i], 0);
			int realH = BaseRes.getResHeight(dBawIcon, 0);
			BaseRes.drawPng(dBawIcon, ListX+startompent, ListY+(itemH-BaseRes.getResHeight(dBawIcon, 0))/2, 0);
			short StypeIMG = UtilAPI.getAsynchronousIcon(Soldier.getSmallIcon(team_cg_stype[GeneralDetail_Sel][i]), 1);
			int mountID = 2008;int healthID = 2007;
			 
			// Splits the spare height into four equal gaps around three text rows. For example,
			// itemH 90 and FontH 20 gives a gap of 7.
			int itemGap = (itemH-3*FontH)/4;
			boolean selected = ItemList.getSelectIdx(GeneralDetailList)==i&&GeneralDetail_Idx==1;
			
			UtilAPI.drawString(team_cg_name[GeneralDetail_Sel][i]+"("+team_cg_level[GeneralDetail_Sel][i]+SentenceExtraction.getSentenceByTitle(1586, "di_级", (String[][]) null)+
					General.getProf(team_cg_kind[GeneralDetail_Sel][i])+")", ListX+startompent+realH+5, ListY+1*itemGap, 0,selected?0Xcccccc:UIHandler.SysFontColor[2]);

			BaseRes.drawPng(mountID, ListX+startompent+realH+5, ListY+2*itemGap+FontH, 0);
			UtilAPI.drawString(""+team_cg_smount[GeneralDetail_Sel][i][0]+"/"+team_cg_smount[GeneralDetail_Sel][i][1]+"("+Soldier.getName(team_cg_stype[GeneralDetail_Sel][i])+")", ListX+startompent+realH+5+BaseRes.getResWidth(mountID, 0), ListY+2*itemGap+FontH, 0,selected?0X32c859:UIHandler.SysFontColor[2]);

			BaseRes.drawPng(healthID, ListX+startompent+realH+5, ListY+3*itemGap+2*FontH, 0);
			// Offset by the mount icon's width, so the health text lines up with the soldier text
			// above it.
			UtilAPI.drawString(""+team_cg_health[GeneralDetail_Sel][i]+"/"+team_cg_healthMax[GeneralDetail_Sel][i], ListX+startompent+realH+5+BaseRes.getResWidth(mountID, 0), ListY+3*itemGap+2*FontH, 0,selected?0X32c859:UIHandler.SysFontColor[2]);
			BaseRes.drawPng(StypeIMG, ListX+itemW-BaseRes.getResWidth(StypeIMG, 0)-5, ListY+itemH-BaseRes.getResHeight(StypeIMG, 0)-3, 0);
			
	}
	static void initDefereGeneralDetail(int start){
		ItemList.destroy(GeneralDetailList);
		// Each row holds three lines of text, with a floor of 60 px.
		int itemH = FontH*3;
		if(itemH<60)
			itemH = 60;
		final int startcompent = 5;
		short ListPos[]={0,0,0,0};
		ListPos[0] = (short)(UIHandler.NewSUIMainBakPos[0]+startcompent);
		ListPos[1] = (short)(UIHandler.NewSUIMainBakPos[4]+10+GeneralDetailBox_h);
		ListPos[2] = (short)(UIHandler.NewSUIMainBakPos[2]-30);
		ListPos[3] = (short)(UIHandler.NewSUIMainBakPos[5]-15-GeneralDetailBox_h);
		// Adds one item per general of the selected team, and only when the list was freshly
		// created, which newItemList signals by returning 0.
		if(ItemList.newItemList(GeneralDetailList, ListPos)==0){
			for(int i=0; i<team_cg_name[GeneralDetail_Sel].length; i++){
					ItemList.addItem(GeneralDetailList, itemH);
			}
		}
	}
	/**
	 * idx 0 shows a plain tip, 1 a connecting tip, and 2 a big tip. Other values show nothing, but
	 * isDrawAlph is still set.
	 */
	static void initComTip(byte idx,String name){
		if(idx==0){
			UtilAPI.initComTip(name);
		} else if(idx==1){
			UtilAPI.initComConnectTip(name);
		} else if(idx==2){
			UtilAPI.initComBigTip(name,0);
		}
		isDrawAlph = true;
	}
}
