/*
 * Represents one operation log row as a serializable bean: a software id, an int flow number, and
 * string fields for the date, receipt number, flag, operator, permission, operation type, sheet
 * number, item id and message text. The accessors only store and return values, so nothing here
 * formats the date or checks that an id matches a real record.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

public class Pos_log implements Serializable {
	/**
	 * pos_log类
	 */
	private static final long serialVersionUID = -41277179535332589L;
	/**
	 * 软件标识
	 */
	private String softid;
	/**
	 * 流水号
	 */
	private int flow_id;
	/**
	 * 操作日期
	 */
	private String oper_date;
	/**
	 * 交易小票号码
	 */
	private String jh_no;
	/**
	 * 标识
	 */
	private String other_flag;
	/**
	 * 操作员代码
	 */
	private String oper_id;
	/**
	 * 权限
	 */
	private String power_id;
	/**
	 * 操作类型
	 */
	private String oper_type;
	/**
	 * 单号
	 */
	private String sheet_no;
	/**
	 * 菜品标识
	 */
	private String item_id;
	/**
	 * 操作提示信息
	 */
	private String oper_txt;

	public String getSoftid() {
		return softid;
	}

	public void setSoftid(String softid) {
		this.softid = softid;
	}

	public int getFlow_id() {
		return flow_id;
	}

	public void setFlow_id(int flow_id) {
		this.flow_id = flow_id;
	}

	public String getOper_date() {
		return oper_date;
	}

	public void setOper_date(String oper_date) {
		this.oper_date = oper_date;
	}

	public String getJh_no() {
		return jh_no;
	}

	public void setJh_no(String jh_no) {
		this.jh_no = jh_no;
	}

	public String getOther_flag() {
		return other_flag;
	}

	public void setOther_flag(String other_flag) {
		this.other_flag = other_flag;
	}

	public String getOper_id() {
		return oper_id;
	}

	public void setOper_id(String oper_id) {
		this.oper_id = oper_id;
	}

	public String getPower_id() {
		return power_id;
	}

	public void setPower_id(String power_id) {
		this.power_id = power_id;
	}

	public String getOper_type() {
		return oper_type;
	}

	public void setOper_type(String oper_type) {
		this.oper_type = oper_type;
	}

	public String getSheet_no() {
		return sheet_no;
	}

	public void setSheet_no(String sheet_no) {
		this.sheet_no = sheet_no;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public String getOper_txt() {
		return oper_txt;
	}

	public void setOper_txt(String oper_txt) {
		this.oper_txt = oper_txt;
	}

	/**
	 * This static accessor only exposes the fixed id; changing that constant makes streams written
	 * with the old value fail to deserialize.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
