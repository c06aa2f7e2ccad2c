/*
 * Lists the game-facing SDK calls: account, payment, role, ad and exit jobs answer through an
 * SsjfzCallback, getConfig returns its value directly, and the lifecycle, result and permission
 * hooks return nothing and are meant to be called from the Activity's matching callbacks, as
 * Example's GameActivity does.
 */
package org.cocos2dx.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * What the game calls on the SDK, through AirSdkWrapper.getInstance().
 */
public interface AirSdkListener {

    void init(Activity activity, String appId, SsjfzCallback callback);

    void login(Activity activity, SsjfzCallback callback);

    /**
     * Takes no callback; the wrapper test sees its effect only when a later bindAccount fails.
     */
    void logout(Activity activity);

    void switchAccount(Activity activity, SsjfzCallback callback);

    void bindAccount(Activity activity, SsjfzCallback callback);

    void pay(Activity activity, PayOrder payOrder, SsjfzCallback callback);

    void submitRoleInfo(Activity activity, RoleInfo roleInfo, SsjfzCallback callback);

    void reportAd(Activity activity, String eventName, String txTransactionId, SsjfzCallback callback);

    void exit(Activity activity, SsjfzCallback callback);

    String getConfig(Activity activity);

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
