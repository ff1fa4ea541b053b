/*
 * Serializable pair of softId and fullAmt Strings with plain accessors. fullAmt is kept unparsed,
 * so amount arithmetic and null or blank handling fall to the caller. toString prints both fields.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

public class getstoregive implements Serializable {
	private static final long serialVersionUID = 2552053938606623057L;
	private String softId;
	private String fullAmt;

	public String getSoftId() {
		return softId;
	}

	public void setSoftId(String softId) {
		this.softId = softId;
	}

	public String getFullAmt() {
		return fullAmt;
	}

	public void setFullAmt(String fullAmt) {
		this.fullAmt = fullAmt;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		return "getstoregive [softId=" + softId + ", fullAmt=" + fullAmt + "]";
	}

}
