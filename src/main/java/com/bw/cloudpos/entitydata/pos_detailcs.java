/*
 * Holds a serializable record of eight String fields with plain getters and setters, plus a
 * toString that prints every field. Quantity, price and limit values stay as text, so they must be
 * parsed before any arithmetic. No method relates one field to another.
 */
package com.bw.cloudpos.entitydata;

import java.io.Serializable;

public class pos_detailcs implements Serializable {
	
	/**
	 * Fixed version number for Java serialization; changing it breaks reading objects serialized
	 * earlier.
	 */
	private static final long serialVersionUID = 2498131454419519690L;
	/**交易流水标识*/
	private String softid;
	/**单据号*/
	private String sheet_no; 
	/**子交易序号*/
	private String sheet_sort; 
	/**套餐内商品ID*/
	private String child_id; 
	/**套餐内商品数量*/
	private String cs_qty; 
	/**套餐单价*/
	private String cost_prc; 
	/**套餐可加菜上限*/
	private String add_range; 
	/**
	 * This field has no descriptive comment; it is declared last, its accessors come first, and
	 * toString prints it at the end.
	 */
	private String item_name; 
	
	public String getItem_name() {
		return item_name;
	}
	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}
	public String getAdd_range() {
		return add_range;
	}
	public void setAdd_range(String add_range) {
		this.add_range = add_range;
	}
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
	public String getSheet_sort() {
		return sheet_sort;
	}
	public void setSheet_sort(String sheet_sort) {
		this.sheet_sort = sheet_sort;
	}
	public String getChild_id() {
		return child_id;
	}
	public void setChild_id(String child_id) {
		this.child_id = child_id;
	}
	public String getCs_qty() {
		return cs_qty;
	}
	public void setCs_qty(String cs_qty) {
		this.cs_qty = cs_qty;
	}
	public String getCost_prc() {
		return cost_prc;
	}
	public void setCost_prc(String cost_prc) {
		this.cost_prc = cost_prc;
	}
	/**
	 * Builds the text by concatenation in declaration order, so a field that was never set prints
	 * as the word null. For example, with only softid set to A1 the result begins "pos_detailcs
	 * [softid=A1, sheet_no=null, sheet_sort=null".
	 */
	@Override
	public String toString() {
		return "pos_detailcs [softid=" + softid + ", sheet_no=" + sheet_no + ", sheet_sort=" + sheet_sort
				+ ", child_id=" + child_id + ", cs_qty=" + cs_qty + ", cost_prc=" + cost_prc + ", add_range="
				+ add_range + ", item_name=" + item_name + "]";
	}
	
	
}
