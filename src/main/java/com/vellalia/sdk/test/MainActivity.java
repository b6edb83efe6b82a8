/*
 * Forwards onCreate, onResume, onPause and onDestroy to the QdSdk singleton after each framework
 * call, and hands back presses to QdSdk.onExit.
 */
package com.vellalia.sdk.test;

import android.app.Activity;
import android.os.Bundle;

import com.vellalia.sdk.QdSdk;

/**
 * The launcher: it only forwards its lifecycle to QdSdk, as the game's activity does.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QdSdk.getInstance().onCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        QdSdk.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        QdSdk.getInstance().onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        QdSdk.getInstance().onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The default back handling is not called, so back alone never finishes the activity; the
        // tests show that only confirming the exit dialog does.
        QdSdk.getInstance().onExit();
    }
}
