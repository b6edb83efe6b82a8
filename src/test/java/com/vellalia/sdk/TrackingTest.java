/*
 * Checks that three QdSdk tracking calls each post an event to the loopback receiver, carrying the
 * xiaomi channel set up when the test app starts.
 */
package com.vellalia.sdk;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MyApplication started the analytics client: QdSdk's events reach the receiver with the channel. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

    @Test
    public void eventsReachTheReceiverWithTheChannel() throws Exception {
        QdSdk.getInstance().trackingEvent("level_up");
        QdSdk.getInstance().trackingRegister();
        QdSdk.getInstance().trackingLogin();
        for (String name : new String[]{"level_up", "register", "login"}) {
            // await drops every body it passes over, so each event is found only if it arrives
            // after the one looked for before it.
            String body = Receiver.TA.await("\"#event_name\":\"" + name + "\"");
            assertNotNull(name, body);
            assertTrue(body, body.contains("\"Channel\":\"xiaomi\""));
        }
    }
}
