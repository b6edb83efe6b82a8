package com.cocos.analytics.log;

import android.database.Cursor;

import com.cocos.analytics.CAAgent;
import com.cocos.analytics.util.AgentLogger;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Posts a batch of stored events as one JSON array to CAAgent's upload URL. The rows are deleted
 * only when the server answers 2xx; otherwise they stay for the next round.
 */
final class UploadTask implements Runnable {

    private static final int BATCH = 100;

    /** The rows and the URL come from LogDatabase and CAAgent: the manager is not needed. */
    UploadTask(EventLogManager manager) {
    }

    @Override
    public void run() {
        try {
            JSONArray events = new JSONArray();
            long lastId = -1;
            Cursor cursor = LogDatabase.read(BATCH);
            try {
                while (cursor.moveToNext()) {
                    lastId = cursor.getLong(0);
                    events.put(new JSONObject(new String(cursor.getBlob(2), StandardCharsets.UTF_8)));
                }
            } finally {
                cursor.close();
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(CAAgent.sharedInstance().getUploadUrl()).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json");
            OutputStream out = conn.getOutputStream();
            out.write(events.toString().getBytes(StandardCharsets.UTF_8));
            out.close();
            int code = conn.getResponseCode();
            conn.disconnect();
            if (code / 100 == 2) {
                LogDatabase.deleteUpTo(lastId);
                AgentLogger.debug("uploaded " + events.length() + " events");
            } else {
                AgentLogger.error("upload failed, HTTP " + code);
            }
        } catch (Exception e) {
            AgentLogger.printException(e);
        }
    }
}
