/*
 * Stand-in for com.posin.device.CustomerDisplay of the POS terminal's device SDK (the customer
 * facing text display). What it is told is shown on standard output behind "[customer display] ".
 * Only the members the app calls.
 */
package com.posin.device;

public class CustomerDisplay {
	private int row;
	private int col;

	public static CustomerDisplay newInstance() {
		return new CustomerDisplay();
	}

	public void clear() {
		show("clear");
	}

	public void reset() {
		show("reset");
	}

	public void setCursorPos(int row, int col) {
		this.row = row;
		this.col = col;
	}

	/** Writes the text at the cursor. */
	public void write(String text) {
		show("row " + row + ", col " + col + ": " + text);
		col += text.length();
	}

	public void close() {
	}

	private static void show(String s) {
		System.out.println("[customer display] " + s);
	}
}
