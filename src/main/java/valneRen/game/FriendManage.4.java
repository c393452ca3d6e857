package valneRen.game;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;

public class FriendManage
{
    static final int FontH=BasePaint.getFontHeight();
    //------------------------------------------------------
    //社门管理－－－－－－－－－－－－－－－－－－－－－－－

    static int BW=40+GAP_X*2;
    static int BW2=60+GAP_X*2;

    static byte status;
    static byte shimenStatus;
    static byte shimen_tempStatus;
    static int Choose_find;
    static byte shimenMa_labelidx;//社门管理：列表选项
    static byte shimenMa_mainidx;//0=list，1=cmd
    static final short[][] MasterManagerTabs={{3096,3095},{3100,3099}};
    static boolean isReqBroApply;//是否正在请求申请拜师或申请收徒
    static byte applyManaType;//0－申请拜师，1－申请收徒，
    static String mailCont="",mailTitle="";
    static long[][] reqIds;
    static String[][] reqNames;
    static byte[][] reqSexs;
    static byte[][] reqLevels;
    static String[][] reqCountryFlags;
    static long kingID;

    /**
     * This is the per-frame driver of the shimen screens, dispatched on shimenStatus. It returns 0
     * when the caller should leave this screen, the sub-run's value for states 6, 8, 17, 18 and
     * 20, and otherwise -1 to stay.
     */
    static int runShiMen()
    {
        if(shimenStatus==0)//0=社门主页,循环
        {
            int tempBroMana=runBrotherMana();
            if(tempBroMana==0)
                return 0;
            else if(tempBroMana==1)
            {
                // shimen_tempStatus records the screen to go back to after the confirm or role
                // view. 0 means the main page.
                shimen_tempStatus=0;
                // reqIds is indexed by applyManaType, so it must hold a row for types 0 and 1
                // before this point.
                if(reqIds[applyManaType].length>0)
                {//di_删除全部
                    UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1054,"di_提示删除全部",null),0);
                    shimenStatus=4;//删除全部提示
                }
                else
                {//'提示无可删除'
                    UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1055,"di_提示无可删除",null));
                }
            }
            else if(tempBroMana==2)
            {//选中
                int selectIdx=ItemList.getSelectIdx("broMana");
                shimen_tempStatus=0;
                shimenStatus=2;//查看君信息
                // The selected list index is used directly as an index into reqIds for the current
                // applyManaType.
                reqRoleInfo(reqIds[applyManaType][selectIdx],null);
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2100,"di_获取君信息",null));
                setKingShowType(1);
            }
        }
        else if(shimenStatus==4)
        {//删除全部确认
            int temp=UtilAPI.runComTip();
            if(temp==0)
            {//0=是
                // The request code sent depends on which list is being cleared: 20 for type 0 and
                // 21 for type 1. An id of -1 means no single target.
                if(applyManaType==0)
                    reqActClanCtrl(-1,null,20);
                else if(applyManaType==1)
                    reqActClanCtrl(-1,null,21);
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1056,"di_联网拒绝请求",null));
                // If the return screen is the main page (0) or none (-1), the screen exits after
                // the request is sent. Otherwise it goes back to the saved screen.
                if(shimen_tempStatus==0||shimen_tempStatus==-1)
                    return 0;
                else
                    shimenStatus=shimen_tempStatus;
            }
            else if(temp==1)//1=否
            {//取消
                shimenStatus=shimen_tempStatus;
            }
        }
        else if(shimenStatus==2)
        {//选君界面
            // State 2 waits for the role-info lookup. A result of 0 means it is still pending, -1
            // means it failed and is cleared, and 1 means the king panel can run.
            int tempGr=getFindResult();
            if(tempGr==0)
                return 0;
            else if(tempGr==-1)//无结果
            {
                clearFindResult();
            }
            else if(tempGr==1)//有结果
            {
                int tempAns=runKing();
                if(tempAns==0)
                {//取消
                    // On cancel, the code re-initialises whichever screen opened the king panel,
                    // as saved in shimen_tempStatus.
                    if(shimen_tempStatus==0)
                    {//来自社门主页
                        shimenStatus=0;
                        initBrotherMana(applyManaType);
                    }
                    else if(shimen_tempStatus==6)//社门－弟子拜师选君
                    {
                        shimenStatus=6;
                        initShimenChoseMaster();
                    }
                    else if(shimen_tempStatus==8)//社门－弟子收君选徒
                    {
                        shimenStatus=8;
                        initShimenChoseMem();
                    }
                    else if(shimen_tempStatus==17)//社门－管理－申请管理来君确认
                    {
                        shimenStatus=17;
                        initShimenMana();
                        // Label index 1 is the apprentice-management tab.
                        setShimenLabelIdx(1);//跳到徒弟管理
                    }
                    else if(shimen_tempStatus==-1)
                        return 0;
                }
                else if(tempAns==1)//确定
                {
                    // On accept, code 1 is sent for type 0 and code 3 for type 1. On reject, code
                    // 5 is sent for type 0 and code 6 for type 1. The id used is kingID.
                    if(applyManaType==0)
                    {
                        reqActClanCtrl(kingID,null,1);
                        UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1057,"di_联网同意拜师",null));
                    }
                    else if(applyManaType==1)
                    {
                        reqActClanCtrl(kingID,null,3);
                        UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1058,"di_联网同意收徒",null));
                    }
                    return 0;
                }
                else if(tempAns==2)//拒绝
                {
                    if(applyManaType==0)
                    {
                        reqActClanCtrl(kingID,null,5);
                        UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1059,"di_联网拒绝拜师",null));
                    }
                    else if(applyManaType==1)
                    {
                        reqActClanCtrl(kingID,null,6);
                        UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1060,"di_联网拒绝收徒",null));
                    }
                    shimenStatus=0;
                    initBrotherMana(applyManaType);
                }
            }
        }
        else if(shimenStatus==6)
        {//拜师选君
            return runShimenChoseMaster();
        }
        else if(shimenStatus==9)
        {//查找
            // State 9 is the search-by-name screen. Before any lookup is made the result is 0, so
            // the input form runs.
            int temp=getFindResult();
            if(temp==0)//查找无结果
            {
                int ans=runFindKing();
                if(ans==0)
                {//返回
                    // A blank name falls back to the choose-master screen (6) when Choose_find is
                    // 0, or the choose-apprentice screen (8) when it is 1.
                    shimenStatus=(byte)shimen_tempStatus;
                }
                else if(ans==1)
                {//确定返回
                    if(getFindKingName().equals(""))
                    {//'提示君主为空'
                        UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1061,"di_提示君主名为空",null));
                        if(Choose_find==0)
                            shimenStatus=6;
                        else if(Choose_find==1)
                            shimenStatus=8;
                    }
                    else if(getFindKingName().equals(Role.getName()))
                    {
                        if(Choose_find==0)
                        {//'自为师'
                            UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1062,"di_提示自己为师",null));
                            shimenStatus=6;
                        }
                        else if(Choose_find==1)
                        {//'自为徒'
                            UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1063,"di_提示自己为徒",null));
                            shimenStatus=8;
                        }
                    }
                    else
                    {
                        // An id of -1 together with a name means the lookup is by name rather than
                        // by id.
                        reqRoleInfo(-1,getFindKingName());
                        UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2100,"di_获取君信息",null));
                        setKingShowType(0);
                    }
                }
            }
            else if(temp==-1)//获得信息错
            {
                clearFindResult();
            }
            else if(temp==1)//获得信息正确
            {
                shimenStatus=2;
            }
        }
        else if(shimenStatus==8)
        {//收君选徒
            return runShimenChoseMem();
        }
        else if(shimenStatus==10)
        {//所有徒儿,是否退师
            int temp=UtilAPI.runComTip();
            if(temp==0)
            {//是
                // Leaving the school (state 10) and disbanding it (state 19) send the same
                // request, code 4, with the player's own name.
                reqActClanCtrl(-1,Role.getName(),4);
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1064,"di_联网退出师门",null));
                return 0;
            }
            else if(temp==1)
            {//否
                return 0;
            }
        }
        else if(shimenStatus==11)
        {//所有徒儿，群发邮件
            int temp=runAllMail();
            if(temp==0)
                return 0;
            else if(temp==1)//发送
            {
                // The title is checked before the content, so only one empty-field tip is shown at
                // a time. status is reset so the mail form stays open.
                if(mailTitle.equals(""))
                {
                    UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1065,"di_提示邮标为空",null));
                    status=0;
                }
                else if(mailCont.equals(""))
                {
                    UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1066,"di_提示邮容为空",null));
                    status=0;
                }
                else
                {
                    MessageManage.reqSendMsg(2,"",mailTitle,mailCont);
                    return 0;
                }
            }
        }
        else if(shimenStatus==13)
        {//所有徒儿,是否解散师门
            int temp=UtilAPI.runComTip();
            if(temp==0)
            {//是
                // Disbanding takes two confirmations: state 13 asks first, then state 19 shows the
                // large tip before the request is sent.
                shimenStatus=19;//jiesanshimen
                UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1052,"di_提示解散师门",null),0);
                UtilAPI.setIsTip(false);
            }
            else if(temp==1)
            {//否
                return 0;
            }
        }
        else if(shimenStatus==15)
        {//成员管理，连队行动
            if(runArmyAct()==0)
                return 0;
        }
        else if(shimenStatus==17)
        {//社门管理
            return runShimenMana();
        }
        else if(shimenStatus==18)
        {
            return TaskManage.run();
        }
        else if(shimenStatus==19)
        {//解散师门
            int temp=UtilAPI.runComTip();
            if(temp==0)
            {//是
                reqActClanCtrl(-1,Role.getName(),4);
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1067,"di_联网解散师门",null));
                return 0;
            }
            else if(temp==1)
            {//否
                return 0;
            }
        }
        else if(shimenStatus==20)
        {//看图
            return UIHandler.runIllu();
        }
        return -1;
    }
    /**
     * The draw states must match the run states in runShiMen. Unlisted states draw nothing.
     */
    static void drawShiMen()
    {
        if(shimenStatus==0)
        {
            drawBrotherMana();
        }
        else
        if(shimenStatus==4)
        {
            UtilAPI.drawComTip();
        }
        else if(shimenStatus==2)
        {
            // The king panel is drawn only after the lookup has succeeded.
            if(getFindResult()==1)
                drawKing();
        }
        else if(shimenStatus==6)
        {//社门－拜师－选君
            drawShimenChoseMaster();
        }
        else if(shimenStatus==9)
        {//社门－查找
            drawFindKing();
        }
        else if(shimenStatus==8)
        {//社门－收徒－选徒
            drawShimenChoseMem();
        }
        else
        if(shimenStatus==10)
        {
            UtilAPI.drawComTip();
        }
        else if(shimenStatus==11)
        {//群发邮件
            drawAllMail();
        }
        else
        if(shimenStatus==13)
        {
            UtilAPI.drawComTip();
        }
        else if(shimenStatus==15)
        {
            drawArmyAct();
        }
        else if(shimenStatus==17)
        {//社门
            drawShimenMana();
        }
        else if(shimenStatus==18)
        {
            TaskManage.draw();
        }
        else if(shimenStatus==19)
        {
            UtilAPI.drawComTip();
        }
        else if(shimenStatus==20)
        {//看图
            UIHandler.drawIllu();
        }
    }

    static void setChooseFind(int idx)
    {
        Choose_find=idx;
    }
    //社门管理－－－－－－－－－

    static void initShimenMana()
    {
        String shimenLP="shimenMana";
        String[] cmdCol={"shimenMana_rejust","shimenMana_return"};
        String[] tabs={"申请管理","徒弟管理"};
        LablePanel.destory(shimenLP);
        LablePanel.newLablePanel(shimenLP,new short[]{(short)UIHandler.NewSUIMainBakPos[0],(short)UIHandler.NewSUIMainBakPos[4],(short)UIHandler.NewSUIMainBakPos[2],(short)UIHandler.NewSUIMainBakPos[5]});
        for(int i=0;i<tabs.length;i++)
        {
            LablePanel.addTab(shimenLP,MasterManagerTabs[i],null,false,(byte)44);
        }

        int rejustBtnW=UtilAPI.getButtonWidth(40);
        int rejustBtnW2=UtilAPI.getButtonWidth(41);

        CommandList.destroy(shimenLP,true);
        Command.newCmd(cmdCol[0],41,2893,2893,"全部拒绝",rejustBtnW2);
        Command.newCmd(cmdCol[1],40,2547,2547,"",rejustBtnW);

        // Buttons are added only when the group is newly created, which is a return of 0.
        if(CommandList.newCmdGroup(shimenLP)==0)
        {
            CommandList.addGroupCmd(shimenLP,cmdCol[0],UIHandler.NewSUIMainBakPos[0],UIHandler.NewBtnY);
            // The return button is right-aligned to the panel's right edge.
            CommandList.addGroupCmd(shimenLP,cmdCol[1],UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - rejustBtnW,UIHandler.NewBtnY);

        }
        shimenMa_labelidx=-1;
    }

    static void setShimenLabelIdx(int idx)
    {
        // The label index is reset so the tab-change branch runs again, even if the same tab is
        // selected again.
        shimenMa_labelidx=-1;
        LablePanel.setSelectIdx("shimenMana",idx);
    }

    static int runShimenMana()
    {
        if(UIHandler.runNewSUIReturn()==0)
            return 0;//退出
        String shimenLP="shimenMana";
        LablePanel.run(shimenLP,3);

        int idx=LablePanel.getSelectIdx(shimenLP);
        // When the tab is unchanged, the current tab runs. When it has changed, the tab is only
        // initialised this frame and runs from the next frame.
        if(shimenMa_labelidx==idx)
        {
            if(shimenMa_labelidx==0)
            {
                if(isUpdateClan())
                {//更新
                    initManaTabApply();
                }
                return runManaTabApply();
            }
            else if(shimenMa_labelidx==1)
            {
                return runManaTabMem();
            }
        }
        else if(shimenMa_labelidx!=idx)
        {
            shimenMa_labelidx=(byte)idx;
            if(shimenMa_labelidx==0)
            {
                // The apply list is fetched from the server only once, while row 0 is missing.
                // isReqBroApply keeps the list in the "requesting" state until it arrives.
                if(reqIds==null||reqIds[0]==null)
                {//向服务器请求申请列表
                    isReqBroApply=true;
                    reqClanReqList(2);
                }
                initManaTabApply();

            }
            else if(shimenMa_labelidx==1)
            {
                initManaTabMem();
            }
        }

        return -1;
    }

    static void drawShimenMana()
    {
        UtilAPI.drawBox(24,UIHandler.NewSUIMainBakPos[0]-20, UIHandler.NewSUIMainBakPos[1]+UIHandler.SUITHeight-5,UIHandler.NewSUIMainBakPos[2]+40,UIHandler.NewSUIMainBakPos[3]-UIHandler.SUITHeight+5);
        UtilAPI.drawButton(UIHandler.NewSUIMainBakPos[0]-20, UIHandler.NewSUIMainBakPos[1], UIHandler.SUITitleByte, UIHandler.NewSUIMainBakPos[2]+40, 232,false);
        UIHandler.drawNewSUIReturn();
        LablePanel.draw("shimenMana");
        if(shimenMa_labelidx==0)
        {
            drawManaTabApply();
        }
        else if(shimenMa_labelidx==1)
        {
            drawManaTabMem();
        }
    }

    /**
     * One list row is created per entry in reqIds[0]. If there is no data, the list is left empty.
     */
    static void initManaTabApply()
    {
        String shimenLP="applymana";
        String[] cmdCol={"applymana_allrejust","applymana_return"};
        CommandList.destroy(shimenLP,true);
        Command.newCmd(cmdCol[0],41,2893,2893,"全部拒绝",BW2);
        Command.newCmd(cmdCol[1],40,2547,2547,"",BW);
        if(CommandList.newCmdGroup(shimenLP)==0)
        {
            CommandList.addGroupCmd(shimenLP,cmdCol[0],UIHandler.NewSUIMainBakPos[0],UIHandler.NewBtnY);
            CommandList.addGroupCmd(shimenLP,cmdCol[1],UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - BW,UIHandler.NewBtnY);

        }
        ItemList.destroy(shimenLP);
        if(ItemList.newItemList(shimenLP,new short[]{(short)(UIHandler.NewSUIMainBakPos[0]+5),(short)(UIHandler.NewSUIMainBakPos[4]+UIHandler.LableH+5),(short)(UIHandler.NewSUIMainBakPos[2]-30),(short)(UIHandler.NewSUIMainBakPos[5]-10-UIHandler.LableH)})==0)
        {
            if(reqIds!=null&&reqIds[0]!=null)
            {
                for(int i=0;i<reqIds[0].length;i++)
                {
                    ItemList.addItem(shimenLP,30);
                }
            }
        }
        shimenMa_mainidx=0;
    }

    /**
     * The focus switches between the list (mainidx 0) and the buttons (mainidx 1). The list-select
     * and activate paths both lead to the butSel==2 handling.
     */
    static int runManaTabApply()
    {
        int butSel=UtilAPI.runButtonSelect();
        String shimenLP="applymana";
        if(butSel==0)
        {
            if(shimenMa_mainidx==1)
            {
                byte comIdx=CommandList.getSelectIdx(shimenLP);
                // Pressing key 1 while the first button has focus moves the focus back to the
                // list.
                if((BaseInput.isSingleKeyPressed(1)||BaseInput.isSteadyKeyPressed(1))&&comIdx==0)
                {//左移到列表
                    shimenMa_mainidx=0;
                    BaseInput.clearState();
                }
            }
            if(BaseInput.isSingleKeyPressed(131072))
            {
                shimenMa_mainidx=1;
                UtilAPI.initButtonSelect();
                CommandList.setSelectIdx(shimenLP,0);
                BaseInput.clearState();
            }
            else if(BaseInput.isSingleKeyPressed(262144))
            {
                shimenMa_mainidx=1;
                UtilAPI.initButtonSelect();
                CommandList.setSelectIdx(shimenLP,CommandList.getCmdNum(shimenLP)-1);
                BaseInput.clearState();
            }
            String cmdInfo=CommandList.run(shimenLP,shimenMa_mainidx==1?3:2);
            // A command result ending in "2" means the button was activated. A result ending in
            // "1" only moves the focus to the buttons.
            if(cmdInfo.endsWith("2"))
                butSel=2;
            else if(cmdInfo.endsWith("1"))
            {
                shimenMa_mainidx=1;
                return -1;
            }

            int temp=ItemList.runItemList(shimenLP,shimenMa_mainidx==0?3:2);
            // An empty list hands the focus to the buttons, so the user is not left on nothing.
            if(ItemList.getItemNum(shimenLP)<=0&&shimenMa_mainidx==0)
            {//列表无选项，切到按钮
                shimenMa_mainidx=1;
            }
            else
            if(temp==ItemList.getItemNum(shimenLP)&&shimenMa_mainidx==0)
            {
                shimenMa_mainidx=1;//向右移动
                BaseInput.clearState();
            }
            else
            if(temp<=-100)
            {
                shimenMa_mainidx=0;
            }
            else
            if(temp>=10000)
            {//选中列表项
                shimenMa_mainidx=0;
                butSel=2;
            }
        }
        if(butSel==2)
        {
            // This tab always handles type 0 (mentor requests).
            applyManaType=0;//0－申请拜师，1－申请收徒
            if(reqIds==null||reqIds[applyManaType]==null)
                return -1;

            if(shimenMa_mainidx==0)
            {
                int idx=ItemList.getSelectIdx(shimenLP);
                if(reqIds[applyManaType].length>0)
                {
                    applyManaType=0;
                    // 17 is saved as the return screen, so cancelling from the king panel or the
                    // confirm comes back to this management screen.
                    shimen_tempStatus=17;
                    shimenStatus=2;
                    reqRoleInfo(reqIds[applyManaType][idx],null);
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2100,"di_获取君信息",null));
                    setKingShowType(1);
                }
            }
            else if(shimenMa_mainidx==1)
            {
                byte comIdx=CommandList.getSelectIdx(shimenLP);
                if(comIdx==1)
                {
                    CommandList.destroy(shimenLP,true);
                    ItemList.destroy(shimenLP);
                    return 0;
                }
                else if(comIdx==0)
                {
                    applyManaType=0;
                    shimen_tempStatus=17;
                    if(reqIds[applyManaType].length>0)
                    {
                        UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1054,"di_提示删除全部",null),0);
                        shimenStatus=4;//删除全部提示
                    }
                    else
                    {//'提示无可删除',
                        UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1055,"di_提示无可删除",null));
                    }
                }
            }
        }
        return -1;
    }

    static void drawManaTabApply()
    {
        String shimenLP="applymana";
        CommandList.draw(shimenLP,shimenMa_mainidx==1,false);

        int x=ItemList.getPosInfo(shimenLP)[0];
        int y=ItemList.getPosInfo(shimenLP)[1];
        int w=ItemList.getPosInfo(shimenLP)[2];
        int h=ItemList.getPosInfo(shimenLP)[3];
        // Rows are drawn only when items exist and no apply-list request is pending. While a
        // request is in flight, the "requesting" text is shown instead, even if stale items are
        // still in the list.
        if(ItemList.getItemNum(shimenLP)>0&&!isReqBroApply)
        {
            // When no scrollbar is needed, the rows take the 20 px the scrollbar would have used.
            if(!ItemList.drawScroll(shimenLP,x+w,y,h))
                w+=20;

            // Row height is the list's total content height divided evenly by the item count,
            // minus 3 px of spacing. For example, a total of 330 over 10 items gives 30 px rows.
            // The zero-item case never reaches this line, because the branch is entered only when
            // the count is positive.
            int itemHeig=ItemList.getPosInfo(shimenLP)[5]/ItemList.getItemNum(shimenLP)-3;
            int iPos=ItemList.getPosInfo(shimenLP)[4];
            // The caller's clip is saved here and restored after the loop, so rows that are
            // clipped to the list area do not leak their clip into later drawing.
            int[] clip=BasePaint.getClip();
            BasePaint.setClip(x,y,w,h);
            // Row data is read straight from the reqNames, reqCountryFlags, reqLevels and reqSexs
            // arrays by list index. If those arrays are shorter than the item list, the exception
            // is swallowed and the remaining rows are simply not drawn. The clip is still restored
            // below.
            try
            {
                for(int i=0;i<ItemList.getItemNum(shimenLP);i++)
                {
                    int yy=ItemList.getItemPos(shimenLP,i);
                    // Only rows that overlap the visible window, after subtracting the scroll
                    // offset iPos, are drawn.
                    if((yy+itemHeig-iPos)>0&&(yy-iPos)<=h)
                    {
                        boolean isSel=ItemList.getSelectIdx(shimenLP)==i&&shimenMa_mainidx==0;

                        UtilAPI.drawBox(5,x,y+yy-iPos,w,itemHeig);

                        int posy=y-iPos+yy;
                        String brother=reqNames[0][i];
                        String flag=reqCountryFlags[0][i];
                        byte brolv=reqLevels[0][i];
                        byte brosex=reqSexs[0][i];
                        String tempS;
                        // A sex byte of 0 shows the female label, and any other value shows the
                        // male label.
                        if(brosex==0)
                            tempS=SentenceExtraction.getSentenceByTitle(222,"di_女",null);
                        else
                            tempS=SentenceExtraction.getSentenceByTitle(221,"di_男",null);
                        String broNote="  "+tempS+" ("+flag+" "+brolv+SentenceExtraction.getSentenceByTitle(1586,"di_级",null)+")";
                        UtilAPI.drawStokeText(brother,x+5,posy+(itemHeig-FontH)/2, 8321219, 0, 0);
                        // The note starts about 10 px to the right of the name's rendered width.
                        UtilAPI.drawStokeText(broNote,x+15+BasePaint.getStringWidth(brother)-5,posy+(itemHeig-FontH)/2, 3381657, 0, 0);

                        if(isSel)
                        {
                            UtilAPI.drawBox(3,x-2,posy-3,w+4,itemHeig+6);
                        }
                    }
                }
            }
            catch(Exception e)
            {
            }
            BasePaint.setClip(clip[0],clip[1],clip[2],clip[3]);
        }
        else
        {
            // The empty or pending box adds back the 20 px scrollbar width, because no scrollbar
            // is drawn here.
            UtilAPI.drawBox(5, x, y, w + 20, h);
            UtilAPI.drawStokeText(isReqBroApply ? SentenceExtraction.getSentenceByTitle(219, "di_请求中", null)
                                  : SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), x + 5, y + 10, 8321219, 0, 0);
        }
    }
}
