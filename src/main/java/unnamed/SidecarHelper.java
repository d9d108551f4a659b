/*
 * Wraps androidx window sidecar access. It gets the implementation through the activity's
 * application context and turns the reported API version string into an Int3 via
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

    public static Int3 getSidecarVersion() {
        try {
            String erSidecarVersion = SidecarProvider.getApiVersion();
            if (!TextUtils.isEmpty(erSidecarVersion)) {
                return AppTheme.parseVersion(erSidecarVersion);
            }
            return null;
        } catch (NoClassDefFoundError | UnsupportedOperationException e) {
            return null;
        }
    }
}
