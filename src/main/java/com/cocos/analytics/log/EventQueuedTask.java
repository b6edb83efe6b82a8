/*
 * Hands each run to the manager's checkAndUploadLog; LongPeriodTask reuses it unchanged for its
 * timed retries.
 */
package com.cocos.analytics.log;

/**
 * Runs once for each event enqueued.
 */
class EventQueuedTask implements Runnable {

    private final EventLogManager manager;

    EventQueuedTask(EventLogManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.checkAndUploadLog();
    }
}
