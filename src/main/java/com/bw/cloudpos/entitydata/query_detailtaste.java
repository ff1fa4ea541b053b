/*
 * Holds a serializable record of four String fields with plain getters and setters and a toString.
 * Its objects are the entries kept in query_detail's list.
 */
package com.bw.cloudpos.entitydata;

import java.io.Serializable;

public class query_detailtaste implements Serializable{
	/**
	 * Fixed version number for Java serialization; changing it breaks reading objects serialized
	 * earlier.
	 */
	private static final long serialVersionUID = 1816722697459815452L;
	private String taste_name; 
	private String taste_type; 
	private String taste_qty; 
	private String taste_sub;
	
	public String getTaste_type() {
		return taste_type;
	}
	public void setTaste_type(String taste_type) {
		this.taste_type = taste_type;
	}
	public String getTaste_name() {
		return taste_name;
	}
	public void setTaste_name(String taste_name) {
		this.taste_name = taste_name;
	}
	public String getTaste_qty() {
		return taste_qty;
	}
	public void setTaste_qty(String taste_qty) {
		this.taste_qty = taste_qty;
	}
	public String getTaste_sub() {
		return taste_sub;
	}
	public void setTaste_sub(String taste_sub) {
		this.taste_sub = taste_sub;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	/**
	 * Prints taste_type last even though it is declared second, so the output order differs from
	 * the field order.
	 */
	@Override
	public String toString() {
		return "query_detailtaste [taste_name=" + taste_name + ", taste_qty=" + taste_qty + ", taste_sub=" + taste_sub
				+ ", taste_type=" + taste_type + "]";
	}
	
	
	
}
