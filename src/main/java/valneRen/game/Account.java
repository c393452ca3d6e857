/*
 * Runs five account screens: phone binding, phone unbinding, a combined bind-or-unbind form, a
 * logout check and a password change. Each screen is built from static state plus three methods.
 * An init method resets inputs and lays out rectangles from the screen size. A run method is
 * polled once per frame and returns -1 while busy, 0 when the user backs out and 1 on success, and
 * a draw method paints the form with the popup of the current step on top. All screens share one
 * area-code picker and two request helpers, one asking the passport server to send a verification
 * code and one submitting that code with an operation number. Requests are queued through
 * PassportConn or PacketBuffer, and the public resp* methods store each reply for the run methods
 * to poll on later frames.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;

import valneRen.GameDef;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.conn.PassportConn;
import valneRen.data.Player;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;

public class Account {
	
	/** 发言 */
	public final static short LIMIT_SEND_CHAT = 1;
	/** 充值 */
	public final static short LIMIT_CHARGE_LIST = 2;
	
	/**
	 * Null until updateLimitInfo fills it; getLimitInfo tests only this array for null before it
	 * reads the matching entry of limit_values.
	 */
	private static short[] limit_keys;
	private static boolean[] limit_values;
	
	/**
	 * Finds key with BaseMath.isContains, which gives a non-negative index on a hit, and returns
	 * the flag stored at that index. A key missing from the table gives false, and so does any key
	 * before the table is loaded, so an unknown limit counts as not set instead of failing.
	 */
	public static boolean getLimitInfo(int key) {
		if (Account.limit_keys == null) {
			return false;
		}
		int idx = BaseMath.isContains(key, Account.limit_keys);
		if (idx >= 0) {
			return Account.limit_values[idx];
		}
		return false;
	}
	
	/**
	 * Current step of the binding screen. MAIN takes input, GETCODE and BINDING wait on the two
	 * phone requests, AREACODE runs the picker popup, and SERVER_UPDATE and GET_REALNAMEINFO wait
	 * on the follow-up requests sent after a bind succeeds. runBinding branches on it and
	 * drawBinding chooses its top layer from it.
	 */
	private static int status_binding;
	private final static int STATUS_BINDING_MAIN        = 0;
	private final static int STATUS_BINDING_GETCODE     = 1;
	private final static int STATUS_BINDING_BINDING     = 2;
	private final static int STATUS_BINDING_AREACODE     = 3;
	private final static int STATUS_BINDING_SERVER_UPDATE  = 4;
	private final static int STATUS_BINDING_GET_REALNAMEINFO = 5;
	
	/**
	 * Element picked by the press in progress: 0 phone field, 1 code field, 2 get-code button, 3
	 * back image, 4 confirm button, 5 area-code box, -1 none. It is set when a press starts, acted
	 * on when the press completes and then reset to -1, and drawBinding reads it to draw the
	 * pressed look.
	 */
	private static int binding_selectIdx;
	/**
	 * When true, a successful bind first sends the update-binding packet and waits for it, then
	 * requests real-name info. When false it goes straight to the real-name request.
	 */
	private static boolean isUpdateBindingInfo;
	/**
	 * Rectangles as {x, y, w, h} filled by initBinding. The button arrays add a fifth entry: the
	 * button type passed to drawButton, or for binding_nextButton the image resource that is
	 * drawn.
	 */
	private static int binding_bak_pos[ ];
	private static int binding_box_pos[ ];
	private static int binding_phoneInputPos[ ];
	private static int binding_codeInputPos[ ];
	private static int binding_codeButton[ ];
	private static int binding_nextButton[ ];
	private static int binding_sureButton[ ];
	private static int binding_areaCodePos[ ];
	/**
	 * Name and dialing code of the chosen area, copied from areaCode_names and areaCode_codes at
	 * the same index. The code string is sent with every request and rendered as a number in the
	 * area-code box.
	 */
	private static String binding_input_areaCodeName;
	private static String binding_input_areaCode;
	/**
	 * Copies of the two text fields, kept non-null so the equals("") checks work. runBinding only
	 * overwrites them with non-empty text, so clearing a BaseInput field leaves the copy as it was
	 * until initBinding resets it.
	 */
	private static String input_phoneNum;
	private static String input_code;
	/**
	 * Time, in BaseUtil.getCurTime units, until which get-code presses are ignored and the button
	 * shows a countdown. 0 means available at once. It is pushed forward by GET_VER_CODE_CD only
	 * after the server accepts a code request.
	 */
	private static long nextGetCodeTime;
	/**
	 * Keys naming the BaseInput text fields. The combined bind/unbind screen uses keys with the
	 * same string values, so the two screens read and clear the same two fields.
	 */
	private static final String INPUT_PHONE = "input_phoneNum";
	private static final String INPUT_CODE =  "input_code";
	
	
	/**
	 * Opens the binding screen in the mode that refreshes binding data on the game server before
	 * the real-name request.
	 */
	public static void initBinding(){
		initBinding(true);
	}
	
	/**
	 * Resets every input and the cooldown, picks area index 0, and recomputes all rectangles from
	 * the current screen size. It must run after loadAreaCodeScript and before the first
	 * runBinding or drawBinding. Example: a 960x640 screen and a 500x300 background put the panel
	 * at (230,170) and the 470-wide inner box at (245,230).
	 */
	public static void initBinding(boolean isUpdateBindingInfo){
		status_binding = STATUS_BINDING_MAIN;
		binding_selectIdx = -1;
		input_phoneNum = "";
		input_code = "";
		nextGetCodeTime = 0;
		
		Account.isUpdateBindingInfo = isUpdateBindingInfo;
		
		binding_input_areaCodeName = areaCode_names[0];
		binding_input_areaCode = areaCode_codes[0];
		
		int screenW       =  BaseUtil.getScreenW();
		int screenH      =  BaseUtil.getScreenH();
		//初始化背景
		int bak_resId     = 8505;
		int bak_w      =  BaseRes.getResWidth(bak_resId, 0);
		int bak_h      =  BaseRes.getResHeight(bak_resId, 0);
		// The inner box is 30 px narrower than the background and a fixed 110 px tall; the next
		// lines centre the panel on screen and the box inside the panel.
		int box_w       =  bak_w - 30;
		int box_h       =  110;
		int bak_x       =  (screenW - bak_w) / 2;
		int bak_y       =  (screenH - bak_h) / 2;
		int box_x       =  bak_x + (bak_w - box_w) / 2;
		int box_y       =  bak_y + 60;
		binding_bak_pos     =  new int[] { bak_x,  bak_y,  bak_w, bak_h };
		binding_box_pos     =  new int[] { box_x,  box_y,  box_w, box_h };
		
		//初始化手机输入框
		int phoneInput_resId   =  8550;
		int phoneInput_w    =  BaseRes.getResWidth(phoneInput_resId, 0);
		int phoneInput_h    =  BaseRes.getResHeight(phoneInput_resId, 0);
		// Input fields start 120 px inside the box, which leaves the strip at box_x + 15 for the
		// area-code box and the get-code button to their left.
		int phoneInput_x    =  box_x + 120;
		int phoneInput_y    =  box_y + 15;
		binding_phoneInputPos  =  new int[] { phoneInput_x, phoneInput_y, phoneInput_w, phoneInput_h };
		
		//初始化验证码输入框
		int codeInput_x    =  phoneInput_x;
		// The code field sits one field height plus 10 px below the phone field and takes the same
		// size.
		int codeInput_y    =  phoneInput_y + phoneInput_h + 10;
		binding_codeInputPos  =  new int[] { codeInput_x, codeInput_y, phoneInput_w, phoneInput_h };
		
		//初始化获取验证码按钮
		int codeButton_type   =  28;
		int codeButton_w   =  UtilAPI.getButtonWidth(codeButton_type);
		int codeButton_h   =  UtilAPI.getButtonHeight(codeButton_type);
		int codeButton_x   =  box_x + 15;
		// Centres the button on the code field's height: a 40 px field with a 30 px button starts
		// the button 5 px lower than the field.
		int codeButton_y   =  codeInput_y + (phoneInput_h - codeButton_h) / 2;
		binding_codeButton  =  new int[] { codeButton_x, codeButton_y, codeButton_w, codeButton_h, codeButton_type };
		
		//初始化区号选择框
		binding_areaCodePos    =  new int[] { box_x + 15, phoneInput_y, codeButton_w, phoneInput_h };
		
		//初始化下一步按钮
		int nextButton_resId  =  10266;
		int nextButton_w   =  BaseRes.getResWidth(nextButton_resId, 0);
		int nextButton_h   =  BaseRes.getResHeight(nextButton_resId, 0);
		// Anchored 1 px inside the panel's top-right corner. Its fifth entry is the image
		// drawBinding shows when the element is not pressed.
		int nextButton_x   =  bak_x + bak_w - nextButton_w - 1;
		int nextButton_y   =  bak_y + 1;
		binding_nextButton  =  new int[] { nextButton_x, nextButton_y, nextButton_w, nextButton_h, nextButton_resId };
		
		//初始化确定按钮
		int sureButton_type   =  28;
		int sureButton_w   =  UtilAPI.getButtonWidth(sureButton_type);
		int sureButton_h   =  UtilAPI.getButtonHeight(sureButton_type);
		// Centred horizontally in the box, 12 px below its bottom edge.
		int sureButton_x   =  box_x + (box_w - sureButton_w) / 2;
		int sureButton_y   =  box_y + box_h + 12;
		binding_sureButton  =  new int[] { sureButton_x, sureButton_y, sureButton_w, sureButton_h, sureButton_type };
	}
	
	/**
	 * Polled once per frame. Returns 0 when the user presses back, and 1 once the bind and its
	 * follow-up requests are answered or their waiting tip ends. Returns -1 in every other case.
	 * Each waiting step hands the frame to a helper and moves back to MAIN or onward when that
	 * helper yields a result.
	 */
	public static int runBinding(){
		if(status_binding == STATUS_BINDING_MAIN) {
			// While a message tip is showing, the form takes no input; the tip is run until it
			// goes away.
			if (UtilAPI.isHaveTip()) {
				UtilAPI.runComTip();
				return -1;
			}
			
			// 读取文本框内容
			String text = BaseInput.getText(INPUT_PHONE);
			// Only non-empty text replaces the stored value, so an empty field keeps whatever was
			// typed earlier.
			if(!text.equals("")){
				input_phoneNum = text;
			}
			text = BaseInput.getText(INPUT_CODE);
			if(!text.equals("")){
				input_code = text;
			}
			
			// 按钮事件
			int selectState = UtilAPI.runButtonSelect();
			// A 0 from runButtonSelect lets a new press be hit-tested: the first rectangle in this
			// order that contains the pointer wins and starts its press animation through
			// initButtonSelect. A 2 means that press has completed and the stored index is acted
			// on.
			if (selectState == 0) {
				// 检测选中状态
				if (BaseInput.isPointerAction(1, binding_phoneInputPos[0], binding_phoneInputPos[1], binding_phoneInputPos[2], binding_phoneInputPos[3])) {
					UtilAPI.initButtonSelect(binding_phoneInputPos[0], binding_phoneInputPos[1], binding_phoneInputPos[2], binding_phoneInputPos[3]);
					binding_selectIdx = 0;
				} else if(BaseInput.isPointerAction(1, binding_codeInputPos[0], binding_codeInputPos[1], binding_codeInputPos[2], binding_codeInputPos[3])) {
					UtilAPI.initButtonSelect(binding_codeInputPos[0], binding_codeInputPos[1], binding_codeInputPos[2], binding_codeInputPos[3]);
					binding_selectIdx = 1;
				} else if(BaseInput.isPointerAction(1, binding_codeButton[0], binding_codeButton[1], binding_codeButton[2], binding_codeButton[3])) {
					UtilAPI.initButtonSelect(binding_codeButton[0], binding_codeButton[1], binding_codeButton[2], binding_codeButton[3]);
					binding_selectIdx = 2;
				} else if(BaseInput.isPointerAction(1, binding_nextButton[0], binding_nextButton[1], binding_nextButton[2], binding_nextButton[3])) {
					UtilAPI.initButtonSelect(binding_nextButton[0], binding_nextButton[1], binding_nextButton[2], binding_nextButton[3]);
					binding_selectIdx = 3;
				} else if(BaseInput.isPointerAction(1, binding_sureButton[0], binding_sureButton[1], binding_sureButton[2], binding_sureButton[3])) {
					UtilAPI.initButtonSelect(binding_sureButton[0], binding_sureButton[1], binding_sureButton[2], binding_sureButton[3]);
					binding_selectIdx = 4;
				} else if(BaseInput.isPointerAction(1, binding_areaCodePos[0], binding_areaCodePos[1], binding_areaCodePos[2], binding_areaCodePos[3])) {
					UtilAPI.initButtonSelect(binding_areaCodePos[0], binding_areaCodePos[1], binding_areaCodePos[2], binding_areaCodePos[3]);
					binding_selectIdx = 5;
				} else {
					binding_selectIdx = -1;
				}
			} else if (selectState == 2) {
				// Indexes 0 and 1 open the platform text input with the current value; the typed
				// text reaches this screen through BaseInput.getText on later frames.
				if(binding_selectIdx == 0) {
					BaseInput.showText((BaseExt.getCurPatForm() == 4 ? 1 : 0), INPUT_PHONE, SentenceExtraction.getSentenceByTitle(2564, "di_\u624b\u673a\u53f7\u7801", null), input_phoneNum, 0, 3, 16, 1, false);
				} else if(binding_selectIdx == 1) {
					BaseInput.showText((BaseExt.getCurPatForm() == 4 ? 1 : 0), INPUT_CODE, "\u9a8c\u8bc1\u7801", input_code, 0, 3, 16, 1, false);
				} else if(binding_selectIdx == 2) {
					// Presses during the cooldown do nothing. An empty phone number shows a tip
					// instead of sending a request.
					long curTime = BaseUtil.getCurTime();
					if(nextGetCodeTime < curTime) {	
						String preTip = null;
						if(input_phoneNum.equals("")) {
							preTip = SentenceExtraction.getSentenceByTitle(2475, "di_\u8f93\u5165\u624b\u673a\u53f7\u7801\u9519\u8bef", null);
						}
						if (preTip != null) {
							UtilAPI.initColorArrayFontTip(preTip, 1);
						} else {
							// The old code is cleared before a new one is requested, so the field
							// does not hold a code from an earlier request.
							BaseInput.clearText(INPUT_CODE);
							input_code = "";
							
							String email = PassportConn.getCurEmail();
							// Sends a bind-type code request with the current passport session,
							// email and token plus the chosen area code and number. The reply is
							// polled in the GETCODE step.
							initGetVerficationCode(GET_VER_CODE_BINDING, PassportConn.getCurPassportSessionId(), email, PassportConn.getToken(), GameDef.getChannel(), GameDef.GetGameKey(), GameDef.getVersion() + "", GameDef.getClientType(), binding_input_areaCode, input_phoneNum);
							status_binding = STATUS_BINDING_GETCODE;
						}
					}
				} else if(binding_selectIdx == 3) {
					// Back clears both BaseInput fields and the input state and returns 0. The
					// stored copies are not emptied here; the next initBinding resets them.
					BaseInput.clearText(INPUT_CODE);
					BaseInput.clearText(INPUT_PHONE);
					BaseInput.clearState();
					return 0;
				} else if(binding_selectIdx == 4) {
					// The phone number is checked before the code, and only the first missing one
					// is reported.
					String preTip = null;
					if(input_phoneNum.equals("")) {
						preTip = SentenceExtraction.getSentenceByTitle(2475, "di_\u8f93\u5165\u624b\u673a\u53f7\u7801\u9519\u8bef", null);
					} else if (input_code.equals("")) {
						preTip = SentenceExtraction.getSentenceByTitle(2845, "di_\u8f93\u5165\u77ed\u4fe1\u9a8c\u8bc1\u7801", null);
					}
					if (preTip != null) {
						UtilAPI.initColorArrayFontTip(preTip, 1);
					} else {
						String session = PassportConn.getCurPassportSessionId();
						String email = PassportConn.getCurEmail();
						String extParam = PassportConn.getToken();
						String chennel = GameDef.getChannel();
						String gamekey = GameDef.GetGameKey();
						String version = GameDef.getVersion() + "";
						String clientType = GameDef.getClientType();
						// Submits the typed code as a bind operation; the BINDING step reads the
						// outcome through runPhoneUseVerCode.
						initPhoneUseVerCode(USE_VER_CODE_BINDING, session, input_code, email, extParam, chennel, gamekey, version, clientType, binding_input_areaCode, input_phoneNum);
						status_binding = STATUS_BINDING_BINDING;
					}
				} else if (binding_selectIdx == 5) {
					initChooseAreaCode();
					status_binding = STATUS_BINDING_AREACODE;
				}
				// After any completed press the index is cleared and the input state reset,
				// whether or not an action ran.
				binding_selectIdx = -1;
				BaseInput.clearState();
			}
		} else if(status_binding == STATUS_BINDING_GETCODE) {
			// A non-null result ends the wait. Only a first field of "1" starts the cooldown. An
			// empty string from an ended tip, or a failure, leaves the button usable at once.
			String result = runGetVerficationCode();
			if (result != null) {	// 获得获取验证的结果
				// 解析服务器返回的结果
				String[] resultList = ExtAPI.split(result, "`");
				if (resultList != null && resultList.length >= 1) {
					if (resultList[0].equals("1")) {
						nextGetCodeTime = BaseUtil.getCurTime() + GET_VER_CODE_CD;
					}
				}
				status_binding = STATUS_BINDING_MAIN;
			}
		} else if(status_binding == STATUS_BINDING_BINDING) {
			// An empty result means the waiting tip ended without an outcome, so the form is shown
			// again. A first field of "1" stores the number on Player and clears both fields
			// before the follow-up request.
			String result = runPhoneUseVerCode();
			if (result != null) {
				if (result.equals("")) {
					status_binding = STATUS_BINDING_MAIN;
				} else {
					// 解析服务器返回的结果
					String[] resultList = ExtAPI.split(result, "`");
					if (resultList.length > 0 && resultList[0].equals("1")) {
						Player.setBindingPhoneNum(input_phoneNum);
						BaseInput.clearText(INPUT_CODE);
						BaseInput.clearText(INPUT_PHONE);
						
						// Both branches open a waiting tip with the timeout re-tip and tip flags
						// turned off before switching step, so the next step's runComTip calls
						// track that tip.
						if(isUpdateBindingInfo) {
							reqUpdateBundingInfo();
							UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(219, "di_\u8bf7\u6c42\u4e2d", null));
							UtilAPI.setIsTimeoutRetip(false);
							UtilAPI.setIsTip(false);
							status_binding = STATUS_BINDING_SERVER_UPDATE;
						} else {
							reqRealNameInfo(PassportConn.getCurPassportSessionId());
							UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(219, "di_\u8bf7\u6c42\u4e2d", null));
							UtilAPI.setIsTimeoutRetip(false);
							UtilAPI.setIsTip(false);
							status_binding = STATUS_BINDING_GET_REALNAMEINFO;
						}
					} else {
						status_binding = STATUS_BINDING_MAIN;
					}
				}
			}
		} else if (status_binding == STATUS_BINDING_AREACODE) {
			// The picker gives 0 when it is closed without a choice and 100 plus the row index on
			// a choice; for example 102 selects row 2. An index outside the tables is ignored, but
			// the popup still closes.
			int result = runChooseAreaCode();
			if (result == 0) {
				status_binding = STATUS_BINDING_MAIN;
			} else if (result >= 100) {
				result -= 100;
				if (result >= 0 && result < areaCode_codes.length) {
					binding_input_areaCodeName = areaCode_names[result];
					binding_input_areaCode = areaCode_codes[result];
				}
				status_binding = STATUS_BINDING_MAIN;
			}
		} else if(status_binding == STATUS_BINDING_SERVER_UPDATE) {
			// Moves on as soon as the update tip ends or respUpdateBudingInfo has stamped a reply
			// time. In either case the real-name request is sent next.
			if(UtilAPI.runComTip() >= 0 || respUpdateBundingInfo_pre > 0) {
				reqRealNameInfo(PassportConn.getCurPassportSessionId());
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(219, "di_\u8bf7\u6c42\u4e2d", null));
				UtilAPI.setIsTimeoutRetip(false);
				UtilAPI.setIsTip(false);
				status_binding = STATUS_BINDING_GET_REALNAMEINFO;
			}
		} else if(status_binding == STATUS_BINDING_GET_REALNAMEINFO) {
			// Ends with 1 when the tip ends or respRealNameInfo has stored a non-zero reply time.
			// reqRealNameInfo leaves that time at 0, so only a reply to this request counts.
			if(UtilAPI.runComTip() >= 0) {
				return 1;
			} else if(respRealNameInfo_time > 0) {
				return 1;
			}
		}
		return -1;
	}

	/**
	 * Paints a dimmed full-screen layer, the panel and box, each field with either its text or a
	 * grey prompt, the area code, the buttons, and last the popup of the current step. It only
	 * reads state, so initBinding must have run to fill the rectangles.
	 */
	public static void drawBinding(){
		// 绘制半透明遮罩
		BasePaint.fillAlphaRect(0, 70, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
		
		//绘制背景
		int bak_x = binding_bak_pos[0];
		int bak_y = binding_bak_pos[1];
		int bak_w = binding_bak_pos[2];
		int bak_h = binding_bak_pos[3];
		BaseRes.drawPng(8505, bak_x, bak_y, 0);
		//绘制文字背景
		UtilAPI.drawBox(5, binding_box_pos[0], binding_box_pos[1], binding_box_pos[2], binding_box_pos[3]);
		//绘制标题
		int textHeight = BasePaint.getFontHeight();
		String str = SentenceExtraction.getSentenceByTitle(2842, "di_\u9a8c\u8bc1\u624b\u673a\u53f7\u7ed1\u5b9a\u63d0\u793a", null);
		BasePaint.setColor(0xdeb887);
		BasePaint.drawString(str, bak_x + (bak_w - BasePaint.getStringWidth(str)) / 2, bak_y + 30, 0);
		
		//绘制手机输入框
		int phoneInput_resId = 8550;	
		int phoneInput_x = binding_phoneInputPos[0];
		int phoneInput_y = binding_phoneInputPos[1];
		int phoneInput_w = binding_phoneInputPos[2];
		int phoneInput_h = binding_phoneInputPos[3];
		BaseRes.drawPng(phoneInput_resId, phoneInput_x, phoneInput_y, 0);
		String temp = input_phoneNum;
		int color = UIHandler.SysFontColor[0];
		// An empty value shows a prompt sentence in grey instead of the input.
		if(input_phoneNum.equals("")){
			temp = SentenceExtraction.getSentenceByTitle(2844, "di_\u8f93\u5165\u624b\u673a\u53f7\u7801", null);
			color = 0x303030;
		}
		BasePaint.setColor(color);
		BasePaint.drawString(temp , phoneInput_x + 10, phoneInput_y + (phoneInput_h - textHeight) / 2, 0);
		
		//绘制区号选择框
		int areaCodeX = binding_areaCodePos[0];
		int areaCodeY = binding_areaCodePos[1];
		int areaCodeW = binding_areaCodePos[2];
		int areaCodeH = binding_areaCodePos[3];
		UtilAPI.drawBox(31, areaCodeX, areaCodeY, areaCodeW, areaCodeH);
		if (binding_selectIdx == 5) {
			UtilAPI.drawBox(5, areaCodeX, areaCodeY, areaCodeW, areaCodeH);
		}
		temp = Account.binding_input_areaCode;
		int numFont = 5;
		int numHeight = UtilAPI.getNumH(numFont);
		// Centres space for the sign plus the digits: a two-digit code reserves three digit
		// widths. drawSign returns the width it used, and adding it moves the digits past the
		// sign.
		int numStartX = areaCodeX + (areaCodeW - UtilAPI.getNumW(numFont) * (temp.length() + 1)) / 2;
		int numStartY = areaCodeY + (areaCodeH - numHeight) / 2;
		numStartX += UtilAPI.drawSign(17, numFont, numStartX, numStartY);
		// The code string is parsed with BaseUtil.intValue and drawn with the string's length as
		// the digit-count argument.
		UtilAPI.drawNum(numFont, BaseUtil.intValue(temp), temp.length(), numStartX, numStartY, true);
		
		//绘制验证码输入框
		int codeInput_x = binding_codeInputPos[0];
		int codeInput_y = binding_codeInputPos[1];
		int codeInput_w = binding_codeInputPos[2];
		int codeInput_h = binding_codeInputPos[3];
		BaseRes.drawPng(phoneInput_resId, codeInput_x, codeInput_y, 0);
		temp = input_code;
		color = UIHandler.SysFontColor[0];
		if(input_code.equals("")){
			temp = SentenceExtraction.getSentenceByTitle(2845, "di_\u8f93\u5165\u77ed\u4fe1\u9a8c\u8bc1\u7801", null);
			color = 0x303030;
		}
		BasePaint.setColor(color);
		BasePaint.drawString(temp , codeInput_x + 10, codeInput_y + (codeInput_h - textHeight) / 2, 0);
		
		// A negative remainder means the cooldown is over and the normal button is drawn.
		// Otherwise the button is drawn pressed, with the remaining time divided by 1000 followed
		// by the resend label; 17500 left shows 17.
		long timeNow = BaseUtil.getCurTime();
		long resendTime = nextGetCodeTime - timeNow;
		//绘制获取验证码按钮
		if(resendTime < 0 ){
			UtilAPI.drawButton(binding_codeButton[0], binding_codeButton[1], binding_codeButton[4], binding_codeButton[2], 12075, binding_selectIdx == 2);
		} else {
			int codeButton_x = binding_codeButton[0];
			int codeButton_y = binding_codeButton[1];
			int codeButton_w = binding_codeButton[2];
			int codeButton_h = binding_codeButton[3];
			UtilAPI.drawButton(codeButton_x, codeButton_y, binding_codeButton[4], codeButton_w, "", true);
			
			temp = resendTime/1000 + SentenceExtraction.getSentenceByTitle(2846, "di_\u91cd\u53d1", null);
			BasePaint.setColor(0xdeb887);
			BasePaint.drawString(temp , codeButton_x + (codeButton_w - BasePaint.getStringWidth(temp)) / 2, codeButton_y + (codeButton_h - textHeight) / 2, 0);
		}
		
		//绘制返回按钮
		BaseRes.drawPng((binding_selectIdx == 3? 10352 : 10266), binding_nextButton[0] , binding_nextButton[1], 0);
		
		//绘制确定按钮
		UtilAPI.drawButton(binding_sureButton[0], binding_sureButton[1], binding_sureButton[4], binding_sureButton[2], 10461, binding_selectIdx == 4);
		
		// The popup of a waiting or picker step is drawn after the form so it lies on top.
		if(status_binding == STATUS_BINDING_GETCODE) {
			drawGetVerficationCode();
		} else if(status_binding == STATUS_BINDING_BINDING) {
			drawPhoneUseVerCode();
		} else if (status_binding == STATUS_BINDING_SERVER_UPDATE) {
			UtilAPI.drawComTip();
		} else if (status_binding == STATUS_BINDING_AREACODE) {
			drawChooseAreaCode();
		} else if (status_binding == STATUS_BINDING_SERVER_UPDATE) {
			UtilAPI.drawComTip();
		} else if (status_binding == STATUS_BINDING_GET_REALNAMEINFO) {
			UtilAPI.drawComTip();
		}
	}
	
	/**
	 * Steps of the unbinding screen. The flow is the same as binding up to the submit; after a
	 * successful unbind only the update packet is awaited, and that wait ends the screen.
	 */
	private static int status_unbinding;
	private static final int STATUS_UNBINDING_MAIN          = 0;
	private static final int STATUS_UNBINDING_GETCODE       = 1;
	private static final int STATUS_UNBINDING_UNBINDING     = 2;
	private static final int STATUS_UNBINDING_SERVER_UPDATE  = 3;
	private static final int STATUS_UNBINDING_AREACODE      = 4;
	
	/**
	 * Element picked by the press in progress, using the constants below; -1 means none.
	 */
	private static int unbinding_selectIdx;
	private static final int UNBINDING_SELECT_PHONENUM_INPUT  = 0;
	private static final int UNBINDING_SELECT_CODE_INPUT    = 1;
	private static final int UNBINDING_SELECT_CODE_BUTTON   = 2;
	private static final int UNBINDING_SELECT_NEXT_BUTTON   = 3;
	private static final int UNBINDING_SELECT_SURE_BUTTON   = 4;
	private static final int UNBINDING_SELECT_AREACODE     = 5;
	private static int unbinding_bak_pos[ ];
	private static int unbinding_box_pos[ ];
	private static int unbinding_phoneNumInputPos[ ];
	private static int unbinding_areaCodePos[ ];
	private static int unbinding_codeInputPos[ ];
	private static int unbinding_codeButton[ ];
	private static int unbinding_nextButton[ ];
	private static int unbinding_sureButton[ ];
	private static String unbinding_input_phoneNum;
	private static String unbinding_input_code;
	private static long unbinding_nextGetCodeTime;
	private static String unbinding_input_areaCodeName;
	private static String unbinding_input_areaCode;
	private static final String UNBINDING_INPUT_PHONENUM = "unbinding_input_phoneNum";
	private static final String UNBINDING_INPUT_CODE = "unbinding_input_code";
	
	/**
	 * Resets inputs and cooldown and picks area index 0, then lays out the panel as initBinding
	 * does. The difference is that back and confirm are drawButton buttons on one row under the
	 * box, at its left and right edges.
	 */
	public static void initUnbinding(){
		status_unbinding = STATUS_UNBINDING_MAIN;
		
		unbinding_selectIdx = -1;
		unbinding_input_phoneNum = "";
		unbinding_input_code = "";
		unbinding_nextGetCodeTime = 0;
		
		unbinding_input_areaCodeName = areaCode_names[0];
		unbinding_input_areaCode = areaCode_codes[0];
		
		isUpdateBindingInfo = true;
		
		int screenW       =  BaseUtil.getScreenW();
		int screenH      =  BaseUtil.getScreenH();
		//初始化背景
		int bak_resId     = 8505;
		int bak_w      =  BaseRes.getResWidth(bak_resId, 0);
		int bak_h      =  BaseRes.getResHeight(bak_resId, 0);
		int box_w       =  bak_w - 30;
		int box_h       =  110;
		int bak_x       =  (screenW - bak_w) / 2;
		int bak_y       =  (screenH - bak_h) / 2;
		int box_x       =  bak_x + (bak_w - box_w) / 2;
		int box_y       =  bak_y + 60;
		unbinding_bak_pos     =  new int[] { bak_x,  bak_y,  bak_w, bak_h };
		unbinding_box_pos     =  new int[] { box_x,  box_y,  box_w, box_h };
		
		//初始化手机输入框
		int phoneInput_resId   =  8550;
		int phoneInput_w    =  BaseRes.getResWidth(phoneInput_resId, 0);
		int phoneInput_h    =  BaseRes.getResHeight(phoneInput_resId, 0);
		int phoneInput_x    =  box_x + 120;
		int phoneInput_y    =  box_y + 15;
		unbinding_phoneNumInputPos  =  new int[] { phoneInput_x, phoneInput_y, phoneInput_w, phoneInput_h };
		
		//初始化验证码输入框
		int codeInput_x    =  phoneInput_x;
		int codeInput_y    =  phoneInput_y + phoneInput_h + 10;
		unbinding_codeInputPos  =  new int[] { codeInput_x, codeInput_y, phoneInput_w, phoneInput_h };
		
		//初始化获取验证码按钮
		int codeButton_type   =  28;
		int codeButton_w   =  UtilAPI.getButtonWidth(codeButton_type);
		int codeButton_h   =  UtilAPI.getButtonHeight(codeButton_type);
		int codeButton_x   =  box_x + 15;
		int codeButton_y   =  codeInput_y + (phoneInput_h - codeButton_h) / 2;
		unbinding_codeButton  =  new int[] { codeButton_x, codeButton_y, codeButton_w, codeButton_h, codeButton_type };
		
		//初始化区号所在的位置信息
		unbinding_areaCodePos = new int[] {box_x + 15, phoneInput_y, codeButton_w, phoneInput_h};
		
		//初始化下一步按钮
		int nextButton_type   =  28;
		int nextButton_w   =  UtilAPI.getButtonWidth(nextButton_type);
		int nextButton_h   =  UtilAPI.getButtonHeight(nextButton_type);
		int nextButton_x   =  box_x + 15;  
		int nextButton_y   =  box_y + box_h + 12;
		unbinding_nextButton  =  new int[] { nextButton_x, nextButton_y, nextButton_w, nextButton_h, nextButton_type };
		
		//初始化确定按钮
		int sureButton_type   =  28;
		int sureButton_w   =  UtilAPI.getButtonWidth(sureButton_type);
		int sureButton_h   =  UtilAPI.getButtonHeight(sureButton_type);
		int sureButton_x   =  box_x + box_w - sureButton_w - 15;
		int sureButton_y   =  box_y + box_h + 12;
		unbinding_sureButton  =  new int[] { sureButton_x, sureButton_y, sureButton_w, sureButton_h, sureButton_type };
	}

	/**
	 * Polled once per frame with the same return values as runBinding: -1 busy, 0 back, and 1
	 * after a successful unbind once the update reply arrives or its tip ends.
	 */
	public static int runUnbinding() {
		if(status_unbinding == STATUS_UNBINDING_MAIN) {
			if (UtilAPI.isHaveTip()) {
				UtilAPI.runComTip();
				return -1;
			}
			
			// 读取文本框内容
			String text = BaseInput.getText(UNBINDING_INPUT_CODE);
			if(!text.equals("")){
				unbinding_input_code = text;
			}
			text = BaseInput.getText(UNBINDING_INPUT_PHONENUM);
			if(!text.equals("")){
				unbinding_input_phoneNum = text;
			}
			
			// 按钮事件
			int selectState = UtilAPI.runButtonSelect();
			if (selectState == 0) {
				if(BaseInput.isPointerAction(1, unbinding_phoneNumInputPos[0], unbinding_phoneNumInputPos[1], unbinding_phoneNumInputPos[2], unbinding_phoneNumInputPos[3])) {
					UtilAPI.initButtonSelect(unbinding_phoneNumInputPos[0], unbinding_phoneNumInputPos[1], unbinding_phoneNumInputPos[2], unbinding_phoneNumInputPos[3]);
					unbinding_selectIdx = UNBINDING_SELECT_PHONENUM_INPUT;
				} else if (BaseInput.isPointerAction(1, unbinding_areaCodePos[0], unbinding_areaCodePos[1], unbinding_areaCodePos[2], unbinding_areaCodePos[3])) {
					UtilAPI.initButtonSelect(unbinding_areaCodePos[0], unbinding_areaCodePos[1], unbinding_areaCodePos[2], unbinding_areaCodePos[3]);
					unbinding_selectIdx = UNBINDING_SELECT_AREACODE;
				} else if(BaseInput.isPointerAction(1, unbinding_codeInputPos[0], unbinding_codeInputPos[1], unbinding_codeInputPos[2], unbinding_codeInputPos[3])) {
					UtilAPI.initButtonSelect(unbinding_codeInputPos[0], unbinding_codeInputPos[1], unbinding_codeInputPos[2], unbinding_codeInputPos[3]);
					unbinding_selectIdx = UNBINDING_SELECT_CODE_INPUT;
				} else if(BaseInput.isPointerAction(1, unbinding_codeButton[0], unbinding_codeButton[1], unbinding_codeButton[2], unbinding_codeButton[3])) {
					UtilAPI.initButtonSelect(unbinding_codeButton[0], unbinding_codeButton[1], unbinding_codeButton[2], unbinding_codeButton[3]);
					unbinding_selectIdx = UNBINDING_SELECT_CODE_BUTTON;
				} else if(BaseInput.isPointerAction(1, unbinding_nextButton[0], unbinding_nextButton[1], unbinding_nextButton[2], unbinding_nextButton[3])) {
					UtilAPI.initButtonSelect(unbinding_nextButton[0], unbinding_nextButton[1], unbinding_nextButton[2], unbinding_nextButton[3]);
					unbinding_selectIdx = UNBINDING_SELECT_NEXT_BUTTON;
				} else if(BaseInput.isPointerAction(1, unbinding_sureButton[0], unbinding_sureButton[1], unbinding_sureButton[2], unbinding_sureButton[3])) {
					UtilAPI.initButtonSelect(unbinding_sureButton[0], unbinding_sureButton[1], unbinding_sureButton[2], unbinding_sureButton[3]);
					unbinding_selectIdx = UNBINDING_SELECT_SURE_BUTTON;
				} else {
					unbinding_selectIdx = -1;
				}
			} else if (selectState == 2) {
				if(unbinding_selectIdx == UNBINDING_SELECT_PHONENUM_INPUT) {
					BaseInput.showText(BaseExt.getCurPatForm() == 4 ? 1 : 0,
								UNBINDING_INPUT_PHONENUM, SentenceExtraction.getSentenceByTitle(1536, "di_\u6807\u9898\u624b\u673a\u53f7\u7801", null), 
								unbinding_input_phoneNum, 0, 3, 16, 1, false);
				} else if(unbinding_selectIdx == UNBINDING_SELECT_CODE_INPUT) {
					BaseInput.showText(BaseExt.getCurPatForm() == 4 ? 1 : 0, UNBINDING_INPUT_CODE, SentenceExtraction.getSentenceByTitle(2847, "di_\u6807\u9898\u9a8c\u8bc1\u7801", null), unbinding_input_code, 0, 3, 16, 1, false);
				} else if(unbinding_selectIdx == UNBINDING_SELECT_CODE_BUTTON) {
					long curTime = BaseUtil.getCurTime();
					if(unbinding_nextGetCodeTime < curTime) {
						String preTip = null;
						if(unbinding_input_phoneNum.equals("")) {
							preTip = SentenceExtraction.getSentenceByTitle(2475, "di_\u8f93\u5165\u624b\u673a\u53f7\u7801\u9519\u8bef", null);
						}
						if (preTip != null) {
							UtilAPI.initColorArrayFontTip(preTip, 1);
						} else {
							BaseInput.clearText(UNBINDING_INPUT_CODE);
							unbinding_input_code = "";
							
							String email = PassportConn.getCurEmail();
							// Requests an unbind-type code for the typed number. The cooldown
							// starts only on an accepted reply in the GETCODE step.
							initGetVerficationCode(GET_VER_CODE_UNBINDING, PassportConn.getCurPassportSessionId(), email, PassportConn.getToken(), GameDef.getChannel(), GameDef.GetGameKey(), GameDef.getVersion() + "", GameDef.getClientType(), unbinding_input_areaCode, unbinding_input_phoneNum);
							status_unbinding = STATUS_UNBINDING_GETCODE;
						}
					}
				} else if(unbinding_selectIdx == UNBINDING_SELECT_NEXT_BUTTON) {
					// Back clears only the code field before returning 0; the phone field is not
					// cleared here.
					BaseInput.clearText(UNBINDING_INPUT_CODE);
					return 0;
				} else if(unbinding_selectIdx == UNBINDING_SELECT_SURE_BUTTON) {
					String preTip = null;
					if(unbinding_input_phoneNum.equals("")) {
						preTip = SentenceExtraction.getSentenceByTitle(2475, "di_\u8f93\u5165\u624b\u673a\u53f7\u7801\u9519\u8bef", null);
					} else if (unbinding_input_code.equals("")) {
						preTip = SentenceExtraction.getSentenceByTitle(2845, "di_\u8f93\u5165\u77ed\u4fe1\u9a8c\u8bc1\u7801", null);
					}
					if (preTip != null) {
						UtilAPI.initColorArrayFontTip(preTip, 1);
					} else {
						// 通知服务器解绑手机
						String session = PassportConn.getCurPassportSessionId();
						String email = PassportConn.getCurEmail();
						String extParam = PassportConn.getToken();
						String chennel = GameDef.getChannel();
						String gamekey = GameDef.GetGameKey();
						String version = GameDef.getVersion() + "";
						String clientType = GameDef.getClientType();
						// Submits the code as an unbind. On acceptance Player's stored number
						// becomes null and the update packet is sent.
						initPhoneUseVerCode(USE_VER_CODE_UNBINDING, session, unbinding_input_code, email, extParam, chennel, gamekey, version, clientType, unbinding_input_areaCode, unbinding_input_phoneNum);
						status_unbinding = STATUS_UNBINDING_UNBINDING;
					}
				} else if(unbinding_selectIdx == UNBINDING_SELECT_AREACODE) {
					initChooseAreaCode();
					status_unbinding = STATUS_UNBINDING_AREACODE;
				}
				unbinding_selectIdx = -1;
				BaseInput.clearState();
			}
			
		} else if (status_unbinding == STATUS_UNBINDING_GETCODE) {
			String result = runGetVerficationCode();
			if (result != null) {	// 获得获取验证的结果
				// 解析服务器返回的结果
				String[] resultList = ExtAPI.split(result, "`");
				if (resultList != null && resultList.length >= 1) {
					if (resultList[0].equals("1")) {
						// Same cooldown rule as binding: only a first field of "1" delays the next
						// request.
						unbinding_nextGetCodeTime = BaseUtil.getCurTime() + GET_VER_CODE_CD;
					}
				}
				status_unbinding = STATUS_UNBINDING_MAIN;
			}
		} else if (status_unbinding == STATUS_UNBINDING_UNBINDING) {
			String result = runPhoneUseVerCode();
			if (result != null) {
				// An empty result means the tip ended before an outcome, so the form returns.
				if (result.equals("")) {
					status_unbinding = STATUS_UNBINDING_MAIN;	//返回
				} else {
					// 解析服务器返回的结果
					String[] resultList = ExtAPI.split(result, "`");
					if (resultList.length > 0 && resultList[0].equals("1")) {
						Player.setBindingPhoneNum(null);
						BaseInput.clearText(UNBINDING_INPUT_CODE);
						
						// No real-name request follows an unbind; the screen ends once this update
						// is answered or its tip ends.
						reqUpdateBundingInfo();
						
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(219, "di_\u8bf7\u6c42\u4e2d", null));
						UtilAPI.setIsTimeoutRetip(false);
						UtilAPI.setIsTip(false);
						status_unbinding = STATUS_UNBINDING_SERVER_UPDATE;
					} else {
						status_unbinding = STATUS_UNBINDING_MAIN;
					}
				}
			}
		} else if (status_unbinding == STATUS_UNBINDING_SERVER_UPDATE) {
			// Either the tip ending or a non-zero reply stamp from respUpdateBudingInfo returns 1.
			if (UtilAPI.runComTip() >= 0) {
				return 1;
			} else if (respUpdateBundingInfo_pre > 0) {
				return 1;
			}
		} else if (status_unbinding == STATUS_UNBINDING_AREACODE) {
			int result = runChooseAreaCode();
			// Same picker decoding as binding: 0 closes, and 100 plus a row selects that row's
			// area.
			if (result == 0) {
				status_unbinding = STATUS_UNBINDING_MAIN;
			} else if (result >= 100) {
				result -= 100;
				if (result >= 0 && result < areaCode_codes.length) {
					unbinding_input_areaCodeName = areaCode_names[result];
					unbinding_input_areaCode = areaCode_codes[result];
				}
				status_unbinding = STATUS_UNBINDING_MAIN;
			}
		}
		return -1;
	}

	/**
	 * Draws in the same order as drawBinding. The title is centred in the band above the box, and
	 * back is a drawButton button instead of an image.
	 */
	public static void drawUnbinding(){
		// 绘制半透明遮罩
		BasePaint.fillAlphaRect(0, 70, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
		
		//绘制背景
		int bak_x = unbinding_bak_pos[0];
		int bak_y = unbinding_bak_pos[1];
		int bak_w = unbinding_bak_pos[2];
		int bak_h = unbinding_bak_pos[3];
		BaseRes.drawPng(8505, bak_x, bak_y, 0);
		//绘制文字背景
		UtilAPI.drawBox(5, unbinding_box_pos[0], unbinding_box_pos[1], unbinding_box_pos[2], unbinding_box_pos[3]);
		//绘制标题
		int textHeight = BasePaint.getFontHeight();
		String str = SentenceExtraction.getSentenceByTitle(2848, "di_\u8f93\u5165\u9a8c\u8bc1\u7801\u63d0\u793a", null);
		BasePaint.setColor(0xdeb887);
		// Centres the title vertically in the 60 px above the box, shifted 2 px down: with a 20 px
		// font it lands at bak_y + 22.
		BasePaint.drawString(str, bak_x + (bak_w - BasePaint.getStringWidth(str)) / 2, bak_y + 2 + (60 - textHeight) / 2, 0);
		
		//绘制手机输入框
		int phoneInput_resId = 8550;	
		int phoneInput_x = unbinding_phoneNumInputPos[0];
		int phoneInput_y = unbinding_phoneNumInputPos[1];
		int phoneInput_w = unbinding_phoneNumInputPos[2];
		int phoneInput_h = unbinding_phoneNumInputPos[3];
		BaseRes.drawPng(phoneInput_resId, phoneInput_x, phoneInput_y, 0);
		String temp = unbinding_input_phoneNum;
		int color = UIHandler.SysFontColor[0];
		if(unbinding_input_phoneNum.equals("")){
			temp = SentenceExtraction.getSentenceByTitle(2844, "di_\u8f93\u5165\u624b\u673a\u53f7\u7801", null);
			color = 0x303030;
		}
		BasePaint.setColor(color);
		BasePaint.drawString(temp , phoneInput_x + 10, phoneInput_y + (phoneInput_h - textHeight) / 2, 0);
		
		//绘制区号选择框
		int areaCodeX = unbinding_areaCodePos[0];
		int areaCodeY = unbinding_areaCodePos[1];
		int areaCodeW = unbinding_areaCodePos[2];
		int areaCodeH = unbinding_areaCodePos[3];
		UtilAPI.drawBox(31, areaCodeX, areaCodeY, areaCodeW, areaCodeH);
		// Index 5 is UNBINDING_SELECT_AREACODE; the highlight box shows while the area code is
		// pressed.
		if (unbinding_selectIdx == 5) {
			UtilAPI.drawBox(5, areaCodeX, areaCodeY, areaCodeW, areaCodeH);
		}
		temp = Account.unbinding_input_areaCode;
		int numFont = 5;
		int numHeight = UtilAPI.getNumH(numFont);
		int numStartX = areaCodeX + (areaCodeW - UtilAPI.getNumW(numFont) * (temp.length() + 1)) / 2;
		int numStartY = areaCodeY + (areaCodeH - numHeight) / 2;
		numStartX += UtilAPI.drawSign(17, numFont, numStartX, numStartY);
		UtilAPI.drawNum(numFont, BaseUtil.intValue(temp), temp.length(), numStartX, numStartY, true);
		
		//绘制验证码输入框
		int codeInput_x = unbinding_codeInputPos[0];
		int codeInput_y = unbinding_codeInputPos[1];
		int codeInput_w = unbinding_codeInputPos[2];
		int codeInput_h = unbinding_codeInputPos[3];
		BaseRes.drawPng(phoneInput_resId, codeInput_x, codeInput_y, 0);
		temp = unbinding_input_code;
		color = UIHandler.SysFontColor[0];
		if(unbinding_input_code.equals("")){
			temp = SentenceExtraction.getSentenceByTitle(2845, "di_\u8f93\u5165\u77ed\u4fe1\u9a8c\u8bc1\u7801", null);
			color = 0x303030;
		}
		BasePaint.setColor(color);
		BasePaint.drawString(temp , codeInput_x + 10, codeInput_y + (codeInput_h - textHeight) / 2, 0);
		
		long timeNow = BaseUtil.getCurTime();
		// Same countdown rule as binding: a negative remainder restores the normal button.
		long resendTime = unbinding_nextGetCodeTime - timeNow;
		//绘制获取验证码按钮
		if(resendTime < 0 ){
			UtilAPI.drawButton(unbinding_codeButton[0], unbinding_codeButton[1], unbinding_codeButton[4], unbinding_codeButton[2], 12075, unbinding_selectIdx == 2);
		} else {
			int codeButton_x = unbinding_codeButton[0];
			int codeButton_y = unbinding_codeButton[1];
			int codeButton_w = unbinding_codeButton[2];
			int codeButton_h = unbinding_codeButton[3];
			UtilAPI.drawButton(codeButton_x, codeButton_y, unbinding_codeButton[4], codeButton_w, "", true);
			
			temp = resendTime/1000 + SentenceExtraction.getSentenceByTitle(2846, "di_\u91cd\u53d1", null);
			BasePaint.setColor(0xdeb887);
			BasePaint.drawString(temp , codeButton_x + (codeButton_w - BasePaint.getStringWidth(temp)) / 2, codeButton_y + (codeButton_h - textHeight) / 2, 0);
		}
		
		//绘制返回按钮
		UtilAPI.drawButton(unbinding_nextButton[0], unbinding_nextButton[1], unbinding_nextButton[4], unbinding_nextButton[2], 12076, unbinding_selectIdx == 3);
		
		//绘制确定按钮
		UtilAPI.drawButton(unbinding_sureButton[0], unbinding_sureButton[1], unbinding_sureButton[4], unbinding_sureButton[2], 10461, unbinding_selectIdx == 4);
		if(status_unbinding == STATUS_UNBINDING_GETCODE) {
			drawGetVerficationCode();
		} else if(status_unbinding == STATUS_UNBINDING_UNBINDING) {
			drawPhoneUseVerCode();
		} else if (status_unbinding == STATUS_UNBINDING_SERVER_UPDATE) {
			UtilAPI.drawComTip();
		} else if (status_unbinding == STATUS_UNBINDING_AREACODE) {
			drawChooseAreaCode();
		}
	}
	
	/**
	 * Steps of the logout screen: MAIN takes input, GETCODE and LOGINOUT wait on the two requests,
	 * and AREACODE runs the picker.
	 */
	private static int status_loginout;
	private static final int STATUS_LOGINOUT_MAIN        = 0;
	private static final int STATUS_LOGINOUT_GETCODE       = 1;
	private static final int STATUS_LOGINOUT_LOGINOUT      = 2;
	private static final int STATUS_LOGINOUT_SERVER_UPDATE   = 3;
	private static final int STATUS_LOGINOUT_AREACODE      = 4;
	
	private static int loginout_selectIdx;
	private static final int LOGINOUT_SELECT_PHONENUM_INPUT  = 0;
	private static final int LOGINOUT_SELECT_CODE_INPUT    = 1;
	private static final int LOGINOUT_SELECT_CODE_BUTTON   = 2;
	private static final int LOGINOUT_SELECT_NEXT_BUTTON   = 3;
	private static final int LOGINOUT_SELECT_SURE_BUTTON   = 4;
	private static final int LOGINOUT_SELECT_AREACODE      = 5;
	private static int loginout_bak_pos[ ];
	private static int loginout_box_pos[ ];
	private static int loginout_phoneNumInputPos[ ];
	private static int loginout_areaCodePos[ ];
	private static int loginout_codeInputPos[ ];
	private static int loginout_codeButton[ ];
	/**
	 * Cancel button. A press on it stores LOGINOUT_SELECT_NEXT_BUTTON, which returns 0.
	 */
	private static int loginout_rejectButton[ ];
	private static int loginout_sureButton[ ];
	private static String loginout_input_phoneNum;
	private static String loginout_input_code;
	private static long loginout_nextGetCodeTime;
	private static String loginout_input_areaCodeName;
	private static String loginout_input_areaCode;
	private static final String LOGINOUT_INPUT_PHONENUM = "loginout_input_phoneNum";
	private static final String LOGINOUT_INPUT_CODE = "loginout_input_code";
	
	/**
	 * Same reset and layout as the unbinding screen, except the box starts 70 px below the panel
	 * top. Confirm is on the left and cancel on the right.
	 */
	public static void initAccountLogout(){
		status_loginout = STATUS_LOGINOUT_MAIN;
		
		loginout_selectIdx = -1;
		loginout_input_phoneNum = "";
		loginout_input_code = "";
		loginout_nextGetCodeTime = 0;
		
		loginout_input_areaCodeName = areaCode_names[0];
		loginout_input_areaCode = areaCode_codes[0];
		
		isUpdateBindingInfo = true;
		
		int screenW       =  BaseUtil.getScreenW();
		int screenH      =  BaseUtil.getScreenH();
		//初始化背景
		int bak_resId     = 8505;
		int bak_w      =  BaseRes.getResWidth(bak_resId, 0);
		int bak_h      =  BaseRes.getResHeight(bak_resId, 0);
		int box_w       =  bak_w - 30;
		int box_h       =  110;
		int bak_x       =  (screenW - bak_w) / 2;
		int bak_y       =  (screenH - bak_h) / 2;
		int box_x       =  bak_x + (bak_w - box_w) / 2;
		int box_y       =  bak_y + 70;
		loginout_bak_pos     =  new int[] { bak_x,  bak_y,  bak_w, bak_h };
		loginout_box_pos     =  new int[] { box_x,  box_y,  box_w, box_h };
		
		//初始化手机输入框
		int phoneInput_resId   =  8550;
		int phoneInput_w    =  BaseRes.getResWidth(phoneInput_resId, 0);
		int phoneInput_h    =  BaseRes.getResHeight(phoneInput_resId, 0);
		int phoneInput_x    =  box_x + 120;
		int phoneInput_y    =  box_y + 15;
		loginout_phoneNumInputPos  =  new int[] { phoneInput_x, phoneInput_y, phoneInput_w, phoneInput_h };
		
		//初始化验证码输入框
		int codeInput_x    =  phoneInput_x;
		int codeInput_y    =  phoneInput_y + phoneInput_h + 10;
		loginout_codeInputPos  =  new int[] { codeInput_x, codeInput_y, phoneInput_w, phoneInput_h };
		
		//初始化获取验证码按钮
		int codeButton_type   =  28;
		int codeButton_w   =  UtilAPI.getButtonWidth(codeButton_type);
		int codeButton_h   =  UtilAPI.getButtonHeight(codeButton_type);
		int codeButton_x   =  box_x + 15;
		int codeButton_y   =  codeInput_y + (phoneInput_h - codeButton_h) / 2;
		loginout_codeButton  =  new int[] { codeButton_x, codeButton_y, codeButton_w, codeButton_h, codeButton_type };
		
		// 初始化区号所在的位置信息，宽度和获取验证码按钮保持一致
		loginout_areaCodePos = new int[] {box_x + 15, phoneInput_y, codeButton_w, phoneInput_h};
		
		//初始化取消按钮
		int rejectButton_type   =  28;
		int rejectButton_w   =  UtilAPI.getButtonWidth(rejectButton_type);
		int rejectButton_h   =  UtilAPI.getButtonHeight(rejectButton_type);
		int rejectButton_x   =  box_x + box_w - rejectButton_w - 15;
		int rejectButton_y   =  box_y + box_h + 12;
		loginout_rejectButton  =  new int[] { rejectButton_x, rejectButton_y, rejectButton_w, rejectButton_h, rejectButton_type };
		
		//初始化确定按钮
		int sureButton_type   =  28;
		int sureButton_w   =  UtilAPI.getButtonWidth(sureButton_type);
		int sureButton_h   =  UtilAPI.getButtonHeight(sureButton_type);
		int sureButton_x   =  box_x + 15;
		int sureButton_y   =  box_y + box_h + 12;
		loginout_sureButton  =  new int[] { sureButton_x, sureButton_y, sureButton_w, sureButton_h, sureButton_type };
	}

	/**
	 * Returns 1 as soon as the server accepts the logout code, without changing Player or sending
	 * more requests. Returns 0 on cancel and -1 otherwise.
	 */
	public static int runAccountLogout() {
		if(status_loginout == STATUS_LOGINOUT_MAIN) {
			
			if (UtilAPI.isHaveTip()) {
				UtilAPI.runComTip();
				return -1;
			}
			
			// 读取文本框内容
			String text = BaseInput.getText(LOGINOUT_INPUT_CODE);
			if(!text.equals("")){
				loginout_input_code = text;
			}
			text = BaseInput.getText(LOGINOUT_INPUT_PHONENUM);
			if(!text.equals("")){
				loginout_input_phoneNum = text;
			}
			
			// 按钮事件
			int selectState = UtilAPI.runButtonSelect();
			// Hit-test order puts the area code before the code field and buttons, as on the
			// unbinding screen.
			if (selectState == 0) {
				if(BaseInput.isPointerAction(1, loginout_phoneNumInputPos[0], loginout_phoneNumInputPos[1], loginout_phoneNumInputPos[2], loginout_phoneNumInputPos[3])) {
					UtilAPI.initButtonSelect(loginout_phoneNumInputPos[0], loginout_phoneNumInputPos[1], loginout_phoneNumInputPos[2], loginout_phoneNumInputPos[3]);
					loginout_selectIdx = LOGINOUT_SELECT_PHONENUM_INPUT;
				} else if (BaseInput.isPointerAction(1, loginout_areaCodePos[0], loginout_areaCodePos[1], loginout_areaCodePos[2], loginout_areaCodePos[3])) {
					UtilAPI.initButtonSelect(loginout_areaCodePos[0], loginout_areaCodePos[1], loginout_areaCodePos[2], loginout_areaCodePos[3]);
					loginout_selectIdx = LOGINOUT_SELECT_AREACODE;
				} else if(BaseInput.isPointerAction(1, loginout_codeInputPos[0], loginout_codeInputPos[1], loginout_codeInputPos[2], loginout_codeInputPos[3])) {
					UtilAPI.initButtonSelect(loginout_codeInputPos[0], loginout_codeInputPos[1], loginout_codeInputPos[2], loginout_codeInputPos[3]);
					loginout_selectIdx = LOGINOUT_SELECT_CODE_INPUT;
				} else if(BaseInput.isPointerAction(1, loginout_codeButton[0], loginout_codeButton[1], loginout_codeButton[2], loginout_codeButton[3])) {
					UtilAPI.initButtonSelect(loginout_codeButton[0], loginout_codeButton[1], loginout_codeButton[2], loginout_codeButton[3]);
					loginout_selectIdx = LOGINOUT_SELECT_CODE_BUTTON;
				} else if(BaseInput.isPointerAction(1, loginout_rejectButton[0], loginout_rejectButton[1], loginout_rejectButton[2], loginout_rejectButton[3])) {
					UtilAPI.initButtonSelect(loginout_rejectButton[0], loginout_rejectButton[1], loginout_rejectButton[2], loginout_rejectButton[3]);
					loginout_selectIdx = LOGINOUT_SELECT_NEXT_BUTTON;
				} else if(BaseInput.isPointerAction(1, loginout_sureButton[0], loginout_sureButton[1], loginout_sureButton[2], loginout_sureButton[3])) {
					UtilAPI.initButtonSelect(loginout_sureButton[0], loginout_sureButton[1], loginout_sureButton[2], loginout_sureButton[3]);
					loginout_selectIdx = LOGINOUT_SELECT_SURE_BUTTON;
				} else {
					loginout_selectIdx = -1;
				}
			} else if (selectState == 2) {
				if(loginout_selectIdx == LOGINOUT_SELECT_PHONENUM_INPUT) {
					BaseInput.showText(BaseExt.getCurPatForm() == 4 ? 1 : 0,
								LOGINOUT_INPUT_PHONENUM, SentenceExtraction.getSentenceByTitle(1536, "di_\u6807\u9898\u624b\u673a\u53f7\u7801", null), 
								loginout_input_phoneNum, 0, 3, 16, 1, false);
				} else if(loginout_selectIdx == LOGINOUT_SELECT_CODE_INPUT) {
					BaseInput.showText(BaseExt.getCurPatForm() == 4 ? 1 : 0, LOGINOUT_INPUT_CODE, SentenceExtraction.getSentenceByTitle(2847, "di_\u6807\u9898\u9a8c\u8bc1\u7801", null), loginout_input_code, 0, 3, 16, 1, false);
				} else if(loginout_selectIdx == LOGINOUT_SELECT_CODE_BUTTON) {
					long curTime = BaseUtil.getCurTime();
					if(loginout_nextGetCodeTime < curTime) {
						String preTip = null;
						if(loginout_input_phoneNum.equals("")) {
							preTip = SentenceExtraction.getSentenceByTitle(2475, "di_\u8f93\u5165\u624b\u673a\u53f7\u7801\u9519\u8bef", null);
						}
						if (preTip != null) {
							UtilAPI.initColorArrayFontTip(preTip, 1);
						} else {
							BaseInput.clearText(LOGINOUT_INPUT_CODE);
							loginout_input_code = "";
							
							String email = PassportConn.getCurEmail();
							// Requests a logout-type code; the request builder adds session and
							// token for this type.
							initGetVerficationCode(GET_VER_CODE_LOGINOUT, PassportConn.getCurPassportSessionId(), email, PassportConn.getToken(), GameDef.getChannel(), GameDef.GetGameKey(), GameDef.getVersion() + "", GameDef.getClientType(), loginout_input_areaCode, loginout_input_phoneNum);
							status_loginout = STATUS_LOGINOUT_GETCODE;
						}
					}
				} else if(loginout_selectIdx == LOGINOUT_SELECT_NEXT_BUTTON) {
					// Cancel clears the code field only, then returns 0.
					BaseInput.clearText(LOGINOUT_INPUT_CODE);
					return 0;
				} else if(loginout_selectIdx == LOGINOUT_SELECT_SURE_BUTTON) {
					String preTip = null;
					if(loginout_input_phoneNum.equals("")) {
						preTip = SentenceExtraction.getSentenceByTitle(2475, "di_\u8f93\u5165\u624b\u673a\u53f7\u7801\u9519\u8bef", null);
					} else if (loginout_input_code.equals("")) {
						preTip = SentenceExtraction.getSentenceByTitle(2845, "di_\u8f93\u5165\u77ed\u4fe1\u9a8c\u8bc1\u7801", null);
					}
					if (preTip != null) {
						UtilAPI.initColorArrayFontTip(preTip, 1);
					} else {
						// 提交验证码
						String session = PassportConn.getCurPassportSessionId();
						String email = PassportConn.getCurEmail();
						String extParam = PassportConn.getToken();
						String chennel = GameDef.getChannel();
						String gamekey = GameDef.GetGameKey();
						String version = GameDef.getVersion() + "";
						String clientType = GameDef.getClientType();
						// Submits the code with the logout operation number; the LOGINOUT step
						// reads the result.
						initPhoneUseVerCode(USE_VER_CODE_LOGINOUT, session, loginout_input_code, email, extParam, chennel, gamekey, version, clientType, loginout_input_areaCode, loginout_input_phoneNum);
						status_loginout = STATUS_LOGINOUT_LOGINOUT;
					}
				} else if(loginout_selectIdx == LOGINOUT_SELECT_AREACODE) {
					initChooseAreaCode();
					status_loginout = STATUS_LOGINOUT_AREACODE;
				}
				loginout_selectIdx = -1;
				BaseInput.clearState();
			}
			
		} else if (status_loginout == STATUS_LOGINOUT_GETCODE) {
			String result = runGetVerficationCode();
			if (result != null) {	// 获得获取验证的结果
				// 解析服务器返回的结果
				String[] resultList = ExtAPI.split(result, "`");
				if (resultList != null && resultList.length >= 1) {
					if (resultList[0].equals("1")) {
						loginout_nextGetCodeTime = BaseUtil.getCurTime() + GET_VER_CODE_CD;
					}
				}
				status_loginout = STATUS_LOGINOUT_MAIN;
			}
		} else if (status_loginout == STATUS_LOGINOUT_LOGINOUT) {
			String result = runPhoneUseVerCode();
			if(result != null){
				if (result.equals("")) {
					status_loginout = STATUS_LOGINOUT_MAIN;	//返回
				} else {
					// 解析服务器返回的结果
					String[] resultList = ExtAPI.split(result, "`");
					// Acceptance ends the screen at once; any other reply returns to the form for
					// another try.
					if (resultList.length > 0 && resultList[0].equals("1")) {
						return 1;
					} else {
						status_loginout = STATUS_LOGINOUT_MAIN;
					}
				}
			}
		} else if (status_loginout == STATUS_LOGINOUT_SERVER_UPDATE) {
			if (UtilAPI.runComTip() >= 0) {
				return 1;
			} else if (respUpdateBundingInfo_pre > 0) {
				return 1;
			}
		} else if (status_loginout == STATUS_LOGINOUT_AREACODE) {
			// Same picker decoding as the other screens.
			int result = runChooseAreaCode();
			if (result == 0) {
				status_loginout = STATUS_LOGINOUT_MAIN;
			} else if (result >= 100) {
				result -= 100;
				if (result >= 0 && result < areaCode_codes.length) {
					loginout_input_areaCodeName = areaCode_names[result];
					loginout_input_areaCode = areaCode_codes[result];
				}
				status_loginout = STATUS_LOGINOUT_MAIN;
			}
		}
		return -1;
	}

	/**
	 * Draws like the unbinding screen, except the title is a wrapped stroked text block and the
	 * second button reads as cancel.
	 */
	public static void drawAccountLogout(){
		// 绘制半透明遮罩
		BasePaint.fillAlphaRect(0, 70, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
		
		//绘制背景
		int bak_x = loginout_bak_pos[0];
		int bak_y = loginout_bak_pos[1];
		int bak_w = loginout_bak_pos[2];
		int bak_h = loginout_bak_pos[3];
		BaseRes.drawPng(8505, bak_x, bak_y, 0);
		//绘制文字背景
		UtilAPI.drawBox(5, loginout_box_pos[0], loginout_box_pos[1], loginout_box_pos[2], loginout_box_pos[3]);
		//绘制标题
		int textHeight = BasePaint.getFontHeight();
		String str = SentenceExtraction.getSentenceByTitle(3139, "di_\u6ce8\u9500\u624b\u673a\u63d0\u793a", null);
		BasePaint.setColor(0xdeb887);
		
		// The title is wrapped inside a rectangle bak_w - 40 wide and 70 tall, starting 25 px in
		// from the panel's left edge and 10 px down from its top.
		UtilAPI.drawStokeTextRect(str, bak_x + 25, (bak_y + 10), bak_x + 25, (bak_y + 10), 
				bak_w - 40, 70, 0x84dfd6, 0x4d18);
		
		//绘制手机输入框
		int phoneInput_resId = 8550;	
		int phoneInput_x = loginout_phoneNumInputPos[0];
		int phoneInput_y = loginout_phoneNumInputPos[1];
		int phoneInput_w = loginout_phoneNumInputPos[2];
		int phoneInput_h = loginout_phoneNumInputPos[3];
		BaseRes.drawPng(phoneInput_resId, phoneInput_x, phoneInput_y, 0);
		String temp = loginout_input_phoneNum;
		int color = UIHandler.SysFontColor[0];
		if (loginout_input_phoneNum.equals("")) {
			temp = SentenceExtraction.getSentenceByTitle(2844, "di_\u8f93\u5165\u624b\u673a\u53f7\u7801", null);
			color = 0x303030;
		}
		BasePaint.setColor(color);
		BasePaint.drawString(temp , phoneInput_x + 10, phoneInput_y + (phoneInput_h - textHeight) / 2, 0);
		
		//绘制区号选择框
		int areaCodeX = loginout_areaCodePos[0];
		int areaCodeY = loginout_areaCodePos[1];
		int areaCodeW = loginout_areaCodePos[2];
		int areaCodeH = loginout_areaCodePos[3];
		UtilAPI.drawBox(31, areaCodeX, areaCodeY, areaCodeW, areaCodeH);
		// Index 5 is LOGINOUT_SELECT_AREACODE.
		if (loginout_selectIdx == 5) {
			UtilAPI.drawBox(5, areaCodeX, areaCodeY, areaCodeW, areaCodeH);
		}
		temp = Account.loginout_input_areaCode;
		int numFont = 5;
		int numHeight = UtilAPI.getNumH(numFont);
		int numStartX = areaCodeX + (areaCodeW - UtilAPI.getNumW(numFont) * (temp.length() + 1)) / 2;
		int numStartY = areaCodeY + (areaCodeH - numHeight) / 2;
		numStartX += UtilAPI.drawSign(17, numFont, numStartX, numStartY);
		UtilAPI.drawNum(numFont, BaseUtil.intValue(temp), temp.length(), numStartX, numStartY, true);
		
		//绘制验证码输入框
		int codeInput_x = loginout_codeInputPos[0];
		int codeInput_y = loginout_codeInputPos[1];
		int codeInput_w = loginout_codeInputPos[2];
		int codeInput_h = loginout_codeInputPos[3];
		BaseRes.drawPng(phoneInput_resId, codeInput_x, codeInput_y, 0);
		temp = loginout_input_code;
		color = UIHandler.SysFontColor[0];
		if(loginout_input_code.equals("")){
			temp = SentenceExtraction.getSentenceByTitle(2845, "di_\u8f93\u5165\u77ed\u4fe1\u9a8c\u8bc1\u7801", null);
			color = 0x303030;
		}
		BasePaint.setColor(color);
		BasePaint.drawString(temp , codeInput_x + 10, codeInput_y + (codeInput_h - textHeight) / 2, 0);
		
		long timeNow = BaseUtil.getCurTime();
		// A positive remainder shows the seconds left: 4999 shows 4 because of integer division.
		long resendTime = loginout_nextGetCodeTime - timeNow;
		//绘制获取验证码按钮
		if(resendTime < 0 ){
			UtilAPI.drawButton(loginout_codeButton[0], loginout_codeButton[1], loginout_codeButton[4], loginout_codeButton[2], 12075, loginout_selectIdx == LOGINOUT_SELECT_CODE_BUTTON);
		} else {
			int codeButton_x = loginout_codeButton[0];
			int codeButton_y = loginout_codeButton[1];
			int codeButton_w = loginout_codeButton[2];
			int codeButton_h = loginout_codeButton[3];
			UtilAPI.drawButton(codeButton_x, codeButton_y, loginout_codeButton[4], codeButton_w, "", true);
			
			temp = resendTime/1000 + SentenceExtraction.getSentenceByTitle(2846, "di_\u91cd\u53d1", null);
			BasePaint.setColor(0xdeb887);
			BasePaint.drawString(temp , codeButton_x + (codeButton_w - BasePaint.getStringWidth(temp)) / 2, codeButton_y + (codeButton_h - textHeight) / 2, 0);
		}
		
		//绘制取消按钮
		UtilAPI.drawButton(loginout_rejectButton[0], loginout_rejectButton[1], loginout_rejectButton[4], loginout_rejectButton[2], 12552, loginout_selectIdx == LOGINOUT_SELECT_NEXT_BUTTON);
		
		//绘制确定按钮
		UtilAPI.drawButton(loginout_sureButton[0], loginout_sureButton[1], loginout_sureButton[4], loginout_sureButton[2], 10461, loginout_selectIdx == LOGINOUT_SELECT_SURE_BUTTON);
		
		if(status_loginout == STATUS_LOGINOUT_GETCODE) {
			drawGetVerficationCode();
		} else if(status_loginout == STATUS_LOGINOUT_LOGINOUT) {
			drawPhoneUseVerCode();
		} else if (status_loginout == STATUS_LOGINOUT_SERVER_UPDATE) {
			UtilAPI.drawComTip();
		} else if (status_loginout == STATUS_LOGINOUT_AREACODE) {
			drawChooseAreaCode();
		}
	}
	
	/* ---------------------------------------------------抽出成共有模块--------------------------------------------------------------  */
	// 已经绑定状态下，可以通过重新输入手机和验证码，而到达绑定和解绑的目的
	private static int status_bindingAndUnbinding;
	/**
	 * Steps of the combined screen. It has no server-update step, so a successful submit returns 1
	 * from the BINDING step.
	 */
	private static final int STATUS_BINDING_AND_UNBINDING_MAIN        = 0;
	private static final int STATUS_BINDING_AND_UNBINDING_GETCODE       = 1;
	private static final int STATUS_BINDING_AND_UNBINDING_BINDING      = 2;
	private static final int STATUS_BINDING_AND_UNBINDING_AREACODE   = 3;
	
	/**
	 * Element picked by the press in progress: 0 phone, 1 code, 2 get-code, 3 back, 4 confirm, 5
	 * bind radio, 6 unbind radio, 7 area code, -1 none.
	 */
	private static int bindingAndUnbinding_selectIdx;
	private static int bindingAndUnbinding_bak_pos[ ];
	private static int bindingAndUnbinding_box_pos[ ];
	private static int bindingAndUnbinding_phoneInputPos[ ];
	private static int bindingAndUnbinding_codeInputPos[ ];
	private static int bindingAndUnbinding_codeButton[ ];
	/**
	 * Radio boxes as {x, y, w, h, frame image, mark image}, where the mark resource is the frame
	 * resource plus one.
	 */
	private static int bindingAndUnbinding_bindingSelectBox[ ];
	private static int bindingAndUnbinding_unbindingSelectBox[ ];
	private static int bindingAndUnbinding_nextButton[ ];
	private static int bindingAndUnbinding_sureButton[ ];
	private static String bindingAndUnbinding_input_phoneNum;
	private static String bindingAndUnbinding_input_code;
	private static long bindingAndUnbinding_nextGetCodeTime;
	private static int bindingAndUnbinding_areaCodePos[ ];
	private static String bindingAndUnbinding_input_areaCodeName;
	private static String bindingAndUnbinding_input_areaCode;
	
	/**
	 * This value selects the title text, the radio marks and the operation sent on confirm.
	 */
	private static int bindingAndUnbinding_type;	// 0 绑定 1 解绑
	/**
	 * Equal in value to INPUT_PHONE and INPUT_CODE, so the clearText calls that pass those
	 * constants clear this screen's fields.
	 */
	private static final String BINDING_AND_UNBINDING_INPUT_PHONE = "input_phoneNum";
	private static final String BINDING_AND_UNBINDING_INPUT_CODE = "input_code";
	// -----------------------------------------------------------------------
	
	public static void initBindingAndUnbinding() {
		// Starts with empty inputs and the bind choice. The box is 140 px tall and starts 40 px
		// down, leaving room for the radio row under the code field.
		status_bindingAndUnbinding = STATUS_BINDING_AND_UNBINDING_MAIN;
		
		bindingAndUnbinding_selectIdx = -1;
		bindingAndUnbinding_input_phoneNum = "";
		bindingAndUnbinding_input_code = "";
		bindingAndUnbinding_nextGetCodeTime = 0;
		// Bind is preselected, and the title, radio marks and submitted operation follow this choice.
		bindingAndUnbinding_type = 0;
		
		bindingAndUnbinding_input_areaCodeName = areaCode_names[0];
		bindingAndUnbinding_input_areaCode = areaCode_codes[0];
		
		int screenW       =  BaseUtil.getScreenW();
		int screenH      =  BaseUtil.getScreenH();
		//初始化背景
		int bak_resId     = 8505;
		int bak_w      =  BaseRes.getResWidth(bak_resId, 0);
		int bak_h      =  BaseRes.getResHeight(bak_resId, 0);
		int box_w       =  bak_w - 30;
		int box_h       =  140;
		int bak_x       =  (screenW - bak_w) / 2;
		int bak_y       =  (screenH - bak_h) / 2;
		int box_x       =  bak_x + (bak_w - box_w) / 2;
		int box_y       =  bak_y + 40;
		bindingAndUnbinding_bak_pos     =  new int[] { bak_x,  bak_y,  bak_w, bak_h };
		bindingAndUnbinding_box_pos     =  new int[] { box_x,  box_y,  box_w, box_h };
		
		//初始化手机输入框
		int phoneInput_resId   =  8550;
		int phoneInput_w    =  BaseRes.getResWidth(phoneInput_resId, 0);
		int phoneInput_h    =  BaseRes.getResHeight(phoneInput_resId, 0);
		int phoneInput_x    =  box_x + 120;
		int phoneInput_y    =  box_y + 15;
		bindingAndUnbinding_phoneInputPos  =  new int[] { phoneInput_x, phoneInput_y, phoneInput_w, phoneInput_h };
		
		//初始化验证码输入框
		int codeInput_x    =  phoneInput_x;
		int codeInput_y    =  phoneInput_y + phoneInput_h + 10;
		bindingAndUnbinding_codeInputPos  =  new int[] { codeInput_x, codeInput_y, phoneInput_w, phoneInput_h };
		
		//初始化获取验证码按钮
		int codeButton_type   =  28;
		int codeButton_w   =  UtilAPI.getButtonWidth(codeButton_type);
		int codeButton_h   =  UtilAPI.getButtonHeight(codeButton_type);
		int codeButton_x   =  box_x + 15;  
		int codeButton_y   =  codeInput_y + (phoneInput_h - codeButton_h) / 2;
		bindingAndUnbinding_codeButton  =  new int[] { codeButton_x, codeButton_y, codeButton_w, codeButton_h, codeButton_type };
		
		// 区号所在的位置信息，宽度和获取验证码按钮保持一致
		bindingAndUnbinding_areaCodePos = new int[] {box_x + 15, phoneInput_y, codeButton_w, phoneInput_h};
		
		// 初始化绑定选择框和解绑选择框的位置信息
		int selectBox_resId = 1656;
		int selectBox_w = BaseRes.getResWidth(selectBox_resId, 0);
		int selectBox_h = BaseRes.getResHeight(selectBox_resId, 0);
		// The radio row sits under the code field: bind 50 px from the box's left edge and unbind
		// 100 px before its right edge.
		int selectBox_x1 = box_x + 50;  
		int selectBox_x2 = box_x + box_w - 100;
		int selectBox_y = codeInput_y + phoneInput_h + 10;	//验证码输入框的下面
		bindingAndUnbinding_bindingSelectBox = new int[] {selectBox_x1, selectBox_y, selectBox_w, selectBox_h, selectBox_resId, selectBox_resId + 1};
		bindingAndUnbinding_unbindingSelectBox = new int[] {selectBox_x2, selectBox_y, selectBox_w, selectBox_h, selectBox_resId, selectBox_resId + 1};
		
		//初始化下一步按钮
		int nextButton_type   =  28;
		int nextButton_w   =  UtilAPI.getButtonWidth(nextButton_type);
		int nextButton_h   =  UtilAPI.getButtonHeight(nextButton_type);
		int nextButton_x   =  box_x + 15;  
		int nextButton_y   =  box_y + box_h + 12;
		bindingAndUnbinding_nextButton  =  new int[] { nextButton_x, nextButton_y, nextButton_w, nextButton_h, nextButton_type };	
		
		//初始化确定按钮
		int sureButton_type   =  28;
		int sureButton_w   =  UtilAPI.getButtonWidth(sureButton_type);
		int sureButton_h   =  UtilAPI.getButtonHeight(sureButton_type);
		int sureButton_x   =  box_x + box_w - sureButton_w - 15;
		int sureButton_y   =  box_y + box_h + 12;
		bindingAndUnbinding_sureButton  =  new int[] { sureButton_x, sureButton_y, sureButton_w, sureButton_h, sureButton_type };
	}
	
	// 运行程序
	public static int runBindingAndUnbinding() {
		// Same -1/0/1 return values. Radio presses only switch bindingAndUnbinding_type; confirm
		// then sends the matching operation.
		if(status_bindingAndUnbinding == STATUS_BINDING_AND_UNBINDING_MAIN) {
			if (UtilAPI.isHaveTip()) {
				UtilAPI.runComTip();
				return -1;
			}
			
			// 读取文本框内容
			String text = BaseInput.getText(BINDING_AND_UNBINDING_INPUT_PHONE);
			if(!text.equals("")){
				bindingAndUnbinding_input_phoneNum = text;
			}
			text = BaseInput.getText(BINDING_AND_UNBINDING_INPUT_CODE);
			if(!text.equals("")){
				bindingAndUnbinding_input_code = text;
			}
			
			// 按钮事件
			int selectState = UtilAPI.runButtonSelect();
			// Eight rectangles are tested in order, and the first hit wins.
			if (selectState == 0) {
				// 检测选中状态
				if (BaseInput.isPointerAction(1, bindingAndUnbinding_phoneInputPos[0], bindingAndUnbinding_phoneInputPos[1], bindingAndUnbinding_phoneInputPos[2], bindingAndUnbinding_phoneInputPos[3])) {
					UtilAPI.initButtonSelect(bindingAndUnbinding_phoneInputPos[0], bindingAndUnbinding_phoneInputPos[1], bindingAndUnbinding_phoneInputPos[2], bindingAndUnbinding_phoneInputPos[3]);
					bindingAndUnbinding_selectIdx = 0;
				} else if(BaseInput.isPointerAction(1, bindingAndUnbinding_codeInputPos[0], bindingAndUnbinding_codeInputPos[1], bindingAndUnbinding_codeInputPos[2], bindingAndUnbinding_codeInputPos[3])) {
					UtilAPI.initButtonSelect(bindingAndUnbinding_codeInputPos[0], bindingAndUnbinding_codeInputPos[1], bindingAndUnbinding_codeInputPos[2], bindingAndUnbinding_codeInputPos[3]);
					bindingAndUnbinding_selectIdx = 1;
				} else if(BaseInput.isPointerAction(1, bindingAndUnbinding_codeButton[0], bindingAndUnbinding_codeButton[1], bindingAndUnbinding_codeButton[2], bindingAndUnbinding_codeButton[3])) {
					UtilAPI.initButtonSelect(bindingAndUnbinding_codeButton[0], bindingAndUnbinding_codeButton[1], bindingAndUnbinding_codeButton[2], bindingAndUnbinding_codeButton[3]);
					bindingAndUnbinding_selectIdx = 2;
				} else if(BaseInput.isPointerAction(1, bindingAndUnbinding_nextButton[0], bindingAndUnbinding_nextButton[1], bindingAndUnbinding_nextButton[2], bindingAndUnbinding_nextButton[3])) {
					UtilAPI.initButtonSelect(bindingAndUnbinding_nextButton[0], bindingAndUnbinding_nextButton[1], bindingAndUnbinding_nextButton[2], bindingAndUnbinding_nextButton[3]);
					bindingAndUnbinding_selectIdx = 3;
				} else if(BaseInput.isPointerAction(1, bindingAndUnbinding_sureButton[0], bindingAndUnbinding_sureButton[1], bindingAndUnbinding_sureButton[2], bindingAndUnbinding_sureButton[3])) {
					UtilAPI.initButtonSelect(bindingAndUnbinding_sureButton[0], bindingAndUnbinding_sureButton[1], bindingAndUnbinding_sureButton[2], bindingAndUnbinding_sureButton[3]);
					bindingAndUnbinding_selectIdx = 4;
				} else if(BaseInput.isPointerAction(1, bindingAndUnbinding_bindingSelectBox[0], bindingAndUnbinding_bindingSelectBox[1], bindingAndUnbinding_bindingSelectBox[2], bindingAndUnbinding_bindingSelectBox[3])) {
					UtilAPI.initButtonSelect(bindingAndUnbinding_bindingSelectBox[0], bindingAndUnbinding_bindingSelectBox[1], bindingAndUnbinding_bindingSelectBox[2], bindingAndUnbinding_bindingSelectBox[3]);
					bindingAndUnbinding_selectIdx = 5;
				} else if(BaseInput.isPointerAction(1, bindingAndUnbinding_unbindingSelectBox[0], bindingAndUnbinding_unbindingSelectBox[1], bindingAndUnbinding_unbindingSelectBox[2], bindingAndUnbinding_unbindingSelectBox[3])) {
					UtilAPI.initButtonSelect(bindingAndUnbinding_unbindingSelectBox[0], bindingAndUnbinding_unbindingSelectBox[1], bindingAndUnbinding_unbindingSelectBox[2], bindingAndUnbinding_unbindingSelectBox[3]);
					bindingAndUnbinding_selectIdx = 6;
				} else if(BaseInput.isPointerAction(1, bindingAndUnbinding_areaCodePos[0], bindingAndUnbinding_areaCodePos[1], bindingAndUnbinding_areaCodePos[2], bindingAndUnbinding_areaCodePos[3])) {
					UtilAPI.initButtonSelect(bindingAndUnbinding_areaCodePos[0], bindingAndUnbinding_areaCodePos[1], bindingAndUnbinding_areaCodePos[2], bindingAndUnbinding_areaCodePos[3]);
					bindingAndUnbinding_selectIdx = 7;
				} else {
					bindingAndUnbinding_selectIdx = -1;
				}
			} else if (selectState == 2) {
				if(bindingAndUnbinding_selectIdx == 0) {
					BaseInput.showText((BaseExt.getCurPatForm() == 4 ? 1 : 0), BINDING_AND_UNBINDING_INPUT_PHONE, SentenceExtraction.getSentenceByTitle(2564, "di_\u624b\u673a\u53f7\u7801", null), bindingAndUnbinding_input_phoneNum, 0, 3, 16, 1, false);
				} else if(bindingAndUnbinding_selectIdx == 1) {
					BaseInput.showText((BaseExt.getCurPatForm() == 4 ? 1 : 0), BINDING_AND_UNBINDING_INPUT_CODE, SentenceExtraction.getSentenceByTitle(2847, "di_\u6807\u9898\u9a8c\u8bc1\u7801", null), bindingAndUnbinding_input_code, 0, 3, 16, 1, false);
				} else if(bindingAndUnbinding_selectIdx == 2) {
					long curTime = BaseUtil.getCurTime();
					if(bindingAndUnbinding_nextGetCodeTime < curTime) {	
						String preTip = null;
						if(bindingAndUnbinding_input_phoneNum.equals("")) {
							preTip = SentenceExtraction.getSentenceByTitle(2475, "di_\u8f93\u5165\u624b\u673a\u53f7\u7801\u9519\u8bef", null);
						}
						if (preTip != null) {
							UtilAPI.initColorArrayFontTip(preTip, 1);
						} else {
							BaseInput.clearText(INPUT_CODE);
							bindingAndUnbinding_input_code = "";
							// On this screen the cooldown starts when the request is sent,
							// whatever the reply, so the GETCODE step only waits for the result.
							bindingAndUnbinding_nextGetCodeTime = BaseUtil.getCurTime() + GET_VER_CODE_CD;
							
							String email = PassportConn.getCurEmail();
							// The code request likewise follows bindingAndUnbinding_type.
							initGetVerficationCode(bindingAndUnbinding_type == 1 ? GET_VER_CODE_UNBINDING : GET_VER_CODE_BINDING, PassportConn.getCurPassportSessionId(), email, PassportConn.getToken(), GameDef.getChannel(), GameDef.GetGameKey(), GameDef.getVersion() + "", GameDef.getClientType(), bindingAndUnbinding_input_areaCode, bindingAndUnbinding_input_phoneNum);
							status_bindingAndUnbinding = STATUS_BINDING_AND_UNBINDING_GETCODE;
						}
					}
				} else if(bindingAndUnbinding_selectIdx == 3) {
					// Back clears the fields through INPUT_CODE and INPUT_PHONE, which carry this
					// screen's keys, then returns 0.
					BaseInput.clearText(INPUT_CODE);
					BaseInput.clearText(INPUT_PHONE);
					BaseInput.clearState();
					return 0;
				} else if(bindingAndUnbinding_selectIdx == 4) {
					String preTip = null;
					if(bindingAndUnbinding_input_phoneNum.equals("")) {
						preTip = SentenceExtraction.getSentenceByTitle(2475, "di_\u8f93\u5165\u624b\u673a\u53f7\u7801\u9519\u8bef", null);
					} else if (bindingAndUnbinding_input_code.equals("")) {
						preTip = SentenceExtraction.getSentenceByTitle(2845, "di_\u8f93\u5165\u77ed\u4fe1\u9a8c\u8bc1\u7801", null);
					}
					if (preTip != null) {
						UtilAPI.initColorArrayFontTip(preTip, 1);
					} else {
						// 通知服务器绑定手机信息
						String session = PassportConn.getCurPassportSessionId();
						String email = PassportConn.getCurEmail();
						String extParam = PassportConn.getToken();
						String chennel = GameDef.getChannel();
						String gamekey = GameDef.GetGameKey();
						String version = GameDef.getVersion() + "";
						String clientType = GameDef.getClientType();
						// The request is sent as a bind or an unbind according to
						// bindingAndUnbinding_type.
						initPhoneUseVerCode(bindingAndUnbinding_type == 1 ? USE_VER_CODE_UNBINDING : USE_VER_CODE_BINDING, session, bindingAndUnbinding_input_code, email, extParam, chennel, gamekey, version, clientType, bindingAndUnbinding_input_areaCode, bindingAndUnbinding_input_phoneNum);
						status_bindingAndUnbinding = STATUS_BINDING_AND_UNBINDING_BINDING;
					}
				} else if(bindingAndUnbinding_selectIdx == 5) {
					// 绑定
					bindingAndUnbinding_type = 0;
				} else if(bindingAndUnbinding_selectIdx == 6) {
					// 解绑
					bindingAndUnbinding_type = 1;
				} else if(bindingAndUnbinding_selectIdx == 7) {
					// Opens the shared picker; its result is read in the AREACODE step.
					initChooseAreaCode();
					status_bindingAndUnbinding = STATUS_BINDING_AND_UNBINDING_AREACODE;
				}
				bindingAndUnbinding_selectIdx = -1;
				BaseInput.clearState();
			}
		} else if(status_bindingAndUnbinding == STATUS_BINDING_AND_UNBINDING_GETCODE) {
			// Any result, success or not, returns to the form. The reply is not parsed because the
			// cooldown was already set when the request was sent.
			String result = runGetVerficationCode();
			if (result != null) {	// 获得获取验证的结果
				status_bindingAndUnbinding = STATUS_BINDING_AND_UNBINDING_MAIN;
			}
		} else if(status_bindingAndUnbinding == STATUS_BINDING_AND_UNBINDING_BINDING) {
			String result = runPhoneUseVerCode();
			if (result != null) {
				if (result.equals("")) {
					status_bindingAndUnbinding = STATUS_BINDING_AND_UNBINDING_MAIN;
				} else {
					// 解析服务器返回的结果
					String[] resultList = ExtAPI.split(result, "`");
					if (resultList.length > 0 && resultList[0].equals("1")) {
						// A bind stores the typed number on Player and an unbind stores null. The
						// screen then returns 1 with no follow-up request.
						Player.setBindingPhoneNum(bindingAndUnbinding_type == 1 ? null : bindingAndUnbinding_input_phoneNum);
						BaseInput.clearText(INPUT_CODE);
						BaseInput.clearText(INPUT_PHONE);
						
						return 1;
					} else {
						status_bindingAndUnbinding = STATUS_BINDING_AND_UNBINDING_MAIN;
					}
				}
			}
		} else if (status_bindingAndUnbinding == STATUS_BINDING_AND_UNBINDING_AREACODE) {
			// Same picker decoding as the other screens.
			int result = runChooseAreaCode();
			if (result == 0) {
				status_bindingAndUnbinding = STATUS_BINDING_AND_UNBINDING_MAIN;
			} else if (result >= 100) {
				result -= 100;
				if (result >= 0 && result < areaCode_codes.length) {
					bindingAndUnbinding_input_areaCodeName = areaCode_names[result];
					bindingAndUnbinding_input_areaCode = areaCode_codes[result];
				}
				status_bindingAndUnbinding = STATUS_BINDING_AND_UNBINDING_MAIN;
			}
		}
		return -1;
	}

	// 绘制界面
	public static void drawBindingAndUnbinding() {
		// 绘制半透明遮罩
		BasePaint.fillAlphaRect(0, 70, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
		
		//绘制背景
		int bak_x = bindingAndUnbinding_bak_pos[0];
		int bak_y = bindingAndUnbinding_bak_pos[1];
		int bak_w = bindingAndUnbinding_bak_pos[2];
		int bak_h = bindingAndUnbinding_bak_pos[3];
		BaseRes.drawPng(8505, bak_x, bak_y, 0);
		//绘制文字背景
		UtilAPI.drawBox(5, bindingAndUnbinding_box_pos[0], bindingAndUnbinding_box_pos[1], bindingAndUnbinding_box_pos[2], bindingAndUnbinding_box_pos[3]);
		//绘制标题
		int textHeight = BasePaint.getFontHeight();
		// The title follows the radio choice and is drawn 30 px below the panel top.
		String str = SentenceExtraction.getSentenceByTitle(2842, "di_\u9a8c\u8bc1\u624b\u673a\u53f7\u7ed1\u5b9a\u63d0\u793a", null);
		if (bindingAndUnbinding_type == 1) {
			str = SentenceExtraction.getSentenceByTitle(2843, "di_\u9a8c\u8bc1\u624b\u673a\u53f7\u89e3\u7ed1\u63d0\u793a", null);
		}
		BasePaint.setColor(0xdeb887);
		BasePaint.drawString(str, bak_x + (bak_w - BasePaint.getStringWidth(str)) / 2, bak_y + 30, 0);
		
		//绘制手机输入框
		int phoneInput_resId = 8550;	
		int phoneInput_x = bindingAndUnbinding_phoneInputPos[0];
		int phoneInput_y = bindingAndUnbinding_phoneInputPos[1];
		int phoneInput_w = bindingAndUnbinding_phoneInputPos[2];
		int phoneInput_h = bindingAndUnbinding_phoneInputPos[3];
		BaseRes.drawPng(phoneInput_resId, phoneInput_x, phoneInput_y, 0);
		String temp = bindingAndUnbinding_input_phoneNum;
		int color = UIHandler.SysFontColor[0];
		if(bindingAndUnbinding_input_phoneNum.equals("")){
			temp = SentenceExtraction.getSentenceByTitle(2844, "di_\u8f93\u5165\u624b\u673a\u53f7\u7801", null);
			color = 0x303030;
		}
		BasePaint.setColor(color);
		BasePaint.drawString(temp , phoneInput_x + 10, phoneInput_y + (phoneInput_h - textHeight) / 2, 0);
		
		//绘制区号选择框
		int areaCodeX = bindingAndUnbinding_areaCodePos[0];
		int areaCodeY = bindingAndUnbinding_areaCodePos[1];
		int areaCodeW = bindingAndUnbinding_areaCodePos[2];
		int areaCodeH = bindingAndUnbinding_areaCodePos[3];
		UtilAPI.drawBox(31, areaCodeX, areaCodeY, areaCodeW, areaCodeH);
		// Index 7 is the area-code element on this screen.
		if (bindingAndUnbinding_selectIdx == 7) {
			UtilAPI.drawBox(5, areaCodeX, areaCodeY, areaCodeW, areaCodeH);
		}
		temp = Account.bindingAndUnbinding_input_areaCode;
		int numFont = 5;
		int numHeight = UtilAPI.getNumH(numFont);
		int numStartX = areaCodeX + (areaCodeW - UtilAPI.getNumW(numFont) * (temp.length() + 1)) / 2;
		int numStartY = areaCodeY + (areaCodeH - numHeight) / 2;
		numStartX += UtilAPI.drawSign(17, numFont, numStartX, numStartY);
		UtilAPI.drawNum(numFont, BaseUtil.intValue(temp), temp.length(), numStartX, numStartY, true);
		
		//绘制验证码输入框
		int codeInput_x = bindingAndUnbinding_codeInputPos[0];
		int codeInput_y = bindingAndUnbinding_codeInputPos[1];
		int codeInput_w = bindingAndUnbinding_codeInputPos[2];
		int codeInput_h = bindingAndUnbinding_codeInputPos[3];
		BaseRes.drawPng(phoneInput_resId, codeInput_x, codeInput_y, 0);
		temp = bindingAndUnbinding_input_code;
		color = UIHandler.SysFontColor[0];
		if(bindingAndUnbinding_input_code.equals("")){
			temp = SentenceExtraction.getSentenceByTitle(2845, "di_\u8f93\u5165\u77ed\u4fe1\u9a8c\u8bc1\u7801", null);
			color = 0x303030;
		}
		BasePaint.setColor(color);
		BasePaint.drawString(temp , codeInput_x + 10, codeInput_y + (codeInput_h - textHeight) / 2, 0);
		
		long timeNow = BaseUtil.getCurTime();
		long resendTime = bindingAndUnbinding_nextGetCodeTime - timeNow;
		//绘制获取验证码按钮
		if(resendTime < 0 ){
			UtilAPI.drawButton(bindingAndUnbinding_codeButton[0], bindingAndUnbinding_codeButton[1], bindingAndUnbinding_codeButton[4], bindingAndUnbinding_codeButton[2], 12075, bindingAndUnbinding_selectIdx == 2);
		} else {
			int codeButton_x = bindingAndUnbinding_codeButton[0];
			int codeButton_y = bindingAndUnbinding_codeButton[1];
			int codeButton_w = bindingAndUnbinding_codeButton[2];
			int codeButton_h = bindingAndUnbinding_codeButton[3];
			UtilAPI.drawButton(codeButton_x, codeButton_y, bindingAndUnbinding_codeButton[4], codeButton_w, "", true);
			
			temp = resendTime/1000 + SentenceExtraction.getSentenceByTitle(2846, "di_\u91cd\u53d1", null);
			BasePaint.setColor(0xdeb887);
			BasePaint.drawString(temp , codeButton_x + (codeButton_w - BasePaint.getStringWidth(temp)) / 2, codeButton_y + (codeButton_h - textHeight) / 2, 0);
		}
		
		// 绘制绑定选择框
		int selectBox_x = bindingAndUnbinding_bindingSelectBox[0];
		int selectBox_y = bindingAndUnbinding_bindingSelectBox[1];
		int selectBox_w = bindingAndUnbinding_bindingSelectBox[2];
		int selectBox_h = bindingAndUnbinding_bindingSelectBox[3];
		int selectBox_resId1 = bindingAndUnbinding_bindingSelectBox[4];
		int selectBox_resId2 = bindingAndUnbinding_bindingSelectBox[5];
		BaseRes.drawPng(selectBox_resId1, selectBox_x, selectBox_y, 0);
		// The mark image is centred vertically in the frame, 1 px from its left edge, and only on
		// the radio matching the current type; the other radio shows an empty frame.
		if (bindingAndUnbinding_type == 0) {
			BaseRes.drawPng(selectBox_resId2, selectBox_x + 1, selectBox_y + (selectBox_h - BaseRes.getResHeight(selectBox_resId2, 0)) / 2, 0);
		}
		UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(2849, "di_\u624b\u673a\u7ed1\u5b9a", null), selectBox_x + selectBox_w + 3, selectBox_y + (selectBox_h - textHeight) / 2, 0x339999, 0x00000000, 0);
		// 绘制解绑选择框
		selectBox_x = bindingAndUnbinding_unbindingSelectBox[0];
		selectBox_y = bindingAndUnbinding_unbindingSelectBox[1];
		selectBox_w = bindingAndUnbinding_unbindingSelectBox[2];
		selectBox_h = bindingAndUnbinding_unbindingSelectBox[3];
		selectBox_resId1 = bindingAndUnbinding_unbindingSelectBox[4];
		selectBox_resId2 = bindingAndUnbinding_unbindingSelectBox[5];
		BaseRes.drawPng(selectBox_resId1, selectBox_x, selectBox_y, 0);
		if (bindingAndUnbinding_type == 1) {
			BaseRes.drawPng(selectBox_resId2, selectBox_x + 1, selectBox_y + (selectBox_h - BaseRes.getResHeight(selectBox_resId2, 0)) / 2, 0);
		}
		UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(2850, "di_\u624b\u673a\u89e3\u7ed1", null), selectBox_x + selectBox_w + 3, selectBox_y + (selectBox_h - textHeight) / 2, 0x339999, 0x00000000, 0);
		
		//绘制返回按钮
		UtilAPI.drawButton(bindingAndUnbinding_nextButton[0], bindingAndUnbinding_nextButton[1], bindingAndUnbinding_nextButton[4], bindingAndUnbinding_nextButton[2], 12076, bindingAndUnbinding_selectIdx == 3);
		
		//绘制确定按钮
		UtilAPI.drawButton(bindingAndUnbinding_sureButton[0], bindingAndUnbinding_sureButton[1], bindingAndUnbinding_sureButton[4], bindingAndUnbinding_sureButton[2], 10461, bindingAndUnbinding_selectIdx == 4);
		
		if(status_bindingAndUnbinding == STATUS_BINDING_AND_UNBINDING_GETCODE) {
			drawGetVerficationCode();
		} else if(status_bindingAndUnbinding == STATUS_BINDING_AND_UNBINDING_BINDING) {
			drawPhoneUseVerCode();
		} else if (status_bindingAndUnbinding == STATUS_BINDING_AND_UNBINDING_AREACODE) {
			drawChooseAreaCode();
		}
	}

	/* ---------------------------------------------------抽出成共有模块--------------------------------------------------------------  */

	private static int status_changePassword;
	private static final int STATUS_CHANGEPASSWORD_MAIN       = 0;
	private static final int STATUS_CHANGEPASSWORD_GETCODE      = 1;
	private static final int STATUS_CHANGEPASSWORD_UNBINDING    = 2;
	private static final int STATUS_CHANGEPASSWORD_AREACODE     = 3;
	
	private static int changePassword_selectIdx;
	/**
	 * Indexes for changePassword_selectIdx. drawChangePassword tests the area-code highlight with
	 * the literal 6, which equals CHANGEPWD_SELECT_AREACODE.
	 */
	private static int CHANGEPWD_SELECT_ACCOUNT_INPUT       = 0;
	private static int CHANGEPWD_SELECT_PHONENUM_INPUT      = 1;
	private static int CHANGEPWD_SELECT_CODE_INPUT        = 2;
	private static int CHANGEPWD_SELECT_CODE_BUTTON       = 3;
	private static int CHANGEPWD_SELECT_NEXT_BUTTON       = 4;
	private static int CHANGEPWD_SELECT_SURE_BUTTON       = 5;
	private static int CHANGEPWD_SELECT_AREACODE        = 6;
	private static int changePassword_bak_pos[ ];
	private static int changePassword_box_pos[ ];
	private static int changePassword_accountInputPos[ ];
	private static int changePassword_phoneNumInputPos[ ];
	private static int changePassword_codeInputPos[ ];
	private static int changePassword_codeButton[ ];
	private static int changePassword_nextButton[ ];
	private static int changePassword_sureButton[ ];
	private static String changePassword_input_account;
	private static String changePassword_input_phoneNum;
	private static String changePassword_input_code;
	private static long changePassword_nextGetCodeTime;
	private static int changePassword_areaCodePos[ ];
	private static String changePassword_input_areaCodeName;
	private static String changePassword_input_areaCode;
	private static final String CHANGEPASSWORD_INPUT_ACCOUNT = "changePassword_input_account";
	private static final String CHANGEPASSWORD_INPUT_PHONENUM = "changePassword_input_phoneNum";
	private static final String CHANGEPASSWORD_INPUT_CODE = "changePassword_input_code";
	
	/**
	 * Adds an account field above the phone field. The three fields start 8 px into the 140 px box
	 * and stack with 10 px gaps, all sized by the same image. The area-code box lines up with the
	 * phone field on the second row.
	 */
	public static void initChangePassword(){
		status_changePassword = STATUS_CHANGEPASSWORD_MAIN;
		
		changePassword_selectIdx = -1;
		changePassword_input_account = "";
		changePassword_input_phoneNum = "";
		changePassword_input_code = "";
		changePassword_nextGetCodeTime = 0;
		
		changePassword_input_areaCodeName = areaCode_names[0];
		changePassword_input_areaCode = areaCode_codes[0];
		
		int screenW       =  BaseUtil.getScreenW();
		int screenH      =  BaseUtil.getScreenH();
		//初始化背景
		int bak_resId     = 8505;
		int bak_w      =  BaseRes.getResWidth(bak_resId, 0);
		int bak_h      =  BaseRes.getResHeight(bak_resId, 0);
		int box_w       =  bak_w - 30;
		int box_h       =  140;
		int bak_x       =  (screenW - bak_w) / 2;
		int bak_y       =  (screenH - bak_h) / 2;
		int box_x       =  bak_x + (bak_w - box_w) / 2;
		int box_y       =  bak_y + 40;
		changePassword_bak_pos     =  new int[] { bak_x,  bak_y,  bak_w, bak_h };
		changePassword_box_pos     =  new int[] { box_x,  box_y,  box_w, box_h };
		
		//初始化账号输入框
		int accountInput_resId   =  8550;
		int accountInput_w    =  BaseRes.getResWidth(accountInput_resId, 0);
		int accountInput_h    =  BaseRes.getResHeight(accountInput_resId, 0);
		int accountInput_x    =  box_x + 120;
		int accountInput_y    =  box_y + 8;
		changePassword_accountInputPos  =  new int[] { accountInput_x, accountInput_y, accountInput_w, accountInput_h };
		
		//初始化手机输入框
		int phoneInput_x    =  box_x + 120;
		int phoneInput_y    =  accountInput_y + accountInput_h + 10;
		changePassword_phoneNumInputPos  =  new int[] { phoneInput_x, phoneInput_y, accountInput_w, accountInput_h };
		
		//初始化验证码输入框
		int codeInput_x    =  accountInput_x;
		int codeInput_y    =  phoneInput_y + accountInput_h + 10;
		changePassword_codeInputPos  =  new int[] { codeInput_x, codeInput_y, accountInput_w, accountInput_h };
		
		//初始化获取验证码按钮
		int codeButton_type   =  28;
		int codeButton_w   =  UtilAPI.getButtonWidth(codeButton_type);
		int codeButton_h   =  UtilAPI.getButtonHeight(codeButton_type);
		int codeButton_x   =  box_x + 15;
		int codeButton_y   =  codeInput_y + (accountInput_h - codeButton_h) / 2;
		changePassword_codeButton  =  new int[] { codeButton_x, codeButton_y, codeButton_w, codeButton_h, codeButton_type };
		
		// 初始化区号所在的位置信息
		changePassword_areaCodePos = new int[] {box_x + 15, phoneInput_y, codeButton_w, accountInput_h};
		
		//初始化下一步按钮
		int nextButton_type   =  28;
		int nextButton_w   =  UtilAPI.getButtonWidth(nextButton_type);
		int nextButton_h   =  UtilAPI.getButtonHeight(nextButton_type);
		int nextButton_x   =  box_x + 15;  
		int nextButton_y   =  box_y + box_h + 12;
		changePassword_nextButton  =  new int[] { nextButton_x, nextButton_y, nextButton_w, nextButton_h, nextButton_type };
		
		//初始化确定按钮
		int sureButton_type   =  28;
		int sureButton_w   =  UtilAPI.getButtonWidth(sureButton_type);
		int sureButton_h   =  UtilAPI.getButtonHeight(sureButton_type);
		int sureButton_x   =  box_x + box_w - sureButton_w - 15;
		int sureButton_y   =  box_y + box_h + 12;
		changePassword_sureButton  =  new int[] { sureButton_x, sureButton_y, sureButton_w, sureButton_h, sureButton_type };
	}

	public static int runChangePassword() {
		if(status_changePassword == STATUS_CHANGEPASSWORD_MAIN) {
			
			// A showing tip blocks input here as on the other screens.
			if (UtilAPI.isHaveTip()) {
				UtilAPI.runComTip();
				return -1;
			}
			
			// 读取文本框内容
			String text = BaseInput.getText(CHANGEPASSWORD_INPUT_ACCOUNT);
			BaseInput.getText(CHANGEPASSWORD_INPUT_ACCOUNT);
			if(!text.equals("")){
				changePassword_input_account = text;
			}
			text = BaseInput.getText(CHANGEPASSWORD_INPUT_PHONENUM);
			if(!text.equals("")){
				changePassword_input_phoneNum = text;
			}
			text = BaseInput.getText(CHANGEPASSWORD_INPUT_CODE);
			if(!text.equals("")){
				changePassword_input_code = text;
			}
			
			// 按钮事件
			int selectState = UtilAPI.runButtonSelect();
			// The account field is tested first, then phone, code and the buttons; the area code
			// is tested last.
			if (selectState == 0) {
				if(BaseInput.isPointerAction(1, changePassword_accountInputPos[0], changePassword_accountInputPos[1], changePassword_accountInputPos[2], changePassword_accountInputPos[3])) {
					UtilAPI.initButtonSelect(changePassword_accountInputPos[0], changePassword_accountInputPos[1], changePassword_accountInputPos[2], changePassword_accountInputPos[3]);
					changePassword_selectIdx = CHANGEPWD_SELECT_ACCOUNT_INPUT;
				} else if(BaseInput.isPointerAction(1, changePassword_phoneNumInputPos[0], changePassword_phoneNumInputPos[1], changePassword_phoneNumInputPos[2], changePassword_phoneNumInputPos[3])) {
					UtilAPI.initButtonSelect(changePassword_phoneNumInputPos[0], changePassword_phoneNumInputPos[1], changePassword_phoneNumInputPos[2], changePassword_phoneNumInputPos[3]);
					changePassword_selectIdx = CHANGEPWD_SELECT_PHONENUM_INPUT;
				} else if(BaseInput.isPointerAction(1, changePassword_codeInputPos[0], changePassword_codeInputPos[1], changePassword_codeInputPos[2], changePassword_codeInputPos[3])) {
					UtilAPI.initButtonSelect(changePassword_codeInputPos[0], changePassword_codeInputPos[1], changePassword_codeInputPos[2], changePassword_codeInputPos[3]);
					changePassword_selectIdx = CHANGEPWD_SELECT_CODE_INPUT;
				} else if(BaseInput.isPointerAction(1, changePassword_codeButton[0], changePassword_codeButton[1], changePassword_codeButton[2], changePassword_codeButton[3])) {
					UtilAPI.initButtonSelect(changePassword_codeButton[0], changePassword_codeButton[1], changePassword_codeButton[2], changePassword_codeButton[3]);
					changePassword_selectIdx = CHANGEPWD_SELECT_CODE_BUTTON;
				} else if(BaseInput.isPointerAction(1, changePassword_nextButton[0], changePassword_nextButton[1], changePassword_nextButton[2], changePassword_nextButton[3])) {
					UtilAPI.initButtonSelect(changePassword_nextButton[0], changePassword_nextButton[1], changePassword_nextButton[2], changePassword_nextButton[3]);
					changePassword_selectIdx = CHANGEPWD_SELECT_NEXT_BUTTON;
				} else if(BaseInput.isPointerAction(1, changePassword_sureButton[0], changePassword_sureButton[1], changePassword_sureButton[2], changePassword_sureButton[3])) {
					UtilAPI.initButtonSelect(changePassword_sureButton[0], changePassword_sureButton[1], changePassword_sureButton[2], changePassword_sureButton[3]);
					changePassword_selectIdx = CHANGEPWD_SELECT_SURE_BUTTON;
				} else if(BaseInput.isPointerAction(1, changePassword_areaCodePos[0], changePassword_areaCodePos[1], changePassword_areaCodePos[2], changePassword_areaCodePos[3])) {
					UtilAPI.initButtonSelect(changePassword_areaCodePos[0], changePassword_areaCodePos[1], changePassword_areaCodePos[2], changePassword_areaCodePos[3]);
					changePassword_selectIdx = CHANGEPWD_SELECT_AREACODE;
				} else {
					changePassword_selectIdx = -1;
				}
			} else if (selectState == 2) {
				if(changePassword_selectIdx == CHANGEPWD_SELECT_ACCOUNT_INPUT) {
					BaseInput.showText((BaseExt.getCurPatForm() == 4 ? 1 : 0),  CHANGEPASSWORD_INPUT_ACCOUNT, SentenceExtraction.getSentenceByTitle(1366, "di_\u8d26\u53f7", null), changePassword_input_account, 0, 3, 16, 3, false);
				} else if(changePassword_selectIdx == CHANGEPWD_SELECT_PHONENUM_INPUT) {
					BaseInput.showText((BaseExt.getCurPatForm() == 4 ? 1 : 0), CHANGEPASSWORD_INPUT_PHONENUM, SentenceExtraction.getSentenceByTitle(1536, "di_\u6807\u9898\u624b\u673a\u53f7\u7801", null), changePassword_input_phoneNum, 0, 3, 16, 3, false);
				} else if(changePassword_selectIdx == CHANGEPWD_SELECT_CODE_INPUT) {
					BaseInput.showText((BaseExt.getCurPatForm() == 4 ? 1 : 0), CHANGEPASSWORD_INPUT_CODE, SentenceExtraction.getSentenceByTitle(2847, "di_\u6807\u9898\u9a8c\u8bc1\u7801", null), changePassword_input_code, 0, 3, 16, 1, false);
				} else if(changePassword_selectIdx == CHANGEPWD_SELECT_CODE_BUTTON) {
					long curTime = BaseUtil.getCurTime();
					if(changePassword_nextGetCodeTime < curTime) {
						String preTip = null;
						// The account must be filled before the phone number; only the first
						// missing one is reported.
						if(changePassword_input_account.equals("")) {
							preTip = SentenceExtraction.getSentenceByTitle(1537, "di_\u6807\u9898\u8f93\u5165\u8d26\u53f7", null);
						} else if(changePassword_input_phoneNum.equals("")) {	
							preTip = SentenceExtraction.getSentenceByTitle(2475, "di_\u8f93\u5165\u624b\u673a\u53f7\u7801\u9519\u8bef", null);
						}
						if (preTip != null) {
							UtilAPI.initColorArrayFontTip(preTip, 1);
						} else {
							BaseInput.clearText(CHANGEPASSWORD_INPUT_CODE);
							changePassword_input_code = "";
							
							// No login session is used. The account becomes an email by appending
							// @ and the channel suffix, so "abc" becomes "abc@" plus the suffix.
							// Session and token are passed empty, and the builder adds neither for
							// this code type.
							initGetVerficationCode(GET_VER_CODE_CHANGEPASSWORD, "", changePassword_input_account + "@" + Properties.getChannelSuffix(), "", GameDef.getChannel(), GameDef.GetGameKey(), GameDef.getVersion() + "", GameDef.getClientType(), changePassword_input_areaCode, changePassword_input_phoneNum);
							status_changePassword = STATUS_CHANGEPASSWORD_GETCODE;
						}
					}
				} else if(changePassword_selectIdx == CHANGEPWD_SELECT_NEXT_BUTTON) {
					// Back clears the account and code fields and returns 0; the phone field is
					// not cleared here.
					BaseInput.clearText(CHANGEPASSWORD_INPUT_ACCOUNT);
					BaseInput.clearText(CHANGEPASSWORD_INPUT_CODE);
					return 0;
				} else if(changePassword_selectIdx == CHANGEPWD_SELECT_SURE_BUTTON) {
					String preTip = null;
					if(changePassword_input_account.equals("")) {
						preTip = SentenceExtraction.getSentenceByTitle(1537, "di_\u6807\u9898\u8f93\u5165\u8d26\u53f7", null);
					} else if(changePassword_input_phoneNum.equals("")) {	
						preTip = SentenceExtraction.getSentenceByTitle(2475, "di_\u8f93\u5165\u624b\u673a\u53f7\u7801\u9519\u8bef", null);
					} else if (changePassword_input_code.equals("")) {
						preTip = SentenceExtraction.getSentenceByTitle(2845, "di_\u8f93\u5165\u77ed\u4fe1\u9a8c\u8bc1\u7801", null);
					}
					if (preTip != null) {
						UtilAPI.initColorArrayFontTip(preTip, 1);
					} else {
						// 通知服务器修改密码
						String session = PassportConn.getCurPassportSessionId();
						// The submit uses the same derived email and an empty token, but it does
						// pass the current passport session.
						String email = changePassword_input_account + "@" + Properties.getChannelSuffix();
						String extParam = "";
						String chennel = GameDef.getChannel();
						String gamekey = GameDef.GetGameKey();
						String version = GameDef.getVersion() + "";
						String clientType = GameDef.getClientType();
						initPhoneUseVerCode(USE_VER_CODE_CHANGEPASSWORD, session, changePassword_input_code, email, extParam, chennel, gamekey, version, clientType, changePassword_input_areaCode, changePassword_input_phoneNum);
						status_changePassword = STATUS_CHANGEPASSWORD_UNBINDING;
					}
				} else if(changePassword_selectIdx == CHANGEPWD_SELECT_AREACODE) {
					initChooseAreaCode();
					status_changePassword = STATUS_CHANGEPASSWORD_AREACODE;
				}
				changePassword_selectIdx = -1;
				BaseInput.clearState();
			}
		} else if (status_changePassword == STATUS_CHANGEPASSWORD_GETCODE) {
			// Same cooldown rule as binding: only a first field of "1" delays the next request.
			String result = runGetVerficationCode();
			if (result != null) {	// 获得获取验证的结果
				// 解析服务器返回的结果
				String[] resultList = ExtAPI.split(result, "`");
				if (resultList != null && resultList.length >= 1) {
					if (resultList[0].equals("1")) {
						changePassword_nextGetCodeTime = BaseUtil.getCurTime() + GET_VER_CODE_CD;
					}
				}
				status_changePassword = STATUS_CHANGEPASSWORD_MAIN;
			}
		} else if (status_changePassword == STATUS_CHANGEPASSWORD_UNBINDING) {
			String result = runPhoneUseVerCode();
			if(result != null){
				if (result.equals("")) {
					status_changePassword = STATUS_CHANGEPASSWORD_MAIN;	//返回
				} else {
					// 解析服务器返回的结果
					String[] resultList = ExtAPI.split(result, "`");
					if (resultList.length > 0 && resultList[0].equals("1")) {
						// On acceptance Player's stored number is set to null, and the screen
						// returns 1.
						Player.setBindingPhoneNum(null);
						BaseInput.clearText(CHANGEPASSWORD_INPUT_ACCOUNT);
						BaseInput.clearText(CHANGEPASSWORD_INPUT_CODE);
						
						return 1;
					} else {
						status_changePassword = STATUS_CHANGEPASSWORD_MAIN;
					}
				}
			}
		} else if (status_changePassword == STATUS_CHANGEPASSWORD_AREACODE) {
			// Same picker decoding as the other screens.
			int result = runChooseAreaCode();
			if (result == 0) {
				status_changePassword = STATUS_CHANGEPASSWORD_MAIN;
			} else if (result >= 100) {
				result -= 100;
				if (result >= 0 && result < areaCode_codes.length) {
					changePassword_input_areaCodeName = areaCode_names[result];
					changePassword_input_areaCode = areaCode_codes[result];
				}
				status_changePassword = STATUS_CHANGEPASSWORD_MAIN;
			}
		}
		return -1;
	}

	/**
	 * Draws the form with three fields, an icon to the left of the account field, and the same
	 * countdown and button rules as the other screens.
	 */
	public static void drawChangePassword(){
		// 绘制半透明遮罩
		BasePaint.fillAlphaRect(0, 70, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
		
		//绘制背景
		int bak_x = changePassword_bak_pos[0];
		int bak_y = changePassword_bak_pos[1];
		int bak_w = changePassword_bak_pos[2];
		int bak_h = changePassword_bak_pos[3];
		BaseRes.drawPng(8505, bak_x, bak_y, 0);
		//绘制文字背景
		UtilAPI.drawBox(5, changePassword_box_pos[0], changePassword_box_pos[1], changePassword_box_pos[2], changePassword_box_pos[3]);
		//绘制标题
		int textHeight = BasePaint.getFontHeight();
		String str = SentenceExtraction.getSentenceByTitle(2851, "di_\u70b9\u51fb\u83b7\u53d6\u9a8c\u8bc1\u7801\u63d0\u793a", null);
		BasePaint.setColor(0xdeb887);
		// Centres the title in the gap between the panel top and the box: a box 40 px down and a
		// 20 px font put it 10 px below the panel top.
		BasePaint.drawString(str, bak_x + (bak_w - BasePaint.getStringWidth(str)) / 2, bak_y + (changePassword_box_pos[1] - bak_y - textHeight) / 2, 0);
		
		//绘制账号输入框
		int accountInput_resId = 8550;	
		int accountInput_x = changePassword_accountInputPos[0];
		int accountInput_y = changePassword_accountInputPos[1];
		int accountInput_w = changePassword_accountInputPos[2];
		int accountInput_h = changePassword_accountInputPos[3];
		BaseRes.drawPng(accountInput_resId, accountInput_x, accountInput_y, 0);
		String temp = changePassword_input_account;
		int color = UIHandler.SysFontColor[0];
		if(changePassword_input_account.equals("")){
			temp = SentenceExtraction.getSentenceByTitle(1537, "di_\u6807\u9898\u8f93\u5165\u8d26\u53f7", null);
			color = 0x303030;
		}
		BasePaint.setColor(color);
		BasePaint.drawString(temp , accountInput_x + 10, accountInput_y + (accountInput_h - textHeight) / 2, 0);
		// The icon's right edge sits 5 px left of the account field, and it is centred on the
		// field's height.
		BaseRes.drawPng(8655, accountInput_x - BaseRes.getResWidth(8655, 0) - 5, accountInput_y + (accountInput_h - BaseRes.getResHeight(8655, 0)) / 2, 0);
		
		//绘制手机号码输入框
		int phoneInput_x = changePassword_phoneNumInputPos[0];
		int phoneInput_y = changePassword_phoneNumInputPos[1];
		int phoneInput_w = changePassword_phoneNumInputPos[2];
		int phoneInput_h = changePassword_phoneNumInputPos[3];
		BaseRes.drawPng(accountInput_resId, phoneInput_x, phoneInput_y, 0);
		temp = changePassword_input_phoneNum;
		color = UIHandler.SysFontColor[0];
		if(changePassword_input_phoneNum.equals("")){
			temp = SentenceExtraction.getSentenceByTitle(2844, "di_\u8f93\u5165\u624b\u673a\u53f7\u7801", null);
			color = 0x303030;
		}
		BasePaint.setColor(color);
		BasePaint.drawString(temp , phoneInput_x + 10, phoneInput_y + (phoneInput_h - textHeight) / 2, 0);
		
		//绘制区号选择框
		int areaCodeX = changePassword_areaCodePos[0];
		int areaCodeY = changePassword_areaCodePos[1];
		int areaCodeW = changePassword_areaCodePos[2];
		int areaCodeH = changePassword_areaCodePos[3];
		UtilAPI.drawBox(31, areaCodeX, areaCodeY, areaCodeW, areaCodeH);
		// Index 6 is CHANGEPWD_SELECT_AREACODE.
		if (changePassword_selectIdx == 6) {
			UtilAPI.drawBox(5, areaCodeX, areaCodeY, areaCodeW, areaCodeH);
		}
		temp = Account.changePassword_input_areaCode;
		int numFont = 5;
		int numHeight = UtilAPI.getNumH(numFont);
		int numStartX = areaCodeX + (areaCodeW - UtilAPI.getNumW(numFont) * (temp.length() + 1)) / 2;
		int numStartY = areaCodeY + (areaCodeH - numHeight) / 2;
		numStartX += UtilAPI.drawSign(17, numFont, numStartX, numStartY);
		UtilAPI.drawNum(numFont, BaseUtil.intValue(temp), temp.length(), numStartX, numStartY, true);
		
		//绘制验证码输入框
		int codeInput_resId = accountInput_resId;
		int codeInput_x = changePassword_codeInputPos[0];
		int codeInput_y = changePassword_codeInputPos[1];
		int codeInput_w = changePassword_codeInputPos[2];
		int codeInput_h = changePassword_codeInputPos[3];
		BaseRes.drawPng(codeInput_resId, codeInput_x, codeInput_y, 0);
		temp = changePassword_input_code;
		color = UIHandler.SysFontColor[0];
		if(changePassword_input_code.equals("")){
			temp = SentenceExtraction.getSentenceByTitle(2845, "di_\u8f93\u5165\u77ed\u4fe1\u9a8c\u8bc1\u7801", null);
			color = 0x303030;
		}
		BasePaint.setColor(color);
		BasePaint.drawString(temp , codeInput_x + 10, codeInput_y + (codeInput_h - textHeight) / 2, 0);
		
		long timeNow = BaseUtil.getCurTime();
		long resendTime = changePassword_nextGetCodeTime - timeNow;
		//绘制获取验证码按钮
		if(resendTime < 0 ){
			UtilAPI.drawButton(changePassword_codeButton[0], changePassword_codeButton[1], changePassword_codeButton[4], changePassword_codeButton[2], 12075, changePassword_selectIdx == CHANGEPWD_SELECT_CODE_BUTTON);
		} else {
			int codeButton_x = changePassword_codeButton[0];
			int codeButton_y = changePassword_codeButton[1];
			int codeButton_w = changePassword_codeButton[2];
			int codeButton_h = changePassword_codeButton[3];
			UtilAPI.drawButton(codeButton_x, codeButton_y, changePassword_codeButton[4], codeButton_w, "", true);
			
			temp = resendTime/1000 + SentenceExtraction.getSentenceByTitle(2846, "di_\u91cd\u53d1", null);
			BasePaint.setColor(0xdeb887);
			BasePaint.drawString(temp , codeButton_x + (codeButton_w - BasePaint.getStringWidth(temp)) / 2, codeButton_y + (codeButton_h - textHeight) / 2, 0);
		}
		
		//绘制返回按钮
		UtilAPI.drawButton(changePassword_nextButton[0], changePassword_nextButton[1], changePassword_nextButton[4], changePassword_nextButton[2], 12076, changePassword_selectIdx == CHANGEPWD_SELECT_NEXT_BUTTON);
		
		//绘制确定按钮
		UtilAPI.drawButton(changePassword_sureButton[0], changePassword_sureButton[1], changePassword_sureButton[4], changePassword_sureButton[2], 10461, changePassword_selectIdx == CHANGEPWD_SELECT_SURE_BUTTON);
		
		// Only the request and picker steps have a popup on this screen.
		if(status_changePassword == STATUS_CHANGEPASSWORD_GETCODE) {
			drawGetVerficationCode();
		} else if(status_changePassword == STATUS_CHANGEPASSWORD_UNBINDING) {
			drawPhoneUseVerCode();
		} else if (status_changePassword == STATUS_CHANGEPASSWORD_AREACODE) {
			drawChooseAreaCode();
		}
	}
	
	/**
	 * Popup rectangle {x, y, w, h}, fixed at 400x240 and centred on screen.
	 */
	private static int[] chooseAreaCodePos;
	/**
	 * Name under which ItemList keeps the popup's list state.
	 */
	private static final String chooseAreaList = "chooseAreaList";
	/**
	 * Row decoded from runItemList during the current press, or -1. runChooseAreaCode reports it
	 * when the press completes, and drawChooseAreaCode highlights it.
	 */
	private static int chooseArea_selectIdx  = -1;
	/**
	 * Where the current pointer press started, or -1 while no press is tracked. runChooseAreaCode
	 * uses the pair to detect a release.
	 */
	private static int pointStartX;
	private static int pointStartY;
	/**
	 * Rebuilds the list each time the picker opens. The old list is destroyed, a new one inset 10
	 * px inside the popup gets one item per area name, focus moves to row 0, and press tracking is
	 * reset. With no names loaded the list stays empty and no row can be chosen.
	 */
	private static void initChooseAreaCode() {
		int w = 400;
		int h = 240;
		int x = (BaseUtil.getScreenW() - w) / 2;
		int y = (BaseUtil.getScreenH() - h) / 2;
		chooseAreaCodePos = new int [] {x, y, w, h};
		short[] lits_size = new short[] { (short) (x + 10), (short) (y + 10), (short) (w - 20), (short) (h - 20) };
		ItemList.destroy(chooseAreaList);
		ItemList.newItemList(chooseAreaList, lits_size);
		if (areaCode_names != null) {
			ItemList.delAllItem(chooseAreaList);
			for (int i = 0; i < areaCode_names.length; ++i) {
				ItemList.addItem(chooseAreaList, 36);
			}
		}
		ItemList.setFocus(chooseAreaList, 0);
		
		chooseArea_selectIdx = -1;
		pointStartX = -1;
		pointStartY = -1;
	}
	
	// 返回 0 关闭，>= 100 选中的区号下标 + 100，-1 无操作
	private static int runChooseAreaCode() {
		// A pointX below 0 is treated as no pointer. The first frame with a pointer records the
		// start point. The first frame without one marks a release and clears the record, while px
		// and py keep the start point for the checks below.
		int pointX = BaseInput.getPointX();
		int pointY = BaseInput.getPointY();
		int px = pointStartX;
		int py = pointStartY;
		boolean isUp = false;
		if (pointStartX == -1) {
			if (pointX >= 0) {
				pointStartX = pointX;
				pointStartY = pointY;
			}
		} else {
			if (pointX < 0) {
				isUp = true;
				pointStartX = -1;
				pointStartY = -1;
			}
		}
		int selectState = UtilAPI.runButtonSelect();
		// Each state-0 frame clears the choice and then runs the list. A value of -100 or less
		// encodes a row as -(row + 100), so -103 gives row 3.
		if (selectState == 0) {
			chooseArea_selectIdx = -1;
			if(ItemList.getItemNum(chooseAreaList) > 0) {
				int result = ItemList.runItemList(chooseAreaList, 0x02);
				if (result <= -100) {
					chooseArea_selectIdx = -result - 100;
				}
			}
			int lossX = chooseAreaCodePos[0];
			int lossY = chooseAreaCodePos[1];
			int lossW = chooseAreaCodePos[2];
			int lossH = chooseAreaCodePos[3];
			// If isPointAction reports the pointer inside the popup, the stored start Y is
			// cleared. That press's release then fails the py >= 0 test and cannot close the
			// popup.
			if (BaseInput.isPointAction(1, lossX, lossY, lossW, lossH)) {
				pointStartY = -1; 
			}
			// On the release of a press whose start was kept, inField returning 1 for that start
			// point and the popup rectangle closes the picker with 0.
			if (isUp && py >= 0) {
				if (BaseUtil.inField(px, py, 5, 5, lossX, lossY, lossW, lossH) == 1) {
					return 0;
				}
			}
		} else if (selectState == 2) {
			// When the press completes on a decoded row, the row is returned plus 100 so it cannot
			// clash with 0 (close) or -1 (nothing).
			if(chooseArea_selectIdx >= 0){
				return chooseArea_selectIdx + 100;
			}
		}
		return -1;
	}

	/**
	 * Draws the popup frame, then, clipped to the list area, each visible row as a box with the
	 * name, a plus sign and the code centred. The pressed row gets a highlight. The previous clip
	 * is saved first and restored after the loop.
	 */
	private static void drawChooseAreaCode() {
		int fontH = UIHandler.FontH;
		UtilAPI.drawBox(22, chooseAreaCodePos[0], chooseAreaCodePos[1], chooseAreaCodePos[2], chooseAreaCodePos[3]);
		int itemNumber = ItemList.getItemNum(chooseAreaList);
		if(itemNumber > 0){
			int[] posInfo = ItemList.getPosInfo(chooseAreaList);
			int itemListX = posInfo[0];
			int itemListY = posInfo[1];
			int itemListW = posInfo[2];
			int itemListH = posInfo[3];
			int scroll = posInfo[4];
			int[] clip = BasePaint.getClip();
			BasePaint.setClip(itemListX, itemListY, itemListW, itemListH);
			// Row height is posInfo[5] shared evenly among the items, minus a 2 px gap; 360 over
			// 10 rows gives 34.
			int boxH = posInfo[5] / ItemList.getItemNum(chooseAreaList) - 2;
			
			int temp_count = areaCode_names.length;
			for (int i = 0; i < itemNumber; ++i) {
				// Stops at whichever is shorter, the item count or the loaded names, so the loop
				// never indexes past areaCode_names.
				if (i >= temp_count) {
					break;
				}
				int itemYPos = ItemList.getItemPos(chooseAreaList, i) - scroll;
				// Rows that lie wholly above or below the visible area after scrolling are
				// skipped.
				if (itemYPos >= itemListH || itemYPos + boxH <= 0) {
					continue;
				}
				int boxX = itemListX;
				int boxY = itemListY + itemYPos;
				int boxW = itemListW;	
				UtilAPI.drawBox(10, boxX, boxY, boxW, boxH);
				if(chooseArea_selectIdx == i){
					UtilAPI.drawBox(5, boxX, boxY, boxW, boxH);
				}
				BasePaint.setColor(0xcccccc);
				String wordStr = areaCode_names[i] + "+" + areaCode_codes[i];
				BasePaint.drawString(wordStr, boxX + (boxW - BasePaint.getStringWidth(wordStr)) / 2, boxY + (boxH - fontH) / 2, 0);
			}
			
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}
	}
	
	/* ---------------------------------------------------抽出成共有模块--------------------------------------------------------------  */
	private static int status_getVerficationCode = -1;
	public  static final int GET_VER_CODE_BINDING       = 1;   //绑定时，获取验证码，使用上
	public  static final int GET_VER_CODE_CHANGEPASSWORD  = 2;
	public  static final int GET_VER_CODE_UNBINDING    = 3;
	public  static final int GET_VER_CODE_LOGINOUT     = 4;
	
	/**
	 * Added to getCurTime after an accepted code request. The forms show the remainder divided by
	 * 1000, so 30000 counts down from 30.
	 */
	private static final int GET_VER_CODE_CD = 30000; // 获取验证码的CD
	
	/**
	 * Opens a waiting tip with a 20000 display time, builds the query for the code-request action
	 * and queues it. Session and token are appended only for the bind, unbind and logout codes, so
	 * a password-change request carries neither.
	 */
	private static void initGetVerficationCode(int code, String session, String email, String extParam, String channelId, String gameKey, String cVersion, String cType, String areaCode, String mobile) {
		UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(219, "di_\u8bf7\u6c42\u4e2d", null));
		UtilAPI.setTipShowTime(20000);
		UtilAPI.setIsTimeoutRetip(false);
		UtilAPI.setIsTip(false);
		String msg = "system/user/phoneverificationcode.action?";
		msg = msg + "code=" + code;
		msg = msg + "&Email=" + email;
		msg = msg + "&areaCode=" + areaCode;
		msg = msg + "&Mobile=" + mobile;
		msg = msg + "&channelId=" + channelId;
		msg = msg + "&gameKey=" + gameKey;
		msg = msg + "&cVersion=" + cVersion;
		msg = msg + "&cType=" + cType;
		if (code == GET_VER_CODE_BINDING || code == GET_VER_CODE_UNBINDING || code == GET_VER_CODE_LOGINOUT) {
			msg = msg + "&Session=" + session;
			msg = msg + "&extParam=" + extParam;
		}
		msg = msg + "&Target=91";
		reqGetVerficationCode(msg);
		// Setting step 0 after queuing makes runGetVerficationCode start polling on the next
		// frame.
		status_getVerficationCode = 0;
	}

	/**
	 * Polled each frame by the forms. Returns null while waiting, the raw reply when its first
	 * backtick-separated field is "1", and an empty string when the waiting tip ends or a failure
	 * message is dismissed. On failure, the server's second field, when present, replaces the
	 * default message.
	 */
	private static String runGetVerficationCode() {
		if (status_getVerficationCode == 0) {
			// runComTip is run every frame so the tip can show and time out; a non-negative result
			// ends the wait before any reply is checked.
			if (-1 < UtilAPI.runComTip()) {
				return "";
			}
			if (respGetVerficationCodeResult != null) {
				String[] resultList = ExtAPI.split(respGetVerficationCodeResult, "`");
				if (resultList[0].equals("1")) {
					String preTip = SentenceExtraction.getSentenceByTitle(317, "di_\u63d0\u793a\u8bf7\u6c42\u6210\u529f", null);
					UtilAPI.initColorArrayFontTip(preTip, 1);
					UtilAPI.setIsTip(false);
					return respGetVerficationCodeResult;
				} else {
					String preTip = SentenceExtraction.getSentenceByTitle(703, "di_\u63d0\u793a\u8bf7\u6c42\u5931\u8d25", null);
					if (resultList.length > 1) {
						preTip = resultList[1];
					}
					UtilAPI.initComBigTip(preTip, 1);
					UtilAPI.setIsTip(false);
					
					// Step 1 makes later frames wait for the failure message to close instead of
					// re-reading the same reply.
					status_getVerficationCode = 1;
				}
			}
		} else if (status_getVerficationCode == 1) {
			if (0 <= UtilAPI.runComTip()) {
				return "";
			}
		}
		return null;
	}

	/**
	 * Both active steps draw the shared tip; the idle step draws nothing.
	 */
	private static void drawGetVerficationCode() {
		if (status_getVerficationCode == 0) {
			UtilAPI.drawComTip();
		} else if (status_getVerficationCode == 1) {
			UtilAPI.drawComTip();
		}
	}

	/**
	 * Step of the code submit: -1 idle, 0 waiting for the reply, 1 showing the server's message.
	 */
	private static int status_phoneUseVerCode = -1;
	private static int use_ver_code;

	public  static final int USE_VER_CODE_BINDING         = 1;
	public  static final int USE_VER_CODE_CHANGEPASSWORD  = 2;
	public  static final int USE_VER_CODE_UNBINDING       = 3;
	public  static final int USE_VER_CODE_LOGINOUT        = 4;

	/**
	 * Opens a waiting tip, records the operation number and queues the code-submit action. The
	 * query carries the number, the typed code, session, email, token, area code and mobile.
	 * Unlike the code request, session and extParam are always included and no tip display time is
	 * set.
	 */
	private static void initPhoneUseVerCode(int code, String session, String vcode, String email, String extParam, String channelId, String gameKey, String cVersion, String cType, String areaCode, String mobile) {
		UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(219, "di_\u8bf7\u6c42\u4e2d", null));
		UtilAPI.setIsTimeoutRetip(false);
		UtilAPI.setIsTip(false);
		use_ver_code = code;
		String msg = "system/user/phoneusevercode.action?";
		msg = msg + "code=" + code;
		msg = msg + "&Vcode=" + vcode;
		msg = msg + "&Session=" + session;
		msg = msg + "&Email=" + email;
		msg = msg + "&extParam=" + extParam;
		msg = msg + "&areaCode=" + areaCode;
		msg = msg + "&mobile=" + mobile;
		msg = msg + "&channelId=" + channelId;
		msg = msg + "&gameKey=" + gameKey;
		msg = msg + "&cVersion=" + cVersion;
		msg = msg + "&cType=" + cType;
		msg = msg + "&Target=91";
		reqPhoneUseVerCode(msg);
		status_phoneUseVerCode = 0;
	}

	/**
	 * Returns null while busy, and an empty string when the waiting tip ends first. Otherwise it
	 * returns the raw reply: at once when the reply has only a status field, after showing a short
	 * success or failure tip. A reply that carries a message shows it in a big tip and is returned
	 * only after that tip is dismissed, in step 1. Callers read the first field to decide success.
	 */
	private static String runPhoneUseVerCode() {
		if (status_phoneUseVerCode == 0) {
			if (-1 < UtilAPI.runComTip()) {
				return "";
			}
			if (respPhoneUseVerCodeResult != null) {
				String[] resultList = ExtAPI.split(respPhoneUseVerCodeResult, "`");
				int resultLength = resultList.length;
				// The status field decides success or failure; a second field, when present, is
				// shown as the message in both cases.
				if (resultLength > 0 && resultList[0].equals("1")) {
					if (resultLength <= 1) {
						String preTip = SentenceExtraction.getSentenceByTitle(574, "di_\u63d0\u793a\u64cd\u4f5c\u6210\u529f", null);
						UtilAPI.initColorArrayFontTip(preTip, 1);
						return respPhoneUseVerCodeResult;
					} else {
						UtilAPI.initComBigTip(resultList[1], 1);
						UtilAPI.setIsTip(false);
					}
					status_phoneUseVerCode = 1;
				} else {
					if (resultLength <= 1) {
						String preTip = SentenceExtraction.getSentenceByTitle(558, "di_\u63d0\u793a\u64cd\u4f5c\u5931\u8d25", null);
						UtilAPI.initColorArrayFontTip(preTip, 1);
						return respPhoneUseVerCodeResult;
					} else {
						UtilAPI.initComBigTip(resultList[1], 1);
						UtilAPI.setIsTip(false);
					}
					status_phoneUseVerCode = 1;
				}
			}
		} else if (status_phoneUseVerCode == 1) {
			// Once the message tip is dismissed, the stored reply is handed back so the caller can
			// parse its status.
			if(0 <= UtilAPI.runComTip()){
				return respPhoneUseVerCodeResult;
			}
		}
		return null;
	}

	private static void drawPhoneUseVerCode() {
		if (status_phoneUseVerCode == 0) {
			UtilAPI.drawComTip();
		} else if (status_phoneUseVerCode == 1) {
			UtilAPI.drawComTip();
		}
	}
	/* ----------------------------------------------- 连接服务器流程相关 -----------------------------------------------------------  */
	private static long reqGetVerficationCodeTime;
	private static long respGetVerficationCodeTime;
	private static String respGetVerficationCodeResult;

	/**
	 * Clears the previous reply before queuing the message with PassportConn under type 31, so
	 * only a reply stored after this send is seen.
	 */
	private static void reqGetVerficationCode(String msg) {
		reqGetVerficationCodeTime = BaseUtil.getCurTime();
		respGetVerficationCodeTime = 0;
		respGetVerficationCodeResult = null;
		PassportConn.addSendInfo(31, msg);
	}

	/**
	 * Stores the raw reply and its arrival time for the next poll of runGetVerficationCode.
	 */
	public static void respGetVerficationCode(String json) {
		respGetVerficationCodeTime = BaseUtil.getCurTime();
		respGetVerficationCodeResult = json;
	}

	private static long reqPhoneUseVerCodeTime;
	private static long respPhoneUseVerCodeTime;
	private static String respPhoneUseVerCodeResult;

	/**
	 * Same pattern as the code request, queued under type 32, with the reply polled by
	 * runPhoneUseVerCode.
	 */
	private static void reqPhoneUseVerCode(String msg) {
		reqPhoneUseVerCodeTime = BaseUtil.getCurTime();
		respPhoneUseVerCodeTime = 0;
		respPhoneUseVerCodeResult = null;
		PassportConn.addSendInfo(32, msg);
	}

	/**
	 * Stores the raw submit reply and its arrival time for runPhoneUseVerCode.
	 */
	public static void respPhoneUseVerCode(String json) {
		respPhoneUseVerCodeTime = BaseUtil.getCurTime();
		respPhoneUseVerCodeResult = json;
	}
	
	// limit_keys 与 limit_values 按下标一一对应
	public static void updateLimitInfo(String resultJson) {
		// Reads a short count, then that many short-key and boolean-flag pairs in order from
		// resultJson through BaseIO, replacing any earlier table.
		short count = BaseIO.readShort(resultJson);
		Account.limit_keys = new short[count];
		Account.limit_values = new boolean[count];
		
		for (int i = 0; i < count; ++i) {
			Account.limit_keys[i] = BaseIO.readShort(resultJson);
			Account.limit_values[i] = BaseIO.readBoolean(resultJson);
		}

	}

	/**
	 * Send time and reply time of the update-binding packet. The reply time stays 0 until
	 * respUpdateBudingInfo runs, and the binding and unbinding screens wait on it.
	 */
	private static long reqUpdateBundingInfo_pre;
	private static long respUpdateBundingInfo_pre;
	private static int respUpdateBundingInfoResult;
	private static String respUpdateBundingInfoResultInfo;

	/**
	 * Resets the reply stamp, then queues the update packet with a single zero byte as its body.
	 */
	private static void reqUpdateBundingInfo() {
		reqUpdateBundingInfo_pre = BaseUtil.getCurTime();
		respUpdateBundingInfo_pre = 0;

		PacketBuffer.addSendPacket(PacketType.REQ_UPDATE_BUNDING_DATA, new byte[] { 0 });
	}

	/**
	 * Stamps the reply time, then reads a result byte and a message string in that order.
	 */
	public static void respUpdateBudingInfo(String jsonData) {
		respUpdateBundingInfo_pre = BaseUtil.getCurTime();
		respUpdateBundingInfoResult = BaseIO.readByte(jsonData);
		respUpdateBundingInfoResultInfo = BaseIO.readUTF(jsonData);
	}
	
	public static long reqRealNameInfo_time;
	public static long respRealNameInfo_time;
	public static int respRealNameInfo_result;
	
	/**
	 * Queues the validate action for the session with PassportConn under type 29.
	 * respRealNameInfo_time ends this call at 0, so the binding screen waits for a fresh reply.
	 */
	public static void reqRealNameInfo(String sessionId) {
		respRealNameInfo_time = BaseUtil.getCurTime();
		respRealNameInfo_time = 0;
		
		String msg = "system/user/validate.action?";
		msg = msg + "session=" + sessionId;
		msg = msg + "&target=1,10";
		PassportConn.addSendInfo(29, msg);
	}
	
	/**
	 * Stamps the reply time whatever the content. Unless the reply is "-1", its second backtick
	 * field, when present, is stored on Player as the real-name info.
	 */
	public static void respRealNameInfo(String result){
		respRealNameInfo_time = 0;
		
		respRealNameInfo_time = BaseUtil.getCurTime();
		if(!result.equals("-1")){
			String[] resultList = ExtAPI.split(result, "`");
			if(resultList.length >= 2){
				Player.setRealNameInfo(resultList[1]);
			}
		}
	}
	
	/**
	 * Parallel tables from loadAreaCodeScript: one index gives an area's id, display name and
	 * dialing code. Every init method reads index 0, so at least one entry must be loaded before
	 * any screen opens.
	 */
	private static short[] areaCode_ids;
	private static String[] areaCode_names;
	private static String[] areaCode_codes;
	
	/**
	 * load area code scripts
	 * @param jsonData
	 */
	public static void loadAreaCodeScript(String jsonData) {
		// Reads a short count, then for each entry a short id, a name string and a code string,
		// replacing the previous tables.
		short code_num = BaseIO.readShort(jsonData);
		areaCode_ids = new short[code_num];
		areaCode_names = new String[code_num];
		areaCode_codes = new String[code_num];
		for (int i = 0; i < code_num; ++i) {
			areaCode_ids[i] = BaseIO.readShort(jsonData);
			areaCode_names[i] = BaseIO.readUTF(jsonData);
			areaCode_codes[i] = BaseIO.readUTF(jsonData);
		}
	}
	
}
