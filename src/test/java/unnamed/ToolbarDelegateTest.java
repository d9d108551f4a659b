/*
 * Drives ToolbarDelegate.setDisplayOptions against a real Toolbar and checks its title, subtitle,
 * logo and navigation views. Bit 8 shows the title and subtitle, bits 1 and 2 together show the
 * logo or, without one, the icon, and bit 4 fills the navigation button. Clearing a bit in a later
 * call hides or empties that part again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Display options of a toolbar: only the parts whose bits change are touched. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToolbarDelegateTest {
    /**
     * setUp wires a fresh delegate to a fresh toolbar before each test and gives it a title and a
     * subtitle.
     */
    private ToolbarDelegate delegate;
    private Toolbar toolbar;

    @Before
    public void setUp() {
        toolbar = new Toolbar(RuntimeEnvironment.getApplication());
        delegate = new ToolbarDelegate();
        delegate.toolbar = toolbar;
        delegate.title = "标题";
        delegate.subtitle = "副标题";
    }

    @Test
    public void titleBitShowsAndClearsTitleAndSubtitle() {
        // Turning bit 8 on puts the stored title into the toolbar's title view and shows the
        // subtitle view.
        delegate.setDisplayOptions(8);
        assertEquals("标题", toolbar.titleView.getText().toString());
        assertEquals(View.VISIBLE, toolbar.subtitleView.getVisibility());

        // Clearing bit 8 hides both views again.
        delegate.setDisplayOptions(0);
        assertEquals(View.GONE, toolbar.titleView.getVisibility());
        assertEquals(View.GONE, toolbar.subtitleView.getVisibility());
    }

    @Test
    public void unchangedBitsAreLeftAlone() {
        delegate.setDisplayOptions(8);
        // Keeps the title view so the check reads the same view after the second call.
        TextView title = toolbar.titleView;
        delegate.title = "新标题";
        // Bit 8 is set in both, so the title is not set again.
        delegate.setDisplayOptions(8 | 2);
        assertEquals("标题", title.getText().toString());
    }

    @Test
    public void logoPrefersLogoAndFallsBackToIcon() {
        Drawable icon = new ColorDrawable(0xff00ff00);
        Drawable logo = new ColorDrawable(0xffff0000);
        delegate.icon = icon;

        // 3 sets bits 1 and 2; with only an icon set, the logo view shows the icon.
        delegate.setDisplayOptions(3);
        assertSame(icon, toolbar.logoView.getDrawable());

        delegate.logo = logo;
        // updateLogo reads logo and icon again without a change of display options, and now the
        // logo wins.
        delegate.updateLogo();
        assertSame(logo, toolbar.logoView.getDrawable());

        // Bit 1 alone shows no logo at all.
        delegate.setDisplayOptions(1);
        assertEquals(View.GONE, toolbar.logoView.getVisibility());
    }

    @Test
    public void navigationUsesDefaultIconAndDescription() {
        Drawable fallback = new ColorDrawable(0xff0000ff);
        // These defaults are what bit 4 puts on the navigation button here, as its drawable and
        // its content description.
        delegate.defaultNavigationIcon = fallback;
        delegate.defaultNavigationDescription = android.R.string.cancel;

        delegate.setDisplayOptions(4);
        assertSame(fallback, toolbar.navButton.getDrawable());
        assertEquals(RuntimeEnvironment.getApplication().getText(android.R.string.cancel),
                toolbar.navButton.getContentDescription());

        // Clearing bit 4 removes the drawable from the navigation button.
        delegate.setDisplayOptions(0);
        assertNull(toolbar.navButton.getDrawable());
    }
}
