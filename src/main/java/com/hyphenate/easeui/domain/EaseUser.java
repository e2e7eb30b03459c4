/*
 * Holds a contact: a username fixed when the object is created, plus a nickname and an avatar that
 * stay null until they are set.
 */
package com.hyphenate.easeui.domain;

/**
 * 联系人：用户名（创建时给定）、昵称和头像
 */
public class EaseUser {
    private final String username;
    private String nickname;
    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * No fallback to the username is applied here.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
