/*
 * Base answer header that most classes in this package extend. success() decides only from
 * retcode, while msg, errorCode and extraInfo carry details.
 */
package com.syletor.renyan.rylogic.repositories.entities;

/**
 * Header of every JSON answer: retcode 1 means success, errorCode 602 an expired session.
 */
public class ResponseHeaderEntity {

    private int retcode;
    private String msg;
    private int errorCode;
    private String extraInfo;

    public int getRetcode() {
        return retcode;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * Only retcode 1 counts. A header never filled keeps retcode 0 and reports failure.
     */
    public boolean success() {
        return retcode == 1;
    }

    @Override
    public String toString() {
        // Leaves out extraInfo, and a null msg prints as 'null' inside the quotes.
        return "ResponseHeaderEntity{retcode=" + retcode + ", msg='" + msg + "', errorCode=" + errorCode + "}";
    }
}
