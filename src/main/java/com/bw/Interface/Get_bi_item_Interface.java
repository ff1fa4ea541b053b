/*
 * Pull-style callback: the implementer supplies the current bi_item when asked.
 */
package com.bw.Interface;

import com.bw.cloudpos.entitydata.bi_item;

public interface Get_bi_item_Interface {
	
	bi_item callbackFun_getbiitem() ;
	
}
