/*
 * Inserts received clipboard or drag content into a TextView's editable text. The first clip item
 * that yields text replaces the current selection, and each further item is appended on a new line
 * at the cursor. A payload whose source is 2 is returned unchanged to the caller; every other
 * payload is consumed and null is returned.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.widget.TextView;

public final class TextViewContentReceiver implements ContentReceiver {
    public final ValueHolder onReceive(View view, ValueHolder payload) {
        if (Log.isLoggable("ReceiveContent", Log.DEBUG)) {
            Log.d("ReceiveContent", "onReceive: " + payload);
        }
        ContentPayload content = payload.content;
        // A source of 2 comes back as the same object, which the adapter treats as not handled.
        if (content.getSource() == ContentInfo.SOURCE_INPUT_METHOD) {
            return payload;
        }
        ClipData clip = content.getClip();
        int flags = content.getFlags();
        // Assumes the view is a TextView holding editable text; otherwise the cast throws.
        Editable editable = (Editable) ((TextView) view).getText();
        Context context = view.getContext();

        boolean handled = false;

        for (int i = 0; i < clip.getItemCount(); i++) {
            CharSequence text;
            // flag 1: convert to plain text
            if ((flags & ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT) != 0) {
                text = clip.getItemAt(i).coerceToText(context);
                // With flag 1 set, Spanned results are flattened to String so styling is dropped.
                if (text instanceof Spanned) {
                    text = text.toString();
                }
            } else {
                text = clip.getItemAt(i).coerceToStyledText(context);
            }
            // Items with no text are skipped and do not count as the first insertion.
            if (text == null) {
                continue;
            }
            if (!handled) {
                int selStart = Selection.getSelectionStart(editable);
                int selEnd = Selection.getSelectionEnd(editable);
                // Selection getters return -1 when there is no selection, so both ends are clamped
                // to 0; with no selection the text is inserted at the very start.
                int min = Math.max(0, Math.min(selStart, selEnd));
                int max = Math.max(0, Math.max(selStart, selEnd));
                // The cursor is set to the selection end before the replace, so the later
                // getSelectionEnd calls place extra items after this text.
                Selection.setSelection(editable, max);
                editable.replace(min, max, text);
                handled = true;
            } else {
                // The newline goes in first, then the item after it, each at the current cursor.
                editable.insert(Selection.getSelectionEnd(editable), "\n");
                editable.insert(Selection.getSelectionEnd(editable), text);
            }
        }

        // Null means consumed, even when no item produced any text.
        return null;
    }
}
