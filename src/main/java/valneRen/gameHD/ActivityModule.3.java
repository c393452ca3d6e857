package valneRen.gameHD;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.extAPI.ExtAPI;
import valneRen.data.SentenceExtraction;
import valneRen.game.Recharge;
import valneRen.game.UIHandler;
import valneRen.game.activity.ShowTaskGainLog;
import valneRen.gameHD.activity.AwardProbabilityUI;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;
import valneRen.gameHD.comUI.ItemList;
import valneRen.gameHD.cpData.CpActivity;

// Activity panel: the main menu, the activity list on the left, and the detail view on the right.
public class ActivityModule {
	static short[] mainPanelPos;
	static short[] leftPanelPos;
	static short[] rightPanelPos;
	static byte status;
	
	static long tempTaskID = 0;

	static String activitylist = "activitylist";
	static String activitylistCom = "activitylistCom";
	static short[]	activityListPos;
	
	static int everyPageShow = 0;		//每一页显示的个数
	static int totalActivityNum = 0;	//总活动个数
	static int pageNum = 0;			//页数
	static int ActivityPanelH = 0;		//Acievement每个单元的高
	static int curPageNum = 1;
	
	static int AchieveInput_H = 0;		//输入框的高
	static int AvhieveListSel = 0;		//成就选中
	static int ActivityDetailSel = 0;	//用于右边选中,值不会被清0
	
	
	static int finishType = 0;		// 已经完成的活动
	
	public static byte[][] ActivitySmallData;		//小图片的数据 
	static String[] ActivitySimpleCont;				//活动内容(没有排版)
	
	static String[] ActivityDetailProbabilityRules;		//规则
	static String[] ActivityDetailProbabilityFootNotes;		//注释
	static int[][] ActivityDetailProbabilityAwardIds;		//奖品id列表
	static int[][] ActivityDetailProbabilityAwardNums;		//奖品数量列表
	static int[][] ActivityDetailProbabilityAwardRates;		//奖品概率列表
	static int[][] ActivityDetailProbabilityStrongLevels;	//奖品炼化等级列表
	static String[][] ActivityDetailProbabilityLianhunDecs;	//奖品炼化技能描述列表
	static byte[]	ActivityRechargeQuest;					//充值按钮开关
	static byte[]	ActivityContinueMoban;					//特殊活动模板, 小于0为普通活动
	
	static int finishSize;		//已完成活动个数
	static int DoingSize;		//进行中活动个数
	static long[][] ActivityId;			//活动ID, [0]已完成, [1]进行中
	static String[][] ActivityTitle;	//活动标题
	static String[][] ImageName;		//活动小图片
	
	
	static int runMainMenu()
	{
		int selT = valneRen.game.UtilAPI.runButtonSelect();
		
		//点左上角返回按钮
		if(UtilAPI.runCloseButton() == 0)
			return 0;
		
		//点返回
		int r_return = CommandList.run("ActivityModule_ReturnBtn");
		if(r_return == 0)
			return 0;
		// Return button index 1 opens recharge only when the selected activity has its recharge
		// flag set to 1; otherwise the list runs as usual.
		if(r_return == 1 && ActivityRechargeQuest != null && ActivityDetailSel < ActivityRechargeQuest.length 
				&& ActivityRechargeQuest[ActivityDetailSel] == 1)
		{
			status = 6;
			Recharge.init();
			return -1;
		}
		else
		{
			runActivityList();
		}
		
		// The detail view runs only after the selected activity's text has arrived; until then
		// only the list is live.
		if(ActivityTitle != null && ActivitySimpleCont != null && ActivitySimpleCont.length > 0 && ActivitySimpleCont[ActivityDetailSel] != null)
		{
			// A template value of 0 or more marks a special activity with its own detail screen;
			// negative values use the normal detail view.
			if(ActivityContinueMoban[ActivityDetailSel] >= 0)	//特殊活动
			{
				runContinueDetailMain(selT);
			}
			else
			{	
				int runR = runActivityDetail();
				
				//查看概率并炼化
				if(runR == 100)
				{
					//init AwardProbability UI
					AwardProbabilityUI.initAwardProbabilityUI(
							ActivityDetailProbabilityRules[ActivityDetailSel]
							,ActivityDetailProbabilityFootNotes[ActivityDetailSel]
							,ActivityDetailProbabilityAwardIds[ActivityDetailSel]
							,ActivityDetailProbabilityAwardNums[ActivityDetailSel]
							,ActivityDetailProbabilityAwardRates[ActivityDetailSel]
							,ActivityDetailProbabilityStrongLevels[ActivityDetailSel]
							,ActivityDetailProbabilityLianhunDecs[ActivityDetailSel]
							);
					status = 12;
				}
				else if(runR == 101)
				{
					ShowTaskGainLog.init(ActivityId[finishType][AvhieveListSel]);
					status = 26;
				}
			}
		}
		return -1;
	}
	
	static void drawMainMenu()
	{
		UtilAPI.drawCommonBak(mainPanelPos[0],mainPanelPos[1],
				mainPanelPos[2],mainPanelPos[3], 956);
		
		drawLeftBak();
		drawRightBak();
		drawActivityList();
		
		if(ActivityTitle != null && ActivitySimpleCont != null
				&& ActivitySimpleCont.length > 0 && ActivitySimpleCont[ActivityDetailSel] != null 
				&& ItemList.getItemNum(activitylist) > 0)
		{
			if(ActivityContinueMoban[ActivityDetailSel] >= 0)	//特殊活动
			{
				drawContinueDetailMain();
			}
			else
			{
				drawActivityDetail();
			}
		}
		else
		{
			if(ItemList.getItemNum(activitylist) <= 0)		//没有活动列表
			{
				BasePaint.drawString(
					SentenceExtraction.getSentenceByTitle(1593, "di_\u6682\u65e0\u6570\u636e", null),
					rightPanelPos[0]+20, rightPanelPos[1]+20, 0);
			}
			else
			{
				BasePaint.drawString(
						SentenceExtraction.getSentenceByTitle(1459, "di_\u8054\u7f51\u4fe1\u606f\u52a0\u8f7d", null),
						rightPanelPos[0]+20, rightPanelPos[1]+20, 0);
			}
		}
		
		CommandList.drawCmd("ActivityModule_ReturnBtn", 
				"activitmodule_returnbtn");
	}
	
	static void drawLeftBak()
	{
		int[] clip = BasePaint.getClip();
		// The background is clipped one pixel taller than the panel and the border two pixels
		// taller, so the bottom edge of the box stays visible. The caller's clip is put back at
		// the end.
		BasePaint.setClip(leftPanelPos[0], leftPanelPos[1], leftPanelPos[2], leftPanelPos[3]+1);
		BaseRes.drawPng(7966, leftPanelPos[0]+1, leftPanelPos[1]+1, 0);
		BasePaint.setClip(leftPanelPos[0], leftPanelPos[1], leftPanelPos[2], leftPanelPos[3]+2);
		UtilAPI.drawBox(10,leftPanelPos[0], leftPanelPos[1], leftPanelPos[2], leftPanelPos[3]+2);
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
	}
	
	static void drawRightBak()
	{
		int[] clip = BasePaint.getClip();
		BasePaint.setClip(rightPanelPos[0], rightPanelPos[1], rightPanelPos[2], rightPanelPos[3]+1);
		BaseRes.drawPng(7966, rightPanelPos[0]+1, rightPanelPos[1]+1, 0);
		BasePaint.setClip(rightPanelPos[0], rightPanelPos[1], rightPanelPos[2], rightPanelPos[3]+2);
		UtilAPI.drawBox(10,rightPanelPos[0], rightPanelPos[1], rightPanelPos[2], rightPanelPos[3]+2);
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
	}
	
	/**
	 * activity  任务ID
	 */
	public static void gotoActivity(long activity)
	{
		// Data not loaded yet: remember the requested id and load first; tempTaskID is cleared
		// only after the id was found and its page shown.
		if(ActivityId == null)
		{
			tempTaskID = activity;
			init();
			return;
		}
		
		initMainMenu();
		
		//分页
		if(finishSize != 0 || DoingSize != 0)
			totalActivityNum = finishSize + DoingSize;
		
		BaseRes.getResWidth(2126, 0);
		ActivityPanelH = BaseRes.getResHeight(2126, 0)+10;
		
		AchieveInput_H = BaseRes.getResHeight(7997, 0);
		
		// Rows per page: panel height less 10 for the top margin and the input box height, divided
		// by row height plus a 3-pixel gap.
		everyPageShow = (leftPanelPos[3]-10-AchieveInput_H) / (ActivityPanelH+3);	//每页显示个数(-10, 上面山底 )
		
		int selPos = -1;
		
		for(int i=0; i<ActivityId.length; i++)
		{
			for(int k = 0; k < ActivityId[i].length; k++)
			{
				// The break only leaves the inner loop, so if the id occurs in both groups the
				// in-progress match wins.
				if(ActivityId[i][k] == activity)
				{
					// Group 1 (in progress) is listed after all finished entries, so its rows are
					// offset by finishSize; with 3 finished, in-progress index 2 is overall
					// position 5.
					if(i==1)
						selPos = finishSize + k;
					else
						selPos = k;
					break;
				}
			}
		}
		
		// Id not present in either group: the list is left as initMainMenu set it and tempTaskID
		// is kept.
		if(selPos == -1)
			return;
		
		// Page number is 1-based: with 4 rows per page, overall position 9 lands on page 3 at row
		// 1. A zero everyPageShow would throw here, so the left panel must be tall enough for at
		// least one row.
		curPageNum = (selPos / everyPageShow) + 1;
		flushActivityList(selPos % everyPageShow);
		tempTaskID = 0;
	}
	
	/**
	 * 活动列表
	 */
	static void initActivityList()
	{
		totalActivityNum = 0;
		pageNum = 1;
		curPageNum = 1;
		ItemList.destroy(activitylist);
		CommandList.destroy(activitylistCom,true);
		CommandList.newCmdGroup(activitylistCom);
		String[] btnLab = {"activityUpPage","activityImput","activityDownPage"};
		String[] par = {"上页","输入","下页"};
		
		short[] x = {-1,-1,-1}, y = {-1,-1,-1};
		
		//上下
		int h = BaseRes.getResHeight(10250, 0);
		int cmdPageSmallW = BaseRes.getResWidth(10250, 0);
		for (int i = 0; i < btnLab.length; i++) 
		{
			if(i == 0)		//上页
			{
				Command.newCmd(btnLab[i], cmdPageSmallW, h);
				CommandList.addGroupCmd(activitylistCom, btnLab[i], 
						leftPanelPos[0] + 5, leftPanelPos[1] + leftPanelPos[3] - 5 - h);
			}
			else if(i == 1)		//输入框
			{
				Command.newCmd(btnLab[i], UIHandler.getPageDanW(), UIHandler.getPageH());
				CommandList.addGroupCmd(activitylistCom, btnLab[i], 
						leftPanelPos[0] + (leftPanelPos[2] - UIHandler.getPageDanW())/2, leftPanelPos[1] + leftPanelPos[3] - 5 - h);
			}
			else if(i == 2)		//下页
			{
				Command.newCmd(btnLab[i], cmdPageSmallW, h);
				CommandList.addGroupCmd(activitylistCom, btnLab[i], 
						leftPanelPos[0] + leftPanelPos[2] - 5 - cmdPageSmallW, leftPanelPos[1] + leftPanelPos[3] - 5 - h);
			}
		}
		
		//List
		activityListPos = new short[]{(short)(leftPanelPos[0] + 3),(short)(leftPanelPos[1] + 5),(short)(leftPanelPos[2] - 6),(short)(leftPanelPos[3] - 10 - h)};
		ItemList.newItemList(activitylist, activityListPos);
	}
	
	/**
	 * 刷新活动列表
	 */
	static void flushActivityList(int sel)
	{
		ItemList.delAllItem(activitylist);
		
		//分页
		int realMax = 0;			//最后一页可能不是满页
		
		BaseRes.getResWidth(2126, 0);
		int panelH = BaseRes.getResHeight(2126, 0);
		
		if(finishSize != 0 || DoingSize != 0)
			totalActivityNum = finishSize + DoingSize;
		
		ActivityPanelH = panelH+10;
		everyPageShow = (leftPanelPos[3]-10-AchieveInput_H) / (ActivityPanelH+3);	//每页显示个数(-10, 上面山底 )
		
		// When everything fits on one page, the page size shrinks to the total, so the index
		// arithmetic below uses that smaller value.
		if(everyPageShow >= totalActivityNum)
		{
			everyPageShow = totalActivityNum;
			pageNum = 1;
			realMax = everyPageShow;
		}
		else
		{
			// Ceiling division: 11 activities at 4 per page gives 3 pages, 12 gives exactly 3.
			pageNum = (totalActivityNum % everyPageShow ==0) ? 
				(totalActivityNum / everyPageShow) : //整除 
				((totalActivityNum / everyPageShow) + 1);
				
			realMax = everyPageShow;
			// Only the last page can be short: 11 at 4 per page leaves 3 rows there; a remainder
			// of 0 means the last page is full.
			if(curPageNum == pageNum)
			{
				realMax = totalActivityNum % everyPageShow;
				if(realMax == 0)
				{
					realMax = everyPageShow;
				}
			}
		}
		for(int i=0; i < realMax; i++)
			ItemList.addItem(activitylist, ActivityPanelH);
			
		ItemList.setFocus(activitylist, sel);
		ItemList.SetUNMoveAble(activitylist, true);
		
		int curSel = ItemList.getSelectIdx(activitylist);
		
			// Overall index = page offset plus row; the same value indexes the per-activity arrays
			// (ActivityDetailSel), while AvhieveListSel is rebased into its group below.
			AvhieveListSel = (curPageNum - 1) * everyPageShow + curSel;
			ActivityDetailSel = (curPageNum - 1) * everyPageShow + curSel;
			
			if(AvhieveListSel < finishSize)
			{
				finishType = 0;
			}
			else
			{
				finishType = 1;
				AvhieveListSel = AvhieveListSel - finishSize;
			}
			
			
			// Detail text is fetched from the server only once per entry; a cached entry is shown
			// directly.
			if(ActivitySimpleCont == null || ActivitySimpleCont.length < 1 ||ActivitySimpleCont[ActivityDetailSel] == null)
			{
				CpActivity.reqActivityDetail(ActivityId[finishType][AvhieveListSel], ActivityDetailSel);
			}
			else
			{
				if(ActivityContinueMoban[ActivityDetailSel] >= 0)	//特殊活动
				{
					//刷新特殊活动
					initContinueDetailMain();
				}
				else
				{
					initActivityDetail();
				}
			}
	}		

	/**
	 * 运行活动列表
	 * @return	-1
	 */
	static int runActivityList()
	{
		int curSel = ItemList.getSelectIdx(activitylist);		//list 选中
		
		int sel = ItemList.runItemList(activitylist);
		if(ItemList.getItemNum(activitylist) != 0)
		{
			// runItemList reports a confirmed row as 10000 plus its index; the index used below is
			// the selection read before this call.
			if(sel >= 10000)
			{
				sel -= 10000;
				
				AvhieveListSel = (curPageNum - 1) * everyPageShow + curSel;
				ActivityDetailSel = (curPageNum - 1) * everyPageShow + curSel;
				
				if(AvhieveListSel < finishSize)
				{
					finishType = 0;
				}
				else
				{
					finishType = 1;
					AvhieveListSel = AvhieveListSel - finishSize;
				}
				
				
				if(ActivitySimpleCont == null || ActivitySimpleCont[ActivityDetailSel] == null)
				{
					CpActivity.reqActivityDetail(ActivityId[finishType][AvhieveListSel], ActivityDetailSel);
				}
				else
				{
					if(ActivityContinueMoban[ActivityDetailSel] >= 0)	//特殊活动
					{
						// Template 4 always drops its cached text and asks the server again, so it
						// is never shown from cache.
						if(ActivityContinueMoban[ActivityDetailSel] == 4)
						{
							ActivitySimpleCont[ActivityDetailSel] = null;
							CpActivity.reqActivityDetail(ActivityId[finishType][AvhieveListSel], ActivityDetailSel);
						}
						else
							initContinueDetailMain();
					}
					else
					{
						initActivityDetail();
					}
				}
			}
		}
		
		//点取上页
		int cmnSel = CommandList.run(activitylistCom);
		if(cmnSel == 0)
		{
			// Command 0 is previous page, 2 is next page; both rebuild the rows and focus the
			// first one. Command 1 does nothing here.
			if(curPageNum <= pageNum && curPageNum > 1)
			{
				curPageNum--;
				flushActivityList(0);
			}
		}
		else if(cmnSel == 1)
		{
			
		}
		else if(cmnSel == 2)
		{
			if(curPageNum < pageNum && curPageNum >= 1)
			{
				curPageNum++;
				flushActivityList(0);
			}
		}
		
		return -1;
	}
	
	/**
	 * 打印活动列表
	 */
	static void drawActivityList()
	{
		int posX = activityListPos[0];
		int posY = activityListPos[1];
		int width = activityListPos[2];
		int height = activityListPos[3];
		
		if(ItemList.getItemNum(activitylist) <= 0)
		{
			valneRen.game.UtilAPI.drawBox(5,posX, posY, width, height);
			UtilAPI.drawStokeText(
					(ActivityTitle == null)?
					SentenceExtraction.getSentenceByTitle(53, "di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", null):
					SentenceExtraction.getSentenceByTitle(5, "di_\u5217\u8868\u4e3a\u7a7a", null), 
					posX + 5, posY + 10, 0x7EF8C3, 0, 0);
		}
		else
		{
		int[] posInfo = ItemList.getPosInfo(activitylist);
		int scrollY = posInfo[4];
		
		int[] clip = BasePaint.getClip();
		BasePaint.setClip(posX, posY, width, height);
		
		int itemsY = 0;
		// Platform types 3 and 4 use a 12-point font for titles; others use 16.
		if(BaseExt.getCurPatForm() == 4 ||BaseExt.getCurPatForm() == 3 )
			BasePaint.setFont(-1, 12);
		else
			BasePaint.setFont(-1, 16);
		for(int i=0; i < ItemList.getItemNum(activitylist); i++)
		{
			itemsY = ItemList.getItemPos(activitylist, i);
			
			boolean on = ItemList.getSelectIdx(activitylist) == i?true:false;
			
			int index = 0;
			index = (curPageNum - 1) * everyPageShow + i;
			
			
			
			int curDown = 0;
			if(index < finishSize)
			{
				curDown = 0;
			}
			else
			{
				curDown = 1;
				index = index - finishSize;
			}
			
			BaseRes.getResWidth(84, 0);
			BaseRes.getResHeight(84, 0);
			
			UtilAPI.drawBox(2,posX, posY + itemsY - scrollY, width, ActivityPanelH);
			//Item内容
			int w;		//左侧图片宽
			// ActivitySmallData is indexed by row on the page, not by activity, so the slot is per
			// visible position. While it is empty the default icon is drawn, and the loaded image
			// appears from the next frame.
			if(ActivitySmallData[i] == null)
			{
				byte[] data = null;
				if(ImageName[curDown] != null && !ImageName[curDown][index].equals(""))
				{
					String imageCom = ImageName[curDown][index];
					// The image name is "folder,name,type"; fewer than three parts leave the
					// default icon in place.
					String[] s = ExtAPI.split(imageCom, ",");
					if(s!=null && s.length > 2)
						data = BaseRes.getData(s[0]+"/", s[1], s[2], false);
				}
				
				if(data != null)
				{
					ActivitySmallData[i] = data;
					BasePaint.createImage(ImageName[curDown][index], ActivitySmallData[i]);
				}
				
				int defResId =  2126;
				w = BaseRes.getResWidth(defResId, 0);
				int defResH = BaseRes.getResHeight(defResId, 0);
				
				BaseRes.drawPng(defResId, posX+5, posY + itemsY - scrollY + (ActivityPanelH-defResH)/2, 0);
			}
			else
			{
				w = BasePaint.getImageWidth(ImageName[curDown][index]);
				int imageH = BasePaint.getImageHeight(ImageName[curDown][index]);
				
				BasePaint.drawImage(ImageName[curDown][index], posX + 5, posY + itemsY - scrollY + (ActivityPanelH-imageH)/2, 0, 0);
			}
			
			//Y轴偏移
			int yBias = 0;
			// First pass draws off-screen at -2000 only to measure text height, the returned
			// bottom minus the start of 100; that height is then centred vertically in the row,
			// clamped to 0 when the text is taller.
			yBias = UtilAPI.drawStokeTextRect(ActivityTitle[curDown][index], -2000, 100, -2000, 100, width - 20 - w, ActivityPanelH,  0xff7f50, 0) - 100;
			yBias = (ActivityPanelH - yBias) / 2;
			if(yBias < 0) 		yBias = 0;
			//描述
			UtilAPI.drawStokeTextRect(ActivityTitle[curDown][index], posX + 10 + w, posY + itemsY - scrollY + yBias, posX + 10 + w, posY + itemsY - scrollY + yBias, width - 20 - w, ActivityPanelH, curDown==0?0xFFFFFF:0xFFFFFF, 0);
			//完成
			if(curDown == 0)
			{
				BaseRes.drawPng(1992, posX + width - BaseRes.getResWidth(1992, 0) -5, posY + itemsY - scrollY + 4, 0);
			}
			
			//选中
			if(on)
			{
				UtilAPI.drawBox(3,posX - 2, posY + itemsY - scrollY - 2, width + 4, ActivityPanelH + 4);
			}
			
			// The clip is restored inside the loop, so rows after the first are drawn without the
			// list clip.
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}
		BasePaint.resetDefaultFont();
		BasePaint.setColor(0xffffff);
		}
		
		CommandList.draw(activitylistCom);
		
		int cmPageSmallW = BaseRes.getResWidth(10250, 0);
		int cmPageSmallH = BaseRes.getResHeight(10250, 0);
		
		String curCom = CommandList.getSelectCmdListName();
		boolean curSelected = false;
		// Arrow highlights follow only this group's selection: index 0 is previous page, 2 is next
		// page.
		if(curCom != null && curCom.equals(activitylistCom))
		{
			curSelected = (CommandList.getSelectIdx() == 0);
		}
		BaseRes.drawPng((curSelected)?
			(10251):
			(10250), leftPanelPos[0] + 5, leftPanelPos[1] + leftPanelPos[3] - 5 - cmPageSmallH, 2);
		
		curSelected = false;
		if(curCom != null && curCom.equals(activitylistCom))
		{
			curSelected = (CommandList.getSelectIdx() == 2);
		}
		BaseRes.drawPng((curSelected)?
			(10251):
			(10250), leftPanelPos[0] + leftPanelPos[2] - 5 - cmPageSmallW, leftPanelPos[1] + leftPanelPos[3] - 5 - cmPageSmallH, 0);
	
		UIHandler.drawPageDan(leftPanelPos[0] + leftPanelPos[2] / 2, leftPanelPos[1] + leftPanelPos[3] - 5 - cmPageSmallH, curPageNum, pageNum);
	}
	
}
