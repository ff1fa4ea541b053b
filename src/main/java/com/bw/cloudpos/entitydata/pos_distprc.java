package com.bw.cloudpos.entitydata;

import java.io.Serializable;

/**
 * Holds a serializable record of eight String fields with plain getters and setters. The price,
 * the price type and the use flag are stored side by side without being interpreted. Nothing in
 * the class decides whether item_prc replaces another price; that decision falls to whatever code
 * reads use_flag.
 */
public class pos_distprc implements Serializable {
	/**
	 * Fixed version number for Java serialization; changing it breaks reading objects serialized
	 * earlier.
	 */
	private static final long serialVersionUID = 4170747377147890699L;
	/**商品价格信息唯一标识*/
	private String softid;
	/**场地代码*/
	private String branch_no; 
	/**菜单内码*/
	private String item_id; 
	/**新价格类型*/
	private String prc_type; 
	/**是否使用新价格*/
	private String use_flag; 
	/**新价格*/
	private String item_prc; 
	/**
	 * This field and last_change have no descriptive comment and are both held as String, unlike
	 * sys_system, where last_change is an int.
	 */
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
	/**
	 * Stores the flag text unchanged; any value is accepted here.
	 */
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
