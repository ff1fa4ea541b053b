/*
 * Holds one membership-level row with every column as a string. Only the level number and the
 * points and stored-value flags have getters. The name, sale way, discount, memo and softid are
 * set but cannot be read back here. A numeric use of the discount must parse it first.
 */
package com.bw.cloudpos.entitydata;

import java.io.Serializable;

/**
 * 会员等级（vip_typeinfo表），所有字段都是字符串
 */
public class vip_typeinfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**会员等级编号*/
	private String viptype_no;
	/**软件号*/
	private String softid;
	/**会员等级名称*/
	private String viptype_name;
	/**销售方式 00~03*/
	private String sale_way;
	/**积分标志 1积分*/
	private String is_integral;
	/**储值标志 1可储值*/
	private String is_spare;
	/**折扣*/
	private String discount;
	/**备注*/
	private String vip_memo;

	public String getViptype_no() {
		return viptype_no;
	}
	public void setViptype_no(String viptype_no) {
		this.viptype_no = viptype_no;
	}
	public void setSoftid(String softid) {
		this.softid = softid;
	}
	public void setViptype_name(String viptype_name) {
		this.viptype_name = viptype_name;
	}
	public void setSale_way(String sale_way) {
		this.sale_way = sale_way;
	}
	public String getIs_integral() {
		return is_integral;
	}
	public void setIs_integral(String is_integral) {
		this.is_integral = is_integral;
	}
	public String getIs_spare() {
		return is_spare;
	}
	public void setIs_spare(String is_spare) {
		this.is_spare = is_spare;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public void setVip_memo(String vip_memo) {
		this.vip_memo = vip_memo;
	}
}
