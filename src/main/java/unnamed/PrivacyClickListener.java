/*
 * Handles the two buttons of the privacy dialog. Action 0 stores consent, releases any work queued
 * behind InitGate, records an analytics event and asks for camera permission if needed. Any other
 * action closes the activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.pelvaren.colorcamera.ui.CameraActivity;

import java.util.concurrent.CopyOnWriteArrayList;

/** 隐私弹窗按钮点击监听（取消/同意） */
public final class PrivacyClickListener implements DialogInterface.OnClickListener {

    public final int action;
    public final CameraActivity activity;

    public PrivacyClickListener(CameraActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
       switch(this.action) {
            case 0:
                SharedPreferences prefs = this.activity.privacyConsent.prefs;
                if (prefs != null) {
                    // Saved with apply, so the write is asynchronous; a null prefs skips
                    // persisting.
                    prefs.edit().putBoolean("granted", true).apply();
                }

                CopyOnWriteArrayList pending = InitGate.pendingActions;
                // The flag is set before the queued runnables run, so they execute at most once
                // even if this handler fires again.
                if (!InitGate.granted) {
                    InitGate.granted = true;
                    for (Runnable runnable : (CopyOnWriteArrayList<Runnable>) pending) {
                        try {
                            runnable.run();
                        } catch (Exception e) {
                            // Each runnable is wrapped individually, so one failure is logged and
                            // the rest still run.
                            LogHelper.logFailure(e, new StringBuilder("首次同意监听执行失败: "), "CC.Privacy");
                        }
                    }

                    pending.clear();
                }

                this.activity.analytics.track("privacy_granted");
                // Permission is requested, with request code 100, only when
                // PermissionUtils.checkSelfPermission returns non-zero for CAMERA.
                if (PermissionUtils.checkSelfPermission(this.activity, "android.permission.CAMERA") != 0) {
                    this.activity.requestPermissions(new String[]{"android.permission.CAMERA"}, 100);
                }

                return;
            default:
                this.activity.finish();
       }
    }
}
