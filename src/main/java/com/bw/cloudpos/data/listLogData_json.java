/*
 * Serializable wrapper holding a list of LoadDatajson. The setter stores the caller's list and the
 * getter returns it as is. Serializing an instance also requires every element of the list to be
 * serializable.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;
import java.util.List;

/**
 * 返回实体
 */
public class listLogData_json implements Serializable {
	private static final long serialVersionUID = -1279668635822170913L;
	private List<LoadDatajson> datajsons;

	/**
	 * @return the datajsons
	 */
	public List<LoadDatajson> getDatajsons() {
		return datajsons;
	}

	/**
	 * @param datajsons
	 *            the datajsons to set
	 */
	public void setDatajsons(List<LoadDatajson> datajsons) {
		this.datajsons = datajsons;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
