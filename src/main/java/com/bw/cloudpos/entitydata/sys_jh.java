/*
 * Holds a serializable record with an int identifier and three String fields, with plain getters
 * and setters and a toString.
 */
package com.bw.cloudpos.entitydata;

import java.io.Serializable;

public class sys_jh implements Serializable {
	/**
	 * Fixed version number for Java serialization; changing it breaks reading objects serialized
	 * earlier.
	 */
	private static final long serialVersionUID = -3745127287990496366L;
	/**
	 * softid is an int here, so it defaults to 0, whereas most sibling records hold softid as a
	 * String.
	 */
	private int softid;
	/**场地代码*/
	private String branch_no; 
	/**交款单号*/
	private String jh_no; 
	/**交款单名称*/
	private String jh_name; 
	
	public int getSoftid() {
		return softid;
	}
	public void setSoftid(int softid) {
		this.softid = softid;
	}
	public String getBranch_no() {
		return branch_no;
	}
	public void setBranch_no(String branch_no) {
		this.branch_no = branch_no;
	}
	public String getJh_no() {
		return jh_no;
	}
	public void setJh_no(String jh_no) {
		this.jh_no = jh_no;
	}
	public String getJh_name() {
		return jh_name;
	}
	public void setJh_name(String jh_name) {
		this.jh_name = jh_name;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
	/**
	 * Prints softid as a number, so an unset identifier shows as "softid=0" rather than null.
	 */
	@Override
	public String toString() {
		return "sys_jh [softid=" + softid + ", branch_no=" + branch_no + ", jh_no=" + jh_no + ", jh_name=" + jh_name
				+ "]";
	}


	
	
	
}
