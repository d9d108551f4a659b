/*
 * Stand-in for appcompat's Toolbar as the app calls it: a horizontal bar with a navigation
 * button, a logo, a title and subtitle and any custom views added to it; each part is created
 * when first set and hidden again when set to null. dispatcher holds the menu providers that
 * menu item clicks are offered to.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.concurrent.CopyOnWriteArrayList;

public class Toolbar extends LinearLayout {
    public final MenuDispatcher dispatcher = new MenuDispatcher();
    public ImageButton navButton;
    public ImageView logoView;
    public TextView titleView;
    public TextView subtitleView;

    public Toolbar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public void setNavigationIcon(Drawable icon) {
        if (icon != null && navButton == null) {
            navButton = new ImageButton(getContext());
            addView(navButton, 0);
        }
        if (navButton != null) {
            navButton.setImageDrawable(icon);
            navButton.setVisibility(icon != null ? VISIBLE : GONE);
        }
    }

    public void setNavigationContentDescription(int resId) {
        setNavigationContentDescription(resId != 0 ? getContext().getText(resId) : null);
    }

    public void setNavigationContentDescription(CharSequence description) {
        if (!TextUtils.isEmpty(description) && navButton == null) {
            navButton = new ImageButton(getContext());
            navButton.setVisibility(GONE);
            addView(navButton, 0);
        }
        if (navButton != null) {
            navButton.setContentDescription(description);
        }
    }

    public void setLogo(Drawable logo) {
        if (logo != null && logoView == null) {
            logoView = new ImageView(getContext());
            addView(logoView, navButton != null ? 1 : 0);
        }
        if (logoView != null) {
            logoView.setImageDrawable(logo);
            logoView.setVisibility(logo != null ? VISIBLE : GONE);
        }
    }

    public void setTitle(CharSequence title) {
        titleView = setText(titleView, title);
    }

    public void setSubtitle(CharSequence subtitle) {
        subtitleView = setText(subtitleView, subtitle);
    }

    private TextView setText(TextView view, CharSequence text) {
        if (!TextUtils.isEmpty(text) && view == null) {
            view = new TextView(getContext());
            addView(view);
        }
        if (view != null) {
            view.setText(text);
            view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        }
        return view;
    }

    /** The menu providers of the toolbar's host. */
    public static final class MenuDispatcher {
        public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();
    }
}
