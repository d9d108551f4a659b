/*
 * Stand-in for the Umeng analytics SDK's UMConfigure (com.umeng.commonsdk): the app pre-initialises
 * it at start and initialises it after privacy consent. It keeps the given settings and logs the
 * calls; it collects and sends nothing (the app's own telemetry goes through its TelemetryQueue).
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static volatile boolean logEnabled;
    public static volatile String appKey;
    public static volatile String channel;
    public static volatile boolean preInitialized;
    public static volatile boolean initialized;

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String key, String channelName) {
        if (context == null) throw new IllegalArgumentException("context is null");
        appKey = key;
        channel = channelName;
        preInitialized = true;
        if (logEnabled) Log.i("UMConfigure", "preInit " + key + " / " + channelName);
    }

    /** Full init after consent; needs preInit first, as the SDK does. */
    public static void init(Context context, int deviceType, String pushSecret) {
        if (context == null) throw new IllegalArgumentException("context is null");
        if (!preInitialized) throw new IllegalStateException("UMConfigure.preInit not called");
        initialized = true;
        Log.i("UMConfigure", "init key=" + appKey + " channel=" + channel + " deviceType=" + deviceType);
    }
}
