/*
 * Manages the image loads of one activity lifecycle, or of the whole application: it follows
 * that lifecycle, so that its loads run while it is started, pause when it stops and end for good
 * when it is destroyed. The application's manager is never paused.
 */
package unnamed;

import com.bumptech.glide.manager.LifecycleLifecycle;
import android.content.Context;

public final class ImageLoadManager implements LifecycleLifecycle.Listener {
    public final com.bumptech.glide.a glide;
    public final Object lifecycle;
    public final Object treeNode;
    public final Context context;
    public boolean paused = true;
    public boolean destroyed;

    public ImageLoadManager(com.bumptech.glide.a glide, Object lifecycle, Object treeNode, Context context) {
        this.glide = glide;
        this.lifecycle = lifecycle;
        this.treeNode = treeNode;
        this.context = context;
        if (lifecycle instanceof LifecycleLifecycle) {
            ((LifecycleLifecycle) lifecycle).addListener(this);
        } else {
            // The application's manager lives as long as the process.
            this.paused = false;
        }
    }

    public void start() {
        this.paused = false;
    }

    @Override
    public void onStart() {
        start();
    }

    @Override
    public void onStop() {
        this.paused = true;
    }

    @Override
    public void onDestroy() {
        this.destroyed = true;
        this.paused = true;
    }
}
