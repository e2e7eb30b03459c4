package com.alrevio.xhgxh.bean;

/**
 * 身份证识别的结果，由 Gson 从保存的识别 JSON 填入。
 */
public class UserForIdCard {
    private String session_id;
    private String partner_order_id;
    private String id_number;
    private String id_name;
    private String nation;
    private String gender;
    private String birthday;
    private String age;
    private String address;
    private String issuing_authority;
    private String validity_period;
    private String validity_period_expired;
    private String idcard_front_photo;
    private String idcard_back_photo;

    public String getSession_id() {
        return session_id;
    }

    public String getPartner_order_id() {
        return partner_order_id;
    }

    public String getId_number() {
        return id_number;
    }

    public String getId_name() {
        return id_name;
    }

    public String getNation() {
        return nation;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAge() {
        return age;
    }

    public String getAddress() {
        return address;
    }

    public String getIssuing_authority() {
        return issuing_authority;
    }

    public String getValidity_period() {
        return validity_period;
    }

    public String getValidity_period_expired() {
        return validity_period_expired;
    }

    public String getIdcard_front_photo() {
        return idcard_front_photo;
    }

    public String getIdcard_back_photo() {
        return idcard_back_photo;
    }
}
