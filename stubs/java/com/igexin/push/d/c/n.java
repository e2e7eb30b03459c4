package com.igexin.push.d.c;

/** Stand-in for a Getui push SDK internal: an outgoing message; a is its id. */
public class n {
    public Long a;
}
