/*
 * Holds an event name and the millisecond clock time at construction, and renders both as a JSON
 * object; a put failure is logged and the partly filled object is still returned.
 */
package com.cocos.analytics.event;

import com.cocos.analytics.util.AgentLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An event with a name and the time it was made.
 */
public class AnalyticsEvent {

    private final String name;
    /**
     * Fixed when the object is built, not when it is serialised.
     */
    private final long time = System.currentTimeMillis();

    public AnalyticsEvent(String name) {
        this.name = name;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("time", time);
        } catch (JSONException e) {
            AgentLogger.printException(e);
        }
        return json;
    }
}
