package com.vellalia.sdk;

/** MyApplication with the analytics server URL pointed at a loopback receiver. */
public class TestApp extends MyApplication {

    @Override
    public void onCreate() {
        Contants.TA_SERVER_URL = Receiver.TA.url();
        super.onCreate();
    }
}
