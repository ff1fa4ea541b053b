/*
 * Serializable query parameter holding softid, branch_no and sechKey Strings. The accessors store
 * and return them unchanged, so any required-field or blank checks must happen before use.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

public class jxc_stockParam implements Serializable {
	private static final long serialVersionUID = -8666183806131646113L;
	private String softid;
	private String branch_no;
	private String sechKey;

	public String getSoftid() {
		return softid;
	}

	public void setSoftid(String softid) {
		this.softid = softid;
	}

	public String getBranch_no() {
		return branch_no;
	}

	public void setBranch_no(String branch_no) {
		this.branch_no = branch_no;
	}

	public String getSechKey() {
		return sechKey;
	}

	public void setSechKey(String sechKey) {
		this.sechKey = sechKey;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
