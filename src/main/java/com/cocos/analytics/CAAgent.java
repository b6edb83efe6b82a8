package com.cocos.analytics;

import android.content.Context;

/**
 * The analytics agent: the event log stores and uploads nothing until it is inited.
 */
public final class CAAgent {

    private static final CAAgent instance = new CAAgent();
    private static volatile boolean inited = false;

    private Context context;
    private String uploadUrl;

    public static CAAgent sharedInstance() {
        return instance;
    }

    public static boolean isInited() {
        return inited;
    }

    /**
     * Keeps the application context and the URL that the event log uploads to.
     */
    public void init(Context context, String uploadUrl) {
        this.context = context.getApplicationContext();
        this.uploadUrl = uploadUrl;
        inited = true;
    }

    public Context getContext() {
        return context;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }
}
