/*
 * Holds a serializable record of seven String fields with plain getters and setters. It has the
 * same fields as pos_salespec_detail. The discount price and rate are stored as separate text
 * values, and no method derives or checks either of them.
 */
package com.bw.cloudpos.entitydata;

import java.io.Serializable;

public class pos_vipspec_detail implements Serializable {
	/**
	 * Fixed version number for Java serialization; changing it breaks reading objects serialized
	 * earlier.
	 */
	private static final long serialVersionUID = -1811730341899190941L;
	/**流水号*/
	private String softid;
	/**单据号*/
	private String sheet_no;
	/**子交易序号*/
	private String sheet_sort; 
	/**商品代码*/
	private String item_id; 
	/**计量单位*/
	private String unit_type; 
	/**打折价*/
	private String prc_zk; 
	/**打折率*/
	private String prc_zkrate; 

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
	public String getItem_id() {
		return item_id;
	}
	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}
	public String getUnit_type() {
		return unit_type;
	}
	public void setUnit_type(String unit_type) {
		this.unit_type = unit_type;
	}
	public String getPrc_zk() {
		return prc_zk;
	}
	public void setPrc_zk(String prc_zk) {
		this.prc_zk = prc_zk;
	}
	/**
	 * The rate is raw text and is not tied to prc_zk; updating one leaves the other unchanged.
	 */
	public String getPrc_zkrate() {
		return prc_zkrate;
	}
	public void setPrc_zkrate(String prc_zkrate) {
		this.prc_zkrate = prc_zkrate;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
