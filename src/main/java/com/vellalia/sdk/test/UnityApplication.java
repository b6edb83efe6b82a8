package com.vellalia.sdk.test;

import android.app.Application;

/**
 * The plain Application that MyApplication builds on.
 */
public class UnityApplication extends Application {
}
