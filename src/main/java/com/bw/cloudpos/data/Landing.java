/*
 * Groups four String values, iSoftid, sUserId, sUserPwd and sIsfast, as a Serializable bean with
 * plain accessors and no checks.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

public class Landing implements Serializable {
	private static final long serialVersionUID = -8696764961754684567L;
	
	/**
	 * iSoftid is a String despite its prefix. No toString is overridden, so printing an instance
	 * shows none of these values.
	 */
	private String iSoftid;
	private String sUserId;
	private String sUserPwd;
	private String sIsfast;
	
	
	public String getiSoftid() {
		return iSoftid;
	}
	public void setiSoftid(String iSoftid) {
		this.iSoftid = iSoftid;
	}
	public String getsUserId() {
		return sUserId;
	}
	public void setsUserId(String sUserId) {
		this.sUserId = sUserId;
	}
	public String getsUserPwd() {
		return sUserPwd;
	}
	public void setsUserPwd(String sUserPwd) {
		this.sUserPwd = sUserPwd;
	}
	public String getsIsfast() {
		return sIsfast;
	}
	public void setsIsfast(String sIsfast) {
		this.sIsfast = sIsfast;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	

}
