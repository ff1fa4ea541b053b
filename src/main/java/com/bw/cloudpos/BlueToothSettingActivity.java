/*
 * Lets the user pick a Bluetooth printer from the inherited device list and connects to it,
 * instead of only returning the address. A pick stops any earlier link held in the static
 * mConnectService, shows a progress dialog and starts a new connection. The Handler closes the
 * dialog on each message. On 4 it saves the address, sets result 10 and finishes; on 5 it shows
 * the failure text. Because mConnectService is static, the connected link outlives this screen.
 */
package com.bw.cloudpos;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bw.cloudpos.Bluetooth.BluetoothConnectHelper;
import com.bw.cloudpos.Bluetooth.PrefTool;
import com.bw.cloudpos.Bluetooth.ViewUtil;
import com.bw.cloudpos.L51BTDM_Bluetooth.BluetoothDeviceList;

/**
 * 蓝牙打印机设置: connects the chosen device, saves its address under "address" (PrefTool) and
 * returns result 10. The print screens then print through the connected mConnectService.
 */
public class BlueToothSettingActivity extends BluetoothDeviceList {

	public static BluetoothConnectHelper mConnectService;
	private String mAddress;
	private boolean mConnected = false;

	@Override
	protected void onDeviceChosen(String address, String name) {
		if (mConnectService != null) {
			mConnectService.stop();
		}
		mAddress = address;
		ViewUtil.showProgress(this, "正在连接", name);
		mConnectService = new BluetoothConnectHelper(this, mHandler);
		mConnectService.connect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address), false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ViewUtil.dismissProgress();
		// 未连上就离开: 放弃正在进行的连接
		if (!mConnected && mConnectService != null) {
			mConnectService.stop();
		}
	}

	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			ViewUtil.dismissProgress();
			switch (msg.what) {
			case 4:// 已连接
				// Set before finish so that onDestroy, which runs afterwards, leaves the new link
				// open.
				mConnected = true;
				PrefTool.setStringsave(BlueToothSettingActivity.this, "address", mAddress);
				setResult(10);
				finish();
				break;
			case 5:
				Toast.makeText(getApplicationContext(), msg.getData().getString("toast"),
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
}
