/*
 * Builds a runtime permission request: with takes the activity, permission sets the list, and
 * request either answers at once when every listed permission is held or adds a headless
 * PermissionFragment that asks the system. The fragment gets the list and callback through plain
 * fields, asks in onCreate, then splits the answer into granted and denied lists, removes itself
 * and calls the callback.
 */
package com.vellalia.per;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for runtime permissions. When any is missing, a headless fragment asks the system and
 * receives its answer.
 */
public class LeyoPermissions {

    private final Activity mActivity;
    /**
     * Empty by default, so request with no permissions calls hasPermission with an empty list and
     * true.
     */
    private String[] mPermissions = new String[0];

    private LeyoPermissions(Activity activity) {
        mActivity = activity;
    }

    public static LeyoPermissions with(Activity activity) {
        return new LeyoPermissions(activity);
    }

    public LeyoPermissions permission(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    public void request(OnPermission callback) {
        for (String permission : mPermissions) {
            // One missing permission is enough to ask for the whole list again, including those
            // already held.
            if (mActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                PermissionFragment fragment = new PermissionFragment();
                fragment.permissions = mPermissions;
                fragment.callback = callback;
                // Allowing state loss lets the fragment be added even after the activity saved its
                // state; return stops the loop after the first miss.
                mActivity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
                return;
            }
        }
        callback.hasPermission(Arrays.asList(mPermissions), true);
    }

    public static class PermissionFragment extends Fragment {

        String[] permissions;
        OnPermission callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Request code 1; the result handler does not check it.
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean quick = false;
            for (int i = 0; i < names.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(names[i]);
                } else {
                    denied.add(names[i]);
                    // quick turns true if any denied permission has no rationale to show, meaning
                    // the system will not ask again.
                    quick |= !shouldShowRequestPermissionRationale(names[i]);
                }
            }
            // The fragment is removed before the callbacks run.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // On a partial grant both callbacks fire: with the first granted and the second denied
            // without rationale, hasPermission([first], false) then noPermission([second], true).
            if (!granted.isEmpty()) {
                callback.hasPermission(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.noPermission(denied, quick);
            }
        }
    }
}
