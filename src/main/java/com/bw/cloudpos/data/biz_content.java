/*
 * Collects the business parameters of an Alipay request through setters only. Amounts are strings,
 * so the caller controls how they are formatted. Which fields are set depends on the call, for
 * example scene and auth_code for a barcode payment.
 */
package com.bw.cloudpos.data;

/**
 * 支付宝请求参数 biz_content（由Gson转成JSON，字段名即支付宝的参数名，未设置的字段不输出）
 */
public class biz_content {
	private String out_trade_no;// 商户订单号
	private String scene;// 支付场景 条码支付固定为 bar_code
	private String auth_code;// 付款码
	private String subject;// 订单标题
	/**
	 * Stored as text so the amount is sent exactly as formatted, for example "12.50", without
	 * floating-point rendering.
	 */
	private String total_amount;// 订单总金额
	private String discountable_amount;// 可打折金额
	private String undiscountable_amount;// 不可打折金额
	private String seller_id;// 卖家支付宝用户ID

	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}

	public void setScene(String scene) {
		this.scene = scene;
	}

	public void setAuth_code(String auth_code) {
		this.auth_code = auth_code;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setTotal_amount(String total_amount) {
		this.total_amount = total_amount;
	}

	public void setDiscountable_amount(String discountable_amount) {
		this.discountable_amount = discountable_amount;
	}

	public void setUndiscountable_amount(String undiscountable_amount) {
		this.undiscountable_amount = undiscountable_amount;
	}

	public void setSeller_id(String seller_id) {
		this.seller_id = seller_id;
	}
}
