/*
 * Sends sample print jobs to a PrinterInstance: a style showcase, a receipt built from GBK-encoded
 * lines, a fixed demo receipt, and a four-column table. Every public method calls init() first.
 * Each then alternates setPrinter, setFont and setCharacterMultiple calls with printText, so each
 * text block prints under whatever settings were sent last. The ismm58 flag switches between a
 * narrow and a wider layout by changing padding, separator length and table column widths.
 * printNote calls printTable1 partway through, which sends init() again before the table.
 */
package com.bw.cloudpos.L51BTDM_Bluetooth;

import android.content.res.Resources;
import android.util.Log;

import com.android.print.sdk.PrinterInstance;
import com.android.print.sdk.Table;
import com.bw.weiyunpos.repast.R;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class PrintUtils {
	/**
	 * Every line prints the same resource string, and only the settings sent before it differ, so
	 * the output shows the styles side by side.
	 */
	public static void printText(Resources res, PrinterInstance mPrinter) {
		mPrinter.init();
		mPrinter.printText(res.getString(R.string.PrinterPrintTest));

		mPrinter.setPrinter(1, 2);

		mPrinter.setFont(0, 0, 0, 0);
		// Across the next three blocks the second argument of setPrinter(13, …) steps through 0, 1
		// and 2, each time before the same string.
		mPrinter.setPrinter(13, 0);
		mPrinter.printText(res.getString(R.string.PrinterPrintTest));

		mPrinter.setPrinter(1, 2);

		mPrinter.setPrinter(13, 1);
		mPrinter.printText(res.getString(R.string.PrinterPrintTest));

		mPrinter.setPrinter(1, 2);

		mPrinter.setPrinter(13, 2);
		mPrinter.printText(res.getString(R.string.PrinterPrintTest));

		mPrinter.setPrinter(1, 3);
		mPrinter.setPrinter(13, 0);

		mPrinter.setFont(0, 0, 1, 0);
		mPrinter.printText(res.getString(R.string.PrinterPrintTest));

		mPrinter.setPrinter(1, 2);

		mPrinter.setFont(0, 0, 0, 1);
		// These three raw bytes go out before the text. After the text, the same first two bytes
		// follow with 0 in place of -128.
		mPrinter.sendByteData(new byte[] { 28, 33, -128 });
		mPrinter.printText(res.getString(R.string.PrinterPrintTest));

		mPrinter.sendByteData(new byte[] { 28, 33, 0 });

		mPrinter.setPrinter(1, 2);

		mPrinter.setFont(0, 0, 0, 0);
		mPrinter.printText(res.getString(R.string.PrinterPrintTest));

		mPrinter.setPrinter(1, 2);
		// Prints four lines with the first two setFont arguments at 0 to 3 and a 1-based counter
		// in front, so i = 0 prints "1" followed by the string.
		for (int i = 0; i < 4; i++) {
			mPrinter.setFont(i, i, 0, 0);
			mPrinter.printText(new StringBuilder(String.valueOf(i + 1))
					.append(res.getString(R.string.PrinterPrintTest))
					.toString());
		}
		mPrinter.setPrinter(1, 1);

		mPrinter.setPrinter(1, 3);
		// Here the counter sits between two copies of the string, and setPrinter(1, 3) is sent
		// again after each line.
		for (int i = 0; i < 4; i++) {
			mPrinter.setFont(i, i, 0, 0);
			mPrinter.printText(new StringBuilder(String.valueOf(res
					.getString(R.string.PrinterPrintTest))).append(i + 1)
					.append(res.getString(R.string.PrinterPrintTest)).toString());

			mPrinter.setPrinter(1, 3);
		}

		// Puts the font and setPrinter(13, …) back to the values used at the start of the
		// showcase.
		mPrinter.setFont(0, 0, 0, 0);
		mPrinter.setPrinter(13, 0);
		mPrinter.setPrinter(1, 3);
	}

	/**
	 * The list must hold at least three entries, or list.get(2) throws IndexOutOfBoundsException.
	 * Printing starts at index 1, and the entries at indices 1 and 2 print under the enlarged
	 * setting.
	 */
	public static void printNotes(Resources res, PrinterInstance mPrinter,
			boolean ismm58, List<byte[]> list, int printsum)
			throws UnsupportedEncodingException {
		mPrinter.init();

		mPrinter.setPrinter(13, 1);
		mPrinter.setCharacterMultiple(1, 1);
		mPrinter.printText(new String(list.get(1), "GBK"));
		mPrinter.printText(new String(list.get(2), "GBK"));
		StringBuffer strf = new StringBuffer();
		mPrinter.setPrinter(13, 0);
		mPrinter.setCharacterMultiple(0, 0);
		// Entries from index 3 on are decoded from GBK and joined with nothing between them, so
		// each entry must carry its own line breaks.
		for (int i = 3; i < list.size(); i++) {

			strf.append(new String(list.get(i), "GBK"));
		}
		mPrinter.printText(strf.toString());
		Log.i("mPrinter", strf.toString());

	}

	/**
	 * Prints a demo receipt made only of the test string and fixed sample values. ismm58 changes
	 * just the amount padding and the separator length.
	 */
	public static void printNote(Resources res, PrinterInstance mPrinter,
			boolean ismm58) {
		mPrinter.init();

		StringBuffer strf = new StringBuffer();
		// word double high
		mPrinter.setPrinter(13, 1);
		mPrinter.setCharacterMultiple(1, 1);
		mPrinter.printText(new StringBuilder(String.valueOf(res
				.getString(R.string.PrinterPrintTest))).append("\n")
				.toString());

		// Switches back before the body lines, which are collected in strf and sent in a single
		// printText call.
		mPrinter.setPrinter(13, 0);
		mPrinter.setCharacterMultiple(0, 0);
		strf.append(new StringBuilder(String.valueOf(res
				.getString(R.string.PrinterPrintTest))).append("574001\n")
				.toString());
		strf.append(new StringBuilder(String.valueOf(res
				.getString(R.string.PrinterPrintTest))).append("S00003169\n")
				.toString());

		strf.append(new StringBuilder(String.valueOf(res
				.getString(R.string.PrinterPrintTest))).append("s004_s004\n")
				.toString());

		strf.append(new StringBuilder(String.valueOf(res
				.getString(R.string.PrinterPrintTest)))
				.append("2012-06-17=============================\n")
				.toString());
		strf.append(new StringBuilder(String.valueOf(res
				.getString(R.string.PrinterPrintTest))).append(
				"2012-06-17 13:37:24\n").toString());
		mPrinter.printText(strf.toString());

		// printTable1 sends init() again before building and printing the table.
		printTable1(res, mPrinter, ismm58);

		StringBuffer strf2 = new StringBuffer();

		// The narrow layout puts a shorter run of spaces before each amount, and the wider one
		// uses the longer kong padding.
		if (ismm58) {
			strf2.append(new StringBuilder(String.valueOf(res
					.getString(R.string.PrinterPrintTest)))
					.append("                6.00\n").toString());
			strf2.append(new StringBuilder(String.valueOf(res
					.getString(R.string.PrinterPrintTest)))
					.append("                35.00\n").toString());
			strf2.append(new StringBuilder(String.valueOf(res
					.getString(R.string.PrinterPrintTest)))
					.append("                100.00\n").toString());
			strf2.append(new StringBuilder(String.valueOf(res
					.getString(R.string.PrinterPrintTest)))
					.append("                65.00\n").toString());
		} else {
			String kong = "                                ";
			strf2.append(new StringBuilder(String.valueOf(res
					.getString(R.string.PrinterPrintTest))).append(kong)
					.append("6.00\n").toString());
			strf2.append(new StringBuilder(String.valueOf(res
					.getString(R.string.PrinterPrintTest))).append(kong)
					.append("35.00\n").toString());
			strf2.append(new StringBuilder(String.valueOf(res
					.getString(R.string.PrinterPrintTest))).append(kong)
					.append("100.00\n").toString());
			strf2.append(new StringBuilder(String.valueOf(res
					.getString(R.string.PrinterPrintTest))).append(kong)
					.append("65.00\n").toString());

		}

		strf2.append(new StringBuilder(String.valueOf(res
				.getString(R.string.PrinterPrintTest))).append("\n").toString());
		strf2.append(new StringBuilder(String.valueOf(res
				.getString(R.string.PrinterPrintTest))).append(
				"www.shop.example\n").toString());
		strf2.append(new StringBuilder(String.valueOf(res
				.getString(R.string.PrinterPrintTest))).append("\n").toString());
		strf2.append(new StringBuilder(String.valueOf(res
				.getString(R.string.PrinterPrintTest))).append("0574-12345678\n")
				.toString());
		strf2.append(new StringBuilder(String.valueOf(res
				.getString(R.string.PrinterPrintTest))).append("4008-123-456 \n")
				.toString());
		// The separator rule is shorter in the narrow layout, matching its smaller line width.
		if (ismm58) {
			strf2.append("==============================\n");
		} else {
			strf2.append("==============================================\n");
		}

		mPrinter.printText(strf2.toString());

		// word middle high
		mPrinter.setPrinter(13, 1);
		// Unlike the header's (1, 1), only the second multiple is set here. The trailing blank
		// lines follow the last string.
		mPrinter.setCharacterMultiple(0, 1);
		mPrinter.printText(new StringBuilder(String.valueOf(res
				.getString(R.string.PrinterPrintTest))).append("\n")
				.toString());
		mPrinter.printText(new StringBuilder(String.valueOf(res
				.getString(R.string.PrinterPrintTest))).append("\n\n\n")
				.toString());
		// Ends with the same font and setPrinter values that printText leaves behind.
		mPrinter.setFont(0, 0, 0, 0);
		mPrinter.setPrinter(13, 0);
		mPrinter.setPrinter(1, 3);
	}

	/**
	 * Builds a Table with rows of four ';'-separated fields. ismm58 picks column widths 14/6/6/6,
	 * which total 32, or 18/10/10/12, which total 50.
	 */
	public static void printTable1(Resources res, PrinterInstance mPrinter,
			boolean ismm58) {
		Table table1;
		mPrinter.init();
		if (ismm58) {
			table1 = new Table(res.getString(R.string.PrinterPrintTest), ";",
					new int[] { 14, 6, 6, 6 });
		} else {
			table1 = new Table(res.getString(R.string.PrinterPrintTest), ";",
					new int[] { 18, 10, 10, 12 });
		}
		// In each row the last field equals the second times the third, for example 5.00 × 3 =
		// 15.00.
		table1.addRow(new StringBuilder(String.valueOf(res
				.getString(R.string.PrinterPrintTest))).append(";10.00;1;10.00")
				.toString());
		table1.addRow(new StringBuilder(String.valueOf(res
				.getString(R.string.PrinterPrintTest))).append(";5.00;2;10.00")
				.toString());
		table1.addRow(new StringBuilder(String.valueOf(res
				.getString(R.string.PrinterPrintTest))).append(";5.00;3;15.00")
				.toString());
		mPrinter.printTable(table1);
	}
}
