/*
 * Contract for a printer connection handler. It opens a connection from an Intent, closes it,
 * auto-connects over USB or Bluetooth, lets the user choose a device, and exposes the resulting
 * PrinterInstance.
 */
package com.bw.cloudpos.L51BTDM_Bluetooth;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.os.Handler;

import com.android.print.sdk.PrinterInstance;

public abstract interface IPrinterOpertion {
	public abstract PrinterInstance getPrinter();

	public abstract void open(Intent paramIntent);

	public abstract void close();

	public abstract void usbAutoConn(UsbManager paramUsbManager);

	public abstract void btAutoConn(Context paramContext, Handler paramHandler);

	public abstract void chooseDevice();
}
