/*
 * Carries the same four values as LogOnLocally_common_data, but three fields use an a_ prefix, so
 * their accessors are getA_softid and the like. Mapping by name therefore does not line up across
 * the two classes. No toString is overridden, so printing shows only the class name and hash code.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

public class LogOnLocally_quick implements Serializable{

	private static final long serialVersionUID = -3960219942122714028L;
	private String a_softid;
	private String a_branch_no;
	private String a_oper_id;
	private String menu_grant;
	
	
	public String getA_softid() {
		return a_softid;
	}
	public void setA_softid(String a_softid) {
		this.a_softid = a_softid;
	}
	public String getA_branch_no() {
		return a_branch_no;
	}
	public void setA_branch_no(String a_branch_no) {
		this.a_branch_no = a_branch_no;
	}
	public String getA_oper_id() {
		return a_oper_id;
	}
	public void setA_oper_id(String a_oper_id) {
		this.a_oper_id = a_oper_id;
	}
	public String getMenu_grant() {
		return menu_grant;
	}
	public void setMenu_grant(String menu_grant) {
		this.menu_grant = menu_grant;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
}
