/*
 * Checks that back dispatch reaches a popup holder. BackCallbacks.register wraps the holder in a
 * callback on the activity's dispatcher, and invoking that callback dismisses the shown popup. An
 * adapter built with a Runnable runs that Runnable on back instead.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.PopupWindow;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A back gesture closes the popup of the activity's delegate, through the registered callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackCallbacksTest {

    @Test
    public void backClosesTheShownPopupOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        activity.setContentView(anchor);
        // Idling lets the content view attach, so the anchor can host the drop-down popup.
        ShadowLooper.idleMainLooper();

        PopupViewHolder holder = new PopupViewHolder(activity);
        holder.popup = new PopupWindow(new View(activity), 100, 100);
        holder.popup.showAsDropDown(anchor);

        OnBackInvokedDispatcher dispatcher = BackCallbacks.getDispatcher(activity);
        OnBackInvokedCallback callback = BackCallbacks.register(dispatcher, holder);
        // Kept in a local so the check targets the window that was shown, whatever holder.popup
        // holds after the back press.
        PopupWindow popup = holder.popup;
        callback.onBackInvoked();
        assertFalse(popup.isShowing());
        // Nothing is left to close, so a second back press is not handled here.
        assertFalse(holder.handleBackPressed());
        // The callback is removed from the same dispatcher it was registered on.
        BackCallbacks.unregister(dispatcher, callback);
    }

    @Test
    public void otherKindsRunTheirTarget() {
        boolean[] ran = new boolean[1];
        // Kind 2 is given a Runnable target, and invoking back must run it.
        new BackInvokedCallbackAdapter(2, (Runnable) () -> ran[0] = true).onBackInvoked();
        assertTrue(ran[0]);
    }
}
