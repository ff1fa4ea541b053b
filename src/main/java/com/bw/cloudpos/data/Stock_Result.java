/*
 * Wraps a stock query reply: a success flag, an error message and code, and a list of
 * jxc_stockResult rows as the body.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;
import java.util.List;

public class Stock_Result implements Serializable {
	/**
	 * 库存查询类
	 */
	private static final long serialVersionUID = -5966513536348363572L;
	private boolean bResult;// 是否成功
	private String errMsg;// 错误信息
	private String sErrCode;// 错误代码
	/**
	 * The list is stored and returned by reference, so changes made through the getter show up in
	 * this object. It stays null until set, so a caller cannot count on an empty list when a query
	 * fails.
	 */
	private List<jxc_stockResult> oResult;// 表体数据

	public boolean isbResult() {
		return bResult;
	}

	public void setbResult(boolean bResult) {
		this.bResult = bResult;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public String getsErrCode() {
		return sErrCode;
	}

	public void setsErrCode(String sErrCode) {
		this.sErrCode = sErrCode;
	}

	public List<jxc_stockResult> getoResult() {
		return oResult;
	}

	public void setoResult(List<jxc_stockResult> oResult) {
		this.oResult = oResult;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
