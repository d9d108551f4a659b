/*
 * Drawable of an animated image: draws the frame its FrameLoader (state.frameLoader) has ready,
 * scaled to its bounds. stop pauses the loader; a recycled drawable draws nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Draws whichever frame the shared FrameLoader holds at the moment, stretched over the drawable's
 * bounds, and takes its intrinsic size from the loader's first frame. Playback itself lives in the
 * loader: start and stop only flip its running flag, and start also asks for a redraw.
 */
public final class AnimatedDrawable extends Drawable implements Animatable {

    public static final class State {
        /**
         * Typed Object, so every use casts it back to FrameLoader.
         */
        public final Object frameLoader;

        public State(FrameLoader frameLoader) {
            this.frameLoader = frameLoader;
        }
    }

    public final State state;
    public boolean recycled;
    /**
     * Bitmap filtering smooths the frame when the bounds differ from its size.
     */
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public AnimatedDrawable(FrameLoader frameLoader) {
        this.state = new State(frameLoader);
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap frame = ((FrameLoader) this.state.frameLoader).currentFrame();
        if (!this.recycled && frame != null) {
            canvas.drawBitmap(frame, null, getBounds(), this.paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        Bitmap first = ((FrameLoader) this.state.frameLoader).firstFrame;
        // -1 reports no intrinsic size until a first frame exists.
        return first == null ? -1 : first.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        Bitmap first = ((FrameLoader) this.state.frameLoader).firstFrame;
        return first == null ? -1 : first.getHeight();
    }

    @Override
    public void start() {
        if (!this.recycled) {
            ((FrameLoader) this.state.frameLoader).running = true;
            // Requests a redraw so the frame shows once the loader is running.
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        ((FrameLoader) this.state.frameLoader).running = false;
    }

    @Override
    public boolean isRunning() {
        return ((FrameLoader) this.state.frameLoader).running;
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // TRANSPARENT, since nothing is drawn before a frame is ready or after recycling.
        return PixelFormat.TRANSPARENT;
    }
}
