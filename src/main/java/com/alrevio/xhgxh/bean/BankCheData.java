package com.alrevio.xhgxh.bean;

/**
 * 银行卡认证的回应：code, msg, data。
 */
public class BankCheData {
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
