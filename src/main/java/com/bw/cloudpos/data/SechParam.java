/*
 * Carries search request parameters: a software id, a query type, a query value and a num, all
 * kept as text. Nothing here checks that a type and a value fit together, so the receiver decides
 * how to read the value for each type. toString lists all four fields.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

public class SechParam implements Serializable {
	/**
	 * 商品查找类
	 */
	private static final long serialVersionUID = -532668919314491958L;
	private String softid;
	private String querType;
	private String querValue;
	/**
	 * The count travels as a String, so whoever reads it as a number must parse it and handle null
	 * or non-numeric text.
	 */
	private String num;

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getQuerType() {
		return querType;
	}

	public void setQuerType(String querType) {
		this.querType = querType;
	}

	public String getQuerValue() {
		return querValue;
	}

	public void setQuerValue(String querValue) {
		this.querValue = querValue;
	}

	public String getSoftid() {
		return softid;
	}

	public void setSoftid(String softid) {
		this.softid = softid;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		return "SechParam [querType=" + querType + ", querValue=" + querValue + ", softid=" + softid + ", num=" + num
				+ "]";
	}
}
