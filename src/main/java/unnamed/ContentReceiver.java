/*
 * Receives content pasted or dropped into a view; returns null when it consumed all of it, or the
 * payload (or the part of it) left for the default handling.
 */
package unnamed;

import android.view.View;

public interface ContentReceiver {
    ValueHolder onReceive(View view, ValueHolder payload);
}
