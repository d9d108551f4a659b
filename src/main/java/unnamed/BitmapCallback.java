/*
 * Answers a pending consumer with null to report a failed render or grab; code says which step
 * failed (0 export render, 1 no surface, 2 no pixels, 3 exception) and is logged.
 */
package unnamed;

import android.util.Log;

import java.util.function.Consumer;

public final class BitmapCallback implements Runnable {
    public final Consumer consumer;
    public final int code;

    public BitmapCallback(Consumer consumer, int code) {
        this.consumer = consumer;
        this.code = code;
    }

    @Override
    public final void run() {
        Log.w("CC.GL", "render result unavailable, code=" + code);
        consumer.accept(null);
    }
}
