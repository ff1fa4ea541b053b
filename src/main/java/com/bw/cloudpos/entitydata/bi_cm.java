/*
 * Serializable bean for one preparation method with seven text fields, plain getters and setters,
 * and a toString that lists every field. bi_item holds one of these, so it is written out whenever
 * that bi_item is serialized with the reference set.
 */
package com.bw.cloudpos.entitydata;

import java.io.Serializable;

/**
 * @Description: 制作方法
 */
public class bi_cm implements Serializable {

	/**
	 * With the id fixed at 1L, Java serialization does not reject data written from a different
	 * set of fields: missing fields read back at their defaults and unknown ones are skipped.
	 */
	private static final long serialVersionUID = 1L;

	/*soft id*/
	private String softid;

	/**制作方法id*/
	private String cm_id;

	/**制作方法编号*/
	private String cm_no;

	/**制作方法名称*/
	private String cm_name;

	/**制作方法排序*/
	private String cm_sort;

	/**最后修改日期*/
	private String last_date;

	/**最后修改人*/
	private String last_change;

	public String getSoftid() {
		return softid;
	}

	public void setSoftid(String softid) {
		this.softid = softid;
	}

	public String getCm_id() {
		return cm_id;
	}

	public void setCm_id(String cm_id) {
		this.cm_id = cm_id;
	}

	public String getCm_no() {
		return cm_no;
	}

	public void setCm_no(String cm_no) {
		this.cm_no = cm_no;
	}

	public String getCm_name() {
		return cm_name;
	}

	public void setCm_name(String cm_name) {
		this.cm_name = cm_name;
	}

	public String getCm_sort() {
		return cm_sort;
	}

	public void setCm_sort(String cm_sort) {
		this.cm_sort = cm_sort;
	}

	public String getLast_date() {
		return last_date;
	}

	public void setLast_date(String last_date) {
		this.last_date = last_date;
	}

	public String getLast_change() {
		return last_change;
	}

	public void setLast_change(String last_change) {
		this.last_change = last_change;
	}

	@Override
	public String toString() {
		// Fields appear in declaration order, and nulls print as "null".
		return "bi_cm [softid=" + softid + ", cm_id=" + cm_id + ", cm_no=" + cm_no + ", cm_name=" + cm_name
				+ ", cm_sort=" + cm_sort + ", last_date=" + last_date + ", last_change=" + last_change + "]";
	}

}
