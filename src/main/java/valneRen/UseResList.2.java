package valneRen;

public class UseResList {
	// 游戏中应用到的图片资源ID素材
	
	public final static short REF_4089 = 4089;

	public final static short IMAGE_4090 = 4090;

	public final static short IMAGE_4091 = 4091;

	public final static short IMAGE_4092 = 4092;

	public final static short IMAGE_4093 = 4093;

	public final static short IMAGE_4094 = 4094;

	public final static short IMAGE_4095 = 4095;

	public final static short IMAGE_4096 = 4096;

	public final static short IMAGE_4097 = 4097;

	public final static short IMAGE_4098 = 4098;

	public final static short IMAGE_4099 = 4099;

	public final static short REF_4100 = 4100;

	public final static short REF_4101 = 4101;

	public final static short REF_4102 = 4102;

	public final static short REF_4103 = 4103;

	public final static short REF_4104 = 4104;

	public final static short REF_4105 = 4105;

	public final static short REF_4106 = 4106;

	public final static short REF_4107 = 4107;

	public final static short REF_4108 = 4108;

	public final static short REF_4109 = 4109;

	public final static short REF_4110 = 4110;

	public final static short REF_4111 = 4111;

	public final static short REF_4112 = 4112;

	public final static short REF_4113 = 4113;

	public final static short REF_4114 = 4114;

	public final static short REF_4115 = 4115;

	public final static short REF_4116 = 4116;

	public final static short REF_4117 = 4117;

	public final static short REF_4118 = 4118;

	public final static short REF_4119 = 4119;

	public final static short REF_4120 = 4120;

	public final static short REF_4121 = 4121;

	public final static short REF_4122 = 4122;

	public final static short REF_4123 = 4123;

	public final static short REF_4124 = 4124;

	public final static short REF_4125 = 4125;

	public final static short REF_4126 = 4126;

	public final static short REF_4127 = 4127;

	public final static short REF_4128 = 4128;

	public final static short REF_4129 = 4129;

	public final static short REF_4130 = 4130;

	public final static short REF_4131 = 4131;

	public final static short IMAGE_4132 = 4132;

	public final static short IMAGE_4133 = 4133;

	public final static short IMAGE_4134 = 4134;

	public final static short REF_4135 = 4135;

	public final static short REF_4136 = 4136;

	public final static short REF_4137 = 4137;

	public final static short REF_4138 = 4138;

	public final static short REF_4139 = 4139;

	public final static short REF_4140 = 4140;

	public final static short REF_4141 = 4141;

	public final static short REF_4142 = 4142;

	public final static short REF_4143 = 4143;

	public final static short REF_4144 = 4144;

	public final static short REF_4145 = 4145;

	public final static short REF_4146 = 4146;

	public final static short REF_4147 = 4147;

	public final static short REF_4148 = 4148;

	public final static short REF_4149 = 4149;

	public final static short REF_4150 = 4150;

	public final static short REF_4151 = 4151;

	public final static short REF_4152 = 4152;

	public final static short REF_4153 = 4153;

	public final static short REF_4154 = 4154;

	public final static short REF_4155 = 4155;

	public final static short REF_4156 = 4156;

	public final static short REF_4157 = 4157;

	public final static short REF_4158 = 4158;

	public final static short REF_4159 = 4159;

	public final static short REF_4160 = 4160;

	public final static short REF_4161 = 4161;

	public final static short REF_4162 = 4162;

	public final static short REF_4163 = 4163;

	public final static short REF_4164 = 4164;

	public final static short REF_4165 = 4165;

	public final static short REF_4166 = 4166;

	public final static short IMAGE_4167 = 4167;

	public final static short IMAGE_4168 = 4168;

	public final static short IMAGE_4169 = 4169;

	public final static short IMAGE_4170 = 4170;

	public final static short IMAGE_4171 = 4171;

	public final static short IMAGE_4172 = 4172;

	public final static short IMAGE_4173 = 4173;

	public final static short IMAGE_4174 = 4174;

	public final static short IMAGE_4175 = 4175;

	public final static short IMAGE_4176 = 4176;

	public final static short RESID_ZHOUCHENG_1 = 4177;

	public final static short RESID_DUCHENG_1 = 4178;

	public final static short RESID_XIAOCHENG_1 = 4179;

	public final static short RESID_XIANCHENG_1 = 4180;

	public final static short RESID_JUNCHENG_1 = 4181;

	public final static short IMAGE_4182 = 4182;

	public final static short IMAGE_4183 = 4183;

	public final static short IMAGE_4184 = 4184;

	public final static short IMAGE_4185 = 4185;

	public final static short IMAGE_4186 = 4186;

	public final static short IMAGE_4187 = 4187;

	public final static short IMAGE_4188 = 4188;

	public final static short IMAGE_4189 = 4189;

	public final static short IMAGE_4190 = 4190;

	public final static short RESID_LIST_SEL1_2 = 4191;

	public final static short IMAGE_4192 = 4192;

	public final static short IMAGE_4193 = 4193;

	public final static short IMAGE_4194 = 4194;

	public final static short IMAGE_4195 = 4195;

	public final static short IMAGE_4196 = 4196;

	public final static short IMAGE_4197 = 4197;

	public final static short IMAGE_4198 = 4198;

	public final static short IMAGE_4199 = 4199;

	public final static short IMAGE_4200 = 4200;

	public final static short IMAGE_4201 = 4201;

	public final static short IMAGE_4202 = 4202;

	public final static short IMAGE_4203 = 4203;

	public final static short IMAGE_4204 = 4204;

	public final static short IMAGE_4205 = 4205;

	public final static short IMAGE_4206 = 4206;

	public final static short IMAGE_4207 = 4207;

	public final static short IMAGE_4208 = 4208;

	public final static short IMAGE_4209 = 4209;

	public final static short IMAGE_4210 = 4210;

	public final static short IMAGE_4211 = 4211;

	public final static short IMAGE_4212 = 4212;

	public final static short IMAGE_4213 = 4213;

	public final static short IMAGE_4214 = 4214;

	public final static short IMAGE_4215 = 4215;

	public final static short IMAGE_4216 = 4216;

	public final static short IMAGE_4217 = 4217;

	public final static short IMAGE_4218 = 4218;

	public final static short IMAGE_4219 = 4219;

	public final static short IMAGE_4220 = 4220;

	public final static short IMAGE_4221 = 4221;

	public final static short IMAGE_4222 = 4222;

	public final static short IMAGE_4223 = 4223;

	public final static short IMAGE_4224 = 4224;

	public final static short IMAGE_4225 = 4225;

	public final static short IMAGE_4226 = 4226;

	public final static short IMAGE_4227 = 4227;

	public final static short IMAGE_4228 = 4228;

	public final static short IMAGE_4229 = 4229;

	public final static short IMAGE_4230 = 4230;

	public final static short IMAGE_4231 = 4231;

	public final static short IMAGE_4232 = 4232;

	public final static short IMAGE_4233 = 4233;

	public final static short IMAGE_4234 = 4234;

	public final static short IMAGE_4235 = 4235;

	public final static short IMAGE_4236 = 4236;

	public final static short IMAGE_4237 = 4237;

	public final static short IMAGE_4238 = 4238;

	public final static short IMAGE_4239 = 4239;

	public final static short IMAGE_4240 = 4240;

	public final static short IMAGE_4241 = 4241;

	public final static short IMAGE_4242 = 4242;

	public final static short IMAGE_4243 = 4243;

	public final static short IMAGE_4244 = 4244;

	public final static short IMAGE_4245 = 4245;

	public final static short IMAGE_4246 = 4246;

	public final static short REF_4247 = 4247;

	public final static short IMAGE_4248 = 4248;

	public final static short IMAGE_4249 = 4249;

	public final static short IMAGE_4250 = 4250;

	public final static short RESID_YUN_0 = 4252;

	public final static short RESID_YUN_1 = 4253;

	public final static short RESID_YUN_2 = 4254;

	public final static short IMAGE_4255 = 4255;

	public final static short IMAGE_4256 = 4256;

	public final static short IMAGE_4257 = 4257;

	public final static short IMAGE_4258 = 4258;

	public final static short IMAGE_4259 = 4259;

	public final static short IMAGE_4260 = 4260;

	public final static short IMAGE_4261 = 4261;

	public final static short IMAGE_4262 = 4262;

	public final static short IMAGE_4263 = 4263;

	public final static short IMAGE_4264 = 4264;

	public final static short IMAGE_4265 = 4265;

	public final static short IMAGE_4266 = 4266;

	public final static short RESID_LIST_SEL2_2 = 4267;

	public final static short RESID_INFOPANEL_BAK1_1 = 4268;

	public final static short RESID_INFOPANEL_BAK1_2 = 4269;

	public final static short RESID_INFOPANEL_BAK1_3 = 4270;

	public final static short RESID_INFOPANEL_BAK1_4 = 4271;

	public final static short IMAGE_4272 = 4272;

	public final static short IMAGE_4273 = 4273;

	public final static short IMAGE_4274 = 4274;

	public final static short REF_4275 = 4275;

	public final static short IMAGE_4276 = 4276;

	public final static short REF_4277 = 4277;

	public final static short IMAGE_4278 = 4278;

	public final static short REF_4279 = 4279;

	public final static short IMAGE_4280 = 4280;

	public final static short REF_4281 = 4281;

	public final static short IMAGE_4282 = 4282;

	public final static short REF_4283 = 4283;

	public final static short IMAGE_4284 = 4284;

	public final static short REF_4285 = 4285;

	public final static short IMAGE_4286 = 4286;

	public final static short REF_4287 = 4287;

	public final static short IMAGE_4288 = 4288;

	public final static short REF_4289 = 4289;

	public final static short IMAGE_4290 = 4290;

	public final static short REF_4291 = 4291;

	public final static short IMAGE_4292 = 4292;

	public final static short REF_4293 = 4293;

	public final static short IMAGE_4294 = 4294;

	public final static short REF_4295 = 4295;

	public final static short IMAGE_4296 = 4296;

	public final static short REF_4297 = 4297;

	public final static short IMAGE_4298 = 4298;

	public final static short REF_4299 = 4299;

	public final static short IMAGE_4300 = 4300;

	public final static short REF_4301 = 4301;

	public final static short IMAGE_4302 = 4302;

	public final static short REF_4303 = 4303;

	public final static short IMAGE_4304 = 4304;

	public final static short REF_4305 = 4305;

	public final static short IMAGE_4306 = 4306;

	public final static short REF_4307 = 4307;

	public final static short IMAGE_4308 = 4308;

	public final static short REF_4309 = 4309;

	public final static short IMAGE_4310 = 4310;

	public final static short REF_4311 = 4311;

	public final static short IMAGE_4312 = 4312;

	public final static short REF_4313 = 4313;

	public final static short IMAGE_4314 = 4314;

	public final static short REF_4315 = 4315;

	public final static short IMAGE_4316 = 4316;

	public final static short REF_4317 = 4317;

	public final static short IMAGE_4318 = 4318;

	public final static short REF_4319 = 4319;

	public final static short IMAGE_4320 = 4320;

	public final static short REF_4321 = 4321;

	public final static short IMAGE_4322 = 4322;

	public final static short REF_4323 = 4323;

	public final static short IMAGE_4324 = 4324;

	public final static short REF_4325 = 4325;

	public final static short IMAGE_4326 = 4326;

	public final static short REF_4327 = 4327;

	public final static short IMAGE_4328 = 4328;

	public final static short REF_4329 = 4329;

	public final static short IMAGE_4330 = 4330;

	public final static short REF_4331 = 4331;

	public final static short IMAGE_4332 = 4332;

	public final static short REF_4333 = 4333;

	public final static short IMAGE_4334 = 4334;

	public final static short REF_4335 = 4335;

	public final static short IMAGE_4336 = 4336;

	public final static short REF_4337 = 4337;

	public final static short IMAGE_4338 = 4338;

	public final static short REF_4339 = 4339;

	public final static short IMAGE_4340 = 4340;

	public final static short REF_4341 = 4341;

	public final static short IMAGE_4342 = 4342;

	public final static short REF_4343 = 4343;

	public final static short IMAGE_4344 = 4344;

	public final static short REF_4345 = 4345;

	public final static short IMAGE_4346 = 4346;

	public final static short REF_4347 = 4347;

	public final static short IMAGE_4348 = 4348;

	public final static short REF_4349 = 4349;

	public final static short IMAGE_4350 = 4350;

	public final static short REF_4351 = 4351;

	public final static short IMAGE_4352 = 4352;

	public final static short REF_4353 = 4353;

	public final static short IMAGE_4354 = 4354;

	public final static short REF_4355 = 4355;

	public final static short IMAGE_4356 = 4356;

	public final static short REF_4357 = 4357;

	public final static short IMAGE_4358 = 4358;

	public final static short REF_4359 = 4359;

	public final static short IMAGE_4360 = 4360;

	public final static short REF_4361 = 4361;

	public final static short IMAGE_4362 = 4362;

	public final static short REF_4363 = 4363;

	public final static short IMAGE_4364 = 4364;

	public final static short REF_4365 = 4365;

	public final static short IMAGE_4366 = 4366;

	public final static short REF_4367 = 4367;

	public final static short IMAGE_4368 = 4368;

	public final static short REF_4369 = 4369;

	public final static short IMAGE_4370 = 4370;

	public final static short REF_4371 = 4371;

	public final static short IMAGE_4372 = 4372;

	public final static short REF_4373 = 4373;

	public final static short IMAGE_4374 = 4374;

	public final static short REF_4375 = 4375;

	public static final short NEWRESID_TAB_CHENWHITE = 4376;

	public static final short NEWRESID_TAB_CHENYELLOW = 4377;

	public static final short NEWRESID_TAB_HANWHITE = 4378;

	public static final short NEWRESID_TAB_HANYELLOW = 4379;

	public static final short NEWRESID_TAB_MANWHITE = 4380;

	public static final short NEWRESID_TAB_MANYELLOW = 4381;

	public static final short NEWRESID_TAB_QIANWHITE = 4382;

	public static final short NEWRESID_TAB_QIANYELLOW = 4383;

	public static final short NEWRESID_TAB_ALLWHITE = 4384;

	public static final short NEWRESID_TAB_ALLYELLOW = 4385;

	public static final short NEWRESID_TAB_SHUWHITE = 4386;

	public static final short NEWRESID_TABSHUYELLOW = 4387;

	public static final short NEWRESID_TAB_CHANGEWHITE = 4388;

	public static final short NEWRESID_TAB_CHANGEYELLOW = 4389;

	public static final short NEWRESID_TAB_RECOMWHITE = 4390;

	public static final short NEWRESID_TAB_RECOMYELLOW = 4391;

	public static final short NEWRESID_TAB_WEIWHITE = 4392;

	public static final short NEWRESID_TAB_WEIYELLOW = 4393;

	public static final short NEWRESID_TAB_WUWHITE = 4394;

	public static final short NEWRESID_TAB_WUYELLOW = 4395;

	public static final short NEWRESID_TAB_ZHAOWHITE = 4396;

	public static final short NEWRESID_TAB_ZHAOYELLOW = 4397;

	// 账号登陆界面

	public static final short NEWRESID_BIG_NEWLOGGIN = 4398;

	public static final short NEWRESID_BIG_ENTERGAME = 4399;

	public static final short NEWRESID_BIG_REGEDIT = 4400;

	public static final short NEWRESID_SMALL_ROLECHANGE = 4401;

	public static final short RESID_SMALL_UPDATEPASSWORD = 4402;

	public static final short NEWRESID_SMALL_PASSWORDMANAGER = 4403;

	public static final short NEWRESID_SMALL_NEWCHANGE = 4404;

	public static final short NEWRESID_SMALL_CHANGEACCOUNT = 4405;

	public static final short NEWRESID_SMALL_NEWCANCLE = 4406;

	public static final short NEWRESID_SMALL_NEWSURE = 4407;

	public static final short NEWRESID_SMALL_NEWRAMOM = 4408;

	public static final short NEWRESID_SMALL_CHOOSESERVICE = 4409;

	public static final short NEWRESID_SMALL_GUESTLOGIN = 4410;

	public static final short NEWRESID_SMALL_GAMEINTRODUTION = 4411;

	public static final short NEWRESID_SMALL_REGEDIT = 4412;

	public static final short INEWRESID_SMALL_CHANGESERVICE = 4413;

	public static final short NEWRESID_SMALL_BANGDING = 4414;

	public static final short NEWRESID_SMALL_RETURN = 4415;

	public static final short NEWRESID_TITLE_PASSWORD = 4416;

	public static final short NEWRESID_TITLE_NEWPASSWORD = 4417;

	public static final short NEWRESID_TITLE_CHOOSESERVICE = 4418;

	public static final short NEWRESID_TITLE_CHOOSECOUNTRY = 4419;

	public static final short NEWRESID_TITLE_ACCOUNT = 4420;

	public static final short NEWRESID_TITLE_REPATE = 4421;

	// 按钮／连接框／滚动条／其他 元素

	public static final short NEWRESID_BUTTON_REDTYPE1 = 4422;

	public static final short NEWRESID_BUTTON_REDTYPE2 = 4423;

	public static final short NEWRESID_BUTTON_GREEDTYPE1 = 4424;

	public static final short NEWRESID_BUTTON_GREEDTYPE2 = 4425;

	public static final short NEWRESID_BUTTON_RED2TYPE1 = 4426;

	public static final short NEWRESID_BUTTON_RED2TYPE2 = 4427;

	public static final short NEWRESID_BUTTON_GREED2TYPE1 = 4428;

	public static final short NEWRESID_BUTTON_GREED2TYPE2 = 4429;

	public static final short NEWRESID_BUTTON_GRAYTYPE1 = 4430;

	public static final short NEWRESID_BUTTON_GRAYTYPE2 = 4431;

	public static final short NEWRESID_BUTTON_GREED3TYPE1 = 4432;

	public static final short NEWRESID_BUTTON_GREED3TYPE2 = 4433;

	public static final short NEWRESID_LINEBOX_TYPEONE1 = 4434;

	public static final short NEWRESID_LINEBOX_TYPEONE2 = 4435;

	public static final short NEWRESID_LINEBOX_TYPETWO1 = 4436;

	public static final short NEWRESID_LINEBOX_TYPETWO2 = 4437;

	public static final short NEWRESID_LINEBOX_TYPETHREE1 = 4438;

	public static final short NEWRESID_LINEBOX_TYPETHREE2 = 4439;

	public static final short NEWRESID_BOXBAK_TYPEONE1 = 4440;

	public static final short NEWRESID_BOXBAK_TYPEONE2 = 4441;

	public static final short NEWRESID_BOXBAK_TYPEONE3 = 4442;

	public static final short NEWRESID_BOXBAK_TYPEONE4 = 4443;

	public static final short NEWRESID_BOXBAK_TYPETWO1 = 4444;

	public static final short NEWRESID_BOXBAK_TYPETWO2 = 4445;

	public static final short NEWRESID_BOXBAK_TYPETWO3 = 4446;

	public static final short NEWRESID_BOXBAK_TYPETWO4 = 4447;

	public static final short NEWRESID_BOXBAK_TYPETHREE1 = 4448;

	public static final short NEWRESID_BOXBAK_TYPETHREE2 = 4449;

	public static final short NEWRESID_BOXBAK_TYPETHREE3 = 4450;

	public static final short NEWRESID_BOXBAK_TYPETHREE4 = 4451;

	public static final short NEWRESID_BOXBAK_TYPEFOUR1 = 4452;

	public static final short NEWRESID_BOXBAK_TYPEFOUR2 = 4453;

	public static final short NEWRESID_BOXBAK_TYPEFOUR3 = 4454;

	public static final short NEWRESID_BOXBAK_TYPEFOUR4 = 4455;

	public static final short NEWRESID_BOXBAK_TYPEFIVE1 = 4456;

	public static final short NEWRESID_BOXBAK_TYPEFIVE2 = 4457;

	public static final short NEWRESID_BOXBAK_TYPEFIVE3 = 4458;

	public static final short NEWRESID_BOXBAK_TYPEFIVE4 = 4459;

	public static final short NEWRESID_SCROLL_TYPEONE0 = 4460;

	public static final short NEWRESID_SCROLL_TYPEONE1 = 4461;

	public static final short NEWRESID_SCROLL_TYPEONE2 = 4462;

	public static final short NEWRESID_OTHER_EXMARKRED = 4463;

	public static final short NEWRESID_OTHER_EXMARKGREED = 4464;

	public static final short NEWRESID_OTHER_HOOKSURE = 4465;

	public static final short NEWRESID_OTHER_SUREBOX = 4466;

	public static final short NEWRESID_OTHER_HEADBOX = 4467;

	public static final short NEWRESID_OTHER_CHOOSEALLOW = 4468;

	public final static short IMAGE_4469 = 4469;

	public final static short IMAGE_4470 = 4470;

	public final static short REF_4471 = 4471;

	public final static short REF_4472 = 4472;

	public final static short REF_4473 = 4473;

	public final static short REF_4474 = 4474;

	public final static short REF_4475 = 4475;

	public final static short REF_4476 = 4476;

	public final static short REF_4477 = 4477;

	public final static short IMAGE_4478 = 4478;

	public final static short REF_4479 = 4479;

	public final static short REF_4480 = 4480;

	public final static short REF_4481 = 4481;

	public final static short REF_4482 = 4482;

	public final static short REF_4483 = 4483;

	public final static short REF_4484 = 4484;

	public final static short REF_4485 = 4485;

	public final static short REF_4486 = 4486;

	public final static short REF_4487 = 4487;

	public final static short REF_4488 = 4488;

	public final static short IMAGE_4489 = 4489;

	public final static short REF_4490 = 4490;

	public final static short REF_4491 = 4491;

	public final static short REF_4492 = 4492;

	public final static short REF_4493 = 4493;

	public final static short REF_4494 = 4494;

	public final static short REF_4495 = 4495;

	public final static short REF_4496 = 4496;

	public final static short REF_4497 = 4497;

	public final static short REF_4498 = 4498;

	public final static short REF_4499 = 4499;

	public final static short REF_4500 = 4500;

	public final static short REF_4501 = 4501;

	public final static short REF_4502 = 4502;

	public final static short REF_4503 = 4503;

	public final static short REF_4504 = 4504;

	public final static short REF_4505 = 4505;

	public final static short REF_4506 = 4506;

}
