package valneRen.game;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.data.Fief;
import valneRen.data.SentenceExtraction;
import valneRen.gameHD.GeneralManager;

public class Treasure {

	
	private static int				expedition_selectIdx	= -1;
	private static short[]			expedition_boxbakpos;
	private static short[]			expedition_mainpos;
	private static int 				RightBlockWidth;
	private static short[]			expedition_expeditionButton;
	private static short[]			expedition_returnButton;
	
	private static int				giveUpTreasure_status;			// 放弃宝藏的状态
	private static long				giveUpTreasureId;				// 待放弃宝藏的id
	
	private static int				treasure_type_pre;
	private static int				treasure_page_pre;				// 第几页
	private static int				treasure_pageMax_pre;			// 共多少页
	private static int				expeditionStatus;				// 管理界面状态 0：主界面，1：派军状态，2：提示
	private static int				expeditionType;
	private static String			texpedition_treasure_Name;
	private static long				texpedition_treasure_cityId;
	private static String			texpedition_treasure_cityName;
	private static int				expedition_treasureIcon;
	private static long				expedition_treasureRoleId;
	private static String			expedition_treasureRoleName;
	private static String			expedition_treasureCountryName;
	private static int				expedition_treasureReserve;
	private static String			expedition_treasureYield;
	
	private static short[]			exceptionLimit_soldierTypes;			// 例外类的士兵类型
	private static int[]			exceptionLimit_soldierNums;				// 例外类的士兵数量限制
	
	private static int				treasure_item1_pre;						// 宝藏1个数
	private static int				treasure_item2_pre;
	private static int				myTreasureNum_pre;						// 我的宝藏数量
	private static int				treasureNumMax_pre;						// 最大数量
	private static long				freeTreasureTime_pre;

	private static long[]			treasure_ids_pre;
	private static short[]			treasure_types_pre;
	private static String[]			treasure_names_pre;
	private static short[]			treasure_icons_pre;
	private static long[]			treasure_existTimes_pre;
	private static String[]			treasure_cityNames_pre;
	private static long[]			treasure_cityIds_pre;
	private static long[]			treasure_roleIds_pre;
	private static String[]			treasure_roleNames_pre;
	private static String[]			treasure_roleCountyName_pre;
	private static int[]			treasure_reserves_pre;
	private static String[]			treasure_goodsName_pre;
	private static String[]			treasure_yields_pre;
	private static int[]			treasure_soldierNums_pre;
	private static long[]			treasure_fightIds_pre;
	private static long[]			treasure_corpTimes_pre;

	private static short[]			TREASURE_DEF_TYPE;
	private static String[]			TREASURE_DEF_NAME;

	private static long				reqTreasureInfoTime_pre;
	private static long				respTreasureInfoTime_pre;
	private static long				reqDetailTime_pre;
	private static long				respDetailTime_pre;
	private static long				respGiveUpTreasureTime_pre;
	private static String			reqGiveUpTreasure_resultInfo;

	public static void initException(int type, long cityId, String treasureName,
			String cityName, int treasureTitleId, int treasureReserve,
			String treasureYield, long roleId, String roleName, String countryName) {
       expeditionStatus = 0;
       expeditionType = type;
       texpedition_treasure_Name =treasureName;
       texpedition_treasure_cityId =cityId;
       texpedition_treasure_cityName =cityName;
       expedition_treasureIcon =treasureTitleId;
       expedition_treasureReserve =treasureReserve;
       expedition_treasureYield =treasureYield;
	   expedition_treasureRoleId = roleId;
	   expedition_treasureRoleName = roleName;
	   expedition_treasureCountryName = countryName;
       // Deal type 19 is the default and 18 is used when the expedition type is 1; runExpedition
       // repeats this choice, so both places must change together.
       int dealType = 19;
       if(expeditionType == 1){
    	   dealType = 18;
       }
       Expedition.initRight(dealType, -1);
       // The exception soldier limits come from the last respTreasureInfo; if no reply has been
       // read yet, both arrays are still null when passed here.
       Expedition.setExceptionLimit(exceptionLimit_soldierTypes, exceptionLimit_soldierNums);
       Expedition.IsShowSwitchFief =false;
     
		int buttonImgSize = 40;
		int buttonHeight = UtilAPI.getButtonHeight(buttonImgSize);
		expedition_boxbakpos = UIHandler.NewUIMainBak();
		expedition_mainpos = new short[4];
		expedition_mainpos[0] = (short)(expedition_boxbakpos[0] + 25);
		expedition_mainpos[1] = (short)(expedition_boxbakpos[1] + UIHandler.MainBak_DrawSY_None);
		expedition_mainpos[2] = (short)(expedition_boxbakpos[2] - 50	);
		// The main area height leaves room below it for the bottom margin of 25 and one row of
		// 40-size buttons.
		expedition_mainpos[3] =(short)(expedition_boxbakpos[3] - UIHandler.MainBak_DrawSY_None - (25 + buttonHeight));
		// The right block takes half of the inner width left after the 25-pixel margins on each
		// side and a 10-pixel gap, e.g. a 650-wide box gives (650-50-10)/2 = 295.
		RightBlockWidth =(expedition_boxbakpos[2] - 50-10)/2;
		
		buttonImgSize = 40;
		int width = UtilAPI.getButtonWidth(buttonImgSize);
		int height = UtilAPI.getButtonHeight(buttonImgSize);
		
		expedition_expeditionButton = new short[5];
		expedition_expeditionButton[0] = (short)(expedition_boxbakpos[0] + 25);
		// Both buttons sit 15 pixels above the bottom edge of the box; the expedition button is
		// left-aligned and the return button right-aligned, each 25 pixels in from the side.
		expedition_expeditionButton[1] =(short)(expedition_boxbakpos[1] + expedition_boxbakpos[3] - 15 - height);
		expedition_expeditionButton[2] =(short)width;
		expedition_expeditionButton[3] =(short)height;
		expedition_expeditionButton[4] =(short)buttonImgSize;
		
		expedition_returnButton = new short[5];
		expedition_returnButton[0] = (short)(expedition_boxbakpos[0] + expedition_boxbakpos[2] - 25 - width);
		expedition_returnButton[1] =(short)(expedition_boxbakpos[1] + expedition_boxbakpos[3] - 15 - height);
		expedition_returnButton[2] =(short)width;
		expedition_returnButton[3] =(short)height;
		expedition_returnButton[4] =(short)buttonImgSize;
		// Resetting the selection here keeps a highlighted button from a previous visit out of the
		// new screen.
		expedition_selectIdx = -1;
	   Expedition.isShowSetSoldier = false;
	}
    public static int runExpedition() {
	
		// Status 0 is the main screen, 1 is the troop-dispatch flow run by Expedition, 2 is a tip
		// that closes the screen once it returns.
		if(expeditionStatus == 0) {
			if(valneRen.gameHD.UtilAPI.runCloseButton() == 0) {
				PageMain.invokeReturn();
			}
			// While the soldier-setting panel is open it takes all input; the right block and
			// buttons are not run until GeneralManager.run returns 0.
			if(Expedition.isShowSetSoldier) {
				if(GeneralManager.run() == 0) {
					Expedition.isShowSetSoldier = false;
				}
				return -1;
			}
			
			Expedition.runRight();
			int selectBnt = UtilAPI.runButtonSelect();
			// A button-select result of 0 records which button was pressed; the action happens
			// later when the select returns 2, using the stored index.
			if(selectBnt == 0) {
				expedition_selectIdx = -1;
				if(BaseInput.isPointerAction(1, expedition_expeditionButton[0], expedition_expeditionButton[1], expedition_expeditionButton[2], expedition_expeditionButton[3])) {
					// 派军
					UtilAPI.initButtonSelect(expedition_expeditionButton[0], expedition_expeditionButton[1], expedition_expeditionButton[2], expedition_expeditionButton[3]);
					expedition_selectIdx = 0;
				} else if(BaseInput.isPointerAction(1, expedition_returnButton[0], expedition_returnButton[1], expedition_returnButton[2], expedition_returnButton[3])) {
					// 返回
					UtilAPI.initButtonSelect(expedition_returnButton[0], expedition_returnButton[1], expedition_returnButton[2], expedition_returnButton[3]);
					expedition_selectIdx = 1;	
				}
			} else if(selectBnt == 2) {
				if(expedition_selectIdx == 0) {
					// 派军
					int num = Expedition.GetExpeditonNum();
					// Dispatch is refused with a tip when no general is selected.
					if(num <= 0){
						UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(617, "di_提示选中将领", null), 1);
					}else{
						GeneralManage.fiefId = Fief.getId(0);
						// If no fief is chosen yet, the first fief is used so the expedition has a
						// starting city.
						if(Expedition.fiefIdx == -1) {
							Expedition.setCurFief(Fief.getId(0));
						}
					   int dealType = 19	;
				       if(expeditionType == 1){
				    	   dealType = 18;
				       }
						Expedition.initExped(Expedition.GetExpeditonIds(), dealType, texpedition_treasure_cityId, texpedition_treasure_Name);
						expeditionStatus = 1;
					}
				} else if(expedition_selectIdx == 1) {
					// 返回
					return 0;
				}
				// After handling a confirmed press, selection and input state are cleared so the
				// same press is not handled again on the next frame.
				expedition_selectIdx = -1;
				BaseInput.clearState();
			}
		} else if(expeditionStatus == 1) {
			int result = Expedition.runExped();
			if(result == 0) {
				expeditionStatus = 0;
			} else if(result == -100) {
				return 0;
			}
		} else if(expeditionStatus == 2) {
			if(UtilAPI.runComTip() >= 0) {
				return 0;
			}	
		}
		return -1;
	}
  
	

	public static void drawExpedition() {
		// The soldier-setting panel is drawn alone with its own background, so the rest of the
		// screen is skipped.
		if(Expedition.isShowSetSoldier) {
			GeneralManager.isShowBak = true;
			GeneralManager.draw();
			GeneralManager.isShowBak = false;
			return;
		}
		
		if(expeditionStatus == 0) {
			int bakPngId = 9230;
			if(expeditionType == 1){
				bakPngId = 8325;
			}
			valneRen.gameHD.UtilAPI.drawCommonBak(expedition_boxbakpos[0], expedition_boxbakpos[1], expedition_boxbakpos[2], expedition_boxbakpos[3], bakPngId);
			int bx = expedition_mainpos[0], by = expedition_mainpos[1], bw = expedition_mainpos[2]- RightBlockWidth - 5, bh = expedition_mainpos[3];
			UIHandler.drawSecondComBak(bx, by, bw, bh);
			int buttonImgSize = 1;
			int offset = 5;
			bx += offset;
			by += UtilAPI.getButtonHeight(buttonImgSize);
			bw -= offset*2;
			bh -= UtilAPI.getButtonHeight(buttonImgSize);
			// The header image is drawn twice, each half clipped to half the left block width; the
			// right half uses transform 2, and the original clip is restored afterwards.
			int[] clip = BasePaint.getClip();
			int height = BaseRes.getResHeight(10454, 0);
			BasePaint.setClip(expedition_mainpos[0], expedition_mainpos[1] + 2, (RightBlockWidth+5)/2 , height);
			BaseRes.drawPng(10454, expedition_mainpos[0] + 2, expedition_mainpos[1] + 2, 0);
			BasePaint.setClip(expedition_mainpos[0] + (RightBlockWidth+5)/2, expedition_mainpos[1] + 2, (RightBlockWidth+5)/2, height);
			BaseRes.drawPng(10454, expedition_mainpos[0] + (RightBlockWidth+5) - BaseRes.getResWidth(10454, 0)-2, expedition_mainpos[1] + 2, 2);
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
			// 标题
			BaseRes.drawPng(3275, expedition_mainpos[0] + ((RightBlockWidth+5)- BaseRes.getResWidth(10481, 0))/2, expedition_mainpos[1] + (height- BaseRes.getResHeight(10481, 0))/2 + 2, 0);
		
			// 宝藏名称及城池
			String treasureName = texpedition_treasure_Name;
			String cityName = texpedition_treasure_cityName;
			int treasureTitleId = expedition_treasureIcon;
			int treasureReserve =expedition_treasureReserve;
			String treasureYield =expedition_treasureYield;

			int offsetX = 5 , offsetY = 10;
			int fontHei = BasePaint.getFontHeight();
			int iconX = bx+ offsetX;
			int iconY = by + offsetY;
			int iconWidth = BaseRes.getResWidth(treasureTitleId, 0);
			int iconHeight = BaseRes.getResHeight(treasureTitleId, 0);
			
			offsetX = 2;
			offsetY = 10;
			int strY = iconY + iconHeight + offsetY;
			BaseRes.drawPng(treasureTitleId, iconX, iconY, 0);
			BasePaint.setColor(0x7EF8C3);
			BasePaint.drawString(treasureName, iconX + offsetX, strY, 0);
			strY += fontHei + 8;
			String text = SentenceExtraction.getSentenceByTitle(148, "di_城池", null);//"城池"
			BasePaint.drawString(text +"："+ cityName, iconX + offsetX, strY, 0);
			strY += fontHei + 8;
			String text1 = SentenceExtraction.getSentenceByTitle(1787, "di_标题储量", null);//"储量"
			// A negative reserve is shown as "--".
			BasePaint.drawString(text1 +"："+ (treasureReserve>=0?(""+treasureReserve):"--"), iconX + offsetX, strY, 0);
			strY += fontHei + 8;
			text = SentenceExtraction.getSentenceByTitle(613, "di_产量", null);//"产量"
			BasePaint.drawString(text +""+ ((treasureYield!=null)?(""+treasureYield):"--"), iconX + offsetX, strY, 0);
			strY += fontHei + 8;
			text = SentenceExtraction.getSentenceByTitle(2092, "di_归属", null);//"归属"
			String fiefstr = text + ": --";
			// Ownership shows "--" when the role name is null or empty; otherwise it is the
			// country name in brackets followed by the role name.
			if(expedition_treasureRoleName==null){
				fiefstr = text + ": --";
			}else if(expedition_treasureRoleName!=null){
				if(!expedition_treasureRoleName.equals(""))
					fiefstr = text + ": "+"【"+expedition_treasureCountryName+"】"+expedition_treasureRoleName;
			}
			BasePaint.drawString(fiefstr, iconX + offsetX, strY, 0);

			UtilAPI.drawButton(expedition_expeditionButton[0], expedition_expeditionButton[1], expedition_expeditionButton[4], expedition_expeditionButton[2], 2546, expedition_selectIdx == 0);
			UtilAPI.drawButton(expedition_returnButton[0], expedition_returnButton[1], expedition_returnButton[4], expedition_returnButton[2], 2547, expedition_selectIdx == 1);
		

			Expedition.drawRight();
		} else if(expeditionStatus == 1) {
			Expedition.drawExped();
		} else if(expeditionStatus == 2) {
			UtilAPI.drawComTip();
		}
	}

	/**
	 * Sets up the give-up confirmation; status 0 waits for confirm or cancel and status 1 waits
	 * for the server reply.
	 */
	private static void initGiveUpTreasure(long treasureId) {
		Treasure.giveUpTreasureId = treasureId;
		UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(2823, "di_放弃宝藏提示", null), 0);
		UtilAPI.setIsTip(false);
		giveUpTreasure_status = 0;
	}

    /**
     * Returns 0 when the give-up flow is finished or cancelled and -1 while it is still running.
     */
    private static int runGiveUpTreasure() {
		if(giveUpTreasure_status == 0) {
			int result = UtilAPI.runComTip();
			if(result == 0) {
				// 确认
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2824, "di_宝藏放弃中", null));
				UtilAPI.setIsTimeoutRetip(false);
				UtilAPI.setIsTip(false);
				// The request is sent once, on the frame the confirmation is accepted; status 1
				// keeps later frames from resending it.
				reqGiveUpTreasure(giveUpTreasureId);
				giveUpTreasure_status = 1;
			} else if(result == 1) {
				// 取消
				return 0;
			}
		} else if(giveUpTreasure_status == 1) {
			// While the connecting tip runs, any result of 0 or more (the tip was closed or timed
			// out) ends the flow without waiting for the server reply.
			int result = UtilAPI.runComTip();
			if(result >= 0) {
				return 0;
			}
			// The give-up reply is detected only by its response timestamp becoming non-zero; the
			// result text shown is whatever reqGiveUpTreasure_resultInfo holds at that moment.
			if(respGiveUpTreasureTime_pre > 0) {
				UtilAPI.initColorArrayFontTip(reqGiveUpTreasure_resultInfo, 1);
				return 0;
			}
		}
		return -1;
	}

	private static void drawGiveUpTreasure() {
		if(giveUpTreasure_status == 0) {
			UtilAPI.drawComTip();
		} else if(giveUpTreasure_status == 1) {
			UtilAPI.drawComTip();
		}
	}


	/**
	 * Drops every per-treasure array together so all of them stay the same length or all are null.
	 */
	private static void clearTreasureInfo() {
		treasure_ids_pre = null;
		treasure_types_pre = null;
		treasure_names_pre = null;
		treasure_icons_pre = null;
		treasure_existTimes_pre = null;
		treasure_cityNames_pre = null;
		treasure_cityIds_pre = null;
		treasure_roleIds_pre = null;
		treasure_roleNames_pre = null;
		treasure_roleCountyName_pre = null;
		treasure_reserves_pre = null;
		treasure_goodsName_pre = null;
		treasure_yields_pre = null;
		treasure_soldierNums_pre = null;
		treasure_fightIds_pre = null;
		treasure_corpTimes_pre = null;
	}
	/**
	 * Writes type, page, the number of icon ids and then each id as shorts; a null icon array is
	 * sent as a count of 0.
	 */
	public static void reqTreasureInfo(int type, int page, short[] iconIds) {
		// The request time is stamped and the response time reset to 0 so callers can tell a
		// pending request (response time 0) from a completed one.
		reqTreasureInfoTime_pre = BaseUtil.getCurTime();
		respTreasureInfoTime_pre = 0;
		String dosName = null;
		dosName = "REQ_XUNBAO_INFO";
		BaseIO.openDos(dosName);
		BaseIO.writeShort(dosName, (short) type);
		BaseIO.writeShort(dosName, (short) page);
		int iconLen = 0;
		if(iconIds != null) {
			iconLen = iconIds.length;
		}
		BaseIO.writeShort(dosName, (short) iconLen);
		for(int i = 0; i < iconLen; i ++) {
			BaseIO.writeShort(dosName, iconIds[i]);
		}
		byte[] data = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket((short) 0x627A, data);
	}
	public static void respTreasureInfo(String dcsName) {
		respTreasureInfoTime_pre = BaseUtil.getCurTime();
		// The reply is read strictly in wire order: definition table, exception soldier limits,
		// two item counts, the treasure list, then the free-treasure time. Reordering any read
		// desynchronizes every field after it.
		short len = BaseIO.readShort(dcsName);
		// The definition type and name tables are replaced as a whole and always keep the same
		// length.
		TREASURE_DEF_TYPE = new short[len];
		TREASURE_DEF_NAME = new String[len];
		for(int i = 0; i < len; i ++) {
			TREASURE_DEF_TYPE[i] = BaseIO.readShort(dcsName);
			TREASURE_DEF_NAME[i] = BaseIO.readUTF(dcsName);
		}
		readExceptionSoldierLimitInfo(dcsName);
		treasure_item1_pre = BaseIO.readShort(dcsName);
		treasure_item2_pre = BaseIO.readShort(dcsName);
		readTreasureList(dcsName);
		freeTreasureTime_pre = BaseIO.readLong(dcsName);
	}

	private static void readExceptionSoldierLimitInfo(String dcsName) {
		short len = BaseIO.readShort(dcsName);
		exceptionLimit_soldierTypes = new short[len];
		exceptionLimit_soldierNums = new int[len];
		for(int i = 0; i < len; i ++) {
			exceptionLimit_soldierTypes[i] = BaseIO.readShort(dcsName);
			exceptionLimit_soldierNums[i] = BaseIO.readInt(dcsName);
		}
	}

	/**
	 * All per-treasure arrays are reallocated to the length sent, and each entry is read field by
	 * field in one fixed order, so index i refers to the same treasure in every array.
	 */
	private static void readTreasureList(String dcsName) {
		myTreasureNum_pre = BaseIO.readShort(dcsName);
		treasureNumMax_pre = BaseIO.readShort(dcsName);
		treasure_type_pre = BaseIO.readShort(dcsName);
		treasure_page_pre = BaseIO.readShort(dcsName);
		treasure_pageMax_pre = BaseIO.readShort(dcsName);
		short len = BaseIO.readShort(dcsName);
		treasure_ids_pre = new long[len];
		treasure_types_pre = new short[len];
		treasure_names_pre = new String[len];
		treasure_icons_pre = new short[len];
		treasure_existTimes_pre = new long[len];
		treasure_cityNames_pre = new String[len];
		treasure_cityIds_pre = new long[len];
		treasure_roleIds_pre = new long[len];
		treasure_roleNames_pre = new String[len];
		treasure_roleCountyName_pre = new String[len];
		treasure_reserves_pre = new int[len];
		treasure_goodsName_pre = new String[len];
		treasure_yields_pre = new String[len];
		treasure_soldierNums_pre = new int[len];
		treasure_fightIds_pre = new long[len];
		treasure_corpTimes_pre = new long[len];
		for(int i = 0; i < len; i ++) {
			treasure_ids_pre[i] = BaseIO.readLong(dcsName);
			treasure_types_pre[i] = BaseIO.readShort(dcsName);
			treasure_names_pre[i] = BaseIO.readUTF(dcsName);
			treasure_icons_pre[i] = BaseIO.readShort(dcsName);
			treasure_existTimes_pre[i] = BaseIO.readLong(dcsName);
			treasure_cityNames_pre[i] = BaseIO.readUTF(dcsName);
			treasure_cityIds_pre[i] = BaseIO.readLong(dcsName);
			treasure_roleIds_pre[i] = BaseIO.readLong(dcsName);
			treasure_roleNames_pre[i] = BaseIO.readUTF(dcsName);
			treasure_roleCountyName_pre[i] = BaseIO.readUTF(dcsName);
			treasure_reserves_pre[i] = BaseIO.readInt(dcsName);
			treasure_goodsName_pre[i] = BaseIO.readUTF(dcsName);
			treasure_yields_pre[i] = BaseIO.readUTF(dcsName);
			treasure_soldierNums_pre[i] = BaseIO.readInt(dcsName);
			treasure_fightIds_pre[i] = BaseIO.readLong(dcsName);
			treasure_corpTimes_pre[i] = BaseIO.readLong(dcsName);
		}
	}
	
	/**
	 * Like reqTreasureInfo, this stamps the request time and clears the response time so a
	 * non-zero response time means the detail reply has arrived.
	 */
	private static void reqDetail(long treasureId) {
		reqDetailTime_pre = BaseUtil.getCurTime();
		respDetailTime_pre = 0;
		String dosName = null;
		dosName = "REQ_XUNBAO_DETAIL";
		BaseIO.openDos(dosName);
		BaseIO.writeLong(dosName, treasureId);
		byte[] data = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket((short) 0x627E, data);
	}


}
