/*
 * Holds a serializable record of eight String fields with plain getters and setters, a static
 * accessor for the serial version and a toString that prints every field. The setters store values
 * without checks, and no field is derived from another. The limit and identifier values stay as
 * text, so they must be parsed before they are compared or counted.
 */
package com.bw.cloudpos.entitydata;

import java.io.Serializable;

public class pos_detailtaste implements Serializable {
	/**
	 * Fixed version number for Java serialization; changing it breaks reading objects serialized
	 * earlier.
	 */
	private static final long serialVersionUID = -4789267603731147860L;
	/**交易流水标识*/
	private String softid;
	/**单据号*/
	private String sheet_no; 
	/**子交易序号*/
	private String sheet_sort; 
	/**口味编号*/
	private String taste_no;
	/**口味加菜上限*/
	private String add_range; 
	/**口味菜单ID*/
	private String item_id;
	
	/**
	 * This field and taste_type have no descriptive comment; they are set and read like the others
	 * and are printed last by toString.
	 */
	private String taste_name;
	private String taste_type;
	
	public String getTaste_name() {
		return taste_name;
	}
	public void setTaste_name(String taste_name) {
		this.taste_name = taste_name;
	}
	public String getTaste_type() {
		return taste_type;
	}
	public void setTaste_type(String taste_type) {
		this.taste_type = taste_type;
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
	public String getTaste_no() {
		return taste_no;
	}
	public void setTaste_no(String taste_no) {
		this.taste_no = taste_no;
	}
	public String getAdd_range() {
		return add_range;
	}
	public void setAdd_range(String add_range) {
		this.add_range = add_range;
	}
	public String getItem_id() {
		return item_id;
	}
	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	/**
	 * Concatenates the fields in declaration order, and a field that was never set appears as
	 * null. For example, with taste_no set to 3 and nothing else set, the result contains
	 * "taste_no=3, add_range=null".
	 */
	@Override
	public String toString() {
		return "pos_detailtaste [softid=" + softid + ", sheet_no=" + sheet_no + ", sheet_sort=" + sheet_sort
				+ ", taste_no=" + taste_no + ", add_range=" + add_range + ", item_id=" + item_id + ", taste_name="
				+ taste_name + ", taste_type=" + taste_type + "]";
	}
	
}
