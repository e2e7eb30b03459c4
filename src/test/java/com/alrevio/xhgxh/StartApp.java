/*
 * Drives a Robolectric run of the app from its splash screen. It starts BackendStub, points
 * RetrofitHelper at it, grants the permissions the app asks for, builds LoadingActivity, and then
 * builds MainActivity from the intent the splash started. After each screen, and after selecting
 * each further tab, it lets the main looper run for two seconds, then prints the visible texts and
 * writes a PNG. main runs this single test through JUnitCore so it can be started from a command
 * line, exiting with 0 only on success.
 */
package com.alrevio.xhgxh;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrevio.xhgxh.stub.BackendStub;
import com.alrevio.xhgxh.ui.activity.guide.LoadingActivity;
import com.alrevio.xhgxh.utils.RetrofitHelper;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way its users do, with Robolectric as the Android host: MyApp from the
 * manifest, the splash with the permissions granted, then the screen it opens and each tab.
 * Prints what each screen shows and saves a PNG of it under target/start/.
 * Run: mvn -q test-compile exec:exec@run-app
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    public static void main(String[] args) {
        // An exit status of 1 on any failure lets a build step fail on it.
        System.exit(JUnitCore.runClasses(StartApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        BackendStub server = BackendStub.start();
        // Set before the splash is built, so the requests its screens send go to the local server.
        RetrofitHelper.setBaseUrl(server.url());
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Activity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
            show(splash, "splash");
            settle();
            Intent next = shadowOf(splash).getNextStartedActivity();
            // Robolectric does not launch started activities itself, so the next screen is built
            // from the recorded intent. Null means the splash started nothing within the settle
            // time.
            if (next == null) throw new AssertionError("the splash opened no screen");
            Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            settle();
            show(main, "main-home");
            TabLayout tabs = main.findViewById(R.id.tb_main);
            String[] names = {"main-home", "main-notes", "main-orders", "main-my"};
            // Starts at 1 because tab 0, the home page, was already captured as main-home.
            for (int i = 1; i < tabs.getTabCount(); i++) {
                tabs.getTabAt(i).select();
                settle();
                show(main, names[i]);
            }
        } finally {
            // Stops the server even when a screen throws, so it does not outlive the run.
            server.stop();
        }
    }

    /** Lets the main looper run for two seconds while the server's answers arrive. */
    private static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            // Each round advances the looper clock by 100 ms, firing delayed posts, while the real
            // sleep lets background threads deliver. Up to about 100 rounds fit in two seconds, so
            // the looper clock can move several seconds ahead.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collect(decor, text);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "):" + text);
        // The decor must already be laid out: a width or height of zero makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality value of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + png.getPath());
    }

    private static void collect(View view, StringBuilder text) {
        // An invisible or gone view is skipped together with its whole subtree, so hidden text
        // never reaches the printout.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty text views are left out; every other one adds its text in square brackets, in
        // depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
