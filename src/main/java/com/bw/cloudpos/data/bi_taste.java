/*
 * Serializable record of one taste entry, holding thirteen String fields such as taste_no,
 * taste_name, taste_type, qty_dou, add_type, add_range, last_date and last_change. Each setter
 * stores the given reference unchanged and each getter returns it, so unset fields read as null.
 * No value is parsed or range-checked here. toString prints every field, ending with type.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

/**
 * 口味实体
 */
public class bi_taste implements Serializable {
	private static final long serialVersionUID = -6110322943359550983L;
	private String softid;
	private String taste_no;
	private String taste_name;
	private String taste_type;
	/**
	 * qty_dou is a String like every other field, so callers must parse it before any arithmetic.
	 * A null or blank value fails that parse.
	 */
	private String qty_dou;
	private String add_type;
	private String add_range;
	private String taste_sort;
	private String addchg_flag;
	private String last_date;
	private String last_change;
	private String py_code;
	/**
	 * type is declared last and printed last by toString. Adding a field means extending the
	 * hand-written toString as well, or the new value never appears in logs.
	 */
	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSoftid() {
		return softid;
	}

	public void setSoftid(String softid) {
		this.softid = softid;
	}

	public String getTaste_no() {
		return taste_no;
	}

	public void setTaste_no(String taste_no) {
		this.taste_no = taste_no;
	}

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

	public String getQty_dou() {
		return qty_dou;
	}

	public void setQty_dou(String qty_dou) {
		this.qty_dou = qty_dou;
	}

	public String getAdd_type() {
		return add_type;
	}

	public void setAdd_type(String add_type) {
		this.add_type = add_type;
	}

	public String getAdd_range() {
		return add_range;
	}

	public void setAdd_range(String add_range) {
		this.add_range = add_range;
	}

	public String getTaste_sort() {
		return taste_sort;
	}

	public void setTaste_sort(String taste_sort) {
		this.taste_sort = taste_sort;
	}

	public String getAddchg_flag() {
		return addchg_flag;
	}

	public void setAddchg_flag(String addchg_flag) {
		this.addchg_flag = addchg_flag;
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

	public String getPy_code() {
		return py_code;
	}

	public void setPy_code(String py_code) {
		this.py_code = py_code;
	}

	/**
	 * Returns the constant that Java serialization compares when reading an instance back.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		return "bi_taste [softid=" + softid + ", taste_no=" + taste_no + ", taste_name="
				+ taste_name + ", taste_type=" + taste_type + ", qty_dou=" + qty_dou
				+ ", add_type=" + add_type + ", add_range=" + add_range + ", taste_sort="
				+ taste_sort + ", addchg_flag=" + addchg_flag + ", last_date=" + last_date
				+ ", last_change=" + last_change + ", py_code=" + py_code + ", type=" + type + "]";
	}

}
