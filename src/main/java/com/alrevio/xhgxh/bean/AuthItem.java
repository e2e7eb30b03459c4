package com.alrevio.xhgxh.bean;

/**
 * 认证中心的一行：图标、标题与状态码。
 */
public class AuthItem {
    private int image;
    private String title;
    private String code;

    public AuthItem(int image, String title, String code) {
        this.image = image;
        this.title = title;
        this.code = code;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }
}
