package com.bw.cloudpos.Bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * SPP link to a Bluetooth receipt printer. connect works on its own thread and then tells the
 * Handler: what 4 = connected (getState() is 3 by then), what 5 = failed, with the text under
 * "toast". print writes GBK text on the calling thread; the head is printed at double height.
 */
public class BluetoothConnectHelper {

	private static final UUID SPP_UUID = UUID
			.fromString("00001101-0000-1000-8000-00805F9B34FB");
	private static final int STATE_NONE = 0;
	private static final int STATE_CONNECTING = 2;
	private static final int STATE_CONNECTED = 3;

	private final Handler mHandler;
	private int mState = STATE_NONE;
	private Thread mConnectThread;
	private BluetoothSocket mSocket;
	private OutputStream mOut;

	public BluetoothConnectHelper(Context context, Handler handler) {
		mHandler = handler;
	}

	public synchronized int getState() {
		return mState;
	}

	public synchronized void connect(final BluetoothDevice device, final boolean secure) {
		stop();
		mState = STATE_CONNECTING;
		mConnectThread = new Thread() {
			@Override
			public void run() {
				BluetoothSocket socket = null;
				try {
					try {
						// discovery slows the connection down
						BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
					} catch (Exception e) {
					}
					socket = secure ? device.createRfcommSocketToServiceRecord(SPP_UUID)
							: device.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
					synchronized (BluetoothConnectHelper.this) {
						if (mConnectThread != this) {
							closeSocket(socket);// stopped meanwhile
							return;
						}
						mSocket = socket;
					}
					socket.connect();
					connected(this, socket);
				} catch (Exception e) {
					Log.e("BluetoothConnectHelper", "connect", e);
					failed(this, socket);
				}
			}
		};
		mConnectThread.start();
	}

	private void connected(Thread thread, BluetoothSocket socket) throws IOException {
		synchronized (this) {
			if (mConnectThread != thread) {
				return; // stopped meanwhile; stop closed the socket
			}
			mOut = socket.getOutputStream();
			mState = STATE_CONNECTED;
			mConnectThread = null;
		}
		mHandler.obtainMessage(4).sendToTarget();
	}

	private void failed(Thread thread, BluetoothSocket socket) {
		synchronized (this) {
			if (mConnectThread != thread) {
				return;
			}
			closeSocket(socket);
			mSocket = null;
			mOut = null;
			mState = STATE_NONE;
			mConnectThread = null;
		}
		Message msg = mHandler.obtainMessage(5);
		Bundle bundle = new Bundle();
		bundle.putString("toast", "无法连接蓝牙打印机");
		msg.setData(bundle);
		mHandler.sendMessage(msg);
	}

	/**
	 * part: 0 head, 1 body, 2 foot. Does nothing unless connected.
	 */
	public synchronized void print(String text, int part) {
		if (mState != STATE_CONNECTED || text == null) {
			return;
		}
		try {
			if (part == 0) {
				mOut.write(new byte[] { 27, 33, 16 });// ESC ! 0x10 倍高
			}
			mOut.write(text.getBytes("GBK"));
			if (part == 0) {
				mOut.write(new byte[] { 27, 33, 0 });// 普通字号
			}
			mOut.flush();
		} catch (IOException e) {
			// 连接已断开
			Log.e("BluetoothConnectHelper", "print", e);
			stop();
		}
	}

	/**
	 * Closes the link, or gives up a connection under way (without a message).
	 */
	public synchronized void stop() {
		mConnectThread = null;
		closeSocket(mSocket);
		mSocket = null;
		mOut = null;
		mState = STATE_NONE;
	}

	private static void closeSocket(BluetoothSocket socket) {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}
}
