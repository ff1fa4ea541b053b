/*
 * Converts between byte arrays, hex strings and GBK text for card blocks, and detects taps that
 * come within 800 ms of the previous one. encode pads text to at least one 16-byte block, and
 * decode reverses this by dropping trailing zero bytes. The two click checks keep separate
 * timestamps, so taps on one widget never count against the other.
 */
package com.bw.cloudpos.common;

import java.io.UnsupportedEncodingException;

/**
 * 卡片数据的十六进制转换，以及防止按钮连击
 */
public class Utils {

	private static final String HEX = "0123456789ABCDEF";
	/** 卡片一块 16 字节 = 32 位十六进制 */
	private static final int BLOCK_HEX = 32;
	private static final String CHARSET = "GBK";
	/** 两次点击间隔小于此值（毫秒）算连击 */
	private static final long CLICK_INTERVAL = 800;

	private static long lastClickTime;
	private static long lastClickTime1;

	/**
	 * 十六进制字符串转字节，可带空格（如 "FF FF FF FF FF FF"），不足 len 字节时补 0
	 */
	public static byte[] bytesFromHex(String hex, int len) {
		String s = hex.replaceAll("\\s", "");
		byte[] data = new byte[len];
		// Stops after len bytes or when fewer than two hex digits remain, so an odd trailing digit
		// is ignored; for example, "ABC" with len 3 gives AB 00 00.
		for (int i = 0; i < len && i * 2 + 1 < s.length(); i++) {
			data[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
		}
		return data;
	}

	/**
	 * 字节转十六进制，字节之间用空格隔开（用于日志）
	 */
	public static String bytesToHex(byte[] data) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < data.length; i++) {
			if (i > 0) {
				sb.append(' ');
			}
			// >> 4 sign-extends negative bytes, and & 0x0F keeps only the nibble, so byte -1
			// prints as FF.
			sb.append(HEX.charAt((data[i] >> 4) & 0x0F)).append(HEX.charAt(data[i] & 0x0F));
		}
		return sb.toString();
	}

	/**
	 * 字节转连续的十六进制字符串
	 */
	public static String bytesToHexString(byte[] data) {
		return bytesToHex(data).replace(" ", "");
	}

	/**
	 * 文字转十六进制，不足一块（32 位）时后面补 0
	 */
	public static String encode(String str) {
		try {
			StringBuilder sb = new StringBuilder(bytesToHexString(str.getBytes(CHARSET)));
			// Longer text is not cut; only short hex is padded, so "A" (41 in GBK) becomes 41
			// followed by 30 zeros.
			while (sb.length() < BLOCK_HEX) {
				sb.append('0');
			}
			return sb.toString();
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 十六进制转文字，去掉后面补的 0
	 */
	public static String decode(String hex) {
		String s = hex.replaceAll("\\s", "");
		byte[] data = bytesFromHex(s, s.length() / 2);
		int len = data.length;
		// Dropping trailing zero bytes undoes encode's padding, but it also drops a real trailing
		// zero byte from the data.
		while (len > 0 && data[len - 1] == 0) {
			len--;
		}
		try {
			return new String(data, 0, len, CHARSET);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 是否连击（商品列表的按钮）
	 */
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		// The first call compares against 0 and returns false; the timestamp is updated even on a
		// fast tap, so steady tapping keeps counting as fast.
		boolean fast = time - lastClickTime < CLICK_INTERVAL;
		lastClickTime = time;
		return fast;
	}

	/**
	 * 是否连击（商品宫格）
	 */
	public static boolean isFastDoubleClick1() {
		long time = System.currentTimeMillis();
		boolean fast = time - lastClickTime1 < CLICK_INTERVAL;
		lastClickTime1 = time;
		return fast;
	}
}
