/*
 * Receives the window layout that the device's window extension reports.
 */
package unnamed;

import androidx.window.extensions.layout.WindowLayoutInfo;

public interface LayoutInfoConsumer {
    void accept(WindowLayoutInfo info);
}
