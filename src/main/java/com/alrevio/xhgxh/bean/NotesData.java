package com.alrevio.xhgxh.bean;

import java.util.List;

/**
 * 通知消息的一页：每条的显示时间与内容。
 */
public class NotesData {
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
        private String showTime;
        private String pushDetails;

        public String getShowTime() {
            return showTime;
        }

        public String getPushDetails() {
            return pushDetails;
        }
    }
}
