/*
 * Told how loading the emoji font ended: the metadata repo on success, the cause on failure.
 * measure takes the measurements a camera-screen style is computed for from an activity's window:
 * the UI mode type as the style kind, the display rotation quarter, a flag for a half-opened fold,
 * the density in dpi and the window area with its system bar insets. writeProfile installs the
 * app's baseline profile (asset dexopt/baseline.prof) once per app update, reporting each outcome
 * with the profile installer's result codes to the diagnostics callback (defaultCallback logs them).
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Insets;
import android.graphics.Rect;
import android.view.WindowInsets;
import android.view.WindowMetrics;

public interface EmojiLoadListener {
    DiagnosticsCallback defaultCallback = new DiagnosticsCallback() {
        @Override
        public void reportCompressed() {
            android.util.Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
        }

        @Override
        public void reportResult(int code, Object data) {
            android.util.Log.d("ProfileInstaller", "result " + code + (data != null ? " " + data : ""));
        }
    };
    void onLoaded(EmojiMetadataRepo repo);

    void onFailed(Throwable cause);

    static StyleRequest measure(Activity activity, HardwareFoldingFeature fold) {
        WindowMetrics metrics = activity.getWindowManager().getCurrentWindowMetrics();
        Rect bounds = metrics.getBounds();
        Insets bars = metrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
        Configuration config = activity.getResources().getConfiguration();
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int flags = fold != null && fold.state == FoldState.HALF_OPENED ? 1 : 0;
        // The offsets are the portrait screen size (the narrow side wide), which a landscape style turns.
        Viewport area = new Viewport(Math.min(bounds.width(), bounds.height()), Math.max(bounds.width(), bounds.height()), bars.top, bars.bottom, bounds.width(), bounds.height());
        return new StyleRequest(config.uiMode & Configuration.UI_MODE_TYPE_MASK, rotation, flags,
                activity.getResources().getDisplayMetrics().densityDpi, area);
    }

    /**
     * Result codes: 2 already installed for this update, 3 unsupported ART version, 4 profile
     * folder not writable, 5 profile format unsupported, 6 no baseline profile in the app, 7 I/O
     * error.
     */
    static void writeProfile(android.content.Context context, ProfileTaskRunner executor,
                             DiagnosticsCallback diagnostics, boolean force) {
        android.content.Context app = context.getApplicationContext();
        String pkg = app.getPackageName();
        long updateTime;
        try {
            updateTime = app.getPackageManager().getPackageInfo(pkg, 0).lastUpdateTime;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            diagnostics.reportResult(7, e);
            return;
        }
        java.io.File marker = new java.io.File(app.getFilesDir(), "profileinstaller_profileWrittenFor_lastUpdateTime.dat");
        if (!force && marker.exists()) {
            try (java.io.DataInputStream in = new java.io.DataInputStream(new java.io.FileInputStream(marker))) {
                if (in.readLong() == updateTime) {
                    diagnostics.reportResult(2, null);
                    return;
                }
            } catch (java.io.IOException ignored) {
                // An unreadable marker counts as no profile written yet.
            }
        }
        java.io.File profile = new java.io.File(new java.io.File("/data/misc/profiles/cur/0", pkg), "primary.prof");
        AssetFileLoader writer = new AssetFileLoader(app.getAssets(), executor, diagnostics,
                new java.io.File(app.getApplicationInfo().sourceDir).getName(), profile);
        if (writer.desiredVersion == null) {
            diagnostics.reportResult(3, android.os.Build.VERSION.SDK_INT);
            return;
        }
        java.io.FileInputStream baseline;
        try {
            baseline = writer.openAsset(app.getAssets(), "dexopt/baseline.prof");
        } catch (java.io.IOException e) {
            diagnostics.reportResult(7, e);
            return;
        }
        if (baseline == null) {
            diagnostics.reportResult(6, new java.io.FileNotFoundException("dexopt/baseline.prof"));
            return;
        }
        try {
            baseline.close();
        } catch (java.io.IOException ignored) {
            // Only its presence was checked.
        }
        java.io.File folder = profile.getParentFile();
        if (folder == null || !folder.canWrite()) {
            diagnostics.reportResult(4, null);
            return;
        }
        // The profile would have to be transcoded to the device's format, which is not done here.
        diagnostics.reportResult(5, null);
    }
}
