/*
 * Holds five string values for one softid as a serializable bean: branch_no, jh_name, jh_address
 * and jh_terminal. Each value has a plain getter and setter, and no setter checks its input.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

/**
 * No constructor is declared, so the compiler supplies a public no-argument one and every field
 * starts null.
 */
public class sys_jhParam implements Serializable {
    private static final long serialVersionUID = -3819580698792302804L;

    /**
     * 门店号
     */
    private String softid;

    /**
     * 分公司号
     */
    private String branch_no;

    /**
     * 加盟商名称
     */
    private String jh_name;

    /**
     * 加盟商地址
     */
    private String jh_address;

    /**
     * 加盟商电话
     */
    private String jh_terminal;


    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getBranch_no() {
        return branch_no;
    }

    public void setBranch_no(String branch_no) {
        this.branch_no = branch_no;
    }

    public String getJh_name() {
        return jh_name;
    }

    public void setJh_name(String jh_name) {
        this.jh_name = jh_name;
    }

    public String getJh_address() {
        return jh_address;
    }

    public void setJh_address(String jh_address) {
        this.jh_address = jh_address;
    }

    public String getJh_terminal() {
        return jh_terminal;
    }

    public void setJh_terminal(String jh_terminal) {
        this.jh_terminal = jh_terminal;
    }

    /**
     * There is no toString override, so printing an instance gives only the class name and hash
     * code.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }


}
