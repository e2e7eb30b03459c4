package com.alrevio.xhgxh.bean;

/**
 * 认证步骤上报的回应：code, msg, data。
 */
public class TDType {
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
