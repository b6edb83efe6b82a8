package com.cocos.analytics.log;

/**
 * Runs every 60 s, so that stored rows whose upload failed are tried again.
 */
final class LongPeriodTask extends EventQueuedTask {

    LongPeriodTask(EventLogManager manager) {
        super(manager);
    }
}
