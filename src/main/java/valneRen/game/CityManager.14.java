package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.Country;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.RollField;

public class CityManager {

	static int FontH = BasePaint.getFontHeight();
	static short[] boxBakPos;

	static int statusCity = 0;

	static long City_ID;
	static byte City_Scale;
	static String City_Name;
	static short City_x;
	static short City_y;
	static byte City_rate;
	static byte City_talentType;
	static byte City_talentVal;
	static int City_traffic;
	static int City_trafficMax;
	static int City_defend;
	static int City_defendMax;
	static int City_fiefNum;
	static int City_fiefMax;
	static int City_fiefdom;
	static String City_king;
	static byte City_kinglevel;
	static String City_country;
	static String City_flag;
	static int City_garrisonNum;
	static int City_garrisonMax;
	private static short City_totemId;
	
	private static int City_turretNum;// 保卫军数量
	private static int City_turretMax;// 保卫军最大

	static short[] ShowKingCityInfoBakPos;
	private static boolean isShowFiefdomRule_KingCityInfo = false;
	public static int[] button_LookReturn;
	static int Look_MainIDx;
	static boolean isReq;
	static int CountryCResu;
	static int CurCollectNum;
	static int MaxCollectNum;
	static long CurCoin;
	static long MaxCoin;
	static long CurFood;
	static long MaxFood;
	static int[] button_surebutton;
	static int[] button_drenation;
	static String CountryDec = SentenceExtraction.getSentenceByTitle(258,
			"di_说明国家征收", null);
	static boolean nearMainCity = false;

	static void drawKingCityInfo() {
		valneRen.gameHD.UtilAPI.drawCommonBak(boxBakPos[0], boxBakPos[1], boxBakPos[2],
				boxBakPos[3], 0x2057);
		UIHandler.drawSecondComBak(ShowKingCityInfoBakPos[0],
				ShowKingCityInfoBakPos[1], ShowKingCityInfoBakPos[2],
				ShowKingCityInfoBakPos[3]);

		short svIcon = 0;
		String str = null;
		svIcon = UtilAPI.getAsynchronousIcon(valneRen.data.City.getTypeIcon(City_Scale), 0);
		int svIconWidth = BaseRes.getResWidth(svIcon, 0);
		int svIconHeight = BaseRes.getResHeight(svIcon, 0);
		int iconOffX = 0;
		int kingcityGrapY;
		if (Country.getName().equals(City_country)) {
			// Vertical spacing is the free height (panel height minus icon and four button-height
			// rows) split into six equal gaps; foreign cities also lose a size-40 button row and
			// 10 pixels. Example: height 300, icon 40, button rows 30 gives (300-40-120)/6 = 23.
			kingcityGrapY = (ShowKingCityInfoBakPos[3] - svIconHeight - 4
					* UtilAPI.getButtonHeight(8))
					/ 6;
		} else {
			kingcityGrapY = (ShowKingCityInfoBakPos[3] - svIconHeight - 4
					* UtilAPI.getButtonHeight(8) - 10 - UtilAPI
					.getButtonHeight(40)) / 6;
		}

		int contentX = ShowKingCityInfoBakPos[0] + 5;
		int contentY = ShowKingCityInfoBakPos[1] + kingcityGrapY;
		BaseRes.drawPng(svIcon, (contentX + iconOffX) + 5, contentY, 0);
		UtilAPI.drawString(City_Name, (contentX + iconOffX + svIconWidth) + 10,
				contentY, 0, 0xF9FF37);
		UtilAPI.drawString("(" + City_x + "," + City_y + ")",
				(contentX + iconOffX + svIconWidth + 10)
						+ BasePaint.getStringWidth(City_Name), contentY, 0,
				0xF9FF37);

		contentY += FontH;
		// 规模
		str = SentenceExtraction
				.getSentenceByTitle(190, "di_规模", null);
		UtilAPI.drawString(str, (contentX + iconOffX + svIconWidth) + 10,
				contentY, 0, 0x339999);
		str = valneRen.data.City.getTypeName(City_Scale);
		int scAndLeadorGap = BasePaint.getStringWidth(SentenceExtraction
				.getSentenceByTitle(192, "di_城主", null) + " ");
		UtilAPI.drawString(str, (contentX + iconOffX + svIconWidth + 10)
				+ scAndLeadorGap, contentY, 0, 0xE7FF6A);
		// 规模end

		contentY = ShowKingCityInfoBakPos[1] + kingcityGrapY * 2 + svIconHeight;
		String KingandLevel = "";
		String CountryAndFlag = "";
		KingandLevel = City_king;
		CountryAndFlag = City_country + "(" + City_flag + ")";
		SentenceExtraction.getSentenceByTitle(2043, "di_标题无", null);
		// City_king and City_country must be non-null here; an empty name shows the "none" title
		// instead.
		if (City_king.equals("")) {
			KingandLevel = SentenceExtraction.getSentenceByTitle(2043,
					"di_标题无", null);
		} else {
			KingandLevel = KingandLevel
					+ "("
					+ City_kinglevel
					+ SentenceExtraction.getSentenceByTitle(1586, "di_级", null)
					+ ")";
		}
		if (City_country.equals("")) {
			CountryAndFlag = SentenceExtraction.getSentenceByTitle(2043,
					"di_标题无", null);
		}

		String defend;
		// Both values must be non-negative for the defence text to be built.
		if (City_defend >= 0 && City_defendMax >= 0) {
			defend = new StringBuffer().append(City_defend).append("/")
					.append(City_defendMax).toString();
		}

		String totem = valneRen.data.City.getTotemName(City_totemId);
		String kingcityEntries[] = {
				SentenceExtraction.getSentenceByTitle(2093, "di_国家", null)
						+ ": ",
				SentenceExtraction.getSentenceByTitle(192, "di_城主", null)
						+ " ",
				SentenceExtraction.getSentenceByTitle(193, "di_天赋", null)
						+ " ",
				SentenceExtraction.getSentenceByTitle(194, "di_税率", null)
						+ " ",
				SentenceExtraction.getSentenceByTitle(195, "di_驻防", null)
						+ ": ",
				SentenceExtraction.getSentenceByTitle(1984, "di_标题封地",
						null)
						+ ": ",
				SentenceExtraction.getSentenceByTitle(2782, "di_图腾",
						null) + ": " };
		String kingcityContent[] = {
				CountryAndFlag,
				KingandLevel,
				valneRen.data.City.getTraitName(City_talentType) + "+" + City_talentVal + "%",
				City_rate + "%",
				City_garrisonNum + "/" + City_garrisonMax,
				City_fiefNum + "/" + City_fiefMax, 
				totem
				};

		contentY += (UtilAPI.getButtonHeight(8) - BasePaint.getFontHeight()) / 2;
		int oldContentY = contentY;
		contentX += 5;

		int fiefdomLabelNum = 5;
		int tilesInContainer = 60;
		int containerHeight = FontH * 2;

		for (int i = 0; i < kingcityEntries.length; i++) {
			// The last entry (totem) is drawn in the right column one row above the first label
			// row, so it must stay the final element of kingcityEntries and kingcityContent;
			// adding an entry after it moves that special placement.
			if (i == kingcityEntries.length - 1) {// 最后一项另起位置绘制
				contentX = ShowKingCityInfoBakPos[0]
						+ ShowKingCityInfoBakPos[2] / 2 + 5;
				// oldContentY is the y of the first row, so this places the totem one button row
				// plus one gap higher.
				int lastEntryY = oldContentY - UtilAPI.getButtonHeight(8) - kingcityGrapY;
				UtilAPI.drawString(kingcityEntries[i], contentX, lastEntryY, 0,
						0x339999);

				// Usable value width is half the panel minus a 45-pixel margin, the label width
				// and a size-8 button width; longer text scrolls instead of overflowing into the
				// next column.
				int kingcityContentORIGGap = ShowKingCityInfoBakPos[2] / 2 - 45
						- BasePaint.getStringWidth(kingcityEntries[i])
						- UtilAPI.getButtonWidth(8);
				if (BasePaint.getStringWidth(kingcityContent[i]) > kingcityContentORIGGap) {
					// The RollField key includes the index so each overflowing value keeps its own
					// scroll state.
					RollField.draw("CITYMANAGERSHOW"+i, kingcityContent[i], contentX
							+ BasePaint.getStringWidth(kingcityEntries[i]),
							lastEntryY, kingcityContentORIGGap, true,
							0xE7FF6A);
				} else {
					UtilAPI.drawString(kingcityContent[i], contentX
							+ BasePaint.getStringWidth(kingcityEntries[i]),
							lastEntryY, 0, 0xE7FF6A);
				}
			} else {
				// Entries fill two columns: even indices after 0 start a new row on the left, odd
				// indices go to the right half; index 0 keeps the starting x and y.
				if (i % 2 == 0 && i != 0) {
					contentX = ShowKingCityInfoBakPos[0] + 10;
					contentY += UtilAPI.getButtonHeight(8) + kingcityGrapY;
				} else if (i != 0) {
					contentX = ShowKingCityInfoBakPos[0]
							+ ShowKingCityInfoBakPos[2] / 2 + 5;
				}
				UtilAPI.drawString(kingcityEntries[i], contentX, contentY, 0,
						0x339999);
				// 长度显示不下时自动滚动
				int crtWidht = 	ShowKingCityInfoBakPos[2] / 2 - 45- BasePaint.getStringWidth(kingcityEntries[i])- UtilAPI.getButtonWidth(8);
				if(BasePaint.getStringWidth(kingcityContent[i]) > crtWidht){
					RollField.draw("CITYMANAGERSHOW"+i, kingcityContent[i], contentX
							+ BasePaint.getStringWidth(kingcityEntries[i]),
							contentY,crtWidht , true,
							0xE7FF6A);
				}else{
					UtilAPI.drawString(kingcityContent[i], contentX
							+ BasePaint.getStringWidth(kingcityEntries[i]),
							contentY, 0, 0xE7FF6A);
				}

				// The fiefdom box is attached to the row of index 5 and only drawn when
				// City_fiefdom is non-negative; its position comes from the "cityFiefdom" command,
				// not from contentX.
				if (fiefdomLabelNum == i && City_fiefdom >= 0) {

					final String FiefdomLimitLabel = "封邑";
					final String FiefdomLimitNum = City_fiefdom + "";

					int rectPosX = contentX + 55 + 100;
					int rectPosY = contentY
							- (containerHeight - FontH)
							/ 2;

					String drawName = "cityinfo";
					String tagName = "cityFiefdom";
					int tileRectX = CommandList.getGroupCmdPosX(drawName,
							tagName);
					int tileRectY = CommandList.getGroupCmdPosY(drawName,
							tagName);

					// The border is drawn 2 pixels outside the 60 by two-font-line tile so it does
					// not cover the centred text.
					UtilAPI.drawBox(2, tileRectX - 2, tileRectY - 2,
							tilesInContainer + 4, containerHeight + 4);

					BasePaint.setColor(0x0000FF00);
					BasePaint.drawString(FiefdomLimitLabel, tileRectX
							+ (tilesInContainer - BasePaint
									.getStringWidth(FiefdomLimitLabel)) / 2,
							tileRectY, 0);
					BasePaint.drawString(
							FiefdomLimitNum,
							tileRectX
									+ (tilesInContainer - BasePaint
											.getStringWidth(FiefdomLimitNum))
									/ 2, tileRectY + FontH, 0);
				}
			}
		}


		contentY += UtilAPI.getButtonHeight(8) + kingcityGrapY;

		UtilAPI.drawButton(ShowKingCityInfoBakPos[0] + 15, contentY, 10,
				ShowKingCityInfoBakPos[2] - 30, "", false);
		contentX = ShowKingCityInfoBakPos[0] + 10;
		if (Country.getName().equals(City_country)) {
			contentY += (ShowKingCityInfoBakPos[1] + ShowKingCityInfoBakPos[3]
					- contentY - BasePaint.getFontHeight()) / 2;
		} else {
			contentY += (ShowKingCityInfoBakPos[1] + ShowKingCityInfoBakPos[3]
					- 10 - UtilAPI.getButtonHeight(40) - contentY - BasePaint
					.getFontHeight()) / 2;
		}
		// A city without notices falls back to the "no notice" sentence.
		String STRR = valneRen.data.City.getNotices(City_ID);
		if(STRR==null)
		STRR=SentenceExtraction.getSentenceByTitle(197, "di_没有公告",
		null);
		String kingcityNoticstring = SentenceExtraction.getSentenceByTitle(1899,
				"di_标题公告", null);
		kingcityNoticstring += (":" + STRR);

		UtilAPI.drawStringInLine(kingcityNoticstring, contentX, contentY,
				ShowKingCityInfoBakPos[2] - 20, 0x32C859);

		// 先画查看类按钮，再画其余按钮
		int cmdeditior = CommandList.getSelectIdx("cityinfo");
		String[] viewbutton = new String[] { "countryinfocheck",
				"kinginfocheck", "cityinfogarrison", "kinginfofiefcheck" };
		for (int i = 0; i < CommandList.getCmdNum("cityinfo"); i++) {

			String paintCmd = CommandList.getCmdName("cityinfo", i);
			for (int j = 0; j < viewbutton.length; j++) {
				if (paintCmd.equals(viewbutton[j])) {
					CommandList.drawCmd("cityinfo", viewbutton[j], 
						(cmdeditior == i) && UtilAPI.getIsPointPress() , true);
				}
			}
		}
		for (int i = 0; i < CommandList.getCmdNum("cityinfo"); i++) {

			String paintCmd = CommandList.getCmdName("cityinfo", i);
			boolean isOtherButton = true;
			for (int j = 0; j < viewbutton.length; j++) {
				if (paintCmd.equals(viewbutton[j])) {
					isOtherButton = false;
					break;
				}
			}
			if (isOtherButton) {
				CommandList.drawCmd("cityinfo", paintCmd,
					(cmdeditior == i) && UtilAPI.getIsPointPress(), true);
			}
		}
		
		if(isShowFiefdomRule_KingCityInfo){
			Common.drawRule();
		}
	}
	/**
	 * Each array is read as {current, maximum}; all three need at least two elements.
	 */
	public static void resetComCityFix(int[] naturalSangzhu,
			int[] citySangzhu, int[] boweideijuntuan) {
		City_defend = naturalSangzhu[0];
		City_defendMax = naturalSangzhu[1];
		City_traffic = citySangzhu[0];
		City_trafficMax = citySangzhu[1];
		City_turretNum = boweideijuntuan[0];
		City_turretMax = boweideijuntuan[1];

	}
	
	// ///这个地方是征收相关的
	static void initCountrycoolce() {
		RoleManager.isROLE = false;
		int buttonWidth = UtilAPI.getButtonWidth(40);
		int buttonHeight = UtilAPI.getButtonHeight(40);
		button_LookReturn = new int[] {
				UIHandler.NewSUIMainBakPos[0]
						+ UIHandler.NewSUIMainBakPos[2] - buttonWidth,
				UIHandler.NewBtnY, buttonWidth, buttonHeight };
		button_surebutton = new int[] { UIHandler.NewSUIMainBakPos[0],
				UIHandler.NewBtnY, buttonWidth, buttonHeight };
		button_drenation = new int[] {
				UIHandler.NewSUIMainBakPos[0]
						+ (UIHandler.NewSUIMainBakPos[2] - buttonWidth) / 2,
				UIHandler.NewBtnY, buttonWidth, buttonHeight };
		// The collect button (index 1) is only offered when no request is pending, the result code
		// is 0 and the city is not a gateway city; otherwise focus starts on return (index 0).
		if (!isReq && CountryCResu == 0 && !nearMainCity) {
			Look_MainIDx = 1;
		} else {
			Look_MainIDx = 0;
		}
		UIHandler.isDrawAlph = true;
	}

	/**
	 * Returns -1 in every path; screen changes are made through statusCity (0 back to city info,
	 * 11 confirm collection, 13 description).
	 */
	static int runCountryCoolec() {
		int rtnStatus = -1;
		boolean next = false;
		// Collect info is requested for non-capital, non-gateway cities while MaxCoin is still 0,
		// so MaxCoin == 0 doubles as the "not loaded yet" marker and the request repeats every
		// frame until it changes.
		if (!valneRen.data.City.getTypeName(City_Scale).equals(
				SentenceExtraction.getSentenceByTitle(251, "di_都城", null))
				&& !nearMainCity && MaxCoin == 0) {
				reqCityCountryCollectInfo(City_ID, City_Name);
		}
		if (UIHandler.runNewSUIReturn() == 0) {
			nearMainCity = false;
			statusCity = 0;
			rtnStatus = -1;
		} else {
			int isButtonOper = UtilAPI.runButtonSelect();
			if (isButtonOper == 0) {
				if (BaseInput.isPointerAction(
						1,
						button_LookReturn[0], button_LookReturn[1],
						button_LookReturn[2], button_LookReturn[3])) {
					Look_MainIDx = 0;
					UtilAPI.initButtonSelect();
				} 
				else if (BaseInput
						.isSingleKeyPressed(262144)) {
					Look_MainIDx = 0;
					UtilAPI.initButtonSelect();
					BaseInput.clearState();
				}

				// The confirm button only reacts in the same state in which it is drawn.
				if (!isReq && CountryCResu == 0) {
					if (BaseInput.isPointerAction(
							1,
							button_surebutton[0], button_surebutton[1],
							button_surebutton[2], button_surebutton[3])
							|| BaseInput.isSingleKeyPressed(131072) ) {
						Look_MainIDx = 1;
						UtilAPI.initButtonSelect();
					}
				}

				if (BaseInput.isPointerAction(
						1,
						button_drenation[0], button_drenation[1],
						button_drenation[2], button_drenation[3])) {
					Look_MainIDx = 2;
					UtilAPI.initButtonSelect();
				}
				// Key 1 and key 2 move the focus in opposite directions through return (0),
				// collect (1) and description (2); when collection is unavailable, index 1 is
				// skipped and only 0 and 2 alternate.
				if (BaseInput.isSingleKeyPressed(1)) {
					if (!isReq && CountryCResu == 0) {
						if (Look_MainIDx == 1) {
							Look_MainIDx = 0;
						} else if (Look_MainIDx == 0) {
							Look_MainIDx = 2;
						} else if (Look_MainIDx == 2) {
							Look_MainIDx = 1;
						}
					} else {
						if (Look_MainIDx == 2) {
							Look_MainIDx = 0;
						} else if (Look_MainIDx == 0) {
							Look_MainIDx = 2;
						}
					}
					BaseInput.clearState();
				}
				if (BaseInput.isSingleKeyPressed(2)) {
					if (!isReq && CountryCResu == 0) {
						if (Look_MainIDx == 1) {
							Look_MainIDx = 2;
						} else if (Look_MainIDx == 0) {
							Look_MainIDx = 1;
						} else if (Look_MainIDx == 2) {
							Look_MainIDx = 0;
						}
					} else {
						if (Look_MainIDx == 2) {
							Look_MainIDx = 0;
						} else if (Look_MainIDx == 0) {
							Look_MainIDx = 2;
						}
					}
					BaseInput.clearState();
				}
				// Key 65536 confirms the focused button, handled the same as a button activation
				// result of 2.
				if (BaseInput.isSingleKeyPressed(65536)) {
					next = true;
					BaseInput.clearState();
				}

			}
			if (next || isButtonOper == 2) {
				if (Look_MainIDx == 0) {
					// return cityinfo
					nearMainCity = false;
					statusCity = 0;
				} else if (Look_MainIDx == 1) {
					statusCity = 11;
					initCountryCoolectSure();
				} else if (Look_MainIDx == 2) {
					statusCity = 13;
					initDretination(CountryDec);
				}
			}
		}
		return rtnStatus;
	}

	static void drawCountryCoolec() {
		UIHandler.drawNewSecondUI((short) 8915);
		String kingcityCountryStates = "";
		String kingcityCountryStatescontent = "";
		if (valneRen.data.City.getTypeName(City_Scale).equals(
				SentenceExtraction.getSentenceByTitle(251, "di_都城", null))) {
			kingcityCountryStates = SentenceExtraction.getSentenceByTitle(252,
					"di_提示不能征收", null);
		} else {
			if (nearMainCity) {
				kingcityCountryStates = SentenceExtraction.getSentenceByTitle(
						259, "di_提示门户城池", null);
			} else {
				// isReq is recomputed from MaxCoin each frame, so it stays true until collect info
				// with a non-zero maximum arrives.
				if (MaxCoin == 0) {
					isReq = true;
				} else {
					isReq = false;
				}
				if (isReq) {
					kingcityCountryStates = SentenceExtraction
							.getSentenceByTitle(219, "di_请求中", null);
				} else {
					// Result codes: 0 allows collecting and shows the counts and a prompt, 1 and 3
					// show the resources with a reason collecting is refused, 2 shows that the
					// daily limit is reached.
					if (CountryCResu == 1) {
						kingcityCountryStatescontent = kingcityCountryStatescontent
								+ SentenceExtraction.getSentenceByTitle(260,
										"di_资源累积", null)
								+ "\n"
								+ SentenceExtraction.getSentenceByTitle(1919,
										"di_标题铜钱", null)
								+ ": "
								+ CurCoin
								+ "/"
								+ MaxCoin
								+ "\n"
								+ SentenceExtraction.getSentenceByTitle(1918,
										"di_标题粮食", null)
								+ ": "
								+ CurFood
								+ "/"
								+ MaxFood
								+ "\n"
								+ SentenceExtraction.getSentenceByTitle(261,
										"di_不能征收", null);
					} else if (CountryCResu == 2) {
						kingcityCountryStatescontent = SentenceExtraction
								.getSentenceByTitle(262, "re_征收已满",
										new String[][] { { "数量",
												MaxCollectNum + "" } });
					} else if (CountryCResu == 3) {
						kingcityCountryStatescontent = kingcityCountryStatescontent
								+ SentenceExtraction.getSentenceByTitle(260,
										"di_资源累积", null)
								+ "\n"
								+ SentenceExtraction.getSentenceByTitle(1919,
										"di_标题铜钱", null)
								+ ": "
								+ CurCoin
								+ "/"
								+ MaxCoin
								+ "\n"
								+ SentenceExtraction.getSentenceByTitle(1918,
										"di_标题粮食", null)
								+ ": "
								+ CurFood
								+ "/"
								+ MaxFood
								+ "\n"
								+ SentenceExtraction.getSentenceByTitle(263,
										"di_没有资源", null);
					} else if (CountryCResu == 0) {
						kingcityCountryStatescontent = SentenceExtraction
								.getSentenceByTitle(260, "di_资源累积", null)
								+ "\n"
								+ SentenceExtraction.getSentenceByTitle(1919,
										"di_标题铜钱", null)
								+ ": "
								+ CurCoin
								+ "/"
								+ MaxCoin
								+ "\n"
								+ SentenceExtraction.getSentenceByTitle(1918,
										"di_标题粮食", null)
								+ ": "
								+ CurFood
								+ "/"
								+ MaxFood
								+ "\n今日征收次数"
								+ CurCollectNum
								+ "/"
								+ MaxCollectNum
								+ "\n"
								+ SentenceExtraction.getSentenceByTitle(265,
										"di_是否征收", null);
					}
				}
			}
		}
		UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,
				UIHandler.NewSUIMainBakPos[4] + 5,
				UIHandler.NewSUIMainBakPos[2] - 10,
				UIHandler.NewSUIMainBakPos[5] - 10);
		UtilAPI.drawStokeTextRect(kingcityCountryStates
				+ kingcityCountryStatescontent,
				UIHandler.NewSUIMainBakPos[0] + 10,
				UIHandler.NewSUIMainBakPos[4] + 10,
				UIHandler.NewSUIMainBakPos[0] + 10,
				UIHandler.NewSUIMainBakPos[4] + 10,
				UIHandler.NewSUIMainBakPos[2] - 20,
				UIHandler.NewSUIMainBakPos[5] - 20, UIHandler.SysFontColor[0], 0);
		UtilAPI.drawButton(button_LookReturn[0], button_LookReturn[1], 40,
				button_LookReturn[2], 2547, Look_MainIDx == 0);
		// Must match the condition used in initCountrycoolce and runCountryCoolec so the collect
		// button is only drawn when it can be chosen.
		if (!isReq && CountryCResu == 0 && !nearMainCity) {
			UtilAPI.drawButton(button_surebutton[0], button_surebutton[1], 40,
					button_surebutton[2], 2570, Look_MainIDx == 1);
		}
		UtilAPI.drawButton(button_drenation[0], button_drenation[1], 40,
				button_drenation[2], 2659, Look_MainIDx == 2);
	}

}
