/*
 * Wraps androidx window sidecar access. It gets the implementation through the activity's
 * application context and turns the reported API version string into a Version via
 * AppTheme.parseVersion.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.window.sidecar.SidecarInterface;
import androidx.window.sidecar.SidecarProvider;

import com.pelvaren.colorcamera.ui.CameraActivity;

public abstract class SidecarHelper {
    public static SidecarInterface getSidecarImpl(CameraActivity activity) {
        Context applicationContext = activity.getApplicationContext();
        return SidecarProvider.getSidecarImpl(applicationContext);
    }

    public static Version getSidecarVersion() {
        try {
            String apiVersion = SidecarProvider.getApiVersion();
            if (!TextUtils.isEmpty(apiVersion)) {
                return AppTheme.parseVersion(apiVersion);
            }
            return null;
        } catch (NoClassDefFoundError | UnsupportedOperationException e) {
            return null;
        }
    }
}
