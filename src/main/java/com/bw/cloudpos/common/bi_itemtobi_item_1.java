/*
 * Copies a bi_item into a new bi_item_1 field by field, turning item_sort into text and setting
 * the order defaults: quantity 1, yuanjia from the sale price and unit from unit_no. The input
 * object is only read, and a null input throws NullPointerException at the first getter.
 */
package com.bw.cloudpos.common;

import com.bw.cloudpos.entitydata.bi_item;
import com.bw.cloudpos.entitydata.bi_item_1;

public class bi_itemtobi_item_1 {
	public bi_item_1 Getbi_item(bi_item bi_item) {
		bi_item_1 bi_item_1 = new bi_item_1();
		bi_item_1.setSoftid(bi_item.getSoftid());
		bi_item_1.setItem_id(bi_item.getItem_id());
		bi_item_1.setCls_no(bi_item.getCls_no());
		bi_item_1.setBrand_no(bi_item.getBrand_no());
		bi_item_1.setItem_flag(bi_item.getItem_flag());
		bi_item_1.setItem_subno(bi_item.getItem_subno());
		bi_item_1.setItem_barcode(bi_item.getItem_barcode());
		bi_item_1.setItem_name(bi_item.getItem_name());
		bi_item_1.setItem_alias(bi_item.getItem_alias());
		bi_item_1.setPy_code(bi_item.getPy_code());
		bi_item_1.setUnit_no(bi_item.getUnit_no());
		bi_item_1.setMaxunit_no(bi_item.getMaxunit_no());
		bi_item_1.setUnit_factor(bi_item.getUnit_factor());
		bi_item_1.setItem_size(bi_item.getItem_size());
		bi_item_1.setIn_prc(bi_item.getIn_prc());
		bi_item_1.setSale_prc(bi_item.getSale_prc());
		bi_item_1.setVip_prc(bi_item.getVip_prc());
		bi_item_1.setSup_no(bi_item.getSup_no());
		bi_item_1.setItem_status(bi_item.getItem_status());
		bi_item_1.setIntegral_rate(bi_item.getIntegral_rate());
		bi_item_1.setSale_flag(bi_item.getSale_flag());
		bi_item_1.setStock_flag(bi_item.getStock_flag());
		bi_item_1.setZk_flag(bi_item.getZk_flag());
		// Concatenating with an empty string gives the text form of the sort value, e.g. 3 becomes
		// "3".
		bi_item_1.setItem_sort(bi_item.getItem_sort() + "");
		//设置菜的数量
		bi_item_1.setNumber(1);

		// yuanjia and unit repeat sale_prc and unit_no, so the copy carries each value under both
		// names.
		bi_item_1.setYuanjia(bi_item.getSale_prc());
		bi_item_1.setUnit(bi_item.getUnit_no());
		
		bi_item_1.setBi_color(bi_item.getBi_color());
		bi_item_1.setBi_cm(bi_item.getBi_cm());
		
		return bi_item_1;
	}
}
