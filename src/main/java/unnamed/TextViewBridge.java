/*
 * TextHelperImpl for one TextView: all-caps goes to the view, and switching emoji processing on
 * or off sets the text again so that it is processed anew.
 */
package unnamed;

import android.widget.TextView;

public final class TextViewBridge implements TextHelperImpl {
    public final TextView textView;
    public boolean enabled = true;

    public TextViewBridge(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void setAllCaps(boolean allCaps) {
        textView.setAllCaps(allCaps);
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            textView.setText(textView.getText());
        }
    }
}
