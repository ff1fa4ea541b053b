/*
 * Serializable bean holding one text number, one text name and four int fields. Each getter and
 * setter reads or writes its field unchanged, with no checks. It defines no toString, so
 * List_bi_cls prints it as the class name followed by an @ and a hex hash code.
 */
package com.bw.cloudpos.entitydata;

import java.io.Serializable;

/**  
* @Description: 套餐列名称
*/
public class Bi_ds implements Serializable{
	
	private static final long serialVersionUID = 5167592231816654144L;

	/**
	 * Every int field here starts at 0 when never set, so a 0 cannot be told apart from a value
	 * that was never loaded.
	 */
	private int softid;
	
	/**
	 * 套餐编号
	 */
	private String ds_no;
	
	/**
	 * 套餐名称
	 */
	private String ds_name;
	
	/**
	 * 父节点
	 */
	private int parent_no;
	
	/**
	 * POS显示标记
	 */
	private int pos_disp;
	
	/**
	 * 列排序号
	 */
	private int ds_sort;

	public int getSoftid() {
		return softid;
	}

	public void setSoftid(int softid) {
		this.softid = softid;
	}

	public String getDs_no() {
		return ds_no;
	}

	public void setDs_no(String ds_no) {
		this.ds_no = ds_no;
	}

	public String getDs_name() {
		return ds_name;
	}

	public void setDs_name(String ds_name) {
		this.ds_name = ds_name;
	}

	public int getParent_no() {
		return parent_no;
	}

	public void setParent_no(int parent_no) {
		this.parent_no = parent_no;
	}

	public int getPos_disp() {
		return pos_disp;
	}

	public void setPos_disp(int pos_disp) {
		this.pos_disp = pos_disp;
	}

	public int getDs_sort() {
		return ds_sort;
	}

	public void setDs_sort(int ds_sort) {
		this.ds_sort = ds_sort;
	}
}
