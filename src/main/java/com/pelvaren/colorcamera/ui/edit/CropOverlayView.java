/*
 * Draws a dimmed crop frame with a thirds grid and grips over its bounds, and lets the user move
 * or resize it by touch. The crop is kept in cropRect as normalised [x, y, w, h] fractions of
 * viewBounds. setRatio, setCropRect and the drag code all write that one array, and onDraw and
 * hitTest read it back through toScreenRect. A drag runs in order: ACTION_DOWN picks a mode with
 * hitTest, each ACTION_MOVE passes the pixel delta as a fraction to applyDrag, and UP or CANCEL
 * clears the mode.
 */
package com.pelvaren.colorcamera.ui.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.CropListener;

public class CropOverlayView extends View {

    // ── Drag modes ─────────────────────────────────────────────────────────
    private static final int MODE_NONE  = 0;
    private static final int MODE_MOVE  = 1;
    private static final int MODE_TL    = 2; // top-left
    private static final int MODE_TR    = 3; // top-right
    private static final int MODE_BL    = 4; // bottom-left
    private static final int MODE_BR    = 5; // bottom-right
    private static final int MODE_LEFT  = 6; // left edge
    private static final int MODE_TOP   = 7; // top edge
    private static final int MODE_RIGHT = 8; // right edge
    private static final int MODE_BOT   = 9; // bottom edge

    // ── State ──────────────────────────────────────────────────────────────
    public float[] cropRect = new float[]{0f, 0f, 1f, 1f};
    public final RectF viewBounds = new RectF();
    /**
     * Any value above zero locks corner drags so that the pixel width divided by the pixel height
     * equals this ratio; edge drags and moves ignore it.
     */
    public float aspectRatio; // <= 0 = free

    // ── Paints ─────────────────────────────────────────────────────────────
    public final Paint paint      = new Paint(Paint.ANTI_ALIAS_FLAG);

    // ── Touch ──────────────────────────────────────────────────────────────
    public float lastTouchX, lastTouchY;
    public int   touchMode  = MODE_NONE;
    /**
     * The grab radius around edges and corners is 24 dp in pixels, for example 72 px at density 3.
     * It is computed once when the view is constructed.
     */
    public final int touchSlop = (int)(getResources().getDisplayMetrics().density * 24);

    public CropOverlayView(Context context) {
        super(context);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // ── Public API ─────────────────────────────────────────────────────────

    /** Set aspect ratio constraint. Pass 0 or less for free. The ratio's
     *  orientation follows the view's current bounds once laid out. */
    public void setRatio(float ratio) {
        if (ratio > 0f && ratio != 1f) {
            // Use view bounds ratio when available so "9:16" on a portrait screen
            // ADAPTS orientation automatically. If not laid out, the ratio is kept as given.
            float viewRatio = viewBounds.width() / Math.max(1f, viewBounds.height());
            if (viewRatio > 0f) {
                // If ratio is KNOWN landscape but view is TALLER than wide — convert to portrait
                // If ratio is KNOWN portrait  but view is WIDER  than tall — convert to landscape
                if (viewRatio < 1f && ratio > 1f) ratio = 1f / ratio; // flip to portrait
                else if (viewRatio >= 1f && ratio < 1f) ratio = 1f / ratio; // flip to landscape
            }
        }
        aspectRatio = ratio;

        // This turns the pixel ratio into normalised sizes. With a 1080x1920 view, os is 0.5625
        // and a ratio of 1 gives nw 1 and nh 0.5625, which is a 1080x1080 px box. The clamps keep
        // the box centred on the old centre without leaving the 0..1 range.
        if (aspectRatio > 0 && viewBounds.width() > 0 && viewBounds.height() > 0) {
            float os = viewBounds.width() / viewBounds.height();
            float nw, nh;
            if (aspectRatio > os) { nw = 1f; nh = os / aspectRatio; }
            else { nh = 1f; nw = aspectRatio / os; }
            float cx = cropRect[0] + cropRect[2] / 2f;
            float cy = cropRect[1] + cropRect[3] / 2f;
            cropRect[0] = clamp(cx - nw / 2f, 0f, 1f - nw);
            cropRect[1] = clamp(cy - nh / 2f, 0f, 1f - nh);
            cropRect[2] = nw;
            cropRect[3] = nh;
        }
        invalidate();
    }

    /** Set crop rect programmatically. */
    public void setCropRect(float[] rect) {
        if (rect == null || rect.length != 4) return;
        // Cloning stops a later change to the caller's array from moving the overlay without a
        // redraw.
        cropRect = rect.clone();
        invalidate();
    }

    /** Get current crop rect as normalised [x, y, w, h] from 0,0. */
    public float[] getCropRect() { return cropRect.clone(); }

    /** Listener is accepted but not used. */
    public void setListener(CropListener listener) { }

    // ── Layout ──────────────────────────────────────────────────────────────

    public float getBoxTopOnScreen() {
        // Gives the crop top in the same pixel space as viewBounds, found by scaling the
        // normalised y by the bounds height.
        return viewBounds.top + cropRect[1] * viewBounds.height();
    }

    // ── Draw ────────────────────────────────────────────────────────────────

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing nothing until viewBounds has a size avoids a box of zero size at the origin.
        if (viewBounds.isEmpty()) return;
        RectF box = toScreenRect(cropRect);

        // Dim outside crop region
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x80000000);
        // The top and bottom bands span the full width, while the left and right bands span only
        // between box.top and box.bottom. The four rects never overlap, so the half-alpha dimming
        // stays even everywhere.
        canvas.drawRect(viewBounds.left, viewBounds.top, viewBounds.right, box.top, paint);   // top
        canvas.drawRect(viewBounds.left, box.bottom, viewBounds.right, viewBounds.bottom, paint); // bottom
        canvas.drawRect(viewBounds.left, box.top, box.left, box.bottom, paint);                 // left
        canvas.drawRect(box.right, box.top, viewBounds.right, box.bottom, paint);               // right

        // Crop box border
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dpToPx(2));
        paint.setColor(0xFFFFFFFF);
        canvas.drawRect(box, paint);

        // Rule-of-thirds grid
        paint.setStrokeWidth(dpToPx(0.75f));
        paint.setColor(0x66FFFFFF);
        for (int i = 1; i <= 2; i++) {
            float x = box.left + box.width()  * i / 3f;
            float y = box.top  + box.height() * i / 3f;
            canvas.drawLine(x, box.top,    x, box.bottom, paint);
            canvas.drawLine(box.left, y, box.right, y, paint);
        }

        // Corner grips (filled)
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFFFFF);
        // Each grip is a square of 2*gs centred on a box corner, which is 12 dp across.
        int gs = dpToPx(6);
        canvas.drawRect(box.left-gs,  box.top-gs,    box.left+gs,  box.top+gs,    paint);
        canvas.drawRect(box.right-gs, box.top-gs,    box.right+gs, box.top+gs,    paint);
        canvas.drawRect(box.left-gs,  box.bottom-gs, box.left+gs,  box.bottom+gs, paint);
        canvas.drawRect(box.right-gs, box.bottom-gs, box.right+gs, box.bottom+gs, paint);

        // Mid-edge tick marks
        int tl = dpToPx(9);
        canvas.drawRect(box.centerX()-tl, box.top-dpToPx(3),    box.centerX()+tl, box.top+dpToPx(3),    paint);
        canvas.drawRect(box.centerX()-tl, box.bottom-dpToPx(3), box.centerX()+tl, box.bottom+dpToPx(3), paint);
        canvas.drawRect(box.left-dpToPx(3),  box.centerY()-tl, box.left+dpToPx(3),  box.centerY()+tl, paint);
        canvas.drawRect(box.right-dpToPx(3), box.centerY()-tl, box.right+dpToPx(3), box.centerY()+tl, paint);
    }

    // ── Touch logic ─────────────────────────────────────────────────────────

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                touchMode  = hitTest(lastTouchX, lastTouchY);
                // Returning false when nothing was hit lets touches outside the frame reach the
                // views beneath. Returning true claims the rest of the gesture.
                return touchMode != MODE_NONE;

            case MotionEvent.ACTION_MOVE:
                if (touchMode == MODE_NONE) return false;
                // The delta is measured from the previous event, not from ACTION_DOWN, and is
                // divided by the bounds size. A 108 px move in a 1080 px wide view becomes dx 0.1.
                float dx = (event.getX() - lastTouchX) / viewBounds.width();
                float dy = (event.getY() - lastTouchY) / viewBounds.height();
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                applyDrag(touchMode, dx, dy);
                invalidate();
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchMode != MODE_NONE) touchMode = MODE_NONE;
                // UP and CANCEL are always consumed, even when no mode was set.
                return true;
        }
        return false;
    }

    /**
     * Corners are tested before edges and edges before the interior. A touch within touchSlop of
     * both the left and top lines gives MODE_TL, even when it is also inside the box.
     */
    private int hitTest(float x, float y) {
        RectF box = toScreenRect(cropRect);

        boolean il = Math.abs(x - box.left)   < touchSlop;
        boolean ir = Math.abs(x - box.right)  < touchSlop;
        boolean it = Math.abs(y - box.top)    < touchSlop;
        boolean ib = Math.abs(y - box.bottom) < touchSlop;

        if (il && it) return MODE_TL;
        if (ir && it) return MODE_TR;
        if (il && ib) return MODE_BL;
        if (ir && ib) return MODE_BR;
        // Edge modes also need the touch to lie strictly between the two corners on that axis. A
        // touch beside the box that only lines up with an edge therefore falls through to
        // MODE_MOVE or MODE_NONE.
        if (it && x > box.left && x < box.right)  return MODE_TOP;
        if (ib && x > box.left && x < box.right)  return MODE_BOT;
        if (il && y > box.top  && y < box.bottom) return MODE_LEFT;
        if (ir && y > box.top  && y < box.bottom) return MODE_RIGHT;
        if (box.contains(x, y)) return MODE_MOVE;
        return MODE_NONE;
    }

    private void applyDrag(int mode, float dx, float dy) {
        float l = cropRect[0], t = cropRect[1], w = cropRect[2], h = cropRect[3];
        // W/H converts a normalised width into the matching normalised height. For example,
        // 1080x1920, ratio 1 and tw 0.5 give th 0.5 * 0.5625 = 0.28125, which is 540x540 px.
        float ratioAdjust = viewBounds.width() / viewBounds.height();

        // Corner modes write the crop rect directly and return;
        // move and edge modes fall through to the common write-back below.
        switch (mode) {
            case MODE_MOVE:
                // A move keeps w and h and clamps the origin so the whole box stays inside 0..1.
                l = clamp(l + dx, 0f, 1f - w);
                t = clamp(t + dy, 0f, 1f - h);
                break;

            case MODE_TL:
                if (aspectRatio > 0) {
                    float right = l + w;
                    float bottom = t + h;
                    // The right and bottom edges stay fixed. The new width is reduced by dx
                    // because dragging left grows the box, and x and y are then recomputed from
                    // the fixed edges. Width and height are capped at right and bottom, so the
                    // new left and top stay at or above 0.
                    float tw = clamp(w - dx, 0.05f, right);
                    float th = tw / aspectRatio;
                    th *= ratioAdjust; // Correct for screen pixels vs normalized ratio
                    cropRect[2] = tw;
                    cropRect[3] = clamp(th, 0.05f, bottom);
                    cropRect[0] = clamp(right - tw, 0f, 0.95f);
                    cropRect[1] = clamp(bottom - cropRect[3], 0f, 0.95f);
                } else {
                    float right = l + w;
                    float bottom = t + h;
                    // Clamping to right minus 0.05 keeps the free top-left drag from shrinking the
                    // box below the 0.05 minimum or crossing the opposite edge.
                    cropRect[0] = clamp(l + dx, 0f, right - 0.05f);
                    cropRect[1] = clamp(t + dy, 0f, bottom - 0.05f);
                    cropRect[2] = right - cropRect[0];
                    cropRect[3] = bottom - cropRect[1];
                }
                return;

            case MODE_TR:
                if (aspectRatio > 0) {
                    float bottom = t + h;
                    float tw = clamp(w + dx, 0.05f, 1f - l);
                    float th = tw / aspectRatio;
                    th *= ratioAdjust;
                    // The bottom edge stays fixed, so the height is capped at bottom, which keeps
                    // the new top at or above 0.
                    float nth = clamp(th, 0.05f, bottom);
                    cropRect[2] = tw;
                    cropRect[3] = nth;
                    cropRect[1] = bottom - nth;
                } else {
                    cropRect[2] = clamp(w + dx, 0.05f, 1f - l);
                    float bottom = t + h;
                    float nt = clamp(t + dy, 0f, bottom - 0.05f);
                    cropRect[1] = nt;
                    cropRect[3] = bottom - nt;
                }
                return;

            case MODE_BL:
                if (aspectRatio > 0) {
                    float right = l + w;
                    // The width is capped at right so the left edge cannot pass 0. The top stays
                    // unchanged while the height follows the ratio, up to the room below.
                    float tw = clamp(w - dx, 0.05f, right);
                    float th = tw / aspectRatio;
                    th *= ratioAdjust;
                    cropRect[2] = tw;
                    cropRect[3] = clamp(th, 0.05f, 1f - t);
                    cropRect[0] = clamp(right - tw, 0f, 0.95f);
                } else {
                    float right = l + w;
                    cropRect[0] = clamp(l + dx, 0f, right - 0.05f);
                    cropRect[2] = right - cropRect[0];
                    cropRect[3] = clamp(h + dy, 0.05f, 1f - t);
                }
                return;

            case MODE_BR:
                if (aspectRatio > 0) {
                    float th;
                    // The top-left stays fixed. The width and height are capped by the room left
                    // to the right and below.
                    float tw = clamp(w + dx, 0.05f, 1f - l);
                    th = tw / aspectRatio;
                    th *= ratioAdjust;
                    cropRect[2] = tw;
                    cropRect[3] = clamp(th, 0.05f, 1f - t);
                } else {
                    // In free mode, the x and y deltas resize width and height on their own.
                    cropRect[2] = clamp(w + dx, 0.05f, 1f - l);
                    cropRect[3] = clamp(h + dy, 0.05f, 1f - t);
                }
                return;

            case MODE_LEFT:
                // Moving the left edge by dx changes the width by the opposite amount so the right
                // edge stays still. An overshoot past 0 is taken off the width, and one past the
                // right edge stops 0.05 before it.
                l += dx; w -= dx;
                if (mode == MODE_LEFT) {
                    if (l < 0f) { w += l; l = 0f; }
                    if (w < 0.05f) { l += w - 0.05f; w = 0.05f; }
                    if (l + w > 1f) w = 1f - l;
                }
                break;

            case MODE_TOP:
                // Moving the top edge by dy changes the height by the opposite amount, which
                // anchors the bottom edge, also when the drag passes it.
                t += dy; h -= dy;
                if (mode == MODE_TOP) {
                    if (t < 0f) { h += t; t = 0f; }
                    if (h < 0.05f) { t += h - 0.05f; h = 0.05f; }
                    if (t + h > 1f) h = 1f - t;
                }
                break;

            case MODE_RIGHT:
                w += dx;
                if (mode == MODE_RIGHT) {
                    // The right edge resizes only the width. The width is held to at least 0.05
                    // and to no more than the room up to 1.
                    if (w < 0.05f) w = 0.05f;
                    if (l + w > 1f) w = 1f - l;
                }
                break;

            case MODE_BOT:
                h += dy;
                if (mode == MODE_BOT) {
                    if (h < 0.05f) h = 0.05f;
                    if (t + h > 1f) h = 1f - t;
                }
                break;

            default:
                return;
        }

        // Only move and edge modes reach this write-back. Math.max enforces the 0.05 minimum on
        // size but does not move the origin.
        cropRect[0] = l; cropRect[1] = t;
        cropRect[2] = Math.max(w, 0.05f);
        cropRect[3] = Math.max(h, 0.05f);
    }

    // ── Helpers ─────────────────────────────────────────────────────────────

    public static float clamp(float v, float min, float max) {
        // When min exceeds max the result is min, because the outer Math.max wins. For example,
        // clamp(0.3, 0.5, 0.2) returns 0.5.
        return Math.max(min, Math.min(max, v));
    }

    public final RectF toScreenRect(float[] r) {
        // This maps a normalised rect into pixels. With bounds of 1080x1920 at the origin, {0.25,
        // 0.25, 0.5, 0.5} becomes (270, 480, 810, 1440).
        return new RectF(
                viewBounds.left  + r[0] * viewBounds.width(),
                viewBounds.top   + r[1] * viewBounds.height(),
                viewBounds.left  + (r[0] + r[2]) * viewBounds.width(),
                viewBounds.top   + (r[1] + r[3]) * viewBounds.height()
        );
    }

    public final int dpToPx(float dp) {
        // The cast truncates toward zero, so 6 dp at density 2.75 gives 16 px.
        return (int)(dp * getResources().getDisplayMetrics().density);
    }
}
