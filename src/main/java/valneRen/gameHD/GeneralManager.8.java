package valneRen.gameHD;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;

import valneRen.PageMain;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;
import valneRen.game.FiefNewScene;
import valneRen.game.GeneralExtend;
import valneRen.game.GeneralManage;
import valneRen.game.UIHandler;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;
import valneRen.gameHD.comUI.RollField;

public class GeneralManager
{
	private static int state = 0;
    static short[] bakpos;

    //所属城;-1为所有
    private static long ChooseFiefId;

    //当前选择的武将
    public static int managerDataIndex = 0;
    private static int managerSortIndex = 0;
    private static int managerState = 0;
    private static long[] managerIDs = null;


    private static int CM_FONT_SIZE = UIHandler.comFontSize;
    private static int CM_CMD_NAME_DY = 0;
    private static int CM_UI_POS_X;
    private static int CM_UI_POS_Y;
    private static int CM_UI_WIDTH;
    private static int CM_UI_HEIGHT;

    private static int CM_CMD_POS_X;
    private static int CM_CMD_POS_Y;
    private static int CM_CMD_WIDTH;
    private static int CM_CMD_HEIGHT;
    private static int CM_CMD_LINE_SPACE;

    private static int CM_EACH_PAGE_CMD_COUNT;
    private static int CM_CMD_PAGE_MAX_NUM;
    private static int CM_CMD_MOUSE_INDEX;
    private static int CM_CMD_MOUSE_STATE;
    private static int CM_CMD_SELECTED_INDEX;

    private static int CM_ICON_WIDTH;
    private static int[] CM_SORT_INFO;

    // 是否在查看队伍信息
    public static boolean IsShowTeam = false;

    //查看城池的地方
    public static short[] ShowFiefPos;
    public static boolean IsPressingShowFiefPos = false;

    /*===========通用武将管理================*/

    private static void CM_init(int posX, int posY, int width, int height, int dw)
    {
        int seprate = 4;
        int btnBottomPadding = 6;

        CM_UI_POS_X = posX;
        CM_UI_POS_Y = posY;
        CM_UI_WIDTH = width;
        CM_UI_HEIGHT = height;
        
        // Ids and sort order must be ready before the row count and level-up search below use
        // them.
        CM_refreshManagerIds();

        int initX = posX;
        int initY = posY;
        int initd = width;

        // 按钮
        int cmdPosY = 0;
        CommandList.destroy("CM_RecruitingGenerals_CmdListName", true);
        Command.newCmd("CM_RecruitingGenerals_CmdName", 18, (short) 2766, 2766);
        Command.newCmd("CM_BIANDUI_CmdName", 18, (short) 10358, 10358);
        Command.newCmd("CM_RETURN_CmdName", 17, (short) 2547, 2547);//返回
        Command.newCmd("CM_EXTEND_CmdName", 17, (short) 2887, 2887);//招贤纳士
        Command.getCmdWidth("CM_RecruitingGenerals_CmdName");
        cmdPosY = posY + height - btnBottomPadding - Command.getCmdHeight("CM_RecruitingGenerals_CmdName");
        final int BTN_Y = posY + height - btnBottomPadding;
        if ( 1 != CommandList.newCmdGroup("CM_RecruitingGenerals_CmdListName") )
        {
            CommandList.addGroupCmd("CM_RecruitingGenerals_CmdListName", "CM_RecruitingGenerals_CmdName", bakpos[0] + 25, bakpos[1] + bakpos[3] - UtilAPI.getButtonHeight(17) - 15);
            CommandList.addGroupCmd("CM_RecruitingGenerals_CmdListName", "CM_BIANDUI_CmdName", bakpos[0] + 25 + UtilAPI.getButtonWidth(18) + 15, bakpos[1] + bakpos[3] - UtilAPI.getButtonHeight(17) - 15);
            CommandList.addGroupCmd("CM_RecruitingGenerals_CmdListName", "CM_RETURN_CmdName", bakpos[0] + bakpos[2] - UtilAPI.getButtonWidth(17) - 25, bakpos[1] + bakpos[3] - UtilAPI.getButtonHeight(17) - 15);
            CommandList.addGroupCmd("CM_RecruitingGenerals_CmdListName", "CM_EXTEND_CmdName", bakpos[0] + 380, bakpos[1] + bakpos[3] - UtilAPI.getButtonHeight(17) - 15);
        }
        // Area of the fief name text, placed to the right of the title resource and one font line
        // high.
        ShowFiefPos = new short[] {
        							(short)(bakpos[0] + BaseRes.getResWidth(873, 0) + 10 + 25),
        							(short)(bakpos[1] + UIHandler.TitleH + 10),
        							(short)(width),
        							(short)(BasePaint.getFontHeight())
        						  };
        IsPressingShowFiefPos = false;

        //分页
        posX = initX;
        posY = initY;
        // Page control is centred horizontally and sits just above the button row; the list fills
        // the space above it.
        int pageControlCmdWidth = GeneralManager_M.getPageControlWidth(UIHandler.getPageDanW());
        posX = posX + (initd - pageControlCmdWidth) / 2;
        posY = BTN_Y - GeneralManager_M.getPageControlHeight();
        GeneralManager_M.newPageControl("GENERAL_MANAGER__CM_CMD_LIST_PAGE_CONTROL", 0xff000000, posX, posY, UIHandler.getPageDanW());

        int listHeight = posY - btnBottomPadding;

        //武将列表
        width = initd;
        height = listHeight - initY;
        posX = initX;
        posY = initY;

        //init property
        CM_initFontSize();

        //the font which used in list
        BasePaint.setFont(0, CM_FONT_SIZE);

        CM_CMD_WIDTH = width;
        // A row fits two text lines or the row background resource, whichever is taller.
        CM_CMD_HEIGHT = BaseMath.max(BasePaint.getFontHeight() * 2, BaseRes.getResHeight(8997, 0));
        //两行文字在命令内垂直居中
        CM_CMD_NAME_DY = (CM_CMD_HEIGHT - BasePaint.getFontHeight() * 2) / 2;
        

        BasePaint.resetDefaultFont();

        CM_CMD_LINE_SPACE = 2;
        // Rows that fit in the list height, each row taking one line space plus one command
        // height. Example: height 300, space 2, command height 40 gives (300-2)/42 = 7 rows. If
        // the list area is shorter than one row this is 0 and the next line divides by zero.
        CM_CMD_PAGE_MAX_NUM = (height - CM_CMD_LINE_SPACE) / (CM_CMD_LINE_SPACE + CM_CMD_HEIGHT);
        // Leftover pixels are shared out evenly as extra line space. Continuing the example, (298
        // % 42) / 7 = 4 / 7 = 0, so the spacing stays 2; with a remainder of 14 each gap would
        // grow by 2.
        CM_CMD_LINE_SPACE += (height - CM_CMD_LINE_SPACE) % (CM_CMD_LINE_SPACE + CM_CMD_HEIGHT) / CM_CMD_PAGE_MAX_NUM;

        CM_CMD_POS_X = posX;
        CM_CMD_POS_Y = posY + CM_CMD_LINE_SPACE;

        int totalNum = getManagerCount();
        // Page count rounded up: 15 generals at 7 per page gives 1 + 2 - 0 = 3 pages, 14 gives 1 +
        // 2 - 1 = 2. With no generals this yields 0, which is why the page control is given 1 in
        // that case.
        int pageMaxNum = 1 + totalNum / CM_CMD_PAGE_MAX_NUM + ((totalNum % CM_CMD_PAGE_MAX_NUM == 0) ? -1 : 0);

        if ( totalNum > 0 )
        {
            //定位第一个需要升级特效的武将
            managerSortIndex = 0;
            int changeGeneralPos = 0;
            // Only the first general that needs the level-up effect is chosen; if none needs it
            // the list opens on the first page with the first row selected.
            for ( int i = 0; i < totalNum; ++i )
            {
                if ( GeneralManager_M.isNeedLevelUpEffect(managerIDs[i], General.getLevel(0, CM_getGeneralDataIndex(i))) )
                {
                    changeGeneralPos = i;
                    break;
                }
            }

            int pageIndex = changeGeneralPos / CM_CMD_PAGE_MAX_NUM;

            // Only the last page may hold fewer rows than a full page; a remainder of 0 means the
            // last page is full.
            if ((pageMaxNum - 1) == pageIndex)
            {
                CM_initCmdNum((totalNum % CM_CMD_PAGE_MAX_NUM) == 0 ? CM_CMD_PAGE_MAX_NUM : (totalNum % CM_CMD_PAGE_MAX_NUM));
            }
            else
            {
                CM_initCmdNum(CM_CMD_PAGE_MAX_NUM);
            }


            GeneralManager_M.setPageControlInfo("GENERAL_MANAGER__CM_CMD_LIST_PAGE_CONTROL", pageIndex, (pageMaxNum == 0 ? 1 : pageMaxNum));

            // 设置选中的column
            final int pos = changeGeneralPos % CM_CMD_PAGE_MAX_NUM;

            setSelectGeneral(pos);
        }
        else
        {
            CM_initCmdNum(0);
            GeneralManager_M.setPageControlInfo("GENERAL_MANAGER__CM_CMD_LIST_PAGE_CONTROL", 0, 1);
        }
        BasePaint.resetDefaultFont();
    }

    private static void CM_refreshManagerIds()
    {
        //排序
        if ( ChooseFiefId == -1 )
        {
            long[] generals = General.getGenerals(0);
            CM_SORT_INFO = General.sortGenerals(0);
            managerIDs = new long[generals.length];
            for ( int i = 0; i < generals.length; i++ )
            {
                // CM_SORT_INFO maps each sorted row to a data index, so managerIDs is kept in the
                // same display order.
                managerIDs[i] = generals[CM_SORT_INFO[i]];
            }
        }
        else
        {
            managerIDs = General.getFiefGenerals(ChooseFiefId, 0);
            int[] tempSortIndex = General.sortGeneralsByFiefIdx(ChooseFiefId, 0);

            int nLen = tempSortIndex.length;
            // The sorted array holds two halves of equal length: the first half orders the fief
            // generals, the second half holds the matching data indices used by
            // CM_getGeneralDataIndex.
            CM_SORT_INFO = new int[(nLen / 2)];
            int[] nIndex = new int[(nLen / 2)];

            for ( int i = 0; i < nLen / 2; i++ )
            {
                CM_SORT_INFO[i] = tempSortIndex[i + nLen / 2];
                nIndex[i] = tempSortIndex[i];
            }
            long[] temp = managerIDs;
            managerIDs = new long[temp.length];
            for ( int i = 0; i < temp.length; i++ )
            {
                // Reorders the fief general ids by the first half so managerIDs and CM_SORT_INFO
                // line up row for row.
                managerIDs[i] = temp[nIndex[i]];
            }
        }
    }

    private static int CM_getGeneralDataIndex(final int columnIndex)
    {
        // Row index is the position in sorted order, not a slot in the general data; callers must
        // pass a value below the general count.
        return CM_SORT_INFO[columnIndex];
    }

    private static void CM_initFontSize()
    {
        CM_ICON_WIDTH = BaseRes.getResWidth(8217, 0);
    }

    private static void CM_destroy()
    {
        managerIDs = null;
        CM_SORT_INFO = null;

        GeneralManager_M.destroyPageControl("GENERAL_MANAGER__CM_CMD_LIST_PAGE_CONTROL");
        CommandList.destroy("GENERAL_MANAGER__CM_CMD_LIST", true);
        CommandList.destroy("CM_RecruitingGenerals_CmdListName", true);
        //删除武将名字
        for ( int i = 0; i < CM_CMD_PAGE_MAX_NUM; i++ )
        {
            RollField.destroy("GENERAL_MANAGER__CM_MANAGER_NAME" + i);
            //删除升级特效
            BaseRes.clearSprite("GENERAL_MANAGER_CM_LEVEL_UP_EFFECT_" + i, true);
        }
    }

    private static void CM_initCmdNum(int cmdNum)
    {
        final String listName = "GENERAL_MANAGER__CM_CMD_LIST";
        // A return of 2 is taken to mean the group already exists; it is rebuilt only when the row
        // count differs, so flipping between full pages keeps the same commands.
        if ( CommandList.newCmdGroup(listName) == 2 )
        {
            if ( cmdNum == CommandList.getCmdNum(listName) )
            {
                //不需要重新生成
                return;
            }
            CommandList.destroy(listName, true);
            CommandList.newCmdGroup(listName);
        }
        int cmdPosX = CM_CMD_POS_X;
        int cmdPosY = CM_CMD_POS_Y;
        int cmdWidth = CM_CMD_WIDTH;
        int cmdHeight = CM_CMD_HEIGHT;
        int cmdSpace = cmdHeight + CM_CMD_LINE_SPACE;
        for ( int i = 0; i < cmdNum; i++ )
        {
            String name = listName + "_INDEX_" + i;
            Command.newCmd(name, cmdWidth, cmdHeight);
            CommandList.addGroupCmd(listName, name, cmdPosX, cmdPosY);
            cmdPosY += cmdSpace;
        }
        // Rows actually built on the current page, which may be fewer than CM_CMD_PAGE_MAX_NUM on
        // the last page.
        CM_EACH_PAGE_CMD_COUNT = cmdNum;
    }

    private static int CM_getDefaultWidth()
    {
        //这里的返回值要能够显示名称，战斗力，升级
        CM_initFontSize();
        BasePaint.setFont(0, CM_FONT_SIZE);
        // Width of one sample character is used as the unit for name and attribute text widths.
        final int ONE_WORD_WIDTH = BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(1589, "di_国", (String[][]) null));
        int width = 0;
        //一个subcommand的宽度
        width += 2;//bound
        width += 24 * 2;
        width += 8;//名称和资源的间隔
        width += ONE_WORD_WIDTH * 5;//姓名资源
        width += 2;//bound
        width += ONE_WORD_WIDTH * 2;//属性名称
        width += 2;//bound
        width += CM_ICON_WIDTH;//图标
        width += 2;//bound

        BasePaint.resetDefaultFont();
        // The list must be at least as wide as the page control.
        width = BaseMath.max(width, GeneralManager_M.getPageControlWidth(55));

        width += 8;
        
        BasePaint.resetDefaultFont();
        return width;
    }


    private static boolean CM_run()
    {
        if ( !UtilAPI.isHaveTip() && !valneRen.game.UtilAPI.isHaveTip() )
        {
            CM_CMD_MOUSE_STATE = 0;
            CM_CMD_MOUSE_INDEX = -1;

            int curPage = GeneralManager_M.getPageControlInfo("GENERAL_MANAGER__CM_CMD_LIST_PAGE_CONTROL", 0);
            int totalPage = GeneralManager_M.getPageControlInfo("GENERAL_MANAGER__CM_CMD_LIST_PAGE_CONTROL", 1);

            int ret = -1;

            // A nonzero result is a page offset; page flips are handled before list clicks so one
            // frame never does both.
            if ( (ret = GeneralManager_M.runPageControl("GENERAL_MANAGER__CM_CMD_LIST_PAGE_CONTROL")) != 0 )
            {
                int changePage = curPage + ret;
                // Pages before the last are always full; the last page gets the remainder or a
                // full page when the count divides evenly.
                if ( changePage < totalPage - 1 )
                {
                    CM_initCmdNum(CM_CMD_PAGE_MAX_NUM);
                }
                else
                {
                    final int totalNum = getManagerCount();

                    int addPageItemNumber = totalNum % CM_CMD_PAGE_MAX_NUM;
                    CM_initCmdNum(addPageItemNumber == 0 ? CM_CMD_PAGE_MAX_NUM : addPageItemNumber);
                }
                GeneralManager_M.setPageControlInfo("GENERAL_MANAGER__CM_CMD_LIST_PAGE_CONTROL", changePage, totalPage);
                // Selection returns to the first row after every page change.
                setSelectGeneral(0);
            }
            else
            {
                if ( (ret = CommandList.run("GENERAL_MANAGER__CM_CMD_LIST")) >= 0 )
                {
                    if ( CM_CMD_SELECTED_INDEX != ret )
                    {
                        setSelectGeneral(ret);
                    }
                }
                else if ( GeneralManager_M.stringCmp("GENERAL_MANAGER__CM_CMD_LIST", CommandList.getSelectCmdListName()) )
                {
                    CM_CMD_MOUSE_INDEX = CommandList.getSelectIdx();
                    CM_CMD_MOUSE_STATE = CommandList.getSelectState();
                }
                // Button order follows the group: 0 recruit, 1 team, 2 return, 3 extend.
                if ((ret = CommandList.run("CM_RecruitingGenerals_CmdListName"))==0)
                {
                    // Already in status 9, so the window is torn down and true is returned to
                    // leave the manager instead of reinitialising the fief scene.
                    if(PageMain.getTempStatus()==9)
                    {
                    	GeneralManage.generalFlushList(0);
                    	GeneralManage.generalFlushReturn(1);
                    	valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(51, "di_提示招募将领", (String[][]) null));
                    	destroy();
                		return true;
                    }
                	FiefNewScene.init(FiefNewScene.getCurFiefId());
                	PageMain.setStatus(9);
                	GeneralManage.generalFlushList(0);
                	GeneralManage.generalFlushReturn(1);
                	valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(51, "di_提示招募将领", (String[][]) null));
                }
                else if(ret==1)
                {
                	initTeam();
                	IsShowTeam = true;
                }
                else if ( ret == 2 )
                {
                	// True tells the caller to close this screen.
                	return true;
                }
                else if(ret==3)
                {
                	GeneralExtend.init();
                	// Switches this manager to state 19 for the extend screen.
                	state = 19;
                }
            }
        }

        if ( getManagerCount() > 0 )
        {
            CM_updateIndex();
        }
        else
        {
            // -1 marks that no general is selected when the list is empty.
            managerSortIndex = -1;
        }
        return false;
    }

    private static void CM_updateIndex()
    {
        final int totolIndex = getManagerCount();

        long[] generals = null;
        if ( ChooseFiefId == -1 )
        {
            generals = General.getGenerals(0);
        }
        else
        {
            generals = General.getFiefGenerals(ChooseFiefId, 0);
        }
        // A change in general count means the cached ids and sort order are stale, so they are
        // rebuilt before the index is read.
        if ( generals != null && (generals.length != totolIndex) )
        {
            CM_refresh();
        }
        int page = GeneralManager_M.getPageControlInfo("GENERAL_MANAGER__CM_CMD_LIST_PAGE_CONTROL", 0);
        // Turns the page and row into a position in the full sorted list, e.g. page 2 row 3 with 7
        // rows per page is 17.
        managerSortIndex = CM_CMD_SELECTED_INDEX + page * CM_CMD_PAGE_MAX_NUM;

        managerDataIndex = CM_getGeneralDataIndex(managerSortIndex);
        managerState = General.getStatus(0, managerDataIndex);

    }
}
