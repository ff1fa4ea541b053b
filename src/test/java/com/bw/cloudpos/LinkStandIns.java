package com.bw.cloudpos;

import android.bluetooth.BluetoothSocket;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbInterface;

import java.io.OutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import standin.DeviceOutput;

/**
 * Stand-ins for the printers at the far end of a Bluetooth serial link (BluetoothConnectHelper) and of a USB cable
 * (YMLActivity): what the app sends them goes to standard output behind "[printer] ", as the other printer stand-ins
 * do. They take the place of Robolectric's socket and USB connection shadows (which keep the bytes in a pipe); the
 * rest of those shadows stays, so a test feeds a Bluetooth scale's frames with getInputStreamFeeder.
 */
final class LinkStandIns {

	private LinkStandIns() {
	}

	/** A USB printer as the system describes it: a printer-class interface with a bulk OUT endpoint. */
	static UsbDevice usbPrinter() {
		UsbInterface printer = new UsbInterface(0, 0, "printer", UsbConstants.USB_CLASS_PRINTER, 1, 2);
		printer.setEndpoints(new UsbEndpoint[] { new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0) });
		UsbConfiguration config = new UsbConfiguration(1, "config", 0x80, 50);
		config.setInterfaces(new UsbInterface[] { printer });
		return ReflectionHelpers.callConstructor(UsbDevice.class, ClassParameter.from(String.class, "/dev/bus/usb/001/002"),
				ClassParameter.from(int.class, 0x0416), ClassParameter.from(int.class, 0x5011), ClassParameter.from(int.class, 0),
				ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0), ClassParameter.from(String.class, "stand-in"),
				ClassParameter.from(String.class, "USB printer"), ClassParameter.from(String.class, "1.0"),
				ClassParameter.from(UsbConfiguration[].class, new UsbConfiguration[] { config }),
				ClassParameter.from(IUsbSerialReader.class, new IUsbSerialReader.Stub() {
					@Override
					public String getSerial(String packageName) {
						return "0001";
					}
				}), ClassParameter.from(boolean.class, false),
				ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
				ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false));
	}

	@Implements(BluetoothSocket.class)
	public static class BluetoothPrinter extends ShadowBluetoothSocket {
		private final DeviceOutput out = new DeviceOutput("[printer] ");

		@Implementation
		@Override
		protected OutputStream getOutputStream() {
			return out;
		}
	}

	@Implements(UsbDeviceConnection.class)
	public static class UsbPrinter extends ShadowUsbDeviceConnection {
		private final DeviceOutput out = new DeviceOutput("[printer] ");

		@Implementation
		@Override
		protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
			out.write(buffer, offset, length);
			out.flush();
			return length;
		}
	}
}
