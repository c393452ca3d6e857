/*
 * Placeholder screen that draws a localised label and moves to the login page on any tap.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.SentenceExtraction;

public class Demo {

    public static void init(){

    }

    public static void run(){
        // A tap anywhere switches the status, runs destroy and then Login.init, and clears input
        // so the login screen does not receive the same tap.
        if(BaseInput.isPointerAction(1,0,0,BaseUtil.getScreenW(),BaseUtil.getScreenH())){
            PageMain.setStatus(PageMain.STATUS_LOGIN);
            Demo.destroy();
            Login.init();
            BaseInput.clearState();
        }
    }

    public static void draw() {
        BasePaint.setColor(0);
        BasePaint.drawString(SentenceExtraction.getSentenceByTitle(594,"di_动画演示",null),100,100,0);
    }

    public static void destroy() {

    }
}
