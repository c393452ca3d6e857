package valneRen.game;

import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.SentenceExtraction;
import valneRen.data.Social;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;

/**
 * Relation list screens and the king (player) detail view with its sub-screens. All state is
 * static, so only one of each view can be active at a time.
 */
public class FriendManage {
    static int SCREEN_W = BaseUtil.getScreenW();
    static int SCREEN_H = BaseUtil.getScreenH();

    static final int FontH = BasePaint.getFontHeight();

    static String mailCont = "";
    static String mailOrient;
    static String mailTitle = "";

    public static long[] player_IDs;

    public static boolean isRelationReq;
    public static byte player_Type;

    public static byte reldel_mainidx;

    public static void drawRelDel() {
        UIHandler.drawNewSecondUI((short) 8905);
        String listCode = "reldel";
        CommandList.draw(listCode, (reldel_mainidx == 1), false);
        if (ItemList.getItemNum(listCode) > 0 && !isRelationReq) {
            int[] pos = ItemList.getPosInfo(listCode);
            int x = pos[0];
            int y = pos[1];
            int w = pos[2];
            int h = pos[3];
            int barW = 0;
            // When the scroll bar is not drawn, its 20px is given back to the item width.
            if (!ItemList.drawScroll(listCode, x + w, y + 5, h - 10)) {
                barW = 20;
            }
            w += barW;
            int fullListH = pos[5];
            // Per-item height is the full list height split evenly over the items, minus a 3px
            // gap. For example, a 300px list with 4 items gives 72px rows. The division runs only
            // when the item count is above zero, as the enclosing check requires.
            int itemH = fullListH / ItemList.getItemNum(listCode) - 3;
            int viewPort = pos[4];
            // The previous clip is saved here so it can be restored after the rows are drawn,
            // because rows are clipped to the list viewport.
            int[] cPos = BasePaint.getClip();
            BasePaint.setClip(x, y, w, h);

            for (int i = 0; i < ItemList.getItemNum(listCode); i++) {
                int uy = ItemList.getItemPos(listCode, i);
                // This skips rows lying wholly above or below the visible viewport. A row is drawn
                // if any part of it overlaps the viewport.
                if ((uy + itemH) - viewPort <= 0 || uy - viewPort > h) {
                    continue;
                }
                // Only one row is highlighted, and only while focus is on the list (index 0)
                // rather than the command bar.
                boolean focus = (ItemList.getSelectIdx(listCode) == i) && reldel_mainidx == 0;
                UtilAPI.drawBox(5, x, y + uy - viewPort, w, itemH);


                int drawY = y - viewPort + uy;

                // player_IDs is indexed by list position, so it must hold at least as many entries
                // as the "reldel" item list.
                String nameStr = Social.getName(player_Type, player_IDs[i]);
                String flagStr = Social.getCountryFlag(player_Type, player_IDs[i]);
                int level = Social.getLevel(player_Type, player_IDs[i]);
                int sex = Social.getSex(player_Type, player_IDs[i]);
                String sTemp = null;
                // A sex value of 0 picks the sentence titled "di_女"; any other value picks "di_男".
                if(sex==0){
                	sTemp=SentenceExtraction.getSentenceByTitle(222, "di_女", null);
                }else{
                	sTemp=SentenceExtraction.getSentenceByTitle(221, "di_男", null);
                }
                String drawString = sTemp
                        + " (" + flagStr + " " + level + SentenceExtraction.getSentenceByTitle(1586, "di_级", null) + ")";

                // enemies get an extra line with the hatred value
                if (player_Type == 2) {
                    UtilAPI.drawStokeText(nameStr,
                            x + 5, drawY, 8321219, 0, 0);
                    UtilAPI.drawStokeText(drawString,
                            x + 15 + BasePaint.getStringWidth(nameStr) - 5, drawY, 3381657, 0, 0);

                    // The hatred line is drawn one font height below the name line.
                    int h_sValue = Social.getHared(player_IDs[i]);
                    UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1079, "di_仇恨值", null) + h_sValue, x + 5, drawY + FontH, 3328089, 0, 0);
                } else {
                    // Single-line rows are centred vertically within the item height.
                    UtilAPI.drawStokeText(nameStr,
                            x + 5, drawY + (itemH - FontH) / 2, 8321219, 0, 0);
                    UtilAPI.drawStokeText(drawString,
                            x + 15 + BasePaint.getStringWidth(nameStr) - 5, drawY + (itemH - FontH) / 2, 3381657, 0, 0);
                }

                if (focus)
                    UtilAPI.drawBox(3, x - 3, drawY - 3, w + 6, itemH + 6);
            }
            BasePaint.setClip(cPos[0], cPos[1], cPos[2], cPos[3]);
            UIHandler.drawDownLine();
        } else {
            // The empty or pending placeholder is drawn inside the main background panel with a
            // 5px inset.
            UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5,
                    UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
            // While a relation request is in progress, the pending text is shown even if the list
            // already has items.
            UtilAPI.drawStokeText(isRelationReq ? SentenceExtraction.getSentenceByTitle(219, "di_请求中", null) : SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null),
                    UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 10,
                    8321219, 0, 0);
        }
    }

    // current sub-screen of the king view
    static int kingStatus;


    static byte kingType;

    /**
     * Resets the king view to its info sub-screen before loading info for the given type.
     */
    static void initKing(int type) {
        kingStatus = 0;
        initKingInfo(type);
    }

    static void setKingShowType(int showType) {
        kingType = (byte) showType;
    }


    static String kingName;
    static long kingID;
    static byte kingNPC;
    static byte kingSex;
    static byte kingLevel;
    static String kingCountry;
    static String kingFlag;
    static long kingPopular;
    static int kingRank;
    static String kingDuty;
    static String kingArmyName;
    static byte kingInArmyDuty;

    static long kingContri;
    static short kingCity;
    static byte kingFief;
    static byte kingResource;

    static byte curKingStatus;

    static long kingBattlePoint;

    static short kingHead;
    static short kingAchieve;
    static short kingCall;

    static String PlayerFief_king;
    static String PlayerFief_country;
    static String[] PlayerFief_name;
    static long[] PlayerFief_Id;
    static byte[] PlayerFief_level;
    static String[] PlayerFief_city;
    static byte[] PlayerFief_scale;
    static short[] PlayerFief_x;
    static short[] PlayerFief_y;

    /**
     * Copies the king detail fields received for the info view. The values are stored as given,
     * with no validation.
     */
    public static void initKingData(String _name, byte NPCType, long _id, byte sex, byte level,
                                    String country, String flag, long _popular, int _rank,
                                    String _duty, long _contri, short _kingCity, byte _kingFief, byte _resource,
                                    long battlePoint, byte country_Status, String _army_name, byte _inArmyDuty,
                                    short _head_icon, short _achieve, short _call) {
        kingName = _name;
        kingID = _id;
        kingNPC = NPCType;
        kingSex = sex;
        kingLevel = level;
        kingCountry = country;
        kingFlag = flag;
        kingPopular = _popular;
        kingRank = _rank;
        kingDuty = _duty;
        kingContri = _contri;

        kingCity = _kingCity;
        kingFief = _kingFief;
        kingResource = _resource;
        kingBattlePoint = battlePoint;
        curKingStatus = country_Status;

        kingArmyName = _army_name;
        kingInArmyDuty = _inArmyDuty;

        kingHead = _head_icon;
        kingAchieve = _achieve;
        kingCall = _call;
    }

    static String chatCont = "";
    static String chatOrient;

    /**
     * Runs one frame of the king view. A return of -1 means the view stays open; any other value
     * is passed up to the caller. A find result of -1 closes the view at once and clears that
     * result first.
     */
    static int runKing() {
        int result;
        if (getFindResult() == -1) {
            clearFindResult();
            return 0;
        }
        switch (kingStatus) {
            case 0:
                // The info screen's result is passed up only when it is not -1.
                if ((result = runKingInfo()) != -1)
                    return result;
                break;
            case 1:
                runKingCityList();
                break;
            case 2:
                if (CityManager.runCity() == 0) {
                    kingStatus = 1;
                }
                break;
            case 3:
                // A choice list result of 0 returns to info and reloads it; 1 opens the selected
                // fief.
                if ((result = FiefManager.runComListChoose()) == 0) {
                    kingStatus = 0;
                    initKingInfo(kingType);
                } else if (result == 1) {
                    kingStatus = 4;
                    // FiefManager.ItemListIDx indexes all PlayerFief_* arrays in parallel, so
                    // every array must have an entry at that index.
                    CityManager.initFief(PlayerFief_city[FiefManager.ItemListIDx],
                            PlayerFief_scale[FiefManager.ItemListIDx]
                            , PlayerFief_x[FiefManager.ItemListIDx],
                            PlayerFief_y[FiefManager.ItemListIDx],
                            PlayerFief_country,
                            kingFlag,
                            PlayerFief_name[FiefManager.ItemListIDx],
                            PlayerFief_king,
                            kingLevel,
                            kingNPC,
                            PlayerFief_Id[FiefManager.ItemListIDx],
                            PlayerFief_level[FiefManager.ItemListIDx],
                            curKingStatus
                    );
                }
                break;
            case 4:
                if (CityManager.runFief() == 0) {
                    kingStatus = 3;
                }
                break;
            case 11://收君为徒
                result = UtilAPI.runComTip();
                // In the confirm tips, 1 cancels and 0 confirms. Confirming shows a connecting
                // tip, sends the request, and returns to info.
                if (result == 1) {
                    kingStatus = 0;
                } else if (result == 0) {
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1083, "di_联网收徒邀请", null));
                    reqActClanCtrl(kingID, kingName, 2);
                    kingStatus = 0;
                }
                break;
            case 5://联网结拜邀请
                result = UtilAPI.runComTip();
                if (result == 1) {
                    kingStatus = 0;
                } else if (result == 0) {
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1084, "di_联网结拜邀请", null));
                    ReqActBrotherCtrl(kingID, kingName, 0);
                    kingStatus = 0;
                }
                break;
            case 14://联网拜师请求
                result = UtilAPI.runComTip();
                if (result == 1) {
                    kingStatus = 0;
                } else if (result == 0) {
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1085, "di_联网拜师请求", null));
                    reqActClanCtrl(kingID, kingName, 0);
                    kingStatus = 0;
                }
                break;
            case 13://联网邀请入国
                result = UtilAPI.runComTip();
                if (result == 1) {
                    kingStatus = 0;
                } else if (result == 0) {
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1086, "di_联网邀请入国", null));
                    reqCountryMemberCtrl(kingID, kingName, 1);
                    kingStatus = 0;
                }
                break;
            case 7:
                if ((result = UtilAPI.runComTip()) == 1) {
                    kingStatus = 0;
                }
                break;
            case 10:
                result = runAllMail();
                if (result == 0) {
                    kingStatus = 0;
                    initKingInfo(kingType);
                } else if (result == 1) {
                    // A title or body that is empty only shows a tip and sends nothing. Either way
                    // the view returns to the reloaded info screen.
                    if (mailTitle.equals("")) {
                        UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1065, "di_提示邮标为空", null));
                    } else if (mailCont.equals("")) {
                        UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1066, "di_提示邮容为空", null));
                    } else {
                        MessageManage.reqSendMsg(0,
                                mailOrient,
                                mailTitle,
                                mailCont);
                    }
                    kingStatus = 0;
                    initKingInfo(kingType);
                }
                break;
            case 9:
                result = runKingPriChat();
                if (result == 0) {
                    kingStatus = 0;
                    initKingInfo(kingType);
                } else if (result == 1) {
                    // The private chat goes out on the channel at type index 8 with an id of -1,
                    // and the tip reports whether sending succeeded.
                    if (Chat.sendMSG(Chat.getTypeIdx(8), -1L,
                            chatCont,
                            chatOrient)) {
                        UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1087, "di_提示发送成功", null));
                    } else {
                        UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1088, "di_提示发送失败", null));
                    }
                    kingStatus = 0;
                    initKingInfo(kingType);
                }
                break;
            case 15:
                // Confirming the removal returns 0 right away, leaving kingStatus at 15 while the
                // request is pending.
                if ((result = UtilAPI.runComTip()) == 0) {
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1089, "di_联网踢出师门", null));
                    reqActClanCtrl(kingID, kingName, 7);
                    return 0;
                } else if (result == 1) {
                    kingStatus = 0;
                }
                break;
            case 16:
                // A storeStatus of -1 leaves the store screen without running it.
                if (CountryManager.storeStatus == -1 || CountryManager.runStoreContri() == 0) {
                    kingStatus = 0;
                }
                break;
            case 17:
                // Leaving the achievement view from this state also removes the close button and
                // draws the alpha overlay.
                if (MineAchieve.run() == 0) {
                    valneRen.gameHD.UtilAPI.destroyCloseButton();
                    kingStatus = 0;
                    UIHandler.fillAlphaRect(0, 0x1e, 0, 0, SCREEN_W, SCREEN_H);
                }
                break;
            case 18:
                if (MineAchieve.run() == 0) {
                    kingStatus = 0;
                }
                break;
        }
        return -1;
    }

    /**
     * Draws the current king sub-screen. Most tip and list states draw the info screen underneath
     * as a backdrop. States 4, 9, 16 and 17 draw only their own screen, and any status not listed
     * draws nothing.
     */
    static void drawKing() {
        switch (kingStatus) {
            case 0:
                drawKingInfo();
                break;
            case 1:
                drawKingInfo();
                drawKingCityList();
                break;
            case 2:
                drawKingInfo();
                CityManager.drawCity();
                break;
            case 3:
                drawKingInfo();
                FiefManager.drawComListChoose();
                break;
            case 4:
                CityManager.drawFief();
                break;
            case 5:
                drawKingInfo();
                UtilAPI.drawComTip();
                break;
            case 13:
                drawKingInfo();
                UtilAPI.drawComTip();
                break;
            case 14:
                drawKingInfo();
                UtilAPI.drawComTip();
                break;
            case 11:
                drawKingInfo();
                UtilAPI.drawComTip();
                break;
            case 7:
                drawKingInfo();
                UtilAPI.drawComTip();
                break;
            case 10:
                drawKingInfo();
                drawAllMail();
                break;
            case 9:
                drawKingPriChat();
                break;
            case 15:
                drawKingInfo();
                // The translucent overlay sits between the info screen and the confirm tip.
                UIHandler.fillAlphaRect(0, 0x1E, 0, 0, SCREEN_W, SCREEN_H);
                UtilAPI.drawComTip();
                break;
            case 16:
                CountryManager.drawStoreCountri();
                break;
            case 17:
                MineAchieve.draw();
                break;
            case 18:
                drawKingInfo();
                MineAchieve.draw();
                break;
        }
    }


}
