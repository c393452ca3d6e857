package valneRen.game;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.FB;
import valneRen.data.SentenceExtraction;
import valneRen.data.Soldier;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.RollField;

/**
 * Draws the group dungeon panel: the dungeon info line, three member columns with troop lists, the
 * status line, and the group command list.
 */
public class GameCopyer 
{

	/**
	 * Read once when the class loads, so later font changes are not picked up here.
	 */
	static int FontH = BasePaint.getFontHeight();
	    
    //返回颜色为白色编号
	static int colorWhite = 0;
	//前景颜色
    static int[] gFontColor = null;
    
    static byte Copyer_status;
    static byte GrounpStatus;
    static int CreateGroupBox_h;	//绘制出副本时的box高度
	static String CreateGoupCom = "creategroupcom";	//命令名
	static int CreateGroupMain_Idx;	//主命令列表焦点
	
	//副本人物列表位置
	static short[] firstButton = null;
	static short[] secondButton = null;
	static short[] thirdButton = null;
    static int GrouplineSpace = 0;
	static String ItemListGrounpInfo = "itemlistgrounpinfo";	//命令名
    
	/**
	 * Needs firstButton, secondButton, thirdButton, gFontColor and GroupSectionRestrict to be set
	 * before it is called. Team data may still be null.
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
		    // GroupSectionRestrict must not be null. The trailing "" entry matches the case with
		    // no restriction.
		    if (ListItemText[i].equals(GroupSectionRestrict)) {
		    	nListItemIndcator = i;
		        break;
		    }
		}
		
		// Status 2 uses a text title, and every other status uses a numbered title resource.
		if(Copyer_status != 2){
	        UIHandler.drawNewSecondUI((short)312);
		}else{
	        UIHandler.drawNewSecondUI(SentenceExtraction.getSentenceByTitle(1174, "di_标题队友详情", null));		
		}
		
        // The member boxes sit just under the info box: panel top plus 5 px margin, the box
        // height, and 5 px of gap.
        int create_y = UIHandler.NewSUIMainBakPos[4] + 10 + GameCopyer.CreateGroupBox_h;
        
        //画副本信息
        UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5
        		, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10, GameCopyer.CreateGroupBox_h);
        int textx = 0,texty = 0;
        //绘制副本信息 副本名称(合击副本类型)副本人数上 上限 单位:人
        String copyname = "";
        // With no restriction the join type and its parentheses are left out. Only the name and
        // the member range such as "2--3" are shown.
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
        
        
        
        // Centered horizontally in the panel. For example, a panel at x 10 with width 200 and 120
        // px of text gives x = 10 + 40 = 50.
        textx = UIHandler.NewSUIMainBakPos[0] 
        		+ (UIHandler.NewSUIMainBakPos[2] 
        		- BasePaint.getStringWidth(copyname)) / 2;
        // Centered vertically inside the info box, which starts 5 px below the panel top.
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
        
        // The label baseline is centered in the member box row. For example, a box height of 30
        // and a font height of 16 give an offset of 7.
        ystrpos = create_y + (GameCopyer.CreateGroupBox_h
				- BasePaint.getFontHeight()) / 2;
        //队长队员绘制
        textx = firstButton[0] + (firstButton[2] - BasePaint.getStringWidth(popular_id[1])) / 2;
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
        // GrounpStatus indexes groupStatus_ID directly, so it must stay in 0..5. Any other value
        // throws.
        String copystatus = groupStatus_ID[GrounpStatus];   
        //绘制出状态至STATUS
        textx = secondButton[0] + (secondButton[2] - BasePaint.getStringWidth(copystatus)) / 2;
        // The status line sits 5 px under the button row, in a box as tall as the info box.
        ystrpos = secondButton[1] + secondButton[3] + 5 + (GameCopyer.CreateGroupBox_h - BasePaint.getFontHeight()) / 2;
        UtilAPI.drawString(copystatus, textx, ystrpos, 0, 0xcccccc);
		    
		
		int cont = 0;
		
		//等待字符串
		String waitingStr = "";
		String levelStr = "";
		waitingStr = "("+SentenceExtraction.getSentenceByTitle(1179, "di_准备中", null)+")";
		levelStr = SentenceExtraction.getSentenceByTitle(1586, "di_级", null)+")";
		// A null name list means team data has not arrived yet. The refresh text is shown and the
		// member drawing is skipped.
		if (team_c_name == null) {
			//联网刷新中
			UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(102, "di_联网刷新中", null)
					, secondButton[0] + (secondButton[2]
					- BasePaint.getStringWidth(waitingStr)) / 2
					, secondButton[1] + (secondButton[3] - FontH) / 2
					, 0, GameCopyer.gFontColor[GameCopyer.colorWhite]);
			return;
		}
		
		// Member order is not column order: member 0 goes in the middle column under the captain
		// label, member 1 goes in the left column, and member 2 stays in the right column. Each
		// column is one button width plus 1 pixel from the previous one.
		for (int i = 0; i < team_c_name.length; ++i) {
			cont = i;
			if (i == 0)
				cont = 1;
			else if (i == 1)
				cont = 0;
			
			//名字过长时截断显示
			if(BasePaint.getStringWidth(team_c_name[i]+"("+team_c_level[i]+levelStr)>firstButton[2]){
				String tempName = team_c_name[i]+"("+team_c_level[i]+levelStr;
				// The combined text always holds "(", the level and a closing ")", so it has at
				// least 3 characters and substring(0, 3) cannot run past the end.
				String tempTeam = tempName.substring(0, 3)+"...";		//截取前三个字
				// If even the three-character form plus "..." is wider than a column, it scrolls
				// in a RollField. The field id includes the member index, so each member gets its
				// own field.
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
			
			
			
			// In status 2 the soldier list is drawn even for members with no troop types.
			// Otherwise a member with zero types shows the waiting text instead.
			if (GrounpStatus != 2
							&& GroupGeneralLength[i] == 0){		//成员尚无兵种时显示准备中
				// (准备中)
						int num = 0;
						// Same column mapping as cont, computed again here for the waiting text.
						// This text is spaced by GrouplineSpace rather than the 1 pixel used for
						// names.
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
					// team_cg_stype[i] and team_cg_smount[i] must each hold at least
					// GroupGeneralLength[i] entries. Only element [0] of each amount entry is
					// read.
					type[num] = team_cg_stype[i][num];
					mount[num] = team_cg_smount[i][num][0];
				}
				// 以第一个兵种的图标计算尺寸
				short normalIcon = Soldier.getSmallIcon(type != null && type.length > 0 ? type[0] : 0);
				short sortteamicon = UtilAPI.getAsynchronousIcon(normalIcon, (short) 1);
				// Each row steps down by icon height plus 3. For example, with a 16 px icon, row 2
				// starts 38 px below the name line.
				int intervalY = BaseRes.getResHeight(sortteamicon, 0);
				int normalIcon_w = BaseRes.getResWidth(sortteamicon, 0);
				int maxNum = 0;
				// The widest count sets a shared offset, so icon and number pairs line up in one
				// column.
				for (int z = 0; z < mount.length; z++) {
					if (maxNum < mount[z]) {
						maxNum = mount[z];
					}
				}
				//最小屏幕时限定绘制区域
				if(getIsSmallest()){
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
				// Empty slots are drawn only once, after the last member. pos becomes the number
				// of free places out of 3. With one member, pos is 2 and the left and right
				// columns show the vacancy text. With two members, pos is 1 and only the right
				// column does.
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
	public static String GroupSectionRestrict;

	public static String[] team_c_name;		//队长成员队名
	public static byte[] team_c_level;			//合击成员等级
	/**
	 * A value of 0 means the member has not chosen troops yet and is shown as waiting.
	 */
	public static int[] GroupGeneralLength;	//每个成员的兵种数
	public static byte[][] team_cg_stype;		//种族，兵种
	/**
	 * Indexed as member, troop type, then a value whose element [0] is the troop count shown.
	 */
	public static int[][][] team_cg_smount;
}
