/*
 * Holds ten string values for one item. Compared with public_bi_item it adds item_subno and
 * item_id and drops py_code and cls_no. Here both prices are kept as text rather than Double, so
 * whoever reads them has to parse them into numbers.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

public class public_up_bi_item implements Serializable {
    private static final long serialVersionUID = 6445234291046158697L;
    /**
     * 门店
     */
    private String softid;

    /**
     * 商品编号
     */
    private String item_subno;

    /**
     * 商品id
     */
    private String item_id;

    /**
     * 商品名称
     */
    private String item_name;

    /**
     * 进货价
     */
    private String in_prc;

    /**
     * 售价
     */
    private String sale_prc;

    /**
     * 最小规格商品码
     */
    private String item_barcode;

    /**
     * 最小规格商码
     */
    private String unit_type;

    /**
     * 最小规格号
     */
    private String unit_no;

    /**
     * 供货商
     */
    private String sup_no;

    /**
     * The constructor only calls Object's constructor, so every field starts null.
     */
    public public_up_bi_item() {
        super();
    }

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getItem_subno() {
        return item_subno;
    }

    public void setItem_subno(String item_subno) {
        this.item_subno = item_subno;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    /**
     * in_prc is returned exactly as stored: a value like "10.50" comes back unchanged, and an
     * empty or non-numeric string is not rejected.
     */
    public String getIn_prc() {
        return in_prc;
    }

    public void setIn_prc(String in_prc) {
        this.in_prc = in_prc;
    }

    public String getSale_prc() {
        return sale_prc;
    }

    /**
     * The text is stored as given with no conversion, so "12" and "12.00" remain different
     * strings.
     */
    public void setSale_prc(String sale_prc) {
        this.sale_prc = sale_prc;
    }

    public String getItem_barcode() {
        return item_barcode;
    }

    public void setItem_barcode(String item_barcode) {
        this.item_barcode = item_barcode;
    }

    public String getUnit_type() {
        return unit_type;
    }

    public void setUnit_type(String unit_type) {
        this.unit_type = unit_type;
    }

    public String getUnit_no() {
        return unit_no;
    }

    public void setUnit_no(String unit_no) {
        this.unit_no = unit_no;
    }

    public String getSup_no() {
        return sup_no;
    }

    public void setSup_no(String sup_no) {
        this.sup_no = sup_no;
    }

    /**
     * There is no toString override after this, so printing an instance shows only the class name
     * and hash code.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }


}
