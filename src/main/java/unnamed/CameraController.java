/*
 * Coordinates one Camera2 session for the camera screen. tryOpen waits until the activity is
 * resumed, the preview surface exists and permission is granted. It then picks a lens by facing,
 * sizes the preview, still and LUT preview outputs, and prepares the still and LUT preview renderers on
 * their own threads. All surfaces are handed to a Camera2Controller that runs on a dedicated
 * camera thread. Flash, zoom and rotation are stored here and pushed to that engine (a torch
 * without a flash unit shows the fill light layer instead), while
 * art filter, beauty and LutData changes are sent to every live render target on that target's own
 * thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.WindowManager;

import com.pelvaren.colorcamera.ui.CameraActivity;

import java.util.concurrent.CountDownLatch;

/**
 * 相机控制器，负责管理相机生命周期
 * 包含以下功能：
 *     - Camera2 API 管理
 *     - 拍照
 *     - 变焦、闪光灯
 */
public final class CameraController {

    private static final String TAG = "CC.Camera";

    // ---- 生命周期状态：activity 通道 ----
    public boolean initialized = false;

    public boolean released = false;

    /**
     * Must be true, together with surfaceAvailable and permissionGranted, before tryOpen will open a
     * camera.
     */
    public boolean resumed = false;

    // ---- 生命周期状态：Surface 通道 ----
    public boolean surfaceAvailable = false;

    // ---- 生命周期状态：权限通道 ----
    public boolean permissionGranted = false;

    // 初始置 IDLE
    public final androidx.lifecycle.b stateData = new androidx.lifecycle.b(CameraState.IDLE);

    public final androidx.lifecycle.b errorData = new androidx.lifecycle.b();

    public final androidx.lifecycle.b busyData = new androidx.lifecycle.b(false);

    // ---- 运行时设置 ----
    public int facing = 1; // 1=后置，2=前置
    /**
     * Both are in degrees, 0-359, and their difference drives the preview, record and capture
     * rotation.
     */
    public int sensorOrientation = 0, displayRotation = 0;
    public int flashMode = 1; // 1=OFF 2=ON 3=AUTO 4=TORCH
    public float zoom = 1.0f;
    public RatioKey aspectRatio = RatioKey.RATIO_4_3;
    public int exposureCompensation = 0;
    /**
     * Only hasFlash and maxZoom are read here. While this is null, setZoom clamps zoom to exactly
     * 1.0 and applyFlashMode passes the user's mode through unchanged.
     */
    public FlashState capabilities = null;
    /**
     * Chosen in tryOpen for the selected camera; stillSize and lutPreviewSize stay null when the
     * stream map lists no sizes.
     */
    public Size previewSize, stillSize, lutPreviewSize;

    public int timerSeconds = 0;

    /**
     * Its isNone result decides whether notifyArtFilterChanged resets the render targets or sends
     * them this state.
     */
    public ArtFilter artFilter = ArtFilter.NONE;
    // ---- 拍照 ----
    public int beautyLevel = 0;

    // ---- 录制 ----
    /**
     * True while a recording runs; photos, camera switches and a second start are refused then.
     */
    public boolean recording = false;
    public boolean useLutPreviewSurface = true;
    public boolean lutPreviewEnabled = false; // 本次会话是否带 LUT 预览面

    public CameraRenderer lutPreviewRenderer;      // LUT 预览面渲染
    // ---- Camera2 ----

    public final android.content.Context appContext;
    public final android.hardware.camera2.CameraManager cameraManager;
    /**
     * Dedicated looper thread whose handler is passed to Camera2Controller, so engine work runs
     * off the main thread.
     */
    public final android.os.HandlerThread cameraThread;
    public final android.os.Handler cameraHandler;
    public String cameraId;
    public Camera2Controller engine;
    public android.graphics.SurfaceTexture surfaceTexture;

    // ---- Surface ----
    public LutData lutData;
    public FeatureValueStore featureStore;

    public final StateCallback renderCallbacks; // 传给 CameraRenderer 构造
    public ImageSaveHolder glView;                      // 预览视图
    // ---- 色彩 ----
    public CameraRenderHolder stillRenderer;               // 拍照渲染
    public GlVideoEncoder videoEncoder;
    // ---- 回调 ----

    public PhotoItem orientationSource;           // 当前设备方向

    public FrameTask frameSource;
    /**
     * Told on the main thread whether a tap-to-focus locked focus (true) or not (false).
     */
    public java.util.function.Consumer<Boolean> focusHandler;
    public CameraEventHandler videoOutputFactory;
    public ControllerCallback controllerCallback;

    /**
     * Carries the delayed zoomRunnable used by setZoom to coalesce rapid zoom changes.
     */
    public final android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());

    /** Photo worker thread; onDestroy ends it when one was started. */
    public HandlerHolder photoThread;

    public int pendingRotation = 0;
    /**
     * Engine errors retried since the camera last opened; the engine listener backs off by it.
     */
    public int recoveryAttempts = 0;
    public final CameraTask openRunnable = new CameraTask(this, 1);

    /**
     * Uptime in ms of the last zoom sent straight to the engine; setZoom measures its 40 ms window
     * from this value.
     */
    public long lastZoomTime = 0L;

    public final CameraTask zoomRunnable = new CameraTask(this, 2);

    /**
     * Passed to each new Camera2Controller as its event listener.
     */
    public final MultiTypeWrapper engineListener = new MultiTypeWrapper(7, this);

    /**
     * Starts the camera thread immediately, so cameraHandler can be used before any open. The
     * camera service is looked up through the application context.
     */
    public CameraController(CameraActivity activity, StateCallback renderCallbacks) {
        this.appContext = activity.getApplicationContext();
        this.renderCallbacks = renderCallbacks;
        cameraThread = new android.os.HandlerThread("camera-thread");
        cameraThread.start();
        cameraHandler = new android.os.Handler(cameraThread.getLooper());
        cameraManager = (android.hardware.camera2.CameraManager) appContext
                .getSystemService(android.content.Context.CAMERA_SERVICE);
    }

    /**
     * Sends the current artFilter to the preview view, still renderer, video encoder and
     * LUT preview renderer. glView gets its task through the GL event queue and the others through their
     * handlers. Null targets are skipped, so this may be called before all renderers exist. A NONE
     * state sends each target a reset task; any other state sends a SwitchRunnable carrying the filter.
     */
    public final void notifyArtFilterChanged() {
        boolean r = artFilter.isNone();
        if (r) {
            if (glView != null) glView.queueEvent(new PreviewRendererTask(glView.previewRenderer, 0));
            if (stillRenderer != null) stillRenderer.handler.post(new RenderHolderTask(stillRenderer, 4));
            if (videoEncoder != null) videoEncoder.handler.post(new VideoRecorderTask(videoEncoder, 3));
            if (lutPreviewRenderer != null) lutPreviewRenderer.handler.post(new ThumbnailRenderTask(lutPreviewRenderer, 0));
        } else {
            if (glView != null) glView.queueEvent(new SwitchRunnable(glView, 4, artFilter));
            if (stillRenderer != null) stillRenderer.handler.post(new SwitchRunnable(stillRenderer, 11, artFilter));
            if (videoEncoder != null) videoEncoder.handler.post(new SwitchRunnable(videoEncoder, 20, artFilter));
            if (lutPreviewRenderer != null) lutPreviewRenderer.handler.post(new SwitchRunnable(lutPreviewRenderer, 15, artFilter));
        }
    }

    /**
     * Same fan-out for beautyLevel. Zero or a negative count sends each target its reset task; a
     * positive count sends an IntArgTask, e.g. a count of 3 carries 3 to all four targets.
     */
    public final void notifyBeautyChanged() {
        int c = beautyLevel;
        if (c <= 0) {
            if (glView != null) glView.queueEvent(new PreviewRendererTask(glView.previewRenderer, 2));
            if (stillRenderer != null) stillRenderer.handler.post(new RenderHolderTask(stillRenderer, 3));
            if (videoEncoder != null) videoEncoder.handler.post(new VideoRecorderTask(videoEncoder, 2));
            if (lutPreviewRenderer != null) lutPreviewRenderer.handler.post(new ThumbnailRenderTask(lutPreviewRenderer, 3));
        } else {
            if (glView != null) glView.queueEvent(new IntArgTask(c, 1, glView));
            if (stillRenderer != null) stillRenderer.handler.post(new IntArgTask(beautyLevel, 2, stillRenderer));
            if (videoEncoder != null) videoEncoder.handler.post(new IntArgTask(beautyLevel, 4, videoEncoder));
            if (lutPreviewRenderer != null) lutPreviewRenderer.handler.post(new IntArgTask(beautyLevel, 3, lutPreviewRenderer));
        }
    }

    /**
     * Sends lutData to the preview, still renderer and video encoder, or a
     * clearing task to each when it is null. The LUT preview renderer is not part of this fan-out.
     */
    public final void notifyLutChanged() {
        LutData l = lutData;
        if (l != null) {
            if (glView != null) glView.queueEvent(new SwitchRunnable(glView, 3, l));
            if (stillRenderer != null) stillRenderer.handler.post(new SwitchRunnable(stillRenderer, 12, lutData));
            if (videoEncoder != null) videoEncoder.handler.post(new SwitchRunnable(videoEncoder, 18, lutData));
        } else {
            if (glView != null) glView.queueEvent(new PreviewRendererTask(glView.previewRenderer, 1));
            if (stillRenderer != null) stillRenderer.handler.post(new RenderHolderTask(stillRenderer, 2));
            if (videoEncoder != null) videoEncoder.handler.post(new VideoRecorderTask(videoEncoder, 0));
        }
    }

    /**
     * Returns without effect while no engine exists.
     */
    public final void applyFlashMode() {
        if (engine == null) return;
        // 无闪光单元时，手电筒由预览上的补光层代替
        showFillLight(capabilities != null && !capabilities.hasFlash && flashMode == 4);
        // 无闪光单元时用户选的模式不下发，引擎保持 OFF
        if (capabilities != null && !capabilities.hasFlash && flashMode != 1) {
            String n = flashMode == 1 ? "OFF"
                    : flashMode == 2 ? "ON"
                    : flashMode == 3 ? "AUTO"
                    : flashMode == 4 ? "TORCH" : "null";
            android.util.Log.w("CC.Camera", "flash " + n + " unsupported (no flash unit), keep engine OFF (virtual fill light)");
            // This controller's flashMode keeps the user's choice; only the engine's copy is
            // forced to OFF.
            engine.flashMode = 1;
            engine.applyRepeating();
        } else {
            // Also taken while capabilities is null. applyRepeating resends the repeating request
            // so the mode takes effect.
            engine.flashMode = flashMode;
            engine.applyRepeating();
        }
    }

    /**
     * Shows or hides the fill light layer (FillLightView, R.id.preview_view) of the window that
     * holds the preview; does nothing before the preview is attached.
     */
    public final void showFillLight(boolean on) {
        android.view.View root = glView != null ? glView.getRootView() : null;
        android.view.View fill = root != null ? root.findViewById(com.pelvaren.colorcamera.R.id.preview_view) : null;
        if (fill instanceof com.pelvaren.colorcamera.ui.preview.FillLightView) {
            fill.setVisibility(on ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    /**
     * Publishes CLOSING only when an engine exists, then always ends in IDLE. Because engine is
     * cleared, tryOpen's engine check passes afterwards, and a second call only republishes IDLE.
     */
    public final void closeCamera() {
        android.util.Log.d("CC.Camera", "closeCamera engine=" + (engine != null));
        if (engine != null) {
            setState(CameraState.CLOSING);
            engine.close();
            engine = null;
        }
        setState(CameraState.IDLE);
    }

    /**
     * Requires stillRenderer and engine to be non-null, since both are dereferenced without a check.
     * Rotation, mirroring and the result callback are stored on the still renderer before any
     * request is sent, so the frame that arrives later is handled with them.
     */
    public final void doCapture(ResultAdapter callback) {
        // The double modulo keeps the result in 0-359 even for a negative input, e.g. -90 becomes
        // 270.
        stillRenderer.rotation = ((captureRotation() % 360) + 360) % 360;

        // 前置镜头拍照需镜像
        boolean mirror = (facing == 2);
        if (stillRenderer.primaryTarget != null) stillRenderer.primaryTarget.mirror = mirror;
        if (stillRenderer.secondaryTarget != null) stillRenderer.secondaryTarget.mirror = mirror;

        Log.i(TAG, "doCapture: previewRot=" + previewRotation() + " mirror=" + (facing == 2));

        stillRenderer.callback = callback;
        // The preview grabs this moment's frame at the same rotation; the photo card shows it
        // until the saved photo replaces it.
        if (glView != null) {
            glView.previewRenderer.captureRotation = stillRenderer.rotation;
            glView.previewRenderer.pendingCapture = new unnamed.CaptureRequest(((ShutterAction) callback.target).captureCallback::showFrame);
        }

        Camera2Controller engine = this.engine;
        CameraDevice device = engine.cameraDevice;
        CameraCaptureSession session = engine.captureSession;
        // A still is taken only when the device, session and still reader exist and no request is
        // pending; otherwise no capture is issued.
        if (device != null && session != null && engine.captureSurface != null && !engine.repeatPending) {
            engine.stillInProgress = false;
            int mode = engine.flashMode;
            // 闪光 ON/AUTO 时先触发 AE 预拍，超时后由引擎补拍
            if (mode == 2 || mode == 3) {
                try {
                    // The trigger goes out once, as a preview-template request aimed at the
                    // preview surface and carrying the engine's base and flash settings, so
                    // metering matches the still.
                    CaptureRequest.Builder builder = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                    builder.addTarget(engine.previewSurface);
                    engine.applyRequestSettings(builder);
                    builder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                            CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);
                    session.capture(builder.build(), null, engine.handler);
                    // Resets the precapture tracking fields and arms a 1200 ms timeout on the
                    // engine handler, replacing any earlier one. The method then returns without
                    // taking the still itself.
                    engine.repeatPending = true;
                    engine.precaptureStarted = false;
                    engine.flashRequested = false;
                    engine.lastState = -1;
                    engine.timestamp = SystemClock.elapsedRealtime();
                    engine.handler.removeCallbacks(engine.retryRunnable);
                    engine.handler.postDelayed(engine.retryRunnable, 1200L);
                    return;
                } catch (CameraAccessException e) {
                    Log.e("CC.Camera2", "precapture trigger failed, fire still directly", e);
                } catch (IllegalStateException | IllegalArgumentException e) {
                    Log.w("CC.Camera2", "captureStill (teardown race): " + e.getMessage());
                    return;
                }
            }
            engine.fireStill();
        }
    }

    /**
     * Uses the orientation from orientationSource when it is present and non-negative, otherwise
     * displayRotation. Examples: sensor 90 with reference 0 gives 90; sensor 270 with reference 90
     * gives 180; sensor 90 with reference 180 gives -90, which wraps to 270.
     */
    public final int captureRotation() {
        Integer cur = orientationSource != null ? (Integer) orientationSource.get() : null;
        if (cur == null || cur < 0) cur = displayRotation;
        int actual = ((sensorOrientation - cur) % 360 + 360) % 360;
        Log.i(TAG, AlbumTypeMapper.startBuilder(actual, "captureRotation=", " (sensor=").append(sensorOrientation)
                .append(" window=").append(displayRotation).append(" captureRef=").append(cur)
                .append(" facing=").append(AlbumTypeMapper.facingName(facing)).append(")").toString());
        return actual;
    }

    /**
     * Same formula as captureRotation but always measured against displayRotation, e.g. sensor 90
     * and display 270 give 180.
     */
    public final int previewRotation() {
        return ((sensorOrientation - displayRotation) % 360 + 360) % 360;
    }

    /**
     * Returns a long-to-short ratio chosen by ordinal: 0 gives 1.0, 1 gives 1.333 and 2 gives
     * 1.778. Any other ordinal uses the physical screen ratio, e.g. 2400x1080 gives 2.222.
     */
    public final double screenRatio(RatioKey aspectRatio) {
        switch (aspectRatio.ordinal()) {
            case 0:
                return 1.0d;
            case 1:
                return 4.0d / 3d;
            case 2:
                return 16.0d / 9d;
            default: {
                // FULL：取屏幕长短边之比
                int[] sc = screenSize();
                double r = (double) Math.max(sc[0], sc[1]) / Math.min(sc[0], sc[1]);
                android.util.Log.i(TAG, "FULL screenRatio(buffer)=" + String.format("%.3f", r) + " (" + sc[0] + "x" + sc[1] + ")");
                return r;
            }
        }
    }

    /**
     * Returns the display size in pixels as {width, height}. API 30 and later read the maximum
     * window bounds; older releases read the real display size.
     */
    public final int[] screenSize() {
        int w, h;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Rect b = appContext.getSystemService(WindowManager.class).getMaximumWindowMetrics().getBounds();
            w = b.width();
            h = b.height();
        } else {
            Point p = new Point();
            appContext.getSystemService(WindowManager.class).getDefaultDisplay().getRealSize(p);
            w = p.x;
            h = p.y;
        }
        return new int[]{w, h};
    }

    /**
     * Normalises the angle to 0-359, so -90 becomes 270, and keeps the LUT preview rotation in step
     * with the preview. The still renderer's rotation is set separately, at capture time.
     */
    public final void setDisplayRotation(int degrees) {
        displayRotation = ((degrees % 360) + 360) % 360;
        android.util.Log.i(TAG, "setDisplayRotation degrees=" + displayRotation + " sensor=" + sensorOrientation
                + " -> rotation=" + previewRotation());
        // LUT 预览面旋转与预览同口径
        if (lutPreviewRenderer != null) {
            lutPreviewRenderer.rotation = ((previewRotation() % 360) + 360) % 360;
        }
    }

    public final void setState(CameraState s) {
        stateData.f(s);
    }

    /**
     * Clamps to [1, maxZoom], e.g. 12.0 with maxZoom 8 becomes 8. A call less than 40 ms after the
     * last applied zoom only stores the value and reposts zoomRunnable, replacing any pending
     * post, so the engine is not updated directly on that call.
     */
    public final void setZoom(float z) {
        FlashState c = capabilities;
        zoom = Math.max(1.0f, Math.min(z, c != null ? c.maxZoom : 1.0f));
        long nowMs = SystemClock.uptimeMillis();
        // 40ms 内的连续变焦合并为一次延迟下发
        if (nowMs - lastZoomTime < 40L) {
            mainHandler.removeCallbacks(zoomRunnable);
            mainHandler.postDelayed(zoomRunnable, 40L);
            return;
        }
        lastZoomTime = nowMs;
        // The clamped zoom is kept even when no engine exists yet.
        Camera2Controller ce = engine;
        if (ce != null) {
            ce.zoomRatio = zoom;
            ce.applyRepeating();
        }
    }

    /**
     * May be called whenever any gate changes. It returns until resumed, surfaceAvailable and
     * permissionGranted are all true and no engine exists, so repeated calls open at most one camera.
     */
    public final void tryOpen() {
        android.util.Log.d(TAG, "tryOpen resumed=" + resumed + " surfaceReady=" + surfaceAvailable
                + " perm=" + permissionGranted + " engine=" + (engine != null));
        if (!resumed || !surfaceAvailable || !permissionGranted || engine != null)
            return;
        // 按朝向选相机 id
        android.hardware.camera2.CameraManager cm = cameraManager;
        int mface = facing;
        String id = null;
        try {
            // Takes the first id whose lens faces the requested way. An access exception while
            // listing is swallowed and ends in the no-camera ERROR path below.
            for (String cid : cm.getCameraIdList()) {
                Integer f = cm.getCameraCharacteristics(cid)
                        .get(android.hardware.camera2.CameraCharacteristics.LENS_FACING);
                if (f != null && (mface == 2
                        ? f == android.hardware.camera2.CameraCharacteristics.LENS_FACING_FRONT
                        : f == android.hardware.camera2.CameraCharacteristics.LENS_FACING_BACK)) {
                    id = cid;
                    break;
                }
            }
        } catch (android.hardware.camera2.CameraAccessException ignored) {
        }
        if (id == null) {
            android.util.Log.e(TAG, "no camera for facing=" + AlbumTypeMapper.facingName(facing));
            setState(CameraState.ERROR);
            return;
        }
        cameraId = id;
        try {
            android.hardware.camera2.CameraCharacteristics ch = cm.getCameraCharacteristics(id);
            StreamConfigurationMap map = ch
                    .get(android.hardware.camera2.CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            int[] sc = screenSize();
            previewSize = TextureUtil.choosePreviewSize(map, aspectRatio, sc[0], sc[1]);
            // 拍照尺寸（面积最大的输出尺寸）
            android.util.Size[] jpegSizes = map.getOutputSizes(android.graphics.SurfaceTexture.class);
            Size largest = null;
            if (jpegSizes != null && jpegSizes.length > 0) {
                long max = 0L;
                for (android.util.Size s : jpegSizes) {
                    long a = (long) s.getWidth() * s.getHeight();
                    if (a > max) {
                        max = a;
                        largest = s;
                    }
                }
            }
            stillSize = largest;
            if (stillSize != null) {
                // The still renderer is created once and then reused. The calling thread blocks on
                // ready until the renderer thread finishes its setup task, so inputSurface is
                // available below.
                if (stillRenderer == null) {
                    stillRenderer = new CameraRenderHolder();
                    CameraRenderHolder holder = stillRenderer;
                    holder.width = stillSize.getWidth();
                    holder.height = stillSize.getHeight();
                    holder.handler.post(new RenderHolderTask(holder, 0));
                    try { holder.ready.await(); } catch (InterruptedException ignored) { Thread.currentThread().interrupt(); }
                } else if (stillRenderer.width != stillSize.getWidth()
                        || stillRenderer.height != stillSize.getHeight()) {
                    // 分辨率变化，在渲染线程上重建并等待完成
                    CameraRenderHolder holder = stillRenderer;
                    int width = stillSize.getWidth();
                    int height = stillSize.getHeight();
                    // Posts nothing for a zero size or an unchanged size. Otherwise the resize
                    // runs on the renderer thread while this thread waits on a fresh latch.
                    if (width > 0 && height > 0 && (width != holder.width || height != holder.height)) {
                        CountDownLatch latch = new CountDownLatch(1);
                        holder.handler.post(new MultiTask(holder, width, height, latch));
                        try { latch.await(); } catch (InterruptedException ignored) { Thread.currentThread().interrupt(); }
                    }
                }
                stillRenderer.aspectRatio = screenRatio(aspectRatio);
            }
            android.view.Surface lutPreviewSurface = null;
            // The LUT preview renderer is built once per controller; later opens reuse it and only wait until
            // it is ready.
            if (useLutPreviewSurface) {
                if (lutPreviewRenderer == null) {
                    android.util.Size[] vSizes = map
                            .getOutputSizes(android.graphics.SurfaceTexture.class);
                    // 4:3（误差 0.05 内）中选面积最小者，无则取全体面积最小者
                    android.util.Size lutPreviewS;
                    if (vSizes != null && vSizes.length != 0) {
                        long bestRatioArea = Long.MAX_VALUE;
                        long bestArea = Long.MAX_VALUE;
                        lutPreviewS = null;
                        Size smallest = null;
                        for (Size s : vSizes) {
                            long a = (long) s.getWidth() * s.getHeight();
                            // Example: 1440x1080 is 1.333 and qualifies, while 1920x1080 is 1.778
                            // and does not. If no size qualifies, the smallest size overall is
                            // used.
                            if (Math.abs((double) s.getWidth() / s.getHeight() - 4.0 / 3) <= 0.05
                                    && a < bestRatioArea) {
                                lutPreviewS = s;
                                bestRatioArea = a;
                            }
                            if (a < bestArea) {
                                smallest = s;
                                bestArea = a;
                            }
                        }
                        if (lutPreviewS == null) {
                            lutPreviewS = smallest;
                        }
                    } else {
                        lutPreviewS = null;
                    }
                    lutPreviewSize = lutPreviewS;
                    if (lutPreviewS != null) {
                        lutPreviewRenderer = new CameraRenderer(renderCallbacks);
                        lutPreviewRenderer.width = lutPreviewSize.getWidth();
                        lutPreviewRenderer.height = lutPreviewSize.getHeight();
                        lutPreviewRenderer.handler.post(new ThumbnailRenderTask(lutPreviewRenderer, 2));
                        try { lutPreviewRenderer.ready.await(); } catch (InterruptedException ignored) { Thread.currentThread().interrupt(); }
                    } else {
                        useLutPreviewSurface = false; // 无可用尺寸，跳过 LUT 预览面
                    }
                }
                if (lutPreviewRenderer != null) {
                    try { lutPreviewRenderer.ready.await(); } catch (InterruptedException ignored) { Thread.currentThread().interrupt(); }
                    lutPreviewSurface = lutPreviewRenderer.inputSurface;
                }
            }
            // True only when a LUT preview surface is actually handed to the engine.
            lutPreviewEnabled = (lutPreviewSurface != null);
            android.view.Surface cs = null;
            if (stillRenderer != null) {
                try { stillRenderer.ready.await(); } catch (InterruptedException ignored) { Thread.currentThread().interrupt(); }
                cs = stillRenderer.inputSurface;
            }
            // The buffer size is set before the texture is wrapped in a Surface, so the preview
            // stream uses previewSize.
            surfaceTexture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            Surface ps = new Surface(surfaceTexture);
            // engine is assigned before openCamera, so any tryOpen call made while the camera is
            // opening sees an engine and returns.
            engine = new Camera2Controller(appContext, cameraHandler, ps, cs, lutPreviewSurface, engineListener);
            engine.sensorListener = new ControllerCallback(1, this);
            setState(CameraState.OPENING);
            android.util.Log.d(TAG, "openCamera id=" + id + " preview=" + previewSize + " still=" + stillSize);
            Camera2Controller engine = this.engine;
            engine.cameraId = id;
            try {
                // Opening is asynchronous, and results arrive through the engine's stateCallback
                // on its handler. A failure thrown here is reported through the engine listener
                // with code -1.
                engine.cameraManager.openCamera(id, engine.stateCallback, engine.handler);
            } catch (CameraAccessException | SecurityException e) {
                Log.e("CC.Camera2", "openCamera failed", e);
                engine.listener.onCameraError(-1);
            }
        } catch (Exception e) {
            android.util.Log.e(TAG, "tryOpen failed", e);
            setState(CameraState.ERROR);
        }
    }
}
