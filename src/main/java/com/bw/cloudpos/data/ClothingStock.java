/*
 * Carries five identifying String values, softid, item_id, branch_no, color_id and cm_id, as a
 * plain mutable bean. Unlike Bi_item it does not implement Serializable, and it checks nothing
 * that is set.
 */
package com.bw.cloudpos.data;

public class ClothingStock {
	private String color_id;
	private String cm_id;
	private String softid;
	private String item_id;
	private String branch_no;
	
	
	public String getColor_id() {
		return color_id;
	}
	public void setColor_id(String color_id) {
		this.color_id = color_id;
	}
	public String getCm_id() {
		return cm_id;
	}
	public void setCm_id(String cm_id) {
		this.cm_id = cm_id;
	}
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
	public String getBranch_no() {
		return branch_no;
	}
	public void setBranch_no(String branch_no) {
		this.branch_no = branch_no;
	}
	
	/**
	 * Prints all five fields, and unset ones appear as null.
	 */
	@Override
	public String toString() {
		return "ClothingStock [color_id=" + color_id + ", cm_id=" + cm_id
				+ ", softid=" + softid + ", item_id=" + item_id
				+ ", branch_no=" + branch_no + "]";
	}
	

}
