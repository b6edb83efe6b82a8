/*
 * Robolectric tests of EventLogManager posting to a local Receiver server, run in name order
 * because CAAgent's inited flag is static and never reset. The first checks that events made
 * before init wait and are sent after; the second that heartbeats are queued only between start
 * and stop; the third that a failed post keeps the rows for the long-period retry. Each waits on
 * manager.uploadTask before counting rows, so the delete has finished.
 */
package com.cocos.analytics.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cocos.analytics.CAAgent;
import com.cocos.analytics.event.AnalyticsEvent;
import com.vellalia.sdk.Receiver;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/** The event log against a loopback server. CAAgent stays inited once inited: "a_" runs first. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EventLogManagerTest {

    private final Receiver server = new Receiver();
    private final EventLogManager manager = new EventLogManager();

    @After
    public void stop() {
        server.stop();
    }

    private void init() {
        CAAgent.sharedInstance().init(RuntimeEnvironment.getApplication(), server.url());
    }

    @Test
    public void a_eventsWaitForInitThenReachTheServerAndLeaveTheDatabase() throws Exception {
        // Before init, neither enqueueing nor checking opens the database or posts anything.
        manager.enqueueEvent(new AnalyticsEvent("early"));
        manager.checkAndUploadLog();
        assertFalse(LogDatabase.isOpen());
        assertTrue(server.bodies.isEmpty());

        init();
        manager.enqueueEvent(new AnalyticsEvent("late"));
        // Waits up to 5 s for one posted body.
        String received = server.bodies.poll(5, TimeUnit.SECONDS);
        if (!received.contains("\"late\"")) {
            // the task queued with "early" may have run just after init, posting it on its own
            received += server.bodies.poll(5, TimeUnit.SECONDS);
        }
        assertTrue(received, received.contains("\"early\"") && received.contains("\"late\""));
        // Waits for the upload to end, so its delete has run before the count.
        manager.uploadTask.get();
        assertEquals(0, LogDatabase.count());
    }

    @Test
    public void b_heartbeatQueuedOnlyWhileOn() throws Exception {
        init();
        manager.startHeartbeat();
        // Run directly instead of waiting out the timer.
        new ShortPeriodTask(manager).run();
        String body = server.await("\"heartbeat\"");
        assertNotNull(body);
        // The package is the test app's own package name.
        assertTrue(body, body.contains("\"package\":\"com.vellalia.sdk\""));
        manager.uploadTask.get();

        manager.stopHeartbeat();
        new ShortPeriodTask(manager).run();
        // After stop, the heartbeat run adds nothing, so after the flush no row is left.
        manager.flushPendingEvents();
        assertEquals(0, LogDatabase.count());
    }

    @Test
    public void c_failedUploadKeepsTheRowsForTheNextRound() throws Exception {
        init();
        // The server answers 500: the batch is still posted, but its row stays, giving a count of
        // 1.
        server.status = 500;
        manager.enqueueEvent(new AnalyticsEvent("kept"));
        assertNotNull(server.await("\"kept\""));
        manager.uploadTask.get();
        assertEquals(1, LogDatabase.count());

        server.status = 200;
        // The retry task posts the same row again; with 200 now, it is deleted.
        new LongPeriodTask(manager).run();
        assertNotNull(server.await("\"kept\""));
        manager.uploadTask.get();
        assertEquals(0, LogDatabase.count());
    }
}
