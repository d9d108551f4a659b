package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The camera screen's layout style for the viewport's shape (MultiTypeEncoder.computeStyle). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ComputeStyleTest {
    private static final int DENSITY = 160; // 1 px per dp

    private static StyleConfig config() {
        Map sizes = new HashMap();
        sizes.put(ContainerKind.TAB_BAR, new ElementSize(200, 50));
        sizes.put(ContainerKind.FOOTER_BAR, new ElementSize(300, 100));
        Map anchors = new HashMap();
        // Alignment by ordinal: null centres the area on the centre line, ordinal 0 hangs it below.
        anchors.put(ContainerKind.TAB_BAR, new AnchorSpec(Anchor.RIGHT, 20, 0, null));
        anchors.put(ContainerKind.FOOTER_BAR, new AnchorSpec(Anchor.LEFT, 10, 40, Anchor.LEFT));
        HashMap lines = new HashMap();
        lines.put(Anchor.LEFT, 30);
        lines.put(Anchor.RIGHT, 100);
        lines.put(Anchor.CENTER, 0);
        Map tags = new HashMap();
        // Only the tab bar carries an event, and the test expects it back on the tab bar's view
        // config.
        tags.put(ContainerKind.TAB_BAR, new ChangeEvent(3, 2, 8));
        return new StyleConfig(sizes, anchors, null, new BaselineSet(lines), tags);
    }

    private static StyleResult style(int orientation, int flags, int width, int height) {
        // The viewport covers the whole width and height with no offset.
        StyleRequest request = new StyleRequest("main", orientation, flags, DENSITY,
                new Viewport(width, height, 0, 0, width, height));
        // Each call builds a fresh encoder and config, so results from two calls can be compared.
        return new MultiTypeEncoder(26).computeStyle(request, new RangePair(0, 0, config(), null));
    }

    private static Placement at(StyleResult r, Object key) {
        return (Placement) r.placements.get(key);
    }

    @Test
    public void tallPortraitPlacesTheSquarePreviewAndAnchorsAroundIt() {
        StyleResult r = style(0, 0, 1000, 2000);
        Placement preview = at(r, ContainerKind.PREVIEW_AREA);
        assertEquals(1000, preview.width);
        assertEquals(1000, preview.height);
        // The square box is centred, with (2000 - 1000) / 2 = 500 above it, so its centre line
        // sits at y 1000.
        assertEquals(500, preview.topMargin);
        // Every ratio stays available; upright boxes in a tall layout.
        Map byRatio = r.previewMap;
        // Heights come from the box width, truncated: 1000 * 4 / 3 = 1333 and 1000 * 16 / 9 =
        // 1777. FULL takes the whole 2000.
        assertEquals(1333, ((Placement) byRatio.get(RatioKey.RATIO_4_3)).height);
        assertEquals(1777, ((Placement) byRatio.get(RatioKey.RATIO_16_9)).height);
        assertEquals(2000, ((Placement) byRatio.get(RatioKey.FULL)).height);
        // RIGHT line 100 dp inside the box: rightMargin = width - (line + marginX); centred.
        Placement tab = at(r, ContainerKind.TAB_BAR);
        // The RIGHT line lies at 1000 - 100 = 900, so the right margin is 80.
        assertEquals(1000 - (900 + 20), tab.rightMargin);
        // Centred on y 1000, with half of the 50 px height above it.
        assertEquals(1000 - 25, tab.topMargin);
        assertEquals(200, tab.width);
        // LEFT line 30 dp inside the box plus marginX; hanging below the centre line plus marginY.
        Placement footer = at(r, ContainerKind.FOOTER_BAR);
        assertEquals(30 + 10, footer.leftMargin);
        // The footer hangs below the centre line at 1000, plus marginY 40.
        assertEquals(1000 + 40, footer.topMargin);
        // The settings area spans the lines at full height.
        Placement settings = at(r, ContainerKind.SETTINGS);
        // The settings area runs from the LEFT line at 30 to the RIGHT line at 900.
        assertEquals(900 - 30, settings.width);
        assertEquals(30, settings.leftMargin);
        assertEquals(2000, settings.height);
        assertTrue(((ViewConfig) r.viewConfigs.get(ContainerKind.TAB_BAR)).visible);
        assertEquals(new ChangeEvent(3, 2, 8), ((ViewConfig) r.viewConfigs.get(ContainerKind.TAB_BAR)).event);
        assertFalse(((ViewConfig) r.viewConfigs.get(ContainerKind.SETTINGS)).visible);
        // The recording effect tags the indicator bar but not the tab bar.
        Set recording = (Set) r.panelTags.get(EffectType.RECORDING);
        assertTrue(recording.contains(ContainerKind.INDICATOR_BAR));
        assertFalse(recording.contains(ContainerKind.TAB_BAR));
    }

    @Test
    public void landscapeTurnsTheViewportAndShowsTheWidePreview() {
        // Orientation 1 turns the 1000x2000 viewport into 2000 wide by 1000 tall.
        StyleResult r = style(1, 0, 1000, 2000);
        Placement preview = at(r, ContainerKind.PREVIEW_AREA);
        // The preview is 16:9 at full height: 1000 * 16 / 9 = 1777, centred with (2000 - 1777) / 2
        // = 111.
        assertEquals(1777, preview.width);
        assertEquals(1000, preview.height);
        assertEquals(111, preview.leftMargin);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeStyleOfAMeasuredWindowSpansTheTurnedScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The area measured from the landscape window is reused in a request for orientation 1.
        StyleRequest measured = EmojiLoadListener.measure(activity, null);
        StyleRequest turned = new StyleRequest("main", 1, 0, DENSITY, measured.area);
        StyleResult r = new MultiTypeEncoder(26).computeStyle(turned, new RangePair(0, 0, config(), null));
        Placement full = (Placement) r.previewMap.get(RatioKey.FULL);
        // The full preview fills that measured area, 470 by 320.
        assertEquals(470, full.width);
        assertEquals(320, full.height);
    }

    @Test
    public void compactFlagsHalveEveryMarginButThePreviews() {
        StyleResult plain = style(0, 0, 1000, 2000);
        StyleResult compact = style(0, 1, 1000, 2000);
        // Flag 1 leaves the preview placement equal, while the footer's top margin of 1040 becomes
        // 520.
        assertEquals(at(plain, ContainerKind.PREVIEW_AREA), at(compact, ContainerKind.PREVIEW_AREA));
        assertEquals(at(plain, ContainerKind.FOOTER_BAR).topMargin / 2, at(compact, ContainerKind.FOOTER_BAR).topMargin);
    }
}
