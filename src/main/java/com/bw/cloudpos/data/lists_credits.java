/*
 * Wraps a list of list_credits records in one serializable object. The field shares the element
 * class's name, which Java allows.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;
import java.util.List;

public class lists_credits implements Serializable {
	private static final long serialVersionUID = 801557929729559597L;
	private List<list_credits> list_credits;
	
	public List<list_credits> getList_credits() {
		return list_credits;
	}

	public void setList_credits(List<list_credits> list_credits) {
		this.list_credits = list_credits;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		// The list prints through its own toString, which calls toString on each list_credits
		// element; an unset list prints as "null".
		return "lists_credits [list_credits=" + list_credits + "]";
	}
	

}
