/*
 * Forwards game-side SDK calls to an implementation object that is loaded by class name at
 * startup, so this module does not compile against it. The implementation is created once, when
 * the singleton is first requested, using the class loader held in SsjfzApp.mClassLoader; if the
 * class cannot be found, every forwarded call quietly does nothing. Except for getConfig, each
 * method posts a task to the main thread that invokes the matching "air…" method by name through
 * jOOR reflection. Those methods return at once, so results come back only through the callbacks
 * passed along. Order and role objects are flattened to string maps before they cross over.
 */
package org.cocos2dx.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import org.joor.Reflect;

public class AirSdkWrapper implements AirSdkListener {

    /**
     * Bound to the main looper, so forwarded calls run on the UI thread whatever thread called in,
     * and posted tasks run in the order they were posted.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set only by the constructor and left null if loading fails; each task checks it when the
     * task runs, not when it is posted.
     */
    private Object sdkImpl;

    /**
     * The holder class is initialised on the first call, so the implementation is loaded lazily
     * and exactly once, with thread safety guaranteed by class initialisation.
     */
    public static AirSdkWrapper getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public void onRequestPermissionsResult(final Activity activity, final int requestCode, final String[] permissions,
            final int[] grantResults) {
        // Only the request code and the two arrays are passed on; the activity argument is not
        // forwarded.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (sdkImpl != null) {
                    // jOOR picks the target method by name and by the runtime types of the
                    // arguments, so the implementation's signature must accept these three values
                    // in this order.
                    Reflect.on(sdkImpl).call("airOnPermissionResult", requestCode, permissions,
                            grantResults);
                }
            }
        });
    }

    /**
     * Like the other lifecycle hooks, this method returns before the implementation sees the call,
     * because the call only runs when the posted task executes.
     */
    @Override
    public void onCreate(final Activity activity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (sdkImpl != null) {
                    Reflect.on(sdkImpl).call("airOnCreate", activity);
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(final Activity activity, final Configuration newConfig) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (sdkImpl != null) {
                    // The Java name onConfigurationChanged maps to the shorter target name
                    // airOnConfigChange, so search by the target string when tracing calls.
                    Reflect.on(sdkImpl).call("airOnConfigChange", activity, newConfig);
                }
            }
        });
    }

    @Override
    public void onNewIntent(final Activity activity, final Intent intent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (sdkImpl != null) {
                    Reflect.on(sdkImpl).call("airOnNewIntent", activity, intent);
                }
            }
        });
    }

    @Override
    public void logout(final Activity activity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (sdkImpl != null) {
                    Reflect.on(sdkImpl).call("airLogout", activity);
                }
            }
        });
    }

    @Override
    public void onStop(final Activity activity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (sdkImpl != null) {
                    Reflect.on(sdkImpl).call("airOnStop", activity);
                }
            }
        });
    }

    /**
     * Nothing is returned here; the outcome of the exit flow arrives only through the callback,
     * which is passed on unchanged.
     */
    @Override
    public void exit(final Activity activity, final SsjfzCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (sdkImpl != null) {
                    Reflect.on(sdkImpl).call("airExit", activity, callback);
                }
            }
        });
    }

    /**
     * The app id and the callback are captured and sent as is. Whether other calls may come before
     * init completes is up to the implementation, since the wrapper does not enforce any order.
     */
    @Override
    public void init(final Activity activity, final String appId, final SsjfzCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (sdkImpl != null) {
                    Reflect.on(sdkImpl).call("airInit", activity, appId, callback);
                }
            }
        });
    }

    @Override
    public void onDestroy(final Activity activity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (sdkImpl != null) {
                    Reflect.on(sdkImpl).call("airOnDestroy", activity);
                }
            }
        });
    }

    @Override
    public void onActivityResult(final Activity activity, final int requestCode, final int resultCode, final Intent data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (sdkImpl != null) {
                    // This goes to airOnResult, not to a method named after onActivityResult, and
                    // passes the request code, result code and data after the activity.
                    Reflect.on(sdkImpl).call("airOnResult", activity, requestCode, resultCode, data);
                }
            }
        });
    }

    @Override
    public void submitRoleInfo(Activity activity, RoleInfo roleInfo, SsjfzCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (sdkImpl != null) {
                    // The role is converted to a string map inside the task, so toMap runs on the
                    // main thread. The implementation receives only a HashMap of strings, never a
                    // RoleInfo.
                    Reflect.on(sdkImpl).call("airSubmitInfo", activity, roleInfo.toMap(), callback);
                }
            }
        });
    }

    @Override
    public void onPause(final Activity activity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (sdkImpl != null) {
                    Reflect.on(sdkImpl).call("airOnPause", activity);
                }
            }
        });
    }

    @Override
    public void onRestart(final Activity activity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (sdkImpl != null) {
                    Reflect.on(sdkImpl).call("airOnRestart", activity);
                }
            }
        });
    }

    @Override
    public void reportAd(final Activity activity, final String eventName, final String txTransactionId, final SsjfzCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (sdkImpl != null) {
                    // The event name and transaction id are sent as plain strings, with no checks
                    // for null or empty values.
                    Reflect.on(sdkImpl).call("airReportAd", activity, eventName, txTransactionId, callback);
                }
            }
        });
    }

    @Override
    public void onResume(final Activity activity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (sdkImpl != null) {
                    Reflect.on(sdkImpl).call("airOnResume", activity);
                }
            }
        });
    }

    @Override
    public void pay(final Activity activity, final PayOrder payOrder, final SsjfzCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (sdkImpl != null) {
                    // Like submitRoleInfo, this converts the order into its "air"-keyed string map
                    // only when the task runs. A null payOrder would fail there, on the main
                    // thread, not in the caller.
                    Reflect.on(sdkImpl).call("airPay", activity, payOrder.toMap(), callback);
                }
            }
        });
    }

    @Override
    public void bindAccount(final Activity activity, final SsjfzCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (sdkImpl != null) {
                    Reflect.on(sdkImpl).call("airBindAccount", activity, callback);
                }
            }
        });
    }

    @Override
    public void onStart(final Activity activity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (sdkImpl != null) {
                    Reflect.on(sdkImpl).call("airOnStart", activity);
                }
            }
        });
    }

    @Override
    public void login(final Activity activity, final SsjfzCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (sdkImpl != null) {
                    Reflect.on(sdkImpl).call("airLogin", activity, callback);
                }
            }
        });
    }

    @Override
    public void switchAccount(final Activity activity, final SsjfzCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (sdkImpl != null) {
                    Reflect.on(sdkImpl).call("airSwitchAccount", activity, callback);
                }
            }
        });
    }

    /**
     * This is the only synchronous member. It runs on the calling thread, skips the handler, and
     * returns the implementation's value directly.
     */
    @Override
    public String getConfig(Activity activity) {
        // This default is returned when the implementation failed to load, so callers get a
        // non-null result in that case.
        String result = "";
        if (sdkImpl != null) {
            // 同步调用，直接在当前线程返回结果
            result = Reflect.on(sdkImpl).call("airGetConfig", activity).get();
        }
        return result;
    }

    /**
     * Lazy-initialisation holder: instance is built only when getInstance first touches this
     * class.
     */
    private static class SingletonHolder {
        private static final AirSdkWrapper instance = new AirSdkWrapper();
    }

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private AirSdkWrapper() {
        try {
            // Loads the class through the custom loader and calls its no-argument constructor
            // through jOOR's create(). The loaded object is kept untyped and reached only by
            // reflection.
            sdkImpl = Reflect.onClass(SsjfzApp.mClassLoader.loadClass("com.air.game.engine.AirSDKImpl"))
                    .create().get();
        } catch (ClassNotFoundException e) {
            // Only a missing class is caught here. The stack trace is printed, sdkImpl stays null,
            // and the wrapper turns every forwarded call into a no-op.
            e.printStackTrace();
        }
    }
}
