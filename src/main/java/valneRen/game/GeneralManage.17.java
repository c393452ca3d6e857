package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.Depot;
import valneRen.data.Item;
import valneRen.data.SentenceExtraction;
import valneRen.data.Skill;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;

public class GeneralManage {

    /**
     * Read once when the class loads, so a later font change is not reflected in row heights or
     * text offsets.
     */
    static final int FONT_H = BasePaint.getFontHeight();

    /**
     * Shared by the list page and the check page; each init overwrites it, so the draw code uses
     * whichever page was initialised last.
     */
    static int BOX_W=0;
    /**
     * Height of the lower box: the help text box on the list page, or the whole detail box on the
     * check page.
     */
    static int BOX1_H=0;
    static int BH = UtilAPI.getButtonHeight(8);
    static int BW = 40 + GAP_X * 2;

    // 信息：
    public static long[] General_IDs;
    public static int generalIdx;

    // 技能列表相关：
    public static byte skillStatus;
    public static short[] SKILLBOOK_IDS;

    public static String SKILLILLU;
    public static byte skilllist_mainidx;

    public static boolean isReqBook;


    /**
     * skillStatus 0 shows the no-skill-book tip, 2 shows the book list and 4 shows the learn flow.
     * Called again after a learn request, so the list is rebuilt from the depot.
     */
    public static void initSkill() {
        SKILLBOOK_IDS = Depot.getSelTypeItems(6);
        if (SKILLBOOK_IDS.length <= 0) {
            skillStatus = 0;
        }else{
            skillStatus = 2;
        }
        if (skillStatus == 0) {
            UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1337, "di_提示无技能书", null), 0);
        } else if (skillStatus == 2) {
            // The current selection must be read before initSkillList, because that call destroys
            // and recreates the "skillbook" list and its focus.
            int select = getSkillListItemIdx();
            initSkillList();
            setSkillListItemIdx(select);
        }
    }
    
    /**
     * Returns 0 when the page should close, otherwise -1. Either button on the empty tip closes
     * the page.
     */
    public static int runSkill() {
        if (skillStatus == 0) {
            int ret = UtilAPI.runComTip();
            if (ret == 0) {
                return 0;
            } else if (ret == 1) {
                return 0;
            }
        }else if (skillStatus == 2) {
            return runSkillList();
        } else if (skillStatus == 4) {
            int ret = runSkillLearn();
            // A non-negative result means a learn request was sent, so the depot is read again and
            // the list is rebuilt.
            if (ret >= 0) {
                initSkill();
            }
        }
        return -1;
    }

    public static void drawSkill() {
        if (skillStatus == 0) {
            UtilAPI.drawComTip();
        }else if (skillStatus == 2) {
            drawSkillList();
        }else if (skillStatus == 4) {
            drawSkillLearn();
        }
    }


    // 技能列表页面：

    public static int chooseSkillBookId;

    public static void initSkillList() {

        SKILLILLU = SentenceExtraction.getSentenceByTitle(1360,"di_说明技能书",null);
        String lK_DRAWSKILLLIST = "skillbook";
        String[] cK_DRAWSKILLLIST = { "skillbook_mall", "skillbook_return" };
        
        BOX_W = UtilAPI.ComSecondUI_W - 10;
        // The help box is the wrapped text height plus 10 px of padding.
        BOX1_H = UtilAPI.getStringInRectHeight(SKILLILLU, BOX_W - 10) + 10;
        // 指令
        CommandList.destroy(lK_DRAWSKILLLIST, true);
        Command.newCmd(cK_DRAWSKILLLIST[0], 1, 8009,8009, "商城", BW);
        Command.newCmd(cK_DRAWSKILLLIST[1], 1, 2547,2547, "返回", BW);
        // Buttons are placed only when the group was newly created (0). The left button sits 5 px
        // from the left edge and the right one 5 px from the right edge, BH above the panel
        // bottom.
        if(CommandList.newCmdGroup(lK_DRAWSKILLLIST)==0){
            int y = UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 5 - BH;
            CommandList.addGroupCmd(lK_DRAWSKILLLIST, cK_DRAWSKILLLIST[0], UtilAPI.ComSecondUI_X + 5, y);
            CommandList.addGroupCmd(lK_DRAWSKILLLIST,cK_DRAWSKILLLIST[1], UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - 5 - BW, y);
        }
        
        ItemList.destroy(lK_DRAWSKILLLIST);
        // The list takes the content height left after 20 px of margins, the help box, a button
        // row and a 10 px gap.
        int h = UtilAPI.ComSecondUI_CONTENT_H - 20 - BOX1_H - BH - 10;
        if (ItemList.newItemList(lK_DRAWSKILLLIST, new short[] { 
                (short) (UtilAPI.ComSecondUI_X + 5),
                (short) (UtilAPI.ComSecondUI_CONTENT_Y + 10),
                (short) (UtilAPI.ComSecondUI_W - 15), 
                (short) h})==0) {
            // One row of FONT_H + 6 per skill book. With no books the list stays empty.
            if (SKILLBOOK_IDS != null) {
                for (int i = 0; i < SKILLBOOK_IDS.length; i++) {
                    ItemList.addItem(lK_DRAWSKILLLIST, FONT_H + 6);
                }
            }
        }

        // 0 gives focus to the book list; 1 gives focus to the command bar.
        skilllist_mainidx = 0;
    }
    
    public static int getSkillListItemIdx(){
        return ItemList.getSelectIdx("skillbook");
    }

    /**
     * Indexes of 0 or below leave the list's default focus. An index past the end is clamped to
     * the last row, since the list can shrink after a book is used up.
     */
    public static void setSkillListItemIdx(int itemIndex){
        String lK_DRAWSKILLLIST = "skillbook";
        if(itemIndex <= 0){
            return ;
        }
        if(ItemList.getItemNum(lK_DRAWSKILLLIST) <= itemIndex){
            ItemList.setFocus(lK_DRAWSKILLLIST, ItemList.getItemNum(lK_DRAWSKILLLIST) - 1);
        }else{
            ItemList.setFocus(lK_DRAWSKILLLIST, itemIndex);
        }
    }

    /**
     * Returns 0 after "return" is chosen and the list commands are destroyed, otherwise -1.
     * Confirming a book switches skillStatus to 4.
     */
    public static int runSkillList() {
        String lK_DRAWSKILLLIST = "skillbook";
        boolean keyconfirm = false;
        int ret = -1;
        int keyRet = UtilAPI.runButtonSelect();
        if (keyRet == 0) {
            // These two keys jump focus to the first or last command. The input state is cleared
            // so the same press does not also reach the list.
            if(BaseInput.isSingleKeyPressed(131072)){
                skilllist_mainidx = 1;
                UtilAPI.initButtonSelect();
                CommandList.setSelectIdx(lK_DRAWSKILLLIST ,0);
                BaseInput.clearState();
                return -1;
            }else if(BaseInput.isSingleKeyPressed(262144)){
                skilllist_mainidx = 1;
                UtilAPI.initButtonSelect();
                CommandList.setSelectIdx(lK_DRAWSKILLLIST ,CommandList.getCmdNum(lK_DRAWSKILLLIST) - 1);
                BaseInput.clearState();
                return -1;
            }else if(CommandList.getSelectIdx(lK_DRAWSKILLLIST) == 0 && (BaseInput.isSingleKeyPressed(1) || BaseInput.isSteadyKeyPressed(1))){
                if(skilllist_mainidx == 1){
                    skilllist_mainidx = 0;
                    BaseInput.clearState();
                    return -1;
                }
            }
            String cmd = CommandList.run(lK_DRAWSKILLLIST,3);
            // A result ending in "2" means a command was confirmed. Ending in "1" means focus was
            // taken by the command bar.
            if (cmd.endsWith("2")) {
                keyconfirm = true;
                BaseInput.clearState();
            } else if (cmd.endsWith("1")) {
                skilllist_mainidx = 1;
                return -1;
            }
            // The list handles input only in mode 3 while it has focus; otherwise it runs in mode
            // 2.
            int itemRet = ItemList.runItemList(lK_DRAWSKILLLIST, skilllist_mainidx == 0 ? 3 : 2);
            //处理没有技能书时左右不能键切换到指令栏,有技能书时允许左右键切换到指令栏：
            if(ItemList.getItemNum(lK_DRAWSKILLLIST) > 0 || skilllist_mainidx != 0){
                // A return value equal to the item count means the cursor moved past the last row,
                // so focus goes to the commands.
                if (itemRet == ItemList.getItemNum(lK_DRAWSKILLLIST) && skilllist_mainidx == 0) {
                    skilllist_mainidx = 1;
                    BaseInput.clearState();
                } else if (itemRet <= -100) {
                    skilllist_mainidx = 0;
                } else if (itemRet >= 10000) {
                    skilllist_mainidx = 0;
                    keyconfirm = true;
                }
            }
        }
        if (keyRet == 2 || keyconfirm) {
            if (skilllist_mainidx == 0) {
                skillStatus = 4;
                // The selected row index is the index into SKILLBOOK_IDS, because rows were added
                // one per book in the same order.
                initSkillLearn(SKILLBOOK_IDS[ItemList.getSelectIdx(lK_DRAWSKILLLIST)], General_IDs[generalIdx]);
            } else if (skilllist_mainidx == 1) {
                byte curCmdIdx = CommandList.getSelectIdx(lK_DRAWSKILLLIST);
                if (curCmdIdx == 0) {
                    // 商城：提示未开放
                    UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(68, "di_提示未开放", null));
                } else if (curCmdIdx == 1) {
                    SKILLILLU = null;
                    CommandList.destroy(lK_DRAWSKILLLIST, true);
                    ret = 0;
                }
            }
        }
        return ret;
    }

    public static void drawSkillList() {
        String lK_DRAWSKILLLIST = "skillbook";
        // 背景：
        UIHandler.drawComSecondUI(SentenceExtraction.getSentenceByTitle(1355,"di_联网学习技能",null));

        // 指令：
        CommandList.draw(lK_DRAWSKILLLIST, skilllist_mainidx == 1,true);
      
        // 列表
        int x = ItemList.getPosInfo(lK_DRAWSKILLLIST)[0];
        int y = ItemList.getPosInfo(lK_DRAWSKILLLIST)[1];
        int w = ItemList.getPosInfo(lK_DRAWSKILLLIST)[2];
        int h = ItemList.getPosInfo(lK_DRAWSKILLLIST)[3];
        int[] clip;
        // With no books, only the box and a single message are drawn. The message depends on
        // isReqBook.
        if(ItemList.getItemNum(lK_DRAWSKILLLIST) <= 0){
            UtilAPI.drawBox(5, x, y - 5,BOX_W,h+10);
            if(isReqBook){
                UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1315,"di_技能书",null),x + 5, y + 5 + 5, 0x7EF8C3, 0, 0);
            }else{
                UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1316,"di_没有技能",null),x + 5, y + 5 + 5, 0x7EF8C3, 0, 0);
            }
        }else{
            // "box" 样式边框 + 背景：
            UtilAPI.drawBox(5, x, y - 5,BOX_W,h+10);
            //-----------------技能书列表：
            ItemList.drawScroll(lK_DRAWSKILLLIST, x + w, y, h);
            // Safe to divide here because this branch runs only when the item count is above 0.
            // Row height is the total height (info [5]) divided by the count, minus 3. For
            // example, 5 rows over 130 px gives 23.
            int ih = ItemList.getPosInfo(lK_DRAWSKILLLIST)[5] / ItemList.getItemNum(lK_DRAWSKILLLIST) - 3;
            // Scroll offset of the list. It is subtracted from each row's position to get its
            // screen y.
            int dy = ItemList.getPosInfo(lK_DRAWSKILLLIST)[4];
            // The clip is saved so it can be restored after the list. Rows are clipped to the list
            // area so partly scrolled rows are cut off.
            clip = BasePaint.getClip();
            BasePaint.setClip(x, y - 3, w, h);
            for (int m = 0; m < ItemList.getItemNum(lK_DRAWSKILLLIST); m++) {
                int iy = ItemList.getItemPos(lK_DRAWSKILLLIST, m);
                // Only rows that overlap the visible band 0..h are drawn.
                if (iy + ih - dy > 0 && iy - dy <= h) {
                    boolean isfocus = ItemList.getSelectIdx(lK_DRAWSKILLLIST) == m && skilllist_mainidx == 0;
                    int itemY = y - dy + iy;
                    UtilAPI.drawButton(
                        x + 5,
                        itemY + ih,
                        10,
                        w - 10,"",false);

                    // 技能书图标
                    int iconId = 2127;
                    int iconW = BaseRes.getResWidth(iconId, 0);
                    BaseRes.drawPng(iconId, x + 5, itemY + (ih - BaseRes.getResHeight(iconId, 0)) / 2, 0);
                    UtilAPI.drawString(Item.getName(SKILLBOOK_IDS[m])
                        + " x " + Depot.getAmount(SKILLBOOK_IDS[m]), 
                        x + 10 + iconW, 
                        itemY + 3,
                        0, 
                        0x7EF8C3);
                    if (isfocus) {
                        UtilAPI.drawBox(3,x - 2, y + iy - 3 - dy,w + 4, ih + 6);
                    }
                }
            }
            // Restores the caller's clip. Without this, later drawing such as the help box would
            // be cut to the list area.
            BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
        }

        // The help box starts just below the list box, which was drawn from y - 5 with a height of
        // h + 10.
        int y1 = y + (h + 10);
        UtilAPI.drawBox(5, x, y1,BOX_W,BOX1_H);
        BasePaint.drawStringRect(SKILLILLU, x + 5, y1 + 5, x + 5, y1, BOX_W - 10, BOX1_H);
    }


    // 修炼技能页面：
    public static boolean isLearnSure;
    public static long chooseLearnGene;
    public static int chooseSkillId;

    public static void initSkillLearn(int skillbookid, long geneid) {
        isLearnSure = false;
        chooseLearnGene = geneid;
        initSkillCheck(skillbookid);
    }

    /**
     * Returns 1 once the learn request is sent, otherwise -1. Cancelling the confirm tip goes back
     * to the detail page.
     */
    public static int runSkillLearn() {
        if (!isLearnSure) {
            return runSkillCheck();
        } else {
            int ret = UtilAPI.runComTip();
            if (ret == 0) {
                GeneralManage.reqGeneralSkillCtrl(0, chooseLearnGene, chooseSkillBookId);
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1355,"di_联网学习技能",null));
                return 1;
            } else if (ret == 1) {
                isLearnSure = false;
            }
        }
        return -1;
    }

    public static void drawSkillLearn() {
        if (!isLearnSure) {
            drawSkillCheck();
        } else {
            UtilAPI.drawComTip();
        }
    }


    // 修炼技能确认页面：

    public static void initSkillCheck( int skillbookid) {
        chooseSkillBookId = skillbookid;
        chooseSkillId = Item.getSkill(chooseSkillBookId);
        String lK_DRAWSKILLCHECK = "skillcheck";
        String[] cK_DRAWSKILLCHECK = { "skillcheck_learn", "skillcheck_return" };
        BOX_W = UtilAPI.ComSecondUI_W - 10;
        // The detail box fills the content area apart from the button row and 15 px of margins.
        BOX1_H = UtilAPI.ComSecondUI_CONTENT_H - 15 - BH;
        CommandList.destroy(lK_DRAWSKILLCHECK, true);
        // 指令
        Command.newCmd(cK_DRAWSKILLCHECK[0],
                1,
                -1,
                -1,
                SentenceExtraction.getSentenceByTitle(1364,"di_按钮学习",null),
                BW
        );
        Command.newCmd(cK_DRAWSKILLCHECK[1], 1, 2547,2547, "返回", BW);
        if(CommandList.newCmdGroup(lK_DRAWSKILLCHECK)==0){
            int y = UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 5 - BH;
            CommandList.addGroupCmd(lK_DRAWSKILLCHECK, cK_DRAWSKILLCHECK[0], UtilAPI.ComSecondUI_X + 5, y);
            CommandList.addGroupCmd(lK_DRAWSKILLCHECK,cK_DRAWSKILLCHECK[1], UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - 5 - BW, y);
        }
    }

    /**
     * Returns 0 when "return" is chosen. Choosing "learn" only opens the confirm tip; the request
     * is sent from runSkillLearn.
     */
    public static int runSkillCheck() {
        String lK_DRAWSKILLCHECK = "skillcheck";
        int ret = -1;
        if(BaseInput.isSingleKeyPressed(131072)){
            UtilAPI.initButtonSelect();
            CommandList.setSelectIdx(lK_DRAWSKILLCHECK ,0);
            BaseInput.clearState();
            return -1;
        }else if(BaseInput.isSingleKeyPressed(262144)){
            UtilAPI.initButtonSelect();
            CommandList.setSelectIdx(lK_DRAWSKILLCHECK ,CommandList.getCmdNum(lK_DRAWSKILLCHECK) - 1);
            BaseInput.clearState();
            return -1;
        }
        String cmd = CommandList.run(lK_DRAWSKILLCHECK,3);
        if (cmd.endsWith("2")) {
            byte idx = CommandList.getSelectIdx(lK_DRAWSKILLCHECK);
            if (idx == 0) {
                // 学习确认
                isLearnSure = true;
                UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1338,"re_提示用技能书", new String[][] { { "技能名", Item.getName(chooseSkillBookId) } }),
                        0);
            } else if (idx == 1) {
                CommandList.destroy(lK_DRAWSKILLCHECK, true);
                ret = 0;
            }
        }
        return ret;
    }

    public static void drawSkillCheck() {
        UIHandler.drawComSecondUI((short)2545);
        CommandList.draw("skillcheck", true,true);
        // 具体 技能：
        int x = UtilAPI.ComSecondUI_X + 5;
        int y = UtilAPI.ComSecondUI_CONTENT_Y + 5;
        UtilAPI.drawBox(5, x, y,BOX_W,BOX1_H);
        int iconId = 2126;
        int starH = BaseRes.getResHeight(iconId, 0);
        int starW = BaseRes.getResWidth(iconId, 0);
        BaseRes.drawPng(iconId, x + 5, y + 5, 0);
        UtilAPI.drawString(Item.getName(chooseSkillBookId), x + 10 + starW, y + 5, 0, 0x7EF8C3);
        BasePaint.setColor(0x5FD6D6);
        int topy = BasePaint.drawStringRect(
            Item.getDec(chooseSkillBookId), 
            x + 10 + starW, 
            y + 5 + FONT_H,
            x + 10 + starW,
            y + 5 + FONT_H,
            BOX_W - starW - 15 ,
            BOX1_H
            ); 
        int mainY;
        // The effect section starts below whichever ends lower: the wrapped description or the
        // icon. For example, a 20 px icon at y + 5 ends at y + 25, so mainY becomes y + 30 unless
        // the text runs past that.
        if(y + 5 +starH < topy){
            mainY = topy;
        }else{
            mainY = y + 10 + starH;
        }
        UtilAPI.drawButton(x, mainY,10,BOX_W - 10,"",false);
        mainY += 3;
        UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1317,"di_技能效果",null), x, mainY, 0, 0x32C859);
        mainY += FONT_H;
        BasePaint.setColor(0x5FD6D6);
        BasePaint.drawStringRect(
            Skill.getEffectDec(chooseSkillId),
            x + 5,
            mainY,
            x + 5,
            mainY,
            BOX_W - 10,
            BOX1_H- (topy-(UtilAPI.ComSecondUI_CONTENT_Y + 5))
        );
    }

    static void initGenralDraw(){}

}
