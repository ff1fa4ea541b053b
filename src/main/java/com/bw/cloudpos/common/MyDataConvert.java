/*
 * Converts strings to numbers, returning 0 instead of throwing on bad input.
 */
package com.bw.cloudpos.common;

import java.text.DecimalFormat;

public class MyDataConvert {
	public static DecimalFormat df = new DecimalFormat("#0.00");
	/**
	 * 将字符串转化为int型数据
	 * @param str
	 * @return 转换出错计算为0
	 */
	public static int StringToInt(String str){
		int count = 0;
		try {
			// Parses as a double, then truncates toward zero, so "12.9" gives 12.
			count = (int)Double.parseDouble(str);
		} catch (Exception e) {
			e.printStackTrace();
			count = 0;
		}
		return count;
	}
	
	/**
	 * 将字符串转换为Double类型，保留两位小数
	 * @param str
	 * @return 转换出错计算为0
	 */
	public static Double StringToDouble(String str){
		Double money = 0.0;
		try {
			// Rounds to two decimals through the shared df and parses again, so "3.146" gives
			// 3.15.
			money = Double.valueOf(df.format(Double.valueOf(str)));
		} catch (Exception e) {
			money = 0.0;
		}
		return money;
	}
}
