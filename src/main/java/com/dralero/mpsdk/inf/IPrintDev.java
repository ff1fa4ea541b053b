/*
 * Printer operations: print PrintDataObject lists, barcodes and bitmaps, feed paper by a line
 * count, and read an integer state.
 */
package com.dralero.mpsdk.inf;

import android.graphics.Bitmap;

import com.dralero.mpsdk.bean.PrintDataObject;

import java.util.List;

public interface IPrintDev {
	/**
	 * 打印
	 */
	void print(List<PrintDataObject> dataObjects) throws Exception;


	/**
	 * 条形码打印
	 */
	void printBarCode(String s) throws Exception;

	void printBmp(Bitmap bitmap) throws Exception;
	
	/**
	 * 打印机走纸
	 */
	void spitPaper(int line) throws Exception;

	int getPrintState();

}
