/*
 * A floating card that shows a thumbnail in a rounded ImageView with a RingSpinnerView around it.
 * show() places both children at a given rect and builds glow and ripple bitmaps. It then starts
 * an endless spin and either flies the card in from a source rect or fades it in. It also
 * schedules revealTask and a 5-second autoHideTask on a main-looper handler. hide() cancels every
 * pending task and animation, fades both children out and posts dismissTask. reload decodes the
 * shown photo again, or hides the card when the photo is gone. The three CardTask
 * objects are made once so that removeCallbacks can cancel exactly them.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelvaren.colorcamera.ui.CameraActivity;

public final class PhotoCard extends FrameLayout {
    public final ImageView imageView;
    public final RingSpinnerView effectView;
    /**
     * Bound to the main looper, so every posted CardTask runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * removeCallbacks matches by instance, so these fields must be reused; posting a new CardTask
     * would leave it impossible to cancel.
     */
    public final CardTask autoHideTask = new CardTask(this, 0);
    public final CardTask dismissTask = new CardTask(this, 1);
    public final CardTask revealTask = new CardTask(this, 2);
    public String currentKey;
    public CardTapListener tapListener;
    public Uri effectUri;
    public ValueAnimator animator;

    public PhotoCard(CameraActivity context, PhotoItem item) {
        super(context);

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Both children start at zero size; show() sets their real size and margins from the rect.
        FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(0, 0, Gravity.TOP | Gravity.LEFT);
        imageView.setLayoutParams(imageLayoutParams);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        float density = getResources().getDisplayMetrics().density;
        // The corner radius is 16 dp, which is 32 px at density 2.
        gradientDrawable.setCornerRadius((int)(16.0f * density));
        gradientDrawable.setColor(Color.argb(230, 20, 20, 20));
        imageView.setBackground(gradientDrawable);

        imageView.setClipToOutline(true);
        imageView.setOutlineProvider(new CardOutlineProvider(this));
        imageView.setClickable(true);

        // FocusHighlightHelper is applied only on API 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            FocusHighlightHelper.applyTo(imageView);
        }

        imageView.setFocusable(false);
        imageView.setOnClickListener(new ClickListener(4, this));
        addView(imageView);

        effectView = new RingSpinnerView(context, item);
        FrameLayout.LayoutParams effectLayoutParams = new FrameLayout.LayoutParams(0, 0, Gravity.TOP | Gravity.LEFT);
        effectView.setLayoutParams(effectLayoutParams);
        addView(effectView);

        setVisibility(View.GONE);
    }

    public void setOnCardTapListener(CardTapListener listener) {
        tapListener = listener;
    }

    public void setEffectUri(Uri uri) {
        effectUri = uri;
    }

    public final void hide() {
        // All three tasks are removed first, so a pending reveal or auto-hide cannot fire during
        // the fade-out.
        handler.removeCallbacks(autoHideTask);
        handler.removeCallbacks(revealTask);
        handler.removeCallbacks(dismissTask);

        imageView.animate().cancel();
        effectView.animate().cancel();
        animate().cancel();

        resetScale();

        // The spin animator is cancelled and nulled here, and the next show() builds a new one.
        if (effectView.animator != null) {
            effectView.animator.cancel();
            effectView.animator = null;
        }

        imageView.animate().alpha(0.0f).setDuration(300L).start();
        effectView.animate().alpha(0.0f).setDuration(300L).start();
        // The 350 ms delay lets the 300 ms fades finish before dismissTask runs.
        handler.postDelayed(dismissTask, 350L);
    }

    public final void show(Bitmap thumb, String key, Rect rect, Rect sourceRect) {
        // Stops any fade still running on the card itself and restores full alpha.
        animate().cancel();
        setAlpha(1.0f);
        currentKey = key;
        imageView.setImageBitmap(thumb);

        int width = rect.width();
        int height = rect.height();
        Paint paint = effectView.innerRingPaint;

        if (effectView.animator != null) {
            effectView.animator.cancel();
        }

        // Each show() makes two new bitmaps sized to the rect, so the previous pair is recycled
        // first.
        if (effectView.pulseBitmap != null) {
            effectView.pulseBitmap.recycle();
            effectView.pulseBitmap = null;
        }

        if (effectView.rippleBitmap != null) {
            effectView.rippleBitmap.recycle();
            effectView.rippleBitmap = null;
        }

        int px = effectView.toPx(16);
        // The ring bounds are inset by the margin; a 200x100 rect with toPx(16) = 32 gives (32,
        // 32, 232, 132).
        effectView.bounds.set((float)px, (float)px, (float)(px + width), (float)(px + height));

        int shadowOffset = px * 2;
        // Two margins are added to each side length, so the blurred glow has room on every edge.
        Bitmap glowBitmap = Bitmap.createBitmap(width + shadowOffset, height + shadowOffset, Bitmap.Config.ARGB_8888);
        Canvas glowCanvas = new Canvas(glowBitmap);

        int shadowOffsetDy = effectView.toPx(3);
        Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(Color.argb(90, 0, 0, 0));
        shadowPaint.setMaskFilter(new BlurMaskFilter(effectView.toPx(6), BlurMaskFilter.Blur.NORMAL));

        float left = px;
        float top = px;
        float right = px + width;
        float bottom = px + height;
        // The shadow is drawn toPx(3) lower than the card and blurred by toPx(6).
        glowCanvas.drawRoundRect(left, top + shadowOffsetDy, right, bottom + shadowOffsetDy, effectView.toPx(16), effectView.toPx(16), shadowPaint);

        Paint xferPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // DST_OUT with the same rounded rect erases the shadow under the card, so only the part
        // outside it remains.
        glowCanvas.drawRoundRect(left, top, right, bottom, effectView.toPx(16), effectView.toPx(16), xferPaint);

        // drawGlow runs three times with size arguments 2, 4 and 6 and falling alphas 255, 110 and
        // 45.
        effectView.drawGlow(glowCanvas, px, width, height, 2, 255);
        effectView.drawGlow(glowCanvas, px, width, height, 4, 110);
        effectView.drawGlow(glowCanvas, px, width, height, 6, 45);
        effectView.pulseBitmap = glowBitmap;

        // The second bitmap has the same size and holds a blurred stroke outline at alpha 190.
        Bitmap rippleBitmap = Bitmap.createBitmap(width + shadowOffset, height + shadowOffset, Bitmap.Config.ARGB_8888);
        Canvas rippleCanvas = new Canvas(rippleBitmap);

        Paint rippleStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rippleStrokePaint.setStyle(Paint.Style.STROKE);
        rippleStrokePaint.setStrokeWidth((float)effectView.toPx(3));
        rippleStrokePaint.setColor(effectView.withAlpha(190));
        rippleStrokePaint.setMaskFilter(new BlurMaskFilter(effectView.toPx(4), BlurMaskFilter.Blur.NORMAL));

        float rippleLeft = px;
        float rippleTop = px;
        float rippleRight = px + width;
        float rippleBottom = px + height;
        rippleCanvas.drawRoundRect(rippleLeft, rippleTop, rippleRight, rippleBottom, effectView.toPx(16), effectView.toPx(16), rippleStrokePaint);
        effectView.rippleBitmap = rippleBitmap;

        effectView.rotationAngle = 0.0f;
        effectView.sweepAngle = 0.0f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((float)effectView.toPx(4));

        // One turn from 0 to 360 every 1600 ms with no easing, repeating until hide() or the next
        // show() cancels it.
        effectView.animator = ValueAnimator.ofFloat(new float[]{0.0f, 360.0f});
        effectView.animator.setDuration(1600L);
        effectView.animator.setRepeatCount(ValueAnimator.INFINITE);
        effectView.animator.setRepeatMode(ValueAnimator.RESTART);
        effectView.animator.setInterpolator(new LinearInterpolator());
        effectView.animator.addUpdateListener(new SpinUpdateListener(effectView, 0));
        effectView.animator.start();

        float density = getResources().getDisplayMetrics().density;
        // The effect view extends pad past the rect on each side. At density 2 a rect
        // (100,200)-(300,300) gives pad 32, a 264x164 view at (68,168).
        int pad = (int)(16.0f * density);

        FrameLayout.LayoutParams imageLp = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        imageLp.width = rect.width();
        imageLp.height = rect.height();
        imageLp.leftMargin = rect.left;
        imageLp.topMargin = rect.top;
        // With TOP|LEFT gravity, only the left and top margins position the child.
        imageLp.rightMargin = 0;
        imageLp.bottomMargin = 0;
        imageView.setLayoutParams(imageLp);

        FrameLayout.LayoutParams effectLp = (FrameLayout.LayoutParams) effectView.getLayoutParams();
        effectLp.width = rect.width() + pad * 2;
        effectLp.height = rect.height() + pad * 2;
        effectLp.leftMargin = rect.left - pad;
        effectLp.topMargin = rect.top - pad;
        effectView.setLayoutParams(effectLp);

        imageView.animate().cancel();
        effectView.animate().cancel();
        // Old scale, pending reveal or dismiss tasks and old transforms are all cleared before the
        // new entry animation, so none of them leaks into it.
        resetScale();

        handler.removeCallbacks(revealTask);
        handler.removeCallbacks(dismissTask);

        // resetView centers the pivot and restores full alpha; the fly-in branch below moves the
        // pivot back to the top-left corner.
        resetView(imageView);
        resetView(effectView);
        setVisibility(View.VISIBLE);

        // 源区域与目标区域宽高比相差不到 5% 时才做飞入动画
        boolean fit = false;
        if (sourceRect != null) {
            float sourceRatio = (float)sourceRect.width() / (float)sourceRect.height();
            float targetRatio = (float)rect.width() / (float)rect.height();
            // A source ratio of 1.5 against a target of 1.45 gives 0.05 / 1.5 ≈ 0.033, so the card
            // flies in. A zero height makes a ratio infinite, the result NaN and the test false,
            // so the card fades in.
            if (Math.abs(sourceRatio - targetRatio) / Math.max(sourceRatio, targetRatio) < 0.05f) {
                fit = true;
            }
        }

        if (fit) {
            // The scale uses widths only, since the ratios already match. With pivot (0,0), a
            // source width of 100 against a rect width of 200 gives 0.5, and the view starts over
            // sourceRect.
            float scale = (float)sourceRect.width() / (float)rect.width();
            float tx = sourceRect.left - rect.left;
            float ty = sourceRect.top - rect.top;
            for (View view : new View[]{imageView, effectView}) {
                view.setPivotX(0.0f);
                view.setPivotY(0.0f);
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setTranslationX(tx);
                view.setTranslationY(ty);
                view.setAlpha(0.0f);
                view.animate()
                        .scaleX(1.0f).scaleY(1.0f)
                        .translationX(0.0f).translationY(0.0f)
                        .alpha(1.0f)
                        .setDuration(300L)
                        .setInterpolator(new DecelerateInterpolator(1.2f))
                        .start();
            }
            // revealTask runs 60 ms after the entry animation ends: 300 to 360 ms here and 200 to
            // 260 ms below.
            handler.postDelayed(revealTask, 360L);
        } else {
            imageView.setAlpha(0.0f);
            effectView.setAlpha(0.0f);
            imageView.animate().alpha(1.0f).setDuration(200L).start();
            effectView.animate().alpha(1.0f).setDuration(200L).start();
            handler.postDelayed(revealTask, 260L);
        }

        handler.removeCallbacks(autoHideTask);
        // The auto-hide timer restarts on every show(), so repeated calls keep the card up 5 s
        // after the latest one.
        handler.postDelayed(autoHideTask, 5000L);

        StringBuilder sb = new StringBuilder("show rect=");
        sb.append(rect);
        sb.append(fit ? " 飞入自 " + sourceRect : " 淡入");
        sb.append(" thumb=");
        sb.append(thumb != null ? thumb.getWidth() + "x" + thumb.getHeight() : "null");
        Log.d("CC.PhotoCard", sb.toString());
    }

    /**
     * Refreshes the shown photo when the screen comes back: the thumbnail is decoded again from the
     * saved photo off the UI thread; a photo that is gone (deleted in the album meanwhile) hides
     * the card.
     */
    public final void reload() {
        final Uri uri = effectUri;
        if (uri == null) return;
        final int size = Math.max(1, Math.max(imageView.getWidth(), imageView.getHeight()));
        new Thread(() -> {
            Bitmap thumb = null;
            try {
                android.graphics.BitmapFactory.Options bounds = new android.graphics.BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                try (java.io.InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                    android.graphics.BitmapFactory.decodeStream(in, null, bounds);
                }
                android.graphics.BitmapFactory.Options opts = new android.graphics.BitmapFactory.Options();
                opts.inSampleSize = 1;
                while (bounds.outWidth / (opts.inSampleSize * 2) >= size && bounds.outHeight / (opts.inSampleSize * 2) >= size) {
                    opts.inSampleSize *= 2;
                }
                try (java.io.InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                    thumb = android.graphics.BitmapFactory.decodeStream(in, null, opts);
                }
            } catch (Exception e) {
                Log.d("CC.PhotoCard", "reload: photo gone " + uri);
            }
            final Bitmap result = thumb;
            handler.post(() -> {
                if (uri != effectUri) return;
                if (result != null) imageView.setImageBitmap(result);
                else hide();
            });
        }, "cc-card-reload").start();
    }

    /**
     * Cancels only the card's own animator field, not the spinner's, and restores both children to
     * scale 1.
     */
    public final void resetScale() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        imageView.setScaleX(1.0f);
        imageView.setScaleY(1.0f);
        effectView.setScaleX(1.0f);
        effectView.setScaleY(1.0f);
    }

    /**
     * The pivot uses the view's current size, so it is centered only after layout has measured the
     * view.
     */
    public static void resetView(View view) {
        view.setPivotX((float)view.getWidth() / 2.0f);
        view.setPivotY((float)view.getHeight() / 2.0f);
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        view.setAlpha(1.0f);
    }
}
