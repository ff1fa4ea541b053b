/*
 * Holds the header of a sales sheet as text: shop, date and time, staff, terminal, member, totals,
 * flags, memo, original sheet and seating. Getters return fields and setters store values
 * unchecked, so totals are never reconciled with one another or with line or payment records.
 * toString lists every field for logging or debugging.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

/**
 * 销售表单主表实体
 *
 */
public class pos_master implements Serializable{
	/**
	 * A negative value is as valid as any other; what matters is that it stays the same across
	 * builds.
	 */
	private static final long serialVersionUID = -7726471195782183083L;
	
	private String softid;//软件号
	private String sheet_no;//表单号  如:CX15326160917100000324等
	private String sheet_type;//表单类型
	private String branch_no;//分店  如:10011等
	/**
	 * Date and time are separate strings; anything needing a full timestamp must join oper_date
	 * and oper_txt itself.
	 */
	private String oper_date;//操作日期 如:2016-09-17等
	private String oper_txt;//操作时间  如:17:27:12等
	private String deal_no;//操作员工编号  如:0001等
	private String oper_id;//操作人id 如:0001等
	private String jh_no;//机号
	private String vip_no;//vip号  如:VIP000002等
	/**
	 * All four amounts are independent text, so nothing here checks that pay_amt covers real_amt
	 * or that ml_amt matches the others.
	 */
	private String org_amt;//原价金额 如:2030等
	private String real_amt;//实收金额 如:30等
	private String pay_amt;//付款金额
	private String ml_amt;//毛利金额 如:20等
	/**
	 * Flags are free text such as "Y"; no allowed set of values is enforced.
	 */
	private String ret_flag;//退货标志
	private String appr_flag;//单据审核标志 如:Y等
	private String pos_memo;//单据备注信息
	private String pos_frm;//pos标志  如:Y等
	/**
	 * Uses the same number format as sheet_no, but this class does not look up or validate the
	 * referenced sheet.
	 */
	private String org_sheet;//原始单号  如:CX11526160830201216746等
	private String sect_no;//分区编号
	private String desk_no;//桌台编号
	public String getDesk_no() {
		return desk_no;
	}

	public void setDesk_no(String desk_no) {
		this.desk_no = desk_no;
	}

	public String getSect_no() {
		return sect_no;
	}

	public void setSect_no(String sect_no) {
		this.sect_no = sect_no;
	}

	public String getPos_frm() {
		return pos_frm;
	}

	public void setPos_frm(String pos_frm) {
		this.pos_frm = pos_frm;
	}

	public String getOrg_sheet() {
		return org_sheet;
	}

	public void setOrg_sheet(String org_sheet) {
		this.org_sheet = org_sheet;
	}

	public String getSoftid() {
		return softid;
	}

	public void setSoftid(String softid) {
		this.softid = softid;
	}

	public String getSheet_no() {
		return sheet_no;
	}

	public void setSheet_no(String sheet_no) {
		this.sheet_no = sheet_no;
	}

	public String getSheet_type() {
		return sheet_type;
	}

	public void setSheet_type(String sheet_type) {
		this.sheet_type = sheet_type;
	}

	public String getBranch_no() {
		return branch_no;
	}

	public void setBranch_no(String branch_no) {
		this.branch_no = branch_no;
	}

	public String getOper_date() {
		return oper_date;
	}

	public void setOper_date(String oper_date) {
		this.oper_date = oper_date;
	}

	public String getOper_txt() {
		return oper_txt;
	}

	public void setOper_txt(String oper_txt) {
		this.oper_txt = oper_txt;
	}

	public String getDeal_no() {
		return deal_no;
	}

	public void setDeal_no(String deal_no) {
		this.deal_no = deal_no;
	}

	public String getOper_id() {
		return oper_id;
	}

	public void setOper_id(String oper_id) {
		this.oper_id = oper_id;
	}

	public String getJh_no() {
		return jh_no;
	}

	public void setJh_no(String jh_no) {
		this.jh_no = jh_no;
	}

	public String getVip_no() {
		return vip_no;
	}

	public void setVip_no(String vip_no) {
		this.vip_no = vip_no;
	}

	public String getOrg_amt() {
		return org_amt;
	}

	public void setOrg_amt(String org_amt) {
		this.org_amt = org_amt;
	}

	public String getReal_amt() {
		return real_amt;
	}

	public void setReal_amt(String real_amt) {
		this.real_amt = real_amt;
	}

	public String getPay_amt() {
		return pay_amt;
	}

	public void setPay_amt(String pay_amt) {
		this.pay_amt = pay_amt;
	}

	public String getMl_amt() {
		return ml_amt;
	}

	public void setMl_amt(String ml_amt) {
		this.ml_amt = ml_amt;
	}

	public String getRet_flag() {
		return ret_flag;
	}

	public void setRet_flag(String ret_flag) {
		this.ret_flag = ret_flag;
	}

	public String getAppr_flag() {
		return appr_flag;
	}

	public void setAppr_flag(String appr_flag) {
		this.appr_flag = appr_flag;
	}

	public String getPos_memo() {
		return pos_memo;
	}

	public void setPos_memo(String pos_memo) {
		this.pos_memo = pos_memo;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		// Prints every field, with unset ones shown as "null".
		return "pos_master [softid=" + softid + ", sheet_no=" + sheet_no
				+ ", sheet_type=" + sheet_type + ", branch_no=" + branch_no
				+ ", oper_date=" + oper_date + ", oper_txt=" + oper_txt
				+ ", deal_no=" + deal_no + ", oper_id=" + oper_id + ", jh_no="
				+ jh_no + ", vip_no=" + vip_no + ", org_amt=" + org_amt
				+ ", real_amt=" + real_amt + ", pay_amt=" + pay_amt
				+ ", ml_amt=" + ml_amt + ", ret_flag=" + ret_flag
				+ ", appr_flag=" + appr_flag + ", pos_memo=" + pos_memo
				+ ", pos_frm=" + pos_frm + ", org_sheet=" + org_sheet
				+ ", sect_no=" + sect_no + ", desk_no=" + desk_no + "]";
	}
	
	
	
	

}
