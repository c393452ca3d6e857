package valneRen.gameHD;

import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.SentenceExtraction;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;
import valneRen.gameHD.comUI.InfoPanel;
import valneRen.gameHD.comUI.RollField;

public class VipModule {
	/**
	 * 操作内容所在区域
	 */
	static short[] downPanelPos;
	/**
	 * 字体高度
	 */
	static int FontH = BasePaint.getFontHeight();

	/**
	 * 当前功能界面
	 */
	public static int status = 0;
	static int secondStatus = 0;//status==1时的子分支
	/**
	 * 操作内容“快捷操作”相关
	 */
	static short[] VipKindNamePos;
	/**
	 * 横向间距
	 */
	static int VipKindSpace_X;
	/**
	 * 总页数
	 */
	static byte CallPageNum;
	/**
	 * 当前页
	 */
	static byte CurCallPage;
	/**
	 * 一页最多显示多少个命令
	 */
	static int PageShow;
	/**
	 * 当前页面这次应该绘制的数量
	 */
	static int CurPageShow;
	/**
	 * 每行显示数目
	 */
	static int RowLengh;
	/**
	 * 显示行数
	 */
	static int ListLengh;
	/**
	 * 命令栏背景尺寸
	 */
	static int iconBakCall_W;
	static int iconBakCall_H;
	/**
	 * 要显示的命令栏目数目
	 */
	static int initCommanNum=0;
	
	/**VIP种类名称*/
	public static String[] VIPKINDMENT_NAME;
	/**VIP种类名称对应的ICON*/	
	public static short[] VIPKINDMENT_ICON;
	/**VIP种类名称对应的ID*/
	public static short[] VIPKINDMENT_ITEMID;
	/**VIP种类权限对应的vipItemId*/
	public static short[] vipReaditemId ;
	
	/**右下角的滑动菜单*/
	static String CM_PAINT_VIP_NAME="CM_PAINT_VIP";
	static String roleAchievePage="VIP_PAGE_BTN";
	
	/**
	 * 等级页面对应位置
	 */
	static short[] curLevelPos;
	static short[] nextLevelPos;
	/**
	 * 当前等级描述
	 */
	static String []curLevelDes;
	static String []nextLevelDes;
	static String scurLevel;
	static String snextLevel;
	/**
	 * 当前等级
	 */
	static byte curLevel;
	/**
	 * 下一等级
	 */
	static byte nextLevel;
	
	/**玩家开通的VIP种类ID*/
	static short[] ownVipItemId;
	/**不可以开通的VIP种类id*/
	static short [] disVipItemId;
	/**不可以开通的VIP种类等级*/
	static short [] disVipItemLevel; 
	/**
	 * 玩家VIP种类权限的开启状态，0为关，1为开
	 */
	public static byte[] vipSwitchOpen;
    
    /**
     * 绘制内容区面板——“快捷操作”
     */
    static void drawDownPanel_handyOperation(){
    	//绘制内容面板背景
    	valneRen.game.UtilAPI.drawBox(7, VipKindNamePos[0], VipKindNamePos[1], VipKindNamePos[2], VipKindNamePos[3]);
    	if(initCommanNum>RowLengh*ListLengh)
    	{
    		/**上一页*/
    		BaseRes.drawPng(246, CommandList.getGroupCmdPosX(roleAchievePage, roleAchievePage+"name"+0), CommandList.getGroupCmdPosY(roleAchievePage, roleAchievePage+"name"+0),0 );
    		/**页码*/
    		BaseRes.drawPng(7997, CommandList.getGroupCmdPosX(roleAchievePage, roleAchievePage+"name"+1), CommandList.getGroupCmdPosY(roleAchievePage, roleAchievePage+"name"+1),1);
    		/**下一页*/
    		BaseRes.drawPng(245, CommandList.getGroupCmdPosX(roleAchievePage, roleAchievePage+"name"+2), CommandList.getGroupCmdPosY(roleAchievePage, roleAchievePage+"name"+2),2 );

    		/**当前页/总页数*/
    		BasePaint.setColor(16777215);
    		valneRen.game.UtilAPI.drawPage(CommandList.getGroupCmdPosX(roleAchievePage, roleAchievePage+"name"+1),CommandList.getGroupCmdPosY(roleAchievePage, roleAchievePage+"name"+1), 14, CurCallPage,CallPageNum);
    	}
        String[] name = new String[CurPageShow];
        int IN = 0;
        int I = 0;
        int tempBakNum = 0;
        int nlenght = BaseRes.getResWidth(8087, 0);
        for (int i = 0; i < CurPageShow; i++)
        {
            name[i] = CM_PAINT_VIP_NAME + "name" + i;
            BaseRes.drawPng(8087, CommandList.getGroupCmdPosX(CM_PAINT_VIP_NAME, name[i]), CommandList.getGroupCmdPosY(CM_PAINT_VIP_NAME, name[i]) , 0);
            // Index of this cell in vipReaditemId across all pages: with PageShow 8, cell 3 on
            // page 2 gives (2-1)*8+3 = 11. CurCallPage is 1-based, so it must be at least 1 here.
            int  iTemp = (CurCallPage-1)*PageShow+i;//每页显示的菜单修正值
    		I = includePos(vipReaditemId[iTemp], VIPKINDMENT_ITEMID);
        	if(I != -1)
            {
        		// Ids of zero or less have no icon of their own and get the question-mark image
        		// instead.
        		if(vipReaditemId[iTemp]>0)
        		{	
        			tempBakNum = BaseRes.getResWidth(VIPKINDMENT_ICON[I], 0);
        			int width = Command.getCmdWidth(name[i]);
        			BaseRes.drawPng(VIPKINDMENT_ICON[I], CommandList.getGroupCmdPosX(CM_PAINT_VIP_NAME, name[i])+(width-tempBakNum)/2,CommandList.getGroupCmdPosY(CM_PAINT_VIP_NAME,name[i])+5, 0);
        		}else{
        			//当前没有图标，显示问号
        			BaseRes.drawPng(8195, CommandList.getGroupCmdPosX(CM_PAINT_VIP_NAME, name[i])+5,CommandList.getGroupCmdPosY(CM_PAINT_VIP_NAME,name[i])+5, 0);
        		}
        		/**根据图标高度推算出名称绘制的位置*/
                tempBakNum = iconBakCall_H - BaseRes.getResHeight(8195, 0)-5;
                /**显示VIP名称，不可开通的项目置灰并显示所需VIP等级*/
            	IN = includePos(vipReaditemId[iTemp], disVipItemId);
              	// IN >= 0 means the item is in disVipItemId. It then gets a dimmer name colour, a
              	// dark overlay and the required VIP level, taken from disVipItemLevel at the same
              	// index, so those two arrays must stay aligned.
              	if(IN>=0){
        		// Names at least as wide as the cell background scroll in a RollField keyed per
        		// cell slot. Shorter names are centred in iconBakCall_W.
        		if(BasePaint.getStringWidth(VIPKINDMENT_NAME[I])>=nlenght)
                {
                    RollField.draw("VIPNAME" + i, VIPKINDMENT_NAME[I], CommandList.getGroupCmdPosX(CM_PAINT_VIP_NAME, name[i]),CommandList.getGroupCmdPosY(CM_PAINT_VIP_NAME, name[i]) + iconBakCall_H - (tempBakNum + FontH)/2, nlenght, true, 14408667);
                }
                else
                {
                	BasePaint.setColor(14408667);
                	BasePaint.drawString(VIPKINDMENT_NAME[I], CommandList.getGroupCmdPosX(CM_PAINT_VIP_NAME, name[i])+(iconBakCall_W-BasePaint.getStringWidth(VIPKINDMENT_NAME[I]))/2, CommandList.getGroupCmdPosY(CM_PAINT_VIP_NAME, name[i])+iconBakCall_H-(tempBakNum+FontH)/2, 0);
                }
            	//半透明遮罩
            	BasePaint.fillAlphaRect(0, 60, CommandList.getGroupCmdPosX(CM_PAINT_VIP_NAME, name[i]),CommandList.getGroupCmdPosY(CM_PAINT_VIP_NAME, name[i]),
            			BaseRes.getResWidth(8087, 0),BaseRes.getResHeight(8087, 0));
            	//show vip level
            	BasePaint.setColor(16777215);
      			String sent = SentenceExtraction.getSentenceByTitle(3112, "di_VIP", null);
    			// Appends the required level after a dot, e.g. the "di_VIP" sentence followed by
    			// ".5".
    			sent+="."+disVipItemLevel[IN];
    			BasePaint.drawString(sent,  CommandList.getGroupCmdPosX(CM_PAINT_VIP_NAME, name[i])+(iconBakCall_W-BasePaint.getStringWidth(sent)-6), CommandList.getGroupCmdPosY(CM_PAINT_VIP_NAME, name[i])+iconBakCall_H-tempBakNum-FontH, 0);
            	
              }else{
                    	if(BasePaint.getStringWidth(VIPKINDMENT_NAME[I])>=nlenght)
                    	{
                    	    RollField.draw("VIPNAME" + i, VIPKINDMENT_NAME[I], CommandList.getGroupCmdPosX(CM_PAINT_VIP_NAME, name[i]),CommandList.getGroupCmdPosY(CM_PAINT_VIP_NAME, name[i]) + iconBakCall_H - (tempBakNum + FontH)/2, nlenght, true, 16777215);
                    	}else{
                    		//显示VIP名称
                    		BasePaint.setColor(16777215);
                    		BasePaint.drawString(VIPKINDMENT_NAME[I], CommandList.getGroupCmdPosX(CM_PAINT_VIP_NAME, name[i])+(iconBakCall_W-BasePaint.getStringWidth(VIPKINDMENT_NAME[I]))/2, CommandList.getGroupCmdPosY(CM_PAINT_VIP_NAME, name[i])+iconBakCall_H-(tempBakNum+FontH)/2, 0);
                    	}
                    }
            /**当前VIPITEM已开通且开启时，播放开启动画*/
              	IN = includePos(vipReaditemId[iTemp], ownVipItemId);//在玩家当前已经开通VIPItem中找是否包括该项目
              	// ownVipItemId and vipSwitchOpen are indexed in parallel. The effect sprite is
              	// recreated and advanced on every draw call while the switch reads 1.
              	if(IN>=0&&vipSwitchOpen[IN]==1){
              		String sName="vipItemOpen_showEffect"+i;
              		BaseRes.newSprite(sName, 8710, CommandList.getGroupCmdPosX(CM_PAINT_VIP_NAME, name[i])+34,CommandList.getGroupCmdPosY(CM_PAINT_VIP_NAME, name[i])+33);
              		BaseRes.playSprite(sName, 0, -1);
              		BaseRes.runSprite(sName);
                    BaseRes.drawSprite(sName,0);
              	}
            }
        }

    }
    /**
     * Returns the first index of x in y, or -1 when it is absent or y is empty. y must not be
     * null.
     */
    static short includePos(short x,short[] y){
    	for(short  i=0;i<y.length;i++){
    		if(x==y[i]){
    			return i;
    		}
    	}
    	return -1;
    }
    /**
     * 处理功能内容区——“快捷操作”域所发生的事情
     * @return
     */
     static int runDownPanel_handyOperation(){
    	 int i = CommandList.run(CM_PAINT_VIP_NAME);
        if (i >= 0)
        {
        	// Converts the clicked on-page index into a list index. It uses RowLengh*ListLengh as
        	// the page size, which matches the draw side only while PageShow equals that product.
        	int curOperationTemId=i+(CurCallPage-1)*(RowLengh*ListLengh);
        	/**需要额外判断vip等级是否足够，不足够只提示*/
           	if((includePos(vipReaditemId[curOperationTemId], disVipItemId))>=0){
           		valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2552, "di_\u63d0\u793aVIP\u7b49\u7ea7\u4e0d\u8db3", null),1);
        		return -1;
           	}else{
                	// Ids not listed here, including 3, 11 and other unlisted ids, do nothing when
                	// clicked.
                	switch(vipReaditemId[curOperationTemId])
            		{
                	case 1:
                		reqVIPItem((short)1);
                		valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538,"di_\u8054\u7f51\u8bf7\u6c42\u6570\u636e\u4e2d",null));
            			break;
                	case 2:
                		// Opens sub-view 1 of status 1 locally with no server request.
                		status=1;
                		secondStatus=1;
                		initOneAddCollect();
                		break;
                	case 5:
                		reqVIPItem((short)5);
                		valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538,"di_\u8054\u7f51\u8bf7\u6c42\u6570\u636e\u4e2d",null));
            			break;
                	case 6:
                		reqVIPItem((short)6);
                		valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538,"di_\u8054\u7f51\u8bf7\u6c42\u6570\u636e\u4e2d",null));
            			break;
                	case 7:
                		reqVIPItem((short)7);
                		valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538,"di_\u8054\u7f51\u8bf7\u6c42\u6570\u636e\u4e2d",null));
            			break;
                	case 8:
                		reqVIPItem((short)8);
                		valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538,"di_\u8054\u7f51\u8bf7\u6c42\u6570\u636e\u4e2d",null));
            			break;
                	case 9:
                		reqVIPItem((short)9);
                		valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538,"di_\u8054\u7f51\u8bf7\u6c42\u6570\u636e\u4e2d",null));
            			break;
                	case 12:
                		// Switches to sub-view 7 and also requests item 12 from the server.
                		status=1;
                		secondStatus=7;
                		initautoaddhonest();
                		reqVIPItem((short)12);
                		valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538,"di_\u8054\u7f51\u8bf7\u6c42\u6570\u636e\u4e2d",null));
            			break;
                	case 10:
                		reqVIPItem((short)10);
                		valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538,"di_\u8054\u7f51\u8bf7\u6c42\u6570\u636e\u4e2d",null));
            			break;
                	case 13:
                		reqVIPItem((short)13);
                		valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538,"di_\u8054\u7f51\u8bf7\u6c42\u6570\u636e\u4e2d",null));
            			break;
                	case 14:
                		reqVIPItem((short)14);
                		valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538,"di_\u8054\u7f51\u8bf7\u6c42\u6570\u636e\u4e2d",null));
            			break;
                	case 4://切换开关状态
                		// Assumes item 4 is owned. If it is absent, IN is -1 and indexing
                		// vipSwitchOpen throws. A switch value other than 0 or 1 sends nothing.
                		short IN = includePos((short)4, ownVipItemId);
                		if(vipSwitchOpen[IN]==1){
                			// Requests the opposite of the current switch state, 1 to 0 or 0 to 1.
                			// No connecting tip is shown here.
                			reqVIPItemSwitch((short)4, (int)0);
                		}else{
                			if(vipSwitchOpen[IN]==0){
                			reqVIPItemSwitch((short)4, (int)1);
                			}
                		}
                		break;
                	case 18:
                		reqVIPItem((short)18);
                		valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538,"di_\u8054\u7f51\u8bf7\u6c42\u6570\u636e\u4e2d",null));
                		break;
                    case 20:
                		reqVIPItem((short)20);
                		valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538,"di_\u8054\u7f51\u8bf7\u6c42\u6570\u636e\u4e2d",null));
            			break;
            		}
        	     }
        	
        	}
  
		/**上下页按钮*/
        if(initCommanNum>RowLengh*ListLengh){
            int pageCmd = CommandList.run(roleAchievePage);
            if (pageCmd == 0)
            {
                // Steps back a page. Going below page 1 is clamped back to 1 without rebuilding
                // the command list.
                CurCallPage = ((byte)(CurCallPage - 1));
                /**页面变化造成的个数变化*/
                if(CurCallPage>=1){
                	ChoosePage(CurCallPage, CM_PAINT_VIP_NAME);
                }else{
                	CurCallPage=1;
                	
                }
            }
            else if (pageCmd == 1)
            {

            }
            else if (pageCmd == 2)
            {
                // Steps forward a page. Going past CallPageNum is clamped back to the last page.
                CurCallPage = ((byte)(CurCallPage + 1));
                /**页面变化造成的个数变化*/
                if(CurCallPage<=CallPageNum){
                	ChoosePage(CurCallPage, CM_PAINT_VIP_NAME);
                }else{
                	CurCallPage=CallPageNum;
                }
            }

        }
        return -1;
    }
    /**
     * 初始化等级信息
     */
    static void initDownPanel_levelDes(){
    	int tempBarH=UtilAPI.getTitleBH(1);
    	// Left panel: the inner width, less the side margins, is halved and then reduced by 10,
    	// leaving a 10px gap before the right panel.
    	curLevelPos=new short[]{ (short)(downPanelPos[0]+VipKindSpace_X),
    							(short)(downPanelPos[1]+tempBarH+5),
    							(short)(((downPanelPos[2]-2*VipKindSpace_X)/2)-10),
    							(short)(downPanelPos[3]-tempBarH-15)};
    	// Right panel: starts after the left panel plus the gap and takes the remaining width, so
    	// both panels together fill the inner width.
    	nextLevelPos=new short[]{ (short)(downPanelPos[0]+VipKindSpace_X+10+curLevelPos[2]),
				 				(short)(downPanelPos[1]+tempBarH+5),
				 				(short)(downPanelPos[2]-2*VipKindSpace_X-10-curLevelPos[2]),
				 				(short)(downPanelPos[3]-tempBarH-15)};
      
    	// The panels are destroyed before being recreated so that re-entering this view does not
    	// keep stale panels under the same names.
    	InfoPanel.destroy("infoPanel_vip_curLevelDes");
    	// The visible width is 20 less than the region, which leaves room beside the text.
    	InfoPanel.newInfoPanel("infoPanel_vip_curLevelDes", new short[]{ curLevelPos[0], 
				   curLevelPos[1], 
				   (short)(curLevelPos[2]-20), 
				   curLevelPos[3]});
    	InfoPanel.destroy("infoPanel_vip_nextLevelDes");
    	InfoPanel.newInfoPanel("infoPanel_vip_nextLevelDes", new short[]{ nextLevelPos[0], 
				   nextLevelPos[1], 
				   (short)(nextLevelPos[2]-20), 
				   nextLevelPos[3]});
   	    // Must run after both panels exist, because it writes into their position info.
   	    setTaskDetailHeight();
   	    
    }
    
    /**
     * Sizes each InfoPanel's content height from its wrapped text so the panel can scroll. It
     * requires curLevelDes and nextLevelDes to be non-null.
     */
    static void setTaskDetailHeight(){
    	
    	int totaH=0;
    	int DH = BasePaint.getFontHeight();
		/**当前等级描述*/
		if(curLevel<=0)
		{
		  scurLevel= SentenceExtraction.getSentenceByTitle(2553, "di_\u666e\u901a\u4f1a\u5458", null);
		}else{
		  scurLevel= SentenceExtraction.getSentenceByTitle(2554, "di_\u5f53\u524dVIP\u7b49\u7ea7", null)+curLevel+" "+SentenceExtraction.getSentenceByTitle(1586, "di_\u7ea7", null);
		}
		 // The heading height is one font line plus the wrapped heading. Text wraps at the panel
		 // width minus 30.
		 totaH+=DH+valneRen.game.UtilAPI.getStringInRectHeight(scurLevel, curLevelPos[2]-30);
		for(int i=0;i<curLevelDes.length;i++)
		{
			 // Each description line adds its wrapped height plus 2px of spacing.
			 totaH+=valneRen.game.UtilAPI.getStringInRectHeight(curLevelDes[i], curLevelPos[2]-30)+2;
		}
		totaH =totaH+BasePaint.getFontHeight();//末尾留一个空行
		
		// Resets slots 5 and 6 of the panel's position info, presumably the scroll state, so new
		// content shows from the top.
		InfoPanel.getPosInfo("infoPanel_vip_curLevelDes")[5]=0;
		InfoPanel.getPosInfo("infoPanel_vip_curLevelDes")[6]=0;
		InfoPanel.setSize("infoPanel_vip_curLevelDes", curLevelPos[2], totaH);
		totaH=0;
	    int dh2 = BasePaint.getFontHeight();
		/**下一等级描述*/
	    if(nextLevel==-1)
		{
		  snextLevel= SentenceExtraction.getSentenceByTitle(2556, "di_VIP\u7b49\u7ea7\u5df2\u6ee1", null);
		}else{
		  snextLevel= SentenceExtraction.getSentenceByTitle(2555, "di_\u4e0b\u4e00VIP\u7b49\u7ea7", null)+nextLevel+" "+SentenceExtraction.getSentenceByTitle(1586, "di_\u7ea7", null);
		}

		// The heading is wrapped against curLevelPos width. Both panels are built to the same
		// width, so this gives the same height as wrapping against nextLevelPos width.
		totaH+=dh2+valneRen.game.UtilAPI.getStringInRectHeight(snextLevel, curLevelPos[2]-30);
		for(int i=0;i<nextLevelDes.length;i++)
		{
			 // Unlike the current-level panel, no 2px spacing is added between lines here.
			 totaH+=valneRen.game.UtilAPI.getStringInRectHeight(nextLevelDes[i], nextLevelPos[2]-30);
		}
		totaH =totaH+BasePaint.getFontHeight();//末尾留一个空行
		
		InfoPanel.getPosInfo("infoPanel_vip_nextLevelDes")[5]=0;
		InfoPanel.getPosInfo("infoPanel_vip_nextLevelDes")[6]=0;
		InfoPanel.setSize("infoPanel_vip_nextLevelDes", nextLevelPos[2], totaH);
    }
    
    
    /**
     * Handles input and scrolling for both level description panels each frame.
     */
    static void runDownPanel_levelDes(){
    	InfoPanel.run("infoPanel_vip_curLevelDes");
    	InfoPanel.run("infoPanel_vip_nextLevelDes");
    }
}
