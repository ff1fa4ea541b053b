/*
 * Serializable holder for Alipay trade results, with one slot each for the pay, query, cancel,
 * refund and precreate responses plus a sign string. Callers fill whichever slots apply through
 * the setters and read them back through the getters. Nothing in the class links the slots or
 * requires exactly one of them to be set, so any unset slot reads as null. toString prints every
 * slot by calling each response object's own toString.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

public class alipay_value implements Serializable {
	/**
	 * 支付宝退、消等各种返回结果的包装实体
	 */
	private static final long serialVersionUID = -2730420859916754088L;
	/**
	 * Each field has the same name as its type. Inside these methods a bare name in an expression
	 * resolves to the field or parameter, so static members of the response types must be reached
	 * through a qualified name.
	 */
	private alipay_trade_pay_response alipay_trade_pay_response;
	private alipay_trade_query_response alipay_trade_query_response;
	private alipay_trade_cancel_response alipay_trade_cancel_response;
	private alipay_trade_refund_response alipay_trade_refund_response;
	private alipay_trade_precreate_response alipay_trade_precreate_response;
	private String sign;
	
	public alipay_trade_precreate_response getAlipay_trade_precreate_response() {
		return alipay_trade_precreate_response;
	}

	public void setAlipay_trade_precreate_response(
			alipay_trade_precreate_response alipay_trade_precreate_response) {
		this.alipay_trade_precreate_response = alipay_trade_precreate_response;
	}

	public alipay_trade_cancel_response getAlipay_trade_cancel_response() {
		return alipay_trade_cancel_response;
	}

	public void setAlipay_trade_cancel_response(
			alipay_trade_cancel_response alipay_trade_cancel_response) {
		this.alipay_trade_cancel_response = alipay_trade_cancel_response;
	}

	public alipay_trade_refund_response getAlipay_trade_refund_response() {
		return alipay_trade_refund_response;
	}

	public void setAlipay_trade_refund_response(
			alipay_trade_refund_response alipay_trade_refund_response) {
		this.alipay_trade_refund_response = alipay_trade_refund_response;
	}

	public alipay_trade_query_response getAlipay_trade_query_response() {
		return alipay_trade_query_response;
	}

	public void setAlipay_trade_query_response(
			alipay_trade_query_response alipay_trade_query_response) {
		this.alipay_trade_query_response = alipay_trade_query_response;
	}

	public alipay_trade_pay_response getAlipay_trade_pay_response() {
		return alipay_trade_pay_response;
	}

	public void setAlipay_trade_pay_response(
			alipay_trade_pay_response alipay_trade_pay_response) {
		this.alipay_trade_pay_response = alipay_trade_pay_response;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	/**
	 * Returns the fixed serialVersionUID. Keeping that constant unchanged lets instances
	 * serialized before a field was added still load, with the added field read as null.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		return "alipay_value [alipay_trade_pay_response=" + alipay_trade_pay_response
				+ ", alipay_trade_query_response=" + alipay_trade_query_response
				+ ", alipay_trade_cancel_response=" + alipay_trade_cancel_response
				+ ", alipay_trade_refund_response=" + alipay_trade_refund_response
				+ ", alipay_trade_precreate_response="
				+ alipay_trade_precreate_response + ", sign=" + sign + "]";
	}

	
}
