package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.General;
import valneRen.data.Player;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;

public class GeneralManage {	
	static final int FONT_H = BasePaint.getFontHeight();
	
	/**	游戏配置参数 */	
	static int GAP_X = 3*GeneralManage.SCREEN_W/240;
	static int BOX_W = 0;
	static int BOX1_H = 0;
	
	/** 武将招募信息*/
	public static String[] RecruitGeneral_Names;
	public static short[] recruiteGeneral_Heads;
	public static byte[] RecruitGeneral_Types;
	public static short[][] RecruitGeneral_Attribute;
	public static long fiefId;
	
	/**	武将招募主要方法索引 */	
	static byte GeneralRecruit_MainIdx = 0;
	static int GeneralRecuitIdx;
	
	//名将数据	名将名字,名将的职业编号,名将的等级,是否名将,名将的属性值,名将的头像id
	static byte comgene_mainidx = 0;
	public static String comGene_Name;
	public static byte comGene_pro;
	public static byte comGene_level;
	public static boolean isFamous;
	public static short[] comGene_Attr;
	public static short comGene_icon;
	
	private static int[] drawGeneralRecruitPos;
	
	public static long Prison_ID;
	public static byte isPrisonOwn;
	public static byte PrisonStatus;
	private static boolean isShowMarketTip_Prison;
	
	static void drawRecruitGeneralPane(int i, int startX, int startY , int width , int height) {
		UtilAPI.drawBox(5,startX , startY , width , height);
		//当前选中的武将绘制选中框
		if(i == GeneralRecuitIdx && GeneralRecruit_MainIdx == 2){
			UtilAPI.drawBox(3, startX - 1, startY - 3, width + 2, height + 4);
		}
		// The head id passes through the asynchronous icon lookup first, so the drawn picture and
		// its measured width and height come from that returned id, not the raw id.
		short pic = recruiteGeneral_Heads[i];
		pic = UtilAPI.getAsynchronousIcon(pic, 0);
	 	BaseRes.drawPng(pic, startX + GAP_X, startY + (height-BaseRes.getResHeight(pic, 0))/2, 0);
	 	startX += (2*GAP_X);
		startX += BaseRes.getResWidth(pic, 0);
		startY += 3;
		
	 	int height_gap = 3;
	 	int headYGap = 10;
	 	int resWidth = BaseRes.getResWidth(2013, 0);
	 	// Each number slot is reserved as wide as "100", so the three icon/value pairs below keep
	 	// fixed columns whatever the actual values are.
	 	int stWidth = (int)(BasePaint.getStringWidth("100"));
	 	
		UtilAPI.drawString(new StringBuffer().append(RecruitGeneral_Names[i]).append("[").append(General.getProf(RecruitGeneral_Types[i])).append("]").toString(), startX, startY, 0, 0x339999);
		short iconId = 0;
		int pngY = 0;
		
		String quality = "";
		//绘制基础属性
		pngY = startY + headYGap*2;
		iconId = 2010;
		BaseRes.drawPng(iconId, startX, pngY+height_gap , 0);		
		// Quality band comes from attribute 3: below 60, 60 to 69, 70 to 79, and 80 or more. For
		// example, 72 shows in 0xE6BB76 with the third label. The bands cover every value, so a
		// colour and label are always set.
		if(RecruitGeneral_Attribute[i][3] < 60){
			BasePaint.setColor(0x7EF8C3);
			quality = SentenceExtraction.getSentenceByTitle(1214,new StringBuffer().append("di_\u666e\u901a").toString(),null);
		}else if(RecruitGeneral_Attribute[i][3] >= 60 && RecruitGeneral_Attribute[i][3] < 70){
			BasePaint.setColor(0x5FD6D6);
			quality = SentenceExtraction.getSentenceByTitle(1215,new StringBuffer().append("di_\u826f\u597d").toString(),null);	
		}else if(RecruitGeneral_Attribute[i][3] >= 70 && RecruitGeneral_Attribute[i][3] < 80){
			BasePaint.setColor(0xE6BB76);
			quality = SentenceExtraction.getSentenceByTitle(1216,new StringBuffer().append("di_\u4f18\u79c0").toString(),null);	
		}else if(RecruitGeneral_Attribute[i][3] >= 80){
			BasePaint.setColor(0xF9FF37);
			quality = SentenceExtraction.getSentenceByTitle(1217,new StringBuffer().append("di_\u5353\u8d8a").toString(),null);	
		}
		BasePaint.drawString(new StringBuffer().append(RecruitGeneral_Attribute[i][3]).append("(").append(quality).append(")").toString(),
														startX + resWidth + GAP_X,pngY,0);
		pngY += 16;
		iconId = 2013;
		BaseRes.drawPng(iconId, startX, pngY+height_gap, 0);
		UtilAPI.drawString(new StringBuffer().append(RecruitGeneral_Attribute[i][0]).append("").toString(), startX + resWidth + GAP_X, pngY, 0, UIHandler.SysFontColor[2]);
		// X positions step by one icon width, one "100" slot and one GAP_X per pair. The second
		// icon is at startX + resWidth + stWidth + 2*GAP_X, and the third adds one more of each.
		BaseRes.drawPng(2012, startX + resWidth + stWidth + 2 * GAP_X, pngY+height_gap, 0);
		UtilAPI.drawString(new StringBuffer().append(RecruitGeneral_Attribute[i][1]).append("").toString(), startX + 2 * resWidth + stWidth + 3 * GAP_X, pngY, 0, UIHandler.SysFontColor[2]);
		BaseRes.drawPng(2014, startX + 2 * resWidth + stWidth*2 + 3 * GAP_X, pngY+height_gap, 0);
		UtilAPI.drawString(new StringBuffer().append(RecruitGeneral_Attribute[i][2]).append("").toString(), startX + 3 * resWidth + stWidth*2 + 4 * GAP_X, pngY, 0, UIHandler.SysFontColor[2]);
	}

	/** 武将详表表头数据初始化*/
	public static void initComGeneralDetail(int nGeneralAmount){
		String comGeneral = "comGeneral";
		String[] comGeneral_BtnImgIdx = {"comGeneral_recruit","comGeneral_return"};
		int btnWidth = UtilAPI.getButtonWidth(40);
		UtilAPI.getButtonHeight(40);
		BOX_W = UIHandler.NewSUIMainBakPos[2] - 10;
		BOX1_H = UIHandler.NewSUIMainBakPos[5] - 10;
		CommandList.destroy(comGeneral,true);
		Command.newCmd(comGeneral_BtnImgIdx[0],40,2589,2589,"",btnWidth);
		Command.newCmd(comGeneral_BtnImgIdx[1],40,2547,2547,"",btnWidth);
		int groupIdx = CommandList.newCmdGroup(comGeneral);
		// Commands are attached only when the group is freshly created at index 0. The group is
		// destroyed just above, so normally this adds them every time.
		if(groupIdx == 0){
			// The recruit button is offered only when exactly one general is passed in. Otherwise
			// only the return button appears.
			if(nGeneralAmount == 1){
				CommandList.addGroupCmd(comGeneral,comGeneral_BtnImgIdx[0], UIHandler.NewSUIMainBakPos[0] , UIHandler.NewBtnY);
			}
	        CommandList.addGroupCmd(comGeneral,comGeneral_BtnImgIdx[1], UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-btnWidth, UIHandler.NewBtnY);				
		}
		InfoPanel.destroy(comGeneral);
		short[] panelSizeInfo =new short[]{(short)(UIHandler.NewSUIMainBakPos[0] + 5),(short)(UIHandler.NewSUIMainBakPos[4] + 5 + 60),(short)(UIHandler.NewSUIMainBakPos[2]-30),(short)(UIHandler.NewSUIMainBakPos[5]-10-60)};
		InfoPanel.newInfoPanel(comGeneral, panelSizeInfo);
		short comgeneIcon = comGene_icon;
    	int comgeneContentH = BaseRes.getResHeight(comgeneIcon,0);
		String comgeneContentMsg = SentenceExtraction.getSentenceByTitle(1218,new StringBuffer().append("di_\u8bf4\u660e\u5c06\u9886").toString(),null);
		int comgeneContentMsgH = UtilAPI.getStringInRectHeight(comgeneContentMsg, UIHandler.NewSUIMainBakPos[2] - 30);
		// Scroll content is the head icon, a 5 px gap, seven text lines (six attribute rows plus
		// the description title) and the wrapped description. It must match the layout in
		// drawComGeneralDetail or scrolling will stop short or overshoot.
		int contentH = comgeneContentH + 5 + (7*FONT_H) + comgeneContentMsgH;
		InfoPanel.setSize(comGeneral, UIHandler.NewSUIMainBakPos[2] - 30, contentH);
		// Focus starts on the buttons (1). A value of 0 means the info panel has focus and
		// scrolls.
		comgene_mainidx = 1;
	}
	
	/** 名将表表头数据初始化*/
	public static void initComGeneralData(String comGene_Name,byte comGene_pro,byte comGene_level,boolean isFamous,short[] comGene_Attr,short comGene_icon){
		GeneralManage.comGene_Name = comGene_Name;
		GeneralManage.comGene_pro = comGene_pro;
		GeneralManage.comGene_level = comGene_level;
		GeneralManage.isFamous = isFamous;
		GeneralManage.comGene_Attr = comGene_Attr;
		GeneralManage.comGene_icon = comGene_icon;
	}
	
	/** 名将详表主控*/
	public static String runComGeneralDetail(){
		String cmd = "";
		// The common second-UI return check wins over everything else and maps to the same name as
		// the return button.
		if(UIHandler.runNewSUIReturn() == 0){
	    	return "comGeneral_return";
	    }
		String comGeneral = "comGeneral";
		// Focus leaves the panel when it reports 2, or when the scroll position has reached its
		// limit while the panel has focus.
		if(InfoPanel.run(comGeneral, comgene_mainidx == 0 ? 3 : 2) == 2
				|| (InfoPanel.getPosInfo(comGeneral)[3] >= InfoPanel.getPosInfo(comGeneral)[7] && comgene_mainidx == 0)){
			comgene_mainidx = 1;
			BaseInput.clearState();	
		}

		if(comgene_mainidx == 1 ){
			// Pressing confirm on the first button while buttons have focus hands focus back to
			// the panel. This is the recruit button when present, otherwise the return button.
			if(CommandList.getSelectIdx(comGeneral) == 0 &&
					(BaseInput.isSingleKeyPressed(1)|| BaseInput.isSteadyKeyPressed(1))){
				comgene_mainidx = 0;
				BaseInput.clearState();
			}
		}
		
		// These two keys jump straight to a specific button, always forcing button focus first.
		if(BaseInput.isSingleKeyPressed(262144)){
			comgene_mainidx = 1;
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(comGeneral, "comGeneral_return");
			BaseInput.clearState();
		}else if(BaseInput.isSingleKeyPressed(131072)){
			comgene_mainidx = 1;
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(comGeneral, "comGeneral_recruit");
			BaseInput.clearState();
		}

		cmd = CommandList.run(comGeneral,comgene_mainidx == 1? 3 : 2);
		// A trailing "2" marks a confirmed command. It is stripped and the bare name is returned,
		// and any other result yields "".
		if(cmd.endsWith("2")){
			 cmd = cmd.substring(0,cmd.length()-1);
			 return cmd;
		}
		return "";
	}
	
	/** 绘制名将详表*/
	public static void drawComGeneralDetail(){
	    UIHandler.drawNewSecondUI((short)8301);
	    String comGeneral = "comGeneral";
	    /** 绘制按钮 */
	    CommandList.draw(comGeneral, comgene_mainidx == 1, false);
	    /** 绘制名将相关信息*/
		int startX = UIHandler.NewSUIMainBakPos[0]+5;
		int startY = UIHandler.NewSUIMainBakPos[4]+5;
		UtilAPI.drawBox(5,startX,startY,BOX_W,BOX1_H);
		startX += 5;
		startY += 5;
		//绘制头像
		short comgeneIcon = comGene_icon;
    	int comgeneContentH = BaseRes.getResHeight(comgeneIcon, 0);
    	int comgeneContentW = BaseRes.getResWidth(comgeneIcon, 0);
    	String halo = "";
    	if(isFamous){
        	halo = new StringBuffer().append("(").append(SentenceExtraction.getSentenceByTitle(1219,new StringBuffer().append("di_\u540d\u5c06").toString(),null)).append(")").toString();
        }
		BaseRes.drawPng(comgeneIcon, startX, startY,0);
		//绘制名字和职业
		UtilAPI.drawString(new StringBuffer().append(comGene_Name).append(halo).toString(),startX + comgeneContentW + 5,startY+3,0,0xF9FF37);
		UtilAPI.drawString(new StringBuffer().append(SentenceExtraction.getSentenceByTitle(1220,new StringBuffer().append("di_\u804c\u4e1a").toString(),null)).append(":").append(General.getProf(comGene_pro)).toString(),
		                                                                             startX + comgeneContentW +5,startY + comgeneContentH/2,0,0xCCCCCC);
		UtilAPI.drawButton(startX - 2, startY+comgeneContentH+5-2, 10, BOX_W - 4, "", false);
		
		//绘制其它信息
		short[] PosInfo = InfoPanel.getPosInfo(comGeneral);
		int panelX = PosInfo[0];
		int panelY = PosInfo[1];
		int panelW = PosInfo[2];
		int panelH = PosInfo[3];
		boolean bNeedScroll = InfoPanel.drawScroll(comGeneral, panelX+panelW, panelY+5, panelH-10);
		// Without a scrollbar, the 20 px reserved for it is given back to the text area.
		panelW += (bNeedScroll ? 0 : 20);
		int[] oldClip = BasePaint.getClip();
		BasePaint.setClip(panelX, panelY, panelW, panelH);
		// Rows are offset by the panel's scroll amount (PosInfo[5]), so content above panelY is
		// clipped rather than skipped.
		int startPos = panelY - PosInfo[5];
		byte[] allImgX = new byte[]{0,0,0,0,0,0};
		short[] allImgY = new short[]{-1,2010,2013,2012,2014,-1};
		String[] allTitle = new String[]{
									new StringBuffer().append(SentenceExtraction.getSentenceByTitle(223,new StringBuffer().append("di_\u7b49\u7ea7").toString(),null)).append(":").toString(),
									new StringBuffer().append(SentenceExtraction.getSentenceByTitle(1995,new StringBuffer().append("di_\u6807\u9898\u6210\u957f").toString(),null)).append(":").toString(),
									new StringBuffer().append(SentenceExtraction.getSentenceByTitle(1221,new StringBuffer().append("di_\u6b66\u529b").toString(),null)).append(":").toString(),
									new StringBuffer().append(SentenceExtraction.getSentenceByTitle(1222,new StringBuffer().append("di_\u667a\u529b").toString(),null)).append(":").toString(),
									new StringBuffer().append(SentenceExtraction.getSentenceByTitle(1223,new StringBuffer().append("di_\u7edf\u5e05").toString(),null)).append(":").toString(),
									new StringBuffer().append(SentenceExtraction.getSentenceByTitle(1224,new StringBuffer().append("di_\u7a81\u56f4").toString(),null)).append(":").toString()};
		String[] allData = new String[]{
									new StringBuffer().append("").append(comGene_level).append(SentenceExtraction.getSentenceByTitle(1586,new StringBuffer().append("di_\u7ea7").toString(),null)).toString(),
									new StringBuffer().append("").append(comGene_Attr[0]).toString(),
									new StringBuffer().append("").append(comGene_Attr[1]).toString(),
									new StringBuffer().append("").append(comGene_Attr[2]).toString(),
									new StringBuffer().append("").append(comGene_Attr[3]).toString(),
									new StringBuffer().append("").append(comGene_Attr[4]).toString()
									};	
		// Title and value share a row. The value starts right after the measured title width, so
		// long translated titles push values right instead of overlapping.
		for(int i = 0; i < allTitle.length; i++){
			short iconId = allImgY[i];
			int resX = allImgX[i];
			int resY = allImgY[i];	
			UtilAPI.drawString(allTitle[i], panelX + resX + 3, startPos + i * FONT_H, 0, 0x339999);
			UtilAPI.drawString(allData[i], panelX + BasePaint.getStringWidth(allTitle[i]) + resX + 3, startPos + i * FONT_H, 0, 0x7EF8C3);				
		}
		
		startPos = startPos + allData.length * FONT_H;
		
		BasePaint.setColor(0x32C859);
		BasePaint.drawStringRect(new StringBuffer().append(SentenceExtraction.getSentenceByTitle(1225,new StringBuffer().append("di_\u5c06\u9886\u8bf4\u660e").toString(),null)).append("\n").append(SentenceExtraction.getSentenceByTitle(1218,new StringBuffer().append("di_\u8bf4\u660e\u5c06\u9886").toString(),null)).toString(), panelX + 5, startPos, panelX + 5, panelY, panelW - 10, panelH);
		// The clip must be restored here, or every later draw this frame would be limited to the
		// panel rectangle.
		BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
	}
	
	public static int[] getDrawGeneralRecruitPos(){
		// Computed once from the button layout and then cached. It is not refreshed if
		// initComGeneralDetail later places the buttons elsewhere.
		if(drawGeneralRecruitPos == null){
			drawGeneralRecruitPos = new int[4];
			// The rectangle grows 3 px on each side, hence -3 on the origin and +6 on the size.
			drawGeneralRecruitPos[0] = CommandList.getGroupCmdPosX("comGeneral", "comGeneral_recruit") - 3;
			drawGeneralRecruitPos[1] = CommandList.getGroupCmdPosY("comGeneral", "comGeneral_recruit") - 3;
			drawGeneralRecruitPos[2] = Command.getCmdWidth("comGeneral_recruit") + 6;
			drawGeneralRecruitPos[3] = Command.getCmdHeight("comGeneral_recruit") + 6;
		}
		return drawGeneralRecruitPos;
	}
	
	public static void initPrison(long generalId,int isOwn){
		// The id and ownership must be stored before the prison panel is built, since that panel
		// reads them.
		initPrisonData(generalId,isOwn);
		initGeneralPrison();
		PrisonStatus = 0;
		UIHandler.isDrawAlph = true;
		isShowMarketTip_Prison = false;
	}
	
	public static void initPrisonData(long generalId,int isOwn){
		GeneralManage.Prison_ID = generalId;
		isPrisonOwn = (byte)isOwn;
	}
	public static int runPrison(){
		// While the market tip is open it takes all input, and the caller gets -1 (still running).
		if(isShowMarketTip_Prison){
			int result = FiefManager.runMarketTip();
			if(result == 0){
				isShowMarketTip_Prison = false;
			}
			return -1;
		}
		// If the general is gone, an error tip is shown and 0 is returned, which is the only path
		// besides status 0 that ends with something other than -1.
		if(General.getIdx(isPrisonOwn, Prison_ID) < 0){
			UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2076,"di_\u5c06\u9886\u4e0d\u5b58\u5728",null),1);
			return 0;
		}else if(PrisonStatus == 0){
			// In the detail state the panel's own result is passed straight back to the caller.
			int detailResult = runGeneralPrison();//运行武将信息面板
			return detailResult;
		}else if(PrisonStatus == 2){
			int result = runGeneralResume();
			if(result == 0){
				PrisonStatus = 0;
			}else if(result == 1){
				// A coin shortage opens the market tip so the player can top up. A gold shortage,
				// below, only shows a message.
				if(FiefManager.PrisonNeedCoin > Role.getCoin()){
					isShowMarketTip_Prison = true;
					FiefManager.initMarketTip(0);
				}else{
					FiefManager.prisonerAct(4664, fiefId, Prison_ID, 0);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1226,new StringBuffer().append("di_\u8054\u7f51\u8425\u6551\u4fd8\u864f").toString(),null));
				}
			}else if(result == 2){
				if(FiefManager.PrisonNeedGold > Player.getGold()){
					UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2098,"di_\u9ec4\u91d1\u4e0d\u8db3",null),1);
				}else{
					FiefManager.prisonerAct(4664, fiefId, Prison_ID, 1);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1226,new StringBuffer().append("di_\u8054\u7f51\u8425\u6551\u4fd8\u864f").toString(),null));
				}
			}
		}else if(PrisonStatus == 3){
			int result = UtilAPI.runComTip();
			if(result == 0){
				FiefManager.prisonerAct(4667, fiefId, Prison_ID, 0);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1227,new StringBuffer().append("di_\u8054\u7f51\u653e\u5f03\u5c06\u9886").toString(),null));
				// The state returns to the detail view immediately after sending. The reply is
				// handled by the connect tip, not here.
				PrisonStatus = 0;
			}else if(result == 1){
				PrisonStatus = 0;
			}
		}else if(PrisonStatus == 4){//武将招募
			int result = runGeneralResume();
			if(result == 0){
				PrisonStatus = 0;
			}else if(result == 1){
				//银币
				if(FiefManager.PrisonNeedCoin > Role.getCoin()){
					isShowMarketTip_Prison = true;
					FiefManager.initMarketTip(0);
				}else{
					FiefManager.prisonerAct(4660, fiefId, Prison_ID, 0);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1228,new StringBuffer().append("di_\u8054\u7f51\u529d\u964d\u4fd8\u864f").toString(),null));
				}
			}else if(result == 2){
				//黄金
				if(FiefManager.PrisonNeedGold > Player.getGold()){
					UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2098,"di_\u9ec4\u91d1\u4e0d\u8db3",null),1);
				}else{
					FiefManager.prisonerAct(4660, fiefId, Prison_ID, 1);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1228,new StringBuffer().append("di_\u8054\u7f51\u529d\u964d\u4fd8\u864f").toString(),null));
				}
			}
		}else if(PrisonStatus == 5){
			int result = UtilAPI.runComTip();
			if(result == 0){
				// A general owned under this id with growth of 90 or more needs a second
				// confirmation (state 6) before release. Lower growth, or no owned general with
				// this id, releases at once.
				int maxGrowing = 90;			//最大成长
				boolean canNotDel = false;
				int ownGeneralIdx = General.getIdx(1, Prison_ID);
				if(ownGeneralIdx >= 0){
					if(General.getGrowing(1,ownGeneralIdx) >= maxGrowing){
						canNotDel = true;
					}
				}
				if(canNotDel){
					// The growth limit is substituted into the sentence under the key
					// "chengzhangzhi", so the text always shows the same 90 used in the check.
					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(3292,new StringBuffer().append("re_\u653e\u5f03\u6210\u957f\u4fd8\u864f").toString(),new String[][]{{"chengzhangzhi",new StringBuffer().append("").append(maxGrowing).toString()}}), 0);
					PrisonStatus = 6;
				}else{
					FiefManager.prisonerAct(4662, fiefId, Prison_ID, 0);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1229,new StringBuffer().append("di_\u8054\u7f51\u91ca\u653e\u4fd8\u864f").toString(),null));
					PrisonStatus = 0;
				}
			}else if(result == 1){
				PrisonStatus = 0;
			}
		}else if(PrisonStatus == 6){
			int result = UtilAPI.runComTip();
			if(result == 0){
				FiefManager.prisonerAct(4662, fiefId, Prison_ID, 0);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1229,new StringBuffer().append("di_\u8054\u7f51\u91ca\u653e\u4fd8\u864f").toString(),null));
				PrisonStatus = 0;
			}else if(result == 1){
				PrisonStatus = 0;
			}
		}
		return -1;
	}
	
	public static void drawPrison(){
		if(PrisonStatus == 0){
			drawGeneralPrison();
		}else if(PrisonStatus == 2){
			drawGeneralResume();
		}else if(PrisonStatus == 3){
			UtilAPI.drawComTip();
		}else if(PrisonStatus == 4){
			drawGeneralResume();
		}else if(PrisonStatus == 5){
			// Confirm tips in states 5 and 6 are drawn over the detail view, so the general stays
			// visible behind them.
			drawGeneralPrison();
			UtilAPI.drawComTip();
		}else if(PrisonStatus == 6){
			drawGeneralPrison();
			UtilAPI.drawComTip(0xffff00);
		}
		// The market tip is drawn last so it covers whatever state is underneath. This matches
		// runPrison giving it input priority.
		if(isShowMarketTip_Prison){
			FiefManager.drawMarketTip();
		}
	}
}
