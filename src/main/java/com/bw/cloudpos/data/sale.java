package com.bw.cloudpos.data;

import java.io.Serializable;
import java.util.List;

public class sale implements Serializable {
    /**
     * Serializing a sale also serializes master and every list element. pos_master, pos_detail,
     * pos_pay and the list class must all be Serializable, or writeObject throws
     * NotSerializableException.
     */
    private static final long serialVersionUID = 3823973677617109583L;

    /**
     * 销售主表
     */
    private pos_master master;

    /**
     * 销售明细
     */

    private List<pos_detail> detail;
    /**
     * 支付明细
     */

    private List<pos_pay> pay;

    public sale() {
        super();
    }

    /**
     * @return the master
     */
    public pos_master getMaster() {
        return master;
    }

    /**
     * @param master the master to set
     */
    public void setMaster(pos_master master) {
        this.master = master;
    }

    /**
     * @return the detail
     */
    public List<pos_detail> getDetail() {
        // Returns the stored list itself, so changes a caller makes show up in this sale.
        return detail;
    }

    /**
     * @param detail the detail to set
     */
    public void setDetail(List<pos_detail> detail) {
        // Stores the given reference without copying; null is accepted.
        this.detail = detail;
    }

    /**
     * @return the pay
     */
    public List<pos_pay> getPay() {
        return pay;
    }

    /**
     * @param pay the pay to set
     */
    public void setPay(List<pos_pay> pay) {
        this.pay = pay;
    }


    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    @Override
    public String toString() {
        return "sale [master=" + master + ", detail=" + detail + ", pay=" + pay + "]";
    }


}
