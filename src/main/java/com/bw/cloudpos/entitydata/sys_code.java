/*
 * Holds a serializable record of seven String fields with plain getters and setters and a toString
 * that prints all of them. Type, code and value are stored as independent text, and is_system is a
 * text flag with no interpretation here.
 */
package com.bw.cloudpos.entitydata;

import java.io.Serializable;

public class sys_code implements Serializable {
	/**
	 * Fixed version number for Java serialization; changing it breaks reading objects serialized
	 * earlier.
	 */
	private static final long serialVersionUID = 7969831850117552165L;
	/**系统码表标识*/
	private String softid; 
	/**代码类别*/
	private String code_type; 
	/**代码*/
	private String code_no;
	/**代码名称*/
	private String code_value;
	/**是否系统码*/
	private String is_system;
	/**最后同步日期*/
	private String last_date; 
	/**最后同步时间*/
	private String last_change;
	
	public String getSoftid() {
		return softid;
	}
	public void setSoftid(String softid) {
		this.softid = softid;
	}
	public String getCode_type() {
		return code_type;
	}
	public void setCode_type(String code_type) {
		this.code_type = code_type;
	}
	public String getCode_no() {
		return code_no;
	}
	public void setCode_no(String code_no) {
		this.code_no = code_no;
	}
	public String getCode_value() {
		return code_value;
	}
	public void setCode_value(String code_value) {
		this.code_value = code_value;
	}
	public String getIs_system() {
		return is_system;
	}
	/**
	 * Stores the flag text unchanged; any string is accepted.
	 */
	public void setIs_system(String is_system) {
		this.is_system = is_system;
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
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	/**
	 * Concatenates the fields in declaration order, and a field that was never set appears as
	 * null. For example, with code_type T and code_no 1, the result begins "sys_code [softid=null,
	 * code_type=T, code_no=1".
	 */
	@Override
	public String toString() {
		return "sys_code [softid=" + softid + ", code_type=" + code_type + ", code_no=" + code_no + ", code_value="
				+ code_value + ", is_system=" + is_system + ", last_date=" + last_date + ", last_change=" + last_change
				+ "]";
	}
	
	
}
