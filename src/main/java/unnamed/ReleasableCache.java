/*
 * Base for caches that keep a key-to-entry map alongside an insertion-ordered key set. A volatile
 * closed flag is shared across threads, and the onReset hook does nothing unless overridden.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;

public abstract class ReleasableCache {
    public final HashMap entries = new HashMap<>();
    public final LinkedHashSet keys = new LinkedHashSet<>();
    public volatile boolean closed = false;

    public void onReset() {
    }

    /** 对象可关闭时将其关闭；IOException 包装为 RuntimeException 抛出。 */
    public static void closeQuietly(Object o) {
        // Non-Closeable values, including null, are skipped without error.
        if (o instanceof Closeable) {
            try {
                ((Closeable) o).close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
