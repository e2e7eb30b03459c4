package com.alrevio.xhgxh.authen;

import android.view.View;

import com.alrevio.xhgxh.AppTestBase;

import org.junit.Before;

/** The authentication tests run for a signed-in user. */
abstract class AuthenBase extends AppTestBase {
    String userId;

    @Before
    public void user() {
        userId = signIn("13800000001", "pass123");
    }

    /** Lays a list out so its rows exist. */
    static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 2000);
    }
}
