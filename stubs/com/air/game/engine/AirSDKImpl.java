package com.air.game.engine;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import java.util.Arrays;
import java.util.Map;

import org.cocos2dx.api.SsjfzCallback;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the game's channel SDK (sign-in, billing, ad reporting), which can't be had here.
 * AirSdkWrapper loads it by name and calls it by reflection. It keeps the appId and the signed-in
 * user, answers billing as unpaid, and writes one log line for each lifecycle, result and
 * permission call.
 */
public class AirSDKImpl {

    private static final String TAG = "AirSDKImpl";

    private String appId;
    private String userId;
    /** The account a login signs in to; switching moves to the next one. */
    private int account = 1;

    public void airInit(Activity activity, String appId, SsjfzCallback callback) {
        this.appId = appId;
        callback.onSuccess(appId);
    }

    public void airLogin(Activity activity, SsjfzCallback callback) {
        userId = appId + "-user" + account;
        callback.onSuccess(userId);
    }

    public void airLogout(Activity activity) {
        userId = null;
    }

    public void airSwitchAccount(Activity activity, SsjfzCallback callback) {
        account++;
        airLogin(activity, callback);
    }

    public void airBindAccount(Activity activity, SsjfzCallback callback) {
        if (userId == null) {
            callback.onFailure("not logged in");
        } else {
            callback.onSuccess(userId);
        }
    }

    public void airPay(Activity activity, Map<String, String> order, SsjfzCallback callback) {
        callback.onFailure("unpaid: " + order.get("airOrderId"));
    }

    public void airSubmitInfo(Activity activity, Map<String, String> info, SsjfzCallback callback) {
        callback.onSuccess(new JSONObject(info).toString());
    }

    public void airReportAd(Activity activity, String eventName, String txTransactionId, SsjfzCallback callback) {
        callback.onSuccess("reported " + eventName + " for " + txTransactionId);
    }

    public void airExit(Activity activity, SsjfzCallback callback) {
        callback.onSuccess("exit");
    }

    public String airGetConfig(Activity activity) {
        try {
            return new JSONObject().put("appId", appId).put("packageName", activity.getPackageName()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void airOnCreate(Activity activity) {
        Log.i(TAG, "airOnCreate " + name(activity));
    }

    public void airOnStart(Activity activity) {
        Log.i(TAG, "airOnStart " + name(activity));
    }

    public void airOnRestart(Activity activity) {
        Log.i(TAG, "airOnRestart " + name(activity));
    }

    public void airOnResume(Activity activity) {
        Log.i(TAG, "airOnResume " + name(activity));
    }

    public void airOnPause(Activity activity) {
        Log.i(TAG, "airOnPause " + name(activity));
    }

    public void airOnStop(Activity activity) {
        Log.i(TAG, "airOnStop " + name(activity));
    }

    public void airOnDestroy(Activity activity) {
        Log.i(TAG, "airOnDestroy " + name(activity));
    }

    public void airOnNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "airOnNewIntent " + name(activity) + " action=" + intent.getAction());
    }

    public void airOnConfigChange(Activity activity, Configuration newConfig) {
        Log.i(TAG, "airOnConfigChange " + name(activity) + " orientation=" + newConfig.orientation);
    }

    public void airOnResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "airOnResult " + name(activity) + " request=" + requestCode + " result=" + resultCode
                + " action=" + (data == null ? null : data.getAction()));
    }

    public void airOnPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "airOnPermissionResult request=" + requestCode + " permissions=" + Arrays.toString(permissions)
                + " grants=" + Arrays.toString(grantResults));
    }

    private static String name(Activity activity) {
        return activity.getClass().getSimpleName();
    }
}
