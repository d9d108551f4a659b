/*
 * Runs one of several small background or posted jobs, chosen by an integer kind. Each job casts
 * the shared target object to the type it needs. A caller builds the task with a kind and a target
 * and hands it to a thread, executor or handler; run switches on kind and returns after that one
 * branch. Some branches use an AtomicBoolean compare-and-set on the target so that runs cannot
 * overlap. Others read and clear state on the target so that a second run does nothing. The
 * telemetry flush has its own method and is reached through kind 14.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.pelvaren.colorcamera.CameraApp;
import com.pelvaren.colorcamera.ui.CameraActivity;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ActionTask implements Runnable {
    /**
     * Selects the branch in run; any value outside 0 to 15 falls to the default branch, which
     * hides the target as a BubbleLabelView.
     */
    public final int kind;
    /**
     * Cast to a different type in each branch, so it has to match kind or run throws
     * ClassCastException.
     */
    public final Object target;

    public ActionTask(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Uploads a snapshot of the queued events and removes them only after the uploader reports
     * success.
     */
    private final void flushTelemetry() {
        TelemetryQueue queue = (TelemetryQueue) this.target;
        // Only one flush runs at a time; a concurrent call returns at once and leaves its events
        // for the running flush or a later one.
        if (!queue.flushing.compareAndSet(false, true)) return;
        try {
            ArrayList batch;
            synchronized (queue.events) {
                // An empty queue returns from inside the try, so the finally still clears the
                // flushing flag.
                if (queue.events.isEmpty()) return;
                // The copy lets the upload run without holding the lock, so producers can keep
                // adding events while it is in flight.
                batch = new ArrayList(queue.events);
            }
            if (queue.uploader.upload(batch)) {
                // Removes only the uploaded prefix: with a batch of 5 and 7 events now queued, the
                // first 5 go and the 2 added during the upload stay; the min guards against the
                // list having shrunk meanwhile.
                synchronized (queue.events) {
                    queue.events.subList(0, Math.min(batch.size(), queue.events.size())).clear();
                }
                Log.d("CC.Telemetry", "flushed " + batch.size() + " events");
            } else {
                // Nothing is removed on failure, so the same events lead the next batch.
                Log.w("CC.Telemetry", "report failed, keep " + batch.size() + " queued for retry");
            }
        } finally {
            queue.flushing.set(false);
        }
    }

    @Override
    public final void run() {
        HttpURLConnection con = null;
        switch (this.kind) {
            case 0:
                Activity activity = (Activity) this.target;
                // Activities that are already finishing are left alone.
                if (!activity.isFinishing()) {
                    Handler handler = ActivityRecreator.mainHandler;
                    Method method = ActivityRecreator.requestRelaunchActivityMethod;
                    int sdkVersion = Build.VERSION.SDK_INT;
                    // From API 28 the platform recreate is used directly.
                    if (sdkVersion >= 28) {
                        activity.recreate();
                    } else {
                        // The reflective route needs requestRelaunchActivityMethod on API 26 and 27,
                        // and at least one performStopActivity method on any older level; otherwise
                        // only the plain recreate at the end runs.
                        if (
                                ((sdkVersion != 26 && sdkVersion != 27) || method != null)
                                    && (ActivityRecreator.performStopActivity3ParamsMethod != null || ActivityRecreator.performStopActivity2ParamsMethod != null)
                        ) {
                            try {
                                // Both the token and the thread must be non-null; if either is
                                // null the code drops out of the if and uses the plain recreate.
                                Object token = ActivityRecreator.tokenField.get(activity);
                                if (token != null) {
                                    Object thread = ActivityRecreator.mainThreadField.get(activity);
                                    if (thread != null) {
                                        Application application = activity.getApplication();
                                        ActivityRecreateCallbacks callbacks = new ActivityRecreateCallbacks(activity);
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        // The callbacks are registered, and this task carrying the
                                        // token is posted to the main handler, before the relaunch
                                        // is started.
                                        handler.post(new WorkerTask(callbacks, token, 1, false));
                                        // API 26/27 relaunch through the activity thread
                                        if (sdkVersion == 26 || sdkVersion == 27) {
                                            try {
                                                method.invoke(thread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                            } finally {
                                                // Posted in finally so the follow-up task with the
                                                // application and the callbacks is queued even when
                                                // the relaunch throws; that exception then reaches
                                                // the catch below, and the plain recreate also runs.
                                                handler.post(new WorkerTask(application, callbacks, 2, false));
                                            }
                                        } else {
                                            try {
                                                activity.recreate();
                                            } finally {
                                                handler.post(new WorkerTask(application, callbacks, 2, false));
                                            }
                                        }
                                        return;
                                    }
                                }
                            } catch (Throwable th) {
                                // fall back to a plain recreate below
                            }
                        }
                        activity.recreate();
                    }
                }
                return;
            case 1:
                RemoteConfigSync sync = (RemoteConfigSync) this.target;
                // Overlapping runs return at once; the flag is cleared in finally so a sync that
                // throws does not block later runs.
                if (((AtomicBoolean) sync.listener).compareAndSet(false, true)) {
                    try {
                        sync.sync();
                        return;
                    } finally {
                        ((AtomicBoolean) sync.listener).set(false);
                    }
                } else {
                    return;
                }
            case 2:
                AacAudioEncoder encoder = (AacAudioEncoder) this.target;
                // One 4096-byte direct buffer is allocated once and refilled on every read.
                ByteBuffer buffer = ByteBuffer.allocateDirect(4096);
                // Loops until recording is cleared; a read exception ends the loop early but still
                // reaches the end-of-stream steps below.
                while (encoder.recording) {
                    int read = 0;
                    try {
                        read = encoder.audioRecord.read(buffer, 4096);
                    } catch (Exception err) {
                        Log.e("CC.Audio", "audioRecord.read failed: " + err.getMessage());
                        break;
                    }
                    // Position 0 and limit read expose only the bytes just read; casting to Buffer
                    // calls Buffer's own position and limit methods.
                    if (read > 0) {
                        ((Buffer) buffer).position(0);
                        ((Buffer) buffer).limit(read);
                        // Timestamps are microseconds since startNanos: 2,500,000 ns elapsed gives
                        // 2500.
                        encoder.queueInput(buffer, (System.nanoTime() - encoder.startNanos) / 1000L, false);
                    }
                    // Drained after every pass, including zero-byte reads, so encoded output keeps
                    // moving while recording continues.
                    encoder.drainEncoder(false);
                }
                // After the loop, an empty buffer with the end flag set and a final drain with
                // true close the stream.
                encoder.queueInput(ByteBuffer.allocateDirect(0), (System.nanoTime() - encoder.startNanos) / 1000L, true);
                encoder.drainEncoder(true);
                return;
            case 3:
                ((Camera2Controller) this.target).fireStill();
                return;
            case 4:
                PrivacyPolicyCallback callback = (PrivacyPolicyCallback) this.target;
                try {
                    con = (HttpURLConnection) new URL("http://localhost:8080/privacy").openConnection();
                    // The connect timeout is 5 s and the read timeout is 10 s.
                    con.setConnectTimeout(5000);
                    con.setReadTimeout(10000);
                    if (con.getResponseCode() == 200) {
                        callback.accept(CameraActivity.readStreamToString(con.getInputStream()));
                        return;
                    }
                    // A non-200 status is turned into an IOException so it shares the single
                    // warning path; the callback is never called in that case.
                    throw new IOException("HTTP " + con.getResponseCode());
                } catch (IOException ex) {
                    Log.w("CC.Privacy", "\u4e91\u7aef\u534f\u8bae\u9875\u62c9\u53d6\u5931\u8d25\uff08\u672c\u5730\u5df2\u663e\u793a\uff09\uff1a" + ex.getMessage());
                } finally {
                    // Disconnects on every path, including the success return.
                    if (con != null) con.disconnect();
                }
                return;
            case 5:
                CameraApp app = (CameraApp) this.target;
                try {
                    // Each SDK init has its own try, so a failure in the first still lets the
                    // second run; failures are only logged through LogHelper.logFailure with a
                    // prefix.
                    UMConfigure.init(app, UMConfigure.DEVICE_TYPE_PHONE, "");
                    Log.i("CC.App", "\u53cb\u76df\u521d\u59cb\u5316\u5b8c\u6210\uff08\u9690\u79c1\u540c\u610f\u540e\uff09");
                } catch (Exception e) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("\u53cb\u76df\u521d\u59cb\u5316\u5931\u8d25\uff08\u5ffd\u7565\uff0c\u4e0d\u5f71\u54cd\u4e3b\u529f\u80fd\uff09: ");
                    LogHelper.logFailure(e, sb, "CC.App");
                }
                try {
                    CrashReport.initCrashReport(app.getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
                    Log.i("CC.App", "Bugly \u521d\u59cb\u5316\u5b8c\u6210\uff08\u9690\u79c1\u540c\u610f\u540e\uff09");
                } catch (Exception e) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Bugly \u521d\u59cb\u5316\u5931\u8d25\uff08\u5ffd\u7565\uff0c\u4e0d\u5f71\u54cd\u4e3b\u529f\u80fd\uff09: ");
                    LogHelper.logFailure(e, sb, "CC.App");
                }
                return;
            case 6:
                PreviewRenderer renderer = ((ImageSaveHolder) this.target).previewRenderer;
                FilterChain engine = renderer.renderEngine;
                // Each resource is released and its field set to null, so a second run finds null
                // and releases nothing twice.
                if (engine != null) {
                    engine.release();
                    renderer.renderEngine = null;
                }
                renderer.textureTransform = null;
                SurfaceTexture texture = renderer.surfaceTexture;
                if (texture != null) {
                    texture.release();
                    renderer.surfaceTexture = null;
                }
                return;
            // Springs the view back to full scale over 120 ms with overshoot, matching the release
            // animation of the touch listener.
            case 7:
                ((View) this.target).animate().scaleX(1.0f).scaleY(1.0f).setDuration(120L).setInterpolator(new OvershootInterpolator(2.0f)).start();
                return;
            case 8:
                ((ComponentActivityHost) this.target).invalidateOptionsMenu();
                return;
            case 9:
                RunnableHolder current = (RunnableHolder) this.target;
                // Runs the pending runnable at most once; the field is cleared only after run
                // returns, so it stays set if run throws.
                if (current.pending != null) {
                    current.pending.run();
                    current.pending = null;
                    return;
                }
                return;
            case 10:
                DispatchHelper.dispatch((DispatchHelper) this.target);
                return;
            case 11:
                EmojiFontLoader loader = (EmojiFontLoader) this.target;
                synchronized (loader.lock) {
                    // Checked under the lock; with no listener the font is never fetched.
                    if (loader.listener == null) {
                        return;
                    }
                }
                try {
                    FontRequestResult result = loader.fetchFonts();
                    int status = result.statusCode;
                    if (status == 2) {
                        synchronized (loader.lock) {
                        }
                    }
                    // Any status but 0 becomes a RuntimeException, which the outer catch reports
                    // through onFailed.
                    if (status != 0) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("fetchFonts result is not OK. (");
                        sb.append(status);
                        sb.append(")");
                        throw new RuntimeException(sb.toString());
                    }
                    EmojiMetadataRepo repo;
                    try {
                        // Begin and end calls are nested and each end sits in a finally, so the
                        // trace sections stay balanced when building fails.
                        TraceHelper.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Typeface typeface = TypefaceFactory.impl.createFromFontInfo(loader.context, new FontRequestResult[]{result}, 0);
                        MappedByteBuffer fontBuffer = TypefaceFileUtil.mmap(loader.context, result.uri);
                        // A missing mapped buffer or typeface also ends in onFailed.
                        if (fontBuffer == null || typeface == null) throw new RuntimeException("Unable to open file.");
                        try {
                            TraceHelper.beginSection("EmojiCompat.MetadataRepo.create");
                            repo = new EmojiMetadataRepo(typeface, MetadataReader.read(fontBuffer));
                        } finally {
                            TraceHelper.endSection();
                        }
                    } finally {
                        TraceHelper.endSection();
                    }
                    synchronized (loader.lock) {
                        // The listener is read again under the lock because it may have been
                        // cleared while fetching; a null listener skips the callback, but finish
                        // still runs.
                        EmojiLoadListener listener = loader.listener;
                        if (listener != null) {
                            listener.onLoaded(repo);
                        }
                    }
                    loader.finish();
                } catch (Throwable t) {
                    synchronized (loader.lock) {
                        EmojiLoadListener listener = loader.listener;
                        if (listener != null) {
                            listener.onFailed(t);
                        }
                    }
                    // finish runs on the failure path too, so both outcomes end the same way.
                    loader.finish();
                }
                return;
            case 12:
                ProcessLifecycle processLifecycle = (ProcessLifecycle) this.target;
                androidx.lifecycle.a registry = processLifecycle.registry;
                // Pause is checked first, so a run that finds both counts at zero sends ON_PAUSE
                // and then ON_STOP; ON_STOP also needs pauseSent, so it is never sent before a
                // pause.
                if (processLifecycle.resumedCount == 0) {
                    processLifecycle.pauseSent = true;
                    registry.d(LifecycleEvent.ON_PAUSE);
                }
                if (processLifecycle.startedCount == 0 && processLifecycle.pauseSent) {
                    registry.d(LifecycleEvent.ON_STOP);
                    processLifecycle.stopSent = true;
                }
                return;
            case 13:
                SideSheetBehavior behavior = (SideSheetBehavior) ((ResultAdapter) this.target).target;
                if (behavior.i == 2) {
                    if (behavior.i != 0) {
                        behavior.i = 0;
                        return;
                    }
                    return;
                }
                return;
            case 14:
                flushTelemetry();
                return;
            case 15:
                ((ZoomSlider) this.target).expand();
                return;
            // GONE hides the label and takes it out of the layout.
            default:
                ((BubbleLabelView) this.target).setVisibility(View.GONE);
                return;
        }
    }
}
