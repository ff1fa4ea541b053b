/*
 * Serializable bundle of sheet_no, sheet_type, prc_zk, prc_zkrate, unit_type and is_integral, all
 * Strings. The plain accessors store and return values unchanged. prc_zk and prc_zkrate stay
 * unparsed, so numeric checks belong to callers.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

public class common_prc implements Serializable{
	/**
	 * 特价信息
	 */
	private static final long serialVersionUID = -7340225573455112448L;
	private String sheet_no;
	private String sheet_type;	
	private String prc_zk;
	private String prc_zkrate  ;
	private String unit_type ;//限价单位类型

	public String getSheet_no() {
		return sheet_no;
	}

	public void setSheet_no(String sheet_no) {
		this.sheet_no = sheet_no;
	}

	public String getSheet_type() {
		return sheet_type;
	}

	public void setSheet_type(String sheet_type) {
		this.sheet_type = sheet_type;
	}

	public String getPrc_zk() {
		return prc_zk;
	}

	public void setPrc_zk(String prc_zk) {
		this.prc_zk = prc_zk;
	}

	public String getPrc_zkrate() {
		return prc_zkrate;
	}

	public void setPrc_zkrate(String prc_zkrate) {
		this.prc_zkrate = prc_zkrate;
	}

	
	public String getUnit_type() {
		return unit_type;
	}

	public void setUnit_type(String unit_type) {
		this.unit_type = unit_type;
	}
	/** 是否积分商品 */
	private String is_integral;

	/**
	 * is_integral is declared after the other accessors. Java serialization identifies fields by
	 * name, not by position, so where it sits does not affect stored instances.
	 */
	public String getIs_integral() {
		return is_integral;
	}

	public void setIs_integral(String is_integral) {
		this.is_integral = is_integral;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
	
}
