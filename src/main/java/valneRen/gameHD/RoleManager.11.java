package valneRen.gameHD;

import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;

import valneRen.PageMain;
import valneRen.data.SentenceExtraction;
import valneRen.game.FiefManager;
import valneRen.game.TopListView;
import valneRen.game.UIHandler;
import valneRen.game.comUI.RollField;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;
import valneRen.gameHD.comUI.ItemList;

public class RoleManager {
	static byte STATUS=0;

	static short[] RoleMainTab;
	static int LableTab_H;
	
	
	static String RoleStateComm="rolestatecomm";
	static String[] RoleStateCommmndName;
	static int[] RoleStateBToINum;
	static boolean stateIsReq=false;
	
/////////////                    状态列表
	
   public static byte   stateChargeType=0;              
     
   public static int itemlistRolestate=0;                   //选中的状态索引
   static int  statusNum=0;                                    //状态数量
   
   
   public static int ItemStateLength=0;
   public static long[] stateIds;    
   public static short[] effectIds; 
   public static byte[] itemActType;
   public static String[] effectDecs;
   public static boolean[] isSepOpen;        
	static String[] SpeStateDec;
	static String[] SpeStateTitle;	

	
	static boolean isEffectDisappear=false;
	
	/**
	 * Builds one button per row of the status list. The first rows are special states, one per
	 * true entry of isSepOpen, and the remaining rows map one-to-one onto stateIds.
	 */
	static void initRoleStateComm()       //状态列表
	{  
		String itemListName="roleStatusList";
		CommandList.destroy(RoleStateComm,true);
		CommandList.newCmdGroup(RoleStateComm);
		short[] rectinf = new short[4];
		rectinf[0]=(short)(RoleMainTab[0]+10);
		rectinf[1]=(short)(RoleMainTab[1]+LableTab_H+15);
	    rectinf[2]=(short)(RoleMainTab[2]-40-10-UtilAPI.getButtonWidth(2));      //宽
		rectinf[3]=(short)(RoleMainTab[3]-30-LableTab_H);
		int dd=5;		
		// Returns before any button is built when no status data has arrived, so the group created
		// above stays empty.
		if(stateIds==null)return;
		
		statusNum=0;
		// k is the total row count. For example, 3 entries in stateIds and 2 opened special states
		// give k = 5, with special rows 0–1 and effect rows 2–4.
		int k=stateIds.length;
		if(isSepOpen!=null)
		{
			for(int i=0;i<isSepOpen.length;i++)
			{
				//统计已开启的异常状态
				if(isSepOpen[i])
					k++;
			}
		}else
		{
			k=stateIds.length;
		}
		String[] RoleStateCommm2=new String[23];
		int[] RoleStateBToINum2=new int[23];
		int  commNum2=0;
		for(int i=0;i<k;i++)
		{
			int panel=BasePaint.getFontHeight()+10;
			if(i<k-stateIds.length)
			{
				// The command name's suffix is its kind: "drenation" for a special row,
				// "kaiqi1"/"kaiqi2" for an active effect, "weidakai" for an inactive one.
				// runRoleStateComm dispatches on these suffixes with endsWith, so renaming one
				// breaks the click handling.
				Command.newCmd("rolestatelal"+i+"drenation",2,3316,3316);
	            CommandList.addGroupCmd(RoleStateComm,"rolestatelal"+i+"drenation",rectinf[0]+rectinf[2]+dd,ItemList.getItemPos(itemListName, i)+(panel-UtilAPI.getButtonHeight(2))/2);
	            RoleStateCommm2[commNum2]="rolestatelal"+i+"drenation";
	            // Maps the command's position in the group back to its list row. Clicks report the
	            // command index, not the row.
	            RoleStateBToINum2[commNum2]=i;
	            commNum2+=1;
			}else
			{
				// j indexes effectIds, effectDecs and itemActType. It is the row index minus the
				// number of special rows in front.
				int j=i-(k-stateIds.length);
				boolean flag=getEffectRemainTime(effectIds[j])>0?true:false;
		        if(flag)
		        {   
		        	statusNum+=1;
		        
		            // An active effect gets two buttons. kaiqi1 sits one button width plus 5 to
		            // the left of kaiqi2, which is at the right edge.
		            Command.newCmd("rolestatelal"+i+"kaiqi"+1,2,2959,2959);
		            CommandList.addGroupCmd(RoleStateComm,"rolestatelal"+i+"kaiqi"+1,rectinf[0]+rectinf[2]+dd-UtilAPI.getButtonWidth(2)-5,rectinf[1]+ItemList.getItemPos(itemListName, i)+(panel-UtilAPI.getButtonHeight(2))/2);
		            RoleStateCommm2[commNum2]="rolestatelal"+i+"kaiqi"+1;
		            RoleStateBToINum2[commNum2]=i;
		            commNum2+=1;
		            
		            Command.newCmd("rolestatelal"+i+"kaiqi"+2,2,2937,2937);
		            CommandList.addGroupCmd(RoleStateComm,"rolestatelal"+i+"kaiqi"+2,rectinf[0]+rectinf[2]+dd,rectinf[1]+ItemList.getItemPos(itemListName, i)+(panel-UtilAPI.getButtonHeight(2))/2);
		            RoleStateCommm2[commNum2]="rolestatelal"+i+"kaiqi"+2;
		            RoleStateBToINum2[commNum2]=i;
		            commNum2+=1;
		  
		        }else 
		        {

		            Command.newCmd("rolestatelal"+i+"weidakai",2,2957,2957);
		            CommandList.addGroupCmd(RoleStateComm,"rolestatelal"+i+"weidakai",rectinf[0]+rectinf[2]+dd,rectinf[1]+ItemList.getItemPos(itemListName, i)+(panel-UtilAPI.getButtonHeight(2))/2);
		            RoleStateCommm2[commNum2]="rolestatelal"+i+"weidakai";
		            RoleStateBToINum2[commNum2]=i;
		            commNum2+=1;
		        }

				
			}
		}
		// Published only after every button exists, so runRoleStateComm never reads a half-filled
		// mapping.
		RoleStateCommmndName = RoleStateCommm2;
		RoleStateBToINum = RoleStateBToINum2;
	}

	
	static int runRoleStateComm()
	{
	
        // Base commands take priority. Index 0 leaves the page and index 1 opens the ranking view.
        // Either one returns before the status buttons are processed this frame.
        int commIndex=CommandList.run("Role_Base_Cmd");
        if(commIndex==0)
        {
    		PageMain.invokeReturn();   
    		return -1;
        }else if(commIndex==1)
        {
        	PageMain.setStatus(34);
        	TopListView.init();    //角色 返回   进入排行榜
        	return -1;
        }
		int index=CommandList.run(RoleStateComm);
		if(index>=0)
		{       
				// Focus follows the clicked button's row so that the highlight in drawRoleState
				// matches the action.
				itemlistRolestate=RoleStateBToINum[index];
				ItemList.setFocus("roleStatusList",itemlistRolestate);
				if(RoleStateCommmndName!=null&&index<RoleStateCommmndName.length)
				{
		        if(RoleStateCommmndName[index].endsWith("drenation"))
				{
		        	UIHandler.isDrawAlph=true;
		        	int illuID=8313;
		        	
		        	// Picks the illustration by comparing the row title with known sentence
		        	// titles. Any title that does not match keeps 8313.
		        	if(SpeStateTitle[itemlistRolestate].equals(SentenceExtraction.getSentenceByTitle(1807,"di_标题师徒加成", null)))
		        	{
		        		illuID=231;
		        	}else if(SpeStateTitle[itemlistRolestate].equals(SentenceExtraction.getSentenceByTitle(245,"di_新手保护", null)))
		        	{
		        		illuID=8911;
		        	}else if(SpeStateTitle[itemlistRolestate].equals(SentenceExtraction.getSentenceByTitle(1816,"di_标题王者之师", null)))
		        	{
		        		illuID=281;
		        	}
		        	STATUS=5;
		        	UIHandler.initIllu(SpeStateDec[itemlistRolestate], (short)illuID,null,0);			    
     
				}else if(RoleStateCommmndName[index].endsWith("weidakai"))
				{

					// Rows at or past SpeStateTitle.length are effect rows. Subtracting that
					// length gives the effect index, which relies on SpeStateTitle having one
					// entry per special row.
					if(itemlistRolestate>=SpeStateTitle.length){
						stateChargeType=0;
						FiefManager.initProp(itemActType[itemlistRolestate-SpeStateTitle.length],4418);
						STATUS=3;
					}
				}else if(RoleStateCommmndName[index].endsWith("kaiqi"+1))
				{
					if(itemlistRolestate>=SpeStateTitle.length){
						stateChargeType=0;
						FiefManager.initProp(itemActType[itemlistRolestate-SpeStateTitle.length],4418);
						STATUS=3;
					}
				}else if(RoleStateCommmndName[index].endsWith("kaiqi"+2))
				{
					if(itemlistRolestate-SpeStateTitle.length>=0){

						STATUS=4;
						// getEffectRemainTime is divided by 1000 before formatting as a clock, for
						// example 90000 gives 90 seconds.
						UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(1826, "re_提示取消状态",new String[][]{{"时间",UtilAPI.secondToClockType(getEffectRemainTime(effectIds[itemlistRolestate-SpeStateTitle.length])/1000)},{"状态名",effectDecs[itemlistRolestate-SpeStateTitle.length]}}),0);
						UtilAPI.setIsTip(false);
					}
				}
				}
			
		}
		
		    
		String itemListName="roleStatusList";
		// Button positions depend on the list's scroll offset, so nothing is repositioned until
		// the list exists.
		if(ItemList.getPosInfo(itemListName)==null)
			return -1;
		int itemListScroll=ItemList.getPosInfo(itemListName)[4];		
		short[] rectinf = new short[4];
		rectinf[0]=(short)(RoleMainTab[0]+10);
		rectinf[1]=(short)(RoleMainTab[1]+LableTab_H+15);
	    rectinf[2]=(short)(RoleMainTab[2]-40-10-UtilAPI.getButtonWidth(2));      //宽
		rectinf[3]=(short)(RoleMainTab[3]-30-LableTab_H);
			
		int k;              
		// Recounts rows the same way as initRoleStateComm. The names built here must match the
		// ones created there, or setGroupCmdPos targets missing commands.
		if(stateIds==null)return -1;
		
		statusNum=0;
			k=stateIds.length;
		if(isSepOpen!=null)
		{
		
			for(int i=0;i<isSepOpen.length;i++)
			{
				//统计已开启的异常状态
				if(isSepOpen[i])
					k++;
			}
		}else
		{
			k=stateIds.length;
		}
		int dd=5;
		for(int i=0;i<k;i++)
		{
			int panel=BasePaint.getFontHeight();
			// Rows grow to fit a button when button mode is on, so the button stays vertically
			// centred in the row.
			if(UIHandler.getBtnFlag()&&(panel<=UtilAPI.getButtonHeight(8)+10))
			{
				panel=UtilAPI.getButtonHeight(8)+10;
			}
			
			
			
			if(i<k-stateIds.length)
			{
              int  tempY=rectinf[1]-itemListScroll+ItemList.getItemPos(itemListName, i)+(panel+10-UtilAPI.getButtonHeight(2))/2;
              // Buttons scrolled outside the visible list area are moved to y = -100 so that they
              // are neither drawn nor clickable over other UI.
              if(tempY<rectinf[1]-UtilAPI.getButtonHeight(2)||tempY>rectinf[1]+rectinf[3])
	  			{
	  				tempY=-100;
	  			}
				CommandList.setGroupCmdPos(RoleStateComm,"rolestatelal"+i+"drenation",rectinf[0]+rectinf[2]+dd,tempY);
			}else
			{   
		    	
				int j=i-(k-stateIds.length);
				
				boolean flag=getEffectRemainTime(effectIds[j])>0?true:false;
	            if(flag)
	             {                                
	            	
	             	statusNum+=1;
		 
		            int sd=panel+10;
		            int tempY=rectinf[1]-itemListScroll+ItemList.getItemPos(itemListName, i)+(sd-UtilAPI.getButtonHeight(2))/2;
		            if(tempY<rectinf[1]-UtilAPI.getButtonHeight(2)||tempY>rectinf[1]+rectinf[3])
		  			{
		  				tempY=-100;
		  			}
		            CommandList.setGroupCmdPos(RoleStateComm,"rolestatelal"+i+"kaiqi"+1,rectinf[0]+rectinf[2]+dd-UtilAPI.getButtonWidth(2)-5,tempY);

		            tempY=	rectinf[1]-itemListScroll+ItemList.getItemPos(itemListName, i)+(sd-UtilAPI.getButtonHeight(2))/2;	            
		            if(tempY<rectinf[1]-UtilAPI.getButtonHeight(2)||tempY>rectinf[1]+rectinf[3])
			  			{
			  				tempY=-100;
			  			}            
		           CommandList.setGroupCmdPos(RoleStateComm,"rolestatelal"+i+"kaiqi"+2,rectinf[0]+rectinf[2]+dd,tempY);
		           
	             }else 
	             {  
	            	 int  tempY2=rectinf[1]-itemListScroll+ItemList.getItemPos(itemListName, i)+(panel+10-UtilAPI.getButtonHeight(2))/2;
		  			if(tempY2<rectinf[1]-UtilAPI.getButtonHeight(2)||tempY2>rectinf[1]+rectinf[3])
		  			{
		  				tempY2=-100;
		  			}
		            CommandList.setGroupCmdPos(RoleStateComm,"rolestatelal"+i+"weidakai",rectinf[0]+rectinf[2]+dd,tempY2);
	             }
			}
		}
		return -1;
	}
	
	static void drawRoleStateComm()
	{
		CommandList.draw(RoleStateComm);
	}
	
	

	static int panel=0;
	
	
	public static void initRoleState()                       //初始化
	{
		 // Only requests data when none is held. stateIsReq makes the empty view show "requesting"
		 // rather than "list empty".
		 if(stateIds==null)
    	{
    		reqRoleStatusList();
    		stateIsReq=true;
    	}
		flushStateList();
		
		
		// Clears the "chenhaozhuanhuan" sprite when the status view opens.
		BaseRes.clearSprite("chenhaozhuanhuan",true);  
	}
	
	/**
	 * The list is rebuilt as soon as an effect expires, before input runs, so an expired row does
	 * not keep its two-button layout for a frame.
	 */
	static int runRoleState()                        //状态列表
	{   
		if(isEffectDisappear())
		{
			flushStateList();
		}
		
		ItemList.runItemList("roleStatusList");
		return runRoleStateComm();
	}
	
	static void drawRoleState()
	{
		// Recomputed every frame, so the request message disappears as soon as stateIds arrives.
		if(stateIds==null)
		{
			stateIsReq=true;
		}else
		{
			stateIsReq=false;
		}
		int[] posInfo=ItemList.getPosInfo("roleStatusList");
		if(posInfo==null)
		return;
		int x=posInfo[0];
		int y=posInfo[1];
		
		int w=posInfo[2];
		int h=posInfo[3];
		
		BasePaint.setFont(0,UIHandler.comFontSize);
		
		if(ItemList.getItemNum("roleStatusList")>0&&stateIds!=null&&effectDecs!=null)
		{
			ItemList.drawScroll("roleStatusList",x+w+5,y,h);
			panel=UIHandler.FontH+6;
			
			int ItemListTop=posInfo[4];
			// The clip is saved before the list narrows it and is restored after the buttons are
			// drawn. A return between these two points would leave later drawing clipped.
			int[] temp=BasePaint.getClip();
			BasePaint.setClip(  x,y-5,
					 posInfo[2],h+10);
			
			int tempW1=(posInfo[2]-(UtilAPI.getButtonWidth(2)+10));
			int btnHeight=UtilAPI.getButtonHeight(8);
			
			
			for (int i = 0; i < ItemList.getItemNum("roleStatusList"); i++) {
				panel=UIHandler.FontH+3;
				// Row height is at least a button height plus a margin. Button mode adds more
				// space than plain mode.
				if(UIHandler.getBtnFlag()&&(panel<=btnHeight+8))
				{
					panel=btnHeight+8;
				}else if(panel<=btnHeight+8)
				{
					panel=btnHeight+2;
				}
				panel+=5;
				int tempY=ItemList.getItemPos("roleStatusList", i)-2;
				boolean issel=ItemList.getSelectIdx("roleStatusList")==i?true:false;
		

				// Only rows that overlap the visible window are drawn. The 2*panel allowance keeps
				// a partly scrolled-in row visible.
				if(tempY+2*panel-ItemListTop> 0&&tempY-ItemListTop<=h)
				{
				
					int ds=y+tempY-ItemListTop;
					int dss=panel;
					if(ds<y)
					{
						ds=y;
					}
					if(dss+ds>y+h)
					{
						dss=y+h-ds;
					}
					
					
					
					// The special/effect split uses ItemStateLength here, not the counted k, so it
					// must equal the list's total row count.
					if(i<ItemStateLength-stateIds.length)
					{
						
					      
						int  tempW=(posInfo[2]-(UtilAPI.getButtonWidth(2)+10));
						valneRen.game.UtilAPI.drawBox(5,x,y+tempY-ItemListTop,  (tempW),panel+4);
						valneRen.game.UtilAPI.drawString((i+1)+("、")+SpeStateTitle[i],x+5,y+tempY-ItemListTop+(panel+3-BasePaint.getFontHeight())/2,0,issel?8321219:UIHandler.SysFontColor[2]);
						
						
						if(issel)
						{
							UtilAPI.drawBox(3,x-2,y+tempY-3-ItemListTop,  (tempW+4),panel+9);
						}

						
					}else
					{
						int ds2=i-(ItemStateLength-stateIds.length);
						boolean flag=true;
						flag=getEffectRemainTime(effectIds[ds2])>0?true:false;
					     
						if(flag)
						{   
							// Active rows are narrowed by two button widths to leave room for both
							// buttons. Inactive rows leave room for one.
							int  tempW=(posInfo[2]-2*(UtilAPI.getButtonWidth(2)+10));
							valneRen.game.UtilAPI.drawBox(5,x,y+tempY-ItemListTop,  (tempW),panel+3);
							
							String ddd=effectDecs[ds2]+"    ";            //   状态描述
							
							String dd2=SentenceExtraction.getSentenceByTitle(1805,	"di_标题剩余时间", null  	)+("：")+UtilAPI.secondToClockType(getEffectRemainTime(effectIds[ds2])/1000);
							// A fixed width of "8、" reserves space for the row number, so
							// descriptions line up across rows.
							int width=BasePaint.getStringWidth("8、");
							BasePaint.setColor((issel?8321219:UIHandler.SysFontColor[2]));
							BasePaint.drawString((i+1)+("、"),x+5,y+tempY-ItemListTop+(panel+3-BasePaint.getFontHeight())/2,0);

							// Text that does not fit scrolls via RollField only on the selected
							// row. Other rows are drawn truncated to one line.
							if(BasePaint.getStringWidth(ddd+dd2)<tempW-5)
							{
								valneRen.game.UtilAPI.drawStringInLine(ddd+dd2,x+5+width,y+tempY-ItemListTop+(panel+3-BasePaint.getFontHeight())/2,tempW-5-width,issel?8321219:UIHandler.SysFontColor[2]);
							}else if(issel)
							{
								
								BasePaint.setColor(8321219);
								// The RollField key combines the effect id and description, so
								// each row keeps its own scroll state.
								RollField.draw(effectIds[ds2]+effectDecs[ds2],ddd+dd2,x+5+width, y+tempY-ItemListTop+(panel+3-BasePaint.getFontHeight())/2, tempW-10-width,true,8321219);
							}else
							{								
								valneRen.game.UtilAPI.drawStringInLine(ddd+dd2,x+5+width,y+tempY-ItemListTop+(panel+3-BasePaint.getFontHeight())/2,tempW-5-width,issel?8321219:UIHandler.SysFontColor[2]);
							}		
						}else
						{
							int  tempW=(posInfo[2]-(UtilAPI.getButtonWidth(2)+10));
							valneRen.game.UtilAPI.drawBox(5,x,y+tempY-ItemListTop,  (tempW),panel+3);
							
							String ddd=(i+1)+("、")+ effectDecs[ds2]+ ("(")+SentenceExtraction.getSentenceByTitle(1924,	"di_标题未开启", null  	)+")";            //   状态描述
							 
							if(BasePaint.getStringWidth(ddd)<tempW-10)
							{
								valneRen.game.UtilAPI.drawStringInLine(ddd,x+5,y+tempY-ItemListTop+(panel+3-BasePaint.getFontHeight())/2,tempW-5,issel?8321219:UIHandler.SysFontColor[2]);
							}else if(issel)
							{
								RollField.draw((i+1)+""+effectIds[ds2]+effectDecs[ds2],ddd,x+5, y+tempY-ItemListTop+(panel+3-BasePaint.getFontHeight())/2, tempW-10,true,issel?8321219:UIHandler.SysFontColor[2]);
							}else
							{
								valneRen.game.UtilAPI.drawStringInLine(ddd,x+5,y+tempY-ItemListTop+(panel+3-BasePaint.getFontHeight())/2,tempW-5,issel?8321219:UIHandler.SysFontColor[2]);
							}
						}
						
					
						
						if(issel)
						{
							// The selection box width must match the row box width chosen above
							// for active or inactive rows.
							int  tempW=flag?(posInfo[2]-2*(UtilAPI.getButtonWidth(2)+10)):(posInfo[2]-(UtilAPI.getButtonWidth(2)+10));
							UtilAPI.drawBox(3,x-2,y+tempY-3-ItemListTop,  (tempW+4),panel+9);
						}
						
					}
			
					
				}
			}
			
			drawRoleStateComm();
			BasePaint.setClip(temp[0], temp[1], temp[2], temp[3]);  
		}else
		{
			valneRen.game.UtilAPI.drawBox(5,x,y,w,h);
			UtilAPI.drawStokeText(stateIsReq? SentenceExtraction.getSentenceByTitle(219,	"di_请求中", null  	):SentenceExtraction.getSentenceByTitle(5,	"di_列表为空", null  	), x+5, y+10, 8321219, 0, 0);
		}
		BasePaint.resetDefaultFont();
    
	}
	
	
}
