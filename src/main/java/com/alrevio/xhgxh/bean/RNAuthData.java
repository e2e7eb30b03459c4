package com.alrevio.xhgxh.bean;

/**
 * 实名认证提交的回应：code, msg, data。
 */
public class RNAuthData {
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
