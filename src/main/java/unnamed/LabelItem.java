/*
 * Settings row of a feature: its title followed by its options as choices (ChoiceItem kind 2).
 */
package unnamed;

import android.content.Context;

public final class LabelItem extends ChoiceItem {
    public LabelItem(Context context) {
        super(context, 2);
    }
}
