/*
 * Attaches one DecorDrawListener to the decor view of each activity registered while the registry
 * is enabled. Activities are tracked in a set with weak keys, so the registry does not keep them
 * alive.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class DrawListenerRegistry implements DrawListenerHost {
   /**
    * Volatile so that a change made on another thread stops later registrations; listeners already
    * attached stay in place.
    */
   public volatile boolean disabled;
   public final Set<ComponentActivityHost> activities = Collections.newSetFromMap(new WeakHashMap<ComponentActivityHost, Boolean>());

   @Override
   public final void register(ComponentActivityHost componentActivity) {
      if (!this.disabled) {
         // Set.add returns false for an activity already present, so registering it again adds no
         // second listener.
         if (this.activities.add(componentActivity)) {
            Window window = componentActivity.getWindow();
            View view = window.getDecorView();
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            DecorDrawListener decorDrawListener = new DecorDrawListener(this, view);
            viewTreeObserver.addOnDrawListener(decorDrawListener);
         }
      }
   }
}
