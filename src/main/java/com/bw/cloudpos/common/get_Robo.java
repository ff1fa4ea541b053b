/*
 * Returns the device model and serial number from android.os.Build.
 */
package com.bw.cloudpos.common;

import android.os.Build;

public class get_Robo {
	
	public String Get_MODEL(){
		return Build.MODEL;
	}
	
	public String Get_jh_terminal(){
		return Build.SERIAL;
	}
}
