/*
 * Holds a serializable record of six String fields behind plain getters and setters, with no
 * checks or conversions between the fields.
 */
package com.bw.cloudpos.entitydata;

import java.io.Serializable;

public class pos_dealflow implements Serializable {
	/**
	 * Fixed version number for Java serialization; changing it breaks reading objects serialized
	 * earlier.
	 */
	private static final long serialVersionUID = 4083678555392632480L;
	/**交易流水标识*/
	private String softid;
	/**交易流水号*/
	private String deal_no; 
	/**交易类型*/
	private String deal_type; 
	/**付款方式*/
	private String pay_way; 
	/**付款金额*/
	private String pay_amt; 
	/**
	 * This field has no descriptive comment, but it is stored and returned unchanged and stays
	 * null until setUp_amt is called.
	 */
	private String up_amt; 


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
	public String getDeal_type() {
		return deal_type;
	}
	public void setDeal_type(String deal_type) {
		this.deal_type = deal_type;
	}
	public String getPay_way() {
		return pay_way;
	}
	public void setPay_way(String pay_way) {
		this.pay_way = pay_way;
	}
	public String getPay_amt() {
		return pay_amt;
	}
	/**
	 * Stores the amount as raw text; nothing here verifies that it is numeric.
	 */
	public void setPay_amt(String pay_amt) {
		this.pay_amt = pay_amt;
	}
	public String getUp_amt() {
		return up_amt;
	}
	public void setUp_amt(String up_amt) {
		this.up_amt = up_amt;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
	
}
