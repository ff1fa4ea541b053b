package com.dralero.mpsdk.impl;

import com.dralero.mid.imp.socketimp.DeviceFactory;
import com.dralero.mid.inf.CashierSysInf;
import com.dralero.mpsdk.inf.ICashBox;

class CashBoxImpl implements ICashBox {
	
	private CashierSysInf cashBox = null;
	public CashBoxImpl(){
		try {
			cashBox = DeviceFactory.getCashierSystem();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void popCashBox() throws Exception {
		// Errors, including a null cashBox after a failed lookup, are printed and passed on to the
		// caller.
		try {
			cashBox.popCashBox();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
}
