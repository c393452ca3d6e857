/*
 * Runs the beginner guide as a small state machine kept in `status`, moving between a main menu, a
 * second-level list of child nodes, a page of mixed text and images, and a screenshot viewer. Its
 * content is a flat table of nodes read once from `/script/scriptFreshman.sc` into parallel
 * arrays, where each node names its parent through `lastCont` and children are found by scanning
 * that array. The caller must call `init` first, then call `run` for input and `draw` for painting
 * on each frame. `run` returns 0 only when the main menu's return entry is taken, and while a
 * common tip is open, only the tip gets input and it is painted over everything else.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;

import valneRen.PageMain;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.ItemList;

/**
 * 新手指导
 */
public class Freshman {
    
    /**
     * Screen sizes are read when the class loads and read again in `init`, but the derived layout
     * values below (`GAP_X`, `BW`) keep their class-load values.
     */
    static int SCREEN_W = BaseUtil.getScreenW();
    static int SCREEN_H = BaseUtil.getScreenH();
    static final int FONT_H = BasePaint.getFontHeight();
    
    /** 菜单宽高 */
    static int BOX_W = 0, BOX_H = 0;
    /** 横向间距 */
    static int GAP_X = 5*SCREEN_W/240;

    /** 横向按钮宽度 */
    static int BW = 40+2*GAP_X;
    /** 按钮 高 */
    static int BH = UtilAPI.getButtonHeight(8);
    
    /**
     * Resource id of the background image, which `draw` paints centred behind every page on every
     * frame.
     */
    final static short RES_MAIN = 1622;
    
    // 程序状态
    static byte status;
    /**
     * 一级目录的主菜单，显示一级菜单列表
     */
    final static byte status_mainmenu = 0;
    /**
     * 二级界面,显示当前节点内容和二级列表
     */
    final static byte status_secondMenu = 2;
    /**
     * 文字，隐藏列表，显示文字
     */
    final static byte status_htext = 3;
    /**
     * 游戏截图
     */
    final static byte status_picture = 5;
    /**
     * 教学视频
     */
    final static byte status_vedio = 6;
    
    /** 当前点击的一级菜单ID */
    public static short firstContId;
    /** 当前一级菜单的二级菜单ID */
    public static short[] secondContId;
    /** 二级菜单选中项 0text 1return */
    public static short second_mainidx;
    
    /** 插图界面选中项，0:内容 1：return */
    static byte illu_maindix;
    /**
     * Index into `secondContId` of the screenshot being shown; `runPicture` moves it and wraps at
     * both ends.
     */
    public static int pictureidx;
    /**
     * Segments of the current page text split on '%'; a segment starting with p, c or n is treated
     * by `drawHyperText` as an image, a colour change or a new paragraph.
     */
    public static String[] hypertext;
    

    /** 内容id */
    static short[] contID;
    /** 内容类型，0为资源地址节点 */
    static byte[] contType;
    /** 上级内容id */
    static short[] lastCont;
    /** 1二级菜单 2插图文字 3游戏截图 4功能暂未开放 */
    static byte[] contTextType;
    /** 内容 */
    static String[] content;

    /** 需要显示theme底图的菜单id */
    final static int[] topMenuId = {1,30,50,70,81};
    /**
     * Loads the script table only when `contID` is still null, so the file is read once however
     * often the guide is reopened; the menu and status are reset each time.
     */
    public static void init(){
        SCREEN_W = BaseUtil.getScreenW();
        SCREEN_H = BaseUtil.getScreenH();
        if (null == contID) {
            openScript();
        }
        // Stores the content of the first node whose `contType` is 0 as the resource address, or
        // leaves it unchanged if there is none.
        setResUrl();
        initMainMenu();
        status = status_mainmenu;
        UIHandler.setSecondUIIsAlpha(false);
    }
    
    public static int run(){
        // While a tip is shown it takes all input: `run` returns -1 until `runComTip` reports a
        // result of 0 or more, which closes the tip.
        if(UtilAPI.isTip()){
            if(UtilAPI.runComTip()>=0){
                UtilAPI.setIsTip(false);
            }
            return -1;
        }
        
        if(status == status_mainmenu){
            // Releases the UI registries before reporting 0, so the caller gets control back with
            // no guide widgets left.
            if(runMainMenu() == 0){
                destroy();
                return 0;
            }
        }else if(status==status_secondMenu){
            if(runSecondMenu() == 0){
                // `initMainMenu` is needed here because the second-level page shrank `BOX_W` and
                // `BOX_H`, and the main menu box and buttons are laid out from them.
                status = status_mainmenu;
                initMainMenu();
            }
        }else if(status == status_htext){
            if(runIllu() == 0){
                status = status_secondMenu;
                // `firstContId` now holds the opened text node, so its parent id is the list it
                // came from; reloading that parent's children restores `secondContId` for the list
                // page, whose item list was never destroyed.
                initSecondMenuData(lastCont[getIdx(firstContId)]);
            }
        }else if(status == status_picture){
            //执行
            if(runPicture() == 0){
                // Returns to the list the same way as the text page, by reloading the children of
                // the shown node's parent.
                status = status_secondMenu;
                initSecondMenuData(lastCont[getIdx(firstContId)]);
            }
        }else if(status == status_vedio){

        }

        // -1 means "still inside the guide" for every state except a finished main menu.
        return -1;
    }

    
    /**
     * Paints the background, then the page for the current status, then the tip layer last so it
     * covers the page.
     */
    public static void draw(){
        BaseRes.drawPng(RES_MAIN, (SCREEN_W-BaseRes.getResWidth(RES_MAIN, 0))/2, (SCREEN_H-BaseRes.getResHeight(RES_MAIN, 0))/2, 0);

        if(status == status_mainmenu){
            drawMainMenu();
        }else if(status ==status_secondMenu){
            drawSecondMenu();
        }else if(status == status_htext){
            drawIllu();
        }else if(status == status_picture){
            drawPictrue();
        }else if(status == status_vedio){
            
        }

        if(UtilAPI.isTip()){
            // Dims the whole screen with alpha 50 before the tip, so the page behind shows as
            // inactive.
            UIHandler.fillAlphaRect(UIHandler.SysFontColor[2], 50, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
            UtilAPI.drawComTip();
        }
    }
    
    /**
     * Calls the no-argument destroy of the item list, command list and command registries; `run`
     * calls this on leaving the guide.
     */
    public static void destroy(){
        ItemList.destroy();
        CommandList.destroy();
        Command.destroy();
    }

    
//////////////////////////////--一级目录菜单--//////////////////////////////
    public static void initMainMenu(){
        // The main menu uses the full second-UI size, which resets any smaller values left by the
        // list or text page.
        BOX_W = UtilAPI.ComSecondUI_W;
        BOX_H = UtilAPI.ComSecondUI_CONTENT_H;
        int bh = UtilAPI.getButtonHeight(22);
        // The group name "maimenu" must match the name used in `runMainMenu` and `drawMainMenu`.
        String cList = "maimenu";
        String[] s = {"maimenu_carton", "maimenu_fangfa", "maimenu_jietu", "maimenu_gonglue", "maimenu_luxiang", "maimenu_dengru", "maimenu_return"};
        // The old group is dropped first so that rebuilding on each return to the main menu does
        // not add duplicate commands.
        CommandList.destroy(cList, true);
        Command.newCmd(s[0], 22, 3524, 3524, "开场动画", BOX_W/2);
        Command.newCmd(s[1], 22, 3069, 3069, "特色玩法", BOX_W/2);
        Command.newCmd(s[2], 22, 3067, 3067, "精彩截图", BOX_W/2);
        Command.newCmd(s[3], 22, 3068, 3068, "精品攻略", BOX_W/2);
        Command.newCmd(s[4], 22, 3061, 3061, "战斗录像", BOX_W/2);
        Command.newCmd(s[5], 22, 3066, 3066, "登录游戏", BOX_W/2);
        Command.newCmd(s[6], 8, 2938, 2938, "返回", BW);
        // Gap between rows: the box height less 60 px and the button heights, shared among one
        // more gap than rows. `cList.length()` is 7, the length of "maimenu", so with BOX_H=300
        // and bh=30 the gap is (300-60-210)/8 = 3.
        int h = (BOX_H-60-cList.length()*bh)/(cList.length()+1);
        // Commands are placed only when `newCmdGroup` returns 0.
        if(0==CommandList.newCmdGroup(cList)){
            // Half-width buttons are centred across the screen; the first row starts 30 px plus
            // one gap below the box top, and each later row is one gap plus one button height
            // lower.
            int x = (SCREEN_W-BOX_W/2)/2, y = (SCREEN_H-BOX_H)/2 +30+ h;
            CommandList.addGroupCmd(cList, s[0], x, y);
            CommandList.addGroupCmd(cList, s[1], x, y+h+bh);
            CommandList.addGroupCmd(cList, s[2], x, y+2*(h+bh));    
            CommandList.addGroupCmd(cList, s[3], x, y+3*(h+bh));
            CommandList.addGroupCmd(cList, s[4], x, y+4*(h+bh));
            CommandList.addGroupCmd(cList, s[5], x, y+5*(h+bh));
            // The return button sits in the box's lower-right corner with a 10 px margin.
            CommandList.addGroupCmd(cList, s[6], (SCREEN_W+BOX_W)/2-10-BW, (SCREEN_H+BOX_H)/2-10-BH);
        }
    }
    
    public static int runMainMenu(){
        String cList = "maimenu";
        // Key code 262144 moves the selection onto the last command, which is return, without
        // activating it.
        if(BaseInput.isSingleKeyPressed(262144)){
            UtilAPI.initButtonSelect();
            CommandList.setSelectIdx(cList, CommandList.getCmdNum(cList)-1);
            BaseInput.clearState();
        }
        // A run result ending in "2" is handled as activation of the selected command, and the
        // index follows the order of the `s` array.
        if(CommandList.run(cList,3).endsWith("2")){
            byte idx = CommandList.getSelectIdx(cList);

            if(idx == 0){    
                // Entry 0 only shows the not-yet-open tip.
                UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(68,"di_提示未开放",null));
            }else if(idx == 1){
                // Entries 1 to 4 open `topMenuId[0..3]`. The page switches only when the first
                // child's text type is 1 (a list); any other result, including -1 for no children,
                // leaves the main menu as it is.
                if(initSecondMenuData((short)topMenuId[0]) == 1){
                    status = status_secondMenu;
                    initSecondMenu();
                }
            }else if(idx == 2){
                if(initSecondMenuData((short)topMenuId[1]) == 1){
                    status = status_secondMenu;
                    initSecondMenu();
                }
            }else if(idx == 3){
                if(initSecondMenuData((short)topMenuId[2]) == 1){
                    status = status_secondMenu;
                    initSecondMenu();
                }
            }else if(idx == 4){
                if(initSecondMenuData((short)topMenuId[3]) == 1){
                    status = status_secondMenu;
                    initSecondMenu();
                }
            }else if(idx == 5){
                // Entry 5 hands control to the login page; the guide's own status is not changed.
                PageMain.setStatus(PageMain.STATUS_LOGIN);
                Login.init();
            }else if(idx == 6){
                // The group is destroyed before 0 is returned, and `run` then calls `destroy` as
                // well.
                CommandList.destroy(cList, true);
                return 0;
            }
        }
        return -1;
    }
    
    public static void drawMainMenu(){
        UtilAPI.drawBox(1, (SCREEN_W-BOX_W)/2, (SCREEN_H-BOX_H)/2, BOX_W, BOX_H);
        CommandList.draw("maimenu", true, true);

    }

//////////////////////////////--二级目录菜单--//////////////////////////////
    /**
     * @param firstCont 上级内容id
     * @return 内容类别
     */
    public static int initSecondMenuData(short firstCont){
        // Collects the children of `firstCont`. Only when there is at least one child does it make
        // `firstCont` the current node and the children the current list, and then it returns the
        // first child's text type. For example, children {31,32} with types {2,1} return 2. With
        // no children it returns -1 and changes nothing.
        short[] s = getNextContIds(firstCont);
        if(s!=null && s.length > 0){
        int idx = getIdx(s[0]);
        Freshman.firstContId = firstCont;
        Freshman.secondContId = s;
        return contTextType[idx];
        }
        return -1;
    }
    /**
     * Builds the list page: a return button plus one 30 px item per child in `secondContId`. Items
     * carry only heights, and `drawSecondMenu` draws their labels from `content`.
     */
    public static void initSecondMenu(){
        String cList = "secondmenu";
        String[] s = {"secondmenu_return"};
        // The list area is 15 px narrower and shorter than the second UI, with room left below it
        // for the return button.
        BOX_W = UtilAPI.ComSecondUI_W-15;
        BOX_H = UtilAPI.ComSecondUI_CONTENT_H-15-BH;
        CommandList.destroy(cList, true);
        Command.newCmd(s[0], 8, 2547, 2547, "", BW);
        if(0==CommandList.newCmdGroup(cList)){
            // The return button is placed 5 px inside the lower-right corner of the second-UI
            // frame.
            CommandList.addGroupCmd(cList, s[0], UtilAPI.ComSecondUI_X+UtilAPI.ComSecondUI_W-5-BW, UtilAPI.ComSecondUI_Y+UtilAPI.ComSecondUI_H-5-BH);
        }

        ItemList.destroy(cList);
        short[] rect = {(short)(UtilAPI.ComSecondUI_X+5), (short)(UtilAPI.ComSecondUI_CONTENT_Y+5), (short)BOX_W, (short)BOX_H};
        if(0==ItemList.newItemList(cList, rect)&&null!=secondContId){
            for (int i = 0; i < secondContId.length; i++) {
                ItemList.addItem(cList, 30);
            }
        }
        // Focus starts on the list: 0 means the list has focus and 1 means the return button has
        // it.
        second_mainidx = 0;
    }
    
    /**
     * Returns 0 only when the return button is activated, and -1 otherwise. Focus moves between
     * the list and the button, and activating a list item opens, redirects or rejects the chosen
     * child depending on its text type.
     */
    public static int runSecondMenu(){
        String cList = "secondmenu";
        boolean isSelectCmd = false;
        
        // The normal input handling below runs only when `runButtonSelect` returns 0, and a result
        // of 2 is treated as activation of whatever has focus.
        int result = UtilAPI.runButtonSelect();
        if(result==0){

            // Key code 1 while the button has focus moves focus back to the list.
            if( second_mainidx==1 && CommandList.getSelectIdx(cList) == 0
                    && BaseInput.isSingleKeyPressed(1)){
                second_mainidx = 0;
                BaseInput.clearState();
            }
            
            // Key code 262144 jumps focus to the return button and uses up this frame.
            if(BaseInput.isSingleKeyPressed(262144)){
                second_mainidx = 1;
                UtilAPI.initButtonSelect();
                BaseInput.clearState();
                return -1;
            }
            
            // The command list runs in mode 3 when it has focus and in mode 2 otherwise, the same
            // 3/2 rule used for the item list below.
            String r = CommandList.run(cList, second_mainidx==1?3:2);

            // A result ending in "2" activates the button and one ending in "1" moves focus onto
            // it.
            if(r.endsWith("2")){
                isSelectCmd = true;
                BaseInput.clearState();
            }else if(r.endsWith("1")){
                second_mainidx = 1;
                return -1;
            }
            
            // An empty list cannot hold focus, so focus goes straight to the button.
            if(ItemList.getItemNum(cList)<=0&&second_mainidx==0){
                second_mainidx = 1;
            }else{
                int itemResult = ItemList.runItemList(cList, second_mainidx==0?3:2);
                // A result equal to the item count means the list was left past its last item, so
                // focus moves down to the button. A result of -100 or lower puts focus back on the
                // list, and 10000 or higher activates the selected item.
                if(itemResult == ItemList.getItemNum(cList)&&second_mainidx==0){
                    second_mainidx = 1;
                    BaseInput.clearState();
                }else if(itemResult <= -100){
                    second_mainidx = 0;
                }else if(itemResult >= 10000){
                    second_mainidx = 0;
                    isSelectCmd = true;
                }
            }
        }
        
        if(result == 2 || isSelectCmd){

            // Opening a child makes it the current node. If the child has no children,
            // `initSecondMenuData` returns -1 and nothing happens.
            if(second_mainidx == 0){
                int idx = ItemList.getSelectIdx(cList);
                int type = initSecondMenuData(secondContId[idx]);
                // The parent of the child just opened is the list being shown. For example, with
                // list 30 = {31,32}, picking 32 sets `firstContId` to 32, and reloading `lastCont`
                // of 32 (30) restores {31,32}.
                if(type == 4){      //功能暂未开放
                    UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(68,"di_提示未开放",null));
                    initSecondMenuData(lastCont[getIdx(firstContId)]);
                }else if(type == 1){    //二级菜单
                    // Type 1 rebuilds the second-level list for the new children while status
                    // stays status_secondMenu.
                    initSecondMenu();
                }else if(type == 2){    //插图
                    // `initIllu` uses the first child of the chosen node, `secondContId[0]`, as
                    // the page text.
                    initIllu();
                    status = status_htext;
                }else if(type == 3){    //游戏截图
                    // Screenshots are shown only as a big tip, and the list is restored to the
                    // parent level the same way as for type 4.
                    UtilAPI.setIsTip(true);
                    UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(2114, "di_精彩截图", null),1);
                    initSecondMenuData(lastCont[getIdx(firstContId)]);
                }
            }else if(second_mainidx == 1){
                //返回
                return 0;
            }
        }    
        return -1;
    }
    
    public static void drawSecondMenu(){
        // Nodes listed in `topMenuId` get a fixed title image picked by the position `isContains`
        // returns; any other node uses its own `content` as the title.
        int idx = BaseMath.isContains(firstContId, topMenuId);
        short[] res = {3064,3062,3063,3065};
        if(idx >=0){
            UIHandler.drawComSecondUI(res[idx]);
        }else{
            UIHandler.drawComSecondUI(content[getIdx(firstContId)]);
        }
        String cList = "secondmenu";
        
        CommandList.draw(cList, second_mainidx==1, true);
        // Slots 0 to 3 of the list's position info are used as its rectangle, 4 as the scroll
        // offset and 5 as the total content height.
        int x = ItemList.getPosInfo(cList)[0], y = ItemList.getPosInfo(cList)[1], w = ItemList.getPosInfo(cList)[2], h = ItemList.getPosInfo(cList)[3];
        int iw = 0;
        int ih = 0;
        // An empty list shows a framed "list empty" message instead of items.
        if(ItemList.getItemNum(cList)<=0){
            UtilAPI.drawBox(5, x, y, w, h);
            UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), x+5, y+10, 8321219, 0, 0);
        }else{
            ItemList.drawScroll(cList, x+w, y, h);
            // Row height is the total height divided by the item count, less a 3 px gap: for
            // example, 4 items with a total of 132 give 33-3 = 30.
            ih = ItemList.getPosInfo(cList)[5]/ItemList.getItemNum(cList)-3;
            
            int yOffset = ItemList.getPosInfo(cList)[4];
            int[] clip = BasePaint.getClip();
            // Clipping starts 3 px above the list so the selection frame is not cut off, and the
            // old clip is restored after the loop.
            BasePaint.setClip(x, y-3, w, h);
            for(int i=0;i<ItemList.getItemNum(cList);i++){
                int itemPos = ItemList.getItemPos(cList, i);
                // Only rows that overlap the visible window, after the scroll offset, are drawn.
                if(itemPos + ih -yOffset > 0 && itemPos - yOffset <=h){
                    boolean isSelect = ItemList.getSelectIdx(cList)==i&&second_mainidx==0 ;
                    iw = w;
                    UtilAPI.drawBox(5, x, y+itemPos-yOffset, iw, ih);
                    int it = y-yOffset+itemPos;
                    idx = getIdx(secondContId[i]);
                    // Labels are centred in a fixed 30 px row, the height given to each item in
                    // `initSecondMenu`.
                    UtilAPI.drawStringInLine(content[idx], x+5, it+(30-FONT_H)/2, iw-10, 8321219);
                    if(isSelect){
                        iw+=4;
                        // The selected row gets an extra frame 2 px wider on each side and 3 px
                        // taller above and below.
                        UtilAPI.drawBox(3, x-2, y+itemPos-3-yOffset, iw, ih+6);
                    }
                }
            }
            BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
            UtilAPI.drawButton(x, y+h, 10, w, "", false);
        }
    }
//////////////////////////////--普通节点--//////////////////////////////
    public static void initIllu(){
        // The text page is 10 px narrower than the second UI and leaves room for the return
        // button.
        BOX_W = UtilAPI.ComSecondUI_W - 10;
        BOX_H = UtilAPI.ComSecondUI_CONTENT_H-15-BH;
        // The first scroll height is an estimate from wrapping the plain text plus one line;
        // `drawIllu` later replaces it with the height actually drawn.
        int len = UtilAPI.getStringInRectHeight(content[getIdx(secondContId[0])], BOX_W-20)+FONT_H;
        InfoPanel.destroy("illu");
        short[] r = {(short)(UtilAPI.ComSecondUI_X+5), (short)(UtilAPI.ComSecondUI_CONTENT_Y+5), (short)BOX_W, (short)(BOX_H-10)};
        InfoPanel.newInfoPanel("illu", r);
        InfoPanel.setSize("illu", BOX_W, len);
        CommandList.destroy("illu", true);
        Command.newCmd("illureturn", 8, 2547, 2547, "", BW);
        if(0==CommandList.newCmdList("illu", UtilAPI.ComSecondUI_X+BOX_W-BW, UtilAPI.ComSecondUI_Y+UtilAPI.ComSecondUI_H-5-BH, BW, BH)){
            CommandList.addCmd("illu", "illureturn");
        }
        initHyperText(content[getIdx(secondContId[0])]);
        // Focus starts on the return button.
        illu_maindix = 1;
    }
    
    public static int runIllu(){
        int ret = InfoPanel.run("illu", illu_maindix==0?3:2);
        // Focus moves to the button when the panel reports leaving it, or when the view height
        // (slot 3) is at least the content height (slot 7), so there is nothing to scroll.
        if(ret == 2 || InfoPanel.getPosInfo("illu")[3] >=InfoPanel.getPosInfo("illu")[7]){
            illu_maindix = 1;
            if(ret == 2)
            BaseInput.clearState();
        }
        // Key code 1 on the button gives focus back to the scrolling panel.
        if(BaseInput.isSingleKeyPressed(1)&&illu_maindix==1){
            illu_maindix = 0;
            BaseInput.clearState();
        }
        if(BaseInput.isSingleKeyPressed(262144)){
            UtilAPI.initButtonSelect();
            CommandList.setSelectIdx("illu", CommandList.getCmdNum("illu")-1);
            BaseInput.clearState();
        }
        // Activating the return command ends the page and returns 0.
        if(CommandList.run("illu", illu_maindix==1?3:2).endsWith("2")){
            return 0;
        }
        return -1;
    }
    
    public static void drawIllu(){
        UIHandler.drawComSecondUI(content[getIdx(firstContId)]);
        CommandList.draw("illu", illu_maindix==1, false);
        int x = UtilAPI.ComSecondUI_X+5, y = UtilAPI.ComSecondUI_CONTENT_Y+5;
        short yOffset = InfoPanel.getPosInfo("illu")[5];
        UtilAPI.drawBox(5, x, y, BOX_W, BOX_H);
        InfoPanel.drawScroll("illu", x+BOX_W-5, y+3, BOX_H-6);
        // The first line starts 25 px in and moves with the panel's scroll offset, while wrapped
        // lines restart at the box's left edge, 5 px in.
        int len = drawHyperText(x+25, y+5-yOffset, x+5, y+5,BOX_W-15,BOX_H-10);
        // The panel is resized whenever the drawn height differs from the stored one, so the
        // scroll range matches the real content.
        if(len!=InfoPanel.getPosInfo("illu")[7]){
            InfoPanel.setSize("illu", BOX_W, len);
        }
    }
//////////////////////////////--游戏截图--//////////////////////////////
    
    public static void initPicture(){
        // Lists every node of text type 3 as the pictures, starts at the list's current selection,
        // and calls `BaseRes.isResExist` on each numeric content id.
        secondContId = getContIdsByText(3);
        pictureidx = ItemList.getSelectIdx("secondmenu");
        for(int i=0;i<secondContId.length;i++){
            int idx = getIdx(secondContId[i]);
            if(BaseUtil.isDigital(content[idx])){
                BaseRes.isResExist(BaseUtil.intValue(content[idx]));
            }
        }
    }
    
    public static int runPicture(){
        // Key codes 262144 and 65536 and a touch on the lower-right button all return 0; the
        // button touch is tested before the full-screen touch, so it never counts as "next".
        if(BaseInput.isSingleKeyPressed(262144)){
            BaseInput.clearState();
            return 0;
        }
        if(BaseInput.isSingleKeyPressed(65536)){
            BaseInput.clearState();
            return 0;
        }
        if(BaseInput.isPointAction(1, SCREEN_W-10-BW, SCREEN_H-10-BH, BW, BH)){
            BaseInput.clearState();
            return 0;
        }
        if(BaseInput.isSingleKeyPressed(4)
                ||BaseInput.isSingleKeyPressed(1)){
            // Stepping back or forward wraps around: with 3 pictures, going back from 0 gives 2,
            // and going forward from 2 gives 0.
            if(pictureidx>0){
                pictureidx--;
            }else if(secondContId.length>0){
                pictureidx = secondContId.length-1;
            }
            BaseInput.clearState();
        }else if(BaseInput.isSingleKeyPressed(2)
                ||BaseInput.isSingleKeyPressed(8)
                ||BaseInput.isPointAction(1, 0, 0, SCREEN_W, SCREEN_H)){
            if(pictureidx < secondContId.length-1){
                pictureidx++;
            }else if(secondContId.length>0&&pictureidx == secondContId.length-1){
                pictureidx = 0;
            }
            BaseInput.clearState();
        }
        return -1;
    }
    
    public static void drawPictrue(){
        // With no pictures, only a centred message and the button are drawn.
        if(secondContId.length<=0){
            UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(2128, "di_没有游戏截图", null), (SCREEN_W-BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(2128, "di_没有游戏截图", null)))/2, SCREEN_H/2, 8321219, 0, 0);
        }else{
            int y = 0;
            int idx = getIdx(secondContId[pictureidx]);
        	// Content that is not a number, or a number with no resource behind it, shows one of
        	// two notices in place of the image.
        	if(!BaseUtil.isDigital(content[idx])){
        		BasePaint.setColor(0xe7ff6a);
        		String s = SentenceExtraction.getSentenceByTitle(1880, "di_UtilAPi_附加1", null);
        		BasePaint.drawString(s, (SCREEN_W-BasePaint.getStringWidth(s))/2, SCREEN_H/2, 0);
        		y = SCREEN_H/2+FONT_H;
        	}else{
        		int res = BaseUtil.intValue(content[idx]);
        		if(BaseRes.isResExist(res)){
        			int h = BaseRes.getResHeight(res, 0);
        			int w = BaseRes.getResWidth(res, 0);
                	BaseRes.drawPng(res, (SCREEN_W-w)/2, (SCREEN_H-h)/2, 0);
                	// The caption is placed 5 px below the image's bottom edge.
                	y = (SCREEN_H+h)/2+5;
        		}else{
        			BasePaint.setColor(0xe7ff6a);
            		String s = SentenceExtraction.getSentenceByTitle(1879, "di_UtilAPi_附加", null);
            		BasePaint.drawString(s, (SCREEN_W-BasePaint.getStringWidth(s))/2, SCREEN_H/2, 0);
            		y = SCREEN_H/2+FONT_H;
        		}

            }
        	// The caption is the text of the picture's parent node.
        	short lastId = lastCont[idx];
            UtilAPI.drawStokeText(content[getIdx(lastId)], (SCREEN_W-BasePaint.getStringWidth(content[getIdx(lastId)]))/2, y, 8321219, 0, 0);
        }
        UtilAPI.drawButton(SCREEN_W-10-BW, SCREEN_H-10-BH, 8, BW, 2547, true);
    }
//////////////////////////////--内容公用方法--//////////////////////////////
    
    public static void initHyperText(String s){
        // '%' separates segments, so page text cannot contain a literal '%'.
        hypertext = ExtAPI.split(s, "%");
    }
    
    /**
     * (`x`, `y`) is where the first segment starts, and (`nx`, `ny`, `nw`, `nh`) is the box that
     * lines restart in and that images are clipped to. `tx` and `ty` form a cursor that moves
     * through the segments. The result is the height from `y` to the bottom of the last line.
     */
    public static int drawHyperText(int x, int y, int nx, int ny,int nw,int nh){
        int tx = x, ty = y;
        for(int i = 0;i<hypertext.length;i++){
        	// The colour is reset for every segment, so a 'c' colour lasts for one segment only.
        	BasePaint.setColor(8321219);
            //换图片
            if(hypertext[i].startsWith("p")){
            	int[] clip = BasePaint.getClip();
            	BasePaint.setClip(nx, ny, nw, nh);
                // An image always starts on a fresh line at the left edge.
                if(tx!=nx){
                	ty+=FONT_H+3;
                	tx = nx;
                }

        		// The rest of a 'p' segment is a resource id; the cursor then moves below the
        		// image, or below one line of notice text.
        		String s = hypertext[i].substring(1);
        		if(BaseUtil.isDigital(s)){
        			int res = BaseUtil.intValue(s);
            		if(BaseRes.isResExist(res)){
                    	BaseRes.drawPng(res, tx, ty, 0);
                    	ty += BaseRes.getResHeight(res, 0)+3;
            		}else{
            			BasePaint.drawString(SentenceExtraction.getSentenceByTitle(1879, "di_UtilAPi_附加", null), tx, ty, 0);
                		ty += FONT_H+3;
                	}
                	tx = nx;
        		}else{
        			BasePaint.drawString(SentenceExtraction.getSentenceByTitle(1880, "di_UtilAPi_附加1", null), tx, ty, 0);
            		ty += FONT_H+3;
            		tx = nx;
            	}
        		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
        	}else{
        		int[] ret;
        		String s = hypertext[i];
        		if(hypertext[i].startsWith("c")){  //换颜色
                    // The six characters after 'c' are parsed by `int16Value` as the colour, and
                    // the text after them is drawn; a 'c' segment shorter than 7 characters cannot
                    // be parsed this way.
                    String color = hypertext[i].substring(1,7);
                    s= hypertext[i].substring(7);
                    BasePaint.setColor(BaseUtil.int16Value(color));
                }else if(hypertext[i].startsWith("n")){
                	//换行
                    if(tx==nx){
                        tx+=20;
                    }else{
                        ty+=FONT_H;
                        tx=nx+20;
                    }
                    //换行加间隔
                    ty+=3;
                    s= hypertext[i].substring(1);
                }
                // `ret` is used as the x where drawing stopped (0) and the y below the last line
                // drawn (1).
                ret = BasePaint.drawStrRect(s, tx, ty, nx, ny,nw,nh, 0);
                // If the space left on the line is narrower than a sample string, the next segment
                // starts on a new line; otherwise it continues on the same line as the last one
                // drawn.
                if(ret[0]+BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(2043, "di_标题无", null))>x+nw){
                	tx = nx;
                	ty = ret[1];
                }else{
                	tx = ret[0];
                    ty = ret[1]-FONT_H;
                }
        	}
        }
        
        // Adding one line height covers the last line, so the result is the full content height.
        return ty+FONT_H-y;
    }
//////////////////////////////--工具方法--//////////////////////////////

    public static short[] getNextContIds(short lastId){
        // Uses two passes over the table, one to count and one to fill, and keeps table order. It
        // returns null if no table is loaded and an empty array if the node has no children.
        short[] ids = null;
        if(contID!=null){
            int idx = 0;
            for(int i=0;i<contID.length;i++){
                if(lastCont[i]==lastId){
                    idx ++;
                }
            }
            ids = new short[idx];
            if(idx > 0){
                idx = 0;
                for(int i=0;i<contID.length;i++){
                    if(lastCont[i]==lastId){
                        ids[idx] = contID[i];
                        idx ++;
                    }
                }
            }
        }
        return ids;
    }
    
    public static short[] getContIdsByText(int type){
        // Uses the same two-pass count and fill as `getNextContIds`, but matches on text type
        // instead of parent id.
        short[] ids = null;
        if(contID!=null){
            int idx = 0;
            for(int i=0;i<contID.length;i++){
                if(contTextType[i]==type){
                    idx ++;
                }
            }
            ids = new short[idx];
            if(idx > 0){
                idx = 0;
                for(int i=0;i<contID.length;i++){
                    if(contTextType[i]==type){
                        ids[idx] = contID[i];
                        idx ++;
                    }
                }
            }
        }
        return ids;
    }
    
    public static int getIdx(short contId){
        // Linear search that returns the first table index with this id, or -1 when the id is
        // absent or no table is loaded.
        int idx = -1;
        if(contID!=null){
            for (int i = 0; i < contID.length; i++) {
                if(contID[i]==contId){
                    return i;
                }
            }
        }
        return idx;
    }
    
    
/////////////////////////////--资源--///////////////////////////////
	static String resHttpUrl;
    /**
     * Returns false and logs the previous address when no node has `contType` 0; the previous
     * address is kept.
     */
    public static boolean setResUrl(){
    	if(contID!=null){
    		for(int i=0;i<contID.length;i++){
        		if(contType[i]==0){
        			resHttpUrl = content[i];
        			BaseUtil.println("设置新手资源地址："+resHttpUrl);
        			return true;
        		}
        	}
    	}
    	BaseUtil.println("设置新手资源地址失败"+resHttpUrl);
    	return false;
    }

/////////////////////////////--脚本--///////////////////////////////
    

    public static void openScript(){
        // The stream name is a handle that ties the open, read and close calls together.
        String mOpenScript_stream = "scriptFreshman";
        BaseIO.openDis("/script/scriptFreshman.sc",mOpenScript_stream);
        loadFreshman(mOpenScript_stream);
        BaseIO.closeDis(mOpenScript_stream);
    }
        
    public static void loadFreshman(String mOpenScript_stream){
        // File layout: a short count, then for each record a short id, a byte type, a short parent
        // id, a byte text type, a UTF string and one more short that is read and skipped.
        short i2 = BaseIO.readShort(mOpenScript_stream);
        contID = new short[i2];
        contType = new byte[i2];
        lastCont = new short[i2];
        contTextType = new byte[i2];
        content = new String[i2];
        for (int i = 0; i < i2; i++) {
            contID[i] = BaseIO.readShort(mOpenScript_stream);
            contType[i] = BaseIO.readByte(mOpenScript_stream);
            lastCont[i] = (short)(BaseIO.readShort(mOpenScript_stream));
            contTextType[i] = BaseIO.readByte(mOpenScript_stream);
            content[i] = BaseIO.readUTF(mOpenScript_stream);
            // This trailing short has to be read so that the next record starts in the right
            // place.
            BaseIO.readShort(mOpenScript_stream);
        }
    }
}
