/*
 * Serializable carrier for softId, dealNo and OperId Strings. The accessors store and return
 * values unchanged, and toString prints all three, showing null for any unset one.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

public class getviprecharge implements Serializable {
	private static final long serialVersionUID = -1261405653334647312L;
	private String softId;
	private String dealNo;
	private String OperId;

	public String getSoftId() {
		return softId;
	}

	public void setSoftId(String softId) {
		this.softId = softId;
	}

	public String getDealNo() {
		return dealNo;
	}

	public void setDealNo(String dealNo) {
		this.dealNo = dealNo;
	}

	public String getOperId() {
		return OperId;
	}

	/**
	 * The parameter differs from the field OperId only in case, so the bare assignment writes the
	 * field.
	 */
	public void setOperId(String operId) {
		OperId = operId;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		return "getviprecharge [softId=" + softId + ", dealNo=" + dealNo + ", OperId=" + OperId
				+ "]";
	}

}
