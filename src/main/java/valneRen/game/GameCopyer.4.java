package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseRes;

import valneRen.PageMain;
import valneRen.data.FB;
import valneRen.data.Fief;
import valneRen.data.Item;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;
import valneRen.gameHD.GeneralManager;

public class GameCopyer {

    static int BH = UtilAPI.getButtonHeight(8);//按钮高度
    /**通关动画之后的出入场状态*/
    static byte status_AfterCaton = 0;
    /**是否进入了副本通关动画*/
    public static boolean isFBCarton = false;
    /**副本人物状态*/
    static byte STATELESS = 0;
    /**章节选择索引*/
    static int CopyerUniteSelect = 0;
    static int ChooseSelect = 0;
    static String ChooseSelCom = "ChooseSelCom";
    static String ChooseSelInfoPanel = "chooseselinfopanel";
    static int ChooseSelPanel_Idx = 0;
    static int SecondTitleBox_H = 30;//第二标题框高
    static int ChooseSelComSel = 0;
    static int InfoChooseDetail_H = 0;//信息框详情高度
    static byte createCopyerStatus = 0;//创建副本状态
    /**是否显示新副本界面*/
    static boolean IsShowNewCopyer = false;
    /**最终战状态*/
    static byte FINALBAT_STATUS;

    public static byte chapter_status;

    public static byte chapter_tempstatus;

    public static short[][] chapter_sections;
    /**面板进入的副本id*/
    static short chapterUniteId;

    /**
     * Drives the create-copy screen once per frame. Returns 0 to leave the screen and -1 to stay;
     * overlays such as the new-copy view, soldier setup and fief switch take the frame first and
     * return early.
     */
    static int runCreateCopyer() {
        if (IsShowNewCopyer) {
            runNewCopyer();
            return -1;
        }
        if (Expedition.isShowSetSoldier) {
            if (GeneralManager.run() == 0) {
                Expedition.isShowSetSoldier = false;
            }
            return -1;
        }

        if (Expedition.IsShowSwitchFief &&
                (BaseExt.getCurPatForm() == 4 || BaseExt.getCurPatForm() == 3)) {
            Expedition.runRight();
            return -1;
        }
        if (valneRen.gameHD.UtilAPI.runCloseButton() == 0) {
            PageMain.invokeReturn();
        }
        // In status 2 the return control replaces the right-hand expedition panel, and it can
        // close the screen directly.
        if (createCopyerStatus == 2) {
            if (UIHandler.runNewSUIReturn() == 0) {
                return 0;
            }
        } else {
            Expedition.runRight();
        }
        /**首先判断按钮的选择状态*/
        int addr = UtilAPI.runButtonSelect();
        if (addr == 0) {
            /******************选择*******************/
            int iUniteBoxY = UtilAPI.ComSecondUI_Y + 10;
            int iUniteBoxH = BaseRes.getResHeight(2933, 0);
            int iChooseH = iUniteBoxY + iUniteBoxH;
            int incY = iChooseH + SecondTitleBox_H + 10;
            // Space left for the detail panel: the second UI bottom minus the 4px margin, the
            // button height and 5px, minus the detail top at incY.
            int incH = UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 4 - BH - 5 - incY;
            if (ChooseSelPanel_Idx == 1 && CommandList.getSelectIdx(ChooseSelCom) == 0
                    && BaseInput.isSingleKeyPressed(1)) {
                // Pressing key 1 at the top command returns focus to the detail panel only when
                // the detail is taller than the space left for it, which is when it can scroll.
                if (InfoChooseDetail_H > incH - SecondTitleBox_H) {
                    ChooseSelPanel_Idx = 0;
                }
                BaseInput.clearState();
            } else if (ChooseSelPanel_Idx == 1 && CommandList.getSelectIdx(ChooseSelCom) == CommandList.getCmdNum(ChooseSelCom) - 1
                    && BaseInput.isSingleKeyPressed(2)) {
                BaseInput.clearState();
            }
            // Keys 131072 and 262144 jump the selection to the first and last command and reset
            // the button selection.
            if (BaseInput.isSingleKeyPressed(131072)) {
                UtilAPI.initButtonSelect();
                CommandList.setSelectIdx(ChooseSelCom, 0);
                BaseInput.clearState();
            } else if (BaseInput.isSingleKeyPressed(262144)) {
                UtilAPI.initButtonSelect();
                CommandList.setSelectIdx(ChooseSelCom, CommandList.getCmdNum(ChooseSelCom) - 1);
                BaseInput.clearState();
            }
            // The command list runs in mode 3 while the detail panel has focus and in mode 2
            // otherwise; a key ending in "2" confirms and one ending in "1" hands focus to the
            // panel.
            String key = CommandList.run(ChooseSelCom, ChooseSelPanel_Idx == 1 ? 3 : 2);
            ChooseSelComSel = CommandList.getSelectIdx(ChooseSelCom);
            if (key.endsWith("2")) {
                addr = 2;
            } else if (key.endsWith("1")) {
                ChooseSelPanel_Idx = 1;
                return -1;
            }
            int state = InfoPanel.run(ChooseSelInfoPanel, 3);
            if (InfoChooseDetail_H > incH - SecondTitleBox_H) {
                if (state == 2) {
                    BaseInput.clearState();
                }
                // Focus moves back to the command list once the detail panel reports state 2 or
                // its scroll offset reaches its limit (entry 3 at or above entry 7).
                if (state == 2 || InfoPanel.getPosInfo(ChooseSelInfoPanel)[3] >= InfoPanel.getPosInfo(ChooseSelInfoPanel)[7]) {
                    ChooseSelPanel_Idx = 1;
                }
            }
        }
        // The meaning of each command index depends on the create status. Status 0 maps to
        // expedition, guide and back; status 1 maps to group, duel, guide and back; status 2 maps
        // to chapter ending.
        if (addr == 2) {
            if (getCreateCopyerStatus() == 0) {

                if (ChooseSelComSel == 0) {
                    // An expedition or duel needs at least one selected general; otherwise a tip
                    // is shown.
                    if (Expedition.GetExpeditonNum() <= 0) {
                        UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(617, "di_提示选中将领", null), 1);
                    } else {
                        GeneralManage.fiefId = Fief.getId(0);
                        STATELESS = 7;
                        setIsMoreCopyer(false);

                        // When no fief is chosen yet, the first fief becomes the current one
                        // before the expedition starts.
                        if (Expedition.fiefIdx == -1) {
                            Expedition.setCurFief(Fief.getId(0));
                        }
                        Expedition.initExped(Expedition.GetExpeditonIds(),
                                14,
                                GameCopyer.getFBArmyID(chapter_sections[CopyerUniteSelect][ChooseSelect], 4, 0, -1),
                                new StringBuffer().append(SentenceExtraction.getSentenceByTitle(947, "di_副本", null)
                                ).append("《").append(FB.getName(chapter_sections[CopyerUniteSelect][ChooseSelect])).append("》").toString());
                    }
                } else if (ChooseSelComSel == 1) {
                    STATELESS = 9;
                    initCopyerGonglue();
                } else if (ChooseSelComSel == 2) {
                    return 0;
                }
            } else if (getCreateCopyerStatus() == 1) {
                if (ChooseSelComSel == 0) {
                    STATELESS = 4;
                    initGroupCopyer();
                } else if (ChooseSelComSel == 1) {
                    if (Expedition.GetExpeditonNum() <= 0) {
                        UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(617, "di_提示选中将领", null), 1);
                        return -1;
                    }
                    STATELESS = 19;
                    // An empty item name falls back to the generic item sentence, so the cost
                    // prompt never shows a blank name.
                    String itemName = Item.getName(FB.getUse(chapter_sections[CopyerUniteSelect][ChooseSelect])[0][0]).equals("") ? SentenceExtraction.getSentenceByTitle(2285, "di_道具", null) : Item.getName(FB.getUse(chapter_sections[CopyerUniteSelect][ChooseSelect])[0][0]);
                    String ct = new StringBuffer().append(FB.getUse(chapter_sections[CopyerUniteSelect][ChooseSelect])[0][1]).append("").toString();
                    // The cost prompt fills the placeholder named "数量" with the item name and
                    // "道具名" with the count, so swapping them changes the text shown.
                    initSingleMain(SentenceExtraction.getSentenceByTitle(1143, "re_提示单挑消耗",
                            new String[][]{{"数量", itemName},
                                    {"道具名", new StringBuffer().append(ct).append("").toString()}}), chapter_sections[CopyerUniteSelect][ChooseSelect]);
                } else if (ChooseSelComSel == 2) {
                    STATELESS = 9;
                    initCopyerGonglue();
                } else if (ChooseSelComSel == 3) {
                    return 0;
                }
            } else if (getCreateCopyerStatus() == 2) {
                if (ChooseSelComSel == 0) {
                    // Chapter status 3 always sends a request to the server and skips the local
                    // ending animation.
                    chapter_tempstatus = -1;
                    if (chapter_status != 3) {
                        boolean isExect = false;
                        int exectIdx = 0;
                        GameManager.loadFBCartonRms();
                        // Finds the saved animation record for this chapter; exectIdx keeps the
                        // matching row and stays 0 when none matches.
                        for (int i = 0; i < GameManager.sectionNum; i++) {
                            if (GameManager.sectionId[i][0] == chapterUniteId) {
                                isExect = true;
                                exectIdx = i;
                                break;
                            }
                            isExect = false;
                        }
                        // Falls back to a server request when the macros type is "003", when the
                        // chapter has no saved animation record, or when its fourth field is not
                        // 1.
                        if (!Properties.getMacrosType().equals("003") && (!isExect || GameManager.sectionId[exectIdx][3] != 1)) {
                            // Selected regions and channels request the data from the server
                            // instead of playing the animation.
                            if (!LoginNew.isVN() && !Properties.getChannelId().equals("FanTi") && !Properties.getChannelSecondId().equals("GMFive")) {
                                FINALBAT_STATUS = 5;
                                MainMenu.setStartCartonPress(true);
                                status_AfterCaton = 0;
                                //播放通关动画
                                Carton.init(FB.getLastCarton(chapterUniteId));
                                isFBCarton = true;
                                Carton.setCartonReturn(-1);
                                // Marks the chapter in the saved records before the animation
                                // runs, with status 3, so the ending animation is recorded as
                                // played.
                                GameManager.closeFBCartonRms(chapterUniteId, GameManager.sectionId, 3, GameManager.sectionNum);
                                return -1;
                            } else {
                                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1144, "di_联网副本数据", null));
                                reqFBS();
                                return -1;
                            }
                        } else {
                            UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1144, "di_联网副本数据", null));
                            reqFBS();
                            return -1;
                        }
                    } else {
                        UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1144, "di_联网副本数据", null));
                        reqFBS();
                    }
                }
            }
        }
        return -1;
    }
}
