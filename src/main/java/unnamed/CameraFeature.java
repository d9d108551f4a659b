/*
 * Builds, from an integer kind, the spec of one camera control and later turns a chosen value into
 * field writes and update calls on a CameraController. The spec gives the value type, the default,
 * the domain of allowed values, the option items and the UI containers the entry binds to. The
 * constructor builds it once, getConfig hands it out, and apply uses the same kind to choose how a
 * value reaches the controller. Kinds 3, 4, 6 and 7 carry only a spec, and apply leaves the
 * controller untouched for them.
 */
package unnamed;

import android.util.Log;

import com.pelvaren.colorcamera.R;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;

/**
 * A camera feature selected by {@link #kind}: its {@link FeatureSpec} for building the UI and how a
 * chosen value is applied to the {@link CameraController}.
 */
public final class CameraFeature implements FeatureHandler {
    /**
     * Selects both the constructor branch and the apply branch; kinds 1 to 9 have their own
     * constructor case, and every other value, 0 included, builds the art-filter spec.
     */
    public final int kind;
    /**
     * Final, so each constructor branch assigns it exactly once and then returns; getConfig always
     * hands out this same instance.
     */
    public final FeatureSpec config;

    public CameraFeature(int kind) {
        this.kind = kind;
        // Local aliases for the container kinds that several branches share.
        ContainerKind settings = ContainerKind.SETTINGS;
        ContainerKind tabBar = ContainerKind.TAB_BAR;
        ContainerKind effectBar = ContainerKind.EFFECT_BAR;
        ContainerKind fastFunctionBar = ContainerKind.FAST_FUNCTION_BAR;
        switch (kind) {
            case 1: {
                EntryInfo entry = new EntryInfo("beauty_entry", "BEAUTY");
                entry.icon = R.drawable.ic_beauty;
                entry.activeIcon = R.drawable.ic_beauty;
                entry.title = "美颜";
                // The bindings below receive this new EntryInfo built from entry, not entry
                // itself.
                EntryInfo boundEntry = new EntryInfo(entry);

                ComponentRegistry registry = new ComponentRegistry(ActiveTarget.BEAUTY);
                registry.type = FloatValue.class;
                // Default value and domain both use the figures 0, 100 and 1, and apply's beauty case
                // clamps to 0..100 as well, so the three places should change together.
                registry.defaultValue = new FloatValue(0.0F, 0.0F, 100.0F, 1.0F);
                registry.domain = new RangeDomain(0.0F, 100.0F, 1.0F);
                registry.persistence = 2;
                // Both bindings take the same boundEntry instance, so the fast-function bar and the
                // effect bar share one entry object.
                registry.addListener(new ListenerBinding(11, fastFunctionBar, boundEntry));
                registry.addListener(new ListenerBinding(5, effectBar, boundEntry));
                config = new FeatureSpec(registry);
                return;
            }
            case 2: {
                EntryInfo entry = new EntryInfo("flash_entry", "FLASH");
                entry.icon = R.drawable.ic_flash_on;
                entry.title = "闪光灯";
                EntryInfo boundEntry = new EntryInfo(entry);

                ComponentRegistry registry = new ComponentRegistry(ActiveTarget.FLASH);
                registry.type = FlashMode.class;
                // The domain holds every FlashMode constant with OFF as its default, and defaultValue is
                // set to OFF to match; a HashSet defines no iteration order for these constants.
                registry.domain = new DiscreteDomain(new HashSet<>(EnumSet.allOf(FlashMode.class)), FlashMode.OFF);
                registry.defaultValue = FlashMode.OFF;
                registry.persistence = 1;
                // One option item per mode, and these are the four modes apply's flash case maps
                // to controller codes.
                registry.addOption(new OptionItem(FlashMode.OFF, R.drawable.ic_flash_off, "关",
                        "闪光灯关闭", false));
                registry.addOption(new OptionItem(FlashMode.ON, R.drawable.ic_flash_on, "开", "闪光灯常开", true));
                registry.addOption(new OptionItem(FlashMode.AUTO, R.drawable.ic_flash_auto, "自动",
                        "闪光灯自动", false));
                registry.addOption(new OptionItem(FlashMode.TORCH, R.drawable.ic_flash_torch, "手电", "常亮", true));
                registry.addListener(new ListenerBinding(2, tabBar, boundEntry));
                config = new FeatureSpec(registry);
                return;
            }
            case 3: {
                EntryInfo entry = new EntryInfo("grid_entry", "GRID");
                entry.icon = R.drawable.ic_grid_on;
                entry.title = "参考线";
                EntryInfo boundEntry = new EntryInfo(entry);

                ComponentRegistry registry = new ComponentRegistry(ActiveTarget.GRID);
                registry.type = GridMode.class;
                registry.domain = new DiscreteDomain(new HashSet<>(EnumSet.allOf(GridMode.class)), GridMode.OFF);
                registry.defaultValue = GridMode.OFF;
                registry.persistence = 1;
                registry.addOption(new OptionItem(GridMode.OFF, R.drawable.ic_grid_off, "关", "参考线关", false));
                registry.addOption(new OptionItem(GridMode.ON, R.drawable.ic_grid_on, "开", "参考线开", true));
                registry.addListener(new ListenerBinding(13, settings, boundEntry));
                config = new FeatureSpec(registry);
                return;
            }
            case 4: {
                EntryInfo entry = new EntryInfo("mode_indicator", "MODE");
                entry.title = "模式";
                EntryInfo boundEntry = new EntryInfo(entry);

                // A LinkedHashSet keeps PHOTO before VIDEO and limits the domain to these two
                // modes; the other branches use HashSets, whose order is undefined.
                LinkedHashSet<CaptureMode> modeOpts = new LinkedHashSet<>();
                modeOpts.add(CaptureMode.PHOTO);
                modeOpts.add(CaptureMode.VIDEO);
                ComponentRegistry registry = new ComponentRegistry(ActiveTarget.MODE);
                registry.type = CaptureMode.class;
                registry.defaultValue = CaptureMode.PHOTO;
                registry.domain = new DiscreteDomain(modeOpts, CaptureMode.PHOTO);
                registry.persistence = 2;
                // The only binding that targets the indicator bar.
                registry.addListener(new ListenerBinding(12, ContainerKind.INDICATOR_BAR, boundEntry));
                config = new FeatureSpec(registry);
                return;
            }
            case 5: {
                EntryInfo entry = new EntryInfo("ratio_entry", "RATIO");
                entry.icon = R.drawable.ic_ratio_4_3;
                entry.title = "画幅";
                EntryInfo boundEntry = new EntryInfo(entry);

                ComponentRegistry registry = new ComponentRegistry(ActiveTarget.RATIO);
                registry.type = AspectRatio.class;
                registry.domain = new DiscreteDomain(new HashSet<>(EnumSet.allOf(AspectRatio.class)), AspectRatio.RATIO_4_3);
                registry.defaultValue = AspectRatio.RATIO_4_3;
                registry.persistence = 1;
                // One option per AspectRatio handled by apply; apply passes the chosen constant's
                // ratio key on to the controller.
                registry.addOption(new OptionItem(AspectRatio.RATIO_4_3, R.drawable.ic_ratio_4_3, "4:3",
                        "4:3 画幅", false));
                registry.addOption(new OptionItem(AspectRatio.RATIO_1_1, R.drawable.ic_ratio_1_1, "1:1",
                        "1:1 画幅", false));
                registry.addOption(new OptionItem(AspectRatio.RATIO_16_9, R.drawable.ic_ratio_16_9,
                        "16:9", "16:9 画幅", false));
                registry.addOption(new OptionItem(AspectRatio.FULL, R.drawable.ic_ratio_full, "full",
                        "全屏画幅", false));
                // The same entry instance is bound in both the tab bar and the settings container.
                registry.addListener(new ListenerBinding(2, tabBar, boundEntry));
                registry.addListener(new ListenerBinding(14, settings, boundEntry));
                config = new FeatureSpec(registry);
                return;
            }
            case 6: {
                EntryInfo entry = new EntryInfo("skin_entry", "SKIN");
                entry.title = "肤色";
                EntryInfo boundEntry = new EntryInfo(entry);

                ComponentRegistry registry = new ComponentRegistry(ActiveTarget.SKIN);
                registry.type = SkinTone.class;
                registry.domain = new DiscreteDomain(new HashSet<>(EnumSet.allOf(SkinTone.class)), SkinTone.YELLOW);
                registry.defaultValue = SkinTone.YELLOW;
                registry.persistence = 2;
                // One option per SkinTone constant, with no icon (0) and a detail text made by
                // prefixing the tone's label, so adding a constant to SkinTone adds an option here
                // with no further change.
                for (SkinTone s : SkinTone.values())
                    registry.addOption(new OptionItem(s, /*icon*/0, s.label, "肤色：".concat(s.label), false));
                registry.addListener(new ListenerBinding(14, settings, boundEntry));
                config = new FeatureSpec(registry);
                return;
            }
            case 7: {
                EntryInfo entry = new EntryInfo("sticker_entry", "STICKER");
                entry.icon = R.drawable.ic_sticker;
                entry.title = "贴纸（未开放）";
                EntryInfo boundEntry = new EntryInfo(entry);

                ComponentRegistry registry = new ComponentRegistry(ActiveTarget.STICKER);
                registry.type = FloatValue.class;
                // Default value and domain use 0.0F for both bounds.
                registry.defaultValue = new FloatValue(0.0F, 0.0F, 0.0F, 1.0F);
                registry.domain = new RangeDomain(0.0F, 0.0F, 1.0F);
                registry.persistence = 3;
                registry.addListener(new ListenerBinding(11, fastFunctionBar, boundEntry));
                config = new FeatureSpec(registry);
                return;
            }
            case 8: {
                EntryInfo entry = new EntryInfo("timer_entry", "TIMER");
                entry.icon = R.drawable.ic_timer_off;
                entry.title = "倒计时";
                EntryInfo boundEntry = new EntryInfo(entry);

                ComponentRegistry registry = new ComponentRegistry(ActiveTarget.TIMER);
                registry.type = TimerMode.class;
                registry.domain = new DiscreteDomain(new HashSet<>(EnumSet.allOf(TimerMode.class)), TimerMode.OFF);
                registry.defaultValue = TimerMode.OFF;
                registry.persistence = 1;
                // The four timer options; apply later reads the chosen constant's seconds field.
                registry.addOption(new OptionItem(TimerMode.OFF, R.drawable.ic_timer_off, "关", "无倒计时",
                        false));
                registry.addOption(new OptionItem(TimerMode.S3, R.drawable.ic_timer_3, "3秒", "3秒倒计时", false));
                registry.addOption(new OptionItem(TimerMode.S5, R.drawable.ic_timer_5, "5秒", "5秒倒计时", false));
                registry.addOption(new OptionItem(TimerMode.S10, R.drawable.ic_timer_10, "10秒",
                        "10秒倒计时", false));
                registry.addListener(new ListenerBinding(2, tabBar, boundEntry));
                registry.addListener(new ListenerBinding(14, settings, boundEntry));
                config = new FeatureSpec(registry);
                return;
            }
            case 9: {
                EntryInfo entry = new EntryInfo("zoom_dial", "ZOOM");
                entry.title = "变焦";
                EntryInfo boundEntry = new EntryInfo(entry);

                ComponentRegistry registry = new ComponentRegistry(ActiveTarget.ZOOM);
                registry.type = FloatValue.class;
                // All bounds here are 1.0F with a step of 0.01F; apply hands the amount to setZoom
                // without clamping it.
                registry.defaultValue = new FloatValue(1.0F, 1.0F, 1.0F, 0.01F);
                registry.domain = new RangeDomain(1.0F, 1.0F, 0.01F);
                registry.persistence = 1;
                registry.addListener(new ListenerBinding(7, ContainerKind.ZOOM_AREA, boundEntry));
                config = new FeatureSpec(registry);
                return;
            }
            default: {
                // The options set is filled inside the loop, so the domain is built only after it
                // (at the domain assignment) and holds every ArtFilter in declaration order.
                LinkedHashSet<ArtFilter> artOpts = new LinkedHashSet<>();
                ComponentRegistry registry = new ComponentRegistry(ActiveTarget.FILTER_ART);
                registry.type = ArtFilter.class;
                registry.defaultValue = ArtFilter.NONE;
                registry.persistence = 2;
                for (ArtFilter f : ArtFilter.values()) {
                    artOpts.add(f);
                    int thumb;
                    // Thumbnails are chosen by ordinal, so reordering ArtFilter's constants
                    // changes which image each one gets; for example ordinal 3 gets the comic
                    // thumbnail, while ordinal 0 and any ordinal above 7 get the "none" thumbnail.
                    switch (f.ordinal()) {
                        case 1: thumb = R.drawable.art_thumb_bw; break;
                        case 2: thumb = R.drawable.art_thumb_sketch; break;
                        case 3: thumb = R.drawable.art_thumb_comic; break;
                        case 4: thumb = R.drawable.art_thumb_oil; break;
                        case 5: thumb = R.drawable.art_thumb_watercolor; break;
                        case 6: thumb = R.drawable.art_thumb_fisheye; break;
                        case 7: thumb = R.drawable.art_thumb_bulge; break;
                        default: thumb = R.drawable.art_thumb_none; break;
                    }
                    // The last argument is the negation of requiresPurchase, so it is true exactly
                    // for filters that need no purchase.
                    registry.addOption(new OptionItem(f, thumb, f.label, f.label, !f.requiresPurchase()));
                }
                registry.domain = new DiscreteDomain(artOpts, ArtFilter.NONE);
                EntryInfo entry = new EntryInfo("filter_art_entry", "FILTER_ART");
                entry.icon = R.drawable.ic_art;
                entry.activeIcon = R.drawable.ic_art_color;
                entry.title = "艺术";
                EntryInfo boundEntry = new EntryInfo(entry);
                // Both bindings share the art entry, whose activeIcon differs from its icon.
                registry.addListener(new ListenerBinding(11, fastFunctionBar, boundEntry));
                registry.addListener(new ListenerBinding(4, effectBar, boundEntry));
                config = new FeatureSpec(registry);
                return;
            }
        }
    }

    @Override
    public FeatureSpec getConfig() {
        return config;
    }

    /** Applies this feature's value to the camera controller. */
    @Override
    public void apply(FeatureValue value, CameraController controller) {
        // Each branch checks the value's runtime type or identity first, so a value of the wrong
        // kind changes nothing on the controller.
        switch (kind) {
            case 0:
                // The wrong type is only logged; the controller keeps its previous filter.
                if (!(value instanceof ArtFilter)) {
                    Log.w("CC.Sample", "ArtFunction.applyToCamera unexpected value: " + value);
                } else {
                    ArtFilter filter = (ArtFilter) value;
                    // The field is written before the update call, so the update runs with the new
                    // filter already in place.
                    controller.artFilter = filter;
                    controller.notifyArtFilterChanged();
                }
                return;
            case 1:
                if (value instanceof FloatValue) {
                    FloatValue floatValue = (FloatValue) value;
                    // The cast truncates before the clamp: 57.8 becomes 57, 150.0 becomes 100, and
                    // -3.2 becomes -3 and then 0.
                    int level = (int) floatValue.value;
                    controller.beautyLevel = Math.max(0, Math.min(100, level));
                    controller.notifyBeautyChanged();
                }
                return;
            case 2:
                // Logged for every value; null or any unlisted value falls through all four
                // comparisons without calling updateFlash.
                Log.d("CC.Sample",
                        "FlashFunction.applyToCamera value=" + value
                                + " camera=" + controller.cameraId);
                // controller flash codes: 1 off, 2 on, 3 auto, 4 torch
                if (value == FlashMode.OFF) {
                    controller.flashMode = 1;
                    controller.applyFlashMode();
                } else if (value == FlashMode.ON) {
                    controller.flashMode = 2;
                    controller.applyFlashMode();
                } else if (value == FlashMode.AUTO) {
                    controller.flashMode = 3;
                    controller.applyFlashMode();
                } else if (value == FlashMode.TORCH) {
                    controller.flashMode = 4;
                    controller.applyFlashMode();
                }
                return;
            case 3:
                // Nothing to apply.
                return;
            case 4:
                // Nothing to apply.
                return;
            case 5:
                if (value instanceof AspectRatio) {
                    AspectRatio ratioValue = (AspectRatio) value;
                    RatioKey ratio = ratioValue.ratio;
                    // Checked before anything is stored, so while recording the controller's ratio
                    // stays the one the running session uses.
                    if (controller.recording) {
                        Log.w("CC.Camera", "setAspectRatio blocked while recording");
                        return;
                    }
                    // An unchanged ratio returns here, which avoids a needless preview restart.
                    if (controller.aspectRatio == ratio) {
                        return;
                    }
                    controller.aspectRatio = ratio;
                    CameraRenderHolder surface = controller.stillRenderer;
                    if (surface != null) {
                        // The surface's aspect is updated before any restart, so the restarted
                        // preview is laid out at the new ratio.
                        surface.aspectRatio = controller.screenRatio(ratio);
                    }
                    // The preview restarts only when a capture session exists; otherwise the new
                    // ratio is only stored.
                    if (controller.engine != null && controller.engine.captureSession != null) {
                        controller.closeCamera();
                        controller.tryOpen();
                    }
                }
                return;
            case 6:
                // Nothing to apply.
                return;
            case 7:
                // Nothing to apply.
                return;
            case 8:
                if (value instanceof TimerMode) {
                    TimerMode timer = (TimerMode) value;
                    int sec = timer.seconds;
                    // A negative seconds value is stored as 0.
                    controller.timerSeconds = Math.max(0, sec);
                }
                return;
            default:
                if (value instanceof FloatValue) {
                    FloatValue valueGetter = (FloatValue) value;
                    float amount = valueGetter.value;
                    // The amount is passed as is; any clamping is left to setZoom.
                    controller.setZoom(amount);
                }
                return;
        }
    }

    // Unused no-op hooks.
    private void ignoreValue(FeatureValue value, CameraController controller) {}
    private void discardValue(FeatureValue value, CameraController controller) {}
    private void skipValue(FeatureValue value, CameraController controller) {}
    private void dropValue(FeatureValue value, CameraController controller) {}
}
