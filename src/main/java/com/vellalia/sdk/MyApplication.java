/*
 * Lets UnityApplication set up first, then starts the analytics and Mi SDK setup in QdSdk.
 */
package com.vellalia.sdk;

import com.vellalia.sdk.test.UnityApplication;

public class MyApplication extends UnityApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        QdSdk.getInstance().init(this);
    }

}
