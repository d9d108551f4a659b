/*
 * Recycles FrameState objects either directly or by posting them to a main-looper handler. The
 * running flag catches re-entrant calls. A dispatch that arrives while a recycle is in progress,
 * or one that asks to post, is sent as message 1 to the handler's RecycleCallback instead of being
 * recycled inline.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MessageDispatcher {
    public boolean running;
    public final Handler handler;

    public MessageDispatcher() {
        super();
        this.handler = new Handler(Looper.getMainLooper(), new RecycleCallback());
    }

    // Runs inline unless already running or posting is requested; then defers to the main looper
    public final synchronized void dispatch(FrameState state, boolean post) {
        if(!this.running) {
            if(!post) {
                this.running = true;
                state.recycle();
                this.running = false;
                return;
            }
        }

        this.handler.obtainMessage(1, state).sendToTarget();
    }
}
