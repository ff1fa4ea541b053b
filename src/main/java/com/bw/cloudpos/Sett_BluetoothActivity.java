package com.bw.cloudpos;

/**
 * 设置页的"蓝牙设置": the printer picker of BlueToothSettingActivity, for choosing the default
 * Bluetooth printer. Only the address is kept; the test connection is closed on leaving.
 */
public class Sett_BluetoothActivity extends BlueToothSettingActivity {

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mConnectService != null) {
			mConnectService.stop();
		}
	}
}
