package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.conn.PacketBuffer;
import valneRen.data.SentenceExtraction;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;

/**
 * Chat filter settings screen. The server reply fills the set_* fields, initSet_main copies them
 * into editable setOptions_* arrays and lays them out, runSet_main handles input and sends the
 * request, and drawSet_main renders it.
 */
public class Chat {
	private static byte[] set_types;
	private static String[] set_typeDecs;
	private static boolean[] set_selectInfo;
	private static int set_limitLevel;
	private static int set_limitLevel_max;
	private static byte selectFilterVipLevel;		            //是否过滤vip以上的玩家发言 0:不过滤 1:过滤
	private static byte filter_vipLevel;				        //VIP过滤等级
	private static int set_main_status;
	private static byte[] setOptions_id;
	private static String[] setOptions_name;
	private static boolean[] setOptions_selectInfo;
	private static short[][] setOptions_pos;
	private static short[] selectFilterVipPos;		            //选择过滤VIP等级的数据
	private static String set_inputLevel;
	private static short[] set_inputLevel_posInfo;
	private static int set_selectIdx;
	private static long reqChatSetTime;
	private static long respChatSetTime;
	private static int reqChatSetResult;
	private static String reqChatSetResultInfo;

	private static void initSet_main() {
	    int size = set_types.length;
	    setOptions_id = new byte[size];
	    setOptions_name = new String[size];
	    setOptions_selectInfo = new boolean[size];
	    
	    for(int i = 0; i < size; i++) {
	        setOptions_id[i] = set_types[i];
	        setOptions_name[i] = set_typeDecs[i];
	        setOptions_selectInfo[i] = set_selectInfo[i];
	    }
	    
	    //输入框信息初始化
	    set_inputLevel = set_limitLevel + "";
	    // The input box always shows at least 1, even when the server level is 0 or negative.
	    if(set_limitLevel < 1) {
	        set_inputLevel = 1 + "";
	    }
	    
        //图片
        short[] bgPos = UIHandler.NewSUIMainBakPos;
        int defImgID = 1656;
        int defImgW = BaseRes.getResWidth(defImgID, 0);
        int defImgH = BaseRes.getResHeight(defImgID, 0);
        
        int startX = bgPos[0] + 20, startY = bgPos[4] + 60;
        int endX = bgPos[2] - 40;
        
        //计算总宽度
        int totalW = 0;
        setOptions_pos = new short[size][];
        for(int i = 0; i < size; i++) {
            int strW = BasePaint.getStringWidth(setOptions_name[i]);
            int w = defImgW + strW + 5;
            totalW += w;
            // Empty placeholder only; the second loop replaces every entry with {x, y, w, h}.
            setOptions_pos[i] = new short[0];
        }
        
        // Spreads the leftover width evenly over size + 1 gaps, one before each option and one
        // after the last. For example, endX 600, totalW 300 and size 2 give a space of 100. With
        // size 0 the divisor is 1, so this never divides by zero.
        int space = (endX - totalW) / (size + 1);
        for(int i = 0; i < size; i++) {
            int x = startX + space;
            int strW = BasePaint.getStringWidth(setOptions_name[i]);
            int w = defImgW + strW + 5;
            int y = startY;
            int h = defImgH;
            setOptions_pos[i] = new short[]{(short)x, (short)y, (short)w, (short)h};
            startX += space + w;
        }
        
        //过滤频道vip等级设置
        startX = bgPos[0] + space + 20;
        // The checkbox is placed 40 px above the bottom of the background panel and shares the
        // first gap as its left margin.
        startY = bgPos[4] + bgPos[5] - 40;
        short w = (short)(defImgW + 60);
        short h = (short)defImgH;
        selectFilterVipPos = new short[]{(short)startX, (short)startY, w, h};
        
        //输入等级
        w = 180;
        h = (short)(BasePaint.getFontHeight() + 20);
        // Centres the fixed 180 px input box horizontally inside the panel.
        startX = bgPos[0] + (bgPos[2] - w) /2;
        startY = bgPos[4] + 150;
        set_inputLevel_posInfo = new short[] {(short)startX, (short)startY, (short)w, (short)h};
        
        String groupName = "chatSet";
        String[] cmdNames = new String[]{"chatSet_sure", "chatSet_return"};
        // Destroys the old group first because this method runs again after each successful server
        // reply, and creating the group again must not stack duplicate commands.
        CommandList.destroy(groupName, true);
        int result = CommandList.newCmdGroup(groupName);
        if(result == 0) {
            int btnW = UtilAPI.getButtonWidth(40);
            
            Command.newCmd(cmdNames[0], 17, 2570, 2570);
            
            Command.newCmd(cmdNames[1], 17, 2547, 2547);
            
            CommandList.addGroupCmd(groupName, cmdNames[0], bgPos[0], UIHandler.NewBtnY);
            CommandList.addGroupCmd(groupName, cmdNames[1], (bgPos[0] + bgPos[2] - btnW), UIHandler.NewBtnY);
        }
        
        set_selectIdx = -1;
        set_main_status = 0;
	}
	
	private static int runSet_main() {
        if(set_main_status == 0) {
            // Returning 0 tells the caller to leave this screen.
            if(UIHandler.runNewSUIReturn() == 0 ) {
                return 0;
            }
            
            String tempTag = "input_chatLimitLevel";
            String tempStr = BaseInput.getText(tempTag);
            // Only non-empty, all-digit text is accepted; any other text leaves the previous
            // set_inputLevel unchanged.
            if(!tempStr.equals("") && BaseUtil.isDigital(tempStr)) {
                int temp = BaseUtil.intValue(tempStr);
                // Both checks use the parsed value. The minimum of 1 is applied last, so it wins
                // even when set_limitLevel_max is below 1.
                if(temp > set_limitLevel_max) {
                    tempStr = set_limitLevel_max + "";
                }
                
                if(temp < 1) {
                    tempStr = 1 + "";
                }
                
                set_inputLevel = tempStr;
            }
            
            int actionState = UtilAPI.runButtonSelect();
            if(actionState == 0) {
                int size = setOptions_pos.length;
                boolean flag = false;
                if(size > 0) {
                    for(int i = 0; i < size; i++) {
                        short x = setOptions_pos[i][0];
                        short y = setOptions_pos[i][1];
                        short w = setOptions_pos[i][2];
                        short h = setOptions_pos[i][3];
                        
                        // The hit area extends 10 px above and below the checkbox to make it
                        // easier to tap. If areas overlap, the last matching option wins.
                        if(BaseInput.isPointerAction(1, x, y - 10, w, h + 20)) {
                            UtilAPI.initButtonSelect(x, y - 10, w, h + 20);
                            set_selectIdx = i;
                            flag = true;
                        }
                    }
                }
                
                //过滤vip等级处理
                if(selectFilterVipPos != null ){
                    short x = selectFilterVipPos[0];
                    short y = selectFilterVipPos[1];
                    short w = selectFilterVipPos[2];
                    short h = selectFilterVipPos[3];
                    if(BaseInput.isPointerAction(1, x, y - 10, w, h + 20)) {
                        UtilAPI.initButtonSelect(x, y - 10, w, h + 20);
                        // 102 is a marker for the VIP filter checkbox. Together with 101 it lies
                        // outside the option index range, so there must be fewer than 101 channel
                        // options for the markers to stay distinct.
                        set_selectIdx = 102;
                        flag = true;
                    }
                }
                
                short x = set_inputLevel_posInfo[0];
                short y = set_inputLevel_posInfo[1];
                short w = set_inputLevel_posInfo[2];
                short h = set_inputLevel_posInfo[3];
                if(BaseInput.isPointerAction(1, x, y, w, h)) {
                    UtilAPI.initButtonSelect(x, y, w, h);
                    // 101 is the marker for the level input box. It is checked last, so it wins
                    // over an option whose hit area overlaps it.
                    set_selectIdx = 101;
                    flag = true;
                }
                
                // A press that hits nothing clears the selection, so a release elsewhere toggles
                // nothing.
                if(!flag) {
                    set_selectIdx = -1;
                }
            }else if(actionState == 2) {
                // Real option indexes are checked first, and the 101 and 102 markers fall through
                // to the branches below.
                if(set_selectIdx >= 0 && set_selectIdx < setOptions_selectInfo.length) {
                    setOptions_selectInfo[set_selectIdx] = !setOptions_selectInfo[set_selectIdx];
                    
                } 
                //输入等级限制
                else if(set_selectIdx == 101) {
                    // Opens the text input under the same tag that runSet_main reads from, so a
                    // confirmed value is picked up on the next frame.
                    BaseInput.showText(BaseExt.getCurPatForm() == 4 ? 1 : 0, 
                            tempTag, SentenceExtraction.getSentenceByTitle(223, "di_等级", (String[][]) null),
                            set_inputLevel, 0, 1, 3, 1, false);
                }
                //过滤vip等级
                else if(set_selectIdx == 102) {
                    if(selectFilterVipLevel > 0) {
                    	selectFilterVipLevel = 0;
                    }else {
                    	selectFilterVipLevel = 1;
                    }
                }
                // The selection is used once per release and then cleared.
                set_selectIdx = -1;
                BaseInput.clearState();
            }
            
            int result = CommandList.run("chatSet");
            if(result == 0) {
                //请求服务器
                byte[] _set_types = null;
                
                // Two passes, first a count and then a fill, give an exact-size array that keeps
                // the ids of the ticked options in on-screen order. If nothing is ticked, the
                // array is empty.
                int n = 0;
                for(int i = 0; i < setOptions_selectInfo.length; i++) {
                    if(setOptions_selectInfo[i]) {
                        n++;
                    }
                }
                
                _set_types = new byte[n];
                n = 0;
                for(int i = 0; i < setOptions_selectInfo.length; i++) {
                    if(setOptions_selectInfo[i]) {
                        _set_types[n] = setOptions_id[i];
                        n++;
                    }
                }
                
                reqChatSet(1, _set_types, BaseUtil.intValue(set_inputLevel), selectFilterVipLevel);
                
                //显示请求提示
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538, "di_联网请求数据中", (String[][]) null));
                UtilAPI.setIsTip(false);
                UtilAPI.setIsTimeoutRetip(false);
                // Status 1 waits for the server reply, and input is not processed until it returns
                // to 0.
                set_main_status = 1;
                
            }else if(result == 1) {
                //清除文本
                BaseInput.clearText(tempTag);
                //清除输入状态
                BaseInput.clearState();
                return 0;
            }
        }else if(set_main_status == 1) {
            int datas = UtilAPI.runComTip();
            // When the connection tip ends on its own, editing resumes without a reply being
            // applied.
            if(datas >= 0) {
                set_main_status = 0;
            }else {
                // reqChatSet resets respChatSetTime to 0, so a non-zero value means a reply
                // arrived after this request.
                if(respChatSetTime > 0) {
                    // On success the screen is rebuilt from the values the server returned. That
                    // discards local edits, resets the selection and recreates the buttons.
                    if(reqChatSetResult >= 0) {
                        initSet_main();
                    }
                    //显示提示后回到上一步
                    UtilAPI.initColorArrayFontTip(reqChatSetResultInfo, 1);
                    set_main_status = 0;
                }
            }
        }
        return -1;
	}
	
    private static void drawSet_main() {
        //绘制背景
        UIHandler.drawNewSecondUI((short) 12254);
        
        //绘制风格
        UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
        if(setOptions_pos != null) {
            int size = setOptions_pos.length;
            if(size > 0) {
                //绘制单选框
                int fontH = BasePaint.getFontHeight();
                int defImgID = 1656;
                int selectImg = 1657;
                int defImgW = BaseRes.getResWidth(defImgID, 0);
                int defImgH = BaseRes.getResHeight(defImgID, 0);
                int selectImgW = BaseRes.getResWidth(selectImg, 0);
                int selectImgH = BaseRes.getResHeight(selectImg, 0);
                
                BasePaint.setColor(0xFFFFFF);
                for(int i = 0; i < size; i++) {
                    short x = setOptions_pos[i][0];
                    short y = setOptions_pos[i][1];
                    boolean selectInfo = setOptions_selectInfo[i];
                    
                    //绘制点
                    BaseRes.drawPng(defImgID, x, y, 0);
                    if(selectInfo) {
                        BaseRes.drawPng(selectImg, x + 1, (y + (defImgH - selectImgH) / 2), 0);
                    }
                    //绘制文本
                    BasePaint.drawString(setOptions_name[i], x + defImgW + 5, (y + (defImgH - fontH) / 2), 0);
                }
                
                //绘制提示文本
                short x = setOptions_pos[0][0];
                short y = setOptions_pos[0][1];
                // Width runs from the left edge of the first option to the right edge of the last,
                // so the tip and the framed area are centred over the whole row. This relies on
                // the size > 0 check above.
                int w = setOptions_pos[size - 1][0] + setOptions_pos[size - 1][2] - setOptions_pos[0][0];
                
                String tip = SentenceExtraction.getSentenceByTitle(2867, "di_聊天过滤设置_选择频道", (String[][]) null);
                
                BasePaint.setColor(0xFFFF);
                BasePaint.drawString(tip, x + (w - BasePaint.getStringWidth(tip)) / 2, y - fontH - 10, 0);
                
                int btnW = 350;
                int btnH = -1;
                UtilAPI.drawButton(x + (w - btnW)/2, y + 35, 10, btnW, btnH, false);
            }
        }
        
        int fontH = BasePaint.getFontHeight();
        int x = set_inputLevel_posInfo[0];
        // The box is drawn 10 px above its stored position, while the tap check in runSet_main
        // uses the position unchanged.
        int y = set_inputLevel_posInfo[1] - 10;
        int w = set_inputLevel_posInfo[2];
        int h = set_inputLevel_posInfo[3];
        int offset = 5;
        
        //绘制输入等级限制框
        UtilAPI.drawBox(22, x, y, w, h);
        
        StringBuffer buf = new StringBuffer();
        buf.append(set_inputLevel);
        buf.append(SentenceExtraction.getSentenceByTitle(2868, "di_聊天过滤设置_免打扰", (String[][]) null));
        
        String tip = buf.toString();
        BasePaint.setColor(0xFFFFFF);
        BasePaint.drawString(tip, x + (w - BasePaint.getStringWidth(tip)) / 2, (y + (h - fontH) / 2), 0);
        
        BasePaint.setColor(0xFFFF);
        tip = SentenceExtraction.getSentenceByTitle(2869, "re_聊天设置_输入等级", 
                new String[][]{{"等级", set_limitLevel + ""}});
        BasePaint.drawString(tip, x + (w - BasePaint.getStringWidth(tip)) / 2, (y - fontH - offset), 0);
        
        tip = SentenceExtraction.getSentenceByTitle(2870, "re_聊天设置_最高等级", 
                new String[][]{{"等级", set_limitLevel_max + ""}});
        BasePaint.setColor(UIHandler.SysFontColor[2]);
        BasePaint.drawString(tip, x + (w - BasePaint.getStringWidth(tip)) / 2, (y + h + offset), 0);
        
        //绘制vip等级过滤说明
        tip = SentenceExtraction.getSentenceByTitle(3062, "di_过滤VIP等级说明", (String[][]) null);
       
        BasePaint.drawString(tip, x + (w - BasePaint.getStringWidth(tip)) / 2, (y + h + offset + fontH + offset), 0);
        
        if(selectFilterVipPos != null) {
            //绘制单选框
            int defImgID = 1656;
            int selectImg = 1657;
            int defImgW = BaseRes.getResWidth(defImgID, 0);
            int defImgH = BaseRes.getResHeight(defImgID, 0);
            int selectImgW = BaseRes.getResWidth(selectImg, 0);
            int selectImgH = BaseRes.getResHeight(selectImg, 0);
            
            BasePaint.setColor(0xFFFFFF);
            
            x = selectFilterVipPos[0];
            y = selectFilterVipPos[1];
            boolean selectInfo = selectFilterVipLevel > 0; 
            
            //绘制点
            BaseRes.drawPng(defImgID, x, y, 0);
            if(selectInfo) {
                BaseRes.drawPng(selectImg, x + 1, (y + (defImgH - selectImgH) / 2), 0);
            }
            //绘制文本
            tip = SentenceExtraction.getSentenceByTitle(3061, "re_聊天过滤VIP等级", 
                    new String[][]{{"level", filter_vipLevel + ""}});
            
            BasePaint.drawString(tip, x + defImgW + 5, (y + (defImgH - fontH) / 2), 0);
        }
        
        //绘制操作按钮
        CommandList.draw("chatSet"); 
        
        if(set_main_status == 1) {
            UtilAPI.drawComTip();
        }
    }
	
    //请求服务器
    private static void reqChatSet(int type, byte[] msgType, int limitLevel, byte flag) {
        reqChatSetTime = BaseUtil.getCurTime();
        respChatSetTime = 0;
        String tag = "reqChatSet";
        BaseIO.openDos(tag);
        // Packet layout: type byte; for type 1, a count byte, one byte per channel id, a level
        // byte and a VIP filter flag byte. The count and level are cast to byte, so only their low
        // 8 bits are sent.
        BaseIO.writeByte(tag, (byte)type);
        if(type == 1) {
            int size = msgType.length;
            BaseIO.writeByte(tag, (byte)size);
            for(int i = 0; i < size; i++) {
                BaseIO.writeByte(tag, msgType[i]);
            }
            BaseIO.writeByte(tag, (byte)limitLevel);
            BaseIO.writeByte(tag, flag);
        }
        byte[] datas = BaseIO.dos2DataArray(tag);
        BaseIO.closeDos(tag);
        PacketBuffer.addSendPacket((short) 25223, datas); 
    }
    
	public static void respChatSet(String tag) {
	    // The timestamp is set before parsing so that runSet_main sees the reply even when the
	    // result is negative.
	    respChatSetTime = BaseUtil.getCurTime();
        reqChatSetResult = BaseIO.readByte(tag);
        reqChatSetResultInfo = BaseIO.readUTF(tag);
        
        // On a negative result only the code and message are read, and the earlier settings are
        // kept.
        if(reqChatSetResult >= 0) {
            // The count is a signed byte, and each entry is an id byte, a UTF name and a flag byte
            // where 1 means selected.
            byte size = BaseIO.readByte(tag);
            set_types = new byte[size];
            set_typeDecs = new String[size];
            set_selectInfo = new boolean[size];
            
            for(int i = 0; i < size; i++) {
                set_types[i] = BaseIO.readByte(tag);
                set_typeDecs[i] = BaseIO.readUTF(tag);
                set_selectInfo[i] = BaseIO.readByte(tag) == 1;
            }
            
            set_limitLevel = BaseIO.readByte(tag);
            set_limitLevel_max = BaseIO.readByte(tag);
            // 0 means no filtering and any value above 0 means filtering. The toggle in
            // runSet_main only writes 0 or 1.
            selectFilterVipLevel = BaseIO.readByte(tag);
            filter_vipLevel = BaseIO.readByte(tag);
        }
	}
}
