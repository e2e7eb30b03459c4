package com.alrevio.xhgxh.bean;

import java.util.List;

/**
 * 申请进度：每一步的名称、状态（"0" 未开始，"1" 进行中，其余为完成）与时间。
 */
public class AuthenProData {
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
        private String name;
        private String status;
        private String showTime;

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        public String getShowTime() {
            return showTime;
        }
    }
}
