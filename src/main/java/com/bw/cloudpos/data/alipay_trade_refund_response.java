/*
 * Holds the gateway code and message of an Alipay refund reply, with no accessors.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

/**
 * 支付宝退款（alipay.trade.refund）返回结果。退款结果目前没有地方读取。
 */
public class alipay_trade_refund_response implements Serializable {
	private static final long serialVersionUID = 1L;
	private String code;// 网关返回码
	private String msg;// 网关返回码描述
}
