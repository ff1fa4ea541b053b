/*
 * Serializable record of one item's item_barcode, item_name, py_code, item_alias, item_flag,
 * item_size, unit_no and product_area, all held as Strings. Each setter stores the reference as
 * given, with no validation or trimming, and each getter returns it, so an unset field reads as
 * null. toString lists all eight fields in declaration order and prints null for any unset one.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

public class bi_item_publicResult implements Serializable {
	/**
	 * 商品信息
	 */
	private static final long serialVersionUID = 7293092665404814469L;

	private String item_barcode;

	private String item_name;

	private String py_code;

	private String item_alias;

	private String item_flag;

	private String item_size;

	private String unit_no;

	private String product_area;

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

	public String getPy_code() {
		return py_code;
	}

	public void setPy_code(String py_code) {
		this.py_code = py_code;
	}

	public String getItem_alias() {
		return item_alias;
	}

	public void setItem_alias(String item_alias) {
		this.item_alias = item_alias;
	}

	public String getItem_flag() {
		return item_flag;
	}

	public void setItem_flag(String item_flag) {
		this.item_flag = item_flag;
	}

	public String getItem_size() {
		return item_size;
	}

	public void setItem_size(String item_size) {
		this.item_size = item_size;
	}

	public String getUnit_no() {
		return unit_no;
	}

	public void setUnit_no(String unit_no) {
		this.unit_no = unit_no;
	}

	public String getProduct_area() {
		return product_area;
	}

	public void setProduct_area(String product_area) {
		this.product_area = product_area;
	}

	/**
	 * Static accessor for the serialVersionUID constant. Java serialization checks the constant,
	 * not this method, when an instance is read back, and a mismatch fails with
	 * InvalidClassException.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		return "bi_item_publicResult [item_barcode=" + item_barcode + ", item_name=" + item_name
				+ ", py_code=" + py_code + ", item_alias=" + item_alias + ", item_flag=" + item_flag
				+ ", item_size=" + item_size + ", unit_no=" + unit_no + ", product_area="
				+ product_area + "]";
	}

}
