package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.GameDef;
import valneRen.PageMain;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.RollField;

// This file holds one section of the Login class. It covers the announcement list and its
// detail view, the character selection screen, and the in-game options menu. The members
// below are declared in other sections and are used here:
//   static int GAP_X
//   public static void drawLoginGeneralBak(int i)
//   public static void initGameSet()
//   public static void initAccountManager()
//   public static void setTempStatus(int tempstatus)
public class Login{

    
    //游戏主循环状态
    public static int status;

    
    //按钮相关
    private final static int buttonH3 = UtilAPI.getButtonHeight(8);
    
    
    static int FontH = BasePaint.getFontHeight();
    static int BW=40+2*GAP_X;
    static int BH=UtilAPI.getButtonHeight(8);
    static int BOX_H;
    static final int FONT_H = BasePaint.getFontHeight();
    //对话框
    public static int boxX,boxY,boxW,boxH;
    public static String helpinfo=SentenceExtraction.getSentenceByTitle(1547, "di_说明地图操作",null);

    
    
    static short BOX_W;
    
    //activity页高亮按钮
    static String ActivityList = "activity";
    static int ActivityIdx=0;
    public static short activity_return[];
    static int activity_upPage[],activity_downPage[],activity_curPage[];//公告翻页按钮
    public static short Activity_pos[];

    static int ActivitySelect;
    static int ActivityLength;
    
    static String info_ActivityDeta = "activityDetail";
    static int ActivityDeta_Idx=0;
    static String ActivityStr ="";

    //角色选择
    static byte charators_mainidx;
    
    static boolean option_isexit = false;

    
    //新公告都在这
    public static String[] annoice_start;//开始时间
    public static String[] annoice_end;//结束时间
    public static String[] annoice_title;//标题
    public static int annoice_pagemax;//页数值
    public static int annoice_curpage;//当前页
    
    //角色选择界面数据
    public static long[] preC_ids;//预设角色ID
    public static String[] preC_Name;//名字
    public static int[] preC_head;//头像图标
    public static byte[] preC_level;//等级
    public static String[] preC_countryNm;
    public static String[] preC_flag;
    //预设角色界面结束

    private static final int SW = BaseUtil.getScreenW();
    private static final int SH = BaseUtil.getScreenH();
    
    /**
     * 绘制活动列表
     */
    
    static void drawActivityList() {
        
        // A null title array means the announcement data has not arrived yet, so the empty list
        // shows the "requesting" text instead of "list is empty".
        boolean isNet=annoice_title==null;
        //绘制背景 "活动列表"
        UIHandler.drawComSecondUI((short) 8290);
        
        int x=Activity_pos[0],y=Activity_pos[1],w=Activity_pos[2],h=Activity_pos[3];
         if(ItemList.getItemNum(ActivityList)<=0){
             UtilAPI.drawBox(5, x, y, w, h);
             UtilAPI.drawStokeText(isNet?
                     SentenceExtraction.getSentenceByTitle(219,"di_请求中",null)
                     :SentenceExtraction.getSentenceByTitle(5, "di_列表为空",null)
             ,x+5, y+10, 8321219, 0,0);
           
         }else{
             //绘制列表底部按钮条
             int a=BaseUtil.getScreenW()-UtilAPI. ComSecondUI_X*2-20;
             UtilAPI.drawButton(x, UtilAPI.ComSecondUI_Y+UtilAPI. ComSecondUI_H-2-BH-BH/2, 10, a, "",false);
             ItemList.drawScroll(ActivityList,x+w ,y,h);
             // Row height is the list's total content height (pos info 5) shared evenly among
             // items, less 3 pixels of spacing; this runs only when the item count is above zero,
             // so the division is never by zero.
             int ih =  ItemList.getPosInfo(ActivityList)[5] / ItemList.getItemNum(ActivityList);
            ih = ih - 3;
            int scroll = ItemList.getPosInfo(ActivityList)[4];
            int oldClip[] = BasePaint.getClip();
            BasePaint.setClip(x, y - 3, w, h);
            for (int i = 0; i < ItemList.getItemNum(ActivityList); i++) {
                //存放公告时间
                String timeS= "("+SentenceExtraction.getSentenceByTitle(121, "di_开始时间",null)+annoice_start[i]
                        +"    "+SentenceExtraction.getSentenceByTitle(1405, "di_结束时间",null)+annoice_end[i]+")";
                int iy = ItemList.getItemPos(ActivityList, i);
                // Rows lying wholly above or below the visible window after scrolling are skipped,
                // so only rows that overlap the clip rectangle are drawn.
                if ((iy + ih - scroll <= 0) ||(iy - scroll > h)) {
                    continue;
                }

                // A row shows as selected only while focus is on the list (ActivityIdx 0); the
                // page and return buttons take the other indexes, 1 to 4.
                boolean isSelect = (ItemList.getSelectIdx(ActivityList) == i)&&ActivityIdx==0;;
                UtilAPI.drawBox(5, x, y + iy - scroll, w, ih);

                //绘制公告标题
                UtilAPI.drawString((i+1)+"、"+annoice_title[i], x+5,( y + y+ih-2*FontH)/2  + iy - scroll,0,3381657);

                //绘制时间
                RollField.draw("ActivityTime"+i,timeS,x + 5, ( y+ y+ ih-2*FontH)/2 + iy - scroll+FontH, w- 10,isSelect&&(w- 10)<BasePaint.getStringWidth(timeS),3328089);

                if (isSelect) {
                    UtilAPI.drawBox(3, x - 2, y + iy - 3 - scroll, w + 4, ih + 6);
                }
            }
            // The clip saved before the loop is restored here, so drawing after the list is not
            // cut to the list rectangle.
            BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);

        }
        UtilAPI.drawButton(
                activity_return[0],activity_return[1],8, activity_return[2],2547,ActivityIdx==4);
        
        //翻页按钮
        
        UtilAPI.drawButton(
                activity_upPage[0],activity_upPage[1],8, activity_upPage[2],2612,ActivityIdx==1);
        UtilAPI.drawButton(
                activity_downPage[0],activity_downPage[1],8, activity_downPage[2],2617,ActivityIdx==3);
        UtilAPI.drawButton(
                activity_curPage[0],activity_curPage[1],8, activity_curPage[2],annoice_curpage+"/"+annoice_pagemax,ActivityIdx==2);

      
    }
    /**
     * Clearing the titles puts drawActivityList back into its "requesting" state until new data is
     * set.
     */
    static void destroyActivity(){
        annoice_title=null;
        ActivityLength=0;
    }
    /**
     * This builds the detail view: one return command plus a scrolling text panel, both rebuilt on
     * every call so no earlier state carries over.
     */
    static void initActivityDetail(String info){
        int y =UtilAPI. ComSecondUI_Y+UtilAPI. ComSecondUI_H-5-BH;
        BOX_W=(short)(UtilAPI.ComSecondUI_W-15);
        BOX_H=UtilAPI. ComSecondUI_CONTENT_H-15-BH;
        
        String name = "sysDetail";
        String strs[] = new String[]{"sysDetail_return"};

        CommandList.destroy(name, true);
        Command.newCmd(strs[0], 8, 2547, 2547, "返回", BW);
        if (0 == CommandList.newCmdGroup(name)) {
            CommandList.addGroupCmd(name, strs[0], UtilAPI.ComSecondUI_X+UtilAPI.ComSecondUI_W-5-BW, y);
        }
        // The group holds a single command, so index 1 lies past the end; the return button
        // therefore starts out unselected while focus is on the text panel.
        CommandList.setSelectIdx(name, 1);
        
        InfoPanel.destroy(info_ActivityDeta);
        //内容区位于标题行下方
        short aRect[] = new short[]{(short)(UtilAPI.ComSecondUI_X+5), (short)(UtilAPI.ComSecondUI_CONTENT_Y+10+(FONT_H + 6)), BOX_W, (short)((BOX_H-(FONT_H + 11)-10))};
        InfoPanel.newInfoPanel(info_ActivityDeta, aRect);
        // If info is null, ActivityStr keeps its previous value and the panel keeps its default
        // size.
        if (info != null) {
            // The text height is measured at BOX_W-30, a narrower width than the panel's BOX_W-10,
            // so the measured height is not smaller than the wrapped text really needs.
            int mh = UtilAPI.getStringInRectHeight(info, BOX_W - 30);
            ActivityStr= info;
            InfoPanel.setSize(info_ActivityDeta, BOX_W - 10, mh);
        }
        ActivityDeta_Idx=0;
        
    }
    /**
     * Returns 1 when the return command is confirmed and -1 otherwise. ActivityDeta_Idx 0 means
     * focus is on the text and 1 means focus is on the button.
     */
    static int runActivityDetail(){
        if (InfoPanel.run(info_ActivityDeta, ActivityDeta_Idx==0?3:2) == 2) {
            ActivityDeta_Idx = 1;
        }
        // When the content fits in the panel with no need to scroll (pos info 3 greater than 7),
        // focus moves straight to the button because there is nothing to scroll.
        if (InfoPanel.getPosInfo(info_ActivityDeta)[3] > InfoPanel.getPosInfo(info_ActivityDeta)[7]&&ActivityDeta_Idx==0) {
            ActivityDeta_Idx = 1;
        }
        String name = "sysDetail";
        // Key code 262144 jumps focus to the last command in the group.
        if (BaseInput.isSingleKeyPressed(262144)) {
            UtilAPI.initButtonSelect();
            CommandList.setSelectIdx(name, CommandList.getCmdNum(name)-1);
            BaseInput.clearState();
        }
        // With focus on the first command, key 1 sends focus back to the text panel.
        if (0 == CommandList.getSelectIdx(name) && ActivityDeta_Idx==1) {
            if (BaseInput.isSingleKeyPressed(1)) {
                ActivityDeta_Idx = 0;
                BaseInput.clearState();
            }
        }
        String res = CommandList.run(name,ActivityDeta_Idx==1? 3 : 2);
        // A result ending in "2" means a command was confirmed. The group is destroyed here, so
        // the caller has to run initActivityDetail again before reuse.
        if (res.endsWith("2")) {
            byte selectIdx = CommandList.getSelectIdx(name);

            CommandList.destroy(name, true);
            if (selectIdx == 0) {
                return 1;
            } 
        }
        return -1;
    }
    static void drawActivityDetail(){
        //绘制背景
        UIHandler.drawComSecondUI((short) 3259);

        int x=UtilAPI.ComSecondUI_X+5,y=UtilAPI.ComSecondUI_CONTENT_Y+5;
            //绘制“标题”一栏
            
            UtilAPI.drawBox(5, x, y, BOX_W,FONT_H + 6);
            UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1661,"di_标题",null)+ "：" + annoice_title[ActivitySelect], x+5, y+3, 0, UIHandler.SysFontColor[0]);
            //绘制“内容”一栏
            y = y + (FONT_H + 11);
            UtilAPI.drawBox(5, x, y, BOX_W, BOX_H-(FONT_H + 11));
            InfoPanel.drawScroll(info_ActivityDeta, x + BOX_W - 7,y + 5, BOX_H-(FONT_H + 11) - 10);
            String str= SentenceExtraction.getSentenceByTitle(1406, "di_内容取失败",null);
            // The panel's scroll offset moves the text up, while the clip rectangle (the second
            // x,y pair) stays fixed on the content box.
            short scroll = (InfoPanel.getPosInfo(info_ActivityDeta))[5];
            if (ActivityStr!=null) {
                str=ActivityStr;          
            }
            BasePaint.drawStringRect(str, x + 5, y + 5 - scroll, x + 5, y + 5,BOX_W - 10, BOX_H - (FONT_H + 11) - 10);
            y=y+BOX_H+5;

            CommandList.draw("sysDetail", ActivityDeta_Idx==1,true);
        
    }
    
    /**
     * 角色选择界面
     */
    public static void initCharators() {
    	// Index 0 puts focus on the character list and 1 puts it on the return command.
    	charators_mainidx = 0;
    	
    	String name = "charators";
        Command.destroy(name);
        Command.newCmd("charators_return", 8, 2547, 2547, "", BW);
        
        if (0 == CommandList.newCmdGroup(name)) {
            CommandList.addGroupCmd(name, "charators_return", UtilAPI.ComSecondUI_X+UtilAPI.ComSecondUI_W-5-BW, UtilAPI.ComSecondUI_Y+UtilAPI.ComSecondUI_H-5-BH);
        }
        
        ItemList.destroy(name);
        short h[] = new short[]{(short)(UtilAPI.ComSecondUI_X+5), (short)(UtilAPI.ComSecondUI_CONTENT_Y+5), (short)(UtilAPI.ComSecondUI_W-15), (short)(UtilAPI.ComSecondUI_CONTENT_H-15-buttonH3)};
        // One list row, 55 pixels high, is added per preset character, and only when the list is
        // newly created; if preC_ids is null, the list stays empty.
        if (0 == ItemList.newItemList(name, h) &&preC_ids!=null) {
            for (int i = 0; i < preC_ids.length; i++) {
                ItemList.addItem(name, 55);
            }
        }
        UIHandler.initBakBufImage(true);
       
    }

    /**
     * Returns the chosen preset character ID, 0 when return is confirmed, or -1 when nothing was
     * decided this frame.
     */
    public static long runCharators() {
    	String name = "charators";
        long state = -1;
        boolean runFlag = false;
        int res = UtilAPI.runButtonSelect();
        if (res == 0) {
        	if (charators_mainidx == 1&& CommandList.getSelectIdx(name) ==0) {
        		if (BaseInput.isSingleKeyPressed(1)) {
        			charators_mainidx = 0;
                    BaseInput.clearState();
                    return state;
                }
        		 // Both the single press and the held press of key 1 move focus back from the
        		 // return button to the list.
        		 if (BaseInput.isSteadyKeyPressed(1)) {
                     charators_mainidx = 0;
                     BaseInput.clearState();
                     return state;
                 }
            }
        	if (BaseInput.isSingleKeyPressed(262144)) {
                charators_mainidx = 1;
                CommandList.setSelectIdx(name, 0);
                UtilAPI.initButtonSelect();
                BaseInput.clearState();
                return state;
            }
        	String charSelect = CommandList.run(name, charators_mainidx==1?3:2);
        	if (charSelect.endsWith("2")) {
                runFlag = true;
                BaseInput.clearState();
            }
        	else if (charSelect.endsWith("1")){
        		charators_mainidx=1;
        		return state;
        	}
        	int posIdx = ItemList.runItemList(name, charators_mainidx==0?3:2);
        	if (ItemList.getItemNum(name) > 0||charators_mainidx !=0) {
	        	// A position equal to the item count means the cursor moved past the last row, so
	        	// focus passes down to the return button.
	        	if ((posIdx == ItemList.getItemNum(name))&&charators_mainidx == 0) {
	        		charators_mainidx = 1;
	                BaseInput.clearState();
	            } 
	        	else if (posIdx <= -100) {
	        		charators_mainidx = 0;
	            } 
	        	else if (posIdx >= 10000) {
	        		runFlag = true;
	        		charators_mainidx = 0;
	            }
        	}
        }
        if (res ==2 || runFlag){
            if (charators_mainidx == 0) {
            	int idx = ItemList.getSelectIdx(name);
            	// This relies on the list's selected index lining up with preC_ids, since
            	// initCharators added exactly one row per ID.
            	long id=preC_ids[idx];
				state=id;
            } 
			else if (charators_mainidx == 1) {
                state = 0;
            }
        }
        return state;
    }

    public static void drawCharators() {

        BaseRes.drawPng(1622, (SW-BaseRes.getResWidth(1622, 0))/2, (SH-BaseRes.getResHeight(1622, 0))/2, 0);
         
    	UtilAPI.drawBox(1, boxX, boxY, boxW, boxH);
        UtilAPI.drawButton(UtilAPI.ComSecondUI_X, UtilAPI.ComSecondUI_Y, 9, UtilAPI.ComSecondUI_W, 3299, false);
        UtilAPI.drawBox(4, UtilAPI.ComSecondUI_X, UtilAPI.ComSecondUI_Y+UtilAPI.getButtonHeight(9), UtilAPI.ComSecondUI_W, UtilAPI.ComSecondUI_H-UtilAPI.getButtonHeight(9));
        
        CommandList.draw("charators", charators_mainidx==1,true);
        
        String name = "charators";
         int x = ItemList.getPosInfo(name)[0], y = ItemList.getPosInfo(name)[1], w = ItemList.getPosInfo(name)[2], h = ItemList.getPosInfo(name)[3];
        
        if (ItemList.getItemNum(name) <= 0) {
            UtilAPI.drawBox(5, x, y, w, h);
            UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5, "di_列表为空",null)
            ,x + 5, y + 10, 8321219, 0,0);
            
        } else {

            ItemList.drawScroll(name, x + w, y, h);
            int ih = ItemList.getPosInfo(name)[5] / ItemList.getItemNum(name);
            ih = ih - 3;
            int scroll = ItemList.getPosInfo(name)[4];
            int oldClip[] = BasePaint.getClip();
            BasePaint.setClip(x, y - 3, w, h);
            for (int i = 0; i < ItemList.getItemNum(name); i++) {
                int iy = ItemList.getItemPos(name, i);
                if ((iy + ih - scroll <= 0) ||(iy - scroll > h)) {
                    continue;
                }
                boolean isSelect = (ItemList.getSelectIdx(name) == i)&&charators_mainidx == 0;
                UtilAPI.drawBox(5, x, y + iy - scroll, w, ih);
                int by = y - scroll + iy;

                short bodypng= UtilAPI.getAsynchronousIcon(preC_head[i], 0);
                 // The icon's width is stored as headH and used as the x offset for the text drawn
                 // to the right of the icon.
                 int headH =BaseRes.getResWidth(bodypng, 0);
                BaseRes.drawPng(bodypng, x+5, by+(ih-BaseRes.getResHeight(bodypng, 0))/2,0);
                //绘画名字、等级和势力
                
                if (preC_countryNm[i]!=null) {
                	 UtilAPI.drawStokeText(preC_Name[ i] + "(" + preC_level[i]+SentenceExtraction.getSentenceByTitle(1586, "di_级",null) + ")", x + headH+15, by,8321219, 0,0);
                     UtilAPI.drawStokeText(preC_countryNm[i] + "(" + preC_flag[i] + ")", x + headH+15, by+ih / 2,3381657, 0,0);
				}else {
					UtilAPI.drawStokeText(preC_Name[ i] + "(" + preC_level[i]+SentenceExtraction.getSentenceByTitle(1586, "di_级",null) + ")", x + headH+15, by+ (ih - FONT_H) / 2,8321219, 0,0);
				}
                if (isSelect) {
                    UtilAPI.drawBox(3, x - 2, y + iy - 3 - scroll, w + 4, ih + 6);
                }
            }

            BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
            
            UtilAPI.drawButton(x, y+h, 10, w, "", false);
        } 
    }
    
    //设置选项
    public static void initOption() {
        // Status 38 is the options screen. Sub-screens opened from here record 38 through
        // setTempStatus so they can come back to it.
        status = 38;
        String name = "gameoption";
        String strs[] = new String[]{"gp_set", "gp_manage", "gp_help", "gp_net", "gp_about", "gp_return"};
        short ids[] = new short[]{3086, 3087, 3081, 3083, 3084, 3082};
        String labels[] = new String[]{"游戏设置", "游戏管理", "游戏帮助", "访问官网", "关于游戏", "返回封面"};
       
        CommandList.destroy(name, true);
        if (0 == CommandList.newCmdGroup(name)) {
            int x = boxX+boxW/4, y = 0;
            int ih = UtilAPI.getButtonHeight(2);
            // The vertical space left over after the buttons and 60 pixels of margin is shared
            // into strs.length+1 equal gaps. For example, boxH 400, button height 40 and 6 buttons
            // give (400-240-60)/7 = 14.
            int gap = (boxH - strs.length * ih - 60) / (strs.length + 1);
            y = boxY + 30 + gap;
            for (int i = 0; i < strs.length; i++) {
                Command.newCmd(strs[i], 2, ids[i], ids[i], labels[i], boxW/2);
                CommandList.addGroupCmd(name, strs[i], x, y + i * (ih + gap));
            }
        }
        option_isexit = false;
    }

    public static void runOption() {
        // While the exit confirmation is showing, it takes all input: 0 goes to the logo page and
        // 1 closes the tip.
        if (option_isexit) {
            int res = UtilAPI.runComTip();
            if (res == 0) {
                PageMain.setStatus(0);
            	Logo.init(1);
            } 
            else if (res == 1) {
                option_isexit = false;
            } 
            return;
        }
    	String name = "gameoption";
    	String selectStr = CommandList.run(name,3);
    	if (selectStr.endsWith("2")) {
    		int selectIdx=CommandList.getSelectIdx(name);
    		 // Commands are matched by a substring of their ID within the result string, so the
    		 // order of these checks matters if one ID contains another.
    		 if (selectStr.indexOf("gp_set") >= 0) {
    			 setTempStatus(38);
    			 initGameSet();   
             }
    		 else if (selectStr.indexOf("gp_manage") >= 0) {
    			 setTempStatus(38);
    			 initAccountManager();   
             } 
             else if (selectStr.indexOf("gp_help") >= 0) {
            	 setTempStatus(38);
                 status = 20;
                 CountryManager.initIllu(helpinfo);
             } 
        	else if (selectStr.indexOf("gp_net") >= 0) {
            	// For the channels listed here, visiting the official site is refused with a "not
            	// open" tip instead of showing the confirmation.
            	if(GameDef.getChannel().startsWith("000036")||GameDef.getChannel().equals("0000400000")||
            			GameDef.getChannel().startsWith("000041")){
            		UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(68, "di_提示未开放",null));
            	}else if(Properties.getChannelId().equals("tiantian")||Properties.getChannelId().startsWith("zhihuiyun")||
            			Properties.getChannelId().startsWith("aigame")||Properties.getChannelSecondId().equals("GBL")){
            		UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(68, "di_提示未开放",null));
            	}
            	else if((Properties.getChannelId().startsWith("g139"))&&Properties.getChannelNum().startsWith("010003")){
            		UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(68, "di_提示未开放",null));
            	}
            	else{
                    UtilAPI.initComBigTip("是否访问官网？", 0);
                    // Status 48 handles the "visit the official site?" confirmation, and 38 is
                    // recorded so it can return to this screen.
                    status = 48;
                    setTempStatus(38);
            	}
            }
            else if (selectStr.indexOf("gp_BBS") >= 0) {
            }
            else if (selectStr.indexOf("gp_about") >= 0) {
            	String str = "";
                UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1407, "di_gamebox",null));
            }
            else if (selectStr.indexOf("gp_quit") >= 0) {
                option_isexit = true;
                UtilAPI.initComBigTip( SentenceExtraction.getSentenceByTitle(2166, "di_是退出游戏",null)+"?", 0);
            }
            else if (selectStr.indexOf("gp_return") >= 0) {
            	MainMenu.init();
                PageMain.setStatus(2);
            }
    	}
    }

    public static void drawOption() {
        drawLoginGeneralBak(1628);
        CommandList.draw("gameoption", true,true);
        
        // The exit tip is drawn on top of the menu after the commands.
        if (option_isexit) {
            UtilAPI.drawComTip();
        }
    }
}
