/*
 * Adds the app's package name under "package" to the base JSON of name "heartbeat" and creation
 * time.
 */
package com.cocos.analytics.event;

import android.content.Context;

import com.cocos.analytics.util.AgentLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sent while the heartbeat is on, with the app's package name.
 */
public class HeartbeatEvent extends AnalyticsEvent {

    private final String packageName;

    public HeartbeatEvent(Context context) {
        super("heartbeat");
        // Read once here, so toJson needs no context later.
        packageName = context.getPackageName();
    }

    @Override
    public JSONObject toJson() {
        // The base object already holds name and time, so only the package key is added.
        JSONObject json = super.toJson();
        try {
            json.put("package", packageName);
        } catch (JSONException e) {
            AgentLogger.printException(e);
        }
        return json;
    }
}
