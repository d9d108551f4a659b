/*
 * One app of the share sheet: its label, icon, the activity that takes the share, and its category
 * (1 social, 2 other app, 3 utility).
 */
package unnamed;

import android.content.ComponentName;
import android.graphics.drawable.Drawable;

public final class ShareTarget {
    public final CharSequence label;
    public final Drawable icon;
    public final ComponentName component;
    public final int category;

    public ShareTarget(CharSequence label, Drawable icon, ComponentName component, int category) {
        this.label = label;
        this.icon = icon;
        this.component = component;
        this.category = category;
    }
}
