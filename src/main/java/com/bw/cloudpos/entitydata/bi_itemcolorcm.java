/*
 * Plain holder that groups an item id, a color id, a cm id and a barcode string with two trailing
 * fields, all Strings that start null and are read and written without checks. Unlike most classes
 * in this package it does not implement Serializable, so Java object serialization of an instance,
 * or of a serializable object holding one in a non-transient field, throws
 * NotSerializableException.
 */
package com.bw.cloudpos.entitydata;

public class bi_itemcolorcm {
	
	private String softid;
	private String item_id;
	private String color_id;
	private String cm_id;
	private String colorcm_bar;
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
	public String getColor_id() {
		return color_id;
	}
	public void setColor_id(String color_id) {
		this.color_id = color_id;
	}
	public String getCm_id() {
		return cm_id;
	}
	public void setCm_id(String cm_id) {
		this.cm_id = cm_id;
	}
	public String getColorcm_bar() {
		return colorcm_bar;
	}
	public void setColorcm_bar(String colorcm_bar) {
		this.colorcm_bar = colorcm_bar;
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
	/**
	 * Fields appear in declaration order; null values print as "null".
	 */
	@Override
	public String toString() {
		return "bi_itemcolorcm [softid=" + softid + ", item_id=" + item_id
				+ ", color_id=" + color_id + ", cm_id=" + cm_id
				+ ", colorcm_bar=" + colorcm_bar + ", last_date=" + last_date
				+ ", last_change=" + last_change + "]";
	}
	
}
