/*
 * Holds a table of entries keyed by short id, which readScrrpt loads from a BaseIO stream into
 * parallel arrays, and answers per-id lookups of a resource number, title, content, carton text
 * and goto code. Each getter resolves the id through getIdx and falls back to -1 or an empty
 * string when the index is negative. The goto_ constants name codes 1 to 16 for comparing with
 * getGotoWhere's result.
 */
package valneRen.data;

import scriptAPI.baseAPI.BaseIO;

public class BanYou {
	private static short []ids;                        //ID
	private static short []res;                        //资源	
	private static String []title;
	private static String []content;
	private static String []catron;
	private static byte []gotoFuntion;
	
	public static final byte goto_副本 = 1;
	public static final byte goto_黄巾列表 = 2;
	public static final byte goto_封地场景 = 3;
	public static final byte goto_出征列表 = 4;
	public static final byte goto_国家页面 = 5;
	public static final byte goto_招募将领 = 6;
	public static final byte goto_宝库宝箱页 = 7;
	public static final byte goto_都城周边州城 = 8;
	public static final byte goto_伤兵营 = 9;
	public static final byte goto_任务 = 10;
	public static final byte goto_科技页面 = 11;
	public static final byte goto_无损闯关 = 12;
	public static final byte goto_资源点列表 = 13;
	public static final byte goto_军团页面 = 14;
	public static final byte goto_活动任务 = 15;
	public static final byte goto_称号页面 = 16;
	
	public static byte getGotoWhere(short id) {
		int idx = getIdx(id);
		if(idx >= 0) {
			return gotoFuntion[idx];
		}
		return -1;
	}
	
	public static short getRes(short id) {
		int idx = getIdx(id);
		if(idx >= 0) {
			return res[idx];
		}
		return -1;
	}
	
	public static String getTitle(short id){
		int idx = getIdx(id);
		if(idx >= 0){
			return title[idx];
		}
		return "";
	}
	
	public static String getContent(short id){
		int idx = getIdx(id);
		if(idx >= 0){
			return content[idx];
		}
		return "";
	}
	
	public static String getCarton(short id){
		int idx = getIdx(id);
		if(idx >= 0){
			return catron[idx];
		}
		return "";
	}
	
	public static int getIdx(short id){
		// A null ids array means no script has been loaded yet, and this is reported as not found.
		if(ids != null){
			for(int i = 0; i< ids.length;i++){
				if(ids[i]==id){return i;}
			}
		}
		return -1;
	}
	
	/**
	 * Each record is read in stream order, with the goto byte before the carton text; the trailing
	 * layout fields are read only to advance the stream so the next record starts in place.
	 */
	public static void readScrrpt(String src) {	
		short count = BaseIO.readShort(src);
		ids = new short[count];
		res = new short[count];
		title = new String[count];
		content = new String[count];
		catron = new String[count];
		gotoFuntion = new byte[count];
		for (int i = 0; i < count; i++) {
			ids[i] = BaseIO.readShort(src);
			res[i] = BaseIO.readShort(src);
			title[i] = BaseIO.readUTF(src);
			content[i] = BaseIO.readUTF(src);
			gotoFuntion[i] = BaseIO.readByte(src);
			catron[i] = BaseIO.readUTF(src);
			BaseIO.readByte(src); //界面类型
			BaseIO.readByte(src); //挂载位置 X
			BaseIO.readByte(src); //挂载位置 Y
			BaseIO.readByte(src); //调整X坐标
			BaseIO.readShort(src); //类型参数
			BaseIO.readByte(src); //人物朝向
			BaseIO.readInt(src); //ICID
		}

	}
}
