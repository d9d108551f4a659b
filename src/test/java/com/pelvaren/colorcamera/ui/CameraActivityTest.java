package com.pelvaren.colorcamera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.pelvaren.colorcamera.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ActiveTarget;
import unnamed.AspectRatio;
import unnamed.FlashMode;
import unnamed.InitGate;
import unnamed.ItemBinding;
import unnamed.OptionsPopupView;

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
    private static CameraActivity consented() {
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
    private static void tap(CameraActivity activity, View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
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
}
