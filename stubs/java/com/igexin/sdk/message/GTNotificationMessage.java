package com.igexin.sdk.message;

import java.io.Serializable;

/** Stand-in for the Getui push SDK's GTNotificationMessage: a notification message; the app reads none of it. */
public class GTNotificationMessage implements Serializable {
}
