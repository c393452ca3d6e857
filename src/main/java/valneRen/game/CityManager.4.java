package valneRen.game;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseRes;

import valneRen.PageMain;
import valneRen.data.Country;
import valneRen.data.Fief;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;

public class CityManager {
    static int BH = UtilAPI.getButtonHeight(8);
    static int BW = (2 * GAP_X) + 40;

    static long cityId;
    static int status;
    static int STATUS_MAINMENU = 0;
    static int infoStatus;
    static int INFOSTATUS_APPLY = 0;
    static int INFOSTATUS_KINGINFO = 2;
    static int INFOSTATUS_INTOFIEF = 8;
    static int INFOSTATUS_FIEFCHECK = 9;
    static int INFOSTATUS_FIX = 10;
    static int INFOSTATUS_ANNOUNCE = 14;
    static int INFOSTATUS_SWITCHOWNFIEF = 15;
    private static int INFOSTATUS_TOTEM = 16;

    static String announce;
    static String CityFief_cityname;
    static String CityFief_country;
    static long[] CityFief_fiefid = new long[0];
    static String[] CityFief_fiefname;
    static String[] CityFief_king;
    static byte[] CityFief_kingNpc;
    static byte[] CityFief_fieflevel;
    static byte[] CityFief_fiefstatus;


    /**
     * Dispatches the city info sub-page by infoStatus; returns 0 to close it and -1 to stay.
     */
    static int runInfo() {
        if (infoStatus == INFOSTATUS_APPLY)
            return runApplyFief();
        if (infoStatus == INFOSTATUS_KINGINFO)
            return FriendManage.runKing();
        else if (infoStatus == INFOSTATUS_INTOFIEF) {
            int i = FiefManager.runComListChoose();
            if (i == 0)
                return 0;
            if (i == 1) {
                // Enters the fief directly only when the chosen fief id is one the player owns;
                // otherwise it opens the read-only fief check page for it.
                long[] temps = Fief.getIds();
                boolean isIntoFief = false;
                int index = FiefManager.ItemListIDx;
                for (int j = 0; j < temps.length; j++) {
                    if (temps[j] == FiefManager.Fief_IDs[index]) {
                        isIntoFief = true;
                    }
                }
                if (isIntoFief) {
                    // Temp status is set before switching to status 12 so the fief page can return
                    // to the current page.
                    PageMain.setTempStatus(PageMain.getTempStatus());
                    FiefManager.init();
                    PageMain.setStatus(12);
                    FiefManager.setCurFiefId(FiefManager.Fief_IDs[index]);
                } else {
                    infoStatus = INFOSTATUS_FIEFCHECK;
                    initFief(CityFief_cityname, (byte) valneRen.data.City.getType(cityId)
                            , (short) valneRen.data.City.getCoordinateXs(cityId)
                            , (short) valneRen.data.City.getCoordinateYs(cityId), CityFief_country
                            , Country.getFlagTitle(), CityFief_fiefname[index], CityFief_king[index],
                            (byte) valneRen.data.City.getCityOwnerLevel(cityId),
                            (int) CityFief_kingNpc[index]
                            , CityFief_fiefid[index], CityFief_fieflevel[index], CityFief_fiefstatus[index]);
                }
            }
        } else if (infoStatus == INFOSTATUS_FIEFCHECK) {
            return runFief();
        } else if (infoStatus == INFOSTATUS_FIX) {
            return runFix();
        } else if (infoStatus == INFOSTATUS_ANNOUNCE) {
            int runAn = runInfoAnnounce();
            if (runAn == 1) {
                // Only the city owner can edit the notice; others get a tip and go back to the
                // main menu.
                if (!valneRen.data.City.getCityOwners(cityId).equals(Role.getName())) {
                    String tip = SentenceExtraction.getSentenceByTitle(198, "di_提示修改公告", null);
                    UtilAPI.initComTip(tip);
                    status = STATUS_MAINMENU;

                } else {
                    String tip = SentenceExtraction.getSentenceByTitle(1788, "di_标题修改公告", null);
                    BaseInput.showText("announce", tip, announce, 0, 0, 15, 0, false);

                }
            } else if (runAn == 0)
                return 0;
            else if (runAn == 2) {
                // A request is sent only when the text changed; an unchanged notice just shows a
                // tip and keeps the page open.
                if (!announce.equals(valneRen.data.City.getNotices(cityId))) {
                    reqModifyNotice(cityId, null, announce);
                    String connect = SentenceExtraction.getSentenceByTitle(1788, "di_标题修改公告", null);
                    UtilAPI.initComConnectTip(connect);
                    return 0;
                } else {
                    String tip = SentenceExtraction.getSentenceByTitle(199, "di_提示公告未改", null);
                    UtilAPI.initComTip(tip);
                }
            }
        } else if (infoStatus == INFOSTATUS_SWITCHOWNFIEF) {
            int i = FiefManager.runComListChoose();
            if (i == 0)
                return 0;
            if (i == 1) {
                PageMain.setTempStatus(PageMain.getTempStatus());
                PageMain.setStatus(12);
                FiefManager.setCurFiefId(FiefManager.Fief_IDs[FiefManager.ItemListIDx]);
                FiefManager.init();
            }
        } else if (infoStatus == INFOSTATUS_TOTEM) {
            if (runCityTotem() == 0)
                return 0;
        }
        return -1;
    }

    static void drawInfo() {
        if (infoStatus == INFOSTATUS_APPLY)
            drawApplyFief();
        else if (infoStatus == INFOSTATUS_KINGINFO)
            FriendManage.drawKing();
        else if (infoStatus == INFOSTATUS_INTOFIEF)
            FiefManager.drawComListChoose();
        else if (infoStatus == INFOSTATUS_FIEFCHECK)
            drawFief();
        else if (infoStatus == INFOSTATUS_FIX)
            drawFix();
        else if (infoStatus == INFOSTATUS_ANNOUNCE)
            drawInfoAnnounce(8289, null);
        else if (infoStatus == INFOSTATUS_SWITCHOWNFIEF)
            FiefManager.drawComListChoose();
        else if (infoStatus == INFOSTATUS_TOTEM)
            drawCityTotem();
    }
    // 0: main apply page, 1: apply submitted
    static byte ApplyFiefStatus;
    /**
     * -1 means no apply request pending; 0 pending, 1 succeeded, 2 close the page.
     */
    static byte isReqApply;
    static long applyCityId;
    static long applyFiefNeedCoin;
    static byte applyCityScale;
    static String applyCityName;
    static int applyCityX;
    static int applyCityY;

    public static void initApplyFief(long cityId, String cityName, byte cityScale, int cityX, int cityY, boolean isHaveFiefdom) {

        // Cost of opening a new fief grows with the number of fiefs already held: with 3 current
        // fiefs the index is 2, so 5000 coin; with none or one it is 1000.
        int[] needCoins = {1000, 2000, 5000, 10000, 20000, 80000, 200000, 500000, 1500000};
        // Index is clamped to 0..8 so players with ten or more fiefs stay at the top price of
        // 1500000 instead of reading past the table.
        int i = Fief.getCurFiefs().length - 1;
        if (i < 0)
            i = 0;
        else if (i > 8) {
            i = 8;
        }
        applyFiefNeedCoin = needCoins[i];
        applyCityId = cityId;
        applyCityScale = cityScale;
        applyCityX = cityX;
        applyCityY = cityY;
        ApplyFiefStatus = 0;
        initInfoApplyFief(cityName, isHaveFiefdom);
    }

    public static int runApplyFief() {
        if (ApplyFiefStatus == 0)
            return runInfoApplyFief();
        if (ApplyFiefStatus == 1)
            return runApplyFiefInto();
        return -1;
    }

    public static void drawApplyFief() {
        if (ApplyFiefStatus == 0)
            drawInfoApplyFief();
        else if (ApplyFiefStatus == 1)
            UtilAPI.drawComTip();
    }

    /**
     * Stores the extra coin and food for the chosen option and rebuilds the description text; the
     * food part is left empty when no food is needed.
     */
    private static void initApplayFiefInfoDec(long applyFief_needAddCoin, long applyFief_needAddFood) {
        CityManager.applyFief_needAddCoin = applyFief_needAddCoin;
        CityManager.applyFief_needAddFood = applyFief_needAddFood;
        String foodTip = "";
        if (applyFief_needAddFood > 0) {
            foodTip = "，" + applyFief_needAddFood + "粮食";
        }
        // Scale 0 uses the capital-city sentence, which also fills a second quantity of 1.
        if (applyCityScale == 0) {
            applyFief_infoDec = SentenceExtraction.getSentenceByTitle(3086, "re_都城开辟封地", new String[][]{{"数量2","1"}, {"数量1", (applyFiefNeedCoin + applyFief_needAddCoin) + ""}, {"粮食信息", foodTip}, {"城池名", applyCityName},{"城池规模", ""},{"城池坐标X", applyCityX + ""},{"城池坐标Y", applyCityY+ ""}});
        } else
            applyFief_infoDec = SentenceExtraction.getSentenceByTitle(200, "re_开辟封地" ,new String[][]{{"数量1", (applyFiefNeedCoin + applyFief_needAddCoin) + ""},{"粮食信息", foodTip}, {"城池名", applyCityName},{"城池规模", ""},{"城池坐标X", applyCityX + ""},{"城池坐标Y", applyCityY + ""}});
    }
    static String applyFief_infoDec = "";
    static short applyFief_bakpos[];
    static short applyFief_ContentPos[];
    static short applyFief_InfoPos[];
    static short applyFief_ItemlistPos[];
    static int applyFief_ItemH = 60;
    static short applyFiefReturnBtn[];
    static short applyFiefSureBtn[];
    static short applyFiefCheckboxBtns[][];
    static int applyFief_mainIdx;
    static int applyFief_chooseIdx;
    static boolean applyFief_isHaveFiefdom;
    static int applyFief_fiefdomBtn[];
    static boolean applyFief_isSelect;
    static int applyFief_ruleBtn[];
    static boolean isShowFiefdomRule;
    private static boolean isShowMarketTip;
    private static long applyFief_needAddCoin;
    private static long applyFief_needAddFood;

    /**
     * Lays out the apply page inside the main background rectangle: content area, a 70-pixel info
     * strip at its bottom, an item list above it with five checkbox rows, and the bottom buttons.
     */
    static void initInfoApplyFief(String cityName, boolean isHaveFiefdom) {
        applyCityName = cityName;
        initApplayFiefInfoDec(0, 0);
        isReqApply = -1;
        applyFief_bakpos = UIHandler.NewSUIMainBakPos;
        int offX = 5;
        int offY = 0;
        applyFief_ContentPos = new short[]{(short) (applyFief_bakpos[0] + offX), (short) (applyFief_bakpos[4] + offY)
                , (short) (applyFief_bakpos[2] - (offX * 2)), (short) (applyFief_bakpos[5] - (offY * 2))};
        offX = 0;
        offY = 0;

        int infoH = 70;
        applyFief_InfoPos = new short[]{(short) (applyFief_ContentPos[0] + offX), (short) ((applyFief_ContentPos[1] + applyFief_ContentPos[3]) - offY - infoH)
                , (short) (applyFief_ContentPos[2] - (offX * 2)), (short) infoH};
        offX = 10;
        offY = 6;
        int h = applyFief_ContentPos[3] - offY - applyFief_InfoPos[3] - 6;
        applyFief_ItemH = 45;
        int v = applyFief_ContentPos[2] - (offX * 2);
        applyFief_ItemlistPos = new short[]{(short) (applyFief_ContentPos[0] + offX), (short) (applyFief_ContentPos[1] + offY), (short) v, (short) h};
        // The item list is destroyed and recreated so reopening the page does not keep rows or a
        // stale position from last time.
        ItemList.destroy("applyFief_ItemListName");
        ItemList.newItemList("applyFief_ItemListName", applyFief_ItemlistPos);
        ItemList.delAllItem("applyFief_ItemListName");
        int width1 = BaseRes.getResWidth(4466, 0);
        int height = BaseRes.getResHeight(4466, 0);
        width1 += 10;
        height += 10;
        h = applyFief_ItemH;
        applyFiefCheckboxBtns = new short[5][];
        for (int i = 0; i < applyFiefCheckboxBtns.length; i++) {
            ItemList.addItem("applyFief_ItemListName", h);
            // Each row is h + 4 pixels apart and the checkbox is centred within its row height.
            applyFiefCheckboxBtns[i] = new short[]{(short) (applyFief_ItemlistPos[0] + 30)
                    , (short) (applyFief_ItemlistPos[1] + (i * (h + 4)) + ((h - height + 10) / 2))
                    , (short) width1, (short) height};
        }
        applyFief_chooseIdx = 0;
        // Return button sits at the right edge of the background, confirm button at the left, both
        // on the shared bottom button line.
        applyFiefReturnBtn = new short[]{(short) (UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - BW)
                , (short) UIHandler.NewBtnY, (short) BW, (short) BH};
        applyFiefSureBtn = new short[]{(short) (UIHandler.NewSUIMainBakPos[0] + 10), (short) UIHandler.NewBtnY, (short) BW, (short) BH};

        applyFief_isHaveFiefdom = isHaveFiefdom;
        applyFief_isSelect = false;
        isShowFiefdomRule = false;
        int w = 120;
        h = BH;
        v = UIHandler.NewSUIMainBakPos[0] + w;
        int v2 = UIHandler.NewBtnY + ((BH - h) / 2);
        applyFief_fiefdomBtn = new int[]{v, v2, w, h};
        v = v + w + 10;
        w = BW;
        h = BH;
        v2 = UIHandler.NewBtnY;
        applyFief_ruleBtn = new int[]{v, v2, w, h};
        isShowMarketTip = false;
    }

    /**
     * Returns 0 to leave the page and -1 to stay; rule and market-tip overlays take all input
     * while open.
     */
    static int runInfoApplyFief() {
        if (isShowFiefdomRule) {
            if (Common.runRule() == 0)
                isShowFiefdomRule = false;
            return -1;
        }
        if (isShowMarketTip) {
            if (FiefManager.runMarketTip() == 0)
                isShowMarketTip = false;
            return -1;
        }
        if(UIHandler.runNewSUIReturn()==0){
            return 0;
        }
        int runButtonSelect = UtilAPI.runButtonSelect();
        switch (runButtonSelect) {
            case 0:
                // A press only records which control was hit and starts the button-select effect;
                // the action runs later when runButtonSelect reports 2.
                if (BaseInput.isPointerAction(1, applyFiefReturnBtn[0]
                        , applyFiefReturnBtn[1], applyFiefReturnBtn[2], applyFiefReturnBtn[3])) {
                    applyFief_mainIdx = 1;
                    UtilAPI.initButtonSelect(applyFiefReturnBtn[0], applyFiefReturnBtn[1], applyFiefReturnBtn[2], applyFiefReturnBtn[3]);
                    return -1;
                }
                if (BaseInput.isPointerAction(1, applyFiefSureBtn[0], applyFiefSureBtn[1], applyFiefSureBtn[2], applyFiefSureBtn[3])) {
                    applyFief_mainIdx = 2;
                    UtilAPI.initButtonSelect(applyFiefSureBtn[0], applyFiefSureBtn[1], applyFiefSureBtn[2], applyFiefSureBtn[3]);
                    return -1;
                }
                if (BaseInput.isPointerAction(1, applyFief_fiefdomBtn[0]
                        , applyFief_fiefdomBtn[1], applyFief_fiefdomBtn[2], applyFief_fiefdomBtn[3])) {
                    applyFief_mainIdx = 4;
                    UtilAPI.initButtonSelect(applyFief_fiefdomBtn[0], applyFief_fiefdomBtn[1], applyFief_fiefdomBtn[2], applyFief_fiefdomBtn[3]);
                    return -1;
                }
                if (BaseInput.isPointerAction(1, applyFief_ruleBtn[0]
                        , applyFief_ruleBtn[1], applyFief_ruleBtn[2], applyFief_ruleBtn[3])) {
                    applyFief_mainIdx = 5;
                    UtilAPI.initButtonSelect(applyFief_ruleBtn[0], applyFief_ruleBtn[1], applyFief_ruleBtn[2], applyFief_ruleBtn[3]);
                    return -1;
                }
                // A null checkbox array is treated as zero checkboxes, so pointer handling still
                // works if this runs before initInfoApplyFief.
                int e = applyFiefCheckboxBtns == null ? 0 : applyFiefCheckboxBtns.length;
                for (int i = 0; i < e; i++) {
                    if (BaseInput.isPointerAction(1, applyFiefCheckboxBtns[i][0]
                            , applyFiefCheckboxBtns[i][1], applyFiefCheckboxBtns[i][2], applyFiefCheckboxBtns[i][3])) {
                        // Choosing any checkbox option needs VIP level 5 or higher; below that
                        // only a tip is shown and the choice index stays unchanged.
                        byte vipLv = 5;
                        if (Role.getVipLevel() >= vipLv) {
                            applyFief_mainIdx = 3;
                            applyFief_chooseIdx = i;
                            UtilAPI.initButtonSelect(applyFiefCheckboxBtns[i][0], applyFiefCheckboxBtns[i][1], applyFiefCheckboxBtns[i][2], applyFiefCheckboxBtns[i][3]);
                        } else {
                            String resolveJinDing = SentenceExtraction.getSentenceByTitle(3323, "re_金钻等级解锁提示", new String[][]{{"dengji", vipLv+""}});
                            UtilAPI.initColorArrayFontTip(resolveJinDing, 1);
                        }
                        return -1;
                    }
                }
                break;
            case 2:
                if (applyFief_mainIdx == 1) {
                    return 0;
                }
                if (applyFief_mainIdx == 2) {
                    // Total coin is the base cost plus the extra from the chosen option; coin is
                    // checked before food, so a player short of both sees the coin market tip
                    // (type 0) first.
                    if (applyFiefNeedCoin + applyFief_needAddCoin > Role.getCoin()) {
                        isShowMarketTip = true;
                        FiefManager.initMarketTip(0);
                    } else if (applyFief_needAddFood <= Role.getFood()) {
                        // The last byte is 2 when the fiefdom toggle is on and 0 otherwise; the
                        // chosen checkbox index travels as a byte and is always 0..4 here.
                        reqApplyFief(0, applyCityId, null, (byte) applyFief_chooseIdx, (byte) (applyFief_isSelect ? 2 : 0));
                        UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(202, "di_联网开辟封地", null));
                        // Setting isReqApply to 0 marks a request as pending; the reply handler is
                        // expected to move it to 1 (success) or 2 (close), which the block at the
                        // end of this method acts on.
                        isReqApply = 0;
                        return 0;
                    } else {
                        isShowMarketTip = true;
                        FiefManager.initMarketTip(1);
                    }
                } else if (applyFief_mainIdx == 3) {
                    // needNum is never read; each branch below computes its own coin and food
                    // extra.
                    int needNum = 0;
                    if (applyFief_chooseIdx == 1) {
                        // Option 1 pays level-1 upgrade cost of ChooseHouseType[1] twelve times;
                        // e.g. a cost of 100 coin and 50 food adds 1200 coin and 600 food to the
                        // shown price.
                        short shortbuildId = FiefManager.ChooseHouseType[1];
                        int needCoin = Fief.getBuildUpgradeNeed_coin(shortbuildId, 1);
                        int needFood = Fief.getBuildUpgradeNeed_food(shortbuildId, 1);
                        int addCoin = needCoin * 12;
                        int addFood = needFood * 12;
                        initApplayFiefInfoDec(addCoin, addFood);
                    } else if (applyFief_chooseIdx == 2) {
                        // Option 2 pays eleven times the level-1 cost of ChooseHouseType[1] plus
                        // one of ChooseHouseType[2]; e.g. 100 and 300 coin give 1100 + 300 = 1400
                        // extra coin.
                        short buildId = FiefManager.ChooseHouseType[1];
                        int needCoin = Fief.getBuildUpgradeNeed_coin(buildId, 1);
                        int needFood = Fief.getBuildUpgradeNeed_food(buildId, 1);
                        int addCoin = needCoin * 11;
                        int addFood = needFood * 11;
                        short buildId2 = FiefManager.ChooseHouseType[2];
                        addCoin += Fief.getBuildUpgradeNeed_coin(buildId2, 1);
                        addFood += Fief.getBuildUpgradeNeed_food(buildId2, 1);
                        initApplayFiefInfoDec(addCoin, addFood);
                    } else if (applyFief_chooseIdx == 3) {
                        // Option 3 mirrors option 1 but with ChooseHouseType[0].
                        short buildId = FiefManager.ChooseHouseType[0];
                        int needCoin = Fief.getBuildUpgradeNeed_coin(buildId, 1);
                        int needFood = Fief.getBuildUpgradeNeed_food(buildId, 1);
                        int addCoin = needCoin * 12;
                        int addFood = needFood * 12;
                        initApplayFiefInfoDec(addCoin, addFood);
                    } else if (applyFief_chooseIdx == 4) {
                        // Option 4 mirrors option 2 but with ChooseHouseType[0] for the eleven
                        // copies.
                        short buildId = FiefManager.ChooseHouseType[0];
                        int needCoin = Fief.getBuildUpgradeNeed_coin(buildId, 1);
                        int needFood = Fief.getBuildUpgradeNeed_food(buildId, 1);
                        int addCoin = needCoin * 11;
                        int addFood = needFood * 11;
                        short buildId2 = FiefManager.ChooseHouseType[2];
                        addCoin += Fief.getBuildUpgradeNeed_coin(buildId2, 1);
                        addFood += Fief.getBuildUpgradeNeed_food(buildId2, 1);
                        initApplayFiefInfoDec(addCoin, addFood);
                    } else if (applyFief_chooseIdx == 0) {
                        // Option 0 clears any extra cost left by an earlier choice, so the
                        // description goes back to the base price.
                        initApplayFiefInfoDec(0, 0);
                    }

                } else if (applyFief_mainIdx == 4) {
                    // The fiefdom toggle only flips when the city has fiefdom enabled; otherwise a
                    // tip explains why it cannot be chosen.
                    if (applyFief_isHaveFiefdom) {
                        applyFief_isSelect = !applyFief_isSelect;
                    } else {
                        String tip = SentenceExtraction.getSentenceByTitle(3389, "di_该城池未开启封邑", null);
                        UtilAPI.initColorArrayFontTip(tip, 1);
                    }
                } else if (applyFief_mainIdx == 5) {
                    isShowFiefdomRule = true;
                    Common.initRule(37, 0);
                }
                break;
        }
        // Handles the server reply to the apply request: 1 switches to the result tip page, 2
        // leaves the page; each resets to -1 so it fires once.
        if (isReqApply >= 0) {
            if (isReqApply == 1) {
                isReqApply = -1;
                initApplyFiefInto();
                ApplyFiefStatus = 1;

            } else if (isReqApply == 2) {
                isReqApply = -1;
                return 0;
            }
        }
        return -1;
    }

}
