/*
 * Holds four String parameters, sTablename, iLocalChange, sWhere and DownImage, as a Serializable
 * bean with plain accessors and no checks.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

public class LoadDatajson implements Serializable {
	private static final long serialVersionUID = 6000664265135657028L;
	
	private String sTablename;
	private String iLocalChange;
	private String sWhere; 
	/**
	 * The only field with a default: it holds "0" rather than null until setDownImage runs, and
	 * setDownImage(null) removes that default.
	 */
	private String DownImage = "0";

	public String getDownImage() {
		return DownImage;
	}
	public void setDownImage(String downImage) {
		DownImage = downImage;
	}
	public String getsWhere() {
		return sWhere;
	}
	public void setsWhere(String sWhere) {
		this.sWhere = sWhere;
	}
	public String getsTablename() {
		return sTablename;
	}
	public void setsTablename(String sTablename) {
		this.sTablename = sTablename;
	}
	public String getiLocalChange() {
		return iLocalChange;
	}
	public void setiLocalChange(String iLocalChange) {
		this.iLocalChange = iLocalChange;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
	/**
	 * Prints all four fields, and DownImage shows 0 when it was never set.
	 */
	@Override
	public String toString() {
		return "LoadDatajson [sTablename=" + sTablename + ", iLocalChange="
				+ iLocalChange + ", sWhere=" + sWhere + ", DownImage="
				+ DownImage + "]";
	}
}
