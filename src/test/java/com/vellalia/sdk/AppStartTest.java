/*
 * Robolectric tests of start-up as the manifest drives it: MyApplication is the application, then
 * MainActivity is set up with a fresh MiMobAd. They trace the Mi login ids built from the
 * placeholder app id and key, the splash that stays 5 s before the privacy dialog, refusal
 * finishing the activity, login going ahead with both permissions denied, hiding and reshowing the
 * dialog on pause and resume, and the exit confirmation on back.
 */
package com.vellalia.sdk;

import static com.vellalia.sdk.Flow.AGREE;
import static com.vellalia.sdk.Flow.REFUSE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;
import android.view.View;

import com.vellalia.sdk.test.MainActivity;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/** The app as the host starts it: MyApplication from the manifest, then MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        Flow.newAds();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void startsWithAppIdsThenSplashThenPrivacyDialog() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        MiAccountInfo[] account = new MiAccountInfo[1];
        // The array lets the lambda hand the account back.
        MiCommplatform.getInstance().miLogin(activity, (code, info) -> account[0] = info);
        Flow.idle();
        // The guest uid is built from the app id and the session id starts with the app key.
        assertEquals("guest_YOUR_MI_APP_ID", account[0].getUid());
        assertTrue(account[0].getSessionId().startsWith("YOUR_MI_APP_KEY-"));

        View splash = Flow.find(activity, "lunch_splash_continer");
        assertEquals(View.VISIBLE, splash.getVisibility());
        // At 4900 ms no dialog yet; at 5000 ms the splash is gone and the dialog shows.
        Flow.idleFor(4900);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Flow.idleFor(100);
        assertNull(Flow.find(activity, "lunch_splash_continer"));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void refusingPrivacyFinishesTheActivity() {
        // Refusing privacy finishes the activity.
        Flow.answerPrivacy(REFUSE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedPermissionsStillReachAdsAndLogin() {
        Flow.answerPrivacy(AGREE);
        assertFalse(activity.isFinishing());
        // Permissions are not granted in this class, so agreeing starts a request and login waits
        // for its answer, with no login line yet.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(request);
        assertEquals(0, Flow.logs("finishLoginProcess"));

        // Both denied, yet init and login still run once each.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, Flow.PERMISSIONS)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                        new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED}));
        Flow.idle();
        assertEquals(1, Flow.logs("MiMoNewSdk.init onSuccess"));
        assertEquals(1, Flow.logs("finishLoginProcess code..............0"));
    }

    @Test
    public void pauseHidesPrivacyDialogAndResumeShowsIt() {
        Flow.idleFor(5000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Pause hides the dialog without dismissing it, so resume shows the same object again.
        controller.pause();
        assertFalse(dialog.isShowing());
        controller.resume();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void backAsksToExitAndOnlyConfirmEndsTheApp() {
        activity.onBackPressed();
        // Back shows a confirm dialog: refusing keeps activity and process, agreeing finishes the
        // activity and kills the process.
        Flow.click(REFUSE);
        assertFalse(activity.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        activity.onBackPressed();
        Flow.click(AGREE);
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
