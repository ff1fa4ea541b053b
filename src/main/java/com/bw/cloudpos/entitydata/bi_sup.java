/*
 * Serializable holder for one supplier record of nineteen String fields, from identifiers and
 * contact details to bank, status and memo fields. Each accessor assigns or returns its field
 * directly, so empty, null or malformed text is accepted as is. No toString override exists, so
 * logging an instance shows only the class name and hash code.
 */
package com.bw.cloudpos.entitydata;

import java.io.Serializable;

public class bi_sup implements Serializable{
	
	private static final long serialVersionUID = 6593625047577168242L;
	
	private String softid;
	private String sup_no;
	private String sup_name;
	private String sup_py;
	private String sup_licence;
	private String sup_man;
	private String sale_man;
	/**
	 * Phone, mobile and fax numbers are Strings, so leading zeros and separators are kept exactly
	 * as entered.
	 */
	private String sup_tel;
	private String sup_mobile;
	private String sup_fax;
	private String sup_email;
	/**
	 * Kept as text so leading zeros and long digit runs survive, which an int or long would drop
	 * or overflow.
	 */
	private String bank_acctno;
	private String bank_no;
	private String sup_addr;
	/**
	 * Status and settlement flags are free Strings; the allowed values are not defined or checked
	 * in this class.
	 */
	private String sup_status;
	private String settle_flag;
	private String sup_memo;
	private String last_date;
	private String last_change;
	public String getSoftid() {
		return softid;
	}
	public void setSoftid(String softid) {
		this.softid = softid;
	}
	public String getSup_no() {
		return sup_no;
	}
	public void setSup_no(String sup_no) {
		this.sup_no = sup_no;
	}
	public String getSup_name() {
		return sup_name;
	}
	public void setSup_name(String sup_name) {
		this.sup_name = sup_name;
	}
	public String getSup_py() {
		return sup_py;
	}
	public void setSup_py(String sup_py) {
		this.sup_py = sup_py;
	}
	public String getSup_licence() {
		return sup_licence;
	}
	public void setSup_licence(String sup_licence) {
		this.sup_licence = sup_licence;
	}
	public String getSup_man() {
		return sup_man;
	}
	public void setSup_man(String sup_man) {
		this.sup_man = sup_man;
	}
	public String getSale_man() {
		return sale_man;
	}
	public void setSale_man(String sale_man) {
		this.sale_man = sale_man;
	}
	public String getSup_tel() {
		return sup_tel;
	}
	public void setSup_tel(String sup_tel) {
		this.sup_tel = sup_tel;
	}
	public String getSup_mobile() {
		return sup_mobile;
	}
	public void setSup_mobile(String sup_mobile) {
		this.sup_mobile = sup_mobile;
	}
	public String getSup_fax() {
		return sup_fax;
	}
	public void setSup_fax(String sup_fax) {
		this.sup_fax = sup_fax;
	}
	public String getSup_email() {
		return sup_email;
	}
	public void setSup_email(String sup_email) {
		this.sup_email = sup_email;
	}
	public String getBank_acctno() {
		return bank_acctno;
	}
	public void setBank_acctno(String bank_acctno) {
		this.bank_acctno = bank_acctno;
	}
	public String getBank_no() {
		return bank_no;
	}
	public void setBank_no(String bank_no) {
		this.bank_no = bank_no;
	}
	public String getSup_addr() {
		return sup_addr;
	}
	public void setSup_addr(String sup_addr) {
		this.sup_addr = sup_addr;
	}
	public String getSup_status() {
		return sup_status;
	}
	public void setSup_status(String sup_status) {
		this.sup_status = sup_status;
	}
	public String getSettle_flag() {
		return settle_flag;
	}
	public void setSettle_flag(String settle_flag) {
		this.settle_flag = settle_flag;
	}
	public String getSup_memo() {
		return sup_memo;
	}
	public void setSup_memo(String sup_memo) {
		this.sup_memo = sup_memo;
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
	/**
	 * Returns only the constant; it has no tie to any instance field.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
}
