/*
 * Stand-in for com.dralero.mpsdk.bean.PrintDataObject of the cash register's print SDK
 * ("mpsdk"): one line for PrintDevImpl to print, with its font size, bold and alignment as given
 * ("" where not set). Only the members the app and the PrintDevImpl stand-in use.
 */
package com.dralero.mpsdk.bean;

public class PrintDataObject {
	private final String text;
	private final String fontSize;
	private final String bold;
	private final String align;

	public PrintDataObject(String text) {
		this(text, "", "", "");
	}

	public PrintDataObject(String text, String fontSize, String bold, String align) {
		this.text = text;
		this.fontSize = fontSize;
		this.bold = bold;
		this.align = align;
	}

	/** The text, then the settings that were given, e.g. "会员充值 <size 24, center>". */
	@Override
	public String toString() {
		StringBuilder f = new StringBuilder();
		for (String s : new String[] { fontSize.isEmpty() ? "" : "size " + fontSize,
				bold.isEmpty() ? "" : "bold " + bold, align }) {
			if (!s.isEmpty()) {
				f.append(f.length() == 0 ? "" : ", ").append(s);
			}
		}
		return f.length() == 0 ? text : text + " <" + f + ">";
	}
}
