/*
 * Plain, non-serializable holder pairing a class number and name with a quantity and an amount,
 * all as Strings passed through without checks.
 */
package com.bw.cloudpos.entitydata;

public class dishes_collect {
	
	private String cls_no;
	/**
	 * Text amounts must be parsed before any sum or comparison; "100" sorts before "20" as a
	 * String.
	 */
	private String pay_amt;
	private String sub_qty;
	private String cls_name;
	
	
	public String getCls_no() {
		return cls_no;
	}
	public void setCls_no(String cls_no) {
		this.cls_no = cls_no;
	}
	public String getCls_name() {
		return cls_name;
	}
	public void setCls_name(String cls_name) {
		this.cls_name = cls_name;
	}
	public String getPay_amt() {
		return pay_amt;
	}
	public void setPay_amt(String pay_amt) {
		this.pay_amt = pay_amt;
	}
	public String getSub_qty() {
		return sub_qty;
	}
	public void setSub_qty(String sub_qty) {
		this.sub_qty = sub_qty;
	}
	
	
	/**
	 * Prints the number and name before the amount and quantity, regardless of field order.
	 */
	@Override
	public String toString() {
		return "dishes_collect [cls_no=" + cls_no + ", cls_name=" + cls_name
				+ ", pay_amt=" + pay_amt + ", sub_qty=" + sub_qty + "]";
	}
	
	
	
}
