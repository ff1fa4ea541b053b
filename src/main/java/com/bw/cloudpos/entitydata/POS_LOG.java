/*
 * Serializable bean for one log row, made of nine text fields and two int fields. Each getter and
 * setter stores or returns its value unchanged. It defines no toString, so printing an instance
 * shows only the class name and a hash code.
 */
package com.bw.cloudpos.entitydata;

import java.io.Serializable;

/**  
* @Description: 日志表
*/
public class POS_LOG implements Serializable {

	private static final long serialVersionUID = -2698871050314531898L;
	
	/**
	 * softid is text here, while Bi_ds and bi_item keep it as an int, so comparing across these
	 * types needs a conversion.
	 */
	private String softid;
	
	/**
	 * Defaults to 0 until set; nothing in this class assigns or increments it.
	 */
	private int flow_id;
	
	/**
	 * The date is kept as unparsed text, so its format is whatever the caller writes.
	 */
	private String oper_date;
	
	private String jh_no;
	
	private String other_flag;
	
	private String oper_id;
	
	private String power_id;
	
	private String oper_type;
	
	private String sheet_no;
	
	/**
	 * This item_id is an int, like bi_item's, whereas bi_distprc keeps the field of the same name
	 * as text.
	 */
	private int item_id;
	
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

	public int getItem_id() {
		return item_id;
	}

	public void setItem_id(int item_id) {
		this.item_id = item_id;
	}

	public String getOper_txt() {
		return oper_txt;
	}

	public void setOper_txt(String oper_txt) {
		this.oper_txt = oper_txt;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	
}
