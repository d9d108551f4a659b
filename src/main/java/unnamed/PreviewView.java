/*
 * The bottom layer of the camera overlay: the focus ring drawn where the user tapped. focusAt sets
 * the point and colour and runs an animator whose progress (0 to 1) shrinks the ring from 1.5 to
 * 1 times its radius and fades it out in the last third; at the end the ring hides.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.pelvaren.colorcamera.ui.CameraActivity;

public final class PreviewView extends View {
    public final SkinController skinController;
    public final float density;
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float focusX, focusY;
    public int ringColor = -1;
    /** Animation progress from 0 to 1. */
    public float progress;
    public ValueAnimator animator;

    public PreviewView(CameraActivity context, SkinController skinController) {
        super(context);
        this.skinController = skinController;
        this.density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2f * density);
        setVisibility(GONE);
        setClickable(false);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float radius = 36f * density * (1.5f - 0.5f * Math.min(1f, progress * 3f));
        float alpha = progress < 2f / 3f ? 1f : Math.max(0f, (1f - progress) * 3f);
        ringPaint.setColor(ringColor);
        ringPaint.setAlpha((int) (alpha * 255));
        canvas.drawCircle(focusX, focusY, radius, ringPaint);
    }
}
