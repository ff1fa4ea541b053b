/*
 * Carries the gateway code, QR code content and business message of an Alipay precreate reply,
 * with getters only.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

/**
 * 支付宝扫码预下单（alipay.trade.precreate）返回结果
 */
public class alipay_trade_precreate_response implements Serializable {
	private static final long serialVersionUID = 1L;
	private String code;// 网关返回码
	private String qr_code;// 二维码内容
	private String sub_msg;// 业务返回码描述

	public String getCode() {
		return code;
	}

	public String getQr_code() {
		return qr_code;
	}

	public String getSub_msg() {
		return sub_msg;
	}
}
