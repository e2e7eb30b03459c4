package com.alrevio.xhgxh.bean;

import java.util.List;

/**
 * 订单的一页：订单号、机型、租金、状态与时间。
 */
public class OrderDataBean {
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
        private String orderNumber;
        private String cellphoneName;
        private String typePrice;
        private String status;
        private String showTime;

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getCellphoneName() {
            return cellphoneName;
        }

        public String getTypePrice() {
            return typePrice;
        }

        public String getStatus() {
            return status;
        }

        public String getShowTime() {
            return showTime;
        }
    }
}
