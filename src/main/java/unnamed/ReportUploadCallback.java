/*
 * Upload-completion callback that measures the time elapsed since startTimeMs and forwards the
 * reports, result, timing, source and message to two static calls.
 */
package unnamed;

import java.util.List;

public final class ReportUploadCallback implements com.tencent.bugly.proguard.ah {
    public final long startTimeMs;
    public final List reports;
    public final boolean isRealtime;

    public ReportUploadCallback(long startTime, List reports, boolean isRealtime) {
        startTimeMs = startTime;
        this.reports = reports;
        this.isRealtime = isRealtime;
    }

    @Override
    public final void a(boolean result, String message) {
        long elapsed = System.currentTimeMillis() - startTimeMs;
        // The source label is "realtime" for live uploads and "cache" otherwise.
        String source = isRealtime ? "realtime" : "cache";
        com.tencent.bugly.proguard.as.a(reports, result, elapsed, source, message);
        com.tencent.bugly.proguard.as.a(result, reports);
    }
}
