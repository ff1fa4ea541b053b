/*
 * Computes the four quick-pay key amounts from the amount due, working in whole fen to avoid
 * floating-point error.
 */
package com.bw.cloudpos.common;

import java.util.ArrayList;
import java.util.List;

/**
 * 快捷付款金额：结算界面的 10、20、50、100 四个键
 */
public class CalculationOfPrice {

	private static final int[] NOTES = { 10, 20, 50, 100 };

	/**
	 * 每个键的金额是不小于应收金额的 10、20、50、100 的最小整数倍；
	 * 与已显示的键相同、或应收金额不大于 0 时为 -1（该键不显示）。
	 */
	public List<Integer> str(Double sum) {
		List<Integer> list = new ArrayList<Integer>();
		// 按分取整，避免 30.000000001 这样的误差
		long fen = Math.round(sum * 100);
		for (int note : NOTES) {
			if (fen <= 0) {
				list.add(-1);
				continue;
			}
			long step = note * 100L;
			// This is ceiling division in fen. For 35.20, fen is 3520: the 10 key gives
			// (3520+999)/1000=4, so 40; the 20 key also gives 40 and becomes -1; 50 and 100
			// follow, giving [40, -1, 50, 100].
			int amount = (int) ((fen + step - 1) / step * note);
			list.add(list.contains(amount) ? -1 : amount);
		}
		return list;
	}
}
