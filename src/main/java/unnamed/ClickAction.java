/*
 * Click on an option cell. Kind 3 (LUT panel cells) selects the cell's item: a disabled item only
 * shows why, an enabled one is marked selected and handed to the panel, which sends it to the
 * value store.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

public final class ClickAction implements View.OnClickListener {
    public final LutPanelAdapter adapter;
    public final int kind;
    public final OptionItem item;

    public ClickAction(LutPanelAdapter adapter, int kind, OptionItem item) {
        this.adapter = adapter;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (!item.enabled) {
            Toast.makeText(view.getContext(), item.description, Toast.LENGTH_SHORT).show();
            return;
        }
        adapter.selectedItem = item.value;
        adapter.host.selectValue(item.value);
        adapter.host.refresh();
    }
}
