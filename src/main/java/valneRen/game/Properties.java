/*
 * Loads a configuration resource once and answers key lookups from it. loadProperties reads the
 * whole resource through BaseIO into one string and hands it to splitPropertiesStream. That method
 * cuts the text into lines and splits each line at its first '=' into two parallel arrays, where
 * index i of the key array pairs with index i of the value array. Every getter and setProperty
 * does a linear scan of those arrays, so loadProperties must run first. A lookup that finds
 * nothing returns an empty string.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;

/*
 * 用来保存所有可配置的属性
 */
public class Properties {
    /**
     * Set to true once parsing ends, including the case where splitting yields no lines and the
     * arrays are left unset.
     */
    public static boolean isInit = false;

	// 所有key值
	private static String[] propertiesKey;
	// 所有value, 与key一一对应
	private static String[] propertiesValue;

	// 配置的原始流
	private static String perStream = null;
	// 配置文件位置
	private static final String path = "/script/defautConfig.properties";
	// 配置文件dis名
	private static final String disName = "defautconfig";
	// 分割key
	public static final String splitKey = "\n";

	/**
	 * The value getClientSpecilAttr falls back to when channel.specilAttr is missing or not
	 * numeric.
	 */
	public static final byte specilAttr_普通 = 0; // 普通
	public static final byte specilAtrr_体验 = 1; // 标准体验版

	/**
	 * 返回第一个以 prefix + "." 开头、并以 suffix 结尾的key对应的值，找不到时返回空串
	 * 
	 * @param prefix
	 * @param suffix
	 * @return
	 */
	public static String getProperty(String prefix, String suffix) {
		for (int i = 0; i < propertiesKey.length; i++) {
			// Matches on both prefix and suffix, and the first key in file order wins. For
			// example, prefix "channel" with suffix "id" matches "channel.id" but not
			// "channel.motherId", because endsWith is case-sensitive.
			if (propertiesKey[i].startsWith(prefix + ".")
					&& propertiesKey[i].endsWith(suffix)) {
				return propertiesValue[i];
			}
		}
		return "";
	}

	// 获得服务器二次验证用的游戏key, 未配置时使用默认值
	public static String GetGameKey(){
		// getProperty returns "" for a missing key, so the empty check is what triggers the
		// built-in default key.
		String strKey = getProperty("gameKey");
		if(strKey == null || strKey.equals("")){
			strKey = "diwang.sanguo";
		}
		return strKey;
	}
	
	public static String getProperty(String key) {
		for (int i = 0; i < propertiesKey.length; i++) {
			if (propertiesKey[i].equals(key)) {
				return propertiesValue[i];
			}
		}
		return "";
	}

	/**
	 * Only overwrites a key that already exists in memory and returns false otherwise. Nothing is
	 * written back to the resource.
	 */
	public static boolean setProperty(String key, String value) {
		for (int i = 0; i < propertiesKey.length; i++) {
			if (propertiesKey[i].equals(key)) {
				propertiesValue[i] = value;
				return true;
			}
		}
		return false;

	}

	public static void loadProperties() {
		byte[] str = new byte[1024];
		BaseIO.openDis(path, disName);
		byte[] bs = BaseIO.dis2ByteArray(disName);
		BaseIO.closeDis(disName);
		perStream = BaseUtil.toString(bs);
		// The parse step runs only when the bytes converted to a string.
		if (perStream != null)
			splitPropertiesStream();
	}

	private static void splitPropertiesStream() {
		String[] s = null;
		String[] ss = ExtAPI.split(perStream, splitKey);
		if (ss == null || ss.length <= 0) {
			isInit = true;
			return;
		}
		// Strips a trailing carriage return so that files with CRLF line endings give clean keys
		// and values.
		for (int i = 0; i < ss.length; i++)
			if (ss[i].endsWith("\r")) {
				ss[i] = ss[i].substring(0, ss[i].length() - 1);
			}

		final int len = ss.length;
		// One slot per line, so a blank line becomes an empty key with an empty value.
		propertiesKey = new String[len];
		propertiesValue = new String[len];

		for (int i = 0; i < len; i++) {
			int n = ss[i].indexOf("=");
			String[] temp = new String[2];
			// A value of n <= 0 covers both a line with no '=' (-1) and a line that starts with
			// '=' (0). In either case the whole line is kept as the key. "version.num=12" gives
			// key "version.num" and value "12", and "a=b=c" gives key "a" and value "b=c".
			if (n <= 0) {
				propertiesKey[i] = ss[i];
				propertiesValue[i] = "";
			} else {
				propertiesKey[i] = ss[i].substring(0, n);
				propertiesValue[i] = ss[i].substring(n + 1);
			}

		}
		isInit = true;
	}

	public static void print() {
		// The key array is still null when loadProperties has not run or parsed nothing.
		if (propertiesKey == null) {
			BaseUtil.print("读取配置文件失败");
			return;
		}
		for (int i = 0; i < propertiesKey.length; i++) {
			BaseUtil.println(propertiesKey[i] + "=" + propertiesValue[i]);
		}
	}

	/**
	 * 返回内部版本号
	 * 
	 * @return
	 */
	public static String getIntVersion() {
		// This getter and the ones after it each read one fixed key by exact match, so a missing
		// entry comes back as an empty string.
		return getProperty("version.num");
	}

	/**
	 * 返回完整版本号
	 * 
	 * @return
	 */
	public static String getFullVersion() {
		return getProperty("version.fullnum");
	}

	/**
	 * 返回资源版本号
	 * 
	 * @return
	 */
	public static String getResVersion() {
		return getProperty("version.res");
	}

	/**
	 * 返回assets版本号
	 * 
	 * @return
	 */
	public static String getAssetsVertion() {
		return getProperty("version.assets");
	}

	/**
	 * 返回主运营商
	 * 
	 * @return
	 */
	public static String getGW() {
		return getProperty("channel.gw");
	}

	/**
	 * 返回二次计费运营商
	 * 
	 * @return
	 */
	public static String getExitGW() {
		return getProperty("channel.channelExitNet");
	}

	/**
	 * 返回passport
	 * 
	 * @return
	 */
	public static String[] getPassportUrl() {
		// The comma-separated channel.passport value is split into an array, and setPassportUrl
		// replaces it in memory.
		return ExtAPI.split(getProperty("channel.passport"), ",", true);
	}

	/**
	 * 设置分配的passport
	 * 
	 */
	public static void setPassportUrl(String passport){
		setProperty("channel.passport", passport);
	}
	
	/**
	 * 返回渠道ID
	 * 
	 * @return
	 */
	public static String getChannelId() {
		return getProperty("channel.motherId");
	}

	/**
	 * 返回子渠道ID
	 * 
	 * @return
	 */
	public static String getChannelSecondId() {
		return getProperty("channel.id");
	}

	/**
	 * 返回渠道后缀
	 * 
	 * @return
	 */
	public static String getChannelSuffix() {
		return getProperty("channel.suffix");
	}

	/**
	 * 返回渠道Num
	 * 
	 * @return
	 */
	public static String getChannelNum() {
		return getProperty("channel.num");
	}
	
	public static boolean setChannelNum(String num){
		return setProperty("channel.num", num);
	}
	/**
	 * 返回宏os
	 * 
	 * @return
	 */
	public static String getMacrosOs() {
		return getProperty("macros.os");
	}

	/**
	 * 返回宏机型号
	 * 
	 * @return
	 */
	public static String getMacrosType() {
		return getProperty("macros.typeNum");
	}

	/**
	 * 获得支持的最多资源包
	 * 
	 * @return
	 */
	public static int getMacrosResNum() {
		String numS = getProperty("macros.resNum");
		int num = 1;
		// Falls back to 1 when the value is empty or not numeric.
		if (BaseUtil.isDigital(numS))
			num = BaseUtil.intValue(numS);
		return num;
	}

	/**
	 * 获得宏显示资源
	 * 
	 * @return
	 */
	public static String getMacrosShowType() {
		return getProperty("macros.resType");
	}

	/**
	 * 返回客户端标志
	 * 
	 * @return
	 */
	public static byte getClientSpecilAttr() {
		String value = getProperty("channel.specilAttr");
		// A numeric value is narrowed to a byte, and anything else gives specilAttr_普通.
		if (value != null && !value.equals("")
				&& BaseUtil.isDigital(value))
			return (byte) BaseUtil.intValue(value);
		return specilAttr_普通;
	}

	public static String getShareLink(){
		return getProperty("packetGame.shareLink");
	}
	
	/**
	 * 返回包名
	 * 
	 * @return
	 */
	public static String getPacketName() {
		return getProperty("packetName.j2me");
	}
}
