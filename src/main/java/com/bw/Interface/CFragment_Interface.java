/*
 * Single callback handing one string back to whoever implements it.
 */
package com.bw.Interface;

public interface CFragment_Interface {
	void callbackFun_consune(String consume);
}
