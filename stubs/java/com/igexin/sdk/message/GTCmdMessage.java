package com.igexin.sdk.message;

import java.io.Serializable;

/** Stand-in for the Getui push SDK's GTCmdMessage: the result of a push command; the app only logs it. */
public class GTCmdMessage implements Serializable {
}
