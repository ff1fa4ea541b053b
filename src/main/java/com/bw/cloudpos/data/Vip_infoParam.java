/*
 * Carries one member card record plus request flags as a serializable bean. It holds identity and
 * contact fields, the card type, status and validity dates, running totals for spending, points
 * and balance, flags for a date-only check and an operation type, and issuing details. Every field
 * is a String, amounts and dates included, so no arithmetic or date check happens here and the
 * receiver parses each value. Setters store values as given, and toString prints all 31 fields in
 * declaration order.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

public class Vip_infoParam implements Serializable {
	/**
	 * 会员卡信息表字段和是否仅判断有效期标示，是否赠送次数
	 */
	private static final long serialVersionUID = 1691698674474771095L;
    private String softid;
	private String vip_no;// 卡号
	private String vipin_id;// 内部编码
	private String vip_pass;// 密码
	private String viptype_no;// 卡种
	private String vip_name;// 用户名
	private String vip_sex;// 性别
	private String vip_addr;// 地址
	private String vip_zip;// 邮编
	private String vip_tel;// 电话
	private String vip_mobile;// 手机
	private String vip_fax;// 传真
	private String vip_email;// 邮箱
	private String vip_qq;// QQ
	private String vip_wx;// 微信
	/**
	 * Two birth-date fields exist with different formats, and nothing here keeps them in step:
	 * setting one leaves the other unchanged, so a caller that updates a birthday must set both.
	 */
	private String birth_date; // 出生年月日:mmyyyy
    private String birth_date2;// 出生年月日:yyyy-mm-dd
	private String vip_status;// 卡状态
	private String valid_flag;// 是否有效
	/**
	 * The start and end dates are plain text, and nothing checks that the start comes before the
	 * end or that either string is a valid date.
	 */
	private String start_date;// 开始日期
	private String end_date;// 截止日期
	/**
	 * The total is a String, so a value such as "1200.50" travels exactly as written, with no
	 * rounding or scale applied here.
	 */
	private String vip_totamt; // 累计消费：业务员绩效
	private String is_integral; // 是否积分
	/**
	 * Points are text as well, so any add or subtract happens wherever the string is parsed, and a
	 * null or non-numeric value must be handled there.
	 */
	private String vip_integral; // 当前积分
	/**
	 * The balance is a String too; an amount such as "12.50" keeps its written digits, and the
	 * receiver must parse and validate it before using it as money.
	 */
	private String spare_amt; // 余额
	/**
	 * This field name starts with a capital letter, unlike every other field here, while its
	 * accessors are getIs_Datevalid and setIs_Datevalid. Renaming the field or the accessors
	 * changes the name that accessor-based or field-based mappers see, so keep both sides in step.
	 */
	private String Is_Datevalid;// 仅判断有效期标示
	/**
	 * This flag travels beside the card data in the same object, so a single request carries both
	 * the record and what to do with it; its accepted values are set by the receiver.
	 */
	private String is_spare;// 操作类型标示
	private String sale_nums;// 交易号N
	private String pub_branch;// 发卡机构P
	private String pub_date;// 发卡日期P
	private String vip_memo; // 现金卡备注说明

	public String getIs_spare() {
		return is_spare;
	}

	public void setIs_spare(String is_spare) {
		this.is_spare = is_spare;
	}

	public String getIs_Datevalid() {
		return Is_Datevalid;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, so this plain
	 * assignment reaches the field without needing "this.".
	 */
	public void setIs_Datevalid(String is_Datevalid) {
		Is_Datevalid = is_Datevalid;
	}

	public String getSpare_amt() {
		return spare_amt;
	}

	public void setSpare_amt(String spare_amt) {
		this.spare_amt = spare_amt;
	}

	public String getSoftid() {
		return softid;
	}

	public void setSoftid(String softid) {
		this.softid = softid;
	}

	public String getVip_no() {
		return vip_no;
	}

	public void setVip_no(String vip_no) {
		this.vip_no = vip_no;
	}

	public String getVipin_id() {
		return vipin_id;
	}

	public void setVipin_id(String vipin_id) {
		this.vipin_id = vipin_id;
	}

	public String getVip_pass() {
		return vip_pass;
	}

	public void setVip_pass(String vip_pass) {
		this.vip_pass = vip_pass;
	}

	public String getViptype_no() {
		return viptype_no;
	}

	public void setViptype_no(String viptype_no) {
		this.viptype_no = viptype_no;
	}

	public String getVip_name() {
		return vip_name;
	}

	public void setVip_name(String vip_name) {
		this.vip_name = vip_name;
	}

	public String getVip_sex() {
		return vip_sex;
	}

	public void setVip_sex(String vip_sex) {
		this.vip_sex = vip_sex;
	}

	public String getVip_addr() {
		return vip_addr;
	}

	public void setVip_addr(String vip_addr) {
		this.vip_addr = vip_addr;
	}

	public String getVip_zip() {
		return vip_zip;
	}

	public void setVip_zip(String vip_zip) {
		this.vip_zip = vip_zip;
	}

	public String getVip_tel() {
		return vip_tel;
	}

	public void setVip_tel(String vip_tel) {
		this.vip_tel = vip_tel;
	}

	public String getVip_mobile() {
		return vip_mobile;
	}

	public void setVip_mobile(String vip_mobile) {
		this.vip_mobile = vip_mobile;
	}

	public String getVip_fax() {
		return vip_fax;
	}

	public void setVip_fax(String vip_fax) {
		this.vip_fax = vip_fax;
	}

	public String getVip_email() {
		return vip_email;
	}

	public void setVip_email(String vip_email) {
		this.vip_email = vip_email;
	}

	public String getVip_qq() {
		return vip_qq;
	}

	public void setVip_qq(String vip_qq) {
		this.vip_qq = vip_qq;
	}

	public String getVip_wx() {
		return vip_wx;
	}

	public void setVip_wx(String vip_wx) {
		this.vip_wx = vip_wx;
	}

	public String getBirth_date() {
		return birth_date;
	}

	public void setBirth_date(String birth_date) {
		this.birth_date = birth_date;
	}

	public String getBirth_date2() {
		return birth_date2;
	}

	public void setBirth_date2(String birth_date2) {
		this.birth_date2 = birth_date2;
	}

	public String getVip_status() {
		return vip_status;
	}

	public void setVip_status(String vip_status) {
		this.vip_status = vip_status;
	}

	public String getValid_flag() {
		return valid_flag;
	}

	public void setValid_flag(String valid_flag) {
		this.valid_flag = valid_flag;
	}

	public String getStart_date() {
		return start_date;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	public String getEnd_date() {
		return end_date;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public String getVip_totamt() {
		return vip_totamt;
	}

	public void setVip_totamt(String vip_totamt) {
		this.vip_totamt = vip_totamt;
	}

	public String getIs_integral() {
		return is_integral;
	}

	public void setIs_integral(String is_integral) {
		this.is_integral = is_integral;
	}

	public String getVip_integral() {
		return vip_integral;
	}

	public void setVip_integral(String vip_integral) {
		this.vip_integral = vip_integral;
	}

	public String getSale_nums() {
		return sale_nums;
	}

	public void setSale_nums(String sale_nums) {
		this.sale_nums = sale_nums;
	}

	public String getPub_branch() {
		return pub_branch;
	}

	public void setPub_branch(String pub_branch) {
		this.pub_branch = pub_branch;
	}

	public String getPub_date() {
		return pub_date;
	}

	public void setPub_date(String pub_date) {
		this.pub_date = pub_date;
	}

	public String getVip_memo() {
		return vip_memo;
	}

	public void setVip_memo(String vip_memo) {
		this.vip_memo = vip_memo;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Strings are joined field by field, and null fields appear as the text "null".
	 * Vip_list_infoParam prints its list through this method, so a batch yields one such long
	 * string per entry.
	 */
	@Override
	public String toString() {
		return "Vip_infoParam [softid=" + softid + ", vip_no=" + vip_no + ", vipin_id=" + vipin_id + ", vip_pass="
				+ vip_pass + ", viptype_no=" + viptype_no + ", vip_name=" + vip_name + ", vip_sex=" + vip_sex
				+ ", vip_addr=" + vip_addr + ", vip_zip=" + vip_zip + ", vip_tel=" + vip_tel + ", vip_mobile="
				+ vip_mobile + ", vip_fax=" + vip_fax + ", vip_email=" + vip_email + ", vip_qq=" + vip_qq + ", vip_wx="
				+ vip_wx + ", birth_date=" + birth_date + ", birth_date2=" + birth_date2 + ", vip_status=" + vip_status
				+ ", valid_flag=" + valid_flag + ", start_date=" + start_date + ", end_date=" + end_date
				+ ", vip_totamt=" + vip_totamt + ", is_integral=" + is_integral + ", vip_integral=" + vip_integral
				+ ", spare_amt=" + spare_amt + ", Is_Datevalid=" + Is_Datevalid + ", is_spare=" + is_spare
				+ ", sale_nums=" + sale_nums + ", pub_branch=" + pub_branch + ", pub_date=" + pub_date + ", vip_memo="
				+ vip_memo + "]";
	}
}
