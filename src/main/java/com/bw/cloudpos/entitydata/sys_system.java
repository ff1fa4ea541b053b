/*
 * Holds a serializable record of fourteen fields: softid, sys_sort and last_change are ints, and
 * the rest are Strings. Besides the parameter value, it stores the parameter's default, type,
 * minimum and maximum. No method uses those to check or fill in the value, so each one is only
 * what a caller set. The int fields default to 0 and the String fields to null.
 */
package com.bw.cloudpos.entitydata;

import java.io.Serializable;

public class sys_system implements Serializable{
	/**
	 * Fixed version number for Java serialization; changing it breaks reading objects serialized
	 * earlier.
	 */
	private static final long serialVersionUID = 6145590579887659282L;
	/**系统参数表流水标识*/
	private int softid;
	/**系统参数标识*/
	private String sys_id;
	/**系统参数模块id*/
	private String module_id;
	/**系统参数名称*/
	private String sys_name;
	/**系统参数类型*/
	private String value_type;
	/**系统参数值*/
	private String sys_value;
	/**系统参数默认值*/
	private String sys_default;
	/**系统参数显示顺序*/
	private int sys_sort;
	/**是否显示*/
	private String is_disp;
	/**系统参数最小值*/
	private String value_min;
	/**参数最大值*/
	private String value_max;
	/**重新启动标志*/
	private String change_flag;
	/**最后同步日期*/
	private String last_date;
	/**最后同步时间*/
	private int last_change;
	
	public int getSoftid() {
		return softid;
	}
	public void setSoftid(int softid) {
		this.softid = softid;
	}
	public String getSys_id() {
		return sys_id;
	}
	public void setSys_id(String sys_id) {
		this.sys_id = sys_id;
	}
	public String getModule_id() {
		return module_id;
	}
	public void setModule_id(String module_id) {
		this.module_id = module_id;
	}
	public String getSys_name() {
		return sys_name;
	}
	public void setSys_name(String sys_name) {
		this.sys_name = sys_name;
	}
	public String getValue_type() {
		return value_type;
	}
	public void setValue_type(String value_type) {
		this.value_type = value_type;
	}
	public String getSys_value() {
		return sys_value;
	}
	/**
	 * Stores the text without comparing it to value_type, value_min or value_max.
	 */
	public void setSys_value(String sys_value) {
		this.sys_value = sys_value;
	}
	/**
	 * getSys_value does not fall back to this default when sys_value is null; the two are read
	 * separately.
	 */
	public String getSys_default() {
		return sys_default;
	}
	public void setSys_default(String sys_default) {
		this.sys_default = sys_default;
	}
	/**
	 * sys_sort is an int, so a record that was never given an order reports 0.
	 */
	public int getSys_sort() {
		return sys_sort;
	}
	public void setSys_sort(int sys_sort) {
		this.sys_sort = sys_sort;
	}
	public String getIs_disp() {
		return is_disp;
	}
	public void setIs_disp(String is_disp) {
		this.is_disp = is_disp;
	}
	public String getValue_min() {
		return value_min;
	}
	public void setValue_min(String value_min) {
		this.value_min = value_min;
	}
	/**
	 * value_min and value_max are Strings, so comparing them as text would order "10" before "9";
	 * they must be parsed first for numeric bounds.
	 */
	public String getValue_max() {
		return value_max;
	}
	public void setValue_max(String value_max) {
		this.value_max = value_max;
	}
	public String getChange_flag() {
		return change_flag;
	}
	public void setChange_flag(String change_flag) {
		this.change_flag = change_flag;
	}
	public String getLast_date() {
		return last_date;
	}
	public void setLast_date(String last_date) {
		this.last_date = last_date;
	}
	/**
	 * last_change is an int while last_date is a String, unlike sys_code and pos_distprc, where
	 * both are Strings.
	 */
	public int getLast_change() {
		return last_change;
	}
	public void setLast_change(int last_change) {
		this.last_change = last_change;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
