/*
 * Holds four String fields: a software id, a branch number, a receipt number and an operation
 * date. Values are stored exactly as given, and nothing overrides toString, so logging an instance
 * prints Object's default class-and-hash form.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

public class SheetNoParam implements Serializable {
	/**
	 * 上传成功，通知服务更改单号
	 */
	private static final long serialVersionUID = -1547289115071651170L;
	private String softid;
	private String branch_no;
	private String jh_no;
	private String oper_date;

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

	public String getJh_no() {
		return jh_no;
	}

	public void setJh_no(String jh_no) {
		this.jh_no = jh_no;
	}

	public String getOper_date() {
		return oper_date;
	}

	public void setOper_date(String oper_date) {
		this.oper_date = oper_date;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
