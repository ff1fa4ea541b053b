/*
 * Stand-in for com.posin.device.SerialPort of the POS terminal's device SDK (the serial port a
 * serial scale is read from). Opening shows the settings on standard output; the input has what
 * receive was last given (a try or a test puts the scale's frame there), else no data. Only the
 * members the app calls.
 */
package com.posin.device;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class SerialPort {
	private final String port;
	private static byte[] line = new byte[0];
	private final InputStream in = new ByteArrayInputStream(line);

	/** What the device on the port sends, read from the next port opened, e.g. "ST,GS,+001.250kg\r\n". */
	public static synchronized void receive(String data) {
		line = data.getBytes(StandardCharsets.US_ASCII);
	}

	private SerialPort(String port) {
		this.port = port;
	}

	public static SerialPort open(SerialPortConfiguration cfg, boolean exclusive) {
		System.out.println("[serial " + cfg.port + "] open " + cfg.baudrate + " baud, "
				+ cfg.databits + " data bits, parity " + cfg.parity + ", " + cfg.stopbits
				+ " stop bits, flow control " + cfg.flowControl);
		return new SerialPort(cfg.port);
	}

	public InputStream getInputStream() {
		return in;
	}

	public void close() {
		System.out.println("[serial " + port + "] close");
	}
}
