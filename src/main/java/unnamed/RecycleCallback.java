/*
 * Main-thread handler callback of MessageDispatcher: message 1 carries a FrameState to recycle.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class RecycleCallback implements Handler.Callback {
    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 1) {
            ((FrameState) message.obj).recycle();
            return true;
        }
        return false;
    }
}
