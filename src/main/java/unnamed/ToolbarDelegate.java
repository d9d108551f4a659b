/*
 * Applies a bit set of display options to a Toolbar and touches only the parts whose bits changed.
 * Bit 4 covers the navigation icon and its description, bits 1 and 2 the logo, bit 8 the title and
 * subtitle, and bit 16 the custom view. Drawables and texts are kept in fields so they can be
 * shown again when a bit turns back on.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarDelegate implements ToolbarController {

    public Toolbar toolbar;
    public int displayOptions;
    public View customView;
    public Drawable icon;
    public Drawable logo;
    public Drawable navigationIcon;
    public boolean titleFlag;
    public CharSequence title;
    public CharSequence subtitle;
    public CharSequence navigationDescription;
    public Window.Callback windowCallback;
    public boolean menuFlag;
    public ToolbarMenuHelper menuHelper;
    public int defaultNavigationDescription;
    public Drawable defaultNavigationIcon;

    public final void setDisplayOptions(int options) {
        Toolbar toolbar = this.toolbar;
        // XOR gives the bits that differ: old 6 and new 12 give 10, that is 8 and 2, so title and
        // logo are updated while navigation, whose bit 4 is set in both, is left alone.
        int changed = displayOptions ^ options;
        // Stored before the helpers run, because updateNavigationDescription and updateLogo read
        // displayOptions, not the argument.
        this.displayOptions = options;
        if (changed != 0) {
            if ((changed & 4) != 0) {
                if ((options & 4) != 0) {
                    updateNavigationDescription();
                }
                if ((displayOptions & 4) != 0) {
                    Drawable drawable = navigationIcon;
                    if (drawable == null) {
                        // Falls back to the default icon when none was set.
                        drawable = defaultNavigationIcon;
                    }
                    toolbar.setNavigationIcon(drawable);
                } else {
                    toolbar.setNavigationIcon(null);
                }
            }
            if ((changed & 3) != 0) {
                updateLogo();
            }
            if ((changed & 8) != 0) {
                if ((options & 8) != 0) {
                    toolbar.setTitle(title);
                    toolbar.setSubtitle(subtitle);
                } else {
                    toolbar.setTitle(null);
                    toolbar.setSubtitle(null);
                }
            }
            // The custom view step comes last because it returns early when bit 16 did not change
            // or there is no custom view.
            if ((changed & 16) == 0 || customView == null) {
                return;
            }
            if ((options & 16) != 0) {
                toolbar.addView(customView);
            } else {
                toolbar.removeView(customView);
            }
        }
    }

    public final void updateNavigationDescription() {
        if ((displayOptions & 4) != 0) {
            // An empty or null description uses the default resource id.
            if (TextUtils.isEmpty(navigationDescription)) {
                toolbar.setNavigationContentDescription(defaultNavigationDescription);
            } else {
                toolbar.setNavigationContentDescription(navigationDescription);
            }
        }
    }

    public final void updateLogo() {
        int options = displayOptions;
        Drawable drawable;
        // Bit 2 enables any logo at all; bit 1 then prefers logo, falling back to icon when logo
        // is null. Options 3 with a null logo show the icon, and options 1 show nothing.
        if ((options & 2) != 0) {
            if ((options & 1) != 0) {
                drawable = logo;
                if (drawable == null) {
                    drawable = icon;
                }
            } else {
                drawable = icon;
            }
        } else {
            drawable = null;
        }
        toolbar.setLogo(drawable);
    }
}
