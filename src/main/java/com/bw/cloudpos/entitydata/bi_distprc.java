/*
 * Serializable bean for one per-branch price entry, keyed by branch number and item id, with a
 * price type, a use flag and the price itself, all held as text. The getters and setters store
 * values unchanged, and there is no toString override.
 */
package com.bw.cloudpos.entitydata;

import java.io.Serializable;

/**
 * @Description: 更改指定门店的价格表
 */

public class bi_distprc implements Serializable {

	/**
	 * 更改指定门店的价格表
	 */
	private static final long serialVersionUID = -3171752644082732231L;
	
	private String softid;
	
	private String branch_no;
	
	/**
	 * Text here, while bi_item keeps item_id as an int, so matching the two needs a conversion,
	 * e.g. Integer.parseInt("12") to compare with 12.
	 */
	private String item_id;
	
	private String prc_type;//prc_type(盘点，入库，库存，售价)
	
	private String use_flag;//use_flag(停用，启用)
	
	/**
	 * The price is text, unlike bi_item's double sale_prc, so it must be parsed before any
	 * arithmetic.
	 */
	private String item_prc;
	
	private String last_date;
	
	private String last_change;

	public String getSoftid() {
		return softid;
	}

	public void setSoftid(String softid) {
		this.softid = softid;
	}

	public String getBranch_no() {
		return branch_no;
	}

	public void setBranch_no(String branch_no) {
		this.branch_no = branch_no;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public String getPrc_type() {
		return prc_type;
	}

	public void setPrc_type(String prc_type) {
		this.prc_type = prc_type;
	}

	public String getUse_flag() {
		return use_flag;
	}

	public void setUse_flag(String use_flag) {
		this.use_flag = use_flag;
	}

	public String getItem_prc() {
		return item_prc;
	}

	public void setItem_prc(String item_prc) {
		this.item_prc = item_prc;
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

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	

	
}
