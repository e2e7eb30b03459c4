/*
 * Drives the push intent service the way the system would, building it with one start intent and
 * waiting until it stops itself. It then checks what the service leaves behind: the client id in
 * preferences and in MyApp.clientId, and the activity a transmitted payload opens. The first test
 * takes the intents MyApp sent at start-up, while the others build their own.
 */
package com.alrevio.xhgxh.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alrevio.xhgxh.AppTestBase;
import com.alrevio.xhgxh.MainActivity;
import com.alrevio.xhgxh.MyApp;
import com.alrevio.xhgxh.sevice.DemoIntentService;
import com.alrevio.xhgxh.sevice.MyPushService;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/** Push as MyApp starts it: the client id reaching DemoIntentService, and transmitted messages. */
public class PushMessageTest extends AppTestBase {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // MyApp.clientId is static and outlives a test, so it is reset here; the empty-id test
        // relies on this reset when it expects "" afterwards.
        MyApp.clientId = "";
    }

    /** Runs one intent through DemoIntentService as the system would, until it stops itself. */
    private void deliver(Intent intent) throws InterruptedException {
        DemoIntentService service = Robolectric.buildService(DemoIntentService.class, intent)
                .create().startCommand(0, 1).get();
        await(() -> shadowOf(service).isStoppedBySelf());
    }

    private String savedClientId() {
        return prefs().getString("clientId", null);
    }

    private Intent transmit(String payload) {
        return new Intent(app, DemoIntentService.class).setAction(GTIntentService.ACTION_TRANSMIT_MESSAGE)
                .putExtra(GTIntentService.EXTRA_MESSAGE,
                        new GTTransmitMessage("task1", "msg1", "p1", payload.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void pushStartedByMyAppSavesTheClientId() throws Exception {
        // Slot 0 keeps the intent for MyPushService and slot 1 the one for DemoIntentService; an
        // array lets the lambda fill them across polls.
        Intent[] sent = new Intent[2];
        await(() -> {
            // Each poll drains the whole queue of started services, so an intent seen once stays
            // in its slot and is not looked for again.
            Intent next = shadowOf(app).getNextStartedService();
            while (next != null) {
                String cls = next.getComponent().getClassName();
                if (cls.equals(MyPushService.class.getName())) sent[0] = next;
                if (cls.equals(DemoIntentService.class.getName())) sent[1] = next;
                next = shadowOf(app).getNextStartedService();
            }
            return sent[0] != null && sent[1] != null;
        });
        deliver(sent[1]);
        String clientId = sent[1].getStringExtra(GTIntentService.EXTRA_CLIENT_ID);
        // The id carried by the start-up intent is expected to be 32 lowercase hex characters.
        assertTrue(clientId.matches("[0-9a-f]{32}"));
        assertEquals(clientId, savedClientId());
        assertEquals(clientId, MyApp.clientId);
    }

    @Test
    public void emptyClientIdIsNotSaved() throws Exception {
        deliver(new Intent(app, DemoIntentService.class).setAction(GTIntentService.ACTION_CLIENT_ID)
                .putExtra(GTIntentService.EXTRA_CLIENT_ID, ""));
        assertNull(savedClientId());
        assertEquals("", MyApp.clientId);
    }

    @Test
    public void payloadWithEmptyWidOpensMainActivityAndOneWithoutWidDoesNothing() throws Exception {
        deliver(transmit("{\"wid\":\"\"}"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a service
        // context rather than from an activity.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        deliver(transmit("{\"title\":\"租机\"}"));
        // The activity opened above was already taken off the queue, so null here refers only to
        // the payload without a wid.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
