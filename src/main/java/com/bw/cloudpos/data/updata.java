/*
 * Bundles four strings (softid, userID, updata and upInfo) into one serializable object; one field
 * has the same name as the class.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

public class updata implements Serializable {
    private static final long serialVersionUID = 292778131331133141L;
    private String softid;
    private String userID;
    private String updata;
    private String upInfo;

    public updata() {
        super();
    }

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * Returns the String field named updata, not the enclosing object, because inside the class
     * that name refers to the field.
     */
    public String getUpdata() {
        return updata;
    }

    public void setUpdata(String updata) {
        this.updata = updata;
    }

    public String getUpInfo() {
        return upInfo;
    }

    public void setUpInfo(String upInfo) {
        this.upInfo = upInfo;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
