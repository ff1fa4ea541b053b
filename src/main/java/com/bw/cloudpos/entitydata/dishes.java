/*
 * Plain, non-serializable holder for an item id, its name, a quantity and an amount, all as
 * Strings. toString prints the amount first, unlike the field order.
 */
package com.bw.cloudpos.entitydata;

public class dishes {
	
	private String item_id;
	private String sub_qty;
	/**
	 * Amount and quantity are text, so totalling several lines needs each parsed first; null or
	 * non-numeric values are not guarded here.
	 */
	private String pay_amt;
	private String item_name;
	
	
	public String getItem_name() {
		return item_name;
	}
	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}
	public String getPay_amt() {
		return pay_amt;
	}
	public void setPay_amt(String pay_amt) {
		this.pay_amt = pay_amt;
	}
	public String getItem_id() {
		return item_id;
	}
	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}
	public String getSub_qty() {
		return sub_qty;
	}
	public void setSub_qty(String sub_qty) {
		this.sub_qty = sub_qty;
	}
	@Override
	public String toString() {
		return "dishes [pay_amt=" + pay_amt + ", item_id=" + item_id
				+ ", sub_qty=" + sub_qty + ", item_name=" + item_name + "]";
	}
	
	
	
}
