package valneRen.gameHD;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.Fief;
import valneRen.data.SentenceExtraction;
import valneRen.game.LoginNew;
import valneRen.game.UIHandler;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.gameHD.comUI.InfoPanel;

public class VipModule {

	static int BH = valneRen.game.UtilAPI.getButtonHeight(40);
	static int BW = valneRen.game.UtilAPI.getButtonWidth(40);
	static int BW2 = valneRen.game.UtilAPI.getButtonWidth(41);
	static int TStatus;
	// 临时确定开关编号的
	public static int tempopenid = 0;
	static short[] VIPBTNICON = { 1020, 1021, 1022, 1024, 1023, 2566, 8846,
			2547, 2570, 2572,1053 }; //加入了不开启按钮

	static String[] recordmsg;

	
	static final String  First_Update_Msg =SentenceExtraction.getSentenceByTitle(2540, "di_优先升级建筑", null);
	static final String Second_Update_Msg = SentenceExtraction.getSentenceByTitle(2541, "di_次要升级顺序", null);

	static short[] autoaffairs_input_posinfo;
	static String nowchoose_affair_building = "";
	static byte choose_low_build; //选择低等级几筑

	////选择建筑
	


	static int build_row = 3;
	static int build_col = 3;
	static int build_icon_w;
	static int build_icon_h;
	static int icon_sx;
	static int icon_sy;
	static int w_space;
	static int h_space;

	static int[] build_tid;
	static String[] build_tname;
	static byte build_size;

	static short[] ownVipItemId;

	/**
	 * vip功能开启情况，0记录不开启，1记录开启
	 */
	public static byte[] vipSwitchOpen;

	/**
	 * Sizes the scroll panel to fit all record lines before it is created.
	 */
	static void initrecord() {
		String groupCmdName = "autoaddpower_record";
		int h = 0;
		// Each entry is measured at its wrapped height. One extra font line is then added so the
		// last line can scroll fully into view.
		for (int i = 0; i < recordmsg.length; i++) {
			h += valneRen.game.UtilAPI.getStringInRectHeight(recordmsg[i],
					UIHandler.NewSUIMainBakPos[2] - 20);
		}
		h += BasePaint.getFontHeight();
		// The old panel and command group are destroyed first, so that reopening the screen does
		// not stack duplicates.
		InfoPanel.destroy();
		short boxPos[] = new short[4];
		boxPos[0] = (short) (UIHandler.NewSUIMainBakPos[0] + 10);
		boxPos[1] = (short) (UIHandler.NewSUIMainBakPos[4] + 10);
		boxPos[2] = (short) (UIHandler.NewSUIMainBakPos[2] - 30);
		boxPos[3] = (short) (UIHandler.NewSUIMainBakPos[5] - 20);
		InfoPanel.newInfoPanel(groupCmdName, boxPos);
		InfoPanel.setSize(groupCmdName, UIHandler.NewSUIMainBakPos[2], h);
		valneRen.gameHD.comUI.CommandList.destroy(groupCmdName, true);
		if (valneRen.gameHD.comUI.CommandList.newCmdGroup(groupCmdName) == 0) {
			valneRen.gameHD.comUI.Command.newCmd(groupCmdName + 0, 17, 2547,
					2547);
			valneRen.gameHD.comUI.CommandList.addGroupCmd(groupCmdName, groupCmdName + 0,
					UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - BW, UIHandler.NewBtnY);
		}
	}

	/**
	 * Returns 0 when the close button fires and -1 otherwise.
	 */
	static int runrecord() {
		String groupCmdName = "autoaddpower_record";
		InfoPanel.run(groupCmdName);
		if (valneRen.gameHD.comUI.CommandList.run(groupCmdName) == 0)
			return 0;
		return -1;
	}

	static void drawrecord() {
		String groupCmdName = "autoaddpower_record";
		UIHandler.drawNewSecondUI((short) 1006);
		SetColor();
		int x = UIHandler.NewSUIMainBakPos[0] + 10;
		int y = UIHandler.NewSUIMainBakPos[4] + 10;
		int sy1 = y;
		InfoPanel.drawScroll(groupCmdName, UIHandler.NewSUIMainBakPos[0]
				+ UIHandler.NewSUIMainBakPos[2] - 20, UIHandler.NewSUIMainBakPos[4] + 10,
				UIHandler.NewSUIMainBakPos[5] - 20);
		// Shifts the text up by the panel's scroll offset, and drawStringRect clips it to the box.
		y -= InfoPanel.getPosInfo(groupCmdName)[5];
		for (int i = 0; i < recordmsg.length; i++) {
			y = BasePaint.drawStringRect(recordmsg[i], x + 5,
					y, x + 5, sy1,
					UIHandler.NewSUIMainBakPos[2] - 30, UIHandler.NewSUIMainBakPos[5] - 20);
		}
		// With no records, a placeholder line is drawn instead.
		if (recordmsg.length == 0) {
			SetColor();
			BasePaint.drawStringRect(SentenceExtraction.getSentenceByTitle(2539, "di_暂时没有记录", null), x + 5, y, x + 5,
					sy1, UIHandler.NewSUIMainBakPos[2] - 30,
					UIHandler.NewSUIMainBakPos[5] - 20);
		}
		valneRen.gameHD.comUI.CommandList.draw(groupCmdName);
	}
	
	
	////////////autoaffairs自动内政
	static void initautoaffairs(){
		// The order of sb fixes the command numbers 0 to 3 that runautoaffairs switches on.
		String affaitr = "autoaffairs";
		String[] sb = new String[]{
				"autoaffair_open",
				"autoaffair_record",
				"autoaffair_choosebuild",
				"autoaffair_return"
		};
		valneRen.gameHD.comUI.CommandList.destroy(affaitr, true);
		valneRen.gameHD.comUI.CommandList.newCmdGroup(affaitr);
		    valneRen.gameHD.comUI.Command.newCmd(sb[0] , BW, BH); //开启
			valneRen.gameHD.comUI.CommandList.addGroupCmd(affaitr,sb[0], UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
			valneRen.gameHD.comUI.Command.newCmd(sb[1], BW, BH); //记录按钮
			valneRen.gameHD.comUI.CommandList.addGroupCmd(affaitr, sb[1], UIHandler.NewSUIMainBakPos[0]
					+ (UIHandler.NewSUIMainBakPos[2] - BW) / 2, UIHandler.NewBtnY);
			
			// The choose-building button sits just right of the First_Update_Msg text on the same
			// line.
			int wid = UIHandler.NewSUIMainBakPos[0] + 10
					+ BasePaint.getStringWidth(First_Update_Msg)+10;
			int hei = UIHandler.NewSUIMainBakPos[4] + 10;
			// In VN the button is fixed 120 px from the right edge instead. drawautoaffairs wraps
			// the text to width minus 140 to leave room for it.
			if (LoginNew.isVN()) {
				wid = UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - 120;
			}
			autoaffairs_input_posinfo = new short[]{
				(short)wid,(short)hei
			};
			
			valneRen.gameHD.comUI.Command.newCmd(sb[2], BW2, BH); //选择建筑
		    valneRen.gameHD.comUI.CommandList.addGroupCmd(affaitr, sb[2], autoaffairs_input_posinfo[0], autoaffairs_input_posinfo[1]);
		    
		    
		    valneRen.gameHD.comUI.Command.newCmd(sb[3], BW, BH); //返回
			valneRen.gameHD.comUI.CommandList.addGroupCmd(affaitr, sb[3], UIHandler.NewSUIMainBakPos[0]
					+ UIHandler.NewSUIMainBakPos[2] - BW, UIHandler.NewBtnY);
			TStatus = 0;
	}
	
	/**
	 * Returns 0 to leave this screen and -1 to stay. The command indices follow the order of sb in
	 * initautoaffairs.
	 */
	static int runautoaffairs(){
		String affaitr = "autoaffairs";
		int command = valneRen.gameHD.comUI.CommandList.run(affaitr);
		 // This is recomputed every frame, and it indexes vipSwitchOpen for the item with id 6.
		 tempopenid = VipModule.includePos((short)6, ownVipItemId);
		if(command==0){
			//上面那个·按钮
			if(vipSwitchOpen[tempopenid] == (byte)(0x01)){
				reqVIPItemSwitch((short)6, 0);
			}else if(vipSwitchOpen[tempopenid] == (byte)(0x00)){
				reqVIPItemSwitch((short)6, 1);
			}
			return 0;
		}else if(command==1){
			reqVIPRecord((short)6);
			//发送一个包
			valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538, "di_联网请求数据中", null));
		}else if(command==2){
			//选择建筑
			if(vipSwitchOpen[tempopenid] == (byte)(0x0001)){
				valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549, "di_请先中止再修改", null), 1);
				return -1;
			}
			TStatus = 3;
			initChooseBuild();
		}else if(command==3){
			return 0;
		}
		// This tap area must match the first checkbox drawn at sy in drawautoaffairs, which is 2
		// font heights down.
		if(BaseInput
				.isPointAction(
						1,
						UIHandler.NewSUIMainBakPos[0] + 30,
						UIHandler.NewSUIMainBakPos[4] + 40
								+ BasePaint.getFontHeight() * 2,
						BaseRes.getResWidth(8551, 0)+4
								+ BasePaint
										.getStringWidth(SentenceExtraction.getSentenceByTitle(2542, "di_优先低等级建筑", null)),
						BaseRes.getResHeight(8551, 0))) {
			//勾选优先低等级
			if(vipSwitchOpen[tempopenid] == (byte)(0x0001)){
				valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549, "di_请先中止再修改", null), 1);
				return -1;
			}
			// 0 means low-level buildings first, and 1 means high-level first. drawautoaffairs
			// puts the tick mark from this value.
			choose_low_build = 0;
		}
		// The second checkbox is drawn 3 font heights below the first, which puts it 5 font
		// heights down in total.
		if(BaseInput
				.isPointAction(
						1,
						UIHandler.NewSUIMainBakPos[0] + 30,
						UIHandler.NewSUIMainBakPos[4] + 40
								+ BasePaint.getFontHeight() * 5,
						BaseRes.getResWidth(8551, 0)+4
								+ BasePaint
										.getStringWidth(SentenceExtraction.getSentenceByTitle(2543, "di_优先高等级建筑", null)),
						BaseRes.getResHeight(8551, 0))) {
			//勾选优先高等级
			if(vipSwitchOpen[tempopenid] == (byte)(0x0001)){
				valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549, "di_请先中止再修改", null), 1);
				return -1;
			}
			choose_low_build = 1;
		}
		return -1;
	}
	
	static void drawautoaffairs(){
		String affaitr = "autoaffairs";
		  UIHandler.drawNewSecondUI((short) 1016);
		  valneRen.game.UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5,
					UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
		  // The first button shows VIPBTNICON[5] while the switch is off and VIPBTNICON[10] while
		  // it is on.
		  if (vipSwitchOpen[tempopenid] == (byte) (0x0000)) {
				valneRen.game.UtilAPI.drawButton(40,
						valneRen.gameHD.comUI.CommandList.getCmdPoss(affaitr)[0][0],
						valneRen.gameHD.comUI.CommandList.getCmdPoss(affaitr)[0][1],
						VIPBTNICON[5], BaseInput.isPointAction(
								1,
								valneRen.gameHD.comUI.CommandList.getCmdPoss(affaitr)[0][0],
								valneRen.gameHD.comUI.CommandList.getCmdPoss(affaitr)[0][1], BW,
								BH) ? 2 : 0);
			} else {
				valneRen.game.UtilAPI.drawButton(40,
						valneRen.gameHD.comUI.CommandList.getCmdPoss(affaitr)[0][0],
						valneRen.gameHD.comUI.CommandList.getCmdPoss(affaitr)[0][1],
						VIPBTNICON[10], BaseInput.isPointAction(
								1,
								valneRen.gameHD.comUI.CommandList.getCmdPoss(affaitr)[0][0],
								valneRen.gameHD.comUI.CommandList.getCmdPoss(affaitr)[0][1], BW,
								BH) ? 2 : 0);
			}
		  valneRen.game.UtilAPI.drawButton(40,
					valneRen.gameHD.comUI.CommandList.getCmdPoss(affaitr)[1][0],
					valneRen.gameHD.comUI.CommandList.getCmdPoss(affaitr)[1][1], VIPBTNICON[4],
					BaseInput.isPointAction(1,
							valneRen.gameHD.comUI.CommandList.getCmdPoss(affaitr)[1][0],
							valneRen.gameHD.comUI.CommandList.getCmdPoss(affaitr)[1][1], BW, BH) ? 2
							: 0);
		  valneRen.game.UtilAPI.drawButton(40,
					valneRen.gameHD.comUI.CommandList.getCmdPoss(affaitr)[3][0],
					valneRen.gameHD.comUI.CommandList.getCmdPoss(affaitr)[3][1], VIPBTNICON[7],
					BaseInput.isPointAction(1,
							valneRen.gameHD.comUI.CommandList.getCmdPoss(affaitr)[3][0],
							valneRen.gameHD.comUI.CommandList.getCmdPoss(affaitr)[3][1], BW, BH) ? 2
							: 0);
		  
		  // Button 2 has no icon and shows the name of the chosen building centred inside it.
		  valneRen.game.UtilAPI.drawButton(41,
					autoaffairs_input_posinfo[0],
					autoaffairs_input_posinfo[1],
					-1, BaseInput.isPointAction(1,
							autoaffairs_input_posinfo[0],
							autoaffairs_input_posinfo[1], BW2, BH) ? 2
							: 0);
		SetColor();
		BasePaint.drawString(nowchoose_affair_building,
				autoaffairs_input_posinfo[0]+(BW2-BasePaint.getStringWidth(nowchoose_affair_building))/2 , 
				autoaffairs_input_posinfo[1]+(BH-BasePaint.getFontHeight())/2, 0);
		
		// VN text is wrapped over up to 4 lines, so the second message moves down 2 font heights
		// instead of 1.
		if(LoginNew.isVN()){
			BasePaint.drawString(Second_Update_Msg,
					UIHandler.NewSUIMainBakPos[0] + 10,
					UIHandler.NewSUIMainBakPos[4] + 20
							+ 2 * BasePaint.getFontHeight(), 0);
			BasePaint.drawStrRect(First_Update_Msg,
					UIHandler.NewSUIMainBakPos[0] + 10,
					UIHandler.NewSUIMainBakPos[4] + 10,
					UIHandler.NewSUIMainBakPos[0] + 10,
					UIHandler.NewSUIMainBakPos[4] + 10,
					UIHandler.NewSUIMainBakPos[2] - 140,
					4 * BasePaint.getFontHeight() + 8, 0);
		}else{ 
			BasePaint.drawString(Second_Update_Msg,
					UIHandler.NewSUIMainBakPos[0] + 10,
					UIHandler.NewSUIMainBakPos[4] + 20
							+ BasePaint.getFontHeight(), 0);
			BasePaint.drawString(First_Update_Msg, UIHandler.NewSUIMainBakPos[0] + 10,
					UIHandler.NewSUIMainBakPos[4] + 10, 0);
		}
		int sy = UIHandler.NewSUIMainBakPos[4]
				+ 40 + BasePaint.getFontHeight() * 2, fheight = (BaseRes.getResHeight(
				8551, 0) - BasePaint.getFontHeight()) / 2;
		BaseRes.drawPng(8551, UIHandler.NewSUIMainBakPos[0] + 30, sy, 0);
		BasePaint.drawString(
				SentenceExtraction.getSentenceByTitle(2542, "di_优先低等级建筑", null),
				UIHandler.NewSUIMainBakPos[0] + 30 + 4 + BaseRes.getResWidth(8551, 0),
				sy + fheight, 0);
		BaseRes.drawPng(8551, UIHandler.NewSUIMainBakPos[0] + 30, sy
				+ BasePaint.getFontHeight() * 3, 0);
		BasePaint.drawString(
				SentenceExtraction.getSentenceByTitle(2543, "di_优先高等级建筑", null),
				UIHandler.NewSUIMainBakPos[0] + 30 + 4 + BaseRes.getResWidth(8551, 0),
				sy + fheight + BasePaint.getFontHeight() * 3, 0);
		if (choose_low_build == 0) {
			BaseRes.drawPng(8552, UIHandler.NewSUIMainBakPos[0] + 30, sy, 0);
		} else {
			BaseRes.drawPng(8552, UIHandler.NewSUIMainBakPos[0] + 30, sy
					+ BasePaint.getFontHeight() * 3, 0);
		}
	}
	
	
	////////选择建筑
	
	static void initChooseBuild(){
		String groupCmdName = "build_cmdNm";
		// build_tid[1] only sets the cell size, because slot 0 is drawn with its own fixed icon in
		// drawChooseBuild.
		short iconId = valneRen.game.UtilAPI.getAsynchronousIcon(
				Fief.getBuildIcon(build_tid[1], (byte)10), 0);
		build_icon_w = BaseRes.getResWidth(iconId, 0);
		// Each cell is at least as wide as the "不须优先" label, so that text fits under its icon.
		build_icon_w = build_icon_w>BasePaint.getStringWidth("不须优先")?build_icon_w:BasePaint.getStringWidth("不须优先");
		build_icon_h = BaseRes.getResHeight(iconId, 0)+BasePaint.getFontHeight();
		// This splits the spare width into build_col+1 equal gaps. For example, width 400, icon 80
		// and 3 columns give (400-10-240)/4 = 37.
		w_space = (UIHandler.NewSUIMainBakPos[2]-10-build_col*build_icon_w)/(build_col+1);
		h_space = (UIHandler.NewSUIMainBakPos[5]-35-build_row*build_icon_h)/(build_row+1);
		icon_sx=UIHandler.NewSUIMainBakPos[0]+5+(UIHandler.NewSUIMainBakPos[2]-10-build_col*build_icon_w-(build_col - 1)*w_space)/2;
		icon_sy= UIHandler.NewSUIMainBakPos[4]+5+h_space;
		CommandList.destroy(groupCmdName, true);
		CommandList.newCmdGroup(groupCmdName);
		int sx = icon_sx;
		int sy= icon_sy;
			// Rows come from integer division, and the inner check stops at build_size.
			for(int m = 0; m < build_size/build_col; m++){
				sx = icon_sx;
				for(int n = 0; n < build_col; n++){
					if(m*build_col + n >= build_size)continue;
					Command.newCmd(groupCmdName+"name"+(m*build_col + n+1),  build_icon_w, build_icon_h);
					CommandList.addGroupCmd(
							groupCmdName,groupCmdName+"name"+(m*build_col + n+1),
							sx, sy);
					sx += build_icon_w+w_space;
				}
				sy += build_icon_h+h_space;
			}
		
			
			
			// The return button sits in its own group so it can be run and drawn apart from the
			// grid.
			valneRen.gameHD.comUI.CommandList.destroy("build_cmdNmreturn", true);
			valneRen.gameHD.comUI.CommandList.newCmdGroup(groupCmdName+"return");
			valneRen.gameHD.comUI.Command.newCmd(groupCmdName+0,  17, VIPBTNICON[7],VIPBTNICON[7]);
			valneRen.gameHD.comUI.CommandList.addGroupCmd(
					"build_cmdNmreturn",groupCmdName+"0",UIHandler.NewSUIMainBakPos[0]
							+ UIHandler.NewSUIMainBakPos[2] - BW, UIHandler.NewBtnY);
	}
	
	/**
	 * Maps a tap in the building grid to a 1-based building slot, or returns 0 for the return
	 * button and -1 otherwise.
	 */
	static int runChooseBuild(){
		String groupCmdName = "build_cmdNm";
		String tmpId = CommandList.run(groupCmdName, 3);
		// The group's run result is the command id with a status digit appended, and a trailing 2
		// is taken as a completed tap. For example, "build_cmdNmname5" plus "2" gives
		// "build_cmdNmname52", which yields 5.
		if(tmpId.endsWith(2+"")){
			// First drop the status digit, then drop the "build_cmdNmname" prefix so only the slot
			// number is left.
			tmpId = tmpId.substring(0, tmpId.length()-1);
			tmpId = tmpId.substring((groupCmdName+"name").length(), tmpId.length()); 
			return (BaseUtil.intValue(tmpId));
		}
		if (valneRen.gameHD.comUI.CommandList.run("build_cmdNmreturn") == 0) {
			return 0;
		}
		return -1;
	}
	
	/**
	 * The layout must repeat initChooseBuild exactly, so that what is drawn lines up with the tap
	 * areas.
	 */
	static void drawChooseBuild(){
		 String groupCmdName = "autoaddpower_record";
		  UIHandler.drawNewSecondUI((short) 1010);
		  int sx = icon_sx;
		  int sy = icon_sy;
		  for(int m = 0; m < build_size/build_col; m++){
				sx = icon_sx;
			  for(int n = 0; n < build_col; n++){
				if((m*build_col + n)>=build_size)continue;
				 valneRen.game.UtilAPI.drawBox(4, sx-2, sy-5,
						  build_icon_w+4, build_icon_h+6);
				// Slot 0 uses the fixed icon 1027, and every other slot uses its building icon.
				if(m*build_col + n==0){
					BaseRes.drawPng(1027, sx+(build_icon_w - BaseRes.getResWidth(1027, 0))/2, sy+2, 0);
				}else{
					short iconId = valneRen.game.UtilAPI.getAsynchronousIcon(
							Fief.getBuildIcon(build_tid[m*build_col + n],(byte)10), 
							0);
					int temp_w = BaseRes.getResWidth( iconId, 0);
				   BaseRes.drawPng(
						   iconId,sx+(build_icon_w-temp_w)/2, sy+2, 0);
				  
				}
				 
				  BasePaint.drawString(build_tname[m*build_col + n],
						  sx+(build_icon_w-BasePaint.getStringWidth(build_tname[m*build_col + n]))/2, sy+build_icon_h-2-BasePaint.getFontHeight(), 0);
				  sx += build_icon_w+w_space;
			  } 
			  sy += build_icon_h + h_space;
			}
		 
		  
		valneRen.gameHD.comUI.CommandList.draw("build_cmdNmreturn");
	}

	
}
