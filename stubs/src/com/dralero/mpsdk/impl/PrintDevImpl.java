/*
 * Stand-in for com.dralero.mpsdk.impl.PrintDevImpl of the cash register's print SDK ("mpsdk"),
 * the printer CtFactory.getPrintDev returns. What it is given is shown on standard output behind
 * "[printer] ".
 */
package com.dralero.mpsdk.impl;

import android.graphics.Bitmap;

import com.dralero.mpsdk.bean.PrintDataObject;
import com.dralero.mpsdk.inf.IPrintDev;

import java.util.List;

import standin.DeviceOutput;

public class PrintDevImpl implements IPrintDev {
	private final DeviceOutput out = new DeviceOutput("[printer] ");

	@Override
	public void print(List<PrintDataObject> dataObjects) {
		for (PrintDataObject o : dataObjects) {
			out.print(o + "\n");
		}
	}

	@Override
	public void printBarCode(String s) {
		out.note("barcode " + s);
		out.flush();
	}

	@Override
	public void printBmp(Bitmap bitmap) {
		out.note("bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight());
		out.flush();
	}

	/** Feeds the paper by the given number of pixel lines. */
	@Override
	public void spitPaper(int line) {
		out.note("feed " + line);
		out.flush();
	}

	/** 0: ready (standard output is always there). */
	@Override
	public int getPrintState() {
		return 0;
	}
}
