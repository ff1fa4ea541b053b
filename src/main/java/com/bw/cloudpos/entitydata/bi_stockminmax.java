/*
 * Serializable holder for one branch and item pair with a minimum and a maximum stock value, all
 * kept as Strings with no validation.
 */
package com.bw.cloudpos.entitydata;

import java.io.Serializable;

public class bi_stockminmax implements Serializable{
	
	private static final long serialVersionUID = -8947253394179882497L;
	
	private String softid;
	private String branch_no;
	private String item_id;
	/**
	 * Both limits are text, so comparing them as Strings gives the wrong order, for example "10"
	 * sorts before "9"; parse them before checking min_stock against max_stock, since nothing here
	 * ensures min is not above max.
	 */
	private String min_stock;
	private String max_stock;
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
	public String getItem_id() {
		return item_id;
	}
	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}
	public String getMin_stock() {
		return min_stock;
	}
	public void setMin_stock(String min_stock) {
		this.min_stock = min_stock;
	}
	public String getMax_stock() {
		return max_stock;
	}
	public void setMax_stock(String max_stock) {
		this.max_stock = max_stock;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
}
