/*
 * Fans start, pause and destroy events out to every registered listener. The set is backed by a
 * WeakHashMap, so a listener that nothing else references drops out on its own. Each event walks
 * the result of AppTheme.copyOf rather than the live set.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleDispatcher implements ControlCallbacks {
  public final Set listeners =
      Collections.newSetFromMap(new WeakHashMap<>());

  @Override
  public final void onStart() {
    for (Object listener : AppTheme.copyOf(listeners)) {
      ((TrackedTarget) listener).onStart();
    }
  }

  @Override
  public final void onPause() {
    for (Object listener : AppTheme.copyOf(listeners)) {
      ((TrackedTarget) listener).onPause();
    }
  }

  @Override
  public final void onDestroy() {
    for (Object listener : AppTheme.copyOf(listeners)) {
      ((TrackedTarget) listener).onDestroy();
    }
  }
}
