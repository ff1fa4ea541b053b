/*
 * Stand-in for com.dralero.mid.imp.socketimp.DeviceFactory of the cash register's device SDK:
 * hands out the in-tree CashierSysImp.
 */
package com.dralero.mid.imp.socketimp;

import com.dralero.mid.inf.CashierSysInf;

public class DeviceFactory {

	public static CashierSysInf getCashierSystem() throws Exception {
		return new CashierSysImp();
	}
}
