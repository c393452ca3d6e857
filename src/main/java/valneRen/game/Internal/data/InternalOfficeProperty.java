/*
 * Loads two lookup tables from a server script: level/exp pairs and quality/salary pairs, each
 * read as a one-byte count followed by byte-and-short records. The two getters scan levels or
 * quality linearly and return the first matching position, or -1 if none matches or nothing is
 * loaded. That position also indexes levelExps or qualitySalarys.
 */
package valneRen.game.Internal.data;

import scriptAPI.baseAPI.BaseIO;

class InternalOfficeProperty {
	public static short[] levels;
	public static short[] levelExps;
	public static short[] quality;
	public static short[] qualitySalarys;

	public static int getLevelIdx(int level){
		int rtf = levels==null?0:levels.length;
		for(int i = 0; i < rtf; i++){
			if(level == levels[i]){return i;}
		}
		return -1;
	}
	public static int getQualityIdx(int qualityIndex){
		int rtf = quality==null?0:quality.length;
		for(int i = 0; i < rtf; i++){
			if(qualityIndex == quality[i]){return i;}
		}
		return -1;
	}

	public static void ReadScriptFromServer(String en) {
		levels = new short[BaseIO.readByte(en)];
		levelExps = new short[levels.length];
		for(int i = 0; i < levels.length; i++){
			levels[i] = (short) BaseIO.readByte(en);
			levelExps[i] = BaseIO.readShort(en);
		}
		quality = new short[BaseIO.readByte(en)];
		qualitySalarys = new short[quality.length];
		for(int i = 0; i < quality.length; i++){
			quality[i] = (short) BaseIO.readByte(en);
			qualitySalarys[i] = BaseIO.readShort(en);
		}
	}
}
