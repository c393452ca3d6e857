/*
 * Tracks clickable award icons and shows a detail panel for the one the pointer picks. Screens
 * size awardDenationBoxs with an initAwardDenationBox overload and, for equipment descriptions,
 * initAwardDec, then register icons through initShowItemTip or initShowItemTipWithEquipDec, which
 * store a hit rectangle and, for the selected slot, the icon type, id and row value the panel
 * draws. Per frame, runShowItemTip or runShowItemTipWithInfo turns pointer input into
 * awardShowDecPos, the panel rectangle, and drawShowItemTip renders it by icon type; a null
 * awardShowDecPos means no panel is shown.
 */
package valneRen.gameHD.activity;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.data.BattleTacticsDef;
import valneRen.data.Equip;
import valneRen.data.Item;
import valneRen.data.SentenceExtraction;
import valneRen.game.Common;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;

public class ActivityAwardShowTip {
	/**
	 * Both run methods skip null groups and null slots, so unregistered icons are never hit.
	 */
	private static short[][][] awardDenationBoxs;//[组][slot][x,y,w,h]
	/**
	 * drawShowItemTip may move or enlarge this rectangle in place between frames.
	 */
	private static short[] awardShowDecPos = null;
	//要显示的奖励信息
	private static int awardSelectIconType = 0;
	/**
	 * Captured while icons are registered: icon type, item id, and the row value that drawing uses
	 * as equipment quality and star count.
	 */
	private static int awardSelectId = 1;
	private static int awardSelectNum = 1;
	private static int awardSelectType = 0;
	private static int awardSelect = 0;
	private static String[][] awardDecs;//[组][slot]，其中只有装备有描述
	private static String[][] awardNameExpAdds;//[组][slot]，其中只有装备有描述
	public static void clearAwardShowDecPos(){
		awardShowDecPos = null;;
	}
	public static short[] getAwardShowDecPos(){
		return awardShowDecPos;
	}
	//奖励物品信息
	public static void initAwardDenationBox(int typeCnt, int cnt, int iconCnt){
		awardDenationBoxs = new short[typeCnt][cnt][];
		for(int i=0; i<awardDenationBoxs.length; i++){
			for(int j=0; j<awardDenationBoxs[i].length; j++){
				awardDenationBoxs[i][j] = new short[iconCnt];
			}
		}
	}
	public static void initAwardDenationBox(int cnt, int iconCnt){
		awardDenationBoxs = new short[cnt][][];
		for(int i=0; i<awardDenationBoxs.length; i++){
			awardDenationBoxs[i] = new short[iconCnt][];
		}
	}
	public static void initAwardDenationBox(int cnt){
		awardDenationBoxs = new short[cnt][][];
	}
	/**
	 * Clears one group's slots so it can be registered again with a different count.
	 */
	public static void resetAwardDenationBox(int idx, int cnt){
		awardDenationBoxs[idx] = new short[cnt][];
	}
	public static void initAwardDec(int cnt, int iconCnt){
		awardDecs = new String[cnt][iconCnt];
		awardNameExpAdds = new String[cnt][iconCnt];
	}
	/**
	 * item holds icon type at 0, resource id at 1 and item id at 2. A rectangle is stored only for
	 * a non-negative resource and type 4 or less, so other slots stay unclickable; icons narrower
	 * than 50 px get a 50x50 box.
	 */
	public static void initShowItemTipInside(int type, int slot, int[] item, int rowIdx,
			int x, int y){
		int idtype = item[0];
		if(type == awardSelectType && slot == awardSelect){
			awardSelectNum = rowIdx;
			awardSelectIconType = idtype;
			awardSelectId = item[2];
		}
		int iconId = item[1];
		if(item[1] >= 0 && idtype <= 4){
			int w, h;
			w = BaseRes.getResWidth(iconId, 0);
			h = BaseRes.getResHeight(iconId, 0);
			if(w < 50){
				w = 50;
				h = 50;
			}
			awardDenationBoxs[type][slot] = new short[]{(short)x,(short)y,(short)w,(short)h};
		}
	}
	public static void initShowItemTipWithEquipDec(int type, int slot, int[] item, int rowIdx, 
			int x,int y, String decExpadd, String dec){
		awardDecs[type][slot] = dec;
		awardNameExpAdds[type][slot] = decExpadd;
		initShowItemTipInside(type, slot, item, rowIdx, x, y);
	}
	/**
	 * Drops any equipment descriptions, so later panels use the 220 px layout and drawing shows no
	 * description text.
	 */
	public static void initShowItemTip(int type, int slot, int[] item, int rowIdx, 
			int x,int y){
		awardDecs = null;
		awardNameExpAdds = null;
		initShowItemTipInside(type, slot, item, rowIdx, x, y);
	}
	//奖励要显示的物品信息处理
	private static boolean showItemPress = false;
	private static long showItemPressTime;
	private static short[] showItemPos;
	private static int[] actPos;
	private static long actTime;
	private static int showItemSelect = 0;//0表示无显示，1表示显示，2表示显示即将关闭
	/**
	 * Two-phase pick: a hit arms actPos and actTime, and a later call cancels when more than 200
	 * ms have passed or the pointer left the icon, or, when the pointer is gone (x below 0),
	 * treats it as a release and opens the panel.
	 */
	public static void runShowItemTip(int trigedItem, short[] pos){
		int px,py;
		if(actPos != null){
			px = BaseInput.getPointX();
			py = BaseInput.getPointY();
			if(BaseUtil.getCurTime() - actTime > 200 || 
					px >= 0 && !BaseUtil.inField(px, py, actPos[0], actPos[1], actPos[2], actPos[3])){
				showItemSelect = -1;
				actPos = null;
			}else if(BaseInput.getPointX() < 0){
				UtilAPI.initButtonSelect(actPos[0], actPos[1], actPos[2], actPos[3]);
				actPos = null;
				// showItemSelect is 1 here only when the pick was armed by an icon hit.
				if(showItemSelect == 1){
					awardShowDecPos = new short[]{showItemPos[0],showItemPos[1],showItemPos[2],
							showItemPos[3]};
				}
				showItemSelect = -1;
			}
		}
		if(trigedItem == 0){
			// A null pos allows hits anywhere; otherwise pointer action 1 must fall inside pos
			// before icons are tested.
			if(pos == null || BaseInput.isPointerAction(1, pos[0], pos[1], pos[2], pos[3])){
				int cnt = awardDenationBoxs==null?0:awardDenationBoxs.length;
				for(int i=0; i<cnt; i++){
					int iconIdx = awardDenationBoxs[i]==null?0:awardDenationBoxs[i].length;
					for(int j=0; j<iconIdx; j++){
						short[] pos1=awardDenationBoxs[i][j];
						if(pos1!=null&&BaseInput.isPointerAction(1,pos1[0],pos1[1],pos1[2],pos1[3])
								&&!BaseInput.isPointerAction(8, pos1[0],pos1[1],pos1[2],pos1[3])){
							awardSelectType = i;
							awardSelect = j;
							int rectWidth = 220;
							int rectHeight = 120;
							// The panel's right edge sits at the icon's horizontal centre and its
							// top at the vertical centre; an icon at {300,100,60,60} gives x =
							// 300-220+30 = 110, y = 130.
							int x = pos1[0]-rectWidth+pos1[2]/2;
							int y = pos1[1]+pos1[3]/2;
							showItemPos = new short[]{(short)x,(short)y,(short)rectWidth,(short)rectHeight};
							int iconH = BasePaint.getFontHeight()*3 + 6;
							if(awardDecs != null){
								int decW = 240;
								String strDec = awardDecs[i][j];
								if(strDec != null){
									int height = iconH+UtilAPI.getStringInRectHeight(strDec, decW-20);
									if(height > rectHeight){
										rectHeight = height;
									}
								}
							}
							showItemSelect = 1;
							actPos = new int[]{pos1[0],pos1[1],pos1[2],pos1[3]};
							actTime = BaseUtil.getCurTime();
							// Returning here skips the outside-click close check for this frame.
							return;
						}
					}
				}
			}
			// Pointer action 1 on screen but outside the open panel closes it.
			if(awardShowDecPos != null && !BaseInput.isPointerAction(1, awardShowDecPos[0],
					awardShowDecPos[1], awardShowDecPos[2], awardShowDecPos[3]) && 
				BaseInput.isPointerAction(1, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)){
				awardShowDecPos = null;
			}
		}
	}

	public static void clearShowItemPress(){
		showItemPress = false;
		showItemPressTime = 0;
	}
	/**
	 * Returns 1 while the pointer is on an icon and -1 otherwise; the panel opens on a later call
	 * once the pointer is off the icons, unless trigedItem is 2, which closes it.
	 */
	public static int runShowItemTipWithInfo(int trigedItem){
		
		showItemSelect = 0;
		int py = BaseInput.getPointY();
		int iconIdx = awardDenationBoxs==null?0:awardDenationBoxs.length;
		for(int i=0; i<iconIdx; i++){
			int cnt = awardDenationBoxs[i]==null?0:awardDenationBoxs[i].length;
			for(int j=0; j<cnt; j++){
				short[] pos1=awardDenationBoxs[i][j];
				if(pos1!=null&&BaseInput.isPointerAction(1,pos1[0],pos1[1],pos1[2],pos1[3])){
					showItemSelect = 1;
					// Only the first hit of a press stamps the time, so staying on icons keeps the
					// original press time.
					if(showItemPressTime == 0){
						showItemPressTime = BaseUtil.getCurTime();
					}
					awardSelectType = i;
					awardSelect = j;
					int panelWidth = 220;
					int panelHeight = 120;
					// Room for three text lines plus 6 px above the description; with a 20 px font
					// iconH is 66, and an 80 px description raises the panel height from 120 to
					// 146.
					int iconH = BasePaint.getFontHeight()*3 + 6;
					if(awardDecs != null){
						panelWidth = 240;
						String strDec;
						strDec = awardDecs[i][j];
						if(strDec != null){
							int height = iconH +
									UtilAPI.getStringInRectHeight(strDec, panelWidth - 20);
							if(height>panelHeight)panelHeight=height;
						}
					}
					showItemPress = true;
					int x = pos1[0]-panelWidth+pos1[2]/2;
					int y = pos1[1]+pos1[3]/2;
					showItemPos = new short[]{(short)x,(short)y,(short)panelWidth,(short)panelHeight};
					return 1;
				}
			}
		}
		// An outside click closes the panel, sets showItemSelect to 2 and clears the input state.
		if(awardShowDecPos != null && !BaseInput.isPointerAction(1, awardShowDecPos[0],
				awardShowDecPos[1], awardShowDecPos[2], awardShowDecPos[3]) && 
			BaseInput.isPointerAction(1, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)){
			showItemSelect = 2;
			showItemPressTime = 0;
			showItemPress = false;
			awardShowDecPos = null;
			BaseInput.clearState();
		}
		// A pending press opens the panel from the last computed rectangle; the time test only
		// needs any time to have passed since the press.
		if(trigedItem < 2 && showItemPress && showItemPressTime > 0 && 
				BaseUtil.getCurTime() - showItemPressTime > 0){
			showItemPressTime = 0;
			showItemPress = false;
			awardShowDecPos = new short[]{showItemPos[0],showItemPos[1],showItemPos[2],
					showItemPos[3]};
		}else if(trigedItem == 2){
			showItemPressTime = 0;
			showItemPress = false;
			awardShowDecPos = null;
		}
		return -1;
	}
	//绘制要显示的物品信息面板
	public static void drawShowItemTip(){
		int limY = BaseUtil.getScreenH();
		int fontHeight = BasePaint.getFontHeight();
		String strDec;
		if(awardShowDecPos != null){
			int x = awardShowDecPos[0];
			int y = awardShowDecPos[1];
			int x_w = awardShowDecPos[2];
			int y_h = awardShowDecPos[3];
			// A panel running past the screen bottom is moved above its anchor, clamped at 0, and
			// the new y is written back so later frames keep it.
			if(y + y_h > limY){
				y = y - y_h;
				y = y < 0 ? 0: y;
				awardShowDecPos[1] = (short)y;
			}
			UtilAPI.drawBox(22, awardShowDecPos[0], awardShowDecPos[1], awardShowDecPos[2],
					awardShowDecPos[3]);
			UtilAPI.drawBox(22,
					awardShowDecPos[0], awardShowDecPos[1], awardShowDecPos[2], awardShowDecPos[3]);
			int border = 10;
			if(awardSelectIconType == 1){//装备
				String name = Equip.getEquipDefName(awardSelectId);
				int eqLevel = Equip.getEquipDefLevel(awardSelectId);
				// The row value sets the number of stars and picks the name colour from the
				// four-entry table; out-of-range values leave the current colour.
				int color = awardSelectNum;
				String star = "";
				for(int i=0; i<color; i++){
					star += "\u2605";
				}
				strDec = Equip.getEquipQualityNameByQuality(awardSelectNum);
				//name
				int lx = x+border,ly=y+border;
				int[] color1 = new int[]{0xd5d3d3, 0x23bee5,0x24f009,0xffff00};
				if(color>=0&&color<color1.length)BasePaint.setColor(color1[color]);
				//drawing level
				String strLevel = SentenceExtraction.getSentenceByTitle(1586, "di_级", null);
				String strQuality = SentenceExtraction.getSentenceByTitle(1813, "di_标题品质", null);
				String decExpAdd = "";
				
				if(awardNameExpAdds != null && awardNameExpAdds[awardSelectType] != null
						&& awardSelectType >= 0 && awardSelectType < awardNameExpAdds.length
						&& awardSelect >= 0 && awardSelect < awardNameExpAdds[awardSelectType].length){
					decExpAdd = awardNameExpAdds[awardSelectType][awardSelect];
				}
				BasePaint.drawString(name + decExpAdd+"("+eqLevel+strLevel+")", lx, ly, 0);
				ly += BasePaint.getFontHeight() + 5;
				//drawing quality
				BasePaint.drawString(strQuality + "："+star+"("+strDec+")", lx, ly, 0);
				
				if(awardDecs != null && awardDecs[awardSelectType] != null && 
				awardSelectType >= 0 && awardSelectType < awardDecs.length &&
				awardSelect >= 0 && awardSelect < awardDecs[awardSelectType].length){
					ly += BasePaint.getFontHeight() + 5;
					BasePaint.setColor(UIHandler.SysFontColor[0]);
					strDec = awardDecs[awardSelectType][awardSelect];
					if(strDec==null)return;
					int height = UtilAPI.getStringInRectHeight(strDec, x_w - border);
					// If the description would overflow, the panel is only grown this frame and
					// the text is drawn on the next frame, once it fits.
					if(ly + height > y+y_h){
						awardShowDecPos[3] = (short)(ly + height - y);
					}else{
						BasePaint.drawStringRect(strDec, lx, ly, lx, ly, x_w - border, y_h);
					}
				}
			}else if(awardSelectIconType == 2){//材料
				String name = Item.getName(awardSelectId);
				String dec = Item.getDec(awardSelectId);
				BasePaint.setColor(UIHandler.SysFontColor[0]);
				int lx = x+border,ly=y+border;
				int headerHeight = 15;
				BasePaint.drawString(name,lx, ly, 0);
				ly += BasePaint.getFontHeight() + 5;
				// 物品描述
				final int[] decHeight = BasePaint.drawStrRect(dec, lx, ly, lx, ly, x_w - border, y_h
						- BasePaint.getFontHeight() - headerHeight,
						0);
				// The second element returned by drawStrRect is compared with the panel bottom;
				// when the text reaches it, the height grows to that point plus 10 px for the next
				// frame.
				if(decHeight[1] >= awardShowDecPos[1] + awardShowDecPos[3]){
					awardShowDecPos[3] = (short)(decHeight[1] - awardShowDecPos[1] + 10);
				}
			}else if(awardSelectIconType == 3){//货币
				// Currency ids are signed; the absolute value picks entry value-1 of the currency
				// names when it is 14 or less, otherwise the name stays empty.
				int value = BaseMath.abs(awardSelectId);
				String name="";
				if(value<=14)name = Common.currencyIconStrs[value-1];
				BasePaint.drawString(name, x + border, y + border, 0);
			}else if(awardSelectIconType == 4){//战法残页
				int idx = BattleTacticsDef.GetBookPieceIdx((short)awardSelectId);
				if(idx >= 0){
					String name = BattleTacticsDef.GetBookPieceName(idx);
					short star = BattleTacticsDef.GetBookPieceStar(idx);
					BasePaint.setColor(UIHandler.SysFontColor[0]);
					int lx = x + border,ly=y + border;
					BasePaint.drawString(name, lx, ly, 0);
					int litCnt = 0;//点亮的星数
					if(star > 0){
						int startCnt = star;
						int starGrayImg = 931;
						int starColorImg = 930;
						int width = BaseRes.getResWidth(starGrayImg, 0);
						int height = BaseRes.getResHeight(starGrayImg, 0);
						// The star row starts 100 px right of the name and is centred vertically
						// on the text line.
						lx += 100;
						ly += (BasePaint.getFontHeight() - height)/2;
						for(int i=0; i<startCnt; i++){
							int imgId;
							if(i < litCnt){
								imgId = starColorImg;
							}else{
								imgId = starGrayImg; 
							}
							BaseRes.drawPng(imgId, lx, ly, 0);
							lx += width;
						}
					}
					String dec = SentenceExtraction.getSentenceByTitle(3355, "di_战法书残页描述", null);
					lx = x + border;
					// The description goes on the line below the name, inset by the border on both
					// sides.
					ly = y + border + fontHeight + 2;
					BasePaint.drawStringRect(dec, lx, ly, lx, ly, x_w - border * 2, y_h);
				}
			}
		}
	}
}
