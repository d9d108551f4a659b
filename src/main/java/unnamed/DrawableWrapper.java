/*
 * Wraps a Drawable as a resource that can report its memory size, prepare its bitmap for drawing,
 * hand out copies and release its memory. Kind 0 treats the drawable as an AnimatedDrawable and
 * reaches through its state's FrameLoader and FrameDecoder. Other kinds accept any drawable, and
 * prepare special-cases BitmapDrawable and AnimatedDrawable. The kind is fixed at construction,
 * and every method switches on it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

// Kind 0 wraps an animated drawable; any other kind wraps a plain drawable.
public final class DrawableWrapper implements FrameState, Preparable {
    public final int kind;
    public final Drawable drawable;

    public DrawableWrapper(Drawable drawable, int kind) {
        this.kind = kind;
        // The drawable is checked for null before it is stored, so the methods below dereference
        // it without checking.
        ColorStateLists.checkNotNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    private final void emptyHook() {
    }

    @Override
    public void prepare() {
        // Calls prepareToDraw on the first animation frame or on the bitmap so it is ready ahead
        // of drawing; drawables of any other type get no preparation.
        switch (kind) {
            case 0:
                ((FrameLoader) ((AnimatedDrawable) drawable).state.frameLoader).firstFrame.prepareToDraw();
                return;
            default:
                if (drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
                    return;
                } else {
                    if (drawable instanceof AnimatedDrawable) {
                        ((FrameLoader) ((AnimatedDrawable) drawable).state.frameLoader).firstFrame.prepareToDraw();
                        return;
                    }
                    return;
                }
        }
    }

    @Override
    public final int getSize() {
        switch (kind) {
            case 0:
                FrameLoader frameLoader = (FrameLoader) ((AnimatedDrawable) drawable).state.frameLoader;
                FrameDecoder decoder = frameLoader.decoder;
                // The size in bytes is the raw data buffer's limit, plus the pixel byte array,
                // plus the int scratch array at four bytes per entry, plus the first frame size.
                // For example, a limit of 1000, 500 pixels, 256 scratch entries and a first frame
                // of 4000 give 1000+500+1024+4000=6524.
                return decoder.rawData.limit() + decoder.pixels.length + (decoder.scratch.length * 4) + frameLoader.firstFrameSize;
            default:
                // Estimates four bytes per pixel, so a 10 by 20 drawable gives 800. The floor of 1
                // stops a zero or negative product, such as one from an intrinsic size of -1, from
                // reporting a non-positive size.
                return Math.max(1, drawable.getIntrinsicHeight() * drawable.getIntrinsicWidth() * 4);
        }
    }

    @Override
    public final Class getResourceClass() {
        switch (this.kind) {
            case 0:
                return AnimatedDrawable.class;
            default:
                // Reports the runtime class of the wrapped drawable rather than a fixed type.
                return this.drawable.getClass();
        }
    }

    @Override
    public final void recycle() {
        switch (this.kind) {
            case 0:
                AnimatedDrawable animatedDrawable = (AnimatedDrawable) this.drawable;
                // The drawable is stopped and flagged as recycled before its loader and decoder
                // are torn down.
                animatedDrawable.stop();
                animatedDrawable.recycled = true;
                FrameLoader frameLoader = (FrameLoader) animatedDrawable.state.frameLoader;
                TargetTracker tracker = frameLoader.tracker;
                // Callbacks are dropped and the first frame goes back to the bitmap pool.
                // firstFrame is then set to null, so it cannot be returned to the pool twice.
                frameLoader.callbacks.clear();
                Bitmap bitmap = frameLoader.firstFrame;
                if (bitmap != null) {
                    frameLoader.bitmapPool.put(bitmap);
                    frameLoader.firstFrame = null;
                }
                frameLoader.running = false;
                FrameTarget currentTarget = frameLoader.currentTarget;
                // Each of the three frame targets is cleared through the tracker and then set to
                // null.
                if (currentTarget != null) {
                    tracker.clear(currentTarget);
                    frameLoader.currentTarget = null;
                }
                FrameTarget nextTarget = frameLoader.nextTarget;
                if (nextTarget != null) {
                    tracker.clear(nextTarget);
                    frameLoader.nextTarget = null;
                }
                FrameTarget pendingTarget = frameLoader.pendingTarget;
                if (pendingTarget != null) {
                    tracker.clear(pendingTarget);
                    frameLoader.pendingTarget = null;
                }
                FrameDecoder decoder = frameLoader.decoder;
                PoolPair pools = decoder.pools;
                decoder.header = null;
                byte[] pixels = decoder.pixels;
                if (pixels != null) {
                    // Decoder buffers return to the array pool only when one is configured;
                    // otherwise they are simply dropped along with the decoder's references.
                    ArrayPool arrayPool = (ArrayPool) pools.arrayPool;
                    if (arrayPool != null) {
                        arrayPool.release(pixels);
                    }
                }
                int[] scratch = decoder.scratch;
                if (scratch != null) {
                    ArrayPool arrayPool2 = (ArrayPool) pools.arrayPool;
                    if (arrayPool2 != null) {
                        arrayPool2.release(scratch);
                    }
                }
                Bitmap bitmap2 = decoder.previousImage;
                if (bitmap2 != null) {
                    ((BitmapPool) pools.bitmapPool).put(bitmap2);
                }
                decoder.previousImage = null;
                decoder.rawData = null;
                decoder.transparency = null;
                byte[] block = decoder.block;
                if (block != null) {
                    ArrayPool arrayPool3 = (ArrayPool) pools.arrayPool;
                    if (arrayPool3 != null) {
                        arrayPool3.release(block);
                    }
                }
                // cleared marks the loader as fully released once all frames and buffers have been
                // given up.
                frameLoader.cleared = true;
                return;
            default:
                // Non-animated drawables hold nothing that needs releasing here.
                return;
        }
    }

    @Override
    public final Object get() {
        // A drawable with a constant state yields a fresh instance sharing that state on each
        // call; otherwise the same wrapped instance is returned.
        Drawable.ConstantState constantState = this.drawable.getConstantState();
        if (constantState == null) {
            return this.drawable;
        }
        return constantState.newDrawable();
    }
}
