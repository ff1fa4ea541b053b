/*
 * Keeps two strings, softid and sheet_no, together as one serializable object; both start as null
 * until their setters are called.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

public class pos_print implements Serializable {

    /**
     * Java serialization checks this fixed value when reading a stored object, so changing it
     * makes earlier serialized instances fail to load.
     */
    private static final long serialVersionUID = -1895881871758795305L;

    /**
     * //门店
     */
    private String softid;
    /**
     * 小票号
     */
    private String sheet_no;

    public pos_print() {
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
     * @return 小票号
     */
    public String getSheet_no() {
        return sheet_no;
    }

    /**
     * @param sheet_no 小票号
     */
    public void setSheet_no(String sheet_no) {
        this.sheet_no = sheet_no;
    }

    @Override
    public String toString() {
        // Unset fields print as the text null.
        return "pos_print [softid=" + softid + ", sheet_no=" + sheet_no + "]";
    }


}
