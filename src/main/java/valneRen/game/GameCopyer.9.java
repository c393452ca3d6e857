package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.RollField;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;

public class GameCopyer
{
  
	
	 /** 宝箱开启的状态：0为选择宝箱，1为等待网络返回，2为根据返回结果开始播放连锁动画，3为连锁动画播放中，4为宝箱打开动画播放中*/
  static byte isOpenAword;
  /** 最后一关的宝箱状态*/
  static byte FINALBAT_STATUS = 0;
  /**组队 是否组队申请 */
  static boolean isteamReq;
  /** 创建队伍的状态*/
  static byte CREATEGROUPSTATUS;  
  public static byte chapter_status;//当前关卡第几关 
  /** Screen尺寸 */
  static int SCREEN_W = BaseUtil.getScreenW();
  static int SCREEN_H = BaseUtil.getScreenH();
  
  
  //颜色
  static int colorWhite = 0;;
  
  /**字体*/
  static int FontH = BasePaint.getFontHeight();
  
  /** 全局UI */
  static int[] gFontColor;
  static boolean isReqCopyerGroup = false;
  /** 需要矩阵运动的UI是否第一次画底透明图 */
  static boolean  isDrawAlphOpen = true; 
  /** 副本创建队伍背景底图 */
  static String CopyerGroupBakImage = "copyergroupbakimage";
  /** 宝箱的坐标和长宽*/
  static short[][] ButtonTre;
  /**选择宝箱的焦点索引*/
  static int BattleWinBtn_Idx;
  /**二级宝箱选择界面的控件高度*/
  static short BattleWinSecond_h;
  /** 记录宝箱是否被领取过  初始化为false */
  static boolean[] BattleWinTreOpen = {false,false,false};
  /** 记下打开宝箱的开始时间*/
  static long startOpenTime;
  static String  WinOpenTreCom = "winopentrecom";
  static String  WinOpenTreList = "winopentrelist";
  /** 主副界面索引     初始化为1选则主界面， 0为选择副界面*/
  static int WinOpenMainIdx;
  
  static int CreateGroupStatus;
  
  /** 领取到的宝箱索引          */
  static byte[] gotBoxIdx;
  /** 各宝箱的内容         */
  static String[] boxContent;
  
  static int runBattleWin() {
    
    // isOpenAword drives a state machine stepped once per call: 1 waits for the reply, 2 starts
    // the chain animation, 3 plays it, 4 plays the box opening, and 0 takes input for choosing a
    // box.
    if(isOpenAword != 0) {
      if(isOpenAword == 1) {
        //等待网络返回，如果超过30秒还没返回则提示开启宝箱失败
        if ( PageMain.getCurTime() - startOpenTime >= 30000L)
        {
          isOpenAword = 0;
          UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1159,"di_提示宝箱失败",(String[][])null));
          UtilAPI.removeHourGlass();
          initBattleWin();
        }
        // Runs on every frame of state 1, including the frame that gave up after the timeout.
        UtilAPI.showHourGlass();
      } else if(isOpenAword == 2) {//根据领取到的宝箱个数播放连锁动画
      	// Three or more got boxes need two chain sprites, one in each gap between the three boxes;
      	// with exactly two boxes only the one gap between them is chained.
      	if(gotBoxIdx.length>2)
      	{
      		// 70 is the box width used to place the chain; half of it puts the sprite at the box's
      		// centre. For example, a box at x 100 puts the chain at x 135.
      		int bak_w = 70;
          	int liansuo_y = (ButtonTre[0][1] + BaseRes.getResHeight(10218,0)/2) + 13;//连锁动画的位置
          	BaseRes.newSprite("liansuo0", 3702, ButtonTre[0][0] + bak_w/2 , liansuo_y );
          	BaseRes.playSprite("liansuo0", 2, 2 );
          	
          	
          	BaseRes.newSprite("liansuo1", 3702, ButtonTre[1][0] + bak_w/2 , liansuo_y );
          	BaseRes.playSprite("liansuo1", 2, 2 );
          	
          	
          	isOpenAword = 3;
      	}
      	else if(gotBoxIdx.length==2)
      	{
      		int bak_w = 70;
      		int liansuo_y =(ButtonTre[0][1]+ BaseRes.getResHeight(10218,0)/2)+13;//连锁动画的位置
      		// Only adjacent pairs (0,1) or (1,2) get a chain. For the pair 0 and 2 no sprite is
      		// made, but the state still moves to 3.
      		if((gotBoxIdx[0]==0&&gotBoxIdx[1]==1)||(gotBoxIdx[0]==1&&gotBoxIdx[1]==0))
          	  {
          		
          		BaseRes.newSprite("liansuo0", 3702, ButtonTre[0][0] + bak_w/2 , liansuo_y );
          		BaseRes.playSprite("liansuo0", 2, 2 );
          		
          		
          	  }
          	  else if((gotBoxIdx[0]==1&&gotBoxIdx[1]==2)||(gotBoxIdx[0]==2&&gotBoxIdx[1]==1))
          	  {
          		BaseRes.newSprite("liansuo0", 3702, ButtonTre[1][0] + bak_w/2 , liansuo_y );
                	BaseRes.playSprite("liansuo0", 2, 2 );
                	
          		 
          	  }
          	isOpenAword = 3;
      	}
      	else
      	{
      		// With one box or none there is no chain, so the code goes straight to the opening
      		// animation.
      		isOpenAword = 4;
      	      //逐个播放
              for (int i = 0; i < gotBoxIdx.length; i++) {
              	
              	BaseRes.playSprite("baoxiang"+gotBoxIdx[i] ,0, 0 );
              }
      	}    	
      	
      }else if(isOpenAword == 3) {
        //连锁动画结束后播放宝箱打开动画
      	if( BaseRes.isPlaying("liansuo0") != 0)
      	{
      		BaseRes.clearSprite("liansuo0",false  );
      	
      	if(gotBoxIdx.length>2)
      		BaseRes.clearSprite("liansuo1",false  );
          //逐个播放
          for (int i = 0; i < gotBoxIdx.length; i++) {
            BaseRes.playSprite("baoxiang"+gotBoxIdx[i] ,0, 0 );
          }
          isOpenAword = 4;
      	}
          // Both chain sprites are advanced every frame, even "liansuo1" when it was never created
          // for two-box results.
          BaseRes.runSprite("liansuo0");        
          BaseRes.runSprite("liansuo1");
      	
      }else if(isOpenAword == 4) {
          // Leaves state 4 once the first got box's sprite stops playing or reaches its last
          // frame; only gotBoxIdx[0] is checked, so every got box is assumed to animate in step
          // with it.
          if( BaseRes.isPlaying("baoxiang"+gotBoxIdx[0]) != 0 ||
              BaseRes.getSpriteFrame("baoxiang"+gotBoxIdx[0]) == 
              BaseRes.getSpriteFrameNum("baoxiang"+gotBoxIdx[0]) - 1) {
                 
              isOpenAword = 0;
              //打开的宝箱停在最后一帧
              for (int i = 0; i < gotBoxIdx.length; i++) {
                // Each box is replayed and pinned to its last frame so it stays drawn in the
                // opened state after the animation.
                BaseRes.playSprite("baoxiang"+gotBoxIdx[i] ,0, 0 );
                BaseRes.showFrame("baoxiang"+gotBoxIdx[i] ,0,
                    BaseRes.getSpriteFrameNum("baoxiang"+gotBoxIdx[i])-1,false);
              }
              PageMain.setStatus(69);
              // Chapter 3 moves on to the final-battle box flow; chapters 4 and 5 mark the boxes
              // as taken and show the result list.
              if(chapter_status==3)
                {
              	    setStatus((byte)4);
                      initBattleFinal((byte)0);
                }
              else if(chapter_status==4||chapter_status==5)
              {
                   //记录已领取的宝箱
                   for (int i = 0; i < gotBoxIdx.length; i++) {
                  	 // gotBoxIdx values index the three-slot BattleWinTreOpen, so they must be 0,
                  	 // 1 or 2.
                  	 BattleWinTreOpen[gotBoxIdx[i]] = true;
                   }
                   FINALBAT_STATUS = 3;
                   initWinOpen();
              }
          }
      }
    } else {
      //选择按钮的移动
      boolean isEnter = false;
      int currentS = UtilAPI.runButtonSelect();
      if(currentS == 0) { 
        //触笔移动
        if(BaseInput.isPointerAction(1, ButtonTre[0][0],ButtonTre[0][1],ButtonTre[0][2],ButtonTre[0][3])){
          UtilAPI.initButtonSelect(ButtonTre[0][0],ButtonTre[0][1],ButtonTre[0][2],ButtonTre[0][3]);
          BattleWinBtn_Idx = 0;
        } else if(BaseInput.isPointerAction(1, ButtonTre[1][0],ButtonTre[1][1],ButtonTre[1][2],ButtonTre[1][3])){
          UtilAPI.initButtonSelect(ButtonTre[1][0],ButtonTre[1][1],ButtonTre[1][2],ButtonTre[1][3]);
          BattleWinBtn_Idx = 1;
        } else if(BaseInput.isPointerAction(1, ButtonTre[2][0],ButtonTre[2][1],ButtonTre[2][2],ButtonTre[2][3])){
          UtilAPI.initButtonSelect(ButtonTre[2][0],ButtonTre[2][1],ButtonTre[2][2],ButtonTre[2][3]);
          BattleWinBtn_Idx = 2;
        }
        
        /* 键盘切换焦点 */
        if(BaseInput.isSingleKeyPressed(4) || BaseInput.isSingleKeyPressed(1)) {
          if(BattleWinBtn_Idx!=0)
          {
          	BattleWinBtn_Idx--;
          }
          else 
          	BattleWinBtn_Idx = 2;
            BaseInput.clearState();
        } else if(BaseInput.isSingleKeyPressed(8) || BaseInput.isSingleKeyPressed(2)) {
          if(BattleWinBtn_Idx!=2)
          	BattleWinBtn_Idx++;
          else 
          	BattleWinBtn_Idx = 0;
            BaseInput.clearState();
        }else if(BaseInput.isSingleKeyPressed(65536)) {
          isEnter = true;
          BaseInput.clearState();
        }
        
      } 

      //选择完成，则置开启宝箱阶段，请求数据
      if(currentS == 2||isEnter) {
        isOpenAword = 1;
        startOpenTime = PageMain.getCurTime();
        //请求网络
        reqFBResultInfo(BattleWinBtn_Idx);
      }
    }
    
    //进行各按钮动画显示
    for(int i = 0; i < ButtonTre.length; i++) {
      BaseRes.runSprite("baoxiang"+i);
    }
   
    return -1;
  } 
  
  static void drawBattleWin() {

    // The translucent overlay is drawn only on the first frame, so repeated frames do not stack it
    // darker.
    if(isDrawAlphOpen) {
      isDrawAlphOpen = false;
      UIHandler.fillAlphaRect(1714690, 80,0,0,BaseUtil.getScreenW(),BaseUtil.getScreenH());
    }
    
    // Panel width is three 70-pixel boxes, each with 10 pixels of padding on both sides, plus a
    // 10-pixel margin on each side: (70+20)*3+20 = 290.
    int bak_w = (70 + 10 * 2) * 3 + 10 * 2;   

    int sx = (SCREEN_W - bak_w) / 2,
        sy = (SCREEN_H - BattleWinSecond_h) / 2;
    UtilAPI.drawBox(0, sx, sy, bak_w, BattleWinSecond_h);
    UtilAPI.drawBox(26, sx+10, sy+30, bak_w-20, BattleWinSecond_h-40);
    
  String str = isOpenAword != 0 ?  SentenceExtraction.getSentenceByTitle(1848, "di_提示开启宝箱",(String[][])null):
	        SentenceExtraction.getSentenceByTitle(1160,"di_选择宝箱",(String[][])null);
	UtilAPI.drawString(str, sx + (bak_w - BasePaint.getStringWidth(str))/2,sy + 5, 0, gFontColor[colorWhite]);

    
	// The focus frame is drawn 10 pixels below the box's stored y.
	UtilAPI.drawBox(3, ButtonTre[BattleWinBtn_Idx][0],ButtonTre[BattleWinBtn_Idx][1]+10,ButtonTre[BattleWinBtn_Idx][2],ButtonTre[BattleWinBtn_Idx][3]);
	
	
	if(isOpenAword==3)
	{
    	BaseRes.drawSprite("liansuo0", 0);	
    	BaseRes.drawSprite("liansuo1", 0);	
	}
	
  for(int i = 0; i < 3; i++) {
    BaseRes.drawSprite("baoxiang"+i, 0);
    
  }
	
  }
  
  static void drawBattleWinOpenDetail() {
	  UIHandler.drawNewSecondUI((short)8914);
	  UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,
	              UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10,
	              BattleWinSecond_h);
	  BaseRes.drawPng(3708, UIHandler.NewSUIMainBakPos[0] + (UIHandler.NewSUIMainBakPos[2] - BaseRes.getResWidth(3708,0))/2,
	          UIHandler.NewSUIMainBakPos[4] + 5, 0);
	              
	          for(int i = 0; i < 3; i++) {
	              BaseRes.runSprite("baoxiang"+i);
	              BaseRes.drawSprite("baoxiang"+i, 0);
	              
	            }
  }

  //宝箱打开结果UI
  static void initWinOpen() 
  {
	  int Btn_h = BaseRes.getResHeight(10218,0);
	  // Height of the second-level panel: one text line, a button, and 10 pixels of spacing.
	  BattleWinSecond_h = (short)(FontH + Btn_h + 10);
    int x = UIHandler.NewSUIMainBakPos[0] + 5,
        y = UIHandler.NewSUIMainBakPos[4] + 10 + BattleWinSecond_h,
        w = UIHandler.NewSUIMainBakPos[2] - 10,
        h = UIHandler.NewSUIMainBakPos[4] + UIHandler.NewSUIMainBakPos[5] - 5 - y;
    //继续按钮 居中
    valneRen.game.comUI.CommandList.destroy(WinOpenTreCom, true);
    valneRen.game.comUI.Command.newCmd("winopencontinu", 40, 3523, 3523, "", UtilAPI.getButtonWidth(40)  );
	if (valneRen.game.comUI.CommandList.newCmdGroup(WinOpenTreCom) == 0) 
	{
		valneRen.game.comUI.CommandList.addGroupCmd(WinOpenTreCom, "winopencontinu",UIHandler.NewSUIMainBakPos[0]+(UIHandler.NewSUIMainBakPos[2]-UtilAPI.getButtonWidth(40))/2, UIHandler.NewBtnY);
	}													        
    
    ItemList.destroy(WinOpenTreList);
	int Btn_hight =36;
    // The list always has three 36-pixel rows, one for each box, and boxContent and
    // BattleWinTreOpen are indexed by row.
    if(ItemList.newItemList(WinOpenTreList,new short[]{(short)x,(short)y,(short)(w-20),(short)h})==0){
    	for(int i=0;i<3;i++)
    	{
    		 ItemList.addItem(WinOpenTreList,Btn_hight);
    	}
    	
    }    
    
    WinOpenMainIdx = 1;
  
    	ItemList.setFocus(WinOpenTreList, BattleWinBtn_Idx);
    
    //开启宝箱 显示箱子 
    int w_ch = w/3;
    // The boxes are drawn 40 pixels above the list, at the centres of three equal columns of width
    // w/3.
    y-=40;
    x =UIHandler.NewSUIMainBakPos[0]+5 +w_ch/2;
    int[] frist_box_x = {x,x+w_ch,x+w_ch*2 };
    
    for(int i = 0; i < frist_box_x.length; i++)
    {
        BaseRes.moveSprite("baoxiang"+i, frist_box_x[i],y);
        
        // A box found in gotBoxIdx is frozen on its last frame. A box that is not found, which is
        // detected only when the last entry has been checked, plays animation 1 in a loop. If
        // gotBoxIdx is empty, no animation is set for any box.
        for(int j= 0;j<gotBoxIdx.length;j++)
        {
        	//是拿到的宝箱
        	if(gotBoxIdx[j]==i){
        		BaseRes.playSprite("baoxiang"+i ,0, 0 );
        		BaseRes.showFrame("baoxiang"+i ,0,
        		      BaseRes.getSpriteFrameNum("baoxiang"+i)-1,false);
        		break;
        	}
        	else if( j==gotBoxIdx.length-1)
        	{    		
        		//未拿到的宝箱
        		BaseRes.playSprite("baoxiang"+i ,1, -1 );
        	}
        	
        }
        
        
      }
   
  }

  static int runWinOpen() {   
    if(UIHandler.runNewSUIReturn() == 0)
      return 0;

    int res1;
    res1 = UtilAPI.runButtonSelect();
    if(res1 == 0) {
        if(WinOpenMainIdx == 1 && BaseInput.isSingleKeyPressed(2)) {
          BaseInput.clearState();
        } else if(WinOpenMainIdx == 1 && BaseInput.isSingleKeyPressed(1)) {
          WinOpenMainIdx = 0;
          BaseInput.clearState();
        }
        //继续按钮
        String tempBtn = valneRen.game.comUI.CommandList.run(WinOpenTreCom,WinOpenMainIdx == 1 ? 3:2);
        // The command result is matched by its last character: "2" means continue was confirmed,
        // and "1" gives focus back to the button.
        if(tempBtn.endsWith("2"))
        	res1 = 2;
        else if(tempBtn.endsWith("1"))
        {
        	WinOpenMainIdx = 1;
        	  return -1;
        }
        
        //二级宝箱领取列表
        if(ItemList.getItemNum(WinOpenTreList) <=0 && WinOpenMainIdx == 0) {
          WinOpenMainIdx = 1;
        } else {
          int res = ItemList.runItemList(WinOpenTreList,WinOpenMainIdx == 0 ? 3:2);
          // Moving past the last row, or a result of -100 or less, or 10000 or more, changes which
          // part of the screen has focus.
          if(res == ItemList.getItemNum(WinOpenTreList) && WinOpenMainIdx == 0){
            WinOpenMainIdx = 1;
          } else if(res <= -100) {
            WinOpenMainIdx = 0;
          } else if(res >= 10000) {
            WinOpenMainIdx = 0;
            BaseInput.clearState();
          }
        }
           
        
    }
    //继续：进入闯副本
    if(res1 == 2 && WinOpenMainIdx != 0 ) {
      if(WinOpenMainIdx == 1) {
           GameCopyer.setCreateCopyerStatus((byte)2);
           FINALBAT_STATUS = 4;//切换闯副本状态  
           GameCopyer.initCreateCopyer();
           
           for (int j = 0; j < 3; j++) {         
        	   BaseRes.clearSprite("baoxiang"+j, false);
           }
      }         
    } 
      
    return -1;
  }
  static void drawWinOpen() {
    int x = UIHandler.NewSUIMainBakPos[0] + 5,
        y = UIHandler.NewSUIMainBakPos[4] + BattleWinSecond_h + 10,
             w = UIHandler.NewSUIMainBakPos[2] - 10,
        h = UIHandler.NewSUIMainBakPos[4] + UIHandler.NewSUIMainBakPos[5] - y - 5;

    drawBattleWinOpenDetail();//显示箱子
    valneRen.game.comUI.CommandList.draw(WinOpenTreCom, WinOpenMainIdx == 1, false);
    
      if(ItemList.getItemNum(WinOpenTreList) <=0) {
        UtilAPI.drawBox(5, x, y, w, h);
        UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(53,"di_联网数据请求",(String[][])null),
            x + 5,y + 5, 0x7ef8c3, 0, 0);
      } else {
        int[] tempPos = ItemList.getPosInfo(WinOpenTreList);
        // Row height is the list height divided evenly by the row count, minus 3 pixels of spacing
        // between rows.
        int itemH = tempPos[5] / ItemList.getItemNum(WinOpenTreList) - 3/*itemSpace*/,
            itemYOff = tempPos[4];
        int[] clipTemp;
        clipTemp = BasePaint.getClip();//剪切
        
        int clx = tempPos[0],
        cly = tempPos[1],
         clw = w,
        clh = tempPos[3];
        BasePaint.setClip(clx,cly,clw,clh);

        for(int i = 0; i < ItemList.getItemNum(WinOpenTreList); i++) {
          int tempY = ItemList.getItemPos(WinOpenTreList,i);
          //优化，剪切
          if(tempY + itemH - itemYOff <= 0 || tempY - itemYOff > clh)
            continue;

           //是否已领取
          boolean isPstol = BattleWinTreOpen[i];
         
          UtilAPI.drawBox(5, clx, cly + tempY - itemYOff, clw, itemH);
          BasePaint.setColor( isPstol ? 0xfa9a :UIHandler.SysFontColor[2]);

          
          String prizeReward = new StringBuffer().append("(").append(SentenceExtraction.getSentenceByTitle(1161,"di_提示奖",(String[][])null))
          										.append(")").toString(); //奖励 
          // Text that fits is centred, with the reward tag drawn right after it in its own colour.
          // Text that is too wide goes into a scrolling field instead.
          if(BasePaint.getStringWidth(boxContent[i] + prizeReward) < clw -5)
          {
            UtilAPI.drawString(boxContent[i] ,clx + (w - BasePaint.getStringWidth(boxContent[i] + (isPstol?prizeReward:""))) / 2,
                cly + tempY - itemYOff + (itemH - FontH) / 2, 0, isPstol ? 0xfa9a :UIHandler.SysFontColor[2]);
	          if(isPstol)
	        	  UtilAPI.drawString(prizeReward ,clx + (w - BasePaint.getStringWidth(boxContent[i] + prizeReward)) / 2
	        			  + BasePaint.getStringWidth(boxContent[i]),
	        			  cly + tempY - itemYOff + (itemH - FontH) / 2, 0, isPstol ? 0xbfff :UIHandler.SysFontColor[2]);
          }else
          {
        	  RollField.draw("copyeraward"+i,
    			  boxContent[i] + (isPstol?prizeReward:"")
       				,clx + 5, cly + tempY - itemYOff + (itemH - FontH) / 2, clw - 10,
       				BasePaint.getStringWidth(prizeReward+boxContent[i]) > clw - 10, isPstol ? 0xfa9a :UIHandler.SysFontColor[2]);
          }
          
         }
        // The clip saved before the list is restored so later drawing is not cut off.
        BasePaint.setClip(clipTemp[0],clipTemp[1],clipTemp[2],clipTemp[3]);//剪切
      }
  }
  
  static void setIsteamReq(boolean isteamReq) {
    GameCopyer.isteamReq = isteamReq;
  }

  static boolean getIsteamReq(){
    return isteamReq;
  }
  
  //进入组建队伍  status    
  static void initMainCreateGroup(int status) {    
    // When buffered drawing is not in use, the background image is rebuilt at the current screen
    // size.
    if(UIHandler.getIsDrawBufImage() != 1){
      BasePaint.clearImage(CopyerGroupBakImage);
      BasePaint.createImage(CopyerGroupBakImage,BaseUtil.getScreenW(), BaseUtil.getScreenH(),false);
    }
    CreateGroupStatus = status;  
    initGroupInfoPanel((byte)CreateGroupStatus);
    
    CREATEGROUPSTATUS = 1;    
    isReqCopyerGroup = true;

  }
  

  
}
