/*
 * Stand-in for com.dralero.dev_manager.SystemDevNative of the cash register's device SDK (the
 * native device layer). Opening the cash box is shown on standard output as "[cash drawer] kick".
 * Only the member the app calls.
 */
package com.dralero.dev_manager;

public class SystemDevNative {

	public static void popCashBox() {
		System.out.println("[cash drawer] kick");
	}
}
