/*
 * Installed through init as the process-wide uncaught exception handler. On a crash it logs the
 * stack, writes a report file, and then passes the crash to the handler that was in place before,
 * or ends the process itself if there was none. The handler is installed only inside init, so
 * context and previousHandler are already set when a crash arrives.
 */
package com.alrevio.xhgxh.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The default uncaught-exception handler: logs the crash, writes it to
 * files/crash/crash-&lt;time&gt;.log in the app's own storage, then hands it on to the handler it
 * replaced.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static CrashHandler instance;
    private Context context;
    private Thread.UncaughtExceptionHandler previousHandler;

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * Keeps the application context rather than the one passed in, so the singleton holds on to no
     * activity.
     */
    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init must not make this handler its own previous one
        if (current != this) {
            previousHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
        // A failed write is logged and swallowed, so the crash still reaches the earlier handler
        // below.
        try {
            saveCrashInfo(thread, ex);
        } catch (IOException e) {
            Log.e(TAG, "crash log not written", e);
        }
        // With an earlier handler, that handler decides what happens next; with none, the process
        // is killed and the VM exits with status 1.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    private void saveCrashInfo(Thread thread, Throwable ex) throws IOException {
        File dir = new File(context.getFilesDir(), "crash");
        // Creation is tried only when the folder is missing, and a failure becomes an IOException
        // that uncaughtException logs.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        Date now = new Date();
        // Milliseconds are part of the name, so two crashes within the same second write separate
        // files.
        File file = new File(dir, "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US).format(now) + ".log");
        // Closing the writer at the end of the try block flushes the buffered report into the
        // file.
        try (PrintWriter pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"))) {
            pw.println("time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now));
            pw.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
            pw.println("thread: " + thread.getName());
            ex.printStackTrace(pw);
        }
    }
}
