package com.alrevio.xhgxh.bean;

/**
 * 短信验证码、注册、改密码与手机认证的回应：code, msg, data。
 */
public class CMSCode {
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
