/*
 * Carries one request's three String parameters: a software id, an item id and a picture sort
 * value. Values are stored as given with no trimming or checks, an unset field stays null, and
 * toString lists all three.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

public class Longpm implements Serializable {
	/**
	 * 图片批量下载参数类
	 */
	private static final long serialVersionUID = 751816157849625111L;
	private String softid;
	private String item_id;
	private String pic_sort;

	public String getSoftid() {
		return softid;
	}

	public void setSoftid(String softid) {
		this.softid = softid;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public String getPic_sort() {
		return pic_sort;
	}

	public void setPic_sort(String pic_sort) {
		this.pic_sort = pic_sort;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		return "Longpm [softid=" + softid + ", item_id=" + item_id + ", pic_sort=" + pic_sort + "]";
	}
}
