/*
 * Edits the scale settings kept in the "SHEZHI" preferences. The form is filled from the saved
 * values, or their defaults when a key is missing. Save parses the four numbers, refuses an empty
 * port or a baud rate of 0 or less, and refuses a malformed Bluetooth address. It shows a toast
 * and keeps the screen open on the first failure. Only when every check passes are the six keys
 * written and the screen closed; Cancel closes without writing.
 */
package com.bw.cloudpos;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bw.weiyunpos.repast.R;

/**
 * 电子秤设置: the serial port settings and the Bluetooth scale's address that
 * ElectronicScaleActivity.LoadData reads from "SHEZHI" (same keys, types and defaults).
 */
public class ScalesActivity extends Activity implements View.OnClickListener {

	private EditText editPort;
	private EditText editBaudrate;
	private EditText editDataBits;
	private EditText editStopBits;
	private EditText editParity;
	private EditText editAddress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scales);
		editPort = (EditText) findViewById(R.id.edit_scale_port);
		editBaudrate = (EditText) findViewById(R.id.edit_scale_baudrate);
		editDataBits = (EditText) findViewById(R.id.edit_scale_databits);
		editStopBits = (EditText) findViewById(R.id.edit_scale_stopbits);
		editParity = (EditText) findViewById(R.id.edit_scale_parity);
		editAddress = (EditText) findViewById(R.id.edit_scale_address);
		Button butSave = (Button) findViewById(R.id.but_scale_save);
		butSave.setOnClickListener(this);
		Button butCancel = (Button) findViewById(R.id.but_scale_cancel);
		butCancel.setOnClickListener(this);

		SharedPreferences share = getSharedPreferences("SHEZHI", Context.MODE_PRIVATE);
		editPort.setText(share.getString("mPort", "/dev/ttyS3"));
		// The int settings are shown as text, and save parses them back; a stored 9600 appears as
		// "9600".
		editBaudrate.setText(share.getInt("mBaudrate", 9600) + "");
		editDataBits.setText(share.getInt("mDataBits", 8) + "");
		editStopBits.setText(share.getInt("mStopBits", 1) + "");
		editParity.setText(share.getInt("mParity", 0) + "");
		editAddress.setText(share.getString("address", "98:D3:31:F4:03:D2"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.but_scale_save:
			save();
			break;
		case R.id.but_scale_cancel:
			finish();
			break;
		}
	}

	private void save() {
		String port = editPort.getText().toString().trim();
		// Upper-cased because BluetoothAdapter.checkBluetoothAddress accepts only upper-case hex
		// letters, so "98:d3:…" typed in lower case still passes below.
		String address = editAddress.getText().toString().trim().toUpperCase();
		int baudrate, dataBits, stopBits, parity;
		// A field that is empty or not an integer aborts the whole save before anything is
		// written; "9600.0", for example, fails here.
		try {
			baudrate = Integer.parseInt(editBaudrate.getText().toString().trim());
			dataBits = Integer.parseInt(editDataBits.getText().toString().trim());
			stopBits = Integer.parseInt(editStopBits.getText().toString().trim());
			parity = Integer.parseInt(editParity.getText().toString().trim());
		} catch (NumberFormatException e) {
			Toast.makeText(this, "请输入正确的数字", Toast.LENGTH_SHORT).show();
			return;
		}
		if (port.length() == 0 || baudrate <= 0) {
			Toast.makeText(this, "请填写串口和波特率", Toast.LENGTH_SHORT).show();
			return;
		}
		// Checked after the numbers, so the toast names only the first problem found.
		if (!BluetoothAdapter.checkBluetoothAddress(address)) {
			Toast.makeText(this, "蓝牙地址格式不正确", Toast.LENGTH_SHORT).show();
			return;
		}
		// SHEZHI also holds the receipt settings: only these keys are written.
		SharedPreferences.Editor edit = getSharedPreferences("SHEZHI", Context.MODE_PRIVATE).edit();
		edit.putString("mPort", port);
		edit.putInt("mBaudrate", baudrate);
		edit.putInt("mDataBits", dataBits);
		edit.putInt("mStopBits", stopBits);
		edit.putInt("mParity", parity);
		edit.putString("address", address);
		// commit writes synchronously before the toast and finish, so a screen opened next reads
		// the new values.
		edit.commit();
		Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
		finish();
	}
}
