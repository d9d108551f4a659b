/*
 * Builds a CameraActivity with Robolectric, a blue skin and a camera controller with fixed
 * capabilities, then sends one ACTION_DOWN through FocusTouchListener. The check is that the focus
 * ring and the exposure indicator become visible and take their colours from the palette
 * MainViewPagerAdapter.fromTone returns for the same tone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.pelvaren.colorcamera.ui.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A tap on the preview shows the focus ring and the exposure indicator in the skin's colours. */
@RunWith(RobolectricTestRunner.class)
public class FocusTouchListenerTest {
    @Test
    public void aTapFocusesInTheSkinColours() {
        // get() without create(), so the activity's lifecycle is not started; it only serves as
        // the Context here.
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).get();
        SkinController skin = new SkinController();
        skin.setSkin(SkinTone.BLUE);
        CameraOverlayLayout overlay = new CameraOverlayLayout(activity, skin);
        CameraController controller = new CameraController(activity, null);
        // Fixed capabilities for the tap: no flash, zoom 1, EV -4..4, orientation 90 and a
        // 4000x3000 active array.
        controller.capabilities = new FlashState(false, 1f, -4, 4, 90, new Rect(0, 0, 4000, 3000));
        // The indicator is expected to show this value, 2, after the tap.
        controller.exposureCompensation = 2;
        FocusTouchListener listener = new FocusTouchListener(activity, overlay, controller, null,
                new RemoteConfigSync(0), () -> null);

        // A single down event at (100, 120) on the overlay is all the test sends.
        listener.onTouch(overlay, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 120f, 0));
        MainViewPagerAdapter blue = MainViewPagerAdapter.fromTone(SkinTone.BLUE);
        assertEquals(View.VISIBLE, overlay.previewView.getVisibility());
        assertEquals(blue.iconColor, overlay.previewView.ringColor);
        assertEquals(View.VISIBLE, overlay.evIndicator.getVisibility());
        assertEquals(2, overlay.evIndicator.evValue);
        assertEquals(blue.iconSelected, overlay.evIndicator.circlePaint.getColor());
        assertEquals(blue.textColor, overlay.evIndicator.textPaint.getColor());
    }
}
