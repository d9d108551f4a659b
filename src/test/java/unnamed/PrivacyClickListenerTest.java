package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.pelvaren.colorcamera.ui.CameraActivity;
import com.umeng.commonsdk.UMConfigure;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app start queues the SDK init behind the consent; agreeing stores the consent, runs the
 * queued work once, tracks the event and asks for the camera; disagreeing closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyClickListenerTest {
    @Before
    public void sdkNotStarted() {
        UMConfigure.initialized = false;
        // Statics outlive the apps of earlier tests in this JVM: keep only this test's app start.
        while (InitGate.pendingActions.size() > 1) InitGate.pendingActions.remove(0);
    }

    @After
    public void reset() {
        InitGate.granted = false;
        InitGate.pendingActions.clear();
    }

    private static CameraActivity screen() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).get();
        activity.privacyConsent = new InitGate(activity);
        activity.analytics = new AbsSeekBarHelper(new FoldState("http://127.0.0.1:9", 0), activity.privacyConsent);
        // The permission answer goes to the camera controller.
        activity.cameraController = new CameraController(activity, null);
        return activity;
    }

    @Test
    public void agreeStoresConsentRunsQueuedStartOnceAndAsksForCamera() {
        // CameraApp.onCreate ran without consent: the analytics/crash init waits in the gate.
        assertEquals(1, InitGate.pendingActions.size());
        assertEquals(5, ((ActionTask) InitGate.pendingActions.get(0)).kind);
        assertTrue(UMConfigure.preInitialized);
        assertFalse(UMConfigure.initialized);

        CameraActivity activity = screen();
        assertFalse(activity.privacyConsent.isAccepted());
        new PrivacyClickListener(activity, 0).onClick(null, -1);

        assertTrue(activity.privacyConsent.prefs.getBoolean("granted", false));
        assertTrue(new InitGate(activity).isAccepted());
        assertTrue(UMConfigure.initialized);
        assertTrue(InitGate.pendingActions.isEmpty());
        assertEquals(1, ((TelemetryQueue) activity.analytics.handle).events.size());
        assertEquals("android.permission.CAMERA", shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // A second tap finds the gate open and runs nothing again.
        int[] runs = {0};
        InitGate.pendingActions.add((Runnable) () -> runs[0]++);
        new PrivacyClickListener(activity, 0).onClick(null, -1);
        assertEquals(0, runs[0]);
    }

    @Test
    public void disagreeClosesTheScreenWithoutConsent() {
        CameraActivity activity = screen();
        new PrivacyClickListener(activity, 1).onClick(null, -2);
        assertTrue(activity.isFinishing());
        assertFalse(activity.privacyConsent.isAccepted());
    }
}
