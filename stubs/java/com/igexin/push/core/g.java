package com.igexin.push.core;

/** Stand-in for a Getui push SDK internal: shared push state; l tells whether the push network is connected. */
public class g {
    public static volatile boolean l;
}
