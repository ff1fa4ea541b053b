/*
 * Single callback passing one string value to authority_way.
 */
package com.bw.Interface;

public interface interface_authority {

	public void authority_way(String value);

}
