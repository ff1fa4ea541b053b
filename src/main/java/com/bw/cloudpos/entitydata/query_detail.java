/*
 * Holds a serializable record of five String fields plus a list of query_detailtaste entries, so
 * one object carries a line and its nested taste entries. The list starts empty, and toString
 * prints the line's fields followed by the nested entries.
 */
package com.bw.cloudpos.entitydata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class query_detail implements Serializable {
	/**
	 * Fixed version number for Java serialization; changing it breaks reading objects serialized
	 * earlier.
	 */
	private static final long serialVersionUID = -7742785815435704545L;
	private String sheet_sort;
	private String item_name;
	private String item_qty;
	private String item_prc;
	private String item_sub;
	/**
	 * Starts as an empty ArrayList, so taste entries can be added without a null check.
	 * setDetailtastes replaces the list outright and stores whatever it is given, including null.
	 */
	private List<query_detailtaste> detailtastes = new ArrayList<query_detailtaste>();

	public String getSheet_sort() {
		return sheet_sort;
	}

	public void setSheet_sort(String sheet_sort) {
		this.sheet_sort = sheet_sort;
	}

	public String getItem_name() {
		return item_name;
	}

	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}

	public String getItem_qty() {
		return item_qty;
	}

	public void setItem_qty(String item_qty) {
		this.item_qty = item_qty;
	}

	public String getItem_prc() {
		return item_prc;
	}

	public void setItem_prc(String item_prc) {
		this.item_prc = item_prc;
	}

	public String getItem_sub() {
		return item_sub;
	}

	public void setItem_sub(String item_sub) {
		this.item_sub = item_sub;
	}

	/**
	 * Returns the field itself, so adding to or removing from the result changes this object.
	 */
	public List<query_detailtaste> getDetailtastes() {
		return detailtastes;
	}

	public void setDetailtastes(List<query_detailtaste> detailtastes) {
		this.detailtastes = detailtastes;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * The list is printed through ArrayList's toString, which calls each query_detailtaste's
	 * toString. An empty list prints as "detailtastes=[]", and one entry prints as
	 * "detailtastes=[query_detailtaste [taste_name=...]]".
	 */
	@Override
	public String toString() {
		return "query_detail [sheet_sort=" + sheet_sort + ", item_name=" + item_name + ", item_qty=" + item_qty
				+ ", item_prc=" + item_prc + ", item_sub=" + item_sub + ", detailtastes=" + detailtastes + "]";
	}

}
