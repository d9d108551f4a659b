/*
 * Stand-in for the Bugly crash-report SDK's entry point (com.tencent.bugly.crashreport.CrashReport).
 * initCrashReport keeps an uncaught exception as a report file under files/bugly/crashes (then
 * hands it on to the previous handler) and starts the SDK's start-up service on its own thread.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import com.tencent.bugly.proguard.ay;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

import unnamed.CallbackRunnable;
import unnamed.TaskRunnable;

public final class CrashReport {
    public static volatile ay service;

    private CrashReport() {
    }

    public static synchronized void initCrashReport(Context context, String appId, boolean debug) {
        if (context == null) throw new IllegalArgumentException("context is null");
        if (service != null) return;
        ay s = new ay(context.getApplicationContext(), appId);
        service = s;
        final String crashDir = new File(s.dir, "crashes").getPath();
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            StringWriter trace = new StringWriter();
            error.printStackTrace(new PrintWriter(trace));
            new TaskRunnable(0, crashDir, "crash-" + System.currentTimeMillis() + ".txt",
                    "thread " + thread.getName() + "\n" + trace).run();
            if (previous != null) previous.uncaughtException(thread, error);
        });
        if (debug) Log.d("CrashReport", "init " + appId);
        new Thread(new CallbackRunnable(s, 0), "bugly-start").start();
    }
}
