/*
 * Buffers analytics events in memory and moves them into LogDatabase, then starts uploads on a
 * separate thread. enqueueEvent appends an event's JSON to pendingEvents under dataLock and queues
 * an EventQueuedTask on the scheduler. flushPendingEvents writes each buffered entry to the
 * database and swaps in an empty array. checkAndUploadLog opens the database if needed, flushes,
 * and submits an UploadTask when rows exist and no earlier upload is still pending. The scheduler
 * also runs a 30-second and a 60-second periodic task.
 */
package com.cocos.analytics.log;

import android.content.Context;

import com.cocos.analytics.CAAgent;
import com.cocos.analytics.event.AnalyticsEvent;
import com.cocos.analytics.event.HeartbeatEvent;
import com.cocos.analytics.util.AgentLogger;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

public final class EventLogManager {
    /**
     * Static, so every EventLogManager instance shares this one lock for both appending to and
     * flushing pendingEvents.
     */
    private static final Object dataLock = new Object();

    /**
     * A single thread runs the periodic tasks and each EventQueuedTask one at a time, in the order
     * they become due.
     */
    private ScheduledExecutorService scheduler = null;
    ExecutorService uploadExecutor = null;
    /**
     * Last submitted upload; checkAndUploadLog submits a new one only when this is null or done,
     * so at most one upload is queued or running from here.
     */
    Future uploadTask = null;

    /**
     * Replaced by a fresh array after each flush rather than emptied in place.
     */
    private JSONArray pendingEvents = new JSONArray();

    boolean heartbeatEnabled = false;

    public EventLogManager() {
        // periodic background tasks
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // With a fixed delay, the next run starts 30 seconds after the previous one finishes, so a
        // slow run pushes later runs back instead of overlapping them.
        scheduler.scheduleWithFixedDelay(new ShortPeriodTask(this), 30, 30,
                TimeUnit.SECONDS);
        scheduler.scheduleWithFixedDelay(new LongPeriodTask(this), 60, 60,
                TimeUnit.SECONDS);
        uploadExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * Does nothing until CAAgent reports it is inited; an open that fails is only logged and
     * retried on the next call.
     */
    final void checkAndUploadLog() {
        AgentLogger.debug("checkAndUploadLog");
        if (CAAgent.isInited()) {
            if (!LogDatabase.isOpen()) {
                LogDatabase.open();
            }
            if (!LogDatabase.isOpen()) {
                AgentLogger.error("checkAndUploadLog, database is not open!");
            } else {
                // Flushing before the count lets events queued since the last run count toward
                // starting an upload.
                flushPendingEvents();
                // Example: with 5 stored rows and uploadTask null, an UploadTask is submitted; on
                // a later call while that task is still running, nothing new is submitted.
                if (LogDatabase.count() != 0 && (uploadTask == null || uploadTask.isDone())) {
                    uploadTask = uploadExecutor.submit(new UploadTask(this));
                }
            }
        }
    }

    public void startHeartbeat() {
        heartbeatEnabled = true;
    }

    public void stopHeartbeat() {
        heartbeatEnabled = false;
    }

    /**
     * Locks on this instance, not on dataLock; a null text becomes a null byte array, which is
     * passed to insert unchanged.
     */
    private synchronized void addRecord(String type, String txt) {
        if (!LogDatabase.isOpen()) {
            AgentLogger.error("addRecordToDataBase, database init failed!");
            return;
        }

        byte[] buf = toUtf8Bytes(txt);

        LogDatabase.insert(type, buf);
    }

    /**
     * Returns null for null input; the catch cannot normally run, since every Java platform must
     * support UTF-8.
     */
    private static byte[] toUtf8Bytes(String original) {
        byte[] buf = null;
        try {
            buf = original == null ? null : original.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e1) {
            //ignore
        }

        return buf;
    }

    /**
     * The heartbeat goes through enqueueEvent, so it is buffered and stored like any user event,
     * with no direct database write.
     */
    final void sendHeartbeat() {
        if (heartbeatEnabled) {
            AgentLogger.debug("send heartbeat event");
            Context context = CAAgent.sharedInstance().getContext();
            if (context != null) {
                enqueueEvent(new HeartbeatEvent(context));
            }
        }
    }

    final void flushPendingEvents() {
        if (this.pendingEvents != null) {
            synchronized (dataLock) {
                // Each entry is stored with type "userEvent" as its JSON text; a JSONException at
                // one index is logged and the loop moves on to the next entry.
                for (int i = 0; i < pendingEvents.length(); i++) {
                    try {
                        addRecord("userEvent", pendingEvents.get(i).toString());
                    } catch (JSONException e) {
                        AgentLogger.printException(e);
                    }
                }

                // Entries that failed above are dropped along with the rest when the array is
                // replaced.
                this.pendingEvents = new JSONArray();
            }
        }
    }

    /**
     * Only moves buffered events into the database; no upload is started here.
     */
    public final void destroy() {
        AgentLogger.debug("destroy...");
        flushPendingEvents();
    }

    public final void enqueueEvent(AnalyticsEvent event) {
        if (this.pendingEvents != null) {
            synchronized (dataLock) {
                // The append and the task submission happen inside the lock, so they cannot
                // interleave with a flush swapping the array.
                this.pendingEvents.put(event.toJson());
                scheduler.execute(new EventQueuedTask(this));
            }
        }
    }
}
