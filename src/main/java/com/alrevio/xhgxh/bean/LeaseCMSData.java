package com.alrevio.xhgxh.bean;

import java.util.List;

/**
 * 首页滚动公告：每项一条文字。
 */
public class LeaseCMSData {
    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String information;

        public String getInformation() {
            return information;
        }
    }
}
