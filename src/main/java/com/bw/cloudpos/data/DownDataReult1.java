/*
 * Has the same outcome, sMd5, byte array and error message fields as DownDataReult plus a String
 * iTabIndex, as a Serializable bean. It overrides no toString, so printing it shows only the class
 * name and hash code.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

public class DownDataReult1 implements Serializable {
	private static final long serialVersionUID = 7281135928104645103L;
	private boolean boolReturn;
	private String sMd5;
	private byte[] bData;
	private String errMsg;
	/**
	 * Kept as text, not an int, so parse it before using it as an index.
	 */
	private String iTabIndex;
	
	
	public boolean isBoolReturn() {
		return boolReturn;
	}
	public void setBoolReturn(boolean boolReturn) {
		this.boolReturn = boolReturn;
	}
	public String getsMd5() {
		return sMd5;
	}
	public void setsMd5(String sMd5) {
		this.sMd5 = sMd5;
	}
	public byte[] getbData() {
		return bData;
	}
	public void setbData(byte[] bData) {
		this.bData = bData;
	}
	public String getErrMsg() {
		return errMsg;
	}
	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}
	public String getiTabIndex() {
		return iTabIndex;
	}
	public void setiTabIndex(String iTabIndex) {
		this.iTabIndex = iTabIndex;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
	
}
