/*
 * Serializable holder for one item picture record whose four String fields are passed through
 * unchanged by the accessors.
 */
package com.bw.cloudpos.entitydata;

import java.io.Serializable;

/**
 * No toString override, so logging an instance shows the class name and hash code rather than
 * these fields.
 */
public class bi_pic implements Serializable{
	
	private static final long serialVersionUID = 632783694318994086L;
	
	private String softid;
	private String item_id;
	private String pic_sort;
	private String pic_path;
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
	public String getPic_path() {
		return pic_path;
	}
	public void setPic_path(String pic_path) {
		this.pic_path = pic_path;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
}
