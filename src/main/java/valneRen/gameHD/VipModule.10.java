package valneRen.gameHD;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.SentenceExtraction;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;

/**
 * Holds the VIP item screens: automatic wounded-soldier rescue, automatic honour adding and
 * captive settings. The shared state is static, so one screen of each kind is live at a time.
 */
public class VipModule {
	static int TStatus;
    /**
     * Button icon ids, picked by index. Index 5 is drawn while a switch is off and index 10 while
     * it is on, index 4 and 7 are fixed buttons, and the rest are not used here.
     */
    static short[] VIPBTNICON = {
    			1020,
    			1021,
    			1022,
    			1024,
    			1023,
    			2566,
    			8846,
    			2547,
    			2570,
    			2572,
    			1053,
    	};
    
    //自动加荣誉
    static boolean auto_addhonest_use_coin;
    
    //自动救助伤兵
    static String auto_help_msg = SentenceExtraction.getSentenceByTitle(2535, "di_自动救助伤兵", (String[][])null);
    static boolean auto_help_use_coin;
    
    //俘虏设置
    static short[] captiveValues;
    static short[] captiveMaxs;
    static short[] captiveMins;
    static short[] captiveIsSelects;
    
    //保存VIP物品最新状态的数组
    static short[] ownVipItemId;//存放id
    /**
     * Switch state per VIP item, where 1 is running and 0 is stopped. It is indexed by the
     * position that includePos gives for an item id in ownVipItemId, so both arrays must stay
     * aligned.
     */
    public static byte[] vipSwitchOpen;//存放开关状态
    
    /**
     * The first button's icon follows the switch of item tempopenid, so tempopenid must already
     * point at this item's slot before drawing.
     */
    static void drawautohelparmy() {
    	String key = "autohelparmy";
		UIHandler.drawNewSecondUI((short) 1014);
        UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
        // first button shows the open or the stop icon depending on the switch state
        if (vipSwitchOpen[VipModule.tempopenid] == 0) {
        	UtilAPI.drawButton(40, CommandList.getCmdPoss(key)[0][0], CommandList.getCmdPoss(key)[0][1], VIPBTNICON[5],
        			BaseInput.isPointAction(1, CommandList.getCmdPoss(key)[0][0], CommandList.getCmdPoss(key)[0][1], BW, BH) ? 2 : 0);
		}else{
			UtilAPI.drawButton(40, CommandList.getCmdPoss(key)[0][0], CommandList.getCmdPoss(key)[0][1], VIPBTNICON[10],
        			BaseInput.isPointAction(1, CommandList.getCmdPoss(key)[0][0], CommandList.getCmdPoss(key)[0][1], BW, BH) ? 2 : 0);
		}
        UtilAPI.drawButton(40, CommandList.getCmdPoss(key)[1][0], CommandList.getCmdPoss(key)[1][1], VIPBTNICON[4],
			BaseInput.isPointAction(1, CommandList.getCmdPoss(key)[1][0], CommandList.getCmdPoss(key)[1][1], BW, BH) ? 2 : 0);
        UtilAPI.drawButton(40, CommandList.getCmdPoss(key)[2][0], CommandList.getCmdPoss(key)[2][1], VIPBTNICON[7],
                BaseInput.isPointAction(1, CommandList.getCmdPoss(key)[2][0], CommandList.getCmdPoss(key)[2][1], BW, BH) ? 2 : 0);
        SetColor();
        BasePaint.drawString(auto_help_msg, UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 20, 0);
        
        // Two checkbox rows are drawn, with the gold row three font heights below the coin row.
        int h = UIHandler.NewSUIMainBakPos[4] + 40 + BasePaint.getFontHeight();
        // Centres the label on the checkbox, so a 30 px box with 20 px text puts the text 5 px
        // lower.
        int textY = h + ((BaseRes.getResHeight(8551, 0) - BasePaint.getFontHeight()) / 2);
        BaseRes.drawPng(8551, UIHandler.NewSUIMainBakPos[0] + 30, h, 0);
        BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2536, "di_使用铜钱", (String[][])null), 
        		UIHandler.NewSUIMainBakPos[0] + 30 + 4 + BaseRes.getResWidth(8551, 0), textY, 0);
        BaseRes.drawPng(8551, 
        		UIHandler.NewSUIMainBakPos[0] + 30, h + (BasePaint.getFontHeight() * 3), 0);
        BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2537, "di_使用黄金", (String[][])null), 
        		UIHandler.NewSUIMainBakPos[0] + 30 + 4 + BaseRes.getResWidth(8551, 0), textY + (BasePaint.getFontHeight() * 3), 0);
        
        // The tick image is drawn over only one of the two boxes, so coin and gold behave as a
        // single choice.
        if (auto_help_use_coin) {
        	BaseRes.drawPng(8552, UIHandler.NewSUIMainBakPos[0] + 30, h, 0);
		}else{
			BaseRes.drawPng(8552, UIHandler.NewSUIMainBakPos[0] + 30, h + (BasePaint.getFontHeight() * 3), 0);
		}
    }
    

        /**
         * Needs initCaptiveSetting to have run first, because every position array and value array
         * is indexed by the same row i.
         */
        static void drawCaptiveSetting() {
    	UIHandler.drawNewSecondUI((short) 12598);
        CommandList.draw(captiveCommandlist);
        int tempX = captiveTitleBoxPos[0];
        int tempY = captiveTitleBoxPos[1];
        int tempW = captiveTitleBoxPos[2];
        int tempH = captiveTitleBoxPos[3];
        UtilAPI.drawBox(5, tempX, tempY, tempW, tempH);
        BasePaint.setColor(UIHandler.SysFontColor[0]);
        String treatlvl = SentenceExtraction.getSentenceByTitle(3089, "di_俘虏设置品质", (String[][])null);//俘虏设置品质
        BasePaint.drawString(treatlvl, tempX + ((tempW - BasePaint.getStringWidth(treatlvl)) / 2), 
        		tempY + ((tempH - BasePaint.getFontHeight()) / 2), 0);
        BasePaint.setColor(UIHandler.SysFontColor[1]);
        // A null layout means no rows are drawn.
        int tempL = captiveLowSelectPos == null ? 0 : captiveLowSelectPos.length;
        for (int i = 0; i < tempL; i++) {
			int tempPX = captiveLowSelectPos[i][0];
			int tempPY = captiveLowSelectPos[i][1];
			int tempPW = captiveLowSelectPos[i][2];
			int tempPH = captiveLowSelectPos[i][3];
			BaseRes.drawPng(8551, tempPX, tempPY, 0);
			if (captiveIsSelects[i] == 1) {
				BaseRes.drawPng(8552, tempPX, tempPY, 0);
			}
			int descX = tempPX + tempPW + 5;
			int descY = tempPY + ((tempPH - BasePaint.getFontHeight()) / 2);
			BasePaint.drawString(captiveDecs[i], descX, descY, 0);
			
			int lax = captiveLeftArrowPos[i][0];
			int lay = captiveLeftArrowPos[i][1];
			int rax = captiveRightArrowPos[i][0];
			int ray = captiveRightArrowPos[i][1];
			BaseRes.drawPng(10251, lax, lay, 2);
			BaseRes.drawPng(10251, rax, ray, 0);
			
			UtilAPI.drawBox(5, captiveInfoPos[i][0], captiveInfoPos[i][1], captiveInfoPos[i][2], captiveInfoPos[i][3]);
			String nums = ""+captiveValues[i];
			BasePaint.drawString(nums, captiveInfoPos[i][0] + (((captiveInfoPos[i][2] - BasePaint.getStringWidth(nums)) / 2)), captiveInfoPos[i][1], 0);
		}
    }
    
    static int[][] captiveLowSelectPos;
    static int[][] captiveLeftArrowPos;
    static int[][] captiveRightArrowPos;
    static int[][] captiveInfoPos;
    static int[] captiveTitleBoxPos;
    static String captiveCommandlist = "captiveCommandlist";
    private static long captiveTime;
    private static byte[] captiveIds;
    private static String[] captiveDecs;
    /**
     * Keeps the caller's arrays by reference, so the arrow and checkbox edits in runCaptiveSetting
     * change the caller's arrays directly.
     */
    static void initCaptiveSetting(byte[] captiveIds, String[] captiveDecs, short[] captiveValues, short[] captiveMins, short[] captiveMaxs, short[] captiveIsSelects) {
    	VipModule.captiveIds = captiveIds;
    	VipModule.captiveDecs = captiveDecs;
        VipModule.captiveValues = captiveValues;
        VipModule.captiveMaxs = captiveMaxs;
        VipModule.captiveMins = captiveMins;
        VipModule.captiveIsSelects = captiveIsSelects;
		int tempX = UIHandler.NewSUIMainBakPos[0];
        int tempY = UIHandler.NewSUIMainBakPos[1] + 50;
        int tempW = UIHandler.NewSUIMainBakPos[2];
        int tempH = 50;
        captiveTitleBoxPos = new int[]{tempX, tempY, tempW, tempH};
    	
        int tempPW = BaseRes.getResWidth(8551, 0);
        int tempPH = BaseRes.getResHeight(8551, 0);
        int tempPX = UIHandler.NewSUIMainBakPos[0] + 10;
        int tempPY = captiveTitleBoxPos[1] + captiveTitleBoxPos[3] + 20;
    	// Row count comes from captiveIds, and the other arrays passed in must be at least this
    	// long.
    	int tempL = captiveIds == null ? 0 : captiveIds.length;
    	captiveLowSelectPos = new int[tempL][];
    	captiveLeftArrowPos = new int[tempL][];
    	captiveInfoPos = new int[tempL][];
    	captiveRightArrowPos = new int[tempL][];
    	int asw = BaseRes.getResWidth(10251, 0);
    	int ash = BaseRes.getResHeight(10251, 0);
		for (int i = 0; i < tempL; i++) {
			captiveLowSelectPos[i] = new int[]{tempPX, tempPY, tempPW, tempPH};
			// Each row has a checkbox at the left and a left arrow just past the middle of the
			// panel. The value box is 60 px wide right after the left arrow, and the right arrow
			// is 20 px from the panel's right edge.
			int addx = tempPX + ((tempW / 2) + 40);
			int rightax = tempPX + tempW - asw - 20;
			int addy = tempPY;
			captiveLeftArrowPos[i] = new int[]{addx, addy, asw, ash};
			captiveInfoPos[i] = new int[]{addx + asw, addy, 60, ash};
			captiveRightArrowPos[i] = new int[]{rightax, addy, asw, ash};
			// Rows are spaced by checkbox height plus 20, so a 30 px checkbox puts rows 50 px
			// apart.
			tempPY += tempPH + 20;
		}
        String[] cmds = {
        		"captiveSetting_open",
                "captiveSetting_return1",
        };
        // Drops any earlier group under this key before rebuilding it, so opening the screen again
        // does not add duplicate buttons.
        CommandList.destroy(captiveCommandlist, true);
        CommandList.newCmdGroup(captiveCommandlist);
        int status = 0;
        // Captive settings belong to item id 20, and tempopenid is reused by the draw and run
        // methods.
        VipModule.tempopenid = VipModule.includePos((short) 20, VipModule.ownVipItemId);
    	if (VipModule.vipSwitchOpen[VipModule.tempopenid] == 0) {
    		Command.newCmd(cmds[0], status, VIPBTNICON[5], VIPBTNICON[5]);
		} else {
			Command.newCmd(cmds[0], status, VIPBTNICON[10], VIPBTNICON[10]);
		}
        CommandList.addGroupCmd(captiveCommandlist, cmds[0], UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
        Command.newCmd(cmds[1], status, VIPBTNICON[7], VIPBTNICON[7]);
        CommandList.addGroupCmd(captiveCommandlist, cmds[1], UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - BW, UIHandler.NewBtnY);
    }
    
    /**
     * Returns 1 when the open button is pressed, 0 when the return button is pressed, and -1
     * otherwise. Only the first hit region in a frame is handled.
     */
    static int runCaptiveSetting() {
    	int result = UtilAPI.runButtonSelect();
        if (result == 0) {
        	// Value changes from a held arrow are limited to one step per 100 ms.
        	long delatTime = 100;
        	int tempL = captiveLowSelectPos == null ? 0 : captiveLowSelectPos.length;
            for (int i = 0; i < tempL; i++) {
				if (BaseInput.isPointAction(1, captiveLowSelectPos[i][0], captiveLowSelectPos[i][1], captiveLowSelectPos[i][2], captiveLowSelectPos[i][3])) {
					// Settings cannot change while the switch is running, and only a tip is shown.
					if (vipSwitchOpen[tempopenid] == 1) {
    					UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549, "di_请先中止再修改", (String[][])null), 1);
					}else{
						captiveIsSelects[i] = (short) (captiveIsSelects[i] == 0 ? 1 : 0);
					}
					// Clears input so the same tap does not flip the checkbox again on the next
					// frame.
					BaseInput.clearState();
					return -1;
				}
                if (BaseInput.isPointAction(1, captiveLeftArrowPos[i][0], captiveLeftArrowPos[i][1], captiveLeftArrowPos[i][2], captiveLeftArrowPos[i][3])) {
                	long curTime = BaseUtil.getCurTime();
					// captiveTime is shared by both arrows and all rows, so any arrow press
					// restarts the 100 ms wait.
					if ((curTime - captiveTime) > delatTime) {
						captiveTime = curTime;
						if (vipSwitchOpen[tempopenid] == 1) {
							UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549, "di_请先中止再修改", (String[][])null), 1);
						} else
							if (captiveValues[i] > captiveMins[i])
								captiveValues[i]--;
					}
					return -1;
				}
                if (BaseInput.isPointAction(1, captiveRightArrowPos[i][0], captiveRightArrowPos[i][1], captiveRightArrowPos[i][2], captiveRightArrowPos[i][3])) {
                	long curTime = BaseUtil.getCurTime();
					if ((curTime - captiveTime) > delatTime) {
						captiveTime = curTime;
						if (vipSwitchOpen[tempopenid] == 1) {
							UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549, "di_请先中止再修改", (String[][])null), 1);
						} else
							if (captiveValues[i] < captiveMaxs[i])
								captiveValues[i]++;
					}
					return -1;
				}
			}
            result = CommandList.run(captiveCommandlist);
            if (result == 0) {
				return 1;
			}else
            if (result == 1) {
				return 0;
			}
        }
        if (result == 2) {
        	result = 0;
		}
        return -1;
    }
    
    /**
     * Button size for style 40, used both for hit tests and for the layout of right-aligned
     * buttons.
     */
    static int BH = UtilAPI.getButtonHeight(40);
    static int BW = UtilAPI.getButtonWidth(40);
    public static int tempopenid = 0;
    static void initautoaddhonest() {
    	String key = "autoaddhonest";
        String[] cmds = {
        		"autohonest_open",
                "autohonest_record",
                "autohonest_return",
        };
        CommandList.destroy(key, true);
        CommandList.newCmdGroup(key);
        Command.newCmd(cmds[0], BW, BH);
        CommandList.addGroupCmd(key, cmds[0], UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
        //VIP记录
        Command.newCmd(cmds[1], BW, BH);
        CommandList.addGroupCmd(key, cmds[1], UIHandler.NewSUIMainBakPos[0] + ((UIHandler.NewSUIMainBakPos[2] - BW) / 2), UIHandler.NewBtnY);
        //返回操作
        Command.newCmd(cmds[2], BW, BH);
        CommandList.addGroupCmd(key, cmds[2], UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - BW, UIHandler.NewBtnY);
        // Resets TStatus every time this screen is built.
        TStatus = 0;
    }
    
    static int runautoaddhonest() {
    	int result = CommandList.run("autoaddhonest");
    	// Honour adding is item id 12. Its slot is looked up again each frame before the switch
    	// state is read.
    	VipModule.tempopenid = VipModule.includePos((short) 12, VipModule.ownVipItemId);
        if (result == 0) {
        	// Sends the opposite of the current state and leaves vipSwitchOpen unchanged here.
        	if (VipModule.vipSwitchOpen[VipModule.tempopenid] == 1) {
        		VipModule.reqVIPItemSwitch((short) 12, 0);
			}else
        	if (VipModule.vipSwitchOpen[VipModule.tempopenid] == 0) {
				VipModule.reqVIPItemSwitch((short) 12, 1);
			}
            return 0;
        }
        if(result == 1) {
        	VipModule.reqVIPRecord((short) 12);
        	UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538, "di_联网请求数据中", (String[][])null));
        } else if (result == 2) {
            return 0;
        }
        // Hit area for the coin option starts 50 px plus one font height below the panel top. Its
        // width covers the box, a 2 px gap and the label.
        if (BaseInput.isPointAction(1, UIHandler.NewSUIMainBakPos[0] + 30, UIHandler.NewSUIMainBakPos[4] + 50 + BasePaint.getFontHeight(), 
        		BaseRes.getResWidth(8551, 0) + 2 + BasePaint.getStringWidth("使用铜钱"), 
        		BaseRes.getResHeight(8551, 0))) {
			// The payment choice is locked while the switch is running.
			if (vipSwitchOpen[tempopenid] == 1) {
				UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549, "di_请先中止再修改", (String[][])null), 1);
				return -1;
			}
        	auto_addhonest_use_coin = true;
		}
        // Hit area for the gold option starts 50 px plus four font heights below the panel top.
        if (BaseInput.isPointAction(1, UIHandler.NewSUIMainBakPos[0] + 30, UIHandler.NewSUIMainBakPos[4] + 50 + (BasePaint.getFontHeight() << 2), 
        		BaseRes.getResWidth(8551, 0) + 2 + BasePaint.getStringWidth("使用黄金"), 
        		BaseRes.getResHeight(8551, 0))) {
			if (vipSwitchOpen[tempopenid] == 1) {
				UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549, "di_请先中止再修改", (String[][])null), 1);
				return -1;
			}
        	auto_addhonest_use_coin = false;
		}
        return -1;
    }
}
