/*
 * Serializable data holder for one item record, filled through setters and read back through
 * getters that store or return each field as is, with no checks, conversion or derived values. Two
 * fields point to other entity types, bi_color and bi_cm, so when they are non-null those objects
 * must also be serializable for an instance to be written out. Numeric fields are primitives and
 * start at 0; String and object fields stay null until set. toString flattens every field into one
 * line for logging.
 */
package com.bw.cloudpos.entitydata;

import java.io.Serializable;

public class bi_item_1 implements Serializable{
	
	/**
	 * Fixed stream version id; changing it makes instances serialized earlier fail to deserialize
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 4891769379998526918L;
	
	/**
	 * Held by reference exactly as passed to the setter; nothing here creates a default instance,
	 * so it stays null until set and toString then prints "null".
	 */
	private bi_color bi_color;
	private bi_cm bi_cm;
	/**
	 * Kept as a String rather than a boolean, so callers must agree on the text values; no value
	 * is enforced here.
	 */
	private String isweight;//是否按重量称货
	/**
	 * Independent of yuanjia below even though both carry the same label; each setter assigns only
	 * its own field, so setting one never updates the other.
	 */
	private double originalprc;//原价 
	private String unit_type;
	private String unit;
	private String spec_sheet;//型号
	private String spec_type;//规格
	/**
	 * An int here, whereas bi_itembar, bi_pic and the other entity classes in this package store
	 * softid and item_id as Strings, so values must be converted when matching records across
	 * them.
	 */
	private int softid;
	private int item_id;
	private String cls_no;//类别
	/**
	 * An int, unlike the String cls_no, so an unset brand reads as 0 rather than null and cannot
	 * be told apart from a real 0.
	 */
	private int brand_no;//品牌
	private String item_flag;
	private String item_subno;//自编号
	private String item_barcode;
	private String item_name;
	private String item_alias;
	
	private String py_code;
	
	private String unit_no;
	private String maxunit_no;
	/**
	 * Stored as raw text; any conversion ratio between unit_no and maxunit_no must be parsed by
	 * the caller, and null or non-numeric text is not rejected here.
	 */
	private String unit_factor;//多单位转换
	
	private int item_size;
	/**
	 * Prices are doubles, so sums carry binary rounding, for example 0.1 + 0.2 gives
	 * 0.30000000000000004; round before display or equality checks.
	 */
	private double in_prc;//进价
	private double sale_prc;//售价
	private double vip_prc;//会员价
	private String sup_no;
	private String item_status;
	private String integral_rate;
	private String sale_flag;
	private String stock_flag;
	private String zk_flag;
	private String item_sort;
	/**
	 * A double, so fractional quantities such as 1.5 are held as given; defaults to 0 when never
	 * set.
	 */
	private double number;//数量
	private double yuanjia;//原价
	
	public bi_color getBi_color() {
		return bi_color;
	}
	public void setBi_color(bi_color bi_color) {
		this.bi_color = bi_color;
	}
	public bi_cm getBi_cm() {
		return bi_cm;
	}
	public void setBi_cm(bi_cm bi_cm) {
		this.bi_cm = bi_cm;
	}
	public String getIsweight() {
		return isweight;
	}
	public void setIsweight(String isweight) {
		this.isweight = isweight;
	}
	public double getOriginalprc() {
		return originalprc;
	}
	public void setOriginalprc(double originalprc) {
		this.originalprc = originalprc;
	}
	public String getUnit_type() {
		return unit_type;
	}
	public void setUnit_type(String unit_type) {
		this.unit_type = unit_type;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public String getSpec_sheet() {
		return spec_sheet;
	}
	public void setSpec_sheet(String spec_sheet) {
		this.spec_sheet = spec_sheet;
	}
	public String getSpec_type() {
		return spec_type;
	}
	public void setSpec_type(String spec_type) {
		this.spec_type = spec_type;
	}
	public int getSoftid() {
		return softid;
	}
	public void setSoftid(int softid) {
		this.softid = softid;
	}
	public int getItem_id() {
		return item_id;
	}
	public void setItem_id(int item_id) {
		this.item_id = item_id;
	}
	public String getCls_no() {
		return cls_no;
	}
	public void setCls_no(String cls_no) {
		this.cls_no = cls_no;
	}
	public int getBrand_no() {
		return brand_no;
	}
	public void setBrand_no(int brand_no) {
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
	public int getItem_size() {
		return item_size;
	}
	public void setItem_size(int item_size) {
		this.item_size = item_size;
	}
	public double getIn_prc() {
		return in_prc;
	}
	public void setIn_prc(double in_prc) {
		this.in_prc = in_prc;
	}
	public double getSale_prc() {
		return sale_prc;
	}
	public void setSale_prc(double sale_prc) {
		this.sale_prc = sale_prc;
	}
	public double getVip_prc() {
		return vip_prc;
	}
	public void setVip_prc(double vip_prc) {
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
	
	public double getNumber() {
		return number;
	}
	public void setNumber(double number) {
		this.number = number;
	}
	
	public double getYuanjia() {
		return yuanjia;
	}
	public void setYuanjia(double yuanjia) {
		this.yuanjia = yuanjia;
	}
	/**
	 * Static accessor that only returns the constant; it reads nothing from an instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
	/**
	 * Fields are printed in a different order from their declarations, starting at softid and
	 * ending with the two nested objects, whose own toString output is embedded; null references
	 * print as "null".
	 */
	@Override
	public String toString() {
		return "bi_item_1 [softid=" + softid + ", item_id=" + item_id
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
				+ item_sort + ", number=" + number + ", yuanjia=" + yuanjia
				+ ", spec_sheet=" + spec_sheet + ", spec_type=" + spec_type
				+ ", unit=" + unit + ", unit_type=" + unit_type
				+ ", originalprc=" + originalprc + ", isweight=" + isweight
				+ ", bi_color=" + bi_color + ", bi_cm=" + bi_cm + "]";
	}
	
}
