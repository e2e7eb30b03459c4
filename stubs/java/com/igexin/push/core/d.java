package com.igexin.push.core;

/** Stand-in for a Getui push SDK internal: the state of the connection manager. */
public enum d {
    active,
    stopped
}
