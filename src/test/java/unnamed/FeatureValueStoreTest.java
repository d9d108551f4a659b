/*
 * Drives FeatureValueStore through the camera screen's feature values, using three CameraFeature
 * specs that the tests address as flash, mode and zoom. SharedPreferences is the backing store,
 * and a per-mode override narrows flash in video. Values enter through onValueChanged with a
 * ChangeSource; the tests check which sources change the value, which reach listeners and which
 * are persisted. They also check how a mode change reloads each per-mode value from the
 * preferences and fits it into the current domain.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.SharedPreferences;

import androidx.lifecycle.b;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The feature values of the camera screen: specs of CameraFeature kept, coerced and persisted per mode. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FeatureValueStoreTest {
    private SharedPreferences prefs;
    private FeatureValueStore store;

    @Before
    public void setUp() {
        // Robolectric gives each test a fresh application, so this preferences file starts empty
        // in every test.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("cc_feature_values", 0);
        // The camera screen's flash override: only OFF and TORCH while recording video.
        MapBuilder config = new MapBuilder(4);
        ((Map) config.entries.computeIfAbsent(ActiveTarget.FLASH, k -> new HashMap<>())).put(CaptureMode.VIDEO,
                new DiscreteEntry(new DiscreteDomain(new HashSet<>(EnumSet.of(FlashMode.OFF, FlashMode.TORCH)), FlashMode.OFF)));
        // An empty policy list; the last test shows that a non-empty one makes applyMode throw.
        store = new FeatureValueStore(new ResultAdapter(prefs), config,
                new FeatureDomains(Collections.unmodifiableList(new ArrayList<>())));
        for (int kind : new int[] {2, 4, 9}) {
            FeatureSpec spec = new CameraFeature(kind).getConfig();
            // Specs and their holders are registered by target before applyMode, and the tests
            // then read the values it set up for these targets.
            store.features.put(spec.target, spec);
            store.liveData.put(spec.target, new b());
        }
        store.applyMode();
    }

    private FeatureValue value(ActiveTarget target) {
        // getValue returns null for an unregistered target such as BEAUTY, so this helper is only
        // used on registered ones.
        return store.getValue(target).value;
    }

    @Test
    public void flashIsLimitedInVideoModeAndKeptPerMode() {
        assertEquals(FlashMode.OFF, value(ActiveTarget.FLASH));
        store.onValueChanged(ActiveTarget.FLASH, FlashMode.ON, ChangeSource.USER);
        assertEquals(FlashMode.ON, value(ActiveTarget.FLASH));
        // A USER change is stored as the enum name, under a key built from the feature and the
        // mode.
        assertEquals("ON", prefs.getString("f.FLASH.PHOTO", null));

        store.onValueChanged(ActiveTarget.MODE, CaptureMode.VIDEO, ChangeSource.USER);
        assertSame(CaptureMode.VIDEO, store.mode);
        // Nothing stored for video yet: the default, checked against the video domain.
        assertEquals(FlashMode.OFF, value(ActiveTarget.FLASH));
        store.onValueChanged(ActiveTarget.FLASH, FlashMode.AUTO, ChangeSource.USER);
        // AUTO is outside the video domain {OFF, TORCH}, so it is not taken and flash stays OFF.
        assertEquals(FlashMode.OFF, value(ActiveTarget.FLASH));
        store.onValueChanged(ActiveTarget.FLASH, FlashMode.TORCH, ChangeSource.USER);
        assertEquals(FlashMode.TORCH, value(ActiveTarget.FLASH));
        // The reported domain is the video override, not the spec's full set of flash modes.
        assertFalse(store.getValue(ActiveTarget.FLASH).domain.contains(FlashMode.ON));

        // Back in photo mode the photo value comes back from the preferences.
        store.onValueChanged(ActiveTarget.MODE, CaptureMode.PHOTO, ChangeSource.USER);
        assertEquals(FlashMode.ON, value(ActiveTarget.FLASH));
        // The mode itself is stored once for all modes.
        assertEquals("PHOTO", prefs.getString("f.MODE", null));
    }

    @Test
    public void listenersHearRawValuesButRestoredAndUnknownChangesAreDropped() {
        List<Object> heard = new ArrayList<>();
        store.listeners.add((ValueListener) (target, value, origin) -> heard.add(target + "=" + value + "/" + origin));
        // A RESTORE change is dropped entirely: no listener call, and flash stays OFF.
        store.onValueChanged(ActiveTarget.FLASH, FlashMode.TORCH, ChangeSource.RESTORE);
        // BEAUTY has no registered spec, so this change is dropped too and getValue returns null.
        store.onValueChanged(ActiveTarget.BEAUTY, new FloatValue(5f, 0f, 100f, 1f), ChangeSource.USER);
        assertTrue(heard.isEmpty());
        assertEquals(FlashMode.OFF, value(ActiveTarget.FLASH));
        assertNull(store.getValue(ActiveTarget.BEAUTY));

        store.onValueChanged(ActiveTarget.FLASH, FlashMode.AUTO, ChangeSource.SYSTEM);
        // Listeners receive the target, the raw value and the source of the change.
        assertEquals(Collections.singletonList("FLASH=AUTO/SYSTEM"), heard);
        // Only USER changes are persisted.
        assertNull(prefs.getString("f.FLASH.PHOTO", null));
    }

    @Test
    public void zoomFollowsThePushedRangeAndOnlyTheFinalValueIsStored() {
        // The pushed range replaces the spec's zoom range, so the value 9 is clamped to its
        // maximum of 4.
        store.pushDomain(ActiveTarget.ZOOM, new RangeDomain(1f, 4f, 0.01f));
        store.onValueChanged(ActiveTarget.ZOOM, new FloatValue(9f, 0f, 0f, 0.01f), ChangeSource.USER_LIVE);
        assertEquals(4f, ((FloatValue) value(ActiveTarget.ZOOM)).value, 0f);
        // USER_LIVE updates the value but isn't persisted; only the following USER change writes
        // "2.5".
        assertNull(prefs.getString("f.ZOOM.PHOTO", null));
        store.onValueChanged(ActiveTarget.ZOOM, new FloatValue(2.5f, 0f, 0f, 0.01f), ChangeSource.USER);
        assertEquals("2.5", prefs.getString("f.ZOOM.PHOTO", null));
        // Without the pushed range the spec's own 1..1 range applies again.
        store.pushDomain(ActiveTarget.ZOOM, null);
        // So the value 2.5 is clamped back to 1.
        assertEquals(1f, ((FloatValue) value(ActiveTarget.ZOOM)).value, 0f);
    }

    @Test
    public void aPolicyEntryIsRejected() {
        FeatureValueStore withPolicy = new FeatureValueStore(new ResultAdapter(prefs), new MapBuilder(4),
                new FeatureDomains(Collections.singletonList("policy")));
        try {
            withPolicy.applyMode();
            fail("a policy entry must be rejected");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("policy"));
        }
    }
}
