/*
 * A modal account panel is driven as a small state machine. init() caches the account, bound phone
 * and real-name flag from Player and lays out a centred window with up to five button slots, which
 * vary by channel. run() is called each frame: in the main state it turns pointer presses into a
 * selected button, and on confirm it starts a sub-flow (phone binding, account deletion,
 * real-name, messages), which it runs each frame until that flow reports it is done. draw() paints
 * the panel and then the active sub-flow over it. init() must come first, since run() and draw()
 * index the arrays it builds.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.Player;
import valneRen.data.SentenceExtraction;
import valneRen.game.channel.HarmonySDK;

/**
 * 账号管理
 */
public class AccountManager {
	/**
	 * Holds one of the STATUS_ constants, choosing which sub-flow run() and draw() drive.
	 */
	private static int status;
	private static final int STATUS_MAIN = 0;
	private static final int STATUS_PHONEBINDING = 1;
	private static final int STATUS_ACCOUNT_DELETE = 2;
	private static final int STATUS_REALNAME_DELETE = 3;
	private static final int STATUS_REALNAME = 4;
	private static final int STATUS_MSGBACK = 5;
	
	/**
	 * The button picked in the main state: 0 phone, 1 delete, 2 real-name, 3 return, 4 messages,
	 * and -1 for none.
	 */
	private static int selectIdx;
	
	//区块定义
	private static int[] bak_pos;
	private static int[] box_pos;
	//按钮定义
	private static int[] phoneBindingButton;
	private static int[] accountDeleteButton;
	private static int[] realNameButton;
	private static int[] msgBack;
	private static int[] returnButton;
	
	//内部数据
	private static String account;
	private static String bindingPhoneNum;
	private static boolean isRealNamed;
	
	public static void init() {
		account = Player.getAccount();
		bindingPhoneNum = Player.getBindingPhoneNum();
		isRealNamed = Player.isRealName();
		
		status = STATUS_MAIN;
		selectIdx = -1;
		
		//初始化背景窗口
		int ww = BaseUtil.getScreenW();
		int wh = BaseUtil.getScreenH();
		int w = 520;
		int h = 250;
		int ww_w = w-30;
		int ww_h = 170;
		// Centres the window on screen. On an 800x480 screen, x=(800-520)/2=140 and
		// y=(480-250)/2=115. The inner box is 490 wide, starting at tx=155 and ty=130.
		int x = (ww-w)/2;
		int y = (wh-h)/2;
		int tx = x+(w-ww_w)/2;
		int ty = y+15;
		bak_pos = new int[]{x, y, w, h};
		box_pos = new int[]{tx, ty, ww_w, ww_h};
		
		//初始化按钮(phoneBindingButton,accountDeleteButton,realNameButton,msgBack,returnButton)
		int buttonID = 41;
		int but_w = UtilAPI.getButtonWidth(buttonID);
		int but_h = UtilAPI.getButtonHeight(buttonID);
		// Five buttons share the box width with four gaps between them. For a button width of 90,
		// space=(490-450)/4=10, so the slots start at tx, tx+100, up to tx+400, and the last one
		// ends at the box's right edge.
		int space = (ww_w - but_w*5)/4;
		// One store and region pair uses four slots. Its real-name button becomes a zero-size
		// array rather than null, so later null checks still pass but the press is ignored in
		// run().
		if(Properties.getChannelId().equals("appstore") && Properties.getChannelSecondId().equals("foreign")){
			space = (ww_w - but_w*4)/3;
			realNameButton = new int[]{0, 0, 0, 0};
			msgBack = new int[]{tx+(but_w+space)*2, ty+ww_h+12, but_w, but_h, buttonID};
			returnButton = new int[]{tx+(but_w+space)*3, ty+ww_h+12, but_w, but_h, buttonID};
		}else if(!Properties.getChannelId().startsWith("zhihuiyun") && 
				!(Properties.getChannelId().equals("harmony") && !HarmonySDK.isOfficeAccount())){
			realNameButton = new int[]{tx+(but_w+space)*2, ty+ww_h+12, but_w, but_h, buttonID};
			msgBack = new int[]{tx+(but_w+space)*3, ty+ww_h+12, but_w, but_h, buttonID};
			returnButton = new int[]{tx+(but_w+space)*4, ty+ww_h+12, but_w, but_h, buttonID};
		}else{
			returnButton = new int[]{tx+(but_w+space)*4, ty+ww_h+12, but_w, but_h, buttonID};
		}
		// Reset on every init so that, in restricted channels, the account-delete button takes
		// slot 0 and run() skips the phone hit test.
		phoneBindingButton = null;
		if(!Properties.getChannelId().startsWith("zhihuiyun") && 
				!(Properties.getChannelId().equals("harmony") && !HarmonySDK.isOfficeAccount())){
			phoneBindingButton = new int[]{tx, ty+ww_h+12, but_w, but_h, buttonID};
			accountDeleteButton = new int[]{tx+(but_w+space)*1, ty+ww_h+12, but_w, but_h, buttonID};
		}else{
			accountDeleteButton = new int[]{tx, ty+ww_h+12, but_w, but_h, buttonID};
		}
		
	}
	
	public static int run() {		
		if(status == STATUS_MAIN) {
			if (UtilAPI.isHaveTip())
				UtilAPI.runComTip();
			else {
				// From the branches below, runButtonSelect gives 0 while buttons are being picked
				// and 2 once the picked button is confirmed. A press outside every button clears
				// the selection.
				int state = UtilAPI.runButtonSelect();
				if(state == 0) {
					// The hit tests run in a fixed order, and the first button under the pointer
					// wins.
					if(phoneBindingButton!=null && 
							BaseInput.isPointerAction(1, phoneBindingButton[0], phoneBindingButton[1], phoneBindingButton[2], phoneBindingButton[3])) {
						UtilAPI.initButtonSelect(phoneBindingButton[0], phoneBindingButton[1], phoneBindingButton[2], phoneBindingButton[3]);
						selectIdx = 0;
					} else if(BaseInput.isPointerAction(1, accountDeleteButton[0], accountDeleteButton[1], accountDeleteButton[2], accountDeleteButton[3])){
						UtilAPI.initButtonSelect(accountDeleteButton[0], accountDeleteButton[1], accountDeleteButton[2], accountDeleteButton[3]);
						selectIdx = 1;
					} else if(realNameButton!=null && 
							BaseInput.isPointerAction(1, realNameButton[0], realNameButton[1], realNameButton[2], realNameButton[3])) {
						if(Properties.getChannelId().equals("appstore") && Properties.getChannelSecondId().equals("foreign")){
							//苹果国际服没有实名认证
						}else{
							UtilAPI.initButtonSelect(realNameButton[0], realNameButton[1], realNameButton[2], realNameButton[3]);
							selectIdx = 2;
						}
					}else if(msgBack!=null && 
							BaseInput.isPointerAction(1, msgBack[0], msgBack[1], msgBack[2], msgBack[3])) {
						UtilAPI.initButtonSelect(msgBack[0], msgBack[1], msgBack[2], msgBack[3]);
						selectIdx = 4;
					}else if(BaseInput.isPointerAction(1, returnButton[0], returnButton[1], returnButton[2], returnButton[3])) {
						UtilAPI.initButtonSelect(returnButton[0], returnButton[1], returnButton[2], returnButton[3]);
						selectIdx = 3;
					}else {
						selectIdx = -1;
					}
				}else if(state == 2) {
					if(selectIdx == 0) {
						// The cached number picks binding versus unbinding. It is refreshed from
						// Player only when that flow finishes.
						boolean hasBinded = bindingPhoneNum!=null && !bindingPhoneNum.equals("");
						if(!hasBinded) {
							Account.initBinding();
						}else {
							Account.initUnbinding();
						}
						status = STATUS_PHONEBINDING;
					}else if(selectIdx == 1) {	//注销账号
						// For one channel, stored data is cleared before the logout flow starts.
						if (Properties.getChannelId().equals("harmony")){
							BaseUtil.println("进行帐号注销");
							GameManager.clearYouyuqiRms();
							AccountLogout.DestroyData();
						}
						AccountLogout.init(0, true, false);
						status = STATUS_ACCOUNT_DELETE;
					}else if(selectIdx == 2) {
						if(isRealNamed) {
							PageMain.setTempStatus(PageMain.getStatus());
							PageMain.setStatus(PageMain.STATUS_MESSAGE);
							MessageManage.init();
							MessageManage.setSelectTab(5);
							MessageManage.setCS_RealNameDelete(1);
							// The literals 3, 4 and 5 below equal STATUS_REALNAME_DELETE,
							// STATUS_REALNAME and STATUS_MSGBACK.
							status = 3;
						}else {
							LoginNew.initRealName();
							status = 4;
						}
					}else if(selectIdx == 3) {
						BaseInput.clearState();
						// The only path that returns 0, telling the caller to close the panel.
						// Every other path returns -1.
						return 0;
					}else if(selectIdx == 4) {
						PageMain.setTempStatus(PageMain.getStatus());
						PageMain.setStatus(PageMain.STATUS_MESSAGE);
						MessageManage.init();
						MessageManage.setSelectTab(5);
						MessageManage.setCS_RealNameDelete(3);
						status = 5;
					}
					selectIdx = -1;
					BaseInput.clearState();
				}
			}
		} else if(status == STATUS_PHONEBINDING) {
			boolean hasBinded = bindingPhoneNum!=null && !bindingPhoneNum.equals("");
			if(!hasBinded) {
				int state = Account.runBinding();
				// Results 0 and 1 both end the flow. The number is re-read so that the panel and
				// the next binding choice reflect the change.
				if(state==0 || state==1) {
					bindingPhoneNum = Player.getBindingPhoneNum();
					status = STATUS_MAIN;
				}
			}else {
				int state = Account.runUnbinding();
				if(state==0 || state==1) {
					bindingPhoneNum = Player.getBindingPhoneNum();
					status = STATUS_MAIN;
				}
			}
		} else if(status == STATUS_ACCOUNT_DELETE) {
			int state = AccountLogout.run();
			// Any non-negative result from the deletion flow returns to the main state. The
			// message flows below end on a negative result instead.
			if(state>=0) {
				status = STATUS_MAIN;
			}
		}else if(status == STATUS_REALNAME_DELETE) {
			int state = MessageManage.run();
			if(state<0) {
				status = STATUS_MAIN;
			}
		}else if(status == STATUS_REALNAME) {
			int state = LoginNew.runRealName();
			if(state==0 || state==1) {
				// The flag is re-read so the real-name line and button label update after
				// verification.
				isRealNamed = Player.isRealName();
				status = STATUS_MAIN;
			}
		}else if(status == STATUS_MSGBACK) {
			int state = MessageManage.run();
			if(state<0) {
				status = STATUS_MAIN;
			}
		}
		return -1;
	}

	public static void draw() {
		int font_h = BasePaint.getFontHeight();
				
		//背景
		UtilAPI.drawBox(0, bak_pos[0], bak_pos[1], bak_pos[2], bak_pos[3]);
		//display区块
		int x, y, w;
		x = box_pos[0];
		y = box_pos[1];
		w = box_pos[2];
		UtilAPI.drawBox(26, x, y, w, box_pos[3]);
		
		// Uses the same cached number as run(), so during the binding flow the drawn window
		// matches the flow that run() is driving.
		boolean hasBinded = AccountManager.bindingPhoneNum!=null && !AccountManager.bindingPhoneNum.equals("");
		//账号信息
		if(!Properties.getChannelId().startsWith("zhihuiyun") 
				&& !(Properties.getChannelId().equals("harmony") && !HarmonySDK.isOfficeAccount())){
			y+=20;
			x+=40;
			String sentence = SentenceExtraction.getSentenceByTitle(3104, "di_用户账号", null);
			BasePaint.setColor(0xcc9900);
			BasePaint.drawString(sentence, x, y, 0);
			BasePaint.setColor(0xffffff);
			BasePaint.drawString(account, x+BasePaint.getStringWidth(sentence)+20, y, 0);
			y+=font_h+10;
			UtilAPI.drawButton(x-10, y, 10, w-60, -1, false);
			y+=10;
			sentence = SentenceExtraction.getSentenceByTitle(2849, "di_手机绑定", null);
			BasePaint.setColor(0xcc9900);
			BasePaint.drawString(sentence, x, y, 0);
			BasePaint.setColor(0xffffff);
			String str = bindingPhoneNum;
			if(str == null)
				str = "";
			if(!hasBinded){
				str = SentenceExtraction.getSentenceByTitle(3105, "di_未绑定", null);
			}else {
				// Masks up to four characters just before the last four, stopping once len-i
				// reaches 8. For 11 digits, indices 6, 5, 4 and 3 become "*", leaving the first
				// three and last four visible. Numbers of four characters or fewer are shown in
				// full.
				int len = str.length();
				if(len>4) {
					for(int i=len-5;i>=0;i--) {
						str = BaseUtil.replace(str, i, "*");
						if((len-i)>=8)
							break;
					}
				}
			}
			BasePaint.drawString(str, x+BasePaint.getStringWidth(sentence)+20, y, 0);
			{
				y+=font_h+5;
				sentence = SentenceExtraction.getSentenceByTitle(3106, "di_实名认证", null);
				BasePaint.setColor(0xcc9900);
				BasePaint.drawString(sentence, x, y, 0);
				String state = SentenceExtraction.getSentenceByTitle(3107, "di_已认证", null);
				if(!isRealNamed) {
					state = SentenceExtraction.getSentenceByTitle(3108, "di_未认证", null);
				}
				BasePaint.setColor(0xffffff);
				BasePaint.drawString(state, x+BasePaint.getStringWidth(sentence)+20, y, 0);
			}
			//button
			UtilAPI.drawButton(phoneBindingButton[0], phoneBindingButton[1], phoneBindingButton[4], phoneBindingButton[2], hasBinded?12074:12493, selectIdx==0);
		}else{
			y+=20;
			x+=40;
			String sentence = "账号注销，请谨慎操作！";
			BasePaint.setColor(0xcc9900);
			BasePaint.drawString(sentence, x, y, 0);
			BasePaint.setColor(0xffffff);
		}
		UtilAPI.drawButton(accountDeleteButton[0], accountDeleteButton[1], accountDeleteButton[4], accountDeleteButton[2], 12494, selectIdx==1);
		// The real-name and message buttons are drawn under the same channel tests that init()
		// used to place them.
		if(!(Properties.getChannelId().equals("appstore") && Properties.getChannelSecondId().equals("foreign"))
				&& !Properties.getChannelId().startsWith("zhihuiyun") && !(Properties.getChannelId().equals("harmony") && !HarmonySDK.isOfficeAccount())){
			UtilAPI.drawButton(realNameButton[0], realNameButton[1], realNameButton[4], realNameButton[2], isRealNamed?12495:12269, selectIdx==2);
		}
		if(!Properties.getChannelId().startsWith("zhihuiyun") && !(Properties.getChannelId().equals("harmony") && !HarmonySDK.isOfficeAccount())) {
			UtilAPI.drawButton(msgBack[0], msgBack[1], msgBack[4], msgBack[2], 12631, selectIdx==4);
		}
		UtilAPI.drawButton(returnButton[0], returnButton[1], returnButton[4], returnButton[2], 2547, selectIdx==3);

		//窗口
		if(status == STATUS_PHONEBINDING) {
			if(!hasBinded)
				Account.drawBinding();
			else
				Account.drawUnbinding();
		}else if(status == STATUS_ACCOUNT_DELETE) {
			AccountLogout.draw();
		}else if(status == STATUS_REALNAME_DELETE) {
			MessageManage.draw();
		}else if(status == STATUS_REALNAME) {
			LoginNew.drawRealName();
		}else if(status == STATUS_MSGBACK) {
			MessageManage.draw();
		}
	}
}
