package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.conn.PacketBuffer;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;

public class World{

	static int SCREEN_W = BaseUtil.getScreenW();		// 客户端屏幕宽度
	static int SCREEN_H = BaseUtil.getScreenH();		// 客户端屏幕高度
	static final int FONT_HEIGHT = BasePaint.getFontHeight();  // 取字体的高度

	
	static int wapLayerRectW;
	static int wapLayerRectH;
	
	
	static long[] citys;
	public static byte FORCE_STATUS;					//天下状态
	public static int forceMap_UNITW;
	public static int forceMap_UNITH;					//地图的单位格数
	public static short force_chooseCountry;        //天下地图选中国家，下标
	public static long force_chooseCountryID;       //天下地图选中国家，ID
	public static int force_chooseCityIsSelf;		//天下地图选中国家城市，是否为己方城市
	public static short force_chooseCityX;             //天下地图选中城市，X
	public static short force_chooseCityY;             //天下地图选中城市，Y
	public static String force_chooseCityName;		//天下地图选中城市，城市名
	public static byte force_map_flip;
	
	public static int ChooseCountryKind;
	public static long[] force_country;			//本图所有国家ID
	public static String[] force_Name;           //国家名字
	public static short[] force_cityNum;         //国家拥有的城市数
	public static long[] force_countryID;        //每组城池所属国家，ID
	public static short[][][] force_cityID;      //每个城池的坐标（0表示x，1表示y）
	public static byte[][] force_cityIsSelf;      //每个城池是否自己（1是，0否）
	public static byte[] force_CountryKind;       //国家类别（0本国，1盟国，2敌国，取值0-3）

    static int popMenuType;
    
    
   // 初始化天下地图
 	public static void initForceMap(){
 		
 		// 清理旧背景
 		String FORCE_MAP_NAME = "forcemap";
 		int FORCE_MAP_ID = 3601;
 		BaseRes.clearMap(FORCE_MAP_NAME, false);
 		// 绑定外部背景到背景贴图
 		BaseRes.newMap(FORCE_MAP_NAME, FORCE_MAP_ID, 0, 0);
 	
 		// 动态修改背景的位置
 		int tempW = BaseRes.getMapW(FORCE_MAP_NAME);
 		int tempH = BaseRes.getMapH(FORCE_MAP_NAME);
 		// Offsetting by map size minus screen size shows the bottom-right corner of the map. If
 		// the map is smaller than the screen, the offset is negative.
 		BaseRes.setMapOffX(FORCE_MAP_NAME, tempW - SCREEN_W);
 		BaseRes.setMapOffY(FORCE_MAP_NAME, tempH - SCREEN_H);
 		
 		
 		// 天下界面组名称
 		String ForceMapCmd = "forceMap";
 		CommandList.destroy(ForceMapCmd, true); /*强制清理  功能组数据*/
 		Command.newCmd(ForceMapCmd + "switch", UtilAPI.getButtonWidth(8) + 20, UtilAPI.getButtonHeight(8) + 20);
 		Command.newCmd(ForceMapCmd + "list", 48, 3617, 3617, "", UtilAPI.getButtonWidth(8) + 10); 
 		Command.newCmd(ForceMapCmd + "selfcity", 48, 2920, 2920, "", UtilAPI.getButtonWidth(8) + 10);
 		Command.newCmd(ForceMapCmd + "return", 8, 2547, 2547, "", UtilAPI.getButtonWidth(8) + 10);
 		//每个按钮向上偏移多少像素合适
 		int CMD_Y = BasePaint.getFontHeight() + 5;
 		// Buttons are placed only when the group is newly created, which the zero return
 		// indicates. Because the group is destroyed just above, this normally runs on every init.
 		if (0 == CommandList.newCmdGroup(ForceMapCmd))
 		{
 			int w1 = UtilAPI.getButtonWidth(8);
 			int h1 = UtilAPI.getButtonHeight(8);
 			int w2 = UtilAPI.getButtonWidth(48);
 			int h2 = UtilAPI.getButtonHeight(48);
 			int nUnit = (SCREEN_W - w2) / 2;

 			CommandList.addGroupCmd(ForceMapCmd, ForceMapCmd + "switch", nUnit - 60 - 2 * w1, SCREEN_H - CMD_Y - 7 - h1);
 			CommandList.addGroupCmd(ForceMapCmd, ForceMapCmd + "list", nUnit - w1, SCREEN_H - CMD_Y - 7 - h2);
 			CommandList.addGroupCmd(ForceMapCmd, ForceMapCmd + "selfcity", nUnit + 70, SCREEN_H - CMD_Y - 7 - h2);
 			CommandList.addGroupCmd(ForceMapCmd, ForceMapCmd + "return", nUnit + 2 * w1 + 60, SCREEN_H - CMD_Y - 7 - h1);
 		}
 		
 		// 定位选中国家的下标
 		if (force_country != null){
 			for (int i = 0; i < force_country.length; i++){
 				if (force_country[i] == force_chooseCountryID){
 					force_chooseCountry = (short) i;
 					break;
 				}
 			}
 		}

 		// 查找选中城市，判断是否为己方城市
 		if (force_cityID != null)
 		{
 			for (int i = 0; i < force_cityID.length; i++)
 			{
 				for (int j = 0; j < force_cityID[i].length; j++)
 				{
 					if (force_cityID[i][j][0] == force_chooseCityX
 							&& force_cityID[i][j][1] == force_chooseCityY)
 					{
 						force_chooseCityIsSelf = force_cityIsSelf[i][j];

 						// 己方城市改记己方城池数量
 						if (force_chooseCityIsSelf == 1)
 						{
 							 // The flag is reused as a count. After this it holds how many cities
 							 // the player owns, not 0 or 1, and the draw code reads any value
 							 // above 0 as "self".
 							 long[] citys = valneRen.data.City.getCitys(5, 1);
 							 force_chooseCityIsSelf = (byte) ( citys == null?0:citys.length);
 						 }
 						 break;
	 				}
	 			}
	 		}
	 	}
	}
    
    
	
	public static int runForceMap()
	{
		String ForceMapNameStr = "forceMap";
		// 临时选择
		if (BaseInput.isSingleKeyPressed(131072))
		{
			// 遍历，选择其国家
			force_chooseCountry++;
			// force_country must be non-null here. The close paths set it to null, so this key
			// must not be handled after closing unless the data is reloaded.
			if (force_chooseCountry >= force_country.length)
			{
				force_chooseCountry = 0;
			}
		}
		else if (BaseInput.isSingleKeyPressed(262144))
		{
			// 关闭
			CommandList.destroy(ForceMapNameStr, true); /* 释放 功能组 */
			
			// 释放内部数据
			force_country = null;
			force_Name = null;
			force_cityNum = null;
			force_countryID = null;
			force_cityID = null;
			/* 返回到主页面 */
			BaseInput.clearState();
			return 0;
		}

		// CommandList.run reports a finished click with a result ending in "2". Any other ending
		// is treated as no click.
		String result = CommandList.run(ForceMapNameStr, 3);

		// 判断菜单点击是否完成
		if (result.endsWith("2"))
		{
			byte selectIdx = CommandList.getSelectIdx(ForceMapNameStr);
			if (selectIdx == 0)
			{
				// 遍历，选择其国家
				force_chooseCountry++;
				if (force_chooseCountry >= force_country.length)
				{
					force_chooseCountry = 0;
				}
			}
			else if (selectIdx == 1)
			{
				// 切换到国家列表
				initForceCountry();
				FORCE_STATUS = 0;
			}
			else if (selectIdx == 2)
			{
				// 选中点击己方城市（如果玩家有，则查找，否则算空）
				// 选中本国

				if (force_CountryKind != null)
				{
					// 遍历所有国家
					for (int i = 0; i < force_CountryKind.length; i++)
					{
						if (force_CountryKind[i] == 0)
						{
							force_chooseCountryID = force_countryID[i];
							if (force_country != null)
							{
								for (int j = 0; j < force_country.length; j++)
								{
									if (force_country[j] == force_chooseCountryID)
									{
										force_chooseCountry = (short) j;
										break;
									}
								}
							}
						}
					}
				}

				// 再查找所有城池，定位用户所拥有的城市
				if (force_cityID != null)
				{
					// 遍历所有国家
					for (int i = 0; i < force_cityID.length; i++)
					{
						// 遍历所有城池
						for (int j = 0; j < force_cityID[i].length; j++)
						{
							force_chooseCityIsSelf = force_cityIsSelf[i][j];
							if (force_chooseCityIsSelf == 1)
							{
								// 己方城市改记己方城池数量
								long[] citys = valneRen.data.City.getCitys(5, 1);
								force_chooseCityIsSelf = citys == null?0:citys.length;
								// Returns as soon as the first owned city is found, which skips
								// the pointer hit test below for this frame.
								return -1;
							}
						}
					}
				}
			}
			else if (selectIdx == 3)
			{
				// 关闭
				CommandList.destroy(ForceMapNameStr, true);
				// 释放内部数据
				force_country = null;
				force_Name = null;
				force_cityNum = null;
				force_countryID = null;
				force_cityID = null;

				/* 返回到主页面 */
				return 0;
			}
		}

		// 通过点中位置查找最近城池所属国家
		int x = BaseInput.getPointX();
		int y = BaseInput.getPointY();

		long ID = -1;    // 点中的国家ID
		int dist = -1;    // 当前最近距离（-1表示尚未选中）
		int tempdist = 0;    // 临时距离，比较后赋给优值
		// 底部按钮栏高度，以上为地图区域
		int top_h = Command.getCmdHeight(ForceMapNameStr + "return") + FONT_HEIGHT + 15;
		int mid_h = SCREEN_H - top_h;
		// Only touches above the bottom button bar are hit-tested, so taps on the buttons never
		// reselect a country.
		if (force_cityID != null && x >= 0 && y >= 0 && y < mid_h)
		{
			// 查找点位置，最靠近哪个国家
			// 遍历所有国家
			for (int i = 0; i < force_cityID.length; i++)
			{
				// 遍历所有城池
				for (int j = 0; j < force_cityID[i].length; j++)
				{
					// 查找其像素位置
					tempdist = BaseExt.notchLength() + (force_cityID[i][j][0] * (SCREEN_W - 10) / forceMap_UNITW);
					// force_cityID[i][j][1] 表示y方向的格子数
					int tempy = force_cityID[i][j][1] * (SCREEN_H - 15 - MineAchieve.BH -FONT_HEIGHT) / forceMap_UNITH;
					// 城池格子相对于游标的x,y偏移
					int dx=BaseMath.abs(tempdist - x);
					int dy=BaseMath.abs(y - tempy);
					//dist为游标到城池格子的距离
					tempdist=dx+dy;

					// 无国家的城池需明显更近才会选中
					int chooseflag=0;
					// A city with no country (ID -1) must beat the current best by five grid
					// columns of pixels to be chosen. With dist still at -1, this branch can never
					// pass, so the first city is taken by the next branch instead.
					if(force_countryID[i] == -1 && tempdist + 5 * (SCREEN_W - 10) / forceMap_UNITW < dist)
					{
						chooseflag=1;
					}
					else if((force_countryID[i] >= 0 && tempdist < dist)|| dist==-1)
					{
						chooseflag=1;
					}
					//选中了某个国家
					if(chooseflag==1){
						dist = tempdist;
						ID = force_countryID[i];
						force_chooseCityIsSelf = force_cityIsSelf[i][j];
						// 己方城市改记己方城池数量
						if (force_chooseCityIsSelf == 1)
						{
							long[] citys = valneRen.data.City.getCitys(5, 1);
							force_chooseCityIsSelf = citys == null?0:citys.length;
						}
					}
				}
			}
			// A negative ID means no city was hit. A hit country missing from force_country leaves
			// the current selection unchanged.
			if (ID >= 0)
			{
				// 找到其名字
				for (int i = 0; i < force_country.length; i++)
				{
					if (ID == force_country[i])
					{
						force_chooseCountry = (short) i;
						return -1;
					}
				}
				return -1;
			}
		}
		return -1;
	}
	
	
	
	public static void drawForceMap()
	{
		String ForceMapNameStr = "forceMap";
		// 根据天下数据，在对应位置绘制城池色块
		BaseRes.drawMap("forcemap");
		// 色块颜色
		int[] COLOR = new int[] { 0x00ff00, 0x00b252, 0xff0000, 0xffffff, 0xffff00 };
		// 色块大小（随屏宽缩放）
		int tempW = (SCREEN_W * 3 / 240);
		int tempH = (SCREEN_W * 2 / 240);
		// 用于记录选中城池位置，以备后来绘制选中引导窗口
		int draw_x = -1;
		int draw_y = -1;

		if (force_cityID != null)
		{
			// 遍历所有国家
			for (int i = 0; i < force_cityID.length; i++)
			{
				// 遍历所有城池
				for (int j = 0; j < force_cityID[i].length; j++)
				{
					// 查找其像素位置
					int x = BaseExt.notchLength() + force_cityID[i][j][0] * (SCREEN_W - 10 - BaseExt.notchLength()) / forceMap_UNITW;
					int y = force_cityID[i][j][1] * (SCREEN_H - 15 - MineAchieve.BH - FONT_HEIGHT) / forceMap_UNITH;

					// Flip mode swaps the screen axes, so city squares are transposed for a
					// rotated layout.
					if (force_map_flip == 1)
					{
						int k = x;
						x = y;
						y = k;
					}

					// force_chooseCountry must be a valid index into force_country here, or the
					// lookup throws.
					if (force_chooseCountry >= 0 && force_countryID[i] == force_country[force_chooseCountry])
					{
						// 选中国家的城池，加白色外边框
						int tempSize = tempW;
						if (force_CountryKind != null && force_CountryKind[i] == 0 && force_chooseCityIsSelf > 0) // 选中本国
						{
							if (force_cityIsSelf[i][j] == 0)
							{
								// 本国非己方城池，设置细点
								tempSize = tempH;
							}
						}
						// Owned cities of your own country are drawn as small dots without a white
						// frame. All other cities of the selected country get the frame.
						if (tempSize != tempH)
						{
							BasePaint.setColor(0xffffff);
							// 先绘制白色外框
							BasePaint.fillRect(x - 1, y - 1, tempSize + 2, tempSize + 2); 
						}
						if (force_CountryKind != null && force_CountryKind[i] >= 0 && force_CountryKind[i] <= 3)
						{
							BasePaint.setColor(COLOR[force_CountryKind[i]]);
							// ChooseCountryKind is set only while drawing, then read by the name
							// bar below. The bar therefore shows the kind from the previous pass
							// through the selected country's cities.
							ChooseCountryKind = force_CountryKind[i];
							if (force_cityIsSelf[i][j] == 1)
							{
								BasePaint.setColor(COLOR[4]);
							}
						}
						else
						{
							ChooseCountryKind = 2;
							BasePaint.setColor(0xff0000);
						}
						BasePaint.fillRect(x, y, tempSize, tempSize);
					}
					else if (force_countryID[i] != -1)
					{
						// 未选中城池普通形象
						if (force_CountryKind != null && force_CountryKind[i] >= 0 && force_CountryKind[i] <= 3)
						{
							BasePaint.setColor(COLOR[force_CountryKind[i]]);
							if (force_cityIsSelf[i][j] == 1)
							{
								BasePaint.setColor(COLOR[4]);
							}
							BasePaint.fillRect(x, y, tempH, tempH);
						}
						else
						{
							BasePaint.setColor(COLOR[2]);
							BasePaint.fillRect(x, y, tempH, tempH);
						}
					}
					// 处理显示选中城池
					if (force_chooseCityX >= 0 && force_chooseCityY >= 0 && force_chooseCityX == force_cityID[i][j][0] && force_chooseCityY == force_cityID[i][j][1])
					{
						// 无国家的选中城池特殊处理
						if (force_countryID[i] == -1)
						{
							BasePaint.setColor(0x414141);
							BasePaint.fillRect(x - 1, y - 1, tempH + 2, tempH + 2);
							BasePaint.setColor(0xffffff);
							BasePaint.drawRect(x - 1, y - 1, tempH + 2, tempH + 2);
						}
						// 记录选中城池位置
						draw_x = x;
						draw_y = y;
					}
				}
			}
			// The guide is drawn after all squares so it sits on top of them. draw_x stays -1 when
			// the chosen city is not on the map, and then no guide is drawn.
			if (draw_x >= 0) drawForceCityGuide(draw_x, draw_y);
		}

		// 绘制底部按钮
		int tempbh = Command.getCmdHeight(ForceMapNameStr + "return");
		int tempmh = tempbh + FONT_HEIGHT + 15;
		UtilAPI.drawBox(8, 0, SCREEN_H - tempmh - 2, SCREEN_W, tempmh);

		// 绘制国家名字
		int tempy = SCREEN_H - tempmh - 2 + tempbh + 2;
		// Index 0 is empty, so own-country text gets no ally or enemy suffix. Indexes 1 and 2
		// match ChooseCountryKind ally and enemy.
		String[] CountryStatus = { "", SentenceExtraction.getSentenceByTitle(2010, "di_附加盟国", (String[][]) null),SentenceExtraction.getSentenceByTitle(2011, "di_附加敌国", (String[][]) null) };

		if (force_Name != null && force_chooseCountry >= 0 && force_Name.length > force_chooseCountry)
		{
			String str = "";
			if (force_CountryKind != null && ChooseCountryKind > 0 && ChooseCountryKind <= 2)
			{
				// 显示国家名、城池数及盟国/敌国
				str = "(" + force_Name[force_chooseCountry] + ")" + "    " + SentenceExtraction.getSentenceByTitle(148, "di_城池", (String[][]) null)+ ": " + force_cityNum[force_chooseCountry] + CountryStatus[ChooseCountryKind];
				// The line is centred horizontally, and vertically within the bar space below the
				// buttons.
				UtilAPI.drawString(str, (SCREEN_W - BasePaint.getStringWidth(str)) / 2,
						tempy + (tempmh - (tempbh + 2 + 3) - FONT_HEIGHT) / 2, 0, COLOR[ChooseCountryKind]);
			}
			else if (ChooseCountryKind == 0 && force_chooseCityIsSelf > 0)
			{
				// 显示自有城池数
				str = SentenceExtraction.getSentenceByTitle(2002, "di_标题自有城池", (String[][]) null) + ": " + force_chooseCityIsSelf;
				UtilAPI.drawString(str, (SCREEN_W - BasePaint.getStringWidth(str)) / 2,
						tempy + (tempmh - (tempbh + 2 + 3) - FONT_HEIGHT) / 2, 0, COLOR[4]);
			}
			else
			{
				// 显示国家名及城池数
				str = "(" + force_Name[force_chooseCountry] + ")" + "    " + SentenceExtraction.getSentenceByTitle(148, "di_城池", (String[][]) null)+ ": " + force_cityNum[force_chooseCountry];
				UtilAPI.drawString(str, (SCREEN_W - BasePaint.getStringWidth(str)) / 2, tempy + (tempmh - (tempbh + 2 + 3) - FONT_HEIGHT) / 2, 0, COLOR[0]);
			}
		}

		// 绘制按钮
		CommandList.draw(ForceMapNameStr, true);
		// 转换按钮列表
		UtilAPI.drawButton(8, CommandList.getGroupCmdPosX(ForceMapNameStr, ForceMapNameStr + "switch") + 0,
				CommandList.getGroupCmdPosY(ForceMapNameStr, ForceMapNameStr + "switch") + 0, 2548,
				(CommandList.getSelectIdx(ForceMapNameStr) == 0
				&& (BaseInput.getPointX() <= CommandList.getGroupCmdPosX(ForceMapNameStr,ForceMapNameStr + "switch") + UtilAPI.getButtonWidth(8) + 20)
				&& (BaseInput.getPointX() >= CommandList.getGroupCmdPosX(ForceMapNameStr,ForceMapNameStr + "switch")) ? 2 : 0));
	}
	
	
	// 绘制外引导窗口
   	public static void drawForceCityGuide(int x,int y){
   		// 绘制引导背景
		int REQ_ID = 12622;
		int req_w = BaseRes.getResWidth(REQ_ID, 0);
		int req_h = BaseRes.getResHeight(REQ_ID, 0);
		// By default the guide panel sits up and left of the city. Each axis that would go off
		// screen is moved to 7 px right of or below the city, and the image is flipped to match.
		int x1 = x - req_w;
		int y1 = y - req_h;
		int image_flip = 0; // 翻转类型
		int str_gap_x = 10;
		int str_gap_y = 15;
		// 考虑边界
		if (x1 < 0 && y1 < 0){
			// 向右下修正
			x1 = x + 7; // 不要偏移过多
			y1 = y + 7; // 不要偏移过多
			image_flip = 3; // 反向
			// The text gap is negated after a flip, so the label stays centred on the panel's body
			// rather than on its pointer tail.
			str_gap_x = -10;
			str_gap_y = -15;
		}else if (x1 < 0){
			// 向右修正
			x1 = x + 7; // 不要偏移过多
			image_flip = 2; // 横向
			str_gap_x = -10;
		}else if (y1 < 0){
			// 向下修正
			y1 = y + 7; // 不要偏移过多
			image_flip = 1; // 纵向
			str_gap_y = -15;
		}

		BaseRes.drawPng(REQ_ID, x1, y1, image_flip);
		// 绘制城池名（白色，水平垂直居中）
		String str = force_chooseCityName;
		UtilAPI.drawString(str, x1 + (req_w - str_gap_x - BasePaint.getStringWidth(str)) / 2,
				y1 + (req_h - str_gap_y - BasePaint.getFontHeight()) / 2, 0, 0xffffff);
	}
   	
   	
   	
   	//--------------------------------请求天下信息---------------------------------------------
   	public static void reqForceMapData()
	{
		// This request has an empty body. The reply is handled by respForceMapData, which then
		// asks for the cities.
		PacketBuffer.addSendPacket((short) 4496, new byte[0]); // 地图数据
	}

   	public static void respForceMapData(String recBuf)
	{
		{
			// Grid size is the map extent divided by the layer cell size, plus one so a partial
			// last cell still counts; e.g. 1000 / 64 + 1 = 16. wapLayerRectW and wapLayerRectH
			// must be set and nonzero before this reply arrives, or the division throws.
			forceMap_UNITW = BaseIO.readShort(recBuf) / wapLayerRectW + 1;
			forceMap_UNITH = BaseIO.readShort(recBuf) / wapLayerRectH + 1;

			// 国家信息，国家名
			short force_countrySize = BaseIO.readShort(recBuf);
			force_country = new long[force_countrySize];
			force_Name = new String[force_countrySize];
			force_cityNum = new short[force_countrySize];

			for (int i = 0; i < force_country.length; i++)
			{
				force_country[i] = BaseIO.readLong(recBuf);
				force_Name[i] = BaseIO.readUTF(recBuf);
				force_cityNum[i] = BaseIO.readShort(recBuf);
			}
			// The city layout is requested only after the country list is stored, because
			// respForceMapCity and later drawing look up country IDs in force_country.
			reqForceMapCity();

			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2021, "di_提示初始城池", (String[][]) null));
		}
	}

	public static void reqForceMapCity()
	{
		String fileName = "reqForceMapCity";
		BaseIO.openDos(fileName);
		// The server is sent the screen size, presumably so it can lay out city coordinates for
		// this display.
		BaseIO.writeShort(fileName, (short) SCREEN_W);
		BaseIO.writeShort(fileName, (short) SCREEN_H);
		byte[] packetData = BaseIO.dos2DataArray(fileName);
		BaseIO.closeDos(fileName);
		PacketBuffer.addSendPacket((short) 4498, packetData); // 地图城市数据
	}

	/**
	 * Rebuilds every per-country array from one packet and sets FORCE_STATUS to 1 before
	 * initForceMap runs. initForceMap relies on force_chooseCountryID resolved here to find the
	 * selected country's index.
	 */
	public static void respForceMapCity(String recBuf)
	{
		UtilAPI.setIsTip(false);
		short force_countrySize = BaseIO.readShort(recBuf);
		// 用于记录其国家信息（ID）
		force_countryID = new long[force_countrySize];
		// 用于记录其城池信息(区分其国家和集合，数组较复杂)
		force_cityID = new short[force_countrySize][][];
		force_CountryKind = new byte[force_countrySize];
		force_cityIsSelf = new byte[force_countrySize][];
		for (int i = 0; i < force_countrySize; i++)
		{
			// 读取其国家信息（ID）
			force_countryID[i] = BaseIO.readLong(recBuf);
			force_CountryKind[i] = BaseIO.readByte(recBuf);
			short citySize = BaseIO.readShort(recBuf);
			// 读取其城池信息(国家)
			force_cityID[i] = new short[citySize][2];
			force_cityIsSelf[i] = new byte[citySize];
			for (int j = 0; j < citySize; j++)
			{
				// 读取其城池信息(城市)
				force_cityID[i][j][0] = BaseIO.readShort(recBuf); // x
				force_cityID[i][j][1] = BaseIO.readShort(recBuf); // y
				// Cities are checked for ownership only for kind 0 (own country). Other kinds keep
				// the zero from array creation, so they are never marked as self.
				if (force_CountryKind[i] == 0)
				{
					int cityIdx = valneRen.data.City.getIdxByCityPos(force_cityID[i][j][0], force_cityID[i][j][1]);
					force_cityIsSelf[i][j] = 0;
					if (cityIdx >= 0 && valneRen.data.City.getIsOwners(cityIdx) == 1) force_cityIsSelf[i][j] = 1;
				}
				// 判断此城池是否为用户选中城池，若是，确认其国家
				if (force_chooseCityX >= 0 && force_chooseCityX == force_cityID[i][j][0] && force_chooseCityY == force_cityID[i][j][1])
				{
					force_chooseCountryID = force_countryID[i];
				}
			}
		}
		// 地图状态
		FORCE_STATUS = 1;

		// 初始化地图
		initForceMap();
	}
	
	
	
	
	
	// 记录弹出菜单类型
	public static void initPopMenu(int PopMenuType){
		popMenuType = PopMenuType ;
 	}
	
}
