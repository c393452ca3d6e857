package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.LablePanel;

public class CityManager {

	static int BOX_W;
	static int BOX_H;
	static int mainMenuIdx;
	public static byte fix_labelidx;
	public static byte fix_mainidx;
	static int mainTabPanel;

/************************city Repair*******************************************/
	static String RepairWall = "repairwall";

	static int box_h = BasePaint.getFontHeight() + 10;// tab标题的位置
	//国家排行榜
	static short CountryRankRepairWall[];
	//世界排行榜
	static short WorldRankRepairWall[];
	//上页
	static short UpPage_button[];
	//下页
	static short DownPage_button[];
	//页码
	static short PageIdx_button[]; 
	
	static int RepairWallLabel_idx;//主界面选择序列
	static int RepairWall_IDX = 0;
	static boolean RepairWall_Req[] = new boolean[] {false, false, false, false, false, false};
	static int RepairWallSel;
	static String announce;
	static byte announceType;
	static byte annoucekindType;
	static int ItemListIDx;
	
	public static long repair_myContri[];//我的修建值

	public static short repair_rankpage[][];//当前页和总页数
	public static int repair_roleRank[][];//排名
	public static String repair_roleNm[][];//角色名字
	public static long repair_value[][];//修建值
	
	static int runRepair()
	{
		// Remembered so the end of the frame can tell whether a button or key moved to another tab
		// and the list must be reloaded.
		int last_connIDX = RepairWallLabel_idx;

		if(BaseInput.isPointerAction(1, UpPage_button[0], UpPage_button[1], UpPage_button[2], UpPage_button[3]))
		{
			CityManager.RepairWall_IDX = 1;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(UpPage_button[0], UpPage_button[1], UpPage_button[2], UpPage_button[3]);
		}
		else if(BaseInput.isPointerAction(1, PageIdx_button[0], PageIdx_button[1], PageIdx_button[2], PageIdx_button[3]))
		{
			CityManager.RepairWall_IDX = 2;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(PageIdx_button[0], PageIdx_button[1], PageIdx_button[2], PageIdx_button[3]);
		}
		else if(BaseInput.isPointerAction(1, DownPage_button[0], DownPage_button[1], DownPage_button[2], DownPage_button[3]))
		{
			CityManager.RepairWall_IDX = 3;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(DownPage_button[0], DownPage_button[1], DownPage_button[2], DownPage_button[3]);
		}
		else if(BaseInput.isPointerAction(1, CountryRankRepairWall[0], CountryRankRepairWall[1], CountryRankRepairWall[2],
				CountryRankRepairWall[3]))
		{
			// Tab indices come in pairs per label group: group 3 uses 4 and 5, group 4 uses 0 and
			// 1, any other group uses 2 and 3. The first of each pair is the country ranking, the
			// second the world ranking.
			if(CityManager.fix_labelidx == 3)
			{
				RepairWallLabel_idx = 4;
			}
			else if(CityManager.fix_labelidx == 4)
			{
				RepairWallLabel_idx = 0;
			}
			else
			{
				RepairWallLabel_idx = 2;
			}
			BaseInput.clearState();
		}
		else if(BaseInput.isPointerAction(1, WorldRankRepairWall[0], WorldRankRepairWall[1], WorldRankRepairWall[2],
				WorldRankRepairWall[3]))
		{
			if(CityManager.fix_labelidx == 3)
			{
				RepairWallLabel_idx = 5;
			}
			else if(CityManager.fix_labelidx == 4)
			{
				RepairWallLabel_idx = 1;
			}
			else
			{
				RepairWallLabel_idx = 3;
			}
			BaseInput.clearState();
		}
		else
		{
			// Pressing right on the last tab of a pair hands focus to the next "fixcity" label
			// instead of moving past the pair; for group 5 the last tab is 3.
			if(BaseInput.isSingleKeyPressed(8))//右
			{
				if(CityManager.fix_labelidx == 3)
				{
					if(RepairWallLabel_idx == 5)
					{
						LablePanel.setSelectIdx("fixcity", 4);
					}
					else
					{
						RepairWallLabel_idx++;
						
					}
				}
				else if(CityManager.fix_labelidx == 4)
				{
					if(RepairWallLabel_idx == 1)
					{
						LablePanel.setSelectIdx("fixcity", 5);
					}
					else
					{
						RepairWallLabel_idx++;
						
					}
				}
				else if(CityManager.fix_labelidx == 5)
				{
					if(RepairWallLabel_idx == 3)
					{
						LablePanel.setSelectIdx("fixcity", 0);
					}
					else
					{
						RepairWallLabel_idx++;
						
					}
				}
				BaseInput.clearState();
			}
			else if(BaseInput.isSingleKeyPressed(4))//左
			{
				if(CityManager.fix_labelidx == 3)
				{
					if(RepairWallLabel_idx > 0)
					{
						RepairWallLabel_idx--;
					}
					else if(RepairWallLabel_idx == 0)
					{
						LablePanel.setSelectIdx("fixcity", 2);
					}
				}
				else if(CityManager.fix_labelidx == 4)
				{
					if(RepairWallLabel_idx > 0)
					{
						RepairWallLabel_idx--;
					}
					else if(RepairWallLabel_idx == 0)
					{
						LablePanel.setSelectIdx("fixcity", 3);
					}
				}
				else if(CityManager.fix_labelidx == 5)
				{
					if(RepairWallLabel_idx > 2)
					{
						RepairWallLabel_idx--;
					}
					else if(RepairWallLabel_idx == 2)
					{
						LablePanel.setSelectIdx("fixcity", 4);
					}
				}
			}
			// Keys 2, 65536 and 1 only act while a page button is focused (RepairWall_IDX 1 to 3);
			// with 0 the item list owns the keys.
			if(CityManager.RepairWall_IDX != 0)
			{
				if(BaseInput.isSingleKeyPressed(2))
				{
					// When fix_mainidx is 1, the down key leaves the button row at once. Otherwise
					// it walks 1, 2, 3, and from 3 it returns 1 to the caller.
					if(CityManager.fix_mainidx == 1)
					{
						CityManager.RepairWall_IDX = -1;
					}
					else
					{
						if(CityManager.RepairWall_IDX < 3)
						{
							CityManager.RepairWall_IDX++;//下键选择
						}
						else if(CityManager.RepairWall_IDX == 3)
						{
							CityManager.RepairWall_IDX = -1;
							return 1;
						}
					}
					BaseInput.clearState();
				}
				else if(BaseInput.isSingleKeyPressed(65536))
				{
					return choosedTabRepairWallTop();
				}
				else if(BaseInput.isSingleKeyPressed(1))
				{
					if(CityManager.RepairWall_IDX > 0)
					{
						CityManager.RepairWall_IDX--;
					}
					BaseInput.clearState();
				}
			}
			ItemListIDx = valneRen.gameHD.comUI.ItemList.runItemList(RepairWall);
			RepairWallSel = valneRen.gameHD.comUI.ItemList.getSelectIdx(RepairWall);
		
			if(valneRen.gameHD.comUI.ItemList.getItemNum(RepairWall) != 0)
			{
				
				// ItemList codes: 10000 or more means the list was left upward, so focus goes to
				// the page buttons and the current button is triggered; -100 or less encodes an
				// index as -(idx + 100), for example -103 gives row 3.
				if(ItemListIDx >= 10000)
				{
					ItemListIDx -= 10000;
					RepairWall_IDX = 0;
					choosedTabRepairWallTop();
				}
				else if(ItemListIDx == valneRen.gameHD.comUI.ItemList.getItemNum(RepairWall))
				{
					ItemListIDx = valneRen.gameHD.comUI.ItemList.getItemNum(RepairWall) - 1;
					if(ItemListIDx == valneRen.gameHD.comUI.ItemList.getItemNum(RepairWall) - 1)
					{
						RepairWall_IDX = 1;
					}
				}
				else if(ItemListIDx == -1)
				{
					ItemListIDx = 0;
				}
				else if(ItemListIDx <= -100)
				{
					ItemListIDx = -ItemListIDx - 100;
					RepairWall_IDX = 0;
				}
			}
		}
		// Runs when the tab changed this frame or the index is still -1. A -1 is mapped to the
		// first tab of the current label group (0 for group 4, 4 for group 3, 2 otherwise) before
		// it is used as an array index.
		if(last_connIDX != RepairWallLabel_idx || RepairWallLabel_idx == -1)
		{
			if(CityManager.fix_labelidx == 4)
			{
				if(RepairWallLabel_idx == -1)
				{
					RepairWallLabel_idx = 0;
				}
			}
			else if(CityManager.fix_labelidx == 3)
			{
				if(RepairWallLabel_idx == -1)
				{
					RepairWallLabel_idx = 4;
				}
			}
			else
			{
				if(RepairWallLabel_idx == -1)
				{
					RepairWallLabel_idx = 2;
				}
			}
			//排行
			if((repair_roleRank == null || repair_roleRank[RepairWallLabel_idx] == null || repair_roleRank[RepairWallLabel_idx].length == 0)
					&& RepairWall_Req[RepairWallLabel_idx] == false)
			{
				valneRen.gameHD.comUI.ItemList.delAllItem(RepairWall);
				if(CityManager.fix_labelidx == 3)
				{
					reqRepairRank(RepairWallLabel_idx,1);
				}
				else if(CityManager.fix_labelidx == 4)
				{
					reqRepairRank(RepairWallLabel_idx,1);
				}
				else
				{
					reqRepairRank(RepairWallLabel_idx,1);
				}
				RepairWall_Req[RepairWallLabel_idx] = true;
			}
			else
			{
				initTabCountryTop();
			}
			// The request flag is set and the list rebuilt even when no request was sent;
			// initTabCountryTop clears the flag again only if the tab already holds at least one
			// name, so an empty tab keeps showing the hourglass.
			RepairWall_Req[RepairWallLabel_idx] = true; 
			initTabCountryTop();
		}
		// A typed page number is used only if it is digits, differs from the current page, lies in
		// 1 to the total page count, and no request is pending for this tab. The text is cleared
		// only after a request is sent.
		String inputStr = BaseInput.getText("compage");
		if(inputStr.equals("") == false && BaseUtil.isDigital(inputStr) && repair_rankpage != null && repair_rankpage[RepairWallLabel_idx] != null
				&& !inputStr.equals(repair_rankpage[RepairWallLabel_idx][0] + ""))
		{
			if(RepairWall_Req[RepairWallLabel_idx] == false)
			{
				int idx = BaseUtil.intValue(inputStr);
				if(idx >= 1 && idx <= repair_rankpage[RepairWallLabel_idx][1])
				{
					valneRen.gameHD.comUI.ItemList.delAllItem(RepairWall);
					if(CityManager.fix_labelidx == 3)
					{
						reqRepairRank(RepairWallLabel_idx,idx);
					}
					else if(CityManager.fix_labelidx == 4)
					{
						reqRepairRank(RepairWallLabel_idx,idx);
					} 
					else
					{
						reqRepairRank(RepairWallLabel_idx,idx);
					}
					RepairWall_Req[RepairWallLabel_idx] = true;
					BaseInput.clearText("compage");
				}
			}
		}
		// Requests are asynchronous; the hourglass stays up until initTabCountryTop clears the
		// flag after rows arrive.
		if(RepairWall_Req[RepairWallLabel_idx] == true)
		{
			UtilAPI.showHourGlass();
		}

		
		return -1;
	}
	/**
	 * Carries out the focused page button: 1 requests the previous page, 2 opens the page-number
	 * input, 3 requests the next page. Paging stops at page 1 and at the last page, and does
	 * nothing while a request is pending. It always returns -1.
	 */
	static int  choosedTabRepairWallTop()
	{
		if(RepairWall_IDX != 0)
		{
			// page
			if(RepairWall_IDX == 1)
			{
				if(RepairWallLabel_idx >= 0 && repair_rankpage != null && repair_rankpage[RepairWallLabel_idx] != null)
				{
					int idx = repair_rankpage[RepairWallLabel_idx][0];
					if(idx > 1)
					{
						if(RepairWall_Req[RepairWallLabel_idx] == false)
						{
							idx--;
							valneRen.gameHD.comUI.ItemList.delAllItem(RepairWall);
							if(CityManager.fix_labelidx == 3)
							{
								reqRepairRank(RepairWallLabel_idx,idx);
							}
							else if(CityManager.fix_labelidx == 4)
							{
								reqRepairRank(RepairWallLabel_idx,idx);
							} 
							else
							{
								reqRepairRank(RepairWallLabel_idx,idx);
							}
							RepairWall_Req[RepairWallLabel_idx] = true;
						}
					}
				}
			}
			else if(RepairWall_IDX == 2)
			{
				if(RepairWallLabel_idx >= 0 && repair_rankpage != null && repair_rankpage[RepairWallLabel_idx] != null)
				{
					// The input field is preset to the current page and limited to 5 characters.
					BaseInput.showText("compage", SentenceExtraction.getSentenceByTitle(115, "di_\u6807\u9898\u8f93\u5165\u9875\u7801", (String[][]) null)
							,repair_rankpage[RepairWallLabel_idx][0] + "" , 0, 1, 5, 1, false);
				}
			}
			else if(RepairWall_IDX == 3)
			{
				if(RepairWallLabel_idx >= 0 && repair_rankpage != null && repair_rankpage[RepairWallLabel_idx] != null)
				{
					int idx = repair_rankpage[RepairWallLabel_idx][0];
					if(idx < repair_rankpage[RepairWallLabel_idx][1])
					{
						if(RepairWall_Req[RepairWallLabel_idx] == false)
						{
							idx++;
							valneRen.gameHD.comUI.ItemList.delAllItem(RepairWall);
							if(CityManager.fix_labelidx == 3)
							{
								reqRepairRank(RepairWallLabel_idx,idx);
							}
							else if(CityManager.fix_labelidx == 4)
							{
								reqRepairRank(RepairWallLabel_idx,idx);
							}
							else
							{
								reqRepairRank(RepairWallLabel_idx,idx);
							}
							RepairWall_Req[RepairWallLabel_idx] = true;
						}
					}
				}
			}
		}
		
		return -1;
	}
	/**
	 * Draws the rank tab: the header strip, the page controls, the two ranking buttons for the
	 * current label group, then either a placeholder text or the clipped, scrolled list of rows.
	 */
	static void drawRepair()
	{
		int itemPosX = UIHandler.NewSUIMainBakPos[0] + 5;
		int itemPosY = UIHandler.NewSUIMainBakPos[4] + 5 + UIHandler.LableH + box_h + UtilAPI.getButtonHeight(12);
		UtilAPI.drawBox(5 ,UIHandler.NewSUIMainBakPos[0] + 5 , UIHandler.NewSUIMainBakPos[4] + UIHandler.LableH + 5 ,UIHandler.NewSUIMainBakPos[2] - 10 , box_h );// 上向名次状态条
		int str_y = UIHandler.NewSUIMainBakPos[4] + UIHandler.LableH + 5 + (box_h - UIHandler.FontH) / 2;// 上向名次文本信息
				// page
		UtilAPI.drawButton(UpPage_button[0], UpPage_button[1], 40, UpPage_button[2], 2612 ,
				RepairWall_IDX == 1);
		
		short rankpage, rankpageMax;
		rankpage = rankpageMax = 0;
		
		if((RepairWallLabel_idx >= 0 && repair_rankpage != null && repair_rankpage[RepairWallLabel_idx] != null))
		{
			rankpage = repair_rankpage[RepairWallLabel_idx][0];
			rankpageMax = repair_rankpage[RepairWallLabel_idx][1];
		}
		UIHandler.drawPageDou(PageIdx_button[0] + PageIdx_button[2] / 2 , PageIdx_button[1], rankpage, rankpageMax);
		
		UtilAPI.drawButton(DownPage_button[0], DownPage_button[1], 40, DownPage_button[2],
				2617 , RepairWall_IDX == 3);
		
				// The highlighted ranking button follows the same index pairs as runRepair, so the
				// two must change together.
				if(fix_labelidx == 5)
				{
					UtilAPI.drawButton(CountryRankRepairWall[0], CountryRankRepairWall[1],12 ,CountryRankRepairWall[2],
								RepairWallLabel_idx == 2 ? 2445 : 2444 , RepairWallLabel_idx == 2 );
					UtilAPI.drawButton(WorldRankRepairWall[0], WorldRankRepairWall[1],12 ,WorldRankRepairWall[2],
								RepairWallLabel_idx == 3 ? 2455 : 2454 , RepairWallLabel_idx == 3);
				}
				else if(fix_labelidx == 4)
				{
					UtilAPI.drawButton(CountryRankRepairWall[0], CountryRankRepairWall[1],12 ,CountryRankRepairWall[2],
								RepairWallLabel_idx == 0 ? 2445 : 2444 , RepairWallLabel_idx == 0 );
					UtilAPI.drawButton(WorldRankRepairWall[0], WorldRankRepairWall[1],12 ,WorldRankRepairWall[2],
								RepairWallLabel_idx == 1 ? 2455 : 2454, RepairWallLabel_idx == 1);
				}
				else
				{
					UtilAPI.drawButton(CountryRankRepairWall[0], CountryRankRepairWall[1],12 ,CountryRankRepairWall[2],
								RepairWallLabel_idx == 4 ? 2445 : 2444 , RepairWallLabel_idx == 4 );
								UtilAPI.drawButton(WorldRankRepairWall[0], WorldRankRepairWall[1],12 ,WorldRankRepairWall[2],
								RepairWallLabel_idx == 5 ? 2455 : 2454, RepairWallLabel_idx == 5);
				}
		
		// With no rows, the text says that a request is running if one is pending, or that the
		// list is empty otherwise. A -1 index is read as tab 0 so the flag array is never read at
		// -1.
		if(valneRen.gameHD.comUI.ItemList.getItemNum(RepairWall) <= 0)
		{
			int conn_type = RepairWallLabel_idx;
			if(RepairWallLabel_idx < 0)
			{
				conn_type = 0;
			}
			UtilAPI.drawBox(5, itemPosX, itemPosY, UIHandler.NewSUIMainBakPos[2] - 10 ,UIHandler.NewSUIMainBakPos[5] - 10 - UtilAPI.getButtonHeight(12) - mainTabPanel - UIHandler.LableH);
			UtilAPI.drawStokeText(RepairWall_Req[conn_type] == true ? SentenceExtraction.getSentenceByTitle(53,
					"di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42",(String[][]) null) : SentenceExtraction.getSentenceByTitle(5,"di_\u5217\u8868\u4e3a\u7a7a",(String[][]) null),itemPosX + 5, itemPosY + 5, 8321219, 0, 0);
			UtilAPI.drawStokeTextRect(RepairWall_Req[conn_type] == true ? SentenceExtraction.getSentenceByTitle(53,
					"di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42",(String[][]) null) : SentenceExtraction.getSentenceByTitle(1903,"di_\u63d0\u793a\u65e0\u6392\u540d",(String[][]) null), UIHandler.NewSUIMainBakPos[0] + 10, str_y,
					UIHandler.NewSUIMainBakPos[0] + 10, str_y, UIHandler.NewSUIMainBakPos[2] - 20
					, BasePaint.getFontHeight()
					, 13421772, 0 );// 上向名次
		}
		else
		{
			int[] tmp = valneRen.gameHD.comUI.ItemList.getPosInfo(RepairWall);
			int x = tmp[0];
			int y = tmp[1];
			int w = tmp[2];
			int h = tmp[3];
			// 每个标签页的修建值标题
			String[] contriTitles = new String[]{
					SentenceExtraction.getSentenceByTitle(220, "di_\u4fee\u7b51\u503c", (String[][]) null),
					SentenceExtraction.getSentenceByTitle(220, "di_\u4fee\u7b51\u503c", (String[][]) null),
					SentenceExtraction.getSentenceByTitle(220, "di_\u4fee\u7b51\u503c", (String[][]) null),
					SentenceExtraction.getSentenceByTitle(220, "di_\u4fee\u7b51\u503c", (String[][]) null),
					SentenceExtraction.getSentenceByTitle(220, "di_\u4fee\u7b51\u503c", (String[][]) null),
					SentenceExtraction.getSentenceByTitle(220, "di_\u4fee\u7b51\u503c", (String[][]) null)
			};
			// repair_myContri, repair_roleRank, repair_roleNm and repair_value are all indexed by
			// tab (0 to 5), and the list rows rely on the same row count as repair_roleNm.
			String contri = contriTitles[RepairWallLabel_idx];
			contri += CityManager.repair_myContri[RepairWallLabel_idx];
			UtilAPI.drawStokeTextRect(contri, UIHandler.NewSUIMainBakPos[0] + 5, str_y,
					UIHandler.NewSUIMainBakPos[0] + 5, str_y, UIHandler.NewSUIMainBakPos[2] - 10, BasePaint.getFontHeight() + 5
					, 13421772, 0 );// 上向名次
			// When no scrollbar is drawn, the row area is widened by 20 to take the space it would
			// use.
			w += valneRen.gameHD.comUI.ItemList.drawScroll(RepairWall, x + w, y + 5 , h - 10) ? 0 : 20;
			int[] clip = BasePaint.getClip();
			BasePaint.setClip(x, y, w, h);
			int scr_h = tmp[4];
			for (int i = 0; i < valneRen.gameHD.comUI.ItemList.getItemNum(RepairWall); i++) {
				int _y = valneRen.gameHD.comUI.ItemList.getItemPos(RepairWall, i);
				// Only rows that overlap the visible area after scrolling are drawn; the clip set
				// above hides any part that spills over the edge.
				if (_y + mainTabPanel - scr_h > 0 && _y - scr_h <= tmp[3]) {
					UtilAPI.drawBox(5, x, y + _y - scr_h, w, mainTabPanel);
					boolean  focus_flag = (RepairWall_IDX == 0 && RepairWallSel == i) ;
					UtilAPI.drawString(
							repair_roleRank[RepairWallLabel_idx][i] + ". " + repair_roleNm[RepairWallLabel_idx][i], x + 5, y + 5
									+ _y - scr_h, 0, focus_flag ? UIHandler.SysFontColor[0] : 8321219);
					String prisLer = repair_value[RepairWallLabel_idx][i] + "";
						// The value is placed using the width of (i + 1) rather than the shown
						// rank, so the gap changes with the row position.
						UtilAPI.drawString(
								"(" + prisLer + ")",
								x + 5 + BasePaint.getStringWidth((i + 1) + ". "
										+ repair_roleNm[RepairWallLabel_idx][i]) + 20, y + 5 + _y
										- scr_h, 0, focus_flag ? UIHandler.SysFontColor[0]
										: 8321219);
					if (focus_flag) {
						UtilAPI.drawBox(3, x - 3, y + _y - 3 - scr_h, w + 6,
								mainTabPanel + 6);
					}

				}
			}
			// Restores the caller's clip so drawing done later is not cut to the list box.
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}
	}
	
	/**
	 * Rebuilds one list row per name for the current tab and puts focus on the first row. A null
	 * tab gives an empty list and leaves the request flag as it is.
	 */
	static void initTabCountryTop(){
		valneRen.gameHD.comUI.ItemList.delAllItem(RepairWall);
		if (repair_roleNm == null || repair_roleNm[RepairWallLabel_idx] == null) {			
		} else 
		{
			for (int i = 0; i < repair_roleNm[RepairWallLabel_idx].length; i++) 
			{
				valneRen.gameHD.comUI.ItemList.addItem(RepairWall, mainTabPanel);
			}
			if(repair_roleNm[RepairWallLabel_idx].length != 0){
				RepairWall_Req[RepairWallLabel_idx] = false;			
			}
		}
		valneRen.gameHD.comUI.ItemList.setFocus(RepairWall, 0);
	}
	
	/**
	 * Sets up the announcement panel, which is 20 pixels narrower than the main box, and sizes its
	 * content height to the wrapped text. It resets both announcement type fields to 0.
	 */
	static void initInfoAnnounce(String auStr){
		BOX_W = UIHandler.NewSUIMainBakPos[2] - 10;
		BOX_H = UIHandler.NewSUIMainBakPos[5] - 10;
		CityManager.resetAnnounceCmd(0);
		InfoPanel.destroy("announce");
		InfoPanel.newInfoPanel("announce", new short[]{
				(short)(UIHandler.NewSUIMainBakPos[0] + 5)
				,(short)(UIHandler.NewSUIMainBakPos[4] + 5)
				,(short)(UIHandler.NewSUIMainBakPos[2] - 30)
				,(short)BOX_H
		});
		announce = auStr;
				
		int height = UtilAPI.getStringInRectHeight(announce, UIHandler.NewSUIMainBakPos[2] - 30);
		InfoPanel.setSize("announce", UIHandler.NewSUIMainBakPos[2] - 30, height);
		BaseInput.clearText("announce");
		announceType = 0;
		annoucekindType = 0;
	}
	/**
	 * Rebuilds the "announce" command group. Type 0 shows the repair and return buttons; type 1
	 * shows confirm and cancel. The left button sits at the box's left edge and the right one ends
	 * flush with its right edge. Any other type leaves the group empty.
	 */
	static void resetAnnounceCmd(int type){
		int btn_w = UtilAPI.getButtonWidth(40);
		String grp_name = "announce";
		String[] btn_name = new String[]{
				"announce_repair",
				"announce_return",
				"announce_sure",
				"announce_cancel",
		};
		
			CommandList.destroy(grp_name, true);
			Command.newCmd(btn_name[0], 40, 2848, 2848, "", btn_w);
			Command.newCmd(btn_name[1], 40, 2547, 2547, "", btn_w);
			Command.newCmd(btn_name[2], 40, 2570, 2570, "", btn_w);
			Command.newCmd(btn_name[3], 40, 2569, 2569, "", btn_w);
			if (CommandList.newCmdGroup(grp_name) == 0) 
			{
				int y = UIHandler.NewBtnY;
				if(type == 0)
				{
					CommandList.addGroupCmd(grp_name, btn_name[0],
							UIHandler.NewSUIMainBakPos[0], y);
					CommandList.addGroupCmd(grp_name, btn_name[1],
							UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - btn_w, y);
				}
				else if(type == 1)
				{
					CommandList.addGroupCmd(grp_name, btn_name[2],
							UIHandler.NewSUIMainBakPos[0], y);
					CommandList.addGroupCmd(grp_name, btn_name[3],
							UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - btn_w, y);
				}
			}
	}
}
