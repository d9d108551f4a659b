/*
 * Drops the image-load manager of a lifecycle from the manager cache when that lifecycle is
 * destroyed, so that a destroyed activity's manager is not handed out again.
 */
package unnamed;

import com.bumptech.glide.manager.LifecycleLifecycle;
import java.util.HashMap;

public final class LifecycleEntryListener implements LifecycleLifecycle.Listener {
    public final AbsSeekBarHelper managerCache;
    public final androidx.lifecycle.a lifecycle;

    public LifecycleEntryListener(AbsSeekBarHelper managerCache, androidx.lifecycle.a lifecycle) {
        this.managerCache = managerCache;
        this.lifecycle = lifecycle;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        ((HashMap) this.managerCache.managers).remove(this.lifecycle);
    }
}
