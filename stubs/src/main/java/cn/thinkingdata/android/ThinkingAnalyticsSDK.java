/*
 * Stand-in for the ThinkingData analytics client, which no registry serves: a small working
 * replacement with just what this project calls. track posts each event (name, time, app id and
 * the super properties merged with its own) as JSON to the config's server URL, on a background
 * thread; enableAutoTrack tracks app start, app end and screen views from the activity lifecycle.
 */
package cn.thinkingdata.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class ThinkingAnalyticsSDK {

    public enum AutoTrackEventType { APP_INSTALL, APP_START, APP_END, APP_VIEW_SCREEN, APP_CLICK, APP_CRASH }

    private static final String TAG = "ThinkingAnalytics";
    private final TDConfig config;
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    private JSONObject superProperties = new JSONObject();

    private ThinkingAnalyticsSDK(TDConfig config) {
        this.config = config;
    }

    /**
     * Builds a new client, with its own sender thread, on every call, unlike ThinkingData's SDK,
     * which keeps one instance per app id.
     */
    public static ThinkingAnalyticsSDK sharedInstance(TDConfig config) {
        return new ThinkingAnalyticsSDK(config);
    }

    /**
     * Replaces all super properties with the caller's object, whereas ThinkingData's SDK merges
     * new ones into those already set.
     */
    public void setSuperProperties(JSONObject properties) {
        superProperties = properties;
    }

    public void track(String eventName, JSONObject properties) {
        try {
            JSONObject merged = new JSONObject(superProperties.toString());
            if (properties != null) {
                for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    merged.put(key, properties.get(key));
                }
            }
            String body = new JSONObject().put("#event_name", eventName).put("#time", System.currentTimeMillis())
                    .put("#app_id", config.appId).put("properties", merged).toString();
            // Each event goes out at once in its own request, rather than being stored and flushed
            // in batches as ThinkingData's SDK does.
            sender.execute(() -> post(body));
        } catch (JSONException e) {
            Log.e(TAG, "track " + eventName, e);
        }
    }

    private void post(String body) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(config.serverUrl).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            Log.d(TAG, "posted " + body + ": HTTP " + conn.getResponseCode());
            conn.disconnect();
        } catch (Exception e) {
            Log.w(TAG, "post failed: " + e);
        }
    }

    /**
     * Only APP_START, APP_END and APP_VIEW_SCREEN are acted on; install, click and crash events,
     * which ThinkingData's SDK tracks, are ignored here.
     */
    public void enableAutoTrack(final List<AutoTrackEventType> types) {
        ((Application) config.context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private int started;

            @Override
            public void onActivityStarted(Activity activity) {
                if (started++ == 0 && types.contains(AutoTrackEventType.APP_START)) {
                    track("ta_app_start", null);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (types.contains(AutoTrackEventType.APP_VIEW_SCREEN)) {
                    trackScreen(activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--started == 0 && types.contains(AutoTrackEventType.APP_END)) {
                    track("ta_app_end", null);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void trackScreen(Activity activity) {
        try {
            track("ta_app_view", new JSONObject().put("#screen_name", activity.getClass().getName()));
        } catch (JSONException e) {
            Log.e(TAG, "ta_app_view", e);
        }
    }
}
