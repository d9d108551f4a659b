/*
 * Stand-in for the Bugly SDK's logger (com.tencent.bugly.proguard.al): c logs an info line under
 * the SDK's tag, formatting the arguments into the message.
 */
package com.tencent.bugly.proguard;

import android.util.Log;

public final class al {
    public static final String TAG = "CrashReport";

    private al() {
    }

    public static boolean c(String format, Object... args) {
        Log.i(TAG, args.length == 0 ? format : String.format(format, args));
        return true;
    }
}
