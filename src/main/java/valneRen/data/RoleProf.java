/*
 * Holds a lookup table of profession IDs and display names, which loadRoleProf fills from a packet
 * and getIdx and getName query by ID.
 */
package valneRen.data;

import scriptAPI.baseAPI.BaseIO;

//角色所拥有的职业，以及职业名称
class RoleProf {
	public final static short 步将 = 0;
	public final static short 弓将 = 1;
	public final static short 骑将 = 2;
	public final static short 勇士 = 4;
	static byte[] ids;
	static String[] names;
	static int getIdx(int id)
	{
		// Linear search returning -1 when absent. ids must already be loaded, or the null array
		// throws.
		for (int i = 0; i < ids.length; i++) {
			if(ids[i] == id)
				return i;
		}
		return -1;
	}
	static String getName(int id)
	{
		// Unknown IDs map to an empty string rather than null.
		int idx = getIdx(id);
		if(idx >= 0)
			return names[idx];
		else
			return "";
	}
	static void loadRoleProf(String packet){
		short len = BaseIO.readShort(packet);
		ids = new byte[len];
		names = new String[len];
		for (int i = 0; i < len; i++) {
			// IDs arrive as shorts but are kept as bytes. The lists and bytes after the name are
			// read only to advance the stream.
			byte id = (byte) BaseIO.readShort(packet);
			String s = BaseIO.readUTF(packet);
			
			ids[i] = id;
			names[i] = s;
			byte g_len =BaseIO.readByte(packet);
			for (int j = 0; j < g_len; j++) {
				BaseIO.readShort(packet);
			}
			BaseIO.readByte(packet);
			byte ts_len=BaseIO.readByte(packet);
			for (int j = 0; j < ts_len; j++) {
				BaseIO.readShort(packet);
			}
			BaseIO.readByte(packet);
		}
	}

}
