package valneRen.game;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;

import valneRen.PageMain;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;

public class Treasure {
    private static byte mainStatus;
    private static short[] selfTreasuresSelectButton;
    private static short[] filterButton;
    private static short[] randomTreatureButton;
    private static short[] use1Button;
    private static short[] use0Button;
    private static short[] main_ruleButton;
    private static short[] refreshButton;
    private static short[] returnButton;
    private static short[] prepage_btnpos;
    private static short[] postpage_btnpos;
    private static String treasureList = "treasureList";
    private static int main_selectIdx = -1;
    private static long respTreasureInfoTime;
    private static long freeTreasureTime;
    private static int treasure_showType;
    private static int treasure_page;
    private static int treasure_pageMax;
    private static long[] treasure_ids;
    private static String[] treasure_names;
    private static short[] treasure_icons;
    private static long[] treasure_existTimes;
    private static String[] treasure_cityNames;
    private static long[] treasure_cityIds;
    private static long[] treasure_roleIds;
    private static String[] treasure_roleNames;
    private static String[] treasure_roleCountyName;
    private static int[] treasure_reserves;
    private static String[] treasure_goodsNames;
    private static String[] treasure_yields;
    private static long[] treasure_newestId;
    private static long treasure_newest_showTime;
    private static short[] treasureSelectTypes;
    private static long freeTreasure_refresh_time;
    private static short[] TREASURE_DEF_TYPE;
    private static String[] TREASURE_DEF_NAME;
    private static long respTreasureInfoTime_pre;
    private static long[] reqItemUse_result_treasureId;
    private static long respRuleTime_pre;
    private static String rule;

    /**
     * Main-page update: button hit-testing, selection handling, and the status switch
     * that hands work to the sub-screens. Returns 0 when the page is left, otherwise -1.
     */
    private static int runMain() {
        if (mainStatus == 0) {
            if (valneRen.gameHD.UtilAPI.runCloseButton() == 0) {
                PageMain.invokeReturn();
            }
            if (UtilAPI.isHaveTip()) {
                UtilAPI.runComTip();
                return -1;
            } else {
                int runButtonSelect = UtilAPI.runButtonSelect();
                if (runButtonSelect == 0) {
                    if (BaseInput.isPointerAction(1, selfTreasuresSelectButton[0], selfTreasuresSelectButton[1],
                            selfTreasuresSelectButton[2], selfTreasuresSelectButton[3])) {
                        UtilAPI.initButtonSelect(selfTreasuresSelectButton[0], selfTreasuresSelectButton[1],
                                selfTreasuresSelectButton[2], selfTreasuresSelectButton[3]);
                        main_selectIdx = 8;
                    } else if (BaseInput.isPointerAction(1, use0Button[0], use0Button[1], use0Button[2], use0Button[3])) {
                        UtilAPI.initButtonSelect(use0Button[0], use0Button[1], use0Button[2], use0Button[3]);
                        main_selectIdx = 1;
                    } else if (BaseInput.isPointerAction(1, use1Button[0], use1Button[1], use1Button[2], use1Button[3])) {
                        UtilAPI.initButtonSelect(use1Button[0], use1Button[1], use1Button[2], use1Button[3]);
                        main_selectIdx = 2;
                    } else if (BaseInput.isPointerAction(1, returnButton[0], returnButton[1], returnButton[2],
                            returnButton[3])) {
                        UtilAPI.initButtonSelect(returnButton[0], returnButton[1], returnButton[2], returnButton[3]);
                        main_selectIdx = 3;
                    } else if (BaseInput.isPointerAction(1, prepage_btnpos[0], prepage_btnpos[1], prepage_btnpos[2],
                            prepage_btnpos[3])) {
                        UtilAPI.initButtonSelect(prepage_btnpos[0], prepage_btnpos[1], prepage_btnpos[2], prepage_btnpos[3]);
                        main_selectIdx = 4;
                    } else if (BaseInput.isPointerAction(1, postpage_btnpos[0], postpage_btnpos[1], postpage_btnpos[2],
                            postpage_btnpos[3])) {
                        UtilAPI.initButtonSelect(postpage_btnpos[0], postpage_btnpos[1], postpage_btnpos[2],
                                postpage_btnpos[3]);
                        main_selectIdx = 5;
                    } else if (BaseInput.isPointerAction(1, main_ruleButton[0], main_ruleButton[1], main_ruleButton[2],
                            main_ruleButton[3])) {
                        UtilAPI.initButtonSelect(main_ruleButton[0], main_ruleButton[1], main_ruleButton[2],
                                main_ruleButton[3]);
                        main_selectIdx = 6;
                    } else if (BaseInput.isPointerAction(1, refreshButton[0], refreshButton[1], refreshButton[2],
                            refreshButton[3])) {
                        UtilAPI.initButtonSelect(refreshButton[0], refreshButton[1], refreshButton[2], refreshButton[3]);
                        main_selectIdx = 7;
                    } else if (BaseInput.isPointerAction(1, randomTreatureButton[0], randomTreatureButton[1],
                            randomTreatureButton[2], randomTreatureButton[3])) {
                        UtilAPI.initButtonSelect(randomTreatureButton[0], randomTreatureButton[1], randomTreatureButton[2],
                                randomTreatureButton[3]);
                        main_selectIdx = 9;
                    } else if (BaseInput.isPointerAction(1, filterButton[0], filterButton[1], filterButton[2], filterButton[3])) {
                        UtilAPI.initButtonSelect(filterButton[0], filterButton[1], filterButton[2], filterButton[3]);
                        main_selectIdx = 10;
                    } else {
                        main_selectIdx = -1;
                    }
                    // List rows are handled only when no button was hit this frame; a list hit
                    // encodes row i as -(i + 100) and is stored in main_selectIdx as i + 100, so
                    // values 100 and up mean a row, below 100 a button.
                    if (ItemList.getItemNum(treasureList) > 0) {
                        // Clears a row selection left over from an earlier frame so it cannot be
                        // mistaken for a fresh list hit.
                        if (main_selectIdx >= 100) {
                            main_selectIdx = -1;
                        }
                        int runItemList = ItemList.runItemList(treasureList, 2);
                        if (runItemList <= -100) {
                            int i = (-runItemList) - 100;
                            // Guards against a row index beyond the loaded arrays; all treasure_*
                            // arrays are indexed in parallel by the same i.
                            if (treasure_ids != null && i < treasure_ids.length) {
                                main_selectIdx = i + 100;
                                // An id of zero or below is passed as the first flag, so the
                                // detail view can treat that row differently from a real treasure.
                                initDetail(treasure_ids[i] <= 0L, treasure_ids[i], treasure_names[i], treasure_cityIds[i],
                                        treasure_cityNames[i], treasure_icons[i], treasure_reserves[i], treasure_goodsNames[i],
                                        treasure_yields[i], treasure_roleIds[i], treasure_roleNames[i],
                                        treasure_roleCountyName[i], treasure_existTimes[i]);
                                mainStatus = 2;
                            }
                        }
                    }
                } else if (runButtonSelect == 2) {
                    // A press is acted on only when the button-select state reports 2;
                    // main_selectIdx remembers which button began the press.
                    if (main_selectIdx == 8) {
                        // Toggles between the two show types and reloads from page 0 without the
                        // type filter.
                        if (treasure_showType == 0) {
                            treasure_showType = 1;
                        } else {
                            treasure_showType = 0;
                        }
                        initRefreshInfo(treasure_showType, 0, null);
                        mainStatus = 3;
                    } else if (main_selectIdx == 1) {
                        initItemUse(1);
                        mainStatus = 1;
                    } else if (main_selectIdx == 2) {
                        initItemUse(0);
                        mainStatus = 1;
                    } else if (main_selectIdx == 3) {
                        BaseInput.clearState();
                        return 0;
                    } else if (main_selectIdx == 4) {
                        // 上一页
                        int i = treasure_page - 1;
                        // Pages start at 1, so page 0 or below is never requested here; on the
                        // first page the press does nothing.
                        if (i > 0) {
                            initRefreshInfo(treasure_showType, i, treasureSelectTypes);
                            mainStatus = 3;
                        }
                    } else if (main_selectIdx == 5) {
                        // 下一页
                        int i = treasure_page + 1;
                        // No request past treasure_pageMax; on the last page the press is ignored.
                        if (i <= treasure_pageMax) {
                            initRefreshInfo(treasure_showType, i, treasureSelectTypes);
                            mainStatus = 3;
                        }
                    } else if (main_selectIdx == 6) {
                        // The rule text is fetched once and cached in rule; later presses open it
                        // directly.
                        if (rule == null) {
                            UtilAPI.initComConnectTip(
                                    SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", (String[][]) null));
                            // Turns off the timeout re-tip and plain tip so status 5 can wait for
                            // the rule response behind the connect tip.
                            UtilAPI.setIsTimeoutRetip(false);
                            UtilAPI.setIsTip(false);
                            reqRule();
                            mainStatus = 5;
                        } else {
                            initRule();
                            mainStatus = 6;
                        }
                    } else if (main_selectIdx == 7) {
                        initRefreshInfo(treasure_showType, treasure_page, treasureSelectTypes);
                        mainStatus = 3;
                    } else if (main_selectIdx == 9) {
                        initRandomTreasure();
                        mainStatus = 7;
                    } else if (main_selectIdx == 10) {
                        initFilter(TREASURE_DEF_TYPE, TREASURE_DEF_NAME, treasureSelectTypes);
                        mainStatus = 8;
                    }
                    // Reset after every handled press so the next frame starts with no button
                    // selected.
                    main_selectIdx = -1;
                    // Clears input so the same press is not read again by the sub-screen just
                    // opened.
                    BaseInput.clearState();
                }
            }
        } else if (mainStatus == 1) {
            if (runItemUse() == 0) {
                // The list is rebuilt only when a newer info response arrived while the sub-screen
                // was open (pre time ahead of the last applied time).
                if (respTreasureInfoTime_pre > respTreasureInfoTime) {
                    resetTreasureList();
                    if (reqItemUse_result_treasureId != null) {
                        // Marks the treasure just obtained by item use as newest, with the current
                        // time as the start of its highlight.
                        treasure_newestId = reqItemUse_result_treasureId;
                        treasure_newest_showTime = PageMain.getCurTime();
                    }
                }
                mainStatus = 0;
            }
        } else if (mainStatus == 2) {
            if (runDetail() == 0) {
                if (respTreasureInfoTime_pre > respTreasureInfoTime) {
                    resetTreasureList();
                }
                mainStatus = 0;
            }
        } else if (mainStatus == 3) {
            // Refresh result 1 means new data arrived and the list must be rebuilt; 0 means leave
            // without changes; other values keep waiting.
            int runRefreshInfo = runRefreshInfo();
            if (runRefreshInfo == 1) {
                resetTreasureList();
                mainStatus = 0;
            } else if (runRefreshInfo == 0) {
                mainStatus = 0;
            }
        } else if (mainStatus == 4) {
            mainStatus = 0;
        } else if (mainStatus == 5) {
            // The tip finishing (closed or timed out) returns to the main page; otherwise a
            // recorded rule response time above 0 opens the rules.
            if (UtilAPI.runComTip() >= 0) {
                mainStatus = 0;
            } else if (respRuleTime_pre > 0L) {
                initRule();
                mainStatus = 6;
            }
        } else if (mainStatus == 6) {
            if (runRule() == 0) {
                mainStatus = 0;
            }
        } else if (mainStatus == 7) {
            if (runFreeTreasure() == 0) {
                // The refresh time from the free-treasure screen becomes the new free-treasure
                // time once that screen closes.
                freeTreasureTime = freeTreasure_refresh_time;
                mainStatus = 0;
            }
        } else if (mainStatus == 8) {
            // The filter result is "0" when cancelled, "" while still open, otherwise a
            // comma-separated list of type numbers, e.g. "3,5" gives {3, 5}.
            String s = runFilter();
            if (s.equals("0")) {
                mainStatus = 0;
            } else if (!s.equals("")) {
                String[] ss;
                ss = ExtAPI.split(s, ",");
                int length = ss.length;
                // Replaces the previous filter entirely; each value is narrowed to short.
                treasureSelectTypes = new short[length];
                for (int i = 0; i < length; i++) {
                    treasureSelectTypes[i] = (short) BaseUtil.intValue(ss[i]);
                }
                // A changed filter always restarts from page 0.
                initRefreshInfo(treasure_showType, 0, treasureSelectTypes);
                mainStatus = 3;
            }
        }
        // -1 keeps this page active; only the return button yields 0.
        return -1;
    }
}
