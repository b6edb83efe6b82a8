package com.vellalia.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.vellalia.sdk.mi.MiMobAd;
import com.vellalia.sdk.mi.ResourceUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;

/** Steps of the start-up chain as a player takes them, shared by the tests. */
public class Flow {

    public static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** MiMobAd is a process-wide singleton: each test starts with a new one. */
    public static void newAds() throws Exception {
        Field instance = MiMobAd.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits out the splash, then answers the privacy dialog. */
    public static void answerPrivacy(int button) {
        idleFor(5000);
        click(button);
    }

    public static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    /** How many lines of the app's log contain text. */
    public static int logs(String text) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("system.out")) {
            n += item.msg.contains(text) ? 1 : 0;
        }
        return n;
    }

    public static View find(Activity activity, String id) {
        return activity.findViewById(ResourceUtil.getId(activity, id));
    }

    public static final int AGREE = DialogInterface.BUTTON_POSITIVE;
    public static final int REFUSE = DialogInterface.BUTTON_NEGATIVE;
}
