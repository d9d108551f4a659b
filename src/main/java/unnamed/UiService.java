/*
 * Builds, shows and feeds the camera screen's item views for the enabled feature targets.
 * dispatch() drops views of disabled targets, creates views for newly enabled handlers, and
 * registers them in the render pool by location. It then sorts all items by the configured feature
 * order and hands each RenderContainer its list. addEffect/removeEffect keep activeEffects and the
 * settings store in step and rerun applyVisibility(), which hides targets mapped to active
 * effects. refreshBindings() pushes router values to rendered views and panels. refreshInverted()
 * derives the skin inversion from camera state and mirrors it into invertedLive.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.pelvaren.colorcamera.ui.CameraActivity;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Coordinates the camera UI: builds the views of the enabled targets, hides
 * targets covered by active effects, pushes values to them and keeps the skin
 * inversion in step with the camera.
 */
public final class UiService {
    private static final String TAG = "CC.UiService";

    public final CameraActivity cameraActivity;
    public final FeatureValueStore valueRouter;
    public final BridgeState settingsStore;
    public final ViewModelProviderCompat cameraState;
    public final EmojiMetadataRepo renderFactory;
    public final RemoteConfigSync renderPool;
    /**
     * Mirrored into settingsStore.state.effects by addEffect/removeEffect; applyVisibility() reads
     * it to decide which targets to hide.
     */
    public final HashSet<EffectType> activeEffects = new HashSet<>();

    /**
     * Maps a ContainerKind to a list of targets; a target's position in that list is its sort
     * index in dispatch().
     */
    public final ReadOnlyMap featureOrder;

    /**
     * Despite its name, applyVisibility() reads it keyed by EffectType, expecting a set of targets
     * that are hidden while that effect is active.
     */
    public final ReadOnlyMap locationOrder;

    public final SkinController skinController;

    // The names the camera screen reads these parts by.
    public final CameraActivity activity;
    public final ViewModelProviderCompat registry;
    public final FeatureValueStore valueStore;
    public final FeatureValueStore featureStore;
    public final BridgeState state;
    public final SkinController styleState;
    /** Action renders of the camera screen (shutter, album, camera switch, settings) by target. */
    public final HashMap<ActiveTarget, ActionEntry> actionEntries = new HashMap<>();
    /** Click listener of every action render: runs the action of the clicked target. */
    public final DelayedHandler clickListener = new DelayedHandler(this, 7);
    /** True while a video is recorded; the recording targets are hidden meanwhile. */
    public final androidx.lifecycle.b<Boolean> recording = new androidx.lifecycle.b<>(false);
    /** The preview rect of the current style, for the preview view. */
    public final androidx.lifecycle.b previewRectEvents = new androidx.lifecycle.b();

    /**
     * Only written by refreshInverted(), and only when the computed flag differs from the current
     * value (null counts as false).
     */
    public final MutableLiveData<Boolean> invertedLive = new MutableLiveData<>(false);

    /**
     * May be null; dispatch() passes the entry for a view's location, or null, to onStateChanged
     * when the view is built.
     */
    public Map<ContainerKind, ViewConfig> overrides;

    // Rendered views per target; rebuilt on each dispatch().
    public final java.util.HashMap<ActiveTarget, List<ItemBinding>> renderItems = new java.util.HashMap<>();

    /**
     * Not filled here (it is actionEntries, which the camera screen fills); refreshBindings(),
     * applyVisibility() and the sorting in dispatch() all read its footers and items.
     */
    public final java.util.HashMap<ActiveTarget, RenderEntry> panelItems = (java.util.HashMap) actionEntries;
    public final androidx.lifecycle.MutableLiveData<Boolean> visibleLive =
            new androidx.lifecycle.MutableLiveData<>(false);
    /**
     * Handed to every view built in dispatch() as its actionHandler, through RenderParam.
     */
    public final DelayedHandler invertHandler = new DelayedHandler(this, 5);
    public final DelayedHandler sampleHandler = new DelayedHandler(this, 6);

    /**
     * While null, dispatch() still builds and sorts items but renders nothing and only logs a
     * warning.
     */
    public CameraWiring coordinator;
    public static final Map<ContainerKind, EffectType> effectPanels;

    static {
        // Built once at class load: each key and value must be non-null, and a repeated key is
        // reported through BindingLog rather than thrown, with the later value kept; the result is
        // wrapped unmodifiable.
        final Map<ContainerKind, EffectType> m = new HashMap<>(1);
        Map.Entry[] entries = {
                new AbstractMap.SimpleEntry<>(
                        ContainerKind.EFFECT_BAR,
                        EffectType.EFFECT_PANEL),
        };
        {
            for (final Map.Entry en : entries) {
                final Object k = en.getKey();
                Objects.requireNonNull(k);
                final Object v = en.getValue();
                Objects.requireNonNull(v);
                if (m.put((ContainerKind) k, (EffectType) v) != null) {
                    BindingLog.report(k, "duplicate key: ");
                }
            }
        };
        effectPanels = Collections.unmodifiableMap(m);
    }

    /**
     * Only the application context of activity is used; cameraActivity is stored separately.
     * Feature values live in the "cc_feature_values" shared preferences, opened in mode 0
     * (private), and ValueRouter combines them with the config and defaults sources. remoteConfig
     * serves as renderPool and also receives a DialStateConsumer with mode 1. The mode-0 consumer
     * goes to the EmojiMetadataRepo, which dispatch() later gives to ZoomItem views.
     */
    public UiService(CameraActivity activity,
                     CameraActivity cameraActivity,
                     BridgeState settingsStore,
                     ViewModelProviderCompat cameraState,
                     MapBuilder configSource,
                     FeatureDomains defaultsSource,
                     ReadOnlyMap featureOrder,
                     ReadOnlyMap locationOrder,
                     CameraController cameraController,
                     RemoteConfigSync remoteConfig,
                     SkinController skinController) {
        Context appCtx = activity.getApplicationContext();
        this.cameraActivity = cameraActivity;
        this.settingsStore = settingsStore;
        this.cameraState = cameraState;
        ResultAdapter prefs = new ResultAdapter(
                appCtx.getApplicationContext().getSharedPreferences("cc_feature_values", Context.MODE_PRIVATE));
        this.valueRouter = new FeatureValueStore(
                prefs, configSource, defaultsSource);
        this.renderPool = remoteConfig;
        DialStateConsumer dialListener = new DialStateConsumer(this, 0);
        this.renderFactory = new EmojiMetadataRepo(appCtx, cameraController, remoteConfig, dialListener);
        remoteConfig.listener = new DialStateConsumer(this, 1);
        this.featureOrder = featureOrder;
        this.locationOrder = locationOrder;

        this.skinController = skinController;
        this.activity = cameraActivity;
        this.registry = cameraState;
        this.valueStore = valueRouter;
        this.featureStore = valueRouter;
        this.state = settingsStore;
        this.styleState = skinController;
    }

    public static void logTip(String msg) {
        android.util.Log.d(TAG, "showTip: " + msg);
    }

    public static void showTip(String msg) {
        logTip(msg);
    }

    /**
     * Follows the recording flag: while it is true the RECORDING effect is active, which hides the
     * targets the hide map lists for it; the chosen skin tone recolours the controls. Each
     * container row of the coordinator follows the current style, settings and picture ratio: its
     * root takes the container's state (placement, shown or not) and the row is rebuilt when the
     * container's layout config changes.
     */
    public void startGuards() {
        recording.e(activity, value -> {
            if (Boolean.TRUE.equals(value)) addEffect(EffectType.RECORDING);
            else removeEffect(EffectType.RECORDING);
        });
        // The chosen skin tone recolours the controls.
        androidx.lifecycle.b skinLive = (androidx.lifecycle.b) valueRouter.liveData.get(ActiveTarget.SKIN);
        if (skinLive != null) {
            skinLive.e(activity, value -> {
                ValueEvent event = (ValueEvent) value;
                if (event != null && event.value instanceof SkinTone) skinController.setSkin((SkinTone) event.value);
            });
        }
        if (coordinator == null) return;
        for (RowLayoutBuilder row : coordinator.containers) {
            DataObserver states = new DataObserver(row, 0);
            DataObserver layouts = new DataObserver(row, 1);
            EventListener follow = value -> {
                StyleResult style = (StyleResult) settingsStore.currentStyle.d();
                ValueEvent ratio = valueRouter.getValue(ActiveTarget.RATIO);
                RatioKey key = ratio != null && ratio.value instanceof AspectRatio ? ((AspectRatio) ratio.value).ratio : null;
                states.onChanged(new StateSnapshot(style, (SettingsSnapshot) settingsStore.settingsLive.d(), key));
                HashMap<Object, ChangeEvent> events = new HashMap<>();
                if (style != null && style.viewConfigs != null) {
                    for (Object e : style.viewConfigs.entrySet()) {
                        Map.Entry entry = (Map.Entry) e;
                        ChangeEvent event = ((ViewConfig) entry.getValue()).event;
                        if (event != null) events.put(entry.getKey(), event);
                    }
                }
                layouts.onChanged(events);
            };
            settingsStore.currentStyle.e(activity, follow);
            settingsStore.settingsLive.e(activity, follow);
            androidx.lifecycle.b ratioLive = (androidx.lifecycle.b) valueRouter.liveData.get(ActiveTarget.RATIO);
            if (ratioLive != null) ratioLive.e(activity, follow);
        }
    }

    /** Builds the item views of the enabled targets, places them and shows the current values. */
    public void publishState() {
        dispatch();
        refreshBindings();
        refreshInverted();
    }

    /** Closes the open panels when the screen pauses. */
    public void pause() {
        resetSettingsOverlay();
    }

    /**
     * Only a first add changes anything: the store copy is updated, published and visibility
     * reapplied, so adding an effect already present does nothing.
     */
    public void addEffect(EffectType id) {
        if (activeEffects.add(id)) {
            ((HashSet) settingsStore.state.effects).add(id);
            settingsStore.publish();
            applyVisibility();
        }
    }

    /**
     * Removing an effect that is not active is a no-op; otherwise the store is updated and
     * published, and hidden targets are recomputed.
     */
    public void removeEffect(EffectType id) {
        if (activeEffects.remove(id)) {
            ((HashSet) settingsStore.state.effects).remove(id);
            settingsStore.publish();
            applyVisibility();
        }
    }

    /**
     * Resets the pool and collapses zoom sliders. It then switches the SETTINGS container off only
     * when the current snapshot shows it enabled, so an already-closed overlay triggers no
     * publish.
     */
    public void resetSettingsOverlay() {
        renderPool.reset();
        cancelZoomAnimations();
        SettingsSnapshot snap = (SettingsSnapshot) settingsStore.settingsLive.getValue();
        if (snap != null && snap.get(ContainerKind.SETTINGS) != null
                && snap.get(ContainerKind.SETTINGS).enabled) {
            ((HashMap) settingsStore.state.settings).put(ContainerKind.SETTINGS, false);
            settingsStore.publish();
        }
    }

    public void cancelZoomAnimations() {
        // Null when ZOOM is not an enabled target or dispatch() has not run yet; only ZoomItem
        // views with a slider are collapsed.
        List<ItemBinding> list = renderItems.get(ActiveTarget.ZOOM);
        if (list == null) return;
        for (ItemBinding binding : list) {
            if (binding.view instanceof ZoomItem) {
                ZoomSlider slider = ((ZoomItem) binding.view).slider;
                if (slider != null) slider.collapse();
            }
        }
    }

    /** Inverts the skin while the camera is in the matching state and publishes the flag. */
    public void refreshInverted() {
        CameraController camera = (CameraController) cameraState.controller;
        var config = camera.capabilities;
        Object state = camera.stateData.d();
        // All conditions must hold: READY state, known capabilities without a flash unit, and
        // flash mode 4 (torch), which is when the screen fill light shows. If any of them fails,
        // inverted is false, e.g. a camera with a flash unit yields false.
        boolean inverted = CameraState.READY == state && config != null && !config.hasFlash
                && camera.flashMode == 4;
        SkinController skin = this.skinController;
        // The skin is refreshed and logged only on an actual change, so repeated calls with the
        // same camera state cost nothing.
        if (skin.inverted != inverted) {
            skin.inverted = inverted;
            skin.refresh();
            Log.i("CC.Skin", "setInverted " + inverted);
        }
        if (inverted != Boolean.TRUE.equals(invertedLive.getValue())) {
            invertedLive.setValue(inverted);
        }
    }

    /** Push current values to all rendered views and panels. */
    public void refreshBindings() {
        for (var entry : renderItems.entrySet()) {
            // One lookup per target serves all its views; a null value skips onValue, but every
            // view is still refreshed.
            ValueEvent ev = valueRouter.getValue(entry.getKey());
            for (ItemBinding binding : entry.getValue()) {
                if (ev != null) binding.view.onValue(ev);
                binding.view.refresh();
            }
        }
        for (var entry : panelItems.entrySet()) {
            ValueEvent ev = valueRouter.getValue(entry.getKey());
            var footer = entry.getValue().footer;
            if (ev != null) {
                // A footer's view, if created, follows the event's enabled flag before the event
                // is applied.
                if (footer.view != null) footer.view.setEnabled(ev.enabled);
                footer.apply(ev);
            }
            entry.getValue().footer.refresh();
        }
    }

    /** Hide rendered views whose target is covered by an active effect. */
    public void applyVisibility() {
        // Union of the target sets of all active effects; getOrDefault gives an empty set for an
        // effect with no entry. For example, if one active effect maps to {ZOOM}, every ZOOM view
        // gets hidden = true.
        java.util.HashSet<ActiveTarget> targets = new java.util.HashSet<>();
        for (EffectType eff : activeEffects) {
            targets.addAll((Set) locationOrder.entries.getOrDefault(eff, java.util.Collections.EMPTY_SET));
        }

        for (var entry : renderItems.entrySet()) {
            boolean hide = targets.contains(entry.getKey());
            for (ItemBinding binding : entry.getValue()) {
                BaseView view = binding.view;
                // Only views whose hidden flag changes are touched. An unhidden view becomes
                // VISIBLE only if isVisibleAt(layoutState) also holds, otherwise GONE.
                if (view.hidden != hide) {
                    view.hidden = hide;
                    if (view.view != null) {
                        int visible = (view.isVisibleAt(view.layoutState) && !view.hidden)
                                ? View.VISIBLE : View.GONE;
                        view.view.setVisibility(visible);
                    }
                }
            }
        }
        for (var entry : panelItems.entrySet()) {
            var footer = entry.getValue().footer;
            boolean hide = targets.contains(entry.getKey());
            if (footer.hidden != hide) {
                footer.hidden = hide;
                if (footer.view != null) {
                    // A footer in slot 3 stays GONE even when no effect hides it.
                    boolean hidden = footer.slot == 3 || hide;
                    footer.view.setVisibility(hidden ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    /**
     * Rebuild render views for the enabled targets, reset the render pool and
     * hand the items, sorted per location, to the render dispatcher.
     */
    public void dispatch() {
        HashSet<ActiveTarget> active = valueRouter.getEnabledFeatures();
        renderPool.reset();

        // Enabled targets that already have views keep them, because the loop below skips them, so
        // only newly enabled targets get new views.
        renderItems.entrySet().removeIf(e -> !active.contains(e.getKey()));

        for (Iterator it = Collections.unmodifiableCollection(((HashMap) cameraState.handlers).values()).iterator(); it.hasNext(); ) {
            FeatureHandler handler = (FeatureHandler) it.next();
            ActiveTarget target = handler.descriptor().target;
            if (!active.contains(target) || renderItems.containsKey(target)) continue;

            List<ItemBinding> views = new ArrayList<>();
            // One view per RenderConfig of the handler's descriptor, in list order.
            for (ListenerBinding cfg : (List<ListenerBinding>) handler.descriptor().bindings) {
                int renderType = cfg.renderType;
                ContainerKind loc = cfg.location;
                EmojiMetadataRepo factory = this.renderFactory;
                RemoteConfigSync pool = (RemoteConfigSync) factory.renderPool;
                Context context = (Context) factory.context;
                BaseView view;
                // Build the view for this render type.
                switch (IntEnums.ordinal(renderType)) {
                    case 0:
                        view = new ChoiceItem(context, 1);
                        break;
                    case 1:
                        view = new OptionsPopupView(context, pool);
                        break;
                    case 2:
                        view = new SwitchItem(context, 0);
                        break;
                    case 3:
                        view = new CameraItem(context, (CameraController) factory.cameraController);
                        break;
                    case 4: {
                        SliderItem slider = new SliderItem(context);
                        view = slider;
                        // The slider gets a fixed range of 0 to 100 in steps of 1, whatever the
                        // feature.
                        slider.min = 0.0F;
                        slider.max = 100.0F;
                        slider.step = 1.0F;
                        break;
                    }
                    case 5:
                        view = new SwitchItem(context, 1);
                        break;
                    case 6:
                        view = new ZoomItem(context, (DialStateConsumer) factory.dialListener);
                        break;
                    case 7:
                        view = new ChoiceItem(context, 0);
                        break;
                    case 10:
                        view = new SettingOptionView(context, pool);
                        break;
                    case 11:
                        view = new SettingOptionView(context, 0);
                        break;
                    case 12:
                        view = new SettingOptionView(context, 2);
                        break;
                    case 13:
                        view = new LabelItem(context);
                        break;
                    default:
                        throw new IllegalArgumentException("Not a value RenderType: " + IntEnums.name(renderType)
                                + " (use createAction for SHUTTER/ENTRY_ICON)");
                }
                RenderParam param = new RenderParam(target, cfg,
                        handler.descriptor().options, handler.descriptor().renderMode, invertHandler);
                // Target, location, sizing and handler are set before createView() runs, so the
                // view is built with its wiring already in place.
                view.param = param;
                view.featureId = target;
                view.location = loc;
                view.config = cfg;
                view.options = view.sizing = param.surfaces;
                view.actionHandler = param.config;
                view.view = view.createView();
                Log.d("CC.Render", "create " + view.featureId + " " + IntEnums.name(cfg.renderType) + "@" + view.location);
                ItemHolder holder = new ItemHolder(view.featureId, view.view, view.location);
                ((List) ((HashMap) renderPool.byLocation).computeIfAbsent(loc, k -> new ArrayList<>())).add(view);
                ValueEvent val = valueRouter.getValue(target);
                // A new view receives the current value right away, then its location's override
                // (or null), so it does not wait for refreshBindings().
                if (val != null) view.onValue(val);
                view.onStateChanged(overrides != null ? overrides.get(loc) : null);
                views.add(new ItemBinding(cfg, view, holder));
            }
            renderItems.put(target, views);
        }
        // New views start unhidden; the pass runs only when some effect could hide them.
        if (!activeEffects.isEmpty()) applyVisibility();

        HashMap<ContainerKind, List<SortEntry>> sorted = new HashMap<>();
        for (var e : renderItems.entrySet()) {
            for (ItemBinding binding : e.getValue()) {
                ContainerKind loc = binding.config.location;
                ActiveTarget key = e.getKey();
                List order = (List) featureOrder.entries.get(loc);
                int idx;
                // Index of the target in that location's featureOrder list. A missing list or an
                // absent target gives Integer.MAX_VALUE; e.g. with order [ZOOM] at a location,
                // ZOOM gets 0 and every other target gets Integer.MAX_VALUE.
                if (order == null || (idx = order.indexOf(key)) < 0) idx = Integer.MAX_VALUE;
                sorted.computeIfAbsent(binding.config.location, k -> new ArrayList<>())
                        .add(new SortEntry(idx, binding.item));
            }
        }
        // Panel items join the same per-location lists, indexed by the target and location of
        // their ItemKey.
        for (RenderEntry entry : panelItems.values()) {
            ItemKey key = entry.key;
            ContainerKind loc = key.location();
            ActiveTarget target = key.target();
            List order = (List) featureOrder.entries.get(loc);
            int idx;
            if (order == null || (idx = order.indexOf(target)) < 0) idx = Integer.MAX_VALUE;
            sorted.computeIfAbsent(key.location(), k -> new ArrayList<>())
                    .add(new SortEntry(idx, entry.item));
        }
        HashMap<ContainerKind, List<Object>> out = new HashMap<>();
        for (var entry : sorted.entrySet()) {
            List<SortEntry> entries = entry.getValue();
            // Each location's entries are ordered by the comparator built with 6, then reduced to
            // their items.
            entries.sort(new MediaDateComparator(6));
            List<Object> renders = new ArrayList<>(entries.size());
            for (SortEntry sortEntry : entries) renders.add(sortEntry.item);
            out.put(entry.getKey(), renders);
        }
        Log.d(TAG, "dispatch: " + out.size() + " locations, active=" + active.size());
        CameraWiring dispatcher = this.coordinator;
        if (dispatcher != null) {
            ArrayList containers = (ArrayList) dispatcher.containers;
            int size = containers.size();
            for (int index = 0; index < size; index++) {
                RowLayoutBuilder container = (RowLayoutBuilder) containers.get(index);
                // Every container gets a list; a location with no items gets an empty list, so its
                // previous items are replaced.
                List items = out.get(container.location);
                if (items == null) {
                    items = Collections.EMPTY_LIST;
                }
                container.items = items;
                container.rebuildLayout();
            }
            return;
        }
        Log.w(TAG, "no coordinator set; dispatch skipped");
    }

}
