package com.authreal.api;

/**
 * Stand-in for the identity SDK's (com.authreal) result callback: one call per step, with the
 * step's code (0 OCR, 1 verify, 2 liveness, 3 compare) and the step's result as JSON text.
 */
public interface OnResultListener {
    void onResult(int errorCode, String result);
}
