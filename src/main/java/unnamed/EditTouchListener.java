/*
 * Hands touches on the editor's GL view to its gesture detector (swipe to the previous or next
 * photo).
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.pelvaren.colorcamera.ui.edit.EditActivity;

public final class EditTouchListener implements View.OnTouchListener {
    public final EditActivity activity;

    public EditTouchListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return activity.gestureDetector.onTouchEvent(event);
    }
}
