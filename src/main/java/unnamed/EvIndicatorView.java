/*
 * Draws a vertical value gauge: an 80dp track centred on topY at x centerX, a second stroke from
 * the bottom up to a circular marker whose height reflects evValue within minEv..maxEv, and a
 * signed label beside the marker. Callers assign the range and position fields directly, then push
 * values through setEv, which stores the value and requests a redraw; the view starts hidden and
 * takes no clicks.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.pelvaren.colorcamera.ui.CameraActivity;

public final class EvIndicatorView extends View {
    public final SkinController controller;
    public final float density;
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public int minEv, maxEv, evValue;
    public float centerX, topY;

    public EvIndicatorView(CameraActivity context, SkinController controller) {
        super(context);
        this.controller = controller;
        this.density = getResources().getDisplayMetrics().density;
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        valuePaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint.setTextSize(11f * density);
        textPaint.setTextAlign(Paint.Align.LEFT);

        setVisibility(GONE);
        setClickable(false);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // An empty or inverted range would make the ratio below infinite or undefined, so nothing
        // is drawn until maxEv exceeds minEv.
        if (minEv >= maxEv) return;
        float len = 80f * density;
        float top = topY - len / 2f;
        float bot = topY + len / 2f;
        // Example: range -4..4 with evValue 2 gives ratio 0.75, putting the marker 60dp above the
        // bottom; values outside the range are not clamped.
        float ratio = (float) (evValue - minEv) / (maxEv - minEv);
        float markerY = bot - ratio * len;

        linePaint.setStrokeWidth(3f * density);
        canvas.drawLine(centerX, top, centerX, bot, linePaint);

        valuePaint.setStrokeWidth(3f * density);
        canvas.drawLine(centerX, markerY, centerX, bot, valuePaint);

        canvas.drawCircle(centerX, markerY, 7f * density, circlePaint);

        String text = (evValue >= 0 ? "+" : "") + evValue;
        canvas.drawText(text, centerX + 12f * density,
                markerY + textPaint.getTextSize() / 3f, textPaint);
    }

    public void setEv(int value) {
        evValue = value;
        invalidate();
    }
}
