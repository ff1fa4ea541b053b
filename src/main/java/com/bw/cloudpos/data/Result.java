/*
 * Holds a general serializable reply: a validity flag, a message and an error code, plus key,
 * branch and server-time strings.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

public class Result implements Serializable {
	/**
	 * 返回类
	 */
	private static final long serialVersionUID = -5694995089881849959L;
	/**
	 * This is a Boolean wrapper rather than a primitive, so it starts as null. Unboxing it into a
	 * boolean before it is set throws NullPointerException, unlike the primitive flags used by the
	 * other result classes.
	 */
	private Boolean bBoolReturn;// 是否为有效数
	private String sMessage;// 错误信息
	private String sErrCode;// 错误代码
	private String sKey;
	private String sBranch;
	/**
	 * The server time stays a String; nothing here parses it or checks its format.
	 */
	private String dSerTime;

	public Boolean getbBoolReturn() {
		return bBoolReturn;
	}

	public void setbBoolReturn(Boolean bBoolReturn) {
		this.bBoolReturn = bBoolReturn;
	}

	public String getsMessage() {
		return sMessage;
	}

	public void setsMessage(String sMessage) {
		this.sMessage = sMessage;
	}

	public String getsErrCode() {
		return sErrCode;
	}

	public void setsErrCode(String sErrCode) {
		this.sErrCode = sErrCode;
	}

	public String getsKey() {
		return sKey;
	}

	public void setsKey(String sKey) {
		this.sKey = sKey;
	}

	public String getsBranch() {
		return sBranch;
	}

	public void setsBranch(String sBranch) {
		this.sBranch = sBranch;
	}

	public String getdSerTime() {
		return dSerTime;
	}

	public void setdSerTime(String dSerTime) {
		this.dSerTime = dSerTime;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
