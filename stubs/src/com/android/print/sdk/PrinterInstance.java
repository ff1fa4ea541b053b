/*
 * Stand-in for com.android.print.sdk.PrinterInstance of the Bluetooth ESC/POS printer SDK used
 * with PRINT==7 (L51BTDM_Bluetooth). The "connection" is standard output: openConnection reports
 * 101 (connected) to the handler, closeConnection 103 (closed). Text and raw bytes are shown behind
 * "[printer] "; settings are shown as tokens such as <font 1 1 0 0>; setPrinter(1, n) feeds n
 * lines. Only the members the app calls.
 */
package com.android.print.sdk;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import standin.DeviceOutput;

public class PrinterInstance {
	private final DeviceOutput out = new DeviceOutput("[printer] ");
	private final BluetoothDevice device;
	private final Handler handler;

	public PrinterInstance(Context context, BluetoothDevice device, Handler handler) {
		this.device = device;
		this.handler = handler;
	}

	public void openConnection() {
		System.out.println("[printer] connected to " + device.getAddress());
		handler.obtainMessage(101).sendToTarget();
	}

	public void closeConnection() {
		out.flush();
		handler.obtainMessage(103).sendToTarget();
	}

	public void init() {
		out.note("init");
	}

	public void printText(String text) {
		out.print(text);
	}

	/** Command 1 feeds n lines; other commands (13: alignment) are shown as given. */
	public void setPrinter(int command, int n) {
		if (command == 1) {
			for (int i = 0; i < n; i++) {
				out.write('\n');
			}
		} else {
			out.note("setPrinter " + command + " " + n);
		}
	}

	public void setFont(int width, int height, int bold, int underline) {
		out.note("font " + width + " " + height + " " + bold + " " + underline);
	}

	public void setCharacterMultiple(int width, int height) {
		out.note("size " + width + " " + height);
	}

	public void sendByteData(byte[] data) {
		out.write(data, 0, data.length);
	}

	public void printTable(Table table) {
		out.print(table.getTableText());
	}
}
