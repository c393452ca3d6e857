package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.SentenceExtraction;
import valneRen.gameHD.comUI.CommandList;

public class Chat{
	static int SCREEN_W;
	static final int FONT_HEIGHT;
	static int[] MESSAGE_TYPE;
	static int[] MESSAGE_COLORS;
	static String[] typeNames;
	static byte[] typeIdxs;
	
	static String[][][] messages;
	static byte[] style;
	static byte[] messageVipL;
	static String[] names;

	static int showX, showY, showW, showH, lineHD_H, lineSpace;
	static int curShowTypeIdx;
	static String selectActName;
	static String inputText;
	static int inputCount;
	static boolean isFocusInput;
	static int inputChannelType;
	public static String inputRecieveName;
	static long inputCityId;
	
	static long showTimeCount;
	static int showOffY, showSize;
	
	public static byte isHDChatExtend;
	public static short CHAT_W;
	public static short CHAT_H;
	public static byte CHAT_H_RADIO;
	public static short CHAT_SMALL_Y;
	public static String CHAT_COM; 
	public static short scroll_W;
	
	
	public final static short[][] chat_labeltype_res;
	
	private final static byte[] chat_labeltypes;
	public final static short[] chat_labelType_resBIG;
	
	private static boolean isShowPrivateTip;
	private static long showPrivateCursorCount;
	public static boolean isHDShow;
	
	public static void drawChatHDCommon(){
		if(isHDChatExtend==1){
			int x, y, maxW, maxH, space, h;
			if(showOffY==0){
				initCommonShow0(0);
			}
			if(showOffY>=0){
				int off = 1;
				// Advances the scroll offset by one pixel at most every 50 ms, so scroll speed is
				// tied to elapsed time and not to frame rate.
				if(PageMain.getCurTime()-showTimeCount>=50){
					showOffY+=off;
					showTimeCount=PageMain.getCurTime();
				}
				
				int offY=0;
				// The first 10 steps are a hold before scrolling starts: offY stays 0 until
				// showOffY reaches 10, then grows as showOffY-10.
				if(showOffY>=off*10){
					offY = showOffY-off*10;
				}
				int[] temp_clip=BasePaint.getClip();
				
				x=showX+BaseRes.getResWidth(1960, 0);
				y=showY;
				maxW=showW;
				maxH=showH;
				BasePaint.setClip(x, y, maxW, maxH);
				BasePaint.fillAlphaRect(0x2084, 15, x, y, SCREEN_W, maxH);
				space = lineSpace;
				int lineCount = 0;
				h = lineHD_H+space;
				// index of the newest stored message
				int name=0;
				// Scans down from slot 399, so messages is assumed to hold at least 400 entries;
				// the newest non-null slot anchors the window of showSize messages drawn below.
				for (int i = 399; i >= 0; i--) {
					if(messages!=null&&messages[i]!=null){
						name = i;
						break;
					}
				}
				String vip = SentenceExtraction.getSentenceByTitle(3112, "di_VIP", null);
				String vipStr = "["+vip+" ";
				for (int i = 0; i < showSize; i++) {
					// Example: with name=120 and showSize=3, slots 118, 119 and 120 are drawn in
					// that order; indices below 0 are skipped.
					int showIdx = name-(showSize-1)+i;
					if(messages==null||(showIdx<0||showIdx>=messages.length)){
						continue ;
					}
					String[][] strs=messages[showIdx];
					if(strs==null){
						continue ;
					}
					for (int k = 0; k < strs.length; k++) {
						int itemY = showY+2-offY+h*(lineCount);
						
						// Draws only lines that overlap the visible band; lineCount still advances
						// for skipped lines so later lines keep their positions.
						if (itemY + FONT_HEIGHT >= showY && itemY < showY + showH) {
							int lineY = itemY;
							int color = 0;
							int lineX = x+13;
							if (k == 0) {
								BasePaint.setColor(49407);
								BasePaint.drawString(typeNames[typeIdxs[showIdx]],lineX, lineY,0);
								// The label width is taken from typeNames[1] for every type, so
								// all labels are assumed to be the same width as that one.
								lineX+=BasePaint.getStringWidth(typeNames[1]);
								
								if(messageVipL[showIdx]>0){
									BasePaint.setColor(0xffff00);
									BasePaint.drawString(vipStr+messageVipL[showIdx]+"]",lineX, lineY,0);
									lineX += BasePaint.getStringWidth(vipStr+messageVipL[showIdx]+"]");
									
									String vipStr2 = vipStr+messageVipL[showIdx]+"]";
									if(strs[k][0].startsWith(vipStr2)){
										// Strips the VIP tag from the stored text itself, so the
										// tag is drawn separately here and is not repeated on
										// later frames.
										strs[k][0] = strs[k][0].substring(vipStr2.length());
									}
								}
							}
							if (k == 0) {
								color = MESSAGE_COLORS[typeIdxs[showIdx]];
							} else {
								color = MESSAGE_COLORS[typeIdxs[showIdx]];
							}
							BasePaint.setColor(color);
							drawMSG(strs[k],lineX,lineY);
						}
						lineCount++;
						if(i==showSize-1&&k==strs.length-1){
							// Once the last line of the last message has scrolled above the top
							// edge, scrolling stops and the display switches to its second state.
							if(itemY<y-FONT_HEIGHT){
								showOffY = -1;
								initCommonShow0(1);
							}
						}
					}
				}
				BasePaint.setClip(temp_clip[0], temp_clip[1], temp_clip[2], temp_clip[3]);
			}
			// The frame image is drawn after the clip is restored, so it sits on top of the
			// scrolled text and is not cut off.
			BaseRes.drawPng(1960, showX, showY, 0);
		} else {
			checkComponent();
			int[] cur_clip = BasePaint.getClip();
			BasePaint.setClip(0,CHAT_SMALL_Y,CHAT_W,CHAT_H);
			
			UtilAPI.drawBox(0x16,scroll_W,CHAT_SMALL_Y,CHAT_W-scroll_W,CHAT_H);
			UtilAPI.drawBox(0x16,0,CHAT_SMALL_Y,scroll_W,CHAT_H);
			
			int[] scroll_var = valneRen.gameHD.comUI.ItemList.getPosInfo(CHAT_COM);
			if(scroll_var==null) return;
			
			int comH = CHAT_H;
			valneRen.gameHD.comUI.ItemList.drawScroll(CHAT_COM,2,CHAT_SMALL_Y+2,comH-25);
			
			BasePaint.setFont(-1, UIHandler.comFontSize);
			int itemIdx = 0;
			int curIdx = valneRen.gameHD.comUI.ItemList.getSelectIdx(CHAT_COM);
			if(messages!=null){
				BasePaint.setClip(0,CHAT_SMALL_Y+6,CHAT_W,CHAT_H-12);
				String vip = SentenceExtraction.getSentenceByTitle(3112, "di_VIP", null);
				String vipStr = "["+vip+" ";
				for (int i = 0; i < 400; i++) {
					String[][] strs = messages[i];
					if(strs==null){
						continue ;
					}
					// Type index 0 acts as the all channels filter; any other index shows only
					// messages of that type.
					if(curShowTypeIdx != typeIdxs[i] && curShowTypeIdx != 0){
						continue;
					}
					int itemY = valneRen.gameHD.comUI.ItemList.getItemPos(CHAT_COM,itemIdx);
					// Converts the item's list position to screen space: list top plus item offset
					// minus scroll offset.
					int dy = scroll_var[1] + itemY - scroll_var[4];
					int dh = valneRen.gameHD.comUI.ItemList.getItemH(CHAT_COM,itemIdx);
					String name = names[i];
					
					for (int k = 0; k < strs.length; k++) {
						int lineY = itemY+(lineHD_H+lineSpace)*(k) - scroll_var[4];
						int color = MESSAGE_COLORS[typeIdxs[i]];
						// Skips lines outside the visible list height; lineY here is still
						// relative to the list top.
						if (lineY <= scroll_var[3]+0&&lineY+lineHD_H-lineSpace>=0) {
							lineY+=scroll_var[1];
							int lineX = scroll_var[0]+2+5;
							int lineW = 0;
							if(k==0){
								String type=typeNames[typeIdxs[i]];
								BasePaint.setColor(49407);
								BasePaint.drawString(type,lineX, lineY,0);
								lineX += BasePaint.getStringWidth(type);
								
								if(name!=null && !name.equals("")){
									lineW = BasePaint.getStringWidth(name);
									BasePaint.setColor(color);
									if(messageVipL[i]>0){
										// With a VIP tag, the underline is shifted past the tag
										// width; for VIP messages with style 0 no underline is
										// drawn.
										if(style[i] != 0){
											valneRen.gameHD.UtilAPI.drawUnderline(lineX+BasePaint.getStringWidth(vipStr+messageVipL[i]+"]"),lineY,lineW);
										}
									} else {
										valneRen.gameHD.UtilAPI.drawUnderline(lineX,lineY,lineW);
									}
								}
								 
								if(messageVipL[i]>0){
									if(typeIdxs[i] == 4 ){
										// For type 4 with style 0 the VIP tag is removed but never
										// drawn; every other VIP case draws the tag in yellow
										// first.
										if(style[i] == 0){
											String vipStr2 = vipStr+messageVipL[i]+"]";
											if(strs[k][0].startsWith(vipStr2)){
												strs[k][0] = strs[k][0].substring(vipStr2.length());
											}
										}else{
											BasePaint.setColor(0xffff00);
											BasePaint.drawString(vipStr+messageVipL[i]+"]",lineX, lineY,0);
											lineX += BasePaint.getStringWidth(vipStr+messageVipL[i]+"]");
											
											String vipStr2 = vipStr+messageVipL[i]+"]";
											if(strs[k][0].startsWith(vipStr2)){
												strs[k][0] = strs[k][0].substring(vipStr2.length());
											}
										}
									} else {
										BasePaint.setColor(0xffff00);
										BasePaint.drawString(vipStr+messageVipL[i]+"]",lineX, lineY,0);
										lineX += BasePaint.getStringWidth(vipStr+messageVipL[i]+"]");
										
										String vipStr2 = vipStr+messageVipL[i]+"]";
										if(strs[k][0].startsWith(vipStr2)){
											strs[k][0] = strs[k][0].substring(vipStr2.length());
										}
									}
								}
							}
							
							
							BasePaint.setColor(color);
							drawMSG(strs[k],lineX,lineY);
						}
					}
					// Records the name on the selected row so later actions can use it, and
					// highlights that row only while the pointer press began inside it.
					if (itemIdx == curIdx) {
						selectActName = name;
						if(valneRen.gameHD.UtilAPI.isPointStartInfield(scroll_var[0], dy, scroll_var[2], dh)){
							UtilAPI.drawBox(0x03,scroll_var[0],dy-3,scroll_var[2],dh+10);
						}
					}
					itemIdx++;
				}
			}
			
			BasePaint.setClip(cur_clip[0],cur_clip[1],cur_clip[2],cur_clip[3]);
			BaseRes.drawPng(0x1f7f,0,BaseUtil.getScreenH()-BaseRes.getResHeight(0x1f7f,0),0);
			
			short[][] cmd_poss = CommandList.getCmdPoss(CHAT_COM);
			short[][] cmd_sizes = CommandList.getCmdSizes(CHAT_COM);
			
			CommandList.draw(CHAT_COM);
			
			if(isShowPrivateTip){
				long curTIme = BaseUtil.getCurTime();
				// Blinks the private message marker: shown for the first 350 ms of each cycle,
				// hidden until 600 ms, then the cycle restarts.
				if(curTIme-showPrivateCursorCount<=350){
					BaseRes.drawPng(0x20A6, cmd_poss[5][0]+3, cmd_poss[5][1]+3,0);
				} else if(curTIme-showPrivateCursorCount>=600){
					showPrivateCursorCount = curTIme;
				}
			}
			
			// The command slots after the label tabs are fixed in order: length+1 is an icon,
			// length+2 the channel button, length+3 the input field.
			int u = chat_labeltype_res.length + 1;
			BaseRes.drawPng(0x240B, cmd_poss[u][0], cmd_poss[u][1], 0);
			
			u = chat_labeltype_res.length + 2;
			short chatTypeImgIdx = -1;
			// Channel 1 is mapped to channel 0 here and in init, so it never stays the selected
			// input channel.
			if(inputChannelType == 1){
				inputChannelType = 0;
			}
			for (int i = 0; i < chat_labeltypes.length; i++) {
				if(chat_labeltypes[i] == inputChannelType){
					chatTypeImgIdx = chat_labelType_resBIG[i];
					break;
				}
			}
			// If no label type matches the channel, chatTypeImgIdx stays -1 and that value is
			// still passed to drawPng.
			BaseRes.drawPng(chatTypeImgIdx, cmd_poss[u][0]+(cmd_sizes[u][0]-BaseRes.getResWidth(chatTypeImgIdx,0))/2, cmd_poss[u][1]+(cmd_sizes[u][1] - BaseRes.getResHeight(chatTypeImgIdx,0))/2, 0);

			String msg = "";
			
			u = chat_labeltype_res.length + 3;
			// With empty input, no city and no recipient, a hint text is shown, except on platform
			// 4 where the field stays empty.
			if(inputText.equals("")&&inputCityId == -1&&inputRecieveName.equals("")){
				msg = SentenceExtraction.getSentenceByTitle(0x9f,"di_发送内容",null);
				if(BaseExt.getCurPatForm()==4){
					msg = "";
				} else if(BaseExt.getCurPatForm()==3){
					msg = SentenceExtraction.getSentenceByTitle(0x9f,"di_发送内容",null);
				}
			} else if(inputCityId!=-1&&MESSAGE_TYPE[inputChannelType] == 4){
				// A city id with no name falls back to the first known city id.
				if(valneRen.data.City.getNames(inputCityId).equals("")){
					inputCityId = valneRen.data.City.getIds()[0];
				}
				msg = valneRen.data.City.getNames(inputCityId)+"："+inputText;
			} else if(MESSAGE_TYPE[inputChannelType] == 8){
				if(!inputRecieveName.equals("")){
					msg = SentenceExtraction.getSentenceByTitle(0xa0,"re_聊天信息",new String[][]{{"君主名1",inputRecieveName}});
					msg = msg+inputText;
				}else{
					msg = inputText;
				}
			} else {
				msg= inputText;
			}
			
			if(BaseExt.getCurPatForm() == 4 && isFocusInput){
				inputCount++;
				// Caret blink: shown for 20 of every 40 frames. The counter resets past 300 only
				// inside the shown half.
				if(inputCount%40<20){
					if(inputCount>300){
						inputCount = 0;
					}
					msg= msg+"|";
				}
			}
				
			cur_clip = BasePaint.getClip();
			int x_ = cmd_poss[u][0]+8;
			int y_ = cmd_poss[u][1]+(cmd_sizes[u][1]-BasePaint.getFontHeight())/2+1;
			short maxW = cmd_sizes[u][0];
			BasePaint.setClip(x_, y_, maxW, BasePaint.getFontHeight()+2);
			// keep the end of long input visible
			if(BasePaint.getStringWidth(msg)>maxW){
				// When the text is wider than the field, it is shifted left so its end stays
				// inside the clip.
				x_ = x_+maxW-BasePaint.getStringWidth(msg);
			}
			UtilAPI.drawString(msg, x_, y_, 0, 0xffffff);
			BasePaint.setClip(cur_clip[0],cur_clip[1],cur_clip[2],cur_clip[3]);
			
			BasePaint.resetDefaultFont();
			}
	}
	
	public static void checkComponent() {
		if(CommandList.getCmdPoss(CHAT_COM)==null ||valneRen.gameHD.comUI.ItemList.getPosInfo(CHAT_COM)==null){
			// Rebuilds the chat controls when either the command list or the item list has no
			// layout for CHAT_COM.
			initCharHDCommon(BaseMath.abs(CHAT_H_RADIO));
		}
	}
	public static boolean getIsHDShow() {
		return isHDShow;
	}
	
	
	
	
	public static void init(){
		// Platforms 3 and 4 use the HD chat; every other platform uses the basic chat.
		if(BaseExt.getCurPatForm()==4 || BaseExt.getCurPatForm()==3){
			isHDShow = true;
			if(inputChannelType == 1){
				inputChannelType = 0;
			}
			initChatHD();
			
		} else {
			isHDShow = false;
			initChat();
			
		}
	}
	
	public static int run(){
		return run(0);
	}
	public static int run(int mode){
		if(isHDShow){
			return runChatHD();
		} else {
			return runChat(mode);
		}
	}
	public static void draw(){
		if(isHDShow){
			drawChatHD();
			
		} else {
			drawChat();
			
		}
	}
	
	//------------------------- 设置 -------------------------
	/**
	 * 设置界面状态
	 */
	private static int setStatus;
	/**
	 * 聊天设置返回的时间
	 */
	private static long respChatSetTime;
	/**
	 * 服务器返回聊天设置结果
	 */
	private static int reqChatSetResult;
	/**
	 * 设置结果信息
	 */
	private static String reqChatSetResultInfo;
	/**
	 * 初始化设置
	 */
	private static void initSet(){
		initSet_getInfo();
		setStatus = 0;
	}
	/**
	 * 设置逻辑
	 * @return		-1：完成；0：继续；
	 */
	private static int runSet(){
		// Step 0 waits for the server reply to the settings request; step 1 runs the settings
		// screen itself.
		if(setStatus == 0){
			int ret = runSet_getInfo();
			if(ret == 0){
				return 0;
			}else if(ret == 1){
				initSet_main();
				setStatus = 1;
			}
		}else if(setStatus == 1){
			if(runSet_main() == 0){
				return 0;
			}
		}
		// Also returned when the request step gives -1 or the settings screen finishes.
		return -1;
	}
	/**
	 * 绘制设置
	 */
	private static void drawSet(){
		if(setStatus == 0){
			drawSet_getInfo();
		}else if(setStatus == 1){
			drawSet_main();
		}
	}
	
	/**
	 * 初始化设置向服务器请求数据
	 */
	private static void initSet_getInfo(){
		reqChatSet(0,null,0,(byte)0);
		UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538, "di_联网请求数据中", null));
		UtilAPI.setIsTip(false);
		UtilAPI.setIsTimeoutRetip(false);
	}
	/**
	 * 设置向服务器请求数据
	 * @return		-1：停止并继续选择；0：不停止不继续；1：确定
	 */
	private static int runSet_getInfo(){
		int ret = UtilAPI.runComTip();
		// While the connection tip is still running, keep waiting.
		if(ret >= 0){
			return 0;
		}else{
			// A reply time above 0 means a reply arrived; a negative result shows its message and
			// keeps the screen open, while no reply at all ends the step with -1.
			if(respChatSetTime > 0){
				if(reqChatSetResult >= 0){
					return 1;
				}else{
					UtilAPI.initColorArrayFontTip(reqChatSetResultInfo,1);
					return 0;
				}
			}else{
				return -1;
			}
		}
	}
	/**
	 * 绘制设置向服务器请求数据
	 */
	private static void drawSet_getInfo(){
		UtilAPI.drawComTip();
	}

}
