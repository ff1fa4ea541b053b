/*
 * Holds the reply to a login call as a serializable bean: a success flag with an error message and
 * code, plus session values such as a key, branch number, server time, grant string, software and
 * operator ids, software name and a nested branchInfo object. Every value except the flag and the
 * nested object is a String, and nothing is parsed or checked, so setters store whatever they get,
 * null included. toString prints every field, starting with sKey rather than in declaration order,
 * and shows unset fields as "null".
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

/**
 * 返回类
 * 
 *
 */
public class LoginUserResult implements Serializable {
	/**
	 * 序列号
	 */
	private static final long serialVersionUID = -5553508299977776223L;
	private String tradeVer; // 版本号
	private String sKey; // key
	private String sBranch_no; // 分支单位
	private String dSerTime; // 时间
	private String sGrant; // 用户权限
	private String softid; // 软件编码
	private String operid; // 操作员编码
	/**
	 * This is a primitive, so a result on which setbResult was never called reads as false,
	 * meaning failure.
	 */
	private boolean bResult;// 是否成功
	private String errMsg;// 错误信息
	private String sErrCode;// 错误代码
	private String softName;// 软件名字
	/**
	 * Serialization writes this nested object too, so when it is non-null its type must also be
	 * Serializable, or writing the whole result throws NotSerializableException.
	 */
	private branchInfo branchInfo;// 分支信息

	public String getTradeVer() {
		return tradeVer;
	}

	public void setTradeVer(String tradeVer) {
		this.tradeVer = tradeVer;
	}

	public String getsKey() {
		return sKey;
	}

	public void setsKey(String sKey) {
		this.sKey = sKey;
	}

	public String getsBranch_no() {
		return sBranch_no;
	}

	public void setsBranch_no(String sBranch_no) {
		this.sBranch_no = sBranch_no;
	}

	public String getdSerTime() {
		return dSerTime;
	}

	public void setdSerTime(String dSerTime) {
		this.dSerTime = dSerTime;
	}

	public String getsGrant() {
		return sGrant;
	}

	public void setsGrant(String sGrant) {
		this.sGrant = sGrant;
	}

	public String getSoftid() {
		return softid;
	}

	public void setSoftid(String softid) {
		this.softid = softid;
	}

	public String getOperid() {
		return operid;
	}

	public void setOperid(String operid) {
		this.operid = operid;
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

	public String getSoftName() {
		return softName;
	}

	public void setSoftName(String softName) {
		this.softName = softName;
	}

	public branchInfo getBranchInfo() {
		return branchInfo;
	}

	public void setBranchInfo(branchInfo branchInfo) {
		this.branchInfo = branchInfo;
	}

	/**
	 * This method is static, so bean introspection, which lists only instance getters, does not
	 * treat it as a property; it just exposes the fixed stream id declared above.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		return "LoginUserResult [sKey=" + sKey + ", sBranch_no=" + sBranch_no + ", dSerTime=" + dSerTime + ", sGrant="
				+ sGrant + ", softid=" + softid + ", operid=" + operid + ", tradeVer=" + tradeVer + ", bResult="
				+ bResult + ", errMsg=" + errMsg + ", sErrCode=" + sErrCode + ", softName=" + softName + ", branchInfo="
				+ branchInfo + "]";
	}
}
