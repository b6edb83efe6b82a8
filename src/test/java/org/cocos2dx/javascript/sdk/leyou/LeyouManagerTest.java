/*
 * Drives LeyouManager through the calls the engine makes: init with privacy consent, a banner, the
 * channel and two tracked events. Flow prepares ads and permissions and answers the privacy
 * prompt, and Receiver.TA catches the analytics posts.
 */
package org.cocos2dx.javascript.sdk.leyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.vellalia.sdk.Flow;
import com.vellalia.sdk.Receiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** LeyouManager as the Cocos engine calls it. */
@RunWith(RobolectricTestRunner.class)
public class LeyouManagerTest {

    @Test
    public void engineCallsReachTheSdk() throws Exception {
        Flow.newAds();
        Flow.grantPermissions();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LeyouManager manager = LeyouManager.getInstance();
        manager.initSDK(activity);
        // initSDK must have put up the splash container before the privacy answer is given.
        assertNotNull(Flow.find(activity, "lunch_splash_continer"));
        Flow.answerPrivacy(Flow.AGREE);

        manager.showBanner();
        // The banner's load and show callbacks are posted to the main looper, so the visibility
        // check comes after Flow.idle.
        Flow.idle();
        assertEquals(View.VISIBLE, ((View) Flow.find(activity, "view_ad_container").getParent()).getVisibility());

        assertEquals("xiaomi", manager.getChannel());

        manager.trackEvent("not_json", "level 3");
        manager.trackEvent("pay", "{\"amount\":6}");
        // await skips any body that is not the pay event, so the not_json call cannot satisfy this
        // check.
        String body = Receiver.TA.await("\"#event_name\":\"pay\"");
        assertTrue(body, body.contains("\"amount\":6") && body.contains("\"Channel\":\"xiaomi\""));
        // The non-JSON info must produce exactly one log line, counted only after the pay event
        // has arrived.
        assertEquals(1, Flow.logs("not_json: info is not a JSON object"));
    }
}
