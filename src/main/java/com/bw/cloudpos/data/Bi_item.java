/*
 * Holds one item record as a mutable bean in which every field, prices, rates and flags included,
 * is kept as a String, with no parsing or validation. Values enter only through the setters and
 * leave only through the getters or toString, and nothing else reads or changes them. The class is
 * Serializable with a fixed serialVersionUID, so Java serialization can write instances out and
 * read them back.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

public class Bi_item implements Serializable{
	/**
	 * Set explicitly so the stream identifier stays the same when members are added or edited.
	 * Changing this number makes objects serialized under the old value fail to deserialize with
	 * an InvalidClassException.
	 */
	private static final long serialVersionUID = 4155489103827607633L;

	/**
	 * Every field starts as null and stays null until its setter runs. Getters return whatever was
	 * last set, null included, so callers must check before use.
	 */
	private String softid;
	private String item_id;
	private String cls_no;
	private String brand_no;
	private String item_flag;
	private String item_subno;
	private String item_barcode;
	private String item_name;
	private String item_alias;
	private String py_code;
	private String unit_no;
	private String maxunit_no;
	/**
	 * Stored as text like the prices below, so any use as a number must parse it first. No zero or
	 * range check is made here.
	 */
	private String unit_factor;
	private String item_size;
	
	/**
	 * Price fields are text, not numbers, so a caller doing arithmetic must parse them itself. A
	 * null or non-numeric value fails only at that parse, not here.
	 */
	private String in_prc;
	private String sale_prc;
	private String vip_prc;
	private String sup_no;
	private String item_status;
	private String integral_rate;
	private String sale_flag;
	
	private String stock_flag;
	private String zk_flag;
	private String item_sort;
	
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
	public String getCls_no() {
		return cls_no;
	}
	public void setCls_no(String cls_no) {
		this.cls_no = cls_no;
	}
	public String getBrand_no() {
		return brand_no;
	}
	public void setBrand_no(String brand_no) {
		this.brand_no = brand_no;
	}
	public String getItem_flag() {
		return item_flag;
	}
	public void setItem_flag(String item_flag) {
		this.item_flag = item_flag;
	}
	public String getItem_subno() {
		return item_subno;
	}
	public void setItem_subno(String item_subno) {
		this.item_subno = item_subno;
	}
	public String getItem_barcode() {
		return item_barcode;
	}
	public void setItem_barcode(String item_barcode) {
		this.item_barcode = item_barcode;
	}
	public String getItem_name() {
		return item_name;
	}
	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}
	public String getItem_alias() {
		return item_alias;
	}
	public void setItem_alias(String item_alias) {
		this.item_alias = item_alias;
	}
	public String getPy_code() {
		return py_code;
	}
	public void setPy_code(String py_code) {
		this.py_code = py_code;
	}
	public String getUnit_no() {
		return unit_no;
	}
	public void setUnit_no(String unit_no) {
		this.unit_no = unit_no;
	}
	public String getMaxunit_no() {
		return maxunit_no;
	}
	public void setMaxunit_no(String maxunit_no) {
		this.maxunit_no = maxunit_no;
	}
	public String getUnit_factor() {
		return unit_factor;
	}
	public void setUnit_factor(String unit_factor) {
		this.unit_factor = unit_factor;
	}
	public String getItem_size() {
		return item_size;
	}
	public void setItem_size(String item_size) {
		this.item_size = item_size;
	}
	public String getIn_prc() {
		return in_prc;
	}
	public void setIn_prc(String in_prc) {
		this.in_prc = in_prc;
	}
	public String getSale_prc() {
		return sale_prc;
	}
	public void setSale_prc(String sale_prc) {
		this.sale_prc = sale_prc;
	}
	public String getVip_prc() {
		return vip_prc;
	}
	public void setVip_prc(String vip_prc) {
		this.vip_prc = vip_prc;
	}
	public String getSup_no() {
		return sup_no;
	}
	public void setSup_no(String sup_no) {
		this.sup_no = sup_no;
	}
	public String getItem_status() {
		return item_status;
	}
	public void setItem_status(String item_status) {
		this.item_status = item_status;
	}
	public String getIntegral_rate() {
		return integral_rate;
	}
	public void setIntegral_rate(String integral_rate) {
		this.integral_rate = integral_rate;
	}
	public String getSale_flag() {
		return sale_flag;
	}
	public void setSale_flag(String sale_flag) {
		this.sale_flag = sale_flag;
	}
	public String getStock_flag() {
		return stock_flag;
	}
	public void setStock_flag(String stock_flag) {
		this.stock_flag = stock_flag;
	}
	public String getZk_flag() {
		return zk_flag;
	}
	public void setZk_flag(String zk_flag) {
		this.zk_flag = zk_flag;
	}
	public String getItem_sort() {
		return item_sort;
	}
	public void setItem_sort(String item_sort) {
		this.item_sort = item_sort;
	}
	/**
	 * Static, so it belongs to the class and not to an instance; it only exposes the
	 * serialVersionUID constant above.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	/**
	 * Joins every field in declaration order as name=value pairs, and an unset field prints as
	 * null. For example, with only item_id set to 1001, the text starts with Bi_item [softid=null,
	 * item_id=1001, cls_no=null and ends with item_sort=null].
	 */
	@Override
	public String toString() {
		return "Bi_item [softid=" + softid + ", item_id=" + item_id
				+ ", cls_no=" + cls_no + ", brand_no=" + brand_no
				+ ", item_flag=" + item_flag + ", item_subno=" + item_subno
				+ ", item_barcode=" + item_barcode + ", item_name=" + item_name
				+ ", item_alias=" + item_alias + ", py_code=" + py_code
				+ ", unit_no=" + unit_no + ", maxunit_no=" + maxunit_no
				+ ", unit_factor=" + unit_factor + ", item_size=" + item_size
				+ ", in_prc=" + in_prc + ", sale_prc=" + sale_prc
				+ ", vip_prc=" + vip_prc + ", sup_no=" + sup_no
				+ ", item_status=" + item_status + ", integral_rate="
				+ integral_rate + ", sale_flag=" + sale_flag + ", stock_flag="
				+ stock_flag + ", zk_flag=" + zk_flag + ", item_sort="
				+ item_sort + "]";
	}
	

}
