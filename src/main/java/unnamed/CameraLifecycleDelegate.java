/*
 * Exposes a camera activity's view-model store and lifecycle by forwarding both to that activity.
 */
package unnamed;

import android.os.Handler;

import com.pelvaren.colorcamera.ui.CameraActivity;

public final class CameraLifecycleDelegate implements LifecycleProvider, HasLifecycle {
   public final CameraActivity activity;
   public final LifecycleRegistry lifecycleRegistry;
   public final CameraActivity hostActivity;
   public final Handler mainHandler;

   public CameraLifecycleDelegate(CameraActivity cameraActivity) {
      this.activity = cameraActivity;
      // Handler() binds to the calling thread's Looper, so the constructor must run on a thread
      // that has one.
      Handler handler = new Handler();
      LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
      this.lifecycleRegistry = lifecycleRegistry;
      this.hostActivity = cameraActivity;
      this.mainHandler = handler;
   }

   @Override
   public final ResultAdapter getViewModelStore() {
      return this.activity.getViewModelStore();
   }

   @Override
   public final androidx.lifecycle.a getLifecycle() {
      // Returns the activity's own lifecycleRegistry field, not this object's field of the same
      // name.
      return this.activity.lifecycleRegistry;
   }
}
