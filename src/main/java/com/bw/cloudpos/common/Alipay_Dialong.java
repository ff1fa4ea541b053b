/*
 * Reuses the WeChat pay dialog unchanged and replaces only its title.
 */
package com.bw.cloudpos.common;

import android.content.Context;

/**
 * 支付宝支付对话框：与微信支付对话框相同（应付金额、支付金额、付款码、二维码）
 */
public class Alipay_Dialong extends weixin_pay_Dialong {

	public Alipay_Dialong(Context context) {
		super(context);
		setTitle("支付宝支付");
	}
}
