package valneRen.game;

import scriptAPI.baseAPI.BaseIO;
import valneRen.conn.PacketBuffer;
import valneRen.data.Fief;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.CommandList;

public class CityManager {
	public static boolean isReqPoint = false;
	static byte isReqApply = 0;
	static long applyCityId = 0;
	
	static int statusCity = 0;
	static long City_ID = 0;
	static String City_Name;

	static int CompType;
	static boolean IsNoReport = false;
	static boolean isReqCompList = false;
	static String ComDec = SentenceExtraction.getSentenceByTitle(267, "di_说明城主竞选", null);
	static int Count = 0;
	static int SupportLength = 0;
	static int Support_sel = 0;
	static int OtherCompSel = 0;

    static int accessItem_Sel=0;
    static int ComSupport_sel=0;
    
    static int enterBattleStatus;
  
   static byte electionStatus = 0;
   public static byte election_state;
   public static byte stateForCom = 0;
  
   static boolean isReport = false;
   static boolean isdreation = false;
   static int SelfSupport;
  
   static int RoleInfo_return = 0;
 
   static int reportState = -1;
  
    static String Command_Response = "responsing";

    static int campaignStatus = -1;

    static byte[] campaignSelfStatus;
    

    static String[] toSupporterName;
    static String[][] supporterNames;
    static String[] campaignerName;
    static String[] prepareRoleNames;
    
    /**
     * Runs one frame of the election UI state machine held in electionStatus. It returns -1 while
     * the flow continues, and 0 or a tip result when control goes back to the caller.
     */
    public static int runElection() {
    	
    	if (electionStatus == 0) {//人选城主
    		int i = runCityOwerComp();
    		if (i == 0) {
    			reqCityOwnerCampaignRoleList(City_ID,City_Name);
    		}
    		else if(i == 1) {
        		reqCityOwnerCampaignRoleList(City_ID,City_Name);
        	} else if (i == 2) {
	    		SelfSupport = SupportLength;
	    		electionStatus = 2;
				initCompDetail();
        	} else if (i == 4){
        		statusCity = 0;
        	} else if(i == 5) {
        		isdreation = true;
        		electionStatus = 67;
        		initDretination(ComDec);//说明
        	}
        	
    	} else if (electionStatus == 6) {
    		int i = runSupportSB();
    		if (i == 2) {//人员查询
    			SetEnterBattleStatus(0);
    			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
    			// Role names that start with the campaigner's name get CompType 0 only when they
    			// also end with ">", which marks the main role; every other case, including a
    			// prefix match without ">", gets CompType 1.
    			if (Role.getName().startsWith(CityManager.campaignerName[CityManager.Support_sel])) {
    				if (Role.getName().endsWith(">")) {//主角色
    					CompType = 0;
    				}else {
    					CompType = 1;
    				}
    			} else {
    				CompType = 1;
    			}
    			// Request mode 0 is set before the campaign info request is sent, the same order
    			// used on every path that sends reqCityOwnerRoleCampaignInfo.
    			SetReqDataorRepain(0);
    			reqCityOwnerRoleCampaignInfo(0, City_Name, 0, CityManager.campaignerName[Support_sel]);
       		} else if (i == 1) {//其它人选
    			electionStatus = 8;
    			initOtherComp(Count);
    	    } else if (i == 3) {
    	    	
    	    } else if (i == 4) {
    	    	electionStatus = 0;
    	    } else if (i == 0) {
    	    	SetEnterBattleStatus(2);
       			if (Role.getName().startsWith(CityManager.toSupporterName[0])) {
       				if (Role.getName().endsWith(">")) {//主角色
       					CompType = 0;
       				}else {
       					CompType = 1;
       				}
    			} else {
    				CompType = 1;
    			}
       			SetReqDataorRepain(0);
         		reqCityOwnerRoleCampaignInfo(0, City_Name, 0, CityManager.toSupporterName[0]);
    	    }
    	} else if(electionStatus == 4) {
    		int i = runComptionerList();
    		
    		if (i == 0) {
				electionStatus = 0;
    		} else if (i == 1) {
    			isReqCompList = true;
    			stateForCom = 0;
    			SetEnterBattleStatus(0);
    			if (Role.getName().startsWith(CityManager.campaignerName[CityManager.Support_sel])) {
    				if (Role.getName().endsWith(">")) {//主角色
    					CompType = 0;
    				} else {
    					CompType = 1;
    				}
    			} else {
    				CompType = 1;
    			}
    			SetReqDataorRepain(0);
    			reqCityOwnerRoleCampaignInfo(0, City_Name, 0, CityManager.campaignerName[CityManager.Support_sel]);
    		} else if (i == 2) {//报名竞选
    			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(290, "di_联网报名中", null));
    			reqCityOwnerCampaignCtrl(City_ID, City_Name, 0, null, (byte) 0);
    		}

		 } else if (electionStatus == 2) {
			 runCompDetail();
			 
		 } else if (electionStatus == 12) {
			 runTabAccess();
			 
		 } else if (electionStatus == 14) {
			 int i = runAccessSupportList();
			 if (i == 0) {
				 electionStatus = 12;
			 }
			 else if (i == 1) {
				// Looking up your own role is refused with a tip, and the state stays at 14.
				if (supporterNames[0][Support_sel].equals(Role.getName())) {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(291, "di_提示不能查询", null));
	    		} else {
    				SetRoleInfo_return(0);
	    			FriendManage.setKingShowType(0);
	    			FriendManage.reqRoleInfo(-1,supporterNames[0][Support_sel]);
	    			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1902, "di_提示查看君主信息", null));
			    	electionStatus = 65;
	    		}
			 }
		 } else if (electionStatus == 18) {
			 int i = runElectionerCheck();
			 if (i == 4) {
				 electionStatus = 12;
				 initTabAccess();
			 } else if (i == 3) {
				 
			 }
			 else if(i == 2) {
				// The supporter list row is chosen by campaignStatus: when it is 0 the row is
				// CompType, otherwise row 1 is always used. ComSupport_sel must be a valid index
				// into that row.
				if (supporterNames[CityManager.campaignStatus==0 ? CompType : 1][ComSupport_sel].equals(Role.getName())) {
	    			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(291, "di_提示不能查询", null));
	    		} else {
	    			SetRoleInfo_return(1);
	    			FriendManage.setKingShowType(0);
	    			FriendManage.reqRoleInfo(-1,supporterNames[CityManager.campaignStatus==0 ? CompType : 1][ComSupport_sel]);
	    			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1902, "di_提示查看君主信息", null));
			    	electionStatus = 65;
	    		}
			 }
			 else if(i == 1) {
				initSupportList();
				electionStatus = 68;
				setTempStatus((byte) 18);
			 } else if(i == 0) {
				if (prepareRoleNames[Support_sel].equals(Role.getName())) {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(291, "di_提示不能查询", null));
	    		} else {
	    			SetRoleInfo_return(1);
	    			FriendManage.setKingShowType(0);
	    			FriendManage.reqRoleInfo(-1,prepareRoleNames[Support_sel]);
	    			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1902, "di_提示查看君主信息", null));
			    	electionStatus = 65;
	    		}
			 }
		 } else if (electionStatus == 54) {
			 int i = runCommonTip();
			 
			 // When no report is showing, the tip result goes straight to the caller and the state
			 // does not change, so the tip must be closed by whoever reads the result.
			 if(!isReport) return i;
			 
			 if (i == 0) {
				electionStatus = 0;
				initElection(City_Name);
			 }
		 } else if (electionStatus == 64) {
			 int i = Expedition.runExped();
			 // Both 0 and -100 from the expedition screen are passed up as 0; any other value
			 // stays on this screen and falls through to return -1.
			 if (i == 0 || i == -100) {
				 return 0;
			 }
		} else if (electionStatus == 65) {
		    int i = FriendManage.getFindResult();
		    // A 0 find result means no reply has arrived yet, so 0 is returned to the caller at
		    // once and the hourglass is not drawn this frame.
		    if (i == 0) return 0;//无结果
		    if (i == -1) {
		        FriendManage.clearFindResult();
		    } else if (i == 1) {//查询成功
		    	if (FriendManage.runKing() == 0) {
		    		// RoleInfo_return was set before the lookup was sent, and it picks the screen
		    		// to go back to: 0 goes to 14, 1 to 18, 2 to 52, 3 to 68 and 4 to 2. Any other
		    		// value returns 0 and leaves electionStatus at 65.
		    		if (RoleInfo_return == 0) {
			    	   electionStatus = 14;
			    	} else if(RoleInfo_return == 1) {
			    	   electionStatus = 18;
			    	} else if(RoleInfo_return == 2) {
			    	   electionStatus = 52;
			    	} else if(RoleInfo_return == 3) {
			    	   electionStatus = 68;
			    	} else if(RoleInfo_return == 4) {
			    	   electionStatus = 2;
			    	} else {
			    		return 0;
			    	}
				}
		    }
	    } else if (electionStatus == 22) {
			 runTabBattle();
		 } else if (electionStatus == 52) {
			 int i = runElectionerCheck();
			 if (i == 0) {
				String rolename1 = ""; 
				String rolename2 = "";
				rolename1 = campaignerName[Support_sel];
				// The role to look up depends on how the battle view was entered, as set by
				// SetEnterBattleStatus: 2 uses the direct supporter, 0 uses the other campaigner
				// at OtherCompSel, and 1 uses the prepared role. Any other value falls back to the
				// selected campaigner.
				if (enterBattleStatus == 2) {
					rolename2 = toSupporterName[0];
				} else if (enterBattleStatus == 0) {
					rolename2 = campaignerName[OtherCompSel];
				} else if (enterBattleStatus == 1) {
					rolename2 = prepareRoleNames[Support_sel];
				} else {
					rolename2 = campaignerName[Support_sel];
				}
		    	if ( rolename2.equals(Role.getName())) {
    				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(291, "di_提示不能查询", null));
	    		}else {
	    			SetRoleInfo_return(2);
		    		FriendManage.setKingShowType(0);
		    		FriendManage.reqRoleInfo(-1,rolename2);		    		
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1902, "di_提示查看君主信息", null));
					electionStatus = 65;
		    	} 
			 } else if (i == 1) {
				 electionStatus = 68;
				 initSupportList();
				 setTempStatus((byte) 52);				 
			 } else if (i == 2) {
				//查询支持者
				if (supporterNames[CityManager.campaignStatus==0 ? CompType : 1][ComSupport_sel].equals(Role.getName())) {
	    			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(291, "di_提示不能查询", null));
	    		} else {
	    			SetRoleInfo_return(2);
	    			FriendManage.setKingShowType(0);
	    			FriendManage.reqRoleInfo(-1,supporterNames[CityManager.campaignStatus==0 ? CompType : 1][ComSupport_sel]);
	    			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1902, "di_提示查看君主信息", null));
			    	electionStatus = 65;
	    		}
			 } else if (i == 3) {
				 reqCityOwnerCampaignCtrl(City_ID, City_Name, 0, campaignerName[Support_sel], (byte) 1);
				 UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
			 } else if (i == 4) {
				 if (IsNoReport || CityManager.getReportState() == 0) {
					 electionStatus = 4;
				} else if (CityManager.getReportState() == 1) {
					 electionStatus = 6;				
				}  else {
						// This branch is reached when the report state is neither 0 nor 1.
						// campaignSelfStatus must already be loaded, and its first byte being 1
						// sends the flow back to the start screen instead of the detail screen.
						if (campaignSelfStatus[0] == 1) {
							electionStatus = 0;				
						} else {
							electionStatus = 2;	
					    	initCompDetail();
						}
					}
			 }
		} else if (electionStatus == 66) {
			runFightPop();
		} else if (electionStatus == 67) {
			int i = runDretination();
			if (i == 0) {
				electionStatus = 0;
				isdreation = false;
			}
		} else if (electionStatus == 68) {
			int i = runSupportList();
			if (i == 1) {
				// The support list goes back to screen 52 when the election is in state 0 with
				// report state 1, or when it was opened from 52 with report state 2. Otherwise
				// election_state 1 restores the access selection and goes to 18, and every other
				// state goes to 52.
				if ((election_state == 0 && getReportState() == 1) || (getTempStatus() == 52 && getReportState() == 2 )) {
	    			Support_sel = 0;
	    			electionStatus = 52;
	    		} else {
	    			if (election_state == 1) {
	    				CityManager.Support_sel = CityManager.accessItem_Sel;
	    				electionStatus = 18;
	    			} else {
	    				electionStatus = 52;
	    			}
	    		}
			} else if (i == 0) {
				// All three report states run the same lookup. If reportState is not 0, 1 or 2,
				// nothing happens and the list stays open.
				if (CityManager.reportState == 2) {
					if (supporterNames[CityManager.campaignStatus==0 ? CompType : 1][CityManager.Support_sel].equals(Role.getName())) {
		    			UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(291, "di_提示不能查询", null),1);
		    		} else {
		    			FriendManage.reqRoleInfo(-1, supporterNames[CityManager.campaignStatus==0 ? CompType : 1][CityManager.Support_sel]);
		    			// RoleInfo_return is set after the request is sent but before the result
		    			// is read in state 65, so the order of these calls still gives the right
		    			// return screen.
		    			SetRoleInfo_return(3);
		    			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1902, "di_提示查看君主信息", null));
		    	    	electionStatus = 65;
		    	    	FriendManage.setKingShowType(0);
		    		}
				} else if (CityManager.reportState == 1) {
					if (supporterNames[CityManager.campaignStatus==0 ? CompType : 1][CityManager.Support_sel].equals(Role.getName())) {
		    			UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(291, "di_提示不能查询", null),1);
		    		} else {
		    			FriendManage.reqRoleInfo(-1, supporterNames[CityManager.campaignStatus==0 ? CompType : 1][CityManager.Support_sel]);
		    			SetRoleInfo_return(3);
		    			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1902, "di_提示查看君主信息", null));
		    	    	electionStatus = 65;
		    	    	FriendManage.setKingShowType(0);
		    		}
				} else if (CityManager.reportState == 0) {
					if (supporterNames[CityManager.campaignStatus==0 ? CompType : 1][CityManager.Support_sel].equals(Role.getName())) {
		    			UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(291, "di_提示不能查询", null),1);
		    		}  else {
		    			FriendManage.reqRoleInfo(-1, supporterNames[CityManager.campaignStatus==0 ? CompType : 1][CityManager.Support_sel]);
		    			SetRoleInfo_return(3);
		    			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1902, "di_提示查看君主信息", null));
		    	    	electionStatus = 65;
		    	    	FriendManage.setKingShowType(0);
		    		}
				}
			}
		} else if (electionStatus == 8) {
			int i = runOtherComp();
			if (i == 1) {
				electionStatus = 6;				
			} else if (i == 0) {//联网
				SetEnterBattleStatus(0);
				if (Role.getName().startsWith(CityManager.campaignerName[CityManager.Support_sel])) {
	   				if (Role.getName().endsWith(">")) {//主角色
	   					CompType = 0;
	   				}else {
	   					CompType = 1;
	   				}
				} else {
					CompType = 1;
				}
				SetReqDataorRepain(0);
	     		reqCityOwnerRoleCampaignInfo(0, City_Name, 0, campaignerName[Support_sel]);
			}
		}
    	
    	
    	// The hourglass is drawn over whatever screen is active while a point request is pending.
    	// Only the early returns above skip it.
    	if (isReqPoint) {
    		UtilAPI.showHourGlass();
    	}
    	return -1;
	}
    
    public static void drawElection() {
    	if (electionStatus == 0) {
    	    drawCityOwerComp();
    	} else if (electionStatus == 6) {
    		drawSupportSB();
    	} else if (electionStatus == 4) {
    		drawComptionerList();
        } else if (electionStatus == 2) {
    	    drawCompDetail();
    	}else if (electionStatus == 12) {
    		drawTabAccess();
    	} else if (electionStatus == 14) {
    		drawAccessSupportList();
    	} else if (electionStatus == 18) {
    		drawElectionerCheck();
    	} else if (electionStatus == 22) {
    		drawTabBattle();
    	} else if (electionStatus == 52) {
    		drawElectionerCheck(); 	
    	} else if (electionStatus == 54) {
    		drawCommonTip();
    	} else if (electionStatus == 64) {//远征
    		Expedition.drawExped();
    	} else if (electionStatus == 65) {
    		FriendManage.drawKing();
    	} else if (electionStatus == 66) {
    		drawFightPop();
    	} else if (electionStatus == 67) {
    		drawDretination();
    	} else if (electionStatus == 68) {
    		drawSupportList();
    	} else if (electionStatus == 8) {
    		drawOtherCompSupport();
    	}
    }
    
    public static void initElectionerCheck() {
		initComptionerDetail();
    }
    
    public static int runElectionerCheck() {
    	return runComptionerDetail();
    }
    
    public static void drawElectionerCheck() {
    	drawComptionerDetail();
    }
    

    public static void SetReportState(int s) {
    	reportState = s;
    }
    
    public static int getReportState() {
    	return reportState;
    }
    static void destryRoleInfo() {
    	FriendManage.kingName = SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null);
    	FriendManage.kingCountry = SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null);
    	FriendManage.kingLevel = 0;
    	FriendManage.kingDuty = SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null);
        FriendManage.kingPopular = 0;
        FriendManage.kingBattlePoint = 0;
        FriendManage.kingRank = 0;
        FriendManage.kingContri = 0;
        FriendManage.kingArmyName = SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null);
    }
    
     /**
      * Runs the command list and reads the last character of its result as a status code. "2"
      * returns the text without that character and leaves Command_Response empty. "1", "3", "4"
      * and "5" store the full text in Command_Response and return it. Anything else returns "no".
      */
     static String runCommandlist(String str) {

      	 // Command_Response is cleared first, so a stale response from an earlier call never
      	 // survives a "2" or unknown result.
      	 Command_Response = "";
    	
    	 String temp = CommandList.run(str, 3);
         if (temp.endsWith("2")) {
       		  return temp.substring(0, temp.length() - 1);
       	  } else if (temp.endsWith("1")) {
       		  Command_Response = temp;
       		  return temp;
       	  } else if (temp.endsWith("3")) {
       		  Command_Response = temp;
       		  return temp;
       	  } else if(temp.endsWith("4")){
       		  Command_Response = temp;
          	  return temp;
          	  
          } else if(temp.endsWith("5")) {
       	  	  Command_Response = temp;
       	      return temp;
       	  }
       return "no";

     }
     
      /**申请封地 
     * @param fiefId 封地ID
     * @param cityId 城市ID
     * @param cityName 城市名
     * @param isMoney 是否以钱申请
     * @param attiude 态度
     */
    static void reqApplyFief(int fiefId, long cityId, String cityName, byte isMoney, byte attiude) {
    	String dosName = "reqApplyFief";
    	BaseIO.openDos(dosName);
    	BaseIO.writeByte(dosName, (byte)fiefId);
    	if (cityName != null) {
    		BaseIO.writeByte(dosName, (byte)1);
    		BaseIO.writeUTF(dosName, cityName);
    	} else {
    		BaseIO.writeByte(dosName, (byte)0);
    		BaseIO.writeLong(dosName, cityId);
    	}
    	BaseIO.writeByte(dosName, isMoney);//使用钱申请 或 不用钱申请
    	BaseIO.writeByte(dosName, attiude);//态度
    	byte[] data = BaseIO.dos2DataArray(dosName);
    	BaseIO.closeDos(dosName);
    	PacketBuffer.addSendPacket((short) 4875, data);
    }
    /**
     * The result byte is read first. Only on success, value 0, do the fief list and then an
     * optional city block follow, in that order. The city block is read only when the boolean is
     * false, so the reads must match the server's write order.
     */
    public static void ReqApplyFiefResult(String streamName) {
        byte result = BaseIO.readByte(streamName);  
        if (result == 0) {
        	Fief.loadFiefs(streamName);
        	// 城市信息
       	  	if (!BaseIO.readBoolean(streamName)) {
       	  		valneRen.data.City.loadCityBaseInfo(streamName);
       	  	}
        }
        
        // The pending tip is cleared before any result tip is shown, for both success and failure.
        UtilAPI.setIsTip(false);
        if (result == 0) {
    		// isReqApply is 1 on success and 2 on failure. On success statusCity moves to 22 and
    		// the tip names the city stored in applyCityId, not the city id that was sent.
    		isReqApply = 1;
    		statusCity = 22;

   		  	UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(203, "re_提示进入封地", new String[][]{{"封地名", valneRen.data.City.getNames(applyCityId)}}), 0);
        } else {
      		  isReqApply = 2;
      		  // Known failure codes are -1, -2, -3, -4, -5 and -11; every other nonzero value
      		  // shows the general failure tip.
      		  if (result == -1) {
      			  UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(292, "di_提示没有空位", null));
      		  } else if(result == -2) {
      			  UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(293, "di_提示封地上限", null));
      		  } else if (result == -3) {
      			  UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(201, "di_提示铜钱不足", null));
      		  } else if(result == -4) {
      			  UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(294, "di_提示金钱不足", null));
      		  } else if (result == -5) {
      			  UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(295, "di_提示等待城主", null));
      		  } else if(result == -11) {
      			  UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(3092, "di_缺少开封令", null));
      		  } else {
      			 UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(296, "di_提示申请失败", null));
      		  }        	
        }		  
	}
    
    /**城市联网 
     * @param cityId 城市ID
     * @param cityName 城市名
     */
    public static void reqCityConnectCity(long cityId, String cityName) {
    	String dosName = "reqCityConnectCities";
    	BaseIO.openDos(dosName);
    	if (cityName != null) {
    		BaseIO.writeByte(dosName, (byte)1);
    		BaseIO.writeUTF(dosName, cityName);
    	} else {
    		BaseIO.writeByte(dosName, (byte)0);
    		BaseIO.writeLong(dosName, cityId);
    	}
    	byte[] data = BaseIO.dos2DataArray(dosName);
    	BaseIO.closeDos(dosName);
    	PacketBuffer.addSendPacket((short) 4891, data);
    }
}
