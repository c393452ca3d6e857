package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.RollField;

public class  MessageManage {
	static final int FONT_H = BasePaint.getFontHeight();	//字号高
	static int BOX_W = 0;
	static int BOX1_H = 0;
    //statusUI用
    static int statusUI;
    static int STATUS_WARN = 1;
    static int STATUS_BATTLE = 2;
    static int STATUS_DOCELSE = 3;
    static int STATUS_MAIL = 4;
    static int STATUS_SYS = 5;
    
    
    static short []contentTabPos;
    static short []returnButtonPos;
    
	static byte mainMenuIdx;
	static int Main_Sel_idx;
	
	static int msg_sel_idx;
	
	static boolean IsShowMMHelp;
	
	/////游戏公告  
	
	static int notice_sel_idx;
	static boolean shownotice_detail;
	
	 
	/////传音符  
	static byte  chooseMesType;
	static int choosedMesIdx;
	static long  chooseMesId;
	
	static short []  delBtn, returnBtn;
	static byte secondUIMainIdx;//大框选中按钮
	
	
	//详情
	static byte docType;
	static int MessgeLength;
	static int messgeChooseIdx;	//选中消息序号,用于翻页
	static String[][] contents;
	static String[] fightRecord_aim;	//战报,目标id

    static void initCS_autos(){
    	notice_sel_idx = -1;
    	shownotice_detail = false;
    	LoginNew.reqNoticeList(0);
    	UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
    }
    
    static void initCS_NoticeList(){
    	Main_Sel_idx = -1;
    	mainMenuIdx = 0;
		
    	msg_sel_idx = -1;    
		
		IsShowMMHelp = false;
		
		int btnH = UtilAPI.getButtonHeight(12);
		int fontHeight = BasePaint.getFontHeight();
		// This area must match the y and h computed in drawCS_autos, which clip the drawing; with
		// fontHeight 20 and btnH 40, the list starts at contentTabPos[1] + 105.
		short[] area = {
				(short)(contentTabPos[0] + 20), 
				(short)(contentTabPos[1] + btnH + 5 + fontHeight * 3), 
				(short)(contentTabPos[2] - 60),
				(short)(contentTabPos[3] - btnH - 5 - fontHeight * 3 - 10)
		};
		// The list is destroyed first so that re-entering rebuilds it with one row per current
		// notice instead of keeping stale rows.
		valneRen.gameHD.comUI.ItemList.destroy("Game_annoice");
		valneRen.gameHD.comUI.ItemList.newItemList("Game_annoice", area);
		for(int i = 0; i < LoginNew.annoice_id.length; i++){
			// Each row is two text lines plus 11 px; drawCS_autos treats a row as fontHeight * 2 +
			// 6 tall, so rows keep a 5 px gap.
			valneRen.gameHD.comUI.ItemList.addItem("Game_annoice", fontHeight * 2 + 5 + 6);	
		}
		valneRen.gameHD.comUI.ItemList.setFocus("Game_annoice", 0);
		
		UtilAPI.setIsTip(false);
		
		// Paging continues only from a page past 0 that is not the last one; page 0 is never
		// followed up here, and a request is sent each time this runs while more pages remain.
		if(LoginNew.annoice_curpage > 0
				&& LoginNew.annoice_curpage !=  LoginNew.annoice_pagemax){
    		LoginNew.reqNoticeList(LoginNew.annoice_curpage + 1);
    	}
    
    }
    /**
     * 显示第一个界面公告内容 
     * */
    static void Resp_noticecontent(){
    	shownotice_detail = true;
        UIHandler.initIllu(LoginNew.annoice_Content[notice_sel_idx], (short) 8289, null, 0);
    }

    
    static int runCS_autos(){
    	
    	int returnval = -1;
		
		int btnH = UtilAPI.getButtonHeight(12);
		int fontHeight = BasePaint.getFontHeight();
		
		int btnW = BaseRes.getResWidth(10106, 0);
		int btnH2 = BaseRes.getResHeight(10106, 0);
		int btnW1 = BaseRes.getResWidth(10123, 0);
		int btnH1 = BaseRes.getResHeight(10123, 0);
		
		// Spacing splits the tab width among six gaps around five buttons; this hit-test adds 10
		// to the width, while drawCS_autos does not, so hit boxes and drawn buttons can sit a few
		// pixels apart.
		int space = (contentTabPos[2] + 10 - btnW * 5) / 6;
		//---对主菜单进行控制处理
		//点击处理
		if(BaseInput.isPointerAction(1, returnButtonPos[0], 
				returnButtonPos[1], returnButtonPos[2], returnButtonPos[3])){	//返回
			Main_Sel_idx = 0;
			UtilAPI.initButtonSelect(returnButtonPos[0], returnButtonPos[1], returnButtonPos[2], returnButtonPos[3]);
		}else if(BaseInput.isPointerAction(1, 
				contentTabPos[0] + space + (btnW - btnW1) / 2, 
				contentTabPos[1] + btnH + 5 + fontHeight + (btnH2 - btnH1) / 2, 
				btnW1, btnH1)){
			Main_Sel_idx = 1;
			UtilAPI.initButtonSelect(contentTabPos[0] + space + (btnW - btnW1) / 2, 
					contentTabPos[1] + btnH + 5 + fontHeight + (btnH2 - btnH1) / 2, 
					btnW1, btnH1);
		}else if(BaseInput.isPointerAction(1, 
				contentTabPos[0] + space * 2 + btnW + (btnW - btnW1) / 2, 
				contentTabPos[1] + btnH + 5 + fontHeight + (btnH2 - btnH1) / 2, 
				btnW1, btnH1)){
			Main_Sel_idx = 2;
			UtilAPI.initButtonSelect(contentTabPos[0] + space * 2 + btnW + (btnW - btnW1) / 2, 
					contentTabPos[1] + btnH + 5 + fontHeight + (btnH2 - btnH1) / 2, 
					btnW1, btnH1);
		}else if(BaseInput.isPointerAction(1, 
				contentTabPos[0] + space * 3 + btnW * 2 + (btnW - btnW1) / 2, 
				contentTabPos[1] + btnH + 5 + fontHeight + (btnH2 - btnH1) / 2, 
				btnW1, btnH1)){
			Main_Sel_idx = 3;
			UtilAPI.initButtonSelect(contentTabPos[0] + space * 3 + btnW * 2 + (btnW - btnW1) / 2, 
					contentTabPos[1] + btnH + 5 + fontHeight + (btnH2 - btnH1) / 2, 
					btnW1, btnH1);
		}else if(BaseInput.isPointerAction(1, 
				contentTabPos[0] + space * 4 + btnW * 3 + (btnW - btnW1) / 2, 
				contentTabPos[1] + btnH + 5 + fontHeight + (btnH2 - btnH1) / 2, 
				btnW1, btnH1)){
			Main_Sel_idx = 4;
			UtilAPI.initButtonSelect(contentTabPos[0] + space * 4 + btnW * 3 + (btnW - btnW1) / 2, 
					contentTabPos[1] + btnH + 5 + fontHeight + (btnH2 - btnH1) / 2, 
					btnW1, btnH1);
		}else if(BaseInput.isPointerAction(1, 
				contentTabPos[0] + space * 5 + btnW * 4 + (btnW - btnW1) / 2, 
				contentTabPos[1] + btnH + 5 + fontHeight + (btnH2 - btnH1) / 2, 
				btnW1, btnH1)){
			Main_Sel_idx = 5;
			UtilAPI.initButtonSelect(contentTabPos[0] + space * 5 + btnW * 4 + (btnW - btnW1) / 2, 
					contentTabPos[1] + btnH + 5 + fontHeight + (btnH2 - btnH1) / 2, 
					btnW1, btnH1);
		}
		
		int item = valneRen.gameHD.comUI.ItemList.runItemList("Game_annoice");
		// runItemList reports a picked row as 10000 plus its index, so subtracting 10000 gives the
		// notice index; lower values are not a pick.
		if(item >= 10000){
			Main_Sel_idx = 6;
			// This index is later used unchecked in Resp_noticecontent to read annoice_Content, so
			// it must stay within annoice_id's length.
			notice_sel_idx = item - 10000;
			BaseInput.clearState();
			UtilAPI.initButtonSelect();
		}	
		
    	return returnval;	
    }
    
    
    
    static void drawCS_autos(){
    	// While a connection tip shows, only the tip is drawn and nothing else on this screen.
    	if(UtilAPI.isTip){
			UtilAPI.drawComTip();
			return;
		}
    	
		int btnH = UtilAPI.getButtonHeight(12);
		int fontHeight = BasePaint.getFontHeight();
		int btnW = BaseRes.getResWidth(10106, 0);
		int btnH2 = BaseRes.getResHeight(10106, 0);
		int btnW1 = BaseRes.getResWidth(10123, 0);
		int btnH1 = BaseRes.getResHeight(10123, 0);
		
		int space = (contentTabPos[2] - btnW * 5) / 6;
		
		///////绘制按钮
		BaseRes.drawPng((Main_Sel_idx == 1)?
				10123:10125, 
				contentTabPos[0] + space + (btnW - btnW1) / 2, 
				contentTabPos[1] + btnH + 5 + fontHeight + (btnH2 - btnH1) / 2, 0);
		BaseRes.drawPng((Main_Sel_idx == 2)?
				10123:10125, 
				contentTabPos[0] + space * 2 + btnW + (btnW - btnW1) / 2, 
				contentTabPos[1] + btnH + 5 + fontHeight + (btnH2 - btnH1) / 2, 0);
		BaseRes.drawPng((Main_Sel_idx == 3)?
				10123:10125, 
				contentTabPos[0] + space * 3 + btnW * 2 + (btnW - btnW1) / 2, 
				contentTabPos[1] + btnH + 5 + fontHeight + (btnH2 - btnH1) / 2, 0);
		BaseRes.drawPng((Main_Sel_idx == 4)?
				10123:10125, 
				contentTabPos[0] + space * 4 + btnW * 3 + (btnW - btnW1) / 2, 
				contentTabPos[1] + btnH + 5 + fontHeight + (btnH2 - btnH1) / 2, 0);
		BaseRes.drawPng((Main_Sel_idx == 5)?
				10123:10125, 
				contentTabPos[0] + space * 5 + btnW * 4 + (btnW - btnW1) / 2, 
				contentTabPos[1] + btnH + 5 + fontHeight + (btnH2 - btnH1) / 2, 0);
		
		
		
		///////绘制按钮 文字版

		BaseRes.drawPng(10106, 
				contentTabPos[0] + space,contentTabPos[1] + btnH + 5 + fontHeight, 
				0);
		BaseRes.drawPng(10107, 
				contentTabPos[0] + space * 2 + btnW, contentTabPos[1] + btnH + 5 + fontHeight, 
				0);
		BaseRes.drawPng(10108, 
				contentTabPos[0] + space * 3 + btnW * 2, contentTabPos[1] + btnH + 5 + fontHeight, 
				0);
		BaseRes.drawPng(10109, 
				contentTabPos[0] + space * 4 + btnW * 3, contentTabPos[1] + btnH + 5 + fontHeight, 
				0);
		BaseRes.drawPng(10110, 
				contentTabPos[0] + space * 5 + btnW * 4, contentTabPos[1] + btnH + 5 + fontHeight, 
				0);
		
		int y = contentTabPos[1] + btnH + 5 + fontHeight * 3;
		int h = contentTabPos[3] - btnH - 5 - fontHeight * 3 - 10;
		
		int[] area = valneRen.gameHD.comUI.ItemList.getPosInfo("Game_annoice");
		
		int listX = area[0];
		int listY = area[1];
		int listW = area[2];//记录可用空间宽度
		// When no scrollbar is needed, the rows take the 20 px the bar would have used.
		if(!valneRen.gameHD.comUI.ItemList.drawScroll("Game_annoice", listX + listW, listY, area[3])){
			listW += 20;
		}
		
		// area[4] is the scroll offset, so a row's screen y is listY minus that offset plus its
		// own position.
		int listYOffSet = listY - area[4];	//画偏移
		
		int[] clip = BasePaint.getClip();
		BasePaint.setClip(
				contentTabPos[0] + 5, 
				y, 
				contentTabPos[2], 
				h);
		BasePaint.setColor(8321219);
		for(int i = 0; i < LoginNew.annoice_id.length; i++){
			int itemOffSet = valneRen.gameHD.comUI.ItemList.getItemPos("Game_annoice", i);
			// Only rows that overlap the clip band are drawn; a row is 6 + 2 * fontHeight tall.
			if((listYOffSet + itemOffSet) <= y + h
					&& (listYOffSet + itemOffSet + 6 + fontHeight * 2) >= y)	{//在裁剪区内	
				int MBtnH = fontHeight * 2 + 6;
				UtilAPI.drawBox(29, listX, listYOffSet + itemOffSet, listW, MBtnH);

				// The title scrolls only when its text is wider than the row less its 5 px
				// margins.
				RollField.draw("GG" + (i + 1), (i + 1) + " - " + LoginNew.annoice_title[i], 
						listX + 5, listYOffSet + 3 + itemOffSet, listW - 10,
						BasePaint.getStringWidth((i + 1) + " - " + LoginNew.annoice_title[i]) > listW - 10, 8321219);
			
				BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2732, "di_活动时间", null)
						+ LoginNew.annoice_start[i]
						+ SentenceExtraction.getSentenceByTitle(2735, "di_至", null)
						+ LoginNew.annoice_end[i], 
						listX + 5, listYOffSet + 3 + fontHeight + itemOffSet, 0);
			}
		}
		// The caller's clip is restored so later drawing is not cut off to the list band.
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);		
		
		
		// The platform check skips this wide button on platform codes 3 and 4.
		if(BaseExt.getCurPatForm() != 3
				&& BaseExt.getCurPatForm() != 4){
			UtilAPI.drawButton(
					contentTabPos[0] + 20,
					contentTabPos[1] + btnH + 10 + fontHeight + (btnH2 + btnH1) / 2, 
					10, 
					contentTabPos[2] - 40,
					-1,
					false);
		}
		
		if(IsShowMMHelp){
			MMhelp.draw();
		}
		
		if(shownotice_detail){
		    UIHandler.drawIllu();
		}
    }
    
    //跳转到各个消息
    static void statusJump(long chooseMesId,byte chooseMesType){
    	UIHandler.isDrawAlph = true;
    	MessageManage.chooseMesId = chooseMesId;
    	// Type 33 looks the id up in list 1 and every other type uses list 0; type 33 also reads
    	// contents[1] below.
    	if(chooseMesType == 33){ 
    		choosedMesIdx = getIdx(1, MessageManage.chooseMesId);	
    	}else{
    		choosedMesIdx = getIdx(0, MessageManage.chooseMesId);//正常处理传上来的id寻找在UI中index
    	}
		MessageManage.chooseMesType = chooseMesType;
		// Types 17 and 18 share initWarnDetail and differ only in docType 0 or 1; 16 and 112 both
		// open the battle view.
		if(MessageManage.chooseMesType == 17){
			statusUI = MessageManage.STATUS_WARN;
			initWarnDetail(0);
			// A null entry means the body has not been loaded yet, so a tip is shown and the
			// message is requested; the same pattern repeats for each type.
			if(contents[0][choosedMesIdx] == null){
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1683, "di_联网请求内容", null));
				reqCheckMsg(MessageManage.chooseMesId);
			}
		}else if(MessageManage.chooseMesType == 16){
			statusUI = MessageManage.STATUS_BATTLE;
			initBattle();
			if(fightRecord_aim[choosedMesIdx] == null){
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1684, "di_联网请求战报", null));
				reqCheckMsg(MessageManage.chooseMesId);
			}
		}else if(MessageManage.chooseMesType == 18){
			statusUI = MessageManage.STATUS_DOCELSE;
			initWarnDetail(1);
			if(contents[0][choosedMesIdx] == null){
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1683, "di_联网请求内容", null));
				reqCheckMsg(MessageManage.chooseMesId);
			}
		}else if(MessageManage.chooseMesType == 32 || MessageManage.chooseMesType == 33){
			statusUI = MessageManage.STATUS_MAIL;
			initMesDetail();
			
			initMail(0);
			int i = (MessageManage.chooseMesType == 32) ? 0 : 1;
			if(contents[i][choosedMesIdx] == null){
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1683, "di_联网请求内容", null));
				reqCheckMsg(MessageManage.chooseMesId);
			}
		}else if(MessageManage.chooseMesType == 51 || MessageManage.chooseMesType == 50
				|| MessageManage.chooseMesType == 49 || MessageManage.chooseMesType == 48){
			statusUI = MessageManage.STATUS_SYS;
			initSysDetail();
			if(contents[0][choosedMesIdx] == null){
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1683, "di_联网请求内容", null));
				reqCheckMsg(MessageManage.chooseMesId);
			}
		}else if(MessageManage.chooseMesType == 112){
			statusUI = MessageManage.STATUS_BATTLE;
			initBattle();
			if(fightRecord_aim[choosedMesIdx] == null){
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1684, "di_联网请求战报", null));
				reqCheckMsg(MessageManage.chooseMesId);
			}
		}
		
		// Paging starts from the opened message, and MessgeLength always counts list 0, even when
		// the message came from list 1.
		messgeChooseIdx = choosedMesIdx;
		MessgeLength = getAllMsgs(0).length;
    }
    

    /************************************************************************
	 * 二级系统->传音符->详情
	 ************************************************************************/
    static void initWarnDetail(int type){
    	// The layout depends on NewSUIMainBakPos, so that must be set before this is called.
    	docType = (byte)type;		
		BOX_W = UIHandler.NewSUIMainBakPos[2] - 10;
		// The text box height leaves room for a title row of FONT_H + 6 and 15 px of padding.
		BOX1_H = UIHandler.NewSUIMainBakPos[5] - 15 - FONT_H - 6;
		int btnW = UtilAPI.getButtonWidth(0x28);
		int btnH = UtilAPI.getButtonHeight(0x28);
		int n = UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - btnW;
		delBtn = new short[]{UIHandler.NewSUIMainBakPos[0], (short)UIHandler.NewBtnY, (short)btnW, (short)btnH};
		returnBtn = new short[]{(short)(n), (short)UIHandler.NewBtnY, (short)btnW, (short)btnH};
		// Only one panel named "battle" can exist, so the old one is destroyed before a new one is
		// made.
		InfoPanel.destroy("battle");	//同目标非同时存在
		InfoPanel.newInfoPanel("battle", 
			new short[]{ (short)(UIHandler.NewSUIMainBakPos[0]+ 5), (short)(UIHandler.NewSUIMainBakPos[4] + 10 + (FONT_H + 6)), (short)(UIHandler.NewSUIMainBakPos[2] - 30), (short)(BOX1_H - 10) });
		// The panel is sized to the text only once the content has arrived; otherwise it keeps its
		// default size until loaded.
		if(contents[0][choosedMesIdx] != null){
			int h = UtilAPI.getStringInRectHeight(contents[0][choosedMesIdx], UIHandler.NewSUIMainBakPos[2] - 10);
			InfoPanel.setSize("battle", UIHandler.NewSUIMainBakPos[2] - 10, h);
		}
		// Focus starts on the delete button (1); 2 is return and 0 is the scrolling text.
		secondUIMainIdx = 1;
    }
    static int runWarnDetail(){
    	
		// A result of 0 from the shared return control leaves the screen at once.
		if(UIHandler.runNewSUIReturn() == 0){
			return 0;
		}
		
		int selection = UtilAPI.runButtonSelect();

        boolean doit = false;
		// Input is read only when no button press is pending (selection 0).
		if(selection == 0){
			if(BaseInput.isPointerAction(1, 
					delBtn[0], delBtn[1], 
					delBtn[2], delBtn[3])){
				secondUIMainIdx = 1;
				UtilAPI.initButtonSelect(delBtn[0], delBtn[1], 
						delBtn[2], delBtn[3]);
			}else if(BaseInput.isPointerAction(1, 
					returnBtn[0], returnBtn[1], 
					returnBtn[2], returnBtn[3])){
				secondUIMainIdx = 2;
				UtilAPI.initButtonSelect(returnBtn[0], returnBtn[1], 
						returnBtn[2], returnBtn[3]);
			}else if (BaseInput.isSingleKeyPressed(131072)) {
				secondUIMainIdx = 1;
				UtilAPI.initButtonSelect();
				BaseInput.clearState();
			}else if (BaseInput.isSingleKeyPressed(262144)) {
				secondUIMainIdx = 2;
				UtilAPI.initButtonSelect();
				BaseInput.clearState();
			}else{

				//滚动
				int res = InfoPanel.run("battle",(secondUIMainIdx == 0 ? 3 : 2));
				// Focus leaves the text when the panel reports 2, or when the text area is taller
				// than its content so there is nothing to scroll.
				if(res == 2 || (InfoPanel.getPosInfo("battle")[3] > InfoPanel.getPosInfo("battle")[7] && secondUIMainIdx == 0)){
					secondUIMainIdx = 1;
				}
				
				//方向控制
				if(secondUIMainIdx != 0){
					// Focus is kept within 0 to 2 by these checks.
					if (BaseInput.isSingleKeyPressed(2)) {
						if(secondUIMainIdx < 2){
							secondUIMainIdx++;	
						}
						BaseInput.clearState();
					}else if (BaseInput.isSingleKeyPressed(1)) {
						if(secondUIMainIdx > 0){
							secondUIMainIdx--;
						}
						BaseInput.clearState();
					}else if(BaseInput.isSingleKeyPressed(65536)){
						doit = true;
						BaseInput.clearState();
					}
				}
			}
		}
		
		// Only index 1 sends a delete; return, or a confirm on the text, just closes with 0.
		if(selection == 2 || doit){
			if(secondUIMainIdx == 1){
				reqCtrlMsg(0, -1, chooseMesId);			
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1685, "di_联网删某消息", null));
			}
			return 0;
		}
		return -1;
	}
	
    
}
