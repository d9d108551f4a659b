/*
 * Wraps one delegate object behind many interfaces, with an int type tag recording which
 * constructor built it. Methods cast the delegate to the kind they expect and switch on the tag
 * where one interface covers several kinds. Its roles include a content-info wrapper and builder,
 * a rewindable marked stream, a big-endian byte reader, loader and job factories, menu callbacks
 * with a delayed dispatch queue, and camera callbacks that drive a CameraController through open,
 * error-retry and session-failure paths. Callers must only invoke methods that match the
 * delegate's actual type.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

public class MultiTypeWrapper implements SubMenuBuilder, MenuCallback, StreamRewinder, StateListener, ContentBuilder, ContentInfoWrapper, HoverListener, Converter, ByteReader, ValueSupplier, ViewModelFactory {
    private void clearState() {
    }

    /**
     * Set once by each constructor, for example 10 for a ContentInfo, 23 for input content and 24
     * for a marked stream; toString, cleanup, rewindAndGet, create and createLoader branch on it.
     */
    public final int type;


    public MultiTypeWrapper(int type, Object delegate) {
        this.type = type;
        this.delegate = delegate;
    }

    /**
     * Tag 21 holds a ResultAdapter backed by a 500-sized cache, which createLoader's default
     * branch expects; any other tag holds StreamFactory(13), which createLoader's case 12 expects.
     */
    public MultiTypeWrapper(int i) {
        this.type = i;
        switch (i) {
            case 21:
                this.delegate = new ResultAdapter(0);
                return;
            default:
                this.delegate = new StreamFactory(13);
                return;
        }
    }

    public final Object delegate;

    public MultiTypeWrapper(ClipData clipData, int i) {
        this.type = 9;
        this.delegate = ClipHelper.wrap(clipData, i);
    }

    public MultiTypeWrapper(ContentInfo contentInfo) {
        this.type = 10;
        // Dereferences the argument so a null ContentInfo fails here rather than on first use.
        contentInfo.getClass();
        this.delegate = contentInfo;
    }

    public MultiTypeWrapper(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.type = 23;
        // API level 25 and above use the platform-backed implementation; older levels fall back to
        // AttributeReader with the same three arguments.
        if (Build.VERSION.SDK_INT >= 25) {
            this.delegate = new InputContentInfoCompatImpl(uri, clipDescription, uri2);
        } else {
            this.delegate = new AttributeReader(uri, clipDescription, uri2, 13, false);
        }
    }

    public MultiTypeWrapper(BottomSheetBehavior bottomSheetBehavior) {
        this.type = 4;
        this.delegate = bottomSheetBehavior;
        new PlaybackProgressTask(3, this);
    }

    public MultiTypeWrapper(Runnable runnable) {
        this.type = 28;
        this.delegate = new CopyOnWriteArrayList<>();
        new HashMap<>();


    }

    public MultiTypeWrapper(Context context) {
        this.type = 25;
        this.delegate = new VivoIdentifierProvider(context, 5);
    }

    public MultiTypeWrapper(InputStream inputStream, ArrayPool arrayPool) {
        this.type = 24;
        // The stream is marked right after wrapping with a limit of 5,242,880 bytes (5 MiB), so
        // rewindAndGet can reset to the start of the data.
        this.delegate = new MarkableStream(inputStream, arrayPool);
        ((MarkableStream) this.delegate).mark(5242880);
    }

    public MultiTypeWrapper(EditText editText) {
        this.type = 16;
        this.delegate = new AbsSeekBarHelper(editText, 11);
    }

    public MultiTypeWrapper(TextView textView) {
        this.type = 17;
        this.delegate = new TextViewBridge(textView);
    }



    /**
     * Returns false for the menu this holder is anchored to; for any other menu the host must be
     * non-null, and the answer comes from the parent builder, or is false when there is none.
     */
    @Override
    public boolean hasPending(MenuModel menu) {
        MenuHolder menuHolder = (MenuHolder) this.delegate;
        if (menu == menuHolder.anchor) {
            return false;
        }
        ((MenuContext) menu).host.getClass();
        SubMenuBuilder subMenuBuilder = menuHolder.parent;
        if (subMenuBuilder != null) {
            return subMenuBuilder.hasPending(menu);
        }
        return false;
    }

    @Override
    public void scheduleNext(MenuModel menu, MenuEntry item) {
        DispatchQueue dispatchQueue = (DispatchQueue) this.delegate;
        // A null token clears every pending dispatch, so at most one scheduled step is outstanding
        // after this call.
        dispatchQueue.handler.removeCallbacksAndMessages(null);
        ArrayList arrayList = dispatchQueue.items;
        int size = arrayList.size();
        int index = -1;
        int i = 0;
        while (true) {
            if (i >= size) {
                break;
            }
            if (menu == ((ValueTriple) arrayList.get(i)).second) {
                index = i;
                break;
            }
            i++;
        }
        if (index == -1) {
            return;
        }
        // Picks the entry after the matching one, or null when the menu is last: with three
        // entries and the menu at index 2, the step gets null. Posting with the menu as token lets
        // removePending cancel it, and it runs 200 ms later on the uptime clock.
        int next = index + 1;
        dispatchQueue.handler.postAtTime(new ScheduledDispatch(this, next < arrayList.size() ? (ValueTriple) arrayList.get(next) : null, item, menu), menu, SystemClock.uptimeMillis() + 200);
    }

    @Override
    public void detach(MenuModel menu) {
        PopupPresenter popupPresenter = ((ActionMenuView) this.delegate).u;
        if (popupPresenter != null) {
            popupPresenter.detach(menu);
        }
    }

    @Override
    public void dispatchChanged(MenuModel menu, boolean allMenusAreClosing) {
        // A MenuContext first has its toolbar presenter expanded, then the change is passed up to
        // the parent builder.
        if (menu instanceof MenuContext) {
            ((MenuContext) menu).toolbar.getPresenter().setCollapsed(false);
        }
        SubMenuBuilder subMenuBuilder = ((MenuHolder) this.delegate).parent;
        if (subMenuBuilder != null) {
            subMenuBuilder.dispatchChanged(menu, allMenusAreClosing);
        }
    }

    @Override
    public void removePending(MenuModel menu, MenuItem item) {
        ((DispatchQueue) this.delegate).handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public boolean onItemClick(MenuModel menu, MenuItem item) {
        MenuPresenter menuPresenter = ((ActionMenuView) this.delegate).z;
        if (menuPresenter != null) {
            Iterator it = ((CopyOnWriteArrayList) ((PopupPresenter) menuPresenter).host.dispatcher.listeners).iterator();
            if (it.hasNext()) {
                throw AlbumTypeMapper.concurrentModification(it);
            }
        }
        return false;
    }

    /**
     * Erasure makes the cast unchecked, so any Throwable, checked or not, propagates unchanged
     * without a throws clause; the RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw ((T) th);
    }

    /**
     * Reads until length bytes arrive or the stream ends and returns the count, which may be short:
     * asking for 10 with 4 left returns 4, and the next call throws EndOfStreamException because
     * nothing was read before the end. A request of 0 returns 0 without reading.
     */
    @Override
    public int readFully(byte[] buffer, int length) throws EndOfStreamException {
        try {
            int total = 0;
            int lastRead = 0;
            while (total < length) {
                int read = ((InputStream) this.delegate).read(buffer, total, length - total);
                lastRead = read;
                if (read == -1) {
                    break;
                }
                total += read;
            }
            if (total == 0 && lastRead == -1) {
                throw new EndOfStreamException();
            }
            return total;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Reads a single byte and returns it as 0 to 255; end of stream throws EndOfStreamException.
     */
    @Override
    public short readShort() throws EndOfStreamException {
        try {
            int read = ((InputStream) this.delegate).read();
            if (read != -1) {
                return (short) read;
            }
            throw new EndOfStreamException();
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public int readUnsignedShort() throws EndOfStreamException {
        // High byte comes first
        int high = readShort() << 8;
        // Bytes 0x01 then 0x02 give 0x0102, which is 258.
        return readShort() | high;
    }

    /**
     * Negative counts skip nothing. When InputStream.skip makes no progress, one byte is read to
     * tell end of stream from a stalled skip. The result is the number actually skipped: skip(100)
     * with 30 bytes left returns 30.
     */
    @Override
    public long skip(long count) {
        try {
            InputStream inputStream = (InputStream) this.delegate;
            if (count < 0) {
                return 0L;
            }
            long remaining = count;
            while (remaining > 0) {
                long skip = inputStream.skip(remaining);
                if (skip > 0) {
                    remaining -= skip;
                } else if (inputStream.read() == -1) {
                    break;
                } else {
                    remaining--;
                }
            }
            return count - remaining;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public void onStateChanged(int i) {
    }

    /**
     * The delegate must be a ViewModelInitializer array; every entry is scanned, and any whose
     * class equals modelClass yields a new SimpleViewModel. With no match it logs and returns
     * null.
     */
    @Override
    public BaseViewModel create(Class modelClass, CreationExtras extras) {
        SimpleViewModel viewModel = null;
        for (ViewModelInitializer initializer : (ViewModelInitializer[]) delegate) {
            if (initializer.clazz.equals(modelClass)) {
                viewModel = new SimpleViewModel();
            }
        }
        if (viewModel != null) {
            return viewModel;
        }
        BindingLog.log("No initializer set for given class " + modelClass.getName());
        return null;
    }

    public void onPreview(int i) {
    }

    @Override
    public ValueHolder build() {
        // The built ContentInfo is wrapped in a new instance tagged 10; this builder's delegate
        // must be a ContentInfo.Builder.
        return new ValueHolder(new MultiTypeWrapper(((ContentInfo.Builder) this.delegate).build()));
    }

    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoApi.setLinkUri((ContentInfo.Builder) this.delegate, uri);
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoApi.setExtras((ContentInfo.Builder) this.delegate, bundle);
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoApi.setFlags((ContentInfo.Builder) this.delegate, flags);
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.delegate).getClip();
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.delegate).getFlags();
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.delegate;
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.delegate).getSource();
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 10:
                return "ContentInfoCompat{" + this.delegate + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Tag 11 does nothing here and in rewindAndGet; every other tag treats the delegate as a
     * MarkableStream, releasing it here and resetting it to its mark before returning it there.
     */
    @Override
    public void cleanup() {
        switch (this.type) {
            case 11:
                break;
            default:
                ((MarkableStream) this.delegate).release();
                break;
        }
    }

    @Override
    public Object rewindAndGet() {
        Object stream = this.delegate;
        switch (this.type) {
            case 11:
                break;
            default:
                ((MarkableStream) stream).reset();
                break;
        }
        return stream;
    }

    /**
     * Tag 18 builds a DecodeTask from the holder's second and third values; every other tag builds
     * a LoadJob from seven tuple slots, in slot order: four executors, two listeners and a reader.
     */
    @Override
    public Object create() {
        Object holder = this.delegate;
        switch (this.type) {
            case 18: {
                ValueHolder valueHolder = (ValueHolder) holder;
                return new DecodeTask((CacheProvider) valueHolder.second, (AttributeReader) valueHolder.third);
            }
            default: {
                TupleHolder tupleHolder = (TupleHolder) holder;
                return new LoadJob((TaskExecutor) tupleHolder.first, (TaskExecutor) tupleHolder.second,
                        (TaskExecutor) tupleHolder.third, (TaskExecutor) tupleHolder.fourth,
                        (JobListener) tupleHolder.fifth, (JobListener) tupleHolder.sixth,
                        (AttributeReader) tupleHolder.seventh);
            }
        }
    }

    @Override
    public DataLoader createLoader(LoaderRegistry registry) {
        Object holder = this.delegate;
        switch (this.type) {
            case 12:
                return new FactoryLoader(1, (StreamFactory) holder);
            default:
                return new CachingLoader((ResultAdapter) holder);
        }
    }

    /**
     * Stores the capabilities, publishes a zoom range from 1.0 to the maximum in 0.01 steps, then
     * reapplies flash, zoom, exposure and the repeating request so settings made while closed take
     * effect. State becomes READY only after all of this.
     */
    public void onCameraOpened(FlashState caps) {
        Log.d("CC.Camera", "onOpened caps=" + caps);
        CameraController controller = (CameraController) this.delegate;
        controller.capabilities = caps;
        FeatureValueStore featureStore = controller.featureStore;
        if (featureStore != null) {
            featureStore.pushDomain(ActiveTarget.ZOOM, new RangeDomain(1.0f, caps.maxZoom, 0.01f));
        }
        controller.sensorOrientation = caps.sensorOrientation;
        controller.errorData.setValue(controller.cameraId);
        controller.applyFlashMode();
        controller.setZoom(controller.zoom);
        Camera2Controller engine = controller.engine;
        engine.exposureCompensation = controller.exposureCompensation;
        engine.applyRepeating();
        controller.notifyLutChanged();
        controller.notifyArtFilterChanged();
        controller.notifyBeautyChanged();
        CameraRenderer renderer = controller.lutPreviewRenderer;
        if (renderer != null) {
            // Normalises the rotation into 0 to 359 even when the remainder is negative: -90 gives
            // 270 and 450 gives 90.
            renderer.rotation = ((controller.previewRotation() % 360) + 360) % 360;
            FrameTask tr = controller.frameSource;
            if (tr != null) {
                new Handler(Looper.getMainLooper()).post(tr);
            }
        }
        // Resetting the counter means the next engine error starts backoff again at 600 ms.
        controller.recoveryAttempts = 0;
        controller.setState(CameraState.READY);
    }

    public void onCameraError(int code) {
        Log.e("CC.Camera", "engine error: " + code);
        CameraController controller = (CameraController) this.delegate;
        controller.engine = null;
        controller.setState(CameraState.ERROR);
        // Retry with exponential backoff, capped at 5 attempts
        CameraTask openRunnable = controller.openRunnable;
        Handler handler = controller.mainHandler;
        {
            boolean recoverable = (code == 5 || code == 6);
            if (recoverable && controller.recoveryAttempts < 5) {
                // Only codes 5 and 6 are retried. The delay doubles per attempt: 600, 1200, 2400,
                // 4800 and 9600 ms for attempts 1 to 5, after which a count of 5 stops retries
                // until onCameraOpened resets it.
                long delay = 600L << controller.recoveryAttempts;
                controller.recoveryAttempts++;
                Log.w("CC.Camera", AlbumTypeMapper.prefixed(code, "camera error ", " \u2014 recovery retry #").append(controller.recoveryAttempts).append(" in ").append(delay).append("ms").toString());
                // Removing first keeps a single pending reopen even when errors arrive in quick
                // succession.
                handler.removeCallbacks(openRunnable);
                handler.postDelayed(openRunnable, delay);
            } else {
                Log.w("CC.Camera", AlbumTypeMapper.prefixed(code, "camera error ", " not recoverable (attempts=").append(controller.recoveryAttempts).append(")").toString());
            }
        }
    }

    public void onSessionFailed() {
        CameraController controller = (CameraController) this.delegate;
        // With no recording running, the camera is reopened or put into ERROR; while
        // recording, the recording state is rolled back instead.
        if (!controller.recording) {
            // With the LUT preview surface in the session, it retries without it: it closes the camera,
            // stops the renderer, reposts the frame task and reopens.
            if (controller.lutPreviewEnabled) {
                Log.w("CC.Camera", "session failed with thumb, fallback to static icons");
                controller.useLutPreviewSurface = false;
                controller.engine = null;
                controller.closeCamera();
                CameraRenderer renderer = controller.lutPreviewRenderer;
                if (renderer != null) {
                    renderer.active = false;
                    // The latch blocks this thread until the renderer's handler has run the switch
                    // task, so its thread is only asked to quit after that work finishes.
                    CountDownLatch latch = new CountDownLatch(1);
                    renderer.handler.post(new SwitchRunnable(renderer, 17, latch));
                    try { latch.await(); } catch (InterruptedException ignored) { Thread.currentThread().interrupt(); }
                    renderer.thread.quitSafely();
                    controller.lutPreviewRenderer = null;
                }
                FrameTask tr = controller.frameSource;
                if (tr != null) new Handler(Looper.getMainLooper()).post(tr);
                controller.tryOpen();
            } else {
                Log.e("CC.Camera", "session failed without thumb");
                controller.engine = null;
                controller.setState(CameraState.ERROR);
            }
        } else {
            // Clears the recording flags and the busy indicator, stops encoding on the GL thread,
            // and asks the engine to swap back to a non-recording session.
            Log.e("CC.Camera", "record session failed");
            controller.recording = false;
            controller.busyData.setValue(Boolean.FALSE);
            GlVideoEncoder encoder = controller.videoEncoder;
            if (encoder != null) {
                encoder.encoding = false;
                encoder.glHandler.post(new VideoRecorderTask(encoder, 5));
            }
            Camera2Controller engine = controller.engine;
            if (engine != null) engine.swapSessionForRecording(false, null);
        }
    }

    /**
     * When a current value exists, it clears the dispatching and pending flags, then logs a
     * warning and stops at the first non-null observer entry.
     */
    public void drainQueue() {
        LifecycleRegistry lifecycleRegistry = ((CameraLifecycleDelegate) this.delegate).lifecycleRegistry;
        if (lifecycleRegistry.current != null) {
            lifecycleRegistry.dispatching = false;
            lifecycleRegistry.pendingSync = false;
            lifecycleRegistry.owner.getClass();
            for (Object entry : lifecycleRegistry.observerMap.entries()) {
                if (entry == null) {
                    continue;
                }
                BindingLog.logWarning();
                return;
            }
        }
    }
}
