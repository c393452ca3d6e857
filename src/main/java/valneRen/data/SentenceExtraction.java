/*
 * Holds sentence records from a tab-separated text block and returns a record's text on demand.
 * loadAllSentence splits the buffer into raw records and allocates empty caches.
 * getSentenceByTitle parses a record on first use, turns literal \n into newlines, and fills
 * ${name} placeholders for titles that start with TITLE_HEAD1.
 */
package valneRen.data;

import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;

import valneRen.game.GameManager;

public class SentenceExtraction {

	public static boolean isInit = false;
	public static String info = "aaa";

	public static final String TITLE_HEAD0 = "di";//备注
	public static final String TITLE_HEAD1 = "re";//正文

	/**
	 * Parallel arrays indexed by record number minus one; a null title entry marks a record not
	 * yet parsed, and sentence_ORGIN keeps its raw text.
	 */
	public static String sentence_IDX[] = null;
	public static String sentence_VALUE[] = null;
	public static String sentence_ORGIN[] = null;


	//通过idx取得对应的数据
	public static String getSentenceByTitle(int idx, String title,String[][] args) {
		if (!isInit || sentence_IDX == null) {
			BaseUtil.println("多语言提取器未被初始化！！！");
			GameManager.loadSentenceScript();
		}
		// Callers pass a one-based index, so record 1 lives in slot 0.
		idx--;
		//首次取用时解析该行，并把字面的 \n 换成换行符
		if (sentence_IDX[idx] == null) {
			String  target = "\\n";
			  String  changes = "\n";
			  int a;
			  int targetlength=target.length();
			if (!sentence_ORGIN[idx].equals("")) {
				// Field 0 is the record number, field 1 the title and field 2 the text; fewer than
				// three fields leaves the record unparsed and returns empty.
				String[] tmp = ExtAPI.split(sentence_ORGIN[idx], "\t");
				if (tmp.length < 3) {
					BaseUtil.println("多语言提取器初始化，格式不合法："
							+ sentence_ORGIN[idx]);
					return "";
				}
				sentence_IDX[idx]=tmp[1].trim();
				sentence_VALUE[idx] = tmp[2].trim();
				int count = 0;
				while (count < sentence_VALUE[idx].length()) {
					if ((a = sentence_VALUE[idx].indexOf(target,count))>=0) {
						String b=sentence_VALUE[idx].substring(0, a);
						String c=sentence_VALUE[idx].substring(a + targetlength);
						sentence_VALUE[idx]=b+changes+c;
					}else{
						break;
					}
				}
			}
		}

		// An empty source line leaves the title null, so it also lands here and returns empty.
		if(!title.equals(sentence_IDX[idx]))
			return "";
		String v = sentence_VALUE[idx];
		if (title.startsWith(TITLE_HEAD1)) {
			//把 ${名称} 替换成对应的值
			if(args!=null){
				for(int i=0;i<args.length;i++){
					if(args[i]!=null&&args[i].length>=2){
						 String  target = "${"+args[i][0]+"}";
						 int a;
						  int targetlength=target.length();
						  int count = 0;
						while ((a = v.indexOf(target,count))>=0) {
							  String b=v.substring(0, a);
								String c=v.substring(a + targetlength);
								v=b+args[i][1]+c;
						}
					}
				}
			}
			return v;
		}else{
			return v;
		}
	}

	public static String getSentence(int idx,String title,String value,String[][] args) {
		// Clearing the cached title forces a reparse, so getSentence(3, "re_a", "Hi\\n${n}",
		// {{"n","Bob"}}) rewrites slot 2 and returns Hi, a newline, then Bob.
		sentence_IDX[idx-1]=null;
		sentence_ORGIN[idx-1]=idx+"\t"+title+"\t"+value;
		return getSentenceByTitle(idx,title,args);
	}

	//加载多语言处理列表
	public static void loadAllSentence(byte[] buff) {
		BaseUtil.println("多语言提取器正在初始化！！！");
		isInit = false;
		sentence_IDX=null;
		sentence_VALUE=null;
		// Splitting on a line break plus # means each record begins with a # at the start of a
		// line.
		sentence_ORGIN = ExtAPI.split(BaseUtil.toString(buff), "\r\n#");
		sentence_IDX=new String[sentence_ORGIN.length+0];
		sentence_VALUE=new String[sentence_ORGIN.length+0];
		isInit = true;

	}

	public static void clear() {
		sentence_IDX=null;
		sentence_VALUE=null;
	}
}
