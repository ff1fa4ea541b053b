/*
 * Serializable bean describing one branch with eleven text fields. Its getters and setters pass
 * values through without checks or conversion, and its toString lists every field.
 */
package com.bw.cloudpos.entitydata;

import java.io.Serializable;

/**
 * @Description: 机构类
 */

public class bi_branch implements Serializable {

	/**
	 * 机构字典
	 */
	private static final long serialVersionUID = -59134776051944945L;


	/**
	 * Text softid, unlike the int softid of Bi_ds and bi_item.
	 */
	private String softid;
	
	private String branch_no;

	private String branch_name;
	
	/**
	 * Kept as text, while Bi_ds keeps its parent_no as an int.
	 */
	private String parent_no;

	/**
	 * Address, zip, phone, fax and email are plain strings with no format check.
	 */
	private String branch_addr;

	private String branch_zip;

	private String branch_tel;

	private String branch_fax;

	private String branch_man;

	private String branch_email;

	/**
	 * Status is free text; this class does not enforce any set of accepted values.
	 */
	private String branch_status;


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

	public String getBranch_name() {
		return branch_name;
	}

	public void setBranch_name(String branch_name) {
		this.branch_name = branch_name;
	}

	public String getParent_no() {
		return parent_no;
	}

	public void setParent_no(String parent_no) {
		this.parent_no = parent_no;
	}

	public String getBranch_addr() {
		return branch_addr;
	}

	public void setBranch_addr(String branch_addr) {
		this.branch_addr = branch_addr;
	}

	public String getBranch_zip() {
		return branch_zip;
	}

	public void setBranch_zip(String branch_zip) {
		this.branch_zip = branch_zip;
	}

	public String getBranch_tel() {
		return branch_tel;
	}

	public void setBranch_tel(String branch_tel) {
		this.branch_tel = branch_tel;
	}

	public String getBranch_fax() {
		return branch_fax;
	}

	public void setBranch_fax(String branch_fax) {
		this.branch_fax = branch_fax;
	}

	public String getBranch_man() {
		return branch_man;
	}

	public void setBranch_man(String branch_man) {
		this.branch_man = branch_man;
	}

	public String getBranch_email() {
		return branch_email;
	}

	public void setBranch_email(String branch_email) {
		this.branch_email = branch_email;
	}

	public String getBranch_status() {
		return branch_status;
	}

	public void setBranch_status(String branch_status) {
		this.branch_status = branch_status;
	}

	/**
	 * Static accessor for the serialization id. Changing that constant makes instances written
	 * before the change fail to deserialize with InvalidClassException.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		// Fields are joined in declaration order, and any null field appears as the text "null",
		// e.g. an unset branch_fax yields ", branch_fax=null".
		return "bi_branch [softid=" + softid + ", branch_no=" + branch_no + ", branch_name=" + branch_name
				+ ", parent_no=" + parent_no + ", branch_addr=" + branch_addr + ", branch_zip=" + branch_zip
				+ ", branch_tel=" + branch_tel + ", branch_fax=" + branch_fax + ", branch_man=" + branch_man
				+ ", branch_email=" + branch_email + ", branch_status=" + branch_status + "]";
	}

	
}
