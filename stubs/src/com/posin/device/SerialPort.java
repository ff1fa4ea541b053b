/*
 * Stand-in for com.posin.device.SerialPort of the POS terminal's device SDK (the serial port a
 * serial scale is read from). No device is attached: opening shows the settings on standard output
 * and the input never has data. Only the members the app calls.
 */
package com.posin.device;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class SerialPort {
	private final String port;
	private final InputStream in = new ByteArrayInputStream(new byte[0]);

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
