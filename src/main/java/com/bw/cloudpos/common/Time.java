package com.bw.cloudpos.common;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 取系统时间的各种格式<br>
 * 每次调用都新建SimpleDateFormat（该类非线程安全，多个线程都会调用），使用设备默认时区。
 */
public class Time {

	private String format(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	/** 日期 yyyy-MM-dd：pos_master/pos_detail/pos_pay 的 oper_date */
	public String GetTime() {
		return format("yyyy-MM-dd");
	}

	/** 时间 HH:mm:ss：pos_master 的 oper_txt */
	public String Getdatetime() {
		return format("HH:mm:ss");
	}

	/** 日期时间 yyyy-MM-dd HH:mm:ss：小票打印时间、当班开始时间、兑换时间 */
	public String GetTime_1() {
		return format("yyyy-MM-dd HH:mm:ss");
	}

	/** 小时 HH：与 bi_sect.start_time 的小时比较 */
	public String GetTimeHour() {
		return format("HH");
	}

	/** yyMMddHHmmss：挂单号 "G"+… */
	public String GetTimeoper() {
		return format("yyMMddHHmmss");
	}

	/** yyMMdd：销售单号中段，如 CX15326160917100000324 中的 160917 */
	public String GetTimeoper1() {
		return format("yyMMdd");
	}

	/** 日期 yyyy-MM-dd：pos_t_sheetno.oper_date（每日流水号）及向服务器取最大单号的日期 */
	public String GetTimeoper2() {
		return format("yyyy-MM-dd");
	}

	/** 时间 HH:mm:ss：与 pos_specresult.start_time/end_time 比较 */
	public String GetTimeoper3() {
		return format("HH:mm:ss");
	}

	/**
	 * 日期 yyyy-MM-dd：与 pos_specresult.start_date/end_date 比较（促销的最后一天也算在内），也是
	 * pos_log.oper_date
	 */
	public String GetTimeoper4() {
		return format("yyyy-MM-dd");
	}

	/**
	 * yyMMddHHmmss：交班号、支付订单号的后缀。单号（最长19位）加上它不超过微信 out_trade_no 的32位
	 */
	public String GetTimeoper_dangban() {
		return format("yyMMddHHmmss");
	}
}
