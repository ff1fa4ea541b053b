/*
 * Holds a reply with a version string, a website string, a raw oResult string, a success flag, an
 * error message and an error code. This class does not implement Serializable, so a Java object
 * stream throws NotSerializableException if asked to write it. toString lists all six fields.
 */
package com.bw.cloudpos.data;

public class ReosResult {
	/**
	 * 返回类
	 */
	private String version;
	private String website;
	private String oResult;
	/**
	 * This is a primitive, so it reads false until setbResult(true) is called.
	 */
	private boolean bResult;// 是否成功
	private String errMsg;// 错误信息
	private String sErrCode;// 错误代码

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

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

	@Override
	public String toString() {
		return "ReosResult [version=" + version + ", website=" + website + ", oResult=" + oResult + ", bResult="
				+ bResult + ", errMsg=" + errMsg + ", sErrCode=" + sErrCode + "]";
	}
}
