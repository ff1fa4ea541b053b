/*
 * Serializable wrapper around a list of jxc_stockResult rows. The setter keeps the caller's list
 * reference and the getter returns that same list, so changes made through either are shared.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;
import java.util.List;

public class jxc_list_stockResult implements Serializable {
	private static final long serialVersionUID = 7344825581396070513L;
	private List<jxc_stockResult> jxc_stockResult;

	public List<jxc_stockResult> getJxc_stockResult() {
		return jxc_stockResult;
	}

	public void setJxc_stockResult(List<jxc_stockResult> jxc_stockResult) {
		this.jxc_stockResult = jxc_stockResult;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		return "jxc_list_stockResult [jxc_stockResult=" + jxc_stockResult + "]";
	}

}
