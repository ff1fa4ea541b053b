/*
 * Serializable row carrying item_name, sale_prc, item_id, child_id, type, number, price_spread,
 * MAINITEM and VICEITEM, all as Strings. Numeric-looking values such as sale_prc, number and
 * price_spread stay unparsed here, so arithmetic and format checks fall to the caller. The
 * accessors only read and write the fields, and toString prints all nine.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

public class bi_itemcs_detail implements Serializable {
	private static final long serialVersionUID = 7489651486853868736L;
	private String item_name;
	private String sale_prc;
	private String item_id;
	private String child_id;
	private String type;
	private String number;
	private String price_spread;

	/**
	 * Java serialization matches fields by exact name. Renaming this field, even only its case,
	 * drops its value when reading instances written before the rename.
	 */
	private String MAINITEM;

	private String VICEITEM;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getPrice_spread() {
		return price_spread;
	}

	public void setPrice_spread(String price_spread) {
		this.price_spread = price_spread;
	}

	public String getMAINITEM() {
		return MAINITEM;
	}

	/**
	 * The parameter name differs from the field only in case, so the bare assignment targets the
	 * field without needing this.
	 */
	public void setMAINITEM(String mAINITEM) {
		MAINITEM = mAINITEM;
	}

	public String getVICEITEM() {
		return VICEITEM;
	}

	public void setVICEITEM(String vICEITEM) {
		VICEITEM = vICEITEM;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getItem_name() {
		return item_name;
	}

	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}

	public String getSale_prc() {
		return sale_prc;
	}

	public void setSale_prc(String sale_prc) {
		this.sale_prc = sale_prc;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public String getChild_id() {
		return child_id;
	}

	public void setChild_id(String child_id) {
		this.child_id = child_id;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		return "bi_itemcs_detail [item_name=" + item_name + ", sale_prc=" + sale_prc + ", item_id="
				+ item_id + ", child_id=" + child_id + ", type=" + type + ", number=" + number
				+ ", price_spread=" + price_spread + ", MAINITEM=" + MAINITEM + ", VICEITEM="
				+ VICEITEM + "]";
	}

}
