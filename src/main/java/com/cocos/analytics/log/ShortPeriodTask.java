/*
 * Runnable for the heartbeat timer: each run hands control to the manager's sendHeartbeat.
 */
package com.cocos.analytics.log;

/**
 * Runs every 30 s: the heartbeat.
 */
final class ShortPeriodTask implements Runnable {

    private final EventLogManager manager;

    ShortPeriodTask(EventLogManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.sendHeartbeat();
    }
}
