/*
 * Serializable holder for one sect record with six String fields, each stored and returned as
 * given. toString prints them all in declaration order.
 */
package com.bw.cloudpos.entitydata;

import java.io.Serializable;

public class bi_sect implements Serializable {
	
	/**
	 * Keep this id fixed so previously serialized instances remain readable.
	 */
	private static final long serialVersionUID = -7044322775799889572L;
	
	private String softid;
	private String sect_no;
	private String sect_name;
	/**
	 * Free text; no time format or range is checked, so parsing it is left to callers.
	 */
	private String start_time;
	private String last_date;
	private String last_change;
	public String getSoftid() {
		return softid;
	}
	public void setSoftid(String softid) {
		this.softid = softid;
	}
	public String getSect_no() {
		return sect_no;
	}
	public void setSect_no(String sect_no) {
		this.sect_no = sect_no;
	}
	public String getSect_name() {
		return sect_name;
	}
	public void setSect_name(String sect_name) {
		this.sect_name = sect_name;
	}
	public String getStart_time() {
		return start_time;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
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
	@Override
	public String toString() {
		// Null fields print as "null", which keeps every field position visible in log output.
		return "bi_sect [softid=" + softid + ", sect_no=" + sect_no
				+ ", sect_name=" + sect_name + ", start_time=" + start_time
				+ ", last_date=" + last_date + ", last_change=" + last_change
				+ "]";
	}
	
}
