/*
 * Drives a USB contactless card reader through the Reader class. initUsbDevice finds the device by
 * vendor and product id, opens it and stores its file descriptor in the static fd. card() passes
 * that descriptor to rf_zx_init and keeps the returned handle in fd. The block methods take a
 * sector and a block-in-sector, turn them into an absolute block number, and call the reader with
 * the shared myReader and fd. Reads of sector 0 or 3 also check the data against
 * WelcomeActivity.SOFTID.
 */
package com.SOLVERA;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.util.Log;
import android.widget.Toast;

import com.bw.cloudpos.WelcomeActivity;
import com.bw.cloudpos.common.DES1;
import com.bw.cloudpos.common.Utils;
import com.bw.cloudpos.common.down_parameter;

import java.util.HashMap;
import java.util.Iterator;

public class HC_YH_RF {
	/**
	 * Both fields are static, so every instance shares one reader and one handle. fd holds the USB
	 * descriptor after initUsbDevice and the reader handle after card() succeeds; a value of zero
	 * or below means no device.
	 */
	public static Reader myReader = null;
	public static long fd = -1;

	private String section = "3";
	private String str_addr = "0";
	private UsbDeviceConnection connection = null;
	private Context context;
	/**
	 * Keeps mUsbReceiver from being registered with the context more than once by this instance.
	 */
	private boolean receiverRegistered = false;

	public HC_YH_RF(Context context) {
		this.context = context;
	}

	public String GetICPw() {
		String stremain = "";
		try {
			stremain = DES1.DecryptDoNet(down_parameter.CardCheckPwd,
					"CHANGEME");// 解密卡片校验密码
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The decrypted password is right-padded with 'F' to 12 characters; an 8-character result
		// gains "FFFF". If decryption throws, the result is twelve F's, and a result longer than
		// 12 is returned unchanged.
		int zf = 12 - stremain.length();
		for (int i = 0; i < zf; i++) {
			stremain = stremain + "F";
		}
		return stremain;
	}

	public boolean card() {
		try {
			// Any earlier reader handle is released first, and errors are ignored, so card() can
			// be called again to reconnect.
			if (fd > 0) {
				myReader.rf_zx_exit(fd);
				fd = -1;
			}
		} catch (Exception e) {
		}
		initUsbDevice();
		boolean ret = true;
		myReader = new Reader();
		if (fd > 0) {
			// 使用usb接口时调用此方法,
			long st = myReader.rf_zx_init("usb", fd);
			// Returns false with a toast when init gives zero or below, and returns false silently
			// when no permitted device was opened.
			if (st > 0) {
				fd = st;
				myReader.rf_beep(fd, 10);
				myReader.rf_getHardwardVer(fd);
			} else {
				Toast.makeText(context, "设备连接失败", Toast.LENGTH_LONG).show();
				ret = false;
			}
		} else {
			ret = false;
		}
		return ret;
	}

	public void initUsbDevice() {
		UsbManager mManager = (UsbManager) context
				.getSystemService(Context.USB_SERVICE);
		HashMap<String, UsbDevice> devices = mManager.getDeviceList();
		Iterator<UsbDevice> devicesIterator = devices.values().iterator();
		UsbDevice device;
		PendingIntent mPermissionIntent = PendingIntent.getBroadcast(context, 0,
				new Intent(ACTION_USB_PERMISSION), 0);
		IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
		if (!receiverRegistered) {
			context.registerReceiver(mUsbReceiver, filter);
			receiverRegistered = true;
		}
		if (connection != null) {
			connection.close();
			connection = null;
		}
		// fd is reset before the scan, so a failed scan never leaves a stale descriptor behind.
		fd = -1;
		while (devicesIterator.hasNext()) {
			device = devicesIterator.next();
			if (device.getVendorId() == 0x10C4
					&& device.getProductId() == 0x82cd) {
				// Without permission the scan stops with fd at -1. The request's answer does not
				// change fd, so card() must be called again once permission is granted.
				if (!mManager.hasPermission(device)) {
					mManager.requestPermission(device, mPermissionIntent);
					break;
				}
				connection = mManager.openDevice(device);
				if (connection == null) {
					break;
				}
				fd = connection.getFileDescriptor();
			}
		}
	}

	private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
	private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (ACTION_USB_PERMISSION.equals(action)) {
				UsbDevice device = (UsbDevice) intent
						.getParcelableExtra(UsbManager.EXTRA_DEVICE);
				if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED,
						false)) {
				}
			}
		}
	};

	/*************
	 * 读卡器寻卡
	 */
	public void bt_rfcard() {
		try {
			myReader.rf_reset(fd, 10);

			int st = myReader.rf_card(fd, 1);
			if (st == 0) {
				myReader.getSnr();
			}
			else {
				Toast.makeText(context, "打开卡片失败，请把卡放在读卡器上",
						Toast.LENGTH_LONG).show();
			}

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, "寻卡失败", Toast.LENGTH_LONG).show();
		}

	}

	/*************
	 * 用户卡片密码认证
	 */
	public boolean bt_rfauth(String str_key, String str_section, String str_addr) {
		boolean b = false;
		if (!(str_addr.isEmpty() || str_section.isEmpty())) {
			Log.i("TAG", "扇区：" + str_section + "    块区：" + str_addr);
			try {
				// The absolute block is sector*4 + block; sector 3, block 1 gives 13. Non-numeric
				// input throws, is caught, and returns false with a toast.
				int b1 = Integer.parseInt(str_section) * 4
						+ Integer.parseInt(str_addr);
				int st = myReader.rf_authentication_key(fd, 0, b1, str_key);
				if (st == 0) {
					b = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(context, "卡片认证失败", Toast.LENGTH_LONG).show();
			}

		}
		return b;
	}

	/*************
	 * 读取数据
	 */
	public String bt_rfread(String str_section, String str_addr) {
		// Returns null on empty input, a failed read, any exception, a sector other than "0" or
		// "3", or data whose id does not match.
		String str = null;
		if (!(str_addr.isEmpty() || str_section.isEmpty())) {
			try {
				int b2 = Integer.parseInt(str_section) * 4
						+ Integer.parseInt(str_addr);
				int st = myReader.rf_read(fd, b2);
				if (st == 0) {
					String cd = myReader.getCardData();
					try {
						Log.i("原始数据", cd);
						Log.i("现在数据", Utils.decode(cd));
					} catch (Exception e) {
					}
					if (str_section.equals("0")) {
						// Sector 0 holds comma-separated text. The first field must equal SOFTID,
						// and the second field is returned.
						String[] strarray = Utils.decode(cd).split(",");
						if (strarray[0].equals(WelcomeActivity.SOFTID)) {
							if (strarray[1] != null) {
								str = strarray[1];
							}
						}

					}
					else if (str_section.equals("3")) {
						str = data_processing(cd, false);
					}

				}
			} catch (Exception e) {
			}

		} else {
			Toast.makeText(context, "扇区号或块地址不能为空", Toast.LENGTH_LONG).show();
		}
		return str;
	}

	/*************
	 * 写数据
	 */
	public boolean bt_rfwrite(String str_wdata, String str_section,
			String str_addr) {
		boolean b = false;
		if (!(str_addr.isEmpty() || str_section.isEmpty())) {
			// Data longer than 32 characters is rejected before the reader is called.
			if (str_wdata.length() > 32) {
				Toast.makeText(context, "写数据长度超过了32个字符。", Toast.LENGTH_LONG)
						.show();
			} else {
				int b2 = Integer.parseInt(str_addr);
				Log.i("str_wdata", str_wdata);
				Log.i("str_section", str_section);
				Log.i("str_addr", str_addr);
				try {
					int b3 = Integer.parseInt(str_section) * 4
							+ Integer.parseInt(str_addr);
					int r = myReader.rf_write(fd, b3, str_wdata);
					if (r == 0) {
						b = true;
					} else {
						Toast.makeText(context, "写数据失败。",
								Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(context, "写数据失败。",
							Toast.LENGTH_LONG).show();
				}

			}

		} else {
			Toast.makeText(context, "扇区号或块地址不能为空", Toast.LENGTH_LONG).show();
		}
		return b;
	}

	public String data_processing(String strbuff, boolean mark) {
		String stremain = "";
		int i;
		int INT = 8;
		// mark true encodes each digit as (d+8)%10, so '3' becomes '1'. mark false reverses it: a
		// digit below 8 gets 10 added before 8 is subtracted, so '1' gives 3. A non-digit
		// character makes Integer.valueOf throw.
		if (mark) {
			for (i = 0; i < strbuff.length(); i++) {
				String str = strbuff.substring(i, i + 1);
				int strdata = Integer.valueOf(str) + INT;
				stremain = stremain + strdata % 10;
			}
			return stremain;
		} else {
			for (i = 0; i < strbuff.length(); i++) {
				String str = strbuff.substring(i, i + 1);
				int strdata = Integer.valueOf(str);
				if (strdata < INT)
					strdata = strdata + 10;
				stremain = stremain + (strdata - INT);
			}
			// The decoded text starts with a two-digit length, then a six-digit id that must equal
			// SOFTID, then the payload. For "05", the id and "12345...", the result is "12345".
			// Text too short for these indexes throws, and bt_rfread catches that.
			int length = Integer.valueOf(stremain.substring(0, 2));
			String strsoftid = stremain.substring(2, 8);
			if (strsoftid.equals(WelcomeActivity.SOFTID))
				stremain = stremain.substring(8, length + 8);
			else
				stremain = null;
			return stremain;
		}

	}
}
