/*
 * Stand-in for com.posin.device.Printer of the POS terminal's device SDK (built-in receipt
 * printer). What the app writes to it (ESC/POS commands and GB2312 text) goes to standard output
 * behind "[printer] ". Only the members the app calls.
 */
package com.posin.device;

import java.io.OutputStream;

import standin.DeviceOutput;

public class Printer {
	private final DeviceOutput out = new DeviceOutput("[printer] ");

	public static Printer newInstance() {
		return new Printer();
	}

	/** Standard output is always there to take the receipt. */
	public boolean ready() {
		return true;
	}

	public OutputStream getOutputStream() {
		return out;
	}

	public void close() {
		out.close();
	}
}
