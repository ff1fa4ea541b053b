/*
 * Serializable bean for one dish category: six text fields with getters and setters that store
 * values unchanged, and a toString that prints them all. List_bi_cls groups a list of these under
 * one Bi_ds.
 */
package com.bw.cloudpos.entitydata;

import java.io.Serializable;

/**
 * @Description: 菜品类别
 */

public class bi_cls implements Serializable {

	/**
	 * 菜品类别
	 */
	private static final long serialVersionUID = -7428091617768682599L;

	/**SoftId*/
	private String softid;

	/**菜品大类编号*/
	private String cls_no;

	/**大类名称*/
	private String cls_name;

	/**父节点编号*/
	private String parent_no;
	
	/**POS显示标志：show表示显示，hide表示隐藏*/
	private String pos_disp;
	
	/**类别排序号*/
	private String cls_sort;


	public String getSoftid() {
		return softid;
	}

	public void setSoftid(String softid) {
		this.softid = softid;
	}

	public String getCls_no() {
		return cls_no;
	}

	public void setCls_no(String cls_no) {
		this.cls_no = cls_no;
	}

	public String getCls_name() {
		return cls_name;
	}

	public void setCls_name(String cls_name) {
		this.cls_name = cls_name;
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
		// Accepts any string: the show and hide values are not checked, so any other text is
		// stored as given.
		this.pos_disp = pos_disp;
	}

	public String getCls_sort() {
		return cls_sort;
	}

	public void setCls_sort(String cls_sort) {
		// The sort number is text, so "10" orders before "9" under String comparison.
		this.cls_sort = cls_sort;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		// Null fields print as "null", e.g. a new instance shows all six values as null.
		return "bi_cls [softid=" + softid + ", cls_no=" + cls_no + ", cls_name=" + cls_name + ", parent_no=" + parent_no
				+ ", pos_disp=" + pos_disp + ", cls_sort=" + cls_sort + "]";
	}

	

}
