/*
 * Pairs one Bi_ds with a list of bi_cls records so both are serialized together. The setters keep
 * the references they are given, not copies.
 */
package com.bw.cloudpos.entitydata;

import java.io.Serializable;
import java.util.List;

public class List_bi_cls implements Serializable{

	/**
	 *  套餐内容
	 */
	private static final long serialVersionUID = 2375090303173179269L;

	private List<bi_cls> list_cls;
	
	private Bi_ds bi_ds;

	public Bi_ds getBi_ds() {
		return bi_ds;
	}

	public void setBi_ds(Bi_ds bi_ds) {
		this.bi_ds = bi_ds;
	}

	public List<bi_cls> getList_cls() {
		return list_cls;
	}

	public void setList_cls(List<bi_cls> list_cls) {
		this.list_cls = list_cls;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		// Null fields print as "null", and the list part prints each bi_cls through its own
		// toString.
		return "List_bi_cls [bi_ds=" + bi_ds + ", list_cls=" + list_cls + "]";
	}
	
}
