/*
 * Cashier hardware control: openHID and closeHID write "1" or "0" to /proc/sys/hid/enable and do
 * nothing when that file is absent, while popCashBox hands off to SystemDevNative. The writer
 * fields are static, so all instances share them, and each call creates, flushes and closes a
 * fresh writer. release does nothing.
 */
package com.dralero.mid.imp.socketimp;

import com.dralero.dev_manager.SystemDevNative;
import com.dralero.mid.inf.CashierSysInf;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

class CashierSysImp extends AbstractDev implements CashierSysInf {

	private static final String TAG = "CashierSysImp";
	private static BufferedWriter bwriter = null;
	private static FileWriter fwriter = null;
	private static File hidFile = new File("/proc/sys/hid/enable");

	public CashierSysImp() throws Exception {
	}
	
	@Override
	public void openHID() throws Exception {
		if (hidFile.exists()) {
			fwriter = new FileWriter(hidFile);
			bwriter = new BufferedWriter(fwriter);
			bwriter.write("1");
			bwriter.flush();
			// Closing the BufferedWriter also closes the FileWriter underneath it.
			bwriter.close();
		}
	}

	@Override
	public void closeHID() throws Exception {
		if (hidFile.exists()) {
			fwriter = new FileWriter(hidFile);
			bwriter = new BufferedWriter(fwriter);
			bwriter.write("0");
			bwriter.flush();
			bwriter.close();
		}
	}

	@Override
	public void popCashBox() throws Exception {
		SystemDevNative.popCashBox();
	}


	@Override
	public void release() throws Exception {
	}
}
