/*
 * Error listener of the camera and recording jobs, built with a kind for the caller that uses it
 * (6 for recording); report logs a failure of the recording pipeline. Kind 0 also serves as the
 * default updater of an Option, whose value adds nothing to a cache key.
 */
package unnamed;

import android.util.Log;

import java.security.MessageDigest;

public final class ErrorReporter implements ErrorCallback, OptionUpdater {
    public final int kind;

    public ErrorReporter(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onError(Exception e) {
        report(e);
    }

    @Override
    public final void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
    }

    public static void report(Exception e) {
        Log.e("CC.Video", "recording failed: " + e.getMessage(), e);
    }
}
