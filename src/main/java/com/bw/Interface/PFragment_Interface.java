/*
 * Single callback delivering a type string together with its bi_taste list.
 */
package com.bw.Interface;

import com.bw.cloudpos.data.bi_taste;

import java.util.List;

//接收加料，做法，规格的返回
public interface PFragment_Interface {
	void callbackFun_Pfragment(String type, List<bi_taste> list);
}
