/*
 * Carries an Alipay trade query reply: the gateway code and message, business description, trade
 * number and trade status. All five fields have getters and no setters.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

/**
 * 支付宝交易查询（alipay.trade.query）返回结果
 */
public class alipay_trade_query_response implements Serializable {
	private static final long serialVersionUID = 1L;
	private String code;// 网关返回码
	private String msg;// 网关返回码描述
	private String sub_desc;// 业务描述
	private String trade_no;// 支付宝交易号
	private String trade_status;// 交易状态 TRADE_SUCCESS为已支付

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public String getSub_desc() {
		return sub_desc;
	}

	public String getTrade_no() {
		return trade_no;
	}

	public String getTrade_status() {
		return trade_status;
	}
}
