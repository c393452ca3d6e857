package valneRen.gameHD;

import valneRen.PageMain;
import valneRen.data.Army;
import valneRen.data.Fief;
import valneRen.data.General;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.UIHandler;
import valneRen.gameHD.comUI.Command;

public class RoleManager {
    static short[] RoleMainTab;
    static int MainPanel_H = 400;
    static int RoleLineSpace;
    static int RoleLineSpace_X;
    static int PanelBox_H;

    static short[] roleMainInfoBox;

    static void initTabTrends() {
        if (roleMainInfoBox == null) {
            if (MainPanel_H == 320) {
                RoleLineSpace = 1;
            } else {
                RoleLineSpace = 5;
            }
            RoleLineSpace_X = 10;
            int tempH = RoleMainTab[3] - RoleLineSpace * 6;
            PanelBox_H = ((scriptAPI.baseAPI.BaseRes.getResHeight(9213, 0) + 2) + (RoleLineSpace + 5))
                    * 2 + 2 * 3;
            roleMainInfoBox = new short[]{(short) (RoleMainTab[0] + RoleLineSpace_X / 2), (short) (RoleMainTab[1] + RoleLineSpace),
                    (short) (RoleMainTab[2] - RoleLineSpace_X), (short) (tempH - 2 * PanelBox_H)};
        }
        IsShowTrendsMsg = false;
        String[] btnNames = {"check_duilie", "check_zhengbing", "check_yanjie", "check_jiangling", "check_rulu", "check_bingli", "check_shangbing"};
        int h = UtilAPI.getButtonHeight(2);
        int w = UtilAPI.getButtonWidth(2);
        int listTop = RoleMainTab[3] - 10 - UIHandler.LableH - 4 * h;
        int listSpaceY = listTop / 5;
        int listSpaceX = 90;
        listSpaceY -= 5;
        valneRen.gameHD.comUI.CommandList.destroy("CmdList_Trends",
                true);
        if (valneRen.gameHD.comUI.CommandList.newCmdGroup("CmdList_Trends") == 0) {
            Command.newCmd(btnNames[0], 2, 2545, 2545);
            Command.newCmd(btnNames[1], 2, 2545, 2545);
            Command.newCmd(btnNames[2], 2, 2545, 2545);
            Command.newCmd(btnNames[3], 2, 2545, 2545);
            Command.newCmd(btnNames[4], 2, 2545, 2545);
            Command.newCmd(btnNames[5], 2, 2545, 2545);
            Command.newCmd(btnNames[6], 2, 2545, 2545);
            if (valneRen.game.LoginNew.isVN()) {
                int temp = ((roleMainInfoBox[1] + UIHandler.LableH) + 5) + listSpaceY;
                valneRen.gameHD.comUI.CommandList.addGroupCmd("CmdList_Trends", btnNames[0], RoleMainTab[0] + RoleMainTab[2] / 2 - w - listSpaceX + 75, temp);
                valneRen.gameHD.comUI.CommandList.addGroupCmd("CmdList_Trends", btnNames[1], RoleMainTab[0] + RoleMainTab[2] / 2 - w - listSpaceX + 75, temp + h + listSpaceY);
                valneRen.gameHD.comUI.CommandList.addGroupCmd("CmdList_Trends", btnNames[2], RoleMainTab[0] + RoleMainTab[2] / 2 - w - listSpaceX + 75, temp + h * 2 + listSpaceY * 2);
                valneRen.gameHD.comUI.CommandList.addGroupCmd("CmdList_Trends", btnNames[3], RoleMainTab[0] + RoleMainTab[2] - w - listSpaceX + 75, temp);
                valneRen.gameHD.comUI.CommandList.addGroupCmd("CmdList_Trends", btnNames[4], RoleMainTab[0] + RoleMainTab[2] - w - listSpaceX + 75, temp + h + listSpaceY);
                valneRen.gameHD.comUI.CommandList.addGroupCmd("CmdList_Trends", btnNames[5], RoleMainTab[0] + RoleMainTab[2] - w - listSpaceX + 75, temp + h * 2 + listSpaceY * 2);
                valneRen.gameHD.comUI.CommandList.addGroupCmd("CmdList_Trends", btnNames[6], RoleMainTab[0] + RoleMainTab[2] - w - listSpaceX + 75, temp + h * 3 + listSpaceY * 3);
            } else {
                int temp = ((roleMainInfoBox[1] + UIHandler.LableH) + 5) + listSpaceY;
                valneRen.gameHD.comUI.CommandList.addGroupCmd("CmdList_Trends", btnNames[0], RoleMainTab[0] + RoleMainTab[2] / 2 - w - listSpaceX, temp);
                valneRen.gameHD.comUI.CommandList.addGroupCmd("CmdList_Trends", btnNames[1], RoleMainTab[0] + RoleMainTab[2] / 2 - w - listSpaceX, temp + h + listSpaceY);
                valneRen.gameHD.comUI.CommandList.addGroupCmd("CmdList_Trends", btnNames[2], RoleMainTab[0] + RoleMainTab[2] / 2 - w - listSpaceX, temp + h * 2 + listSpaceY * 2);
                valneRen.gameHD.comUI.CommandList.addGroupCmd("CmdList_Trends", btnNames[3], RoleMainTab[0] + RoleMainTab[2] - w - listSpaceX, temp);
                valneRen.gameHD.comUI.CommandList.addGroupCmd("CmdList_Trends", btnNames[4], RoleMainTab[0] + RoleMainTab[2] - w - listSpaceX, temp + h + listSpaceY);
                valneRen.gameHD.comUI.CommandList.addGroupCmd("CmdList_Trends", btnNames[5], RoleMainTab[0] + RoleMainTab[2] - w - listSpaceX, temp + h * 2 + listSpaceY * 2);
                valneRen.gameHD.comUI.CommandList.addGroupCmd("CmdList_Trends", btnNames[6], RoleMainTab[0] + RoleMainTab[2] - w - listSpaceX, temp + h * 3 + listSpaceY * 3);
            }
        }
        NowShowTrendsType = -1;
    }

    static int runTabTrends() {
        int temp;
        if (IsShowTrendsMsg) {
            if (UIHandler.runNewSUIReturn() == 0) {
                IsShowTrendsMsg = false;
                return -1;
            }
            runCommon();
            return -1;
        }
        temp = valneRen.gameHD.comUI.CommandList.run("Role_Base_Cmd");
        if (temp == 0) {
            PageMain.invokeReturn();
            return -1;
        } else if (temp == 1) {
            PageMain.setStatus(34);
        	valneRen.game.TopListView.init();
            return -1;
        } else if (UtilAPI.runCloseButton() == 0) {
            return 0;
        }
        temp = valneRen.gameHD.comUI.CommandList.run("CmdList_Trends");
        if (temp >= 0) {
            NowShowTrendsType = temp;
            IsShowTrendsMsg = true;
            initCommon();
        }
        return -1;
    }

    static int soldier;
    static int woundSoldiers;
    static int sdudyQ = 0;
    static int studyQMAX = 0;
    static int armsAllNum = 0;

    static void drawTabTrends() {
        String[] strNames;
        String[] strValues;
        int giUpgradeNum = 0;
        int giUpgradeMaxNum = 0;
        int giTrainNum = 0;
        int giTrainMaxNum = 0;
        int soldierNum = 0;
        int i;

        int woundSoldierNum = 0;
        long id;

        studyQMAX = 0;
        armsAllNum = 0;
        long[] fiefs = Fief.getCurIds();
        for (i = 0; i < fiefs.length; i++) {
            id = fiefs[i];
            if (id < 0) {
                continue;
            }
            int j = Fief.getIdx(id);
            giUpgradeNum += Fief.getBuildQueue(j);
            giUpgradeMaxNum += Fief.getBuildQueueMax(j);
            giTrainNum += Fief.getTrainNum(j);
            giTrainMaxNum += Fief.getTrainMax(j );
            sdudyQ = Fief.getTechResearchingNum();
            studyQMAX = Fief.getTechResearchingMax();

            int[] ints = Fief.getHurtSoldierNums(j);
            for (int k = 0; k < ints.length; k++) {
                woundSoldierNum += ints[k];
            }
            int[] al = Fief.getHurtSoldierNums()[j];
            for (int k = 0; k < al.length; k++) {
                armsAllNum += al[k];
            }
        }
        for (i = 0; i < General.getGenerals(0).length; i++) {
            soldierNum += Army.getSoldierNumByGeneralId(General
                    .getGenerals(0)[i]);
        }
        soldier = soldierNum;
        woundSoldiers = woundSoldierNum;

        strNames = new String[]{
                SentenceExtraction.getSentenceByTitle(712, "di_建筑队列", (String[][]) null) + ": ",
                SentenceExtraction.getSentenceByTitle(1804, "di_标题征兵队列", (String[][]) null) + ": ",
                SentenceExtraction.getSentenceByTitle(1799, "di_标题研究队列", (String[][]) null) + ": ",
                SentenceExtraction.getSentenceByTitle(710, "di_将领", (String[][]) null) + ": ",
                SentenceExtraction.getSentenceByTitle(1982, "di_标题俘虏", (String[][]) null) + ": ",
                SentenceExtraction.getSentenceByTitle(1981, "di_标题兵力", (String[][]) null) + ": ",
                SentenceExtraction.getSentenceByTitle(945, "di_伤兵", (String[][]) null) + ": "};
        strValues = new String[]{giUpgradeNum + "/" + giUpgradeMaxNum,
                giTrainNum + "/" + giTrainMaxNum,
                sdudyQ + "/" + studyQMAX,
                General.getGenerals(0).length + "/"
                        + Role.getRoleNumMax(),
                General.getGenerals(1).length + "/"
                        + Role.getRoleNumMax(),
                "" + (armsAllNum + soldier),
                "" + woundSoldierNum};

        int h = UtilAPI.getButtonHeight(2);
        int listTop = RoleMainTab[3] - 10 - UIHandler.LableH - 4 * h;
        int listSpaceY = listTop / 5;
        listSpaceY -= 5;
        int YS = (RoleMainTab[1] + UIHandler.LableH + 5) + listSpaceY + (h - scriptAPI.baseAPI.BasePaint.getFontHeight()) / 2;
        int XS = RoleMainTab[0] + 10;
        int XS_1 = RoleMainTab[0] + RoleMainTab[2] / 2 + 10;
        scriptAPI.baseAPI.BasePaint.setColor(0x339999);
        scriptAPI.baseAPI.BasePaint.drawString(strNames[0], XS, YS, 0);
        scriptAPI.baseAPI.BasePaint.drawString(strNames[1], XS, YS + listSpaceY + h, 0);
        scriptAPI.baseAPI.BasePaint.drawString(strNames[2], XS, YS + listSpaceY * 2 + h * 2, 0);
        scriptAPI.baseAPI.BasePaint.drawString(strNames[3], XS_1, YS, 0);
        scriptAPI.baseAPI.BasePaint.drawString(strNames[4], XS_1, YS + listSpaceY + h, 0);
        scriptAPI.baseAPI.BasePaint.drawString(strNames[5], XS_1, YS + (listSpaceY + h) * 2, 0);
        scriptAPI.baseAPI.BasePaint.drawString(strNames[6], XS_1, YS + (listSpaceY + h) * 3, 0);

        scriptAPI.baseAPI.BasePaint.setColor(0xE7FF6A);
        scriptAPI.baseAPI.BasePaint.drawString(strValues[0], XS + scriptAPI.baseAPI.BasePaint.getStringWidth(strNames[0]), YS, 0);
        scriptAPI.baseAPI.BasePaint.drawString(strValues[1], XS + scriptAPI.baseAPI.BasePaint.getStringWidth(strNames[1]), YS + listSpaceY + h, 0);
        scriptAPI.baseAPI.BasePaint.drawString(strValues[2], XS + scriptAPI.baseAPI.BasePaint.getStringWidth(strNames[2]), YS + listSpaceY * 2 + h * 2, 0);
        scriptAPI.baseAPI.BasePaint.drawString(strValues[3], XS_1 + scriptAPI.baseAPI.BasePaint.getStringWidth(strNames[3]), YS, 0);
        scriptAPI.baseAPI.BasePaint.drawString(strValues[4], XS_1 + scriptAPI.baseAPI.BasePaint.getStringWidth(strNames[4]), YS + listSpaceY + h, 0);
        scriptAPI.baseAPI.BasePaint.drawString(strValues[5], XS_1 + scriptAPI.baseAPI.BasePaint.getStringWidth(strNames[5]), YS + (listSpaceY + h) * 2, 0);
        scriptAPI.baseAPI.BasePaint.drawString(strValues[6], XS_1 + scriptAPI.baseAPI.BasePaint.getStringWidth(strNames[6]), YS + (listSpaceY + h) * 3, 0);

        valneRen.gameHD.comUI.CommandList.draw("CmdList_Trends");

        if (IsShowTrendsMsg) {
            drawCommon();
        }
    }

    static boolean IsShowTrendsMsg;
    static int NowShowTrendsType;

    static void initCommon() {
        int len;

        String cmdGroup = "NewTrendsCMD";
        String listGroup = "NewTrendsItemlist";
        valneRen.gameHD.comUI.CommandList.destroy(cmdGroup, true);
        if (valneRen.gameHD.comUI.CommandList.newCmdGroup(cmdGroup) == 0) {
            Command.newCmd(cmdGroup + 0, 17, 2547, 2547);
            valneRen.gameHD.comUI.CommandList.addGroupCmd(cmdGroup, cmdGroup + 0, UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - UtilAPI.getButtonWidth(17),
                    UIHandler.NewBtnY);
        }
        short[] listRect = null;
        len = Fief.getCurFiefs().length;
        listRect = new short[]{(short) (UIHandler.NewSUIMainBakPos[0] + 5), (short) (UIHandler.NewSUIMainBakPos[4] + 5), (short) (UIHandler.NewSUIMainBakPos[2] - 25 - 5), (short) (UIHandler.NewSUIMainBakPos[5] - 5 - 5)};

        valneRen.gameHD.comUI.ItemList.destroy(listGroup);
        if (valneRen.gameHD.comUI.ItemList.newItemList(listGroup, listRect) == 0) {
            for (int i = 0; i < len; i++) {
                valneRen.gameHD.comUI.ItemList.addItem(listGroup, 60);
            }
        }
        ItemlistSelectIdx = 0;
    }

    static int ItemlistSelectIdx;

    static int runCommon() {
        String group = "NewTrendsCMD";
        if (valneRen.gameHD.comUI.CommandList.run(group) == 0) {
            {
                IsShowTrendsMsg = false;
                return -1;
            }
        }

        String listGroup = "NewTrendsItemlist";
        ItemlistSelectIdx = valneRen.gameHD.comUI.ItemList.runItemList(listGroup);
        if (valneRen.gameHD.comUI.ItemList.getItemNum(listGroup) > 0) {
            if (ItemlistSelectIdx >= 10000) {
                ItemlistSelectIdx = ItemlistSelectIdx - 10000;
                if (NowShowTrendsType == 0) {
                    valneRen.game.FiefManager.init();
                    valneRen.game.FiefManager.setCurFiefId(Fief.getCurFiefs()[ItemlistSelectIdx]);
                    valneRen.game.FiefManager.changeTabIdx(1);
                    PageMain.setTempStatus(PageMain.getStatus());
                    PageMain.setStatus(12);
                } else if (NowShowTrendsType == 1) {
                    valneRen.game.FiefManager.init();
                    valneRen.game.FiefManager.setCurFiefId(Fief.getCurFiefs()[ItemlistSelectIdx]);
                    valneRen.game.FiefManager.changeTabIdx(1);
                    PageMain.setTempStatus(PageMain.getStatus());
                    PageMain.setStatus(12);
                } else if (NowShowTrendsType == 2) {
                    valneRen.game.FiefManager.init();
                    valneRen.game.FiefManager.setCurFiefId(Fief.getCurFiefs()[ItemlistSelectIdx]);
                    valneRen.game.FiefManager.changeTabIdx(1);
                    PageMain.setTempStatus(PageMain.getStatus());
                    PageMain.setStatus(12);
                } else if (NowShowTrendsType == 3) {
                    valneRen.gameHD.GeneralManager_M.init();
                } else if (NowShowTrendsType == 4) {
                    valneRen.game.FiefManager.init();
                    valneRen.game.FiefManager.setCurFiefId(Fief.getCurFiefs()[ItemlistSelectIdx]);
                    valneRen.game.FiefManager.changeTabIdx(4);
                    PageMain.setTempStatus(PageMain.getStatus());
                    PageMain.setStatus(12);
                } else if (NowShowTrendsType == 5) {
                    valneRen.game.FiefManager.init();
                    valneRen.game.FiefManager.setCurFiefId(Fief.getCurFiefs()[ItemlistSelectIdx]);
                    valneRen.game.FiefManager.changeTabIdx(2);
                    PageMain.setTempStatus(PageMain.getStatus());
                    PageMain.setStatus(12);
                } else if (NowShowTrendsType == 6) {
                    valneRen.game.FiefManager.init();
                    valneRen.game.FiefManager.setCurFiefId(Fief.getCurFiefs()[ItemlistSelectIdx]);
                    valneRen.game.FiefManager.changeTabIdx(3);
                    PageMain.setTempStatus(PageMain.getStatus());
                    PageMain.setStatus(12);
                }
                IsShowTrendsMsg = false;
            } else if (ItemlistSelectIdx == valneRen.gameHD.comUI.ItemList.getItemNum(listGroup)) {
                ItemlistSelectIdx--;
            } else if (ItemlistSelectIdx <= -100) {
                ItemlistSelectIdx = Math.abs(ItemlistSelectIdx) - 100;
            }
        }
        return -1;
    }

}
