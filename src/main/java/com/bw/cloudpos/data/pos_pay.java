/*
 * Holds one payment entry of a sheet: payment type and method, card, amount, memo and trade
 * number. Setters store values unchecked and getters return them, and toString prints all fields.
 * sheet_sort is a primitive int here, while the other records hold it as text.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

public class pos_pay implements Serializable{
	private static final long serialVersionUID = 515916611442492816L;
	
	private String softid;//软件号
	private String sheet_no;//表单号
	/**
	 * As an int this defaults to 0 and can never be null, so an entry whose sort was never set
	 * reads 0, outside the 1-n range described.
	 */
	private int sheet_sort;//表单条目,1-n，从1开始
	private String oper_date;//表单日期
	private String pay_type;//付款类型
	private String pay_way;//付款方式
	private String card_no;//卡号
	/**
	 * Amount kept as text; summing payments means parsing each value and handling null or
	 * malformed strings.
	 */
	private String pay_amt;//付款金额
	private String pay_memo;//备注
	private String trade_no;//交易单号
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

	public int getSheet_sort() {
		return sheet_sort;
	}

	public void setSheet_sort(int sheet_sort) {
		this.sheet_sort = sheet_sort;
	}

	public String getOper_date() {
		return oper_date;
	}

	public void setOper_date(String oper_date) {
		this.oper_date = oper_date;
	}

	public String getPay_type() {
		return pay_type;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}

	public String getPay_way() {
		return pay_way;
	}

	public void setPay_way(String pay_way) {
		this.pay_way = pay_way;
	}

	public String getCard_no() {
		return card_no;
	}

	public void setCard_no(String card_no) {
		this.card_no = card_no;
	}

	public String getPay_amt() {
		return pay_amt;
	}

	public void setPay_amt(String pay_amt) {
		this.pay_amt = pay_amt;
	}

	public String getPay_memo() {
		return pay_memo;
	}

	public void setPay_memo(String pay_memo) {
		this.pay_memo = pay_memo;
	}

	public String getTrade_no() {
		return trade_no;
	}

	public void setTrade_no(String trade_no) {
		this.trade_no = trade_no;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		// sheet_sort prints as a number, while unset String fields print as "null".
		return "pos_pay [softid=" + softid + ", sheet_no=" + sheet_no
				+ ", sheet_sort=" + sheet_sort + ", oper_date=" + oper_date
				+ ", pay_type=" + pay_type + ", pay_way=" + pay_way
				+ ", card_no=" + card_no + ", pay_amt=" + pay_amt
				+ ", pay_memo=" + pay_memo + ", trade_no=" + trade_no + "]";
	}


}
