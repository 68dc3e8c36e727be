/*
 * Carries a request's result: code is 0 until a setter runs. After that it is CODE_SUCCESS with
 * the body text, or CODE_ERROR_SERVER, which leaves data as it was.
 */
package com.fendator.qc.Net;

public class NetData {
    public final static int CODE_SUCCESS = 1;
    public final static int CODE_ERROR_SERVER = 2;

    private int code;
    private String data;

    public void setSuccess(String data) {
        this.code = CODE_SUCCESS;
        this.data = data;
    }

    public void setCodeErrorServer() {
        this.code = CODE_ERROR_SERVER;
    }

    public int getcode() {
        return code;
    }

    public String getDataAsString() {
        return data;
    }
}
