/*
 * Wraps a payload of any type T with a success flag, a numeric code and a message. Every field has
 * a getter and a setter, and a new instance has status false, info 0, and msg and result null.
 */
package com.galvitec.hmly.bean;

/**
 * The server's REST envelope: status, info (error code), msg and the payload under "result".
 */
public class Result<T> {

    private boolean status;
    private int info;
    private String msg;
    private T result;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getInfo() {
        return info;
    }

    public void setInfo(int info) {
        this.info = info;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
