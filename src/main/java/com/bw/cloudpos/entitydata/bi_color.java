/*
 * Serializable bean for one dish preparation-state entry: seven text fields with plain getters and
 * setters, and a toString that lists them all. bi_item keeps one as its bi_color field, so
 * serializing that bi_item writes this object too, and clone shares it.
 */
package com.bw.cloudpos.entitydata;

import java.io.Serializable;

/**
 * @Description: 菜品制作状态
 */
public class bi_color implements Serializable {

	/**
	 * Because the id is fixed at 1L, fields added later read back as null from older data instead
	 * of making deserialization fail.
	 */
	private static final long serialVersionUID = 1L;

	/**softid*/
	private String softid;

	/**制作状态id*/
	private String color_id;

	/**制作状态编号*/
	private String color_no;

	/**制作状态说明*/
	private String color_name;

	/**制作状态排序*/
	private String color_sort;

	/**最后修改日期*/
	private String last_date;

	/**最后修改人*/
	private String last_change;

	public String getSoftid() {
		return softid;
	}

	public void setSoftid(String softid) {
		this.softid = softid;
	}

	/**
	 * color_id and color_no are separate text fields; nothing here keeps them consistent with each
	 * other.
	 */
	public String getColor_id() {
		return color_id;
	}

	public void setColor_id(String color_id) {
		this.color_id = color_id;
	}

	public String getColor_no() {
		return color_no;
	}

	public void setColor_no(String color_no) {
		this.color_no = color_no;
	}

	public String getColor_name() {
		return color_name;
	}

	public void setColor_name(String color_name) {
		this.color_name = color_name;
	}
	public String getColor_sort() {
		return color_sort;
	}

	public void setColor_sort(String color_sort) {
		this.color_sort = color_sort;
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

	@Override
	public String toString() {
		// Nulls print as "null".
		return "bi_color [softid=" + softid + ", color_id=" + color_id + ", color_no=" + color_no + ", color_name="
				+ color_name + ", color_sort=" + color_sort + ", last_date=" + last_date + ", last_change="
				+ last_change + "]";
	}

	
}
