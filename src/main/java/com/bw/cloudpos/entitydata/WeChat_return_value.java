/*
 * Pairs the merchant order number with the WeChat transaction id; both are plain strings with
 * getters and setters, and Serializable lets the pair go into an extras bundle.
 */
package com.bw.cloudpos.entitydata;

import java.io.Serializable;

/**
 * 微信支付成功后的订单信息（经Bundle传给结算界面）
 */
public class WeChat_return_value implements Serializable {
	private static final long serialVersionUID = 1L;
	/**商户订单号*/
	private String out_trade_no;
	/**微信支付订单号*/
	private String transaction_id;

	public String getOut_trade_no() {
		return out_trade_no;
	}
	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}
	public String getTransaction_id() {
		return transaction_id;
	}
	public void setTransaction_id(String transaction_id) {
		this.transaction_id = transaction_id;
	}
}
