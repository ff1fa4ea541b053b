/*
 * Stand-in for com.posin.device.SerialPortConfiguration of the POS terminal's device SDK: the
 * settings SerialPort.open takes. Only the fields the app sets.
 */
package com.posin.device;

public class SerialPortConfiguration {
	public String port;
	public int baudrate;
	public int databits;
	public int stopbits;
	public int parity;
	public int flowControl;
}
