package com.bw.cloudpos.L51BTDM_Bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.os.Handler;

import com.android.print.sdk.PrinterInstance;
import com.bw.cloudpos.Bluetooth.PrefTool;

/**
 * Bluetooth connection of the PRINT==7 printer. The PrinterInstance reports to the Handler: 101
 * connected, 102 failed, 103 closed; 104 here means no device. chooseDevice asks the activity for
 * request 2 (Bluetooth enabled) or 1 (a device chosen in BluetoothDeviceList, then open(data)).
 * The chosen address is kept under "address" (PrefTool) for btAutoConn.
 */
public class BluetoothOperation implements IPrinterOpertion {

	private final Context mContext;
	private final Handler mHandler;
	private PrinterInstance mPrinter;

	public BluetoothOperation(Context context, Handler handler) {
		mContext = context;
		mHandler = handler;
	}

	@Override
	public PrinterInstance getPrinter() {
		return mPrinter;
	}

	@Override
	public void open(Intent data) {
		try {
			String address = data.getExtras().getString(BluetoothDeviceList.EXTRA_DEVICE_ADDRESS);
			BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
			PrefTool.setStringsave(mContext, "address", address);
			connect(mContext, device, mHandler);
		} catch (Exception e) {
			mHandler.obtainMessage(102).sendToTarget();
		}
	}

	private void connect(Context context, BluetoothDevice device, Handler handler) {
		mPrinter = new PrinterInstance(context, device, handler);
		mPrinter.openConnection();
	}

	@Override
	public void close() {
		if (mPrinter != null) {
			mPrinter.closeConnection();
			mPrinter = null;
		}
	}

	@Override
	public void usbAutoConn(UsbManager manager) {
		// a Bluetooth connection has no USB side
	}

	/**
	 * Reconnects to the saved printer, on its own thread.
	 */
	@Override
	public void btAutoConn(final Context context, final Handler handler) {
		String address = PrefTool.getStringPerferences(context, "address", "0");
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(address)) {
			handler.obtainMessage(104).sendToTarget();
			return;
		}
		final BluetoothDevice device = adapter.getRemoteDevice(address);
		new Thread(new Runnable() {
			@Override
			public void run() {
				connect(context, device, handler);
			}
		}).start();
	}

	@Override
	public void chooseDevice() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter == null) {
			mHandler.obtainMessage(104).sendToTarget();
		} else if (!adapter.isEnabled()) {
			((Activity) mContext).startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 2);
		} else {
			((Activity) mContext).startActivityForResult(new Intent(mContext, BluetoothDeviceList.class), 1);
		}
	}
}
