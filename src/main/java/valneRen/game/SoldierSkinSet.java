/*
 * Runs a screen for choosing which skin each soldier type shows. init lays out a scrollable
 * soldier list, a row of skin icons, a preview sprite, and return and replace buttons, all
 * relative to UIHandler.NewSUIMainBakPos. run is called each frame: in state 0 it hit-tests input
 * when runButtonSelect returns 0, stores the target in main_selectIdx, and acts on it when
 * runButtonSelect returns 2. A replace action sends a packet and switches to state 1, which waits
 * until respReplaceSkin records a reply or a timeout passes. draw renders the same shared layout
 * state.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.SentenceExtraction;
import valneRen.data.Soldier;
import valneRen.game.comUI.ItemList;

public class SoldierSkinSet {
	/**
	 * 0 means browsing, and 1 means waiting for the replace reply with the tip shown.
	 */
	private static int status_main;
	private static int main_selectIdx;					//按钮 1-返回 2-精灵 3-替换
														// 10+ 兵种列表
														// 1000+ 显示的皮肤
														
	private static short[] returnBtn;
	/**
	 * Both button arrays hold x, y, width, height and button sprite id, in that order.
	 */
	private static short[] replaceBtn;
	private static short[] list_pos;				//列表位置
	private static final String SOLDIER_LIST = "skin_soliderList";
	// 兵种选择
	private static int curSelectSoldierIndex;		//选择的兵种下标
	
	private static int[] box2Pos;
	private static int[] box3Pos;
	// 皮肤选择
	private static int[][] skinInfos;				//每个皮肤的位置、尺寸、序号、图标和精灵
	/**
	 * An index into skinInfos, reset to 0 whenever the soldier changes.
	 */
	private static int curSelectSkinIdx;
	private static final String curSkinSprite = "curSkinSprite";
	
	/**
	 * The request time and the reply time. A reply time of 0 means no reply has arrived for the
	 * current request.
	 */
	public static long reqReplaceTime_pre;
	public static long respReplaceTime_pre;
	public static String respReplace_result;
	//--------------------------------------------------------------------------------------------------------------
	public static void init(){
		initMain();
	}
	
	public static int run() {
		// Returns 0 when the screen should close and -1 while it stays open.
		if(runMain() == 0)
			return 0;
		return -1;
	}

	public static void draw() {
		drawMain();
	}
	//------------------------------private-------------------------------------------------------------------------
	//============================= ======================================================
	private static void initMain(){
		// 根据新UI返回按钮位置初始化
		short[] newSUIPos = UIHandler.NewSUIMainBakPos;
		int spriteId = 40;
		int width = UtilAPI.getButtonWidth(spriteId);
		int height = UtilAPI.getButtonHeight(spriteId);
		// Places the return button 10 px in from the right edge at newSUIPos[0] + newSUIPos[2],
		// and 8 px below newSUIPos[4] + newSUIPos[5].
		returnBtn = new short[] { (short) (newSUIPos[0] + newSUIPos[2]
				- width - 10),
				(short) (newSUIPos[4] + newSUIPos[5] + 8),
				(short) width, (short) height,
				(short) spriteId };
		
		// 初始化兵种列表
		int list_posX = newSUIPos[0] + 5;
		int list_posY = newSUIPos[4] + 5;
		int list_posW = 100;
		int list_posH = newSUIPos[5] - 10;
		list_pos = new short[] { (short) list_posX,
				(short) list_posY, (short) list_posW, (short) list_posH };

		// Destroying first means each init builds the named list from scratch rather than adding
		// to an old one.
		ItemList.destroy(SOLDIER_LIST);
		ItemList.newItemList(SOLDIER_LIST, list_pos);
		int len = Soldier.getSoldierSkin_soldierIds().length;
		int itemHeight = 60;
		for (int idx = 0; idx < len; idx++) {
			ItemList.addItem(SOLDIER_LIST, itemHeight);
		}
		
		// 皮肤选择 兵种皮肤框
		int wPart = 105;
		// The skin area starts 125 px (105 + 20) right of the panel's left edge and is 150 px
		// narrower than it. A panel at x 0 that is 600 wide gives x 125 and width 455.
		int box2Posx = newSUIPos[0] + wPart
				+ 20;
		int box2Posy = newSUIPos[4]+50;
		int box2Posw = newSUIPos[2] - wPart
				- 40 - 5;
		int box2Posh = 250;
		box2Pos = new int[] { box2Posx, box2Posy, box2Posw, box2Posh };
		//兵种皮肤图片框
		box3Pos = new int[] { box2Posx, box2Posy, box2Posw, 60 };
		curSelectSoldierIndex = 0;
		// Must follow box2Pos and box3Pos, because resetSelectSoldier reads both arrays.
		resetSelectSoldier();
		
		// 套用按钮
		int replaceSpriteId = 31;
		int replaceW = UtilAPI.getButtonWidth(replaceSpriteId);
		int replaceH = UtilAPI.getButtonHeight(replaceSpriteId);
		// Centres the replace button in the skin area and puts its bottom 10 px above the area's
		// bottom: y = box2Posy + 250 - 10 - replaceH.
		int replaceX = box2Posx + (box2Posw - replaceW) / 2;
		replaceBtn = new short[] { (short) replaceX,
				(short) (box2Posy + box2Posh - 10 - replaceH), (short) replaceW,
				(short) replaceH, (short) replaceSpriteId };
		
		status_main = 0;

	}
	
	private static void resetSelectSoldier() {
		// 初始化皮肤区域
		short[] soldierIds = Soldier.getSoldierSkin_soldierIds();
		short[] newSUIPos = UIHandler.NewSUIMainBakPos;
		// curSelectSoldierIndex must be a valid index into the soldier id array.
		short soldierId = soldierIds[curSelectSoldierIndex];
		byte[] skinIndexs = Soldier.getSoldierSkin_indexs(soldierId);
		short[] skinIcons = Soldier.getSoldierSkin_icons(soldierId);
		short[] skinSprites = Soldier.getSoldierSkin_sprites(soldierId);
		int iconLen = skinIcons.length;
		skinInfos = new int[iconLen][];
		
		int totalWidth = 0;
		int spriteHeight = 0;
		int wPart = 10;
		for (int idx = 0; idx < iconLen; idx++) {
			short iconPngId = skinIcons[idx];
			int spriteWidth = BaseRes
					.getResWidth(iconPngId, 0);
			spriteHeight = BaseRes
					.getResHeight(iconPngId, 0);
			// Each icon adds its width plus a 10 px gap, trailing gap included. Three 50 px icons
			// total 180, so in a 300 px strip the row starts 60 px in.
			totalWidth += spriteWidth + wPart;
		}
		
		// 居中
		int itemPosx = box3Pos[0]
				+ (box3Pos[2] - totalWidth) / 2;
		// Vertical centring uses the height of the last icon measured.
		int itemPosy = box3Pos[1]
				+ (box3Pos[3] - spriteHeight)
				/ 2;
		for (int idx = 0; idx < iconLen; idx++) {
			byte skinIndex = skinIndexs[idx];
			short iconPngId = skinIcons[idx];
			short spriteId = skinSprites[idx];
			int spriteWidth = BaseRes
					.getResWidth(iconPngId, 0);
			int spriteHeight1 = BaseRes
					.getResHeight(iconPngId, 0);
			skinInfos[idx] = new int[] { itemPosx, itemPosy,
					spriteWidth, spriteHeight1,
					skinIndex, iconPngId, spriteId };
			itemPosx += spriteWidth + wPart;
		}
		
		
		
		curSelectSkinIdx = 0;
		{
			// Assumes the soldier has at least one skin, because row 0 feeds the preview.
			int spriteId = skinInfos[curSelectSkinIdx][6];
			int spritePosx = box2Pos[0]
					+ box3Pos[2] / 2;
			int spritePosy = box2Pos[1] + 170;
			// The preview sprite is cleared and rebuilt at the centre of the icon strip's width
			// and 170 px below the skin area's top.
			BaseRes.clearSprite(curSkinSprite, false);
			BaseRes.newSprite(curSkinSprite, spriteId, spritePosx, spritePosy,
					true);
			BaseRes.setSpriteInfo(curSkinSprite, spriteId);
			BaseRes.moveSprite(curSkinSprite, spritePosx, spritePosy);
			BaseRes.playSprite(curSkinSprite, 0, 0);
		}

	}
	
	
	private static int runMain(){
		if(status_main == 0){
			// 新UI
			if (UIHandler.runNewSUIReturn() == 0){
				return 0;
			}
			
			// While a tip is active, only the tip runs this frame.
			if(UtilAPI.isHaveTip()){
				UtilAPI.runComTip();
				return -1;
			}
			
			int result = UtilAPI.runButtonSelect();
			if(result == 0){
				main_selectIdx = -1;
				// 兵种列表
				{
					int itemIdx = ItemList.runItemList(SOLDIER_LIST, 2);
					// The list reports a tapped item as -100 - index. For example, -103 maps to
					// 13, which means soldier index 3 once the 10 offset is removed.
					if(itemIdx <= -100)
						main_selectIdx = -itemIdx - 100 + 10;
				}
				// 皮肤按钮
				for(int idx = 0; idx < skinInfos.length; idx++){
					int[] skinInfo = skinInfos[idx];
					if(BaseInput.isPointerAction(1, 
							skinInfo[0], skinInfo[1], skinInfo[2], skinInfo[3])){
						UtilAPI.initButtonSelect(skinInfo[0], skinInfo[1], skinInfo[2], skinInfo[3]);
						main_selectIdx = 1000 + idx;
						break;
					}
				}
				
				// Buttons are tested only when no list item or skin icon was hit. Later matches
				// here overwrite earlier ones.
				if(main_selectIdx == -1){
					// 返回
					if(BaseInput.isPointerAction(1, 
							returnBtn[0], returnBtn[1], returnBtn[2], returnBtn[3])){
						UtilAPI.initButtonSelect(returnBtn[0], returnBtn[1], returnBtn[2], returnBtn[3]);
						main_selectIdx = 1;
					}
					
					// 显示精灵
					int spriteX = BaseRes.getSpriteX(curSkinSprite)
							- BaseRes.getSpriteBaseX(curSkinSprite);
					int spriteY = BaseRes.getSpriteY(curSkinSprite)
							- BaseRes
									.getSpriteBaseY(curSkinSprite);
					int spriteW = BaseRes.getSpriteW(curSkinSprite);
					int spriteH = BaseRes.getSpriteH(curSkinSprite);
					if(BaseInput.isPointerAction(1, 
							spriteX, spriteY, spriteW, spriteH)){
						UtilAPI.initButtonSelect(spriteX, spriteY, spriteW, spriteH);
						main_selectIdx = 2;
					}
					
					// 替换
					short soldierId = Soldier.getSoldierSkin_soldierIds()[curSelectSoldierIndex];
					int skinIndex = skinInfos[curSelectSkinIdx][4];
					boolean isOwn = Soldier.isOwnSkin(soldierId, (byte) skinIndex);
					boolean isUsing = skinIndex == Soldier.getUseSkinId(soldierId);
					
					// The replace button is tappable only for an owned skin that is not already in
					// use, the same condition draw uses to show the button instead of a status
					// text.
					if(isOwn && !isUsing){
						// 可替换
						if(BaseInput.isPointerAction(1, 
								replaceBtn[0], replaceBtn[1], replaceBtn[2], replaceBtn[3])){
							UtilAPI.initButtonSelect(replaceBtn[0], replaceBtn[1], replaceBtn[2], replaceBtn[3]);
							main_selectIdx = 3;
							// Returns at once, so the rest of this frame's hit-testing is skipped.
							return -1;
						}
					}
					
				}
				
				
				
			}else if(result == 2){
				if(main_selectIdx == 1){
					return 0;
				}else if(main_selectIdx == 2){
					// 精灵
					BaseRes.playSprite(curSkinSprite, 0, 0);
				}else if(main_selectIdx == 3){
					// 替换
					short soldierId = Soldier.getSoldierSkin_soldierIds()[curSelectSoldierIndex];
					byte[] skinIndexs = Soldier.getSoldierSkin_indexs(soldierId);
					
					// skinIndexs[curSelectSkinIdx] is the same value stored in column 4 of
					// skinInfos.
					initReqReplace(soldierId, skinIndexs[curSelectSkinIdx]);
					status_main = 1;
				}else if(main_selectIdx >= 1000){
					// 切换皮肤
					curSelectSkinIdx = main_selectIdx - 1000;
					int spriteId = skinInfos[curSelectSkinIdx][6];
					int w = BaseRes.getResWidth(
							spriteId, 0);
					BaseRes.setSpriteInfo(curSkinSprite, spriteId);
					BaseRes.playSprite(curSkinSprite, 0, 0);
				}else if(main_selectIdx >= 10){
					// A new soldier rebuilds the icon row and the preview, and the skin selection
					// goes back to 0.
					curSelectSoldierIndex = main_selectIdx - 10;
					resetSelectSoldier();
				}
				
				// Clearing the target and the input state ends this press, so the same action is
				// not handled again.
				main_selectIdx = -1;
				BaseInput.clearState();
			}
		}else if(status_main == 1){
			int result = runReqReplace();
			// 0 means a reply arrived and a tip with its text is now up. 1 means the tip was
			// closed or the wait ran out. Both return to browsing.
			if(result == 0){
				status_main = 0;
			}else if(result == 1){
				status_main = 0;
			}
		}
		return -1;
	}

	
	private static void drawMain(){
		// 底框
		UIHandler.drawNewSecondUI((short) 13026);
		
		int fontHeight = BasePaint.getFontHeight();
		
		// 兵种选择框
		UtilAPI.drawBox(5, list_pos[0], list_pos[1], list_pos[2], list_pos[3]);
		// 兵种列表
		{
			short[] soldierIds = Soldier.getSoldierSkin_soldierIds();
			int len = soldierIds.length;
			int[] itemListPos = ItemList.getPosInfo(SOLDIER_LIST);
			int listX = itemListPos[0];
			int listY = itemListPos[1];
			int listW = itemListPos[2];
			int listH = itemListPos[3];
			int listItemOffset = itemListPos[4];
			int[] clip = BasePaint.getClip();
			BasePaint.setClip(listX, listY, listW, listH);
			
			// Row height is itemListPos[5] divided by the soldier count, minus 3. With 240 and 4
			// soldiers this gives 57.
			int itemHeight = itemListPos[5] / len - 3;
			for(int idx = 0; idx < len; idx++){
				// The row's y is taken relative to the list and shifted by the scroll offset. Rows
				// entirely outside 0..listH are skipped, and the rest are moved to screen space by
				// listY.
				int itemPosy = ItemList.getItemPos(SOLDIER_LIST, idx)
						- listItemOffset;
				if (itemPosy >= listH)
					continue;
				if (itemPosy + itemHeight <= 0) {
					continue;
				}
				itemPosy += listY;
				
				
				
				String name = Soldier.getName(soldierIds[idx]);
				if(curSelectSoldierIndex == idx){
					// 选中
					UtilAPI.drawBox(17, listX + 4, itemPosy + 3, listW - 8, itemHeight - 6);
					BasePaint.setColor(0xffff00);
				}else{
					UtilAPI.drawBox(5, listX + 4, itemPosy + 3, listW - 8, itemHeight - 6);
					BasePaint.setColor(0xf0f0f0);
				}
				BasePaint.drawString(name, 
						listX + (listW - BasePaint.getStringWidth(name)) / 2, 
						itemPosy + (itemHeight - fontHeight) / 2, 
						0);
			}
			
			// Restores the clip saved before the list so later drawing is not cut to the list
			// area.
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}
		
		int box2Posx = box2Pos[0];
		int box2Posy = box2Pos[1];
		int box2Posw = box2Pos[2];
		int box2Posh = box2Pos[3];
		// 兵种皮肤选择区域
		UtilAPI.drawBox(5, box2Pos[0], box2Pos[1], box2Pos[2], box2Pos[3]);
		UtilAPI.drawBox(5, box3Pos[0], box3Pos[1], box3Pos[2], box3Pos[3]);
		{
			//上方线上文字
			String label = "选择战场上显示的兵种皮肤";
			int fontX = box2Posx
					+ (box2Posw - BasePaint
							.getStringWidth(label)) / 2;
			int fontY = box2Posy - fontHeight -10;
			BasePaint.setColor(0xf0f0f0);
			BasePaint.drawString(label, fontX, fontY, 0);
		}
		
		// 兵种皮肤
		for(int idx = 0; idx < skinInfos.length; idx++){
			int[] skinInfo = skinInfos[idx];
			int skinPosx = skinInfo[0];
			int skinPosy = skinInfo[1];
			int skinPosw = skinInfo[2];
			int skinPosh = skinInfo[3];
			BaseRes.drawPng(skinInfo[5], skinPosx, skinPosy,
					0);
			// The selected icon gets a frame that extends 3 px beyond it on each side.
			if(idx == curSelectSkinIdx){
				UtilAPI.drawBox(3, skinPosx - 3, skinPosy - 3,
						skinPosw + 6, skinPosh + 6);
			}
		}
		
		// 精灵
		{
			// 精灵下方的底图，以精灵位置为中心
			int id = 664;
			BaseRes.drawPng(
					id,
					BaseRes
							.getSpriteX(curSkinSprite)
							- BaseRes.getResWidth(id,
									0) / 2,
					BaseRes
							.getSpriteY(curSkinSprite)
							- BaseRes.getResHeight(id,
									0) / 2, 0);
			// When isPlaying reports 1 while series 0 is current, the preview switches to
			// playSprite(3, -1). Tapping the sprite replays series 0 first.
			if (BaseRes.isPlaying(curSkinSprite) == 1
					&& BaseRes.getSpriteSeries(curSkinSprite) == 0) {
				BaseRes.playSprite(curSkinSprite,
						3, -1);
			}
			BaseRes.runSprite(curSkinSprite);
			BaseRes
					.drawSprite(
							curSkinSprite,
							0);
		}
		
		// 返回
		UtilAPI.drawButton(returnBtn[0], returnBtn[1], returnBtn[4], 
				returnBtn[2], 2547, main_selectIdx == 1);
		{
			short soldierId = Soldier.getSoldierSkin_soldierIds()[curSelectSoldierIndex];
			int skinIndex = skinInfos[curSelectSkinIdx][4];
			boolean isOwn = Soldier.isOwnSkin(soldierId, (byte) skinIndex);
			boolean isUsing = skinIndex == Soldier.getUseSkinId(soldierId);
			
			int currentPosx = replaceBtn[0];
			int currentPosy = replaceBtn[1];
			int currentWidth = replaceBtn[2];
			int currentHeight = replaceBtn[3];
			String str = null;
			// Unowned skins and the skin in use show a coloured status text in place of the
			// replace button.
			if(!isOwn){
				str = "尚未拥有该皮肤";
				BasePaint.setColor(0x808080);
			}else if(isUsing){
				str = "已选择使用该皮肤";
				BasePaint.setColor(0x00ff00);
			}
			
			if(str != null){
				BasePaint.drawString(str, 
						currentPosx + (currentWidth - BasePaint.getStringWidth(str)) / 2, 
						currentPosy + (currentHeight - fontHeight) / 2, 
						0);
			}else{
				UtilAPI.drawButton(currentPosx, currentPosy, replaceBtn[4], 
						replaceBtn[2], 2923, main_selectIdx == 3);
			}
		}

		// 提示信息
		if (status_main == 1) {
			drawReqReplace();
		}

	
	}
	
	//============================================================================================
	private static void initReqReplace(short soldierId, byte index){
		UtilAPI.initComConnectTip(
				SentenceExtraction.getSentenceByTitle(
						53,
						"di_联网数据请求", null));
		UtilAPI.setIsTip(false);
		reqReplaceSkin(soldierId, index);
	}
	
	private static int runReqReplace(){
		if(UtilAPI.runComTip() >= 0)
			return 1;
		// Gives up once more than 20000 has elapsed on BaseUtil.getCurTime since the request was
		// sent.
		if (BaseUtil.getCurTime() - reqReplaceTime_pre > 20000)
			return 1;
		// reqReplaceSkin resets the reply time to 0, so a positive value means a reply came in for
		// this request.
		if(respReplaceTime_pre > 0){
			UtilAPI.initColorArrayFontTip(
					respReplace_result, 1);
			return 0;
		}
		return -1;
	}
	
	private static void drawReqReplace(){
		UtilAPI.drawComTip();
	}

	//===================================================================================
	public static void reqReplaceSkin(short soldierId, byte index){
		// Stamps the request time and clears the reply time before sending, which runReqReplace
		// relies on.
		reqReplaceTime_pre = BaseUtil.getCurTime();
		respReplaceTime_pre = 0;
		String streamName = "reqReplaceSkin";
		BaseIO.openDos(streamName);
		// The packet body is the soldier id as a short followed by the skin index as a byte.
		BaseIO.writeShort(streamName, soldierId);
		BaseIO.writeByte(streamName, index);
		byte[] data = BaseIO.dos2DataArray(streamName);
		BaseIO.closeDos(streamName);
		PacketBuffer.addSendPacket(PacketType.REQ_SET_SOLDIER_TYPE_SKIN, data);
	}

	public static void respReplaceSkin(String streamName){
		respReplaceTime_pre = BaseUtil.getCurTime();
			
		// Fields are read in a fixed order: state byte, message text, soldier id short, skin index
		// byte. The message is kept for the tip whatever the state.
		byte state = BaseIO.readByte(streamName);
		respReplace_result = BaseIO.readUTF(streamName);
		short soldierId = BaseIO.readShort(streamName);
		byte index = BaseIO.readByte(streamName);
		
		// Only state 0 applies the new skin to the player's own soldier data.
		if(state == 0){
			Soldier.resetSelfSoldierSkin(soldierId, index);
		}
	}
	
}
