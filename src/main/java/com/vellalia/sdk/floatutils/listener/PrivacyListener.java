/*
 * Receives the privacy dialog's answer: refused for the negative button, accept for the positive
 * one.
 */
package com.vellalia.sdk.floatutils.listener;

public interface PrivacyListener {

    void refused();

    void accept();
}
