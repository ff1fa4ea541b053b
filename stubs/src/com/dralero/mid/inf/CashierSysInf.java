/*
 * Stand-in for com.dralero.mid.inf.CashierSysInf of the cash register's device SDK: the cashier
 * system the in-tree CashierSysImp implements. Only the members CashierSysImp overrides.
 */
package com.dralero.mid.inf;

public interface CashierSysInf {
	void openHID() throws Exception;

	void closeHID() throws Exception;

	void popCashBox() throws Exception;

	void release() throws Exception;
}
