package com.alrevio.xhgxh.bean;

/**
 * 申请租赁的回应：code, msg, data。
 */
public class ApplyData {
    private String code;
    private String msg;
    private Object data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
