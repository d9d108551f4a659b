/*
 * Relays the end of the emoji font load to the waiting listener and then shuts down the
 * executor that ran the load, on success and on failure alike.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class FontLoadCallback implements EmojiLoadListener {
    public final EmojiLoadListener listener;
    public final ThreadPoolExecutor executor;

    public FontLoadCallback(EmojiLoadListener listener, ThreadPoolExecutor executor) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public void onLoaded(EmojiMetadataRepo repo) {
        try {
            listener.onLoaded(repo);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable cause) {
        try {
            listener.onFailed(cause);
        } finally {
            executor.shutdown();
        }
    }
}
