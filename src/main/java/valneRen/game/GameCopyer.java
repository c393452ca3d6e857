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
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BaseRes;
import valneRen.game.comUI.InfoPanel;
import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import valneRen.PageMain;
import valneRen.gameHD.GeneralManager;
import valneRen.data.Role;
import valneRen.data.Player;
import valneRen.game.comUI.RollField;
import valneRen.data.Soldier;
import valneRen.data.General;
import scriptAPI.baseAPI.BaseIO;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.Depot;

/**
 * @说明: 游戏--副本页面
 */
public class GameCopyer {

    /**
     * FontH and the sizes below are static initialisers, evaluated once when the class is first
     * used; BW reads GAP_X, so GAP_X must stay declared above it.
     */
    static int FontH = BasePaint.getFontHeight();
    static int BOX_W = UtilAPI.ComSecondUI_W - 15;
    static int BOX_H;
    /**
     * GAP_X scales 5 pixels against a 240-pixel-wide base: a 480-pixel screen gives 10, so BW
     * becomes 40 + 2 * 10 = 60. BW and BH size the standard buttons and offset the right-hand
     * buttons from the box edge in several layouts.
     */
    static int GAP_X = 5 * BaseUtil.getScreenW() / 240;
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
    /**
     * Section id chosen for a solo run. initSingleMain stores it; runSingleMain reads it for the
     * item check, the army id and the expedition title, so it must be set before STATELESS becomes
     * 19.
     */
    static short CurrentsectionId;


    /***
     * 获取是否有更多的跑副本单个副本执行
     */
    static boolean isMoreCopyerSingle = false;


    /**
     * Besides picking the list, this value chooses which detail drawer drawMainCopyer calls for
     * each row and which illustration index (10 or 11) button 0 opens; drawCreateGroup and
     * drawGroupInfoPanel compare it with 2 to choose their title.
     */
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

    /**
     * Set when initMainCopyer had to request the chapter list. runMainCopyer clears it and builds
     * the list rows on the first frame that chapter_names is non-null, so the list appears without
     * the screen being reopened.
     */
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
        // Points the selection at chapter 0, section 0, so the next list build, section picker and
        // detail screen all open on the first section.
        CopyerUniteSelect = 0;
        ChooseSelect = 0;
    }

    /**
     * 离开副本界面时的去向: 0/2/3 世界, 1 战场, 4 invokeReturn
     */
    static byte CopyerExporState;

    /**
     * 打开副本界面: 先请求副本状态(0x1938), 由应答按状态打开章节列表、队伍、战斗或结算
     */
    public static void initial(int exporState) {
        // Kept only for getCopyerExporState; respFBS reads it and, for 3 or 4, opens the chapter
        // list on the last open chapter instead of calling init.
        CopyerExporState = (byte) exporState;
        // boxbakpos is x, y, width, height of the main background. mainpos insets it 25 pixels on
        // each side, starts below the top draw offset and leaves room at the bottom for 25 pixels
        // plus a style-17 button.
        boxbakpos = UIHandler.NewUIMainBak();
        mainpos = new short[] {
                (short) (boxbakpos[0] + 25),
                (short) (boxbakpos[1] + UIHandler.MainBak_DrawSY_None),
                (short) (boxbakpos[2] - 50),
                (short) (boxbakpos[3] - UIHandler.MainBak_DrawSY_None - (25 + valneRen.gameHD.UtilAPI.getButtonHeight(17)))};
        // Width of each of the two side-by-side blocks inside mainpos: with a background width of
        // 460, mainpos is 410 wide and each block (460 - 50 - 10) / 2 = 200, leaving 10 pixels
        // between the chapter list and the section picker.
        RightBlockWidth = (boxbakpos[2] - 50 - 10) / 2;
        gFontColor = new int[] { UIHandler.SysFontColor[0] };
        // 状态0的应答会重新请求章节列表(0x1930), respFBS 再打开界面
        chapter_tempstatus = -1;
        // The connecting tip stays up until a response handler calls UtilAPI.setIsTip(false);
        // while it is up, run() only advances the tip and the screen underneath waits.
        UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1144, "di_联网副本数据", null));
        // reqFBStatus also resets CopyerEnterPort to 0, so respFBStatus takes its full update path
        // and opens whichever screen chapter_status calls for.
        reqFBStatus();
    }

    public static byte getCopyerExporState() {
        return CopyerExporState;
    }

    /**
     * 回到主界面列表: 0 普通副本章节, 1 组队副本
     */
    public static void init(byte status) {
        // STATUS 0 hands frames to runStateLess; STATELESS 1 is the chapter list with section
        // picker and 5 the list of group-capable sections, both built by initMainCopyer with the
        // same status value.
        STATUS = 0;
        STATELESS = (byte) (status == 0 ? 1 : 5);
        initMainCopyer(status);
    }

    /**
     * 0 主界面(STATELESS), 1 组队信息, 4 战斗结算, 5 战前动画
     */
    public static void setStatus(byte status) {
        STATUS = status;
    }

    /**
     * @return 0 离开副本界面
     */
    public static int run() {
        // A common tip owns the input: the screen beneath is neither run nor advanced until
        // runComTip returns a choice of 0 or more, and -1 keeps the dungeon screens open
        // meanwhile.
        if (UtilAPI.isTip()) {
            if (UtilAPI.runComTip() >= 0) {
                UtilAPI.setIsTip(false);
            }
            return -1;
        }
        if (STATUS == 0) {
            return runStateLess();
        } else if (STATUS == 1) {
            return runMainCreateGroup();
        } else if (STATUS == 4) {
            return runBattleFinal();
        } else if (STATUS == 5) {
            // Pre-fight animation started by respFBFightInfo. When it ends the fight is entered
            // with the fightID from that response in mode 2, and isFBFight marks the coming fight
            // as a dungeon fight.
            Carton.run();
            if (Carton.getIsOver()) {
                // In the beginner guide the last animation frame is drawn between
                // initBakBufImage/captureBakBufImage and endBakBufImage, and the animation is
                // destroyed before the fight starts.
                if (NewHandGuide.checkInGuide()) {
                    UIHandler.initBakBufImage(true);
                    UIHandler.captureBakBufImage();
                    Carton.draw();
                    UIHandler.endBakBufImage();
                    Carton.destory();
                }
                ArmyActionManage.enterFight(fightID, 2);
                setFBFight(true);
            }
        }
        return -1;
    }

    public static void draw() {
        // Mirrors the STATUS branches of run(); the common tip is drawn after the screen so it
        // stays on top of it.
        if (STATUS == 0) {
            drawStateLess();
        } else if (STATUS == 1) {
            drawMainCreateGroup();
        } else if (STATUS == 4) {
            drawBattleFinal();
        } else if (STATUS == 5) {
            Carton.draw();
        }
        if (UtilAPI.isTip()) {
            UtilAPI.drawComTip();
        }
    }

    /******************************************************************
     ************************* 逻辑 **************************************
     *****************************************************************/
    /**
     * @return
     * @Descirption: 无态
     */
    static int runStateLess() {
        // Sub-screen values: 1 chapter list with section picker, 3 section detail, 4 team list, 5
        // group-capable section list, 6 team options, 7 and 13 expeditions, 9 clear records, 10
        // records popup, 11 section intro animation, 12 dynamic script, 14 join confirmation, 15
        // role lookup, 17 and 18 item purchase, 19 solo-run prompt. Most branches hand a non-zero
        // child result up and otherwise step back one screen; a 0 that reaches run() leaves the
        // dungeon screens.
        int v;
        if (STATELESS == 1) {
            // The chapter illustration, once opened by button 0 of runMainCopyer, takes every
            // frame; when runIllu returns 0 the chapter list is rebuilt from scratch.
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

            // Section detail screen. runCreateCopyer returns 0 from its return command; the
            // chapter list and picker are then rebuilt and setChooseFonce scrolls the picker so
            // ChooseSelect is visible again.
            v = runCreateCopyer();
            if (v != 0) {
                return v;
            }
            STATELESS = 1;
            initMainCopyer((byte) 0);
            initChooseCross();
            setChooseFonce(ChooseSelect);
        } else if (STATELESS == 4) {
            // The team illustration takes every frame while open; closing it rebuilds the team
            // list for the current group-capable section.
            if (IsShowGROUPDRENATION) {
                v = UIHandler.runIllu();
                if (v == 0) {
                    IsShowGROUPDRENATION = false;
                    STATELESS = 4;
                    initGroupCopyer();
                }
                return -1;
            }
            // runGroupCopyer returns 3 for the panel's return control and 0 for its return
            // command; both lead back to the section detail screen with fresh commands.
            v = runGroupCopyer();
            if (v != 0) {
                return v;
            }
            STATELESS = 3;
            initCreateCopyer();
        } else if (STATELESS == 5) {
            // List of group-capable sections, opened from the create command of the team list.
            // While the group illustration is up it takes the frame; otherwise runMainCopyer
            // handles the list and its return button.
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
            // A 0 here comes from the list's return button and goes back to the team list.
            STATELESS = 4;
            initGroupCopyer();
        } else if (STATELESS == 6) {
            // Team options (restrictions and normal mode); its return command or return control
            // sends 0 and goes back to the group-capable section list.
            v = runcreateGroupSet();
            if (v != 0) {
                return v;
            }
            STATELESS = 5;
            initMainCopyer((byte) 1);

        }
        // 远征
        else if (STATELESS == 7) {
            // Expedition for a solo attack: 0 returns to the section detail screen, -100 leaves
            // the dungeon screens entirely through run().
            v = Expedition.runExped();
            if (v == 0) {
                STATELESS = 3;
                initCreateCopyer();
            } else if (v == -100) {
                return 0;
            }
        } else if (STATELESS == 9) {
            // Clear records screen; its 0 comes from the panel return or the return command and
            // goes back to the section detail.
            v = runCopyerGonglue();
            if (v == 0) {
                STATELESS = 3;
                initCreateCopyer();
            }
        } else if (STATELESS == 10) {
            // Records popup over the records list: 0 from its return command goes back to the
            // records, and any non-zero value, including -1 for staying, is returned as is.
            v = runGongluePop();
            if (v != 0) {
                return v;
            }
            STATELESS = 9;
        } else if (STATELESS == 11) {
            // Section intro animation started from STATELESS 12. When it ends the detail screen
            // opens with solo commands (status 0) if FB.isSingleFB reports a single-player
            // section, otherwise with team commands (status 1).
            Carton.run();
            if (Carton.getIsOver()) {
                if (NewHandGuide.checkInGuide()) {
                    UIHandler.initBakBufImage(true);
                    UIHandler.captureBakBufImage();
                    Carton.draw();
                    UIHandler.endBakBufImage();
                    Carton.destory();
                }
                if (FB.isSingleFB(chapter_sections[CopyerUniteSelect][ChooseSelect])) {
                    setCreateCopyerStatus((byte) 0);
                } else {
                    setCreateCopyerStatus((byte) 1);
                }
                initCreateCopyer();
                STATELESS = 3;
            }

        } else if (STATELESS == 12) {
            // Dynamic script loaded by enterCross. Results 0, 1 and 2 all continue into the
            // section; 3 returns to the chapter list without opening it.
            v = GameManager.runDynamicsScript();
            if (v == 0 || v == 1 || v == 2) {
                // temp1 records whether the carton store has a row whose column 0 is this section,
                // and flag holds that row's index; the intro is skipped when the row's column 1
                // equals 1.
                int temp1 = 0;
                int flag = 0;
                GameManager.loadFBCartonRms();
                for (int j = 0; j < GameManager.sectionNum; j++) {
                    if (GameManager.sectionId[j][0] == chapter_sections[CopyerUniteSelect][ChooseSelect]) {
                        temp1 = 1;
                        flag = j;
                        break;
                    }
                    temp1 = 0;

                }
                // The intro plays only when the macros type is not "003", the section has no row
                // or its column 1 is not 1, LoginNew.isVN is false, and neither channel id "FanTi"
                // nor second channel id "GMFive" matches. After starting it, closeFBCartonRms is
                // called with 1 for this section.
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
                    GameManager.closeFBCartonRms(chapter_sections[CopyerUniteSelect][ChooseSelect],
                            GameManager.sectionId, 1, GameManager.sectionNum);
                } else {
                    // Same choice of detail commands as when the intro ends in STATELESS 11.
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
            // Expedition for a new team, started by runcreateGroupSet; 0 or -100 return to the
            // group-capable section list.
            v = Expedition.runExped();
            if (v == 0 || v == -100) {
                STATELESS = 5;
                initMainCopyer((byte) 1);

            } else if (v == -100) {
                return 0;
            }
        } else if (STATELESS == 14) {
            // Join confirmation. Choice 0 sends a join request for the team at
            // CreateCopyerJoin_Sel of section CreateSelCom_Sel behind a connecting tip; the team
            // room opens later through respFBJoinTeam and respFBStatus.
            v = UtilAPI.runComTip();
            if (v == 0) {
                STATELESS = 4;
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1132, "di_联网副本加入", null));
                reqFBJoinTeam(Team_SectionIds[CreateSelCom_Sel], Team_TeamIds[CreateSelCom_Sel][CreateCopyerJoin_Sel]);
            } else if (v == 1) {
                STATELESS = 4;
                initCreateCopyer();
            }
        } else if (STATELESS == 15) {
            // Role lookup started from the records popup. A find result of 0 returns to the
            // records, -1 is cleared and waited on again, and 1 shows the found role until runKing
            // returns 0.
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
            // Purchase prompt: choice 0 opens the shop for the first item isEnoughItems finds
            // short for the selected group-capable section, in mall mode 1; choice 1 returns to
            // the team list.
            v = UtilAPI.runComTip();
            if (v == 0) {
                FiefManager.initBuy(isEnoughItems(Team_SectionIds[CreateSelCom_Sel]));
                FiefManager.setReqItemMallSTA(1);
                STATELESS = 18;
            } else if (v == 1) {
                STATELESS = 4;
            }
        } else if (STATELESS == 18) {
            // Shop screen: results 0 and 1 return to the team list; any other value is returned up
            // unchanged.
            v = FiefManager.runBuy();
            if (v == 0 || v == 1) {
                STATELESS = 4;
                initCreateCopyer();
            } else {
                return v;
            }
        } else if (STATELESS == 19) {
            // Solo-run prompt and its expedition; a 0 from runSingleMain (closed tip or finished
            // expedition) returns to the section detail screen.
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
     * Draws only; layered states draw the section detail first (under the expedition, records and
     * popup) so the overlay appears on top of it.
     */
    static void drawStateLess() {
        if (STATELESS == 1) {
            drawMainCopyer();
            if (IsShowCOPYERDRENATION) {
                UIHandler.drawIllu();
            }
        } else if (STATELESS == 2) {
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
        // Read in respFBStatus: when true, a team state 9 to 11 immediately sends reqFBStart
        // instead of fetching and showing the team room.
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

        // singleStatus 1 shows the cost prompt as a big tip; the caller sets STATELESS 19 so
        // runSingleMain receives the following frames.
        CurrentsectionId = id;
        singleStatus = 1;
        UtilAPI.initComBigTip(title, 0);
    }

    static int runSingleMain() {
        if (singleStatus == 1) {
            // Tip choice 0 confirms and 1 closes. When items are short the prompt is replaced by
            // the section detail screen with an item-shortage tip naming the first missing item.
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
                    // The run is sent from the fief at index 0; the army id packs the section id
                    // with value 4, slot 0 and player id -1, as worked through at getFBArmyID.
                    GeneralManage.fiefId = Fief.getId(0);
                    singleStatus = 2;
                    // With the flag set, the team state the server reports after this expedition
                    // makes respFBStatus send the start request at once.
                    setIsMoreCopyer(true);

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
            // 0 and -100 both return 0, which sends runStateLess back to the section detail
            // screen.
            int v = Expedition.runExped();
            if (v == 0 || v == -100) {
                return 0;
            } else if (v == -100) {
                return 0;
            }
        }
        return -1;
    }

    static void drawSingleMain() {
        // State 1 shows the prompt over the section detail; state 2 shows only the expedition.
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
        // Rebuilds the buttons and the item list from scratch: both are destroyed under the shared
        // name CopyUniteList first, so no control of the previous screen survives. Button 0 is the
        // illustration and button 1 return, matching the indexes runMainCopyer tests.
        Copyer_status = status;
        MainCopyerSecondBox_h = 0;
        //button
        String[] btnTexts = {
                "maincopy_return",
                "maincopy_deranation",};
        // BOX_W and BOX_H are shared with initCopyerGonglue and initCreateGroup, which overwrite
        // them for their own layouts.
        BOX_W = mainpos[2];
        BOX_H = UtilAPI.ComSecondUI_CONTENT_H - 15 - BH;

        CommandList.destroy(CopyUniteList, true);
        if (Copyer_status == 0) {
            // Resetting the remembered status to -1 makes the next runFBStatus call report a
            // change, whatever chapter_status the server sends.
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
            // The group list leaves a 30-pixel header above its rows for the create title that
            // drawMainCopyer draws there.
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
            // The chapter list exists only after respFBS; without it a request is sent and isReq
            // tells runMainCopyer to build the rows once the reply has arrived. The group list
            // needs no request because it is derived from the chapter data already held.
            if (chapter_names == null) {
                isReq = true;
                reqFBS();
            } else {
                initItemCopyer();
            }
        } else if (Copyer_status == 1) {
            initItemCopyer();
        }
        // Both illustrations start closed whenever a list is rebuilt.
        IsShowCOPYERDRENATION = false;
        IsShowGROUPDRENATION = false;
    }

    static void initItemCopyer() {
        // Row height is three text lines but at least 60 pixels: FontH 16 gives 48, raised to 60;
        // FontH 24 gives 72.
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
                // One row per chapter in the server's order, so the row index equals the chapter
                // index used by CopyerUniteSelect and the chapter_* arrays.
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
                // One row per section that getGroupFB returns for the currently chosen section:
                // that section first, then every other open multi-player section.
                for (int i = 0; i < getGroupFB(chapter_sections[CopyerUniteSelect][ChooseSelect]).length; i++) {
                    ItemList.addItem(CopyUniteList, item_h);
                }
            }
        }
        // CopyerUniteSelect is also used as the focus for the group list, so a negative value left
        // by an earlier screen is clamped before focusing.
        if (CopyerUniteSelect < 0) {
            CopyerUniteSelect = 0;
        }
        ItemList.setFocus(CopyUniteList, CopyerUniteSelect);
    }

    static int runMainCopyer() {
        // Builds the chapter rows on the first frame after respFBS delivered chapter_names while a
        // request was pending.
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
        // Button 0 opens the illustration (index 10 for chapters, 11 for group sections), first
        // requesting it from the server when UIHandler does not hold it yet; button 1 returns 0 to
        // leave the list.
        int v = CommandList.run(groupList);
        if (v == 0) {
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
            // runItemList returns the item count when focus leaves the list and 10000 plus the row
            // index when a row is confirmed; other values above -100 do nothing here.
            v = ItemList.runItemList(groupList, 3);
            if (v == ItemList.getItemNum(groupList)) {

            } else if (v > -100) {
                if (v >= 10000) {
                    v -= 10000;
                    CopyerUniteSelect = v;
                    // For an open chapter the picker starts on the section before the first closed
                    // one, or on the last section when all are open. With open flags [true, true,
                    // false, false] the first closed index is 2, so ChooseSelect is 1; with a
                    // closed first section it is 0; with five open sections it is 4.
                    if (chapter_isOpen[CopyerUniteSelect]) {
                        // 查找第一个未开放的副本
                        int id = 0, tempStatus = 0;
                        for (int i = 0; i < chapter_sections_isopen[CopyerUniteSelect].length; i++) {
                            if (!chapter_sections_isopen[CopyerUniteSelect][i]) {
                                id = i;
                                tempStatus = 1;
                                break;
                            }
                            tempStatus = 0;
                        }
                        // A chapter reported open but holding no sections shows a tip instead of
                        // moving the picker.
                        if (chapter_sections_isopen[CopyerUniteSelect].length <= 0) {
                            UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1134, "di_提示该章无关", null));
                        } else {
                            setStatus((byte) 0);
                            ChooseSelect = (tempStatus != 0) ? ((id > 0) ? id - 1 : 0) : (chapter_sections_isopen[CopyerUniteSelect].length > 0) ?
                                    chapter_sections_isopen[CopyerUniteSelect].length - 1 : 0;
                            initChooseCross();
                            setChooseFonce(((tempStatus != 0) ? ((id > 0) ? id - 1 : 0) : (chapter_sections_isopen[CopyerUniteSelect].length > 0) ?
                                    chapter_sections_isopen[CopyerUniteSelect].length - 1 : 0));
                            STATELESS = 2;
                            STATELESS = 1;
                        }
                    } else {
                        // Closed chapters only show a tip; CopyerUniteSelect has already moved to
                        // that chapter, whose section arrays are empty.
                        UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(1133, "di_提示该章未解", null), 1);
                    }
                }
            }
            // The section picker on the right runs every frame together with the chapter list, so
            // both react to the same input.
            runChooseCross();
        } else if (Copyer_status == 1) {
            v = ItemList.runItemList(groupList, 3);
            if (v == ItemList.getItemNum(groupList)) {
            } else if (v > -100) {
                if (v >= 10000) {
                    v -= 10000;
                    // Picking a group-capable section loads the saved team options and opens the
                    // option screen; CopyerGroupSelect indexes Team_SectionIds there.
                    CopyerGroupSelect = v;
                    readCopyerCreateRms();
                    STATELESS = 6;
                    initcreateGroupSet();
                }
            }
        }

        return -1;
    }


	/*----------------------------白色------------*/
	static int colorWhite = 0;
	/*----------------------------fontColor-----------------*/
	static int[] gFontColor;
	static String copyerChooseSel = "copyerchoosesel";
	static int ChooseCopy_Idx;
	/**
	 * Height of the title bar above the section picker; the picker row itself is twice this
	 * height.
	 */
	static int FirstUpBox_h = 30;
	static int ScroolW;
	static int Box_W;
	/**
	 * Hit rectangles (x, y, w, h) of the picker arrows, built by initChooseCross; runChooseCross
	 * builds them when they are still null.
	 */
	static short[] chooseButtonLeft;
	static short[] chooseButtonRight;
	/**
	 * Screen x of the first picker slot; slot i sits (icon width + box_w_sapce) * i further right.
	 */
	static int ChooseBox_sx;
	static int box_w_sapce;
	/**
	 * Number of slots that fit between the arrows; picker slot i shows section box_add + i.
	 */
	static int ShowBoxNum;
	/**
	 * Index of the first visible section in the picker; the arrows move it by one and
	 * setChooseFonce sets it to bring a chosen section into view.
	 */
	static int box_add;
	static int ChooseBox_sy;
	static int offx_x;
	/**
	 * Per-chapter resource ids from respFBS: chapter_numres for the chapter number image and
	 * chapter_icons for the list icon, both indexed like chapter_ids.
	 */
	public static short[] chapter_numres ;
	public static short[] chapter_icons ;
	
	/**
	 * Draws the left list; for the normal chapter list drawChooseCross adds the section picker and
	 * the details in the right block afterwards.
	 */
	static void drawMainCopyer() {
		if (Copyer_status == 1 && IsShowGROUPDRENATION) {
			UIHandler.drawIllu();
			return;
		}
		int i, dx, dy, dw, dh;
		String tmpres;
		// chapter_names is null until respFBS has run, and the empty-list text then shows a
		// pending request rather than an empty list.
		boolean isListEmpty = (chapter_names == null) ? true : false;
		if (Copyer_status == 0) {
			valneRen.gameHD.UtilAPI.drawCommonBak(boxbakpos[0], boxbakpos[1], boxbakpos[2], boxbakpos[3], 8288);
			UIHandler.drawSecondComBak(mainpos[0], mainpos[1], RightBlockWidth+5, mainpos[3]);
			int[] shortR = null;
			shortR = BasePaint.getClip();
			int cap_h = BaseRes.getResHeight(10454, 0);
			// The title ornament 10454 is drawn twice through half-width clips, the second copy
			// right-aligned with drawPng transform 2, so the two halves meet in the middle of the
			// block; the clip is restored before the centred title image is drawn.
			BasePaint.setClip(mainpos[0], mainpos[1]+2, (RightBlockWidth+5)/2, cap_h);
			BaseRes.drawPng(10454, mainpos[0]+2, mainpos[1]+2, 0);
			BasePaint.setClip(mainpos[0]+(RightBlockWidth+5)/2, mainpos[1]+2, (RightBlockWidth+5)/2, cap_h);
			BaseRes.drawPng(10454, mainpos[0] + (RightBlockWidth+5)-BaseRes.getResWidth(10454, 0)-2,
					mainpos[1]+2, 2);

			BasePaint.setClip(shortR[0], shortR[1], shortR[2], shortR[3]);
			BaseRes.drawPng(10479, mainpos[0] + (RightBlockWidth+5-BaseRes.getResWidth(10479, 0))/2, mainpos[1] + (cap_h-BaseRes.getResHeight(10479, 0))/2+2, 0);
		} else {
			UIHandler.drawNewSecondUI((short) 311);
		}

		CommandList.draw(CopyUniteList);
		// ItemList position info: entries 0 to 3 are the list rectangle, 4 the scroll offset and 5
		// the total content height, from which each row height is derived.
		int[] bf = ItemList.getPosInfo(CopyUniteList);
		if (bf != null) {
			dx = bf[0];
			dy = bf[1];
			dw = bf[2];
			dh = bf[3];
			if (Copyer_status == 1) {
				int sentenceId =1135;
				UtilAPI.drawBox(5, dx, dy - MainCopyerSecondBox_h - 5,
						dw + 20, MainCopyerSecondBox_h);
				tmpres = SentenceExtraction.getSentenceByTitle(sentenceId, "di_创建组队", null);
				UtilAPI.drawString(tmpres, dx + (dw + 20 - BasePaint.getStringWidth(tmpres)) / 2,
						dy - MainCopyerSecondBox_h - 5 + (MainCopyerSecondBox_h - FontH) / 2, 0, gFontColor[colorWhite]);
			}

			if (ItemList.getItemNum(CopyUniteList) <= 0) {
				int sentenceId1 = 5;
				int sentenceId2 = 53;
				UtilAPI.drawBox(5, dx, dy, dw + 20, dh);
				int i_sentenceId = isListEmpty ? sentenceId2 : sentenceId1;
				tmpres = SentenceExtraction.getSentenceByTitle(i_sentenceId,
						(i_sentenceId == 53) ? "di_联网数据请求" : "di_列表为空", null);
					UtilAPI.drawStokeText(tmpres, dx + 5, dy + 5, 8321219, 0, 0);
			} else {
				// Rows are 20 pixels wider when drawScroll returns false, taking the space a
				// scroll bar would use.
				int gflagdw = ItemList.drawScroll(CopyUniteList, dx + dw, dy + 5, dh - 10) ? 0 : 20;
				// Row height is the content height split evenly minus a 3-pixel gap: 300 pixels of
				// content over 5 chapters gives 57.
				int l_h = bf[5] / ItemList.getItemNum(CopyUniteList)-3;
				int dh_y = bf[4];
				int[] shortR = null;
				shortR = BasePaint.getClip();
				BasePaint.setClip(dx, dy, dw + gflagdw, dh);
				for (i = 0; i < ItemList.getItemNum(CopyUniteList); i++) {
					int dx_cnt = ItemList.getItemPos(CopyUniteList, i);
					// Rows wholly above or below the visible window are skipped: a row at content
					// y 400 with scroll 100 lies at 300 and is skipped when the list is under 300
					// pixels high.
					if (dx_cnt + l_h - dh_y <= 0 || dx_cnt - dh_y > dh) {
						continue;
					}
					// isFocus is true for rows other than the chosen chapter; the highlight frame
					// is drawn when it is false.
					boolean isFocus = !(CopyerUniteSelect == i);
					UtilAPI.drawBox(5, dx, dy + dx_cnt - dh_y, dw + gflagdw,
							l_h);
					if(Copyer_status == 0) {
						drawCopyerUnitDetail(i, dx + 5, dy + dx_cnt - dh_y, dw + gflagdw - 10, l_h);
					} else if(Copyer_status == 1) {
						drawCopyerGroupDetail(i, dx + 5, dy + dx_cnt - dh_y, dw + gflagdw - 10, l_h);
					}
					if (!isFocus) {
						UtilAPI.drawBox(3, dx-3, dy + dx_cnt - 3-dh_y, dw + gflagdw+6,
								l_h+6);
					}
				}

				BasePaint.setClip(shortR[0], shortR[1], shortR[2], shortR[3]);
			}
		} else {
			BaseUtil.println("CopyUniteList error：null");
		}

		if (Copyer_status == 0) {
			UIHandler.drawSecondComBak(mainpos[0] + mainpos[2]-RightBlockWidth, mainpos[1], RightBlockWidth, mainpos[3]);
			drawChooseCross();
		}

	}

	/**
	 * Draws one chapter row: the icon on the left (with overlay 3719 when the chapter is closed),
	 * then the number image and below it the name image, centred in the space right of the icon.
	 * Resource 3731 replaces the name image when the chapter is closed or its name image does not
	 * exist.
	 */
	static void drawCopyerUnitDetail(int i_item,int x,int y,int w,int h) {
		short tmpres;
		// getAsynchronousIcon returns the resource id to draw; its size is read after the call so
		// the layout follows whatever image it returns.
		tmpres = UtilAPI.getAsynchronousIcon(chapter_icons[i_item],0);
		int icon_h = BaseRes.getResHeight(tmpres, 0);
		int icon_w = BaseRes.getResWidth(tmpres, 0);
		BaseRes.drawPng(tmpres,x+5, y + (h-icon_h)/2, 0);
		if(!chapter_isOpen[i_item]) {
		BaseRes.drawPng(3719, x+5, y + (h-icon_h)/2, 0);
		}
		int offh = BaseRes.getResHeight(3841, 0);
		if(BaseRes.isResExist(chapter_numres[i_item]))
		BaseRes.drawPng(chapter_numres[i_item], x + icon_w+(w-icon_w-5-BaseRes.getResWidth(chapter_numres[i_item], 0))/2,y + (h-2*BaseRes.getResHeight(chapter_nameres[i_item], 0))/2, 0);
		if(!chapter_isOpen[i_item]) {
			BaseRes.drawPng(3731, x + icon_w+(w-icon_w-5-BaseRes.getResWidth(3731, 0))/2,y + (h-2*BaseRes.getResHeight(3731, 0))/2+offh, 0);
		}
		else
		if(BaseRes.isResExist(chapter_nameres[i_item])) {
			
			BaseRes.drawPng(chapter_nameres[i_item], x + icon_w+(w-icon_w-5-BaseRes.getResWidth(chapter_nameres[i_item], 0))/2,y + (h-2*BaseRes.getResHeight(chapter_nameres[i_item], 0))/2+offh, 0);
		}
		else {
			BaseRes.drawPng(3731, x + icon_w+(w-icon_w-5-BaseRes.getResWidth(3731, 0))/2,y + (h-2*BaseRes.getResHeight(3731, 0))/2+offh, 0);
		}
	}
	
	/**
	 * Row for one group-capable section: icon, name, and a cost line built from FB.getUse pairs of
	 * item id and count, written as name x count inside brackets. A blank item name becomes the
	 * generic item word of title 2285 only on the single-entry path.
	 */
	static void drawCopyerGroupDetail(int i_item,int x,int y,int w,int h) {
		boolean isSelected = (ItemList.getSelectIdx(CopyUniteList) == i_item && MainCopyer_Idx == 0);
		
		int pos_x = 0,pos_y = 0;
		int len_all = 0;
		short tmpres;
		tmpres = UtilAPI.getAsynchronousIcon(FB.getIcon(Team_SectionIds[i_item]),0);
		int icon_w = BaseRes.getResWidth(tmpres, 0);
		BaseRes.drawPng(tmpres, x+5+5, y + (h - BaseRes.getResHeight(tmpres, 0))/2, 0);

		String xiaohao=SentenceExtraction.getSentenceByTitle(2180, "di_消耗", null);
		String start = "("+xiaohao;
		String end = "("+xiaohao+")";
		String daoju = SentenceExtraction.getSentenceByTitle(2285, "di_道具", null);
		UtilAPI.drawStokeText(FB.getName(Team_SectionIds[i_item]),x+5+5 + icon_w+(w-icon_w-10-BasePaint.getStringWidth(FB.getName(Team_SectionIds[i_item])))/2,y + (h-2*FontH)/2 , 8060928, 16711569, 0);
		
		// With more than one cost entry each entry is offset by the width of the first entry's
		// text, and the closing bracket follows after the last one.
		if (FB.getUse(Team_SectionIds[i_item]).length == 1) {
			String useText = ((Item.getName(FB.getUse(Team_SectionIds[i_item])[0][0])).equals("") ? daoju
					: (Item.getName(FB.getUse(Team_SectionIds[i_item])[0][0])))+ "x"
							+ FB.getUse(Team_SectionIds[i_item])[0][1] + ")";
		
			UtilAPI.drawString(start+useText, x+5+5 + icon_w+(w-icon_w-10-BasePaint.getStringWidth(start+useText))/2, y + (h-2*FontH)/2+FontH, 0, gFontColor[colorWhite]);
		} else {
			len_all = FB.getUse(Team_SectionIds[i_item]).length;
				UtilAPI.drawString(start,x+5+5 + icon_w+(w-icon_w-10-BasePaint.getStringWidth(end)-len_all*BasePaint.getStringWidth(Item.getName(FB.getUse(Team_SectionIds[i_item])[0][0])+ "x"
								+ FB.getUse(Team_SectionIds[i_item])[0][1]))/2, y + (h-2*FontH)/2+FontH, 0,
						gFontColor[colorWhite]);
			for (int i = 0; i < len_all; i++) {
				UtilAPI.drawString(
						Item.getName(FB.getUse(Team_SectionIds[i_item])[i][0]) + "x"
								+ FB.getUse(Team_SectionIds[i_item])[i][1],
								x+5+5 + icon_w+i*BasePaint.getStringWidth(Item.getName(FB.getUse(Team_SectionIds[i_item])[0][0])+ "x"
										+ FB.getUse(Team_SectionIds[i_item])[0][1])+BasePaint.getStringWidth(start)+5+(w-icon_w-10-BasePaint.getStringWidth(end)-len_all*BasePaint.getStringWidth(Item.getName(FB.getUse(Team_SectionIds[i_item])[0][0])+ "x"
										+ FB.getUse(Team_SectionIds[i_item])[0][1]+")"))/2,y + (h-2*FontH)/2+FontH, 0,gFontColor[colorWhite]);
			}
			
				UtilAPI.drawString(
						")",
						x+5+5 + icon_w+BasePaint.getStringWidth(start)+len_all*BasePaint.getStringWidth(Item.getName(FB.getUse(Team_SectionIds[i_item])[0][0])+ "x"
								+ FB.getUse(Team_SectionIds[i_item])[0][1])+(w-icon_w-10-BasePaint.getStringWidth("(消耗")-len_all*BasePaint.getStringWidth(Item.getName(FB.getUse(Team_SectionIds[i_item])[0][0])+ "x"
										+ FB.getUse(Team_SectionIds[i_item])[0][1]))/2,y + (h-2*FontH)/2+FontH, 0,gFontColor[colorWhite]);
		}
	

	}
	/**
	 * Builds the section picker for chapter CopyerUniteSelect: ShowBoxNum fixed slots between two
	 * arrows plus the enter button below, then sizes the details panel. It reads
	 * chapter_sections[CopyerUniteSelect][0], so the chapter needs at least one section.
	 */
	public static void initChooseCross() {
		String FristCmd;
		int i;
		offx_x = 0;
		String[] lp = new String[chapter_sections[CopyerUniteSelect].length];
		for (i = 0; i < chapter_sections[CopyerUniteSelect].length; i++) {
			lp[i] = "sel" + i;
		}
		// Earlier slot commands are destroyed first, since ShowBoxNum can change with the icon
		// size.
		CommandList.destroy(copyerChooseSel, true);
		FristCmd = copyerChooseSel;
		int dx = mainpos[0] + mainpos[2] - RightBlockWidth + 5;
		int dy = mainpos[1] + FirstUpBox_h + 10
				+ UtilAPI.getButtonHeight(1);

		Box_W = RightBlockWidth - 10;
		// All slots take the size of the first section's icon.
		short tmpres = UtilAPI.getAsynchronousIcon(FB.getIcon(chapter_sections[CopyerUniteSelect][0]),0);
		int icon_h = BaseRes.getResHeight(tmpres, 0);
		int icon_w = BaseRes.getResWidth(tmpres, 0);
		// arrow_h holds the width of frame 2 of resource 1644 and arrow_w its height.
		int arrow_h = BaseRes.getResWidth(1644, 2);
		int arrow_w = BaseRes.getResHeight(1644, 2);
		box_w_sapce = 6;
		box_add = 0;
		// Worked layout: RightBlockWidth 200 gives Box_W 190; with an arrow 20 wide ScroolW is 190
		// - 2 * 25 = 140, and with 40-pixel icons ShowBoxNum is 140 / 46 = 3. Three slots take 3 *
		// 40 + 2 * 6 = 132 pixels, so they start 25 + (140 - 132) / 2 = 29 pixels right of dx.
		ScroolW = Box_W - 2 * (5 + arrow_h);
		ShowBoxNum = ScroolW / (icon_w + box_w_sapce);
		ChooseBox_sx = dx + arrow_h + 5 + (ScroolW - ShowBoxNum * icon_w - (ShowBoxNum - 1) * box_w_sapce) / 2;
		ChooseBox_sy = dy + BaseMath.abs((2*FirstUpBox_h - icon_h) / 2) - 3;

		// The arrow hit areas are 20 pixels wider than the arrow image and start 10 pixels further
		// left, giving a larger area to touch.
		chooseButtonLeft = new short[] { (short) (dx + 5 - 10), (short) (dy + BaseMath.abs(FirstUpBox_h - arrow_w) / 2+3), (short) (arrow_h+20),
				(short) arrow_w };
		chooseButtonRight = new short[] { (short) (dx+- 5 + Box_W - arrow_h-10), (short) chooseButtonLeft[1],
				(short) (arrow_h+20), (short) arrow_w };

		if (CommandList.newCmdGroup(FristCmd) == 0) {
			// Slot commands carry no image; drawChooseCross paints the icons at the same
			// positions.
			for (i = 0; i < ShowBoxNum; i++) {
				Command.newCmd(FristCmd + i, icon_w, icon_h);
				CommandList.addGroupCmd(FristCmd, FristCmd + i, ChooseBox_sx + (box_w_sapce + icon_w) * i,
						ChooseBox_sy + 3);
			}

		}
		// Enter button, centred in the right block above its bottom edge; runChooseCross opens
		// ChooseSelect from it.
		FristCmd = "ChooseCrossEnterCMD";
		CommandList.destroy(FristCmd, true);
		if (CommandList.newCmdGroup(FristCmd) == 0) {
			Command.newCmd(FristCmd + 0, 25, 3204, 3204);
			CommandList.addGroupCmd(FristCmd, FristCmd + 0,
					mainpos[0] + mainpos[2] - (RightBlockWidth + valneRen.gameHD.UtilAPI.getButtonWidth(25)) / 2,
					mainpos[1] + mainpos[3] - 10 - valneRen.gameHD.UtilAPI.getButtonHeight(25));
		}
		ChooseCopy_Idx = 0;
		// Sizes the details panel for the section at ChooseSelect, so ChooseSelect must be valid
		// before this call.
		initChooseInfo();
	}
	
	static int runChooseCross() {
		int rt;
		// rt is the index of the touched slot; it maps to section box_add + rt and is ignored when
		// that lies past the section list. With 3 slots, 5 sections and box_add 2, slot 2 selects
		// section 4.
		rt = CommandList.run(copyerChooseSel);
		if (rt >= 0) {
			if (chapter_sections_isopen[CopyerUniteSelect] == null || chapter_sections_isopen[CopyerUniteSelect].length - 1  < box_add + rt) {
				return -1;
			}
			ChooseSelect = box_add + rt;
		}

		// Some paths run the picker before initChooseCross; the arrow rectangles are then built on
		// first use.
		if (chooseButtonLeft == null) {
			initChooseCross();
		}
		// The left arrow scrolls back one section, down to 0. The right arrow scrolls forward
		// while the slot count plus box_add is below the section count: with 3 slots and 5
		// sections box_add stops at 2.
		if (valneRen.gameHD.UtilAPI.isActionInfield(chooseButtonLeft[0], chooseButtonLeft[1], chooseButtonLeft[2],
				chooseButtonLeft[3])) {
			if (box_add != 0) {
				box_add--;
			}
		} else if (valneRen.gameHD.UtilAPI.isActionInfield(chooseButtonRight[0], chooseButtonRight[1], chooseButtonRight[2],
				chooseButtonRight[3])) {
			if ((CommandList.getCmdNum(copyerChooseSel) + box_add< chapter_sections[CopyerUniteSelect].length)) {
				box_add++;
			}
		}
		
		// The enter button opens the chosen section only when it is unlocked; a locked one shows a
		// tip instead.
		rt = CommandList.run("ChooseCrossEnterCMD");
		if (rt == 0) {
			if (chapter_sections_isopen[CopyerUniteSelect][ChooseSelect]) {
				enterCross();
			}
			else
				UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2765, "di_当前副本不可挑战", null), 1);
		}
		// Selection changes stay in the static fields, so callers read them from there rather than
		// from a result.
		return -1;
	}
	
	/**
	 * Opens the section at ChooseSelect. When its intro has not yet been shown, the needed dynamic
	 * scripts are loaded first (STATELESS 12) and the intro follows; otherwise the detail screen
	 * opens at once with solo or team commands.
	 */
	public static void enterCross() {
		int haspass = 0;
		int im = 0;
		// haspass records whether the carton store has a row for this section and im its index;
		// column 1 equal to 1 marks the first animation as already handled.
		GameManager.loadFBCartonRms();
		for (int i = 0; i < GameManager.sectionNum; i++) {
			if (GameManager.sectionId[i][0] == chapter_sections[CopyerUniteSelect][ChooseSelect]) {// 该段id为进入副本所需段
				haspass = 1;
				im = i;
				break;
			} else {
				haspass = 0;
			}
		}
		if(!Properties.getMacrosType().equals("003")&& (haspass == 0 || GameManager.sectionId[im][1] != 1)) {
			// Script names of the section are joined with commas, so names a, b, c become "a,b,c"
			// for initDynamicsScript.
			String lpM26 = "";
			String[] neCar;
			neCar = FB.getNeedCartonsScript(chapter_sections[CopyerUniteSelect][ChooseSelect]);
			for (int i = 0; i < neCar.length; i++) {
				lpM26 += neCar[i];
				if (i != neCar.length - 1) {
					lpM26 += ",";
				}
			}
			// Scripts missing from local storage are saved first. scriptVersion ends as the lowest
			// value of cur_DYNAMICS_SCRIPTS_version read after each script: readings 7, 5, 6 give
			// 5.
			long scriptVersion = -1;
			for (int i = 0; i < neCar.length; i++) {// 检测脚本是否在rms
				if (GameManager.getDynamicsScriptsIdx(neCar[i]) == -1) {
					GameManager.saveLocalDynamicScript(neCar[i]);

				}
				if (scriptVersion == -1) {
					scriptVersion = GameManager.cur_DYNAMICS_SCRIPTS_version;
				}
				if (GameManager.cur_DYNAMICS_SCRIPTS_version < scriptVersion) {
					scriptVersion = GameManager.cur_DYNAMICS_SCRIPTS_version;
				}
			}
			STATELESS = 12;
			GameManager.initDynamicsScript(lpM26, scriptVersion, 1);
			// isDrawAlph is cleared before the script screen takes over drawing.
			UtilAPI.isDrawAlph = false;
		}			
		else {
		if(FB.isSingleFB(chapter_sections[CopyerUniteSelect][ChooseSelect])) {
			setCreateCopyerStatus((byte)0);
		}else {
			setCreateCopyerStatus((byte)1);
		}
		initCreateCopyer();
		STATELESS = 3;
		}

	}

	/*关卡介绍信息Panel*/
	static String copyerInfoPanel = "copyerinfopanel";
	/**
	 * Content height of the section details text; initChooseInfo measures it so the panel knows
	 * how far it can scroll.
	 */
	static int ChooseRect_h;
	/*章节选择对应的Command*/
	static String ChooseSelCom = "ChooseSelCom";
	/**
	 * Scrolling panel for the guide or result text on the detail screen, rebuilt by
	 * initCreateCopyer.
	 */
	static String ChooseSelInfoPanel = "chooseselinfopanel";
	/*记录副本选择界面的Command选择情况*/
	static int ChooseSelPanel_Idx;
	/*次级标题框的高度*/
	static int SecondTitleBox_H = 30;
	/*副本详细信息栏的高度，用于panel*/
	static int InfoChooseDetail_H;
	/*副本详情*/
	static String CopyerInfoStr = "";

	/* =================================================================== */
	/* ======================组队界面=====================*/
	static byte createCopyerStatus;
	/**
	 * True while the second confirmation from initNewCopyer is up; runCreateCopyer then hands
	 * every frame to runNewCopyer.
	 */
	static boolean IsShowNewCopyer;
	/**章节的显示名称*/
	public static short[] chapter_nameres;
	/**章节的难度等级*/
	public static byte[][] chapter_sections_ranklevel;
	/**胜利之后的效果*/
	static String effect = "";
	/**首次胜利-首次通关奖励*/
	static String firstAword = "";
	/**是否首次通关*/
	static boolean IsFirestClear;
	/**首领战**/
	/**
	 * 章节界面，绘制选择框和对应介绍
	 * */
			static void drawChooseCross() {
				// Draws the right block: the title ornament, the chosen section's name, the picker
				// slots with lock overlay or stars, the framed slot, and the scrolling details
				// text with the enter button. With no sections only the not-open text is drawn.
				int[] Old_clip = BasePaint.getClip();
				int Cross_H = BaseRes.getResHeight(10454, 0);
				/*画叉*/
				BasePaint.setClip(mainpos[0] + mainpos[2] - RightBlockWidth, mainpos[1] + 2, RightBlockWidth / 2, Cross_H);
				BaseRes.drawPng(10454, mainpos[0] + mainpos[2] - RightBlockWidth + 2, mainpos[1] + 2, 0);
				BasePaint.setClip(mainpos[0] + mainpos[2] - RightBlockWidth / 2, mainpos[1] + 2, RightBlockWidth / 2, Cross_H);
				BaseRes.drawPng(10454, mainpos[0] + mainpos[2] - BaseRes.getResWidth(10454, 0) - 2, mainpos[1] + 2, 2);
				BasePaint.setClip(Old_clip[0], Old_clip[1], Old_clip[2], Old_clip[3]);
				BaseRes.drawPng(10480, mainpos[0] + mainpos[2] - (RightBlockWidth + BaseRes.getResWidth(10390, 0)) / 2, mainpos[1] + (Cross_H - BaseRes.getResHeight(10480, 0)) / 2 + 2, 0);

				// Guards every index below: the chapter needs sections and ChooseSelect must lie
				// inside them.
				if (chapter_sections[CopyerUniteSelect].length > 0 && ChooseSelect < chapter_sections[CopyerUniteSelect].length) {
					int Box_y;
					int Box_x = mainpos[0] + mainpos[2] - RightBlockWidth + 5;//5是偏移
					Box_y = mainpos[1] + FirstUpBox_h + 10 + UtilAPI.getButtonHeight(1);
					int BW = RightBlockWidth - 10;
					int BH = mainpos[1] + mainpos[3] - Box_y - 10;
					UtilAPI.drawBox(5, Box_x, Box_y - FirstUpBox_h - 8, BW, FirstUpBox_h);
				     if (BaseRes.isResExist(chapter_nameres[CopyerUniteSelect])) {	
						UtilAPI.drawStokeText(
								FB.getName(chapter_sections[CopyerUniteSelect][ChooseSelect]),
								Box_x + (BW - BasePaint.getStringWidth(FB.getName(chapter_sections[CopyerUniteSelect][ChooseSelect]))) / 2,
								Box_y - FirstUpBox_h - 8 + (FirstUpBox_h - FontH) / 2,
								8060928, 16711569,
								0);
					} else {
						UtilAPI.drawStokeText(
								FB.getName(chapter_sections[CopyerUniteSelect][ChooseSelect]),
								Box_x + (BW - BasePaint.getStringWidth(FB.getName(chapter_sections[CopyerUniteSelect][ChooseSelect]))) / 2,
								Box_y - FirstUpBox_h - 8 + (FirstUpBox_h - FontH) / 2,
								8060928, 16711569,
								0);
					}
					/*第二个条的小框高度*/
					int SecondUpBox_h = 2 * FirstUpBox_h;
					UtilAPI.drawBox(5, Box_x, Box_y - 5, BW, SecondUpBox_h + 5);
					//左右箭头。
					int IW = BaseRes.getResWidth(1644, 2);
					int IH = BaseRes.getResHeight(1644, 2);
					BaseRes.drawPng(1644, Box_x + 5, Box_y + BaseMath.abs(FirstUpBox_h - IH) / 2 + 3, 2);
					BaseRes.drawPng(1644, Box_x + BW - 5 - IW, Box_y + BaseMath.abs(FirstUpBox_h - IH) / 2 + 3, 0);
					UtilAPI.drawBox(5, Box_x, Box_y + SecondUpBox_h + 3, BW, BH - SecondUpBox_h);
					/*画关卡选择小框*/
					int Icon_ID = UtilAPI.getAsynchronousIcon(FB.getIcon(chapter_sections[CopyerUniteSelect][ChooseSelect]), 0);
					int Icon_h = BaseRes.getResHeight(Icon_ID, 0);
					int Icon_w = BaseRes.getResWidth(Icon_ID, 0);
					// Icons are looked up for every section, though only the visible slots are
					// drawn from them.
					String[] boxCommands = new String[chapter_sections[CopyerUniteSelect].length];
					int[] boxImageId = new int[chapter_sections[CopyerUniteSelect].length];
					int cmdIndex = -1;
					// cmdIndex is the slot under the command cursor when the picker's command
					// group holds the selection, otherwise -1.
					String tempName = CommandList.getSelectCmdListName();
					if (tempName != null && tempName.equals(copyerChooseSel)) {
						cmdIndex = CommandList.getSelectIdx();
					}
					/* 先循环加入定义好的框*/
					for (int i = 0; i < chapter_sections[CopyerUniteSelect].length; ++i) {
						boxCommands[i] = "sel" + i;
						boxImageId[i] = UtilAPI.getAsynchronousIcon(FB.getIcon(chapter_sections[CopyerUniteSelect][i]), 0);
					}
					// Only ShowBoxNum slots are drawn, starting at section box_add. Slots past
					// the end of the section list are left empty.
					for (int i = 0; i < ShowBoxNum && i + box_add < chapter_sections[CopyerUniteSelect].length; ++i) {
						int Num = i + box_add;
						BaseRes.drawPng(boxImageId[Num],
								ChooseBox_sx + i * (Icon_w + box_w_sapce), ChooseBox_sy + 3,
								0);
						/*画其它东西*/
						if (!chapter_sections_isopen[CopyerUniteSelect][Num]) {
							BaseRes.drawPng(3719, ChooseBox_sx + i * (Icon_w + box_w_sapce), ChooseBox_sy + 3, 0);
						} else {
							/*画星级*/
							int Star_x = ChooseBox_sx + i * (Icon_w + box_w_sapce);
							int Star_y = ChooseBox_sy + Icon_h - BaseRes.getResHeight(3718, 0) - 3;
							// Stars are centred under the icon: with a 40-pixel icon, 10-pixel
							// stars and rank 3 the offset is (40 - 30) / 2 = 5, and the stars land
							// at 5, 15 and 25. A rank of -1 draws none.
							byte Star_num = chapter_sections_ranklevel[CopyerUniteSelect][Num];
							if (Star_num == -1) {
								Star_num = 0;
							}
							for (int y = 0; y < Star_num; y++) {
								BaseRes.drawPng(3718, Star_x + (Icon_w - Star_num * BaseRes.getResWidth(3718, 0)) / 2, Star_y, 0);
								Star_x += BaseRes.getResWidth(3718, 0);
							}
						}
						// A slot is framed when the command cursor is on it or it holds the chosen
						// section.
						if (cmdIndex == i || ChooseSelect == Num) {
							UtilAPI.drawBox(3, ChooseBox_sx - 3 + i * (Icon_w + box_w_sapce), ChooseBox_sy, Icon_w + 2 * 3, Icon_h + 2 * 3);
						}
					}
					/*关卡介绍*/
					short X = InfoPanel.getPosInfo(copyerInfoPanel)[5];
					InfoPanel.drawScroll(copyerInfoPanel, Box_x + BOX_W, Box_y + SecondUpBox_h + 3, BH - SecondUpBox_h);
					UtilAPI.drawString(
							SentenceExtraction.getSentenceByTitle(1136, "di_关卡详情", null), 
							Box_x, Box_y + SecondUpBox_h + 3 + 5, 
							0, 3372825);
						BasePaint.setColor(6280918);
						// Locked sections show title 2091 instead of their detail text.
						BasePaint.drawStringRect(
								chapter_sections_isopen[CopyerUniteSelect][ChooseSelect] ? FB.getDetail(chapter_sections[CopyerUniteSelect][ChooseSelect]) : SentenceExtraction.getSentenceByTitle(2091, "di_关卡未解", null), 
								Box_x + 5, Box_y + SecondUpBox_h + 3 + 5 - X + FontH,
								Box_x + 5,Box_y + SecondUpBox_h + 3 + 5 + FontH, 
								RightBlockWidth - 15, BH - SecondUpBox_h - 5 - FontH);
				    CommandList.draw("ChooseCrossEnterCMD");
				} else {
					//无在开放副本。
					UtilAPI.drawStokeText(
							SentenceExtraction.getSentenceByTitle(2602, "di_暂未开放", null),
							mainpos[0] + mainpos[2] - RightBlockWidth + 5,
							mainpos[1] + 10 + UtilAPI.getButtonHeight(1),
							8060928, 16711569,
							0);
				}
			}
			
	  /**
	   * Sizes the details panel: it starts below the picker row, and its content height is the
	   * wrapped detail text of ChooseSelect plus one line and 5 pixels for the heading.
	   */
	  static void initChooseInfo() {
					int X = mainpos[0] + mainpos[2] - RightBlockWidth + 5;
					int Y = mainpos[1] + FirstUpBox_h + 10;
					int H = mainpos[1] + mainpos[3] - Y;
					InfoPanel.destroy(copyerInfoPanel);
					short _pos[] = {
						(short) X, (short) (Y + 2 * FirstUpBox_h + 3 + 5), (short) (RightBlockWidth - 15), (short) (H - 2 * FirstUpBox_h)
					};
					InfoPanel.newInfoPanel(copyerInfoPanel, _pos);
						ChooseRect_h = UtilAPI.getStringInRectHeight(FB.getDetail(chapter_sections[CopyerUniteSelect][ChooseSelect]), _pos[2] - 10) + FontH + 5;
				    InfoPanel.setSize(copyerInfoPanel, _pos[2] - 10, ChooseRect_h);
	}
		
		static void runArrowLeft() {}
		 static void runArrowRight() {}
		 static void setChooseFoncerun() {}
		/**
		 * 逻辑函数，处理光标移动和选中的框
		 * 
		 * @param index
		 */
		static void setChooseFonce(int index) {
			/*仅设定选择Box的位置，实际Cmd没有定义*/
			if (index < ShowBoxNum) {
				box_add = 0;
			} else if (index == chapter_sections_isopen[CopyerUniteSelect].length) {
				// An index equal to the section count shows the last full page.
				box_add = (chapter_sections_isopen[CopyerUniteSelect].length - ShowBoxNum);
			} else {
				// Otherwise the page holding index starts one before it, unless that would run
				// past the end. With 4 slots and 10 sections, index 5 gives 5 - 1 - 1 = 3
				// (sections 3 to 6 shown) and index 7 gives 10 - 4 = 6 (sections 6 to 9). Indexes
				// below 4 show the first page.
				int add = (index + ShowBoxNum) >= chapter_sections_isopen[CopyerUniteSelect].length ? (chapter_sections_isopen[CopyerUniteSelect].length - ShowBoxNum) : (index - (index % ShowBoxNum) - 1);
				box_add = add;
			}
		}
			
		static void setCreateCopyerStatus(byte _createCopyerStatus) {
			createCopyerStatus = _createCopyerStatus;
		}

		static byte getCreateCopyerStatus() {
			return createCopyerStatus;
		}
		
		/**
		 * Builds the section detail screen for createCopyerStatus: 0 solo commands (attack, guide,
		 * return), 1 team commands (team, solo, guide, return), 2 the result after a fight. It
		 * also fills CopyerInfoStr and sizes the info panel, so the status must be set before the
		 * call.
		 */
		static void initCreateCopyer() {
			IsShowNewCopyer = false;
			int X = mainpos[0] + 5;
			int Y = mainpos[1] + UtilAPI.getButtonHeight(1);
			int W = mainpos[2] - RightBlockWidth - 10;
			int H = mainpos[3] - UtilAPI.getButtonHeight(1);
			String str = "";
			// The group name and its commands belong to valneRen.game.comUI, separate from the
			// gameHD command classes used by the lists.
			valneRen.game.comUI.CommandList.destroy(ChooseSelCom, true);
			int wc = valneRen.gameHD.UtilAPI.getButtonWidth(17);
			int hc = valneRen.gameHD.UtilAPI.getButtonHeight(17);
			if (createCopyerStatus == 0) {
					String[] chooseSelCmds = {"attaclk", "gonglei", "selectComReturn"};
									/*0 是进攻按钮，1攻略按钮，2返回按钮*/
									valneRen.game.comUI.Command.newCmd(chooseSelCmds[0], 40, 2546, 2546, "", wc);
									valneRen.game.comUI.Command.newCmd(chooseSelCmds[1], 8, 1023, 1023, "", wc);
									valneRen.game.comUI.Command.newCmd(chooseSelCmds[2], 40, 2547, 2547, "", wc);
									if (valneRen.game.comUI.CommandList.newCmdGroup(ChooseSelCom) == 0) {
										valneRen.game.comUI.CommandList.addGroupCmd(ChooseSelCom, chooseSelCmds[0], boxbakpos[0] + 25, boxbakpos[1] + boxbakpos[3] - 15 - hc);
										valneRen.game.comUI.CommandList.addGroupCmd(ChooseSelCom, chooseSelCmds[1], X + (W - UtilAPI.getButtonWidth(8)) / 2, Y + H - 5 - hc);
										valneRen.game.comUI.CommandList.addGroupCmd(ChooseSelCom, chooseSelCmds[2], boxbakpos[0] + boxbakpos[2] - 25 - wc, boxbakpos[1] + boxbakpos[3] - 15 - hc);
									}
			// The guide text of the section fills the info panel; focus starts on the command bar
			// (ChooseSelPanel_Idx 1).
			CopyerInfoStr = FB.getGuide(chapter_sections[CopyerUniteSelect][ChooseSelect]);
			ChooseSelPanel_Idx = 1;
		} else if (createCopyerStatus == 1) {
				String[] chooseSelCmds = {"createGounpAttack", "singled", "gonglei", "selectComReturn"};
				/*0 组队，1单挑，2攻略，3返回*/
				valneRen.game.comUI.Command.newCmd(chooseSelCmds[0], 40, 2743, 2743, "组队", wc);
				valneRen.game.comUI.Command.newCmd(chooseSelCmds[1], 40, 5978, 5978, "单挑", wc);
				valneRen.game.comUI.Command.newCmd(chooseSelCmds[2], 40, 3707, 3707, "攻略", wc);
				valneRen.game.comUI.Command.newCmd(chooseSelCmds[3], 40, 2547, 2547, "", wc);
				if (valneRen.game.comUI.CommandList.newCmdGroup(ChooseSelCom) == 0) {
					int pos0;
					valneRen.game.comUI.CommandList.addGroupCmd(ChooseSelCom, chooseSelCmds[0], boxbakpos[0] + 25, boxbakpos[1] + boxbakpos[3] - 15 - hc);
					// The middle commands are spaced by a third of the width left after four
					// buttons and 10 pixels of margin.
					pos0 = UtilAPI.ComSecondUI_X + 5 + wc + (UtilAPI.ComSecondUI_W - 4 * BW - 10) / 3;
					valneRen.game.comUI.CommandList.addGroupCmd(ChooseSelCom, chooseSelCmds[1], pos0, UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 5 - BH);
					pos0 = UtilAPI.ComSecondUI_X + 5 + 2 * (BW + (UtilAPI.ComSecondUI_W - 4 * BW - 10) / 3);
					valneRen.game.comUI.CommandList.addGroupCmd(ChooseSelCom, chooseSelCmds[2], pos0, UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 5 - BH);
					valneRen.game.comUI.CommandList.addGroupCmd(ChooseSelCom, chooseSelCmds[3], boxbakpos[0] + boxbakpos[2] - 25 - wc, boxbakpos[1] + boxbakpos[3] - 15 - hc);
				}
				CopyerInfoStr = FB.getGuide(chapter_sections[CopyerUniteSelect][ChooseSelect]);
				// Team_SectionIds is set here, so the team list and its requests use the
				// multi-player sections reachable from this one.
				Team_SectionIds = getGroupFB(chapter_sections[CopyerUniteSelect][ChooseSelect]);
				ChooseSelPanel_Idx = 1;
			} else if (createCopyerStatus == 2) {
			String[] chooseSelCmds = {"againChange", "fianlbattlereturn"};
				valneRen.game.comUI.Command.newCmd(chooseSelCmds[0], 40, 3523, 3523, "", wc);
				if (valneRen.game.comUI.CommandList.newCmdGroup(ChooseSelCom) == 0) {
					valneRen.game.comUI.CommandList.addGroupCmd(ChooseSelCom, chooseSelCmds[0], UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - wc, UIHandler.NewBtnY);
				}
				// chapter_status 3 builds the text with the retry line and FB.getLoseTip;
				// chapter_sections may be null on this path, and chapterUniteId then supplies the
				// section.
				if (getCreateCopyerStatus() == 2 && chapter_status == 3) {
					//首领战失败。
					CopyerInfoStr = new StringBuffer().append(effect) /* 胜利效果 */.append(SentenceExtraction.getSentenceByTitle(1137, "di_提示请再接再厉", null))
					.append("\n").append(FB.getLoseTip(chapter_sections==null?chapterUniteId:chapter_sections[CopyerUniteSelect][ChooseSelect])).toString();
					str = CopyerInfoStr;
				} else {
					CopyerInfoStr = effect;/*胜利效果*/
					// str is only measured for the panel height; the result texts themselves are
					// drawn by drawCreateCopyer.
					str = CopyerInfoStr + SentenceExtraction.getSentenceByTitle(1138, "di_己方损耗", null) + SentenceExtraction.getSentenceByTitle(1139, "di_敌方损耗", null) + SentenceExtraction.getSentenceByTitle(1140, "di_耗时", null) + SentenceExtraction.getSentenceByTitle(1141, "di_通关评价", null) + "\n" + (IsFirestClear && chapter_status!=3 ? SentenceExtraction.getSentenceByTitle(1142, "di_首次通关", null) + "：\n" + firstAword : "");
				}
				ChooseSelPanel_Idx = 1;
			}
			if (createCopyerStatus == 2) {
				/*战斗结果信息*/
				InfoPanel.destroy(ChooseSelInfoPanel);
				short[] _pos = {
					(short)(UIHandler.NewSUIMainBakPos[0] + 5), (short) (UIHandler.NewSUIMainBakPos[4] + 10 + 30), (short) (UIHandler.NewSUIMainBakPos[2] - 30), (short) (UIHandler.NewSUIMainBakPos[5] - 15 - 30)
				};
				InfoPanel.newInfoPanel(ChooseSelInfoPanel, _pos);
				// The result panel reserves four text lines for the statistics above the text plus
				// 20 pixels.
				InfoChooseDetail_H = UtilAPI.getStringInRectHeight(str, _pos[2]) + 4 * FontH + 20;
				InfoPanel.setSize(ChooseSelInfoPanel, _pos[2], InfoChooseDetail_H);
				Expedition.initRight(14, -1);
			} else {
				InfoPanel.destroy(ChooseSelInfoPanel);
				short[] _pos = {
					(short)X, (short) (Y + SecondTitleBox_H + 5), (short) (W - 30), (short) (H - SecondTitleBox_H - 10)
				};
				InfoPanel.newInfoPanel(ChooseSelInfoPanel, _pos);
				boolean failedUnChallenge =  createCopyerStatus == 2 && (chapter_status==4 || chapter_status==5);
				// The detail panel reserves five text lines for the headings and target line above
				// the guide text, plus 10 pixels.
				InfoChooseDetail_H = UtilAPI.getStringInRectHeight(failedUnChallenge?str:CopyerInfoStr, _pos[2]) + (failedUnChallenge?3:5) * FontH + 10;
				InfoPanel.setSize(ChooseSelInfoPanel, _pos[2], InfoChooseDetail_H);
				Expedition.initRight(14, -1);
			}
			/*不显示设置副兵*/
			Expedition.isShowSetSoldier = false;
		}

    /**通关动画之后的出入场状态*/
    static byte status_AfterCaton = 0;
    /**
     * Command index selected on the detail bar, read after CommandList.run so an activation acts
     * on the command that fired.
     */
    static int ChooseSelComSel = 0;
    /**最终战状态*/
    static byte FINALBAT_STATUS;
    /**面板进入的副本id*/
    static short chapterUniteId;

    /**
     * Runs the detail screen. Overlays take priority in order: the second confirmation, the
     * soldier setup, and on platforms 3 and 4 the fief switcher. Otherwise it runs the right-hand
     * expedition block, the command bar and info panel scrolling, then acts on the fired command
     * according to createCopyerStatus.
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

        // On platform values 3 and 4 the fief switcher takes the frame while
        // Expedition.IsShowSwitchFief is set.
        if (Expedition.IsShowSwitchFief &&
                (BaseExt.getCurPatForm() == 4 || BaseExt.getCurPatForm() == 3)) {
            Expedition.runRight();
            return -1;
        }
        // The close button leaves through PageMain.invokeReturn without returning a code.
        if (valneRen.gameHD.UtilAPI.runCloseButton() == 0) {
            PageMain.invokeReturn();
        }
        // The result screen has no expedition block; its return control returns 0 to
        // runBattleFinal.
        if (createCopyerStatus == 2) {
            if (UIHandler.runNewSUIReturn() == 0) {
                return 0;
            }
        } else {
            // For statuses 0 and 1 the expedition block on the right runs every frame beside the
            // commands.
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
            int incH = UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 4 - BH - 5 - incY;
            // Key 1 on the first command moves focus into the info panel, but only when its text
            // is taller than the visible area; key 2 on the last command is swallowed.
            if (ChooseSelPanel_Idx == 1 && valneRen.game.comUI.CommandList.getSelectIdx(ChooseSelCom) == 0
                    && BaseInput.isSingleKeyPressed(1)) {
                if (InfoChooseDetail_H > incH - SecondTitleBox_H) {
                    ChooseSelPanel_Idx = 0;
                }
                BaseInput.clearState();
            } else if (ChooseSelPanel_Idx == 1 && valneRen.game.comUI.CommandList.getSelectIdx(ChooseSelCom) == valneRen.game.comUI.CommandList.getCmdNum(ChooseSelCom) - 1
                    && BaseInput.isSingleKeyPressed(2)) {
                BaseInput.clearState();
            }
            // Keys 131072 and 262144 jump the selection to the first and the last command.
            if (BaseInput.isSingleKeyPressed(131072)) {
                UtilAPI.initButtonSelect();
                valneRen.game.comUI.CommandList.setSelectIdx(ChooseSelCom, 0);
                BaseInput.clearState();
            } else if (BaseInput.isSingleKeyPressed(262144)) {
                UtilAPI.initButtonSelect();
                valneRen.game.comUI.CommandList.setSelectIdx(ChooseSelCom, valneRen.game.comUI.CommandList.getCmdNum(ChooseSelCom) - 1);
                BaseInput.clearState();
            }
            // CommandList.run returns the command key with a suffix: "2" fires the command and "1"
            // means the bar took focus. Mode 3 is passed while the bar has focus and 2 otherwise.
            String key = valneRen.game.comUI.CommandList.run(ChooseSelCom, ChooseSelPanel_Idx == 1 ? 3 : 2);
            ChooseSelComSel = valneRen.game.comUI.CommandList.getSelectIdx(ChooseSelCom);
            if (key.endsWith("2")) {
                addr = 2;
            } else if (key.endsWith("1")) {
                ChooseSelPanel_Idx = 1;
                return -1;
            }
            // While the text overflows, the panel keeps focus until it reports state 2 or its
            // position entry 3 reaches entry 7; then focus returns to the bar.
            int state = InfoPanel.run(ChooseSelInfoPanel, 3);
            if (InfoChooseDetail_H > incH - SecondTitleBox_H) {
                if (state == 2) {
                    BaseInput.clearState();
                }
                if (state == 2 || InfoPanel.getPosInfo(ChooseSelInfoPanel)[3] >= InfoPanel.getPosInfo(ChooseSelInfoPanel)[7]) {
                    ChooseSelPanel_Idx = 1;
                }
            }
        }
        if (addr == 2) {
            if (getCreateCopyerStatus() == 0) {

                // A solo attack needs at least one chosen general. The expedition uses fief 0
                // unless Expedition already has a fief, with an army id of section, 4, slot 0 and
                // player -1 and a title of the dungeon word and the section name inside 《》.
                if (ChooseSelComSel == 0) {
                    if (Expedition.GetExpeditonNum() <= 0) {
                        UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(617, "di_提示选中将领", null), 1);
                    } else {
                        GeneralManage.fiefId = Fief.getId(0);
                        STATELESS = 7;
                        // false keeps respFBStatus from sending the start request itself; the team
                        // state is shown instead.
                        setIsMoreCopyer(false);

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
                    // Opens the clear records (STATELESS 9) for the section.
                    STATELESS = 9;
                    initCopyerGonglue();
                } else if (ChooseSelComSel == 2) {
                    return 0;
                }
            } else if (getCreateCopyerStatus() == 1) {
                if (ChooseSelComSel == 0) {
                    // Team command: opens the team list for the sections in Team_SectionIds.
                    STATELESS = 4;
                    initGroupCopyer();
                } else if (ChooseSelComSel == 1) {
                    if (Expedition.GetExpeditonNum() <= 0) {
                        UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(617, "di_提示选中将领", null), 1);
                        return -1;
                    }
                    // Solo run of a team section: the prompt is filled with the first cost entry's
                    // item (falling back to the generic item word) and its count, and
                    // runSingleMain checks the items before anything is sent.
                    STATELESS = 19;
                    String itemName = Item.getName(FB.getUse(chapter_sections[CopyerUniteSelect][ChooseSelect])[0][0]).equals("") ? SentenceExtraction.getSentenceByTitle(2285, "di_道具", null) : Item.getName(FB.getUse(chapter_sections[CopyerUniteSelect][ChooseSelect])[0][0]);
                    String ct = new StringBuffer().append(FB.getUse(chapter_sections[CopyerUniteSelect][ChooseSelect])[0][1]).append("").toString();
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
                    // Continue after a result. Resetting the remembered status makes the next
                    // status change report again. Unless the fight failed (status 3), the last
                    // animation plays when its flag (column 3 of the carton row) is not 1 and no
                    // locale check applies; otherwise chapter data is fetched and respFBS reopens
                    // the list.
                    chapter_tempstatus = -1;
                    if (chapter_status != 3) {
                        boolean isExect = false;
                        int exectIdx = 0;
                        GameManager.loadFBCartonRms();
                        for (int i = 0; i < GameManager.sectionNum; i++) {
                            if (GameManager.sectionId[i][0] == chapterUniteId) {
                                isExect = true;
                                exectIdx = i;
                                break;
                            }
                            isExect = false;
                        }
                        if (!Properties.getMacrosType().equals("003") && (!isExect || GameManager.sectionId[exectIdx][3] != 1)) {
                            if (!LoginNew.isVN() && !Properties.getChannelId().equals("FanTi") && !Properties.getChannelSecondId().equals("GMFive")) {
                                FINALBAT_STATUS = 5;
                                MainMenu.setStartCartonPress(true);
                                status_AfterCaton = 0;
                                //播放通关动画
                                Carton.init(FB.getLastCarton(chapterUniteId));
                                isFBCarton = true;
                                Carton.setCartonReturn(-1);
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

	/**
	 * Two texts for the second confirmation: the first is drawn at the top and the second directly
	 * below it.
	 */
	static String[] newCopyerMsgs;

	/**
	 * Draws the detail screen: the soldier setup when shown, the full result screen for status 2,
	 * otherwise the chapter background, title, target and guide text, the command bar and the
	 * expedition block.
	 */
	static void drawCreateCopyer() {
		if (Expedition.isShowSetSoldier) {
			GeneralManager.isShowBak = true;
			GeneralManager.draw();
			GeneralManager.isShowBak = false;
			return;
		}
		// Status 2 draws its own result layout and returns, so the code after it only draws
		// statuses 0 and 1.
		if (createCopyerStatus == 2) {
			UIHandler.drawNewSecondUI((short) 8913);
			UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,
					UIHandler.NewSUIMainBakPos[4] + 5,
					UIHandler.NewSUIMainBakPos[2] - 10, 30);
			String st_shibai = SentenceExtraction.getSentenceByTitle(100,
					"di_\u5931\u8d25", null);
			String st_shengli = SentenceExtraction.getSentenceByTitle(99,
					"di_\u80dc\u5229", null);
			// Title is the section name followed by title 100 in brackets when chapter_status is 3
			// and title 99 otherwise.
			UtilAPI.drawString(
					FB.getName(chapterUniteId)
							+ "  "
							+ (chapter_status == 3 ? ("("
									+ st_shibai + ")")
									: ("(" + st_shengli + ")")),
					UIHandler.NewSUIMainBakPos[0]
							+ (UIHandler.NewSUIMainBakPos[2] - BasePaint
									.getStringWidth(FB
											.getName(chapterUniteId)
											+ "  "
											+ (chapter_status == 3 ? ("("
													+ st_shibai + ")")
													: ("(" + st_shengli + ")"))))
							/ 2, UIHandler.NewSUIMainBakPos[4] + 5
							+ (30 - BasePaint.getFontHeight())
							/ 2, 0, gFontColor[colorWhite]);
			short[] infopanel_pos = InfoPanel.getPosInfo(ChooseSelInfoPanel);
			int[] temp_clip = BasePaint.getClip();
			int x = infopanel_pos[0], y = infopanel_pos[1], width = infopanel_pos[2], height = infopanel_pos[3];
			boolean show_scroll = InfoPanel.drawScroll(ChooseSelInfoPanel, x
					+ width, y + 5, height - 10);
			// Without a scroll bar the box grows 20 pixels into its space.
			int box_w = show_scroll ? width : width + 20;
			UtilAPI.drawBox(5, x, y, box_w, height);
			int scroll_y = infopanel_pos[5];
			BasePaint.setClip(x, y, box_w, infopanel_pos[3]);

			// Four statistic lines are drawn one text line apart and shifted up by the panel
			// scroll: own loss, enemy loss, time (usetime is in milliseconds, so it is divided by
			// 1000) and the evaluation heading.
			UtilAPI.drawString(
					SentenceExtraction.getSentenceByTitle(1138,
							"di_\u5df1\u65b9\u635f\u8017", null) + selfPaid, x + 5, y
							- scroll_y + 3, 0, 8190976);
			UtilAPI.drawString(
					SentenceExtraction.getSentenceByTitle(1139,
							"di_\u654c\u65b9\u635f\u8017", null) + enemyPaid, x + 5, y
							- scroll_y + FontH + 3, 0, 8190976);
			UtilAPI.drawString(
					SentenceExtraction.getSentenceByTitle(1140,
							"di_\u8017\u65f6", null)
							+ UtilAPI.secondToClockType(usetime / 1000), x + 5,
					y - scroll_y + 2 * FontH + 3, 0, 8190976);
			UtilAPI.drawString(
					SentenceExtraction.getSentenceByTitle(1141,
							"di_\u901a\u5173\u8bc4\u4ef7", null)
							+ (chapter_status == 3 ? ("【"
									+ st_shibai + "】")
									: ":"), x + 5, y - scroll_y + 3 * FontH + 3,
					0, 8190976);
			BasePaint.setColor(13421772);
			// The effect text, plus the first-clear reward on a first clear that was not a
			// failure, starts below the four lines.
			BasePaint.drawStringRect(
					CopyerInfoStr
							+ (IsFirestClear
									&& chapter_status != 3 ? SentenceExtraction
									.getSentenceByTitle(1142,
											"di_\u9996\u6b21\u901a\u5173", null)
									+ "\n" + firstAword : ""), x + 5, y + 4
							* FontH - scroll_y + 4, x + 5, y + 5,
					box_w - 10, height - 10);
			BasePaint.setClip(temp_clip[0], temp_clip[1], temp_clip[2],
					temp_clip[3]);
			if (chapter_status != 3) {
				temp_clip = BasePaint.getClip();
				BasePaint.setClip(x, y, box_w, height);
				// starLevel stars follow the evaluation heading on its line, each placed one star
				// width further right.
				for (int i = 0; i < starLevel; i++) {
					BaseRes
							.drawPng(
									3718,
									x
											+ BasePaint
													.getStringWidth(SentenceExtraction
															.getSentenceByTitle(
																	1141,
																	"di_\u901a\u5173\u8bc4\u4ef7",
																	null)
															+ ": "),
									y
											+ 3
											* (FontH + 1)
											- scroll_y
											+ (FontH - BaseRes
													.getResHeight(3718, 0)) / 2
											+ 2, 0);
					x += BaseRes.getResWidth(3718, 0);
				}
				BasePaint.setClip(temp_clip[0], temp_clip[1], temp_clip[2],
						temp_clip[3]);
			}
			valneRen.game.comUI.CommandList.draw(ChooseSelCom, ChooseSelPanel_Idx == 1, false);
			return;
		}

		// The chapter's name image serves as background when it exists; otherwise background 8913
		// is used.
		if (!BaseRes.isResExist(chapter_nameres[CopyerUniteSelect]))
			valneRen.gameHD.UtilAPI
					.drawCommonBak(boxbakpos[0], boxbakpos[1], boxbakpos[2],
							boxbakpos[3], 8913);
		else
			valneRen.gameHD.UtilAPI.drawCommonBak(boxbakpos[0], boxbakpos[1], boxbakpos[2],
					boxbakpos[3], UtilAPI.getAsynchronousIcon(chapter_nameres[CopyerUniteSelect], 0));

		UIHandler
				.drawSecondComBak(mainpos[0], mainpos[1], mainpos[2]
						- RightBlockWidth - 5, mainpos[3]);

		int button_style = 1;
		int x = mainpos[0] + 5;
		int y = mainpos[1] + UtilAPI.getButtonHeight(button_style);

		// The left block is the detail area; the right block of RightBlockWidth belongs to the
		// expedition drawer.
		int width = mainpos[2] - RightBlockWidth - 15, height = mainpos[3]
				- UtilAPI.getButtonHeight(button_style);

		int[] temp_clip = BasePaint.getClip();
		int resH = BaseRes.getResHeight(10454, 0);
		BasePaint.setClip(mainpos[0], mainpos[1] + 2,
				(RightBlockWidth + 5) / 2, resH);
		BaseRes.drawPng(10454, mainpos[0] + 2, mainpos[1] + 2,
				0);

		BasePaint.setClip(mainpos[0] + (RightBlockWidth + 5) / 2,
				mainpos[1] + 2, (RightBlockWidth + 5) / 2, resH);
		BaseRes.drawPng(10454, mainpos[0]
				+ (RightBlockWidth + 5)
				- BaseRes.getResWidth(10454, 0) - 2,
				mainpos[1] + 2, 2);
		BasePaint.setClip(temp_clip[0], temp_clip[1], temp_clip[2], temp_clip[3]);
		BaseRes.drawPng(10481, mainpos[0]
				+ (RightBlockWidth + 5 - BaseRes.getResWidth(10481, 0))
				/ 2, mainpos[1]
				+ (resH - BaseRes.getResHeight(10481, 0)) / 2 + 2, 0);
		
		UtilAPI.drawBox(5, x, y - 3, width, SecondTitleBox_H);

		String st_shibai = SentenceExtraction.getSentenceByTitle(100,
				"di_\u5931\u8d25", null);
		String st_shengli = SentenceExtraction.getSentenceByTitle(99,
				"di_\u80dc\u5229", null);
		if (createCopyerStatus == 2)
			UtilAPI.drawString(
					FB.getName(chapterUniteId)
							+ "  "
							+ (chapter_status == 3 ? ("("
									+ st_shibai + ")")
									: ("(" + st_shengli + ")")),
					mainpos[0]
							+ (5 + RightBlockWidth)
							/ 2
							- BasePaint.getStringWidth(FB
									.getName(chapterUniteId)
									+ "  "
									+ (chapter_status == 3 ? ("("
											+ st_shibai + ")")
											: ("(" + st_shengli + ")"))) / 2,
					y + (SecondTitleBox_H - FontH) / 2 - 3, 0,
					gFontColor[colorWhite]);
		else
			UtilAPI.drawStokeText(
					FB
							.getName(chapter_sections[CopyerUniteSelect][ChooseSelect]),
					mainpos[0]
							+ (RightBlockWidth + 5)
							/ 2
							- BasePaint
									.getStringWidth(FB
											.getName(chapter_sections[CopyerUniteSelect][ChooseSelect])) / 2,
					y + (SecondTitleBox_H - FontH) / 2 - 3, 8060928,
					16711569, 0);

		// The body box starts below the title bar, and text inside it is placed relative to the
		// panel scroll.
		y += SecondTitleBox_H;
		UtilAPI.drawBox(5, x, y, width, height - SecondTitleBox_H - 5);

		short[] infopanel_pos = InfoPanel.getPosInfo(ChooseSelInfoPanel);
		int box_w = infopanel_pos[2];
		int scroll_y = infopanel_pos[5];
		boolean show_scroll = InfoPanel.drawScroll(ChooseSelInfoPanel,
				infopanel_pos[0] + infopanel_pos[2], infopanel_pos[1] + 5,
				infopanel_pos[3] - 10);
		box_w += show_scroll ? 0 : 20;

		BasePaint.setColor(6280918);
		if (createCopyerStatus == 0 || createCopyerStatus == 1) {
			temp_clip = BasePaint.getClip();
			BasePaint.setClip(x, y, box_w, infopanel_pos[3]);
			// Target heading, the section target, the guide heading and the guide text, each
			// placed by whole text lines from the box top.
			UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1145,
					"di_\u5173\u5361\u76ee\u6807", null), x, y - scroll_y + 3, 0,
					8190976);
			UtilAPI
					.drawString(
							FB
									.getTarget(chapter_sections[CopyerUniteSelect][ChooseSelect]),
							x + 5, y + FontH - scroll_y + 3, 0,
							13421772);
			UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1146,
					"di_\u8fc7\u5173\u6307\u5f15", null), x, y + 2 * FontH + 5
					- scroll_y, 0, 8190976);
			BasePaint.setColor(13421772);
			BasePaint.drawStringRect(CopyerInfoStr, x + 5, y + 3 * FontH + 5
					- scroll_y, x + 5, y + 5, box_w - 10, height - 10);
			BasePaint.setClip(temp_clip[0], temp_clip[1], temp_clip[2],
					temp_clip[3]);
		} else if (createCopyerStatus == 2) {
			temp_clip = BasePaint.getClip();
			BasePaint.setClip(x, y, box_w, infopanel_pos[3]);

			UtilAPI.drawString(
					SentenceExtraction.getSentenceByTitle(1138,
							"di_\u5df1\u65b9\u635f\u8017", null) + selfPaid, x + 5, y
							- scroll_y + 3, 0, 8190976);
			UtilAPI.drawString(
					SentenceExtraction.getSentenceByTitle(1139,
							"di_\u654c\u65b9\u635f\u8017", null) + enemyPaid, x + 5, y
							- scroll_y + FontH + 3, 0, 8190976);
			UtilAPI.drawString(
					SentenceExtraction.getSentenceByTitle(1140,
							"di_\u8017\u65f6", null)
							+ UtilAPI.secondToClockType(usetime / 1000), x + 5,
					y - scroll_y + 2 * FontH + 3, 0, 8190976);
			UtilAPI.drawString(
					SentenceExtraction.getSentenceByTitle(1141,
							"di_\u901a\u5173\u8bc4\u4ef7", null)
							+ (chapter_status == 3 ? ("【"
									+ st_shibai + "】")
									: ":"), x + 5, y - scroll_y + 3 * FontH + 3,
					0, 8190976);
			BasePaint.setColor(13421772);
			BasePaint.drawStringRect(
					CopyerInfoStr
							+ (IsFirestClear
									&& chapter_status != 3 ? SentenceExtraction
									.getSentenceByTitle(1142,
											"di_\u9996\u6b21\u901a\u5173", null)
									+ "\n" + firstAword : ""), x + 5, y + 4
							* FontH - scroll_y + 4, x + 5, y + 5,
					box_w - 10, infopanel_pos[3] - 10);
			BasePaint.setClip(temp_clip[0], temp_clip[1], temp_clip[2],
					temp_clip[3]);
		}
		if (createCopyerStatus == 2 && chapter_status != 3) {
			temp_clip = BasePaint.getClip();
			BasePaint.setClip(x, y, box_w, infopanel_pos[3]);
			for (int i = 0; i < starLevel; i++) {
				BaseRes
						.drawPng(
								3718,
								x
										+ BasePaint
												.getStringWidth(SentenceExtraction
														.getSentenceByTitle(
																1141,
																"di_\u901a\u5173\u8bc4\u4ef7",
																null)
														+ ": "),
								y
										+ 3
										* (FontH + 1)
										- scroll_y
										+ (FontH - BaseRes.getResHeight(3718,
												0)) / 2 + 2, 0);
				x += BaseRes.getResWidth(3718, 0);
			}
			BasePaint.setClip(temp_clip[0], temp_clip[1], temp_clip[2],
					temp_clip[3]);
		}

		// The bar is drawn active when it has focus; the expedition block and the second
		// confirmation are drawn last so they stay on top.
		valneRen.game.comUI.CommandList.draw(ChooseSelCom, ChooseSelPanel_Idx == 1, false);

		Expedition.drawRight();

		if(IsShowNewCopyer)drawNewCopyer();
	}
/**
 * Shows a confirm-or-back prompt over the detail screen with two messages; runCreateCopyer sends
 * every frame to runNewCopyer until it closes.
 */
static void initNewCopyer(String[] msgs){
	IsShowNewCopyer=true;
	newCopyerMsgs=msgs;
	CommandList.destroy("NEWCOPYERCMDMSG",true);
	if(CommandList.newCmdGroup("NEWCOPYERCMDMSG")==0){
		String[] item = {
				"确定",
				"返回" };
		Command.newCmd("NEWCOPYERCMDMSG0", 17,
				2570, 2570);
		Command.newCmd("NEWCOPYERCMDMSG1", 17,
				2547, 2547);
	
		short btn_x = UIHandler.NewSUIMainBakPos[0];
		int btn_y = UIHandler.NewSUIMainBakPos[1]
				+ UIHandler.NewSUIMainBakPos[3] - 15
				- valneRen.gameHD.UtilAPI.getButtonHeight(17);
		short temp_command_box_width = UIHandler.NewSUIMainBakPos[2];

	CommandList.addGroupCmd("NEWCOPYERCMDMSG", "NEWCOPYERCMDMSG0", btn_x,
			btn_y);
	CommandList.addGroupCmd("NEWCOPYERCMDMSG", "NEWCOPYERCMDMSG1", btn_x
			+ temp_command_box_width
			- valneRen.gameHD.UtilAPI.getButtonWidth(17), btn_y);
	
	}
	
}
/**
 * Confirm sends the expedition for the chosen section with type 14 and the solo army id and shows
 * a connecting tip; back closes the prompt and frees its commands.
 */
static int runNewCopyer(){
	int cont_ret = CommandList.run("NEWCOPYERCMDMSG");
	if (cont_ret == 0) {
		Expedition.expedition(
				14,
				Expedition.GetExpeditonIds(),
				GameCopyer.getFBArmyID(
						chapter_sections[CopyerUniteSelect][ChooseSelect],
						4, 0, -1), (byte) 0, (byte) 0,
				(byte) 0, -1);
		UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(621,
				"di_\u8054\u7f51\u51fa\u5f81", null));
	} else if (cont_ret == 1) {
		IsShowNewCopyer=false;
		newCopyerMsgs=null;
		CommandList.destroy("NEWCOPYERCMDMSG",true);
	}
	return -1;
}
/**
 * The second message is placed below the first, whose height is measured at the common panel width
 * minus 20.
 */
static void drawNewCopyer(){
	UIHandler.drawNewSecondUI((short)210);
	BasePaint.setColor(6280918);
	BasePaint.drawStringRect(newCopyerMsgs[0], UIHandler.NewSUIMainBakPos[0]+10, UIHandler.NewSUIMainBakPos[4]+5,
			UIHandler.NewSUIMainBakPos[0]+10, UIHandler.NewSUIMainBakPos[4]+5, UIHandler.NewSUIMainBakPos[2]-20, UIHandler.NewSUIMainBakPos[5]-10);
	int h=UtilAPI.getStringInRectHeight(newCopyerMsgs[0], UtilAPI.ComSecondUI_W-20);
	BasePaint.setColor(3328089);
	BasePaint.drawStringRect(newCopyerMsgs[1],UIHandler.NewSUIMainBakPos[0]+10, UIHandler.NewSUIMainBakPos[4]+5+h,
			UIHandler.NewSUIMainBakPos[0]+10, UIHandler.NewSUIMainBakPos[4]+5+h, UIHandler.NewSUIMainBakPos[2]-20, UIHandler.NewSUIMainBakPos[5]-10-h);
	CommandList.draw("NEWCOPYERCMDMSG");
}
	//************************copyer gonglue******************
	static String CopyerGonglueList = "copyergongluelist";
	
	/**
	 * Opens the clear records of the chosen section. records_cname is cleared, so the records are
	 * always requested again, and runCopyerGonglue builds the list when they arrive.
	 */
	static void initCopyerGonglue() {
		MainCopyerSecondBox_h = 0;
		String[] item = { "copyergonglue_return" };
		BOX_W = UIHandler.NewSUIMainBakPos[2] - 10;
		BOX_H = UIHandler.NewSUIMainBakPos[5] - 10;

		valneRen.game.comUI.CommandList.destroy(CopyerGonglueList, true);

		MainCopyerSecondBox_h = 30;
		valneRen.game.comUI.Command
				.newCmd(item[0],
						40,
						2547,
						2547,
						"",
						BW);

		if (valneRen.game.comUI.CommandList.newCmdGroup(CopyerGonglueList) == 0) {
			valneRen.game.comUI.CommandList
					.addGroupCmd(
							CopyerGonglueList,// 名字
							item[0],
							UIHandler.NewSUIMainBakPos[0]
									+ UIHandler.NewSUIMainBakPos[2] - BW,
							UIHandler.NewBtnY);
		}

		ItemList.destroy(CopyerGonglueList);

		records_cname = null;
		if (records_cname == null) {
			CopyerGonglueReq = true;
			reqFBRecords(chapter_sections[CopyerUniteSelect][ChooseSelect]);
		} else
			initGongLueList();

		CopyerGongLue_Idx = 0;

	}

	/**
	 * Row height is two text lines but at least 50 pixels; one row per record name.
	 */
	static void initGongLueList() {
		int item_height = 2 * FontH;
		if (item_height < 50)
			item_height = 50;

		short[] item_rect = new short[] {
				(short) (UIHandler.NewSUIMainBakPos[0] + 5),
				(short) (UIHandler.NewSUIMainBakPos[4] + MainCopyerSecondBox_h
						+ 5 + 5),
				(short) (UIHandler.NewSUIMainBakPos[2] - 30),
				(short) (UIHandler.NewSUIMainBakPos[5] - 5
						- MainCopyerSecondBox_h - 5 - 5), };

		if (ItemList.newItemList(CopyerGonglueList, item_rect) == 0) {
			for (int i = 0; i < records_cname.length; i++)
				ItemList.addItem(CopyerGonglueList, item_height);
		}

		ItemList.setFocus(CopyerGonglueList, 0);
	}

	//************************copyer gonglue******************

public static byte chapter_status;
/**
 * Clear records of one section from respFBRecords; records_cname, records_ccountry, records_time
 * and records_mailid are parallel arrays indexed by row.
 */
public static String[] records_cname;
/**
 * Result statistics read by respFBResultInfo and drawn on the result screen; usetime is in
 * milliseconds.
 */
static int selfPaid;
static int enemyPaid;
static long usetime;
/**
 * Stars earned on the result screen, drawn only when chapter_status is not 3.
 */
static byte starLevel;

    static int CopyerGongLue_Idx;//焦点: 0为攻略名单, 1为按钮
    static boolean CopyerGonglueReq;//是否为查看攻略发送联网请求
    static int ItemListCopyerGonglue;//攻略界面ItemList序号

    /**
     * Hit rectangles of the arrows that switch the section on the team list.
     */
    static short[] CreateQuaeaBtn_Left;
    static short[] CreateQuaeaBtn_Right;
    static String CreateCopyerList = "createcopyerlist";
    static String CreateCopyerCom = "createcopyercom";
    /**
     * Focus on the team list: 0 the select group, 1 the join buttons and rows, 2 the bottom
     * command bar.
     */
    static int CreateMain_Idx;
    static int CreateSecondBox_h;
    static boolean isCreateQuaeaReq = false;
    public static String[] records_ccountry;
    public static long[] records_time;
    public static long[] records_mailid;

    /**
     * Runs the records list. It builds the rows once records arrive, moves focus between the list
     * (0) and the return button (1), and on confirming a row opens the popup for that row.
     */
    static int runCopyerGonglue()
    {
        if (UIHandler.runNewSUIReturn() == 0)
        {
            return 0;
        }
        if (records_cname != null && CopyerGonglueReq)
        {
            CopyerGonglueReq = false;
            initGongLueList();
        }
        String ilCmd = CopyerGonglueList;
        boolean pressed = false;
        int update = UtilAPI.runButtonSelect();
        // The selected row is saved before input is handled so the popup works on the row that was
        // chosen.
        ItemListCopyerGonglue = ItemList.getSelectIdx(ilCmd);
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
                return -1;
            }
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

            // An empty list sends focus to the button once no request is pending.
            if (ItemList.getItemNum(ilCmd) <= 0 && CopyerGongLue_Idx == 0 && !CopyerGonglueReq)
            {
                CopyerGongLue_Idx = 1;
            }
            else
            {
                // The list returns its item count when focus leaves it, -100 or less when it takes
                // focus, and 10000 or more when a row is confirmed.
                int check = ItemList.runItemList(ilCmd, CopyerGongLue_Idx == 0 ? 3 : 2);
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
        if (update == 2 || pressed)
        {
            // Confirming on the list opens the popup; the return button (index 0) leaves with 0.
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
        // Before the list exists the same rectangle initGongLueList will use is computed, so the
        // empty box is drawn in the same place.
        if (ItemList.getPosInfo(CopyerGonglueList) == null)
        {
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
            // The empty text shows a pending request while CopyerGonglueReq is set and the
            // no-records text otherwise.
            UtilAPI.drawStokeText(
                CopyerGonglueReq
                    ? SentenceExtraction.getSentenceByTitle(
                        53,
                        "di_联网数据请求",
                        null)
                    : SentenceExtraction.getSentenceByTitle(
                        1147,
                        "di_无通关录",
                        null),
                px + 5,
                py + 10,
                0x7EF8C3,
                0,
                0);
        }
        else
        {
            int listWidth =
                width + (ItemList.drawScroll(
                    CopyerGonglueList,
                    px + width, py, height) ? 0 : 20);
            int itemH =
                ItemList.getPosInfo(CopyerGonglueList)[5]
                    / ItemList.getItemNum(CopyerGonglueList) - 3;
            int scrollY = ItemList.getPosInfo(CopyerGonglueList)[4];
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
                    // Each record shows the name with its country in brackets, and below it the
                    // clear time formatted from milliseconds.
                    UtilAPI.drawString(
                        records_cname[i] + "     （" + records_ccountry[i] + ")",
                        px + 5,
                        py + itemPos - scrollY + (itemH - 2 * FontH) / 2,
                        0,
                        selecting ? 0xCCCCCC : UIHandler.SysFontColor[2]);
                    UtilAPI.drawString(
                        SentenceExtraction.getSentenceByTitle(1148, "di_通关时间", null)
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

    /**
     * Popup of three commands for the selected record: replay the fight, view the role, return.
     */
    public static void initGongluePop()
    {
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
        // runStrComPop returns the fired command name with a suffix; the suffix "2" means it was
        // activated.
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
            // The suffix is removed and the name matched by prefix against the three command
            // names.
            String result = temp.substring(0, temp.length() - 1);
            if (result.startsWith(comps[0]))
            {
                //观看战斗录像
                STATELESS = 9;
                // A mail id of -1 means the record has no replay and a tip is shown; otherwise the
                // fight is opened in mode 4 with that id.
                if (records_mailid[ItemListCopyerGonglue] == -1L)
                {
                    UtilAPI.initComTip(
                        SentenceExtraction.getSentenceByTitle(
                            1149,
                            "di_提示录像不在",
                            null));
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
                    // The own role, by plain name or by name with an appended ＜...＞ part, opens
                    // the role page; any other name is looked up on the server, with STATELESS 15
                    // waiting for the result.
                    PageMain.setStatus(PageMain.STATUS_ROLE_NEW);
                    valneRen.gameHD.RoleManager.setInitIdx(0);
                    valneRen.gameHD.RoleManager.init();
                }
                else if (isRoleSelf(records_cname[ItemListCopyerGonglue]))
                {
                    PageMain.setStatus(PageMain.STATUS_ROLE_NEW);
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
                            null));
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

    /**
     * Opens the team list for Team_SectionIds[CreateSelCom_Sel]. The cached teams are dropped and
     * requested again for that section, the arrow and command controls rebuilt, and the row list
     * cleared until respFBGroups calls initDefereHouse.
     */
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
        // Dropping the cache makes each section fetch its teams again when the arrows reach it.
        Team_TeamIds = null;
        isCreateQuaeaReq = true;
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
        // Four commands share the width: the gap is a third of the space left after three wide
        // buttons and one of style 41.
        int gap =
            (UIHandler.NewSUIMainBakPos[2] - GreatBtnWidth * 3 - createSelcopy) / 3;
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

        // Focus starts on the bottom command bar.
        CreateMain_Idx = 2;
    }

  static String CreateSelectCom = "createselectcom";
  static String CreateCopyerJoinCom = "createcopyerjoincom";
  static int CreateSelItemList_Sel;
  static int CreateCopyerCom_Sel;
  static int CreateCopyerList_Sel;
  static boolean fromItemList = false;
  static boolean isRefreshPress = true;
  /**
   * 队伍成员数
   */
  public static byte[][] Team_TeamSize;
  /**
   * 队伍名称
   */
  public static String[][] Team_TeamName;
  /**
   * 队伍身份限制
   */
  public static String[][] Team_TeamRestrict;

  /**
   * 组队副本入口
   *
   * @return -1,副本界面
   */
  static int runGroupCopyer() {
    // Runs the team list. The arrows step through Team_SectionIds, fetching a section's teams when
    // none are cached; keys and three command groups move focus; the join buttons follow the
    // scroll; an activation refreshes, opens the illustration, creates a team, returns, or fetches
    // the chosen team's details.
    if (UIHandler.runNewSUIReturn()==0)
      return 3;
    int key_end = 0;
    int key_act = UtilAPI.runButtonSelect();
    //焦点转向功能中
    if (key_act == 0) {
      // Moving to a section already fetched rebuilds its rows from the cache; otherwise the rows
      // are cleared and a request sent.
      if (BaseInput.isPointerAction(1, CreateQuaeaBtn_Left[0], CreateQuaeaBtn_Left[1], CreateQuaeaBtn_Left[2], CreateQuaeaBtn_Left[3])) {
        if (CreateSelCom_Sel > 0) {
          --CreateSelCom_Sel;
          if (Team_TeamIds == null || Team_TeamIds[CreateSelCom_Sel] == null) {
            ItemList.delAllItem(CreateCopyerList);
            reqFBGroups(Team_SectionIds[CreateSelCom_Sel]);
            isCreateQuaeaReq = true;
          } else
            initDefereHouse(CreateSelCom_Sel * 2);
        }
        BaseInput.clearState();
      } else if (BaseInput.isPointerAction(1, CreateQuaeaBtn_Right[0], CreateQuaeaBtn_Right[1], CreateQuaeaBtn_Right[2], CreateQuaeaBtn_Right[3])) {
        if (CreateSelCom_Sel < Team_SectionIds.length - 1) {
          ++CreateSelCom_Sel;
          if (Team_TeamIds == null || Team_TeamIds[CreateSelCom_Sel] == null) {
            ItemList.delAllItem(CreateCopyerList);
            reqFBGroups(Team_SectionIds[CreateSelCom_Sel]);
            isCreateQuaeaReq = true;
          } else
            initDefereHouse(CreateSelCom_Sel * 2);
        }
        BaseInput.clearState();
      }

      //状态改变注册监听
      if (CreateMain_Idx == 2 && CreateCopyerCom_Sel == 0 && BaseInput.isSingleKeyPressed(1)) {
        // Key 1 on the first command goes to the rows (or the select group when empty); key 1 on
        // the first join button goes to the select group; key 2 on the last join button goes to
        // the bar; key 2 in the select group goes to the rows or the bar.
        if (ItemList.getItemNum(CreateCopyerList) <= 0) {
          CreateMain_Idx = 0;
        } else {
          CreateMain_Idx = 1;
          valneRen.game.comUI.CommandList.setSelectIdx(CreateCopyerJoinCom, valneRen.game.comUI.CommandList.getCmdNum(CreateCopyerJoinCom) - 1);
        }
        BaseInput.clearState();
      } else if (CreateMain_Idx == 1 && CreateCopyerJoin_Sel == 0 && BaseInput.isSingleKeyPressed(1)) {
        CreateMain_Idx = 0;
        BaseInput.clearState();
      } else if (CreateMain_Idx == 1 && CreateCopyerJoin_Sel == ItemList.getItemNum(CreateCopyerList) - 1 && BaseInput.isSingleKeyPressed(2)) {
        CreateMain_Idx = 2;
        BaseInput.clearState();
      } else if (CreateMain_Idx == 0 && BaseInput.isSingleKeyPressed(2)) {
        if (ItemList.getItemNum(CreateCopyerList) <= 0) {
          CreateMain_Idx = 2;
        } else {
          CreateMain_Idx = 1;
        }
        BaseInput.clearState();
      } else if (CreateMain_Idx == 0 && BaseInput.isSingleKeyPressed(1)) {
        BaseInput.clearState();
      } else if (BaseInput.isSingleKeyPressed(131072)) {
        // Keys 131072 and 262144 jump to the first or last command of the bar and count as an
        // activation.
        CreateMain_Idx = 2;
        valneRen.game.comUI.CommandList.setSelectIdx(CreateCopyerCom, 0);
        key_end = 1;
      } else if (BaseInput.isSingleKeyPressed(262144)) {
        CreateMain_Idx = 2;
        valneRen.game.comUI.CommandList.setSelectIdx(CreateCopyerCom, 3);
        key_end = 1;
      }

      // Each of the three groups runs in mode 3 only while it has focus; its selection is read
      // back so the actions below use it.
      String ret = valneRen.game.comUI.CommandList.run(CreateSelectCom, CreateMain_Idx == 0 ? 3 : 2);
      if (ret.endsWith("2")) {
        key_act = 2;
      } else if (ret.endsWith("1")) {
        CreateMain_Idx = 0;
        return -1;
      }

      ret = valneRen.game.comUI.CommandList.run(CreateCopyerCom, CreateMain_Idx == 2 ? 3 : 2);
      CreateCopyerCom_Sel = valneRen.game.comUI.CommandList.getSelectIdx(CreateCopyerCom);
      if (ret.endsWith("2")) {
        key_act = 2;
      } else if (ret.endsWith("1")) {
        CreateMain_Idx = 2;
        return -1;
      }
      CreateCopyerList_Sel = valneRen.game.comUI.CommandList.getSelectIdx(CreateCopyerList);

      ret = valneRen.game.comUI.CommandList.run(CreateCopyerJoinCom, CreateMain_Idx == 1 ? 3 : 2);
      CreateCopyerJoin_Sel = valneRen.game.comUI.CommandList.getSelectIdx(CreateCopyerJoinCom);
      if (ret.endsWith("2")) {
        key_act = 2;
      } else if (ret.endsWith("1")) {
        CreateMain_Idx = 1;
        return -1;
      }

      // Join buttons are re-placed each frame to follow the scroll: a row at content y 60 with
      // scroll 20 puts its button at 60 - 20 + list top + 3.
      if (ItemList.getItemNum(CreateCopyerList) > 0) {
        //重置列表框压缩子按钮的y
        int ret2 = ItemList.runItemList(CreateCopyerList, CreateMain_Idx == 1 ? 3 : 2);
        CreateSelItemList_Sel = ItemList.getSelectIdx(CreateCopyerList);
        int item_h = ItemList.getPosInfo(CreateCopyerList)[5] / ItemList.getItemNum(CreateCopyerList) - 3;
        int scroll_save = ItemList.getPosInfo(CreateCopyerList)[4];
        int second_pos;
        second_pos = UIHandler.NewSUIMainBakPos[4] + 15 + CreateSecondBox_h + BaseRes.getResHeight(3743, 0);
        String[] btnNames = new String[ItemList.getItemNum(CreateCopyerList)];
        for (int i = 0; i < ItemList.getItemNum(CreateCopyerList); ++i) {
          btnNames[i] = "createGroupJoin" + i;
          valneRen.game.comUI.CommandList.getCmdNum(CreateCopyerJoinCom);
          int x = valneRen.game.comUI.CommandList.getGroupCmdPosX(CreateCopyerJoinCom, btnNames[i]);
          int y = ItemList.getItemPos(CreateCopyerList, i) - scroll_save + second_pos + 3;
          valneRen.game.comUI.CommandList.setGroupCmdPos(CreateCopyerJoinCom, btnNames[i], x, y);
        }
        if (ret2 == ItemList.getItemNum(CreateCopyerList) && CreateMain_Idx == 1) {
        } else if (ret2 <= -100) {
          // A touch on a row moves focus to the join buttons on that row and marks that the move
          // came from the list.
          CreateMain_Idx = 1;
          fromItemList = true;
          valneRen.game.comUI.CommandList.setSelectIdx(CreateCopyerJoinCom, ItemList.getSelectIdx(CreateCopyerList));
          BaseInput.clearState();
        } else if (ret2 >= 10000) {
          BaseInput.clearState();
        } else if (ret2 == -1 && !isCreateQuaeaReq) {
          BaseInput.clearState();
        }
      }
    }
    if (isCreateQuaeaReq)
      UtilAPI.showHourGlass();
    if (key_act == 2 || key_end != 0) {
      if (CreateMain_Idx != 0) {
        if (CreateMain_Idx == 1) {
          // After a move from the list, the first activation only clears fromItemList; a later one
          // requests the team details, and the team room opens from respFBTeamDetail.
          if (fromItemList) {
            fromItemList = false;
          } else {
            STATELESS = 4;
            UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1150, "di_联网队伍详情", null));
            reqFBTeamDetail(Team_SectionIds[CreateSelCom_Sel], Team_TeamIds[CreateSelCom_Sel][CreateCopyerJoin_Sel], false);
          }
        } else if (CreateMain_Idx == 2) {
          // Entry 0 refreshes the team list and is throttled to one request per 10 seconds. For
          // example, a press at 100 s sets lastPressRefresh to 100000 ms, and any press before
          // 110 s only shows the "too fast" tip.
          if (CreateCopyerCom_Sel == 0) {
            long current_time = PageMain.getCurTime();
            // This is compared in milliseconds, the same unit the team room panel stores.
            if (current_time - lastPressRefresh >= 10000) {
              isRefreshPress = true;
            }
            if (isRefreshPress) {
              isRefreshPress = false;
              lastPressRefresh = PageMain.getCurTime();
              ItemList.delAllItem(CreateCopyerList);
              reqFBGroups(Team_SectionIds[CreateSelCom_Sel]);
              isCreateQuaeaReq = true;
            } else {
              UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(1844, "di_提示您刷新过快", null), 1);
            }
          } else if (CreateCopyerCom_Sel == 1) {
            // Command 1 fetches illustration 11 behind a connecting tip.
            UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
            UIHandler.reqDrenationInfo((byte) 11);
          } else if (CreateCopyerCom_Sel == 2) {
            // Create first checks the items of the current section; when one is short a tip names
            // it (blank names become the generic item word), otherwise the group-capable section
            // list opens.
            short item = isEnoughItems(Team_SectionIds[CreateSelCom_Sel]);
            if (item >= 0) {
              String itemName = Item.getName(item);
              if (Item.getName(item).equals("")) {
                itemName = SentenceExtraction.getSentenceByTitle(2285, "di_道具", null);
              }
              UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1151, "re_提示道具不足", new String[][]{
                      new String[]{"道具名", itemName}
                    }));
            } else {
              STATELESS = 5;
              initMainCopyer((byte) 1);
            }
          } else if (CreateCopyerCom_Sel == 3) {
            return 0;
          }
        }
      }
    }
    return -1;
  }

  /**
   * 绘制组队副本
   */
  static void drawGroupCopyer() {
    // Draws the team list: the section name between the arrows, the command bar, a header image,
    // and one row per team with name, restriction and member count.
    UIHandler.drawNewSecondUI((short) 311);
    int arrow_w, arrow_h;
    arrow_w = BaseRes.getResWidth(1644, 2);
    arrow_h = BaseRes.getResHeight(1644, 2);
    UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 10 + arrow_w, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - (arrow_w << 1) - 20, CreateSecondBox_h);
    String[] btnNames = new String[Team_SectionIds.length];
    for (int i = 0; i < Team_SectionIds.length; ++i) {
      btnNames[i] = FB.getName(Team_SectionIds[i]);
    }
    // A negative selection left by an earlier screen is clamped before it indexes the names.
    if (CreateSelCom_Sel <= 0)
      CreateSelCom_Sel = 0;
    UtilAPI.drawString(btnNames[CreateSelCom_Sel], UIHandler.NewSUIMainBakPos[0] + (UIHandler.NewSUIMainBakPos[2] - BasePaint.getStringWidth(btnNames[CreateSelCom_Sel])) / 2, UIHandler.NewSUIMainBakPos[4] + 5 + (CreateSecondBox_h - FontH) / 2, 0, 11674146);
    BaseRes.drawPng(1644, CreateQuaeaBtn_Left[0], CreateQuaeaBtn_Left[1], 2);
    BaseRes.drawPng(1644, CreateQuaeaBtn_Right[0], CreateQuaeaBtn_Right[1], 0);

    valneRen.game.comUI.CommandList.draw(CreateCopyerCom, CreateMain_Idx == 2, false);
    BaseRes.drawPng(3743, UIHandler.NewSUIMainBakPos[0] + (UIHandler.NewSUIMainBakPos[2] - BaseRes.getResWidth(3743, 0)) / 2, UIHandler.NewSUIMainBakPos[4] + 5 + CreateSecondBox_h + 5, 0);
    int[] pos = ItemList.getPosInfo(CreateCopyerList);
    int list_w, list_h;
    // Before the list exists its rectangle is computed here as initDefereHouse would build it.
    if (pos == null) {
      pos = new int[]{
              (short) (UIHandler.NewSUIMainBakPos[0] + 5),
              (short) (UIHandler.NewSUIMainBakPos[4] + 15 + CreateSecondBox_h + BaseRes.getResHeight(3743, 0)),
              (short) (UIHandler.NewSUIMainBakPos[2] - 30),
              (short) (UIHandler.NewSUIMainBakPos[5] - 20 - CreateSecondBox_h - BaseRes.getResHeight(3743, 0))
      };
    }
    int list_x, list_y;

    list_x = pos[0];
    list_y = pos[1];
    list_w = pos[2];
    list_h = pos[3];

    // The list box spans the panel width minus 10, independent of the scroll bar.
    UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, list_y, UIHandler.NewSUIMainBakPos[2] - 10, list_h);
    if (ItemList.getItemNum(CreateCopyerList) <= 0) {
      UtilAPI.drawStokeText(isCreateQuaeaReq ? SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null) : SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), list_x + 5, list_y + 5, 8321219, 0, 0);
    } else {
      boolean show_sroll = ItemList.drawScroll(CreateCopyerList, list_x + list_w, list_y + 5, list_h - 10);
      list_w += (show_sroll ? 0 : 20);
      int item_h = pos[5] / ItemList.getItemNum(CreateCopyerList) - 3;
      int scroll_h = pos[4];
      int[] clip = BasePaint.getClip();
      BasePaint.setClip(list_x, list_y, list_w, list_h);
      for (int i = 0; i < ItemList.getItemNum(CreateCopyerList); ++i) {
        int dy = ItemList.getItemPos(CreateCopyerList, i);
        if (dy + item_h - scroll_h <= 0 || dy - scroll_h > list_h)
          continue;
        boolean isSelect = ItemList.getSelectIdx(CreateCopyerList) == i && CreateMain_Idx == 1;
        String str0 = Team_TeamName[CreateSelCom_Sel][i];
        String str1 = Team_TeamRestrict[CreateSelCom_Sel][i].equals("") ? "" : "(" + Team_TeamRestrict[CreateSelCom_Sel][i] + ")";
        String drawStr0 = str0;

        //截断冗余的文字
        if (list_x + 5 + BasePaint.getStringWidth(str0 + str1) > list_x + list_w - 5 - 10 - BasePaint.getStringWidth("(3/3)") - BW - 5) {
          // Names are cut so the text ends before the space kept for the count "(3/3)" and the
          // join button: a name that is too long becomes its first three characters plus "...", so
          // a five-character name shows three characters and "...".
          String name = Team_TeamName[CreateSelCom_Sel][i];
          drawStr0 = (name.length() > 3 ? name.substring(0, 3) : name) + "...";
        }

        int x = list_x + 5;
        int y = list_y + dy - scroll_h + (item_h - FontH) / 2;
        UtilAPI.drawString(drawStr0 + str1, x, y, 0, gFontColor[colorWhite]);
        // Member count over the section's maximum, taken from entry 1 of FB.getJoinNumRange.
        String str2 = "(" + Team_TeamSize[CreateSelCom_Sel][i] + "/" + FB.getJoinNumRange(Team_SectionIds[CreateSelCom_Sel])[1] + ")";
        x = list_x + list_w - 5 - 10 - BasePaint.getStringWidth("(3/3)") - BW - 5;
        y = list_y + dy - scroll_h + (item_h - FontH) / 2;
        UtilAPI.drawString(str2, x, y, 0, gFontColor[colorWhite]);
      }
      valneRen.game.comUI.CommandList.draw(CreateCopyerJoinCom, CreateMain_Idx == 1, false);
      BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
    }

  }

  /**
   * 初始化组队副本房间信息
   */
  static void initDefereHouse(int sel) {
    // Rebuilds the rows and join buttons for the cached teams of section CreateSelCom_Sel; with
    // nothing cached both are empty.
    int list_x, list_y, list_w, list_h, item_h;
    list_x = UIHandler.NewSUIMainBakPos[0] + 5;
    list_y = UIHandler.NewSUIMainBakPos[4] + 15 + CreateSecondBox_h + BaseRes.getResHeight(3743, 0);
    list_w = UIHandler.NewSUIMainBakPos[2] - 30;
    list_h = UIHandler.NewSUIMainBakPos[5] - 20 - CreateSecondBox_h - BaseRes.getResHeight(3743, 0);
    ItemList.destroy(CreateCopyerList);
    // Rows are a style-8 button high plus 6 pixels, enough for a join button inside each.
    item_h = UtilAPI.getButtonHeight(8) + 6;
    short[] pos = new short[]{
            (short) list_x, (short) list_y,
            (short) list_w, (short) list_h
    };
    int number = Team_TeamIds == null || Team_TeamIds[CreateSelCom_Sel] == null ? 0 : Team_TeamIds[CreateSelCom_Sel].length;
    if (ItemList.newItemList(CreateCopyerList, pos) == 0) {
      for (int i = 0; i < number; ++i) {
        ItemList.addItem(CreateCopyerList, item_h);
      }
    }
    valneRen.game.comUI.CommandList.destroy(CreateCopyerJoinCom, true);
    String[] btnNames = new String[Team_TeamIds == null || Team_TeamIds[CreateSelCom_Sel] == null ? 0 : Team_TeamIds[CreateSelCom_Sel].length];
    int btn_with = UtilAPI.getButtonWidth(40);
    UtilAPI.getButtonHeight(8);
    for (int i = 0; i < (Team_TeamIds == null || Team_TeamIds[CreateSelCom_Sel] == null ? 0 : Team_TeamIds[CreateSelCom_Sel].length); ++i) {
      btnNames[i] = "createGroupJoin" + i;
      valneRen.game.comUI.Command.newCmd(btnNames[i], 8, 2545, 2545, "加入", btn_with);
    }

    boolean show_sroll = ItemList.drawScroll(CreateCopyerList, pos[0] + pos[2], pos[1], pos[3]);
    if (valneRen.game.comUI.CommandList.newCmdGroup(CreateCopyerJoinCom) == 0) {
      for (int i = 0; i < number; ++i) {
        if (i == 0) {

          // Join buttons sit at the right edge, 20 pixels further left when a scroll bar is shown,
          // at the row's content y plus 3; runGroupCopyer then shifts them by the scroll each
          // frame.
          valneRen.game.comUI.CommandList.addGroupCmd(CreateCopyerJoinCom, btnNames[i], UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - btn_with - 10 - (show_sroll ? 20 : 0), ItemList.getItemPos(CreateCopyerList, i) + 3);
        } else {
          valneRen.game.comUI.CommandList.addGroupCmd(CreateCopyerJoinCom, btnNames[i], UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - btn_with - 10 - (show_sroll ? 20 : 0), ItemList.getItemPos(CreateCopyerList, i) + 3);
        }
      }
    }
  }


	/**
	 * Screen size cached at class load for the reward box layout.
	 */
	static int SCREEN_W = BaseUtil.getScreenW();
	static int SCREEN_H = BaseUtil.getScreenH();
	static boolean isDrawAlphOpen = true;
	static String CreateGroupSetCom = "creategroupsetcom";
	static int createGroup_Sel = 0;
	static int lineSpace;
	// 0本国，1本团，2师门，3结拜，4普通
	static boolean[] isSetOpen = new boolean[] { false, false, false, false,true };
	/**
	 * Restriction code sent in the army id of a new team: 3, 2, 1 or 0 for the first four options
	 * and 4 for none.
	 */
	static byte SetChoose;
	/**
	 * Which of the three reward boxes were won, used to mark rows on the box result list.
	 */
	static boolean[] BattleWinTreOpen = new boolean[] { false, false, false };
	/**
	 * Reward box phase: 0 picking, 1 waiting for the server, 2 reply arrived, 3 chain animation, 4
	 * boxes opening.
	 */
	static byte isOpenAword = 0;

	/**
	 * Lays out the team option screen: five check boxes on lines of bh / 9 starting two lines
	 * down, an extra blank line after the fifth, then create and return buttons. Command indexes 0
	 * to 4 are the boxes, 5 create and 6 return, as runcreateGroupSet expects.
	 */
	static void initcreateGroupSet() {
		String[] ss = {"selfCountry","selfArmy","selfTeacher","selfBrother","startFlight","createGroupSet","createroupReturn"};
		int x = UIHandler.NewSUIMainBakPos[0] + 5;
		int w = UIHandler.NewSUIMainBakPos[2];
		int h = UIHandler.NewSUIMainBakPos[5];
		int y = UIHandler.NewSUIMainBakPos[4] + 5;
		int bw = w - 10;
		int bh = h - 10;
		valneRen.game.comUI.CommandList.destroy(CreateGroupSetCom, true);
		// With a content height of 270 each line is 30 pixels; the boxes start 60 pixels down and
		// are centred on their line.
		lineSpace = (bh) / 9;
		y += lineSpace * 2;
		short resid = 1656;
		int resthis_w = BaseRes.getResWidth(resid, 0);
		int resthis_h = BaseRes.getResHeight(resid, 0);
		y += (lineSpace - resthis_h) / 2;
		if (valneRen.game.comUI.CommandList.newCmdGroup(CreateGroupSetCom) == 0) {
			for (int i = 0; i < ss.length - 2; i++) {
				valneRen.game.comUI.Command.newCmd(ss[i], resthis_w, resthis_h);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGroupSetCom, ss[i], x + bw
						- resthis_w - 15, y);
				// 普通模式选项后多空一行
				if(i == 4){
					y += lineSpace * 2;
				}else{
					y += lineSpace;
				}
			}
			valneRen.game.comUI.Command.newCmd(ss[5], 40, 3704,
					3704, "", BW);
			valneRen.game.comUI.Command.newCmd(ss[6], 40, 2547,
					2547, "", BW);
			valneRen.game.comUI.CommandList.addGroupCmd(CreateGroupSetCom, ss[5],
					UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
			valneRen.game.comUI.CommandList.addGroupCmd(CreateGroupSetCom, ss[6],
					UIHandler.NewSUIMainBakPos[0]
							+ UIHandler.NewSUIMainBakPos[2]-UtilAPI.getButtonWidth(40),
					UIHandler.NewBtnY);
		}

	}

	/**
	 * Runs the team options: keys jump to create or return, activating a box toggles it, return
	 * leaves with 0, and create saves the options and opens the expedition with the chosen
	 * restriction.
	 */
	static int runcreateGroupSet() {
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}
		int BtnState = UtilAPI.runButtonSelect();
		if (BtnState == 0) {
			if (BaseInput.isSingleKeyPressed(131072)) {
				UtilAPI.initButtonSelect();
				valneRen.game.comUI.CommandList.setSelectIdx(CreateGroupSetCom, 5);
				BaseInput.clearState();
			} else if (BaseInput.isSingleKeyPressed(262144)) {
				UtilAPI.initButtonSelect();
				valneRen.game.comUI.CommandList.setSelectIdx(CreateGroupSetCom, 6);
				BaseInput.clearState();
			}
			String cmdid = valneRen.game.comUI.CommandList.run(CreateGroupSetCom, 3);
			createGroup_Sel = valneRen.game.comUI.CommandList.getSelectIdx(CreateGroupSetCom);
			if (cmdid.endsWith("2")) {
				BtnState = 2;
			} else if (cmdid.endsWith("1")) {
				return -1;
			}

		}
		if(BtnState==2){
			// The first four options exclude each other: turning one on clears the other three, so
			// toggling option 0 while option 2 is on leaves only option 0 on. Option 4 toggles on
			// its own.
			if(createGroup_Sel<5){
				if(createGroup_Sel<4){
					for(int i=0;i<4;i++){
						if(createGroup_Sel!=i){
							isSetOpen[i] = false;
						}
					}
				}
				isSetOpen[createGroup_Sel]=!isSetOpen[createGroup_Sel];
			}
			else if(createGroup_Sel==6){
				return 0;
			}
			else if(createGroup_Sel==5){
				//存储自己选择的创建选项
				Player.saveCopyerCreateGroup(isSetOpen[0], isSetOpen[1], isSetOpen[2], isSetOpen[3]);
				setCreateHouse(true);
				SetChoose=0;
				// The first set option wins: option 0 gives 3, 1 gives 2, 2 gives 1, 3 gives 0,
				// and none gives 4. With only option 1 set, SetChoose is 2.
				for(int i=0;i<4;i++){
					if(isSetOpen[i]){
						if(i==0)
							SetChoose=3;
						else if(i==1){
							SetChoose=2;
						}
						else if(i==2){
							SetChoose=1;
						}
						else if(i==3){
							SetChoose=0;
						}
						break;
					}
					else{
						SetChoose=4;
					}
				}
				GeneralManage.fiefId = Fief.getId(0);
				setIsMoreCopyer(false);
				// The army id packs the group section, the restriction code in the team field, 1
				// or 0 for option 4 in the slot field, and player id -1.
				Expedition.initExped(null, 14,
						getFBArmyID(Team_SectionIds[CopyerGroupSelect],SetChoose, isSetOpen[4] ? 1 : 0,-1L), SentenceExtraction.getSentenceByTitle(947, "di_副本", null)+"\u300a"+FB.getName(Team_SectionIds[CopyerGroupSelect])+"\u300b"); 
				STATELESS = 13;
				return -1;
			}
		}
		
		return -1;
	}

	static void drawcreateGroupSet() {
		UIHandler.drawNewSecondUI((short) 289);
		String[] ss = {"selfCountry","selfArmy","selfTeacher","selfBrother","startFlight","createGroupSet","createroupReturn"};
		String[] s2 = {
				SentenceExtraction.getSentenceByTitle(1153, "di_仅限本国", null),
			    SentenceExtraction.getSentenceByTitle(1154, "di_仅限本团", null),
			    SentenceExtraction.getSentenceByTitle(1155, "di_仅限师门", null),
			    SentenceExtraction.getSentenceByTitle(1156, "di_仅限结拜", null),
				SentenceExtraction.getSentenceByTitle(1157, "di_满员自动", null)};
		int x = UIHandler.NewSUIMainBakPos[0] + 5;
		int w = UIHandler.NewSUIMainBakPos[2];
		int h = UIHandler.NewSUIMainBakPos[5];
		int y = UIHandler.NewSUIMainBakPos[4] + 5;
		int bw = w - 10;
		int bh = h - 10;
		UtilAPI.drawBox(5, x, y, bw, bh);
		// The third argument is true while the cursor is on one of the check boxes.
		valneRen.game.comUI.CommandList.draw(CreateGroupSetCom, true, createGroup_Sel<=4?true:false);
		y += lineSpace * 2;
		int height = BaseRes.getResHeight(1656, 0);
		int yOff = (lineSpace - height) / 2;
		int o_y = (lineSpace - BasePaint.getFontHeight()) / 2;
		short resid = 1656;
		int resw = BaseRes.getResWidth(resid, 0);
		// Same line stepping as initcreateGroupSet, so boxes and labels line up with their
		// commands.
		for (int i = 0; i < ss.length - 2; i++) {
			UtilAPI
					.drawCheckBox(x + bw - resw - 15, y + o_y,
							isSetOpen[i]);
			UtilAPI.drawString(s2[i], x + 5, y + yOff, 0,
					gFontColor[colorWhite]);
			if (createGroup_Sel == i) {
				UtilAPI
						.drawBox(3, x + bw - resw - 15 - 3,
								y + o_y - 3, resw + 6, resw + 6);
			}
			// 普通模式选项后多空一行
			if(i == 4){
				y += lineSpace * 2;
			}else{
				y += lineSpace;
			}
		}

	}

	/**
	 * 从rms中读取创建副本的建组设置
	 */
	static void readCopyerCreateRms(){
		// Loads the options saved by runcreateGroupSet through Player.saveCopyerCreateGroup, so a
		// new team starts with the last choice made.
		Player.loadCopyerCreate();
		isSetOpen[0] = Player.getSelfCountry();
		isSetOpen[1] = Player.getSelfArmy();
		isSetOpen[2] = Player.getSelfTeacher();
		isSetOpen[3] = Player.getSelfBrother();
		//普通模式永远是可选的true
		isSetOpen[4] = true;
	}

	public static byte getFinalBatStatus() {
		return FINALBAT_STATUS;
	}

	/**
	 * 0 shows the result on the detail screen (FINALBAT_STATUS 1); 1 opens the reward box picker
	 * (FINALBAT_STATUS 2).
	 */
	static void initBattleFinal(byte IniFinalBatStatus) {
		if (IniFinalBatStatus == 0) {
			FINALBAT_STATUS = 1;
			setCreateCopyerStatus((byte)2);
			initCreateCopyer();
		} else if (IniFinalBatStatus == 1) {
			initBattleWin();
			FINALBAT_STATUS = 2;
		}
	}

	/**
	 * Runs the result flow by FINALBAT_STATUS: 1 the result screen, 2 picking a box, 3 the box
	 * results, 4 the result screen reached after the boxes, and 5 the last animation and the
	 * prompts after it.
	 */
	static int runBattleFinal() {
		int runCode = -1;
		if (FINALBAT_STATUS == 1) {
			runCode = runCreateCopyer();
			if (runCode == 0) {
				return 0;
			}
			return runCode;
		} else if (FINALBAT_STATUS == 2) {
			runCode = runBattleWin();
			if (runCode != 0) {
				return runCode;
			}
		} else if (FINALBAT_STATUS == 3) {
			runCode = runWinOpen();
			if (runCode != 0) {
				return runCode;
			}
		} else if (FINALBAT_STATUS == 4) {
			runCode = runCreateCopyer();

			if (runCode != 0) {
				return runCode;
			}
			FINALBAT_STATUS = 3;
			initWinOpen();
		} else if (FINALBAT_STATUS == 5) {// 播放动画后的流程
			// Steps of status_AfterCaton: 0 plays the last animation, 2 waits on the data request
			// tip, 1 shows the continue-or-world prompt. When the animation ends, chapter data is
			// requested and step 2 begins.
			if (status_AfterCaton == 0) {
				Carton.run();
				if (Carton.getIsOver()) {
					if(NewHandGuide.checkInGuide()){
						UIHandler.initBakBufImage(true);
						UIHandler.captureBakBufImage();
						Carton.draw();
						UIHandler.endBakBufImage();
						Carton.destory();
					}
					status_AfterCaton = 2;
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1144, "di_联网副本数据", null));
					reqFBS();
					
				}
			} else {
				if (status_AfterCaton == 1) {
					int tipcode = UtilAPI.runComTip();
					// Choice 0 requests chapter data again and goes back to waiting; choice 1
					// opens the world map.
					if (tipcode == 0) {
						status_AfterCaton = 2;
						//初始化副本数据请求
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1144, "di_联网副本数据", null));
						reqFBS();
					//跳转回世界
					}else if(tipcode == 1){
						World.init();
						PageMain.setStatus(PageMain.STATUS_WORLD);
					}
					UtilAPI.isDrawAlph = false;
				}
				else if(status_AfterCaton==2){
					// Once the data tip closes, a big tip offers to continue or go to the world
					// map, and step 1 acts on it.
					int exitCode = UtilAPI.runComTip();
					if(exitCode>=0){
						UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1158, "di_提示世界继续", null), 0);
						status_AfterCaton = 1;
					}
					UtilAPI.isDrawAlph = false;
				}
				 else {

					Carton.run();
					if (Carton.getIsOver()) {
						if(NewHandGuide.checkInGuide()){
							UIHandler.initBakBufImage(true);
							UIHandler.captureBakBufImage();
							Carton.draw();
							UIHandler.endBakBufImage();
							Carton.destory();
						}
						//初始化副本数据请求
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1144, "di_联网副本数据", null));
						reqFBS();
					}
					UtilAPI.isDrawAlph = false;
				}
			}
			// Clearing the tip flag each frame keeps run() from taking the frame for the common
			// tip, since this state runs and draws its tips itself.
			UtilAPI.setIsTip(false);
		}
		return -1;
	}

	static void drawBattleFinal() {
		// Mirrors runBattleFinal; state 5 draws the tip in steps 1 and 2 and the animation
		// otherwise.
		if (FINALBAT_STATUS == 1) {
			drawCreateCopyer();
		} else if (FINALBAT_STATUS == 2) {
			drawBattleWin();
		} else if (FINALBAT_STATUS == 3) {
			drawWinOpen();
		} 
		else if (FINALBAT_STATUS == 4) {
			drawCreateCopyer();
		} 
		else if (FINALBAT_STATUS == 5) {
			if(status_AfterCaton==2){
				UtilAPI.drawComTip();
			}else if(status_AfterCaton==1){
				UtilAPI.drawComTip();
			}
			else{
				Carton.draw();
			}
			
		}
	}
	/**
	 * Skips to the result screen reached after the boxes and frees the three box sprites.
	 */
	public static void setInGuideChooseBoxContinue(){
		setCreateCopyerStatus((byte)2);
		FINALBAT_STATUS = 4;
		initCreateCopyer();
		for(int i=0;i<3;i++){
			BaseRes.clearSprite("baoxiang"+i, false);
		}
	}
	
	/**
	 * Places three reward boxes 70 pixels wide, centred on the screen with 10-pixel gaps, and
	 * starts their idle animation. On a 480-pixel screen x is (480 - 290) / 2 = 95, so the boxes
	 * start at 125, 205 and 285.
	 */
	static void initBattleWin() {
		isOpenAword = 0;
		for (int i = 0; i < 3; i++) {
			BattleWinTreOpen[i] = false;
		}
		int resheight = BaseRes.getResHeight(10218, 0);
		int reswidth = 70;
		// The picker panel is the box image height plus one text line and 30 pixels.
		BattleWinSecond_h = (short) (resheight + FontH + 30);
		int x = (SCREEN_W - (reswidth * 3 + 8 * 10)) / 2;
		int y = (SCREEN_H - BattleWinSecond_h) / 2;
		ButtonTre = new short[3][];
		ButtonTre[0] = new short[4];
		ButtonTre[1] = new short[4];
		ButtonTre[2] = new short[4];

		ButtonTre[0][0] = (short) (x + 3 * 10);
		ButtonTre[0][1] = (short) (y + FontH + 5);
		ButtonTre[0][2] = (short) reswidth;
		ButtonTre[0][3] = (short) resheight;

		ButtonTre[1][0] = (short) (x + 4 * 10 + reswidth);
		ButtonTre[1][1] = (short) (y + FontH + 5);
		ButtonTre[1][2] = (short) reswidth;
		ButtonTre[1][3] = (short) resheight;

		ButtonTre[2][0] = (short) (x + 5 * 10 + 2 * reswidth);
		ButtonTre[2][1] = (short) (y + FontH + 5);
		ButtonTre[2][2] = (short) reswidth;
		ButtonTre[2][3] = (short) resheight;
		BattleWinBtn_Idx = 0;

		for (int i = 0; i < ButtonTre.length; i++) {
			BaseRes.clearSprite("baoxiang" + i, false);
			BaseRes.newSprite("baoxiang" + i, 3702,
					ButtonTre[i][0] + reswidth / 2 - 3, ButtonTre[i][1] + BaseRes.getResHeight(10218, 0) / 2+10);
			BaseRes.playSprite("baoxiang" + i, 1, -1);
		}
		isDrawAlphOpen = true;
	}


  /**组队 是否组队申请 */
  static boolean isteamReq;
;
  static boolean isReqCopyerGroup = false;
  /** 副本创建队伍背景底图 */
  static String CopyerGroupBakImage = "copyergroupbakimage";
  /** 宝箱的坐标和长宽*/
  static short[][] ButtonTre;
  /**选择宝箱的焦点索引*/
  static int BattleWinBtn_Idx;
  /**二级宝箱选择界面的控件高度*/
  static short BattleWinSecond_h;
  /** 记下打开宝箱的开始时间*/
  static long startOpenTime;
  static String  WinOpenTreCom = "winopentrecom";
  static String  WinOpenTreList = "winopentrelist";
  /** 主副界面索引     初始化为1选则主界面， 0为选择副界面*/
  static int WinOpenMainIdx;
  
  /**
   * Team state last passed to initMainCreateGroup; the panel is rebuilt with it when returning
   * from member details or a tip.
   */
  static int CreateGroupStatus;
  
  /** 领取到的宝箱索引          */
  static byte[] gotBoxIdx;
  /** 各宝箱的内容         */
  static String[] boxContent;
  
  /**
   * Runs the box picker through the isOpenAword phases: pick a box and request the result, wait up
   * to 30 seconds, play chain animations when several boxes were won, open the won boxes, then
   * move on to the result screen or the box list.
   */
  static int runBattleWin() {
    
    if(isOpenAword != 0) {
      if(isOpenAword == 1) {
        //等待网络返回，如果超过30秒还没返回则提示开启宝箱失败
        if ( PageMain.getCurTime() - startOpenTime >= 30000L)
        {
          isOpenAword = 0;
          UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1159,"di_提示宝箱失败",null));
          UtilAPI.removeHourGlass();
          initBattleWin();
        }
        UtilAPI.showHourGlass();
      } else if(isOpenAword == 2) {//根据领取到的宝箱个数播放连锁动画
      	// Three or more won boxes get two chains, from box 0 and from box 1; two adjacent boxes
      	// get one chain from the left box of the pair; otherwise the boxes open at once.
      	if(gotBoxIdx.length>2)
      	{
      		int bak_w = 70;
          	int liansuo_y = (ButtonTre[0][1] + BaseRes.getResHeight(10218,0)/2) + 13;//连锁动画的位置
          	BaseRes.newSprite("liansuo0", 3702, ButtonTre[0][0] + bak_w/2 , liansuo_y );
          	BaseRes.playSprite("liansuo0", 2, 2 );
          	
          	
          	BaseRes.newSprite("liansuo1", 3702, ButtonTre[1][0] + bak_w/2 , liansuo_y );
          	BaseRes.playSprite("liansuo1", 2, 2 );
          	
          	
          	isOpenAword = 3;
      	}
      	else if(gotBoxIdx.length==2)
      	{
      		int bak_w = 70;
      		int liansuo_y =(ButtonTre[0][1]+ BaseRes.getResHeight(10218,0)/2)+13;//连锁动画的位置
      		if((gotBoxIdx[0]==0&&gotBoxIdx[1]==1)||(gotBoxIdx[0]==1&&gotBoxIdx[1]==0))
          	  {
          		
          		BaseRes.newSprite("liansuo0", 3702, ButtonTre[0][0] + bak_w/2 , liansuo_y );
          		BaseRes.playSprite("liansuo0", 2, 2 );
          		
          		
          	  }
          	  else if((gotBoxIdx[0]==1&&gotBoxIdx[1]==2)||(gotBoxIdx[0]==2&&gotBoxIdx[1]==1))
          	  {
          		BaseRes.newSprite("liansuo0", 3702, ButtonTre[1][0] + bak_w/2 , liansuo_y );
                	BaseRes.playSprite("liansuo0", 2, 2 );
                	
          		 
          	  }
          	isOpenAword = 3;
      	}
      	else
      	{
      		isOpenAword = 4;
      	      //逐个播放
              for (int i = 0; i < gotBoxIdx.length; i++) {
              	
              	BaseRes.playSprite("baoxiang"+gotBoxIdx[i] ,0, 0 );
              }
      	}    	
      	
      }else if(isOpenAword == 3) {
        //连锁动画结束后播放宝箱打开动画
      	if( BaseRes.isPlaying("liansuo0") != 0)
      	{
      		// The chain phase ends once isPlaying reports a non-zero value for the first chain;
      		// the chains are cleared and the won boxes start opening.
      		BaseRes.clearSprite("liansuo0",false  );
      	
      	if(gotBoxIdx.length>2)
      		BaseRes.clearSprite("liansuo1",false  );
          //逐个播放
          for (int i = 0; i < gotBoxIdx.length; i++) {
            BaseRes.playSprite("baoxiang"+gotBoxIdx[i] ,0, 0 );
          }
          isOpenAword = 4;
      	}
          BaseRes.runSprite("liansuo0");        
          BaseRes.runSprite("liansuo1");
      	
      }else if(isOpenAword == 4) {
          // The opening ends when the first won box reports done or reaches its last frame; every
          // won box is then held on its last frame.
          if( BaseRes.isPlaying("baoxiang"+gotBoxIdx[0]) != 0 ||
              BaseRes.getSpriteFrame("baoxiang"+gotBoxIdx[0]) == 
              BaseRes.getSpriteFrameNum("baoxiang"+gotBoxIdx[0]) - 1) {
                 
              isOpenAword = 0;
              //打开的宝箱停在最后一帧
              for (int i = 0; i < gotBoxIdx.length; i++) {
                BaseRes.playSprite("baoxiang"+gotBoxIdx[i] ,0, 0 );
                BaseRes.showFrame("baoxiang"+gotBoxIdx[i] ,0,
                    BaseRes.getSpriteFrameNum("baoxiang"+gotBoxIdx[i])-1,false);
              }
              PageMain.setStatus(PageMain.STATUS_GAMECOPYER);
              // After a failure (status 3) the result screen follows; for statuses 4 and 5 the won
              // boxes are marked and the box result list opens.
              if(chapter_status==3)
                {
              	    setStatus((byte)4);
                      initBattleFinal((byte)0);
                }
              else if(chapter_status==4||chapter_status==5)
              {
                   //记录已领取的宝箱
                   for (int i = 0; i < gotBoxIdx.length; i++) {
                  	 BattleWinTreOpen[gotBoxIdx[i]] = true;
                   }
                   FINALBAT_STATUS = 3;
                   initWinOpen();
              }
          }
      }
    } else {
      //选择按钮的移动
      boolean isEnter = false;
      // Touch selects a box directly. Keys 4 or 1 move to the previous box and 8 or 2 to the next,
      // wrapping, so from box 0 the previous is box 2. Key 65536 confirms.
      int currentS = UtilAPI.runButtonSelect();
      if(currentS == 0) { 
        //触笔移动
        if(BaseInput.isPointerAction(1, ButtonTre[0][0],ButtonTre[0][1],ButtonTre[0][2],ButtonTre[0][3])){
          UtilAPI.initButtonSelect(ButtonTre[0][0],ButtonTre[0][1],ButtonTre[0][2],ButtonTre[0][3]);
          BattleWinBtn_Idx = 0;
        } else if(BaseInput.isPointerAction(1, ButtonTre[1][0],ButtonTre[1][1],ButtonTre[1][2],ButtonTre[1][3])){
          UtilAPI.initButtonSelect(ButtonTre[1][0],ButtonTre[1][1],ButtonTre[1][2],ButtonTre[1][3]);
          BattleWinBtn_Idx = 1;
        } else if(BaseInput.isPointerAction(1, ButtonTre[2][0],ButtonTre[2][1],ButtonTre[2][2],ButtonTre[2][3])){
          UtilAPI.initButtonSelect(ButtonTre[2][0],ButtonTre[2][1],ButtonTre[2][2],ButtonTre[2][3]);
          BattleWinBtn_Idx = 2;
        }
        
        /* 键盘切换焦点 */
        if(BaseInput.isSingleKeyPressed(4) || BaseInput.isSingleKeyPressed(1)) {
          if(BattleWinBtn_Idx!=0)
          {
          	BattleWinBtn_Idx--;
          }
          else 
          	BattleWinBtn_Idx = 2;
            BaseInput.clearState();
        } else if(BaseInput.isSingleKeyPressed(8) || BaseInput.isSingleKeyPressed(2)) {
          if(BattleWinBtn_Idx!=2)
          	BattleWinBtn_Idx++;
          else 
          	BattleWinBtn_Idx = 0;
            BaseInput.clearState();
        }else if(BaseInput.isSingleKeyPressed(65536)) {
          isEnter = true;
          BaseInput.clearState();
        }
        
      } 

      //选择完成，则置开启宝箱阶段，请求数据
      if(currentS == 2||isEnter) {
        // Confirming sends the chosen box index and starts the 30-second wait; respFBResultInfo
        // moves the phase to 2.
        isOpenAword = 1;
        startOpenTime = PageMain.getCurTime();
        //请求网络
        reqFBResultInfo(BattleWinBtn_Idx);
      }
    }
    
    //进行各按钮动画显示
    for(int i = 0; i < ButtonTre.length; i++) {
      // Box sprites advance every frame whatever the phase.
      BaseRes.runSprite("baoxiang"+i);
    }
   
    return -1;
  } 
  
  static void drawBattleWin() {

    // The dim overlay is drawn only once after initBattleWin, over the screen below.
    if(isDrawAlphOpen) {
      isDrawAlphOpen = false;
      UIHandler.fillAlphaRect(1714690, 80,0,0,BaseUtil.getScreenW(),BaseUtil.getScreenH());
    }
    
    // Panel width is three 70-pixel boxes with 10 pixels on each side of each, plus 20: 3 * 90 +
    // 20 = 290.
    int bak_w = (70 + 10 * 2) * 3 + 10 * 2;   

    int sx = (SCREEN_W - bak_w) / 2,
        sy = (SCREEN_H - BattleWinSecond_h) / 2;
    UtilAPI.drawBox(0, sx, sy, bak_w, BattleWinSecond_h);
    UtilAPI.drawBox(26, sx+10, sy+30, bak_w-20, BattleWinSecond_h-40);
    
  String str = isOpenAword != 0 ?  SentenceExtraction.getSentenceByTitle(1848, "di_提示开启宝箱",null):
	        SentenceExtraction.getSentenceByTitle(1160,"di_选择宝箱",null);
	UtilAPI.drawString(str, sx + (bak_w - BasePaint.getStringWidth(str))/2,sy + 5, 0, gFontColor[colorWhite]);

    
	// The focus frame sits on the box at BattleWinBtn_Idx, 10 pixels lower than its rectangle.
	UtilAPI.drawBox(3, ButtonTre[BattleWinBtn_Idx][0],ButtonTre[BattleWinBtn_Idx][1]+10,ButtonTre[BattleWinBtn_Idx][2],ButtonTre[BattleWinBtn_Idx][3]);
	
	
	if(isOpenAword==3)
	{
    	BaseRes.drawSprite("liansuo0", 0);	
    	BaseRes.drawSprite("liansuo1", 0);	
	}
	
  for(int i = 0; i < 3; i++) {
    BaseRes.drawSprite("baoxiang"+i, 0);
    
  }
	
  }
  
  /**
   * Draws the reward panel header and keeps the three box sprites running on the box result
   * screen.
   */
  static void drawBattleWinOpenDetail() {
	  UIHandler.drawNewSecondUI((short)8914);
	  UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,
	              UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10,
	              BattleWinSecond_h);
	  BaseRes.drawPng(3708, UIHandler.NewSUIMainBakPos[0] + (UIHandler.NewSUIMainBakPos[2] - BaseRes.getResWidth(3708,0))/2,
	          UIHandler.NewSUIMainBakPos[4] + 5, 0);
	              
	          for(int i = 0; i < 3; i++) {
	              BaseRes.runSprite("baoxiang"+i);
	              BaseRes.drawSprite("baoxiang"+i, 0);
	              
	            }
  }

  //宝箱打开结果UI
  static void initWinOpen() 
  {
	  // Builds the box result screen: a continue button, a list of three 36-pixel rows with the
	  // box contents, focus on the chosen box's row, and the box sprites moved into three equal
	  // columns.
	  int Btn_h = BaseRes.getResHeight(10218,0);
	  BattleWinSecond_h = (short)(FontH + Btn_h + 10);
    int x = UIHandler.NewSUIMainBakPos[0] + 5,
        y = UIHandler.NewSUIMainBakPos[4] + 10 + BattleWinSecond_h,
        w = UIHandler.NewSUIMainBakPos[2] - 10,
        h = UIHandler.NewSUIMainBakPos[4] + UIHandler.NewSUIMainBakPos[5] - 5 - y;
    //继续按钮 居中
    valneRen.game.comUI.CommandList.destroy(WinOpenTreCom, true);
    valneRen.game.comUI.Command.newCmd("winopencontinu", 40, 3523, 3523, "", UtilAPI.getButtonWidth(40)  );
	if (valneRen.game.comUI.CommandList.newCmdGroup(WinOpenTreCom) == 0) 
	{
		valneRen.game.comUI.CommandList.addGroupCmd(WinOpenTreCom, "winopencontinu",UIHandler.NewSUIMainBakPos[0]+(UIHandler.NewSUIMainBakPos[2]-UtilAPI.getButtonWidth(40))/2, UIHandler.NewBtnY);
	}													        
    
    ItemList.destroy(WinOpenTreList);
	int Btn_hight =36;
    if(ItemList.newItemList(WinOpenTreList,new short[]{(short)x,(short)y,(short)(w-20),(short)h})==0){
    	for(int i=0;i<3;i++)
    	{
    		 ItemList.addItem(WinOpenTreList,Btn_hight);
    	}
    	
    }    
    
    WinOpenMainIdx = 1;
  
    	ItemList.setFocus(WinOpenTreList, BattleWinBtn_Idx);
    
    //开启宝箱 显示箱子 
    int w_ch = w/3;
    // Each box sits in the middle of a third of the width: with w 390 the columns are 130 wide and
    // the boxes at 65, 195 and 325 from the left edge plus 5.
    y-=40;
    x =UIHandler.NewSUIMainBakPos[0]+5 +w_ch/2;
    int[] frist_box_x = {x,x+w_ch,x+w_ch*2 };
    
    for(int i = 0; i < frist_box_x.length; i++)
    {
        // A box is won when its index appears in gotBoxIdx and then shows its last frame; once the
        // last entry has been checked without a match it keeps idling. With an empty gotBoxIdx no
        // box is changed.
        BaseRes.moveSprite("baoxiang"+i, frist_box_x[i],y);
        
        for(int j= 0;j<gotBoxIdx.length;j++)
        {
        	//是拿到的宝箱
        	if(gotBoxIdx[j]==i){
        		BaseRes.playSprite("baoxiang"+i ,0, 0 );
        		BaseRes.showFrame("baoxiang"+i ,0,
        		      BaseRes.getSpriteFrameNum("baoxiang"+i)-1,false);
        		break;
        	}
        	else if( j==gotBoxIdx.length-1)
        	{    		
        		//未拿到的宝箱
        		BaseRes.playSprite("baoxiang"+i ,1, -1 );
        	}
        	
        }
        
        
      }
   
  }

  /**
   * Runs the box result screen; continue returns to the result screen as FINALBAT_STATUS 4 and
   * frees the box sprites.
   */
  static int runWinOpen() {   
    if(UIHandler.runNewSUIReturn() == 0)
      return 0;

    int res1;
    res1 = UtilAPI.runButtonSelect();
    if(res1 == 0) {
        // Key 1 from the button moves focus into the list; key 2 is swallowed there.
        if(WinOpenMainIdx == 1 && BaseInput.isSingleKeyPressed(2)) {
          BaseInput.clearState();
        } else if(WinOpenMainIdx == 1 && BaseInput.isSingleKeyPressed(1)) {
          WinOpenMainIdx = 0;
          BaseInput.clearState();
        }
        //继续按钮
        String tempBtn = valneRen.game.comUI.CommandList.run(WinOpenTreCom,WinOpenMainIdx == 1 ? 3:2);
        if(tempBtn.endsWith("2"))
        	res1 = 2;
        else if(tempBtn.endsWith("1"))
        {
        	WinOpenMainIdx = 1;
        	  return -1;
        }
        
        //二级宝箱领取列表
        if(ItemList.getItemNum(WinOpenTreList) <=0 && WinOpenMainIdx == 0) {
          // An empty list gives focus to the button.
          WinOpenMainIdx = 1;
        } else {
          int res = ItemList.runItemList(WinOpenTreList,WinOpenMainIdx == 0 ? 3:2);
          if(res == ItemList.getItemNum(WinOpenTreList) && WinOpenMainIdx == 0){
            WinOpenMainIdx = 1;
          } else if(res <= -100) {
            WinOpenMainIdx = 0;
          } else if(res >= 10000) {
            WinOpenMainIdx = 0;
            BaseInput.clearState();
          }
        }
           
        
    }
    //继续：进入闯副本
    if(res1 == 2 && WinOpenMainIdx != 0 ) {
      if(WinOpenMainIdx == 1) {
           GameCopyer.setCreateCopyerStatus((byte)2);
           FINALBAT_STATUS = 4;//切换闯副本状态  
           GameCopyer.initCreateCopyer();
           
           for (int j = 0; j < 3; j++) {         
        	   BaseRes.clearSprite("baoxiang"+j, false);
           }
      }         
    } 
      
    return -1;
  }
  /**
   * Draws the box result list; won rows use a different colour and append the reward mark, and
   * text too wide for the row scrolls through RollField.
   */
  static void drawWinOpen() {
    int x = UIHandler.NewSUIMainBakPos[0] + 5,
        y = UIHandler.NewSUIMainBakPos[4] + BattleWinSecond_h + 10,
             w = UIHandler.NewSUIMainBakPos[2] - 10,
        h = UIHandler.NewSUIMainBakPos[4] + UIHandler.NewSUIMainBakPos[5] - y - 5;

    drawBattleWinOpenDetail();//显示箱子
    valneRen.game.comUI.CommandList.draw(WinOpenTreCom, WinOpenMainIdx == 1, false);
    
      if(ItemList.getItemNum(WinOpenTreList) <=0) {
        UtilAPI.drawBox(5, x, y, w, h);
        UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(53,"di_联网数据请求",null),
            x + 5,y + 5, 0x7ef8c3, 0, 0);
      } else {
        int[] tempPos = ItemList.getPosInfo(WinOpenTreList);
        int itemH = tempPos[5] / ItemList.getItemNum(WinOpenTreList) - 3/*itemSpace*/,
            itemYOff = tempPos[4];
        int[] clipTemp;
        clipTemp = BasePaint.getClip();//剪切
        
        int clx = tempPos[0],
        cly = tempPos[1],
         clw = w,
        clh = tempPos[3];
        BasePaint.setClip(clx,cly,clw,clh);

        for(int i = 0; i < ItemList.getItemNum(WinOpenTreList); i++) {
          int tempY = ItemList.getItemPos(WinOpenTreList,i);
          //优化，剪切
          if(tempY + itemH - itemYOff <= 0 || tempY - itemYOff > clh)
            continue;

           //是否已领取
          boolean isPstol = BattleWinTreOpen[i];
         
          UtilAPI.drawBox(5, clx, cly + tempY - itemYOff, clw, itemH);
          BasePaint.setColor( isPstol ? 0xfa9a :UIHandler.SysFontColor[2]);

          
          String prizeReward = new StringBuffer().append("(").append(SentenceExtraction.getSentenceByTitle(1161,"di_提示奖",null))
          										.append(")").toString(); //奖励 
          // Text that fits is centred, and the reward mark follows the content directly.
          if(BasePaint.getStringWidth(boxContent[i] + prizeReward) < clw -5)
          {
            UtilAPI.drawString(boxContent[i] ,clx + (w - BasePaint.getStringWidth(boxContent[i] + (isPstol?prizeReward:""))) / 2,
                cly + tempY - itemYOff + (itemH - FontH) / 2, 0, isPstol ? 0xfa9a :UIHandler.SysFontColor[2]);
	          if(isPstol)
	        	  UtilAPI.drawString(prizeReward ,clx + (w - BasePaint.getStringWidth(boxContent[i] + prizeReward)) / 2
	        			  + BasePaint.getStringWidth(boxContent[i]),
	        			  cly + tempY - itemYOff + (itemH - FontH) / 2, 0, isPstol ? 0xbfff :UIHandler.SysFontColor[2]);
          }else
          {
        	  RollField.draw("copyeraward"+i,
    			  boxContent[i] + (isPstol?prizeReward:"")
       				,clx + 5, cly + tempY - itemYOff + (itemH - FontH) / 2, clw - 10,
       				BasePaint.getStringWidth(prizeReward+boxContent[i]) > clw - 10, isPstol ? 0xfa9a :UIHandler.SysFontColor[2]);
          }
          
         }
        BasePaint.setClip(clipTemp[0],clipTemp[1],clipTemp[2],clipTemp[3]);//剪切
      }
  }
  
  static void setIsteamReq(boolean isteamReq) {
    GameCopyer.isteamReq = isteamReq;
  }

  static boolean getIsteamReq(){
    return isteamReq;
  }
  
  //进入组建队伍  status    
  static void initMainCreateGroup(int status) {    
    // Prepares the team room: an off-screen image is created unless the buffer image mode is 1,
    // the info panel is built for the team state, and CREATEGROUPSTATUS 1 shows it.
    if(UIHandler.getIsDrawBufImage() != 1){
      BasePaint.clearImage(CopyerGroupBakImage);
      BasePaint.createImage(CopyerGroupBakImage,BaseUtil.getScreenW(), BaseUtil.getScreenH(),false);
    }
    CreateGroupStatus = status;  
    initGroupInfoPanel((byte)CreateGroupStatus);
    
    CREATEGROUPSTATUS = 1;    
    isReqCopyerGroup = true;

  }
  

  

/**
 * 描 述：副本
 */

	static boolean isDrawAlph = false;
	
	// 1 队伍信息, 2 提示框, 3 出征, 4 英雄详细信息, 5 查找结果
	static byte CREATEGROUPSTATUS;

	static String CreateGoupCom = "creategroupcom";
	
	static String CreateGouplist = "creategrouplist";
	
	//存取CreateGroupMain_Idx 选择项，重新返回界面是否要设置该记录
	static int CreateGroupMain_Idx;

	static int selectIdx;

	static int GroupTeamSelect;
	
	static boolean isBackRefreshPress = false;
	
	/**
	 * Runs the team room. It polls the server every 20 seconds, reacts to chapter_status changes
	 * (team dissolved, fight, result), then runs the sub-screen of CREATEGROUPSTATUS: 1 panel, 2
	 * tip, 3 expedition, 4 member details, 5 role lookup.
	 */
	static int runMainCreateGroup()
	{
		// 队伍自动刷新功能
		if (((PageMain.getCurTime() / 1000 - backLastRessRefresh) >= 20)
				&& isBackRefreshPress && chapter_status != 0) {
			// backLastRessRefresh is in seconds: a panel built at 100 s polls once at 120 s, and
			// port 3 keeps the reply from showing the team update tip.
			isBackRefreshPress = false;
			reqFBStatus();
			setCopyerEnterPort((byte) 3);
		}

		// States 9 to 11 keep the room as it is; status 0 after an earlier team state means the
		// team is gone.
		if (chapter_status != 9 && chapter_status != 10 && chapter_status != 11) {
			if (chapter_status == 0) {
				// A previous state of 10 or 11 shows the dissolved tip. Then the chapter data is
				// requested when the status changed, or the chapter list opens otherwise.
				if (chapter_tempstatus != 0 && chapter_tempstatus != -1) {
					if (chapter_tempstatus == 10 || chapter_tempstatus == 11) {
						UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1162, "di_联网队伍解散", null));
					}

					if (runFBStatus()) {
						reqFBS();
					} else {
						GameCopyer.init((byte)0);
						PageMain.setStatus(PageMain.STATUS_GAMECOPYER);
					}
				}
			} else if (chapter_status == 1 || chapter_status == 2) {
				reqFBFightInfo();
			} else if (chapter_status == 3) {
				reqFBResultInfo(0);
				runFBStatus();
			} else if (chapter_status == 4 || chapter_status == 5) {
				UtilAPI.setIsTip(false);
				PageMain.setStatus(PageMain.STATUS_GAMECOPYER);
				GameCopyer.setStatus((byte) 4);
				GameCopyer.initBattleFinal((byte)1);
				runFBStatus();
			}
		}

		if (CREATEGROUPSTATUS == 1) {
			return runGroupInfoPanel();
		} else if (CREATEGROUPSTATUS == 5) {
			// 处理查找结果
			int findResult = FriendManage.getFindResult();
			if (findResult == 0) {
				CREATEGROUPSTATUS = 4;
				initGeneralDetail();
			} else if (findResult == -1) {
				FriendManage.clearFindResult();
			} else if (findResult == 1 && FriendManage.runKing() == 0) {
				CREATEGROUPSTATUS = 4;
				initGeneralDetail();
			}
		} else if (CREATEGROUPSTATUS == 4) {

			// 运行英雄详细信息界面
			int runGeneralDetail = runGeneralDetail();
			if (runGeneralDetail != 0) {
				return runGeneralDetail;
			}
			CREATEGROUPSTATUS = 1;
			initGroupInfoPanel((byte)CreateGroupStatus);
			isDrawAlph = true;

		} else if (CREATEGROUPSTATUS == 3) {
			// An ended expedition (0 or -100) returns to the team list screen.
			int runExped = Expedition.runExped();
			if (runExped == 0 || runExped == -100) {
				STATUS = 0;
				STATELESS = 4;
				initGroupCopyer();
			}
			else if (runExped == -100) {
				return 0;
			}
		} else if (CREATEGROUPSTATUS == 2) {
			// Tip choices act on the command that opened the tip, found by its index from the end
			// of the bar: second-last is quit in state 4 and disband otherwise, last is return in
			// state 3.
			int runComTip = UtilAPI.runComTip();
			if (runComTip == 0) {
				if (GrounpStatus == 4
						&& selectIdx == valneRen.game.comUI.CommandList.getCmdNum(CreateGoupCom) - 2) {
					// 退出队伍
					CREATEGROUPSTATUS = 1;
					reqFBExitTeam((short)GroupSectionId, GroupTeamId);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1163, "di_联网退出队伍", null));

				} else if (GrounpStatus == 3
						&& selectIdx == valneRen.game.comUI.CommandList.getCmdNum(CreateGoupCom) - 1) {

					World.init();
					PageMain.setStatus(PageMain.STATUS_WORLD);
				} else if (GrounpStatus != 3
						&& selectIdx == valneRen.game.comUI.CommandList.getCmdNum(CreateGoupCom) - 2) {
					// 解散
					CREATEGROUPSTATUS = 1;
					reqFBExitTeam((short)GroupSectionId, GroupTeamId);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1164, "di_联网解散队伍", null));
					
				}

				// The team room image is freed after a confirmed choice unless the buffer image
				// mode is 1.
				if (UIHandler.getIsDrawBufImage() != 1) {
					BasePaint.clearImage(CopyerGroupBakImage);
				}
				
			} else if (runComTip == 1) {
				CREATEGROUPSTATUS = 1;
				initGroupInfoPanel((byte)CreateGroupStatus);
				isDrawAlph = true;
			}

		}

		return -1;
	}

	static void drawMainCreateGroup() {

		if (CREATEGROUPSTATUS == 1) {
			drawGroupInfoPanel();
		} else if (CREATEGROUPSTATUS == 2) {
			UtilAPI.drawComTip();
		} else if (CREATEGROUPSTATUS == 3) {
			Expedition.drawExped();
		} else if (CREATEGROUPSTATUS == 4) {
			drawGeneralDetail();
		} else if (CREATEGROUPSTATUS == 5) {
			FriendManage.drawKing();
		}
	}
	
	/**
	 * Builds the team room commands and member list in the common panel layout for GrounpStatus 0
	 * to 4 and starts the 20-second poll. initGroupInfoPanel builds a command group under the same
	 * name, so whichever runs last defines the bar.
	 */
	static void initCreateGroup(byte status)
	{
		GrounpStatus = status;

		CreateGroupBox_h = 30;

		String[] btnIcon = new String[] { "creategroup_exp", "creategroup_jiesan",
				"creategroup_refresh", "creategroup_open", "creategroup_return",
				"creategroup_quit" };
		int[] btnCommandCode = new int[] { 2628, 2586, 2574, 2566, 2547, 2546 };

		BOX_W = UtilAPI.ComSecondUI_W - 15;
		BOX_H = UtilAPI.ComSecondUI_CONTENT_H - 15 - BH;

		valneRen.game.comUI.CommandList.destroy(CreateGoupCom, true);

		if (GrounpStatus == 0) {
			valneRen.game.comUI.Command.newCmd(btnIcon[2], 1, btnCommandCode[2], btnCommandCode[2], "刷新", BW);
			valneRen.game.comUI.Command.newCmd(btnIcon[1], 1, btnCommandCode[1], btnCommandCode[1], "解散", BW);
			valneRen.game.comUI.Command.newCmd(btnIcon[4], 1, btnCommandCode[4], btnCommandCode[4], "返回", BW);

			if (valneRen.game.comUI.CommandList.newCmdGroup(CreateGoupCom) == 0) {
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, btnIcon[2], UtilAPI.ComSecondUI_X + 5,
						UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 3 - BH);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, btnIcon[1],
						UtilAPI.ComSecondUI_X + (UtilAPI.ComSecondUI_W - BW) / 2,
						UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 3 - BH);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, btnIcon[4], UtilAPI.ComSecondUI_X
						+ UtilAPI.ComSecondUI_W - 5 - BW, UtilAPI.ComSecondUI_Y 
						+ UtilAPI.ComSecondUI_H - 3 - BH);
			}
		} else if (GrounpStatus == 1
				|| GrounpStatus == 2) {
			valneRen.game.comUI.Command.newCmd(btnIcon[3], 1, btnCommandCode[3], btnCommandCode[3], "开启", BW);
			valneRen.game.comUI.Command.newCmd(btnIcon[2], 1, btnCommandCode[2], btnCommandCode[2], "刷新", BW);
			valneRen.game.comUI.Command.newCmd(btnIcon[1], 1, btnCommandCode[1], btnCommandCode[1], "解散", BW);
			valneRen.game.comUI.Command.newCmd(btnIcon[4], 1, btnCommandCode[4], btnCommandCode[4], "返回", BW);

			if (valneRen.game.comUI.CommandList.newCmdGroup(CreateGoupCom) == 0) {
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, btnIcon[3], UtilAPI.ComSecondUI_X + 5,
						UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 3 - BH);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, btnIcon[2],
						UtilAPI.ComSecondUI_X + 5 + BW + (UtilAPI.ComSecondUI_W - 10 - 4 * BW) / 3,
						UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 3 - BH);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, btnIcon[1],
						UtilAPI.ComSecondUI_X + 5 + 2 * (BW + (UtilAPI.ComSecondUI_W - 10 - 4 * BW) / 3),
						UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 3 - BH);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, btnIcon[4], UtilAPI.ComSecondUI_X
						+ UtilAPI.ComSecondUI_W - 5 - BW, UtilAPI.ComSecondUI_Y 
						+ UtilAPI.ComSecondUI_H - 3 - BH);
			}
		} else if (GrounpStatus == 3) {
			valneRen.game.comUI.Command.newCmd(btnIcon[0], 1, btnCommandCode[0], btnCommandCode[0], "出征", BW);
			valneRen.game.comUI.Command.newCmd(btnIcon[2], 1, btnCommandCode[2], btnCommandCode[2], "刷新", BW);
			valneRen.game.comUI.Command.newCmd(btnIcon[5], 1, 3712, 3712, "退出", BW);
			valneRen.game.comUI.Command.newCmd(btnIcon[4], 1, btnCommandCode[4], btnCommandCode[4], "返回", BW);
			if (valneRen.game.comUI.CommandList.newCmdGroup(CreateGoupCom) == 0) {
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, btnIcon[0], UtilAPI.ComSecondUI_X + 5,
						UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 3 - BH);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, btnIcon[2],
						UtilAPI.ComSecondUI_X + 5 + BW + (UtilAPI.ComSecondUI_W - 10 - 4 * BW) / 3,
						UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 3 - BH);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, btnIcon[5],
						UtilAPI.ComSecondUI_X + 5 + 2 * (BW + (UtilAPI.ComSecondUI_W - 10 - 4 * BW) / 3),
						UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 3 - BH);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, btnIcon[4], UtilAPI.ComSecondUI_X
						+ UtilAPI.ComSecondUI_W - 5 - BW, UtilAPI.ComSecondUI_Y 
						+ UtilAPI.ComSecondUI_H
						- 3 - BH);
			}
		} else if (GrounpStatus == 4) {
			valneRen.game.comUI.Command.newCmd(btnIcon[2], 1, btnCommandCode[2], btnCommandCode[2], "刷新", BW);
			valneRen.game.comUI.Command.newCmd(btnIcon[5], 1, 3712, 3712, "退出", BW);
			valneRen.game.comUI.Command.newCmd(btnIcon[4], 1, btnCommandCode[4], btnCommandCode[4], "返回", BW);

			if (valneRen.game.comUI.CommandList.newCmdGroup(CreateGoupCom) == 0) {
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, btnIcon[2], UtilAPI.ComSecondUI_X + 5,
						UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 3 - BH);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, btnIcon[5],
						UtilAPI.ComSecondUI_X + 5 + (UtilAPI.ComSecondUI_W - BW) / 2, UtilAPI.ComSecondUI_Y 
						+ UtilAPI.ComSecondUI_H
								- 3 - BH);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, btnIcon[4], UtilAPI.ComSecondUI_X
						+ UtilAPI.ComSecondUI_W - 5 - BW, UtilAPI.ComSecondUI_Y 
						+ UtilAPI.ComSecondUI_H
						- 3 - BH);
			}
		}

		// 队伍列表
		ItemList.destroy(CreateGouplist);
		// Member rows are four text lines high, or 90 pixels when that is below 80: FontH 16 gives
		// 64, raised to 90; FontH 24 gives 96.
		int GPteamH = 4*FontH;
		if(GPteamH<80)
		{
			GPteamH = 90;
		}
		int length = 0;
		if (team_c_name != null) {
			length = team_c_name.length;
		}
		// In state 0 the list also takes the height of the status bar below it.
		short[] rect = {(short)(UtilAPI.ComSecondUI_X + 5), (short)(UtilAPI.ComSecondUI_CONTENT_Y + CreateGroupBox_h
					+ 5 + 5),
				(short)(BOX_W - 5),
				(short)(GrounpStatus == 0 ? BOX_H
						- CreateGroupBox_h - 5 - 5 :
				BOX_H - 2 * CreateGroupBox_h - 5 - 5 - 3) };
		if (ItemList.newItemList(CreateGouplist, rect) == 0) {
			for (int i = 0; i < length; i++) {
			ItemList.addItem(CreateGouplist,GPteamH);
			}
		}

		long currentTime = PageMain.getCurTime() / 1000;
		backLastRessRefresh = currentTime;
		isBackRefreshPress = true;

		// Selection is restored to the bar command or the member row chosen before the rebuild.
		if (CreateGroupMain_Idx == 1) {
			valneRen.game.comUI.CommandList.setSelectIdx(CreateGoupCom, selectIdx);
		}
		else if (CreateGroupMain_Idx == 0) {
			ItemList.setFocus(CreateGouplist, GroupTeamSelect);
		}
	}

	
	
	/**
	 * Focus saved before moving to the command bar, restored by key 1 on the first command.
	 */
	static int TempMainIdx;
	public static String GroupSectionRestrict;
	public static int GroupTeamSize,GroupGeneralLength[];
	
	
	/**
	 * Runs the list-style team room: 20-second poll, focus between the list (0) and the bar (1); a
	 * member row opens details and bar commands act by their names.
	 */
	static int runCreateGroup(){
    	if (PageMain.getCurTime()/1000-backLastRessRefresh>=20 && isBackRefreshPress && chapter_status!=0) {
    		isBackRefreshPress = false;
    		reqFBStatus();
		}
    	
		int Ret=-1;
		boolean runFlag = false;  
    	int buttonSel = UtilAPI.runButtonSelect();

    	
		GroupTeamSelect =ItemList.getSelectIdx(CreateGouplist);
		selectIdx=valneRen.game.comUI.CommandList.getSelectIdx(CreateGoupCom);

		if (buttonSel == 0) {

			if(CreateGroupMain_Idx==1
			&&	valneRen.game.comUI.CommandList.getSelectIdx(CreateGoupCom)==0
			&&  BaseInput.isSingleKeyPressed(1))
			{
				CreateGroupMain_Idx=0;
				BaseInput.clearState();
			}

            if(BaseInput.isSingleKeyPressed(262144))
            {

            	CreateGroupMain_Idx=1;
				UtilAPI.initButtonSelect();
            	valneRen.game.comUI.CommandList.setSelectIdx(CreateGoupCom, valneRen.game.comUI.CommandList.getCmdNum(CreateGoupCom)-1);

				BaseInput.clearState();
            	return Ret;
            }
            if(BaseInput.isSingleKeyPressed(131072))
            {
            	CreateGroupMain_Idx=1;
				UtilAPI.initButtonSelect();
            	valneRen.game.comUI.CommandList.setSelectIdx(CreateGoupCom, 0);
				BaseInput.clearState();
            	return Ret;
            }
            
            String index = valneRen.game.comUI.CommandList.run(CreateGoupCom, (CreateGroupMain_Idx == 1)?3:2);
            if(index.endsWith("2")){
            	runFlag = true;
            	BaseInput.clearState();
            }else if(index.endsWith("1")){
				CreateGroupMain_Idx=1;
				return Ret;
			}
            
            if(ItemList.getItemNum(CreateGouplist)<=0 && CreateGroupMain_Idx==0){
            	CreateGroupMain_Idx=1;
            }else{
            	int iteCMD = ItemList.runItemList(CreateGouplist, (CreateGroupMain_Idx == 0)?3:2);
    			if (iteCMD == ItemList.getItemNum(CreateGouplist) && CreateGroupMain_Idx==0) {
    				CreateGroupMain_Idx=1;
					BaseInput.clearState();
				}
    			else if (iteCMD <= -100 ) 
    			{
    				CreateGroupMain_Idx=0;
				}
    			else if (iteCMD >= 10000 ) 
    			{
    				CreateGroupMain_Idx=0;
    				runFlag = true;
    				BaseInput.clearState();
				}

            	
            }
    	}
		
		if (team_c_name == null) {
			UtilAPI.showHourGlass();		
		}

		if (buttonSel == 2 || runFlag) {
			switch (CreateGroupMain_Idx) {
			case 0:
				GeneralDetail_Sel=GroupTeamSelect;
				CREATEGROUPSTATUS=4;
				initGeneralDetail();
				break;

			case 1:
				String cmdStr[] = {"creategroup_exp","creategroup_jiesan","creategroup_refresh","creategroup_open","creategroup_return","creategroup_quit"};
				if (valneRen.game.comUI.CommandList.getCmdName(CreateGoupCom, selectIdx).equals(cmdStr[4])) {
					// Return leaves with 0 unless the player is a member (state 3); then a tip
					// about not having sent troops is shown.
					if (GrounpStatus != 3) {
						return 0;
					}
					if (GrounpStatus == 4) {
						World.init();
    					PageMain.setStatus(PageMain.STATUS_WORLD);
					}else{
						isDrawAlph = true;
						CREATEGROUPSTATUS=2;

						UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1167, "di_提示未派参加", null), 0);
					}
					
				}else if (valneRen.game.comUI.CommandList.getCmdName(CreateGoupCom, selectIdx).equals(cmdStr[2])) {
					// Refresh is limited to one per second: a press 600 ms after the last one
					// shows the too-fast tip.
					if (PageMain.getCurTime()-lastPressRefresh>=1000) {
						isRefreshPress = true;
					}
					if (!isRefreshPress) {
						UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1844, "di_提示您刷新过快", null));
					}else{
						isRefreshPress = false;
						lastPressRefresh = PageMain.getCurTime();
						
						team_c_name = null;
						ItemList.delAllItem(CreateGouplist);
						reqFBStatus();
					}
				}else if (valneRen.game.comUI.CommandList.getCmdName(CreateGoupCom, selectIdx).equals(cmdStr[0])) {
					
					GeneralManage.fiefId = Fief.getId(0);
					CREATEGROUPSTATUS = 3;
					setIsMoreCopyer(false);
					
					Expedition.initExped(null, 14,
							GameCopyer.getFBArmyID((short)GroupSectionId, 0, 0, GroupTeamId),
							SentenceExtraction.getSentenceByTitle(947, "di_副本", null)
							+ "《"+ FB.getName((short)GameCopyer.GroupSectionId)+ "》");
					
					
				}else if (valneRen.game.comUI.CommandList.getCmdName(CreateGoupCom, selectIdx).equals(cmdStr[1])) {
					
					//解散队伍
					isDrawAlph = true;
					CREATEGROUPSTATUS=2;

					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1168, "di_提示解散队伍", null), 0);
				}else if (valneRen.game.comUI.CommandList.getCmdName(CreateGoupCom, selectIdx).equals(cmdStr[3])) {
					
					//联网开启

					GameCopyer.reqFBStart((short)GameCopyer.GroupSectionId,GameCopyer.GroupTeamId, false);

					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1169, "di_联网开启副本", null));
					
				}else if (valneRen.game.comUI.CommandList.getCmdName(CreateGoupCom, selectIdx).equals(cmdStr[5])) {
					//退出队伍
					
					isDrawAlph = true;
					CREATEGROUPSTATUS=2;

					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1170, "di_提示退出队伍", null), 0);
				}
				
				break;
					
			}
		}
		
		return Ret;
    }
    
	static void drawCreateGroup() { 
		boolean isSel = false;

		//国,军,师,义
		int dis = 0;

		// Short restriction labels and their long forms share indexes; dis is the index of
		// GroupSectionRestrict among the short ones, 0 when none matches.
		String FbSection[] = new String[] { SentenceExtraction.getSentenceByTitle(1589, "di_国", null),
										SentenceExtraction.getSentenceByTitle(1171, "di_军", null),
										SentenceExtraction.getSentenceByTitle(1172, "di_师", null),
										SentenceExtraction.getSentenceByTitle(1173, "di_义", null), "" };
		
		String RestrictSection[] = new String[] { SentenceExtraction.getSentenceByTitle(2093, "di_国家", null),
												SentenceExtraction.getSentenceByTitle(146, "di_军团", null),
												SentenceExtraction.getSentenceByTitle(2161, "di_师门", null),
												SentenceExtraction.getSentenceByTitle(149, "di_结拜", null), "" };
		
		for (int k = 0; k < FbSection.length; k++) {
			if (FbSection[k].equals(GroupSectionRestrict)) {
				dis = k;
				break;
			}
		}

		if (Copyer_status != 2){
			UIHandler.drawComSecondUI((short) 312);
		}else{
			UIHandler.drawComSecondUI(SentenceExtraction.getSentenceByTitle(1174, "di_标题队友详情", null));
		}

        valneRen.game.comUI.CommandList.draw(CreateGoupCom, CreateGroupMain_Idx == 1, isSel);
        
        //画队伍
        int x = ItemList.getPosInfo(CreateGouplist)[0];
        int y = ItemList.getPosInfo(CreateGouplist)[1];
        int w = ItemList.getPosInfo(CreateGouplist)[2];
        int h = ItemList.getPosInfo(CreateGouplist)[3];
		//队伍信息
		UtilAPI.drawBox(5, x, y-CreateGroupBox_h-3, w+10, CreateGroupBox_h);
		// Header text: section name, restriction in brackets, members plus one over the maximum.
		UtilAPI.drawString(FB.getName((short)GroupSectionId) + "   " +(GroupSectionRestrict.equals("")?"":"("+GroupSectionRestrict+")")+"   "+ (GroupTeamSize + 1) + "/" + FB.getJoinNumRange((short)GroupSectionId)[1],
				x + (w+10 - BasePaint.getStringWidth(FB.getName((short)GroupSectionId) + "   " +(GroupSectionRestrict.equals("")?"":"("+GroupSectionRestrict+")")+"   "+ (GroupTeamSize) + "/" + FB.getJoinNumRange((short)GroupSectionId)[1] )) / 2,
				y-CreateGroupBox_h-3+(CreateGroupBox_h- FontH)/2, 0,8321219);
		//队伍状态
		if (GrounpStatus != 0) {
			// Status labels by GrounpStatus 1 to 4; state 0 draws no status bar.
			String Grounpstatus[] = new String[]{"",SentenceExtraction.getSentenceByTitle(1175, "di_等待队友", null),SentenceExtraction.getSentenceByTitle(1176, "di_开启副本", null),SentenceExtraction.getSentenceByTitle(1177, "di_加入队伍", null),SentenceExtraction.getSentenceByTitle(1178, "di_等待队长", null)};
			UtilAPI.drawBox(5, x, y+h+3, w+10, CreateGroupBox_h);
			UtilAPI.drawString(Grounpstatus[GrounpStatus], x + (w+10 - BasePaint.getStringWidth(Grounpstatus[GrounpStatus])) / 2,
					y+h+3 + (CreateGroupBox_h - BH) / 2, 0,13421772);
		}
        //队员数
        if (ItemList.getItemNum(CreateGouplist) <= 0) {
            UtilAPI.drawBox(5, x, y, w+5, h);
            UtilAPI.drawString(team_c_name != null?
            		GrounpStatus == 0?
            				new StringBuffer().append(SentenceExtraction.getSentenceByTitle(1175, "di_等待队友", null)).append(RestrictSection[dis].equals("")?"":"("+RestrictSection[dis]+")").toString() 
            				:SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null)
            				:SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null),
      				  x + 5, y + 10, 0, 13421772);	
        }else{
            int keyWidth = BaseUtil.getScreenW() - (UtilAPI.ComSecondUI_X * 2)- 10 * 2;
            UIHandler.drawDownLine();
            ItemList.drawScroll(CreateGouplist, x+w, y, h);
            
            int ih = ItemList.getPosInfo(CreateGouplist)[5]/ItemList.getItemNum(CreateGouplist)-3;
            int offsetY = ItemList.getPosInfo(CreateGouplist)[4];

            int[] iClip = BasePaint.getClip();
            BasePaint.setClip(x, y-3, w+5, h);
            	for (int j = 0; j < ItemList.getItemNum(CreateGouplist); j++) {
            		int i = ItemList.getItemPos(CreateGouplist, j);
            		if (i + ih - offsetY <= 0 || i - offsetY > h) {
            			//这里控制画最上或者最下的item
        			} else {
        				isSel = (ItemList.getSelectIdx(CreateGouplist) == j) ? (CreateGroupMain_Idx == 0):false;

        				UtilAPI.drawBox(5, x, y + i - offsetY,w,ih);
        				drawCreateGroupDetail(j, x -2, y + i - offsetY,w,ih);
        				if (isSel)UtilAPI.drawBox(3, x -2, y + i -3- offsetY,w+4,ih+6);
        			}
            	}
            BasePaint.setClip(iClip[0], iClip[1], iClip[2], iClip[3]);
        }
		
	}
	
	/**
	 * Draws one member row: name and level, then either a preparing mark when the member has no
	 * generals and the team is not in state 3, or a count of generals out of 5 with their soldier
	 * icons and counts, three per line.
	 */
	static void drawCreateGroupDetail(int i,int x,int y,int w,int h){

		boolean isSel = (ItemList.getSelectIdx(CreateGouplist) == i) ? (CreateGroupMain_Idx == 0):false;
		
		UtilAPI.drawString(
				team_c_name[i]+"("+team_c_level[i]+SentenceExtraction.getSentenceByTitle(1586, "di_级", null)+")" 
				,x + 5, y + (h - FontH*3) / 4, 0, isSel ? 13421772:UIHandler.SysFontColor[2]);
		
		
		int wX = x;
		
		if (GrounpStatus != 3 && GroupGeneralLength[i] ==0){
			String String = "(" + SentenceExtraction.getSentenceByTitle(1179, "di_准备中", null) + ")";
			UtilAPI.drawString(String,x+w- BasePaint.getStringWidth(String)-5, y + (h - FontH*3) / 4, 0,  gFontColor[colorWhite]);
			return;
		}
		
		String smount = team_cg_name[i].length + "/" + 5;
		UtilAPI.drawString(smount,x+w- BasePaint.getStringWidth("5/5")-5, y + (h - FontH*3) / 4, 0,  gFontColor[colorWhite]);

		int[] s_count = new int[GroupGeneralLength[i]];
		int[] s_stype = new int[GroupGeneralLength[i]];

		for (int j = 0; j < GroupGeneralLength[i]; j++) {
			s_stype[j] = team_cg_stype[i][j];
			s_count[j] = team_cg_smount[i][j][0];
		}
		
        short p_Svr=UtilAPI.getAsynchronousIcon(Soldier.getSmallIcon((s_stype!=null && s_stype.length>0)?s_stype[0]:0),1);
        int icon_h =  BaseRes.getResHeight(p_Svr, 0);
        int icon_w =  BaseRes.getResWidth(p_Svr, 0);
        int WNumber = 0;
        
        // WNumber is the gap between icon groups, from the free width after three icons and their
        // count texts.
        if (GroupGeneralLength[i] > 3) {
        	WNumber =  (w-5*2-(icon_w*3+BasePaint.getStringWidth((s_count!=null && s_count.length>0)?((s_count[0])+""):"")+BasePaint.getStringWidth((s_count!=null && s_count.length>1)?((s_count[1])+""):"")+BasePaint.getStringWidth((s_count!=null && s_count.length>2)?((s_count[2])+""):"")))/2;
		}else{
			WNumber =  (w-5*2-(icon_w*3+BasePaint.getStringWidth(  (s_count!=null && s_count.length>0)?((s_count[0])+""):"")*3))/2;
		}
        // Entries 2 and 3 move right by the gap plus the previous count text; entry 4 starts a new
        // line at the left; entry 5 moves right again.
        for (int i2 = 1; i2 <= GroupGeneralLength[i]; i2++) {
        	if (i2 == 2){
        		p_Svr=UtilAPI.getAsynchronousIcon(Soldier.getSmallIcon(s_stype[i2-1]),1);
        		wX += WNumber + BasePaint.getStringWidth((s_count[i2 - 2])+"");
        	}else if (i2 == 3){
        		p_Svr=UtilAPI.getAsynchronousIcon(Soldier.getSmallIcon(s_stype[i2-1]),1);
        		wX += WNumber + BasePaint.getStringWidth((s_count[i2 - 2])+"");
        	}else if (i2 == 4){
        		wX = x ;
        		p_Svr=UtilAPI.getAsynchronousIcon(Soldier.getSmallIcon(s_stype[i2-1]),1);
        		y += icon_h + (h - icon_h*3) / 4;
        		
        	}else if (i2 == 5){
        		wX +=  WNumber  + BasePaint.getStringWidth((s_count[i2 - 2])+"");
        		p_Svr=UtilAPI.getAsynchronousIcon(Soldier.getSmallIcon(s_stype[i2-1]),1);
			}

        	BaseRes.drawPng(p_Svr, wX + 8 , y+ icon_h+ 2*(h - icon_h*3) / 4,0);
			
			
			String strNum = s_count[i2 - 1] + "";
			wX += icon_w;
			UtilAPI.drawString(strNum, wX + 8,  y + icon_h+2*(h - icon_h*3) / 4, 0,isSel ? 3328089:UIHandler.SysFontColor[2]);
		}
        
        
		
	}
    
    static void setTempMainIdx(int idx){
    	TempMainIdx = idx;
    }
    
    static int getTempMainIdx(){
    	return TempMainIdx;
    }



	// 副本组队状态
	static byte GrounpStatus;
	// 副本组队信息面板框高度
	static int CreateGroupBox_h;
	// 副本组队武将信息有关  --- 页面显示状态
	static byte STATUS;

	// 上次按下刷新的时间 --- 目前限定为1秒
	static long lastPressRefresh;

	// 是否收到每20秒刷新的请求 --- 只会请求一次
	static long backLastRessRefresh;// 每20单位本地时间刷新一次

	//------------------ 副本所需--------------------
	// 各按钮Rect
	static short[] firstButton, secondButton, thirdButton;
	// 按钮横向间距
	static int GrouplineSpace;
	// UI按钮的宽度
	static int newGroup_buttonW;
	// 选中的详细信息对象idx
	static int GeneralDetail_Sel;

	/**
	 * 初始化组队信息面板
	 */
	static void initGroupInfoPanel(byte status) {
		// Builds the three-column team panel: column rectangles a third of the width minus gaps,
		// the command bar for GrounpStatus, the selection and the 20-second poll timer. With a
		// width of 400 each column is (400 - 20) / 3 = 126 pixels wide.
		GrouplineSpace = 5;
		GrounpStatus = status;
		CreateGroupBox_h = 30;
		int x = UIHandler.NewSUIMainBakPos[0] + 5;
		int y = UIHandler.NewSUIMainBakPos[4] + 2 * CreateGroupBox_h + 10 + 5;
		int width = (UIHandler.NewSUIMainBakPos[2] - 4 * GrouplineSpace) / 3;
		int height = UIHandler.NewSUIMainBakPos[5] - 20 - CreateGroupBox_h
				* 2 - 5 - CreateGroupBox_h;
		firstButton = new short[] { (short) x, (short) y, (short) width,
				(short) height };
		secondButton = new short[] { (short) (x + width + GrouplineSpace),
				(short) y, (short) width, (short) height };
		thirdButton = new short[] { (short) (x + 2 * width + 2 * GrouplineSpace),
				(short) y, (short) width, (short) height };

		String[] names = new String[] {
				"creategroup_exp","creategroup_jiesan","creategroup_refresh","creategroup_open","creategroup_return",
            "creategroup_quit","creategroup_join"};
		int[] ids = { 2628, 2586, 2574, 2566, 2547, 2546, 3776 };
		newGroup_buttonW = UtilAPI.getButtonWidth(40);
		int buttonH = UtilAPI.getButtonHeight(40);
		
		valneRen.game.comUI.CommandList.destroy(CreateGoupCom, true);
		// States 0 and 1 get refresh, disband and return; 2 adds start; 3 gets go (inside the
		// first column), refresh, quit and return; 4 refresh, quit and return; 5, another team's
		// room, join, refresh and return. The command names, not the labels, decide the action in
		// runGroupInfoPanel.
		if(GrounpStatus == 0 || GrounpStatus == 1){
			valneRen.game.comUI.Command.newCmd(names[2], 40, ids[2], ids[2], "刷新",
					newGroup_buttonW);
			valneRen.game.comUI.Command.newCmd(names[1], 40, ids[1], ids[1], "解散",
					newGroup_buttonW);
			valneRen.game.comUI.Command.newCmd(names[4], 40, ids[4], ids[4], "返回",
					newGroup_buttonW);

			if (valneRen.game.comUI.CommandList.newCmdGroup(CreateGoupCom) == 0) {
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, names[2],
						UIHandler.NewSUIMainBakPos[0],
						UIHandler.NewBtnY);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, names[1],
						UIHandler.NewSUIMainBakPos[0]
								+ (UIHandler.NewSUIMainBakPos[2] - newGroup_buttonW) / 2,
						UIHandler.NewBtnY);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, names[4],
						UIHandler.NewSUIMainBakPos[0]
								+ UIHandler.NewSUIMainBakPos[2] - newGroup_buttonW,
						UIHandler.NewBtnY);
			}
		}else if(GrounpStatus == 2){
			valneRen.game.comUI.Command.newCmd(names[3], 40, ids[3], ids[3], "开启",
					newGroup_buttonW);
			valneRen.game.comUI.Command.newCmd(names[2], 40, ids[2], ids[2], "刷新",
					newGroup_buttonW);
			valneRen.game.comUI.Command.newCmd(names[1], 40, ids[1], ids[1], "解散",
					newGroup_buttonW);
			valneRen.game.comUI.Command.newCmd(names[4], 40, ids[4], ids[4], "返回",
					newGroup_buttonW);
			
			if (valneRen.game.comUI.CommandList.newCmdGroup(CreateGoupCom) == 0) {
				int buttonW = (UIHandler.NewSUIMainBakPos[2] - 4 * newGroup_buttonW) / 3;
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, names[3],
						UIHandler.NewSUIMainBakPos[0] + 0
								* (buttonW + newGroup_buttonW),
						UIHandler.NewBtnY);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, names[2],
						UIHandler.NewSUIMainBakPos[0] + 1
								* (buttonW + newGroup_buttonW),
						UIHandler.NewBtnY);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, names[1],
						UIHandler.NewSUIMainBakPos[0] + 2
								* (buttonW + newGroup_buttonW),
						UIHandler.NewBtnY);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, names[4],
						UIHandler.NewSUIMainBakPos[0]
								+ UIHandler.NewSUIMainBakPos[2] - newGroup_buttonW,
						UIHandler.NewBtnY);
			}
		}else if(GrounpStatus == 3){
			valneRen.game.comUI.Command.newCmd(names[0], 40, ids[0], ids[0], "出征",
					newGroup_buttonW);
			valneRen.game.comUI.Command.newCmd(names[2], 40, ids[2], ids[2], "刷新",
					newGroup_buttonW);
			valneRen.game.comUI.Command.newCmd(names[5], 40, 3712, 3712, "退出",
					newGroup_buttonW);
			valneRen.game.comUI.Command.newCmd(names[4], 40, ids[4], ids[4], "返回",
					newGroup_buttonW);

			if (valneRen.game.comUI.CommandList.newCmdGroup(CreateGoupCom) == 0) {
				int buttonW = (UIHandler.NewSUIMainBakPos[2] - 4 * newGroup_buttonW) / 3;
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, names[0],
						UIHandler.NewSUIMainBakPos[0]
								+ (UIHandler.NewSUIMainBakPos[2] - newGroup_buttonW) / 2,
						firstButton[1] + firstButton[3] - buttonH - 20);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, names[2],
						UIHandler.NewSUIMainBakPos[0],
						UIHandler.NewBtnY);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, names[5],
						UIHandler.NewSUIMainBakPos[0]
								+ (UIHandler.NewSUIMainBakPos[2] - newGroup_buttonW) / 2,
						UIHandler.NewBtnY);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, names[4],
						UIHandler.NewSUIMainBakPos[0]
								+ UIHandler.NewSUIMainBakPos[2] - newGroup_buttonW,
						UIHandler.NewBtnY);
			}
		}else if(GrounpStatus == 4){
			valneRen.game.comUI.Command.newCmd(names[2], 40, ids[2], ids[2], "刷新",
					newGroup_buttonW);
			valneRen.game.comUI.Command.newCmd(names[5], 40, 3712, 3712, "退出",
					newGroup_buttonW);
			valneRen.game.comUI.Command.newCmd(names[4], 40, ids[4], ids[4], "返回",
					newGroup_buttonW);

			if (valneRen.game.comUI.CommandList.newCmdGroup(CreateGoupCom) == 0) {
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, names[2],
						UIHandler.NewSUIMainBakPos[0],
						UIHandler.NewBtnY);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, names[5],
						UIHandler.NewSUIMainBakPos[0]
								+ (UIHandler.NewSUIMainBakPos[2] - newGroup_buttonW) / 2,
						UIHandler.NewBtnY);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, names[4],
						UIHandler.NewSUIMainBakPos[0]
								+ UIHandler.NewSUIMainBakPos[2] - newGroup_buttonW,
						UIHandler.NewBtnY);
			}
		}else if(GrounpStatus == 5){
			valneRen.game.comUI.Command.newCmd(names[6], 40, ids[6], ids[6], "刷新",
					newGroup_buttonW);
			valneRen.game.comUI.Command.newCmd(names[2], 40, ids[2], ids[2], "解散",
					newGroup_buttonW);
			valneRen.game.comUI.Command.newCmd(names[4], 40, ids[4], ids[4], "返回",
					newGroup_buttonW);

			if (valneRen.game.comUI.CommandList.newCmdGroup(CreateGoupCom) == 0) {
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, names[6],
						UIHandler.NewSUIMainBakPos[0],
						UIHandler.NewBtnY);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, names[2],
						UIHandler.NewSUIMainBakPos[0]
								+ (UIHandler.NewSUIMainBakPos[2] - newGroup_buttonW) / 2,
						UIHandler.NewBtnY);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, names[4],
						UIHandler.NewSUIMainBakPos[0]
								+ UIHandler.NewSUIMainBakPos[2] - newGroup_buttonW,
						UIHandler.NewBtnY);
			}
		}
		// State 5 starts on the first command; focus 3 restores the saved bar index; focus 1 and 2
		// keep the current one; any other resets to the first.
		if(GrounpStatus == 5){
			valneRen.game.comUI.CommandList.setSelectIdx(CreateGoupCom, 0);
		}else if(CreateGroupMain_Idx == 3){
			valneRen.game.comUI.CommandList.setSelectIdx(CreateGoupCom, selectIdx);
		}else if(CreateGroupMain_Idx != 1 && CreateGroupMain_Idx != 2){
			valneRen.game.comUI.CommandList.setSelectIdx(CreateGoupCom, 0);
		}
		backLastRessRefresh = PageMain.getCurTime() / 1000;
		isBackRefreshPress = true;
	}

	//组队信息面板运行
	static int runGroupInfoPanel() {
		// ----------------20秒刷新一次部队请求
		if (PageMain.getCurTime() / 1000 - backLastRessRefresh >= 20
				&& isBackRefreshPress) {
			// Runs the three-column panel, with focus 1 on the first column, 0 the second, 2 the
			// third and 3 the bar. The 20-second poll is skipped while chapter_status is 0 and is
			// re-armed when the panel is rebuilt.
			if (chapter_status != (byte) 0) {
				isBackRefreshPress = false;
				reqFBStatus();
			}
		}
		//组队信息界面结束返回逻辑跳转
		if (UIHandler.runNewSUIReturn() == 0) {
			// Return as a member (state 3) shows the not-sent tip; in another team's room (state
			// 5) it goes back to the team list; otherwise it leaves with 0.
			if (GrounpStatus == 3) {
				if (GrounpStatus == 4) {
					World.init();
					PageMain.setStatus(PageMain.STATUS_WORLD); // 返回世界状态
					if (UIHandler.getIsDrawBufImage() != 1) {
						BasePaint.clearImage(CopyerGroupBakImage);
					}
				} else {
					CREATEGROUPSTATUS = 2;
					initComTip((byte) 2, SentenceExtraction
							.getSentenceByTitle(1167, "di_提示未派参加", null));
				}
			} else if (GrounpStatus == 5) {
				STATUS = 0;
				STATELESS = 4;
				initGroupCopyer();
			} else {
				return 0;
			}
		}
		//组队UI命令触发
		int exec = UtilAPI.runButtonSelect();
		boolean isLeftKey = false;
		if (exec == 0) {
			// In state 3 the first column holds the go button, so touches there are not taken as a
			// column choice.
			if (GrounpStatus != 3) {
				if (BaseInput.isPointerAction(1, firstButton[0], firstButton[1],
						firstButton[2], firstButton[3])) {
					CreateGroupMain_Idx = 1;
					UtilAPI.initButtonSelect(firstButton[0], firstButton[1],
							firstButton[2], firstButton[3]);
					return -1;
				}
			}
			if (BaseInput.isPointerAction(1, secondButton[0],
					secondButton[1], secondButton[2], secondButton[3])) {
				CreateGroupMain_Idx = 0;
				UtilAPI.initButtonSelect(secondButton[0], secondButton[1],
						secondButton[2], secondButton[3]);
				return -1;
			}
			if (BaseInput.isPointerAction(1, thirdButton[0],
					thirdButton[1], thirdButton[2], thirdButton[3])) {
				CreateGroupMain_Idx = 2;
				UtilAPI.initButtonSelect(thirdButton[0], thirdButton[1],
						thirdButton[2], thirdButton[3]);
				return -1;
			}

			if (BaseInput.isSingleKeyPressed(262144)) {
				CreateGroupMain_Idx = 3;
				UtilAPI.initButtonSelect();
				valneRen.game.comUI.CommandList.setSelectIdx(CreateGoupCom, valneRen.game.comUI.CommandList
						.getCmdNum(CreateGoupCom) - 1);
				BaseInput.clearState();
				return -1;
			}
			if (BaseInput.isSingleKeyPressed(131072)) {
				CreateGroupMain_Idx = 3;
				UtilAPI.initButtonSelect();
				valneRen.game.comUI.CommandList.setSelectIdx(CreateGoupCom, 0);
				BaseInput.clearState();
				return -1;
			}
			// 控制方向键在武将，按钮之间的自由移动
			if (CreateGroupMain_Idx != 1 && CreateGroupMain_Idx <= 2
					&& BaseInput.isSingleKeyPressed(4)) {
				// Key 4 moves focus one column towards the first (third to second, second to
				// first) and key 8 one towards the third. Key 2 saves the column and moves to the
				// bar; key 65536 opens the focused member.
				if (CreateGroupMain_Idx == 0) {
					CreateGroupMain_Idx++;
				} else if (CreateGroupMain_Idx == 2) {
					CreateGroupMain_Idx -= 2;
				} else {
					CreateGroupMain_Idx--;
				}
				BaseInput.clearState();
			} else if (CreateGroupMain_Idx < 2
					&& BaseInput.isSingleKeyPressed(8)) {
				if (CreateGroupMain_Idx == 0) {
					CreateGroupMain_Idx = 2;
				} else if (CreateGroupMain_Idx == 1) {
					CreateGroupMain_Idx = 0;
				}
				BaseInput.clearState();
			} else if (CreateGroupMain_Idx != 3
					&& BaseInput.isSingleKeyPressed(2)) {
				setTempMainIdx(CreateGroupMain_Idx);
				CreateGroupMain_Idx = 3;
				BaseInput.clearState();
			} else if (CreateGroupMain_Idx != 3
					&& BaseInput
							.isSingleKeyPressed(65536)) {
				isLeftKey = true;
				BaseInput.clearState();
			} else if (CreateGroupMain_Idx == 3
					&& selectIdx == 0
					&& BaseInput
							.isSingleKeyPressed(1)) {
				CreateGroupMain_Idx = getTempMainIdx();
				BaseInput.clearState();
			}//返回到之前选中的按钮UI
			String temp = valneRen.game.comUI.CommandList.run(CreateGoupCom,
					CreateGroupMain_Idx != 3 ? 2 : 3);
			selectIdx = valneRen.game.comUI.CommandList.getSelectIdx(CreateGoupCom);
			if (temp.endsWith("2")) {
				exec = 2;
			} else if (temp.endsWith("1")) {
				CreateGroupMain_Idx = 3;
			}
		}
		
		//队伍数据初始化判断
		if (team_c_name == null) {
			UtilAPI.showHourGlass();
		}

		//命令UI进入对应面板
		if (exec == 2 || isLeftKey) {
			// A column opens details only when that member exists: focus 2 needs at least three
			// members.
			if ((CreateGroupMain_Idx == 0 || CreateGroupMain_Idx == 1 || CreateGroupMain_Idx == 2)
					&& team_c_name != null
					&& CreateGroupMain_Idx < ( team_cg_name == null ? -1 : team_cg_name.length)) {
				GeneralDetail_Sel = CreateGroupMain_Idx;
				CREATEGROUPSTATUS = 4;
				initGeneralDetail();

			} else if (CreateGroupMain_Idx == 3) {
				String[] names = new String[] {
				"creategroup_exp","creategroup_jiesan","creategroup_refresh","creategroup_open","creategroup_return",
            	"creategroup_quit","creategroup_join"
					};
				// --------------执行返回操作
				if (valneRen.game.comUI.CommandList.getCmdName(CreateGoupCom, selectIdx).equals(names[4])) {
					if (GrounpStatus == 3) {
						if (GrounpStatus == 4) {
							World.init();
							PageMain.setStatus(PageMain.STATUS_WORLD); // 返回世界状态
							if (UIHandler.getIsDrawBufImage() != 1) {
								BasePaint.clearImage(CopyerGroupBakImage);
							}
						} else {
							CREATEGROUPSTATUS = 2;
							initComTip((byte) 2, SentenceExtraction
									.getSentenceByTitle(1167, "di_提示未派参加", null));
						}
					} else if (GrounpStatus == 5) {
						STATUS = 0;
						STATELESS = 4;
						initGroupCopyer();
					} else {
						return 0;
					}
				} else if (valneRen.game.comUI.CommandList.getCmdName(CreateGoupCom, selectIdx).equals(names[2])) {
					// Refresh is limited to once per second. In state 5 the viewed team's details
					// are fetched again; otherwise the status is requested with port 3.
					if (PageMain.getCurTime() - lastPressRefresh >= 1000) {
						isRefreshPress = true;
					}

					if (isRefreshPress) {
						isRefreshPress = false;
						lastPressRefresh = PageMain.getCurTime();
						if (GrounpStatus == 5) {
							team_c_name = null;
							reqFBTeamDetail(Team_SectionIds[CreateSelCom_Sel],
									Team_TeamIds[CreateSelCom_Sel][CreateCopyerJoin_Sel], false);
						} else {
							ItemList.delAllItem(CreateGouplist);
							team_c_name = null;
							reqFBStatus();
							setCopyerEnterPort((byte) 3);
						}
					} else {
						UtilAPI.initComTip(SentenceExtraction
								.getSentenceByTitle(1844, "di_提示您刷新过快", null));
					}
				} else if (valneRen.game.comUI.CommandList.getCmdName(CreateGoupCom, selectIdx).equals(names[0])) {
					GeneralManage.fiefId = Fief.getId(0);
					CREATEGROUPSTATUS = 3;
					setIsMoreCopyer(false);
					Expedition.initExped(null, 14,
							getFBArmyID((short) GroupSectionId, 0, 0, GroupTeamId),
							new StringBuffer().append(SentenceExtraction
							.getSentenceByTitle(947, "di_副本", null)).append(
									"《").append(FB.getName((short) GroupSectionId))
							.append("》").toString());
				} else if (valneRen.game.comUI.CommandList.getCmdName(CreateGoupCom, selectIdx).equals(names[1])) {
					initComTip((byte) 2, SentenceExtraction
							.getSentenceByTitle(1168, "di_提示解散队伍", null));
					CREATEGROUPSTATUS = 2;
					// The disband tip starts with its second choice selected.
					valneRen.game.comUI.CommandList.setSelectIdx(UtilAPI.tipCmdListName, 1);
				}else if(valneRen.game.comUI.CommandList.getCmdName(CreateGoupCom, selectIdx).equals(names[3])){
					reqFBStart((short)GroupSectionId, GroupTeamId, false);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1169, "di_联网开启副本", null));			
				}else if (valneRen.game.comUI.CommandList.getCmdName(CreateGoupCom, selectIdx).equals(names[5])) {
					isDrawAlph = true;
					CREATEGROUPSTATUS = 2;
					initComTip((byte) 2, SentenceExtraction
							.getSentenceByTitle(1170, "di_提示退出队伍", null));
				}else if(valneRen.game.comUI.CommandList.getCmdName(CreateGoupCom, selectIdx).equals(names[6])){
					GeneralManage.fiefId = Fief.getId(0);
				CREATEGROUPSTATUS = 3;
				setIsMoreCopyer(false);
				Expedition.initExped(null, 14,getFBArmyID((short) GroupSectionId, 0, 0, GroupTeamId),
						new StringBuffer().append(SentenceExtraction
								.getSentenceByTitle(947, "di_副本", null)).append(
								"《").append(FB.getName((short) GroupSectionId)).append(
								"》").toString());				
				}

			}
		}
		return -1;
	}
	public static String[] team_c_name;
	public static String[][] team_cg_name;
	public static int GroupTeamId;// 当前的队伍ID


	static String ItemListGrounpInfo = "itemlistgrounpinfo";	//命令名
    
	/**
	 * Draws the three-column panel: the title with join range, column headings, member names with
	 * levels, their soldiers and counts, empty-slot marks and the team status.
	 */
	static void drawGroupInfoPanel(){
		//合击副本类型
		final String[] ListItemText = { SentenceExtraction.getSentenceByTitle(1589, "di_国", null)
										,SentenceExtraction.getSentenceByTitle(1171, "di_军", null)
										,SentenceExtraction.getSentenceByTitle(1172, "di_师", null)
										,SentenceExtraction.getSentenceByTitle(1173, "di_义", null),""};
		final String[] ListItemText2 = { SentenceExtraction.getSentenceByTitle(2093, "di_国家", null)									
										,SentenceExtraction.getSentenceByTitle(146, "di_军团", null)
										,SentenceExtraction.getSentenceByTitle(2161, "di_师门", null)
										,SentenceExtraction.getSentenceByTitle(149, "di_结拜", null),""}; 
		int nListItemIndcator = 0;
		for (int i = 0; i < ListItemText.length; ++i) {
		    if (ListItemText[i].equals(GroupSectionRestrict)) {
		    	nListItemIndcator = i;
		        break;
		    }
		}
		
		if(Copyer_status != 2){
	        UIHandler.drawNewSecondUI((short)312);
		}else{
	        UIHandler.drawNewSecondUI(SentenceExtraction.getSentenceByTitle(1174, "di_标题队友详情", null));		
		}
		
        int create_y = UIHandler.NewSUIMainBakPos[4] + 10 + GameCopyer.CreateGroupBox_h;
        
        //画副本信息
        UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5
        		, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10, GameCopyer.CreateGroupBox_h);
        int textx = 0,texty = 0;
        //绘制副本信息 副本名称(合击副本类型)副本人数上 上限 单位:人
        String copyname = "";
        if(GroupSectionRestrict.equals(""))
        	copyname = FB.getName((short) GroupSectionId)+"   "
        				+FB.getJoinNumRange((short) GroupSectionId)[0]+"--"
        				+FB.getJoinNumRange((short) GroupSectionId)[1]
        				+SentenceExtraction.getSentenceByTitle(2286, "di_人", null);
        else
        	copyname = FB.getName((short) GroupSectionId)+"   "
					+"("+GroupSectionRestrict+"   "
					+FB.getJoinNumRange((short) GroupSectionId)[0]+"--"
					+FB.getJoinNumRange((short) GroupSectionId)[1]
					+SentenceExtraction.getSentenceByTitle(2286, "di_人", null)+")";
        
        
        
        textx = UIHandler.NewSUIMainBakPos[0] 
        		+ (UIHandler.NewSUIMainBakPos[2] 
        		- BasePaint.getStringWidth(copyname)) / 2;
        texty = UIHandler.NewSUIMainBakPos[4] + 5 
        		+ (GameCopyer.CreateGroupBox_h 
        		- BasePaint.getFontHeight()) / 2;
        UtilAPI.drawString(copyname, textx, texty, 0, 0x7EF8C3);
        
        //绘制3个Box
        UtilAPI.drawBox(5, firstButton[0], create_y, firstButton[2], GameCopyer.CreateGroupBox_h);
        UtilAPI.drawBox(5, secondButton[0], create_y, secondButton[2], GameCopyer.CreateGroupBox_h);
        UtilAPI.drawBox(5, thirdButton[0], create_y, thirdButton[2], GameCopyer.CreateGroupBox_h);
        
        String[] popular_id = new String[2];
        int ystrpos = 0;
		popular_id[0] = SentenceExtraction.getSentenceByTitle(1180, "di_队长", null);
        popular_id[1] = SentenceExtraction.getSentenceByTitle(1181, "di_队员", null);
        
        ystrpos = create_y + (GameCopyer.CreateGroupBox_h
				- BasePaint.getFontHeight()) / 2;
        //队长队员绘制
        textx = firstButton[0] + (firstButton[2] - BasePaint.getStringWidth(popular_id[1])) / 2;
        // The middle column is headed with title 1180 and the side columns with title 1181.
        UtilAPI.drawString(popular_id[1], textx, ystrpos, 0, gFontColor[colorWhite]);
        textx = secondButton[0] + (secondButton[2] - BasePaint.getStringWidth(popular_id[0])) / 2;
        UtilAPI.drawString(popular_id[0], textx, ystrpos, 0, gFontColor[colorWhite]);
        textx = thirdButton[0] + (thirdButton[2] - BasePaint.getStringWidth(popular_id[0])) / 2;
        UtilAPI.drawString(popular_id[1], textx, ystrpos, 0, gFontColor[colorWhite]);
        
        //画按键边界
        UtilAPI.drawBox(5, firstButton[0], firstButton[1], firstButton[2], firstButton[3]);
        UtilAPI.drawBox(5, secondButton[0], secondButton[1]
        		, secondButton[2], secondButton[3]);
        UtilAPI.drawBox(5, thirdButton[0], thirdButton[1]
        		, thirdButton[2], thirdButton[3]);
        
        //画按键焦点
        if(CreateGroupMain_Idx == 1){
        	UtilAPI.drawBox(3, firstButton[0] - 3
        			, firstButton[1] - 3, firstButton[2] + 6, firstButton[3] + 6);
        }else if(CreateGroupMain_Idx == 0){
        	UtilAPI.drawBox(3, secondButton[0] - 3
        			, secondButton[1] - 3, secondButton[2] + 6, secondButton[3] + 6);
        }else if(CreateGroupMain_Idx == 2){
        	UtilAPI.drawBox(3, thirdButton[0] - 3
        			, thirdButton[1] - 3, thirdButton[2] + 6, thirdButton[3] + 6);
        }
        
        // Status label by GrounpStatus 0 to 5; indexes 0, 1 and 5 share title 1175.
        final String[] groupStatus_ID = new String[] {
            SentenceExtraction.getSentenceByTitle(1175, "di_等待队友", null)
		    , SentenceExtraction.getSentenceByTitle(1175, "di_等待队友",null)
		    , SentenceExtraction.getSentenceByTitle(1176, "di_开启副本", null)
		    , SentenceExtraction.getSentenceByTitle(1177, "di_加入队伍", null)
		    , SentenceExtraction.getSentenceByTitle(1178, "di_等待队长", null)
		    , SentenceExtraction.getSentenceByTitle(1175, "di_等待队友", null)
		};
        //创建队伍指令
        valneRen.game.comUI.CommandList.draw(CreateGoupCom, CreateGroupMain_Idx == 3, false);
        //画状态box
        UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5
        		, secondButton[1] + secondButton[3] + 5, 
        		UIHandler.NewSUIMainBakPos[2] - 10
        		, GameCopyer.CreateGroupBox_h);
        String copystatus = groupStatus_ID[GrounpStatus];   
        //绘制出状态至STATUS
        textx = secondButton[0] + (secondButton[2] - BasePaint.getStringWidth(copystatus)) / 2;
        ystrpos = secondButton[1] + secondButton[3] + 5 + (GameCopyer.CreateGroupBox_h - BasePaint.getFontHeight()) / 2;
        UtilAPI.drawString(copystatus, textx, ystrpos, 0, 0xcccccc);
		    
		
		int cont = 0;
		
		//等待字符串
		String waitingStr = "";
		String levelStr = "";
		waitingStr = "("+SentenceExtraction.getSentenceByTitle(1179, "di_准备中", null)+")";
		levelStr = SentenceExtraction.getSentenceByTitle(1586, "di_级", null)+")";
		if (team_c_name == null) {
			//联网刷新中
			UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(102, "di_联网刷新中", null)
					, secondButton[0] + (secondButton[2]
					- BasePaint.getStringWidth(waitingStr)) / 2
					, secondButton[1] + (secondButton[3] - FontH) / 2
					, 0, GameCopyer.gFontColor[GameCopyer.colorWhite]);
			return;
		}
		
		// Member 0 is drawn in the middle column, member 1 in the first and member 2 in the third.
		for (int i = 0; i < team_c_name.length; ++i) {
			cont = i;
			if (i == 0)
				cont = 1;
			else if (i == 1)
				cont = 0;
			
			//名字过长时截断显示
			if(BasePaint.getStringWidth(team_c_name[i]+"("+team_c_level[i]+levelStr)>firstButton[2]){
				// A name with level wider than a column is cut to its first three characters plus
				// "..."; if even that is wider it scrolls through RollField.
				String tempName = team_c_name[i]+"("+team_c_level[i]+levelStr;
				String tempTeam = tempName.substring(0, 3)+"...";		//截取前三个字
				if(firstButton[2] < BasePaint.getStringWidth(tempTeam)){
					RollField.draw("copyerPopular"+i
							, tempTeam
							, firstButton[0] + 5 + cont * (firstButton[2] + 1)
							, firstButton[1] + 2, firstButton[2] - 5
							, BasePaint.getStringWidth(tempTeam)>firstButton[2] - 5
							, 0x00CCCCCC);
				}else
					UtilAPI.drawString(tempTeam, firstButton[0] + (firstButton[2]
		        	   - BasePaint.getStringWidth(tempTeam)) / 2
		         	   + cont * (firstButton[2] + 1)
		         	   , firstButton[1] + 2, 0, 0x00CCCCCC);
			}else
				UtilAPI.drawString(team_c_name[i]+"("+team_c_level[i]+levelStr, firstButton[0] + (firstButton[2]
		        	   - BasePaint.getStringWidth(team_c_name[i]+"("+team_c_level[i]+levelStr)) / 2
		         	   + cont * (firstButton[2] + 1)
		         	   , firstButton[1] + 5, 0, 0x00CCCCCC);
			
			
			
			if (GrounpStatus != 2
							&& GroupGeneralLength[i] == 0){		//成员尚无兵种时显示准备中
				// (准备中)
						int num = 0;
						if(i == 0)
							num = i + 1;
						else if(i == 1)
							num = i-1;
						else if(i == 2)
							num = i;
				UtilAPI.drawString(waitingStr, firstButton[0] + (firstButton[2]
				   	- BasePaint.getStringWidth(waitingStr)) / 2
				    + num * (firstButton[2] + GameCopyer.GrouplineSpace)
				    , firstButton[1] + (firstButton[3] - FontH) / 2
				    , 0, GameCopyer.gFontColor[GameCopyer.colorWhite]);
			}
			else{
				//队伍信息
				int []mount = new int [GroupGeneralLength[i]];
				int []type = new int [GroupGeneralLength[i]];
				for(int num =0;num<GroupGeneralLength[i];num++){
					type[num] = team_cg_stype[i][num];
					mount[num] = team_cg_smount[i][num][0];
				}
				// 以第一个兵种的图标计算尺寸
				int normalIcon = Soldier.getSmallIcon(type != null && type.length > 0 ? type[0] : 0);
				short sortteamicon = UtilAPI.getAsynchronousIcon(normalIcon, (short) 1);
				int intervalY = BaseRes.getResHeight(sortteamicon, 0);
				int normalIcon_w = BaseRes.getResWidth(sortteamicon, 0);
				// Counts are aligned using the width of the largest count among this member's
				// soldiers.
				int maxNum = 0;
				for (int z = 0; z < mount.length; z++) {
					if (maxNum < mount[z]) {
						maxNum = mount[z];
					}
				}
				//最小屏幕时限定绘制区域
				if(getIsSmallest()){
					// On screens under 320 pixels high the soldier rows are clipped to the column
					// area below the name.
					BasePaint.setClip(firstButton[0],firstButton[1] + FontH
							, 3 * firstButton[2], firstButton[3] - FontH-2);
					for (int j = 0; j < GroupGeneralLength[i]; j++) {
						ItemList.getItemPos(ItemListGrounpInfo, j);
						if(i == 0){
							//绘制icon
							BaseRes.drawPng(UtilAPI.getAsynchronousIcon(Soldier.getSmallIcon(type[j]), (short) 1), firstButton[0]
							    	+ (i+1) * (firstButton[2] + 1)
							    	+ (firstButton[2] - normalIcon_w
							    	- BasePaint.getStringWidth(maxNum + "")) / 2
							    	, firstButton[1] + FontH + 4 + j * intervalY + j * 3
							    	, 0);
							//绘制数量
							UtilAPI.drawString(mount[j] + "", firstButton[0]
							  	+ (i+1) * (firstButton[2] + 1) + normalIcon_w + 3
					     	   	+ (firstButton[2] - normalIcon_w
					     	   	- BasePaint.getStringWidth(maxNum + "")) / 2
					         	 , firstButton[1] + FontH + 4 + j * intervalY + j * 3
					         	, 0, 0x32C859);
						}else if(i == 1){
							//绘制icon
							BaseRes.drawPng(UtilAPI.getAsynchronousIcon(Soldier.getSmallIcon(type[j]), (short) 1), firstButton[0]
							    	+ (i-1) * (firstButton[2] + 1)
							    	+ (firstButton[2] - normalIcon_w - BasePaint.getStringWidth(maxNum + "")) / 2
							    	, firstButton[1] + FontH + 4 + j * intervalY + j * 3
							    	, 0);
							//绘制数量
							UtilAPI.drawString(mount[j] + "", firstButton[0]
							  	+ (i-1) * (firstButton[2] + 1) + normalIcon_w + 3
					     	   	+ (firstButton[2] - normalIcon_w
					     	   	- BasePaint.getStringWidth(maxNum + "")) / 2
					         	 , firstButton[1] + FontH + 4 + j * intervalY + j * 3
					         	, 0, 0x32C859);
						}else if(i == 2){
							//绘制icon
							BaseRes.drawPng(UtilAPI.getAsynchronousIcon(Soldier.getSmallIcon(type[j]), (short) 1), firstButton[0]
							    	+ i * (firstButton[2] + 1)
							    	+ (firstButton[2] - normalIcon_w
							    	- BasePaint.getStringWidth(maxNum + "")) / 2
							    	, firstButton[1] + FontH + 4 + j * intervalY + j * 3
							    	, 0);
							//绘制数量
							UtilAPI.drawString(mount[j] + "", firstButton[0]
							  	+ i * (firstButton[2] + 1) + normalIcon_w + 3
					     	   	+ (firstButton[2] - normalIcon_w
					     	   	- BasePaint.getStringWidth(maxNum + "")) / 2
					         	 , firstButton[1] + FontH + 4 + j * intervalY + j * 3
					         	, 0, 0x32C859);
						}
					}
					
				}else{
					for (int j = 0; j < GroupGeneralLength[i]; j++) {
						if(i == 0){
							//绘制icon
							BaseRes.drawPng(UtilAPI.getAsynchronousIcon(Soldier.getSmallIcon(type[j]), (short) 1), firstButton[0]
							    	+ (i+1) * (firstButton[2] + 1)
							    	+ (firstButton[2] - normalIcon_w
							    	- BasePaint.getStringWidth(maxNum + "")) / 2
							    	, firstButton[1] + FontH + 4 + j * intervalY + j * 3
							    	, 0);
							//绘制数量
							UtilAPI.drawString(mount[j] + "", firstButton[0]
							  	+ (i+1) * (firstButton[2] + 1) + normalIcon_w + 3
					     	   	+ (firstButton[2] - normalIcon_w
					     	   	- BasePaint.getStringWidth(maxNum + "")) / 2
					         	 , firstButton[1] + FontH + 4 + j * intervalY + j * 3
					         	, 0, 0x32C859);
						}else if(i == 1){
							//绘制icon
							BaseRes.drawPng(UtilAPI.getAsynchronousIcon(Soldier.getSmallIcon(type[j]), (short) 1), firstButton[0]
							    	+ (i-1) * (firstButton[2] + 1)
							    	+ (firstButton[2] - normalIcon_w - BasePaint.getStringWidth(maxNum + "")) / 2
							    	, firstButton[1] + FontH + 4 + j * intervalY + j * 3
							    	, 0);
							//绘制数量
							UtilAPI.drawString(mount[j] + "", firstButton[0]
							  	+ (i-1) * (firstButton[2] + 1) + normalIcon_w + 3
					     	   	+ (firstButton[2] - normalIcon_w
					     	   	- BasePaint.getStringWidth(maxNum + "")) / 2
					         	 , firstButton[1] + FontH + 4 + j * intervalY + j * 3
					         	, 0, 0x32C859);
						}else if(i == 2){
							//绘制icon
							BaseRes.drawPng(UtilAPI.getAsynchronousIcon(Soldier.getSmallIcon(type[j]), (short) 1), firstButton[0]
							    	+ i * (firstButton[2] + 1)
							    	+ (firstButton[2] - normalIcon_w
							    	- BasePaint.getStringWidth(maxNum + "")) / 2
							    	, firstButton[1] + FontH + 4 + j * intervalY + j * 3
							    	, 0);
							//绘制数量
							UtilAPI.drawString(mount[j] + "", firstButton[0]
							  	+ i * (firstButton[2] + 1) + normalIcon_w + 3
					     	   	+ (firstButton[2] - normalIcon_w
					     	   	- BasePaint.getStringWidth(maxNum + "")) / 2
					         	 , firstButton[1] + FontH + 4 + j * intervalY + j * 3
					         	, 0, 0x32C859);
						}
					}
				}
				
				//成员对应的列：0对应1  1对应0  2对应2
				int pos = 0;
				if(i == 0)
					pos = i+1;
				else if(i == 1)
					pos = i-1;
				else if(i == 2)
					pos = i;
				// While drawing the last member, free slots are 3 minus the member count: with one
				// member the first and third columns show the vacant mark, with two only the
				// third.
				if(i == team_c_name.length-1){
					//剩余空位数
					pos = 3-team_c_name.length;
					String nullTeam = "("+SentenceExtraction.getSentenceByTitle(1182, "di_空缺", null)+")";
					if(pos == 2){
						UtilAPI.drawString(nullTeam,  firstButton[0] + (firstButton[2]
	        	   		- BasePaint.getStringWidth(nullTeam)) / 2
	           	   		+ 0 * (firstButton[2] + GameCopyer.GrouplineSpace)
	           	   		, firstButton[1] + (firstButton[3] - FontH) / 2, 0
	           	   		, GameCopyer.gFontColor[GameCopyer.colorWhite]);
						UtilAPI.drawString(nullTeam,  firstButton[0] + (firstButton[2]
		        	   - BasePaint.getStringWidth(nullTeam)) / 2
		           	   + 2 * (firstButton[2] + GameCopyer.GrouplineSpace)
		           	   , firstButton[1] + (firstButton[3] - FontH) / 2, 0
		           	   , GameCopyer.gFontColor[GameCopyer.colorWhite]);
					}else if(pos == 1){
						UtilAPI.drawString(nullTeam,  firstButton[0] + (firstButton[2]
	        	   		- BasePaint.getStringWidth(nullTeam)) / 2
	           	   		+ 2 * (firstButton[2] + GameCopyer.GrouplineSpace)
	           	   		, firstButton[1] + (firstButton[3] - FontH) / 2, 0
	           	   		, GameCopyer.gFontColor[GameCopyer.colorWhite]);
					}
					
				}
			}
	   }//end of: for (int i = 0 ; i < team_c_name.length ; ++i) {...
		
	}
	
	
	
    //----------------------------------------------------------
	public static int GroupSectionId;
	/**
	 * Per-member data from respFBTeamDetail: team_c_* by member, team_cg_* by member and general;
	 * team_cg_smount holds current and maximum soldiers.
	 */
	public static byte[] team_c_level;			//合击成员等级
	public static byte[][] team_cg_stype;		//种族，兵种
	public static int[][][] team_cg_smount;


	static int GeneralDetailBox_h;
	
	static String GeneralDetailCom = "generaldetailcom";//上一武将、下一武将
	//list控件
	static String GeneralDetailList = "generaldetaillist";
	/**
	 * Focus on member details: 0 member header, 1 generals list, 2 the bottom buttons.
	 */
	static int GeneralDetailList_Sel;
	static int GeneralDetail_Idx ;
	
	static short[] GeneralDetailBtn_Left;
	static short[] GeneralDetailBtn_Right;
	public static short[][] team_cg_headidx;
	public static byte[][] team_cg_level;
	public static byte[][] team_cg_kind;
	public static int[][] team_cg_health;
	public static int[][] team_cg_healthMax;
	
	/**********************************************************************************/


	
	/**
	 * 群组武将 初始化
	 * 
	 */
	static void initGeneralDetail(){
		// Builds member details for GeneralDetail_Sel, reset to 0 when past the member count. One
		// header command per member gives the header selection its range; only the first is placed
		// in view, the rest SCREEN_W further right. Then the generals list and the role and return
		// buttons are built.
		if(GeneralDetail_Sel>=team_c_name.length){
			GeneralDetail_Sel = 0;
		}
		int resWidth = BaseRes.getResWidth(1644, 2);
		int resHeight = BaseRes.getResHeight(1644, 2);
		GeneralDetailBox_h = resHeight;
		GeneralDetailBtn_Left = new short[]{
				(short)(UIHandler.NewSUIMainBakPos[0]+5),
				(short)(UIHandler.NewSUIMainBakPos[4]+5),
				(short)resWidth,(short)resHeight
		};
		GeneralDetailBtn_Right = new short[]{
				(short)( UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-5-resWidth),
				(short)(UIHandler.NewSUIMainBakPos[4]+5),
				(short)resWidth,(short)resHeight
		};
		
		//list
		valneRen.game.comUI.CommandList.destroy(GeneralDetailCom, true);
		String[] camname =	new String[team_c_name.length];
		for (int i = 0; i < team_c_name.length; i++) {
			camname[i] = "createSel"+i;
		}
		if(valneRen.game.comUI.CommandList.newCmdGroup(GeneralDetailCom)==0){
			for (int i = 0; i < camname.length; i++) {
				valneRen.game.comUI.Command
						.newCmd(camname[i], UIHandler.NewSUIMainBakPos[2] - 20
								- 2 * resWidth, resHeight);
				if(i==0){
					valneRen.game.comUI.CommandList.addGroupCmd(GeneralDetailCom, camname[i],UIHandler.NewSUIMainBakPos[0] + 10+resWidth
							, UIHandler.NewSUIMainBakPos[4]+5);
				}else{
					valneRen.game.comUI.CommandList.addGroupCmd(GeneralDetailCom, camname[i],UtilAPI.ComSecondUI_X + 5 + SCREEN_W,
							UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 3
									- BH);
				}
			}
		}
		initDefereGeneralDetail(GeneralDetail_Sel*2);
		
		valneRen.game.comUI.CommandList.destroy(CreateCopyerCom, true);
		String[] DetailCmdNames = { "checkRoleInfo", "Generalreturn" };
		int width = UtilAPI.getButtonWidth(40);
		valneRen.game.comUI.Command.newCmd(DetailCmdNames[0], 40, 2545, 2545, "", width);
		valneRen.game.comUI.Command.newCmd(DetailCmdNames[1], 40, 2547, 2547, "", width);
		if (valneRen.game.comUI.CommandList.newCmdGroup(CreateCopyerCom) == 0) {//去查看画面
			valneRen.game.comUI.CommandList.addGroupCmd(CreateCopyerCom, DetailCmdNames[0],
					UIHandler.NewSUIMainBakPos[0],UIHandler.NewBtnY);
			valneRen.game.comUI.CommandList.addGroupCmd(CreateCopyerCom, DetailCmdNames[1],
					UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-width,UIHandler.NewBtnY);
		}
		
		GeneralDetail_Idx = 0;
		valneRen.game.comUI.CommandList.setSelectIdx(GeneralDetailCom, GeneralDetail_Sel);
	}
	/**
	 * Runs member details: arrows and keys 4 and 8 step between members and rebuild the list;
	 * focus moves between header, list and buttons; the role button opens the own role page or
	 * requests another role, and return leaves with 0.
	 */
	static int runGeneralDetail(){
		if(GeneralDetail_Sel>=team_c_name.length){
			initGeneralDetail();
			return -1;
		}
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}
		boolean ItemListcheck = false;
		int id = UtilAPI.runButtonSelect();
		//上一页
		if( id == 0){
			if(BaseInput.isPointerAction(1
					 , GeneralDetailBtn_Left[0], GeneralDetailBtn_Left[1], GeneralDetailBtn_Left[2], GeneralDetailBtn_Left[3])){
				if(GeneralDetail_Sel==0){
					;
				}
				else{
					valneRen.game.comUI.CommandList.setSelectIdx(GeneralDetailCom, GeneralDetail_Sel-1);
					GeneralDetail_Sel =GeneralDetail_Sel - 1;
					initDefereGeneralDetail(GeneralDetail_Sel * 2);
				}
				BaseInput.clearState();
			}
			//下一页
			else if(BaseInput.isPointerAction(1
					 , GeneralDetailBtn_Right[0], GeneralDetailBtn_Right[1], GeneralDetailBtn_Right[2], GeneralDetailBtn_Right[3])){
				if(GeneralDetail_Sel==valneRen.game.comUI.CommandList.getCmdNum(GeneralDetailCom)-1){
					;
				}else{
					valneRen.game.comUI.CommandList.setSelectIdx(GeneralDetailCom, GeneralDetail_Sel+1);
					GeneralDetail_Sel = GeneralDetail_Sel + 1;
					initDefereGeneralDetail(GeneralDetail_Sel * 2);
				}
				BaseInput.clearState();
			}
			
			if(GeneralDetail_Idx == 2 && CreateCopyerCom_Sel==0 && BaseInput.isSingleKeyPressed(1)){
				GeneralDetail_Idx = 1;
				BaseInput.clearState();
			}
			else if( GeneralDetail_Idx == 0 && BaseInput.isSingleKeyPressed(2)){
				GeneralDetail_Idx = 1;
				BaseInput.clearState();
			}
			else if(GeneralDetail_Idx == 0 && BaseInput.isSingleKeyPressed(1)){
				BaseInput.clearState();
			}
			//上一武将
			else if(GeneralDetail_Idx == 0 && BaseInput.isSingleKeyPressed(4)){
				if(GeneralDetail_Sel==0){
					;
				}
				else{
					valneRen.game.comUI.CommandList.setSelectIdx(GeneralDetailCom, GeneralDetail_Sel - 1);
					GeneralDetail_Sel = GeneralDetail_Sel - 1;
					initDefereGeneralDetail(GeneralDetail_Sel * 2);
				}
				BaseInput.clearState();
			}
			//下一武将
			else if(GeneralDetail_Idx == 0 && BaseInput.isSingleKeyPressed(8)){
				if(GeneralDetail_Sel==valneRen.game.comUI.CommandList.getCmdNum(GeneralDetailCom)-1){
					;
				}else{
					valneRen.game.comUI.CommandList.setSelectIdx(GeneralDetailCom, GeneralDetail_Sel + 1);
					GeneralDetail_Sel = GeneralDetail_Sel + 1;
					initDefereGeneralDetail(GeneralDetail_Sel * 2);
				}
				BaseInput.clearState();
			}
			
	//上、下一武将
			String groupCmdID = valneRen.game.comUI.CommandList.run(GeneralDetailCom,GeneralDetail_Idx==0?3:2);
			GeneralDetail_Sel = valneRen.game.comUI.CommandList.getSelectIdx(GeneralDetailCom);
			if(groupCmdID.endsWith("2")){
				id = 2;
			}else if(groupCmdID.endsWith("1")){
				GeneralDetail_Idx = 0;
				return -1;
			}
				
			//去队伍页面、返回
			groupCmdID = valneRen.game.comUI.CommandList.run(CreateCopyerCom, GeneralDetail_Idx==2?3:2);
			CreateCopyerCom_Sel = valneRen.game.comUI.CommandList.getSelectIdx(CreateCopyerCom);
			if(groupCmdID.endsWith("2")){
				id = 2;
			} else if(groupCmdID.endsWith("1")){
				GeneralDetail_Idx = 2;
				return -1;
			}
			
		GeneralDetailList_Sel = valneRen.game.comUI.CommandList.getSelectIdx(GeneralDetailList);
			
			//list操作
			if(ItemList.getItemNum(GeneralDetailList)<=0&&GeneralDetail_Idx == 1){
				GeneralDetail_Idx = 2;
			}else{
			int ListItems = ItemList.runItemList(GeneralDetailList, (
					GeneralDetail_Idx == 1)?3:2
					);
			// Leaving the list past its end focuses the buttons, a touch focuses the list, and -1
			// sends focus back to the header.
			if (ListItems == ItemList.getItemNum(GeneralDetailList)&&GeneralDetail_Idx == 1) {
				GeneralDetail_Idx = 2;
				
			} else  if(ListItems<=-100){
				GeneralDetail_Idx = 1;
				
			} else if(ListItems>=10000){
				GeneralDetail_Idx = 1;
				ItemListcheck = true;
				BaseInput.clearState();
			} else if(ListItems==-1){
				GeneralDetail_Idx = 0;
				BaseInput.clearState();
			}
				
			}
			
		}
		if(id == 2 || ItemListcheck){
			//选择索引
			if(GeneralDetail_Idx==0){
				
			} else if(GeneralDetail_Idx==1){
				
			}else if(GeneralDetail_Idx==2){
				// Button 0 views the selected member's role; button 1 returns 0 to the team room.
				if(CreateCopyerCom_Sel == 0){
					//我的队伍
					if(Role.getName().equals(team_c_name[GeneralDetail_Sel])){
								PageMain.setStatus(PageMain.STATUS_ROLE_NEW);								
								valneRen.gameHD.RoleManager.setInitIdx(0);
								valneRen.gameHD.RoleManager.init();
								BasePaint.clearImage(valneRen.game.GameCopyer.CopyerGroupBakImage);
								
					}
					//我的跟班
					else if(team_c_name[GeneralDetail_Sel].endsWith("＞")){
						// A name ending in ＞ is a follower shown as owner＜...＞; the part before ＜
						// is compared with the own role name, as isRoleSelf does.
						String name_f ="";
						for(int i=team_c_name[GeneralDetail_Sel].length()-1;i>=0;i--){
							name_f+=team_c_name[GeneralDetail_Sel].substring(i, i+1);
						}
						int io = name_f.indexOf("＜");
						io = team_c_name[GeneralDetail_Sel].length() -io;
						String tname = "";
						
						for(int i=0;i<team_c_name[GeneralDetail_Sel].length()-1;i++){
							
							if(i==io-1)
								break;
							tname+=team_c_name[GeneralDetail_Sel].substring(i, i+1);
						}
						if(tname.equals(Role.getName())){
							PageMain.setStatus(PageMain.STATUS_ROLE_NEW);						
							valneRen.gameHD.RoleManager.setInitIdx(0);
							valneRen.gameHD.RoleManager.init();
							if(UIHandler.getIsDrawBufImage()!=1){
								BasePaint.clearImage(valneRen.game.GameCopyer.CopyerGroupBakImage);
							}
						}
						else{
							CREATEGROUPSTATUS = 5;
							FriendManage.reqRoleInfo(-1L, team_c_name[GeneralDetail_Sel]);
							UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2144,"di_请求君信息",null));
						}
					}
					//其他角色
					else{
						CREATEGROUPSTATUS = 5;
						FriendManage.reqRoleInfo(-1L, team_c_name[GeneralDetail_Sel]);
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2144,"di_请求君信息",null));
					}
					}
				else if(CreateCopyerCom_Sel == 1){
					return 0;
				}
				
				
			}
		}
		return -1;
	}
	/**
	 * Draws member details: the member's name and level between arrows, the header and button
	 * groups, and one row per general with head, name, level, profession, soldiers and health.
	 */
	static void drawGeneralDetail(){
		if(GeneralDetail_Sel>=team_c_name.length){
			initGeneralDetail();		
			}
		UIHandler.drawNewSecondUI((short) 288);
		final int startcompent = 5;
		int boxw = UIHandler.NewSUIMainBakPos[2]-10;
		int boxh = 0;
		boolean isReq = false;
		int resWidth = BaseRes.getResWidth(1644, 2);
		BaseRes.getResHeight(1644, 2);
		boxw = UIHandler.NewSUIMainBakPos[2]-resWidth*2-20;
		boxh = GeneralDetailBox_h;
		UtilAPI.drawBox(startcompent, UIHandler.NewSUIMainBakPos[0] + 10+resWidth , UIHandler.NewSUIMainBakPos[4]+5, boxw, boxh);
		String dbName = GameCopyer.team_c_name[GeneralDetail_Sel];String drawstring;
		byte level = GameCopyer.team_c_level[GeneralDetail_Sel];
		drawstring = dbName+"("+level+SentenceExtraction.getSentenceByTitle(1586, "di_级", null)+")";
		int b = BasePaint.getStringWidth(drawstring);
		UtilAPI.drawString(drawstring, UIHandler.NewSUIMainBakPos[0]+(UIHandler.NewSUIMainBakPos[2]-b)/2, UIHandler.NewSUIMainBakPos[4]+startcompent+(boxh-BasePaint.getFontHeight())/2, 0, gFontColor[colorWhite]);

		BaseRes.drawPng(1644, GeneralDetailBtn_Left[0] , GeneralDetailBtn_Left[1], 2);
		BaseRes.drawPng(1644, GeneralDetailBtn_Right[0] , GeneralDetailBtn_Right[1], 0);
		
		valneRen.game.comUI.CommandList.draw(GeneralDetailCom, GeneralDetail_Idx==0, false);
		valneRen.game.comUI.CommandList.draw(CreateCopyerCom, GeneralDetail_Idx==2, false);
		
		if(ItemList.getItemNum(GeneralDetailList)<=0){
			UtilAPI.drawBox(startcompent,UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4]+10+GeneralDetailBox_h, UIHandler.NewSUIMainBakPos[2]-10
					, UIHandler.NewSUIMainBakPos[5]-10-GeneralDetailBox_h);
			UtilAPI.drawStokeText(isReq?SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null):SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), UIHandler.NewSUIMainBakPos[0] + 10  ,
					UIHandler.NewSUIMainBakPos[4]+10+5+GeneralDetailBox_h, 0X7ef8c3, 0, 0);
		}else{
			int []ListPos = ItemList.getPosInfo(GeneralDetailList);
			int ListX = ListPos[0];
			int ListY = ListPos[1];
			int ListW = ListPos[2];
			int ListH = ListPos[3];
			int listOffset = ItemList.drawScroll(GeneralDetailList, ListX+ListW, ListY+5, ListH-10)==true?0:20;
			int ListW2 = ListW + listOffset;
			int ListMH = ListPos[5];
			int LH =ListMH / ItemList.getItemNum(GeneralDetailList)-3;//每项的高度
			int ListYOffset = ListPos[4];
			//运算后的item的y位置
			int itemPosY = 0+ 1;
			//运算后的itemH高度、
			int itemH = 0;
			
			int[] clip = BasePaint.getClip();
			BasePaint.setClip(ListX, ListY, ListW2, ListH);
			for(int i=0; i<ItemList.getItemNum(GeneralDetailList); i++){
				itemPosY = ItemList.getItemPos(GeneralDetailList, i);
				if(itemPosY + LH - ListYOffset > 0 && itemPosY - ListYOffset <= ListH){
					boolean selected = ItemList.getSelectIdx(GeneralDetailList)==i&&GeneralDetail_Idx==1;
					int itemW = ListW2; 
					itemH = ListMH / ItemList.getItemNum(GeneralDetailList)-3;
					
					//draw item
					UtilAPI.drawBox(startcompent, ListX, ListY+itemPosY-ListYOffset, itemW, itemH );
					//draw data
					if(team_cg_headidx[GeneralDetail_Sel].length>0){
						drawDefereGeneralDetail(i, ListX+startcompent, ListY+itemPosY-ListYOffset, itemW-10, itemH);
					}
					if(selected){
						UtilAPI.drawBox(3, ListX-3, ListY+itemPosY-3-ListYOffset, ListW2+6, itemH+6);
					}
					
				}
					
			}
			//恢复剪切
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}
		
	}
	/**
	 * Draws one general in three lines spaced by a quarter of the spare height: with a 60-pixel
	 * row and 16-pixel text the gap is 3, so the lines start at 3, 22 and 41.
	 */
	static void drawDefereGeneralDetail(int i,int ListX,int ListY,int itemW,int itemH){
			
			int startompent = 5;
			short dBawIcon = UtilAPI.getAsynchronousIcon(team_cg_headidx[GeneralDetail_Sel][i], 0);
			int realH = BaseRes.getResHeight(dBawIcon, 0);
			BaseRes.drawPng(dBawIcon, ListX+startompent, ListY+(itemH-BaseRes.getResHeight(dBawIcon, 0))/2, 0);
			short StypeIMG = UtilAPI.getAsynchronousIcon(Soldier.getSmallIcon(team_cg_stype[GeneralDetail_Sel][i]), 1);
			int mountID = 2008;int healthID = 2007;
			 
			int itemGap = (itemH-3*FontH)/4;
			boolean selected = ItemList.getSelectIdx(GeneralDetailList)==i&&GeneralDetail_Idx==1;
			
			UtilAPI.drawString(team_cg_name[GeneralDetail_Sel][i]+"("+team_cg_level[GeneralDetail_Sel][i]+SentenceExtraction.getSentenceByTitle(1586, "di_级", null)+
					General.getProf(team_cg_kind[GeneralDetail_Sel][i])+")", ListX+startompent+realH+5, ListY+1*itemGap, 0,selected?0Xcccccc:UIHandler.SysFontColor[2]);

			BaseRes.drawPng(mountID, ListX+startompent+realH+5, ListY+2*itemGap+FontH, 0);
			UtilAPI.drawString(""+team_cg_smount[GeneralDetail_Sel][i][0]+"/"+team_cg_smount[GeneralDetail_Sel][i][1]+"("+Soldier.getName(team_cg_stype[GeneralDetail_Sel][i])+")", ListX+startompent+realH+5+BaseRes.getResWidth(mountID, 0), ListY+2*itemGap+FontH, 0,selected?0X32c859:UIHandler.SysFontColor[2]);

			BaseRes.drawPng(healthID, ListX+startompent+realH+5, ListY+3*itemGap+2*FontH, 0);
			UtilAPI.drawString(""+team_cg_health[GeneralDetail_Sel][i]+"/"+team_cg_healthMax[GeneralDetail_Sel][i], ListX+startompent+realH+5+BaseRes.getResWidth(mountID, 0), ListY+3*itemGap+2*FontH, 0,selected?0X32c859:UIHandler.SysFontColor[2]);
			BaseRes.drawPng(StypeIMG, ListX+itemW-BaseRes.getResWidth(StypeIMG, 0)-5, ListY+itemH-BaseRes.getResHeight(StypeIMG, 0)-3, 0);
			
	}
	/**
	 * Rebuilds the generals list for member GeneralDetail_Sel with rows three text lines high and
	 * at least 60 pixels.
	 */
	static void initDefereGeneralDetail(int start){
		ItemList.destroy(GeneralDetailList);
		int itemH = FontH*3;
		if(itemH<60)
			itemH = 60;
		final int startcompent = 5;
		short ListPos[]={0,0,0,0};
		ListPos[0] = (short)(UIHandler.NewSUIMainBakPos[0]+startcompent);
		ListPos[1] = (short)(UIHandler.NewSUIMainBakPos[4]+10+GeneralDetailBox_h);
		ListPos[2] = (short)(UIHandler.NewSUIMainBakPos[2]-30);
		ListPos[3] = (short)(UIHandler.NewSUIMainBakPos[5]-15-GeneralDetailBox_h);
		if(ItemList.newItemList(GeneralDetailList, ListPos)==0){
			for(int i=0; i<team_cg_name[GeneralDetail_Sel].length; i++){
					ItemList.addItem(GeneralDetailList, itemH);
			}
		}
	}
	/**
	 * Shows a tip in one of three forms, 0 plain, 1 connecting and 2 big, and sets isDrawAlph.
	 */
	static void initComTip(byte idx,String name){
		if(idx==0){
			UtilAPI.initComTip(name);
		} else if(idx==1){
			UtilAPI.initComConnectTip(name);
		} else if(idx==2){
			UtilAPI.initComBigTip(name,0);
		}
		isDrawAlph = true;
	}

	
	/**
	 * True on screens under 320 pixels high; the panel clips soldier rows there.
	 */
	static boolean getIsSmallest(){if(UIHandler.SCREEN_H < 320)return true;return false;};
	public static short player_cur_section = -1;
	public static short player_cur_chapterIcon = 0;
	public static byte player_curChapter_precent = 0;
	public static long[] team_c_id;
	public static short[][] team_guanhuan;
	public static int GroupTeamState = 0;

	/**当前战斗是副本战斗*/
	static boolean isFBFight;
	/**已创建组队房间*/
	static boolean isCreateHouse;
	public static boolean getFBFight(){return isFBFight;};
	public static void setFBFight(boolean s){isFBFight = s;};
	static void setCreateHouse(boolean s){isCreateHouse = s;};
	public static void setFBStatus(byte idx){chapter_status = idx;};
	public static void setFBCurChtIcon(int idx){player_cur_chapterIcon = (short)idx;};
	public static void setFBCurSection(int idx){player_cur_section = (short)idx;};
	public static short getFBCurSeciton(){return player_cur_section;};
	public static short getFBCuiChapterIcon(){return player_cur_chapterIcon;};
	public static byte getFBCuiChapterPercent(){return player_curChapter_precent;};
	public static void setFBCurChapterPercent(int idx){player_curChapter_precent = (byte)idx;};
	
	/**
	 * Returns true only when chapter_status differs from the last value recorded, and records it.
	 * From -1, status 0 returns true and a second call with status 0 returns false.
	 */
	public static boolean runFBStatus(){if(chapter_status != chapter_tempstatus){chapter_tempstatus = chapter_status;return true;}else{return false;}};
	
	/**
	 * How respFBStatus treats the next reply: 0 full update, 1 record the status only, 2 after
	 * leaving a team (respFBS then opens the team list), 3 background poll, which suppresses the
	 * team update tip.
	 */
	static byte CopyerEnterPort = 0;
	static void setCopyerEnterPort(byte Port){CopyerEnterPort = Port;};
	static byte getCopyerEnterPort(){return CopyerEnterPort;};
	
	/**
	 * Sends the status request. It resets the port to 0, so callers needing port 2 or 3 set it
	 * after this call, as respFBExitTeam and runMainCreateGroup do.
	 */
	public static void reqFBStatus(){setisReqFBFight(true);setCopyerEnterPort((byte)0);PacketBuffer.addSendPacket(PacketType.REQ_FB_STATUS, new byte[0]);};
	/**
	 * Handles the status reply: a status byte, and for states 9 to 11 a section id and team id.
	 * Status 0 goes to the chapter list, 1 and 2 fetch the fight, 3 to 5 enter the result flow,
	 * and 9 to 11 open the team room or, in a solo run, send the start request.
	 */
	public static void respFBStatus(String data){
		chapter_status = BaseIO.readByte(data);
		getisReqFBFight();
		if(getCopyerEnterPort() == 0 || getCopyerEnterPort() == 2 || getCopyerEnterPort() == 3){//副本更新
			int temp = 0;
			// Statuses 1 and 2 keep the fight request flag set because respFBFightInfo follows and
			// reads it; every other status clears it here.
			if(chapter_status == 1 || chapter_status == 2){
				temp = 1;
			}
			if(temp != 1){setisReqFBFight(false);}
			switch(chapter_status){
				case 0:{
					if(chapter_tempstatus == 10 || chapter_tempstatus == 11)UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1162, "di_联网队伍解散", null));
					if(runFBStatus()){reqFBS();}else{init((byte)0);PageMain.setStatus(PageMain.STATUS_GAMECOPYER);}
					break;}
				case 1:reqFBFightInfo();break;
				case 2:reqFBFightInfo();break;
				case 3:{reqFBResultInfo(0);runFBStatus();break;}
				case 4:{UtilAPI.setIsTip(false);PageMain.setStatus(PageMain.STATUS_GAMECOPYER);setStatus((byte)4);initBattleFinal((byte)1);runFBStatus();break;}
				case 5:{UtilAPI.setIsTip(false);PageMain.setStatus(PageMain.STATUS_GAMECOPYER);setStatus((byte)4);initBattleFinal((byte)1);runFBStatus();break;}
				// States 6 to 8 carry a string that is read and not shown.
				case 6:{BaseIO.readUTF(data);break;}
				case 7:{BaseIO.readUTF(data);break;}
				case 8:{BaseIO.readUTF(data);break;}
				case 9:{
					short FBid_short = BaseIO.readShort(data);
					int GroupId_int = BaseIO.readInt(data);
					// In a solo run the start request goes out at once; otherwise the team details
					// are fetched, with a tip unless this is a background poll.
					if(getIsMoreCopyer()){reqFBStart(FBid_short,GroupId_int,true);UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2086, "di_副本开启", null)+"...");}
					else{reqFBTeamDetail(FBid_short,GroupId_int,true);if(getCopyerEnterPort() != 3)initComTip((byte)1,SentenceExtraction.getSentenceByTitle(1183, "di_联网更新队伍", null));}
					break;
					}
				case 10:{
					short FBid_short = BaseIO.readShort(data);
					int GroupId_int = BaseIO.readInt(data);
					if(getIsMoreCopyer()){reqFBStart(FBid_short,GroupId_int,true);UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2086, "di_副本开启", null)+"...");}
					else{reqFBTeamDetail(FBid_short,GroupId_int,true);if(getCopyerEnterPort() != 3)initComTip((byte)1,SentenceExtraction.getSentenceByTitle(1183, "di_联网更新队伍", null));}
					break;
					}
				case 11:{
					short FBid_short = BaseIO.readShort(data);
					int GroupId_int = BaseIO.readInt(data);
					if(getIsMoreCopyer()){reqFBStart(FBid_short,GroupId_int,true);UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2086, "di_副本开启", null)+"...");}
					else{reqFBTeamDetail(FBid_short,GroupId_int,true);if(getCopyerEnterPort() != 3)initComTip((byte)1,SentenceExtraction.getSentenceByTitle(1183, "di_联网更新队伍", null));}
					break;
					}
				default:break;}
		}else if(getCopyerEnterPort() == 1){
			runFBStatus();
			setisReqFBFight(false);
		}
	};
	
	/**
	 * Requests the chapter list; respFBS rebuilds every chapter_* array from the reply.
	 */
	public static void reqFBS(){PacketBuffer.addSendPacket(PacketType.REQ_FBS, new byte[0]);};
	/**
	 * Parses the chapter list: flag byte (0 success), count byte, then per chapter id, icon,
	 * number image, name image, name, open flag and, for open chapters, a count and per section
	 * id, open flag and rank. It then picks what to show: after a result the section of
	 * chapterUniteId, from exit states 3 and 4 the last open chapter, from port 2 the team list,
	 * otherwise the plain chapter list.
	 */
	public static void respFBS(String data){	
		UtilAPI.setIsTip(false);
		int tempYntChapter = BaseIO.readByte(data);
		if(tempYntChapter == 0){
			int size = BaseIO.readByte(data);
			chapter_ids = new short[size];
			chapter_names = new String[size];
			chapter_numres = new short[size];
			chapter_nameres = new short[size];
			chapter_icons = new short[size];
			chapter_isOpen = new boolean[size];
			chapter_sections = new short[size][];
			chapter_sections_isopen = new boolean[size][];
			chapter_sections_ranklevel = new byte[size][];
			for(int i = 0; i < size; i++){
				chapter_ids[i] = BaseIO.readShort(data);
				chapter_icons[i] = BaseIO.readShort(data);
				chapter_numres[i] = BaseIO.readShort(data);
				chapter_nameres[i] = BaseIO.readShort(data);
				chapter_names[i] = BaseIO.readUTF(data);
				chapter_isOpen[i] = BaseIO.readBoolean(data);
				// Closed chapters get empty section arrays, so their length can be read without a
				// null check.
				if(chapter_isOpen[i]){			
					int size_1 = BaseIO.readByte(data);
					chapter_sections[i] = new short[size_1];
					chapter_sections_isopen[i] = new boolean[size_1];
					chapter_sections_ranklevel[i] = new byte[size_1];
					for(int j = 0; j < size_1; j++){
						chapter_sections[i][j] = BaseIO.readShort(data);
						chapter_sections_isopen[i][j] = BaseIO.readBoolean(data);
						chapter_sections_ranklevel[i][j] = BaseIO.readByte(data);}
				}else{chapter_sections[i] = new short[0];chapter_sections_isopen[i] = new boolean[0];chapter_sections_ranklevel[i] = new byte[0];}}
			if(chapter_status != 0){
				PageMain.setStatus(PageMain.STATUS_GAMECOPYER);
				boolean temp= false;
				int Select = ChooseSelect;
				for(int i = 0; i < chapter_ids.length; i++){
					for(int j = 0; j < chapter_sections[i].length; j++){
						if(chapterUniteId == chapter_sections[i][j]){
							temp = true;
							Select = j;
							CopyerUniteSelect = i;
							break;}
						else{temp = false;}}
					if(temp){break;}
				}
				if(temp){
					setStatus((byte)0);
					// After a cleared result with the box flow done (FINALBAT_STATUS 4 or 5), the
					// next section is chosen unless the cleared one was the last.
					if((chapter_status == 4 || chapter_status == 5) && (FINALBAT_STATUS == 4 || FINALBAT_STATUS == 5) && Select != chapter_sections[CopyerUniteSelect].length - 1){Select += 1;};
					STATELESS = 2;
					STATELESS = 1;
					ChooseSelect = Select;
					initMainCopyer((byte)0);
					initChooseCross();
					setChooseFonce(Select);
				}else{
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1184, "di_提示再次挑战", null));
				}
			}else{
					GameManager.choseIsFirstFBRMS(false);
					if(getCopyerExporState() == 3 || getCopyerExporState() == 4){
						// select the last open chapter
						boolean temp = false;
						// The last open chapter is the one before the first closed chapter, or the
						// final chapter when all are open: with open flags [true, true, false] it
						// is chapter 1.
						for(int i = 0; i < chapter_isOpen.length; i++){
							if(!chapter_isOpen[i]){
								temp = true;
								CopyerUniteSelect = i - 1;
								break;}}
						if(!temp){
							CopyerUniteSelect = chapter_isOpen.length - 1;}
						// When UtilAPI reports a closed section in that chapter the picker starts
						// one before the index it returns; otherwise on the last section.
						if(UtilAPI.getIsExitGroup(false,chapter_sections_isopen[CopyerUniteSelect])){
							ChooseSelect = UtilAPI.getExitGroupIdx(false, chapter_sections_isopen[CopyerUniteSelect]) - 1;}
							else{ChooseSelect = chapter_sections_isopen[CopyerUniteSelect].length - 1;}
						initMainCopyer((byte)0);
						initChooseCross();
						// An out-of-range selection scrolls the picker to the first page.
						setChooseFonce((ChooseSelect < 0 || ChooseSelect > (chapter_sections_isopen[CopyerUniteSelect].length - 1))? 0: ChooseSelect);
						PageMain.setStatus(PageMain.STATUS_GAMECOPYER);
						STATUS = 0;
						STATELESS = 1;
						}
					else if(getCopyerEnterPort() == 2){
						// Back from a team: the group sections are rebuilt around GroupSectionId
						// and the selection moved to that section before the team list opens.
						Team_SectionIds = getGroupFB((short)GroupSectionId);
						boolean temp = false;
						for(int i = 0; i < chapter_ids.length; i++){
							for(int j = 0; j < chapter_sections[i].length; j++){
								if(GroupSectionId == chapter_sections[i][j]){
									temp = true;
									CopyerUniteSelect = i;
									ChooseSelect = j;
									break;}
								else{temp = false;}}
							if(temp){break;}
						}
						initGroupCopyer();
						STATUS = 0;
						STATELESS = 4;
				}else{
					init((byte)0);
					PageMain.setStatus(PageMain.STATUS_GAMECOPYER);
				}
			}
			
		}else{
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1185, "di_提示下载失败", null));
		}
	};
	
	/**
	 * Returns the given multi-player section first, followed by every other open multi-player
	 * section of the open chapters in chapter order; null for a single-player section. For section
	 * 12 with sections 15 and 20 also open and multi-player the result is [12, 15, 20].
	 */
	public static short[] getGroupFB(short GroupFBid){
		int size = 0;
		if(!FB.isSingleFB((short)GroupFBid)){
			size += 1;
			for(int i = 0; i < chapter_ids.length; i++){
				if(chapter_isOpen[i]){
					for(int j = 0; j < chapter_sections[i].length; j++){
						if(chapter_sections[i][j] != GroupFBid && !FB.isSingleFB(chapter_sections[i][j]) && chapter_sections_isopen[i][j]){
							size += 1;}}
			}}
			short[] buf = new short[size];
			buf[0] = GroupFBid;
			int add = 1;
			for(int i = 0; i < chapter_ids.length; i++){
				if(chapter_isOpen[i]){
					for(int j = 0; j < chapter_sections[i].length; j++){
						if(chapter_sections[i][j] != GroupFBid && !FB.isSingleFB(chapter_sections[i][j]) && chapter_sections_isopen[i][j]){
							buf[add] = chapter_sections[i][j];
							add += 1;}}
			}}
			return buf;
		}
		else{return null;}
	}
	
	/**
	 * Payload is the section id as a short.
	 */
	public static void reqFBGroups(short idx){
		String uuid = "reqFBGroups";BaseIO.openDos(uuid);BaseIO.writeShort(uuid, idx);byte[] buf = BaseIO.dos2DataArray(uuid);BaseIO.closeDos(uuid);
		PacketBuffer.addSendPacket(PacketType.REQ_FB_GROUPS, buf);};
	/**
	 * Parses a team list: count byte; when above 0, the section id and per team id, size,
	 * restriction and name. The teams are cached at that section's index in Team_SectionIds,
	 * allocating the caches on first use, and the rows rebuilt; with teams present focus moves to
	 * the first join button. The pending flag is cleared in all cases.
	 */
	public static void respFBGroups(String data){
		isCreateQuaeaReq = false;
		int size = BaseIO.readByte(data);
		if(size > 0){
			short idx = BaseIO.readShort(data);
			int[] id = new int[size];
			byte[] teamSize = new byte[size];
			String[] name = new String[size];
			String[] restrict = new String[size];
			for(int i = 0; i < size; i++){
				id[i] = BaseIO.readInt(data);
				teamSize[i] = BaseIO.readByte(data);
				restrict[i] = BaseIO.readUTF(data);
				name[i] = BaseIO.readUTF(data);
			}
			int add = -1;
			for(int i = 0;i < Team_SectionIds.length; i++){
				if(idx == Team_SectionIds[i]){add = i;break;}}
			if(add >= 0){
				if(Team_TeamIds == null){int len = Team_SectionIds.length;Team_TeamIds = new int[len][];Team_TeamSize = new byte[len][];Team_TeamName = new String[len][];Team_TeamRestrict = new String[len][];}
				Team_TeamIds[add] = id;Team_TeamSize[add] = teamSize;Team_TeamName[add] = name;Team_TeamRestrict[add]=restrict;
			}
			initDefereHouse(2*CreateSelCom_Sel);
			if(valneRen.game.comUI.CommandList.getCmdNum(CreateCopyerJoinCom) > 0){CreateMain_Idx = 1;valneRen.game.comUI.CommandList.setSelectIdx(CreateCopyerJoinCom,0);}
		}
	};
	
	public static void reqFBJoinTeam(short idx, int teamId){
		String uuid = "reqFBJoinTeam";BaseIO.openDos(uuid);BaseIO.writeShort(uuid, idx);BaseIO.writeInt(uuid, teamId);byte[] buf = BaseIO.dos2DataArray(uuid);BaseIO.closeDos(uuid);
		PacketBuffer.addSendPacket(PacketType.REQ_FB_JOINTEAM, buf);};
	/**
	 * Byte result and message: 0 asks for the status, which leads into the team room; otherwise
	 * the message is shown.
	 */
	public static void respFBJoinTeam(String data){
		byte temp = BaseIO.readByte(data);
		String uuid = BaseIO.readUTF(data);
		if(temp == 0){reqFBStatus();}else{UtilAPI.initComTip(uuid);}
	};
	
	/**
	 * Payload is section short, team int and the boolean flag; isteamReq marks that the reply
	 * should bring up the team room.
	 */
	public static void reqFBTeamDetail(short idx, int teamId, boolean isTewBuf){
		setIsteamReq(true);
		String uuid = "reqFBTeamDetail";BaseIO.openDos(uuid);BaseIO.writeShort(uuid, idx);BaseIO.writeInt(uuid, teamId);BaseIO.writeBoolean(uuid, isTewBuf);byte[] buf = BaseIO.dos2DataArray(uuid);BaseIO.closeDos(uuid);
		PacketBuffer.addSendPacket(PacketType.REQ_FB_TEAMDETAIL, buf);};
	/**
	 * Parses team details: status byte, result byte, then team id, section, restriction, member
	 * count, and per member id, name, level and generals with name, a short stored in
	 * team_guanhuan, head, level, kind, health, maximum health, soldier type and current and
	 * maximum soldiers.
	 */
	public static void respFBTeamDetail(String data){
		UtilAPI.setIsTip(false);
		chapter_status = BaseIO.readByte(data);
		int temp = BaseIO.readByte(data);
		if(temp == 0){
			GroupTeamId = BaseIO.readInt(data);
			GroupSectionId = BaseIO.readShort(data);
			GroupSectionRestrict = BaseIO.readUTF(data);
			int size = BaseIO.readByte(data);
			team_c_id = new long[size];team_c_name = new String[size];team_c_level = new byte[size];
			team_cg_name = new String[size][];team_cg_kind = new byte[size][];team_cg_health = new int[size][];team_cg_healthMax = new int[size][];team_guanhuan = new short[size][]; 
			team_cg_headidx = new short[size][];team_cg_level = new byte[size][];team_cg_stype = new byte[size][];team_cg_smount =  new int[size][][];
			GroupGeneralLength = new int[size];
			GroupTeamSize = size;
			for(int i = 0; i < size; i++){
				team_c_id[i] = BaseIO.readLong(data);
				team_c_name[i] = BaseIO.readUTF(data);
				team_c_level[i] = BaseIO.readByte(data);
				int generalGgml = BaseIO.readByte(data);
				GroupGeneralLength[i] = generalGgml;
				team_cg_name[i] = new String[generalGgml];team_guanhuan[i] = new short[generalGgml];
				team_cg_headidx[i] = new short[generalGgml];team_cg_level[i] = new byte[generalGgml];
				team_cg_kind[i] = new byte[generalGgml];team_cg_health[i] = new int[generalGgml];
				team_cg_healthMax[i] = new int[generalGgml];team_cg_stype[i] = new byte[generalGgml];
				team_cg_smount[i] = new int[generalGgml][2];
				for(int j = 0; j < generalGgml; j++){
					team_cg_name[i][j] = BaseIO.readUTF(data);
					team_guanhuan[i][j] = BaseIO.readShort(data);
					team_cg_headidx[i][j] = BaseIO.readShort(data);
					team_cg_level[i][j] = BaseIO.readByte(data);
					team_cg_kind[i][j] = BaseIO.readByte(data);
					team_cg_health[i][j] = BaseIO.readInt(data);
					team_cg_healthMax[i][j] = BaseIO.readInt(data);
					team_cg_stype[i][j] = BaseIO.readByte(data);
					team_cg_smount[i][j][0] = BaseIO.readInt(data);
					team_cg_smount[i][j][1] = BaseIO.readInt(data);}
			}
			setStatus((byte)1);
			boolean temp_1 = false;
			int temp_2 = 0;
			boolean temp_3 = false;
		    // In status 9 the team state is 2 when all members have generals and the count equals
		    // the minimum or maximum, 1 when under the minimum and at least one has generals, else
		    // 0. With a range of 2 to 3, three ready members give 2 and a lone member with
		    // generals gives 1. Statuses 10, 11 and 0 map to 3, 4 and 5.
		    if(chapter_status == 9){
				if(size != 0){
					// temp_1: some member has generals
					for(int i = 0; i < size; i++){
						if(GroupGeneralLength[i] > 0){
							temp_1 = true;break;}
						else{temp_1 = false;}
					}
					// temp_3: every member has generals
					for(int i = 0; i < size; i++){
						if(GroupGeneralLength[i] > 0){
							temp_3 = true;}
						else{
							temp_3 = false;break;}
					}
					if(size == FB.getJoinNumRange((short)GroupSectionId)[1] && temp_3){
						temp_2 = 2;}
					else if(size == FB.getJoinNumRange((short)GroupSectionId)[0] && temp_3){
						temp_2 = 2;}
					else if(size < FB.getJoinNumRange((short)GroupSectionId)[0] && temp_1){
						temp_2 = 1;}
					else{
						temp_2 = 0;}
				}
				else{
					temp_2 = 0;}
			}else{
				if(chapter_status == 10){
					temp_2 = 3;
				}else{
					if(chapter_status == 11){
						temp_2 = 4;
					}else{
						if(chapter_status == 0){
							temp_2 = 5;
						}
					}
				}
			}
			GroupTeamState = temp_2;
			// A requested fetch brings the dungeon page to the front.
			if(getIsteamReq()){PageMain.setStatus(PageMain.STATUS_GAMECOPYER);};
			// The panel is rebuilt when it is showing or this was a requested fetch, except a
			// background poll (port 3) while the panel is not showing, which only restarts the
			// poll timer. In member details the details are rebuilt instead.
			if(CREATEGROUPSTATUS == 1 || getIsteamReq()){
				if(getCopyerEnterPort() == 3 && CREATEGROUPSTATUS != 1){
					backLastRessRefresh = PageMain.getCurTime() / 1000;isBackRefreshPress = true;}
				else{
					backLastRessRefresh = PageMain.getCurTime() / 1000;isBackRefreshPress = true;setStatus((byte)1);initMainCreateGroup(GroupTeamState);}
			}else if(CREATEGROUPSTATUS == 4 && !getIsteamReq()){
				if(GeneralDetail_Sel >= team_c_name.length){GeneralDetail_Sel = 0;}
				initGeneralDetail();
			}
		}else{
			if(PageMain.getStatus() == PageMain.STATUS_GAMECOPYER && STATUS == 1 && CREATEGROUPSTATUS == 1){UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1186, "di_提示队伍更败", null));}
		}
		setIsteamReq(false);
	};
	
	/**
	 * Packs the ids into one long: groupId at bit 0, groupTeamId at bit 16 and pos at bit 24 form
	 * an int, which is sign-extended and ORed with PlayerId shifted to bit 32. For section 5,
	 * value 4, slot 0 and player -1: 5 | 4 << 16 = 262149, and -1 << 32 fills the high half,
	 * giving 0xFFFFFFFF00040005.
	 */
	public static long getFBArmyID(short groupId, int groupTeamId, int pos, long PlayerId){
		return (long)(0 | groupId | (groupTeamId << 16) | (pos << 24) | (PlayerId<<32));};
	
	/**
	 * Payload is section short and team int; respFBExitTeam handles the reply.
	 */
	public static void reqFBExitTeam(short idx, int teamId){
		String uuid = "reqFBExitTeam";BaseIO.openDos(uuid);BaseIO.writeShort(uuid, idx);BaseIO.writeInt(uuid, teamId);byte[] buf = BaseIO.dos2DataArray(uuid);BaseIO.closeDos(uuid);
		PacketBuffer.addSendPacket(PacketType.REQ_FB_EXITTEAM, buf);};

/**
 * 管理玩家副本数据
 * 
 *
 */
	static byte status_FightCaton = 0;
	
	//章节参与记录
	public static long records_cid[];

	/**
	 * Fight data from respFBFightInfo, used to enter the fight, including after the second
	 * animation.
	 */
	static long fightID;
	static byte canAidTimes;
	static short sectionId;
	static int teamid;
	static boolean  isReqFBFight = false;

	/**
	 * 离开队伍
	 */
	public static void respFBExitTeam(String id) {
		// Byte result and message; on success the status is requested and port 2 set after it, so
		// respFBS opens the team list.
		byte isSuccess = BaseIO.readByte(id);
		String tip = BaseIO.readUTF(id);
		if (isSuccess == 0) {
			GameCopyer.reqFBStatus();
			setCopyerEnterPort((byte)2);
		} else {
			UtilAPI.initComTip(tip);
		}
	}

	/**
	 * Payload is section short, team int and trigger flag; respFBStatus passes true when it starts
	 * a solo run itself, the team room passes false.
	 */
	public static void reqFBStart(short instanceID,
			int teamId, boolean triggerSwitch) {
		
		String id = "reqFBStart";
		BaseIO.openDos(id);

		BaseIO.writeShort(id, instanceID);
		BaseIO.writeInt(id, teamId);
		BaseIO.writeBoolean(id, triggerSwitch);

		byte[] data = BaseIO.dos2DataArray(id);
		BaseIO.closeDos(id);
		PacketBuffer.addSendPacket(PacketType.REQ_FB_START, data);
	}

	public static void respFBStart(String id) {
		byte isSuccess = BaseIO.readByte(id);
		String tip = BaseIO.readUTF(id);
		// Success requests the status, which then routes to the fight.
		if (isSuccess == 0) {
			reqFBStatus();
		}else {
			UtilAPI.initComTip(tip);
		}
	}

	public static void reqFBRecords(short sectionId) {

		String id = "reqFBRecords";
		BaseIO.openDos(id);

		BaseIO.writeShort(id, sectionId);

		byte[] data = BaseIO.dos2DataArray(id);
		BaseIO.closeDos(id);
		PacketBuffer.addSendPacket(PacketType.REQ_FB_RECORDS, data);
	}

	/**
	 * Reply: section short; when 0 or more, a count byte and per record id, name, country, time
	 * and mail id. runCopyerGonglue builds the list once records_cname is set. -1 only clears the
	 * pending flag.
	 */
	public static void respFBRecords(String id) {
		short section = BaseIO.readShort(id);

		if (section >= 0) {
			byte num = BaseIO.readByte(id);
			records_cid = new long[num];
			records_cname = new String[num];
			records_ccountry = new String[num];
			records_time = new long[num];
			records_mailid = new long[num];

			for (int i = 0; i < num; i++) {
				records_cid[i] = BaseIO.readLong(id);
				records_cname[i] = BaseIO.readUTF(id);
				records_ccountry[i] = BaseIO.readUTF(id);
				records_time[i] = BaseIO.readLong(id);
				records_mailid[i] = BaseIO.readLong(id);

			}
		} else if (section == -1) {
			CopyerGonglueReq = false;

		}
	}
	
	static void setisReqFBFight(boolean s) {
		isReqFBFight = s;
	}
	static boolean getisReqFBFight() {
		return isReqFBFight;
	}

	/**
	 * 获取章节的数据
	 */
	public static void reqFBFightInfo() {
		PacketBuffer.addSendPacket(PacketType.REQ_FB_FIGHTINFO, new byte[0]);
	}
	/**
	 * Reply: status byte; for 1 or 2 the fight id, aid count, section and team. The fight is
	 * entered directly when the remembered status is -1; otherwise the second animation (column 2
	 * of the carton row) plays first unless it was already shown or a locale check applies. Other
	 * statuses show the fight-ended tip.
	 */
	public static void respFBFightInfo(String id) {
		UtilAPI.setIsTip(false);
		chapter_status = BaseIO.readByte(id);
		if (chapter_status == 1 || chapter_status == 2) {
			fightID = BaseIO.readLong(id);
			canAidTimes = BaseIO.readByte(id);
			sectionId = BaseIO.readShort(id);
			teamid = BaseIO.readInt(id);
			Fight.setCanAidTime(canAidTimes);
			runFBStatus();
			// Only acted on when the dungeon page is active or the fight was asked for through
			// reqFBStatus.
			if (PageMain.getStatus() == PageMain.STATUS_GAMECOPYER || getisReqFBFight()) {
				if (chapter_tempstatus == -1) {
					PageMain.setTempStatus(PageMain.STATUS_GAMECOPYER);
					ArmyActionManage.enterFight(fightID, 2);
					setFBFight(true);
				} else {

					int i = 0;
					int n = 0;
					boolean found = false;
					GameManager.loadFBCartonRms();
					//查找本章节的剧情记录
					for (; i < GameManager.sectionNum; i++) {
						if (GameManager.sectionId[i][0] == sectionId) {
							n = i;
							found = true;
							break;
						} else {
							found = false;
						}						
					}
					if (Properties.getMacrosType().equals("003") || (found == true && GameManager.sectionId[n][2] == 1) || LoginNew.isVN() || Properties.getChannelId().equals("FanTi") || Properties.getChannelSecondId().equals("GMFive")) {
						ArmyActionManage.enterFight(fightID, 2);
						setFBFight(true);
					} else {



						PageMain.setStatus(PageMain.STATUS_GAMECOPYER);
						STATUS = 5;
						status_FightCaton = 0x00;
						MainMenu.setStartCartonPress(true);
						Carton.init(FB.getSecondCarton(sectionId));
						isFBCarton = true;
						Carton.setCartonReturn(-1);
						GameManager.closeFBCartonRms(sectionId, GameManager.sectionId, 0x02, GameManager.sectionNum);
					}
				}

			}

		} else {
			if (PageMain.getStatus() == PageMain.STATUS_GAMECOPYER || getisReqFBFight()) {
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1187 ,"di_提示副战结束" ,null));
			}
		}
		setisReqFBFight(false);
	}
	/**
	 * 获取章节的奖励数据
	 */
	public static void reqFBResultInfo(int result) {
		String id = "reqFBResultInfo";
		BaseIO.openDos(id);
		byte isDrop = (byte)result;
		BaseIO.writeByte(id, isDrop);
		byte[] data = BaseIO.dos2DataArray(id);
		BaseIO.closeDos(id);
		PacketBuffer.addSendPacket(PacketType.REQ_FB_RESULTINFO, data);
	}

    /**
     * Parses a result: flag, section, own and enemy loss, time, stars, effect, first-clear flag
     * and reward, and an optional box block of won indexes and contents. The phase is set to 2
     * first so the box picker continues; status 3 opens the result screen directly. On failure the
     * status is requested again.
     */
    public static void respFBResultInfo(String id) {
        UtilAPI.setIsTip(false);
        isOpenAword = 2;
        UtilAPI.removeHourGlass();
        byte isSuccess = BaseIO.readByte(id);
        if (isSuccess == 0) {
        	
            chapterUniteId = BaseIO.readShort(id);
            
            selfPaid = BaseIO.readInt(id);
            enemyPaid = BaseIO.readInt(id);
            usetime = BaseIO.readLong(id);
        	//星级
        	starLevel = BaseIO.readByte(id);
            effect = BaseIO.readUTF(id);
            IsFirestClear = BaseIO.readBoolean(id);
            if (IsFirestClear) {
            	firstAword = BaseIO.readUTF(id);
            }
            
            //获取宝箱信息
            if (BaseIO.readBoolean(id)) {
            	// The box block is optional; without it gotBoxIdx and boxContent keep their
            	// earlier contents.
            	byte num = BaseIO.readByte(id);
            	gotBoxIdx = new byte[num];
            	for (int i = 0; i < num; i++) {
            		gotBoxIdx[i] = BaseIO.readByte(id);
            	}
            	byte contentlen = BaseIO.readByte(id);
            	boxContent = new String[contentlen];
            	for (int i = 0; i < contentlen; i++) {
            		boxContent[i] = BaseIO.readUTF(id);
            	}
            }
            
            
            if (chapter_status == 3) {
                PageMain.setStatus(PageMain.STATUS_GAMECOPYER);
                setStatus((byte)4);
                initBattleFinal((byte)0);
            }

        } else {
            reqFBStatus();
            UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1188 ,"di_提示重新刷副" ,null));
        }
        

    }
    /**
     * 副本开启所需的条件判断
     * @param sectionId
     * @return 缺少物品的unite_id   如果没缺少物品 那么返回值为-1
     */
    public static short isEnoughItems(short sectionId){
    	// Returns the id of the first cost item whose required count exceeds the stock in Depot,
    	// or -1 when all are covered or the section has no cost. With costs [[301, 2], [305, 1]]
    	// and stock 3 and 0 it returns 305.
    	short use[][] = FB.getUse(sectionId);
    	if(use==null){
    		return -1;
    	}else{
    		for(int i=0;i<use.length;i++){
    			if(use[i][1]>Depot.getAmount(use[i][0])){
    				return use[i][0];
    			}
    		}
    	}
    	return -1;
    }
    
   
    /**
     * True when the name ends in ＞ and the part before ＜ equals the own role name. For "abc＜de＞"
     * (7 characters) the reversed string has ＜ at 3, index is 7 - 3 = 4, and copying stops before
     * position 3, giving "abc".
     */
    public static boolean isRoleSelf(String RbString){
		if(RbString.endsWith("＞")){//去掉名字后面的＜...＞再与自己的名字比较
			String son = ""; 
			for(int i=RbString.length()-1;i>=0;i--){
				son = son + RbString.substring(i,i+1);
			}
			int index = RbString.length()-son.indexOf("＜");
			String name = "";
			for(int i=0;i<RbString.length()-1;i++){
				if(i==index-1){
					break;
				}else{
					name = name + RbString.substring(i,i+1);
				}
			}
			if(name.equals(Role.getName())){
				return true;
			}else{
				return false;
			}
		}else{
			return false;
		}
	}

}
