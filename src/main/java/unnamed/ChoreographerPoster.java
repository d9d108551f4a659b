/*
 * Posts a Runnable, wrapped in a FrameRunnable, as a Choreographer callback for the next frame.
 */
package unnamed;

import android.view.Choreographer;

public abstract class ChoreographerPoster {
    public static void postOnNextFrame(Runnable r) {
        Choreographer.getInstance().postFrameCallback(new FrameRunnable(r));
    }
}
