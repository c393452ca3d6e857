package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;

public class CityManager {
   static int SCREEN_W = BaseUtil.getScreenW();
   static int SCREEN_H = BaseUtil.getScreenH();
   static long cityId;
   static int cityIdx;
   static String cityName;
   static String cityOwer;
   static int status;
   static int STATUS_MAINMENU = 0;
   static int STATUS_INFO = 1;
   static int STATUS_GARRISON = 2;
   static int STATUS_PLAYER = 3;
   static int STATUS_NEIGHBOR = 4;
   static int STATUS_MANEGE = 5;
   static int STATUS_CHAGECITY = 6;
   static int STATUS_QUITTIP = 7;
   public static boolean isReqPoint = false;
   static boolean isNie = false;
   static boolean yielSuccess;
   static final short[][] mainTabs = {{2200, 2201}, {2253, 2252}, {2193, 2192}, {2170, 2169}, {2152, 2292}};
   static short[] boxBakPos;
   static short[] mainTabPos;
   static short[] contentTabPos;
   static short[] switchButtonPos;
   static short[] returnButtonPos;
   static int mainMenuIdx;
   static int mainTabIdx;
   static boolean IsPressingSwitch;
   static String Player_REQRESULT;
   static int status_nie;
   static long[] cityPlayer_IDs;
   public static final int REQCITYFIEFEXPEL_RESULT_NO_ITEM = -6;
   public static final int REQCITYTRAITLEVELUP_RESULT_SUCCESS = 0;
   public static final int REQCITYTRAITLEVELUP_RESULT_ALREADY_UPGRADING = -1;
   public static final int REQCITYTRAITLEVELUP_RESULT_LEVEL_MAX = -2;
   public static final int REQCITYTRAITLEVELUP_RESULT_FAIL_OTHER = -3;
   public static final int REQCITYTRAITLEVELUP_RESULT_COIN_NOT_ENOUGH = -4;
   public static final int REQCITYTRAITLEVELUP_RESULT_FOOD_NOT_ENOUGH = -5;
   public static final int REQCITYCHANGESHOWRESIDEPERMISSION_RESULT_SUCCESS = 0;
   public static final int REQCITYCHANGESHOWRESIDEPERMISSION_RESULT_NO_PERMISSION = -1;
   public static final int REQCITYCHANGESHOWRESIDEPERMISSION_RESULT_OTHER_ERROR = -2;
   public static final int REQCITYYIELD_RESULT_SUCCESS_QUIT = 0;
   public static final int REQCITYYIELD_RESULT_SUCCESS_ABDICATION = 1;
   public static final int REQCITYYIELD_RESULT_FAIL_HAS_COUNTRY = -1;
   public static final int REQCITYYIELD_RESULT_FAIL_NO_ENOUGH_PERMISSION = -2;
   public static final int REQCITYYIELD_RESULT_NOT_FOUND_CHARACTER = -4;
   public static final int REQCITYYIELD_RESULT_CAN_NOT_SPEC_YOURSELF = -5;
   public static final int REQCITYYIELD_RESULT_CAN_NOT_SPEC_CAPITAL = -6;
   public static final int REQCITYYIELD_RESULT_FAIL_OTHER = -3;
   public static final byte OWNER_CHOOSE_NO_START = -1;
   public static final byte OWNER_CHOOSE_REGISTER = 0;
   public static final byte OWNER_CHOOSE_PREPARE = 1;
   public static final byte OWNER_CHOOSE_FIGHT = 2;
   static String campaign_cityOwner;
   static int campaignStatus = -1;
   static long campaignTime;
   static short campaignNum;
   static int selfCampaignState;
   static byte[] campaignSelfStatus;
   static String[] toSupporterName;
   static short[] toSupporterHeadId;
   static byte[] toSupporterLevel;
   static short[] toSupporterDuty;
   static String[][] supporterNames;
   static short[][] supporterHeadIds;
   static byte[][] supporterLevels;
   static short[][] supporterDuty;
   static String[] campaignerName;
   static short[] campaignerHeadIds;
   static byte[] campaignerLevel;
   static short[] campaignerDuty;
   static int visCityCorpsSoAmount;
   static int visCityDef;
   static String[] prepareRoleNames;
   static short[] prepareRoleHeadIds;
   static byte[] prepareRoleLevels;
   static short[] prepareRolesupporterNums;
   static int[] prepareCorpsSoAmounts;
   static String[] battleRoleNames;
   static short[] battleRoleHeadIds;
   static byte[] battleRoleLevels;
   static long[] battleFightId;
   static long[] battleScores;
   static boolean[] battleIsOvers;
   static short[] battleCorpsNums;
   static int[] battleCityDefs;
   static int[] battleCitySoNums;
   private static int status_totem;
   private static final int STATUS_TOTEM_MAIN = 0;
   private static final int STATUS_TOTEM_OPEN = 1;
   private static final int STATUS_TOTEM_EXTEND = 2;
   private static final int STATUS_TOTEM_CHANGE = 3;
   private static long nowCheckCityId;
   private static int nowCheckCityScale;
   private static String nowCheckCityKingName;
   private static short nowCheckCityTotemId;
   private static long nowCheckTotemLeftTime;
   private static short[] totemItemListBoxPos;
   private static int totemItemH;
   private static boolean totemListIsDrawScroll;
   private static final String ITEMLIST_CITY_TOTEM = "ITEMLIST_CITY_TOTEM";
   private static int cityTotem_mainIdx;
   private static int curTotemItemSelectIdx;
   private static short[] nowActiveTotemBtnPos;
   private static short[] cityTotemReturnBtnPos;
   private static short curSelectTotemId;
   private static int status_totem_open;
   private static final int STATUS_TOTEM_OPEN_CONFIRM = 1;
   private static short targetOpenToemId;
   private static int status_totem_extend;
   private static final int STATUS_TOTEM_EXTEND_ADJUST = 1;
   private static short targetExtendTotemId;
   private static int status_totem_change;
   private static final int STATUS_TOTEM_CHANGE_CONFIRM = 1;
   private static short targetOldTotemId;
   private static short targetNewTotemId;
   private static boolean isReqCityTotemCtrl = false;
   private static boolean isReqCityTotemInfo = false;

   public static void init() {
      destroy();
      setStatus(STATUS_MAINMENU);
      UIHandler.setSecondUIIsAlpha(false);
   }

   public static void setCurCity(long cityId) {
      CityManager.cityId = cityId;
      cityIdx = valneRen.data.City.getIdx(CityManager.cityId);
      cityName = valneRen.data.City.getNames(cityId);
      cityOwer = valneRen.data.City.getCityOwners(cityId);
   }

   public static void run() {
      if (UtilAPI.isTip) {
         if (UtilAPI.runComTip() == 0) {
            UtilAPI.isTip = false;
         }
      } else {
         // When the city list has been refreshed and this city is no longer in it, the screen
         // cannot go on; a quit tip is shown unless the city was left by this player's own yield.
         if (valneRen.data.City.isUpdated() && valneRen.data.City.getIdx(cityId) < 0) {
            if (!yielSuccess) {
               // status is set directly rather than through setStatus, so the main menu is not
               // rebuilt behind the tip.
               status = STATUS_QUITTIP;
               UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(187, "di_提示城池被攻", (String[][])null), 1);
               return;
            }

            // The yield flag is consumed once, so a later loss of the city is reported again.
            yielSuccess = false;
         }

         // The quit tip returns to the previous page on any non-negative tip result, so every way
         // of closing it leaves this screen.
         if (status == STATUS_QUITTIP) {
            if (UtilAPI.runComTip() >= 0) {
               PageMain.invokeReturn();
            }
         } else if (status == STATUS_MAINMENU) {
            runMainMenu();
         } else if (status == STATUS_INFO) {
            if (runInfo() == 0) {
               status = STATUS_MAINMENU;
            }
         } else if (status == STATUS_GARRISON) {
            if (FiefManager.runGarrison() == 0) {
               setStatus(STATUS_MAINMENU);
            }
         } else if (status == STATUS_PLAYER) {
            if (runPlayer() == 0) {
               status = STATUS_MAINMENU;
            }
         } else if (status == STATUS_NEIGHBOR) {
            if (runNeighber() == 0) {
               status = STATUS_MAINMENU;
            }
         } else if (status == STATUS_MANEGE) {
            if (runManage() == 0) {
               status = STATUS_MAINMENU;
            }
         } else if (status == STATUS_CHAGECITY) {
            int result = FiefManager.runComListChoose();
            if (result == 0) {
               status = STATUS_MAINMENU;
            } else if (result == 1) {
               // Switching city needs its detail data; 1 means it must first be fetched from the
               // server behind a connect tip, 0 means it is already loaded and the screen is
               // rebuilt for that city at once.
               result = valneRen.data.City.isDetailLoaded(FiefManager.City_IDs[FiefManager.ItemListIDx]);
               if (result == 1) {
                  UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(188, "di_联网城池数据", (String[][])null));
                  reqCityInfo(0, FiefManager.City_IDs[FiefManager.ItemListIDx], (String)null);
                  setReqCityInfoType(0);
               } else if (result == 0) {
                  // init runs before setCurCity so the rebuilt menu state does not carry over from
                  // the previous city.
                  init();
                  setCurCity(FiefManager.City_IDs[FiefManager.ItemListIDx]);
               }
            }
         } else if (status == 77 && UtilAPI.runComTip() == 0) {
            BaseInput.clearState();
            CommandList.destroy();
            Command.destroy();
            PageMain.invokeReturn();
         }

      }
   }

   public static void draw() {
      UIHandler.drawBakBufImage();
      // The first-level backdrop is skipped on the main menu, which draws its own background box.
      if (status != STATUS_MAINMENU) {
         UIHandler.drawFirstLevelUI();
      }

      if (UIHandler.isDrawAlph) {
         // On the main menu the dimming overlay is turned off after this frame, so it is drawn
         // only once when returning from a sub-screen.
         if (status == STATUS_MAINMENU) {
            UIHandler.isDrawAlph = false;
         }

         UIHandler.fillAlphaRect(UIHandler.DrawAlphValue[UIHandler.getIsDrawSecondAlph()][0], UIHandler.DrawAlphValue[UIHandler.getIsDrawSecondAlph()][1], 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
      }

      if (UtilAPI.isTip) {
         UtilAPI.drawComTip();
      } else {
         if (isReqPoint) {
            UtilAPI.drawHourGlass((BaseUtil.getScreenW() - BaseRes.getResWidth(3030, 0)) / 2, (BaseUtil.getScreenH() - BaseRes.getResHeight(3030, 0)) / 2);
         }

         if (status == STATUS_QUITTIP) {
            UtilAPI.drawComTip();
         } else if (status == STATUS_MAINMENU) {
            drawMainMenu();
         } else if (status == STATUS_INFO) {
            drawInfo();
         } else if (status == STATUS_GARRISON) {
            FiefManager.drawGarrison();
         } else if (status == STATUS_PLAYER) {
            drawPlayer();
         } else if (status == STATUS_NEIGHBOR) {
            drawNeighber();
         } else if (status == STATUS_MANEGE) {
            drawManage();
         } else if (status == STATUS_CHAGECITY) {
            FiefManager.drawComListChoose();
         } else if (status == 77) {
            UtilAPI.drawComTip();
         }

      }
   }

   public static void setStatus(int newStatus) {
      status = newStatus;
      if (status == STATUS_MAINMENU) {
         // keep the selected tab across the menu rebuild
         int panelIdx = getMainMenuPanel();
         initMainMenu();
         if (panelIdx > 0) {
            setMainMenuPanel(panelIdx);
         }
      }

   }

   public static void destroy() {
      Command.destroy();
      CommandList.destroy();
      valneRen.gameHD.comUI.CommandList.destroy();
      ItemList.destroy();
      SCREEN_W = BaseUtil.getScreenW();
      SCREEN_H = BaseUtil.getScreenH();
   }

   static void initMainMenu() {
      boxBakPos = UIHandler.NewUIMainBak();
      // The tab area sits 25 pixels in from each side of the box and leaves room below for one
      // button of height 40 plus a 25-pixel margin.
      mainTabPos = new short[]{(short)(boxBakPos[0] + 25), (short)(boxBakPos[1] + UIHandler.MainBak_DrawSY_OneBtn), (short)(boxBakPos[2] - 50), (short)(boxBakPos[3] - UIHandler.MainBak_DrawSY_OneBtn - 25 - UtilAPI.getButtonHeight(40))};
      contentTabPos = new short[]{(short)(mainTabPos[0] + 5), (short)(mainTabPos[1] + UIHandler.LableH + 5), (short)(mainTabPos[2] - 10), (short)(mainTabPos[3] - UIHandler.LableH - 10)};
      int buttonHeight = UtilAPI.getButtonHeight(40);
      int buttonWidth = UtilAPI.getButtonWidth(40);
      switchButtonPos = new short[]{(short)(boxBakPos[0] + 25), (short)(boxBakPos[1] + UIHandler.TitleH + 10 - (BaseRes.getResHeight(873, 0) - BasePaint.getFontHeight()) / 2), (short)BaseRes.getResWidth(873, 0), (short)BaseRes.getResHeight(873, 0)};
      // The switch command group is destroyed before being created, so calling initMainMenu again
      // does not add the button twice.
      valneRen.gameHD.comUI.CommandList.destroy("CityManagerSwitchCmd", true);
      if (valneRen.gameHD.comUI.CommandList.newCmdGroup("CityManagerSwitchCmd") == 0) {
         // The switch hit area is widened by the width of a sample seven-character name plus 10
         // pixels, so a tap on the city name beside the icon also switches.
         valneRen.gameHD.comUI.Command.newCmd("CityManagerSwitchCmdBTN", switchButtonPos[2] + BasePaint.getStringWidth("四个字名的基地") + 10, switchButtonPos[1] + switchButtonPos[3]);
         valneRen.gameHD.comUI.CommandList.addGroupCmd("CityManagerSwitchCmd", "CityManagerSwitchCmdBTN", switchButtonPos[0], 0);
      }

      IsPressingSwitch = false;
      returnButtonPos = new short[]{(short)(boxBakPos[0] + boxBakPos[2] - buttonWidth - 25), (short)(boxBakPos[1] + boxBakPos[3] - 15 - buttonHeight), (short)buttonWidth, (short)buttonHeight};
      LablePanel.destory("citymenu");
      LablePanel.newLablePanel("citymenu", new short[]{mainTabPos[0], (short)(mainTabPos[1] - 5), mainTabPos[2], (short)(mainTabPos[3] + 5)});

      int i;
      for(i = 0; i < mainTabs.length; ++i) {
         LablePanel.addTab("citymenu", mainTabs[i], (String)null, false, (byte)43);
      }

      initTabInfo();
      mainMenuIdx = 0;
      // -1 matches no tab index, so on the first frame after a rebuild the selected tab always
      // counts as newly chosen and its init runs.
      mainTabIdx = -1;
      UIHandler.initCloseButton();
   }

   static void runMainMenu() {
      if (valneRen.gameHD.comUI.CommandList.run("CityManagerSwitchCmd") == 0) {
         UIHandler.isDrawAlph = true;
         FiefManager.initComListChoose(2, 0);
         status = STATUS_CHAGECITY;
      } else {
         boolean confirmPressed = false;
         int buttonResult = UtilAPI.runButtonSelect();
         if (buttonResult == 0) {
            // A tap on the return button selects it and starts the button-press effect; the action
            // itself runs when runButtonSelect later reports 2.
            if (BaseInput.isPointerAction(1, returnButtonPos[0], returnButtonPos[1], returnButtonPos[2], returnButtonPos[3])) {
               mainMenuIdx = 2;
               UtilAPI.initButtonSelect(returnButtonPos[0], returnButtonPos[1], returnButtonPos[2], returnButtonPos[3]);
            } else if (!BaseInput.isSingleKeyPressed(262144) && valneRen.gameHD.UtilAPI.runCloseButton() != 0) {
               // While focus is inside the tab content (index 1) arrow and confirm keys belong to
               // the tab, so they are not used to move focus here.
               if (mainMenuIdx != 1) {
                  if (BaseInput.isSingleKeyPressed(1)) {
                     // Focus moves between 0 (switch city), 1 (tab content) and 2 (return) and is
                     // clamped at both ends.
                     if (mainMenuIdx > 0) {
                        --mainMenuIdx;
                     }

                     BaseInput.clearState();
                  } else if (BaseInput.isSingleKeyPressed(2)) {
                     if (mainMenuIdx < 2) {
                        ++mainMenuIdx;
                     }

                     BaseInput.clearState();
                  } else if (BaseInput.isSingleKeyPressed(65536)) {
                     confirmPressed = true;
                     BaseInput.clearState();
                  }
               }

               // mainTabIdx still holds last frame's tab here, so a change of tab can be told from
               // a repeat of the same one.
               int prevTabIdx = mainTabIdx;
               LablePanel.run("citymenu", 3);
               mainTabIdx = LablePanel.getSelectIdx("citymenu");
               // A tab's run method is only called from the second frame on it; the frame the tab
               // changes runs its init and request code instead, so a tab is never run before it
               // is set up.
               if (prevTabIdx == mainTabIdx) {
                  int tabResult = 0;
                  if (mainTabIdx == 0) {
                     tabResult = runTabInfo();
                  } else if (mainTabIdx == 1) {
                     tabResult = FiefManager.runGarrisonTab();
                  } else if (mainTabIdx == 2) {
                     tabResult = runTabPlayer();
                  } else if (mainTabIdx == 3) {
                     tabResult = runTabNeighbor();
                  } else if (mainTabIdx == 4) {
                     tabResult = runTabManage() ? 1 : 0;
                  }

                  // A tab's run result moves focus: 1 into the tab content, 2 to the switch
                  // control, 3 to the return button; other values leave it unchanged.
                  if (tabResult == 1) {
                     mainMenuIdx = 1;
                  } else if (tabResult == 2) {
                     mainMenuIdx = 0;
                  } else if (tabResult == 3) {
                     mainMenuIdx = 2;
                  }
               } else {
                  UIHandler.resetSecondUIIsAlpha();
                  if (mainTabIdx == 0) {
                     initTabInfo();
                  } else if (mainTabIdx == 1) {
                     // The garrison list is cleared before the new request, so the old list is not
                     // shown while waiting.
                     FiefManager.garrisonGenerals = null;
                     FiefManager.initGarrisonTab(1);
                     reqCityGarrisonList(cityId, (String)null, 1);
                  } else if (mainTabIdx == 2) {
                     reqCityRoleList(1, cityId, valneRen.data.City.getNames(cityId));
                     Player_REQRESULT = SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", (String[][])null);
                     // The player ID list is cleared and a waiting text set, so the tab shows the
                     // pending request instead of stale entries.
                     cityPlayer_IDs = null;
                     initTabPlayer();
                  } else if (mainTabIdx == 3) {
                     status_nie = 2;
                     reqCityConnectCity(cityId, valneRen.data.City.getNames(cityId));
                     initTabNeighbor();
                  } else if (mainTabIdx == 4) {
                     initTabManage();
                  }
               }
            } else {
               mainMenuIdx = 2;
               UtilAPI.initButtonSelect();
               BaseInput.clearState();
            }
         }

         // A confirm key acts like a completed button press on whichever of the three focus
         // targets is current.
         if (buttonResult == 2 || confirmPressed) {
            if (mainMenuIdx == 0) {
               UIHandler.isDrawAlph = true;
               FiefManager.initComListChoose(2, 0);
               status = STATUS_CHAGECITY;
            } else if (mainMenuIdx == 1) {
               if (mainTabIdx == 0) {
                  choosedTabInfo();
               } else if (mainTabIdx == 1) {
                  UIHandler.isDrawAlph = true;
                  FiefManager.choosedGarrisonTab();
               } else if (mainTabIdx == 2) {
                  choosedTabPlayer();
               } else if (mainTabIdx == 3) {
                  isNie = false;
                  choosedTabNeighbor();
               } else if (mainTabIdx == 4) {
                  choosedTabManage();
               }
            } else if (mainMenuIdx == 2) {
               BaseInput.clearState();
               CommandList.destroy();
               Command.destroy();
               // When the screen was entered from temp status 8 the country manager is
               // reinitialised and shown; otherwise the previous page is restored.
               if (PageMain.getTempStatus() == 8) {
                  CountryManager.init();
                  PageMain.setStatus(8);
               } else {
                  PageMain.invokeReturn();
               }
            }
         }

      }
   }

   static void drawMainMenu() {
      valneRen.gameHD.UtilAPI.drawCommonBak(boxBakPos[0], boxBakPos[1], boxBakPos[2], boxBakPos[3], 9229);
      LablePanel.draw("citymenu");
      if (mainTabIdx == 0) {
         drawTabIno();
      } else if (mainTabIdx == 1) {
         FiefManager.drawGarrisonTab();
      } else if (mainTabIdx == 2) {
         drawTabPlayer();
      } else if (mainTabIdx == 3) {
         drawTabNeighbor();
      } else if (mainTabIdx == 4) {
         drawTabManag();
      }

      String name = valneRen.data.City.getNames(cityId);
      int coordX = valneRen.data.City.getCoordinateXs(cityId);
      int coordY = valneRen.data.City.getCoordinateYs(cityId);
      // The name and coordinates are drawn only when both coordinates are known; -1 in either
      // means unknown.
      if (!(coordX == -1 | coordY == -1)) {
         UtilAPI.drawStokeText(name + "(" + coordX + "," + coordY + ")", switchButtonPos[0] + switchButtonPos[2] + 10, boxBakPos[1] + UIHandler.TitleH + 10, 1125928, 10452794, 0);
      }

      String selectCmdListName = valneRen.gameHD.comUI.CommandList.getSelectCmdListName();
      int switchSelectIdx = -1;
      if (selectCmdListName != null && selectCmdListName.equals("CityManagerSwitchCmd")) {
         switchSelectIdx = valneRen.gameHD.comUI.CommandList.getSelectIdx();
      }

      // Image 874 is the pressed look, shown while the first switch command is selected; 873
      // otherwise.
      BaseRes.drawPng(switchSelectIdx == 0 ? 874 : 873, switchButtonPos[0], switchButtonPos[1], 0);
      UtilAPI.drawButton(returnButtonPos[0], returnButtonPos[1], 40, returnButtonPos[2], 2547, mainMenuIdx == 2);
   }

   public static void setMainMenuPanel(int panelIdx) {
      // Resets mainTabIdx to -1 so the next runMainMenu sees a change of tab and reinitialises the
      // chosen panel, even when panelIdx equals the one already shown.
      mainTabIdx = -1;
      LablePanel.setSelectIdx("citymenu", panelIdx);
   }

   public static int getMainMenuPanel() {
      return LablePanel.getSelectIdx("citymenu");
   }
}
