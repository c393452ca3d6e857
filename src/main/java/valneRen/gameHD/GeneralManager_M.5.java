package valneRen.gameHD;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;
import valneRen.game.GeneralManage;
import valneRen.game.UIHandler;
import valneRen.gameHD.comUI.CommandList;

public class GeneralManager_M
{
	private static int managerSortIndex;
	private static int managerDataIndex;
	private static int managerState;
	
	private static int state = 0;
	
	//属性
	private static int ATB_ADD_POINT_CMD_LIST_INDEX;
	private static int ATB_ADD_POINT_CMD_LIST_STATE = 0;
	
	private static int ATB_SELF_CMD_LIST_INDEX;
	private static int ATB_SELF_CMD_LIST_STATE = 0;
	
	private static final int ATB_FONT_SIZE = UIHandler.comFontSize;

	private static int ATB_UI_POS_X = 0;
	private static int ATB_UI_POS_Y = 0;
	private static int ATB_UI_WIDTH = 0;
	private static int ATB_UI_HEIGHT = 0;
	
	private static int ATB_CONTENT_X = 0;
	private static int ATB_CONTENT_Y = 0;
	
	private static int ATB_BOX_X = 0;
	private static int ATB_BOX_Y = 0;
	private static int ATB_BOX_WIDTH = 0;
	private static int ATB_BOX_HEIGHT = 0;
	
	private static int ATB_LINE_SPACE = 0;
	
	private static int[] ATB_addPoints = null;
	private static int ATB_freePoints;
	private static int ATB_lastManagerIndex;
	
	private static int[] confireAll;
	
	private static boolean CM_isShowLevelUpEffect = false;
	
	private static void ATB_destroy()
	{
		ATB_addPoints = null;
		CommandList.destroy("GENERAL_MANAGER_M_ATB_ADD_POINT_CMD_LIST", true);
		CommandList.destroy("GENERAL_MANAGER_M_ATB_SELF_CMD_LIST", true);
		CommandList.destroy("GENERAL_MANAGER_M_ATB_CAPTIVED_CMD_LIST", true);
		BaseRes.clearSprite("GENERAL_MANAGER_MFREE_POINTS_EFFECT", true);
	}
	
	private static void ATB_run()
	{
		if(managerSortIndex == -1)
			return;
		
		// Working point allocation is rebuilt when another general is selected or the free
		// potential point count changes, so pending unconfirmed points are discarded. Slots 0 to 2
		// hold points assigned to the three attributes and slot 3 holds the points still
		// unassigned.
		if(ATB_lastManagerIndex != managerSortIndex)
		{
			ATB_addPoints = null;
			// Slot 3 starts at the full free count; the invariant is slots 0 to 2 plus slot 3
			// equals ATB_freePoints until confirmation.
			ATB_addPoints = new int[4];//最后用来存储剩余点数
			ATB_freePoints = General.getPotentialPoint(0, managerDataIndex);
			ATB_addPoints[3] = ATB_freePoints;
			ATB_lastManagerIndex = managerSortIndex;
		}
		else
		{
			// The point count is read again every frame, so a change made elsewhere, such as after
			// confirming, resets the local allocation.
			int own = General.getPotentialPoint(0, managerDataIndex);
			if(own != ATB_freePoints)
			{
				ATB_addPoints = null;
				ATB_addPoints = new int[4];
				ATB_freePoints = own;
				ATB_addPoints[3] = ATB_freePoints;
				ATB_lastManagerIndex = managerSortIndex;
			}
		}
		
		// Input is handled only while neither tip layer is showing, so a tip blocks every command
		// list below.
		if(!UtilAPI.isHaveTip() && !valneRen.game.UtilAPI.isHaveTip())
		{
			int index = -1;
			
			// State 3 shows only the captive list; point allocation and the self list are skipped
			// entirely.
			if(managerState == 3)
			{
				index = CommandList.run("GENERAL_MANAGER_M_ATB_CAPTIVED_CMD_LIST");
				if(index >= 0)
				{
					// Status 9 blocks the captive action and shows the wait tip instead.
					if(General.getStatus(0, managerDataIndex) == 9)
					{
						valneRen.game.UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2441, "di_提示等待解雇", null));
					}
					else
					{
						// The local state changes only if the tab state was really entered, so a
						// refused request leaves the screen as it is.
						GeneralManage.hd_setInCmdNmChoosedTabState(10, managerDataIndex);
						if(GeneralManage.hd_isInCmdNmChoosedTabState())
						{
							state = 10;
						}
					}
				}
			}
			else
			{
				//先分配潜力点
				if(ATB_freePoints > 0)
				{
					//未点击或取消点击
					ATB_ADD_POINT_CMD_LIST_INDEX = -1;
					// The highlight is cleared each frame and set again only while the add point
					// list holds the current selection, so the paint code never shows a stale
					// pressed button.
					ATB_ADD_POINT_CMD_LIST_STATE = 0;
					
					if(General.getStatus(0, managerDataIndex) == 9)
					{
						// With status 9 the grid runs as a separate list whose presses only show
						// the wait tip; points cannot change.
						index = CommandList.run("GENERAL_MANAGER_M_ATB_ADD_POINT_CMD_JIEGU_LIST");
						if(index >= 0)
						{
							valneRen.game.UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2441, "di_提示等待解雇", null));
							return;
						}
						else
						{
							if(stringCmp(CommandList.getSelectCmdListName(), "GENERAL_MANAGER_M_ATB_ADD_POINT_CMD_LIST"))
							{
								ATB_ADD_POINT_CMD_LIST_INDEX = CommandList.getSelectIdx();
								ATB_ADD_POINT_CMD_LIST_STATE = CommandList.getSelectState();
							}
						}
					}
					else
					{
						
						index = CommandList.run("GENERAL_MANAGER_M_ATB_ADD_POINT_CMD_LIST");
						if(index >= 0)
						{
							if(index < 9)
							{
								// Indices 0 to 8 form a 3 by 3 grid: the row picks the attribute
								// slot and the column the action. For example index 7 gives row 2,
								// column 1, which takes one point back from slot 2.
								int row = index / 3;
								int col = index % 3;
								
				                // Column 0 adds one point only while unassigned points remain, so
				                // slot 3 never goes below zero.
				                if (col == 0 && ATB_addPoints[3] > 0)
				                {
				                	ATB_addPoints[row]++;
				                    ATB_addPoints[3]--;
				                }
				                else if (col == 1 && ATB_addPoints[row] > 0)
				                {
				                	ATB_addPoints[row]--;
				                    ATB_addPoints[3]++;
				                }
				                else if (col == 2)
				                {
				                    if (ATB_addPoints[3] > 0)
				                    {
				                    	ATB_addPoints[row] += ATB_addPoints[3];
				                    	ATB_addPoints[3] = 0;
				                    }
				                    else if (ATB_addPoints[row] > 0)
				                    {
				                    	ATB_addPoints[3] += ATB_addPoints[row];
				                    	ATB_addPoints[row] = 0;
				                    }
				                }
							}
							else
							{
								// Index 9 and above confirm; confirming with nothing assigned
								// shows a tip instead of changing state.
								if(General.getStatus(0, managerDataIndex) != 9)
								{
									if(ATB_addPoints[0] > 0 || ATB_addPoints[1] > 0 || ATB_addPoints[2] > 0)
									{
										GeneralManage.hd_setInCmdNmChoosedTabState(9, managerDataIndex);
										if(GeneralManage.hd_isInCmdNmChoosedTabState())
										{
											state = 9;
										}
									}
									else
									{
										UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2342, "di_分配点数", null), 1);
									}
								}
							}
						}
						else
						{
							if(stringCmp(CommandList.getSelectCmdListName(), "GENERAL_MANAGER_M_ATB_ADD_POINT_CMD_LIST"))
							{
								ATB_ADD_POINT_CMD_LIST_INDEX = CommandList.getSelectIdx();
								ATB_ADD_POINT_CMD_LIST_STATE = CommandList.getSelectState();
							}
						}
					}
				}
				
				// Status 9 swaps the self list for the fire list, where only index 3 does
				// something and every other press shows the wait tip.
				if(General.getStatus(0, managerDataIndex) == 9)
				{
					ATB_SELF_CMD_LIST_INDEX = -1;
					ATB_SELF_CMD_LIST_STATE = 0;
					index = CommandList.run("GENERAL_MANAGER_M_ATB_FIRE_CMD_LIST");
					if(index >= 0)
					{
						switch(index)
						{
						case 3:
							GeneralManage.hd_setInCmdNmChoosedTabState(15, managerDataIndex);
							if(GeneralManage.hd_isInCmdNmChoosedTabState())
							{
								// Tab state 15 maps to local state 17; the other branches pair tab
								// and local states differently too (4 to 5, 7 to 6, 6 to 7), so
								// the numbers must not be aligned.
								state = 17;
							}
							break;
							
						default:
							valneRen.game.UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2441, "di_提示等待解雇", null));
							break;
						}
					}
				}
				else
				{
					//战斗属性修改
					ATB_SELF_CMD_LIST_INDEX = -1;
					ATB_SELF_CMD_LIST_STATE = 0;
					index = CommandList.run("GENERAL_MANAGER_M_ATB_SELF_CMD_LIST");
					if(index >= 0)
					{
						if(index == 0)
						{
							GeneralManage.hd_setInCmdNmChoosedTabState(4, managerDataIndex);
							if(GeneralManage.hd_isInCmdNmChoosedTabState())
							{
								state = 5;
							}
						}
						else if(index == 1)
						{
							GeneralManage.hd_setInCmdNmChoosedTabState(7, managerDataIndex);
							if(GeneralManage.hd_isInCmdNmChoosedTabState())
							{
								state = 6;
							}
						}
						else if(index == 2)
						{
							GeneralManage.hd_setInCmdNmChoosedTabState(6, managerDataIndex);
							if(GeneralManage.hd_isInCmdNmChoosedTabState())
							{
								state = 7;
							}
						}
						else
						{
							GeneralManage.hd_setInCmdNmChoosedTabState(8, managerDataIndex);
							if(GeneralManage.hd_isInCmdNmChoosedTabState())
							{
								state = 8;
							}
						}
					}
					else
					{
						if(stringCmp(CommandList.getSelectCmdListName(), "GENERAL_MANAGER_M_ATB_SELF_CMD_LIST"))
						{
							ATB_SELF_CMD_LIST_INDEX = CommandList.getSelectIdx();
							ATB_SELF_CMD_LIST_STATE = CommandList.getSelectState();
						}
					}
				}
			}
		}
	}
	
	private static void ATB_paint()
	{
		int gsm = 0;
		
		int gmi = GeneralManager_M.managerDataIndex;
		// The panel is drawn before the selection check so an empty frame still shows when no
		// general is selected.
		drawLabelPanelBox(ATB_UI_POS_X, ATB_UI_POS_Y, ATB_UI_WIDTH, ATB_UI_HEIGHT);
		
		if(GeneralManager_M.managerSortIndex < 0)
			return;
		
		int index = 0;
		String listName = null;
		
		if(managerState == 3)
		{
			listName = "GENERAL_MANAGER_M_ATB_CAPTIVED_CMD_LIST";
			CommandList.draw(listName);
		}
		else
		{
			if(General.getStatus(0, managerDataIndex) == 9)
			{
				listName = "GENERAL_MANAGER_M_ATB_FIRE_CMD_LIST";
				CommandList.draw(listName);
				
				String listIndexName_3 = listName + "_INDEX_" + 3;
				int srcX = CommandList.getGroupCmdPosX(listName, listIndexName_3);
				int srcY = CommandList.getGroupCmdPosY(listName, listIndexName_3);
				int resWidth = BaseRes.getResWidth(9001, index);
				
				// The remaining time is turned from milliseconds into seconds; nothing is drawn
				// when it is zero or less.
				long lastTime = General.getSackRemainTime(gsm, gmi) / 1000;
				String info = "";						
				if(lastTime > 0)
				{
					info += valneRen.game.UtilAPI.secondToClockType(lastTime);
				}
				
				BasePaint.setColor(0x7ef8c3);
				// The countdown position comes from confireAll, which must be filled before this
				// paint runs with status 9.
				BasePaint.drawString(info, confireAll[0], confireAll[1], 0);
			}
			else
			{
				listName = "GENERAL_MANAGER_M_ATB_SELF_CMD_LIST";
				CommandList.draw(listName);
			}
			
			String index_0 = listName + "_INDEX_" + "0";
			int startX = CommandList.getGroupCmdPosX(listName, index_0);
			int startY = CommandList.getGroupCmdPosY(listName, index_0);
			
			int res = -1;
			
			// Only the first self list button gets the pressed image while it is held.
			if(ATB_SELF_CMD_LIST_INDEX == 0 && ATB_SELF_CMD_LIST_STATE > 0)
				res = 8233;
			else
				res = 8231;
			
			BaseRes.drawPng(res, startX, startY, index);
			
			if(General.getStatus(0, managerDataIndex) == 9)
			{
				if(ATB_freePoints > 0)
				{
					int[] resID = {8233, 8234, 8236};
					int[] resID1 = {8231, 8232, 8235};
					res = -1;
					
					String listName_jieGu = "GENERAL_MANAGER_M_ATB_ADD_POINT_CMD_JIEGU_LIST";
					
					// Button images are drawn under the list for each of the 9 grid cells; the
					// column picks one of three image pairs, and the first array holds the pressed
					// variant.
					for(int i = 0; i < 3; i++)
					{
						for(int j = 0; j < 3; j++)
						{
							String index_x = listName_jieGu + "_INDEX_" + (i*3 + j);
							startX = CommandList.getGroupCmdPosX(listName_jieGu, index_x);
							startY = CommandList.getGroupCmdPosY(listName_jieGu, index_x);
							
							if(ATB_ADD_POINT_CMD_LIST_INDEX == (i*3 + j) && ATB_ADD_POINT_CMD_LIST_STATE > 0)
								res = resID[j];
							else
								res = resID1[j];
							
							BaseRes.drawPng(res, startX, startY, index);
						}
					}
					
					CommandList.draw(listName_jieGu);
					
					String index_9 = listName_jieGu + "_INDEX_" + "9";
					startX = CommandList.getGroupCmdPosX(listName_jieGu, index_9);
					startY = CommandList.getGroupCmdPosY(listName_jieGu, index_9);
					int j_btnH = UtilAPI.getButtonHeight(2);
					res = 9194;
					
					// The icon sits 4 pixels left of the confirm button and is centred vertically
					// using its width as the height, which assumes a square image.
					BaseRes.drawPng(res, startX - (BaseRes.getResWidth(res, index) + 4), startY + (j_btnH - BaseRes.getResWidth(res, index)) / 2, index);
				}
			}
			else
			{
				if(ATB_freePoints > 0)
				{
					int[] resID = {8233, 8234, 8236};
					int[] resID1 = {8231, 8232, 8235};
					res = -1;
					
					String listName_addPoint = "GENERAL_MANAGER_M_ATB_ADD_POINT_CMD_LIST";
					
					for(int i = 0; i < 3; i++)
					{
						for(int j = 0; j < 3; j++)
						{
							String index_x = listName_addPoint + "_INDEX_" + (i*3 + j);
							startX = CommandList.getGroupCmdPosX(listName_addPoint, index_x);
							startY = CommandList.getGroupCmdPosY(listName_addPoint, index_x);
							
							if(ATB_ADD_POINT_CMD_LIST_INDEX == (i*3 + j) && ATB_ADD_POINT_CMD_LIST_STATE > 0)
								res = resID[j];
							else
								res = resID1[j];
							
							BaseRes.drawPng(res, startX, startY, index);
						}
					}
					
					CommandList.draw(listName_addPoint);
					
					String index_9 = listName_addPoint + "_INDEX_" + "9";
					startX = CommandList.getGroupCmdPosX(listName_addPoint, index_9);
					startY = CommandList.getGroupCmdPosY(listName_addPoint, index_9);
					int j_btnH = UtilAPI.getButtonHeight(2);
					res = 9194;
					
					BaseRes.drawPng(res, startX - (BaseRes.getResWidth(res, index) + 4), startY + (j_btnH - BaseRes.getResWidth(res, index)) / 2, index);
				}
			}
		}
		
		//画属性图标
		int[] icons = {9192, 9205, 9196, 9207,  9195, 9203,  9193, 9199,  9204};
		int startX = ATB_CONTENT_X;
		int startY = ATB_CONTENT_Y;
		
		for(int i = 0; i < icons.length; i++)
		{
			// The ninth icon starts a second column to the right of the boxes, back at the top
			// row.
			if(i == (icons.length - 1))
			{
				startX = ATB_BOX_X + ATB_BOX_WIDTH + 4;
				startY = ATB_CONTENT_Y;
			}
			
			BaseRes.drawPng(icons[i], startX, startY, index);
			startY += ATB_LINE_SPACE;
		}
		
		//画底框
		startX = ATB_BOX_X;
		startY = ATB_BOX_Y;
		
		for(int i = 0; i < 9; i++)
		{
			if(i == 8)
			{
				// The ninth box is moved past the ninth icon, whose width comes from image 9204,
				// plus 4 pixels of spacing.
				startX = ATB_BOX_X + ATB_BOX_WIDTH + BaseRes.getResWidth(9204, 0) + 4; 
				startY = ATB_BOX_Y;
			}
			
			UtilAPI.drawBox(2, startX, startY,  ATB_BOX_WIDTH, ATB_BOX_HEIGHT);			
			startY += ATB_LINE_SPACE;
		}
		
		//画内容		
		int growing = General.getGrowing(gsm, gmi);
		int force = General.getForce(gsm, gmi);
		int wit = General.getAttPlus(gsm, gmi);
		int mind = General.getMind(gsm, gmi);
		int talent = General.getDefPlus(gsm, gmi);
		int govern = General.getLeadership(gsm, gmi);
		int maxLeadership = General.getArmyMax(gsm, gmi);
		// The free points shown are the unassigned points of the working allocation, not the
		// stored count.
		int freePoints = ATB_addPoints[3];
		
		int stamina = General.getEscapeAbility(gsm, gmi);
		
		int[] nums = {growing, force, wit, mind, talent, govern, maxLeadership, freePoints, stamina};
		
		int fontSize = UtilAPI.getNumH(5);
		BasePaint.setFont(0, ATB_FONT_SIZE);
		
		int xspace = 2;
		startX = ATB_BOX_X + xspace;
		startY = ATB_BOX_Y + (ATB_BOX_HEIGHT - fontSize) / 2;
		
		// Offset that centres the digit images on the font height.
		int addFlag = (UtilAPI.getNumH(5) - BasePaint.getFontHeight()) / 2;
		
		for(int i = 0; i < nums.length; i++)
		{
			if(i == (nums.length - 1))
			{
				startX = ATB_BOX_X + ATB_BOX_WIDTH + 4 + BaseRes.getResWidth(9192, 0) + 2;
				startY = ATB_BOX_Y + (ATB_BOX_HEIGHT - fontSize) / 2;
			}
			
			BasePaint.setColor(i == 0 ? 0x00ffff : 0xffff00);
			
			String num = "" + nums[i];
			int lastNumX = UtilAPI.drawNumStr(num, -1, startX, startY + addFlag, true);
			
			// Rows 1, 3 and 5 map to slots 0, 1 and 2 through i / 2, e.g. row 5 gives slot 2, so
			// the pending bonus appears beside force, mind and govern.
			if(i == 1 || i == 3 || i == 5)
			{
				int pointIdx = i / 2;
				if (ATB_addPoints[pointIdx] > 0)
	            {
	                BasePaint.setColor(0x00ff00);
	                num = "+" + ATB_addPoints[pointIdx];
	                UtilAPI.drawNumStr(num, -1, startX + lastNumX, startY + addFlag, true);
	            }
			}
			
			startY += ATB_LINE_SPACE;
		}
		
		//画统御状态剩余时间
		if (General.getLeadershipUseItem(gmi) != -1)
        {   
			long lastTime = General.getLeadershipStateTime(gmi);        	
        	if(lastTime > 0)
        	{
        		int resWidth = BaseRes.getResWidth(8231, index);
        		String info = UtilAPI.secondToClockType(lastTime / 1000);
        		startX = ATB_BOX_X + ATB_BOX_WIDTH + 4 + resWidth + 4;
        		// The countdown sits on row 6, beside the maximum leadership value.
        		startY = ATB_BOX_Y + ATB_LINE_SPACE * 6;
        		BasePaint.setColor(0x7ef8c3);
            	
            	BasePaint.drawString(info, startX, startY + (ATB_BOX_HEIGHT - BasePaint.getFontHeight()) / 2, 0);
            }
        }
		
		BasePaint.resetDefaultFont();
		
		//绘制特效
		if(CM_isShowLevelUpEffect && managerState != 3)
		{
			if(ATB_freePoints > 0)
			{
				String imgNm = "GENERAL_MANAGER_MFREE_POINTS_EFFECT";
				// The sprite is created and started only when newSprite does not return 2; after
				// that it is only drawn and advanced each frame.
				if(BaseRes.newSprite(imgNm, 8822, index, 0) != 2)
				{
					// Centred near row 7, the free points row, offset by 5 pixels.
					BaseRes.moveSprite(imgNm,  ATB_BOX_X + ATB_BOX_WIDTH / 2 - 5,  ATB_BOX_Y + ATB_LINE_SPACE * 7 + ATB_LINE_SPACE / 2 - 5);
					BaseRes.playSprite(imgNm, 0, -1);
				}
				
				BaseRes.drawSprite(imgNm, 0);
				BaseRes.runSprite(imgNm);
			}
		}
	}
	
}
