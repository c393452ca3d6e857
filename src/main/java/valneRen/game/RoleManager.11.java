package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.Army;
import valneRen.data.Fief;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.RollField;

public class RoleManager {

    static int GAP_X = 5 * SCREEN_W / 240;
    static int FontH = BasePaint.getFontHeight();
    static short[] contentTabPos;
    static int mainMenuIdx;
    
    static long[] Fief_IDs;
    static int CityList_Idx;
    
    public static void drawBuilding(int i, int x, int y, int w, int h, int type)
    {
    	// A row shows as selected only while focus is on the first trends list and selList points
    	// at this fief.
    	int isSelected =(TrendsList_Idx==0&&selList==i?1:0 );
    	int idx = Fief.getIdx(Fief_IDs[i]);
    	
    	short icon = UtilAPI.getAsynchronousIcon(Fief.getBuildIcon(0, Fief.getLevel(idx)), 0);
        int hei = BaseRes.getResHeight(icon, 0);
    	int wid = BaseRes.getResWidth(icon, 0);
    	BaseRes.drawPng(icon, x, y+(h-hei)/2, 0);
    	
    	int[] hurtSoldierNum = Fief.getHurtSoldierNums()[idx];
    	int[] soldierNum = Fief.getSoldierNums()[idx];
    	
    	int hurt = 0;
		int spare = 0;
		int attachNum = 0;
		
		int queueNum = 0;
		int queueMax = 0;
		
		// buildingLines has room for studyQ entries. Each tech with status 0 takes one slot, and
		// unused slots stay 0, which points at the first tech.
		int [] buildingLines = new int[RoleManager.studyQ];
		byte techId = 0;
		int techIdx = 0;
		int trainFief = 0;
		for(int j = 0;j< Fief.getTechs().length;j++)
		{
			if(Fief.getTechStatus(Fief.getTechs()[j])==0)
			{
				buildingLines[techIdx] = j;
				techIdx++;
			}
		}
		// Finds a researching tech whose training fief is this one. techId keeps the match, and it
		// is used later only when trainFief is 1.
		for(int j = 0;j< buildingLines.length;j++)
		{
			techId = Fief.getTechs()[buildingLines[j]];
			if(Fief.getTechTrainFiefID(techId) ==Fief_IDs[i])
			{
				trainFief = 1;
				break;
			}
		}
    	// Each type fills in only the count it shows. 0 is building queue, 2 is training queue, 4
    	// is research, 10 is reserve soldiers and 12 is wounded soldiers. Other types leave the
    	// values at 0.
    	if(type == 0)
    	{
    		queueNum = Fief.getBuildingQueueAmount(i);
    		queueMax = Fief.getBuildQueueMax(i);
    	}else if(type == 2)
    	{
    		queueNum = Fief.getTrainNum(i);
    		queueMax = Fief.getTrainMax(i);
    	}else if(type == 4)
    	{
    		queueNum = Fief.getTechResearchingNum();
    		queueMax = Fief.getTechResearchingMax();
    	}else if(type == 10)
    	{
    		for(int j = 0;j<soldierNum.length;j++)
    		{
    			spare += soldierNum[j];
    		}
    	}else if(type == 12)
    	{
    		for(int j = 0;j<hurtSoldierNum.length;j++)
    		{
    			hurt += hurtSoldierNum[j];
    		}
    	}
    	
    	// General data is reset before generals are read, so attachNum counts soldiers led by this
    	// fief's current generals.
    	GeneralManage.initGeneralData((byte)0);
    	for(int j = 0; j < General.getFiefGenerals(Fief_IDs[i], 0).length;j++)
    	{
    		attachNum += Army.getSoldierNum(Army.getArmyId(General.getFiefGenerals(Fief_IDs[i], 0)[j]));
    	}
    	x += 5;
    	
    	// This works out to w - wid - GAP_X, the width left beside the icon. For example, w = 200,
    	// wid = 40 and GAP_X = 5 leave 155 for the name.
    	int str1_w = x - 5 + w - x - wid - GAP_X;
    	String level_Str = SentenceExtraction.getSentenceByTitle(1586, "di_级", null);
    	int name_w = BasePaint.getStringWidth(Fief.getName(idx)+"("+Fief.getLevel(idx)+level_Str+")");
    	
    	int lineStrOffset = 0;
    	int start_pos_y = 0;
    	int bulidBuildIdx = Fief.getBuildIdx(Fief.getCollege(Fief.getIdx(Fief_IDs[i])));
    	if(str1_w >= name_w)
    	{
    		// Type 10 shows three lines, so its name line is placed to centre three font heights
    		// in the row, not the icon height.
    		if(type == 10)
    		{
    			UtilAPI.drawString(Fief.getName(idx),x+wid, y+(h-3*BasePaint.getFontHeight())/2, 0, isSelected!=0?8321219:UIHandler.SysFontColor[2]);
    	    	UtilAPI.drawString("("+Fief.getLevel(idx)+level_Str+")",x+wid+BasePaint.getStringWidth(Fief.getName(idx)),y+(h-3*BasePaint.getFontHeight())/2, 0, (isSelected!=0?16383799:UIHandler.SysFontColor[2]));
    		}else
    		{
    		UtilAPI.drawString(Fief.getName(idx),x+wid, y+(h-hei)/2, 0, isSelected!=0?8321219:UIHandler.SysFontColor[2]);
        	UtilAPI.drawString("("+Fief.getLevel(idx)+level_Str+")",x+wid+BasePaint.getStringWidth(Fief.getName(idx)),y+(h-hei)/2, 0, (isSelected!=0?16383799:UIHandler.SysFontColor[2]));
    		}
    		lineStrOffset = BasePaint.getFontHeight();
    		start_pos_y = y+(h-hei)/2;
    		
    	}
    	else if(str1_w < name_w)
    	{
    		UtilAPI.drawString(Fief.getName(idx),x+wid, y+(h-hei)/2, 0, isSelected!=0?8321219:UIHandler.SysFontColor[2]);
        	UtilAPI.drawString("("+Fief.getLevel(idx)+level_Str+")",x+wid+BasePaint.getStringWidth(Fief.getName(idx)),y+(h-hei)/2, 0, (isSelected!=0?16383799:UIHandler.SysFontColor[2]));
        	lineStrOffset = BasePaint.getFontHeight();
        	start_pos_y = y+(h-hei)/2;
    	}
    	String str ;
    	if(type == 10)
    	{
    		// Type 10 uses the same three-line top as its name line, so the later lines follow it.
    		int total_h = y+(h-3*BasePaint.getFontHeight())/2;
    		str = SentenceExtraction.getSentenceByTitle(1300, "di_将领带兵", null)+":";
        	UtilAPI.drawString(str,x+wid, total_h+lineStrOffset, 0, isSelected!=0?0x339999:UIHandler.SysFontColor[2]);
        	UtilAPI.drawString(attachNum+"", x+wid+BasePaint.getStringWidth(str), total_h+lineStrOffset, 0, isSelected!=0?UIHandler.SysFontColor[0]:UIHandler.SysFontColor[2]);
        	str = SentenceExtraction.getSentenceByTitle(1800, "di_标题预备兵", null)+": ";
        	UtilAPI.drawString(str,x+wid, total_h+lineStrOffset+BasePaint.getFontHeight(), 0,isSelected!=0?0x339999: UIHandler.SysFontColor[2]);
        	UtilAPI.drawString(Fief.getSoldierAmount(idx)+"",x+wid+BasePaint.getStringWidth(str), total_h+lineStrOffset+BasePaint.getFontHeight(), 0, isSelected!=0?UIHandler.SysFontColor[0]:UIHandler.SysFontColor[2]);
    	}else if(type == 12)
    	{
    		str = SentenceExtraction.getSentenceByTitle(945, "di_伤兵", null)+":";
        	UtilAPI.drawString(str,x+wid, start_pos_y+lineStrOffset, 0, isSelected!=0?0x339999:UIHandler.SysFontColor[2]);
        	UtilAPI.drawString(hurt+"",  x+wid+BasePaint.getStringWidth(str), start_pos_y+lineStrOffset, 0, isSelected!=0?UIHandler.SysFontColor[0]:UIHandler.SysFontColor[2]);
    	}
    	else if(type == 4)
    	{
    		// The research line checks in order: no college, this fief training a tech, college
    		// upgrading (status 2), and then an idle queue.
    		if(Fief.getCollege(Fief.getIdx(Fief_IDs[i]))==-1)
    		{
    			UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1801, "di_标题无书院",null), x+wid, start_pos_y+lineStrOffset, 0, isSelected!=0?0x339999:UIHandler.SysFontColor[2]);
    		}
    		else if(trainFief == 1)
    		{
    			String techName = Fief.getTechName(techId);
    			UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1827, "re_提示研究科技", new String[][] {{"科技", techName},{"时间",UtilAPI.secondToClockType(Fief.getTechTrainRemainTime(techId))}}), x + wid, start_pos_y+lineStrOffset, 0, isSelected!=0?UIHandler.SysFontColor[0]:UIHandler.SysFontColor[2]);
    		}else if(Fief.getBuildStatus(Fief.getIdx(Fief_IDs[i]), bulidBuildIdx) ==2)
    		{
    			UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1802, "di_标题书院正在升级中",null), x+wid, start_pos_y+lineStrOffset, 0, isSelected!=0?UIHandler.SysFontColor[0]:UIHandler.SysFontColor[2]);
    		}else
    		{
    			UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1803, "di_标题无研究队列", null), x+wid, start_pos_y+lineStrOffset, 0, isSelected!=0?UIHandler.SysFontColor[0]:UIHandler.SysFontColor[2]);
    		}
    		
    	}else if(type == 6)
    	{
    		str = SentenceExtraction.getSentenceByTitle(710, "di_将领", null)+": ";
        	UtilAPI.drawString(str,x+wid, start_pos_y+lineStrOffset, 0, isSelected!=0?0x339999:UIHandler.SysFontColor[2]);
        	UtilAPI.drawString(General.getFiefGenerals(Fief_IDs[i], 0).length+"", x+wid+BasePaint.getStringWidth(str), start_pos_y+lineStrOffset, 0, isSelected!=0?UIHandler.SysFontColor[0]:UIHandler.SysFontColor[2]);
    	}else if(type == 8)
    	{
    		str = SentenceExtraction.getSentenceByTitle(1982, "di_标题俘虏", null)+":";
        	UtilAPI.drawString(str,x+wid, start_pos_y+lineStrOffset, 0, CityList_Idx==0?0x339999:UIHandler.SysFontColor[2]);
        	UtilAPI.drawString(General.getFiefGenerals(Fief_IDs[i], 1).length+"",x+wid+BasePaint.getStringWidth(str), start_pos_y+lineStrOffset,0,isSelected!=0?UIHandler.SysFontColor[0]:UIHandler.SysFontColor[2]);
    	}
    	else if(type == 0)
    	{
    		str = SentenceExtraction.getSentenceByTitle(712, "di_建筑队列", null) +":";
        	UtilAPI.drawString(str,x+wid, start_pos_y+lineStrOffset, 0, isSelected!=0?0x339999:UIHandler.SysFontColor[2]);
        	// This is drawn as used/max, for example 2/3.
        	UtilAPI.drawString(queueNum+(new StringBuffer().append("/").append(queueMax)).toString(),x+wid+BasePaint.getStringWidth(str), start_pos_y+lineStrOffset, 0, isSelected!=0?UIHandler.SysFontColor[0]:UIHandler.SysFontColor[2]);
        
    	}else
    	{
    		// Every type that no earlier branch handles, including 2, is shown as a training
    		// queue.
    		str = SentenceExtraction.getSentenceByTitle(1804, "di_标题征兵队列", null)+":";
        	UtilAPI.drawString(str,x+wid, y+(h-hei)/2+lineStrOffset, 0, isSelected!=0?0x339999:UIHandler.SysFontColor[2]);
        	UtilAPI.drawString(queueNum+(new StringBuffer().append("/").append(queueMax)).toString(),x+wid+BasePaint.getStringWidth(str), y+(h-hei)/2+lineStrOffset, 0, isSelected!=0?UIHandler.SysFontColor[0]:UIHandler.SysFontColor[2]);
        }
    }
	
	
	static int TrendsList_Idx;
	
	static int selList;
	
	static boolean stateIsReq;
	static int panel;
	
	static int studyQ = 0;
	
	static int statusNum;

	static int RoleStateSel;
	static int ItemStateLength;
	static boolean isEffectDisappear = false;
	
	static long[] stateIds;
	
	static short[] effectIds;
	static String [] effectDecs;
	
	static boolean isSepOpen[];
	
	static String []SpeStateTitle;
	
	static byte stateStatus;

	public static void initTabState()
	{
		// Status ids are requested only on the first visit. stateIsReq makes the empty list show
		// the requesting text until ids arrive.
		if(stateIds == null)
		{
			reqRoleStatusList();
			stateIsReq = true;
		}
		flushStateList();
	}
	
	public static int runTabState()
	{
		if(isEffectDisappear())
		{
			flushStateList();
		}
		String listName = "roleStatusList";
		int result = ItemList.runItemList(listName, 3);
		// An empty list returns 0 while it has focus, so the caller can treat the tab as having
		// nothing to act on.
		if(ItemList.getItemNum(listName) <= 0 && mainMenuIdx == 0)
		{
			return 0;
		}
		// A result of 10000 or more means an item was picked. -100 or less means the list was
		// left, so focus goes back to the main menu and pending input is cleared.
		if(result >= 10000)
		{
			choosedTabState();
		}else if(result <= -100)
		{
			mainMenuIdx = 0;
			BaseInput.clearState();
		}else if(result == ItemList.getItemNum(listName) && mainMenuIdx == 0)
		{
			return 2;
		}
		return -1;
	}
	
	public static void choosedTabState()
	{
		int selectIdx = ItemList.getSelectIdx("roleStatusList");
		RoleStateSel = selectIdx;
		initState();
		stateStatus = 0;
		// special states are listed before the effect entries
		if(selectIdx < ItemStateLength - stateIds.length)
		{
			initStatePop(3);
		}else
		{
			int stateIdx = selectIdx - (ItemStateLength - stateIds.length);
			if(stateIds[stateIdx] > 0)
			{
				// Both branches open popup 1. A positive id opens popup 1, and zero or negative
				// opens popup 0.
				if(stateIds[stateIdx] == 21)
				{
					initStatePop(1);
				}else
				{
					initStatePop(1);
				}
			}else
			{
				initStatePop(0);
			}
		}
	}
	
	public static void drawTabState()
	{
		if(stateIds == null)
		{
			stateIsReq = true;
		}else
		{
			stateIsReq = false;
		}
		int x = ItemList.getPosInfo("roleStatusList")[0];
		int y = ItemList.getPosInfo("roleStatusList")[1];
		int w = ItemList.getPosInfo("roleStatusList")[2];
		int h = ItemList.getPosInfo("roleStatusList")[3];
		if(ItemList.getItemNum("roleStatusList") <= 0)
		{
			UtilAPI.drawBox(5, x, y, w, h);
			UtilAPI.drawStokeText(stateIsReq ? SentenceExtraction.getSentenceByTitle(219, "di_请求中", null) : SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), x + 5, y + 10, 8321219, 0, 0);
		}else
		{
			ItemList.drawScroll("roleStatusList", x + w + 5, y, h);
			panel = FontH + 6;
			int scrollTop = ItemList.getPosInfo("roleStatusList")[4];
			// The current clip is saved so that it can be restored after rows are clipped to the
			// list box.
			int[] clip = BasePaint.getClip();
			BasePaint.setClip(x, y - 3, w, h);
			for(int j = 0; j < ItemList.getItemNum("roleStatusList"); j++)
			{
				// panel is reset on each row because effect rows grow it for their second line.
				panel = FontH + 6;
				int itemPos = ItemList.getItemPos("roleStatusList", j);
				int isSelected = mainMenuIdx == 0 && ItemList.getSelectIdx("roleStatusList") == j ? 1 : 0;
				// Rows are skipped unless some part of them lies between scrollTop and scrollTop +
				// h. The 2 * panel margin keeps two-line effect rows that are partly above the
				// top.
				if(itemPos + 2 * panel - scrollTop > 0 && itemPos - scrollTop <= h)
				{
					int isFocus = ItemList.getSelectIdx("roleStatusList") == j && mainMenuIdx == 0 ? 1 : 0;
					int drawY = y + itemPos - scrollTop;
					int drawH = panel;
					if(drawY < y)
					{
						drawY = y;
					}
					if(drawH + drawY > y + h)
					{
						int visibleH = y + h - drawY;
					}
					// speCount must match the count flushStateList used when it built the items;
					// otherwise j - speCount lands on the wrong effect or runs past effectIds.
					int speCount = ItemStateLength - stateIds.length;
					if(j < speCount)
					{
						UtilAPI.drawBox(5, x, y + itemPos - scrollTop, w, panel + 6);
						UtilAPI.drawString((j + 1) + "、" + SpeStateTitle[j], x + 5, y + itemPos - scrollTop + (panel + 6 - BasePaint.getFontHeight()) / 2, 0, isSelected != 0 ? 8321219 : UIHandler.SysFontColor[2]);
						if(isFocus != 0)
						{
							UtilAPI.drawBox(3, x - 2, y + itemPos - 3 - scrollTop, w + 4, panel + 6 + 6);
						}
					}else
					{
						int effectIdx = j - speCount;
						if(getEffectRemainTime(effectIds[effectIdx]) > 0)
						{
							// active effects take a second line for the remaining time
							panel += FontH + 6;
							UtilAPI.drawBox(5, x, y + itemPos - scrollTop, w, panel + 12);
							UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1805, "di_标题剩余时间", null) + "：" + UtilAPI.secondToClockType(getEffectRemainTime(effectIds[effectIdx]) / 1000), x + 5 + BasePaint.getStringWidth(effectIdx + "、"), y + itemPos - scrollTop + (panel + 12 - 2 * BasePaint.getFontHeight()) / 2 + BasePaint.getFontHeight(), 0, isSelected != 0 ? UIHandler.SysFontColor[0] : UIHandler.SysFontColor[2]);
							// Scrolling text is used only for the selected row whose text does not
							// fit in w - 10. Other rows are cut to a single line.
							if(isSelected != 0 && BasePaint.getStringWidth((effectIdx + speCount + 1) + "、" + effectDecs[effectIdx]) >= w - 10)
							{
								RollField.draw((effectIdx + speCount + 1) + "、", (effectIdx + speCount + 1) + "、" + effectDecs[effectIdx], x + 5, y + itemPos - scrollTop + (panel + 12 - 2 * BasePaint.getFontHeight()) / 2, w - 10, BasePaint.getStringWidth((effectIdx + speCount + 1) + "、" + effectDecs[effectIdx] + "(未开启)") > w - 10, isSelected != 0 ? 8321219 : UIHandler.SysFontColor[2]);
							}else
							{
								UtilAPI.drawStringInLine((effectIdx + speCount + 1) + "、" + effectDecs[effectIdx], x + 5, y + itemPos - scrollTop + (panel + 12 - 2 * BasePaint.getFontHeight()) / 2, w - 5, isSelected != 0 ? 8321219 : UIHandler.SysFontColor[2]);
							}
						}else
						{
							UtilAPI.drawBox(5, x, y + itemPos - scrollTop, w, panel + 6);
							String str = (effectIdx + speCount + 1) + "、" + effectDecs[effectIdx] + "(" + SentenceExtraction.getSentenceByTitle(1924, "di_标题未开启", null) + ")";
							if(isSelected != 0 && BasePaint.getStringWidth(str) >= w - 10)
							{
								RollField.draw((effectIdx + speCount + 1) + "、", str, x + 5, y + itemPos - scrollTop + (panel + 6 - BasePaint.getFontHeight()) / 2, w - 10, BasePaint.getStringWidth(str) > w - 10, isSelected != 0 ? 8321219 : UIHandler.SysFontColor[2]);
							}else
							{
								UtilAPI.drawStringInLine(str, x + 5, y + itemPos - scrollTop + (panel + 6 - BasePaint.getFontHeight()) / 2, w - 5, isSelected != 0 ? 8321219 : UIHandler.SysFontColor[2]);
							}
						}
						if(isFocus != 0)
						{
							if(getEffectRemainTime(effectIds[effectIdx]) > 0)
							{
								// The focus frame for an active effect uses a fixed height of 2 *
								// FontH + 18 + 6, not panel. This keeps it in line with the item
								// height set in flushStateList.
								UtilAPI.drawBox(3, x - 2, y + itemPos - 3 - scrollTop, w + 4, 2 * FontH + 18 + 6);
							}else
							{
								UtilAPI.drawBox(3, x - 2, y + itemPos - 3 - scrollTop, w + 4, panel + 6 + 6);
							}
						}
					}
				}
			}
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}
	}
	
	static void flushStateList()
	{
		String listName = "roleStatusList";
		// The selection is read before destroy so that focus can be put back on the same index in
		// the rebuilt list.
		int selectIdx = ItemList.getSelectIdx(listName);
		ItemList.destroy(listName);
		ItemList.newItemList(listName, new short[]{contentTabPos[0], contentTabPos[1], (short) (contentTabPos[2] - 10), contentTabPos[3]});
		if(stateIds != null)
		{
			statusNum = 0;
			int length = stateIds.length;
			// every open special state adds one entry in front of the effects
			if(isSepOpen != null)
			{
				for(int j = 0; j < isSepOpen.length; j++)
				{
					if(isSepOpen[j])
					{
						length++;
					}
				}
			}else
			{
				length = stateIds.length;
			}
			// ItemStateLength is saved so that the draw and select code can split the list at the
			// same point as this build.
			ItemStateLength = length;
			for(int j = 0; j < length; j++)
			{
				int itemH = BasePaint.getFontHeight();
				if(j < length - stateIds.length)
				{
					itemH += 12;
				}else
				{
					// Example: with 2 open special states and 3 ids, length is 5, so list entry 3
					// maps to effect index 1.
					int effectIdx = j - (length - stateIds.length);
					if(getEffectRemainTime(effectIds[effectIdx]) > 0)
					{
						// Active effects get FontH + 18 extra, which is room for a second line.
						// drawTabState adds FontH + 6 to panel for the same case, so the item
						// heights and the drawn heights have to change together.
						itemH += FontH + 18;
						statusNum++;
					}else
					{
						itemH += 12;
					}
				}
				ItemList.addItem(listName, itemH);
			}
			if(selectIdx >= 0)
			{
				ItemList.setFocus(listName, selectIdx);
			}
		}
	}

}
