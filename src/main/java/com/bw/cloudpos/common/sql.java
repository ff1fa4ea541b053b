/*
 * Wraps one Android SQLiteDatabase, handed in at construction, with two kinds of methods: readers
 * that run a caller-supplied (or, in two cases, built-in) SELECT and copy fixed, named columns
 * from each row into lists, objects or single values; and writers that either insert an entity's
 * fields as bound parameters or run a caller-supplied statement unchanged. Every reader checks
 * db.isOpen() first, walks the cursor with moveToNext, closes it and returns. What comes back on a
 * closed database differs by method: null, an empty list, or a default object or value. Readers
 * that yield one value or one object overwrite it row by row, so the last row wins and an empty
 * result leaves the starting value. The database handle is the only state; nothing here opens,
 * closes or wraps it in a transaction.
 */
package com.bw.cloudpos.common;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bw.cloudpos.WelcomeActivity;
import com.bw.cloudpos.data.Bi_item;
import com.bw.cloudpos.data.LogOnLocally_common_data;
import com.bw.cloudpos.data.LogOnLocally_quick;
import com.bw.cloudpos.data.Pos_log;
import com.bw.cloudpos.data.bi_itemcs_detail;
import com.bw.cloudpos.data.bi_taste;
import com.bw.cloudpos.data.cm_trans;
import com.bw.cloudpos.data.common_prc;
import com.bw.cloudpos.data.pos_detail;
import com.bw.cloudpos.data.pos_master;
import com.bw.cloudpos.data.pos_pay;
import com.bw.cloudpos.data.sys_menu_code;
import com.bw.cloudpos.entitydata.Bi_ds;
import com.bw.cloudpos.entitydata.POS_LOG;
import com.bw.cloudpos.entitydata.bi_branch;
import com.bw.cloudpos.entitydata.bi_cls;
import com.bw.cloudpos.entitydata.bi_cm;
import com.bw.cloudpos.entitydata.bi_color;
import com.bw.cloudpos.entitydata.bi_item;
import com.bw.cloudpos.entitydata.bi_item_1;
import com.bw.cloudpos.entitydata.bi_itembar;
import com.bw.cloudpos.entitydata.bi_itemcolorcm;
import com.bw.cloudpos.entitydata.bi_sect;
import com.bw.cloudpos.entitydata.dishes;
import com.bw.cloudpos.entitydata.dishes_collect;
import com.bw.cloudpos.entitydata.pos_deal;
import com.bw.cloudpos.entitydata.pos_dealflow;
import com.bw.cloudpos.entitydata.pos_detailcs;
import com.bw.cloudpos.entitydata.pos_detailtaste;
import com.bw.cloudpos.entitydata.pos_distprc;
import com.bw.cloudpos.entitydata.pos_t_sheetno;
import com.bw.cloudpos.entitydata.pos_vipspec_detail;
import com.bw.cloudpos.entitydata.sys_code;
import com.bw.cloudpos.entitydata.sys_jh;
import com.bw.cloudpos.entitydata.sys_oper;
import com.bw.cloudpos.entitydata.sys_param;
import com.bw.cloudpos.entitydata.table_info;
import com.bw.cloudpos.entitydata.vip_typeinfo;

import java.util.ArrayList;
import java.util.List;

public class sql {
	/**
	 * The only state shared by all methods; the caller owns this handle and keeps it open, since
	 * no method here reopens or closes it.
	 */
	private SQLiteDatabase db;
	/**
	 * Keeps the handle as given without checking it, so a null handle first fails on whichever
	 * method touches db.
	 */
	public sql(SQLiteDatabase db){
		this.db=db;  	
	}
	/**
	 * Builds its own query rather than taking one: only bi_cls rows whose cls_no is exactly two
	 * characters long, for the softid in WelcomeActivity.SOFTID at the moment of the call. Each
	 * row becomes a Bi_ds, with cls_no, cls_name and cls_sort stored in the Ds_ fields and softid,
	 * parent_no, pos_disp and cls_sort read as ints. Returns null on a closed database and an
	 * empty list when nothing matches.
	 */
	public List<Bi_ds> getBi_cls(){
		// SOFTID is concatenated into the SQL text, so its value is fixed when the string is
		// built; for example, a SOFTID of 7 yields "... where length(cls_no)=2 and softid=7".
		String sql="select * from bi_cls where length(cls_no)=2 and softid="+WelcomeActivity.SOFTID;
		Cursor cursor = null;  
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		List<Bi_ds> list = null;
		list=new ArrayList<Bi_ds>();
		while (cursor.moveToNext()) {
			Bi_ds lData = new Bi_ds();
			lData.setSoftid(cursor.getInt(cursor.getColumnIndex("softid")));
			lData.setDs_no(cursor.getString(cursor.getColumnIndex("cls_no")));
			lData.setDs_name(cursor.getString(cursor.getColumnIndex("cls_name")));
			lData.setParent_no(cursor.getInt(cursor.getColumnIndex("parent_no")));
			lData.setPos_disp(cursor.getInt(cursor.getColumnIndex("pos_disp")));
			lData.setDs_sort(cursor.getInt(cursor.getColumnIndex("cls_sort")));
			list.add(lData);
		}
		cursor.close();// 关闭游标
		return list;
		}
		return null;
	}
	/**
	 * Same row-to-Bi_ds mapping as getBi_cls(), but the whole query comes from the caller. It has
	 * to return softid, cls_no, cls_name, parent_no, pos_disp and cls_sort under exactly those
	 * names, because the column lookups are by name. Returns null on a closed database.
	 */
	public List<Bi_ds> getBi_cls1(String sql){
		Cursor cursor = null;  
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		List<Bi_ds> list = null;
		list=new ArrayList<Bi_ds>();
		while (cursor.moveToNext()) {
			Bi_ds lData = new Bi_ds();
			lData.setSoftid(cursor.getInt(cursor.getColumnIndex("softid")));
			lData.setDs_no(cursor.getString(cursor.getColumnIndex("cls_no")));
			lData.setDs_name(cursor.getString(cursor.getColumnIndex("cls_name")));
			lData.setParent_no(cursor.getInt(cursor.getColumnIndex("parent_no")));
			lData.setPos_disp(cursor.getInt(cursor.getColumnIndex("pos_disp")));
			lData.setDs_sort(cursor.getInt(cursor.getColumnIndex("cls_sort")));
			list.add(lData);
		}
		cursor.close();// 关闭游标
		return list;
		}
		return null;
	}
	/**
	 * Reads the same six class columns as getBi_cls1, but into bi_cls and with every value kept as
	 * a string, softid, parent_no, pos_disp and cls_sort included. Callers therefore parse or
	 * compare text themselves. Returns null on a closed database.
	 */
	public List<bi_cls> Get_SON_CLS(String sql){
		Cursor cursor = null;  
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		List<bi_cls> list = null;
		list=new ArrayList<bi_cls>();
		while (cursor.moveToNext()) {
			bi_cls lData = new bi_cls();
			lData.setSoftid(cursor.getString(cursor.getColumnIndex("softid")));
			lData.setCls_no(cursor.getString(cursor.getColumnIndex("cls_no")));
			lData.setCls_name(cursor.getString(cursor.getColumnIndex("cls_name")));
			lData.setParent_no(cursor.getString(cursor.getColumnIndex("parent_no")));
			lData.setPos_disp(cursor.getString(cursor.getColumnIndex("pos_disp")));
			lData.setCls_sort(cursor.getString(cursor.getColumnIndex("cls_sort")));
			list.add(lData);
		}
		cursor.close();// 关闭游标
		return list;
		}
		return null;
	}
	/**
	 * Collects item_id, pay_amt and sub_qty from each row as strings, in the order the query
	 * returns them. Aggregated queries need aliases that match these names: select item_id,
	 * sum(pay_amt) as pay_amt, sum(sub_qty) as sub_qty ... group by item_id fills one dishes per
	 * item. Returns null on a closed database.
	 */
	public List<dishes> Get_dishes(String sql){
		Cursor cursor = null;  
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		List<dishes> list = null;
		list=new ArrayList<dishes>();
		while (cursor.moveToNext()) {
			dishes lData = new dishes();
			lData.setItem_id(cursor.getString(cursor.getColumnIndex("item_id")));
			lData.setPay_amt(cursor.getString(cursor.getColumnIndex("pay_amt")));
			lData.setSub_qty(cursor.getString(cursor.getColumnIndex("sub_qty")));
			list.add(lData);
		}
		cursor.close();// 关闭游标
		return list;
		}
		return null;
	}
	/**
	 * Same shape as Get_dishes but keyed by cls_no instead of item_id, so a query grouped by class
	 * supplies cls_no, pay_amt and sub_qty, with aliases on any aggregates. Returns null on a
	 * closed database.
	 */
	public List<dishes_collect> Get_dishes_collect(String sql){
		Cursor cursor = null;  
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		List<dishes_collect> list = null;
		list=new ArrayList<dishes_collect>();
		while (cursor.moveToNext()) {
			dishes_collect lData = new dishes_collect();
			lData.setCls_no(cursor.getString(cursor.getColumnIndex("cls_no")));
			lData.setPay_amt(cursor.getString(cursor.getColumnIndex("pay_amt")));
			lData.setSub_qty(cursor.getString(cursor.getColumnIndex("sub_qty")));
			list.add(lData);
		}
		cursor.close();// 关闭游标
		return list;
		}
		return null;
	}
    /**
     * Returns one object and never null, because it is created before the open check. A closed
     * database or an empty result gives an object whose four fields were never set. With several
     * rows, each row overwrites the fields, so the caller sees the last row's branch_no,
     * menu_grant, oper_id and softid.
     */
    public LogOnLocally_common_data LogOnLocally_common(String sql){
    	Cursor cursor = null;  
    	LogOnLocally_common_data list=new LogOnLocally_common_data();
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
		    list.setBranch_no(cursor.getString(cursor.getColumnIndex("branch_no")));
		    list.setMenu_grant(cursor.getString(cursor.getColumnIndex("menu_grant")));
		    list.setOper_id(cursor.getString(cursor.getColumnIndex("oper_id")));
		    list.setSoftid(cursor.getString(cursor.getColumnIndex("softid")));
		}
		cursor.close();// 关闭游标
		return list;
	}
	return list;
    }
    /**
     * Same last-row-wins read as LogOnLocally_common, and the object is again never null. Here
     * branch_no, oper_id and softid go to the A_-prefixed setters of LogOnLocally_quick, while
     * menu_grant uses an unprefixed setter.
     */
    public LogOnLocally_quick LogOnLocally_quick1(String sql){
    	Cursor cursor = null;  
    	LogOnLocally_quick list=new LogOnLocally_quick();
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
		    list.setA_branch_no(cursor.getString(cursor.getColumnIndex("branch_no")));
		    list.setMenu_grant(cursor.getString(cursor.getColumnIndex("menu_grant")));
		    list.setA_oper_id(cursor.getString(cursor.getColumnIndex("oper_id")));
		    list.setA_softid(cursor.getString(cursor.getColumnIndex("softid")));
		}
		cursor.close();// 关闭游标
		return list;
	}
	return list;
    }
    /**
     * Lists the sheet_no of every row in query order. A row whose sheet_no is NULL adds a null
     * entry rather than being skipped. A closed database gives null here, whereas Get_Upsheet and
     * Get_sheet_no return an empty list in that case.
     */
    public List<String> Get_pos_print(String sql){ 
    	Cursor cursor = null;  
    	
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		List<String> list = null;
		list=new ArrayList<String>();
		while (cursor.moveToNext()) {
			String lData = null;
			lData= cursor.getString(cursor.getColumnIndex("sheet_no"));
			list.add(lData);
		}
		cursor.close();// 关闭游标
		return list;
	}
		return null;
    }
	/**
	 * Fixed query over the whole of sys_jh with no softid or branch filter, so every stored row
	 * comes back, with softid read as an int. Returns null on a closed database.
	 */
	public List<sys_jh> get_jh(){ 
		String sql="select * from sys_jh";
		Cursor cursor = null;  
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		List<sys_jh> list = null;
		list=new ArrayList<sys_jh>();
		while (cursor.moveToNext()) {
			sys_jh lData = new sys_jh();
			lData.setSoftid(cursor.getInt(cursor.getColumnIndex("softid")));
			lData.setBranch_no(cursor.getString(cursor.getColumnIndex("branch_no")));
			lData.setJh_no(cursor.getString(cursor.getColumnIndex("jh_no")));
			lData.setJh_name(cursor.getString(cursor.getColumnIndex("jh_name")));
			list.add(lData);
		}
		cursor.close();// 关闭游标
		return list;
	}
		return null;
	}
	public List<POS_LOG> Get_Pos_Log(String sql){ 
		Cursor cursor = null;  
		// The list exists before the open check, so a closed database yields an empty list rather
		// than null, unlike most list readers here.
		List<POS_LOG> list = new ArrayList<POS_LOG>();
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			POS_LOG lData = new POS_LOG();
			lData.setSoftid(cursor.getString(cursor.getColumnIndex("softid")));
			// flow_id and item_id are read as ints and the other nine columns as strings;
			// SetPos_Log writes the same eleven columns.
			lData.setFlow_id(cursor.getInt(cursor.getColumnIndex("flow_id")));
			lData.setOper_date(cursor.getString(cursor.getColumnIndex("oper_date")));
			lData.setJh_no(cursor.getString(cursor.getColumnIndex("jh_no")));
			lData.setOther_flag(cursor.getString(cursor.getColumnIndex("other_flag")));
			lData.setOper_id(cursor.getString(cursor.getColumnIndex("oper_id")));
			lData.setPower_id(cursor.getString(cursor.getColumnIndex("power_id")));
			lData.setOper_type(cursor.getString(cursor.getColumnIndex("oper_type")));
			lData.setSheet_no(cursor.getString(cursor.getColumnIndex("sheet_no")));
			lData.setItem_id(cursor.getInt(cursor.getColumnIndex("item_id")));
			lData.setOper_txt(cursor.getString(cursor.getColumnIndex("oper_txt")));
			// Removes every hyphen from a non-empty sheet_no after it is stored; for example,
			// "01-0002-15" becomes "01000215". Null and empty values are left as read, and the
			// null check also keeps replace from being called on null.
			if(lData.getSheet_no()!=null && !"".equals(lData.getSheet_no())){
				lData.setSheet_no(lData.getSheet_no().replace("-", "")); 
			}
			list.add(lData);
		}
		cursor.close();// 关闭游标
		return list;
	}
		return list;
		}
	/**
	 * Maps 18 operator columns into sys_oper, with softid and role_id read as ints and the rest as
	 * strings. The mobile number comes from column oper_mobile through setOper_mobil, so renaming
	 * either side means keeping the pair in step. Returns null on a closed database.
	 */
	public List<sys_oper> GetSys_oper(String sql){ 
		Cursor cursor = null;  
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		List<sys_oper> list = null;
		list=new ArrayList<sys_oper>();
		while (cursor.moveToNext()) {
			sys_oper lData = new sys_oper();
			lData.setSoftid(cursor.getInt(cursor.getColumnIndex("softid")));
			lData.setOper_id(cursor.getString(cursor.getColumnIndex("oper_id")));
			lData.setOper_name(cursor.getString(cursor.getColumnIndex("oper_name")));
			lData.setRole_id(cursor.getInt(cursor.getColumnIndex("role_id")));
			lData.setOper_pw(cursor.getString(cursor.getColumnIndex("oper_pw")));
			lData.setOper_status(cursor.getString(cursor.getColumnIndex("oper_status")));
			lData.setBranch_no(cursor.getString(cursor.getColumnIndex("branch_no")));
			lData.setOper_sex(cursor.getString(cursor.getColumnIndex("oper_sex")));
			lData.setOper_tel(cursor.getString(cursor.getColumnIndex("oper_tel")));
			lData.setOper_mobil(cursor.getString(cursor.getColumnIndex("oper_mobile")));
			lData.setOper_addr(cursor.getString(cursor.getColumnIndex("oper_addr")));
			lData.setWork_date(cursor.getString(cursor.getColumnIndex("work_date")));
			lData.setOper_py(cursor.getString(cursor.getColumnIndex("oper_py")));
			lData.setOper_sfz(cursor.getString(cursor.getColumnIndex("oper_sfz")));
			lData.setBirth_date(cursor.getString(cursor.getColumnIndex("birth_date")));
			lData.setBirth_date2(cursor.getString(cursor.getColumnIndex("birth_date2")));
			lData.setOper_memo(cursor.getString(cursor.getColumnIndex("oper_memo")));
			lData.setIs_yyy(cursor.getString(cursor.getColumnIndex("is_yyy")));
			list.add(lData);
		}
		cursor.close();// 关闭游标
		return list;
	}
		return null;
	}
	/**
	 * Full item mapping. softid, item_id, brand_no and item_size are read as ints; in_prc,
	 * sale_prc and vip_prc as doubles; everything else, including the big_ and togo_ price
	 * columns, as strings. It reads 31 named columns, so the caller's query has to supply each of
	 * them. Returns null on a closed database.
	 */
	public List<bi_item> getBi_item(String sql){
		Cursor cursor = null;  
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		List<bi_item> list = null;
		list=new ArrayList<bi_item>();
		while (cursor.moveToNext()) {
			bi_item lData = new bi_item();
			lData.setSoftid(cursor.getInt(cursor.getColumnIndex("softid")));
			lData.setItem_id(cursor.getInt(cursor.getColumnIndex("item_id")));
			lData.setCls_no(cursor.getString(cursor.getColumnIndex("cls_no")));
			lData.setBrand_no(cursor.getInt(cursor.getColumnIndex("brand_no")));
			lData.setItem_flag(cursor.getString(cursor.getColumnIndex("item_flag")));
			lData.setItem_subno(cursor.getString(cursor.getColumnIndex("item_subno")));
			lData.setItem_barcode(cursor.getString(cursor.getColumnIndex("item_barcode")));
			lData.setItem_name(cursor.getString(cursor.getColumnIndex("item_name")));
			lData.setItem_alias(cursor.getString(cursor.getColumnIndex("item_alias")));
			lData.setPy_code(cursor.getString(cursor.getColumnIndex("py_code")));
			lData.setUnit_no(cursor.getString(cursor.getColumnIndex("unit_no")));
			lData.setMaxunit_no(cursor.getString(cursor.getColumnIndex("maxunit_no")));
			lData.setItem_size(cursor.getInt(cursor.getColumnIndex("item_size")));
			lData.setUnit_factor(cursor.getString(cursor.getColumnIndex("unit_factor")));
			lData.setIn_prc(cursor.getDouble(cursor.getColumnIndex("in_prc")));
			lData.setSale_prc(cursor.getDouble(cursor.getColumnIndex("sale_prc")));
			lData.setVip_prc(cursor.getDouble(cursor.getColumnIndex("vip_prc")));
			lData.setSup_no(cursor.getString(cursor.getColumnIndex("sup_no")));
			lData.setItem_status(cursor.getString(cursor.getColumnIndex("item_status")));
			lData.setIntegral_rate(cursor.getString(cursor.getColumnIndex("integral_rate")));
			lData.setSale_flag(cursor.getString(cursor.getColumnIndex("sale_flag")));
			lData.setStock_flag(cursor.getString(cursor.getColumnIndex("stock_flag")));
			lData.setZk_flag(cursor.getString(cursor.getColumnIndex("zk_flag")));
			lData.setItem_sort(cursor.getString(cursor.getColumnIndex("item_sort")));
			lData.setBig_barcode(cursor.getString(cursor.getColumnIndex("big_barcode")));
			lData.setBig_inprc(cursor.getString(cursor.getColumnIndex("big_inprc")));
			lData.setBig_saleprc(cursor.getString(cursor.getColumnIndex("big_saleprc")));
			lData.setBig_vipprc(cursor.getString(cursor.getColumnIndex("big_vipprc")));
			lData.setTogo_prc(cursor.getString(cursor.getColumnIndex("togo_prc")));
			lData.setItemcs_flag(cursor.getString(cursor.getColumnIndex("itemcs_flag")));
			lData.setBig_togoprc(cursor.getString(cursor.getColumnIndex("big_togoprc")));
			// sale_prc is read a second time into Sale_prc_quondam, so both fields start from the
			// same stored price; for example, a stored 12.5 sets both to 12.5.
			lData.setSale_prc_quondam(cursor.getDouble(cursor.getColumnIndex("sale_prc")));
			list.add(lData);
		}
		cursor.close();// 关闭游标
		return list;
		}
		return null;
	}
	/**
	 * Returns a bi_itembar that is never null. Its fields come from the last row read and stay
	 * unset when nothing matches or the database is closed, so an empty match shows up only as
	 * unset fields such as item_id.
	 */
	public bi_itembar GetBi_itembar(String sql){
		Cursor cursor = null;  
		bi_itembar bi= new bi_itembar();
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			bi.setSoftid(cursor.getString(cursor.getColumnIndex("softid")));
			bi.setItem_id(cursor.getString(cursor.getColumnIndex("item_id")));
			bi.setItem_barcode(cursor.getString(cursor.getColumnIndex("item_barcode")));
			bi.setUnit_type(cursor.getString(cursor.getColumnIndex("unit_type")));
			bi.setBar_memo(cursor.getString(cursor.getColumnIndex("bar_memo")));
			bi.setLast_date(cursor.getString(cursor.getColumnIndex("last_date")));
			bi.setLast_change(cursor.getString(cursor.getColumnIndex("last_change")));
		}
		cursor.close();// 关闭游标
		return bi;
	}
		return bi;	}
	/**
	 * Single-item variant of getBi_item. A fresh bi_item is built for each row and only the last
	 * one survives; null comes back when no row matches or the database is closed. Only the 24
	 * base columns are read, so the big_, togo_ and itemcs_flag fields stay unset.
	 */
	public bi_item getBi_item1(String sql){
		Cursor cursor = null;  
		bi_item lData = null;
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			lData = new bi_item();
			lData.setSoftid(cursor.getInt(cursor.getColumnIndex("softid")));
			lData.setItem_id(cursor.getInt(cursor.getColumnIndex("item_id")));
			lData.setCls_no(cursor.getString(cursor.getColumnIndex("cls_no")));
			lData.setBrand_no(cursor.getInt(cursor.getColumnIndex("brand_no")));
			lData.setItem_flag(cursor.getString(cursor.getColumnIndex("item_flag")));
			lData.setItem_subno(cursor.getString(cursor.getColumnIndex("item_subno")));
			lData.setItem_barcode(cursor.getString(cursor.getColumnIndex("item_barcode")));
			lData.setItem_name(cursor.getString(cursor.getColumnIndex("item_name")));
			lData.setItem_alias(cursor.getString(cursor.getColumnIndex("item_alias")));
			lData.setPy_code(cursor.getString(cursor.getColumnIndex("py_code")));
			lData.setUnit_no(cursor.getString(cursor.getColumnIndex("unit_no")));
			lData.setMaxunit_no(cursor.getString(cursor.getColumnIndex("maxunit_no")));
			lData.setItem_size(cursor.getInt(cursor.getColumnIndex("item_size")));
			lData.setUnit_factor(cursor.getString(cursor.getColumnIndex("unit_factor")));
			lData.setIn_prc(cursor.getDouble(cursor.getColumnIndex("in_prc")));
			lData.setSale_prc(cursor.getDouble(cursor.getColumnIndex("sale_prc")));
			lData.setVip_prc(cursor.getDouble(cursor.getColumnIndex("vip_prc")));
			lData.setSup_no(cursor.getString(cursor.getColumnIndex("sup_no")));
			lData.setItem_status(cursor.getString(cursor.getColumnIndex("item_status")));
			lData.setIntegral_rate(cursor.getString(cursor.getColumnIndex("integral_rate")));
			lData.setSale_flag(cursor.getString(cursor.getColumnIndex("sale_flag")));
			lData.setStock_flag(cursor.getString(cursor.getColumnIndex("stock_flag")));
			lData.setZk_flag(cursor.getString(cursor.getColumnIndex("zk_flag")));
			lData.setItem_sort(cursor.getString(cursor.getColumnIndex("item_sort")));
			lData.setSale_prc_quondam(cursor.getDouble(cursor.getColumnIndex("sale_prc")));
		}
		cursor.close();// 关闭游标
		return lData;
	}
		return lData;
	}
	/**
	 * Same 24-column read as getBi_item1, but into bi_item_1. The kept object also gets Number set
	 * to 1.0. Returns null when no row matches or the database is closed.
	 */
	public bi_item_1 Get_BI_itm(String sql){
		Cursor cursor = null;  
		bi_item_1 lData = null;
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			lData = new bi_item_1();
			lData.setSoftid(cursor.getInt(cursor.getColumnIndex("softid")));
			lData.setItem_id(cursor.getInt(cursor.getColumnIndex("item_id")));
			lData.setCls_no(cursor.getString(cursor.getColumnIndex("cls_no")));
			lData.setBrand_no(cursor.getInt(cursor.getColumnIndex("brand_no")));
			lData.setItem_flag(cursor.getString(cursor.getColumnIndex("item_flag")));
			lData.setItem_subno(cursor.getString(cursor.getColumnIndex("item_subno")));
			lData.setItem_barcode(cursor.getString(cursor.getColumnIndex("item_barcode")));
			lData.setItem_name(cursor.getString(cursor.getColumnIndex("item_name")));
			lData.setItem_alias(cursor.getString(cursor.getColumnIndex("item_alias")));
			lData.setPy_code(cursor.getString(cursor.getColumnIndex("py_code")));
			lData.setUnit_no(cursor.getString(cursor.getColumnIndex("unit_no")));
			lData.setMaxunit_no(cursor.getString(cursor.getColumnIndex("maxunit_no")));
			lData.setItem_size(cursor.getInt(cursor.getColumnIndex("item_size")));
			lData.setUnit_factor(cursor.getString(cursor.getColumnIndex("unit_factor")));
			lData.setIn_prc(cursor.getDouble(cursor.getColumnIndex("in_prc")));
			lData.setSale_prc(cursor.getDouble(cursor.getColumnIndex("sale_prc")));
			lData.setVip_prc(cursor.getDouble(cursor.getColumnIndex("vip_prc")));
			lData.setSup_no(cursor.getString(cursor.getColumnIndex("sup_no")));
			lData.setItem_status(cursor.getString(cursor.getColumnIndex("item_status")));
			lData.setIntegral_rate(cursor.getString(cursor.getColumnIndex("integral_rate")));
			lData.setSale_flag(cursor.getString(cursor.getColumnIndex("sale_flag")));
			lData.setStock_flag(cursor.getString(cursor.getColumnIndex("stock_flag")));
			lData.setZk_flag(cursor.getString(cursor.getColumnIndex("zk_flag")));
			lData.setItem_sort(cursor.getString(cursor.getColumnIndex("item_sort")));
			lData.setNumber(1.0);
		}
		cursor.close();// 关闭游标
		return lData;
	}
		return lData;
	}
	/**
	 * Looks up the column literally named count(*), so the query must select count(*) without an
	 * alias. "select count(*) from sys_jh" works, while "count(*) as n" renames the column and the
	 * lookup no longer finds it. Returns 0 on a closed database; with a grouped query, the last
	 * group's count is returned.
	 */
	public int jh_count(String sql){
		Cursor cursor = null;  
		int i=0;
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			i= cursor.getInt(cursor.getColumnIndex("count(*)"));
		}
		cursor.close();// 关闭游标
		return i;
	}
		return i;
	}
	/**
	 * Returns sys_value from the last row, or null when no row matches or the database is closed.
	 * set_jh writes rows that carry this column, and the caller's WHERE clause picks the entry.
	 */
	public String GET_JH(String sql){
		Cursor cursor = null;  
		String i=null;
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			i= cursor.getString(cursor.getColumnIndex("sys_value"));
		}
		cursor.close();// 关闭游标
		return i;
	}
		return i;
	}
	/**
	 * Single-string counterpart of Get_branch_name: the branch_name of the last row, or null when
	 * there is none or the database is closed.
	 */
	public String GET_Branch_Name(String sql){
		Cursor cursor = null;  
		String i=null;
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			i= cursor.getString(cursor.getColumnIndex("branch_name"));
		}
		cursor.close();// 关闭游标
		return i;
	}
		return i;
	}
	/**
	 * Returns the last row's sheet_no, or null when the query finds nothing or the database is
	 * closed; a caller that needs every sheet_no should use Get_sheet_no instead.
	 */
	public String Get_pos_salespec_master(String sql){
		Cursor cursor = null;  
		String i=null;
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			i= cursor.getString(cursor.getColumnIndex("sheet_no"));
		}
		cursor.close();// 关闭游标
		return i;
	}
		return i;
	}
	/**
	 * Same sheet_no listing as Get_pos_print, but a closed database gives a fresh empty list, so
	 * callers can iterate without a null check.
	 */
	public List<String> Get_Upsheet(String sql){ 
		Cursor cursor = null;  
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		List<String> list = null;
		list=new ArrayList<String>();
		while (cursor.moveToNext()) {
			String lData = null;
			lData= cursor.getString(cursor.getColumnIndex("sheet_no"));
			list.add(lData);
		}
		cursor.close();// 关闭游标
		return list;
	}
  return new ArrayList<String>();
    }
	/**
	 * The price comes back as text, so the caller parses it; a stored 12.5 is returned as "12.5".
	 * Null means no row matched or the database was closed.
	 */
	public String Get_bi_item_sale_prc(String sql){
		Cursor cursor = null;  
		String i=null;
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			i= cursor.getString(cursor.getColumnIndex("sale_prc"));
		}
		cursor.close();// 关闭游标
		return i;
	}
		return i;
	}
	/**
	 * Same last-row read as Get_bi_item_sale_prc, but from the big_saleprc column.
	 */
	public String Get_BIG_bi_item_sale_prc(String sql){
		Cursor cursor = null;  
		String i=null;
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			i= cursor.getString(cursor.getColumnIndex("big_saleprc"));
		}
		cursor.close();// 关闭游标
		return i;
	}
		return i;
	}
	/**
	 * Builds one bi_branch per row from branch_name and branch_no. An empty list, never null,
	 * comes back on a closed database.
	 */
	public List<bi_branch> Get_branch_name(String sql){ 
		Cursor cursor = null;  
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		List<bi_branch> list = new ArrayList<bi_branch>();
		while (cursor.moveToNext()) {
			bi_branch lData = new bi_branch();
			lData.setBranch_name(cursor.getString(cursor.getColumnIndex("branch_name")));
			lData.setBranch_no(cursor.getString(cursor.getColumnIndex("branch_no")));
			list.add(lData);
		}
		cursor.close();// 关闭游标
		return list;
	}
  return new ArrayList<bi_branch>();
	}
	/**
	 * Never returns null. prc_zk and prc_zkrate come from the last row as strings and stay unset
	 * when the query is empty.
	 */
	public pos_vipspec_detail Get_pos_vipspec_detail(String sql){
		Cursor cursor = null;  
		pos_vipspec_detail i=new pos_vipspec_detail();
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			i.setPrc_zk(cursor.getString(cursor.getColumnIndex("prc_zk")));
			i.setPrc_zkrate(cursor.getString(cursor.getColumnIndex("prc_zkrate")));
		}
		cursor.close();// 关闭游标
		return i;
	}
		return i;
	}
	/**
	 * Returns item_prc from the last row as text, or null; Get_pos_distprc reads whole rows of the
	 * same kind of data.
	 */
	public String Get_bi_distprc(String sql){
		Cursor cursor = null;  
		String i=null;
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			i= cursor.getString(cursor.getColumnIndex("item_prc"));
		}
		cursor.close();// 关闭游标
		return i;
	}
		return i;
	}
	/**
	 * Lists cls_no strings in query order, with an empty list on a closed database.
	 */
	public List<String> Get_cls_no(String sql){ 
		Cursor cursor = null;  
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		List<String> list = new ArrayList<String>();
		while (cursor.moveToNext()) {
			String lData = null;
			lData= cursor.getString(cursor.getColumnIndex("cls_no"));
			list.add(lData);
		}
		cursor.close();// 关闭游标
		return list;
	}
  return new ArrayList<String>();
	}
	/**
	 * Fills one bi_cls that is never null, overwriting it with each row so the last row's six
	 * class fields remain.
	 */
	public bi_cls Get_cls_no_all(String sql){
		Cursor cursor = null;  
		bi_cls i=new bi_cls();
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			i.setCls_no(cursor.getString(cursor.getColumnIndex("cls_no")));
			i.setSoftid(cursor.getString(cursor.getColumnIndex("softid")));
			i.setCls_name(cursor.getString(cursor.getColumnIndex("cls_name")));
			i.setParent_no(cursor.getString(cursor.getColumnIndex("parent_no")));
			i.setPos_disp(cursor.getString(cursor.getColumnIndex("pos_disp")));
			i.setCls_sort(cursor.getString(cursor.getColumnIndex("cls_sort")));
			
		}
		cursor.close();// 关闭游标
		return i;
	}
		return i;
	}
	/**
	 * Lists viptype_name strings in query order, with an empty list on a closed database.
	 */
	public List<String> Get_vip_name(String sql){ 
		Cursor cursor = null;  
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		List<String> list = new ArrayList<String>();
		while (cursor.moveToNext()) {
			String lData = null;
			lData= cursor.getString(cursor.getColumnIndex("viptype_name"));
			list.add(lData);
		}
		cursor.close();// 关闭游标
		return list;
	}
  return new ArrayList<String>();
	}
	/**
	 * Returns whole vip_typeinfo rows, not only viptype_no: eight columns per row, all read as
	 * strings. An empty list comes back on a closed database.
	 */
	public List<vip_typeinfo> Get_vip_no(String sql){ 
		Cursor cursor = null;  
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		List<vip_typeinfo> list = new ArrayList<vip_typeinfo>();
		while (cursor.moveToNext()) {
			vip_typeinfo lData = new vip_typeinfo();
			lData.setViptype_no(cursor.getString(cursor.getColumnIndex("viptype_no")));
			lData.setSoftid(cursor.getString(cursor.getColumnIndex("softid")));
			lData.setViptype_name(cursor.getString(cursor.getColumnIndex("viptype_name")));
			lData.setSale_way(cursor.getString(cursor.getColumnIndex("sale_way")));
			lData.setIs_integral(cursor.getString(cursor.getColumnIndex("is_integral")));
			lData.setIs_spare(cursor.getString(cursor.getColumnIndex("is_spare")));
			lData.setDiscount(cursor.getString(cursor.getColumnIndex("discount")));
			lData.setVip_memo(cursor.getString(cursor.getColumnIndex("vip_memo")));
			list.add(lData);
		}
		cursor.close();// 关闭游标
		return list;
	}
  return new ArrayList<vip_typeinfo>();
	}
	/**
	 * Maps ten columns per row into sys_menu_code, all as strings; the list is empty on a closed
	 * database.
	 */
	public List<sys_menu_code> Get_Sys_menu_code(String sql){ 
		Cursor cursor = null;  
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		List<sys_menu_code> list = new ArrayList<sys_menu_code>();
		while (cursor.moveToNext()) {
			sys_menu_code lData = new sys_menu_code();
			lData.setSoftid(cursor.getString(cursor.getColumnIndex("softid")));
			lData.setBranch_no(cursor.getString(cursor.getColumnIndex("branch_no")));
			lData.setJh_no(cursor.getString(cursor.getColumnIndex("jh_no")));
			lData.setCode_no(cursor.getString(cursor.getColumnIndex("code_no")));
			lData.setCode_type(cursor.getString(cursor.getColumnIndex("code_type")));
			lData.setCode_key(cursor.getString(cursor.getColumnIndex("code_key")));
			lData.setCode_name(cursor.getString(cursor.getColumnIndex("code_name")));
			lData.setCode_value(cursor.getString(cursor.getColumnIndex("code_value")));
			lData.setLast_date(cursor.getString(cursor.getColumnIndex("last_date")));
			lData.setLast_change(cursor.getString(cursor.getColumnIndex("last_change")));
			list.add(lData);
		}
		cursor.close();// 关闭游标
		return list;
	}
  return new ArrayList<sys_menu_code>();
	}
	/**
	 * Maps seven columns per row into sys_code, all as strings; the list is empty on a closed
	 * database.
	 */
	public List<sys_code> Get_Sys_Code(String sql){ 
		Cursor cursor = null;  
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		List<sys_code> list = new ArrayList<sys_code>();
		while (cursor.moveToNext()) {
			sys_code lData = new sys_code();
			lData.setSoftid(cursor.getString(cursor.getColumnIndex("softid")));
			lData.setCode_no(cursor.getString(cursor.getColumnIndex("code_no")));
			lData.setCode_type(cursor.getString(cursor.getColumnIndex("code_type")));
			lData.setIs_system(cursor.getString(cursor.getColumnIndex("is_system")));
			lData.setCode_value(cursor.getString(cursor.getColumnIndex("code_value")));
			lData.setLast_date(cursor.getString(cursor.getColumnIndex("last_date")));
			lData.setLast_change(cursor.getString(cursor.getColumnIndex("last_change")));
			list.add(lData);
		}
		cursor.close();// 关闭游标
		return list;
	}
  return new ArrayList<sys_code>();
	}
	/**
	 * Maps eight columns per row into cm_trans, all as strings, including the IsBranch, up/down
	 * flag and can_up/can_down columns; the list is empty on a closed database.
	 */
	public List<cm_trans> Get_Cm_trans(String sql){ 
		Cursor cursor = null;  
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		List<cm_trans> list = new ArrayList<cm_trans>();
		while (cursor.moveToNext()) {
			cm_trans lData = new cm_trans();
			lData.setSoftid(cursor.getString(cursor.getColumnIndex("softid")));
			lData.setBranch_no(cursor.getString(cursor.getColumnIndex("branch_no")));
			lData.setTable_id(cursor.getString(cursor.getColumnIndex("table_id")));
			lData.setIsBranch(cursor.getString(cursor.getColumnIndex("IsBranch")));
			lData.setUp_flag(cursor.getString(cursor.getColumnIndex("up_flag")));
			lData.setDown_flag(cursor.getString(cursor.getColumnIndex("down_flag")));
			lData.setCan_up(cursor.getString(cursor.getColumnIndex("can_up")));
			lData.setCan_down(cursor.getString(cursor.getColumnIndex("can_down")));
			list.add(lData);
		}
		cursor.close();// 关闭游标
		return list;
	}
  return new ArrayList<cm_trans>();
	}
	/**
	 * Maps eight columns per row into pos_distprc, all as strings; the list is empty on a closed
	 * database.
	 */
	public List<pos_distprc> Get_pos_distprc(String sql){ 
		Cursor cursor = null;  
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		List<pos_distprc> list = new ArrayList<pos_distprc>();
		while (cursor.moveToNext()) {
			pos_distprc lData = new pos_distprc();
			lData.setSoftid(cursor.getString(cursor.getColumnIndex("softid")));
			lData.setBranch_no(cursor.getString(cursor.getColumnIndex("branch_no")));
			lData.setItem_id(cursor.getString(cursor.getColumnIndex("item_id")));
			lData.setPrc_type(cursor.getString(cursor.getColumnIndex("prc_type")));
			lData.setUse_flag(cursor.getString(cursor.getColumnIndex("use_flag")));
			lData.setItem_prc(cursor.getString(cursor.getColumnIndex("item_prc")));
			lData.setLast_date(cursor.getString(cursor.getColumnIndex("last_date")));
			lData.setLast_change(cursor.getString(cursor.getColumnIndex("last_change")));
			list.add(lData);
		}
		cursor.close();// 关闭游标
		return list;
	}
  return new ArrayList<pos_distprc>();
	}
	/**
	 * Reads the same eight columns that SetPos_detailcs and SetPos_detailcs_bak insert, in the
	 * same order, so rows read from either table can be written back unchanged; the list is empty
	 * on a closed database.
	 */
	public List<pos_detailcs> Get_pos_detailcs(String sql){ 
		Cursor cursor = null;  
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		List<pos_detailcs> list = new ArrayList<pos_detailcs>();
		while (cursor.moveToNext()) {
			pos_detailcs lData = new pos_detailcs();
			lData.setSoftid(cursor.getString(cursor.getColumnIndex("softid")));
			lData.setSheet_no(cursor.getString(cursor.getColumnIndex("sheet_no")));
			lData.setSheet_sort(cursor.getString(cursor.getColumnIndex("sheet_sort")));
			lData.setChild_id(cursor.getString(cursor.getColumnIndex("child_id")));
			lData.setCs_qty(cursor.getString(cursor.getColumnIndex("cs_qty")));
			lData.setCost_prc(cursor.getString(cursor.getColumnIndex("cost_prc")));
			lData.setAdd_range(cursor.getString(cursor.getColumnIndex("add_range")));
			lData.setItem_name(cursor.getString(cursor.getColumnIndex("item_name")));
			list.add(lData);
		}
		cursor.close();// 关闭游标
		return list;
	}
  return new ArrayList<pos_detailcs>();
	}
	/**
	 * Reads the same eight columns that SetPos_detailtaste and SetPos_detailtaste_bak insert, so a
	 * read-then-insert copy keeps every field; the list is empty on a closed database.
	 */
	public List<pos_detailtaste> Get_pos_detailtaste(String sql){ 
		Cursor cursor = null;  
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		List<pos_detailtaste> list = new ArrayList<pos_detailtaste>();
		while (cursor.moveToNext()) {
			pos_detailtaste lData = new pos_detailtaste();
			lData.setSoftid(cursor.getString(cursor.getColumnIndex("softid")));
			lData.setSheet_no(cursor.getString(cursor.getColumnIndex("sheet_no")));
			lData.setSheet_sort(cursor.getString(cursor.getColumnIndex("sheet_sort")));
			lData.setTaste_no(cursor.getString(cursor.getColumnIndex("taste_no")));
			lData.setAdd_range(cursor.getString(cursor.getColumnIndex("add_range")));
			lData.setItem_id(cursor.getString(cursor.getColumnIndex("item_id")));
			lData.setTaste_name(cursor.getString(cursor.getColumnIndex("taste_name")));
			lData.setTaste_type(cursor.getString(cursor.getColumnIndex("taste_type")));
			list.add(lData);
		}
		cursor.close();// 关闭游标
		return list;
	}
  return new ArrayList<pos_detailtaste>();
	}
	public List<table_info> getBi_cls(String sql){
		Cursor cursor = null;  
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		List<table_info> list = null;
		list=new ArrayList<table_info>();
		while (cursor.moveToNext()) {
			table_info lData = new table_info();
			lData.setCid(cursor.getString(cursor.getColumnIndex("cid")));
			lData.setName(cursor.getString(cursor.getColumnIndex("name")));
			lData.setType(cursor.getString(cursor.getColumnIndex("type")));
			lData.setNotnull(cursor.getString(cursor.getColumnIndex("notnull")));
			lData.setDflt_value(cursor.getString(cursor.getColumnIndex("dflt_value")));
			lData.setPk(cursor.getString(cursor.getColumnIndex("pk")));
			list.add(lData);
		}
		cursor.close();// 关闭游标
		return list;
		}
		return null;
	}
	/**
	 * Returns one pos_master that is never null, filled from the last row's 21 columns. pos_frm,
	 * org_sheet, sect_no and desk_no are read here but not written by SetPos_master, so they hold
	 * whatever the table gives rows inserted that way.
	 */
	public pos_master Get_Up_master(String sql){
		Cursor cursor = null;  
		pos_master i=new pos_master();
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			i.setSoftid(cursor.getString(cursor.getColumnIndex("softid")));
			i.setSheet_no(cursor.getString(cursor.getColumnIndex("sheet_no")));
			i.setSheet_type(cursor.getString(cursor.getColumnIndex("sheet_type")));
			i.setBranch_no(cursor.getString(cursor.getColumnIndex("branch_no")));
			i.setOper_date(cursor.getString(cursor.getColumnIndex("oper_date")));
			i.setOper_txt(cursor.getString(cursor.getColumnIndex("oper_txt")));
			i.setDeal_no(cursor.getString(cursor.getColumnIndex("deal_no")));
			i.setOper_id(cursor.getString(cursor.getColumnIndex("oper_id")));
			i.setJh_no(cursor.getString(cursor.getColumnIndex("jh_no")));
			i.setVip_no(cursor.getString(cursor.getColumnIndex("vip_no")));
			i.setOrg_amt(cursor.getString(cursor.getColumnIndex("org_amt")));
			i.setReal_amt(cursor.getString(cursor.getColumnIndex("real_amt")));
			i.setPay_amt(cursor.getString(cursor.getColumnIndex("pay_amt"))); 
			i.setMl_amt(cursor.getString(cursor.getColumnIndex("ml_amt")));
			i.setRet_flag(cursor.getString(cursor.getColumnIndex("ret_flag")));
			i.setAppr_flag(cursor.getString(cursor.getColumnIndex("appr_flag")));
			i.setPos_memo(cursor.getString(cursor.getColumnIndex("pos_memo")));
			i.setPos_frm(cursor.getString(cursor.getColumnIndex("pos_frm")));
			i.setOrg_sheet(cursor.getString(cursor.getColumnIndex("org_sheet")));
		    i.setSect_no(cursor.getString(cursor.getColumnIndex("sect_no")));
		    i.setDesk_no(cursor.getString(cursor.getColumnIndex("desk_no")));
			
		}
		cursor.close();// 关闭游标
		return i;
	}
		return i;
	}
	/**
	 * Reads 29 detail columns per row, all as strings. color_id and cm_id, which SetPos_detail
	 * writes, are not read back here. Returns null on a closed database, unlike most later list
	 * readers.
	 */
	public List<pos_detail> Get_Up_detail(String sql){ 
		Cursor cursor = null;  
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		List<pos_detail> list = new ArrayList<pos_detail>();
		while (cursor.moveToNext()) {
			pos_detail lData = new pos_detail();
			lData.setSoftid(cursor.getString(cursor.getColumnIndex("softid")));
			lData.setSheet_no(cursor.getString(cursor.getColumnIndex("sheet_no")));
			lData.setSheet_sort(cursor.getString(cursor.getColumnIndex("sheet_sort")));
			lData.setOper_date(cursor.getString(cursor.getColumnIndex("oper_date")));
			lData.setItem_id(cursor.getString(cursor.getColumnIndex("item_id")));
			lData.setInput_bar(cursor.getString(cursor.getColumnIndex("input_bar")));
			lData.setSell_way(cursor.getString(cursor.getColumnIndex("sell_way")));
			lData.setUnit_type(cursor.getString(cursor.getColumnIndex("unit_type")));
			lData.setUnit_no(cursor.getString(cursor.getColumnIndex("unit_no")));
			lData.setUnit_pack(cursor.getString(cursor.getColumnIndex("unit_pack")));
			lData.setSub_qty(cursor.getString(cursor.getColumnIndex("sub_qty"))); 
			lData.setOrg_prc(cursor.getString(cursor.getColumnIndex("org_prc")));
			lData.setReal_prc(cursor.getString(cursor.getColumnIndex("real_prc")));
			lData.setOrg_amt(cursor.getString(cursor.getColumnIndex("org_amt")));
			lData.setReal_amt(cursor.getString(cursor.getColumnIndex("real_amt")));
			lData.setSpec_type(cursor.getString(cursor.getColumnIndex("spec_type")));
			lData.setSpec_sheet(cursor.getString(cursor.getColumnIndex("spec_sheet")));
			lData.setVip_integral(cursor.getString(cursor.getColumnIndex("vip_integral")));
			lData.setSale_man(cursor.getString(cursor.getColumnIndex("sale_man")));
			lData.setMl_amt(cursor.getString(cursor.getColumnIndex("ml_amt")));
			lData.setPower_id(cursor.getString(cursor.getColumnIndex("power_id")));
			lData.setCost_prc(cursor.getString(cursor.getColumnIndex("cost_prc")));
			lData.setCost_amt(cursor.getString(cursor.getColumnIndex("cost_amt")));
			lData.setSale_memo(cursor.getString(cursor.getColumnIndex("sale_memo")));
			lData.setItem_subno(cursor.getString(cursor.getColumnIndex("item_subno")));
			lData.setItem_name(cursor.getString(cursor.getColumnIndex("item_name")));
		    lData.setIs_itemcs(cursor.getString(cursor.getColumnIndex("is_itemcs")));
		    lData.setIs_print(cursor.getString(cursor.getColumnIndex("is_print")));
		    lData.setCls_no(cursor.getString(cursor.getColumnIndex("cls_no")));
		    
			list.add(lData);
		}
		cursor.close();// 关闭游标
		return list;
	}
		return null;
	}
	
	/**
	 * Builds one common_prc per row from sheet_no, sheet_type, is_integral, prc_zk, prc_zkrate and
	 * unit_type, so the query must supply all six names. An empty list comes back on a closed
	 * database.
	 */
	public List<common_prc> Get_Common_pay(String sql){ 
		Cursor cursor = null;  
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		List<common_prc> common_prcList = new ArrayList<common_prc>();
		while (cursor.moveToNext()) {
			common_prc pos_pay = new common_prc();
			pos_pay.setSheet_no(cursor.getString(cursor.getColumnIndex("sheet_no")));
			pos_pay.setSheet_type(cursor.getString(cursor.getColumnIndex("sheet_type")));
			pos_pay.setIs_integral(cursor.getString(cursor.getColumnIndex("is_integral")));
			pos_pay.setPrc_zk(cursor.getString(cursor.getColumnIndex("prc_zk")));
			pos_pay.setPrc_zkrate(cursor.getString(cursor.getColumnIndex("prc_zkrate")));
			pos_pay.setUnit_type(cursor.getString(cursor.getColumnIndex("unit_type")));			
			common_prcList.add(pos_pay);
		}
		cursor.close();// 关闭游标
		return common_prcList;
	}
		return new ArrayList<common_prc>();
	}
	
	
	/**
	 * Reads the same ten columns that SetPos_deal_sql inserts, all as strings; the list is empty
	 * on a closed database.
	 */
	public List<pos_deal> Get_pos_deal(String sql){ 
		Cursor cursor = null;  
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		List<pos_deal> listdeal = new ArrayList<pos_deal>();
		while (cursor.moveToNext()) {
			pos_deal deal = new pos_deal();
			deal.setSoftid(cursor.getString(cursor.getColumnIndex("softid")));
			deal.setDeal_no(cursor.getString(cursor.getColumnIndex("deal_no")));
			deal.setJh_no(cursor.getString(cursor.getColumnIndex("jh_no")));
			deal.setBranch_no(cursor.getString(cursor.getColumnIndex("branch_no")));
			deal.setOper_id(cursor.getString(cursor.getColumnIndex("oper_id")));
			deal.setStart_date(cursor.getString(cursor.getColumnIndex("start_date")));
			deal.setWork_amt(cursor.getString(cursor.getColumnIndex("work_amt")));
			deal.setEnd_date(cursor.getString(cursor.getColumnIndex("end_date")));
			deal.setAppr_flag(cursor.getString(cursor.getColumnIndex("appr_flag")));
			deal.setAppr_date(cursor.getString(cursor.getColumnIndex("appr_date")));
			listdeal.add(deal);
		}
		cursor.close();// 关闭游标
		return listdeal;
	}
		return new ArrayList<pos_deal>();
	}
	/**
	 * Reads the six columns that SetPos_Dealflow writes, in the same order; the list is empty on a
	 * closed database.
	 */
	public List<pos_dealflow> Get_pos_dealflow(String sql){ 
		Cursor cursor = null;  
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		List<pos_dealflow> listdeal = new ArrayList<pos_dealflow>();
		while (cursor.moveToNext()) {
			pos_dealflow deal = new pos_dealflow();
			deal.setSoftid(cursor.getString(cursor.getColumnIndex("softid")));
			deal.setDeal_no(cursor.getString(cursor.getColumnIndex("deal_no")));
			deal.setDeal_type(cursor.getString(cursor.getColumnIndex("deal_type")));
			deal.setPay_way(cursor.getString(cursor.getColumnIndex("pay_way")));
			deal.setPay_amt(cursor.getString(cursor.getColumnIndex("pay_amt")));
			deal.setUp_amt(cursor.getString(cursor.getColumnIndex("up_amt")));
			listdeal.add(deal);
		}
		cursor.close();// 关闭游标
		return listdeal;
	}
		return new ArrayList<pos_dealflow>();
	}
	/**
	 * Maps twelve taste columns per row, all as strings; the list is empty on a closed database.
	 */
	public List<bi_taste> Get_Bi_Taste(String sql){ 
		Cursor cursor = null;  
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		List<bi_taste> listdeal = new ArrayList<bi_taste>();
		while (cursor.moveToNext()) {
			bi_taste deal = new bi_taste();
			deal.setSoftid(cursor.getString(cursor.getColumnIndex("softid")));
			deal.setTaste_no(cursor.getString(cursor.getColumnIndex("taste_no")));
			deal.setTaste_name(cursor.getString(cursor.getColumnIndex("taste_name")));
			deal.setTaste_type(cursor.getString(cursor.getColumnIndex("taste_type")));
			deal.setQty_dou(cursor.getString(cursor.getColumnIndex("qty_dou")));
			deal.setAdd_type(cursor.getString(cursor.getColumnIndex("add_type")));
			deal.setAdd_range(cursor.getString(cursor.getColumnIndex("add_range")));
			deal.setTaste_sort(cursor.getString(cursor.getColumnIndex("taste_sort")));
			deal.setAddchg_flag(cursor.getString(cursor.getColumnIndex("addchg_flag")));
			deal.setLast_date(cursor.getString(cursor.getColumnIndex("last_date")));
			deal.setLast_change(cursor.getString(cursor.getColumnIndex("last_change")));
			deal.setPy_code(cursor.getString(cursor.getColumnIndex("py_code")));
			listdeal.add(deal);
		}
		cursor.close();// 关闭游标
		return listdeal;
	}
		return new ArrayList<bi_taste>();
	}
	/**
	 * Reads pay rows with sheet_sort as an int and the other columns as strings, normalising
	 * pay_amt on the way. Returns null on a closed database.
	 */
	public List<pos_pay> Get_Up_pos(String sql){ 
		Cursor cursor = null;  
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		List<pos_pay> list = new ArrayList<pos_pay>();
		while (cursor.moveToNext()) {
			pos_pay lData = new pos_pay();
			// Stays false unless pay_amt starts with two hyphens. When pay_amt is NULL, startsWith
			// is called on null and throws, the catch below swallows it, and b keeps false.
			boolean b = false;
			lData.setSoftid(cursor.getString(cursor.getColumnIndex("softid")));
			lData.setSheet_no(cursor.getString(cursor.getColumnIndex("sheet_no")));
			lData.setSheet_sort(cursor.getInt(cursor.getColumnIndex("sheet_sort")));
			lData.setOper_date(cursor.getString(cursor.getColumnIndex("oper_date")));
			lData.setPay_type(cursor.getString(cursor.getColumnIndex("pay_type")));
			lData.setPay_way(cursor.getString(cursor.getColumnIndex("pay_way")));
			lData.setCard_no(cursor.getString(cursor.getColumnIndex("card_no")));
			try {
				b = cursor.getString(cursor.getColumnIndex("pay_amt")).startsWith("--");
			} catch (Exception e) {
				// a null pay_amt is kept as it is
			}
			// With the prefix, the first two characters are dropped: "--25.00" becomes "25.00",
			// and "---3" keeps one hyphen as "-3". Without it, the text is stored as read, null
			// included.
			if(b){
				String st = cursor.getString(cursor.getColumnIndex("pay_amt")).substring(2, cursor.getString(cursor.getColumnIndex("pay_amt")).length());
				lData.setPay_amt(st);
			}else{
				lData.setPay_amt(cursor.getString(cursor.getColumnIndex("pay_amt"))); 
			}
			lData.setPay_memo(cursor.getString(cursor.getColumnIndex("pay_memo")));
			lData.setTrade_no(cursor.getString(cursor.getColumnIndex("trade_no")));
			list.add(lData);
		}
		cursor.close();// 关闭游标
		return list;
		}
		return null;
	}
	/**
	 * Returns the last row's flow_id as an int, or 0 when nothing matches or the database is
	 * closed. A query such as max(flow_id) needs "as flow_id" to be found.
	 */
	public int GetFlow_id(String sql){
		Cursor cursor = null;  
		int str=0;
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			str= cursor.getInt(cursor.getColumnIndex("flow_id"));
		}
		cursor.close();// 关闭游标
		return str;
	}
		return str;
	}
/**
 * Returns the last row's pic_path, or null; Getpic_path_list keeps every row instead.
 */
public String Getpic_path(String sql){
    Cursor cursor = null;  
    String str=null;
    if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			str= cursor.getString(cursor.getColumnIndex("pic_path"));
		}
		cursor.close();// 关闭游标
		return str;
	}
		return str;
}
/**
 * The list is created before the open check, so a closed database yields an empty list. Each row
 * gives child_id, item_name, sale_prc and item_id as strings.
 */
public List<bi_itemcs_detail> Get_Bi_Item_sub(String sql){
	Cursor cursor = null;  
	List<bi_itemcs_detail> list = new ArrayList<bi_itemcs_detail>();
	if(db.isOpen()){
	cursor = db.rawQuery(sql, null);
	while (cursor.moveToNext()) {
		bi_itemcs_detail bi = new bi_itemcs_detail();
		bi.setChild_id(cursor.getString(cursor.getColumnIndex("child_id")));
		bi.setItem_name(cursor.getString(cursor.getColumnIndex("item_name")));
		bi.setSale_prc(cursor.getString(cursor.getColumnIndex("sale_prc")));
		bi.setItem_id(cursor.getString(cursor.getColumnIndex("item_id")));
		list.add(bi);
	}
	cursor.close();// 关闭游标
	return list;
}
	return list;
}
/**
 * Starts at 1, not 0, so no matching row or a closed database still yields a quantity of 1;
 * otherwise the last row's cs_qty is returned.
 */
public int Get_Bi_Itemcs_cs_qty(String sql){
	Cursor cursor = null;  
	int a = 1;
	if(db.isOpen()){
	cursor = db.rawQuery(sql, null);
	while (cursor.moveToNext()) {
		a=cursor.getInt(cursor.getColumnIndex("cs_qty"));
	}
	cursor.close();// 关闭游标
	return a;
}
	return a;
}
/**
 * Starts at 0.0, so the boxed result is never null here; a match returns the last row's add_amt as
 * a double.
 */
public Double Get_Bi_Itemcs_add_amt(String sql){
	Cursor cursor = null;  
	Double a=0.0;
	if(db.isOpen()){
	cursor = db.rawQuery(sql, null);
	while (cursor.moveToNext()) {
		a=cursor.getDouble(cursor.getColumnIndex("add_amt"));
	}
	cursor.close();// 关闭游标
	return a;
}
	return a;
}
/**
 * Like Get_Bi_Item_sub, but child_id is not read, so that field stays unset and the query need not
 * supply it.
 */
public List<bi_itemcs_detail> Get_Bi_Item_subs(String sql){
	Cursor cursor = null;  
	List<bi_itemcs_detail> list = new ArrayList<bi_itemcs_detail>();
	if(db.isOpen()){
	cursor = db.rawQuery(sql, null);
	while (cursor.moveToNext()) {
		bi_itemcs_detail bi = new bi_itemcs_detail();
		bi.setItem_name(cursor.getString(cursor.getColumnIndex("item_name")));
		bi.setSale_prc(cursor.getString(cursor.getColumnIndex("sale_prc")));
		bi.setItem_id(cursor.getString(cursor.getColumnIndex("item_id")));
		list.add(bi);
	}
	cursor.close();// 关闭游标
	return list;
}
	return list;
}
/**
 * Lists sheet_no strings in query order, with a fresh empty list on a closed database; otherwise
 * the same as Get_Upsheet.
 */
public List<String> Get_sheet_no(String sql){ 
	Cursor cursor = null;  
	if(db.isOpen()){
	cursor = db.rawQuery(sql, null);
	List<String> list = new ArrayList<String>();
	while (cursor.moveToNext()) {
		String lData = null;
		lData= cursor.getString(cursor.getColumnIndex("sheet_no"));
		list.add(lData);
	}
	cursor.close();// 关闭游标
	return list;
}
return new ArrayList<String>();
}
/**
 * Lists every row's pic_path, nulls included, with an empty list on a closed database.
 */
public List<String> Getpic_path_list(String sql){ 
	Cursor cursor = null;  
	if(db.isOpen()){
	cursor = db.rawQuery(sql, null);
	List<String> list = new ArrayList<String>();
	while (cursor.moveToNext()) {
		String lData = null;
		lData= cursor.getString(cursor.getColumnIndex("pic_path"));
		list.add(lData);
	}
	cursor.close();// 关闭游标
	return list;
}
return new ArrayList<String>();
}
/**
 * Maps six section columns per row into bi_sect, all as strings; the list is empty on a closed
 * database.
 */
public List<bi_sect> Get_Bi_Sects(String sql){ 
	Cursor cursor = null;  
	if(db.isOpen()){
	cursor = db.rawQuery(sql, null);
	List<bi_sect> list = new ArrayList<bi_sect>();
	while (cursor.moveToNext()) {
		bi_sect bi_sect = new bi_sect();
		bi_sect.setSoftid(cursor.getString(cursor.getColumnIndex("softid")));
		bi_sect.setSect_no(cursor.getString(cursor.getColumnIndex("sect_no")));
		bi_sect.setSect_name(cursor.getString(cursor.getColumnIndex("sect_name")));
		bi_sect.setStart_time(cursor.getString(cursor.getColumnIndex("start_time")));
		bi_sect.setLast_date(cursor.getString(cursor.getColumnIndex("last_date")));
		bi_sect.setLast_change(cursor.getString(cursor.getColumnIndex("last_change")));
		list.add(bi_sect);
	}
	cursor.close();// 关闭游标
	return list;
}
return new ArrayList<bi_sect>();
}
/**
 * Returns the last row's sale_way as text, or null when nothing matches or the database is closed.
 */
public String Get_sale_way(String sql){
	Cursor cursor = null;  
	String a=null;
	if(db.isOpen()){
	cursor = db.rawQuery(sql, null);
	while (cursor.moveToNext()) {
		a=cursor.getString(cursor.getColumnIndex("sale_way"));
	}
	cursor.close();// 关闭游标
	return a;
}
	return a;
}
/**
 * Returns the last row's discount as text, unparsed, or null; for example, a stored 0.9 comes back
 * as "0.9".
 */
public String Get_discount(String sql){
	Cursor cursor = null;  
	String a=null;
	if(db.isOpen()){
	cursor = db.rawQuery(sql, null);
	while (cursor.moveToNext()) {
		a=cursor.getString(cursor.getColumnIndex("discount"));
	}
	cursor.close();// 关闭游标
	return a;
}
	return a;
}
/**
 * The caller names the column to read, so one method serves several price columns; name "vip_prc"
 * reads vip_prc from the last row. A name the query does not return is not found by the lookup.
 */
public String Get_vip_prc1(String sql,String name){
	Cursor cursor = null;  
	String a=null;
	if(db.isOpen()){
	cursor = db.rawQuery(sql, null);
	while (cursor.moveToNext()) {
		a=cursor.getString(cursor.getColumnIndex(name));
	}
	cursor.close();// 关闭游标
	return a;
}
	return a;
}
/**
 * Same body as Get_vip_prc1: the caller-named column from the last row, or null.
 */
public String Get_BIG_vip_prc1(String sql,String name){
	Cursor cursor = null;  
	String a=null;
	if(db.isOpen()){
	cursor = db.rawQuery(sql, null);
	while (cursor.moveToNext()) {
		a=cursor.getString(cursor.getColumnIndex(name));
	}
	cursor.close();// 关闭游标
	return a;
}
	return a;
}
/**
 * Returns pos_grant from the last row, or null when there is none or the database is closed.
 */
public String GetPos_Grant(String sql){
	Cursor cursor = null;  
	String a=null;
	if(db.isOpen()){
	cursor = db.rawQuery(sql, null);
	while (cursor.moveToNext()) {
		a=cursor.getString(cursor.getColumnIndex("pos_grant"));
	}
	cursor.close();// 关闭游标
	return a;
	}
	return a;
	}
	/**
	 * Returns role_id as text from the last row, while GetSys_oper reads the same column as an
	 * int.
	 */
	public String GetRole_id(String sql){
		Cursor cursor = null;  
		String a=null;
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			a=cursor.getString(cursor.getColumnIndex("role_id"));
		}
		cursor.close();// 关闭游标
		return a;
		}
		return a;
	}
	/**
	 * Same body as GET_JH: the last row's sys_value, or null.
	 */
	public String Getsys_value(String sql){
		Cursor cursor = null;  
		String a=null;
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			a=cursor.getString(cursor.getColumnIndex("sys_value"));
		}
		cursor.close();// 关闭游标
		return a;
		}
		return a;
	}
	/**
	 * Returns the last row's vip_no, or null when there is none or the database is closed.
	 */
	public String GetVIP_NO(String sql){
		Cursor cursor = null;  
		String a=null;
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			a=cursor.getString(cursor.getColumnIndex("vip_no"));
		}
		cursor.close();// 关闭游标
		return a;
		}
		return a;
	}
	/**
	 * Returns the branch_status column of the last row as text, or null.
	 */
	public String GetIsBan(String sql){
		Cursor cursor = null;  
		String a=null;
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			a=cursor.getString(cursor.getColumnIndex("branch_status"));
		}
		cursor.close();// 关闭游标
		return a;
		}
		return a;
	}
	/**
	 * Lists the vip_no column of every row, so the caller's query has to return a column named
	 * vip_no, aliased if needed; the list is empty on a closed database.
	 */
	public List<String> Get_table_id(String sql){ 
		Cursor cursor = null;  
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		List<String> list = new ArrayList<String>();
		while (cursor.moveToNext()) {
			String lData = null;
			lData= cursor.getString(cursor.getColumnIndex("vip_no"));
			list.add(lData);
		}
		cursor.close();// 关闭游标
		return list;
	}
  return new ArrayList<String>();
	}
/**
 * Lists pay_amt strings exactly as stored, without the "--" stripping that Get_Up_pos applies; the
 * list is empty on a closed database.
 */
public List<String> Get_pay_amt(String sql){ 
	Cursor cursor = null;  
	if(db.isOpen()){
	cursor = db.rawQuery(sql, null);
	List<String> list = new ArrayList<String>();
	while (cursor.moveToNext()) {
		String lData = null;
		lData= cursor.getString(cursor.getColumnIndex("pay_amt"));
		list.add(lData);
	}
	cursor.close();// 关闭游标
	return list;
}
return new ArrayList<String>();
}
	/**
	 * Maps seven color columns per row into bi_color, all as strings; the list is empty on a
	 * closed database.
	 */
	public List<bi_color> Get_Bi_Color(String sql){ 
		Cursor cursor = null;  
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		List<bi_color> list = new ArrayList<bi_color>();
		while (cursor.moveToNext()) {
			bi_color bi_color = new bi_color();
			bi_color.setSoftid(cursor.getString(cursor.getColumnIndex("softid")));
			bi_color.setColor_id(cursor.getString(cursor.getColumnIndex("color_id")));
			bi_color.setColor_no(cursor.getString(cursor.getColumnIndex("color_no")));
			bi_color.setColor_name(cursor.getString(cursor.getColumnIndex("color_name")));
			bi_color.setColor_sort(cursor.getString(cursor.getColumnIndex("color_sort")));
			bi_color.setLast_date(cursor.getString(cursor.getColumnIndex("last_date")));
			bi_color.setLast_change(cursor.getString(cursor.getColumnIndex("last_change")));
			list.add(bi_color);
		}
		cursor.close();// 关闭游标
		return list;
	}
	return new ArrayList<bi_color>();
	}
	/**
	 * Maps seven columns per row into bi_cm, all as strings; the list is empty on a closed
	 * database.
	 */
	public List<bi_cm> Get_Bi_Cm(String sql){ 
		Cursor cursor = null;  
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		List<bi_cm> list = new ArrayList<bi_cm>();
		while (cursor.moveToNext()) {
			bi_cm bi_cm = new bi_cm();
			bi_cm.setSoftid(cursor.getString(cursor.getColumnIndex("softid")));
			bi_cm.setCm_id(cursor.getString(cursor.getColumnIndex("cm_id")));
			bi_cm.setCm_no(cursor.getString(cursor.getColumnIndex("cm_no")));
			bi_cm.setCm_name(cursor.getString(cursor.getColumnIndex("cm_name")));
			bi_cm.setCm_sort(cursor.getString(cursor.getColumnIndex("cm_sort")));
			bi_cm.setLast_date(cursor.getString(cursor.getColumnIndex("last_date")));
			bi_cm.setLast_change(cursor.getString(cursor.getColumnIndex("last_change")));
			list.add(bi_cm);
		}
		cursor.close();// 关闭游标
		return list;
	}
	return new ArrayList<bi_cm>();
	}
	/**
	 * Maps seven columns per row into bi_itemcolorcm, linking item_id with color_id and cm_id, all
	 * as strings; the list is empty on a closed database.
	 */
	public List<bi_itemcolorcm> Get_Bi_itemcolorcm(String sql){ 
		Cursor cursor = null;  
		if(db.isOpen()){
		cursor = db.rawQuery(sql, null);
		List<bi_itemcolorcm> list = new ArrayList<bi_itemcolorcm>();
		while (cursor.moveToNext()) {
			bi_itemcolorcm bi_cc = new bi_itemcolorcm();
			bi_cc.setSoftid(cursor.getString(cursor.getColumnIndex("softid")));
			bi_cc.setItem_id(cursor.getString(cursor.getColumnIndex("item_id")));
			bi_cc.setColor_id(cursor.getString(cursor.getColumnIndex("color_id")));
			bi_cc.setCm_id(cursor.getString(cursor.getColumnIndex("cm_id")));
			bi_cc.setColorcm_bar(cursor.getString(cursor.getColumnIndex("colorcm_bar")));
			bi_cc.setLast_date(cursor.getString(cursor.getColumnIndex("last_date")));
			bi_cc.setLast_change(cursor.getString(cursor.getColumnIndex("last_change")));
			list.add(bi_cc);
		}
		cursor.close();// 关闭游标
		return list;
	}
	return new ArrayList<bi_itemcolorcm>();
	}
    /**
     * Runs the caller's statement text unchanged. Unlike the readers there is no isOpen check, so
     * any error from execSQL reaches the caller.
     */
    public void updata_table(String sql){//更新，添加，删除表格数据
		db.execSQL(sql);
	}
    /**
     * Same behaviour as updata_table: a single caller-built statement with no open check.
     */
    public void data_treating(String sql){//对表格数据进行更新删除
 		db.execSQL(sql);
 	}
    /**
     * The eight values are bound to the placeholders in column order, so quotes or other
     * characters in the strings need no escaping. Reordering the column list means reordering the
     * array too.
     */
    public void SetPos_detailtaste_bak(pos_detailtaste data){
   	 String sql="insert into pos_detailtaste_bak(softid,sheet_no,sheet_sort,taste_no,add_range,item_id,taste_name,taste_type) values (?,?,?,?,?,?,?,?)";
   	 db.execSQL(sql, new Object[]{data.getSoftid(),data.getSheet_no(),data.getSheet_sort(),data.getTaste_no(),data.getAdd_range(),data.getItem_id(),data.getTaste_name(),data.getTaste_type()});
    }
    /**
     * Binds eight pos_detailcs values into the _bak table in the same order that Get_pos_detailcs
     * reads them.
     */
    public void SetPos_detailcs_bak(pos_detailcs data){
      	 String sql="insert into pos_detailcs_bak(softid,sheet_no,sheet_sort,child_id,cs_qty,cost_prc,add_range,item_name) values (?,?,?,?,?,?,?,?)";
      	 db.execSQL(sql, new Object[]{data.getSoftid(),data.getSheet_no(),data.getSheet_sort(),data.getChild_id(),data.getCs_qty(),data.getCost_prc(),data.getAdd_range(),data.getItem_name()});
       }
    /**
     * Same column list and binding as SetPos_detailtaste_bak, but into the live pos_detailtaste
     * table.
     */
    public void SetPos_detailtaste(pos_detailtaste data){
   	 String sql="insert into pos_detailtaste(softid,sheet_no,sheet_sort,taste_no,add_range,item_id,taste_name,taste_type) values (?,?,?,?,?,?,?,?)";
   	 db.execSQL(sql, new Object[]{data.getSoftid(),data.getSheet_no(),data.getSheet_sort(),data.getTaste_no(),data.getAdd_range(),data.getItem_id(),data.getTaste_name(),data.getTaste_type()});
    }
    /**
     * Same column list and binding as SetPos_detailcs_bak, but into the live pos_detailcs table.
     */
    public void SetPos_detailcs(pos_detailcs data){
      	 String sql="insert into pos_detailcs(softid,sheet_no,sheet_sort,child_id,cs_qty,cost_prc,add_range,item_name) values (?,?,?,?,?,?,?,?)";
      	 db.execSQL(sql, new Object[]{data.getSoftid(),data.getSheet_no(),data.getSheet_sort(),data.getChild_id(),data.getCs_qty(),data.getCost_prc(),data.getAdd_range(),data.getItem_name()});
       }
	/**
	 * Inserts 24 columns from data.Bi_item, not the entitydata bi_item the readers return.
	 * unit_factor comes before item_size in both the column list and the array, and the two have
	 * to stay aligned. The big_, togo_ and itemcs_flag columns that getBi_item reads are not
	 * written here.
	 */
	public void SetBi_item(Bi_item bi_item) {
		String sql = "insert into bi_item(softid,item_id,cls_no,brand_no,item_flag,item_subno,item_barcode,item_name,item_alias,py_code,unit_no,maxunit_no,unit_factor,item_size,in_prc,sale_prc,vip_prc,sup_no,item_status,integral_rate,sale_flag,stock_flag,zk_flag,item_sort) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		db.execSQL(sql, new Object[] { bi_item.getSoftid(),
				bi_item.getItem_id(), bi_item.getCls_no(),
				bi_item.getBrand_no(), bi_item.getItem_flag(),bi_item.getItem_subno(),bi_item.getItem_barcode(),bi_item.getItem_name(),bi_item.getItem_alias(),bi_item.getPy_code(),
				bi_item.getUnit_no(),bi_item.getMaxunit_no(),bi_item.getUnit_factor(),
				bi_item.getItem_size(), bi_item.getIn_prc(), bi_item.getSale_prc(),
				bi_item.getVip_prc(),bi_item.getSup_no(),bi_item.getItem_status(),bi_item.getIntegral_rate(),bi_item.getSale_flag(),bi_item.getStock_flag()
				,bi_item.getZk_flag(),bi_item.getItem_sort()});
	}
	/**
	 * Eleven bound values match the eleven columns that Get_Pos_Log reads back. Hyphens in
	 * sheet_no are stored as given and only removed on read.
	 */
	public void SetPos_Log(Pos_log pos_log){
		String sql = "insert into pos_log(softid,flow_id,oper_date,jh_no,other_flag,oper_id,power_id,oper_type,sheet_no,item_id,oper_txt) values(?,?,?,?,?,?,?,?,?,?,?)";
		db.execSQL(sql, new Object[] { pos_log.getSoftid(),
				pos_log.getFlow_id(), pos_log.getOper_date(),
				pos_log.getJh_no(),pos_log.getOther_flag(),pos_log.getOper_id(),pos_log.getPower_id(),
				pos_log.getOper_type(),pos_log.getSheet_no(),pos_log.getItem_id(),pos_log.getOper_txt()});
	}
	/**
	 * Binds the six pos_dealflow fields in the order of the column list.
	 */
	public void SetPos_Dealflow(pos_dealflow dealflow){
		String sql = "insert into pos_dealflow(softid,deal_no,deal_type,pay_way,pay_amt,up_amt) values(?,?,?,?,?,?)";
		db.execSQL(sql, new Object[] { dealflow.getSoftid(),
				dealflow.getDeal_no(), dealflow.getDeal_type(),
				dealflow.getPay_way(),dealflow.getPay_amt(),dealflow.getUp_amt()});
	}
	/**
	 * 31 columns and 31 placeholders, bound from the array in the same order. Adding a column
	 * means adding a placeholder and a getter at the matching position.
	 */
	public void SetPos_detail(pos_detail detail){
		String sql = "insert into pos_detail(softid,sheet_no,sheet_sort,oper_date,item_id,input_bar,sell_way,unit_type,unit_no,unit_pack,sub_qty,org_prc,real_prc,org_amt,real_amt,spec_type,spec_sheet,vip_integral,sale_man,ml_amt,power_id,cost_prc,cost_amt,sale_memo,item_subno,item_name,is_itemcs,is_print,cls_no,color_id,cm_id) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		db.execSQL(sql, new Object[] { detail.getSoftid(),
				detail.getSheet_no(), detail.getSheet_sort(),
				detail.getOper_date(),detail.getItem_id(),detail.getInput_bar(),detail.getSell_way(),
				detail.getUnit_type(),detail.getUnit_no(),detail.getUnit_pack(),
				detail.getSub_qty(), detail.getOrg_prc(), detail.getReal_prc(),
				detail.getOrg_amt(),detail.getReal_amt(),detail.getSpec_type(),detail.getSpec_sheet(),
				detail.getVip_integral(),detail.getSale_man(),detail.getMl_amt(),detail.getPower_id()
				,detail.getCost_prc(),detail.getCost_amt(),detail.getSale_memo(),detail.getItem_subno(),
				detail.getItem_name(),detail.getIs_itemcs(),detail.getIs_print(),detail.getCls_no(),
				detail.getColor_id(),detail.getCm_id()});
	}
	/**
	 * pay_amt is stored exactly as given, so an amount with a leading "--" keeps it in the table
	 * until Get_Up_pos strips it on read.
	 */
	public void SetPos_pay(pos_pay pay){
		String sql = "insert into pos_pay(softid,sheet_no,sheet_sort,oper_date,pay_type,pay_way,card_no,pay_amt,pay_memo,trade_no) values(?,?,?,?,?,?,?,?,?,?)";
		db.execSQL(sql, new Object[] { pay.getSoftid(),
				pay.getSheet_no(), pay.getSheet_sort(),
				pay.getOper_date(),pay.getPay_type(),pay.getPay_way(),pay.getCard_no(),pay.getPay_amt(),pay.getPay_memo(),pay.getTrade_no()});
	}
	/**
	 * Writes 17 master columns. pos_frm, org_sheet, sect_no and desk_no are left out, even though
	 * Get_Up_master reads them.
	 */
	public void SetPos_master(pos_master master){
		String sql = "insert into pos_master(softid,sheet_no,sheet_type,branch_no,oper_date,oper_txt,deal_no,oper_id,jh_no, vip_no, org_amt, real_amt,pay_amt ,ml_amt ,ret_flag ,appr_flag , pos_memo) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		db.execSQL(sql, new Object[] { master.getSoftid(),
				master.getSheet_no(), master.getSheet_type(),
				master.getBranch_no(),master.getOper_date(),master.getOper_txt(),master.getDeal_no(),master.getOper_id(),master.getJh_no(),
				master.getVip_no(),master.getOrg_amt(),master.getReal_amt(),master.getPay_amt(),master.getMl_amt()
				,master.getRet_flag(),master.getAppr_flag(),master.getPos_memo()});
	}
	/**
	 * Same 31-column list and binding order as SetPos_detail, but into pos_detail_bak.
	 */
	public void SetPos_detail_bak(pos_detail detail){
		String sql = "insert into pos_detail_bak(softid,sheet_no,sheet_sort,oper_date,item_id,input_bar,sell_way,unit_type,unit_no,unit_pack,sub_qty,org_prc,real_prc,org_amt,real_amt,spec_type,spec_sheet,vip_integral,sale_man,ml_amt,power_id,cost_prc,cost_amt,sale_memo,item_subno,item_name,is_itemcs,is_print,cls_no,color_id,cm_id) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		db.execSQL(sql, new Object[] { detail.getSoftid(),
				detail.getSheet_no(), detail.getSheet_sort(),
				detail.getOper_date(),detail.getItem_id(),detail.getInput_bar(),detail.getSell_way(),
				detail.getUnit_type(),detail.getUnit_no(),detail.getUnit_pack(),
				detail.getSub_qty(), detail.getOrg_prc(), detail.getReal_prc(),
				detail.getOrg_amt(),detail.getReal_amt(),detail.getSpec_type(),detail.getSpec_sheet(),
				detail.getVip_integral(),detail.getSale_man(),detail.getMl_amt(),detail.getPower_id()
				,detail.getCost_prc(),detail.getCost_amt(),detail.getSale_memo(),detail.getItem_subno(),
				detail.getItem_name(),detail.getIs_itemcs(),detail.getIs_print(),detail.getCls_no(),
				detail.getColor_id(),detail.getCm_id()});
	}
	/**
	 * Same ten columns as SetPos_pay, but into pos_pay_bak.
	 */
	public void SetPos_pay_bak(pos_pay pay){
		String sql = "insert into pos_pay_bak(softid,sheet_no,sheet_sort,oper_date,pay_type,pay_way,card_no,pay_amt,pay_memo,trade_no) values(?,?,?,?,?,?,?,?,?,?)";
		db.execSQL(sql, new Object[] { pay.getSoftid(),
				pay.getSheet_no(), pay.getSheet_sort(),
				pay.getOper_date(),pay.getPay_type(),pay.getPay_way(),pay.getCard_no(),pay.getPay_amt(),pay.getPay_memo(),pay.getTrade_no()});
	}
	/**
	 * Same 17 columns as SetPos_master, but into pos_master_bak.
	 */
	public void SetPos_master_bak(pos_master master){
		String sql = "insert into pos_master_bak(softid,sheet_no,sheet_type,branch_no,oper_date,oper_txt,deal_no,oper_id,jh_no, vip_no, org_amt, real_amt,pay_amt ,ml_amt ,ret_flag ,appr_flag , pos_memo) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		db.execSQL(sql, new Object[] { master.getSoftid(),
				master.getSheet_no(), master.getSheet_type(),
				master.getBranch_no(),master.getOper_date(),master.getOper_txt(),master.getDeal_no(),master.getOper_id(),master.getJh_no(),
				master.getVip_no(),master.getOrg_amt(),master.getReal_amt(),master.getPay_amt(),master.getMl_amt()
				,master.getRet_flag(),master.getAppr_flag(),master.getPos_memo()});
	}
	/**
	 * Binds the ten pos_deal fields in the order that Get_pos_deal reads them back.
	 */
	public void SetPos_deal_sql(pos_deal deal){
		String sql = "insert into pos_deal(softid,deal_no,jh_no,branch_no,oper_id,start_date,work_amt,end_date,appr_flag,appr_date) values(?,?,?,?,?,?,?,?,?,?)";
		db.execSQL(sql, new Object[] { deal.getSoftid(),
				deal.getDeal_no(), deal.getJh_no(),
				deal.getBranch_no(),deal.getOper_id(),deal.getStart_date(),deal.getWork_amt(),deal.getEnd_date(),deal.getAppr_flag()
				,deal.getAppr_date()});
	}
	/**
	 * Inserts one sys_param row. Calling it twice with the same sys_id adds a second row instead
	 * of replacing the first, and GET_JH or Getsys_value then return whichever row their query
	 * yields last.
	 */
	public void set_jh(sys_param sys_param){
		String sql="insert into sys_param(softid,sys_id,sys_value) values(?,?,?)";
		db.execSQL(sql, new Object[]{sys_param.getSoftid(),sys_param.getSys_id(),sys_param.getSys_value()});
	}
	/**
	 * Binds five fields into pos_t_sheetno in column order.
	 */
	public void SetPos_t_sheetno(pos_t_sheetno sheetno){
		String sql="insert into pos_t_sheetno(softid,branch_no,jh_no,oper_date,flow_id) values(?,?,?,?,?)";
		db.execSQL(sql, new Object[]{sheetno.getSoftid(),sheetno.getBranch_no(),sheetno.getJh_no(),sheetno.getOper_date(),sheetno.getFlow_id()});
	}
	/**
	 * This and each method below run the caller's statement unchanged; their names do not limit
	 * which table or operation the SQL touches.
	 */
	public void DATA(String sql){
		db.execSQL(sql);
	}
	/**
	 * Same as DATA: no binding, no open check, and exceptions from execSQL propagate.
	 */
	public void up_pos_master_bak(String sql){
		db.execSQL(sql);
	}
	public void up_pos_detail_bak(String sql){
		db.execSQL(sql);
	}
	public void up_pos_pay_Bak(String sql){
		db.execSQL(sql);
	}
	/**
	 * Same pass-through as DATA; the caller's SQL decides which rows go.
	 */
	public void delup_pos_pay_Bak(String sql){
		db.execSQL(sql);
	}
	public void delup_pos_master_bak(String sql){
		db.execSQL(sql);
	}
	public void delup_pos_detail_bak(String sql){
		db.execSQL(sql);
	}
	/**
	 * Same pass-through as DATA.
	 */
	public void del_jh_id(String sql){
		db.execSQL(sql);
	}
	public void del_pos_deal(String sql){
		db.execSQL(sql);
	}
	public void del_pos_dealflow(String sql){
		db.execSQL(sql);
	}
	/**
	 * Same pass-through as DATA.
	 */
	public void del_pos_log(String sql){
		db.execSQL(sql);
	}
	public void UPDATA(String sql){//按照传递的sql更新本地数据库
		db.execSQL(sql);
	}

}
