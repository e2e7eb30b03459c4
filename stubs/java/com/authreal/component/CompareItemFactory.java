package com.authreal.component;

/**
 * Stand-in for the identity SDK's (com.authreal) compare-item factory.
 */
public class CompareItemFactory {

    public static CompareItemSession getCompareItemBySessioId(CompareItemSession.SessionType type) {
        return new CompareItemSession(null, type);
    }

    public static CompareItemSession getCompareItemBySessioId(String sessionId, CompareItemSession.SessionType type) {
        return new CompareItemSession(sessionId, type);
    }
}
