/*
 * Drives the iOS App Store recharge screen: it polls the store for a product list, shows it as a
 * scrolling list with lazily loaded icons, turns a confirmed pick into an order request, then
 * waits on the purchase result. Callers run init once, then run and draw every frame, with run
 * dispatching on status between the list and buying states. Recharge supplies the order throttle
 * time, the charge index table and the order request, and initBuyProduct and reqVedifyResult take
 * the order number and the server check. The picked product id and price are static state shared
 * between the list click and the buy step.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.AppstoreAPI;
import scriptAPI.extAPI.ExtAPI;

import valneRen.conn.PassportConn;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.Recharge;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.RollField;

/**
 * iOS Appstore
 * 
 */
public class Appstore {
	
	//全局变量
	static int SCREEN_W = BaseUtil.getScreenW();
	static int SCREEN_H = BaseUtil.getScreenH();
	
	static int BOX_W = UtilAPI.ComSecondUI_W-10;
	static int BOX_H;
	/**
	 * Gaps scale from a 240 by 320 base, so a 480-wide screen gives GAP_X 10.
	 */
	static int GAP_X = 5*SCREEN_W/240;
	static int GAP_Y = 5*SCREEN_H/320;
	static int BH = UtilAPI.getButtonHeight(8);
	static int FontH = BasePaint.getFontHeight();
	/**
	 * Button widths add two gaps to a base width; with GAP_X 5, BW is 50 and BW2 is 70.
	 */
	static int BW = 40 + 2*GAP_X;
	static int BW2 = 60 + 2*GAP_X;
	
	static int status;					// 当前状态
	static final int STATUS_SHOW_PRODUCTLSIT = 0;	// 显示产品列表状态
	static final int STATUS_BUYPRODUCT = 1;			// 购买产品状态
	static String[][] products;						// 产品列表信息
	public static String productResRoute;
	public static String productResAdress;
	static String[][] productIcons;					// 产品列表图标信息
	static String[] iconNames;						// 图标名称
	/**
	 * Parallel to iconNames: slot k holds the downloaded bytes for name k, and stays null until
	 * loaded.
	 */
	static byte[][] iconDatas;
	/**
	 * Focus flag: 1 while the return button row has focus, 0 while the product list has it.
	 */
	static int chargelist_mainidx;
	static String curBuyProduct;					// 当前购买
	/**
	 * Price string as the store gives it; every use drops its first character before reading the
	 * number.
	 */
	private static String curBuyProducePrice;
	/** 充值订单号 */
	private static String orderNo;
		
	public static void init(){
		initShowProductList();
	}
	
	/**
	 * Returns 0 only from the list state when the screen should close; the buy state always
	 * returns -1 and switches back to the list once runBuyProduct ends.
	 */
	public static int run(){
		if(status == STATUS_SHOW_PRODUCTLSIT)
			return runShowProductList();
		else if(status == STATUS_BUYPRODUCT){
			if(runBuyProduct() == 0)
				status = STATUS_SHOW_PRODUCTLSIT;
		}
		return -1;
	}
	
	public static void draw(){
		// Only the list is drawn, in both states.
		drawShowProductList();
	}	
	
	/**
	 * 初始化充值列表
	 */
	static void initShowProductList(){
		status = STATUS_SHOW_PRODUCTLSIT;
		// A null list makes the next runShowProductList poll the store again.
		products = null;
		BOX_W = UtilAPI.ComSecondUI_W-15;
		BOX_H = UtilAPI.ComSecondUI_CONTENT_H-15-BH-FontH;
		String[] cmdNames = new String[] { "rechargelist_return" };
		
		BOX_W = UtilAPI.ComSecondUI_W - 15;
		BOX_H = UtilAPI.ComSecondUI_CONTENT_H - 15 - BH - FontH;
		String listName = "rechargelist";
		
		ItemList.destroy(listName);
		// Item height is twice the font height but never below 50.
		int minH = (int) (2 * FontH);
		if (minH < 50)
			minH = 50;
		ItemList.newItemList(
				listName,
				new short[] { (short) (UtilAPI.ComSecondUI_X + 5),
						(short) (UtilAPI.ComSecondUI_CONTENT_Y + 5 + FontH),
						(short) BOX_W, (short) BOX_H });

		CommandList.destroy( listName, true );
		Command.newCmd(cmdNames[0], 40, 2547, 2547, "",
				BW);
		// The return command is only placed, in the bottom-right corner, when newCmdGroup returns
		// 0.
		if( CommandList.newCmdGroup(listName) == 0 ) {
			CommandList.addGroupCmd( listName, cmdNames[0],
					UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - 5 - BW,
					UtilAPI.ComSecondUI_Y+UtilAPI.ComSecondUI_H-5-BH);
		}
		// Focus starts on the return button, and a zero order time lets a new order be requested.
		chargelist_mainidx =1;
		Recharge.reqRechargerOrderTime =0;
	}
	
	/**
	 * 运行充值列表
	 */
	static int runShowProductList(){
		if( UIHandler.runNewSUIReturn() == 0){
			return 0;
		}
		
		// A pending order request blocks new ones; after 15000 ms the time is cleared so the
		// player can try again.
		if(  Recharge.reqRechargerOrderTime > 0
				&& BaseUtil.getCurTime() -Recharge.reqRechargerOrderTime > 15000L){
			Recharge.reqRechargerOrderTime = 0;
		}
		if(products == null){
			int reqProductsState = AppstoreAPI.getReqProductsState();
			// State 0 means the list arrived and 1 that the request failed; any other value leaves
			// products null, so the next frame polls again and draw shows the hourglass.
			if(reqProductsState == 0){
				UtilAPI.setTipIsAlph(false);
				products = AppstoreAPI.getProductsList();
				if(products == null){
					// An empty array instead of null stops further polling and makes draw show the
					// no-products sentence.
					products = new String[0][];
				}else{
					String listName = "rechargelist";
					ItemList.destroy(listName);
					int minH = (int) (2 * FontH);
					if (minH < 50)
						minH = 50;
					if(ItemList.newItemList(
							listName,
							new short[] { (short) (UtilAPI.ComSecondUI_X + 5),
									(short) (UtilAPI.ComSecondUI_CONTENT_Y + 5 + FontH),
									(short) BOX_W, (short) BOX_H }) == 0){
						// One item is added per product, so item index i matches products[i].
						for(int i1 = 0 ; i1< products.length; i1++){
							ItemList.addItem(listName, minH);
						}
					}
				} 
			}else if(reqProductsState == 1){
				products = new String[0][];
				// 获取产品列表失败，直接跳转充值列表
				Recharge.initJumpChargeList();
			}
		}
		String listName = "rechargelist";
		int runButtonSelect = UtilAPI.runButtonSelect();
		boolean tmpB = false;
		if (runButtonSelect == 0) {
			// The group is run with 3 while focus is on the buttons and 2 otherwise; a result
			// ending in "2" counts as a confirm, one ending in "1" moves focus to the buttons.
			String cmdResult = CommandList.run(
					listName, chargelist_mainidx ==1 ? 3:2 );
			if (cmdResult.endsWith("2")) {
				tmpB = true;
				BaseInput.clearState();
			}else if (cmdResult.endsWith("1")) {
				chargelist_mainidx =1;
				BaseInput.clearState();
				return -1;
			}
			
			int runItemList = ItemList.runItemList(listName, 3);
            // A list result of -100 or less moves focus to the list; 10000 or more also confirms
            // the highlighted product.
            if (runItemList <= -100) chargelist_mainidx = 0;
            else if (runItemList >= 10000) {
            	chargelist_mainidx = 0;
            	tmpB = true;
            }
		}
		if (runButtonSelect == 2 || tmpB == true) {
			if (chargelist_mainidx == 0) {
				 // No order is requested while any of the first four passport connections is busy.
				 if( PassportConn.isBusy[0]||
						PassportConn.isBusy[1] || 
					PassportConn.isBusy[2] 
					|| PassportConn.isBusy[3]){
				    UtilAPI.initFontTip("网络繁忙"); 
				 }else {
					 int i1;
					 // The order time works as a lock: it is stamped here, and only a zero value
					 // lets a new order go out.
					 if (Recharge.reqRechargerOrderTime == 0) {
							Recharge.reqRechargerOrderTime = BaseUtil.getCurTime();
							 i1 = ItemList.getSelectIdx(listName);
							// Row field 0 is the product id, matched against Recharge.channelDec,
							// and field 2 is the price string.
							Recharge.ChargeList_Sel = getChargeIdx(products[i1][0]);
						    UtilAPI.initComConnectTip( SentenceExtraction.getSentenceByTitle(55,"di_联网获取信息",null) );
						    //记录商品id、价格
						    curBuyProduct = products[i1][0];
						    curBuyProducePrice = products[i1][2];
						    String str_price = "0.00";  
						    if(curBuyProducePrice!=null){
						    	str_price = curBuyProducePrice.substring(1);
						    }
						    String price = "";  
						    // 价格转换为分：保留两位小数，不足补0
						    int point = str_price.indexOf(".");
						    int strLen = str_price.length();
						    if(point >= 0){
						    	String temp = str_price.substring(0,point);
						    	String price0="";	
						    	int unit = point + 1;
						    	if (unit<=strLen-1){
						    		price0 = temp + str_price.substring(unit,unit+1);
						    	}else{
						    		price0 = temp + "0";
						    	}
						    	unit += 1;
						    	if (unit<=strLen-1){
						    		price0 += str_price.substring(unit,unit+1);
						    	}else{
						    		price0 += "0";
						    	}
						    	price = price0;
							}else {
								price = str_price + "00";
							}
						    Recharge.reqOrder(price,null);
					}else {
						BaseUtil.println("等待上一个订单请求结束");
					}
				 }
			}else if (chargelist_mainidx == 1) {
				// With focus on the return button, a confirm closes the screen by returning 0.
				return 0;
			}
			//商品名滚动列表
	        RollField.destroy();
		}
		return -1;
	}
	
	/**
	 * 展示充值列表
	 */
	static void drawShowProductList(){
		// 界面框
		UIHandler.drawNewSecondUI( (short) 8890);
		//按钮
		String listName = "rechargelist";
		CommandList.draw(listName, chargelist_mainidx ==1, true);

		// The title image is centred across the main backdrop, 5 px below its top.
		BaseRes.drawPng(
					3294,
					UIHandler.NewSUIMainBakPos[0]+(UIHandler.NewSUIMainBakPos[2]-BaseRes.getResWidth(3294,0))/2,
					UIHandler.NewSUIMainBakPos[4]+5, 0);
		int x = ItemList.getPosInfo(listName)[0];
		int y = ItemList.getPosInfo(listName)[1];
		int w = ItemList.getPosInfo(listName)[2];
		int h =ItemList.getPosInfo(listName)[3];

		// A null list means still loading and gets the hourglass; an empty array means the store
		// returned nothing.
		if (products == null || products.length == 0) {
			if (products == null) UtilAPI.showHourGlass();
			// 无列表
			UtilAPI.drawBox(5, x, y, w, h);
			String text = SentenceExtraction.getSentenceByTitle(products==null?253:2774, products==null?"di_联网载入中":"di_提示没有可售的商品", null);
			UtilAPI.drawStokeText(text,
					x+5,y+10,
					8321219,0,0);			
		}else{
			// 有列表
			// 滚动条
			ItemList.drawScroll( listName,x+w, y, h);

			// Each item's drawn height is the sixth position value split evenly over the items,
			// less 3 px as a gap.
			int itemH = (int) (ItemList.getPosInfo(listName)[5]/ItemList.getItemNum(listName))-3;
			int scroll = ItemList.getPosInfo(listName)[4];
			
			// The clip is narrowed to the list box so scrolled items are cut at its edges; the
			// saved clip is restored after the loop.
			int[] clip = BasePaint.getClip();
			BasePaint.setClip(x, y, w, h);
			
			for (int i = 0; i < ItemList.getItemNum(listName); ++i) {
				// 裁剪
				int itemY = ItemList.getItemPos(listName,i);
				// Items wholly outside the visible window are skipped; with scroll 100, an item at
				// 0 with height 60 ends at -40 and is not drawn.
				if (itemY + itemH - scroll <= 0
						|| itemY - scroll > h)
					continue;
				boolean isItemSelected = (ItemList.getSelectIdx(listName) == i && chargelist_mainidx ==0);
				UtilAPI.drawBox(5,
						x,
						y + itemY - scroll,
						w,
						itemH);
				// 文本
				itemY = y - scroll + itemY;
				int imgW = 0;
				int imgH = 0;
				String iconName = getIconName(products[i][0]);
				int resIdx = getResIdx(iconName);
				// Until an icon's bytes exist, the default resource is drawn in its place.
				if( iconName == null || iconDatas[resIdx] == null) {
					int resIdx1 = 2126;
					imgW = BaseRes.getResWidth( resIdx1, 0);
					int matchY = itemY
							+ (itemH - BaseRes.getResHeight( resIdx1, 0)) / 2;
					BaseRes.drawPng(
							resIdx1,
							x+5,
							matchY, 0);
				}
				// Missing bytes are fetched from the product resource address and route and made
				// into an image named after the icon; that image is drawn from the next frame on,
				// since this frame took the loading branch.
				if( iconDatas[resIdx] == null ) {
					byte[] tmpD = null;
					if( iconName != null && !iconName.equals("")){
						tmpD =BaseRes.getData(
								productResAdress,
								productResRoute,
								iconName,false);
					}
					if( tmpD != null ) {
						iconDatas[resIdx] = tmpD;
						BasePaint.createImage( iconName, iconDatas[resIdx]);
					}
				}else {
					imgW = BasePaint.getImageWidth( iconName);
					int matchY = itemY
							+ (itemH - BasePaint.getImageHeight( iconName)) / 2;
					BasePaint.drawImage( iconName, x+5, matchY, 0, 0);
				}
				
				// Name and bracketed price go on the upper line; the description below scrolls
				// only while selected and wider than dx.
				UtilAPI.drawString(
						products[i][1]+"【"+products[i][2]+"】",
						x + 10 + imgW,
						itemY + ((itemH-2*FontH)/3),
						0,
						8321219);
				int dx = w - 15 -imgW;
				// 描述
				RollField.draw("channelName"+i,
						products[i][3],
						x + 10 + imgW,
						itemY + 2*(itemH-2*FontH)/3+FontH ,
						dx,
						isItemSelected && (dx < BasePaint.getStringWidth(products[i][3])),
						3328089 );
				if( isItemSelected){
					// The highlight box reaches 2 px beyond the item on each side and 3 px above
					// and below.
					UtilAPI.drawBox(3, 
						x-2, 
						itemY -3,
						w+4,
						itemH+6);
				}
			}
			
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
			
			UtilAPI.drawButton(x, y, 10, w, "", false);
			UtilAPI.drawButton(x, y+h, 10, w, "", false);
		}
	}
	/**
	 * 设置充值所需资源信息
	 * @param productResRoute
	 * @param productResAdress
	 * @param productIcons
	 */
	public static void setProductResInfo(String productResRoute,
			String productResAdress, String[][] productIcons) {
		Appstore.productResRoute = productResRoute;
		Appstore.productResAdress = productResAdress;
		Appstore.productIcons = productIcons;
	}
	
	/**
	 * 根据ProductId 获取  商品图标名称
	 * @param productId
	 * @return
	 */
	static String getIconName(String productId){
		// Rows pair a product id at 0 with an icon name at 1; the first match wins, and null is
		// returned when there is no table or no match.
		if(productIcons == null)
			return null;
		for(int i=0;i<productIcons.length;i++){
			if(productIcons[i][0].equals(productId)){
				return productIcons[i][1];
			}
		}
		return null;
	}
	
	/**
	 * Returns the product's position in Recharge.channelDec, or 0 when the table is null or lacks
	 * it, so an unknown product picks the first charge entry.
	 */
	public static int getChargeIdx(String ProductId){
		if( Recharge.channelDec != null ){
			for(int i=0;i<Recharge.channelDec.length;i++){
				if( Recharge.channelDec[i].equals(ProductId) ){
					return i;
				}
			}
		}
		return 0;
	}
	
	/**
	 * 根据图标名称 获取图标资源index 
	 * @param iconName
	 * @return
	 */
	static int getResIdx(String iconName){
		// Gives each icon name a fixed slot: the first call sizes both arrays to the product
		// count, a known name gets its old slot and a new one takes the first empty slot, so names
		// A, B, A get slots 0, 1, 0.
		if( iconNames == null ) {
			int orditems = products.length;
			iconNames = new String[orditems];
			iconDatas = new byte[orditems][];
		}
		int k = -1;
		for(int m=0;m<iconNames.length;m++){
			if( iconNames[m] == null ) {
				iconNames[m] = iconName;
				k = m;
				break;
			}
			if(iconNames[m].equals(iconName)){
				k = m;
				break;
			}
		}
		// When every slot is taken the arrays grow by 5 and the name goes at the index just
		// past the old entries.
		if( k == -1 ) {
			int orditems = iconNames.length;
			
			String[] subIconnames = iconNames;
			iconNames = new String[subIconnames.length+5];
			
			byte[][] subIcondatas = iconDatas;
			iconDatas = new byte[subIconnames.length+5][];
			for( int m = 0; m < orditems; ++m){
				iconNames[m] = subIconnames[m];
				iconDatas[m] = subIcondatas[m];
			}
			iconNames[orditems] = iconName;
			k = orditems;
		}
	
		return k;
	}
	
	
	/**
	 * 初始化购买产品
	 * @param orderNo 订单号
	 */
	public static void initBuyProduct(String orderNo){
		// Reads the product and price picked in runShowProductList, so it must follow a confirmed
		// pick; on an empty order number status stays on the list.
		if(orderNo == null || "".equals(orderNo)){
		    //无效订单号
			String str = SentenceExtraction.getSentenceByTitle(1754,"di_提示获订号失败",null);
			UtilAPI.initComTip( "Error!"+str );
			return;
		}
		status = STATUS_BUYPRODUCT;
		Appstore.orderNo = orderNo;//记录订单号
		String price = "0.00";
		if(curBuyProducePrice != null)
			price = curBuyProducePrice.substring(1);
		ReyunIOS.setPaymentStart(orderNo, "appstore", "CNY", price);
		// The role id goes to the store request as a decimal string.
		AppstoreAPI.reqBuy( orderNo ,curBuyProduct, Role.getId()+"");
	}
	
	/**
	 * 运行购买产品
	 */
	static int runBuyProduct(){
		// State 0 reports the payment end with the stored order and price, 1 returns to the list
		// without a report, and any other value keeps waiting.
		int buyState = AppstoreAPI.getBuyState();
		if(buyState == 0){
			status = STATUS_SHOW_PRODUCTLSIT;
			String price = "0.00";
			if(curBuyProducePrice != null)
				price = curBuyProducePrice.substring(1);
			ReyunIOS.setPaymentEnd(orderNo, "appstore", "CNY", price);
			return 0;
		}else if(buyState == 1){
			status = STATUS_SHOW_PRODUCTLSIT;
			return 0;
		}
		return -1;
	}
	
	/**
	 * 展示购买产品
	 */
	static void drawBuyProduct(){
	}
	
	/**
	 * 校验结果
	 * @param result
	 */
	public static void reqVedifyResult(String result){
		// Results arriving in the buy state are ignored. The text is split on backticks; a
		// negative first field shows the second field as the tip, anything else shows the success
		// sentence.
		if(status == STATUS_SHOW_PRODUCTLSIT){
			String[] chars = ExtAPI.split(result, "`");
			if(chars.length > 0 && BaseUtil.longValue(chars[0]) < 0){
				UtilAPI.initComTip(chars[1]);
			}else{
				UtilAPI.initComTip( SentenceExtraction.getSentenceByTitle(2776,"di_充值成功",null) );
			}
		}
	}	
}
