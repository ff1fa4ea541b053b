/*
 * Adds no behaviour of its own: payment rows in the trade query are drawn exactly as
 * inquire_pay_item_adapter draws them, from the same list and context.
 */
package com.bw.cloudpos.adapter;

import android.content.Context;

import com.bw.cloudpos.data.pos_pay;

import java.util.List;

/**
 * @category 交易查询的支付方式适配器: 与查询界面相同的付款明细行
*/
public class Taste_pay_adapter extends inquire_pay_item_adapter {
	public Taste_pay_adapter(List<pos_pay> list,Context context){
		super(list,context);
	}
}
