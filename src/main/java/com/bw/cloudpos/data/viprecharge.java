/*
 * Holds eleven string values for one vip_no at a softid: the amounts add_cash and give_amt,
 * add_memo, jiajian_type, deal_no, the pay_way code and its pay_way_name, branch_no and oper_id.
 * All amounts are kept as text. Parsing them, and checking that pay_way and pay_way_name match,
 * are left to the callers that fill and read this object.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

/**
 * No constructor is declared, so the implicit no-argument constructor leaves every field null.
 */
public class viprecharge implements Serializable {
    private static final long serialVersionUID = 4916408421322178909L;

    /**
     * 门店
     */
    private String softid;

    /**
     * 会员号
     */
    private String vip_no;

    /**
     * 加价金额
     */
    private String add_cash;

    /**
     * 赠送金额
     */
    private String give_amt;

    /**
     * 备注
     */
    private String add_memo;

    /**
     * 加减类型
     */
    private String jiajian_type;

    /**
     * 单据号
     */
    private String deal_no;

    /**
     * 付款方式
     */
    private String pay_way;

    /**
     * 付款方式名称
     */
    private String pay_way_name;

    /**
     * 加盟商编号
     */
    private String branch_no;

    /**
     * 操作人
     */
    private String oper_id;

    public String getBranch_no() {
        return branch_no;
    }

    public void setBranch_no(String branch_no) {
        this.branch_no = branch_no;
    }

    public String getOper_id() {
        return oper_id;
    }

    public void setOper_id(String oper_id) {
        this.oper_id = oper_id;
    }

    public String getPay_way() {
        return pay_way;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }

    /**
     * pay_way_name is stored separately from pay_way, so setting one does not update the other.
     */
    public String getPay_way_name() {
        return pay_way_name;
    }

    public void setPay_way_name(String pay_way_name) {
        this.pay_way_name = pay_way_name;
    }

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getVip_no() {
        return vip_no;
    }

    public void setVip_no(String vip_no) {
        this.vip_no = vip_no;
    }

    /**
     * add_cash is a String, so a value such as "100.00" is passed on unchanged and is never
     * combined with give_amt here.
     */
    public String getAdd_cash() {
        return add_cash;
    }

    public void setAdd_cash(String add_cash) {
        this.add_cash = add_cash;
    }

    public String getGive_amt() {
        return give_amt;
    }

    public void setGive_amt(String give_amt) {
        this.give_amt = give_amt;
    }

    public String getAdd_memo() {
        return add_memo;
    }

    public void setAdd_memo(String add_memo) {
        this.add_memo = add_memo;
    }

    /**
     * jiajian_type is free text, and no set of allowed values is enforced.
     */
    public String getJiajian_type() {
        return jiajian_type;
    }

    public void setJiajian_type(String jiajian_type) {
        this.jiajian_type = jiajian_type;
    }

    public String getDeal_no() {
        return deal_no;
    }

    public void setDeal_no(String deal_no) {
        this.deal_no = deal_no;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    @Override
    public String toString() {
        // Prints all eleven fields in declaration order, even though the accessors above are
        // arranged in a different order.
        return "viprecharge [softid=" + softid + ", vip_no=" + vip_no + ", add_cash=" + add_cash + ", give_amt="
                + give_amt + ", add_memo=" + add_memo + ", jiajian_type=" + jiajian_type + ", deal_no=" + deal_no
                + ", pay_way=" + pay_way + ", pay_way_name=" + pay_way_name + ", branch_no=" + branch_no + ", oper_id="
                + oper_id + "]";
    }


}
