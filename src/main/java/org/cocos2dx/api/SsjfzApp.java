/*
 * Publishes the app's class loader in a static field when the Application starts; until then it
 * stays null.
 */
package org.cocos2dx.api;

import android.app.Application;

/**
 * The app's Application. AirSdkWrapper loads the SDK implementation through mClassLoader.
 */
public class SsjfzApp extends Application {

    public static ClassLoader mClassLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        mClassLoader = getClassLoader();
    }
}
