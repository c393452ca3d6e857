/*
 * Drives the startup and exit splash screens as a small state machine. init picks the channel
 * logo, game logo or exit logo stage, and the page loop then calls run and draw each frame, which
 * dispatch on the shared status field. The channel stage either waits a fixed time or, on platform
 * 4, runs a flash flow and then draws illustrated loading scenes keyed to script load progress.
 * The game logo stage runs a spinner that feeds PageMain's loading steps one per interval. It
 * leaves for login or the cartoon only once its timer has run out and the RMS read and load flags
 * are both set. The exit stage shows a logo with enter and exit buttons, or quits at once,
 * depending on the channel.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;
import scriptAPI.extAPI.XUCZBAPI;

import valneRen.GameDef;
import valneRen.PageMain;
import valneRen.data.SentenceExtraction;
import valneRen.game.channel.ComLoginImediately;
import valneRen.game.channel.FlashNormal;
import valneRen.game.channel.HonorSDK;
import valneRen.game.channel.Nine1;

public class Logo
{
    /**
     * Values of status; run and draw compare against the literals 0, 1 and 2 directly, so changing
     * these constants alone does not change dispatch.
     */
    static final int STATUS_CHANNEL_LOGO = 0;
    static final int STATUS_GAME_LOGO = 1;
    static final int STATUS_EXIT_LOGO = 2;

    /**
     * Current stage shared by run and draw; it is set only by initChannelLogo, initGameLogo and
     * initExitLogo.
     */
    static int status;

    /**
     * Captured at class load; init and initExitLogo re-read the height, and drawLoadLogo re-reads
     * both, before they are used for layout.
     */
    static int SCREEN_W = BaseUtil.getScreenW(), SCREEN_H = BaseUtil.getScreenH();

    /**
     * -1 by default; when another class sets it to -100, initGameLogo skips the normal timer start
     * and marks loading as done.
     */
    public static byte isImediateLogin = -1;

    static final String channelLogoName = "cLogo.png";
    /**
     * -1 means the channel logo has not been drawn yet; drawChannelLogo stamps the first drawn
     * frame's time and runChannelLogo measures CLOGO_SHOW_TIME ms from there.
     */
    public static long cLogoShowTimeCount = -1;
    static final int CLOGO_SHOW_TIME = 3000;

    /**
     * Platform 4 channel stage: -1 while FlashNormal runs, 1 while waiting for the login and fief
     * scene scripts to report no load state.
     */
    static int flashGameLoginCheckState = -1;

    /**
     * Frame pieces drawn around the illustration: index 0 on top, 1 at the bottom (its height
     * gives bottomBorderH), 2 on the right (its width gives rightBorderW) and 3 on the left.
     */
    static final short[] ShuiMoKuang={
            8574,8575,8576,8889
    };
    /**
     * Resource ids in the same order as names: 0 is the background, 1-4 the dialogue text images,
     * 5-7 the character images and 8 one quarter of the dialog box.
     */
    static final short[] CHAHUA_IMAGES={
            8884,8887,8885,8886,8888,8664,8686, 8433,8573
    };
    static final String[] border={
            "up","down","right","left",
    };
    static final String[] names={
            "background","dialogue1","dialogue2","dialogue3","dialogue4","ZhouYu","GuanZhang","ZhuGong","talkBorder"
    };
    static int[] chahua_showIdxs = new int[4];


    /**
     * Stage 0 is startup and chooses between the channel and game logo; any other stage opens the
     * exit logo. The font size is set first on every call: 18 on platforms other than 3 and 4,
     * otherwise 12 and 14.
     */
    public static void init(int stage)
    {
        if (BaseExt.getCurPatForm()!=4 && BaseExt.getCurPatForm()!=3) {
            UIHandler.setFontSize(18, 18);
        }else
            UIHandler.setFontSize(12, 14);
        SCREEN_H = BaseUtil.getScreenH();
        if (stage == 0)
        {
            // Properties must be loaded before any channel id lookup below.
            Properties.loadProperties();
            if (BaseExt.getCurPatForm()==4) {
                // Platform 4 always starts at the channel stage, loading the first resource batch
                // and requesting the pearl URL here; toLogin skips that request on platform 4, so
                // it is made once.
                ComLoginImediately.loadProperties();
                PageMain.loading0();
                Login.reqPearlUrl();
                initChannelLogo();
            }else if (Properties.getChannelId().equals("dangle") || Properties.getChannelId().equals("jiugame") ||
                    Properties.getChannelId().equals("UC") || Properties.getChannelId().equals("feiliu")|| Properties.getChannelId().equals("anzhi")
                    ||Properties.getChannelId().equals("appstoreUCZB")||Properties.getChannelId().equals("appstoreTX")||Properties.getChannelId().equals("tiantian")
                    || Properties.getChannelId().equals("bdch")|| Properties.getChannelId().equals("ydjd")|| (Properties.getChannelId().equals("gamebox") && Properties.getChannelSecondId().equals("wjtx"))
			|| Properties.getChannelId().equals("aigame")|| Properties.getChannelId().equals("tianyi")|| (Properties.getChannelId().startsWith("XUC") && Properties.getChannelSecondId().endsWith("IOS")))
                initChannelLogo();
            else
                initGameLogo();
        } else
        {
            initExitLogo();
        }

    }

    public static void run()
    {
        // A status outside 0-2 runs nothing; draw behaves the same way.
        if (status == 0)
            runChannelLogo();
        else if (status == 1)
            runGameLogo();
        else if (status == 2)
            runExitLogo();
    }

    public static void draw()
    {
        if (status == 0)
            drawChannelLogo();
        else if (status == 1)
            drawGameLogo();
        else if (status == 2)
            drawExitLogo();
    }

    /**
     * Resets the show timer so the wait restarts from the next drawn frame.
     */
    static void initChannelLogo()
    {
        status = 0;
        cLogoShowTimeCount = -1;

        // Platform 4 uses the FlashNormal flow instead of the static logo image and spinner.
        if (BaseExt.getCurPatForm()==4){
            FlashNormal.init();
        }
        else
        {
            BasePaint.newImage(channelLogoName);
            initLoadLogo();
        }

    }

    /**
     * On platform 4, stage becomes 0 either when FlashNormal.run returns 0 or, after it returned
     * 1, once both scene scripts report a null load state; the illustrations are then released and
     * control goes to LoginNew for the gamebox/FCM channel or to the game logo otherwise. On other
     * platforms it waits CLOGO_SHOW_TIME after the first draw.
     */
    static void runChannelLogo()
    {
        if (BaseExt.getCurPatForm()==4){

            int stage = -1;
            // A FlashNormal result of 0 skips the script wait, 1 starts it, and any other result
            // keeps running the flow next frame.
            if (flashGameLoginCheckState == -1){
                int state = FlashNormal.run();
                if (state == 0){
                    stage = 0;
                }else if (state == 1){
                    flashGameLoginCheckState = 1;
                }
            }else if (flashGameLoginCheckState == 1){
                String rst1 = BaseExt.getResLoadState("sc/login.sc");
                String rst2 = null;
                // fiefScene is queried only after login.sc reports null, so the two scripts are
                // waited on in order.
                if (null == rst1) {
                    rst2 = BaseExt.getResLoadState("sc/fiefScene.sc");
                }

                // both scene scripts finished loading
                if(rst1 == null && rst2 == null){
                    stage = 0;
                }
            }

            if (stage == 0){
                destroyChahua();
                // This channel loads game settings, data and script names here and opens LoginNew
                // directly, skipping both the game logo stage and toLogin; LoginNew.init runs
                // while the status is STATUS_LOGO.
                if (Properties.getChannelId().equals("gamebox") && Properties.getChannelSecondId().equals("FCM")) {
                    GameManager.readTempPassportUrl();
                    GameManager.flushScriptVersion();
                    GameManager.readGameSet();
                    GameManager.loadGameDat();
                    GameManager.loadScriptName();

                    UtilAPI.changeSKIN_TYPE(0);
                    PageMain.setStatus(PageMain.STATUS_LOGO);
                    LoginNew.init();
                    PageMain.setStatus(PageMain.STATUS_LOGINNEW);
                }else{
                    initGameLogo();
                }
            }

        }
        else{
            // The count stays -1 until drawChannelLogo has run once, so the wait never starts
            // before the logo is on screen.
            if (cLogoShowTimeCount != -1)
            {
                if (PageMain.getCurTime() - cLogoShowTimeCount >= CLOGO_SHOW_TIME)
                {
                    initGameLogo();
                }
            }
            // The spinner and resource loading already advance during the channel logo, so the
            // game logo stage may find isLoadDone true.
            runLoadLogo();
        }
    }

    /**
     * Frees image and resource data for all nine illustration ids; names and CHAHUA_IMAGES have
     * the same length, so looping to names.length covers each id.
     */
    private static void destroyChahua(){
        for (int i=0;i<names.length;i++){
            BaseRes.clearImg(CHAHUA_IMAGES[i]);
            BaseRes.clearRes(CHAHUA_IMAGES[i]);
        }

        chahua_showIdxs = new int[4];
    }

    private static String resLoadBack="loading1/back";
    private static int backH, scWidth, scHeight, bakImageW, bakImageH, bottomBorderH, rightBorderW, dialogBakW,dialogBakH,bakBorderLeft,bakBorderTop;
    public static boolean isChahuaInit=false;

    /**
     * Draws illustration scene 0-3 over a black screen, recomputing layout metrics on every call.
     * Screens taller than 550 px centre the background above the backH band; shorter ones let it
     * end 20 px into that band. Example: height 480, backH 90, background 400 gives a top of 10,
     * while height 720 gives (720-490)/2 = 115. Any other index draws only the background and the
     * frame.
     */
    public static void drawChaHua(int index){
            initChahua();
            BasePaint.setClip(0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
            BasePaint.setColor(0); // Black
            BasePaint.fillRect(0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
            if(scHeight > 550){
                bakBorderTop=(scHeight-backH-bakImageH)/2;
                BaseRes.drawPng(CHAHUA_IMAGES[0], bakBorderLeft,bakBorderTop, 0);
            }else{
                bakBorderTop=(scHeight - backH - bakImageH)+20;
                BaseRes.drawPng(CHAHUA_IMAGES[0], bakBorderLeft,bakBorderTop, 0);
            }
        if(scHeight > 550){
            if(index == 0){
                // The dialog box sits 10 px above the bottom frame piece, and the fixed x offsets
                // (+200, +170, +160) place each dialogue text image inside it.
                drawDialogBak((scWidth-dialogBakW)/2,(bakBorderTop+bakImageH-bottomBorderH-dialogBakH)-10);
                BaseRes.drawPng(CHAHUA_IMAGES[1], (scWidth-dialogBakW)/2+200,((bakBorderTop+bakImageH-bottomBorderH-dialogBakH)-20)+40, 0);
            }else if(index ==1){
                // Character images are centred horizontally and bottom-aligned with the
                // background.
                int w = BaseRes.getResWidth(CHAHUA_IMAGES[5],0);
                int h = BaseRes.getResHeight(CHAHUA_IMAGES[5],0);
                BaseRes.drawPng(CHAHUA_IMAGES[5], (scWidth-w)/2,(bakBorderTop+bakImageH-h), 0);

                drawDialogBak((scWidth-dialogBakW)/2,(bakBorderTop+bakImageH-bottomBorderH-dialogBakH)-10);
                BaseRes.drawPng(CHAHUA_IMAGES[2], (scWidth-dialogBakW)/2+170,((bakBorderTop+bakImageH-bottomBorderH-dialogBakH)-20)+25, 0);
            }else if(index == 2){
                int w = BaseRes.getResWidth(CHAHUA_IMAGES[6],0);
                int h = BaseRes.getResHeight(CHAHUA_IMAGES[6],0);
                BaseRes.drawPng(CHAHUA_IMAGES[6], (scWidth-w)/2,(bakBorderTop+bakImageH-h), 0);

                drawDialogBak((scWidth-dialogBakW)/2,(bakBorderTop+bakImageH-bottomBorderH-dialogBakH)-10);
                BaseRes.drawPng(CHAHUA_IMAGES[3] , (scWidth-dialogBakW)/2+170,((bakBorderTop+bakImageH-bottomBorderH-dialogBakH)-20)+25, 0);
            }else if(index == 3){
                int w = BaseRes.getResWidth(CHAHUA_IMAGES[7],0);
                int h = BaseRes.getResHeight(CHAHUA_IMAGES[7],0);
                BaseRes.drawPng(CHAHUA_IMAGES[7], (scWidth-w)/2,(bakBorderTop+bakImageH-h), 0);

                drawDialogBak((scWidth-dialogBakW)/2,(bakBorderTop+bakImageH-bottomBorderH-dialogBakH)-10);
                BaseRes.drawPng(CHAHUA_IMAGES[4], (scWidth-dialogBakW)/2+160,((bakBorderTop+bakImageH-bottomBorderH-dialogBakH)-20)+40, 0);
            }
            // Frame pieces are painted last so they cover the edges of the character and dialog;
            // the top piece is clamped to y 0 if the background starts above the screen.
            BaseRes.drawPng(ShuiMoKuang[0], bakBorderLeft, bakBorderTop<0?0:bakBorderTop, 0);
            BaseRes.drawPng(ShuiMoKuang[3], bakBorderLeft,bakBorderTop+bottomBorderH, 0);
            BaseRes.drawPng(ShuiMoKuang[1], bakBorderLeft,bakBorderTop+bakImageH-bottomBorderH, 0);
            BaseRes.drawPng(ShuiMoKuang[2], bakBorderLeft+bakImageW-rightBorderW,bakBorderTop+bottomBorderH, 0);
        }else{
            // Short screens lift the dialog box and its text 30 px higher than the tall layout.
            int temp =30;
            if(index == 0){
                drawDialogBak((scWidth-dialogBakW)/2,((bakBorderTop+bakImageH-bottomBorderH-dialogBakH)-10-temp));
                BaseRes.drawPng(CHAHUA_IMAGES[1], (scWidth-dialogBakW)/2+200,(((bakBorderTop+bakImageH-bottomBorderH-dialogBakH)-20)+40-temp), 0);
            }else if(index ==1){
                int w = BaseRes.getResWidth(CHAHUA_IMAGES[5],0);
                BaseRes.getResHeight(CHAHUA_IMAGES[5],0);
                // On short screens characters start at y 30 instead of being bottom-aligned, and
                // the black strip that follows covers anything drawn in the bottom backH rows.
                BaseRes.drawPng(CHAHUA_IMAGES[5], (scWidth-w)/2,30, 0);
                BasePaint.setColor(0x000000); // Black
                BasePaint.fillRect(0,scHeight-backH,scWidth,backH);

                drawDialogBak((scWidth-dialogBakW)/2,((bakBorderTop+bakImageH-bottomBorderH-dialogBakH)-10-temp));
                BaseRes.drawPng(CHAHUA_IMAGES[2], (scWidth-dialogBakW)/2+170,(((bakBorderTop+bakImageH-bottomBorderH-dialogBakH)-20)+25-temp), 0);
            }else if(index == 2){
                int w = BaseRes.getResWidth(CHAHUA_IMAGES[6],0);
                BaseRes.getResHeight(CHAHUA_IMAGES[6],0);
                BaseRes.drawPng(CHAHUA_IMAGES[6], (scWidth-w)/2,30, 0);
                BasePaint.setColor(0x000000); // Black
                BasePaint.fillRect(0,scHeight-backH,scWidth,backH);

                drawDialogBak((scWidth-dialogBakW)/2,((bakBorderTop+bakImageH-bottomBorderH-dialogBakH)-10-temp));
                BaseRes.drawPng(CHAHUA_IMAGES[3] , (scWidth-dialogBakW)/2+170,(((bakBorderTop+bakImageH-bottomBorderH-dialogBakH)-20)+25-temp), 0);
            }else if(index == 3){
                int w = BaseRes.getResWidth(CHAHUA_IMAGES[7],0);
                BaseRes.getResHeight(CHAHUA_IMAGES[7],0);
                BaseRes.drawPng(CHAHUA_IMAGES[7], (scWidth-w)/2,30, 0);
                BasePaint.fillRect(0,scHeight-backH,scWidth,backH);

                drawDialogBak((scWidth-dialogBakW)/2,((bakBorderTop+bakImageH-bottomBorderH-dialogBakH)-10-temp));
                BaseRes.drawPng(CHAHUA_IMAGES[4], (scWidth-dialogBakW)/2+160,(((bakBorderTop+bakImageH-bottomBorderH-dialogBakH)-20)+40-temp), 0);
            }
            // Here the top frame piece is pinned to y 0 whatever bakBorderTop is.
            BaseRes.drawPng(ShuiMoKuang[0], bakBorderLeft, 0, 0);
            BaseRes.drawPng(ShuiMoKuang[3], bakBorderLeft, bakBorderTop+bottomBorderH, 0);
            BaseRes.drawPng(ShuiMoKuang[1], bakBorderLeft, bakBorderTop+bakImageH-bottomBorderH, 0);
            BaseRes.drawPng(ShuiMoKuang[2], bakBorderLeft+bakImageW-rightBorderW,bakBorderTop+bottomBorderH, 0);
        }
    }

    // The dialog background is one quarter image drawn four times with different flips.
    private static void drawDialogBak(int x,int y){
        // The quarter's width and height are the offsets for the other three copies, giving a box
        // of dialogBakW by dialogBakH as computed in initChahua.
        int walkW = BaseRes.getResWidth(CHAHUA_IMAGES[8], 0);
        int walkH = BaseRes.getResHeight(CHAHUA_IMAGES[8], 0);
        BaseRes.drawPng(CHAHUA_IMAGES[8],x,y,0);
        BaseRes.drawPng(CHAHUA_IMAGES[8],x+walkW,y,2);
        BaseRes.drawPng(CHAHUA_IMAGES[8],x,y+walkH,1);
        BaseRes.drawPng(CHAHUA_IMAGES[8],x+walkW,y+walkH,3);
    }

    /**
     * Caches the screen and image sizes used by drawChaHua. backH is the loading1/back image
     * height plus 50, the band kept at the bottom for the loading display; the bakBorderTop set
     * here is overwritten by drawChaHua on every draw.
     */
    private static void initChahua(){
        backH=BasePaint.getImageHeight(resLoadBack)+50;
        scWidth=BaseUtil.getScreenW();
        scHeight=BaseUtil.getScreenH();
        bakImageW=BaseRes.getResWidth(CHAHUA_IMAGES[0], 0);
        bakImageH=BaseRes.getResHeight(CHAHUA_IMAGES[0], 0);
        bottomBorderH=BaseRes.getResHeight(ShuiMoKuang[1], 0);
        rightBorderW=BaseRes.getResWidth(ShuiMoKuang[2], 0);
        dialogBakW=2*BaseRes.getResWidth(CHAHUA_IMAGES[8], 0);
        dialogBakH=2*BaseRes.getResHeight(CHAHUA_IMAGES[8], 0);
        bakBorderLeft=(scWidth-bakImageW)/2;
        bakBorderTop=(scHeight-backH-bakImageH)/2;
        isChahuaInit=true;
    }

    /**
     * On platform 4 this draws FlashNormal until that flow hands over, then an illustration chosen
     * by login.sc progress together with the scene loading bar.
     */
    static void drawChannelLogo()
    {
        if(BaseExt.getCurPatForm()==4){
            if (flashGameLoginCheckState == -1){
                FlashNormal.draw();
                return;
            }
            String rst1 = BaseExt.getResLoadState("sc/login.sc");
            // Preset so that while login.sc still reports a state the check below passes without
            // querying fiefScene; it is replaced only when login.sc reports null.
            String rst2 = ",0,100,";
            if (null == rst1) {
                rst2 = BaseExt.getResLoadState("sc/fiefScene.sc");
            }

            // When both states are null nothing is drawn; this is the same condition on which
            // runChannelLogo leaves the stage.
            if(rst1 != null ||rst2 != null){
                String[] shuzu =  null;
                int type = 0;

                if(rst1!=null){
                    // The state is split on commas: field 1 is read as a 0-100 percentage that
                    // picks a scene by quarter (60 gives scene 2), and field 0 equal to "1" forces
                    // scene 3. A value above 100 leaves scene 0.
                    shuzu = ExtAPI.split(rst1, ",");
                    int tmp = BaseUtil.intValue(shuzu[1]);
                    if(tmp < 25){
                        type = 0;
                    }else if(tmp >= 25 && tmp < 50){
                        type = 1;
                    }else if(tmp >= 50 && tmp < 75){
                        type = 2;
                    }else if(tmp >= 75 && tmp <= 100){
                        type = 3;
                    }
                    if(shuzu[0].equals("1"))
                        type = 3;
                }else{
                    // Once login.sc is done, fiefScene progress always shows the last scene.
                    shuzu = ExtAPI.split(rst2, ",");
                    type = 3;
                }

                drawChaHua(type);
                SceneLoading.drawLoading("fiefScene", BaseUtil.intValue(shuzu[0]), BaseUtil.intValue(shuzu[1]), UtilAPI.AllTip);
            }
        }else
        {
            // The static logo is centred on a full-screen fill, and the jiugame channel uses its
            // own fill colour.
            if (Properties.getChannelId().equals("jiugame"))
                BasePaint.setColor(0xf68538);
            else
                BasePaint.setColor(UIHandler.SysFontColor[1]);
            BasePaint.fillRect(0, 0, SCREEN_W, SCREEN_H);
            BasePaint.drawImage(channelLogoName, (SCREEN_W - BasePaint.getImageWidth(channelLogoName)) / 2,
                    (SCREEN_H - BasePaint.getImageHeight(channelLogoName)) / 2, 0, 0);
            if (cLogoShowTimeCount == -1)
            {
                cLogoShowTimeCount = PageMain.getCurTime();
            }
            drawLoadLogo();
        }
    }

    static void destroyChannelLogo()
    {
        BasePaint.clearImage(channelLogoName);
    }

    static final String gameLogoName = "gLogo.png";
    static final String channelLogoName91_IOS = "91LoGo.png";
    static long gLogoShowTimeCount = -1;
    static final int GLOGO_SHOW_TIME = 3000;

    /**
     * Enters stage 1. With isImediateLogin at -100 the timer start is set to 0 instead of -1, so
     * runGameLogo never restamps it and measures elapsed time from 0; the loading steps are also
     * treated as finished. toLogin still waits for isReadRMS.
     */
    static void initGameLogo()
    {
        status = 1;
        if (isImediateLogin == -100)
        {
            gLogoShowTimeCount = 0;
            isLoadDone = true;
        } else
            gLogoShowTimeCount = -1;

        BasePaint.newImage(gameLogoName);
        initLoadLogo();
    }

    /**
     * Releases every logo image, then opens the cartoon if one must play, otherwise LoginNew for
     * client UI level 1 or the main menu. In each branch the status is set before the target
     * page's init runs. Afterwards it requests the pearl URL except on platform 4, and sends the
     * activation message when no activite_msg record exists.
     */
    static void toLogin()
    {
        destroy();
        UtilAPI.changeSKIN_TYPE(0);

        // On j2me with UI level 0 the buffered background image is switched on before any page
        // opens.
        if (GameManager.getClientUiLevel() == 0 &&  Properties.getMacrosOs().equals("j2me"))
        {
            UIHandler.setIsDrawBufImage((byte)1);
            UIHandler.setSelectBakImage();
        }

        if (GameManager.getCartonNeedPlay())
        {
            // The cartoon record is closed before the cartoon is started; the return target and
            // the main menu flag are set after Carton.init and the status change.
            GameManager.closeCartonRms(SentenceExtraction.getSentenceByTitle(1189, "di_无名", null), (short) 128);
            Carton.init(0);
            PageMain.setStatus(PageMain.STATUS_CARTON);
            Carton.setCartonReturn(0);
            MainMenu.setStartCartonPress(true);
        }
        else
        {
            if (GameManager.getClientUiLevel() == 1)
            {
                PageMain.setStatus(PageMain.STATUS_LOGO);
                LoginNew.init();
                PageMain.setStatus(PageMain.STATUS_LOGINNEW);
            } else{
                PageMain.setStatus(PageMain.STATUS_MAINMENU);
                MainMenu.init();
            }
        }

        if (BaseExt.getCurPatForm()!=4){
            Login.reqPearlUrl();
        }
        if (!BaseIO.isRmsExist("activite_msg"))
            Login.sendActiveMsg();
    }

    /**
     * Starts the timer on the first run. The stage ends only when GLOGO_SHOW_TIME ms have passed
     * and both isReadRMS, which this class never sets, and isLoadDone are true, so a slow load
     * keeps the logo up beyond 3 s.
     */
    static void runGameLogo()
    {
        if (gLogoShowTimeCount < 0L)
            gLogoShowTimeCount = PageMain.getCurTime();

        if ( PageMain.getCurTime() - gLogoShowTimeCount >= GLOGO_SHOW_TIME && isReadRMS && isLoadDone)
        {
            toLogin();
        }
        // Still called after toLogin, where it returns at once because isLoadDone is already true.
        runLoadLogo();
    }

    static void drawGameLogo()
    {
        BasePaint.setColor(UIHandler.SysFontColor[1]);
        BasePaint.fillRect(0, 0, SCREEN_W, SCREEN_H);
        BasePaint.drawImage(gameLogoName, (SCREEN_W - BasePaint.getImageWidth(gameLogoName)) / 2,
                (SCREEN_H - BasePaint.getImageHeight(gameLogoName)) / 2, 0, 0);
        drawLoadLogo();

    }

    static void destroyGameLogo()
    {
        BasePaint.clearImage(gameLogoName);
    }

    /**
     * Address opened by the enter choice on the exit screen before the game quits.
     */
    public static String getUrl()
    {

        return Properties.getExitGW();
    }

    public static String getAvisitUrl()
    {
        return Properties.getGW();
    }

    /**
     * Each channel gets its own way to end the game: the listed channels switch the page to
     * STATUS_LOGO and show the exit logo (status 2), some quit at once, and Nine1/duoku and honor
     * hand off to their SDK exit or logout. Checks run in order, so a channel id of bdch matches
     * the first group before the second-id bdch test.
     */
    public static void initExitLogo()
    {
        SCREEN_H = BaseUtil.getScreenH();

        if (Properties.getChannelId().startsWith("paopao") || (Properties.getChannelId().startsWith("XUCZB")&&XUCZBAPI.isInit)
                || Properties.getChannelId().equals("jiugame")||Properties.getChannelId().equals("dangle") ||Properties.getChannelId().equals("UC")
                || Properties.getChannelId().equals("feiliu") || Properties.getChannelId().equals("bdch") || Properties.getChannelId().equals("YueNan"))
        {
            PageMain.setStatus(PageMain.STATUS_LOGO);
            status = 2;
            BasePaint.newImage(channelLogoName);
        }else if (Properties.getChannelId().startsWith("UCZB")){
            // UCZB builds whose GameDef channel starts with either prefix quit without showing the
            // exit screen.
            if(GameDef.getChannel().startsWith("000036") || GameDef.getChannel().startsWith("000041")){
                BaseUtil.exit();
            }else {
                PageMain.setStatus(PageMain.STATUS_LOGO);
                status = 2;
                BasePaint.newImage(channelLogoName);
            }
        }else if(Properties.getChannelId().startsWith("dangleY")){
            // Every dangleY channel reaches the exit logo, whatever its GameDef channel is.
            if (GameDef.getChannel().equals("0000430000")){
                PageMain.setStatus(PageMain.STATUS_LOGO);
                status = 2;
                BasePaint.newImage(channelLogoName);
            }else {
                PageMain.setStatus(PageMain.STATUS_LOGO);
                status = 2;
                BasePaint.newImage(channelLogoName);
            }
        }
        else if (Properties.getChannelId().startsWith("Nine1") || Properties.getChannelId().startsWith("duoku")) {
            Nine1.exit();
        } else if (Properties.getChannelSecondId().startsWith("bdch")) {
            BaseUtil.exit();
        }
        else if(Properties.getChannelSecondId().startsWith("honor")) {
            HonorSDK.logout();
        }
        else{
                BaseUtil.exit();
        }

    }

    /**
     * Reads one choice per frame from two 50x50 touch areas in the bottom corners or from two key
     * codes. The left area or first key opens getUrl in the browser and then exits; the right area
     * or second key exits directly. Touch is checked before keys and left before right, so only
     * the first match counts.
     */
    static void runExitLogo()
    {
        int logoBackX = 0, width = 50, height = 50, logoBackY = SCREEN_H - height, logoExitX = SCREEN_W - width;
        int btnPressed = -1;
        if (BaseInput.isPointerAction(1, logoBackX, logoBackY, width, height))
        {
            btnPressed = 0;
        } else if (BaseInput.isPointerAction(1, logoExitX, logoBackY, width, height))
        {
            btnPressed = 1;
        } else if (BaseInput.isSingleKeyPressed(131072))
        {
            btnPressed = 0;
        } else if (BaseInput.isSingleKeyPressed(262144))
        {
            btnPressed = 1;
        }

        if (btnPressed == 0) {
            BaseUtil.browseURL(getUrl());
            BaseUtil.exit();
        } else if (btnPressed == 1) {
            BaseUtil.exit();
        }
    }

    /**
     * Fills the screen, then draws a centred message box for the bdch channel or the channel logo
     * otherwise, plus two 70 px buttons in the bottom corners labelled from sentence lookups.
     */
    static void drawExitLogo()
    {
        BasePaint.getFontHeight();
        if (Properties.getChannelId().equals("jiugame"))
            BasePaint.setColor(0xf68538);
        else 
            BasePaint.setColor(UIHandler.SysFontColor[1]);
        BasePaint.fillRect(0, 0, SCREEN_W, SCREEN_H);
        if (Properties.getChannelId().equals("bdch")){
            String msg = "更多精彩游戏\n尽在游戏频道\ng.10086.cn\n";
            // The box is sized from the first line's width, which is doubled when passed, and from
            // three font heights plus 10, then centred.
            int w = BasePaint.getStringWidth("更多精彩游戏");
            int h = 3*BasePaint.getFontHeight()+10;
            int x = (SCREEN_W -  w) / 2;
            int y = (SCREEN_H - 3*BasePaint.getFontHeight()-10) / 2;
            UtilAPI.drawStokeTextRect(msg, x,y,x,y, w*2, h, 0xffffff, 0);
        }
        else
            BasePaint.drawImage(channelLogoName, (SCREEN_W - BasePaint.getImageWidth(channelLogoName)) / 2,
                (SCREEN_H - BasePaint.getImageHeight(channelLogoName)) / 2, 0, 0);

        int buttonH = UtilAPI.getButtonHeight(12);
        UtilAPI.drawButton(0, UIHandler.SCREEN_H - buttonH, 8, 70,
                SentenceExtraction.getSentenceByTitle(2113, "di_进入", null), false);
        String exitButtonString = SentenceExtraction.getSentenceByTitle(166, "di_按钮退出", null);
        UtilAPI.drawButton(SCREEN_W - 70, UIHandler.SCREEN_H - buttonH, 8, 70, exitButtonString, false);
    }

    /**
     * Releases the channel logo, game logo and spinner images together.
     */
    public static void destroy()
    {
        destroyChannelLogo();
        destroyGameLogo();
        destroyLoadLogo();
    }

    /**
     * Must be set true outside this class before runGameLogo lets the game logo stage finish.
     */
    public static boolean isReadRMS = false;

    /**
     * Set once all loading steps have run, or by initGameLogo for immediate login; while true,
     * runLoadLogo does nothing.
     */
    public static boolean isLoadDone = false;
    public static final String LoadIMG = "load.png";
    /**
     * Spinner sheet cells are 30x30; LOADROLL_MAXSTEP cells are cycled at one per LOADROLLTIME_GAP
     * ms, so a full turn takes 560 ms.
     */
    public static final int LOADROLL_UW = 30;
    public static final int LOADROLL_UH = 30;
    public static final int LOADROLL_MAXSTEP = 14;
    /**
     * The sign of load_step acts as a flag: positive means that step is pending, negative means
     * its loader has already run.
     */
    public static byte loadROLL_step = 0;
    public static byte load_step = 0;
    public static final byte load_maxstep = 6;
    public static long last_loadROLLTime;
    public static final int LOADROLLTIME_GAP = 40;
    /**
     * Time of the last step advance; it starts at 0, so the first call advances as soon as the
     * clock reads at least 428.
     */
    private static long loadResTime;

    public static void initLoadLogo()
    {
        BasePaint.newImage(LoadIMG);
    }

    /**
     * Each call moves the spinner frame on and, every 428 ms, moves to the next loading step; that
     * step's loader then runs at most once. Trace: 0 becomes 1, loadRes runs loading0 and stores
     * -1; 428 ms later -(-1)+1 = 2, and so on up to 6. Step 6 has no loader but is negated to -6,
     * which ends loading.
     */
    public static void runLoadLogo()
    {
        if (isLoadDone)
        {
            return;
        }

        long curtime = BaseUtil.getCurTime();
        // The first call only stamps the time, so the first frame change waits a full gap.
        if(last_loadROLLTime <= 0){
            last_loadROLLTime = BaseUtil.getCurTime();
        }
        if(curtime - last_loadROLLTime >= LOADROLLTIME_GAP){
            last_loadROLLTime = curtime;
            loadROLL_step++;
            if (loadROLL_step == LOADROLL_MAXSTEP)
                loadROLL_step = 0;
        }
        // advance to the next (positive) step; a negative step is already loaded
        if(curtime - loadResTime >= 428){
       		load_step = (byte) (-load_step + 1);
       		loadResTime = curtime;
        }

        loadRes(load_step);
        // loadRes has already negated the step, so the finish is seen as -6; storing +6 keeps the
        // displayed count at 6/6.
        if (load_step >= load_maxstep || load_step <= -load_maxstep)
        {

            load_step = load_maxstep;
            loadROLL_step = 0;
            isLoadDone = true;
        }
    }

    /**
     * Runs the PageMain loader for steps 1-5 (step 5 runs two) and flips the sign of the load_step
     * field, not of the argument, so callers must pass the current load_step. A step of zero or
     * below loads nothing and changes nothing.
     */
    public static void loadRes(int step)
    {
        if (step == 1) {
            PageMain.loading0();
        } else if (step == 2) {
            PageMain.loading1();
        } else if (step == 3) {
            PageMain.loading2();
        } else if (step == 4) {
            PageMain.loading3();
        } else if (step == 5) {
            PageMain.loading4();
            PageMain.loading5();
        }
        // mark the current step as loaded
        if (step > 0){
            load_step = (byte)-load_step;
        }
    }

    /**
     * Draws the current spinner cell from load.png, at x loadROLL_step*30, centred 25 px below the
     * middle of the screen. Below it, 10 px above the bottom, a progress line shows the step
     * without its sign, so load_step -3 shows 3/6.
     */
    public static void drawLoadLogo()
    {

        SCREEN_W = BaseUtil.getScreenW();
        SCREEN_H = BaseUtil.getScreenH();
        BasePaint.drawImage(LoadIMG, loadROLL_step * 30, 0, LOADROLL_UW, LOADROLL_UH, 0,
                (SCREEN_W - LOADROLL_UW) / 2, (SCREEN_H - (LOADROLL_UH)) / 2 + 25, 0);
        BasePaint.setColor(0x000000); // Black
        String loadResStr = (SentenceExtraction.getSentenceByTitle(2290, "di_载入", null)) +
                BaseMath.abs(load_step) +
                "/" + load_maxstep;
        BasePaint.drawString(loadResStr, (SCREEN_W - BasePaint.getStringWidth(loadResStr)) / 2,
                SCREEN_H - BasePaint.getFontHeight() - 10, 0);
    }

    public static void destroyLoadLogo()
    {
        BasePaint.clearImage(LoadIMG);
    }

}
