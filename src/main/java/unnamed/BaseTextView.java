/*
 * TextView base of the app's text views: reads its emojiCompatEnabled attribute through a
 * TextViewHelper when it is inflated.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class BaseTextView extends TextView {
    public final TextViewHelper textHelper;

    public BaseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textHelper = new TextViewHelper(this);
        textHelper.loadAttributes(attrs, defStyleAttr);
    }
}
