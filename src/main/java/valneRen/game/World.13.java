package valneRen.game;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.data.Role;
import valneRen.game.comUI.Command;

public class World {

	static int SCREEN_W = BaseUtil.getScreenW(), SCREEN_H = BaseUtil.getScreenH();
	
	// 世界地图相关变量		//
	static int BUFFERMAP_ROW, BUFFERMAP_COL;							// 获取地图数据时的列数和行数
	static int wapLayerRectW, wapLayerRectH;						// 小地图每格城池坐标的宽度和高度
	public static int mapOffX, mapOffY;										// 地图偏移量
	// 城池相关 		//
	static long[] cityIds;		// 城池id
	static short[][] cityPoss;	// 城池地图坐标
	static byte[][] connectCityPoss;		// 城池连接坐标
	static String[] cityName; 				// 城池名称
	static byte[] cityTypes; 				// 城池类型
	static byte[] cityTraitTypes;			// 城池特性
	static byte[] cityTraitEffects;		// 城池特性的效果量
	static byte[] cityTaxRates;			// 城池税率
	static String[] cityOwnerNames;		// 城池所属人
	static byte[] cityOwnerLevels;		// 城池所属人等级
	static String[] cityOwnCountryNames;	// 城池所属国家
	static String[] cityOwnCountryFlags;	// 城池所属国家flag
	static int[][] fiefNums;				// 城池采邑（currNum、currNumLimit、 totalNum ）
	static short[][] garrisons;			// 城池守兵数（currNum、totalNum）
	static int[][] traffics;				// 兵法值
	static int[][] defences;			// 防守值
	static boolean[] isFighting;			// 城池是否有战争
	private static short[] cityTotemIds;		// 该城拥有的图腾ID
	private static long[] cityTotemLeftTimes;	// 该城图腾的剩余时间
	private static int[][] turrets;			// 炮台信息
	static short[] curCity;		// 当前设置为进入的城池
	static int curCityIdx;
	static int topY;
	// 重设城池的图腾信息
	public static void resetCityTotemInfo(long cityId, short totemId, long leftTime){
		// Does nothing when the map is not loaded or the id is not found.
		if(cityIds != null)
		for(int i = 0; i < cityIds.length; i++){
			if(cityIds[i] == cityId){
				cityTotemIds[i] = totemId;
				cityTotemLeftTimes[i] = leftTime;
				return;
			}
		}
	}
	// 返回相邻城池坐标
	static short[][] getConnectCity(short[] pos){
		// Looks the city up by its map coordinate and returns null when no loaded city sits at
		// pos; cityPoss and connectCityPoss must both be loaded or this throws.
		for(int i = 0; i < cityPoss.length; i++){
			if(cityPoss[i] != null)
			if(cityPoss[i][0] == pos[0] && cityPoss[i][1] == pos[1]){
				byte[] connectCities = connectCityPoss[i];
				short[][] connectPoss = new short[connectCities.length][2];
				for(int m = 0; m < connectCities.length; m++){
					byte v = connectCities[m];
					// Each connection byte packs the offset to a neighbour: bits 4-5 pick the row
					// step (1 means two rows up, 2 means two rows down, anything else stays on the
					// row), bit 3 is the column sign (0 means left) and bits 0-2 are the column
					// distance 0-7. Example: 0x1B gives h=1, ws=1, w=3, so the neighbour is at
					// (x+3, y-2).
					int h = (0x00000030 & v ) >>> 4;
					int ws = (0x00000008 & v ) >>> 3;
					int w = (0x00000007 & v );
					connectPoss[m][0] = (short)(cityPoss[i][0] + (ws==0? -w:w)); 
					connectPoss[m][1] = (short)(cityPoss[i][1] +(h==1? -2 : h==2? 2 :0)); 
				}
				return connectPoss;
			}
		}
		return null;
	}
	public static long[] fiefdom_cityIds;	// 我的世界地图领地城池id
	public static int[] fiefdom_nums;
	public static long fiefdom_updateTime;		// 我的世界地图领地更新时间
	// 领地变化重设我的城池和剩余采邑
	public static void resetFiefdom(long[] cityIds, int[] nums){
		fiefdom_cityIds = cityIds;
		fiefdom_nums = nums;
		if(World.cityIds != null)
		for(int i = 0; i < cityIds.length; i++){
			long cityId = cityIds[i];
			int num  = nums[i];
			int idx = BaseMath.isContains(cityId, World.cityIds);
			// isContains returns the match index, but index 0 is skipped by this test, so the
			// first loaded city never gets its fief total updated here.
			if(idx>0){
				int vn[] = fiefNums[idx];
				if(vn!=null){
					vn[2] = num;
				}
			}
			valneRen.data.City.setfiefdomNums(cityId, num);
		}
		fiefdom_updateTime = BaseUtil.getCurTime();
	}
	static void flushCurCity(int trend){ 
  		// 如果地图刚刚偏移(300毫秒)，则不调整方向
		if(PageMain.getCurTime() - flushTimeCount < 300){
			return;
		}
		int defValue = 10;
		int x = defValue;
		int y = defValue;
		int targetX = -1, targetY = -1;
		for(int m = 0; m < cityPoss.length; m++){
			if(cityPoss[m] == null || cityPoss[m].length < 2|| curCity == null || curCity.length < 2)
				continue;
			// trend is a direction bit: 0x01 left, 0x02 right, 0x04 up, 0x08 down; only cities
			// lying on that side of curCity are considered.
			if((	(trend==0x01&& cityPoss[m][0] < curCity[0]) || (trend==0x02&& cityPoss[m][0] > curCity[0]) //左或右
					|| (trend==0x04&& cityPoss[m][1] < curCity[1] ) ||  (trend==0x08 && cityPoss[m][1] > curCity[1]) 	) //上或下
					){
			} else continue;
			// 判断该城池是否已经（进入大地图1/3、离开大地图又回到1/3，才可以被自动设置为当前城池）
			int abPosX = cityPoss[m][0] * wapLayerRectW - mapOffX;
			int abPosY = cityPoss[m][1] * wapLayerRectH - mapOffY;
			int tempH = wapLayerRectW/3;
			abPosX += tempH;
			// Only cities whose shifted cell lies wholly inside the screen (inField result 2) can
			// become the new current city.
			int status2 = BaseUtil.inField(abPosX, abPosY, wapLayerRectW*2-wapLayerRectW*2/3, wapLayerRectH, 0, 0, SCREEN_W, SCREEN_H);
			if(status2 != 2)
				continue;
			// 符合要求，进行左右上下赋值 
			if( (trend&0x01)==0x01&& (cityPoss[m][0] < curCity[0]) ){	// 左
				// x 值取相差较小的
				if(cityPoss[m][1] == curCity[1] && curCity[0] - cityPoss[m][0] <= x){
					x = curCity[0] - cityPoss[m][0];
					targetX  = m;
				}
			}
			if( (trend&0x02)==0x02&& (cityPoss[m][0] > curCity[0]) ){		//  右
				if(cityPoss[m][1] == curCity[1] && cityPoss[m][0] - curCity[0] <= x){
					x = cityPoss[m][0] - curCity[0];
					targetX  = m;
				}
			}
			if( (trend&0x04)==0x04&& (cityPoss[m][1] < curCity[1]) ){	// 上
				// Up and down prefer the nearest row, then on equal row distance the smallest
				// column gap; a row gap of 10 or more is never chosen.
				if( curCity[1] - cityPoss[m][1] < y){
					y = curCity[1] - cityPoss[m][1];
					x = BaseMath.abs(cityPoss[m][0] - curCity[0]);
					targetY = m;
				}else if(curCity[1] - cityPoss[m][1] == y &&BaseMath.abs(cityPoss[m][0] - curCity[0]) <= x){
					x = BaseMath.abs(cityPoss[m][0] - curCity[0]);
					y = curCity[1] - cityPoss[m][1];
					targetY = m;
				}
			}
			if( (trend&0x08)==0x08&& (cityPoss[m][1] > curCity[1]) ){	 //下
				if( cityPoss[m][1] - curCity[1] < y){
					y = cityPoss[m][1] - curCity[1];
					x = BaseMath.abs(cityPoss[m][0] - curCity[0]);
					targetY = m;
				}else if(cityPoss[m][1] - curCity[1] == y && BaseMath.abs(cityPoss[m][0] - curCity[0]) <= x){
					y = cityPoss[m][1] - curCity[1];
					x = BaseMath.abs(cityPoss[m][0] - curCity[0]);
					targetY = m;
				}
			}
		}
		if(targetX >=0)
		{
			curCity = cityPoss[targetX];
			curCityIdx = targetX;
			flushTimeCount = PageMain.getCurTime();
		}
		// When both a horizontal and a vertical target are found, the vertical one wins because it
		// is applied last.
		if(targetY >=0)
		{
			curCity = cityPoss[targetY];
			curCityIdx = targetY;
			flushTimeCount = PageMain.getCurTime();
		}
	}
	static long flushTimeCount;				// 地图切换后，300毫秒内不再进行curCity切换
	// 向服务器请求地图数据
	public static void reqMapData(int temCityIdx, int byOrOr){
		BaseIO.openDos("cacheData");
		BaseIO.writeByte("cacheData", 
				(byte) ((1 + (GameManager.getClientUiLevel() == 1 ? 10 : 0))));
 		BaseIO.writeShort("cacheData", (short)temCityIdx);
 		BaseIO.writeShort("cacheData", (short)byOrOr);
		// 获取显示的行数
		BaseIO.writeByte("cacheData", (byte) BUFFERMAP_ROW);
		BaseIO.writeByte("cacheData", (byte) BUFFERMAP_COL);
		byte[] send = BaseIO.dos2DataArray("cacheData");
		BaseIO.closeDos("cacheData");
		PacketBuffer.addSendPacket((short) 4104, send);	
	}
	public static void reqMapData(String cityName){
		BaseIO.openDos("cacheData");
		BaseIO.writeByte("cacheData", 
				(byte) ((2 + (GameManager.getClientUiLevel() == 1 ? 10 : 0))));
		BaseIO.writeUTF("cacheData", cityName);
		// 获取显示的行数
		BaseIO.writeByte("cacheData", (byte) BUFFERMAP_ROW);
		BaseIO.writeByte("cacheData", (byte) BUFFERMAP_COL);
		byte[] send = BaseIO.dos2DataArray("cacheData");
		BaseIO.closeDos("cacheData");
		PacketBuffer.addSendPacket((short) 4104, send);
	}
	public static void reqMapData(short[][] neededCitys){
		BaseIO.openDos("cacheData");
		BaseIO.writeByte("cacheData", (byte) ((0 + (GameManager.getClientUiLevel() == 1 ? 10 : 0))));
		// 城池数目  
		BaseIO.writeByte("cacheData", (byte)neededCitys.length);
		// 城池坐标
		for(int i = 0; i < neededCitys.length; i++){
			BaseIO.writeShort("cacheData", neededCitys[i][0]);
			BaseIO.writeShort("cacheData", neededCitys[i][1]);
		}
		byte[] send = BaseIO.dos2DataArray("cacheData");
		BaseIO.closeDos("cacheData");
		PacketBuffer.addSendPacket((short) 4104, send);
	}
	// 主动请求战争城池
	static long reqFightingCityTime; 		// 请求城池战况 时间
	public static void reqFightingCity(){
		long timer = PageMain.getCurTime();
		// Throttled to one request every 20 seconds no matter how often it is called.
		if( timer - reqFightingCityTime < 20000 )
			return;
		reqFightingCityTime = timer;
		int citywpar = 64;
		int citycount = 0;
		if(cityPoss != null)
		{
			citycount = cityPoss.length;
		}
		boolean[] isResetCity = new boolean[citycount];
		int reqCityCount = 0;
		// 检查需要重设的城池
		if(cityPoss!= null)for(int m = 0; m < cityPoss.length; m++){
			if(cityPoss[m]==null) continue;
			int abPosX = cityPoss[m][0] * citywpar - mapOffX;
			int abPosY = cityPoss[m][1] * citywpar - mapOffY;
			int temW = citywpar;
			int temH = citywpar;
			// Cities whose 128x64 cell does not fall wholly outside the screen plus a 100-pixel
			// margin are sent with their current owner, fief and garrison values; the count is
			// written as one byte, so more than 127 cities would wrap.
			if(BaseUtil.inField(abPosX, abPosY, temW*2, temH, -100, -100, BaseUtil.getScreenW()+100*2, BaseUtil.getScreenH()+100*2)!=1){
				isResetCity[m] = true;
				reqCityCount++;
			}
		}
		// 构造要发送的包
		BaseIO.openDos("reqFightingCity");
		BaseIO.writeByte("reqFightingCity", (byte)reqCityCount);
		if(reqCityCount> 0 )
			for(int m = 0; m < cityPoss.length; m++){
				if(isResetCity[m]){
					BaseIO.writeLong("reqFightingCity", cityIds[m]);
					BaseIO.writeUTF("reqFightingCity", cityOwnerNames[m]);
					BaseIO.writeInt("reqFightingCity", fiefNums[m][0]);
					BaseIO.writeShort("reqFightingCity", garrisons[m][0]);
				}
			}
		byte[] send = BaseIO.dos2DataArray("reqFightingCity");
		BaseIO.closeDos("reqFightingCity");
		PacketBuffer.addSendPacket((short) 4114, send);
	}
 	// 处理服务器发回的战争城池
	public static void reqFightingCityResult(String ReqName){
		// The reply holds two counted sections in order: the coordinates of fighting cities, then
		// full city records; both must be read in full to keep the stream aligned.
		short cityCount = BaseIO.readShort(ReqName);
		if(cityIds!=null&&cityIds.length>0)
			isFighting = new boolean[cityIds.length];
		else
			isFighting = new boolean[0];
		// Fighting flags are rebuilt from scratch each reply, so a city missing from the list
		// stops being marked; cityIds and cityPoss must be loaded or the inner loop throws.
		for(int m =0 ; m < cityCount; m++){
			short x = BaseIO.readShort(ReqName);
			short y = BaseIO.readShort(ReqName);
			for(int i = 0; i < cityIds.length; i++){
				if(cityPoss[i]==null) continue;
				if(cityPoss[i][0] == x && cityPoss[i][1] == y){
					isFighting[i] = true;
					break;
				}
			}
		}
		cityCount = BaseIO.readShort(ReqName);
		for(int m =0 ; m  < cityCount; m++){
			long cityId = 0;
			short[] cityPos = new short[2];
			String cityName=null;
			short[] cityTotem=null;
			String troopFightingAlliance = null;
			int troopFightingAllianceIdx = 0;
			int troopNum = 0;
			int troopAIdx =0;
			int troopaNum =0;
			int attackingLj = 0;
			int beAttackingLj =0;
			String palace = null;
			byte palaceLev = 0;
			String alliance = null;
			String allianceFlag = null;
			int carriedNum = -1;
			long canInvatedTime =0;
			
			// 城池ID、城池坐标、城池连接值
			cityId = BaseIO.readLong(ReqName);
			cityPos[0] = BaseIO.readShort(ReqName);
			cityPos[1] = BaseIO.readShort(ReqName);
			byte datas = BaseIO.readByte(ReqName);
			// The top two bits of the first byte give the connection count, with 0 meaning 4, so 1
			// to 4 bytes are read; the low six bits of each byte are the offset code that
			// getConnectCity decodes.
			int l = (0x000000C0 & datas ) >>> 6;
			if(l == 0) l= 4;
			byte[] cityConnectNum = new byte[l];
			cityConnectNum[0] = (byte) (datas & 0x0000003F);
			for(int n = 1; n < l; n++){								// 最多4个连接
				datas = BaseIO.readByte(ReqName);
				cityConnectNum[n] = (byte) (datas & 0x0000003F);
			}
			
			// 城池名称
			cityName = BaseIO.readUTF(ReqName);
			// byte 城池类型
			byte cityType = BaseIO.readByte(ReqName);
			// byte 城池特性
			byte cityTraitType = BaseIO.readByte(ReqName);
			byte cityTraitEffect = BaseIO.readByte(ReqName);
			// byte 城市税制
			byte cityTaxRate = BaseIO.readByte(ReqName);
			// 城池所属人
			palace = BaseIO.readUTF(ReqName);
			// The owner level is only on the wire when the owner name is non-empty; reading it
			// unconditionally would shift every later field of this record.
			if(!palace.equals(""))
			palaceLev = BaseIO.readByte(ReqName);
			// 城池所属联盟
			alliance = BaseIO.readUTF(ReqName); 
			allianceFlag = BaseIO.readUTF(ReqName); 
			
			// 城池采邑、城池采邑上限、可分配采邑 、
			int[] fiefNums = new int[]{BaseIO.readInt(ReqName), BaseIO.readInt(ReqName), BaseIO.readInt(ReqName)};
			// 城池守兵、战争守兵 
			short[] garrisonNums = new short[]{BaseIO.readShort(ReqName), BaseIO.readShort(ReqName)};
			// 兵法值、上限
			int[] traffic = new int[]{BaseIO.readInt(ReqName), BaseIO.readInt(ReqName)};
			// 防御值、上限
			int[] defence = new int[]{BaseIO.readInt(ReqName), BaseIO.readInt(ReqName)};
			// 空城后，再被占领后的最大采邑，本人部队最大采邑
			int[] carryRange = new int[]{BaseIO.readInt(ReqName), BaseIO.readInt(ReqName)};
			
			// 城池图腾
			cityTotem = new short[]{BaseIO.readShort(ReqName)};
			
			// 城池图腾剩余时间
			long leftTime = BaseIO.readLong(ReqName);
			
			// Only a city already in the loaded arrays with the same id is overwritten; a record
			// for an unknown id is read and then dropped, so the stream stays in step either way.
			for(int i = 0; i< cityPoss.length; i++){
				if(cityIds[i] == cityId){
					// 不做处理
				}else continue;
				cityIds[i] = cityId;
				cityPoss[i]= cityPos;
				connectCityPoss[i]= cityConnectNum;
				World.cityName[i] = cityName; 
				cityTypes[i]= cityType;
				cityTraitTypes[i] = cityTraitType;
				cityTraitEffects[i] = cityTraitEffect;
				cityTaxRates[i] = cityTaxRate;
				cityOwnerNames[i] = palace;
				cityOwnerLevels[i] =palaceLev;
				cityOwnCountryNames[i] = alliance;
				cityOwnCountryFlags[i] = allianceFlag;
				World.fiefNums[i] = fiefNums;
				World.garrisons[i] = garrisonNums;
				World.traffics[i] = traffic;
				World.defences[i] = defence;
				cityTotemIds[i] = cityTotem[0];
				cityTotemLeftTimes[i] = leftTime;
				if(valneRen.data.City.getIdx(cityId)>=0){
					valneRen.data.City.setFiefNums(cityId, fiefNums[0]);
					valneRen.data.City.setGarrisonNums(cityId, garrisonNums[0]);
				}
				break;
			}
		}
	}
	
	// 清空地图所有城池、连接城池信息
	static void clearMapCity(){
		cityIds = null;
		cityPoss = null;
		connectCityPoss = null;
		cityName = null;
		cityTypes = null;
		cityTraitTypes = null;
		cityTraitEffects = null;
		cityTaxRates = null;
		cityOwnerNames = null;
		cityOwnerLevels = null;
		cityOwnCountryNames = null;
		cityOwnCountryFlags = null;
		fiefNums = null;
		garrisons = null;
		traffics = null;
		defences = null;
		cityTotemIds = null;
		cityTotemLeftTimes = null;
		turrets = null;
	}
	
	/******************提示框***********************/
	static final String[] tips;
	static final byte[] tipTypes;
	static final short[][] tipButtons;
	static final short[][] tipSelectButtons;
	static int tipType;
	public static void initTip(int tipIdx){
		tipType = tipIdx;
		int temTipHeight = 135;
		int temTipWidth = 30+ BaseRes.getResWidth(8126, 0);
		int menuW = temTipWidth;
		short x = (short) ((BaseUtil.getScreenW() - menuW)/ 2);
		// Same layout as drawTip; both must change together so the box and its text line up.
		int y = (short) ( UIHandler.SCREEN_H -temTipHeight)/ 2;
		String[] tipButtonss = null;
		if(tipButtons[tipType]!=null&&tipButtons[tipType].length>0)
		{
			int cmdMenuWidth = 40 +  BaseRes.getResWidth(tipButtons[tipType][0], 0);
			tipButtonss = new String[tipButtons[tipType].length];
			for(int m = 0; m < tipButtons[tipType].length; m++){
				tipButtonss[m] = tipButtons[tipType][m]+"";
				Command.newCmd(tipButtonss[m], 40, tipButtons[tipType][m],
						tipSelectButtons[tipType][m], null, cmdMenuWidth); // 默认确认
			}
		}
		// Tip 0 closes after 1 second, tips of type 1 after 30 seconds, others stay until a button
		// is pressed.
		int tipShowTime = 0;
		if(tipType == 0)
			tipShowTime = 1000;
		else if( tipTypes[tipType] == 1	)
			tipShowTime = 30 * 1000;
		
		UtilAPI.initNormalTip(x, y, temTipWidth, temTipHeight, tipButtonss, tipShowTime, tipTypes[tipType], 0);
	}
	// 取消某个提示
	static void tipCancle(){
		tipType = -1;
	}
	static void runTip(){
		int runRst = UtilAPI.runNormalTip();
		// A negative result means a button was pressed; adding 100 gives the button index, 0 being
		// the first (confirm).
		if(runRst < 0){
			runRst += 100;
			// Tip 5 on confirm drops all images, resources and role data and goes back to the
			// login page; tip 6 on confirm exits.
			if(tipType == 5) {
				if(runRst==0){
					// 回到游戏界面
					BaseRes.clearAllImg();
					BaseRes.clearRes();
					tipCancle();
					Role.destroyAllData();
					PageMain.setStatus(4);
					Login.init();
				}else{
					tipCancle();
				}
			} else if(tipType == 6) {
				if(runRst==0){
					// 退出引擎
					BaseUtil.exit();
				}else{
					tipCancle();
				}
			} else {
				tipCancle();
			}
			BaseInput.clearState();
		}else{
			// 200 means the tip timed out: tip 0 just closes, tip 1 is replaced by tip 2, which
			// has only a confirm button.
			if(runRst == 200){
				if(tipType == 0){
					tipCancle();
				}else if(tipType == 1){
					initTip(2);	// 超时了则，只显示确认按钮
				}
			}
		}
	}
	static void drawTip(){
		BasePaint.fillAlphaRect(UIHandler.SysFontColor[2], 50, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
		String tipContent = tips[tipType];
		int temTipHeight = 135;
		int temTipWidth = 30+ BaseRes.getResWidth(8126, 0);
		int menuW = temTipWidth;
		short x = (short) ((BaseUtil.getScreenW() - menuW)/ 2);
		int y = (short) ( UIHandler.SCREEN_H -temTipHeight)/ 2;
		UtilAPI.drawNormalTip(tipContent, UIHandler.SysFontColor[0], 0, 0);
		// The text box is drawn here only for tip 0 and tips above 1; tip 1 relies on
		// drawNormalTip alone.
		if(tipType == 0 || tipType > 1){
			// 文字
			UtilAPI.drawBox(26, x+ 10, y + 8, temTipWidth - 10*2, temTipHeight - 52);
			BasePaint.drawStringRect(tipContent, x+ 25 + (menuW - 25*2 - BasePaint.getStringWidth(tipContent)) / 2 + 5, y + 25, x + 25, y + 25, menuW - 25*2, temTipHeight - 25*2 - 10);
		}
	}
	
	/**************************在线图标****************************/
	static int OnLineIcon_w;
	static int OnLineIcon_h;
	static int OnLineIcon_x;// 上面绘制文字框和icon边框的xy
	static int OnLineIcon_y;
	static short[] OnLineBagIconBtn;
	
	static void initOnLineBag(){
		boolean isShowAutoRes = false;
		int mapBtnX = 1;
		int mapBtnY = 1;
		
		int territoryH = BaseRes.getResHeight(1919, 0);
		int zhaoqiBtnH = BaseRes.getResHeight(2099, 0);
		int topY2 = territoryH + topY; 
		
		//  前进按钮
		int zhaoqiBtnW = ((isShowAutoRes&&SCREEN_W<=240)? 75: 100);
		int guardPointW = 50;
		if(isShowAutoRes)
			guardPointW = zhaoqiBtnH * 2 + 9;
		int wshowOrign = SCREEN_W - zhaoqiBtnW;
		int OnLineIcon_x2 = mapBtnX + 55;		// 在城池的前进按钮最右侧出现 
		int OnLineIcon_y2 = mapBtnY + 26;
		int btnW = BaseRes.getResWidth(1926, 0);			// 主界面工作/战斗/移动 三个按钮的左标志图的宽
		int btnH = BaseRes.getResHeight(1926, 0);		// 主界面工作/战斗/移动 三个按钮的左标志图的高
		int OnLineIcon_h2 = BaseRes.getResHeight(3772, 0);
		int OnLineIcon_w2 = BaseRes.getResWidth(3772, 0);
		int space = 20; // 面板向下的偏移
		OnLineIcon_w = OnLineIcon_w2;
		OnLineIcon_h = OnLineIcon_h2;
		OnLineIcon_y = OnLineIcon_y2 + btnH + OnLineIcon_h + space;
		OnLineIcon_x = OnLineIcon_x2 + btnW + 12;
		// Touch area of the online bag icon as x, y, width, height; the sprite is drawn centred in
		// it.
		OnLineBagIconBtn = new short[]{(short) (OnLineIcon_x -22 - OnLineIcon_w / 2), (short) (OnLineIcon_y - OnLineIcon_h / 2), (short)(OnLineIcon_w -12 + 6), (short)(OnLineIcon_h-6)};
		
		BaseRes.clearSprite("onlinebag", false);
		BaseRes.newSprite("onlinebag", 3772, OnLineBagIconBtn[0]+ OnLineIcon_w/ 2, OnLineBagIconBtn[1]+  OnLineIcon_h/ 2);
		// Frame 1 is shown once the online countdown reaches zero, frame 0 while time remains.
		if(TaskManage.getOnlineRemainTime() == 0)
			BaseRes.playSprite("onlinebag", 1, -1);
		else
			BaseRes.playSprite("onlinebag", 0, -1);
	}

	static int runOnLineBag(){
		BaseRes.runSprite("onlinebag");
		// 根据时间切换帧
		if(TaskManage.getOnlineRemainTime() == 0 )
			BaseRes.playSprite("onlinebag", 1, -1);
		// pos 区域
		if(BaseInput.isPointerAction(1, OnLineBagIconBtn[0], OnLineBagIconBtn[1], OnLineBagIconBtn[2], OnLineBagIconBtn[3])){
			BaseInput.clearState();
			return 1;
		}
		return -1;
	}

	static void drawOnLineBag(){
		long onlineTimer = TaskManage.getOnlineRemainTime();
		if(onlineTimer > 0){
			// Remaining time is in milliseconds; for example 3725000 ms shows as 01:02:05.
			onlineTimer = onlineTimer / 1000; 
			int hour 	= (int) (onlineTimer / 3600);
			int minute 	= (int) ((onlineTimer % 3600) / 60);
			int second 	= (int) ((onlineTimer % 3600) % 60);
			// 剩余时间显示在图标下部
			int resH = BaseRes.getSpriteH("onlinebag");
			int txtShowH = BaseRes.getResHeight(6836, 0);
			// Centres a text width of seven sign widths (hh:mm:ss) under the icon.
			int x2 = OnLineBagIconBtn[0] + (OnLineBagIconBtn[2] - 7 * UtilAPI.drawSign(16, 5, 0, 0))/ 2;
			int y2 = OnLineBagIconBtn[1] + resH - txtShowH - 5;
			int temX = x2;
			int temY = y2;
			temX += UtilAPI.drawNum(5, hour, 2, temX, temY, true);
			temX += UtilAPI.drawSign(16, 5, temX, temY);
			temX += UtilAPI.drawNum(5, minute, 2, temX, temY, true);
			temX += UtilAPI.drawSign(16, 5, temX, temY);
			temX += UtilAPI.drawNum(5, second, 2, temX, temY, true);
		}
		BaseRes.drawSprite("onlinebag", 0);
	}
}
