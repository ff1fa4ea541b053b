/*
 * Serializable bean for one brand: six text fields with getters and setters that store values
 * unchanged, and no toString override.
 */
package com.bw.cloudpos.entitydata;

import java.io.Serializable;

/**
 * @Description: 品牌类
 */

public class bi_brand implements Serializable {


	/**
	 * 品牌字典
	 */
	private static final long serialVersionUID = -6709257400551455986L;

	private String softid;
	
	private String brand_no;

	private String brand_name;

	private String parent_no;

	/**
	 * The display flag and sort order are text here, while Bi_ds keeps its pos_disp and ds_sort as
	 * ints.
	 */
	private String pos_disp;

	/**
	 * As text, "10" compares before "9" under String comparison, so numeric ordering needs parsing
	 * first.
	 */
	private String brand_sort;


	public String getSoftid() {
		return softid;
	}

	public void setSoftid(String softid) {
		this.softid = softid;
	}

	public String getBrand_no() {
		return brand_no;
	}

	public void setBrand_no(String brand_no) {
		this.brand_no = brand_no;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public String getParent_no() {
		return parent_no;
	}

	public void setParent_no(String parent_no) {
		this.parent_no = parent_no;
	}

	public String getPos_disp() {
		return pos_disp;
	}

	public void setPos_disp(String pos_disp) {
		this.pos_disp = pos_disp;
	}

	public String getBrand_sort() {
		return brand_sort;
	}

	public void setBrand_sort(String brand_sort) {
		this.brand_sort = brand_sort;
	}

	/**
	 * Static accessor returning the serialVersionUID constant.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}


}
