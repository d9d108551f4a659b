/*
 * Draws a busy indicator whose look depends on two angles, rotationAngle and sweepAngle, which
 * onDraw only reads. Each frame paints an optional pulsing bitmap, then an optional ripple bitmap
 * scaled about the centre of bounds, then three sweep-gradient strokes of the same rounded
 * rectangle with 16 dp corners. Tints come from the accent colour of the ColorScheme that
 * colorSource supplies, with its alpha replaced.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.View;

import com.pelvaren.colorcamera.ui.CameraActivity;

/**
 * Animated spinner: three sweep-gradient rings drawn over optional pulse and
 * ripple bitmaps.
 */
public final class RingSpinnerView extends View {
    public final PhotoItem colorSource;

    public final Paint outerRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint middleRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint innerRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint pulsePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Paint ripplePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public ValueAnimator animator;
    public float rotationAngle;
    public float sweepAngle;
    public final RectF bounds = new RectF();
    public Bitmap pulseBitmap;
    public Bitmap rippleBitmap;

    public RingSpinnerView(CameraActivity context, PhotoItem colorSource) {
        super(context);
        this.colorSource = colorSource;
        outerRingPaint.setStyle(Paint.Style.STROKE);
        outerRingPaint.setStrokeWidth(toPx(2));

        middleRingPaint.setStyle(Paint.Style.STROKE);
        middleRingPaint.setStrokeWidth(toPx(6));

        innerRingPaint.setStyle(Paint.Style.STROKE);
    }

    public final int toPx(int dp) {
        // The cast truncates: at a density of 2.625, 2 dp gives 5.25 and becomes 5 px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }


    public final int withAlpha(int alpha) {
        int color = ((ColorScheme) colorSource.get()).accentColor;
        // alpha must lie between 0 and 255 to fit the top byte; for an accent of 0xFF112233 and an
        // alpha of 150 the result is 0x96112233.
        return (alpha << 24) | (color & 0x00FFFFFF);
    }

    // Blurred rounded-rect outline at (offset, offset) with the given size, tinted with the given alpha.
    public final void drawGlow(Canvas canvas, int offset, int width, int height, int blurDp, int alpha) {
        // A new Paint on each call keeps the blur mask off the shared ring paints.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(toPx(2));
        paint.setColor(withAlpha(alpha));
        paint.setMaskFilter(new BlurMaskFilter(toPx(blurDp), BlurMaskFilter.Blur.NORMAL));
        float start = offset;
        canvas.drawRoundRect(start, start, width + offset, offset + height, toPx(16), toPx(16), paint);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cancelling here stops the animator once the view leaves the window.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (pulseBitmap != null) {
            // Pulse the base bitmap's alpha between 86% and 100%.
            int alpha = (int) ((0.86f + 0.14f * (0.5f + 0.5f * (float) Math.sin(Math.toRadians(rotationAngle))))
                    * 255f);
            // rotationAngle 90 gives 255, 0 gives 237 and 270 gives 219, so the pulse runs one
            // cycle per full turn.
            pulsePaint.setAlpha(alpha);
            canvas.drawBitmap(pulseBitmap, 0f, 0f, pulsePaint);
        }
        if (rippleBitmap != null) {
            // Ripple grows and fades over the last 90% of each turn.
            float theta = ((rotationAngle % 360f) + 360f) % 360f;
            float start = 0.1f;
            float span = 0.9f;
            float progress = (theta / 360f - start) / span;
            // Progress at or outside 0 and 1, which covers the first 36 degrees of each turn,
            // draws no ripple.
            if (!(progress <= 0f) && !(progress >= 1f)) {
                float cx = bounds.centerX();
                float cy = bounds.centerY();
                float growPx = progress * toPx(10);
                // Rounding and then doubling grows each side by a whole number of pixels. With
                // toPx(10) = 20 and progress 0.5, the total growth is 20 px, so bounds 200 px wide
                // scale by 1.1, and the alpha set below is 127.
                growPx = Math.round(growPx) * 2f;
                float scaleX = 1f + growPx / bounds.width();
                float scaleY = 1f + growPx / bounds.height();
                ripplePaint.setAlpha((int) ((1f - progress) * 255f));
                // save and restore keep the scale from carrying over to the rings drawn next.
                canvas.save();
                canvas.scale(scaleX, scaleY, cx, cy);
                canvas.drawBitmap(rippleBitmap, 0f, 0f, ripplePaint);
                canvas.restore();
            }
        }
        // Three rings: the tinted one follows sweepAngle, the two white ones rotationAngle.
        int brightest = withAlpha(150);
        int dim = withAlpha(35);
        float baseAngle = sweepAngle;
        // Order matters because later rings draw on top, so the 2 dp outer stroke ends up over the
        // 6 dp middle one, and all three share the same bounds.
        drawSweepRing(canvas, innerRingPaint, baseAngle, brightest, dim);

        float baseAngle1 = rotationAngle;
        int brightest1 = Color.argb(80, 255, 255, 255);
        int dim1 = Color.argb(25, 255, 255, 255);
        drawSweepRing(canvas, middleRingPaint, baseAngle1, brightest1, dim1);

        float baseAngle2 = rotationAngle;
        int brightest2 = Color.argb(255, 255, 255, 255);
        int dim2 = Color.argb(70, 255, 255, 255);
        drawSweepRing(canvas, outerRingPaint, baseAngle2, brightest2, dim2);
    }

    // Strokes the bounds with a sweep gradient from transparent through dimColor to brightColor,
    // rotated so that the bright end sits at tipDeg.
    public final void drawSweepRing(Canvas canvas, Paint paint, float tipDeg, int brightColor, int dimColor) {
        float cx = bounds.centerX();
        float cy = bounds.centerY();
        Shader shader = new SweepGradient(cx, cy,
                new int[]{0x00FFFFFF, dimColor, brightColor},
                new float[]{0f, 0.70f, 0.97f});
        Matrix matrix = new Matrix();
        // A SweepGradient starts on the positive x axis, and this rotation moves that start. With
        // tipDeg 90 there is no rotation, and brightColor first appears at 0.97 of the turn, about
        // 349 degrees.
        matrix.setRotate(tipDeg - 90f, cx, cy);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawRoundRect(bounds, toPx(16), toPx(16), paint);

        // Clearing the shader leaves the paint without this frame's gradient; the next call sets a
        // new one.
        paint.setShader(null);
    }
}
