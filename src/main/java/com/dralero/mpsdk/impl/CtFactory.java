/*
 * Creates a new print device or cash drawer object on every call and reports the library version
 * string.
 */
package com.dralero.mpsdk.impl;

import com.dralero.mpsdk.inf.ICashBox;
import com.dralero.mpsdk.inf.IPrintDev;

public class CtFactory {

	public static IPrintDev getPrintDev() throws Exception {
		return new PrintDevImpl();
	}
	
	public static ICashBox getCashBox() throws Exception{
		return new CashBoxImpl();
	}
	
	public static String getJarVer() {
		return "1.0.1";
	}
}
