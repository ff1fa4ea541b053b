/*
 * Wraps a list of Vip_infoParam records so that a batch travels as one serializable object. The
 * list is stored by reference and stays null until set, and toString prints each entry through the
 * entry's own toString.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;
import java.util.List;

public class Vip_list_infoParam implements Serializable {
	/**
	 * 批量上传vip类
	 */
	private static final long serialVersionUID = -4869454010109788775L;
	private List<Vip_infoParam> list_infoParam;

	public List<Vip_infoParam> getList_infoParam() {
		return list_infoParam;
	}

	public void setList_infoParam(List<Vip_infoParam> list_infoParam) {
		this.list_infoParam = list_infoParam;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		return "Vip_list_infoParam [list_infoParam=" + list_infoParam + "]";
	}

}
