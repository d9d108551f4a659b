/*
 * A worker thread with a looper and the handler that posts to it.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

public final class HandlerHolder {
    public final HandlerThread thread;
    public final Handler handler;

    public HandlerHolder(String name) {
        thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
    }
}
