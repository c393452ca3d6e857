/*
 * Shows the paged reward log for one task. init records the task id, drops any cached pages and
 * requests page 0; run and draw then show a wait tip until the reply arrives, and switch to the
 * list view. respTaskGainLog parses each server reply into the per-page caches gainTimes and
 * gainDecs and stamps a response time that runGetInfo polls, so request, reply and polling meet
 * only through these static fields. In the list view the paging buttons show a cached page or
 * request a missing one and wait in sub-state 1. Tapping a row opens a detail box. run returns 0
 * when the view should close and -1 otherwise.
 */
package valneRen.game.activity;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.SentenceExtraction;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.comUI.ItemList;

public class ShowTaskGainLog {
    /**
     * Outer state: STATUS_GETINFO while the first page is being fetched, STATUS_MAIN once the list
     * view is built.
     */
    private static int status;
	private static final int STATUS_GETINFO	= 0;
	private static final int STATUS_MAIN	= 1;
	
	private static long taskId = 0;
	
	/**
	 * Sub-state of the list view: 0 handles input; 1 waits for a page request sent from the paging
	 * buttons.
	 */
	private static int status_main;
	private static short[] main_bakPos;
	private static final String RECORD_LIST = "GAINAWARD_RECORD_LIST";
	
	/**
	 * Button records laid out as x, y, width, height, button id and a second id that is passed to
	 * drawButton as its fourth argument.
	 */
	private static int[] upBtn;
	private static int[] downBtn;
	/**
	 * Cancel record: x, y, width, height, normal image, pressed image.
	 */
	private static int[] cancleBtn;		//取消按钮
	
	
	/**
	 * Pressed target: 0 none, 1 cancel, 2 previous page, 3 next page, and 10 plus the row index
	 * for a list row.
	 */
	private static int main_selectIdx;
	private static int curSelectLogIdx;
	/**
	 * Bounds of the open detail box, or null when no row is open; while non-null it takes all
	 * pointer input.
	 */
	private static int[]	selectLogPos;
	
	private static int curPage;
	private static int pageMax;
	
	private static String[] times;
	private static String[] decs;
	
	public static void init(long taskId) {
		ShowTaskGainLog.taskId = taskId;
		// Clearing the cache first makes a reopened view fetch every page again rather than show
		// pages of an earlier task.
		clearlog();
		initGetInfo(taskId,0);
		status = STATUS_GETINFO;
	}

	public static int run() {
		if (status == STATUS_GETINFO) {
			int runValue = runGetInfo();
			// A failed or abandoned first fetch closes the whole view, because run returns 0 here.
			if (runValue == 1) {
				return 0;
			} else if (runValue == 0) {
				status = STATUS_MAIN;
				initMain();
				status = STATUS_MAIN;
			}
		} else if(status == STATUS_MAIN){
			if (runMain() == 0) {
				return 0;
			}
		}
		return -1;
	}
	
	public static void draw() {
		if (status == STATUS_GETINFO) {
			drawGetInfo();
		} else if(status == STATUS_MAIN){
			drawMain();
		}
	}

	private static void initGetInfo(long taskId, int page) {
		UtilAPI.initComConnectTip(SentenceExtraction
				.getSentenceByTitle(53, "di_联网数据请求", null));
		UtilAPI.setIsTip(false);

		reqTaskGainLog(taskId, page);
	}

	/**
	 * Returns 1 when the wait ends without data (tip finished, timeout or error reply), 0 when a
	 * good reply has arrived, and -1 while still waiting.
	 */
	private static int runGetInfo() {
		
		// 等待操作提示
		int run = UtilAPI.runComTip();
		if (run >= 0) {
			return 1;
		}
		
		//超时
		if (BaseUtil.getCurTime() - reqGainAwardRecordTime_pre > 20000) {
			return 1;
		}
		
		// reqTaskGainLog resets this stamp to 0, so only a reply that came in after the latest
		// request passes this check.
		if (respGainAwardRecordTime_pre > 0) {
			if (respGainAwardRecord_result == 0) {
				return 0;
			}
			// On an error reply, queue its message as a tip for the caller to show.
			UtilAPI.initColorArrayFontTip(
					respGainAwardRecord_resultStr,
					1);
			return 1;
		}
		return -1;
	}
	
	private static void drawGetInfo() {
		UtilAPI.drawComTip();
	}
	
	private static void initMain() {
		final int SCR_WIDTH = BaseUtil.getScreenW();
		final int SCR_HEIGHT = BaseUtil.getScreenH();
		final int FONT_HEIGHT = UIHandler.FontH;
		final int BAK_WIDTH = 800, BAK_HEIGHT = 480;
		// Centres the 800x480 panel; on a 1280x720 screen bakX = 240 and bakY = 120.
		final int bakX = (SCR_WIDTH - BAK_WIDTH) / 2;
		final int bakY = (SCR_HEIGHT - BAK_HEIGHT) / 2;
		main_bakPos = new short[] { (short)bakX, (short)bakY, (short)BAK_WIDTH, (short)BAK_HEIGHT };

		final int CANCLE_PNG = 10266;
		final int CANCLE_P_PNG = 10352;
		int btnW = BaseRes.getResWidth(CANCLE_PNG, 0);
		int btnH = BaseRes.getResHeight(CANCLE_PNG, 0);
		// The cancel button sits flush in the panel's top-right corner.
		cancleBtn = new int[] { bakX + BAK_WIDTH - btnW, bakY, btnW, btnH,
				CANCLE_PNG, CANCLE_P_PNG };

		int buttonId = 17;
		int buttonW = UtilAPI.getButtonWidth(buttonId);
		int buttonH = UtilAPI.getButtonHeight(buttonId);
		// The two paging buttons sit 80 px to either side of the panel's centre line, 55 px above
		// its bottom edge.
		int posX = bakX+BAK_WIDTH/2 - 80 - buttonW;
		int posY = bakY + BAK_HEIGHT - 55;
		int posX1 = bakX+BAK_WIDTH/2 + 80;
		int posY1 = bakY + BAK_HEIGHT - 55;
		upBtn = new int[] { posX , posY, buttonW, buttonH, buttonId, 2612 };
		downBtn = new int[] { posX1, posY1, buttonW, buttonH, buttonId, 2617 };
		
		final int pageIdx = 0;
		// Expects the first reply to have filled page 0 of the cache.
		resetList(pageIdx, gainTimes[pageIdx], gainDecs[pageIdx]);
		status_main = 0;
		main_selectIdx = 0;
	}
	
	/**
	 * Rebuilds the scroll list with one 50 px item per entry of the given page and clears any row
	 * highlight; the detail text comes from gainDecs for the same page.
	 */
	private static void resetList(int curPage,String[] times,String[] texts){
		ShowTaskGainLog.curPage = curPage;
		ShowTaskGainLog.times = times;
		ShowTaskGainLog.decs = gainDecs[curPage];
		short[] listPos = { (short)(main_bakPos[0] + 40),(short)(main_bakPos[1] + 50),(short)(main_bakPos[2] - 80), (short)(main_bakPos[3] - 120)};
		
		// The list is looked up by name, so the old one is destroyed before a list with the same
		// name is created.
		ItemList.destroy(RECORD_LIST);
		ItemList.newItemList(RECORD_LIST, listPos);
		
		int len = ShowTaskGainLog.times.length;
		final int ITEM_HEIGHT = 50;
		for (int i = 0; i < len; i++) {
			ItemList.addItem(RECORD_LIST, ITEM_HEIGHT);
		}
		curSelectLogIdx = -1;
	}
	
	private static int runMain() {
		if (status_main == 0) {
			int btnValue = UtilAPI.runButtonSelect();
			
			//选择中
			if (btnValue == 0) {
				if (selectLogPos != null) {
					int[] pos = selectLogPos;
					int x = pos[0], y = pos[1], w = pos[2], h = pos[3];
					// A tap anywhere on screen but outside the detail box closes it. clearState
					// below makes the tap that closes it, or any tap inside it, reach nothing
					// under it.
					if (BaseInput.isPointerAction(1, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH()) && !BaseInput.isPointerAction(1, x, y, w, h)) {
						selectLogPos = null;
						curSelectLogIdx = -1;
					}
					BaseInput.clearState();
					return -1;
				}
				
				main_selectIdx = 0;
				
				if (BaseInput.isPointerAction(1, cancleBtn[0],
						cancleBtn[1], cancleBtn[2], cancleBtn[3])) {

					UtilAPI.initButtonSelect(cancleBtn[0], cancleBtn[1],
							cancleBtn[2], cancleBtn[3]);
					main_selectIdx = 1;
				} else if (pageMax >= 1) {
					if (BaseInput.isPointerAction(1,
							upBtn[0], upBtn[1], upBtn[2], upBtn[3])) {

						UtilAPI.initButtonSelect(upBtn[0], upBtn[1], upBtn[2],
								upBtn[3]);

						main_selectIdx = 2;
					} else if (BaseInput.isPointerAction(1,
							downBtn[0], downBtn[1], downBtn[2], downBtn[3])) {

						UtilAPI.initButtonSelect(downBtn[0], downBtn[1],
								downBtn[2], downBtn[3]);

						main_selectIdx = 3;
					}
					
					int logIdx = ItemList.runItemList(RECORD_LIST,2);
					// runItemList reports a tapped row as -100 minus its index: a tap on row 3
					// gives -103, so main_selectIdx becomes 13 and the detail box later shows
					// entry 3.
					if (logIdx <= -100) {
						main_selectIdx = (-logIdx - 100) + 10;
					}

				}
			} else if (btnValue == 2) {
				if (main_selectIdx == 1) {
					return 0;
				} else if (main_selectIdx == 2) {
					if (curPage > 0) {
						int temp = curPage - 1;
						// Pages already in the cache are shown at once; others are requested and
						// sub-state 1 waits for the reply.
						if(gainTimes[temp] != null){
							resetList(temp, gainTimes[temp], gainDecs[temp]);
						}else{
							initGetInfo(taskId,temp);
							status_main = 1;
						}
						
					}
				} else if (main_selectIdx == 3) {
					if (curPage < pageMax - 1) {
						int temp = curPage + 1;
						if(gainTimes[temp] != null){
							resetList(temp, gainTimes[temp], gainDecs[temp]);
						}else{
							initGetInfo(taskId,temp);
							status_main = 1;
						}
					}
				} else if(main_selectIdx>=10){
					curSelectLogIdx = main_selectIdx-10;
					selectLogPos = new int[]{ main_bakPos[0]+100, main_bakPos[1]+100, main_bakPos[2]-200, main_bakPos[3]-200};
				}
			}
		} else if (status_main == 1) {
			// A failed or timed-out page request returns to the current page. A good reply shows
			// the page number the server echoed back.
			int runValue = runGetInfo();
			if (runValue == 1) {
				status_main = 0;
			} else if (runValue == 0) {
				int page = respGainAwardRecord_page;
				resetList(page, gainTimes[page],  gainDecs[page]);
				status_main = 0;
			}
		} else if (status_main == 2) {

		}

		return -1;
	}
	
	private static void drawMain() {
		final int FONT_HEIGHT = UIHandler.FontH;
		final int SCR_WIDTH = BaseUtil.getScreenW();
		final int SCR_HEIGHT = BaseUtil.getScreenH();

		UtilAPI.drawBox(27, main_bakPos[0], main_bakPos[1], main_bakPos[2],
				main_bakPos[3]);

		// 取消
		int png = main_selectIdx == 1 ? cancleBtn[5] : cancleBtn[4];
		BaseRes.drawPng(png, cancleBtn[0], cancleBtn[1], 0);
		
		if (pageMax >= 1 && times.length != 0) {

			// 箭头
			final int ARROW_PNG = 12957;
			int arrowW = BaseRes.getResWidth(ARROW_PNG, 0);
			int arrowH = BaseRes.getResHeight(ARROW_PNG, 0);
			int arrowX = 0;
			int arrowY = 0;
			if (arrowH > SCR_HEIGHT) {
				arrowY += SCR_HEIGHT - arrowH;
			}
				

			int clip[] = BasePaint.getClip();
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
			
			int len = times.length;
			
			if (len > 0) {
				int[] posInfo = ItemList.getPosInfo(RECORD_LIST);
				int listX = posInfo[0], listY = posInfo[1], listW = posInfo[2], listH = posInfo[3];
				int listScrollY = posInfo[4];
				int listScrollH = posInfo[5];
				int[] lastClip = BasePaint.getClip();
				BasePaint.setClip(listX-5, listY, listW+30, listH);
				
				int colorFont1 = 0xC0C0C0;
				int colorFont2 = 0xFFFF00;
				

				final int GAP_HEIGHT = 3;
				// Row height comes from the list's total scroll height: with 500 px for 10 rows,
				// each row is 47 px after the 3 px gap.
				int itemHeight = listScrollH / len - GAP_HEIGHT;
				for (int i = 0; i < len; i++) {
					// Row offset relative to the visible list top, after scrolling.
					int y = ItemList.getItemPos(RECORD_LIST, i) - listScrollY;
					// Skips rows that lie wholly above or below the visible list area.
					if (!(y < listH && y + itemHeight > 0)) {
						continue;
					}
					int tempY = listY + y + 1;
					int tempH = itemHeight - 2;
					UtilAPI.drawBox(5, listX, tempY, listW, tempH);
					
					int color = colorFont1;
					if (curSelectLogIdx==i) {
						color = colorFont2;
					}
					UtilAPI.drawStringInLine(times[i]+"  "+decs[i], listX + 3, tempY+(tempH-FONT_HEIGHT)/2, listW - 6,color);
				}
				
				BasePaint.setClip(lastClip[0], lastClip[1], lastClip[2],lastClip[3]);
			}

			
			final int btnW = upBtn[2];
			final int btnH = upBtn[3];
			final int posX = upBtn[0];
			final int posY = upBtn[1];
			final int btnX = upBtn[0];
			final int btnY = upBtn[1];
			int btnStatus = 0;
			if (main_selectIdx == 2) {
				btnStatus = 2;
			}
			UtilAPI.drawButton(upBtn[4], btnX, btnY, upBtn[5], btnStatus);
			
			
			btnStatus = 0;
			if (main_selectIdx == 3) {
				btnStatus = 2;
			}
			UtilAPI.drawButton(downBtn[4], downBtn[0], downBtn[1], downBtn[5], btnStatus);
			
			final int DOU_W = 100;
			final int DOU_H = 30;
			// 页码居中于上下翻页按钮之间
			int douX = posX + (downBtn[0] + downBtn[2] - posX - DOU_W) / 2;
			int douY = posY + (btnH - DOU_H) / 2;
			
			UIHandler.drawPageDou(douX + DOU_W / 2, douY, curPage + 1, pageMax);	
			
			if (selectLogPos!=null) {
				// Darkens the panel behind the detail box, then draws the time on one line and the
				// description wrapped below it.
				UtilAPI.drawBox(19, main_bakPos[0], main_bakPos[1], main_bakPos[2], main_bakPos[3]);
				
				UtilAPI.drawBox(31, selectLogPos[0], selectLogPos[1], selectLogPos[2], selectLogPos[3]);
				String time = times[curSelectLogIdx];
				String dec = decs[curSelectLogIdx];
				int x = selectLogPos[0]+5;
				int y = selectLogPos[1]+5;
				BasePaint.setColor(0xFFFFFF);
				BasePaint.drawString(time,x,y, 0);
				BasePaint.drawStringRect(dec,x,y+FONT_HEIGHT+2,x,y+FONT_HEIGHT+2,selectLogPos[2]-10,selectLogPos[3]-10-FONT_HEIGHT-2);
			}
			
			// The wait tip for a page request is drawn over the list so the current page stays
			// visible.
			if(status_main == 1){
				drawGetInfo();
			}
			
			
		} else {

			String desc = SentenceExtraction.getSentenceByTitle(3351, "di_当前没有奖励记录",
					null);

			BasePaint.setColor(0xC0C0C0);

			BasePaint.drawString(desc, main_bakPos[0]
					+ (main_bakPos[2] - BasePaint.getStringWidth(desc)) / 2,
					main_bakPos[1] + (main_bakPos[3] - FONT_HEIGHT) / 2, 0);

		}

		

	}
	
	private static void clearlog() {
		gainTimes = null;
		gainDecs = null;
	}
	
	// ///////////////////////////////////////////发包///////////////////////////////////////////////////////
	private static long reqGainAwardRecordTime_pre;
	
	/**
	 * 请求查看任务获奖情况
	 */
	public static void reqTaskGainLog(long taskId, int page) {
		// The send time is the base for the 20000 timeout in runGetInfo. Zeroing the response
		// stamp marks the previous reply as stale.
		reqGainAwardRecordTime_pre = BaseUtil.getCurTime();
		respGainAwardRecordTime_pre = 0;
		// Payload: the task id as a long, then the zero-based page number as an int.
		String dosName = "reqGainAwardRecord";
		BaseIO.openDos(dosName);
		BaseIO.writeLong(dosName, taskId);
		BaseIO.writeInt(dosName, page);
		byte[] data = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket(PacketType.REQ_TASK_GAIN_LOG, data);
	}

	// ///////////////////////////////////////////收包///////////////////////////////////////////////////////

	private static long respGainAwardRecordTime_pre;
	
	private static long respGainAwardRecord_taskId;
	private static long respGainAwardRecord_result;
	private static String respGainAwardRecord_resultStr;
	private static int respGainAwardRecord_page;
	
	private static String[][] gainTimes;
	private static String[][] gainDecs;
	
	/**
	 * 服务器返回任务领奖记录
	 */
	public static void respTaskGainLog(String dios) {
		// Stamped before the payload is checked, so runGetInfo sees even a malformed reply and
		// reports it through the failure message.
		respGainAwardRecordTime_pre = BaseUtil.getCurTime();
		
		respGainAwardRecord_taskId = BaseIO.readLong(dios);
		
		// A result of 0 means success; any other value ends the parse, and the message it shows is
		// the no-records sentence.
		byte result = BaseIO.readByte(dios);
		respGainAwardRecord_result = result;
		
		if (result == 0) {
			respGainAwardRecord_resultStr = "查看成功";
		}else {
			respGainAwardRecord_resultStr = SentenceExtraction
					.getSentenceByTitle(3351, "di_当前没有奖励记录", null);
		}

		if (result == 0) {
			// On success the payload continues with the page count, the page number, the entry
			// count, then that many pairs of UTF strings (time, description).
			int tPageMax = BaseIO.readInt(dios);
			if (tPageMax < 0) {
				setRespGainAwardRecordFailed();
				return;
			}
			pageMax = tPageMax;
			// The caches grow to the latest page count while keeping pages already loaded; they
			// never shrink.
			if (gainTimes == null) {
				gainTimes = new String[pageMax][];
				gainDecs = new String[pageMax][];
			} else if (gainTimes.length < pageMax) {
				String[][] tGainTimes = new String[pageMax][];
				String[][] tGainDecs = new String[pageMax][];
				System.arraycopy(gainTimes, 0, tGainTimes, 0, gainTimes.length);
				System.arraycopy(gainDecs, 0, tGainDecs, 0, gainDecs.length);
				gainTimes = tGainTimes;
				gainDecs = tGainDecs;
			}

			int page = BaseIO.readInt(dios);
			int len = BaseIO.readInt(dios);
			// Rejects a page outside the cache or a negative count, so a bad reply cannot write
			// out of bounds.
			if (page < 0 || page >= gainTimes.length || len < 0) {
				setRespGainAwardRecordFailed();
				return;
			}
			String[] tTimes = new String[len];
			String[] tDecs = new String[len];
			for (int i = 0; i < len; i++) {
				tTimes[i] = BaseIO.readUTF(dios);
				tDecs[i] = BaseIO.readUTF(dios);
			}
			gainTimes[page] = tTimes;
			gainDecs[page] = tDecs;
			respGainAwardRecord_page = page;
		}
	}

	/**
	 * Turns a reply into a failure that runGetInfo reports with the no-records message.
	 */
	private static void setRespGainAwardRecordFailed() {
		respGainAwardRecord_result = -1;
		respGainAwardRecord_resultStr = SentenceExtraction
				.getSentenceByTitle(3351, "di_当前没有奖励记录", null);
	}
}
