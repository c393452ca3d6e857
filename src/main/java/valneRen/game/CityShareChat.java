/*
 * Builds, runs and draws a centred menu for choosing a chat channel. initListMenu fills seven
 * localised channel names and recreates a CommandList sized to one row per name, with the
 * selection reset to 0. runListMenu returns 0 when the menu is dismissed, the selected row plus
 * one when a pick is made, and -1 otherwise. drawListMenu paints a title bar above the list, the
 * rows with shortened names, and a highlight on showMenuIdx.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;

public class CityShareChat {

    /**
     * Screen width less a 5 px margin on each side; initListMenu recomputes it in case the screen
     * size changed.
     */
    static int SCREEN_W = BaseUtil.getScreenW() - 10;

    static int SCREEN_H = BaseUtil.getScreenH() - 10;

    static int SCREEN_X = 5;

    static int SCREEN_Y = 5;

    static String showMenuListName = "chatMenu";

    static String[] showMenuCmdNames;

    static String showMenuTitleName;

    /**
     * The list's current selection, refreshed on every runListMenu call and used to place the
     * highlight.
     */
    static int showMenuIdx;

    static void initListMenu(){

        SCREEN_W = BaseUtil.getScreenW() - 10;

        SCREEN_H = BaseUtil.getScreenH() - 10;

        showMenuTitleName = null;

        int title_textId = 161;

        showMenuTitleName = SentenceExtraction.getSentenceByTitle(title_textId,"di_标题选择频道",null);

        showMenuCmdNames = new String[]{
                SentenceExtraction.getSentenceByTitle(145,"di_世界",null),
                SentenceExtraction.getSentenceByTitle(2093,"di_国家",null),
                SentenceExtraction.getSentenceByTitle(146,"di_军团",null),
                SentenceExtraction.getSentenceByTitle(1994,"di_标题师徒",null),
                SentenceExtraction.getSentenceByTitle(149,"di_结拜",null),
                SentenceExtraction.getSentenceByTitle(147,"di_私聊",null),
        };

        // This order sets runListMenu's results: row i returns i + 1, e.g. the fourth entry
        // returns 4.
        showMenuCmdNames = new String[]{
                SentenceExtraction.getSentenceByTitle(145,"di_世界",null),
                SentenceExtraction.getSentenceByTitle(2093,"di_国家",null),
                SentenceExtraction.getSentenceByTitle(146,"di_军团",null),
                SentenceExtraction.getSentenceByTitle(147,"di_私聊",null),
                SentenceExtraction.getSentenceByTitle(148,"di_城池",null),
                SentenceExtraction.getSentenceByTitle(1994,"di_标题师徒",null),
                SentenceExtraction.getSentenceByTitle(149,"di_结拜",null),
        };

        int border = 5;

        String chatCmdStr = "chatCmd";

        int meun_w = 140;
        int menu_h = UtilAPI.getButtonHeight(border) + 8;
        int size = showMenuCmdNames.length;
        // Each row is one button height plus 8, with 8 more for the whole list, e.g. a 32 px
        // button gives 40*7 + 8 = 288.
        menu_h = menu_h*size + 8;
        // The old list is destroyed first, so repeated calls reuse the name without keeping stale
        // commands.
        CommandList.destroy(showMenuListName,true);
        int lx = SCREEN_X + (SCREEN_W - meun_w)/2;
        int ty = SCREEN_Y + (SCREEN_H - menu_h)/2;
        CommandList.newCmdList(showMenuListName,lx,ty,meun_w,menu_h);
        for(int i = 0;i < size;i++){
            // Commands are named chatCmd0 to chatCmd6, matching the rows by index.
            Command.newCmd(chatCmdStr + i,0,-1,-1,chatCmdStr,meun_w);
            CommandList.addCmd(showMenuListName,chatCmdStr + i);
        }
        showMenuIdx = 0;
    }

    static int runListMenu(){
        String cmd = CommandList.run(showMenuListName,3);
        showMenuIdx = CommandList.getSelectIdx(showMenuListName);
        // The menu is dismissed by a tap anywhere on screen outside the list's rectangle, or by
        // the key with bit 18.
        if((!BaseInput.isPointerAction(1,CommandList.getPosInfo(showMenuListName)[0]
                ,CommandList.getPosInfo(showMenuListName)[1]
                ,CommandList.getPosInfo(showMenuListName)[2]
                ,CommandList.getPosInfo(showMenuListName)[3])
                && BaseInput.isPointerAction(1,0,0,UIHandler.SCREEN_W,UIHandler.SCREEN_H))

                || BaseInput.isSingleKeyPressed(1<<18)){
            BaseInput.clearState();
            return 0;
        }

        // A result string ending in "2" counts as a pick. Input is cleared so the same tap does
        // not reach the next screen.
        if(cmd.endsWith("2")){
            BaseInput.clearState();
            return showMenuIdx + 1;
        }

        return -1;
    }

    static void drawListMenu(){
        short[] cmdInfo = CommandList.getPosInfo(showMenuListName);

        // initListMenu always sets the title, so the bar is drawn after it; the bar sits one
        // button height above the list.
        if(showMenuTitleName != null){
            int border = 9;
            int title_lx = cmdInfo[0];
            int title_ty = cmdInfo[1] - UtilAPI.getButtonHeight(border);

            UtilAPI.drawButton(cmdInfo[0] - 2,cmdInfo[1] - UtilAPI.getButtonHeight(border) + 5,border,cmdInfo[2] + 4,null,false);

            int resId = 0x132;
            int resW = BaseRes.getResWidth(resId,0);
            int resH = BaseRes.getResHeight(resId,0);

            BaseRes.drawPng(resId,title_lx + (cmdInfo[2] - resW)/2,title_ty + 5 + (UtilAPI.getButtonHeight(border) - resH)/2,0);
        }

        UtilAPI.drawBox(4,cmdInfo[0],cmdInfo[1],cmdInfo[2],cmdInfo[3]);

        String cmdStr = null;

        int border = 5;

        int item_x = 0;

        int item_y = cmdInfo[1] + 4;

        int pitch_dec = UtilAPI.getButtonHeight(border) + 8;
        
        for(int i = 0;i < showMenuCmdNames.length;i++){
            cmdStr = showMenuCmdNames[i];
            // Names longer than four characters are cut to three plus "...", e.g. a five-character
            // name keeps its first three.
            if(cmdStr.length() > 4){
                cmdStr = cmdStr.substring(0,3) + "...";
            }
            int nameLen = BasePaint.getStringWidth(cmdStr);
            UtilAPI.drawBox(5,cmdInfo[0] + 3,item_y,cmdInfo[2] - 6,pitch_dec);
            UtilAPI.drawStokeText(cmdStr,cmdInfo[0] + (cmdInfo[2] - nameLen)/2,item_y + (pitch_dec - BasePaint.getFontHeight())/2,0xf0dc81, 0x331700,0);
            item_y += pitch_dec;
        }

        // The highlight's y is measured from the list's top edge, one row pitch per index.
        item_y = cmdInfo[1] + pitch_dec*showMenuIdx;

        UtilAPI.drawBox(3,cmdInfo[0] - 1,item_y,cmdInfo[2] + 2,pitch_dec + 6);

    }


}
