/*
 * Holds the settings a point-of-sale client shares across its code: payment gateway endpoints and
 * a cloud server base read from JVM system properties when the class loads, receipt-printing
 * constants, a few mutable static flags for the current session, and a large set of SQL templates.
 * The templates use positional %s placeholders that callers fill in order. That order is not
 * uniform: some templates put sheet_no before softid and others do the reverse, so each caller
 * must follow the template it uses. The statements fall into groups: reads and writes on the
 * upload tables, their _bak mirror tables, shift (deal) bookkeeping, item and price lookup, and
 * report totals.
 */
package com.bw.cloudpos.common;

/**
 * Every member is static and there is no instance state. The non-final fields (the session flags,
 * jh, flow_id, deal_no, print_http, the separators and http) act as process-wide variables, so a
 * value written by one part of the program is seen by all the others.
 */
public class Parameter {
	/**一整数标识*/
	public static final int s = 1;
    /** 微信支付网关：启动时读系统属性 pos.weixin */
    public static final String weixin = System.getProperty("pos.weixin", "https://api.mch.weixin.qq.com");
    /**
     * These endpoint constants are built once, at class initialization, from the pos.weixin value
     * read on the line above, so setting that property later has no effect. Paths are appended
     * with a leading slash and the base gets no trailing-slash normalization, unlike http. A base
     * B therefore yields B + "/pay/micropay", so pos.weixin should be given without a trailing
     * slash.
     */
    public static final String url= weixin + "/pay/micropay";
    public static final String closeorder = weixin + "/pay/closeorder";
    public static final String query_url= weixin + "/pay/orderquery";
    public static final String revoke_url =weixin + "/secapi/pay/reverse";
    public static final String weixin_two_dimension_code = weixin + "/pay/unifiedorder";   

    public static final String key = "CHANGEME";
	/**
	 * These constants, like jh_id, hold exactly their own names as text, so they serve as key
	 * strings rather than carrying data.
	 */
	public static final java.lang.String softName = "softName";
	public static final java.lang.String branch_name = "branch_name";
	public static final java.lang.String branch_ver_id = "branch_ver_id";

	/**
	 * Its text equals the sys_id literal written into GET_JH. inquire_jh and del_jh_id take sys_id
	 * as a placeholder, so passing jh_id there keeps them on the same sys_param row.
	 */
	public static final String jh_id ="jh_id";

	public static String jh = ""; //机号 
	public static String flow_id =""; //流水号
	public static String deal_no =""; //交易号
	
	/** 判断当班是否存在 */
	public static  boolean isdangban = false;
	/** 累计折扣为全局,true代表累计折扣 */
	public static boolean ALL_REBATE = false;
	/** 是否修改过 */ 
	public static boolean isDown = false;
	/** 是否退单  */
	public static boolean isRefund = false;
	/** 是厨打还是点餐打 */
	public static boolean If_Kitchen = false;
	/** 厨打的路径 */
	public static String print_http ="192.168.1.180:7788";
	/** 打印分隔线 */
	public static String Str80 = "------------------------------------------------";
	/**
	 * A shorter separator than Str80; the two differ only in length. Both are non-final, so
	 * reassigning one changes every receipt printed afterwards.
	 */
	public static String Str58 = "-----------------------------";
	/** 只打印一次的标识符 */ 
	public final static int WHETHER_REPAST =2;

	
	//**********************************数据库表名称**********************************//

	/** 数据库名称—上传*/
	public static final String DB_NAME_up = "up.db";
	/** 数据库名称—下载*/
	public static final String DB_NAME_down = "down.db";
	
	
	
	
	/**删除表该的语句**/
	public static final String del_bak = "Delete from %s where %s";// 删除表数据
	/** 插入语句*/
	public final static String into_sql = "insert into %s(%s) values(%s)";
	/**查询表的字段**/
	public static final String Get_table = "pragma table_info('%s')";
	/** 查询机号 */
	public static final  String GET_JH= "select sys_value from sys_param where softid = '%s' and sys_id='jh_id'";


	/** 交班查询语句 */
	public static final String yingyeyuan = "select * from sys_oper where is_yyy = '1' and softid = '%s'";
    /**
     * Arguments are softid, then branch_no. The result is empty when the branch is unknown.
     */
    public static final String inquire_branch_name = "select branch_name from bi_branch where softid ='%s' and branch_no='%s'";
    /**
     * A generic sys_param reader. With sys_id set to jh_id it reads the same row as GET_JH, which
     * hard-codes that id.
     */
    public static final String inquire_branch_ver = "select sys_value from sys_param where softid ='%s' and sys_id='%s'";
    /**
     * count(1) returns exactly one row even with no match, so the caller reads column total and
     * gets 0 rather than an empty result. Types 11 and 31 are the sheet types the other order
     * queries here also filter on.
     */
    public static final String dingdanshu = "select count(1) as total from  pos_v_master where softid='%s' and deal_no='%s' and (sheet_type = '11' or sheet_type = '31')";
    /**册看系统参数 */
    public static final  String chaxuan_jh = "select * from sys_jh where jh_no = '%s'";
    /**
     * Reads pos_grant by role_id. LogOnLocally_common returns the same column under the alias
     * menu_grant, so callers of the two read different column names.
     */
    public static final  String Get_pos_grant = "select pos_grant from sys_role where softid='%s' and role_id = '%s'";
    /** 查找下属权限 */
    public static final  String Get_subbranch = "select sys_value from sys_system_branch where softid = '%s' and sys_id = '%s' and branch_no = '%s'";
    
    
    //**********************************上传表名**********************************//
	public static final String Get_pos_log = "select * from pos_log where softid='%s'";
	/**
	 * Argument order is sheet_no, then softid, the reverse of Get_pos_log-style queries that put
	 * softid first. Swapping the two gives an empty result rather than an error.
	 */
	public static final String Get_pos_v_master = "select * from pos_v_master where sheet_no= '%s' and softid='%s'";
	/** 上传表中查找挂单主表的单号 */
	public static final String Get_guadandanhao = "select sheet_no from pos_master where softid = '%s' and sheet_type = '21'";
	/** 挂单相关语句 */
	public static final String guadandel_master = "delete  from  pos_master where sheet_no = '%s'";
	/**
	 * Detail rows are keyed by sheet_no like the master row, so both this delete and
	 * guadandel_master must run to remove a held order (sheet_type 21, as listed by
	 * Get_guadandanhao). Running only the master delete leaves its detail lines behind.
	 */
	public static final String guadandel_detail = "delete  from  pos_detail where sheet_no = '%s'";
	/**
	 * Returns the stored org_amt of one pos_master sheet, filtered by sheet_no only.
	 */
	public static final String guandan_master_org_amt = "select org_amt from pos_master where sheet_no = '%s'";
	/**
	 * Looks up an item by item_subno with no softid or status filter, unlike Get_biitem, which
	 * also requires softid.
	 */
	public static final String guandan_list_subno = "select * from bi_item where item_subno = '%s'";
	/** 查找pos_v_detail的语句 */
	public static final String Get_pos_v_detail = "select * from pos_v_detail where sheet_no= '%s' and softid='%s'";
	/** 查找pos_deta1中的sheet_no */
	public static final String Sheet_no = "select * from pos_detail where sheet_no = '%s' and softid= '%s'";
	/** 查找Get_pos_v_detailtaste的sheet_no */
	public static final String Get_pos_v_detailtaste = "select * from pos_v_detailtaste where  softid='%s' and sheet_no = '%s' and sheet_sort = '%s' and item_id = '%s'";	
	/** 查找Get_pos_v_detailtaste的sheet_no */
	public static final String Get_pos_v_detailtaste1= "select * from pos_v_detailtaste where sheet_no= '%s' and softid='%s'";	
	/** 查找Get_pos_v_detailcs的sheet_no */ 	
	public static final String Get_pos_v_detailcs = "select * from pos_v_detailcs where  softid='%s' and sheet_no = '%s' and sheet_sort = '%s'";	
	/** 查找pos_v_pay的语句 */
	public static final String Get_pos_v_pay = "select * from pos_v_pay where sheet_no = '%s' and softid ='%s'";
	/**
	 * Argument order is softid, then sheet_no, opposite to the neighbouring pos_v_* queries.
	 */
	public static final String Get_VIP_NO = "select vip_no from pos_master where softid = '%s' and sheet_no = '%s'";		
	/**上传备份 */
	
	/** pos_pay的备份*/
	public static final String up_pos_pay_Bak = "insert into pos_pay_bak(softid,sheet_no,sheet_sort,oper_date,pay_type,pay_way,card_no,pay_amt,pay_memo,trade_no)select softid,sheet_no,sheet_sort,oper_date,pay_type,pay_way,card_no,pay_amt,pay_memo,trade_no from pos_pay where sheet_no='%s' and softid ='%s' ";
	/** pos_detailtaste的备份*/
	public static final String up_pos_detailtaste_Bak = "insert into pos_detailtaste_bak(softid,sheet_no,sheet_sort,taste_no,add_range,item_id,taste_name,taste_type)select softid,sheet_no,sheet_sort,taste_no,add_range,item_id ,taste_name,taste_type from pos_detailtaste where sheet_no='%s' and softid ='%s' ";
	/** pos_detailtaste把备份的数据插入到原表*/
	public static final String up_pos_detailtastes ="insert into pos_detailtaste(softid,sheet_no,sheet_sort,taste_no,add_range,item_id,taste_name,taste_type)select softid,sheet_no,sheet_sort,taste_no,add_range,item_id ,taste_name,taste_type from pos_detailtaste_bak where sheet_no='%s' and softid ='%s' ";
	/** pos_pay把备份的数据插入到原表*/
	public static final String up_pos_pays  ="insert into pos_pay(softid,sheet_no,sheet_sort,oper_date,pay_type,pay_way,card_no,pay_amt,pay_memo,trade_no)select softid,sheet_no,sheet_sort,oper_date,pay_type,pay_way,card_no,pay_amt,pay_memo,trade_no from pos_pay_bak where sheet_no='%s' and softid ='%s' ";
	/** pos_detail把备份的数据插入到原表*/
	public static final String up_pos_details = "insert into pos_detail( softid,sheet_no,sheet_sort,oper_date,item_id,input_bar,sell_way,unit_type,unit_no,unit_pack,sub_qty,org_prc,real_prc,org_amt,real_amt,spec_type,spec_sheet,vip_integral,sale_man,ml_amt,power_id,cost_prc,cost_amt,sale_memo,item_subno,item_name,is_itemcs,is_print,cls_no,color_id,cm_id)select softid,sheet_no,sheet_sort,oper_date,item_id,input_bar,sell_way,unit_type,unit_no,unit_pack,sub_qty,org_prc,real_prc,org_amt,real_amt,spec_type,spec_sheet,vip_integral,sale_man,ml_amt,power_id,cost_prc,cost_amt,sale_memo,item_subno,item_name,is_itemcs,is_print,cls_no,color_id,cm_id from pos_detail_bak where sheet_no='%s' and softid ='%s'";
	/** pos_detailcs把备份的数据插入到原表*/
	public static final String up_pos_detailcss ="insert into pos_detailcs(softid,sheet_no,sheet_sort,child_id,cs_qty,cost_prc,add_range,item_name)select softid,sheet_no,sheet_sort,child_id,cs_qty,cost_prc,add_range,item_name from pos_detailcs_bak where sheet_no='%s' and softid ='%s' ";
	/** pos_master把备份的数据插入到原表 */
	public static final String up_pos_masters ="Insert Into pos_master(softid,sheet_no,sheet_type,branch_no,oper_date,oper_txt,deal_no,oper_id,jh_no,vip_no,org_amt,real_amt,pay_amt,ml_amt,ret_flag,appr_flag,pos_memo)select softid,sheet_no,sheet_type,branch_no,oper_date,oper_txt,deal_no,oper_id,jh_no,vip_no,org_amt,real_amt,pay_amt,ml_amt,ret_flag,appr_flag,pos_memo from pos_master_bak where sheet_no='%s' and softid ='%s'";

	/** pos_detailcs的备份 */
	public static final String up_pos_detailcs_Bak ="insert into pos_detailcs_bak(softid,sheet_no,sheet_sort,child_id,cs_qty,cost_prc,add_range,item_name)select softid,sheet_no,sheet_sort,child_id,cs_qty,cost_prc,add_range,item_name from pos_detailcs where sheet_no='%s' and softid ='%s' ";
	/** master主表的备份*/
	public static final String up_pos_master_bak = "Insert Into pos_master_bak(softid,sheet_no,sheet_type,branch_no,oper_date,oper_txt,deal_no,oper_id,jh_no,vip_no,org_amt,real_amt,pay_amt,ml_amt,ret_flag,appr_flag,pos_memo)select softid,sheet_no,sheet_type,branch_no,oper_date,oper_txt,deal_no,oper_id,jh_no,vip_no,org_amt,real_amt,pay_amt,ml_amt,ret_flag,appr_flag,pos_memo from pos_master where sheet_no='%s' and softid ='%s'";
	/** detail表的备份*/
	public static final String up_pos_detail_bak ="insert into pos_detail_bak( softid,sheet_no,sheet_sort,oper_date,item_id,input_bar,sell_way,unit_type,unit_no,unit_pack,sub_qty,org_prc,real_prc,org_amt,real_amt,spec_type,spec_sheet,vip_integral,sale_man,ml_amt,power_id,cost_prc,cost_amt,sale_memo,item_subno,item_name,is_itemcs,is_print,cls_no,color_id,cm_id)select softid,sheet_no,sheet_sort,oper_date,item_id,input_bar,sell_way,unit_type,unit_no,unit_pack,sub_qty,org_prc,real_prc,org_amt,real_amt,spec_type,spec_sheet,vip_integral,sale_man,ml_amt,power_id,cost_prc,cost_amt,sale_memo,item_subno,item_name,is_itemcs,is_print,cls_no,color_id,cm_id from pos_detail where sheet_no='%s' and softid ='%s'";	
	/** mi_master表的备份*/
	public static final String up_mi_master_bak = "insert into mi_master_bak(softid,sheet_no,branch_no,d_branch_no,mo_sheet,sheet_amt,oper_id,deal_man,oper_date,approve_date,pay_date,approve_flag,m_memo)select softid,sheet_no,branch_no,d_branch_no,mo_sheet,sheet_amt,oper_id,deal_man,oper_date,approve_date,pay_date,approve_flag,m_memo from mi_master where sheet_no='%s' and softid ='%s' ";
	/** mi_detail表的备份*/
	public static final String up_mi_detail_bak = "insert into mi_detail_bak(softid,sheet_no,sheet_sort,item_id,input_bar,max_qty,max_pack,unit_no,base_qty,mo_qty,sub_qty,org_prc,real_prc,zk_rate,org_amt,sub_amt,valid_date,m_memo,voucher_no,voucher_sort,curr_pack)select softid,sheet_no,sheet_sort,item_id,input_bar,max_qty,max_pack,unit_no,base_qty,mo_qty,sub_qty,org_prc,real_prc,zk_rate,org_amt,sub_amt,valid_date,m_memo,voucher_no,voucher_sort,curr_pack from mi_detail where sheet_no='%s' and softid ='%s' ";
	/** 记录需要厨打的单据*/
	public static final String Set_Kitchen = "insert into pos_print(softid,sheet_no) values('%s','%s')";
	/** 修改cm_trans中的表的down_flag*/
	public static final String Set_table = "update cm_trans set down_flag = '%s' where softid =  '%s' and table_id = '%s'";	
	/** 退款时将主表的ret_flag标识为1*/
	public static final String refund_xiugai = "update pos_master set ret_flag = 1 where sheet_no =  '%s'";
	/**
	 * Pairs with refund_xiugai: ret_flag must be set in both pos_master and pos_master_bak.
	 * up_pos_masters copies ret_flag from the backup, so a restore from an unmarked backup brings
	 * back the old flag.
	 */
	public static final String refund_xiugai1 = "update pos_master_bak set ret_flag = 1 where sheet_no =  '%s'";

	//*******************************上传表语句**********************************************//
    public static final String Delete_pos_deal = "Delete from pos_deal where deal_no='%s' and softid ='%s'";
    /**
     * A deal_no identifies one shift. These two deletes remove the rows that Get_pos_deal and
     * Get_pos_dealflow read, using the same key and argument order (deal_no, then softid).
     */
    public static final String Delete_pos_dealflow = "Delete from pos_dealflow where deal_no='%s' and softid ='%s'";
	/**
	 * Clears every pos_log row of one softid, which is the same set Get_pos_log reads. Running it
	 * before that read has been processed loses those rows.
	 */
	public static final String Del_Pos_Log = "Delete from pos_log where softid='%s'";
	/**
	 * These five deletes match the five pos_* backup tables filled by the up_*_bak and up_*_Bak
	 * inserts. A sheet's backup is fully removed only when all five run with the same sheet_no and
	 * softid.
	 */
	public static final String delpos_master_bak = "Delete from pos_master_bak where sheet_no='%s' and softid ='%s'";
	public static final String delpos_detail_bak = "Delete from pos_detail_bak where sheet_no='%s' and softid ='%s'";
	public static final String delpos_detailtaste_bak = "Delete from pos_detailtaste_bak where sheet_no='%s' and softid ='%s'";
	public static final String delpos_detailcs_bak = "Delete from pos_detailcs_bak where sheet_no='%s' and softid ='%s'";
	public static final String delpos_pay_bak = "Delete from pos_pay_bak where sheet_no='%s' and softid ='%s'";	
	//删除表对应的语句
	public static final String delpos_master= "Delete from pos_master where sheet_no='%s' and softid ='%s'";
	/**
	 * Like delpos_master, these remove one sheet from a live pos_* table. If the backup inserts
	 * copied the sheet first, the up_pos_* restore inserts can recreate it from the _bak tables.
	 */
	public static final String delpos_detail= "Delete from pos_detail where sheet_no='%s' and softid ='%s'";
	public static final String delpos_detailcs= "Delete from pos_detailcs where sheet_no='%s' and softid ='%s'";
	public static final String delpos_detailtaste= "Delete from pos_detailtaste where sheet_no='%s' and softid ='%s'";
	public static final String delpos_pay= "Delete from pos_pay where sheet_no='%s' and softid ='%s'";	
	/**
	 * Lists every sheet_no in pos_master with no softid or type filter, so held orders (type 21)
	 * are returned along with other sheets.
	 */
	public static final String get_sheet_no = "select sheet_no from pos_master";
	/**
	 * Reads all sys_jh rows, whereas chaxuan_jh filters by jh_no.
	 */
	public static final String get_jh="select * from sys_jh";
	/**查询机号记录数**/
	public static final String jh_count = "select count(*) from sys_param";
	/**
	 * Removes one sys_param setting by softid and sys_id. With sys_id set to jh_id it deletes the
	 * row GET_JH reads, after which inquire_jh counts 0 for that softid.
	 */
	public static final String del_jh_id = "Delete from sys_param where softid='%s' and sys_id='%s'";
	/**
	 * Same text as GetPos_v_master; both take softid, branch_no and sheet_no in that order.
	 */
	public static final  String Get_Pos_v_master = "select * from pos_v_master where (sheet_type = 11 or sheet_type = 31) and softid='%s' and branch_no = '%s' and sheet_no = '%s'";
	/**
	 * With no sheet_no filter, this lists every type 11 or 31 sheet of the branch.
	 */
	public static final  String Get_Sheet_No = "select sheet_no from pos_v_master where (sheet_type = 11 or sheet_type = 31) and softid='%s' and branch_no = '%s'";
	/**
	 * Despite its name, this is an exact match: the text of Get_Sheet_No plus an equality test on
	 * sheet_no. It returns that sheet_no or nothing, and wildcards have no effect here.
	 */
	public static final  String Get_Sheet_No_Search = "select sheet_no from pos_v_master where (sheet_type = 11 or sheet_type = 31) and softid='%s' and branch_no = '%s' and sheet_no = '%s'";
	/** 获取最近的某一条数据 **/
	public static final  String inquire = "select  *  from pos_v_master where softid =  '%s' and (sheet_type = 11 or sheet_type = 31) order by oper_date desc limit %s,1";
	/** 淘单取出表中的消单  **/
	public static final  String tuidan = "select  *  from pos_v_master where softid =  '%s'  and (sheet_type = 11 or sheet_type = 31)  order by oper_date desc limit %s,1";
	
	//****************************************查询sql*****************************************************//
	
	   public static final String LogOnLocally_common = "select a.softid,a.branch_no,a.oper_id, pos_grant as menu_grant from sys_oper a ,sys_role b where a.role_id=b.role_id AND a.softid='%s' AND b.softid='%s' AND a.oper_id='%s' AND a.oper_pw='%s' and oper_status='01'";
	    /**
	     * The same login text is expected in the first three placeholders (oper_qq, oper_email,
	     * oper_mobile), then the password. Unlike LogOnLocally_common there is no softid filter,
	     * so a match under any softid is returned. The outer select only wraps the join and adds
	     * no condition.
	     */
	    public static final String LogOnLocally_quick =" select*from(select a.softid,a.branch_no,a.oper_id, pos_grant as menu_grant from (select * from sys_oper where (oper_qq='%s' or oper_email='%s' or oper_mobile='%s' )  and oper_status='01' and oper_pw='%s')a ,sys_role b where a.role_id=b.role_id)c";
		/**
		 * A shift counts as open while end_date is empty or NULL, and both forms are tested. Once
		 * change_stoptime fills end_date, this query no longer returns that row. Arguments are
		 * softid, jh_no, branch_no and oper_id.
		 */
		public static final String ifdangban = "select  *  from pos_deal where softid ='%s' and jh_no = '%s' and branch_no = '%s' and oper_id='%s' and (end_date='' or end_date is null)";
		/** 设置交班结束时间 */
		public static final String change_stoptime = "update pos_deal set end_date = '%s' where softid = '%s' and deal_no = '%s'";
	//查询pos_master中的表的单据
	public static final  String Get_Up_master  = "select * from pos_master where sheet_no= '%s' and softid='%s'";
	/**
	 * These read the upload tables pos_master, pos_detail and pos_pay directly, whereas the
	 * Get_pos_v_* queries read the pos_v_* tables. Both groups take sheet_no, then softid.
	 */
	public static final  String Get_Up_detail  = "select * from pos_detail where sheet_no= '%s' and softid='%s'";
	public static final  String Get_Up_pay  = "select * from pos_pay where sheet_no= '%s' and softid = '%s'";

	/**
	 * First step of a VIP discount lookup: the sale_way returned here becomes the third argument
	 * of Get_vip_discount, which fetches the matching discount.
	 */
	public static final  String Get_Vip_TypeInfo = "select sale_way from vip_typeinfo where softid='%s' and viptype_no = '%s'";
	public static final  String Get_vip_discount = "select discount from vip_typeinfo where softid='%s' and viptype_no = '%s' and sale_way = '%s'";
	/**
	 * Get_Vip_prc, Get_Vip_prc1 and Get_Vip_prc2 read vip_prc, vip_prc2 and vip_prc3, so each
	 * suffix is one less than its column's. For example, Get_Vip_prc1 reads vip_prc2. The
	 * Get_BIG_* trio maps to big_vipprc, big_vipprc2 and big_vipprc3 the same way.
	 */
	public static final  String Get_Vip_prc = "select vip_prc from bi_item where softid='%s' and item_id = '%s'";
	public static final  String Get_Vip_prc1 = "select vip_prc2 from bi_item where softid='%s' and item_id = '%s'";
	public static final  String Get_Vip_prc2 = "select vip_prc3 from bi_item where softid='%s' and item_id = '%s'";
	public static final  String Get_BIG_Vip_prc = "select big_vipprc from bi_item where softid='%s' and item_id = '%s'";
	public static final  String Get_BIG_Vip_prc1 = "select big_vipprc2 from bi_item where softid='%s' and item_id = '%s'";
	public static final  String Get_BIG_Vip_prc2 = "select big_vipprc3 from bi_item where softid='%s' and item_id = '%s'";
	
	
	
	/**
	 * Finds items with status 01 or 02 by exact sale_prc. Argument order is price, then softid.
	 */
	public static final  String Get_Bi_Item_Sale_Prc = "select * from bi_item where sale_prc = '%s' and softid='%s' and  (item_status='01' or item_status='02')";
	/**
	 * Argument order is item_id, then softid, the reverse of Get_Vip_prc. Get_BIG_bi_item_sale_prc
	 * reads big_saleprc with the same arguments.
	 */
	public static final  String Get_bi_item_sale_prc = "select sale_prc from bi_item where item_id='%s' and softid='%s'";
	public static final  String Get_BIG_bi_item_sale_prc = "select big_saleprc from bi_item where item_id='%s' and softid='%s'";
	/**
	 * Writes sale_prc onto the bi_item row whose item_id is 0, and Get_bi_item reads that row
	 * back. Arguments are the price, then softid.
	 */
	public static final  String Set_bi_item_sale_prc = "update bi_item set sale_prc = '%s' where softid =  '%s' and item_id = '0'";
	public static final  String Get_bi_item = "select * from bi_item where item_id = 0 and softid='%s'";
	/**
	 * The join on cls_no = data_no returns the item only if its class is listed in sys_branchdata
	 * for the branch. Arguments are item_id, softid and branch_no.
	 */
	public static final  String Get_Bi_item_branchdata = "select * from bi_item a,sys_branchdata b where a.item_id = '%s' and a.softid= '%s' and a.softid = b.softid and a.cls_no=b.data_no and b.branch_no = '%s'";
	public static final  String Get_Bi_item = "select * from bi_item where item_id = '%s' and softid= '%s'";
	
	/**
	 * The four LIKE patterns are used as given, so the caller adds any % wildcards. For example,
	 * passing %ab% to all four finds ab anywhere in the barcode, subno, py_code or name. Arguments
	 * are softid, then the four patterns; at most 20 rows come back.
	 */
	public static final  String Get_Bi_Item_seek = "select *  from  bi_item where softid = '%s' and  (item_status='01' or item_status='02') and (item_barcode like '%s' or  item_subno like '%s'  or  py_code like '%s' or  item_name like '%s') limit 0, 20";
	/**
	 * Branch-restricted form of Get_Bi_Item_seek: only items whose cls_no is listed in
	 * sys_branchdata for the branch. Arguments are softid, branch_no, then the four patterns.
	 */
	public static final  String Get_Bi_Item_seek_branchdata = "select *  from  bi_item a,sys_branchdata b where a.softid = '%s' and a.softid = b.softid and a.cls_no=b.data_no and b.branch_no = '%s' and (a.item_status='01' or a.item_status='02') and (a.item_barcode like '%s' or  a.item_subno like '%s'  or  a.py_code like '%s' or  a.item_name like '%s') limit 0, 20";
	/**
	 * Searches only items with itemcs_flag = '1', and unlike the two searches above applies no
	 * item_status filter.
	 */
	public static final  String Get_Bi_Item_seek_combo = "select *  from  bi_item where softid = '%s' and itemcs_flag='1' and (item_barcode like '%s' or  item_subno like '%s'  or  py_code like '%s' or  item_name like '%s') limit 0, 20";
	/**
	 * Unions four searches and applies softid on the outer query, so softid is the fifth and last
	 * argument. Barcode and py_code use LIKE, with py_code compared case-insensitively through
	 * upper(); subno and name need exact text. UNION drops rows found by more than one branch, and
	 * limit 0,20 keeps the first 20.
	 */
	public static final   String MAIN_SOUSUO = "select * from (select * from bi_item where  item_status in('01','02') and  item_barcode like '%s' union select * from bi_item where   item_status in('01','02') and  item_subno ='%s' union select * from bi_item where  item_status in('01','02') and  upper(py_code) like upper('%s') union select * from bi_item where   item_status in('01','02') and   item_name ='%s')a  where softid ='%s' limit 0,20";
	/**
	 * Differs from MAIN_SOUSUO only in matching item_barcode exactly instead of with LIKE.
	 */
	public static final   String MAIN_SOUSUO11 = "select * from (select * from bi_item where  item_status in('01','02') and  item_barcode ='%s' union select * from bi_item where   item_status in('01','02') and  item_subno ='%s' union select * from bi_item where  item_status in('01','02') and  upper(py_code) like upper('%s') union select * from bi_item where   item_status in('01','02') and   item_name ='%s')a  where softid ='%s' limit 0,20";
	/**
	 * Lists the child items of a set item by joining bi_itemcs to bi_item. The second placeholder
	 * is not quoted, so the caller passes item_id in a form SQL accepts bare, such as a plain
	 * number.
	 */
	public static final String Get_Bi_Item_sub = "select a.child_id,b.* from  bi_itemcs a,bi_item b where a.softid=b.softid and a.child_id=b.item_id and  a.softid='%s' and a.item_id=%s";
	/**
	 * Same join narrowed to one child. Arguments are softid, the parent item_id and the child
	 * item_id.
	 */
	public static final String Get_Bi_Item_sub_item = "select a.child_id,b.* from  bi_itemcs a,bi_item b where a.softid=b.softid and a.child_id=b.item_id and  a.softid='%s' and a.item_id='%s' and b.item_id='%s'";
	/**
	 * Lists all set items (itemcs_flag = '1') of one softid.
	 */
	public static final   String Get_Bi_Itemcs = "select * from bi_item where softid='%s'  and itemcs_flag='1'";
	/**
	 * Returns the bi_item rows that bi_itemcs_detail lists under chg_id for one child of a set.
	 * Arguments are softid, item_id and child_id.
	 */
	public static final   String Get_Bi_Itemcs_Detail = "select b.* from bi_itemcs_detail a,bi_item b where a.softid=b.softid and a.chg_id=b.item_id and  a.softid='%s' AND a.item_id='%s' and child_id='%s'";
	public static final   String Get_biitem = "select * from bi_item where softid='%s' and item_subno='%s'";
	
	public static final String Get_cls_no_ = "select * from  bi_cls where softid='%s' and cls_no='%s'";
    /**
     * Top-level classes shown on the POS: pos_disp = '1' and parent_no = '0'.
     */
    public static final String Get_cls_no = "select * from  bi_cls where softid='%s' and pos_disp='1' and parent_no='0'";
	public static final String Get_cls_noS = "select * from  bi_cls where softid='%s'";
	/**
	 * The third argument is the row limit. For example, the pattern 01% with 50 returns up to 50
	 * items whose cls_no starts with 01.
	 */
	public static final String BI_CLS = "select * from bi_item where softid='%s' and  (item_status='01' or item_status='02')  and cls_no like '%s' limit 0,%s";
	/**
	 * Second-level classes are the four-character cls_no values. A pattern such as 01% picks those
	 * that begin with one two-character code.
	 */
	public static final String Get_SON_CLS = "select * from  bi_cls where softid='%s' and pos_disp='1' and length(cls_no)=4 and cls_no like'%s'";

	/**
	 * Here top-level means a two-character cls_no, a different test from Get_cls_no's parent_no =
	 * '0', and there is no pos_disp filter.
	 */
	public static final String GetBiCls1 = "select * from bi_cls where length(cls_no)=2 and softid='%s'";
	/**
	 * Same text as Get_SON_CLS.
	 */
	public static final String Get_SON_CLS1 = "select * from  bi_cls where softid='%s' and pos_disp='1' and length(cls_no)=4 and cls_no like'%s'";
	
	/**
	 * count(*) returns one row even when zero. A count of 0 means the branch lists nothing in
	 * sys_branchdata, in which case the _branchdata joins return no rows.
	 */
	public static final String GetBranchDataCount = "select count(*) from sys_branchdata where softid='%s' and branch_no = '%s'";
	/**
	 * Branch-restricted form of GetBiCls1, joined through sys_branchdata like the item queries.
	 */
	public static final String GetBiCls = "select * from bi_cls a, sys_branchdata b where length(a.cls_no)=2 and a.softid='%s' and a.softid = b.softid and a.cls_no=b.data_no and b.branch_no = '%s'";
	public static final String Get_Bi_Sect = "select * from  bi_sect  where softid = '%s' order by cast( start_time as datatime)";

	
	/**
	 * Reads cs_qty, or add_amt in the next query, for one child of a set. The _detail pair below
	 * adds chg_id as a fourth key.
	 */
	public static final   String Get_bi_itemcs = "select cs_qty from bi_itemcs where softid='%s'  and item_id ='%s' and child_id ='%s'";
	public static final   String Get_bi_itemcs_add_amt = "select add_amt from bi_itemcs where softid='%s'  and item_id ='%s' and child_id ='%s'";
	public static final   String Get_bi_itemcs_detail = "select cs_qty from bi_itemcs_detail where softid='%s'  and item_id ='%s' and child_id ='%s' and chg_id = '%s'";
	public static final   String Get_bi_itemcs_detail_add_amt = "select add_amt from bi_itemcs_detail where softid='%s'  and item_id ='%s' and child_id ='%s' and chg_id = '%s'";
	/**
	 * Looks up barcodes in bi_itembar, separate from the item_barcode column of bi_item that the
	 * search queries use.
	 */
	public static final   String Get_bi_itembar = "select * from bi_itembar where softid = '%s' and item_barcode = '%s'";
	/**
	 * Rows with display_flag '0' are excluded here, as in Get_Cm and Get_Color.
	 */
	public static final   String Get_bi_itemcolorcm = "select * from bi_itemcolorcm where softid = '%s' and colorcm_bar = '%s' and display_flag != '0'";
	/**
	 * Returns only table_id for a softid. Get_table_id returns whole rows for the same filter, and
	 * Set_table updates down_flag for one table_id.
	 */
	public static final   String Get_Table_id = "select table_id from cm_trans where softid='%s'";	
	/**
	 * Reads the flow number kept per branch_no, jh_no, oper_date and softid. gaibian_flow_id
	 * writes it back with the same key in the same order, after the new value as its first
	 * argument.
	 */
	public static final   String GETFlow_id = "select flow_id from pos_t_sheetno where branch_no = '%s' and jh_no='%s'and oper_date='%s' and softid = '%s'";
	/** 修改流水号 */
	public static final   String gaibian_flow_id = "update pos_t_sheetno set flow_id='%s' where branch_no= '%s' and jh_no = '%s' and  oper_date ='%s' and softid = '%s'";
	public static final   String Get_table_id = "select * from cm_trans where softid= '%s'";
	/**
	 * Arguments are code_type, then softid, whereas Get_sys_code takes softid, code_type and
	 * is_system.
	 */
	public static final   String Get_Sys_Code = "select * from sys_code where code_type = '%s' and softid = '%s'";
	/**
	 * code_value is filtered as text with LIKE but sorted with cast(code_value as int), so numeric
	 * strings sort by value: 2 comes before 10, where a text sort would put 10 first.
	 */
	public static final   String Get_Sys_Menu_Code = "select *from sys_menu_code  where  jh_no =   '%s' and  softid =   '%s' and  code_type =   '%s' and code_value like '%s' order By cast(code_value as int) asc";
	/**
	 * Reads a system-wide setting. Get_assignment1 reads the branch-level value from
	 * sys_system_branch, with the same shape as Get_subbranch.
	 */
	public static final   String Get_assignment = "select sys_value from sys_system where softid = '%s' and sys_id = '%s'";
	public static final   String Get_assignment1 = "select sys_value from sys_system_branch where softid = '%s' and sys_id = '%s' and branch_no = '%s'";
	/**
	 * branch_no matches either the given branch or '*', so both a branch-specific row and a
	 * wildcard row can come back and the caller must choose between them. The four variants differ
	 * only in prc_type: AS, AV, BS and BV.
	 */
	public static final   String Get_annex_AS = "select * from bi_distprc where softid='%s' and (branch_no='%s' or branch_no='*') and item_id='%s' and prc_type='AS'";
	public static final   String Get_VIP_AV = "select * from bi_distprc where softid='%s' and (branch_no='%s' or branch_no='*') and item_id='%s' and prc_type='AV'";
	public static final   String Get_BIG_annex_AS = "select * from bi_distprc where softid='%s' and (branch_no='%s' or branch_no='*') and item_id='%s' and prc_type='BS'";
	public static final   String Get_BIG_VIP_AV = "select * from bi_distprc where softid='%s' and (branch_no='%s' or branch_no='*') and item_id='%s' and prc_type='BV'";
	public static final   String Get_sys_code = "select * from sys_code where softid = '%s' and code_type = '%s' and is_system = '%s'";	
	
	/**
	 * Returns promotions in effect at one moment. Arguments are softid, branch_no and item_id,
	 * then the date twice and the time twice, because each value is checked against both a start
	 * and an end bound. The values must match the stored format for these comparisons to hold.
	 */
	public static final   String Get_common_prc = "select sheet_no,sheet_type,prc_zk,prc_zkrate,unit_type,is_integral from pos_specresult where softid='%s' and unit_type = 'A' and (branch_no='%s' or branch_no='*') and sheet_type='PS' and item_id='%s' and start_date<='%s' and '%s'<=end_date  and start_time<='%s' and '%s'<=end_time and display_flag = 1";
	/**
	 * The unit_type 'B' form of Get_common_prc, with the same arguments.
	 */
	public static final   String Get_BIG_common_prc = "select sheet_no,sheet_type,prc_zk,prc_zkrate,unit_type,is_integral from pos_specresult where softid='%s' and unit_type = 'B' and (branch_no='%s' or branch_no='*') and sheet_type='PS' and item_id='%s' and start_date<='%s' and '%s'<=end_date  and start_time<='%s' and '%s'<=end_time and display_flag = 1";
	/**
	 * Adds sheet_type 'PV' and a vip_type test with two placeholders, making nine arguments; the
	 * two vip types come last.
	 */
	public static final   String Get_vip_prc = "select sheet_no,sheet_type,prc_zk,prc_zkrate,unit_type,is_integral from pos_specresult where softid='%s' and unit_type = 'A' and (branch_no='%s' or branch_no='*') and sheet_type='PV' and item_id='%s' and start_date<='%s' and '%s'<=end_date  and start_time<='%s' and '%s'<=end_time and (vip_type='%s' or vip_type='%s') and display_flag = 1";
	public static final   String Get_BIG_vip_prc = "select sheet_no,sheet_type,prc_zk,prc_zkrate,unit_type,is_integral from pos_specresult where softid='%s' and unit_type = 'B' and (branch_no='%s' or branch_no='*') and sheet_type='PV' and item_id='%s' and start_date<='%s' and '%s'<=end_date  and start_time<='%s' and '%s'<=end_time and (vip_type='%s' or vip_type='%s') and display_flag = 1";
	/**
	 * Matches branch_no exactly, with no '*' fallback, and takes prc_type as an argument.
	 * Get_bi_distprc_item_prc has identical text.
	 */
	public static final   String Get_item_prc_bi_distprc = "select item_prc from bi_distprc where softid='%s' and branch_no='%s' and item_id='%s' and prc_type='%s'";
	/**
	 * Returns six-character branch codes matching a LIKE pattern. Arguments are softid, then the
	 * pattern.
	 */
	public static final   String Get_branch_name = "select branch_name,branch_no from bi_branch  where length(branch_no)=6 and softid='%s' and branch_no like'%s'";
	/**
	 * Returns approved sale-special headers in effect at a date and time; as in Get_common_prc,
	 * the date and time each fill two placeholders. The sheet_no found is the first argument of
	 * Get_pos_salespec_detail_prc_zk_and_prc_zkrate.
	 */
	public static final   String Get_pos_salespec_master_sheet_no = "select sheet_no from pos_salespec_master where softid='%s' and branch_no='%s' and approve_flag=1 and start_date<='%s' and '%s'<=end_date and start_time<='%s' and '%s'<=end_time";
	/**
	 * VIP counterpart of the query above; its last two placeholders are viptype_no candidates. Its
	 * sheet_no feeds Get_pos_vipspec_detail_prc_zk_and_prc_zkrate_1.
	 */
	public static final   String Get_pos_vipspec_master_sheet_no = "select sheet_no from pos_vipspec_master where softid='%s' and branch_no='%s' and approve_flag=1 and start_date<='%s' and '%s'<=end_date and start_time<='%s' and '%s'<=end_time and (viptype_no='%s' or viptype_no='%s') ";
	public static final   String Get_bi_distprc = "select * from bi_distprc where softid='%s' and (branch_no='%s' or branch_no='*') and item_id='%s'";
	public static final   String Get_bi_distprc_item_prc = "select item_prc from bi_distprc where softid='%s' and branch_no='%s' and item_id='%s' and prc_type='%s'";
	/**
	 * Neither detail query filters by softid; they rely on the sheet_no obtained from the header
	 * query.
	 */
	public static final   String Get_pos_salespec_detail_prc_zk_and_prc_zkrate = "SELECT prc_zk,prc_zkrate from pos_salespec_detail where sheet_no='%s' and item_id='%s'";
	public static final   String Get_pos_vipspec_detail_prc_zk_and_prc_zkrate_1 = "SELECT prc_zk,prc_zkrate from pos_vipspec_detail where sheet_no='%s' and item_id='%s'";
	public static final   String Get_picture = "select pic_path from bi_pic where softid='%s' and item_id = '%s'";
	/**
	 * Set_Kitchen records a sheet in pos_print, Get_pos_print lists the recorded sheets per
	 * softid, and this delete removes one once it has been handled.
	 */
	public static final   String Del_pos_print = "Delete from pos_print where sheet_no='%s' and softid ='%s'";
	public static final   String Get_pos_print = "select sheet_no from pos_print where softid = '%s'";
	/**
	 * Covers taste_type '01'. The _search forms take two LIKE patterns, for taste_no and py_code.
	 * Get_Bi_Taste_kouwei reads type '02'.
	 */
	public static final   String Get_Bi_Taste_search = "select * from bi_taste where softid='%s' and taste_type='01' and (taste_no like '%s' or py_code like '%s')";
	public static final   String Get_Bi_Taste = "select * from bi_taste where softid='%s' and taste_type='01'";
	/**
	 * Returns only tastes linked to the item through bi_itemtaste. softid is needed in both the
	 * outer query and the subquery, so the arguments are softid, softid, item_id, then the two
	 * patterns.
	 */
	public static final  String Get_Bi_Taste1_search = "select * from bi_taste where softid='%s' and taste_no IN(select taste_no from bi_itemtaste where  softid='%s' and item_id='%s') and (taste_no like '%s' or py_code like '%s')";
	public static final  String Get_Bi_Taste1 = "select * from bi_taste where softid='%s' and taste_no IN(select taste_no from bi_itemtaste where  softid='%s' and item_id='%s')";
	public static final  String Get_Bi_Taste_kouwei = "select * from bi_taste where softid='%s' and taste_type='02'";
	/**
	 * Returns the distinct non-zero cm_id values from visible bi_itemcolorcm rows of one item,
	 * with softid passed twice.
	 */
	public static final  String Get_Cm = "select * from bi_cm where softid = '%s' and cm_id in (select  distinct cm_id from bi_itemcolorcm where softid = '%s' and item_id ='%s' and cm_id != '0' and display_flag != '0')";
	public static final  String Get_Cms = "select * from bi_cm where softid = '%s' and cm_id = '%s'";
	/**
	 * count(*) over the same subquery as Get_Cm, so it equals the number of rows Get_Cm returns.
	 */
	public static final  String Get_Cm_Count= "select count(*) from (select  distinct cm_id from bi_itemcolorcm where softid = '%s' and item_id ='%s' and cm_id != '0' and display_flag != '0')";

	/**
	 * Same pattern as Get_Cm, for color_id; Get_Color_Count counts the same set.
	 */
	public static final  String Get_Color = "select * from bi_color where softid = '%s' and color_id in (select  distinct color_id from bi_itemcolorcm where softid = '%s' and item_id ='%s' and color_id != '0' and display_flag != '0')";
	public static final  String Get_Colors = "select * from bi_color where softid = '%s' and color_id = '%s'";
	public static final  String Get_Color_Count= "select count(*) from (select  distinct color_id from bi_itemcolorcm where softid = '%s' and item_id ='%s' and color_id != '0' and display_flag != '0')";
    /**
     * The item_id placeholder is unquoted, as in Get_Bi_Item_sub. A count of 0 means the item has
     * no linked tastes, in which case Get_Bi_Taste1 returns nothing.
     */
    public static final  String Get_bi_itemtaste = "select count(*) from bi_itemtaste where  softid='%s' and item_id=%s";
    
	//使用到了功能的表
	public static final  String Get_pos_v_detailtaste_sheet = "select * from pos_v_detailtaste where  softid='%s' and sheet_no = '%s'";
	/**
	 * Menu codes of one jh_no, without the LIKE filter and numeric ordering of Get_Sys_Menu_Code.
	 */
	public static final  String Get_sys_menu_code = "select * from sys_menu_code where softid='%s' and jh_no='%s' and code_type='%s'";
	/**
	 * Seeds cm_trans for a new softid by copying template rows stored under softid -1. The new
	 * softid is the only placeholder and is selected as a constant column.
	 */
	public static final  String Into_Cm_trans = "insert into cm_trans(softid,branch_no,table_id, IsBranch,up_flag,down_flag,can_up, can_down) select '%s' as softid,branch_no,table_id, IsBranch,up_flag,down_flag,can_up,can_down from cm_trans where softid=-1";
	/**
	 * Copies the template rows stored under softid 0, with the new softid and jh_no as its two
	 * arguments. Updata_sys_menu_code then changes single values by code_no, taking value, softid,
	 * jh_no and code_no in that order.
	 */
	public static final  String Into_Sys_menu_Code = "insert into sys_menu_code(softid,branch_no,jh_no, code_no,code_type,code_key,code_name, code_value,last_date,last_change) select '%s' as softid,branch_no,'%s' as jh_no,code_no,code_type,code_key,code_name, code_value,last_date,last_change from sys_menu_code where softid=0";
	public static final  String Updata_sys_menu_code = "update sys_menu_code set code_value='%s' where softid = '%s' and jh_no = '%s' and code_no='%s'";
	/**
	 * Same query as Get_pos_v_pay and inquire_pos_pay.
	 */
	public static final  String Get_pos_v_pay1 = "select * from pos_v_pay where sheet_no = '%s' and softid ='%s'";
	/**
	 * The role_id returned here is the second argument of Get_pos_grant.
	 */
	public static final  String Get_role_id = "select role_id from sys_oper where softid='%s' and oper_id = '%s'";
	/**
	 * Same as Get_Pos_v_detail except that sheet_no comes first; Get_Pos_v_detail takes softid
	 * first.
	 */
	public static final  String Sheet_no1= "select * from pos_v_detail where sheet_no = '%s' and softid ='%s'";
	public static final  String IsBan = "select branch_status from bi_branch where softid = '%s' and branch_no= '%s'";
	/**
	 * Returns all sheets of one deal_no, of any type, whereas dingdanshu counts only types 11 and
	 * 31.
	 */
	public static final  String change_pay_amt = "select * from pos_v_master where softid = '%s'and deal_no = '%s'";
	/**
	 * Returns the is_yyy = '1' staff of a branch. Get_sys_oper_2 adds two LIKE patterns, on
	 * oper_py and oper_id.
	 */
	public static final  String Get_sys_oper_1 = "select * from sys_oper where  softid='%s' and branch_no='%s' and is_yyy = '1'";
	public static final  String Get_sys_oper = "select * from sys_oper where  softid='%s' and oper_id = '%s'";
	public static final  String Get_sys_oper_2 = "select * from sys_oper where  softid='%s' and branch_no='%s' and is_yyy = '1' and (oper_py like '%s'  or  oper_id like '%s')";
	public static final  String GetPos_v_master = "select * from pos_v_master where (sheet_type = 11 or sheet_type = 31) and softid='%s' and branch_no = '%s' and sheet_no = '%s'";
	public static final  String Get_Pos_v_detail = "select * from pos_v_detail where  softid='%s' and sheet_no = '%s'";
	/**
	 * Totals real_amt and sub_qty per item_id over the sheets of one deal_no. The amount column is
	 * aliased pay_amt although it sums the detail real_amt.
	 */
	public static final  String Get_dishes = "select sum(c.real_amt) as pay_amt,item_id,sum(c.sub_qty)as sub_qty from pos_v_master a,pos_v_detail c ,pos_v_pay b where a.softid=b.softid and a.softid=c.softid and a.sheet_no=b.sheet_no and a.sheet_no=c.sheet_no and a.softid='%s' and deal_no='%s' group by c.item_id";
	/**
	 * Same join as Get_dishes, grouped by cls_no instead of item_id.
	 */
	public static final  String Get_collect_dishes = "select distinct sum(c.real_amt) as pay_amt,cls_no,sum(c.sub_qty)as sub_qty from pos_v_master a,pos_v_detail c ,pos_v_pay b  where   a.softid=b.softid and a.softid=c.softid and a.sheet_no=b.sheet_no and a.sheet_no=c.sheet_no  and a.softid='%s' and deal_no='%s' group by c.cls_no";
	/**
	 * Returns pay_amt for one pay_way of a sheet. Get_pay_amts narrows this to a card_no,
	 * Get_pay_amt_type filters on pay_type instead, and Get_pay_amt_100 takes every pay_way except
	 * '200'.
	 */
	public static final  String Get_pay_amt = "select pay_amt from pos_v_pay where softid='%s' and sheet_no='%s' and pay_way='%s' ";
	public static final  String Get_pay_amts = "select pay_amt from pos_v_pay where softid='%s' and sheet_no='%s' and pay_way='%s' and card_no='%s'";
	public static final  String Get_pay_amt_type = "select pay_amt from pos_v_pay where softid='%s' and sheet_no='%s' and pay_type='%s'";
	public static final   String Get_pay_amt_100 = "select pay_amt from pos_v_pay where softid='%s' and sheet_no='%s' and pay_way !='200'";
	/**
	 * The pay_way pattern comes from the caller, for example a prefix ending in %.
	 */
	public static final  String Get_pay_amt_custompay = "select pay_amt from pos_v_pay where softid='%s' and sheet_no='%s' and pay_way like '%s'";
	/**
	 * Lists type 11 or 31 sheets in pos_master; held orders (type 21) are listed by GUADAN
	 * instead.
	 */
	public static final  String Get_Upsheet = "select sheet_no from pos_master where (sheet_type = 11 or sheet_type = 31)  and softid='%s'";

	public static final  String Get_viptype_no = "select * from vip_typeinfo where  softid='%s'";
	public static final  String Get_viptype_name = "select viptype_name from vip_typeinfo where  softid='%s'";
	/**
	 * Removes the row that GETFlow_id reads, but the argument order here is softid, branch_no,
	 * jh_no, oper_date.
	 */
	public static final  String Del_pos_t_sheetno = "delete  from  pos_t_sheetno where softid = '%s' and branch_no = '%s' and jh_no = '%s' and oper_date = '%s'";
	/**
	 * Same as Get_guadandanhao except that sheet_type is compared unquoted.
	 */
	public static final  String GUADAN = "select sheet_no from pos_master where sheet_type = 21 and softid='%s'";
	/**
	 * A count above 0 with sys_id set to jh_id means a value is stored for the softid, which
	 * GET_JH can then read.
	 */
	public static final  String inquire_jh = "select count(*) from sys_param where softid='%s' and sys_id='%s'";
	public static final  String inquire_pos_pay = "select * from pos_v_pay where sheet_no = '%s' and softid= '%s'";
	
	
	//上传的表名称
	public static final  String Get_pos_deal = "select * from pos_deal where deal_no = '%s' and softid= '%s'";
	/**
	 * Pairs with Get_pos_deal and Delete_pos_dealflow, using the same key and argument order.
	 */
	public static final  String Get_pos_dealflow = "select * from pos_dealflow where deal_no = '%s' and softid= '%s'";
	/**
	 * Read once at class initialization, like pos.weixin, so setting pos.alipay later has no
	 * effect. Unlike http, it is used as given, without slash normalization.
	 */
	public static final String alipay_url = System.getProperty("pos.alipay", "https://openapi.alipay.com/gateway.do");//支付宝接口，系统属性 pos.alipay

	/** 云服务器地址：启动时读系统属性 pos.server（以 / 结尾） */
	public static String http=System.getProperty("pos.server", "http://203.0.113.10:8070/").replaceFirst("/*$", "/");

	/** 图片服务器：与 http 同一主机的另一端口，如 pic(8000) = "http://主机:8000" */
	public static String pic(int port) {
		// http is re-read on every call, so pic follows any reassignment of that non-final field.
		// URI.create throws IllegalArgumentException on an invalid value, so a malformed
		// pos.server value fails at the first pic call.
		java.net.URI u = java.net.URI.create(http);
		return u.getScheme() + "://" + u.getHost() + ":" + port;
	}
}
