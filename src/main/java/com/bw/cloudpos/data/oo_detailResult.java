/*
 * Holds one line of an order sheet as text: item identity, units, quantities, prices, discount,
 * amounts, expiry and memo. Getters and setters only read and write fields, and toString prints
 * them in declaration order. No arithmetic happens here, so prices, quantities and amounts never
 * affect one another inside this class.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

/***
 * 订货单明细实体
 */
public class oo_detailResult implements Serializable{
	/**
	 * Fixed so that bytes from earlier builds still deserialize; changing it breaks reading them
	 * back.
	 */
	private static final long serialVersionUID = 1554732115397402924L;
	private String softid;//软件号
	private String sheet_no;//表单号，如“OO000001”、“OO0000005”等
	/**
	 * Kept as text, so comparing or sorting lines by it compares strings, where "10" comes before
	 * "2".
	 */
	private String sheet_sort;//表单条目，1-n，从1开始
	private String item_id;//物料号，如“03070030”，“1014407201”等
	private String input_bar;//条形码
	private String max_pack;//包装数量
	private String max_qty;//订货量
	private String unit_no;//单位
	/**
	 * Has no description; it is stored and printed like every other field, and its meaning must
	 * come from the code that fills it.
	 */
	private String in_qty;
	private String sub_qty;//实际订货或发货的数量
	private String give_qty;//赠送的数量
	private String org_prc;//原价
	private String real_prc;//实价
	/**
	 * Stored as given; this class does not fix whether the rate is a fraction or a percentage.
	 */
	private String zk_rate;//打折率
	private String org_amt;//原价金额
	/**
	 * Not computed from sub_qty and real_prc; whoever sets the line must keep the amount
	 * consistent with them.
	 */
	private String sub_amt;//金额
	private String item_subno;//编号,如“70030”，“00000101”等
	private String item_name;//名称
	/**
	 * Free text with no date format enforced.
	 */
	private String valid_date;//到期日期
	private String m_memo;//备注信息


	public String getGive_qty() {
		return give_qty;
	}

	public void setGive_qty(String give_qty) {
		this.give_qty = give_qty;
	}

	public String getZk_rate() {
		return zk_rate;
	}

	public void setZk_rate(String zk_rate) {
		this.zk_rate = zk_rate;
	}

	public String getValid_date() {
		return valid_date;
	}

	public void setValid_date(String valid_date) {
		this.valid_date = valid_date;
	}

	public String getM_memo() {
		return m_memo;
	}

	public void setM_memo(String m_memo) {
		this.m_memo = m_memo;
	}

	public String getItem_subno() {
		return item_subno;
	}

	public void setItem_subno(String item_subno) {
		this.item_subno = item_subno;
	}

	public String getItem_name() {
		return item_name;
	}

	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}

	public String getOrg_prc() {
		return org_prc;
	}

	public void setOrg_prc(String org_prc) {
		this.org_prc = org_prc;
	}

	public String getReal_prc() {
		return real_prc;
	}

	public void setReal_prc(String real_prc) {
		this.real_prc = real_prc;
	}

	public String getOrg_amt() {
		return org_amt;
	}

	public void setOrg_amt(String org_amt) {
		this.org_amt = org_amt;
	}

	public String getSub_amt() {
		return sub_amt;
	}

	public void setSub_amt(String sub_amt) {
		this.sub_amt = sub_amt;
	}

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

	public String getInput_bar() {
		return input_bar;
	}

	public void setInput_bar(String input_bar) {
		this.input_bar = input_bar;
	}

	public String getMax_pack() {
		return max_pack;
	}

	public void setMax_pack(String max_pack) {
		this.max_pack = max_pack;
	}

	public String getMax_qty() {
		return max_qty;
	}

	public void setMax_qty(String max_qty) {
		this.max_qty = max_qty;
	}

	public String getUnit_no() {
		return unit_no;
	}

	public void setUnit_no(String unit_no) {
		this.unit_no = unit_no;
	}

	public String getIn_qty() {
		return in_qty;
	}

	public void setIn_qty(String in_qty) {
		this.in_qty = in_qty;
	}

	public String getSub_qty() {
		return sub_qty;
	}

	public void setSub_qty(String sub_qty) {
		this.sub_qty = sub_qty;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		// Unset fields appear as "null"; the output follows declaration order rather than the
		// order of the accessors above.
		return "oo_detailResult [softid=" + softid + ", sheet_no=" + sheet_no
				+ ", sheet_sort=" + sheet_sort + ", item_id=" + item_id
				+ ", input_bar=" + input_bar + ", max_pack=" + max_pack
				+ ", max_qty=" + max_qty + ", unit_no=" + unit_no + ", in_qty="
				+ in_qty + ", sub_qty=" + sub_qty + ", give_qty=" + give_qty
				+ ", org_prc=" + org_prc + ", real_prc=" + real_prc
				+ ", zk_rate=" + zk_rate + ", org_amt=" + org_amt
				+ ", sub_amt=" + sub_amt + ", item_subno=" + item_subno
				+ ", item_name=" + item_name + ", valid_date=" + valid_date
				+ ", m_memo=" + m_memo + "]";
	}
}
