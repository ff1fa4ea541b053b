/*
 * Single callback passing one bi_item to its implementer.
 */
package com.bw.Interface;

import com.bw.cloudpos.entitydata.bi_item;

public interface CountFragment_Interface {
	void callbackFun_Count(bi_item b);
}
