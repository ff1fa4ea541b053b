/*
 * Carries the gateway code and message of an Alipay trade cancel reply; the fields have getters
 * but no setters.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

/**
 * 支付宝交易撤销（alipay.trade.cancel）返回结果
 */
public class alipay_trade_cancel_response implements Serializable {
	private static final long serialVersionUID = 1L;
	private String code;// 网关返回码
	private String msg;// 网关返回码描述

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}
}
