package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.Depot;
import valneRen.data.General;
import valneRen.data.Item;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;

public class GeneralManage {
    static int SCREEN_W=BaseUtil.getScreenW();// 画布宽度
        	static int SCREEN_H=BaseUtil.getScreenH();// 画布高度
        	/**
        	 * Gaps scale with the screen against a 240x320 base; for example a 480-pixel-wide
        	 * screen gives GAP_X 6.
        	 */
        	static int GAP_X=(3*SCREEN_W/240);// X轴间距
        	static int GAP_Y=(3*SCREEN_H/320);// Y轴间距

	//武将提升忠诚度
	static int BOX_W=0;
	static int BOX1_H=0;
	static byte General_Property;
	public static long[] General_IDs;
	static String[] General_Names;
	static String[] General_Types;
	static int[] General_Levels;
	static short General_ICON_HEAD=2126;
	static byte GeneralStatus;
	static String[] Commandlist_Name={
		"general_commmandlist_popup",
		"General_SURE_CANCEL",
		"General_AdvanceOneLoyal"
	};
	static String Command_Response="responsing";
	static void drawGeneralAddLoyalty(){
		UIHandler.drawComSecondUI((short)2742);
		UtilAPI.drawBox(5, UtilAPI.ComSecondUI_X+5, UtilAPI.ComSecondUI_CONTENT_Y+5, BOX_W, BOX1_H);
		CommandList.draw(Commandlist_Name[2], true);
		int x=UtilAPI.ComSecondUI_X+10;
		int y=UtilAPI.ComSecondUI_CONTENT_Y+10;
		int temp=generalIdx;
		int p=General.getIdx(General_Property, General_IDs[temp]);
		BaseRes.drawPng(General_ICON_HEAD, x, y, 0);
		UtilAPI.drawString(General_Names[temp], x+GAP_X+BaseRes.getResWidth(General_ICON_HEAD, 0), y, 0, 8321219);
		String GeneralName_Temp="("+General_Types[temp]+General.getLevel(General_Property, p)+SentenceExtraction.getSentenceByTitle(1586, "di_级", null)+")";
		//获得武将等级
		UtilAPI.drawString(GeneralName_Temp, x+GAP_X+BaseRes.getResWidth(General_ICON_HEAD, 0)+BasePaint.getStringWidth(General_Names[temp]), y, 0, 16383799);
		String tempName=SentenceExtraction.getSentenceByTitle(1237, "di_忠诚度", null);
		UtilAPI.drawString(tempName, x+GAP_X+BaseRes.getResWidth(General_ICON_HEAD, 0), y+BasePaint.getFontHeight(), 0, 8321219);
		//获得武将忠诚度
		UtilAPI.drawString(""+General.getFealty(General_Property, p)+"", x+GAP_X+BaseRes.getResWidth(General_ICON_HEAD, 0)+BasePaint.getStringWidth(tempName), y+BasePaint.getFontHeight(), 0, 16383799);
		
		// Text below the head icon starts one icon height plus GAP_Y down from the name row.
		y+=BaseRes.getResHeight(General_ICON_HEAD, 0)+GAP_Y;
		BasePaint.setColor(0x339999);
		String General_AddLoyalTip=SentenceExtraction.getSentenceByTitle(1286, "di_升忠诚", null);
		BasePaint.drawStringRect(General_AddLoyalTip, x, y, x, y, BOX_W-10, 3*BasePaint.getFontHeight());
		// The coin line is pinned to the bottom of the box: box top plus BOX1_H, minus one font
		// height and 5 pixels of padding.
		y=UtilAPI.ComSecondUI_CONTENT_Y+5+BOX1_H-(BasePaint.getFontHeight())-5;
		BaseRes.drawPng(2002, x, y+5 , 0);
		// The coin icon's height is used as its horizontal offset, so the number is placed as if
		// the icon were square.
		int head_w=BaseRes.getResHeight(2002, 0);
		UtilAPI.drawString(Role.getCoin()+"", x+head_w, y, 0, 8321219);
	}
	
//	武将更名
	public static int generalIdx;
	static String newName="";
	static int ChangeNameIdx=0;
	static short[][][] buttonListChangeName_pos;
	static short[][][] buttonListChangeName_size;
	static short[][] buttonListChangeName_res;
	/**
	 * Slot 0 is the text field, 1 the confirm button and 2 the cancel button; the index order must
	 * match ChangeNameIdx and the cases in runGeneralChangeName.
	 */
	public static void initGeneralChangeName()
	{
		int temp_W=UtilAPI.getButtonWidth(40);
		int temp_H=UtilAPI.getButtonHeight(40);
		buttonListChangeName_pos=new short[3][1][2];
		buttonListChangeName_size=new short[3][1][2];
		buttonListChangeName_res=new short[3][1];
		
		String tipTemp=SentenceExtraction.getSentenceByTitle(1797, "di_标题新名字", null);
		// The field starts 15 pixels into the panel, after the "new name" label, so it never
		// overlaps the label text.
		buttonListChangeName_pos[0][0][0]=(short)(UIHandler.NewSUIMainBakPos[0]+15+BasePaint.getStringWidth(tipTemp));
		buttonListChangeName_pos[0][0][1]=(short)((SCREEN_H-4*BasePaint.getFontHeight())/2+BasePaint.getFontHeight());//文本框
		buttonListChangeName_size[0][0][0]=(short)(UIHandler.NewSUIMainBakPos[2]*5/8);
		buttonListChangeName_size[0][0][1]=(short)((UtilAPI.getButtonHeight(40)));
		
		buttonListChangeName_pos[1][0][0]=UIHandler.NewSUIMainBakPos[0];//确定按钮
		// Both buttons sit 15 pixels above the panel bottom, one flush left and one flush right.
		buttonListChangeName_pos[1][0][1]=(short)(UIHandler.NewSUIMainBakPos[1]+UIHandler.NewSUIMainBakPos[3]-15-temp_H);	
		buttonListChangeName_res[1][0]=Command_Res[16][0];
		buttonListChangeName_size[1][0][0]=(short)temp_W;
		buttonListChangeName_size[1][0][1]=(short)temp_H;
		
		buttonListChangeName_pos[2][0][0]=(short)(UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-temp_W);//取消按钮
		buttonListChangeName_pos[2][0][1]=(short)(UIHandler.NewSUIMainBakPos[1]+UIHandler.NewSUIMainBakPos[3]-15-temp_H);
		buttonListChangeName_res[2][0]=Command_Res[13][0];
		buttonListChangeName_size[2][0][0]=(short)temp_W;
		buttonListChangeName_size[2][0][1]=(short)temp_H;		
		
		ChangeNameIdx=0;
	}
	/**
	 * Returns 0 to leave, 1 when the role name is accepted, and -1 while the screen stays open.
	 */
	public static int runGeneralChangeName(int holderIdx){	
		if(UIHandler.runNewSUIReturn()==0){
			return 0;//返回
		
		}
		// These two keys jump straight to the confirm (1) or cancel (2) button; clearState stops
		// the same press from also being handled by runActionList below.
		if (BaseInput.isSingleKeyPressed(131072)) {
			UtilAPI.initButtonSelect();
			ChangeNameIdx=1;
			BaseInput.clearState();
		}else if (BaseInput.isSingleKeyPressed(262144)) {
			UtilAPI.initButtonSelect();
			ChangeNameIdx=2;
			BaseInput.clearState();
		}
		ChangeNameIdx = UtilAPI.runActionList(ChangeNameIdx, buttonListChangeName_pos,buttonListChangeName_size,0, 0,3);	

		// The text field is reread every frame, so newName always mirrors the "changename" input
		// even when no button is pressed.
		newName = BaseInput.getText("changename");
		// On platform 4 the input box stays open the whole time, which is also why
		// drawGeneralChangeName always draws it as focused there.
		if(BaseExt.getCurPatForm()==4)
		{
			newName = BaseInput.getText("changename",newName);
			String tipTemp=SentenceExtraction.getSentenceByTitle(1797, "di_标题新名字", null);
			// holderIdx 0 opens the field with limit values 1 and 4, holderIdx 1 with 2 and 10;
			// any other holderIdx shows no field.
			if(holderIdx==0)
				BaseInput.showText(1, "changename", tipTemp, newName, 0, 1, 4, 0, false);
			else if(holderIdx==1)
				BaseInput.showText(1, "changename", tipTemp, newName, 0, 2, 10, 0, false);
		}		
		
		//选中项加100表示被确认，小于等于-100时只恢复选中项
		if ((ChangeNameIdx>=100)) {
			// The +100 must be stripped before the switch, so ChangeNameIdx holds the bare button
			// index again for drawing and the next frame.
			ChangeNameIdx = ChangeNameIdx -100;
			switch (ChangeNameIdx) {
			case 0:
				String tipTemp=SentenceExtraction.getSentenceByTitle(1797, "di_标题新名字", null);
				if(holderIdx==0)
					BaseInput.showText(BaseExt.getCurPatForm()==4?1:0, "changename", tipTemp, newName, 0, 1, 4, 0, false);
				else if(holderIdx==1)
					BaseInput.showText(BaseExt.getCurPatForm()==4?1:0, "changename", tipTemp, newName, 0, 2, 10, 0, false);
				break;		
			case 1:
				// A null or empty name shows a tip and keeps the screen open, returning -1.
				if (newName !=null && !newName.equals("")){
					if(holderIdx==0){
						// For a general (holderIdx 0), names longer than 4 characters are rejected
						// locally before any rename request is sent.
						if (newName.length()>4){
							UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1287, "di_将名字长", null));					
						} else {
							UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1288, "di_提示将领改名", null));
							generalRename(General_IDs[generalIdx], newName);
							// Status 2 is set right after the request is sent, so the rename
							// screen closes while the connect tip is shown.
							GeneralStatus=2;
						}
					}
					else if(holderIdx==1){			
						// For the role (holderIdx 1), names of at least 2 characters are handed
						// back to the caller with 1; the rename itself is left to the caller.
						if (newName.length()>=2){
							return 1;					
						} else {
							UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1289, "di_联网小于2位", null));
						}
					}
		       } else{
		    	   UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(715, "di_提示名字不为空", null));
		       }
				break;
			case 2:
				if(holderIdx==0)
					GeneralStatus=2;
				else if(holderIdx==1)
					return 0;
				break;
			}
		} else if(ChangeNameIdx<=-100){
			// A value of -(idx+100) becomes idx, so only the highlight is restored and no action
			// runs.
			ChangeNameIdx=-ChangeNameIdx - 100;}
		return -1;
	}
	public static void drawGeneralChangeName(int holderIdx){
		if(holderIdx==0)
			UIHandler.drawNewSecondUI((short)8861);
		else if(holderIdx==1)
			UIHandler.drawNewSecondUI((short)922);
					
		int temp_Y=(SCREEN_H-(4*BasePaint.getFontHeight()))/2;
		//	最外面
		UtilAPI.drawBox(5,UIHandler.NewSUIMainBakPos[0]+5,UIHandler.NewSUIMainBakPos[4]+5, UIHandler.NewSUIMainBakPos[2]-10,UIHandler.NewSUIMainBakPos[5]-10);
		//总的文本内容
		String tipTemp_1=SentenceExtraction.getSentenceByTitle(1797, "di_标题新名字", null)+"：";
		String tipTemp_2=SentenceExtraction.getSentenceByTitle(719, "di_原名字", null);
		if(holderIdx==0)
			UtilAPI.drawString(tipTemp_2+General_Names[generalIdx], UIHandler.NewSUIMainBakPos[0]+15, temp_Y-20,0,UIHandler.SysFontColor[2]);
		else if(holderIdx==1)
			UtilAPI.drawString(tipTemp_2+Role.getName(), UIHandler.NewSUIMainBakPos[0]+15,  temp_Y-20,0, UIHandler.SysFontColor[2]);
		UtilAPI.drawString((tipTemp_1), UIHandler.NewSUIMainBakPos[0]+15,  temp_Y+BasePaint.getFontHeight()+(UtilAPI.getButtonHeight(11)-UIHandler.FontH)/2,0, UIHandler.SysFontColor[2]);
		UtilAPI.drawInput(UIHandler.NewSUIMainBakPos[0]+15+BasePaint.getStringWidth(tipTemp_1), temp_Y+BasePaint.getFontHeight(),
				UIHandler.NewSUIMainBakPos[2]*5/8, BasePaint.getFontHeight(), newName,BaseExt.getCurPatForm()==4?true:(ChangeNameIdx==0));
		UtilAPI.drawButton(buttonListChangeName_pos[1][0][0], buttonListChangeName_pos[1][0][1], 40, buttonListChangeName_size[1][0][0],buttonListChangeName_res[1][0], ChangeNameIdx == 1);
		UtilAPI.drawButton(buttonListChangeName_pos[2][0][0], buttonListChangeName_pos[2][0][1], 40, buttonListChangeName_size[2][0][0],buttonListChangeName_res[2][0], ChangeNameIdx == 2);			
	}
	

		//(0,使用黄金；1,使用铜钱；2，返回)
		
		public static byte resumeType;
		public static void initGeneralProType(){
			int temp_W=UtilAPI.getButtonWidth(8);
			resumeType=-1;
			String cmdList="prousetype";
			String[] cmds={
				"prousetype_gold",
				"prousetype_coin",
				"prousetype_return"	
			};	
			// The list height gives each of the three rows a button height plus 10 pixels of
			// spacing.
			int listHeight=3*(UtilAPI.getButtonHeight(7)+10);
			CommandList.destroy(cmdList, true);
			Command.newCmd(cmds[0], 8, 3217, 3217, "使用黄金", temp_W);
			Command.newCmd(cmds[1], 8, 3218, 3218, "使用铜钱", temp_W);
			Command.newCmd(cmds[2], 8, 2547, 2547, "返回", temp_W);
			int temp_X=(SCREEN_W-temp_W)/2-10;
			// Commands are added only when newCmdList returns 0, so a list that already exists
			// does not get the three commands twice.
			if(CommandList.newCmdList(cmdList, temp_X, (SCREEN_H-listHeight)/2, temp_W+20, listHeight)==0)
			{
				CommandList.addCmd(cmdList, cmds[0]);
				CommandList.addCmd(cmdList, cmds[1]);
				CommandList.addCmd(cmdList, cmds[2]);
			} 
		}                       
		/**
		 * Maps the picked row to a result: gold gives 2, coin gives 1, return gives 0; -1 means no
		 * choice was made yet this frame.
		 */
		public static int runGeneralProType(){
			String cmdList="prousetype";
			String tempCmd=CommandList.run(cmdList, 3);
			// Only a command string ending in "2" counts as a confirmed choice; the list is
			// destroyed before returning so it is rebuilt on the next init.
			if(tempCmd.endsWith("2"))
			{
				byte Idx=CommandList.getSelectIdx(cmdList);
				CommandList.destroy(cmdList, true);
				if(Idx==0){//使用黄金
					return 2;
				}else if(Idx==1){//使用铜钱
					return 1;
				}else if(Idx==2){//返回
					return 0;
				}
			}
			return -1;
		}
		public static void drawGeneralProType(){
			UtilAPI.drawBox(4,CommandList.getPosInfo("prousetype")[0]-5,
					CommandList.getPosInfo("prousetype")[1]-5, CommandList.getPosInfo("prousetype")[2]+10,CommandList.getPosInfo("prousetype")[3]+10);
			CommandList.draw("prousetype", true, true); 
		}
	
	static int ShufflePropNum;

	static void initGeneralShuffle(){
		CommandList.destroy(Commandlist_Name[1], false);
		int temp_W=Command.getCmdWidth(Command_Name[11]);
		int temp_H=2*(UtilAPI.getButtonHeight(8)+GAP_Y);
		if(CommandList.newCmdList(Commandlist_Name[1], (SCREEN_W-temp_W)/2, UtilAPI.ComSecondUI_Y+UtilAPI.ComSecondUI_H-GAP_Y-5-temp_H, temp_W, temp_H)==0)
		{
			CommandList.addCmd(Commandlist_Name[1], Command_Name[11]);
			CommandList.addCmd(Commandlist_Name[1], Command_Name[12]);
		} 
		BOX_W=UtilAPI.ComSecondUI_W-10;
		// The content box gets whatever height is left after the two-button list and its gaps, so
		// drawGeneralAddLoyalty's bottom line lands just above the buttons.
		BOX1_H=UtilAPI.ComSecondUI_CONTENT_H-10-2*GAP_Y-temp_H;
		// Only the first entry returned by getActItems(3) is counted as the shuffle item.
		ShufflePropNum=Depot.getAmount(Item.getActItems(3)[0]);
	}
	static void runGeneralShuffle(){
		String GeneralShuffleOption=runCommandlist(Commandlist_Name[1]);
	    // Confirm opens the prop screen (status 12); the other command goes back to status 2; a
	    // "responsing" result leaves the status unchanged.
	    if(GeneralShuffleOption.equals(Command_Name[11])){
	    	GeneralStatus=12;  
	    	FiefManager.initProp(3, 4637);
	    }else if(GeneralShuffleOption.equals(Command_Name[12])){
	    	GeneralStatus=2;
	    }else if(GeneralShuffleOption.equals(Command_Response)){
	    }
	}
	static void drawGeneralShuffle(){
	}
	
	static void initGeneralSkillIllu(){
		FiefManager.initIllu(0, null, (short)2762);
	}
	
	static void runGeneralSkillIllu(){
		if(FiefManager.runIllu()==0){
			GeneralStatus=2;
		}
	}
	
	static void drawGeneralSkillIllu(){
		FiefManager.drawIllu();
	}
	public static void initGeneralTrainning(){
		String cmdList="trainning";
		String[] cmds={
				"canceltrain",
				"trainreturn"
		};
		int temp_W=UtilAPI.getButtonWidth(40);
		int temp_W1=UtilAPI.getButtonWidth(41);
		CommandList.destroy(cmdList, true);
		Command.newCmd(cmds[0], 41, 2657, 2657, "取消修炼", temp_W1);
		Command.newCmd(cmds[1], 40, 2547, 2547, "返回", temp_W);
		CommandList.newCmdGroup(cmdList);
		CommandList.addGroupCmd(cmdList, cmds[0], UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
		CommandList.addGroupCmd(cmdList, cmds[1], UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-temp_W, UIHandler.NewBtnY);
		isTrainCancel=false;
	}
	public static boolean isTrainCancel = false;
	public static int runGeneralTrainning(){
		if(UIHandler.runNewSUIReturn()==0)
			return 0;
		// While the cancel prompt is up, key and list input are ignored; tip result 0 sends the
		// cancel request and leaves, 1 only closes the prompt.
		if(isTrainCancel){
			int temp=UtilAPI.runComTip();
			if(temp==0){
				reqGeneralPracticeCancel(General_IDs[generalIdx]);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1290, "di_联网取消修炼", null));
				return 0;
			}else if(temp==1)
				isTrainCancel=false;
		}else{
			// The right and left soft keys select the return (1) or cancel (0) command directly.
			if (BaseInput.isSingleKeyPressed(262144)) {
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx("trainning",1);
				BaseInput.clearState();
			}else if (BaseInput.isSingleKeyPressed(131072)) {
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx("trainning",0);
				BaseInput.clearState();
			}
			String tempCmd=CommandList.run("trainning", 3);
			if(tempCmd.endsWith("2"))
			{
				byte Idx=CommandList.getSelectIdx("trainning");
				if(Idx==0){//取消训练
					isTrainCancel=true;
					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1291, "di_提示取消修炼", null), 0);
				}else if(Idx==1){//返回
					return 0;
				}
			}
		}
		return -1;
	}
	public static void drawGeneralTrainning(){
		UIHandler.drawNewSecondUI((short)222);
		int temp_X=UIHandler.NewSUIMainBakPos[0]+5;
		int temp_Y=UIHandler.NewSUIMainBakPos[4]+5;
		UtilAPI.drawBox(5, temp_X, temp_Y, UIHandler.NewSUIMainBakPos[2]-10, UIHandler.NewSUIMainBakPos[5]-10);
		temp_X+=5;
		temp_Y+=5;
		int temp=generalIdx;
		// The lookup uses property 0 here, not General_Property as in drawGeneralAddLoyalty.
		int idx=General.getIdx(0,General_IDs[generalIdx]);
		UtilAPI.drawString(General_Names[temp]+"("+General_Levels[temp]+SentenceExtraction.getSentenceByTitle(1586, "di_级", null)+")", temp_X, temp_Y, 0, 16383799);
		temp_Y+=BasePaint.getFontHeight()+5;
		String tipTemp=SentenceExtraction.getSentenceByTitle(1805, "di_标题剩余时间", null)+"：";
		UtilAPI.drawString(tipTemp, temp_X, temp_Y, 0, 3328089);
		// The remaining training time is divided by 1000 before formatting, so it is treated as
		// milliseconds; for example 90500 gives 90 seconds.
		UtilAPI.drawString(UtilAPI.secondToClockType(General.getTrainRemainTime(0, idx)/1000L), temp_X+BasePaint.getStringWidth(tipTemp), temp_Y, 0, 8321219);
		CommandList.draw("trainning", true, false);
		if(isTrainCancel){
			UtilAPI.drawComTip();
		}
	}
}
