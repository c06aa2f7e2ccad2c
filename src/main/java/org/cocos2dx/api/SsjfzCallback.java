/*
 * One answer per SDK job: a result on success, a reason on failure.
 */
package org.cocos2dx.api;

/**
 * Handed in by the game; the SDK implementation answers each call through it.
 */
public interface SsjfzCallback {

    void onSuccess(String result);

    void onFailure(String reason);
}
