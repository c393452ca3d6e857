package valneRen.gameHD;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;
import valneRen.data.Equip;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;
import valneRen.game.FiefManager;
import valneRen.game.UIHandler;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;

public class GeneralManager_M
{	
	static final boolean IS_MOBILE_MODE = DepotManage.IS_MOBILE_MODE;
	
	//--------预览控件-----------------------------------------------------------
	
	private static String[] prc_Names;
	private static int[] prc_NumType;
	private static int[][]prc_Pos;
	private static int[][]prc_Info;	//prc_Info[page,all] 页数
	private static int[][]prc_State;
	private static int[] prc_Width;
	
	//-------- 控制 --------------------------------------------------------------
	
	//新建翻页控件，返回 0:成功 1:无空位 2:已存在 3:名称为空
	public static int newPageControl(String name,int numType,int x,int y,int width)
	{
		if(name==null)
			return 3;
		// Names must be unique, so a second control with the same name returns 2 and leaves the
		// existing one untouched.
		if(getPageControlExistIndex(name) != -1)
			return 2;
		
		int ac=getPageControlAccessIndex();
		if(ac==-1)
			return 1;
		prc_Names[ac]= name;
		prc_NumType[ac]= numType;
		prc_Pos[ac]= new int[2];
		prc_Pos[ac][0]= x;
		prc_Pos[ac][1]= y;
		prc_Info[ac]= new int[2];
		// prc_Info must be allocated before this call, because setPageControlInfo writes into it.
		// It starts as page 0 of 1.
		setPageControlInfo(name,0,1);
		prc_State[ac]=new int[2];
		prc_Width[ac]= width;
		
		//创建从属指令集
		String utilName= "GENERAL_MANAGER_M_PRC_UTIL_NAME_"+name;
		// Buttons are created only when the group is new, so a group that already exists under
		// this name keeps its earlier buttons and positions.
		if(CommandList.newCmdGroup(utilName)==0)
		{
			final int z=10250;
			int cmdW= BaseRes.getResWidth(z,0);
			int cmdH= BaseRes.getResHeight(z,0);
			String cmdName= utilName+"_LEFT";
			Command.newCmd(cmdName,cmdW,cmdH);
			CommandList.addGroupCmd(utilName,cmdName,x-5,y);
			cmdName= utilName+"_RIGHT";
			Command.newCmd(cmdName,cmdW,cmdH);
			// The right button is flush with the right edge of the control's width, and the left
			// button sits 5 pixels left of x. This mirrors the drawing positions in
			// paintPageControl.
			CommandList.addGroupCmd(utilName,cmdName,x+5+getPageControlWidth(width)-cmdW,y);
		}
		return 0;
	}
	
	public static void destroyPageControl(String name)
	{
		int ac=getPageControlExistIndex(name);
		if(ac==-1)
			return;
		// The slot counts as free again once its name is null. prc_NumType and prc_Width are left
		// in place and overwritten on reuse.
		prc_Names[ac]=null;
		prc_Pos[ac]=null;
		prc_Info[ac]=null;
		prc_State[ac]=null;
		CommandList.destroy("GENERAL_MANAGER_M_PRC_UTIL_NAME_"+name,true);
	}
	
	//0:none;-1:pageup;1:pagedown;
	public static int runPageControl(String name)
	{
		int ac=getPageControlExistIndex(name);
		if(ac==-1)
			return 0;
		
		// Button states are cleared every frame so that the pressed image in paintPageControl
		// lasts only while the command list reports the button as selected.
		prc_State[ac][0]= 0;
		prc_State[ac][1]= 0;
		
		String utilName="GENERAL_MANAGER_M_PRC_UTIL_NAME_"+name;
		int b=CommandList.run(utilName);
		if(b>=0)
		{
			// Page-up (button 0) is reported only when not on the first page, and page-down
			// (button 1) only when a later page exists; otherwise the press yields 0. With info
			// {2,3}, page-down returns 0 because 2 is not below 3-1.
			if(  (b == 0 && prc_Info[ac][0] > 0)
			   ||(b == 1 && prc_Info[ac][0] < prc_Info[ac][1]-1) )
			{
				return (b==0)?(-1):1;
			}
			return 0;
		}
		else if(stringCmp(utilName,CommandList.getSelectCmdListName()))
		{
			int idx=CommandList.getSelectIdx();
			if(idx!=-1)
				prc_State[ac][idx]= CommandList.getSelectState();
		}
		return 0;
	}
	
	public static boolean setPageControlInfo(String name,int info0,int info1)
	{
		int ac=getPageControlExistIndex(name);
		if(ac==-1)
			return false;
		prc_Info[ac][0]= info0;
		prc_Info[ac][1]= info1;
		return true;
	}
	
	public static int getPageControlInfo(String name,int pos)
	{
		int ac=getPageControlExistIndex(name);
		if(ac==-1)
			return -1;
		// pos 0 is the current page, which is zero-based, and pos 1 is the page count. A pos
		// outside 0..1 throws.
		return prc_Info[ac][pos];
	}
	
	public static void paintPageControl(String name)
	{
		int ac=getPageControlExistIndex(name);
		if(ac==-1)
			return;
		
		int x=prc_Pos[ac][0];
		int y=prc_Pos[ac][1];
		final int z=10250;
		
		int w= BaseRes.getResWidth(z,0);
		BaseRes.drawPng((prc_State[ac][0]==2)?z+1:z, x-5,y,2);
		BaseRes.drawPng((prc_State[ac][1]==2)?z+1:z,x+5+getPageControlWidth(prc_Width[ac])-w,y,0);
		drawPageControlNum(prc_NumType[ac],prc_Info[ac][0],prc_Info[ac][1],0,0,false);
		
		if(!IS_MOBILE_MODE)
		{
		}
		// The page shown is prc_Info[0]+1 because the stored page index is zero-based.
		UIHandler.drawPageDan(x+getPageControlWidth(prc_Width[ac])/2, y, prc_Info[ac][0]+1, prc_Info[ac][1]);
	}
	
	//isDraw为true时绘制"s0/s1"并返回null，否则返回{宽,高}
	//numType<0时颜色为-(numType+1)，数字用资源11绘制
	public static int[] drawPageControlNum(int numType,int s0,int s1,int x,int y,boolean isDraw)
	{
		if(numType<0)
		{
			String str= ""+s0+"/"+s1;
			int w= BasePaint.getStringWidth(str),h;
			if(isDraw)
			{
				BasePaint.setFont(0,UIHandler.comFontSize);
				// numType -1 maps to colour 0, and -2 maps to colour 1.
				final int color= -(numType+1);
				BasePaint.setColor(color);
				y-= BaseRes.getResHeight(11,0)/4;
				int sum_w= UtilAPI.getNumW(11,s0)+UtilAPI.getNumW(11,s1)+UtilAPI.getNumW(11);
				UtilAPI.drawNum(11,s0,-1,x-2,y,isDraw);
				UtilAPI.drawSign(11,11,x-2+ UtilAPI.getNumW(11,s0), y);
				UtilAPI.drawNum(11,s1,-1,x-2+ UtilAPI.getNumW(11,s0)+ UtilAPI.getNumW(11), y,isDraw);
				BasePaint.resetDefaultFont();
				return null;
			}else
			{
				h= BaseRes.getResHeight(11,0);
			}
			return new int[]{w,h};
		}
		
		final int color= -1;
		
		// The width of the digit 1 stands in as the gap width for the separator sign drawn between
		// s0 and s1.
		int dash_w= UtilAPI.drawNum(numType,1,-1,x,y,false);
		
		int s0_w= UtilAPI.drawNum(numType,s0,-1,x,y,false);
		int s1_w= UtilAPI.drawNum(numType,s1,-1,x,y,false);
			
		if(isDraw)
		{
			UtilAPI.drawNum(numType,s0,color,  x,y,isDraw);
			final int x1=x+s0_w;
			UtilAPI.drawSign(11,numType,x1,y);
			UtilAPI.drawNum(numType,s1,color,x1+dash_w,y,isDraw);
			return null;
		}
		// For example, if s0 is 12 wide, the gap is 6 and s1 is 12, the result is a width of 30.
		return new int[]{s0_w+dash_w+s1_w,UtilAPI.getNumH(numType)};
	}
	
	//-------- 共用 方法 ----------------------------------------------------------
	
	/** UI Background Variables */
	
	private static int BG_UI_POS_X;
	private static int BG_UI_POS_Y;
	private static int BG_UI_WIDTH;
	private static int BG_UI_HEIGHT;
	
	private static int BG_CONTENT_POS_X;
	private static int BG_CONTENT_POS_Y;
	private static int BG_CONTENT_WIDTH;
	private static int BG_CONTENT_HEIGHT;
	
	public static void BG_init(int uiWidth, int uiHeight) 
	{
		int screenWidth = BaseUtil.getScreenW();
		int screenHeight = BaseUtil.getScreenH();
		BG_UI_WIDTH = uiWidth;
		BG_UI_HEIGHT = uiHeight;
		// The panel is centred on screen. For example, with a screen width of 800 and uiWidth 600,
		// x is 100.
		BG_UI_POS_X	= (screenWidth - BG_UI_WIDTH) / 2;
		BG_UI_POS_Y	= (screenHeight - BG_UI_HEIGHT) / 2;
		
		// The content area is inset 15 pixels on each side horizontally. It starts 5 pixels above
		// the header offset and ends 15 pixels above the panel bottom.
		BG_CONTENT_POS_X = BG_UI_POS_X + 15;
		BG_CONTENT_WIDTH = BG_UI_WIDTH - 30;
		BG_CONTENT_POS_Y = BG_UI_POS_Y + UIHandler.MainBak_DrawSY_None - 5;
		BG_CONTENT_HEIGHT = BG_UI_HEIGHT - (UIHandler.MainBak_DrawSY_None + 15 - 5);
	}
	
	public static int BG_getWidth()
	{
		return BG_CONTENT_WIDTH;
	}
	
	public static int BG_getHeight()
	{
		return BG_CONTENT_HEIGHT;
	}
	
	public static int BG_getPosX()
	{
		return BG_CONTENT_POS_X;
	}
	
	public static int BG_getPosY()
	{
		return BG_CONTENT_POS_Y;
	}
	
	public static int BG_run()
	{
		// While any tip is showing, the panel handles no input and reports -1.
		if(UtilAPI.isHaveTip() || valneRen.game.UtilAPI.isHaveTip())
			return -1;
		
		// The close button is run only when key 262144 is not pressed in this frame.
		if(!BaseInput.isSingleKeyPressed(262144))
		{
			if(UtilAPI.runCloseButton()!=0)
				return -1;
		}
		
		FiefManager.PropItemType=-1;
		
		return 0;
	}
	
	public static void BG_paint(int shadeColor)
	{
		UIHandler.drawBakBufImage();
		UtilAPI.drawCommonBak(BG_UI_POS_X, BG_UI_POS_Y, BG_UI_WIDTH, BG_UI_HEIGHT, shadeColor);
	}
	
	public static String getEquiThatStr(long equiId)
	{
		int quality=Equip.getEquipQuality(equiId)+1;
		String xingzhi="";
		// The number of stars is the quality plus one, so quality 0 gives one star.
		for( int i=0;i<quality;i++)
		{
	    	 xingzhi+="★";
	    }
		String effect=Equip.getLianhunEffectDecById(equiId);
		String effect_s[]=ExtAPI.split(effect, "\n");
		final int len=effect_s.length;
		if(len>0)
		{
			effect="";
			for(int i=0;i<len;i++)
			{
				String s[]=ExtAPI.split(effect_s[i], "<#>");
				String str="";
				// Each effect line keeps the text after the first "<#>" marker, or the whole line
				// when there is no marker.
				if(s.length>1)
				{
					str=s[1];
				}else
				{
					str=s[0];
				}
				effect+=str+"\n";
			}
		}
		return SentenceExtraction.getSentenceByTitle(1823,
	   	 "re_"
	   	 +"提示装备说明",
	   	 new String []
		    	[]{
		    	{"名称",Equip.getName(equiId)+ "+" +Equip.getEquipEnhancedNum(equiId)},
		    	{"数量",Equip.getLevel(equiId)+""},
		    	{"星值",xingzhi},
		    	{"品质名",Equip.getEquipQualityName(equiId)},
		    	{"效果",Equip.getEffectDecById(equiId)+""},
		    	{"基础",Equip.getBaseParmById(equiId)+""},
		    	{"强化",Equip.getStrongParamById(equiId)+""},
		    	{"炼魂效果",effect}
		    });
	}
	public static String getEquiBeUsedStr(long equiId)
	{
		long geneId_equi=Equip.getEquipGeneralId(equiId);
		// A general id of -1 means the equipment is not worn, and then null is returned.
		if(geneId_equi ==-1)
		{
			 return null;
		}
		int idx=General.getIdx(0,geneId_equi);
		return SentenceExtraction.getSentenceByTitle(1814,
				"di_"
				+"标题装备将领",
	   	    (String[][])null)+
	   	    General.getName(0,idx);
	}
	//装备品质颜色
	public static int getEquiStrColor(long equiId)
	{
		int quality=Equip.getEquipQuality(equiId);
		// The quality is clamped so that it can be used to index the four colours below.
		quality=UtilAPI.limit(quality,0,Equip.QUALITYSTRS.length-1);
		/*0 = 白色	14013395
		1 = 青色	2342629
		2 = 绿色	2420745
		3 = 黄色	16776960*/
		int[]color={14013395,2342629,2420745, 16776960};
		return color[quality];
	}
	//	字符串比较，任一为null时返回false
	public static boolean stringCmp(String srcStr,String desStr)
	{
		if(srcStr == null || desStr == null)
			return false;
		return srcStr.equals(desStr);
	}
	public static void drawLabelPanelBox(int x_off,int y_off,int w,int h)
	{
		// The caller's clip is saved and restored at the end. The clip is first reset to the full
		// screen before it is narrowed.
		int clip[]=BasePaint.getClip();
		BasePaint.setClip(0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
		BasePaint.setClip(x_off+1,y_off+1, w-2, h);
		BaseRes.drawPng(7966, x_off+1+((w-2)-BaseRes.getResWidth(7966, 0))/2, y_off+1+((h-2)-BaseRes.getResHeight(7966, 0))/2,0);
		
		BasePaint.setClip(x_off, y_off, w, h+2);
		UtilAPI.drawBox(10,x_off,y_off,w,h+2);
		BasePaint.setClip(clip[0],clip[1],clip[2],clip[3]);
	}
}
