/*
 * Drives LayoutListener.onGlobalLayout by hand for three kinds of popup, built with kind 3 for a
 * StandardPopup, 2 for a CascadingPopup and 1 for a PopupAdapter. It checks whether each popup
 * stays shown or is dismissed as its anchor changes. It also runs PopupUpdateTask and feeds
 * messages to ActionHandlerCallback. Each test gets a fresh activity whose content is a 200 by 40
 * anchor view inside a FrameLayout, laid out before the test starts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

/** Popups kept matched to their anchors by layout passes, and the popup list updates. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutListenerTest {
    private Activity activity;
    private View anchor;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        anchor = new View(activity);
        root.addView(anchor, new FrameLayout.LayoutParams(200, 40));
        activity.setContentView(root);
        // Runs pending main-looper work so the anchor is laid out and attached before any popup
        // uses it.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Shows a two-item MenuPopupList on the shared anchor; modal is the only setting the tests
     * vary.
     */
    private MenuPopupList menuPopup(boolean modal) {
        MenuPopupList popup = new MenuPopupList(activity);
        popup.anchor = anchor;
        popup.adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b"));
        popup.modal = modal;
        popup.show();
        return popup;
    }

    @Test
    public void standardPopupIsDismissedOnceItsAnchorIsHidden() {
        StandardPopup standard = new StandardPopup(menuPopup(false));
        // The listener checks this recorded anchor; it is visible here, so the first layout pass
        // keeps the popup shown.
        standard.shownAnchorView = anchor;
        LayoutListener listener = new LayoutListener(3, standard);

        listener.onGlobalLayout();
        assertTrue(standard.isShowing());

        anchor.setVisibility(View.GONE);
        listener.onGlobalLayout();
        assertFalse(standard.isShowing());
    }

    @Test
    public void modalMenusAreLeftAlone() {
        StandardPopup standard = new StandardPopup(menuPopup(true));
        // Even with the anchor gone, a modal popup is not dismissed by the layout pass.
        anchor.setVisibility(View.GONE);
        standard.shownAnchorView = anchor;
        new LayoutListener(3, standard).onGlobalLayout();
        assertTrue(standard.isShowing());
    }

    @Test
    public void cascadeClosesEveryMenuWithoutAnAnchor() {
        CascadingPopup cascade = new CascadingPopup();
        MenuPopupList first = menuPopup(false);
        MenuPopupList second = menuPopup(false);
        // Both menus are recorded with a null anchor, so one pass dismisses both and empties the
        // list.
        cascade.showingMenus.add(new MenuInfo(first, null, 0));
        cascade.showingMenus.add(new MenuInfo(second, null, 1));

        new LayoutListener(2, cascade).onGlobalLayout();
        assertFalse(first.isShowing());
        assertFalse(second.isShowing());
        assertTrue(cascade.showingMenus.isEmpty());
    }

    @Test
    public void spinnerPopupFollowsItsAnchor() {
        PopupAdapter popup = new PopupAdapter(activity, anchor);
        popup.adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<>(Arrays.asList("一", "二")));
        // For a PopupAdapter the pass shows the popup while the anchor is attached, sized no
        // narrower than the 200-pixel anchor.
        new LayoutListener(1, popup).onGlobalLayout();
        assertTrue(popup.isShowing());
        // At least as wide as the anchor.
        assertTrue(popup.popupWindow.getWidth() >= 200);

        // A detached anchor dismisses the popup.
        ((FrameLayout) anchor.getParent()).removeView(anchor);
        new LayoutListener(1, popup).onGlobalLayout();
        assertFalse(popup.isShowing());
    }

    @Test
    public void updateTaskHidesSelectionOrReshowsGrowingList() {
        MenuPopupList popup = menuPopup(false);
        // Task argument 0 hides the list's selection on a showing popup.
        new PopupUpdateTask(popup, 0).run();
        assertTrue(popup.list.listSelectionHidden);

        popup.dismiss();
        // With maxItems 0 the list already holds more children than allowed, so argument 1 does
        // not reshow the dismissed popup.
        popup.maxItems = 0;
        // More children than maxItems: not shown again.
        new PopupUpdateTask(popup, 1).run();
        assertFalse(popup.isShowing());
    }

    @Test
    public void actionMessagesAreRoutedByWhat() {
        ArrayList<String> log = new ArrayList<>();
        ActionOwner target = new ActionOwner();
        ActionOwner owner = new ActionOwner();
        owner.target = target;
        ActionHandlerCallback callback = new ActionHandlerCallback(owner);
        Handler handler = new Handler(activity.getMainLooper());

        // What 1 runs the action and reports the message handled; what 2 still runs it but returns
        // false; what 3 runs nothing and returns false.
        assertTrue(callback.handleMessage(Message.obtain(handler, 1, new ActionMessage(() -> log.add("run")))));
        assertFalse(callback.handleMessage(Message.obtain(handler, 2, new ActionMessage(() -> log.add("forward")))));
        assertFalse(callback.handleMessage(Message.obtain(handler, 3, new ActionMessage(() -> log.add("never")))));
        assertEquals(Arrays.asList("run", "forward"), log);
    }
}
