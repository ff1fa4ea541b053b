/*
 * Finds a USB printer and publishes it through two static fields that other screens use when
 * printing. onCreate builds usbCtrl and searches at once. search takes the first attached device
 * that has a printer-class interface with a bulk OUT endpoint, shows whether access is granted,
 * and asks the system for permission if not. UsbCtrl.sendByte opens the device for each send,
 * claims that interface, writes the data in chunks and closes the connection whether or not the
 * writes succeed.
 */
package com.bw.cloudpos;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bw.weiyunpos.repast.R;

import java.io.IOException;

/**
 * USB打印机 (PRINT==5): finds the USB printer and keeps it in dev; the print screens send to it
 * through usbCtrl. Both stay null until this screen has been opened; with no printer, sending
 * throws and the callers show their "USB printer" toast.
 */
public class YMLActivity extends Activity implements View.OnClickListener {

	/**
	 * Replaced with a new instance each time this screen is created; dev is reset on every search.
	 */
	public static UsbCtrl usbCtrl;
	public static UsbDevice dev;
	private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";

	private UsbManager usbManager;
	private TextView textState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ymlactivity);
		textState = (TextView) findViewById(R.id.text_usb_state);
		Button butSearch = (Button) findViewById(R.id.but_usb_search);
		butSearch.setOnClickListener(this);
		Button butBack = (Button) findViewById(R.id.but_usb_back);
		butBack.setOnClickListener(this);
		usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
		usbCtrl = new UsbCtrl(usbManager);
		search();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.but_usb_search:
			search();
			break;
		case R.id.but_usb_back:
			finish();
			break;
		}
	}

	private void search() {
		// Cleared first so that a printer unplugged since the last search does not stay in dev.
		dev = null;
		if (usbManager != null) {
			for (UsbDevice device : usbManager.getDeviceList().values()) {
				// The first matching device wins; any further printers are ignored.
				if (UsbCtrl.printerInterface(device) != null) {
					dev = device;
					break;
				}
			}
		}
		if (dev == null) {
			textState.setText("未找到USB打印机");
		} else if (usbManager.hasPermission(dev)) {
			textState.setText("已连接USB打印机：" + dev.getDeviceName());
		} else {
			textState.setText("已找到USB打印机，请允许访问后再查找");
			// The status text asks the user to search again after granting access; the next search
			// then finds hasPermission true.
			PendingIntent pi = PendingIntent.getBroadcast(this, 0,
					new Intent(ACTION_USB_PERMISSION).setPackage(getPackageName()), 0);
			usbManager.requestPermission(dev, pi);
		}
	}

	/**
	 * Sends to a USB printer with bulk transfers on its printer-class interface.
	 */
	public static class UsbCtrl {

		private final UsbManager usbManager;

		UsbCtrl(UsbManager usbManager) {
			this.usbManager = usbManager;
		}

		public void sendMsg(String msg, String charset, UsbDevice device) throws IOException {
			// An unknown charset name throws UnsupportedEncodingException, which is an
			// IOException, so callers see it like any other send failure.
			sendByte(msg.getBytes(charset), device);
		}

		public void sendByte(byte[] data, UsbDevice device) throws IOException {
			// A null device and a device with no printer interface both end in the same "not
			// found" IOException.
			UsbInterface intf = device == null ? null : printerInterface(device);
			if (intf == null || usbManager == null) {
				throw new IOException("未找到USB打印机");
			}
			UsbDeviceConnection conn = usbManager.openDevice(device);
			if (conn == null) {
				throw new IOException("无法打开USB打印机");
			}
			try {
				// force is true, so the interface is claimed even if a kernel driver holds it.
				if (!conn.claimInterface(intf, true)) {
					throw new IOException("USB打印机被占用");
				}
				UsbEndpoint out = bulkOut(intf);
				// Sent in chunks of at most 16384 bytes, each with a 5000 ms timeout; 40000 bytes
				// go as 16384, 16384 and 7232. A negative result stops the send, and chunks
				// already sent are not taken back.
				for (int off = 0; off < data.length; off += 16384) {
					int len = Math.min(16384, data.length - off);
					if (conn.bulkTransfer(out, data, off, len, 5000) < 0) {
						throw new IOException("USB打印失败");
					}
				}
				conn.releaseInterface(intf);
			} finally {
				// Runs on every path, including the throws above.
				conn.close();
			}
		}

		/**
		 * The printer-class interface of device that has a bulk OUT endpoint, or null.
		 */
		static UsbInterface printerInterface(UsbDevice device) {
			// Also used by search, so a device counts as a printer only if sendByte could find the
			// same interface.
			for (int i = 0; i < device.getInterfaceCount(); i++) {
				UsbInterface intf = device.getInterface(i);
				if (intf.getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER && bulkOut(intf) != null) {
					return intf;
				}
			}
			return null;
		}

		private static UsbEndpoint bulkOut(UsbInterface intf) {
			for (int i = 0; i < intf.getEndpointCount(); i++) {
				UsbEndpoint ep = intf.getEndpoint(i);
				if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK
						&& ep.getDirection() == UsbConstants.USB_DIR_OUT) {
					return ep;
				}
			}
			return null;
		}
	}
}
