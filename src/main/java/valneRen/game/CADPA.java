/*
 * Shows a centred 800x480 age-rating notice with a localised title, the given text in a scrollable
 * InfoPanel, and a close button in the top-right corner. initTip must run first, because it builds
 * every position array and sizes the panel to the wrapped text height. runTip returns 0 once the
 * close button is pressed and released, and -1 otherwise. drawTip draws the dialog and shrinks the
 * panel when the drawn text is shorter than the height it was sized for.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.InfoPanel;

public class CADPA {


    private static String importantNotice_tile;
    private static String importantNotice_content;
    /**
     * x, y, w, h of the dialog box; the arrays below are derived from it in initTip.
     */
    private static int[] importantNotice_bakPos;
    private static int[] importantNotice_titlePos;
    private static int[] importantNotice_closeBtn;
    private final static String importantNotice_infoPanel = "importantNotice";
    /**
     * 0 while the close button is pressed, -1 otherwise; drawTip also uses it to choose the
     * pressed image.
     */
    private static int importantNotice_selectIdx = -1;

    public static void initTip(String con){
        importantNotice_tile = SentenceExtraction.getSentenceByTitle(3080,"di_适龄提示",null);
        importantNotice_content = con;

        int b_w = 800;
        int b_h = 480;
        int b_x = (BaseUtil.getScreenW() - b_w)/2;
        int b_y = (BaseUtil.getScreenH() - b_h)/2;

        importantNotice_bakPos = new int[]{b_x,b_y,b_w,b_h};

        int close_res = 0x281A;
        int close_w = BaseRes.getResWidth(close_res,0);
        int close_h = BaseRes.getResHeight(close_res,0);
        int close_x = b_x + b_w - close_w - 1;
        int close_y = b_y + 1;
        // The close button hugs the top-right corner, 1 px inside the box.
        importantNotice_closeBtn = new int[]{close_x,close_y,close_w,close_h};

        int title_x = b_x + 30;
        int title_y = b_y + 20;
        int title_w = b_w - 60;
        int title_h = 30;

        importantNotice_titlePos = new int[]{title_x,title_y,title_w,title_h};

        InfoPanel.destroy(importantNotice_infoPanel + "_infoPanel");
        int panel_x = title_x;
        int panel_y = title_y + title_h + 20;
        int panel_w = title_w;
        // The panel fills the space from 20 px under the title down to 35 px above the box bottom,
        // e.g. with b_y = 0: panel_y = 70, panel_h = 480 - 35 - 70 = 375.
        int panel_h = b_y + b_h - 35 - panel_y;

        InfoPanel.newInfoPanel(importantNotice_infoPanel,new short[]{(short)panel_x,(short)panel_y,(short)panel_w,(short)panel_h});

        // The content height is the wrapped text height at panel width plus 10 px padding.
        int content_h = UtilAPI.getStringInRectHeight(con,panel_w) + 10;

        InfoPanel.setSize(importantNotice_infoPanel,panel_w,content_h);
        importantNotice_selectIdx = -1;
    }

    public static int runTip(){
        int sel = UtilAPI.runButtonSelect();
        // A press anywhere other than the close button clears the selection, so a later release
        // there cannot close the dialog.
        if(sel == 0){
            if(BaseInput.isPointerAction(1,importantNotice_closeBtn[0],importantNotice_closeBtn[1],importantNotice_closeBtn[2],importantNotice_closeBtn[3])){
                UtilAPI.initButtonSelect(importantNotice_closeBtn[0],importantNotice_closeBtn[1],importantNotice_closeBtn[2],importantNotice_closeBtn[3]);
                importantNotice_selectIdx = 0;
            }else{
                importantNotice_selectIdx = -1;
            }
            InfoPanel.run(importantNotice_infoPanel,3);
        }else if(sel == 2){
            // Closes only when the release follows a press that started on the close button.
            if(importantNotice_selectIdx == 0){
                return 0;
            }
        }
        return -1;
    }

    public static void drawTip(){
        UtilAPI.drawBox(27,importantNotice_bakPos[0],importantNotice_bakPos[1],importantNotice_bakPos[2],importantNotice_bakPos[3]);
        int close_res = 0x281A;
        if(importantNotice_selectIdx == 0){
            close_res = 0x2870;
        }
        BaseRes.drawPng(close_res,importantNotice_closeBtn[0] - 2,importantNotice_closeBtn[1] + 2,0);

        BasePaint.setColor(0xccff00);
        // The title is centred both ways in its 30 px strip.
        BasePaint.drawString(importantNotice_tile, importantNotice_titlePos[0] + (importantNotice_titlePos[2] - BasePaint.getStringWidth(importantNotice_tile))/2
                ,importantNotice_titlePos[1] + (importantNotice_titlePos[3] - BasePaint.getFontHeight())/2,0);

        short[] posInfo = InfoPanel.getPosInfo(importantNotice_infoPanel);
        int lx = posInfo[0];
        int ty = posInfo[1];
        int lw = posInfo[2];
        int th = posInfo[3];
        // The text's top edge is shifted up by the panel's scroll offset.
        int i_title_offY = ty - posInfo[5];

        UtilAPI.drawBox(5,lx - 10,ty - 10,lw + 20,th + 20);
        BasePaint.setColor(0xcccccc);

        int h2 = BasePaint.drawStringRect(importantNotice_content,lx,ty - posInfo[5],lx,ty,lw,th);

        // Element 7 is compared with the drawn height and stands for the panel's current content
        // height.
        int old_h2 = posInfo[7];

        h2 -= i_title_offY;

        // shrink the panel to the height the text actually used
        if(h2 < old_h2){
            InfoPanel.setSize(importantNotice_infoPanel,lw,h2);
        }

    }

}
