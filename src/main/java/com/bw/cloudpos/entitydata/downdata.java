/*
 * Serializable record describing one table in a download batch: a table name, two change counters,
 * a record count and an image flag, all Strings. listdowndata carries a list of these so a whole
 * batch moves as one object.
 */
package com.bw.cloudpos.entitydata;

import java.io.Serializable;

public class downdata implements Serializable{
	private static final long serialVersionUID = 5158172613595596644L;
	private String sTablename;
	/**
	 * Change counters are text, so comparing iMaxChange with iLocalChange needs numeric parsing;
	 * as Strings, "9" sorts after "10".
	 */
	private String iMaxChange;
	private String iLocalChange;
	private String iRecordCount;
	/**
	 * The only field with a non-null default: a new instance reports "0" until setDownImage is
	 * called, while the others read null.
	 */
	private String DownImage = "0";
	
	@Override
	public String toString() {
		return "downdata [sTablename=" + sTablename + ", iMaxChange="
				+ iMaxChange + ", iLocalChange=" + iLocalChange
				+ ", iRecordCount=" + iRecordCount + ", DownImage="
				+ DownImage + "]";
	}
	
	public String getDownImage() {
		return DownImage;
	}
	public void setDownImage(String downImage) {
		// The parameter differs from the field only in case, so this plain assignment targets the
		// field without needing this.
		DownImage = downImage;
	}
	public String getsTablename() {
		return sTablename;
	}
	public void setsTablename(String sTablename) {
		this.sTablename = sTablename;
	}
	public String getiMaxChange() {
		return iMaxChange;
	}
	public void setiMaxChange(String iMaxChange) {
		this.iMaxChange = iMaxChange;
	}
	public String getiLocalChange() {
		return iLocalChange;
	}
	public void setiLocalChange(String iLocalChange) {
		this.iLocalChange = iLocalChange;
	}
	public String getiRecordCount() {
		return iRecordCount;
	}
	public void setiRecordCount(String iRecordCount) {
		this.iRecordCount = iRecordCount;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
}
