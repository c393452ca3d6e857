package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.PageMain;
import valneRen.data.Country;
import valneRen.data.Fief;
import valneRen.data.ResIdMapping;
import valneRen.data.Role;
import valneRen.gameHD.FrontUI;

public class World {
    static int SCREEN_W = BaseUtil.getScreenW();
    static int SCREEN_H = BaseUtil.getScreenH();
    static final int FONT_HEIGHT = BasePaint.getFontHeight();
    static int BUFFERMAP_ROW;
    static int BUFFERMAP_COL;
    public static String cacheMapName;
    static int wapLayerRectW;
    static int wapLayerRectH;
    public static int mapOffX;
    public static int mapOffY;
    static short[] cityActMenu;
    static long[] cityIds;
    static short[][] cityPoss;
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
    private static short[] cityTotemIds;
    private static long[] cityTotemLeftTimes;
    private static int[][] turrets;
    public static int status;
    static short[] curCity;
    static int curCityIdx;
    static int miniMapW;
    static int miniMapH;
    static int miniMapX;
    static int miniMapY;
    static boolean isDrawScene;
    static int worldShowSet;
    static int quality;
    static boolean isShowMiniMap;
    static boolean isShowHead;
    static boolean isShowLeftKey;
    static int fiefNameScrollOffX;
    public static String head_spirite;
    static int topY;
    static short[] GameCopyerBtn;

    static void flushCityOwner() {
    }

    static void actPointCity() {
        // The city's right edge plus the 104 + 30 px action menu must fit on screen, otherwise the
        // map is scrolled left just enough; 134 on the next line is the same 104 + 30.
        if (curCity[0] * wapLayerRectW - mapOffX + wapLayerRectW * 3 / 2 + 104 + 30 > SCREEN_W) {
            mapOffX = curCity[0] * wapLayerRectW + wapLayerRectW * 3 / 2 + 134 - SCREEN_W;
        }
        int btnH = UtilAPI.getButtonHeight(8);
        int BLANK_HEIGHT = 4;
        // The menu is n buttons with a 4 px gap between each and none after the last, centred on
        // the city tile; for example 3 buttons of height 20 give 3 * 24 - 4 = 68 px.
        int menuY = curCity[1] * wapLayerRectH - mapOffY + (wapLayerRectH - ((cityActMenu.length) * (btnH + BLANK_HEIGHT) - BLANK_HEIGHT)) / 2;
        // A menu above the top scrolls up with a 50 px margin, one past the bottom scrolls down
        // with the same margin; otherwise mapOffY stays as it is.
        if (menuY < 0) {
            mapOffY += menuY - 50;
        } else if (menuY + ((cityActMenu.length) * (btnH + BLANK_HEIGHT) - BLANK_HEIGHT) > SCREEN_H) {
            mapOffY += (menuY + ((cityActMenu.length) * (btnH + BLANK_HEIGHT) - BLANK_HEIGHT)) - SCREEN_H;
            mapOffY += 50;
        }
        // Clamping runs after the menu shifts so the view never leaves the map; the lower bound is
        // tested last, so a map shorter than the screen ends at offset 0.
        if (mapOffY + SCREEN_H > BaseRes.getMapH(cacheMapName)) {
            mapOffY = BaseRes.getMapH(cacheMapName) - SCREEN_H;
        } else if (mapOffY < 0) {
            mapOffY = 0;
        }
        // The clamped offsets are written back so the map resource draws from the same position as
        // this class.
        BaseRes.setMapOffX(cacheMapName, mapOffX);
        BaseRes.setMapOffY(cacheMapName, mapOffY);
        // Temp status 6 is stored before the city page is set up.
        PageMain.setTempStatus(6);
        // Every per-city array is read at curCityIdx, so all of them must have an entry for that
        // index; the empty name, -1 byte and two nulls are passed as they stand.
        CityManager.initCityData(cityName[curCityIdx], cityOwnerNames[curCityIdx], cityOwnerLevels[curCityIdx], cityOwnCountryNames[curCityIdx], cityOwnCountryFlags[curCityIdx], cityIds[curCityIdx], traffics[curCityIdx][0], traffics[curCityIdx][1], defences[curCityIdx][0], defences[curCityIdx][1], cityPoss[curCityIdx][0], cityPoss[curCityIdx][1], fiefNums[curCityIdx][0], fiefNums[curCityIdx][1], cityTypes[curCityIdx], cityTaxRates[curCityIdx], cityTraitTypes[curCityIdx], cityTraitEffects[curCityIdx], garrisons[curCityIdx][0], garrisons[curCityIdx][1], isFighting[curCityIdx], "", (byte) -1, null, null, fiefNums[curCityIdx][2]);
        CityManager.addCityExtData(cityTotemIds[curCityIdx], cityTotemLeftTimes[curCityIdx], turrets[curCityIdx][0], turrets[curCityIdx][1]);
        CityManager.initCity();
        initPopMenu(1);
        // Status 4 is set only after the city data and popup menu are ready.
        status = 4;
    }

    static void drawMapScene() {
        if (!isDrawScene) {
            return;
        }
        if (status != 1) {
            if (Chat.isChatShowLaunched() != 1 && BaseExt.getCurPatForm() != 4 && BaseExt.getCurPatForm() != 3) {
                if (isShowLeftKey) {
                }

                int offW = 2999;
                if (status != 0) {
                    offW = 1762;
                }
            }

            if (ForceGuide.isForceGuiding != 0) {
                Chat.draw();
            }
        }
        if (Chat.isChatShowLaunched() != 1) {
            if (BaseExt.getCurPatForm() == 4 || BaseExt.getCurPatForm() == 3) {
                if (cityPoss != null) {
                    drawForeUI();
                }
            } else {
                FrontUI.draw();
            }
        }
    }

    static void flushUIShow() {
        // All three flags are reset first, so every early return leaves the head, mini map and
        // left key hidden.
        worldShowSet = GameManager.getGameSet(3);
        quality = GameManager.getGameSet(2);
        isShowMiniMap = false;
        isShowHead = false;
        isShowLeftKey = false;
        // In status 2 with any quality other than 0, nothing is shown.
        if (status == 2 && quality != 0) {
            return;
        }
        // Quality 2 hides everything; show set 0 shows all three and show set 1 shows only the
        // head.
        if (worldShowSet == 0 && quality != 2) {
            isShowMiniMap = true;
        }
        if (worldShowSet != 2 && quality != 2) {
            isShowHead = true;
        }
        if (worldShowSet == 0 && quality != 2) {
            isShowLeftKey = true;
        }
    }

    static void runMiniMap(int type) {
        int topH = BaseRes.getResHeight(1919, 0);
        if (GameManager.getClientUiLevel() == 1) {
            topH = 30;
        }

        // Either the key or a tap on the mini map and the bar above it opens the target; type 1
        // opens the fief page, any other type opens the point-set menu.
        if (BaseInput.isSingleKeyPressed(32768) || isShowMiniMap && BaseInput.isPointerAction(1, miniMapX, 0, miniMapW, miniMapH + topH)) {
            if (type == 1) {
                long fiefId = -1;
                if (GameManager.getClientUiLevel() == 0) {
                    fiefId = FiefScene.curFiefId;
                } else {
                    fiefId = FiefNewScene.getCurFiefId();
                }
                // The current page is kept as temp status before switching to page 12.
                PageMain.setTempStatus(PageMain.getStatus());
                FiefManager.init();
                FiefManager.setCurFiefId(fiefId);
                PageMain.setStatus(12);
            } else {
                initPointSetMenu();
            }
            // Input is cleared so the same press is not handled again on the next frame.
            BaseInput.clearState();
        }
    }

    static void drawMiniMap(int type) {
        int w = BaseRes.getResWidth(2099, 0);
        int h = BaseRes.getResHeight(2099, 0);
        int miniMapBackH = BaseRes.getResHeight(1919, 0);
        int numH = UtilAPI.getNumH(5);
        int numW = UtilAPI.getNumW(5);
        final int yTxtDis = 2;
        // Platform forms 3 and 4 use a fixed 130 x 75 map under a 30 px bar; the others size it
        // from the screen width and type.
        if (BaseExt.getCurPatForm() == 4 || BaseExt.getCurPatForm() == 3) {
            miniMapBackH = 30;
            miniMapW = 130;
            miniMapH = 75;
            miniMapX = SCREEN_W - miniMapW;
            topY = isDrawScene && SCREEN_W < 480 ? 18 : 1;
            miniMapY = 30;
        } else {
            miniMapW = type == 1 && SCREEN_W <= 240 ? 75 : 100;
            miniMapH = type == 1 ? h * 2 + 9 : 50;
            miniMapX = SCREEN_W - miniMapW;
            topY = isDrawScene && SCREEN_W < 480 ? 18 : 1;
            miniMapY = miniMapBackH + topY;
        }
        // The frame is drawn for the world map always and for fiefs only when the fief scene shows
        // its mini map.
        if (type == 0 || FiefScene.isShowMiniMap()) {
            UtilAPI.drawBox(8, miniMapX, miniMapY - 2, miniMapW, miniMapH + 5);
        }
        drawCoorBak(miniMapX, topY, miniMapW);
        int y = miniMapY + miniMapH + yTxtDis;
        if (type == 1) {
            int index = FiefManager.getCurFiefIdx();
            if (index >= 0) {
                String name = Fief.getName(index);
                int maxNameW = miniMapW - 20;
                int offX = 10;
                int nameW = BasePaint.getStringWidth(name);
                if (nameW <= maxNameW) {
                    fiefNameScrollOffX = 0;
                    offX += (maxNameW - nameW) / 2;
                } else {
                    // names wider than the box scroll through it
                    fiefNameScrollOffX += 1;
                    if (fiefNameScrollOffX > nameW) {
                        fiefNameScrollOffX = -maxNameW;
                    }
                }
                // The old clip is saved and restored so the name clip does not cut the drawing
                // that follows.
                int[] region = BasePaint.getClip();
                BasePaint.setClip(miniMapX + offX, topY, maxNameW, miniMapBackH);
                UtilAPI.drawStokeText(name, miniMapX + offX - fiefNameScrollOffX, topY + (miniMapBackH - FONT_HEIGHT) / 2, 0xB0FFDD, 0, 0);
                BasePaint.setClip(region[0], region[1], region[2], region[3]);
                // The height left after two icon rows is split into three equal gaps, above,
                // between and below them.
                int rowGap = (miniMapH - h * 2) / 3;
                if (FiefScene.isShowMiniMap()) {
                    int drawY = miniMapY + rowGap;
                    int stepNumW = UtilAPI.getNumW(5);
                    int stepNumH = UtilAPI.getNumH(5);
                    int buildingQueueAmount = Fief.getBuildingQueueAmount(index);
                    int buildQueueMax = Fief.getBuildQueueMax(index);
                    int trainNum = Fief.getTrainNum(index);
                    int trainMax = Fief.getTrainMax(index);
                    int maxWidth = BaseMath.max(stepNumW + UtilAPI.getNumW(5, buildingQueueAmount) + UtilAPI.getNumW(5, buildQueueMax), stepNumW + UtilAPI.getNumW(5, trainNum) + UtilAPI.getNumW(5, trainMax));
                    // Each row is centred as the icon plus five digit widths; the numbers are then
                    // centred in that space by the wider of the two rows.
                    int drawX = miniMapX + (miniMapW - w - stepNumW * 5) / 2;
                    BaseRes.drawPng(2099, drawX, drawY, 0);
                    drawX += w + (stepNumW * 5 - maxWidth) / 2;
                    int textDrawY = drawY + (h - stepNumH) / 2;
                    drawX += UtilAPI.drawNum(5, buildingQueueAmount, -1, drawX, textDrawY, true);
                    drawX += UtilAPI.drawSign(11, 5, drawX, textDrawY);
                    drawX += UtilAPI.drawNum(5, buildQueueMax, -1, drawX, textDrawY, true);
                    drawY += (h + rowGap);
                    drawX = miniMapX + (miniMapW - w - stepNumW * 5) / 2;
                    BaseRes.drawPng(2100, drawX, drawY, 0);
                    drawX += w + (stepNumW * 5 - maxWidth) / 2;
                    drawY += (h - stepNumH) / 2;
                    drawX += UtilAPI.drawNum(5, trainNum, -1, drawX, drawY, true);
                    drawX += UtilAPI.drawSign(11, 5, drawX, drawY);
                    drawX += UtilAPI.drawNum(5, trainMax, -1, drawX, drawY, true);
                }
            }
            BasePaint.setClip(0, 0, SCREEN_W, SCREEN_H);
        } else {
            BasePaint.setColor(UIHandler.SysFontColor[0]);
            // The coordinate shown is the tile under the top-left corner of the view.
            int col = mapOffX / wapLayerRectW;
            int row = mapOffY / wapLayerRectH;
            int offX = miniMapX + 3;
            int offY = (miniMapBackH - numH) / 2 + topY;
            int numROff;
            int numCOff;
            // These calls are used only for their returned widths, so that the coordinate text can
            // be centred before it is drawn.
            numROff = UtilAPI.drawNum(5, col, -1, 0, 0, false);
            numCOff = UtilAPI.drawNum(5, row, -1, 0, 0, false);
            offX += (miniMapW - numW * 3 - numROff - numCOff) / 2;
            UtilAPI.drawSign(14, 5, offX, offY + yTxtDis);
            offX += numW;
            offX += UtilAPI.drawNum(5, col, -1, offX, offY + yTxtDis, true);
            UtilAPI.drawSign(18, 5, offX, offY + yTxtDis);
            offX += numW;
            UtilAPI.drawSign(15, 5, offX + UtilAPI.drawNum(5, row, -1, offX, offY + yTxtDis, true), offY + yTxtDis);
            final int BANNER_BORDER_W_NUM = 2;
            final int BANNER_BORDER_H_NUM = 2;
            int bufferRectW = BaseRes.getBufferMapRectW(cacheMapName);
            int bufferRectH = BaseRes.getBufferMapRectH(cacheMapName);
            int cachMapX = BaseRes.getBufferMapStartCol(cacheMapName) * bufferRectW;
            int cachMapY = BaseRes.getBufferMapStartRow(cacheMapName) * bufferRectH;
            int cachMapW = bufferRectW * BUFFERMAP_COL;
            int cachMapH = bufferRectH * BUFFERMAP_ROW;
            // The sampled window is two buffer cells or the screen size, whichever is larger in
            // each direction.
            int bordW = bufferRectW * BANNER_BORDER_W_NUM;
            int bordH = bufferRectH * BANNER_BORDER_H_NUM;
            if (bordW < SCREEN_W) {
                bordW = SCREEN_W;
            }
            if (bordH < SCREEN_H) {
                bordH = SCREEN_H;
            }
            // The window starts one cell before the view and is kept inside the cached buffer; the
            // right and bottom clamps run last, so they win when the window is wider than the
            // cache.
            int offbX = mapOffX - bufferRectW;
            int offbY = mapOffY - bufferRectH;
            if (offbX < cachMapX) {
                offbX = cachMapX;
            }
            if (offbY < cachMapY) {
                offbY = cachMapY;
            }
            if (offbX + bordW > cachMapX + cachMapW) {
                offbX = cachMapX + cachMapW - bordW;
            }
            if (offbY + bordH > cachMapY + cachMapH) {
                offbY = cachMapY + cachMapH - bordH;
            }
            BasePaint.setClip(miniMapX + 5, miniMapY + 2, miniMapW - 10, miniMapH);
            if (cityPoss != null) {
                for (int i = 0; i < cityPoss.length; i++) {
                    // Null entries and cities for which inField does not return 2 are not plotted.
                    if (cityPoss[i] == null || BaseUtil.inField(cityPoss[i][0] * wapLayerRectW - 1, cityPoss[i][1] * wapLayerRectH - 1, 2, 2, offbX, offbY, bordW, bordH) != 2) {
                        continue;
                    }
                    // Relationship 2 is drawn red; the current city overrides this colour and gets
                    // a 3 px dot.
                    int color = getCountryRelationShip(i) == 2 ? 0xFF0000 : 0x5DA3A9;
                    boolean isCurrent = cityPoss[i][0] == curCity[0] && cityPoss[i][1] == curCity[1];
                    BasePaint.setColor(isCurrent ? 0xDBBA5D : color);
                    // Map pixels are scaled from the window to the mini map; for example, a city
                    // 240 px into a 480 px wide window on a 100 px map lands 50 px from its left.
                    BasePaint.fillRect(miniMapX + (cityPoss[i][0] * wapLayerRectW - offbX) * miniMapW / bordW, miniMapY + (cityPoss[i][1] * wapLayerRectH - offbY) * miniMapH / bordH, 2 + (isCurrent ? 1 : 0), 2 + (isCurrent ? 1 : 0));
                }
            }
            BasePaint.setClip(0, 0, SCREEN_W, SCREEN_H);
            if (GameManager.getClientUiLevel() == 0 && Properties.getMacrosOs().equals("j2me")) {
                UtilAPI.drawSign(11, 9, miniMapX, miniMapY + miniMapH - 8);
            }
            if (!Properties.getMacrosType().equals("109")) {
                // Unless the macro type is "109", the clock is moved below the button by its
                // fourth value plus 2 px.
                y = y + GameCopyerBtn[3] + 2;
            }
        }
        if (GameManager.getClientUiLevel() == 1) {
            y = y + miniMapBackH;
        }
        long curTime = PageMain.getCurTime();
        // Calendar fields 11 and 12 are the hour of day and the minute, each drawn with two
        // digits.
        int hour = BaseUtil.getField(curTime, 11);
        int minute = BaseUtil.getField(curTime, 12);
        final int gap = 2;
        numW = UtilAPI.getNumW(5);
        numH = UtilAPI.getNumH(5);
        int drawX = SCREEN_W - numW * 5 - BaseRes.getResWidth(1989, 0) - gap * 2;
        int drawY = y;
        if (BaseExt.getCurPatForm() == 4 || BaseExt.getCurPatForm() == 3) {
            drawX = UIHandler.SCREEN_W - BaseRes.getResWidth(7774, 0) - 6 * numW - BaseRes.getResHeight(1989, 0);
            drawY = 5;
        }
        BaseRes.drawPng(1989, drawX, drawY + (numH - BaseRes.getResHeight(1989, 0)) / 2, 0);
        drawX += BaseRes.getResWidth(1989, 0) + gap;
        drawX += UtilAPI.drawNum(5, hour, 2, drawX, drawY, true);
        drawX += UtilAPI.drawSign(16, 5, drawX, drawY);
        drawX += UtilAPI.drawNum(5, minute, 2, drawX, drawY, true);
    }

    public static void drawCoorBak(int x, int y, int width) {
        int headW = BaseRes.getResWidth(1919, 0);
        int bodyW = BaseRes.getResWidth(1920, 0);
        int tailW = BaseRes.getResWidth(1921, 0);
        BaseRes.drawPng(1919, x - 5, y, 0);
        // The extra body piece covers any remainder of the division; the tail is always placed at
        // the right edge of the screen, whatever x is.
        int count = (width - headW - tailW) / bodyW + 1;
        for (int i = 0; i < count; i++) {
            BaseRes.drawPng(1920, x - 5 + headW + bodyW * i, y, 0);
        }
        BaseRes.drawPng(1921, SCREEN_W - tailW, y, 0);
    }


    public static int runHead() {
        return runHeadCommon();
    }

    static void drawHead() {
        drawHeadCommon();
    }

    public static int runHeadHD() {
        boolean into = false;
        // Either the key or a tap on the head image opens the role page; the current page is saved
        // as temp status so it can be returned to.
        if (BaseInput.isSingleKeyPressed(4096)) {
            into = true;
        }
        if (isShowHead && BaseInput.isPointerAction(1, 0, 0, BaseRes.getResWidth(5747, 0), BaseRes.getResHeight(5747, 0))) {
            into = true;
            BaseInput.clearState();
        }
        if (into) {
            PageMain.setTempStatus(PageMain.getStatus());
            PageMain.setStatus(75);
            valneRen.gameHD.RoleManager.setInitIdx(0);
            valneRen.gameHD.RoleManager.init();
            BaseInput.clearState();
            return 1;
        } else {
            return 0;
        }
    }

    public static void drawHeadHD() {
        int x = 0;
        int y = 0;
        BaseRes.drawPng(5747, x, y, 0);
        BaseRes.drawPng(ResIdMapping.getMappingId(Role.getHeadIdx()), x, y, 0);
        y += BaseRes.getResHeight(5747, 0);
        BaseRes.drawPng(5957, x, y, 0);
        BaseRes.drawPng(5956, x, y + 2, 0);
        UtilAPI.drawNum(6, Role.getLevel(), 2, 2 + BaseRes.getResWidth(5956, 0), y + 1, true);
        drawCountryFlag(Country.getFlagTitle(), BaseRes.getResWidth(5957, 0) - 22, y, 22, 14);
        y += BaseRes.getResHeight(5957, 0);
        BaseRes.drawPng(5744, x, y, 0);
        int[] clip = BasePaint.getClip();
        long curLvHonorPoint = Role.getCurLvHonorPoint();
        long w = Role.getHonorPoint() - curLvHonorPoint;
        // Honor below the current level's start is treated as none gained.
        if (w < 0) {
            w = 0;
        }
        long nextW = Role.getNextLvlHonorPoint() - curLvHonorPoint;
        // When the next level needs the same honor as this one, the full next-level value is used
        // so the division has a non-zero divisor.
        if (nextW == 0) {
            nextW = Role.getNextLvlHonorPoint();
        }
        // the experience bar is clipped to the share of honor gained in this level
        BasePaint.setClip(x, y, (int) (BaseRes.getResWidth(5957, 0) * w / nextW), 20);
        BaseRes.drawPng(5745, x, y, 0);
        BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
    }


    public static void initHeadCommon() {
        // The sprite is created before its frame is chosen.
        BaseRes.newSprite(head_spirite, 7017, 52, 81, true);
        short headIdx = Role.getHeadIdx();
        // the sprite frame is the position of the head index in this list
        short[] playIds = {0x0080, 0x0081, 0x0082, 0x0083, 0x0084,
                0x02CD, 0x02CE, 0x02CF};
        BaseRes.playSprite(head_spirite, 0, -1);
        BaseRes.moveSprite(head_spirite, 39, 80);
        BaseRes.showFrame(head_spirite, 0, 0, true);
        // A head index not in the list leaves frame 0 showing.
        for (int i = 0; i < playIds.length; i++) {
            if (playIds[i] == headIdx) {
                BaseRes.showFrame(head_spirite, 0, i, true);
            }
        }
    }

    public static int runHeadCommon() {
        // When newSprite returns 0, the sprite is set up from the role's head.
        if (BaseRes.newSprite(head_spirite, 7017, 52, 81, true) == 0) {
            initHeadCommon();
        }
        boolean into = false;
        if (BaseInput.isSingleKeyPressed(4096)) {
            into = true;
        }
        // The tap area is half the head image's width and its height plus 20 px.
        if (isShowHead && BaseInput.isPointerAction(1, 0, 0, BaseRes.getResWidth(1924, 0) / 2, BaseRes.getResHeight(1924, 0) + 20)) {
            into = true;
            BaseInput.clearState();
        }
        if (into) {
            PageMain.setTempStatus(PageMain.getStatus());
            PageMain.setStatus(75);
            valneRen.gameHD.RoleManager.setInitIdx(0);
            valneRen.gameHD.RoleManager.init();
            BaseInput.clearState();
            return 1;
        } else {
            return 0;
        }
    }
}
