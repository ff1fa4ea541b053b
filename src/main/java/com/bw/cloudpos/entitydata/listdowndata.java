/*
 * Serializable wrapper around a list of downdata entries, so a set of table download records can
 * be passed as one object.
 */
package com.bw.cloudpos.entitydata;

import java.io.Serializable;
import java.util.List;

public class listdowndata implements Serializable {
	
	private static final long serialVersionUID = -8798658416679664544L;
	
	private List<downdata> downdatas;

	public List<downdata> getDowndatas() {
		return downdatas;
	}

	/**
	 * Stores the caller's list reference without copying, so later changes to that list show
	 * through getDowndatas; null is allowed.
	 */
	public void setDowndatas(List<downdata> downdatas) {
		this.downdatas = downdatas;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
}
