/*
 * Last task of the photo thread (kind 1): drops the messages still queued behind it, so the
 * thread ends right after it.
 */
package unnamed;

import android.util.Log;

public final class PhotoRenderTask implements Runnable {
    public final HandlerHolder holder;
    public final int kind;

    public PhotoRenderTask(HandlerHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        holder.handler.removeCallbacksAndMessages(null);
        Log.d("CC.Photo", "photo thread exit (" + kind + ")");
    }
}
