/*
 * Shows a privacy consent dialog and keeps it in a static field, tagged with its owner activity,
 * until a button clears it. onPause and onResume hide and reshow it only for that owner, so other
 * activities' lifecycles leave it alone; each button first clears the field and then calls the
 * listener.
 */
package com.vellalia.sdk.floatutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.vellalia.sdk.floatutils.listener.PrivacyListener;

/**
 * The privacy consent dialog. It is kept until answered, so that onPause can hide it and onResume
 * show it again.
 */
public class PrivacyDialogUtil {

    /**
     * Only one dialog is tracked; a second showPrivacyDialog replaces the reference.
     */
    private static Dialog mDialog;

    public static void showPrivacyDialog(Activity activity, boolean cancelable, final PrivacyListener listener) {
        // With cancelable true the dialog can be closed without a button, and then the field stays
        // set, so a later onResume shows it again.
        mDialog = new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setMessage("请阅读并同意《用户协议》与《隐私政策》，我们将据此为您提供游戏、广告与统计服务。")
                .setCancelable(cancelable)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cleared first, so a later onResume will not bring back a dialog that was
                        // already answered.
                        mDialog = null;
                        listener.accept();
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog = null;
                        listener.refused();
                    }
                })
                .create();
        // The owner is what onResume and onPause compare against.
        mDialog.setOwnerActivity(activity);
        mDialog.show();
    }

    public static void onResume(Activity activity) {
        if (mDialog != null && mDialog.getOwnerActivity() == activity) {
            mDialog.show();
        }
    }

    public static void onPause(Activity activity) {
        if (mDialog != null && mDialog.getOwnerActivity() == activity) {
            // hide, not dismiss, keeps the same dialog ready for onResume to show.
            mDialog.hide();
        }
    }
}
