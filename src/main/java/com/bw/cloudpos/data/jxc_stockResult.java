/*
 * Serializable stock row with item_id, item_name, unit_no, item_subno and stock_qty, all Strings
 * behind plain accessors. stock_qty stays unparsed, so callers convert it before arithmetic. The
 * class defines no toString, so printing a jxc_list_stockResult shows these rows in Object's
 * default class-and-hash form.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

public class jxc_stockResult implements Serializable {
	private static final long serialVersionUID = -4380476779565552049L;
	private String item_id;
	private String item_name;
	private String unit_no;
	private String item_subno;
	private String stock_qty;

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public String getItem_name() {
		return item_name;
	}

	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}

	public String getUnit_no() {
		return unit_no;
	}

	public void setUnit_no(String unit_no) {
		this.unit_no = unit_no;
	}

	public String getItem_subno() {
		return item_subno;
	}

	public void setItem_subno(String item_subno) {
		this.item_subno = item_subno;
	}

	public String getStock_qty() {
		return stock_qty;
	}

	public void setStock_qty(String stock_qty) {
		this.stock_qty = stock_qty;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
