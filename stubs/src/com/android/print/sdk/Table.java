/*
 * Stand-in for com.android.print.sdk.Table of the Bluetooth ESC/POS printer SDK: rows of cells
 * split on a separator, laid out in columns of the given widths (a CJK character takes two
 * columns). Only the members the app and the PrinterInstance stand-in use.
 */
package com.android.print.sdk;

import java.util.regex.Pattern;

public class Table {
	private final String separator;
	private final int[] widths;
	private final StringBuilder text = new StringBuilder();

	public Table(String header, String separator, int[] widths) {
		this.separator = separator;
		this.widths = widths;
		addRow(header);
	}

	public void addRow(String row) {
		String[] cells = row.split(Pattern.quote(separator), -1);
		for (int i = 0; i < widths.length && i < cells.length; i++) {
			text.append(cells[i]);
			for (int w = columns(cells[i]); w < widths[i]; w++) {
				text.append(' ');
			}
		}
		text.append('\n');
	}

	String getTableText() {
		return text.toString();
	}

	private static int columns(String s) {
		int n = 0;
		for (int i = 0; i < s.length(); i++) {
			n += s.charAt(i) < 0x80 ? 1 : 2;
		}
		return n;
	}
}
