/*
 * Holds the inputs for reading a profile: the diagnostics sink, the APK name, the target profile
 * file and the version bytes expected for the running Android release. The constructor only picks
 * desiredVersion from SDK_INT. openAsset opens an asset as a stream, and notifyResult forwards a
 * result code and payload to a DiagnosticTask.
 */
package unnamed;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;

public final class AssetFileLoader {
    public final DiagnosticsCallback diagnostics;
    public final String apkName;
    public final File profileFile;
    public final byte[] desiredVersion;
    public boolean deviceSupported;
    public ProfileData[] profiles;
    public byte[] transcodedProfile;

    public AssetFileLoader(AssetManager assetManager, ProfileTaskRunner taskRunner, DiagnosticsCallback diagnostics, String apkName, File profileFile) {
        byte[] version = null;
        this.deviceSupported = false;
        this.diagnostics = diagnostics;
        this.apkName = apkName;
        this.profileFile = profileFile;
        int sdkInt = Build.VERSION.SDK_INT;
        // Releases 24 to 33 map to one of five version arrays, shared across 24–25, 28–30 and
        // 31–33. Below 24 or above 33, desiredVersion stays null.
        if (sdkInt <= 33) {
            switch (sdkInt) {
                case 24:
                case 25: {
                    version = ThemeProvider.versionForApi24;
                    break;
                }
                case 26: {
                    version = ThemeProvider.versionForApi26;
                    break;
                }
                case 27: {
                    version = ThemeProvider.versionForApi27;
                    break;
                }
                case 28:
                case 29:
                case 30: {
                    version = ThemeProvider.versionForApi28;
                    break;
                }
                case 31:
                case 32:
                case 33: {
                    version = ThemeProvider.versionForApi31;
                    break;
                }
                default: {
                    break;
                }
            }
        }
        this.desiredVersion = version;
    }

    public FileInputStream openAsset(AssetManager assetManager, String path) throws IOException {
        try {
            // openFd works only on assets stored uncompressed and throws FileNotFoundException for
            // compressed ones.
            return assetManager.openFd(path).createInputStream();
        }
        catch (FileNotFoundException exception) {
            String message = exception.getMessage();
            // A compressed asset is reported to diagnostics. Both that case and a plain missing
            // file return null, so callers must check for null rather than catch.
            if (message != null && message.contains("compressed")) {
                this.diagnostics.reportCompressed();
                return null;
            }
            return null;
        }
    }

    public final void notifyResult(int code, Serializable data) {
        // The task runs synchronously on the calling thread.
        new DiagnosticTask(this, code, data).run();
    }
}
