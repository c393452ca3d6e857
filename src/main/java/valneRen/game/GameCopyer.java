package valneRen.game;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.FB;
import valneRen.data.Fief;
import valneRen.data.Item;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;
import valneRen.gameHD.NewHandGuide;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;

/**
 * @说明: 游戏--副本页面
 */
public class GameCopyer {

    static int FontH = BasePaint.getFontHeight();
    static int BOX_W = UtilAPI.ComSecondUI_W - 15;
    static int BOX_H;
    static int BW = 40 + 2 * GameCopyer.GAP_X;
    static int BH = UtilAPI.getButtonHeight(8);
    /***
     * 主界面的左右选择box背景
     */
    static short[] boxbakpos;
    /***
     * 主界面的coordinate
     */
    static short[] mainpos;
    /***
     * 右边模块的宽度
     */
    static int RightBlockWidth;


    /**
     * 是否在播放副本动画
     */
    public static boolean isFBCarton;

    /***
     * 无态
     */
    static byte STATELESS;
    /**
     * 副本主界面是否显示普通副本的说明
     */
    static boolean IsShowCOPYERDRENATION = false;
    /**
     * 是否显示组队副本的说明
     */
    static boolean IsShowGROUPDRENATION = false;
    /**
     * 单个副本出征的状态: 1 提示, 2 出征
     */
    static byte singleStatus;
    static short CurrentsectionId;


    /***
     * 获取是否有更多的跑副本单个副本执行
     */
    static boolean isMoreCopyerSingle = false;


    static byte Copyer_status;  //0:普通副本 1:组队副本

    /**
     * 副本主界面的列表组名
     */
    static String CopyUniteList = "copyunitelist";

    /**
     * 主界面的选择-- 第一部分
     */
    static int MainCopyer_Idx;
    /***
     * 主界面第二部分的高度
     */
    static int MainCopyerSecondBox_h;


    /***
     * 章节选择
     */
    static int CopyerUniteSelect;
    /***
     * 组队副本的选择
     */
    static int CopyerGroupSelect;

    static boolean isReq;
    /**
     * 章节的副本编号选择
     */
    static int ChooseSelect;

    /**
     * 可组队副本的选择位置
     */
    static int CreateSelCom_Sel;
    /**
     * 加入的队伍的位置
     */
    static int CreateCopyerJoin_Sel;
    /**
     * 章节信息暂时状态
     */
    public static byte chapter_tempstatus;
    /**
     * 章节的id
     */
    public static short[] chapter_ids;
    /**
     * 章节名称
     */
    public static String[] chapter_names;
    /**
     * 章节是否开放
     */
    public static boolean[] chapter_isOpen;
    /**
     * 章节中的副本的id
     */
    public static short[][] chapter_sections;
    /**
     * 章节中的副本,是否开放
     */
    public static boolean[][] chapter_sections_isopen;


    /***
     * 可以组队的副本Id
     */
    public static short[] Team_SectionIds;
    /***
     * 组队的Ids
     */
    public static int[][] Team_TeamIds;

    /***
     *
     * @Descirption: 引导主动设置进入第一回的重点
     *
     */
    public static void setInGuideFirstCopyer() {
        CopyerUniteSelect = 0;
        ChooseSelect = 0;
    }

    /******************************************************************
     ************************* 逻辑 **************************************
     *****************************************************************/
    /**
     * @return
     * @Descirption: 无态
     */
    static int runStateLess() {
        // Steps the copy screen state machine once per frame: -1 keeps the screen open, 0 leaves
        // it, and any other value from a sub-screen is passed up unchanged. Each branch that ends
        // a sub-screen sets the next STATELESS and calls that screen's init before the next frame.
        int v;
        if (STATELESS == 1) {
            // While the ordinary-copy illustration is shown it takes all input; when it closes (0)
            // the main list is rebuilt in ordinary mode.
            if (IsShowCOPYERDRENATION) {
                v = UIHandler.runIllu();
                if (v == 0) {
                    IsShowCOPYERDRENATION = false;
                    STATELESS = 1;
                    initMainCopyer((byte) 0);
                }
                return -1;
            }
            // 关闭
            if (valneRen.gameHD.UtilAPI.runCloseButton() == 0) {
                return 0;
            }
            v = runMainCopyer();
            if (v == 0) {
                return v;
            }
        } else if (STATELESS == 2) {
            if (runChooseCross() == 0) {
                STATELESS = 1;
                initMainCopyer((byte) 0);
            }

        } else if (STATELESS == 3) {

            // The section screen returns 0 when closed; the main list, the chapter cross view and
            // the focus on ChooseSelect are then rebuilt in that order, since setChooseFonce needs
            // the cross view already set up.
            v = runCreateCopyer();
            if (v != 0) {
                return v;
            }
            STATELESS = 1;
            initMainCopyer((byte) 0);
            initChooseCross();
            setChooseFonce(ChooseSelect);
        } else if (STATELESS == 4) {
            if (IsShowGROUPDRENATION) {
                v = UIHandler.runIllu();
                if (v == 0) {
                    IsShowGROUPDRENATION = false;
                    STATELESS = 4;
                    initGroupCopyer();
                }
                return -1;
            }
            v = runGroupCopyer();
            if (v != 0) {
                return v;
            }
            STATELESS = 3;
            initCreateCopyer();
        } else if (STATELESS == 5) {
            if (Copyer_status == 1) {
                if (IsShowGROUPDRENATION) {
                    v = UIHandler.runIllu();
                    if (v == 0) {
                        IsShowGROUPDRENATION = false;
                    }
                    return -1;
                }
            }
            v = runMainCopyer();
            if (v != 0) {
                return v;
            }
            STATELESS = 4;
            initGroupCopyer();
        } else if (STATELESS == 6) {
            v = runcreateGroupSet();
            if (v != 0) {
                return v;
            }
            STATELESS = 5;
            initMainCopyer((byte) 1);

        }
        // 远征
        else if (STATELESS == 7) {
            // -100 from the expedition leaves the whole copy screen; 0 goes back to the section
            // screen.
            v = Expedition.runExped();
            if (v == 0) {
                STATELESS = 3;
                initCreateCopyer();
            } else if (v == -100) {
                return 0;
            }
        } else if (STATELESS == 9) {
            v = runCopyerGonglue();
            if (v == 0) {
                STATELESS = 3;
                initCreateCopyer();
            }
        } else if (STATELESS == 10) {
            v = runGongluePop();
            if (v != 0) {
                return v;
            }
            STATELESS = 9;
        } else if (STATELESS == 11) {
            Carton.run();
            if (Carton.getIsOver()) {
                // During the new-hand guide the last cartoon frame is drawn into the background
                // buffer before the cartoon is destroyed, so the next screen has a backdrop.
                if (NewHandGuide.checkInGuide()) {
                    UIHandler.initBakBufImage(true);
                    UIHandler.captureBakBufImage();
                    Carton.draw();
                    UIHandler.endBakBufImage();
                    Carton.destory();
                }
                // After the cartoon ends, a single section opens the section screen in status 0
                // and any other in status 1, the same split used when the cartoon is skipped.
                if (FB.isSingleFB(chapter_sections[CopyerUniteSelect][ChooseSelect])) {
                    setCreateCopyerStatus((byte) 0);
                } else {
                    setCreateCopyerStatus((byte) 1);
                }
                initCreateCopyer();
                STATELESS = 3;
            }

        } else if (STATELESS == 12) {
            v = GameManager.runDynamicsScript();
            if (v == 0 || v == 1 || v == 2) {
                int temp1 = 0;
                int flag = 0;
                GameManager.loadFBCartonRms();
                // Scans the loaded cartoon record for the current section id; temp1 is 1 and flag
                // holds the row only when a match is found, and both stay 0 on an empty record.
                for (int j = 0; j < GameManager.sectionNum; j++) {
                    if (GameManager.sectionId[j][0] == chapter_sections[CopyerUniteSelect][ChooseSelect]) {
                        temp1 = 1;
                        flag = j;
                        break;
                    }
                    temp1 = 0;

                }
                // Plays the first cartoon of the chosen section only when the section was not
                // found in the loaded cartoon record (temp1 == 0) or its flag is not 1, and only
                // outside the listed macro type and channel checks; otherwise it goes straight to
                // the section screen.
                if (!Properties.getMacrosType().equals("003")
                        && (temp1 == 0 || GameManager.sectionId[flag][1] != 1)
                        && !LoginNew.isVN()
                        && !Properties.getChannelId().equals("FanTi")
                        && !Properties.getChannelSecondId().equals("GMFive"))
                {
                    BaseUtil.println("333333");
                    STATELESS = 11;
                    MainMenu.setStartCartonPress(true);
                    Carton.init(FB.getFirstCarton(chapter_sections[CopyerUniteSelect][ChooseSelect]));
                    isFBCarton = true;
                    Carton.setCartonReturn(-1);
                    // Marks this section's cartoon as played with flag 1 in the record, so on a
                    // later entry the check above takes the else branch and the cartoon is
                    // skipped.
                    GameManager.closeFBCartonRms(chapter_sections[CopyerUniteSelect][ChooseSelect],
                            GameManager.sectionId, 1, GameManager.sectionNum);
                } else {
                    if (FB.isSingleFB(chapter_sections[CopyerUniteSelect][ChooseSelect])) {
                        setCreateCopyerStatus((byte) 0);
                    } else {
                        setCreateCopyerStatus((byte) 1);
                    }
                    initCreateCopyer();
                    STATELESS = 3;
                }

            } else if (v == 3) {
                STATELESS = 1;
            }
        } else if (STATELESS == 13) {
            v = Expedition.runExped();
            // Both 0 and -100 return to the group copy list here, so the following -100 branch is
            // never reached.
            if (v == 0 || v == -100) {
                STATELESS = 5;
                initMainCopyer((byte) 1);

            } else if (v == -100) {
                return 0;
            }
        } else if (STATELESS == 14) {
            // Confirm (0) sends the join request for the selected team of the selected group
            // section while a connect tip is shown; cancel (1) goes back to the group list.
            v = UtilAPI.runComTip();
            if (v == 0) {
                STATELESS = 4;
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1132, "di_联网副本加入", null));
                // Both indexes must be within Team_SectionIds and Team_TeamIds[CreateSelCom_Sel],
                // or this throws.
                reqFBJoinTeam(Team_SectionIds[CreateSelCom_Sel], Team_TeamIds[CreateSelCom_Sel][CreateCopyerJoin_Sel]);
            } else if (v == 1) {
                STATELESS = 4;
                initCreateCopyer();
            }
        } else if (STATELESS == 15) {
            // 0 and a king window closing return to the strategy view; -1 clears the pending
            // result so it is read again next frame.
            v = FriendManage.getFindResult();
            if (v == 0) {
                STATELESS = 9;
                initCopyerGonglue();
            } else if (v == -1) {
                FriendManage.clearFindResult();
            } else if (v == 1) {
                if (FriendManage.runKing() == 0) {
                    STATELESS = 9;
                    initCopyerGonglue();
                }
            }
        }

        else if (STATELESS == 17) {
            v = UtilAPI.runComTip();
            if (v == 0) {
                // Confirm opens the shop to buy the item that isEnoughItems reports as lacking for
                // the selected group section.
                FiefManager.initBuy(isEnoughItems(Team_SectionIds[CreateSelCom_Sel]));
                FiefManager.setReqItemMallSTA(1);
                STATELESS = 18;
            } else if (v == 1) {
                STATELESS = 4;
            }
        } else if (STATELESS == 18) {
            // Any result other than 0 or 1 is passed up, so the shop can close the copy screen
            // too.
            v = FiefManager.runBuy();
            if (v == 0 || v == 1) {
                STATELESS = 4;
                initCreateCopyer();
            } else {
                return v;
            }
        } else if (STATELESS == 19) {
            v = runSingleMain();
            if (v != 0) {
                return v;
            }
            STATELESS = 3;
            initCreateCopyer();
        }
        return -1;
    }

    /**
     * Draws the screen matching STATELESS; overlay states draw the screen below them first so the
     * popup appears on top.
     */
    static void drawStateLess() {
        if (STATELESS == 1) {
            drawMainCopyer();
            if (IsShowCOPYERDRENATION) {
                UIHandler.drawIllu();
            }
        } else if (STATELESS == 2) {
            // State 2 is only a passing state; drawing turns it back into the main list.
            STATELESS = 1;
        } else if (STATELESS == 3) {
            drawCreateCopyer();
        } else if (STATELESS == 4) {
            drawGroupCopyer();
            if (IsShowGROUPDRENATION) {
                UIHandler.drawIllu();
            }
        } else if (STATELESS == 5) {
            drawMainCopyer();
        } else if (STATELESS == 6) {
            drawcreateGroupSet();
        } else if (STATELESS == 7) {
            drawCreateCopyer();
            Expedition.drawExped();
        } else if (STATELESS == 9) {
            drawCreateCopyer();
            drawCopyerGonglue();
        } else if (STATELESS == 10) {
            drawCreateCopyer();
            drawCopyerGonglue();
            drawGongluePop();
        } else if (STATELESS == 11) {
            Carton.draw();
        } else if (STATELESS == 12) {
            GameManager.drawDynamicsScript();
        } else if (STATELESS == 13) {
            Expedition.drawExped();

        } else if (STATELESS == 14) {
            UtilAPI.drawComTip();

        } else if (STATELESS == 15) {
            FriendManage.drawKing();

        } else if (STATELESS == 17) {
            UtilAPI.drawComTip();

        } else if (STATELESS == 18) {
            FiefManager.drawBuy();

        } else if (STATELESS == 19) {
            drawSingleMain();
        }
    }

    /**
     * 设置是否真的要单个副本进行
     *
     * @param isSingle
     */
    static void setIsMoreCopyer(boolean isSingle) {
        isMoreCopyerSingle = isSingle;
    }

    static boolean getIsMoreCopyer() {
        return isMoreCopyerSingle;
    }

    /**
     * @param title 提示的标题
     * @param id 副本的id
     * @ 介绍: 点击副本出现对话框是否对该副本进行单个出征
     */
    static void initSingleMain(String title, short id) {

        CurrentsectionId = id;
        singleStatus = 1;
        UtilAPI.initComBigTip(title, 0);
    }

    /**
     * Returns 0 when the single run is cancelled or its expedition ends, and -1 while still
     * running.
     */
    static int runSingleMain() {
        if (singleStatus == 1) {
            int v = UtilAPI.runComTip();
            if (v == 0) {
                // 检查道具够不够：
                short isEnoughItemId = isEnoughItems(CurrentsectionId);
                if (isEnoughItemId >= 0) {  //道具不够的
                    STATELESS = 3;// 去副本
                    initCreateCopyer();
                    UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
                            1151,
                            "re_提示道具不足",
                            new String[][]{{"道具名", Item
                                    .getName(isEnoughItemId)}}));
                } else {// 单个进行：
                    // The expedition starts from the first fief, and the more-copy flag is set
                    // before the expedition opens.
                    GeneralManage.fiefId = Fief.getId(0);
                    singleStatus = 2;
                    setIsMoreCopyer(true);

                    // Looks up the army for this section, with -1 passed as the default army id.
                    long armyID = getFBArmyID(CurrentsectionId, 4, 0, -1L);
                    Expedition.initExped(Expedition.GetExpeditonIds(),14,armyID ,
                            new StringBuffer().append(SentenceExtraction.getSentenceByTitle(947, "di_副本", null))
                                    .append("《")
                                    .append(FB.getName(CurrentsectionId))
                                    .append("》").toString());
                }
            } else if (v == 1) {// 关闭
                return 0;
            }
        } else if (singleStatus == 2) {
            int v = Expedition.runExped();
            // 0 and -100 both end the single run, so the second -100 branch is never reached.
            if (v == 0 || v == -100) {
                return 0;
            } else if (v == -100) {
                return 0;
            }
        }
        return -1;
    }

    static void drawSingleMain() {
        if (singleStatus == 1) {
            drawCreateCopyer();
            UtilAPI.drawComTip();
        } else if (singleStatus == 2) {
            Expedition.drawExped();
        }
    }

    /***
     * @Descirption: 主界面
     * @param status : 0 普通副本 ，1 组队副本
     */
    static void initMainCopyer(byte status) {
        Copyer_status = status;
        MainCopyerSecondBox_h = 0;
        //button
        String[] btnTexts = {
                "maincopy_return",
                "maincopy_deranation",};
        // The box width follows mainpos, so mainpos must be set before this is called.
        BOX_W = mainpos[2];
        BOX_H = UtilAPI.ComSecondUI_CONTENT_H - 15 - BH;

        CommandList.destroy(CopyUniteList, true);
        if (Copyer_status == 0) {
            chapter_tempstatus = -1;
            Command.newCmd(btnTexts[1], 18, 3706, 3706);
            Command.newCmd(btnTexts[0], 17, 2547, 2547);
            if (CommandList.newCmdGroup(CopyUniteList) == 0) {
                CommandList.addGroupCmd(CopyUniteList, btnTexts[1],
                        boxbakpos[0] + 25, boxbakpos[1] + boxbakpos[3] - 15 - BH);
                CommandList.addGroupCmd(CopyUniteList, btnTexts[0],
                        boxbakpos[0] + boxbakpos[2] - 25 - BW, boxbakpos[1] + boxbakpos[3] - 15 - BH);
            }
        } else if (Copyer_status == 1) {
            // The group mode keeps 30 pixels above the list for a header, taken from the list's
            // top and height.
            MainCopyerSecondBox_h = 30;
            Command.newCmd(btnTexts[1], 18, 3715, 3715);
            Command.newCmd(btnTexts[0], 17, 2547, 2547);
            if (CommandList.newCmdGroup(CopyUniteList) == 0) {
                CommandList.addGroupCmd(CopyUniteList, btnTexts[1], UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
                CommandList.addGroupCmd(CopyUniteList, btnTexts[0], UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - UtilAPI.getButtonWidth(40), UIHandler.NewBtnY);
            }
        }
        ItemList.destroy(CopyUniteList);


        MainCopyer_Idx = 0;
        if (Copyer_status == 0) {
            // If the chapter data is not loaded yet, it is requested and isReq is set;
            // runMainCopyer builds the list once chapter_names arrives.
            if (chapter_names == null) {
                isReq = true;
                reqFBS();
            } else {
                initItemCopyer();
            }
        } else if (Copyer_status == 1) {
            initItemCopyer();
        }
        // Both illustration flags are cleared so a reopened main list never starts behind an
        // illustration.
        IsShowCOPYERDRENATION = false;
        IsShowGROUPDRENATION = false;
    }

    /**
     * Each row is at least 60 pixels high, or three font heights if that is taller; for example a
     * 24-pixel font gives 72.
     */
    static void initItemCopyer() {
        int item_h = FontH * 3;
        if (item_h < 60) {
            item_h = 60;
        }
        if (Copyer_status == 0) {
            short[] pos = {
                    (short) (mainpos[0] + 5),
                    (short) (mainpos[1] + 5 + UtilAPI.getButtonHeight(1)),
                    (short) (RightBlockWidth - 20),
                    (short) (mainpos[3] - 10 - UtilAPI.getButtonHeight(1))};
            if (ItemList.newItemList(CopyUniteList, pos) == 0) {
                for (int i = 0; i < chapter_ids.length; i++) {
                    ItemList.addItem(CopyUniteList, item_h);
                }
            }
        } else if (Copyer_status == 1) {
            short[] pos = {
                    (short) (UIHandler.NewSUIMainBakPos[0] + 5),
                    (short) (UIHandler.NewSUIMainBakPos[4] + 10 + MainCopyerSecondBox_h),
                    (short) (UIHandler.NewSUIMainBakPos[2] - 30),
                    (short) (UIHandler.NewSUIMainBakPos[5] - 15 - MainCopyerSecondBox_h)};
            if (ItemList.newItemList(CopyUniteList, pos) == 0) {
                // The group list has one row per group section of the chosen section, so
                // CopyerUniteSelect and ChooseSelect must be valid indexes.
                for (int i = 0; i < getGroupFB(chapter_sections[CopyerUniteSelect][ChooseSelect]).length; i++) {
                    ItemList.addItem(CopyUniteList, item_h);
                }
            }
        }
        // Keeps the focus index from going negative before it is set on the list.
        if (CopyerUniteSelect < 0) {
            CopyerUniteSelect = 0;
        }
        ItemList.setFocus(CopyUniteList, CopyerUniteSelect);
    }

    static int runMainCopyer() {
        // Builds the list on the first frame after the requested chapter data has arrived.
        if (Copyer_status == 0 && chapter_names != null) {
            if (isReq) {
                isReq = false;
                initItemCopyer();
            }
        }
        if (Copyer_status == 0 && chapter_names != null) {
            if (isReq) {
                isReq = false;
                initItemCopyer();
            }
        }
        // 过程
        String groupList = CopyUniteList;
        int v = CommandList.run(groupList);
        if (v == 0) {
            // The description button shows the cached illustration for the mode (slot 10 for
            // ordinary, 11 for group) or requests it from the server first.
            if (Copyer_status == 0) {
                if (UIHandler.DrenationInfo != null
                        && UIHandler.DrenationInfo[10] != null) {
                    IsShowCOPYERDRENATION = true;
                    UIHandler.initIllu(UIHandler.DrenationInfo[10], (short) 8287, null, 0);
                } else {
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53,
                            "di_联网数据请求", null));
                    UIHandler.reqDrenationInfo((byte) 10);
                }

            } else if (Copyer_status == 1) {
                if (UIHandler.DrenationInfo != null
                        && UIHandler.DrenationInfo[11] != null) {
                    IsShowGROUPDRENATION = true;
                    UIHandler.initIllu(UIHandler.DrenationInfo[11], (short) 8287, null, 0);

                } else {
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53,
                            "di_联网数据请求", null));
                    UIHandler.reqDrenationInfo((byte) 11);
                }
            }

        } else if (v == 1) {// 返回
            return 0;
        }
        if (Copyer_status == 0) {
            v = ItemList.runItemList(groupList, 3);
            if (v == ItemList.getItemNum(groupList)) {

            } else if (v > -100) {
                // Values of 10000 or more mean an item was picked; the index is the value minus
                // 10000.
                if (v >= 10000) {
                    v -= 10000;
                    CopyerUniteSelect = v;
                    if (chapter_isOpen[CopyerUniteSelect]) {
                        // 查找第一个未开放的副本
                        int id = 0, tempStatus = 0;
                        // Finds the first closed section. The cursor lands on the one before it,
                        // or on section 0 if the first is closed, or on the last section when all
                        // are open; for example open, open, closed gives index 1.
                        for (int i = 0; i < chapter_sections_isopen[CopyerUniteSelect].length; i++) {
                            if (!chapter_sections_isopen[CopyerUniteSelect][i]) {
                                id = i;
                                tempStatus = 1;
                                break;
                            }
                            tempStatus = 0;
                        }
                        // A chapter with no sections only shows a tip and does not move the
                        // cursor.
                        if (chapter_sections_isopen[CopyerUniteSelect].length <= 0) {
                            UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1134, "di_提示该章无关", null));
                        } else {
                            setStatus((byte) 0);
                            ChooseSelect = (tempStatus != 0) ? ((id > 0) ? id - 1 : 0) : (chapter_sections_isopen[CopyerUniteSelect].length > 0) ?
                                    chapter_sections_isopen[CopyerUniteSelect].length - 1 : 0;
                            initChooseCross();
                            setChooseFonce(((tempStatus != 0) ? ((id > 0) ? id - 1 : 0) : (chapter_sections_isopen[CopyerUniteSelect].length > 0) ?
                                    chapter_sections_isopen[CopyerUniteSelect].length - 1 : 0));
                            // The state ends as 1, so the chapter's sections are shown in the
                            // cross view on the main screen.
                            STATELESS = 2;
                            STATELESS = 1;
                        }
                    } else {
                        UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(1133, "di_提示该章未解", null), 1);
                    }
                }
            }
            runChooseCross();
        } else if (Copyer_status == 1) {
            v = ItemList.runItemList(groupList, 3);
            if (v == ItemList.getItemNum(groupList)) {
            } else if (v > -100) {
                if (v >= 10000) {
                    v -= 10000;
                    CopyerGroupSelect = v;
                    // Picking a group section loads the saved team setup before the team setup
                    // screen opens.
                    readCopyerCreateRms();
                    STATELESS = 6;
                    initcreateGroupSet();
                }
            }
        }

        return -1;
    }

}
