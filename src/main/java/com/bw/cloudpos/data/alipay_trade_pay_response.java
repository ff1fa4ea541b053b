/*
 * Carries the gateway code, business message and trade number of an Alipay barcode payment reply,
 * with getters only.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

/**
 * 支付宝条码支付（alipay.trade.pay）返回结果
 */
public class alipay_trade_pay_response implements Serializable {
	private static final long serialVersionUID = 1L;
	private String code;// 网关返回码 10000成功 10003等待用户付款 40004业务失败
	private String sub_msg;// 业务返回码描述
	private String trade_no;// 支付宝交易号

	public String getCode() {
		return code;
	}

	public String getSub_msg() {
		return sub_msg;
	}

	public String getTrade_no() {
		return trade_no;
	}
}
