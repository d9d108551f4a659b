/*
 * Connects camera UI callbacks to the CameraActivity, with kind choosing the branch in onChanged.
 * Kind 0 limits the flash domain, kind 1 shows or hides the bottom bar, and any other kind asks
 * the activity to recompute that bar. A tap on the photo card opens its photo in the editor.
 * createVideoOutput picks the recording destination and falls
 * back to a cache-directory temp file when the primary path throws.
 */
package unnamed;

import android.os.Build;
import android.util.Log;
import android.view.View;

import com.pelvaren.colorcamera.ui.CameraActivity;

import java.io.File;
import java.util.EnumSet;
import java.util.HashSet;

public final class CameraEventHandler implements EventListener, CardTapListener {
    public final int kind;
    public final CameraActivity activity;

    public CameraEventHandler(CameraActivity cameraActivity, int kind) {
        this.kind = kind;
        this.activity = cameraActivity;
    }

    @Override // unnamed.EventListener
    public void onChanged(Object data) {
        switch (this.kind) {
            case 0: {
                String value = (String) data;
                CameraActivity activity = this.activity;
                FlashState caps = activity.cameraController.capabilities;
                FeatureValueStore featureValueStore = activity.cameraPresenter.featureStore;
                DiscreteDomain discreteDomain;
                // The limited flash domain is pushed only when capabilities are known and marked
                // unsupported. It then allows OFF and TORCH, with OFF as default. Otherwise null
                // is pushed for FLASH.
                if (caps != null && !caps.supported) {
                    discreteDomain = new DiscreteDomain(
                            new HashSet<>(EnumSet.of(FlashMode.OFF, FlashMode.TORCH)), FlashMode.OFF);
                } else {
                    discreteDomain = null;
                }
                featureValueStore.pushDomain(ActiveTarget.FLASH, discreteDomain);
                return;
            }
            case 1: {
                // data must be a non-null Boolean: the cast fails on other types and unboxing
                // fails on null.
                Boolean b = (Boolean) data;
                CameraActivity activity = this.activity;
                int visibility;
                if (b) {
                    visibility = View.VISIBLE;
                } else {
                    // A hidden bar is GONE, so it takes no layout space.
                    visibility = View.GONE;
                }
                activity.binding.bottomBar.setVisibility(visibility);
                return;
            }
            default: {
                // The cast still requires a Boolean even though the value is not used; the
                // activity decides the visibility itself.
                Boolean b = (Boolean) data;
                this.activity.updateBottomBarVisibility();
                return;
            }
        }
    }

    /**
     * A tap on the photo card opens the photo it shows in the editor.
     */
    @Override // unnamed.CardTapListener
    public void onCardTap(android.net.Uri uri) {
        if (uri == null) return;
        activity.startActivity(new android.content.Intent(activity, com.pelvaren.colorcamera.ui.edit.EditActivity.class)
                .putExtra("image_uri", uri));
    }

    public Recorder createVideoOutput() {
        int init = CameraActivity.DEFAULT_CODE;
        int sdk = Build.VERSION.SDK_INT;
        CameraActivity activity = this.activity;
        Exception error;
        StringBuilder message;
        // API 29 and later write through MediaStore; older versions use the activity's legacy
        // output. Any exception from either path falls through to the temp-file fallback below.
        if (sdk >= Build.VERSION_CODES.Q) {
            try {
                return activity.createMediaStoreVideoOutput();
            } catch (Exception e) {
                error = e;
                message = new StringBuilder("MediaStore fd open failed, fallback to temp: ");
            }
        } else {
            try {
                return activity.createVideoOutput();
            } catch (Exception e) {
                error = e;
                message = new StringBuilder("legacy path unavailable, fallback to temp: ");
            }
        }
        AlbumTypeMapper.logFallback(error, message, "CC.Sample");
        // 回退：先录到缓存目录的临时文件
        File cache = new File(activity.getCacheDir(), "cc_rec_" + System.currentTimeMillis() + ".mp4");
        Log.d("CC.Sample", "video output -> " + cache.getName() + " (temp + copy fallback)");
        return new VideoOutput(activity, cache, 1);
    }
}
