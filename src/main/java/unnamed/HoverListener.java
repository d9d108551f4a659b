/*
 * Told when the pointer enters an item of a menu (scheduleNext, which may open the next
 * cascading menu after a delay) and when it leaves one (removePending, which cancels that).
 */
package unnamed;

import android.view.MenuItem;

public interface HoverListener {
    void scheduleNext(MenuModel menu, MenuEntry item);

    void removePending(MenuModel menu, MenuItem item);
}
