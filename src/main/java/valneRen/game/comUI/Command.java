/*
 * Keeps a fixed table of up to 100 named commands in parallel static arrays, one slot per name,
 * and draws them as buttons through UtilAPI. The newCmd overloads fill the first free slot. The
 * reset methods, getters and drawCmd find a slot by name. drawCmd picks a text button or an image
 * button from the stored resource pair. The arrays are created by the first newCmd call after
 * startup or after destroy(), so lookups expect a command to have been added first.
 */
package valneRen.game.comUI;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.game.UtilAPI;

public class Command {
	/**
	 * Capacity shared by every parallel array; index i across all of them describes one command.
	 */
	private static final int CMD_MAX = 100;
	
	private static String cmdNames[];
	private static short cmdWidths[];
	private static short cmdHeights[];
	private static byte cmdTypes[];
	/**
	 * Each entry is a pair: [0] the normal resource ID, where -1 means draw a text button, and [1]
	 * the pressed resource ID or -1.
	 */
	private static short[][] cmdRess;
	private static String cmdDecs[];
	
	/**
	 * Allocates all arrays together so slot i stays aligned across them.
	 */
	private static void init(){
		cmdNames = new String[CMD_MAX];
		cmdTypes = new byte[CMD_MAX];
		cmdRess = new short[CMD_MAX][];
		cmdDecs = new String[CMD_MAX];
		cmdWidths = new short[CMD_MAX];
		cmdHeights = new short[CMD_MAX];
	}
	
	//返回0：无错误；返回2：此命令已存在，无操作
	private static int check(String cmdName){
		if(cmdNames == null){
			init();
		}else{
			for(int i=0; i<cmdNames.length; i++){
				if(cmdNames[i]!= null && cmdNames[i].equals(cmdName)){
					return 2;
				}
			}
		}
		return 0;
	}
	
	//返回0：无错误；返回1：表示缓冲区出现溢出；返回2：此命令已存在，无操作
	//resX: 资源数组中点资源ID，若为-1则画button，dec也用
	//resY: 资源数组中判断点中状态的图片ID，没有时为-1
	//dec: 显示字符串
	//width: 按钮宽度，类型为1、6、8时使用按钮默认宽度
	public static int newCmd(String cmdName, int type, int resX, int resY, String dec, int width){
		// Types 1, 6 and 8 ignore the caller's width and take UtilAPI's default width for that
		// type.
		if(type == 1 || type == 6 || type == 8){
			width = UtilAPI.getButtonWidth(type);
		}
		int checkResult = check(cmdName);
		if(checkResult == 2) return checkResult;
		
		// First fit: the first null name marks a free slot, including slots freed by
		// destroy(String). Type is narrowed to byte and sizes to short. A height of 0 lets
		// getCmdHeight fill it in from the type later.
		for(int i=0; i<cmdNames.length; i++){
			if(cmdNames[i] == null){
				cmdNames[i] = cmdName;
				cmdTypes[i] = (byte)type;
				cmdRess[i] = new short[]{(short)resX, (short)resY};
				cmdDecs[i] = dec;
				cmdWidths[i] = (short)width;
				cmdHeights[i] = 0;
				return 0;
			}
		}
		BaseUtil.println("添加指令缓冲区溢出！");
		return 1;
	}
	//只记录宽高，此时type无效为-1
	public static int newCmd(String cmdName, int width, int height){
		int checkResult = check(cmdName);
		if(checkResult == 2) return checkResult;
		
		for(int i=0; i<cmdNames.length; i++){
			if(cmdNames[i] == null){
				cmdNames[i] = cmdName;
				cmdTypes[i] = -1;
				cmdWidths[i] = (short)width;
				cmdHeights[i] = (short)height;
				return 0;
			}
		}
		BaseUtil.println("添加指令缓冲区溢出！");
		return 1;
	}
	/**
	 * Stores a new resource pair; unknown names are ignored.
	 */
	public static void resetShowRes(String cmdName, int resX, int resY){
		int idx = getIdx(cmdName);
		if(idx >= 0){
			cmdRess[idx] = new short[]{(short)resX, (short)resY};
		}
	}
	public static void resetDec(String cmdName, String dec){
		int idx = getIdx(cmdName);
		if(idx >= 0){
			cmdDecs[idx] = dec;
		}
	}
	
	/**
	 * Frees the first matching slot so newCmd can reuse it; newCmd rewrites the height when the
	 * slot is taken again.
	 */
	public static void destroy(String cmdName){
		if(cmdNames != null){
			for(int i=0; i<cmdNames.length; i++){
				if(cmdNames[i] != null && cmdNames[i].equals(cmdName)){
					cmdNames[i] = null;
					cmdTypes[i] = 0;
					cmdRess[i] = null;
					cmdDecs[i] = null;
					cmdWidths[i] = 0;
					break;
				}
			}
		}
	}
	
	/**
	 * Drops the arrays; the next newCmd sees cmdNames null and allocates a fresh table.
	 */
	public static void destroy(){
		cmdNames = null;
		cmdTypes = null;
		cmdRess = null;
		cmdDecs = null;
		cmdWidths = null;
	}
	
	//==============================================
	//获取命令显示大小
	public static int getCmdWidth(String cmdName) {
		int idx = getIdx(cmdName);
		if(idx < 0){
			return 0;
		}
		return cmdWidths[idx];
	}
	/**
	 * A stored 0 is replaced by UtilAPI's default height for the command's type and cached, so the
	 * lookup runs once per slot.
	 */
	public static int getCmdHeight(String cmdName) {
		int idx = getIdx(cmdName);
		if(idx < 0){
			return 0;
		}
		if(cmdHeights[idx] == 0){
			cmdHeights[idx] = (short)UtilAPI.getButtonHeight(cmdTypes[idx]);
		}
		return cmdHeights[idx];
		
	}
	//显示命令
	public static void drawCmd(int x, int y, String cmdName, boolean pressed, boolean extra){
		//显示时修正偏移
		int offsetX = 0;
		// Any platform form other than 3 or 4 gets offsetX 8, which image buttons receive as a
		// second x of x-8.
		if(BaseExt.getCurPatForm() != 4
				&& BaseExt.getCurPatForm() != 3){
			offsetX = 8;
		}
			
		int idx = getIdx(cmdName);
		if(idx < 0){
			return;
		}
		// A negative type, set by the size-only newCmd, draws nothing.
		if(cmdTypes[idx] >= 0){
			if(cmdRess[idx][0] == -1){
				UtilAPI.drawButton(x, y, cmdTypes[idx], cmdWidths[idx], cmdDecs[idx], pressed);
			}else{
				// The pressed image is used only when pressed and a pressed ID of at least 0
				// exists; for example, pair {12, -1} still draws resource 12 when pressed.
				UtilAPI.drawButton(x, y, x-offsetX, cmdTypes[idx], cmdWidths[idx],
						cmdRess[idx][(pressed&&cmdRess[idx][1]>=0 ? 1 : 0)], pressed);
			}
		}
	}
	
	/**
	 * Linear search for the first slot with an equal name, or -1.
	 */
	private static int getIdx(String cmdName){
		for(int i=0; i<cmdNames.length; i++){
			if(cmdNames[i] != null && cmdNames[i].equals(cmdName)){
				return i;
			}
		}
		return -1;
	}
}
