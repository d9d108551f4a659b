/*
 * Loads the frames of an animated image one after the other: the first frame, the target shown
 * now, the next one and one waiting, the callbacks told of each new frame, and whether it runs.
 * firstFrameSize is the byte size of the first frame.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;

public final class FrameLoader {
    public final FrameDecoder decoder;
    public final BitmapPool bitmapPool;
    public final TargetTracker tracker;
    public final ArrayList<Runnable> callbacks = new ArrayList<>();
    public Bitmap firstFrame;
    public final int firstFrameSize;
    public boolean running;
    public boolean cleared;
    public FrameTarget currentTarget;
    public FrameTarget nextTarget;
    public FrameTarget pendingTarget;

    public FrameLoader(FrameDecoder decoder, BitmapPool bitmapPool, Bitmap firstFrame) {
        this.decoder = decoder;
        this.bitmapPool = bitmapPool;
        this.tracker = new TargetTracker(bitmapPool);
        this.firstFrame = firstFrame;
        this.firstFrameSize = ThemeProvider.bitmapByteSize(firstFrame);
    }

    /** The frame to draw now: the current target's, else the first frame. */
    public Bitmap currentFrame() {
        return this.currentTarget != null && this.currentTarget.frame != null ? this.currentTarget.frame : this.firstFrame;
    }
}
