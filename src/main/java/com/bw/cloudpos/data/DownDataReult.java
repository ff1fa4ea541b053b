/*
 * Bundles a boolean outcome, an error message, a String named sMd5 and a raw byte array as a
 * Serializable bean. boolReturn is false until it is set.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;
import java.util.Arrays;

public class DownDataReult implements Serializable {
	private static final long serialVersionUID = -183969052268457802L;
	
	private boolean boolReturn;
	private String sMd5;
	private byte[] bData;
	private String errMsg;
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
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
	/**
	 * Arrays.toString writes every byte as a signed decimal, for example [1, -2], so a large array
	 * gives a very long string; a null array prints null.
	 */
	@Override
	public String toString() {
		return "DownDataReult [boolReturn=" + boolReturn + ", sMd5=" + sMd5
				+ ", bData=" + Arrays.toString(bData) + ", errMsg=" + errMsg
				+ "]";
	}
	

}
