/*
 * Click on one option icon of an OptionsPopupView: picks that option's value and closes the open
 * panel of the render pool. kind follows the owner's click listener kinds.
 */
package unnamed;

import android.view.View;

public final class OptionClickListener implements View.OnClickListener {
    public final OptionsPopupView owner;
    public final int kind;
    public final OptionItem option;

    public OptionClickListener(OptionsPopupView owner, int kind, OptionItem option) {
        this.owner = owner;
        this.kind = kind;
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        owner.selectValue(option.value);
        RemoteConfigSync pool = owner.callback;
        if (pool != null && pool.current != null) pool.reset();
    }
}
