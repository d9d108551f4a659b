/*
 * Receives a failure of a camera job (such as starting a recording); reportError logs one that no
 * listener handles.
 */
package unnamed;

import android.util.Log;

public interface ErrorCallback {
    void onError(Exception e);

    static void reportError(Exception e) {
        Log.e("CC.Camera", "camera job failed: " + e.getMessage(), e);
    }
}
