/*
 * Holds one permission-name string, in a class nested like Android's generated
 * Manifest.permission.
 */
package com.alrevio.xhgxh;

public final class Manifest {

    public static final class permission {
        public static final String xhgxh = "getui.permission.GetuiService.com.alrevio.xhgxh";
    }
}
