/*
 * Holds ten values for one item under a softid: eight strings and two prices kept as boxed Double.
 * Each value has its own getter and setter, and none of the setters checks or converts its input.
 * toString prints all ten values, so the object can be logged whole.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

public class public_bi_item implements Serializable {
    /**
     * This serialization constant is kept fixed so that stored instances can still be read back,
     * as long as any field changes stay compatible.
     */
    private static final long serialVersionUID = -6588695020815891272L;

    /**
     * 门店
     */
    private String softid;


    /**
     * 商品名称
     */
    private String item_name;

    /**
     * 进货价
     */
    private Double in_prc;

    /**
     * 售价
     */
    private Double sale_prc;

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
     * 品牌
     */
    private String py_code;

    /**
     * 类别
     */
    private String cls_no;

    public public_bi_item() {
        super();
    }

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    /**
     * in_prc is a boxed Double, so it is null until set, and unboxing it to double in arithmetic
     * would throw a NullPointerException.
     */
    public Double getIn_prc() {
        return in_prc;
    }

    public void setIn_prc(Double in_prc) {
        this.in_prc = in_prc;
    }

    /**
     * The same null rule applies to sale_prc: sale_prc 12.5 minus in_prc 10.0 gives 2.5 only when
     * both have been set.
     */
    public Double getSale_prc() {
        return sale_prc;
    }

    public void setSale_prc(Double sale_prc) {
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

    public String getPy_code() {
        return py_code;
    }

    public void setPy_code(String py_code) {
        this.py_code = py_code;
    }

    public String getCls_no() {
        return cls_no;
    }

    public void setCls_no(String cls_no) {
        this.cls_no = cls_no;
    }

    /**
     * Static accessor for the serialization constant; because it is static, it is not an instance
     * property.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    @Override
    public String toString() {
        // Prices print through Double's own formatting, so 10 shows as 10.0 and an unset price
        // shows as null.
        return "public_bi_item [softid=" + softid + ", item_name=" + item_name + ", in_prc=" + in_prc + ", sale_prc="
                + sale_prc + ", item_barcode=" + item_barcode + ", unit_type=" + unit_type + ", unit_no=" + unit_no
                + ", sup_no=" + sup_no + ", py_code=" + py_code + ", cls_no=" + cls_no + "]";
    }

}
