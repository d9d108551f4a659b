/*
 * Switch item between a feature's first two options: kind 0 a row with the title, 1 the switch
 * alone (SettingOptionView kinds 2 and 3).
 */
package unnamed;

import android.content.Context;

public final class SwitchItem extends SettingOptionView {
    public SwitchItem(Context context, int kind) {
        super(context, kind == 1 ? 3 : 2);
    }
}
