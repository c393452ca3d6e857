package valneRen.gameHD;

import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.Army;
import valneRen.data.City;
import valneRen.data.Fief;
import valneRen.data.General;
import valneRen.data.ResIdMapping;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.data.Soldier;
import valneRen.game.UIHandler;
import valneRen.game.channel.Share;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;
import valneRen.gameHD.comUI.ItemList;

public class GeneralManager {

	private static long[] managerIDs;
	private static int managerSortIndex;

	// 状态机
	private static int state = 0;

	private static boolean isInLevelUpSuccessEffect = false;

	private static int CM_CMD_NAME_DY;
	private static int CM_UI_POS_X;
	private static int CM_UI_POS_Y;
	private static int CM_UI_WIDTH;
	private static int CM_UI_HEIGHT;

	private static int CM_CMD_POS_X;
	private static int CM_CMD_POS_Y;
	private static int CM_CMD_WIDTH;
	private static int CM_CMD_HEIGHT;

	private static int CM_CMD_LINE_SPACE;
	private static int CM_EACH_PAGE_CMD_COUNT;
	private static int CM_CMD_PAGE_MAX_NUM;

	private static int CM_CMD_MOUSE_INDEX;//鼠标位置
	private static int CM_CMD_MOUSE_STATE;//鼠标状态
	private static int CM_CMD_SELECTED_INDEX;
	private static int CM_ICON_WIDTH;

	private static boolean CM_isShowLevelUpEffect;

	// 将领名字颜色,按 General.getHeroNameColor 的值取用
	private static int[] Hero_Grow_Color = { 0xd3c9c9,
		0xc2c900,
		0xca1919,
		0xa326a8,
		0xff6600
	};
	
	private static void CM_paint() {
		// The visible index is only updated while there are generals; otherwise -1 marks the list
		// as empty for the checks below.
		if (getManagerCount() > 0) {
			CM_updateIndex();
		}
		else {
			managerSortIndex = -1;
		}

		GeneralManager_M.drawLabelPanelBox(CM_UI_POS_X, CM_UI_POS_Y, CM_UI_WIDTH, CM_UI_HEIGHT);

		// 绘制按钮以及页码
		CommandList.draw("CM_RecruitingGenerals_CmdListName");
		GeneralManager_M.paintPageControl("GENERAL_MANAGER__CM_CMD_LIST_PAGE_CONTROL");
		
		//显示将领人数
		final String countText = new StringBuffer()
			.append(SentenceExtraction.getSentenceByTitle(1209, "di_将领数", (String[][]) null))
			.append(General.getGenerals(0).length).append("/").append(Role.getRoleNumMax())
			.toString();
		int countTextX = CommandList.getGroupCmdPosX("CM_RecruitingGenerals_CmdListName", "CM_EXTEND_CmdName") - BasePaint.getStringWidth(countText) - 5;
		int countTextY = CommandList.getGroupCmdPosY("CM_RecruitingGenerals_CmdListName", "CM_EXTEND_CmdName")
			+ (Command.getCmdHeight("CM_EXTEND_CmdName") - BasePaint.getFontHeight()) / 2;
		UtilAPI.drawStokeText(countText,
			countTextX, countTextY,
			0x112e28, 0x9f7f3a, 0);

		// The header and the general count are drawn even when the list is empty; only the rows
		// need managerSortIndex.
		if (managerSortIndex < 0) {
			return;
		}

		// 绘制将领列表
		final int hpColor = 0xe7ce72;
		final int dcColor = 0xd3c9c9;
		BasePaint.setColor(hpColor);
		final int fh = BasePaint.getFontHeight();

		int x = CM_CMD_POS_X, y = CM_CMD_POS_Y, dx = CM_CMD_WIDTH - 4 - CM_ICON_WIDTH, addY = CM_CMD_HEIGHT + CM_CMD_LINE_SPACE;
		String name;
		int level;
		int index;
		// The first data position on this page; row i maps to startId + i in managerIDs.
		int startId = GeneralManager_M.getPageControlInfo("GENERAL_MANAGER__CM_CMD_LIST_PAGE_CONTROL", 0) * CM_CMD_PAGE_MAX_NUM;

		// 状态图标
		int[] sprIds = {
			8219,
			8220,
			8217,
			8218,
			8328,
			927,
		};
		for (int i = 0; i < CM_EACH_PAGE_CMD_COUNT; i++, y += addY) {
			index = CM_getGeneralDataIndex(startId + i);
			int status = General.getStatus(0, index);
			name = General.getName(0, index);
			level = General.getLevel(0, index);
			String prof = General.getProf(0, index);

			// draw selected cmd effect 绘制选择效果
			if (i == CM_CMD_SELECTED_INDEX || (CM_CMD_MOUSE_STATE > 0 && CM_CMD_MOUSE_INDEX == i)) {
				BaseRes.drawPng(8997, x + 2 + 30, y, 0);
			}
			UtilAPI.drawBox(4, x + 2, y - 2, CM_CMD_WIDTH - 4, CM_CMD_HEIGHT + 4);

			// 绘制将领头像
			short id = General.getHead(0, index);
			final int hx = x + 5, hy = y + 2;
			final int halfw = BaseRes.getResWidth(id, 0), halfh = BaseRes.getResHeight(id, 0);
			BaseRes.drawPng(id, hx, hy, 0);
			
			drawShuaiInHead(General.getRoleID(0, index), hx, hy , halfh);
			
			//绘制该将领装备的冠环的特效
			final short guanhuanIdType = General.getGuanhuan(0, index);
			if (guanhuanIdType > 0) {
				int guanhuanEffectId = UIHandler.GetGuanHuanUIEffects(guanhuanIdType);
				if (guanhuanEffectId > 0) {
					// The sprite key combines name and data index so each row keeps its own effect
					// instance across frames.
					String effectKey = new StringBuffer().append(name).append("_").append(index).append("_guanhuan").toString();
					BaseRes.newSprite(effectKey, guanhuanEffectId, 0, 0);
					// The sprite is restarted in a loop whenever isPlaying reports 1.
					if (1 == BaseRes.isPlaying(effectKey)) {
						BaseRes.playSprite(effectKey, 0, -1);
					}
					BaseRes.setSpriteX(effectKey, hx + halfw / 2);
					BaseRes.setSpriteY(effectKey, hy + halfh / 2);
					BaseRes.runSprite(effectKey);
					BaseRes.drawSprite(effectKey, 0);
				}
			}
		
			// 绘制等级
			final int fontType = 6;
			UtilAPI.drawNum(fontType, level, -1, hx + halfw - UtilAPI.getNumW(fontType, level) - 2, hy + halfh - UtilAPI.getNumH(fontType) - 2, true);

			// 绘制武将名字
			if (name.length() > 5) {
				name = new StringBuffer().append(name.substring(0, 4)).append("..").toString();
			}
			BasePaint.getStringWidth(name);
			
			//绘制武将名字_更改颜色
			final byte T = General.getHeroNameColor(0, index);
			// The colour value is range-checked against Hero_Grow_Color; out-of-range values keep
			// the current colour.
			if(T >= 0 && T<Hero_Grow_Color.length){
				BasePaint.setColor(Hero_Grow_Color[T]);
			}
			
			final int nx = hx + halfw + 8;
			final int ny = y + CM_CMD_NAME_DY;
			BasePaint.drawString(name, nx, ny, 0);

			// 绘制将领状态
			if (status == 9) {
				BasePaint.setColor(dcColor);
			}
			else {
				BasePaint.setColor(hpColor);
			}

			BasePaint.drawString(prof, x + dx - 2 - BasePaint.getStringWidth(prof), ny, 0);

			String soldierName;
			String soldierCount;
			int sid;
			long soldierNum;
			long armyId;
			armyId = General.getArmys(0, index);
			sid = Army.getSoldierType(armyId);
			soldierNum = Army.getSoldierNum(armyId);
			
			final int sty = y + CM_CMD_NAME_DY + fh;
			final int stx = nx;
			
			// A general with no soldier type or a negative soldier count is shown as having no
			// troops assigned.
			if (sid >= 0 && soldierNum >= 0) {
				BasePaint.setColor(0xffffff);
				soldierName = Soldier.getName(sid);
				BasePaint.drawString(soldierName, stx, sty, 0);

				int styy = x + CM_CMD_WIDTH - 4 - BasePaint.getStringWidth(soldierCount = new StringBuffer().append(soldierNum).append("/").append(General.getArmyMax(0, index)).toString());
				// A count of zero is drawn in red so an army with no soldiers stands out.
				if (soldierNum <= 0) {
					BasePaint.setColor(0xff0000);
				}
				BasePaint.drawString(soldierCount, styy, sty, 0);
			}
			else {
				//未配兵
				BasePaint.setColor(0xff0000);
				BasePaint.drawString(SentenceExtraction.getSentenceByTitle(30, "di_未配兵", (String[][]) null), stx, sty, 0);
			}
			
			// 绘制状态
			int cmdIconId;
			// Game status is mapped to an index into sprIds; statuses 1, 6 and 8 share the same
			// icon, and any unlisted status uses index 0.
			int sti;
			if (status == 2) {
				sti = 2;
			} else if (status == 3) {
				sti = 3;
			} else if (status == 1 || status == 6 || status == 8) {
				sti = 1;
			}
			else if (status == 5) {
				sti = 4;
			}
			else if(status == 9){
				sti = 5;
			}
			else {
				sti = 0;
			}
			
			cmdIconId = sprIds[ sti];
			BaseRes.drawPng(cmdIconId, x + dx, ny + (fh - BaseRes.getResHeight(cmdIconId, 0)) / 2, 0);


			//执行升级动画
			if (GeneralManager_M.isNeedLevelUpEffect(managerIDs[startId + i], level)) {
				final String ID = "GENERAL_MANAGER_CM_LEVEL_UP_EFFECT_" + i;
				// The sprite is only placed and started when newSprite does not return 2; on other
				// frames it is just drawn and advanced.
				if (BaseRes.newSprite(ID, 190, 0, 0) != 2) {
					final int round = BaseRes.getResHeight(8121, 0);
					int effectX = x + CM_ICON_WIDTH + 2, effectY = y + CM_CMD_NAME_DY;
					final int _h = fh;
					effectX += 30;
					BaseRes.moveSprite(ID, effectX, effectY + (_h - round) / 2 + 20);
					BaseRes.playSprite(ID, 0, -1);
				}

				BaseRes.drawSprite(ID, 0);
				BaseRes.runSprite(ID);

				// Re-selecting the highlighted row records the new level, so the effect stops once
				// it has been seen.
				if (i == CM_CMD_SELECTED_INDEX) {
					setSelectGeneral(i);
				}
			}
		}

	}

	public static int[] getDrawGeneralPos(int index){
		// Positions are computed once and cached, so later layout changes are not reflected.
		if(drawGeneralPoss==null){//计算位置偏移
			final int x = CM_CMD_POS_X, y = CM_CMD_POS_Y;
			
			final int _x=x;
			final int _y=y+CM_CMD_NAME_DY;
			final int _w=CM_CMD_WIDTH;
			final int _h=CM_CMD_HEIGHT;

			drawGeneralPoss=new int[]{_x,_y,_w,_h};
			
		}
		
		return drawGeneralPoss;
		
	}
	
	
	
	private static int[] drawGeneralPoss;
	
	private static void CM_refresh() {
		// 刷新列表数量
		int generalCount = getManagerCount();

		// 根据页数传递刷新前的page-index
		int indexPage = GeneralManager_M.getPageControlInfo("GENERAL_MANAGER__CM_CMD_LIST_PAGE_CONTROL", 0);

		// 重新计算将领列表
		CM_refreshManagerIds();
		// The count is read again after CM_refreshManagerIds, because the value taken before the
		// rebuild may be stale.
		generalCount = getManagerCount();
		if (generalCount <= 0) {
			// With no generals, managerSortIndex is set to -1, which makes CM_paint and
			// setSelectGeneral(int) stop before indexing managerIDs, and the page control is reset
			// to page 0 of 1.
			managerSortIndex = -1;
			CM_initCmdNum(0);
			GeneralManager_M.setPageControlInfo("GENERAL_MANAGER__CM_CMD_LIST_PAGE_CONTROL", 0, 1);
		}
		else {
			// Page count is the ceiling of generalCount over CM_CMD_PAGE_MAX_NUM, e.g. 23 generals
			// at 10 per page gives 2 + 1 = 3 pages; the saved page index is then clamped into
			// 0..pageSum-1 so a shrunken list never leaves the view past its last page.
			int pageSum = generalCount / CM_CMD_PAGE_MAX_NUM + (generalCount % CM_CMD_PAGE_MAX_NUM == 0 ? 0 : 1);
			indexPage = UtilAPI.limit(indexPage, 0, pageSum - 1);
			GeneralManager_M.setPageControlInfo("GENERAL_MANAGER__CM_CMD_LIST_PAGE_CONTROL"
				, indexPage
				, pageSum);

			// 修改最后一页的数量
			if (pageSum - 1 == indexPage) {
				CM_initCmdNum(generalCount % CM_CMD_PAGE_MAX_NUM == 0
					? CM_CMD_PAGE_MAX_NUM
					: generalCount % CM_CMD_PAGE_MAX_NUM);
			}
			else {
				CM_initCmdNum(CM_CMD_PAGE_MAX_NUM);
			}

			// 刷新当前展示的将领资源
			setSelectGeneral(0);
			CM_updateIndex();
		}

		initTeamList(generalCount);

	} 

	/** 刷新选中的将领,同时也会显示将领头像下的动画 */
	public static void setSelectGeneral(long generalId) {
		// The flat position in managerIDs is split into page and row; position 23 at 10 per page
		// is page 2, row 3. The page total passed back is kept at least 1.
		int selectIndex = BaseMath.isContains(generalId, managerIDs);
		int page = selectIndex / CM_CMD_PAGE_MAX_NUM;
		int row = selectIndex % CM_CMD_PAGE_MAX_NUM;
		int temp = GeneralManager_M.getPageControlInfo("GENERAL_MANAGER__CM_CMD_LIST_PAGE_CONTROL", 1);
		GeneralManager_M.setPageControlInfo("GENERAL_MANAGER__CM_CMD_LIST_PAGE_CONTROL", page, temp == 0 ? 1 : temp);
		setSelectGeneral(row);
		
		// 刷新CommandList的显示数量
		int length = managerIDs.length;
		// Only when the target page is the last one is the visible row count cut to the remainder;
		// other pages keep the count they already had.
		if (page == length / CM_CMD_PAGE_MAX_NUM) {
			int n = length % CM_CMD_PAGE_MAX_NUM;
			CM_initCmdNum(n == 0 ? CM_CMD_PAGE_MAX_NUM : n);
		}
	}

	/** 选中当前页的某一行,并判断是否需要升级动画 */
	private static void setSelectGeneral(int row) {
		CM_CMD_SELECTED_INDEX = row;
		int page = GeneralManager_M.getPageControlInfo("GENERAL_MANAGER__CM_CMD_LIST_PAGE_CONTROL", 0);
		int dataIndex = CM_getGeneralDataIndex(page * CM_CMD_PAGE_MAX_NUM + row);
		int level = General.getLevel(0, dataIndex);
		// Level 99 or higher offers the full-level share button; any lower level clears it with an
		// empty key.
		if (level >= 99) {
			Share.initShareBtn(Share.di_将领满级);
		}
		else {
			Share.initShareBtn("");
		}

		// The list lookup below is skipped when there is no list, but the share button state above
		// is still reset.
		if (managerSortIndex < 0) {
			return;
		}
		final long generalId = managerIDs[(page * CM_CMD_PAGE_MAX_NUM) + row];
		// Recording the level here makes the level-up effect play once per level reached for that
		// general.
		if (GeneralManager_M.isNeedLevelUpEffect(generalId, level)) {
			GeneralManager_M.setGeneralEffectLevel(generalId, level);
			CM_isShowLevelUpEffect = true;
		}
		else {
			CM_isShowLevelUpEffect = false;
		}
	}

	public static void playLevelUpSuccessEffect() {
		isInLevelUpSuccessEffect = true;
		final String ID = "DEPOT_LEVEL_UP_SUCCESS_EFFECT";
		// Position is only set when newSprite does not return 2; the effect is played on every
		// call.
		if (BaseRes.newSprite(ID, 8443, 0, 0) != 2) {
			final int _x = BaseUtil.getScreenW() / 2 + 50;
			final int _y = BaseUtil.getScreenH() / 2 + 80;

			BaseRes.moveSprite(ID, _x, _y);
		}

		BaseRes.playSprite(ID, 0, 0);
	}

	public static void resetState(boolean refresh) {
		state = 0;
		if (refresh) {
			CM_refresh();
		}
	}

	
	
	public static void equipActionResult(boolean success, String notice) {
		if (success) {
			valneRen.game.RoleManager.flushEquiementList();
		}
		
		//显示提示信息
		valneRen.game.UtilAPI.initComTip(notice);
		equipActionCallBack();
	}
	
	//消息返回继续执行
	private static void equipActionCallBack() {
		state = 0;
	}

	/** ***********************************************************************************************************************************************
	 * 
	 * 迁移封地
	 * 
	 *********************************************************************************************************************************************** */
	static long[] fief_ids;
	static int fief_sel_idx;
	static public void initChangeFief() {

		fief_ids = Fief.getCurFiefs();

		int cmdWidth = UtilAPI.getButtonWidth(17);
		UtilAPI.getButtonHeight(17);

		CommandList.destroy("General_ChangeFief_Cmd", true);
		if (CommandList.newCmdGroup("General_ChangeFief_Cmd") == 0) {
			Command.newCmd("General_ChangeFief_Cmd_return", 17, 2547, 2547);
			Command.newCmd("General_ChangeFief_Cmd_sure", 17, 10476, 10476);
			CommandList.addGroupCmd("General_ChangeFief_Cmd", "General_ChangeFief_Cmd_return"
				, UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - cmdWidth, UIHandler.NewBtnY);
			CommandList.addGroupCmd("General_ChangeFief_Cmd", "General_ChangeFief_Cmd_sure", UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
		}

		int itemHeight = 60;

		int itemlistWidth = UIHandler.NewSUIMainBakPos[2] - 30;

		short rect[] = new short[] {
			(short) (UIHandler.NewSUIMainBakPos[0] + 5), (short) (UIHandler.NewSUIMainBakPos[4] + 5),
			(short) itemlistWidth, (short) (UIHandler.NewSUIMainBakPos[5] - 10) };
		ItemList.destroy("GENERAL_CHANGEFIEF");
		if (ItemList.newItemList("GENERAL_CHANGEFIEF", rect) == 0) {
			int count = fief_ids.length;
			for (int i = 0; i < count; i++) {
				ItemList.addItem("GENERAL_CHANGEFIEF", itemHeight);
			}
		}
		ItemList.setFocus("GENERAL_CHANGEFIEF", 0);
		fief_sel_idx = 0;
	}
	
	
	static public int runChangeFief() {
		int retId;
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}

		retId = CommandList.run("General_ChangeFief_Cmd");
		if (retId == 0) {
			return 0;
		}
		else if (retId == 1) {
			return 1;
		}

		fief_sel_idx = ItemList.runItemList("GENERAL_CHANGEFIEF");
		if (ItemList.getItemNum("GENERAL_CHANGEFIEF") != 0) {
			// ItemList results are coded: values of 10000 and up mean a confirmed pick, returned
			// as index + 10 so they do not clash with 0, 1 and -1. Values of -100 and below carry
			// a focused index as -(index + 100).
			if (fief_sel_idx >= 10000) {
				fief_sel_idx -= 10000;
				Share.initShareBtn("");
				return fief_sel_idx + 10;
			}
			else if (fief_sel_idx <= -100) {
				fief_sel_idx = -fief_sel_idx - 100;
			}
			else if (fief_sel_idx == -1) {
				fief_sel_idx = 0;
			}
			else if (fief_sel_idx == ItemList.getItemNum("GENERAL_CHANGEFIEF")) {
				fief_sel_idx--;
			}
		}

		return -1;
	}

	static public void drawChangeFief() {

		UIHandler.drawNewSecondUI((short) 8284);

		int buttonState = 0;

		CommandList.draw("General_ChangeFief_Cmd");
		int posInfo[] = ItemList.getPosInfo("GENERAL_CHANGEFIEF");

		// 不显示滚动条时加宽列表
		int adjustWidth = posInfo[2];
		final boolean canDrawScroll = ItemList.drawScroll("GENERAL_CHANGEFIEF", posInfo[0] + posInfo[2], posInfo[1] + 5, posInfo[3] - 10);
		// When no scroll bar is drawn, the 20 pixels kept for it are added to the row width.
		if (!canDrawScroll) {
			adjustWidth += 20;
		}

		int curf_count = ItemList.getItemNum("GENERAL_CHANGEFIEF");

		int[] clip = BasePaint.getClip();
		BasePaint.setClip(posInfo[0], posInfo[1], adjustWidth, posInfo[3]);

		for (int i = 0; i < curf_count; i++) {
			// Rows are 60 high with a 3 pixel gap, giving a 63 pixel stride, shifted by the scroll
			// offset in posInfo[4].
			int y = i * 63 - posInfo[4];
			short icon = ResIdMapping.getMappingId((short)64);
			int resHeight = BaseRes.getResHeight(icon, 0);
			int width = BaseRes.getResWidth(icon, 0);

			valneRen.game.UtilAPI.drawBox(5, posInfo[0], posInfo[1] + y, adjustWidth, 60);

			int idx = Fief.getIdx(fief_ids[i]);
			long cityId = Fief.getCityId(idx);
			int cityIdx = City.getIdx(cityId);
			short icon_build = UtilAPI.getAsynchronousIcon(Fief.getBuildIcon(0, Fief.getLevel(idx)), buttonState);

			BasePaint.setColor(0xcccccc);
			BasePaint.drawString(new StringBuffer()
				.append(Fief.getName(idx)).append("(")
				.append(SentenceExtraction.getSentenceByTitle(32, "res_将领等级", new String[][] { { "等级", Fief.getLevel(idx) + "" } }))
				.append(")").toString(), posInfo[0] + 10 + width, posInfo[1] + y + 3, 0);
			if (cityIdx >= 0) {
				String temp = City.getTypeName(City.getType(cityId)).substring(0, 1);
				BasePaint.setColor(0x32c859);
				BasePaint.drawString(new StringBuffer()
					.append(City.getNames(cityId))
					.append("(").append(temp)
					.append(" ").append(City.getCoordinateXs(cityId)).append(",").append(City.getCoordinateYs(cityId))
					.append(")").toString()
					, posInfo[0] + 10 + width, posInfo[1] + 3 + 30 + y, 0);
			}

			//绘制封地图标
			BaseRes.drawPng(icon_build, posInfo[0] + 5, posInfo[1] + y + (60 - resHeight) / 2, 0);

			//绘制封地边框
			if (fief_sel_idx == i) {
				valneRen.game.UtilAPI.drawBox(3,
					posInfo[0] - 3,
					posInfo[1] + y - 3,
					adjustWidth + 6,
					63 + 3);
			}
		}

		// The caller's clip is restored so later drawing is not cut to the list area.
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);

	}

	static public void destroyChangeFief() {
	}

}
