/*
 * Holds ten string values describing one code entry for a softid: branch_no and jh_no; the code's
 * number, type, key, name and value; and last_date and last_change. Every field is private and has
 * a matching getter and setter. None of the setters checks its input, and toString prints every
 * field. Because all the values are plain strings, no format, range or relation between fields is
 * enforced here.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

public class sys_menu_code implements Serializable {
    /**
     * Java serialization checks this fixed value when reading back a stored object, so it has to
     * stay the same for earlier instances to load.
     */
    private static final long serialVersionUID = 5435993810943883466L;
    /**
     * //门店
     */
    private String softid;

    /**
     * //品牌
     */
    private String branch_no;


    /**
     * //加盟商
     */
    private String jh_no;


    /**
     * //协议编号
     */
    private String code_no;


    /**
     * //协议类型
     */
    private String code_type;


    /**
     * //协议码
     */
    private String code_key;

    /**
     * //协议名称
     */
    private String code_name;

    /**
     * //协议密码
     */
    private String code_value;

    /**
     * //修改时间
     */
    private String last_date;

    /**
     * //操作人
     */
    private String last_change;

    /**
     * The explicit no-argument constructor only calls Object's constructor, so all ten fields
     * start null.
     */
    public sys_menu_code() {
        super();
    }

    /**
     * @return 门店号
     */
    public String getSoftid() {
        return softid;
    }

    /**
     * @param softid 门店号
     */
    public void setSoftid(String softid) {
        this.softid = softid;
    }

    /**
     * @return 品牌
     */
    public String getBranch_no() {
        return branch_no;
    }

    /**
     * @param branch_no 品牌
     */
    public void setBranch_no(String branch_no) {
        this.branch_no = branch_no;
    }

    /**
     * @return 加盟商
     */
    public String getJh_no() {
        return jh_no;
    }

    /**
     * @param jh_no 加盟商
     */
    public void setJh_no(String jh_no) {
        this.jh_no = jh_no;
    }

    /**
     * @return 协议编号
     */
    public String getCode_no() {
        return code_no;
    }

    /**
     * @param code_no 协议编号
     */
    public void setCode_no(String code_no) {
        this.code_no = code_no;
    }

    /**
     * @return 协议类型
     */
    public String getCode_type() {
        return code_type;
    }

    /**
     * @param code_type 协议类型
     */
    public void setCode_type(String code_type) {
        this.code_type = code_type;
    }

    /**
     * @return 协议码
     */
    public String getCode_key() {
        // code_key and code_no are separate fields, and nothing in this class keeps them
        // consistent with each other.
        return code_key;
    }

    /**
     * @param code_key 协议码
     */
    public void setCode_key(String code_key) {
        this.code_key = code_key;
    }

    /**
     * @return 协议名称
     */
    public String getCode_name() {
        return code_name;
    }

    /**
     * @param code_name 协议名称
     */
    public void setCode_name(String code_name) {
        this.code_name = code_name;
    }

    /**
     * @return 协议密码
     */
    public String getCode_value() {
        return code_value;
    }

    /**
     * @param code_value 协议密码
     */
    public void setCode_value(String code_value) {
        this.code_value = code_value;
    }

    /**
     * @return 修改时间
     */
    public String getLast_date() {
        // last_date is held as a plain String, so no date format is enforced; comparing two values
        // compares text, not points in time.
        return last_date;
    }

    /**
     * @param last_date 修改时间
     */
    public void setLast_date(String last_date) {
        this.last_date = last_date;
    }

    /**
     * @return 操作人
     */
    public String getLast_change() {
        return last_change;
    }

    /**
     * @param last_change 操作人
     */
    public void setLast_change(String last_change) {
        this.last_change = last_change;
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
        // Prints every field in declaration order, with unset fields shown as null.
        return "sys_menu_code [softid=" + softid + ", branch_no=" + branch_no + ", jh_no=" + jh_no + ", code_no="
                + code_no + ", code_type=" + code_type + ", code_key=" + code_key + ", code_name=" + code_name
                + ", code_value=" + code_value + ", last_date=" + last_date + ", last_change=" + last_change + "]";
    }

}
