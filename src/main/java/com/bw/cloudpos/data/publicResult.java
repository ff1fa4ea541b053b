/*
 * Bundles a boolean flag with three strings (oResult, errMsg, sErrCode) into one serializable
 * object. Nothing ties the four values together, so a caller can set the flag without setting a
 * message or code, or the reverse.
 */
package com.bw.cloudpos.data;

import java.io.Serializable;

public class publicResult implements Serializable {
    private static final long serialVersionUID = 4477004162447860848L;

    /**
     * 结果
     */
    private String oResult;

    /**
     * 是否成功
     */
    private boolean bResult;

    /**
     * 错误信息
     */
    private String errMsg;

    /**
     * 错误代码
     */
    private String sErrCode;

    public publicResult() {
        super();
    }

    public String getoResult() {
        return oResult;
    }

    public void setoResult(String oResult) {
        this.oResult = oResult;
    }

    /**
     * bResult is a primitive boolean, so a new instance reports false until setbResult(true) is
     * called.
     */
    public boolean isbResult() {
        return bResult;
    }

    public void setbResult(boolean bResult) {
        this.bResult = bResult;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getsErrCode() {
        return sErrCode;
    }

    public void setsErrCode(String sErrCode) {
        this.sErrCode = sErrCode;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    @Override
    public String toString() {
        // Prints the flag first and oResult last, which is not the order the fields are declared
        // in.
        return "publicResult [bResult=" + bResult + ", errMsg=" + errMsg + ", sErrCode=" + sErrCode + ", oResult="
                + oResult + "]";
    }


}
