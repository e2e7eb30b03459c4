package com.alrevio.xhgxh.bean;

/**
 * 推荐人与意见反馈的回应：code, msg, data。
 */
public class AdviceData {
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
