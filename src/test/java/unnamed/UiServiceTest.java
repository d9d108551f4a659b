/*
 * Builds a UiService around a Robolectric CameraActivity with four registered camera features. It
 * adds a tab-bar order for flash, ratio and timer, a rule that recording hides ratio and timer,
 * and a flash domain of only OFF and TORCH in video mode. setUp fills the value store with a spec
 * and a live slot per handler, publishes, then dispatches so the views exist before each test. The
 * tests find the built views by target and container and check their kinds, their picks, the flash
 * options in video mode and hiding during recording.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.lifecycle.b;

import com.pelvaren.colorcamera.ui.CameraActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The camera controls UiService builds for the registered features, their picks and hiding. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UiServiceTest {
    private UiService ui;

    @Before
    public void setUp() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).get();
        // No camera controller is passed; the handlers registered here are the only source of
        // specs for the value store.
        ViewModelProviderCompat registry = new ViewModelProviderCompat((CameraController) null);
        for (int kind : new int[] {2, 4, 5, 8}) registry.register(new CameraFeature(kind));
        // In video mode the flash is limited to OFF and TORCH, with OFF as the default; the
        // video-mode test relies on this.
        MapBuilder flashInVideo = new MapBuilder(4);
        ((Map) flashInVideo.entries.computeIfAbsent(ActiveTarget.FLASH, k -> new HashMap<>())).put(CaptureMode.VIDEO,
                new DiscreteEntry(new DiscreteDomain(new HashSet<>(EnumSet.of(FlashMode.OFF, FlashMode.TORCH)), FlashMode.OFF)));
        // Only the tab bar gets an explicit item order here.
        HashMap order = new HashMap();
        order.put(ContainerKind.TAB_BAR, Arrays.asList(ActiveTarget.FLASH, ActiveTarget.RATIO, ActiveTarget.TIMER));
        // While RECORDING is on, the ratio and timer items are hidden; flash is not in the set and
        // stays visible.
        HashMap hide = new HashMap();
        hide.put(EffectType.RECORDING, new HashSet<>(Arrays.asList(ActiveTarget.RATIO, ActiveTarget.TIMER)));
        ui = new UiService(activity, activity, new BridgeState(), registry, flashInVideo,
                new FeatureDomains(new ArrayList<>()), new ReadOnlyMap(order), new ReadOnlyMap(hide), null,
                new RemoteConfigSync(4), new SkinController());
        // As the camera screen registers them: spec and live slot per handler, then one publish.
        for (Object handler : registry.handlers.values()) {
            FeatureSpec spec = ((FeatureHandler) handler).spec();
            // Specs and live slots are keyed by the spec's target, so each target has one of each.
            ui.valueStore.specs.put(spec.target, spec);
            ui.valueStore.liveValues.put(spec.target, new b());
        }
        // publish runs once, after all specs are in, and dispatch then brings the views up to date
        // so the tests can read them.
        ui.valueStore.publish();
        ui.dispatch();
    }

    /**
     * Finds the view bound to a target in one container, and fails the test with target@location
     * if there is none.
     */
    private BaseView item(ActiveTarget target, ContainerKind location) {
        for (ItemBinding binding : ui.renderItems.get(target)) {
            if (binding.config.location == location) return binding.view;
        }
        throw new AssertionError(target + "@" + location);
    }

    @Test
    public void buildsAnItemPerBindingAndAPickReachesTheStoreAndTheViews() {
        // Flash has one binding, in the tab bar; ratio has two, one in the tab bar and one in the
        // settings panel.
        assertEquals(1, ui.renderItems.get(ActiveTarget.FLASH).size());
        assertEquals(2, ui.renderItems.get(ActiveTarget.RATIO).size());
        BaseView flash = item(ActiveTarget.FLASH, ContainerKind.TAB_BAR);
        assertTrue(flash instanceof OptionsPopupView);
        assertTrue(item(ActiveTarget.RATIO, ContainerKind.SETTINGS) instanceof LabelItem);
        assertTrue(item(ActiveTarget.MODE, ContainerKind.INDICATOR_BAR) instanceof SettingOptionView);
        assertNotNull(flash.view);
        assertEquals(FlashMode.OFF, flash.selectedKey);

        // A pick on the view reaches the value store and comes back to the view as its selected
        // key, while the ratio item keeps its 4:3 value.
        flash.selectValue(FlashMode.TORCH);
        assertEquals(FlashMode.TORCH, ui.valueStore.getValue(ActiveTarget.FLASH).value);
        assertEquals(FlashMode.TORCH, flash.selectedKey);
        assertEquals(AspectRatio.RATIO_4_3, item(ActiveTarget.RATIO, ContainerKind.SETTINGS).selectedKey);
    }

    @Test
    public void videoModeOffersOnlyOffAndTorchForTheFlash() {
        OptionsPopupView flash = (OptionsPopupView) item(ActiveTarget.FLASH, ContainerKind.TAB_BAR);
        // ON is picked first, so the switch to video must move the flash to a value the video
        // domain allows, and it falls back to OFF.
        flash.selectValue(FlashMode.ON);
        ((SettingOptionView) item(ActiveTarget.MODE, ContainerKind.INDICATOR_BAR)).selectMode(CaptureMode.VIDEO, ChangeSource.USER);
        assertEquals(FlashMode.OFF, flash.selectedKey);
        List<Integer> shown = new ArrayList<>();
        // optionViews hold one view per flash option, so their visibility shows which options the
        // video domain offers.
        for (Object v : flash.optionViews) shown.add(((View) v).getVisibility());
        // Options in order OFF, ON, AUTO, TORCH.
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE), shown);
    }

    @Test
    public void recordingHidesItsTargetsUntilItEnds() {
        // Adding the effect hides every item of the listed targets, in any container, and removing
        // it shows them again.
        ui.addEffect(EffectType.RECORDING);
        assertEquals(View.GONE, item(ActiveTarget.RATIO, ContainerKind.TAB_BAR).view.getVisibility());
        assertEquals(View.GONE, item(ActiveTarget.TIMER, ContainerKind.SETTINGS).view.getVisibility());
        assertEquals(View.VISIBLE, item(ActiveTarget.FLASH, ContainerKind.TAB_BAR).view.getVisibility());
        ui.removeEffect(EffectType.RECORDING);
        assertEquals(View.VISIBLE, item(ActiveTarget.RATIO, ContainerKind.TAB_BAR).view.getVisibility());
    }
}
