/*
 * Tests how window layouts reach per-activity listeners through two backends.
 * ActivityCameraRegistry shares an ExtensionBackend over the sidecar. It attaches each activity's
 * window once, replays the last layout to later listeners, and detaches only when the last
 * listener leaves, under its static LOCK. ExtensionBackend.translate turns sidecar features into
 * HardwareFoldingFeatures for a posture. WindowLayoutAdapter does the same over a
 * WindowLayoutComponent: one component listener per activity, whose layouts reach every
 * SwitchConsumer registered for it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.os.Binder;

import androidx.window.extensions.layout.FoldingFeature;
import androidx.window.extensions.layout.WindowLayoutComponent;
import androidx.window.extensions.layout.WindowLayoutInfo;
import androidx.window.sidecar.SidecarDeviceState;
import androidx.window.sidecar.SidecarDisplayFeature;
import androidx.window.sidecar.SidecarWindowLayoutInfo;

import com.pelvaren.colorcamera.ui.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.LockSupport;
import java.util.function.Consumer;

/** Window-layout listeners per activity over the sidecar and the window extension. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WindowLayoutTest {
    /**
     * Wraps a list's add as a LayoutObserver in a SwitchConsumer built with 1, so each
     * WindowLayoutState delivered is recorded in order.
     */
    static SwitchConsumer recorder(List<WindowLayoutState> seen) {
        return new SwitchConsumer(1, (LayoutObserver) seen::add);
    }

    /** A device extension that records its listeners and can push a layout to them. */
    public static final class FakeComponent implements WindowLayoutComponent {
        /**
         * The listeners the adapter added and removed, in order, so a test can push a layout
         * through the first one and compare both lists.
         */
        final List<Consumer<WindowLayoutInfo>> added = new ArrayList<>();
        final List<Consumer<WindowLayoutInfo>> removed = new ArrayList<>();

        @Override
        public void addWindowLayoutInfoListener(Activity activity, Consumer<WindowLayoutInfo> consumer) {
            added.add(consumer);
        }

        @Override
        public void removeWindowLayoutInfoListener(Consumer<WindowLayoutInfo> consumer) {
            removed.add(consumer);
        }
    }

    @Test
    public void sidecarRegistryAttachesOnceAndReplaysTheLastLayout() throws Exception {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).get();
        // The window gets a token before the backend is made and checked for availability.
        activity.getWindow().getAttributes().token = new Binder();
        ExtensionBackend backend = new ExtensionBackend(activity);
        assertTrue(backend.isAvailable());
        ActivityCameraRegistry registry = new ActivityCameraRegistry(backend);
        List<WindowLayoutState> first = new ArrayList<>();
        List<WindowLayoutState> second = new ArrayList<>();
        SwitchConsumer c1 = recorder(first);
        SwitchConsumer c2 = recorder(second);

        // Runnable::run delivers on the calling thread, so each list is filled before register
        // returns.
        registry.register(activity, Runnable::run, c1);
        registry.register(activity, Runnable::run, c2);
        // A device without a fold reports an empty layout; the second listener gets it replayed.
        assertEquals(Collections.singletonList(new WindowLayoutState(Collections.emptyList())), first);
        assertEquals(first, second);
        // Both listeners share one attached window.
        assertEquals(1, backend.windows.size());

        registry.unregister(c1);
        assertEquals(1, backend.windows.size());
        // The last listener's detach waits while another thread holds the registry's lock.
        CountDownLatch held = new CountDownLatch(1);
        int[] windowsWhileHeld = new int[1];
        Thread other = new Thread(() -> {
            ActivityCameraRegistry.LOCK.lock();
            held.countDown();
            LockSupport.parkNanos(100_000_000L);
            windowsWhileHeld[0] = backend.windows.size();
            ActivityCameraRegistry.LOCK.unlock();
        });
        other.start();
        held.await();
        registry.unregister(c2);
        other.join();
        // The window was still attached while the other thread held the lock, and it is gone once
        // unregister returns.
        assertEquals(1, windowsWhileHeld[0]);
        assertTrue(backend.windows.isEmpty());
    }

    @Test
    public void sidecarFeaturesKeepOnlyValidFoldsAndHingesForThePosture() {
        SidecarWindowLayoutInfo layout = new SidecarWindowLayoutInfo();
        // The zero-height type 1 fold is kept; the 200 px tall type 1 feature is dropped, the type
        // 2 hinge is kept, and type 3 is dropped.
        layout.displayFeatures.add(feature(1, new Rect(0, 500, 1000, 500)));
        layout.displayFeatures.add(feature(1, new Rect(0, 400, 1000, 600)));
        layout.displayFeatures.add(feature(2, new Rect(490, 0, 510, 2000)));
        layout.displayFeatures.add(feature(3, new Rect(0, 0, 10, 10)));
        SidecarDeviceState halfOpened = new SidecarDeviceState();
        halfOpened.posture = SidecarDeviceState.POSTURE_HALF_OPENED;

        List features = ExtensionBackend.translate(layout, halfOpened).features;
        assertEquals(Arrays.asList(
                new HardwareFoldingFeature(new Rect(0, 500, 1000, 500), FoldState.FOLD, FoldState.HALF_OPENED),
                new HardwareFoldingFeature(new Rect(490, 0, 510, 2000), FoldState.HINGE, FoldState.HALF_OPENED)), features);
        // A default device state yields no features.
        assertTrue(ExtensionBackend.translate(layout, new SidecarDeviceState()).features.isEmpty());
    }

    @Test
    public void extensionAdapterSubscribesOncePerContextAndFeedsTheCameraScreen() {
        FakeComponent component = new FakeComponent();
        WindowLayoutAdapter adapter = new WindowLayoutAdapter(component, new ListenerBridge(getClass().getClassLoader()));
        RemoteConfigSync sync = new RemoteConfigSync(0);
        List<WindowLayoutState> seen = new ArrayList<>();
        SwitchConsumer screen = new SwitchConsumer(0, sync);
        SwitchConsumer observer = recorder(seen);

        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).get();
        adapter.register(activity, Runnable::run, screen);
        adapter.register(activity, Runnable::run, observer);
        // Two listeners on one activity add a single component listener.
        assertEquals(1, component.added.size());

        component.added.get(0).accept(new WindowLayoutInfo(Collections.singletonList(
                new FoldingFeature(new Rect(0, 500, 1000, 500), FoldingFeature.TYPE_FOLD, FoldingFeature.STATE_HALF_OPENED))));
        // The fold reaches the screen consumer as sync.executor and reaches the observer as the
        // only feature of its layout.
        HardwareFoldingFeature fold = (HardwareFoldingFeature) sync.executor;
        assertEquals(FoldState.HALF_OPENED, fold.state);
        assertTrue(fold.isSeparating());
        assertEquals(Collections.singletonList(fold), seen.get(0).features);

        adapter.unregister(screen);
        // Removing one of the two listeners keeps the component listener.
        assertTrue(component.removed.isEmpty());
        adapter.unregister(observer);
        adapter.unregister(observer);
        // The second unregister of the same observer changes nothing. There is exactly one
        // removal, of the listener that was added, and both maps end up empty.
        assertEquals(component.added, component.removed);
        assertTrue(adapter.contextToInfo.isEmpty() && adapter.infoToRegistration.isEmpty());
        // Unregistering leaves the last fold in place in sync.
        assertSame(fold, sync.executor);
    }

    private static SidecarDisplayFeature feature(int type, Rect rect) {
        SidecarDisplayFeature feature = new SidecarDisplayFeature();
        feature.setType(type);
        feature.setRect(rect);
        return feature;
    }
}
