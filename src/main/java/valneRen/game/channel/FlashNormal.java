/*
 * Runs a startup sequence: a character check first, then either a wait for a loading resource or a
 * scripted illustrated story followed by a wait for login resources. run() moves a five-state
 * machine held in status and returns -1 while busy, 0 once the story has ended and login resources
 * are loaded, and 1 once the loading resource is ready. draw() paints whatever the current state
 * shows. The story is a 27-step timeline indexed by chahuaIdx: each runChahuaStepN times its step
 * against startTime, and each drawChahuaStepN paints the map, border, dialogue box, images and
 * sprites. Step changes are split between the two passes, and all state is static, so the timeline
 * only moves forward when both run() and draw() are called every frame.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;
import scriptAPI.extAPI.FlashNormalAPI;

import valneRen.PageMain;
import valneRen.conn.HttpConn;
import valneRen.conn.PassportConn;
import valneRen.game.LoginNew;
import valneRen.gameHD.NewHandGuide;

public class FlashNormal {
   /**
    * Current phase of run() and draw(): 0 character check, 1 illustration bundle loading, 2 story
    * playing, 3 login bundle loading, 4 loading bundle loading. The STATUS_ constants below hold
    * the same values, but the dispatch compares literals, so renumbering the constants alone
    * changes nothing.
    */
   static int status;
   static final int STATUS_CHECKISHACECHARACTER = 0;
   static final int STATUS_LOAD_CHAHUA = 1;
   static final int STATUS_CHAHUA = 2;
   static final int STATUS_LOAD_LOGIN_RESOURCE = 3;
   static final int STATUS_LOAD_4CHAHUA_AND_DAO = 4;
   static int runLoadFirstChahua;
   /**
    * Time at which the current story step began. Each run step compares curTime - startTime
    * against its own duration and resets this value when it advances; initChahua only sets it
    * while it is still 0.
    */
   static long startTime;
   /**
    * 0 means the sprites have not been created yet, 1 to 27 selects the story step, and -1 is set
    * after the last step; -1 matches no branch, so runChahua and drawChahua then only clear the
    * screen.
    */
   static int chahuaIdx = 0;
   /**
    * Refreshed by every run step; drawChahuaStep8 reads it instead of asking for the time again,
    * so that draw sees the time of the most recent run call.
    */
   static long curTime;
   /**
    * Screen size is read once, when the class loads, and is not refreshed later.
    */
   static int screenW = BaseUtil.getScreenW();
   static int screenH = BaseUtil.getScreenH();
   /**
    * Resource id of the story background. Its width centres every frame and sizes the border, and
    * its height places the dialogue box and the sliding image in step 20.
    */
   static int map = 340;
   /**
    * Set by initChahua to the left edge of the centred map. The static block reads it earlier,
    * while it is still zero.
    */
   static int startX;
   static int startY;
   /**
    * Each location array is {x, y} relative to the map's top-left corner, because startX and
    * startY are zero when the static block fills them. Draw steps add mapX and mapY before moving
    * a sprite there.
    */
   static final int[] LUOYANGNW;
   static int[] LUOYANG;
   static int[] LUOYANG1;
   static final int[] HULAONE;
   static final int[] HULAONW;
   static final int[] HULAOSE;
   static final int[] SISHUISE;
   static final int[] SISHUINW;
   static final int[] SOUTHEAST;
   /**
    * initChahua and drawTalkBak use the literal 338 rather than this constant, so changing the
    * constant alone does not change the dialogue box.
    */
   static final int talkBak = 338;
   static int talkBakW;
   static int talkBakH;
   /**
    * Top of the dialogue box. initChahua computes it so that the box, which is two pieces high,
    * ends 30 pixels above the bottom of the map.
    */
   static int talkY;
   static int spaceY;
   static int[] redArrowLastPos;
   static int[] blueArrowLastPos;
   /**
    * Resource ids of the dialogue text images. Entries are taken in order: talks[0] in step 2,
    * talks[1] in step 4, and so on up to talks[10] in step 27.
    */
   static int[] talks;
   /**
    * Sprite names are the keys passed to the BaseRes sprite calls. The matching *Id fields give
    * the resource each sprite is built from, and fire and fire1 are both built from fireId.
    */
   static String redArrow;
   static String blueArrow;
   static int redArrowId;
   static int blueArrowId;
   static String fire;
   static String fire1;
   static int fireId;
   static int resBattle;
   static int huaxiong;
   /**
    * Steps 11, 13, 17 and 19 each use a flag like this. The draw step sets it when its reveal
    * transition finishes, and the run step advances only when it is set and at least 1000 ms have
    * passed, then clears it.
    */
   static boolean isStep11End;
   static boolean isStep13End;
   static int sanying;
   static boolean isStep17End;
   private static boolean isStep19End;
   static int dongzhuo;
   /**
    * Final position of the sliding image. It is computed on the first draw of step 20 and reused
    * by steps 21 and 22.
    */
   static int[] dongzhuoPos;
   /**
    * Slide offset for step 20. It grows from 0 to 100 in steps of 10 per draw call and is reset to
    * 0 when step 20 ends.
    */
   static int offX;
   private static boolean isReNewFire;
   /**
    * Which fire sprite step 24 draws: 0 for fire, 1 for fire1 once fire has reached its last
    * frame. It is reset to 0 when step 24 ends.
    */
   private static int serieID;
   /**
    * Set by drawChahuaStep27 when the final closing transition finishes. runChahuaStep27 consumes
    * it to end the story.
    */
   private static boolean isEnd;
   /**
    * Width taken off the black area in drawChangeEffect; it grows by 50 per call.
    */
   static int effectX;
   public static final byte TRANSITION_TYPE_SQUARE = 0;
   public static final byte TRANSITION_TYPE_SHUTTER_H = 1;
   public static final byte TRANSITION_TYPE_SHUTTER_V = 2;
   public static final byte TRANSITION_TYPE_AMOUNT = 3;
   public static final int TRANSITION_COLOR = 0;
   /**
    * Shared transition state. transTurnOn true makes the screen go black and false makes the black
    * clear. transIntelvalTime is the number of milliseconds per animation step, and transDiff is
    * the per-cell start delay, in steps, for the square type.
    */
   public static byte transitionType;
   public static long transStartTime;
   public static long transIntelvalTime;
   /**
    * Layout: [0] cell or strip width, [1] cell or strip height, [2] column count, [3] row count.
    * The count that a strip type does not use is stored as 0.
    */
   public static short[] transParams;
   public static boolean transTurnOn;
   public static int transDiff;
   /**
    * True while a transition runs. It stops initTransition from restarting a running effect and is
    * cleared by drawTransition on the frame the effect completes.
    */
   private static boolean isInit;
   /**
    * Border piece ids for the top, bottom, left and right edges, in the order drawBorder reads
    * them.
    */
   public static int[] borderIds;
   /**
    * X position of the sliding sentence image, and whether it is still moving; both are driven by
    * initSentence and drawSentence.
    */
   public static int sentenceOffX;
   public static boolean startMove;

   public FlashNormal() {
   }

   /**
    * Puts the machine back in the check phase and starts the check. chahuaIdx and startTime are
    * left as they are.
    */
   public static void init() {
      status = 0;
      initCheckIsHaveCharacter();
   }

   public static int run() {
      // A check result of 1 goes straight to waiting for the loading bundle, 2 plays the story
      // first, and any other value keeps checking on the next call.
      if (status == 0) {
         int checkResult = runCheckIsHaveCharacter();
         if (checkResult == 1) {
            status = 4;
         } else if (checkResult == 2) {
            status = 1;
         }
      } else if (status == 1) {
         int loadResult = runLoadChahua();
         if (loadResult == 0) {
            status = 2;
            // initChahua runs once, on the call where the illustration bundle reports loaded, so
            // the story is laid out before the first runChahua.
            initChahua();
         }
      } else if (status == 2) {
         int chahuaResult = runChahua();
         if (chahuaResult == 0) {
            // Status 3 is reached only when step 27 reports the end of the story.
            status = 3;
         }
      } else if (status == 3) {
         int loginResult = runLoadLoginResource();
         if (loginResult == 0) {
            // While status stays 3 and the bundle is loaded, every call returns 0 again, so the
            // caller has to leave this screen on the first 0.
            return 0;
         }
      } else if (status == 4) {
         int loadingResult = runLoadLoadingResource();
         if (loadingResult == 0) {
            return 1;
         }
      }

      return -1;
   }

   public static void draw() {
      if (status == 0) {
         drawCheckIsHaveCharacter();
      } else if (status == 1) {
         drawLoadChahua();
      } else if (status == 2) {
         drawChahua();
      } else if (status == 3) {
         drawLoadLoginResource();
      } else if (status == 4) {
         drawLoadLoadingResource();
      }

   }

   static void initCheckIsHaveCharacter() {
      LoginNew.initCheckIsHaveCharacter();
   }

   /**
    * Both connection pumps run on every call so the check's network traffic keeps moving. Results
    * 1 and 2 are passed through and everything else becomes -1.
    */
   static int runCheckIsHaveCharacter() {
      PassportConn.run();
      HttpConn.run();
      int result = LoginNew.runCheckIsHaveCharacter();
      if (result == 1) {
         return 1;
      } else {
         return result == 2 ? 2 : -1;
      }
   }

   static void drawCheckIsHaveCharacter() {
      FlashNormalAPI.drawLoading("\u767b\u5f55\u4e2d...", ",0,100,");
   }

   static int runLoadLoadingResource() {
      // A null state means the bundle is loaded; any non-null string is treated as still loading.
      String loadState = BaseExt.getResLoadState("sc/loading.sc");
      return loadState == null ? 0 : -1;
   }

   static void drawLoadLoadingResource() {
      String loadState = BaseExt.getResLoadState("sc/loading.sc");
      // Progress defaults to 100 when the bundle is loaded. Otherwise the state string is split on
      // commas and its second field is the percentage, so a state whose second field is 40 draws
      // 40.
      int progress = 100;
      if (loadState != null) {
         String separator = ",";
         String[] parts = ExtAPI.split(loadState, separator);
         progress = BaseUtil.intValue(parts[1]);
      }

      // The range argument has the form ",0,<progress>,", for example ",0,40," at 40 percent.
      FlashNormalAPI.drawLoading("\u52a0\u8f7d\u663e\u793a\u6570\u636e\u8f7d\u5165\u4e2d...", "," + 0 + "," + progress + ",");
   }

   /**
    * Same null-means-loaded test as runLoadLoadingResource, applied to the illustration bundle.
    */
   static int runLoadChahua() {
      String loadState = BaseExt.getResLoadState("sc/chahua.sc");
      return loadState == null ? 0 : -1;
   }

   static void drawLoadChahua() {
      String loadState = BaseExt.getResLoadState("sc/chahua.sc");
      int progress = 100;
      if (loadState != null) {
         String separator = ",";
         String[] parts = ExtAPI.split(loadState, separator);
         progress = BaseUtil.intValue(parts[1]);
      }

      FlashNormalAPI.drawLoading("\u9996\u6b21\u63d2\u753b\u6570\u636e\u8f7d\u5165\u4e2d...", "," + 0 + "," + progress + ",");
   }

   /**
    * Same test, applied to the login bundle; status 3 waits on this.
    */
   static int runLoadLoginResource() {
      String loadState = BaseExt.getResLoadState("sc/login.sc");
      return loadState == null ? 0 : -1;
   }

   static void drawLoadLoginResource() {
      String loadState = BaseExt.getResLoadState("sc/login.sc");
      int progress = 100;
      if (loadState != null) {
         String separator = ",";
         String[] parts = ExtAPI.split(loadState, separator);
         progress = BaseUtil.intValue(parts[1]);
      }

      FlashNormalAPI.drawLoading("\u767b\u5f55\u8d44\u6e90\u8f7d\u5165\u4e2d...", "," + 0 + "," + progress + ",");
   }

   /**
    * Lays out the story. For example, with screenW 480 and a map 400 wide, startX is 40; with a
    * map 600 high and a box piece 50 high, talkY is 600 - 100 - 30 = 470.
    */
   public static void initChahua() {
      startX = (screenW - BaseRes.getResWidth(map, 0)) / 2;
      startY = 0;
      talkBakW = BaseRes.getResWidth(338, 0);
      talkBakH = BaseRes.getResHeight(338, 0);
      spaceY = 0;
      talkY = spaceY + BaseRes.getResHeight(map, 0) - talkBakH * 2 - 30;
      // An existing startTime is kept, so a repeated call does not restart step 1's timer.
      if (startTime == 0L) {
         startTime = PageMain.getCurTime();
      }

      // Sprites are created only while chahuaIdx is 0, which also moves the story to step 1. A
      // later call cannot rebuild them, because chahuaIdx is never 0 again.
      if (chahuaIdx == 0) {
         chahuaIdx = 1;
         BaseRes.newSprite(redArrow, redArrowId, 0, 0);
         BaseRes.newSprite(blueArrow, blueArrowId, 0, 0);
         BaseRes.newSprite(fire, fireId, 0, 0);
         BaseRes.newSprite(fire1, fireId, 0, 0);
      }

   }

   /**
    * Returns 0 only on the call where step 27 finishes; every other call returns -1.
    */
   public static int runChahua() {
      // once the login resources are loaded, start loading the fief scene in the background
      if (BaseExt.getResLoadState("sc/login.sc") == null) {
         BaseExt.getResLoadState("sc/fiefScene.sc");
      }

      if (chahuaIdx == 1) {
         runChahuaStep1();
      } else if (chahuaIdx == 2) {
         runChahuaStep2();
      } else if (chahuaIdx == 3) {
         runChahuaStep3();
      } else if (chahuaIdx == 4) {
         runChahuaStep4();
      } else if (chahuaIdx == 5) {
         runChahuaStep5();
      } else if (chahuaIdx == 6) {
         runChahuaStep6();
      } else if (chahuaIdx == 7) {
         runChahuaStep7();
      } else if (chahuaIdx == 8) {
         runChahuaStep8();
      } else if (chahuaIdx == 9) {
         runChahuaStep9();
      } else if (chahuaIdx == 10) {
         runChahuaStep10();
      } else if (chahuaIdx == 11) {
         runChahuaStep11();
      } else if (chahuaIdx == 12) {
         runChahuaStep12();
      } else if (chahuaIdx == 13) {
         runChahuaStep13();
      } else if (chahuaIdx == 14) {
         runChahuaStep14();
      } else if (chahuaIdx == 15) {
         runChahuaStep15();
      } else if (chahuaIdx == 16) {
         runChahuaStep16();
      } else if (chahuaIdx == 17) {
         runChahuaStep17();
      } else if (chahuaIdx == 18) {
         runChahuaStep18();
      } else if (chahuaIdx == 19) {
         runChahuaStep19();
      } else if (chahuaIdx == 20) {
         runChahuaStep20();
      } else if (chahuaIdx == 21) {
         runChahuaStep21();
      } else if (chahuaIdx == 22) {
         runChahuaStep22();
      } else if (chahuaIdx == 23) {
         runChahuaStep23();
      } else if (chahuaIdx == 24) {
         runChahuaStep24();
      } else if (chahuaIdx == 25) {
         runChahuaStep25();
      } else if (chahuaIdx == 26) {
         runChahuaStep26();
      } else if (chahuaIdx == 27) {
         if (runChahuaStep27() == 0) {
            return 0;
         }
      }

      return -1;
   }

   public static void drawChahua() {
      // The whole screen is cleared to black each frame, so areas that the centred images do not
      // cover stay black.
      BasePaint.setColor(0);
      BasePaint.fillRect(0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
      if (chahuaIdx == 1) {
         drawChahuaStep1();
      } else if (chahuaIdx == 2) {
         drawChahuaStep2();
      } else if (chahuaIdx == 3) {
         drawChahuaStep3();
      } else if (chahuaIdx == 4) {
         drawChahuaStep4();
      } else if (chahuaIdx == 5) {
         drawChahuaStep5();
      } else if (chahuaIdx == 6) {
         drawChahuaStep6();
      } else if (chahuaIdx == 7) {
         drawChahuaStep7();
      } else if (chahuaIdx == 8) {
         drawChahuaStep8();
      } else if (chahuaIdx == 9) {
         drawChahuaStep9();
      } else if (chahuaIdx == 10) {
         drawChahuaStep10();
      } else if (chahuaIdx == 11) {
         drawChahuaStep11();
      } else if (chahuaIdx == 12) {
         drawChahuaStep12();
      } else if (chahuaIdx == 13) {
         drawChahuaStep13();
      } else if (chahuaIdx == 14) {
         drawChahuaStep14();
      } else if (chahuaIdx == 15) {
         drawChahuaStep15();
      } else if (chahuaIdx == 16) {
         drawChahuaStep16();
      } else if (chahuaIdx == 17) {
         drawChahuaStep17();
      } else if (chahuaIdx == 18) {
         drawChahuaStep18();
      } else if (chahuaIdx == 19) {
         drawChahuaStep19();
      } else if (chahuaIdx == 20) {
         drawChahuaStep20();
      } else if (chahuaIdx == 21) {
         drawChahuaStep21();
      } else if (chahuaIdx == 22) {
         drawChahuaStep22();
      } else if (chahuaIdx == 23) {
         drawChahuaStep23();
      } else if (chahuaIdx == 24) {
         drawChahuaStep24();
      } else if (chahuaIdx == 25) {
         drawChahuaStep25();
      } else if (chahuaIdx == 26) {
         drawChahuaStep26();
      } else if (chahuaIdx == 27) {
         drawChahuaStep27();
      }

   }

   /**
    * Step 1 shows the bare map for just over 1000 ms.
    */
   public static int runChahuaStep1() {
      curTime = PageMain.getCurTime();
      if (curTime - startTime > 1000L) {
         chahuaIdx = 2;
         startTime = PageMain.getCurTime();
      }

      return -1;
   }

   public static void drawChahuaStep1() {
      BaseRes.drawPng(map, (screenW - BaseRes.getResWidth(map, 0)) / 2, spaceY, 0);
      drawBorder((screenW - BaseRes.getResWidth(map, 0)) / 2, spaceY);
   }

   /**
    * Step 2 holds the first dialogue line for 4000 ms.
    */
   public static int runChahuaStep2() {
      curTime = PageMain.getCurTime();
      if (curTime - startTime > 4000L) {
         chahuaIdx = 3;
         startTime = PageMain.getCurTime();
      }

      return -1;
   }

   public static void drawChahuaStep2() {
      BaseRes.drawPng(map, (screenW - BaseRes.getResWidth(map, 0)) / 2, spaceY, 0);
      drawBorder((screenW - BaseRes.getResWidth(map, 0)) / 2, spaceY);
      // screenW / 2 - talkBakW centres the box, which is two pieces wide.
      drawTalkBak(screenW / 2 - talkBakW, talkY);
      int talkX = (screenW - BaseRes.getResWidth(talks[0], 0)) / 2;
      // The text image is centred on its own width and drawn 30 pixels below the top of the box.
      BaseRes.drawPng(talks[0], talkX, talkY + 30, 0);
   }

   /**
    * Run steps advance a sprite's animation with runSprite; the matching draw step then positions,
    * plays and draws it.
    */
   public static int runChahuaStep3() {
      curTime = PageMain.getCurTime();
      BaseRes.runSprite(redArrow);
      if (curTime - startTime > 2000L) {
         chahuaIdx = 4;
         startTime = PageMain.getCurTime();
      }

      return -1;
   }

   public static void drawChahuaStep3() {
      int mapX = (screenW - BaseRes.getResWidth(map, 0)) / 2;
      int mapY = spaceY;
      BaseRes.drawPng(map, mapX, mapY, 0);
      drawBorder((screenW - BaseRes.getResWidth(map, 0)) / 2, spaceY);
      // The sprite is moved on every frame, so its screen position follows the map even if the
      // map's width differs.
      BaseRes.moveSprite(redArrow, mapX + LUOYANGNW[0], mapY + LUOYANGNW[1]);
      BaseRes.playSprite(redArrow, 0, 0);
      BaseRes.drawSprite(redArrow, 0);
   }

   public static int runChahuaStep4() {
      curTime = PageMain.getCurTime();
      if (curTime - startTime > 4000L) {
         chahuaIdx = 5;
         startTime = PageMain.getCurTime();
      }

      return -1;
   }

   public static void drawChahuaStep4() {
      BaseRes.drawPng(map, (screenW - BaseRes.getResWidth(map, 0)) / 2, spaceY, 0);
      drawBorder((screenW - BaseRes.getResWidth(map, 0)) / 2, spaceY);
      drawTalkBak(screenW / 2 - talkBakW, talkY);
      int talkX = (screenW - BaseRes.getResWidth(talks[1], 0)) / 2;
      BaseRes.drawPng(talks[1], talkX, talkY + 30, 0);
   }

   public static int runChahuaStep5() {
      curTime = PageMain.getCurTime();
      if (curTime - startTime > 4000L) {
         chahuaIdx = 6;
         startTime = PageMain.getCurTime();
      }

      return -1;
   }

   public static void drawChahuaStep5() {
      BaseRes.drawPng(map, (screenW - BaseRes.getResWidth(map, 0)) / 2, spaceY, 0);
      drawBorder((screenW - BaseRes.getResWidth(map, 0)) / 2, spaceY);
      drawTalkBak(screenW / 2 - talkBakW, talkY);
      int talkX = (screenW - BaseRes.getResWidth(talks[2], 0)) / 2;
      BaseRes.drawPng(talks[2], talkX, talkY + 30, 0);
   }

   public static int runChahuaStep6() {
      curTime = PageMain.getCurTime();
      BaseRes.runSprite(blueArrow);
      if (curTime - startTime > 2000L) {
         chahuaIdx = 7;
         startTime = PageMain.getCurTime();
      }

      return -1;
   }

   public static void drawChahuaStep6() {
      int mapX = (screenW - BaseRes.getResWidth(map, 0)) / 2;
      int mapY = spaceY;
      BaseRes.drawPng(map, mapX, mapY, 0);
      drawBorder((screenW - BaseRes.getResWidth(map, 0)) / 2, spaceY);
      BaseRes.moveSprite(blueArrow, mapX + SOUTHEAST[0], mapY + SOUTHEAST[1]);
      BaseRes.playSprite(blueArrow, 1, 0);
      BaseRes.drawSprite(blueArrow, 0);
   }

   /**
    * After 2000 ms this asks for a horizontal shutter close on every call. initTransition ignores
    * calls while one is already running, so the effect starts only once.
    */
   public static int runChahuaStep7() {
      curTime = PageMain.getCurTime();
      BaseRes.runSprite(redArrow);
      if (curTime - startTime > 2000L) {
         initTransition((byte)1, true);
      }

      return -1;
   }

   public static void drawChahuaStep7() {
      int mapX = (screenW - BaseRes.getResWidth(map, 0)) / 2;
      int mapY = spaceY;
      BaseRes.drawPng(map, mapX, mapY, 0);
      drawBorder((screenW - BaseRes.getResWidth(map, 0)) / 2, spaceY);
      BaseRes.moveSprite(redArrow, mapX + SISHUINW[0], mapY + SISHUINW[1]);
      BaseRes.playSprite(redArrow, 3, 0);
      BaseRes.drawSprite(redArrow, 0);
      // The step advances only on the frame the close completes.
      boolean running = drawTransition();
      if (!running) {
         chahuaIdx = 8;
         startTime = PageMain.getCurTime();
         // The arrow sprites are rebuilt so later steps start them fresh; the following square
         // transition with turnOn false then uncovers the next picture.
         BaseRes.clearSprite(redArrow, false);
         BaseRes.clearSprite(blueArrow, false);
         BaseRes.newSprite(redArrow, redArrowId, 0, 0);
         BaseRes.newSprite(blueArrow, blueArrowId, 0, 0);
         initTransition((byte)0, false);
      }

   }

   /**
    * The square reveal started by step 7 keeps drawing here. The shutter request after 4000 ms has
    * no effect until that reveal has finished.
    */
   public static int runChahuaStep8() {
      curTime = PageMain.getCurTime();
      if (curTime - startTime > 4000L) {
         initTransition((byte)1, true);
      }

      return -1;
   }

   public static void drawChahuaStep8() {
      BaseRes.drawPng(resBattle, (screenW - BaseRes.getResWidth(resBattle, 0)) / 2, spaceY, 0);
      drawBorder((screenW - BaseRes.getResWidth(map, 0)) / 2, spaceY);
      // This uses curTime from the latest run call, so the close is only checked for completion
      // once run has passed the 4000 ms mark.
      if (curTime - startTime > 4000L) {
         boolean running = drawTransition();
         if (!running) {
            chahuaIdx = 9;
            startTime = PageMain.getCurTime();
            initTransition((byte)0, false);
         }
      } else {
         // Before the deadline this only finishes drawing the reveal left over from step 7; its
         // result is ignored.
         drawTransition();
      }

   }

   /**
    * Step 9 moves on after 4000 ms without a transition of its own, though it keeps drawing any
    * reveal still in progress.
    */
   public static int runChahuaStep9() {
      curTime = PageMain.getCurTime();
      if (curTime - startTime > 4000L) {
         chahuaIdx = 10;
         startTime = PageMain.getCurTime();
      }

      return -1;
   }

   public static void drawChahuaStep9() {
      BaseRes.drawPng(map, (screenW - BaseRes.getResWidth(map, 0)) / 2, spaceY, 0);
      drawBorder((screenW - BaseRes.getResWidth(map, 0)) / 2, spaceY);
      drawTalkBak(screenW / 2 - talkBakW, talkY);
      int talkX = (screenW - BaseRes.getResWidth(talks[3], 0)) / 2;
      BaseRes.drawPng(talks[3], talkX, talkY + 30, 0);
      drawTransition();
   }

   /**
    * After 2000 ms this starts a vertical-strip close; drawChahuaStep10 advances when that close
    * completes.
    */
   public static int runChahuaStep10() {
      curTime = PageMain.getCurTime();
      BaseRes.runSprite(redArrow);
      BaseRes.runSprite(blueArrow);
      if (curTime - startTime > 2000L) {
         initTransition((byte)2, true);
      }

      return -1;
   }

   public static void drawChahuaStep10() {
      int mapX = (screenW - BaseRes.getResWidth(map, 0)) / 2;
      int mapY = spaceY;
      BaseRes.drawPng(map, mapX, mapY, 0);
      drawBorder((screenW - BaseRes.getResWidth(map, 0)) / 2, spaceY);
      BaseRes.moveSprite(redArrow, mapX + SISHUINW[0], mapY + SISHUINW[1]);
      BaseRes.playSprite(redArrow, 3, 0);
      BaseRes.drawSprite(redArrow, 0);
      BaseRes.moveSprite(blueArrow, mapX + SISHUISE[0], mapY + SISHUISE[1]);
      BaseRes.playSprite(blueArrow, 1, 0);
      BaseRes.drawSprite(blueArrow, 0);
      boolean running = drawTransition();
      if (!running) {
         chahuaIdx = 11;
         startTime = PageMain.getCurTime();
         BaseRes.clearSprite(redArrow, false);
         BaseRes.clearSprite(blueArrow, false);
         BaseRes.newSprite(redArrow, redArrowId, 0, 0);
         BaseRes.newSprite(blueArrow, blueArrowId, 0, 0);
         initTransition((byte)0, false);
      }

   }

   /**
    * Step 11 needs both the reveal to be done and 1000 ms to have passed, and it clears the
    * huaxiong image before moving on.
    */
   public static int runChahuaStep11() {
      curTime = PageMain.getCurTime();
      if (curTime - startTime > 1000L && isStep11End) {
         BaseRes.clearImg(huaxiong);
         isStep11End = false;
         chahuaIdx = 12;
         startTime = PageMain.getCurTime();
      }

      return -1;
   }

   public static void drawChahuaStep11() {
      BaseRes.drawPng(huaxiong, (screenW - BaseRes.getResWidth(huaxiong, 0)) / 2, spaceY, 0);
      drawBorder((screenW - BaseRes.getResWidth(map, 0)) / 2, spaceY);
      boolean running = drawTransition();
      if (!running) {
         isStep11End = true;
      }

   }

   /**
    * After 5000 ms this starts a horizontal shutter close, which drawChahuaStep12 waits for.
    */
   public static int runChahuaStep12() {
      curTime = PageMain.getCurTime();
      if (curTime - startTime > 5000L) {
         initTransition((byte)1, true);
      }

      return -1;
   }

   public static void drawChahuaStep12() {
      BaseRes.drawPng(huaxiong, (screenW - BaseRes.getResWidth(huaxiong, 0)) / 2, spaceY, 0);
      drawBorder((screenW - BaseRes.getResWidth(map, 0)) / 2, spaceY);
      drawTalkBak(screenW / 2 - talkBakW, talkY);
      int talkX = (screenW - BaseRes.getResWidth(talks[4], 0)) / 2;
      BaseRes.drawPng(talks[4], talkX, talkY + 30, 0);
      // drawTransition also returns true when no transition is active, so the step stays put until
      // a close has been started and has finished.
      boolean running = drawTransition();
      if (!running) {
         chahuaIdx = 13;
         startTime = PageMain.getCurTime();
         initTransition((byte)0, false);
      }

   }

   public static int runChahuaStep13() {
      curTime = PageMain.getCurTime();
      BaseRes.runSprite(redArrow);
      if (curTime - startTime > 1000L && isStep13End) {
         isStep13End = false;
         chahuaIdx = 14;
         startTime = PageMain.getCurTime();
      }

      return -1;
   }

   public static void drawChahuaStep13() {
      int mapX = (screenW - BaseRes.getResWidth(map, 0)) / 2;
      int mapY = spaceY;
      BaseRes.drawPng(map, mapX, mapY, 0);
      drawBorder((screenW - BaseRes.getResWidth(map, 0)) / 2, spaceY);
      BaseRes.moveSprite(redArrow, mapX + HULAONE[0], mapY + HULAONE[1]);
      BaseRes.playSprite(redArrow, 2, 0);
      BaseRes.drawSprite(redArrow, 0);
      boolean running = drawTransition();
      if (!running) {
         isStep13End = true;
      }

   }

   /**
    * Step 14 ends on time alone and rebuilds both arrow sprites there, with no transition in
    * between.
    */
   public static int runChahuaStep14() {
      curTime = PageMain.getCurTime();
      BaseRes.runSprite(blueArrow);
      if (curTime - startTime > 1000L) {
         chahuaIdx = 15;
         startTime = PageMain.getCurTime();
         BaseRes.clearSprite(redArrow, false);
         BaseRes.clearSprite(blueArrow, false);
         BaseRes.newSprite(redArrow, redArrowId, 0, 0);
         BaseRes.newSprite(blueArrow, blueArrowId, 0, 0);
      }

      return -1;
   }

   public static void drawChahuaStep14() {
      int mapX = (screenW - BaseRes.getResWidth(map, 0)) / 2;
      int mapY = spaceY;
      BaseRes.drawPng(map, mapX, mapY, 0);
      drawBorder((screenW - BaseRes.getResWidth(map, 0)) / 2, spaceY);
      BaseRes.moveSprite(blueArrow, mapX + HULAONE[0], mapY + HULAONE[1]);
      BaseRes.playSprite(blueArrow, 0, 0);
      BaseRes.drawSprite(blueArrow, 0);
   }

   public static int runChahuaStep15() {
      curTime = PageMain.getCurTime();
      BaseRes.runSprite(redArrow);
      BaseRes.runSprite(blueArrow);
      if (curTime - startTime > 2000L) {
         chahuaIdx = 16;
         startTime = PageMain.getCurTime();
      }

      return -1;
   }

   public static void drawChahuaStep15() {
      int mapX = (screenW - BaseRes.getResWidth(map, 0)) / 2;
      int mapY = spaceY;
      BaseRes.drawPng(map, mapX, mapY, 0);
      drawBorder((screenW - BaseRes.getResWidth(map, 0)) / 2, spaceY);
      BaseRes.moveSprite(redArrow, mapX + HULAONW[0], mapY + HULAONW[1]);
      BaseRes.playSprite(redArrow, 3, 0);
      BaseRes.drawSprite(redArrow, 0);
      BaseRes.moveSprite(blueArrow, mapX + HULAONE[0], mapY + HULAONE[1]);
      BaseRes.playSprite(blueArrow, 0, 0);
      BaseRes.drawSprite(blueArrow, 0);
   }

   /**
    * After 4000 ms this starts a vertical-strip close; drawChahuaStep16 moves to step 17 when it
    * ends.
    */
   public static int runChahuaStep16() {
      curTime = PageMain.getCurTime();
      if (curTime - startTime > 4000L) {
         initTransition((byte)2, true);
      }

      return -1;
   }

   public static void drawChahuaStep16() {
      BaseRes.drawPng(map, (screenW - BaseRes.getResWidth(map, 0)) / 2, spaceY, 0);
      drawBorder((screenW - BaseRes.getResWidth(map, 0)) / 2, spaceY);
      drawTalkBak(screenW / 2 - talkBakW, talkY);
      int talkX = (screenW - BaseRes.getResWidth(talks[5], 0)) / 2;
      BaseRes.drawPng(talks[5], talkX, talkY + 30, 0);
      boolean running = drawTransition();
      if (!running) {
         chahuaIdx = 17;
         startTime = PageMain.getCurTime();
         initTransition((byte)0, false);
      }

   }

   /**
    * Same flag-and-time gate as step 11, but for the sanying image, which is cleared when the step
    * is left.
    */
   public static int runChahuaStep17() {
      curTime = PageMain.getCurTime();
      if (curTime - startTime > 1000L && isStep17End) {
         BaseRes.clearImg(sanying);
         isStep17End = false;
         chahuaIdx = 18;
         startTime = PageMain.getCurTime();
      }

      return -1;
   }

   public static void drawChahuaStep17() {
      BaseRes.drawPng(sanying, (screenW - BaseRes.getResWidth(sanying, 0)) / 2, spaceY, 0);
      drawBorder((screenW - BaseRes.getResWidth(map, 0)) / 2, spaceY);
      boolean running = drawTransition();
      if (!running) {
         isStep17End = true;
      }

   }

   /**
    * This step also pumps NewHandGuide's bottom dialog on every call, and starts a vertical-strip
    * close after 5000 ms.
    */
   public static int runChahuaStep18() {
      curTime = PageMain.getCurTime();
      NewHandGuide.runBottomDialog();
      if (curTime - startTime > 5000L) {
         initTransition((byte)2, true);
      }

      return -1;
   }

   public static void drawChahuaStep18() {
      BaseRes.drawPng(sanying, (screenW - BaseRes.getResWidth(sanying, 0)) / 2, spaceY, 0);
      drawBorder((screenW - BaseRes.getResWidth(map, 0)) / 2, spaceY);
      drawTalkBak(screenW / 2 - talkBakW, talkY);
      int talkX = (screenW - BaseRes.getResWidth(talks[6], 0)) / 2;
      BaseRes.drawPng(talks[6], talkX, talkY + 30, 0);
      boolean running = drawTransition();
      if (!running) {
         chahuaIdx = 19;
         initTransition((byte)0, false);
         startTime = PageMain.getCurTime();
      }

   }

   /**
    * Step 19 shows the map while the reveal runs and leaves once the reveal is done and 1000 ms
    * have passed.
    */
   public static int runChahuaStep19() {
      curTime = PageMain.getCurTime();
      if (curTime - startTime > 1000L && isStep19End) {
         isStep19End = false;
         chahuaIdx = 20;
         startTime = PageMain.getCurTime();
      }

      return -1;
   }

   public static void drawChahuaStep19() {
      BaseRes.drawPng(map, (screenW - BaseRes.getResWidth(map, 0)) / 2, spaceY, 0);
      drawBorder((screenW - BaseRes.getResWidth(map, 0)) / 2, spaceY);
      boolean running = drawTransition();
      if (!running) {
         isStep19End = true;
      }

   }

   /**
    * offX is reset on the way out, so the slide offset starts at zero again.
    */
   public static int runChahuaStep20() {
      curTime = PageMain.getCurTime();
      if (curTime - startTime > 1000L) {
         chahuaIdx = 21;
         offX = 0;
         startTime = PageMain.getCurTime();
      }

      return -1;
   }

   public static void drawChahuaStep20() {
      // The final position puts the image's right edge on the map's right edge and its bottom 20
      // pixels above the map's bottom. For example, with screenW 480, a map 400 wide and an image
      // 150 wide, x = 40 + 400 - 150 = 290.
      if (dongzhuoPos == null) {
         dongzhuoPos = new int[]{(screenW - BaseRes.getResWidth(map, 0)) / 2 + BaseRes.getResWidth(map, 0) - BaseRes.getResWidth(dongzhuo, 0), spaceY - BaseRes.getResHeight(dongzhuo, 0) + BaseRes.getResHeight(map, 0) - 20};
      }

      // The image is drawn at dongzhuoPos[0] + 100 - offX, so after the first draw call it is 90
      // pixels right of its target and it settles there after ten draw calls.
      if (offX < 100) {
         offX += 10;
      }

      int mapRight = (screenW - BaseRes.getResWidth(map, 0)) / 2 + BaseRes.getResWidth(map, 0);
      BaseRes.drawPng(map, (screenW - BaseRes.getResWidth(map, 0)) / 2, spaceY, 0);
      BaseRes.drawPng(dongzhuo, dongzhuoPos[0] - offX + 100, dongzhuoPos[1], 0);
      drawBorder((screenW - BaseRes.getResWidth(map, 0)) / 2, spaceY);
      // mask the part of the sliding image that lies right of the map
      BasePaint.setColor(0);
      BasePaint.fillRect(mapRight, 0, screenW - mapRight, screenH);
   }

   /**
    * Step 21 pumps the bottom dialog like step 18 and moves on after 3000 ms.
    */
   public static int runChahuaStep21() {
      curTime = PageMain.getCurTime();
      NewHandGuide.runBottomDialog();
      if (curTime - startTime > 3000L) {
         chahuaIdx = 22;
         startTime = PageMain.getCurTime();
      }

      return -1;
   }

   public static void drawChahuaStep21() {
      BaseRes.drawPng(map, (screenW - BaseRes.getResWidth(map, 0)) / 2, spaceY, 0);
      BaseRes.drawPng(dongzhuo, dongzhuoPos[0], dongzhuoPos[1], 0);
      drawBorder((screenW - BaseRes.getResWidth(map, 0)) / 2, spaceY);
      drawTalkBak(screenW / 2 - talkBakW, talkY);
      int talkX = (screenW - BaseRes.getResWidth(talks[7], 0)) / 2;
      BaseRes.drawPng(talks[7], talkX, talkY + 30, 0);
   }

   public static int runChahuaStep22() {
      curTime = PageMain.getCurTime();
      if (curTime - startTime > 4000L) {
         chahuaIdx = 23;
         startTime = PageMain.getCurTime();
      }

      return -1;
   }

   public static void drawChahuaStep22() {
      BaseRes.drawPng(map, (screenW - BaseRes.getResWidth(map, 0)) / 2, spaceY, 0);
      BaseRes.drawPng(dongzhuo, dongzhuoPos[0], dongzhuoPos[1], 0);
      drawBorder((screenW - BaseRes.getResWidth(map, 0)) / 2, spaceY);
      drawTalkBak(screenW / 2 - talkBakW, talkY);
      int talkX = (screenW - BaseRes.getResWidth(talks[8], 0)) / 2;
      BaseRes.drawPng(talks[8], talkX, talkY + 30, 0);
   }

   public static int runChahuaStep23() {
      curTime = PageMain.getCurTime();
      if (curTime - startTime > 1000L) {
         chahuaIdx = 24;
         startTime = PageMain.getCurTime();
      }

      return -1;
   }

   public static void drawChahuaStep23() {
      BaseRes.drawPng(map, (screenW - BaseRes.getResWidth(map, 0)) / 2, spaceY, 0);
      drawBorder((screenW - BaseRes.getResWidth(map, 0)) / 2, spaceY);
   }

   /**
    * Both fire sprites are animated, but drawChahuaStep24 shows only the one selected by serieID.
    */
   public static int runChahuaStep24() {
      curTime = PageMain.getCurTime();
      BaseRes.runSprite(fire);
      BaseRes.runSprite(fire1);
      if (curTime - startTime > 3000L) {
         chahuaIdx = 25;
         startTime = PageMain.getCurTime();
         serieID = 0;
      }

      return -1;
   }

   public static void drawChahuaStep24() {
      int mapX = (screenW - BaseRes.getResWidth(map, 0)) / 2;
      int mapY = spaceY;
      BaseRes.drawPng(map, mapX, mapY, 0);
      drawBorder((screenW - BaseRes.getResWidth(map, 0)) / 2, spaceY);
      // fire plays first at LUOYANG, then fire1 takes over at LUOYANG1.
      if (serieID == 0) {
         BaseRes.moveSprite(fire, mapX + LUOYANG[0], mapY + LUOYANG[1]);
         BaseRes.playSprite(fire, 0, 1);
         BaseRes.drawSprite(fire, 0);
      } else if (serieID == 1) {
         BaseRes.moveSprite(fire1, mapX + LUOYANG1[0], mapY + LUOYANG1[1]);
         BaseRes.playSprite(fire1, 1, -1);
         BaseRes.drawSprite(fire1, 0);
      }

      // The switch happens when fire's current frame equals its last frame index, for example
      // frame 7 of 8. After the switch fire is still run but no longer drawn.
      if (BaseRes.getSpriteFrame(fire) == BaseRes.getSpriteFrameNum(fire) - 1) {
         serieID = 1;
      }

      // Prints fire's current frame and frame count on every draw of this step.
      BaseUtil.println(BaseRes.getSpriteFrame(fire) + "," + BaseRes.getSpriteFrameNum(fire));
   }

   /**
    * From step 25 on, the fire sprite is redrawn at LUOYANG1 with the animation index that fire1
    * used in step 24.
    */
   public static int runChahuaStep25() {
      curTime = PageMain.getCurTime();
      BaseRes.runSprite(fire);
      if (curTime - startTime > 1000L) {
         chahuaIdx = 26;
         startTime = PageMain.getCurTime();
      }

      return -1;
   }

   public static void drawChahuaStep25() {
      int mapX = (screenW - BaseRes.getResWidth(map, 0)) / 2;
      int mapY = spaceY;
      BaseRes.drawPng(map, mapX, mapY, 0);
      drawBorder((screenW - BaseRes.getResWidth(map, 0)) / 2, spaceY);
      BaseRes.moveSprite(fire, mapX + LUOYANG1[0], mapY + LUOYANG1[1]);
      BaseRes.playSprite(fire, 1, -1);
      BaseRes.drawSprite(fire, 0);
   }

   /**
    * Step 26 keeps the fire running, pumps the bottom dialog, and moves on after 4000 ms.
    */
   public static int runChahuaStep26() {
      curTime = PageMain.getCurTime();
      BaseRes.runSprite(fire);
      NewHandGuide.runBottomDialog();
      if (curTime - startTime > 4000L) {
         chahuaIdx = 27;
         startTime = PageMain.getCurTime();
      }

      return -1;
   }

   public static void drawChahuaStep26() {
      int mapX = (screenW - BaseRes.getResWidth(map, 0)) / 2;
      int mapY = spaceY;
      BaseRes.drawPng(map, mapX, mapY, 0);
      drawBorder((screenW - BaseRes.getResWidth(map, 0)) / 2, spaceY);
      drawTalkBak(screenW / 2 - talkBakW, talkY);
      int talkX = (screenW - BaseRes.getResWidth(talks[9], 0)) / 2;
      BaseRes.drawPng(talks[9], talkX, talkY + 30, 0);
      BaseRes.moveSprite(fire, mapX + LUOYANG1[0], mapY + LUOYANG1[1]);
      BaseRes.playSprite(fire, 1, -1);
      BaseRes.drawSprite(fire, 0);
   }

   /**
    * After 4000 ms a square close starts. The end is driven by isEnd, which drawChahuaStep27 sets
    * once the screen is fully black.
    */
   public static int runChahuaStep27() {
      curTime = PageMain.getCurTime();
      BaseRes.runSprite(fire);
      if (curTime - startTime > 4000L) {
         initTransition((byte)0, true);
      }

      // isEnd was set by the draw pass of an earlier frame. Consuming it releases both arrow
      // sprites and all images, and sets chahuaIdx to -1 so no step runs afterwards.
      if (isEnd) {
         isEnd = false;
         chahuaIdx = -1;
         startTime = PageMain.getCurTime();
         BaseRes.clearSprite(redArrow, true);
         BaseRes.clearSprite(blueArrow, true);
         BaseRes.clearAllImg();
         return 0;
      } else {
         return -1;
      }
   }

   public static void drawChahuaStep27() {
      int mapX = (screenW - BaseRes.getResWidth(map, 0)) / 2;
      int mapY = spaceY;
      BaseRes.drawPng(map, mapX, mapY, 0);
      drawBorder((screenW - BaseRes.getResWidth(map, 0)) / 2, spaceY);
      drawTalkBak(screenW / 2 - talkBakW, talkY);
      int talkX = (screenW - BaseRes.getResWidth(talks[10], 0)) / 2;
      BaseRes.drawPng(talks[10], talkX, talkY + 30, 0);
      BaseRes.moveSprite(fire, mapX + LUOYANG1[0], mapY + LUOYANG1[1]);
      BaseRes.playSprite(fire, 1, -1);
      BaseRes.drawSprite(fire, 0);
      boolean running = drawTransition();
      if (!running) {
         isEnd = true;
      }

   }

   /**
    * Draws a marker a percentage of the way from `from` to `to`. For example, from (0,0) to
    * (200,100) at 50 percent gives offsets (100,50). Type values other than 0 and 1 draw nothing.
    */
   static void drawArrow(int[] from, int[] to, long percent, int type, int anchor) {
      int offsetX = (int)((long)(to[0] - from[0]) * percent / 100L);
      int offsetY = (int)((long)(to[1] - from[1]) * percent / 100L);
      if (type == 0) {
         BaseRes.drawPng(7896, from[0] + offsetX, from[1] + offsetY, anchor);
      } else if (type == 1) {
         BaseRes.drawPng(7896, from[0] + offsetX, from[1] + offsetY, anchor);
      }

   }

   /**
    * Builds the dialogue box from four copies of resource 338 laid out 2 by 2, each drawn with a
    * different last argument. The box covers 2 * talkBakW by 2 * talkBakH from (x, y).
    */
   static void drawTalkBak(int x, int y) {
      BaseRes.drawPng(338, x, y, 0);
      BaseRes.drawPng(338, x, y + talkBakH, 1);
      BaseRes.drawPng(338, x + talkBakW, y + talkBakH, 3);
      BaseRes.drawPng(338, x + talkBakW, y, 2);
   }

   /**
    * Fills black rectangles anchored at the top-left corner whose width is screenW - effectX.
    * effectX grows by 50 per call until it reaches or passes screenW.
    */
   static void drawChangeEffect() {
      BasePaint.setColor(0);

      for(int row = 0; row < screenH / 20; ++row) {
         BasePaint.fillRect(0, 0, screenW - effectX, row * (screenH / 20));
      }

      if (effectX < screenW) {
         effectX += 50;
      }

   }

   /**
    * Starts a transition only when none is running; while one is running the call returns without
    * changing anything. Type 0 uses 40-by-40 squares on a 1 ms step, type 1 uses 20-pixel
    * horizontal strips on a 50 ms step, and type 2 uses 15-pixel vertical strips on a 50 ms step.
    */
   public static void initTransition(byte type, boolean turnOn) {
      if (!isInit) {
         isInit = true;
         transitionType = type;
         transTurnOn = turnOn;
         if (transitionType == 0) {
            if (transParams != null) {
               transParams = null;
            }

            transIntelvalTime = 1L;
            short cellW = 40;
            short cellH = 40;
            transDiff = 20;
            // Counts are rounded up so partial cells still cover the screen edge. For example, a
            // 480-wide screen gives 12 columns and a 500-wide screen gives 13.
            short cols = (short)(BaseUtil.getScreenW() / cellW + (BaseUtil.getScreenW() % cellW != 0 ? 1 : 0));
            transParams = new short[]{cellW, cellH, cols, (short)(BaseUtil.getScreenH() / cellH + (BaseUtil.getScreenH() % cellH != 0 ? 1 : 0))};
         } else if (transitionType == 1) {
            if (transParams != null) {
               transParams = null;
            }

            transIntelvalTime = 50L;
            int stripH = 20;
            transDiff = stripH;
            // A horizontal strip spans the whole width, so only the row count is stored. An
            // 800-high screen gives 40 strips.
            transParams = new short[]{(short)BaseUtil.getScreenW(), (short)stripH, 0, (short)(BaseUtil.getScreenH() / stripH + (BaseUtil.getScreenH() % stripH != 0 ? 1 : 0))};
         } else if (transitionType == 2) {
            if (transParams != null) {
               transParams = null;
            }

            transIntelvalTime = 50L;
            short stripW = 15;
            short stripH = (short)BaseUtil.getScreenH();
            transDiff = stripH;
            // A vertical strip spans the whole height, so only the column count is stored. A
            // 480-wide screen gives 32 strips.
            transParams = new short[]{stripW, stripH, (short)(BaseUtil.getScreenW() / stripW + (BaseUtil.getScreenW() % stripW != 0 ? 1 : 0)), 0};
         }

         // Steps are counted from here using BaseUtil's clock.
         transStartTime = BaseUtil.getCurTime();
      }

   }

   /**
    * Returns false on exactly one frame, the one where the running effect completes, and clears
    * isInit there. Otherwise it returns true, including when no transition is active.
    */
   public static boolean drawTransition() {
      if (!isInit) {
         return true;
      } else {
         // Elapsed time is divided into steps of transIntelvalTime ms. A type-1 effect 600 ms in
         // is at step 12.
         int step = (int)((BaseUtil.getCurTime() - transStartTime) / transIntelvalTime);
         // The clip is reset to the full screen so the black fills cover everything, whatever clip
         // earlier drawing left behind.
         BasePaint.setClip(0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
         BasePaint.setColor(0);
         if (transitionType == 0) {
            if (transTurnOn) {
               for(int row = 0; row < transParams[3]; ++row) {
                  for(int col = 0; col < transParams[2]; ++col) {
                     // Cell (col, row) starts growing once step passes (col + row) * transDiff, so
                     // black squares spread diagonally from the top-left corner and grow one pixel
                     // per step.
                     int size = step - (col + row) * transDiff;
                     if (size > 0) {
                        // Width and height are each capped at the cell size, and the square is
                        // centred in its cell.
                        int w = size > transParams[0] ? transParams[0] : size;
                        size = size > transParams[1] ? transParams[1] : size;
                        BasePaint.fillRect(col * transParams[0] + (transParams[0] - w) / 2, row * transParams[1] + (transParams[1] - size) / 2, w, size);
                     }
                  }
               }
            } else {
               for(int row = 0; row < transParams[3]; ++row) {
                  for(int col = 0; col < transParams[2]; ++col) {
                     // When uncovering, the delay is measured from the bottom-right cell, which
                     // has delay 0. Each cell stays fully black until its delay is reached and
                     // then shrinks toward its centre.
                     int size = step - (transParams[3] - row + transParams[2] - col - 2) * transDiff;
                     if (size <= 0) {
                        BasePaint.fillRect(col * transParams[0], row * transParams[1], transParams[0], transParams[1]);
                     } else {
                        int w = transParams[0] - (size > transParams[0] ? transParams[0] : size);
                        size = transParams[1] - (size > transParams[1] ? transParams[1] : size);
                        BasePaint.fillRect(col * transParams[0] + (transParams[0] - w) / 2, row * transParams[1] + (transParams[1] - size) / 2, w, size);
                     }
                  }
               }
            }

            // The effect ends when the last cell, delayed by (rows + cols - 2) * transDiff steps,
            // has fully grown or shrunk. With 12 columns and 20 rows that is 600 + 40 = 640 steps,
            // or 640 ms at 1 ms per step.
            if (step - (transParams[3] + transParams[2] - 2) * transDiff >= transParams[0] && step - (transParams[3] + transParams[2] - 2) * transDiff >= transParams[1]) {
               isInit = false;
               return false;
            }
         } else if (transitionType == 1) {
            int stripH;
            if (transTurnOn) {
               // When covering, each strip grows one pixel per step up to 20; when uncovering it
               // shrinks from 20 to 0. Either way the effect lasts 20 steps, or 1000 ms.
               stripH = step > transParams[1] ? transParams[1] : step;
            } else {
               stripH = transParams[1] - (step > transParams[1] ? transParams[1] : step);
            }

            if (stripH != 0) {
               for(int strip = 0; strip < transParams[3]; ++strip) {
                  BasePaint.fillRect(0, strip * transParams[1], transParams[0], stripH);
               }
            }

            if (step >= transParams[1]) {
               isInit = false;
               return false;
            }
         } else if (transitionType == 2) {
            int stripW;
            if (transTurnOn) {
               // Vertical strips grow or shrink one pixel per step up to their 15-pixel width, so
               // this type finishes after 15 steps, or 750 ms.
               stripW = step > transParams[0] ? transParams[0] : step;
            } else {
               stripW = transParams[0] - (step > transParams[0] ? transParams[0] : step);
            }

            if (stripW != 0) {
               for(int strip = 0; strip < transParams[2]; ++strip) {
                  BasePaint.fillRect(strip * transParams[0], 0, stripW, transParams[1]);
               }
            }

            if (step >= transParams[0]) {
               isInit = false;
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Frames the map: top piece at (x, y), bottom piece aligned to the map's bottom, left piece
    * just below the top piece, and right piece aligned to the map's right edge. It always uses
    * map's size, even when another image is centred in its place.
    */
   public static void drawBorder(int x, int y) {
      int topH = BaseRes.getResHeight(borderIds[0], 0);
      BaseRes.drawPng(borderIds[0], x, y, 0);
      BaseRes.drawPng(borderIds[1], x, y + BaseRes.getResHeight(map, 0) - topH, 0);
      BaseRes.drawPng(borderIds[2], x, y + topH, 0);
      BaseRes.drawPng(borderIds[3], x + BaseRes.getResWidth(map, 0) - BaseRes.getResWidth(borderIds[3], 0), y + topH, 0);
   }

   /**
    * A new slide is accepted only when sentenceOffX is 0 or less, so a slide still in progress is
    * not restarted.
    */
   public static void initSentence(int offX) {
      if (sentenceOffX <= 0) {
         sentenceOffX = offX;
         startMove = true;
      }

   }

   /**
    * Each call while moving subtracts speed and draws. For example, a start of 300 with speed 50
    * returns false on the sixth call, when the x position reaches 0, and stops the movement there.
    */
   public static boolean drawSentence(int resId, int y, int speed) {
      if (!startMove) {
         BaseRes.drawPng(resId, sentenceOffX, y, 0);
         return true;
      } else {
         sentenceOffX -= speed;
         BaseRes.drawPng(resId, sentenceOffX, y, 0);
         if (sentenceOffX > 0) {
            return true;
         } else {
            startMove = false;
            return false;
         }
      }
   }

   static {
      // startX and startY still hold their default of zero here, so these coordinates are plain
      // offsets within the map image.
      LUOYANGNW = new int[]{startX + 310, startY + 130};
      LUOYANG = new int[]{startX + 270, startY + 230};
      LUOYANG1 = new int[]{startX + 280, startY + 140};
      HULAONE = new int[]{startX + 420, startY + 300};
      HULAONW = new int[]{startX + 240, startY + 350};
      HULAOSE = new int[]{startX + 350, startY + 500};
      SISHUISE = new int[]{startX + 850, startY + 240};
      SISHUINW = new int[]{startX + 650, startY + 200};
      SOUTHEAST = new int[]{startX + 850, startY + 240};
      redArrowLastPos = new int[]{0, 0};
      blueArrowLastPos = new int[]{0, 0};
      talks = new int[]{342, 343, 345, 346, 347, 348, 349, 350, 351, 352, 344};
      redArrow = "redArrow";
      blueArrow = "blueArrow";
      redArrowId = 371;
      blueArrowId = 519;
      fire = "fire";
      fire1 = "fire1";
      fireId = 547;
      resBattle = 341;
      huaxiong = 337;
      isStep11End = false;
      isStep13End = false;
      sanying = 336;
      isStep17End = false;
      isStep19End = false;
      dongzhuo = 339;
      offX = 0;
      isReNewFire = false;
      serieID = 0;
      isEnd = false;
      effectX = 0;
      transitionType = 0;
      transStartTime = 0L;
      transIntelvalTime = 5L;
      transTurnOn = false;
      transDiff = 0;
      isInit = false;
      borderIds = new int[]{8574, 8575, 8889, 8576};
      sentenceOffX = 0;
      startMove = false;
   }
}
