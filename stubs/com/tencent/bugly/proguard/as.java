/*
 * Stand-in for the Bugly SDK's crash-report bookkeeping (com.tencent.bugly.proguard.as): the first
 * a logs an upload of crash reports in upload.log beside them, the second deletes the reports
 * (files) once they were accepted.
 */
package com.tencent.bugly.proguard;

import java.io.File;
import java.util.List;

import unnamed.TaskRunnable;

public final class as {
    private as() {
    }

    public static void a(List reports, boolean result, long elapsedMs, String source, String message) {
        if (reports == null || reports.isEmpty()) return;
        String dir = ((File) reports.get(0)).getParent();
        new TaskRunnable(1, dir, "upload.log", System.currentTimeMillis() + " " + source + " "
                + reports.size() + " report(s) " + (result ? "ok" : "failed") + " in " + elapsedMs + " ms: " + message).run();
    }

    public static void a(boolean result, List reports) {
        if (!result || reports == null) return;
        for (Object report : reports) {
            if (((File) report).delete()) al.c("[Crash] report %s uploaded and removed", ((File) report).getName());
        }
    }
}
