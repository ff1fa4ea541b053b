/*
 * Holds a serializable record of thirteen String fields with plain getters and setters. The
 * validity window is split into separate date and time fields, and nothing here combines them or
 * checks that the start comes before the end. The approval flag and the integral flag are kept as
 * uninterpreted text. The class only carries values; every rule about them is applied by the code
 * that fills or reads it.
 */
package com.bw.cloudpos.entitydata;

import java.io.Serializable;

public class pos_vipspec_master implements Serializable {
	/**
	 * Fixed version number for Java serialization; changing it breaks reading objects serialized
	 * earlier.
	 */
	private static final long serialVersionUID = -9058590974435122304L;
	/**流水号*/
	private String softid; 
	/**单据号*/
	private String sheet_no;
	/**VIP类型*/
	private String viptype_no;
	/**场地代码*/
	private String branch_no; 
	/**开单日期*/
	private String oper_date; 
	/**操作员号*/
	private String oper_id; 
	/**审核日期*/
	private String approve_date; 
	/**审核标志*/
	private String approve_flag; 
	/**VIP特价开始日期*/
	private String start_date; 
	/**VIP特价结束日期*/
	private String end_date; 
	/**VIP特价开始时间*/
	private String start_time; 
	/**VIP特价结束时间*/
	private String end_time; 
	/**是否计算积分*/
	private String is_integral;
	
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
	public String getViptype_no() {
		return viptype_no;
	}
	public void setViptype_no(String viptype_no) {
		this.viptype_no = viptype_no;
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
	public String getOper_id() {
		return oper_id;
	}
	public void setOper_id(String oper_id) {
		this.oper_id = oper_id;
	}
	public String getApprove_date() {
		return approve_date;
	}
	public void setApprove_date(String approve_date) {
		this.approve_date = approve_date;
	}
	public String getApprove_flag() {
		return approve_flag;
	}
	/**
	 * Accepts any text; the class does not tie approve_flag to approve_date, so one can be set
	 * without the other.
	 */
	public void setApprove_flag(String approve_flag) {
		this.approve_flag = approve_flag;
	}
	public String getStart_date() {
		return start_date;
	}
	/**
	 * start_date and start_time are stored apart, so a caller that needs a single start moment
	 * must join them itself; the same holds for end_date and end_time.
	 */
	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}
	public String getEnd_date() {
		return end_date;
	}
	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}
	public String getStart_time() {
		return start_time;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	public String getEnd_time() {
		return end_time;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	public String getIs_integral() {
		return is_integral;
	}
	/**
	 * Stores the flag as text rather than a boolean, so any string, including null, is accepted.
	 */
	public void setIs_integral(String is_integral) {
		this.is_integral = is_integral;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
}
