/*
 * Drives a challenge sign-up screen as a per-frame state machine. init() must be called first;
 * after that, run() advances the step held in registStatus and returns 0 when the flow should
 * close, and draw() paints what that step shows. Each server round trip follows one pattern. An
 * init* method sends a CpChallengeRegist request and opens a connecting tip. A run* method polls
 * the matching response timestamp and returns 0 when data has arrived, 1 when the tip ends, the
 * response is older than 20 seconds or the server reports an error, and -1 while waiting. A Read*
 * method fills this class's static arrays from the response stream. The user moves from the
 * challenge list with its details, to the roles offered for the chosen challenge, then through a
 * two-step confirmation to the commit request, with a side path that cancels a role's pending
 * transfer. All state is static, so layout, selections and parsed data are shared by every call
 * and outlive a visit.
 */
package valneRen.game.Challenge;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.PersonShiftServer;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.comUI.InfoPanel;
import valneRen.gameHD.comUI.ItemList;

public class ChallengeRegist{

	// 状态
	private static byte registStatus = 0;
	/* 主界面*/
	private static byte registStatus_main = 0;
	/* 报名角色界面*/
	private static byte registStatus_Member = 1;
	/* 请求挑战赛列表*/
	private static byte registStatus_Req = 2;
	/* 请求可报名角色*/
	private static byte registMember_Req = 3;
	/* 提交报名申请*/
	private static byte registCommitBatch_Req = 4;
	/* 提交报名申请确认*/
	private static byte registCommitBatch_Sure = 5;
	/* 取消转服提示*/
	private static byte registCommitBatch_CancleTip = 6;
	/* 请求取消转服*/
	private static byte registCommitBatch_CancleReq = 7;

	private static String challengeMain_Regist = "challengeMain_Regist";

	// 当前选择的目标服务器key
	private static String curSelectAimServerKey = null;
	// 主界面
	/* 主界面位置*/
	private static short[] mainPanelPos;
	/* 左主界面位置*/
	private static short[] leftPanelPos;
	/* 右主界面框位置*/
	private static short[] rightPanelPos;
	// 挑战赛列表
	/* 列表key*/
	private static final String challengeItemList = "challengeItemList";
	/* 每项高度*/
	private static int itemH;
	/* 选择项*/
	private static int itemListSel;
	// 挑战赛详情
	/* 挑战赛详情*/
	private static String challengeDetailInfoPanel = "challengeDetailInfoPanel";
	private static short[] challengeRegeditBtn;// 报名挑战赛按钮区域
	private static int challengeBtnSel;// 按钮选择标识
	// 报名界面
	/* 成员列表key*/
	private static String regeditMemberItemList = "regeditMemberItemList";
	/* 成员列表选择项*/
	private static int regeditMemberSel;
	private static int regeditCancleSel;// 取消报名选择项
	private static short[] memberItemListPos;// 成员列表区域
	private static short[] memberTitlePos;// 说明文字区域
	private static int memberItemH;// 每项高度
	/**
	 * Hit rectangles of the check boxes, one row per role, null for roles whose status is not 1.
	 * initRegeditMember seeds them, and drawRegeditMember overwrites them every frame with the
	 * drawn position, which is what runRegeditMember tests touches against.
	 */
	private static short[][] memberCheckBoxs;// 多选框 -- 可报名时显示
	private static boolean memberCheckLimitMax= false;// 选择达到最大
	/**
	 * Check state per role, in the same order and length as batch_RoleIds. It is recreated all
	 * false whenever the role list is rebuilt, and every step that gathers chosen roles walks it
	 * by index.
	 */
	private static boolean[] memberCheckIsSelects;// 多选框选中true
	/**
	 * Hit rectangles of the cancel-transfer buttons, set only for roles with status 2; like the
	 * check boxes, they are refreshed by each draw.
	 */
	private static short[][] memberCancleChangeServers;// 取消转服 -- 转服期时显示
	private static short[] memberRegistBtns;// 报名按钮
	private static short[] memberReturnBtns;// 返回按钮
	private static int memberRegistBtnSel;// 按钮选择标识
	
	// 服务器列表----------------
	/* 申请列表key*/
	private static String[] aimServerKeys;
	private static String[] serverTitles;
	private static int[] serverTypes;
	private static String[] serverBgIcons;
	private static long[] startTimes;
	private static long[] endTimes;
	private static String[] serverContents;
	/* 可报名-角色列表*/
	/* 转服目标服务器Key*/
	private static String batch_aimServerKey = "";
	/* 转服目标服务器名称*/
	private static String batch_aimServerName = "";
	/* 转服目标服务器状态*/
	private static String batch_aimServerStatus = "";
	/* 转服目标服务器状态文本*/
	private static String batch_aimServerStatusStr = "";
	private static int[] batch_aimChangeServerNums;
	/**
	 * Roles offered for the chosen challenge. batch_RoleNames, batch_RoleHeads, batch_RoleLevels,
	 * batch_RoleStatus, batch_Cmsgs and batch_RemainTms share its indexes.
	 */
	private static long[] batch_RoleIds;
	private static String[] batch_RoleNames;
	private static short[] batch_RoleHeads;
	private static byte[] batch_RoleLevels;
	/* 报名状态：1-可报名,2-转服期,小于0-不可报名*/
	private static short[] batch_RoleStatus;
	/* 不可报名对应的文本提示*/
	private static String[] batch_Cmsgs;
	/* 剩余转服期时间*/
	private static long[] batch_RemainTms;
	private static long batch_UpdateServerTm;// 服务器信息更新时间（剩余转服期用）
	// 提交报名申请确认
	/* 确认步骤*/
	private static int batch_select;
	// 提交报名申请
	private static long[] batchIds;
	private static String[] batchNames;
	private static byte[] batchLevels;
	private static String[] batchTips;

	// 流程函数 ---------------------------------------------------------------
    public static void init() {
    	// Sends the list request before switching to the waiting state, so the first run() already
    	// polls for its response.
    	initGetInfo();
    	registStatus = registStatus_Req;
    }
    
    /**
     * Advances the current state by one frame. It returns 0 only when the list screen's close
     * button fires or the list request ends without data; every other path returns -1 and leaves
     * the next step in registStatus.
     */
    public static int run() {
    	if(registStatus == registStatus_main) {
    		int result = runRegistMain();
    		if(result == 0) {
    			return 0;
    		}else if(result == 1 && aimServerKeys != null && itemListSel < aimServerKeys.length) {
    			curSelectAimServerKey = aimServerKeys[itemListSel];
    			initReqAbleBatch(curSelectAimServerKey);
    			registStatus = registMember_Req;
    		}
    	}else if(registStatus == registStatus_Member) {
    		// Results acted on here: 0 and 2 go back to the list, 1 means register was pressed,
    		// and 10 or more means the cancel button of role result minus 10 was pressed.
    		int result = runRegeditMember();
    		if(result == 0) {
    			registStatus = registStatus_main;
    		}else if(result > 0) {
    			if(result == 2) {
    				// 返回主界面
    				registStatus = registStatus_main;
    			}else if(result == 1) {
    				// 检测选择的角色
    				int length = batch_RoleIds == null ? 0 : batch_RoleIds.length;
    				// Collects the ids of checked roles in list order by passing the running array
    				// and a one-element array to UtilAPI.meiger and keeping the result. Later
    				// states repeat this gathering, because memberCheckIsSelects is the only place
    				// the selection is kept.
    				long[] chooseRoleIdArr = new long[0];
    				for (int i = 0; i < length; i++) {
						// 选择的角色
						if(memberCheckIsSelects[i] == true) {
							long[] roleIdArr = new long[] {batch_RoleIds[i]};
							chooseRoleIdArr = UtilAPI.meiger(chooseRoleIdArr, roleIdArr);
						}
					}
    				int chooseLen = chooseRoleIdArr == null ? 0 : chooseRoleIdArr.length;
    				// 提交报名请求
    				if(chooseLen > 0) {
    					batch_select = 0;
    					registStatus = registCommitBatch_Sure;
    					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(3282, "di_确定要进行挑战赛报名", null), 0);
    				}else {
    					// 请选择角色
    					UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(3283, "di_请先选择一个角色", null), 1);
    				}
    			}else if(result >= 10) {
    				// 取消转服 -- 提示
    				int idx = result - 10;
    				// Example: result 13 picks role 3, whose name fills the tip. The role actually
    				// cancelled is read again from regeditCancleSel when the tip is confirmed.
    				if( idx < batch_RoleNames.length) {
    					registStatus = registCommitBatch_CancleTip;
    					String[][] paramss = new String[][] {
    						{"角色名", batch_RoleNames[idx]},
						};
    					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(3284, "re_取消转服报名", paramss), 0);
    				}
    			}
    		}
    	}else if(registStatus == registStatus_Req) {
    		// Once the list response is accepted, the panels and list are built from the freshly
    		// read arrays. If the request ends without data, the whole flow closes.
    		int result = runGetInfo();
            if(result == 0){
            	registStatus = registStatus_main;
                
                initRegistMain();
            }else if(result == 1){
            	return 0;
            }
    	}else if(registStatus == registMember_Req) {
    		// Once the response is accepted, the role screen is rebuilt from the role arrays,
    		// which resizes the check-box arrays to the current role count. A failed request
    		// returns to the list.
    		int result = runReqAbleBatch();
    		if(result == 0) {
    			registStatus = registStatus_Member;
                initRegeditMember();
    		}else if(result == 1) {
    			registStatus = registStatus_main;
    		}
    	}else if(registStatus == registCommitBatch_Req) {
    		int result = runReqCommitBatch();
    		// After a successful commit, the checked roles are gathered again to test whether
    		// Role.getId() is among them.
    		if(result == 0) {
    			// 选择的角色Ids
    			int length = batch_RoleIds == null ? 0 : batch_RoleIds.length;
				long[] chooseRoleIdArr = new long[0];
				for (int i = 0; i < length; i++) {
					// 选择的角色
					if(memberCheckIsSelects[i] == true) {
						long[] roleIdArr = new long[] {batch_RoleIds[i]};
						chooseRoleIdArr = UtilAPI.meiger(chooseRoleIdArr, roleIdArr);
					}
				}
    			
    			// 当前角色报名后退出游戏，请求转服信息
    			if(BaseMath.isContains(Role.getId(), chooseRoleIdArr) >= 0) {
    				PageMain.ExitGame(false);
	            	PersonShiftServer.reqShiftserverInfo();
	            	UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1750, "di_提示请求转服信", null));
	            }else {
	            	registStatus = registMember_Req;
	            	initReqAbleBatch(curSelectAimServerKey);
				}
    		}else if(result == 1) {
    			registStatus = registStatus_Member;
    		}
    	}else if(registStatus == registCommitBatch_Sure) {
    		// Two-stage confirmation. The first confirm swaps the generic question for one naming
    		// each chosen role; the second sends the commit. Cancelling at either stage returns to
    		// the role screen.
    		int result = UtilAPI.runComTip();
    		if(result == 0) {
    			if(batch_select == 0) {
    				// 拼接所选角色名与等级的确认文本
    				int aimServerIdx = itemListSel;
					String aimServerKey = aimServerKeys[aimServerIdx];
					String aimServerName = serverTitles[aimServerIdx];
					
					// 选择的Ids
					int length = batch_RoleIds == null ? 0 : batch_RoleIds.length;
					long[] chooseRoleIdArr = new long[0];
					int[] chooseRoleIdxArr = new int[0];
					String[] chooseRoleNameArr = new String[0];
					int[] chooseRoleLevelArr = new int[0];
					for (int i = 0; i < length; i++) {
						// 选择的角色
						if(memberCheckIsSelects[i] == true) {
							long[] roleIdArr = new long[] {batch_RoleIds[i]};
							chooseRoleIdArr = UtilAPI.meiger(chooseRoleIdArr, roleIdArr);
							
							int[] idxArr = new int[] {i};
							chooseRoleIdxArr = UtilAPI.meiger(chooseRoleIdxArr, idxArr);
							
							int[] roleLvlArr = new int[] {batch_RoleLevels[i]};
							chooseRoleLevelArr = UtilAPI.meiger(chooseRoleLevelArr, roleLvlArr);
						}
					}
					// 同步的角色名
					int tempLen = chooseRoleIdxArr == null ? 0 : chooseRoleIdxArr.length;
					int index = 0;
					String[] chooseRoleNameAr= new String[tempLen];
					for (int i = 0; i < length; i++) {
						for (int j = 0; j < tempLen; j++) {
							int tempIdx = chooseRoleIdxArr[j];
							if(tempIdx == i) {
								String srcName = batch_RoleNames[i];
								chooseRoleNameAr[index] = srcName;
								index = index + 1;
							}
						}
					}
					// Example: checked roles 0 and 2, named A at level 30 and C at level 45, give
					// sentence 3285 + "A(30级)、C(45级)" + sentence 3286 + "《title》?". The separator
					// 、 goes only between names.
					tempLen = chooseRoleNameAr == null ? 0 : chooseRoleNameAr.length;
					String tempText = SentenceExtraction.getSentenceByTitle(3285, "di_确定将角色", null);
					for (int i = 0; i < tempLen; i++) {
						tempText = tempText + "" + chooseRoleNameAr[i] + "("+ chooseRoleLevelArr[i] + "级)";
						if(i < tempLen -1){
							tempText = tempText + "" +"、";
						}
					}
					tempText = tempText + "" +  SentenceExtraction.getSentenceByTitle(3286, "di_报名挑战赛", null) + 
							"《"+ aimServerName+"》?";
					
					// Only the tip's text is replaced here and no new tip is opened, so the next
					// confirm reaches the batch_select 1 branch.
					UtilAPI.setTipString(tempText);
					
					batch_select = 1;
    			}else if(batch_select == 1) {
    				int aimServerIdx = itemListSel;
					String aimServerKey = aimServerKeys[aimServerIdx];
					String aimServerName = serverTitles[aimServerIdx];
					// 选择的Ids
					int length = batch_RoleIds == null ? 0 : batch_RoleIds.length;
					long[] chooseRoleIdArr = new long[0];
					for (int i = 0; i < length; i++) {
						// 选择的角色
						if(memberCheckIsSelects[i] == true) {
							long[] roleIdArr = new long[] {batch_RoleIds[i]};
							chooseRoleIdArr = UtilAPI.meiger(chooseRoleIdArr, roleIdArr);
						}
					}
					// Sends the target key, its title and the checked ids, then waits in
					// registCommitBatch_Req for the commit response.
					initReqCommitBatch(aimServerKey, aimServerName, chooseRoleIdArr);
					
					registStatus = registCommitBatch_Req;
    			}
    		}else if(result == 1) {
    			registStatus = registStatus_Member;
    		}
    	}else if(registStatus == registCommitBatch_CancleTip) {
    		int result = UtilAPI.runComTip();
    		if(result == 0) {
    			// The role to cancel comes from regeditCancleSel, checked against the current role
    			// list. Its id is handed to PersonShiftServer through the static shiftsever_CID
    			// before cancelShiftServer(1) is called.
    			if(regeditCancleSel >= 0  && regeditCancleSel < batch_RoleIds.length) {
    				PersonShiftServer.shiftsever_CID = batch_RoleIds[regeditCancleSel];
    				PersonShiftServer.cancelShiftServer(1);
    				registStatus = registCommitBatch_CancleReq;
    			}
    		}else if(result == 1) {
    			registStatus = registStatus_Member;
    		}
    	}else if(registStatus == registCommitBatch_CancleReq) {
    		int result = UtilAPI.runComTip();
    		// Leaves the waiting state if the tip ends or the response is more than 20000 ms old.
    		// A fresh response is consumed once by resetting its timestamp to -1 and its text is
    		// shown; a negative result returns to the role screen, and any other result requests
    		// the role list again.
    		if(result >= 0) {
    			registStatus = registStatus_Member;
    		}
    		if(PersonShiftServer.respShiftServerCancelTime_pre > 0 && 
        			(BaseUtil.getCurTime() - PersonShiftServer.respShiftServerCancelTime_pre > 20000L)){
        		registStatus = registStatus_Member;
        	}
        	
        	if(PersonShiftServer.respShiftServerCancelTime_pre > 0){
        		PersonShiftServer.respShiftServerCancelTime_pre = -1;
        		UtilAPI.initColorArrayFontTip(PersonShiftServer.respShiftServerCancelResultStr, 1);
        		if(PersonShiftServer.respShiftServerCancelResult < 0){
        			// 直接返回成员列表界面
        			registStatus = registStatus_Member;
        		}else{
        			initReqAbleBatch(curSelectAimServerKey);
        			registStatus = registMember_Req;
        		}
        		
        	}
    	}
    	return -1;
    }

    /**
     * Paints the current state. Request states draw their screen first and the connecting tip over
     * it, while the three tip states draw only the tip.
     */
    public static void draw() {
    	if(registStatus == registStatus_main) {
    		drawRegistMain();
    	}else if(registStatus == registStatus_Member) {
    		drawRegeditMember();
    	}else if(registStatus == registStatus_Req){
    		drawGetInfo();
    	}else if(registStatus == registMember_Req) {
    		drawRegistMain();
    		drawReqAbleBatch();
    	}else if(registStatus == registCommitBatch_Req) {
    		drawRegeditMember();
    		drawReqCommitBatch();
    	}else if(registStatus == registCommitBatch_Sure) {
    		UtilAPI.drawComTip();
    	}else if(registStatus == registCommitBatch_CancleTip) {
    		UtilAPI.drawComTip();
    	}else if(registStatus == registCommitBatch_CancleReq) {
    		UtilAPI.drawComTip();
    	}
    }
    
    // UI函数 ---------------------------------------------------------------
    // 获取服务器信息 -----------------
    /***
     * 发送获取信息
     */
    public static void initGetInfo(){
    	// Sends the list request and opens a connecting tip with timeout re-prompt and tip display
    	// both set to false; runGetInfo then polls for the response.
    	CpChallengeRegist.reqShiftServerPreview();
    	UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null));
        UtilAPI.setIsTimeoutRetip(false);
        UtilAPI.setIsTip(false);
    }
    public static int runGetInfo(){
    	// Returns 1 when the tip finishes, or when a response timestamp exists but is more than
    	// 20000 ms old. A newer timestamp is reset to -1, so the response is taken only once, and
    	// 0 is returned.
    	if(UtilAPI.runComTip() >= 0){return 1;}
    	if(CpChallengeRegist.respPreviewTime_pre > 0
    			&& (BaseUtil.getCurTime() - CpChallengeRegist.respPreviewTime_pre > 20000L)){
    		return 1;
    	}
    	
    	if(CpChallengeRegist.respPreviewTime_pre > 0){
    		CpChallengeRegist.respPreviewTime_pre = -1;// 有结果不再显示提示框
    		return 0;
    	}
    	return -1;
    }
    public static void drawGetInfo(){
    	UtilAPI.drawComTip();
    }
    
    // 主界面UI相关函数 ---------------
    private static void initRegistMain(){
    	// Example: a main panel 800 wide gives a left column at x+25 that is 160 wide, and a right
    	// column 163 px to its right that is 800 - 50 - 3 - 160 = 587 wide. Both start
    	// MainBak_DrawSY_None below the panel top and end 25 px above its bottom.
    	mainPanelPos = UIHandler.NewUIMainBak();
        
    	// 左主界面框 -- 选择挑战赛
    	short leftX = (short)(mainPanelPos[0] + 25);
    	short leftY = (short)(mainPanelPos[1] + UIHandler.MainBak_DrawSY_None);
    	short leftW = 160;
    	short leftH = (short)(mainPanelPos[3] - UIHandler.MainBak_DrawSY_None - 25);
    	leftPanelPos = new short[]{leftX, leftY, leftW, leftH};
        
    	// 右主界面框 -- 挑战赛详情相关文字
        short rightX = (short)(leftX + leftW + 3);
        short rightY = leftY;
        short rightW = (short)(mainPanelPos[2] - 50 - 3 - leftW);
        short rightH = leftH;
        rightPanelPos = new short[]{rightX, rightY, rightW, rightH};
        
        UIHandler.initCloseButton();
        
        // These must run after the panel rectangles are set, because initChallengeList and
        // initChallengeDetail read leftPanelPos and rightPanelPos.
        initChallengeList();// 初始化挑战赛列表
        initChallengeDetail();// 初始化挑战赛详情
    }
    
    private static int runRegistMain(){
    	// The phase from runButtonSelect is read first and passed on to runChallengeDetail. The
    	// close button is checked next and wins over the list and the register button.
    	int index = UtilAPI.runButtonSelect();
    	if(valneRen.gameHD.UtilAPI.runCloseButton() == 0){return 0;}
    	
    	// The list's return value is ignored; running it still updates itemListSel and the detail
    	// panel.
    	if(runChallengeList() >= 0){};// 刷新挑战赛详情信息
    	
        int specRuntRank = runChallengeDetail(index);
    	if(specRuntRank >= 0){
    		return specRuntRank;
    	}
    	return -1;
    }
    private static void drawRegistMain(){
    	valneRen.gameHD.UtilAPI.drawCommonBak(mainPanelPos[0], mainPanelPos[1], mainPanelPos[2], 
    			mainPanelPos[3], 12835);
    	// 左
    	drawChallengeList();
    	// 右
    	drawChallengeDetail();
    }
    
    private static void initChallengeList(){
    	// The old list is destroyed first, so a new response never keeps items from an earlier
    	// one. The insets here must match those in drawChallengeList, which recomputes the same
    	// rectangle.
    	ItemList.destroy(challengeItemList);
    	
    	int itemlistX_off = 12;
    	int itemlistY_off = 15;
    	int itemlistW_off = -25;
    	int itemlistH_off = -30;
    	int x = leftPanelPos[0] + itemlistX_off;
        int y = leftPanelPos[1] + itemlistY_off;
        int w = leftPanelPos[2] + itemlistW_off;
        int h = leftPanelPos[3] + itemlistH_off;
        ItemList.newItemList(challengeItemList, new short[]{(short)x, (short)y, (short)w, (short)h});
        
    	int length = aimServerKeys == null ? 0 : aimServerKeys.length;
        // One 50 px item per challenge. The count follows aimServerKeys, so it is 0 until a list
        // response has been read.
        itemH = 50;// 每项高度
        for (int i = 0; i < length; i++) {
            ItemList.addItem(challengeItemList, itemH);
        }
        
        // 默认选中
        itemListSel = 0;
        valneRen.gameHD.UtilAPI.releaseButtonSelect();
        
        initChallengeDetail();// 初始化挑战赛详情信息

    }
    private static int runChallengeList(){
    	
        // runItemList reports a chosen item as 10000 plus its index. Example: 10002 selects
        // challenge 2, rebuilds its detail panel and returns 2; other values leave the selection
        // unchanged.
        int idx = ItemList.runItemList(challengeItemList);
        if(ItemList.getItemNum(challengeItemList) != 0){
        	// 点击某项时，点击该位置更新界面信息
            if( idx >= 10000){// 选中
            	idx = idx - 10000;
            	itemListSel = idx;
                
            	initChallengeDetail();// 初始化挑战赛详情信息

                if(itemListSel >= 0){
                	return itemListSel;
                }
            }
        }
        
        return -1;
    }
    private static void drawChallengeList(){
    	// The background image and the frame are each drawn under their own clip, then the
    	// previous clip is restored so later drawing is not cut.
    	int oldClip[] = BasePaint.getClip();
    	BasePaint.setClip(leftPanelPos[0], leftPanelPos[1], leftPanelPos[2], leftPanelPos[3]+1);
        BaseRes.drawPng(7966, leftPanelPos[0]+1, leftPanelPos[1]+1, 0);
        BasePaint.setClip(leftPanelPos[0], leftPanelPos[1], leftPanelPos[2], leftPanelPos[3]+2);
        valneRen.gameHD.UtilAPI.drawBox(10, leftPanelPos[0], leftPanelPos[1], leftPanelPos[2], leftPanelPos[3]+2);
        BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
        int itemlistX_off = 12;// 占用空格宽度
    	int itemlistY_off = 15;
    	int itemlistW_off = -25;
    	int itemlistH_off = -30;
    	
    	int x = leftPanelPos[0] + itemlistX_off;
        int y = leftPanelPos[1] + itemlistY_off;
        int w = leftPanelPos[2] + itemlistW_off;
        int h = leftPanelPos[3] + itemlistH_off;
        
        // With no items, the list area shows a message: the loading text while aimServerKeys is
        // still null, and the empty-list text once a response with no challenges has been read.
        if(ItemList.getItemNum(challengeItemList) <= 0){
        	// 空列表时，显示联网载入数据
        	UtilAPI.drawBox(5, x, y, w, h);
        	int defaultColor = 0x7ef8c3;
			int strokeColor = 0x000000;
            int opacity = 0;
            UtilAPI.drawStokeText(
            		aimServerKeys == null ?SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null) : 
            			SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), 
					x + 5, 
					y + 10, 
					defaultColor, 
					strokeColor, 
					opacity);
        }else{
        	 // 求得ItemList的偏移y -- 内部偏移
            int itemContainY = ItemList.getPosInfo(challengeItemList)[4];
        	oldClip = BasePaint.getClip();
        	// The clip is 10 px larger than the list on every side, which leaves room for the
        	// running badge that extends past the item's right edge.
        	BasePaint.setClip(x-10, y-10, w+20, h+20);
        	
            // Font size follows BaseExt.getCurPatForm: 12 for 3 or 4, 16 otherwise.
            if(BaseExt.getCurPatForm() == 4 || BaseExt.getCurPatForm() == 3){
            	BasePaint.setFont(-1, 12);
            }else{
            	BasePaint.setFont(-1, 16);
            }
            /* 循环*/
            for (int i = 0; i < ItemList.getItemNum(challengeItemList); i++) {
            	int itemy = ItemList.getItemPos(challengeItemList, i);
            	boolean itemSelect = false;
            	if(ItemList.getSelectIdx(challengeItemList) == i){
            		itemSelect = true;
            	}
            	valneRen.gameHD.UtilAPI.drawBox(5, x, y+itemy-itemContainY, w, itemH);
            	
            	// 计算服务器名高度，用于居中
				int tempW = w - 20;
				int tempH = itemH;
				int tipdefaultColor = 0xff7f50;
	            int tipopacity = 0;
	            // Measuring pass: the title is drawn at x -2000 and y 100, and the return value
	            // minus 100 is taken as its wrapped height. Example: a return of 140 means 40 px
	            // of text, so offY is (50 - 40) / 2 = 5. Text taller than the item is clamped to
	            // offset 0.
	            int itemHeight = UtilAPI.drawStokeTextRect(serverTitles[i], 
								-2000, 
								100, 
								-2000, 
								100, 
								tempW, 
								tempH, 
								tipdefaultColor, 
								tipopacity);
	        	int offWidth = (w - BasePaint.getStringWidth(serverTitles[i])) / 2;
	        	int offY = (itemH - (itemHeight - 100)) / 2;
				if(offY < 0) {
					offY = 0;
				}
	        	int fontColor = 0xffffff;
            	if(itemSelect == true){
            		UtilAPI.drawBox(17, x, y+itemy-itemContainY, w, itemH);
            		fontColor = 0xd6f151;
            	}
            	// 绘制服务器名称
            	BasePaint.setColor(fontColor);
            	int tempX = offWidth + x ;
				int tempY = offY + y+itemy-itemContainY;
				tipdefaultColor = fontColor;
	            tipopacity = 0x0;
            	UtilAPI.drawStokeTextRect(serverTitles[i], 
						tempX, 
						tempY, 
						tempX, 
						tempY, 
						w, 
						itemH, 
						tipdefaultColor, 
						tipopacity);
            	
            	// Times are compared in whole seconds by dividing each millisecond value first.
            	// Example: end 1000005999 and now 1000000001 give 1000005 - 1000000 = 5 s left.
            	// The badge shows only after a positive start time has passed and while seconds
            	// remain.
            	long startTime = startTimes[i];
            	long endTime = endTimes[i];
            	
				long curTime = BaseUtil.getCurTime();
				long remainTime = (endTime / 1000) - (curTime / 1000);
				
				// 显示进行中 -- 时间未到、时间已过不显示
            	if(startTime > 0 && remainTime > 0 && curTime > startTime){
		            
            		int ingResId = 12838;
            		// The badge's right side sits 5 px past the item's right edge, and it is
            		// raised by a third of its own height.
            		int ingOffWidth = w - BaseRes.getResWidth(ingResId, 0) + 5;
            		int ingOffY = -BaseRes.getResHeight(ingResId, 0) / 3;
            		BaseRes.drawPng(ingResId, x + ingOffWidth, y+itemy-itemContainY + ingOffY, 0);
            	}
			}
            
            BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
            BasePaint.resetDefaultFont();
            BasePaint.setColor(0xffffff);
            
        }
        
    }
    

	/**
	 * Rebuilds the scrollable detail panel for itemListSel. Its view starts below the height of
	 * image 12839 and leaves 65 px at the bottom for the register button.
	 */
	private static void initChallengeDetail(){
		// 更新
		InfoPanel.destroy(challengeDetailInfoPanel);
		
		// 顶端图片高度
		int resId = 12839;
		int resWidth = BaseRes.getResWidth(resId, 0);
		int resHeight = BaseRes.getResHeight(resId, 0);
		// 文字框高度
		int unitPriceOffY = 65;// 底端按钮区域高度
		int titleOffX = 0;
		int titleOffY = resHeight;
		short tileX = (short) (rightPanelPos[0] + titleOffX);
		short tileY = (short) (rightPanelPos[1] + titleOffY);
		short titleW = rightPanelPos[2];
		short titleH = (short)(rightPanelPos[3] - titleOffY - unitPriceOffY);
		
		short[] viewRect = new short[]{tileX, tileY, titleW, titleH};
		// 初始化时，容器高度为框高度信息
		InfoPanel.newInfoPanel(challengeDetailInfoPanel,viewRect);
		// 请求信息完成后更新内容高度
		if(startTimes != null && itemListSel < startTimes.length){
			// Content height is found by drawing the text at -2000 and subtracting -2000 from the
			// returned bottom, then adding two font heights. Example: a return of -1800 with a 20
			// px font gives 200 + 40 = 240. Before any list arrives, the panel keeps its view
			// height.
			int resHeight1= (short)(BasePaint.drawStringRect(
					serverContents[itemListSel],
					-2000,
					-2000,
					-2000,
					-2000,
					titleW, 
					titleH) - (-2000));
			resHeight1 = resHeight1 + 2 * (BasePaint.getFontHeight());
			InfoPanel.setSize(challengeDetailInfoPanel, titleW, resHeight1);
		}
		
		// 挑战赛报名按钮
		int btnId = 40;
		int buttonW = UtilAPI.getButtonWidth(btnId);
		int buttonH = UtilAPI.getButtonHeight(btnId);
    	// The button is centred horizontally in the panel and placed in the 65 px strip. Example:
    	// a 40 px button sits (65 - 40) / 2 + 5 = 17 px below the text area.
    	int regeditBtnOffY = (unitPriceOffY - buttonH) / 2 + 5;
		int btnX = tileX + (titleW - buttonW) / 2;
		int btnY = tileY + titleH + regeditBtnOffY;
		challengeRegeditBtn = new short[]{(short)btnX, (short)btnY, (short)buttonW, (short)buttonH};
	}

    /**
     * Two-phase click. When runButtonSelect reports 0, the selection is cleared, the detail panel
     * runs with mode 3, and a touch on the register button arms challengeBtnSel. The armed value 1
     * is returned only when a later call reports 2.
     */
    private static int runChallengeDetail(int index){
        // 点击事件
        if(index == 0){
        	challengeBtnSel  = -1;
        	InfoPanel.run(challengeDetailInfoPanel, 3);
        	if(BaseInput.isPointAction(1, 
        			challengeRegeditBtn[0], 
        			challengeRegeditBtn[1], 
        			challengeRegeditBtn[2], 
        			challengeRegeditBtn[3])){
        		challengeBtnSel  = 1;
        		UtilAPI.initButtonSelect(
        				challengeRegeditBtn[0], 
        				challengeRegeditBtn[1], 
        				challengeRegeditBtn[2], 
        				challengeRegeditBtn[3]);
        		return -1;
        	}
        }else if(index == 2){
        	if(challengeBtnSel >= 0){
        		return challengeBtnSel;
        	}
        }
    	
    	return -1;
    }
    
    private static void drawChallengeDetail(){
    	int oldClip[] = BasePaint.getClip();
    	BasePaint.setClip(rightPanelPos[0], rightPanelPos[1], rightPanelPos[2], rightPanelPos[3]+1);
        BaseRes.drawPng(7966, rightPanelPos[0]+1, rightPanelPos[1]+1, 0);
        BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
        
        // 请求数据完毕
        if(startTimes == null || itemListSel >= startTimes.length){
        	return;
        }
        // 顶端图片
		int resId = 12895;
		// A server-supplied icon replaces the default header image 12895 only when it is non-empty
		// and all digits; its number is cast to short.
		if(startTimes != null && itemListSel < startTimes.length 
				&& serverBgIcons[itemListSel] != "" && BaseUtil.isDigital(serverBgIcons[itemListSel])) {
			// 名称图片ID
			String resIdStr = serverBgIcons[itemListSel];
			resId = (short)(BaseUtil.intValue(resIdStr));
		}
		int lineOff = 3;
		int resWidth = BaseRes.getResWidth(resId, 0);
		int resHeight = BaseRes.getResHeight(resId, 0);
		
		// 绘制图片
    	BasePaint.setClip(rightPanelPos[0], rightPanelPos[1], rightPanelPos[2], rightPanelPos[3]+2);
		BaseRes.drawPng(resId, rightPanelPos[0] + lineOff, rightPanelPos[1] + lineOff, 0);
		BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
		valneRen.gameHD.UtilAPI.drawBox(10, rightPanelPos[0], rightPanelPos[1], rightPanelPos[2], rightPanelPos[3]+2);
		
		long startTime = startTimes[itemListSel];
    	long endTime = endTimes[itemListSel];
		long curTime = BaseUtil.getCurTime();
		long remainTime = (endTime / 1000) - (curTime / 1000);
		{
			// "后结束"文本
			String text = UtilAPI.secondToClockType1(remainTime) + "后结束";
			// 计算靠右显示点
			int width = BasePaint.getStringWidth(text);
			// The end countdown is right-aligned 10 px inside the panel, and its text ends at the
			// bottom of the header image. It is drawn only once the start has passed and while
			// seconds remain.
			int offX = rightPanelPos[0] + rightPanelPos[2] - 10 - width;
			int offY = rightPanelPos[1] + resHeight - BasePaint.getFontHeight();
			BasePaint.setColor(UIHandler.SysFontColor[1]);

			// 开始时间前、结束时间后不显示
			if(curTime >= startTime &&  remainTime >= 0) {
				BasePaint.drawString(text, offX, offY, 0);
			}
		}
    	
		// 详情文本，按InfoPanel的滚动偏移绘制
		String contentStr = serverContents[itemListSel];
		// Index 5 of the panel's position info is used as the scroll amount. The text is drawn
		// that far up inside a clip, so the part scrolled above the view stays hidden.
		short scrollY = InfoPanel.getPosInfo(challengeDetailInfoPanel)[5];
		int infox = rightPanelPos[0] + 5;
		int infoy = rightPanelPos[1] + resHeight + 5;
		int infow = rightPanelPos[2] - 10;
		int infoh = rightPanelPos[3] - resHeight - 60;
		BasePaint.setClip(infox, infoy, infow, infoh);
		BasePaint.drawStringRect(contentStr, infox, infoy - scrollY, infox, infoy, infow, infoh);
		BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
    	
    	// 绘制底端按钮或说明文字
    	int unitPriceOffY = 60;// 底端区域高度
		int x = infox;
		int y = rightPanelPos[1] + rightPanelPos[3] - unitPriceOffY;
		int w = rightPanelPos[2] - 10;
		int h = unitPriceOffY;
		// 背景框
		UtilAPI.drawBox(7, x, y, w, h);
		// 剩余时间提示 -- 按钮还是提示文字
		if(remainTime < 0){
			String text = SentenceExtraction.getSentenceByTitle(3287, "di_报名已结束", null);
			int tipx = x + (w - BasePaint.getStringWidth(text)) / 2;
			int tipy = y + (h - BasePaint.getFontHeight()) / 2;
			BasePaint.setColor(0xff0000);
			BasePaint.drawString(text, tipx, tipy, 0);
		}else if(curTime < startTime){
			long duration = startTime / 1000 - curTime / 1000;
			String text = UtilAPI.secondToClockType1(duration) + "后开始";
			int tipx = x + (w - BasePaint.getStringWidth(text)) / 2;
			int tipy = y + (h - BasePaint.getFontHeight()) / 2;
			BasePaint.setColor(0x00ff00);
			BasePaint.drawString(text, tipx, tipy, 0);
		}else{
			// 报名按钮
			short btnResId = 12833;
			boolean isSelect = challengeBtnSel == 1;
			UtilAPI.drawButton(challengeRegeditBtn[0], challengeRegeditBtn[1], 40, 80, btnResId, isSelect);
		}
    }

    // 报名界面UI相关函数 -------------
    private static void initRegeditMember(){
    	
    	// Lays out the role screen inside NewSUIMainBakPos. A 40 px title bar sits at the content
    	// top, the list starts 50 px below it and is 100 px shorter than the content area, and the
    	// register and return buttons sit 15 px above the panel bottom at its left and right
    	// edges.
    	int contentX = 10;// 占用空格宽度
		int contentY = 50;
		contentY = UtilAPI.ComSecondUI_CONTENT_Y + contentY;
		int contentW = -20;
		int contentH = -100;
		contentW = UIHandler.NewSUIMainBakPos[2] + contentW;
		contentH = UtilAPI.ComSecondUI_CONTENT_H + contentH;
		
		int titleW = -10;
		int titleH = 40;
		titleW = UIHandler.NewSUIMainBakPos[2] + titleW;
		
		
		memberTitlePos = new short[]{
				(short) (UIHandler.NewSUIMainBakPos[0] + 5), 
				(short) (UtilAPI.ComSecondUI_CONTENT_Y + 0), 
				(short) (titleW), 
				(short) (titleH), 
				};// 说明文字区域
		
		
		int x = contentX;
		int y = contentY;
		int w = contentW;
		int h = contentH;
		int btnId = 40;
		
		int buttonH = UtilAPI.getButtonHeight(btnId);
		int buttonW = UtilAPI.getButtonWidth(btnId);
		
		int cancelResId = 1656;// 多选框
		int cancelW = BaseRes.getResWidth(cancelResId, 0);
		int cancelH = BaseRes.getResHeight(cancelResId, 0);
		
		memberItemListPos = new short[] {
				(short)(UIHandler.NewSUIMainBakPos[0] + x), 
				(short)(y), 
				(short)(w), 
				(short)(h),
				};// 成员列表区域
		
		x = 10;
		y = -15;
		x = UIHandler.NewSUIMainBakPos[0] + x;
		y = UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3] + y - buttonH;
		int c = -10;
		int regeditX = x;
		int regeditY = y;
		int regeditW = buttonW;
		int regeditH = buttonH;
		int returnX = UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] + c - buttonW;
		int returnY = regeditY;
		
		memberRegistBtns = new short[] {
				(short)(regeditX), 
				(short)(regeditY), 
				(short)(regeditW), 
				(short)(regeditH),
				};// 报名按钮
		memberReturnBtns = new short[] {
				(short)(returnX), 
				(short)(returnY), 
				(short)(regeditW), 
				(short)(regeditH),
				};// 返回按钮
		
		short[] viewRect = new short[]{
				memberItemListPos[0],
				memberItemListPos[1],
				memberItemListPos[2],
				memberItemListPos[3],
		};
		{
			// The list is recreated every time, so its item count and the per-role arrays always
			// match the current batch_RoleIds length.
			ItemList.destroy(regeditMemberItemList);
			ItemList.newItemList(regeditMemberItemList, viewRect);
			
			int tempLen = batch_RoleIds == null ? 0 : batch_RoleIds.length;
			memberCheckIsSelects = new boolean[tempLen];
			memberCheckBoxs = new short[tempLen][];
			memberCancleChangeServers = new short[tempLen][];
			int itemh = memberItemH = 50;// 每项高度
			int tempY = viewRect[1];
			for (int i = 0; i < tempLen; i++) {
				// 左右填充
				int pedding = 0;
				// Rectangles set here ignore scrolling, and the cancel ones use button 40 sizes.
				// Each one holds only until the next draw, which replaces it with the drawn
				// position and size.
				int itemY = pedding + tempY + (itemh -cancelH)/2;// 保证上下距离一致
	            {
					int drawY = itemY;
					if(batch_RoleStatus[i] == 1){// 多选框
						int checkX = x + w - pedding - cancelW - 30;
						int checkY = drawY;
						memberCheckBoxs[i] = new short[] {
								(short)(checkX),// x
								(short)(checkY),// y
								(short)cancelW,// w
								(short)cancelH,// h
							};
						memberCheckIsSelects[i] = false;
					}else if(batch_RoleStatus[i] == 2){// 取消转服
						int cancleChangeX = x + w - pedding - buttonW - 5;
						int cancleChangeY = drawY;
						memberCancleChangeServers[i] = new short[] {
								(short)(cancleChangeX),// x
								(short)(cancleChangeY),// y
								(short)cancelW,// w
								(short)cancelH,// h
							};
					}
	            }
	            
                // Each row takes 52 px, the 50 px item plus a 2 px gap, and tempY advances by the
                // same step.
                ItemList.addItem(regeditMemberItemList, itemh+2);
                tempY = tempY + itemh+2;
			}
		}
    }
    
    /**
     * Returns 4 when the second-level return control reports 0. Clicks follow the same two-phase
     * pattern as the detail panel, and results come back only when runButtonSelect reports 2: 1
     * for register, 2 for return, or 10 plus the index of an armed cancel button.
     */
    private static int runRegeditMember(){
    	if(UIHandler.runNewSUIReturn() == 0){return 4;}
    	
    	int index = UtilAPI.runButtonSelect();
        // 点击事件
    	if(index == 0){
        	memberRegistBtnSel = -1;
        	regeditCancleSel = -1;
        	if(BaseInput.isPointAction(1, 
        			memberRegistBtns[0], 
        			memberRegistBtns[1], 
        			memberRegistBtns[2], 
        			memberRegistBtns[3])){
        		memberRegistBtnSel = 1;
        		UtilAPI.initButtonSelect(
        				memberRegistBtns[0], 
        				memberRegistBtns[1], 
        				memberRegistBtns[2], 
        				memberRegistBtns[3]);
        		return -1;
        	}
        	// 返回按钮
        	if(BaseInput.isPointAction(1, 
        			memberReturnBtns[0], 
        			memberReturnBtns[1], 
        			memberReturnBtns[2], 
        			memberReturnBtns[3])){
        		memberRegistBtnSel = 2;
        		UtilAPI.initButtonSelect(
        				memberReturnBtns[0], 
        				memberReturnBtns[1], 
        				memberReturnBtns[2], 
        				memberReturnBtns[3]);
        		return -1;
        	}
        	
        	// 多选框
        	int arrLen = memberCheckBoxs == null ? 0 : memberCheckBoxs.length;

			// The limit flag is recomputed from the check states in each press phase. It becomes
			// true once 10 roles are checked, and while it holds the drawing dims unchecked boxes.
			memberCheckLimitMax = false;
			// 限制达到最大
			int count = 0;
			int max = 10;
            for (int i = 0; i < arrLen; i++) {
            	if(memberCheckIsSelects[i] == true){
            		count ++;
            	}
            	// 限制达到最大
				if(count >= max){
					memberCheckLimitMax = true;
                    break;
                }	
            }
            
			for (int i = 0; i < arrLen; i++) {
				short[] memberCheckBox = memberCheckBoxs[i];
	        	// Touching an unchecked box while at the limit shows the maximum-per-request tip
	        	// instead of checking it. Any other touch on a box toggles it and then clears
	        	// BaseInput's state.
	        	if(memberCheckBox != null && BaseInput.isPointAction(1, 
	        			memberCheckBox[0], 
	        			memberCheckBox[1], 
	        			memberCheckBox[2], 
	        			memberCheckBox[3])){
	        		// 达到最大时，新多选框选择不进行
	        		if(memberCheckIsSelects[i] != true
	        				&& memberCheckLimitMax == true){
	        			// 角色已满
	        			String[][] paramss = new String[][] {
	        				{"角色数", ""+max},
	        			};
	        			UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(3288, "re_每次最多报名", paramss), 1);	        					
	        			return -1;
	        		}else{
	        			memberCheckIsSelects[i] = !memberCheckIsSelects[i];
	            		BaseInput.clearState();
	        		}
		        	return -1;
	        	}
			}
			
			// 取消转服
			arrLen = memberCancleChangeServers == null ? 0 : memberCancleChangeServers.length;
			for (int i = 0; i < arrLen; i++) {
				short[] memberCancleChangeServer = memberCancleChangeServers[i];
	        	if(memberCancleChangeServer != null && BaseInput.isPointAction(1, 
	        			memberCancleChangeServer[0], 
	        			memberCancleChangeServer[1], 
	        			memberCancleChangeServer[2], 
	        			memberCancleChangeServer[3])){
	        		// Only arms the cancel index; the cancel request itself waits for confirmation
	        		// in registCommitBatch_CancleTip.
	        		regeditCancleSel = i;
	        		UtilAPI.initButtonSelect(
	        				memberCancleChangeServer[0], 
	        				memberCancleChangeServer[1], 
	        				memberCancleChangeServer[2], 
	        				memberCancleChangeServer[3]);
	        		return -1;	
	        	}
			}
        }
        
        // 更新ItemList的列表点击
        {
            int idx = ItemList.runItemList(regeditMemberItemList);
            if(ItemList.getItemNum(regeditMemberItemList) != 0){
            	// 点击某项时，点击该位置更新界面信息
                if( idx >= 10000){// 选中
                	idx = idx - 10000;
                	regeditMemberSel = idx;
                    // Touching a row only records regeditMemberSel and rebuilds the challenge
                    // detail panel; check states change only through the boxes.
                    initChallengeDetail();// 初始化挑战赛详情信息
                }
            }
        }
        
        if(index == 2){
        	if(memberRegistBtnSel > 0){
        		return memberRegistBtnSel;
        	}
        	if(regeditCancleSel >= 0){
        		return 10+regeditCancleSel;
        	}
        }
    	
    	return -1;
    }
    private static void drawRegeditMember(){
		UIHandler.drawNewSecondUI((short)12836);{
        	int x = memberTitlePos[0];
			int y = memberTitlePos[1];
			int w = memberTitlePos[2];
			int h = memberTitlePos[3];
			int bgId = 7;// 区间框
        	UtilAPI.drawBox(bgId, x, y, w, h);
        	
        	int defaultColor = 0xd6f151;
        	String text = SentenceExtraction.getSentenceByTitle(3289, "di_转服期的角色可取消报名", null);
        	int textW = BasePaint.getStringWidth(text);
        	int textH = BasePaint.getFontHeight();
        	int textX = x + (w - textW) / 2;
        	int textY = y + (h - textH) / 2;
        	BasePaint.setColor(defaultColor);
        	BasePaint.drawString(text, textX, textY, 0);
		}
        
        // 列表
        {
        	short x = memberItemListPos[0];
			short y = memberItemListPos[1];
			short w = memberItemListPos[2];
			short h = memberItemListPos[3];
			// 空列表时，显示联网载入数据
            if(ItemList.getItemNum(regeditMemberItemList) <= 0){
            	int textX = 5;
				int textY = 10;
				int defaultColor = 0x7ef8c3;
				int strokeColor = 0x000000;
	            int opacity = 0;
	            UtilAPI.drawStokeText(
	            		aimServerKeys == null ? SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null)
	            				: SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), 
						x + textX, 
						y + textY, 
						defaultColor, 
						strokeColor, 
						opacity);
            }else{
            	 // 求得ItemList的偏移y -- 内部偏移
            	   int itemContainY = ItemList.getPosInfo(regeditMemberItemList)[4];
            	
	            	// The clip keeps scrolled rows inside the list area and is restored after the
	            	// loop.
	            	int oldClip[] = BasePaint.getClip();
	            	BasePaint.setClip(x, y, w, h);
	            	
	                if(BaseExt.getCurPatForm() == 4 || BaseExt.getCurPatForm() == 3){
	                	BasePaint.setFont(-1, 12);
	                }else{
	                	BasePaint.setFont(-1, 16);
	                }
	                
	                int cancelResId = 1656;// 多选框
					int cancelW = BaseRes.getResWidth(cancelResId, 0);
					int cancelH = BaseRes.getResHeight(cancelResId, 0);
	                
	            	/* 循环*/
	            	int itemW = w - 10;
	            	int pedding = 0;
	            	for (int i = 0; i < ItemList.getItemNum(regeditMemberItemList); i++) {
	                	int itemy = ItemList.getItemPos(regeditMemberItemList, i);
	                	boolean itemSelect = false;
	                	if(ItemList.getSelectIdx(regeditMemberItemList) == i){
	                		itemSelect = true;
	                	}
	                	int drawY = y + itemy-itemContainY ;
	                	UtilAPI.drawBox(5, x, drawY, w-10, memberItemH);
	                	
	                	// 多选框
	                	{
	                		// Check boxes are drawn at the row's scrolled position, and their hit
	                		// rectangle is stored at the same moment, so touches follow the
	                		// scroll. A checked box gets image 1657 over 1656; an unchecked box at
	                		// the limit is dimmed with black at alpha 60.
	                		if(batch_RoleStatus[i] == 1){// 绘制多选框
		                		int resId = cancelResId;
		        				int resX = x + itemW - pedding - cancelW - 30;
		        				int resY = drawY + (memberItemH -cancelH)/2;
		        				memberCheckBoxs[i] = new short[] {
		        						(short)resX, 
		        						(short)resY, 
		        						(short)cancelW, 
		        						(short)cancelH,
		        				};
		        				BaseRes.drawPng(resId, resX, resY, 0);
		        				if(memberCheckIsSelects[i] == true){
		        					resId = 1657;
		        					BaseRes.drawPng(resId, resX, resY, 0);
		        				}else if(memberCheckLimitMax == true){
		        					int opacityLimit = 60;
		        					BasePaint.setColor(0x0);// 黑色
		        					BasePaint.fillAlphaRect(0, opacityLimit, resX, resY, cancelW, cancelH);
		        				}
		                	}
	                		// Cancel button 48 with image 3611, drawn with status 2 while its row
	                		// is the armed cancel index; its hit rectangle is refreshed here as
	                		// well.
	                		if(batch_RoleStatus[i] == 2){// 绘制取消转服
		                		int btnId = 48;// 自定义取消按钮
		                		int btnW = UtilAPI.getButtonWidth(btnId);
		                		int btnH = UtilAPI.getButtonHeight(btnId);
	        					int resId = 3611;
	        					int resX = x + itemW - pedding - btnW - 10;
	        					int resY = drawY + (memberItemH -btnH)/2;
	        					memberCancleChangeServers[i] = new short[] {
	        							(short)resX, 
	        							(short)resY, 
	        							(short)btnW, 
	        							(short)btnH,
	        					};
	        					int status = 0 ;
	        					if(regeditCancleSel == i){
	        						status = 2;
	        					}
	                            UtilAPI.drawButton(btnId, resX, resY, resId, status);
		                	}
	                	}
	                	
	                	{
	                		// 头像图片
	                		short resId = batch_RoleHeads[i];
		    	    		int resWidth = BaseRes.getResWidth(resId, 0);
		    	    		int resHeight = BaseRes.getResHeight(resId, 0);
		                	int itemPedding = 15;// 至名称间隔
			                int paddingOffY = 1;
			                int labelX = x + pedding + resWidth + itemPedding;
			                int labely = drawY + paddingOffY;
			                BasePaint.setColor(UIHandler.SysFontColor[1]);
			                // Rows that can register have a single text line, so their name is
			                // centred vertically. Other rows keep the name near the top and put a
			                // second line under it.
			                if(batch_RoleStatus[i] == 1){
			                	// 可报名时名称垂直居中
			    				labely = drawY + (memberItemH -BasePaint.getFontHeight())/2;
			                }
			                BasePaint.drawString(batch_RoleNames[i]+"("+batch_RoleLevels[i]+"级)", labelX, labely, 0);
			                	
			                if(batch_RoleStatus[i] == 2){
			                	long remainTm = batch_RemainTms[i];
			                	if(remainTm > 0){
			                		long currentTime = PageMain.getCurTime();
			                		// The server's remaining time is aged by the time since
			                		// ReadBatchData stored batch_UpdateServerTm. Example: 3600000
			                		// ms remaining with 600000 ms elapsed leaves 3000000 ms,
			                		// passed to secondToClockType as 3000 s. Nothing is drawn once
			                		// it reaches 0.
			                		long currentRemainTime = remainTm - (currentTime - batch_UpdateServerTm);
			                		// 转服期倒计时
			    	            	if(currentRemainTime > 0){
			    	            		BasePaint.setColor(0xff0000);// 红色
			    	            		String tempHoutStr = UtilAPI.secondToClockType(currentRemainTime / 1000);
				    	            	int fontX = labelX ;
					                	int fontY = labely + BasePaint.getFontHeight();
					                	BasePaint.drawString(SentenceExtraction.getSentenceByTitle(3290, "di_转服期", null) 
					                			+ " " + tempHoutStr + "", fontX, fontY, 0);
			    	            	}
			                	}
			                }

			                // Roles that cannot register show the server's reason text in red
			                // under the name.
			                if(batch_RoleStatus[i] < 0){
	                			int fontX = labelX ;
			                	int fontY = labely + BasePaint.getFontHeight();
	                			BasePaint.setColor(0xff0000);//红色
			                	BasePaint.drawString(batch_Cmsgs[i], fontX, fontY, 0);
			                }
			                // The head image is drawn last, 5 px inside the left edge and centred
			                // vertically in the row.
			                BaseRes.drawPng(resId, x + 5, drawY + (memberItemH - resHeight) / 2, 0);
	                	}
	                	
					}
	                
	                BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
            }
        	
        }
        
        // 报名按钮、返回按钮
        {
        	// 报名按钮
        	short buttonId = 12833;
        	// Both buttons take their highlight from memberRegistBtnSel: 1 for register, 2 for
        	// return.
        	boolean isSelect = memberRegistBtnSel == 1;
        	UtilAPI.drawButton(memberRegistBtns[0], memberRegistBtns[1], 40, 80, buttonId, isSelect);
        	// 返回按钮
        	buttonId = 2547;
        	isSelect = memberRegistBtnSel == 2;
        	UtilAPI.drawButton(memberReturnBtns[0], memberReturnBtns[1], 40, 80, buttonId, isSelect);
        }
    }
    
    // 请求可报名角色相关函数 -----------------
    private static void initReqAbleBatch(String aimServerKey){
        // Requests the roles for the chosen challenge and opens the same connecting tip as the
        // list request.
        CpChallengeRegist.reqShiftServerAbleBatch(aimServerKey);
        UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null));
        UtilAPI.setIsTimeoutRetip(false);
        UtilAPI.setIsTip(false);
    }
    private static int runReqAbleBatch(){
    	if(UtilAPI.runComTip() >= 0){return 1;}
    	// Same polling as runGetInfo, except that a response with a negative result shows its text
    	// and returns 1 without clearing the timestamp.
    	if(CpChallengeRegist.respShiftServerAbleBatch_pre > 0
    			&& (BaseUtil.getCurTime() - CpChallengeRegist.respShiftServerAbleBatch_pre > 20000L)){
    		return 1;
    	}
    	
    	if(CpChallengeRegist.respShiftServerAbleBatch_pre > 0){
    		if(CpChallengeRegist.respShiftServerAbleBatch_Result < 0){
    			UtilAPI.initColorArrayFontTip(CpChallengeRegist.respShiftServerAbleBatch_ResultStr, 1);
    			return 1;
    		}
    		
    		CpChallengeRegist.respShiftServerAbleBatch_pre= -1;// 有结果不再显示提示框
            return 0;
    	}
    	return -1;
    }
    private static void drawReqAbleBatch(){
    	UtilAPI.drawComTip();
    }
    
    // 请求提交报名相关函数 -----------------
    private static void initReqCommitBatch(String aimServerKey, String aimServerTitle, long[] roleIds){
    	// Sends the commit and opens the connecting tip; runReqCommitBatch polls for its response.
    	CpChallengeRegist.reqShiftServerCommitBatch(aimServerKey, aimServerTitle, roleIds);
        UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null));
        UtilAPI.setIsTimeoutRetip(false);
        UtilAPI.setIsTip(false);
    }
    private static int runReqCommitBatch(){
    	if(UtilAPI.runComTip() >= 0){return 1;}
    	if(CpChallengeRegist.respShiftServerCommitBatch_pre > 0
    			&& (BaseUtil.getCurTime() - CpChallengeRegist.respShiftServerCommitBatch_pre > 20000L)){
    		return 1;
    	}
    	
    	if(CpChallengeRegist.respShiftServerCommitBatch_pre > 0){
    		// The result text is shown for either outcome; ReadCommitBatchData appends the
    		// per-role tips to it. A negative result returns 1 without clearing the timestamp.
    		UtilAPI.initColorArrayFontTip(CpChallengeRegist.respShiftServerCommitBatch_ResultStr, 1);
    		if(CpChallengeRegist.respShiftServerCommitBatch_Result < 0){
    			return 1;
    		}
    		
    		CpChallengeRegist.respShiftServerCommitBatch_pre = -1;// 有结果不再显示提示框
            return 0;
    	}
    	return -1;
    }
    private static void drawReqCommitBatch(){
    	UtilAPI.drawComTip();
    }
    
    
    
    // 读取请求返回信息 -------------
    public static void ReadInfoData(String filename){
    	{
            // Parses the challenge list. First comes a success byte that must be 1; otherwise the
            // method returns and the previous arrays stay. Then a one-byte count, and for each
            // challenge a UTF key, UTF title, int type, UTF icon id, two long times and UTF
            // content. The read order must match the sender field for field.
            byte retSucess = BaseIO.readByte(filename);  // 成功标识
            if(retSucess != 1){
                return;
            }
        }
    	
    	int count = BaseIO.readByte(filename);
    	// All parallel arrays are replaced together at the new count, so a bounds check against
    	// any one of them holds for all.
    	aimServerKeys = new String[count];
    	serverTitles = new String[count];
    	serverTypes = new int[count];
    	serverBgIcons = new String[count];
    	startTimes = new long[count];
    	endTimes = new long[count];
    	serverContents = new String[count];
    	batch_aimChangeServerNums = new int[count];
    	
    	for (int i = 0; i < count; i++) {
    		String aimKey = BaseIO.readUTF(filename);// 目标服务器key
    		String title = BaseIO.readUTF(filename);// 标题
    		int cmode = BaseIO.readInt(filename);// 类型
    		String cbgicon = BaseIO.readUTF(filename);// 背景图标ID
    		long startTime = BaseIO.readLong(filename);// 开始时间
    		long endTime = BaseIO.readLong(filename);// 结束时间
    		String content = BaseIO.readUTF(filename);// 详情内容
	    	
	    	aimServerKeys[i] = aimKey;
	    	serverTitles[i] = title;
	    	serverTypes[i] = cmode;
	    	serverBgIcons[i] = cbgicon;
	    	startTimes[i] = startTime;
	    	endTimes[i] = endTime;
	    	serverContents[i] = content;
	    	batch_aimChangeServerNums[i] = 0;
    	}
    }
    
    /**
     * Parses the role list: four UTF fields for the target server, a short count, then for each
     * role a long id, UTF name, short head image, byte level, short status, UTF message and long
     * remaining transfer time in ms.
     */
    public static void ReadBatchData(String filename){
    	/** 转服目标服务器唯一ID标识key*/
    	String aimKey = BaseIO.readUTF(filename);
    	/** 转服目标服务器名称*/
    	String aimName = BaseIO.readUTF(filename);
    	/** 转服目标服务器状态*/
    	String aimStatus = BaseIO.readUTF(filename);
    	/** 转服目标服务器状态文本*/
    	String aimStatusStr = BaseIO.readUTF(filename);
    	
    	batch_aimServerKey = aimKey;
    	batch_aimServerName = aimName;
    	batch_aimServerStatus = aimStatus;
    	batch_aimServerStatusStr = aimStatusStr;
    	
    	short count = BaseIO.readShort(filename);
    	batch_RoleIds = new long[count];
    	batch_RoleNames = new String[count];
    	batch_RoleHeads = new short[count];
    	batch_RoleLevels = new byte[count];
    	batch_RoleStatus = new short[count];
    	batch_Cmsgs = new String[count];
    	batch_RemainTms = new long[count];
    	// The arrival time is kept so drawRegeditMember can age batch_RemainTms. Both sides use
    	// PageMain.getCurTime, so the difference is taken on one clock.
    	long curTime = PageMain.getCurTime();	// 服务器信息更新时间（剩余转服期用）
    	batch_UpdateServerTm = curTime;
    	for (int i = 0; i < count; i++) {
    		long roleId = BaseIO.readLong(filename);// 用户ID - -long
    		String roleName = BaseIO.readUTF(filename);// 用户名 - -UTF
    		short roleHead = BaseIO.readShort(filename);// 头像 - -short
    		byte roleLevel = BaseIO.readByte(filename);// 等级 - -byte
    		short roleStatus = BaseIO.readShort(filename);// 报名状态 - -short
    		String cmsg = BaseIO.readUTF(filename);// 报名提示 - -UTF
    		long remainTm = BaseIO.readLong(filename);// 剩余转服期 - -long, 毫秒数
    		
    		batch_RoleIds[i] = roleId;
    		batch_RoleNames[i] = roleName;
    		batch_RoleHeads[i] = roleHead;
    		batch_RoleLevels[i] = roleLevel;
    		batch_RoleStatus[i] = roleStatus;
    		batch_Cmsgs[i] = cmsg;
    		batch_RemainTms[i] = remainTm;
		}
    }
    
    /**
     * Parses per-role commit results and appends each tip to
     * CpChallengeRegist.respShiftServerCommitBatch_ResultStr, with line breaks between tips and
     * none after the last. Example: tips a and b add a, a line break, then b. The field is not
     * cleared here, so anything it held before stays in front.
     */
    public static void ReadCommitBatchData(String filename){
    	short count = BaseIO.readShort(filename);
    	batchIds = new long[count];
    	batchNames = new String[count];
    	batchLevels = new byte[count];
    	batchTips = new String[count];
		String wrapFlag = "\n";
    	for (int i = 0; i < count; i++) {
    		long roleId = BaseIO.readLong(filename);// 用户ID- long
    		String roleName = BaseIO.readUTF(filename);// 用户名- UTF
    		byte roleLevel = BaseIO.readByte(filename);// 等级-byte
    		String tip = BaseIO.readUTF(filename);// 对应角色结果提示文本
    		
    		batchIds[i] = roleId;
    		batchNames[i] = roleName;
    		batchLevels[i] = roleLevel;
    		batchTips[i] = tip;
    		
    		if(i == count - 1){
    			wrapFlag = "";
    		}
    		CpChallengeRegist.respShiftServerCommitBatch_ResultStr = 
    				CpChallengeRegist.respShiftServerCommitBatch_ResultStr + batchTips[i] + wrapFlag;
		}
    }
    
}
