package com.pelvaren.colorcamera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import com.pelvaren.colorcamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ActiveTarget;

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
}
