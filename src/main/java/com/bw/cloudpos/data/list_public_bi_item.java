/*
 * Wraps a single list of bi_item_publicResult entries so it can travel as one serializable object;
 * the getter hands back the stored reference itself, and it stays null until the setter runs.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;
import java.util.List;

public class list_public_bi_item implements Serializable {

	private static final long serialVersionUID = 3709136331384764573L;

	private List<bi_item_publicResult> bi_item_publicResults;

	public List<bi_item_publicResult> getBi_item_publicResults() {
		return this.bi_item_publicResults;
	}

	public void setBi_item_publicResults(
			List<bi_item_publicResult> bi_item_publicResults) {
		this.bi_item_publicResults = bi_item_publicResults;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
