package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;

import valneRen.PageMain;
import valneRen.data.FB;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;

public class GameCopyer
{
    static int FontH = BasePaint.getFontHeight();
    static byte STATELESS;

    static int MainCopyerSecondBox_h;//MainCopyer界面顶部方框的高度
    static int CopyerUniteSelect;//所选章节下标
    static int ChooseSelect;//所选章节内副本下标
    static String CopyerGonglueList = "copyergongluelist";//攻略名单
    static int CopyerGongLue_Idx;//焦点: 0为攻略名单, 1为按钮
    static boolean CopyerGonglueReq;//是否为查看攻略发送联网请求
    static int ItemListCopyerGonglue;//攻略界面ItemList序号

    static short[] CreateQuaeaBtn_Left;
    static short[] CreateQuaeaBtn_Right;
    static String CreateCopyerList = "createcopyerlist";
    static String CreateCopyerCom = "createcopyercom";
    static int CreateMain_Idx;
    static int CreateSelCom_Sel;
    static int CreateSecondBox_h;
    static boolean isCreateQuaeaReq = false;

    public static short[][] chapter_sections;
    public static short[] Team_SectionIds;
    public static int[][] Team_TeamIds;
    public static String[] records_cname;
    public static String[] records_ccountry;
    public static long[] records_time;
    public static long[] records_mailid;

    static int runCopyerGonglue()
    {
        if (UIHandler.runNewSUIReturn() == 0)
        {
            return 0;
        }
        // The list is rebuilt only once, on the first frame where the reply has filled
        // records_cname while the request flag is still set. Clearing the flag first stops this
        // from running on every frame after that.
        if (records_cname != null && CopyerGonglueReq)
        {
            CopyerGonglueReq = false;
            initGongLueList();
        }
        String ilCmd = CopyerGonglueList;
        boolean pressed = false;
        int update = UtilAPI.runButtonSelect();
        ItemListCopyerGonglue = ItemList.getSelectIdx(ilCmd);
        // The selected button is read before the input for this frame is handled, so the exit
        // check further down uses the selection from the start of the frame.
        byte selectIdx = valneRen.game.comUI.CommandList.getSelectIdx(ilCmd);

        if (update == 0)
        {
            if (CopyerGongLue_Idx == 1
                && valneRen.game.comUI.CommandList.getSelectIdx(ilCmd) == 0
                && BaseInput.isSingleKeyPressed(1))
            {//焦点从按钮移回名单
                CopyerGongLue_Idx = 0;
                BaseInput.clearState();
            }
            if (BaseInput.isSingleKeyPressed(262144))
            {//焦点移到最后一个按钮
                CopyerGongLue_Idx = 1;
                UtilAPI.initButtonSelect();
                valneRen.game.comUI.CommandList.setSelectIdx(
                    ilCmd,
                    valneRen.game.comUI.CommandList.getCmdNum(ilCmd) - 1);
                BaseInput.clearState();
                // Returning right after moving focus keeps the same key press from also being
                // handled by the list or the buttons in this frame.
                return -1;
            }
            // The mode passed to CommandList.run is 3 while the buttons have focus and 2
            // otherwise. Its result ends in "2" when a button is pressed and in "1" when focus
            // should move to the buttons.
            String result = valneRen.game.comUI.CommandList.run(ilCmd, CopyerGongLue_Idx == 1 ? 3 : 2);
            if (result.endsWith("2"))
            {
                pressed = true;
                BaseInput.clearState();
            }
            else if (result.endsWith("1"))
            {
                CopyerGongLue_Idx = 1;
                return -1;
            }

            // If the list is empty and no reply is still pending, focus is forced onto the buttons
            // so the player is never left on a list with nothing to select.
            if (ItemList.getItemNum(ilCmd) <= 0 && CopyerGongLue_Idx == 0 && !CopyerGonglueReq)
            {
                CopyerGongLue_Idx = 1;
            }
            else
            {
                int check = ItemList.runItemList(ilCmd, CopyerGongLue_Idx == 0 ? 3 : 2);
                // runItemList's return value is read as a code. A value equal to the item count
                // moves focus to the buttons, -100 or below keeps focus on the list, and 10000 or
                // above counts as a press on the current item.
                if (check == ItemList.getItemNum(ilCmd) && CopyerGongLue_Idx == 0)
                {
                    CopyerGongLue_Idx = 1;
                }
                else if (check <= -100)
                {
                    CopyerGongLue_Idx = 0;
                }
                else if (check >= 10000)
                {
                    CopyerGongLue_Idx = 0;
                    pressed = true;
                    BaseInput.clearState();
                }
            }
        }

        if (CopyerGonglueReq)
        {
            UtilAPI.showHourGlass();
        }
        // A press with focus on the list opens the action popup. Leaving the page happens only
        // when the first button is pressed, which is why 0 is returned only in that case.
        if (update == 2 || pressed)
        {
            if (CopyerGongLue_Idx == 0)
            {
                //弹出攻略操作框
                STATELESS = 10;
                initGongluePop();
            }
            else if (CopyerGongLue_Idx == 1 && selectIdx == 0)
            {
                return 0;
            }
        }
        return -1;
    }

    static void drawCopyerGonglue()
    {
        UIHandler.drawNewSecondUI((short) 8869);
        valneRen.game.comUI.CommandList.draw(CopyerGonglueList, CopyerGongLue_Idx == 1, false);
        int px;
        int py;
        int width;
        int height;
        if (ItemList.getPosInfo(CopyerGonglueList) == null)
        {
            // When the list has no stored position yet, this fallback rectangle sits below the
            // title box (MainCopyerSecondBox_h plus two 5-pixel gaps). It is 30 pixels narrower
            // than the background to leave room for the scroll column.
            short[] pos =
                new short[]
                {
                    (short) (UIHandler.NewSUIMainBakPos[0] + 5),
                    (short) (UIHandler.NewSUIMainBakPos[4]
                        + MainCopyerSecondBox_h + 5 + 5),
                    (short) (UIHandler.NewSUIMainBakPos[2] - 30),
                    (short) (UIHandler.NewSUIMainBakPos[5]
                        - 5 - MainCopyerSecondBox_h
                        - 5 - 5)
                };
            px = pos[0];
            py = pos[1];
            width = pos[2];
            height = pos[3];
        }
        else
        {
            px = ItemList.getPosInfo(CopyerGonglueList)[0];
            py = ItemList.getPosInfo(CopyerGonglueList)[1];
            width = ItemList.getPosInfo(CopyerGonglueList)[2];
            height = ItemList.getPosInfo(CopyerGonglueList)[3];
        }
        UtilAPI.drawBox(
            5,
            UIHandler.NewSUIMainBakPos[0] + 5,
            UIHandler.NewSUIMainBakPos[4] + 5,
            UIHandler.NewSUIMainBakPos[2] - 10,
            UIHandler.NewSUIMainBakPos[5] - 10);

        // The selected section's name is centred horizontally and drawn vertically centred inside
        // the top title box.
        UtilAPI.drawStokeText(
            FB.getName(chapter_sections[CopyerUniteSelect][ChooseSelect]),
            UIHandler.NewSUIMainBakPos[0]
                + (UIHandler.NewSUIMainBakPos[2]
                    - BasePaint.getStringWidth(
                        FB.getName(chapter_sections[CopyerUniteSelect][ChooseSelect])))
                / 2,
            UIHandler.NewSUIMainBakPos[4]
                + 5 + (MainCopyerSecondBox_h - FontH) / 2,
            0x7B0000,
            0xFEFF91,
            0);

        if (ItemList.getItemNum(CopyerGonglueList) <= 0)
        {
            UtilAPI.drawBox(5, px, py, width + 20, height);
            UtilAPI.drawStokeText(
                CopyerGonglueReq
                    ? SentenceExtraction.getSentenceByTitle(
                        53,
                        "di_联网数据请求",
                        (String[][]) null)
                    : SentenceExtraction.getSentenceByTitle(
                        1147,
                        "di_无通关录",
                        (String[][]) null),
                px + 5,
                py + 10,
                0x7EF8C3,
                0,
                0);
        }
        else
        {
            // When drawScroll returns true, the list keeps its base width, leaving room for the
            // scroll bar at px + width. Otherwise it grows by 20 pixels to fill that column.
            int listWidth =
                width + (ItemList.drawScroll(
                    CopyerGonglueList,
                    px + width, py, height) ? 0 : 20);
            // Row height comes from the list's total content height (slot 5 of its position info)
            // divided evenly by the item count, minus 3 pixels of spacing; for example, 300 over 5
            // items gives 57. The enclosing branch only runs when the count is above zero, so this
            // division never sees zero.
            int itemH =
                ItemList.getPosInfo(CopyerGonglueList)[5]
                    / ItemList.getItemNum(CopyerGonglueList) - 3;
            int scrollY = ItemList.getPosInfo(CopyerGonglueList)[4];
            // The previous clip is saved here and restored after the loop, so that rows scrolled
            // partly out of view do not paint over the surrounding UI.
            int[] clip = BasePaint.getClip();
            BasePaint.setClip(px, py, listWidth, height);
            for (int i = 0; i < ItemList.getItemNum(CopyerGonglueList); ++i)
            {
                int itemPos = ItemList.getItemPos(CopyerGonglueList, i);
                //只画可见区域内的条目
                if (itemPos + itemH - scrollY > 0 && itemPos - scrollY <= height)
                {
                    boolean selecting =
                        ItemList.getSelectIdx(CopyerGonglueList) == i && CopyerGongLue_Idx == 0;

                    UtilAPI.drawBox(5, px, py + itemPos - scrollY, listWidth, itemH);
                    UtilAPI.drawString(
                        records_cname[i] + "     （" + records_ccountry[i] + ")",
                        px + 5,
                        py + itemPos - scrollY + (itemH - 2 * FontH) / 2,
                        0,
                        selecting ? 0xCCCCCC : UIHandler.SysFontColor[2]);
                    UtilAPI.drawString(
                        SentenceExtraction.getSentenceByTitle(1148, "di_通关时间", (String[][]) null)
                            + UtilAPI.secondToClockType(records_time[i] / 1000L),
                        px + 5,
                        py + itemPos - scrollY + FontH + (itemH - 2 * FontH) / 2,
                        0,
                        selecting ? 0x32C859 : UIHandler.SysFontColor[2]);
                    if (selecting)
                    {
                        UtilAPI.drawBox(3, px - 2, py + itemPos - 3 - scrollY, listWidth + 4, itemH + 6);
                    }
                }
            }

            BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
        }
    }

    public static void initGongluePop()
    {
        // The order of these names must match the sentence ids passed with them and the comps
        // array in runGongluePop, which decides each action by index.
        String[] comps =
            {
                "statebattleback", "checkroleinfo", "statereturn"
            };
        UIHandler.initComPop(
            new short[] {3136, 3703, 2547},
            comps,
            new String[]
            {
                "", "", ""
            },
            0);
    }

    public static int runGongluePop()
    {
        String temp = UIHandler.runStrComPop();
        if (BaseInput.isSingleKeyPressed(262144))
        {
            UtilAPI.initButtonSelect();
            valneRen.game.comUI.CommandList.setSelectIdx(
                "statepop",
                valneRen.game.comUI.CommandList.getCmdNum("statepop") - 1);
            BaseInput.clearState();
        }

        if (temp.endsWith("2"))
        {
            String[] comps =
                {
                    "statebattleback", "checkroleinfo", "statereturn"
                };
            // The trailing state digit is removed so that only the command name is compared with
            // the popup's command names.
            String result = temp.substring(0, temp.length() - 1);
            if (result.startsWith(comps[0]))
            {
                //观看战斗录像
                STATELESS = 9;
                // A mail id of -1 means there is no recording to replay, so a tip is shown instead
                // of entering the fight.
                if (records_mailid[ItemListCopyerGonglue] == -1L)
                {
                    UtilAPI.initComTip(
                        SentenceExtraction.getSentenceByTitle(
                            1149,
                            "di_提示录像不在",
                            (String[][]) null));
                }
                else
                {
                    ArmyActionManage.enterFight(records_mailid[ItemListCopyerGonglue], 4);
                }
            }
            else if (result.startsWith(comps[1]))
            {
                //查看角色信息
                if (Role.getName().equals(records_cname[ItemListCopyerGonglue]))
                {
                    PageMain.setStatus(75);
                    valneRen.gameHD.RoleManager.setInitIdx(0);
                    valneRen.gameHD.RoleManager.init();
                }
                else if (isRoleSelf(records_cname[ItemListCopyerGonglue]))
                {
                    PageMain.setStatus(75);
                    valneRen.gameHD.RoleManager.setInitIdx(0);
                    valneRen.gameHD.RoleManager.init();
                }
                else
                {
                    STATELESS = 15;
                    FriendManage.reqRoleInfo(-1L, records_cname[ItemListCopyerGonglue]);
                    UtilAPI.initComConnectTip(
                        SentenceExtraction.getSentenceByTitle(
                            53,
                            "di_联网数据请求",
                            (String[][]) null));
                }
            }
            else if (result.startsWith(comps[2]))
            {
                BaseInput.clearState();
                return 0;
            }
        }

        return -1;
    }

    public static void drawGongluePop()
    {
        UIHandler.drawComPop();
    }

    static void initGroupCopyer()
    {
        int GreatBtnWidth = UtilAPI.getButtonWidth(40);
        int createSelcopy = UtilAPI.getButtonWidth(41);
        CreateSecondBox_h = BaseRes.getResHeight(1644, 2);
        int tempWidth = BaseRes.getResWidth(1644, 2);
        int tempHeight = BaseRes.getResHeight(1644, 2);
        CreateQuaeaBtn_Left =
            new short[]
            {
                (short) (UIHandler.NewSUIMainBakPos[0] + 5),
                (short) (UIHandler.NewSUIMainBakPos[4] + 5),
                (short) tempWidth,
                (short) tempHeight
            };

        CreateQuaeaBtn_Right =
            new short[]
            {
                (short) (UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - 5 - tempWidth),
                (short) (UIHandler.NewSUIMainBakPos[4] + 5),
                (short) tempWidth,
                (short) tempHeight
            };
        // The old team ids are cleared and the request flag is set, so the screen treats the data
        // as pending until the group reply arrives.
        Team_TeamIds = null;
        isCreateQuaeaReq = true;
        // A negative selection is clamped to 0 before it is used to index Team_SectionIds for the
        // group request.
        if (CreateSelCom_Sel <= 0)
        {
            CreateSelCom_Sel = 0;
        }
        reqFBGroups(Team_SectionIds[CreateSelCom_Sel]);

        //初始化指令
        valneRen.game.comUI.CommandList.destroy(CreateCopyerCom, true);//釋放后再重建
        String[] FriendMainCmds =
            {
            "refresh", "createGroupDrenation", "createselcopy",
            "createcopyreturn"
        };
        valneRen.game.comUI.Command.newCmd(FriendMainCmds[0], 40, 2574, 2574, "", GreatBtnWidth);
        valneRen.game.comUI.Command.newCmd(FriendMainCmds[1], 41, 3715, 3715, "", createSelcopy);
        valneRen.game.comUI.Command.newCmd(FriendMainCmds[2], 40, 3704, 3704, "", GreatBtnWidth);
        valneRen.game.comUI.Command.newCmd(FriendMainCmds[3], 40, 2547, 2547, "", GreatBtnWidth);
        // The spare width is split evenly into the gaps between buttons. The first button is
        // left-aligned, the last is right-aligned, and the two middle buttons are placed one and
        // two gaps in from the left.
        int gap =
            (UIHandler.NewSUIMainBakPos[2] - GreatBtnWidth * 3 - createSelcopy) / 3;
        // The four buttons are added only when newCmdGroup returns 0. The group is destroyed just
        // above, so a fresh group is built every time this screen opens.
        if (valneRen.game.comUI.CommandList.newCmdGroup(CreateCopyerCom) == 0)
        {
            valneRen.game.comUI.CommandList.addGroupCmd(
                CreateCopyerCom,
                FriendMainCmds[0],
                UIHandler.NewSUIMainBakPos[0],
                UIHandler.NewBtnY);
            valneRen.game.comUI.CommandList.addGroupCmd(
                CreateCopyerCom,
                FriendMainCmds[1],
                UIHandler.NewSUIMainBakPos[0] + GreatBtnWidth + gap,
                UIHandler.NewBtnY);
            valneRen.game.comUI.CommandList.addGroupCmd(
                CreateCopyerCom,
                FriendMainCmds[2],
                UIHandler.NewSUIMainBakPos[0] + GreatBtnWidth + createSelcopy + gap * 2,
                UIHandler.NewBtnY);
            valneRen.game.comUI.CommandList.addGroupCmd(
                CreateCopyerCom,
                FriendMainCmds[3],
                UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - GreatBtnWidth,
                UIHandler.NewBtnY);
        }
        //初始化空的list框
        ItemList.destroy(CreateCopyerList);

        CreateMain_Idx = 2;
    }
}
