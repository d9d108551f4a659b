/*
 * Implements many small callback and factory interfaces in one class, with the int type choosing
 * the behaviour in the methods that vary. getDataType, newInstance and encode switch on it, while
 * the remaining overrides are fixed no-ops or pass-throughs. computeStyle sorts the viewport into
 * a LayoutKind from its width-to-height ratio and two dp gaps. It then builds placements for
 * anchored views, aspect-ratio preview boxes, the tip, settings and zoom areas, plus view configs
 * and panel tag sets. load opens a ParcelFileDescriptor that save later closes, and the static
 * deleteSpansAroundCursor removes text around a collapsed cursor, widened to cover any
 * DeletableSpan it touches.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MultiTypeEncoder implements ContextKey, FrameTransform, ControlLifecycle, ResourceFactory, DigestFileCache, BitmapRecycler, ValueSupplier, FileSerializer, ResourceSink, ResourceCloser, StyleComputer {

    /**
     * Only 8, 9, 10 and 19 are tested in the shown switches, so the shared TYPE_1 to TYPE_6
     * instances all take the default branches.
     */
    public final int type;
    public static final MultiTypeEncoder TYPE_1 = new MultiTypeEncoder(1);
    public static final MultiTypeEncoder TYPE_2 = new MultiTypeEncoder(2);
    public static final MultiTypeEncoder TYPE_3 = new MultiTypeEncoder(3);
    public static final MultiTypeEncoder TYPE_4 = new MultiTypeEncoder(4);
    public static final MultiTypeEncoder TYPE_5 = new MultiTypeEncoder(5);
    public static final MultiTypeEncoder TYPE_6 = new MultiTypeEncoder(6);

    public MultiTypeEncoder(int type) {
        this.type = type;
    }

    /**
     * Both arguments are ignored, and the instance always gets type 26, so it takes the default
     * branch of every switch.
     */
    public MultiTypeEncoder(AbsSeekBarHelper absSeekBarHelper, HostManager registry) {

        type = 26;
    }

    @Override
    public Class getDataType() {
        // Type 8 reports ByteBuffer, type 9 InputStream, and every other value
        // ParcelFileDescriptor, which is the type that load opens.
        switch (this.type) {
            case 8: {
                return ByteBuffer.class;
            }
            case 9: {
                return InputStream.class;
            }
            default: {
                return ParcelFileDescriptor.class;
            }
        }
    }

    /** The data class a fetcher of this encoder hands out: the type that load opens. */
    public Class getDataClass() {
        return getDataType();
    }

    @Override
    public void attach(ControlCallbacks callbacks) {
    }

    @Override
    public ReleasableCache createCache(Class dataClass) {
        // Each call makes a new cache whatever class is requested.
        return new SimpleReleasableCache(true);
    }

    @Override
    public File getCacheFile(DigestUpdatable digestUpdatable) {
        // No cache file is ever supplied, so callers always get null.
        return null;
    }

    @Override
    public int getVersion(Options options) {
        return 1;
    }

    @Override
    public void recycle(BitmapPool bitmapPool, Bitmap bitmap) {
    }

    @Override
    public FrameState transform(FrameState frameState, Options options) {
        // Identity transform: the same frame state comes back untouched whatever the options.
        return frameState;
    }

    /** Lays out the on-screen elements for the given request and returns their placements. */
    @Override
    public StyleResult computeStyle(StyleRequest styleRequest, RangePair rangePair) {
        // firstValue is the base config; secondValue replaces it only in layout mode 2, and only
        // when it is non-null.
        StyleConfig styleConfig = rangePair.firstValue;
        int density = styleRequest.density;
        int orientation = styleRequest.orientation;
        // Orientations 1 and 3 select mode 2 and all others select mode 1; mode 2 also swaps in
        // the second config and a rebuilt viewport.
        int layoutMode = orientation != 1 && orientation != 3 ? 1 : 2;
        StyleConfig landscapeConfig = layoutMode == 2 ? rangePair.secondValue : styleConfig;
        StyleConfig config = landscapeConfig != null ? landscapeConfig : styleConfig;
        Viewport viewport = styleRequest.area;
        if (layoutMode == 2) {
            // The replacement viewport is built from the original's offsets with zeros in the
            // middle arguments, and its width and height then drive every size below.
            viewport = new Viewport(viewport.offsetX, viewport.offsetY, 0, 0, viewport.offsetY, viewport.offsetX);
        }
        Map sizes = (Map) config.sizes;
        int width = viewport.width;
        int height = viewport.height;
        // longGap adds 60 dp on top of shortGap; together these two thresholds grade the side
        // margin left beside the preview box.
        int shortGap = Dimens.dpToPx(14, density);
        int longGap = Dimens.dpToPx(60, density) + shortGap;
        LayoutKind layoutKind;
        if (layoutMode == 1) {
            // In mode 1, 3 * height >= 4 * width means the viewport is at least 4:3 tall, so the
            // margin beside a centered 9:16 box picks ULTRA_LONG or LONG; 1080x1920 gives 5760 >=
            // 4320 and margin (1080 - 1080) / 2 = 0, so LARGE_P_ULTRA_LONG for any positive
            // longGap.
            int scaledHeight = height * 3;
            if (scaledHeight >= width * 4) {
                if ((width - height * 9 / 16) / 2 < longGap) {
                    layoutKind = LayoutKind.LARGE_P_ULTRA_LONG;
                } else {
                    layoutKind = LayoutKind.LARGE_P_LONG;
                }
            } else {
                // Margin beside a full-height 3:4 box: 1080x1200 gives (1080 - 900) / 2 = 90,
                // which is ULTRA_SHORT when longGap is at most 90, SHORT when only shortGap is,
                // and MID otherwise.
                int margin = (width - scaledHeight / 4) / 2;
                if (margin < shortGap) {
                    layoutKind = LayoutKind.LARGE_P_MID;
                } else if (margin < longGap) {
                    layoutKind = LayoutKind.LARGE_P_SHORT;
                } else {
                    layoutKind = LayoutKind.LARGE_P_ULTRA_SHORT;
                }
            }
        } else {
            // Mode 2 mirrors this with the comparisons reversed: a viewport at least 4:3 wide
            // measures the margin beside a 4:3 box, so 2000x1000 gives (2000 - 1333) / 2 = 333,
            // which is ULTRA_LONG when 333 exceeds longGap.
            int scaledHeight = height * 4;
            if (width * 3 >= scaledHeight) {
                if ((width - scaledHeight / 3) / 2 > longGap) {
                    layoutKind = LayoutKind.LARGE_L_ULTRA_LONG;
                } else {
                    layoutKind = LayoutKind.LARGE_L_LONG;
                }
            } else {
                // When the viewport is narrower than 4:3, the margin beside a centered square
                // grades MID, SHORT or ULTRA_SHORT from widest to narrowest.
                int margin = (width - height) / 2;
                if (margin > longGap) {
                    layoutKind = LayoutKind.LARGE_L_MID;
                } else if (margin > shortGap) {
                    layoutKind = LayoutKind.LARGE_L_SHORT;
                } else {
                    layoutKind = LayoutKind.LARGE_L_ULTRA_SHORT;
                }
            }
        }
        boolean tall;
        // LayoutKind ordinals 7 to 11 turn the 16:9 and 4:3 boxes upright below, so this test
        // depends on the enum's declaration order.
        switch (layoutKind.ordinal()) {
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                tall = true;
                break;
            default:
                tall = false;
                break;
        }
        // Each ratio box comes from TextureUtil.fitRatio with the viewport size, while FULL always
        // spans the whole viewport from 0,0.
        HashMap<RatioKey, Bounds> ratioBounds = new HashMap<>();
        ratioBounds.put(RatioKey.RATIO_16_9, TextureUtil.fitRatio(width, height, tall ? 9 : 16, tall ? 16 : 9));
        ratioBounds.put(RatioKey.RATIO_4_3, TextureUtil.fitRatio(width, height, tall ? 3 : 4, tall ? 4 : 3));
        ratioBounds.put(RatioKey.RATIO_1_1, TextureUtil.fitRatio(width, height, 1, 1));
        ratioBounds.put(RatioKey.FULL, new Bounds(0, 0, width, height));
        // For LARGE_P_SHORT, the 4:3 box is moved flush to the left edge, keeping its width, top
        // and bottom.
        if (layoutKind == LayoutKind.LARGE_P_SHORT) {
            Bounds bounds = ratioBounds.get(RatioKey.RATIO_4_3);
            ratioBounds.put(RatioKey.RATIO_4_3, new Bounds(0, bounds.top, bounds.right - bounds.left, bounds.bottom));
        }
        // Likewise, the square box is moved flush left for the three landscape kinds MID, SHORT
        // and ULTRA_SHORT.
        if (layoutKind == LayoutKind.LARGE_L_SHORT || layoutKind == LayoutKind.LARGE_L_MID || layoutKind == LayoutKind.LARGE_L_ULTRA_SHORT) {
            Bounds bounds = ratioBounds.get(RatioKey.RATIO_1_1);
            ratioBounds.put(RatioKey.RATIO_1_1, new Bounds(0, bounds.top, bounds.right - bounds.left, bounds.bottom));
        }
        RatioKey ratioKey = RatioKey.RATIO_1_1;
        // Ordinals 2 and 3 show 16:9, ordinals 4 to 8 show 4:3 and all others show the square;
        // like the tall test, this relies on enum order.
        switch (layoutKind.ordinal()) {
            case 2:
            case 3:
                ratioKey = RatioKey.RATIO_16_9;
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                ratioKey = RatioKey.RATIO_4_3;
                break;
            default:
                break;
        }
        Bounds previewBounds = ratioBounds.get(ratioKey);
        Map<RatioKey, Bounds> ratios = Collections.unmodifiableMap(new HashMap<>(ratioBounds));
        Map baselines = (Map) config.baselines;
        // A baseline set keyed by this layout kind wins; with no map or no entry, the config's
        // default baseline is used.
        BaselineSet baselineSet = baselines != null && baselines.containsKey(layoutKind) ? (BaselineSet) baselines.get(layoutKind) : (BaselineSet) config.defaultBaseline;
        // The returned offsets are read by Anchor key below, and missing keys fall back to height
        // / 2 for CENTER, 0 for LEFT and width for RIGHT.
        HashMap offsets = StyleConfig.anchorOffsets(baselineSet, previewBounds, viewport, sizes, density);
        Map anchors = (Map) config.anchors;
        HashMap anchored = new HashMap();
        Iterator iterator = anchors.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            ContainerKind tag = (ContainerKind) entry.getKey();
            AnchorSpec spec = (AnchorSpec) entry.getValue();
            ElementSize size = (ElementSize) sizes.get(tag);
            // Tags in the anchor map that have no size entry get no placement at all.
            if (size == null) continue;
            int itemWidth = Dimens.dpToPx(size.width, density);
            int itemHeight = Dimens.dpToPx(size.height, density);
            int marginX = Dimens.dpToPx(spec.marginX, density);
            int marginY = Dimens.dpToPx(spec.marginY, density);
            int center = (Integer) offsets.getOrDefault(Anchor.CENTER, height / 2);
            int gravity;
            int leftMargin;
            int rightMargin;
            // Right-anchored items measure from the viewport's right edge: width 1000, a RIGHT
            // offset of 900 and marginX 20 give rightMargin 80. Left-anchored items use the LEFT
            // offset plus marginX as their leftMargin.
            if (spec.side == Anchor.RIGHT) {
                rightMargin = width - ((Integer) offsets.getOrDefault(Anchor.RIGHT, width) + marginX);
                gravity = Gravity.TOP | Gravity.RIGHT;
                leftMargin = 0;
            } else {
                leftMargin = (Integer) offsets.getOrDefault(Anchor.LEFT, 0) + marginX;
                rightMargin = 0;
                gravity = Gravity.TOP | Gravity.LEFT;
            }
            // Alignment ordinal 0 puts the item's top at center + marginY, ordinal 2 puts its
            // bottom there, and any other value centers it; with center 500, marginY 0 and height
            // 100, the tops are 500, 450 and 400.
            int alignment = EnumHelper.ordinal(spec.alignment);
            int topMargin;
            if (alignment != 0) {
                topMargin = alignment != 2 ? center + marginY - itemHeight / 2 : center + marginY - itemHeight;
            } else {
                topMargin = center + marginY;
            }
            PlacementBuilder placementBuilder = Placement.builder();
            placementBuilder.width = itemWidth;
            placementBuilder.height = itemHeight;
            placementBuilder.leftMargin = leftMargin;
            placementBuilder.topMargin = topMargin;
            placementBuilder.rightMargin = rightMargin;
            placementBuilder.bottomMargin = 0;
            placementBuilder.gravity = gravity;
            anchored.put(tag, new Placement(placementBuilder));
        }
        HashMap placements = new HashMap(anchored);
        HashMap ratioPlacements = new HashMap();
        // Every ratio box becomes a placement in previewMap, keyed by ratio, and PREVIEW_AREA then
        // takes the one for ratioKey.
        for (Map.Entry<RatioKey, Bounds> entry : ratios.entrySet()) {
            Bounds bounds = entry.getValue();
            PlacementBuilder placementBuilder = Placement.builder();
            placementBuilder.width = bounds.right - bounds.left;
            placementBuilder.height = bounds.bottom - bounds.top;
            placementBuilder.leftMargin = bounds.left;
            placementBuilder.topMargin = bounds.top;
            placementBuilder.gravity = Gravity.TOP | Gravity.LEFT;
            ratioPlacements.put(entry.getKey(), new Placement(placementBuilder));
        }
        ReadOnlyMap previewMap = new ReadOnlyMap(ratioKey, ratioPlacements);
        placements.put(ContainerKind.PREVIEW_AREA, (Placement) previewMap.entries.get(ratioKey));
        // The tip area uses fixed size and gravity values that do not depend on the viewport.
        PlacementBuilder tipBuilder = Placement.builder();
        tipBuilder.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        tipBuilder.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        tipBuilder.gravity = Gravity.CENTER;
        placements.put(ContainerKind.TIP_AREA, new Placement(tipBuilder));
        int leftEdge = (Integer) offsets.getOrDefault(Anchor.LEFT, 0);
        int rightEdge = (Integer) offsets.getOrDefault(Anchor.RIGHT, width);
        // Settings spans the horizontal gap between the LEFT and RIGHT offsets at full height, and
        // it is left out when that gap is empty or inverted.
        if (rightEdge > leftEdge) {
            PlacementBuilder settingsBuilder = Placement.builder();
            settingsBuilder.width = rightEdge - leftEdge;
            settingsBuilder.height = height;
            settingsBuilder.leftMargin = leftEdge;
            settingsBuilder.gravity = Gravity.TOP;
            placements.put(ContainerKind.SETTINGS, new Placement(settingsBuilder));
        }
        // Zoom height is capped at 460 dp and by the viewport height less its top and bottom
        // insets, and the width derives from it: 1000 gives round(1000 / 1.97) = 508, then
        // round(508 * 0.826) = 420, plus 8 dp.
        int zoomHeight = Math.min(Dimens.dpToPx(460, density), height - viewport.insetTop - viewport.insetBottom);
        int scaledZoom = Math.round(Math.round(zoomHeight / 1.97F) * 0.826F);
        int zoomWidth = Dimens.dpToPx(8, density) + scaledZoom;
        PlacementBuilder zoomBuilder = Placement.builder();
        zoomBuilder.width = zoomWidth;
        zoomBuilder.height = zoomHeight;
        zoomBuilder.leftMargin = 0;
        zoomBuilder.gravity = Gravity.CENTER_VERTICAL;
        placements.put(ContainerKind.ZOOM_AREA, new Placement(zoomBuilder));
        // Config tags are marked visible with their change events, and the four fixed entries
        // written after the loop override any config entry for the same tags.
        HashMap viewConfigs = new HashMap();
        for (ContainerKind tag : (Set<ContainerKind>) ((Map) config.tags).keySet()) {
            viewConfigs.put(tag, new ViewConfig(true, config.getChangeEvent(tag)));
        }
        viewConfigs.put(ContainerKind.PREVIEW_AREA, new ViewConfig(true, null));
        viewConfigs.put(ContainerKind.TIP_AREA, new ViewConfig(false, null));
        viewConfigs.put(ContainerKind.SETTINGS, new ViewConfig(false, config.getChangeEvent(ContainerKind.SETTINGS)));
        viewConfigs.put(ContainerKind.ZOOM_AREA, new ViewConfig(true, config.getChangeEvent(ContainerKind.ZOOM_AREA)));
        HashMap finalPlacements;
        // Nonzero flags pass every placement except the preview through TextureUtil.compact, while
        // zero flags reuse the map as is.
        if (styleRequest.flags != 0) {
            finalPlacements = new HashMap();
            for (Map.Entry entry : (Set<Map.Entry>) placements.entrySet()) {
                ContainerKind tag = (ContainerKind) entry.getKey();
                Placement placement = (Placement) entry.getValue();
                if (entry.getKey() != ContainerKind.PREVIEW_AREA) {
                    placement = TextureUtil.compact(placement);
                }
                finalPlacements.put(tag, placement);
            }
        } else {
            finalPlacements = placements;
        }
        // Each of the three panel modes is paired with a fixed set of tags that does not depend on
        // the layout kind.
        HashMap panelTags = new HashMap();
        panelTags.put(EffectType.ZOOM_DIAL, SetHelper.setOf(new Object[]{ContainerKind.FAST_FUNCTION_BAR, ContainerKind.TAB_BAR}));
        panelTags.put(EffectType.EFFECT_PANEL, SetHelper.setOf(new Object[]{ContainerKind.TAB_BAR, ContainerKind.FAST_FUNCTION_BAR, ContainerKind.ZOOM_AREA}));
        panelTags.put(EffectType.RECORDING, SetHelper.setOf(new Object[]{ContainerKind.FAST_FUNCTION_BAR, ContainerKind.INDICATOR_BAR}));
        return new StyleResult(styleRequest.uiStyle, styleRequest.orientation, styleRequest.flags, finalPlacements, viewConfigs, previewMap.entries, panelTags);
    }

    @Override
    public Object newInstance() {
        // Type 19 yields a new ArrayList, and every other type yields a new SparseStore.
        switch (this.type) {
            case 19: {
                return new ArrayList();
            }
        }
        return new SparseStore();
    }

    @Override
    public Object create() {
        return newInstance();
    }

    @Override
    public void onAttributes(DigestUpdatable digestUpdatable, AttributeReader attributeReader) {
    }

    @Override
    public Object load(File file) throws FileNotFoundException {
        // Opens the file with a fixed mode flag, and the caller owns the descriptor until save
        // closes it.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public void pause(ControlCallbacks controlCallbacks) {
        // Only forwards the pause to the callbacks.
        controlCallbacks.onPause();
    }

    @Override
    public void save(Object object) throws IOException {
        ((ParcelFileDescriptor) object).close();
    }

    @Override
    public void release() {
    }

    @Override
    public boolean encode(Object object, File file, Options options) {
        // Type 10 writes a raw ByteBuffer. Every other type expects a FrameState and writes a
        // read-only view of the buffer held in its nested fields, so that buffer's own position is
        // left unchanged.
        switch (this.type) {
            case 10: {
                ByteBuffer buffer = (ByteBuffer) object;
                try {
                    ByteBufferUtil.toFile(buffer, file);
                    return true;
                } catch (IOException iOException) {
                    // Write failures are swallowed: they are logged only when the tag's level is
                    // enabled, and then reported as false.
                    if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                        Log.d("ByteBufferEncoder", "Failed to write data", iOException);
                    }
                    return false;
                }
            }
            default: {
                GifDrawable drawable = (GifDrawable) ((FrameState) object).get();
                try {
                    ByteBufferUtil.toFile(((GifFrameLoader) drawable.state.b).data.buffer.asReadOnlyBuffer(), file);
                    return true;
                } catch (IOException iOException) {
                    if (Log.isLoggable("GifEncoder", Log.WARN)) {
                        Log.w("GifEncoder", "Failed to encode GIF drawable data", iOException);
                    }
                    return false;
                }
            }
        }
    }

    /**
     * Deletes the text around a collapsed selection, widened to cover any {@link DeletableSpan}
     * it touches. Returns false when nothing was deleted.
     */
    public static boolean deleteSpansAroundCursor(BatchEditor batchEditor, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        // Null text, a negative length, no selection or a non-collapsed selection all end in false
        // with nothing changed.
        if (editable != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                int start = selectionStart;
                int end;
                if (inCodePoints) {
                    // Step back over whole code points; -1 marks a broken surrogate pair.
                    int remaining = Math.max(beforeLength, 0);
                    int textLength = editable.length();
                    backward:
                    {
                        // Surrogate pairs count as one: a low surrogate sets waitingForHigh, and
                        // the pair is counted only if the char before it is high; text "ab" plus
                        // an emoji pair at 2-3, with the cursor at 4 and beforeLength 1, ends with
                        // start at 2.
                        if (start >= 0 && textLength >= start && remaining >= 0) {
                            boolean waitingForHigh = false;
                            while (true) {
                                if (remaining == 0) {
                                    break backward;
                                }
                                // Running off the text start with code points still to take stops
                                // at 0, unless it is mid-pair, which fails.
                                if (--start < 0) {
                                    if (waitingForHigh) {
                                        break;
                                    }
                                    start = 0;
                                    break backward;
                                }
                                char ch = editable.charAt(start);
                                if (waitingForHigh) {
                                    if (!Character.isHighSurrogate(ch)) {
                                        break;
                                    }
                                    remaining--;
                                    waitingForHigh = false;
                                    continue;
                                }
                                if (!Character.isSurrogate(ch)) {
                                    remaining--;
                                    continue;
                                }
                                if (Character.isHighSurrogate(ch)) {
                                    break;
                                }
                                waitingForHigh = true;
                            }
                        }
                        start = -1;
                    }
                    // Step forward over whole code points; -1 marks a broken surrogate pair.
                    int remainingAfter = Math.max(afterLength, 0);
                    textLength = editable.length();
                    int position = selectionEnd;
                    forward:
                    {
                        // Forward walk: a high surrogate advances and sets waitingForLow, and the
                        // pair completes only on a following low surrogate. A stray low surrogate
                        // or running out mid-pair gives -1, and otherwise running out of text
                        // stops at the length.
                        if (position >= 0 && textLength >= position && remainingAfter >= 0) {
                            boolean waitingForLow = false;
                            while (true) {
                                if (remainingAfter == 0) {
                                    end = position;
                                    break forward;
                                }
                                if (position >= textLength) {
                                    if (waitingForLow) {
                                        break;
                                    }
                                    end = textLength;
                                    break forward;
                                }
                                char ch = editable.charAt(position);
                                if (waitingForLow) {
                                    if (!Character.isLowSurrogate(ch)) {
                                        break;
                                    }
                                    remainingAfter--;
                                    position++;
                                    waitingForLow = false;
                                    continue;
                                }
                                if (!Character.isSurrogate(ch)) {
                                    remainingAfter--;
                                    position++;
                                    continue;
                                }
                                if (Character.isLowSurrogate(ch)) {
                                    break;
                                }
                                position++;
                                waitingForLow = true;
                            }
                        }
                        end = -1;
                    }
                    // A broken surrogate pair on either side cancels the delete.
                    if (start == -1 || end == -1) {
                        return false;
                    }
                } else {
                    // In char units the range is only clamped to the text bounds, so a surrogate
                    // pair may be split here.
                    start = Math.max(selectionStart - beforeLength, 0);
                    end = Math.min(selectionEnd + afterLength, editable.length());
                }
                // Deletion happens only when a DeletableSpan overlaps the range, and each span
                // found widens the range to cover it entirely; for example, range 5-6 with a span
                // at 3-8 deletes 3-8.
                DeletableSpan[] spans = editable.getSpans(start, end, DeletableSpan.class);
                if (spans != null && spans.length > 0) {
                    for (DeletableSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        start = Math.min(spanStart, start);
                        end = Math.max(spanEnd, end);
                    }
                    // Clamping keeps the delete between 0 and the current length whatever bounds
                    // the spans reported.
                    int deleteStart = Math.max(start, 0);
                    int deleteEnd = Math.min(end, editable.length());
                    // The begin and end calls group the delete into one batch edit on batchEditor.
                    batchEditor.beginBatchEdit();
                    editable.delete(deleteStart, deleteEnd);
                    batchEditor.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }
}
