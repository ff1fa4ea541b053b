/*
 * Callback that receives a result string together with a voucher code.
 */
package com.bw.cloudpos.common;

public interface handleDetils {
	public void handle(String result,String voucherCode);
}
