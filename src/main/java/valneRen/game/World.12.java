package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.PageMain;
import valneRen.data.Depot;
import valneRen.data.Fief;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.gameHD.FrontUI;
import valneRen.gameHD.FrontUI_M;
import valneRen.gameHD.GeneralManager;
import valneRen.gameHD.cpData.CpRole;

public class World {

    static int SCREEN_W = BaseUtil.getScreenW();
    static int SCREEN_H = BaseUtil.getScreenH();
    public static String cacheMapName;
    static int wapLayerRectW;
    static int wapLayerRectH;

    public static int mapOffX;
    public static int mapOffY;

    static int CITY_CACHE_MAX;
    static long[] cityIds;
    static short[][] cityPoss;
    static byte[][] connectCityPoss;
    static String[] cityName;
    static byte[] cityTypes;
    static byte[] cityTraitTypes;
    static byte[] cityTraitEffects;
    static byte[] cityTaxRates;
    static String[] cityOwnerNames;
    static byte[] cityOwnerLevels;
    static String[] cityOwnCountryNames;
    static String[] cityOwnCountryFlags;
    static int[][] fiefNums;
    static short[][] garrisons;
    static int[][] traffics;
    static int[][] defences;
    static boolean[] isFighting;
    private static short[] cityTotemIds;  //城徽ID
    private static long[] cityTotemLeftTimes; //城徽剩余时间
    private static int[][] turrets; //箭塔个数,箭塔上限

    static boolean isFirstLogin;

    public static int status;
    static short[] curCity;
    static int curCityIdx;

    static boolean isDrawScene;
    static int popMenuType;

    static int size;

    static boolean isResetMap = false;
    static boolean isLoadedMap = false;

    static byte[] loadMapData;
    static byte[] cacheMapData;
    static byte[] cityFlushDatas;

    static int size2;

    /**
     * A return of 1 closes the pop menu. A return of 2 comes only from popMenuType 21 after it has
     * set up the fief and general managers. Some menu types end instead by setting status to 0.
     */
    public static int runPopMenu() {
        if (popMenuType == 1 || popMenuType == 2) {
            if (CityManager.runCity() == 0) {
                return 1;
            }
        } else if (popMenuType == 3) {
            if (UtilAPI.isTip) {
                if (UtilAPI.runComTip() == 0) {
                    UtilAPI.isTip = false;
                    return 1;
                }
            }
        } else if (popMenuType == 4 || popMenuType == 5) {
            if (Expedition.runPoint() == 0) {
                status = 0;
            }
        } else if (popMenuType == 8) {    //申请领地界面
            if (UtilAPI.isTip) {
                if (UtilAPI.runComTip() == 0) {
                    UtilAPI.isTip = false;
                    return 1;
                }
            } else {
                if (CityManager.runApplyFief() == 0) {
                    if (!UtilAPI.isTip) {
                        return 1;
                    }
                }
            }
        } else if (popMenuType == 21) {
            int ret = Expedition.run();
            if (ret == 0) {
                return 1;
            } else if (ret == 1) {
                FiefManager.init();
                FiefManager.setCurFiefId(Expedition.getCurFiefId());
                GeneralManager.init();
                return 2;
            }
        } else if (popMenuType == 22) {
            int ret = FiefManager.runComListChoose();
            if (ret == 0) {
                status = 0;
            } else if (ret == 1) {
                status = 0;
                int fiefIdx = FiefManager.getComListSelIdx();
                // Fief 0 is the fallback when the chosen list index is past the end of the fief
                // list.
                long fiefId = Fief.getId(0);
                if (fiefIdx < Fief.getCurFiefs().length) {
                    fiefId = Fief.getId(fiefIdx);
                }
                enterFief(-1, fiefId);
            }
        } else if (popMenuType == 23) {
            int ret = Login.runGameSet();
            if (ret == 0) {
                return 1;
            } else if (ret == 1) {
                status = 0;
                GameManager.saveGameSet();
                return 1;
            }
        } else if (popMenuType == 24) {
            if (GeneralManage.runGenralDraw() == 0) {
                return 1;
            }
        } else if (popMenuType == 25) {
            if (CountryManager.runPoint() == 0) {
                return 1;
            }
        } else if (popMenuType == 26) {//个人信息
            if (Role.getCountryDutytype() >= 4) {
                if (UIHandler.runIllu() == 0) {
                    return 1;
                }
            } else {
                if (CountryManager.runPerson() == 0) {
                    return 1;
                }
            }
        } else if (popMenuType == 27) {
            TaskManage.runTaskDetail();
        } else if (popMenuType == 28) {
            if (BattleField.runIndiana() == 0) {
                return 1;
            }
        } else if (popMenuType == 29) {  //购买资源界面
            int ret = FiefManager.runBuy();
            if (ret == 0 || ret == 1) {
                return 1;
            }
        } else if (popMenuType == 30) {  //领地战界面
            if (BattleField.run() == 0 || BattleField.status == BattleField.statusMain) {
                return 1;
            }
        } else if (popMenuType == 31) {  //角色状态设置确认
            // Only a result of 0 confirms the role state change. Any non-negative result closes
            // the dialog.
            int ret = valneRen.gameHD.UtilAPI.runComTip();
            if (ret >= 0) {
                if (ret == 0) {
                    CpRole.reqRoleStatusSet((int) FrontUI_M.curRoleStateId, FrontUI_M.curRoleStateUseItemId, 1, 1);
                }
                return 1;
            }
        } else if (popMenuType == 32) { //充值
            if (Recharge.run() == 0) {
                return 1;
            }
        } else if (popMenuType == 33) {//公告界面
            int res = FrontUI.runGG();
            if (res == 4) {
                return 1;
            } else if (res == 0) {
                // The flat notice index is (page-1)*pageSize+selection. For example, page 2 with 5
                // per page and selection 1 gives index 6.
                int idx = Login.getNoticeIdx(LoginNew.annoice_id, LoginNew.annoice_id[(FrontUI.curpage - 1) * FrontUI.pagemaxnum + FrontUI.selidx]);
                // A null content means this notice has not been fetched yet. A request is sent and
                // a placeholder is shown until the text arrives.
                if (LoginNew.annoice_Content[idx] == null) {
                    LoginNew.reqReadNotice(LoginNew.annoice_id[(FrontUI.curpage - 1) * FrontUI.pagemaxnum + FrontUI.selidx]);
                    popMenuType = 34;
                    UIHandler.initIllu(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", (String[][]) null), (short) 8289, null, 0);
                } else {
                    UIHandler.initIllu(LoginNew.annoice_Content[idx], (short) 8289, null, 0);
                    popMenuType = 34;
                }
            }
        } else if (popMenuType == 34) { //公告内容界面
            if (UIHandler.runIllu() == 0) {
                popMenuType = 33;
            }
        }
        return 0;
    }

    public static void drawPopMenu() {
        if (popMenuType == 1 || popMenuType == 2) {
            CityManager.drawCity();
        } else if (popMenuType == 3) {
            UtilAPI.drawComTip();
        } else if (popMenuType == 4 || popMenuType == 5) {
            Expedition.drawPoint();
        } else if (popMenuType == 8) {
            if (UtilAPI.isTip) {
                UtilAPI.drawNormalTip(UtilAPI.TipResult, UIHandler.SysFontColor[0], 4, 0);
            } else {
                CityManager.drawApplyFief();
            }
        } else if (popMenuType == 21) {
            Expedition.draw();
        } else if (popMenuType == 22) {
            FiefManager.drawComListChoose();
        } else if (popMenuType == 23) {
            Login.drawGameSet();
        } else if (popMenuType == 24) {
            GeneralManage.drawGenralDraw();
        } else if (popMenuType == 25) {
            CountryManager.drawPoint();
        } else if (popMenuType == 26) {//个人信息
            if (Role.getCountryDutytype() >= 4) {
                UIHandler.drawIllu();
            } else {
                CountryManager.drawPerson();
            }
        } else if (popMenuType == 27) {
            TaskManage.drawTaskDetail();
        } else if (popMenuType == 28) {
            BattleField.drawIndiana();
        } else if (popMenuType == 29) {
            FiefManager.drawBuy();
        } else if (popMenuType == 30) {
            BattleField.draw();
        } else if (popMenuType == 31) {
            valneRen.gameHD.UtilAPI.drawComTip();
        } else if (popMenuType == 32) {
            Recharge.draw();
        } else if (popMenuType == 33) {
            UIHandler.drawBakBufImage();
            FrontUI.drawGG();
        } else if (popMenuType == 34) {
            UIHandler.drawIllu();
        }
    }

    public static int enterFief(int cmd, long fiefId) {
        int ret = cmd;
        // When the macro resource count is 3, the fief management page is always used, whatever
        // cmd was passed.
        if (Properties.getMacrosResNum() == 3) {
            ret = 1;
        }
        // A cmd of -1 lets the current settings choose between the management page and the island
        // scene.
        if (ret == -1) {
            ret = 1;//默认领地管理界面
            //场景无需加载且设置允许时进入岛屿场景
            if (!SceneLoading.isNeedLoad(0) && GameManager.getGameSet(8) == 0) {
                ret = 0;
            }
        }
        if (ret == 1) {
            // The current page status is saved before switching to status 12, so the page can
            // return to where it was.
            PageMain.setTempStatus(PageMain.getStatus());
            FiefManager.init();
            FiefManager.setCurFiefId(fiefId);
            PageMain.setStatus(12);
            FiefManager.changeTabIdx(1);
        } else {
            //到岛屿界面，并进入默认领地
            SceneLoading.setFiefId(fiefId);
            SceneLoading.init(0);//进入岛屿
        }
        return ret;
    }

    public static void init(int x, int y) {
        // The offset is stored and a reset is flagged, so the next map and city flush rebuilds the
        // map and re-picks the centre city.
        mapOffX = x;
        mapOffY = y;
        isResetMap = true;
    }

    public static void reqCityCoordinateResult(String sConnectId) {
        byte ret = BaseIO.readByte(sConnectId);
        int x = BaseIO.readInt(sConnectId);
        int y = BaseIO.readInt(sConnectId);

        // A status of 1 means the lookup failed. The coordinates are still read first so the
        // stream stays aligned.
        if (ret == 1) {
            tipCancle();//取消所有提示
            initTip(4);//查询失败提示
        } else {
            //使目标位于屏幕中央
            x = x - (BaseUtil.getScreenW() - 128) / 2;
            y = y - (BaseUtil.getScreenH() - 64) / 2;
            if (x < 0) {
                x = 0;
            }
            if (y < 0) {
                y = 0;
            }
            init(x, y);
        }
    }

    public static void flushWorldMap(byte[] jni_res) {
        isLoadedMap = true;
        loadMapData = jni_res;
        GameManager.closeLastLoadDate(PageMain.getCurTime());
        if (PageMain.getStatus() == 4) {
            Login.destroy();
            PageMain.setStatus(6);
            init();
            Login.reqPearlEnter();
        } else if (PageMain.getStatus() == 71) {
            LoginNew.destory();
            Chat.inputRecieveName = "";
            initMapScene();
            Chat.init();
            isFirstLogin = true;
            if (BaseExt.getCurPatForm() == 4 || (GameManager.getClientUiLevel() == 1)) {
                int fiefIdx = FiefScene.getCurFiefIdx();
                // Fief 0 is the default unless the current scene index is within range.
                long fiefId = Fief.getId(0);
                if (fiefIdx >= 0 && fiefIdx < Fief.getCurFiefs().length) {
                    fiefId = Fief.getId(fiefIdx);
                }
                int ret = enterFief(-1, fiefId);
                if (ret == 1) {
                    FiefManager.changeTabIdx(1);
                }
                // The data is kept here so that the reset branch below skips rebuilding the map on
                // platform 4.
                cacheMapData = jni_res;
            }
            Login.reqPearlEnter();
        } else if (PageMain.preMainStatus != 6) {
            PageMain.setStatus(6);
            init();
        } else if (BaseExt.getCurPatForm() != 3 && BaseExt.getCurPatForm() != 4) {
            SceneLoading.clearLoadtype();//卸下场景

            if (isLoadedMap) {
                if (loadMapData != null) {
                    if (isResetMap) {
                        tipCancle();//取消所有提示
                        UtilAPI.setIsTip(false);
                    }
                    loadMapData = null;
                }
            }

            // Map music starts only when the current track is not already a map track, which
            // avoids restarting it on every flush.
            if (MusicUseList.getFileNow() == null || MusicUseList.getFileNow() != null && !MusicUseList.getFileNow().startsWith("map")) {
                if (isFirstLogin) {
                    MusicUseList.playMapMusic();
                }
            }
            isDrawScene = true;
            Chat.init();
            if (BaseExt.getCurPatForm() != 4 && BaseExt.getCurPatForm() != 3) {
                initBanyouSP();
                initGameCopyerIcon();
                initOnLineBag();
                initHeadCommon();
            } else {
                initForeUI();
            }
        } else {
            init();
        }
        // A null depot id list is treated as the depot not yet loaded, so a refresh is requested
        // once along with the chat receive style.
        if (Depot.getIds() == null) {
            Depot.reqFlushDepot();
            Chat.setMsgRecieveStyle(GameManager.getGameSet(7));
        }
        size = jni_res.length;
        // A reset rebuilds the whole buffered map at the new offset. Otherwise the new data is
        // merged into the existing map buffer.
        if (isResetMap) {
            tipCancle();//取消所有提示
            UtilAPI.setIsTip(false);
            // On platform 4, data cached during the first login skips the rebuild.
            if (cacheMapData == null || BaseExt.getCurPatForm() != 4) {
                BaseRes.resetBufferMap(World.cacheMapName, mapOffX, mapOffY, jni_res);
                BaseRes.resetBufferImage(World.cacheMapName);
            }
        } else {
            BaseRes.recieveBufferMapData(cacheMapName, jni_res);
        }
    }

    /**
     * Only the latest payload is kept; flushCitys parses it later.
     */
    public static void addCityFlushDatas(byte[] jni_res) {
        cityFlushDatas = jni_res;
    }

    public static void flushCitys() {
        if (cityFlushDatas == null) {
            return;
        }
        size2 = cityFlushDatas.length;
        // The arrays are allocated once, on the first flush, with CITY_CACHE_MAX slots, and are
        // later grown only by the expansion below. If CITY_CACHE_MAX is 0, the first city triggers
        // a growth to 100 slots.
        if (cityPoss == null) {
            cityIds = new long[CITY_CACHE_MAX];
            cityPoss = new short[CITY_CACHE_MAX][];
            connectCityPoss = new byte[CITY_CACHE_MAX][];
            cityName = new String[CITY_CACHE_MAX];
            cityTypes = new byte[CITY_CACHE_MAX];
            cityTraitTypes = new byte[CITY_CACHE_MAX];
            cityTraitEffects = new byte[CITY_CACHE_MAX];
            cityTaxRates = new byte[CITY_CACHE_MAX];
            cityOwnerNames = new String[CITY_CACHE_MAX];
            cityOwnerLevels = new byte[CITY_CACHE_MAX];
            cityOwnCountryNames = new String[CITY_CACHE_MAX];
            cityOwnCountryFlags = new String[CITY_CACHE_MAX];
            fiefNums = new int[CITY_CACHE_MAX][];
            garrisons = new short[CITY_CACHE_MAX][];
            traffics = new int[CITY_CACHE_MAX][];
            defences = new int[CITY_CACHE_MAX][];
            isFighting = new boolean[CITY_CACHE_MAX];
            cityTotemIds = new short[CITY_CACHE_MAX];//城徽ID
            cityTotemLeftTimes = new long[CITY_CACHE_MAX];
            turrets = new int[CITY_CACHE_MAX][];
        }
        String sConnectId = "flushCitys";
        BaseIO.openDis(cityFlushDatas, sConnectId);
        short len = BaseIO.readShort(sConnectId);
        for (int i = 0; i < len; i++) {
            long cityId = 0;//城id
            short[] poss = new short[2];//城坐标

            //城id
            cityId = BaseIO.readLong(sConnectId);
            //城坐标
            poss[0] = BaseIO.readShort(sConnectId);
            poss[1] = BaseIO.readShort(sConnectId);

            //首字节高2位为相连城数量(0表示4)，低6位为第一个相连城
            byte cPossTmp0 = BaseIO.readByte(sConnectId);
            byte len_cPoss = (byte) ((cPossTmp0 >>> 6) & 0x3);
            if (len_cPoss == 0) {
                len_cPoss = 4;
            }

            byte[] cPoss = new byte[len_cPoss];
            cPoss[0] = (byte) (cPossTmp0 & 0x3f);

            // Each further byte holds one connected-city index, and only its low 6 bits are kept,
            // so indexes range from 0 to 63. The read order must match the stream exactly, or
            // every field after this one is misread.
            for (int j = 1; j < len_cPoss; j++) {
                byte cPossTmp = BaseIO.readByte(sConnectId);
                cPoss[j] = (byte) (cPossTmp & 0x3f);
            }
            //城名
            String town = BaseIO.readUTF(sConnectId);
            //城类型
            byte cityType = BaseIO.readByte(sConnectId);
            //特产
            byte cityTraitType = BaseIO.readByte(sConnectId);
            //效果
            byte cityTraitEffect = BaseIO.readByte(sConnectId);
            //税率
            byte cityTaxRate = BaseIO.readByte(sConnectId);
            //主公名字
            String cityOwnerName = BaseIO.readUTF(sConnectId);
            // An owner level is present in the stream only when the owner name is non-empty.
            // Reading it unconditionally would shift every later field of this city and of the
            // cities after it.
            byte cityOwnerLevel = 0;
            if (!cityOwnerName.equals("")) {
                cityOwnerLevel = BaseIO.readByte(sConnectId);
            }
            //城市所属国家
            String cityOwnCountryName = BaseIO.readUTF(sConnectId);
            String cityOwnCountryFlag = BaseIO.readUTF(sConnectId);
            //城市领地数量
            int[] fiefNum = new int[3];
            fiefNum[0] = BaseIO.readInt(sConnectId);
            fiefNum[1] = BaseIO.readInt(sConnectId);
            fiefNum[2] = BaseIO.readInt(sConnectId);
            //城市驻军
            short[] garrison = new short[2];
            garrison[0] = BaseIO.readShort(sConnectId);
            garrison[1] = BaseIO.readShort(sConnectId);
            //城市流量
            int[] traffic = new int[2];
            traffic[0] = BaseIO.readInt(sConnectId);
            traffic[1] = BaseIO.readInt(sConnectId);
            //城市防御值
            int[] defence = new int[2];
            defence[0] = BaseIO.readInt(sConnectId);
            defence[1] = BaseIO.readInt(sConnectId);
            //城市箭塔当前数、上限
            int[] turret = new int[2];
            turret[0] = BaseIO.readInt(sConnectId);
            turret[1] = BaseIO.readInt(sConnectId);
            //当前城图徽id
            short cityTotemId = BaseIO.readShort(sConnectId);
            long cityTotemLeftTime = BaseIO.readLong(sConnectId);

            //重设缓存
            int idx = -1;
            // A newly allocated slot has id 0, so a city whose id is 0 matches the first unused
            // slot.
            for (int j = 0; j < cityIds.length; j++) {
                if (cityIds[j] == cityId) {
                    idx = j;
                    break;
                }
            }
            if (idx < 0) {
                for (int j = 0; j < cityPoss.length; j++) {
                    if (cityPoss[j] == null) {
                        idx = j;
                        break;
                    }
                }
                // When no slot is free, every parallel array grows by 100 together and the old
                // entries are copied across. All of these arrays must keep the same length, since
                // one index addresses a single city in each of them.
                if (idx < 0) {
                    idx = cityIds.length;
                    // This local shadows the static size field; the static field is left
                    // unchanged.
                    int size = idx + 100;

                    long[] ids = new long[size];
                    short[][] cps = new short[size][];
                    byte[][] ccps = new byte[size][];
                    String[] ns = new String[size];
                    byte[] cts = new byte[size];
                    byte[] ctts = new byte[size];
                    byte[] cttes = new byte[size];
                    byte[] tfrs = new byte[size];
                    String[] cons = new String[size];
                    byte[] cols = new byte[size];
                    String[] cocns = new String[size];
                    String[] cocfs = new String[size];
                    int[][] fns = new int[size][];
                    short[][] gs = new short[size][];
                    int[][] tfs = new int[size][];
                    int[][] ds = new int[size][];
                    boolean[] fs = new boolean[size];
                    short[] ctks = new short[size];
                    long[] ctks2 = new long[size];
                    int[][] trs = new int[size][];

                    for (int j = 0; j < cityIds.length; j++) {
                        ids[j] = cityIds[j];
                        cps[j] = cityPoss[j];
                        ccps[j] = connectCityPoss[j];
                        ns[j] = cityName[j];
                        cts[j] = cityTypes[j];
                        ctts[j] = cityTraitTypes[j];
                        cttes[j] = cityTraitEffects[j];
                        tfrs[j] = cityTaxRates[j];
                        cons[j] = cityOwnerNames[j];
                        cols[j] = cityOwnerLevels[j];
                        cocns[j] = cityOwnCountryNames[j];
                        cocfs[j] = cityOwnCountryFlags[j];
                        fns[j] = fiefNums[j];
                        gs[j] = garrisons[j];
                        tfs[j] = traffics[j];
                        ds[j] = defences[j];
                        fs[j] = isFighting[j];
                        ctks[j] = cityTotemIds[j];
                        ctks2[j] = cityTotemLeftTimes[j];
                        trs[j] = turrets[j];
                    }

                    cityIds = ids;
                    cityPoss = cps;
                    connectCityPoss = ccps;
                    cityName = ns;
                    cityTypes = cts;
                    cityTraitTypes = ctts;
                    cityTraitEffects = cttes;
                    cityTaxRates = tfrs;
                    cityOwnerNames = cons;
                    cityOwnerLevels = cols;
                    cityOwnCountryNames = cocns;
                    cityOwnCountryFlags = cocfs;
                    fiefNums = fns;
                    garrisons = gs;
                    traffics = tfs;
                    defences = ds;
                    isFighting = fs;
                    cityTotemIds = ctks;
                    cityTotemLeftTimes = ctks2;
                    turrets = trs;
                }
            }
            cityIds[idx] = cityId;
            cityPoss[idx] = poss;
            connectCityPoss[idx] = cPoss;
            cityName[idx] = town;
            cityTypes[idx] = cityType;
            cityTraitTypes[idx] = cityTraitType;
            cityTraitEffects[idx] = cityTraitEffect;
            cityTaxRates[idx] = cityTaxRate;
            cityOwnerNames[idx] = cityOwnerName;
            cityOwnerLevels[idx] = cityOwnerLevel;
            cityOwnCountryNames[idx] = cityOwnCountryName;
            cityOwnCountryFlags[idx] = cityOwnCountryFlag;
            fiefNums[idx] = fiefNum;
            garrisons[idx] = garrison;
            traffics[idx] = traffic;
            defences[idx] = defence;
            // isFighting is never written here, so a reused slot keeps its earlier value.
            turrets[idx] = turret;
            cityTotemIds[idx] = cityTotemId;
            cityTotemLeftTimes[idx] = cityTotemLeftTime;
        }
        BaseIO.closeDis(sConnectId);
        if (isResetMap) {
            curCity = null;
            //查找位于屏幕中央的城
            for (int i = 0; i < cityPoss.length; i++) {
                if (cityPoss[i] != null) {
                    if ((cityPoss[i][0]) * (wapLayerRectW) - mapOffX == (SCREEN_W - 2 * wapLayerRectW) / 2
                            && (cityPoss[i][1]) * wapLayerRectH - mapOffY == (SCREEN_H - wapLayerRectH) / 2) {
                        curCity = cityPoss[i];
                        curCityIdx = i;
                        break;
                    }
                }
            }
            // If nothing is exactly centred, the fallback takes a city whose rectangle intersects
            // the screen. A result of 2 stops the search at once; a result of 4 is kept but the
            // scan goes on, so a later 2 or 4 can replace it.
            if (curCity == null) {
                for (int i = 0; i < cityPoss.length; i++) {
                    if (cityPoss[i] != null) {
                        int ret = BaseUtil.inField(cityPoss[i][0] * wapLayerRectW - mapOffX,
                                cityPoss[i][1] * wapLayerRectH - mapOffY,
                                wapLayerRectW * 2, wapLayerRectH, 0, 0, SCREEN_W, SCREEN_H);
                        if (ret == 2 || ret == 4) {
                            curCity = cityPoss[i];
                            curCityIdx = i;
                            if (ret == 2) {
                                break;
                            }
                        }
                    }
                }
            }
            // The centre search runs once per map reset. Clearing this flag keeps later city
            // flushes from moving the selection.
            isResetMap = false;
        }
    }

    /**
     * 根据接收到的数据，更新城的防御值、流量和箭塔缓存
     */
    public static void setCityDefTraffics(long cityId, int tf1, int tf2, int tr1, int tr2, int ta1, int ta2) {
        // The city arrays are only touched once a flush has allocated them. An unknown city id is
        // ignored.
        if (cityIds != null) {
            for (int i = 0; i < cityIds.length; i++) {
                if (cityIds[i] == cityId) {
                    // This assumes the slot was filled by flushCitys, because otherwise the inner
                    // arrays are null.
                    defences[i][0] = tf1;
                    defences[i][1] = tf2;
                    traffics[i][0] = tr1;
                    traffics[i][1] = tr2;
                    turrets[i][0] = ta1;   //箭塔个数
                    turrets[i][1] = ta2;   //箭塔上限
                    return;
                }
            }
        }
    }

}
