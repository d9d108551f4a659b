/*
 * Error listener of the camera and recording jobs, built with a kind for the caller that uses it
 * (6 for recording). report logs a failure of the recording pipeline.
 */
package unnamed;

import android.util.Log;

public final class ErrorReporter implements ErrorCallback {
    public final int kind;

    public ErrorReporter(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onError(Exception e) {
        report(e);
    }

    public static void report(Exception e) {
        Log.e("CC.Video", "recording failed: " + e.getMessage(), e);
    }
}
