/*
 * Serializable holder for one item barcode row, where every field, including softid and item_id,
 * is a String that the accessors pass through unchanged. toString lists all seven fields for
 * logging.
 */
package com.bw.cloudpos.entitydata;

import java.io.Serializable;

public class bi_itembar implements Serializable{
	
	/**
	 * Keep this id stable so stored or transmitted instances still deserialize.
	 */
	private static final long serialVersionUID = 1302705207422061729L;
	
	/**
	 * String here while bi_item_1 uses int for softid and item_id, so values must be converted
	 * when joining the two.
	 */
	private String softid;
	private String item_id;
	private String item_barcode;
	private String unit_type;
	private String bar_memo;
	private String last_date;
	private String last_change;
	
	public String getSoftid() {
		return softid;
	}
	public void setSoftid(String softid) {
		this.softid = softid;
	}
	public String getItem_id() {
		return item_id;
	}
	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}
	public String getItem_barcode() {
		return item_barcode;
	}
	public void setItem_barcode(String item_barcode) {
		this.item_barcode = item_barcode;
	}
	public String getUnit_type() {
		return unit_type;
	}
	public void setUnit_type(String unit_type) {
		this.unit_type = unit_type;
	}
	public String getBar_memo() {
		return bar_memo;
	}
	public void setBar_memo(String bar_memo) {
		this.bar_memo = bar_memo;
	}
	public String getLast_date() {
		return last_date;
	}
	public void setLast_date(String last_date) {
		this.last_date = last_date;
	}
	public String getLast_change() {
		return last_change;
	}
	public void setLast_change(String last_change) {
		this.last_change = last_change;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	/**
	 * Prints fields in declaration order; unset fields appear as "null".
	 */
	@Override
	public String toString() {
		return "bi_itembar [softid=" + softid + ", item_id=" + item_id
				+ ", item_barcode=" + item_barcode + ", unit_type=" + unit_type
				+ ", bar_memo=" + bar_memo + ", last_date=" + last_date
				+ ", last_change=" + last_change + "]";
	}
}
