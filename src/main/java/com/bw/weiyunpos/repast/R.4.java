package com.bw.weiyunpos.repast;

public final class R
{

	public static final class string
	{
	
	    public static final int itemStock = 0x7f0a01d6;
	
	    public static final int itemSubTotal = 0x7f0a01dc;
	
	    public static final int itemUnit = 0x7f0a01d2;
	
	    public static final int jewel_VIP = 0x7f0a03c5;
	
	    public static final int jurisdiction = 0x7f0a0347;
	
	    public static final int keycode_0 = 0x7f0a021c;
	
	    public static final int keycode_1 = 0x7f0a0213;
	
	    public static final int keycode_2 = 0x7f0a0214;
	
	    public static final int keycode_3 = 0x7f0a0215;
	
	    public static final int keycode_4 = 0x7f0a0216;
	
	    public static final int keycode_5 = 0x7f0a0217;
	
	    public static final int keycode_6 = 0x7f0a0218;
	
	    public static final int keycode_7 = 0x7f0a0219;
	
	    public static final int keycode_8 = 0x7f0a021a;
	
	    public static final int keycode_9 = 0x7f0a021b;
	
	    public static final int keycode_a = 0x7f0a0227;
	
	    public static final int keycode_b = 0x7f0a0234;
	
	    public static final int keycode_c = 0x7f0a0232;
	
	    public static final int keycode_d = 0x7f0a0229;
	
	    public static final int keycode_del = 0x7f0a0237;
	
	    public static final int keycode_e = 0x7f0a021f;
	
	    public static final int keycode_f = 0x7f0a022a;
	
	    public static final int keycode_g = 0x7f0a022b;
	
	    public static final int keycode_h = 0x7f0a022c;
	
	    public static final int keycode_i = 0x7f0a0224;
	
	    public static final int keycode_j = 0x7f0a022d;
	
	    public static final int keycode_k = 0x7f0a022e;
	
	    public static final int keycode_l = 0x7f0a022f;
	
	    public static final int keycode_m = 0x7f0a0236;
	
	    public static final int keycode_n = 0x7f0a0235;
	
	    public static final int keycode_o = 0x7f0a0225;
	
	    public static final int keycode_p = 0x7f0a0226;
	
	    public static final int keycode_q = 0x7f0a021d;
	
	    public static final int keycode_r = 0x7f0a0220;
	
	    public static final int keycode_s = 0x7f0a0228;
	
	    public static final int keycode_t = 0x7f0a0221;
	
	    public static final int keycode_u = 0x7f0a0223;
	
	    public static final int keycode_v = 0x7f0a0233;
	
	    public static final int keycode_w = 0x7f0a021e;
	
	    public static final int keycode_x = 0x7f0a0231;
	
	    public static final int keycode_y = 0x7f0a0222;
	
	    public static final int keycode_z = 0x7f0a0230;
	
	    public static final int labelForBtnCategoryQuery = 0x7f0a0202;
	
	    public static final int labelForSprinnerAvailbleOperation = 0x7f0a0201;
	
	    public static final int labelPreferUsingScanner = 0x7f0a0203;
	
	    public static final int later_on = 0x7f0a0385;
	
	    public static final int lazy_weight = 0x7f0a033e;
	
	    public static final int longin_failed = 0x7f0a03cc;
	
	    public static final int mistake = 0x7f0a0348;
	
	    public static final int mnemonic_code = 0x7f0a0343;
	
	    public static final int navigation_debugflag = 0x7f0a0254;
	
	    public static final int navigation_donwnimmediately = 0x7f0a0257;
	
	    public static final int navigation_donwnlater = 0x7f0a0258;
	
	    public static final int navigation_download = 0x7f0a023d;
	
	    public static final int navigation_download_error1 = 0x7f0a0241;
	
	    public static final int navigation_download_error2 = 0x7f0a0242;
	
	    public static final int navigation_download_error3 = 0x7f0a0243;
	
	    public static final int navigation_download_error4 = 0x7f0a0244;
	
	    public static final int navigation_download_error5 = 0x7f0a0245;
	
	    public static final int navigation_download_error6 = 0x7f0a0246;
	
	    public static final int navigation_download_error7 = 0x7f0a0247;
	
	    public static final int navigation_download_error8 = 0x7f0a0248;
	
	    public static final int navigation_emualtor = 0x7f0a0255;
	
	    public static final int navigation_grantinvalid = 0x7f0a0240;
	
	    public static final int navigation_isnotcashier = 0x7f0a023f;
	
	    public static final int navigation_purchasein = 0x7f0a0239;
	
	    public static final int navigation_purchasereturn = 0x7f0a023a;
	
	    public static final int navigation_report = 0x7f0a023e;
	
	    public static final int navigation_salsecash = 0x7f0a0238;
	
	    public static final int navigation_setting = 0x7f0a023c;
	
	    public static final int navigation_stockcheck = 0x7f0a023b;
	
	    public static final int navigation_validdate = 0x7f0a024a;
	
	    public static final int navigation_validdate_alert = 0x7f0a0249;
	
	    public static final int navigation_version = 0x7f0a0256;
	
	    public static final int nextPage = 0x7f0a020b;
	
	    public static final int nextRow = 0x7f0a01cb;
	
	    public static final int nikeName_hint = 0x7f0a001b;
	
	    public static final int no_bounded_device = 0x7f0a033a;
	
	    public static final int no_have = 0x7f0a0345;
	
	    public static final int no_print = 0x7f0a0389;
	
	    public static final int no_vip = 0x7f0a03d2;
	
	    public static final int nonconsumable = 0x7f0a03d3;
	
	    public static final int none_found = 0x7f0a0339;
	
	    public static final int none_paired = 0x7f0a00a3;
	
	    public static final int nonentity = 0x7f0a0399;
	
	    public static final int normal_oper_login = 0x7f0a0016;
	
	    public static final int not_paired = 0x7f0a00c4;
	
	    public static final int not_show_next_time_activity_user_guiding = 0x7f0a020a;
	
	    public static final int on_sale_or_return = 0x7f0a03aa;
	
	    public static final int operator = 0x7f0a03a3;
	
	    public static final int operator_hint = 0x7f0a001c;
	
	    public static final int operator_hint_n = 0x7f0a001d;
	
	    public static final int ordinary_VIP = 0x7f0a03c8;
	
	    public static final int paire_connect = 0x7f0a0336;
	
	    public static final int password_hint = 0x7f0a001a;
	
	    public static final int please_check_whether_the_balance_is_enough = 0x7f0a037f;
	
	    public static final int plug_print = 0x7f0a0388;
	
	    public static final int posmain_Message0001 = 0x7f0a02cc;
	
	    public static final int posmain_Message0002 = 0x7f0a02cd;
	
	    public static final int posmain_Message0003 = 0x7f0a02ce;
	
	    public static final int posmain_Message0004 = 0x7f0a02cf;
	
	    public static final int posmain_Message0005 = 0x7f0a02d0;
	
	    public static final int posmain_Message0006 = 0x7f0a02d1;
	
	    public static final int posmain_Message0007 = 0x7f0a02d2;
	
	    public static final int posmain_Message0008 = 0x7f0a02d3;
	
	    public static final int posmain_Message0009 = 0x7f0a02d4;
	
	    public static final int posmain_Message0010 = 0x7f0a02d5;
	
	    public static final int posmain_Message0011 = 0x7f0a02d6;
	
	    public static final int posmain_Message0012 = 0x7f0a02d7;
	
	    public static final int posmain_Message0013 = 0x7f0a02d8;
	
	    public static final int posmain_Message0014 = 0x7f0a02d9;
	
	    public static final int posmain_Message0015 = 0x7f0a02da;
	
	    public static final int posmain_Message0016 = 0x7f0a02db;
	
	    public static final int posmain_Message0017 = 0x7f0a02dc;
	
	    public static final int posmain_Message0018 = 0x7f0a02dd;
	
	    public static final int posmain_Message0019 = 0x7f0a02de;
	
	    public static final int posmain_Message0020 = 0x7f0a02df;
	
	    public static final int posmain_Message0021 = 0x7f0a02e0;
	
	    public static final int posmain_Message0022 = 0x7f0a02e1;
	
	    public static final int posmain_Message0023 = 0x7f0a02e2;
	
	    public static final int posmain_Message0024 = 0x7f0a02e3;
	
	    public static final int posmain_Message0025 = 0x7f0a02e4;
	
	    public static final int posmain_Message0026 = 0x7f0a02e5;
	
	    public static final int posmain_Message0027 = 0x7f0a02e6;
	
	    public static final int posmain_Message0028 = 0x7f0a02e7;
	
	    public static final int posmain_Message0029 = 0x7f0a02e8;
	
	    public static final int posmain_Message0030 = 0x7f0a02e9;
	
	    public static final int posmain_Message0031 = 0x7f0a02ea;
	
	    public static final int posmain_MessageTip = 0x7f0a02cb;
	
	    public static final int posmain_PushMessage = 0x7f0a029e;
	
	    public static final int posmain_discount_amount = 0x7f0a02c5;
	
	    public static final int posmain_discount_amount_hint = 0x7f0a02c8;
	
	    public static final int posmain_discount_price = 0x7f0a02c3;
	
	    public static final int posmain_discount_price_hint = 0x7f0a02c6;
	
	    public static final int posmain_discount_rate = 0x7f0a02c4;
	
	    public static final int posmain_discount_rate_hint = 0x7f0a02c7;
	
	    public static final int posmain_download_brands = 0x7f0a0251;
	
	    public static final int posmain_download_categories = 0x7f0a0250;
	
	    public static final int posmain_download_items = 0x7f0a0252;
	
	    public static final int posmain_download_message = 0x7f0a024e;
	
	    public static final int posmain_download_payments = 0x7f0a024f;
	
	    public static final int posmain_download_success = 0x7f0a0253;
	
	    public static final int posmain_griditem_categorys = 0x7f0a02bc;
	
	    public static final int posmain_griditem_expl_test = 0x7f0a02c2;
	
	    public static final int posmain_griditem_explanation = 0x7f0a02c1;
	
	    public static final int posmain_griditem_itemname = 0x7f0a02bd;
	
	    public static final int posmain_griditem_itemprice = 0x7f0a02be;
	
	    public static final int posmain_griditem_unit = 0x7f0a02bf;
	
	    public static final int posmain_griditem_unitname = 0x7f0a02c0;
	
	    public static final int posmain_logo = 0x7f0a0292;
	
	    public static final int posmain_morefunc_billquery = 0x7f0a02b3;
	
	    public static final int posmain_morefunc_cashierreport = 0x7f0a02b9;
	
	    public static final int posmain_morefunc_downimage = 0x7f0a024d;
	
	    public static final int posmain_morefunc_downitems = 0x7f0a024c;
	
	    public static final int posmain_morefunc_member = 0x7f0a02ab;
	
	    public static final int posmain_morefunc_member_message_cleaned = 0x7f0a02ae;
	
	    public static final int posmain_morefunc_member_message_consume = 0x7f0a02b0;
	
	    public static final int posmain_morefunc_member_message_existed = 0x7f0a02ad;
	
	    public static final int posmain_morefunc_memberupdate = 0x7f0a02b8;
	
	    public static final int posmain_morefunc_pending = 0x7f0a02b2;
	
	    public static final int posmain_morefunc_reset_psd = 0x7f0a02ba;
	
	    public static final int posmain_morefunc_retbybill = 0x7f0a02b4;
	
	    public static final int posmain_morefunc_return = 0x7f0a02b5;
	
	    public static final int posmain_morefunc_return_cancel = 0x7f0a02b6;
	
	    public static final int posmain_morefunc_saleman_message_cleaned = 0x7f0a02af;
	
	    public static final int posmain_morefunc_saleman_message_existed = 0x7f0a02ac;
	
	    public static final int posmain_morefunc_salesman = 0x7f0a02b1;
	
	    public static final int posmain_morefunc_setting = 0x7f0a024b;
	
	    public static final int posmain_morefunc_stockquery = 0x7f0a02b7;
	
	    public static final int posmain_morefunc_user_bind = 0x7f0a02bb;
	
	    public static final int posmain_operator_no = 0x7f0a02ca;
	
	    public static final int posmain_saleflow_btnadd1 = 0x7f0a02a8;
	
	    public static final int posmain_saleflow_btndec1 = 0x7f0a02a9;
	
	    public static final int posmain_saleflow_btndiscount = 0x7f0a02aa;
	
	    public static final int posmain_saleflow_delete = 0x7f0a02a7;
	
	    public static final int posmain_saleflow_discount = 0x7f0a02a5;
	
	    public static final int posmain_saleflow_itemname = 0x7f0a029f;
	
	    public static final int posmain_saleflow_itemno = 0x7f0a02a0;
	
	    public static final int posmain_saleflow_itemsale = 0x7f0a02a1;
	
	    public static final int posmain_saleflow_orgprice = 0x7f0a02a2;
	
	    public static final int posmain_saleflow_orgprice_temp = 0x7f0a02a3;
	
	    public static final int posmain_saleflow_price = 0x7f0a02a4;
	
	    public static final int posmain_saleflow_qnty = 0x7f0a02a6;
	
	    public static final int posmain_time_info = 0x7f0a02c9;
	
	    public static final int posmain_wellcome = 0x7f0a029d;
	
	    public static final int pospay_Message1001 = 0x7f0a0275;
	
	    public static final int pospay_Message1002 = 0x7f0a0276;
	
	    public static final int pospay_Message1003 = 0x7f0a0277;
	
	    public static final int pospay_Message1004 = 0x7f0a0278;
	
	    public static final int pospay_Message1005 = 0x7f0a0279;
	
	    public static final int pospay_Message1006 = 0x7f0a027a;
	
	    public static final int pospay_Message1007 = 0x7f0a027b;
	
	    public static final int pospay_Message1008 = 0x7f0a027c;
	
	    public static final int pospay_Message1009 = 0x7f0a027d;
	
	    public static final int pospay_Message1010 = 0x7f0a027e;
	
	    public static final int pospay_Message1011 = 0x7f0a027f;
	
	    public static final int pospay_Message1012 = 0x7f0a0280;
	
	    public static final int pospay_Message1013 = 0x7f0a0281;
	
	    public static final int pospay_Message1014 = 0x7f0a0282;
	
	    public static final int pospay_Message1015 = 0x7f0a0283;
	
	    public static final int pospay_Message1016 = 0x7f0a0284;
	
	    public static final int pospay_Message1017 = 0x7f0a0285;
	
	    public static final int pospay_Message1018 = 0x7f0a0286;
	
	    public static final int pospay_Message1019 = 0x7f0a0287;
	
	    public static final int pospay_Message1020 = 0x7f0a0288;
	
	    public static final int pospay_Message1021 = 0x7f0a0289;
	
	    public static final int pospay_Message1022 = 0x7f0a028a;
	
	    public static final int pospay_Message1023 = 0x7f0a028b;
	
	    public static final int pospay_Message1024 = 0x7f0a028c;
	
	    public static final int pospay_Message1025 = 0x7f0a028d;
	
	    public static final int pospay_Message1026 = 0x7f0a028e;
	
	    public static final int pospay_Message1027 = 0x7f0a028f;
	
	    public static final int pospay_Message1028 = 0x7f0a0290;
	
	    public static final int pospay_Message1029 = 0x7f0a0291;
	
	    public static final int pospay_alipay = 0x7f0a025a;
	
	    public static final int pospay_alipay_cancel = 0x7f0a0273;
	
	    public static final int pospay_alipay_failed = 0x7f0a0274;
	
	    public static final int pospay_alipay_tradeclosed = 0x7f0a0272;
	
	    public static final int pospay_alipaybarcode = 0x7f0a026f;
	
	    public static final int pospay_alipaybarcode_hint = 0x7f0a0270;
	
	    public static final int pospay_alipaycancel = 0x7f0a0271;
	
	    public static final int pospay_alipaytitle = 0x7f0a026e;
	
	    public static final int pospay_bankcard = 0x7f0a025b;
	
	    public static final int pospay_bankcardamt = 0x7f0a0269;
	
	    public static final int pospay_bankcardno = 0x7f0a026a;
	
	    public static final int pospay_bankcardnoHint = 0x7f0a026b;
	
	    public static final int pospay_bankcardtitle = 0x7f0a0268;
	
	    public static final int pospay_discount = 0x7f0a0259;
	
	    public static final int pospay_discountByAmount = 0x7f0a0265;
	
	    public static final int pospay_discountByRate = 0x7f0a0264;
	
	    public static final int pospay_discountName = 0x7f0a025d;
	
	    public static final int pospay_discountRate = 0x7f0a0266;
	
	    public static final int pospay_discountedAmount = 0x7f0a0267;
	
	    public static final int pospay_paiedamt = 0x7f0a025e;
	
	    public static final int pospay_paymentname_pay = 0x7f0a026c;
	
	    public static final int pospay_paymentname_return = 0x7f0a026d;
	
	    public static final int pospay_remainamt1 = 0x7f0a025f;
	
	    public static final int pospay_remainamt2 = 0x7f0a0260;
	
	    public static final int pospay_smallchg = 0x7f0a0261;
	
	    public static final int pospay_totalamt = 0x7f0a025c;
	
	    public static final int pospay_totalreturn = 0x7f0a0262;
	
	    public static final int pospay_totalrtnamt = 0x7f0a0263;
	
	    public static final int prePage = 0x7f0a020c;
	
	    public static final int preparing = 0x7f0a01b9;
	
	    public static final int previousRow = 0x7f0a01cc;
	
	    public static final int price = 0x7f0a03cf;
	
	    public static final int query = 0x7f0a01be;
	
	    public static final int rdAutoAddQty = 0x7f0a01fc;
	
	    public static final int rdAutoNewItem = 0x7f0a01fd;
	
	    public static final int rdLargeQtyAutoAdd = 0x7f0a01ff;
	
	    public static final int rdQtyAutoAdd = 0x7f0a01fe;
	
	    public static final int rdQuickIndicator = 0x7f0a01fb;
	
	    public static final int rePaire_connect = 0x7f0a00c5;
	
	    public static final int reimburse = 0x7f0a03b4;
	
	    public static final int report_getting_system = 0x7f0a034c;
	
	    public static final int resting_order = 0x7f0a034e;
	
	    public static final int rgAddtionalChioceLabel = 0x7f0a01fa;
	
	    public static final int rpBillNo = 0x7f0a01ec;
	
	    public static final int rpBrand = 0x7f0a01ee;
	
	    public static final int rpCategory = 0x7f0a01ed;
	
	    public static final int rpItemNo = 0x7f0a01eb;
	
	    public static final int rpOperator = 0x7f0a01f0;
	
	    public static final int rpQty = 0x7f0a01f1;
	
	    public static final int rpSaleAll = 0x7f0a01f4;
	
	    public static final int rpSaleReback = 0x7f0a01f6;
	
	    public static final int rpSaleRoom = 0x7f0a01f5;
	
	    public static final int rpSaleWay = 0x7f0a01f3;
	
	    public static final int rpSperator = 0x7f0a01f2;
	
	    public static final int rpVendor = 0x7f0a01ef;
	
	    public static final int sales_ticket = 0x7f0a03a9;
	
	    public static final int scanning = 0x7f0a0021;
	
	    public static final int second_level = 0x7f0a034b;
	
	    public static final int select_device = 0x7f0a00a2;
	
	    public static final int select_options = 0x7f0a0338;
	
	    public static final int selling_price = 0x7f0a0360;
	
	    public static final int silver_VIP = 0x7f0a03c7;
	
	    public static final int soft_update_cancel = 0x7f0a03dc;
	
	    public static final int soft_update_info = 0x7f0a03d8;
	
	    public static final int soft_update_later = 0x7f0a03da;
	
	    public static final int soft_update_no = 0x7f0a03d6;
	
	    public static final int soft_update_title = 0x7f0a03d7;
	
	    public static final int soft_update_updatebtn = 0x7f0a03d9;
	
	    public static final int soft_updating = 0x7f0a03db;
	
	    public static final int space = 0x7f0a0324;
	
	    public static final int the_password_is_not_consistent = 0x7f0a03c4;
	
	    public static final int tip_double_click_to_finish = 0x7f0a032f;
	
	    public static final int tip_new_member_card = 0x7f0a0331;
	
	    public static final int tip_new_member_card_no_error = 0x7f0a0333;
	
	    public static final int tip_new_member_card_state_msg = 0x7f0a0332;
	
	    public static final int tip_recycle_member_card_msg = 0x7f0a0334;
	
	    public static final int tips_bluetooth_disconnect = 0x7f0a0327;
	
	    public static final int tips_bluetooth_no_martch = 0x7f0a0328;
	
	    public static final int tips_inputed_number_validaty = 0x7f0a0329;
	
	    public static final int tips_item_not_exist = 0x7f0a0322;
	
	    public static final int tips_posmain_backpress = 0x7f0a032b;
	
	    public static final int tips_sheet_amount_is_zero_format = 0x7f0a031b;
	
	    public static final int tips_sheet_checkQty_is_negatitive_format = 0x7f0a031c;
	
	    public static final int tips_sheet_chose_operator = 0x7f0a0316;
	
	    public static final int tips_sheet_chose_vendor = 0x7f0a0315;
	
	    public static final int tips_sheet_delete = 0x7f0a0317;
	
	    public static final int tips_sheet_delete_current_line = 0x7f0a0318;
	
	    public static final int tips_sheet_detail_invalid = 0x7f0a031d;
	
	    public static final int tips_sheet_get_stock_qty = 0x7f0a0321;
	
	    public static final int tips_sheet_is_blank = 0x7f0a032d;
	
	    public static final int tips_sheet_is_not_existed = 0x7f0a032c;
	
	    public static final int tips_sheet_new_with_unsave = 0x7f0a031f;
	
	    public static final int tips_sheet_no_sava = 0x7f0a0320;
	
	    public static final int tips_sheet_operator_is_empty = 0x7f0a031a;
	
	    public static final int tips_sheet_unsave_back = 0x7f0a0313;
	
	    public static final int tips_sheet_vendor_is_empty = 0x7f0a0319;
	
	    public static final int tips_sheet_verify = 0x7f0a0314;
	
	    public static final int tips_sheet_verify_with_unsave = 0x7f0a031e;
	
	    public static final int tips_sheets_content_is_empty = 0x7f0a032a;
	
	    public static final int tips_time_is_not_right = 0x7f0a032e;
	
	    public static final int title_activity_main = 0x7f0a000d;
	
	    public static final int title_activity_user_guiding = 0x7f0a0207;
	
	    public static final int title_goods_input = 0x7f0a01c4;
	
	    public static final int title_goods_mount_input = 0x7f0a01c5;
	
	    public static final int title_goods_price_input = 0x7f0a01c6;
	
	    public static final int title_goods_q1_input = 0x7f0a01c7;
	
	    public static final int title_goods_q2_input = 0x7f0a01c8;
	
	    public static final int title_item_form_dialog = 0x7f0a01c9;
	
	    public static final int title_maker_query = 0x7f0a01c3;
	
	    public static final int title_other_devices = 0x7f0a033c;
	
	    public static final int title_paired_devices = 0x7f0a033b;
	
	    public static final int title_sup_query = 0x7f0a01c1;
	
	    public static final int title_woker_query = 0x7f0a01c2;
	
	    public static final int trade_name = 0x7f0a03ce;
	
	    public static final int tvBillNoTemplate = 0x7f0a0297;
	
	    public static final int tvBillTypeReturn = 0x7f0a0296;
	
	    public static final int tvBillTypeSale = 0x7f0a0295;
	
	    public static final int tvTotalAmount = 0x7f0a0298;
	
	    public static final int tvTotalAmtTemplate = 0x7f0a0299;
	
	    public static final int unit = 0x7f0a0341;
	
	    public static final int unpair = 0x7f0a0335;
	
	    public static final int unplug_print = 0x7f0a038b;
	
	    public static final int user_binding_QQ = 0x7f0a020e;
	
	    public static final int user_binding_binding_now = 0x7f0a0210;
	
	    public static final int user_binding_email = 0x7f0a020f;
	
	    public static final int user_binding_phone = 0x7f0a020d;
	
	    public static final int user_unbinding_binding_now = 0x7f0a0211;
	
	    public static final int verification_succeed = 0x7f0a036a;
	
	    public static final int vippw = 0x7f0a0390;
	}
	
	public static final class style
	{
	
	    public static final int AppBaseTheme = 0x7f0b0000;
	
	    public static final int AppTheme = 0x7f0b0001;
	
	    public static final int BackButton = 0x7f0b0029;
	
	    public static final int ButtonBar = 0x7f0b0003;
	
	    public static final int ButtonBarButton = 0x7f0b0004;
	
	    public static final int CommonAdvancedQueryConditionData = 0x7f0b0023;
	
	    public static final int CommonAdvancedQueryConditionLabel = 0x7f0b0022;
	
	    public static final int CommonButtonStyle = 0x7f0b001f;
	
	    public static final int CommonDividerStyle = 0x7f0b0020;
	
	    public static final int CommonDividerVerticalStyle = 0x7f0b0021;
	
	    public static final int CommonEditTextStyle = 0x7f0b001e;
	
	    public static final int CommonTextViewStyle = 0x7f0b001d;
	
	    public static final int DialogFade_anim = 0x7f0b000b;
	
	    public static final int DialogFloating = 0x7f0b0006;
	
	    public static final int DialogPush_anim = 0x7f0b000d;
	
	    public static final int DialogSlide_anim = 0x7f0b000c;
	
	    public static final int DialogTransparent = 0x7f0b0009;
	
	    public static final int EditItemField = 0x7f0b000e;
	
	    public static final int EditTextStyle = 0x7f0b0013;
	
	    public static final int FieldStyleWithDividerLine = 0x7f0b000f;
	
	    public static final int FullscreenActionBarStyle = 0x7f0b002e;
	
	    public static final int FullscreenTheme = 0x7f0b0002;
	
	    public static final int KeyboardKeyStyle = 0x7f0b002b;
	
	    public static final int LabelTextViewOriginalStyle = 0x7f0b0010;
	
	    public static final int LabelTextViewStyle = 0x7f0b0012;
	
	    public static final int ListView_Adapter_Items_Field_style = 0x7f0b001a;
	
	    public static final int ListView_Adapter_items_Style = 0x7f0b001b;
	
	    public static final int MyProgressDialog = 0x7f0b0005;
	
	    public static final int NumDialog = 0x7f0b0008;
	
	    public static final int NumberBoardDotButtonStyle = 0x7f0b0018;
	
	    public static final int NumberBoardOkButtonStyle = 0x7f0b0019;
	
	    public static final int NumberKeyButtonStyle = 0x7f0b0017;
	
	    public static final int NumberKeyButtonStylekey = 0x7f0b0031;
	
	    public static final int NumberKeyButtonStylekey_clothing = 0x7f0b0032;
	
	    public static final int PopUpSlide_anim = 0x7f0b000a;
	
	    public static final int ProgressBar_Mini = 0x7f0b0007;
	
	    public static final int QueryButton = 0x7f0b0028;
	
	    public static final int RadioButtonUsingSingleChoice = 0x7f0b0014;
	
	    public static final int SettingCheckBoxStyle = 0x7f0b0016;
	
	    public static final int SettingOptionStyle = 0x7f0b0011;
	
	    public static final int SettingRadioButtonStyle = 0x7f0b0015;
	
	    public static final int SheetEditBoxCommonStyle = 0x7f0b002a;
	
	    public static final int SheetItemStyle = 0x7f0b0026;
	
	    public static final int SheetItemStyle1 = 0x7f0b0033;
	
	    public static final int SheetListViewStyle = 0x7f0b0027;
	
	    public static final int SimpleRadioButton = 0x7f0b0024;
	
	    public static final int SipleLaberInItemEditorView = 0x7f0b0025;
	
	    public static final int commonSpinnerStyle = 0x7f0b002c;
	
	    public static final int commonSpinnerTextStyle = 0x7f0b002f;
	
	    public static final int dialog_style = 0x7f0b0030;
	
	    public static final int listview_style = 0x7f0b001c;
	
	    public static final int posmainReturnBillByNoItemStyle = 0x7f0b002d;
	}
	
	public static final class xml
	{
	
	    public static final int keyboard_qwerty = 0x7f050000;
	
	    public static final int keyboard_symbols = 0x7f050001;
	}
}
