/*
 * Wraps a reply whose payload is one oResult string next to the success flag, error message and
 * error code. The payload stays text, so a caller that wants a number from it parses it and must
 * handle null when the call failed or the field was never set.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

public class Vip_Result implements Serializable {
	/**
	 * 会员卡可用积分
	 */
	private static final long serialVersionUID = -5468417804011142926L;
	private boolean bResult;// 是否成功
	private String errMsg;// 错误信息
	private String sErrCode;// 错误代码
	private String oResult;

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

	public String getoResult() {
		return oResult;
	}

	public void setoResult(String oResult) {
		this.oResult = oResult;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
