package com.dralero.mpsdk.inf;

/**
 * Cash drawer access returned by CtFactory.getCashBox; the CashBoxImpl version prints an error and passes it on.
 */
public interface ICashBox {
	/**
	 * 弹钱箱
	 */
	void popCashBox() throws Exception;
}
