package valneRen.gameHD;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.Fief;
import valneRen.data.SentenceExtraction;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;

public class VipModule
{
	static int SCREEN_W = BaseUtil.getScreenW();
	static int BW = UtilAPI.getButtonWidth(40);
	static int FontH = BasePaint.getFontHeight();
	static int TStatus;

	public static int tempopenid = 0;
	static short[] VIPBTNICON = { 1020, 1021, 1022, 1024, 1023, 2566, 8846, 2547, 2570, 2572, 1053 };
	//auto tech
	//需要处理的科技
	static int[] tech_tid;
	static String[] tech_tname;
	static byte tech_size;
	static int tech_icon_w;
	static int tech_icon_h;
	static int tech_curpage;
	static int tech_totalpagenum;
	static int tech_finalpagenum;
	static int tech_curpagenum;
	static int tech_row = 3;
	static int tech_col = 4;
	static int tech_w_space;
	static int tech_h_space;
	static int tech_sx;
	static int tech_sy;
	static short[] tech_prepage_posinfo;
	static short[] tech_postpage_posinfo;
	static short[] tech_curpage_posinfo;
	static byte choose_low_tech;
	static byte choose_Way_tech;
	static short[] autoTech_btn_open;
	static short[] autoTech_btn_record;
	static short[] autoTech_btn_return;
	static short[] autoTech_btn_choose;
	static short[] autoTech_btn_unUpgradeSet;
	static short[] autoTech_btn_upgrade_0;
	static short[] autoTech_btn_upgrade_1;
	static short[] autoTech_btn_upgrade_money_0;
	static short[] autoTech_btn_upgrade_money_1;
	static int autoTech_selectIdx = -1;
	static short[] ownVipItemId;
	public static byte[] vipSwitchOpen;

	 static void initchoosetech(){
	        // Cell size comes from the icon at index 5 of tech_tid, so tech_tid must hold at least
	        // 6 entries before this runs.
	        short icon=UtilAPI.getAsynchronousIcon(Fief.getTechIcon(tech_tid[5]),0);
	        tech_icon_w=BaseRes.getResWidth(icon, 0);
	        tech_icon_h=BaseRes.getResHeight(icon, 0)+BasePaint.getFontHeight();
	        // Each cell is at least as wide as the sample string, so the label under the icon fits
	        // even when the icon is narrow.
	        tech_icon_w=tech_icon_w>BasePaint.getStringWidth("五位数字")?tech_icon_w:BasePaint.getStringWidth("五位数字");
	        int expand_h=BaseRes.getResHeight(245, 0);
	        // The spare width inside the panel, after a 5-pixel inset on each side, is split into
	        // tech_col+1 equal gaps. The gaps sit between cells and at both edges.
	        tech_w_space=(UIHandler.NewSUIMainBakPos[2]-10-tech_col*tech_icon_w)/(tech_col+1);
	        tech_h_space=(UIHandler.NewSUIMainBakPos[5]-20-expand_h-tech_row*tech_icon_h)/(tech_row+1);
	        int m_w=tech_icon_w*tech_col+(tech_col-1)*tech_w_space;
	        // The block of cells is centred horizontally inside the inset panel.
	        tech_sx=UIHandler.NewSUIMainBakPos[0]+5+(UIHandler.NewSUIMainBakPos[2]-10-m_w)/2;
	        tech_sy=UIHandler.NewSUIMainBakPos[4]+10+tech_h_space;
	        // Page math: with 12 cells per page (3 rows x 4 columns), tech_size 25 gives 2 full
	        // pages plus a remainder of 1, so 3 pages with 1 cell on the last.
	        tech_totalpagenum=(int)(tech_size/(tech_row*tech_col));
	        tech_finalpagenum=(int)(tech_size%(tech_row*tech_col));
	        // A zero remainder means the last page is full, so it holds a whole page of 12 cells
	        // rather than 0.
	        tech_finalpagenum=tech_finalpagenum==0?(tech_row*tech_col):tech_finalpagenum;
	        // Fewer than 12 entries still count as one page. Otherwise a partial last page adds
	        // one to the whole-page count. With 24 entries the last page is full and the count
	        // stays 2.
	        tech_totalpagenum=tech_totalpagenum==0?1:(tech_finalpagenum<tech_row*tech_col?
	                                                  tech_totalpagenum+1:tech_totalpagenum);
	        tech_curpage=1;
	        // On a single page only tech_size cells exist, so the command group is built with
	        // exactly that many entries.
	        tech_curpagenum=tech_totalpagenum>1?(tech_row*tech_col):tech_size;
	        int sel_h=BaseRes.getResHeight(246, 0);
	        int sel_w=BaseRes.getResWidth(246, 0);
	        int page=7997;
	        int page_w=BaseRes.getResWidth(page, 0);
	        int page_h=BaseRes.getResHeight(page, 0);
	        tech_prepage_posinfo=new short[]{(short)((SCREEN_W-page_w)/2-5-sel_w),(short)(UIHandler.NewSUIMainBakPos[4]+UIHandler.NewSUIMainBakPos[5]-5-sel_h)};
	        tech_curpage_posinfo=new short[]{(short)((SCREEN_W-page_w)/2),(short)(tech_prepage_posinfo[1]+(sel_h-page_h)/2)};
	        tech_postpage_posinfo=new short[]{(short)((SCREEN_W+page_w)/2+5),tech_prepage_posinfo[1]};
	        String ck="choose_tech_page";
	        // Destroying the group before recreating it keeps repeated opens from stacking
	        // duplicate commands under the same name.
	        CommandList.destroy(ck,true);
	        CommandList.newCmdGroup(ck);
	        Command.newCmd(ck+"name"+0, sel_w, sel_h);
	        CommandList.addGroupCmd(ck, ck+"name"+0,tech_prepage_posinfo[0],tech_prepage_posinfo[1]);
	        Command.newCmd(ck+"name"+1, page_w, page_h);
	        CommandList.addGroupCmd(ck, ck+"name"+1,tech_curpage_posinfo[0],tech_curpage_posinfo[1]);
	        Command.newCmd(ck+"name"+2, sel_w, sel_h);
	        CommandList.addGroupCmd(ck, ck+"name"+2,tech_postpage_posinfo[0],tech_postpage_posinfo[1]);
	        initgroup_choosetech();
	    }
	 
	 static void initgroup_choosetech(){
	        String ck="choosetechcmd";
	        CommandList.destroy(ck,true);
	        CommandList.newCmdGroup(ck);
	        int sx=tech_sx;
	        int sy=tech_sy;
	        // Cells fill row by row. After every tech_col cells, x resets and y moves down one
	        // row.
	        for(int idx=0;idx<tech_curpagenum;idx++){
	            Command.newCmd(ck+"name"+idx, tech_icon_w, tech_icon_h);
	            CommandList.addGroupCmd(ck, ck+"name"+idx,sx,sy);
	            if((idx+1)%tech_col==0){
	                sx=tech_sx;
	                sy+=tech_h_space+tech_icon_h;
	            }else{
	                sx+=tech_icon_w+tech_w_space;
	            }
	        }
	        CommandList.destroy(ck+"return", true);
	        CommandList.newCmdGroup(ck+"return");
	        // The return button is kept in its own group, so runchoosetech can check it before the
	        // cell grid.
	        Command.newCmd(ck+"return"+0, 17, VIPBTNICON[7], VIPBTNICON[7]);
	        CommandList.addGroupCmd(ck+"return", ck+"return"+0, UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-BW,UIHandler.NewBtnY);
	    }
	 
	 static int runchoosetech(){
	        // Return is checked first. A 0 here ends the chooser before any cell or page input is
	        // read.
	        int isA=CommandList.run("choosetechcmdreturn");
	        if(isA==0){
	            return 0;
	        }
	        int ret=CommandList.run("choosetechcmd");
	        // The result is a 1-based index into the whole list, not the page. On page 2, cell 0
	        // returns 0 + 12 + 1 = 13. This also keeps it apart from the 0 that return yields.
	        if(ret>=0)return ret+(tech_curpage-1)*tech_row*tech_col+1;
	        // Page buttons are only handled when the list fills at least one whole page. With
	        // exactly 12 entries there is one page, so both arrows return -1 at the bounds.
	        if(tech_size>=tech_row*tech_col){
	            ret=CommandList.run("choose_tech_page");
	            if(ret==0){
	                // Paging stops at the first and last page, and the current page is left
	                // unchanged.
	                if(tech_curpage==1)return -1;
	                tech_curpage--;
	                // Any page before the last one is always full.
	                tech_curpagenum=tech_row*tech_col;
	                initgroup_choosetech();
	            }else if(ret==1){
	            }else if(ret==2){
	                if(tech_curpage==tech_totalpagenum)return -1;
	                tech_curpage++;
	                // Only the last page may be partial, so its cell count comes from
	                // tech_finalpagenum.
	                if(tech_curpage==tech_totalpagenum){
	                    tech_curpagenum=tech_finalpagenum;
	                }else{
	                    tech_curpagenum=tech_row*tech_col;
	                }
	                initgroup_choosetech();
	            }
	        }
	        return -1;
	    }
	 
	 static void drawchoosetech(){
	        int h=UIHandler.FontH;
	        UIHandler.drawNewSecondUI((short)1011);
	        int sy=tech_sy;
	        for(int i=0;i<tech_row;i++){
	            int sx=tech_sx;
	            for(int j=0;j<tech_col;j++){
	                // idx is the position in the whole list. Cells beyond tech_curpagenum on a
	                // partial page are skipped.
	                int idx=i*tech_col+j+(tech_curpage-1)*tech_row*tech_col;
	                if(j+i*tech_col<tech_curpagenum) {
	                    UtilAPI.drawBox(5, sx-4, sy-6, tech_icon_w+8,tech_icon_h+12);
	                    BasePaint.setColor(0xffff);
	                    // Entry 0 draws a fixed placeholder image instead of a tech icon.
	                    if(idx==0) {
	                        short nullIndex=1028;
	                        BaseRes.drawPng(nullIndex, sx+(tech_icon_w-BaseRes.getResWidth(nullIndex, 0))/2, sy, 0);
	                        BasePaint.drawString(tech_tname[idx], sx+(tech_icon_w-BasePaint.getStringWidth(tech_tname[idx]))/2, sy+tech_icon_h+6-2-h, 0);
	                        sx+=tech_icon_w+tech_w_space;
	                    }else{
		                    short icon=UtilAPI.getAsynchronousIcon(Fief.getTechIcon(tech_tid[idx]),0);
		                    BaseRes.drawPng(icon, sx+(tech_icon_w-BaseRes.getResWidth(icon, 0))/2, sy, 0);
		                    BasePaint.drawString(tech_tname[idx], sx+(tech_icon_w-BasePaint.getStringWidth(tech_tname[idx]))/2, sy+tech_icon_h+6-2-h, 0);
		                    sx+=tech_icon_w+tech_w_space;
	                    }
	                }
	            }
	            sy+=tech_h_space+tech_icon_h;
	        }
	        int sel_h=BaseRes.getResHeight(246, 0);
	        int sel_w=BaseRes.getResWidth(246, 0);
	        // Resource 245 is drawn while the arrow is pressed and 246 otherwise. These are the
	        // same images whose sizes define the arrow hit boxes in initchoosetech.
	        int idx=BaseInput.isPointAction(1, tech_prepage_posinfo[0],
	        		tech_prepage_posinfo[1], sel_w, sel_h)?245:246;
	        BaseRes.drawPng(idx, tech_prepage_posinfo[0], tech_prepage_posinfo[1], 0);
	        idx=BaseInput.isPointAction(1, tech_postpage_posinfo[0],
	        		tech_postpage_posinfo[1], sel_w, sel_h)?245:246;
	        // The last argument 2 is passed to drawPng for the next-page arrow, where the previous
	        // arrow uses 0.
	        BaseRes.drawPng(idx, tech_postpage_posinfo[0], tech_postpage_posinfo[1], 2);
	        BasePaint.setColor(0xffffff);
	        UtilAPI.drawPage(tech_curpage_posinfo[0], tech_curpage_posinfo[1], 14, tech_curpage, tech_totalpagenum);
	        CommandList.draw("choosetechcmdreturn");
	    }
	
	

    
	 static void initautotech() {
	        int x = UIHandler.NewSUIMainBakPos[0];
	        int y = UIHandler.NewSUIMainBakPos[4];
	        int w = UIHandler.NewSUIMainBakPos[2];
	        int h = UIHandler.NewSUIMainBakPos[5];

	        int bw = UtilAPI.getButtonWidth(40);
	        int bh = UtilAPI.getButtonHeight(40);
	        // The return value is discarded. Only the height of style 41 is used for vertical
	        // spacing.
	        UtilAPI.getButtonWidth(41);
	        int sh = UtilAPI.getButtonHeight(41);

	        // Each button array holds x, y, width, height and then the button style 40. The
	        // upgrade rows below hold only the first four values.
	        autoTech_btn_open = new short[] { (short)x, (short)(y + h + 10), (short)bw, (short)bh, 40 };
	        autoTech_btn_record = new short[] { (short)(x + (w - bw) / 2), (short)(y + h + 10), (short)bw, (short)bh, 40 };
	        autoTech_btn_return = new short[] { (short)(x + w - bw), (short)(y + h + 10), (short)bw, (short)bh, 40 };

	        // From here, y advances down the panel. The choose and unUpgrade buttons are stacked
	        // on the right edge, and two rows of half-width option pairs sit below them.
	        y += 20;
	        autoTech_btn_choose = new short[] { (short)(x + w - bw - 10),  (short)y, (short)bw, (short)bh, 40 };

	        y += sh + 20;
	        autoTech_btn_unUpgradeSet = new short[] { (short)(x + w - bw - 10),  (short)y, (short)bw, (short)bh, 40 };

	        y += sh + 20;

	        int rh = BaseRes.getResHeight(8551, 0);
	        autoTech_btn_upgrade_0 = new short[] { (short)(x + 10),  (short)(y + 30), (short)(w / 2), (short)rh };
	        autoTech_btn_upgrade_1 = new short[] { (short)(x + 10 + (w - 20) / 2),  (short)(y + 30), (short)(w / 2), (short)rh };

	        y = y + 30 + rh + 20;
	        autoTech_btn_upgrade_money_0 = new short[] { (short)(x + 10),  (short)(y + 30), (short)(w / 2), (short)rh };
	        autoTech_btn_upgrade_money_1 = new short[] { (short)(x + 10 + (w - 20) / 2),  (short)(y + 30), (short)(w / 2), (short)rh };

	        // Clearing the selection and TStatus makes the screen start with nothing pressed, in
	        // its base state.
	        autoTech_selectIdx = -1;
	        TStatus = 0;
	    }
	 static int runautotech() {
	        // tempopenid is recomputed every frame from the owned item list, so vipSwitchOpen is
	        // always read at the current slot for item 7.
	        tempopenid = includePos((short)7, ownVipItemId);
	        int res = UtilAPI.runButtonSelect();
	        // A result of 0 means no press is in progress, so a new touch is hit-tested. The first
	        // button whose rectangle contains the point wins, in the order listed.
	        if (res == 0) {
	            autoTech_selectIdx = -1;
	            if (BaseInput.isPointerAction(1, autoTech_btn_open[0], autoTech_btn_open[1], autoTech_btn_open[2], autoTech_btn_open[3])) {
	                UtilAPI.initButtonSelect(autoTech_btn_open[0], autoTech_btn_open[1], autoTech_btn_open[2], autoTech_btn_open[3]);
	                autoTech_selectIdx = 0;
	            } else if (BaseInput.isPointerAction(1, autoTech_btn_record[0], autoTech_btn_record[1], autoTech_btn_record[2], autoTech_btn_record[3])) {
	                UtilAPI.initButtonSelect(autoTech_btn_record[0], autoTech_btn_record[1], autoTech_btn_record[2], autoTech_btn_record[3]);
	                autoTech_selectIdx = 1;
	            } else if (BaseInput.isPointerAction(1, autoTech_btn_return[0], autoTech_btn_return[1], autoTech_btn_return[2], autoTech_btn_return[3])) {
	                UtilAPI.initButtonSelect(autoTech_btn_return[0], autoTech_btn_return[1], autoTech_btn_return[2], autoTech_btn_return[3]);
	                autoTech_selectIdx = 2;
	            } else if (BaseInput.isPointerAction(1, autoTech_btn_choose[0], autoTech_btn_choose[1], autoTech_btn_choose[2], autoTech_btn_choose[3])) {
	                UtilAPI.initButtonSelect(autoTech_btn_choose[0], autoTech_btn_choose[1], autoTech_btn_choose[2], autoTech_btn_choose[3]);
	                autoTech_selectIdx = 3;
	            } else if (BaseInput.isPointerAction(1, autoTech_btn_unUpgradeSet[0], autoTech_btn_unUpgradeSet[1], autoTech_btn_unUpgradeSet[2], autoTech_btn_unUpgradeSet[3])) {
	                UtilAPI.initButtonSelect(autoTech_btn_unUpgradeSet[0], autoTech_btn_unUpgradeSet[1], autoTech_btn_unUpgradeSet[2], autoTech_btn_unUpgradeSet[3]);
	                autoTech_selectIdx = 4;
	            } else if (BaseInput.isPointerAction(1, autoTech_btn_upgrade_0[0], autoTech_btn_upgrade_0[1], autoTech_btn_upgrade_0[2], autoTech_btn_upgrade_0[3])) {
	                UtilAPI.initButtonSelect(autoTech_btn_upgrade_0[0], autoTech_btn_upgrade_0[1], autoTech_btn_upgrade_0[2], autoTech_btn_upgrade_0[3]);
	                autoTech_selectIdx = 5;
	            } else if (BaseInput.isPointerAction(1, autoTech_btn_upgrade_1[0], autoTech_btn_upgrade_1[1], autoTech_btn_upgrade_1[2], autoTech_btn_upgrade_1[3])) {
	                UtilAPI.initButtonSelect(autoTech_btn_upgrade_1[0], autoTech_btn_upgrade_1[1], autoTech_btn_upgrade_1[2], autoTech_btn_upgrade_1[3]);
	                autoTech_selectIdx = 6;
	            } else if (BaseInput.isPointerAction(1, autoTech_btn_upgrade_money_0[0], autoTech_btn_upgrade_money_0[1], autoTech_btn_upgrade_money_0[2], autoTech_btn_upgrade_money_0[3])) {
	                UtilAPI.initButtonSelect(autoTech_btn_upgrade_money_0[0], autoTech_btn_upgrade_money_0[1], autoTech_btn_upgrade_money_0[2], autoTech_btn_upgrade_money_0[3]);
	                autoTech_selectIdx = 7;
	            } else if (BaseInput.isPointerAction(1, autoTech_btn_upgrade_money_1[0], autoTech_btn_upgrade_money_1[1], autoTech_btn_upgrade_money_1[2], autoTech_btn_upgrade_money_1[3])) {
	                UtilAPI.initButtonSelect(autoTech_btn_upgrade_money_1[0], autoTech_btn_upgrade_money_1[1], autoTech_btn_upgrade_money_1[2], autoTech_btn_upgrade_money_1[3]);
	                autoTech_selectIdx = 8;
	            }
	        } else if (res == 2) {
	            if (autoTech_selectIdx == 0) {// 立即打开
	            	// The request asks for the opposite of the current switch state. Any value
	            	// other than 0 or 1 sends nothing, but the screen still exits.
	            	if(vipSwitchOpen[tempopenid] == 1){
	            		reqVIPItemSwitch((short)7,0);
	            	}else if(vipSwitchOpen[tempopenid] == 0){
	            		reqVIPItemSwitch((short)7,1);
	            	}
	                BaseInput.clearState();
	                return 0;
	            } else if (autoTech_selectIdx == 1) {//查看记录
	                reqVIPRecord((short)7);
	                String[][] ct = null;
	                UtilAPI.initComConnectTip(  SentenceExtraction.getSentenceByTitle(2538,"di_联网请求数据中", ct));
	            } else if (autoTech_selectIdx == 2) {// 返回
	                BaseInput.clearState();
	                return 0;
	            } else if (autoTech_selectIdx == 3) {// 选择科技
	            	// While the switch is on, every settings change is refused with a tip. The
	            	// settings can only be edited after the switch is turned off.
	            	if(vipSwitchOpen[tempopenid] == 1){
	            		String[][] ct = null;
	                	UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549,"di_请先中止再修改", ct),1);
	            	}else{
	            		// TStatus 4 marks the tech chooser sub-screen. initchoosetech must run
	            		// before its run and draw methods use the layout.
	            		TStatus=4;
		                initchoosetech();
	            	}
	            } else if (autoTech_selectIdx == 4) {// 不升级科技
	            	if(vipSwitchOpen[tempopenid] == 1){
	            		String[][] ct = null;
	                	UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549,"di_请先中止再修改", ct),1);
	            	}else{
	            		// TStatus 5 marks the no-upgrade settings sub-screen.
	            		TStatus=5;
		                initUngradeTechSet();
	            	} 
	            } else if (autoTech_selectIdx == 5) {
	            	if(vipSwitchOpen[tempopenid] == 1){
	            		String[][] ct = null;
	                	UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549,"di_请先中止再修改", ct),1);
	            	}else{
	            		choose_low_tech = 0;
	            	}
	            } else if (autoTech_selectIdx == 6) {
	            	if(vipSwitchOpen[tempopenid] == 1){
	            		String[][] ct = null;
	                	UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549,"di_请先中止再修改", ct),1);
	            	}else{
	            		choose_low_tech = 1;
	            	}
	            } else if (autoTech_selectIdx == 7) {
	            	if(vipSwitchOpen[tempopenid] == 1){
	            		String[][] ct = null;
	                	UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549,"di_请先中止再修改", ct),1);
	            	}else{	
	            		choose_Way_tech = 0;
	            	}
	            } else if (autoTech_selectIdx == 8) {
	            	if(vipSwitchOpen[tempopenid] == 1){
	            		String[][] ct = null;
	                	UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549,"di_请先中止再修改", ct),1);
	            	}else{
	            		choose_Way_tech = 1;
	            	}
	            }
	            // The selection is cleared after any completed press, so a later press must
	            // hit-test again.
	            autoTech_selectIdx = -1;
	            BaseInput.clearState();
	        }
	        return -1;
	    }
	
}
