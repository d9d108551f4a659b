/*
 * Draws a text label on a rounded translucent background, sized to the text and centered
 * horizontally a third of the way down the view. It starts gone and not clickable, so callers must
 * set the text and the visibility.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.pelvaren.colorcamera.ui.CameraActivity;

public final class BubbleLabelView extends View {
    public final SkinController skinController;
    public final Paint backgroundPaint;
    public final Paint textPaint;
    public String text;
    public final ActionTask action;
    public final float density;

    public BubbleLabelView(CameraActivity activity, SkinController skinController) {
        super(activity);
        // Paint flag 1 turns on anti-aliasing.
        this.backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.text = "";
        this.action = new ActionTask(16, this);
        this.skinController = skinController;
        this.density = this.getResources().getDisplayMetrics().density;
        this.backgroundPaint.setColor(0x5C000000);
        this.textPaint.setTextSize(this.density * 13.0f);
        this.textPaint.setFakeBoldText(true);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.setVisibility(View.GONE);
        this.setClickable(false);
    }

    @Override  // android.view.View
    public final void onDraw(Canvas canvas) {
        String label = this.text;
        Paint paint = this.textPaint;
        float textWidth = paint.measureText(label);
        float textSize = paint.getTextSize();
        float scale = this.density;
        float centerX = ((float) this.getWidth()) / 2.0f;
        float centerY = ((float) this.getHeight()) / 3.0f;
        // Padding is 12dp on each side and 6dp above and below. At density 2, a 100px-wide text at
        // 26px size gives a pill 148 by 50.
        float halfWidth = (textWidth + 2.0f * (12.0f * scale)) / 2.0f;
        float halfHeight = (textSize + 2.0f * (6.0f * scale)) / 2.0f;
        RectF rect = new RectF(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
        // A corner radius of half the height gives the pill semicircular ends.
        canvas.drawRoundRect(rect, halfHeight, halfHeight, this.backgroundPaint);
        // Adding a third of the text size to the center roughly centers the baseline-drawn text
        // vertically.
        canvas.drawText(this.text, centerX, textSize / 3.0f + centerY, paint);
    }
}
