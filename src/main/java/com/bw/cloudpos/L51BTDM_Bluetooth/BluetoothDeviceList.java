/*
 * Lists Bluetooth devices for the user to pick. Bonded devices are shown once Bluetooth is on, and
 * devices found by a scan are appended through the broadcast receiver. mAddresses and mNames are
 * kept parallel to the adapter's rows, so one clicked position indexes all three. A pick cancels
 * discovery and goes to onDeviceChosen, which subclasses override; by default it returns the
 * address and name with RESULT_OK.
 */
package com.bw.cloudpos.L51BTDM_Bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bw.weiyunpos.repast.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙设备选择: paired devices first, others added by 搜索设备. The chosen one is returned with
 * RESULT_OK and its address and name.
 */
public class BluetoothDeviceList extends Activity {

	/**
	 * Keys of the result Intent's extras; BluetoothOperation.open reads the address under
	 * EXTRA_DEVICE_ADDRESS.
	 */
	public static final String EXTRA_DEVICE_ADDRESS = "device_address";
	public static final String EXTRA_DEVICE_NAME = "device_name";
	private static final int REQUEST_ENABLE_BT = 1;

	private BluetoothAdapter mBtAdapter;
	private TextView textTitle;
	private ArrayAdapter<String> mDevicesAdapter;
	// addresses and names in the order of the list
	private final List<String> mAddresses = new ArrayList<String>();
	private final List<String> mNames = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.device_list);
		// Set first so that backing out, or finishing for lack of an adapter, reports
		// RESULT_CANCELED.
		setResult(Activity.RESULT_CANCELED);
		textTitle = (TextView) findViewById(R.id.text_devices_title);
		mDevicesAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		ListView listDevices = (ListView) findViewById(R.id.list_devices);
		listDevices.setAdapter(mDevicesAdapter);
		listDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				cancelDiscovery();
				onDeviceChosen(mAddresses.get(position), mNames.get(position));
			}
		});
		Button buttonScan = (Button) findViewById(R.id.button_scan);
		buttonScan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doDiscovery();
			}
		});

		mBtAdapter = BluetoothAdapter.getDefaultAdapter();
		// Without an adapter the receiver is never registered, which is why onDestroy unregisters
		// only when mBtAdapter is non-null.
		if (mBtAdapter == null) {
			Toast.makeText(this, "无法检测到蓝牙模块", Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		// Registered even while Bluetooth is off, because a scan can still start after the user
		// enables it.
		registerReceiver(mReceiver, filter);
		if (mBtAdapter.isEnabled()) {
			showBondedDevices();
		} else {
			// Bonded devices are listed only after the user agrees, in onActivityResult with
			// REQUEST_ENABLE_BT.
			startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_ENABLE_BT) {
			if (resultCode == Activity.RESULT_OK) {
				showBondedDevices();
			} else {
				// On refusal the list stays empty; pressing 搜索设备 runs doDiscovery, which asks to
				// enable Bluetooth again.
				textTitle.setText("蓝牙未打开");
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mBtAdapter != null) {
			cancelDiscovery();
			unregisterReceiver(mReceiver);
		}
	}

	/**
	 * The user picked a device.
	 */
	protected void onDeviceChosen(String address, String name) {
		Intent intent = new Intent();
		intent.putExtra(EXTRA_DEVICE_ADDRESS, address);
		intent.putExtra(EXTRA_DEVICE_NAME, name);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	private void showBondedDevices() {
		// All three lists are cleared together so that positions stay aligned. A failure part way
		// through keeps the devices added before it.
		mDevicesAdapter.clear();
		mAddresses.clear();
		mNames.clear();
		try {
			for (BluetoothDevice device : mBtAdapter.getBondedDevices()) {
				addDevice(device);
			}
		} catch (Exception e) {
			// no Bluetooth permission
		}
		textTitle.setText(mAddresses.isEmpty() ? "没有已配对的设备，请搜索" : "已配对的设备");
	}

	private void doDiscovery() {
		if (!mBtAdapter.isEnabled()) {
			startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
			return;
		}
		try {
			// Any running scan is cancelled first. A false return or an exception falls through to
			// the toast below.
			cancelDiscovery();
			if (mBtAdapter.startDiscovery()) {
				textTitle.setText("正在搜索设备...");
				return;
			}
		} catch (Exception e) {
			// no permission to search
		}
		Toast.makeText(this, "无法搜索蓝牙设备", Toast.LENGTH_SHORT).show();
	}

	private void cancelDiscovery() {
		try {
			mBtAdapter.cancelDiscovery();
		} catch (Exception e) {
		}
	}

	private void addDevice(BluetoothDevice device) {
		String address = device.getAddress();
		// A device is keyed by its address, so a bonded device that the scan finds again keeps its
		// single row.
		if (mAddresses.contains(address)) {
			return;
		}
		String name = device.getName();
		mAddresses.add(address);
		// A device without a name is stored with an empty name, and its row shows the address
		// alone. A named device shows two lines: the name, then the address.
		mNames.add(name == null ? "" : name);
		mDevicesAdapter.add(name == null ? address : name + "\n" + address);
	}

	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				if (device != null) {
					addDevice(device);
				}
			} else {
				// Given the filter, any other action is ACTION_DISCOVERY_FINISHED, so the title
				// reports the final state of the list.
				textTitle.setText(mAddresses.isEmpty() ? "没有找到设备" : "选择设备");
			}
		}
	};
}
