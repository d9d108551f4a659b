/*
 * Checkbox listener that maps the checked state onto one of the owner's first two options. Checked
 * selects the value of options[1] and unchecked that of options[0]. Both branches of the index
 * switch do the same thing.
 */
package unnamed;

import android.widget.CompoundButton;

import java.util.List;

public final class TabCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    public final SettingOptionView owner;

    public TabCheckedListener(SettingOptionView owner, int position) {
        this.index = position;
        this.owner = owner;
    }


    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
       BaseView view;
       List options;
       switch(this.index) {
            case 0:
                view = this.owner;
                options = view.options;
                // Lists with fewer than two options are ignored, since index 1 must exist.
                if (options != null && options.size() >= 2) {
                    view.selectValue(((OptionItem) view.options.get(checked ? 1 : 0)).value);
                }

                return;
            default:
                view = this.owner;
                options = view.options;
                if (options != null && options.size() >= 2) {
                    view.selectValue(((OptionItem) view.options.get(checked ? 1 : 0)).value);
                }
       }
    }

}
