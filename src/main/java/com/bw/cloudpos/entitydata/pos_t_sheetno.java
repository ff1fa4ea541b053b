/*
 * Holds a serializable record of five String fields and one int counter, with plain getters and
 * setters and no validation.
 */
package com.bw.cloudpos.entitydata;

import java.io.Serializable;

public class pos_t_sheetno implements Serializable {
	/**
	 * Fixed version number for Java serialization; changing it breaks reading objects serialized
	 * earlier.
	 */
	private static final long serialVersionUID = 817454572915184443L;
	/**交易流水标识*/
	private String softid;
	/**场地代码*/
	private String branch_no; 
	/**交款单号*/
	private String jh_no; 
	/**开单日期*/
	private String oper_date; 
	/**流水号*/
	private int flow_id; 
	/**备注*/
	private String memo; 
	
	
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
	public String getJh_no() {
		return jh_no;
	}
	public void setJh_no(String jh_no) {
		this.jh_no = jh_no;
	}
	public String getOper_date() {
		return oper_date;
	}
	public void setOper_date(String oper_date) {
		this.oper_date = oper_date;
	}
	/**
	 * flow_id is a primitive int, so a fresh object reports 0 rather than null, and a value never
	 * set looks the same as a value set to 0.
	 */
	public int getFlow_id() {
		return flow_id;
	}
	public void setFlow_id(int flow_id) {
		this.flow_id = flow_id;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
	
	
}
