package com.authreal.component;

/**
 * Stand-in for the identity SDK's (com.authreal) compare item: a photo of a session, the living
 * photo or the card's portrait. Without a session id it means the session being run.
 */
public class CompareItemSession {
    public enum SessionType { PHOTO_LIVING, PHOTO_IDENTIFICATION }

    public final String sessionId;
    public final SessionType type;

    CompareItemSession(String sessionId, SessionType type) {
        this.sessionId = sessionId;
        this.type = type;
    }
}
