package com.alrevio.xhgxh.bean;

/**
 * 收货地址：姓名、电话、所在地区与详细地址。
 */
public class AddressData {
    private String username;
    private String mobile;
    private String address_place;
    private String address_detial;

    public String getUsername() {
        return username;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress_place() {
        return address_place;
    }

    public String getAddress_detial() {
        return address_detial;
    }
}
