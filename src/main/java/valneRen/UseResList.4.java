package valneRen;

//图片资源文件
public class UseResList {    


 
	public final static short REF_8779 = 8779;
	public final static short REF_8780 = 8780;
	public final static short REF_8781 = 8781;
	public final static short REF_8782 = 8782;
	public final static short REF_8783 = 8783;
	public final static short REF_8784 = 8784;
	public final static short REF_8785 = 8785;
	public final static short REF_8786 = 8786;
	public final static short REF_8787 = 8787;
	public final static short REF_8788 = 8788;
	public final static short REF_8789 = 8789;
	public final static short REF_8790 = 8790;
	public final static short RESID_EFFECT_CUP = 8791;
	public final static short IMAGE_8792 = 8792;
	public final static short REF_8793 = 8793;
	public final static short REF_8794 = 8794;
	public final static short REF_8795 = 8795;
	public final static short REF_8796 = 8796;
	public final static short REF_8797 = 8797;
	public final static short IMAGE_8798 = 8798;
	public final static short RESID_TIPSHOW_SELECT2 = 8799;
	public final static short IMAGE_8800 = 8800;
	public final static short REF_8801 = 8801;
	public final static short REF_8802 = 8802;
	public final static short REF_8803 = 8803;
	public final static short REF_8804 = 8804;
	public final static short REF_8805 = 8805;
	public final static short REF_8806 = 8806;
	public final static short REF_8807 = 8807;
	public final static short REF_8808 = 8808;
	public final static short REF_8809 = 8809;
	public final static short REF_8810 = 8810;
	public final static short REF_8811 = 8811;
	public final static short REF_8812 = 8812;
	public final static short REF_8813 = 8813;
	public final static short REF_8814 = 8814;
	public final static short REF_8815 = 8815;
	public final static short REF_8816 = 8816;
	public final static short REF_8817 = 8817;
	public final static short REF_8818 = 8818;
	public final static short REF_8819 = 8819;
	public final static short REF_8820 = 8820;
	public final static short REF_8821 = 8821;
	public final static short SPRITE_8822 = 8822;
	public final static short IMAGE_8823 = 8823;
	public final static short REF_8824 = 8824;
	public final static short REF_8825 = 8825;
	public final static short REF_8826 = 8826;
	public final static short REF_8827 = 8827;
	public final static short REF_8828 = 8828;
	public final static short REF_8829 = 8829;
	public final static short REF_8830 = 8830;
	public final static short REF_8831 = 8831;
	public final static short REF_8832 = 8832;
	public final static short REF_8833 = 8833;
	public final static short REF_8834 = 8834;
	public final static short REF_8835 = 8835;
	public final static short REF_8836 = 8836;
	public final static short REF_8837 = 8837;
	public final static short REF_8838 = 8838;
	public final static short REF_8839 = 8839;
	public final static short REF_8840 = 8840;
	public final static short REF_8841 = 8841;
	public final static short REF_8842 = 8842;
	public final static short REF_8843 = 8843;
	public final static short REF_8844 = 8844;
	public final static short SPRITE_8845 = 8845;
	
	
	
	
	public final static short RES_SMALL_GUANBI = 8846;
	public final static short RES_SMALL_RENZHENG = 8847;
	public final static short RESID_WORD_TITLEKUORONG = 8848;
	public final static short RESID_WORD_TITLEBUBING = 8849;
	public final static short RESID_WORD_TITLECHIACHU = 8850;
	public final static short RESID_WORD_TITLEMINGJIANG = 8851;
	public final static short RESID_WORD_TITLEFINDROLE = 8852;
	public final static short RESID_WORD_TITLECITYCHOOSE = 8853;
	public final static short RESID_WORD_TITLEALLCHAICHU = 8854;
	public final static short RESID_WORD_TITLEADJUST     = 8855;
	public final static short RESID_WORD_TITLEFULUDRENA = 8856;
	public final static short RESID_WORD_TITLEHOUSEDETAIL  = 8857;
	public final static short RESID_WORD_TITLEGONGBINGYING = 8858;
	public final static short RESID_WORD_TITLEJIEBAI    = 8859;
	public final static short RESID_WORD_TITLEJIEBAIDRENATION  = 8860;
	public final static short RESID_WORD_TITLEGENERALRENAME = 8861;
	public final static short RESID_WORD_TITLERONGCHANG    = 8862;
	public final static short RESID_WORD_TITLEQIBINGYING    = 8863;
	public final static short RESID_WORD_TITLESTRONGD  =8864; 
	public final static short RESID_WORD_TITLETASK = 8865;
		public final static short RESID_WORD_TITLEMARKET = 8866;
	public final static short RESID_WORD_TITLETEACHERDRENATION = 8867;
	public final static short RESID_WORD_TITLESCHOOLS    = 8868;
	public final static short RESID_WORD_TITLETONGGUANGJIL = 8869;
	public final static short RESID_WORD_TITLEXIULIAN = 8870;
	public final static short RESID_WORD_TITLECHOOSETEACHER    = 8871;
	public final static short RESID_WORD_TITLECHOOSEUSEITEM = 8872;
	public final static short RESID_WORD_TITLECHOOSETUDI  = 8873;
	public final static short RESID_WORD_TITLETOUJIAN    = 8874;
	public final static short RESID_WORD_TITLEZHANCHEYING=8875;
	public final static short RESID_WORD_TITLEZHAOMUGENERAL=8876;
	public final static short RESID_WORD_TITLEBAISELFGENERAL=8877;
	
	public final static short IMAGE_8878 = 8878;
	public final static short IMAGE_8879 = 8879;
	public final static short IMAGE_8880 = 8880;
	public final static short IMAGE_8881 = 8881;
	public final static short IMAGE_8882 = 8882;
	public final static short IMAGE_8883 = 8883;
	public final static short IMAGE_8884 = 8884;
	public final static short IMAGE_8885 = 8885;
	public final static short IMAGE_8886 = 8886;
	public final static short IMAGE_8887 = 8887;
	public final static short IMAGE_8888 = 8888;
	public final static short IMAGE_8889 = 8889;
	
	public final static short RESID_WORD_TITLECHONGZHILIST =8890;
	public final static short RESID_WORD_TITLECREATEARMY = 8891;
	public final static short RESID_WORD_TITLEFIEFRENAME = 8892;
	public final static short RESID_WORD_TITLEFULUGENERAL  = 8893;
	public final static short RESID_WORD_TITLECOUNTRYDETAIL = 8894;
	public final static short RESID_WORD_TITLEBUYSUCCESS    = 8895;
	public final static short RESID_WORD_TITLECHANGEDRAWFAIL  = 8896;
	public final static short RESID_WORD_TITLEKUORONGCHENGGONG = 8897;
	public final static short RESID_WORD_TITLEFAMOUSGENERALLIST = 8898;
	public final static short RESID_WORD_TITLESUREBUY = 8899;
	public final static short RESID_WORD_TITLEHOWTOYONGSHI = 8900;
	public final static short RESID_WORD_TITLESHENHESHENQING    = 8901;
	public final static short RESID_WORD_TITLESHENGJIHOUSE = 8902;
	public final static short RESID_WORD_TITLELIANMENGGUOJIA = 8903;
	public final static short RESID_WORD_TITLEXIULI = 8904;
	public final static short RESID_WORD_TITLECHOOSEDELETECOUNTRY   = 8905;
	public final static short RESID_WORD_TITLEYIYONGFAMOUSEGENERAL = 8906;
	public final static short RESID_WORD_TITLEGASSIONDETAIL = 8907;
	public final static short RESID_WORD_TITLESHILILIST = 8908;
	public final static short RESID_WORD_TITLESILIAO=8909;
	public final static short RESID_WORD_TITLESYSTEMINFODETAIL=8910;
	public final static short RESID_WORD_TITLENEWERPROPECT = 8911;
	public final static short RESID_WORD_TITLECHOOSEPEOPLE  = 8912;
	public final static short RESID_WORD_TITLEBATTLEFINISH = 8913;
	public final static short RESID_WORD_TITLEBATTLEWINNER = 8914;
	public final static short RESID_WORD_TITLECOUNTRYCOLLECT = 8915;
	public final static short RESID_WORD_TITLECOLLECTSUCCESS = 8916;
	
	public final static short REF_8917 = 8917;
	public final static short REF_8918 = 8918;
	public final static short REF_8919 = 8919;
	public final static short REF_8920 = 8920;
	public final static short REF_8921 = 8921;
	public final static short REF_8922 = 8922;
	public final static short REF_8923 = 8923;
	public final static short REF_8924 = 8924;
	public final static short REF_8925 = 8925;
	public final static short REF_8926 = 8926;
	public final static short REF_8927 = 8927;
	public final static short REF_8928 = 8928;
	public final static short REF_8929 = 8929;
	public final static short REF_8930 = 8930;
	public final static short IMAGE_8931 = 8931;
	public final static short IMAGE_8932 = 8932;
	public final static short IMAGE_8933 = 8933;
	public final static short RESID_FIEF_SELECT3 = 8934;
	public final static short RESID_FIEF_SELECT2 = 8935;
	public final static short RESID_FIEF_SELECT1 = 8936;
	public final static short IMAGE_8937 = 8937;
	public final static short IMAGE_8938 = 8938;
	public final static short REF_8939 = 8939;
	public final static short REF_8940 = 8940;
	public final static short REF_8941= 8941;
	public final static short REF_8942= 8942;
	public final static short REF_8943 = 8943;
	public final static short REF_8944 = 8944;
	public final static short REF_8945 = 8945;
	public final static short REF_8946 = 8946;
	public final static short REF_8947 = 8947;
	public final static short REF_8948 = 8948;
	public final static short REF_8949 = 8949;
	public final static short REF_8950 = 8950;
	public final static short REF_8951 = 8951;
	public final static short REF_8952 = 8952;
	public final static short REF_8953 = 8953;
	public final static short REF_8954 = 8954;
	public final static short REF_8955 = 8955;
	public final static short REF_8956 = 8956;
	public final static short REF_8957 = 8957;
	public final static short REF_8958 = 8958;
	public final static short REF_8959 = 8959;
	public final static short RESID_EFFECT_SOCIAL_REMIND = 8960;
	public final static short IMAGE_8961 = 8961;
	public final static short SPRITE_8962 = 8962;
	public final static short REF_8963 = 8963;
	public final static short REF_8964 = 8964;
	public final static short REF_8965 = 8965;
	public final static short REF_8966 = 8966;
	public final static short REF_8967 = 8967;
	public final static short RESID_SMALL_SMALLRESCUEGENE =8968;
	public final static short RESID_WORD_CITYDRENATION = 8969;

	

	public final static short RES_ID_WENZI_TILI = 8970;			/*体力*/
	public final static short RES_ID_WENZI_FENGLU = 8971;		
	public final static short RES_ID_WENZI_DANGQIANBUDUI = 8972;		
	public final static short RES_ID_WENZI_ZHONGCHENG = 8973;		
	public final static short RES_ID_WENZI_CHENGZHANGZHI = 8974;
	public final static short RES_ID_WENZI_SUOSHU = 8975;
	public final static short RES_ID_WENZI_GONG = 8976;
	public final static short RES_ID_WENZI_GONGJI = 8977;
	public final static short RES_ID_WENZI_ZHILI = 8978;
	public final static short RES_ID_WENZI_WULI = 8979;
	public final static short RES_ID_WENZI_DIANSHU = 8980;
	public final static short RES_ID_WENZI_TUWEIZHI = 8981;
	public final static short RES_ID_WENZI_JINGYAN = 8982;
	public final static short RES_ID_WENZI_TONGBING = 8983;
	public final static short RES_ID_WENZI_TONGBING2 = 8984;
	public final static short RES_ID_WENZI_TONGSHUAI = 8985;
	public final static short RES_ID_WENZI_XUANZHEBUDUI = 8986;
	public final static short RES_ID_WENZI_FANG = 8987;
	public final static short RES_ID_WENZI_FANGYU  = 8988;
	
	public final static short RES_ID_JINGYANTIAO  = 8989;	
	public final static short RES_ID_ZHUANGBEIXINXIKUANG = 8990;
	public final static short RES_ID_ZHUANGBEIXINGJITUBIAO = 8991;
	public final static short RES_ID_ZHUANGBEIKUANG_TOUKUI = 8992;
	public final static short RES_ID_ZHUANGBEIKUANG_DIBAN = 8993;
	public final static short RES_ID_ZHUANGBEIKUANG_WUQI = 8994;
	public final static short RES_ID_ZHUANGBEIKUANG_KUIJIA = 8995;
	public final static short RES_ID_ZHUANGBEIKUANG_QICONG = 8996;
	public final static short RES_ID_XUANZHEDI  = 8997;
	public final static short RES_ID_PEIBING_SHUIMO = 8998;
	public final static short RES_ID_XIAOANNIU_JIAN1  = 8999;
	public final static short RES_ID_XIAOANNIU_JIAN2  = 9000;
	public final static short RES_ID_XIAOANNIU_JIA1  = 9001;
	public final static short RES_ID_XIAOANNIU_JIA2  = 9002;
	public final static short RES_ID_XIAOANNIU_ZUIDA1  = 9003;
	public final static short RES_ID_XIAOANNIU_ZUIDA2  = 9004;
	public final static short RES_ID_JIANHUADIKUANG  = 9005;

	public final static short RES_ID_FANYEKUANG1  = 9006;
	public final static short RES_ID_FANYEKUANG2  = 9007;
	public final static short RES_ID_SHUXINGKUANG  = 9008;
	public final static short RES_ID_DAOJIAOKUANG  = 9009;
	
	public final static short RES_ID_WENZI_GENGHUAN   = 9010;
	public final static short RES_ID_WENZI_QIANGHUA   = 9011;
	public final static short RES_ID_WENZI_XIEZAI   = 9012;
	public final static short RES_ID_WENZI_ZHUANGBEI  = 9013;
	public final static short RES_ID_ICON_MAIL   = 9014;
	
	public final static short RES_ID_ICON_PAGEPOINT1   = 9015;
	public final static short RES_ID_ICON_PAGEPOINT2   = 9016;
	public final static short RES_ID_ICON_JIDIBAK   = 9017;
	public final static short RES_ID_ICON_PLUS1   = 9018;
	public final static short RES_ID_ICON_MINUS1   = 9019;
	public final static short RES_ID_ICON_PLUS2   = 9020;
	public final static short RES_ID_ICON_MINUS2    = 9021;
	
	public final static short RES_ID_ICON_TASKBAK   = 9022;
	public final static short RES_ID_ICON_HEADLEVEL   = 9023;
	public final static short RES_ID_ICON_HEADBAK   = 9024;
	
	public final static short RES_ID_ICON_HEADCOUN   = 9025;
	public final static short RES_ID_ICON_HEADEXP   = 9026;
	public final static short RES_ID_WORD_DEPOT   = 9027;
	public final static short RES_ID_WORD_FENG   = 9028;
	public final static short RES_ID_WORD_JI   = 9029;
	
	
	public final static short RES_ID_WORD_GENERAL   = 9030;
	public final static short RES_ID_ICON_HIDE1   = 9031;
	public final static short RES_ID_ICON_HIDE2   = 9032;
	public final static short RES_ID_ICON_WAR   = 9033;
	public final static short RES_ID_ICON_FENG   = 9034;
	public final static short RES_ID_ICON_NEIZHENG   = 9035;
	public final static short RES_ID_ICON_FENG1   = 9036;
	public final static short RES_ID_ICON_GENERAL  = 9037;

	public final static short RES_ID_WORD_MM   = 9038;
	public final static short RES_ID_WORD_WAR   = 9039;
	public final static short RES_ID_WORD_COUNTRY   = 9040;
	public final static short RES_ID_WORD_JUNQING   = 9041;
	public final static short RES_ID_WORD_JUNTUAN   = 9042;
	public final static short RES_ID_WORD_NEIZHENG   = 9043;
	public final static short RES_ID_WORD_PAIHANG   = 9044;
	public final static short RES_ID_WORD_MALL  = 9045;
	public final static short RES_ID_WORD_SOCIAL  = 9046;
	public final static short RES_ID_WORD_WORLD  = 9047;
	public final static short RES_ID_WORD_SYSTEM  = 9048;
	public final static short RES_ID_WORD_MAIL  = 9049;
	public final static short IMAGE_9050 = 9050;

	public final static short RES_ID_ICON_HEAD1 = 9051;
	public final static short RES_ID_ICON_HEAD2 = 9052;
	public final static short RES_ID_ICON_HEAD3 = 9053;
	public final static short RES_ID_ICON_HEAD4 = 9054;
	public final static short RES_ID_ICON_HEAD5 = 9055;
	public final static short RES_ID_ICON_HEAD6 = 9056;
	public final static short RES_ID_ICON_HEAD7 = 9057;
	public final static short RES_ID_ICON_HEAD8 = 9058;
	
	
	

	public final static short IMAGE_9059 = 9059;
	public final static short IMAGE_9060 = 9060;
	
	public final static short RESID_ICON_FUNCTION_ROLE = 9180;
	public final static short RESID_ICON_FUNCTION_GENERAL = 9181;
	public final static short RESID_ICON_FUNCTION_DEPOT = 9182;
	public final static short RESID_ICON_FUNCTION_FIEF = 9183;
	public final static short RESID_ICON_FUNCTION_CITY = 9184;
	public final static short RESID_ICON_FUNCTION_ARMY = 9185;
	public final static short RESID_ICON_FUNCTION_COUNTRY = 9186;
	public final static short RESID_ICON_FUNCTION_SOCILA = 9187;
	public final static short RESID_ICON_FUNCTION_FAMOUSE = 9188;
	 

	public final static short RESID_CHAR_EXPRESION2 = 9189;
	public final static short RESID_BUTTON_NORYELLOWFOUR1 = 9190;
	public final static short RESID_BUTTON_NORYELLOWFOUR2 = 9191;
	public final static short IMAGE_9192 = 9192;
	public final static short IMAGE_9193 = 9193;
	public final static short IMAGE_9194 = 9194;
	public final static short IMAGE_9195 = 9195;
	public final static short IMAGE_9196 = 9196;
	public final static short IMAGE_9197 = 9197;
	public final static short IMAGE_9198 = 9198;
	public final static short IMAGE_9199 = 9199;
	public final static short IMAGE_9200 = 9200;
	public final static short IMAGE_9201 = 9201;
	public final static short IMAGE_9202 = 9202;
	public final static short IMAGE_9203 = 9203;
	public final static short IMAGE_9204 = 9204;
	public final static short IMAGE_9205 = 9205;
	public final static short IMAGE_9206 = 9206;
	public final static short IMAGE_9207 = 9207;
	public final static short IMAGE_9208 = 9208;
	public final static short IMAGE_9209 = 9209;
	public final static short IMAGE_9210 = 9210;
	public final static short IMAGE_9211 = 9211;
	public final static short IMAGE_9212 = 9212;
	public final static short IMAGE_9213 = 9213;
	public final static short IMAGE_9214 = 9214;
	public final static short IMAGE_9215 = 9215;
	public final static short IMAGE_9216 = 9216;
	public final static short IMAGE_9217 = 9217;
	
	public final static short RESID_FASTKEY_CHUANGGUAN = 9218;
	public final static short RESID_FASTKEY_DUOCHENG   = 9219;
	public final static short RESID_FASTKEY_FUBEN = 9220;
	public final static short RESID_FASTKEY_HUODONG = 9221;
	public final static short RESID_FASTKEY_JINGJI = 9223;
	public final static short RESID_FASTKEY_RICHANG = 9224;
 
	

	
	
	public final static short RESID_OTHER_SCROOLDOWN2  = 9227;
	
	public final static short RESID_WORD_TREASURE = 9228;

	public final static short RESID_WORD_TITLECITY = 9229;
	public final static short RESID_WORD_TITLEEXPETION = 9230;
	public final static short RESID_WORD_TITLEFIEF = 9231;
	public final static short RESID_WORD_TITLEGENERAL = 9232;
	public final static short RESID_WORD_TITLEARMY = 9233;
	public final static short RESID_WORD_TITLEFAMOUS = 9234;
	public final static short RESID_WORD_TITLESHEJIAO =9235;
	public final static short IMAGE_9236 = 9236;
	public final static short IMAGE_9237 = 9237;
	public final static short IMAGE_9238 = 9238;
	public final static short IMAGE_9239 = 9239;
	public final static short RESID_OTHER_WATERBAK = 9240;
	public final static short IMAGE_10001 = 10001;
	public final static short IMAGE_10002 = 10002;
	public final static short IMAGE_10003 = 10003;
	public final static short IMAGE_10004 = 10004;
	public final static short IMAGE_10005 = 10005;
	public final static short IMAGE_10006 = 10006;
	public final static short IMAGE_10007 = 10007;
	public final static short IMAGE_10008 = 10008;
	public final static short IMAGE_10009 = 10009;
	public final static short IMAGE_10010 = 10010;
	public final static short IMAGE_10011 = 10011;
	public final static short IMAGE_10012 = 10012;
	public final static short IMAGE_10013 = 10013;
	public final static short IMAGE_10014 = 10014;
	public final static short IMAGE_10015 = 10015;
	public final static short IMAGE_10016 = 10016;
	public final static short IMAGE_10017 = 10017;
	public final static short IMAGE_10018 = 10018;
	public final static short IMAGE_10019 = 10019;
	public final static short IMAGE_10020 = 10020;
	public final static short IMAGE_10021 = 10021;
	public final static short IMAGE_10022 = 10022;
	public final static short IMAGE_10023 = 10023;
	public final static short IMAGE_10024 = 10024;
	public final static short IMAGE_10025 = 10025;
	public final static short IMAGE_11000 = 11000;
	public final static short IMAGE_11001 = 11001;
	public final static short IMAGE_11002 = 11002;
	public final static short IMAGE_11003 = 11003;
	public final static short IMAGE_11004 = 11004;
	public final static short IMAGE_11005 = 11005;
	public final static short IMAGE_947 = (short)947;
	public final static short IMAGE_10099= (short)10099;
	
	public final static short RES_TITLE_ONEADDHONEST = 1008;	
	public final static short RES_TITLE_ONEADDCOLLECT = 1009;
	public final static short RES_TITLE_AUTOADDPOWER = 1013;
	public final static short RES_TITLE_AUTOAFFAIRS = 1016;
	public final static short RES_TITLE_AUTOTECH = 1015;
	public final static short RES_TITLE_AUTOHITBANDIT = 1007;
	public final static short RES_TITLE_AUTOHELPARMY = 1014;

 
	
}
