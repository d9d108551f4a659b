/*
 * Turns horizontal fling gestures into previous or next image navigation in the edit screen while
 * the crop panel is hidden.
 */
package unnamed;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.pelvaren.colorcamera.ui.edit.EditActivity;

public final class EditSwipeListener extends GestureDetector.SimpleOnGestureListener {
    public final EditActivity activity;

    public EditSwipeListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    /**
     * Every down event must be claimed; otherwise GestureDetector does not report the later fling.
     */
    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onDown(MotionEvent motionEvent) {
        return true;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        // Flings that lack either the start event or the end event are ignored.
        if (motionEvent != null && motionEvent2 != null) {
            float x = motionEvent2.getX() - motionEvent.getX();
            float y = motionEvent2.getY() - motionEvent.getY();
            Log.d("CC.Edit", "onFling: dx=" + x + " dy=" + y);
            EditActivity editActivity = this.activity;
            // Only a mostly horizontal swipe longer than 100 pixels counts. For example, dx=-150
            // and dy=40 moves forward one image, dx=150 moves back one, and dx=-80 is ignored.
            if (!editActivity.cropPanelShown && Math.abs(x) > Math.abs(y) && Math.abs(x) > 100.0f) {
                if (x < 0.0f) {
                    EditActivity.browseImage(editActivity, 1);
                } else {
                    EditActivity.browseImage(editActivity, -1);
                }
                // Returning true consumes the fling so it is not handled further.
                return true;
            }
            return false;
        }
        return false;
    }
}
