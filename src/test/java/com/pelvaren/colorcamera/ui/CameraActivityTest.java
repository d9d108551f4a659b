package com.pelvaren.colorcamera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pelvaren.colorcamera.Launcher;
import com.pelvaren.colorcamera.R;
import com.pelvaren.colorcamera.host.HostCamera;
import com.pelvaren.colorcamera.host.HostGpu;
import com.pelvaren.colorcamera.host.HostWindow;
import com.pelvaren.colorcamera.ui.album.AlbumTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActiveTarget;
import unnamed.AspectRatio;
import unnamed.CameraState;
import unnamed.ContainerKind;
import unnamed.FlashMode;
import unnamed.InitGate;
import unnamed.ItemBinding;
import unnamed.OptionsPopupView;
import unnamed.RowLayoutBuilder;
import unnamed.ZoomSlider;

/** The camera screen starts as the app runs it: controls bound, consent dialog over them. */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    @Test
    public void startsWithItsControlsAndTheConsentDialog() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(consent);
        assertTrue(consent.isShowing());
        // The footer is placed by the style and holds album, shutter and camera switch.
        View footer = activity.findViewById(R.id.footer_bar);
        assertEquals(View.VISIBLE, footer.getVisibility());
        for (ActiveTarget target : new ActiveTarget[] {ActiveTarget.ALBUM, ActiveTarget.SHUTTER,
                ActiveTarget.CAMERA_SWITCH}) {
            assertNotNull(target.name(), footer.findViewWithTag(target));
        }
        assertNotNull(activity.findViewById(R.id.tab_bar).findViewWithTag(ActiveTarget.SETTINGS));
        // The settings panel stays closed until its entry is tapped.
        assertFalse(activity.findViewById(R.id.settings_panel).isShown());
    }

    @After
    public void processEnds() {
        // The consent given in this process is static; the next app start is a new process.
        InitGate.granted = false;
    }

    /** The screen after the user agrees to the consent and grants the camera when asked. */
    static CameraActivity consented() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        activity.onRequestPermissionsResult(100, asked, new int[] {PackageManager.PERMISSION_GRANTED});
        return activity;
    }

    /** A finger's press and release on the middle of the view, through the screen's touch dispatch. */
    static void tap(CameraActivity activity, View view) {
        tap(activity, rectOf(view));
    }

    static void tap(CameraActivity activity, Rect at) {
        float x = at.exactCenterX();
        float y = at.exactCenterY();
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static OptionsPopupView entry(CameraActivity activity, ActiveTarget target) {
        for (ItemBinding binding : activity.cameraPresenter.renderItems.get(target)) {
            if (binding.view instanceof OptionsPopupView) return (OptionsPopupView) binding.view;
        }
        throw new AssertionError(target.name());
    }

    private static void pick(CameraActivity activity, OptionsPopupView entry, Object value) {
        for (int i = 0; i < entry.options.size(); i++) {
            if (entry.options.get(i).value == value) tap(activity, (View) entry.optionViews.get(i));
        }
    }

    private static boolean open(OptionsPopupView entry) {
        return entry.optionRow.isShown() && !entry.primaryView.isShown();
    }

    @Test
    public void tabBarEntriesShowTheirOptionsAndAPickSecondTapOutsideTapOrBackClosesThem() {
        CameraActivity activity = consented();
        OptionsPopupView flash = entry(activity, ActiveTarget.FLASH);
        OptionsPopupView ratio = entry(activity, ActiveTarget.RATIO);
        OptionsPopupView timer = entry(activity, ActiveTarget.TIMER);
        for (OptionsPopupView each : new OptionsPopupView[] {flash, ratio, timer}) {
            tap(activity, each.primaryView);
            assertTrue(each.featureId.name(), open(each));
            activity.onBackPressed();
            assertFalse(each.featureId.name(), open(each));
            assertFalse(activity.isFinishing());
        }

        // A pick applies its value and closes the row: the flash mode reaches the camera.
        tap(activity, flash.primaryView);
        pick(activity, flash, FlashMode.TORCH);
        assertEquals(4, activity.cameraController.flashMode);
        assertFalse(open(flash));
        // 1:1 moves the preview below the tab bar; a pick there is a press inside the open bar.
        tap(activity, ratio.primaryView);
        pick(activity, ratio, AspectRatio.RATIO_1_1);
        tap(activity, ratio.primaryView);
        pick(activity, ratio, AspectRatio.RATIO_4_3);
        assertEquals(AspectRatio.RATIO_4_3, activity.cameraPresenter.valueStore.getValue(ActiveTarget.RATIO).value);
        assertFalse(open(ratio));

        // A second tap on the entry closes it, and so does a tap on the preview.
        tap(activity, timer.primaryView);
        tap(activity, timer.primaryView);
        assertFalse(open(timer));
        tap(activity, timer.primaryView);
        assertTrue(open(timer));
        tap(activity, activity.findViewById(R.id.preview_area));
        assertFalse(open(timer));
    }

    /**
     * The style lays the screen out on the start's window and on a phone's (xxhdpi), camera ready:
     * no bar overlaps another, every control shows whole on screen in its container and clear of the
     * other containers' controls, zoom badges and open settings rows; a tap on each zoom badge sets
     * its zoom, the settings rows stack with every option tappable and the beauty slider spans the
     * effect bar.
     */
    @Test
    @Config(shadows = {HostGpu.class, HostGpu.Gles.class, HostCamera.class, HostCamera.Texture.class, HostCamera.Target.class})
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void barsAndPanelsArePlacedOnTheStartAndPhoneWindows() throws InterruptedException {
        CameraManager cameras = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        Launcher.Host.addCamera(cameras, "0", CameraCharacteristics.LENS_FACING_BACK);
        checkPlacements(consented());
        RuntimeEnvironment.setQualifiers("w360dp-h800dp-xxhdpi");
        // Consent and the camera stay granted: this start opens the camera at once.
        checkPlacements(Robolectric.buildActivity(CameraActivity.class).setup().get());
    }

    private static void checkPlacements(CameraActivity activity) throws InterruptedException {
        HostWindow.attach(activity.getWindow().getDecorView());
        AlbumTest.await(() -> activity.cameraController.stateData.getValue() == CameraState.READY);
        Rect window = rectOf(activity.getWindow().getDecorView());
        checkBarsAndControls(activity, window);
        View shutter = activity.findViewById(R.id.footer_bar).findViewWithTag(ActiveTarget.SHUTTER);
        assertEquals(window.centerX(), rectOf(shutter).centerX());
        // 4X, 2X, then 1X: each badge's tap zooms the camera to its level.
        ZoomSlider zoom = (ZoomSlider) viewAt(activity, ActiveTarget.ZOOM, ContainerKind.ZOOM_AREA);
        List<Rect> badges = badges(zoom);
        assertEquals(3, badges.size());
        for (int i = badges.size() - 1; i >= 0; i--) {
            tap(activity, badges.get(i));
            assertEquals(zoom.levels.get(i), activity.cameraController.zoom, 0f);
        }

        View settings = activity.findViewById(R.id.tab_bar).findViewWithTag(ActiveTarget.SETTINGS);
        settings.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        checkBarsAndControls(activity, window);
        int above = rectOf(activity.findViewById(R.id.tab_bar)).bottom;
        for (ActiveTarget target : new ActiveTarget[] {ActiveTarget.GRID, ActiveTarget.SKIN,
                ActiveTarget.RATIO, ActiveTarget.TIMER}) {
            View row = viewAt(activity, target, ContainerKind.SETTINGS);
            assertTrue(target + " row under the tab bar and the row before", row.isShown() && rectOf(row).top >= above);
            above = rectOf(row).bottom;
            List<View> options = new ArrayList<>();
            tappable(row, options);
            assertFalse(target + " options", options.isEmpty());
            for (View option : options) {
                assertTrue(target + " option on screen", !rectOf(option).isEmpty() && window.contains(rectOf(option)));
            }
        }
        settings.performClick();
        viewAt(activity, ActiveTarget.BEAUTY, ContainerKind.FAST_FUNCTION_BAR).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        checkBarsAndControls(activity, window);
        Rect slider = rectOf(viewAt(activity, ActiveTarget.BEAUTY, ContainerKind.EFFECT_BAR));
        Rect bar = rectOf(activity.findViewById(R.id.effect_bar));
        assertEquals(bar.left, slider.left);
        assertEquals(bar.right, slider.right);
    }

    private static void checkBarsAndControls(CameraActivity activity, Rect window) {
        List<Rect> bars = new ArrayList<>();
        for (int id : new int[] {R.id.tab_bar, R.id.fast_function_bar, R.id.effect_bar,
                R.id.indicator_bar, R.id.footer_bar}) {
            View bar = activity.findViewById(id);
            if (!bar.isShown()) continue;
            Rect r = rectOf(bar);
            String name = activity.getResources().getResourceEntryName(id);
            assertTrue(name + " on screen " + r, window.contains(r));
            for (Rect other : bars) assertFalse(name + " " + r + " overlaps " + other, Rect.intersects(r, other));
            bars.add(r);
        }
        // The zoom column's controls are its badges; the rest of its view lets touches through.
        List<Rect> placed = new ArrayList<>();
        for (RowLayoutBuilder row : activity.uiCoordinator.containers) {
            Rect container = rectOf(activity.uiCoordinator.viewFor(row.location));
            List<Rect> controls = new ArrayList<>();
            for (View control : row.addedViews) {
                if (!control.isShown()) continue;
                controls.addAll(control instanceof ZoomSlider ? badges((ZoomSlider) control) : List.of(rectOf(control)));
            }
            for (Rect r : controls) {
                assertTrue(row.location + " control " + r + " whole in " + container + " on screen",
                        !r.isEmpty() && container.contains(r) && window.contains(r));
                for (Rect other : placed) assertFalse(row.location + " control " + r + " overlaps " + other, Rect.intersects(r, other));
            }
            placed.addAll(controls);
        }
    }

    /** The zoom column's badges on screen, as the slider draws and hit-tests them. */
    private static List<Rect> badges(ZoomSlider zoom) {
        Rect at = rectOf(zoom);
        int n = zoom.levels.size();
        float y = at.top + (zoom.getHeight() - n * zoom.badgeSize - (n - 1) * zoom.focalGap) / 2f;
        float x = at.left + zoom.centerInWindow() - zoom.badgeSize / 2f;
        List<Rect> badges = new ArrayList<>();
        for (int i = 0; i < n; i++, y += zoom.badgeSize + zoom.focalGap) {
            badges.add(new Rect(Math.round(x), Math.round(y), Math.round(x + zoom.badgeSize), Math.round(y + zoom.badgeSize)));
        }
        return badges;
    }

    private static View viewAt(CameraActivity activity, ActiveTarget target, ContainerKind location) {
        for (ItemBinding binding : activity.cameraPresenter.renderItems.get(target)) {
            if (binding.config.location == location) return binding.view.view;
        }
        throw new AssertionError(target + " has no view in " + location);
    }

    private static void tappable(View view, List<View> found) {
        if (view.isClickable() && view.isShown()) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) tappable(((ViewGroup) view).getChildAt(i), found);
        }
    }

    private static Rect rectOf(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
