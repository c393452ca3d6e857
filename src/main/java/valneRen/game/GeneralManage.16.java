package valneRen.game;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.Depot;
import valneRen.data.Equip;
import valneRen.data.General;
import valneRen.data.Item;
import valneRen.data.SentenceExtraction;
import valneRen.data.Skill;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;

public class GeneralManage {

    final static int FONT_H = BasePaint.getFontHeight();
    public static long[] General_IDs = null;
    public static int generalIdx = 0;
    static int GeneralMain_Idx = 2;
    static short[] mainTabContentPos = new short[4];
    static long equipChoosedIds = 0L;
    static long equipChooseGeneIds = 0L;
    static byte equipstatus = 0;
    static byte continueStrongSizes = -1;
    static long continueStrongDelayStartTime = 0;
    static short[] SecondContPos = null;// 显示中间的2矩形框
    static byte equipStronger_mainidx = 0;
    static short[] strongMetial = null;
    static String strongCmdName = "strongCmdName";
    public static short SKILL_IDS[] = null;
	public static boolean isReqGeneSkill = false;

    /**
     * Drives the equipment enhancement screen each frame. It returns 0 to leave the screen and -1
     * to stay on it. equipStronger_mainidx selects the focus: 1 is the "equipstronger" command
     * list and 0 is the material button.
     */
    public static int runEquipStronger() {
        if (UIHandler.runNewSUIReturn() == 0) {
            return 0;
        }
        // Leave right away if the chosen equipment no longer exists, because every later step
        // reads its enhancement data.
        if (!isEquipExist(equipChoosedIds)) {
            return 0;
        }
        int buttonRet = UtilAPI.runButtonSelect();
        if (buttonRet == 0) {
            // With the command list focused on its first entry, key 1 moves focus back to the
            // material button and consumes the key.
            if (equipStronger_mainidx == 1
                    && CommandList.getSelectIdx("equipstronger") == 0
                    && BaseInput.isSingleKeyPressed(1)) {
                equipStronger_mainidx = 0;
                BaseInput.clearState();
                return -1;
            }
            // Keys 131072 and 262144 move focus into the command list, on the first and the last
            // command respectively. The input state is cleared so the same press is not handled
            // again this frame.
            if (BaseInput.isSingleKeyPressed(131072)) {
                equipStronger_mainidx = 1;
                UtilAPI.initButtonSelect();
                CommandList.setSelectIdx("equipstronger", 0);
                BaseInput.clearState();
            }
            else if (BaseInput.isSingleKeyPressed(262144)) {
                equipStronger_mainidx = 1;
                UtilAPI.initButtonSelect();
                CommandList.setSelectIdx("equipstronger", CommandList.getCmdNum("equipstronger") - 1);
                BaseInput.clearState();
            }
            // A result ending in "2" is treated as a confirm, just like button result 2. A result
            // ending in "1" keeps the list focused and ends this frame.
            String ret = CommandList.run("equipstronger", equipStronger_mainidx == 1 ? 3 : 2);
            if (ret.endsWith("2")) {
                buttonRet = 2;
                equipStronger_mainidx = 1;
            } else if (ret.endsWith("1")) {
                equipStronger_mainidx = 1;
                return -1;
            }
            int nRet = runEquipStrTabStr();
            if (nRet >= 0) {
                equipStronger_mainidx = (byte) nRet;
            }
            // Continuous enhancement runs while continueStrongSizes > 0. Each round waits for the
            // previous request to finish, checks the materials, records a start time and sends the
            // next request 800 ms later. It stops when the counter reaches 1 or the enhancement
            // level reaches 30.
            if (continueStrongSizes > 0) {
                if (continueStrongDelayStartTime > 0) {
                    if (BaseUtil.getCurTime() - continueStrongDelayStartTime > 800) {
                        continueStrongDelayStartTime = 0;
                        reqGeneralEquipLevelup(equipChooseGeneIds, equipChoosedIds, 0);
                        int strLevel = Equip.getEquipEnhancedNum(equipChoosedIds);
                        if (continueStrongSizes <= 1 || strLevel >= 30) {
                            stropContinueStrong();
                        }
                    }
                } else {
                    //开始判断是否能继续强化
                    if (GetEquipLevelUpState() == 1) {
                        boolean isHave = true;
                        short[] metialItem = Equip.getEnhancedMaterialItems(equipChoosedIds);
                        if (metialItem != null && metialItem.length > 0) {
                            // metialItem[0] is the material item id and metialItem[1] is the
                            // amount needed for one enhancement.
                            if (Depot.getAmount(metialItem[0]) >= metialItem[1]) {
                                continueStrongSizes--;
                                // 记录时间，延时后再发下一次强化请求
                                continueStrongDelayStartTime = BaseUtil.getCurTime();
                            } else {
                                isHave = false;
                            }
                        } else {
                            stropContinueStrong();
                            isHave = false;
                        }
                        if (!isHave) {
                            stropContinueStrong();
                            UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(905, "di_提示道具不足", null), 0);
                            equipstatus = 5;
                        }
                    }
                }
            }
        }
        // Confirm handling. Commands 0 and 1 enhance, 2 opens the help text and 3 leaves the
        // screen.
        if (buttonRet == 2) {
            if (equipStronger_mainidx == 1) {
                byte sIdx = CommandList.getSelectIdx("equipstronger");
                if (sIdx == 0 || sIdx == 1) {
                    setStronger(0);
                    short metIdx = Equip.getEnhancedMaterialItems(equipChoosedIds)[0];
                    int materialnum = Depot.getAmount(metIdx);
                    // The materialnum != 0 test blocks enhancement even when the required amount
                    // is 0.
                    if (materialnum >= Equip.getEnhancedMaterialItems(equipChoosedIds)[1] && materialnum != 0) {
                        int strLevel = Equip.getEquipEnhancedNum(equipChoosedIds);
                        // Level 30 is the cap used throughout this class. At or above it no
                        // request is sent.
                        if (strLevel >= 30) {
                            UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2188, "di_强到最高", null));
                        } else if (sIdx == 1) {// 联网
                            reqGeneralEquipLevelup(equipChooseGeneIds, equipChoosedIds, 0);
                            UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1354, "di_联网普通强化", null));
                            setEquipStrLabelIdx(1);
                        } else {
                            // The first request goes out here and the counter is set to 20. Later
                            // rounds are sent by the delayed loop above, so one press gives up to
                            // 20 attempts. The command switches its icon and label to the stop
                            // state. Pressing it again while running stops the run.
                            if (continueStrongSizes <= 0) {// 未开始
                                reqGeneralEquipLevelup(equipChooseGeneIds, equipChoosedIds, 0);
                                continueStrongSizes = 20;
                                Command.resetShowRes(strongCmdName, 12611, 12611);//切换中止标志
                                Command.resetDec(strongCmdName, "中止强化");
                            } else { // 停止强化
                                stropContinueStrong();
                            }
                        }
                    } else {
                        UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(905, "di_提示道具不足", null), 0);
                        equipstatus = 5;
                    }
                } else if (sIdx == 2) {// 说明
                    CountryManager.initIllu(SentenceExtraction.getSentenceByTitle(1359, "di_说明强化", null));
                    equipstatus = 4;
                }
                else if (sIdx == 3) {//返回
                    return 0;
                }
            } else {
                // When the material button has focus, confirming opens the material chooser.
                choosedEquipStrTabStr();
            }
        }
        return -1;
    }

    /**
     * Skips drawing if the equipment is gone, matching the check in runEquipStronger.
     */
    public static void drawEquipStronger() {
        if (!isEquipExist(equipChoosedIds)) {
            return;
        }
        UIHandler.drawNewSecondUI((short) 8864);
        //画出操作列表
        CommandList.draw("equipstronger", equipStronger_mainidx == 1, false);
        drawEquipStrTabInfo();
        drawEquipStrTabStr();
    }

    public static int runEquipStrTabInfo() {
        return 1;
    }

    /**
     * Draws the upper half of SecondContPos: the icon, its optional effect sprite, then name,
     * effect and quality lines. The box height is (h - 10) / 2. For example, h = 210 gives 100.
     */
    public static void drawEquipStrTabInfo() {
        int spaceY = 5;

        UtilAPI.drawBox(5, SecondContPos[0], SecondContPos[1], SecondContPos[2], (SecondContPos[3] - spaceY * 2) / 2);
        int PicX = SecondContPos[0] + spaceY, PicY = SecondContPos[1] + spaceY;
        int PicID = UtilAPI.getAsynchronousIcon(Equip.getIcon(equipChoosedIds), 0);

        int picspritew = BaseRes.getResWidth(PicID, 0);
        int picspriteh = BaseRes.getResHeight(PicID, 0);
        BaseRes.drawPng(PicID, PicX, PicY, 0);
        // 装备特效
        int effectid = Equip.getIconEffect(equipChoosedIds);
        if (effectid >= 0) {
            // The sprite name carries the effect id, so each effect keeps its own sprite state
            // between frames.
            String effectname = new StringBuffer().append("equipEffect").append(effectid).toString();
            BaseRes.newSprite(effectname, effectid, -1, -1);
            BaseRes.playSprite(effectname, 0, -1);
            BaseRes.runSprite(effectname);
            BaseRes.moveSprite(effectname, PicX + picspritew / 2, PicY + picspriteh / 2);
            BaseRes.drawSprite(effectname, 0);
        }
        String name = Equip.getName(equipChoosedIds);
        int strLevel = Equip.getEquipEnhancedNum(equipChoosedIds);
        int neeLevel = Equip.getLevel(equipChoosedIds);
        String equipDec = Equip.getEffectDecById(equipChoosedIds);
        int strY = (PicY + picspriteh + spaceY);
        String qstring = Equip.getEquipQualityName(equipChoosedIds);
        int qnum = Equip.getEquipQuality(equipChoosedIds);
        // The string starts with one star and adds one per quality point, so quality 2 shows
        // "★★★".
        String qstar = "★";
        if (qnum > 0) {
            for (int q = 0; q < qnum; q++) {
                qstar = new StringBuffer().append(qstar).append("★").toString();
            }
        }
        int equipQuality = Equip.getEquipQuality(equipChoosedIds);
        // The quality is clamped into the QUALITYSTRS range, then reduced % 4 to index the
        // four-entry QCOLOR table.
        if (equipQuality < 0) {
            equipQuality = 0;
        }
        if (equipQuality >= Equip.QUALITYSTRS.length) {
            equipQuality = Equip.QUALITYSTRS.length - 1;
        }
        int[] QCOLOR = new int[]{0xd5d3d3, 0x23bee5, 0x24F009, 0xffff00};
        UtilAPI.drawString(new StringBuffer().append(name).append("+").append(strLevel).append("(")
                .append(neeLevel).append(SentenceExtraction.getSentenceByTitle(1586, "di_级", null)).append(")").toString(),
                PicX, strY, 0, QCOLOR[equipQuality % 4]);

        strY = strY + (BasePaint.getFontHeight() + spaceY);
        
        UtilAPI.drawString(equipDec, PicX, strY, 0, QCOLOR[equipQuality % 4]);

        strY = strY + (BasePaint.getFontHeight() + spaceY);
        String quacfatstr = new StringBuffer().append(SentenceExtraction.getSentenceByTitle(1813, "di_标题品质", null)).append(":").append(qstar).append("(").append(qstring).append(")").toString();
        UtilAPI.drawString(quacfatstr, PicX, strY, 0, QCOLOR[equipQuality % 4]);
    }

    /**
     * Handles input for the material button. A touch inside strongMetial gives it focus. Key 2
     * moves focus to the command list and returns 1, and runEquipStronger stores that as the new
     * focus. Key 65536 opens the material chooser. In every other case it returns -1, meaning
     * focus is unchanged.
     */
    public static int runEquipStrTabStr() {
        if (BaseInput.isPointerAction(1, strongMetial[0], strongMetial[1],
                strongMetial[2], strongMetial[3])) {
            UtilAPI.initButtonSelect(strongMetial[0], strongMetial[1], strongMetial[2], strongMetial[3]);
            equipStronger_mainidx = 0;
        } else {
            if (BaseInput.isSingleKeyPressed(2) && equipStronger_mainidx == 0) {
                BaseInput.clearState();
                equipStronger_mainidx = 1;
                return 1;
            }
            if (BaseInput.isSingleKeyPressed(65536)) {
                equipStronger_mainidx = 0;
                choosedEquipStrTabStr();
                BaseInput.clearState();
            }
        }
        return -1;
    }

    /**
     * Opens the prop chooser filtered to the enhancement material. equipstatus 3 marks that
     * chooser as the active sub-state.
     */
    public static void choosedEquipStrTabStr() {
        short[] mItemId = getMerialItem(Equip.getEnhancedMaterialItems(equipChoosedIds)[0]);
        FiefManager.initProp(mItemId, 4420);
        equipstatus = 3;
        FiefManager.PropItemType = 100;
        FiefManager.initChooseProp();
    }

    /**
     * Draws the lower half of SecondContPos. It starts at y + (h - 10) / 2 + 10, so together with
     * the upper box there is a 10-pixel gap.
     */
    public static void drawEquipStrTabStr() {
        int spaceY = 10;
        int inspaceY = 5;
        //重绘矩形框
        UtilAPI.drawBox(5, SecondContPos[0], SecondContPos[1] + (SecondContPos[3] - spaceY) / 2 + spaceY,
                SecondContPos[2], (SecondContPos[3] - spaceY) / 2);
        int stry = SecondContPos[1] + (SecondContPos[3] - spaceY) / 2 + spaceY + inspaceY, strx = SecondContPos[0] + inspaceY;
        UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1306, "di_强化材料", null), strx, stry, 0, 0x5fd6d6);
        //画强化材料

        short[] metialItem = Equip.getEnhancedMaterialItems(equipChoosedIds);
        String metialname = Item.getName(metialItem[0]);
        long metialnum = Depot.getAmount(metialItem[0]);
        // The material count turns 0x32c859 when there is enough and 0xe7ff6a when there is not.
        // That color is used only while the button has focus.
        int colorItem = metialnum >= metialItem[1] ? 0x32c859 : 0xe7ff6a;
        UtilAPI.drawButton(strongMetial[0], strongMetial[1], 11, strongMetial[2], "", equipStronger_mainidx == 0);
        UtilAPI.drawString(new StringBuffer().append(metialname).append(" ").append(metialnum).append("/").append(metialItem[1]).toString(),
                strongMetial[0] + 5, strongMetial[1] + (strongMetial[3] - FONT_H) / 2, 0, equipStronger_mainidx == 0 ? colorItem : 0x7ef8c3);
        // The success rate is stored in hundredths of a percent. For example, 7550 gives rate 75
        // and ex 50, shown as "75.50%", and 8000 is shown as "80%".
        int strSucRate = Equip.getEquipEnhancedSucRate(equipChoosedIds);
        int rate = strSucRate / 100;
        int ex = strSucRate % 100;
        String sExStr = new StringBuffer().append(rate).append(".").append(ex).append("%").toString();
        if (ex <= 0) {
            sExStr = new StringBuffer().append(rate).append("%").toString();
        }

        stry = stry + (BasePaint.getFontHeight() + inspaceY);
        UtilAPI.drawString(new StringBuffer().append(SentenceExtraction.getSentenceByTitle(1307, "di_强化效果", null))
                .append(Equip.getEnhancedTypeName(equipChoosedIds)).append("↑").append(Equip.getEnhancedPromoteValue(equipChoosedIds)).toString(),
                strx, stry, 0, 0xcccccc);

        stry = stry + (BasePaint.getFontHeight() + inspaceY);
        String descStr = new StringBuffer().append(SentenceExtraction.getSentenceByTitle(1308, "di_强化成功率", null))
                .append(sExStr).toString();
        // The guaranteed-success counter is drawn right after the rate text, so its x position
        // depends on that text's measured width.
        int traLen = BasePaint.getStringWidth(descStr);
        UtilAPI.drawString(descStr, strx, stry, 0, 0xcccccc);
        int curSafeLevel = Equip.getEquipEnhancedCurSafeTimes(equipChoosedIds);
        int allSafeLevel = Equip.getEquipEnhancedAllSafeTimes(equipChoosedIds);
        // 保底强化
        UtilAPI.drawString(
                new StringBuffer()
                .append("(")
                .append(SentenceExtraction.getSentenceByTitle(2781, "di_强化保底次数",
                null)).append(curSafeLevel).append("/")
                .append(allSafeLevel).append(")").toString(),
                strx + traLen, stry, 0, 0xcccccc);
        
        // The failure line appears only when the fail rate is above 0 and the level is at least
        // 10. From level 20 the same rate is labelled as a destruction rate instead of a
        // level-drop rate.
        if (Equip.getEquipEnhancedFailRate(equipChoosedIds, false) > 0 && Equip.getEquipEnhancedNum(equipChoosedIds) >= 10) {// 强化等级达到10后显示掉级率
            String failStr = SentenceExtraction.getSentenceByTitle(1309, "di_失败掉级率", null);
            if (Equip.getEquipEnhancedNum(equipChoosedIds) >= 20) {// 强化等级达到20后显示损毁率
                failStr = SentenceExtraction.getSentenceByTitle(1310, "di_失败损毁率", null);
            }
            stry = stry + (BasePaint.getFontHeight() + inspaceY);
            UtilAPI.drawString(new StringBuffer().append(failStr).append(Equip.getEquipEnhancedFailRate(equipChoosedIds, false)).append("%").toString(),
                    strx, stry, 0, 0xcccccc);
        }
        // 连续强化
        if (continueStrongSizes > 0) {
            stry = stry + (BasePaint.getFontHeight() + inspaceY);
            UtilAPI.drawBox(7, strx, stry, 150, 25);
            strx = strx + 10;
            // The attempt number is 21 - continueStrongSizes. Right after starting, the counter is
            // 20, which shows "1/20".
            String counter = SentenceExtraction.getSentenceByTitle(3134, "re_第N次强化", new String[][]{{"数量1", new StringBuffer().append(21 - continueStrongSizes).append("/20").toString()}});
            UtilAPI.drawString(counter, strx, stry + 2, 0, 0xffff00);
        }
    }

    /**
     * Resets continuous enhancement to idle (-1, no pending delay) and restores the command's
     * start icon and label.
     */
    private static void stropContinueStrong() {
        continueStrongSizes = -1;
        continueStrongDelayStartTime = 0;
        Command.resetShowRes(strongCmdName, 12610, 12610);
        Command.resetDec(strongCmdName, "强化20次");
    }

    // 技能
    static void initTabSkill() {
        SKILL_IDS = General.getSkill(General_IDs[generalIdx]);
		// isReqGeneSkill keeps a repeated init from sending the request again.
		if (SKILL_IDS == null && !isReqGeneSkill) {
            isReqGeneSkill = true;
			reqGeneralSkillInfo(General_IDs[generalIdx]);
			SKILL_IDS = new short[]{-1, -1, -1, -1, -1};
        }
        final String listName = "skilltab";
        ItemList.destroy(listName);
        if (ItemList.newItemList(listName, new short[]{
                    mainTabContentPos[0],
                    mainTabContentPos[1],
                    (short) (mainTabContentPos[2] - 5),
                    mainTabContentPos[3]
                }) == 0) {
            // The list always has five rows, and drawTabSkill reads SKILL_IDS[i] for each row, so
            // SKILL_IDS needs at least five entries.
            for (int i = 0; i < 5; i++) {
                ItemList.addItem(listName, 60);
            }
        }
    }

    /**
     * Handles input only while GeneralMain_Idx is 1. It returns 2 for key 2, 0 for key 1 and -1
     * otherwise, and clears the key state when it returns 2 or 0.
     */
    static int runTabSkill() {
        if (GeneralMain_Idx == 1) {
            if (BaseInput.isSingleKeyPressed(2)) {
                BaseInput.clearState();
                return 2;
            }
            if (BaseInput.isSingleKeyPressed(1)) {
                BaseInput.clearState();
                return 0;
            }
        }
        return -1;
    }

    static void choosedTabSkill() {
    }

    static void drawTabSkill() {
        String listName = "skilltab";
        int x = ItemList.getPosInfo(listName)[0];
        int y = ItemList.getPosInfo(listName)[1];
        int w = ItemList.getPosInfo(listName)[2];
        int h = ItemList.getPosInfo(listName)[3];

        // With no rows, an empty-list message is drawn instead of the list.
        if (ItemList.getItemNum(listName) <= 0) {
            UtilAPI.drawBox(5, x, y, w, h);
            UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), x + 5, y + 10, 0x7ef8c3, 0, 0);
        } else {
            ItemList.drawScroll(listName, x + w, y, h);
            // Row height is the list's total content height divided evenly among the rows, minus a
            // 3-pixel gap.
            int itemH = ItemList.getPosInfo(listName)[5] / ItemList.getItemNum(listName) - 3;
            int scy = ItemList.getPosInfo(listName)[4];
            int clip[] = BasePaint.getClip();
            // Clipping keeps scrolled rows inside the list box. The previous clip is restored
            // after the loop.
            BasePaint.setClip(x, y - 3, w, h);

            for (int i = 0; i < ItemList.getItemNum(listName); i++) {
                int itemY = ItemList.getItemPos(listName, i);
                // Only rows that overlap the visible area after scrolling are drawn.
                if (itemY + itemH - scy > 0 && itemY - scy <= h) {
                    boolean isSel = false;
                    if (GeneralMain_Idx == 1 && ItemList.getSelectIdx(listName) == i) {
                        isSel = true;
                    }
                    UtilAPI.drawBox(5, x, y + itemY - scy, w, itemH);

                    int dy = y - scy + itemY;
                    int specialimgID = 2120;
                    int ImgW = BaseRes.getResWidth(specialimgID, 0);
                    int ImgH = BaseRes.getResHeight(specialimgID, 0);
                    // A negative id marks a locked slot. It gets the lock image and the unlock
                    // hint.
                    if (SKILL_IDS[i] < 0) {
                        BaseRes.drawPng(specialimgID, x + 5, dy + (itemH - ImgH) / 2, 0);
                        int nameh = (itemH - FONT_H * 2) / 3;
                        //画未解锁文字
                        UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(2177, "di_未解锁", null), x + ImgW + 10, dy + nameh, 0, 0xff0000);
                        UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1311, "di_学技解锁", null), x + ImgW + 10, dy + 2 * nameh + FONT_H, 0, UIHandler.SysFontColor[2]);
                    } else {
                        short skillName = SKILL_IDS[i];
                        specialimgID = 2126;
                        // The array is indexed by the skill level: 0 and 1 both show the basic
                        // label, 2 intermediate, 3 advanced and 4 nothing.
                        String skilllevel[] = new String[]{SentenceExtraction.getSentenceByTitle(1312, "di_初级", null), SentenceExtraction.getSentenceByTitle(1312, "di_初级", null), SentenceExtraction.getSentenceByTitle(1313, "di_中级", null), SentenceExtraction.getSentenceByTitle(1314, "di_高级", null), ""};
                        String skillstr = new StringBuffer().append(Skill.getName(skillName)).append("(").append(skilllevel[Skill.getLevel(skillName)]).append(")").toString();
                        BaseRes.drawPng(specialimgID, x + 5, dy + (itemH - ImgH) / 2, 0);
                        int nameh = (itemH - FONT_H * 2) / 3;
                        UtilAPI.drawString(skillstr, x + ImgW + 10, dy + nameh, 0, 0x7ef8c3);
                        UtilAPI.drawStringInLine(Skill.getEffectDec(skillName), x + 10 + ImgW, dy + 2 * nameh + FONT_H, (w - 15 - ImgW), 0x32c859);
                    }

                    if (isSel) {
                        UtilAPI.drawBox(3, x - 2, y + itemY - 3 - scy, w + 4, itemH + 6);
                    }
                }
            }
            BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
        }
    }
}
