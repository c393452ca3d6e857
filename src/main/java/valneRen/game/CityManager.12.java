package valneRen.game;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.Country;
import valneRen.data.Fief;
import valneRen.data.Role;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;

public class CityManager {
	
	public static boolean isReqPoint = false;
	static short[] boxBakPos;
	static int box_h =BasePaint.getFontHeight()+10;
	static long City_ID;
	static byte City_Scale;
	static String City_king,City_country;
	static boolean isBattle;
	static short[] ShowKingCityInfoBakPos ;
    static int BOX_W;
	static int FontH= BasePaint.getFontHeight();
	private static boolean isShowFiefdomRule_KingCityInfo;
	
	/**
	 * Rebuilds the "cityinfo" command group for the city in City_ID/City_country; reads City_king,
	 * City_Scale and isBattle, so those must be set before calling. Resets isReqPoint and hides
	 * the fiefdom rule panel.
	 */
	static void initKingCityInfo(){	
		isReqPoint = false;
		boxBakPos = UIHandler.NewUIMainBak();

		ShowKingCityInfoBakPos = new short[4];
		ShowKingCityInfoBakPos[0] = (short)(boxBakPos[0]+25);
		ShowKingCityInfoBakPos[1] = (short)(boxBakPos[1]+UIHandler.MainBak_DrawSY_None);
		ShowKingCityInfoBakPos[2] = (short)(boxBakPos[2]-50);
		// Reserves room at the bottom for two rows of buttons: 25 px margin, two buttons of style
		// 40 and a 10 px gap between rows.
		ShowKingCityInfoBakPos[3] = (short)(boxBakPos[3]-UIHandler.MainBak_DrawSY_None-(25+UtilAPI.getButtonHeight(40)*2+10));
		
		String[] str;
		short []icons;

		BOX_W = ShowKingCityInfoBakPos[2];
		int castle_height = BaseRes.getResHeight(UtilAPI.getAsynchronousIcon(6176,0), 0);
		
		int cmdH = UtilAPI.getButtonHeight(40);

		// Top of the first of two bottom button rows: 15 px bottom margin, then two rows of height
		// cmdH with 10 px between them.
		int bottomY = boxBakPos[1]+boxBakPos[3]-15-cmdH-10-cmdH;
		
		// Free height left after the castle image and four small buttons, split into six equal
		// gaps; e.g. height 400, castle 160, button 40: (400-160-160)/6 = 13.
		int cmdGap = (ShowKingCityInfoBakPos[3]-castle_height-4*UtilAPI.getButtonHeight(8))/6;

		// The first row of small buttons sits one gap below the castle, which in turn starts one
		// gap below the panel top.
		int topY =  castle_height+cmdGap + ShowKingCityInfoBakPos[1]+cmdGap;
		
		int btnW_kinginfocheck = UtilAPI.getButtonWidth(8);
		int btnW_btn = UtilAPI.getButtonWidth(40);
		int btnW_btn2 = UtilAPI.getButtonWidth(41);
		
		// Destroying the group first keeps commands from a previous city from remaining in it when
		// the menu is built again.
		CommandList.destroy("cityinfo",true);
		CommandList.newCmdGroup("cityinfo");		
		
		if(Country.getName().equals(City_country)){//判断是否为本国家

			boolean hadTerritory = true;
			// A city counts as having territory if it has at least one fief or the player owns it;
			// only when both fail does the layout without enter-fief and evict-fief apply.
			if(Fief.getFiefs(City_ID).length == 0 && !valneRen.data.City.isCityOwner(City_ID)) {
				hadTerritory = false;
			}
			if(!hadTerritory){
				// str and icons are parallel arrays: index i of each belongs to the same command,
				// so an entry added to one must be added to the other at the same position.
				str = new String[]{"countryinfocheck","kinginfocheck","kinginfofiefcheck","city_levy","country_levy","cityelection","kinginfoopen","intoownercity","cityinforeturn","watchbattle","cityinfogarrison","cityinforepair","cityTotemCheck","cityforcemapbtn","cityShareChatbtn","cityFiefdom"};
				icons =  new short[]{2545,     //城邦信息
						2545,     //王城情报
						2545,     //领地情报
						2832,     //城主征收
						2672,     //国家征收
						2840,     //成为城主
						2050,     //开辟封地
						2048,     //进入城池
						2547,      //返回
						3255,       //观战
						2544,      //驻防
						2667,//修理基础设施	
						2545,//查看图腾
						3616,//势力地图
						3786,//分享聊天按钮
						-1};
				
				Command.newCmd(str[0], 8, icons[0], icons[0], "查看", btnW_kinginfocheck);
				Command.newCmd(str[1], 8, icons[1], icons[1], "查看", btnW_kinginfocheck);
				Command.newCmd(str[2], 8, icons[2], icons[2], "查看", btnW_kinginfocheck);
				Command.newCmd(str[3], 41, icons[3], icons[3], "城主征收", btnW_btn2);
				Command.newCmd(str[4], 41, icons[4], icons[4], "国家征收", btnW_btn2);
				Command.newCmd(str[5], 41, icons[5], icons[5], "竞选", btnW_btn2);
				Command.newCmd(str[6], 41, icons[6], icons[6], "开辟封地", btnW_btn2);
				Command.newCmd(str[7], 41, icons[7], icons[7], "进入城池", btnW_btn2);
				Command.newCmd(str[8], 41, icons[8], icons[8], "放回", btnW_btn2);
				Command.newCmd(str[9], 41, icons[9], icons[9], "观战", btnW_btn2);
				Command.newCmd(str[10], 8, icons[10], icons[10], "驻防", btnW_kinginfocheck);
				Command.newCmd(str[11], 41, icons[11], icons[11], "修筑城池", btnW_btn2);
				Command.newCmd(str[12], 8, icons[12], icons[12], "查看",  btnW_kinginfocheck);
				Command.newCmd(str[13], 41, icons[13], icons[13], "势力地图", btnW_btn2);
				Command.newCmd(str[14], 8, icons[14], icons[14], "分享", UtilAPI.getButtonWidth(8));
				int FiefdomRuleW=60,FiefdomRuleH=FontH*2;
				Command.newCmd(str[15], FiefdomRuleW, FiefdomRuleH);
				
				// Gap between four equal buttons across BOX_W; e.g. BOX_W 500, button 100:
				// (500-400)/3 = 33.
				int gap = (BOX_W-btnW_btn2*4)/3; 
				int shareW=ShowKingCityInfoBakPos[0]+ShowKingCityInfoBakPos[2]-30-btnW_kinginfocheck;
				int shareH=topY-cmdGap-UtilAPI.getButtonHeight(8);
				
				CommandList.addGroupCmd("cityinfo",  str[14], ShowKingCityInfoBakPos[0]+ShowKingCityInfoBakPos[2]/2-30-btnW_kinginfocheck, topY-cmdGap-UtilAPI.getButtonHeight(8));
				CommandList.addGroupCmd("cityinfo",  str[0], ShowKingCityInfoBakPos[0]+ShowKingCityInfoBakPos[2]/2-30-btnW_kinginfocheck, topY);
				CommandList.addGroupCmd("cityinfo",  str[1], ShowKingCityInfoBakPos[0]+ShowKingCityInfoBakPos[2]-30-btnW_kinginfocheck, topY);
				// Moves down two gaps and two small-button heights to the second row of info
				// buttons.
				topY = topY+2*cmdGap+2*UtilAPI.getButtonHeight(8);
				CommandList.addGroupCmd("cityinfo",  str[10], ShowKingCityInfoBakPos[0]+ShowKingCityInfoBakPos[2]/2-30-btnW_kinginfocheck,topY);
				CommandList.addGroupCmd("cityinfo",  str[2], ShowKingCityInfoBakPos[0]+ShowKingCityInfoBakPos[2]-30-btnW_kinginfocheck,topY);
				
				gap = (BOX_W-btnW_btn2*4)/3; 
				bottomY = boxBakPos[1]+boxBakPos[3]-15-cmdH-10-cmdH;
				
				CommandList.addGroupCmd("cityinfo",str[3],ShowKingCityInfoBakPos[0],bottomY);
				CommandList.addGroupCmd("cityinfo",str[4], ShowKingCityInfoBakPos[0]+btnW_btn2+gap,bottomY);
				if(isBattle){//观战
					CommandList.addGroupCmd("cityinfo",str[9], ShowKingCityInfoBakPos[0]+2*(btnW_btn2+gap),bottomY);
				}else {
					CommandList.addGroupCmd("cityinfo",str[5], ShowKingCityInfoBakPos[0]+2*(btnW_btn2+gap),bottomY);
				}
				// The last button in a row is aligned to the right edge rather than spaced from
				// the left, so rounding in gap does not shift it.
				CommandList.addGroupCmd("cityinfo",str[13], ShowKingCityInfoBakPos[0]+BOX_W-btnW_btn2,bottomY);				
				
				
				// The second row has three buttons, so the gap is recomputed over three widths and
				// two gaps.
				gap = (BOX_W-btnW_btn2*3)/2;
				CommandList.addGroupCmd("cityinfo",str[6], ShowKingCityInfoBakPos[0],bottomY+10+cmdH);
				CommandList.addGroupCmd("cityinfo",str[11], ShowKingCityInfoBakPos[0]+btnW_btn2+gap,bottomY+10+cmdH);
				CommandList.addGroupCmd("cityinfo",str[8], ShowKingCityInfoBakPos[0]+BOX_W-btnW_btn2,bottomY+10+cmdH);
				
				CommandList.addGroupCmd("cityinfo",str[12], shareW,shareH);
				// The fiefdom rule command is a plain area of 60 by two font heights, with no icon
				// or label, placed at a fixed 485 px offset.
				CommandList.addGroupCmd("cityinfo",str[15], ShowKingCityInfoBakPos[0]+485, topY-6);
				// Initial selection is by position in the group, which depends on the order of the
				// addGroupCmd calls above.
				CommandList.setSelectIdx("cityinfo",7);
			}else {
				str = new String[]{"countryinfocheck","kinginfocheck","kinginfofiefcheck","city_levy","country_levy","cityelection","intocityfief","intoownercity","cityinforeturn","watchbattle","cityinfogarrison","cityinforepair","kinginfoopen","cityTotemCheck","evictionFief","cityforcemapbtn","cityShareChatbtn","cityFiefdom"};
				icons =  new short[]{2545,     //城邦信息
						2545,     //王城情报
						2545,     //领地情报
						2832,     //城主征收
						2672,     //国家征收
						2840,      //成为城主
						2049,     //进入封地
						2048,     //进入城池
						2547,      //返回
						3255,       //观战
						2544,      //驻防
						2667,//修理基础设施	
						2050,     //开辟封地
						2545,//查看图腾
						12599,//驱逐封地
						3616,//势力分布图
						3786,//分享聊天按钮
						-1
				};
				Command.newCmd(str[0], 8, icons[0], icons[0], "查看", btnW_kinginfocheck);
				Command.newCmd(str[1], 8, icons[1], icons[1], "查看", btnW_kinginfocheck);
				Command.newCmd(str[2], 8, icons[2], icons[2], "查看", btnW_kinginfocheck);
				Command.newCmd(str[3], 41, icons[3], icons[3], "城主征收", btnW_btn2);
				Command.newCmd(str[4], 41, icons[4], icons[4], "国家征收", btnW_btn2);
				Command.newCmd(str[5], 41, icons[5], icons[5], "竞选", btnW_btn);
				Command.newCmd(str[6], 41, icons[6], icons[6], "进入封地", btnW_btn2);
				Command.newCmd(str[7], 41, icons[7], icons[7], "进入城池", btnW_btn2);
				Command.newCmd(str[8], 41, icons[8], icons[8], "返回", btnW_btn2);
				Command.newCmd(str[9], 41, icons[9], icons[9], "观战", btnW_btn2);
				Command.newCmd(str[10], 8, icons[10], icons[10], "驻防", btnW_kinginfocheck);
				Command.newCmd(str[11], 41, icons[11], icons[11], "修筑城池", btnW_btn2);
				Command.newCmd(str[12], 41, icons[12], icons[12], "开辟封地", btnW_btn2);
				Command.newCmd(str[13], 8, icons[13], icons[13], "查看", btnW_kinginfocheck);
				Command.newCmd(str[14], 41, icons[14], icons[14], "驱逐封地", btnW_btn2);
				Command.newCmd(str[15], 41, icons[15], icons[15], "势力地图", btnW_btn2);
				Command.newCmd(str[16], 8, icons[16], icons[16], "分享", UtilAPI.getButtonWidth(8));
				int FiefdomRuleW=60,FiefdomRuleH=FontH*2;
				Command.newCmd(str[17], FiefdomRuleW, FiefdomRuleH);
				
				int shareW=ShowKingCityInfoBakPos[0]+ShowKingCityInfoBakPos[2]-30-btnW_kinginfocheck;
				int shareH=topY-cmdGap-UtilAPI.getButtonHeight(8);
				
				CommandList.addGroupCmd("cityinfo",  str[16], ShowKingCityInfoBakPos[0]+ShowKingCityInfoBakPos[2]/2-30-btnW_kinginfocheck, topY-cmdGap-UtilAPI.getButtonHeight(8));
				CommandList.addGroupCmd("cityinfo",  str[0], ShowKingCityInfoBakPos[0]+ShowKingCityInfoBakPos[2]/2-30-btnW_kinginfocheck,topY);
				CommandList.addGroupCmd("cityinfo",  str[1], ShowKingCityInfoBakPos[0]+ShowKingCityInfoBakPos[2]-30-btnW_kinginfocheck,topY);
				topY = topY+2*cmdGap+2*UtilAPI.getButtonHeight(8);
				CommandList.addGroupCmd("cityinfo",  str[10], ShowKingCityInfoBakPos[0]+ShowKingCityInfoBakPos[2]/2-30-btnW_kinginfocheck,topY);
				CommandList.addGroupCmd("cityinfo",  str[2], ShowKingCityInfoBakPos[0]+ShowKingCityInfoBakPos[2]-30-btnW_kinginfocheck,topY);
				
				bottomY = boxBakPos[1]+boxBakPos[3]-15-cmdH-10-cmdH;				
				CommandList.addGroupCmd("cityinfo",str[3],ShowKingCityInfoBakPos[0],bottomY);
				// Default spacing is for three buttons in the row; it becomes four only when the
				// player is the city's king, because only the king also gets the evict-fief
				// button.
				int gap = (BOX_W-btnW_btn2*3)/2;
				if(City_king.equals(Role.getName())){//城主
					gap = (BOX_W-btnW_btn2*4)/3; 
					CommandList.addGroupCmd("cityinfo",str[14],ShowKingCityInfoBakPos[0]+2*(btnW_btn2+gap),bottomY);
				}
				// Uses gap as possibly changed by the king check, so this must stay after it.
				CommandList.addGroupCmd("cityinfo",str[4],ShowKingCityInfoBakPos[0]+btnW_btn2+gap,bottomY);
				if(isBattle){//观战
					CommandList.addGroupCmd("cityinfo",str[9],ShowKingCityInfoBakPos[0]+BOX_W-btnW_btn2,bottomY);
				}else {
					CommandList.addGroupCmd("cityinfo",str[5],ShowKingCityInfoBakPos[0]+BOX_W-btnW_btn2,bottomY);
				}
				
				// With no fiefs the open-fief command goes in the first slot; otherwise enter-fief
				// takes it.
				if(Fief.getFiefs(City_ID).length == 0) {
					CommandList.addGroupCmd("cityinfo", str[12], ShowKingCityInfoBakPos[0], bottomY+10+cmdH);
				}else {
					CommandList.addGroupCmd("cityinfo", str[6], ShowKingCityInfoBakPos[0], bottomY+10+cmdH);
				}
				gap = (BOX_W-btnW_btn2*3)/2;
				// Scale 0 adds open-fief as a second entry in this row, so five slots are spaced
				// instead of four. When there are no fiefs the same command was already added in
				// the first slot, so it is added twice.
				if(City_Scale==0) {
					gap = (BOX_W-btnW_btn2*5)/4; 
					CommandList.addGroupCmd("cityinfo",str[12],ShowKingCityInfoBakPos[0]+btnW_btn2+gap,bottomY+10+cmdH);
					CommandList.addGroupCmd("cityinfo",str[7],ShowKingCityInfoBakPos[0]+2*(btnW_btn2+gap),bottomY+10+cmdH);
					CommandList.addGroupCmd("cityinfo",str[15], ShowKingCityInfoBakPos[0]+3*(btnW_btn2+gap),bottomY+10+cmdH);
				}else{
					gap = (BOX_W-btnW_btn2*4)/3; 
					CommandList.addGroupCmd("cityinfo",str[7],ShowKingCityInfoBakPos[0]+btnW_btn2+gap,bottomY+10+cmdH);
					CommandList.addGroupCmd("cityinfo",str[15], ShowKingCityInfoBakPos[0]+2*(btnW_btn2+gap),bottomY+10+cmdH);
				}
				CommandList.addGroupCmd("cityinfo",str[8],ShowKingCityInfoBakPos[0]+BOX_W-btnW_btn2,bottomY+10+cmdH);
				CommandList.addGroupCmd("cityinfo",str[13], shareW,shareH);
				CommandList.addGroupCmd("cityinfo",str[17], ShowKingCityInfoBakPos[0]+485,topY-6);
				CommandList.setSelectIdx("cityinfo",7);
			}	
		}else{//不是本国家的信息
			// Rebuilt for a foreign city with only one bottom button row, so the panel is taller
			// than in the own-country layout.
			ShowKingCityInfoBakPos = new short[4];
			ShowKingCityInfoBakPos[0] = (short)(boxBakPos[0]+25);
			ShowKingCityInfoBakPos[1] = (short)(boxBakPos[1]+UIHandler.MainBak_DrawSY_None);
			ShowKingCityInfoBakPos[2] = (short)(boxBakPos[2]-50);
			ShowKingCityInfoBakPos[3] = (short)(boxBakPos[3]-UIHandler.MainBak_DrawSY_None-(25+cmdH));
			int kingInfoBtnX = ShowKingCityInfoBakPos[0];
			int kingInfoBtnY = boxBakPos[1]+boxBakPos[3]-15-cmdH;
			// box_h is overwritten here only, not in the own-country branches.
			box_h=ShowKingCityInfoBakPos[3];
			
			str = new String[]{
					"countryinfocheck",
					"kinginfocheck",
					"kinginfofiefcheck",
					"detectenemy",
					"attackenemy",
					"citycollect",
					"watchbattle",
					"cityinforeturn",
					"cityforcemapbtn",		//势力地图
					"cityShareChatbtn"
			};
			icons = new short[]{
					2545,     //城邦信息
					2545,     //王城情报
					2545,     //领地情报
					2051,     //打探
					2604,     //攻城
					2054,//前往采集
					-1,       //观战
					2547,      //返回
					3616,  //势力分布图
					3786,//分享聊天按钮
					};
			
			// The first three entries are small style-8 view buttons. The rest use style 40,
			// except index 8 (force map, style 41) and index 9 (share, style 8 with its own
			// width).
			for(int i=0;i<str.length;i++){
				if(i>2){
					int ncmd = 40;
					int ncmdw = btnW_btn2;
					if(i==8){
						ncmd = 41;
					}else if(i==9){
						ncmd = 8;
						ncmdw = UtilAPI.getButtonWidth(8);
					}
					Command.newCmd(str[i], ncmd, icons[i], icons[i], "", ncmdw);
				}else{
					Command.newCmd(str[i], 8, icons[i], icons[i], "", btnW_kinginfocheck);
				}
			}	
			// The watchbattle icon is -1 in the table and is given its image afterwards.
			Command.resetShowRes("watchbattle",3255,3255);

			// Spaces four style-40 buttons and one style-41 button across the panel width with
			// four gaps.
			int cmdgap = (ShowKingCityInfoBakPos[2]-4*btnW_btn-btnW_btn2)/4;
			// Like cmdGap, but one bottom row plus a 10 px margin is also taken out of the height
			// before dividing by six.
			int shareChatGap = (ShowKingCityInfoBakPos[3]-castle_height-4*UtilAPI.getButtonHeight(8)-10-cmdH)/6;
			
			topY =  ShowKingCityInfoBakPos[1]+shareChatGap +castle_height+shareChatGap;
			// The share button goes one gap and one small-button height above the first info row.
			CommandList.addGroupCmd("cityinfo",  str[9], ShowKingCityInfoBakPos[0]+ShowKingCityInfoBakPos[2]/2-30-btnW_kinginfocheck, topY-(shareChatGap+UtilAPI.getButtonHeight(8)));
			
			CommandList.addGroupCmd("cityinfo",  str[0], ShowKingCityInfoBakPos[0]+ShowKingCityInfoBakPos[2]/2-30-btnW_kinginfocheck,topY);
			CommandList.addGroupCmd("cityinfo",  str[1], ShowKingCityInfoBakPos[0]+ShowKingCityInfoBakPos[2]-30-btnW_kinginfocheck, topY);
			CommandList.addGroupCmd("cityinfo",  str[2], ShowKingCityInfoBakPos[0]+ShowKingCityInfoBakPos[2]-30-btnW_kinginfocheck, topY + 2* cmdH + 2 * shareChatGap);
			
			CommandList.addGroupCmd("cityinfo", str[3], kingInfoBtnX, kingInfoBtnY);
			CommandList.addGroupCmd("cityinfo", str[4], kingInfoBtnX+btnW_btn+cmdgap, kingInfoBtnY);
			if(isBattle){
				CommandList.addGroupCmd("cityinfo", str[6], kingInfoBtnX+2*(btnW_btn+cmdgap), kingInfoBtnY);
			}else {
				CommandList.addGroupCmd("cityinfo", str[5], kingInfoBtnX+2*(btnW_btn+cmdgap), kingInfoBtnY);
			}
			// The return button is aligned to the right edge; the force-map button takes the
			// fourth slot.
			CommandList.addGroupCmd("cityinfo", str[8], kingInfoBtnX+3*(btnW_btn+cmdgap), kingInfoBtnY);
			CommandList.addGroupCmd("cityinfo", str[7], kingInfoBtnX+ShowKingCityInfoBakPos[2]-UtilAPI.getButtonWidth(40),kingInfoBtnY);
			
			String str1 = "cityFiefdom";
			Command.newCmd(str1, 60, 2*FontH);
			CommandList.addGroupCmd("cityinfo", str1, kingInfoBtnX+485, topY+2* cmdH + 2 * shareChatGap-6);
			// The initial selection index here refers to the order of the foreign-city group.
			CommandList.setSelectIdx("cityinfo", 4);	
		}
		// The fiefdom rule panel always starts hidden after the group is rebuilt.
		isShowFiefdomRule_KingCityInfo=false;
	}
}
