/*
 * Stand-in for android_serialport_api.SerialPort, the JNI serial port (here driving the
 * YiMeiLai customer display on /dev/ttyS5). No device is attached: what is written is shown on
 * standard output behind "[serial <device>] ", and the input never has data. Only the members
 * the app calls.
 */
package android_serialport_api;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import standin.DeviceOutput;

public class SerialPort {
	private final InputStream in = new ByteArrayInputStream(new byte[0]);
	private final DeviceOutput out;

	public SerialPort(File device, int baudrate) throws SecurityException, IOException {
		out = new DeviceOutput("[serial " + device.getPath() + "] ");
	}

	public InputStream getInputStream() {
		return in;
	}

	public OutputStream getOutputStream() {
		return out;
	}

	public void close() {
		out.flush();
	}
}
