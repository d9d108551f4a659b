/*
 * A camera-screen action run later on the main thread, by kind: kind 0 opens the album (the
 * footer's album entry); kind 3 runs once the privacy dialog is on screen and records that it was
 * shown (queued as telemetry only if consent is given).
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

import com.pelvaren.colorcamera.ui.CameraActivity;
import com.pelvaren.colorcamera.ui.album.AlbumActivity;

import java.util.function.Consumer;

public final class DelayedAction implements Runnable, Consumer<Object> {
    public final CameraActivity activity;
    public final int kind;

    public DelayedAction(CameraActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) return;
        if (kind == 0) {
            activity.startActivity(new Intent(activity, AlbumActivity.class));
        } else {
            Log.d("CC.Privacy", "consent dialog shown");
            if (activity.analytics != null) activity.analytics.track("privacy_shown");
        }
    }

    @Override
    public void accept(Object target) {
        run();
    }
}
