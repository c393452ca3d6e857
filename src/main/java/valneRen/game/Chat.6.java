package valneRen.game;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.data.Country;
import valneRen.data.Depot;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.data.Social;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;
import valneRen.gameHD.comUI.Command;

public class Chat
{
    static final int FONT_HEIGHT;

    static int[] MESSAGE_TYPE;

    static byte[] typeIdxs;

    static String[][][] messages;

    static String tabName;

    static String messageListName;

    static int status;

    static int lineH;

    static int lineSpace;

    static int curShowTypeIdx;

    static String inputName;

    static String inputText;

    static boolean isFocusInput;

    static int inputChannelType;
    
    public static String inputRecieveName;

    static long inputCityId;

    static long send_time;

    static short[] main_showmsg_pos;

    private static boolean SendMsgWaitForReqResult;

    static int showMenuIdx;

    static String privateInputContent[];

    static int cityListPanelIdx;

    static String ownCityListName;

    static int listItemH;

    static long[] citys;
    
    static String cmdListName;
    
    static String cityChatCmdName;
    
    static String cityChatInputName;
    
    static String cityChatInputContent;
    
    static long preSendTime;
        
    static int msgRecieveStyle;
    
    private static final byte[] chat_labeltypes;
    public static String CHAT_COM;
    
    static byte HD_STATE;
    
    public static void privateChat()
    {
        // The old channel is kept so the command for its tab can be reset after the switch.
        int ct = inputChannelType;
        
        inputRecieveName = privateInputContent[0];
            
        inputChannelType = 4;

        BaseInput.clearText(inputName);
        
        status = 0x00;
        
        HD_STATE = 0x00;
        
        if(isHDShow)
        {
            // This test always fails because inputChannelType was just set to 4.
            if(inputChannelType == 1)
            {
                inputChannelType = 0;
            }
            
            resetChatHD(chat_labeltypes[showMenuIdx]);
            
            isFocusInput = true;
            
            // Channel values 0 or below map to the first label entry; the old tab's command gets
            // type 7 and the new channel's command gets type 8.
            Command.resetCmdType(CHAT_COM + BaseMath.isContains(ct <= 0 ? 0 : ct, chat_labeltypes), 0x07);
            
            Command.resetCmdType(CHAT_COM + BaseMath.isContains(inputChannelType <= 1 ? 0 : inputChannelType, chat_labeltypes), 0x08);
        }
    }
    
    //--------------------城镇聊天-------------------
    static void initCityChatMenu()
    {
        cityListPanelIdx = 0x00;
        
        ItemList.destroy(ownCityListName);
        
        // The city list fills the second-UI frame: 5 px inset on the left and top, 30 px narrower
        // and 10 px shorter.
        ItemList.newItemList(ownCityListName, new short[]{(short)(UIHandler.NewSUIMainBakPos[0] + 5),(short)(UIHandler.NewSUIMainBakPos[4] + 5),(short)(UIHandler.NewSUIMainBakPos[2] - 30),(short)(UIHandler.NewSUIMainBakPos[5] - 10)});
        
        citys = valneRen.data.City.getCurIds();
        
        // One row per city id, so row index i matches citys[i] when drawing and selecting.
        for(int i = 0; i < citys.length; i++)
        {
            ItemList.addItem(ownCityListName, listItemH);
        }
        
        valneRen.game.comUI.CommandList.destroy(cmdListName, true);
        
        valneRen.game.comUI.CommandList.newCmdGroup(cmdListName);
        
        String tmp = 3 + Chat.cityChatCmdName;
        
    	valneRen.game.comUI.Command.newCmd(tmp, 40, 2547, 2547, "", UtilAPI.getButtonWidth(40));
    	
    	valneRen.game.comUI.CommandList.addGroupCmd(cmdListName, tmp, UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - UtilAPI.getButtonWidth(40), UIHandler.NewBtnY);
    }
    
    static int runCityChatMenu()
    {
        int ret = UIHandler.runNewSUIReturn();
        
        if(ret == 0x00)
        {
            status = 0x00;
            
            return 0x00;
        }
        
        String text = BaseInput.getText(cityChatInputName);
        
        if(!text.equals(""))
        {
            cityChatInputContent = text;
        }
        
        ret = UtilAPI.runButtonSelect();
        
        if(ret == 0x00)
        {
            String cmdRet = valneRen.game.comUI.CommandList.run(cmdListName, 0x02);
            
            // Command ids end in a digit: "1" moves focus to the command list, "0" leaves focus on
            // the city list.
            if(cmdRet.endsWith("1"))
            {
                cityListPanelIdx = 0x01;
            }
            else if(cmdRet.endsWith("0"))
            {
                int selecRet = ItemList.runItemList(ownCityListName, 0x02);
                
                // Values of -100 or below from runItemList return focus to the city list.
                if(selecRet <= -100)
                {
                    cityListPanelIdx = 0x00;
                }
                
                if(selecRet >= 0 && selecRet < 100)
                {
                    if(cityListPanelIdx == 0x00)
                    {
                        selecRet = ItemList.runItemList(ownCityListName, 0x01);

                        if(selecRet >= 10000)
                        {
                            ret = 0x02;
                        }

                        // Moving past the last city row moves focus to the command buttons.
                        if(selecRet == citys.length)
                        {
                            cityListPanelIdx = 0x01;

                            BaseInput.clearState();
                        }
                    }
                    else
                    {
                        // On the first button, pressing key 1 returns focus to the city list.
                        if(valneRen.game.comUI.CommandList.getSelectIdx(cmdListName) == 0x00 && BaseInput.isSingleKeyPressed(1))
                        {
                            cityListPanelIdx = 0x00;

                            BaseInput.clearState();
                        }
                        else
                        {
                            cmdRet = valneRen.game.comUI.CommandList.run(cmdListName, 0x01);

                            if(cmdRet.endsWith("1"))
                            {
                                cityListPanelIdx = 0x01;
                            }
                            else if(cmdRet.endsWith("2"))
                            {
                                ret = 0x02;
                            }
                        }
                    }
                }
            }
        }
        
        if(ret == 0x02)
        {
            BaseInput.clearState();
            
            if(cityListPanelIdx == 0x00)
            {
                inputRecieveName = "";
                
                // Choosing a city sets up channel 5 with that city id and no named receiver.
                inputCityId = citys[ItemList.getSelectIdx(ownCityListName)];
                
                inputChannelType = 5;
                
                status = 0;

                return 0x00;
            }
            else
            {
                if(valneRen.game.comUI.CommandList.getSelectIdx(cmdListName) == 0x00)
                {
                    status = 0x00;
                    
                    return 0x00;
                }
            }
        }
        
        return 1;
    }
    
    static void drawCityChatMenu()
    {
        UIHandler.drawNewSecondUI((short) 9229);
        
        int[] cl = BasePaint.getClip();
        
        int[] itemPos = ItemList.getPosInfo(ownCityListName);
        
        int x = itemPos[0], y = itemPos[1], w = itemPos[2], h = itemPos[3];
        
        // When no scrollbar is drawn, the rows widen by the 20 px it would have used.
        w += ItemList.drawScroll(ownCityListName, x + w, y + 5, h - 10) ? 0 : 20;
        
        BasePaint.setClip(x, y, w, h);
        
        int itemNum = ItemList.getItemNum(ownCityListName);
        
        int focusIdx = ItemList.getSelectIdx(ownCityListName);
        
        for(int i = 0; i < itemNum; i++)
        {
            int yy = y + ItemList.getItemPos(ownCityListName, i) - itemPos[4];

            // Only rows that overlap the clip area are drawn.
            if(yy < y + h && yy + listItemH > itemPos[1])
            {
                UtilAPI.drawBox(5, x, yy, w, listItemH);
                
                BasePaint.setColor(focusIdx == i ? 7265480 : UIHandler.SysFontColor[2]);
                
                BasePaint.drawString(valneRen.data.City.getNames(citys[i]) + "  (" + valneRen.data.City.getCoordinateXs(citys[i]) + "," + valneRen.data.City.getCoordinateYs(citys[i]) + ")", x + 6, yy + (listItemH - FONT_HEIGHT) / 2, 0);
                
                if(cityListPanelIdx == 0x00 && ItemList.getSelectIdx(ownCityListName) == i)
                {
                    UtilAPI.drawBox(3, x - 3, yy - 3, w + 6, listItemH + 6);
                }
            }
        }
        
        BasePaint.setClip(cl[0], cl[1], cl[2], cl[3]);
            
        valneRen.game.comUI.CommandList.draw(cmdListName, cityListPanelIdx == 0x01, cityListPanelIdx == 0x01);
    }
    //----------------------------------------------
    
    static void initBuySpreakerTip()
    {
        String tip = SentenceExtraction.getSentenceByTitle(0xAE, "di_提示数量不足", (String[][]) null);
        
        UtilAPI.initComBigTip(tip, 0x00);
        
        UtilAPI.setIsTip(false);
    }
    
    static void runBuySpeakerTip()
    {
        int ret = UtilAPI.runComTip();
        
        if(ret == 0x00)
        {
            FiefManager.initBuy(0x09);

            FiefManager.setReqItemMallSTA(0x01);
        }
        else if(ret == 0x01)
        {
            if(isHDShow)
            {
                HD_STATE = 0x00;
            }
            else
            {
                status = 0;
            }
        }
    }
    
    static void drawBuySpreakerTip()
    {
        UtilAPI.drawComTip();
    }
    
    static void resetMessageList()
    {
        ItemList.destroy(messageListName);
        
        // The message area is computed once and cached; later rebuilds reuse main_showmsg_pos.
        if(main_showmsg_pos == null)
        {
            short[] pos = UIHandler.NewUIMainBak();

            int outSide = 25;

            int shareButtonH = valneRen.gameHD.UtilAPI.getButtonHeight(0x11);

            main_showmsg_pos = new short[]{
                    (short)(pos[0] + outSide + 10 + UtilAPI.getButtonWidth(46)),
                    (short)(pos[1] + UIHandler.MainBak_DrawSY_None + 10),
                    (short)(pos[2] - outSide * 2 - 10 - UtilAPI.getButtonWidth(46) - 20),
                    (short)(pos[3] - UIHandler.MainBak_DrawSY_None - 20 - BaseRes.getResHeight(10346, 0) - shareButtonH - 10 - 15)};
        }

        ItemList.newItemList(messageListName, main_showmsg_pos);

        int idx = curShowTypeIdx;
        
        // An index past MESSAGE_TYPE falls back to the selected tab.
        if(curShowTypeIdx >= MESSAGE_TYPE.length)
        {
            idx = LablePanel.getSelectIdx(tabName);
        }

        if(messages == null)
        {
            return;
        }

        // The message buffer is read as exactly 400 slots. A tab whose MESSAGE_TYPE is 1 shows
        // every message; any other tab shows only slots whose typeIdxs entry matches.
        for(int i = 0; i < 400; i++)
        {
            String[][] msg_bak = messages[i];

            if(msg_bak != null && msg_bak != null && (MESSAGE_TYPE[idx] == 0x01 || idx == typeIdxs[i]))
            {
                // Row height is the line pitch times the number of wrapped lines. For example, 3
                // lines with lineH 20 and lineSpace 4 give 72.
                ItemList.addItem(messageListName, (lineH + lineSpace) * msg_bak.length);
            }
        }
    }

    static boolean sendMSG(int msgIndex, long recievePlayerId, String msg, String recievePlayerName)
    {
        boolean isSend = false;
        
        long curTime = PageMain.getCurTime();
        
        if(msg.equals(""))
        {
            return false;
        }
        
        String cueStr = null;
                
        // Sends are throttled to one per 5000 ms of PageMain time; preSendTime is updated only
        // when a request is actually queued.
        if(curTime - preSendTime >= 5000)
        {
            int msgType = MESSAGE_TYPE[msgIndex];
            
            // Type 2 requires at least one item of depot id 9; without it the buy prompt (menu 25)
            // opens instead of a tip.
            if(MESSAGE_TYPE[msgIndex] == 2)
            {
                if(Depot.getAmount(9) <= 0)
                {
                    initShowMenu(25);                    
                    
                    return false;
                }
            }
            else if(msgType == 16)
            {
                if(Country.getId() < 0)
                {
                    cueStr = SentenceExtraction.getSentenceByTitle(175, "di_提示没有国家", (String[][]) null);
                }
                else if(!Country.isHasPermission(9))
                {
                    cueStr = SentenceExtraction.getSentenceByTitle(177, "re_提示游民发言", new String[][]{{"官职", Country.getDutyName(Role.getCountryDuty())}});
                }
            }
            else if(msgType == 256)
            {
                if(Country.getCurCountryCorpsId() == -1)
                {
                    cueStr = SentenceExtraction.getSentenceByTitle(178, "di_提示没有军团", (String[][]) null);
                }
            }
            else if(msgType == 32)
            {
                if(!Social.isHaveClanRelation())
                {
                    cueStr = SentenceExtraction.getSentenceByTitle(179, "di_提示没有师门", (String[][]) null);
                }
            }
            else if(msgType == 64)
            {
                if(!Social.isHaveBrotherRelation())
                {
                    cueStr = SentenceExtraction.getSentenceByTitle(180, "di_提示没有结拜", (String[][]) null);
                }
            }
            else if(msgType == 8)
            {
                if(recievePlayerName.equals(""))
                {
                    cueStr = SentenceExtraction.getSentenceByTitle(181, "di_提示没有对象", (String[][]) null);
                }
            }
            else if(msgType == 1 && isHDShow)
            {
                msgType = 2;

                if(Depot.getAmount(9) <= 0)
                {
                    initShowMenu(25);

                    return false;
                }
            }
            
            // send_time other than -1 means an earlier request is still unanswered; this check
            // runs after the channel checks, so it replaces any tip they set.
            if(send_time != -1)
            {
                cueStr = SentenceExtraction.getSentenceByTitle(182, "di_提示不能发言", (String[][]) null);
            }
            
            if(cueStr == null)
            {
                preSendTime = curTime;
                                
                Chat.reqSendMSG(msgType, recievePlayerId, recievePlayerName, msg);
                
                // Only on the "FCM" channel is send_time set, so only there does a pending reply
                // block the next send.
                if(Properties.getChannelSecondId().equals("FCM"))
                {
                    send_time = PageMain.getCurTime();
                }
                
                isSend = true;
            }
        }
        else
        {
            cueStr = SentenceExtraction.getSentenceByTitle(183, "di_提示发言频繁", (String[][]) null);
        }
        
        if(cueStr != null)
        {        
            UtilAPI.initColorArrayFontTip(cueStr, 0x01);
        }
        
        return isSend;
    }
    
    static void reqSendMSG(int msgType, long recievePlayerId, String recievePlayerName, String msg)
    {
        String dos = "getSendMSGData";

        BaseIO.openDos(dos);

        BaseIO.writeShort(dos, (short)msgType);

        // Byte 0 marks the receiver as a player id; byte 1 marks it as a name written as UTF. A
        // null or empty name always selects the id form.
        if(recievePlayerName == null || recievePlayerName.equals(""))
        {
            BaseIO.writeByte(dos, (byte)0);
            
            BaseIO.writeLong(dos, recievePlayerId);
        }
        else
        {
            BaseIO.writeByte(dos, (byte)1);
            
            BaseIO.writeUTF(dos, recievePlayerName);
        }
        
        BaseIO.writeUTF(dos, msg);

        byte[] b = BaseIO.dos2DataArray(dos);

        BaseIO.closeDos(dos);

        // Sent as packet 0x1112; the reply is handled by reqSendMSGResult.
        PacketBuffer.addSendPacket((short)0x1112, b);
    }

    public static void reqSendMSGResult(String line)
    {
        // Any reply, success or failure, ends the single-send lock set in sendMSG, so send_time
        // must be cleared before the result byte is examined.
        send_time = -1;
        
        PageMain.flushLiveTime();
        
        // Reply layout is: result byte, channel int, then on success a message record and a
        // boolean telling whether a depot block follows. The channel int is read only to advance
        // past it.
        byte result = BaseIO.readByte(line);
        
        int channel = BaseIO.readInt(line);
        
        if(result == 0x00)
        {
            Chat.recieveMSG(line);
            
            // The depot block is present only when the flag is true; reading it otherwise would
            // misalign the rest of the reply.
            if(BaseIO.readBoolean(line))
            {
                Depot.loadDepot(line);
            }
            
            SendMsgWaitForReqResult = false;
            
            inputText = "";
            
            BaseInput.clearText();
            
            if(isHDShow)
            {
                // HD view rebuilds only when the visible tab would show the new message: either a
                // tab whose MESSAGE_TYPE is 1 or the tab matching the channel just used.
                if(MESSAGE_TYPE[curShowTypeIdx] == 0x01 || curShowTypeIdx == inputChannelType)
                {
                    resetChatHD(curShowTypeIdx);
                }
            }
            else
            {
                // Outside HD, a non-1 tab is switched to the channel just sent on so the sent line
                // is visible after the rebuild.
                if(MESSAGE_TYPE[curShowTypeIdx] != 0x01)
                {
                    curShowTypeIdx = inputChannelType;
                }
                
                resetMessageList();

                // Focusing the last item scrolls the list to the newest message.
                ItemList.setFocus(messageListName, ItemList.getItemNum(messageListName) - 1);
            }
        }
        else if(result == (byte)-1) //频繁发言
        {
            SendMsgWaitForReqResult = false;
            
            BaseInput.clearText();

            ItemList.setFocus(messageListName, ItemList.getItemNum(messageListName) - 1);
            
            UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(183, "di_提示发言频繁", (String[][]) null), 0x01);
        }
        else if(result == (byte)-2) 
        {
            SendMsgWaitForReqResult = false;
            
            BaseInput.clearText();

            ItemList.setFocus(messageListName, ItemList.getItemNum(messageListName) - 1);
            
            initShowMenu(25);
        }
        else if(result == (byte)-5) 
        {
            SendMsgWaitForReqResult = false;
            
            BaseInput.clearText();

            ItemList.setFocus(messageListName, ItemList.getItemNum(messageListName) - 1);
            
            UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2780, "di_发言过长", (String[][]) null), 0x01);
        }
        else if(result == (byte)-3) //禁言
        {
            SendMsgWaitForReqResult = false;
            
            BaseInput.clearText();

            ItemList.setFocus(messageListName, ItemList.getItemNum(messageListName) - 1);
            
            UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2877, "di_禁言提示", (String[][]) null), 0x01);
        }
    }

    public static void setMsgRecieveStyle(int type)
    {
        // The style is only stored above page status 4, and a request goes out only when the value
        // changes.
        if(PageMain.getStatus() > 4)
        {
            if(type != msgRecieveStyle)
            {
                reqSetMsgRecieveStyle(type);
            }
        
            msgRecieveStyle = type;
        }
    }
    
    public static void reqSetMsgRecieveStyle(int type)
    {
        String dos = "reqSetMsgRecieveStyle";

        BaseIO.openDos(dos);

        // The style is sent as a single byte, so only its low 8 bits are kept.
        BaseIO.writeByte(dos, (byte)type);
        
        byte[] b = BaseIO.dos2DataArray(dos);

        BaseIO.closeDos(dos);

        PacketBuffer.addSendPacket((short)0x1113, b);
    }
    
    public static void reqSetMsgRecieveStyleResult(String line)
    {
        
    }
    
public static boolean isHDShow;
  }
