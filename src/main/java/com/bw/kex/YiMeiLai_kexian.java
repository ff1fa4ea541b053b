/*
 * Sends amounts to a customer display on serial port /dev/ttyS5 at 2400 baud. GetHex, Getzongji
 * and Getzhaoling each build the same frame in the shared mUartBuffer: ESC 's' plus a mode digit
 * ('1', '2' or '4'), ESC 'Q' 65, the value's characters as ASCII, then a carriage return. Each
 * opens the port through initUart, writes and flushes the frame, then releases it with closeUart,
 * so no port stays open between calls.
 */
package com.bw.kex;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import android_serialport_api.SerialPort;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Customer display driven over the serial port /dev/ttyS5.
 */
public class YiMeiLai_kexian {

	private Context context;
	/**
	 * Frame scratch space shared by all three senders; a frame takes value.length()+7 bytes, so a
	 * value longer than 1017 characters runs past the end of the array.
	 */
	protected byte[] mUartBuffer = new byte[1024];
	private SerialPort mSerialPort;
	private OutputStream mOutputStream;
	private InputStream mInputStream;
	public YiMeiLai_kexian(Context context) {
		this.context = context;
	}
	/**
	 * Shows a value in display mode 1.
	 * */
	public void GetHex(String value) {
		initUart();
		// initUart leaves mSerialPort null when opening fails, and then nothing is sent.
		if (mSerialPort == null) {
			return;
		}

		mUartBuffer[0] = 27;
		mUartBuffer[1] = 's';
		mUartBuffer[2] = '1';//显示模式
		mUartBuffer[3] = 27;
		mUartBuffer[4] = 'Q';
		mUartBuffer[5] = 65;
		
		// Copies each character into bytes 6 onward: '.' becomes 46 and a digit d becomes d+48,
		// its ASCII code, so "12.5" gives 49, 50, 46, 53; any other character makes
		// Integer.parseInt throw NumberFormatException.
		for(int i = 6;i < value.length()+6;i++){
			char at = value.charAt(i-6);
			if(".".equals(at+"")){
				mUartBuffer[i] = 46;		
			}else{
				int SINT = Integer.parseInt(at+"")+48;
				
				Log.i("SINT"+i, SINT+"");
				
				mUartBuffer[i] = Byte.parseByte(SINT+"");
			}
		}

		// The terminator sits at index value.length()+6, so the write length is value.length()+7;
		// for "12.5" that is 11 bytes.
		mUartBuffer[value.length()+6] = 13;//结束符
		Log.i("------", value.length() + 6+"");
		try {
			mOutputStream.write(mUartBuffer, 0, (value.length() + 6) + 1);
			mOutputStream.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The port is released after every frame; the next call opens it again.
		closeUart();
	}
	/**
	 * 总计
	 * */
	public void Getzongji(String value) {

		mUartBuffer[0] = 27;
		mUartBuffer[1] = 's';
		// Mode '2' frame; here the buffer is filled before the port is opened, so the frame is
		// built even when the open then fails.
		mUartBuffer[2] = '2';
		mUartBuffer[3] = 27;
		mUartBuffer[4] = 'Q';
		mUartBuffer[5] = 65;
		
		for (int i = 6; i < value.length() + 6; i++) {
			char at = value.charAt(i - 6);
			if (".".equals(at + "")) {
				mUartBuffer[i] = 46;
			} else {
				int SINT = Integer.parseInt(at + "") + 48;

				Log.i("SINT" + i, SINT + "");

				mUartBuffer[i] = Byte.parseByte(SINT + "");
			}
		}
		mUartBuffer[value.length() + 6] = 13;
		initUart();
		if (mSerialPort == null) {
			return;
		}

		Log.i("------", value.length() + 6 + "");
		try {
			mOutputStream.write(mUartBuffer, 0, (value.length() + 6) + 1);
			mOutputStream.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}

		closeUart();
	}

	public void Getzhaoling(String value) {
		initUart();
		if (mSerialPort == null) {
			return;
		}

		mUartBuffer[0] = 27;
		mUartBuffer[1] = 's';
		// Mode '4' frame, otherwise built the same way as the other two.
		mUartBuffer[2] = '4';
		mUartBuffer[3] = 27;
		mUartBuffer[4] = 'Q';
		mUartBuffer[5] = 65;
		for (int i = 6; i < value.length() + 6; i++) {
			char at = value.charAt(i - 6);
			if (".".equals(at + "")) {
				mUartBuffer[i] = 46;
			} else {
				int SINT = Integer.parseInt(at + "") + 48;

				Log.i("SINT" + i, SINT + "");
				mUartBuffer[i] = Byte.parseByte(SINT + "");
			}
		}

		mUartBuffer[value.length() + 6] = 13;

		Log.i("------", value.length() + 6 + "");
		try {
			mOutputStream.write(mUartBuffer, 0, (value.length() + 6) + 1);
			mOutputStream.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}

		closeUart();
	}

	private void initUart() {

		// Cleared first so that a failed open shows up as null to the callers' check rather than
		// leaving the previous, already closed port.
		mSerialPort = null;
		try {
			mSerialPort = new SerialPort(new File("/dev/ttyS5"), Integer.parseInt("2400"));
		} catch (SecurityException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, "机型不匹配", Toast.LENGTH_LONG).show();
		}
		if (mSerialPort == null) {
			return;
		}
		mInputStream = mSerialPort.getInputStream();
		mOutputStream = mSerialPort.getOutputStream();
	}

	private void closeUart() {
		try {
			mInputStream.close();
			mOutputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The streams are closed before the port itself.
		mSerialPort.close();
	}
}
