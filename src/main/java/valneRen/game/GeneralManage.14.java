package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.Equip;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.gameHD.GeneralManager;

public class GeneralManage
{
	static int SCREEN_W = BaseUtil.getScreenW();
	static int SCREEN_H = BaseUtil.getScreenH();
	static final int FONT_H = BasePaint.getFontHeight();
	static int BW2 = 60 + 2 * GeneralManage.GAP_X;
	/** 选中的状态 */
	static byte GeneralStatus;
	/** 四个区中状态 */
	static int General_status;
	// 当前处于的TAB
	static int GeneralMain_Idx = 2;
	static short[] mainTabContentPos = new short[4];
	/**	武将装备位置 0:头1:衣2:剑3:坐骑*/
	static short[] equip_head, equip_cloth, equip_sword, equip_ride;
	static byte equip_mainidx;
	static long[] equipID;
	/** 装备在位置后对应的ID*/
	static final int[] idxInEquip = { 1, 2, 0, 3 };
	static short popBoxLocx, popBoxLocy, popBoxW, popBoxH;
	static long popTime, popStartTime;
	static long equipChoosedIds;
	static long equipChooseGeneIds;
	static int equipType;
	/** 0 装备弹出菜单 1 显示装备列表 2 被选装备升级 3 道具列表 4 图鉴*/
	static byte equipstatus;
	static long[] equipStoreIDs;
	/** 请求返回状态 */
	public static byte statusReqReturn;
	
	/**
	 * Returns 2 when moving right past the last slot and 0 when moving left past the first; these
	 * signal a page switch. Otherwise it returns -1. A pointer hit on a slot selects it and sets
	 * GeneralMain_Idx to 1.
	 */
	static int runTabEquip()
	{
		int opt=-1;
		if(BaseInput.isPointerAction(1, equip_head[0],
				equip_head[1], equip_head[2], equip_head[3]))
		{
			GeneralMain_Idx=1;
			equip_mainidx = 0;
			UtilAPI.initButtonSelect(equip_head[0],	equip_head[1],	equip_head[2],	equip_head[3]);
		}
		else if(BaseInput.isPointerAction(1, equip_cloth[0],
				equip_cloth[1], equip_cloth[2], equip_cloth[3]))
		{
			GeneralMain_Idx=1;
			equip_mainidx = 1;
			UtilAPI.initButtonSelect(equip_cloth[0], equip_cloth[1], equip_cloth[2], equip_cloth[3]);
		}
		else if(BaseInput.isPointerAction(1, equip_sword[0],
				equip_sword[1], equip_sword[2], equip_sword[3]))
		{
			GeneralMain_Idx=1;
			equip_mainidx = 2;
			UtilAPI.initButtonSelect(equip_sword[0], equip_sword[1], equip_sword[2], equip_sword[3]);
		}
		else if(BaseInput.isPointerAction(1, equip_ride[0],
				equip_ride[1], equip_ride[2], equip_ride[3]))
		{
			GeneralMain_Idx=1;
			equip_mainidx = 3;
			UtilAPI.initButtonSelect(equip_ride[0], equip_ride[1], equip_ride[2], equip_ride[3]);
		}
		//列表点击
		else if (BaseInput.isSingleKeyPressed(2))
		{
			// equip_mainidx must stay in 0..3 because it indexes idxInEquip.
			if (equip_mainidx >= 3)
				//这里好像要进行切换页面
				return 2;

			equip_mainidx++;
		}

		else if (BaseInput.isSingleKeyPressed(1))
		{
			if (equip_mainidx <= 0)
				//这里好像要进行切换页面
				return 0;

			equip_mainidx--;
		}
		else if (BaseInput.isSingleKeyPressed(65536)) //进入下一级
		{
			// Input state is cleared before entering the next level, so the same key press is not
			// read again by the new screen.
			BaseInput.clearState();
			choosedTabEquip();
		}
		return opt;
	}
	//选中了进入
	static void choosedTabEquip()
	{
		// A null equipID means equipment data has not arrived yet, so a tip is shown instead of
		// opening the menu.
		if (equipID == null)
		{
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2096, "di_更新装备中",
					null));
		}
		else if (General_status != 0)
		{
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2136, "di_无空闲不换",
					null));
		}
		else
		{
			GeneralStatus = 18;
			// idxInEquip maps screen slot order (head, cloth, sword, ride) to the index in
			// equipID. For example, slot 0 (head) reads equipID[1] and slot 2 (sword) reads
			// equipID[0].
			equipChoosedIds = equipID[idxInEquip[equip_mainidx]];
			setStronger(1);
			initEquip(equipChoosedIds, idxInEquip[equip_mainidx],
				equipChooseGeneIds, 0);
		}

	}
	static void drawTabEquip()
	{
		int id = 2119;
		int itemPngHeight = BaseRes.getResHeight(id, 0);
		int itemPngWidth = BaseRes.getResWidth(id, 0);
		int x = (SCREEN_W - itemPngWidth) / 2;
		int y = mainTabContentPos[1]
				+ (mainTabContentPos[3] - itemPngHeight) / 2;
		// On screens under 320 pixels high the panel is top-aligned instead of vertically centred.
		if (SCREEN_H < 320)
			y = mainTabContentPos[1];
		BaseRes.drawPng(id, x, y, 0);
		for (int i = 0; i < 4; i++)
		{
			int iconId = 0;
			int xx = 0, yy = 0, flag = 0;
			if (i == 0)
			{
				iconId = 2121;
				// An entry of -1 means the slot is empty, so the default slot icon is kept. The
				// default is also kept if the equipment's icon resource does not exist.
				if (equipID != null && equipID[1] != -1)
				{
					int equipICon = Equip.getIcon(equipID[1]);
					if (BaseRes.isResExist(equipICon))
						iconId = equipICon;
				}
				xx = equip_head[0];
				yy = equip_head[1];
			}
			else if (i == 1)
			{
				iconId = 2124;
				if (equipID != null && equipID[2] != -1)
				{
					int equipICon = Equip.getIcon(equipID[2]);
					if (BaseRes.isResExist(equipICon))
						iconId = equipICon;
				}
				xx = equip_cloth[0];
				yy = equip_cloth[1];
			}
			else if (i == 2)
			{
				iconId = 2122;
				if (equipID != null && equipID[0] != -1)
				{
					int equipICon = Equip.getIcon(equipID[0]);
					if (BaseRes.isResExist(equipICon))
						iconId = equipICon;
				}
				xx = equip_sword[0];
				yy = equip_sword[1];
			}
			else
			{
				iconId = 2123;
				if (equipID != null && equipID[3] != -1)
				{
					int equipICon = Equip.getIcon(equipID[3]);
					if (BaseRes.isResExist(equipICon))
						iconId = equipICon;
				}
				xx = equip_ride[0];
				yy = equip_ride[1];
			}
			BaseRes.drawPng(UtilAPI.getAsynchronousIcon(iconId, 0), xx, yy, flag);
		}
		if (GeneralMain_Idx == 1)
		{
			// The value 50 marks "no slot found". The highlight box is drawn only when selX is
			// greater than 50.
			short selX = 50, selY = 50;
			if (equip_mainidx == 0 && equip_head != null)
			{
				selX = equip_head[0];
				selY = equip_head[1];
			}
			else if (equip_mainidx == 1 && equip_cloth != null)
			{
				selX = equip_cloth[0];
				selY = equip_cloth[1];
			}
			else if (equip_mainidx == 2 && equip_sword != null)
			{
				selX = equip_sword[0];
				selY = equip_sword[1];
			}
			else if (equip_mainidx == 3 && equip_ride != null)
			{
				selX = equip_ride[0];
				selY = equip_ride[1];
			}
			if (selX > 50)
				UtilAPI.drawBox(3, selX - 4, selY - 4, equip_head[2] + 8,
						equip_head[3] + 8);
			if (equipID != null)
			{
				int slotIdx = idxInEquip[equip_mainidx];
				// The info box is placed just below the selected slot, offset by the slot height.
				drawEquipBox(selX, selY + equip_cloth[3],
						Equip.getName(equipID[slotIdx]),
						Equip.getEquipEnhancedNum(equipID[slotIdx]),
						Equip.getEffectDecById(equipID[slotIdx])
								+ Equip.BaseValeStr, Equip
								.getLevel(equipID[slotIdx]),
						Equip.getEquipQualityName(equipID[slotIdx]), Equip
								.getEquipQuality(equipID[slotIdx]));
			}
			else
				drawEquipBox(selX, selY + equip_cloth[3], null, -1, null, -1,
						null, -1);
		}
	}
	/** 绘制装备框 */
	static void drawEquipBox(int x, int y, String name, int upLimit,
			String desc, int needHero, String a, int b)
	{
		int boxW = 0, boxH;
		// Box width is fixed to the width of the longest quality line, so every info box has the
		// same width whatever its content.
		int strW = BasePaint.getStringWidth(SentenceExtraction
				.getSentenceByTitle(1813, "di_标题品质", null)
				+ "：★★★★("
				+ SentenceExtraction.getSentenceByTitle(1217, "di_卓越", null) + ")");
		int strh = 0;
		if (desc != null)
			strh = UtilAPI.getStringInRectHeight(desc, strW - 10);
		short startX = mainTabContentPos[0];
		short startY = mainTabContentPos[1];
		boxW = strW;
		boxH = 2 * FONT_H + 10 + strh;
		// The box is shifted left or up to stay inside the tab content area, but it never moves
		// past the area's left or top edge.
		if (x + boxW > startX + mainTabContentPos[2])
		{
			x = startX + mainTabContentPos[2] - boxW;
			if (x < startX)
				x = startX;
		}
		if (y + boxH > startY + mainTabContentPos[3])
		{
			y = startY + mainTabContentPos[3] - boxH;
			if (y < startY)
				y = startY;
		}

		if (drawPopBox(x, y, boxW, boxH, boxW / 5, boxH / 5, 30))
		{
			x += 5;
			y += 5;
			// A null name means data is still loading. An empty name means the slot has no
			// equipment.
			if (name == null)
			{
				UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1351,
						"di_联网装备更新", null), x, y, 0, 0x7EF8C3);
			}
			else if (name.equals(""))
			{
				UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1303,
						"di_没有装备", null), x, y, 0, 0x7EF8C3);
			}
			else
			{
				// Quality is clamped to the range of QUALITYSTRS, and the colour index is then
				// taken modulo 4 to fit the four-entry colour table.
				int level = Equip.getEquipQuality(equipID[idxInEquip[equip_mainidx]]);
				if (level < 0)
					level = 0;
				if (level >= Equip.QUALITYSTRS.length)
					level = Equip.QUALITYSTRS.length - 1;
				int[] color =
				{ 0xD5D3D3, 0x23BEE5, 0x24F009, 0xFFFF00 };
				UtilAPI.drawString(name + "+" + upLimit + "(" + needHero
						+ SentenceExtraction.getSentenceByTitle(1586, "di_级",
								null) + ")", x, y, 0,
						color[level % 4]);
				// One star is always shown, plus one more for each quality point b, so b=3 gives
				// four stars.
				String str = "★";
				if (b > 0)
				{
					for (int i = 0; i < b; i++)
						str += "★";
				}
				str = SentenceExtraction.getSentenceByTitle(1813, "di_标题品质",
						null)
						+ ":" + str;
				str = str + "(" + a + ")";
				UtilAPI.drawString(str, x, y + FONT_H, 0, color[level % 4]);
				BasePaint.drawStringRect(desc, x, y + 2 * FONT_H, x, y,
						strW-5, boxH);
			}
		}
	}
	public static boolean drawPopBox(int posx, int posy, int ww, int hh,
			int popBoxWond, int popBoxHond, int ms)
	{
		// A new position restarts the animation. The box starts at the step size, and so does the
		// amount added each tick. Callers pass a fifth of the full size, e.g. ww=200 grows 40, 80,
		// ... 200.
		if (popBoxLocx != posx || popBoxLocy != posy)
		{
			popBoxLocx = (short) posx;
			popBoxLocy = (short) posy;
			popTime = PageMain.getCurTime();
			popBoxW = (short) popBoxWond;
			popBoxH = (short) popBoxHond;
			popStartTime = PageMain.getCurTime();
		}
		// For the first second after the box position changes nothing is drawn and false is
		// returned. This is a delay before the pop-up starts to grow.
		if (PageMain.getCurTime() - popStartTime < 1000)
			return false;
		if (popBoxW >= ww && popBoxH >= hh)
		{
			UtilAPI.drawBox(8, posx, posy, popBoxW, popBoxH);
			return true;
		}
		else if (PageMain.getCurTime() - popTime >= ms)
		{
			popTime = PageMain.getCurTime();
			popBoxW += popBoxWond;
			popBoxH += popBoxHond;
			// Only one of the two sizes is clamped per tick. If width overshoots, height is not
			// clamped until a later tick, and the check above then needs both to reach full size.
			if (popBoxW > ww)
				popBoxW = (short) ww;
			else if (popBoxH > hh)
				popBoxH = (short) hh;
		}
		// While the box is still growing it is drawn at its current size but false is returned, so
		// callers draw the contents only once the box has reached full size.
		UtilAPI.drawBox(8, posx, posy, popBoxW, popBoxH);
		return false;
	}
	/** 位置从0到3 */
	public static void initEquip(long equipChoosedIds, int equipType,
			long equipChooseGeneIds, int status)
	{
		GeneralManage.equipChoosedIds = equipChoosedIds;
		GeneralManage.equipChooseGeneIds = equipChooseGeneIds;
		GeneralManage.equipType = equipType;
		// For an existing item (id not -1), the type is read from the item itself, overriding the
		// equipType argument.
		if (GeneralManage.equipChoosedIds != -1)
			GeneralManage.equipType = Equip.getType(GeneralManage.equipChoosedIds);
		setEquipStatus(status);
	}
	/** 0 装备弹出菜单 1 显示装备列表 2 装备强化 */
	public static void setEquipStatus(int status)
	{
		equipstatus = (byte) status;
		// Status 0 opens the pop-up: the two-button version when no item is chosen (-1), the
		// four-button version otherwise.
		if (equipstatus == 0)
		{
			equipstatus = 0;
			if (equipChoosedIds == -1)
			{
				initEquipPop(0);
			}
			else
			{
				initEquipPop(1);
			}
		}
		else if (equipstatus == 2)
		{
			initEquipStronger();
		}
		else if (equipstatus == 1)
		{
			equipStoreIDs = Equip.getDepotEquip(1, equipType);
			initEquipStore();
		}
	}
	public static int runEquip()
	{
		if (equipstatus == 0)
		{
			return runEquipPop();
		}
		else if (equipstatus == 1)
		{
			return runEquipStore();
		}
		else if (equipstatus == 2)
		{
			return runEquipStronger();
		}
		else if (equipstatus == 3)//道具
		{
			// Statuses 3 to 6 are sub-screens of strengthening; closing them returns to status 2.
			int o = FiefManager.runProp();
			if (o == 0)
				equipstatus = 2;
		}
		else if (equipstatus == 4)//图鉴
		{
			int o = CountryManager.runIllu();
			if (o == 0)
			{
				equipstatus = 2;
				UIHandler.isDrawAlph = true;
			}
		}
		else if (equipstatus == 5)//是否使用道具
		{
			int o = UtilAPI.runComTip();
			if (o == 0)//是
			{
				FiefManager.initProp(getMerialItem(Equip
                        .getEnhancedMaterialItems(equipChoosedIds)[0]), 4420);
				FiefManager.PropItemType = 100;
				equipstatus = 3;
				FiefManager.initChooseProp();
			}
			else if (o == 1)
			{
				equipstatus = 2;
			}
		}
		else if (equipstatus == 6)//强化
		{
			int runCom = UtilAPI.runComTip();
			if (runCom == 0)//选中了是
			{
				reqGeneralEquipLevelup(equipChooseGeneIds, equipChoosedIds, 1);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
						1833, "di_提示特殊强化中", null));
				equipstatus = 2;
			}
			else if (runCom == 1)
			{
				equipstatus = 2;
			}
		}
		else if (equipstatus == 7)
		{
			int runI = RoleManager.run();
			if (runI == 0)
			{
				GeneralManager.init();
				return 0;
			}
		}
		else if (equipstatus == 8)
		{
			Mall.run();
		}
		return -1;
	}
	public static void drawEquip()
	{
		if (equipstatus == 0)
		{
			drawEquipPop();
		}
		else if (equipstatus == 1)
		{
			drawEquipStore();
		}
		else if (equipstatus == 2)
		{
			drawEquipStronger();
		}
		else if (equipstatus == 3)
		{
			FiefManager.drawProp();
		}
		else if (equipstatus == 3)
		{
			FiefManager.drawProp();
		}
		else if (equipstatus == 4)//图鉴
		{
			CountryManager.drawIllu(null, (short) 8313);
		}
		else if (equipstatus == 5)//是否使用道具
		{
			UtilAPI.drawComTip();
		}
		else if (equipstatus == 6)
		{
			UtilAPI.drawComTip();
		}
		else if (equipstatus == 7)
		{
			RoleManager.draw();
		}
		else if (equipstatus == 8)
		{
			Mall.draw();
		}
	}
	//装备弹出菜单 0:空装备  1:有装备
	static void initEquipPop(int status)
	{
		// Each button takes its height plus 10 pixels of spacing: two buttons when the slot is
		// empty, four when equipped.
		int h = UtilAPI.getButtonHeight(7);
		int height = 0;
		if (status == 0)
		{
			height = 2 * (h + 10);
		}
		else
		{
			height = 4 * (h + 10);
		}
		int height_total = BW2;
		String EquipStr = "equippop";
		// Any existing list with this name is destroyed first, so re-opening the menu does not
		// keep old commands.
		CommandList.destroy(EquipStr, true);
		if (CommandList.newCmdList(EquipStr,
				(SCREEN_W - height_total) / 2,
				(SCREEN_H - height) / 2, height_total, height) == 0)
		{
			if (status == 0)
			{
				Command.newCmd(EquipStr + "_equip", 8, 2967, 2967, "装备",
						BW2);
				Command.newCmd(EquipStr + "_return", 8, 2938, 2938, "", BW2);
				CommandList.addCmd(EquipStr, EquipStr + "_equip");
				CommandList.addCmd(EquipStr, EquipStr + "_return");
			}
			else
			{
				Command.newCmd(EquipStr + "_change", 8, 2923, 2923, "更换", BW2);
				Command.newCmd(EquipStr + "_stronger", 8, 2965, 2965, "强化", BW2);
				Command.newCmd(EquipStr + "_dropoff", 8, 2966, 2966, "卸载", BW2);
				Command.newCmd(EquipStr + "_return", 8, 2938, 2938, "", BW2);
				CommandList.addCmd(EquipStr, EquipStr + "_change");
				CommandList.addCmd(EquipStr, EquipStr + "_stronger");
				CommandList.addCmd(EquipStr, EquipStr + "_dropoff");
				CommandList.addCmd(EquipStr, EquipStr + "_return");
			}
		}
	}
	// 0:空装备  1:有装备
	static int runEquipPop()
	{
		String EquipStr = "equippop";
		String o = CommandList.run(EquipStr, 3);
		// A command result ending in "2" means a button was activated; the suffix is stripped to
		// get the command name.
		if (o.endsWith("2"))
		{
			String o1 = o.substring(0, o.length() - 1);
			CommandList.destroy(EquipStr, true);
			if (o1.equals(EquipStr + "_equip"))
			{
				equipStoreIDs = Equip.getDepotEquip(1, equipType);
				// If the depot has no equipment of this type, a tip is shown and the menu closes
				// instead of opening an empty list.
				if (equipStoreIDs.length <= 0)
				{
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
							2130, "di_没装备可换", null));
					return 0;
				}
				initEquipStore();
				equipstatus = 1;
			}
			else if (o1.equals(EquipStr + "_change"))
			{
				equipStoreIDs = Equip.getDepotEquip(1, equipType);
				if (equipStoreIDs.length <= 0)
				{
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
							2130, "di_没装备可换", null));
					return 0;
				}
				initEquipStore();
				equipstatus = 1;
			}
			else if (o1.equals(EquipStr + "_stronger"))
			{
				int EMaxLimit = Equip.getEquipEnhancedNum(equipChoosedIds);
				// Equipment already at enhancement level 30 cannot be strengthened further.
				if (EMaxLimit >= 30)
				{
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
							2188, "di_强到最高", null));
					return 0;
				}
				equipstatus = 2;
				initEquipStronger();
				setEquipStrLabelIdx(1);
				UIHandler.isDrawAlph = true;
			}
			else if (o1.equals(EquipStr + "_dropoff"))
			{
				// statusReqReturn is reset before the unequip request so the reply can be told
				// apart from an earlier one.
				statusReqReturn = 0;
				reqGeneralEquipCtrl(equipChooseGeneIds, equipChoosedIds, 1);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
						1352, "di_联网卸载装备", null));
				return 0;
			}
			else if (o1.equals(EquipStr + "_return"))//返回
			{
				return 0;
			}
		}
		return -1;
	}
	static void drawEquipPop()
	{
		UtilAPI
				.drawBox(4,
						CommandList.getPosInfo("equippop")[0]
								- 5,
						CommandList.getPosInfo("equippop")[1]
								- 5,
						CommandList.getPosInfo("equippop")[2]
								+ 10,
						CommandList.getPosInfo("equippop")[3]
								+ 10);
		CommandList.draw("equippop", true, false);
	}
}
