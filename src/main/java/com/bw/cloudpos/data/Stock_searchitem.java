/*
 * Pairs a dish id with a quantity to check against stock; number stays null until setNumber boxes
 * a value into it.
 */
package com.bw.cloudpos.data;

/**
 * 点菜时待查库存的商品及数量（只在本地使用）
 */
public class Stock_searchitem {
	private int item_id;// 商品编号
	private Double number;// 数量

	public int getItem_id() {
		return item_id;
	}

	public void setItem_id(int item_id) {
		this.item_id = item_id;
	}

	public Double getNumber() {
		return number;
	}

	public void setNumber(double number) {
		this.number = number;
	}
}
