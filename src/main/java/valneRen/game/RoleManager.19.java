package valneRen.game;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;

import valneRen.GameDef;
import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.data.Depot;
import valneRen.data.Fief;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;

public class RoleManager {
    static int[] buttonCancle;
    static int ComPanelIdx;
    static long[] effectToTimes;
    static String[] SpeStateTitle; // 现在isSepOpen为true的标题
    static byte RenameResult = -1; // 改名结果
    private static boolean isGameInHDMode = false;
    private static int HD_State = 0;
    static boolean stateIsReq;
    static byte treaStatus;
    static boolean isFirstUI = false;
    static boolean isShow = true;
    static int itemIdx;
    static byte EquiementStatus;
    static boolean isFirstUI1 = false;
    static String Command_Response = "responsing";
    static String ComPanelStr;
    static short button_id;
    static String button_str;
    static String TipName_str;
    static short TipName_id;
    static int[] buttonSure;
    static boolean isFourfont;
    static long[] stateIds;
    static short[] effectIds;
    static byte[] itemActType; //物品激活方式
    static String[] effectDecs;
    static boolean[] isSepOpen; //boolean是否打开，从0++开始依次对应tab的索引
    static String[] DrinationDec; // 窗口的描述,仅用于存储
    static String[] SpeStateDec; //当前打开的端口描述
    static boolean isEffectDisappear = false;
    static int UseItemStatus;
    static int dropThingStatus; // 0为宝物列表，其他为装备列表

    static String runCommandlist(String q) {
        Command_Response = "";
        String m = CommandList.run(q, 3);
        // The last character of the reply selects the handling: "2" has that marker stripped and
        // the remainder returned, "1", "3", "4" and "5" keep the full reply and also store it in
        // Command_Response, and anything else yields "no".
        if (m.endsWith("2")) {
            return m.substring(0, m.length() - 1);
        } else if (m.endsWith("1")) {
            Command_Response = m;
            return m;
        } else if (m.endsWith("3")) {
            Command_Response = m;
            return m;
        } else if (m.endsWith("4")) {
            Command_Response = m;
            return m;
        } else if (m.endsWith("5")) {
            Command_Response = m;
            return m;
        }
        return "no";
    }

    public static void initComPanel(String tip_str, short buttonSure_id,
                                    String buttonSure_str, String titleName_str, short titleName_id, boolean is4fontSure) {
        int cancle_Width = UtilAPI.getButtonWidth(40);
        int sure_Width = UtilAPI.getButtonWidth(41);
        int button_Height = UtilAPI.getButtonHeight(40);
        // Buttons sit 15 pixels above the bottom edge of the panel background; cancel is
        // right-aligned and confirm is left-aligned.
        int button_Y = UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3] - 15 - button_Height;

        ComPanelStr = tip_str;
        button_str = buttonSure_str;
        button_id = buttonSure_id;
        TipName_id = titleName_id;
        TipName_str = titleName_str;
        buttonCancle = new int[]{UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - cancle_Width,
                button_Y, cancle_Width, button_Height};
        // The confirm button uses the wider four-character width only when is4fontSure is set;
        // otherwise it takes the cancel width.
        buttonSure = new int[]{UIHandler.NewSUIMainBakPos[0], button_Y,
                is4fontSure ? sure_Width : cancle_Width, button_Height};
        ComPanelIdx = 1;
        isFourfont = is4fontSure;
    }

    public static int runComPanel() {
        // An early 0 reports the same result as choosing cancel.
        if (UIHandler.runNewSUIReturn() == 0) {
            return 0;
        }
        boolean isBack = false;

        int button_type = UtilAPI.runButtonSelect();
        if (button_type == 0) {
            if (BaseInput.isPointerAction(1,
                    buttonCancle[0], buttonCancle[1], buttonCancle[2],
                    buttonCancle[3])) {
                ComPanelIdx = 0;
                UtilAPI.initButtonSelect(buttonCancle[0], buttonCancle[1],
                        buttonCancle[2], buttonCancle[3]);
            } else if ((button_str == null && button_id != 0)
                    || (button_str != null && button_id == 0)) {
                if (BaseInput.isPointerAction(1,
                        buttonSure[0], buttonSure[1], buttonSure[2],
                        buttonSure[3])) {
                    ComPanelIdx = 1;
                    UtilAPI.initButtonSelect(buttonSure[0], buttonSure[1],
                            buttonSure[2], buttonSure[3]);
                }
            } else if (BaseInput.isSingleKeyPressed(262144)) {
                ComPanelIdx = 0;
                UtilAPI.initButtonSelect();
            } else if (BaseInput.isSingleKeyPressed(131072)) {
                ComPanelIdx = 1;
                UtilAPI.initButtonSelect();
            } else {
                // Keys 1 and 2 both just toggle between the two buttons, so either direction
                // reaches the other one.
                if (BaseInput.isSingleKeyPressed(1)) {
                    if (ComPanelIdx == 0) {
                        ComPanelIdx = 1;
                    } else if (ComPanelIdx == 1) {
                        ComPanelIdx = 0;
                    }
                    BaseInput.clearState();
                }
                if (BaseInput.isSingleKeyPressed(2)) {
                    if (ComPanelIdx == 0) {
                        ComPanelIdx = 1;
                    } else if (ComPanelIdx == 1) {
                        ComPanelIdx = 0;
                    }
                    BaseInput.clearState();
                }

                if (BaseInput.isSingleKeyPressed(65536)) {
                    isBack = true;
                    BaseInput.clearState();
                }
            }

        }

        // Returns 0 for cancel and 1 for confirm only on a back key press or a confirmed
        // selection; -1 means keep waiting.
        if (isBack || button_type == 2) {
            if (ComPanelIdx == 0) {
                return 0;
            } else if (ComPanelIdx == 1) {
                return 1;
            }
        }

        return -1;
    }

    public static void drawComPanel() {
        if (TipName_str == null) {
            UIHandler.drawNewSecondUI(TipName_id);
        } else {
            drawSmallSecondUI(TipName_str);
        }

        final int font_h = 10;
        UtilAPI.drawStokeTextRect(ComPanelStr, UIHandler.NewSUIMainBakPos[0] + font_h,
                UIHandler.NewSUIMainBakPos[4] + font_h, UIHandler.NewSUIMainBakPos[0] + font_h,
                UIHandler.NewSUIMainBakPos[4] + font_h,
                UIHandler.NewSUIMainBakPos[2] - 20,
                UIHandler.NewSUIMainBakPos[5] - 20, 8321219, 0);
        UtilAPI.drawButton(buttonCancle[0], buttonCancle[1], 40, buttonCancle[2], 2547,
                ComPanelIdx == 0);
        if ((button_str == null && button_id != 0) || (button_str != null && button_id == 0)) {
            if (button_str == null && button_id != 0) {
                UtilAPI.drawButton(buttonSure[0], buttonSure[1], isFourfont ? 41 : 40,
                        buttonSure[2], button_id, ComPanelIdx == 1);
            } else if (button_str != null && button_id == 0) {
                UtilAPI.drawButton(buttonSure[0], buttonSure[1], 40,
                        buttonSure[2], button_str, ComPanelIdx == 1);
            }
        }
    }

    //destroy
    static void destroyStates() {
        stateIds = null;
        effectIds = null;
        itemActType = null;
        effectDecs = null;
        effectToTimes = null;
    }

    public static long getEffectRemainTime(long goWhat) {
        long remainTime = 0;
        // Throws if the status list has not been loaded yet or was cleared by destroyStates,
        // because effectIds is null then.
        for (int i = 0; i < effectIds.length; i++) {
            // Entries with state id -1 are skipped, so an expired effect reports 0 here even
            // though its id is still in the list.
            if (goWhat == effectIds[i] && stateIds[i] != -1) {
                remainTime = effectToTimes[i] - PageMain.getCurTime();
                // On the first call after expiry the entry is marked -1 and the disappear flag is
                // raised once; later calls for the same id return 0 without raising it again.
                if (remainTime < 0) {
                    remainTime = 0;
                    stateIds[i] = -1;
                    effectToTimes[i] = 0;
                    isEffectDisappear = true;
                }
                break;
            }
        }
        return remainTime;
    }

    /**
     * Read-and-clear: returns true once per expiry and resets the flag, so only one caller sees
     * each change.
     */
    public static boolean isEffectDisappear() {
        boolean b = isEffectDisappear;
        if (isEffectDisappear) {
            isEffectDisappear = false;
        }
        return b;
    }

    // 请求人物状态列表
    static void reqRoleStatusList() {
        PacketBuffer.addSendPacket((short) 4416, new byte[]{0});
    }

    //收到请求的状态结果
    public static void reqRoleStatusListResult(String key) {
        flushRoleStatusList(key);
        flushStateList();
        stateIsReq = false;
    }

    //刷新人物状态列表
    static void flushRoleStatusList(String key) {
        long curTime = PageMain.getCurTime();
        // Sizes are single signed bytes, so at most 127 entries; a negative size makes the array
        // allocation throw.
        byte size = BaseIO.readByte(key);
        stateIds = new long[size];
        effectIds = new short[size];
        effectDecs = new String[size];
        effectToTimes = new long[size];
        itemActType = new byte[size];

        for (int i = 0; i < size; i++) {
            effectIds[i] = BaseIO.readShort(key);
            itemActType[i] = BaseIO.readByte(key);
            effectDecs[i] = BaseIO.readUTF(key);
            stateIds[i] = BaseIO.readLong(key);
            // Duration is only read when the state id is not -1, so entries with id -1 keep an end
            // time of 0 and consume no extra bytes; reading it unconditionally would shift every
            // later field.
            if (stateIds[i] != -1) {
                effectToTimes[i] = curTime + BaseIO.readLong(key);
            }
        }
        byte drinationSize = BaseIO.readByte(key); // tab数目
        // The tab count comes from the packet, but title has only three entries, so an open flag
        // at index 3 or above makes title[i] below throw.
        isSepOpen = new boolean[drinationSize]; // 有多大控制多大
        DrinationDec = new String[drinationSize];
        String[] title = {SentenceExtraction.getSentenceByTitle(245,
                "di_新手保护",null),
                SentenceExtraction.getSentenceByTitle(1816,
                        "di_标题王者之师",null),
                SentenceExtraction.getSentenceByTitle(1807,
                        "di_标题师徒加成",null)};
        for (int i = 0; i < drinationSize; i++) {
            isSepOpen[i] = BaseIO.readBoolean(key);
            DrinationDec[i] = BaseIO.readUTF(key);
        }

        // 计算isSepOpen中个数
        int selectedIndex = 0;
        for (int i = 0; i < isSepOpen.length; i++) {
            if (isSepOpen[i]) {
                selectedIndex++;
            }
        }
        // 重新布局窗口描述
        SpeStateDec = new String[selectedIndex];
        SpeStateTitle = new String[selectedIndex];
        int j = 0;
        // Open tabs are packed in order: with flags {false, true, true}, SpeStateDec gets
        // DrinationDec[1] and DrinationDec[2] at slots 0 and 1, with matching titles.
        for (int i = 0; i < isSepOpen.length; i++) {
            if (isSepOpen[i]) {
                SpeStateDec[j] = DrinationDec[i];
                SpeStateTitle[j] = title[i];
                j++;
            }
        }
    }

    // 状态激活
    public static void reqRoleStatusSet(int status_id, int status_level, int type, int count) {
        String key = "reqRoleStatusSet";
        BaseIO.openDos(key);
        BaseIO.writeLong(key, status_id);
        BaseIO.writeShort(key, (short) status_level);
        BaseIO.writeByte(key, (byte) type);
        BaseIO.writeInt(key, count);
        byte[] data = BaseIO.dos2DataArray(key);
        BaseIO.closeDos(key);
        PacketBuffer.addSendPacket((short) 4418, data);
    }

    //激活状态返回结果
    public static void reqRoleStatusSetResult(String key) {
        // Fields must be consumed in packet order (result, message, depot, status list) even when
        // the result is a failure.
        byte result = (byte) BaseIO.readByte(key);
        String debugDec = BaseIO.readUTF(key);
        Depot.loadDepot(key);
        flushRoleStatusList(key);
        //动态提示
        if (result == 0) {//结束后关闭dialog

            UtilAPI.setIsTip(false);

        } else {
            String str = "";
            if (result == 1)
                str = SentenceExtraction.getSentenceByTitle(905,
                        "di_提示道具不足",null);
            else if (result == 2)
                str = SentenceExtraction.getSentenceByTitle(1830,
                        "di_提示开启条件不足",null);
            else if (result == 4)
                str = SentenceExtraction.getSentenceByTitle(1831,
                        "di_提示开启失败",null);
            else if (result == 5)
                str = SentenceExtraction.getSentenceByTitle(1129,
                        "di_联网超时",null);
            else if (result == -1)
                str = SentenceExtraction.getSentenceByTitle(1832,
                        "di_提示没有指定效果",null);
            else if (result == -2)
                str = SentenceExtraction.getSentenceByTitle(1859,
                        "di_提示拥有状态",null);
            else if (result == 6)
                str = debugDec;
            UtilAPI.initComTip(str);
        }
    }

    //使用物品
    public static void reqUseItem(int thingId, short thingIdx) {
        String key = "reqUseItem";
        BaseIO.openDos(key);
        // The item id is narrowed to a short, so ids beyond the short range wrap.
        BaseIO.writeShort(key, (short) thingId);
        // The item index field is only sent to versions 1430000 and above; older ones expect the
        // id alone.
        if (GameDef.getVersion() >= 1430000) {
            BaseIO.writeShort(key, thingIdx);
        }
        byte[] data = BaseIO.dos2DataArray(key);
        BaseIO.closeDos(key);
        PacketBuffer.addSendPacket((short) 4420, data);
    }

    public static void setUseItemStatus(int status) {
        UseItemStatus = status;
    }

    //返回使用物品的结果
    public static void reqUseItemResult(String key) {
        // Both result codes 0 and -1 close the tip; the message, depot, coin and food are read
        // afterwards regardless of result, keeping the stream aligned.
        UtilAPI.isTip = false;
        byte result = BaseIO.readByte(key);
        if (result == 0) {

            UtilAPI.setIsTip(false);

        } else if (result == -1) {

            UtilAPI.setIsTip(false);

        }
        String str = BaseIO.readUTF(key);
        Depot.loadDepot(key);
        Role.setCoin(BaseIO.readLong(key));
        Role.setFood(BaseIO.readLong(key));

        // UseItemStatus set beforehand decides which screen consumes the reply: 0 also reads a
        // status list from the packet, while 1 to 3 only show a big tip.
        if (UseItemStatus == 0) {
            flushRoleStatusList(key);
            if (!isFirstUI) {
                itemIdx = ItemList.getSelectIdx("treasureList");

                flushTreasureList();

            } else {
                initTabTreasure();

            }
            treaStatus = 2;
            isShow = false;
            RoleManager.initlook(str, false);
        } else if (UseItemStatus == 1) {
            UtilAPI.initComBigTip(str, 1);
        } else if (UseItemStatus == 2 || UseItemStatus == 3) {

            UtilAPI.initComBigTip(str, 1);

            valneRen.gameHD.DepotManage.refreshBackground();

        }
    }

    public static void reqThingDrop(int status, long num, int drop_type, long thing_id) {
        // The status is kept so the drop reply knows whether to refresh the treasure or the
        // equipment list.
        dropThingStatus = status;
        String key = "reqUseItem";
        BaseIO.openDos(key);
        BaseIO.writeByte(key, (byte) status);
        BaseIO.writeLong(key, num);
        BaseIO.writeInt(key, drop_type);
        BaseIO.writeLong(key, thing_id);
        byte[] data = BaseIO.dos2DataArray(key);
        BaseIO.closeDos(key);
        PacketBuffer.addSendPacket((short) 4355, data);
    }

    public static void reqThingDropResult(String key) {
        // The leading result byte is read only to advance past it; the outcome is shown purely
        // through the message.
        BaseIO.readByte(key);
        String str = BaseIO.readUTF(key);
        Depot.loadDepot(key);

        if (isGameInHDMode) {
            UtilAPI.setIsTip(false);
            UtilAPI.initColorArrayFontTip(str, 1);
            // In HD mode the depot background is refreshed only while HD_State is 0.
            if (HD_State == 0) {
                valneRen.gameHD.DepotManage.refreshBackground();
            }
        } else {
            if (dropThingStatus == 0) {
                if (!isFirstUI) {
                    itemIdx = ItemList.getSelectIdx("treasureList");
                    flushTreasureList();
                    initTreasureList();
                } else {
                    initTabTreasure();
                }
            } else {
                flushEquiementList();
                initTabEquiement();
                // After a drop, the equipment screen goes back to state 6 when reached from the
                // first UI and to 0 otherwise.
                if (isFirstUI1) {
                    EquiementStatus = 6;
                } else {
                    EquiementStatus = 0;
                }
            }
            UtilAPI.setIsTip(false);
            UtilAPI.initColorArrayFontTip(str, 1);
        }
    }


    // 背包扩容
    public static void reqDepotSpaceUp() {
        PacketBuffer.addSendPacket((short) 4448, new byte[]{0});
    }

    public static void reqDepotSpaceUpResult(String key) {
        String str = BaseIO.readUTF(key);
        Depot.loadDepot(key);
        UtilAPI.isTip = false;
        treaStatus = 7;
        RoleManager.initComPanel(str,
                (short) 3293, null, null,
                (short) 8897, true);
    }

    public static void reqRoleRename(String name) {
        String key = "reqRoleRename";
        BaseIO.openDos(key);
        BaseIO.writeUTF(key, name);
        byte[] bytes = BaseIO.dos2DataArray(key);
        BaseIO.closeDos(key);
        PacketBuffer.addSendPacket((short) 4424, bytes);
    }

    public static void reqRoleRenameResult(String key) {
        UtilAPI.setIsTip(false);
        byte result = BaseIO.readByte(key);
        RenameResult = result;
        String str = BaseIO.readUTF(key);
        // The new name is present in the reply only on success, so it must not be read for other
        // results.
        if (result == 0) {
            String newName = BaseIO.readUTF(key);
            Role.setName(newName);
            //同时修改基地名
            Fief.setName(0, SentenceExtraction.getSentenceByTitle(1817,
                    "re_提示基地名", new String[][]{{"基地名",newName}}));
        }
        UtilAPI.initComTip(str);
    }
}
