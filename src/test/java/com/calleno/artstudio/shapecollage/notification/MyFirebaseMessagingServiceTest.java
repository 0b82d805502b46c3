/*
 * Runs the messaging service under Robolectric and checks what each kind of message leads to. A
 * data message must start MyJobService. The test then starts that service itself with the captured
 * intent, to see it run its task and stop itself. A notification-only message must start nothing,
 * and its body and a refreshed token must show up in the log.
 */
package com.calleno.artstudio.shapecollage.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * create() runs onCreate, and JUnit builds a new test instance for each test, so each test
     * gets its own service.
     */
    private final MyFirebaseMessagingService push =
            Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

    /**
     * Joins every message logged under the tag, one per line, so a test can search the whole log
     * with contains.
     */
    private static String log(String tag) {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            all.append(item.msg).append('\n');
        return all.toString();
    }

    @Test
    public void dataMessageRunsTheJob() {
        Bundle data = new Bundle();
        data.putString("frames", "58");
        push.onMessageReceived(new RemoteMessage(data));

        Intent job = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MyJobService.class.getName(), job.getComponent().getClassName());
        // Robolectric only records started services, so the job runs only when the test builds
        // MyJobService from that intent and sends it a start command.
        MyJobService service = Robolectric.buildService(MyJobService.class, job).create().startCommand(0, 1).get();
        assertTrue(log("MyJobService").contains("Performing long running task"));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void notificationOnlySchedulesNoneAndTokenIsLogged() {
        Bundle note = new Bundle();
        note.putString("gcm.n.e", "1");
        note.putString("gcm.n.body", "New frames");
        push.onMessageReceived(new RemoteMessage(note));
        push.onNewToken("t-1");

        // Null means no service start was recorded, so a message with no data keys schedules no
        // job.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        String log = log("MyFirebaseMsgService");
        assertTrue(log.contains("Message Notification Body: New frames"));
        assertTrue(log.contains("Refreshed token: t-1"));
    }
}
