/*
 * Stand-in for the Xiaomi game-centre sign-in service, which no registry serves: just what this
 * project calls. It signs in a guest account made for this app and asks before exit with a plain
 * dialog. Its callbacks are posted to the main looper, as the real service answers later.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.ArrayList;
import java.util.UUID;

public class MiCommplatform {

    private static MiCommplatform instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MiAppInfo appInfo;

    private MiCommplatform(MiAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        instance = new MiCommplatform(appInfo);
        instance.handler.post(() -> {
            listener.onMiSplashEnd();
            listener.finishInitProcess(new ArrayList<>(), 0);
        });
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    /** The stand-in keeps no consent state. */
    public void onUserAgreed(Activity activity) {
    }

    /** Code 0 with a guest account of this app: its uid from the app id, a new session from the key. */
    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        MiAccountInfo account = new MiAccountInfo("guest_" + appInfo.getAppId(),
                appInfo.getAppKey() + "-" + UUID.randomUUID());
        handler.post(() -> listener.finishLoginProcess(0, account));
    }

    /** Confirm answers 10001, cancel 10002. */
    public void miAppExit(Activity activity, OnExitListner listener) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> listener.onExit(10001))
                .setNegativeButton("取消", (dialog, which) -> listener.onExit(10002))
                .show();
    }
}
