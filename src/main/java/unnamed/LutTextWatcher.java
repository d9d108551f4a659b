/*
 * Watches an EditText and feeds newly inserted text to the shared TextProcessor. In load state 0
 * or 3 it registers a callback bound to this field; in state 1 it processes the changed range; in
 * other states it does nothing. refreshHighlight reprocesses a whole field and then puts the
 * selection back.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class LutTextWatcher implements TextWatcher {
    public RefreshCallback highlighter;
    public final EditText editText;
    public boolean enabled;

    public LutTextWatcher(EditText editText) {
        this.editText = editText;
        this.enabled = true;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        EditText view = this.editText;
        // Skipped in layout editor previews.
        if (view.isInEditMode()) {
            return;
        }
        if (!enabled) {
            return;
        }
        if (TextProcessor.instance == null) {
            return;
        }
        // Pure deletions and shrinking replacements are ignored: replacing 3 characters with 1
        // gives before 3 > count 1, so the method returns.
        if (before > count) {
            return;
        }
        if (!(charSequence instanceof Spannable)) {
            return;
        }

        int mode = TextProcessor.get().getLoadState();
        switch (mode) {
            case 0:
            case 3:
                TextProcessor manager = TextProcessor.get();
                // Created once and reused, so repeated edits register the same callback object.
                if (this.highlighter == null) {
                    this.highlighter = new RefreshCallback(view);
                }
                manager.registerCallback(this.highlighter);
                break;
            case 1:
                Spannable spannable = (Spannable) charSequence;
                // Only the inserted range is processed: typing 2 characters at offset 10 processes
                // 10 to 12.
                TextProcessor.get().process(spannable, start, start + count);
                break;
            case 2:
            default:
                break;
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    public static void refreshHighlight(EditText field, int mode) {

        int start;
        int end;
        // Only mode 1 with a non-null, attached field does anything.
        if (mode == 1 && field != null && field.isAttachedToWindow()) {
            Editable buffer = field.getEditableText();

            // The selection is saved because processing the whole text may move or drop it.
            start = Selection.getSelectionStart(buffer);
            end = Selection.getSelectionEnd(buffer);
            TextProcessor manager = TextProcessor.get();
            int size;
            // For a null buffer the selection getters return -1 and the size is treated as 0.
            if (buffer == null) {
                size = 0;
            } else {
                size = buffer.length();
            }
            manager.process(buffer, 0, size);
            // Restores the full range when both ends are valid, otherwise whichever end is valid;
            // -1 means that end is missing.
            if (start >= 0 && end >= 0) {
                Selection.setSelection(buffer, start, end);
            } else if (start >= 0) {
                Selection.setSelection(buffer, start);
            } else if (end >= 0) {
                Selection.setSelection(buffer, end);
            }
        }
    }
}
