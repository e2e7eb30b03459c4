package com.alrevio.xhgxh.bean;

/**
 * 未读通知的条数。
 */
public class NotesNumber {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String informationCount;

        public String getInformationCount() {
            return informationCount;
        }
    }
}
