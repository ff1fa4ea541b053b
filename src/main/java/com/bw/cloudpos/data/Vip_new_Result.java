/*
 * Wraps a reply that carries a card number in oResult next to the success flag, error message and
 * error code.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

public class Vip_new_Result implements Serializable {
	/**
	 * 新卡号，上传失败时为该卡号
	 */
	private static final long serialVersionUID = -8049594541302724652L;
	/**
	 * This is a primitive, so it reads false until it is set. oResult is a separate field that can
	 * hold a card number whatever the outcome, so callers check this flag and do not infer success
	 * from oResult being non-null.
	 */
	private boolean bResult;// 是否成功
	private String errMsg;// 错误信息
	private String oResult;// 返回新卡号
	private String sErrCode;// 错误代码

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

	public String getoResult() {
		return oResult;
	}

	public void setoResult(String oResult) {
		this.oResult = oResult;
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
}
