package valneRen.game;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;
import valneRen.game.comUI.RollField;

public class TopListView {

    static short[] contentTabPos;
    static int[] UpPage_button, DownPage_button, FamousGenralListReturn_button, PageIdx_button;
    /**
     * Row height and text box height are the font height plus 10 pixels of padding, fixed when the
     * class loads.
     */
    static int box_h = BasePaint.getFontHeight() + 10;
    static int mainTabPanel = BasePaint.getFontHeight() + 10;

    static int ItemListIDx;

    // 按钮焦点索引
    static int CountryTopIdx;

    // 标签索引
    static int CountryLabel_idx;

    // 国榜列表键
    static String CountryTop = "countrytop";

    // 各标签是否正在请求联网数据
    static boolean[] Country_Req = {false, false, false, false};

    // 国家排行榜
    static short[][] countryRank_pageInfos;// 页信息
    static int[] countryRank_selfRanks;// 自身排名
    static String[][] countryRank_names;// 国家名
    static String[][] countryRank_flagtitles;// 国旗标题
    static byte[] countryRank_types;// 国家类型
    static short[] countryRank_cityNums;// 城池数
    static short[] countryRank_levels;// 国家科技
    static int[] countryRank_memNums;// 国家成员数

    /**
     * 国榜主界面总绘制
     */
    static void drawCountryTop() {

        int[] posInfo = ItemList.getPosInfo(CountryTop);
        LablePanel.draw("TopList_CountryInfo_Horizol");

        int listx = posInfo[0];
        int listy = posInfo[1];
        int listw = posInfo[2];
        int listh = posInfo[3];

        int j = 0;
        // 返回按钮
        UtilAPI.drawButton(FamousGenralListReturn_button[j++], // x
                FamousGenralListReturn_button[j++], // y
                40, // h
                FamousGenralListReturn_button[j++], // w
                2547, CountryTopIdx == 0);

        // 绘制合并的分页按钮与页码显示
        int stringx = contentTabPos[0] + 10;
        int stringy = contentTabPos[1] + 5 + 5;
        j = 0;
        UtilAPI.drawButton(UpPage_button[j++], // x
                UpPage_button[j++], // y
                40, // h
                UpPage_button[j++], // w
                2612, CountryTopIdx == 1);

        // 绘制页码信息
        if (CountryLabel_idx >= 0 && countryRank_pageInfos != null && countryRank_pageInfos[CountryLabel_idx] != null) {
            UIHandler.drawPageDou(PageIdx_button[0] + PageIdx_button[2] / 2, PageIdx_button[1], countryRank_pageInfos[CountryLabel_idx][1], countryRank_pageInfos[CountryLabel_idx][0]);
        } else {
            // 无数据时显示默认页码
            UIHandler.drawPageDou(PageIdx_button[0] + PageIdx_button[2] / 2, PageIdx_button[1], 1, 1);
        }

        // 绘制下一页按钮
        j = 0;
        UtilAPI.drawButton(DownPage_button[j++], // x
                DownPage_button[j++], // y
                40, // h
                DownPage_button[j++], // w
                2617, CountryTopIdx == 3);

        if (ItemList.getItemNum(CountryTop) <= 0) {
            // A label index of -1 falls back to tab 0 so Country_Req can be read before any tab is
            // chosen.
            int c = CountryLabel_idx == -1 ? 0 : CountryLabel_idx;
            // 无排名数据
            UtilAPI.drawBox(5, // 边框样式
                    listx, listy, listw + 20, listh);
            // While tab c's request is in flight the loading text shows; once it ends with no
            // items the no-ranking text shows.
            UtilAPI.drawStokeText(
                    Country_Req[c] ? SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null)
                            : SentenceExtraction.getSentenceByTitle(1903, "di_提示无排名", null),
                    listx + 5, listy + 10, 0x7EF8C3, 0x0, // 描边
                    0);

            UtilAPI.drawStokeTextRect(Country_Req[c] ? SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null)
                            : SentenceExtraction.getSentenceByTitle(1903, "di_提示无排名", null),
                    stringx, stringy, stringx, stringy, listw, BasePaint.getFontHeight(), 0xCCCCCC, 0);

        } else {

            // 绘制排名内容
            UtilAPI.drawStokeTextRect(
                    SentenceExtraction.getSentenceByTitle(2178, "di_我的国排", null) + countryRank_selfRanks[CountryLabel_idx],
                    stringx + 40, stringy, stringx + 40, stringy, listw, box_h, 0xCCCCCC, 0);

            ItemList.drawScroll(CountryTop, listx + listw, listy, listh);
            int[] cilp = BasePaint.getClip();
            // Rows are clipped to the list rectangle so scrolled-off rows do not draw over the
            // header or buttons; the old clip is restored after the loop.
            BasePaint.setClip(listx, listy, listw, listh);

            // posInfo[4] is the scroll offset; subtracting it from each item position scrolls the
            // rows inside the clip.
            int t = posInfo[4];
            for (int i = 0; i < ItemList.getItemNum(CountryTop); i++) {
                int y = ItemList.getItemPos(CountryTop, i);
                UtilAPI.drawBox(5, // 边框样式
                        listx, listy + y - t, listw, mainTabPanel);// 绘制可选框

                // The tab index picks the row drawer; tab 3 calls drawCountryArmy and any other
                // value draws only the empty boxes.
                if (CountryLabel_idx == 0) {
                    // 调用国家绘制
                    drawCountryModel(i, listx, listy + y - t, listw, mainTabPanel);
                } else if (CountryLabel_idx == 1) {
                    drawCountryTrea(i, listx, listy + y - t, listw, mainTabPanel);
                } else if (CountryLabel_idx == 2) {
                    drawCountryPeople(i, listx, listy + y - t, listw, mainTabPanel);
                } else if (CountryLabel_idx == 3) {
                    drawCountryArmy(i, listx, listy + y - t, listw, mainTabPanel);
                }

                // The highlight frame is 3 pixels larger on each side than the row box.
                if (ItemListIDx == i) {
                    UtilAPI.drawBox(3, // 边框样式
                            listx - 3, listy + y - 3 - t, listw + 6, mainTabPanel + 6);
                }

            }
            BasePaint.setClip(cilp[0], cilp[1], cilp[2], cilp[3]);
        }
    }

    /**
     * 按照需求绘制各国信息
     */
    static void drawCountryModel(int i, int x, int y, int w, int h) {

        // The selected row uses the system font colour, the others a fixed green.
        int color = ItemList.getSelectIdx(CountryTop) == i ? UIHandler.SysFontColor[0] : 0x7EF8C3;
        int x_i = 0;

        // Flag titles are indexed by tab: 0 city count, 1 tech, 2 members. Each row draw reads its
        // own tab's array with the row index.
        short mapRes = UtilAPI.getAsynchronousIcon(World.getSystemCountryIcon(countryRank_flagtitles[0][i]), 0);
        int contryLogoH = BaseRes.getResHeight(mapRes, x_i);
        int contryLogoW = BaseRes.getResWidth(mapRes, x_i);
        int fot_H = BasePaint.getFontHeight();
        // Resource 10368 is drawn as a strip of ten digit cells; countryNumW is three cells wide
        // (3/10 of the strip), so one cell is countryNumW / 3.
        int countryNumW = BaseRes.getResWidth(10368, x_i) * 3 / 10;
        int countryNumH = BaseRes.getResHeight(10368, x_i);
        int loc_offset = 5;
        int indswapx = x + loc_offset;

        int[] cilp = BasePaint.getClip();
        // Clip top and height are narrowed to the list clip so the per-digit clips never draw
        // outside the scrolled list area when a row is partly hidden.
        int n_y = y < cilp[1] ? cilp[1] : y;
        int n_h = y + h > cilp[1] + cilp[3] ? cilp[1] + cilp[3] - y : h;

        int ty = y + (h - countryNumH) / 2;
        // Global 1-based rank: row i on page p (1-based, countryRank_pageInfos[label][1]) is i +
        // (p-1)*10 + 1, so pages hold 10 rows; row 3 on page 2 gives rank 14.
        int index = i + (countryRank_pageInfos[CountryLabel_idx][1] - 1) * 10 + 1;

        if (index < 10) {
            BasePaint.setClip(indswapx + countryNumW / 3, n_y, countryNumW / 3, n_h);
            // The clip exposes one cell and the strip is shifted left by (digit - 1) cells, so
            // cell 0 holds the digit 1 and cell 9 holds 0; a one-digit rank sits in the middle of
            // the three slots.
            BaseRes.drawPng(10368, indswapx + countryNumW / 3 - (index - 1) * countryNumW / 3, ty, x_i);
        } else if (index < 100) {
            // 十位
            BasePaint.setClip(indswapx + countryNumW / 6, n_y, countryNumW / 3, n_h);
            // Two-digit ranks start half a cell in so the pair is centred in the three-slot area;
            // tens 1 to 9 map to cells 0 to 8, so no zero case is needed here.
            BaseRes.drawPng(10368, indswapx + countryNumW / 6 - (index / 10 - 1) * countryNumW / 3, ty, x_i);
            // 个位
            BasePaint.setClip(indswapx + countryNumW / 6 + countryNumW / 3, n_y, countryNumW / 3, n_h);
            // A ones digit of 0 maps to cell 9; any other digit d maps to cell d - 1. For rank 20
            // the tens shows cell 1 (the 2) and the ones shows cell 9 (the 0).
            BaseRes.drawPng(10368, indswapx + countryNumW / 6 + countryNumW / 3 - (index % 10 == 0 ? 9 : index % 10 - 1) * countryNumW / 3, ty, x_i);
        } else {
            // 百位
            BasePaint.setClip(indswapx, n_y, countryNumW / 3, n_h);
            // Ranks of 1000 or more would give a hundreds cell past 9; only three digits are laid
            // out.
            BaseRes.drawPng(10368, indswapx - (index / 100 - 1) * countryNumW / 3, ty, x_i);
            // 十位
            BasePaint.setClip(indswapx + countryNumW / 3, n_y, countryNumW / 3, n_h);
            BaseRes.drawPng(10368, indswapx + countryNumW / 3 - (index / 10 % 10 == 0 ? 9 : index / 10 % 10 - 1) * countryNumW / 3, ty, x_i);
            // 个位
            BasePaint.setClip(indswapx + countryNumW * 2 / 3, n_y, countryNumW / 3, n_h);
            BaseRes.drawPng(10368, indswapx + countryNumW * 2 / 3 - (index % 10 % 10 == 0 ? 9 : index % 10 % 10 - 1) * countryNumW / 3, ty, x_i);
        }

        // The list clip must be restored before the flag and text, or they would be cut to the
        // last digit cell.
        BasePaint.setClip(cilp[0], cilp[1], cilp[2], cilp[3]);
        indswapx += loc_offset * 2 + countryNumW;
        BaseRes.drawPng(9005, indswapx - 5, y + (h - BaseRes.getResHeight(9005, 0)) / 2, 0);
        BaseRes.drawPng(mapRes, indswapx, y + (h - contryLogoH) / 2, 0);
        indswapx += loc_offset * 2 + contryLogoW;

        // Names wider than nine wide characters scroll inside a fixed column; the key uses i % 10
        // so each of the ten rows on a page keeps its own scroll state.
        if (BasePaint.getStringWidth(countryRank_names[0][i] + "(" + s[countryRank_types[i]] + ")") > BasePaint.getStringWidth("一二三四五六一二三")) {
            RollField.draw("TOPLISTSHOW" + i % 10, countryRank_names[0][i] + "(" + s[countryRank_types[i]] + ")", indswapx, y + (h - fot_H) / 2, BasePaint.getStringWidth("一二三四五六一二三") - 10, true, color);
        } else {
            UtilAPI.drawString(countryRank_names[0][i] + "(" + s[countryRank_types[i]] + ")", indswapx, y + (h - fot_H) / 2, 0, color);
        }

        // The next column starts after the fixed name width, whether the name scrolled or not, so
        // the values line up across rows.
        indswapx += loc_offset + BasePaint.getStringWidth("一二三四五六一二三");
        UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1891, "di_标题城池数", null) + ":" + countryRank_cityNums[i], indswapx, y + (h - fot_H) / 2, 0, color);

    }

    /**
     * 国家科技实力排行榜
     */
    static void drawCountryTrea(int i, int x, int y, int w, int h) {

        int color = ItemList.getSelectIdx(CountryTop) == i ? UIHandler.SysFontColor[0] : 0x7EF8C3;
        int x_i = 0;

        short mapRes = UtilAPI.getAsynchronousIcon(World.getSystemCountryIcon(countryRank_flagtitles[1][i]), 0);
        int contryLogoH = BaseRes.getResHeight(mapRes, x_i);
        int contryLogoW = BaseRes.getResWidth(mapRes, x_i);
        int fot_H = BasePaint.getFontHeight();
        int countryNumW = BaseRes.getResWidth(10368, x_i) * 3 / 10;
        int countryNumH = BaseRes.getResHeight(10368, x_i);
        int loc_offset = 5;
        int indswapx = x + loc_offset;

        int[] cilp = BasePaint.getClip();

        int n_y = y < cilp[1] ? cilp[1] : y;
        int n_h = y + h > cilp[1] + cilp[3] ? cilp[1] + cilp[3] - y : h;

        int ty = y + (h - countryNumH) / 2;
        int index = (i) + (countryRank_pageInfos[CountryLabel_idx][1] - 1) * 10 + 1;

        if (index < 10) {
            BasePaint.setClip(indswapx + countryNumW / 3, n_y, countryNumW / 3, n_h);
            BaseRes.drawPng(10368, indswapx + countryNumW / 3 - (index - 1) * countryNumW / 3, ty, x_i);
        } else if (index < 100) {
            // 十位
            BasePaint.setClip(indswapx + countryNumW / 6, n_y, countryNumW / 3, n_h);
            BaseRes.drawPng(10368, indswapx + countryNumW / 6 - (index / 10 - 1) * countryNumW / 3, ty, x_i);
            // 个位
            BasePaint.setClip(indswapx + countryNumW / 6 + countryNumW / 3, n_y, countryNumW / 3, n_h);
            BaseRes.drawPng(10368, indswapx + countryNumW / 6 + countryNumW / 3 - (index % 10 == 0 ? 9 : index % 10 - 1) * countryNumW / 3, ty, x_i);
        } else {
            // 百位
            BasePaint.setClip(indswapx, n_y, countryNumW / 3, n_h);
            BaseRes.drawPng(10368, indswapx - (index / 100 - 1) * countryNumW / 3, ty, x_i);
            // 十位
            BasePaint.setClip(indswapx + countryNumW / 3, n_y, countryNumW / 3, n_h);
            BaseRes.drawPng(10368, indswapx + countryNumW / 3 - (index / 10 % 10 == 0 ? 9 : index / 10 % 10 - 1) * countryNumW / 3, ty, x_i);
            // 个位
            BasePaint.setClip(indswapx + countryNumW * 2 / 3, n_y, countryNumW / 3, n_h);
            BaseRes.drawPng(10368, indswapx + countryNumW * 2 / 3 - (index % 10 % 10 == 0 ? 9 : index % 10 % 10 - 1) * countryNumW / 3, ty, x_i);
        }

        BasePaint.setClip(cilp[0], cilp[1], cilp[2], cilp[3]);
        indswapx += loc_offset * 2 + countryNumW;
        BaseRes.drawPng(9005, indswapx - 5, y + (h - BaseRes.getResHeight(9005, 0)) / 2, 0);
        BaseRes.drawPng(mapRes, indswapx, y + (h - contryLogoH) / 2, 0);
        indswapx += loc_offset * 2 + contryLogoW;

        if (BasePaint.getStringWidth(countryRank_names[1][i]) > BasePaint.getStringWidth("一二三四五六一二三")) {
            RollField.draw("TOPLISTSHOW" + i % 10, countryRank_names[1][i], indswapx, y + (h - fot_H) / 2, BasePaint.getStringWidth("一二三四五六一二三") - 10, true, color);
        } else {
            UtilAPI.drawString(countryRank_names[1][i], indswapx, y + (h - fot_H) / 2, 0, color);
        }

        indswapx += loc_offset + BasePaint.getStringWidth("一二三四五六一二三");
        UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1892, "di_标题科技", null) + ":" + countryRank_levels[i], indswapx, y + (h - fot_H) / 2, 0, color);
    }

    /**
     * 国家成员数量排行榜
     */
    static void drawCountryPeople(int i, int x, int y, int w, int h) {

        int color = ItemList.getSelectIdx(CountryTop) == i ? UIHandler.SysFontColor[0] : 0x7EF8C3;
        int x_i = 0;

        short mapRes = UtilAPI.getAsynchronousIcon(World.getSystemCountryIcon(countryRank_flagtitles[2][i]), 0);
        int contryLogoH = BaseRes.getResHeight(mapRes, x_i);
        int contryLogoW = BaseRes.getResWidth(mapRes, x_i);
        int fot_H = BasePaint.getFontHeight();
        int countryNumW = BaseRes.getResWidth(10368, x_i) * 3 / 10;
        int countryNumH = BaseRes.getResHeight(10368, x_i);
        int loc_offset = 5;
        int indswapx = x + loc_offset;

        int[] cilp = BasePaint.getClip();

        int n_y = y < cilp[1] ? cilp[1] : y;
        int n_h = y + h > cilp[1] + cilp[3] ? cilp[1] + cilp[3] - y : h;

        int ty = y + (h - countryNumH) / 2;
        int index = i + (countryRank_pageInfos[CountryLabel_idx][1] - 1) * 10 + 1;

        if (index < 10) {
            BasePaint.setClip(indswapx + countryNumW / 3, n_y, countryNumW / 3, n_h);
            BaseRes.drawPng(10368, indswapx + countryNumW / 3 - (index - 1) * countryNumW / 3, ty, x_i);
        } else if (index < 100) {
            // 十位
            BasePaint.setClip(indswapx + countryNumW / 6, n_y, countryNumW / 3, n_h);
            BaseRes.drawPng(10368, indswapx + countryNumW / 6 - (index / 10 - 1) * countryNumW / 3, ty, x_i);
            // 个位
            BasePaint.setClip(indswapx + countryNumW / 6 + countryNumW / 3, n_y, countryNumW / 3, n_h);
            BaseRes.drawPng(10368, indswapx + countryNumW / 6 + countryNumW / 3 - (index % 10 == 0 ? 9 : index % 10 - 1) * countryNumW / 3, ty, x_i);
        } else {
            // 百位
            BasePaint.setClip(indswapx, n_y, countryNumW / 3, n_h);
            BaseRes.drawPng(10368, indswapx - (index / 100 - 1) * countryNumW / 3, ty, x_i);
            // 十位
            BasePaint.setClip(indswapx + countryNumW / 3, n_y, countryNumW / 3, n_h);
            BaseRes.drawPng(10368, indswapx + countryNumW / 3 - (index / 10 % 10 == 0 ? 9 : index / 10 % 10 - 1) * countryNumW / 3, ty, x_i);
            // 个位
            BasePaint.setClip(indswapx + countryNumW * 2 / 3, n_y, countryNumW / 3, n_h);
            BaseRes.drawPng(10368, indswapx + countryNumW * 2 / 3 - (index % 10 % 10 == 0 ? 9 : index % 10 % 10 - 1) * countryNumW / 3, ty, x_i);
        }

        BasePaint.setClip(cilp[0], cilp[1], cilp[2], cilp[3]);
        indswapx += loc_offset * 2 + countryNumW;
        BaseRes.drawPng(9005, indswapx - 5, y + (h - BaseRes.getResHeight(9005, 0)) / 2, 0);
        BaseRes.drawPng(mapRes, indswapx, y + (h - contryLogoH) / 2, 0);
        indswapx += loc_offset * 2 + contryLogoW;

        if (BasePaint.getStringWidth(countryRank_names[2][i]) > BasePaint.getStringWidth("一二三四五六一二三")) {
            RollField.draw("TOPLISTSHOW" + i % 10, countryRank_names[2][i], indswapx, y + (h - fot_H) / 2, BasePaint.getStringWidth("一二三四五六一二三") - 10, true, color);
        } else {
            UtilAPI.drawString(countryRank_names[2][i], indswapx, y + (h - fot_H) / 2, 0, color);
        }

        indswapx += loc_offset + BasePaint.getStringWidth("一二三四五六一二三");
        UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1895, "di_标题成员", null) + ": " + countryRank_memNums[i], indswapx, y + (h - fot_H) / 2, 0, color);

    }

}
