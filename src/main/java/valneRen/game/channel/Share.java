/*
 * Checks whether the platform and configuration allow sharing, then shows a share button that
 * opens a modal share dialog. isCanPlatformShare sets isCanShare and shareUrl, and initShareBtn
 * stores the share type. drawShareBtn draws and hit-tests the button, and a hit calls
 * initShareTip. initShareTip looks up the type's text, image and request code in Comsumer, saves
 * the current page status, switches to STATUS_SHARE and builds a command group. runShareTip and
 * drawShareTip then run each frame, and confirming calls ShareAPI.doShare. On platform 2,
 * getShareIOS polls the share state and sends reqShare, and all of these calls share the static
 * fields.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;
import scriptAPI.extAPI.ShareAPI;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.SentenceExtraction;
import valneRen.game.LoginNew;
import valneRen.game.Properties;
import valneRen.game.UIHandler;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.gameHD.UtilAPI;

public class Share {
	/**
	 * Command group name; initShareTip destroys and rebuilds the group each time the dialog opens.
	 */
	static final String share_cmdName = "shareCmd";
	static int shareBg_W;       // 背景宽
	static int shareBg_H;       // 背景高
	static int shareBg_X;
	static int shareBg_Y;
	static int inputW;
	static int inputH;
	static int Small_BW;
	static int Small_BH;
	/**
	 * Frame counter that drives the cursor blink in drawShareTip.
	 */
	static int inputCount;
	static String shareInput = "shareInput";
	/**
	 * Set only when isCanPlatformShare passes every check; a failed check keeps the earlier value.
	 */
	static String shareUrl;
	static String shareTypes;     // 当前分享类型
	static String shareValue;
	static String sharePng;
	/**
	 * Request code from column 3 of the chosen Comsumer row; reqShare parses it into a byte.
	 */
	static String shareReqType;
	static boolean isCanBtn = false;
	public static boolean isCanShare = false;
	/**
	 * Page status that was current before initShareTip switched to STATUS_SHARE.
	 */
	public static int status;
	
	public static String di_战报 = "战报";
	public static String di_建国 = "建国";
	public static String di_占领资源 = "占领资源";
	public static String di_劝降成功 = "劝降成功";
	public static String di_营救成功 = "营救成功";
	public static String di_掠夺成功 = "掠夺成功";
	public static String di_砸封成功 = "砸封成功";
	public static String di_城主让贤 = "城主让贤";
	public static String di_获得官职 = "获得官职";
	public static String di_获得名器 = "获得名器";
	public static String di_强化 = "强化";
	public static String di_获得名将 = "获得名将";
	public static String di_将领满级 = "将领满级";
	public static String di_声望排名 = "声望排名";
	public static String di_军事排名 = "军事排名";
	public static String di_城池排名 = "城池排名";
	public static String di_竞技排名 = "竞技排名";
	public static String di_等级 = "等级";
	public static String di_百团争霸 = "百团争霸";
	public static String di_百家争鸣 = "百家争鸣";
	public static String di_国战无双 = "国战无双";
	
	/**
	 * Each row holds the type key, the share text from SentenceExtraction, the image name and the
	 * request code. Request codes repeat (for example "1", "9", "11" and "14"). The sentences are
	 * fetched once, when the class is first loaded.
	 */
	static final String[][] Comsumer = {
		{di_战报, SentenceExtraction.getSentenceByTitle(2708, "di_分享战报", null), "share_c.png", "15"},
		{di_建国, SentenceExtraction.getSentenceByTitle(2709, "di_分享建国", null), "share_c.png", "1"},
		{di_占领资源, SentenceExtraction.getSentenceByTitle(2710, "di_分享占领资源", null), "share_c.png", "2"},
		{di_劝降成功, SentenceExtraction.getSentenceByTitle(2711, "di_分享劝降成功", null), "share_d.png", "9"},
		{di_营救成功, SentenceExtraction.getSentenceByTitle(2712, "di_分享营救成功", null), "share_d.png", "3"},
		{di_掠夺成功, SentenceExtraction.getSentenceByTitle(2713, "di_分享掠夺成功", null), "share_c.png", "4"},
		{di_砸封成功, SentenceExtraction.getSentenceByTitle(2714, "di_分享砸封成功", null), "share_c.png", "1"},
		{di_城主让贤, SentenceExtraction.getSentenceByTitle(2715, "di_分享城主让贤", null), "share_d.png", "5"},
		{di_获得官职, SentenceExtraction.getSentenceByTitle(2716, "di_分享获得官职", null), "share_b.png", "6"},
		{di_获得名器, SentenceExtraction.getSentenceByTitle(2717, "di_分享获得名器", null), "share_e.png", "7"},
		{di_强化,     SentenceExtraction.getSentenceByTitle(2718, "di_分享强化", null), "share_c.png", "8"},
		{di_获得名将, SentenceExtraction.getSentenceByTitle(2719, "di_分享获得名将", null), "share_e.png", "9"},
		{di_将领满级, SentenceExtraction.getSentenceByTitle(2720, "di_分享将领满级", null), "share_d.png", "10"},
		{di_声望排名, SentenceExtraction.getSentenceByTitle(2721, "di_分享声望排名", null), "share_b.png", "11"},
		{di_军事排名, SentenceExtraction.getSentenceByTitle(2722, "di_分享军事排名", null), "share_a.png", "11"},
		{di_城池排名, SentenceExtraction.getSentenceByTitle(2723, "di_分享城池排名", null), "share_a.png", "11"},
		{di_竞技排名, SentenceExtraction.getSentenceByTitle(2724, "di_分享竞技排名", null), "share_a.png", "12"},
		{di_等级, SentenceExtraction.getSentenceByTitle(2725, "di_分享等级", null), "share_b.png", "13"},
		{di_百团争霸, SentenceExtraction.getSentenceByTitle(2726, "di_分享百团争霸", null), "share_e.png", "14"},
		{di_百家争鸣, SentenceExtraction.getSentenceByTitle(2727, "di_分享百家争鸣", null), "share_e.png", "14"},
		{di_国战无双, SentenceExtraction.getSentenceByTitle(2728, "di_分享国战无双", null), "share_e.png", "14"},
	};
	
	/** 判断平台是否可以分享 */
	public static void isCanPlatformShare() {
		// 判断主要渠道是否可以分享
		if(scriptAPI.baseAPI.BaseExt.getCurPatForm() != 1 &&  
				scriptAPI.baseAPI.BaseExt.getCurPatForm() != 2 && 
				scriptAPI.baseAPI.BaseExt.getCurPatForm() != 7) {
			// Only platforms 1, 2 and 7 get past this check.
			isCanShare = false;
			return;
		}
		// 分享链接未配置
		if(Properties.getShareLink() == null || Properties.getShareLink().equals("") || Properties.getShareLink().indexOf("packetGame.shareLink") >= 0) {
			isCanShare = false;
			return;
		}
		
		// 判断次要渠道分享
		if(LoginNew.isWpPlatForm()) {
			isCanShare = false;
			return;
		}
		if(Properties.getChannelId().equals("g139")) {
			isCanShare = false;
			return;
		}
		
		shareUrl = Properties.getShareLink();
		isCanShare = true;
	}
	
	/**
	 * Linear scan that keeps the last matching row. An unknown type falls back to row 0, the 战报
	 * entry, so the lookup never fails.
	 */
	static int getIdx(String type) {
		int index = 0;
		for(int i = 0; i < Comsumer.length; i++) {
			if(Comsumer[i][0].equals(type)) {
				index = i;
			}
		}
		return index;
	}
	
	public static void initShareBtn(String shareTypes) {
		// With sharing disabled or an empty type, the button is hidden by drawShareBtn.
		if(isCanShare && !"".equals(shareTypes)) {
			isCanBtn = true;
			Share.shareTypes = shareTypes;
		} else {
			isCanBtn = false;
		}
	}
	
	public static int runShareBtn(int x, int y) {
		// The hit area is the size of resource 10800, the same image drawn by drawShareBtn, so the
		// drawn image and the touch area match.
		if(UtilAPI.isActionInfield(x, y, BaseRes.getResWidth(10800, 0), BaseRes.getResHeight(10800, 0))) {
			initShareTip(shareTypes);
			return 1;
		}
		return 0;
	}
	
	public static void drawShareBtn(int x, int y) {
		drawShareBtn(x, y, true);
	}
	
	public static void drawShareBtn(int x, int y, boolean canRun) {
		if(isCanShare && isCanBtn) {
			int hit = 0;
			if(canRun) {
				hit = runShareBtn(x, y);
			}
			// A hit in this frame draws the image 3 pixels higher as press feedback.
			BaseRes.drawPng(10800, x, hit == 0 ? y : y - 3, 0);
		}
	}
	
	public static void initShareTip(String type) {
		if(isCanShare) {
			shareValue = Comsumer[getIdx(type)][1];
			// Keeps the text before 《 and after 》 and puts the package name between them; for
			// example "来玩《X》吧" becomes "来玩《" + getPacketName() + "》吧".
			if(shareValue.indexOf("《") >= 0 && shareValue.indexOf("》") >= 0) {
				String[] ss = ExtAPI.split(shareValue, "《", false);
				String[] ss1 = ExtAPI.split(shareValue, "》", false);
				shareValue = ss[0] + "《" + Properties.getPacketName() + "》" + ss1[1];
			}
			sharePng = Comsumer[getIdx(type)][2];
			shareReqType = Comsumer[getIdx(type)][3];
			status = PageMain.getStatus();
			PageMain.setStatus(PageMain.STATUS_SHARE);

			// Width is 4/5 of NewSUIMainBakPos[2] plus 30 (500 gives 430), and the height is fixed
			// at 190. The box is centred on screen and moved down 5 pixels.
			shareBg_W = (UIHandler.NewSUIMainBakPos[2] * 4 / 5 + 30);    // 背景宽
			shareBg_H = 190;       // 背景高
			shareBg_X = (BaseUtil.getScreenW() - shareBg_W) / 2;
			shareBg_Y = (BaseUtil.getScreenH() - shareBg_H) / 2 + 5;
			Small_BW = valneRen.game.UtilAPI.getButtonWidth(40);
			Small_BH = valneRen.game.UtilAPI.getButtonHeight(40);

			// Clearing the input stops text from an earlier dialog from overwriting shareValue in
			// runShareTip.
			BaseInput.clearText(shareInput);
			// Insertion order gives input index 0, confirm index 1 and back index 2; runShareTip
			// relies on these indices.
			String[] ss = {shareInput, "shareSure", "shareRetrun"};
			String[] ss1 = {"分享", "确定", "返回"};
			short[] ss2 = {-1, 2570, 2547};
			
			// Destroying the group first keeps repeated openings from adding duplicate commands.
			CommandList.destroy(share_cmdName, true);
			CommandList.newCmdGroup(share_cmdName);
			// The input area fills the box above the button row.
			Command.newCmd(ss[0], shareBg_W - 10, shareBg_H - 10 - Small_BH - 12);
			CommandList.addGroupCmd(share_cmdName, ss[0], shareBg_X + 5, shareBg_Y + 5 + 20);
			Command.newCmd(ss[1], 40, ss2[1], ss2[1], ss1[1], Small_BW);
			CommandList.addGroupCmd(share_cmdName, ss[1], shareBg_X + 10, shareBg_Y + shareBg_H - Small_BH + 5);
			Command.newCmd(ss[2], 40, ss2[2], ss2[2], ss1[2], Small_BW);
			CommandList.addGroupCmd(share_cmdName, ss[2], shareBg_X + shareBg_W - Small_BW - 10, shareBg_Y + shareBg_H - Small_BH + 5);
		}
	}
	
	/** 分享弹框：返回0已分享，1返回，-1继续 */
	public static int runShareTip() {
		if(isCanShare) {
			boolean commandRun = false;
			
			// Non-empty typed text replaces shareValue on every frame; empty input keeps the
			// current text.
			String text = BaseInput.getText(shareInput);
			if(!text.equals("")) {
				shareValue = text;
			}
			
			// A result of 0 means no button was chosen through runButtonSelect, so keys and the
			// command list are checked instead.
			int cmdId = valneRen.game.UtilAPI.runButtonSelect();
			if(cmdId == 0) {
				if(BaseInput.isSingleKeyPressed(131072)) {
					CommandList.setSelectIdx(share_cmdName, 4);
					commandRun = true;
					BaseInput.clearState();
				} else if(BaseInput.isSingleKeyPressed(262144)) {
					CommandList.setSelectIdx(share_cmdName, 5);
					commandRun = true;
					BaseInput.clearState();
				}
				
				// A result ending in "2" counts as activating the selected command; one ending in
				// "1" changes nothing.
				String cmdResult = CommandList.run(share_cmdName, 3);
				if(cmdResult.endsWith("2")) {
					cmdId = 2;
				} else if(cmdResult.endsWith("1")) {
					
				}
			}
			if(cmdId == 2 || commandRun) {
				// Index 0 opens text entry prefilled with shareValue, index 1 shares and returns
				// 0, and index 2 returns 1. Any other index falls through to -1.
				if(CommandList.getSelectIdx(share_cmdName) == 0) {
					BaseInput.showText(0, shareInput, "分享内容", shareValue, 0, 10, 150, 3, false);
				} else if(CommandList.getSelectIdx(share_cmdName) == 1) {
					ShareAPI.doShare(sharePng, shareValue, shareUrl);
					return 0;
				} else if(CommandList.getSelectIdx(share_cmdName) == 2) {
					return 1;
				}
			}
		}
		return -1;
	}
	
	/** 绘制 */
	public static void drawShareTip() {
		if(isCanShare) {
			valneRen.game.UtilAPI.drawBox(24, shareBg_X  - 5, shareBg_Y - 15, shareBg_W + 10, shareBg_H + 30);
			valneRen.game.UtilAPI.drawBox(26, shareBg_X + 5 + 5, shareBg_Y + 5 + 20, shareBg_W - 10 - 10, shareBg_H - 10 - Small_BH - 12);
			
			BasePaint.setColor(16777215);
			String str = "";
			// Only the displayed copy is shortened, to 82 characters plus "..."; shareValue keeps
			// its full length.
			if(shareValue.length() > 82) {
				str = shareValue.substring(0, 82) + "...";
			} else {
				str = shareValue;
			}
			// The cursor is drawn at rect[0], one font height above rect[1].
			int[] rect = BasePaint.drawStrRect(str, shareBg_X + 10 + 5, shareBg_Y + 10 + 25, shareBg_X + 10 + 5, shareBg_Y + 10, shareBg_W - 20 - 10, shareBg_H - 10 - Small_BH, 0);
			
			inputCount++;
			if(CommandList.getSelectIdx(share_cmdName) >= 0 && CommandList.getSelectIdx(share_cmdName) < 3) {
				// The cursor shows for 20 of every 40 frames while the selection is 0–2. The
				// counter resets only during a visible phase, for example at 320 it goes back to
				// 0.
				if(inputCount % 40 < 20) {
					if(inputCount > 300) {
						inputCount = 0;
					}
					BasePaint.drawString("|", rect[0], rect[1] - BasePaint.getFontHeight(), 0);
				}
			}
			CommandList.draw(share_cmdName, true);

			// Header image, centred horizontally at the top of the box.
			BaseRes.drawPng(10621, shareBg_X + (shareBg_W - BaseRes.getResWidth(10621, 0))/2, shareBg_Y + 1, 0);
		}
	}
	
	/** 请求分享 */
	public static void reqShare() {
		// The payload is an empty UTF string followed by one byte of shareReqType ("15" sends 15),
		// sent as REQ_SHAREINFO. It relies on initShareTip having set shareReqType first.
		String name = "reqShareHD";
		BaseIO.openDos(name);
		BaseIO.writeUTF(name, "");
		BaseIO.writeByte(name, (byte)BaseUtil.intValue(shareReqType));
		byte[] data = BaseIO.dos2DataArray(name);
		BaseIO.closeDos(name);

		PacketBuffer.addSendPacket(PacketType.REQ_SHAREINFO, data);
	}
	
	/** 分享请求返回 */
	public static void reqShareResult(String name) {
		// Reads one byte from the named stream and only logs it.
		byte readByte = BaseIO.readByte(name);
		BaseUtil.println("记录分享结果：" + readByte);
	}
	
	/** 检测ios是否分享成功 */
	public static void getShareIOS() {
		// 检测分享状态是否成功
		if(isCanShare && scriptAPI.baseAPI.BaseExt.getCurPatForm() == 2 && ShareAPI.getShareState() == 1) {
			BaseUtil.println("测试分享-------------：分享成功");
			Share.reqShare();
			ShareAPI.setShareState();
			// 恢复默认分享状态
		}
	}
}
