package com.alrevio.xhgxh.bean;

import java.util.List;

/**
 * 机型价格表：每项一个机型名与它的租金。
 */
public class PhoneTypeData {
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
        private String cellphoneName;
        private String cellphonePrice;

        public String getCellphoneName() {
            return cellphoneName;
        }

        public String getCellphonePrice() {
            return cellphonePrice;
        }
    }
}
