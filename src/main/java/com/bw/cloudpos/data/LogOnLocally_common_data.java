/*
 * Holds four String values, softid, branch_no, oper_id and menu_grant, as a Serializable bean.
 * Each getter returns exactly what its setter last stored, or null.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

public class LogOnLocally_common_data implements Serializable{

	private static final long serialVersionUID = 987886246614380220L;
	
	private String softid;
	private String branch_no;
	private String oper_id;
	/**
	 * menu_grant is a single String, so the caller must split any list or structure inside it.
	 */
	private String menu_grant;
	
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
	public String getOper_id() {
		return oper_id;
	}
	public void setOper_id(String oper_id) {
		this.oper_id = oper_id;
	}
	public String getMenu_grant() {
		return menu_grant;
	}
	public void setMenu_grant(String menu_grant) {
		this.menu_grant = menu_grant;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	/**
	 * All four fields print, and null ones print as null.
	 */
	@Override
	public String toString() {
		return "LogOnLocally_common_data [softid=" + softid + ", branch_no="
				+ branch_no + ", oper_id=" + oper_id + ", menu_grant="
				+ menu_grant + "]";
	}
	
	
}
