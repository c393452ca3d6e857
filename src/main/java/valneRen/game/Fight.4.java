package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.General;
import valneRen.gameHD.ArenaManage;

public class Fight
{
    static int SCREEN_W=BaseUtil.getScreenW(),SCREEN_H=BaseUtil.getScreenH();

    static int 
    mapOffX=0,mapOffY=0,
            mapW, rectW, rectH, offW[];//屏幕偏移

    static int battleAreaPos;//战斗区域(分隔)位置


    static boolean isDrawScene;

    static short rect_buttom[];
    static int RECT_BOTTOM_W, RECT_BOTTOM_H;

    static short[] battleAreaOffX;
    static int[] leftMoveAreaEndPoss, rightMoveAreaEndPoss;

    static int miniX, miniY, miniW, miniH;

    static int curBattleSelectCamp,curBattleSelectGeneralRow, curBattleSelectGeneralCol;//当前战斗场景选中的将领
    static long actGeneralId;

    static boolean isSelectAttAiming;
    static long selectAttAim_to;

    static long[] allGeneralIds;
    static byte allGeneralCamps[];
    static String[] allGeneralNames;
    static short allGeneralX[], allGeneralY[];

    static long[][][] readyGeneralIds;
    static int[][][] readyGeneralIds_idx;
    static long[][][] battleGeneralIds;


    static long battleStartTime;

    static byte[] cmdTypes;
    static short[] cmdIndexs;
    static int[] cmdTime;

    static boolean isControl;
    
    static int selfCamp;

    static void drawMoveArea()
    {

    }

    /**
     * Per frame, eases each queued general in both camps toward the centre of its ready-area cell
     * by at most 20 pixels per axis, and shifts queues forward into empty slots.
     */
    static void runReadyArea()
    {
        for(int camp=0; camp<2; camp++)
        {
            long[][] camp_readyGeneralIds=readyGeneralIds[camp];
            int campNum=camp_readyGeneralIds.length;
            for(int rowIdx=0; rowIdx<campNum; rowIdx++)
            {
                long[] ids=camp_readyGeneralIds[rowIdx];

                int num=ids.length;
                for(int idx=0; idx<num; idx++)
                {
                    long id=ids[idx];


                    if(id>=0)
                    {
                        // A negative cached index means the general has not been looked up yet, so
                        // getIdx is tried; if that also gives a negative value, the general is
                        // left where it is this frame.
                        int idx_row=readyGeneralIds_idx[camp][rowIdx][idx];
                        if(idx_row<0)
                        {
                            idx_row=getIdx(id);
                        }

                        if(idx_row>=0)
                        {

                            int rx=getReadyAreaX(camp, idx, rowIdx)+rectW/2;
                            int ry=getReadyAreaY(camp, idx, rowIdx)+rectH/2;
                            short dx=allGeneralX[idx_row];
                            short dy=allGeneralY[idx_row];

                            // Step is 20 pixels per frame and is clamped so it never overshoots
                            // the target; for example, x=95 toward rx=100 gives 115, clamped to
                            // 100.
                            if(rx>dx)
                            {
                                allGeneralX[idx_row]+=20;
                                if(allGeneralX[idx_row]>rx)
                                {
                                    allGeneralX[idx_row]=(short)rx;
                                }
                            }
                            else if(rx<dx)
                            {
                                allGeneralX[idx_row]-=20;
                                if(allGeneralX[idx_row]<rx)
                                {
                                    allGeneralX[idx_row]=(short)rx;
                                }
                            }

                            if(ry>dy)
                            {
                                allGeneralY[idx_row]+=20;
                                if(ry<allGeneralY[idx_row])
                                {
                                    allGeneralY[idx_row]=(short)ry;
                                }
                            }
                            else if(ry<dy)
                            {
                                allGeneralY[idx_row]-=20;
                                if(ry>allGeneralY[idx_row])
                                {
                                    allGeneralY[idx_row]=(short)ry;
                                }
                            }
                        }
                    }
                    else
                    {
                        // An empty slot pulls the id and cached index from the same column one row
                        // further back, and that slot becomes -1. A gap therefore moves back by
                        // one row per frame instead of closing at once.
                        if(rowIdx+1<campNum)
                        {
                            id=readyGeneralIds[camp][rowIdx+1][idx];
                            int idx_row=readyGeneralIds_idx[camp][rowIdx+1][idx];

                            readyGeneralIds[camp][rowIdx][idx]=id;
                            readyGeneralIds_idx[camp][rowIdx][idx]=idx_row;

                            readyGeneralIds[camp][rowIdx+1][idx]=-1;
                            readyGeneralIds_idx[camp][rowIdx+1][idx]=-1;
                        }
                    }
                }
            }
        }
    }

	static void drawReadyArea()
    {

    }

    static void runBattleArea(){
        BaseRes.runSprite("efficacywall");
        BaseRes.runSprite("SPRITE_NAME_CITY_TURRET_FIRE");
    }

    static void drawBattleArea()
    {
        // Battle-area tiles are drawn in two ways. On client UI level 1 (not j2me), the tile
        // backgrounds are drawn once into an offscreen image and reused each frame. Otherwise
        // every tile is drawn straight to the screen.
        long[][][] battleGeneralIds = Fight.battleGeneralIds;
        if(GameManager.getClientUiLevel() == 1 && !Properties.getMacrosOs().equals("j2me")){
            int gameSet = GameManager.getGameSet(14);
            String imageName = "battleButtom";
            // The cached image spans from the left edge of camp 0's column 0 tile to the right
            // edge of camp 1's column 4 tile, and is rectH*5 high. This assumes five rows per
            // camp.
            int x = getBattleAreaX(0, 0, 2) + (rectW - RECT_BOTTOM_W) / 2;
            int x2 = getBattleAreaX(1, 4, 2) + (rectW - RECT_BOTTOM_W) / 2 + RECT_BOTTOM_W;
            // The gameSet 14 option picks a different cache name, so each setting keeps its own
            // image.
            if (gameSet != 0)
                imageName = imageName + 1;
            
            // The tiles are painted only when createImage returns false. Later frames skip
            // straight to drawImage.
            if (!BasePaint.createImage(imageName, (x2 - x), rectH * 5, true)) {
                BasePaint.setCurGraphics(imageName);
                for (int camp = 0; camp < 2; camp++) {
                    long[][] camp_battleGeneralIds = battleGeneralIds[camp];
                    short buttomRes = rect_buttom[camp];
                    if (camp_battleGeneralIds == null) {
                        continue;
                    }

                    for (int rowIdx = 0; rowIdx < camp_battleGeneralIds.length; rowIdx++) {
                        long[] ids = camp_battleGeneralIds[rowIdx];

                        if (ids == null) {
                            continue;
                        }

                        for (int colIdx = 0; colIdx < ids.length; colIdx++) {
                            int cellX = getBattleAreaX(camp, colIdx, rowIdx) - x;
                            // Inside the cached image, rows are laid out by colIdx times rectH.
                            // Cell positions are relative to x, so the image starts at 0.
                            int cellY = rectH * colIdx;
                            BaseRes.drawPng(buttomRes, cellX + (rectW - RECT_BOTTOM_W) / 2, cellY + (rectH - RECT_BOTTOM_H) / 2, 0);
                        }
                    }
                }
                BasePaint.resetCurGraphics();
            }
            int iMapY = getBattleAreaY(0, 0, 0);
            BasePaint.drawImage(imageName, x-mapOffX, iMapY-mapOffY, 0, 0);

        }else{
            for(int camp=0; camp<2; camp++)
            {
                long[][] camp_battleGeneralIds=battleGeneralIds[camp];
                short buttom=rect_buttom[camp];
                if(camp_battleGeneralIds==null) continue;

                for(int rowIdx=0; rowIdx<camp_battleGeneralIds.length; rowIdx++)
                {
                    long[] ids=camp_battleGeneralIds[rowIdx];

                    if(ids==null) continue;

                    for(int colIdx=0; colIdx<ids.length; colIdx++)
                    {
                        int x=getBattleAreaX(camp, colIdx, rowIdx)-mapOffX;
                        int y=getBattleAreaY(camp, colIdx ,rowIdx)-mapOffY;

                        BaseRes.drawPng(buttom, x+(rectW-RECT_BOTTOM_W)/2, y+(rectH-RECT_BOTTOM_H)/2, 0);
                    }
                }
            }
        }

        // The selection marker is shown during a forced guide. The sprite uses action 1 while an
        // attack target is being picked and action 3 otherwise.
        if(ForceGuide.isForceGuiding != 0)
        {
            String selectGeneral="selectGeneral";
            BaseRes.newSprite(selectGeneral, 1379, 0, 0);

            // Row and column are passed to getBattleAreaX in swapped order. This matches
            // setCurBattleSelectGeneral, which stores colIdx as the row and rowIdx as the column.
            int x=getBattleAreaX(curBattleSelectCamp,curBattleSelectGeneralRow,curBattleSelectGeneralCol)-mapOffX+rectW/2;
            int y=getBattleAreaY(curBattleSelectCamp,curBattleSelectGeneralRow,curBattleSelectGeneralCol)-mapOffY+rectH/2;

            // inField returning anything other than 1 is taken as "visible on screen". The same
            // convention is used by the hit tests below.
            if(BaseUtil.inField(x-BaseRes.getSpriteBaseX(selectGeneral),y-BaseRes.getSpriteBaseY(selectGeneral), BaseRes.getSpriteW(selectGeneral), BaseRes.getSpriteH(selectGeneral), 0,0,SCREEN_W,SCREEN_H)!=1)
            {
                if (isSelectAttAiming) {

                    BaseRes.playSprite(selectGeneral, 1, -1);
                }
                else {
                    BaseRes.playSprite(selectGeneral, 3, -1);
                }

                BaseRes.moveSprite(selectGeneral, x, y);
                BaseRes.runSprite(selectGeneral);
                BaseRes.drawSprite(selectGeneral, 0);
            }
        }
    }

    /**
     * Replays timed commands. Each entry whose time, in ms since battleStartTime, has passed is
     * dispatched by type, 1 through 11. An entry is disabled by setting it to -1 only when its
     * handler reports success. A command that fails is retried every frame, and unknown types stay
     * pending.
     */
    static void runAction()
    {
        if(cmdTypes!=null)
        {
            long lastTime=PageMain.getCurTime()-battleStartTime;
            for(int i=0; i<cmdTypes.length; i++)
            {
                if(cmdTypes[i]>=0 && lastTime>=cmdTime[i])
                {
                    byte l_type=cmdTypes[i];
                    short l_cmdIndex=cmdIndexs[i];

                    boolean run_result=false;
                    if(l_type==1)
                    {
                        run_result=runAddToMoveAreaCmd(l_cmdIndex);
                    }
                    else if(l_type==2)
                    {
                        run_result=runAddToReadyAreaCmd(l_cmdIndex);
                    }
                    else if(l_type==3)
                    {
                        run_result=runAddToBattleAreaCmd(l_cmdIndex);
                    }
                    else if(l_type==4)
                    {
                        run_result=runPauseMoveAreaCmd(l_cmdIndex);
                    }
                    else if(l_type==5)
                    {
                        run_result=runLeaveFightCmd(l_cmdIndex);
                    }
                    else if(l_type==6)
                    {
                        run_result=runAttackCmd(l_cmdIndex);
                    }
                    else if(l_type==7)
                    {
                        run_result=runFigheOver();
                    }
                    else if(l_type==8)
                    {
                        run_result=runResumeMoveAreaCmd(l_cmdIndex);
                    }
                    else if(l_type==9)
                    {
                        run_result=runMovePosInBattleAreaCmd(l_cmdIndex);
                    }
                    else if(l_type==10)
                    {
                        run_result=runAddToCartonScript(l_cmdIndex);
                    }
                    else if(l_type==11)
                    {
                        run_result=runZhanfaCmd(l_cmdIndex);
                    }

                    if(run_result)
                    {
                        cmdTypes[i]=-1;
                    }
                }
            }
        }
    }

    private static void initCommonUI()
    {
        // Clears the cached button positions so the next draw recomputes them.
        showSP_pos=
        playBtn_pos=
        fenceCtrlBtn_pos = null;

        Chat_POS=null;
    }



    static void drawCommonUI()
    {
        if(isDrawScene)
        {

            int convertResId = 0;

            int n4h = UtilAPI.getNumH(4);
            int drawX = GameManager.getNotchCtrl_left()+BaseExt.notchLength();
            int drawY = 0;
            if(SCREEN_W <= 240) {
                drawY += 18;
            } else {
                drawY += GameManager.getNotchCtrl_top();
            }
            convertResId = 670;

            BaseRes.drawPng(convertResId, drawX, drawY, 0);

            int leftnum=getSoldierNum(0);
            UtilAPI.drawNum(4, leftnum, -1, drawX+40+(48-UtilAPI.getNumW(6, leftnum))/2, drawY+36+(14-n4h)/2, true);

            // The right-hand soldier panel is right-aligned using the width of resource 671 and
            // the right notch inset.
            drawX = SCREEN_W - BaseRes.getResWidth(671, 0) - BaseExt.notchLength() - GameManager.getNotchCtrl_right();
            convertResId = 671;
            
            int rightnum=getSoldierNum(1);
            int rightnumW=UtilAPI.getNumW(6, rightnum);

            BaseRes.drawPng(convertResId, drawX, drawY, 0);
            UtilAPI.drawNum(4, rightnum, -1, drawX+40+(48-rightnumW)/2, drawY+36+(14-n4h)/2, true);


            int numH=UtilAPI.getNumH(7);

           int y = 1  + GameManager.getNotchCtrl_top();
            int bfy=y+numH;
            int furyNumW=UtilAPI.getNumW(7)*8;

            UtilAPI.drawTime((PageMain.getCurTime()-battleStartTime)/1000, 7, (SCREEN_W-furyNumW)/2, y);
            // temH is the width of camp 0's side of the map and bw is the usable map width. Both
            // exclude the side offsets in offW. The minimap divider sits at temH*miniW/bw; for
            // example, with temH=400, bw=1600 and miniW=200, it is drawn 50 pixels in.
            int temH=battleAreaPos-offW[0];
            int temW=mapW-battleAreaPos-offW[1];
            int bw=mapW-offW[0]-offW[1];

            miniW=SCREEN_W/2-20;
            // Minimap height is five rows of 6 pixels on screens 240 wide or less, and five rows
            // of 9 pixels otherwise.
            miniH=((SCREEN_W<=240)?6:9)*5;
            miniX=(SCREEN_W-miniW)/2;
            miniY=bfy;

            //  小地图边框与分界线的绘制
            UtilAPI.drawBox(8, miniX-2, miniY-2, miniW + 4 , miniH + 4);
            BasePaint.setColor(0x808080);
            BasePaint.drawLine(miniX+temH*miniW/bw, miniY+2, miniX+temH*miniW/bw, miniY+miniH-3);

            //  缩略图战斗区域的绘制
            int clip[]=BasePaint.getClip();
            BasePaint.setClip(miniX, miniY-3, miniW, miniH);
            // In PvP arena status 85, own camp is green whichever side it is on. Elsewhere camp 0
            // is always green.
            boolean pk_pvp = PageMain.getTempStatus()==85;
            byte self_camp=-1;
            if(pk_pvp)
            {
                self_camp=ArenaManage.GetBattleCamp();
            }

            int[] range_flag_l=new int[5];
            int[] range_flag_r=new int[5];

            int attackRange_l=getBattleStartY();
            int battleAreaH=getBattleAreaH();

            long curTime1 = BaseUtil.getCurTime();
            long curTime = 0;
            for(int i=0; i<allGeneralIds.length; i++)
            {
                short x=allGeneralX[i];
                short y1=allGeneralY[i];
                byte camp=allGeneralCamps[i];

                int r_x=x-offW[0];
                int r_y=y1-attackRange_l;
                // The row group comes from the vertical offset into the battle area. Generals
                // outside the rows tracked in leftMoveAreaEndPoss are skipped.
                int cGroup=r_y / rectH;

                if(cGroup<0 || cGroup>=leftMoveAreaEndPoss.length) continue;

                int r_x1=r_x-battleAreaOffX[cGroup];

                int leftPos=leftMoveAreaEndPoss[cGroup];
                int rightPos=rightMoveAreaEndPoss[cGroup];

                // Several generals stopped at the same end position of a row would overlap. Only
                // the first one is drawn on the minimap.
                if(x==leftPos)
                {
                    if(range_flag_l[cGroup]==1) continue;
                    else
                    {
                        range_flag_l[cGroup]=1;
                    }
                }
                else if(x==rightPos)
                {
                    if(range_flag_r[cGroup]==1) continue;
                    else
                    {
                        range_flag_r[cGroup]=1;
                    }
                }
                long time1 = BaseUtil.getCurTime();
                curTime += BaseUtil.getCurTime()-time1;
                
                if(allGeneralIds[i]>=0)
                {
                     // Generals whose sprite isPlaying check returns 1 are not drawn as minimap
                     // dots.
                     if(BaseRes.isPlaying(allGeneralNames[i])!=1)
                      {
                          if(pk_pvp)
                          {
                              BasePaint.setColor(camp==self_camp?0x00FF00:0xff0000);
                          }
                          else
                          {
                              BasePaint.setColor(camp==0?0x00FF00:0xff0000);
                          }

                          BasePaint.fillRect(miniX+r_x1*miniW/bw, miniY+r_y*miniH/battleAreaH, 2, 2);
                      }
                }
            }
            // Restores the caller's clip, which was narrowed to the minimap above.
            BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);


           // 小地图 当前视角边框位置绘制
            BasePaint.setColor(UIHandler.SysFontColor[2]);
             // The view rectangle's width scales the screen width to minimap units, and its x
             // comes from mapOffX on the same scale.
             temW=SCREEN_W*miniW/bw;
            BasePaint.drawRect(miniX+(mapOffX-offW[0])*miniW/bw, miniY+1, temW, miniH-3);

            drawFastKey();

            drawSP();

            drawZhanfaText();
            
            drawPlay();
            
            drawFenceCtrl();
        }
    }

    public static void setCurBattleSelectGeneralRowAndCol(int row,int col){
        Fight.curBattleSelectGeneralRow=row;
        Fight.curBattleSelectGeneralCol=col;
    }

    /**
     * Hit-tests a screen point against every battle tile. The first tile hit becomes the
     * selection, stored with colIdx as row and rowIdx as column. While an attack target is being
     * picked, hitting an empty tile or a target that cannot be attacked returns false and leaves
     * the selection unchanged.
     */
    static boolean setCurBattleSelectGeneral(int x,int y)
    {
        long[][][] battleGeneralIds=Fight.battleGeneralIds;
        for(int camp=0; camp<2; camp++)
        {
            if(battleGeneralIds[camp]==null) continue;

            for(int rowIdx=0; rowIdx<battleGeneralIds[camp].length; rowIdx++)
            {
                for(int colIdx=0; colIdx<battleGeneralIds[camp][rowIdx].length; colIdx++)
                {
                    if(BaseUtil.inField(x,y,1,1,getBattleAreaX(camp, colIdx, rowIdx)-mapOffX,getBattleAreaY(camp, colIdx, rowIdx)-mapOffY,rectW, rectH)!=1)
                    {
                        long g=Fight.battleGeneralIds[camp][rowIdx][colIdx];

                        if(Fight.isSelectAttAiming==true &&  (g==-1 || isCanAtt(g)==false))
                        {
                            return false;
                        }

                        Fight.curBattleSelectCamp=camp;
                        Fight.curBattleSelectGeneralRow=colIdx;
                        Fight.curBattleSelectGeneralCol=rowIdx;

                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Direction 0 or 1 moves the row within the bounds of camp 0's first column. Direction 2 or 3
     * moves the column, crossing into the other camp at column 0. The new cell is kept only if it
     * is still on screen, using the same "not 1" convention.
     */
    static void moveCurSelectGeneral(int dir)
    {
        getSelfCamp();
        int tmp_curBattleSelectCamp=curBattleSelectCamp;
        int tmp_row=curBattleSelectGeneralRow;
        int tmp_col=curBattleSelectGeneralCol;

        if(dir==0x00)
        {
            if(curBattleSelectGeneralRow>0)
            {
                tmp_row--;
            }
        }
        else if(dir==0x01)
        {
            if(curBattleSelectGeneralRow<Fight.battleGeneralIds[0][0].length-1)
            {
                tmp_row++;
            }
        }
        else if(dir==0x02)
        {
            if(curBattleSelectCamp==0)
            {
               if(curBattleSelectGeneralCol<Fight.battleGeneralIds[0].length-1)
               {
                   tmp_col++;
               }
            }
            else
            {
                tmp_col--;
                if(tmp_col<0)
                {
                    tmp_curBattleSelectCamp=0;
                    tmp_col=0;
                }
            }
        }
        else if(dir==0x03)
        {
            if(curBattleSelectCamp==0)
            {
               tmp_col--;
               if(tmp_col<0)
               {
                   tmp_curBattleSelectCamp=1;
                   tmp_col=0;
               }
            }
            else
            {
                if(curBattleSelectGeneralCol<Fight.battleGeneralIds[1].length-1)
                {
                    tmp_col++;
                }
            }
        }

        // The move is committed only if the target tile is on screen, so the cursor never leaves
        // the visible area.
        if(inField(tmp_curBattleSelectCamp, tmp_row, tmp_col)!=1)
        {
            curBattleSelectCamp=tmp_curBattleSelectCamp;
            curBattleSelectGeneralRow=tmp_row;
            curBattleSelectGeneralCol=tmp_col;
        }
    }

    static void moveToAttAim(int dir)
    {
         long att=Fight.battleGeneralIds[0][0][0];

        if(Fight.isSelectAttAiming==true && (att==-1 || isCanAtt(att)==false))
        {
            return;
        }
    }

    static int inField(int camp,int rowIdx, int colIdx)
    {
        return BaseUtil.inField(getBattleAreaX(camp, rowIdx, colIdx)-mapOffX+10,getBattleAreaY(camp, rowIdx, colIdx)-mapOffY+10,rectW-20, rectH-20,0,0,SCREEN_W,SCREEN_H);
    }

    //是否处于战斗状态中
    static boolean isFighting()
    {
        // Returns true only while each non-null camp array holds at least one id of 0 or more. A
        // null battleGeneralIds also counts as fighting.
        boolean allHasGeneral=true;

        if(Fight.battleGeneralIds!=null)
        {
            for(int camp=0; camp<2; camp++)
            {
                boolean hasGeneral=false;

                if(Fight.battleGeneralIds[camp]!=null)
                {
                    for(int col=0; col<Fight.battleGeneralIds[camp].length; col++)
                    {
                        for(int row=0; row<Fight.battleGeneralIds[camp][col].length; row++)
                        {
                            if(Fight.battleGeneralIds[camp][col][row]>=0)
                            {
                                hasGeneral=true;

                                break;
                            }
                        }

                        if(hasGeneral)
                        {
                            break;
                        }
                    }
                }

                if(hasGeneral==false)
                {
                    allHasGeneral=false;

                    break;
                }
            }
        }

        return allHasGeneral;
    }

    static void showSelectAttAim()
    {
        long con_att=Fight.battleGeneralIds[curBattleSelectCamp][curBattleSelectGeneralCol][curBattleSelectGeneralRow];

        if(isCanAtt(con_att))
        {
            selectAttAim_to=con_att;
            initTip(3);
        }
    }

    /**
     * A general can be attacked when it belongs to the opposing camp and is not covered. It is
     * covered if an earlier row in its column holds a general that getIdx still resolves. An id of
     * -1 or an unknown camp gives false.
     */
    static boolean isCanAtt(long att)
    {
        if(att!=-1)
        {
            int con_attack_camp=getGeneralCampById(att);
            int self_camp=getSelfCamp();

            int find_row=-1;
            int find_col=-1;

            if(con_attack_camp!=-1)
            {
                for(int rowIdx=0; rowIdx<battleGeneralIds[con_attack_camp].length; rowIdx++)
                {
                    for(int colIdx=0; colIdx<battleGeneralIds[con_attack_camp][rowIdx].length; colIdx++)
                    {
                        if(att==battleGeneralIds[con_attack_camp][rowIdx][colIdx])
                        {
                            find_row=rowIdx;
                            find_col=colIdx;

                            break;
                        }
                    }

                    if(find_row>=0) break;
                }

                // find_row of 0 means the front row, which has nothing in front of it. -1 means
                // the id was not found.
                if(find_row>0)
                {
                    for(int rowIdx=find_row-1; rowIdx>=0; rowIdx--)
                    {
                        if(battleGeneralIds[con_attack_camp][rowIdx][find_col]>=0)
                        {
                            if(getIdx(battleGeneralIds[con_attack_camp][rowIdx][find_col])>=0)
                            {
                                return false;
                            }
                        }
                    }
                }
            }

            if(con_attack_camp!=-1 && self_camp!=-1 && con_attack_camp!=getSelfCamp())
            {
                return true;
            }
        }

        return false;
    }

    static void showPopMenu()
    {
        int row=curBattleSelectGeneralRow;
        int col=curBattleSelectGeneralCol;

        long castle_id=-1;
        // Indexed as [camp][col][row], which matches the swapped storage used by the selection
        // code.
        long g0= battleGeneralIds[curBattleSelectCamp][col][row];

        // Without control, menu 3 is shown. The general menu opens only for an id that
        // General.getIdx finds in list 0; otherwise menu 2 is used. Scene drawing is switched off
        // while a menu is up.
        if(isControl==false)
        {
            initPopMenu(3);
        }
        else if(g0!=-1 && General.getIdx(0, g0)>=0)
        {
            actGeneralId=g0;
            initPopMenu(0);
        }
        else
        {
            initPopMenu(2);
        }

        isDrawScene=false;
    }

    public static short[] Chat_POS;
    private static int[] showSP_pos,playBtn_pos, fenceCtrlBtn_pos;
}
