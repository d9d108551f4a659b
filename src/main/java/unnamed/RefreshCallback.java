/*
 * Waits for the emoji font on behalf of one text field: once the font is loaded the field's
 * whole text is processed again (LutTextWatcher.refreshHighlight).
 */
package unnamed;

import android.widget.EditText;

public final class RefreshCallback {
    public final EditText editText;

    public RefreshCallback(EditText editText) {
        this.editText = editText;
    }

    public void onInitialized() {
        LutTextWatcher.refreshHighlight(editText, 1);
    }
}
