package valneRen.game;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.CommandList;

public class MessageManage {

	static short[] contentTabPos;
	static byte mainMenuIdx = 0; // 主菜单

	static int Lable_Sel_Idx;
	/** 操作选择框 */
	static int Main_Sel_idx;

	static short[] Service_Conn_Pos;
	static short[] Service_Auto_Pos;

	static int msg_sel_idx;

	private static int isShowAccountDelete;
	private static int isShowRealNameDelete;

	static long[] msg_id;
	static String[] msg_title;
	static byte[] msg_status;
	static long[] msg_cdtime;// 时间冷却，不为0时表示冷却时长
	static long[] msg_cdtimestart;// 时间冷却，表示留言冷却开始时间
	static byte[] msg_isnew_status;
	static long[] msg_date;

	static byte now_csconns_status = 0;
	// 0是留言列表，1是正在新建留言，2是查看留言详情

	// 客服自动回复
	static String[] faq_title;
	static String[][] faq_detail;
	/** 标记用户选中的问题分类 */
	static int faqtitle_sel_idx;
	static int faqdetail_sel_idx;

	static String faqdetail_ownerauto;

	/** 标记自定义问题描述 */
	static String faqask_detail;
	static String user_phone_num;
	static boolean faqask_user_phone_num_ctrl = false;

	static boolean IsShowPop;

	static boolean showAgreement_isAgree;
	static boolean isShowAgreement;

	static boolean IsSignResolve;// 标记已解决
	static String newfaqmsg_String;

	static boolean IsShowEvaluate;
	// 评价类型：3、2、1，0表示未评价
	static byte server_evaluate_type;
	static String eva_opinion;

	static boolean IsShowMMHelp;

	static int notice_sel_idx;

	static boolean shownotice_detail;

	static void chooseCS() {
		if (Lable_Sel_Idx == 0) {
			if (now_csconns_status == 0) {
				if (Main_Sel_idx == 0) {
				}
				else if (Main_Sel_idx == 1) {
					//新建留言数量
					if (msg_id.length == 5) {
						for (int i=0;i<msg_id.length;i++){
							// With five messages already listed, a new one is allowed only if at
							// least one existing message has status 3, 4 or 5; otherwise the
							// "full" tip is shown and nothing changes.
							if (msg_status[i] == 3 ||msg_status[i] == 4 ||msg_status[i] == 5) {
								mainMenuIdx = 0;
								now_csconns_status = 1;
								initCS_conns_sendNEWFAQ();
								return;
							}
						}
						UtilAPI.initColorArrayFontTip(SentenceExtraction
								.getSentenceByTitle(2465, "di_\u95ee\u9898\u6570\u6ee1\u65e0\u6cd5\u65b0\u5efa", null), 1);
						return;
					}
					mainMenuIdx = 0;
					now_csconns_status = 1;
					initCS_conns_sendNEWFAQ();
				}
				else if (Main_Sel_idx == 2) {
					if (msg_sel_idx >= 0 && msg_sel_idx < msg_id.length) {
						//读
						msg_isnew_status[msg_sel_idx] = 1;
						ReqCSMsgDetail(msg_id[msg_sel_idx]);
					}else {
						msg_sel_idx = -1;
					}
				}else if(Main_Sel_idx == 3){//点击客服help
					//设置帮助
					UIHandler.initIllu(SentenceExtraction
							.getSentenceByTitle(2466, "di_\u5982\u4f55\u54a8\u8be2\u5ba2\u670d\u95ee\u9898",
									null), (short) 10542, null, 0);
					shownotice_detail = true;
				}
			}
			else if (now_csconns_status == 1) { //生成新问题，选种
				if (Main_Sel_idx == 0) {
					now_csconns_status = 0;
					Main_Sel_idx = -1;
				}
				else if (Main_Sel_idx == 1) {
					// faqtitle_sel_idx is 1-based: 0 and -1 mean nothing chosen, 1..length-1 index
					// faq_detail[idx-1], and length itself selects the custom-question entry.
					if (faqtitle_sel_idx == faq_title.length) {
						//  自定义问题
						BaseInput.showText("autoFAQtitledetail_input",
								SentenceExtraction.getSentenceByTitle(2467, "di_\u8bf7\u8f93\u9700\u95ee\u9898", null),
								faqdetail_ownerauto, 0, 2,
								20, 0, false);
						return;
					}
					else if(faqtitle_sel_idx != -1 && faqtitle_sel_idx != 0) {
						// The detail list for a title is faq_detail[faqtitle_sel_idx-1], so title
						// 1 maps to row 0; title 0 never reaches here.
						initChooseFAQ(faq_detail[faqtitle_sel_idx-1], (byte)1);
					}
					else {
						UtilAPI.initColorArrayFontTip(SentenceExtraction
								.getSentenceByTitle(2468, "di_\u8bf7\u9009\u95ee\u9898\u6807\u9898", null), 1);
						return;
					}
				}
				else if (Main_Sel_idx == 2) {
					//问题描述，选中的问题分类
					if(faqtitle_sel_idx != -1 && faqtitle_sel_idx != 0) {
						//如果选中了自定义问题分类，需要查看自定义问题描述输入框
						if (faqtitle_sel_idx == faq_title.length) {
							// The custom question text must be 2 to 20 characters before the
							// description input opens; 20 matches the input limit passed at the
							// title prompt.
							if(faqdetail_ownerauto.length()<2) {
								UtilAPI.initColorArrayFontTip(SentenceExtraction
										.getSentenceByTitle(2470, "di_\u81ea\u5b9a\u4e49\u95ee\u9898\u63cf\u8ff0\u77ed", null), 1);
								return;
							}
							if(faqdetail_ownerauto.length()>20) {
								UtilAPI.initColorArrayFontTip(SentenceExtraction
										.getSentenceByTitle(2471, "di_\u81ea\u5b9a\u4e49\u95ee\u9898\u63cf\u8ff0\u957f", null), 1);
								return;
							}
							BaseInput.showText("faqask_detail_input",
									SentenceExtraction.getSentenceByTitle(2467, "di_\u8bf7\u8f93\u9700\u95ee\u9898", null),
									faqask_detail, 0, 5,
									100, 0, false);
						}
						//如果选中了问题描述
						else if (faqdetail_sel_idx != -1 && faqdetail_sel_idx != 0) {
							//自定义问题描述 自定义可编辑
							if (faqdetail_sel_idx == faq_detail[faqtitle_sel_idx-1].length) {
								if(faqdetail_ownerauto.length()<2) {
									UtilAPI.initColorArrayFontTip(SentenceExtraction
											.getSentenceByTitle(2470, "di_\u81ea\u5b9a\u4e49\u95ee\u9898\u63cf\u8ff0\u77ed", null), 1);
									return;
								}
								if(faqdetail_ownerauto.length()>20) {
									UtilAPI.initColorArrayFontTip(SentenceExtraction
											.getSentenceByTitle(2471, "di_\u81ea\u5b9a\u4e49\u95ee\u9898\u63cf\u8ff0\u957f", null), 1);
									return;
								}
								BaseInput.showText("faqask_detail_input",
										SentenceExtraction.getSentenceByTitle(2467, "di_\u8bf7\u8f93\u9700\u95ee\u9898", null),
										faqask_detail, 0, 5,
										100, 0, false);
							}
							else {
								//预设问题描述
								BaseInput.showText("faqask_detail_input",
										SentenceExtraction.getSentenceByTitle(2467, "di_\u8bf7\u8f93\u9700\u95ee\u9898", null),
										faqask_detail, 0, 5,
										100, 0, false);
							}
						}
						else {
							UtilAPI.initColorArrayFontTip(SentenceExtraction
									.getSentenceByTitle(2468, "di_\u8bf7\u9009\u95ee\u9898\u6807\u9898", null), 1);
						}
					}
					else {
						UtilAPI.initColorArrayFontTip(SentenceExtraction
								.getSentenceByTitle(2469, "di_\u8bf7\u9009\u95ee\u9898\u5206\u7c7b", null), 1);
					}
				}
				else if (Main_Sel_idx == 3) {
					if(faqask_user_phone_num_ctrl) {
						BaseInput.showText("faqask_user_phone_num_input",
								SentenceExtraction.getSentenceByTitle(2472, "di_\u8f93\u624b\u673a\u4fbf\u4e8e\u56de\u8bbf", null),
								user_phone_num, 0, 3,
								11, 1, false);
					}
				}
				else if (Main_Sel_idx == 4) {
					// Submission repeats every check from the earlier steps because the user can
					// reach this button without passing through them.
					if (faqtitle_sel_idx == -1 || faqtitle_sel_idx == 0) {
						UtilAPI.initColorArrayFontTip(
							SentenceExtraction.getSentenceByTitle(2473, "di_\u672a\u9009\u62e9\u4e00\u4e2a\u95ee\u9898", null),
							1);
						return;
					}
					else {
						if (faqtitle_sel_idx == faq_title.length) {
							if (faqdetail_ownerauto.length() < 2) {
								UtilAPI.initColorArrayFontTip(SentenceExtraction
										.getSentenceByTitle(2470, "di_\u81ea\u5b9a\u4e49\u95ee\u9898\u63cf\u8ff0\u77ed", null), 1);
								return;
							}
							if (faqdetail_ownerauto.length() > 20) {
								UtilAPI.initColorArrayFontTip(SentenceExtraction
										.getSentenceByTitle(2471, "di_\u81ea\u5b9a\u4e49\u95ee\u9898\u63cf\u8ff0\u957f", null), 1);
								return;
							}
						}
						else {
							if (faqdetail_sel_idx == faq_detail[faqtitle_sel_idx - 1].length) {
								if (faqdetail_ownerauto.length() < 2) {
									UtilAPI.initColorArrayFontTip(SentenceExtraction
											.getSentenceByTitle(2470, "di_\u81ea\u5b9a\u4e49\u95ee\u9898\u63cf\u8ff0\u77ed", null), 1);
									return;
								}
								if (faqdetail_ownerauto.length() > 20) {
									UtilAPI.initColorArrayFontTip(SentenceExtraction
											.getSentenceByTitle(2471, "di_\u81ea\u5b9a\u4e49\u95ee\u9898\u63cf\u8ff0\u957f", null), 1);
									return;
								}
							}
							else if (faqdetail_sel_idx == -1 || faqdetail_sel_idx == 0) {
								UtilAPI.initColorArrayFontTip(
										SentenceExtraction.getSentenceByTitle(2474, "di_\u672a\u9009\u62e9\u4e00\u4e2a\u95ee\u9898\u63cf\u8ff0", null),
										1);
								return;
							}
						}
						// The description must be 5 to 100 characters, matching the minimum 5 and
						// maximum 100 given to its input box.
						if(faqask_detail.length()<5) {
							UtilAPI.initColorArrayFontTip(SentenceExtraction
									.getSentenceByTitle(2470, "di_\u81ea\u5b9a\u4e49\u95ee\u9898\u63cf\u8ff0\u77ed", null), 1);
							return;
						}
						if(faqask_detail.length()>100) {
							UtilAPI.initColorArrayFontTip(SentenceExtraction
									.getSentenceByTitle(2471, "di_\u81ea\u5b9a\u4e49\u95ee\u9898\u63cf\u8ff0\u957f", null), 1);
							return;
						}
						// An empty phone number is accepted; any non-empty value shorter than 11
						// digits is rejected. Longer values are capped by the 11-character input
						// limit.
						if(user_phone_num.length()<11 && user_phone_num.length()>0) {
							UtilAPI.initColorArrayFontTip(SentenceExtraction
									.getSentenceByTitle(2475, "di_\u8f93\u5165\u624b\u673a\u53f7\u7801\u9519\u8bef", null), 1);
							return;
						}
						// The single & evaluates both sides; the tip is shown only when the chosen
						// title equals the account-cancellation sentence and the agreement box is
						// unchecked.
						if(faq_title[faqtitle_sel_idx-1].equals(SentenceExtraction
								.getSentenceByTitle(3056, "di_\u8d26\u53f7\u6ce8\u9500\u7533\u8bf7", null)) &!showAgreement_isAgree) {
							UtilAPI.initColorArrayFontTip(
									SentenceExtraction.getSentenceByTitle(3054, "di_\u8bf7\u4ed4\u7ec6\u9605\u8bfb\u5e76\u52fe\u9009\u540c\u610f", null)+
										SentenceExtraction.getSentenceByTitle(3059, "di_\u6e38\u620f\u8d26\u53f7\u6ce8\u9500\u534f\u8bae", null),
										1);
							return;
						}
						// The detail text sent is the custom text for the custom title or custom
						// detail entry, otherwise the preset faq_detail[title-1][detail-1].
						// Example: title 2, detail 3 sends faq_detail[1][2].
						ReqSendNewMail((byte)0, 0, faq_title[faqtitle_sel_idx-1],
								faqtitle_sel_idx==faq_title.length?faqdetail_ownerauto:
									faqdetail_sel_idx==faq_detail[faqtitle_sel_idx-1].length?faqdetail_ownerauto:
										faq_detail[faqtitle_sel_idx-1][faqdetail_sel_idx-1], faqask_detail, user_phone_num);
					}
				}
				else if(Main_Sel_idx == 5) {
					//选择问题分类
					initChooseFAQ(faq_title, (byte)0);
				}else if(Main_Sel_idx == 6) {
					//选中同意协议单选框
					showAgreement_isAgree = !showAgreement_isAgree;
				}else if(Main_Sel_idx == 7) {
					//查看账号注销协议
					isShowAgreement = true;
					Agreement.init(2, 1, false, true);
				}
			}
			else if (now_csconns_status == 2) { //查看问题详情
				if(IsShowEvaluate){//评价
					if (Main_Sel_idx == 0) {
						IsShowEvaluate = false;
					}
					else if (Main_Sel_idx == 1) {
						// msg_sel_idx is not range-checked here; it relies on detail view only
						// being entered for a valid selection.
						ReqSolveAndPraise(msg_id[msg_sel_idx], (byte)1, (short)server_evaluate_type, eva_opinion);
					}else if(Main_Sel_idx == 2) {
						server_evaluate_type = 3;
					}else if(Main_Sel_idx == 3) {
						server_evaluate_type = 2;
					}else if(Main_Sel_idx == 4) {
						server_evaluate_type = 1;
					}else if(Main_Sel_idx == 5) {//填入评价意见
						BaseInput.showText("CS_conns_Evaluate_input",
								SentenceExtraction.getSentenceByTitle(2476, "di_\u8f93\u5165\u610f\u89c1\u53cd\u9988", null),
								eva_opinion, 0, 0,
								100, 0, false);
					}
				}else {
					if (Main_Sel_idx == 0) {
						now_csconns_status = 0;
						Main_Sel_idx = -1;
					}
					else if (Main_Sel_idx == 1) {
					}
					else if (Main_Sel_idx == 2) {
						//标记已解决
						if (msg_status[msg_sel_idx] == 3 ||msg_status[msg_sel_idx] == 4 ||msg_status[msg_sel_idx] == 5) {
							return;
						}
						IsSignResolve = true;
						valneRen.gameHD.UtilAPI.initNormalTip(
								SentenceExtraction.getSentenceByTitle(2477, "di_\u6807\u8bb0\u95ee\u9898\u5df2\u89e3\u51b3", null),
								0);
					}
					else if (Main_Sel_idx == 3) {
						//追问
						if (msg_status[msg_sel_idx] == 0||msg_status[msg_sel_idx] == 1||msg_status[msg_sel_idx] == 2) {
							// A nonzero msg_cdtime means a cooldown is running from
							// msg_cdtimestart. Example: start 1000, cdtime 300, so follow-ups are
							// blocked until getCurTime() reaches 1300, after which cdtime is
							// cleared to 0.
							if (msg_cdtime[msg_sel_idx] != 0) {
								if (BaseUtil.getCurTime() - msg_cdtimestart[msg_sel_idx] >= msg_cdtime[msg_sel_idx]) {
									msg_cdtime[msg_sel_idx] = 0;
								}
								else {
									UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2478, "di_\u8bf7\u7b49\u5f85\u65f6\u95f4\u51b7\u5374", null));
									return;
								}
							}
							if(newfaqmsg_String.length()<5){
								UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2479, "di_\u8f93\u95ee\u9898\u63cf\u8ff0\u77ed", null));
								return;
							}
							if(newfaqmsg_String.length()>100){
								UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2480, "di_\u8f93\u95ee\u9898\u63cf\u8ff0\u957f", null));
								return;
							}
							// Type 1 is a follow-up on an existing message id, so title, detail
							// and phone are sent empty.
							ReqSendNewMail((byte)1, msg_id[msg_sel_idx], "", "", newfaqmsg_String, "");
						}else if(msg_status[msg_sel_idx] == 3||msg_status[msg_sel_idx] == 4) {
							//评价
							initCS_conns_evaluate();
							IsShowEvaluate = true;
						}else if(msg_status[msg_sel_idx] == 5) {
							return;
						}
					}
					else if (Main_Sel_idx == 4) {
						//新问题
						if (msg_cdtime[msg_sel_idx] != 0) {
							// Unlike the follow-up branch, an active cooldown returns silently
							// with no tip.
							if (BaseUtil.getCurTime() - msg_cdtimestart[msg_sel_idx] >= msg_cdtime[msg_sel_idx]) {
								msg_cdtime[msg_sel_idx] = 0;
							}
							else {
								return;
							}
						}
						if (msg_status[msg_sel_idx] == 3 ||msg_status[msg_sel_idx] == 4 ||msg_status[msg_sel_idx] == 5) {
							// Clearing the draft for closed messages keeps stale text from
							// reappearing if the input is opened later.
							newfaqmsg_String = "";
							return;
						}
						BaseInput.showText("addnewques_input",
								SentenceExtraction.getSentenceByTitle(2467, "di_\u8bf7\u8f93\u9700\u95ee\u9898", null),
								newfaqmsg_String, 0, 5,
								100, 0, false);
					}
				}
			}
		}
		else if (Lable_Sel_Idx == 1) {//自动回复帮助
			if (Main_Sel_idx ==0) {
			}
			else if (Main_Sel_idx ==1) {
				// Entries 1, 2, 3 and 5 open the help second menu with data sets 1, 2, 3 and 4;
				// entry 4 shows the user treaty instead.
				MMhelp.setMMhelpPath(0);
				MMhelp.initSecondMenuData((short) 1);
				MMhelp.status = 2;
				MMhelp.initSecondMenu();
				IsShowMMHelp = true;
			}else if (Main_Sel_idx ==2) {
				MMhelp.setMMhelpPath(0);
				MMhelp.initSecondMenuData((short) 2);
				MMhelp.status = 2;
				MMhelp.initSecondMenu();
				IsShowMMHelp = true;
			}else if (Main_Sel_idx ==3) {
				MMhelp.setMMhelpPath(0);
				MMhelp.initSecondMenuData((short) 3);
				MMhelp.status = 2;
				MMhelp.initSecondMenu();
				IsShowMMHelp = true;
			}else if (Main_Sel_idx ==4) {
				Login.initUserTreaty(MMhelp.question);
				MMhelp.status = 4;
				IsShowMMHelp = true;
			}else if (Main_Sel_idx ==5) {
				MMhelp.setMMhelpPath(0);
				MMhelp.initSecondMenuData((short) 4);
				MMhelp.status = 2;
				MMhelp.initSecondMenu();
				IsShowMMHelp = true;
			}else if (Main_Sel_idx ==6) {
				//查看公告
				if(notice_sel_idx == -1) {
					return;
				}
				// Notice content is fetched on demand: a null entry sends a read request and shows
				// a connecting tip, otherwise the stored content is shown at once.
				if(LoginNew.annoice_Content[notice_sel_idx]==null) {
					LoginNew.reqReadNotice(LoginNew.annoice_id[notice_sel_idx]);
					UtilAPI.initComConnectTip(
							SentenceExtraction.getSentenceByTitle(53, "di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", null));
				}else {
					Resp_noticecontent();
				}
			}
		}
	}



	static void drawCS() {
		int topLableHeight = UtilAPI.getButtonHeight(12);
		// The content box starts below the top label buttons, inset 5 on each side, so its height
		// subtracts the button height plus 5.
		UtilAPI.drawBox(5
				,contentTabPos[0] + 5
				,contentTabPos[1] + topLableHeight + 5
				,contentTabPos[2] - 10
				,contentTabPos[3] - topLableHeight - 5);

		CommandList.draw("CustomerServiceCmd",true);
		UtilAPI.drawButton(Service_Conn_Pos[0],Service_Conn_Pos[1],12, Service_Conn_Pos[2], 10102, (Lable_Sel_Idx == 0&&mainMenuIdx == 0));
		UtilAPI.drawButton(Service_Auto_Pos[0],Service_Auto_Pos[1], 12, Service_Auto_Pos[2], 10103, (Lable_Sel_Idx == 1&&mainMenuIdx == 0));
		BaseRes.drawPng(10104
				, Service_Auto_Pos[0] + Service_Auto_Pos[2] + 10
				, Service_Auto_Pos[1] + (Service_Auto_Pos[3] - BaseRes.getResHeight(10104, 0)) / 2
				, 0);//气泡
		if (Lable_Sel_Idx == 0) {
			drawCS_conns();
		}
		else if (Lable_Sel_Idx == 1) {
			drawCS_autos();
		}
		// Tips and the selection popup are drawn last so they stay on top of the tab content.
		if(UtilAPI.isTip){
			UtilAPI.drawComTip();
		}
		if(IsShowPop){//选择客服
			drawChooseFAQ();
		}
	}

	public static void SetFaqtitle_sel_idx(int faqtitle_sel_idx) {
		MessageManage.faqtitle_sel_idx = faqtitle_sel_idx;
	}

	/**
	 * msg_cdtime and msg_cdtimestart are left as they are; initCS_conns requests a fresh list only
	 * when msg_id is null or empty.
	 */
	public static void DestroyKeFuMsgCache() {
		msg_id = null;
		msg_title = null;
		msg_status = null;
		msg_isnew_status = null;
		msg_date = null;
	}


	public static void setCS_accountDelete() {
		isShowAccountDelete = 1;
	}

	public static void setCS_RealNameDelete(int accountDelete) {
		isShowRealNameDelete = accountDelete;
	}

	/**  刚进入客服页面 */
	static void initCS_conns() {
		now_csconns_status = 0;
		IsShowPop = false;
		Lable_Sel_Idx = 0;
		Main_Sel_idx = -1;
		mainMenuIdx = 0;
		IsSignResolve = false;
		// The list is requested only when no cached messages exist, so a reopened page keeps the
		// earlier list until the cache is destroyed.
		if (msg_id == null || msg_id.length == 0) {
			ReqCSList();
			UtilAPI.initComConnectTip(
					SentenceExtraction.getSentenceByTitle(53, "di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", null));
		}
		// Resetting to -1 means no message is selected, which the open-detail branch checks before
		// indexing.
		msg_sel_idx = -1;
	}

}
