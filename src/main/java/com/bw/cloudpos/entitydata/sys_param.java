/*
 * Holds a serializable record of four String fields with plain getters and setters and no
 * validation.
 */
package com.bw.cloudpos.entitydata;

import java.io.Serializable;

public class sys_param implements Serializable {
	/**
	 * Fixed version number for Java serialization; changing it breaks reading objects serialized
	 * earlier.
	 */
	private static final long serialVersionUID = 5043177244451413325L;
	/**系统ID标识*/
	private String softid;
	/**系统ID*/
	private String sys_id; 
	/**参数值*/
	private String sys_value;
	/**
	 * This field has no descriptive comment; it is plain text stored and returned unchanged.
	 */
	private String is_disp;
	
	public String getSoftid() {
		return softid;
	}
	public void setSoftid(String softid) {
		this.softid = softid;
	}
	public String getSys_id() {
		return sys_id;
	}
	public void setSys_id(String sys_id) {
		this.sys_id = sys_id;
	}
	public String getSys_value() {
		return sys_value;
	}
	public void setSys_value(String sys_value) {
		this.sys_value = sys_value;
	}
	public String getIs_disp() {
		return is_disp;
	}
	public void setIs_disp(String is_disp) {
		this.is_disp = is_disp;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
