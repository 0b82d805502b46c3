/*
 * Drives MyFirebaseMessagingService directly. A data message, a notification message and a new
 * token are passed to its callbacks, and the services it starts are read from the application's
 * shadow. The first started Intent is then run as MyJobService to show the job finishing and
 * stopping itself. Everything is printed, and only log entries whose tag starts with My are shown.
 */
package com.calleno.artstudio.shapecollage.examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.calleno.artstudio.shapecollage.notification.MyFirebaseMessagingService;
import com.calleno.artstudio.shapecollage.notification.MyJobService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Plays the push service's part: a data message, a notification message and a new token. */
@RunWith(RobolectricTestRunner.class)
public class PushExample {

    @Test
    public void push() {
        Application app = RuntimeEnvironment.getApplication();
        MyFirebaseMessagingService push = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

        Bundle data = new Bundle();
        data.putString("from", "/topics/collage");
        data.putString("frames", "58");
        // RemoteMessage wraps the bundle as it is, so these keys reach onMessageReceived as the
        // message's data.
        push.onMessageReceived(new RemoteMessage(data));
        // getNextStartedService removes and returns the earliest started Intent not yet taken, so
        // each call sees a later one, and it returns null when none is left.
        Intent job = shadowOf(app).getNextStartedService();
        System.out.println("data message scheduled: " + job);
        // The system's part: the dispatcher started MyJobService; run that start.
        MyJobService jobService = Robolectric.buildService(MyJobService.class, job).create().startCommand(0, 1).get();
        // startCommand(0, 1) above ran onStartCommand with flags 0 and start id 1; isStoppedBySelf
        // reports whether the service then called stopSelf.
        System.out.println("job tag " + job.getStringExtra("tag") + ", done and stopped: " + shadowOf(jobService).isStoppedBySelf());

        Bundle note = new Bundle();
        // RemoteMessage reads the gcm.n. keys as its notification part, which makes this a
        // notification message rather than plain data.
        note.putString("gcm.n.e", "1");
        note.putString("gcm.n.title", "Shape Collage");
        note.putString("gcm.n.body", "New poster frames");
        push.onMessageReceived(new RemoteMessage(note));
        System.out.println("notification message scheduled: " + shadowOf(app).getNextStartedService());

        // onNewToken is expected to log, and the loop below keeps only entries whose tag begins
        // with My.
        push.onNewToken("token-123");
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            if (item.tag.startsWith("My"))
                System.out.println(item.tag + ": " + item.msg);
    }
}
