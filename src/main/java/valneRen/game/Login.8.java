package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;

public class Login {
    // 本类状态机
    public static int status;

    // 屏幕尺寸
    private static final int SW = BaseUtil.getScreenW();
    private static final int SH = BaseUtil.getScreenH();

    // 次级窗口的按钮高度
    private static final int buttonH3 = UtilAPI.getButtonHeight(8);
    // 绘制框的坐标和大小
    public static int boxX;
    public static int boxY;
    public static int boxW;
    public static int boxH;

    // 按钮宽度
    static int buttonW1;

    // 创建角色
    static int createplayer_menuIdx = 0;

    // 头像图片
    static short[] BOY_HEADIMAGES = new short[] { 128, 129, 130, 131 };
    static short[] GIRL_HEADIMAGES = new short[] { 132, 717, 718, 719 };

    static short ROLE_SEX = 0; // 性别 0-女，1-男
    // 选中的头像图片
    static short roleHeadResId = -1;
    static String ROLE_NAME = "";

    static short[][][] CreatePlayerMenuPoss = new short[5][][];
    static short[][][] CreatePlayerMenuSize = new short[5][][];

    // 选择框的画图参数
    // 每一个头像和主题的宽度高度
    static int headH;
    static int headW;
    static int nameInputH;
    static int nameInputW;

    // 每行显示的头像数
    static int ShiftMenuShowLength;

    // 头像选择框的滚动偏移
    static int ShiftOffIdx = 0;
    // 选择框的风格
    private static short RESID_SELECT = 1657;
    // 当前选择的选项
    private static int ShiftMenuChoosedIdx = -1;

    // 箭头指示的坐标
    static int arrowW;
    static int arrowX;
    static int arrowX2;
    static int arrowY;

    // 选国家
    static byte countryStatus;

    static short[] RESID_SYSTEMCOUNTRYS;

    static short COUNTRY_STATUS;

    // 绘制信息的单位高度
    static short countryInfoBarW, countryInfoBarH;
    static byte countrylist_mainidx;
    static long selectCountryId = -1L;

    static long[][] systemCountryIds;
    static String[][] systemCountryNames;
    static String[][] systemCountryFlag;
    static String[][] systemCountryKings;
    static byte[][] systemCountryLevels;
    static int[][] systemCountryCityNum;

    /** 运行创建角色界面 */
    static void runCreatePlayer() {
        // 选择角色名称
        String name = BaseInput.getText("registPlayername");
        // Only a non-empty typed value replaces ROLE_NAME, so an empty read keeps the last name.
        if (!name.equals("")) ROLE_NAME = name;

        // On platform form 4, the text field is shown every frame with the current name as its
        // default.
        if (BaseExt.getCurPatForm() == 4) {
            ROLE_NAME = BaseInput.getText("registPlayername", ROLE_NAME);
            BaseInput.showText(1, // 文本框类型
                    "registPlayername", // 变量名
                    SentenceExtraction.getSentenceByTitle(169, "di_名字", (String[][]) null), ROLE_NAME, 0,
                    3, 10, 0, false);

        }

        // 控制箭头的移动

        // 向左的箭头的指针选择
        if (BaseInput.isPointerAction(1, arrowX, // X坐标
                arrowY, // Y坐标
                BaseRes.getResWidth(1644, 0), // 宽度
                BaseRes.getResHeight(1644, 0))) { // 高度
            if (createplayer_menuIdx > 0) {
                createplayer_menuIdx--;
            }
            BaseInput.clearState();
        } else if (BaseInput.isPointerAction(1, arrowX2, // X坐标
                arrowY, // Y坐标
                BaseRes.getResWidth(1644, 0), // 宽度
                BaseRes.getResHeight(1644, 0))) { // 高度
            // The right arrow stops at the last girl head, which is boy count plus girl count
            // minus 1, so arrows never move focus onto the name box or the buttons.
            if (createplayer_menuIdx < CreatePlayerMenuPoss[0].length + CreatePlayerMenuPoss[1].length - 1) {
                createplayer_menuIdx++;
            }
            BaseInput.clearState();
        } else

        // 头像区域的指针选择
        if (BaseInput.isPointerAction(1, arrowX + arrowW, // X坐标
                CreatePlayerMenuPoss[0][0][1], // Y坐标
                headW * 3, // 宽度
                headH * 2)) { // 高度
            int point = BaseInput.getPointX() - (arrowX + arrowW);
            int pointIndex = point / headW;
            // Pointer rows: the top row maps to boy heads 0.., the second row adds the boy count
            // so it maps to girl heads. For example, with 4 boys, a tap in column 1 of row 2 gives
            // 1 + 4 = 5, before the scroll offset is added.
            createplayer_menuIdx = pointIndex + ((BaseInput.getPointY() - CreatePlayerMenuPoss[0][0][1])
                    / headH == 1 ? CreatePlayerMenuPoss[0].length : 0);
            createplayer_menuIdx += ShiftOffIdx;
            // Adding 100 marks the index as a confirmed pick; runActionList is expected to hand it
            // back unchanged, and the block below subtracts the 100 before acting on it. Without
            // the offset a pointer tap would only move the focus.
            createplayer_menuIdx += 100;

            BaseInput.clearState();
        }

        // 执行菜单
        createplayer_menuIdx = UtilAPI.runActionList(createplayer_menuIdx, // 当前选择的索引
                CreatePlayerMenuPoss, // 坐标表
                CreatePlayerMenuSize, // 大小表
                0,
                0,
                3);

        // An index of 100 or more is a confirmed item. After subtracting 100 it maps as follows:
        // below boy count is a boy head, below boy plus girl count is a girl head, then comes the
        // name box, then create, then back to partition.
        if (createplayer_menuIdx >= 100) {
            createplayer_menuIdx -= 100;

            // 头像选择
            if(createplayer_menuIdx < CreatePlayerMenuPoss[0].length){
                //选择角色的头像
                ROLE_SEX = 1; // 男
                ShiftMenuChoosedIdx = createplayer_menuIdx;
                roleHeadResId = BOY_HEADIMAGES[createplayer_menuIdx];
                // After a head is chosen, focus jumps to the name input, whose index is boy count
                // plus girl count.
                createplayer_menuIdx = CreatePlayerMenuPoss[0].length
                                            + CreatePlayerMenuPoss[1].length;
            }else if (createplayer_menuIdx < CreatePlayerMenuPoss[0].length
                    + CreatePlayerMenuPoss[1].length) {
                //选择角色的头像
                ROLE_SEX = 0; // 女
                ShiftMenuChoosedIdx = createplayer_menuIdx;
                // Girl indexes follow the boy indexes, so the boy count is subtracted to index
                // GIRL_HEADIMAGES.
                roleHeadResId = GIRL_HEADIMAGES[createplayer_menuIdx
                                            - CreatePlayerMenuPoss[0].length];
                // 并到下个菜单
                createplayer_menuIdx = CreatePlayerMenuPoss[0].length
                                            + CreatePlayerMenuPoss[1].length;
            }else if (createplayer_menuIdx == CreatePlayerMenuPoss[0].length
                    + CreatePlayerMenuPoss[1].length) {
                BaseInput.showText(BaseExt.getCurPatForm() == 4 ? 1
                        : 0, // 文本框类型
                        "registPlayername", // 变量名
                        SentenceExtraction.getSentenceByTitle(169, "di_名字", (String[][]) null), ROLE_NAME, 0,
                        3, 10, 0, false);

            }
            else if (createplayer_menuIdx == CreatePlayerMenuPoss[0].length + CreatePlayerMenuPoss[1].length + 1) { // 创建角色
                createPlayer();
            } else if (createplayer_menuIdx == CreatePlayerMenuPoss[0].length + CreatePlayerMenuPoss[1].length + 2) { // 返回分区
                initLoginPartition();
            }
        } else if (createplayer_menuIdx <= -100) // 负的到头
        {
            createplayer_menuIdx = -createplayer_menuIdx - 100;
        }

        // 调整菜单偏移量
        if (createplayer_menuIdx >= 0
                && createplayer_menuIdx < CreatePlayerMenuPoss[0].length + CreatePlayerMenuPoss[1].length) {
            // 头像偏移处理
            int off = (createplayer_menuIdx >= CreatePlayerMenuPoss[0].length ? CreatePlayerMenuPoss[0].length
                    : 0);
            if (createplayer_menuIdx - off + 1 - ShiftMenuShowLength > 0) {
                ShiftOffIdx = createplayer_menuIdx - off + 1 - ShiftMenuShowLength;
            } else {
                ShiftOffIdx = 0;
            }
        }
    }

    // 创建角色
    static void createPlayer() {

        // The name must be non-empty, contain no spaces, and have at least 2 characters, and a
        // head must be chosen, before packet 4102 is sent. On failure, focus returns to the field
        // that needs fixing.
        if (!ROLE_NAME.equals("") && ROLE_NAME.indexOf(" ") < 0) {
            if (ROLE_NAME.length() < 2) {
                initTip(40);
                createplayer_menuIdx = CreatePlayerMenuPoss[0].length + CreatePlayerMenuPoss[1].length;
            } else {

                if (ShiftMenuChoosedIdx == -1) {
                    initTip(16);
                    createplayer_menuIdx = 0;
                } else {

                    // 创建角色 初始头像
                    roleHeadResId = 0;
                    if (ShiftMenuChoosedIdx < CreatePlayerMenuPoss[0].length) {
                        ROLE_SEX = 1; // 男
                    } else if (ShiftMenuChoosedIdx < CreatePlayerMenuPoss[0].length
                            + CreatePlayerMenuPoss[1].length) {
                        ROLE_SEX = 0; // 女
                    }
                    PacketBuffer.addSendPacket((short) 4102,
                            PacketType.getCharactorCreateData(ROLE_NAME, (byte) ROLE_SEX, ShiftMenuChoosedIdx));
                    initTip(14);

                }
            }
        } else {
            initTip(15);
            createplayer_menuIdx = CreatePlayerMenuPoss[0].length + CreatePlayerMenuPoss[1].length;
        }

    }

    public static void invokeCreatePlayerResult(byte[] data) {
        final String streamName = "createPlayer";
        BaseIO.openDis(data, streamName);
        // Reply layout: a result byte, then a UTF string that is read only to keep the stream
        // aligned. Codes above 4 share tip 22 with code 4.
        byte result = (byte) BaseIO.readByte(streamName);
        BaseIO.readUTF(streamName);
        if (result == 0) {
            initTip(18);
        } else if (result == 1) {
            initTip(19);
        } else if (result == 2) {
            initTip(20);
        } else if (result == 3) {
            initTip(21);
        } else if (result == 4) {
            initTip(22);
        } else {
            initTip(22);
        }
        BaseIO.closeDis(streamName);
    
    }

    // 创建角色
    static void drawCreatePlayer() {
        // 开始绘制框
        BaseRes.drawPng(1622, (SW - BaseRes.getResWidth(1622, 0)) / 2, (SH - BaseRes.getResHeight(1622, 0)) / 2,
                0);

        // 框
        UtilAPI.drawBox(1, boxX, boxY, boxW, boxH);

        // 箭头
        BaseRes.drawPng(1644, arrowX, arrowY, 2);
        BaseRes.drawPng(1644, arrowX2, arrowY, 0);

        int index = 0;

        // 选择男的头像
        for (int i = 0; i < ShiftMenuShowLength; i++) {
            // BOY_HEADIMAGES and GIRL_HEADIMAGES are indexed by ShiftOffIdx + i, so the offset
            // plus ShiftMenuShowLength must stay within their 4 entries.
            BaseRes.drawPng(BOY_HEADIMAGES[ShiftOffIdx + i], CreatePlayerMenuPoss[0][i][0],
                    CreatePlayerMenuPoss[0][i][1], 2);
            // index is 0 here, so this compares the absolute boy index with the chosen head.
            if (index + i + ShiftOffIdx == ShiftMenuChoosedIdx) {
                BaseRes.drawPng(RESID_SELECT, CreatePlayerMenuPoss[0][i][0], CreatePlayerMenuPoss[0][i][1],
                        0);
            }
            // 绘制选择框
            if (ShiftOffIdx + i == createplayer_menuIdx) {
                UtilAPI.drawBox(3, CreatePlayerMenuPoss[0][i][0] - 3, CreatePlayerMenuPoss[0][i][1] - 3,
                        headW + 6, headH + 6);
            }
        }
        index += CreatePlayerMenuPoss[0].length;
        // 选择女的头像
        for (int i = 0; i < ShiftMenuShowLength; i++) {
            BaseRes.drawPng(GIRL_HEADIMAGES[i + ShiftOffIdx], CreatePlayerMenuPoss[1][i][0],
                    CreatePlayerMenuPoss[1][i][1], 2);
            if (index + i + ShiftOffIdx == ShiftMenuChoosedIdx) {
                BaseRes.drawPng(RESID_SELECT, CreatePlayerMenuPoss[1][i][0], CreatePlayerMenuPoss[1][i][1],
                        0);
            }
            // 绘制选择框
            if (ShiftOffIdx + i + CreatePlayerMenuPoss[0].length == createplayer_menuIdx) {
                UtilAPI.drawBox(3, CreatePlayerMenuPoss[1][i][0] - 3, CreatePlayerMenuPoss[1][i][1] - 3,
                        headW + 6, headH + 6);
            }
        }
        index += CreatePlayerMenuPoss[1].length;

        // ********
        // 用户名输入框
        // ********
        BaseRes.drawPng(1636, CreatePlayerMenuPoss[2][0][0], CreatePlayerMenuPoss[2][0][1],
                0);
        UtilAPI.drawInput(CreatePlayerMenuPoss[2][0][0] + BaseRes.getResWidth(1636, 0),
                CreatePlayerMenuPoss[2][0][1], nameInputW, nameInputH, ROLE_NAME,
                createplayer_menuIdx == index);

        index += 1;


        // 创建角色 1
        UtilAPI.drawButton(CreatePlayerMenuPoss[3][0][0], CreatePlayerMenuPoss[3][0][1], 1,
                buttonW1, 1753, createplayer_menuIdx == index);
        // createplayer_menuIdx 系列的指数从0开始,所以为index 而不是
        // index+1

        index += 1;
        // 创建角色 2
        UtilAPI.drawButton(CreatePlayerMenuPoss[4][0][0], CreatePlayerMenuPoss[4][0][1], 1, buttonW1, 1762,
                createplayer_menuIdx == index);

        // Both button frames use the size of the first button, so the two buttons are assumed to
        // be the same size.
        int selX = CreatePlayerMenuPoss[3][0][0];
        int selY = CreatePlayerMenuPoss[3][0][1];

        // 选中状态
        if (createplayer_menuIdx == index) {
            // 第二个按钮的选择框
            UtilAPI.drawBox(3, CreatePlayerMenuPoss[4][0][0] - 3, CreatePlayerMenuPoss[4][0][1] - 3,
                    CreatePlayerMenuSize[3][0][0] + 6, CreatePlayerMenuSize[3][0][1] + 6);
        } else if (createplayer_menuIdx == index - 1) {
            // 绘制开始按钮 的选择框
            UtilAPI.drawBox(3, selX - 3, selY - 3, CreatePlayerMenuSize[3][0][0] + 6,
                    CreatePlayerMenuSize[3][0][1] + 6);
        }
    }

    static void destroyCreatePlayer() {

    }

    // 国家
    public static void initCountry() {
        status = 32;
        initChooseCountry((short) 0);
    }

    /**
     * countryStatus selects the sub-screen: 0 is the list, 2 is the detail, 4 is the help text. A
     * detail result of 1 stores the country id and asks for confirmation. This method always
     * returns -1.
     */
    public static int runCountry() {
        if (countryStatus == 0) {
            runChooseCountry();
        } else if (countryStatus == 2) {
            int result = runCountryDetail();
            if (result == 0) {
                initChooseCountry((short) 0);
            } else if (result == 1) {
                selectCountryId = getCountryDetailId();
                initTip(23);
            }
        } else if (countryStatus == 4) {
            if (CountryManager.runIllu() == 0) {
                countryStatus = 0;
            }
        }
        return -1;
    }

    public static void drawCountry() {
        if (countryStatus == 0) {
            drawChooseCountry();
        } else if (countryStatus == 2) {
            drawCountryDetail();
        } else if (countryStatus == 4) {
            CountryManager.drawIllu(null, (short) 3139);
        }
    }

    // 选择国家
    static void initChooseCountry(short countryType) {
        countryStatus = 0;

        COUNTRY_STATUS = countryType;

        // The caller must have filled systemCountryIds through initSystemCountry first.
        // countryType is 0 or 1, choosing one of the two list groups.
        RESID_SYSTEMCOUNTRYS = new short[systemCountryIds[countryType].length];
        for (int i = 0; i < systemCountryIds[countryType].length; i++) {
            RESID_SYSTEMCOUNTRYS[i] = World.getSystemCountryIcon(systemCountryFlag[countryType][i]);
        }

        // The list is rebuilt on every switch, so the old ItemList and CommandList groups are
        // destroyed first. The bar width leaves 40 pixels of margin inside the box.
        countryInfoBarW = (short) (boxW - 30 - 10);
        countryInfoBarH = 55;

        ItemList.destroy("chooseCountry");

        short x = (short) (UtilAPI.ComSecondUI_X + 5);

        // 国家选择区
        //前两个参数是指 名字列表的左上角坐标
        if (ItemList.newItemList("chooseCountry", new short[] { x, (short) (UtilAPI.ComSecondUI_CONTENT_Y + 5),
                (short) (UtilAPI.ComSecondUI_W - 15), (short) (UtilAPI.ComSecondUI_CONTENT_H - 15 - buttonH3) }) == 0) {
            // 国家数量列表
            for (int i = 0; i < systemCountryIds[countryType].length; i++) {
                ItemList.addItem("chooseCountry", countryInfoBarH);
            }
        }

        // 下面按钮的横向可用空间
        int w = boxW;

        buttonW1 = w / 3;

        // Button widths scale with the screen. For example, a 240-pixel-wide screen gives 70 for
        // the middle buttons and 50 for the back button.
        int hscreenMidW = 60 + 10 * BaseUtil.getScreenW() / 240;
        String[] cmdTitle = new String[] { "countrylist_change", "countrylist_illu", "countrylist_return" };
        int hscreenBakW = 40 + 10 * BaseUtil.getScreenW() / 240;
        CommandList.destroy("chooseCountry", true);

        // 底下的按钮
        Command.newCmd(cmdTitle[0], // 名称
                8, // 类型
                3137, 3137, "国家", hscreenMidW); // 宽度
        Command.newCmd(cmdTitle[1], // 名称
                8, // 类型
                3139, 3139, "选国说明", hscreenMidW); // 宽度
        Command.newCmd(cmdTitle[2], // 名称
                8, // 类型
                2547, 2547, "", hscreenBakW);

        // The buttons are placed left, centred and right along one row above the bottom edge of
        // the second-level UI.
        if (CommandList.newCmdGroup("chooseCountry") == 0) {

            int y = UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 5 - buttonH3;
            CommandList.addGroupCmd("chooseCountry", cmdTitle[0],
                    UtilAPI.ComSecondUI_X + 5,
                    y);

            CommandList.addGroupCmd("chooseCountry", cmdTitle[1],
                    (BaseUtil.getScreenW() - hscreenMidW) / 2,
                    y);

            CommandList.addGroupCmd("chooseCountry", cmdTitle[2],
                    UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - 5 - hscreenBakW,
                    y);
        }

        countrylist_mainidx = 0;
    }

    static void initSystemCountry(final String streamName) {
        // Both groups are read in stream order: a count byte, then for each country its id, name,
        // flag, king, level byte and city count. Each field is read as a short. The count is cast
        // to a byte, so counts above 127 come out negative.
        systemCountryIds = new long[2][];
        systemCountryFlag = new String[2][];
        systemCountryNames = new String[2][];
        systemCountryKings = new String[2][];
        systemCountryLevels = new byte[2][];
        systemCountryCityNum = new int[2][];

        for (int i = 0; i < 2; i++) {
            byte num = (byte) BaseIO.readByte(streamName);

            systemCountryIds[i] = new long[num];
            systemCountryFlag[i] = new String[num];
            systemCountryNames[i] = new String[num];
            systemCountryKings[i] = new String[num];
            systemCountryLevels[i] = new byte[num];
            systemCountryCityNum[i] = new int[num];

            for (int j = 0; j < num; j++) {
                systemCountryIds[i][j] = BaseIO.readLong(streamName);
                systemCountryNames[i][j] = BaseIO.readUTF(streamName);
                systemCountryFlag[i][j] = BaseIO.readUTF(streamName);
                systemCountryKings[i][j] = BaseIO.readUTF(streamName);
                systemCountryLevels[i][j] = (byte) BaseIO.readByte(streamName);
                systemCountryCityNum[i][j] = BaseIO.readShort(streamName);
            }
        }
    }

    // 选择国家的逻辑
    static void runChooseCountry() {
        boolean confirmed = false;
        int buttonResult = UtilAPI.runButtonSelect();
        // Handling only runs when runButtonSelect returns 0. A return of 2 confirms whatever
        // currently has focus, as shown further down.
        if (buttonResult == 0) {
            // 焦点跳到底下的第一个按钮
            if (BaseInput.isSingleKeyPressed(131072)) {
                countrylist_mainidx = 1;
                UtilAPI.initButtonSelect();
                CommandList.setSelectIdx("chooseCountry", 0);
                BaseInput.clearState();
                return;
            }
            // 焦点跳到底下的最后一个按钮
            if (BaseInput.isSingleKeyPressed(262144)) {
                countrylist_mainidx = 1;
                UtilAPI.initButtonSelect();
                CommandList.setSelectIdx("chooseCountry", CommandList.getCmdNum("chooseCountry") - 1);
                BaseInput.clearState();
                return;
            }
            // 焦点在第一个按钮时按键回到国家列表
            if (countrylist_mainidx == 1 && CommandList.getSelectIdx("chooseCountry") == 0) {
                if (BaseInput.isSingleKeyPressed(1)) {
                    countrylist_mainidx = 0;
                } else if (BaseInput.isSteadyKeyPressed(1)) {
                    BaseInput.clearState();
                }
            }
            String cmdResult = CommandList.run("chooseCountry", countrylist_mainidx == 1 ? 3 : 2);
            if (cmdResult.endsWith("2")) {
                confirmed = true;
                BaseInput.clearState();
            } else if (cmdResult.endsWith("1")) {
                countrylist_mainidx = 1;
                return;
            }
            int itemResult = ItemList.runItemList("chooseCountry", countrylist_mainidx == 0 ? 3 : 2);
            // When the list reaches its item count, focus moves to the buttons. A result of -100
            // or below keeps focus in the list, and 10000 or above confirms the selected country.
            if (ItemList.getItemNum("chooseCountry") > 0 || countrylist_mainidx != 0) {
                if (itemResult == ItemList.getItemNum("chooseCountry") && countrylist_mainidx == 0) {
                    // 列表到底，转到按钮
                    countrylist_mainidx = 1;
                    BaseInput.clearState();
                } else if (itemResult <= -100) {
                    countrylist_mainidx = 0;
                } else if (itemResult >= 10000) {
                    confirmed = true;
                    countrylist_mainidx = 0;
                }
            }
        }
        if (buttonResult == 2 || confirmed) {
            if (countrylist_mainidx == 0) {
                // 请求所选国家的详情
                CountryManager.setReqCountryStatus(0);
                // The detail request uses the list group shown at the time together with the list
                // selection index.
                CountryManager.reqCountryInfo(systemCountryIds[COUNTRY_STATUS][ItemList.getSelectIdx("chooseCountry")],
                        null, 1);
                initTip(30);
            } else if (countrylist_mainidx == 1) {
                byte selectIdx = CommandList.getSelectIdx("chooseCountry");
                if (selectIdx == 0) { // 切换国家列表
                    // The list toggles between the two groups, and the icon of the change button
                    // is swapped each time.
                    if (COUNTRY_STATUS == 0) {
                        initChooseCountry((short) 1);
                        Command.resetShowRes("countrylist_change", 3137, 3137);
                    } else if (COUNTRY_STATUS == 1) {
                        initChooseCountry((short) 0);
                        Command.resetShowRes("countrylist_change", 3138, 3138);
                    }
                } else if (selectIdx == 1) { // 选国说明
                    countryStatus = 4;
                    CountryManager.initIllu(SentenceExtraction.getSentenceByTitle(1548,
                            "di_说明国家城池", (String[][]) null));
                } else if (selectIdx == 2) { // 返回
                    initLoginPartition();
                }
            }
        }
    }

    static void chooseCountry() {
        PacketBuffer.addSendPacket((short) 4107, getCountryChooseData(selectCountryId));
        initTip(24);
    }

    public static byte[] getCountryChooseData(long country) {
        final String stream = "data";
        BaseIO.openDos(stream);
        BaseIO.writeLong(stream, country);
        byte[] data = BaseIO.dos2DataArray(stream);
        BaseIO.closeDos(stream);
        return data;
    }

    public static void invokeChooseCountryResult(String streamName) {
        byte result;

        result = (byte) BaseIO.readByte(streamName);

        BaseIO.readUTF(streamName);

        // Result 0 goes straight on to sending the game login packet 4100. Any other value only
        // shows tip 26. The UTF message is read but ignored.
        if (result == 0) {
            PacketBuffer.addSendPacket((short) 4100, getGameLoginData());
            initTip(1);
        } else {
            initTip(26);
        }

    }

}
