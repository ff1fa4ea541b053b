/*
 * Serializable record pairing softid, branch_no and table_id with five String flag values:
 * IsBranch, up_flag, down_flag, can_up and can_down. Values are stored exactly as set, so a flag
 * left unset reads as null rather than any default, and callers decide how to treat that. toString
 * lists all eight fields.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

public class cm_trans implements Serializable {
	private static final long serialVersionUID = 4031692750887271785L;
	private String softid;
	private String branch_no;
	private String table_id;
	private String IsBranch;
	private String up_flag;
	private String down_flag;
	private String can_up;
	private String can_down;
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
	public String getTable_id() {
		return table_id;
	}
	public void setTable_id(String table_id) {
		this.table_id = table_id;
	}
	public String getIsBranch() {
		return IsBranch;
	}
	/**
	 * The field IsBranch starts upper-case and the parameter lower-case, so the bare assignment
	 * reaches the field.
	 */
	public void setIsBranch(String isBranch) {
		IsBranch = isBranch;
	}
	public String getUp_flag() {
		return up_flag;
	}
	public void setUp_flag(String up_flag) {
		this.up_flag = up_flag;
	}
	public String getDown_flag() {
		return down_flag;
	}
	public void setDown_flag(String down_flag) {
		this.down_flag = down_flag;
	}
	public String getCan_up() {
		return can_up;
	}
	public void setCan_up(String can_up) {
		this.can_up = can_up;
	}
	public String getCan_down() {
		return can_down;
	}
	public void setCan_down(String can_down) {
		this.can_down = can_down;
	}
	
	/**
	 * Returns the constant that Java serialization compares on read.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	@Override
	public String toString() {
		return "cm_trans [softid=" + softid + ", branch_no=" + branch_no
				+ ", table_id=" + table_id + ", IsBranch=" + IsBranch
				+ ", up_flag=" + up_flag + ", down_flag=" + down_flag
				+ ", can_up=" + can_up + ", can_down=" + can_down + "]";
	}
	

}
