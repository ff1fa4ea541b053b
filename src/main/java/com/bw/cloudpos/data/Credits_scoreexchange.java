/*
 * Holds one sheet header as String fields plus a list of oo_detailResult rows, as a Serializable
 * mutable bean. Header values pass through their setters unchanged, and getDetails and setDetails
 * share the detail list by reference. toString prints the header fields and then the list.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Credits_scoreexchange implements Serializable{

	/**
	 * Explicit identifier for Java serialization; editing it makes instances written earlier
	 * unreadable.
	 */
	private static final long serialVersionUID = -5517709283699399106L;
	private String softid;
	private String sheet_no;
	private String trans_no;
	private String inout_type;
	/**
	 * Amount and score are text, so parse them before doing arithmetic. Nothing here ties
	 * sheet_amt to the details.
	 */
	private String sheet_amt;
	private String approve_date;
	private String pay_date;
	private String approve_flag;
	private String branch_no;
	private String oper_id;
	private String deal_man;
	private String oper_date;
	private String m_memo;
	private String vip_no;
	private String score;
	private String jh_no;
	

    /**
     * Starts as an empty ArrayList, so getDetails returns null only after setDetails(null).
     * Serializing an instance also writes this list, which succeeds only if each element is itself
     * serializable.
     */
    private List<oo_detailResult> details = new ArrayList<oo_detailResult>();


	public String getSheet_no() {
		return sheet_no;
	}

	public void setSheet_no(String sheet_no) {
		this.sheet_no = sheet_no;
	}

	public String getTrans_no() {
		return trans_no;
	}

	public void setTrans_no(String trans_no) {
		this.trans_no = trans_no;
	}

	public String getInout_type() {
		return inout_type;
	}

	public void setInout_type(String inout_type) {
		this.inout_type = inout_type;
	}

	public String getApprove_date() {
		return approve_date;
	}

	public void setApprove_date(String approve_date) {
		this.approve_date = approve_date;
	}

	public String getPay_date() {
		return pay_date;
	}

	public void setPay_date(String pay_date) {
		this.pay_date = pay_date;
	}

	public String getApprove_flag() {
		return approve_flag;
	}

	public void setApprove_flag(String approve_flag) {
		this.approve_flag = approve_flag;
	}

	/**
	 * Returns the live list, not a copy, so adding to the result changes this object's details
	 * directly.
	 */
	public List<oo_detailResult> getDetails() {
		return details;
	}

	/**
	 * Keeps the given list reference, so later changes the caller makes show up here; passing null
	 * replaces the empty default.
	 */
	public void setDetails(List<oo_detailResult> details) {
		this.details = details;
	}

	public String getSoftid() {
		return softid;
	}

	public void setSoftid(String softid) {
		this.softid = softid;
	}

	public String getBranch_no() {
		return branch_no;
	}

	public void setBranch_no(String branch_no) {
		this.branch_no = branch_no;
	}

	public String getSheet_amt() {
		return sheet_amt;
	}

	public void setSheet_amt(String sheet_amt) {
		this.sheet_amt = sheet_amt;
	}

	public String getOper_id() {
		return oper_id;
	}

	public void setOper_id(String oper_id) {
		this.oper_id = oper_id;
	}

	public String getDeal_man() {
		return deal_man;
	}

	public void setDeal_man(String deal_man) {
		this.deal_man = deal_man;
	}

	public String getOper_date() {
		return oper_date;
	}

	public void setOper_date(String oper_date) {
		this.oper_date = oper_date;
	}

	public String getM_memo() {
		return m_memo;
	}

	public void setM_memo(String m_memo) {
		this.m_memo = m_memo;
	}

	public String getVip_no() {
		return vip_no;
	}

	public void setVip_no(String vip_no) {
		this.vip_no = vip_no;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getJh_no() {
		return jh_no;
	}

	public void setJh_no(String jh_no) {
		this.jh_no = jh_no;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * The details part comes from the list's own toString, which writes each element with
	 * String.valueOf inside square brackets, so an empty list prints details=[].
	 */
	@Override
	public String toString() {
		return "Credits_scoreexchange [softid=" + softid + ", sheet_no="
				+ sheet_no + ", trans_no=" + trans_no + ", inout_type="
				+ inout_type + ", sheet_amt=" + sheet_amt + ", approve_date="
				+ approve_date + ", pay_date=" + pay_date + ", approve_flag="
				+ approve_flag + ", branch_no=" + branch_no + ", oper_id="
				+ oper_id + ", deal_man=" + deal_man + ", oper_date="
				+ oper_date + ", m_memo=" + m_memo + ", vip_no=" + vip_no
				+ ", score=" + score + ", jh_no=" + jh_no + ", details="
				+ details + "]";
	}
	
	
	
}
