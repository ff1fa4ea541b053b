/*
 * Carries a boolean result flag, an error message, an error code and a String result as a
 * Serializable bean. bResult defaults to false, so isbResult returns false until setbResult(true)
 * is called.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

public class ExcuteReader implements Serializable {
	private static final long serialVersionUID = 1720668602190547189L;
	
	private boolean bResult;
	private String errMsg;
	private String sErrCode;
	/**
	 * The result is a single String, so the caller must parse any structure inside it.
	 */
	private String oResult;
	
	public String getoResult() {
		return oResult;
	}
	public void setoResult(String oResult) {
		this.oResult = oResult;
	}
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
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	@Override
	public String toString() {
		return "ExcuteReader [bResult=" + bResult + ", errMsg=" + errMsg
				+ ", sErrCode=" + sErrCode + ", oResult=" + oResult + "]";
	}
	
	
}
