package valneRen.game;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;

public class GeneralManage {
    final static int FONT_H = BasePaint.getFontHeight();
    static int GAP_X = 3*GeneralManage.SCREEN_W/240;
    static byte General_List_Type = 0;

    static byte General_Property;
    public static  long[] General_IDs;
    static String[] General_Names;
    static short[] general_Heads;
    static String[] General_Types;
    static short General_ICON_HEAD = 2126;

    static byte GeneralStatus;
    public static int generalIdx;

    static int GeneralTab_Idx;
    static int GeneralMain_Idx = 2;//0:改名

    static short[] mainPadPos = new short[4];
    static short[] mainTabContentPos = new short[4];

    static short[] button_changename = new short[4];
    static short[] button_train = new short[4];
    static short[] button_promote = new short[4];
    static short[] button_exped = new short[4];
    static short[] button_checkequip = new short[4];
    static short[] button_return = new short[4];

    /*武将属性Tab*/
    static int AttributeButtonIdx;
    static int AttributeListIdx=0;
    static short[][][] AttributeButtonlist_pos = new short [10][][];
    static short[][][] AttributeButtonlist_size = new short [10][][];
    static short[][] AttributeButtonlist_res = new short [10][];

    static String attributeListName = "Itemlist_attribute";

    static int[] addPoint;
    static int potention = 0;

    static void drawGeneral()
    {
        UtilAPI.drawBox(6, mainPadPos[0], mainPadPos[1], mainPadPos[2], mainPadPos[3]);

        BaseRes.drawPng(UtilAPI.getAsynchronousIcon(general_Heads[generalIdx],0), mainPadPos[0]+5, mainPadPos[1]+5, 0);

        UtilAPI.drawBox(7, mainPadPos[0] + 10 + BaseRes.getResWidth(General_ICON_HEAD, 0), mainPadPos[1] + 5,
                mainPadPos[2] - (12 + BaseRes.getResWidth(General_ICON_HEAD, 0)), BaseRes.getResHeight(General_ICON_HEAD, 0));

        // Splits the spare height of the head icon into three equal gaps around the two text
        // lines, so the name and the type line are spaced evenly.
        int TextDis = (BaseRes.getResHeight(General_ICON_HEAD, 0) - 2 * BasePaint.getFontHeight()) / 3;
        UtilAPI.drawString(General_Names[generalIdx], mainPadPos[0] + 10 + BaseRes.getResWidth(General_ICON_HEAD, 0)+GAP_X, mainPadPos[1] + 5 + TextDis, 0, 0x7EF8C3);
        UtilAPI.drawString(new StringBuffer().append(General_Types[generalIdx]).append("(").append(General.getLevel(0, General.getIdx(0, General_IDs[generalIdx]))).append(SentenceExtraction.getSentenceByTitle(1586,"di_级", null)).append(") ").toString(), mainPadPos[0] + 10 + BaseRes.getResWidth(General_ICON_HEAD, 0)+GAP_X, mainPadPos[1] + 5 + 2 * TextDis + BasePaint.getFontHeight(), 0, 0xF9FF37);

        LablePanel.draw("general_labelname");
        if (GeneralTab_Idx == 0) {
            UtilAPI.drawBox(5, mainTabContentPos[0], mainTabContentPos[1], mainTabContentPos[2], mainTabContentPos[3]);
            drawTabAttribute();
        }
        else if (GeneralTab_Idx == 1) {
            UtilAPI.drawBox(5, mainTabContentPos[0], mainTabContentPos[1], mainTabContentPos[2], mainTabContentPos[3]);
            drawTabState();
        }
        else if (GeneralTab_Idx == 2) {
            UtilAPI.drawBox(5, mainTabContentPos[0], mainTabContentPos[1], mainTabContentPos[2], mainTabContentPos[3]);
            drawTabAddsoldier();
        }
        else if (GeneralTab_Idx == 3)
            drawTabEquip();
        else if (GeneralTab_Idx == 4) {
            UtilAPI.drawBox(5, mainTabContentPos[0], mainTabContentPos[1], mainTabContentPos[2], mainTabContentPos[3]);
            UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(68,"di_提示未开放", null), mainTabContentPos[0] + 5, mainTabContentPos[1] + 5, 0x7EF8C3, 0, 0);
        }
        UtilAPI.drawButton(button_changename[0], button_changename[1], 8, button_changename[2], Command_Res[19][0], GeneralMain_Idx == 0);
        // In list mode 2 only the expedition and training buttons are shown. Otherwise the button
        // set depends on the tab, and on the training state when the general's status is 5.
        if (General_List_Type == 2) {
            UtilAPI.drawButton(button_exped[0], button_exped[1], 8, button_exped[2], 2593, GeneralMain_Idx == 2);
            UtilAPI.drawButton(button_train[0], button_train[1], 8, button_train[2], 2595, GeneralMain_Idx == 3);
        }
        else if (GeneralTab_Idx == 3)
            UtilAPI.drawButton(button_checkequip[0], button_checkequip[1], 8, button_checkequip[2], 2652, GeneralMain_Idx == 2);
        else if (GeneralTab_Idx == 4)
            UtilAPI.drawButton(button_checkequip[0], button_checkequip[1], 8, button_checkequip[2], 3133, GeneralMain_Idx == 2);
        else {
            if (General.getStatus(0, General.getIdx(0, General_IDs[generalIdx])) == 5)
                UtilAPI.drawButton(button_train[0], button_train[1], 8, button_train[2], 2904, GeneralMain_Idx == 3);
            else
                UtilAPI.drawButton(button_train[0], button_train[1], 8, button_train[2], 2578, GeneralMain_Idx == 3);

            UtilAPI.drawButton(button_exped[0], button_exped[1], 8, button_exped[2], 2546, GeneralMain_Idx == 2);
            UtilAPI.drawButton(button_promote[0], button_promote[1], 8, button_promote[2], 2649, GeneralMain_Idx == 4);
        }
        UtilAPI.drawButton(button_return[0], button_return[1], 8, button_return[2], Command_Res[13][0], GeneralMain_Idx == 5);
    }

    /*tab - attribute*/
    static void initTabAttribute() {
        int by = mainTabContentPos[1]+5;
        int bx = mainTabContentPos[0]+5;
        AttributeButtonlist_pos[0] = new short [1][2];
        AttributeButtonlist_size[0] = new short [1][2];
        AttributeButtonlist_res[0] = new short [1];

        AttributeButtonlist_pos[1] = new short [1][2];
        AttributeButtonlist_size[1] = new short [1][2];
        AttributeButtonlist_res[1] = new short [1];

        // Rows 5 to 9 get one-button arrays here so every row is non-null. runTabAttribute and the
        // row lookups read the length of every row, and a null row would throw. Rows 3 to 5 are
        // rebuilt below with two buttons each, so row 5 ends up with two.
        for(int i=5;i<10;i++){/*这是为了初始化一下，避免空池子还在运算里*/
            AttributeButtonlist_pos[i] = new short [1][2];
            AttributeButtonlist_size[i] = new short [1][2];
            AttributeButtonlist_res[i] = new short [1];
        }

        by = mainTabContentPos[1] + 5 + 2*FONT_H;
        // The x position leaves room for the points label followed by a sample three-digit number,
        // so the button does not cover the value.
        bx = mainTabContentPos[0] + 5 + BasePaint.getStringWidth(new StringBuffer().append(SentenceExtraction.getSentenceByTitle(405,"di_可配点数", null)).append("100").toString());

        AttributeButtonlist_pos[2] = new short [1][2];
        AttributeButtonlist_size[2] = new short [1][2];
        AttributeButtonlist_res[2] = new short [1];
        AttributeButtonlist_pos[2][0][0] = (short) bx;
        AttributeButtonlist_pos[2][0][1] = (short) by;
        AttributeButtonlist_size[2][0][0] = (short) (40+2*GAP_X);
        AttributeButtonlist_size[2][0][1] = (short) UtilAPI.getButtonHeight(8);
        AttributeButtonlist_res[2][0] =Command_Res[5][0];

        by+=(UIHandler.BH+5);

        // Rows 3 to 5 hold two buttons each, the plus and minus controls for the three attributes.
        // Their flat indices are 3 and 4 for the first attribute, 5 and 6 for the second, and 7
        // and 8 for the third. choosedTabAttribute decodes these with (idx-3)%2 and (idx-3)/2.
        for(int i=3;i<6;i++){
            AttributeButtonlist_pos[i] = new short [2][2];
            AttributeButtonlist_size[i] = new short [2][2];
            AttributeButtonlist_res[i] = new short [2];
            for(int j=0;j<AttributeButtonlist_pos[i].length;j++){
                AttributeButtonlist_pos[i][j][0] = (short) (bx+j*(BaseRes.getResWidth(2089,0)+5));
                // Each attribute row is two text lines apart, starting four lines below the top of
                // the tab.
                AttributeButtonlist_pos[i][j][1] = (short) (mainTabContentPos[1] + 4*(UIHandler.FontH+3) + (i-3)*2*(UIHandler.FontH+3)+3);
                AttributeButtonlist_size[i][j][0] = (short) (BaseRes.getResWidth(2089,0));
                AttributeButtonlist_size[i][j][1] = (short) (BaseRes.getResHeight(2089,0));
            }
        }

        int ItemNum = 0;
        short h = 0;
        if (General_List_Type == 2)
            ItemNum = 12;
        else
            ItemNum = 10;
        short[] pos = {mainTabContentPos[0], mainTabContentPos[1], mainTabContentPos[2], (short) (mainTabContentPos[3] - 10)};
        ItemList.destroy(attributeListName);
        int Result = ItemList.newItemList(attributeListName, pos);
        if (Result != 0) {
        } else {
            for (int i = 0; i < ItemNum; i++) {
                if (i == 2)
                    ItemList.addItem(attributeListName, 4*UIHandler.FontH/2);
                else
                    ItemList.addItem(attributeListName, UIHandler.FontH);
            }
        }
        AttributeButtonIdx = 0;
        potention = General.getPotentialPoint(General_Property,General.getIdx(General_Property,General_IDs[generalIdx]));
        // One counter per attribute, in the order that generalAddPoint receives them. It is reset
        // whenever the tab is rebuilt.
        addPoint = new int[]{0,0,0};
    }

    static int runTabAttribute(){
        if (General_List_Type == 2) {
            // In this list mode the item list alone drives input. A return value of 10000 or more
            // means the item at value minus 10000. A value of -100 or less means the item at
            // -value minus 100. A value equal to the item count is passed on as result 2.
            AttributeListIdx = ItemList.runItemList(attributeListName, 3);
            if (AttributeListIdx == -1) {
                BaseInput.clearState();
                return 0;
            } else if (AttributeListIdx == ItemList.getItemNum(attributeListName)) {
                BaseInput.clearState();
                return 2;
            } else if (AttributeListIdx >= 10000) {
                AttributeListIdx -= 10000;
                BaseInput.clearState();
                return 1;
            } else if (AttributeListIdx <= -100) {
                AttributeListIdx = -AttributeListIdx - 100;
                BaseInput.clearState();
                return 1;
            }
            BaseInput.clearState();
            return -1;
        }
        else{

            // Button positions are stored unscrolled. Copies shifted up by the list's current
            // scroll offset keep hit testing in line with the scrolled rows, and the stored
            // positions stay unchanged.
            short[][][] AttributeButtonlist_pos_real = new short[AttributeButtonlist_pos.length][][];
            int RealUp = ItemList.getPosInfo(attributeListName)[4];/*这是下拉框当前的位置，以此相对计算button真实位置*/

            for(int i=0;i<AttributeButtonlist_pos.length;i++){/*此处做一次经过循环，让button的list和itemlist相同的拉动量*/
                AttributeButtonlist_pos_real[i] = new short[AttributeButtonlist_pos[i].length][2];
                for(int j=0;j<AttributeButtonlist_pos[i].length;j++){
                    AttributeButtonlist_pos_real[i][j][1] = (short)(AttributeButtonlist_pos[i][j][1]-RealUp);
                    AttributeButtonlist_pos_real[i][j][0] = AttributeButtonlist_pos[i][j][0];
                }
            }

            if(AttributeButtonIdx==0&&BaseInput.isSingleKeyPressed(1))/*按键action部分*/
                return 0;
            else if(AttributeButtonIdx==12&&BaseInput.isSingleKeyPressed(2))
                return 2;
            else{
                int BtnIdx_temp = AttributeButtonIdx;
                // A result of 100 or more means the button at result minus 100 was activated. A
                // result of -100 or less means a pointer landed on the button at -result minus
                // 100. Any other changed value is a cursor move. In the last two cases the list
                // focus follows the button's row.
                AttributeButtonIdx = UtilAPI.runActionList(AttributeButtonIdx, AttributeButtonlist_pos_real, AttributeButtonlist_size, 0, 1, 3);/*此处操作更改bbtnIdx，判定是否回到光标上*/

                if(AttributeButtonIdx>=100){
                    AttributeButtonIdx-=100;
                    choosedTabAttribute();
                }
                else if(AttributeButtonIdx<=-100){
                    AttributeButtonIdx = -AttributeButtonIdx - 100;
                    AttributeListIdx = returnButtonListRow(AttributeButtonIdx,AttributeButtonlist_pos);
                    // Only rows 0 to 9 are given list focus, and -1 means the index did not map to
                    // any row.
                    if(AttributeListIdx<10&&AttributeListIdx!=-1)
                        ItemList.setFocus(attributeListName, AttributeListIdx);
                    return 1;
                }
                else if(BtnIdx_temp!=AttributeButtonIdx){
                    AttributeListIdx = returnButtonListRow(AttributeButtonIdx,AttributeButtonlist_pos);
                    if(AttributeListIdx<10&&AttributeListIdx!=-1)
                        ItemList.setFocus(attributeListName, AttributeListIdx);
                }
            }

            int r = ItemList.runItemList(attributeListName, 2);
            // A touch on a list row moves the button cursor to that row's first button.
            // releaseButtonSelect then clears the pressed state so the press is not acted on
            // twice.
            if (r <= -100) {
                int listrow = -r - 100;
                AttributeListIdx = listrow;
                AttributeButtonIdx = returnButtonIdx(listrow,AttributeButtonlist_pos);
                UtilAPI.releaseButtonSelect();
                return 1;
            }
        }
        return -1;
    }

    static void choosedTabAttribute(){
        if(AttributeButtonIdx == 12){
            GeneralStatus = 9;
            initGeneralSkillIllu();
        }
        else if(AttributeButtonIdx == 2){
            GeneralStatus = 12;
            FiefManager.initProp(3,4637);
        }

        else if((AttributeButtonIdx-3)%2==0&&(AttributeButtonIdx-3)/2>=0&&(AttributeButtonIdx-3)/2<3){
            if(potention>0){
                addPoint[(AttributeButtonIdx-3)/2]++;
                potention--;
                generalAddPoint(General_IDs[generalIdx],addPoint[0],addPoint[1],addPoint[2]);
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1203,"di_联网将领加点", null));
            }
        }
        else if((AttributeButtonIdx-3)%2==1&&(AttributeButtonIdx-3)/2>=0&&(AttributeButtonIdx-3)/2<3){
            if(potention>0){
                GeneralStatus = 14;
                String[] prompt_1 = new String[]{SentenceExtraction.getSentenceByTitle(1252,"di_此", null),"",SentenceExtraction.getSentenceByTitle(1221,"di_武力", null),SentenceExtraction.getSentenceByTitle(1222,"di_智力", null),SentenceExtraction.getSentenceByTitle(1223,"di_统帅", null),"",""};
                UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1253,"re_提示全加属性", new String[][]{new String[]{"属性类别",prompt_1[(AttributeButtonIdx/2>0&&AttributeButtonIdx/2<=4)?AttributeButtonIdx/2:0]}}),0);
                // The prompt's command list starts on its second entry.
                CommandList.setSelectIdx(UtilAPI.tipCmdListName,1);
            }
        }
    }

    /*按钮的总序号所在的行，找不到时返回-1*/
    static int returnButtonListRow(int num, short[][][] buttonPos){
        int num_temp = 0;
        int list = -1;
        lp:
        for(int i=0;i<buttonPos.length;i++){
            for(int j=0;j<buttonPos[i].length;j++){
                if(num_temp==num){
                    list = i;
                }
                num_temp++;
            }
            // The inner loop always finishes the row before this check, so the match is only acted
            // on after the whole row has been counted.
            if(list>=0)
                break lp;
        }
        return list;
    }

    /*该行第一个按钮的总序号*/
    static int returnButtonIdx(int list, short[][][] buttonPos){
        int num = 0;
        for(int i=0;i<list;i++)
            num+=buttonPos[i].length;

        return num;
    }

}
