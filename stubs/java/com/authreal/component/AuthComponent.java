package com.authreal.component;

/**
 * Stand-in for the identity SDK's (com.authreal) step component: one step of a session, added to
 * an AuthBuilder with addFollow. Its step code is the code the result is answered with.
 */
public abstract class AuthComponent {
    public static final int OCR = 0;
    public static final int VERIFY = 1;
    public static final int LIVING = 2;
    public static final int COMPARE = 3;

    private final int step;
    private String notifyUrl;

    AuthComponent(int step) {
        this.step = step;
    }

    public int getStep() {
        return step;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    void notifyUrl(String url) {
        this.notifyUrl = url;
    }
}
