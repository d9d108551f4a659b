/*
 * Builds and runs the main camera screen. onCreate makes the window edge-to-edge and immersive,
 * binds the layout, and creates the shared state: a bridge state object, a render pool, a style
 * state and one feature value store used by both the camera controller and the UI service. It then
 * registers the features, action renders and container layouts, builds the GL preview, overlay and
 * gesture handling, and asks for privacy consent and camera permission. onResume and onPause start
 * and stop orientation tracking, GL rendering and the camera. onDestroy tears down the worker
 * threads in a fixed order, waiting on latches where a thread must finish its exit task first.
 * Touch and back handling collapse open panels through the touch router, which exists only once
 * onCreate has finished.
 */
package com.pelvaren.colorcamera.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.MergedDataBinderMapper;
import androidx.lifecycle.b;

import com.pelvaren.colorcamera.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AbsSeekBarHelper;
import unnamed.ActionEntry;
import unnamed.ActionIconView;
import unnamed.ActionTask;
import unnamed.ActionView;
import unnamed.ActiveTarget;
import unnamed.ActivityBridge;
import unnamed.ActivityCallback;
import unnamed.ActivityHolder;
import unnamed.ActivityResultContract;
import unnamed.AlbumActionRender;
import unnamed.AlbumTypeMapper;
import unnamed.AppTheme;
import unnamed.AssetConfig;
import unnamed.AssetIndex;
import unnamed.AssetSource;
import unnamed.BadgeDrawable;
import unnamed.BindingLog;
import unnamed.BindingRegistry;
import unnamed.BridgeState;
import unnamed.Camera2Controller;
import unnamed.CameraBackendProvider;
import unnamed.CameraContainersBinding;
import unnamed.CameraController;
import unnamed.CameraEventHandler;
import unnamed.CameraFeature;
import unnamed.CameraOverlayLayout;
import unnamed.CameraRenderer;
import unnamed.CameraTask;
import unnamed.FocusTouchListener;
import unnamed.CameraWiring;
import unnamed.CaptureCallback;
import unnamed.CaptureMode;
import unnamed.CaptureState;
import unnamed.ClickListener;
import unnamed.CollectionFactory;
import unnamed.CompatInsetsController;
import unnamed.ComponentActivityHost;
import unnamed.ConsentCallback;
import unnamed.ContainerKind;
import unnamed.ContentHost;
import unnamed.DelayedAction;
import unnamed.DeviceOrientationListener;
import unnamed.DiscreteDomain;
import unnamed.DiscreteEntry;
import unnamed.DisposableHandle;
import unnamed.EdgePosition;
import unnamed.EmojiLoadListener;
import unnamed.EmojiMetadataRepo;
import unnamed.FeatureDomains;
import unnamed.FeatureHandler;
import unnamed.FeatureObserver;
import unnamed.FeatureSpec;
import unnamed.FeatureValue;
import unnamed.FeatureValueStore;
import unnamed.FlashMode;
import unnamed.FoldState;
import unnamed.FooterBarBase;
import unnamed.GlVideoEncoder;
import unnamed.HandlerExecutor;
import unnamed.HandlerHolder;
import unnamed.ImageSaveHolder;
import unnamed.ImageSaver;
import unnamed.InitGate;
import unnamed.ItemHolder;
import unnamed.LayoutChangeListener;
import unnamed.LegacyInsetsController;
import unnamed.LegacyWindowCompat;
import unnamed.LutRepository;
import unnamed.MainExecutors;
import unnamed.MapBuilder;
import unnamed.MediaStoreQuery;
import unnamed.ModernWindowCompat;
import unnamed.OrientationState;
import unnamed.EffectType;
import unnamed.OverlayObserver;
import unnamed.PhotoCard;
import unnamed.PhotoItem;
import unnamed.PhotoRenderTask;
import unnamed.PositionMap;
import unnamed.PressScaleTouchListener;
import unnamed.PrivacyClickListener;
import unnamed.PrivacyPolicySpan;
import unnamed.ReadOnlyMap;
import unnamed.RemoteConfigSync;
import unnamed.RenderSpec;
import unnamed.ResultAdapter;
import unnamed.ShutterAction;
import unnamed.StateCallback;
import unnamed.ActivityEventSink;
import unnamed.MultiTypeEncoder;
import unnamed.StyleKey;
import unnamed.StyleResult;
import unnamed.StyleSink;
import unnamed.SkinController;
import unnamed.SwitchConsumer;
import unnamed.SwitchRunnable;
import unnamed.SyncCallbacks;
import unnamed.TelemetryQueueHolder;
import unnamed.TextureUtil;
import unnamed.ThumbInitTask;
import unnamed.ToolbarItem;
import unnamed.TouchHandler;
import unnamed.UiListener;
import unnamed.UiService;
import unnamed.UserInfoUploader;
import unnamed.ValueEvent;
import unnamed.ValueHolder;
import unnamed.VideoOutput;
import unnamed.VideoRecorderTask;
import unnamed.ViewModelFactory;
import unnamed.ActivityViewModelFactory;
import unnamed.ViewModelProviderCompat;
import unnamed.SharedSupport;
import unnamed.WindowInsetsHelper;
import unnamed.ZoomSlider;

/**
 * Activity that owns every camera and UI component for its lifetime. Most fields are null until
 * onCreate assigns them, so callbacks that can run earlier, such as touch dispatch, back handling
 * and configuration changes, check them for null before use.
 */
public class CameraActivity extends ComponentActivityHost {

    /**
     * Assigned 0 in the static initializer below and never changed in this class.
     */
    public static final int DEFAULT_CODE;

    /**
     * Consent gate. It decides whether the privacy dialog is shown, whether camera permission is
     * requested at startup, and whether the resume event is tracked.
     */
    public InitGate privacyConsent;
    /**
     * Event tracker built around the consent gate. It records open, resume and close events, and
     * its queue is flushed in onStop.
     */
    public AbsSeekBarHelper analytics;
    public CameraController cameraController;
    public ImageSaveHolder glPreview;
    public PhotoCard cardView;
    public volatile CaptureState captureState;
    /**
     * Holds the window layout listener registration made at the end of onCreate. It is refreshed
     * on configuration changes and unregistered under its lock in onDestroy.
     */
    public RemoteConfigSync windowLayoutTracker;
    /**
     * Single-thread executor created in onCreate and stopped with shutdownNow in onDestroy, which
     * also interrupts a task that is running.
     */
    public ExecutorService executor;
    /**
     * Created on first use in onCreate and only when still null, so the shutter action always gets
     * the same instance.
     */
    public ActivityBridge activityBridge;
    /**
     * One-shot callback for permission request code 101. It is cleared before being called, so a
     * callback that stores a new one is not overwritten.
     */
    public ConsentCallback permissionCallback;
    /**
     * Rotation state shared with the camera controller. Its orientation listener is created lazily
     * in onResume and disabled in onPause.
     */
    public OrientationState orientationHelper;
    public CameraContainersBinding binding;
    public boolean permissionGranted;
    public CameraWiring uiCoordinator;
    public UiService cameraPresenter;
    /**
     * Routes touches and back presses to the panel collapse logic. It is assigned only near the
     * end of onCreate, so earlier events fall through to default handling.
     */
    public EmojiMetadataRepo touchRouter;
    /**
     * Asset sync object whose executor runs the startup sync task and is shut down in onDestroy.
     */
    public RemoteConfigSync assetSync;

    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && touchRouter != null) {
            CameraWiring coordinator = (CameraWiring) touchRouter.coordinator;
            UiService presenter = (UiService) touchRouter.owner;
            boolean isExpanded =
                    ((ActiveTarget) presenter.renderPool.current != null)
                            || presenter.activeEffects.contains(EffectType.ZOOM_DIAL)
                            || touchRouter.hasSettingsOpen();

            if (isExpanded && !EmojiMetadataRepo.isTouchInside(
                    (CameraOverlayLayout) touchRouter.overlay, ev)) {

                // The containers currently open in the render pool. A press inside any of them
                // keeps the expanded state unchanged.
                HashSet<ContainerKind> openContainers =
                        (HashSet<ContainerKind>) presenter.renderPool.members;
                for (ContainerKind k : openContainers) {
                    if (EmojiMetadataRepo.isTouchInside(coordinator.viewFor(k), ev)) {
                        return super.dispatchTouchEvent(ev);
                    }
                }

                if (presenter.activeEffects.contains(EffectType.ZOOM_DIAL)
                        && EmojiMetadataRepo.isTouchInside(
                                coordinator.viewFor(ContainerKind.ZOOM_AREA), ev)) {
                    return super.dispatchTouchEvent(ev);
                }

                if (touchRouter.hasSettingsOpen()
                        && EmojiMetadataRepo.isTouchInside(
                                coordinator.viewFor(ContainerKind.SETTINGS), ev)) {
                    return super.dispatchTouchEvent(ev);
                }
                // The press fell outside every open area, so every expanded panel is collapsed in
                // one call.
                presenter.resetSettingsOverlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onBackPressed() {
        if (touchRouter != null) {
            UiService presenter = (UiService) touchRouter.owner;
            if ((ActiveTarget) presenter.renderPool.current != null) {
                ((UiService) touchRouter.owner).resetSettingsOverlay();
                return;
            }
            if (presenter.activeEffects.contains(EffectType.ZOOM_DIAL)
                    || touchRouter.hasSettingsOpen()) {
                ((UiService) touchRouter.owner).resetSettingsOverlay();
                return;
            }
        }

        super.onBackPressed();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        RemoteConfigSync sl = windowLayoutTracker;
        if (sl != null) sl.refresh();
        CameraController controller = cameraController;
        if (controller != null) controller.setDisplayRotation(getDisplayRotation());
        OrientationState helper = this.orientationHelper;
        if (helper != null) {
            // Normalises the value into the range 0 to 359. For example, -90 gives (-90 + 360) %
            // 360 = 270. getDisplayRotation already returns 0, 90, 180 or 270, so the value passes
            // through unchanged.
            int rotation = (getDisplayRotation() % 360 + 360) % 360;
            // Skipping equal values keeps applyRotation from running again on configuration
            // changes that do not rotate the display.
            if (rotation != helper.rotation) {
                helper.rotation = rotation;
                helper.applyRotation();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The order of steps matters. The layout and binding must exist before the coordinator
        // registers containers, the controller and value store must exist before the UI service
        // wires its observers, and the overlay must exist before the touch router is built.
        super.onCreate(savedInstanceState);

        // 全屏沉浸
        Window window = getWindow();
        // Lays the content out behind the system bars on both the API 30+ path and the older path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ModernWindowCompat.setDecorFitsSystemWindows(window, false);
        } else {
            LegacyWindowCompat.setDecorFitsSystemWindows(window, false);
        }

        View decor = getWindow().getDecorView();
        final SharedSupport insetsHelper;
        // Chooses the insets controller by API level: 30+, 26 to 29, or older. The bars are then
        // hidden and the immersive behaviour is set through the chosen controller.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            insetsHelper = new WindowInsetsHelper(window);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            insetsHelper = new CompatInsetsController(window, decor);
        } else {
            insetsHelper = new LegacyInsetsController(window, decor);
        }
        insetsHelper.hideSystemBars();
        insetsHelper.setSystemBarsBehavior();

        setContentView(R.layout.layout_main);
        ViewGroup contentRoot =
                (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        // The binding mapper binds the single inflated child directly, or an array of every child
        // when the content root holds more than one view.
        MergedDataBinderMapper binderMapper = BindingRegistry.binder;
        int childCount = contentRoot.getChildCount();
        ContentHost dataBinding;
        if (childCount == 1) {
            dataBinding = binderMapper.b(contentRoot.getChildAt(childCount - 1),
                    R.layout.layout_main);
        } else {
            View[] views = new View[childCount];
            for (int i = 0; i < childCount; i++) views[i] = contentRoot.getChildAt(i);
            dataBinding = binderMapper.c(views, R.layout.layout_main);
        }
        binding = (CameraContainersBinding) dataBinding;

        WindowManager.LayoutParams windowAttrs = getWindow().getAttributes();
        // Seamless rotation animation exists only from API 26; older devices get a crossfade
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            windowAttrs.rotationAnimation = WindowManager.LayoutParams.ROTATION_ANIMATION_SEAMLESS;
        } else {
            windowAttrs.rotationAnimation =
                    WindowManager.LayoutParams.ROTATION_ANIMATION_CROSSFADE;
        }
        getWindow().setAttributes(windowAttrs);

        ResultAdapter viewModelStore = getViewModelStore();
        // The factory is created on first use from the application, this activity and the intent
        // extras (null when there is no intent), and is reused afterwards.
        if (viewModelFactory == null) {
            Application application = getApplication();
            Bundle defaultArgs = getIntent() != null ? getIntent().getExtras() : null;
            viewModelFactory =
                    new ActivityViewModelFactory(application, this, defaultArgs);
        }
        ViewModelFactory stateFactory = viewModelFactory;
        // Shared state object for this screen. It is handed to the coordinator, the UI service,
        // the touch router, the ratio observer and the window layout helper.
        BridgeState bridge = (BridgeState) new ViewModelProviderCompat(viewModelStore, stateFactory,
                 ActivityResultContract.creationExtras(this)).get(BridgeState.class);

        AbsSeekBarHelper dispatch = new AbsSeekBarHelper(
                this, new MapBuilder(1), new MultiTypeEncoder(26));

        // The tab bar splits its items across two edges: flash and ratio at the start, settings
        // and timer at the end.
        HashMap<ActiveTarget, EdgePosition> settingsPlacement = new HashMap<>();
        settingsPlacement.put(ActiveTarget.FLASH, EdgePosition.START);
        settingsPlacement.put(ActiveTarget.RATIO, EdgePosition.START);
        settingsPlacement.put(ActiveTarget.SETTINGS, EdgePosition.END);
        settingsPlacement.put(ActiveTarget.TIMER, EdgePosition.END);

        // Same split for the fast function bar: art filter and beauty at the start, sticker and
        // LUT filter at the end.
        HashMap<ActiveTarget, EdgePosition> fastEffectPlacement = new HashMap<>();
        fastEffectPlacement.put(ActiveTarget.FILTER_ART, EdgePosition.START);
        fastEffectPlacement.put(ActiveTarget.BEAUTY, EdgePosition.START);
        fastEffectPlacement.put(ActiveTarget.STICKER, EdgePosition.END);
        fastEffectPlacement.put(ActiveTarget.FILTER_LUT, EdgePosition.END);

        HashMap<ContainerKind, PositionMap> coordinatorPlacement = new HashMap<>();
        coordinatorPlacement.put(ContainerKind.TAB_BAR, new PositionMap(settingsPlacement));
        coordinatorPlacement.put(
                ContainerKind.FAST_FUNCTION_BAR, new PositionMap(fastEffectPlacement));

        // Render pool shared by the coordinator, the UI service and the gesture handler, so all
        // three see the same open containers and current target.
        RemoteConfigSync renderPool = new RemoteConfigSync(4);
        SkinController styleState = new SkinController();
        CameraWiring coordinator =
                new CameraWiring(
                        binding,
                        bridge,
                        dispatch,
                        this,
                        coordinatorPlacement,
                        renderPool,
                        styleState);
        this.uiCoordinator = coordinator;

        CameraContainersBinding dataBindingV = coordinator.binding;
        BridgeState stateV = coordinator.state;
        // On first launch there is no current style. A default is resolved from the measured
        // activity, stored under its kind, level and variant key, and then copied into the current
        // fields. Listeners are notified after the map insert and again after the fields change.
        if (stateV.currentStyle.d() == null) {
            AbsSeekBarHelper d = coordinator.dispatch;
            StyleResult data =
                    d.resolve(
                            EmojiLoadListener.measure(
                                    (CameraActivity) d.handle, null));
            stateV.styles.put(new StyleKey(data.kind, data.level, data.variant), data);
            stateV.notifyChanged();
            stateV.kind = data.kind;
            stateV.level = data.level;
            stateV.variant = data.variant;
            stateV.notifyChanged();
        }
        ((b) ((SkinController) coordinator.styleState).skinLiveData)
                .e(
                        coordinator.activity,
                        new ActivityHolder(coordinator));
        // Each container root is registered under its kind. dispatchTouchEvent later finds the
        // zoom area and the settings panel through viewFor, so both registrations are needed for
        // the press checks there.
        ContainerKind previewContainerId = ContainerKind.PREVIEW_AREA;
        coordinator.registerContainer(
                previewContainerId, dataBindingV.previewArea.root);
        ContainerKind tabContainerId = ContainerKind.TAB_BAR;
        coordinator.registerContainer(
                tabContainerId,
                dataBindingV.tabBar.root);
        ContainerKind fastFunctionContainerId = ContainerKind.FAST_FUNCTION_BAR;
        coordinator.registerContainer(
                fastFunctionContainerId,
                dataBindingV.fastFunctionBar.root);
        ContainerKind indicatorId = ContainerKind.INDICATOR_BAR;
        coordinator.registerContainer(indicatorId, dataBindingV.indicatorBar.root);
        ContainerKind footerId = ContainerKind.FOOTER_BAR;
        coordinator.registerContainer(footerId, dataBindingV.footerBar.root);
        coordinator.registerContainer(
                ContainerKind.TIP_AREA, dataBindingV.tipArea.root);
        ContainerKind effectBarId = ContainerKind.EFFECT_BAR;
        coordinator.registerContainer(
                effectBarId, dataBindingV.effectBar.root);
        ContainerKind settingsBarId = ContainerKind.SETTINGS;
        coordinator.registerContainer(
                settingsBarId, dataBindingV.settingsPanel.root);
        coordinator.registerContainer(
                ContainerKind.ZOOM_AREA, dataBindingV.zoomArea.root);

        // Assets live under the app's private files directory. The LUT repository reads both from
        // the packaged assets and from this folder.
        File assetsRoot = new File(getFilesDir(), "assets");
        LutRepository lutRepo =
                new LutRepository(
                        new AssetSource(getAssets(), 2),
                        new AbsSeekBarHelper(assetsRoot));
        AbsSeekBarHelper animController = new AbsSeekBarHelper(lutRepo);
        StyleSink styleApplier = new StyleSink(animController);
        // Static switch read elsewhere; it is set before the sync below starts.
        AssetConfig.enabled = true;

        // Sync state is kept in asset_index.json next to the assets folder. Its callbacks receive
        // the LUT repository, the animation controller and the style applier so that downloaded
        // assets can reach the live preview.
        FoldState assetServer = new FoldState(2);
        File indexFile = new File(getFilesDir(), "asset_index.json");
        AssetIndex assetIndex = new AssetIndex(indexFile);
        RemoteConfigSync sync =
                new RemoteConfigSync(
                        assetServer,
                        assetIndex,
                        assetsRoot,
                        new SyncCallbacks(
                                this,
                                lutRepo,
                                animController,
                                styleApplier));
        // The sync starts at once on its own executor, so the main thread does not wait for it.
        // onDestroy shuts that executor down through this field.
        this.assetSync = sync;
        ((ExecutorService) sync.executor).execute(new ActionTask(1, sync));

        privacyConsent = new InitGate(this);
        FoldState telemetryServer = new FoldState(3);
        this.analytics = new AbsSeekBarHelper(telemetryServer, privacyConsent);

        // The consent dialog appears only until the user accepts. It cannot be cancelled, so only
        // its two buttons close it; each button gets its own listener index.
        if (!privacyConsent.isAccepted()) {
            TextView msg = new TextView(this);
            // 20 dp converted to pixels. For example, density 3.0 gives 60 px on the sides and 30
            // px on top, with no bottom padding.
            int pad = (int) (getResources().getDisplayMetrics().density * 20.0F);
            msg.setPadding(pad, pad / 2, pad, 0);

            String fullText =
                    "欢迎使用七颜相机。我们重视你的隐私——使用前请阅读并同意《隐私政策》。\n\n"
                            + "我们仅在你同意后采集使用统计数据与设备标识（用于改进产品，含友盟统计 SDK——详见政策第三方清单），不会收集你的照片/视频内容。";

            SpannableString spannable = new SpannableString(fullText);
            // Only the policy title inside the text becomes a clickable span. If the pattern were
            // not found, the message would show as plain text with no link.
            Pattern p = Pattern.compile("《隐私政策》");
            Matcher m = p.matcher(spannable);
            if (m.find()) {
                int start = m.start();
                int end = m.end();
                spannable.setSpan(new PrivacyPolicySpan(this), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            msg.setText(spannable);
            // Without LinkMovementMethod the span would draw but would not respond to taps.
            msg.setMovementMethod(LinkMovementMethod.getInstance());

            new AlertDialog.Builder(this)
                    .setTitle("\u9690\u79c1\u653f\u7b56")
                    .setView(msg)
                    .setPositiveButton("同意并继续", new PrivacyClickListener(this, 0))
                    .setNegativeButton("不同意", new PrivacyClickListener(this, 1))
                    .setCancelable(false)
                    .show();
            // Posted to the main looper 300 ms after the dialog is shown, so it runs once the
            // dialog is on screen.
            new Handler(Looper.getMainLooper())
                    .postDelayed(
                            new DelayedAction(this, 3), 300L);
        }
        analytics.track("app_open");

        executor = Executors.newSingleThreadExecutor();

        // The controller gets a state callback that also holds the animation controller created
        // above.
        cameraController = new CameraController(this,
                new StateCallback(this, 1, animController));

        glPreview =
                new ImageSaveHolder(this, cameraController);
        ViewGroup previewContainer = (ViewGroup) binding.previewArea.root;
        // addView throws if the view already has a parent, so the GL preview is attached to the
        // preview area only while it has none.
        if (glPreview.getParent() == null) {
            previewContainer.addView(glPreview, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        cameraController.glView = glPreview;

        // The card view covers the whole root layout and reports taps through handler index 3.
        PhotoItem colorSource = new PhotoItem(0, styleState);
        cardView = new PhotoCard(this, colorSource);
        cardView.setOnCardTapListener(new CameraEventHandler(this, 3));
        ViewGroup rootContainer = (ViewGroup) binding.root;
        rootContainer.addView(cardView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // The controller reads orientation from the same state object that onResume and
        // onConfigurationChanged update.
        orientationHelper = new OrientationState();
        cameraController.orientationSource = new PhotoItem(1, orientationHelper);
        cameraController.videoOutputFactory = new CameraEventHandler(this, 4);

        // Feature registry bound to the controller. Each registered feature adds a handler, and
        // renders are collected in its renders map, which is later iterated to build every action
        // view.
        ViewModelProviderCompat featureRegistry = new ViewModelProviderCompat(cameraController);
        featureRegistry.register(new CameraFeature(2));
        featureRegistry.register(styleApplier);

        featureRegistry.register(new CameraFeature(0));
        featureRegistry.register(new CameraFeature(1));
        featureRegistry.register(new CameraFeature(7));
        featureRegistry.register(new CameraFeature(5));
        featureRegistry.register(new CameraFeature(8));
        featureRegistry.register(new CameraFeature(4));
        featureRegistry.register(new CameraFeature(3));
        featureRegistry.register(new CameraFeature(6));

        // 录制时隐藏的入口
        ActiveTarget[] recordingHidden = {
                ActiveTarget.ALBUM, ActiveTarget.CAMERA_SWITCH,
                ActiveTarget.RATIO, ActiveTarget.TIMER, ActiveTarget.SETTINGS};

        featureRegistry.renders.put(ActiveTarget.SETTINGS, new ToolbarItem(1));
        // These entries replace the renders for settings, album and camera switch directly in the
        // map; the album entry wraps a delayed action on this activity.
        ActiveTarget albumTargetId = ActiveTarget.ALBUM;
        featureRegistry.renders.put(
                albumTargetId,
                new ValueHolder(
                        new DelayedAction(this, 0)));
        featureRegistry.renders.put(ActiveTarget.CAMERA_SWITCH, new ToolbarItem(0));
        featureRegistry.register(new CameraFeature(9));

        // Maps each container to its targets in order. The footer, for example, holds album,
        // shutter and camera switch, and the settings panel holds grid, skin, ratio and timer.
        MapBuilder contentSpecs = new MapBuilder(6);

        contentSpecs.put(ContainerKind.TAB_BAR,
                ActiveTarget.FLASH, ActiveTarget.RATIO,
                ActiveTarget.SETTINGS, ActiveTarget.TIMER);
        contentSpecs.put(
                ContainerKind.INDICATOR_BAR,
                ActiveTarget.MODE);

        contentSpecs.put(ContainerKind.FAST_FUNCTION_BAR,
                ActiveTarget.FILTER_ART, ActiveTarget.FILTER_LUT);

        contentSpecs.put(ContainerKind.FOOTER_BAR,
                albumTargetId, ActiveTarget.SHUTTER, ActiveTarget.CAMERA_SWITCH);

        contentSpecs.put(ContainerKind.SETTINGS,
                ActiveTarget.GRID, ActiveTarget.SKIN, ActiveTarget.RATIO,
                ActiveTarget.TIMER);

        // Copied into an unmodifiable map, so the UI service cannot change the layout it is given.
        HashMap layoutCopy = new HashMap<>();
        layoutCopy.putAll(contentSpecs.entries);
        ReadOnlyMap containerLayout =
                new ReadOnlyMap(Collections.unmodifiableMap(layoutCopy));

        // Builds the set of targets to hide for each overlay. Here only the recording overlay has
        // one, holding the five entries listed above.
        HashMap hideTargetsByOverlay = new HashMap<>();
        Collections.addAll(
                (Set) hideTargetsByOverlay.computeIfAbsent(
                        EffectType.RECORDING, new CollectionFactory(1)),
                recordingHidden);

        // Each set is copied into its own unmodifiable set before the outer map is frozen, so
        // neither level can be changed later.
        HashMap overlayTargets = new HashMap<>();
        for (Map.Entry e : (Set<Map.Entry>) hideTargetsByOverlay.entrySet()) {
            EffectType key = (EffectType) e.getKey();
            Collection value = (Collection) e.getValue();
            overlayTargets.put(key, Collections.unmodifiableSet(new HashSet<>(value)));
        }
        ReadOnlyMap overlayHideTargets =
                new ReadOnlyMap(Collections.unmodifiableMap(overlayTargets));

        // In video mode the flash target may only be OFF or TORCH, with OFF as the default, so a
        // value outside this pair is not part of its domain.
        MapBuilder flashDomains = new MapBuilder(4);
        HashSet<FlashMode> flashAllowed =
                new HashSet<>(EnumSet.of(FlashMode.OFF, FlashMode.TORCH));
        DiscreteDomain flashDomain = new DiscreteDomain(flashAllowed,
                FlashMode.OFF);
        DiscreteEntry flashEntry = new DiscreteEntry(flashDomain);
        ((Map) flashDomains.entries.computeIfAbsent(ActiveTarget.FLASH, new CollectionFactory(0)))
                .put(CaptureMode.VIDEO, flashEntry);

        // The UI service receives the activity twice, the shared state, the registry, the flash
        // domains, an empty list of feature domains, both read-only layout maps, the controller,
        // the render pool and the style state.
        cameraPresenter =
                new UiService(
                        this,
                        this,
                        bridge,
                        featureRegistry,
                        flashDomains,
                        new FeatureDomains(Collections.unmodifiableList(new ArrayList<>())),
                        containerLayout,
                        overlayHideTargets,
                        cameraController,
                        renderPool,
                        styleState);

        // The shutter render combines a capture callback, a rect callback, the shared bridge and
        // two state listeners, and replaces any earlier shutter entry.
        CaptureCallback captureCallback = new CaptureCallback(0, this);
        ActivityCallback rectCallback = new ActivityCallback(this, 2);
        if (activityBridge == null) {
            activityBridge = new ActivityBridge(6, this);
        }
        ActivityBridge shutterBridge = activityBridge;
        featureRegistry.renders.put(
                ActiveTarget.SHUTTER,
                new ShutterAction(
                        captureCallback,
                        rectCallback,
                        shutterBridge,
                        new ActivityEventSink(this, 0),
                        new ActivityEventSink(this, 1)));
        cameraPresenter.coordinator = uiCoordinator;

        // The controller and the UI service share one value store, so a value set on either side
        // reaches both. Listener 0 is added first and listener 1 second, in that order.
        FeatureValueStore sharedStore = cameraController.featureStore = cameraPresenter.valueStore;
        sharedStore.listeners.add(new UiListener(this, 0));

        FeatureValueStore previewStateWiring = cameraPresenter.valueStore;
        previewStateWiring.listeners.add(new UiListener(this, 1));

        // Observes the controller's preview state with this activity as lifecycle owner.
        cameraController.errorData.e(this, new CameraEventHandler(this, 0));

        UiService p = cameraPresenter;
        // The theme's static style state is shared process-wide and points at this screen's style
        // state.
        AppTheme.styleState = p.styleState;

        // First pass over the handlers registers each spec and seeds its starting value. A saved
        // preference wins when it parses, otherwise the spec default is used. Policy 3 never reads
        // preferences. Example: a saved string that does not parse gives null, so the default is
        // used.
        for (FeatureHandler handler :
                (Collection<FeatureHandler>) p.registry.handlers.values()) {
            FeatureValueStore setupStore = p.valueStore;
            FeatureSpec spec = handler.spec();

            setupStore.specs.put(spec.target, spec);

            ResultAdapter adapter = setupStore.preferenceStore;
            ActiveTarget target = spec.target;
            CaptureMode mode = setupStore.mode;
            int policy = spec.persistPolicy;
            // The preference key is built from target, mode and policy, so the same target can
            // keep different saved values per mode or policy.
            String stored = (policy == 3)
                    ? null
                    : ((SharedPreferences) adapter.target).getString(
                            ResultAdapter.buildFileName(target, mode, policy), null);
            FeatureValue parsed = (stored != null)
                    ? TextureUtil.parse(stored, spec.valueType, spec.domain)
                    : null;
            FeatureValue intent = (parsed != null) ? parsed : spec.defaultValue;
            setupStore.intents.put(target, intent);
            // Every target gets a fresh live holder here. The second loop depends on these holders
            // already existing.
            setupStore.liveValues.put(target, new b());
            Log.d("CC.Value",
                    "register " + target + " intent=" + intent);
        }

        // Second pass, run only after all holders exist, attaches a state callback for each
        // handler to its target's live holder. A target without a holder is skipped.
        for (FeatureHandler handler :
                (Collection<FeatureHandler>) p.registry.handlers.values()) {
            ActiveTarget target = handler.spec().target;
            b snapshot = (b) p.valueStore.liveValues.get(target);
            if (snapshot != null) {
                snapshot.e(p.activity, new StateCallback(p, 2, handler));
            }
        }

        // When no feature declares a mode, the store falls back to photo mode before publishing,
        // so publish always sees a mode.
        FeatureValueStore store = p.valueStore;
        CaptureMode fallbackMode = CaptureMode.PHOTO;
        if (!store.specs.containsKey(ActiveTarget.MODE)) {
            store.mode = fallbackMode;
        }
        // Publishes the seeded values to listeners and live holders.
        store.publish();

        // Builds one view per registered render. Only two render types are accepted: ordinal 8
        // builds a footer-style render of kind 1, and ordinal 9 builds the album render for the
        // album target or a kind 0 footer-style render otherwise. Any other type throws
        // IllegalArgumentException, which stops onCreate.
        for (RenderSpec slot :
                (Collection<RenderSpec>) p.registry.renders.values()) {
            EmojiMetadataRepo renderFactory = p.renderFactory;
            int renderType = slot.renderType();
            ActiveTarget slotTarget = slot.target();
            Context context = (Context) renderFactory.owner;
            int ordinal = AlbumTypeMapper.ordinalOf(renderType);
            FooterBarBase render;
            if (ordinal != 8) {
                if (ordinal != 9) {
                    throw new IllegalArgumentException(
                            "Not an action RenderType: " + AlbumTypeMapper.nameOf(renderType)
                                    + " (use create for value renders; INDICATOR 已是值型)");
                }
                if (slotTarget == ActiveTarget.ALBUM) {
                    render = new AlbumActionRender(context, 0);
                } else {
                    render = new FooterBarBase(context, 0);
                }
            } else {
                render = new FooterBarBase(context, 1);
            }

            // Copies target, container, icon and the shared click listener from the slot onto the
            // render before its view is built, because the view code reads them.
            render.target = slot.target();
            int createdType = slot.renderType();
            render.container = slot.container();
            render.iconRes = slot.iconRes();
            render.clickListener = p.clickListener;

            View actionView;
            // Kind 0 builds an icon inside a padded frame. Every other kind builds a plain action
            // view with click listener index 9.
            switch (render.kind) {
                case 0: {
                    Context renderContext = render.context;
                    Resources resources = renderContext.getResources();
                    // Footer icons use their own size resource; every other container uses the
                    // common icon size.
                    int iconSize = resources.getDimensionPixelSize(
                            render.container == ContainerKind.FOOTER_BAR
                                    ? R.dimen.cc_icon_footer
                                    : R.dimen.cc_icon_size);
                    FrameLayout frame = render.createFrame();
                    frame.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    // 把触摸区补到 cc_entry_touch_size
                    int touchPad = Math.max(0,
                            (renderContext.getResources().getDimensionPixelSize(R.dimen.cc_entry_touch_size)
                                    - iconSize) / 2);
                    // The padding grows the touch area to the entry touch size without growing the
                    // icon. For example, a 48 px touch size with a 24 px icon gives 12 px on every
                    // side; an icon larger than the touch size gets 0 padding.
                    frame.setPadding(touchPad, touchPad, touchPad, touchPad);
                    ImageView iconView = new ActionIconView(renderContext);
                    render.contentView = iconView;
                    iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    ((ActionIconView) render.contentView).setLayoutParams(
                            new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER));
                    // A zero icon resource means none was set, so the image is left empty.
                    if (render.iconRes != 0) {
                        ((ActionIconView) render.contentView).setImageResource(render.iconRes);
                    }
                    frame.setOnClickListener(new ClickListener(1, render));
                    frame.setOnTouchListener(new PressScaleTouchListener());
                    frame.addView((ActionIconView) render.contentView);
                    // Only footer entries get a badge background, sized from the footer badge
                    // resource and coloured with the current theme accent.
                    if (render.container == ContainerKind.FOOTER_BAR) {
                        int badgeSize = renderContext.getResources()
                                .getDimensionPixelSize(R.dimen.cc_badge_size_footer);
                        int badgeColor = AppTheme.current().accentColor;
                        frame.setBackground(new BadgeDrawable(badgeColor, badgeSize));
                    }
                    actionView = frame;
                    break;
                }
                default: {
                    (render.contentView = new ActionView(render.context))
                            .setOnClickListener(new ClickListener(9, render));
                    actionView = (ActionView) render.contentView;
                    break;
                }
            }
            // The target tag lets later code find a render's view by its target.
            render.view = actionView;

            // 用 target 给 view 打 tag
            actionView.setTag(render.target);

            Log.d(
                    "CC.Render",
                    "create action "
                            + render.target
                            + " "
                            + AlbumTypeMapper.nameOf(createdType)
                            + "@"
                            + render.container);

            // Each action is stored by target in actionEntries and also appended to its
            // container's list in the render pool, so it can be reached either way.
            ItemHolder selectionBinding = new ItemHolder(render.target, render.view, render.container);
            p.actionEntries.put(slot.target(), new ActionEntry(slot, render, selectionBinding));
            ((List) ((HashMap) p.renderPool.state)
                    .computeIfAbsent(slot.container(), new CollectionFactory(3))).add(render);

            Log.d("CC.UiService", "create action render " + slot.target());
        }

        // If a mode event exists, its enabled flag and the event itself are applied to every
        // action view, so controls start in the state that matches the mode.
        ValueEvent ui = p.valueStore.currentEvent(ActiveTarget.MODE);
        if (ui != null) {
            for (ActionEntry entry : p.actionEntries.values()) {
                FooterBarBase entryRender = entry.render;
                View entryView = entryRender.view;
                if (entryView != null) {
                    entryView.setEnabled(ui.enabled);
                }
                entryRender.applyEvent(ui);
            }
        }

        p.registry.controller
                .errorData.e(p.activity, new FeatureObserver(p, 0));
        p.registry.controller
                .busyData.e(p.activity, new FeatureObserver(p, 1));
        p.registry.controller
                .stateData.e(
                        p.activity,
                        new FeatureObserver(p, 2));
        p.startGuards();
        p.renderPool.apply();

        p.state.layoutEvents.e(p.activity, new FeatureObserver(p, 3));

        ((b) p.styleState.skinLiveData)
                .e(p.activity, new FeatureObserver(p, 4));
        // Publishes the initial UI state after all observers are attached.
        p.publishState();

        // The preview view asks this activity for its rect through callback index 0, and the
        // presenter's rect events are handled by handler index 1.
        binding.previewView.setPreviewRectProvider(new ActivityCallback(this, 0));
        cameraPresenter.previewRectEvents.e(this, new CameraEventHandler(this, 1));

        // The overlay is added to the preview area after the GL preview, so it draws on top of the
        // preview and receives touches first.
        CameraOverlayLayout overlay = new CameraOverlayLayout(this, styleState);

        ViewGroup previewRoot = (ViewGroup) binding.previewArea.root;
        // Same parent check as the GL preview, so addView does not throw.
        if (overlay.getParent() == null) {
            previewRoot.addView(overlay, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        FeatureValueStore gestureStore = cameraPresenter.valueStore;
        // The gesture handler works on the overlay with the controller, the value store and the
        // render pool. The controller routes focus results back to it through the touch handler
        // set below.
        FocusTouchListener gestureHandler =
                new FocusTouchListener(
                        this,
                        overlay,
                        cameraController,
                        gestureStore,
                        renderPool,
                        new ActivityCallback(this, 1));
        overlay.setOnTouchListener(gestureHandler);
        cameraController.focusHandler = new TouchHandler(2, gestureHandler);

        FeatureValueStore overlayStore = cameraPresenter.valueStore;
        OverlayObserver overlayObserver = new OverlayObserver(this, overlay);
        overlayStore.listeners.add(overlayObserver);

        // From this point on, dispatchTouchEvent and onBackPressed start collapsing panels.
        touchRouter = new EmojiMetadataRepo(cameraPresenter, uiCoordinator, overlay, bridge);

        ((b) cameraPresenter.valueStore.liveValues.get(ActiveTarget.RATIO))
                .e(this, new StateCallback(this, 0, bridge));

        // Recording changes go to handler index 2. updateBottomBarVisibility reads the same value.
        cameraPresenter.recording.e(this, new CameraEventHandler(this, 2));

        binding.bottomBar.setBackgroundColor(ZoomSlider.SHADOW_COLOR);

        // Any layout change of the zoom area is reported to this activity, because the bottom bar
        // height depends on the zoom area's bottom edge.
        binding.zoomArea.root.addOnLayoutChangeListener(new LayoutChangeListener(this));

        RemoteConfigSync layoutTracker =
                new RemoteConfigSync(this, dispatch, bridge);
        this.windowLayoutTracker = layoutTracker;
        // Any failure while setting up window layout tracking is logged and skipped. The uploader
        // is stored on the helper only after it is fully built, so onDestroy finds null and skips
        // the unregister.
        try {
            ResultAdapter tracker = CameraBackendProvider.obtain(this);
            AbsSeekBarHelper callbacks = new AbsSeekBarHelper(7);
            UserInfoUploader uploader = new UserInfoUploader();
            uploader.entries = tracker;
            uploader.registry = callbacks;
            layoutTracker.state = uploader;
            // From API 28 the activity's main executor is used; older devices post to a handler on
            // the main looper. Either way the listener runs on the main thread.
            Executor exec =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? MainExecutors.mainExecutor(this) :
                            new HandlerExecutor(new Handler(getMainLooper()));
            ((UserInfoUploader) layoutTracker.state)
                    .scheduleCollection(this, exec, (SwitchConsumer) layoutTracker.callback);
        } catch (Throwable ignore) {
            Log.w("CC.Bridge", "window layout info unavailable: " + ignore.getMessage());
        }

        // With permission already granted the controller is told right away. Otherwise permission
        // is requested only after consent, using code 100, which onRequestPermissionsResult
        // handles.
        if (MediaStoreQuery.checkPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            CameraController controller = cameraController;
            controller.permissionGranted = true;
            controller.tryOpen();
        } else if (privacyConsent.isAccepted()) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
        }
    }

    @Override
    public final void onResume() {
        // Resume order: rotation first, then orientation listening, controller state, GL thread,
        // tracking, and finally the album thumbnail.
        super.onResume();

        // The rotation may have changed while paused, so it is sent again before the camera
        // reopens.
        cameraController.setDisplayRotation(getDisplayRotation());

        OrientationState helper = this.orientationHelper;
        int rotation = (getDisplayRotation() % 360 + 360) % 360;
        if (rotation != helper.rotation) {
            helper.rotation = rotation;
            helper.applyRotation();
        }
        OrientationState listenerOwner = this.orientationHelper;
        Context application = getApplication();
        // The listener is created once and tied to the application context, so it does not hold
        // this activity through its context. It is enabled on every resume and disabled in
        // onPause.
        if (listenerOwner.listener == null) {
            listenerOwner.listener =
                    new DeviceOrientationListener(listenerOwner, application.getApplicationContext());
        }
        listenerOwner.listener.enable();

        // Resets the open retry counter, so each resume starts with a full set of attempts.
        cameraController.recoveryAttempts = 0;

        Camera2Controller engine = cameraController.engine;
        // The zoom ratio goes back to 1 and is reapplied whenever a camera engine exists.
        if (engine != null) {
            engine.zoomRatio = 1f;
            engine.applyRepeating();
        }

        // The card is reloaded only while it is visible.
        if (cardView != null && cardView.getVisibility() == View.VISIBLE) {
            cardView.reload();
        }

        CameraController controller = cameraController;
        Log.d("CC.Camera", "onResume");
        // The resumed flag must be set before updateState, which reads it together with the
        // permission flag to decide whether to open the camera.
        controller.resumed = true;
        controller.tryOpen();

        // 重新启动 GL 渲染线程
        if (glPreview != null) {
            glPreview.onResume();
        }

        // The resume event is tracked only when the tracker, the gate and consent are all present.
        if (analytics != null && privacyConsent != null && privacyConsent.isAccepted()) {
            analytics.track("app_resume");
        }

        View decorView = findViewById(android.R.id.content);
        // Without a content view there is nothing to draw the thumbnail on, so it returns before
        // starting the thread.
        if (decorView == null) return;

        // Thumbnail width is 152 dp in pixels, for example 418 px at density 2.75. The thumbnail
        // work runs on its own named thread so that resume does not block.
        final int w = (int) (getResources().getDisplayMetrics().density * 152.0F);
        new Thread(
                        new ThumbInitTask(decorView, this, w, 0),
                        "cc-album-thumb-init")
                .start();
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Stops orientation callbacks while paused; onResume enables them again.
        OrientationEventListener listener = orientationHelper.listener;
        if (listener != null) {
            listener.disable();
        }

        if (glPreview != null) {
            glPreview.onPause();
        }

        CameraController controller = cameraController;
        // Clears the resumed flag first, so a state update during shutdown does not reopen the
        // camera. Then it posts a task to the camera handler and closes the camera.
        controller.resumed = false;
        controller.cameraHandler.post(new CameraTask(controller, 3));
        controller.closeCamera();

        if (cameraPresenter != null) cameraPresenter.pause();
    }

    @Override
    public final void onStop() {
        // The close event is tracked and the tracker's queue flushed on every stop, not only at
        // destroy.
        super.onStop();
        if (analytics != null) {
            analytics.track("app_close");
            TelemetryQueueHolder.flush(analytics);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Removes the window layout listener. Under the callbacks' lock, the job registered for
        // this listener is cancelled and its entry removed, then the uploader reference is cleared
        // so it cannot be removed twice.
        RemoteConfigSync sl = windowLayoutTracker;
        if (sl != null) {
            UserInfoUploader uploader = (UserInfoUploader) sl.state;
            if (uploader != null) {
                SwitchConsumer listener = (SwitchConsumer) sl.callback;
                AbsSeekBarHelper callbacks = (AbsSeekBarHelper) uploader.registry;
                LinkedHashMap registrations = (LinkedHashMap) callbacks.registry;
                ReentrantLock lock = (ReentrantLock) callbacks.handle;
                lock.lock();
                try {
                    DisposableHandle job = (DisposableHandle) registrations.get(listener);
                    if (job != null) {
                        job.cancel(null);
                    }
                    registrations.remove(listener);
                } finally {
                    lock.unlock();
                }
                sl.state = null;
            }
        }

        // shutdown stops new work but lets a sync task that is already queued finish.
        if (assetSync != null) {
            ((ExecutorService) assetSync.executor).shutdown();
        }

        if (cameraController != null) {
            // Pending reopen and timeout callbacks are removed first, so neither can reopen the
            // camera after it is closed here.
            cameraController.resumed = false;
            Handler handler = cameraController.mainHandler;
            handler.removeCallbacks(cameraController.openRunnable);
            handler.removeCallbacks(cameraController.zoomRunnable);
            cameraController.closeCamera();
            // The posted task is queued before quitSafely, which still runs messages already due,
            // so it executes before the photo thread ends.
            if (cameraController.photoThread != null) {
                HandlerHolder photoProcessor = cameraController.photoThread;
                photoProcessor.handler.post(new PhotoRenderTask(photoProcessor, 1));
                photoProcessor.thread.quitSafely();
                cameraController.photoThread = null;
            }
            if (cameraController.stillRenderer != null) {
                CameraRenderer renderer = cameraController.stillRenderer;
                // The main thread blocks on the latch until the render thread runs the posted exit
                // task, which is handed the latch. An interrupt ends the wait early and restores
                // the interrupt flag.
                renderer.running = false;
                // 等渲染线程处理完退出任务再结束线程
                CountDownLatch exitLatch = new CountDownLatch(1);
                renderer.handler.post(new SwitchRunnable(renderer, 17, exitLatch));
                try { exitLatch.await(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
                renderer.thread.quitSafely();
                cameraController.stillRenderer = null;
            }
            if (cameraController.videoEncoder != null) {
                // The encoder is marked inactive, gets a stop task and then a latched exit task,
                // and the main thread waits for both before its thread quits.
                GlVideoEncoder encoder = cameraController.videoEncoder;
                encoder.active = false;
                encoder.handler.post(new VideoRecorderTask(encoder, 5));
                CountDownLatch exitLatch = new CountDownLatch(1);
                encoder.handler.post(new SwitchRunnable(encoder, 19, exitLatch));
                try { exitLatch.await(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
                encoder.thread.quitSafely();
                cameraController.videoEncoder = null;
            }
            // The camera thread quits last, after the work that depends on it has been stopped.
            cameraController.cameraThread.quitSafely();
        }

        if (glPreview != null) {
            // Cleanup for the GL preview is queued onto its own GL thread through queueEvent, not
            // run here.
            glPreview.queueEvent(new ActionTask(6, glPreview));
        }

        if (executor != null) {
            // shutdownNow interrupts a running task and drops tasks still queued.
            executor.shutdownNow();
        }

        if (uiCoordinator != null) {
            ((ArrayList) uiCoordinator.renderHolders).clear();
        }
    }

    public final int getDisplayRotation() {
        // Converts the display's Surface rotation constant to degrees. Any unknown value counts as
        // 0.
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * 读出整个流，按 UTF-8 解码。
     */
    public static String readStreamToString(InputStream stream) throws IOException {
        // Reads in 4 KB chunks until read returns -1, then decodes all bytes at once, so a
        // multibyte UTF-8 character split across two chunks still decodes correctly. The stream is
        // left open for the caller.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (true) {
            int read = stream.read(buffer);
            if (read == -1) {
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
            out.write(buffer, 0, read);
        }
    }

    /**
     * 返回 root 的边界矩形，坐标相对于 v 在窗口中的位置。
     */
    public static Rect getRelativeRect(View v, View root) {
        int[] parentLoc = new int[2];
        root.getLocationInWindow(parentLoc);
        int[] locSelf = new int[2];
        v.getLocationInWindow(locSelf);
        // Both offsets are root's window position minus v's. Example: root at (100, 200) with size
        // 300 by 400 and v at (20, 50) gives Rect(80, 150, 380, 550).
        int relativeLeft = parentLoc[0] - locSelf[0];
        int relativeTop = parentLoc[1] - locSelf[1];
        int r = relativeLeft + root.getWidth();
        int b = relativeTop + root.getHeight();
        return new Rect(relativeLeft, relativeTop, r, b);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // An empty result array, which is what a cancelled request returns, counts as denied.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            CameraController controller = cameraController;
            // The controller always gets the result, so a denial also updates its state. The tip
            // is shown only when the UI service exists.
            controller.permissionGranted = granted;
            controller.tryOpen();
            if (!granted) {
                if (cameraPresenter != null) {
                    UiService.showTip("需要相机权限");
                }
            }
        } else if (requestCode == 101) {
            // Code 101 belongs to whoever set permissionCallback. Clearing the field before
            // calling it makes each callback fire at most once.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            ConsentCallback callback = permissionCallback;
            permissionCallback = null;
            if (callback != null) {
                callback.accept(granted);
            }
        }
    }

    public final VideoOutput createVideoOutput() {
        // Writes straight to a file in the legacy video folder, named cc_ plus the current time in
        // milliseconds plus .mp4.
        File dir = ImageSaver.getSaveDirectory();
        File file = new File(dir, "cc_" + System.currentTimeMillis() + ".mp4");
        Log.d("CC.Sample", "video output -> " + file.getName() + " (legacy path direct)");
        return new VideoOutput(this, file, 0);
    }

    public final ViewModelProviderCompat createMediaStoreVideoOutput() throws FileNotFoundException {
        // Creates a MediaStore video row with IS_PENDING set to 1, so other apps do not see the
        // entry while it is being written. RELATIVE_PATH and IS_PENDING are MediaStore columns
        // from API 29.
        ContentValues vals = new ContentValues();
        vals.put(MediaStore.Video.Media.DISPLAY_NAME,
                "cc_" + System.currentTimeMillis() + ".mp4");
        vals.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        vals.put(MediaStore.Video.Media.RELATIVE_PATH, ImageSaver.getRelativePath());
        vals.put(MediaStore.Video.Media.IS_PENDING, 1);

        Uri uri = getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, vals);
        // Returns null when the insert fails or no file descriptor can be opened; callers must
        // handle null.
        if (uri == null) {
            BindingLog.warn("MediaStore insert returned null");
            return null;
        }

        // Opened in read-write mode and handed, together with its uri, to the output object built
        // below.
        ParcelFileDescriptor pfd = getContentResolver().openFileDescriptor(uri, "rw");
        if (pfd == null) {
            BindingLog.warn("openFileDescriptor returned null");
            return null;
        }

        Log.d("CC.Sample", "video output -> mediastore:"
                + uri.getLastPathSegment() + " (fd direct)");
        return new ViewModelProviderCompat(this, pfd, uri, 2);
    }

    /**
     * 返回预览区相对于根布局的矩形；布局尚未就绪时返回 null。
     */
    public final Rect getPreviewRect() {
        // Null is returned until layout has given the preview area a positive size. Until then the
        // window positions are not valid.
        View preview = binding.root;
        View previewArea = binding.previewArea.root;
        if (preview == null || previewArea == null) return null;
        if (previewArea.getWidth() <= 0 || previewArea.getHeight() <= 0) return null;
        // 复用相同的坐标系转换逻辑
        int[] parentLoc = new int[2];
        previewArea.getLocationInWindow(parentLoc);
        int[] locSelf = new int[2];
        preview.getLocationInWindow(locSelf);
        int relativeLeft = parentLoc[0] - locSelf[0];
        int relativeTop = parentLoc[1] - locSelf[1];
        int r = relativeLeft + previewArea.getWidth();
        int b = relativeTop + previewArea.getHeight();
        return new Rect(relativeLeft, relativeTop, r, b);
    }

    /**
     * Returns the uri of the saved image, or null on empty input or any failure. All exceptions
     * are caught and logged, so a failed save never throws to the caller.
     */
    public final Uri saveJpegToGallery(byte[] jpeg) {
        Uri saved = null;
        if (jpeg != null && jpeg.length != 0) {
            try {
                ContentValues values = ImageSaver.createValues("photo_");
                Uri inserted;
                // An insert failure is caught on its own, so the method logs it and returns null
                // instead of going on to the write.
                try {
                    inserted = getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } catch (Exception e) {
                    Log.e("CC.ImageSaver", "MediaStore insert 失败", e);
                    inserted = null;
                }
                if (inserted != null) {
                    // try-with-resources closes the stream even when the write fails. A null
                    // stream skips the write, but the item is still published.
                    try (OutputStream out = getContentResolver().openOutputStream(inserted)) {
                        if (out != null) {
                            out.write(jpeg);
                        }
                    }
                    // Publishing happens only after the stream is closed, so the complete JPEG is
                    // written first.
                    ImageSaver.notifyMediaScanner(this, inserted);
                    Log.i("CC.ImageSaver", "JPEG 已保存: " + inserted);
                    saved = inserted;
                }
            } catch (Exception e) {
                Log.e("CC.ImageSaver", "save(jpeg) 失败", e);
            }
        } else {
            Log.w("CC.ImageSaver", "save: jpeg 为空");
        }
        // Logs a second warning for every null result, whatever the cause.
        if (saved == null) {
            Log.w("CC.Sample", "saveToGallery: ImageSaver 返回 null");
        }
        return saved;
    }

    /**
     * 窄屏（宽度小于 600dp）且 recording 为 true 时显示底部栏，并让它铺满缩放区下方的空间。
     */
    public final void updateBottomBarVisibility() {
        // Does nothing until both the binding and the UI service exist, since it can be called
        // from layout callbacks that run early.
        if (binding == null || cameraPresenter == null) return;
        int widthDp = getResources().getConfiguration().screenWidthDp;
        // A recording value that is null or false hides the bar, and so does a screen 600 dp or
        // wider.
        boolean shouldShow =
                widthDp < 600 && Boolean.TRUE.equals(cameraPresenter.recording.d());
        binding.bottomBar.setVisibility(shouldShow ? View.VISIBLE : View.GONE);

        if (shouldShow) {
            // 高度 = 父布局高度 - (缩放区底部 - 4dp)
            View parent = (View) binding.bottomBar.getParent();
            // Example: with a parent height of 2000 px, a zoom area bottom at 1600 px and density
            // 3.0, 4 dp is 12 px, so zoomBottom is 1588 and the bar gets 412 px. A negative result
            // is clamped to 0.
            int zoomBottom = binding.zoomArea.root.getBottom()
                    - Math.round(getResources().getDisplayMetrics().density * 4.0F);
            int targetHeight = Math.max(0, parent.getHeight() - zoomBottom);
            ViewGroup.LayoutParams lp = binding.bottomBar.getLayoutParams();
            // The layout params are set only when the height changes, since setting them requests
            // another layout pass.
            if (lp.height != targetHeight) {
                lp.height = targetHeight;
                binding.bottomBar.setLayoutParams(lp);
            }
        }
    }

}
