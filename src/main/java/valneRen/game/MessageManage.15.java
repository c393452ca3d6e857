package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;
import valneRen.data.SentenceExtraction;
import valneRen.game.channel.Share;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;

/**
 * Battle-report screens: a detail/award/generals tab set and a separate "enemylose" panel with two
 * tabs. All state is static, so only one report is shown at a time.
 */
public class MessageManage {

	/* 宏 */
	final static int FONT_H = BasePaint.getFontHeight();
	static int BOX1_H = 0;
	/**
	 * GAP_X is read during static initialisation. If it is declared further down this class, Java
	 * still sees its default 0 here unless it is a compile-time constant.
	 */
	static int BW = (int)(40 + 2 * GAP_X);

	/**
	 * Row of fightRecord_beCaptiveInfos used outside the arena path. It must be a valid index once
	 * that array is set, or the captive tab throws.
	 */
	static int choosedMesIdx; 
	
	/* 界面公共变量 */
	public static short[] SecondContPos;
	
	public static byte battleinfo_mainidx;
	public static short battleInfo_boxh;
	static String[] BattleDetailItemVa;

	static String BattleAward = "";

	static String[] BattleGeneralInfo;
	private static int[] battleTabGeneral_tipsPos;
	private static String battleTabGeneral_tips;

	public static void drawBattleTabDetail() {
		int x=UIHandler.NewSUIMainBakPos[0]+5;
		int y=UIHandler.NewSUIMainBakPos[4]+UIHandler.LableH+5;
		//内容区域
		UtilAPI.drawBox(5, x,
				y  ,
				UIHandler.NewSUIMainBakPos[2]-10,
				UIHandler.NewSUIMainBakPos[5]-10-UIHandler.LableH);
		int commandBtnHeight=UtilAPI.getButtonHeight(8);
		x+=5;
		y+=5;
		String strFailed=SentenceExtraction.getSentenceByTitle(1406,"di_"+"内容取失败",null);
		//TODO IMPORTANT 要确保内容列表的大小和标题列表的大小相同
		String[] BattleDetailItemAtt = {
				SentenceExtraction.getSentenceByTitle(1438,"di_"+"时间",null)+":",
				SentenceExtraction.getSentenceByTitle(27,"di_"+"军队目标",null),
				SentenceExtraction.getSentenceByTitle(2110,"di_"+"结果",null)+":",
				SentenceExtraction.getSentenceByTitle(2085,"di_"+"俘虏将领",null)+":",
				SentenceExtraction.getSentenceByTitle(2069,"di_"+"被俘奖励",null)+":",
				SentenceExtraction.getSentenceByTitle(1687,"di_"+"联网消灭敌兵",null),
				SentenceExtraction.getSentenceByTitle(1688,"di_"+"联网损失兵力",null)
		};
		// Vertical space left after three text rows and four button-height rows is split into five
		// equal gaps. For example, a height of 300 with LableH 30, font 20 and button 40 gives
		// (300-20-30-60-160)/5 = 6.
		int intervalY=(UIHandler.NewSUIMainBakPos[5]-20-UIHandler.LableH-3*BasePaint.getFontHeight()-4*commandBtnHeight)/5;
		// The first three fields are stacked at font-height spacing. BattleDetailItemVa must hold
		// at least as many entries as the title array (seven), or the loops below throw.
		for (int i = 0; i < 3; i++) {
			UtilAPI.drawString(
					BattleDetailItemAtt[i]
					, x, y+i*FONT_H, 0, 0xcccccc);
			UtilAPI.drawString(BattleDetailItemVa[i],
					x+BasePaint.getStringWidth(BattleDetailItemAtt[i]), y+i*FONT_H,
					0, 0x7ef8c3);
		}
		//剩下的从上往下画
		y=UIHandler.NewSUIMainBakPos[4]+UIHandler.LableH+10+BasePaint.getFontHeight()*3+intervalY+(commandBtnHeight-BasePaint.getFontHeight())/2;
		// Rows from index 3 use button-height plus gap spacing, and each row is centred vertically
		// within a button-height band.
		for(int i=3;i<BattleDetailItemAtt.length;)
		{
			UtilAPI.drawString(
					BattleDetailItemAtt[i]
					, x, y, 0, 0xcccccc);
			UtilAPI.drawString(BattleDetailItemVa[i],
					x+BasePaint.getStringWidth(BattleDetailItemAtt[i]), y,
					0, 0x7ef8c3);
			y+=commandBtnHeight+intervalY;
			i++;
		}
		CommandList.draw("battledetail",battleinfo_mainidx == 0, false);
		Share.drawShareBtn(UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-BW,UIHandler.NewSUIMainBakPos[4]-1);
	}
	
	/*--------------------------------------------------*/

	public static void drawBattleTabAward() {
		UtilAPI.drawBox(5,
				SecondContPos[0],
				SecondContPos[1],
				SecondContPos[2],
				SecondContPos[3]);
		int x = SecondContPos[0]+5;
		int y = SecondContPos[1]+5;
		
		// In arena mode the award text alone decides the output. Otherwise fightRecord_awards must
		// also be non-null before BattleAward is trusted.
		if (GetIsReqArenaMsg()) {
			if (BattleAward != null) {
				// An empty string means the report loaded but had no loot. Null means loading
				// failed.
				if (BattleAward.equals("")) {
					UtilAPI.drawString(
							SentenceExtraction.getSentenceByTitle(1719,
									"di_"+"提示无战利品",null), x, y, 0, 0xcccccc);
				} else {
					BasePaint.setColor(0xcccccc);
					//SUI标识 ZHANGLIPIN
					/* 奖励展示 */
			        short[] pos = InfoPanel.getPosInfo("ZHANGLIPIN");
		            int infobarW = pos[2];
		            // When no scrollbar is drawn, the text is given the 20px the bar would have
		            // used.
		            boolean scrollable = InfoPanel.drawScroll("ZHANGLIPIN", pos[0]+pos[2], pos[1]+5, pos[3]-10);
		            infobarW+= (scrollable ? 0 : 20);
	
		            // Index 5 of the panel info is the current scroll offset, so the text is drawn
		            // shifted up by it.
		            short yShift = InfoPanel.getPosInfo("ZHANGLIPIN")[5];
		            BasePaint.drawStringRect(BattleAward,
							x, y-yShift, x, y, infobarW-10,
							SecondContPos[3] - 10);
		        }
			}
			else {
				UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1406,"di_"+"内容取失败",null), x, y, 0, 0xcccccc);
			}		
		}		
		else {
			if (fightRecord_awards != null) {
				if (BattleAward != null) {
					if (BattleAward.equals("")) {
						UtilAPI.drawString(
								SentenceExtraction.getSentenceByTitle(1719,
										"di_"+"提示无战利品",null), x, y, 0, 0xcccccc);
					} else {
						BasePaint.setColor(0xcccccc);
						//SUI标识 ZHANGLIPIN
						/* 奖励展示 */
				        short[] pos = InfoPanel.getPosInfo("ZHANGLIPIN");
			            int infobarW = pos[2];
			            boolean scrollable = InfoPanel.drawScroll("ZHANGLIPIN", pos[0]+pos[2], pos[1]+5, pos[3]-10);
			            infobarW+= (scrollable ? 0 : 20);
		
			            short yShift = InfoPanel.getPosInfo("ZHANGLIPIN")[5];
			            BasePaint.drawStringRect(BattleAward,
								x, y-yShift, x, y, infobarW-10,
								SecondContPos[3] - 10);
			        }
				}
				else {
					UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1406,"di_"+"内容取失败",null), x, y, 0, 0xcccccc);
				}		
			}
			else {
				UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1406,"di_"+"内容取失败",null), x, y, 0, 0xcccccc);
			}
		}
		
		
	}
	
	//*-----------------------------------------------------*/
	public static void initBattleTabGeneral() {
		String listName = "battleGene";
		// The list is destroyed before it is recreated so that re-entering the tab never keeps
		// stale items or an old scroll state.
		ItemList.destroy(listName);
		short[] pos = {(short) (UIHandler.NewSUIMainBakPos[0] + 5),
				(short) (UIHandler.NewSUIMainBakPos[4] + UIHandler.LableH + 5),
				(short) (UIHandler.NewSUIMainBakPos[2] - 30),
				battleInfo_boxh};

		// One 60px item is added per general string. The list stays empty if either data array is
		// null, and the draw code treats that as "no generals".
		if (ItemList.newItemList(listName, pos) == 0) {
			if ((fightRecord_roleInfos != null) && (BattleGeneralInfo != null)) {
				for (int i = 0; i < BattleGeneralInfo.length; i++) {
					ItemList.addItem(listName, 60);
				}
			}
		}
		battleTabGeneral_tips = null;
		// The tooltip area is inset 20px from the list's top-left. Its width and height are
		// reduced by 20 and 40.
		battleTabGeneral_tipsPos = new int[] {
			pos[0] + 20, pos[1] + 20,
			pos[2] - 20, pos[3] - 40
		};
	}

	/*
	 * return : 新的焦点 (0:列表 1:按钮), -1:不变
	 */
	public static int runBattleTabGeneral() {
		// While a tooltip is open it captures all input. A tap anywhere outside its rectangle
		// closes it, and the list does not run that frame.
		if (battleTabGeneral_tips != null) {
			// 点击提示框外部则关闭提示
			if (BaseInput.isPointAction(
					1, 0, 0,
					BaseUtil.getScreenW(), BaseUtil.getScreenH())) {
				if (!BaseInput.isPointAction(
						1,
						battleTabGeneral_tipsPos[0], battleTabGeneral_tipsPos[1],
						battleTabGeneral_tipsPos[2], battleTabGeneral_tipsPos[3])) {
					battleTabGeneral_tips = null;
					BaseInput.clearState();
				}
			}
			
			return -1;//直接返回
		}
		
		String listName = "battleGene";
		// The list gets mode 3 when it has focus (mainidx 0) and mode 2 otherwise.
		int select = ItemList.runItemList(listName, battleinfo_mainidx == 0 ? 3 : 2);
		// An empty list cannot hold focus, so focus is handed to the buttons.
		if (ItemList.getItemNum(listName) <= 0 && battleinfo_mainidx == 0) {
			return 1;
		}
		
		// A select value equal to the item count means the user moved past the last item, so focus
		// moves to the buttons.
		if (select == ItemList.getItemNum(listName) && battleinfo_mainidx == 0) {
            battleinfo_mainidx = 1;
            BaseInput.clearState();
            return 1;
        }

		/* 显示描述 */
        if (select <= -100) {
            battleinfo_mainidx = 0;
            BaseInput.clearState();
            
            int idx = ItemList.getSelectIdx(listName);
            
            battleTabGeneral_tips = BattleGeneralInfo[idx];
            return 0;
        } else if (select >= 10000) {
	    	battleinfo_mainidx = 0;
	    	BaseInput.clearState();
	    	
	    	return 0;
	    }
		return -1;
	}

	public static void drawBattleTabGeneral() {
		String listName = "battleGene";
		// 无数据提示
		if (ItemList.getItemNum(listName) <= 0) {
			UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + UIHandler.LableH + 5,
					UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - UIHandler.LableH - 10);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1720,"di_"+"提示无将领",null),
					UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 10 + UIHandler.LableH,
					0x7ef8c3, 0, 0);
			return;
		}
		
		int cx = ItemList.getPosInfo(listName)[0];
		int cy = ItemList.getPosInfo(listName)[1];
		int cw = ItemList.getPosInfo(listName)[2];
		int ch = ItemList.getPosInfo(listName)[3];
		boolean scrollable = ItemList.drawScroll(listName, cx+cw, cy+5, ch-10);
		cw+=(scrollable ? 0 : 20);
		
		// Per-item height comes from index 5 divided by the item count, less a 3px gap. This
		// relies on all items having been added at 60px.
		int tH = ItemList.getPosInfo(listName)[5]/ItemList.getItemNum(listName)-3; //高度
		int sy = ItemList.getPosInfo(listName)[4];
		int[] rectClip = BasePaint.getClip();
		BasePaint.setClip(cx, cy-3, cw, ch);
		for (int i = 0; i < ItemList.getItemNum(listName); i++) {
			// 需要绘制在 list 内
			int y = ItemList.getItemPos(listName, i);
			// Items that fall entirely above or below the visible window after scrolling are
			// skipped.
			if (y + tH - sy <= 0 || y - sy > ch) {
				continue;
			}
			boolean isSel = (ItemList.getSelectIdx(listName) == i && battleinfo_mainidx == 0);
			UtilAPI.drawBox(5, cx, cy + y - sy, cw, tH);
			int lineY = cy - sy + y;
			String[] lineStrings = ExtAPI.split( BattleGeneralInfo[i],"\n");
			// 最多只显示3排
			int len = lineStrings.length;
			// Entries with more than three lines are cut, because the 60px slot fits only three
			// 20px lines.
			if (len > 3) {
				len = 3;
			}
			UtilAPI.drawString(
					lineStrings[0]
					, cx+5, lineY, 0, 0xcccccc);
			for (int idx = 1; idx < len; idx++) {
				UtilAPI.drawString(
						lineStrings[idx]
						, cx+5, lineY + idx * 20, 0, 0x32c859);
			}
			if (isSel) {
				UtilAPI.drawBox(3, cx-2, cy + y - 3 - sy, cw+4, tH + 6);
			}
		}
		// The caller's clip is restored before the tooltip is drawn, so the tooltip may extend
		// beyond the list.
		BasePaint.setClip(rectClip[0], rectClip[1], rectClip[2], rectClip[3]);
		if (battleTabGeneral_tips != null) {
			int x = battleTabGeneral_tipsPos[0];
			int y = battleTabGeneral_tipsPos[1];
			int w = battleTabGeneral_tipsPos[2];
			int h = battleTabGeneral_tipsPos[3];
			UtilAPI.drawBox(22, x - 2, y - 2, w + 4, h + 4);
			UtilAPI.drawBox(19, x, y, w, h);
			BasePaint.drawStrRect(battleTabGeneral_tips, x+5, y+5,
			x+5, y+5, w-10, h-10, 2);
		}
	}
	
	
	/*--------------------------------------------------*/
	static byte battlelose_mainidx, battlelose_labelidx;
	/**
	 * Row 0 holds the text ids for the first tab and row 1 those for the second. The loop in
	 * initBattleLose indexes this array by cmdLabels.length, so both arrays need the same row
	 * count.
	 */
	static final short[][] OwnEnemyLossTabs = {{// tabs
        3090,
        3089
    }, {// tab0

        3098,
        3097
    }
};
	static String[][] fightRecord_beCaptiveInfos;
	static String[] fightRecord_awards;
	static String[][] fightRecord_roleInfos;
	static String[] fight_becaptiveinfos;
	
	static void initBattleLose() {
		
		SecondContPos = new short[]{
				(short)(UIHandler.NewSUIMainBakPos[0]+5),
				(short)(UIHandler.NewSUIMainBakPos[4]+5+UIHandler.LableH),
				(short)(UIHandler.NewSUIMainBakPos[2]-10),
				(short)(UIHandler.NewSUIMainBakPos[5]-10-UIHandler.LableH)};
		// The panel body is inset 5px on each side below the tab labels. The generals tab of this
		// panel reuses this rectangle.
		BOX1_H = SecondContPos[3];
		final String POP_CMD_GROUP = "enemylose";
		final String[] MaxMinCmdId = {"enemylose_return", };
		final short cmdLabels[][] = {
				{2247, 2246},
				{2181, 2180}
			};

		LablePanel.destory(POP_CMD_GROUP);
		LablePanel.newLablePanel(POP_CMD_GROUP,new short[]{
                UIHandler.NewSUIMainBakPos[0],
                UIHandler.NewSUIMainBakPos[4],
                UIHandler.NewSUIMainBakPos[2],
				UIHandler.NewSUIMainBakPos[5]});
		LablePanel.resetTabRes();
		
		{
			
			for (int i = 0; i < cmdLabels.length; i++) {
				LablePanel.addTab(POP_CMD_GROUP,
						OwnEnemyLossTabs[i], null, false, (byte)44);
			}
		}
		
		CommandList.destroy(POP_CMD_GROUP, true);
		Command.newCmd(MaxMinCmdId[0], 40, 2547, 2547 ,"返回",BW);
		if (CommandList.newCmdGroup(POP_CMD_GROUP)== 0) {
			CommandList.addGroupCmd(
					POP_CMD_GROUP, MaxMinCmdId[0],
					UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-UtilAPI.getButtonWidth(40),
					UIHandler.NewBtnY);
		}
		
		battlelose_mainidx = 0;
		// A label index of -1 never equals a real tab index. On the first run this forces the init
		// branch for whichever tab is selected.
		battlelose_labelidx = -1;
	}

	public static void setBattleLoseLabel(int idx) {
		// Only tabs 0 and 1 exist; other values are ignored. Resetting the label index makes
		// runBattleLose reinitialise the newly selected tab.
		if (idx < 0 || idx > 1) {
			return;
		}
		battlelose_labelidx = -1;
        LablePanel.setSelectIdx("enemylose", idx);
	}
	
	/*
	 * return : 0:返回, -1:继续
	 */
	static int runBattleLose() {
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}
		boolean cmdBack = false;
		final String POP_CMD_GROUP = "enemylose";
		int select = -1;
		int subSelect = UtilAPI.runButtonSelect();
		if(subSelect==0)
		{
		{
			// The previous tab index is saved so that a tab switch initialises the new tab on this
			// frame and only runs it from the next frame.
			byte lastBattleloselabelIdx = battlelose_labelidx;
			LablePanel.run(POP_CMD_GROUP, 3);
			battlelose_labelidx = (byte) LablePanel.getSelectIdx(POP_CMD_GROUP);
			
			if (battlelose_mainidx == 1 && CommandList.getSelectIdx(POP_CMD_GROUP) == 0) {
		        if ((BaseInput.isSingleKeyPressed(1)) //触摸屏不能ENTER事件
		        		|| BaseInput.isSteadyKeyPressed(1)) {
		            battlelose_mainidx = 0;
		            BaseInput.clearState();
		        }
			}
			// Key code 262144 moves focus straight to the last command button.
			if (BaseInput.isSingleKeyPressed(262144)) {
		        battlelose_mainidx = 1;
		        UtilAPI.initButtonSelect();
		        CommandList.setSelectIdx(POP_CMD_GROUP, CommandList.getCmdNum(POP_CMD_GROUP)
									- 1);
		        BaseInput.clearState();
		        return -1;
		    }
			
			
			String result
					= CommandList.run(POP_CMD_GROUP, (battlelose_mainidx == 1) ? 3 : 2);
			// A result ending in "2" means the return button was activated. One ending in "1" only
			// moves focus onto the buttons.
			if (result.endsWith("2")) {
				
			cmdBack = true;
			BaseInput.clearState();
			} 
			else if ( result.endsWith("1") ) {
			battlelose_mainidx = 1;
			return -1;
			}
			
			
			if (battlelose_labelidx == lastBattleloselabelIdx) {
				if (battlelose_labelidx == 0) {
					select = runBattleLoseTabGeneral();
				}
				else if (battlelose_labelidx == 1) {
					select =runBattleLoseTabSoldier();
				}
				
				
				// Negative values from the tab mean focus is unchanged.
				if (select >= 0){
					battlelose_mainidx = (byte) select;
				}
				
			} else {
				if (battlelose_labelidx == 0) {
					initBattleLoseTabGeneral();
				} else if (battlelose_labelidx == 1) {
					initBattleLoseTabSoldier();
				}
			}
		}
		}
		if(subSelect==2||cmdBack)
		{
			// The panel closes only when focus is on the buttons. A back action while the list has
			// focus does nothing.
			if (battlelose_mainidx == 1) {            
                return 0;                   
            }else if(battlelose_mainidx == 0)
            {
            	
            }
		}
		return -1;
	}
	
	static void drawBattleLose() {
		UtilAPI.drawBox(24,
				UIHandler.NewSUIMainBakPos[0]-20,
				UIHandler.NewSUIMainBakPos[1]+UIHandler.SUITHeight-5,
				UIHandler.NewSUIMainBakPos[2] + 40,
				UIHandler.NewSUIMainBakPos[3]-UIHandler.SUITHeight+5);
		UtilAPI.drawButton(UIHandler.NewSUIMainBakPos[0] - 20, UIHandler.NewSUIMainBakPos[1],
				UIHandler.SUITitleByte ,UIHandler.NewSUIMainBakPos[2] + 40,
				305, false);
		UIHandler.drawNewSUIReturn();
		final String POP_CMD_GROUP = "enemylose";
		LablePanel.draw(POP_CMD_GROUP);
		if (battlelose_labelidx == 0) {
			drawBattleLoseTabGeneral();
		} else if (battlelose_labelidx == 1) {
			drawBattleLoseTabSoldier();
		}		
		CommandList.draw(POP_CMD_GROUP, (battlelose_mainidx == 1), true);
	}
	
	
	
	/*----------------------------------------------------------*/
	public static void initBattleLoseTabGeneral() {
		String listName = "battleloseGene";
		ItemList.destroy(listName);
		if (ItemList.newItemList(listName,
				new short[]{SecondContPos[0], SecondContPos[1],
				SecondContPos[2],SecondContPos[3]}) == 0) {
			if (GetIsReqArenaMsg()) {
				if (fight_becaptiveinfos != null) {
					for (int i = 0; i < fight_becaptiveinfos.length; i++) {
						ItemList.addItem(listName, 60);
					}
				}	
			}
			else {
				// Outside arena mode the captive rows come from the report chosen by
				// choosedMesIdx, so that row must exist before this is called.
				if ((fightRecord_beCaptiveInfos != null) && (fightRecord_beCaptiveInfos[choosedMesIdx] != null)) {
					for (int i = 0; i < fightRecord_beCaptiveInfos[choosedMesIdx].length; i++) {
						ItemList.addItem(listName, 60);
					}
				}	
			}
			
		}
	}

	/*
	 * return : 新的焦点 (0:列表 1:按钮), -1:不变
	 */
	public static int runBattleLoseTabGeneral() {
		String listName = "battleloseGene";
		
		int select = ItemList.runItemList(listName,
				(battlelose_mainidx == 0) ? 3 : 2);
		if (ItemList.getItemNum(listName) <= 0 && battlelose_mainidx == 0) 
		{
			return 1;
		}
		
		if (select == ItemList.getItemNum(listName) && battlelose_mainidx == 0) {
            battlelose_mainidx = 1;
            BaseInput.clearState();
            return 1;
        }

        // Both an item tap (-100 or below) and a value of 10000 or more return focus to the list.
        // This tab has no tooltip.
        if (select <= -100||select>=10000) {
            battlelose_mainidx = 0;
            BaseInput.clearState();
            return 0;
        } 
		return -1;
	}
	
	public static void drawBattleLoseTabGeneral() {
		String listName = "battleloseGene";
		// 无数据提示
		if (ItemList.getItemNum(listName) <= 0) {
			UtilAPI.drawBox(5, SecondContPos[0], SecondContPos[1], SecondContPos[2], SecondContPos[3]);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1664,"di_"+"无被俘将领",null),
					SecondContPos[0] + 5, SecondContPos[1] + 5,
					0x7ef8c3, 0, 0);
			return;
		}
		
		int cx = ItemList.getPosInfo(listName)[0];
		int cy = ItemList.getPosInfo(listName)[1];
		int cw = ItemList.getPosInfo(listName)[2];
		int ch = ItemList.getPosInfo(listName)[3];
		ItemList.drawScroll(listName, cx+cw, cy, ch);
		
			int tH = ItemList.getPosInfo(listName)[5]/ItemList.getItemNum(listName)-3; //高度
			int sy = ItemList.getPosInfo(listName)[4];
			int[] rectClip = BasePaint.getClip();
			BasePaint.setClip(cx, cy, cw, ch);
			for (int i = 0; i < ItemList.getItemNum(listName); i++) {
				// 需要绘制在 list 内
				int y = ItemList.getItemPos(listName, i);
				if (y + tH - sy <= 0 || y - sy > ch) {
					continue;
				}
				boolean isSel = (ItemList.getSelectIdx(listName) == i && battlelose_mainidx == 0);
				UtilAPI.drawBox(5, cx, cy + y - sy, cw, tH);
				int lineY = cy - sy + y;
				// The data source must match the one used in initBattleLoseTabGeneral, or i may
				// run past the array length.
				String[] lineStrings = ExtAPI.split(
						GetIsReqArenaMsg() ?
						fight_becaptiveinfos[i]
						: fightRecord_beCaptiveInfos[choosedMesIdx][i]
				,"\n");
				// 最多只显示3排
				int len = lineStrings.length;
				if (len > 3) {
					len = 3;
				}
				UtilAPI.drawString(
						lineStrings[0]
						, cx+5, lineY, 0, 0xcccccc);
				for (int idx = 1; idx < len; idx++) {
					UtilAPI.drawString(
							lineStrings[idx]
							, cx+5, lineY + idx * 20, 0, 0x32c859);
				}
				if (isSel) {
					UtilAPI.drawBox(3, cx-2, cy + y - 3 - sy, cw+4, tH + 6);
				}
			}
			BasePaint.setClip(rectClip[0], rectClip[1], rectClip[2], rectClip[3]);
		
	}

}
