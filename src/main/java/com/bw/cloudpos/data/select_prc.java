/*
 * Carries one price as a primitive double, together with three strings (prc_type, sheet_spec,
 * is_integral), as a serializable value object.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

public class select_prc implements Serializable {
    private static final long serialVersionUID = 3100372355164961636L;

    public select_prc() {
        super();
    }

    /**
     * prc is a primitive double, so it reads 0.0 until setPrc is called and never holds null.
     */
    private double prc;

    private String prc_type;

    private String sheet_spec;

    /**
     * is_integral is a String rather than a boolean, so the values it can hold are whatever
     * callers put in it.
     */
    private String is_integral;

    public String getIs_integral() {
        return is_integral;
    }

    public void setIs_integral(String is_integral) {
        this.is_integral = is_integral;
    }

    public String getSheet_spec() {
        return sheet_spec;
    }

    public void setSheet_spec(String sheet_spec) {
        this.sheet_spec = sheet_spec;
    }

    public double getPrc() {
        return prc;
    }

    public void setPrc(double prc) {
        this.prc = prc;
    }

    public String getPrc_type() {
        return prc_type;
    }

    public void setPrc_type(String prc_type) {
        this.prc_type = prc_type;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    @Override
    public String toString() {
        // prc prints with double formatting, so a price set to 5 appears as 5.0.
        return "select_prc [prc=" + prc + ", prc_type=" + prc_type + ", sheet_spec=" + sheet_spec + ", is_integral="
                + is_integral + "]";
    }


}
