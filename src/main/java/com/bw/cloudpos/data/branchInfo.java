/*
 * Serializable record of one branch's branch_no, branch_name, branch_start, branch_end,
 * branch_ver, branch_status, other1, iDay and ItemId, all Strings. The accessors only store and
 * return references. toString lists all nine fields in declaration order and shows null for any
 * that were never set.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

/**
 * 服务器版本信息
 */
public class branchInfo implements Serializable{
	private static final long serialVersionUID = 418584159236697644L;
	private String branch_no	;
	private String branch_name	;
	private String branch_start	;
	private String branch_end	;
	/**
	 * MENU : 菜单版本;JX:进销存版本号
	 */
	private String branch_ver	;
	private String branch_status;
	
	private String other1;
	
	/**
	 * The accessors for iDay keep its lower-case first letter (getiDay, setiDay), while ItemId's
	 * use getItemId and setItemId. Code that looks accessors up by name must use these exact
	 * spellings.
	 */
	private String iDay;
	
	private String ItemId ;
	
	@Override
	public String toString() {
		return "branchInfo [branch_no=" + branch_no + ", branch_name="
				+ branch_name + ", branch_start=" + branch_start
				+ ", branch_end=" + branch_end + ", branch_ver=" + branch_ver
				+ ", branch_status=" + branch_status + ", other1=" + other1
				+ ", iDay=" + iDay + ", ItemId=" + ItemId + "]";
	}
	public String getBranch_status() {
		return branch_status;
	}
	public void setBranch_status(String branch_status) {
		this.branch_status = branch_status;
	}
	public String getOther1() {
		return other1;
	}
	public void setOther1(String other1) {
		this.other1 = other1;
	}
	public String getiDay() {
		return iDay;
	}
	public void setiDay(String iDay) {
		this.iDay = iDay;
	}
	public String getItemId() {
		return ItemId;
	}
	/**
	 * The parameter itemId differs from the field ItemId only in case, so the plain assignment
	 * writes the field.
	 */
	public void setItemId(String itemId) {
		ItemId = itemId;
	}
	
	public String getBranch_no() {
		return branch_no;
	}
	public void setBranch_no(String branch_no) {
		this.branch_no = branch_no;
	}
	public String getBranch_name() {
		return branch_name;
	}
	public void setBranch_name(String branch_name) {
		this.branch_name = branch_name;
	}
	public String getBranch_start() {
		return branch_start;
	}
	public void setBranch_start(String branch_start) {
		this.branch_start = branch_start;
	}
	public String getBranch_end() {
		return branch_end;
	}
	public void setBranch_end(String branch_end) {
		this.branch_end = branch_end;
	}
	public String getBranch_ver() {
		return branch_ver;
	}
	public void setBranch_ver(String branch_ver) {
		this.branch_ver = branch_ver;
	}

	/**
	 * Static accessor for the serialization constant; changing that constant makes previously
	 * serialized instances unreadable.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
