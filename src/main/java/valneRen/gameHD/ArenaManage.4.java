package valneRen.gameHD;

import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.Equip;
import valneRen.data.General;
import valneRen.data.Item;
import valneRen.data.SentenceExtraction;
import valneRen.data.Soldier;
import valneRen.game.UIHandler;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;

public class ArenaManage {

   public static short status;

    //-------------------  ---------------------- 阵容调整-------------------------------//

    static short[] boxbakpos;
    static int BW;
    static int BH;
    static long[] arenaAttackID;
    static int[] arenaAttacktop;
    static String arenaAttSolidMsg = "";
    static int TopList;

    static short[] TeamAdjust_pos;

    static int TeamAdjust_box_width;
    static int TeamAdjust_box_height;
    static int TeamAdjust_box_sy;
    static long[] Def_TeamID;
    static short[] Def_TeamStype;
    static short[] Def_TeamSnum;
    static byte   Def_TeamStrategy;
    static long[] Att_TeamID;
    static short[] Att_TeamStype;
    static short[] Att_TeamSnum;
    static byte   Att_TeamStrategy;

    static byte TeamAdjustType; //0为攻方，1为守方（用于填数据和显示）

    static byte AttackIDX = -1;

    static boolean IsShowAttCheck = false;



    public static int runTeamAdjust(){
        // While the under-strength confirmation tip is up, it takes all input and the rest of the
        // screen is not run this frame. Button 0 confirms and 1 cancels; any other result keeps
        // the tip open.
        if(IsShowAttCheck){
            int res = UtilAPI.runComTip();
            if(res == 0){
                int count = 0;
                long[] ids = null;
                // Empty slots hold a negative id, so only ids of zero or more count as placed
                // generals. The array is counted first and then filled in a second pass, so it is
                // sized exactly.
                for(int i=0; i<Att_TeamID.length; i++){
                    if(Att_TeamID[i] >= 0){
                        count++;
                    }
                }
                ids = new long[count];
                count = 0;
                for(int i=0; i<Att_TeamID.length; i++){
                    if(Att_TeamID[i] >= 0){
                        ids[count++] = Att_TeamID[i];
                    }
                }
                // Confirming the under-strength warning sends the same battle request as the
                // full-team path; the compacted ids array is built but not passed on. AttackIDX
                // must already index both arenaAttackID and arenaAttacktop, since it starts at -1.
                ReqArenaBattle(arenaAttackID[AttackIDX], arenaAttacktop[AttackIDX], TopList);
                UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(1938, "di_\u63d0\u793a\u8fdb\u5165\u6218\u6597", null));
                IsShowAttCheck = false;
            }
            else if(res == 1){
                IsShowAttCheck = false;
            }
            return -1;
        }
        
        if(UtilAPI.isTip){
            if(UtilAPI.runComTip() >= 0){
                UtilAPI.setIsTip(false);
            }
            return -1;
        }
        if(UtilAPI.runCloseButton() == 0){
            return 0;
        }
        
        int res = CommandList.run("ArenaManage_teamadjust");
        if(res == 0){
            // On the defence lineup (type 1) the first button only closes the screen. Only the
            // attack lineup (type 0) goes on to start a battle.
            if(TeamAdjustType == 1){
                return 0;
            }
            else if(TeamAdjustType == 0){

                if(Att_TeamID != null && Att_TeamID.length>0){
                    //计算将领数量
                    int count = 0;
                    long[] ids = null;
                    for(int i=0; i<Att_TeamID.length; i++){
                        if(Att_TeamID[i] >= 0){
                            count++;
                        }
                    }
                    // When every slot is empty, the player gets a tip and no battle request is
                    // sent.
                    if(count <= 0){
                        valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2664, "di_\u672a\u914d\u7f6e\u8fdb\u653b\u9635\u5bb9", null), 1);
                        return -1;
                    }
                    ids = new long[count];
                    count = 0;
                    for(int i=0; i<Att_TeamID.length; i++){
                        if(Att_TeamID[i] >= 0){
                            ids[count++] = Att_TeamID[i];
                        }
                    }
                    byte SelectGenCount = (byte)ids.length;
                    // Fewer than five placed generals gives status 1, which asks for confirmation
                    // before the battle request. With five or more the request is sent at once.
                    // The byte cast is harmless because the lineup has at most five slots.
                    byte SelectStatus = (byte)(SelectGenCount>=5?0:1);

                    if(SelectStatus == 1){
                        IsShowAttCheck = true;
                        UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2665, "di_\u63d0\u793a\u4e0a\u9635\u5c06\u9886\u4e0d\u8db3", null), 0);
                    }
                    else{
                        ReqArenaBattle(arenaAttackID[AttackIDX], arenaAttacktop[AttackIDX], TopList);
                        UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(1938, "di_\u63d0\u793a\u8fdb\u5165\u6218\u6597", null));
                    }
                }
                else{
                    valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2664, "di_\u672a\u914d\u7f6e\u8fdb\u653b\u9635\u5bb9", null), 1);
                    return -1;
                }
            }
        }
        else if(res == 1){
            return 0;
        }
        else if(res == 2){
            // Status 11 is the strategy-change screen. It is set before its init runs, and the
            // five-slot list below is still processed this frame.
            status = 11;
            initGenChangeStrategy();
        }

        // This list holds two commands per slot: even indices open general selection for slot
        // idx/2, and odd indices clear that slot. For example, 5 clears slot 2.
        int selidx = CommandList.run("ArenaManage_fiveadjust");

        if(selidx >= 0){
            if(selidx%2 == 0){
                status = 8;
                GenChooseIdx = (short)(selidx/2);
                initGenChoose();
            }
            else{
                // Passing -1 for the general and soldier fields asks the server to empty this
                // slot.
                ReqArenaGenChange(TeamAdjustType, (byte)(selidx/2), -1, (short)-1, (short)-1);
            }
        }

        return -1;
    }

    public static void drawTeamAdjust(){
        if(TeamAdjustType == 1){
            UtilAPI.drawCommonBak(boxbakpos[0], boxbakpos[1], boxbakpos[2], boxbakpos[3], 10688);
        }
        else if(TeamAdjustType == 0){
            UtilAPI.drawCommonBak(boxbakpos[0], boxbakpos[1], boxbakpos[2], boxbakpos[3], 10688);
        }
        else{
            UtilAPI.drawCommonBak(boxbakpos[0], boxbakpos[1], boxbakpos[2], boxbakpos[3], 10688);
        }
        UIHandler.drawSecondComBak(TeamAdjust_pos[0], TeamAdjust_pos[1], TeamAdjust_pos[2], TeamAdjust_pos[3]);
              
        long[] ids = null;
        short[] stypes = null;
        short[] snums = null;
        //填数据
        if(TeamAdjustType == 1){
            ids    = Def_TeamID;
            stypes = Def_TeamStype;
            snums  = Def_TeamSnum;
        }
        else if(TeamAdjustType == 0){
            ids    = Att_TeamID;
            stypes = Att_TeamStype;
            snums  = Att_TeamSnum;
            BasePaint.drawString(arenaAttSolidMsg, TeamAdjust_pos[0] + 15, TeamAdjust_pos[1] + 8, 0);
            valneRen.game.UtilAPI.drawButton(TeamAdjust_pos[0] + 20, TeamAdjust_pos[1] + 12 + BasePaint.getFontHeight(), 10, TeamAdjust_pos[2] - 40, false);
        }
        
        // Vertical space left in a slot box after the frame, two text lines, the name strip and
        // two button heights, split into five equal gaps. Example: a height of 300 with 200 used
        // gives a gap of 20.
        int headgap = (TeamAdjust_box_height - BaseRes.getResHeight(9005, 0) - BasePaint.getFontHeight()*2 - (BasePaint.getFontHeight()+10) - UtilAPI.getButtonHeight(22)*2 )/5;
        
        //得到当前鼠标选中的是哪个位置
        String cmdname = "ArenaManage_fiveadjust";
        String strcmdlist = CommandList.getSelectCmdListName();
        int mousePatchIdx = -1;
        if(strcmdlist != null && strcmdlist.equals(cmdname)){
            int index = CommandList.getSelectIdx();
            if(index>=0){
                // Hover index follows the same two-commands-per-slot layout, so the command index
                // halves to the slot number. This highlights the empty-slot icon under the cursor.
                mousePatchIdx = index/2;
            }
        }
        
        for(int i=0; i<5; i++){
            int starty = TeamAdjust_box_sy;
            int startx = TeamAdjust_pos[0] + 10 + (TeamAdjust_box_width + 10)*i;
            
            UtilAPI.drawBox(4, startx, TeamAdjust_box_sy, TeamAdjust_box_width, TeamAdjust_box_height);

            // Slots beyond the array length, or holding a negative id, draw the empty placeholder.
            // A general that is missing from local data leaves the box blank.
            if(ids != null && i < ids.length && ids[i]>=0){
                int genidx = General.getIdx(0, ids[i]);
                if(genidx < 0){
                    continue;
                }
                starty = starty + headgap;

                String name  = General.getName(0, genidx);
                int    level = General.getLevel(0, genidx);
                String prof  = General.getProf(0, genidx);
                
                StringBuffer sb = new StringBuffer();
                int width = BaseRes.getResWidth(9005, 0);
                
                short head = General.getHead(0, genidx);
                BaseRes.drawPng(9005, startx + (TeamAdjust_box_width - width)/2, starty, 0);

                int headHeight = BaseRes.getResHeight(head, 0);
                // The head image is centred using its height as the width, which assumes a square
                // image.
                int locx =  startx + (TeamAdjust_box_width - headHeight)/2;
                int locy =  starty + 5;
                BaseRes.drawPng(head, locx, locy, 0);
                
                GeneralManager.drawShuaiInHead(General.getRoleID(0, genidx), locx, locy, headHeight);
                
                //光环特效
				short guanhuan = General.getGuanhuan(0, genidx);
                if(guanhuan > 0){
                	int npcid = UIHandler.GetGuanHuanUIEffects(guanhuan);
                	if(npcid > 0){
                		locx =  startx + (TeamAdjust_box_width - BaseRes.getResHeight(head, 0))/2 + BaseRes.getResWidth(head, 0)/2;
                		locy =  starty + 5 + BaseRes.getResHeight(head, 0)/2;
                		// The sprite alias includes the general id, so each placed general gets
                		// its own aura sprite that persists from frame to frame.
                		String spriteAlias = "ArenalAdjustGeneralGuanhuan_"+ids[i];
                        BaseRes.newSprite(spriteAlias, npcid, locx, locy);
                        // Playback is started only when isPlaying reports 1. Position is updated
                        // every frame so the sprite follows the slot.
                        if(1 == BaseRes.isPlaying(spriteAlias))
                        {
                        	BaseRes.playSprite(spriteAlias, 0, -1);
                        }
                        BaseRes.setSpriteX(spriteAlias, locx);
                        BaseRes.setSpriteY(spriteAlias, locy);
                        BaseRes.runSprite(spriteAlias);
                        BaseRes.drawSprite(spriteAlias, 0);
                	}
                }
                
                valneRen.game.UtilAPI.drawBox(1, startx + 5, starty + BaseRes.getResHeight(9005, 0) + headgap, TeamAdjust_box_width - 10, BasePaint.getFontHeight() + 10);
                valneRen.game.UtilAPI.drawString(name, startx + (TeamAdjust_box_width - BasePaint.getStringWidth(name))/2, starty + BaseRes.getResHeight(9005, 0) + headgap + 5, 0, 0xFFFFFF);

                //等级职业
                sb.append(level).append(SentenceExtraction.getSentenceByTitle(1586, "di_\u7ea7", null)).append(prof);
                valneRen.game.UtilAPI.drawString(sb.toString(), startx + (TeamAdjust_box_width - BasePaint.getStringWidth(sb.toString()))/2, starty + BaseRes.getResHeight(9005, 0) + headgap + BasePaint.getFontHeight() + 10 + headgap, 0,0xFFFFFF);

                sb = new StringBuffer();
                String name2 = Soldier.getName(stypes[i]);
                // A soldier count of zero shows the "none" label in place of the number.
                if(snums[i] == 0){
                    sb.append(name2).append(":\u65e0");
                }
                else{
                    sb.append(name2).append("\uff1a").append(snums[i]);
                }
                valneRen.game.UtilAPI.drawString(sb.toString(), startx + (TeamAdjust_box_width - BasePaint.getStringWidth(sb.toString()))/2, starty + BaseRes.getResHeight(9005, 0) + headgap*3 + BasePaint.getFontHeight()*2 + 10, 0,0xFFFFFF); 
                
            }
            else{
                int ido = 10667;
                if(mousePatchIdx == i){
                    ido = 10686;
                }
                BaseRes.drawPng(ido, startx + (TeamAdjust_box_width - BaseRes.getResWidth(10667, 0))/2, TeamAdjust_box_sy + (TeamAdjust_box_height- BaseRes.getResHeight(10667, 0))/2, 0);
            }
        }
        
        CommandList.draw("ArenaManage_teamadjust");
        CommandList.draw("ArenaManage_fiveadjust");
        
        int sx = boxbakpos[0] + 25 + BW + 30 + UtilAPI.getButtonWidth(18) + 10;
        int sy = (boxbakpos[1] + boxbakpos[3] - 15 - (BH + BasePaint.getFontHeight())/2);
        // The strategy byte indexes STRATEGY_STRINGS directly, so it must be a valid index.
        // Defence uses the defence strategy; any other type uses the attack strategy.
        UtilAPI.drawStokeText(new StringBuffer().append(SentenceExtraction.getSentenceByTitle(2666, "di_\u5f53\u524d\u7b56\u7565", null)).append(STRATEGY_STRINGS[TeamAdjustType==1?Def_TeamStrategy:Att_TeamStrategy]).toString(), sx, sy, 0x112E28, 0x9F7F3A, 0);
    }

    static short[] shopMainpos;
    static int shopselidx = -1;
    static int ArenaCoin;
    static short[] itemsId;
    static int[] itemsCoin;
    static byte [] itemsIsBuy;
    static byte[] itemsType;
    static byte[] itemquality;
    static boolean IsInShowItemDetail;

    static short shopRefreshNeedCoin;
    static short shopRefreshTimes;
    static boolean IsShowRefreshCheck = false;

    public static short GenChooseIdx;

    static public void initShop(){

        // Shop area: x, y, width, height inside the common background. The bottom leaves room for
        // the button row, which is BH tall with a 15 margin.
        shopMainpos = new short[]{
            (short)(boxbakpos[0] + 25),
            (short)(boxbakpos[1] + UIHandler.MainBak_DrawSY_OneWord + 10),
            (short)(boxbakpos[2] - 50),
            (short)(boxbakpos[3] - UIHandler.MainBak_DrawSY_OneWord - 10 - (15 + BH+10))
        };

        String cmdlistname = "ArenaManage_Shop";

        // Both command groups are destroyed and rebuilt, so re-entering the shop does not add
        // duplicate commands.
        CommandList.destroy(cmdlistname, true);
        if(CommandList.newCmdGroup(cmdlistname)==0){
            Command.newCmd(cmdlistname + "refresh", 17, 2574, 2574);//刷新
            Command.newCmd(cmdlistname + "return", 17, 2547, 2547);//返回
            Command.newCmd(cmdlistname + "info", 17, 3316, 3316);//说明

            CommandList.addGroupCmd(cmdlistname, cmdlistname + "refresh", shopMainpos[0], boxbakpos[1] + boxbakpos[3] - 15 - BH);
            CommandList.addGroupCmd(cmdlistname, cmdlistname + "return", shopMainpos[0] + shopMainpos[2] - BW, boxbakpos[1] + boxbakpos[3] - 15 - BH);
            CommandList.addGroupCmd(cmdlistname, cmdlistname + "info", shopMainpos[0] + (shopMainpos[2] - BW)/2, boxbakpos[1] + boxbakpos[3] - 15 - BH);
        }
        int selw = BaseRes.getResWidth(10370, 0);
        int selh = BaseRes.getResHeight(10370, 0);
        // Three cells with four equal gaps across each axis. Example: a width of 400 with cells of
        // 100 gives a gap of 25.
        int widthgap = (shopMainpos[2] - selw*3)/4;
        int heightgap = (shopMainpos[3] - selh*3)/4;
        cmdlistname = "ArenaManage_shopitem";

        CommandList.destroy(cmdlistname, true);
        if(CommandList.newCmdGroup(cmdlistname)==0){
            int sx = shopMainpos[0] + widthgap;
            int sy = shopMainpos[1] + heightgap;
            for(int i=0; i<3; i++){
                for(int j=0; j<3; j++){
                    // Command names end in row*3+col, so a selected index matches the 0..8 slot in
                    // the item arrays.
                    Command.newCmd(cmdlistname + (i*3+j), selw, selh);
                    CommandList.addGroupCmd(cmdlistname, cmdlistname + (i*3+j), sx, sy);

                    sx = sx + selw + widthgap;
                }
                sx = shopMainpos[0] + widthgap;
                sy = sy + heightgap + selh;
            }
        }
        // Keeps the previous selection across visits and defaults to the first cell on first
        // entry.
        if(shopselidx == -1){
            shopselidx = 0;
        }
        
        IsInShowItemDetail = false;
        IsShowRefreshCheck = false;
    }

    static public int runShop(){
        if(IsShowRefreshCheck){            
            int res = UtilAPI.runComTip();
            if(res == 0){//确定刷新
                UtilAPI.setIsTip(false);
                IsShowRefreshCheck = false;
                // The coin check is made only after the player confirms. The refresh request, type
                // 2, is sent only if the balance covers the cost.
                if(ArenaCoin < shopRefreshNeedCoin){
                    valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2667, "di_\u63d0\u793a\u7ade\u6280\u5e01\u4e0d\u8db3\u5237\u65b0", null), 1);
                    return -1;
                }
                ReqArenaShopInfo((short)2, (byte)0);
                UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(2668, "di_\u8bf7\u6c42\u5237\u65b0\u7ade\u6280\u5546\u57ce", null));
            }
            else if(res == 1){//取消刷新
                UtilAPI.setIsTip(false);
                IsShowRefreshCheck = false;
            }
            return -1;
        }
        if(UtilAPI.isTip){
            if(UtilAPI.runComTip() >= 0){
                UtilAPI.setIsTip(false);
            }
            return -1;
        }
        // While the item detail popup is open it takes all input until runItemDetail returns 0.
        if(IsInShowItemDetail){
            if(runItemDetail() == 0){
                IsInShowItemDetail = false;
            }
            return -1;
        }
        if(UtilAPI.runCloseButton() == 0){
            return 0;
        }
        int res = CommandList.run("ArenaManage_Shop");
        if(res == 0){
            //刷新
            IsShowRefreshCheck = true;
            UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2669, "re_\u8bf7\u6c42\u5237\u65b0\u7ade\u6280\u5546\u57ce\u9053\u5177", new String[][]{{"\u6d88\u8017", (new StringBuffer().append("").append(shopRefreshNeedCoin)).toString()},{"\u6b21\u6570", (new StringBuffer().append("").append(shopRefreshTimes)).toString()}}), 0);
        }
        else if(res == 1){
            return 0;
        }
        else if(res == 2){
            // Slot 13 of the description info is used when cached; otherwise it is requested, and
            // the request waits behind the connect tip.
            if(UIHandler.DrenationInfo != null && UIHandler.DrenationInfo[13] != null){
                status = 10;
                UIHandler.initIllu(UIHandler.DrenationInfo[13], (short)8313, null, 0);
            }
            else{
                UIHandler.reqDrenationInfo((byte)13);
                UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", null));
            }
        }

        int selidx = CommandList.run("ArenaManage_shopitem");

        if(selidx >= 0){
            shopselidx = selidx;
            // Already-bought items and negative ids, meaning empty slots, show a tip instead of
            // the detail popup.
            if(itemsIsBuy[selidx] == 1){
                valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2670, "di_\u63d0\u793a\u5df2\u8d2d\u4e70\u7ade\u6280\u9053\u5177", null), 1);
                return -1;
            }
            if(itemsId[selidx] < 0){
                valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(905, "di_\u63d0\u793a\u9053\u5177\u4e0d\u8db3", null), 1);
                return -1;
            }
            IsInShowItemDetail = true;
            initItemDetail(shopselidx);
        }
        return -1;
    }

    static public void drawShop(){
         UtilAPI.drawCommonBak(boxbakpos[0], boxbakpos[1], boxbakpos[2], boxbakpos[3], 10656);
         UIHandler.drawSecondComBak(shopMainpos[0], shopMainpos[1], shopMainpos[2], shopMainpos[3]);

         int selw = BaseRes.getResWidth(10370, 0);
         int selh = BaseRes.getResHeight(10370, 0);
         int widthgap = (shopMainpos[2] - selw*3)/4;
         int heightgap = (shopMainpos[3] - selh*3)/4;

         int sx = shopMainpos[0] + widthgap;
         int sy = shopMainpos[1] + heightgap;
         int[] colors =
             {0xD5D3D3, 0x23BEE5, 0x24F009, 0xFFFF00};
         int IconW = BaseRes.getResWidth(9005, 0);
         int CoinIconW = BaseRes.getResWidth(10661, 0);
         int IconLocW = BaseRes.getResWidth(10370, 0) - IconW;
         int selicon = BaseRes.getResHeight(10370, 0);
         for(int i=0; i<3; i++){
             for(int j=0; j<3; j++){
                 BaseRes.drawPng(10370, sx, sy, 0);

                  int LocIcon = 0;
                  String strLocName = "";
                  // Type 1 is equipment, coloured by quality, which indexes both the colour table
                  // and QUALITYSTRS, so it must be 0..3. Type 0 is an ordinary item. Any other
                  // type draws resource 0 with an empty name.
                  if(itemsType[i*3+j] == 1){
                      LocIcon = Equip.getIconNotInDepot(itemsId[i*3+j]);
                      BasePaint.setColor(colors[itemquality[i*3+j]]);
                      StringBuffer sb = new StringBuffer();
                      strLocName = sb.append(Equip.getNameNotInDepot(itemsId[i*3+j])).append("(").append(Equip.QUALITYSTRS[itemquality[i*3+j]]).append(")").toString();
                  }
                  else if(itemsType[i*3+j] == 0){
                      BasePaint.setColor(13684944);
                      LocIcon = Item.getIcon(itemsId[i*3+j]);
                      strLocName = Item.getName(itemsId[i*3+j]);
                  }
                  BaseRes.drawPng(LocIcon, sx + 8, sy + 7, 0);
                  BasePaint.drawString(strLocName, sx + IconW + (IconLocW - BasePaint.getStringWidth(strLocName))/2, sy + (selicon/2 - BasePaint.getFontHeight())/2, 0);

                  // The price is centred as if it were six digits wide, so the coin icon stays in
                  // the same place whatever the price.
                  int x = sx + IconW + (IconLocW - CoinIconW - BasePaint.getStringWidth("999999"))/2;
                  BaseRes.drawPng(10661, x, sy + selicon/2 + (selicon/2 - BaseRes.getResHeight(10661, 0))/2, 0);
                  BasePaint.drawString((new StringBuffer().append("").append(itemsCoin[i*3+j])).toString(), x + 5 + CoinIconW, sy + selicon/2 + (selicon/2 - BasePaint.getFontHeight())/2, 0);

                  if(itemsIsBuy[i*3+j] == 1){
                      //draw yi 已
                      BaseRes.drawPng(10682, sx + 30, sy + (selicon - BaseRes.getResHeight(10682, 0))/2, 0);
                  }

                  if(shopselidx == i*3+j){
                      //draw kuang 边框
                      UtilAPI.drawBox(3, sx - 3, sy - 3, selw + 6, selh + 6);
                  }

                  sx = sx + selw + widthgap;
             }
             sx = shopMainpos[0] + widthgap;
             sy = sy + heightgap + selh;
         }

        int starty1 =  10 + BasePaint.getFontHeight();
        // The coin balance box is sized for eleven digits and right-aligned to the shop area, just
        // above it.
        int startx1 = 10 + BasePaint.getStringWidth("99999999999");
        int locx = shopMainpos[0] + (shopMainpos[2] - startx1);
        int locy = shopMainpos[1] - starty1 - 5;
        UtilAPI.drawBox(4, locx, locy, startx1, starty1);

        valneRen.game.UtilAPI.drawString((new StringBuffer()).append(ArenaCoin).append("").toString(), locx + 5, locy + 5, 0, 0xD0D0D0);

        int png = 10660;

        BaseRes.drawPng(png, locx - 5 - BaseRes.getResWidth(png, 0), locy + (starty1 - BaseRes.getResHeight(png, 0))/2, 0);
        CommandList.draw("ArenaManage_Shop");

        // The detail popup is drawn last so it sits over the grid and buttons.
        if(IsInShowItemDetail){
            drawItemDetail();
        }
    }

}
