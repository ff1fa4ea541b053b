/*
 * Serializable holder for one branch and item stock row with quantity, cost price, cost amount and
 * last price, all as Strings. The accessors store and return values as given and do no arithmetic.
 */
package com.bw.cloudpos.entitydata;

import java.io.Serializable;

/**
 * No toString override, so printing an instance shows the class name and hash code, not the stock
 * values.
 */
public class jxc_stock implements Serializable{
	
	private static final long serialVersionUID = 9044198683317744499L;
	
	private String softid;
	private String branch_no;
	private String item_id;
	/**
	 * cost_amt is not recomputed from stock_qty and cost_prc when either changes; callers must
	 * keep the three consistent themselves.
	 */
	private String stock_qty;
	private String cost_prc;
	private String cost_amt;
	private String last_prc;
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
	public String getStock_qty() {
		return stock_qty;
	}
	public void setStock_qty(String stock_qty) {
		this.stock_qty = stock_qty;
	}
	public String getCost_prc() {
		return cost_prc;
	}
	public void setCost_prc(String cost_prc) {
		this.cost_prc = cost_prc;
	}
	public String getCost_amt() {
		return cost_amt;
	}
	public void setCost_amt(String cost_amt) {
		this.cost_amt = cost_amt;
	}
	public String getLast_prc() {
		return last_prc;
	}
	public void setLast_prc(String last_prc) {
		this.last_prc = last_prc;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
}
