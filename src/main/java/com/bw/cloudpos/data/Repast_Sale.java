/*
 * Bundles one catering sale as a master record plus lists of detail lines, payments and taste
 * entries, all serialized together. The class only holds references: it copies no list, checks no
 * counts and ties no detail, pay or taste row to the master, so the caller keeps them consistent.
 * toString prints each part through that part's own toString, and any part left unset prints as
 * "null".
 */
package com.bw.cloudpos.data;

import com.bw.cloudpos.entitydata.pos_detailtaste;

import java.io.Serializable;
import java.util.List;

public class Repast_Sale implements Serializable {
	/**
	 * 餐饮销售主表
	 */
	private static final long serialVersionUID = -6341790436681231751L;
	private pos_master master;
	private List<pos_detail> detail;
	private List<pos_pay> pay;
	private List<pos_detailtaste> tastes;

	public pos_master getMaster() {
		return master;
	}

	public void setMaster(pos_master master) {
		this.master = master;
	}

	public List<pos_detail> getDetail() {
		return detail;
	}

	public void setDetail(List<pos_detail> detail) {
		this.detail = detail;
	}

	public List<pos_pay> getPay() {
		return pay;
	}

	public void setPay(List<pos_pay> pay) {
		this.pay = pay;
	}

	public List<pos_detailtaste> getTastes() {
		return tastes;
	}

	public void setTastes(List<pos_detailtaste> tastes) {
		this.tastes = tastes;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		return "Repast_Sale [master=" + master + ", detail=" + detail + ", pay=" + pay + ", tastes=" + tastes + "]";
	}

}
