/*
 * Shows a reward window that reveals a list of items one by one and waits for the player to
 * confirm. init copies the item ids and counts and lays out a centred window, an inner scrollable
 * InfoPanel sized for rows of five, and a bottom confirm button. It sets book_showIdx to -1. Each
 * draw call rebuilds the per-item hit rectangles in awardShowInfoBtn, which run then tests, and
 * steps the reveal forward by at most one item. run returns 0 only when the confirm button is
 * released after every item has been revealed.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.data.BattleTacticsDef;
import valneRen.game.comUI.InfoPanel;

public class AwardGain {

    /**
     * x, y, w, h of the outer 430x340 window, centred on screen; draw frames it 40 px wider on
     * each side.
     */
    static short[] awardMainPos;

    /**
     * x, y, w, h of the inner 430x200 item area, also centred; draw clips item drawing to it.
     */
    static short[] awardInfoPos;

    /**
     * Copy of the ids passed to init, parallel to book_item_nums by index; negative ids are tactic
     * books, the others are book pieces.
     */
    static short[] book_item_ids;

    static short[] book_item_nums;

    static short[] awardSureBtn;

    /**
     * One x, y, w, h hit rectangle per item. init fills them with zeros and draw rewrites them
     * every frame at the scrolled position, so run's hit tests follow the last drawn layout.
     */
    static short[][] awardShowInfoBtn;

    static short[] awardShowDecPos;

    /**
     * Time of the last reveal step or of the last frame showing the reveal sprite; the next item
     * waits 50 ms after it.
     */
    static long book_showTime;

    /**
     * Index of the last revealed item; -1 means none, and the reveal is done once it reaches
     * length - 1.
     */
    static int book_showIdx;

    static String awardGainInfoPanel = "awardGainInfoPanel";

    static int awardType = 0;

     /**
      * Pressed target: 0 none, 1 the confirm button (set only once everything is revealed), 2 an
      * item icon.
      */
     static int btnSel = 0;
     static int selectAwardIndex = 0;

    /**
     * Id of the item whose icon was last pressed and released; run writes it but does not return
     * it.
     */
    static short awardSelectId;


    /**
     * item_nums must have at least as many entries as item_ids. A null item_ids gives zero items,
     * and then the confirm button shows at once because -1 >= 0 - 1.
     */
    public static void init(short[] item_ids,short[] item_nums,int awardType){
        int item_size = item_ids == null ? 0 : item_ids.length;
        awardShowInfoBtn = new short[item_size][4];
        book_item_ids = new short[item_size];
        book_item_nums = new short[item_size];

        AwardGain.awardType = awardType;

        awardSureBtn = new short[4];

        for(int i = 0;i < item_size;i++){
            book_item_ids[i] = item_ids[i];
            book_item_nums[i] = item_nums[i];
        }

        // Row count rounded up for five items per row, e.g. 7 items give 7/5 + 1 = 2 rows.
        int h = item_size/5 + (item_size%5 == 0? 0 : 1);

        int screen_w = BaseUtil.getScreenW();
        int screen_h = BaseUtil.getScreenH();


        int b_show_w = 430;
        int b_show_h = 200;
        // Centres the box, e.g. on an 800 px wide screen (800 - 430)/2 = 185.
        int b_show_x = (screen_w - b_show_w)/2;
        int b_show_y = (screen_h - b_show_h)/2;

        //award info
        int award_info_x = b_show_x + 15;
        int award_info_y = b_show_y + 15;
        int award_info_w = b_show_w - 30;
        int award_info_h = b_show_h - 30;

        //main
        int award_main_h = 340;
        int award_main_w = b_show_w;
        int award_main_x = (screen_w - award_main_w)/2;
        int award_main_y = (screen_h - award_main_h)/2;

        //sure
        int awardSureBtn_border = 40;
        int awardSureBtn_w = UtilAPI.getButtonWidth(awardSureBtn_border);
        int awardSureBtn_h = UtilAPI.getButtonHeight(awardSureBtn_border);
        int awardSureBtn_x = award_main_x + (award_main_w - awardSureBtn_w)/2;
        // Sits 10 px above the bottom edge of the main window, centred horizontally in it.
        int awardSureBtn_y = award_main_y + award_main_h - awardSureBtn_h - 10;
        awardSureBtn = new short[]{(short)awardSureBtn_x,(short)awardSureBtn_y,(short)awardSureBtn_w,(short)awardSureBtn_h};

        //item info
        int item_gap = 20;

        //set info x,y,w,h
        short[] p_info = new short[]{(short) award_info_x,(short) award_info_y, (short) award_info_w, (short) award_info_h};

        //set main x,y,w,h
        awardInfoPos = new short[]{(short)b_show_x,(short)b_show_y,(short)b_show_w,(short)b_show_h};
        awardMainPos = new short[]{(short)award_main_x,(short)award_main_y,(short)award_main_w,(short)award_main_h};

        // The panel is destroyed before it is created again under the same name, so a second init
        // starts with fresh scroll state.
        InfoPanel.destroy(awardGainInfoPanel);
        InfoPanel.newInfoPanel(awardGainInfoPanel,p_info);

        // Scrollable content height is rows times (50 px icon + one font line + 20 px gap), e.g. 2
        // rows with a 20 px font give 180.
        int item_info_h = (50 + BasePaint.getFontHeight() + item_gap)*h;

        InfoPanel.setSize(awardGainInfoPanel,award_info_w,item_info_h);
        // Nothing is revealed yet; draw advances this index.
        book_showIdx = -1;

        // Drops any reveal sprite left from an earlier award.
        BaseRes.clearSprite("awardGain_zhanfa",false);
    }

    /**
     * Presses are recorded when the button-select helper returns 0 and acted on when it returns 2.
     * The method returns 0 to close and -1 otherwise.
     */
    public static int run(){
        int p = UtilAPI.runButtonSelect();
        // The info panel is run on every frame, so it can scroll even while a button is held.
        InfoPanel.run(awardGainInfoPanel, 3);
        if(p == 0){
            btnSel = 0;
            if(BaseInput.isPointerAction(1,awardSureBtn[0],awardSureBtn[1],awardSureBtn[2],awardSureBtn[3])){
                int len = book_item_ids.length;
                // Pressing confirm before the reveal ends still animates the button, but btnSel
                // stays 0, so releasing it does nothing.
                if(book_showIdx >= len - 1){
                    btnSel = 1;
                }
                UtilAPI.initButtonSelect(awardSureBtn[0],awardSureBtn[1],awardSureBtn[2],awardSureBtn[3]);
                return -1;
            }
            // These rectangles come from the last draw call, so draw must have run before icon
            // presses can match.
            int len = awardShowInfoBtn == null? 0 : awardShowInfoBtn.length;
            for(int i = 0;i < len;i ++){
                short[] p_btn = awardShowInfoBtn[i];

                if(BaseInput.isPointerAction(1,p_btn[0],p_btn[1],p_btn[2],p_btn[3])){
                    btnSel = 2;
                    selectAwardIndex = i;
                    UtilAPI.initButtonSelect(p_btn[0],p_btn[1],p_btn[2],p_btn[3]);
                    return -1;
                }
            }
        }

        if(p == 2){
            if(btnSel == 1){
                return 0;
            }else if(btnSel == 2){
                // Picking an icon only records its id; the window stays open.
                awardSelectId = book_item_ids[selectAwardIndex];
            }
        }

        return -1;
    }

    public static void draw(){
        short lx = awardMainPos[0];
        short ty = awardMainPos[1];
        short lw = awardMainPos[2];
        short th = awardMainPos[3];

        //show bg
        UtilAPI.drawBox(19, lx - 40, ty - 5, lw + 80, th + 10);
        UtilAPI.drawBox(22, lx - 40, ty - 5, lw + 80, th + 10);

        lx = awardInfoPos[0];
        ty = awardInfoPos[1];
        lw = awardInfoPos[2];
        th = awardInfoPos[3];

        UtilAPI.drawBox(29, lx - 10, ty - 10, lw + 20, th  + 15);

        // The title image is centred horizontally 10 px below the top of the main window.
        int resId = 0x31C2;
        int message_x = awardMainPos[0] + (awardMainPos[2] - BaseRes.getResWidth(resId,0))/2;
        BaseRes.drawPng(resId,message_x,awardMainPos[1] + 10,0);

        int item_size = book_item_ids.length;

        int x = lx;
        int y = ty;
        int b_size = 5;

        // Five or fewer items make one centred row, e.g. 3 items: x = lx + (430 - 80*3)/2 = lx +
        // 95, vertically centred for a 50 px icon plus a text line.
        if(item_size <= b_size){
            int gap = 30;
            if(item_size == 1){
                gap = 0;
            }
            x = lx + (lw - (50 + gap)*item_size)/2;
            y = ty + (th - 50 - BasePaint.getFontHeight())/2;
        }else{
            // Six to eight items use rows of four and nine or more use rows of five, centred on an
            // 80 px pitch plus 15, e.g. 7 items: lx + (430 - 320)/2 + 15 = lx + 70, starting 20 px
            // below the top.
            if(item_size <= 8){
                b_size = 4;
            }
            x = lx + (lw - 80*b_size)/2 + 15;
            y = ty + 20;
        }

        int old_x = x;

        int[] old_clip = BasePaint.getClip();
        // Clips to the item area so scrolled rows do not paint outside it; the old clip is
        // restored after the loop.
        BasePaint.setClip(lx,ty,lw,th);
        // Element 5 of the panel's position info is subtracted from each row's y, which moves the
        // items with the panel's scrolling.
        int offset = InfoPanel.getPosInfo(awardGainInfoPanel)[5];

        String a_sprite_name = "awardGain_zhanfa";
        long cur_time = BaseUtil.getCurTime();

        for(int i = 0;i < item_size;i++){
            int y_ = y - offset;
            awardShowInfoBtn[i] = new short[]{(short)x,(short)y_,50,50};
            //短暂延迟，一个一个出现

            if(i <= book_showIdx){
                boolean isDrawIcon = true;
                // Only the newest revealed item runs the reveal sprite. While isPlaying reports 0,
                // the sprite is drawn in place of the icon and book_showTime is refreshed, which
                // holds back the next reveal.
                if(i == book_showIdx){
                    BaseRes.runSprite(a_sprite_name);
                    if(BaseRes.isPlaying(a_sprite_name) == 0){
                        BaseRes.drawSprite(a_sprite_name,0);
                        book_showTime = cur_time;
                        isDrawIcon = false;
                    }
                }
                if(isDrawIcon){
                    drawAwardIcon(book_item_ids[i],book_item_nums[i],x,y_);
                }
            }else{
                // Reached first at i = book_showIdx + 1. Resetting book_showTime to cur_time makes
                // the check fail for the items after it, so at most one item is revealed per frame
                // and at least 50 ms apart.
                if(cur_time - book_showTime >= 50){
                    book_showIdx ++;
                    book_showTime = cur_time;
                    short item_id = book_item_ids[book_showIdx];
                    short num = book_item_nums[book_showIdx];

                    // Tactic books (negative ids) and counts of 50 or more get a sprite centred on
                    // the 50x50 cell, at +25, +25.
                    if(item_id < 0 || num >= 50){
                        BaseRes.clearSprite(a_sprite_name,false);
                        BaseRes.newSprite(a_sprite_name,0x320F,0,0);
                        BaseRes.playSprite(a_sprite_name,0,0);
                        BaseRes.setSpriteX(a_sprite_name,x + 25);
                        BaseRes.setSpriteY(a_sprite_name,y + 25);
                    }
                }
            }
            
            // Cells are 80 px apart. After every b_size items x returns to the row start and y
            // moves down 50 + font height + 30.
            x += 80;
            if((i + 1)%b_size == 0){
                x = old_x;
                y += 50 + BasePaint.getFontHeight() + 30;
            }
        }

        BasePaint.setClip(old_clip[0],old_clip[1],old_clip[2],old_clip[3]);

        // The confirm button appears only after the last item has been revealed.
        if(book_showIdx >= item_size - 1){
            //window confirm btn
            UtilAPI.drawButton(awardSureBtn[0], awardSureBtn[1], 40, -1, 0xa0a, btnSel == 1);
        }

    }

    /**
     * 显示掉落道具信息
     */

    public static int[] drawAwardIcon(int item_id,int num,int x,int y){
        // The default icon supplies the cell size res_w x res_h; the lookups below replace only
        // the drawn icon. The method returns {1, icon, resolved id}.
        short item_icon = 0x84E;
        boolean isSuc = true;
        int res_w = BaseRes.getResWidth(item_icon,0);
        int res_h = BaseRes.getResHeight(item_icon,0);
        String item_name = "";
        BasePaint.setColor(UIHandler.SysFontColor[0]);

        int old_item_id = item_id;
        short star = 0;
        // A negative id encodes a tactic id as |id| - 10, e.g. -15 gives tactic 5. An unknown id
        // keeps an empty name and the default icon.
        if(item_id < 0){
            //战法书
            item_id = BaseMath.abs(item_id) - 10;
            int i = BattleTacticsDef.getIdx((short)item_id);
            if(i >= 0){
                item_name = BattleTacticsDef.getNames(i);
                item_icon = BattleTacticsDef.getIcons(i);

                star = BattleTacticsDef.getStars(i);
            }
        }else{
            // Non-negative ids are book pieces; the name, icon and star count all come from the
            // piece index.
            int i = BattleTacticsDef.GetBookPieceIdx((short) item_id);
            if(i >= 0){
                item_name = BattleTacticsDef.GetBookPieceName(i);
                item_icon = BattleTacticsDef.GetBookPieceIcon(i);
            }

            i = BattleTacticsDef.GetBookPieceIdx((short)item_id);
            if(i >= 0){
                star = BattleTacticsDef.GetBookPieceStar(i);
            }

        }

            // A negative icon id switches to text only: the name and, for pieces, "+count" one
            // line below it.
            if(item_icon < 0){
                int name_len = BasePaint.getStringWidth(item_name);
                
                int pos_y = y;
                int h = 2*BasePaint.getFontHeight();
                BasePaint.drawString(item_name,x,pos_y,0);

                String num_str = num + "";
                int offset_x = x;
                int offset_y = y + h - BasePaint.getFontHeight() - 3;
                //绘制数量
                if(old_item_id >= 0){
                    BasePaint.drawString("+" + num_str,offset_x,offset_y,0);
                }
            }else{
                int border = 22;
                int b_res_w = res_w + 6;
                int b_res_h = res_h + 6;
                int b_res_x = x - 3;
                int b_res_y = y - 3;
                // Tactic books get a larger frame, padded 10 px on each side and extended for a
                // name line; pieces get a 3 px frame.
                if(old_item_id < 0){
                    border = 16;
                    b_res_w = res_w + 20;
                    b_res_h = res_h + 20 + BasePaint.getFontHeight() + 8;
                    b_res_x = x - 10;
                    b_res_y = y - 10 - 10;
                }

                UtilAPI.drawBox(border,b_res_x,b_res_y,b_res_w,b_res_h);

                // Centres the resolved icon inside the default-icon cell.
                int res_x = x + (res_w - BaseRes.getResWidth(item_icon,0))/2;
                int res_y = y + (res_h - BaseRes.getResHeight(item_icon,0))/2;
                BaseRes.drawPng(item_icon,res_x,res_y,0);
                //绘制数字
                int num_info = 1;

                // The count is right- and bottom-aligned in the cell and drawn only for pieces.
                int un_x = x + res_w - valneRen.gameHD.UtilAPI.getNumW(num_info,num) - 1;
                int un_y = y + res_h - valneRen.gameHD.UtilAPI.getNumH(num_info) - 1;

                //绘制数量
                if(old_item_id >= 0){
                    valneRen.gameHD.UtilAPI.drawNum(num_info,num,-1,un_x,un_y,true);
                }

                //绘制道具名称
                int title_str_x = res_x + (res_w - BasePaint.getStringWidth(item_name))/2;
                int pos_y = res_y + res_h + 5;

                if(star > 0){
                    // The stars are centred in a row just above the icon. With full_i at 0, every
                    // star uses image 931.
                    int starH = 931;
                    int starW = BaseRes.getResWidth(starH,0);
                    int startH = BaseRes.getResHeight(starH,0);

                    int offsetX = x + (res_w - star*starW)/2;
                    int offsetY = y - startH - 3;

                    int full_i = 0;

                    for(int i = 0;i < star;i++){
                        int starRes = 931;
                        if(i < full_i){
                            starRes = 930;
                        }
                        BaseRes.drawPng(starRes,offsetX,offsetY,0);
                        offsetX += starW;
                    }

                }

                // Items with 4 or more stars get a looping sprite frame centred on the icon,
                // created again on each call.
                if(star >= 4){
                    String sp = "awardGain_zhanfabiankuang";
                    BaseRes.newSprite(sp,0x3219,0,0);
                    BaseRes.playSprite(sp,0,-1);
                    BaseRes.setSpriteX(sp,res_x + res_w/2);
                    BaseRes.setSpriteY(sp,res_y + res_h/2);
                    BaseRes.runSprite(sp);
                    BaseRes.drawSprite(sp,0);
                }

                BasePaint.drawString(item_name,title_str_x,pos_y,0);
            }


        return new int[]{isSuc ? 1 : 0,item_icon,item_id};
    }

}
