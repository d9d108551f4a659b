/*
 * Item view that lists a feature's options as text choices and marks the selected one: kind 0 a
 * horizontal row of chips, 1 a vertical list, 2 a settings row with the title before the chips
 * (LabelItem). Only options the domain holds are shown; a tap picks the option.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class ChoiceItem extends BaseView {
    public final int kind;
    public final ArrayList<TextView> choiceViews = new ArrayList<>();

    public ChoiceItem(Context context, int kind) {
        super(context);
        this.kind = kind;
    }

    @Override
    public View createView() {
        LinearLayout choices = new LinearLayout(context);
        choices.setOrientation(kind == 1 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        choices.setGravity(Gravity.CENTER_VERTICAL);
        int pad = UiUtils.dpToPx(context, 8);
        if (options != null) {
            for (Object o : options) {
                OptionItem option = (OptionItem) o;
                TextView tv = new TextView(context);
                tv.setText(option.label);
                tv.setContentDescription(option.description);
                tv.setPadding(pad, pad / 2, pad, pad / 2);
                tv.setOnClickListener(v -> selectValue(option.value));
                choiceViews.add(tv);
                choices.addView(tv);
            }
        }
        refresh();
        if (kind != 2) return choices;
        return titledRow(choices);
    }

    @Override
    public void onUpdate(ValueEvent event) {
        refresh();
    }

    @Override
    public void refresh() {
        for (int i = 0; i < choiceViews.size() && options != null && i < options.size(); i++) {
            OptionItem option = (OptionItem) options.get(i);
            TextView tv = choiceViews.get(i);
            boolean selected = option.value.equals(selectedKey);
            tv.setVisibility(domain == null || domain.contains(option.value) ? View.VISIBLE : View.GONE);
            tv.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            tv.setSelected(selected);
            tv.setAlpha(selected ? 1f : 0.6f);
        }
    }
}
