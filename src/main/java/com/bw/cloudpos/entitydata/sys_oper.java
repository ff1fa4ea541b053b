/*
 * Holds one operator row: identity, password digest, status, branch, and contact and personal
 * details. Only oper_id and oper_name can be read back; every other field has a setter only.
 * softid and role_id are ints, and all the other fields are strings.
 */
package com.bw.cloudpos.entitydata;

import java.io.Serializable;

/**
 * 操作员（sys_oper表）
 */
public class sys_oper implements Serializable {
	/**
	 * Fixed at 1 so the serialized form's identity does not depend on the default value computed
	 * from the class layout.
	 */
	private static final long serialVersionUID = 1L;
	/**软件号（sql.java填入的是列序号）*/
	private int softid;
	/**操作员编号*/
	private String oper_id;
	/**操作员名称*/
	private String oper_name;
	/**角色（sql.java填入的是列序号）*/
	private int role_id;
	/**密码 MD5("BW"+密码+"8848")*/
	private String oper_pw;
	/**状态 01正常*/
	private String oper_status;
	/**门店*/
	private String branch_no;
	/**性别*/
	private String oper_sex;
	/**电话*/
	private String oper_tel;
	/**手机*/
	private String oper_mobile;
	/**地址*/
	private String oper_addr;
	/**入职日期*/
	private String work_date;
	/**拼音码*/
	private String oper_py;
	/**身份证*/
	private String oper_sfz;
	/**生日*/
	private String birth_date;
	/**生日2*/
	private String birth_date2;
	/**备注*/
	private String oper_memo;
	/**是否营业员 1是*/
	private String is_yyy;

	public void setSoftid(int softid) {
		this.softid = softid;
	}
	public String getOper_id() {
		return oper_id;
	}
	public void setOper_id(String oper_id) {
		this.oper_id = oper_id;
	}
	public String getOper_name() {
		return oper_name;
	}
	public void setOper_name(String oper_name) {
		this.oper_name = oper_name;
	}
	public void setRole_id(int role_id) {
		this.role_id = role_id;
	}
	public void setOper_pw(String oper_pw) {
		this.oper_pw = oper_pw;
	}
	public void setOper_status(String oper_status) {
		this.oper_status = oper_status;
	}
	public void setBranch_no(String branch_no) {
		this.branch_no = branch_no;
	}
	public void setOper_sex(String oper_sex) {
		this.oper_sex = oper_sex;
	}
	public void setOper_tel(String oper_tel) {
		this.oper_tel = oper_tel;
	}
	/**
	 * Spelled setOper_mobil, without the final e, even though it sets oper_mobile; callers must
	 * use this exact name.
	 */
	public void setOper_mobil(String oper_mobile) {
		this.oper_mobile = oper_mobile;
	}
	public void setOper_addr(String oper_addr) {
		this.oper_addr = oper_addr;
	}
	public void setWork_date(String work_date) {
		this.work_date = work_date;
	}
	public void setOper_py(String oper_py) {
		this.oper_py = oper_py;
	}
	public void setOper_sfz(String oper_sfz) {
		this.oper_sfz = oper_sfz;
	}
	public void setBirth_date(String birth_date) {
		this.birth_date = birth_date;
	}
	public void setBirth_date2(String birth_date2) {
		this.birth_date2 = birth_date2;
	}
	public void setOper_memo(String oper_memo) {
		this.oper_memo = oper_memo;
	}
	public void setIs_yyy(String is_yyy) {
		this.is_yyy = is_yyy;
	}
}
