/*
 * Single callback passing one bi_item to its implementer.
 */
package com.bw.Interface;

import com.bw.cloudpos.entitydata.bi_item;

//需要选择规格型号的的商品，提醒更换商品名称
public interface IFragment_Interface {
	void callbackFun_Infood(bi_item b);
}
