package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.PageMain;
import valneRen.data.Fief;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.gameHD.GeneralManager;

public class World {

    static String[] menuListNames;
    static boolean isShowPopMenu;

    static String[][] menuNames;

    static int menuFocus;
    public static int status;
    static byte[] menuFoucIdxs;
    static short[][] menuPoss;
    static byte[][] menus;
    static byte[][] isHaveChilds;

    static short menuItemH;
    static short menuItemW;
    static int leftRightSoftSelectStatus;

    static int menuX;
    static int menuY;
    static int menuW;
    static int menuH;
    static String[] collectCityNames;
    static long[] collectCityId;
    static byte[] collectCityScale;
    static short[] collectCityCoorXs;
    static short[] collectCityCoorYs;

    static void runRoleMenu(){
        // Index 3 opens the depot without changing the page status, unlike the other role entries.
        byte menuIdx = menuFoucIdxs[menuFocus];
        if ((menuIdx == 0) || (menuIdx == 1) || (menuIdx == 3)){
            if (menuIdx == 3){
                valneRen.gameHD.DepotManage.init();
            }else{
                PageMain.setTempStatus(PageMain.getStatus());
                PageMain.setStatus(75);
                valneRen.gameHD.RoleManager.setInitIdx(0);
                valneRen.gameHD.RoleManager.init();
                if (menuIdx != 0){
                    // Entry 1 opens panel 2 and entry 2 would open panel 3, but only entry 1
                    // reaches this line, so panel 3 is never chosen here.
                    RoleManager.setMainMenuPanel(menuIdx == 1 ? 2 : 3);
                }
            }
	    }else if((menuIdx == 2)){
            PageMain.setTempStatus(PageMain.getStatus());
            PageMain.setStatus(76);
            valneRen.gameHD.DepotManage.init();
            valneRen.gameHD.DepotManage.setInEquip();
        }else if(menuIdx == 4){
            PageMain.setTempStatus(PageMain.getStatus());
            PageMain.setStatus(24);
            MessageManage.init();
            MessageManage.setSelectTab(2);
        }
    }

    static void initAffairsMenu(){
        menuFocus = 4;
        menuFoucIdxs[4] = 0;
        // Each submenu opens three pixels to the right of the root menu, offset down by its parent
        // row in the root menu times menuItemH; the height is one row per entry.
        menuPoss[4] = new short[] {(short) (menuPoss[0][0]+menuPoss[0][2]+3),(short)(menuPoss[0][1]+3*menuItemH),
                menuItemW,(short)(menuItemH*menuNames[4].length)};
        initMenuList(4);

        // only the last two entries open a submenu
        int len = menuNames[menuFocus].length;
        isHaveChilds[menuFocus] = new byte[len];
        for (int i = 0; i < len; i++) {
            if (i >= len-2){
                isHaveChilds[menuFocus][i] = 1;
            }
        }

        // menus[n] records the chain of menu ids from the root to this menu, used to know which
        // lists are open.
        menus[4] = new byte[] {0,4};
        BaseInput.clearState();
    }

    static void runAffairsMenu() {
        byte menuIdx = menuFoucIdxs[menuFocus];
        if (menuIdx == 0) {
            initCityMenu();
        }
        else if (menuIdx == 1) {
            initFiefMenu();
        }
        else if (menuIdx == 2){
            PageMain.setTempStatus(PageMain.getStatus());
            PageMain.setStatus(40);
            FiefManager.initTech();
        }
        else if(menuIdx == 3){
            PageMain.setTempStatus(PageMain.getStatus());
            PageMain.setStatus(36);
            Expedition.initSource();
        }
    }

    static void initFiefMenu() {
        long[] fiefids = Fief.getIds();
        String[] fiefNames = Fief.getNames();
        int fiefCount = 0;
        for (int i = 0; i < fiefNames.length; i++) {
            if(fiefids[i] >= 0)
                fiefCount ++;
        }
        menuNames[5] = new String[fiefCount];
        int fiefIndex = 0;
        // The copy loop runs over the first fiefCount ids of the full list, not the whole list, so
        // a negative id among them leaves later valid fiefs out and the tail of menuNames[5] null.
        for (int i = 0; i < fiefCount; i++) {
            if(fiefids[i] >= 0)
                menuNames[5][fiefIndex++] = fiefNames[i];
        }

        menuFocus = 5;
        menuFoucIdxs[5] = 0;
        // long lists are shifted upwards so they stay on screen
        int y = menuPoss[4][1] + menuItemH;
        if(fiefCount > 4){
            y -= (menuNames[5].length-4) * menuItemH;
        }
        menuPoss[5] = new short[] {(short) (menuPoss[4][0]+menuPoss[4][2]+3),
                (short)y,menuItemW,(short)(menuItemH*menuNames[5].length)};
        initMenuList(5);

        isHaveChilds[menuFocus] = new byte[menuNames[menuFocus].length];
        for (int i = 0; i < isHaveChilds[menuFocus].length; i++) {
            isHaveChilds[menuFocus][i] = 1;
        }

        // Fief menu is a third level: root, affairs, fiefs.
        menus[5] = new byte[] {0,4,5};
        BaseInput.clearState();

    }

    static void runFiefMenu() {
        enterFief(1, Fief.getId(menuFoucIdxs[menuFocus]));

        // Clearing menuFocus to -1 closes every open popup menu after entering the fief.
        leftRightSoftSelectStatus = -1;
        menuFocus = -1;
    }

    static void initCityMenu() {
        // City ids with a negative value are skipped; at most eight valid cities are listed, and
        // the loop only walks the first cityCount ids, so a negative id inside that range leaves a
        // trailing null name.
        long []worldId = valneRen.data.City.getIds();
        int cityCount = 0;
        for (int i = 0; i < worldId.length; i++) {
            if(worldId[i] >= 0)
                cityCount++;
        }

        if(cityCount > 8)
            cityCount = 8;

        menuNames[6] = new String[cityCount];
        int fiefIndex = 0;
        for (int i = 0; i < cityCount; i++) {
            if(worldId[i] >= 0){
                menuNames[6][fiefIndex++] = valneRen.data.City.getNames( worldId[i] );
            }
        }

        menuFocus = 6;
        menuFoucIdxs[6] = 0;
        short baseY = menuPoss[4][1];
        menuPoss[6] = new short[] {(short) (menuPoss[4][0]+menuPoss[4][2]+3),
                (short)baseY,menuItemW,(short)(menuItemH*menuNames[6].length)};
        // With more than five cities the list moves up one row per extra city, so eight cities at
        // row height 20 start 60 above the affairs menu.
        if(cityCount > 5){
            menuPoss[6][1] -= (menuNames[6].length-5) * menuItemH;
        }
        initMenuList(6);

        isHaveChilds[menuFocus] = new byte[menuNames[menuFocus].length];
        for (int i = 0; i < isHaveChilds[menuFocus].length; i++) {
            isHaveChilds[menuFocus][i] = 1;
        }

        menus[6] = new byte[] {0,4,6};
        BaseInput.clearState();
    }

    static void runCityMenu() {
        byte menuIdx = menuFoucIdxs[menuFocus];

        leftRightSoftSelectStatus = -1;
        menuFocus = -1;
        status = 0;
        PageMain.setTempStatus(PageMain.getStatus());
        // menuIdx is used as a direct index into City.getIds(), which matches the menu row only
        // when the listed cities are the leading valid ids; 0 means details are loaded and the
        // city page opens, 1 means a request is sent first.
        int i = valneRen.data.City.isDetailLoaded(valneRen.data.City.getIds()[menuIdx]);
        if(i == 0){
            CityManager.setCurCity(valneRen.data.City.getIds()[menuIdx]);
            CityManager.init();
            PageMain.setStatus(10);
        }
        else if(i == 1){
            // city details are not loaded yet: request them from the server
            CityManager.setReqCityInfoType(0);
            CityManager.reqCityInfo(0, valneRen.data.City.getIds()[menuIdx], null);
            String str = SentenceExtraction.getSentenceByTitle(188, "di_联网城池数据", (String[][]) null);
            UtilAPI.initComConnectTip(str);
        }
    }

    static void initMilitaryMenu() {
        menuFocus = 3;
        menuFoucIdxs[3] = 0;
        menuPoss[3] = new short[] {(short) (menuPoss[0][0]+menuPoss[0][2]+3),(short)(menuPoss[0][1]+2*menuItemH),
                menuItemW,(short)(menuItemH*menuNames[3].length)};
        initMenuList(3);

        isHaveChilds[menuFocus] = new byte[menuNames[menuFocus].length];
        for (int i = 0; i < isHaveChilds[menuFocus].length; i++) {
            isHaveChilds[menuFocus][i] = 1;
        }

        menus[3] = new byte[] {0,3};
        BaseInput.clearState();
    }

    static void runMilitaryMenu() {
        byte menuIdx = menuFoucIdxs[menuFocus];
        if ((menuIdx == 0) || (menuIdx == 1) || (menuIdx == 2) || (menuIdx == 3)){
            FiefManager.init();
            // All four entries work on the first fief in the list.
            FiefManager.setCurFiefId( Fief.getId(0) );
            if (menuIdx == 0) {
                GeneralManager.init();
            }
            else {
                PageMain.setTempStatus(PageMain.getStatus());
                PageMain.setStatus(12);
                if (menuIdx == 1) {
                    FiefManager.changeTabIdx(3);
                } else if (menuIdx == 2) {
                    FiefManager.changeTabIdx(4);
                } else if (menuIdx == 3) {
                    FiefManager.changeTabIdx(5);
                }
            }
        }
        else if (menuIdx == 4) {
            PageMain.setTempStatus(PageMain.getStatus());
            PageMain.setStatus(32);
            ArmyActionManage.init();
            menuFocus = -1;
        }
        else if(menuIdx == 5){
            PageMain.setTempStatus(PageMain.getStatus());
            PageMain.setStatus(24);
            MessageManage.init();
            MessageManage.setSelectTab(1);
        }
    }

    static void initMarketMenu(){

        // The menu is widened to fit the world-map title plus six pixels when that text is wider
        // than the default item width.
        int width = BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(1948, "di_标题世界地图", (String[][]) null));

        menuFocus = 7;
        menuFoucIdxs[7] = 0;
        menuPoss[7] = new short[] {(short) (menuPoss[0][0]+menuPoss[0][2]+3),(short)(menuPoss[0][1]+4*menuItemH),
                (short)((menuItemW < width)?(width+6):menuItemW),(short)(menuItemH*menuNames[7].length)};
        initMenuList(7);

        isHaveChilds[menuFocus] = new byte[menuNames[menuFocus].length];
        for (int i = 0; i < isHaveChilds[menuFocus].length; i++) {
            isHaveChilds[menuFocus][i] = 1;
        }

        menus[7] = new byte[] {0,7};
        BaseInput.clearState();
    }

    static void runMarketMenu(){
        byte menuIdx = menuFoucIdxs[menuFocus];
        if ((menuIdx == 0) || (menuIdx == 1)){
            PageMain.setTempStatus( PageMain.getStatus() );
            PageMain.setStatus(26);

            Market.init();
            Market.setMainMenuPanel(menuIdx);
        }
    }

    static void initBattleMenu(){
        int width = BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(2001, "di_标题战场菜单", (String[][]) null));

        menuFocus = 8;
        menuFoucIdxs[8] = 0;
        menuPoss[8] = new short[] {(short) (menuPoss[0][0]+menuPoss[0][2]+3),(short)(menuPoss[0][1]+5*menuItemH),
                (short)((menuItemW < width)?(width+6):menuItemW),(short)(menuItemH*menuNames[8].length)};
        initMenuList(8);

        isHaveChilds[menuFocus] = new byte[menuNames[menuFocus].length];
        for (int i = 0; i < isHaveChilds[menuFocus].length; i++) {
            isHaveChilds[menuFocus][i] = 1;
        }

        menus[8] = new byte[] {0,8};
        BaseInput.clearState();
    }

    static void runBattleMenu(){
        byte menuIdx = menuFoucIdxs[menuFocus];
        if(menuIdx == 0){
            PageMain.setTempStatus( PageMain.getStatus() );
            PageMain.setStatus(60);

            BattleField.init(0, 0);
        }
		else if(menuIdx == 1){
            PageMain.setTempStatus( PageMain.getStatus() );
            PageMain.setStatus(60);

            BattleField.init(1, 0);
        }
		else if(menuIdx == 2){
            PageMain.setTempStatus( PageMain.getStatus() );
            PageMain.setStatus(60);

            BattleField.init(2, 0);
	    }
	}

    static void initFubenMenu(){
        menuFocus = 9;
        menuFoucIdxs[9] = 0;
        menuPoss[9] = new short[] {(short) (menuPoss[0][0]+menuPoss[0][2]+3),
                (short)(menuPoss[0][1]+6*menuItemH),
                menuItemW,(short)(menuItemH*menuNames[9].length)};
        initMenuList(9);

        isHaveChilds[menuFocus] = new byte[menuNames[menuFocus].length];
        for (int i = 0; i < isHaveChilds[menuFocus].length; i++) {
            isHaveChilds[menuFocus][i] = 1;
        }

        menus[9] = new byte[] {0,9};
        BaseInput.clearState();
    }

    static void runFubenMenu(){
    }

    static void initCountryMenu() {
        menuFocus = 10;
        menuFoucIdxs[10] = 0;
        menuPoss[10] = new short[] {(short) (menuPoss[0][0]+menuPoss[0][2]+3),
                (short)(menuPoss[0][1]+6*menuItemH),
                menuItemW,(short)(menuItemH*menuNames[10].length)};
        initMenuList(10);

        isHaveChilds[menuFocus] = new byte[menuNames[menuFocus].length];
        for (int i = 0; i < isHaveChilds[menuFocus].length; i++) {
            isHaveChilds[menuFocus][i] = 1;
        }

        menus[10] = new byte[] {0,10};
        BaseInput.clearState();
    }

    static void runCountryMenu(){
        byte menuIdx = menuFoucIdxs[menuFocus];

        // Entry 4 does nothing; entries after the first map to country tab menuIdx+1, so tab 1 is
        // never chosen from here.
        if (menuIdx != 4) {
            PageMain.setTempStatus(PageMain.getStatus());
            PageMain.setStatus(8);

            CountryManager.init();
            if (menuIdx != 0){
                CountryManager.setMainMenuIdx(menuIdx+1);
            }
        }
    }

    static void initSocialMenu(){
        menuFocus = 11;
        menuFoucIdxs[11] = 0;
        menuPoss[11] = new short[] {(short) (menuPoss[0][0]+menuPoss[0][2]+3),
                (short)(menuPoss[0][1]+5*menuItemH),
                menuItemW,(short)(menuItemH*menuNames[11].length)};
        initMenuList(11);

        isHaveChilds[menuFocus] = new byte[menuNames[menuFocus].length];
        for (int i = 0; i < isHaveChilds[menuFocus].length; i++) {
            isHaveChilds[menuFocus][i] = 1;
        }

        menus[11] = new byte[] {0,11};
        BaseInput.clearState();
    }

    static int runSocialmenu(){
        byte menuIdx = menuFoucIdxs[menuFocus];

        // Entry 4 opens chat instead of the friend page and returns -1 so the caller can tell no
        // page switch happened.
        if (menuIdx == 4) {
            Chat.initCommonShow1(0);
            menuFocus = -1;
            BaseInput.clearState();
            return -1;
        }
        // every entry after the first skips one friend tab
        int temp = menuIdx;
        if (menuIdx != 0){
            ++temp;
        }
        PageMain.setTempStatus(PageMain.getStatus());
        PageMain.setStatus(20);
        FriendManage.init();
        FriendManage.setLableIdx(temp);
        return 0;
    }

    static void initTaskMenu(){
        menuFocus = 12;
        menuFoucIdxs[12] = 0;
        menuPoss[12] = new short[] {(short) (menuPoss[0][0]+menuPoss[0][2]+3),
                (short)(menuPoss[0][1]+6*menuItemH),
                menuItemW,(short)(menuItemH*menuNames[12].length)};
        initMenuList(12);

        isHaveChilds[menuFocus] = new byte[menuNames[menuFocus].length];
        for (int i = 0; i < isHaveChilds[menuFocus].length; i++) {
            isHaveChilds[menuFocus][i] = 1;
        }

        menus[12] = new byte[] {0,12};
        BaseInput.clearState();
    }

    static void runTaskmenu() {
        byte menuIdx = menuFoucIdxs[menuFocus];

        PageMain.setTempStatus( PageMain.getStatus() );
        PageMain.setStatus(22);
        TaskManage.init();
        TaskManage.setMainMenuIdx(menuIdx);
    }

    static void initSystemMenu() {
        // menuWorld is the root row the system menu hangs from; on platform 4 the menu gets its
        // own six entries and opens two rows lower.
        int menuWorld = 2;
        if( BaseExt.getCurPatForm() == 4 ) {
            menuNames[13] = new String[]{
                    SentenceExtraction.getSentenceByTitle(1948, "di_标题世界地图", (String[][]) null),
                    SentenceExtraction.getSentenceByTitle(1954, "di_标题游戏排行", (String[][]) null),
                    SentenceExtraction.getSentenceByTitle(1947, "di_标题游戏设置", (String[][]) null),
                    SentenceExtraction.getSentenceByTitle(1950, "di_标题客户服务", (String[][]) null),
                    SentenceExtraction.getSentenceByTitle(1951, "di_标题MM帮助", (String[][]) null),
                    SentenceExtraction.getSentenceByTitle(1952, "di_标题角色管理", (String[][]) null),
            };
            menuWorld = 4;
        }

        int width = BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(1948, "di_标题世界地图", (String[][]) null));

        menuFocus = 13;
        menuFoucIdxs[13] = 0;
        menuPoss[13] = new short[] {(short) (menuPoss[0][0]+menuPoss[0][2]+3),(short)(menuPoss[0][1]+menuWorld*menuItemH),
                (short)((menuItemW < width)?(width+6):menuItemW),(short)(menuItemH*menuNames[13].length)};
        // The system menu opens one further row down than its parent row.
        menuPoss[13][1] += menuItemH;
        initMenuList(13);
        isHaveChilds[menuFocus] = new byte[menuNames[menuFocus].length];
        for (int i = 0; i < isHaveChilds[menuFocus].length; i++) {
            isHaveChilds[menuFocus][i] = 1;
        }
        menus[13] = new byte[] {0,13};
        BaseInput.clearState();
    }

    static int runSystemMenu() {
        byte menuIdx = menuFoucIdxs[menuFocus];
        // Every branch returns -2.
        int retFlag = -2;

        if (menuIdx == 0) {
            menuFocus = -1;
            status = 0;
            // The world page is rebuilt only when not already shown; all images and resources are
            // released first so the reload starts empty.
            if ( PageMain.getStatus() != 6) {
                BaseRes.clearAllImg();
                BaseRes.clearRes();
                PageMain.setStatus(6);
                init();
            }
        }else if(menuIdx == 1){
            PageMain.setTempStatus(PageMain.getStatus());
            PageMain.setStatus(34);
            TopListView.init();
            menuFocus = -1;
            status = 0;
        }else if (menuIdx == 2) {
            isShowPopMenu = true;
            Login.initGameSet();
            World.initPopMenu(23);

            menuFocus = -1;
            BaseInput.clearState();

        }
        else if (menuIdx == 3){
            PageMain.setTempStatus(PageMain.getStatus());
            PageMain.setStatus(24);
            MessageManage.init();
            MessageManage.setSelectTab(2);
            MessageManage.setTabMailIdx(2);
            MessageManage.setSendMailName(SentenceExtraction.getSentenceByTitle(1664, "di_客服", (String[][]) null));
        }
        else if(menuIdx == 4){
            PageMain.setTempStatus(PageMain.getStatus());
            PageMain.setStatus(62);
            MMhelp.init();
            menuFocus = -1;
            status = 0;
        }
        else if(menuIdx == 5){
            PageMain.setTempStatus(PageMain.getStatus());
            PageMain.setStatus(-3);
            PersonShiftServer.init();
        }
        else if(menuIdx == 6){
            PageMain.setTempStatus(PageMain.getStatus());
            PageMain.setStatus(62);
            MMhelp.initUpdate();
            menuFocus = -1;
            status = 0;
        }
        else if(menuIdx == 7) {
            World.initMenuTip(2);
        }

        return retFlag;
    }

    static void initMenuList(int menuIdx){
        // Any list with the same name is destroyed first so reopening a menu does not keep old
        // commands.
        CommandList.destroy(menuListNames[menuIdx], true);
        CommandList.newCmdList(menuListNames[menuIdx], menuPoss[menuIdx][0], menuPoss[menuIdx][1], menuPoss[menuIdx][2], menuPoss[menuIdx][3]);
        for (int i = 0; i < menuNames[menuIdx].length; i++) {
            // long labels are cut to three characters plus an ellipsis
            String name2 = menuNames[menuIdx][i];
            // Labels longer than four characters become three characters plus "...", e.g. "ABCDE"
            // shows as "ABC...". The full name stays the command key so it stays unique.
            if (name2.length() > 4) {
                name2 = name2.substring(0, 3) + "...";
            }
            Command.newCmd(menuNames[menuIdx][i], 17, -1, -1, name2, menuPoss[menuIdx][2]);
            CommandList.addCmd(menuListNames[menuIdx], menuNames[menuIdx][i]);
        }
    }

    /**
     * Only names and coordinates are replaced; ids and scales keep their previous arrays.
     */
    public static void setCollectCitys(String[] cityname, short[] Coor_x, short[] Coor_y) {
        collectCityNames = cityname;
        collectCityCoorXs = Coor_x;
        collectCityCoorYs = Coor_y;
    }

    /**
     * The arrays are stored as given, so they are expected to be parallel with one entry per
     * collected city.
     */
    public static void setCollectCitys(long[] id , String[] cityname, byte[] scales, short[] Coor_x, short[] Coor_y) {
        collectCityNames = cityname;
        collectCityCoorXs = Coor_x;
        collectCityCoorYs = Coor_y;
        collectCityId = id;
        collectCityScale = scales;
    }


    public static void initPointSetMenu() {
        // Status 3 marks the point set view inside the world page.
        status = 3;

        // The point set panel sits inside the main background with a five pixel margin on each
        // side, below the label row.
        menuW = UIHandler.NewSUIMainBakPos[2] - 10;
        menuH = UIHandler.NewSUIMainBakPos[5] - UIHandler.LableH - 10;
        menuX = UIHandler.NewSUIMainBakPos[0] + 5;
        menuY = UIHandler.NewSUIMainBakPos[4] + UIHandler.LableH + 5;

        initPanelInfo();
    }


}
