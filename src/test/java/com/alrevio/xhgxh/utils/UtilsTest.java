/*
 * Checks three utilities. The crash handler writes an uncaught exception to a file under the app's
 * files and hands it on to the handler installed before it. The rolling text line steps through
 * its tips on the main looper and wraps, and the request signature turns a JSON string into
 * Base64-alphabet text and back, while Md5 gives lowercase hex.
 */
package com.alrevio.xhgxh.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;

import com.alrevio.xhgxh.AppTestBase;
import com.alrevio.xhgxh.widget.LooperTextView;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UtilsTest extends AppTestBase {

    @Test
    public void crashIsRecordedAndReachesThePreviousHandler() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // MyApp.onCreate installs the handler from its start-up thread
        await(() -> Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handedOn = new ArrayList<>();
        // This recorder is the default handler when init runs, so handedOn shows whether a crash
        // is passed on to the previous handler.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        try {
            CrashHandler.getInstance().init(app);
            CrashHandler.getInstance().init(app); // a second init must not chain the handler to itself
            assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

            Thread worker = new Thread(() -> {
                throw new IllegalStateException("租机崩溃");
            }, "worker-1");
            worker.start();
            // An uncaught exception is handled on the dying worker before it terminates, so after
            // join the handler's effects are in place.
            worker.join();

            // Exactly one handoff after two init calls.
            assertEquals(1, handedOn.size());
            assertEquals("租机崩溃", handedOn.get(0).getMessage());
            // Exactly one file is expected in the crash directory, naming the thread and the
            // exception with its message.
            File[] logs = new File(app.getFilesDir(), "crash").listFiles();
            assertEquals(1, logs.length);
            String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
            assertTrue(log, log.contains("worker-1") && log.contains("IllegalStateException: 租机崩溃"));
        } finally {
            // Restores the handler MyApp installed so later tests see the same default.
            Thread.setDefaultUncaughtExceptionHandler(installed);
        }
    }

    @Test
    public void rollingLineTurnsAndStartsOver() {
        Activity host = open(Activity.class);
        LooperTextView line = new LooperTextView(host);
        host.setContentView(line);

        line.setTipList(Arrays.asList("一", "二", "三"));
        assertEquals("一", line.getText().toString());
        // the home screen sets the list again on every resume: the pace must stay the same
        line.setTipList(Arrays.asList("一", "二", "三"));
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            // Each 3000 ms step is expected to advance one tip: from "一" the four steps show 二, 三,
            // then wrap to 一, then 二.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
            seen.append(line.getText());
        }
        assertEquals("二三一二", seen.toString());

        line.setTipList(Arrays.asList("唯一"));
        // With one tip there is nothing to turn to, so the text stays the same over three periods.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9000));
        assertEquals("唯一", line.getText().toString());
    }

    @Test
    public void requestSignatureRoundTrip() throws Exception {
        // shaped as RNAuthenticationActivity.doAuthen builds it: a nested "data" map
        Map<String, Object> data = new HashMap<>();
        data.put("id_name", "张三");
        Map<String, Object> params = new HashMap<>();
        params.put("salt", "xiaobing");
        params.put("city", "深圳市");
        params.put("data", data);
        // Nested maps are expected to become nested JSON objects, read back below through
        // getJSONObject.
        String json = JsonUtil.jsonEnclose(params).toString();

        String signature = TestDemo.encryption(json);
        // The signature must use only Base64 alphabet characters and must differ from the plain
        // JSON.
        assertTrue(signature, signature.matches("[A-Za-z0-9+/=]+"));
        assertNotEquals(json, signature);
        JSONObject back = new JSONObject(TestDemo.decode(signature));
        assertEquals("深圳市", back.getString("city"));
        assertEquals("张三", back.getJSONObject("data").getString("id_name"));
        // Base64 text that the signature did not produce must be rejected with
        // IllegalArgumentException instead of decoded.
        try {
            TestDemo.decode("bm90IGEgc2lnbmF0dXJl");
            throw new AssertionError("foreign text decoded");
        } catch (IllegalArgumentException expected) {
        }
        // The well-known MD5 digest of "abc", in lowercase hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5.encrypt("abc"));
    }
}
