/*
 * Groups commands registered in Command into named lists held in parallel static arrays of 30
 * slots, and turns key and pointer input into a selection result. A slot of type 0 is a menu: its
 * commands are stacked vertically and centred inside an (x, y, w, h) box with equal gaps. A slot
 * of type 1 is a group, where each command has its own stored position. Lists are created by
 * newCmdList or newCmdGroup and filled with addCmd or addGroupCmd; after that, run reads input and
 * draw paints them. The first null command name ends a list for counting, selection and drawing.
 */
package valneRen.game.comUI;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.game.UtilAPI;

public class CommandList {
	/**
	 * Number of list slots; every per-list array has this length.
	 */
	private static final int CMDLIST_MAX = 30;
	/**
	 * Length of each list's command array, allocated when its first command is added.
	 */
	private static final int CMD_MAX = 50;
	
	//-----------------------CommandList
	private static byte types[];					//类型：0：(x,y,w,h)方式定义的菜单；1：用单个指令任意定位在屏幕的命令组
	private static String[] cmdListNames;	//命令菜单唯一标识符
	/**
	 * Per-list command names; add, delete and insert keep them packed from index 0, with nulls
	 * only after the last command.
	 */
	private static String[][] cmdNames;		//命令菜单下的指令表
	/**
	 * Selected index in each list; -1 after focusOff. Stored as a byte.
	 */
	private static byte selectIdx[];				//当前选中命令
	private static short[][] cmdListPosInfos;					//[0]--X; [1]--Y;  [2]--w;  [3]--h
	/**
	 * Only group slots allocate these; menu positions are computed from the box each time.
	 */
	private static short[][] cmdPosXs;		//cmdNames中对应的命令X位置
	private static short[][] cmdPosYs;
	
	/**
	 * Minimum gap, in PageMain.getCurTime() units, between two accepted up/down moves.
	 */
	final static int STEADYPRESSDELAY = 150;
	static int steadyPressDelay = STEADYPRESSDELAY;
	/**
	 * Time of the last accepted up/down move, shared by all lists.
	 */
	static long tempPressTime;
	/**
	 * Name of the last group command hit by the pointer; draw needs it to show a group command as
	 * pressed.
	 */
	static String curCmdName = "";
	
	/**
	 * Allocates all per-list arrays together so slot i stays aligned; command arrays stay null
	 * until a command is added.
	 */
	private static void init(){
		types = new byte[CMDLIST_MAX];
		cmdListNames = new String[CMDLIST_MAX];
		cmdNames = new String[CMDLIST_MAX][];
		selectIdx = new byte[CMDLIST_MAX];
		cmdListPosInfos = new short[CMDLIST_MAX][];
		cmdPosXs = new short[CMDLIST_MAX][];
		cmdPosYs = new short[CMDLIST_MAX][];
	}
	
	//添加命令菜单
	//返回值无错误标志：0，缓冲区溢出标志：1，listName重名：2
	public static int newCmdList(String listName, int x, int y, int w, int h){
		if(cmdListNames == null){
			init();
		}
		if(getIdx(listName) >= 0){
			return 2;
		}
		for(int i=0; i<cmdListNames.length; i++){
			//查找出没有使用的cmd
			if(cmdListNames[i] == null){
				types[i] = 0;
				cmdListNames[i] = listName;
				cmdListPosInfos[i] = new short[4];
				cmdListPosInfos[i][0] = (short)x;
				cmdListPosInfos[i][1] = (short)y;
				cmdListPosInfos[i][2] = (short)w;
				cmdListPosInfos[i][3] = (short)h;
				return 0;
			}
		}
		BaseUtil.println("添加指令菜单缓冲区溢出！");
		return 1;
	}
	//添加命令组
	public static int newCmdGroup(String groupName){
		if(cmdListNames == null){
			init();
		}
		if(getIdx(groupName) >= 0){
			return 2;
		}
		for(int i=0; i<cmdListNames.length; i++){
			//查找出没有使用的cmd
			if(cmdListNames[i] == null){
				types[i] = 1;
				cmdListNames[i] = groupName;
				return 0;
			}
		}
		BaseUtil.println("添加指令组缓冲区溢出！");
		return 1;
	}
	
	//设置命令菜单位置，field只针对CommandList，位置字段：0--X 1--Y 2--w 3--h
	public static void setPos(String listName, int field, int value){
		int idx = getIdx(listName);
		if(idx >= 0){
			if(types[idx] == 0){
				cmdListPosInfos[idx][field] = (short)value;
			}
		}
	}
	public static void setPos(String listName, int x, int y, int w, int h){
		int idx = getIdx(listName);
		if(idx >= 0){
			if(types[idx] == 0){
				cmdListPosInfos[idx][0] = (short)x;
				cmdListPosInfos[idx][1] = (short)y;
				cmdListPosInfos[idx][2] = (short)w;
				cmdListPosInfos[idx][3] = (short)h;
			}
		}
	}
	/**
	 * Selection -1 highlights nothing in draw, since no index equals -1.
	 */
	public static void focusOff(String listName){
		int idx = getIdx(listName);
		if(idx >= 0){
			selectIdx[idx] = -1;
		}
	}
	public static void focusOn(String listName){
		int idx = getIdx(listName);
		if(idx >= 0){
			selectIdx[idx] = 0;
		}
	}
	
	//按名称释放某命令菜单及其下的命令缓冲区；destroyCmds：为true时同时销毁此cmdList下所有的命令对象
	public static void destroy(String listName, boolean destroyCmds){
		int idx = getIdx(listName);
		if(idx >= 0){
			cmdListNames[idx] = null;
			if(destroyCmds && cmdNames[idx] != null){
				for(int i=0; i<cmdNames[idx].length; i++){
					if(cmdNames[idx][i] != null){
						Command.destroy(cmdNames[idx][i]);
					}
				}
			}
			cmdNames[idx] = null;
			cmdListPosInfos[idx] = null;
			selectIdx[idx] = 0;
		}
	}
	
	//释放所有的命令
	public static void destroy(){
		cmdListNames = null;
		cmdNames = null;
		cmdListPosInfos = null;
		selectIdx = null;
		cmdPosXs = null;
		cmdPosYs = null;
	}
	
	/**
	 * Appends to the first free entry of a menu. Groups and unknown names are ignored, no
	 * duplicate check is made, and a name is dropped when all 50 entries are full.
	 */
	public static void addCmd(String listName, String cmdName){
		int idx = getIdx(listName);
		if(idx >= 0 && types[idx] == 0){
			if(cmdNames[idx] == null){
				cmdNames[idx] = new String[CMD_MAX];
			}
			for(int i=0; i<cmdNames[idx].length; i++){
				if(cmdNames[idx][i] == null){
					cmdNames[idx][i] = cmdName;
					break;
				}
			}
		}
	}
	//添加到组
	public static void addGroupCmd(String groupName, String cmdName, int x, int y){
		int idx = getIdx(groupName);
		if(idx >= 0 && types[idx] == 1){
			if(cmdNames[idx] == null){
				cmdNames[idx] = new String[CMD_MAX];
				cmdPosXs[idx] = new short[CMD_MAX];
				cmdPosYs[idx] = new short[CMD_MAX];
			}
			for(int i=0; i<cmdNames[idx].length; i++){
				if(cmdNames[idx][i] == null){
					cmdNames[idx][i] = cmdName;
					cmdPosXs[idx][i] = (short)x;
					cmdPosYs[idx][i] = (short)y;
					break;
				}
			}
		}
	}
	
	//改变原有命令
	public static void resetCmd(String listName, String oldName, String newName){
		int idx = getIdx(listName);
		if(idx >= 0){
			for(int i=0; i<cmdNames[idx].length; i++){
				if(cmdNames[idx][i] != null && cmdNames[idx][i].equals(oldName)){
					cmdNames[idx][i] = newName;
					break;
				}
			}
		}
	}
	
	//删除组中的某条命令
	public static boolean delGroupCmd(String groupName, String cmdName){
		int idx = getIdx(groupName);
		if(idx >= 0 && types[idx] == 1){
			int found = -1;
			
			//查找命令位置
			for(int j=0; j<cmdNames[idx].length; j++){
				if(cmdNames[idx][j] != null && cmdNames[idx][j].equals(cmdName)){
					found = j;
					break;
				}
			}
			//命令存在则依序前移
			if(found >= 0){
				for(int j=0; j<cmdNames[idx].length-1; j++){
					if(j >= found){
						cmdNames[idx][j] = cmdNames[idx][j+1];
						cmdPosXs[idx][j] = cmdPosXs[idx][j+1];
						cmdPosYs[idx][j] = cmdPosYs[idx][j+1];
					}
				}
				cmdNames[idx][cmdNames[idx].length-1] = null;
				return true;
			}else{
				return false;
			}
		}
		return false;
	}
	
	//插入指令组中的某条命令，beforeName为指令插到那个命令之前的名称（只找第一条）
	//cmdName: 将要插入的命令名称
	//x,y: 位置
	public static boolean insertGroupCmd(String groupName, String beforeName, String cmdName, int x, int y){
		int idx = getIdx(groupName);
		if(idx >= 0 && types[idx] == 1 && cmdNames[idx] != null){
			int pos = -1;
			
			//查找命令位置
			for(int j=0; j<cmdNames[idx].length; j++){
				if(cmdNames[idx][j] != null){
					if(cmdNames[idx][j].equals(cmdName)){
						//命令存在，返回错误
						pos = -1;
						break;
					}else if(cmdNames[idx][j].equals(beforeName)){
						pos = j;
					}
				}
			}
			//命令存在则依序后移
			if(pos >= 0){
				// Walking down from the end moves entries pos to length-2 one place right, so a
				// full array loses its last entry. For example, [A,B,C] with X inserted before B
				// gives [A,X,B,C].
				for(int j=cmdNames[idx].length-1; j>0; j--){
					if(j > pos){
						cmdNames[idx][j] = cmdNames[idx][j-1];
						cmdPosXs[idx][j] = cmdPosXs[idx][j-1];
						cmdPosYs[idx][j] = cmdPosYs[idx][j-1];
					}
				}
				//把命令插入对应位置
				cmdNames[idx][pos] = cmdName;
				cmdPosXs[idx][pos] = (short)x;
				cmdPosYs[idx][pos] = (short)y;
				return true;
			}else{
				return false;
			}
		}
		return false;
	}
	
	//在指定位置插入指令组中的某条命令，pos为指定位置，命令位置为：cmdNames[idx][pos]
	//cmdName: 将要插入的命令名称
	//x,y: 位置
	public static boolean insertGroupCmd(String groupName, int pos, String cmdName, int x, int y){
		int idx = getIdx(groupName);
		if(idx >= 0 && types[idx] == 1 && cmdNames[idx] == null){
			cmdNames[idx] = new String[CMD_MAX];
			cmdPosXs[idx] = new short[CMD_MAX];
			cmdPosYs[idx] = new short[CMD_MAX];
		}
		if(idx >= 0 && types[idx] == 1 && pos >= 0 && pos < cmdNames[idx].length){
			//查找命令是否存在
			for(int j=0; j<cmdNames[idx].length; j++){
				if(cmdNames[idx][j] != null && cmdNames[idx][j].equals(cmdName)){
					pos = -1;
					break;
				}
			}
			//命令存在则依序后移
			if(pos >= 0){
				for(int j=cmdNames[idx].length-1; j>0; j--){
					if(j > pos){
						cmdNames[idx][j] = cmdNames[idx][j-1];
						cmdPosXs[idx][j] = cmdPosXs[idx][j-1];
						cmdPosYs[idx][j] = cmdPosYs[idx][j-1];
					}
				}
				//把命令插入对应位置
				cmdNames[idx][pos] = cmdName;
				cmdPosXs[idx][pos] = (short)x;
				cmdPosYs[idx][pos] = (short)y;
				return true;
			}else{
				return false;
			}
		}
		return false;
	}
	
	//设置Group中命令的位置
	public static void setGroupCmdPos(String groupName, String cmdName, int x, int y){
		int idx = getIdx(groupName);
		if(idx >= 0 && types[idx] == 1){
			for(int i=0; i<cmdNames[idx].length; i++){
				if(cmdNames[idx][i] != null && cmdName.equals(cmdNames[idx][i])){
					cmdPosXs[idx][i] = (short)x;
					cmdPosYs[idx][i] = (short)y;
					break;
				}
			}
		}
	}
	
	//判断命令菜单中是否存在按钮被点中，每次调用返回当前点中的命令菜单中的命令；
	//返回：""（无）；[CmdName]0（无操作）；[CmdName]1(点中)；[CmdName]2（键盘点中），
	//operate:
	//	1--允许方向键，确定键
	//	2--允许鼠标点击；
	//	3--允许上述所有操作
	//注意：当组中的command被填满时，会影响此函数的使用
	public static String run(String listName, int operate){
		// Outside platform forms 3 and 4, group hit boxes and the selection rectangle grow by 8
		// pixels on each side and 4 pixels above and below.
		int xOffset = 0, yOffset = 0;
		//命令位置调整
		if(BaseExt.getCurPatForm() != 4
				&& BaseExt.getCurPatForm() != 3){
			xOffset = 8;
			yOffset = 4;
		}
		long curTime = PageMain.getCurTime();
		
		BaseInput.getPointX();
		int idx = getIdx(listName);
		
		if(idx >= 0 && cmdNames[idx] != null){
			int cmdListSize = getCmdListSize(listName);
			
			int sel = selectIdx[idx];
			//是否做过处理
			int dealt = 0;
			//搜索所选择的按钮动作的系统处理结果
			int buttonResult = UtilAPI.runButtonSelect();
			int w, h;
            if(buttonResult == 0){
            	//c（或0）键响应
        		if((operate&1)==1 && BaseInput.isSingleKeyPressed(65536)){
            		dealt = 1;
            		buttonResult = 2;
            		BaseInput.clearState();
            	//上方向键
            	}else if((operate&1)==1 && (BaseInput.isSingleKeyPressed(1) || BaseInput.isSteadyKeyPressed(1))){
            		if((curTime-tempPressTime) > steadyPressDelay){
            			tempPressTime = curTime;
                		dealt = 1;
                		if(--sel < 0){
                			sel = cmdListSize-1;
                		}
                		//保证单键和时间延迟
                		if(BaseInput.isSingleKeyPressed(1)||BaseInput.isSteadyKeyPressed(1)){
                			BaseInput.clearState();
                		}

            		}
            	//下方向键【需要考虑双启动】
            	}else if((operate&1)==1 && (BaseInput.isSingleKeyPressed(2)
            			|| BaseInput.isSteadyKeyPressed(2))){
            		if((curTime-tempPressTime) > steadyPressDelay){
            			tempPressTime = curTime;
	            		dealt = 1;
	            		sel++;
	            		if(sel >= cmdListSize)sel = 0;
	            		//保证单键和时间延迟
	            		if(BaseInput.isSingleKeyPressed(2)) BaseInput.clearState();
            		}
            	//鼠标点击
            	}else if((operate&2) == 2){
            		//在命令菜单中，每个命令按钮平分命令列表空间
            		if(types[idx] == 0){
    					// Same layout as draw: gap = (box height - total command height) / (count
    					// + 1), floored at 0. For example, h 200 and three 40-high commands give
    					// gap 20, so buttons start at y+20, y+80 and y+140.
    					int cmdTotalHeight = 0;
    					int gap;
    					int i = 0, j = 0, posX, posY;
    					
    					for(j=0; j<cmdListSize; j++){
    							cmdTotalHeight += Command.getCmdHeight(cmdNames[idx][j]);
    					}
    					gap = ((int)cmdListPosInfos[idx][3] - cmdTotalHeight) / (cmdListSize+1);
    					
    					if(gap < 0){
    						gap = 0;
    					}
    					posX  = cmdListPosInfos[idx][0];
    					posY  = cmdListPosInfos[idx][1]+gap;
    					w  = cmdListPosInfos[idx][2];
    					
    					for(i=0; i<cmdListSize; i++){
    						h = Command.getCmdHeight(cmdNames[idx][i]);
                    		// Hit test uses the centred button x, the full menu width and the
                    		// button height. A hit selects the command, records its grown
                    		// highlight rectangle and gives result 1.
                    		if(BaseInput.isPointerAction(1, posX+(w-Command.getCmdWidth(cmdNames[idx][i]))/2,
                    				posY, w, h)){
                    			dealt = 1;
                    			sel = i;
	                    		UtilAPI.initButtonSelect(posX-xOffset, posY-yOffset, w+2*xOffset, h+2*yOffset);
	                    		buttonResult = 1;
	                    		break;
                    		}else{
                    			posY += (h+gap);
                    		}
                    	}
                	}else{
        				//在命令组中的命令有确定位置
                    	for(int j=0; j<cmdListSize; j++){
                    		//搜索点中命令
                    		if(BaseInput.isPointerAction(1, cmdPosXs[idx][j]-xOffset, cmdPosYs[idx][j]-yOffset,
                    				Command.getCmdWidth(cmdNames[idx][j])+2*xOffset,
                    				Command.getCmdHeight(cmdNames[idx][j])+2*yOffset)){
                    			dealt = 1;
                    			sel = j;
	                    		UtilAPI.initButtonSelect(cmdPosXs[idx][j]-xOffset, cmdPosYs[idx][j]-yOffset,
	                    				Command.getCmdWidth(cmdNames[idx][j])+2*xOffset,
	                    				Command.getCmdHeight(cmdNames[idx][j])+2*yOffset);
	                    		buttonResult = 1;
	                    		curCmdName = cmdNames[idx][j];
	                    		break;
                    		}
                    	}
                	}
                	
                }
            }
            
            //清除输入
            if(buttonResult == 2){
            	// Clearing after a confirm stops the same press from being read again on the next
            	// call.
            	BaseInput.clearState();
            }
            
            // The selection is written back even when nothing changed.
            selectIdx[idx] = (byte)sel;
            
            //返回：命令或0键时返回命令名称；点中时返回命令名称
            return cmdNames[idx][sel] + buttonResult;
		}else{
			return "";
		}
	}
	
	//获取鼠标点击时最后一次的命令
	public static String getCurCmdName(){
		// Only a pointer hit on a group changes this, so it holds the last such hit across calls
		// and lists.
		return curCmdName;
	}
	
	public static void draw(String listName, boolean pressed){
		// Draws with extra set to true.
		draw(listName, pressed, true);
	}

	public static void draw(String listName, boolean pressed, boolean extra){
		int cmdListSize;
		// The selected command is drawn pressed only when the caller asks for it and UtilAPI
		// reports the pointer as pressing.
		int pressInfo = pressed&&UtilAPI.getIsPointPress() ? 1 : 0;
		int idx = getIdx(listName);
		if(idx < 0){
			return;
		}
		
		cmdListSize = getCmdListSize(listName);
		//菜单方式：
		if(types[idx] == 0){
			//在命令菜单中，每个命令按钮平分命令列表空间
			int cmdTotalHeight = 0;
			int gap = 0;
			int j = 0, posX, posY, w;
			
			for(j=0; j<cmdListSize; j++){
					cmdTotalHeight += Command.getCmdHeight(cmdNames[idx][j]);
			}
			// Must stay in step with the layout in run, or pointer hits and drawn buttons drift
			// apart.
			gap = ((int)cmdListPosInfos[idx][3] - cmdTotalHeight) / (cmdListSize+1);
			if(gap < 0){
				gap = 0;
			}
			posX  = cmdListPosInfos[idx][0];
			posY  = cmdListPosInfos[idx][1]+gap;
			w  = cmdListPosInfos[idx][2];
			
			for(j=0; j<cmdListSize; j++){
				Command.drawCmd(posX+(w-Command.getCmdWidth(cmdNames[idx][j]))/2,
						posY, cmdNames[idx][j], selectIdx[idx] == j && pressInfo != 0, extra);
					posY += Command.getCmdHeight(cmdNames[idx][j])+gap;
        	}
		}else{
			//指定点方式：
			for(int j=0; j<cmdListSize; j++){
				// In a group, the selected command shows as pressed only if it is also the last
				// pointer hit, so a key selection alone never draws a group command pressed.
				Command.drawCmd(cmdPosXs[idx][j], cmdPosYs[idx][j], cmdNames[idx][j],
						selectIdx[idx] == j && pressInfo != 0 && getCurCmdName().equals(cmdNames[idx][j]),
						extra);
			}
		}
	}
	
	public static void drawCmd(String listName, String cmdName, boolean pressed, boolean extra){
		int cmdListSize;
		int idx = getIdx(listName);
		if(idx < 0){
			return;
		}
		
		cmdListSize = getCmdListSize(listName);
		//菜单方式：
		if(types[idx] == 0){
			//在命令菜单中，每个命令按钮平分命令列表空间
			int cmdTotalHeight = 0;
			int gap = 0;
			int j = 0, posX, posY, w;
			
			for(j=0; j<cmdListSize; j++){
					cmdTotalHeight += Command.getCmdHeight(cmdNames[idx][j]);
			}
			// This layout reserves 5 pixels above and below and does not floor the gap, so it can
			// differ from draw. For example, h 200 and three 40-high commands give gap
			// (200-120-10)/4 = 17, so the first button sits at y+22 instead of y+20.
			gap = ((int)cmdListPosInfos[idx][3] - cmdTotalHeight - 10) / (cmdListSize+1);

			posX  = cmdListPosInfos[idx][0];
			posY  = cmdListPosInfos[idx][1]+gap+5;
			w  = cmdListPosInfos[idx][2];
			
			for(j=0; j<cmdListSize; j++){
				if(cmdNames[idx][j].equals(cmdName)){
					Command.drawCmd(posX+(w-Command.getCmdWidth(cmdNames[idx][j]))/2,
							posY, cmdNames[idx][j], pressed, extra);
					break;
				}
				posY += Command.getCmdHeight(cmdNames[idx][j])+gap;
        	}
		}else{
			//指定点方式：
			for(int j=0; j<cmdListSize; j++){
				if(cmdNames[idx][j].equals(cmdName)){
					Command.drawCmd(cmdPosXs[idx][j], cmdPosYs[idx][j], cmdNames[idx][j], pressed, extra);
					break;
				}
			}
		}
	}
	
	//返回listName菜单中包括的命令数量
	public static int getCmdListSize(String listName){
		// Counts entries up to the first null; returns 0 for unknown lists, for lists with no
		// command array and after destroy().
		int idx = getIdx(listName);
		if(idx < 0){
			return 0;
		}
		int cmdListSize = 0;
		if(cmdNames != null && cmdNames[idx] != null){
			for(int j=0; j<cmdNames[idx].length && cmdNames[idx][j] != null; j++){
				cmdListSize++;
			}
		}
		return cmdListSize;
	}
	
	//返回列表框的位置信息数组
	public static short[] getPosInfo(String listName){
		// Returns the stored array itself, so writes through it move the menu; null for unknown
		// names and for groups.
		int idx = getIdx(listName);
		if(idx >= 0){
			return cmdListPosInfos[idx];
		}else{
			return null;
		}
	}
	
	public static byte getSelectIdx(String listName){
		int idx = getIdx(listName);
		if(idx >= 0){
			// -1 is returned both for an unknown list and for an unfocused one.
			return selectIdx[idx];
		}else{
			return -1;
		}
	}
	
	public static void setSelectIdx(String listName, int select){
		int idx = getIdx(listName);
		if(idx >= 0){
			// No range check; the value is narrowed to byte and stored as given.
			selectIdx[idx] = (byte)select;
		}
	}
	
	//设置到Command已存在的名称处
	public static void setSelectIdx(String listName, String cmdName){
		// Selects the first matching entry; an unknown command name leaves the selection
		// unchanged.
		int idx = getIdx(listName);
		if(idx >= 0){
			//搜索点中命令
        	for(int i=0; i<cmdNames[idx].length; i++){
        		if(cmdNames[idx][i] != null && cmdNames[idx][i].equals(cmdName)){
        			selectIdx[idx] = (byte)i;
        			break;
        		}
        	}
		}
	}
	
	/**
	 * Returns the stored x of the first matching entry, or -1 when the group or command is not
	 * found.
	 */
	public static int getGroupCmdPosX(String groupName, String cmdName){
		int idx = getIdx(groupName);
		
		if(idx >= 0) {
			//搜索点中命令
        	for(int i=0; i<cmdNames[idx].length; i++){
        		if(cmdNames[idx][i] != null && cmdNames[idx][i].equals(cmdName)){
        			return cmdPosXs[idx][i];
        		}
        	}
		}
		return -1;
	}
	public static int getGroupCmdPosY(String groupName, String cmdName){
		int idx = getIdx(groupName);
		
		if(idx >= 0) {
			//搜索点中命令
        	for(int i=0; i<cmdNames[idx].length; i++){
        		if(cmdNames[idx][i] != null && cmdNames[idx][i].equals(cmdName)){
        			return cmdPosYs[idx][i];
        		}
        	}
		}
		return -1;
	}

	//按位置获取命令菜单（组）中命令名称
	public static String getCmdName(String listName, int pos){
		// Returns null for an empty entry in range, and an empty string for an unknown list or an
		// out-of-range pos.
		int idx = getIdx(listName);
		
		if(idx >= 0 && pos >= 0 && pos < cmdNames[idx].length) {
			return cmdNames[idx][pos];
		}
		return "";
	}
	//获取命令菜单（组）中命令总数量
	public static int getCmdNum(String listName) {
		// Same count as getCmdListSize, except a full array of 50 returns 0, because no null ends
		// the loop.
		int idx = getIdx(listName);
		
		if(idx >= 0 && cmdNames[idx] != null) {
			for(int i=0; i<cmdNames[idx].length; i++) {
				if(cmdNames[idx][i] == null) {
					return i;
				}
			}
		}
		
		return 0;
	}
	
	/**
	 * Names are unique across menus and groups, so the first match is the only one.
	 */
	private static int getIdx(String listName){
		if(cmdListNames == null){
			return -1;
		}
		for(int i=0; i<cmdListNames.length; i++){
			if(cmdListNames[i] != null && cmdListNames[i].equals(listName)){
				return i;
			}
		}
		return -1;
	}
	
	public static boolean getCommandValue(String name) {
		// True only when the list exists and has a command array allocated; whether it holds any
		// entries is not checked.
		int idx = getIdx(name);
		
		if(idx >= 0) {
			if(cmdNames[idx] == null) {
				return false;
			} 
			return true;
		}
		return false;
	}
}
