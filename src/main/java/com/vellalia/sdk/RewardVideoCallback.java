/*
 * Receives the outcome of a reward video request: completion or an error message.
 */
package com.vellalia.sdk;

public interface RewardVideoCallback {

    void videoComplete();

    void videoError(String msg);
}
