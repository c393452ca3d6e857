package valneRen.gameHD;

import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;
import valneRen.game.UIHandler;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;
import valneRen.gameHD.comUI.RollField;

public class GeneralManager_M
{
	private static long[] managerIDs;//经理编号
	private static int managerSortIndex;//经理在列表中的排序位置
	private static int managerState;//状态 
	private static int managerDataIndex;//经理在数据中的索引
	private static int[] Hero_Grow_Color = { 0xd3c9c9, 0xc2c900, 0xca1919, 0xa326a8, 0xff6600 };//经理品阶的颜色
	
	//********************经理列表控件的常量******************
	private static final int PRC_WIDTH;
	static
	{
		//翻页控件的宽度由向左翻页按钮的宽度，向右翻页按钮的宽度，页码文本的宽度组成
		PRC_WIDTH = ( BaseRes.getResWidth( GeneralManager_M.PRC_ARROW_NORMAL_RES_ID, 0 ) + 1 ) * 2 + BaseRes.getResWidth( 7997, 0 );//翻页控件的宽度
	}
	// *********************经理列表的控件的变量************************
	private static String[] prc_Names;//经理列表的翻页控件的名称数组
	private static int[] prc_NumType;//经理列表的翻页控件的文本图片的编号数组
	private static int[][] prc_Pos;//经理列表的翻页控件的位置数组
	private static int[][] prc_Info;//经理列表的翻页控件的 页码信息数组
	private static int[][] prc_State;//经理列表的翻页控件的状态数组
	private static int[] prc_Width;//经理列表的翻页控件的宽度数组

	//************************经理信息列表的常量***********************

	private static int CM_CMD_NAME_DY;//每一项命令的文本绘制的偏移量
	private static int CM_UI_POS_X;//经理列表的X坐标
	private static int CM_UI_POS_Y;//经理列表的Y坐标
	private static int CM_UI_WIDTH;//经理列表的宽度
	private static int CM_UI_HEIGHT;//经理列表的高度
	
	private static int CM_CMD_POS_X;//列表中第一个按钮的X坐标
	private static int CM_CMD_POS_Y;//列表中第一个按钮的Y坐标
	private static int CM_CMD_WIDTH;//每一个按钮的宽度：着重注意
	private static int CM_CMD_HEIGHT;//每一个按钮的高度
	private static int CM_CMD_LINE_SPACE;//每两个按经理行之间的高度差,也就是按钮间的间隙高度
	private static int CM_EACH_PAGE_CMD_COUNT;//控件列表中，当前页的按钮个数
	private static int CM_CMD_PAGE_MAX_NUM;//列表中的按钮每一页数量
	private static int CM_CMD_MOUSE_INDEX;//当前的鼠标选择的按钮索引
	private static int CM_CMD_MOUSE_STATE;//当前的鼠标的状态
	private static int CM_CMD_SELECTED_INDEX;//当前选中的按钮索引
	private static int CM_ICON_WIDTH;
	private static int CM_ICON_HEIGHT;
	private static int[] CM_SORT_INFO;//人物的排序结果
	private static boolean CM_isShowLevelUpEffect;//是否显示升级效果
	private static int[] drawGeneralPoss;//选中的经理的绘制信息

	//经理升级效果的备份
	static long[] levelupEffectBackupIDs; // 等级提升效果
	static int[] levelupEffectBackupLevels;

	/**
	 * 进入经理列表后的初始化方法 
	 * 
	 * @param x
	 *            the x 经理列表的X坐标
	 * @param y
	 *            the y 经理列表的Y坐标
	 * @param width
	 *            the width 经理列表的宽度
	 * @param height
	 *            the height 经理列表的高度
	 */
	private static void CM_init( int x, int y, int width, int height )
	{
		CM_UI_POS_X = x;
		CM_UI_POS_Y = y;
		CM_UI_WIDTH = width;
		CM_UI_HEIGHT = height;

		CM_refreshManagerIds();//刷新经理的编号

		int paddingHorizontal = 5;//水平距离
		int paddingVertical = 10;//垂直距离
		int cmd_list_x = x + paddingHorizontal;//命令列表的X坐标
		int cmd_list_y = y + paddingVertical;//命令列表的y坐标
		int cmd_list_width = width - 2 * paddingHorizontal;//命令列表的宽度
		int arrow_top_y = y + height - paddingVertical;//Y坐标
		int ctrl_width = getPageControlWidth();
		int ctrl_x = cmd_list_x + ( cmd_list_width - ctrl_width ) / 2;
		int ctrl_y = arrow_top_y - getPageControlHeight();//页数控件的Y坐标：最后一行

		//经理列表页面的翻页控件变量的初始化
		GeneralManager_M.newPageControl( "GENERAL_MANAGER_M_CM_CMD_LIST_PAGE_CONTROL", 0xff000000, ctrl_x, ctrl_y );

		// From here on this value marks the list's lower edge instead of the panel bottom. Rows
		// and gaps are fitted into the space above the page control.
		arrow_top_y = ctrl_y - paddingVertical;//翻页控件与列表之间留出间距，作为列表的下边界
		CM_initFontSize();
		CM_CMD_WIDTH = cmd_list_width;//每一个按钮的宽度：着重注意
		CM_CMD_HEIGHT = BaseMath.max( 12, CM_ICON_HEIGHT );//每一个按钮的高度,设置每个选项的高度
		BasePaint.setFont( 0, 12 );
		CM_CMD_NAME_DY = ( CM_ICON_HEIGHT - BasePaint.getFontHeight() ) / 2;//文本绘制的Y坐标的偏移(确保白色方块和文本内容在高度上处于表格的中央)
		BasePaint.resetDefaultFont();
		CM_CMD_LINE_SPACE = 2;// 每一项间的间隙
		//计算出按钮每一页的数量
		CM_CMD_PAGE_MAX_NUM = ( arrow_top_y - cmd_list_y - CM_CMD_LINE_SPACE ) / ( CM_CMD_LINE_SPACE + CM_CMD_HEIGHT );//计算出每一页的按钮数量
		// The remainder of the available height is spread evenly over the gaps, so the last row
		// ends at the list's lower edge. Example: with 200 px, row height 16 and gap 2, 198 / 18 =
		// 11 rows, and the remainder 0 leaves the gap unchanged. If the height cannot hold one
		// row, the page size is 0 and this division throws.
		CM_CMD_LINE_SPACE += ( arrow_top_y - cmd_list_y - CM_CMD_LINE_SPACE ) % ( CM_CMD_LINE_SPACE + CM_CMD_HEIGHT ) / CM_CMD_PAGE_MAX_NUM;//重新设置每一项间的间隙
		CM_CMD_POS_X = cmd_list_x;//按钮的左上角的X坐标
		CM_CMD_POS_Y = cmd_list_y + CM_CMD_LINE_SPACE;

		//玩家拥有经理的个数
		int generalCount = GeneralManager_M.getManagerCount();
		//页面的数量
		int pageNum = ( generalCount / CM_CMD_PAGE_MAX_NUM ) + ( ( generalCount % CM_CMD_PAGE_MAX_NUM == 0 ) ? 0 : 1 );
		if ( generalCount > 0 )
		{
			managerSortIndex = 0;
			int selectedIndex = 0;
			//遍历所有的经理
			for ( int k = 0; k < generalCount; ++k )
			{
				//需要显示升级效果
				if ( isNeedLevelUpEffect( managerIDs[k], General.getLevel( 0, CM_getGeneralDataIndex( k ) ) ) )
				{
					//选中的索引
					selectedIndex = k;
					break;
				}
			}
			//当前的页数
			int currentPage = selectedIndex / CM_CMD_PAGE_MAX_NUM;
			//选择的项在最后一页
			if ( pageNum - 1 == currentPage )
			{
				//最后一页有经理数量
				int lastPageGeneralCount = ( generalCount % CM_CMD_PAGE_MAX_NUM == 0 ) ? CM_CMD_PAGE_MAX_NUM : ( generalCount % CM_CMD_PAGE_MAX_NUM );
				//初始化列表中按钮的数量，数量为最后一页的经理数量
				CM_initCmdNum( lastPageGeneralCount );
			}
			//选择的项不在最后一页
			else
			{
				//初始化列表中按钮的数量，数量为每一页的数量
				CM_initCmdNum( CM_CMD_PAGE_MAX_NUM );
			}
			//设置选中的经理所在页面的页码和页面数量
			GeneralManager_M.setPageControlInfo( "GENERAL_MANAGER_M_CM_CMD_LIST_PAGE_CONTROL", currentPage, ( pageNum == 0 ) ? 1 : pageNum );
			//设置该经理为选中的状态
			setSelectGeneral( selectedIndex % CM_CMD_PAGE_MAX_NUM );
		}
		else
		{
			//初始化列表中按钮的数量为0(没有显示经理的数量)
			CM_initCmdNum( 0 );
			//设置当前页的页数为第一页，总页数为1
			GeneralManager_M.setPageControlInfo( "GENERAL_MANAGER_M_CM_CMD_LIST_PAGE_CONTROL", 0, 1 );
		}
	}

	/**
	 * 刷新经理的编号
	 */
	private static void CM_refreshManagerIds()
	{
		long[] generalIDList = General.getGenerals( 0 );//data 玩家拥有的全部经理的编号
		//对经理的编号进行排序
		CM_SORT_INFO = General.sortGenerals( 0 );//sort 排序结果
		//初始化经理编号的数组
		managerIDs = new long[generalIDList.length];//id 排序后的经理编号
		for ( int i = 0; i < generalIDList.length; i++ )
		{
			//按照排序结果写入经理编号
			managerIDs[i] = generalIDList[CM_SORT_INFO[i]];
		}
	}

	/**
	 * 获取当前经理在表格中的索引
	 *
	 * @param orderIndex the order index
	 * @return the manager data index
	 */
	private static int CM_getGeneralDataIndex( int orderIndex )
	{
		// Converts a display position (page * rows per page + row) into the data index that the
		// General getters expect. The argument must be below the manager count.
		return CM_SORT_INFO[orderIndex];
	}

	/**
	 * 初始化状态图标的尺寸
	 */
	private static void CM_initFontSize()
	{
		//状态图片的id号
		int resID = 8217;
		//宽度
		CM_ICON_WIDTH = BaseRes.getResWidth( resID, 0 );
		//高度
		CM_ICON_HEIGHT = BaseRes.getResHeight( resID, 0 );
	}

	// ************************界面的清除工作***************************
	private static void CM_destroy()
	{
		//经理编号的数组清空
		managerIDs = null;
		CM_SORT_INFO = null;
		//清除翻页控件
		GeneralManager_M.destroyPageControl( "GENERAL_MANAGER_M_CM_CMD_LIST_PAGE_CONTROL" );
		//经理列表清除
		CommandList.destroy( "GENERAL_MANAGER_M_CM_CMD_LIST", true );
		for ( int k = 0; k < CM_CMD_PAGE_MAX_NUM; k++ )
		{
			//经理名字动画的清空
			RollField.destroy( "GENERAL_MANAGER_M_CM_MANAGER_NAME" + k );
			//经理升级动画的清空
			BaseRes.clearSprite( "GENERAL_MANAGER_MCM_LEVEL_UP_EFFECT_" + k, true );
		}
	}

	// *************************经理列表的按钮初始化工作********************
	private static void CM_initCmdNum( int cmd_num )
	{
		String groupName = "GENERAL_MANAGER_M_CM_CMD_LIST";//命令列表的名称
		//如果群组已经存在
		if ( CommandList.newCmdGroup( groupName ) == 2 )
		{
			//按钮的数量未发生变化
			if ( cmd_num == CommandList.getCmdNum( groupName ) )
			{
				return;
			}
			//清除所有的命令
			CommandList.destroy( groupName, true );
			//生成一个新的命令队列
			CommandList.newCmdGroup( groupName );
		}
		int cmd_x = CM_CMD_POS_X;//第一个按钮的X坐标
		int cmd_y = CM_CMD_POS_Y;//第一个按钮的Y坐标
		int cmd_width = CM_CMD_WIDTH;//按钮的宽度
		int cmd_height = CM_CMD_HEIGHT;//按钮的高度
		// This is the row pitch. Row i starts at CM_CMD_POS_Y + i * (row height + gap).
		int cmd_dh = cmd_height + CM_CMD_LINE_SPACE;//每一项之间的间隙=按钮的高度+每个按钮的间距
		//循环生成按钮
		for ( int i = 0; i < cmd_num; i++ )
		{
			//按钮的群组名字+按钮的索引=按钮的名字
			String cmd_name = groupName + "_INDEX_" + i;
			//生成新的命令
			Command.newCmd( cmd_name, cmd_width, cmd_height );
			//将命令加入到列表中
			CommandList.addGroupCmd( groupName, cmd_name, cmd_x, cmd_y );
			cmd_y += cmd_dh;
		}
		//记录当前页的按钮个数
		CM_EACH_PAGE_CMD_COUNT = cmd_num;
	}

	//获取经理列表默认的宽度
	private static int CM_getDefaultWidth()
	{
		CM_initFontSize();//界面设置
		BasePaint.setFont( 0, 12 );
		int image_width = 0;
		int font_width = BasePaint.getStringWidth( SentenceExtraction.getSentenceByTitle( 1589, "di_国", null ) );//获取一个汉字的宽度
		//宽度=状态图标的宽度+5+名字文本的宽度+5+等级文本的宽度
		int w1 = image_width + CM_ICON_WIDTH + 5 + 3 * font_width + 5 + 3 * font_width;//(3 个汉字宽度)
		BasePaint.resetDefaultFont();
		//计算出表格的宽度
		w1 = BaseMath.max( w1, GeneralManager_M.getPageControlWidth() );
		w1 += 10;
		//选中框的宽度
		int wwWidth = BaseRes.getResWidth( 8799, 0 );
		//表格的宽度小于状态图标的宽度和选中框宽度之和则置为两者之和
		if ( w1 < wwWidth + CM_ICON_WIDTH + 5 )
		{
			w1 = wwWidth + CM_ICON_WIDTH + 5;
		}
		return w1;
	}

	private static void CM_run()
	{
		//页面是否有弹框
		if ( !UtilAPI.isHaveTip() && !valneRen.game.UtilAPI.isHaveTip() )
		{
			// Hover is reset every frame, so a stale hover highlight never survives once the
			// pointer leaves the list.
			CM_CMD_MOUSE_STATE = 0;
			CM_CMD_MOUSE_INDEX = -1;
			//当前页的页码
			int pageControlIndex = GeneralManager_M.getPageControlInfo( "GENERAL_MANAGER_M_CM_CMD_LIST_PAGE_CONTROL", 0 );
			//经理列表的总的页数
			int pageCount = GeneralManager_M.getPageControlInfo( "GENERAL_MANAGER_M_CM_CMD_LIST_PAGE_CONTROL", 1 );

			int pageControlState = GeneralManager_M.runPageControl( "GENERAL_MANAGER_M_CM_CMD_LIST_PAGE_CONTROL" );

			//发生了翻页
			if ( pageControlState != 0 )
			{
				//得到翻页后的新页面的编号
				int newPageIndex = pageControlIndex + pageControlState;
				//小于最后一页
				if ( newPageIndex < pageCount - 1 )
				{
					CM_initCmdNum( CM_CMD_PAGE_MAX_NUM );
				}
				//最后一页
				else
				{
					//定义最后一页的经理的数量，如果经理的数量为页面内命令数量的整数倍，则最后一页的经理数量为页面命令的数量
					int cmd_num = getManagerCount() % CM_CMD_PAGE_MAX_NUM;
					//在列表中，添加经理的命令
					CM_initCmdNum( cmd_num == 0 ? CM_CMD_PAGE_MAX_NUM : cmd_num );
				}
				//设置新的页面的信息
				GeneralManager_M.setPageControlInfo( "GENERAL_MANAGER_M_CM_CMD_LIST_PAGE_CONTROL", newPageIndex, pageCount );
				//换页后选中第一项
				setSelectGeneral( 0 );
			}
			else
			{
				//当前的经理选中的索引
				int cmd_select_index = CommandList.run( "GENERAL_MANAGER_M_CM_CMD_LIST" );
				//如果有选中的结果
				if ( cmd_select_index >= 0 )
				{
					// setSelectGeneral is called only when the selection changes, so the level-up
					// flag is not re-evaluated on every frame.
					if ( CM_CMD_SELECTED_INDEX != cmd_select_index )
					{
						//设置选中的结果
						setSelectGeneral( cmd_select_index );
					}
				}
				//记录鼠标所在的命令的索引和状态
				else if ( stringCmp( "GENERAL_MANAGER_M_CM_CMD_LIST", CommandList.getSelectCmdListName() ) )
				{
					CM_CMD_MOUSE_INDEX = CommandList.getSelectIdx();
					CM_CMD_MOUSE_STATE = CommandList.getSelectState();
				}
			}
		}
		//当玩家有经理时则更新索引
		if ( getManagerCount() > 0 )
		{
			//根据当前选择的经理的情况和显示的页数来判定所要显示的经理在表格中的排序索引
			CM_updateIndex();
		}
		else
		{
			managerSortIndex = -1;
		}
	}

	/**
	 * 根据当前选择的经理的情况和显示的页数来判定所要显示的经理在表格中的排序索引
	 */
	private static void CM_updateIndex()
	{
		//玩家的经理数量
		int managerCount = getManagerCount();
		//得到玩家的经理编号
		long[] generalIDList = General.getGenerals( 0 );
		//如果玩家的经理不为空且经理的数量发生了变化，则为经理列表重新加载新的命令
		if ( generalIDList != null && generalIDList.length != managerCount )
		{
			CM_refresh();
		}
		//获取经理列表当前页的编号
		int pageControlIndex = GeneralManager_M.getPageControlInfo( "GENERAL_MANAGER_M_CM_CMD_LIST_PAGE_CONTROL", 0 );
		//定义当前选择的经理在数组中的具体位置和表格中的某一个位置  '=当前位置的索引+当前页面的索引*每一页的数量'
		managerSortIndex = CM_CMD_SELECTED_INDEX + pageControlIndex * CM_CMD_PAGE_MAX_NUM;
		//当前经理选中的索引在在表格中的位置
		managerDataIndex = CM_getGeneralDataIndex( managerSortIndex );
		// 根据在表格中的位置找出经理的状态
		managerState = General.getStatus( 0, managerDataIndex );

	}

	//绘制经理列表
	private static void CM_paint()
	{
		//当玩家有经理时则更新索引
		if ( getManagerCount() > 0 )
		{
			//根据当前选择的经理的情况和显示的页数来判定所要显示的经理在表格中的排序索引
			CM_updateIndex();
		}
		else
		{
			managerSortIndex = -1;
		}
		//经理列表的背景框
		GeneralManager_M.drawLabelPanelBox( CM_UI_POS_X, CM_UI_POS_Y, CM_UI_WIDTH, CM_UI_HEIGHT );
		//经理列表的翻页控件
		GeneralManager_M.paintPageControl( "GENERAL_MANAGER_M_CM_CMD_LIST_PAGE_CONTROL" );
		// A negative index means there are no managers. Only the panel and the page control are
		// drawn in that case.
		if ( managerSortIndex < 0 )
		{
			return;
		}
		int font_color = 0xe7ce72;//文本的颜色
		BasePaint.setFont( 0, 12 );
		BasePaint.setColor( font_color );
		int font_height = BasePaint.getFontHeight();//文本的高度

		int cmd_x = CM_CMD_POS_X;//第一个按钮的X坐标
		int cmd_y = CM_CMD_POS_Y;//第一个按钮的Y坐标
		int cmd_width = CM_CMD_WIDTH;//每一个按钮的宽度
		int cmd_dh = CM_CMD_HEIGHT + CM_CMD_LINE_SPACE;//每一个按钮的距离
		//玩家当前页的首项命令的坐标 = 当前页数 * 每一页显示的命令的数量
		int soldierSortIndex_first = GeneralManager_M.getPageControlInfo( "GENERAL_MANAGER_M_CM_CMD_LIST_PAGE_CONTROL", 0 ) * CM_CMD_PAGE_MAX_NUM;
		// 状态图片的ID组;//按钮中绘制的资源id
		int[] res_id = { 8219, 8220, 8217, 8218, 8328, 927 };
		//遍历所有选项
		for ( int i = 0; i < CM_EACH_PAGE_CMD_COUNT; i++ )
		{
			// The page's first sorted position plus i. Rows never pass CM_EACH_PAGE_CMD_COUNT, so
			// the index stays within the manager count.
			int index = soldierSortIndex_first + i;
			int managerDataIndex = CM_getGeneralDataIndex( index );//在数组中的地址
			//绘制图片的id
			int resid_index = 0;
			//经理状态的绘制 通过经理的映射去得到相应的id
			int state = General.getStatus( 0, managerDataIndex );
			String managerName = General.getName( 0, managerDataIndex );//经理的名字
			int level = General.getLevel( 0, managerDataIndex );//经理的等级
			String level_str = "" + level + SentenceExtraction.getSentenceByTitle( 1586, "di_级", null );//将字符串拼接成等级的描述
			// A frame is drawn both for the selected row and for the row under a pressed or
			// hovering pointer.
			if ( i == CM_CMD_SELECTED_INDEX || ( CM_CMD_MOUSE_STATE > 0 && CM_CMD_MOUSE_INDEX == i ) )
			{
				int managerSelectFrameId = 8799;
				int selectFrameHeight = BaseRes.getResHeight( managerSelectFrameId, 0 );
				//绘制选中框的坐标=按钮坐标+白色方框+5
				int prcSelectedFrameX = cmd_x + CM_ICON_WIDTH + 5;
				int prcSelectedFrameY = cmd_y + CM_CMD_NAME_DY;
				//选中框的坐标偏移量,确保选中框的坐标在按钮的中间
				prcSelectedFrameX = prcSelectedFrameX - 16;
				BaseRes.drawPng( managerSelectFrameId, prcSelectedFrameX,
						prcSelectedFrameY + ( font_height - selectFrameHeight ) / 2, 0 );
			}
			//根据经理的状态选择状态图片
			if ( state == 2 )
			{
				resid_index = 2;
			}
			else if ( state == 3 )
			{
				resid_index = 3;
			}
			else if ( state == 1 || 
					  state == 6 ||
					  state == 8 )
			{
				resid_index = 1;
			}
			else if ( state == 5 )
			{
				resid_index = 4;
			}
			else if ( state == 9 )
			{
				resid_index = 5;
			}
			//绘制状态图标
			BaseRes.drawPng( res_id[resid_index], cmd_x, cmd_y, 0 );

			//经理名字的绘制
			if ( managerName.length() > 4 )//经理名字超过4个字则将名字降为三个字
			{
				managerName = managerName.substring( 0, 3 ) + "..";
			}
			byte heroColorType = General.getHeroNameColor( 0, managerDataIndex );//品阶的具体类型

			//按品阶设置名字的颜色
			if ( heroColorType >= 0 && heroColorType < Hero_Grow_Color.length )
			{
				BasePaint.setColor( Hero_Grow_Color[heroColorType] );
			}
			BasePaint.drawString( managerName, cmd_x + CM_ICON_WIDTH + 5, cmd_y + CM_CMD_NAME_DY, 0 );
			// The default color is restored so the level text is not drawn in the grade color.
			BasePaint.setColor( font_color );
			//经理等级的绘制
			BasePaint.drawString( level_str, cmd_x + cmd_width - BasePaint.getStringWidth( level_str ), cmd_y + CM_CMD_NAME_DY, 0 );
			// 动画
			{
				//是否需要显示升级效果
				if ( isNeedLevelUpEffect( managerIDs[soldierSortIndex_first + i], level ) )
				{
					//升级显示字的资源
					String spriteName = "GENERAL_MANAGER_MCM_LEVEL_UP_EFFECT_" + i;
					// A return value of 2 means the sprite already exists. It is positioned and
					// started only when first created, so the animation is not restarted on every
					// frame.
					if ( BaseRes.newSprite( spriteName, 8381, 0, 0 ) != 2 )//设置对应按钮的升级精灵
					{
						int managerSelectFrameId = 8121;
						int selectFrameHeight = BaseRes.getResHeight( managerSelectFrameId, 0 );
						int prcSelectedFrameX = cmd_x + CM_ICON_WIDTH + 5;
						int prcSelectedFrameY = cmd_y + CM_CMD_NAME_DY;
						prcSelectedFrameX = prcSelectedFrameX + 49;
						BaseRes.moveSprite( spriteName, prcSelectedFrameX,
								prcSelectedFrameY + ( ( font_height - selectFrameHeight ) / 2 + 9 ) );
						BaseRes.playSprite( spriteName, 0, -1 );
					}
					//绘制升级精灵
					BaseRes.drawSprite( spriteName, 0 );
					BaseRes.runSprite( spriteName );
					// For the selected row, setSelectGeneral records the current level as seen.
					// This turns the effect off on later frames.
					if ( i == CM_CMD_SELECTED_INDEX )
					{
						setSelectGeneral( i );
					}
				}
			}
			cmd_y += cmd_dh;
		}
		BasePaint.resetDefaultFont();
	}

	/*
	 * 获取选中的经理的信息
	 */
	public static int[] getDrawGeneralPos( int n )
	{
		// The result is computed once and then cached. Later layout changes are not reflected
		// until the field is reset.
		if ( drawGeneralPoss == null )
		{
			//选中项第一个按钮的坐标
			int cmd_x = CM_CMD_POS_X;
			int cmd_y = CM_CMD_POS_Y;
			int cmd_width = CM_CMD_WIDTH;
			int cmd_height = CM_CMD_HEIGHT;
			//选中之后的X坐标
			int x = cmd_x - 3;
			int y = cmd_y + CM_CMD_NAME_DY - 3;
			drawGeneralPoss = new int[] { x, y, cmd_width + 6, cmd_height + 6 };
		}
		return drawGeneralPoss;
	}

	private static void CM_refresh()
	{
		//之前的经理数量
		int oldCount = getManagerCount();
		//经理列表当前页的索引
		int pageControlIndex = GeneralManager_M.getPageControlInfo( "GENERAL_MANAGER_M_CM_CMD_LIST_PAGE_CONTROL", 0 );
		//加载所有的经理的编号
		CM_refreshManagerIds();
		//当前玩家的经理
		int generalCount = getManagerCount();
		//无经理则清空列表中的按钮
		if ( generalCount <= 0 )
		{
			managerSortIndex = -1;
			CM_initCmdNum( 0 );
			GeneralManager_M.setPageControlInfo( "GENERAL_MANAGER_M_CM_CMD_LIST_PAGE_CONTROL", 0, 1 );
		}
		// 数量发生变化
		else if ( generalCount != oldCount )
		{
			//总页数 ：总数/每页数量，有余数则再加一页
			int pageNumber = generalCount / CM_CMD_PAGE_MAX_NUM + ( ( generalCount % CM_CMD_PAGE_MAX_NUM == 0 ) ? 0 : 1 );

			//限制当前页面的索引必须在pageNumber之内
			int tempPageControlIndex = UtilAPI.limit( pageControlIndex, 0, pageNumber - 1 );
			if ( tempPageControlIndex != pageControlIndex )
			{
				GeneralManager_M.setPageControlInfo( "GENERAL_MANAGER_M_CM_CMD_LIST_PAGE_CONTROL", tempPageControlIndex, pageNumber );
			}
			if ( pageNumber - 1 == tempPageControlIndex )
			{
				//最后一页项目数
				int item_count = generalCount % CM_CMD_PAGE_MAX_NUM;
				//经理数量为每页数量的整数倍时最后一页是满的
				item_count = item_count == 0 ? CM_CMD_PAGE_MAX_NUM : item_count;
				CM_initCmdNum( item_count );
			}
			// 不是最后一页
			else
			{
				CM_initCmdNum( CM_CMD_PAGE_MAX_NUM );
			}
			// The selection is reset to the first row and the indexes are recomputed at once, so
			// the state matches the new row count.
			setSelectGeneral( 0 );
			CM_updateIndex();
		}
	}

	private static void setSelectGeneral( int selectIndex )
	{
		//设置当前选中的索引
		CM_CMD_SELECTED_INDEX = selectIndex;
		//当前页首项的排序索引：当前页码*每一页显示的经理数量
		int index = GeneralManager_M.getPageControlInfo( "GENERAL_MANAGER_M_CM_CMD_LIST_PAGE_CONTROL", 0 ) * CM_CMD_PAGE_MAX_NUM;
		//当前选中的经理的等级
		int level = General.getLevel( 0, CM_getGeneralDataIndex( index + selectIndex ) );
		// This runs after the level lookup, so the lookup happens even when the list is empty.
		if ( managerSortIndex < 0 )
		{
			return;
		}
		//选中的经理的编号
		long id = managerIDs[index + selectIndex];
		//需要显示经理等级升级的动画
		if ( isNeedLevelUpEffect( id, level ) )
		{
			//设置选中的经理的等级
			setGeneralEffectLevel( id, level );
			//选中升级效果
			CM_isShowLevelUpEffect = true;
		}
		else
		{
			//非选中升级效果
			CM_isShowLevelUpEffect = false;
		}
	}

	/**
	 * 是否需要升级的等级的升级效果
	 *
	 * @param id    the id
	 * @param level the level
	 * @return true, if is need level up effect
	 */
	public static boolean isNeedLevelUpEffect( long id, int level )
	{
		//备份数组未初始化
		if ( levelupEffectBackupIDs == null )
		{
			//初始容量为30
			levelupEffectBackupIDs = new long[30];
			levelupEffectBackupLevels = new int[30];
			for ( int bc = 0; bc < levelupEffectBackupIDs.length; bc++ )
			{
				levelupEffectBackupIDs[bc] = -1;
				levelupEffectBackupLevels[bc] = 0;
			}
		}
		//遍历备份的经理
		for ( int bc = 0; bc < levelupEffectBackupIDs.length; bc++ )
		{
			//备份中存在该经理
			if ( levelupEffectBackupIDs[bc] == id )
			{
				//等级高于备份的等级则需要显示升级效果
				return ( level > levelupEffectBackupLevels[bc] );
			}
		}
		//空闲位置的索引
		int ind = -1;
		for ( int bc = 0; bc < levelupEffectBackupIDs.length; bc++ )
		{
			//该位置未被使用
			if ( levelupEffectBackupIDs[bc] == -1 )
			{
				ind = bc;
				break;
			}
		}
		//没有空闲位置则扩容
		if ( ind == -1 )
		{
			ind = levelupEffectBackupIDs.length;
			long[] ids = new long[ind + 10];
			int[] levels = new int[ind + 10];
			// 复制之前的数据
			for ( int i = 0; i < ind; i++ )
			{
				ids[i] = levelupEffectBackupIDs[i];
				levels[i] = levelupEffectBackupLevels[i];
			}
			// 剩余区间
			for ( int i = ind; i < ids.length; i++ )
			{
				ids[i] = -1;
				levels[i] = 0;
			}
			levelupEffectBackupIDs = ids;
			levelupEffectBackupLevels = levels;
		}
		//记录经理的编号和等级
		levelupEffectBackupIDs[ind] = id;
		levelupEffectBackupLevels[ind] = level;
		// A manager seen for the first time is recorded at its current level and never shows the
		// effect on that call.
		return false;
	}

	/**
	 * 设置经理升级效果的等级
	 *
	 * @param id    the id 经理编号
	 * @param level the level 经理等级
	 */
	public static void setGeneralEffectLevel( long id, int level )
	{
		// This method assumes isNeedLevelUpEffect has already created the table. It does nothing
		// for an ID that is not recorded.
		for ( int bc = 0; bc < levelupEffectBackupIDs.length; bc++ )
		{
			if ( levelupEffectBackupIDs[bc] == id )
			{
				levelupEffectBackupLevels[bc] = level;
				break;
			}
		}
	}

	// ***********************经理列表的翻页函数**********************************
	/**
	 * 获取经理列表的翻页的宽度
	 *
	 * @return the page control width
	 */
	public static int getPageControlWidth()
	{
		return getPageControlWidth( -1 );
	}

	/**
	 * 获取翻页的宽度
	 *
	 * @param text_rect_width the text rect width
	 * @return the page control width
	 */
	public static int getPageControlWidth( int text_rect_width )
	{
		// A width of -1 selects the width computed once in the static block. Any other value adds
		// the width of two arrow images plus 10.
		if ( text_rect_width == -1 )
			return PRC_WIDTH;
		return text_rect_width + ( BaseRes.getResWidth( 10250, 0 ) ) * 2 + 10;
	}

	/**
	 * 获取翻页控件的高度
	 *
	 * @return the page control height
	 */
	public static int getPageControlHeight()
	{
		return UIHandler.getPageH();
	}

	/**
	 * 查找翻页控件的索引
	 *
	 * @param name the name 控件的名称
	 * @return the page control exist index(如果控件已经存在，则返回该控件的索引，否则返回-1)
	 */
	private static int getPageControlExistIndex( String name )
	{
		if ( prc_Names == null )
		{
			return -1;
		}
		for ( int k = 0; k < prc_Names.length; k++ )
		{
			if ( GeneralManager_M.stringCmp( prc_Names[k], name ) )
			{
				return k;
			}
		}
		return -1;
	}

	/**
	 * 获取一个空闲的翻页控件位置，没有则返回-1
	 *
	 * @return the page control access index
	 */
	private static int getPageControlAccessIndex()
	{
		// At most 18 page controls can exist at once. If none is free, the method returns -1.
		final int MAX_PAGER_COUNT = 18;//最大的翻页控件的数量
		if ( prc_Names == null )
		{
			prc_Names = new String[MAX_PAGER_COUNT];
			prc_NumType = new int[MAX_PAGER_COUNT];
			prc_Pos = new int[MAX_PAGER_COUNT][];
			prc_Info = new int[MAX_PAGER_COUNT][];
			prc_State = new int[MAX_PAGER_COUNT][];
			prc_Width = new int[MAX_PAGER_COUNT];
		}
		//遍历翻页控件的所有名字
		int k;
		for ( k = 0; k < prc_Names.length; k++ )
		{
			//该位置空闲
			if ( prc_Names[k] == null )
			{
				break;
			}
		}
		return ( k < prc_Names.length ) ? k : -1;
	}

	/**
	 * 新建一个翻页控件
	 *
	 * @param name  the name 控件的名称
	 * @param color the color 控件的字体颜色
	 * @param x     the x 控件的x坐标
	 * @param y     the y 控件的y坐标
	 * @return the page control access index
	 */
	public static int newPageControl( String name, int color, int x, int y )
	{
		return newPageControl( name, color, x, y, -1 );
	}

}
