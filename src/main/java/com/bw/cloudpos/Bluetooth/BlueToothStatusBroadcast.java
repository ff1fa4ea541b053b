/*
 * Reacts to Bluetooth adapter state-change broadcasts. When the adapter is off, it stops the
 * connection service that BlueToothSettingActivity holds in a static field. When the adapter is
 * on, it broadcasts a custom action tagged with type bluetooth_open.
 */
package com.bw.cloudpos.Bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bw.cloudpos.BlueToothSettingActivity;

public class BlueToothStatusBroadcast extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// Any exception, such as getDefaultAdapter() returning null on a device without Bluetooth,
		// is caught and dropped here.
		try {
			BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
					.getDefaultAdapter();
			if (intent.getAction().equals(
					BluetoothAdapter.ACTION_STATE_CHANGED)) {
				if (!(mBluetoothAdapter.isEnabled())) {

					// The static service may not exist yet, so stop() is only called once it has
					// been created.
					if (BlueToothSettingActivity.mConnectService != null) {
						BlueToothSettingActivity.mConnectService.stop();
					}
				} else {

					Intent Intent = new Intent(
							"com.urovo.printEnableReceiver_action");
					Intent.putExtra("type", "bluetooth_open");
					context.sendBroadcast(Intent);

				}
			}
		} catch (Exception e) {

		}
	}
}
