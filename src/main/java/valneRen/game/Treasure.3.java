package valneRen.game;

import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;

import valneRen.PageMain;
import valneRen.data.ArmyAction;
import valneRen.data.Depot;
import valneRen.data.Item;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;

public class Treasure {
    private static byte mainStatus;
    private static short[] bakPos;
    private static short[] mainpos;
    private static short[] main_box1_pos;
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
    private static short[] pageinput_btnpos;
    private static String treasureList = "treasureList";
    private static int main_selectIdx = -1;

    private static int treasure_item1;
    private static int treasure_item2;
    private static int myTreasureNum;
    private static int treasureNumMax;
    private static long freeTreasureTime;
    private static int treasure_showType;
    private static int treasure_page;
    private static int treasure_pageMax;
    private static long[] treasure_ids;
    private static String[] treasure_names;
    private static short[] treasure_icons;
    private static long[] treasure_existTimes;
    private static String[] treasure_cityNames;
    private static long[] treasure_roleIds;
    private static String[] treasure_roleNames;
    private static String[] treasure_roleCountyName;
    private static int[] treasure_reserves;
    private static String[] treasure_goodsNames;
    private static String[] treasure_yields;
    private static long[] treasure_newestId;
    private static long treasure_newest_showTime;

    /**
     * Draws the treasure screen once per frame: background, the two map-item buttons with stock
     * counts, the free-search countdown, the "my treasures" toggle and count, then either the
     * treasure list or a hint when it is empty, then the fixed buttons, and last the overlay
     * picked by mainStatus so it sits on top of the page.
     */
    private static void drawMain() {
        long time = PageMain.getCurTime();
        valneRen.gameHD.UtilAPI.drawCommonBak(bakPos[0], bakPos[1], bakPos[2], bakPos[3], 12085);
        UIHandler.drawSecondComBak(mainpos[0], mainpos[1], mainpos[2], mainpos[3]);
        int fontHeight = BasePaint.getFontHeight();
        short x = main_box1_pos[0];
        short y = main_box1_pos[1];
        short w = main_box1_pos[2];
        short h = main_box1_pos[3];
        UtilAPI.drawBox(5, x, y, w, h);

        x = use0Button[0];
        y = use0Button[1];
        w = use0Button[2];
        h = use0Button[3];
        String name;
        String amountStr;
        // The complete map goes on the use0 button and highlights at selection 1; the button image
        // changes when the depot holds none.
        int amount = Depot.getAmount(treasure_item2);
        name = Item.getName(treasure_item2);
        if (name == null || name.equals("")) {
            name = "完整藏宝图";
        }
        String amountText = SentenceExtraction.getSentenceByTitle(858, "di_个", null);
        amountStr = amount + amountText;
        String name_text = name;
        int name_w = BasePaint.getStringWidth(name_text);
        int amount_len = BasePaint.getStringWidth(amountStr);
        // Name and count are stacked as two lines right of x minus 5 and centred on the button
        // height; the count is centred under the name.
        UtilAPI.drawStokeText(name_text, x - 5 - name_w, y + (h - fontHeight * 2) / 2, 3381657
                , 0, 0);
        UtilAPI.drawStokeText(amountStr, x - 5 - name_w + (name_w - amount_len) / 2, y + (h - fontHeight * 2) / 2 +
                fontHeight, 3381657, 0, 0);
        UtilAPI.drawButton(x, y, use0Button[4], w, amount > 0 ? 2899 : 2560, main_selectIdx == 1);
        x = use1Button[0];
        y = use1Button[1];
        w = use1Button[2];
        h = use1Button[3];
        amount = Depot.getAmount(treasure_item1);
        name = Item.getName(treasure_item1);
        if (name == null || name.equals("")) {
            name = "残缺藏宝图";
        }
        name_text = name;
        amountStr = amount + amountText;
        name_w = BasePaint.getStringWidth(name_text);
        amount_len = BasePaint.getStringWidth(amountStr);
        UtilAPI.drawStokeText(name_text, x - 5 - name_w, y + (h - fontHeight * 2) / 2, 3381657
                , 0, 0);
        UtilAPI.drawStokeText(amountStr, x - 5 - name_w + (name_w - amount_len) / 2, y + (h - fontHeight * 2) / 2 +
                fontHeight, 3381657, 0, 0);
        // This button reuses use0Button[4] for its size parameter, not use1Button[4].
        UtilAPI.drawButton(x, y, use0Button[4], w, amount > 0 ? 2899 : 2560, main_selectIdx == 2);
        x = randomTreatureButton[0];
        y = randomTreatureButton[1];
        w = randomTreatureButton[2];
        h = randomTreatureButton[3];
        String text = "随机寻宝";
        String time_text;
        // Seconds left until the free search; a time already passed shows as 00:00:00 rather than
        // a negative count.
        long req_time = (freeTreasureTime - PageMain.getCurTime()) / 1000;
        if (req_time < 0) {
            req_time = 0;
        }
        // Splits seconds into h:m:s, e.g. 3725 s gives 1:02:05, drawn as 01:02:05; hours are not
        // capped at 24, so 90000 s shows as 25:00:00.
        int restH = (int) (req_time / 3600);
        int restM = (int) (req_time % 3600) / 60;
        int restS = (int) (req_time % 3600) % 60;
        time_text = (restH < 10 ? "0" : "") + restH + ":" + (restM < 10 ? "0" : "") + restM + ":" + (restS < 10 ?
                "0" : "") + restS;
        int text_w = BasePaint.getStringWidth(text);
        int time_len = BasePaint.getStringWidth(time_text);
        UtilAPI.drawStokeText(text, x - 5 - text_w, y + (h - fontHeight * 2) / 2, 3381657, 0,
                0);
        UtilAPI.drawStokeText(time_text, x - 5 - text_w + (text_w - time_len) / 2, y + (h - fontHeight * 2) / 2 +
                fontHeight, 3381657, 0, 0);
        UtilAPI.drawButton(x, y, randomTreatureButton[4], w, 12084, main_selectIdx == 9);

        x = selfTreasuresSelectButton[0];
        y = selfTreasuresSelectButton[1];
        short offsetX = selfTreasuresSelectButton[2];
        short offsetY = selfTreasuresSelectButton[3];
        short min = selfTreasuresSelectButton[4];
        short smallMin = selfTreasuresSelectButton[5];
        BaseRes.drawPng(min, x, y, 0);
        // The small marker over the toggle is drawn only when showType is 1, which marks the "my
        // treasures" filter as on.
        if (treasure_showType == 1) {
            BaseRes.drawPng(smallMin, x + 1, y + (offsetY - BaseRes.getResHeight(smallMin, 0)) / 2, 0);
        }
        UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(2815, "di_我的宝藏", null)
                + myTreasureNum + "/" + treasureNumMax, x + offsetX + 3, y + (offsetY - fontHeight) / 2,
                3381657, 0, 0);

        int ii;
        int len = ItemList.getItemNum(treasureList);
        // The list is drawn only when data has arrived and the list widget holds rows; otherwise
        // the hint about using the two map items is shown instead.
        if (treasure_ids != null && len > 0) {
            int[] treasurePos = ItemList.getPosInfo(treasureList);
            int draw_x = treasurePos[0];
            int draw_y = treasurePos[1];
            int draw_w = treasurePos[2];
            int draw_h = treasurePos[3];
            int dy = treasurePos[4];
            int max = treasurePos[5];

            int[] clip = BasePaint.getClip();
            // drawScroll returns whether a scrollbar was drawn; when none is drawn the clip widens
            // by 20 to use that space.
            BasePaint.setClip(draw_x, draw_y, draw_w + (ItemList.drawScroll(treasureList, draw_x + draw_w, draw_y + 5,
                    draw_h - 10) ? 0 : 20), draw_h);
            // Row height is the widget's total content height divided evenly by its rows, minus 3
            // for a gap; with 0 rows this would divide by zero, which the len > 0 guard above
            // prevents.
            int each_h = max / ItemList.getItemNum(treasureList) - 3;
            int each_w = draw_w;
            int space = 2;
            int num = treasure_ids.length;
            // Bounded by both the widget count and the array length, since the two can differ for
            // a moment after a refresh.
            for (ii = 0; ii < len && ii < num; ii++) {
                int draw_show_y = ItemList.getItemPos(treasureList, ii) - dy;
                // Rows fully above or below the visible area are skipped; the clip still trims
                // rows that are only partly visible.
                if (draw_show_y >= draw_h || draw_show_y + each_h <= 0) {
                    continue;
                }
                int item_y = draw_y + draw_show_y;
                UtilAPI.drawBox(5, draw_x, item_y, each_w, each_h);

                // 新获得的宝藏闪烁提示
                if (treasure_newestId != null && BaseMath.isContains(treasure_ids[ii], treasure_newestId) >= 0) {
                    // Newly gained treasures flash for about one second: the extra boxes are drawn
                    // in the first 200 ms of each 400 ms span. After that the highlight is cleared
                    // for all rows, not only this one.
                    long delTime = time - treasure_newest_showTime;
                    if (delTime > 1000) {
                        treasure_newestId = null;
                        treasure_newest_showTime = 0;
                    } else if (delTime % 400 < 200) {
                        UtilAPI.drawBox(5, draw_x, item_y, each_w, each_h);
                        UtilAPI.drawBox(5, draw_x, item_y, each_w, each_h);
                    }
                }

                String text_name = treasure_names[ii];
                short text_icon = treasure_icons[ii];
                long text_role_id = treasure_roleIds[ii];
                String text_role = treasure_roleNames[ii];
                String text_honor = treasure_roleCountyName[ii];
                String text_city = treasure_cityNames[ii];
                int text_reserve = treasure_reserves[ii];
                String text_reserve_des = treasure_goodsNames[ii];
                String text_yield = treasure_yields[ii];

                int icon_w = BaseRes.getResWidth(text_icon, 0);
                int icon_h = BaseRes.getResHeight(text_icon, 0);
                int icon_y = item_y + (each_h - icon_h) / 2;
                BaseRes.drawPng(text_icon, draw_x + 5, icon_y, 0);
                int text_x = draw_x + 5 + icon_w + 10;
                // Vertically centres three text lines with two gaps of space pixels against the
                // icon.
                int text_y = icon_y + (icon_h - 3 * fontHeight - 2 * space) / 2;
                BasePaint.setColor(8321219);
                BasePaint.drawString(text_name, text_x, text_y, 0);

                text_y += fontHeight + space;
                String temp_text = SentenceExtraction.getSentenceByTitle(148, "di_城池", null);
                BasePaint.drawString(temp_text + "：" + text_city, text_x, text_y, 0);
                text_y += fontHeight + space;
                // The owner line is yellow when the treasure belongs to the current player.
                if (text_role_id == Role.getId()) {
                    BasePaint.setColor(16776960);
                } else {
                    BasePaint.setColor(8321219);
                }
                temp_text = SentenceExtraction.getSentenceByTitle(2092, "di_归属", null);
                String disText = SentenceExtraction.getSentenceByTitle(2274, "di_无", null);
                // An owner id of -1 means unowned and shows the "none" text; otherwise the county
                // name in brackets comes before the owner name.
                BasePaint.drawString(temp_text + "：" + (text_role_id == -1 ? disText : ("【" + text_honor + "】" +
                        text_role)), text_x, text_y, 0);

                text_x += 125;
                text_y = icon_y + (icon_h - 3 * fontHeight - 2 * space) / 2;
                BasePaint.setColor(8321219);
                temp_text = SentenceExtraction.getSentenceByTitle(1787, "di_标题储量", null);
                BasePaint.drawString(temp_text + "：" + text_reserve + "（" + text_reserve_des + "）", text_x, text_y,
                        0);

                text_y += fontHeight + space;
                temp_text = SentenceExtraction.getSentenceByTitle(613, "di_产量", null);
                BasePaint.drawString(temp_text + text_yield, text_x, text_y, 0);
                // Time left is clamped at zero so an expired entry shows 00:00:00 until the list
                // is refreshed.
                long rest_time = (treasure_existTimes[ii] - time) / 1000;
                if (rest_time < 0) {
                    rest_time = 0;
                }
                text_x = draw_x + 390;
                text_y = item_y + (each_h - 2 * fontHeight - space) / 2;
                int hour = (int) (rest_time / 3600);
                int m = (int) (rest_time % 3600) / 60;
                int s = (int) (rest_time % 3600) % 60;
                BasePaint.setColor(3328089);
                int time_offx = 80;
                temp_text = SentenceExtraction.getSentenceByTitle(1810, "di_标题刷新", null);
                // Owned treasures (role id 0 or more) show a remaining-time label; unowned ones
                // show the time until refresh.
                if (text_role_id >= 0) {
                    temp_text = SentenceExtraction.getSentenceByTitle(1805, "di_标题剩余时间", null);
                }
                BasePaint.drawString(temp_text, text_x + (time_offx - BasePaint.getStringWidth(temp_text)) / 2, text_y,
                        0);
                text_y += fontHeight + space;

                temp_text = "" + (hour < 10 ? "0" : "") + hour + ":" + (m < 10 ? "0" : "") + m + ":" + (s < 10 ? "0" : "")
                        + s;
                BasePaint.drawString(temp_text, text_x + (time_offx - BasePaint.getStringWidth(temp_text)) / 2, text_y,
                        0);

                // 统计以该宝藏为目标的出征、警情、驻防部队
                int exp_num = 0;
                int guard_num = 0;
                int garr_num = 0;
                // Each action row holds a kind in [0] (1 expedition, 2 alert, 3 garrison) and an
                // action id in [1]; this counts the actions aimed at this treasure's id.
                short[][] datas = ArmyAction.getAllActions();
                if (datas != null) {
                    int index;
                    short id = 0;
                    long aimID = treasure_ids[ii];
                    for (int j = 0; j < datas.length; j++) {
                        id = datas[j][0];
                        short actionID = datas[j][1];
                        if (id == 1) {
                            index = ArmyAction.getExpeditionActType(actionID);//行动类型
                            byte aimType = ArmyAction.getExpeditionaimType(actionID);//目标类型
                            // An expedition counts if either its action type is 14 or its aim type
                            // is 6, and only when its aim id matches.
                            if ((index == 14 || aimType == 6) && ArmyAction.getExpeditionAimId(actionID) == aimID) {
                                exp_num++;
                            }
                        } else if (id == 2) {
                            index = ArmyAction.getGuardType(0, actionID);
                            if (index == 14 && ArmyAction.getGuardAimID(0, actionID) == aimID) {
                                guard_num++;
                            }
                        } else if (id == 3) {
                            index = ArmyAction.getGarrisonAimType(actionID);
                            if ((index == 6) && ArmyAction.getGarrisonAimId(actionID) == aimID) {
                                garr_num++;
                            }
                        }
                    }
                    // Number of kinds present, not number of actions; it sets how many lines are
                    // stacked and centred, e.g. expedition and garrison give 2 lines.
                    int total_num = (exp_num > 0 ? 1 : 0) + (guard_num > 0 ? 1 : 0) + (garr_num > 0 ? 1 : 0);
                    if (total_num > 0) {
                        int off_x = draw_x + draw_w - 100;
                        int off_y = item_y + (each_h - total_num * fontHeight - (total_num - 1) * space) / 2;
                        if (exp_num > 0) {
                            temp_text = SentenceExtraction.getSentenceByTitle(621, "di_联网出征", null);
                            UtilAPI.drawStokeText(temp_text + "（" + exp_num + "）", off_x, off_y, 3328089,
                                    0, 0);
                            off_y += (fontHeight + space);
                        }
                        if (guard_num > 0) {
                            temp_text = SentenceExtraction.getSentenceByTitle(2816, "di_警情", null);
                            UtilAPI.drawStokeText(temp_text + "（" + guard_num + "）", off_x, off_y, 3328089,
                                    0, 0);
                            off_y += (fontHeight + space);
                        }
                        if (garr_num > 0) {
                            temp_text = SentenceExtraction.getSentenceByTitle(195, "di_驻防", null);
                            UtilAPI.drawStokeText(temp_text + "（" + garr_num + "）", off_x, off_y, 3328089,
                                    0, 0);
                            off_y += (fontHeight + space);
                        }
                    }
                }
                // Values of 100 and above select a list row; the row index is main_selectIdx minus
                // 100.
                if (main_selectIdx >= 100) {
                    if (main_selectIdx - 100 == ii) {
                        UtilAPI.drawBox(3, draw_x, draw_y + draw_show_y, each_w, each_h);
                    }
                }
            }
            // Restores the clip saved before the list so the page controls and buttons are not cut
            // off.
            BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);

            // The page arrows and the page indicator are shown only when the server reports more
            // than zero pages.
            if (treasure_pageMax > 0) {
                BaseRes.drawPng(main_selectIdx == 4 ? 10251 : 10250, prepage_btnpos[0], prepage_btnpos[1], 2);
                BaseRes.drawPng(main_selectIdx == 5 ? 10251 : 10250, postpage_btnpos[0], postpage_btnpos[1], 0);
                UIHandler.drawPageDou(pageinput_btnpos[0] + pageinput_btnpos[2] / 2, pageinput_btnpos[1],
                        treasure_page, treasure_pageMax);
            }
        } else {
            String temp_text = SentenceExtraction.getSentenceByTitle(2817, "di_主公可使用", null);
            String item_name1 = Item.getName(treasure_item1);
            // Both fallbacks use the same text, so a missing name for either item shows the same
            // placeholder.
            if (item_name1 == null || item_name1.equals("")) {
                item_name1 = "指南针";
            }
            String item_name2 = Item.getName(treasure_item2);
            if (item_name2 == null || item_name2.equals("")) {
                item_name2 = "指南针";
            }
            String item_text = "【" + item_name1 + "】" + "或【" + item_name2 + "】";
            String text_temp2 = SentenceExtraction.getSentenceByTitle(2818, "di_寻找宝藏所在", null);
            int drawNum = 3;
            int font_space = 5;
            int draw_x = UIHandler.NewSUIMainBakPos[0];
            // Centres the three hint lines in the panel height left below the top box.
            int draw_y = main_box1_pos[1] + main_box1_pos[3] + (UIHandler.NewSUIMainBakPos[5] - main_box1_pos[3]
                    - (fontHeight + font_space) * drawNum) / 2;
            BasePaint.setColor(8321219);
            BasePaint.drawString(temp_text, draw_x + (UIHandler.NewSUIMainBakPos[2] - BasePaint.getStringWidth
                    (temp_text)) / 2, draw_y, 0);
            draw_y += (fontHeight + font_space);
            BasePaint.drawString(item_text, draw_x + (UIHandler.NewSUIMainBakPos[2] - BasePaint.getStringWidth
                    (item_text)) / 2, draw_y, 0);
            draw_y += (fontHeight + font_space);
            BasePaint.drawString(text_temp2, draw_x + (UIHandler.NewSUIMainBakPos[2] - BasePaint.getStringWidth
                    (text_temp2)) / 2, draw_y, 0);
        }

        UtilAPI.drawButton(filterButton[0], filterButton[1], filterButton[4], filterButton[2], 10394, main_selectIdx
                == 10);
        UtilAPI.drawButton(main_ruleButton[0], main_ruleButton[1], main_ruleButton[4], main_ruleButton[2], 3671,
                main_selectIdx == 6);
        UtilAPI.drawButton(refreshButton[0], refreshButton[1], refreshButton[4], refreshButton[2], 2574,
                main_selectIdx == 7);
        UtilAPI.drawButton(returnButton[0], returnButton[1], returnButton[4], returnButton[2], 2547, main_selectIdx
                == 3);
        // The overlay is drawn after everything else so it covers the page; status 4 draws nothing
        // extra, and 0 leaves the main page alone.
        if (mainStatus == 1) {
            drawItemUse();
        } else if (mainStatus == 3) {
            drawRefreshInfo();
        } else if (mainStatus == 4) {

        } else if (mainStatus == 2) {
            drawDetail();
        } else if (mainStatus == 5) {
            UtilAPI.drawComTip();
        } else if (mainStatus == 6) {
            drawRule();
        } else if (mainStatus == 7) {
            drawFreeTreasure();
        } else if (mainStatus == 8) {
            drawFilter();
        }
    }

}
