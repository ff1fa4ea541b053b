/*
 * Holds one colour or size choice: its name and whether it is selected, which defaults to false.
 */
package com.bw.cloudpos.data;

/**
 * 颜色/尺码选择格子：名称及是否选中
 */
public class Obj {
	private String name;// 颜色或尺码名称
	private boolean isbo;// 是否选中

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isIsbo() {
		return isbo;
	}

	public void setIsbo(boolean isbo) {
		this.isbo = isbo;
	}
}
