/*
 * Serializable parameter pair of softid and querValue with plain accessors. querValue is passed
 * through as given, with no trimming or null check, and toString prints both fields.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

public class gzh_SechParam implements Serializable {
	private static final long serialVersionUID = -5683876206065686488L;
	private String softid;// 软件号
	private String querValue;

	public String getSoftid() {
		return softid;
	}

	public void setSoftid(String softid) {
		this.softid = softid;
	}

	public String getQuerValue() {
		return querValue;
	}

	public void setQuerValue(String querValue) {
		this.querValue = querValue;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		return "gzh_SechParam [softid=" + softid + ", querValue=" + querValue + "]";
	}

}
