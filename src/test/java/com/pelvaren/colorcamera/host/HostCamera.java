/*
 * Stands in for the camera device's frames: Robolectric's capture session takes requests but fills
 * no target. Here a capture request gives one frame to each of its targets, and a repeating request
 * one about every 33 ms until it is replaced, stopped or its session closed. A frame lands as on a
 * device: the target's SurfaceTexture gets a timestamp and its frame-available callback. A Surface
 * of the native graphics mode keeps no SurfaceTexture, so Target keeps the one it was made from.
 */
package com.pelvaren.colorcamera.host;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowNativeSurface;
import org.robolectric.shadows.ShadowSurfaceTexture;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.ref.WeakReference;

@Implements(CameraCaptureSessionImpl.class)
public class HostCamera extends ShadowCameraCaptureSessionImpl {
    private Handler frames;
    private Runnable repeating;

    @Implementation
    @Override
    protected int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback,
            Handler handler) throws CameraAccessException {
        stopRepeating();
        frames = handler != null ? handler : new Handler(Looper.getMainLooper());
        repeating = new Runnable() {
            @Override
            public void run() {
                deliver(request);
                frames.postDelayed(this, 33);
            }
        };
        frames.post(repeating);
        return super.setRepeatingRequest(request, callback, handler);
    }

    @Implementation
    @Override
    protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler)
            throws CameraAccessException {
        deliver(request);
        return super.capture(request, callback, handler);
    }

    @Implementation
    protected void stopRepeating() {
        if (repeating != null) frames.removeCallbacks(repeating);
        repeating = null;
    }

    @Implementation
    @Override
    protected void close() {
        stopRepeating();
        super.close();
    }

    private static void deliver(CaptureRequest request) {
        for (Surface target : request.getTargets()) {
            SurfaceTexture texture = ((Target) Shadow.extract(target)).texture;
            if (texture == null) continue;
            ((Texture) Shadow.extract(texture)).timestamp = SystemClock.elapsedRealtimeNanos();
            ReflectionHelpers.callStaticMethod(SurfaceTexture.class, "postEventFromNative",
                    ClassParameter.from(WeakReference.class, new WeakReference<>(texture)));
        }
    }

    /** The SurfaceTexture's side: the timestamp of the frame that landed last. */
    @Implements(SurfaceTexture.class)
    public static class Texture extends ShadowSurfaceTexture {
        volatile long timestamp;

        @Implementation
        protected long getTimestamp() {
            return timestamp;
        }
    }

    /** The Surface's side in the native graphics mode: the SurfaceTexture that it draws into. */
    @Implements(value = Surface.class, isInAndroidSdk = false, callNativeMethodsByDefault = true)
    public static class Target extends ShadowNativeSurface {
        @RealObject
        Surface real;
        SurfaceTexture texture;

        @Implementation
        protected void __constructor__(SurfaceTexture texture) {
            this.texture = texture;
            Shadow.invokeConstructor(Surface.class, real, ClassParameter.from(SurfaceTexture.class, texture));
        }
    }
}
