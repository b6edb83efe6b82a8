/*
 * Robolectric test of a partial grant: the request goes through the fragment to the system, a
 * result granting the first permission and denying the second is fed back, and the callbacks are
 * recorded in order.
 */
package com.vellalia.per;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.vellalia.sdk.Flow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LeyoPermissionsTest {

    @Test
    public void partlyGrantedTellsBothListsAndDeniedForGood() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        LeyoPermissions.with(activity).permission(Flow.PERMISSIONS).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
                calls.add("has " + granted + " " + isAll);
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
                calls.add("no " + denied + " " + quick);
            }
        });
        // Lets the fragment's onCreate run and ask the system.
        Flow.idle();
        // Robolectric models the permission request as an activity started for result.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, Flow.PERMISSIONS)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                        new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}));
        // hasPermission with the first and isAll false, then noPermission with the second and
        // quick true, as no rationale is reported for it.
        assertEquals(List.of("has [" + Flow.PERMISSIONS[0] + "] false", "no [" + Flow.PERMISSIONS[1] + "] true"), calls);
    }
}
