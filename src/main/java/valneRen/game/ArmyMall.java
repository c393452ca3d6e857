/*
 * Runs a paged corps-shop screen as a static, frame-driven state machine. init sends a page-1 info
 * request, run advances the current state each frame and returns 0 when the screen should close or
 * -1 to stay, and draw renders whichever state is active. Server replies arrive through respInfo
 * and respBuy, which only store values and a receive timestamp. The run methods poll those
 * timestamps, and for info replies they copy the staged _pre fields into the live lists through
 * resetMallList. The main state nests sub-states for buying, reloading a page and showing rules,
 * and each is drawn as an overlay on top of the shop grid.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.Country;
import valneRen.data.Item;
import valneRen.data.SentenceExtraction;

public class ArmyMall {

	//状态
	private static int status;
	private static final int STATUS_GETINFO = 0;//等待服务器返回数据
	private static final int STATUS_MAIN = 1;//主界面

	/**
	 * Call this on each entry before run or draw. It sends the page-1 request with action type 0
	 * and sets the waiting state, in which draw only shows the connect tip, so the layout arrays
	 * that initMain builds are not needed yet.
	 */
	public static void init(){
		initGetInfo(0, 1);
		status = STATUS_GETINFO;
	}
	/**
	 * Returns -1 while the screen stays open and 0 once it should close. A runGetInfo result of 10
	 * means the first page arrived with result 0, so the layout is built and the received list
	 * applied before the main state takes over.
	 */
	public static int run(){
		if(status == STATUS_GETINFO){
			int state = runGetInfo();
			if(state == 0){//界面返回
				clearInfo();
				return 0;
			}else if(state == 10){
				//服务成功返回
				initMain();
				status = STATUS_MAIN;
			}
		}else if(status == STATUS_MAIN){
			int state = runMain();
			if(state == 0){//界面返回
				clearInfo();
				return 0;
			}
		}
		return -1;
	}
	public static void draw(){
		if(status == STATUS_GETINFO){
			drawGetInfo();
		}else if(status == STATUS_MAIN){
			drawMain();
		}
	}
	
	//------------------------------------------等待服务器查询信息----------------------------------------
	private static void initGetInfo(int type,int page){
		// type is the action byte sent to the server (0 for a page load, 1 from the refresh
		// button) and page is the page number. The connect tip is started before the request so
		// runGetInfo has a tip to run while the reply is pending.
		UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null));
		UtilAPI.setIsTimeoutRetip(false);//暂时禁止超时重发
		UtilAPI.setIsTip(false);//暂时禁止弹窗提示
		// reqInfo zeroes respInfoTime_pre, which is the value runGetInfo waits on.
		reqInfo(type, page);
	}
	/**
	 * Polls for the info reply. Returns 0 when the connect tip finishes on its own, or when the
	 * reply carries a non-zero result after queuing a tip with the server's message. Returns 10
	 * when a reply with result 0 has arrived, and -1 while still waiting.
	 */
	private static int runGetInfo(){
		//通用查询提示
		if(UtilAPI.runComTip() >= 0){
			return 0;
		}
		// respInfoTime_pre is zeroed by reqInfo and stamped by respInfo, so a positive value means
		// the reply to the latest request is in.
		if(respInfoTime_pre > 0){
			if(respInfoResult == 0){
				return 10;
			}else{
				UtilAPI.initColorArrayFontTip(respInfoResultInfo, 1);
			}
			return 0;
		}
		return -1;
	}
	
	private static void drawGetInfo(){
		UtilAPI.drawComTip();
	}
	//------------------------------------------军团商店主界面------------------------------------------
	private static int status_main;
	private static final int STATUS_MAIN_MAIN = 0;//主界面
	private static final int STATUS_MAIN_BUY = 1;//购买界面
	private static final int STATUS_MAIN_REFRESHINFO = 2;//刷新信息
	private static final int STATUS_MAIN_RULE = 3;//规则
	//数据
	private static short[] main_bakPos;//主界面背景数据
	private static short[] main_mainpos;//次级主界面数据
	private static short[] main_box1_pos;//玩家信息数据
	/**
	 * Holds {x, y, w, h, buttonType}; the fifth entry is the type passed to UtilAPI.drawButton.
	 * The return and rule arrays use the same shape.
	 */
	private static short[] main_refreshButton;//刷新按钮
	private static short[] main_returnButton;//返回按钮
	private static short[] main_ruleButton;//规则按钮
	private static short[] prepage_btnpos;//上一页按钮
	private static short[] postpage_btnpos;//下一页按钮
	private static short[] pageinput_btnpos;//翻页卡槽
	/**
	 * Twelve {x, y, w, h} cells in row-major order. Card i of the compacted list is drawn in cell
	 * i and hit-tested against it.
	 */
	private static short[][] goods_poss;//商品数据
	private static int main_selectIdx = -1;//默认选择项
	
	/**
	 * Computes every rectangle of the main screen once, from the background returned by
	 * UIHandler.NewUIMainBak, and then applies the list already received. runMain and drawMain
	 * only read these arrays. Every value is narrowed to short.
	 */
	private static void initMain(){
		status_main = STATUS_MAIN_MAIN;
		main_selectIdx = -1;
		main_bakPos = UIHandler.NewUIMainBak();
		int sx,sy,sw,sh;
		//计算次级主界面大小位置
		sx = main_bakPos[0] + 25;
		sy = main_bakPos[1] + UIHandler.MainBak_DrawSY_None;
		sw = main_bakPos[2] - 50;
		sh = main_bakPos[3] - UIHandler.MainBak_DrawSY_None - 70;
		main_mainpos = new short[]{(short) sx,(short) sy,(short) sw,(short) sh};
		//计算顶层数据
		int space = 5;
		int box1_x = main_mainpos[0] + space;
		int box1_y = main_mainpos[1] + space;
		int box1_w = main_mainpos[2] - space * 2;
		int box1_h = 40;
		main_box1_pos = new short[]{(short) box1_x,(short) box1_y,(short) box1_w,(short) box1_h};
		
		//计算刷新按钮
		int refresh_butType = 40;
		int refresh_butX;
		int refresh_butY;
		int refresh_butW = UtilAPI.getButtonWidth(refresh_butType);
		int refresh_butH = UtilAPI.getButtonHeight(refresh_butType);
		refresh_butX = main_box1_pos[0] + main_box1_pos[2] - refresh_butW - 10;
		// Dividing by 1 leaves (box1_h - refresh_butH) whole, so the button's bottom edge sits
		// flush with the bottom of the 40 px top box instead of being centred in it.
		refresh_butY = main_box1_pos[1] + (main_box1_pos[3] - refresh_butH) / 1;
		main_refreshButton = new short[]{(short) refresh_butX,(short) refresh_butY,
				(short) refresh_butW,(short) refresh_butH,(short) refresh_butType};
		//计算返回按钮
		int return_buttonType = 40;
		int return_buttonX;
		int return_buttonY;
		int return_buttonW = UtilAPI.getButtonWidth(return_buttonType);
		int return_buttonH = UtilAPI.getButtonHeight(return_buttonType);
		return_buttonX = main_mainpos[0] + main_mainpos[2] - return_buttonW - 10;
		// Placed 12 px below the inner panel, in the bottom strip. The rule button reuses the same
		// y, size and type but is anchored 10 px from the panel's left edge.
		return_buttonY = main_mainpos[1] + main_mainpos[3] + 12;
		main_returnButton = new short[]{(short) return_buttonX,(short) return_buttonY,
				(short) return_buttonW,(short) return_buttonH,(short) return_buttonType};
		//计算规则按钮
		main_ruleButton = new short[]{(short) (main_mainpos[0] + 10),(short) (main_mainpos[1] + main_mainpos[3] + 12),
				(short) return_buttonW,(short) return_buttonH,(short) return_buttonType};
		//计算翻页卡槽
		short double_btnW = (short) UIHandler.getPageDouW();
		short double_btnH = (short) UIHandler.getPageH();
		// The page indicator is centred horizontally under the panel. The previous and next arrows
		// sit space * 2 = 10 px to its left and right, are vertically centred on it, and are both
		// sized from resource 10250.
		int double_btnX = main_mainpos[0] + (main_mainpos[2] - double_btnW) / 2;
		int double_btnY = main_mainpos[1] + main_mainpos[3] + 17;
		pageinput_btnpos = new short[]{(short)double_btnX,(short)double_btnY,double_btnW,double_btnH};
		int preX,preY,postX,postY;
		int prebtnW,prebtnH;
		int prebtnIndex_res = 10250;
		prebtnW = BaseRes.getResWidth(prebtnIndex_res, 0);
		prebtnH = BaseRes.getResHeight(prebtnIndex_res, 0);
		preX = double_btnX - space * 2 - prebtnW;
		preY = double_btnY + (double_btnH - prebtnH) / 2;
		prepage_btnpos = new short[]{(short) preX,(short) preY,
				(short) prebtnW,(short) prebtnH};
		postX = double_btnX + double_btnW + space * 2;
		postY = double_btnY + (double_btnH - prebtnH) / 2;
		postpage_btnpos = new short[]{(short) postX,(short) postY,
				(short) prebtnW,(short) prebtnH};
		//计算商品格子（4行3列）
		int goods_areaW = main_box1_pos[2] - space * 4;
		int goods_areaH = main_mainpos[3] - main_box1_pos[3] - space - 30;
		int goods_X = main_box1_pos[0] + space * 2;
		int goods_Y = main_box1_pos[1] + main_box1_pos[3] + space * 3;
		int goodsIndex_res = 10370;
		int goods_W = BaseRes.getResWidth(goodsIndex_res, 0);
		int goods_H = BaseRes.getResHeight(goodsIndex_res, 0);
		int margin_row = 4;
		int margin_col = 3;
		// Leftover space is shared among the gaps between cards. For example, goods_areaH = 400
		// and goods_H = 88 give (400 - 4 * 88) / 3 = 16 px between rows. Columns use the same
		// formula with two gaps.
		int goods_spaceH = (goods_areaH - goods_H * margin_row) / (margin_row - 1);
		int goods_spaceW = (goods_areaW - goods_W * margin_col) / (margin_col - 1);
		int x;
		int y;
		goods_poss = new short[margin_row * margin_col][];
		for(int i = 0;i < margin_row;i++) 
			for(int j = 0;j < margin_col;j++ ) {
				int index = i * margin_col + j;
				x = goods_X + (goods_W + goods_spaceW) * j;
				y = goods_Y + (goods_H + goods_spaceH) * i;
				goods_poss[index] = new short[]{(short) x,(short) y,(short) goods_W,(short) goods_H};
			}
	// Applies the list received during the initial wait, so the first page shows as soon as the
	// main state starts.
	resetMallList();
	}
	
	/**
	 * Copies a newer info reply from the _pre staging fields into the live fields and drops slots
	 * whose id is negative. goodIdxs keeps each kept item's original slot, which is what reqBuy
	 * sends and respBuy reports. For example, goodIds_pre {5, -1, 7} gives goodIds {5, 7} and
	 * goodIdxs {0, 2}, so the third slot is drawn in the second grid cell.
	 */
	private static void resetMallList(){
		// Comparing receive times applies each reply at most once. Calling this again without a
		// new reply leaves the live lists untouched.
		if(respInfoTime_pre > respInfoTime){
			//查询过数据
			respInfoTime = respInfoTime_pre;
			corpsPoint = corpsPoint_pre;
			mallRefreshTime = mallRefreshTime_pre;
			mallRefreshNeedCorpsPoint = mallRefreshNeedCorpsPoint_pre;
			page = page_pre;
			pageMax = pageMax_pre;
			// Two passes over the slots: the first counts the kept slots so the live arrays can be
			// sized exactly, and the second fills them in order.
			int goodCount = goodIds_pre.length;
			int realCount = 0;
			for(int i = 0;i < goodCount;i++){
				if(goodIds_pre[i] >= 0){
					realCount ++;
				}
			}
			goodIdxs = new short[realCount];
			goodIds = new short[realCount];
			goodDefIds = new short[realCount];
			goodPrices = new int[realCount];
			goodLimit0 = new short[realCount];
			goodLimit1 = new short[realCount];
			goodLimitCorpsLevels = new byte[realCount];
			int realindex = 0;
			for(int i = 0;i < goodCount;i++){
				if(goodIds_pre[i] >= 0){
					//此位置有效
					goodIdxs[realindex] = (short) i;
					goodIds[realindex] = goodIds_pre[i];
					goodDefIds[realindex] = goodDefIds_pre[i];
					goodPrices[realindex] = goodPrices_pre[i];
					goodLimit0[realindex] = goodLimit0_pre[i];
					goodLimit1[realindex] = goodLimit1_pre[i];
					goodLimitCorpsLevels[realindex] = goodLimitCorpsLevels_pre[i];
					realindex ++;
				}
			}
		}
	}
	
	/**
	 * Handles one frame of the main state and its sub-states. Returns 0 only when the return
	 * button is triggered, otherwise -1.
	 */
	private static int runMain(){
		if(status_main == STATUS_MAIN_MAIN){
			// The close button calls PageMain.invokeReturn but does not return here, so the rest
			// of this frame still runs.
			if(valneRen.gameHD.UtilAPI.runCloseButton() == 0){
				PageMain.invokeReturn();
			}
			// While a tip is open it takes all input. This is how errors queued by runGetInfo or
			// by the refresh check get shown.
			if(UtilAPI.isHaveTip()){
				UtilAPI.runComTip();
				return -1;
			}
			//通用触屏选中
			int state = UtilAPI.runButtonSelect();
			if(state == 0){
				// 0 means nothing is selected. Targets are tested in this order: previous, next,
				// return, refresh, rule, then the cards. The first hit wins and gives 1 to 5 for
				// the buttons or 10 + i for card i.
				main_selectIdx = 0;
				//判定触屏选中图座
				if(BaseInput.isPointerAction(1,prepage_btnpos[0],prepage_btnpos[1],prepage_btnpos[2],prepage_btnpos[3])){
					//点下选中上一页按钮
					UtilAPI.initButtonSelect(prepage_btnpos[0],prepage_btnpos[1],prepage_btnpos[2],prepage_btnpos[3]);
					main_selectIdx = 1;
				}else if(BaseInput.isPointerAction(1,postpage_btnpos[0],postpage_btnpos[1],postpage_btnpos[2],postpage_btnpos[3])){
					//点下选中下一页按钮
					UtilAPI.initButtonSelect(postpage_btnpos[0],postpage_btnpos[1],postpage_btnpos[2],postpage_btnpos[3]);
					main_selectIdx = 2;
				}else if(BaseInput.isPointerAction(1,main_returnButton[0],main_returnButton[1],main_returnButton[2],main_returnButton[3])){
					//点下选中返回键
					UtilAPI.initButtonSelect(main_returnButton[0],main_returnButton[1],main_returnButton[2],main_returnButton[3]);
					main_selectIdx = 3;
				}else if(BaseInput.isPointerAction(1,main_refreshButton[0],main_refreshButton[1],main_refreshButton[2],main_refreshButton[3])) {
					//点下选中刷新
					UtilAPI.initButtonSelect(main_refreshButton[0],main_refreshButton[1],main_refreshButton[2],main_refreshButton[3]);
					main_selectIdx = 4;
				}else if(BaseInput.isPointerAction(1,main_ruleButton[0],main_ruleButton[1],main_ruleButton[2],main_ruleButton[3])) {
					//点下选中规则
					UtilAPI.initButtonSelect(main_ruleButton[0],main_ruleButton[1],main_ruleButton[2],main_ruleButton[3]);
					main_selectIdx = 5;
				}else{
					//判定商店卡片点下
					int index;
					short x; short y; short w; short h;
					// Only as many cells as the compacted list holds are hit-tested, so grid cells
					// past the last item cannot be tapped.
					int mallCardNum = goodIds.length;
					for(int i = 0;i < mallCardNum;i++){
						x = goods_poss[i][0];
						y = goods_poss[i][1];
						w = goods_poss[i][2];
						h = goods_poss[i][3];
						index = 10 + i;
						if(BaseInput.isPointerAction(1,x,y,w,h)){
							//点下选中购买图座
							UtilAPI.initButtonSelect(x, y, w, h);
							main_selectIdx = index;
							break;
						}
					}
				}
			}
			
			//通用触屏触发
			if(state == 2){
				if(main_selectIdx == 1){//上一页
					// Page numbers start at 1, so on page 1 tpage is 0 and nothing is requested.
					// Otherwise the page is reloaded with action 0, and the old list stays on
					// screen until the reply arrives.
					int tpage = page - 1;
					if(tpage > 0){
						initGetInfo(0, tpage);
						status_main = STATUS_MAIN_REFRESHINFO;
					}
					main_selectIdx = 0;
				}else if(main_selectIdx == 2){//下一页
					int tpage = page + 1;
					// Moving forward is bounded by pageMax from the last applied reply.
					if(tpage <= pageMax){
						initGetInfo(0, tpage);
						status_main = STATUS_MAIN_REFRESHINFO;
					}
					main_selectIdx = 0;
				}else if(main_selectIdx == 3){//返回键
					BaseInput.clearState();
					return 0;
				}else if(main_selectIdx == 4 ){//刷新按钮
					// The check uses the live corpsPoint, which a buy reply also updates, and runs
					// before any request is sent. A refresh sends action 1 for page 1, so the view
					// goes back to the first page.
					if(corpsPoint < mallRefreshNeedCorpsPoint){
						// 提示：军团币不足
						UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2837, "di_军团币不足提示", null), 1);
					}else{
						initGetInfo(1, 1);
						status_main = STATUS_MAIN_REFRESHINFO;
					}
				}else if(main_selectIdx == 5 ){//规则
					// main_selectIdx stays at 5 here, so the rule button remains highlighted under
					// Common's rule overlay.
					Common.initRule(34, 0);
					status_main = STATUS_MAIN_RULE;
				}else if(main_selectIdx >= 10){//商品触发
					// Subtracting 10 gives the compacted index. The buy request needs the original
					// slot from goodIdxs, not this index, together with the current page.
					int mallCardNum = main_selectIdx - 10;
					short buy_inMallGoodsIdx = goodIdxs[mallCardNum];
					short buy_goodsId = goodIds[mallCardNum];
					short buy_itemId = goodDefIds[mallCardNum];
					int buy_price = goodPrices[mallCardNum];
					short buy_limitNum0 = goodLimit0[mallCardNum];
					short buy_limitNum1 = goodLimit1[mallCardNum];
					byte buy_limitCorpsLevel = goodLimitCorpsLevels[mallCardNum];
					// Locked items still open the dialog. initBuy and runBuy are what block the
					// purchase when the corps level is too low.
					initBuy(buy_goodsId, page, buy_inMallGoodsIdx,buy_itemId, 
							buy_price, buy_limitNum0, buy_limitNum1, 
							corpsPoint, (int)buy_limitCorpsLevel);
					status_main = STATUS_MAIN_BUY;
				}
			}
			
		}else if(status_main == STATUS_MAIN_BUY){
			int state = runBuy();
			if(state == 0){
				status_main = STATUS_MAIN_MAIN;
			}
		}else if(status_main == STATUS_MAIN_REFRESHINFO){
			// Reload outcome: 0 (tip finished, or server error) keeps the old list, and 10 applies
			// the new one through resetMallList.
			int state = runGetInfo();
			if(state == 0){
				status_main = STATUS_MAIN_MAIN;
			}else if(state == 10){
				resetMallList();
				status_main = STATUS_MAIN_MAIN;
			}
		}else if(status_main == STATUS_MAIN_RULE){
			int state = Common.runRule();
			if(state == 0){
				status_main = STATUS_MAIN_MAIN;
			}
		}
		return -1;
	}
	
	/**
	 * Draws the shop first and then whichever sub-state overlay is active, so the overlay ends up
	 * on top.
	 */
	private static void drawMain(){
		int color;
		String tmp;
		//绘制军团商店界面
		valneRen.gameHD.UtilAPI.drawCommonBak(main_bakPos[0], main_bakPos[1], main_bakPos[2], main_bakPos[3], 12081);
		UIHandler.drawSecondComBak(main_mainpos[0], main_mainpos[1], main_mainpos[2], main_mainpos[3]);
		int h = BasePaint.getFontHeight();
		//绘制顶层数据
		short box1_x = main_box1_pos[0];
		short box1_y = main_box1_pos[1];
		short box1_w = main_box1_pos[2];
		short box1_h = main_box1_pos[3];
		UtilAPI.drawBox(5, box1_x, box1_y, box1_w, box1_h);
		
		//绘制军团币图标
		int corpsPoint_res = 12082;
		int corpsPoint_resW = BaseRes.getResWidth(corpsPoint_res, 0);
		int corpsPoint_resH = BaseRes.getResHeight(corpsPoint_res, 0);
		int corpsPoint_x = box1_x + 30;
		int corpsPoint_y = box1_y + (box1_h - corpsPoint_resH) / 2;
		BaseRes.drawPng(corpsPoint_res, corpsPoint_x, corpsPoint_y, 0);
		
		//绘制军团币框
		int corpsPoint_boxW = 80;
		int corpsPoint_boxH = h + 6;
		int corpsPointbox_x = corpsPoint_x + corpsPoint_resW + 5;
		int corpsPointbox_y = box1_y + (box1_h - corpsPoint_boxH) / 2;
		UtilAPI.drawBox(5, corpsPointbox_x, corpsPointbox_y, corpsPoint_boxW, corpsPoint_boxH);
		
		//绘制军团币数量
		tmp = "" + corpsPoint;
		UtilAPI.drawStokeText(tmp, corpsPointbox_x + (corpsPoint_boxW - BasePaint.getStringWidth(tmp)) / 2, 
				corpsPointbox_y + (corpsPoint_boxH - h) / 2, 
				0xffffff, 0, 0);
		
		//绘制刷新按钮
		int refresh_res = 12083;
		int refresh_resW = BaseRes.getResWidth(refresh_res,0);
		int refresh_resH = BaseRes.getResHeight(refresh_res,0);
		short refresh_buttonX = main_refreshButton[0];
		short refresh_buttonY = main_refreshButton[1];
		short refresh_buttonW = main_refreshButton[2];
		short refresh_buionH = main_refreshButton[3];
		UtilAPI.drawButton(refresh_buttonX, refresh_buttonY, main_refreshButton[4], refresh_buttonW, 2574, main_selectIdx == 4);
		
		//绘制免费刷新计时，免费刷新需要军团币，和刷新时间
		long curtime = PageMain.getCurTime();
		// mallRefreshTime is compared with PageMain.getCurTime, and the difference is divided by
		// 1000 to get whole seconds. Once the time has passed the value turns negative and the
		// free-refresh text and cost are hidden. Because the division truncates toward zero, the
		// last partial second still shows 00:00:00.
		long lastTime = (mallRefreshTime - curtime) / 1000;
		if(lastTime >= 0){
			String needpoint = "" + mallRefreshNeedCorpsPoint;//刷新需要军团币数量字符串
			// The cost is laid out right to left: its number ends 5 px left of the refresh button
			// with the coin icon just before it, and the countdown text then goes 8 px to the left
			// of the icon.
			int red_needPoint_x = refresh_buttonX - refresh_resW - BasePaint.getStringWidth(needpoint) - 10;
			int red_needPoint_y = refresh_buttonY + (refresh_buionH - refresh_resH) / 2; 
			BaseRes.drawPng(refresh_res,red_needPoint_x,red_needPoint_y,0);
			UtilAPI.drawStokeText(needpoint, red_needPoint_x + refresh_resW + 5, 
					red_needPoint_y + (refresh_resH - h) / 2, 0xffffff, 0, 0);
			
			//绘制免费刷新倒计时字样
			int second = (int) (lastTime % 3600) % 60;
			int minute = (int) (lastTime % 3600) / 60;
			int hour   = (int) (lastTime / 3600);
			String str2H_red = "";
			tmp =  SentenceExtraction.getSentenceByTitle(2852, "di_免费刷新", null);
			str2H_red = tmp + (hour < 10?"0":"")+hour+":"+(minute < 10?"0":"")+minute + ":"+(second < 10?"0":"")+second;
			int black_lastTime_x = red_needPoint_x - BasePaint.getStringWidth(str2H_red) - 8;
			int black_lastTim_y = refresh_buttonY + (refresh_buionH - h) / 2;
			UtilAPI.drawStokeText(str2H_red,black_lastTime_x,  black_lastTim_y, 0x339999, 0, 0);
		}
		
		//绘制商店卡片
		if(goodIds != null){
			int playerCorpsLevel = Country.getCorpsLevel();
			int mallCardNum = goodIds.length;
			for(int i = 0;i < mallCardNum ;i++ ) {
				int goods_x = goods_poss[i][0];
				int goods_y = goods_poss[i][1];
				int goods_w = goods_poss[i][2];
				int goods_h = goods_poss[i][3];
				//绘制卡片
				BaseRes.drawPng(10370, goods_x, goods_y, 0);
				//绘制物品图标
				short asyner = Item.getIcon(goodDefIds[i]);
				// The icon id passes through getAsynchronousIcon before drawing, so the drawn
				// resource can differ from Item.getIcon's result.
				asyner = UtilAPI.getAsynchronousIcon(asyner, 0);
				String itemName = Item.getName(goodDefIds[i]);
				int itemPrice = goodPrices[i];
				short goodLimit = goodLimit0[i];//限购数量
				short goodLimitMax = goodLimit1[i];//限量数量
				byte goodLimitCorpsLevel = goodLimitCorpsLevels[i];//限制等级
				BaseRes.drawPng(asyner, goods_x + 8, goods_y + 7,0);
				//绘制商品名称
				int bakX = goods_x + 68;
				int bakY = goods_y + 8;
				int bakW = 116;
				int bakH = 20;
				color = 0xDBD9A8;
				BasePaint.setColor(color);
				BasePaint.drawString(itemName,bakX + (bakW - BasePaint.getStringWidth(itemName)) / 2,bakY + (bakH - h) / 2, 0);
				//绘制价格
				int itemPriceX = goods_x + 61;
				int itemPriceY = goods_y + 35;
				// Items without a cap get no remaining/max box, so the price moves right from
				// offset 61 to offset 100.
				if(goodLimitMax == 0){
					itemPriceX = goods_x + 100;
				}
				BaseRes.drawPng(refresh_res,itemPriceX,itemPriceY,0);
				tmp = "" + itemPrice;
				int itemPricePng_stringY = itemPriceY + (refresh_resH - h) / 2; 
				BasePaint.drawString(tmp, itemPriceX + refresh_resW + 2, itemPricePng_stringY, 0);
				if(goodLimitMax > 0){
					//绘制限制数量
					tmp = "" + goodLimit + "/" + goodLimitMax;
					int bakW2 = 48;
					int bakX2 = goods_x + goods_w - 10 - bakW2;
					int bakY2 = itemPricePng_stringY;
					BasePaint.setColor(0x7EF8C3);
					UtilAPI.drawBox(5, bakX2 - 4, bakY2 - 1, bakW2 + 8, h + 2);
					BasePaint.drawString(tmp,bakX2 + (bakW2 - BasePaint.getStringWidth(tmp)) / 2,bakY2, 0);
				}
				// The lock overlay and its message are drawn over the card when the player's corps
				// level is below the item's requirement. The card still responds to taps.
				if(playerCorpsLevel < goodLimitCorpsLevel){
					//需要提升军团等级
					UtilAPI.drawBox(25, goods_x, goods_y, goods_w, goods_h);
					String[][] pars = {{"限制等级",goodLimitCorpsLevel + ""}};
					tmp = SentenceExtraction.getSentenceByTitle(2853, "re_军团等级解锁", pars);
					BasePaint.setColor(0xDBD9A8);
					BasePaint.drawString(tmp, goods_x + (goods_w - BasePaint.getStringWidth(tmp)) / 2, goods_y + (goods_h - h) / 2, 0);
				}
				// The pressed card gets a frame 2 px larger than the card on every side.
				if(main_selectIdx >= 10 && main_selectIdx - 10 == i){
					UtilAPI.drawBox(3, goods_x - 2, goods_y - 2, goods_w + 4, goods_h + 4);
				}
			}
		}
		
		//绘制翻页
		if(pageMax > 0){
			BaseRes.drawPng((main_selectIdx == 1?10251:10250),prepage_btnpos[0] , prepage_btnpos[1], 2);
			BaseRes.drawPng((main_selectIdx == 2?10251:10250),postpage_btnpos[0], postpage_btnpos[1], 0);
			UIHandler.drawPageDou(pageinput_btnpos[0] + pageinput_btnpos[2] / 2, pageinput_btnpos[1], page, pageMax);
		}
		//返回键
		UtilAPI.drawButton(main_returnButton[0], main_returnButton[1], main_returnButton[4], main_returnButton[2], 2547, main_selectIdx == 3);
		//绘制规则
		UtilAPI.drawButton(main_ruleButton[0], main_ruleButton[1], main_ruleButton[4], main_ruleButton[2], 3671, main_selectIdx == 5);

		
		//绘制子窗体
		if(status_main == STATUS_MAIN_BUY){
			drawBuy();
		}else if(status_main == STATUS_MAIN_REFRESHINFO){
			drawGetInfo();
		}else if(status_main == STATUS_MAIN_RULE){
			Common.drawRule();
		}
	}
	
	//-------------------------------------------购买界面---------------------------------
	private static int status_buy;
	/**
	 * -1 means none, 0 the buy button, 1 the return button, 2 dragging the count slider.
	 */
	private static int buy_selectIdx = -1;
	private static final int STATUS_BUY_MAIN = 0;//状态,主界面
	private static final int STATUS_BUY_BUY = 1;//状态,买东西
	//数据
	private static short[] buy_inputPos;//输入框（横条）
	private static short[] buy_buyButton;//购买按钮
	private static short[] buy_returnButton;//返回按钮
	private static int buy_inputNum;//购买数量
	private static int buy_inputNumMax;//可购买数量：由限购剩余数量和军团等级决定
	private static short    buy_goodsId;//商品id
	private static int   buy_inMallPage;//商品所在商店的页数
	private static int buy_inMallGoodsIdx;//商品在商店中的位置
	private static int    buy_itemId;//商品道具id
	private static int      buy_price;//商品价格
	/**
	 * Remaining purchases for this item when the dialog opened; later replaced by the remaining
	 * count from respBuy.
	 */
	private static int 	 buy_limitNum0;
	/**
	 * Purchase cap; 0 marks an unlimited item, which raises the per-purchase maximum to 99.
	 */
	private static int      buy_limitNum1;
	private static long   buy_corpsPoint;//购买时，拥有的军团币数量
	private static int buy_limitCorpsLevel;//购买商品的军团等级
	
	/**
	 * Copies the selected item into the buy_ fields and lays out the dialog. buy_inputNumMax is
	 * the remaining count, or 99 when the cap is 0, and is forced to 0 when the player's corps
	 * level is below the requirement. The count starts at 1 when the remaining count allows any
	 * purchase. For example, remaining 3 with cap 5 gives a maximum of 3 and a starting count of
	 * 1.
	 */
	private static void initBuy(short goodsId,int inpage,int position,int itemId,int price,int limitNum0,int limitNum1,long corpsPoint,int limitCorpsLevel){
		buy_goodsId = goodsId;
		buy_inMallPage = inpage;
		buy_inMallGoodsIdx = position;
		buy_itemId = itemId;
		buy_price = price;
		buy_limitNum0 = limitNum0;
		buy_limitNum1 = limitNum1;
		buy_corpsPoint = corpsPoint;
		buy_limitCorpsLevel = limitCorpsLevel;
		//计算一次购买数目
		buy_inputNumMax = buy_limitNum0;
		if(buy_limitNum1 == 0){
			//不限购
			buy_inputNumMax = 99;
		}
		if(buy_inputNumMax > 0){
			buy_inputNum = 1;
		}else{
			buy_inputNum = 0;
		}
		if(Country.getCorpsLevel() < limitCorpsLevel){
			//军团等级不足
			buy_inputNumMax = 0;
		}
		//计算界面
		status_buy = STATUS_BUY_MAIN;
		buy_selectIdx = -1;
		short bx,by,bw,bh;
		// The frame comes from UIHandler.NewSUIMainBakPos. Entries 0 and 2 give x and width, the
		// sum of entries 4 and 5 places both buttons 8 px below it, and the input bar sits 285 px
		// below entry 4.
		short[] bakPos = UIHandler.NewSUIMainBakPos;
		//买买买按钮
		int buy_buttonType = 40;
		bw = (short) UtilAPI.getButtonWidth(buy_buttonType);
		bh = (short) UtilAPI.getButtonHeight(buy_buttonType);
		bx = (short) (bakPos[0] + 10);
		by = (short) (bakPos[4] + bakPos[5] +8);
		buy_buyButton = new short[]{bx,by,bw,bh,(short)buy_buttonType};
		//返回按钮
		int return_buttonType = 40;
		bw = (short) UtilAPI.getButtonWidth(return_buttonType);
		bh = (short) UtilAPI.getButtonHeight(return_buttonType);
		bx = (short) (bakPos[0] + bakPos[2] - bw - 10);
		by = (short) (bakPos[4] + bakPos[5] + 8);
		buy_returnButton = new short[]{bx,by,bw,bh,(short)return_buttonType};
		//输入格
		bx = (short) (bakPos[0] + 60);
		by = (short) (bakPos[4] + 285);
		bw = (short) (bakPos[2] - 120);
		bh = (short)BaseRes.getResHeight(10493, 0);
		buy_inputPos = new short[]{bx,by,bw,bh};
	}
	
	/**
	 * 当前界面所有的操作流程
	 * @return
	 */
	private static int runBuy(){
		// Returns 0 to close the dialog and -1 to keep it open. In the waiting sub-state, a
		// connect tip that finishes on its own also returns 0.
		if(status_buy == STATUS_BUY_MAIN){
			//运行二级界面返回
			if(UIHandler.runNewSUIReturn() == 0){
				return 0;
			}
			//运行提示
			if(UtilAPI.isHaveTip()){
				UtilAPI.runComTip();
				return -1;
			}
			int playerCorpsLevel = Country.getCorpsLevel();
			//顶层操作
			int state = UtilAPI.runButtonSelect();
			// The buy button can be pressed only when the corps level is high enough and nothing
			// else is already selected.
			if(state == 0){
				//通用触屏选中
				if(playerCorpsLevel >= buy_limitCorpsLevel && buy_selectIdx == -1 && BaseInput.isPointerAction(1,buy_buyButton[0],buy_buyButton[1],buy_buyButton[2],buy_buyButton[3])){
					//点下选中购买图座
					UtilAPI.initButtonSelect(buy_buyButton[0],buy_buyButton[1],buy_buyButton[2],buy_buyButton[3]);
					buy_selectIdx = 0;
				}else if(buy_selectIdx == -1 && BaseInput.isPointerAction(1,buy_returnButton[0],buy_returnButton[1],buy_returnButton[2],buy_returnButton[3])){
					//点下选中返回键
					UtilAPI.initButtonSelect(buy_returnButton[0],buy_returnButton[1],buy_returnButton[2],buy_returnButton[3]);
					buy_selectIdx = 1;
				}else if((BaseInput.isPointerAction(1,buy_inputPos[0],buy_inputPos[1],buy_inputPos[2],buy_inputPos[3])) ||
						 (buy_selectIdx == 2 && BaseInput.isPointerAction(8, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH()))){
					// A press inside the bar starts dragging. Once buy_selectIdx is 2, pointer
					// action 8 anywhere on screen keeps updating the count, so the finger may
					// leave the bar.
					buy_selectIdx = 2;
					//触屏拖动输入栏，按位置计算购买数量
					int touch_offsetX = BaseInput.getPointX() - buy_inputPos[0];
					if(touch_offsetX > 0 && touch_offsetX < buy_inputPos[2]){
						// Maps the offset linearly onto 0..max and truncates. For example, max 99,
						// bar width 300 and offset 150 give 99 * 150 / 300 = 49. Offsets at or
						// before the left edge give 0, and offsets at or past the right edge give
						// the maximum.
						buy_inputNum = buy_inputNumMax * touch_offsetX / buy_inputPos[2];
					}else if(touch_offsetX <= 0){
						buy_inputNum = 0;
					}else if(touch_offsetX >= buy_inputPos[2]){
						buy_inputNum = buy_inputNumMax;
					}
				}else{
					// A press anywhere else clears the selection.
					buy_selectIdx = -1;
				}
			}
			if(state == 2){
				// A purchase needs the buy button pressed, a count above 0 and a high enough corps
				// level. It sends the page and original slot stored by initBuy, not the compacted
				// index.
				if(buy_selectIdx == 0 && buy_inputNum > 0 && playerCorpsLevel >= buy_limitCorpsLevel){
					//点下购买按钮,发出服务器购买请求
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(219,"di_请求中", null));
					UtilAPI.setIsTimeoutRetip(false);//暂时禁止超时重发
					UtilAPI.setIsTip(false);//暂时禁止弹窗提示
					reqBuy(buy_inMallPage, buy_inMallGoodsIdx, buy_inputNum);
					status_buy = STATUS_BUY_BUY;
				}
				if(buy_selectIdx == 1){
					return 0;
				}
				// This also runs after a buy request is sent, so the selection and input state are
				// reset whichever button fired.
				buy_selectIdx = -1;
				BaseInput.clearState();
			}
		}else if(status_buy == STATUS_BUY_BUY){
			//处于购买中状态,等待消息返回
			if(UtilAPI.runComTip() >= 0){
				return 0;
			}
			
			// reqBuy zeroed respBuyTime_pre, so a positive value is the reply to this request.
			// Switching back to STATUS_BUY_MAIN afterwards keeps the same reply from being handled
			// twice.
			if(respBuyTime_pre > 0){
				//服务器返回消息 可能是成功 也可能失败
				UtilAPI.initColorArrayFontTip(resBuyResultInfo, 1);
				
				//总之返回了，直接刷新数据,不必理会成功或失败
				int tmp_goodsIdx = BaseMath.isContains(respBuy_goodIdx, goodIdxs);
				// respBuy_goodIdx is a server slot position; it is mapped above to its index in
				// the compacted lists. The bound check only keeps the array access in range.
				if(tmp_goodsIdx >= 0 && tmp_goodsIdx < goodIds.length){
					buy_limitNum0 = respBuy_remain;
					buy_corpsPoint = respBuy_corpsPoint;
					//计算一次购买数目
					buy_inputNumMax = buy_limitNum0;
					if(buy_limitNum1 == 0){
						//不限购
						buy_inputNumMax = 99;
					}
					if(buy_inputNumMax > 0){
						//大于0情况
						if(buy_inputNum > buy_inputNumMax){
							buy_inputNum = buy_inputNumMax;
						}
					}else{
						//已经购买完了
						buy_inputNum = 0;
					}
					
					//更新商品剩余量和身上军团币
					goodLimit0[tmp_goodsIdx] = (short) respBuy_remain;
					goodLimit0[tmp_goodsIdx] = (short) respBuy_remain;
					corpsPoint = respBuy_corpsPoint;
				}
				status_buy = STATUS_BUY_MAIN;
			}
		}
		return -1;
	}
	
	/**
	 * Draws the buy dialog over a translucent full-screen layer. It shows the item icon and name,
	 * the cap line, the price, the current coins from buy_corpsPoint and the description, then
	 * either the count slider or a locked message, and finally the buttons.
	 */
	private static void drawBuy(){
		String tmp;
		//绘制半透明背景
		BasePaint.fillAlphaRect(0, 70, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
		//------------------------------单选框界面------------------------------
		int fontH = BasePaint.getFontHeight();
		//绘制下面的
		int itemPos_x;
		int itemPos_y;
		int itemRes_x;
		int itemRes_y;
		int itemRes_w;
		int itemRes_h;
		int itemSpace = 8;
		UIHandler.drawNewSecondUI((short) 8297);
		short x,y,w,h;
		short[] bakPos = UIHandler.NewSUIMainBakPos;
		int area_x = bakPos[0] + 5;
		int area_w = bakPos[2] - 10;
		itemPos_x = area_x;
		itemPos_y = bakPos[4] + 5;
		short resID = Item.getIcon(buy_itemId);
		resID = UtilAPI.getAsynchronousIcon(resID, 0);
		itemRes_w = BaseRes.getResWidth(resID, 0);
		itemRes_h = BaseRes.getResHeight(resID, 0);
		itemRes_x = itemPos_x + 10;
		itemRes_y = itemPos_y + 20;
		BaseRes.drawPng(resID, itemRes_x, itemRes_y, 0);
		tmp = Item.getName(buy_itemId);
		itemPos_x = itemRes_x + itemRes_w + itemSpace;
		// The name and cap line form two rows of text, two font heights plus a 5 px gap,
		// vertically centred on the icon.
		itemPos_y = itemRes_y + (itemRes_h - fontH * 2 - 5) / 2;
		BasePaint.setColor(0x7EF8C3);
		BasePaint.drawString(tmp, itemPos_x, itemPos_y, 0);
		//限购格式：限购：格子/格子
		itemPos_y += fontH + 5;
		// The cap line reads remaining/max, or the unlimited text when buy_limitNum1 is 0.
		String limit1 = SentenceExtraction.getSentenceByTitle(2854, "di_限购", null);
		String limit2 = SentenceExtraction.getSentenceByTitle(2855, "di_不限量", null);
		tmp = limit1 + "："
				+ (buy_limitNum1 == 0 ? limit2 : (buy_limitNum0 + "/" + buy_limitNum1));
		BasePaint.drawString(tmp, itemPos_x, itemPos_y , 0);
		//绘制物品价格
		int resID_corpsPoint = 12082;
		int resID_corpsPointW = BaseRes.getResWidth(resID_corpsPoint, 0);
		int resID_corpsPointH = BaseRes.getResHeight(resID_corpsPoint, 0);
		tmp = SentenceExtraction.getSentenceByTitle(868, "di_售价", null);
		itemPos_x = itemRes_x + 2;
		itemPos_y = itemRes_y + itemRes_h + itemSpace;
		BasePaint.drawString(tmp, itemPos_x, itemPos_y, 0);
		itemPos_x += BasePaint.getStringWidth(tmp);
		BaseRes.drawPng(resID_corpsPoint, itemPos_x, itemPos_y + (fontH - resID_corpsPointH)/2 - 2, 0);
		itemPos_x += resID_corpsPointW + 5;
		tmp = "" + buy_price;
		BasePaint.drawString(tmp, itemPos_x, itemPos_y, 0);
		//绘制现有军团币数量
		String curCorpsPoint = SentenceExtraction.getSentenceByTitle(2856, "di_现有军团币", null);
		tmp = curCorpsPoint + "：";
		itemPos_x = itemRes_x + 2;
		itemPos_y += fontH + itemSpace;
		BasePaint.drawString(tmp, itemPos_x, itemPos_y, 0);
		itemPos_x += BasePaint.getStringWidth(tmp);
		BaseRes.drawPng(resID_corpsPoint, itemPos_x, itemPos_y + (fontH - resID_corpsPointH)/2 - 2, 0);
		itemPos_x += resID_corpsPointW + 5;
		tmp = "" + buy_corpsPoint;
		BasePaint.drawString(tmp, itemPos_x, itemPos_y, 0);
		//绘制物品描述
		String itemDec = SentenceExtraction.getSentenceByTitle(2857, "di_商品描述", null);
		itemPos_x = itemRes_x + 2;
		itemPos_y += fontH + itemSpace;
		tmp = "【" + itemDec + "】";
		BasePaint.setColor(0x32C859);
		BasePaint.drawString(tmp,itemPos_x, itemPos_y, 0);
		itemPos_x = itemRes_x + 2;
		itemPos_y += fontH + 2;
		// The description width leaves the same margin on the right as on the left.
		w = (short) (bakPos[2] - (itemPos_x - bakPos[0]) * 2);
		h = 80;
		tmp = Item.getDec(buy_itemId) + "\n" + Item.getEffectDec(buy_itemId);
		BasePaint.drawStrRect(tmp, itemPos_x, itemPos_y, itemPos_x, itemPos_y, w, h, 2);
		//分割线
		int btnX = area_x + 20;
		int btnY = itemPos_y + h + 5;
		int btnW = area_w - (btnX - area_x) * 2;
		// Per the code's own comment, drawButton with type 10 and text -1 is drawn here only as a
		// divider between the description and the slider.
		UtilAPI.drawButton(btnX, btnY, 10, btnW, -1, false);
		
		//判断军团等级
		int playerCorpsLevel = Country.getCorpsLevel();
		// Uses the same level check as runBuy's guards, so the slider and buy button appear only
		// when a purchase could be sent.
		if(playerCorpsLevel >= buy_limitCorpsLevel){
			//界面添加输入节点
			x = buy_inputPos[0]; y = buy_inputPos[1]; w = buy_inputPos[2]; h = buy_inputPos[3];
			int inputLoadingInfo = 8176;
			int percentage = 0;
			// Guarding the division keeps percentage at 0 when nothing can be bought. For example,
			// 49 of 99 gives 4900 / 99 = 49%, and the knob (resource 8176) is centred at x + w *
			// 49 / 100.
			if(buy_inputNumMax > 0){
				percentage = buy_inputNum * 100 / buy_inputNumMax;//购买/可购买
			}
			UtilAPI.drawLoading2(x, y, w, percentage, 2);
			BaseRes.drawPng(inputLoadingInfo, (x + w*percentage/100 - BaseRes.getResWidth(inputLoadingInfo, 0)/2),
					y + (h - BaseRes.getResHeight(inputLoadingInfo, 0))/2 + 2, 0);
			
			//输入条上方显示购买数量
			String buyCount = SentenceExtraction.getSentenceByTitle(2858, "di_购买数目", null);
			tmp = buyCount + "：";
			int buyCount_stringW = BasePaint.getStringWidth(tmp);
			int buyCount_boxW = 100;
			x += (w - buyCount_stringW - buyCount_boxW) / 2;
			y -= 32;
			BasePaint.setColor(0x7EF8C3);
			BasePaint.drawString(tmp, x, y, 0);
			x += buyCount_stringW;
			h = (short) (fontH + 6);
			y += (fontH - h) / 2;
			UtilAPI.drawBox(5,x, y, buyCount_boxW, h);
			tmp = buy_inputNum + "/" + buy_inputNumMax;
			BasePaint.drawString(tmp, x + (buyCount_boxW - BasePaint.getStringWidth(tmp)) / 2, y + (h - fontH) / 2 , 0);
		}else{
			//无法购买
				//需要提升军团等级
				String[][] pars = {{"限制等级",buy_limitCorpsLevel + ""}};
				tmp = SentenceExtraction.getSentenceByTitle(2859, "re_军团等级解锁购买", pars);
				BasePaint.setColor(0xff0000);
				BasePaint.drawString(tmp, btnX + (btnW - BasePaint.getStringWidth(tmp)) / 2, btnY + 30, 0);
		}
		
		//最底下的按钮
		//买买买
		if(playerCorpsLevel >= buy_limitCorpsLevel){
			UtilAPI.drawButton(buy_buyButton[0], buy_buyButton[1], buy_buyButton[4], buy_buyButton[2], 2560, buy_selectIdx == 0);
		}
		
		//返回
		UtilAPI.drawButton(buy_returnButton[0], buy_returnButton[1], buy_returnButton[4], buy_returnButton[2], 2547, buy_selectIdx == 1);
		
		//判定刷新提示
		if(status_buy == STATUS_BUY_BUY){
			// Drawn last so the connect tip sits above the dialog while the buy reply is pending.
			UtilAPI.drawComTip();
		}
	}
	
	//---------------------------------------客户端和消息--------------------------------------
	//客户端-从服务器获得数据
	private static long reqInfoTime_pre;//客户端从服务器查询数据
	private static long respInfoTime_pre;//服务端返回查询到的数据
	/**
	 * 0 means success; any other value makes runGetInfo show respInfoResultInfo and return 0.
	 */
	private static int respInfoResult;
	private static String respInfoResultInfo;
	private static long corpsPoint_pre;//客户端拥有的军团币数量
	private static long mallRefreshTime_pre;//客户端拥有的免费刷新时间
	private static int mallRefreshNeedCorpsPoint_pre;//刷新需要的军团币数量
	private static int page_pre;
	private static int pageMax_pre;
	private static short[] goodIds_pre;
	private static short[] goodDefIds_pre;
	private static int[] goodPrices_pre;
	private static short[] goodLimit0_pre;
	private static short[] goodLimit1_pre;
	private static byte[] goodLimitCorpsLevels_pre;
	private static long   respInfoTime;//已应用到界面的查询返回时间
	private static long   corpsPoint;
	private static long mallRefreshTime;
	private static int  mallRefreshNeedCorpsPoint;
	private static int  page;//商店的页数
	private static int  pageMax;//商店的最大页数
	private static short[] goodIdxs;//商品在商店中的位置
	private static short[] goodIds;//商品id
	private static short[] goodDefIds;//商品defID
	private static int[] goodPrices;//商品价格
	private static short[] goodLimit0;//限购数量
	private static short[] goodLimit1;//限量数量，为0表示不限量
	private static byte[] goodLimitCorpsLevels;//等级限制
	/**
	 * Packet body is one byte with the action type, then the page as a short. respInfoTime_pre is
	 * zeroed before sending, so runGetInfo waits for this reply.
	 */
	private static void reqInfo(int toActType,int toPage){
		reqInfoTime_pre = BaseUtil.getCurTime();
		respInfoTime_pre = 0;//未返回时间标记为0，便于提示条判断
		String dosName = "REQ_CORPSMALL_INFO";
		BaseIO.openDos(dosName);
		BaseIO.writeByte(dosName, (byte)toActType);
		BaseIO.writeShort(dosName, (short) toPage);
		byte[] buf = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket(PacketType.REQ_CORPSMALL_INFO, buf);
	}
	//服务端-向客户端返回数据
	public static void respInfo(String dosName){
		// Reads the reply in a fixed order: result byte, message, coins (long), refresh time
		// (long), refresh cost (int), page and max page (short), item count (byte). Then, for each
		// item, it reads id, def id, price (int), level (byte), and remaining and cap (short).
		// Only the _pre staging fields are written; the screen copies them later in resetMallList.
		respInfoTime_pre = BaseUtil.getCurTime();
		respInfoResult = BaseIO.readByte(dosName);
		respInfoResultInfo = BaseIO.readUTF(dosName);
		corpsPoint_pre = BaseIO.readLong(dosName);
		mallRefreshTime_pre = BaseIO.readLong(dosName);
		mallRefreshNeedCorpsPoint_pre = BaseIO.readInt(dosName);
		page_pre = BaseIO.readShort(dosName);
		pageMax_pre = BaseIO.readShort(dosName);
		// The count is read as a signed byte, and every _pre array is reallocated to exactly that
		// size.
		byte num = BaseIO.readByte(dosName);
		goodIds_pre = new short[num];
		goodDefIds_pre = new short[num];
		goodPrices_pre = new int[num];
		goodLimitCorpsLevels_pre = new byte[num];
		goodLimit0_pre = new short[num];
		goodLimit1_pre = new short[num];
		for(int i = 0;i < num;i++){
			goodIds_pre[i] = BaseIO.readShort(dosName);
			goodDefIds_pre[i] = BaseIO.readShort(dosName);
			goodPrices_pre[i] = BaseIO.readInt(dosName);
			goodLimitCorpsLevels_pre[i] = BaseIO.readByte(dosName);
			goodLimit0_pre[i] = BaseIO.readShort(dosName);
			goodLimit1_pre[i] = BaseIO.readShort(dosName);
		}
	}
	
	
	private static long reqBuyTime_pre;//客户端请求购买
	private static long respBuyTime_pre;//服务端响应购买
	private static int respBuyResult;
	private static String resBuyResultInfo;
	private static short  respBuy_goodIdx;//被购买的商品INDEX（商店位置）
	private static int   respBuy_remain;//剩余量
	private static int   respBuy_corpsPointUse;//花的军团币数量
	private static int   respBuy_corpsPoint;//剩余军团币数量
	
	/**
	 * Body is three shorts: page, original slot and count.
	 */
	private static void reqBuy(int inmallpage,int inmallposition,int count){
		reqBuyTime_pre = BaseUtil.getCurTime();
		respBuyTime_pre = 0;//未返回时间标记为0，便于提示条判断
		String dosName = "REQ_CORPSMALL_BUY";
		BaseIO.openDos(dosName);
		BaseIO.writeShort(dosName, (short) inmallpage);
		BaseIO.writeShort(dosName, (short) inmallposition);
		BaseIO.writeShort(dosName, (short) count);
		byte[] buf = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket(PacketType.REQ_CORPSMALL_BUY, buf);
	}
	public static void respBuy(String dosName){
		// Reads result byte, message, slot (short), then remaining count, coins spent and coins
		// left as ints. runBuy picks these up once this timestamp is positive.
		respBuyTime_pre = BaseUtil.getCurTime();
		respBuyResult 		 = BaseIO.readByte(dosName);
		resBuyResultInfo 	 = BaseIO.readUTF(dosName);
		respBuy_goodIdx 			 = BaseIO.readShort(dosName);
		respBuy_remain 		 = BaseIO.readInt(dosName);
		respBuy_corpsPointUse= BaseIO.readInt(dosName);
		respBuy_corpsPoint  = BaseIO.readInt(dosName);
	}
	
	
	private static void clearInfo(){
		
		
	}
}
