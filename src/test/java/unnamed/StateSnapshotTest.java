/*
 * Builds StateSnapshot from a small hand-made StyleResult and checks the StateEntry it gives for
 * each container. The style places the tab bar, the settings panel and the preview area, holds a
 * 4:3 preview box and tags the tab bar for the effect panel. The tests switch settings on, add
 * effects and pass ratios, then read the resulting visibility and layout sizes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** How the style, the open panels and the chosen ratio decide each container's state. */
public class StateSnapshotTest {

    /**
     * Only width and height are set here; every other field keeps the builder's default.
     */
    private static Placement box(int width, int height) {
        PlacementBuilder b = Placement.builder();
        b.width = width;
        b.height = height;
        return new Placement(b);
    }

    /**
     * A new style for each snapshot; the footer bar is not placed, which the last check of the
     * second test uses.
     */
    private static StyleResult style() {
        Map placements = new HashMap();
        placements.put(ContainerKind.TAB_BAR, box(300, 50));
        placements.put(ContainerKind.SETTINGS, box(300, 900));
        placements.put(ContainerKind.PREVIEW_AREA, box(1000, 1000));
        Map configs = new HashMap();
        configs.put(ContainerKind.SETTINGS, new ViewConfig(false, null));
        Map previews = new HashMap();
        previews.put(RatioKey.RATIO_4_3, box(1000, 1333));
        // While EFFECT_PANEL is active, each container in its set, here only the tab bar, is
        // hidden.
        Map panelTags = Collections.singletonMap(EffectType.EFFECT_PANEL, SetHelper.setOf(new Object[] {ContainerKind.TAB_BAR}));
        return new StyleResult("main", 0, 0, placements, configs, previews, panelTags);
    }

    @Test
    public void settingsPanelShowsOnlyWhileSwitchedOn() {
        SettingsSnapshot settings = new SettingsSnapshot();
        // A new SettingsSnapshot has the settings switch off, so the settings entry starts hidden.
        assertFalse(new StateSnapshot(style(), settings, null).entryFor(ContainerKind.SETTINGS).visible);
        settings.settings.put(ContainerKind.SETTINGS, true);
        // The open entry takes its 900 height from the style's placement for the settings panel.
        StateEntry open = new StateSnapshot(style(), new SettingsSnapshot(settings), null).entryFor(ContainerKind.SETTINGS);
        assertTrue(open.visible);
        assertEquals(900, open.layoutSpec.height);
        // The published copy does not follow later changes.
        SettingsSnapshot copy = new SettingsSnapshot(settings);
        settings.settings.put(ContainerKind.SETTINGS, false);
        assertTrue(copy.get(ContainerKind.SETTINGS).enabled);
        assertFalse(settings.get(ContainerKind.SETTINGS).enabled);
    }

    @Test
    public void activeEffectsHideTheirTagsAndThePreviewFollowsTheRatio() {
        SettingsSnapshot settings = new SettingsSnapshot();
        // With no effect active the tab bar shows, and adding EFFECT_PANEL hides it through the
        // tag set in the style.
        assertTrue(new StateSnapshot(style(), settings, null).entryFor(ContainerKind.TAB_BAR).visible);
        settings.effects.add(EffectType.EFFECT_PANEL);
        assertFalse(new StateSnapshot(style(), settings, null).entryFor(ContainerKind.TAB_BAR).visible);

        // With the 4:3 ratio the preview entry uses the ratio's 1000x1333 box instead of the
        // style's 1000x1000 placement.
        assertEquals(1333, new StateSnapshot(style(), settings, RatioKey.RATIO_4_3).entryFor(ContainerKind.PREVIEW_AREA).layoutSpec.height);
        // A ratio without a box keeps the style's own preview placement.
        assertEquals(1000, new StateSnapshot(style(), settings, RatioKey.FULL).entryFor(ContainerKind.PREVIEW_AREA).layoutSpec.height);
        // No style yet, or a container the style does not place: no entry, the container keeps its layout.
        assertNull(new StateSnapshot(null, settings, null).entryFor(ContainerKind.TAB_BAR));
        assertNull(new StateSnapshot(style(), settings, null).entryFor(ContainerKind.FOOTER_BAR));
    }
}
