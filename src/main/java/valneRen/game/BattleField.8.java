package valneRen.game;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.SentenceExtraction;
import valneRen.gameHD.comUI.CommandList;

public class BattleField {

    static int FontH = BasePaint.getFontHeight();

    static int BOX_W = UtilAPI.ComSecondUI_W - 15;
    static int BOX_H; //需要之前就有这个值

    static int BW = 40 + 2 * BattleField.GAP_X;
    static int BW2 = 60 + 2 * BattleField.GAP_X;
    static int BH = UtilAPI.getButtonHeight(8);

    static int[] bFontColor;
    static int colorWhite = 0;

    static short[] boxbakpos;

    static int RightBlockWidth;
    public static byte status;
    public static byte statusIndiana = 5;


    public static byte statusClearance = 3;  // 3是挑战界面状态
    static byte ClearanceStatus;

    static byte statusPoint = 6;  // 6是连续闯关挑战关卡状态

//***********************************点击连续闯关进入一级界面************************************
/**连续闯关是遍历大关和遍历小关 然后根据小关再出具体战斗界面
 **********************************************************************************************************************/

    static int title_panel, PointContinuCount;
    static int[] button_TodayScore;

    static byte ContinuPointStatus;  // 代表连续闯关界面状态，是一级界面
    static byte ContinuPointNoStart = 1;    //在点击进入连续闯关时都要初始化为连续闯关界面状态

    static int[] ContinuButton_return, PointButtonDrenation;
    static String ChooseLevleList = "chooselevlelist";
    static int ChooseLevle_idx, LevleLength, ChooseBigLevel_sel;  //点击连续闯关大关界面选择状态
    static int ChooseFlag;

    public static byte hurdleLeftTime;
    public static byte hurdleTime;
    public static String[] hurdleNames;

    //初始化连续带关一级界面
    static void initContinuPointStart() {

        if (hurdleNames == null) {
            ChooseFlag = 0;
        }
        ChooseFlag = 0;
        //长度
        PointTitle_panel = FontH + 5;

        pos = new short[]{(short) (UtilAPI.ComSecondUI_X + 5),
                (short) (UtilAPI.ComSecondUI_CONTENT_Y + 5 + PointTitle_panel + 5 + FontH),
                (short) (BOX_W),
                (short) (BOX_H - (PointTitle_panel + 5 + FontH + 5))


        };
        pos = mainpos;

        ContinuButton_return = new int[]{
                boxbakpos[0] + boxbakpos[2] - 25 - BW,
                boxbakpos[1] + boxbakpos[3] - 15 - BH,
                BW,
                BH};


        button_TodayScore = new int[]{
                (UtilAPI.ComSecondUI_X + 3 * BW / 2 + UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - BW - 3 * BW / 2) / 2,
                UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 2 - (BH),
                3 * BW / 2,
                BH};

        PointButtonDrenation = new int[]{
                boxbakpos[0] + 25,
                boxbakpos[1] + boxbakpos[3] - 15 - BH,
                BW2,
                BH};


        ChooseLevle_idx = 0;

    }

    static short[] mainpos;

    static void flushContinuPoint() {
        //长度
        PointTitle_panel = FontH + 5;

        short[] pos = new short[]{
                (short) (mainpos[0] + 5),

                (short) (mainpos[1] + UtilAPI.getButtonHeight(1) + 5 + BasePaint.getFontHeight()),
                (short) (RightBlockWidth - 5),
                (short) (mainpos[3] - 10 - UtilAPI.getButtonHeight(1) - BasePaint.getFontHeight())
        };

        int gapX = 5;  // 大关小格之间的间隔
        int gapY = 5;

        //大格子宽，每行两格
        int bigW = (pos[2] - 3 * gapX) / 2;
        //大格子高，共五行
        int bigH = (pos[3] - 6 * gapY) / 5;
        int x_big = pos[0] + gapX;
        int y_big = pos[1] + gapY;


        // The old group is destroyed first so newCmdGroup can recreate it with the current sizes.
        CommandList.destroy(ChooseLevleList, true);

        if (CommandList.newCmdGroup(ChooseLevleList) == 0) {
            for (int i = 0; i < 10; i++) {
                valneRen.gameHD.comUI.Command.newCmd(ChooseLevleList + i, bigW, bigH);
                CommandList.addGroupCmd(ChooseLevleList, ChooseLevleList + i, x_big, y_big);
                // Odd indices close a row, so 10 commands fill a 2x5 grid. drawContinuPointStart
                // repeats the same walk and must stay in step with it.
                if (i % 2 == 1) { //每2格换行
                    x_big = pos[0] + gapX;
                    y_big += bigH + gapY;
                } else {
                    x_big += bigW + gapX;
                }
            }
        }


        String chooseLevlePointList = "chooselevellistcmd";

        // This group is rebuilt the same way, so the button set follows the current
        // PointContinuCount.
        CommandList.destroy(chooseLevlePointList, true);

        if (CommandList.newCmdGroup(chooseLevlePointList) == 0) {


            valneRen.gameHD.comUI.Command.newCmd(chooseLevlePointList + 0, 18, 3192, 3192);


            valneRen.gameHD.comUI.Command.newCmd(chooseLevlePointList + 1, 17, 2547, 2547);

            CommandList.addGroupCmd(chooseLevlePointList, chooseLevlePointList + 0,
                    boxbakpos[0] + 25,
                    boxbakpos[1] + boxbakpos[3] - 15 - BH);


            CommandList.addGroupCmd(chooseLevlePointList, chooseLevlePointList + 1,
                    boxbakpos[0] + boxbakpos[2] - 25 - BW,
                    boxbakpos[1] + boxbakpos[3] - 15 - BH);

            // Slot 2 always exists, so the indices returned by CommandList.run stay the same. When
            // PointContinuCount is 0 or 2, slot 2 is parked at the box's right edge at y 0,
            // outside the visible box.
            if (PointContinuCount != 0 && PointContinuCount != 2)   //当点击界面到正在闯第几关并且不是未闯关状态时
            {
                valneRen.gameHD.comUI.Command.newCmd(chooseLevlePointList + 2, 18, 3214, 3214);

                CommandList.addGroupCmd(chooseLevlePointList, chooseLevlePointList + 2,
                        //居中显示
                        boxbakpos[0] + (boxbakpos[2] - BW2) / 2,
                        boxbakpos[1] + boxbakpos[3] - 15 - BH);
            } else {

                valneRen.gameHD.comUI.Command.newCmd(chooseLevlePointList + 2, BW, BH);
                CommandList.addGroupCmd(chooseLevlePointList, chooseLevlePointList + 2,
                        //放在框外，不显示
                        boxbakpos[0] + boxbakpos[2],
                        0);
            }


        }

    }

    static short[] pos;

    static long continupointStartTime = 0L;

    static int runContinuPointStart() {

        //如果仲都冇数据 会频繁联网 所以加个变量存长度确认
        if (hurdleNames == null && ChooseFlag == 0) {
            reqHurdleLevels();
        } else if (ChooseFlag != LevleLength) {
            ChooseFlag = LevleLength;
            flushContinuPoint();
        }


        if (valneRen.gameHD.UtilAPI.runCloseButton() == 0) {
            if (PointContinuCount == 1 || hurdleTime > 0) {
                return 3;    //如果点击界面到正在闯第几关并且是正在挑战才有此操作
            } else if (PointContinuCount == 0 || PointContinuCount == 2) {
                return 2;    //点击界面到正在第几关，并且第一关没有挑战都是返回选关界面
            }

        }

        int x_big = CommandList.run(ChooseLevleList);


        //当大关界面 点击到格子时候，初始化小关 即显示点击到大关下的小关实际界面
        if (x_big >= 0 && BaseUtil.getCurTime() - continupointStartTime > 1500) {

            // Return code 0 means a big level was chosen and its index is in ChooseBigLevel_sel.
            // Code 1 is the first bottom button, 2 returns to level select, 3 is the in-challenge
            // exit, and -1 means nothing happened.
            ChooseBigLevel_sel = x_big;
            return 0;
        }

        int chooseLevlePointList = CommandList.run("chooselevellistcmd");

        if (chooseLevlePointList == 0) {
            return 1;
        } else if (chooseLevlePointList == 1) {
            //关闭大关选择
            if (PointContinuCount == 1 || hurdleTime > 0) {
                return 3;    //如果点击界面到正在闯第几关并且是正在挑战才有此操作
            } else if (PointContinuCount == 0 || PointContinuCount == 2) {
                return 2;    //点击界面到正在第几关，并且第一关没有挑战都是返回选关界面
            }
        } else if (chooseLevlePointList == 2) {
            // Slot 2 only acts during a challenge; otherwise a tap on it falls through to -1.
            if (PointContinuCount == 1 || hurdleTime > 0) {
                return 2;    //点击界面到正在第几关，并且正在挑战界面都是返回选关界面
            }

        }

        if (isShowHours) {
            UtilAPI.showHourGlass();
        }


        return -1;
    }

    //一级界面全局变量
    static int PointTitle_panel;
    static boolean isShowHours;

    static void drawContinuPointStart() {

        valneRen.gameHD.UtilAPI.drawCommonBak(
                boxbakpos[0],
                boxbakpos[1],
                boxbakpos[2],
                boxbakpos[3], 10482);

        UIHandler.drawSecondComBak(mainpos[0], mainpos[1], RightBlockWidth + 5, mainpos[3]);

        int[] clip = BasePaint.getClip();

        final short
                leftup = 10454, middle = 10530;

        int H = BaseRes.getResHeight(leftup, 0);

        // Each clip covers half of the title bar. The left half draws the corner image as-is, and
        // the right half draws it again with transform 2 against the right edge.
        BasePaint.setClip(mainpos[0], mainpos[1] + 2, (RightBlockWidth + 5) / 2, H);
        BaseRes.drawPng(leftup, mainpos[0] + 2, mainpos[1] + 2, 0);

        BasePaint.setClip(mainpos[0] + (RightBlockWidth + 5) / 2, mainpos[1] + 2, (RightBlockWidth + 5) / 2, H);
        BaseRes.drawPng( leftup,mainpos[0] + (RightBlockWidth + 5) - BaseRes.getResWidth(leftup, 0) - 2, mainpos[1] + 2, 2);

        // The saved clip is restored before anything else is drawn.
        BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);

        BaseRes.drawPng(middle, mainpos[0] + (RightBlockWidth + 5 - BaseRes.getResWidth(middle, 0)) / 2, mainpos[1] + (H - BaseRes.getResHeight(middle, 0)) / 2 + 2, 0);


//*******************************************前面是框具体数据画在后面**************************************************
        isShowHours = hurdleNames == null;



        short[] pos = new short[]{
                (short) (mainpos[0] + 5),

                (short) (mainpos[1] + UtilAPI.getButtonHeight(1) + 5 + BasePaint.getFontHeight()),
                (short) (RightBlockWidth - 5),
                (short) (mainpos[3] - 10 - UtilAPI.getButtonHeight(1) - BasePaint.getFontHeight())
        };

        int gapX = 5;  // 大关小格之间的间隔
        int gapY = 5;



        //大格子宽，每行两格
        int bigW = (pos[2] - 3 * gapX) / 2;
        //大格子高，共五行
        int bigH = (pos[3] - 6 * gapY) / 5;
        int x_big = pos[0] + gapX;
        int y_big = pos[1] + gapY;
        //框子对应坐标
        for (int i = 0; i < 10; i++) {
            UtilAPI.drawBox(5, x_big, y_big, bigW, bigH);
            if (i % 2 == 1) { //每2格换行
                x_big = pos[0] + gapX;
                y_big += bigH + gapY;
            } else {
                x_big += bigW + gapX;

            }
        }

        //小格数据
        int xbig = pos[0];
        int ybig = pos[1];
        int bw = pos[2];
        int bh = pos[3];



//****************************************以上绘画框 以下绘画数据*****************************************




            if (PointContinuCount == 1 || hurdleTime > 0) {
                UtilAPI.drawString(
                        SentenceExtraction.getSentenceByTitle(108, "di_剩余次数", (String[][]) null) + hurdleLeftTime,
                        (xbig + 5),    //大格子时Y向上偏移自己字符高的距离
                        ybig - BasePaint.getFontHeight(),
                        0, bFontColor[colorWhite]);

            } else if (PointContinuCount == 0 || PointContinuCount == 2) {
                UtilAPI.drawString(
                        SentenceExtraction.getSentenceByTitle(109, "di_未闯关", (String[][]) null),
                        (xbig + 5),
                        //大格子时Y向上偏移自己字符高的距离
                        ybig - BasePaint.getFontHeight(),
                        0, bFontColor[colorWhite]);
            }




        if (isShowHours) { // 联网情况显示

                UtilAPI.drawBox(5, xbig, ybig,bw, bh);
                UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", (String[][]) null), xbig + 5, ybig + 10, 0x7EF8C3, 0x000000, 0);
        } else {
            //画点击到大关选择关卡界面
            if (CommandList.getCmdNum(ChooseLevleList) > 0) {
                int id = -1;
                // id stays -1 unless the pressed command belongs to this grid.
                String name = CommandList.getSelectCmdListName();
                if (name != null) {
                    if (name.equals(ChooseLevleList)) {
                        id = CommandList.getSelectIdx();
                    }
                }

                int x = pos[0] + gapX;
                int y = pos[1] + gapY;

                //小图标
                short[] smallIcon = {
                        3188, 3189, 3190, 3191, 3177, 3178, 3179, 3180, 3181, 3182
                };

                int textX = 0, textY = 0;

                for (int i = 0; i < 10; i++) {

                    int h = BaseRes.getResHeight(smallIcon[i], 0);
                    int w = BaseRes.getResWidth(smallIcon[i], 0);

                    BaseRes.drawPng(smallIcon[i], x + (5), y + (bigH - h) / 2, 0);

                    // The name is centred in the width that remains after the icon and its 5 px
                    // margin. This loop reads hurdleNames[0..9], so it needs at least 10 names.
                    textX = x + (bigW + w + (5) - BasePaint.getStringWidth(hurdleNames[i])) / 2;
                    textY = (y + (bigH - BasePaint.getFontHeight()) / 2);

                    UtilAPI.drawString(hurdleNames[i], textX, textY, 0,
                            8321219);

                    //当前关卡选中时画框
                    if (ChooseBigLevel_sel == i || id == i) {
                        UtilAPI.drawBox(3, (x - 3), (y - 3), (bigW + 6), (bigH + 6));
                    }


                    if (i % 2 == 1) {
                        x = pos[0] + gapX;
                        y += bigH + gapY;
                    } else {
                        x += bigW + gapX;

                    }
                }
            } else {
                UtilAPI.drawBox(5, xbig, ybig, bw, bh);
                UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5, "di_列表为空", (String[][]) null), xbig + 5, ybig + 10, 0x7EF8C3, 0x000000, 0);
            }
        }


        CommandList.draw("chooselevellistcmd");



        // The battling panel is drawn on top of the level grid in the same frame.
        drawContinuPointBattling();

    }


//************************************点击连续闯关进入二级界面***********************************
    /**
     *连续闯第几关并且正在挑战的界面这里没采用大关嵌套小关遍历 直接采用二级界面代替了 并且用comlistcmd
     *******************************************************************************************************************/

    static int ChooseSmall_sel;

    static int[] startButton_return;
    static int[] ChooseRestartButton;
    static String choosepointlist = "choosepointlist";
    static int Choose_idx;


    public static void initContinuPointBattling() {
        // The Indiana status is kept; every other status switches to the challenge screen.
        if (status != statusIndiana) {
            status = statusClearance;
        }

        ClearanceStatus = statusPoint;

        ContinuPointStatus = ContinuPointNoStart;

        // The first-level layout is rebuilt every time this screen is entered.
        initContinuPointStart();

        startButton_return = new int[]{

                UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - BW - 5,
                UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 2 - BH,
                BW,
                BH};

        ChooseRestartButton = new int[]{

                UtilAPI.ComSecondUI_X + 5,
                UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 2 - BH,
                BW2,
                BH};


        title_panel = 30;

        drenation_panel = 2 * FontH;

        // This area sits in the right block and reserves three title_panel heights below it.
        int[] pos = new int[]{

                mainpos[0] + mainpos[2] - RightBlockWidth + 5,

                mainpos[1] + UtilAPI.getButtonHeight(1) + BasePaint.getFontHeight() + 5,
                RightBlockWidth - 10,
                mainpos[3] - UtilAPI.getButtonHeight(1) - 10 - BasePaint.getFontHeight() - (title_panel * 3)
        };

        //判断在哪格子
        Choose_idx = 0;

        //第一行三格 第二行两格

        int img_inter = 5;   //全局图标间隔

        //第一行格高
        int gap_big1 = (pos[3] - img_inter) * 2 / 5;

        //第二行格高
        int gap_samll = (pos[3] - img_inter) * 3 / 5;

        //第一行格宽
        int gap_samll1 = (pos[2] - 2 * img_inter) / 3;

        //第二行格宽
        int gap_samll2 = (pos[2] - img_inter) / 2;


        CommandList.destroy(choosepointlist, true);

        if (CommandList.newCmdGroup(choosepointlist) == 0) {

            valneRen.gameHD.comUI.Command.newCmd(choosepointlist + 0, gap_samll1, gap_big1);
            valneRen.gameHD.comUI.Command.newCmd(choosepointlist + 1, gap_samll1, gap_big1);
            valneRen.gameHD.comUI.Command.newCmd(choosepointlist + 2, gap_samll1, gap_big1);
            valneRen.gameHD.comUI.Command.newCmd(choosepointlist + 3, gap_samll2, gap_samll);
            valneRen.gameHD.comUI.Command.newCmd(choosepointlist + 4, gap_samll2, gap_samll);


            CommandList.addGroupCmd(choosepointlist, choosepointlist + 0,
                    pos[0], pos[1]);

            CommandList.addGroupCmd(choosepointlist, choosepointlist + 1,
                    pos[0] + gap_samll1 + img_inter,
                    pos[1]);

            CommandList.addGroupCmd(choosepointlist, choosepointlist + 2,
                    pos[0] + 2 * gap_samll1 + 2 * img_inter,
                    pos[1]);


            // The second-row cells start one gap below the first row.
            CommandList.addGroupCmd(choosepointlist, choosepointlist + 3,
                    pos[0],
                    pos[1] + gap_big1 + img_inter);


            CommandList.addGroupCmd(choosepointlist, choosepointlist + 4,
                    pos[0] + gap_samll2 + img_inter,
                    pos[1] + gap_big1 + img_inter);
        }
    }

    static int drenation_panel;

    static int runContinuPointBattling() {


        if (valneRen.gameHD.UtilAPI.runCloseButton() == 0) {
            return 2;        //返回关卡选择界面
        }

        int conSmall = CommandList.run(choosepointlist);

        // Code 0 means a small level was picked, and its index is in ChooseSmall_sel.
        if (conSmall >= 0) {
            //如果点击小关成功则点击到对应下标的关卡内
            ChooseSmall_sel = conSmall;
            return 0;
        }

        return -1;
    }

}
