/*
 * Holds one record of ten text fields, reachable only through the paired getters and setters
 * below. No method checks, converts or links one field to another. Amounts and times are kept as
 * String values, so any parsing or formatting happens wherever the object is filled or read. The
 * class is Serializable with a fixed serialVersionUID, so a serialized copy can be read back while
 * the field set stays compatible.
 */
package com.bw.cloudpos.entitydata;

import java.io.Serializable;

public class pos_deal implements Serializable {
	/**
	 * Java deserialization compares this fixed number; changing it makes pos_deal objects
	 * serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 2402562395998233396L;
	/**交易流水标识*/
	private String softid;
	/**交易流水号*/
	private String deal_no; 
	/**交款单号*/
	private String jh_no; 
	/**场地代码*/
	private String branch_no; 
	/**操作员代码*/
	private String oper_id; 
	/**交易开始时间*/
	private String start_date; 
	/**应收金额*/
	private String work_amt; 
	/**交易结束时间*/
	private String end_date; 
	/**审核标志*/
	private String appr_flag; 
	/**审核日期*/
	private String appr_date; 
	
	public String getSoftid() {
		return softid;
	}
	public void setSoftid(String softid) {
		this.softid = softid;
	}
	public String getDeal_no() {
		return deal_no;
	}
	public void setDeal_no(String deal_no) {
		this.deal_no = deal_no;
	}
	public String getJh_no() {
		return jh_no;
	}
	public void setJh_no(String jh_no) {
		this.jh_no = jh_no;
	}
	public String getBranch_no() {
		return branch_no;
	}
	public void setBranch_no(String branch_no) {
		this.branch_no = branch_no;
	}
	public String getOper_id() {
		return oper_id;
	}
	public void setOper_id(String oper_id) {
		this.oper_id = oper_id;
	}
	public String getStart_date() {
		return start_date;
	}
	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}
	/**
	 * Returns the stored text as it is; an amount that was never set comes back as null, not as
	 * zero.
	 */
	public String getWork_amt() {
		return work_amt;
	}
	public void setWork_amt(String work_amt) {
		this.work_amt = work_amt;
	}
	public String getEnd_date() {
		return end_date;
	}
	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}
	public String getAppr_flag() {
		return appr_flag;
	}
	public void setAppr_flag(String appr_flag) {
		this.appr_flag = appr_flag;
	}
	public String getAppr_date() {
		return appr_date;
	}
	public void setAppr_date(String appr_date) {
		this.appr_date = appr_date;
	}
	/**
	 * Static, so it can be read without an instance; it only exposes the constant above.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
	
}
