/*
 * Stand-in for com.posin.device.CashDrawer of the POS terminal's device SDK. A kick is shown on
 * standard output as "[cash drawer] kick". Only the members the app calls.
 */
package com.posin.device;

public class CashDrawer {

	public static CashDrawer newInstance() {
		return new CashDrawer();
	}

	/** Drives pin 2 of the drawer port for the given time. */
	public void kickOutPin2(int ms) {
		System.out.println("[cash drawer] kick (pin 2, " + ms + " ms)");
	}
}
