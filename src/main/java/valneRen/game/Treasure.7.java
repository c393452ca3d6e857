package valneRen.game;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.PageMain;
import valneRen.data.ArmyAction;
import valneRen.data.General;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;

/**
 * 界面：宝物详细信息界面
 *
 */
public class Treasure {
    private static int detailStatus;            //详细信息状态
    private static final int DETAIL_EXPEDITION      = 1;
    private static final int DETAIL_MENU            = 2;
    private static final int DETAIL_EXPEDITION_MENU = 3;
    private static final int DETAIL_SPEED           = 4;
    private static final int DETAIL_EXPED           = 5;
    private static final int DETAIL_TIP             = 6;
    private static final int DETAIL_TIP_MENU        = 7;
    private static final int DETAIL_GIVEUP          = 8;

    private static int detail_selectIdx = -1;                //详细信息窗口 选项
    private final static int DETAIL_GARRISON = 0;
    private final static int DETAIL_EXPED2 = 1;
    private final static int DETAIL_RETURN = 2;
    private final static int DETAIL_GIVEUP2 = 3;

    private final static int DETAIL_EXPEDITION_IDX = 10;
    private static short[] detail_box1_pos; //详细信息窗口
    private static short[] detail_garrisonButton;           //驻防
    private static short[] detail_expeditionButton;         //出征
    private static short[] detail_giveUpButton;             //放弃宝物
    private static short[] detail_returnButton;             //返回
    private static short[] detail_armyAction_types;
    private static long[] detail_armyAction_ids;
    private static boolean detail_isUnkownTreasure;         //是否是未知宝物;
    private static long detail_treasureId;
    private static String detail_treasureName;              //宝物名称
    private static String detail_treasureCityName;          //所在城池名称
    private static int detail_treasureIcon;                 //宝物图片
    private static int detail_treasureReserve;              //矿藏储量
    private static String detail_treasureGoodsName;         //矿藏 物品名称
    private static String detail_treasureYield;             //矿藏产量
    private static long detail_treasureRoleId;              //宝物玩家id
    private static String detail_treasureRoleName;          //宝物玩家名称
    private static String detail_treasureCountryName;       //国家名称
    private static long detail_treasureExistTime;           //存在持续时间
    private static int detail_menu_armyActionType;          //menu 对应的部队行动
    private static long detail_menu_armyActionId;

    private static int detail_speed_status;                 //speed 加速状态
    private static final int DETAIL_SPEED_IDLE = 0;
    private static final int DETAIL_SPEED_EXPED = 1;

    private static void drawDetail() {
        BasePaint.fillAlphaRect(0, 0x46, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());

        UIHandler.drawNewSecondUI((short)12085);

        int interval = BasePaint.getFontHeight();

        short x = detail_box1_pos[0];
        short y = detail_box1_pos[1];
        short w = detail_box1_pos[2];
        short h = detail_box1_pos[3];

        UtilAPI.drawBox(5, x, y, w, h);

        int topGap = 2;

        boolean isUnkownTreasure = detail_isUnkownTreasure;
        long dataLong1 = detail_treasureId;
        String dataString1 = detail_treasureName;
        int dataInt1 = detail_treasureIcon;
        long dataLong2 = detail_treasureRoleId;
        String dataString2 = detail_treasureRoleName;
        String dataString4 = detail_treasureCountryName;
        String dataString3 = detail_treasureCityName;
        int dataInt2 = detail_treasureReserve;
        String dataString5 = detail_treasureGoodsName;
        String dataString6 = detail_treasureYield;

        int iconW = BaseRes.getResWidth(dataInt1, 0);
        int iconH = BaseRes.getResHeight(dataInt1, 0);

        int offsetX = 5;
        int offsetY = (h - iconH) / 2;

        BaseRes.drawPng(dataInt1, x + offsetX, y + offsetY, 0);         //draw picture

        offsetX += iconW + 10;
        // The text block is four rows of font height with three gaps between them, centred
        // vertically against the icon.
        offsetY += (iconH - interval * 4 - topGap * 3) / 2;

        BasePaint.setColor(0x7EF8C3);           //draw name
        BasePaint.drawString(dataString1, x + offsetX, y + offsetY, 0);
        offsetY += interval + topGap;

        String sentence = SentenceExtraction.getSentenceByTitle(148, "di_城池", (String[][]) null);         //draw cityName
        String dataString = sentence + "：" + dataString3;
        BasePaint.drawString(dataString, x + offsetX, y + offsetY, 0);
        offsetY += interval + topGap;

        // The owner line is highlighted in yellow when the treasure belongs to the current player.
        if (dataLong2 == Role.getId()) {
            BasePaint.setColor(0xFFFF00);
        } else {
            BasePaint.setColor(0x7EF8C3);
        }

        sentence = SentenceExtraction.getSentenceByTitle(2092, "di_归属", (String[][]) null);
        dataString = SentenceExtraction.getSentenceByTitle(2274, "di_无", (String[][]) null);

        dataString = sentence + "：" + (dataLong2 == -1 ? dataString : "【" + dataString4 + "】" + dataString2);      //draw role
        if (isUnkownTreasure) {
            dataString = sentence + "：--";
        }
        BasePaint.drawString(dataString, x + offsetX, y + offsetY, 0);

        BasePaint.setColor(0x7EF8C3);
        // The right-hand column starts 125 pixels past the left text column. Its y is worked out
        // again from the same formula as the left column, so the two columns' first rows line up.
        offsetX = 5 + iconW + 10 + 125;
        offsetY = (h - iconH) / 2 + (iconH - interval * 4 - topGap * 3) / 2;

        sentence = SentenceExtraction.getSentenceByTitle(1787, "di_标题储量", (String[][]) null);
        dataString = sentence + "：" + dataInt2 + "（" + dataString5 + "）";           //draw reserves
        if (isUnkownTreasure) {
            dataString = sentence + "：--";
        }
        BasePaint.drawString(dataString, x + offsetX, y + offsetY, 0);
        offsetY += interval + topGap;

        sentence = SentenceExtraction.getSentenceByTitle(613, "di_产量", (String[][]) null);
        dataString = sentence + dataString6;                      //draw yield
        if (isUnkownTreasure) {
            dataString = sentence + "--";
        }
        BasePaint.drawString(dataString, x + offsetX, y + offsetY, 0);

        offsetX = 5 + iconW + 10;
        offsetY += (interval + topGap) * 2;

        long curTime            = PageMain.getCurTime();
        // The end time is in milliseconds, so the difference is divided by 1000. The result is
        // clamped at 0 so an expired entry shows 00:00:00 and never a negative clock.
        long remainSeconds      = (detail_treasureExistTime - curTime) / 1000;      //存在时间
        if (remainSeconds < 0) remainSeconds = 0;

        // Worked example: 3725 seconds gives hour 1, minute 2, second 5, which displays as
        // 01:02:05. Hours are not capped at 24, so they can take three or more digits.
        int hour                = (int) (remainSeconds / 3600);
        int minute              = (int) (remainSeconds % 3600) / 60;
        int second              = (int) (remainSeconds % 3600) % 60;

        BasePaint.setColor(0x32C859);
        sentence = SentenceExtraction.getSentenceByTitle(1810, "di_标题刷新", (String[][]) null);
        dataString = sentence + "：";
        // A role id of -1 means no owner; 121 shows the "none" text in that case. When there is no
        // owner, the label uses the refresh title followed by a colon. When there is an owner, it
        // uses the remaining-time title with no colon added.
        if (detail_treasureRoleId >= 0) {
            dataString = SentenceExtraction.getSentenceByTitle(1805, "di_标题剩余时间", (String[][]) null);
        }
        dataString = dataString + "" + (hour < 10 ? "0" : "") + hour + ":" +
                (minute < 10 ? "0" : "") + minute + ":"
                + (second < 10 ? "0" : "") + second;    //draw existTime
        // For an unknown treasure, the clock is replaced by the refresh title and "--", whoever
        // the owner is.
        if (isUnkownTreasure) {
            dataString = sentence + "：--";
        }

        BasePaint.drawString(dataString, x + offsetX, y + offsetY, 0);

        //draw button
        UtilAPI.drawButton(detail_garrisonButton[0], detail_garrisonButton[1], detail_garrisonButton[4],
                detail_garrisonButton[2], 2321, detail_selectIdx == DETAIL_GARRISON);
        // The expedition button and the give-up button rule each other out. Only the owner sees
        // give-up, and everyone else sees expedition.
        if (detail_treasureRoleId != Role.getId()) {
            UtilAPI.drawButton(detail_expeditionButton[0], detail_expeditionButton[1], detail_expeditionButton[4],
                    detail_expeditionButton[2], 2632, detail_selectIdx == DETAIL_EXPED2);
        }
        if (detail_treasureRoleId == Role.getId()) {
            UtilAPI.drawButton(detail_giveUpButton[0], detail_giveUpButton[1], detail_giveUpButton[4],
                    detail_giveUpButton[2], 2651, detail_selectIdx == DETAIL_GIVEUP2);
        }
        UtilAPI.drawButton(detail_returnButton[0], detail_returnButton[1], detail_returnButton[4],
                detail_returnButton[2], 2547, detail_selectIdx == DETAIL_RETURN);

        //绘制列表内容区域
        int itemCount = ItemList.getItemNum("detail_armyAction_list");
        if(itemCount > 0)
        {
            int[] treasure_list_pos = ItemList.getPosInfo("detail_armyAction_list");//获得列表位置信息
            int treasure_listlable_x = treasure_list_pos[0];
            int treasure_listlable_y = treasure_list_pos[1];
            int treasure_listlable_w = treasure_list_pos[2];
            int treasure_listlable_h = treasure_list_pos[3];

            boolean drawscroll = ItemList.drawScroll("detail_armyAction_list",
                    treasure_listlable_x + treasure_listlable_w, treasure_listlable_y + 5, treasure_listlable_h - 5 * 2);
            // When no scrollbar is drawn, the list takes over the 20 pixels the scrollbar would
            // have used.
            if (!drawscroll) { //when the scroll bar is not displayed, widen the list
                treasure_listlable_w += 20;
            }
            int treasure_scrolly = treasure_list_pos[4];
            // Item height is the list's total content height split evenly over the items, minus a
            // 3 pixel gap; the division is safe only because this block runs just when itemCount
            // is above zero.
            int treasure_item_h = treasure_list_pos[5]/itemCount - 3;

            // The current clip is saved here and put back after the loop, so the list items cannot
            // draw over the rest of the screen. Every path out of this block has to keep that
            // restore.
            int treasure_clip[]=BasePaint.getClip();//保存Clip
            BasePaint.setClip(treasure_listlable_x,treasure_listlable_y,treasure_listlable_w,treasure_listlable_h);
            //绘制列表item
            for(int i = 0; i < itemCount ; i ++){
                int treasure_item_y = ItemList.getItemPos("detail_armyAction_list", i) - treasure_scrolly;
                // An item is skipped when its top is at or below the bottom of the list area, or
                // when its bottom is at or above the top. For example, with a list height of 200,
                // an item at relative y 200 is skipped, and so is an item at -40 with a height of
                // 40.
                if(treasure_item_y >= treasure_listlable_h || (treasure_item_y + treasure_item_h) <= 0) continue;	//超出面板
                else treasure_item_y += treasure_listlable_y;
                // The y argument works out to treasure_item_y, which by this point is already an
                // absolute screen position.
                UtilAPI.drawBox(5, treasure_listlable_x, treasure_listlable_y + treasure_item_y - treasure_listlable_y,
                        treasure_listlable_w - 5, treasure_item_h);

                // detail_armyAction_types and detail_armyAction_ids are read by the same row
                // index, so both arrays need at least itemCount entries and must stay in step with
                // the list's rows.
                short armyActionType = detail_armyAction_types[i];
                long armyActionId = detail_armyAction_ids[i];

                String generalsName = "";
                String remainTimeStr = "";
                String actionPrompt = "";
                String actionState = "";
                if (armyActionType == 1) {
                    int expedIdx = ArmyAction.getExpeditionIdx(armyActionId);
                    if (expedIdx >= 0) {
                        int expedType = ArmyAction.getExpeditionActType(expedIdx);
                        int expedState = ArmyAction.getExpeditionState(expedIdx);
                        dataString = SentenceExtraction.getSentenceByTitle(1978, "di_标题状态", (String[][]) null);
                        dataString = dataString + ":" + ArmyAction.getExpeditionStateName(expedState);
                        actionState = dataString;
                        // In state 1 (arrived), the expedition type decides the label. Type 2
                        // reads as garrison, type 0 as arrival, and type 7 as scouting finished
                        // with a result prompt. Any other type gets a prompt to command the
                        // battle.
                        if (expedState == 1) {
                            if (expedType == 2) {
                                actionPrompt = "";
                                actionState = SentenceExtraction.getSentenceByTitle(7, "di_状态驻防", (String[][]) null);
                            } else if (expedType == 0) {
                                actionPrompt = "";
                                actionState = SentenceExtraction.getSentenceByTitle(8, "di_状态到达", (String[][]) null);
                            } else if (expedType == 7) {
                                actionPrompt = SentenceExtraction.getSentenceByTitle(13, "di_侦查结果", (String[][]) null);
                                actionState = SentenceExtraction.getSentenceByTitle(9, "di_侦查结束", (String[][]) null);
                            } else {
                                actionPrompt = SentenceExtraction.getSentenceByTitle(10, "di_指挥战斗", (String[][]) null);
                            }
                        } else if (expedState == 3){
                            remainTimeStr = "";
                        } else {
                            remainTimeStr = SentenceExtraction.getSentenceByTitle(1805, "di_标题剩余时间", (String[][]) null);
                            remainTimeStr = remainTimeStr + ":" + UtilAPI.secondToClockType((int) ArmyAction.getExpeditionRemainTime(expedIdx) / 1000);
                        }

                        if (expedType != 7) {
                            // Only the first general of the expedition names the row. Scouting
                            // (type 7) shows no general name.
                            long generalId = ArmyAction.getExpeditionGeneralIds(expedIdx)[0];
                            int generalIdx = General.getIdx(0, generalId);
                            generalsName = General.getName(0, generalIdx);
                        }
                    }
                } else if (armyActionType == 2) {
                    int guardIdx = ArmyAction.getGuardIdx(0, armyActionId);
                    if (guardIdx >= 0) {
                        generalsName = ArmyAction.getGuardEnemyName(0, guardIdx);
                        long guardRemainTime = ArmyAction.getGuardRemainTime(0, guardIdx);
                        // A guard whose remaining time has reached zero or less shows the battle
                        // prompt in place of a countdown.
                        if (guardRemainTime <= 0) {
                            actionPrompt = SentenceExtraction.getSentenceByTitle(10, "di_指挥战斗", (String[][]) null);
                        } else {
                            remainTimeStr = SentenceExtraction.getSentenceByTitle(1805, "di_标题剩余时间", (String[][]) null);
                            remainTimeStr = remainTimeStr + ":" + UtilAPI.secondToClockType((int) (guardRemainTime / 1000));
                        }
                    }
                } else if (armyActionType == 3) {
                    int garrisonIdx = ArmyAction.getGarrisonIdx(armyActionId);
                    if (garrisonIdx >= 0) {
                        long generalId = ArmyAction.getGarrisonGeneralIds(garrisonIdx)[0];
                        int generalIdx = General.getIdx(0, generalId);
                        generalsName = General.getName(0, generalIdx);

                        // A garrison shows how long it has lasted, counted from its start time,
                        // rather than a time remaining. While it is in battle (state 1), that
                        // duration is hidden.
                        long radioTime = PageMain.getCurTime() - ArmyAction.getGarrisonStartTime(garrisonIdx);       //驻防开始到现在持续时间
                        remainTimeStr = SentenceExtraction.getSentenceByTitle(12, "di_持续时间", (String[][]) null);
                        remainTimeStr = remainTimeStr + UtilAPI.secondToClockType(radioTime / 1000);
                        if (ArmyAction.getGarrisionState(garrisonIdx) == 1) {
                            actionState = SentenceExtraction.getSentenceByTitle(11, "di_状态战斗", (String[][]) null);
                            actionPrompt = SentenceExtraction.getSentenceByTitle(10, "di_指挥战斗", (String[][]) null);
                            remainTimeStr = "";
                        } else {
                            actionState = SentenceExtraction.getSentenceByTitle(50, "di_驻防中", (String[][]) null);
                        }
                    }
                }

                int textY = treasure_item_y + (treasure_item_h - (interval * 2 + topGap)) / 2;
                BasePaint.setColor(0x7EF8C3);
                String sentence1 = SentenceExtraction.getSentenceByTitle(2822, "di_部队", (String[][]) null);
                BasePaint.drawString(sentence1 + ":" + generalsName, treasure_listlable_x + 10, textY + 0, 0);

                BasePaint.setColor(0x32C859);
                BasePaint.drawString(actionState, treasure_listlable_x + 10, textY + interval +topGap, 0);

                BasePaint.setColor(0xFF0000);
                // The prompt and the remaining time are both right-aligned on the same row, so
                // whichever is non-empty takes the slot. When both are set, they overlap.
                BasePaint.drawString(actionPrompt, treasure_listlable_x + treasure_listlable_w - 20 - BasePaint.getStringWidth(actionPrompt), textY + interval +topGap, 0);

                BasePaint.setColor(0x7EF8C3);
                BasePaint.drawString(remainTimeStr, treasure_listlable_x + treasure_listlable_w - 20 - BasePaint.getStringWidth(remainTimeStr), textY + interval +topGap, 0);

                // Values of detail_selectIdx at DETAIL_EXPEDITION_IDX or above mean a list row is
                // selected, and the row index is the offset from that base. Values below it are
                // the four buttons, so the button constants must stay under 10.
                if(detail_selectIdx >= DETAIL_EXPEDITION_IDX && detail_selectIdx - DETAIL_EXPEDITION_IDX == i)
                {
                    UtilAPI.drawBox(3,treasure_listlable_x,treasure_listlable_y + treasure_item_y - treasure_listlable_y,
                            treasure_listlable_w, treasure_item_h);
                }
            }
            BasePaint.setClip(treasure_clip[0], treasure_clip[1], treasure_clip[2], treasure_clip[3]);//恢复Clip
        }


        /*******************************************第二层详情************************************************/
        if (detailStatus == DETAIL_EXPEDITION) {
            drawExpedition();
        } else if (detailStatus == DETAIL_MENU) {
            drawDetail_menu();
        } else if (detailStatus == DETAIL_EXPEDITION_MENU) {
            ArmyActionManage.drawExped();
        } else if (detailStatus == DETAIL_SPEED) {
            drawDetail_speed();
        } else if (detailStatus == DETAIL_EXPED) {
            Expedition.drawExped();
        } else if (detailStatus == DETAIL_TIP) {
            ArmyActionManage.drawWarn();
        } else if (detailStatus == DETAIL_TIP_MENU) {
            ArmyActionManage.drawGarrison();
        } else if (detailStatus == DETAIL_GIVEUP) {
            drawGiveUpTreasure();
        }
    }

    /**
     * This builds the action popup menu for one list row. The row's type and id are kept so
     * runDetail_menu can return them along with the chosen command.
     */
    private static void initDetail_menu(int armyActionType, long armyActionId) {
        detail_menu_armyActionType = armyActionType;
        detail_menu_armyActionId = armyActionId;

        //菜单类型：0 加速，1 攻击，2 驻防查看，4/8 战报，6 战斗中驻防，9 出征查看，其他 仅返回
        int status = -1;
        int speedUptype = -1;
        if (armyActionType == 1) {
            int expedIdx = ArmyAction.getExpeditionIdx(armyActionId);

            // expedIdx is not checked here, unlike in drawDetail, so the id must refer to an
            // expedition that currently exists.
            int expedState = ArmyAction.getExpeditionState(expedIdx);
            int expedType = ArmyAction.getExpeditionActType(expedIdx);
            if (expedState == 1) {
                if (expedType == 2 || expedType == 0) {
                    status = 2;
                } else {
                    status = 4;
                }
            } else if (expedState == 3) {
                status = 9;
            } else {
                status = 0;
            }
        } else if (armyActionType == 2) {
            int guardIdx = ArmyAction.getGuardIdx(0, armyActionId);
            // guardIdx is used without a range check, just as garrisonIdx is below, so the action
            // must still be present.
            long guardRemainTime = ArmyAction.getGuardRemainTime(0, guardIdx);
            // A guard whose time has run out gets the battle-report menu (8). Otherwise it gets
            // the attack menu (1).
            if (guardRemainTime <= 0) {
                status = 8;
            }else {
                status = 1;
            }
        } else if (armyActionType == 3) {
            int garrisonIdx = ArmyAction.getGarrisonIdx(armyActionId);
            int garrisionState = ArmyAction.getGarrisionState(garrisonIdx);
            if (garrisionState == 1) {                         //战斗
                status = 6;
            } else {
                status = 2;
            }
        }
        int width = UtilAPI.getButtonWidth(7);
        int height = UtilAPI.getButtonHeight(7) + 15;
        int menuHeight = 3 * height;
        // Any previous "actionpop" list is destroyed before a new popup is set up, so reopening
        // the menu does not stack up old state.
        CommandList.destroy("actionpop", true);

        String[] menuText, menuTextState;
        short[] textId;
        int rank = 0;
        // Each menu's key array and text-id array have to be the same length and in the same
        // order, because entry i of one matches entry i of the other.
        if (status == 0) {
            menuText = new String[] { "actionpop_speedup", "actionpop_expcheck", "actionpop_return" };
            menuTextState = new String[] { "", "", "" };
            textId = new short[] { 2945, 2933, 2938 };
        } else if (status == 9) {
            menuText = new String[] { "actionpop_expcheck", "actionpop_return" };
            menuTextState = new String[] { "", "" };
            textId = new short[] { 2933, 2938 };
        } else if (status == 1) {
            menuText = new String[] { "actionpop_attack", "actionpop_warncheck", "actionpop_return" };
            menuTextState = new String[] { "", "", "" };
            textId = new short[] { 2954, 2933, 2938 };
        } else if (status == 2){
            menuText = new String[] { "actionpop_garcheck", "actionpop_return" };
            menuTextState = new String[] { "", "" };
            textId = new short[] { 2933, 2938 };
        } else if (status == 4 || status == 8) {
            menuText = new String[] { "actionpop_infoBattle", "actionpop_return" };
            menuTextState = new String[] { "", "" };
            textId = new short[] { 3292, 2938 };
        } else if (status == 6) {
            menuText = new String[] { "actionpop_infoBattle", "actionpop_callback", "actionpop_garcheck", "actionpop_return" };
            menuTextState = new String[] { "", "", "", "" };
            textId = new short[] { 3292, 2953, 2933, 2938 };
        } else {
            menuText = new String[] { "actionpop_return" };
            menuTextState = new String[] { "" };
            textId = new short[] { 2938 };
        }

        UIHandler.initComPop(textId, menuText, menuTextState, rank);
        // Input state and the button selection are cleared so the tap that opened the menu is not
        // taken as a choice inside it.
        BaseInput.clearState();
        UtilAPI.releaseButtonSelect();
    }

    private static String[] runDetail_menu() {
        String flag = UIHandler.runStrComPop();
        // The popup result ends in "2" once an item has been chosen. That last character is cut
        // off to get the item key, which is returned with the stored action type and id. Null
        // means nothing has been chosen yet.
        if((flag.endsWith("2"))){
            //获得选择的编号
            flag = flag.substring(0,flag.length()-1);
            return new String[]{flag, detail_menu_armyActionType + "", detail_menu_armyActionId + ""};
        }
        return null;
    }
    private static void drawDetail_menu() {
        UIHandler.drawComPop();
    }

    private static void initDetail_speed(int armyActionType, long armyActionId) {
        int expedIdx = ArmyAction.getExpeditionIdx(armyActionId);
        // expedIdx indexes the id array directly, so an id with no expedition would throw here.
        Expedition.expedArmyId = ArmyAction.getExpeditionId()[expedIdx];                 //部队id
        int actType = ArmyAction.getExpeditionActType(expedIdx);
        byte aimType = ArmyAction.getExpeditionaimType(expedIdx);
        // Action types 8, 9 and 10 can never be sped up, so only a tip is shown.
        if (actType == 8 ||
                actType == 9 ||
                actType == 10) {
            UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(15, "di_提示不能加速", (String[][]) null));
            UtilAPI.setIsTip(false);   //不改变提示标识
            detail_speed_status = DETAIL_SPEED_IDLE;
        } else if (actType == 3 ||
                (actType == 2 && aimType != 6)
                || actType == 1 ||
                (actType == 0) ||
                ((actType == 4) && (ArmyAction.isAimGarrisonByRole(expedIdx) == 0)) ||
                actType == 6) {
            // 1200000 ms is 20 minutes. Expeditions of these types with that much time left or
            // less cannot be sped up.
            if (ArmyAction.getExpeditionRemainTime(expedIdx) <= 1200000) {         //剩余时间小于等于20分钟
                UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(16, "di_提示不能加速1", (String[][]) null));
                UtilAPI.setIsTip(false);                 //不改变提示标识
                detail_speed_status = DETAIL_SPEED_IDLE;
            } else {
                // These action types use prop list 12 for speeding up. Every other type falls
                // through to list 13.
                FiefManager.initProp(12, 0x1524);
                detail_speed_status = DETAIL_SPEED_EXPED;
            }
        } else {
            FiefManager.initProp(13, 0x1524);
            detail_speed_status = DETAIL_SPEED_EXPED;
        }
    }
    /**
     * This returns 0 when the tip is dismissed or the prop screen finishes, and -1 while either is
     * still running.
     */
    private static int runDetail_speed() {
        if (detail_speed_status == DETAIL_SPEED_IDLE) {
            int ret = UtilAPI.runComTip();
            if (ret >= 0) {
                return 0;
            }
        } else if (detail_speed_status == DETAIL_SPEED_EXPED) {
            int ret = FiefManager.runProp();
            if (ret == 0) {
                return 0;
            }
        }
        return -1;
    }

    public static void drawDetail_speed() {
        if (detail_speed_status == DETAIL_SPEED_IDLE) {
            UtilAPI.drawComTip();
        } else if (detail_speed_status == DETAIL_SPEED_EXPED) {
            FiefManager.drawProp();
        }
    }
}
